/*
 * Pairs a data center name with the TimeBasedTestRunData built for it by TBTRDTask. Both fields
 * stay null until their setters are called.
 */
package pac1.Bean.custumerReport;

import pac1.Bean.TimeBasedTestRunData;

public class TBTRDTaskResult {
	private TimeBasedTestRunData timeBasedTestRunData = null;
	private String dcName = null;
	
	public TimeBasedTestRunData getTimeBasedTestRunData() {
		return timeBasedTestRunData;
	}
	public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
		this.timeBasedTestRunData = timeBasedTestRunData;
	}
	public String getDcName() {
		return dcName;
	}
	public void setDcName(String dcName) {
		this.dcName = dcName;
	}
	
}
