/*
 * Runs load tests and test suites for pipeline jobs and API callers, and answers their status,
 * stop, listing and report queries. A request JSON is authenticated either by asking the dashboard
 * server for a new token with the given credentials or by matching a caller's token to its user.
 * Scenario, SLA, baseline and mail files under the test-asset path are then rewritten before a
 * command-line tool or TestSuiteBean.RunTestSuite starts the test. Multi-suite jobs run on a
 * worker thread that appends progress lines to a per-job log file, while a second thread tails
 * that file for "TCN = " and "TR = " lines and records them in the static jobAndThreadIdMap, whose
 * entry for a job is also the "still running" flag used by the loops and by stopTestByThreadId.
 * checkTestStatus re-reads the same log file to report progress, and instance fields such as
 * testCycleNumber and testRun are filled by these paths and read later through the same object.
 */
package pac1.Bean.jenkins;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.CheckProfileEvaluator;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TestSuiteBean;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

/**
 * One object carries per-request state: uniqueId, username, testCycleNumber and testRun are
 * instance fields filled in by the start methods and their background threads, while cavToken and
 * jobAndThreadIdMap are static and so shared by every instance and thread in the JVM.
 */
public class JenkinsUtilities {

	private final static String className = "JenkinsUtilities";
	int permission = 0;
	static int READ_WRITE = 6;
	static int READ = 4;
	/**
	 * Name of the per-run message file whose byte length getSampleSize divides by the size of one
	 * sample to count samples.
	 */
	private static final String RTG_MESSAGE_DAT = "rtgMessage.dat";
	/**
	 * Job id to ThreadInfo (runner thread id, current test run, test cycle number). The runner
	 * thread in startThread puts the entry, the log-tailing thread or stopTestByThreadId removes
	 * it, and both loops in startThread keep going only while the entry exists. A concurrent map
	 * is used because those threads and request threads touch it at the same time.
	 */
	private static Map<String, ThreadInfo> jobAndThreadIdMap = new ConcurrentHashMap<>();
	/**
	 * Empty until updateMailConfiguration stores a random UUID that names its temporary mail
	 * configuration file; once set, startTestsuite appends it as the -I argument when building
	 * suite arguments, and it stays set for later calls on this object.
	 */
	private String uniqueId = "";
        // Fields used by the API test run.
        private static String cavToken = "";
        /**
         * User name decoded from the caller's token in startTestFromApi; execAutomateScript runs
         * its scripts as this user, so on other paths it passes the empty initial value.
         */
        private String username="";
        /**
         * Test cycle number of the latest suite run; the empty string means not known yet. Written
         * by the log-tailing thread, getTestCycleNumber and startTestSuiteCommand, and read by
         * startTestFromApi to build its reply.
         */
        private String testCycleNumber="";
        /**
         * Test run number parsed from nsu_start_test output by startTestSuiteCommand; -1 means
         * none has been seen. startTestFromApi reports it for mode N.
         */
        private int testRun=-1;

	/**
	 * Maps each request field to the exact JSON key string callers use. Keys are case sensitive
	 * and mixed in style, so STATUS reads "Status" while TESTRUN reads "TESTRUN"; look them up
	 * through getValue rather than the constant's name.
	 */
	public static enum JSONKeys
	{
	  URLCONNECTION("URLConnectionString"),
	  USERNAME("username"),
	  PASSWORD("password"),
	  PROJECT("project"),
	  SUBPROJECT("subproject"),
	  OPERATION_TYPE("Operation"),
	  SCENARIO("scenario"),
	  STATUS("Status"),
	  TESTRUN("TESTRUN"),
	  METRIC("Metric"),
	  RESULT("result"),
	  TESTMODE("testmode"),
	  BASELINE_TYPE("baselineType"),
	  REPORT_STATUS("reportStatus"),
          // Rest API token keys 
	  Source ("source"),CAV_TOKEN("cavToken");
	  private final String value;
	  private JSONKeys(String value) {
	    this.value = value;
	  }

	  public String getValue(){
	    return value;
	  }
	}

	/**
	 * Runs a tool through a shell wrapper (or cmd /C on Windows), streams its standard output to
	 * the client in 1024-byte chunks while a heartbeat thread runs, and stores the first test run
	 * number found plus all chunks in the request under TESTRUN and reportStatus. Returns true
	 * only when the process exits with 0; a wrapper failure, a non-zero exit or any exception
	 * gives false.
	 */
	private boolean executeCommand(JSONObject recievedJsonObject, String strCmdName, String cmdArgs, String userName, int debugLevel, ObjectOutputStream outToClient)
	{
		Log.debugLogAlways(className,"executeCommand", "", "", "Method started ");

        // Lower-cased OS name; only a "win" prefix selects the direct cmd /C form, every other
        // system goes through a generated wrapper script.
        String osName            = System.getProperty("os.name").trim().toLowerCase();
        String strJvmNDEBinPath  = Config.getValueWithPath("commandPath");
		CmdExec obj       = new CmdExec();
    String strTestRun = "";
    
    String strWrapper = "";
    // Wrapper scripts run as a fixed default master account unless the requesting user is exactly
    // root, in which case root is used for both user arguments.
    String masterUser = "dorrerio";
    if (userName != null && userName.equals("root"))
      masterUser = "root";
     
    // On Windows the commandPath value is joined straight to the command name, so it must already
    // end with a path separator.
    if(osName.startsWith("win"))
      strWrapper = "cmd /C " + strJvmNDEBinPath + strCmdName + " " + cmdArgs;
    else
    {
      // createCmdWrapper returns the wrapper script path, or the empty string when it cannot be
      // built; returning here means no process is started.
      strWrapper = obj.createCmdWrapper(strCmdName, cmdArgs, 0, masterUser, masterUser);
      if(strWrapper.equals(""))
      {
        Log.errorLog(className, "executeCommand","", "", "Unable to create wrapper name");
        return false;
      }
      // The generated wrapper is a shell script, so it is launched through sh.
      strWrapper = "sh " + strWrapper; 
    }
		try
		{
			Log.debugLogAlways(className,"executeCommand", "", "", "Starting executing command = " + strWrapper);

			Process p = Runtime.getRuntime().exec(strWrapper);	
			
			DataInputStream responseInput = new DataInputStream(p.getInputStream());
			// Output is read as raw chunks rather than lines, so a chunk may hold part of a line
			// or several lines; fetchTestRunNumberFromString finds the number only when its key
			// and the newline after it land in the same chunk.
			byte[] buffer = new byte[1024];
			int bytesRead = -1;
			Vector response = new Vector();
			String responseLine = "";
			Log.debugLogAlways(className,"executeCommand", "", "", "Starting jenkins Thread for command = "+strWrapper);
	        // The heartbeat thread is started before the first read and is handed the same client
	        // stream; it is told the test has completed only after the output stream reaches end
	        // of file.
	        JenkinsHBThread jenkinsHBthread = new JenkinsHBThread(outToClient,strWrapper);
	        jenkinsHBthread.setName("JenkinsHBThread");
	        jenkinsHBthread.start();
	        while((bytesRead = responseInput.read(buffer)) != -1)
			{
				responseLine = new String(buffer,0,bytesRead, "UTF-8");
				Log.debugLogAlways(className,"executeCommand", "", "", " Reading Line Read ----------------------" + responseLine);
				response.add(responseLine);
				
				// Only the first number found is kept; once strTestRun is non-empty the remaining
				// chunks are not parsed.
				if(strTestRun.length() == 0)
				  strTestRun = fetchTestRunNumberFromString(responseLine, debugLevel, strCmdName);
				
				if(outToClient != null)
				{
					// Writes lock on the stream because the heartbeat thread holds the same
					// ObjectOutputStream; each chunk goes out as one String object and is flushed
					// at once so the client sees output as it arrives.
					synchronized(outToClient)
					{
						Log.debugLogAlways(className,"executeCommand", "", "", "Sending line to jenkins == " + responseLine);			
						outToClient.writeObject(responseLine);
						outToClient.flush();
					}
				}
			}
			Log.debugLogAlways(className,"executeCommand", "", "", "Thread Completed Successfully...");
			jenkinsHBthread.setTestCompleted(true);
			// TESTRUN is written even when no number was found, in which case it holds the empty
			// string.
			recievedJsonObject.put(JSONKeys.TESTRUN.getValue(), strTestRun);
			// reportStatus holds Vector.toString of all chunks, e.g. two chunks "a" and "b" give
			// "[a, b]".
			recievedJsonObject.put(JSONKeys.REPORT_STATUS.getValue(),response.toString());
			Log.debugLogAlways(className,"executeCommand", "", "", "Creating Response length == " + recievedJsonObject.toString().length());
			Log.debugLogAlways(className,"executeCommand", "", "", "Creating Response == " + recievedJsonObject.toString());

			// waitFor runs only after the output stream is exhausted, so the method blocks until
			// the tool closes its output and exits.
			int exitValue = p.waitFor();
			if(exitValue == 0)
			{
				Log.debugLogAlways(className,"executeCommand", "", "", "Commnad Executed ...." + exitValue);
				exitValue = p.exitValue();
				if(exitValue == 0)
					return true;
				Log.errorLog(className,"startTest", "", "", "Wrong exit value :" + exitValue);
			}
			else
			{
				Log.errorLog(className,"startTest", "", "", "Wrong exit value :" + exitValue);
			}
			Log.debugLogAlways(className,"executeCommand", "", "", "Method Completed");
		}

		catch(Exception e)
		{
			Log.stackTraceLog(className,"startTest", "", "", "Exception in executeCommand", e);
		}
		return false;
	}
	
