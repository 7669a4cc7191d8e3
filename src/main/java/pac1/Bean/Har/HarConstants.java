/*
 * Holds string constants shared by the HAR report code: browser names, string keys naming report
 * values such as test run, time range, paging, host and session details, the labels for own-domain
 * and third-party resources, and page status labels. There is no state or behavior.
 */
package pac1.Bean.Har;

/**
 * All fields are compile-time constants, so Java inlines their values into the classes that use
 * them, and changing a value needs those classes recompiled too.
 */
public class HarConstants {
	
	// Constant value to store browser type
	public static final String CHROME_BROWSER = "Chrome";
	public static final String FIREFOX_BROWSER = "Firefox";
	public static final String SAFARI_BROWSER = "Safari";
	public static final String INTERNET_EXPLORER_BROWSER = "Internet-explorer";

	/**
	 * These two values use underscores, unlike the camelCase keys below.
	 */
	public static final String RBU_LOGS = "rbu_logs";
	public static final String SNAP_SHOTS = "snap_shots";
	public static final String TESTRUN = "testRun";
	public static final String IS_LH = "isLH";
	public static final String START_TIME = "startTime";
	public static final String END_TIME = "endTime";
	public static final String PAGENAME = "pageName";
	public static final String PAGEINDEX = "pageIndex";
	public static final String VECTORNAME = "vectorName";
	public static final String HMMETADATA = "hmMetaData";
	public static final String SCREENSIZE = "screenSize";
	public static final String QUERY = "query";
	public static final String CONTROLLER = "controller";
	public static final String GENERATOR = "generator";
	/**
	 * SCRIPT maps to the value group, not script, so code keyed on this constant reads the group
	 * entry.
	 */
	public static final String SCRIPT = "group";
	public static final String PAGE = "page";
	public static final String OVERALL = "Overall";
	public static final String PATH = "path";
	public static final String REPORTS = "reports";
	public static final String HARP_CSV = "harp_csv";
	public static final String HARP_FILES = "harp_files";
	public static final String SESLOGINNAME = "sesLoginName";
	public static final String TIMEPERIOD = "timePeriod";
	public static final String OFFSET = "offset";
	public static final String LIMIT = "limit";
	public static final String SCENARIO_NAME = "scenarioName";
	public static final String HOSTINDEX = "hostIndex";
	public static final String GENERATORID = "generatorId";
	public static final String BROWSERTYPE = "browserType";
	public static final String PAGELOAD_DESCENDING = "pageLoadDescending";
	public static final String ISNDE = "isNDE";
	public static final String TOTAL_RECORDS = "totalRecords";
	/**
	 * These domain labels contain spaces and start with capitals, so they read as display text
	 * rather than keys.
	 */
	public static final String MY_DOMAIN = "My Domain";
	public static final String THIRDPARTY = "Third Party";
	public static final String HAR_FILENAME = "harfilename";
	public static final String REQ_LIMIT = "reqlimit";
	public static final String OSNAME = "osname";
	public static final String REPORT_TYPE = "reporttype";
	public static final String REPORT_TITLE = "reporttitle";
	public static final String SESSIONID = "sessionid";
	public static final String SRCFILENAME = "srcfilename";
	public static final String ARR_DATA_VALUES = "arrDataValues";
	public static final String RENAME_ARRAY = "renameArray";
	/**
	 * SHOW_COL_LIST's value is colOrder, not a name matching the constant.
	 */
	public static final String SHOW_COL_LIST = "colOrder";
	/**
	 * Same value as BROWSERTYPE, so both constants name the same key.
	 */
	public static final String BROWSER_TYPE = "browserType";
	public static final String RUNTIME = "runTime";
	public static final String CATEGORY = "category";

  public static final String THRESH1 = "thresh1";
  public static final String THRESH2 = "thresh2";
  public static final String GRAPHNAME = "graphName";

	//Constant used for page status
  public static final String PAGE_HEALED_STATUS = "Success (Healed)";
  public static final String PAGE_SUCCESS_STATUS = "Success";
  public static final String PAGE_FAILURE_STATUS = "Fail";
  public static final String PAGE_CVFAIL_STATUS = "CVFail";

  public static final String SESSION_INSTANCE = "sessionInstance";
  public static final String NVM_ID = "nvmId";
  public static final String CHILD_INDEX = "childIndex";
  public static final String SESSION_INDEX = "sessionIndex";

  public static final String FOR_SESSION_DETAIL = "forSessionDetail";
  public static final String MAIN_URL_START_DATE_TIME = "mainURLStartDateTime";
  public static final String SESSION_START_TIME = "sessionStartTime";
  public static final String SESSION_END_TIME = "sessionEndTime";

}
