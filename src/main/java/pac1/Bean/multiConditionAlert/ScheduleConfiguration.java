package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One schedule entry of a rule (RuleDataDTO.scheduleConfigurationList). The baseline keys
 * (MovingBaselineDataKey) carry the rule's list; no reader looks inside an entry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleConfiguration implements Serializable {
	private static final long serialVersionUID = 3382769102214455L;
}