	/**
	 * Pulls the test run number out of one output chunk, using a different marker for
	 * nsu_start_test and ts_start_test; any other command name, a chunk without the marker or a
	 * parse failure yields the empty string. Example for nsu_start_test: "Starting Test run
	 * 1234\nnext" puts the index just past the key, substring(index+1) skips the space giving
	 * "1234\nnext", and cutting at the newline gives "1234".
	 */
	private String fetchTestRunNumberFromString(String strValue, int debugLevel, String strCmdName)
	{
	  String testRunNumber = "";
	  
	  if(debugLevel > 0)
			Log.debugLogAlways(className, "fetchTestRunNumberFromString","","", "Fetctching  line : " + strValue);
 			
	  try
	  {
	    if("nsu_start_test".equals(strCmdName) && strValue.contains("Starting Test run"))
	    {
	      if(debugLevel > 0)
  	  		Log.debugLogAlways(className, "fetchTestRunNumberFromString","","", "Line contains test run number : " + strValue);
  	  		
	      String key = "Starting Test run";
	      // index points at the first character after the key, which is expected to be a single
	      // space that substring(index+1) skips.
	      int index = strValue.indexOf(key) + key.length();
  
  			if(debugLevel > 0)
  	  		Log.debugLogAlways(className, "fetchTestRunNumberFromString","","", "Index number : " + index);
  	     testRunNumber = strValue.substring(index+1).trim();
  	     // Without a newline after the number indexOf returns -1, substring throws, and the catch
  	     // below leaves the result empty.
  	     testRunNumber = testRunNumber.substring(0, testRunNumber.indexOf("\n")).trim();
		
  	   if(debugLevel > 0)
  	 		Log.debugLogAlways(className, "fetchTestRunNumberFromString","","", "Test run number : " + testRunNumber);
  	   }
	    else if("ts_start_test".equals(strCmdName) && strValue.contains("for Test_Run = "))
      {
  	    if(debugLevel > 0)
    	  	Log.debugLogAlways(className, "fetchTestRunNumberFromString","","", "Line contains Test Suite Run Number = : " + strValue);
  	  		  
  	    // The match above uses "for Test_Run = " but this key stops at "=", so the +1 below skips
  	    // the space after it. Example: "... for Test_Run = 56\n" gives "56".
  	    String key = "for Test_Run =";
      	int index = strValue.indexOf(key) + key.length();
      
    		if(debugLevel > 0)
    	  	Log.debugLogAlways(className, "fetchTestRunNumberFromString","","", "Index number : " + index);
    		
      	testRunNumber = strValue.substring(index+1);
      	testRunNumber = testRunNumber.substring(0, testRunNumber.indexOf("\n")).trim();

      	Log.debugLogAlways(className, "fetchTestRunNumberFromString","","", "Test run number : " + testRunNumber);
      }
    }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "fetchTestRunNumberFromString","","", "Exception in fetching testRunNumber", e);
	  }
	  return testRunNumber;
	}
	
	/**
	 * Builds graph JSON for one test run: reads TESTRUN as a numeric string, the Metric array of
	 * graph id strings, the optional testmode and REPORT_PATH, and hands them to
	 * GraphDataProducer, returning its getGraphJSONData text. Any failure, such as a missing or
	 * non-numeric TESTRUN or a missing Metric array, is logged and returns the empty string.
	 */
	public String createJSONObjectForGraphs(JSONObject recievedJsonObject, int debugLevel)
	{
		if(debugLevel > 1)
			Log.debugLogAlways(className, "createJSONObjectForGraphs","","", "Recieved Object :" + recievedJsonObject +", debugLevel = "+debugLevel);
		
		try 
		{
			String testRunNumber = (String)recievedJsonObject.get(JSONKeys.TESTRUN.getValue());
			JSONArray metricArray =  (JSONArray)recievedJsonObject.get(JSONKeys.METRIC.getValue());
			String[] metric = null;
	        // The "N" default survives only if the cast below throws; when the key is absent, get
	        // returns null and testMode becomes null.
	        String testMode = "N";
	        try
	        {
	        	testMode = (String)recievedJsonObject.get(JSONKeys.TESTMODE.getValue());
	        }
	        catch(Exception ex)
	        {
	        	Log.stackTraceLog(className, "createJSONObjectForGraphs", "", "", "Exception in getting testmode", ex);
	        }
                // Optional HTML report path.
		String reportpath=null;
                if(recievedJsonObject.containsKey("REPORT_PATH")){
                  reportpath = (String)recievedJsonObject.get("REPORT_PATH");
                }
			// Each metric element must be a String; a non-string element throws ClassCastException
			// and the method returns the empty string.
			metric = new String[metricArray.size()];
			for(int i=0;i<metricArray.size();i++)
			{
				metric[i] = (String)metricArray.get(i);
			}
			
			// Parsed after the metric copy, so a bad TESTRUN is only noticed here; e.g. "abc"
			// throws NumberFormatException and the result is the empty string.
			int testRunNo = Integer.parseInt(testRunNumber);

			if(debugLevel > 1)
				Log.debugLogAlways(className, "createJSONObjectForGraphs","","", "testrun number"+testRunNumber+" metric array= "+Arrays.toString(metric));
			
			// reportpath is null when REPORT_PATH was not sent and is passed to the producer as
			// is.
			GraphDataProducer objGraphDataProd = new GraphDataProducer(testRunNo,metric,debugLevel,testMode);
                        objGraphDataProd.setHtmlReportPath(reportpath); 
			String strResult = objGraphDataProd.getGraphJSONData();
			return strResult;

		} catch (Exception ex) {
			Log.stackTraceLog(className, "createJSONObjectForGraphs", "", "", "Exception in creating json object for graphs", ex);
			return "";
		}
	}

	/**
	 * Variant used for queued suite runs: user and profile come from the caller and jobId plays no
	 * part. synchronized locks this object only, so calls through different JenkinsUtilities
	 * instances are not serialized.
	 */
	public synchronized boolean fetchAndUpdateScenarioAndSLA(JSONObject recievedJSonObject, String user, String profName, String jobId) 
    {   
      try
      {
        Log.debugLog(className, "fetchAndUpdateScenarioAndSLA", "", "", "Request : " + recievedJSonObject);
        EditScenario objEditScenario = new EditScenario();
        
        // Nine override keys are checked; when none of them is present there is nothing to change,
        // so the scenario files are left untouched and the result is success. A key whose value is
        // JSON null counts as absent.
        if(recievedJSonObject.get("VUSERS") ==  null && recievedJSonObject.get("DURATION") ==  null && recievedJSonObject.get("SERVER_HOST") ==  null && recievedJSonObject.get("RAMP_UP") ==  null  && recievedJSonObject.get("TNAME") ==  null && recievedJSonObject.get("SLA_CHANGES") ==  null && recievedJSonObject.get("BASELINE_TR") ==  null && recievedJSonObject.get("DataDir") ==  null  && recievedJSonObject.get("RAMP_UP_DURATION") ==  null)
        	return true;
        // The result comes straight from EditScenario; an exception anywhere is logged and
        // reported as false.
        return objEditScenario.updateScenarioAndCheckProfileSlA(recievedJSonObject, user, profName, new StringBuffer());
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "fetchAndUpdateScenarioAndSLA", "", "", "Caugth Exception in parse request object or updating in scenario or SLA values", ex);
        return false;
      }
    }
	
	/**
	 * Variant used by startTest: the user comes from the request's username key and the profile
	 * from workProfile, and the request is logged without its password.
	 */
	public synchronized boolean fetchAndUpdateScenarioAndSLA(JSONObject recievedJSonObject) 
    {   
      try
      {
        Log.debugLog(className, "fetchAndUpdateScenarioAndSLA", "", "", "Request : " + withoutPassword(recievedJSonObject));
        EditScenario objEditScenario = new EditScenario();
        
        // Same nine-key check as the other overload; both lists must name the same keys for the
        // two paths to skip identically.
        if(recievedJSonObject.get("VUSERS") ==  null && recievedJSonObject.get("DURATION") ==  null && recievedJSonObject.get("SERVER_HOST") ==  null && recievedJSonObject.get("RAMP_UP") ==  null  && recievedJSonObject.get("TNAME") ==  null && recievedJSonObject.get("SLA_CHANGES") ==  null && recievedJSonObject.get("BASELINE_TR") ==  null && recievedJSonObject.get("DataDir") ==  null && recievedJSonObject.get("RAMP_UP_DURATION") ==  null )
        	return true;
        
        StringBuffer wParms = new StringBuffer();
        String profName = (String)recievedJSonObject.get("workProfile");
        return objEditScenario.updateScenarioAndCheckProfileSlA(recievedJSonObject, (String)recievedJSonObject.get("username"), profName, wParms);
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "fetchAndUpdateScenarioAndSLA", "", "", "Caugth Exception in parse request object or updating in scenario or SLA values", ex);
        return false;
      }
    }
	
	/**
	 * Resolves the scenario a test suite runs. It reads testsuites/<suite>.json as plain text,
	 * takes the second whitespace token of the last TEST_CASE_NAME line, then reads
	 * testcases/<case>/testcase.json and returns the second token of the last SCENARIO_NAME line.
	 * Returns "" when no SCENARIO_NAME line exists and null on any error, such as a missing file
	 * or a keyword line with no value.
	 */
	public String getScenarioNameFromTestSuite(String userName,String workProfile,String project, String subProject, String testSuiteName)
	{
		String scenName = "";
		try 
		{
			Log.debugLogAlways(className, "getScenarioNameFromTestSuite", "", "", "Method Called. testSuiteName = " + testSuiteName);
			// read corresponding testsuite file and get the testCaseName from there.
		    String testCaseName = "",strValue = "";
			// The suite file is read line by line rather than parsed as JSON, so only lines
			// starting exactly with the keyword, with no leading blank, are seen.
			File f = new File(TestAssetUtility.getTAPath(userName, workProfile, project, subProject) + "/testsuites/" + testSuiteName + ".json");
		    BufferedReader fr = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
		    
		    while(( strValue = fr.readLine()) != null)
		    {
		    	if (strValue.startsWith("TEST_CASE_NAME")) 
				{
					// The last matching line wins; a line holding only the keyword makes index 1
					// out of range and the method returns null.
					testCaseName = strValue.split("\\s+")[1];
				}
		    }
		    // A qualified value such as "p1/s1/tc1" (three or more parts) switches the project and
		    // subproject used for the test case path to p1 and s1 and keeps tc1 as the case name;
		    // with exactly two parts nothing changes.
		    if(testCaseName.contains("/")){
   			 String[] caseName =testCaseName.split("/");
   			 if(caseName.length > 2){
                          testCaseName =caseName[2];
                          project=caseName[0];
                          subProject=caseName[1];
                         }
   			}
		    
		    // Prefixes the suite name's directory part, everything up to and including its last
		    // slash: "grp/Suite1" with case "tc1" becomes "grp/tc1", while for a plain name like
		    // "Suite1" lastIndexOf gives -1 and the prefix is empty.
		    testCaseName = testSuiteName.substring(0, testSuiteName.lastIndexOf("/")+1) + testCaseName; 
		    
		    File file = new File(TestAssetUtility.getTAPath(userName, workProfile, project, subProject) + "/testcases/"+ testCaseName + "/testcase.json");
		    BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		    
		    while(( strValue = br.readLine()) != null)
		    {
		    	if (strValue.startsWith("SCENARIO_NAME")) 
				{
		    		scenName = strValue.split("\\s+")[1];
				}
		    	
		    }
		    br.close();
		    fr.close();
		    
		    return scenName;
		    		  
		} 
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "getScenarioNameFromTestSuite", "", "", "Exception in getting scenario name - ", ex);
			return null;
		}
	}
	
	//this method is replacing baseline value with last sucessful test.
	public boolean replacebaselinetestRunwithlastTR(String baselineType, String testSuiteName, String TR, String userName, String workProfile, boolean... durationPhase)
	{
		// Rewrites the baseline lines of a test case's check_status_using_profile. testSuiteName
		// must be "project/subproject/suite": the suite's .conf gives the test case name, which is
		// qualified with the same prefix and split again so that index 2 is the case directory.
		// Each line is copied, possibly replaced according to baselineType, and the joined text
		// overwrites the file. Returns true only when the file was rewritten.
		boolean val = false;
		try 
		{
			Log.debugLogAlways(className, "replacebaselinetestRunwithlastTR", "", "", "Method Called. baselineType = " + baselineType+ "TR = "+TR+", workProfile -"+workProfile+",username -"+userName);

			String testCaseName = "",strValue =""; 
			// Fewer than three slash-separated parts makes valueTS[2] out of range, which is
			// caught and returns false.
			String valueTS[] = testSuiteName.split("/");
			File f = new File(TestAssetUtility.getTAPath(userName, workProfile, valueTS[0], valueTS[1]) + "/testsuites/" + valueTS[2] + ".conf");
			BufferedReader fr = new BufferedReader(new InputStreamReader(new FileInputStream(f)));

			while(( strValue = fr.readLine()) != null)
			{
				Log.debugLogAlways(className, "replacebaselinetestRunwithlastTR", "", "", "strValue in 1st while = " + strValue);

				if (strValue.startsWith("TEST_CASE_NAME")) 
				{
					Log.debugLogAlways(className, "replacebaselinetestRunwithlastTR", "", "", "strvalue in 1st if = " + strValue);

					testCaseName = strValue.split("\\s+")[1];
					Log.debugLogAlways(className, "replacebaselinetestRunwithlastTR", "", "", "testCaseName = "+testCaseName);

				}
			}
			// The TEST_CASE_NAME value is expected to be a bare name here, since the third part of
			// the prefixed string becomes the case directory; e.g. suite "p/s/ts1" with case "tc1"
			// gives "p/s/tc1" and directory tc1.
			testCaseName = testSuiteName.substring(0, testSuiteName.lastIndexOf("/")+1) + testCaseName;

			Log.debugLogAlways(className, "replacebaselinetestRunwithlastTR", "", "", "Method Called. baselineType = " + testCaseName);
			Log.debugLogAlways(className, "replacebaselinetestRunwithlastTR", "", "", "testCaseName -"+ testCaseName);

			String value[] = testCaseName.split("/");
			File file = new File(TestAssetUtility.getTAPath(userName, workProfile, value[0], value[1]) + "/testcases/"+ value[2] + "/check_status_using_profile");
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			String fileWriteValue = "";

			while(( strValue = br.readLine()) != null)
			{
				Log.debugLog(className, "String replacebaselinetestRunwithlastTR", "", "", "strvalue in 1 if = " + strValue);
				// ALL points the BASELINE_* lines at TR and blanks the INITIAL_* and PREVIOUS_*
				// lines; Baseline1, Baseline2 and Baseline3 set only the BASELINE_*, INITIAL_* or
				// PREVIOUS_* group respectively. Any other value, including the empty string
				// reportGeneration passes, leaves these lines as they are.
				if(baselineType.equals("ALL")) 
				{
					if (strValue.startsWith("BASELINE_TESTRUN")) 
					{
						// replace with the whole line as the target swaps the entire line for the
						// new text, e.g. "BASELINE_TESTRUN 12" becomes "BASELINE_TESTRUN 345" for
						// TR 345.
						strValue = strValue.replace(strValue, "BASELINE_TESTRUN "+TR);
					}
					if (strValue.startsWith("BASELINE_SCENARIO")) 
					{
						strValue = strValue.replace(strValue, "BASELINE_SCENARIO All Scenario");
						
					}
					// The MSR name is filled in only when the line has no value yet:
					// "BASELINE_MSR" or "BASELINE_MSR " (split drops the trailing empty string)
					// has one part and is replaced, while "BASELINE_MSR Mine" is kept.
					if (strValue.startsWith("BASELINE_MSR") && (strValue.split(" ").length==1)) 
					{
						strValue = strValue.replace(strValue, "BASELINE_MSR Baseline1");
					}
					if (strValue.startsWith("INITIAL_TESTRUN")) 
					{
						// Clearing keeps the keyword followed by a single space and no value.
						strValue = strValue.replace(strValue, "INITIAL_TESTRUN ");
						
					}
					if (strValue.startsWith("INITIAL_SCENARIO")) 
					{
						strValue = strValue.replace(strValue, "INITIAL_SCENARIO ");
						
					}
					if (strValue.startsWith("INITIAL_MSR")) 
					{
						strValue = strValue.replace(strValue, "INITIAL_MSR ");
					}
					if (strValue.startsWith("PREVIOUS_TESTRUN")) 
					{
						strValue = strValue.replace(strValue, "PREVIOUS_TESTRUN "); 
					}
					if (strValue.startsWith("PREVIOUS_SCENARIO")) 
					{
						strValue = strValue.replace(strValue, "PREVIOUS_SCENARIO ");
					}
					if (strValue.startsWith("PREVIOUS_MSR")) 
					{
						strValue = strValue.replace(strValue, "PREVIOUS_MSR ");
					}
					Log.debugLog(className, "String replacebaselinetestRunwithlastTR", "", "", "strvalue in 2 if = " + strValue);
				}

				else if(baselineType.equals("Baseline1")) 
				{
					if (strValue.startsWith("BASELINE_TESTRUN")) 
					{
						strValue = strValue.replace(strValue, "BASELINE_TESTRUN "+TR);
					}
					if (strValue.startsWith("BASELINE_SCENARIO")) 
					{
						strValue = strValue.replace(strValue, "BASELINE_SCENARIO All Scenario");
						
					}
					if (strValue.startsWith("BASELINE_MSR") && (strValue.split(" ").length==1)) 
					{
						strValue = strValue.replace(strValue, "BASELINE_MSR Baseline1");
					}
					Log.debugLog(className, "String replacebaselinetestRunwithlastTR", "", "", "strvalue in 1 elseif = " + strValue);
				}

				else if(baselineType.equals("Baseline2")) 
				{
					// Baseline2 works on the INITIAL_* lines with its own default MSR name, again
					// only for an MSR line that has no value.
					if (strValue.startsWith("INITIAL_TESTRUN")) 
					{
						strValue = strValue.replace(strValue, "INITIAL_TESTRUN "+TR);
					}
					if (strValue.startsWith("INITIAL_SCENARIO")) 
					{
						strValue = strValue.replace(strValue, "INITIAL_SCENARIO All Scenario");
						
					}
					if (strValue.startsWith("INITIAL_MSR")) 
					{
						if (strValue.split(" ").length==1) 
						{
							strValue = strValue.replace(strValue, "INITIAL_MSR Baseline2");
						}

						Log.debugLog(className, "String replacebaselinetestRunwithlastTR", "", "", "strvalue in 2 else if = " + strValue);
					}
				}

				else if(baselineType.equals("Baseline3")) 
				{
					// Baseline3 does the same for the PREVIOUS_* lines.
					if (strValue.startsWith("PREVIOUS_TESTRUN")) 
					{
						strValue = strValue.replace(strValue, "PREVIOUS_TESTRUN "+TR); 
					}
					if (strValue.startsWith("PREVIOUS_SCENARIO")) 
					{
						strValue = strValue.replace(strValue, "PREVIOUS_SCENARIO All Scenario");
					}
					if (strValue.startsWith("PREVIOUS_MSR")) 
					{
						if (strValue.split(" ").length==1) 
						{
							strValue = strValue.replace(strValue, "PREVIOUS_MSR Baseline3");
						}
						Log.debugLog(className, "String replacebaselinetestRunwithlastTR", "", "", "strvalue in 3 else = " + strValue);

					}
				}
				//if for durationPhase
				if(durationPhase.length > 0) {
					if(strValue.startsWith("DURATION_PHASE"))
					{
						// replaceAll treats the current line as a regular expression; for a plain
						// line such as "DURATION_PHASE 0" it matches the whole line, which becomes
						// e.g. "DURATION_PHASE 1".
						strValue = strValue.replaceAll(strValue, "DURATION_PHASE "+(durationPhase[0]?1:0));

					}
				}
				// Lines are joined with "\n" and no newline follows the last one, e.g. lines "A"
				// and "B" are written as "A\nB".
				if(fileWriteValue.isEmpty()){
					fileWriteValue += strValue;}
				else{
					fileWriteValue +=  "\n"+ strValue;}
			}
			
			Log.debugLog(className, "String replacebaselinetestRunwithlastTR", "", "", "file write = " + fileWriteValue);

			// The file is opened for writing only after its whole content was read into memory,
			// because FileWriter truncates it on open.
			FileWriter fw = new FileWriter(file);
			fw.write(fileWriteValue);

			br.close();
			fr.close();
			fw.close();
			val = true;
		}
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "replacebaselinetestRunwithlastTR", "", "", "Exception in getting baselineType - ", ex);
		}
		return val;
	}
	
	//this method is used for getting last sucessful test run number
	public String getlastsuccessfullTR()
	{
		// Finds the newest test run that counts as successful: it lists test runs, walks them from
		// the last row back to row 1 (row 0 is treated as a header), and skips archived runs,
		// short runs without samples, and runs named by the second listing. Returns the run number
		// as text, or "" when none qualifies or an error occurs.
		String lastTR = "";
		try
		{
			CmdExec objCmdExec = new CmdExec();
			String strCmdName = "nsu_show_test_logs";
			String cmdArgs = "-A -r -l";
			String strNRMArgs = "-O|grep STR";
			Vector vecCmdOut = objCmdExec.getResultByCommand(strCmdName, cmdArgs, 0, "dorrerio", "dorrerio");
			// Column 2 of this second listing names runs that are passed over below.
			Vector NRMvecCmdOut = objCmdExec.getResultByCommand(strCmdName, strNRMArgs, 0, "dorrerio", "dorrerio");
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
			// Rows are split into fields where column 2 holds the test run number, column 6 the
			// duration text and column 16 a state code, as the loop below reads them.
			String arrData[][] = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "-");
			String NRMarrData[][] = null;
			if(!NRMvecCmdOut.isEmpty())
				NRMarrData = rptUtilsBean.getRecFlds(NRMvecCmdOut, "", "", "-");
			ArrayList<String> tempList = new ArrayList<String>();
	
			// The exclusion list stays empty when the second command printed nothing.
			if(NRMarrData != null) 
				for(int i =0; i < NRMarrData.length; i++)
					tempList.add(NRMarrData[i][2]);
	
			// When the listing is null the loop below throws on its length and the method ends
			// through the catch with the empty string.
			if (arrData == null)
				Log.debugLog(className,"init", "", "", "No Test Run is available");
			
			for (int i = arrData.length - 1; i >= 1; i--) 
			{
				// AR and AW state codes mark archived runs, which are never chosen.
				if (arrData[i][16].equals("AR") || arrData[i][16].equals("AW")) 
				{
					Log.debugLog(className,"init", "", "", "Test Run = " + arrData[i][2] + " is Archive");
					continue;
				}
				
				// Skip runs shorter than 5 seconds that also have no samples.
				if(rptUtilsBean.convStrToMilliSec(arrData[i][6]) < 5 && getSampleSize(arrData[i][2]) <= 0) 
				{
					Log.debugLog(className,"init", "", "", "Duration or Sample Size of Test Run " + arrData[i][2] + " is less than 5 or equal to zero.");
					continue;
				}
				// A run with at least one sample is kept however short it was. A run that also
				// appears in the exclusion list is logged and the search moves on to the next
				// older row.
				if(tempList == null || !tempList.contains(arrData[i][2])) 
				{
					lastTR = arrData[i][2];
					return lastTR;
				}
				else
				{
					Log.debugLogAlways(className, "getlastsuccessfullTR", "", "", "Cmt TR = "+arrData[i][2]);
				}
			}
			
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "", "getlastsuccessfullTR", "", "Exception - ", ex);
		}
		return lastTR;
	}

	
	/**
	 * Estimates how many samples a run recorded: the byte length of logs/TR<run>/rtgMessage.dat
	 * divided by one sample's size for that run, e.g. 1,048,576 bytes at 4,096 bytes per sample
	 * gives 256. A missing file gives 0, and any exception, such as a non-numeric run or a zero
	 * sample size, is logged and also gives 0.
	 */
	public long getSampleSize(String siTestRun) 
	{
		Log.debugLog(className, "getSampleSize", "", "", "Start method. Test Run no. = " + siTestRun);
		try {
			long sampleSize = 0;
			File msgFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + siTestRun + "/" + RTG_MESSAGE_DAT);
			if (msgFile.exists())
				sampleSize = msgFile.length();
			
			return sampleSize/GraphNameUtils.getMsgDataSizeByTestNum(Integer.parseInt(siTestRun)); // divide by size of one sample
		}
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "getSampleSize", "", "", "Exception - ", ex);
			return Long.parseLong("0");
		}
	}
	
	/**
	 * Rewrites the CHECK_STATUS value of a test case's check_status_using_profile to newStatus and
	 * copies every other line unchanged. The test case is found as in
	 * replacebaselinetestRunwithlastTR, so testSuiteName must be "project/subproject/suite".
	 * Returns true once the file was rewritten, false on any error.
	 */
	public boolean getCheckProfileNameFromTestCase(String testSuiteName, String newStatus,String profName, String userName)
	{  
		
		String oldStatus = "";
		boolean val = false;
		try 
		{
			Log.debugLogAlways(className, "getScenarioNameFromTestSuite", "", "", "Method Called. testSuiteName = " + testSuiteName+", profile -"+profName+", username -"+userName);

			String testCaseName = "",value="";
			String text ="";
			String valueTS[] = testSuiteName.split("/");
			File f = new File(TestAssetUtility.getTAPath(userName, profName, valueTS[0], valueTS[1]) + "/testsuites/" + valueTS[2] + ".conf");
			BufferedReader fr = new BufferedReader(new InputStreamReader(new FileInputStream(f)));

			while(( value = fr.readLine()) != null)
			{
				if (value.startsWith("TEST_CASE_NAME")) 
				{
					testCaseName = value.split("\\s+")[1];
				}
			}
			
			testCaseName = testSuiteName.substring(0, testSuiteName.lastIndexOf("/")+1) + testCaseName;

			String value2[] = testCaseName.split("/");
			File file = new File(TestAssetUtility.getTAPath(userName, profName, value2[0], value2[1]) + "/testcases/"+ value2[2] + "/check_status_using_profile");
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));


			while(( value = br.readLine()) != null)
			{
				if (value.startsWith("CHECK_STATUS")) 
				{
					String[] tokens = value.split("\\s+");
					oldStatus = tokens[1];
					// The old value is searched from the end of the keyword so a value that also
					// occurs inside the keyword cannot match there; e.g. "CHECK_STATUS  1  # x"
					// with newStatus 2 becomes "CHECK_STATUS  2  # x", keeping the spacing and any
					// text after the value.
					int idx = value.indexOf(oldStatus, tokens[0].length());
					// Every line, changed or not, gets the platform line separator, so a non-empty
					// rewritten file ends with one.
					text += value.substring(0, idx) + newStatus + value.substring(idx + oldStatus.length()) + System.lineSeparator();
				}
				else
				{	
					text += value + System.lineSeparator();
				}

			}
			Log.debugLogAlways(className, "getCheckProfileNameFromTestCase", "", "", "oldContent" + text);

			FileWriter fw = new FileWriter(file);
			fw.write(text);


			br.close();
			fr.close();
			fw.close();
			val = true;
		}
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "getScenarioNameFromTestSuite", "", "", "Exception in getting scenario name - ", ex);

		}
		return val;	}

	/**
	 * Returns the test case a suite runs as "project/subproject/case": the last TEST_CASE_NAME
	 * value from the suite's .conf, prefixed with the suite's directory part unless it already
	 * contains a slash. Example: suite "p/s/ts1" with value "tc1" gives "p/s/tc1", while
	 * "p2/s2/tc9" is returned unchanged. Without a TEST_CASE_NAME line the result is just the
	 * prefix, e.g. "p/s/"; errors give null.
	 */
	public String getTestCaseName(String testSuiteName,String profName, String userName)
	{

		String testCaseName = "",strValue = "";
		try 
		{
			Log.debugLogAlways(className, "getTestCaseName", "", "", "Method Called. testSuiteName = " + testSuiteName+", workProfile ="+profName);
			String valueTS[] = testSuiteName.split("/");
			File f = new File(TestAssetUtility.getTAPath(userName, profName, valueTS[0], valueTS[1]) + "/testsuites/" + valueTS[2] + ".conf");
			BufferedReader fr = new BufferedReader(new InputStreamReader(new FileInputStream(f)));

			while(( strValue = fr.readLine()) != null)
			{
				if (strValue.startsWith("TEST_CASE_NAME")) 
				{
					testCaseName = strValue.split("\\s+")[1];
				}
			}	

			if (!testCaseName.contains("/")) 
			{
				testCaseName = testSuiteName.substring(0, testSuiteName.lastIndexOf("/")+1) + testCaseName;
			}
			Log.debugLogAlways(className, "getTestCaseName", "", "", " testCaseName = "+testCaseName);

		}
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "getTestCaseName", "", "", "Exception in getting testCaseName name - ", ex);
			return null;
		}
		return testCaseName;
	}

	/**
	 * Returns true only when the chown process exits with 0; a failure to start it or any other
	 * exit code gives false, and callers only log that.
	 */
	private boolean ChangeOwnerOfFile(String pathOfFile, String owner){

		try{
			Log.debugLog(className, "ChangeOwnerOfFile", "", "" , "method called");
			Process p = Runtime.getRuntime().exec("chown netstorm.netstorm "+pathOfFile);
			int iExitValue = p.waitFor();
			if(iExitValue == 0)
				return true;
		}
		catch(Exception e) 
		{
			Log.stackTraceLog(className, "ChangeOwnerOfFile", "", "","Exception = ", e);
			return false;
		}
		return false;
	}
	
	/**
	 * Starts a test for an external pipeline and answers with a status object. Requests whose
	 * createdBy differs from the creator tag checked below go through startTest and get only a
	 * SUCCESS or FAILED status. Otherwise the request is copied into a JenkinsTestRequestDTO and
	 * testmode picks the path: T runs the suite through TestSuiteBean and returns its run number,
	 * N starts a load test through startLoadTest, and any other mode, or an exception, gives
	 * FAILED with a message.
	 */
	public JSONObject startTestForJenkinsAzure(JSONObject recievedJsonObject, String createdBy) {
	    JSONObject finalResponse = new JSONObject();
	    try {
	      // anything not created by Azure is started as a regular test
	      if (!"AZURE".equals(createdBy)) {
	        // Debug level 1 is fixed here, so startTest logs its parameters for these calls.
	        boolean startStatus = startTest(recievedJsonObject, 1);
	        if (startStatus == true) {
	          finalResponse.put("status", "SUCCESS");
	          return finalResponse;
	        }
	        else
	        {
	          finalResponse.put("status", "FAILED");
	          finalResponse.put("msg", "Failed to start test.");
	          return finalResponse;
	        }
	      }
	      
	      // create JenkinsTestRequestDTO object out of recievedJSonObject for an easy and smooth scenario
	      JenkinsTestRequestDTO jenkisTestRequestDTO = new JenkinsTestRequestDTO();
	      jenkisTestRequestDTO.setUsername((String)recievedJsonObject.get(JSONKeys.USERNAME.getValue()));
	      jenkisTestRequestDTO.setProject((String) recievedJsonObject.get(JSONKeys.PROJECT.getValue()));
	      jenkisTestRequestDTO.setSubProject((String) recievedJsonObject.get(JSONKeys.SUBPROJECT.getValue()));
	      jenkisTestRequestDTO.setScenario((String) recievedJsonObject.get(JSONKeys.SCENARIO.getValue()));
	      // TestMode.fromString maps the raw testmode text; the T and N comparisons below depend
	      // on its result.
	      jenkisTestRequestDTO.setTestMode(TestMode.fromString((String) recievedJsonObject.get(JSONKeys.TESTMODE.getValue())));
	      jenkisTestRequestDTO.setWorkProfile(recievedJsonObject.get("workProfile") != null ? (String)recievedJsonObject.get("workProfile") : "");
	      
	      // Used only for the log line; the suite and load-test paths build their own names from
	      // the DTO.
	      String scenarioName = jenkisTestRequestDTO.getProject() + "/" + jenkisTestRequestDTO.getSubProject() + "/" + jenkisTestRequestDTO.getScenario();
        Log.debugLogAlways(className, "startTestForJenkinsAzure", "", "", "scenarioName=" + scenarioName + ", testMode=" + jenkisTestRequestDTO.getTestMode());
	     
	      // if TestSuite then run using TestSuiteBean object 
	      if (TestMode.T.equals(jenkisTestRequestDTO.getTestMode())) {
	        TestSuiteBean testSuiteBean = new TestSuiteBean();
			// The base URL supplies host and protocol; if it does not parse, both are passed as
			// empty strings while the raw link is still passed unchanged.
			String dcLink = DCInfoDTO.getInstance().getBaseUrl();
			URL url = null;
			try {
				url = new URL(dcLink);
			} catch (Exception ignore) {}
	        JSONObject tsrResponse = testSuiteBean.RunTestSuite(jenkisTestRequestDTO.getScenario(), jenkisTestRequestDTO.getProject(), jenkisTestRequestDTO.getSubProject(), url!= null?url.getHost():"", false, jenkisTestRequestDTO.getUsername(), url!= null?url.getProtocol():"", "{}", dcLink, null, false, null);
	        //checking if test suite is successfully run then set status and tcn in response
	        if(tsrResponse!=null && tsrResponse.get("status")!=null && ((Integer)tsrResponse.get("status"))==200)
	        {
	          // Success requires the response's status to be the Integer 200; tsrNumber is then
	          // returned as run.
	          finalResponse.put("status", "SUCCESS");
	          finalResponse.put("run", tsrResponse.get("tsrNumber"));
	        }else
	        {
	          finalResponse.put("status", "FAILED");
	          // The suite's own message is passed back when present, otherwise a generic one.
	          finalResponse.put("msg", tsrResponse !=null && tsrResponse.get("msg") != null ? tsrResponse.get("msg") : "TestSuite execution failed");
	        }
	        
	        Log.debugLogAlways(className, "startTestForJenkinsAzure", "", "", "Jenkins/Azure Test Suite Start Response: " + finalResponse.toString());
	        return finalResponse;
	      } else if (TestMode.N.equals(jenkisTestRequestDTO.getTestMode())) {
	        // otherwise, test mode is N then run using CMD
	        finalResponse = startLoadTest(jenkisTestRequestDTO, finalResponse);
	        return finalResponse;
	      } else {
	        finalResponse.put("status", "FAILED");
	        finalResponse.put("msg", "Invalid testMode : " + jenkisTestRequestDTO.getTestMode());
	      }
	    } catch (Exception e) {
	      Log.stackTraceLog(className, "startTestForJenkinsAzure", "", "", "Exception", e);
	      finalResponse.put("status", "FAILED");
	      finalResponse.put("msg", e.getMessage());
	    }
	    return finalResponse;
	  }
	  
	/**
	 * Starts a load test synchronously with nsu_start_test and reads the run number from its
	 * output. Arguments look like " -n p/s/scen -u user -W owner/profile -S gui", the -W part only
	 * when a work profile was given. The run number is the element right after the first line
	 * containing the start-success marker; e.g. output [header, marker line, "1234"] gives run
	 * 1234. Fewer than two output lines, no marker or a non-numeric next line gives FAILED with
	 * run -1 and a message.
	 */
	private JSONObject startLoadTest(JenkinsTestRequestDTO jenkisTestRequestDTO, JSONObject finalResponse) {
	    CmdExec objCmdExec = new CmdExec();
	    String strCmdName = "nsu_start_test";
	    String cmdArgs = "";
	    StringBuilder strBldScnName = new StringBuilder();
	    strBldScnName.append(" -n ").append(jenkisTestRequestDTO.getProject()).append("/").append(jenkisTestRequestDTO.getSubProject()).append("/").append(jenkisTestRequestDTO.getScenario());
	    strBldScnName.append(" -u ").append(jenkisTestRequestDTO.getUsername());
	    
	    if(!jenkisTestRequestDTO.getWorkProfile().isEmpty())
	    {
	      // The fixed master account is mapped to admin as profile owner; any other user is used
	      // as given.
	      String userName = "dorrerio".equals(jenkisTestRequestDTO.getUsername()) ? "admin" : jenkisTestRequestDTO.getUsername();
	      strBldScnName.append(" -W ").append(userName).append("/").append(jenkisTestRequestDTO.getWorkProfile());
	    }
	    strBldScnName.append(" -S gui");
	    cmdArgs = strBldScnName.toString();
	    
	    Log.debugLogAlways(className, "startLoadTest", "", "", "Executing command = " + strCmdName + " " +cmdArgs);
	    // Runs as the requesting user; the call blocks until the command's output has been
	    // collected.
	    Vector vecCmdOutput = objCmdExec.getResultByCommand(strCmdName, cmdArgs, 0, jenkisTestRequestDTO.getUsername(), null);
	    int tr = -1;
	    boolean isTrFound = false;
	    String errMsg = "Failed to start test";
	    
	    if(vecCmdOutput != null && vecCmdOutput.size()>=2)
	    {
	      for(Object str : vecCmdOutput)
	      {
	        String line = String.valueOf(str);
	        if(line.contains("Netstorm started successfully"))
	        {
	          try
	          {
	            // indexOf finds the first element equal to this line, which is this one unless an
	            // identical line occurred earlier.
	            int index = vecCmdOutput.indexOf(str);
	            if(index+1<vecCmdOutput.size())
	            {
	              // A non-numeric next line leaves isTrFound false and the loop goes on to any
	              // later marker line, keeping the parse-failure message.
	              tr = Integer.parseInt(String.valueOf(vecCmdOutput.get(index+1)).trim());
	              isTrFound = true;
	              break;
	            } 
	          }catch (Exception ignore)
	          {
	            tr=-1;
	            errMsg = "Failed to parse test run number";
	          }
	        }
	      }    
	    }else
	      errMsg = "No output from command";
	    
	    if(isTrFound)
	    {
	      finalResponse.put("status", "SUCCESS");
	      finalResponse.put("run", tr);
	    }else
	    {
	      finalResponse.put("status", "FAILED");
	      finalResponse.put("run", -1);
	      finalResponse.put("msg", errMsg);
	    }
	    
	    Log.debugLogAlways(className, "startLoadTest", "", "", "Jenkins/Azure Load Test Start Response: " + finalResponse.toString());
	    return finalResponse;
	  }
	  
	// The request as it is logged: without its password.
	private static JSONObject withoutPassword(JSONObject json)
	{
		// new JSONObject(json) builds a separate map, so removing the password changes only the
		// copy that is logged, not the caller's request; nested values are still shared.
		JSONObject logJson = new JSONObject(json);
		logJson.remove(JSONKeys.PASSWORD.getValue());
		return logJson;
	}

