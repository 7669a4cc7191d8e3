package pac1.Bean.AlertEx;

import java.io.Serializable;

/**
 * One hour slot of BaseLineThreshold's hourly and day-hourly averages.
 */
public class HourlyAvgData implements Serializable {
	private static final long serialVersionUID = 5120938470112390L;
}
