/*
 * Holds the settings of one Word report request for a test run: report and template names, test
 * run number, date and time window, summary texts and view flags. It also builds the run's report
 * folder paths from a work directory that is read once when the class loads. Every path getter
 * builds on getTestRunDirPath, so testRunNumber must be set before any path is requested, and
 * getWordReportWithPath also needs wordReportName. setReportAlreadyPresent asks ReportingUtils
 * about a name under the Word report folder and stores the answer in fileAvailable, plus a text in
 * message when the answer is false, for the caller to read back.
 */
package pac1.Bean.Reporting;

import java.io.Serializable;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class WordReportDTO implements Serializable{
	
	/**
	 * Tag passed as the source name to every Log call in setReportAlreadyPresent.
	 */
	private static String className = "WordReportDTO";	
	
	private boolean showChart = false;
	
	private static final long serialVersionUID = 8471442145623460783L;
	/**
	 * Appended by getWordReportWithPath; it is static and not final, so assigning it changes the
	 * extension for all instances at once.
	 */
	public static String WORD_REPORT_EXT = ".rtf";
	private String templateName = null;
	private String wordReportName = null;
	/**
	 * Stays -1 until set, so paths built before then point at a folder named "TR-1".
	 */
	private int testRunNumber = -1;
	/**
	 * Boxed Boolean, so setFileAvailable can store null and getFileAvailable can then return null.
	 */
	private Boolean fileAvailable = false;
	/**
	 * Set by setReportAlreadyPresent only when the availability check returns false; otherwise it
	 * keeps its earlier text.
	 */
	private String message = "";
	/**
	 * Static, so it is read once at class load, shared by all instances and left out of serialized
	 * state; a deserialized object uses the value read by the receiving JVM.
	 */
	private static String workPath = Config.getWorkPath ();
	private String userName = "netstorm";
	private byte debugLevel = 0;
	private String executiveSummary = "";
	private String conclusion = "";
	private String productType = "NS";
	private String startDate = "NA";
	private String endDate = "NA";
	private String startTime = "NA";
	private String endTime = "NA";
	private String xAxisTimeFormate = "Elapsed";
	private String time = "Whole Scenario";
	private String selectionTimeFormate = "Elapsed";
	/**
	 * getErrMsg hands out this same buffer, so text appended by a caller accumulates inside this
	 * DTO.
	 */
	private StringBuffer errMsg = new StringBuffer ();
	private boolean isFromHTMLReport = false;
	private String client_connection_Id = null;
	boolean testViewMode = false;
	
	
	public String getClient_connection_Id ()
	{
		return client_connection_Id;
	}
	public void setClient_connection_Id (String client_connection_Id)
	{
		this.client_connection_Id = client_connection_Id;
	}
	
	public boolean isTestViewMode ()
	{
		return testViewMode;
	}
	public void setTestViewMode (boolean testViewMode)
	{
		this.testViewMode = testViewMode;
	}
	/**
	 * @return the hTMLReportDirPath
	 */
	public String getHTMLReportDirPath() {
		// Ends with a slash, unlike getWordReportDirPath, so callers append a name directly.
		return getTestRunDirPath() + "/reports/htmlReports/";
	}


	/**
	 * @return the isFromHTMLReport
	 */
	public boolean isFromHTMLReport() {
		return isFromHTMLReport;
	}


	/**
	 * @param isFromHTMLReport the isFromHTMLReport to set
	 */
	public void setFromHTMLReport(boolean isFromHTMLReport) {
		this.isFromHTMLReport = isFromHTMLReport;
	}


	public String getxAxisTimeFormate() {
		return xAxisTimeFormate;
	}


	public void setxAxisTimeFormate(String xAxisTimeFormate) {
		this.xAxisTimeFormate = xAxisTimeFormate;
	}


	public String getTime() {
		return time;
	}


	public void setTime(String time) {
		this.time = time;
	}


	public String getSelectionTimeFormate() {
		return selectionTimeFormate;
	}


	public void setSelectionTimeFormate(String selectionTimeFormate) {
		this.selectionTimeFormate = selectionTimeFormate;
	}

	boolean isContiniousMode = false;
	
	public boolean isContiniousMode() {
		return isContiniousMode;
	}

	public void setContiniousMode(boolean isContiniousMode) {
		this.isContiniousMode = isContiniousMode;
	}
	
	boolean overrideFlag = false;
	
	public boolean isOverrideFlag() {
		return overrideFlag;
	}

	public void setOverrideFlag(boolean overrideFlag) {
		this.overrideFlag = overrideFlag;
	}

	public String getStartDate() {
		return startDate;
	}


	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}


	public String getEndDate() {
		return endDate;
	}


	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}


	public String getStartTime() {
		return startTime;
	}


	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}


	public String getEndTime() {
		return endTime;
	}


	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}


	public String getProductType() {
		return productType;
	}


	public void setProductType(String productType) {
		this.productType = productType;
	}


	public String getExecutiveSummary() {
		return executiveSummary;
	}


	public void setExecutiveSummary(String executiveSummary) {
		this.executiveSummary = executiveSummary;
	}


	public String getConclusion() {
		return conclusion;
	}


	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}


	public byte getDebugLevel() {
		return debugLevel;
	}


	public void setDebugLevel(byte debugLevel) {
		this.debugLevel = debugLevel;
	}


	public int getTestRunNumber() {
		return testRunNumber;
	}


	public void setTestRunNumber(int testRunNumber) {
		this.testRunNumber = testRunNumber;
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Boolean getFileAvailable() {
		return fileAvailable;
	}

	public void setFileAvailable(Boolean fileAvailable) {
		this.fileAvailable = fileAvailable;
	}	

	public String getTestRunDirPath () {
		// Concatenates the work path, the fixed logs folder and the run number; run 1234 gives
		// "<workPath>/webapps/logs/TR1234".
		return (workPath + "/webapps/logs/TR" + testRunNumber);
	}
	
	public String getWordReportDirPath() {
		// No trailing slash; getWordReportWithPath and setReportAlreadyPresent add "/" themselves.
		return getTestRunDirPath() + "/reports/wordReports";
	}
	
	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}	

	public String getWordReportName() {
		return wordReportName;
	}

	public void setWordReportName(String wordReportName) {
		this.wordReportName = wordReportName;
	}
	
	
	/**
	 * Lists only the identity and time-window fields, for log lines; names, summary texts and
	 * flags are left out.
	 */
	public String toString () {
		return ("TR = " + 
				testRunNumber +
				", wordReportName = " + wordReportName + 
				", templateName = " + templateName +
				", Start Time = " + startTime +
				", Start Date = " + startDate + 
				", end Date = " + endDate + 
				", end Time = " + endTime +
				", Phase = " + time + 
				", x axis formate = " + xAxisTimeFormate +
				", selection formate = " + selectionTimeFormate);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public StringBuffer getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(StringBuffer errMsg) {
		this.errMsg = errMsg;
	}	
	
	public String getWordReportWithPath()  {
		// The report lives in a folder named after itself; for run 1234 and name "weekly" this
		// gives ".../TR1234/reports/wordReports/weekly/weekly.rtf".
		return getWordReportDirPath() + "/" + getWordReportName() + "/" + getWordReportName() + WORD_REPORT_EXT;
	}
	
	
	public void setReportAlreadyPresent (String fileName) {
		try {
			Log.debugLogAlways (className, "setReportAlreadyPresent", "", "", "Method Called. fileName = " + fileName);
			
			// fileName is joined under the Word report folder of the current testRunNumber.
			String reportPath = getWordReportDirPath() + "/" + fileName;
			// The returned flag overwrites any earlier value, and the message below depends only
			// on this call's result.
			fileAvailable = ReportingUtils.isFileAvailable(debugLevel, reportPath);
			if(!fileAvailable) {
				message = "Word report already available with this name. Please specify other name";
			}
			Log.debugLogAlways (className, "setReportAlreadyPresent", "", "", "fileAvailable = " + fileAvailable);
			
		}catch (Exception e) {
			// On an exception the cause is logged and fileAvailable and message keep the values
			// they had before the call.
			Log.stackTraceLog (className, "setReportAlreadyPresent", "", "", "Exception - ", e);
		}
		
	}

	/**
	 * @return the showChart
	 */
	public boolean isShowChart() {
		return showChart;
	}

	/**
	 * @param showChart the showChart to set
	 */
	public void setShowChart(boolean showChart) {
		this.showChart = showChart;
	}


	public static void main(String[] args) {
	}
}