/**
 * Handles a single start request. In order it hands the two GUI log files to a fixed owner, reads
 * the request fields, adds mail recipients for suites, runs AUTOSCRIPT scripts, applies scenario
 * and SLA overrides, decrypts optional encryptedText, authenticates, and then starts either a load
 * test (mode N) on a background thread or a test suite (any other mode) through TestSuiteBean.
 * Returns true once the start has been issued, which for mode N is before the test has begun;
 * false on an authentication or parameterizing failure or an exception.
 */
public boolean startTest(JSONObject recievedJSonObject, int debugLevel)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "startTest", "", "", "Method Started with parameter recievedJSonObject : "+withoutPassword(recievedJSonObject));

		try {

			// The ownership change is attempted on every call and failures are only logged; the
			// start goes on regardless.
			String guiDebugLogFilePath = Config.getWorkPath()+"/webapps/netstorm/logs/guiDebug.log";
			String guiErrorLogFilePath = Config.getWorkPath()+"/webapps/netstorm/logs/guiError.log";
			if(!ChangeOwnerOfFile(guiDebugLogFilePath, "netstorm"))
				Log.debugLog(className, "startTest", "","", "Unable to change the owner of guiDebug Log File.");
			if(!ChangeOwnerOfFile(guiErrorLogFilePath, "netstorm"))
				Log.debugLog(className, "startTest", "","", "Unable to change the owner of guiError Log File.");
			
			String userName 			= (String)recievedJSonObject.get(JSONKeys.USERNAME.getValue());
			String urlConnectionString 	= (String)recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue());
			String project 				= (String)recievedJSonObject.get(JSONKeys.PROJECT.getValue());
			String subProject			= (String)recievedJSonObject.get(JSONKeys.SUBPROJECT.getValue());
			String scenarioName 		= (String) recievedJSonObject.get(JSONKeys.SCENARIO.getValue());
			String testMode 			= (String) recievedJSonObject.get(JSONKeys.TESTMODE.getValue());
			String baselineType 		= (String) recievedJSonObject.get(JSONKeys.BASELINE_TYPE.getValue());
                        // A token sent with the request selects token-based authentication below
                        // instead of a credential check.
                        String cavToken                 = (String) recievedJSonObject.get(JSONKeys.CAV_TOKEN.getValue());

			String emailIdTo = "",emailIdCc = "",emailIdBcc = "";
			// Missing e-mail fields become empty strings; the mail file is touched only if at
			// least one is set and the mode is T.
			if( (String) recievedJSonObject.get("EmailIdTo") != null)
				emailIdTo = (String) recievedJSonObject.get("EmailIdTo");
			if( (String) recievedJSonObject.get("EmailIdCc") != null)
				emailIdCc = (String)recievedJSonObject.get("EmailIdCc");
			if( (String) recievedJSonObject.get("EmailIdBcc") != null)
				emailIdBcc= (String)recievedJSonObject.get("EmailIdBcc");
			
			  String profName = "";
			  if((String) recievedJSonObject.get("workProfile")!=null){
			   profName = (String) recievedJSonObject.get("workProfile");
				Log.debugLogAlways(className, "startTest", "", "", "workProfile = "+profName);
			  } 
			  String rawParams = "";
			    if((String) recievedJSonObject.get("encryptedText") != null)
			    {
			      rawParams = (String) recievedJSonObject.get("encryptedText");
			      Log.debugLogAlways(className, "startTest", "", "", "encryptedtext = " + rawParams);
			    }
			   Log.debugLogAlways(className, "startTest--- ", "", "", "json --" +withoutPassword(recievedJSonObject).toString());
				 
			    String scriptHeaderVal = "";
			    if((String) recievedJSonObject.get("scriptHeaders") != null){
			    	scriptHeaderVal = (String) recievedJSonObject.get("scriptHeaders");
			    }
			    Log.debugLogAlways(className, "startTest", "", "", "scriptHeaders = "+scriptHeaderVal);
			    String generateReport = "";
			    if((String) recievedJSonObject.get("generateReport") != null){
				      generateReport = (String) recievedJSonObject.get("generateReport");
				    }
				if(!emailIdTo.equals("") || !emailIdCc.equals("") || !emailIdBcc.equals(""))
				{
					if(testMode.equals("T"))
						updateMailConfiguration(project, subProject, scenarioName,profName, userName, emailIdTo, emailIdCc, emailIdBcc);
				}
				// Scripts listed in AUTOSCRIPT run before any scenario edit; a false result stops
				// the start, but an exception is only logged and the start continues.
				if(recievedJSonObject.containsKey("AUTOSCRIPT"))
				{
					try
					{					
						if(!execAutomateScript(recievedJSonObject, debugLevel))
									return false;
					}
					catch(Exception ex)
					{
						Log.stackTraceLog(className, "startTest", "", "", "Exception in sending result of Auotmation script ", ex);
					}					
				}
				
				// A failure to apply the overrides stops the start with false.
				if(!fetchAndUpdateScenarioAndSLA(recievedJSonObject))
					return false;
				
				if(debugLevel > 0)
					Log.debugLogAlways(className, "startTest", "", "", "Parameters : "+userName+", "+project+", "+subProject+", "+scenarioName+", "+testMode);
				int testRunNumber = -1;
                                String decryptedText = "";
				// Decryption needs the private key file under sys/config/.EncryptionKeyPair;
				// without it decryptedText stays empty and the credential or token path is used.
				if(rawParams!=null && !rawParams.equals(""))
				{
					String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
					File fEncryptionKeysDir = new File(encryptionKeyPath);
					File fPrivateKey = new File(encryptionKeyPath + "/.privateKey");
					String privateKeyString = null;
					if( fEncryptionKeysDir.exists() && fPrivateKey.exists()){
						privateKeyString = FileUtils.readFileToString(fPrivateKey);
					}

					if(privateKeyString == null || privateKeyString.length() == 0)
					{
						Log.errorLog(className, "startTest", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = "+encryptionKeyPath);
					}
					else
					{
						Log.debugLogAlways(className, "startTest", "", "", "Private key loaded, encryptedText = " + rawParams);

						AsymmetricEncryption aE = new AsymmetricEncryption();
						PrivateKey privateKey = aE.getPrivateKeyByStringKey(privateKeyString);
						// The decrypted text is used only for the comparison with the fixed marker
						// below.
						decryptedText = aE.decryptText(rawParams, privateKey);

						Log.debugLogAlways(className, "startTest", "", "", "encryptedText = " + rawParams);
					}
				}
                           // Stays false, and the start is refused, unless one of the branches
                           // below sets it; the authenticateUser branch also stores a freshly
                           // requested token in the static cavToken.
                           boolean isauthenticated=false;
                         // gitlab requests skip user authentication; requests carrying a cavToken are checked against the token's user.
			 if(decryptedText.equals("gitlab"))
			     isauthenticated=true;
			     else
                             if(cavToken == null || cavToken.equals("")){
			      //authenticate user.
		  		   isauthenticated =	authenticateUser(recievedJSonObject, debugLevel);}else if(userName != null && userName.equals(getusernamefromtoken(cavToken)))
                                      isauthenticated =true;																		
				if(isauthenticated) // authentication success.
				{
				
					// Scenario path in "project/subproject/name" form; it goes to nsu_start_test
					// with -n and, for suites, locates the check profile for the baseline rewrite.
					String scenarioNameW = project + "/" + subProject + "/" + scenarioName;

					// Mode N, compared null-safely, starts a load test; every other mode,
					// including a missing one, takes the suite branch.
					if("N".equals(testMode))
					{
							String strCmdName = "nsu_start_test";
							recievedJSonObject.put("scenarioName", scenarioNameW);
	            // The load-test arguments grow to " -n p/s/scen -u user [-W owner/profile] [-C
	            // \"KW=...\"]".
	            String cmdArgs = " -n " + scenarioNameW;
	            String ip = Config.getValue("JENKINS_LOCAL_IP ");
	            ip = ip == null ? "" : ip;
	            
	            StringBuffer strBuff= new StringBuffer();
	            cmdArgs += " -u "+userName;
							// strCmdName is fixed to nsu_start_test in this branch, so the profile
							// is added with -W, using admin in place of the fixed master account.
							if(!profName.equals("")){
								String user = userName;
								if(userName.equals("dorrerio"))
									user = "admin";
								if(strCmdName.startsWith("nsu_start_test"))
									cmdArgs +=  " -W " + user +"/"+profName ;
								else
								    cmdArgs +=  " -w " + user +"/"+profName ;}

							Log.debugLogAlways(className, "startTest", "", "", "scriptHeaders before running command -"+scriptHeaderVal);
							
						   String header ="";
						   // scriptHeaders holds rows separated by the URL-encoded newline "%0A";
						   // each row is "group,second,third,name,value" and becomes one
						   // G_HTTP_HDR line, with lines joined by "\n". This is the same
						   // conversion getScriptHeaders performs.
						   if(!scriptHeaderVal.equals("")){
							  String[] spliting = scriptHeaderVal.split("%0A");
							  for(int i=0; i<spliting.length;i++)
							  {
					    		Log.debugLogAlways(className, "startTest", "", "", "each row -"+spliting[i]);

					    		String fullValue = spliting[i];
					    		// Index of the fourth comma, each indexOf starting one past the
					    		// previous hit. Everything after it is the value, so the value may
					    		// itself contain commas; a row with fewer than four commas gives
					    		// -1, substring throws, and startTest returns false through its
					    		// outer catch.
					    		int toIndex = fullValue.indexOf(',', 1+fullValue.indexOf(',', 1+fullValue.indexOf(',', 1+fullValue.indexOf(','))));
					    		Log.debugLogAlways(className, "startTest", "", "", "index -"+toIndex);
					    		String first = fullValue.substring(0, toIndex);
					    		String second = fullValue.substring(toIndex + 1);

					    		Log.debugLogAlways(className, "startTest", "", "", "first -"+first +" >>>>>>>> "+"second -"+second);
					    		String[] fVal = first.split(",");
					    		String str = "";
					    		String groupName = "";
					    		// A group written as "Grp[2]" keeps only "Grp".
					    		if(fVal[0].indexOf("[") != -1){
					    			int toIndex1 = fVal[0].indexOf("[");
					    			groupName =fVal[0].substring(0, toIndex1);
					    		}else
					    			groupName = fVal[0];

					    		Log.debugLogAlways(className, "startTest", "", "", "grpName -"+groupName);

					    		String cookVal = "";
					    		// Main maps to 0, Inline to 1 and any other text to 2.
					    		if(fVal[2].equals("Main"))
					    			cookVal = "0";
					    		else if(fVal[2].equals("Inline"))
					    			cookVal = "1";
					    		else cookVal="2";
					    		String name ="";
					    		// NA in the name or value position becomes an empty field, e.g.
					    		// "G1,X,Main,NA,NA" gives "G_HTTP_HDR G1 X 0  " with two trailing
					    		// blanks.
					    		if(!fVal[3].equals("NA")){
					    			name =fVal[3];
					    		}
					    		String value ="";
					    		if(!second.equals("NA")){
					    			value =second;
					    		}
					    		if(i<spliting.length-1)
					    			header +="G_HTTP_HDR "+groupName+" "+fVal[1]+" "+cookVal+" "+ name+" "+ value+"\n";
					    		else{
					    			header +="G_HTTP_HDR "+groupName+" "+fVal[1]+" "+cookVal+" "+ name+" "+ value;}
							  }

							final String enc = "";
							// The header block is URL-encoded as UTF-8, prefixed with "KW=" and
							// quoted, so its spaces and newlines travel as one command argument.
							String encodedHdr = URLEncoder.encode(header, "UTF-8");
							Log.debugLogAlways(className, "startTest", "", "", "final headers -"+header+", encoded -"+encodedHdr);
							String finalHdr = enc +"KW="+encodedHdr;
							Log.debugLogAlways(className, "startTest", "", "", "finalHdr -"+finalHdr);

							// The -C form is the one taken here, for the same reason as the -W
							// choice above.
							if(strCmdName.equals("nsu_start_test"))   
								cmdArgs = cmdArgs + " -C "+"\""+finalHdr+"\"";
							else 
								cmdArgs = cmdArgs + " -K "+"\""+finalHdr+"\"";
						}          
			              Log.debugLogAlways(className, "startTest", "", "", "strCmdArgs including headers -"+cmdArgs);
								       if(debugLevel > 0)
								          Log.debugLogAlways(className, "startTest", "", "", "output permission- : " + permission+", strCmdName = "+strCmdName);
						       
						       if(!strCmdName.equals("nsu_start_test"))
						       {
						         if(!generateReport.equals("")){
						        	 if(generateReport.equals("false")){
						        		 cmdArgs = cmdArgs+" -C 0";
						        	 }
						         }else{
						        	 cmdArgs = cmdArgs+" -C 0";
						         }
						           
						         if(!uniqueId.isEmpty()){
						        	 cmdArgs   += " -I " + uniqueId;
						         }
							     cmdArgs += " -S guiFg";
						       }
						       
						       Log.debugLogAlways(className, "startTest", "", "", "strCmdArgs = "+cmdArgs);

						       // The command runs on a new thread, so startTest returns before the
						       // test starts and does not see whether the start failed.
						       startTestInThread(strCmdName, cmdArgs, userName, debugLevel);

							if(debugLevel > 0)
								Log.debugLogAlways(className, "startTest", "", "", "Executed command = "+ strCmdName);
					}
					else
					{
								//For Testsuite
					    String strCmdName = "ts_start_test";
						// "Select Baseline" means no baseline change; any other type rewrites the
						// check profile with the newest qualifying run before the suite starts.
						if(!baselineType.equals("Select Baseline"))  
						{
							replacebaselinetestRunwithlastTR(baselineType, scenarioNameW, getlastsuccessfullTR(), userName, profName);
						}
						
						Log.debugLogAlways(className, "startTest", "", "", "username = "+userName+",workProfile ="+profName);

                                                try 
		        	        {
		        		    TestSuiteBean tsBean = new TestSuiteBean();
			        	    String dcLink = DCInfoDTO.getInstance().getBaseUrl();
		    			   URL url = null;
				    try{
					   // A base URL that does not parse leaves url null and sends empty host and
					   // protocol plus an empty link.
					   url = new URL(dcLink);
				       } catch (Exception ex) {
                                            dcLink = "";
		    			  }

                                // Using TestSuiteBean API
		        	    JSONObject response =tsBean.RunTestSuite(scenarioName,project,subProject,url!= null?url.getHost():"",false,userName,url != null ?url.getProtocol():"","{}",dcLink,null,false, null);

                  		    Log.debugLogAlways(className, "startTest", "", "", "Response from functional test start API =======>>>>>>>> : " +(response != null ? response.toString():"null"));
				 
 		        	   // The suite run number is stored back into the request under TESTRUN, or
 		        	   // null when no response or no tsrNumber came back.
 		        	   String tcn =  response != null && response.get("tsrNumber") != null ?   response.get("tsrNumber").toString() : null;		
				   recievedJSonObject.put(JenkinsUtilities.JSONKeys.TESTRUN.getValue(), tcn);
			          		
		        	}catch(Exception ex ) {
                                    Log.stackTraceLog(className, "startTest", "", "", "Exception while invoking RunTestSuite", ex);		   
                                }
					}					
				}
				else // authentication failed.
				{
					Log.errorLog(className, "startTest", "", "", "Error in authenicating user for starting jenkin test. username = "+userName);
					return false;
				}
			
			// Reached on every authenticated path, including a suite start whose exception was
			// caught above.
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "startCommand", "", "", "Exception ", e);
		}

		return false;
	}

	/**
	 * Queues one or more suites for a job identified by JOB_ID. Without JOB_ID it returns false at
	 * once; otherwise it starts the job log, authenticates the credentials, and hands the SCENARIO
	 * value (a JSON array of per-suite request objects here, not a name) to startThread. Returns
	 * true once the worker threads are started, after startThread's fixed wait, and false when
	 * authentication fails, with authenticateUser's errMsg written to the job log.
	 */
	public boolean startTestOnNS(JSONObject recievedJSonObject, int debugLevel)
	{
		try
		{
			String userName 			= (String)recievedJSonObject.get(JSONKeys.USERNAME.getValue());
			String urlConnectionString 	= (String)recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue());
			String jobId = "";
			if((String) recievedJSonObject.get("JOB_ID") != null)
			{
				jobId = (String) recievedJSonObject.get("JOB_ID");
			}
			else
			{
				return false;
			}			
			// The first write creates the job log that the tailing thread and checkTestStatus read
			// later.
			writeInFile(jobId, "------Starting Job------");
			  String profName = "";
			  if((String) recievedJSonObject.get("workProfile")!=null)
			   profName = (String) recievedJSonObject.get("workProfile");
			  
			    String generateReport = "";
			    if((String) recievedJSonObject.get("generateReport") != null){
				      generateReport = (String) recievedJSonObject.get("generateReport");
				    }
			    writeInFile(jobId, "Username = "+userName);
				if(authenticateUser(recievedJSonObject, debugLevel)) // authentication success.
				{
					writeInFile(jobId, "Successfully Authenticated User.");
					JSONArray scenMsr = (JSONArray) recievedJSonObject.get(JSONKeys.SCENARIO.getValue());
					startThread(urlConnectionString,scenMsr,userName,profName, generateReport, debugLevel, jobId);
					return true;
				}
				else // authentication failed.
				{
					writeInFile(jobId, "Error in Authenticating User: " + recievedJSonObject.get("errMsg"));
					return false;
				}
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "startTestOnNS", "", "", "Exception ", e);
		}

		return false;
	}
        
        // Returns the user name encoded in the given cavToken.
        public String getusernamefromtoken(String cavTok)
      {
        // Decodes a token to its user name: the token is decrypted with the key fetched through
        // RestAPITokenValidation and must split on "_" into exactly three parts, the first being
        // the user. Example: a decrypted "user1_partB_partC" gives "user1", while a user name that
        // itself contains "_" yields more than three parts and null. A null decryption or any
        // exception gives the empty string.
        String userName = "";
        try{
            String key = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
            AsymmetricEncryption aE = new AsymmetricEncryption();
            PrivateKey privateKey = aE.getPrivateKeyByStringKey(key);
            String cavTokendecrypt = aE.decryptText(cavTok,privateKey);
            
            if(cavTokendecrypt != null) {
               if (ModuleDebugLevel.webDashboardLogs > 1) {
                 Log.debugLogAlways(className, "startTestFromApi", "", "", " decryptedToken : " +cavTokendecrypt);
               }
               
               String[] splitValue = cavTokendecrypt.split("_");
                  
               if(splitValue.length != 3)  
                userName= null;
               else
                userName = splitValue[0];
            }
            } catch (Exception ex) {
             Log.stackTraceLog(className, "getusernamefromtoken", "", "", "Exception ", ex);
            }       
           return userName;
          }
        
        // This API will return error msg for API test run.
        public JSONObject returnError(String msg){
          // Builds the validation-failure reply: status holds code "8003" as a string and the
          // message "Please provide valid value for <field>", with an empty test_cycle_id; callers
          // pass the name of the field that failed.
          JSONObject tmp = new JSONObject();
          JSONObject returnOBj = new JSONObject();
          
         try{
             tmp.put("code","8003");
             tmp.put("msg", "Please provide valid value for "+ msg);
             returnOBj.put("status",tmp);
             returnOBj.put("test_cycle_id", "");
             
           }catch(Exception ex){
             Log.stackTraceLog(className, "returnError", "", "","Exception ", ex); 
            }
          return returnOBj;
        }	
	
        // This API is written to start the test through API.
        public JSONObject startTestFromApi(JSONObject recievedJSonObject, int debugLevel , String cavtoken){
          
          // Starts suites for an API caller holding a token. The token is stored in the static
          // cavToken and decoded to a user, a random UUID becomes the job id, workProfile and a
          // non-empty testSuites array are required, and every listed suite is validated and
          // converted to an internal request object before any is started. After startThread
          // returns it may wait once more for a test cycle number, then replies with code 200 plus
          // the suite cycle id or test run, or with 8001, 8002 or 8003; validation failures return
          // returnError's reply and start nothing.
          JSONObject tmp = new JSONObject();
          String testMode ="";
          String baselineType ="";
          String profName = "";
          String generateReport="true";
          
          JSONObject jTestSuite = new JSONObject();
          
          try
          {       
                Log.debugLogAlways(className, "startTestFromApi", "", "", " startTestFromApi method Called.. ");
                 
                // Overwrites the static token shared by every instance; a later authenticateUser
                // call in any thread replaces it again.
                cavToken = cavtoken;
                // The decoded user also becomes the username field that execAutomateScript runs
                // scripts as.
                String userName = getusernamefromtoken(cavtoken);
               username=userName;
                Log.debugLogAlways(className, "startTestFromApi", "", "", " username : " +userName);

                String urlConnectionString 	= (String)recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue());
                Log.debugLogAlways(className, "startTestFromApi", "", "", " urlString : " + urlConnectionString);
                
                // A new random job id per call; it names the job log and is the key in
                // jobAndThreadIdMap.
                String jobId = UUID.randomUUID().toString();
                
                Log.debugLogAlways(className, "startTestFromApi", "", "", " job_id : " + jobId);

                writeInFile(jobId, "------Starting Job------");
                
                writeInFile(jobId, "Authenticated User = "+userName);
                
                 // A missing or empty workProfile is rejected before any suite is examined.
                 if((String) recievedJSonObject.get("workProfile") != null && !recievedJSonObject.get("workProfile").toString().equals(""))
			   profName = (String) recievedJSonObject.get("workProfile");
                 else
                   return returnError("workProfile");
                         
                        JSONArray jArray = (JSONArray)recievedJSonObject.get("testSuites");
                        
                        if(jArray!= null && jArray.size() != 0){
                          
                          JSONArray ts = new JSONArray();			    	   
                          for(int i=0; i<jArray.size();i++){
                                   JSONObject jOBJ = (JSONObject)jArray.get(i);
                                   
                                   // check all required param here
                                   
                                   Log.debugLogAlways(className, "startTestFromApi", "", "", " Test Suite Name : " + jOBJ.get("testSuiteName"));
                              
                              // Each entry is checked field by field and the first missing
                              // required field returns an error at once; since startThread is
                              // called only after the loop, a bad entry anywhere means no suite
                              // starts.
                              if(jOBJ.get("testSuiteName") == null || jOBJ.get("testSuiteName").toString().trim().equals(""))
                                return returnError("testSuiteName");
                               
                                String scenName = jOBJ.get("testSuiteName") + "";
                                
                                // testSuiteName may list several suites separated by commas with
                                // any surrounding blanks, e.g. "SuiteA , SuiteB" gives SuiteA and
                                // SuiteB; each name gets its own copy of the entry's other fields.
                                String[] scenarioArray = scenName.split("\\s*,\\s*");           
                                for(int ji=0; ji< scenarioArray.length;ji++){
                                
                                
                                    JSONObject tmp1 = new JSONObject();

                                            tmp1.put("scenario", scenarioArray[ji]);

                                        // The literal text "null" is treated like a missing value,
                                        // here and for every optional field below.
                                        if(jOBJ.get("project") == null || jOBJ.get("project").toString().trim().equals("null") || jOBJ.get("project").toString().trim().equals(""))
                                              return returnError("project");
                                      else 
                                          tmp1.put("project", jOBJ.get("project"));
                                if(jOBJ.get("subProject") == null || jOBJ.get("subProject").toString().trim().equals("null") || jOBJ.get("subProject").toString().trim().equals(""))
                                        return returnError("subProject");
                                        else
                                            tmp1.put("subproject", jOBJ.get("subProject") );
                                    if(jOBJ.get("mode") == null || jOBJ.get("mode").toString().trim().equals("null") || jOBJ.get("mode").toString().trim().equals(""))
                                        return returnError("mode");
                                    else        
                                     { 
                                          tmp1.put("testmode", jOBJ.get("mode"));
                                            // testMode is overwritten for each entry, so the mode
                                            // of the last suite processed decides which reply is
                                            // built after the start.
                                            testMode =(String)jOBJ.get("mode");
                                    }
                                // Optional API fields are renamed to the internal keys the other
                                // methods read: baseLineType to baselineType, duration to
                                // DURATION, serverHost to SERVER_HOST, vuser to VUSERS,
                                // rampupDuration to RAMP_UP_DURATION, testName to TNAME,
                                // autoScriptName to AUTOSCRIPT, emailTO/CC/BCC to
                                // EmailIdTo/Cc/Bcc, slaChanges to SLA_CHANGES and dataDirectory to
                                // DataDir.
                                if(jOBJ.get("scriptHeaders") != null && !jOBJ.get("scriptHeaders").toString().trim().equals("null") && !jOBJ.get("scriptHeaders").toString().trim().equals("")) 
                                             tmp1.put("scriptHeaders", jOBJ.get("scriptHeaders"));

                                if(jOBJ.get("baseLineType") != null && !jOBJ.get("baseLineType").toString().trim().equals("null") && !jOBJ.get("baseLineType").toString().trim().equals(""))                     
                                      tmp1.put("baselineType", jOBJ.get("baseLineType"));

                                if(jOBJ.get("duration") != null && !jOBJ.get("duration").toString().trim().equals("null") && !jOBJ.get("duration").toString().trim().equals("")) 

                                           tmp1.put("DURATION", jOBJ.get("duration"));

                                if(jOBJ.get("serverHost") != null && !jOBJ.get("serverHost").toString().trim().equals("null") && !jOBJ.get("serverHost").toString().trim().equals("")) 
                                           tmp1.put("SERVER_HOST", jOBJ.get("serverHost"));

                                if(jOBJ.get("vuser") != null && !jOBJ.get("vuser").toString().trim().equals("null") && !jOBJ.get("vuser").toString().trim().equals(""))
                                           tmp1.put("VUSERS", jOBJ.get("vuser"));


                                if(jOBJ.get("rampupDuration") != null && !jOBJ.get("rampupDuration").toString().trim().equals("null") && !jOBJ.get("rampupDuration").toString().trim().equals("")) 
                                           tmp1.put("RAMP_UP_DURATION", jOBJ.get("rampupDuration"));

                                if(jOBJ.get("testName") != null && !jOBJ.get("testName").toString().trim().equals("null") && !jOBJ.get("testName").toString().trim().equals("")) 
                                          tmp1.put("TNAME", jOBJ.get("testName"));

                                if(jOBJ.get("autoScriptName") != null && !jOBJ.get("autoScriptName").toString().trim().equals("null") && !jOBJ.get("autoScriptName").toString().trim().equals(""))
                                           tmp1.put("AUTOSCRIPT", jOBJ.get("autoScriptName"));

                                if(jOBJ.get("emailTO") != null && !jOBJ.get("emailTO").toString().trim().equals("null") && !jOBJ.get("emailTO").toString().trim().equals(""))
                                         tmp1.put("EmailIdTo", jOBJ.get("emailTO"));

                                if(jOBJ.get("emailCC") != null && !jOBJ.get("emailCC").toString().trim().equals("null") && !jOBJ.get("emailCC").toString().trim().equals("")) 
                                         tmp1.put("EmailIdCc", jOBJ.get("emailCC"));

                                if(jOBJ.get("emailBCC") != null && !jOBJ.get("emailBCC").toString().trim().equals("null") && !jOBJ.get("emailBCC").toString().trim().equals("")) 
                                        tmp1.put("EmailIdBcc", jOBJ.get("emailBCC"));

                                if(jOBJ.get("slaChanges") != null && !jOBJ.get("slaChanges").toString().trim().equals("null") && !jOBJ.get("slaChanges").toString().trim().equals("")) 
                                          tmp1.put("SLA_CHANGES", jOBJ.get("slaChanges"));

                                 if(jOBJ.get("dataDirectory") != null && !jOBJ.get("dataDirectory").toString().trim().equals("null") && !jOBJ.get("dataDirectory").toString().trim().equals("")) 
                                           tmp1.put("DataDir", jOBJ.get("dataDirectory"));
                                           
                                 
                                 Log.debugLogAlways(className, "startTestFromApi", "", "", " Json object data : " + tmp1.toString());

                                          
                                 ts.add(tmp1);

                              }
                        }
                           /*  
			       * Starting testsuite 
			       */
                             Log.debugLogAlways(className, "startTestFromApi", "", "", " testsuiteArray : " + ts.toString());

                              // startThread blocks this call for the threadwait delay (40000 ms
                              // unless configured) before it starts the log-tailing thread.
                              startThread(urlConnectionString,ts,userName,profName, generateReport, debugLevel, jobId);

                              Log.debugLogAlways(className, "startTestFromApi", "", "", " testCycleNumber : " + testCycleNumber);

                              // Defaults to 60000 ms; config.ini can change it with
                              // ns.testsuite.globalwait.
                              int globalWait = getKeywordValue("globalwait");

                              // wait for the test cycle number if it is not known yet
                             
                              if(testCycleNumber.equals("")){
                                    
                                    // A single wait with no re-check; whatever testCycleNumber
                                    // holds afterwards is reported.
                                    Thread.sleep(globalWait);
                            }
                                 
                           // Mode T reports success only when a test cycle number has been
                           // recorded by the tailing thread or another reader of the job log.
                           if(testMode.equals("T"))
                       {
                            if(testCycleNumber.equals(""))
                                {
                              tmp.put("code",8001);
                              tmp.put("msg","Error in Execution of TestSuite");
                            }
                            else
                                {
                              tmp.put("code",200);
                              tmp.put("msg","TestSuite is initiated successfully");
                              jTestSuite.put("testSuiteUniqueID",testCycleNumber);
                            }	
                       }
                        else if(testMode.equals("N"))
                              {
                           // testRun is set only by startTestSuiteCommand while it parses
                           // nsu_start_test output, so -1 here means no run number has been seen
                           // yet.
                           if(testRun == -1)
                           {
                              tmp.put("code",8002);
                              tmp.put("msg","Error in Execution of TestRun");
                           }
                           else
                           {
                              tmp.put("code",200);
                              tmp.put("msg","TestRun is initiated successfully");
                              tmp.put("testRun", testRun);
			   }
			 }	
                         else
                         {
                            tmp.put("code",8003);
                            tmp.put("msg","Error: Invalid mode specified.");
                         } 
                        jTestSuite.put("status",tmp);
                        return jTestSuite;
                      }
                      else
                      {
                        // Reached when testSuites is missing or empty.
                        return returnError("testSuites");
                      }
				
		} 
            catch (Exception e) {
                  Log.errorLog(className, "startTest", "", "", "Error in executing testsuite");
                    
                  // The error code follows the mode seen so far: 8001 for T, 8002 for N with the
                  // current testRun, and 8004 with the exception message when no mode was read
                  // yet.
                  if(testMode.equals("T"))
                  {
                      tmp.put("code",8001);
                      tmp.put("msg","Error in Execution of TestSuite");  
                  }
                  else if(testMode.equals("N"))
                  {
                      tmp.put("code",8002);
                      tmp.put("msg","Error in Execution of Test Run");
                      tmp.put("testRun", testRun);
                  }	
                  else
                  {
                      tmp.put("code",8004);
                      tmp.put("msg", e.getMessage());
                  }
                  jTestSuite.put("status",tmp);
               return jTestSuite;
            }
        }

	/**
	 * Prepares one suite entry before it starts, writing progress and failures to the job log:
	 * runs AUTOSCRIPT scripts, applies scenario and SLA overrides for the given user and profile,
	 * and for mode T rewrites the baseline with the newest qualifying run and adds mail
	 * recipients. Returns false, so startThread does not start this entry, when the scripts report
	 * failure, the overrides fail, or an exception occurs.
	 */
	public boolean parameterizeScenario(JSONObject recievedJSonObject, String userName, String profileName, int debugLevel, String jobId)
	{
		try 
		{
			if(debugLevel > 1)
				Log.debugLogAlways(className, "parameterizeScenario", "", "", "Method called.");
			writeInFile(jobId, "Parameterizing Testsuite");
			String project = (String) recievedJSonObject.get(JSONKeys.PROJECT.getValue());
			String subProject = (String) recievedJSonObject.get(JSONKeys.SUBPROJECT.getValue());
			String testMode = (String) recievedJSonObject.get(JSONKeys.TESTMODE.getValue());
			String scenarioName = (String) recievedJSonObject.get(JSONKeys.SCENARIO.getValue());
			String emailIdTo = "",emailIdCc = "",emailIdBcc = "";
			String baselineType = "";
			if( (String) recievedJSonObject.get(JSONKeys.BASELINE_TYPE.getValue()) != null)
				baselineType  = (String) recievedJSonObject.get(JSONKeys.BASELINE_TYPE.getValue());
			if( (String) recievedJSonObject.get("EmailIdTo") != null)
				emailIdTo = (String) recievedJSonObject.get("EmailIdTo");
			if( (String) recievedJSonObject.get("EmailIdCc") != null)
				emailIdCc = (String)recievedJSonObject.get("EmailIdCc");
			if( (String) recievedJSonObject.get("EmailIdBcc") != null)
				emailIdBcc= (String)recievedJSonObject.get("EmailIdBcc");
			if(recievedJSonObject.containsKey("AUTOSCRIPT"))
			{
				writeInFile(jobId, "Going to parameterize AutoScript");
				try
				{
					// An exception while running the scripts is logged and preparation continues;
					// only a false result stops it.
					if(!execAutomateScript(recievedJSonObject, debugLevel))
					{
						writeInFile(jobId, "Error in parameterizing script.");
						return false;
					}
				}
				catch(Exception ex)
				{
					writeInFile(jobId, "Error in parameterizing AutoScript");
					Log.stackTraceLog(className, "parameterizeScenario", "", "", "Exception in sending result of Auotmation script ", ex);
				}					
			}
			if(!fetchAndUpdateScenarioAndSLA(recievedJSonObject, userName, profileName, jobId))
			{
				writeInFile(jobId, "Error in parameterizing scenario.");
				return false;
			}
			
			String scenarioNameW = project + "/" + subProject + "/" + scenarioName;
			// Any non-empty baselineType triggers the rewrite, using getlastsuccessfullTR's result
			// as the run.
			if(testMode.equals("T") && !baselineType.equals(""))  
			{
				String getlastsuccessTR = getlastsuccessfullTR();
				Log.debugLogAlways(className, "parameterizeScenario", "", "","lastsuccessTR"+getlastsuccessTR);
				replacebaselinetestRunwithlastTR(baselineType, scenarioNameW, getlastsuccessTR, userName, profileName);

			}
			if(testMode.equals("T") && (!emailIdTo.equals("") || !emailIdCc.equals("") || !emailIdBcc.equals("")))
			{
				updateMailConfiguration(project, subProject, scenarioName, profileName, userName, emailIdTo, emailIdCc, emailIdBcc);
			}
			
			return true;
		} catch (Exception ex) {
			Log.errorLog(className, "parameterizeScenario", "", "", "Exception = "+ex);
		}
		return false;
	}

	/**
	 * Copies a test case's mail_configuration into a new hidden file
	 * .temp_mail_configuration_<uuid> next to it, adding the given recipients, and records the
	 * UUID in uniqueId; the original file is not written. The copy starts with a
	 * REPORT_AS_ATTACHMENT 1 line, and errors are only logged.
	 */
	public void updateMailConfiguration(String project, String subProject, String scenarioName,String profName, String userName, String emailIdTo, String emailIdCc, String emailIdBcc)
	{
		try
		{
			String value = "";
			String taUser;
			
			// Test assets of the fixed master account live under admin, so that name is swapped
			// before building the asset path.
			if(userName.equals("dorrerio"))
				taUser = "admin";
			else
				taUser = userName;
			
			// The case name must have three slash-separated parts, since index 2 is the case
			// directory; a null result from getTestCaseName ends in the catch.
			String testCaseName = getTestCaseName(project + "/" + subProject + "/" + scenarioName, profName, userName);
			String[] val = testCaseName.split("/");
			// A fresh UUID per call, so each call writes a separate temp file and the latest id
			// replaces any earlier one in uniqueId.
			uniqueId = UUID.randomUUID().toString();
			File file;
			File temp_mailConfigurationFile;
			file = new File(TestAssetUtility.getTAPath(taUser, profName, project, subProject) + "/testcases/"+ val[2] + "/mail_configuration");
			temp_mailConfigurationFile = new File(TestAssetUtility.getTAPath(taUser, profName, project, subProject) + "/testcases/"+ val[2] + "/.temp_mail_configuration_"+uniqueId);
			temp_mailConfigurationFile.createNewFile();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			String text = "REPORT_AS_ATTACHMENT 1\n";
			String newVal = null;

			while ((value = br.readLine()) != null) 
			{
				// Recipients are added to an existing value after a comma, or right after the line
				// when it has no value: "MAIL_TO r1" with r2 gives "MAIL_TO r1,r2", and "MAIL_TO "
				// gives "MAIL_TO r2" because split drops the trailing empty part.
				if(value.startsWith("MAIL_TO"))
				{
					String[] mailToArr = value.split("\\s+");
					if(mailToArr.length > 1)
						newVal = value + "," + emailIdTo;
					else
						newVal = value + emailIdTo;
					
					text += newVal + System.lineSeparator();
				}
				else if(value.startsWith("MAIL_CC"))
				{

		    		String[] mailToArr = value.split("\\s+");
		    		if(mailToArr.length > 1)
		        			newVal = value + "," + emailIdCc;
		    		else
		        			newVal = value + emailIdCc;
		    		
					text += newVal + System.lineSeparator();
				}
				else if(value.startsWith("MAIL_BCC"))
				{
					String[] mailToArr = value.split("\\s+");
			    	if(mailToArr.length > 1)
			        	newVal = value + "," + emailIdBcc;
			    	else
			        	newVal = value + emailIdBcc;				
					text += newVal + System.lineSeparator();
				}
				else
				{
					text += value + System.lineSeparator();
				}
			}
	
			// The collected text goes only to the temp file, after the whole source file was read.
			FileWriter fw = new FileWriter(temp_mailConfigurationFile);
			fw.write(text);
	
			br.close();
			fw.close();			
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "updateMailConfiguration", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * Runs a job's suites in the background with two threads and returns after a fixed wait. The
	 * TestsuiteRun thread registers the job in jobAndThreadIdMap, prepares and starts each suite
	 * in order while the job is still registered, and finally writes the end marker. After waiting
	 * threadwait milliseconds the caller starts the GetTestRun thread, which tails the job log and
	 * records test cycle and test run numbers until it reads the end marker or the job is removed.
	 */
	private void startThread(String urlAdd, JSONArray suiteArr, String username, String profName,String generateReport, int debugLevel, String job_id) 
	{
		try {
		
		// create a thread to start testsuites
		Runnable r1 = new Runnable() {
			@Override
			public void run()
			{
				Log.debugLogAlways(className, "startthread", "", "", "thread name: "+Thread.currentThread().getName());
				Log.debugLogAlways(className, "startthread", "", "", "thread id: "+Thread.currentThread().getId());

				// The runner's own thread id is stored so stopTestByThreadId can find and
				// interrupt this thread later.
				long threadId = Thread.currentThread().getId();
				ThreadInfo threadInfo = new ThreadInfo();
				threadInfo.setThreadId(threadId);
				threadInfo.setTestRun("-1");
				// Registering under the job id is what keeps both loops running; an existing entry
				// for the same id is replaced.
				jobAndThreadIdMap.put(job_id, threadInfo);
				Log.debugLogAlways(className,"startThread", "", "", "suitearr size = "+suiteArr.size());

				for(int j=0; j < suiteArr.size();j++)
				{
					// Checked before every suite, so a stop that removed the job skips all
					// remaining suites; the loop still runs to its end and writes the end marker.
					if(jobAndThreadIdMap.containsKey(job_id))
					{
						JSONObject jAObj = (JSONObject) suiteArr.get(j);
						// writing scenario details in file
						writeInFile(job_id, "Testsuite = " + jAObj.get("scenario"));
					
						// A failed preparation skips starting that suite but not the ones after
						// it.
						if(parameterizeScenario(jAObj, username, profName, debugLevel, job_id))
						{
							startTestsuite(urlAdd, jAObj, username, profName, generateReport, job_id, debugLevel);
						}
					}
				}
				// The end marker makes the tailing thread remove the job and stop.
				writeInFile(job_id, "------Ending Job------");
			}
		};
		Thread t1 = new Thread(r1);
		t1.setName("TestsuiteRun");
		t1.start();
		// The wait gives the runner thread time to register the job before the tailing thread
		// checks the map; a tailing thread that ran first would find no entry and end at once.
		// Default 40000 ms, config key ns.testsuite.threadwait.
		int globalWait = getKeywordValue("threadwait");

		// start thread- get test cycle number
		Thread.sleep(globalWait);
		Runnable r2 =new Runnable() 
		{
			@Override
			public void run() 
			{
				try 
				{
					Log.debugLogAlways(className, "startthread", "", "", "thread name: "+Thread.currentThread().getName());
					// Same per-job log path as writeInFile; callers write the start line before
					// calling startThread, so the file exists, whereas opening a missing file here
					// throws and ends the thread.
					String path = Config.getWorkPath() + "/webapps/netstorm/temp/Jenkins_Execution_" + job_id + ".txt";
					RandomAccessFile file = new RandomAccessFile(path, "r");
					String line, tr = "";
					// RandomAccessFile.readLine treats each byte as one character, so only ASCII
					// content reads back exactly.
					while (jobAndThreadIdMap.containsKey(job_id)) 
					{
						line = file.readLine();
						Log.debugLogAlways(className, "startTest", "", "", "line = "+line);

						if (line != null)
						{
							// A "TCN = 77" line sets both the shared testCycleNumber field and the
							// job's ThreadInfo to "77".
							if(line.startsWith("TCN = "))
							{
								String[] a = line.split(" = ");
								if(a.length > 1)
								{
									ThreadInfo th = jobAndThreadIdMap.get(job_id);
									testCycleNumber = a[1];
									Log.debugLogAlways(className, "startTest", "", "", "TestCycleNum = "+a[1]);
									th.setTestCycleNum(a[1]);
								}
							}
							
							// A "TR = 3456" line makes 3456 the job's current test run, which
							// stopTestByThreadId then stops.
							if (line.startsWith("TR = ")) 
							{
								String[] a = line.split(" = ");
								if(a.length > 1)
								{
									ThreadInfo th = jobAndThreadIdMap.get(job_id);
									Log.debugLogAlways(className, "startTest", "", "", "TR = "+a[1]);
									tr = a[1];
									th.setTestRun(a[1]);
								}
							}
							// A line starting with "TR <run> end status:" for the remembered run
							// resets the job's test run to -1, so stopTestByThreadId skips
							// nsu_stop_test for it.
							if (line.startsWith("TR "+tr+" end status:")) 
							{
								ThreadInfo th = jobAndThreadIdMap.get(job_id);
								th.setTestRun("-1");
							}
							// The end marker removes the job and ends tailing; the runner has gone
							// through every suite by then.
							if (line.startsWith("------Ending Job------")) 
							{								
								jobAndThreadIdMap.remove(job_id);
								break;
							}

							Log.debugLogAlways(className, "startTest", "", "", "jobAndThreadIdMap = "+jobAndThreadIdMap);
						} 
						else 
						{
							// At end of file the position is kept, the file closed, and after 2.5
							// seconds reopened and moved back to that position, so lines appended
							// meanwhile are read next.
							long filePointer = file.getFilePointer();
							file.close();
							Thread.sleep(2500);
							file = new RandomAccessFile(path, "r");
							file.seek(filePointer);
						}
					}
					file.close();
				} catch (IOException | InterruptedException e) {
					Log.errorLog(className, "startThread", "", "", "Exception = "+e);
					e.printStackTrace();
				}
			}
		};
		Thread t2 = new Thread(r2);
		t2.setName("GetTestRun");
		t2.start();
		} catch (Exception ex) {
			Log.errorLog(className, "startThread", "", "", "Exception = " + ex);
		}
	}
	
	/**
	 * Stops a running job: finds the runner thread by its stored id among all live threads,
	 * interrupts it, stops its current test run with nsu_stop_test when one is recorded, removes
	 * the job from the map (which ends both background loops), and stops the test cycle with
	 * ts_stop when one is known. Returns a message describing the outcome.
	 */
	public String stopTestByThreadId(String job_id, String username)
	{
		try{
			Log.debugLogAlways(className, "stopTestByThreadId", "", "", "map value = "+jobAndThreadIdMap);
			
			if(jobAndThreadIdMap != null && jobAndThreadIdMap.containsKey(job_id))
			{
				ThreadInfo th = jobAndThreadIdMap.get(job_id);
				long threadId = th.getThreadId();
				String tr = th.getTestRun();
				String tcn = th.getTestCycleNum();
				Log.debugLogAlways(className, "stopTestByThreadId", "", "", "thread id = " + threadId+", testrun = "+tr+", test cycle = "+tcn);

				if(threadId != -1){
					// Thread.getAllStackTraces gives a snapshot of the live threads; a runner that
					// has already finished is not in it.
					Set<Thread> threads = Thread.getAllStackTraces().keySet();

					for (Thread t : threads) 
					{
						if (t.getId() == threadId) 
						{
							// Interrupting only sets the thread's flag or breaks a blocking wait
							// in the runner; the test tools themselves are stopped by the commands
							// below.
							t.interrupt();
							
							if(!tr.isEmpty() && !tr.equals("-1"))
							{
								stopTest(tr, username);
							}
							// Removed before the cycle stop so neither background loop picks up
							// new work while ts_stop runs.
							jobAndThreadIdMap.remove(job_id);
							if(!tcn.isEmpty() && !tcn.equals("-1"))
							{
								stopTestCycle(tcn, username, job_id);
							}

							return "Successfully stopped the thread.";
						}
					}
					Log.debugLogAlways(className, "stopTestByThreadId", "", "", "map value after removing = "+jobAndThreadIdMap);
				}
				else
					return "Thread is not running.";
			}
			
			// Also reached when the job is registered but its runner thread was not found among
			// live threads; the entry then stays in the map.
			return "Thread with jobid " + job_id + " is not running.";
		}
		catch (Exception e) {
			Log.errorLog(className, "stopTestByThreadId", "", "", "Exception = "+e);
		}
		return "Error in stopping thread with jobid " + job_id;
	}
	
	
	/**
	 * Stops a suite run by test cycle number with ts_stop -c <tcn> -f -j <jobId>, run as the given
	 * user; the result is only logged.
	 */
	public void stopTestCycle(String tcn , String userName, String jobId){
		try {

		Log.debugLogAlways(className, "stopTestCycle", "", "", "inside stop test cycle");
		String strCmdName = "ts_stop";
		CmdExec cmdExec = new CmdExec();
		String	strCmdArgs = " -c "+tcn+" -f -j "+jobId;
		Vector vecCmdOut = new Vector();
	    boolean isExec = cmdExec.getResultByCommand(vecCmdOut, strCmdName, strCmdArgs, 0, userName, null);
	    Log.debugLogAlways(className, "stopTestCycle", "", "", "is executed = "+isExec);
		} catch (Exception e) {
			Log.errorLog(className, "stopTestCycle", "", "", "Exception = "+e);
                        }	
	}	
	
   /**
    * Stops one load test with nsu_stop_test -s <run> -u <user> -r admin as the given user; an
    * empty run or -1 means nothing is running and nothing is done.
    */
   public void stopTest(String tr_no, String userName)
    {
		try
		{
			if(!tr_no.isEmpty() && !tr_no.equals("-1"))
			{
				CmdExec objCmdExec = new CmdExec();
				String strCmdName = "nsu_stop_test";
				String strCmdArgs = " -s " + tr_no + " -u " + userName + " -r admin";
				String strForcefully = "";
				Vector vecCmdOut = objCmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, userName, null); 
				Log.debugLogAlways(className, "stopTestRunCommand", "", "", "vecCmdOut == "+vecCmdOut.toString());
			}			
		}
		catch(Exception ex)
		{
			Log.errorLog(className, "stopTest", "", "", "Exception = "+ex);
		}
    }

	/**
	 * Appends one line to the job's log file, creating it on first use. The log is the channel
	 * between the runner thread, the tailing thread, getTestCycleNumber and checkTestStatus, so
	 * lines such as "TCN = <n>" and the end marker must keep the exact form those readers parse.
	 */
	public void writeInFile(String job, String line)
	{
		try 
		{
			File file = new File(Config.getWorkPath() + "/webapps/netstorm/temp/Jenkins_Execution_"+job+".txt");
			// The stream is opened in append mode and closed after each line, so readers of the
			// file see each line as soon as this call returns.
			FileOutputStream f = new FileOutputStream(file, true);
			PrintStream p = new PrintStream(f);

			p.println(line);
			p.close();
			f.close();

		} catch (Exception e) 
		{
			Log.stackTraceLog(className, "writeInFile", "", "", "Exception ", e);

		}
	}

    /**
     * Starts one prepared suite entry. Mode N runs nsu_start_test through startTestSuiteCommand,
     * which blocks until the command exits and records the run number. Any other mode resolves the
     * scenario from the suite's files, starts it through TestSuiteBean and writes the returned
     * suite run number to the job log as "TCN = <n>" for the tailing thread. Exceptions are
     * swallowed without logging.
     */
    public void startTestsuite(String urlAdd, JSONObject object, String userName, String profName, String generateReport, String job_id, int debugLevel)
    {
      try
      {
        String project = (String) object.get(JSONKeys.PROJECT.getValue());
        String subProject = (String) object.get(JSONKeys.SUBPROJECT.getValue());
        String testMode = (String) object.get(JSONKeys.TESTMODE.getValue());
        String scenarioName = (String) object.get(JSONKeys.SCENARIO.getValue());
        String scriptHeaderVal = "";
        
        if((String) object.get("scriptHeaders") != null){
        	scriptHeaderVal = (String) object.get("scriptHeaders");
	    }        
        
        String strCmdName = "";
        String scenario = project + "/" + subProject + "/" + scenarioName;
        // Only load tests write a Scenario line to the job log.
        if("N".equals(testMode)) 
        {
			writeInFile(job_id, "Scenario = " + scenario);
            strCmdName = "nsu_start_test";
        }
        else
            strCmdName = "ts_start_test";

        // Load-test arguments become " -n p/s/scen -S gui -u user [-W owner/profile] [-C
        // \"KW=...\"]".
        String cmdArgs = " -n " + scenario;
        cmdArgs += " -S gui";
        	cmdArgs += " -u "+userName;
				// admin replaces the fixed master account as profile owner; nsu_start_test takes
				// the profile with -W, other commands with -w.
				if(!profName.equals("")){
					String user = userName;
					if(userName.equals("dorrerio"))
						user = "admin";
					if(strCmdName.startsWith("nsu_start_test"))
						cmdArgs +=  " -W " + user +"/"+profName ;
					else
					    cmdArgs +=  " -w " + user +"/"+profName ;}
					// Headers are passed only to nsu_start_test, as the quoted "KW=" string from
					// getScriptHeaders.
					if(!scriptHeaderVal.equals("")){
						final String enc = "";
						 String finalHdr = enc +getScriptHeaders(scriptHeaderVal);
						if(strCmdName.equals("nsu_start_test"))   
							cmdArgs = cmdArgs + " -C "+"\""+finalHdr+"\"";
					}
        if(!strCmdName.equals("nsu_start_test"))
        {
        	if(urlAdd.endsWith("/"))		
        		urlAdd = urlAdd.substring(0, urlAdd.length() - 1);
        	// For suites the name sent onward is the scenario found through the suite and test
        	// case files, not the suite path.
        	scenario = getScenarioNameFromTestSuite(userName, profName, project, subProject, scenarioName);
			cmdArgs += " -i " + urlAdd;
			if(generateReport.equals("") || generateReport.equals("false")) 
				cmdArgs += " -C 0";
			if(!job_id.isEmpty()) 
				cmdArgs += " -J " + job_id;	
			
			if(!uniqueId.isEmpty()){
	        	cmdArgs   += " -I " + uniqueId;
	         }
        }
		// The request object is updated in place with the name that is started.
		object.put("scenarioName", scenario);
		if(strCmdName.equals("ts_start_test")){
                          try {
		        	TestSuiteBean tsBean = new TestSuiteBean();
			        String dcLink = DCInfoDTO.getInstance().getBaseUrl();
					URL url = null;
					try{
					  url = new URL(dcLink);
					} catch (Exception ex) {
				            dcLink = "";
					} 
		        	JSONObject response =tsBean.RunTestSuite(scenario,project,subProject,url!= null?url.getHost():"",false,userName,url != null ?url.getProtocol():"","",dcLink,null,true, null);


                            writeInFile(job_id, "Response from functional test start API =======>>>>>>>> : " +(response != null ? response.toString():"null"));
				 
                            String tcn =  response != null && response.get("tsrNumber") != null ?   response.get("tsrNumber").toString() : null;		
                            // Written in exactly the "TCN = <n>" form that the tailing thread,
                            // getTestCycleNumber and parseJenkinsLogFile split on " = "; nothing
                            // is written when no number came back.
                            if(tcn != null)
			     writeInFile(job_id, "TCN = "+tcn);
			
					
		        	}catch(Exception ex ) {
                                    Log.stackTraceLog(className, "startTestsuite", "", "", "Exception while invoking RunTestSuite", ex);		   
                                }
		}				
        else
        startTestSuiteCommand(strCmdName, cmdArgs, userName, debugLevel, job_id, scenarioName);
      } 
      catch (Exception ex) {}
    }
	/**
	 * Converts the scriptHeaders string into the "KW=" argument: rows split on the URL-encoded
	 * newline "%0A" each become a G_HTTP_HDR line, joined by "\n" and then URL-encoded. Example:
	 * "G1[2],X,Main,NA,NA%0AG2,Y,Inline,NA,a,b" gives "G_HTTP_HDR G1 X 0  " and "G_HTTP_HDR G2 Y 1
	 * a,b". Any malformed row, such as one with fewer than four commas, makes the whole result
	 * empty.
	 */
	public String getScriptHeaders(String srcHeaders)
	{
		try
		{
			String header ="";
			String[] spliting = srcHeaders.split("%0A");
			for(int i=0; i<spliting.length;i++)
			{
			  String fullValue = spliting[i];
			  // Fourth comma, found by chaining indexOf calls each starting one past the previous
			  // hit; the text after it is the value and may contain commas.
			  int toIndex = fullValue.indexOf(',', 1+fullValue.indexOf(',', 1+fullValue.indexOf(',', 1+fullValue.indexOf(','))));
			  String first = fullValue.substring(0, toIndex);
			  String second = fullValue.substring(toIndex + 1);

			  String[] fVal = first.split(",");
			  String str = "";
			  String groupName = "";
			  if(fVal[0].indexOf("[") != -1){
			    int toIndex1 = fVal[0].indexOf("[");
				 groupName =fVal[0].substring(0, toIndex1);
			   }else
			 	groupName = fVal[0];

				String cookVal = "";
				if(fVal[2].equals("Main"))
					cookVal = "0";
				else if(fVal[2].equals("Inline"))
				         cookVal = "1";
				     else cookVal="2";
    		  String name ="";
    		  if(!fVal[3].equals("NA")){
    			name =fVal[3];
    		  }
    		  String value ="";
    	      if(!second.equals("NA")){
    			value =second;
    		   }
			if(i<spliting.length-1)
				header +="G_HTTP_HDR "+groupName+" "+fVal[1]+" "+cookVal+" "+ name+" "+ value+"\n";
			else{
				header +="G_HTTP_HDR "+groupName+" "+fVal[1]+" "+cookVal+" "+ name+" "+ value;}
			  }
			final String enc = "";
			String finalHdr = enc+"KW="+URLEncoder.encode(header, "UTF-8");
			return finalHdr; 
		}
		catch(Exception ex)
		{
			return "";
		}
	}
	/**
	 * Reads a wait time in milliseconds from sys/config.ini under ns.testsuite.<key>, with
	 * defaults of 40000 for threadwait, 60000 for globalwait and 30000 for any other key. Example:
	 * "ns.testsuite.globalwait=90000" gives 90000. The last matching line wins, and startsWith
	 * also matches longer keys with the same prefix; a value that does not parse, such as "=
	 * 90000" with a blank, ends the scan and returns whatever was set before it.
	 */
	public int getKeywordValue(String key)
	{
		int waitTime = 30000;
		if(key.equals("threadwait"))
		{
			waitTime = 40000;
		}
		else if(key.equals("globalwait"))
		{
			waitTime = 60000;
		}
		try
		{
			Log.debugLogAlways(className, "getKeywordValue", "", "", "inside getKeywordValue method from ... "+key);
			String path = Config.getWorkPath() + "/webapps/sys/config.ini";
			RandomAccessFile file = new RandomAccessFile(path, "r");
			String keyToSearch = "ns.testsuite." + key;

			String line, keyVal[];
			while ((line = file.readLine()) != null) 
			{
				if (line != null && line.startsWith(keyToSearch)) 
				{
					// Only the part between the first and second "=" is used.
					keyVal = line.split("=");
					Log.debugLogAlways(className, "getKeywordValue", "", "", "line = "+line);

					if (keyVal.length > 1) 
					{
						waitTime = Integer.parseInt(keyVal[1]);
						Log.debugLogAlways(className, "getKeywordValue", "", "", "wait time for "+key+" is = "+waitTime);
					}
				}
			}

			if (file != null) 
			{
				file.close();
			}
		}
		catch(Exception ex)
		{
			Log.errorLog(className, "getKeywordValue", "", "", "Exception = "+ex);
		}
		return waitTime;
	}
	
	/**
	 * Scans the whole job log once and sets testCycleNumber from the last "TCN = <n>" line;
	 * without such a line the field keeps its old value, and a missing log file is only logged.
	 */
	public void getTestCycleNumber(String job_id)
	{
		try {

			Log.debugLogAlways(className, "getTestCycleNumber", "", "", "inside getTestCycleNumber method ...");
			String path = Config.getWorkPath() + "/webapps/netstorm/temp/Jenkins_Execution_" + job_id + ".txt";
			RandomAccessFile file = new RandomAccessFile(path, "r");
			String line, a[];
			while ((line = file.readLine()) != null) 
			{
				Log.debugLogAlways(className, "getTestCycleNumber", "", "", "line = "+line);

				if (line != null && line.startsWith("TCN = ")) 
				{
						a = line.split(" = ");
						if (a.length > 1) 
						{
							testCycleNumber = a[1];
							Log.debugLogAlways(className, "getTestCycleNumber", "", "", "TestCycleNum = "+a[1]);
						}
				}
			}

			if (file != null) 
			{
				file.close();
			}
		}

		catch (FileNotFoundException ex)
		{
			Log.errorLog(className, "getTestCycleNumber", "", "", "File Not Found Exception = "+ex);
		}
		catch (Exception ex) 
		{
			Log.errorLog(className, "getTestCycleNumber", "", "", "Exception = "+ex);
		}
	}
	/**
	 * Starts a command through a wrapper and picks up numbers while it runs: after the exewait
	 * delay (30000 ms by default) it reads the test cycle number from the job log, then reads the
	 * command's standard output line by line until it ends, setting testCycleNumber and testRun
	 * from marker lines, and finally waits for the exit code. The calling thread is busy for the
	 * whole run of the command.
	 */
	public void startTestSuiteCommand(String strCmdName, String strCmdArgs, String userName, int debugLevel, String job_id, String scenario) 
	{

		try {

			if (debugLevel > 0)
				Log.debugLogAlways(className, "startJenkinTest", "", "", "Method Called. " + "Starting Jenkins TestRun/TestSuite. Command = " + strCmdName + ", args = " + strCmdArgs + ", userName = " + userName);
			Log.debugLogAlways(className, "startJenkinTest", "", "", "Method Called. " + "Starting Jenkins TestRun/TestSuite. Command = " + strCmdName + ", args = " + strCmdArgs + ", userName = " + userName);

			String osName = System.getProperty("os.name").trim().toLowerCase();
			String strJenkinsBinPath = Config.getValueWithPath("commandPath");

			CmdExec obj = new CmdExec();

			String masterUser = "dorrerio";
			if (userName != null && userName.equals("root"))
				masterUser = "root";

			String strWrapper = "";
			// On Windows a slash is put between commandPath and the command name.
			if (osName.startsWith("win"))
				strWrapper = "cmd /C " + strJenkinsBinPath + "/" + strCmdName + " " + strCmdArgs;
			else 
			{
				// Same wrapper rule as startJenkinTest: root runs as root, everyone else as the
				// fixed master account.
				strWrapper = obj.createCmdWrapper(strCmdName, strCmdArgs, 0, masterUser, masterUser);
				if (strWrapper.equals("")) 
				{
					Log.errorLog(className, "startJenkinTest", "", "", "Unable to create wrapper name");
				}
				strWrapper = "sh " + strWrapper;
			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "startJenkinTest", "", "", "Starting executing command = " + strWrapper);

			int exitValue = -1;
			try {

				Process p = Runtime.getRuntime().exec(strWrapper);

				int exeWait = getKeywordValue("exewait");

				// The sleep comes before any output is read, so output produced meanwhile waits in
				// the process pipe.
				Thread.sleep(exeWait);

			        // Fills testCycleNumber from any TCN line already present in the job log.
			        getTestCycleNumber(job_id);

		        	DataInputStream din = new DataInputStream(p.getInputStream());
				
				String line = "";
				int flag = 0;
				String testCNum = "";

				while((line = din.readLine()) != null) 
				{
					Log.debugLogAlways(className, "startJenkinTest", "", "", "command output = "+line);
					
					// A "TestCycleNumber=123" line sets the field to "123"; with nothing after "="
					// the field gets the previous testCNum value, initially empty.
					if(line.startsWith("TestCycleNumber"))
					{
					String a[] = line.split("=");
					if(a.length > 1)
						testCNum = a[1];
					testCycleNumber = testCNum;
							
					}
					
					// The flag is tested before the markers below, so a marker line arms it and
					// the run number is parsed from the following line. A non-numeric following
					// line throws and skips the exit wait through the outer catch.
					if (flag != 0) 
					{
						testRun = Integer.parseInt(line.trim());
						flag = 0;
					
					}
					if (line.trim().contains("TestRunNumber is")) 
					{
						flag = 1;
					}

					// Example: "Starting Test run 2345" sets testRun to 2345 directly, while
					// "Starting Test run" alone arms the flag so the next line is parsed instead.
					if (line.trim().contains("Starting Test run")) 
					{
						String arr[] = line.trim().split("Starting Test run",2);
						if (arr.length > 1) 
						{	
							if (!arr[1].trim().isEmpty())
								testRun = Integer.parseInt(arr[1].trim());
							else
								flag = 1;
						}
					}					
				}

				Log.debugLogAlways(className, "startJenkinTest", "", "", "test cycle number= " + testCycleNumber);

				try 
				{
					exitValue = p.waitFor();
					if (exitValue == 0) 
					{
						Log.debugLogAlways(className, "startJenkinTest", "", "", "Command is not exited properly with Exit Value = " + exitValue);
					} 
					else
					{
						Log.errorLog(className, "startJenkinTest", "", "", "Command is exited Properly with Exit Value = " + exitValue);
					}

					if (din != null) 
					{
						din.close();
					}
				} catch (Exception ex) 
				{
					Log.stackTraceLog(className, "startJenkinTest", "", "", "Exception - ", ex);
				}
			} catch (Exception ex) {
				Log.errorLog(className, "startJenkinTest", "", "", "Exception Message  - " + ex.getMessage() + " Cause = " + ex.getCause());
			}

			Log.debugLogAlways(className, "startJenkinTest", "", "", "Jenkins Test Command Started Sucessfully = " + strWrapper);

		} catch (Exception ex) {
			Log.errorLog(className, "startTestSuiteCommand", "", "", "Exception = "+ex);
		}
	}
	
	/**
	 * Checks a single log line for "TCN = <n>": "TCN = 77" yields {testCycleNumber:"77"}. Anything
	 * else, including "TCN = " with no value (split drops the trailing empty part), yields an
	 * error object with status "true", testRun and testCycleNumber "-1" and a message; all values
	 * are strings.
	 */
	public JsonObject getTCNFromLogFile(String line) 
	{

		JsonObject jsonObject = new JsonObject();
		try {
			String[] a = null;

			if (line.startsWith("TCN = ")) 
			{
				a = line.split(" = ");
				if (a.length > 1) 
				{
					jsonObject.addProperty("testCycleNumber", a[1]);
					return jsonObject;
				}
				else
				{
					jsonObject.addProperty("status", "true");
					jsonObject.addProperty("testRun",  "-1");
					jsonObject.addProperty("testCycleNumber",  "-1");
					jsonObject.addProperty("errMsg", "Error in generating Test Cycle Number.");
					return jsonObject;
				}
			}
			else
			{
				jsonObject.addProperty("status", "true");
				jsonObject.addProperty("testRun",  "-1");
				jsonObject.addProperty("testCycleNumber",  "-1");
				jsonObject.addProperty("errMsg", "Error in generating Test Cycle Number.");
			}

		} catch (Exception ex) {
			Log.errorLog(className, "getTCNFromLogFile", "", "", "Exception = "+ex);
			jsonObject.addProperty("status", "true");
			jsonObject.addProperty("testRun",  "-1");
			jsonObject.addProperty("testCycleNumber",  "-1");
			jsonObject.addProperty("errMsg", "Error in getting Test Cycle Number.");
		}
		return jsonObject;

	}
	/**
	 * Re-reads the whole job log from the start on each call and reports progress as JSON strings.
	 * status "false" comes only with a test run just found; every other early return carries
	 * status "true", alone when done or with errMsg on failure. Without a known run it follows
	 * "TSR = 12", then "TSR 12 Start Status: Started...", then "TR = 3456"; with a known run it
	 * looks for "TR 3456 End Status: Completed" or "...Error". If the file ends first, the object
	 * holds only what was found, possibly nothing.
	 */
	public JsonObject parseJenkinsLogFile(String file, String tcn, String testMode, String tr) 
	{
		JsonObject jsonObject = new JsonObject();
		try {
			int index = 0;
			Log.debugLogAlways(className, "parseJenkinsLogFile", "", "", "file = " + file+", testcyclenum = "+tcn+", test mode = "+testMode+", testrun = "+tr);
			String line, a[];

			BufferedReader br = new BufferedReader(new FileReader(file));
			String tsrNum = "", tsrStatus = "";
			
			while ((line = br.readLine()) != null) 
			{
				// The end marker is checked first on each line, so a job whose marker is reached
				// reports done with whatever tcn and tr are known.
				if(line.startsWith("------Ending Job---"))
				{
                    jsonObject.addProperty("testRun", tr);
                    jsonObject.addProperty("status", "true");
                    jsonObject.addProperty("testCycleNumber", tcn);
                    return jsonObject;
				}
				// For suites the first TCN line is taken when the caller passed none, and tcn is
				// updated so later replies carry it.
				if(tcn.isEmpty() && testMode.equals("T") && line.startsWith("TCN = ")) 
				{
					a = line.split(" = ");
					if (a.length > 1) 
					{
						jsonObject.addProperty("testCycleNumber", a[1]);
						tcn = a[1];
					}
					else
					{
						jsonObject.addProperty("status", "true");
						jsonObject.addProperty("testRun",  "-1");
						jsonObject.addProperty("testCycleNumber",  "-1");
						jsonObject.addProperty("errMsg", "Error in generating Test Cycle Number.");
						return jsonObject;
					}
				}
				// Without a run number the suite run is tracked first: tsrNum from a TSR line,
				// then its start status, and only after a status starting with "Started" is a TR
				// line accepted.
				if(tr.isEmpty() || tr.equals("-1")){
					if(line.startsWith("TSR = "))
					{
						a = line.split(" = ");
						if (a.length > 1) 
						{
							tsrNum = a[1];
						}
						else
						{
							jsonObject.addProperty("errMsg", "Test Suite Run Number is not generated.");
							jsonObject.addProperty("testRun", "-1");
							jsonObject.addProperty("status", "true");
							return jsonObject;
						}
					}
					if(!tsrNum.isEmpty())
					{
						// Example: with tsrNum 12, "TSR 12 Start Status: Started at x" sets
						// tsrStatus to "Started at x".
						if(line.startsWith("TSR "+tsrNum+" Start Status: "))
						{
							a = line.split("Start Status: ");
							if (a.length > 1) 
							{
								tsrStatus = a[1];
							}
							else
							{
								jsonObject.addProperty("errMsg", "Test Suite Run status is not present.");
								jsonObject.addProperty("testRun", "-1");
								jsonObject.addProperty("status", "true");
								return jsonObject;
							}
						}
						if(tsrStatus.startsWith("Started"))
						{
							if(line.startsWith("TR = ")) 
							{
								a = line.split(" = ");
								if (a.length > 1) 
								{
									// Returns the new run with status "false"; testCycleNumber is
									// included if a TCN line came earlier.
									jsonObject.addProperty("testRun", a[1]);
									jsonObject.addProperty("status", "false");
									return jsonObject;
								}
								else
								{
									jsonObject.addProperty("errMsg", "Test Run Number is not generated.");
									jsonObject.addProperty("testRun", "-1");
									jsonObject.addProperty("status", "true");
									return jsonObject;
								}
							}
						}
					}
				}
				else if(!tr.isEmpty() && !tr.equals("-1")){
					// End statuses other than Completed or Error are passed over and the scan
					// continues.
					if (line.startsWith("TR "+tr+" End Status: ")) 
					{
						a = line.split("End Status: ");
						if (a.length > 1) 
						{
							String endStatus = a[1];
							if (endStatus.startsWith("Completed")) 
							{
								jsonObject.addProperty("testRun", tr);
								jsonObject.addProperty("status", "true");
								jsonObject.addProperty("testCycleNumber",  tcn);
								return jsonObject;
							}
							else if(endStatus.startsWith("Error"))
							{
								jsonObject.addProperty("testRun", tr);
								jsonObject.addProperty("status", "true");
								jsonObject.addProperty("errMsg", "Error in Completion of test run.");
								jsonObject.addProperty("testCycleNumber",  tcn);
								return jsonObject;
							}
						}
						else
						{
							jsonObject.addProperty("errMsg", "Error in Completion of test run.");
							jsonObject.addProperty("testRun", tr);
							jsonObject.addProperty("status", "true");
							jsonObject.addProperty("testCycleNumber",  tcn);
							return jsonObject;
						}
					}
					if(line.startsWith("------Ending Job---"))
					{
	                    jsonObject.addProperty("testRun", tr);
	                    jsonObject.addProperty("status", "true");
	                    jsonObject.addProperty("testCycleNumber", tcn);
	                    return jsonObject;
					}
				}
			}

		} catch (Exception ex) {
			Log.errorLog(className, "getTRFromLogFile", "", "", "Exception = "+ex);
			jsonObject.addProperty("errMsg", "Error in running test suite.");
			jsonObject.addProperty("status", "true");
		}
		return jsonObject;
	}

	/**
	 * Entry point for status polling: locates the job's log file and delegates to
	 * parseJenkinsLogFile. A missing file answers at once with status true, -1 numbers and a
	 * message; unlike the parser's replies these values are a boolean and numbers, not strings.
	 */
	public JsonObject checkTestStatus(String job_id, String testMode, String tcn, String tr) 
	{
		JsonObject jsonObject = new JsonObject();
		try
		{
			String file = Config.getWorkPath() + "/webapps/netstorm/temp/Jenkins_Execution_"+job_id+".txt";
			
			File logfile = new File(file);
			if (!logfile.exists()) 
			{
				jsonObject.addProperty("status", true);
				jsonObject.addProperty("testRun", -1);
				jsonObject.addProperty("testCycleNumber", -1);
				jsonObject.addProperty("errMsg", "Log file does not exist.");
				return jsonObject;
			}
			else
			{
				jsonObject = parseJenkinsLogFile(file, tcn, testMode, tr);
				return jsonObject;
			}
		}
		catch(Exception e)
		{
			Log.errorLog(className, "checkTestStatus", "", "", "Exception = "+e);
			jsonObject.addProperty("status", true);
			jsonObject.addProperty("testRun", -1);
			jsonObject.addProperty("testCycleNumber", -1);
			jsonObject.addProperty("errMsg", "Error in Checking Test Status.");
			return jsonObject;
		}
	}
	
	
/**
 * Starts reportGeneration on a new unnamed thread and returns at once; the caller gets no result,
 * and failures are only logged inside that thread.
 */
public void getJsonReport(JsonArray metricJSONArray, String testSuite, String[] graphName, int[] graphId, int[] groupId,
		  String testMode, int testRun, String iP, String fileName, String testCycleNumber,
		  String testSuiteName, boolean durationPhase, String workProfile, String userName)
  {
    
    try {
    	Runnable r = new Runnable() {
    		@Override
			public void run()
			{
    			reportGeneration(metricJSONArray, testSuite, graphName, graphId, groupId, testMode, testRun, iP, fileName, testCycleNumber, testSuiteName, durationPhase, workProfile, userName);
    		}
        };
    	new Thread(r).start();
    } 
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getJsonReport", "", "", "Exception in report generation - ", ex);
    }
  }
  
  /**
   * startJenkinTest runs on a new thread and this method returns immediately without its outcome.
   */
  private void startTestInThread(String strCmdName, String strCmdArgs,String userName, int debugLevel)
	{
	  try
    {
      Runnable r = new Runnable() 
  		{
  			@Override
  			public void run()
  			{
  			  startJenkinTest(strCmdName, strCmdArgs, userName, debugLevel);
  			}
  		};
  		new Thread(r).start();  
    }
	  catch(Exception ex)
    {
      Log.stackTraceLog(className, "startTestInThread", "", "", "Exception in Executing command = " + strCmdName, ex);
    }
	}
  
  /**
   * Produces reports for a finished run. Metric ids are built as "<groupId>.<graphId>" from
   * parallel arrays, e.g. group 10 and graph 3 give "10.3". In mode T it first updates
   * DURATION_PHASE in the test case's check profile and evaluates its check rules with
   * CheckProfileEvaluator. In every mode it then writes GraphDataProducer's JSON to
   * logs/TR<run>/ready_reports/<fileName> under the work path.
   */
  public void reportGeneration(JsonArray metricJSONArray, String testSuite, 
      String[] graphName, int[] graphId, int[] groupId, 
      String testMode, int testRun, String iP, String fileName, String testCycleNumber, 
      String testSuiteName, boolean durationPhase, String workProfile, String userName)
  {
    try
    {
      Log.debugLogAlways(className, "getJsonReport", "", "", "username -" + userName + ", workprofile -" + workProfile);
      // groupId and graphId must be at least as long as graphName; a shorter array throws and
      // nothing is written.
      String[] metric = new String[graphName.length];
      for(int i = 0; i < graphName.length; i++)
        metric[i] = groupId[i] + "." + graphId[i];
      
      if (testMode.trim().equals("T")) 
      {
       String port = "NA";
        String[] arr1 = new String[7];

        String testcaseName = new JenkinsUtilities().getTestCaseName(testSuite,workProfile, userName);
        Log.debugLogAlways(className, "getJsonReport", "", "", "Creating the json data when test mode is T, with test case name -- " +testcaseName);
        
        String ip = null, ipp = "";
        
        String arr[] = iP.split(":");
        if(arr.length > 2)
        {
          String arr_left = arr[1].replace("//", "");

          if(arr[2].contains("/"))
          {
            String[] tmp6= arr[2].split("/");
            ip = arr_left +":"+ tmp6[0];
          }
          else
            ip = arr_left +":"+ arr[2];
        }
        else
          ip = arr[1].replace("//", "");	  
        
          // CheckProfileEvaluator receives seven positional values in this order: run, check
          // profile path, host, suite name, test cycle number, work profile and user.
          arr1[0] = testRun + "";
          arr1[1] = testcaseName + "/check_status_using_profile";
          arr1[2] = ip;
          arr1[3] = testSuiteName;
          arr1[4] = testCycleNumber;
          arr1[5] = workProfile;
          arr1[6] = userName;

          
        // An empty baseline type makes replacebaselinetestRunwithlastTR skip every baseline
        // branch, so only the DURATION_PHASE line changes.
        String baselineType = "";
        // calling report generation here.
        replacebaselinetestRunwithlastTR(baselineType, testSuite, String.valueOf(testRun), userName, workProfile, durationPhase);
       
        CheckProfileEvaluator checkProfileEvaluatorObj = new CheckProfileEvaluator();
        checkProfileEvaluatorObj.parseOptionFromJenkins(arr1);
        checkProfileEvaluatorObj.evaluateCheckRulesUsingCheckStatusProfile();

      } 
      else 
      {
        Log.debugLogAlways(className, "getJsonReport", "", "", "Test mode is N. So no json creation required. ");
      }
      Log.debugLogAlways(className, "getJsonReport", "", "", "testrun number" + testRun + " metric array= " + Arrays.toString(metric));
      try 
      {
          GraphDataProducer objGraphDataProd = new GraphDataProducer(testRun,metric, ModuleDebugLevel.testRunDataLog,testMode);
          String port = "";
          String strResult = objGraphDataProd.getGraphJSONData();
          // The report file is overwritten; a missing ready_reports directory makes FileWriter
          // throw, which is logged.
          File f = new File(Config.getWorkPath()+"/logs/TR"+testRun+"/ready_reports/"+fileName);
          FileWriter fw = new FileWriter(f);
          fw.write(strResult);
          fw.close();
      } 
      catch (Exception ex) 
      {
          Log.stackTraceLog(className, "getJsonReport", "", "", "Exception -", ex);
  	      
      }			
    } 
    catch (Exception ex) 
    {
      Log.stackTraceLog(className, "getJsonReport", "", "", "Exception -", ex);
    }
    
  }
  
  /**
   * Runs a start command through the same wrapper rules as executeCommand, drains its standard
   * output line by line until it ends (logging lines above debug level 1), then waits for the exit
   * code. Reading the output keeps the child from stalling on a full pipe; nothing parsed from it
   * is kept.
   */
  private void startJenkinTest(String strCmdName, String strCmdArgs,String userName, int debugLevel)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "startJenkinTest", "", "", "Method Called. " + 
      		"Starting Jenkins TestRun/TestSuite. Command = " + strCmdName + ", args = " + strCmdArgs + ", userName = " + userName);
      
      String osName = System.getProperty("os.name").trim().toLowerCase();
      String strJenkinsBinPath  = Config.getValueWithPath("commandPath");
      
      CmdExec obj    = new CmdExec();
      
      String masterUser = "dorrerio";
      if (userName != null && userName.equals("root"))
        masterUser = "root";

        String strWrapper = "";
      if(osName.startsWith("win"))
        strWrapper = "cmd /C " + strJenkinsBinPath + "/" + strCmdName + " " + strCmdArgs;
      else
      {
        strWrapper = obj.createCmdWrapper(strCmdName, strCmdArgs, 0, masterUser, masterUser);
        if(strWrapper.equals(""))
        {
          Log.errorLog(className, "startJenkinTest","", "", "Unable to create wrapper name");
        }
        strWrapper = "sh " + strWrapper;     
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "startJenkinTest","", "", "Starting executing command = " + strWrapper);
      
      int exitValue = -1;
      
      try
      {
        Process p = Runtime.getRuntime().exec(strWrapper);  
        DataInputStream din = new DataInputStream(p.getInputStream());
        
        String line = "";
        while((line = din.readLine()) != null)
        {
          if(debugLevel > 1)
            Log.debugLogAlways(className, "startJenkinTest", "", "", "command output = " + line);
        }
        
        try
        {
          exitValue = p.waitFor();
          if(exitValue == 0)
          {
            Log.debugLogAlways(className, "startJenkinTest","", "", "Command is not exited properly with Exit Value = " + exitValue);
          }
          else
          {
            Log.errorLog(className, "startJenkinTest","", "", "Command is exited Properly with Exit Value = " + exitValue);
          }
          
          if(din != null)
          {
            din.close();
          }
        }
        catch(Exception ex)
        {
          Log.stackTraceLog(className, "startJenkinTest", "", "", "Exception - ", ex);
        }
      }
      catch(Exception e)
      {
        Log.errorLog(className, "startJenkinTest", "", "", "Exception Message  - " + e.getMessage() + " Cause = " + e.getCause());
      }  
      
      Log.debugLogAlways(className, "startJenkinTest","", "", "Jenkins Test Command Started Sucessfully = " + strWrapper);  
    }
    catch (Exception e) 
    {
      Log.errorLog(className, "startJenkinTest", "", "", "Error in starting jenkins testrun/testsuite."+e.getMessage());
      Log.stackTraceLog(className, "startJenkinTest", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Finds a running test run for a "project/subproject/scenario" name from nsu_show_test_logs -r
   * -l -R, run as admin with root as the second user. Rows after the first are split on "|";
   * fields 0, 1 and 4 form the name and field 2 is the run. With testRun -1 the first matching
   * row's run is returned; otherwise testRun comes back only if a matching row has that number.
   * Returns -1 when nothing matches, the output ends with an ERROR line, or an exception occurs.
   */
  public static int getRunningTestRun(String projectInfo, int testRun, int debugLevel)
  {
    int strRunningTestRun = -1;
    
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getRunningTestRun", "", "", "Method Called. project Info = " + projectInfo + ", inputTestRun = " + testRun);
      
      String strCmdName = "nsu_show_test_logs";

      Vector vecCmdOutput = (new CmdExec()).getResultByCommand(strCmdName, " -r -l -R", 0, "admin", "root");

      if(!vecCmdOutput.isEmpty() && ((String)vecCmdOutput.lastElement()).startsWith("ERROR"))
      {
        Log.errorLog(className, "getRunningTestRun", "", "", "Error in executing command: " + strCmdName);
        return strRunningTestRun;
      }

      for (int i = 1; i < vecCmdOutput.size(); i++) 
      {
        String dataLine = vecCmdOutput.get(i).toString();
        // getTokens drops empty fields, so a row with an empty column shifts the later field
        // indexes; rows with fewer than 10 fields are only logged.
        ArrayList<String> data = getTokens(dataLine,"|");
        if(data != null && data.size() >= 10)
        {
          String testRunNum = data.get(2);
          
          String strNameWithPath = data.get(0) + "/" + data.get(1) + "/" + data.get(4);
          if(strNameWithPath.equals(projectInfo))
          {
            if(debugLevel > 0)
              Log.debugLogAlways(className, "getRunningTestRun", "", "", "Found TestRun running with input scenario name. Input Scenario = " + projectInfo + ", inputTestRun = " + testRun + ", data line = " + dataLine);
            
            if(testRun == -1)
            {
              if(debugLevel > 0)
                Log.debugLogAlways(className, "getRunningTestRun", "", "", "Returning TestRun running with scenario = " + projectInfo + ", testRun = " + testRunNum);
              
              strRunningTestRun = Integer.parseInt(testRunNum);
              break;
            }
            else
            {
              if(testRun == Integer.parseInt(testRunNum))
              {
                strRunningTestRun = testRun;
                if(debugLevel > 0)
                  Log.debugLogAlways(className, "getRunningTestRun", "", "", "TestRun is in running state. TestRun = " + strRunningTestRun + ", scenarioName = " + projectInfo);
                break;
              }
              else
              {
                if(debugLevel > 0)
                  Log.debugLogAlways(className, "getRunningTestRun", "", "", "TestRun didn't match with input TestRun. But running with same scenario as input testRun. Input Scneario = " + projectInfo + ", inputTestRun = " + testRun + ", data Line = " + dataLine);
              }
            }
          }
          else
          {
            if (debugLevel > 0) 
              Log.errorLog(className, "getRunningTestRun", "", "", "data line not matched with input scenario. Input Scenario = " + projectInfo + ", data line = " + dataLine + ", runningScenario = " + strNameWithPath);
          }
        }
        else
        {
          Log.errorLog(className, "getRunningTestRun", "", "", "Error in parsing data line " + strCmdName);        
        }
        
      }
      
      return strRunningTestRun;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getRunningTestRun", "", "", "Exception in getting testrun number - ", ex);
      return strRunningTestRun;
    }
  }
  
	private boolean execAutomateScript(JSONObject recievedJsonObject, int debugLevel)
	{
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "execAutomateScript", "", "", "Method started ");
			
			Log.debugLogAlways(className, "recievedJsonObject", "", "", "recievedJsonObject------- " + withoutPassword(recievedJsonObject));
			boolean result = true;
			
			// Scripts run as the username field, which only startTestFromApi sets.
			String userName = this.username;
			// AUTOSCRIPT lists scripts separated by commas; each entry is a command, optionally
			// followed by its own arguments.
			String cmdName = (String)recievedJsonObject.get("AUTOSCRIPT");
			String[] arr = cmdName.split(",");
			for(int i=0;i<arr.length;i++)
			{
				String cmdArgs = (String)recievedJsonObject.get("SERVER_HOST");
				Log.debugLogAlways(className, "cmdArgs", "", "", "cmdArgs------- " + cmdArgs);

				System.out.println("cmdName ="+arr[i]);
				// Trimming before the blank check keeps the space after a comma from being taken
				// as an argument separator.
				arr[i]= arr[i].trim();
				// An absent SERVER_HOST or the text "null" means no default argument.
				cmdArgs = (cmdArgs == null || cmdArgs.equals("null")? "":cmdArgs);
				
				// Arguments written in the entry replace the SERVER_HOST default; e.g. with
				// SERVER_HOST "srv1", "setup.sh h1 80, cleanup" runs setup.sh with h1 and 80, and
				// cleanup with srv1.
				if(arr[i].indexOf(" ") != -1)
				{
					String[] cName = arr[i].split(" ");
					if(cName.length > 0 && cName != null)
						arr[i] = cName[0];
					if(cName.length > 1)
					{	
						cmdArgs = cName[1]; 
					}
					for(int k = 2; k<cName.length;k++)
					{
						cmdArgs = cmdArgs+" " +cName[k];
					}
				}
				CmdExec objCmdExec = new CmdExec();
				// Arguments are passed as a list split on whitespace; an empty string gives an
				// empty list rather than one empty argument.
				objCmdExec.getResultByCommand(arr[i], cmdArgs.trim().isEmpty() ? new ArrayList<String>() : Arrays.asList(cmdArgs.trim().split("\\s+")), 1, userName,null);
				
				// Every script runs even after one fails; any non-zero exit makes the overall
				// result false.
				if(objCmdExec.getExitValue() != 0)
					result =  false;
			}

			return result;
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "", "execAutomateScript",  "", "Exception ", ex);
			return false;
		}
	}
	
	/**
	 * Lists scenarios (mode N, nsu_show_scenarios) or test suites (other modes,
	 * ts_show_testsuites) of one project/subproject for the user's work profile, after
	 * authenticating the credentials. Column 3 of each output row, without duplicates, goes into
	 * SCENARIOLIST. Returns true even for an empty list; false on failed authentication or an
	 * exception.
	 */
	public boolean getScenariosList(JSONObject recievedJSonObject, int debugLevel)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "getScenariosList", "", "", "Method Started with parameter recievedJSonObject : "+recievedJSonObject);

		try
		{
			String userName 			= (String)recievedJSonObject.get(JSONKeys.USERNAME.getValue());
			String project 				= (String)recievedJSonObject.get(JSONKeys.PROJECT.getValue());
			String subProject 			= (String)recievedJSonObject.get(JSONKeys.SUBPROJECT.getValue());
			String testMode 			= (String)recievedJSonObject.get(JSONKeys.TESTMODE.getValue());			
			String urlString 			= (String)recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue());

			  String profName = "";
			  if((String) recievedJSonObject.get("workProfile")!=null){
			   profName = (String) recievedJSonObject.get("workProfile");
				Log.debugLogAlways(className, "startTest", "", "", "workProfile = "+profName);
			  }
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "getScenariosList", "", "", "User : "+userName+", Project : "+project+", SubProject : "+subProject+", testMode : "+testMode+" , urlString : "+urlString);

			if(!authenticateUser(recievedJSonObject, debugLevel))
				return false;

			String strCmdName = "";
			
			if("N".equals(testMode))
				strCmdName = "nsu_show_scenarios";
			else
				strCmdName = "ts_show_testsuites";
			
			String ip = "";			

			CmdExec objCmdExec = new CmdExec();
			String strCmdArgs = "";
			
			 String user = userName;
				if(userName.equals("dorrerio"))
					user = "admin";
				strCmdArgs = " -p "+project+"/"+subProject+" -w " + user +"/"+profName;
			Vector vecCmdOut = objCmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, userName, null);

			JSONArray projectList = getCmdResult(vecCmdOut, "scenario");
			Log.debugLogAlways(className, "getScenariosList", "", "", "Scenario List is: "+projectList);

			if(projectList != null)
			recievedJSonObject.put("SCENARIOLIST", projectList);

			return true;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getScenariosList", "", "", "Exception ", e);
		}
		return false;
	}

	/**
	 * Splits a line with StringTokenizer, where each character of buf is a delimiter and empty
	 * fields vanish: "a||b|" gives [a, b]. The list is returned even when empty.
	 */
	public static ArrayList<String> getTokens(String strLine, String buf) 
	{
		ArrayList<String> listToken = new ArrayList<String>();
		try
		{
			StringTokenizer st = new StringTokenizer(strLine, buf);
			while(st.hasMoreTokens())
			{
				listToken.add(st.nextToken());
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getTokens", "", "", "Exception ", ex);
		}
		return listToken;
	}

	/**
	 * Without a permission map the three-argument version returns false after authenticating.
	 */
	public boolean getSubProjectList(JSONObject recievedJSonObject, int debugLevel)
	{
		return getSubProjectList(recievedJSonObject, debugLevel, null);
	}

	/**
	 * Lists the subprojects of one project the user may use. After authenticating it reads
	 * data.ProjectPermissions from projSubProjPerm (project name to a map of subproject name to a
	 * numeric permission), runs nsu_show_projects for the work profile as a fixed service user,
	 * and lets processProjectPermissions pick the subprojects. The names go into SUBPROJECTLIST;
	 * an empty result, a missing permission map or a failed command gives false.
	 */
	public boolean getSubProjectList(JSONObject recievedJSonObject, int debugLevel, Map<String, Object> projSubProjPerm)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "getSubProjectList", "", "", "Method Started with parameter recievedJSonObject : "+recievedJSonObject);

		try
		{
			String userName 			= (String)recievedJSonObject.get(JSONKeys.USERNAME.getValue());
			String project 				= (String)recievedJSonObject.get(JSONKeys.PROJECT.getValue());
			String urlString 			= (String)recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue());			
			String profName = "";
			String arrData[][]=null;
			ArrayList<String> subProjectList = new ArrayList<String>();
		    if((String) recievedJSonObject.get("workProfile")!=null){
		    	profName = (String) recievedJSonObject.get("workProfile");
				Log.debugLogAlways(className, "getSubProjectList", "", "", "workProfile = "+profName);
		    }						
			if(debugLevel > 0)
				Log.debugLogAlways(className, "getSubProjectList", "", "", "User : " + userName + ", Project : " + project + ", urlString : "+urlString);

			if(!authenticateUser(recievedJSonObject, debugLevel))
				return false;

			String protocol 	= "";
			String portName 	= "";
			String ip = "";
			
			if(urlString != null && !urlString.equals(""))
			{
				String[] arr = urlString.split(":");	
				if(arr.length > 2)
				{
					protocol = arr[0];
					portName = arr[2];
				}
				else
				{
					protocol = arr[0];
					portName = "";
				}

				ip = arr[1].split("//")[1];				
			}

			// "8080/" becomes "8080"; a port part ending in a slash is cut at its first slash.
			if(portName.endsWith("/"))
				portName = portName.substring(0, portName.indexOf("/"));
			
			Log.debugLogAlways(className, "getSubProjectList", "", "", 
					"protocol : "+protocol+", portName = "+portName+", ip = "+ip);

			// getting user permission info
			Log.debugLogAlways(className, "getSubProjectList", "", "", "projSubProjPerm : "+projSubProjPerm);

			if(projSubProjPerm == null || projSubProjPerm.isEmpty())
				return false;

			Map<String, Object> responseData = (Map)projSubProjPerm.get("data");
			// A permission map without data or ProjectPermissions throws here and the method
			// returns false.
			Map<String, Object> projectPermissionMap = (Map)responseData.get("ProjectPermissions");

			Map<String, Object> map = new HashMap<String, Object>(projectPermissionMap);

			/*
			 * To get subprojects from localhost
			 */			
			String strCmdName = "nsu_show_projects";
			
			CmdExec objCmdExec = new CmdExec();
			String strCmdArgs = "";
			 String user = userName;
			if(userName.equals("dorrerio"))
				user = "admin";
			if((String) recievedJSonObject.get("workProfile")!=null){
		    	profName = (String) recievedJSonObject.get("workProfile");
				Log.debugLogAlways(className, "getSubProjectList", "", "", "workProfile = "+profName);
		    }	
			strCmdArgs = " -w " + user +"/"+profName;			
			Vector vecCmdOut = new Vector();
			boolean status = objCmdExec.getResultByCommand(vecCmdOut, strCmdName, strCmdArgs, 0, "netstorm", null);
			if(status == false)
				return false;

			Log.debugLogAlways(className, "getSubProjectList", "", "", "vecCmdOutput = "+vecCmdOut);
			arrData = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "");
			Log.debugLogAlways(className, "getSubProjectList", "", "", "arrData = " + Arrays.deepToString(arrData));

			if(arrData.length == 0 && map == null && map.size() < 1)
				return false;

			// processProjectPermissions returns an ArrayList in SUBPROJECT mode, which this cast
			// relies on.
			subProjectList = (ArrayList<String>) processProjectPermissions(projectPermissionMap, arrData, project, "SUBPROJECT", "JenkinsUtilities");
			
			if(subProjectList.isEmpty()) 
				return false;			

			JSONArray projectList = new JSONArray();
			
			for(int i = 0; i < subProjectList.size(); i++)
				projectList.add(subProjectList.get(i));

			Log.debugLogAlways(className, "getSubProjectList", "", "", "projectList : "+projectList.toString());
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "getSubProjectList", "", "", "projectList : "+projectList.toString());

			if(projectList != null)
				recievedJSonObject.put("SUBPROJECTLIST", projectList);

			return true;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getSubProjectList", "", "", "Exception ", e);
		}
		return false;
	}

	public boolean getProjectList(JSONObject recievedJSonObject, int debugLevel)
	{
		return getProjectList(recievedJSonObject, debugLevel, null);
	}

	/**
	 * Same flow as getSubProjectList, but processProjectPermissions runs in PROJECT mode and the
	 * keys of its map become PROJECTLIST. The map is a HashMap, so the list order is not defined.
	 */
	public boolean getProjectList(JSONObject recievedJSonObject, int debugLevel, Map<String, Object> projSubProjPerm) {
		if (debugLevel > 0)
			Log.debugLogAlways(className, "getProjectList", "", "",
					"Method Started with parameter recievedJSonObject : " + recievedJSonObject);

		try {
			String userName = (String) recievedJSonObject.get(JSONKeys.USERNAME.getValue());
			String urlString = (String) recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue());
			
			String arrData[][] = null;

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getProjectList", "", "", "User : " + userName);

			if (!authenticateUser(recievedJSonObject, debugLevel))
				return false;

			String protocol = "";
			String portName = "";
			String ip = "";
			
			if(urlString != null && !urlString.equals(""))
			{
				String[] arr = urlString.split(":");	
				if(arr.length > 2)
				{
					protocol = arr[0];
					portName = arr[2];
				}
				else
				{
					protocol = arr[0];
					portName = "";
				}

				ip = arr[1].split("//")[1];
			}
			
			if(portName.endsWith("/"))
				portName = portName.substring(0, portName.indexOf("/"));
			
			Log.debugLogAlways(className, "getProjectList", "", "", 
					"protocol : "+protocol+", portName = "+portName+", ip = "+ip);
			
			// getting user permission info
			Log.debugLogAlways(className, "getProjectList", "", "", "projSubProjPerm : "+projSubProjPerm);
			if(projSubProjPerm == null || projSubProjPerm.isEmpty())
				return false;

			Map<String, Object> responseData = (Map)projSubProjPerm.get("data");
			Map<String, Object> projectPermissionMap = (Map)responseData.get("ProjectPermissions");
	
	    Map<String, Object> map = new HashMap<String, Object>(projectPermissionMap);
	    
			/*
			 * To get project from localhost
			 */
			String strCmdName = "nsu_show_projects";
			
			CmdExec objCmdExec = new CmdExec();
			String strCmdArgs = "";
			 String user = userName;
			if(userName.equals("dorrerio"))
				user = "admin";
			String profName = "";
			if((String) recievedJSonObject.get("workProfile")!=null){
		    	profName = (String) recievedJSonObject.get("workProfile");
					Log.debugLogAlways(className, "startTest", "", "", "workProfile = "+profName);
		    } 		   
			strCmdArgs = " -w " + user +"/"+profName;			
			Vector vecCmdOut = new Vector();
			boolean status = objCmdExec.getResultByCommand(vecCmdOut, strCmdName, strCmdArgs, 0, "netstorm", null);
			if(status == false)
				return false;
			
			arrData = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "");
			if(debugLevel > 1)
				Log.debugLogAlways(className, "getProjectList", "", "", "arrData : "+arrData.toString());
			
			if(arrData.length == 0 && map == null && map.size() < 1)
				return false;
			
			// In PROJECT mode the returned object is a HashMap keyed and valued by project name.
			HashMap<String, Object> processedPremissionMap = (HashMap<String, Object>) processProjectPermissions(projectPermissionMap, arrData, null, "PROJECT", "JenkinsUtilities");
			Set<String> projSet = processedPremissionMap.keySet();
			ArrayList<String> projectArray = new ArrayList<String>(projSet);
			
			if(projectArray.isEmpty())
				return false;
			
			JSONArray projectList = new JSONArray();
			for(int i = 0; i < projectArray.size(); i++)
				projectList.add(projectArray.get(i));

			if(debugLevel > 0)
				Log.debugLogAlways(className, "getProjectList", "", "", "projectList : "+projectList.toString());

			if(projectList != null)
				recievedJSonObject.put("PROJECTLIST", projectList);

			return true;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getProjectList", "", "", "Exception ", e);
		}
		return false;
	}

	/**
	 * Filters the permission map down to usable names; a permission value of 6 or more counts as
	 * allowed. The pair "All"/"All" at 6 or more expands to every data row from index 1: in
	 * SUBPROJECT mode column 3 of rows whose column 2 equals project, in PROJECT mode each column
	 * 2 value. Example: {"P1": {"S1": 6, "S2": 4}} gives [S1] in SUBPROJECT mode and {P1=P1} in
	 * PROJECT mode. The subproject list may hold duplicates.
	 */
	public static Object processProjectPermissions(Map<String, Object> projectPermissionMap, String[][] arrData, String project, String dataRequired, String calledFrom) 
	{
		boolean getSubProjectList = "SUBPROJECT".equals(dataRequired);
		
		Object returnData = getSubProjectList ? new ArrayList<String>() : new HashMap<String, Object>();
		ArrayList<String> subProjectList = getSubProjectList ? (ArrayList<String>)returnData : null;
		HashMap<String, Object> projectMap = !getSubProjectList ? (HashMap<String, Object>)returnData : null;
		
		Iterator<Map.Entry<String, Object>> iterator = projectPermissionMap.entrySet().iterator();
		while (iterator.hasNext()) 
		{
			Map.Entry<String, Object> iteratorMap = iterator.next();
			String addedProjectName = iteratorMap.getKey();
			Map<String, Object> projectPermissionSubMap = (Map<String, Object>) iteratorMap.getValue();
			
			Log.debugLogAlways(calledFrom, getSubProjectList ? "getSubProjectList" : "getProjectList", "", "", "Processing project: "+addedProjectName);
			
			Iterator<Map.Entry<String, Object>> iteratorSM = projectPermissionSubMap.entrySet().iterator();
			while (iteratorSM.hasNext()) 
			{
				Map.Entry<String, Object> iteratorSubMap = iteratorSM.next();
				String addedSubProjectName = iteratorSubMap.getKey();
				// Values must be JSON numbers; any other type throws ClassCastException to the
				// caller.
				int getPermissionValue = ((Number) iteratorSubMap.getValue()).intValue();
				
				if(getSubProjectList)
					Log.debugLogAlways(calledFrom, "getSubProjectList", "", "", "Processing sub project: "+addedSubProjectName);
				
				// Only the exact "All"/"All" pair expands; "All" with a named subproject is
				// handled like any other entry below, so "All" itself can be added as a name.
				if("All".equals(addedProjectName) && "All".equals(addedSubProjectName))
				{
					if(arrData != null && getPermissionValue >= 6)
			    {
			      for(int i = 1; i < arrData.length; i++)
			      {
			        if(getSubProjectList) 
			        {
  		        if(project.equals(arrData[i][2]))
  		        	subProjectList.add(arrData[i][3]);
			        } 
			        else 
			        {
			    			projectMap.put(arrData[i][2], arrData[i][2]);
          		}
			      }
	      	}
					
					continue;
				}
				
				if(getPermissionValue >= 6)
				{
					if(getSubProjectList)
	    				subProjectList.add(addedSubProjectName);
					else
						projectMap.put(addedProjectName, addedProjectName);
				}
			}
		}
		
		return returnData;
	}
	
	/**
	 * Extracts one column from "|"-separated command output, skipping the first row as a header
	 * and dropping duplicates: project uses column 1, subproject column 2, scenario column 3, e.g.
	 * "x|P1|S1|Scen1" gives Scen1 for scenario. Output whose last line starts with ERROR, or that
	 * mentions "No such file or directory" anywhere, gives an empty array, as does header-only
	 * output.
	 */
	private JSONArray getCmdResult(Vector vecCmdOutput, String type)
	{
		Log.debugLogAlways(className, "getCmdResult", "", "", "Method Started with type : "+type);

		JSONArray outputArray = new JSONArray();
		
		if(!vecCmdOutput.isEmpty() && ((String)vecCmdOutput.lastElement()).startsWith("ERROR"))
		{
			Log.debugLogAlways(className, "getCmdResult", "", "", "Error in executing command: " +vecCmdOutput);
			return outputArray;
		}
		
		if(!vecCmdOutput.isEmpty() && vecCmdOutput.toString().contains("No such file or directory"))
			return outputArray;
		
		if(vecCmdOutput.size() > 1)
		{	
			for(int i = 0; i < vecCmdOutput.size(); i++)
			{
				if(i == 0) continue;
				
				// A row with fewer columns than the chosen index throws out of this method.
				String[] dataArr = ((String)vecCmdOutput.get(i)).trim().split("\\|");
				if("project".equals(type))
				{
					if(outputArray.indexOf(dataArr[1]) < 0)
						outputArray.add(dataArr[1]);
				}
				else if("subproject".equals(type))
				{
					if(outputArray.indexOf(dataArr[2]) < 0)
						outputArray.add(dataArr[2]);
				}
				else if("scenario".equals(type))
				{
					if(outputArray.indexOf(dataArr[3]) < 0)
						outputArray.add(dataArr[3]);
				}				
			}
		}
		
		return outputArray;
	}
	
	/**
	 * Authenticates credentials by asking the dashboard server for a new token: username, password
	 * and URLConnectionString come from the request, the URL host is replaced by JENKINS_LOCAL_IP
	 * or by the loopback address when that setting is empty, and a non-empty token means success.
	 * The token is kept in the static cavToken, replacing any earlier one, and the request's
	 * errMsg is set to "" or to an invalid-credentials message. An exception returns false without
	 * setting errMsg.
	 */
	public static boolean authenticateUser(JSONObject recievedJSonObject, int debugLevel)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "authenticateUser", "", "", "Method Started With Parameter, recieved json Object :" + withoutPassword(recievedJSonObject));

		String strIsLogin = "fail";
		String errMsg = "";

		try
		{
			String userName = "";
			String password = "";
			String urlConnectionString = "";

			if(recievedJSonObject.get(JSONKeys.USERNAME.getValue()) != null)
				userName = (String)recievedJSonObject.get(JSONKeys.USERNAME.getValue());
			if(recievedJSonObject.get(JSONKeys.PASSWORD.getValue()) != null)
				password = (String)recievedJSonObject.get(JSONKeys.PASSWORD.getValue());
			if(recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue()) != null)
				urlConnectionString = (String)recievedJSonObject.get(JSONKeys.URLCONNECTION.getValue());

			if(debugLevel > 0)
				Log.debugLogAlways(className, "authenticateUser", "", "", "Arguments are username  = " + userName + " , url connection string = " + urlConnectionString);

			String ip = Config.getValue("JENKINS_LOCAL_IP") == null ? "" : Config.getValue("JENKINS_LOCAL_IP");
			// getUrl keeps scheme and port from the request's URL, puts in the local host, and
			// adds the trailing slash generateCavToken's path depends on.
			String strUrl = getUrl(urlConnectionString, ip.equals("") ? "127.0.0.1" : ip);

			if(debugLevel > 0)
				Log.debugLogAlways(className, "authenticateUser", "", "", "Url Address = " + strUrl);

		// Authenticate by requesting a new token for the given credentials.
		cavToken = generateCavToken(strUrl,userName,password,"00:01:00");
              // generateCavToken returns "" on any failure and null when the reply has no token;
              // both count as a failed login.
              if (cavToken == null || cavToken.isEmpty() ) {
		  errMsg = "Invalid Credentials, Please provide valid credentials";
                  recievedJSonObject.put("errMsg", errMsg);
                  return false;
        	}
 	      else{
                  recievedJSonObject.put("errMsg", errMsg);
                  return true;
                 }
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "authenticatUser", "", "", "Exception in authenticating user", e);
		}
		return false;
	}

	public static String getUrl(String urlConnection, String ip)
	{
		try 
		{
			String strUrl = "";
			String urlString = "";
			String[] arr = urlConnection.split(":");
			if(arr.length > 2)
			{
				if(!ip.equals(""))
			 	arr[1] = "//"+ip;

				urlString = arr[0]+":"+arr[1];

				if(arr[2].contains("/"))
				{
					String[] tmp6= arr[2].split("/");
					strUrl = urlString +":"+ tmp6[0];
				}
				else
					strUrl = urlString +":"+ arr[2];
			}
			else
			{
				if(!ip.equals(""))
				 	arr[1] = "//"+ip;
	
					strUrl = arr[0]+":"+arr[1];
			}
			
			if(!strUrl.trim().endsWith("/"))
				strUrl += "/";
			
			return strUrl;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * Writes a check-rule profile from a JSON rule list. path is "project/subproject/file"; when
	 * that file already exists under the asset path it is deleted and output goes to the work-path
	 * file named by path, otherwise the asset-path file is created. Output is appended: four
	 * header lines, then one pipe-separated rule line per CheckRuleJsonDto entry, or per matching
	 * vector for wildcard entries. Errors are logged and printed.
	 */
	public static void createCprofFileFromJenkinsFile(String content, String path, int iTestRun , String profName, String userName){

		 try{
				Log.debugLogAlways(className, "createCprofFileFromJenkinsFile", "", "", "Method started ...profile -"+profName+",path =" +path+",username ="+userName);
							JSONObject jsonObject = null ;
					        String[] profArr = path.split("/");
							File f = new File(TestAssetUtility.getTAPath(userName, profName, profArr[0], profArr[1]) + profArr[2]);	
					        JSONParser parser = new JSONParser();
							File file = null;
							if(f.exists())
							{
							   Log.debugLogAlways(className, "createCprofFileFromJenkinsFile", "", "", "inside file exists.");
							   f.delete();
							   file = new File(Config.getWorkPath()+path);
							}else
							   file = f;
								
							   // "@@" sequences are replaced by spaces before the content is
							   // parsed as JSON.
							   content = content.replace("@@", " ");	
							   FileWriter fw = new FileWriter(file, true);
								BufferedWriter bw = new BufferedWriter(fw);

								String firstLine = "Profile_Last_Updated_By = netstorm \n";	
								String lastUpdatedOn = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null)+"";
								String secondLine = "Profile_Last_Updated_On = " + lastUpdatedOn + "\n";
								
								String fourthLine = "Profile_Description = NA";	
								// Column header for the rule lines; each data line below fills
								// these columns in order and then appends the Prod and Stress
								// values.
								String fifthtLine = "# Rule|Rule Id|Rule Name|Rule Type|Graph Definition|% Change|Expected Result|State|Last Updated By|Last Updated On|Future1|Future2|Future3|Future4|Future5|Rule Description";
								
								bw.append(firstLine);
								bw.append(secondLine);
								bw.append(fourthLine);
								bw.append('\n');
								bw.append(fifthtLine);
								bw.append('\n');

			                    try {
			                    jsonObject = (JSONObject) parser.parse(content);
			                    if(jsonObject.get("CheckRuleJsonDto") != null){
			                       JSONArray arr = (JSONArray)jsonObject.get("CheckRuleJsonDto");
			                       for(int i=0 ; i < arr.size(); i++){
									   String rule_name = "", groupName = "", graphName = "", vectorName = "",value ="",operator="",type="",check_if = "", prod = "0.0", stress= "0.0";
			                           JSONObject obj = (JSONObject)arr.get(i);
			                           if(obj.get("GroupName") != null)
									     groupName = (String)obj.get("GroupName");
			                           if(obj.get("GraphName") != null)
							             graphName = (String)obj.get("GraphName");
			                           if(obj.get("VectorName") != null)
							             vectorName =(String)obj.get("VectorName");
			                           if(obj.get("operator") != null)
							             operator = (String)obj.get("operator");
			                           if(obj.get("SLA") != null)
							             value =(String)obj.get("SLA");
			                           if(obj.get("RuleDesc") != null)
							             rule_name =(String)obj.get("RuleDesc");
									if(obj.get("Type") != null)
										type = (String)obj.get("Type");
									if(obj.get("Prod") != null)
										prod = (String)obj.get("Prod");
									if(obj.get("Stress") != null)
										stress = (String)obj.get("Stress");

									// The first entry is named "<group>_<graph>_Rule" and later
									// ones add "_<i>", e.g. "G_Graph_Rule_2" for index 2.
									String rulename = (i == 0)?groupName+"_"+graphName+"_Rule":groupName+"_"+graphName+"_Rule"+"_"+i;
									// A configured nde.testRunNum replaces the given run for every
									// rule, and that run's graph names supply the group and graph
									// ids.
									String configTestRun = Config.getValue("nde.testRunNum");
									if(configTestRun != null && configTestRun.length() != 0)
			                        iTestRun = Integer.parseInt(configTestRun);
									

									// The graph definition column is written as "<type>
									// (<groupId>.<graphId>.<vector>) <operator> <SLA>", e.g. "Avg
									// (10.3.v1) > 500".
									GraphNames objGraphNames = new ReportData(iTestRun).createGraphNamesObj();
									int groupId = objGraphNames.getGroupIdByGroupName(groupName.trim());
								  short graphId = objGraphNames.getGraphIdByGroupIdGraphName(groupId, graphName.trim());					
            		                        	if(vectorName.contains("*")) //if contain "*"
        						  {
									  	//convert "abc*" to "abc.*"
										Pattern pattern = Pattern.compile((vectorName + "*").replaceAll("\\*", "\\.*"));

										// With a wildcard, each vector of the group that matches
										// the pattern gets its own rule line, numbered i+1+k, with
										// the description "<type> <graph> @ <vector>".
										String vectorNames[] = objGraphNames.getVectorNamesArrByGroupId(groupId);
										for(int k = 0; k < vectorNames.length; k++)
										{
											if(objGraphNames.isVectorMachesPattern(vectorNames[k], pattern))
											{
												String vectorDesc = type+ " " +graphName+ " @ " + vectorNames[k];
												String oper = type+" (" + groupId+"."+ graphId+"."+vectorNames[k]+") "+operator+ " " +value;

		                   									String dataLine = "Rule" + "|" +  (i+1+k) + "|"+rulename+"|checkRule"+"|"+oper+"|"+"50";
		                                                                        String newdataLine = dataLine+"|pass|Yes|netstorm|"+lastUpdatedOn+"|-|-|-|-|-|"+vectorDesc+"|"+prod+"|"+stress+"\n";
		                                                                        bw.append(newdataLine);
 											Log.debugLogAlways(className, "createCprofFileFromJenkinsFile", "", "","dataLine"+newdataLine);
                   
											}
										}
									}
									else
									{
										// Only a RuleDesc of "NA" is replaced by a generated
										// description; a missing RuleDesc leaves the description
										// empty.
										if(rule_name == null || rule_name.trim().equals("NA")){
                                                                                   if(!vectorName.equals("NA")){
                                                                                      rule_name = type+ " " +graphName+ " @ " + vectorName;
                                                                                   }else{
                                                                                      rule_name = type+ " " +graphName;}
										}			

										String oper = type+" (" + groupId+"."+ graphId+"."+vectorName+") "+operator+ " " +value;
		                                                                // After the definition each line carries fixed
		                                                                // values: 50 in the change column, pass, Yes, the
		                                                                // updating user and timestamp, then five "-"
		                                                                // placeholders.
		                                                                String dataLine = "Rule" + "|" +  (i+1) + "|"+rulename+"|checkRule"+"|"+oper+"|"+"50";
		                                                                String newdataLine = dataLine+"|pass|Yes|netstorm|"+lastUpdatedOn+"|-|-|-|-|-|"+rule_name+"|"+prod+"|"+stress+"\n";
				 		                                bw.append(newdataLine);
										Log.debugLogAlways(className, "createCprofFileFromJenkinsFile", "", "","dataLine"+newdataLine);
									}									
								}
								bw.close();				  
							}						  
					 
			                    } finally {
			                       bw.close();
			                    }
	      }catch(Exception e){
	 	   Log.stackTraceLog(className, "createCprofFileFromJenkinsFile", "", "", "Exception increating cprof file", e);
	 	   e.printStackTrace();
	   }
	}
	
	
	/**
	 * Builds a PDF summary for a suite run from
	 * webapps/logs/TR<tr>/ready_reports/TestSuiteReportNew.json and returns silently when that
	 * file is missing. Overall status, fail criteria, date and host go into a one-row table, and
	 * the CTOT transaction counts (plus BASETOT counts when the Baseline Test Run is not "-1")
	 * into a second table. Both tables, with the baseline, previous and initial run numbers and
	 * MSR names, go to PDF.generatePDFs under the name testsuite_report_<tr>.
	 */
	public void makePdf(String tr)
	{
		try 
		{
			Log.debugLogAlways(className, "makePdf", "", "", "inside makepdf method");

		String top_rptName = "";
		String rptName = "HTML Report";
		String pageName = "rptDownload.jsp";
		ArrayList  table = new ArrayList();
		
		File f = new File(Config.getWorkPath() + "/webapps/logs/TR"+tr+"/ready_reports/"+"TestSuiteReportNew.json");
		if(!f.exists())
		{
			Log.debugLogAlways(className, "makePdf", "", "", "inside file not exist check");
			return;
		}
		else
		{
			Log.debugLogAlways(className, "makePdf", "", "", "inside else");
			JSONParser parser = new JSONParser();
	        FileReader reportReader = new FileReader(f);
	        JSONObject obj;
	        try {
	            obj = (JSONObject) parser.parse(reportReader);
	        } finally {
	            reportReader.close();
	        }
	       	String overall_status = "NA";
	       	if((String)obj.get("Overall Status") != null)
	       		overall_status = (String)obj.get("Overall Status");
	        String overall_fail_criteria = "NA";
	        if((String)obj.get("Overall Fail Criteria (greater than red) %") != null)
	        	overall_fail_criteria = (String)obj.get("Overall Fail Criteria (greater than red) %");
	        
	        String date = "NA";
	        if((String)obj.get("Date") != null)
	        	date = (String)obj.get("Date");
	        
	        String IP = "NA";
	        if((String)obj.get("IP") != null)
	        	IP = (String)obj.get("IP");
	        // Only the text after the last slash is shown, e.g. "a/b/c" gives "c".
	        int ind1 = IP.lastIndexOf("/");
	        if(ind1 != -1)
	        {
	            IP = (IP.substring(ind1+1, IP.length()));
	        }
	        
	        JSONObject tot = (JSONObject) obj.get("CTOT");
	        
	        String complete = "NA";
	        if((tot.get("complete"))+ "" != null)
	        	complete = (tot.get("complete"))+ "";
	        
	        String time_out = "NA";
	        if((tot.get("Time Out"))+ "" != null)
	        	time_out = (tot.get("Time Out"))+ "";
	        
	        String xx4 = "NA";
	        if((tot.get("4xx"))+ "" != null)
	        	xx4 = (tot.get("4xx"))+ "";
	        
	        String xx5 = "NA";
	        if((tot.get("5xx"))+ "" != null)
	        	xx5 = (tot.get("5xx"))+ "";
	        
	        String con_fail = "NA";
	        if((tot.get("ConFail"))+ "" != null)
	        	con_fail = (tot.get("ConFail"))+ "";
	        
	        String cv_fail = "NA";
	        if((tot.get("C.V Fail"))+ "" != null)
	        	cv_fail = (tot.get("C.V Fail"))+ "";
	        
	        String success = "NA";
	        if((tot.get("success"))+ "" != null)
	        	success = (tot.get("success"))+ "";
	        
	        String webVersion = "NA";
	        if((tot.get("warVersion"))+ "" != null)
	        	webVersion = (tot.get("warVersion"))+ "";
	        String prev_TR = "NA"; 
	        if((String)obj.get("Previous Test Run") != null)
	        	prev_TR = (String)obj.get("Previous Test Run");
	        
	        String base_line_tr = "NA";
	        if((String)obj.get("Baseline Test Run") != null)
	        	base_line_tr = (String)obj.get("Baseline Test Run");
	        
	        String initial_tr = "NA";
	        if((String)obj.get("Initial Test Run") != null)
	        	initial_tr  = (String)obj.get("Initial Test Run");
	        
	        String D_prev = (String)obj.get("Baseline Date Time");
	        String a_prev = (String)obj.get("Previous Date Time");
	        String b_prev = (String)obj.get("Initial Date Time");
	        String comp_base = "NA";
	        String to_base = "NA";
	        String xx4_base = "NA";
	        String xx5_base = "NA";
	        String conf_base = "NA";
	        String cv_base = "NA";
	        String succ_base = "NA";
	        String wv_base = "NA";
	        if(!base_line_tr.equals("-1"))
	        {
	        	String baseObj = "BASETOT";
	        	JSONObject tot_base = (JSONObject) obj.get(baseObj);
	        	if((tot_base.get("complete"))+ "" != null)
	        		comp_base = (tot_base.get("complete"))+ "";
	        	if((tot_base.get("Time Out"))+ "" != null)
	        		to_base = (tot_base.get("Time Out"))+ "";
	        	if((tot_base.get("4xx"))+ "" != null)
	        		xx4_base = (tot_base.get("4xx"))+ "";
	        	if((tot_base.get("5xx"))+ "" != null)
	        		xx5_base = (tot_base.get("5xx"))+ "";
	        	if((tot_base.get("ConFail"))+ "" != null)
	        		conf_base = (tot_base.get("ConFail"))+ "";
	        	if((tot_base.get("C.V Fail"))+ "" != null)
	        		cv_base = (tot_base.get("C.V Fail"))+ "";
	        	if((tot_base.get("success"))+ "" != null)
	        		succ_base = (tot_base.get("success"))+ "";
	        	if((tot_base.get("warVersion"))+ "" != null)
	        		wv_base = (tot_base.get("warVersion"))+ "";
	        }
		
		String table_line[][] = {{"table"},{"table"}};
		String temp_table_struc[][]= new String[2][4];
		String temp_table[][] = null;
		String temp_table1[][];
		// The stats table has a header row and the current run, plus a baseline row when a
		// baseline run exists.
		if(base_line_tr.equals("-1"))
			temp_table1 = new String[2][9];
		else
			temp_table1 = new String[3][9];
		
		String foot_head = "";
		ArrayList barMsg = new ArrayList();
		String top_head = "";
		String skip_4 = "";
		String headerArgs[] = new String[1];
		ArrayList table_detail = new ArrayList();
		String pdfFileName_col = "testsuite_report_";		     

		        
		temp_table_struc[0][0] = "Overall Status";
		temp_table_struc[0][1] = "Overall Fail Criteria";
		temp_table_struc[0][2] = "Date";
		temp_table_struc[0][3] = "IP";
		
		temp_table_struc[1][0] = overall_status;
		temp_table_struc[1][1] = overall_fail_criteria;
		temp_table_struc[1][2] = date;
		temp_table_struc[1][3] = IP;
		
		String head = "TestRun : "+tr;
        headerArgs[0] = head;       
        table_detail.add(headerArgs); 
		
		
		temp_table1[0][0] = "Transaction stats";
		temp_table1[0][1] = "Total Complete";
		temp_table1[0][2] = "Total Success";
		temp_table1[0][3] = "Total 4xx";
		temp_table1[0][4] = "Total 5xx";
		temp_table1[0][5] = "Total ConFail";
		temp_table1[0][6] = "Total CVFail";
		temp_table1[0][7] = "Total TimeOut";
		
		// When the war version is NA, column index 8 is recorded in skip_4, which reaches
		// generatePDFs as the second header entry.
		if(webVersion.equals("NA"))
			skip_4 = skip_4+"|"+8;
		else{
			temp_table1[0][8] = "War version";
		}
		
		temp_table1[1][0] = "Current ("+tr+")";
		temp_table1[1][1] = complete;
		temp_table1[1][2] = success;
		temp_table1[1][3] = xx4;
		temp_table1[1][4] = xx5;
		temp_table1[1][5] = con_fail;
		temp_table1[1][6] = cv_fail;
		temp_table1[1][7] = time_out;
		temp_table1[1][8] = webVersion;
		
		if(!base_line_tr.equals("-1")){
			temp_table1[2][0] = "Base Line ("+base_line_tr+")";
			temp_table1[2][1] = comp_base;
			temp_table1[2][2] = succ_base;
			temp_table1[2][3] = xx4_base;
			temp_table1[2][4] = xx5_base;
			temp_table1[2][5] = conf_base;
			temp_table1[2][6] = cv_base;
			temp_table1[2][7] = to_base;
			temp_table1[2][8] = wv_base;
		}

	    table.add(temp_table_struc);
	    table.add(temp_table1);
	    
	    
		String base_TR = (String)obj.get("Baseline Test Run");
		String prev_TR1 = (String)obj.get("Previous Test Run");
		String init_TR = (String)obj.get("Initial Test Run");
		
		String header2 = (String)obj.get("Baseline MSR");
		String header3 = (String)obj.get("Initial MSR");
		String header4 = (String)obj.get("Previous MSR");
		String[] headArr = {top_head, skip_4, foot_head};
		Log.debugLogAlways(className, "makePdf", "", "", "before pdf method");
		new PDF();
		String strFileName = PDF.generatePDFs(rptName, tr, pdfFileName_col+tr, table, barMsg, table_detail, table_line, headArr, "", base_TR, prev_TR1, init_TR, header2, header3, header4);
		Log.debugLogAlways(className, "makePdf", "", "", "strFileName"+strFileName);
		}
			
		} 
		
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "makePdf", "", "", "Exception -", ex);
			ex.printStackTrace();
		}		}

	/**
	 * Returns {"start Time": ..., "end Time": ...} for the phase whose name equals phaseID, with
	 * phases computed from the run's progress interval. Returns "" when no phase matches and null
	 * on any error, such as a non-numeric run.
	 */
	public String getPhaseDuration(String testRun, String phaseDuration, String phaseID)
	{
	  try
	  {
	  	int iTestRun = Integer.parseInt(testRun);
	  	JsonObject jsonStr = new JsonObject();
	  	ArrayList<TestRunPhaseInfo.Phases> PhaseArr = (new TestRunPhaseInfo(iTestRun,phaseDuration, Scenario.getProgressInterval(iTestRun))).getPhaseInfo();
	  	for(int i=0; i< PhaseArr.size(); i++)
	  	{
	  			String id = PhaseArr.get(i).getphaseName();
	  			String stime = PhaseArr.get(i).getstartTime();
	  			String endTime = PhaseArr.get(i).getendTime();
	  			if(id.equals(phaseID))
	  			{
	  				jsonStr.addProperty("start Time",stime);
	  				jsonStr.addProperty("end Time",endTime);
	  				return jsonStr.toString();	
	  			}
	  	}
	  }
	  catch(Exception ex)
	  {
	      Log.stackTraceLog(className, "getPhaseDuration", "", "", "Exception -", ex);
	      return null;
	  }
	  return "";
	}
	/**
	   * Requests a new token from the dashboard server using basic authentication
	   * with the given user name and password.
	   */
