/*
 * Runs offline aggregation for one test run from the command line. main reads positional
 * arguments, points the module log-file system properties at the work path, initialises
 * ModuleDebugLevel and passes the values to init. init stores the test run and the date strings,
 * and validateInputs checks them and, as a side effect, fills startTimeInMillies and
 * endTimeInMillies. Only after validation passes does init build a GenerateAggregateData with
 * those millisecond bounds, mark it as an offline tool, give it the requested resolutions and run
 * aggregation for every resolution. Failures inside init are logged rather than thrown, so main's
 * usage message mostly reflects argument parsing errors.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.File;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class StartRTGDataAggregationTool
{
  /**
   * Tag passed as the first argument of every ADTLogger call in this class.
   */
  private static String className = "StartRTGDataAggregationTool";
  private String startDate = null;
  private String endDate = null;
  /**
   * Start and end of the requested range in milliseconds. They are written only by validateInputs
   * and stay 0 until validation reaches the date parsing step.
   */
  private long startTimeInMillies = 0;
  private long endTimeInMillies = 0;
  /**
   * Test run number, -1 until init stores the caller's value; validateInputs builds the TR
   * directory path from it.
   */
  private int testRun = -1;
 
  /**
   * Nothing is returned or thrown: an invalid input or any exception is only logged, so a caller
   * cannot tell a finished run from a rejected one.
   */
  public void init(byte debugLevel, int testRun, int interval, String startDate, String endDate, String resolutions,  boolean checkForPartial, boolean genPartial,boolean forceGenerate)
  {
    try {
      ADTLogger.debugLog(className, "init", "Method Called. startDate = " + startDate + ", endDate = " + endDate + ", debugLevel = " + debugLevel + ", interval = " + interval + ", testRun = " + testRun + ", checkForPartial = " + checkForPartial + ", genPartial = " + genPartial  + ", forceGenerate = " + forceGenerate);
      this.testRun = testRun;
      this.startDate = startDate;
      this.endDate = endDate;
      // This must come before the GenerateAggregateData constructor, because that call receives
      // startTimeInMillies and endTimeInMillies, which only validateInputs sets.
      if(!validateInputs()) {
        ADTLogger.errorLog(className, "init", "Inputs are not valid. Please check the inputs value.");
        return;
      }
      GenerateAggregateData generateAggregateData = new GenerateAggregateData(debugLevel, testRun, "1",interval, startTimeInMillies, endTimeInMillies, true, checkForPartial, genPartial, forceGenerate);
      generateAggregateData.init(null);
      generateAggregateData.setOfflineTool(true);
      // resolutions is a comma-separated list in the form the usage text shows, such as
      // "1,24,weekly"; it is split on commas and converted to the interval array before
      // createAggregateDataForAllResolution runs.
      generateAggregateData.setResolutionIntervalArr(RTGFileUtils.getResolutionIntervalArray(rptUtilsBean.split(resolutions,",")));
      generateAggregateData.createAggregateDataForAllResolution();
    }catch(Exception e){
        ADTLogger.errorLog(className, "init", "Error while initializing aggregation tool.");
        ADTLogger.exceptionLog(className, "init", "Exception -", e);
    }
 }  
  
 
  /**
   * The checks run in a fixed order, and the first failure logs an error and returns false: test
   * run directory, its start time, presence of both dates, their MM/dd/yyyy format, start before
   * end, and both dates not before the test run start. Any exception also yields false.
   */
  private boolean validateInputs()
  {
    try {
    ADTLogger.debugLog(className, "validateInputs", "Method Called.Validating inputs.");
    // For test run 1234 this is <workPath>/webapps/logs/TR1234. Only its existence is checked, not
    // its contents.
    String testRunPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun;
    File file = new File(testRunPath);
    if(!file.exists()){
      ADTLogger.errorLog(className, "validateInputs", "Test Run not exist in controller. Please check input test run number availability. Path = " + testRunPath);
      return false;
    }
    
    String testRunStartTime = Scenario.getTestRunStartTime(testRun);
    if(testRunStartTime == null || testRunStartTime.trim().isEmpty()){
      ADTLogger.errorLog(className, "validateInputs", "Error in Getting Test Run Start Time. Please check the summary.top file in test run directory.");
      return false;
    }
    
    // The test run start time uses a two-digit year and carries a time of day, unlike the
    // date-only inputs; resetTimeInDateTimeStamp is applied to it before the comparison below.
    long testRunStartTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", null);
    
    testRunStartTimeMillies = ExecutionDateTime.resetTimeInDateTimeStamp(testRunStartTimeMillies);
    
    if(startDate == null || endDate == null || startDate.trim().isEmpty() || endDate.trim().isEmpty()) {
      ADTLogger.errorLog(className, "validateInputs", "Start/End Date must not be null/Empty. Start Date = " + startDate + ", End Date = " + endDate);
      return false;
    }
    
    if(!ExecutionDateTime.isValidDate(startDate, "MM/dd/yyyy")) {
      ADTLogger.errorLog(className, "validateInputs", "Start Date Format is not correct. The Date should be in (MM/dd/yyyy) format. startDate = " + startDate);
      return false;
    }
    
    if(!ExecutionDateTime.isValidDate(endDate, "MM/dd/yyyy")) {
      ADTLogger.errorLog(className, "validateInputs", "End Date Format is not correct. The Date should be in (MM/dd/yyyy) format. endDate = " + endDate);
      return false;
    }
    // Both dates are parsed with the same date-only pattern that the format checks above used.
    startTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yyyy", null);
    endTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yyyy", null);
    
    // Equal dates are rejected, so giving the same day for start and end fails; the end must be
    // strictly later.
    if(startTimeInMillies >= endTimeInMillies) {
      ADTLogger.errorLog(className, "validateInputs", "End Date should be greater than Start Date Time.");
      return false;
    }
    
    // A start or end earlier than the test run start is rejected; a date equal to it passes.
    if((testRunStartTimeMillies > startTimeInMillies) || (testRunStartTimeMillies > endTimeInMillies) ) {
      ADTLogger.errorLog(className, "validateInputs", "Start Date and End Date should be greater than Test Run Start Date. Please enter correct values");
      return false;
    }
    
    ADTLogger.debugLog(className, "validateInputs", "Inputs are validated successfully.");
    return true;
    }
    catch(Exception e) {
      ADTLogger.errorLog(className, "validateInputs", "Error while validating inputs for aggregation tool.");
      ADTLogger.exceptionLog(className, "validateInputs", "Exception -", e);
      return false;
    }
  }
  
  /**
   * Arguments are positional. debugLevel, testRun, startDate, endDate, interval and resolutions
   * are required at indexes 0 to 5. checkForPartial, genPartial and forceGenerate are optional at
   * indexes 6 to 8.
   */
  public static void main(String[] args)
  {
    try {
      System.out.println("Reading User Inputs...");
      System.out.println("Checking Inputs. Please Wait ...");
      byte debugLevel = Byte.parseByte(args[0]);
      int testRun = Integer.parseInt(args[1]);
      String startDate = args[2];
      String endDate = args[3];
      int interval = Integer.parseInt(args[4]);
      String resolutions = args[5];
      // Defaults used when the optional arguments are absent: partial checking and partial
      // generation on, forced regeneration off.
      boolean checkForPartial = true;
      boolean genPartial = true;
      boolean forceGenerate = false;
      
      if(args != null && args.length > 6){
        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other text,
        // such as "yes", turns the option off.
        checkForPartial = Boolean.parseBoolean(args[6]);
      }
      
      if(args != null && args.length > 7){
        genPartial = Boolean.parseBoolean(args[7]);
      }
      
      if(args != null && args.length > 8){
        forceGenerate = Boolean.parseBoolean(args[8]);
      }     
      StartRTGDataAggregationTool startRTGDataAggregationTool = new StartRTGDataAggregationTool();
      String workPath = Config.getWorkPath();
      // The log-file path properties are set before ModuleDebugLevel.init() and before init runs,
      // so they are in place when logging setup and the aggregation run start.
      System.setProperty("dashboardLogFilePath", workPath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH +ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
      System.setProperty("alertLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH +ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
      System.setProperty("aclLogFilePath", workPath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH +ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
      System.setProperty("productUILogFilePath", workPath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH +ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
      System.setProperty("auditLogFilePath", workPath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH +ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);
      System.setProperty("aggregateDataLogFilePath",workPath + "/webapps/netstorm/logs/.aggregateToolLogs/.aggregateDataLogs");
      ModuleDebugLevel.init();
      System.out.println("Starting Aggregation Tool. It may take time to generate data. Please Wait ...");
      startRTGDataAggregationTool.init(debugLevel, testRun, interval, startDate, endDate, resolutions, checkForPartial, genPartial, forceGenerate);
    } catch(Exception e){
      System.out.println("Please enter the inputs in proper format. The order should be as follows.");
      System.out.println("-- debugLevel testRun StartDate EndDate Interval aggregationType checkForPartial(Optional) genPartial(Optional) forceGenerate(Optional) --");
      System.out.println("-> Where debugLevel, testRun, Interval and AggregateResolution. aggregationType is like 1, 2, 6, 12, 24, weekly, monthly");
      System.out.println("-> All numeric values of aggregationType is in hour.");
      System.out.println("-> checkForPartial is new optional input which check the partial data created for weekly/monthy type aggregations. It will regenerate data for partial partitions if true.");
      e.printStackTrace();
    }
    
  }
}
