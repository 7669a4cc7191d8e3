/*
 * Serializable request holding the parameters for deriving time-based graph data for one test run:
 * test number, start and last time, phase, derived graph definitions, report duration, and the
 * elapsed and aggregate flags. The only constructor sets all of these. The TimeBasedTestRunData
 * slot is filled later through its setter.
 */
package pac1.Bean.custumerReport;

import java.io.Serializable;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * This class is used to get the derived graph information for a testruns
 */
public class XLSDerivedDataRequestDTO implements Serializable
{
	
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7261378055106011177L;
	/**
	 * Serializing this object also requires DerivedDataDTO and TimeBasedTestRunData to be
	 * serializable.
	 */
	private DerivedDataDTO derivedDataDTO = null;
	private String startTime = null;
	private String lastTime = null;
	/**
	 * These initial values ("NA", -1, true) are replaced by the class's only constructor, so
	 * callers never see them.
	 */
	private String phaseName = "NA";
	private int testNum = -1;
	/**
	 * Not a constructor argument; stays null until setTimeBasedTestRunData is called.
	 */
	private TimeBasedTestRunData timeBasedTestRunData = null;
	private int reportDuration = -1;
	private boolean isElapsed = false;
	private boolean isAggTimePeriod = true;
	
	/**
	 * Copies every argument as given, with no check on the time strings, the test number or the
	 * duration.
	 */
	public XLSDerivedDataRequestDTO( int testNum, String startTime, String lastTime, String phaseName, DerivedDataDTO derivedDataDTO, int reportDuration, boolean isElapsed, 
									 boolean isAggTimePeriod )
	{	
		this.testNum = testNum;
		this.startTime = startTime;
		this.lastTime = lastTime;
		this.phaseName = phaseName;
		this.derivedDataDTO = derivedDataDTO;
		this.reportDuration = reportDuration;
		this.isElapsed = isElapsed; 
		this.isAggTimePeriod = isAggTimePeriod;
	}
	
	public int getTestNum() {
		return testNum;
	}

	public void setTestNum(int testNum) {
		this.testNum = testNum;
	}
	
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public DerivedDataDTO getDerivedDataDTO() {
		return derivedDataDTO;
	}

	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
		this.derivedDataDTO = derivedDataDTO;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public int getReportDuration() {
		return reportDuration;
	}

	public void setReportDuration(int reportDuration) {
		this.reportDuration = reportDuration;
	}

	public TimeBasedTestRunData getTimeBasedTestRunData() {
		return timeBasedTestRunData;
	}

	public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
		this.timeBasedTestRunData = timeBasedTestRunData;
	}

	public boolean isElapsed() {
		return isElapsed;
	}

	public void setElapsed(boolean isElapsed) {
		this.isElapsed = isElapsed;
	}

	public boolean isAggTimePeriod() {
		return isAggTimePeriod;
	}

	public void setAggTimePeriod(boolean isAggTimePeriod) {
		this.isAggTimePeriod = isAggTimePeriod;
	}
	
}
