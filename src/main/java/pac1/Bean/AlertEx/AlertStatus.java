package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.text.DecimalFormat;

public class AlertStatus implements Serializable { //NOPMD
	private static final long serialVersionUID = 6840752854775285708L;
	private AlertRuleInfo alertRuleInfo = null;
	private String alertGenValue = "0";
	private double value = 0; // contains about alert value
	private String testRun;
	private String metaData = null;
	private byte severityType = 0; // It contains the severity of about alert.
	private String alertTime; // start time to alert
	private String startTime; // alert Start Time
	private String endTime; // alert end Time
	private String baseLineTR = "NA"; // It contains value of about base line test run
	private boolean isAlertModified;
	private int numSamples = 0;
	private String previousSeverity = null;
	private String prevAlertValue = null;

	private byte currentSeverityInByte;
	private byte previousSeverityInByte;

	private long alertTimeLong = 0;
	private long endTimeLong = 0;
	private double alertValue = 0;
	/**
	 * A plain label, printed as-is by toString. It does not affect any time value.
	 */
	private String timeZone = "IST";
	private String topologyName ="";// for topology
	
	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, which compares only rule ID and vector
		// name.
		return 7;
	}

	/**
	 * To identify whether Alert Status is for the same AlertRule or not
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AlertStatus other = (AlertStatus) obj;
		// Two statuses are equal when rule ID and vector name match. Value, severity and times are
		// ignored. alertRuleInfo and its rule must be non-null on both sides.
		if (alertRuleInfo.getAlertRule().getRuleID() == other.alertRuleInfo.getAlertRule().getRuleID() //NOPMD
				&& alertRuleInfo.getAlertRule().getVectorName().equals(other.alertRuleInfo.getAlertRule().getVectorName()))
			return true;
		return false;
	}

	@Override
	public String toString() {
		String doubleValue = "";
		try {
			// Keeps at most 3 decimals, e.g. 12.34567 -> "12.346", 5.0 -> "5".
			doubleValue = new DecimalFormat("##.###").format(value);
		} catch (Exception e) {
			doubleValue = value + "";
		}

		// alert rule | value up to 3 decimal places | start time | end time |
		// graph key | time zone | alert time | test run | end time
		return (alertRuleInfo == null ? null : alertRuleInfo.getAlertRule()) + "|" + doubleValue + "|" + startTime + "|" + endTime + "|"
				+ (alertRuleInfo == null ? null : alertRuleInfo.getGraphUniqueKeyDTO()) + "|" + timeZone + "|" + alertTime + "|" + testRun
				+ "|" + endTimeLong;
	}

}