private static String generateCavToken(String strUrl,String userName,String password, String tokenValidity) {

        try {
                // Requests a token with HTTP Basic authentication: the header carries the Base64
                // form of "user:password" in the platform default charset, and the request goes to
                // the token endpoint under strUrl, which must end with "/". A non-200 reply or any
                // exception gives ""; a reply shaped {"data":[{"token":...}]} gives that token, or
                // null if the field is missing. The token itself is not written to the log.
                String auth = userName + ":" + password;
                String encodedAuth = Base64.getEncoder().encodeToString(auth.getBytes());

                // The process-wide HTTPS socket factory is set again before every request.
                trustManager();
                // Create the HTTP GET request
                URL url = new URL(strUrl+"DashboardServer/v2/web/common/generateNewToken?validityPeriod="+tokenValidity);
                Log.debugLogAlways(className, "Token Request URL:", "", "",url.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Authorization", "Basic " + encodedAuth);

                // Check for successful response
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // Thrown only to reach the catch below, which turns it into the
                        // empty-string result.
                        throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
                }

                // Read the response
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                        response.append(line);
                }

                br.close();
                conn.disconnect();

                // Parse the JSON response
                String jsonResponse = response.toString();
                JSONObject jsonObject = (JSONObject) new JSONParser().parse(jsonResponse);

                JSONArray dataArray = (JSONArray) jsonObject.get("data");
                // Only the first element of data is read; an empty array throws and gives "".
                JSONObject dataObject = (JSONObject) dataArray.get(0);
                String cavToken = (String) dataObject.get("token");

                Log.debugLogAlways(className, "Extracted Token:", "", "", cavToken == null ? "null" : "[hidden]");

                return cavToken;
        }catch (Exception e) {
           Log.errorLog(className, "Error occurred while generating cav token: ", "", "", "" + e);
           return "";
        }

}

/**
 * Creates an SSLContext for the "SSL" protocol with the default key and trust managers (the null
 * arguments) and a new SecureRandom, and installs its socket factory as the default for every
 * HttpsURLConnection created afterwards in this JVM. Failures are printed and leave the previous
 * default in place.
 */
public static void trustManager() {

        try {
          // Install a socket factory using the platform's default trust managers
          SSLContext sc = SSLContext.getInstance("SSL");
          sc.init(null, null, new SecureRandom());
          HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
          e.printStackTrace();
        }
}
}
