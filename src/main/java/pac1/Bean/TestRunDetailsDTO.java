/*
 * Holds the details of one test run as a mutable bean: identifying and descriptive fields, report
 * selections, project ownership, timing values, and a name, size and remove-date set of strings
 * for each stored artifact kind. Every field starts from a fixed initializer, and all but jsonStr
 * start non-null. Each getter returns the field exactly as stored, and each setter overwrites it
 * without any check, so callers may fill an instance in any order and read it back at any time.
 * toString writes every field, in declaration order, into one bracketed line.
 */
package pac1.Bean;

/**
 * The class has no constructor beyond the default one and no behavior besides accessors and
 * toString. Because the setters accept any value, including null, the non-null defaults below hold
 * only for fields that no setter has touched yet.
 */
public class TestRunDetailsDTO
{
	private String testMode = "";
	/**
	 * testRun starts as the text "-1" rather than an empty string, so a reader of an instance
	 * whose run was never set gets "-1" back from getTestRun.
	 */
	private String testRun = "-1";
	private String testName = "";
	private String scenarioName = "";
	private String startTime = "";
	private String runTime = "";
	private String users = "";
	/**
	 * reporting is a string that starts as "0", unlike the other report strings nearby, which
	 * start empty.
	 */
	private String reporting = "0";
	private String reportSummary = "";
	private String pageDump = "";
	/**
	 * The rpt* strings are stored exactly as the caller supplies them. Nothing here ties their
	 * values to reporting or to one another.
	 */
	private String rptProg = "";
	private String rptDet = "";
	private String rptUser = "";
	private String rptFail = "";
	private String rptPgBrDown = "";
	private String WAN_ENV = "";
	private String startedBy = "";
	private String notes = "";
	/**
	 * project and subProject both start as the literal "default", so an instance with neither one
	 * set still returns and prints a non-empty value for them.
	 */
	private String project = "default";
	private String subProject = "default";
	/**
	 * testRunPermission is the only int field; it starts at 0 and is stored as given, with no
	 * range check.
	 */
	private int testRunPermission = 0;
	/**
	 * TestRunType and TestRunSize, and every Size and RemoveDate field below, are plain strings.
	 * Any numeric size or date handling must parse them outside this class, and nothing here
	 * checks their format.
	 */
	private String TestRunType = "";
	private String TestRunSize = "";

