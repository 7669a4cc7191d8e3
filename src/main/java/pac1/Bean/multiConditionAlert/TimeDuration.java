package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * One time span of the current day of a rule (RuleDataDTO.currDayTimeDurationList, transient).
 */
public class TimeDuration implements Serializable {
	private static final long serialVersionUID = 9027345512983310L;
}