	/**
	 * From here the artifact fields come in sets of Name, Size and RemoveDate for graph data, csv,
	 * raw files, Db, key files, har files, page dumps and logs. Each field has its own setter, so
	 * one set can be partly filled while another stays at its empty defaults.
	 */
	private String TestRunRemoveDate = "";
	private String graphDataName = "";
	private String graphDataSize = "";
	private String graphDataRemoveDate = "";
	private String csvName = "";
	private String csvSize = "";
	private String csvRemoveDate = "";
	private String rawFileName = "";
	private String rawFileSize = "";
	private String rawFileRemoveDate = "";
	private String DbName = "";
	private String DbSize = "";
	private String DbRemoveDate = "";
	private String keyFileName = "";
	private String keyFileSize = "";
	private String keyFileRemoveDate = "";
	private String harFileName = "";
	private String harFileSize = "";
	private String harFileRemoveDate = "";
	private String pageDumpName = "";
	private String pageDumpSize = "";
	private String pageDumpRemoveDate = "";
	private String logsName = "";
	private String logsSize = "";
	private String logsRemoveDate = "";
	/**
	 * The field shares its name with its getter, isYaml(), and the setter is setYaml, so JavaBeans
	 * introspection sees the property as "yaml", not "isYaml".
	 */
	private boolean isYaml = false;
	private String passFailCrit = "";
	private String timeOffset = "";
	/**
	 * runTimeInMS and startTimeInMS are longs kept beside the string fields runTime and startTime.
	 * Each is set on its own, and no code here keeps a long and its matching string in agreement.
	 */
	private long runTimeInMS = 0;	//runtime
	private long startTimeInMS = 0;
	private String performanceReport = "";
	/**
	 * generatorInfo starts as "0:0". It is stored and returned as text, and nothing here splits or
	 * checks it.
	 */
	private String generatorInfo = "0:0";
	private boolean groupBased = false;
	private String ddrPCTDetail = "";
	/**
	 * progressInterval is a long starting at 0. No unit is applied or converted here.
	 */
	private long progressInterval = 0;
	/**
	 * jsonStr is the only String field that starts as null, so getJsonStr returns null, and
	 * toString prints "null" for it, until a setter supplies a value.
	 */
	private String jsonStr = null;
	
	
	public String getTestMode()
	{
		return testMode;
	}
	public void setTestMode(String testMode)
	{
		this.testMode = testMode;
	}
	public String getTestRun()
	{
		return testRun;
	}
	public void setTestRun(String testRun)
	{
		this.testRun = testRun;
	}
	public String getTestName()
	{
		return testName;
	}
	public void setTestName(String testName)
	{
		this.testName = testName;
	}
	public String getScenarioName()
	{
		return scenarioName;
	}
	public void setScenarioName(String scenarioName)
	{
		this.scenarioName = scenarioName;
	}
	public String getStartTime()
	{
		return startTime;
	}
	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}
	public String getRunTime()
	{
		return runTime;
	}
	public void setRunTime(String runTime)
	{
		this.runTime = runTime;
	}
	public String getUsers()
	{
		return users;
	}
	public void setUsers(String users)
	{
		this.users = users;
	}
	public String getReporting()
	{
		return reporting;
	}
	public void setReporting(String reporting)
	{
		this.reporting = reporting;
	}
	public String getReportSummary()
	{
		return reportSummary;
	}
	public void setReportSummary(String reportSummary)
	{
		this.reportSummary = reportSummary;
	}
	public String getPageDump()
	{
		return pageDump;
	}
	public void setPageDump(String pageDump)
	{
		this.pageDump = pageDump;
	}
	public String getRptProg()
	{
		return rptProg;
	}
	public void setRptProg(String rptProg)
	{
		this.rptProg = rptProg;
	}
	public String getRptDet()
	{
		return rptDet;
	}
	public void setRptDet(String rptDet)
	{
		this.rptDet = rptDet;
	}
	public String getRptUser()
	{
		return rptUser;
	}
	public void setRptUser(String rptUser)
	{
		this.rptUser = rptUser;
	}
	public String getRptFail()
	{
		return rptFail;
	}
	public void setRptFail(String rptFail)
	{
		this.rptFail = rptFail;
	}
	public String getRptPgBrDown()
	{
		return rptPgBrDown;
	}
	public void setRptPgBrDown(String rptPgBrDown)
	{
		this.rptPgBrDown = rptPgBrDown;
	}
	public String getWAN_ENV()
	{
		return WAN_ENV;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment reaches the field
	 * without this. Renaming either one to match the other would make the line assign the
	 * parameter to itself.
	 */
	public void setWAN_ENV(String wAN_ENV)
	{
		WAN_ENV = wAN_ENV;
	}
	public String getStartedBy()
	{
		return startedBy;
	}
	public void setStartedBy(String startedBy)
	{
		this.startedBy = startedBy;
	}
	public String getNotes()
	{
		return notes;
	}
	public void setNotes(String notes)
	{
		this.notes = notes;
	}
	public String getProject()
	{
		return project;
	}
	public void setProject(String project)
	{
		this.project = project;
	}
	public String getSubProject()
	{
		return subProject;
	}
	public void setSubProject(String subProject)
	{
		this.subProject = subProject;
	}
	public int getTestRunPermission()
	{
		return testRunPermission;
	}
	public void setTestRunPermission(int testRunPermission)
	{
		this.testRunPermission = testRunPermission;
	}
	public String getTestRunType()
	{
		return TestRunType;
	}
	/**
	 * As with setWAN_ENV, the capitalized field name differs from the parameter, so no this is
	 * needed. The same holds for the TestRunSize, TestRunRemoveDate and Db setters.
	 */
	public void setTestRunType(String testRunType)
	{
		TestRunType = testRunType;
	}
	public String getTestRunSize()
	{
		return TestRunSize;
	}
	public void setTestRunSize(String testRunSize)
	{
		TestRunSize = testRunSize;
	}
	public String getTestRunRemoveDate()
	{
		return TestRunRemoveDate;
	}
	public void setTestRunRemoveDate(String testRunRemoveDate)
	{
		TestRunRemoveDate = testRunRemoveDate;
	}
	public String getGraphDataName()
	{
		return graphDataName;
	}
	public void setGraphDataName(String graphDataName)
	{
		this.graphDataName = graphDataName;
	}
	public String getGraphDataSize()
	{
		return graphDataSize;
	}
	public void setGraphDataSize(String graphDataSize)
	{
		this.graphDataSize = graphDataSize;
	}
	public String getGraphDataRemoveDate()
	{
		return graphDataRemoveDate;
	}
	public void setGraphDataRemoveDate(String graphDataRemoveDate)
	{
		this.graphDataRemoveDate = graphDataRemoveDate;
	}
	public String getCsvName()
	{
		return csvName;
	}
	public void setCsvName(String csvName)
	{
		this.csvName = csvName;
	}
	public String getCsvSize()
	{
		return csvSize;
	}
	public void setCsvSize(String csvSize)
	{
		this.csvSize = csvSize;
	}
	public String getCsvRemoveDate()
	{
		return csvRemoveDate;
	}
	public void setCsvRemoveDate(String csvRemoveDate)
	{
		this.csvRemoveDate = csvRemoveDate;
	}
	public String getRawFileName()
	{
		return rawFileName;
	}
	public void setRawFileName(String rawFileName)
	{
		this.rawFileName = rawFileName;
	}
	public String getRawFileSize()
	{
		return rawFileSize;
	}
	public void setRawFileSize(String rawFileSize)
	{
		this.rawFileSize = rawFileSize;
	}
	public String getRawFileRemoveDate()
	{
		return rawFileRemoveDate;
	}
	public void setRawFileRemoveDate(String rawFileRemoveDate)
	{
		this.rawFileRemoveDate = rawFileRemoveDate;
	}
	public String getDbName()
	{
		return DbName;
	}
	public void setDbName(String dbName)
	{
		DbName = dbName;
	}
	public String getDbSize()
	{
		return DbSize;
	}
	public void setDbSize(String dbSize)
	{
		DbSize = dbSize;
	}
	public String getDbRemoveDate()
	{
		return DbRemoveDate;
	}
	public void setDbRemoveDate(String dbRemoveDate)
	{
		DbRemoveDate = dbRemoveDate;
	}
	public String getKeyFileName()
	{
		return keyFileName;
	}
	public void setKeyFileName(String keyFileName)
	{
		this.keyFileName = keyFileName;
	}
	public String getKeyFileSize()
	{
		return keyFileSize;
	}
	public void setKeyFileSize(String keyFileSize)
	{
		this.keyFileSize = keyFileSize;
	}
	public String getKeyFileRemoveDate()
	{
		return keyFileRemoveDate;
	}
	public void setKeyFileRemoveDate(String keyFileRemoveDate)
	{
		this.keyFileRemoveDate = keyFileRemoveDate;
	}
	public String getHarFileName()
	{
		return harFileName;
	}
	public void setHarFileName(String harFileName)
	{
		this.harFileName = harFileName;
	}
	public String getHarFileSize()
	{
		return harFileSize;
	}
	public void setHarFileSize(String harFileSize)
	{
		this.harFileSize = harFileSize;
	}
	public String getHarFileRemoveDate()
	{
		return harFileRemoveDate;
	}
	public void setHarFileRemoveDate(String harFileRemoveDate)
	{
		this.harFileRemoveDate = harFileRemoveDate;
	}
	public String getPageDumpName()
	{
		return pageDumpName;
	}
	public void setPageDumpName(String pageDumpName)
	{
		this.pageDumpName = pageDumpName;
	}
	public String getPageDumpSize()
	{
		return pageDumpSize;
	}
	public void setPageDumpSize(String pageDumpSize)
	{
		this.pageDumpSize = pageDumpSize;
	}
	public String getPageDumpRemoveDate()
	{
		return pageDumpRemoveDate;
	}
	public void setPageDumpRemoveDate(String pageDumpRemoveDate)
	{
		this.pageDumpRemoveDate = pageDumpRemoveDate;
	}
	public String getLogsName()
	{
		return logsName;
	}
	public void setLogsName(String logsName)
	{
		this.logsName = logsName;
	}
	public String getLogsSize()
	{
		return logsSize;
	}
	public void setLogsSize(String logsSize)
	{
		this.logsSize = logsSize;
	}
	public String getLogsRemoveDate()
	{
		return logsRemoveDate;
	}
	public void setLogsRemoveDate(String logsRemoveDate)
	{
		this.logsRemoveDate = logsRemoveDate;
	}
	/**
	 * Because the getter is named is... and returns boolean, JavaBeans tools map it together with
	 * setYaml to one property named "yaml".
	 */
	public boolean isYaml() 
	{
	      return isYaml;
	}
	public void setYaml(boolean val)
	{
	      isYaml = val;
	}
	public String getPassFailCrit()
	{
		return passFailCrit;
	}
	public void setPassFailCrit(String passFailCrit)
	{
		this.passFailCrit = passFailCrit;
	}
	
	public String getTimeOffset()
	{
		return timeOffset;
	}
	public void setTimeOffset(String timeOffset)
	{
		this.timeOffset = timeOffset;
	}
	
	public long getRunTimeInMS()
	{
		return runTimeInMS;
	}
	public void setRunTimeInMS(long runTimeInMS)
	{
		this.runTimeInMS = runTimeInMS;
	}
	
	public long getStartTimeInMS()
	{
		return startTimeInMS;
	}
	public void setStartTimeInMS(long startTimeInMS)
	{
		this.startTimeInMS = startTimeInMS;
	}
	
	public String getPerformanceReport()
	{
		return performanceReport;
	}
	public void setPerformanceReport(String performanceReport)
	{
		this.performanceReport = performanceReport;
	}
	
	public String getGeneratorInfo()
	{
		return generatorInfo;
	}
	public void setGeneratorInfo(String generatorInfo)
	{
		this.generatorInfo = generatorInfo;
	}
	
	/**
	 * Follows the boolean is... getter convention, so groupBased shows up as a bean property named
	 * "groupBased".
	 */
	public boolean isGroupBased()
	{
		return groupBased;
	}
	public void setGroupBased(boolean groupBased)
	{
		this.groupBased = groupBased;
	}
	
	public String getDdrPCTDetail()
	{
		return ddrPCTDetail;
	}
	public void setDdrPCTDetail(String ddrPCTDetail)
	{
		this.ddrPCTDetail = ddrPCTDetail;
	}
	
	public long getProgressInterval()
	{
		return progressInterval;
	}
	public void setProgressInterval(long progressInterval)
	{
		this.progressInterval = progressInterval;
	}
	public String getJsonStr()
	{
		return jsonStr;
	}
	public void setJsonStr(String jsonStr)
	{
		this.jsonStr = jsonStr;
	}
	
	/**
	 * Produces one line holding every field. A field added to the class appears here only if a
	 * matching pair of append calls is written by hand, in the chosen position.
	 */
	@Override
	public String toString() {
		// StringBuilder.append(String) writes the text "null" for a null argument, so toString
		// does not throw even if a setter stored null in any field.
		StringBuilder builder = new StringBuilder();
		// Each label repeats its field's name, capitals included (for example WAN_ENV,
		// TestRunType, DbName), and values are appended without quotes or escaping. A value that
		// contains ", " or "]" therefore makes the line impossible to split back into fields
		// reliably.
		builder.append("TestRunDetailsDTO [testMode=");
		builder.append(testMode);
		builder.append(", testRun=");
		builder.append(testRun);
		builder.append(", testName=");
		builder.append(testName);
		builder.append(", scenarioName=");
		builder.append(scenarioName);
		builder.append(", startTime=");
		builder.append(startTime);
		builder.append(", runTime=");
		builder.append(runTime);
		builder.append(", users=");
		builder.append(users);
		builder.append(", reporting=");
		builder.append(reporting);
		builder.append(", reportSummary=");
		builder.append(reportSummary);
		builder.append(", pageDump=");
		builder.append(pageDump);
		builder.append(", rptProg=");
		builder.append(rptProg);
		builder.append(", rptDet=");
		builder.append(rptDet);
		builder.append(", rptUser=");
		builder.append(rptUser);
		builder.append(", rptFail=");
		builder.append(rptFail);
		builder.append(", rptPgBrDown=");
		builder.append(rptPgBrDown);
		builder.append(", WAN_ENV=");
		builder.append(WAN_ENV);
		builder.append(", startedBy=");
		builder.append(startedBy);
		builder.append(", notes=");
		builder.append(notes);
		builder.append(", project=");
		builder.append(project);
		builder.append(", subProject=");
		builder.append(subProject);
		builder.append(", testRunPermission=");
		// The int, long and boolean fields such as this one go through the primitive append
		// overloads, so they print as decimal digits or as true or false.
		builder.append(testRunPermission);
		builder.append(", TestRunType=");
		builder.append(TestRunType);
		builder.append(", TestRunSize=");
		builder.append(TestRunSize);
		builder.append(", TestRunRemoveDate=");
		builder.append(TestRunRemoveDate);
		builder.append(", graphDataName=");
		builder.append(graphDataName);
		builder.append(", graphDataSize=");
		builder.append(graphDataSize);
		builder.append(", graphDataRemoveDate=");
		builder.append(graphDataRemoveDate);
		builder.append(", csvName=");
		builder.append(csvName);
		builder.append(", csvSize=");
		builder.append(csvSize);
		builder.append(", csvRemoveDate=");
		builder.append(csvRemoveDate);
		builder.append(", rawFileName=");
		builder.append(rawFileName);
		builder.append(", rawFileSize=");
		builder.append(rawFileSize);
		builder.append(", rawFileRemoveDate=");
		builder.append(rawFileRemoveDate);
		builder.append(", DbName=");
		builder.append(DbName);
		builder.append(", DbSize=");
		builder.append(DbSize);
		builder.append(", DbRemoveDate=");
		builder.append(DbRemoveDate);
		builder.append(", keyFileName=");
		builder.append(keyFileName);
		builder.append(", keyFileSize=");
		builder.append(keyFileSize);
		builder.append(", keyFileRemoveDate=");
		builder.append(keyFileRemoveDate);
		builder.append(", harFileName=");
		builder.append(harFileName);
		builder.append(", harFileSize=");
		builder.append(harFileSize);
		builder.append(", harFileRemoveDate=");
		builder.append(harFileRemoveDate);
		builder.append(", pageDumpName=");
		builder.append(pageDumpName);
		builder.append(", pageDumpSize=");
		builder.append(pageDumpSize);
		builder.append(", pageDumpRemoveDate=");
		builder.append(pageDumpRemoveDate);
		builder.append(", logsName=");
		builder.append(logsName);
		builder.append(", logsSize=");
		builder.append(logsSize);
		builder.append(", logsRemoveDate=");
		builder.append(logsRemoveDate);
		builder.append(", isYaml=");
		// isYaml prints under its field name "isYaml", even though bean tools call the property
		// "yaml".
		builder.append(isYaml);
		builder.append(", passFailCrit=");
		builder.append(passFailCrit);
		builder.append(", timeOffset=");
		builder.append(timeOffset);
		builder.append(", runTimeInMS=");
		builder.append(runTimeInMS);
		builder.append(", startTimeInMS=");
		builder.append(startTimeInMS);
		builder.append(", performanceReport=");
		builder.append(performanceReport);
		builder.append(", generatorInfo=");
		builder.append(generatorInfo);
		builder.append(", groupBased=");
		builder.append(groupBased);
		builder.append(", ddrPCTDetail=");
		builder.append(ddrPCTDetail);
		builder.append(", progressInterval=");
		builder.append(progressInterval);
		builder.append(", jsonStr=");
		// Until setJsonStr is called with a value, this appends the text "null".
		builder.append(jsonStr);
		// The closing bracket ends the single line. There is no newline, so callers that log it
		// control line breaks themselves.
		builder.append("]");
		return builder.toString();
	}
	
}
