/*
 * Evaluates the check rules of check profiles against graph statistics of a current test run, of
 * optional baseline, initial and previous runs, and of trend runs, then hands the results to
 * CheckProfileHTML for the report. Control goes from an option parser into
 * evaluateCheckRulesUsingCheckStatusProfile. That method reads the check status profile and, for
 * each check profile, calls createCheckRuleArray, addingGraphsforLeftPanel, init,
 * getPercentileData and processCheckRule in that order. Rule text is tokenized by getParsedExp,
 * rewritten into placeholder expressions and judged by a jeval Evaluator. Role run numbers, loaded
 * data, graph keys and expressionData live in instance fields that these steps share.
 */
package pac1.Bean;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import net.sourceforge.jeval.Evaluator;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PercentileDataDTO;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataProcessor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Scanner;

/**
 * One instance carries a whole evaluation. The parsers fill its fields, and each later step reads
 * and overwrites them, so the methods depend on being called in the order the evaluation methods
 * use.
 */
public class CheckProfileEvaluator {

	/**
	 * Tag passed as the first argument of every Log call in this class.
	 */
	private static String className = "CheckProfileEvaluator";

    
    /**
     * Current run number. It stays -1 until an option parser or init sets it, and getNDETest
     * replaces it in NDE mode.
     */
    private int testRunNum = -1;    
    /**
     * Reference run numbers, where -1 means the role is absent. readCheckStatusProfile sets them
     * from the profile, and createTBTRDAndGraphNames puts a role back to -1 when its loaded data
     * has no graph names.
     */
    private int baseLineTestRunNum = -1;    
    private int previousTestRunNum = -1;
    private int initialTestRunNum = -1;
    
    /**
     * Positions of the four roles in startDateTime and endDateTime, also used as NDE role indexes
     * by getTimeBaseTestRunData. INITIAL is 2 and PREVIOUS is 3, while createTestRunIdxList lists
     * PREVIOUS before INITIAL.
     */
    public static int CURRENT_TBTRD_INDEX = 0;
    public static int BASELINE_TBTRD_INDEX = 1;
    public static int INITIAL_TBTRD_INDEX = 2;
    public static int PREVIOUS_TBTRD_INDEX = 3;


    /**
     * JSON report text taken from CheckProfileHTML at the end of
     * evaluateCheckRulesUsingCheckStatusProfile; it is null until then.
     */
    private String reportJSONData = null;
    /**
     * Time windows indexed by the *_TBTRD_INDEX constants. Only the second constructor sets them
     * and only createTBTRDForGraphs reads them, so endDateTime must be at least as long as
     * startDateTime.
     */
    private String[] startDateTime = null;
    private String[] endDateTime = null;
    /**
     * Trend runs mapped to the test name from column 3 of the run listing. LinkedHashMap keeps
     * insertion order, and createTestRunList reuses that order for the result positions after the
     * four fixed roles.
     */
    private LinkedHashMap<Integer,String> trendTestRunNumArr = new LinkedHashMap<Integer,String> ();
    /**
     * Window and phase that init and getTimeBaseTestRunData pass to the data loaders. They stay
     * "NA" unless a caller changes them.
     */
    private String phaseName = "NA"; 
    private String startTime = "NA";
    private String endTime = "NA";
    /**
     * Check status file written as project/subProject/testCase/file, taken from -f or the first
     * positional argument. readCheckStatusProfile, getTestRunNumListBetweenCurrentAndBaseline and
     * writeTestCaseDescription each split it on '/'.
     */
    private String checkStatusFile = ""; 
    /**
     * The single check profile evaluated in NDE mode, in place of the list read from the check
     * status file.
     */
    private String checkStatusFileNDE = ""; 
    /**
     * Loaded data for each role. createTBTRDAndGraphNames or createTBTRDForGraphs fills these, and
     * getTimeBaseTestRunData picks among them.
     */
    private TimeBasedTestRunData currentTBTRD = null;
    private TimeBasedTestRunData baseLineTBTRD = null;
    private TimeBasedTestRunData initialTBTRD = null;
    private TimeBasedTestRunData previousTBTRD = null;
    /**
     * Graph names of the current run. Rule parsing, vector expansion and the left panel keys all
     * resolve ids against it, so it must be set before createCheckRuleArray runs.
     */
    private GraphNames currentGraphNamesObj = null; 
   
    /**
     * jeval evaluator that turns the numeric rule text built in replaceVariableAndCreateExp into a
     * number or a "1.0"/"0.0" judgement. Being transient keeps it out of Java serialization.
     */
    private transient Evaluator evaluator = null;
    /**
     * Threshold texts from NORMAL_THRESHOLD and CRITICAL_THRESHOLD. Float.parseFloat is applied to
     * both when the report is built, so each must hold a number by then.
     */
    private String normalThreshold ="";
    private String criticalThreshold ="";
    /**
     * Trend settings copied from TREND_TR, TREND_DATETIME and TREND_ENV_NAME and passed to the
     * report as text.
     */
    private String trendTR = "NA";
    private String trendDateTime = "NA";
    private String trendEnvName = "NA";
    private String ipAddress = "";
    /**
     * Percentage passed to the report. It is 10 unless FAIL_CRITERIA in the profile or the second
     * constructor replaces it.
     */
    private float  failPercentage = 10;  
    /**
     * Integer settings from SLA_VALUE, FAIL_VALUE and RANGE. A non-integer value throws inside
     * readCheckStatusProfile and ends its reading loop, so keywords after it are not read.
     */
    private int slValue = 0;
    private int failValue = 0;
    private int rangeThreshold = 0;
    
    /**
     * Flag text from SUCCESS. The value "1" makes replaceVariableAndCreateExp compute transaction
     * success data through getTransData.
     */
    private String successCol = "0";
    /**
     * Texts from UNEXECUTED and TRANS_COUNT, handed to the report unchanged.
     */
    private String unexecutedTrans = "0";
    private String transactionCount = "0";
    /**
     * Arguments of the war_version command run by executeCommand. Any serverName other than "NA",
     * the empty default included, lets the server version steps run.
     */
    private String serverPath = "";
    private String serverName = "";
    /**
     * Release version argument from RELEASE_VERSION. Any value other than "NA", the empty default
     * included, makes evaluateCheckRulesUsingCheckStatusProfile run getReleaseVersion.
     */
    private String strReleaseVersion = "";
    /**
     * Results of every check profile evaluated by this instance, appended in profile order and
     * sent whole to the report.
     */
    private ArrayList<CheckRuleResultInstance> arrListCheckRuleResultInstance = new ArrayList<CheckRuleResultInstance>();
    /**
     * Work profile used to build test asset paths. Option -w keeps only the part after the first
     * '/'.
     */
    private String selectedProfile = "";
    /**
     * Login name. Several path builders map one fixed name to admin before building test asset
     * paths.
     */
    private String username = "";
    /**
     * Test cycle, case and suite. getTestCaesId fills testCaseId from the cycle when it is called.
     */
    private String testCycleNo = "";
    private String testCaseId = "";
    private String testSuiteName = "";
    private String controllerName = "";
   
    /**
     * MSR texts read from BASELINE_MSR, INITIAL_MSR and PREVIOUS_MSR, or given to the second
     * constructor, and passed to the report as they are.
     */
    private String baselineMSR = "";
    private String initialMSR = "";
    private String previousMSR = "";
	/**
	 * Value of option -I, passed to the report.
	 */
	private String uniqueId="";
    
	/**
	 * Used by main. Fields keep their defaults until an option parser runs.
	 */
	public  CheckProfileEvaluator() {
		setDebugLevel();
		evaluator = new Evaluator(); // initializes jeval object
    }
    
    /**
     * Sets the time windows, thresholds and NDE profile directly, so no option parser is needed.
     * The run number comes later from getNDETest when NDE mode is requested.
     */
    public CheckProfileEvaluator(String[] startDateTime, String[] endDateTime, String checkStatusFileNDE, String ipAddress, String criticalThreshold, String normalThreshold, float failPercentage, String baselineMSR, String initialMSR, String previousMSR, String username, String selectedProfile) {
    	setDebugLevel();
       	evaluator = new Evaluator();   // initializes jeval object
    	this.startDateTime = startDateTime ;
        this.endDateTime = endDateTime ;
    	this.checkStatusFileNDE = checkStatusFileNDE ;
        this.ipAddress = ipAddress;
        this.criticalThreshold = criticalThreshold;
        this.normalThreshold = normalThreshold;
        this.failPercentage = failPercentage;
        this.baselineMSR = baselineMSR;
        this.initialMSR = initialMSR;
        this.previousMSR = previousMSR;
        this.username = username;
       	this.selectedProfile = selectedProfile ;
    }

    // set debug level
    private static int debugLevel = 0;
  
    /**
     * Reads the execution debug level from Config into the static debugLevel, which all instances
     * share, so each construction overwrites it. A missing or empty value keeps the current level,
     * and a non-numeric one is logged and also keeps it.
     */
    private void setDebugLevel(){
		try{
			String str = Config.getValue("netstorm.execution.debugLevel");
			if ((str != null) && (str.length() != 0) )
				debugLevel = Integer.parseInt(str);
			if (debugLevel > 1)
				Log.debugLogAlways(className, "setDebugLevel", "", "", "debugLevel = "+debugLevel);
		}catch (NumberFormatException ne) {
			Log.stackTraceLog(className,"setDebugLevel","","","NumberFormatException - ",ne);
		}	
	}
    
    public void parseOption(String args[]) {
		try {
			int hasTestRun= 0;
			int hasCheckStatus = 0;
			int hasIp = 0;
			LongOpt longOpts[] = new LongOpt[10];
			longOpts[0] = new LongOpt("t", LongOpt.REQUIRED_ARGUMENT, null, 't');
			longOpts[1] = new LongOpt("f", LongOpt.REQUIRED_ARGUMENT, null, 'f');
			longOpts[2] = new LongOpt("i", LongOpt.REQUIRED_ARGUMENT, null, 'i');
			longOpts[3] = new LongOpt("c", LongOpt.REQUIRED_ARGUMENT, null, 'c');
			longOpts[4] = new LongOpt("n", LongOpt.REQUIRED_ARGUMENT, null, 'n');
			longOpts[5] = new LongOpt("s", LongOpt.REQUIRED_ARGUMENT, null, 's');
			longOpts[6] = new LongOpt("d", LongOpt.OPTIONAL_ARGUMENT, null, 'd');
			longOpts[7] = new LongOpt("w", LongOpt.REQUIRED_ARGUMENT, null, 'w');
			longOpts[8] =  new LongOpt("u", LongOpt.REQUIRED_ARGUMENT, null, 'u');
			longOpts[9] = new LongOpt("I", LongOpt.REQUIRED_ARGUMENT, null, 'I');
			// The long option names are the same single letters, so both --t 123 and -t 123 reach
			// case 't'.
			Getopt g = new Getopt(className, args, "t:f:i:c:n:s:d:w:u:I:",longOpts);
			int c;
			while ((c = g.getopt()) != -1) {
				switch (c) {
					case 't':
						if (debugLevel > 0)
							Log.debugLogAlways(className, "parseOption", "", "", " inside t = " + g.getOptarg());
						testRunNum = Integer.parseInt(g.getOptarg());
						hasTestRun = 1;
							break;

					case 'f':
						if (debugLevel > 0)
							Log.debugLogAlways(className, "parseOption", "", "", " inside f = " + g.getOptarg());
						hasCheckStatus = 1;
						checkStatusFile = g.getOptarg();
						break;

					case 'i':
						if (debugLevel > 0)
							Log.debugLogAlways(className, "parseOption", "", "", " inside i = " + g.getOptarg());
						hasIp = 1;
						ipAddress = g.getOptarg();
						break;
					case 'n':
						if (debugLevel > 0)
							Log.debugLogAlways(className, "parseOption", "", "", " inside n = " + g.getOptarg());
						testCaseId = g.getOptarg();
							break;
					case 's':
						if (debugLevel > 0)
							Log.debugLogAlways(className, "parseOption", "", "", " inside s = " + g.getOptarg());
						testSuiteName = g.getOptarg();
							break;
					case 'c':
						if (debugLevel > 0)
							Log.debugLogAlways(className, "parseOption", "", "", " inside c = " + g.getOptarg());
						testCycleNo = g.getOptarg();
						break;
					case 'w':
						Log.debugLogAlways(className, "parseOption", "", "", " inside w = " + g.getOptarg());
						// Keeps the second '/'-separated part, e.g. "work/profile1" gives
						// "profile1". A value without '/' throws, and the outer catch then ends
						// parsing.
						selectedProfile = g.getOptarg().split("/")[1];
						if (debugLevel > 0)
						Log.debugLogAlways(className, "parseOption", "", "", " selectedProfile = "+ selectedProfile);
						break;
					case 'u':
						if (debugLevel > 0)
							Log.debugLogAlways(className, "parseOption", "", "", " inside u = " + g.getOptarg());
						username = g.getOptarg();
						break;
					case 'I':
						 Log.debugLogAlways(className, "parseOption", "", "", " inside I = " + g.getOptarg());
						 uniqueId = g.getOptarg();
						 break;
					// gnu getopt returns '?' for an option not in the table or for a missing
					// argument; usage then exits with status 1.
					case '?':
						usage("Unknown argument");
						break;

					default:
						break;
				}
			}
			if (debugLevel > 0)
				Log.debugLogAlways(className, "ParseOption", "", "", "Parsing from option test case Id = "+ testCaseId +", test Cycle = " +testCycleNo+", test suite = "+testSuiteName);
			
			if(hasTestRun == 0){
				usage("Argument \"--t\" is missing,test run must be required.");
			}

			if(hasCheckStatus == 0){
				usage("Argument \"--p\" is missing, check profile name must be required(example: netstorm.cprof)).");
			}
			
			if(hasIp == 0){
				usage("Argument \"--i\" is missing,ip address must be required.");
			}
			// cicd_transaction_stats selects the report format. A missing or empty value gives 0,
			// which later makes evaluateCheckRulesUsingCheckStatusProfile group results by type. A
			// non-numeric value throws into the catch below.
			String keyword = Config.getValue("cicd_transaction_stats");
			if((keyword == null) || (keyword.length() == 0) ) {
				cicdFormatKeyword = 0;
			}
			else {
				cicdFormatKeyword = Integer.parseInt(keyword);
			}
		}catch (Exception e) {
			Log.stackTraceLog(className, "parseOption", "", "", "Error in argument parsing", e);
		}
	}
    /**
     * Positional form used by main's prompt: args[0] run number, [1] check status file, [2]
     * address, [3] user, [4] work profile. There is no try here, so fewer than five values or a
     * non-numeric run number throws to the caller.
     */
    public void parseFromMain(String args[]) {
    	if(debugLevel > 1)
			Log.debugLogAlways(className, "parseFromMain", "", "", " args ="+args);
    	int hasTestRun= 0;
		int hasCheckStatus = 0;
		int hasIp = 0;
    	testRunNum = Integer.parseInt(args[0]);
    	hasTestRun = 1;
    	
    	checkStatusFile = args[1];
    	hasCheckStatus = 1;
    	
    	ipAddress = args[2];
    	hasIp = 1;
    	username = args[3];
    	
    	selectedProfile = args[4];
    	
    	
		if(hasTestRun == 0){
			usage("Argument \"--t\" is missing,test run must be required.");
		}

		if(hasCheckStatus == 0){
			usage("Argument \"--p\" is missing, check profile name must be required(example: netstorm.cprof)).");
		}
		
		if(hasIp == 0){
			usage("Argument \"--i\" is missing,ip address must be required.");
		}
		
		// Reads the keyword the same way as parseOption, but a non-numeric value throws out of
		// this method.
		String keyword = Config.getValue("cicd_transaction_stats");
		if((keyword == null) || (keyword.length() == 0) ) {
			cicdFormatKeyword = 0;
		}
		else {
		   cicdFormatKeyword = Integer.parseInt(keyword);
		}
		
    }
    /**
     * Positional form with seven values: run number, check status file, address, suite, cycle,
     * work profile and user. With null or empty args the fields keep their values, and the test
     * case id and report format are still resolved.
     */
    public void parseOptionFromJenkins(String args[]) {
    	if(debugLevel > 1)
			Log.debugLogAlways(className, "parseOptionFromJenkins", "", "", " val ="+args);
     	try {  		
    	if( (args != null) && (args.length > 0)) {
    		testRunNum = Integer.parseInt(args[0]);
    		checkStatusFile = args[1];
    		ipAddress = args[2];
    		testSuiteName = args[3];
    		testCycleNo = args[4]; 
    		selectedProfile = args[5];
    		username = args[6];
    	}else {
    		if(debugLevel > 1)
    			Log.debugLogAlways(className, "parseOptionFromJenkins", "", "", " getting all the argument as null");
    	}
    	// Needs testCycleNo, so it runs after the positional values are stored.
    	getTestCaesId();
    	String keyword = Config.getValue("cicd_transaction_stats");
		if(debugLevel > 0)
			Log.debugLogAlways(className, "parseOptionFromJenkins", "", "keyword", keyword);
		
		if((keyword == null) || (keyword.length() == 0) ) {
			cicdFormatKeyword = 0;
		}
		else {
		   cicdFormatKeyword = Integer.parseInt(keyword);
		}
     	}catch (Exception e) {
			Log.stackTraceLog(className, "parseOptionFromJenkins", "", "", "Error in argument parsing", e);
		}
    }
    
    /**
     * Finds the test case of the current run. It runs tsi_show_tsr for the cycle, skips the first
     * row, and takes column 1 of the first row whose column 3 equals testRunNum. An empty cycle
     * skips the lookup, and no match leaves testCaseId unchanged.
     */
    private void getTestCaesId() {
    	try {
    		if( !testCycleNo.equals("")) {
    			String commandName = "tsi_show_tsr";
    			String commandArgs = " -n "+testCycleNo;
    			Vector tmpVect = new Vector();
    			Vector<String> getResult = cmdExec.getResultByCommand(commandName, commandArgs, 0, "netstorm", null);
    			String results[][] = rptUtilsBean.getRecFlds(getResult, "", "0|1|2|3|4|5|6|7|8|9", "-");
    			if(results != null ) {
    				// first row is the header; column 3 holds the test run, column 1 the test case id
    				for(int i = 1; i < results.length; i++) {
    					if(String.valueOf(testRunNum).equals(results[i][3])) {
    					testCaseId = results[i][1] ;
    					break;
    					}
    				}
    			}
    			
    		}
    	}catch (Exception e) {
			Log.stackTraceLog(className, "getTestCaesId", "", "", "Exception - ", e);
		}
    }
    
    /**
     * Logs the message and ends the JVM with exit status 1; callers treat it as not returning.
     */
    private void usage(String msg)
	{ 
		Log.errorLog(className, "usage", "", "", "Error:"+msg);
		System.exit(1);
	}
    
    /**
     * Prepares every data source for processCheckRule. It stores the role runs and window, reads
     * test names from each run's TNAME keyword, and moves the window to the Duration phase when
     * DURATION_PHASE is 1. It then loads role data in parallel through createTBTRDAndGraphNames
     * and builds the trend list. The loaders get an array taken from curGrpahDto at call time, so
     * the graph keys must already be collected. There is no try, so a failure propagates to the
     * caller's catch.
     */
    private void init( int testRunNum, int baseLineTestRunNum, int previousTestRunNum, int initialTestRunNum, String phaseName, String startTime, String endTime) {
        
    	if(debugLevel > 0)
        	Log.debugLogAlways(className,"init","","","method called for testRunNum: "+ testRunNum +", baseLineTestRunNum: "+ baseLineTestRunNum +", previousTestRunNum: "+previousTestRunNum+", phaseName: "+ phaseName + ", startTime: "+ startTime + ", endTime :"+ endTime);
    	
        this.testRunNum = testRunNum;    
        this.baseLineTestRunNum = baseLineTestRunNum;    
        this.previousTestRunNum = previousTestRunNum;
        this.initialTestRunNum = initialTestRunNum;
        this.phaseName = phaseName; 
        this.startTime = startTime;
        this.endTime = endTime;
        
        // Scenario of the current run, needed by TestRunPhaseInfo below.
        String scenarioName = Scenario.getScenarioName(testRunNum);
        
    	String[] testNameWithCurrent = null;
    	String[] testNameWithBaseLine = null;
    	String[] testNameWithInitial = null;

    	// -1 marks an absent role, so no keyword lookup is done; the name then ends up empty and
    	// an error is logged.
    	if (testRunNum != -1 )
    		testNameWithCurrent = Scenario.getKeywordValues("TNAME", testRunNum);

    	if ((testNameWithCurrent != null) && (testNameWithCurrent.length > 0 )) {
    		testNameOfCurrentTest = testNameWithCurrent[0];
    		if(debugLevel > 1)
    			Log.debugLogAlways(className,"init","", "","  Name of current test = "+ testNameOfCurrentTest);
    	} else {
    		testNameOfCurrentTest ="";
    		Log.errorLog(className,"init","", "","Error in getting name of current test"+ testNameOfCurrentTest);
    	}
    	
    	// Same lookup for the baseline; its name is handed to the report.
    	if (baseLineTestRunNum != -1 )
    		testNameWithBaseLine = Scenario.getKeywordValues("TNAME", baseLineTestRunNum);
    	if ((testNameWithBaseLine != null) && (testNameWithBaseLine.length > 0 )) {
    		testNameOfBaseLine = testNameWithBaseLine[0];
    		if(debugLevel > 1)
    			Log.debugLogAlways(className,"init","", "","  Name of baseline test = "+ testNameOfBaseLine);
    	} else {
    		testNameOfBaseLine ="";
    		Log.errorLog(className,"init","", "","Error in getting name of baseline test"+ testNameOfBaseLine);
    	}
    	
    	if (initialTestRunNum != -1 )
    		testNameWithInitial = Scenario.getKeywordValues("TNAME", initialTestRunNum);
    	if ((testNameWithInitial != null) && (testNameWithInitial.length > 0 )) {
    		testNameOfInitial = testNameWithInitial[0];
    		if(debugLevel > 1)
    			Log.debugLogAlways(className,"init","", "","  Name of inital test = "+ testNameOfInitial);
    	} else {
    		testNameOfInitial ="";
    		Log.errorLog(className,"init","", "","Error in getting name of inital test"+ testNameOfInitial);
    	}
    	// take the phase start and end time from the "Duration" phase
        if(isDurationPhase.equals("1")){
        	// Duration window: the phase's start and end offsets are turned into numbers by
        	// ExecutionDateTime, added to the run's first packet timestamp and formatted as
        	// MM/dd/yy HH:mm:ss. These assignments change the method parameters, which shadow the
        	// fields. The new window therefore reaches createTBTRDAndGraphNames and the trend loop
        	// below, while the fields keep the values stored above.
        	long tmpStartTime = Long.parseLong(new PartitionInfoUtils().getTestRunFirstPacketTimeStamp(testRunNum));
			if (debugLevel > 0)
				Log.debugLogAlways(className,"doEvaluate", "", "", "Going to extract phase start time and end time."+ startTime);
			TestRunPhaseInfo testRunPhaseInfoObj = new TestRunPhaseInfo(testRunNum, scenarioName, -1L);
			ArrayList phaseList1 = testRunPhaseInfoObj.getPhaseInfo();
			// Only the first phase named Duration is used. If none matches, the last pass logs it
			// and the window stays as passed in.
			for (int i=0; i<phaseList1.size(); i++) {
				TestRunPhaseInfo.Phases phase = null;
				phase = (TestRunPhaseInfo.Phases)(phaseList1.get(i));
				if(debugLevel > 0)
					Log.debugLogAlways(className,"init","", "","phase = "+phase.getphaseName());
				if(phase.getphaseName().trim().equals("Duration")) {
					String startSplitTime = phase.getstartTime();
					String endSplitTime = phase.getendTime();
					long addSplitStartTime = ExecutionDateTime.convertFormattedTimeToMillisecond(startSplitTime, ":");
			        long addSplitEndTime = ExecutionDateTime.convertFormattedTimeToMillisecond(endSplitTime, ":");
			        startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tmpStartTime + addSplitStartTime, "MM/dd/yy HH:mm:ss", null);
					endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tmpStartTime + addSplitEndTime, "MM/dd/yy HH:mm:ss", null);
					phaseName = "Duration";
					if(debugLevel > 0)
						Log.debugLogAlways(className,"doEvaluate", "", "", "phase start time:"+ startTime +", endTime: "+ endTime +", phase name = "+phaseName);

					break;
				} else {
					if(i == (phaseList1.size()-1)) {
						if(debugLevel > 0)
							Log.debugLogAlways(className,"doEvaluate", "", "", "Invalid phase. PhaseName: " + phaseName + " is not available in the test run: " +testRunNum);
					}
				}
			}
		}
        // current test run data
        
        createTBTRDAndGraphNames( testRunNum,  baseLineTestRunNum,  initialTestRunNum,  previousTestRunNum,  startTime,  endTime,  phaseName );

        // trend test runs; the ones without usable data are dropped
        trendTestRunNumArr = getTestRunNumListBetweenCurrentAndBaseline();
        // Trend runs whose TestRunData or graph names are missing are gathered in tmpArr and
        // removed after the loop, because removing from trendTestRunNumArr while iterating its key
        // set would throw ConcurrentModificationException.
        Set<Integer> keySet = trendTestRunNumArr.keySet();
        ArrayList<Integer> tmpArr = new ArrayList<Integer> ();
        for (Integer tr: keySet ) {
        	ReportData tmpReportData = new ReportData(tr);
        	// Loads each trend run to check that it has graph names and keeps the result in
        	// testRunDataList. Rule values for trend runs are loaded separately later by
        	// getTimeBaseTestRunData.
        	TestRunData testRunDataObj = tmpReportData.getTestRunData(-1, 1, null, startTime, endTime, phaseName, "NA");
        	if ( ( testRunDataObj == null ) || (testRunDataObj.graphNames == null ) ) {
        		if(debugLevel > 2)
        			Log.debugLogAlways(className,"init","", "","test run is not correct for trend TR: " +tr);
        		tmpArr.add(tr);
        		continue;
        	}
        	testRunDataList.add(testRunDataObj);
        }

        for(int i = 0; i < tmpArr.size();i++ ) {
        	trendTestRunNumArr.remove( tmpArr.get(i));
        }
    }
    
    /**
     * TestRunData of each trend run that passed init's graph names check, in trend order.
     */
    private  ArrayList<TestRunData> testRunDataList = new ArrayList<TestRunData> () ;

	       /**
	        * Positions in a rule line after convertStringToArrayByPipeSeparator. Position 0 holds
	        * the text starting with "Rule", and positions 10 to 14 are not read here. Production
	        * and stress values are optional and are read only when the line has at least 18
	        * fields.
	        */
	       private static byte RULE_ID_INDEX = 1;
	       private static byte RULE_NAME_INDEX = 2;
	       private static byte RULE_TYPE_INDEX = 3;
	       private static byte GRAPH_DEFINITION_INDEX = 4;
	       private static byte PERCENTAGE_CHANGE_INDEX = 5;
	       private static byte EXPECTED_RESULT_INDEX = 6;
	       private static byte STATE_INDEX = 7;
	       private static byte LAST_UPDATED_BY_INDEX = 8;
	       private static byte LAST_UPDATED_ON_INDEX = 9;
	       private static byte RULE_DESC_INDEX = 15;
	       private static byte PRODUCTION_VALUE_INDEX = 16;
	       private static byte STRESS_VALUE_INDEX = 17;

	       /**
	        * Order matters: getAttributeOperators returns the position and getValuesFromSeries
	        * switches on it, so 0 is Min and 7 is Count. Matching ignores case, so "avg" gives 2.
	        */
	       private String[] attributeOperator = {"Min", "Max", "Avg", "StdDev", "MovAvg", "Percentile", "Median", "Count"};
	       /**
	        * Substrings that mark a condition as derived in checkDerivedRule. The match is
	        * case-sensitive, so "AVG" matches and "Avg" does not. ")+" catches a sum of two
	        * attribute calls such as "Avg(a)+Avg(b)".
	        */
	       private String[] derivedOperator = {")+", ")-", "*", "/", "AVG", "SUM", "&&", "||"};
	       /**
	        * Set when evaluateExpression meets an attribute operator and not cleared anywhere in
	        * this class, so it stays true for every later expression. Arithmetic operators are
	        * rejected only while it is false.
	        */
	       private boolean isAttributeOperatorFound;

	       /**
	        * One map per evaluateExpression call, from a placeholder such as "a0_" to the graph
	        * reference it stands for. processCheckRule reads it by rule position, and
	        * evaluateProfileRuleForTestSuite clears it for each check profile.
	        */
	       private ArrayList<HashMap<String,TestRunDataObject>> expressionData = new ArrayList<HashMap<String,TestRunDataObject>>();

	  	/**
	  	 * Group and graph ids of the graphs that addingGraphsforLeftPanel adds to curGrpahDto.
	  	 */
	  	private static int GROUP_ID_FOR_TRANSFAILURE = 10;
	  	private static int GROUP_ID_FOR_TRANSACTION = 6;
	  	private static int GRAPH_ID_FOR_COMPLETE = 5;
	  	private static int GRAPH_ID_FOR_SUCCESS = 6;
	  	private static int GRAPH_ID_FOR_FAILURE_XX = 2;
		private static int GROUP_ID_FOR_TRANSACTION_STAT = 102;
		private static int GRAPH_ID_FOR_COMPLTED_GRAPH = 1;
		/**
		 * Work directory read from Config when the instance is created.
		 */
		private String workPath = Config.getWorkPath();
		/**
		 * Test names of the current, baseline and initial runs as found by init; each is empty
		 * when its run is absent.
		 */
		private String testNameOfCurrentTest;
		private String testNameOfBaseLine = "";
		private String testNameOfInitial = "";
		/**
		 * Version texts for the report. Each stays "NA" unless the matching step in
		 * evaluateCheckRulesUsingCheckStatusProfile runs.
		 */
		private String serverVersion = "NA";
		private String baseLineWarVersion ="NA";
		private String releaseVersion = "NA";
		private String baseLineReleaseVersion = "NA";
		/**
		 * Window of the current role as set by createTBTRDForGraphs, otherwise "NA"; these are the
		 * values the report receives.
		 */
		private String curStartTime = "NA";
		private String curEndTime = "NA";
		/**
		 * Group and graph ids that getTransData uses to find total and success counts for each
		 * supported transaction group.
		 */
		private static int GROUPID_TRANSACTION_STATS = 102;
		private static int GRAPHID_TRANSACTION_TIME = 1; 
		private static int GRAPHID_TRANSACTION_SUCCESS_STATS =7; 
		
		private static int GROUPID_TRANSACTION_CUMULATIVE_STATS = 103;
		private static int GRAPHID_TRANSACTION_CUMULATIVE_TOTAL = 1;
		private static int GRAPHID_TRANSACTION_CUMULATIVE_SUCCES = 2;
		
		private static int GROUPID_TRANSACTIONS = 6;
		private static int GRAPHID_TRANSACTION_TOTAL = 5;
		private static int GRAPHID_TRANSACTIONS_SUCCESS = 6;
		
		private static int GROUPID_BUSINESS_TRANSACTION = 10245;
		private static int GRAPHID_BT_TOTAL = 7;
		private static int GRAPHID_BT_FAIL = 8;
		
		/**
		 * Status of the graph last handled in replaceVariableAndCreateExp. That method replaces it
		 * for each graph, getTransData fills it, and processCheckRule reads its failure text for
		 * the current run after each rule.
		 */
		private TransactionStatus transStatus;
		
		/**
		 * Set by replaceVariableAndCreateExp for transaction group graphs: the getUnexecutedTransc
		 * result for group 102 and NaN for the other transaction groups. Graphs outside those
		 * groups leave it as it was, and each ResultValue receives it.
		 */
		double transactionVal =  Double.NaN;
		
		private ArrayList<Double> avgTransData = new ArrayList<Double>();
		
		private static final byte AVG_OPERATOR = 1;
	   	
	   /**
	    * Command name and arguments of the last external query run by getErrorCodesValues or
	    * getFailureType.
	    */
	   String strCmdName = "";
	  	String strCmdArgs = "";
	  	String[][] arrDataValues = null;
 		/**
 		 * Shared command runner; setPreviousTestRun replaces it with a new CmdExec.
 		 */
 		CmdExec cmdExec = new CmdExec();
	   /**
	    * Error code table from getErrorCodesValues. getFailureType matches column 1 against
	    * failure codes and appends the name in column 2, so the table must be loaded before
	    * getFailureType runs.
	    */
	   String[][] errValue = null;

	   /**
	    * True while the NDE profile is evaluated. It switches processCheckRule and
	    * getTimeBaseTestRunData from run numbers to role indexes.
	    */
	   private boolean isNDE = false;
	  /**
	   * Result buckets built when cicdFormatKeyword is 0: rules on transaction group 102, vector
	   * rules, scalar rules and derived rules, each passed to the report.
	   */
	  private ArrayList<CheckRuleResultInstance> transactionGrp = new ArrayList<CheckRuleResultInstance>();
	  private ArrayList<CheckRuleResultInstance> vectorGrp = new ArrayList<CheckRuleResultInstance>();
	  private ArrayList<CheckRuleResultInstance> scalarGrp = new ArrayList<CheckRuleResultInstance>();
	  private ArrayList<CheckRuleResultInstance>derivedRule = new ArrayList<CheckRuleResultInstance>();
	  /**
	   * Report format from cicd_transaction_stats; 0 turns on the bucket grouping.
	   */
	  int cicdFormatKeyword = 0;

	  /**
	   * The value "1" from DURATION_PHASE makes init use the Duration phase window.
	   */
	  private String isDurationPhase = "0";
	  
	  /**
	   * Graph keys to load for every role. createCheckRuleArray and addingGraphsforLeftPanel
	   * append to it, and createTBTRDAndGraphNames hands each loader the result of its own
	   * DeepCopy call. Nothing here clears it between profiles.
	   */
	  TestAssetUtility testAssetUtil=new TestAssetUtility();
	  ArrayList<GraphUniqueKeyDTO> curGrpahDto=new ArrayList<GraphUniqueKeyDTO>();
	  /**
	   * Graph keys of rules that carry a percentile value; getPercentileData computes percentiles
	   * only for these.
	   */
	  ArrayList<GraphUniqueKeyDTO> percentileGrpahDto=new ArrayList<GraphUniqueKeyDTO>();
	  /**
	   * Percentile results by run number. getPercentileData fills it and getPercentileData(key,
	   * strKey, run) reads it.
	   */
	  HashMap<Integer,PercentileDataDTO> percentileData=new HashMap<Integer,PercentileDataDTO>();
  
  /**
   * this function is get total Test runs that we have to process
   */
  private int totalTRToProcess(int currentRun, int baseLineRun, int initialRun, int previousRun) {
    // Counts roles whose run number is not -1, e.g. (5, -1, 3, -1) gives 2.
    // createTBTRDAndGraphNames uses it as the thread pool size, and Executors.newFixedThreadPool
    // throws IllegalArgumentException when it is 0.
    int count = 0;
    if(currentRun != -1){
      count++;
    }
    
    if(baseLineRun != -1){
      count++;
    }
    
    if(initialRun != -1){
      count++;
    }
    
    if(previousRun != -1){
      count++;
    }
    
    return count; 
  }

  /**
   * Lists present runs in the order current, baseline, initial, previous. A run number used by two
   * roles appears twice.
   */
  private ArrayList<Integer> getTestRunList(int currentRun, int baseLineRun, int initialRun, int previousRun) {
    ArrayList<Integer> trList = new ArrayList<Integer>();
    if(currentRun != -1){
      trList.add(currentRun);
    }    
    if(baseLineRun != -1){
      trList.add(baseLineRun);
    }
    
    if(initialRun != -1){
      trList.add(initialRun);
    }
    
    if(previousRun != -1){
      trList.add(previousRun);
    }
    return trList; 
  }

  /**
   * Loads data and graph names for each present role on its own thread, then assigns each result
   * to roles by the run number the result reports, not by submission order. When two roles share a
   * run number, one result fills both. A failed task is only printed, and that role keeps its
   * earlier data. A baseline, initial or previous result without graph names puts that role's run
   * number field back to -1.
   */
  public void createTBTRDAndGraphNames(int currentRun, int baseLineRun, int initialRun, int previousRun, String strStartDate, String strEndDate, String runningOn) {
    
    ExecutorService executor = Executors.newFixedThreadPool(totalTRToProcess(currentRun, baseLineRun, initialRun, previousRun));
    ArrayList<Future<GraphNameAndTBTRDInfo>> futures = new ArrayList<Future<GraphNameAndTBTRDInfo>>(); 
    GraphUniqueKeyDTO[] array = curGrpahDto.toArray(new GraphUniqueKeyDTO[curGrpahDto.size()]);
    
    //calling thread to process each test run concurrently
    if(currentRun != -1){
      futures.add(executor.submit(new GraphNameAndTBTRDInfoThread(true, strStartDate, strEndDate, runningOn, 1, true, 9, "netstorm", currentRun, true, getCopy(array))));
    }    
    if(baseLineRun != -1){
      futures.add(executor.submit(new GraphNameAndTBTRDInfoThread(true, strStartDate, strEndDate, runningOn, 1, true, 9, "netstorm", baseLineRun, true, getCopy(array))));
    }
    
    if(initialRun != -1){
      futures.add(executor.submit(new GraphNameAndTBTRDInfoThread(true, strStartDate, strEndDate, runningOn, 1, true, 9, "netstorm", initialRun, true, getCopy(array))));
    }
    
    if(previousRun != -1){
      futures.add(executor.submit(new GraphNameAndTBTRDInfoThread(true, strStartDate, strEndDate, runningOn, 1, true, 9, "netstorm", previousRun, true, getCopy(array))));
    }
    // shutdown lets the submitted tasks finish and accepts no new ones; each get below blocks
    // until its result is ready.
    executor.shutdown();

   GraphNameAndTBTRDInfo tbtrdResult = null;
  
   for (Future<GraphNameAndTBTRDInfo> f : futures)
   {
     try {
       tbtrdResult = f.get();
       int tbtTestRunNum = tbtrdResult.getTestRunNum();

       // The current role is not reset on missing data. processCheckRule finds a null result later
       // and skips that run.
       if (tbtTestRunNum == currentRun)
       {
         currentTBTRD = tbtrdResult.getTbtrd();
         currentGraphNamesObj = tbtrdResult.getGraphnames();
       }
       if (tbtTestRunNum == baseLineRun)
       {
         baseLineTBTRD = tbtrdResult.getTbtrd();
         if(baseLineTBTRD == null || baseLineTBTRD.getGraphNamesObj() == null){
           baseLineTestRunNum = -1;
         }
       }

       if (tbtTestRunNum == initialRun)
       {
         initialTBTRD = tbtrdResult.getTbtrd();
         if(initialTBTRD == null || initialTBTRD.getGraphNamesObj() == null){
           initialTestRunNum = -1;
         }
       }

       if (tbtTestRunNum == previousRun)
       {
         previousTBTRD = tbtrdResult.getTbtrd();
         if(previousTBTRD == null || previousTBTRD.getGraphNamesObj() == null){
           if(debugLevel > 0) Log.debugLogAlways(className, "getTBTRD", "", "", "tbtrd null");
           previousTestRunNum = -1;
         }
       }
     }
     catch (InterruptedException | ExecutionException e) {
       e.printStackTrace();
     }
   }
   
       
  }

  /**
   * Each loader task receives the result of a separate DeepCopy.copy call on the array.
   */
  public GraphUniqueKeyDTO[] getCopy(GraphUniqueKeyDTO[] arr)
  {
    return (DeepCopy.copy(arr));
  }

  /**
   * Same wrapper for the percentile key list; DeepCopy.copy receives its extra arguments
   * unchanged.
   */
  public ArrayList<GraphUniqueKeyDTO> getPercentileDtoCopy(ArrayList<GraphUniqueKeyDTO> array)
  {
    return (DeepCopy.copy(array,"percentileData",0));
  }
  
  /**
   * Computes percentile data for each present role run in parallel, with one Callable per run,
   * each over its own DeepCopy result of percentileGrpahDto. invokeAll returns only when every
   * task is done, and results go into percentileData by run number. With no present run the pool
   * size is 0, so the executor throws and the catch only logs.
   */
  public void getPercentileData() {
  
    try {
      final ArrayList<Integer> trList = getTestRunList(testRunNum, baseLineTestRunNum, initialTestRunNum,previousTestRunNum);
      ExecutorService executor = Executors.newFixedThreadPool(trList.size());
      List<Callable<PercentileDataDTO>> listOfCallables =new ArrayList<Callable<PercentileDataDTO>>();
      for (int i = 0; i < trList.size(); i++) {
        // index is copied into a final local so the anonymous Callable can capture it.
        final int index = i;
        
        listOfCallables.add(new Callable<PercentileDataDTO>() {
          
          @Override
          public PercentileDataDTO call() throws Exception {
            PercentileDataDTO obj = getPercentileDataForGraphs(getPercentileDtoCopy(percentileGrpahDto), trList.get(index).intValue());
            return obj;
          }
        });
      }
      
      List<Future<PercentileDataDTO>> futures = executor.invokeAll(listOfCallables);
      executor.shutdown();
      // Entries are keyed by run number, so duplicate runs collapse into one entry. If one future
      // fails, get() throws and the loop stops. Entries already stored are kept, and the pool is
      // already shut down.
      for(Future<PercentileDataDTO> future : futures) {
        PercentileDataDTO res = future.get();
        percentileData.put(res.getTestRunNumber(), res);
      }
      return;
      
    } catch (Exception e) {
      Log.errorLog(className, "getPercentileData", "", "", "Eception = " + e);
    }
      
  }
  
  /**
   * Scans the run's percentile map for the entry whose GraphUniqueKeyDTO equals key and returns
   * the element at position strKey, e.g. "95" reads element 95. It returns 0 when the run has no
   * entry, the key is absent or the index is out of range, because each case either throws into
   * the catch or falls through the loop.
   */
  public double getPercentileData(GraphUniqueKeyDTO key, String strKey, int testRunNum) {
    try {
        Iterator it = percentileData.get(testRunNum).getPercentileDataMap().entrySet().iterator();
        while(it.hasNext()) {
          Map.Entry pairs = (Map.Entry)it.next();
          PercentileDataKey pdkey = (PercentileDataKey)pairs.getKey();
          if(pdkey.getGraphUniqueKeyDTO().equals(key)) {
            PercentileInfo pi = (PercentileInfo) pairs.getValue();
            double []arr = pi.getArrPercentileData();
            return arr[Integer.parseInt(strKey.trim())];
          }
        }
      } catch (Exception e) {
        Log.errorLog(className, "getPercentileData", "", "", "Exception = " + e);
      }
    return 0;
  }
  
  /**
   * Reads nde.testRunNum from Config. A non-negative integer is returned; an empty, negative or
   * missing value gives -1, and a non-numeric one is logged and also gives -1.
   */
  public int getNDETest() {
    try {
      String strNumTestRun;
      int numTestRun = -1;
      strNumTestRun = Config.getValue("nde.testRunNum");
      if(strNumTestRun != null && !strNumTestRun.trim().equals("") && Integer.parseInt(strNumTestRun) >= 0){
        numTestRun = Integer.parseInt(strNumTestRun);
      }
      
      if(debugLevel > 1) Log.debugLogAlways(className, "getNDETest", "", "", "numTestRun = " + numTestRun);
      return numTestRun;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getNDETest", "", "", "Exception - ", e);
      return -1;
    }    
  }

  /**
   * Builds role data from time windows of the current run only. Entry i of startDateTime and
   * endDateTime becomes the role whose index constant equals i, and that role's run number is set
   * to testRunNum. An entry whose start is null or "NA" is skipped, so its role keeps its earlier
   * data. Exceptions, such as a shorter endDateTime, are logged and stop the loop.
   */
  private void createTBTRDForGraphs() {
    try {
    	if (debugLevel > 0){
    		Log.debugLogAlways(className, "createTBTRDForGraphs", "", "", "method called.");
    	}
      
    	int rowLen = startDateTime.length;
      ReportData rptData = new ReportData(testRunNum);
      rptData.reporting = true;
      currentGraphNamesObj = rptData.createGraphNamesObj();
      for (int i = 0; i < rowLen; i++) {
        String strStartTime = startDateTime[i];
        String strEndTime = endDateTime[i];
        TestRunDataType trdtCurrentCustomTime = new TestRunDataType(2, -1, -1 ,strStartTime, strEndTime, false, false);

        if (debugLevel > 0) {
        	Log.debugLogAlways(className, "createTBTRDForGraphs", "", "", "Creating TBTRD for testRunNum = " + testRunNum + ", startTime = " + strStartTime + ", endTime = " + strEndTime);
        }
        
        boolean isAllTime = false;
        if(strStartTime == null || strStartTime.equals("NA")){
          isAllTime = false;
        } else {
          isAllTime = true;
        }
        if (i == CURRENT_TBTRD_INDEX && isAllTime) {

          // Only the current window is stored in curStartTime and curEndTime, which the report
          // shows.
          curStartTime = strStartTime;
          curEndTime = strEndTime;
          
          currentTBTRD = rptData.getReqTimeBasedTestRunData(true, strStartTime, strEndTime, "NA", -1, 1, true, currentGraphNamesObj.getInterval(), 9, "netstorm", currentGraphNamesObj.getGraphUniqueKeyDTO(), trdtCurrentCustomTime);
          currentTBTRD.logInfo();
        } else if (i == BASELINE_TBTRD_INDEX && isAllTime) {
          baseLineTBTRD = rptData.getReqTimeBasedTestRunData(true, strStartTime, strEndTime, "NA", -1, 1, true, currentGraphNamesObj.getInterval(), 9, "netstorm", currentGraphNamesObj.getGraphUniqueKeyDTO(), trdtCurrentCustomTime);
          baseLineTestRunNum = testRunNum;
          baseLineTBTRD.logInfo();
        } else if (i == PREVIOUS_TBTRD_INDEX && isAllTime) {
          previousTBTRD = rptData.getReqTimeBasedTestRunData(true, strStartTime, strEndTime, "NA", -1, 1, true, currentGraphNamesObj.getInterval(), 9, "netstorm", currentGraphNamesObj.getGraphUniqueKeyDTO(), trdtCurrentCustomTime);
          previousTestRunNum = testRunNum;
        } else if (i == INITIAL_TBTRD_INDEX && isAllTime) {
          initialTBTRD = rptData.getReqTimeBasedTestRunData(true, strStartTime, strEndTime, "NA", -1, 1, true, currentGraphNamesObj.getInterval(), 9, "netstorm", currentGraphNamesObj.getGraphUniqueKeyDTO(), trdtCurrentCustomTime);
          initialTestRunNum = testRunNum;
          initialTBTRD.logInfo();
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createTBTRDForGraphs", "", "", "Exception - ", e);
    }
  }

  /**
   * Reads the check status profile at <test asset path>/testcases/<part 2>/<part 3>, where the
   * parts come from splitting checkProfile on '/'. Each trimmed line is a keyword, a space and a
   * value, and only the second space-separated token is kept, so a value containing spaces is cut.
   * CHECK_STATUS lines are returned in file order, and every other keyword sets a field. Any
   * failure, such as fewer than four path parts, is logged and the files gathered so far are
   * returned.
   */
  private ArrayList<String> readCheckStatusProfile(String checkProfile) {
    if (debugLevel > 0) Log.debugLogAlways(className, "readCheckStatusProfile", "", "", "method called for checkProfileName: " + checkProfile);
    ArrayList<String>  fileList  = new ArrayList<String>();
    try {
    	
      String[] temp = checkProfile.split("/");
      BufferedReader csReader = null;
      String curReadLine = null;
      String tempUserName = username;

      // One fixed user name reads its files under admin.
      if(tempUserName.equals("dorrerio")){
        tempUserName = "admin";
      }
        
      csReader = new BufferedReader(new InputStreamReader(new FileInputStream(testAssetUtil.getTAPath(tempUserName, selectedProfile, temp[0], temp[1]) + "testcases/"+ temp[2] + "/" + temp[3])));
      try {
      
      
      while ((curReadLine = csReader.readLine()) != null) {
        curReadLine = curReadLine.trim();
        if (curReadLine.startsWith("CHECK_STATUS ")) {          
          // Example: "CHECK_STATUS proj/sub/rules.cprof" adds "proj/sub/rules.cprof", which
          // evaluateCheckRulesUsingCheckStatusProfile later splits into a directory and a file.
          String checkStatusFile = curReadLine.split(" ")[1];
          fileList.add(checkStatusFile);
        }else if (curReadLine.startsWith("BASELINE_TESTRUN ")) {
           // Reference run numbers set here feed init, which loads their data.
           baseLineTestRunNum = Integer.parseInt(curReadLine.split(" ")[1]);
          if (debugLevel > 1) Log.debugLogAlways(className, "readCheckStatusProfile", "", "", "baseLineTestRunData = " + baseLineTBTRD);
        } else if (curReadLine.startsWith("BASELINE_MSR ")) {
          baselineMSR = curReadLine.split(" ")[1];
        } else  if (curReadLine.startsWith("INITIAL_TESTRUN ")) {
          initialTestRunNum = Integer.parseInt(curReadLine.split(" ")[1]);
          if (debugLevel > 1) Log.debugLogAlways(className, "readCheckStatusProfile", "", "", "baseLineTestRunData = " + baseLineTBTRD);
        } else if (curReadLine.startsWith("INITIAL_MSR ")) {
          initialMSR = curReadLine.split(" ")[1];
        } else if (curReadLine.startsWith("PREVIOUS_TESTRUN ")) {
          previousTestRunNum = Integer.parseInt(curReadLine.split(" ")[1]);
          if (debugLevel > 1) Log.debugLogAlways(className, "readCheckStatusProfile", "", "", "previousTestRunNum = " + previousTestRunNum);
        } else if (curReadLine.startsWith("PREVIOUS_MSR ")) {
          previousMSR = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("NORMAL_THRESHOLD ")) {
          normalThreshold = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("CRITICAL_THRESHOLD ")) {
          criticalThreshold = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("FAIL_CRITERIA ")) {
          failPercentage = Float.parseFloat(curReadLine.split(" ")[1]);
        }else if (curReadLine.startsWith("SLA_VALUE ")){
          slValue = Integer.parseInt(curReadLine.split(" ")[1]);
        }else if (curReadLine.startsWith("RANGE ")){
          rangeThreshold = Integer.parseInt(curReadLine.split(" ")[1]);
        }else if (curReadLine.startsWith("FAIL_VALUE ")){
          failValue = Integer.parseInt(curReadLine.split(" ")[1]);
        }else if (curReadLine.startsWith("SUCCESS ")){ 
          successCol = curReadLine.split(" ")[1];      
        }else if (curReadLine.startsWith("UNEXECUTED ")){
          unexecutedTrans = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("TRANS_COUNT ")){
          transactionCount = curReadLine.split(" ")[1];  
        } else if (curReadLine.startsWith("SERVER_PATH ")) {
          serverPath = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("SERVER_NAME ")) {
          serverName = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("RELEASE_VERSION ")) {
          strReleaseVersion= curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("TREND_TR ")) {
          trendTR = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("TREND_DATETIME ")) {
          trendDateTime = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("TREND_ENV_NAME ")) {
          trendEnvName = curReadLine.split(" ")[1];
        }else if (curReadLine.startsWith("DURATION_PHASE ")) {
          isDurationPhase = curReadLine.split(" ")[1];
        }  
      }
      } finally {
        // Closed in finally, so an exception while reading still releases the file.
        csReader.close();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "readCheckStatusProfile", "", "", "", e);
    }
    return fileList;
  }

  /**
   * Sets previousTestRunNum from the nsu_show_test_logs listing of the scenario. With three or
   * more rows it takes column 2 of the second-to-last row, with two rows that of the last row, and
   * otherwise -1. For four rows whose column 2 holds 100, 101, 102 and 103, the result is 102.
   */
  private void setPreviousTestRun(String testCase) {
    if (debugLevel > 0) Log.debugLogAlways(className, "setPreviousTestRun", "", "", "method called");
    
    String scriptName = "nsu_show_test_logs";
    String option = " -c " + testCase + " -r";

    cmdExec = new CmdExec();    
    String[][] recFlds = rptUtilsBean.getRecFlds(cmdExec.getResultByCommand(scriptName, option, 0, "netstorm", "root"), "", "", "-");
    
    if (recFlds.length >= 3){
      previousTestRunNum = Integer.parseInt(recFlds[(recFlds.length - 2)][2]);
    } else if (recFlds.length >= 2) {
      previousTestRunNum = Integer.parseInt(recFlds[(recFlds.length - 1)][2]);
    } else {
      previousTestRunNum = -1;
    } 
    if (debugLevel > 2) Log.debugLogAlways(className, "setPreviousTestRun", "", "", "previousTestRunNum = " + previousTestRunNum);
  }
  
  /**
   * Builds the trend run list. Without FilterTestRun.conf for the test case, the current
   * scenario's runs are listed with nsu_show_test_logs. Runs below the current run are kept, and
   * when a baseline is set only those above it. Of these, the ten with the latest start times
   * remain, inserted oldest first. With the file present, getTestRunForTrend applies its saved
   * filter. Any exception is logged and the list built so far is returned.
   */
  private LinkedHashMap<Integer, String> getTestRunNumListBetweenCurrentAndBaseline() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "method called");
    
    LinkedHashMap<Integer, String> testRunList = new LinkedHashMap<Integer, String>();
    
    try {
      String projSubProj = "", project = "", subProject = "", testCaseName = "";
      
      // checkStatusFile without its last segment must have three '/' parts: project, subProject
      // and test case. Otherwise the array reads throw into the catch and an empty list is
      // returned.
      project = checkStatusFile.substring(0, checkStatusFile.lastIndexOf("/"));
      
      String arr[] = project.split("/");
      project = arr[0];
      subProject = arr[1];
      testCaseName = arr[2];
      
      String un = "";
      if (this.username.equals("dorrerio"))
        un = "admin";
      else
        un = this.username;
      
      String baselineFile = testAssetUtil.getTAPath(un, this.selectedProfile, project, subProject) + "testcases/" + testCaseName + "/FilterTestRun.conf";
      
      File baseLineFile = new File(baselineFile);
      
      if (!baseLineFile.exists()) {
        
        Log.errorLog(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "JSON Favorite  not exist in path = " + baselineFile);
        
        String scenario = Scenario.getScenarioName(this.testRunNum);
        // Only the part after the last '/' of the scenario path is passed to -c.
        int index = scenario.lastIndexOf("/");

        if (index > 0)
          scenario = scenario.substring(index + 1);

        String cmd = "nsu_show_test_logs", options = " -c " + scenario + " -r";

        Vector vecCmdOut = (new CmdExec()).getResultByCommand(cmd, options, 0, "netstorm", "root"); 

        // Output of exactly one line gives an empty list, as does a null result.
        if ((vecCmdOut != null) && (vecCmdOut.size() != 1)) {

          String[][] arrDataValues = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "-");

          int TestRunNum;
          for (int i = 1; i < arrDataValues.length; i++) {

            // Column 2 holds the run number and column 3 the test name; row 0 is skipped.
            TestRunNum = Integer.parseInt(arrDataValues[i][2]);
            
            if (baseLineTestRunNum == -1) {
              if (debugLevel > 1)
                Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "baseLineTestRunNum " + baseLineTestRunNum + ", TestRunNum = " + testRunNum + " ,arrDataValues[i][3] = " + arrDataValues[i][3]);
              
              if (TestRunNum < testRunNum)
                testRunList.put(TestRunNum,  arrDataValues[i][3]);
            }
            else if(TestRunNum > baseLineTestRunNum && TestRunNum < testRunNum) {
              if (debugLevel > 1)
                Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "TR: " + TestRunNum);
              
              testRunList.put(TestRunNum, arrDataValues[i][3]);
            }
          }

          // Runs are ranked by start time. Each start time maps back to its run, so of two runs
          // starting in the same second only the later-listed one remains. Example: start times t1
          // < t2 < ... < t12 keep the runs of t3 to t12, inserted t3 first.
          LinkedHashMap<Long, Integer> timestampTruMap = new LinkedHashMap<Long, Integer>();

          List<Integer> trNumList = new ArrayList<Integer>(testRunList.keySet());
          List<Long> timeStampList = new ArrayList<Long>();

          long timestamp;
          String startTs; 

          int length = trNumList.size();
          for (int i = 0; i < length; i++) {

            startTs = Scenario.getTestRunStartTime(trNumList.get(i));
            timestamp = ExecutionDateTime.convertFormattedDateToMilliscond(startTs, "MM/dd/yy HH:mm:ss", null);

            timestampTruMap.put(timestamp, trNumList.get(i));
            timeStampList.add(timestamp);
          }

          Collections.sort(timeStampList);
          Collections.reverse(timeStampList);

          LinkedHashMap<Integer, String> tempTestRunList = new LinkedHashMap<Integer, String>();

          length = timeStampList.size(); 
          int newSize = 10;
          int size = (newSize < length) ? newSize : length;

          for (int i = size-1; i >= 0; i--)
            tempTestRunList.put(timestampTruMap.get(timeStampList.get(i)), testRunList.get(timestampTruMap.get(timeStampList.get(i))));

          return tempTestRunList;
        }

        return testRunList;
      } 
      else {
        testRunList = getTestRunForTrend(project, subProject, testCaseName);
        if (testRunList == null)
          testRunList = new LinkedHashMap<Integer, String>();
      }
    } catch(Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "", e);
    }
    
    if (debugLevel > 1)
      Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "testRunList " + testRunList.size());
    
    return testRunList;
  }
  
  //NS Json method
  private LinkedHashMap<Integer, String> getTestRunForTrend(String project, String subProject, String testCaseName) {
    // Applies the saved trend filter in FilterTestRun.conf, a JSON object whose "Filter" member
    // holds showLastRecord, project, subProject, scenario, keyword, startDuration, endDuration,
    // addnewitem and remove. Missing members keep their empty defaults. Listed runs come from
    // getFilteredTestrunOutput; then addnewitem entries are added and remove entries deleted.
    // Returns an empty map when the file is absent and null on any exception.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTestRunForTrend", "", "", "method called - project = " + project + ", sub- project = " + subProject + ", test case name =" + testCaseName);
    
    try {
      
      LinkedHashMap<Integer, String> testRunList = new LinkedHashMap<Integer, String>();
      JsonArray deleteTestRun = null;
      
      String startDuration = "", endDuration = "", operationForValue = "", showLastRecord = "", filterProject = "", filterSubProject = "", scenario = "", keyword = "";
        
      String un = "";
      if (this.username.equals("dorrerio"))
        un = "admin";
      else
        un = this.username;
      
      // Unlike getTestRunNumListBetweenCurrentAndBaseline, this path uses the user's active work
      // profile instead of selectedProfile.
      String favoritePath = testAssetUtil.getTAPath(un, TestAssetUtility.getActiveWorkProfile(this.username), project, subProject) + "testcases/" + testCaseName + "/FilterTestRun.conf";
      
      File favorite = new File(favoritePath);
      
      if (favorite.exists()) {
      
        JsonParser parser = new JsonParser();
    
        FileReader fr = new FileReader(favoritePath);
        JsonObject jsonFavorite;
        // The reader is closed in finally whether or not parsing succeeds.
        try {
          jsonFavorite = parser.parse(fr).getAsJsonObject();
        } finally {
          fr.close();
        }
    
        JsonObject FilterObj = jsonFavorite.get("Filter").getAsJsonObject();
    
        JsonArray addTestRun = new JsonArray();
        deleteTestRun = new JsonArray(); 
    
        JsonElement jeValue;
        if ((jeValue = FilterObj.get("showLastRecord")) != null)
          showLastRecord = jeValue.getAsString();
      
        if ((jeValue = FilterObj.get("project")) != null)
          filterProject = jeValue.getAsString();
    
        if ((jeValue = FilterObj.get("subProject")) != null)
          filterSubProject = jeValue.getAsString();
    
        if ((jeValue = FilterObj.get("scenario")) != null)
          scenario = jeValue.getAsString();
    
        if ((jeValue = FilterObj.get("keyword")) != null)
          keyword = jeValue.getAsString();
          
        // startDuration and endDuration should both be present, each as "NA" or a number of
        // minutes. An empty value fails to parse in getFilteredTestrunOutput, and this method then
        // returns null.
        if ((jeValue = FilterObj.get("startDuration")) != null)
          startDuration = jeValue.getAsString();
          
        if ((jeValue = FilterObj.get("endDuration")) != null)
          endDuration = jeValue.getAsString();
       
        if ((jeValue = FilterObj.get("addnewitem")) != null)
          addTestRun = jeValue.getAsJsonArray();
       
        if ((jeValue = FilterObj.get("remove")) != null)
          deleteTestRun = jeValue.getAsJsonArray();
       
        String[][] arrDataValues = getFilteredTestrunOutput(showLastRecord, filterProject, filterSubProject, scenario, keyword, startDuration, endDuration);
        
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunForTrend", "", "", " arrDataValues.size() = " + arrDataValues.length);
        
        for(int i = 1; i < arrDataValues.length; i++) {
          if (debugLevel > 0)
            Log.debugLogAlways(className, "getTestRunForTrend", "", "", " TestRun added in test run list = " + arrDataValues[i][2] + ", Test Name of the test run =  " + arrDataValues[i][3]);
    
          // Row 0 is skipped; each later row maps column 2, the run number, to column 3, the test
          // name.
          testRunList.put(Integer.parseInt(arrDataValues[i][2]), arrDataValues[i][3]);
        }
        
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunForTrend", "", "", " addTestRun.size() = " + addTestRun.size() + ", deleteTestRun.size() =  " + deleteTestRun.size());
    
        for(int i = 0; i < addTestRun.size(); i++) {
          // Each added item has the form "run@name", e.g. "120@Smoke" maps 120 to "Smoke", and it
          // overrides a listed entry with the same run.
          String arrStr[] = addTestRun.get(i).getAsString().split("@"); 
       
          testRunList.put(Integer.parseInt(arrStr[0]), arrStr[1]);
        }
    
        // Removals run after additions, so a run that is both added and removed ends up absent.
        for(int i = 0; i < deleteTestRun.size(); i++) {
          if (testRunList.containsKey(deleteTestRun.get(i).getAsInt()))
            testRunList.remove(deleteTestRun.get(i).getAsInt());
        }
      }
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getTestRunForTrend", "", "", " testRunList.size() = " + testRunList.size());
        
      return testRunList;
    } catch(Exception e) {
      e.printStackTrace();
      
      return null;
    }
  }
  
  /**
   * Builds nsu_show_test_logs options from the filter, runs the command, then narrows the rows by
   * keyword and by newest count. Durations are in minutes: a value is multiplied by 60000 and
   * formatted by convertTimeToFormattedString. An "NA" start becomes "00:00:00" and an "NA" end
   * stays "NA". Row 0 of the result is treated as the header throughout, and any exception returns
   * null.
   */
  public String[][] getFilteredTestrunOutput(String filterBy, String project, String subProject, String scenario, String keyword, String startDuration, String endDurations) {
    try {
      String arrDataValues[][];
      if(debugLevel > 0)
        Log.debugLog(className, "getFilteredTestrunOutput", "", "", "project = " + project + ", subProject = " + subProject + ", keyword = " + keyword + " , startDuration = " + startDuration + " , endDuration = " + endDurations);
 
      String duration = "", scenarioFile = "", cmd = "nsu_show_test_logs", cmdOptions = "";
      
      String projectPattern = "";
      String subProjectPattern = "";
      String scenarioPattern = "";
      String keywordPattern = "";
      String durationPattern = "";
      // The project option is added only when a project is given, and it always joins the sub
      // project, e.g. " -p proj/sub".
      if(!project.equals(""))
        projectPattern = " -p " + project +"/" + subProject; 
  
      if(startDuration.trim().equals("NA") && endDurations.trim().equals("NA")) {
        duration = "NA";
      }
      else if(startDuration.trim().equals("NA") && !endDurations.trim().equals("NA")) {
        long endDuration = Long.parseLong(endDurations);
        // Example: an endDuration of "15" gives 900000 before formatting.
        endDuration = endDuration * 60 * 1000 ; 
        String endDurationStr = ExecutionDateTime.convertTimeToFormattedString(endDuration, ":");
             
        duration = "00:00:00" + "-" + endDurationStr;
      } else if(endDurations.trim().equals("NA") && !startDuration.trim().equals("NA")) {
       
        long startDur = Long.parseLong(startDuration);
        startDur = startDur * 60 * 1000 ;
        startDuration = ExecutionDateTime.convertTimeToFormattedString(startDur, ":");
      
        duration = startDuration + "-" + "NA";
      } else {
             
        long startDur = Long.parseLong(startDuration);
        startDur = startDur * 60 * 1000 ;
        startDuration = ExecutionDateTime.convertTimeToFormattedString(startDur, ":");
  
        long endDur = Long.parseLong(endDurations);
        endDur = endDur * 60 * 1000 ; 
        endDurations = ExecutionDateTime.convertTimeToFormattedString(endDur, ":");
    
        duration = startDuration + "-" + endDurations;
      }
        
      if(!scenario.equals(""))
        scenarioPattern = " -c " + scenario;
      

      String cmdOptOne = "", cmdOptTwo = "", cmdOptThree = "";
      CmdExec cmdExec = new CmdExec();
  
      if(!duration.equals("NA"))
        durationPattern = " -d \"" + duration + "\" ";
  
      // The -d value is wrapped in double quotes. With no duration the options are just project,
      // scenario and -r.
      if(!durationPattern.equals("")) {
        cmdOptOne = projectPattern;
        cmdOptTwo = durationPattern + scenarioPattern + " -r";
  
        cmdOptions = cmdOptOne + cmdOptTwo;
      } else {
        cmdOptThree = projectPattern + " " + scenarioPattern + " -r";
  
        cmdOptions = cmdOptThree;
      }
  
      if(debugLevel > 0)
        Log.debugLog(className, "getFilteredTestrunOutput", "", "", "strCmdArgs = " + cmdOptions);
      
      Vector vecCmdOut =  cmdExec.getResultByCommand(cmd, cmdOptions, 0, "root", null);
      if(debugLevel > 0)
        Log.debugLog(className, "getFilteredTestrunOutput", "", "", "vecCmdOut = " + vecCmdOut);
  
      arrDataValues = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "-");

      //Filtering testruns on the keyword
      ArrayList<String[]> filteredArrValues = new ArrayList<String[]>();
      int testRunNumFromArr; 
      // Keyword filter: a row is kept when logs/TR<run>/<column 4>.conf exists under the work
      // directory and rptUtilsBean.isKeywordAvailableInFile finds the keyword. The header is
      // always kept, so when no row matches the result is the header alone, not the unfiltered
      // list.
      if (!keyword.equals("")) {
        filteredArrValues.add(arrDataValues[0]);
        for(int i = 1; i < arrDataValues.length; i++) { 
          testRunNumFromArr = Integer.parseInt(arrDataValues[i][2]);
          File scenarioFileName = new File(Config.getWorkPath() + "/logs/TR" + testRunNumFromArr + "/" + arrDataValues[i][4] + ".conf");
          if (scenarioFileName.exists()) { 
            if(debugLevel > 0)
              Log.debugLog(className, "getFilteredTestrunOutput", "", "", "in search for keyword, = " + keyword + ", found in scenario file = " + arrDataValues[i][4]);

            if (rptUtilsBean.isKeywordAvailableInFile(scenarioFileName, keyword)) { 
              filteredArrValues.add(arrDataValues[i]);
            }
          }
        }
      }
      
      if (!filteredArrValues.isEmpty())
        arrDataValues = rptUtilsBean.convertArrayListToArray(filteredArrValues);

      //filtering last n testruns
      if (isNumeric(filterBy)) {
        LinkedHashMap<Long, String[]> timestampTruMap = new LinkedHashMap<Long, String[]>();
        
        long timestamp;
        String startTs; 

        int length = arrDataValues.length; 
        for (int i = 0; i < length; i++) {
          if (i == 0) {
            timestampTruMap.put((long) 0, arrDataValues[i]);
          } else {
            startTs = arrDataValues[i][5];
            timestamp = ExecutionDateTime.convertFormattedDateToMilliscond(startTs, "MM/dd/yy HH:mm:ss", null);

            timestampTruMap.put(timestamp, arrDataValues[i]);
          }
        }
      
        List<Long> timeStampList = new ArrayList<Long>(timestampTruMap.keySet());
        Long head = timeStampList.remove(0);

        Collections.sort(timeStampList);
        Collections.reverse(timeStampList);

        timeStampList.add(0, head);

        String[][] tempArrDataValues;
        
        // isNumeric accepts decimals, but Integer.parseInt needs a whole number; a value such as
        // "3.5" throws here and the method returns null.
        int newSize = Integer.parseInt(filterBy) + 1;
        int size = (newSize < timeStampList.size()) ? newSize : timeStampList.size();
        
        if(debugLevel > 0)
          Log.debugLog(className, "getFilteredTestrunOutput", "", "", "to get last n elements, n  = " + newSize);
        
        tempArrDataValues = new String[size][];
        for (int i = 1; i < size; i++)
          tempArrDataValues[i] = timestampTruMap.get(timeStampList.get(i));

        arrDataValues = tempArrDataValues;
      }
           
      return arrDataValues;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getFilteredTestrunOutput", "", "", "", e);
      
      return null;
    }
  }
  
  /**
   * Turns rows 1 onward of a run table into JSON objects through getJsonElementValue. A row is
   * skipped when its run number in column 2 equals the text of any deleteTestRun element. A null
   * deleteTestRun throws into the catch and null is returned.
   */
  public JsonArray getJsonFromStringArr(String arrTestRun[][], JsonArray deleteTestRun) {
    try {
      if (debugLevel > 0)
        Log.debugLog(className, "getJsonFromStringArr", "", "", "delete elements from test run list  = " + deleteTestRun);
  
      JsonArray jsonArr = new JsonArray();
      
      if (deleteTestRun.isJsonNull() || deleteTestRun.size() <= 0) {
        if (debugLevel > 0)
          Log.debugLog(className, "getJsonFromStringArr", "", "", "delete elements list is empty.");
        
        for (int i = 1; i < arrTestRun.length; i++) {
          JsonObject jsonObj = new JsonObject();
          jsonArr.add(getJsonElementValue(arrTestRun[i]));  
        }
      } else {
        // Serialize the JSONObject
        for (int i = 1; i < arrTestRun.length; i++) {
          
          boolean isToBeExcluded = false;
          for (int j = 0; j < deleteTestRun.size(); j++) {
            if (debugLevel > 0)
              Log.debugLog(className, "getJsonFromStringArr", "", "", "element to be deleted = " + deleteTestRun.get(j).getAsString());

            if (deleteTestRun.get(j).getAsString().equals(arrTestRun[i][2])) {
              isToBeExcluded = true;
    
              break;
            } 
          }
    
          if (!isToBeExcluded) { 
            JsonObject jsonObj = new JsonObject();
            jsonArr.add(getJsonElementValue(arrTestRun[i])); 
          } 
        }
      }
      
      return jsonArr;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getJsonFromStringArr", "", "", "", e);
      
      return null;
    }
  }

  /**
   * Maps columns 0 to 6 to project, subProject, trno, testname, scenario, starttime and duration.
   * Text columns are URI-encoded by rptUtilsBean before JsonParser reads them, the run number is
   * parsed as it is, and ':' in the duration becomes '_'. A row with fewer than seven columns, or
   * text JsonParser rejects, returns null.
   */
  private JsonObject getJsonElementValue(String obj[]) {
    try {
      JsonObject jsonObj = new JsonObject();
      
      JsonElement project = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[0]));
      JsonElement subProject = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[1]));
      JsonElement trNo = new JsonParser().parse(obj[2]);
      JsonElement testName = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[3]));
      JsonElement scenario = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[4]));
      JsonElement startTime = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[5]));
      JsonElement duration = new JsonParser().parse(obj[6].replaceAll(":", "_"));
      
      jsonObj.add("project", project);
      jsonObj.add("subProject", subProject);
      jsonObj.add("trno", trNo);
      jsonObj.add("testname", testName);
      jsonObj.add("scenario", scenario);
      jsonObj.add("starttime", startTime);
      jsonObj.add("duration", duration);
      
      return jsonObj;
    } catch(Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "", "", "", "", e);
      
      return null;
    }
  }

    /**
     * Evaluate the expressions and return the series info
     * 
     * @param exp
     * @param response
     * @return ArrayList<String>
     */
    public ArrayList<String> evaluateExpression(ArrayList<String> exp, StringBuffer response) {
        // Rewrites a token list from getParsedExp into one the evaluator can use. Each attribute
        // call, such as Avg ( 6.5.NA ), becomes a placeholder "a<n>_" recorded in a map with its
        // group, graph, vector and percent value, while brackets, comparison operators, numbers
        // and logical operators are copied. The map is appended to expressionData when the call
        // ends. On a syntax error the message goes into response and null is returned without
        // adding a map.
        if (debugLevel > 0)
            Log.debugLogAlways(className, "evaluateExpression", "", "", "method called for arrayList: " + exp);
        int index = 0;
        HashMap<String, TestRunDataObject> testRunDataObject = new HashMap<String, TestRunDataObject>();
        ArrayList<String> modifiedExp = new ArrayList<String>();
        int i = 0;
        // Example: tokens Avg, (, 6.5.NA, ), >, 100 become a0_, >, 100, with a0_ mapped to group
        // 6, graph 5, vector NA and expression "Avg(6.5.NA)".
        while (i < exp.size()) {
            String symbol = exp.get(i).trim();

            // A single-space token is copied as it is; the trimmed symbol drives all the checks
            // below.
            if (exp.get(i).equals(" "))
                modifiedExp.add(exp.get(i));

            if (symbol.equals("(")) {
                modifiedExp.add(exp.get(i));
            }

            if (symbol.equals(")")) {
                modifiedExp.add(exp.get(i));
            }
            StringBuffer sBuf = new StringBuffer();
            // A non-negative index means the token is one of the attribute operators, so an
            // attribute call starts here.
            int operatorIndex = getAttributeOperators(symbol);
            if (operatorIndex != -1) {
                StringBuffer attrExp = new StringBuffer();
                isAttributeOperatorFound = true;
                String operator = symbol;

                String var = "a" + index + "_";
                modifiedExp.add(var);

                /* fetch next token */
                attrExp.append(symbol);
                i++;

                String nextToken = exp.get(i).trim();
                // A token that is empty after trimming is skipped, so one blank token may come
                // before the '('. Any other token in the '(' place is a syntax error.
                if (nextToken.equals("")) {
                    attrExp.append(nextToken);
                    i++;
                }

                String nextToken2 = exp.get(i).trim();
                if (nextToken2.equals("(")) {
                    attrExp.append(nextToken2);
                    i++;
                } else {
                    response.append("After Series operator 1 open bracket should come");
                    return null;
                }

                /* fetch next token */
                nextToken = exp.get(i).trim();

                // Nested call such as Avg ( Max ( ... : the outer operator is stored as an outer
                // object with oper 1, meaning replaceVariableAndCreateExp averages its values.
                // modifiedExp is cleared, so the expression restarts at the inner call's
                // placeholder.
                if (getAttributeOperators(nextToken) != -1) {
                    sBuf = attrExp;
                    TestRunDataObject testRunDataObject2 = new TestRunDataObject();
                    testRunDataObject2.setAttribute(operator);
                    testRunDataObject2.setExpression(sBuf.toString());
                    testRunDataObject2.setOuter(true);
                    testRunDataObject2.setOper((byte) 1);
                    testRunDataObject.put(var, testRunDataObject2);
                    attrExp.setLength(0);
                    modifiedExp.clear();

                    index++;
                    var = "a" + index + "_";
                    operator = nextToken;
                    modifiedExp.add(var);
                    attrExp.append(nextToken);
                    /* fetch next token */
                    i++;
                    nextToken = exp.get(i).trim();

                    /* if next token is empty again fetch next token */
                    if (nextToken.equals("")) {
                        i++;
                        nextToken = exp.get(i).trim();
                    }

                    if (nextToken.equals("(")) {
                        attrExp.append(nextToken);
                        /* fetch next token */
                        i++;
                        nextToken = exp.get(i).trim();
                    }

                }
                // The token here is the graph reference itself: group.graph.vector with an
                // optional ",value".
                String attributeOperator = nextToken;

                /* append to attribute expression */
                attrExp.append(attributeOperator);

                TestRunDataObject testRunDataObject2 = addGraphIndex(attributeOperator);

                /* fetch next token */
                i++;

                /* if next token is equal to " " again fetch next token */
                nextToken = exp.get(i).trim();

                if (nextToken.equals(" ")) {
                    while (nextToken.equals(" ")) {
                        attrExp.append(nextToken);
                        i++;
                        nextToken = exp.get(i).trim();
                    }
                }

                /* If next token is equal to ")" add in attribute expression */
                if (nextToken.equals(")")) {
                    attrExp.append(nextToken);
                }

                /* fetch next token */
                if (sBuf.length() > 1) {
                    i++;
                }

                symbol = exp.get(i).trim();

                testRunDataObject2.setExpression(attrExp.toString());
                testRunDataObject2.setAttribute(operator);

                if (debugLevel > 1)
                    Log.debugLogAlways(className, "evaluateExpression", "", "", "method called for testRunDataObject.getExpression(): " + testRunDataObject2.getExpression() + "Object.getStrGraphId()" + testRunDataObject2.getStrGraphId() + "testRunDataObject.getStrGroupId()" + testRunDataObject2.getStrGroupId() + "testRunDataObject.getStrVecName()" + testRunDataObject2.getStrVecName());
                testRunDataObject.put(var, testRunDataObject2);
                index++;
            }

            /* if symbol is an arithmetic operator then */
            if (symbol.trim().equals("+") || symbol.trim().equals("-") || symbol.trim().equals("*") || symbol.trim().equals("/")) {

                // Arithmetic needs an earlier attribute call. The right operand must be a number
                // or another attribute call, which is handled like the first one and gets the next
                // placeholder.
                if (isAttributeOperatorFound == true) {

                    modifiedExp.add(symbol);

                    /* fetch next token */
                    i++;
                    symbol = exp.get(i).trim();

                    if (isNumeric(symbol)) {
                        modifiedExp.add(exp.get(i));
                    } else {
                        StringBuffer attrExp = new StringBuffer();
                        operatorIndex = getAttributeOperators(symbol);
                        if (operatorIndex != -1) {
                            isAttributeOperatorFound = true;
                            String operator = symbol;

                            String var = "a" + index + "_";
                            modifiedExp.add(var);

                            /* fetch next token */
                            attrExp.append(symbol);
                            i++;

                            String nextToken = exp.get(i).trim();

                            if (nextToken.equals("")) {
                                attrExp.append(nextToken);
                                i++;
                            }

                            nextToken = exp.get(i).trim();
                            if (nextToken.equals("(")) {
                                attrExp.append(nextToken);
                                /* fetch next token */
                                i++;
                            } else {
                                response.append("After Series operator 1 open bracket should come");
                                return null;
                            }

                            /* fetch next token */
                            nextToken = exp.get(i).trim();

                            attrExp.append(nextToken);

                            TestRunDataObject testRunDataObject2 = addGraphIndex(nextToken);

                            /* fetch next token */
                            i++;

                            /* if next token is equal to " " again fetch next token */
                            nextToken = exp.get(i).trim();

                            if (nextToken.equals(" ")) {
                                while (nextToken.equals(" ")) {
                                    attrExp.append(nextToken);
                                    i++;
                                    nextToken = exp.get(i).trim();
                                }
                            }

                            /* If next token is equal to ")" add in attribute expression */
                            if (nextToken.equals(")")) {
                                attrExp.append(nextToken);
                            }

                            symbol = exp.get(i).trim();

                            /* fetch next token */
                            if (sBuf.length() > 1) {
                                // sBuf is non-empty only when this pass of the loop began with a
                                // nested call; two more tokens are then consumed.
                                i++;
                                i++;
                                symbol = exp.get(i).trim();
                            }

                            testRunDataObject2.setExpression(attrExp.toString());
                            testRunDataObject2.setAttribute(operator);

                            if (debugLevel > 1)
                                Log.debugLogAlways(className, "evaluateExpression", "", "", "method called for testRunDataObject.getExpression(): " + testRunDataObject2.getExpression() + "Object.getStrGraphId()" + testRunDataObject2.getStrGraphId() + "testRunDataObject.getStrGroupId()" + testRunDataObject2.getStrGroupId() + "testRunDataObject.getStrVecName()" + testRunDataObject2.getStrVecName());
                            testRunDataObject.put(var, testRunDataObject2);
                            index++;
                        } else {
                            response.append("No numeric value or expression after simple operators");
                            return null;
                        }
                    }

                } else {
                    response.append("Attribute operator should come before arithmetic operator.");
                    return null;
                }
            }

            // A comparison must be followed by a number; the operator and the number are both
            // copied.
            if (symbol.trim().equals(">") || symbol.trim().equals("<") || symbol.trim().equals("<=") || symbol.trim().equals(">=") || symbol.trim().equals("!=") || symbol.trim().equals("==")) {
                modifiedExp.add(exp.get(i));

                /* fetch next token */
                i++;
                symbol = exp.get(i).trim();
                if (isNumeric(symbol.trim())) {
                    modifiedExp.add(exp.get(i));
                } else {
                    response.append("No numeric value after conditional operators");
                    return null;
                }
            }

            // For && or ||, the rest of the list is evaluated recursively and appended, and this
            // loop ends. The recursive call adds its map to expressionData before this call adds
            // its own.
            if (symbol.trim().equals("&&") || symbol.trim().equals("||")) {
                modifiedExp.add(symbol.trim());
                ArrayList<String> arrList = new ArrayList<String>();
                int j = i + 1;

                while (j < exp.size()) {
                    arrList.add(exp.get(j));
                    j++;
                }

                ArrayList<String> logicalTwoExp = evaluateExpression(arrList, response);
                /* the second expression is invalid, error is already in response */
                if (logicalTwoExp == null)
                    return null;
                modifiedExp.addAll(logicalTwoExp);
                break;
            }
            i++;
        }

        // Each call that returns a list adds exactly one map here, even an empty one.
        expressionData.add(testRunDataObject);
        return modifiedExp;
    }

    /**
     * Function to check whether the value can be parsed as a number
     * 
     * @param value
     * @return true if value is numeric, else return false
     */
    private boolean isNumeric(String value) {
        // Uses Double.parseDouble, so "100", "-2.5", "1e3" and "NaN" all count as numeric and
        // surrounding blanks are ignored. A null value throws and is reported as not numeric.
        if (debugLevel > 0)
            Log.debugLogAlways(className, "isNumeric", "", "", "Method Called, value = " + value);
        try {
            Double.parseDouble(value);
            if (debugLevel > 0)
                Log.debugLogAlways(className, "isNumeric", "", "", "value = " + value + ", isNumeric = true");
            return true;
        } catch (Exception e) {
            if (debugLevel > 0)
                Log.debugLogAlways(className, "isNumeric", "", "", "value = " + value + ", isNumeric = false");
            return false;
        }
    }

    /**
     * @param exp
     * @return TestRunDataObject
     */
    private TestRunDataObject addGraphIndex(String exp) {

        // Splits a graph reference into group, graph and vector. The second comma-separated part
        // becomes the percent value, and the first part is split on '.' into at most three pieces,
        // so a vector name may contain dots: "6.5.a.b,95" gives 6, 5, "a.b" and "95". With fewer
        // than three pieces all three ids stay empty.
        if (debugLevel > 0)
            Log.debugLogAlways(className, "addGraphIndex", "", "", "method called for series: " + exp);

        TestRunDataObject testRunDataObject = new TestRunDataObject();

        try {

            String[] infoArray = exp.trim().split("\\,");
            if (infoArray.length > 1) {
                testRunDataObject.setPercentValue(infoArray[1]);
            }

            String[] token = infoArray[0].trim().split("\\.", 3);

            if (debugLevel > 0)
                Log.debugLogAlways(className, "getDataFromSeries", "", "", "length: " + token.length);

            String groupId = "";
            String graphId = "";
            String vecName = "";

            if (token.length >= 3) {
                groupId = token[0].trim();
                // A group part that holds '(' but no ')' keeps the text after the last '(' without
                // its final character.
                int indx = groupId.lastIndexOf("(");
                int lastindx = groupId.lastIndexOf(")");
                if (indx != -1 && lastindx == -1) {
                    groupId = groupId.substring(indx + 1, groupId.length() - 1).trim();
                }
                graphId = token[1].trim();
                vecName = token[2].trim();
            }
            testRunDataObject.setStrGraphId(graphId);
            testRunDataObject.setStrGroupId(groupId);
            testRunDataObject.setStrVecName(vecName);
        } catch (Exception e) {
            e.printStackTrace();
            Log.stackTraceLog(className, "addGraphIndex", "", "", "", e);
        }

        return testRunDataObject;
    }

    /**
     * 
     * @param replacedVariableList
     * @param timeBasedTestRunData
     * @param mapa
     * @param boolean1
     * @param testRunNum
     * @return ResultValue
     */
    private ResultValue replaceVariableAndCreateExp(ArrayList<String> replacedVariableList, TimeBasedTestRunData timeBasedTestRunData, HashMap<String, TestRunDataObject> mapa, boolean boolean1, int testRunNum) {
        // Computes one rule's values for one run. Each placeholder token is replaced by the
        // graph's statistic from timeBasedTestRunData, formatted to three decimals, and the other
        // tokens are appended, giving text for jeval. At each comparison operator the text so far
        // is evaluated into valueExp, the left-hand value. The final text is evaluated, and a
        // result of "1.0" makes the judgement true. Exceptions are logged and whatever was
        // collected is still returned.
        GraphNames currentGraphNamesObj = this.currentGraphNamesObj;
        // Locale.ROOT keeps '.' as the decimal separator, so Double.parseDouble can read the
        // formatted value under any default locale. "#.000" rounds to three decimals, e.g.
        // 250.1234 becomes 250.123.
        DecimalFormat form = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.ROOT));

        if (debugLevel > 0)
            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "method start for encodeExp: " + replacedVariableList);

        ResultValue resultValue = new ResultValue();
        String strOrignalExp = "";
        boolean judge = false;
        double value = 0;
        ArrayList<Double> graphValue = new ArrayList<Double>();
        ArrayList<TransactionStatus> arrSuccessPct = new ArrayList<TransactionStatus>();
        double valueExp = 0.0;
        ArrayList<String> graphsList = new ArrayList<String>();
        boolean outerFlag = false;
        String str = "";

        try {

            ArrayList<String> arrList = new ArrayList<String>();
            arrList = replacedVariableList;
            StringBuilder sb = new StringBuilder();
            boolean changedExp = false;

            if (debugLevel > 0)
                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "method. size for replacedVariableList: " + arrList.size());

            /* collect the outer expressions */
            if (mapa.size() >= 3) {
                // With three or more map entries the expression has an outer attribute, and its
                // stored expression text starts the graph label.
                for (String s : mapa.keySet()) {
                    TestRunDataObject twoLogicalExpObject = mapa.get(s);
                    if (twoLogicalExpObject.isOuter()) {
                        str = str + twoLogicalExpObject.getExpression();
                    }
                }
            }
            StringBuilder outerStr = new StringBuilder();
            String strGgv = "";
            for (int i = 0; i < arrList.size(); i++) {
                String expVar = arrList.get(i).trim();
                /* traverse the replaced variables */
                Set set1 = mapa.entrySet();
                // Each token is compared case-insensitively with every placeholder key in the map.
                Iterator i1 = set1.iterator();
                while (i1.hasNext()) {
                    Map.Entry me = (Map.Entry) i1.next();
                    String expr = (String) me.getKey();
                    if (expVar.equalsIgnoreCase(expr)) {
                        StringBuffer sb1 = new StringBuffer();
                        String strGrpId = ((TestRunDataObject) me.getValue()).getStrGroupId();
                        String strGrphId = ((TestRunDataObject) me.getValue()).getStrGraphId();
                        String strVecName = ((TestRunDataObject) me.getValue()).getStrVecName();
                        String attribute = ((TestRunDataObject) me.getValue()).getAttribute();
                        String percentValue = ((TestRunDataObject) me.getValue()).getPercentValue();

                        /* graph expression without attribute value */
                        String graphExp = strGrpId + "." + strGrphId + "." + strVecName;
                        // ggv collects the plain group.graph.vector keys joined by commas, e.g.
                        // "6.5.NA,102.1.V1".
                        if (!strGgv.equals(""))
                            strGgv = strGgv + ",";
                        strGgv = strGgv + graphExp;
                        resultValue.setGgv(strGgv);

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "graphExp = " + graphExp);

                        // CheckProfileUtils.getGraphExpression rewrites the key against the
                        // current graph names for display. The label becomes
                        // attribute(key[,value]).
                        graphExp = new CheckProfileUtils().getGraphExpression(graphExp, currentGraphNamesObj, sb1, "");
                        if (percentValue != null) {
                            graphExp = graphExp + "," + percentValue;
                        }

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "sb = " + sb1 + "decodedGraphExp = " + graphExp);

                        String str1 = attribute + "(" + graphExp + ")";

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "graph = " + str1);
                        graphsList.add(str1);

                        str += str1;

                        if (debugLevel > 0)
                            Log.debugLog(className, "replaceVariableAndCreateExp", "", "", "strOrignalExp =" + str);

                        int dataIndex = timeBasedTestRunData.getGraphNamesObj().getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), strVecName);
                        GraphUniqueKeyDTO graphInfo = new GraphUniqueKeyDTO(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), strVecName, timeBasedTestRunData.getGraphNamesObj());
                        // When the vector is not found, its name is looked up in VectorMapping.dat
                        // and the search is repeated with the mapped name; if that succeeds, the
                        // key object is updated to the mapped name.
                        if (dataIndex == -1) {
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", " before mapping vector Name = " + strVecName + ", data index  = " + dataIndex);
                            String mappedVector = rptUtilsBean.getVectorNameFromVectorMapping(rptUtilsBean.getVectorNameFromMappedFile("VectorMapping.dat"), Integer.parseInt(strGrpId), strVecName.trim());
                            if (mappedVector != null)
                                strVecName = mappedVector;
                            dataIndex = timeBasedTestRunData.getGraphNamesObj().getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), strVecName);
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "after mapping vector Name =" + strVecName + ", data index  =" + dataIndex);
                            if (dataIndex != -1)
                                graphInfo.setVectorName(null, strVecName);
                        }

                        GraphStats objGraphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphInfo);
                        transStatus = new TransactionStatus();
                        if (dataIndex != -1) {
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "attribute = " + attribute);

                            // A percent value overrides the statistic with getPercentileData,
                            // using the value as an index into the run's percentile array. NaN or
                            // empty samples count as 0.
                            double valueTemp = getValuesFromSeries(dataIndex, attribute, percentValue, null, objGraphStats);
                            if (percentValue != null)
                                valueTemp = getPercentileData(graphInfo, percentValue, testRunNum);
                            if (TimeBasedDataUtils.isEmptyORNaNSample(valueTemp))
                                valueTemp = 0.0;
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "key = " + expr + ", valueTemp = " + valueTemp + ", dataIndex = " + dataIndex + ", attribute = " + attribute + ", percentValue = " + percentValue);
                            value = Double.parseDouble(form.format(valueTemp));
                            graphValue.add(value);
                            // Transaction groups 102, 10245, 6, 103 and 10 collect success data,
                            // and getTransData and getUnexecutedTransc see vector "NA" for group
                            // 6. With SUCCESS set to 1, every group except 10 reloads the error
                            // codes of the current run and fills transStatus. Group 102 also gets
                            // its unexecuted count.
                            if (Integer.parseInt(strGrpId) == 102 || Integer.parseInt(strGrpId) == 10245 || Integer.parseInt(strGrpId) == 6 || Integer.parseInt(strGrpId) == 103 || Integer.parseInt(strGrpId) == 10) {
                                if (testRunNum != -1) {
                                    if (debugLevel > 0)
                                        Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "groupId =" + strGrpId + ", testRunNum =" + testRunNum);
                                    if (Integer.parseInt(strGrpId) == 6) {
                                        strVecName = "NA";
                                    }
                                    if (successCol.trim().equals("1") && Integer.parseInt(strGrpId) != 10) {
                                        errValue = getErrorCodesValues(this.testRunNum);

                                        transStatus = getTransData(strGrpId, strGrphId, strVecName, objGraphStats, timeBasedTestRunData);
                                        if (debugLevel > 0)
                                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "Graph Info = " + graphInfo + ", transStatus = " + transStatus);
                                    }

                                    if (Integer.parseInt(strGrpId) == 102) {
                                        transactionVal = getUnexecutedTransc(strGrpId, strGrphId, strVecName, objGraphStats, timeBasedTestRunData);
                                    } else {
                                        transactionVal = Double.NaN;
                                    }
                                    if (transStatus == null) {
                                        if (debugLevel > 0)
                                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "transStatus is null");
                                    }
                                    // A status is added for every graph whose data index was
                                    // found, so arrSuccessPct lines up with graphValue entry by
                                    // entry.
                                    arrSuccessPct.add(transStatus);
                                } else {
                                    arrSuccessPct.add(transStatus);
                                }
                            } else {
                                arrSuccessPct.add(transStatus);
                            }
                        }

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "key = " + expr + ", value = " + value);
                        sb.append(value);
                        changedExp = true;
                    }
                }

                if (expVar.equals(">") || expVar.equals("<") || expVar.equals("<=") || expVar.trim().equals(">=") || expVar.trim().equals("!=") || expVar.trim().equals("==")) {
                    // Example: for tokens a0_, >, 100 with a value of 250.123, the text "250.123"
                    // is evaluated here, so valueExp is 250.123. The final text "250.123>100" then
                    // evaluates to "1.0".
                    valueExp = Double.parseDouble(form.format(evaluator.getNumberResult(sb.toString())));
                    if (mapa.size() >= 3) {
                        str += ")";
                        outerFlag = true;
                        for (String s : mapa.keySet()) {
                            TestRunDataObject twoLogicalExpObject = mapa.get(s);
                            if (twoLogicalExpObject.isOuter() == true) {
                                switch (twoLogicalExpObject.oper) {
                                case 1:
                                    /* average of the graph values */
                                    double addition = 0.0;
                                    // Outer average: the graph values so far are summed and
                                    // divided by their count, e.g. 10 and 20 give 15.0, which
                                    // replaces them in graphValue and is written to outerStr. With
                                    // no values the division gives NaN.
                                    double divide = 0.0;
                                    for (int it = 0; it < graphValue.size(); it++) {
                                        addition += graphValue.get(it);
                                    }
                                    divide = addition / graphValue.size();
                                    valueExp = divide;
                                    graphValue.clear();
                                    graphValue.add(valueExp);
                                    outerStr.append(divide + "");
                                    break;

                                default:
                                    System.out.println("Invalid Operator");
                                    break;
                                }
                            }
                        }
                    }
                }
                if (debugLevel > 0)
                    Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "changedExpr = " + changedExp + ", value Exp = " + valueExp + ", outerStr = " + outerStr);
                // Tokens that are not placeholders go to both texts. Once the outer average has
                // been built, they are no longer added to the graph label str.
                if (!changedExp) {
                    outerStr.append(arrList.get(i));
                    if (!outerFlag) {
                        str += arrList.get(i);
                    }
                    sb.append(arrList.get(i));
                }

                changedExp = false;
            }
            String finalJudgement = "0.0";
            String expVar = sb.toString();
            // Outer expressions are judged from outerStr, which holds the average in place of the
            // placeholders; all others are judged from the full value text.
            if (mapa.size() >= 3) {
                finalJudgement = evaluator.evaluate(outerStr.toString());
            } else {
                finalJudgement = evaluator.evaluate(expVar);
            }
            if (finalJudgement.equalsIgnoreCase("1.0")) {
                judge = true;
            } else {
                judge = false;
            }
            if (debugLevel > 0)
                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "result" + judge + ", expressionValue = " + expVar + ", conditionResult = " + finalJudgement);

        } catch (Exception e) {
            e.printStackTrace();
            Log.stackTraceLog(className, "replaceVariableAndCreateExp", "", "", "", e);
        }

        // For outer expressions the graph list is replaced by the single combined label.
        if (mapa.size() >= 3) {
            graphsList.clear();
            graphsList.add(str);
        }

        if (debugLevel > 0)
            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "final Graph List = " + graphsList + ", Graph Value = " + graphValue);

        resultValue.setValue(graphValue);
        resultValue.setResult(judge);
        resultValue.setValueExp(valueExp);
        resultValue.setGraphsList(graphsList);

        // A copy is stored because arrSuccessPct is cleared right after.
        ArrayList<TransactionStatus> temp = new ArrayList<TransactionStatus>();
        temp.addAll(arrSuccessPct);
        resultValue.setArrSuccessPct(temp);
        arrSuccessPct.clear();
        resultValue.setTransExecution(transactionVal);
        return resultValue;
    }

	/**
	 * Computes a percentile for one graph of the current run over its full duration, from the
	 * first packet time to that time plus the run duration. After a PercentileDataProcessor is
	 * constructed on the array, the DTO's map is read. The element at percValue + 1 of the first
	 * entry is returned, e.g. "95" reads element 96. Returns 0 when the map is empty or anything
	 * fails.
	 */
	public double getPercentileValue(GraphUniqueKeyDTO graphUniqueKeyDTO, String percValue) {

		try {

			ArrayList<PanelDataInfo> panelWiseDataList = new ArrayList<PanelDataInfo>();
			PanelDataInfo panelDataInfo = new PanelDataInfo(debugLevel);
			PartitionInfoUtils partitionUtils = new PartitionInfoUtils();

			// Get Start time and endtime for panel
			String packetStartTimeStamp = partitionUtils.getTestRunFirstPacketTimeStamp(testRunNum);
			long allPacketDurationInMs = partitionUtils.getTestRunDurationByTestRun(testRunNum, 1);

			String startDate = ExecutionDateTime
					.convertDateTimeStampToFormattedString(Long.parseLong(packetStartTimeStamp), "MM/dd/yy HH:mm:ss",
							null);
			String endDate = ExecutionDateTime
					.getDateInFormattedString(Long.parseLong(packetStartTimeStamp) + allPacketDurationInMs);

			long longStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());
			long longEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());

			// Creating a new testRunDataType
			TestRunDataType testRunDataType = new TestRunDataType(2, 60, -1,
					longStartTime + "", longEndTime + "", false, false);

			panelDataInfo.setStartTime(longStartTime + "");
			panelDataInfo.setEndTime(longEndTime + "");
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set GraphUniqueKeyDTO for panel
			ArrayList<GraphUniqueKeyDTO> tempgraphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();
			tempgraphUniqueKeyList.add(graphUniqueKeyDTO);
			panelDataInfo.setGraphUniqueKeyList(tempgraphUniqueKeyList);
			panelDataInfo.setPhaseName("NA");

			// Set UniqueKey for panel
			ArrayList<String> arrUniqueKey = new ArrayList<String>();
			arrUniqueKey.add("CONTROLLER");
			panelDataInfo.setUniqueKey(arrUniqueKey);

			// Set time dimension and dataKey for graphs
			panelDataInfo.setTestRunDataType(testRunDataType);
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set First Packet Time stamp
			panelDataInfo.setTestRunStartTimeStamp(ExecutionDateTime.convertFormattedDateToMilliscond(startDate,
					"MM/dd/yy HH:mm:ss", null));

			panelWiseDataList.add(panelDataInfo);
			PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRunNum, panelWiseDataList, debugLevel);
			percentileDataDTO.setGraphType((byte) 0);
			PercentileDataDTO[] arrPercentileDataDTO = new PercentileDataDTO[1];
			arrPercentileDataDTO[0] = percentileDataDTO;
			new PercentileDataProcessor(arrPercentileDataDTO);

			Iterator it = arrPercentileDataDTO[0].getPercentileDataMap().entrySet().iterator();

			if (!it.hasNext())
				return 0;

			Map.Entry pair = (Map.Entry) it.next();
			PercentileInfo percentileInfo = (PercentileInfo) pair.getValue();

			double[] arrPercentile = percentileInfo.getArrPercentileData();

			return arrPercentile[Integer.parseInt(percValue.trim()) + 1];

		} catch (Exception e) {
			Log.errorLog(className, "getPercentileValue", "", "", "");
		}
		return 0;
	}

	/**
	 * Same panel setup as getPercentileValue, but for a whole key list and a given run. It returns
	 * the filled DTO, or null after logging when anything fails; getPercentileData calls it once
	 * per role run.
	 */
	public PercentileDataDTO getPercentileDataForGraphs(final ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList,
			final int testRunNum) {

		try {

			ArrayList<PanelDataInfo> panelWiseDataList = new ArrayList<PanelDataInfo>();
			PanelDataInfo panelDataInfo = new PanelDataInfo(debugLevel);
			PartitionInfoUtils partitionUtils = new PartitionInfoUtils();

			// Get Start time and endtime for panel
			String packetStartTimeStamp = partitionUtils.getTestRunFirstPacketTimeStamp(testRunNum);
			long allPacketDurationInMs = partitionUtils.getTestRunDurationByTestRun(testRunNum, 1);
			String startDate = ExecutionDateTime
					.convertDateTimeStampToFormattedString(Long.parseLong(packetStartTimeStamp), "MM/dd/yy HH:mm:ss",
							null);
			String endDate = ExecutionDateTime
					.getDateInFormattedString(Long.parseLong(packetStartTimeStamp) + allPacketDurationInMs);

			long longStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());
			long longEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());

			// Creating a new testRunDataType
			TestRunDataType testRunDataType = new TestRunDataType(2, 60, -1,
					longStartTime + "", longEndTime + "", false, false);

			panelDataInfo.setStartTime(longStartTime + "");
			panelDataInfo.setEndTime(longEndTime + "");
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set GraphUniqueKeyDTO for panel
			panelDataInfo.setGraphUniqueKeyList(graphUniqueKeyDTOList);
			panelDataInfo.setPhaseName("NA");

			// Set UniqueKey for panel
			ArrayList<String> arrUniqueKey = new ArrayList<String>();
			arrUniqueKey.add("CONTROLLER");
			panelDataInfo.setUniqueKey(arrUniqueKey);

			// Set time dimension and dataKey for graphs
			panelDataInfo.setTestRunDataType(testRunDataType);
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set First Packet Time stamp
			panelDataInfo.setTestRunStartTimeStamp(ExecutionDateTime.convertFormattedDateToMilliscond(startDate,
					"MM/dd/yy HH:mm:ss", null));

			panelWiseDataList.add(panelDataInfo);
			PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRunNum, panelWiseDataList, debugLevel);
			percentileDataDTO.setGraphType((byte) 0);
			PercentileDataDTO[] arrPercentileDataDTO = new PercentileDataDTO[1];
			arrPercentileDataDTO[0] = percentileDataDTO;
			new PercentileDataProcessor(arrPercentileDataDTO);

			return percentileDataDTO;

		} catch (Exception e) {
			Log.errorLog(className, "getPercentileDataForGraphs", "", "", "Exception = " + e);
		}

		return null;
	}

	/**
	 * Finds the vector names shared by all graphs of a rule that expand to several vectors. The
	 * flagged lists are intersected in order, e.g. [A, B, C] and [B, C, D] give [B, C]. retainAll
	 * changes those graphs' own lists, and the result is the last flagged list itself. With no
	 * flagged graph the common list is ["NA"], so the rule still yields one instance.
	 */
	public InnerObject retainCommonGraphValues(InnerObject innerObject) {

		HashMap<String, InnerObjectNew> graphsMap = innerObject.getGraphsMap();
		if (debugLevel > 0)
			Log.debugLogAlways(className, "retainCommonGraphValues", "", "", "graphsMap = " + graphsMap);

		Iterator<Map.Entry<String, InnerObjectNew>> iterator = graphsMap.entrySet().iterator();
		ArrayList<ArrayList<String>> arrayTobeRemoved = new ArrayList<ArrayList<String>>();
		ArrayList<String> commonStrVecName = new ArrayList<String>();

		while (iterator.hasNext()) {

			Map.Entry<String, InnerObjectNew> entry = iterator.next();
			InnerObjectNew innerObjectNew = entry.getValue();

			ArrayList<String> strVecName = innerObjectNew.getStrVecName();
			if (debugLevel > 0)
				Log.debugLogAlways(className, "retainCommonGraphValues", "", "",
						"size of strVecName" + strVecName.size());

			if (innerObjectNew.isChangeFlag()) {
				arrayTobeRemoved.add(strVecName);
			}
		}

		if (!arrayTobeRemoved.isEmpty()) {
			commonStrVecName = arrayTobeRemoved.get(0);

			for (int i = 1; i < arrayTobeRemoved.size(); i++) {
				arrayTobeRemoved.get(i).retainAll(commonStrVecName);
				commonStrVecName = arrayTobeRemoved.get(i);
			}

			innerObject.setCommonStrVecName(commonStrVecName);
		}

		// Giving flag value in Common StrVec if it is not set...
		if (null == innerObject.getCommonStrVecName()) {
			commonStrVecName.add("NA");
			innerObject.setCommonStrVecName(commonStrVecName);
		}

		if (debugLevel > 0)
			Log.debugLogAlways(className, "retainCommonGraphValues", "", "",
					"innerObject.getCommonStrVecName()" + innerObject.getCommonStrVecName()
							+ "size of innerObject.getCommonStrVecName()" + innerObject.getCommonStrVecName().size());

		return innerObject;
	}

	/*
	 * Steps: 1. getParser expression, data array list. 2. Defining a stringBuffer to replace original string. 3. Initilalizing placeHolderCounter = 0; 4. take one for loop for arraylist of replaced Expression. 5. Through for loop , we get each element. and replace on second placeHolder.
	 * 6. We get replaced expression. and placeholder value.
	 */

	public InnerObject replaceExpression(String replacedExpression) {

		// Turns one sub-condition into placeholder form: each attribute call becomes a key "a<n>"
		// mapped to an InnerObjectNew with attribute, group, graph, vector list and optional
		// trailing number. For a nested call, the outer operator gets its own key and "a<n>(" is
		// written, e.g. Avg(Max(6.5.ALL))>10 becomes "a0(a1)>10" with a0 standing for Avg. The ')'
		// closing a call is skipped, and ')' tokens are left out of expList.
		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpression", "", "",
					"Method Called. replacedExpression: " + replacedExpression);

		HashMap<String, InnerObjectNew> map = new HashMap<String, InnerObjectNew>();
		StringBuffer stringBuffer = new StringBuffer();

		GraphNames graphNamesObj = currentGraphNamesObj;

		int placeHolderCounter = 0;
		ArrayList<String> parsedDataEncoded = getParsedExp(encodeSpecialChar(replacedExpression));
		ArrayList<String> parsedData = decodeSpecialChar(parsedDataEncoded);

		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpression", "", "",
					"parsedDataEncoded = " + parsedDataEncoded + ", parsedData = " + parsedData);
		String strGroupId = "";
		String strGraphId = "";
		String exp = "";
		int check = 0;
		OuterAttribute outerAttribute = new OuterAttribute();
		ArrayList<String> expList = new ArrayList<String>();

		try {

			ArrayList<InnerObjectNew> innerObjectNewArr = new ArrayList<InnerObjectNew>();

			for (int i = 0; i < parsedData.size(); i++) {
				exp = parsedData.get(i).trim();

				// != -1 means exp is an attribute operator
				int attr = getAttributeOperators(exp);
				if (attr != -1) {

					InnerObjectNew newObject = new InnerObjectNew();
					newObject.setAttributeName(exp); // setting attribute
					ArrayList<String> forAttrVecNames = new ArrayList<String>();
					strGroupId = "";
					strGraphId = "";

					String forAttrField = "";
					String forAttrVecName = "";
					// Skips the '(' after the operator, following the layout operator, '(', field,
					// ')'.
					i = i + 2;
					forAttrField = parsedData.get(i).trim();

					int check12 = getAttributeOperators(
							parsedData.get(i).trim());

					// nested attribute: the first one becomes the outer attribute
					if (check12 != -1) {

						// Only the first nesting in a sub-condition is recorded as the outer
						// attribute; check counts the steps so the outer key is written once.
						if (check == 0) {
							outerAttribute.setAttribute(parsedData.get(i - 2).trim());
							check++;
						}

						newObject.setAttributeName(forAttrField); // setting
																	// attribute

						i = i + 2; // skipping operators, so increment by 2;
						forAttrField = parsedData.get(i).trim();
					}

					String[] arrSplitWithComma = forAttrField.split("\\,");
					int noOfdotSplit = arrSplitWithComma.length;
					// A numeric last comma part is the percentile or moving average value, not a
					// graph reference; "6.5.V1,95" sets 95 aside.
					if (isNumeric(arrSplitWithComma[arrSplitWithComma.length - 1]) == true) {
						newObject.setPercOrMovAvgValue(arrSplitWithComma[arrSplitWithComma.length - 1]);
						noOfdotSplit = noOfdotSplit - 1;
					}
					for (int j = 0; j < noOfdotSplit; j++) {
						try {
							String[] arrSplitWithDot = arrSplitWithComma[j].split("\\.", 3);

							if (debugLevel > 0)
								Log.debugLogAlways(className, "replaceExpression", "", "",
										"arrSplitWithDot.length = " + arrSplitWithDot.length);

							// A field without dots gets literal label texts in place of ids.
							if (arrSplitWithDot.length == 1) {
								strGroupId = "Group Id";
								strGraphId = "Graph Id";
								forAttrVecName = "Vector Name";
							} else {

								strGroupId = arrSplitWithDot[0];
								strGraphId = arrSplitWithDot[1];
								forAttrVecName = arrSplitWithDot[2];
								if (forAttrVecName.trim().equals("NA")) {
									forAttrVecNames.add(forAttrVecName.trim());
									if (debugLevel > 0)
										Log.debugLogAlways(className, "replaceExpression", "", "",
												"vector name is NA ");
								} else if (forAttrVecName.trim().startsWith("PATTERN")) {
									// "PATTERN" is seven characters long, so the rest of the text
									// is the vector pattern.
									String pattern_expr = forAttrVecName.substring(7);
									System.out.println(pattern_expr);
									getVectorList(forAttrVecNames, strGroupId, strGraphId, pattern_expr, graphNamesObj);
								} else if (forAttrVecName.trim().toUpperCase().equals("ALL")) {
									String groupTypeGraphType = graphNamesObj
											.getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(strGroupId),
													Integer.parseInt(strGraphId));
									String[] arrGroupGraphType = rptUtilsBean.strToArrayData(groupTypeGraphType, "|");
									if (debugLevel > 0)
										Log.debugLogAlways(className, "replaceExpression", "", "",
												" arrGroupGraphType =" + arrGroupGraphType + "arrGroupGraphType size = "
														+ arrGroupGraphType.length);

									// ALL on a vector graph expands to every index name of the
									// group; on any other graph it becomes NA. Either way the
									// graph is flagged for the common-vector intersection.
									newObject.setChangeFlag(true);
									if ((arrGroupGraphType[0].trim()).equals("vector")) {
										String[] arrGroupIndices = graphNamesObj
												.getNameOfGroupIndicesByGroupId(Integer.parseInt(strGroupId));
										for (int k = 0; k < arrGroupIndices.length; k++)
											forAttrVecNames.add(arrGroupIndices[k]);
									} else {
										forAttrVecNames.add("NA");
									}
								} else {
									forAttrVecNames.add(forAttrVecName);
								}
							}
						} catch (Exception e) {
						}
					}

					// Keys start at a0 for each sub-condition. When an outer attribute was just
					// recorded, it takes this number and the graph gets the next one.
					String key = "a" + placeHolderCounter;

					if (outerAttribute.getAttribute() != null && check == 1) {
						stringBuffer.append("a" + placeHolderCounter + "(");

						outerAttribute.setAttributeKey("a" + placeHolderCounter);
						placeHolderCounter++; // because one key is used by outerattr
						key = "a" + placeHolderCounter;
						check++;
					}
					placeHolderCounter++;

					newObject.setStrGraphId(strGraphId);
					newObject.setStrGroupId(strGroupId);
					newObject.setStrVecName(forAttrVecNames);

					// More than one vector also flags the graph, so createCheckRuleArray builds
					// one instance per common vector.
					if (forAttrVecNames.size() > 1) {
						newObject.setChangeFlag(true);
					}

					map.put(key, newObject);
					exp = key;

					i = i + 1;

					// whole object inserted to the arraylist.
					innerObjectNewArr.add(newObject);

				}

				stringBuffer.append(exp);
				if (!exp.equals(")")) {
					expList.add(exp);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "replaceExpression", "", "", "Exception - ", e);
		}

		InnerObject innerObject = new InnerObject();
		innerObject.setExpression(stringBuffer.toString());
		innerObject.setGraphsMap(map);
		innerObject.setOuterAttribute(outerAttribute);
		innerObject.setExp(expList);

		return innerObject;
	}

	/**
	 * Adds to vectorList the index names of the group that fully match the pattern after '*'
	 * becomes ".*" and '+' becomes ".+", e.g. "Login*" matches "LoginPage". Nothing is added for a
	 * non-vector graph, and an invalid pattern is only logged at debug level.
	 */
	public void getVectorList(ArrayList<String> vectorList, String groupId, String graphId, String exprGraphVector,
			GraphNames graphNames) {

		try {
			String groupTypeGraphType = graphNames
					.getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(groupId), Integer.parseInt(graphId));
			String[] arrGroupGraphType = rptUtilsBean.strToArrayData(groupTypeGraphType, "|");

			if ((arrGroupGraphType[0].trim()).equals("vector")) {
				String arrGroupIndices[] = graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupId));
				exprGraphVector = exprGraphVector.replace("*", ".*").replace("+", ".+");
				System.out.println("vectorPattern --> " + exprGraphVector);
				Pattern pattern = Pattern.compile(exprGraphVector);
				System.out.println("G Vec list --> " + Arrays.toString(arrGroupIndices));
				for (int i = 0; i < arrGroupIndices.length; i++) {
					String key = arrGroupIndices[i];
					// Iterating over vectors associated with given graph ID and check for pattern match
					Matcher matcher = pattern.matcher(key);
					if (matcher.matches())
						vectorList.add(key);
				}
			}
		} catch (Exception ex) {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getVectorList", "", "", "Exception Occurs - " + ex);
		}
	}

	/**
	 * Restores the characters hidden by encodeSpecialChar: '@' to '(', '#' to ')', '$' to '/', '%'
	 * to '<' and '^' to '>'. Each token is mapped on its own, wherever these characters appear,
	 * including ones that were already in the rule text.
	 */
	private ArrayList<String> decodeSpecialChar(ArrayList<String> arr) {
		ArrayList<String> decodedData = new ArrayList<String>();
		for (int i = 0; i < arr.size(); i++) {
			char[] chars = arr.get(i).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				if (chars[j] == '@')
					chars[j] = '(';
				if (chars[j] == '#')
					chars[j] = ')';
				if (chars[j] == '$')
					chars[j] = '/';
				if (chars[j] == '%')
					chars[j] = '<';
				if (chars[j] == '^')
					chars[j] = '>';
			}
			decodedData.add(new String(chars));
		}

		return decodedData;
	}

	/**
	 * Hides characters that getParsedExp would otherwise split on. From a '(' up to the next ')',
	 * '<' becomes '%' and '>' becomes '^'; inside "{ ... }", '(' becomes '@', ')' becomes '#' and
	 * '/' becomes '$'. Example: "Avg(6.5.a<b)" becomes "Avg(6.5.a%b)". Every '(' needs a later ')'
	 * and every '{' a later '}', or the scan runs past the array and throws.
	 */
	private String encodeSpecialChar(String exp) {
		char[] chars = exp.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '(') {
				for (; chars[i] != ')'; i++) {
					if (chars[i] == '<')
						chars[i] = '%';
					if (chars[i] == '>')
						chars[i] = '^';
				}
			}
			if (chars[i] == '{') {
				for (; chars[i] != '}'; i++) {
					if (chars[i] == '(')
						chars[i] = '@';
					if (chars[i] == ')')
						chars[i] = '#';
					if (chars[i] == '/')
						chars[i] = '$';
				}
			}
		}
		return new String(chars);
	}

	/**
	 * Result of replaceExpression: the placeholder expression, the map from key to graph, the
	 * outer attribute, the token list without ')' and, once retainCommonGraphValues has run, the
	 * shared vector names.
	 */
	private class InnerObject {

		String expression;
		HashMap<String, InnerObjectNew> graphsMap;
		ArrayList<String> commonStrVecName;
		OuterAttribute outerAttribute;
		ArrayList<String> exp;

		/**
		 * graphsMap starts empty, and commonStrVecName stays null until retainCommonGraphValues
		 * sets it.
		 */
		public InnerObject() {
			this.graphsMap = new HashMap<String, InnerObjectNew>();
		}

		public ArrayList<String> getExp() {
			return exp;
		}

		public void setExp(ArrayList<String> exp) {
			this.exp = exp;
		}

		public OuterAttribute getOuterAttribute() {
			return outerAttribute;
		}

		public void setOuterAttribute(OuterAttribute outerAttribute) {
			this.outerAttribute = outerAttribute;
		}

		public String getExpression() {
			return expression;
		}

		public void setExpression(String expression) {
			this.expression = expression;
		}

		public HashMap<String, InnerObjectNew> getGraphsMap() {
			return graphsMap;
		}

		public void setGraphsMap(HashMap<String, InnerObjectNew> graphsMap) {
			this.graphsMap = graphsMap;
		}

		public ArrayList<String> getCommonStrVecName() {
			return commonStrVecName;
		}

		public void setCommonStrVecName(ArrayList<String> commonStrVecName) {
			this.commonStrVecName = commonStrVecName;
		}

		@Override
		public String toString() {
			return "InnerObject [expression=" + expression + ", graphsMap=" + graphsMap + ", commonStrVecName="
					+ commonStrVecName + ", outerAttribute=" + outerAttribute + "]";
		}

	}

	/**
	 * One attribute call of a rule. changeFlag marks a graph whose vector list came from ALL or
	 * holds several names, so each instance takes its vector from the common list instead of the
	 * first entry. percOrMovAvgValue stays empty unless a trailing number was given.
	 */
	private class InnerObjectNew {
		String outerAttribute; // group by, aggregate.
		String attributeName; // top(Average)... this should be attribute name.
		String strGroupId;
		String strGraphId;
		ArrayList<String> strVecName;
		String percOrMovAvgValue = ""; // for percentile or moving average value

		boolean changeFlag; // effect in expression retrival... if multi
							// parameter .

		public InnerObjectNew() {
			changeFlag = false;
		}

		public String getOuterAttribute() {
			return outerAttribute;
		}

		public void setOuterAttribute(String outerAttribute) {
			this.outerAttribute = outerAttribute;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public void setAttributeName(String attributeName) {
			this.attributeName = attributeName;
		}

		public boolean isChangeFlag() {
			return changeFlag;
		}

		public void setChangeFlag(boolean changeFlag) {
			this.changeFlag = changeFlag;
		}

		public String getStrGroupId() {
			return strGroupId;
		}

		public void setStrGroupId(String strGroupId) {
			this.strGroupId = strGroupId;
		}

		public String getStrGraphId() {
			return strGraphId;
		}

		public void setStrGraphId(String strGraphId) {
			this.strGraphId = strGraphId;
		}

		public ArrayList<String> getStrVecName() {
			return strVecName;
		}

		public void setStrVecName(ArrayList<String> strVecName) {
			this.strVecName = strVecName;
		}

		public String getPercOrMovAvgValue() {
			return percOrMovAvgValue;
		}

		public void setPercOrMovAvgValue(String percOrMovAvgValue) {
			this.percOrMovAvgValue = percOrMovAvgValue;
		}

		@Override
		public String toString() {
			return "InnerObjectNew [outerAttribute=" + outerAttribute + ", attributeName=" + attributeName
					+ ", strGroupId=" + strGroupId + ", strGraphId=" + strGraphId + ", strVecName=" + strVecName
					+ ", percOrMovAvgValue=" + percOrMovAvgValue + ", changeFlag=" + changeFlag + "]";
		}
	}

	/**
	 * Outer attribute of a nested call and the key it replaced in the expression; both stay null
	 * when the rule has no nesting.
	 */
	private class OuterAttribute {

		String attribute;
		String attributeKey;
		ArrayList<InnerObjectNew> arrInnerObjects;

		public ArrayList<InnerObjectNew> getArrInnerObjects() {
			return arrInnerObjects;
		}

		public String getAttributeKey() {
			return attributeKey;
		}

		public void setAttributeKey(String attributeKey) {
			this.attributeKey = attributeKey;
		}

		public void setArrInnerObjects(ArrayList<InnerObjectNew> arrInnerObjects) {
			this.arrInnerObjects = arrInnerObjects;
		}

		public String getAttribute() {
			return attribute;
		}

		public void setAttribute(String attribute) {
			this.attribute = attribute;
		}

		@Override
		public String toString() {
			return "OuterAttribute [attribute=" + attribute + ", attributeKey=" + attributeKey + ", arrInnerObjects="
					+ arrInnerObjects + "]";
		}
	}

	/**
	 * Graph reference used during evaluation. isOuter with oper 1 marks an outer attribute whose
	 * graph values are averaged. Other entries carry group, graph and vector ids as text for
	 * parseInt, and a null percentValue means no percentile lookup.
	 */
	private class TestRunDataObject {
		String expression;
		String strGroupId;
		String strGraphId;
		String strVecName;
		String percentValue;
		String attribute;
		boolean isOuter;
		byte oper;

		public byte getOper() {
			return oper;
		}

		public void setOper(byte oper) {
			this.oper = oper;
		}

		public boolean isOuter() {
			return isOuter;
		}

		public void setOuter(boolean isOuter) {
			this.isOuter = isOuter;
		}

		public String getExpression() {
			return expression;
		}

		public void setExpression(String expression) {
			this.expression = expression;
		}

		public String getStrGroupId() {
			return strGroupId;
		}

		public void setStrGroupId(String strGroupId) {
			this.strGroupId = strGroupId;
		}

		public String getStrGraphId() {
			return strGraphId;
		}

		public void setStrGraphId(String strGraphId) {
			this.strGraphId = strGraphId;
		}

		public String getStrVecName() {
			return strVecName;
		}

		public void setStrVecName(String strVecName) {
			this.strVecName = strVecName;
		}

		public String getPercentValue() {
			return percentValue;
		}

		public void setPercentValue(String percentValue) {
			this.percentValue = percentValue;
		}

		public String getAttribute() {
			return attribute;
		}

		public void setAttribute(String attribute) {
			this.attribute = attribute;
		}

		@Override
		public String toString() {
			return "TestRunDataObject [expression=" + expression
					+ ", strGroupId=" + strGroupId + ", strGraphId="
					+ strGraphId + ", strVecName=" + strVecName
					+ ", percentValue=" + percentValue + ", attribute="
					+ attribute + ", isOuter=" + isOuter + ", oper=" + oper
					+ "]";
		}

	}

	/**
	 * Graph expression for one key and the vector name chosen for it, as returned by
	 * replaceExpParsingMap.
	 */
	private class VectExp {
		String expression;
		String strVecName;

		public String getExpression() {
			return expression;
		}

		public void setExpression(String expression) {
			this.expression = expression;
		}

		public String getStrVecName() {
			return strVecName;
		}

		public void setStrVecName(String strVecName) {
			this.strVecName = strVecName;
		}

	}

	/**
	 * Values of one rule for one run. value holds each graph's statistic, valueExp the left-hand
	 * value of the last comparison, result the judgement, ggv the comma-joined graph keys, and
	 * arrSuccessPct a transaction status per graph. transExecution stays NaN unless it is set.
	 */
	private class ResultValue {
		ArrayList<Double> value;
		boolean result;
		double valueExp;
		double transExecution = Double.NaN;
		String ggv = "";
		ArrayList<String> graphsList;
		ArrayList<TransactionStatus> arrSuccessPct;

		public String getGgv() {
			return ggv;
		}

		public void setGgv(String ggv) {
			this.ggv = ggv;
		}

		public double getTransExecution() {
			return transExecution;
		}

		public void setTransExecution(double transExecution) {
			this.transExecution = transExecution;
		}

		double transStatus = 0;

		public double getTransStatus() {
			return transStatus;
		}

		public void setTransStatus(double transStatus) {
			this.transStatus = transStatus;
		}

		public ArrayList<Double> getValue() {
			return value;
		}

		public void setValue(ArrayList<Double> value) {
			this.value = value;
		}

		public boolean getResult() {
			return result;
		}

		public void setResult(boolean result) {
			this.result = result;
		}

		public double getValueExp() {
			return valueExp;
		}

		public void setValueExp(double valueExp) {
			this.valueExp = valueExp;
		}

		public ArrayList<String> getGraphsList() {
			return graphsList;
		}

		public void setGraphsList(ArrayList<String> graphsList) {
			this.graphsList = graphsList;
		}

		public ArrayList<TransactionStatus> getArrSuccessPct() {
			return arrSuccessPct;
		}

		public void setArrSuccessPct(ArrayList<TransactionStatus> arrSuccessPct) {
			this.arrSuccessPct = arrSuccessPct;
		}

	}

	/**
	 * Splits an expression into tokens in stages. '[...]' contents are set aside as "a<n>_", then
	 * the text is split on '(', ')', &&, ||, <=, <, >=, >, == and !=, each kept as its own token.
	 * Parts with three or more dot pieces are set aside as "b<n>_" before the +, -, * and /
	 * splits, so graph references stay whole. Both kinds are restored at the end and blank tokens
	 * dropped. "Avg(6.5.NA)>100" gives Avg, (, 6.5.NA, ), >, 100.
	 */
	private ArrayList<String> getParsedExp(String strExp) {
		try {

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"Method called. expression" + strExp);

			StringBuffer expBuffer = new StringBuffer();

			String[] arrSplitOpen = strExp.split("\\[");

			ArrayList<String> arrSplitOnOpen = new ArrayList<String>();

			// String.split drops trailing empty strings, so text that ends in a delimiter gives
			// one part and is kept whole; every later stage follows the same rule.
			if (arrSplitOpen.length == 1) {
				arrSplitOnOpen.add(strExp);
			} else {
				for (int i = 0; i < arrSplitOpen.length; i++) {
					arrSplitOnOpen.add(arrSplitOpen[i]);
					if (i != arrSplitOpen.length - 1)
						arrSplitOnOpen.add("[");
				}
			}

			// Bracket contents are replaced by placeholders "aN_" and restored at the end
			HashMap<String, String> hashMap = new HashMap<String, String>();

			int bracketCnt = 0;

			for (int i = 0; i < arrSplitOnOpen.size(); i++) {
				String[] arrSplitClose = arrSplitOnOpen.get(i).split("\\]");

				if (arrSplitClose.length == 1) {
					if (debugLevel > 0)
						Log.debugLogAlways(className, "getParsedExp", "", "",
								"Not Contain ] Bracket");
					expBuffer.append(arrSplitOnOpen.get(i));
				} else {
					if (debugLevel > 0)
						Log.debugLogAlways(className, "getParsedExp", "", "",
								"Contain ] Bracket");

					// The bracket content before ']' becomes a placeholder, and ']' itself stays
					// in the text.
					expBuffer.append("a" + bracketCnt + "_");
					hashMap.put("a" + bracketCnt + "_", arrSplitClose[0]);
					bracketCnt++;
					expBuffer.append("]");

					for (int i2 = 1; i2 < arrSplitClose.length; i2++) {
						expBuffer.append(arrSplitClose[i2]);
						if (i2 != arrSplitClose.length - 1)
							expBuffer.append("]");
					}
				}

			}

			String[] arrSplitClose = expBuffer.toString().split("\\(");

			ArrayList<String> arrSplitOnClose = new ArrayList<String>();

			// With no '(' at all, the original strExp is used instead of the buffer, so bracket
			// placeholders do not apply in that case.
			if (arrSplitClose.length == 1) {
				arrSplitOnClose.add(strExp);
			} else {
				for (int i = 0; i < arrSplitClose.length; i++) {
					arrSplitOnClose.add(arrSplitClose[i]);
					if (i != arrSplitClose.length - 1)
						arrSplitOnClose.add("(");
				}
			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrSplitOpen = " + arrSplitOnClose);

			ArrayList<String> arrCloseDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrSplitOnClose.size(); i1++) {
				String[] arrCloseData = arrSplitOnClose.get(i1).split("\\)");

				if (arrCloseData.length == 1) {
					arrCloseDataList.add(arrSplitOnClose.get(i1));
				} else {

					for (int i2 = 0; i2 < arrCloseData.length; i2++) {
						arrCloseDataList.add(arrCloseData[i2]);
						if (i2 != arrCloseData.length - 1)
							arrCloseDataList.add(")");
					}
				}

			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrSplitClose = " + arrCloseDataList);

			ArrayList<String> arrAndDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrCloseDataList.size(); i1++) {
				String[] arrAndData = arrCloseDataList.get(i1).split("\\&&");

				if ((arrAndData.length == 1) || (arrAndData.length == 0)) {
					arrAndDataList.add(arrCloseDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrAndData.length; i2++) {
						arrAndDataList.add(arrAndData[i2]);

						if (i2 != arrAndData.length - 1)
							arrAndDataList.add("&&");

					}

				}

			}

			ArrayList<String> arrOrDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrAndDataList.size(); i1++) {
				String[] arrOrData = arrAndDataList.get(i1).split("\\|\\|");

				if ((arrOrData.length == 1) || (arrOrData.length == 0)) {
					arrOrDataList.add(arrAndDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrOrData.length; i2++) {
						arrOrDataList.add(arrOrData[i2]);

						if (i2 != arrOrData.length - 1)
							arrOrDataList.add("||");

					}

				}

			}

			ArrayList<String> arrLessThanEqualDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrOrDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrSplitOR = "
									+ arrOrDataList.get(i1) + " at i = "
									+ i1);

				// <= is split before <, and the < stage skips tokens equal to "<=", so "a<=5"
				// stays a, <=, 5 instead of a, <, =5. >= and > follow the same order.
				if (arrOrDataList.get(i1).indexOf("<=") != -1) {
					String[] arrLessThanEqualData = arrOrDataList.get(i1).split("\\<=");

					for (int i2 = 0; i2 < arrLessThanEqualData.length; i2++) {
						arrLessThanEqualDataList.add(arrLessThanEqualData[i2]);

						if (i2 != arrLessThanEqualData.length - 1)
							arrLessThanEqualDataList.add("<=");
					}

				} else {
					arrLessThanEqualDataList.add(arrOrDataList.get(i1));

				}

			}

			ArrayList<String> arrLessThanDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrLessThanEqualDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrLessThanEqualData = "
									+ arrLessThanEqualDataList.get(i1) + " at i = " + i1);

				if (!arrLessThanEqualDataList.get(i1).trim().equals("<=")
						&& arrLessThanEqualDataList.get(i1).indexOf("<") != -1) {
					String[] arrLessThanData = arrLessThanEqualDataList.get(i1).split("\\<");

					for (int i2 = 0; i2 < arrLessThanData.length; i2++) {
						arrLessThanDataList.add(arrLessThanData[i2]);

						if (i2 != arrLessThanData.length - 1)
							arrLessThanDataList.add("<");
					}

				} else {
					arrLessThanDataList.add(arrLessThanEqualDataList.get(i1));

				}

			}

			ArrayList<String> arrGreaterThanEqualDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrLessThanDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrLessThanData = "
									+ arrLessThanDataList.get(i1) + " at i = " + i1);

				if (arrLessThanDataList.get(i1).indexOf(">=") != -1) {
					String[] arrGreaterThanEqualData = arrLessThanDataList.get(i1).split("\\>=");

					for (int i2 = 0; i2 < arrGreaterThanEqualData.length; i2++) {
						arrGreaterThanEqualDataList.add(arrGreaterThanEqualData[i2]);

						if (i2 != arrGreaterThanEqualData.length - 1)
							arrGreaterThanEqualDataList.add(">=");
					}

				} else {
					arrGreaterThanEqualDataList.add(arrLessThanDataList.get(i1));

				}

			}

			ArrayList<String> arrGreaterThanDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrGreaterThanEqualDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrGreaterThanEqualData = "
									+ arrGreaterThanEqualDataList.get(i1) + " at i = " + i1);

				if (!arrGreaterThanEqualDataList.get(i1).trim().equals(">=")
						&& arrGreaterThanEqualDataList.get(i1).indexOf(">") != -1) {
					String[] arrGreaterThanData = arrGreaterThanEqualDataList.get(i1).split("\\>");

					for (int i2 = 0; i2 < arrGreaterThanData.length; i2++) {
						arrGreaterThanDataList.add(arrGreaterThanData[i2]);

						if (i2 != arrGreaterThanData.length - 1)
							arrGreaterThanDataList.add(">");
					}

				} else {
					arrGreaterThanDataList.add(arrGreaterThanEqualDataList.get(i1));

				}

			}

			ArrayList<String> arrEqualsDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrGreaterThanDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrGreaterThanData = "
									+ arrGreaterThanDataList.get(i1) + " at i = " + i1);

				String[] arrEqualsData = arrGreaterThanDataList.get(i1).split("\\==");

				if ((arrEqualsData.length == 1) || (arrEqualsData.length == 0)) {
					arrEqualsDataList.add(arrGreaterThanDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrEqualsData.length; i2++) {
						arrEqualsDataList.add(arrEqualsData[i2]);

						if (i2 != arrEqualsData.length - 1)
							arrEqualsDataList.add("==");

					}

				}

			}

			ArrayList<String> arrNotEqualsDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrEqualsDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrEqualsData = "
									+ arrEqualsDataList.get(i1) + " at i = " + i1);

				String[] arrNotEqualsData = arrEqualsDataList.get(i1).split("\\!=");

				if ((arrNotEqualsData.length == 1) || (arrNotEqualsData.length == 0)) {
					arrNotEqualsDataList.add(arrEqualsDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrNotEqualsData.length; i2++) {
						arrNotEqualsDataList.add(arrNotEqualsData[i2]);

						if (i2 != arrNotEqualsData.length - 1)
							arrNotEqualsDataList.add("!=");

					}

				}

			}

			// Operands with more than one dot are replaced by placeholders "bN_" and restored at the end
			ArrayList<String> arrVariableDataList = new ArrayList<String>();

			HashMap<String, String> hashMapVariable = new HashMap<String, String>();

			int variableCnt = 0;

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrNotEqualsData = " + arrNotEqualsDataList
								+ " arrSplitOR size  = "
								+ arrNotEqualsDataList.size());
			for (int i3 = 0; i3 < arrNotEqualsDataList.size(); i3++) {

				try {

					StringBuffer buffer = new StringBuffer();

					// One or two dot pieces, like 100 or 2.5, stay as they are; three or more,
					// like 6.5.NA, become a placeholder so that + - * / inside vector names
					// survive.
					String[] arrDotData = arrNotEqualsDataList.get(i3).split("\\.");

					if ((arrDotData.length == 1)
							|| (arrDotData.length == 2)) {
						arrVariableDataList.add(arrNotEqualsDataList.get(i3));
					} else {

						buffer.append("b" + variableCnt + "_");
						hashMapVariable.put("b" + variableCnt + "_",
								arrNotEqualsDataList.get(i3));
						variableCnt++;
						arrVariableDataList.add(buffer.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ArrayList<String> arrPlusDataList = new ArrayList<String>();

			for (int r = 0; r < arrVariableDataList.size(); r++) {
				String[] arrPlusData = arrVariableDataList.get(r).split("\\+");

				if ((arrPlusData.length == 1) || (arrPlusData.length == 0)) {
					arrPlusDataList.add(arrVariableDataList.get(r));

				} else {
					for (int i2 = 0; i2 < arrPlusData.length; i2++) {
						arrPlusDataList.add(arrPlusData[i2]);

						if (i2 != arrPlusData.length - 1)
							arrPlusDataList.add("+");

					}

				}

			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrPlusData  = " + arrPlusDataList);

			ArrayList<String> arrMinusDataList = new ArrayList<String>();

			for (int i3 = 0; i3 < arrPlusDataList.size(); i3++) {
				String[] arrMinusData = arrPlusDataList.get(i3).split("\\-");

				if ((arrMinusData.length == 1) || (arrMinusData.length == 0)) {
					arrMinusDataList.add(arrPlusDataList.get(i3));

				} else {
					for (int i2 = 0; i2 < arrMinusData.length; i2++) {
						arrMinusDataList.add(arrMinusData[i2]);

						if (i2 != arrMinusData.length - 1)
							arrMinusDataList.add("-");

					}

				}

			}

			ArrayList<String> arrmultiplyDataList = new ArrayList<String>();

			for (int i3 = 0; i3 < arrMinusDataList.size(); i3++) {
				String[] arrmultiplyData = arrMinusDataList.get(i3).split("\\*");

				if ((arrmultiplyData.length == 1)
						|| (arrmultiplyData.length == 0)) {
					arrmultiplyDataList.add(arrMinusDataList.get(i3));

				} else {
					for (int i2 = 0; i2 < arrmultiplyData.length; i2++) {
						arrmultiplyDataList.add(arrmultiplyData[i2]);

						if (i2 != arrmultiplyData.length - 1)
							arrmultiplyDataList.add("*");

					}

				}

			}

			ArrayList<String> arrdivideDataList = new ArrayList<String>();

			for (int i3 = 0; i3 < arrmultiplyDataList.size(); i3++) {
				String[] arrdivideData = arrmultiplyDataList.get(i3).split("\\/");

				if ((arrdivideData.length == 1) || (arrdivideData.length == 0)) {
					arrdivideDataList.add(arrmultiplyDataList.get(i3));

				} else {
					for (int i2 = 0; i2 < arrdivideData.length; i2++) {
						arrdivideDataList.add(arrdivideData[i2]);

						if (i2 != arrdivideData.length - 1)
							arrdivideDataList.add("/");

					}

				}

			}

			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrDivideData size = " + arrdivideDataList.size()
								+ ",arrDivideData Array List  = "
								+ arrdivideDataList + "\n variableListValue  = "
								+ hashMap);
			}

			ArrayList<String> arrReplacedDataList = new ArrayList<String>();

			boolean isMatch = false;

			for (int i3 = 0; i3 < arrdivideDataList.size(); i3++) {

				try {
					// Restores bracket placeholders. A token holding several keys adds one entry
					// per key, and a token without any key is copied once.
					for (String key : hashMap.keySet()) {

						try {

							if (arrdivideDataList.get(i3).contains(key)) {

								arrReplacedDataList.add(arrdivideDataList.get(i3)
										.replace(key, hashMap.get(key) + ""));
								isMatch = true;

							}
						} catch (Exception e) {
							Log.stackTraceLog(className, "getParsedExp", "", "",
									"Exception = ", e);
						}

					}

					if (!isMatch) {
						arrReplacedDataList.add(arrdivideDataList.get(i3));
						isMatch = true;
					}
					isMatch = false;
				} catch (Exception e) {
					Log.stackTraceLog(className, "getParsedExp", "", "",
							"Exception = ", e);
				}
			}

			ArrayList<String> finalResultant = new ArrayList<String>();

			isMatch = false;

			for (int i3 = 0; i3 < arrReplacedDataList.size(); i3++) {

				try {

					// Restores dot placeholders by position, finding keys in the split list and
					// replacing them in the restored list, and drops blank tokens.
					for (String key : hashMapVariable.keySet()) {
						try {
							if (arrdivideDataList.get(i3).contains(key)) {
								String replaced = arrReplacedDataList.get(i3)
										.replace(key, hashMapVariable.get(key)
												+ "");
								if (replaced != null
										&& replaced.trim().length() != 0) {
									finalResultant.add(replaced);
								}
								isMatch = true;

							}
						} catch (Exception e) {
							Log.stackTraceLog(className, "getParsedExp", "", "",
									"Exception", e);
						}
					}

					if (!isMatch) {
						String st = arrReplacedDataList.get(i3);
						if (st != null && st.trim().length() != 0) {
							finalResultant.add(st);
						}
						isMatch = true;
					}

					isMatch = false;
				} catch (Exception e) {
					Log.stackTraceLog(className, "getParsedExp", "", "",
							"Exception", e);
				}
			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"Final Resultant=  " + finalResultant);

			return finalResultant;

		} catch (Exception ex) {
			Log.stackTraceLog(className, "getParsedExp", "", "",
					"Exception in parsing expression - ", ex);
		}

		return null;

	}

	/**
	 * Linear, case-insensitive search of attributeOperator; returns the position, or -1 when
	 * nothing matches.
	 */
	private int getAttributeOperators(String oper) {
		if (debugLevel > 0)
			Log.debugLogAlways(className, "getAttributeOperators", "", "",
					"Method called. operator = " + oper);
		for (int i = 0; i < attributeOperator.length; i++) {

			if (attributeOperator[i].equalsIgnoreCase(oper)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Builds the graph expression for one placeholder key as
	 * attribute(group.graph.vector[,value]). A flagged graph takes vectorName from the common
	 * list; others take their first vector, or get no vector part when the list is empty. It fills
	 * testRunDataObject with the same ids, with a null percentValue when there is no trailing
	 * value. For key a1 holding Max on 6.5 with vector V1 the result is "Max(6.5.V1)"; a key not
	 * in the map leaves an empty expression.
	 */
	public VectExp replaceExpParsingMap(String parsedExp,
			HashMap<String, InnerObjectNew> map, String vectorName,
			TestRunDataObject testRunDataObject) {

		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpParsingMap", "", "",
					"Method called. parsedExp = " + parsedExp);
		String exp = new String(parsedExp);
		String changedExp = "";
		String chnageVecName = "";

		for (Map.Entry<String, InnerObjectNew> entry : map.entrySet()) {
			InnerObjectNew obj = entry.getValue();
			if ((entry.getKey()).equalsIgnoreCase(parsedExp)) {
				String chgedflowExp = "";
				if (obj.isChangeFlag()) {
					chgedflowExp = obj.getAttributeName() + "("
							+ obj.getStrGroupId() + "." + obj.getStrGraphId()
							+ "." + vectorName;
					chnageVecName = vectorName;
				} else {
					chgedflowExp = obj.getAttributeName() + "("
							+ obj.getStrGroupId() + "." + obj.getStrGraphId();
					if (obj.getStrVecName() != null
							&& obj.getStrVecName().size() > 0) {
						chgedflowExp = chgedflowExp + "."
								+ obj.getStrVecName().get(0);
						chnageVecName = obj.getStrVecName().get(0);
					}

				}

				if (obj.getPercOrMovAvgValue().equals(""))
				{
					chgedflowExp = chgedflowExp + ")";
					testRunDataObject.setPercentValue(null);
				}
				else 
				{
					chgedflowExp = chgedflowExp + "," + obj.getPercOrMovAvgValue()
					+ ")";
					testRunDataObject.setPercentValue(obj.getPercOrMovAvgValue());
				}

				
				testRunDataObject.setAttribute(obj.getAttributeName());
				testRunDataObject.setStrGroupId(obj.getStrGroupId());
				testRunDataObject.setStrGraphId(obj.getStrGraphId());
				testRunDataObject.setStrVecName(chnageVecName);

				if (debugLevel > 0)
					Log.debugLogAlways(className, "replaceExpParsingMap", "",
							"", "Method called. value of  changedExp "
									+ entry.getKey() + " = " + chgedflowExp);
				changedExp = exp.replace(entry.getKey(), chgedflowExp);

			}

		}

		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpParsingMap", "", "",
					"Method called. changedExp = " + changedExp);

		VectExp vectExp = new VectExp();
		vectExp.setStrVecName(chnageVecName);
		vectExp.setExpression(changedExp);
		return vectExp;

	}

  /** Create check rule Array */
  public  ArrayList<CheckRuleInstance> createCheckRuleArray(String strProfileName)
  {
    // Reads a check profile and returns one CheckRuleInstance per enabled rule, sub-condition and
    // common vector. "proj/sub/name" is read from that project's checkprofile directory, and a
    // name without '/' from default/default. When a current run is set, each instance's graph key
    // goes into curGrpahDto, and percentile keys into percentileGrpahDto as well. An error on one
    // rule line is logged and reading goes on; an unreadable file returns null.
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createCheckRuleArray", "", "", "Method Called, profileName = " + strProfileName);

      int lastIndex = strProfileName.lastIndexOf("/");

      String strPath = "default/default";
      if (lastIndex != -1)
        strPath = strProfileName.substring(0, lastIndex);
      strProfileName = strProfileName.substring(lastIndex + 1);
      String strCheckProfileName = getCheckProfilePathWithProjectSubProject(strPath) + "/" + strProfileName;

      if(debugLevel > 0)
        Log.debugLogAlways(className, "createCheckRuleArray", "", "", "Method Called. projectSubproject = " +strPath+ ", profileName = " + strProfileName+ ", profilePath = " + strCheckProfileName);

      BufferedReader br = new BufferedReader(new FileReader(strCheckProfileName));
      try
      {

      String line = "";
      //ArrayList of CheckRuleInstance
      ArrayList<CheckRuleInstance> arrRuleList = new ArrayList<CheckRuleInstance>();

      //reading check profile line by line
      while ((line = br.readLine()) != null)
      {
        // Only lines whose trimmed text starts with "Rule" are treated as rules.
        if (!line.trim().startsWith("Rule") || line.startsWith("#") || line.startsWith("//") || line.length() == 0)
          continue;

        //validate the line
        checkRule(line);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "createCheckRuleArray", "", "", "line = " + line);

        //split this line by '|'
        String[] arrSpecificRule = convertStringToArrayByPipeSeparator(line);

        //skip rules whose state is "No"
        if (arrSpecificRule[STATE_INDEX].equals("No"))
        {
          // A state field of exactly "No" turns the rule off.
          continue;
        }

        try
        {//converting the graph definition of the rule to array
          // The graph definition is split on && and || into sub-conditions, and each one yields
          // its own instances.
          String[] arrTempRuleLine = convertStringToArray(arrSpecificRule[GRAPH_DEFINITION_INDEX]);
          if(arrTempRuleLine == null || arrTempRuleLine.length == 0)
          {
            Log.errorLog(className, "createCheckRuleArray", "", "", "arrTempRuleLine is null or zero length for string = " + arrSpecificRule[GRAPH_DEFINITION_INDEX]);
            continue;
          }
          for (int i = 0; i < arrTempRuleLine.length; i++)
          {
            String ruleLine = arrTempRuleLine[i];

            if(debugLevel > 0)
              Log.debugLogAlways(className, "createCheckRuleArray", "", "", "ruleLine = " + ruleLine);

            InnerObject innerObject                      = replaceExpression(ruleLine);
            InnerObject commonInnerObj                   = retainCommonGraphValues(innerObject);
            String   replacedExpression                  = commonInnerObj.getExpression();
            OuterAttribute outerAttribute                = commonInnerObj.getOuterAttribute();

            if(debugLevel > 0)
              Log.debugLogAlways(className, "createCheckRuleArray", "", "", "replacedExpression = " + replacedExpression);

            HashMap<String, InnerObjectNew> hdObjectAndInnerObj = commonInnerObj.getGraphsMap();
            ArrayList<String> commonStrVectName         = commonInnerObj.getCommonStrVecName();

            Set<String> keySet = hdObjectAndInnerObj.keySet();

            // One instance per common vector name; with no expanded graph this is the single "NA"
            // entry.
            for(int index = 0; index < commonStrVectName.size(); index++)
            {
              HashMap<String, TestRunDataObject> expressionDataTemp = new HashMap<String, TestRunDataObject>();
              //create check rule instance object
              CheckRuleInstance checkRuleInstance = new CheckRuleInstance();
              //VectExp will give vector name and graph definition
              VectExp vectExp = new VectExp();

              Iterator iterator = keySet.iterator();

              String exp = replacedExpression;
              if(outerAttribute.getAttribute() != null)
              {
                //replacedExpression have A1 and attribute have Min and hdObjectAndInnerObj A1 & object
                exp = exp.replaceAll(outerAttribute.getAttributeKey(), outerAttribute.getAttribute());
                // The outer key in the expression is replaced by its attribute, e.g. "a0(a1)>10"
                // becomes "Avg(a1)>10", and an outer entry with oper 1 is recorded.
                TestRunDataObject trdObj = new TestRunDataObject();
                trdObj.setAttribute(outerAttribute.getAttribute());
                trdObj.setOuter(true);
                trdObj.setOper((byte)1);
                trdObj.setExpression(outerAttribute.getAttribute() + "(");
                expressionDataTemp.put(outerAttribute.getAttributeKey(), trdObj );
              }

              if(debugLevel > 0)
                Log.debugLogAlways(className, "createCheckRuleArray", "", "", "exp =" +exp);

              //replace each graph key in the expression with its parsed expression
              while (iterator.hasNext())
              {
                //create object for each vectors
                TestRunDataObject trdObj = new TestRunDataObject();

                // Each graph key is replaced by its expression for this vector, so "Avg(a1)>10"
                // becomes "Avg(Max(6.5.V1))>10".
                String key = (String) iterator.next();
                        vectExp          = replaceExpParsingMap(key, hdObjectAndInnerObj, commonStrVectName.get(index), trdObj);

                trdObj.setOper((byte)0);
                trdObj.setOuter(false);
                trdObj.setExpression(vectExp.getExpression());

                expressionDataTemp.put(key, trdObj);
                exp = exp.replaceAll(key, vectExp.getExpression());
              }

              // The vector name comes from the last key handled in the loop.
              checkRuleInstance.setVectorName(vectExp.getStrVecName());
              checkRuleInstance.setGraphDefinition(exp);
              checkRuleInstance.setExpression(innerObject.getExp());
              checkRuleInstance.setRuleId(Integer.parseInt(arrSpecificRule[RULE_ID_INDEX]));
              checkRuleInstance.setRuleName(arrSpecificRule[RULE_NAME_INDEX]);

              //RULE_TYPE_INDEX=3
              if(arrSpecificRule[RULE_TYPE_INDEX].equalsIgnoreCase("Check Rules"))
                checkRuleInstance.setRuleType((byte)0);
              else
                checkRuleInstance.setRuleType((byte)1);

              //PERCENTAGE_CHANGE_INDEX=5
              int percentChange = 0;
              try
              {
                percentChange = Integer.parseInt(arrSpecificRule[PERCENTAGE_CHANGE_INDEX]);
              }
              catch(Exception ex)
              {
                Log.errorLog(className, "createCheckRuleArray", "", "", " Exception percentChange can not calculate as "+ arrSpecificRule[PERCENTAGE_CHANGE_INDEX]+" not an integer.");
              }
              checkRuleInstance.setPercentChange(percentChange);

              // Boolean.parseBoolean is true only for "true" in any letter case, so any other
              // text, such as "Yes", is stored as false.
              checkRuleInstance.setExpectedResult(Boolean.parseBoolean(arrSpecificRule[EXPECTED_RESULT_INDEX]));
              checkRuleInstance.setState(Boolean.parseBoolean(arrSpecificRule[STATE_INDEX]));
              checkRuleInstance.setLastUpdatedBy(arrSpecificRule[LAST_UPDATED_BY_INDEX]);
              checkRuleInstance.setLastUpdatedOn(arrSpecificRule[LAST_UPDATED_ON_INDEX]);
              checkRuleInstance.setRuleDescription(arrSpecificRule[RULE_DESC_INDEX]);

              // Production and stress values need at least 18 fields; otherwise both are 0.
              if(arrSpecificRule.length > PRODUCTION_VALUE_INDEX && arrSpecificRule.length > STRESS_VALUE_INDEX)
              {
                checkRuleInstance.setProductionValue(Double.parseDouble(arrSpecificRule[PRODUCTION_VALUE_INDEX]));
                checkRuleInstance.setStressValue(Double.parseDouble(arrSpecificRule[STRESS_VALUE_INDEX]));
              }
              else
              {
                checkRuleInstance.setProductionValue(0);
                checkRuleInstance.setStressValue(0);
              }
              //take the first graph of the rule to register its unique key
              Map.Entry<String, TestRunDataObject> entry = expressionDataTemp.entrySet().iterator().next();
              String key = entry.getKey();
              TestRunDataObject trdObj = entry.getValue();
              if(testRunNum != -1)
              {
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(trdObj.getStrGroupId()), Integer.parseInt(trdObj.getStrGraphId()), trdObj.getStrVecName(), currentGraphNamesObj);
                curGrpahDto.add(graphUniqueKeyDTO);
                //if percentile graph then add into percentileGrpahDto
                if(trdObj.getPercentValue() != null && !trdObj.getPercentValue().isEmpty())
                {
                  percentileGrpahDto.add(graphUniqueKeyDTO);
                }
              }

              arrRuleList.add(checkRuleInstance);
            }
          }
        }catch (Exception e)
        {
          Log.stackTraceLog(className, "createCheckRuleArray", "", "", "Error in check profile parsing - ", e);
        }
      }
      return arrRuleList;
      }
      finally
      {
        br.close();
      }
    }catch(Exception ex)
    {
      Log.stackTraceLog(strProfileName, "createCheckRuleArray", "", "", "Exception in getting CheckRuleInstance - ", ex);
      return null;
    }
  }


  private String getCheckProfilePathWithProjectSubProject(String projectSubProject)
  {
    // Splits "proj/sub" and returns <test asset path>/checkprofile/ for them; callers append "/"
    // and the file name. One fixed user name is mapped to admin. Text with fewer than two parts
    // throws.
    String[] strSplit = projectSubProject.split("/");
    String project = strSplit[0];
    String subproject = strSplit[1];
    
    String strLoggedInUser = "";
    //get user profile
    if(username.equals("vendoradmin"))
      strLoggedInUser = "admin";
    else
      strLoggedInUser = username;

    String checkProfilePath = TestAssetUtility.getTAPath(strLoggedInUser, selectedProfile, project, subproject)+"checkprofile/";
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getCheckProfilePathWithProjectSubProject", "", "", "CheckProfilePath = " + checkProfilePath);
    
    return checkProfilePath;
  }


  /*** Getting the value of the series operator from the graph stats ***/

  private double getValuesFromSeries(int seriesInd,String seriesOperator, String percentileValue, TestRunData tstRD,GraphStats gs)
  {
    // Maps an attribute to a statistic of gs. Min, Max, Avg, StdDev and Count return the stored
    // value, MovAvg at position 4 returns 0, and Percentile and Median go to getPercentile.
    // Unknown operators return 0. seriesInd and tstRD are only passed on to getPercentile.
    if(debugLevel > 0)
     Log.debugLogAlways(className, "getValuesFromSeries", "", "", "method attrOper : " + seriesOperator+ ", dataIndex = " + seriesInd);
   
    int seriesOperPointer = getAttributeOperators(seriesOperator);

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getValuesFromSeries", "", "", "seriesOperPointer : " + seriesOperPointer);

    switch(seriesOperPointer)
    {
      case 0: //min
        if(gs.getMinData()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getMinData()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getMinData() : " + gs.getMinData());
          return gs.getMinData();
        }
      case 1: //max
        if(gs.getMaxData()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getMaxData()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getMaxData() : " + gs.getMaxData());
          return gs.getMaxData();
        }
      case 2: //avg
        if(gs.getAvgData()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getAvgData()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getAvgData() : " + gs.getAvgData());
          return gs.getAvgData();
        }
      case 3: //stddev
        if(gs.getStdDev()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getStdDev()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getStdDev() : " + gs.getStdDev());
          return gs.getStdDev();
        }
      case 4: //SUM , not able to use this part
        return 0;
      case 5: //percentile
        // percentileValue must hold an integer here. When a percent value is set,
        // replaceVariableAndCreateExp replaces this result with getPercentileData anyway.
        return getPercentile(seriesInd,Integer.parseInt(percentileValue.trim()), tstRD);
      case 6: //median
        return getPercentile(seriesInd,50, tstRD);
      case 7: //count
        if(gs.getCount()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getCount()  is null ="+ gs.getCount());
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getCount() : " + gs.getCount());
          return gs.getCount();
        }
    }
    return 0;
  }

  /*** calculate percentile ***/
  //percentile calculation is not supported, always returns 0
  private double getPercentile(int seriesInd, int percentile, TestRunData tstRD)
  {
    return 0;
  }

  /** Writes the check rule results of the profile to the test run's checkprofile directory **/
  public void writeCheckRuleResult(ArrayList<CheckRuleResultInstance> checkRuleResultInstance, String groupName, String profileName)
  {
    if(debugLevel > 0)
    Log.debugLogAlways(className, "writeCheckRuleResult", "", "", "profileName: "+profileName);
    try
    {
      // Writes the list with Java serialization to
      // <work>/webapps/logs/TR<run>/checkprofile/<group>/<profile>.result, creating directories
      // first. Group "proj/sub" with profile "a.cprof" ends in
      // checkprofile/proj/sub/a.cprof.result. Each call overwrites the file, and an IOException,
      // including one for a non-serializable element, is only logged.
      File f = new File(Config.getWorkPath()+"/webapps/logs/TR"+testRunNum+"/checkprofile/"+groupName+"/");
      if(f.exists() == false)
      {
        f.mkdirs();
      }

      FileOutputStream fos= new FileOutputStream(Config.getWorkPath()+"/webapps/logs/TR"+testRunNum+"/checkprofile/"+groupName+"/"+profileName+".result");
      ObjectOutputStream oos= new ObjectOutputStream(fos);
      oos.writeObject(checkRuleResultInstance);
      oos.flush();
      oos.close();
    }catch (IOException e)
    {
      Log.stackTraceLog(className, "writeCheckRuleResult", "", "", "", e);
    }
  }

  
/** Processes the Check-Rules specified in the Check-Rule Instance **/
private ArrayList<CheckRuleResultInstance> processCheckRule(ArrayList<CheckRuleInstance> checkRuleInstance)
{
 // Evaluates every rule against every run and fills one CheckRuleResultInstance per rule, in rule
 // order. Runs come as current, baseline, previous, initial and then trend runs, or in NDE mode as
 // the role indexes in that order. Position j picks the fields: 0 sets status and values, 1
 // baseline, 2 previous, 3 initial, and later positions append trend values. An absent role gets
 // -1.0 for each graph; a run whose data is missing is skipped with an error.
 ArrayList<Integer>               testruns                 = createTestRunList();
 ArrayList<Integer> ndTestruns = createTestRunIdxList();
 ArrayList<CheckRuleResultInstance> checkRuleResultInstance = getCheckRuleResultInstanceList(checkRuleInstance);

 int iNDETestRunIndex = -1;
 int iTestRunNumber = 0;
 int size = 0;
 if(isNDE)
  size = ndTestruns.size();
 else
  size = testruns.size();
 
 for(int j = 0; j < size; j++)
 {
  if(isNDE)
  {
    /*If its a >>> NDE mode <<<< then we need to calculate TestRunNumber from iIndex of the TR
    and we checked iTestRunNumber == -1 because in case of NDE it can  be zero*/
    iTestRunNumber = getTestRunNumber(ndTestruns.get(j));
    iNDETestRunIndex = ndTestruns.get(j);
  }
  else
    iTestRunNumber = testruns.get(j);
  
  // In NDE mode a role index maps to the role's run number, which may be -1 when the role is
  // absent.
  if(iTestRunNumber != -1)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "processCheckRule", "", "", "testruns: " + testruns.get(j));
  // Passes the run number and, in NDE mode, the role index; outside NDE mode the index stays -1.
  TimeBasedTestRunData timeBasedTestRunData = getTimeBaseTestRunData(iTestRunNumber, iNDETestRunIndex);//created for regular and ND.

   if(timeBasedTestRunData == null)
   {
     Log.errorLog(className, "processCheckRule", "", "", "timeBasedTestRunData is null for test run number : " + testRunNum);
     continue;
   }

   for (int i = 0; i < checkRuleInstance.size(); i++)
   {
     CheckRuleInstance     CRI       = checkRuleInstance.get(i);
     CheckRuleResultInstance CRRI      = checkRuleResultInstance.get(i);
     
     StringBuffer errorMsgBuilder = new StringBuffer();

     // The graph definition goes through the same encode, split and decode steps as during
     // parsing, and evaluateExpression then appends a new map to expressionData.
     ArrayList<String> expression = evaluateExpression(decodeSpecialChar(getParsedExp(encodeSpecialChar(CRI.getGraphDefinition()))) , errorMsgBuilder);

     if(debugLevel > 0)
       Log.debugLogAlways(className, "processCheckRule", "", "", "exp: " + expression + ", errMsg: " + errorMsgBuilder);

     if(expression != null && errorMsgBuilder.toString().trim().equals(""))
     {
       // expressionData.get(i) pairs rule i with the i-th map added since the profile began, so it
       // relies on each earlier evaluateExpression call for the first run having added exactly one
       // map.
       ResultValue result = replaceVariableAndCreateExp(expression,timeBasedTestRunData,expressionData.get(i),  CRI.getExpectedResult(), iTestRunNumber);
       if(debugLevel > 0)
        Log.debugLogAlways(className, "processCheckRule", "", "", "value: "+ result.getValue() + " valueExp: " +result.getValueExp());

       CRRI.setGraphDetails(result.getGraphsList());
       CRRI.setGgv(result.getGgv());
       
       // Position j, not the run number, selects the fields, so the role order of
       // createTestRunList and createTestRunIdxList must stay as it is.
       switch(j)
       {
         // Current run: the rule passes when the judgement equals the expected result, so an
         // expected false with a false judgement also passes.
         case 0:
         {
           //rule passes when the result matches the expected result
           if((CRI.getExpectedResult() && result.getResult()) || (!CRI.getExpectedResult() && !result.getResult()))
             CRRI.setStatus(true);
           else
             CRRI.setStatus(false);

           CRRI.setValue(result.getValue());
           CRRI.setExpressionValue(result.getValueExp());     
           CRRI.setTransSuccPct(result.getArrSuccessPct());
           // transStatus holds the status of the last graph handled for this rule.
           CRRI.setFailureCode(transStatus.getFailure());
           CRRI.setArrTrans(result.getTransExecution());
           break;
         }
         case 1:
         {
           CRRI.setBaseLineArr(result.getValue());
           CRRI.setExpValForbaseLine(result.getValueExp());
           CRRI.setBaseLineTR(iTestRunNumber);
           break;
         }
         case 2:
         {
           CRRI.setPreviousTestRunArr(result.getValue());
           CRRI.setExpValForPreviousTest(result.getValueExp());
           break;
         }
         case 3:
         {
           CRRI.setInitialTestRunArr(result.getValue());
           CRRI.setExpValForInitialTest(result.getValueExp());
           CRRI.setInitialTR(iTestRunNumber);
           break;
         }
         // Trend runs append in trend order, so positions 4 onward follow the order of
         // trendTestRunNumArr.
         default://test runs 4, 5, 6 ...
         {
           CRRI.getExpValForTrendTest().add(Double.valueOf(result.getValueExp()));
           CRRI.getTrendTestRunArr().add(result.getValue());
           break;
         }
       }
     }
   }
  }
  else// regular testRunNumber == -1
  {
    for (int i = 0; i < checkRuleInstance.size(); i++)
    {
      CheckRuleResultInstance CRRI = checkRuleResultInstance.get(i);
      ArrayList<Double> arrayList = new ArrayList<Double>();

      Double d = -1.0d;
      // Uses the graph count recorded during the current run's evaluation, so the current run must
      // have set graph details first.
      for(int k = 0; k < CRRI.getGraphDetails().size(); k++)
      {
        arrayList.add(d);
      }
      
      switch(j)
      {
        case 1:
        {
          CRRI.setBaseLineArr(arrayList);
          CRRI.setExpValForbaseLine(d);
          CRRI.setBaseLineTR(-1);
          break;
        }
        case 2:
        {
          CRRI.setPreviousTestRunArr(arrayList);
          CRRI.setExpValForPreviousTest(d);
          break;
        }
        case 3:
        {
          CRRI.setInitialTestRunArr(arrayList);
          CRRI.setExpValForInitialTest(d);
          CRRI.setInitialTR(-1);
        }
      }
    }
  }
 }
 return checkRuleResultInstance;
}

	
	/**
	 * This method is to get the time based test run data of a test run.
	 * @param  TestRunNum - test run number (used when not in NDE mode)
	 * @param  curRtn - test run index (used in NDE mode)
	 * @return the time based test run data
	 */
	private TimeBasedTestRunData getTimeBaseTestRunData(int TestRunNum, int curRtn) {
		// Picks the loaded data for a run. In NDE mode it goes by role index; otherwise it
		// compares the run number with the current, baseline, initial and previous fields in that
		// order, so when two roles share a run the first match wins. Any other run, such as a
		// trend run, is loaded here with the field window and phase. Errors return null.
		try{
			ReportData reportDataObj = null;
			TimeBasedTestRunData curTBTRD = null;
			//In NDE mode the data is selected by test run index
			if(isNDE){
				if(curRtn == CURRENT_TBTRD_INDEX){
					curTBTRD = currentTBTRD;
				}else if(curRtn == BASELINE_TBTRD_INDEX){
					curTBTRD = baseLineTBTRD;
				}else if(curRtn == INITIAL_TBTRD_INDEX){
					curTBTRD = initialTBTRD;
				}else{
					curTBTRD = previousTBTRD;
				}
				
			}else {
				if(TestRunNum == testRunNum){
					curTBTRD = currentTBTRD;
				}else if(TestRunNum == baseLineTestRunNum){
					curTBTRD = baseLineTBTRD;
				}else if(TestRunNum == initialTestRunNum){
					curTBTRD = initialTBTRD;
				}else if(TestRunNum == previousTestRunNum){
					curTBTRD = previousTBTRD;
				}else{
					reportDataObj = new ReportData(TestRunNum);
					reportDataObj.reporting = true;
					GraphNames graphNamesObj = reportDataObj.createGraphNamesObj();
					TestRunDataType testRunDataType = new TestRunDataType(0, -1, -1, "NA", "NA", false, false);
					curTBTRD = reportDataObj.getReqTimeBasedTestRunData(true, startTime, endTime, phaseName, -1, 1, true, graphNamesObj.getInterval(), 9, "netstorm", graphNamesObj.getGraphUniqueKeyDTO(), testRunDataType);
				}
			}
			return curTBTRD;
		}catch(Exception e){
			Log.stackTraceLog(className, "getTimeBaseTestRunData", "", "", "Exception - ", e);
			return null;
		}
	}
	
	private int getTestRunNumber(int curTbtrdIndex){
		// Maps a role index to its run number; any index other than current, baseline and initial
		// returns the previous run.
		if (curTbtrdIndex == CURRENT_TBTRD_INDEX)
			return testRunNum;
		else if (curTbtrdIndex == BASELINE_TBTRD_INDEX)
			return baseLineTestRunNum;
		else if(curTbtrdIndex == INITIAL_TBTRD_INDEX)
			return initialTestRunNum;
		else
			return previousTestRunNum;
	}
	
	/**
	 * This method is to get the list of test run index.
	 * @return the test run index list.
	 */
	private ArrayList<Integer> createTestRunIdxList() {
		// Order current, baseline, previous, initial, that is 0, 1, 3, 2, so position 2 in
		// processCheckRule is the previous role and 3 the initial one, matching createTestRunList.
		try{
			ArrayList<Integer> returnList = new ArrayList<Integer>();
			returnList.add(CURRENT_TBTRD_INDEX);
			returnList.add(BASELINE_TBTRD_INDEX);
			returnList.add(PREVIOUS_TBTRD_INDEX);
			returnList.add(INITIAL_TBTRD_INDEX);
			return returnList;
		}catch(Exception e){
			Log.stackTraceLog(className, "createTestRunIdxList", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * This function will return a CheckRuleResultInstance list built from the CheckRuleInstance list
	 *
	 * @return  a list of CheckRuleResultInstance
	 * @param   arrListCheckRuleInstance
	 */
	private ArrayList<CheckRuleResultInstance> getCheckRuleResultInstanceList(ArrayList<CheckRuleInstance> arrListCheckRuleInstance) {
		// Creates the results in rule order so processCheckRule can pair them by index. The rule
		// description serves as both message and display name.
		if(debugLevel > 0)
			Log.debugLogAlways(className, "getCheckRuleResultInstanceList", "method called", "", "");
		
		ArrayList<CheckRuleResultInstance> arrListCheckRuleResultInstance = new ArrayList<CheckRuleResultInstance>();
		for(int i = 0; i < arrListCheckRuleInstance.size(); i++) {
			CheckRuleResultInstance checkRuleResultInstance = new CheckRuleResultInstance();
			CheckRuleInstance checkRuleInstance = arrListCheckRuleInstance.get(i);

			checkRuleResultInstance.setRuleName(checkRuleInstance.getRuleName());
			checkRuleResultInstance.setMessage(checkRuleInstance.getRuleDescription());
			checkRuleResultInstance.setVectorName(checkRuleInstance.getVectorName());
			checkRuleResultInstance.setCondition(checkRuleInstance.getGraphDefinition());
			checkRuleResultInstance.setRuleType(checkRuleInstance.getRuleType());
			checkRuleResultInstance.setDisplayName(checkRuleInstance.getRuleDescription());
			checkRuleResultInstance.setProductionVal(checkRuleInstance.getProductionValue());
			checkRuleResultInstance.setStressVal(checkRuleInstance.getStressValue());
			arrListCheckRuleResultInstance.add(checkRuleResultInstance);
		}
		return arrListCheckRuleResultInstance;
	}
	
	/**
	 * This method is to create a list of test run number
	 */
	private ArrayList<Integer> createTestRunList() {
		// Fixed roles come first, including absent ones as -1, so positions 0 to 3 always mean
		// current, baseline, previous and initial; trend runs follow.
		ArrayList<Integer> arrListTestRunNumber = new ArrayList<Integer>();
		arrListTestRunNumber.add(testRunNum);
		arrListTestRunNumber.add(baseLineTestRunNum);
		arrListTestRunNumber.add(previousTestRunNum);
		arrListTestRunNumber.add(initialTestRunNum);
		arrListTestRunNumber.addAll(trendTestRunNumArr.keySet());
		return arrListTestRunNumber;
	}

	/**
	 * This method is to evaluate the profile's rule with respect to test suite name
	 * @param profileNameWithTestSuite
	 * @return
	 */
	private ArrayList<CheckRuleResultInstance> evaluateProfileRuleForTestSuite(String profileNameWithTestSuite) {
		// Runs one check profile end to end, and the order matters. createCheckRuleArray registers
		// graph keys, addingGraphsforLeftPanel adds more, init loads data with all of them,
		// getPercentileData uses the role runs init confirmed, and processCheckRule evaluates.
		// Results are then written under the profile's project path: "proj/sub/a.cprof" gives
		// group "proj/sub" and file "a.cprof".
		if(debugLevel > 0)
			Log.debugLogAlways(className, "evaluateProfileRuleForTestSuite", "", "", "method called for profileName: "+ profileNameWithTestSuite);
		
		ArrayList<CheckRuleInstance> CheckRuleInstanceList = createCheckRuleArray(profileNameWithTestSuite);
		// Clears expression data
		expressionData.clear();
		addingGraphsforLeftPanel();
		init(testRunNum, baseLineTestRunNum, previousTestRunNum, initialTestRunNum, phaseName, startTime, endTime);
		getPercentileData();
		ArrayList<CheckRuleResultInstance> checkRuleResultList = processCheckRule(CheckRuleInstanceList);

		int seperatorIndex = profileNameWithTestSuite.lastIndexOf("/");
		String testSuiteFilePath="default/default";
		if(seperatorIndex>=0)
			testSuiteFilePath = profileNameWithTestSuite.substring(0, seperatorIndex);
		String checkStatusFile = profileNameWithTestSuite.substring(seperatorIndex+1);

		writeCheckRuleResult(checkRuleResultList, testSuiteFilePath, checkStatusFile);

		return checkRuleResultList;
	}
	
	/**
	 * This method is to set the graphs for left panel
	 */
	public void addingGraphsforLeftPanel(){
		// Adds the left panel graph keys to curGrpahDto: completed and success graphs for the
		// overall vector of GROUP_ID_FOR_TRANSACTION, failure graphs for qualifying vectors of
		// GROUP_ID_FOR_TRANSFAILURE, and the completed graph for every vector of
		// GROUP_ID_FOR_TRANSACTION_STAT. Any exception, such as missing graph names, is logged and
		// the keys added so far stay.
		try{
			//Adds the completed and success graphs of the Overall transaction vector
			String[] vectHavingOverallfortrans=currentGraphNamesObj.getVectorNamesArrByGroupId(GROUP_ID_FOR_TRANSACTION);
			// The overall vector is the first one that starts with "Overall" when it has no '>',
			// or whose parts after the first are all "Overall" when it has, e.g. "T1>Overall" or
			// "T1>Overall>Overall". Without one, "NA" is used.
			String overallVector="NA";
			if(vectHavingOverallfortrans!=null){
				for(int i=0; i<vectHavingOverallfortrans.length; i++){
					boolean flag=false;
					String curvector=vectHavingOverallfortrans[i];
					int countNo=0;
					if(curvector.indexOf(">") != -1){
						String[] curVect=curvector.split(">");
						for(int itr=1; itr<curVect.length; itr++){
							if(curVect[itr].equals("Overall")){
								countNo++;
							}
						}
						if(countNo==curVect.length-1){
							flag=true;
						}
					}else{
						if(curvector.startsWith("Overall")){
							flag=true;
						}else{
							flag=false;
						}
					}
					if(flag==true){
						overallVector=vectHavingOverallfortrans[i];
						break;
					}
				} //for
			}
			GraphUniqueKeyDTO curGDto=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSACTION, GRAPH_ID_FOR_COMPLETE, overallVector, currentGraphNamesObj);
			curGrpahDto.add(curGDto);
			GraphUniqueKeyDTO curGDto2=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSACTION, GRAPH_ID_FOR_SUCCESS, overallVector, currentGraphNamesObj);
			curGrpahDto.add(curGDto2);
			
			String[] vectHavingOverall=currentGraphNamesObj.getVectorNamesArrByGroupId(GROUP_ID_FOR_TRANSFAILURE);
			if(vectHavingOverall!=null){
				for(int ii=0; ii<vectHavingOverall.length; ii++){
					boolean nameFlag=false;
					String curvect=vectHavingOverall[ii];
				    String strTrans="";
					int countHisphen=0;
					// A failure vector qualifies when it has no '>', starts with "Overall", or has
					// only "Overall" between its first and last parts, e.g. "T1>Overall>E1".
					// "T1>E1" has no middle part and is skipped.
					if(curvect.indexOf(">") != -1){
						if(curvect.startsWith("Overall")){
							nameFlag=true;
							strTrans=curvect.substring(curvect.lastIndexOf(">")+1, curvect.length());
						}else{
							String[] curVect=curvect.split(">");
							for(int itr=1; itr<curVect.length-1; itr++){
								if(curVect[itr].equals("Overall")){
									countHisphen++;
								}
							}
							if(countHisphen==curVect.length-2 && countHisphen>0){
								nameFlag=true;
								strTrans=curvect.substring(curvect.lastIndexOf(">")+1, curvect.length());
							}
						}
					}else{
						nameFlag=true;
						strTrans=curvect;
					}
					if(nameFlag==true){
						String curvalue = "0";
						GraphUniqueKeyDTO curGFDto=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSFAILURE, GRAPH_ID_FOR_FAILURE_XX, curvect, currentGraphNamesObj);
						curGrpahDto.add(curGFDto);
					}
				} //for	
			}
			//Graphs for Transaction statistics
			if(currentGraphNamesObj.getGraphNameArrayByGroupId(GROUP_ID_FOR_TRANSACTION_STAT).length>0){
				String[] completedTrans=currentGraphNamesObj.getVectorNamesArrByGroupId(GROUP_ID_FOR_TRANSACTION_STAT);
				for(int mg=0; mg<completedTrans.length; mg++){
					GraphUniqueKeyDTO curGCDto=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSACTION_STAT, GRAPH_ID_FOR_COMPLTED_GRAPH, completedTrans[mg], currentGraphNamesObj);
					curGrpahDto.add(curGCDto);
				}	
			}
	}catch(Exception e){
		Log.errorLog(className, "addingGraphsforLeftPanel", "", "", "Exception = "+e );
	}
  }
	
	/**
	 * This method is to start processing of CheckStatusProfile in non NDE mode.
	 */
	public void evaluateCheckRulesUsingCheckStatusProfile() {
		// Non-NDE entry point used by main.
		evaluateCheckRulesUsingCheckStatusProfile(false);
	}
	
	/**
	 * This method is to start processing of CheckStatusProfile.
	 * @param  isNDE		true to evaluate the NDE check status profile
	 */
	public void evaluateCheckRulesUsingCheckStatusProfile(boolean isNDE) {
		// Main flow. It resolves the run, from Config in NDE mode, and stops quietly when the run
		// has no first packet time. It gathers the check profiles, evaluates each through
		// evaluateProfileRuleForTestSuite, collects version texts, groups the results when
		// cicdFormatKeyword is 0, and builds the report with CheckProfileHTML, printing its link
		// to standard output. Any exception is printed and logged.
		if(debugLevel > 0)
			Log.debugLogAlways(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "method called");
		
		try{
			if(isNDE){
				testRunNum = getNDETest();
			}
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "evaluateCheckRulesUsingCheckStatusProfile", "", "", "testRunNum = "+ testRunNum);
			PartitionInfoUtils curPartUtils = new PartitionInfoUtils();
			// This local shadows the curStartTime field and serves only the null check.
			String curStartTime = curPartUtils.getTestRunFirstPacketTimeStamp(testRunNum);
			if(debugLevel > 0)
				Log.debugLogAlways(className, "evaluateCheckRulesUsingCheckStatusProfile", "", "", "curStartTime = "+ curStartTime );
			if(curStartTime == null)
				return;
			
			this.isNDE = isNDE;
			if(this.isNDE){
				// Without controller information the name "work" is used.
				controllerName = rptUtilsBean.getControllerSpecificInfo();
				if(controllerName.equals(""))
					controllerName = "work";
			}
			ArrayList<String> arrCheckStatusFile = new ArrayList<String>();

			if(!isNDE){
				arrCheckStatusFile = readCheckStatusProfile(checkStatusFile);
			}else{
				arrCheckStatusFile.add(checkStatusFileNDE);
			}
			
			if(debugLevel > 0){
				Log.debugLogAlways(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "testRunNum ="+testRunNum);
			}
			
			if(isNDE){
				//Added for CICD transaction stats
				setKeywordValueForReport();
			}

			// Graph names of the current run must exist before the profiles are parsed, since rule
			// parsing and vector expansion read currentGraphNamesObj.
			ReportData ReportDatObj = new ReportData(testRunNum);
			ReportDatObj.reporting = true;
			currentGraphNamesObj = ReportDatObj.createGraphNamesObj();

			for(int i = 0; i < arrCheckStatusFile.size(); i++) {
				int seperatorIndex = arrCheckStatusFile.get(i).lastIndexOf("/");
				String testSuiteFilePath="default/default";
				if(seperatorIndex!=-1)
					testSuiteFilePath = arrCheckStatusFile.get(i).substring(0, seperatorIndex);
				String checkStatusFile = arrCheckStatusFile.get(i).substring(seperatorIndex+1);


				// A profile whose file is missing under its project's checkprofile directory is
				// skipped without a message.
				String curtestSuitePath = getCheckProfilePathWithProjectSubProject(testSuiteFilePath) + "/" + checkStatusFile;
				File fullPathFile = new File(curtestSuitePath);
				if(!fullPathFile.exists()) 
					continue;

				ArrayList<CheckRuleResultInstance> checkRuleResultInstanceList = evaluateProfileRuleForTestSuite(arrCheckStatusFile.get(i));
				//Update the status passed from one test suite into main checkResultInstance
				arrListCheckRuleResultInstance.addAll(checkRuleResultInstanceList);
			}
			
			if(!isNDE){
				// Version steps need a server name other than "NA". A baseline of -1 also passes
				// the != 0 test, and executeMethodBaseLine then returns "NA" when TR-1 has no
				// version file.
				if(baseLineTestRunNum != 0 && (serverName != null && !serverName.trim().equals("NA"))){
					baseLineWarVersion = executeMethodBaseLine(baseLineTestRunNum);
				}
				
				
				//For getting war version on dashboard
				if(serverName != null && !serverName.trim().equals("NA"))
					serverVersion = executeCommand();
				else
					serverVersion = "NA";
			
				//get Release version form dashboard
				if(strReleaseVersion != null && !strReleaseVersion.trim().equals("NA"))
					releaseVersion = getReleaseVersion();
				else
					releaseVersion = "NA";
				//get base line release version from baseline (current from dashboard)
				if(baseLineTestRunNum != 0 && (serverName != null && !serverName.trim().equals("NA")))
					baseLineReleaseVersion = getReleaseVersionForBaseLine(baseLineTestRunNum);
			}
			// The test case description is appended to trDetail.conf only outside NDE mode.
			if(!isNDE)
				writeTestCaseDescription();

			HashMap<String, ArrayList<CheckRuleResultInstance>> groupGraphMap = new HashMap<String, ArrayList<CheckRuleResultInstance>>();
			// Buckets: a condition with a derived operator goes to derivedRule. Otherwise the
			// group.graph.vector between the first '(' and the next ')' decides, e.g.
			// "Avg(6.5.V1)>10" gives group 6 and vector V1. Group 102 goes to transactionGrp, and
			// vector NA or a group without vectors goes to scalarGrp. The rest go to vectorGrp and
			// into groupGraphMap under the group's name.
			if(cicdFormatKeyword == 0) {
				String subtype = "";

				for(int rl = 0; rl < arrListCheckRuleResultInstance.size(); rl++){ 
					String condition = arrListCheckRuleResultInstance.get(rl).getCondition();
					if(checkDerivedRule(condition)){
						derivedRule.add(arrListCheckRuleResultInstance.get(rl));
					} else {
						//condition holds <groupId>.<graphId>.<subtype> inside the parentheses
						String[] splitString = condition.split("\\(")[1].split("\\)")[0].split("\\.");
						// References with fewer than three parts are left out of every bucket.
						if(splitString.length>2) {
							String groupId = splitString[0];
							subtype = splitString[2];

							if(groupId.equals("102")){
								transactionGrp.add(arrListCheckRuleResultInstance.get(rl));
							} else if(subtype.equals("NA")) {
								scalarGrp.add(arrListCheckRuleResultInstance.get(rl));
							} else{
								String[] vectorNames = currentGraphNamesObj.getVectorNamesArrByGroupId(Integer.parseInt(groupId));
								if(debugLevel > 0)
									Log.debugLogAlways(className, "evaluateRule", "", "", "vectorNames array = " + vectorNames);

								if(vectorNames==null || vectorNames.length == 0){ 
									scalarGrp.add(arrListCheckRuleResultInstance.get(rl));
								} else {

									
									vectorGrp.add(arrListCheckRuleResultInstance.get(rl));
									String groupName = currentGraphNamesObj.getGroupNameByGroupId(Integer.parseInt(groupId));

									CheckRuleResultInstance curCheckRuleResultInstance = arrListCheckRuleResultInstance.get(rl);
									ArrayList<CheckRuleResultInstance> graphElements = new ArrayList<>();
									// groupGraphMap gets one list per group name, created the
									// first time the name is seen and appended to afterwards.
									if(groupGraphMap.isEmpty()) {
										graphElements.add(curCheckRuleResultInstance);
										groupGraphMap.put(groupName, graphElements);
									} else if(groupGraphMap.containsKey(groupName)) {
										groupGraphMap.get(groupName).add(curCheckRuleResultInstance);
									} else {
										graphElements.add(curCheckRuleResultInstance);
										groupGraphMap.put(groupName, graphElements);
									}
								}						
							}
						}
					}
				}
				
			}
			
			// Thresholds are parsed here, so NORMAL_THRESHOLD and CRITICAL_THRESHOLD must be
			// numeric by now, or the evaluation ends in the catch.
			CheckProfileHTML checkProfileHTMLObj = new CheckProfileHTML(testRunNum + "", baseLineTestRunNum + "", initialTestRunNum+ "", previousTestRunNum + "", checkStatusFile + "", Float.parseFloat(normalThreshold),
					Float.parseFloat(criticalThreshold), failPercentage, ipAddress, arrListCheckRuleResultInstance, trendTestRunNumArr, testNameOfCurrentTest, testNameOfBaseLine, slValue, rangeThreshold, failValue, successCol, serverVersion, baseLineWarVersion, releaseVersion, baseLineReleaseVersion, trendTR, trendDateTime, trendEnvName, curStartTime, curEndTime, checkStatusFileNDE, currentTBTRD, baseLineTBTRD, transactionGrp, groupGraphMap,
					scalarGrp,derivedRule, cicdFormatKeyword, unexecutedTrans, transactionCount, testCaseId, testCycleNo, testSuiteName, controllerName, baselineMSR, initialMSR, previousMSR, initialTBTRD, previousTBTRD, username, selectedProfile, isNDE, uniqueId);
			
			reportJSONData = checkProfileHTMLObj.getJSONReportData();
			String status = checkProfileHTMLObj.getExitStaus();

			Log.debugLogAlways(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "status = " + status );
			System.out.println(checkProfileHTMLObj.getHtmlLink());
		} catch(Exception e){
			e.printStackTrace();
			Log.stackTraceLog(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "Exception - ",e);
		}
	}
	
	/**
	 * Example: "Avg(6.5.NA)*2>10" contains "*" and counts as derived, while "Avg(6.5.NA)>10" does
	 * not. Any '*' or '/' anywhere, a vector name included, also marks the condition as derived.
	 */
	private boolean checkDerivedRule(String ruleText){
		if(debugLevel > 0)
			Log.debugLogAlways(className, "checkDerivedRule", "", "", "Method called. rule = " + ruleText);
		for(int a=0;a < derivedOperator.length;a++){
			if(ruleText.contains(derivedOperator[a])){
				return true;
			}
		}
		return false;
	}

	public void setKeywordValueForReport(){
		// Reads cicd_transaction_stats the same way as the parsers; a non-numeric value is logged
		// and the previous value is kept.
		try{
			String occurence = Config.getValue("cicd_transaction_stats");
			if(occurence == null || occurence.length() == 0) {
				cicdFormatKeyword = 0;
			} else {
				cicdFormatKeyword = Integer.parseInt(occurence);
			}
		} catch (Exception e) {
        	Log.stackTraceLog(className, "setKeywordValueForReport", "", "", "Exception - ",e);
    	}
	}

  // Splits on single '|' while keeping '|' characters that are part of a '||' sequence inside the token
  public static String[] convertStringToArrayByPipeSeparator(String tempRecord)
  {
    // Example: "Rule|1|a||b|x" gives Rule, 1, a||b, x. Two adjacent pipes always stay inside a
    // token, so an empty field cannot be written as "||". Records without "||" go straight to
    // rptUtilsBean.strToArrayData, as does any record whose parse throws, such as one that starts
    // with a single '|'.
    ArrayList<String> listTempNames = new ArrayList<String>();
    try {
      if(debugLevel > 0)
              Log.debugLogAlways(className, "convertStringToArrayByPipeSeparator", "", "", "Method Called tempRecord = " + tempRecord);

      char tmp;
      String tmpToken = "";

      if (tempRecord.indexOf("||") == -1)
      {
        String[] arrRecord = rptUtilsBean.strToArrayData(tempRecord, "|");
        return arrRecord;
      }

      for (int i = 0; i < tempRecord.length(); i++)
      {
        tmp = tempRecord.charAt(i);

        if(tmp == '|')
        {
          if(i == tempRecord.length() - 1 || tempRecord.charAt(i + 1) == '|' || tempRecord.charAt(i - 1) == '|')
            tmpToken += tmp;
          else
          {
            listTempNames.add(tmpToken);
            tmpToken = "";
          }
        }
        else
        {
          tmpToken += tmp;
          if(i == tempRecord.length() - 1)
          {
            listTempNames.add(tmpToken);
            tmpToken = "";
          }
        }
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "convertStringToArrayByPipeSeparator", "", "", "Exception - ", e);
      String[] arrRecord = rptUtilsBean.strToArrayData(tempRecord, "|");
      return arrRecord;
    }
    return rptUtilsBean.convertArrayListToStrArray(listTempNames);
  }

  /**
   * Splits a graph definition into sub-conditions: first on &&, then each part on ||, trimming the
   * parts; "A>1 && B<2 || C==3" gives A>1, B<2, C==3. Without && it returns the whole text, or its
   * || parts untrimmed. Null or blank input returns null, which createCheckRuleArray logs before
   * skipping the rule.
   */
  public static String[] convertStringToArray(String tempRecord)
  {
    try {
      if(debugLevel > 0)
              Log.debugLogAlways(className, "convertStringToArray", "", "", "Method Called, tempRecord = " + tempRecord);

      if(tempRecord == null || tempRecord.trim().length() == 0){
        return null;
      }

      if (tempRecord.indexOf("&&") == -1)
      {
        if(tempRecord.indexOf("||") == -1){
          String[] arr = new String[1];
          arr[0] = tempRecord;
          return arr;
        } else {
          return rptUtilsBean.strToArrayData(tempRecord, "||");
        }
      }

      String[] arr = rptUtilsBean.strToArrayData(tempRecord, "&&");
      ArrayList<String> listTempNames = new ArrayList<String>();

      for(int i = 0; i < arr.length; i++){
        String[] temp = rptUtilsBean.strToArrayData(arr[i], "||");
        for(int j = 0; j < temp.length; j++){
          listTempNames.add(temp[j].trim());
        }
      }

      return rptUtilsBean.convertArrayListToStrArray(listTempNames);
    } catch(Exception e){
      Log.stackTraceLog(className, "convertStringToArray", "", "", "Exception - ", e);
    }
      return null;
  }

  /**
   * Appends each rule line read to <work>/logs/TR<run>/TestRule.data, opening the file on each
   * call. Lines from repeated evaluations pile up, and write errors are only logged.
   */
  private void checkRule(String str)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "checkRule", "", "", "Test Run Num =" + testRunNum + " , Rule Line = " + str);

    File f = new File(Config.getWorkPath() + "/logs/TR" + testRunNum + "/TestRule.data");
    try{
      FileWriter fw = new FileWriter(f, true);
      BufferedWriter bw = new BufferedWriter(fw);
      bw.write(str + "\n");
      bw.close();
    } catch(Exception e) {
      Log.stackTraceLog(className, "checkRule", "", "", "Exception - ", e);
    }
  }

  /**
   * Computes the success percentage for a transaction graph of the current run. Total and success
   * counts come from fixed graphs of the group; for GROUPID_BUSINESS_TRANSACTION, success is total
   * minus failures, e.g. 200 total and 190 success give 95.0. For vector "All" it stores one
   * percentage per index name in the status instead. It fills and returns the transStatus field.
   * On an exception a new empty status is returned, and the field keeps what was set.
   */
  private TransactionStatus getTransData(String groupId, String graphId, String vecName, GraphStats graphStats, TimeBasedTestRunData trd)
  {
    double totalTransaction = 0, totalSuccess = 0, successPct = 0, transPct = 0 ;
    ArrayList<Double> arrDataValues = new ArrayList<Double>();
    StringBuilder strBuilderFailure = null;
    int tempGroupId = 0;
    try{
      tempGroupId = Integer.parseInt(groupId);
    }catch(NumberFormatException ex){
      Log.errorLog(className, "getTransData", "", "", "Exception while getting group id - " + ex);
    }
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getTransData", "", "", "groupId =" + groupId + "  ,vecName =" + vecName );

    try{
      if(!vecName.equals("All")){
        // Groups 102 and 10245 use the count statistic, and 6 and 103 the last sample. Group 103
        // reads its statistics from trd instead of currentTBTRD.
        if((tempGroupId != 0) && (tempGroupId == GROUPID_TRANSACTION_STATS)){//TransactionStats
          GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_STATS, GRAPHID_TRANSACTION_TIME, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats countStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, countStats);
          totalTransaction = countStats.getCount();

          GraphUniqueKeyDTO successKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_STATS, GRAPHID_TRANSACTION_SUCCESS_STATS, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats successGraphStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(successKeyDto, successGraphStats);
          totalSuccess = successGraphStats.getCount();
        }else if((tempGroupId != 0) && (tempGroupId ==GROUPID_TRANSACTIONS)){//Transaction
          GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_TRANSACTION_TOTAL, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats transactionsStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
          totalTransaction = transactionsStats.getLastSample();

          GraphUniqueKeyDTO successKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_TRANSACTIONS_SUCCESS, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats successGraphStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(successKeyDto, successGraphStats);
          totalSuccess = successGraphStats.getLastSample();

        }else if((tempGroupId != 0) && (tempGroupId == GROUPID_BUSINESS_TRANSACTION)){//BT

          GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_BUSINESS_TRANSACTION, GRAPHID_BT_TOTAL, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats transactionsStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
          totalTransaction = transactionsStats.getCount();

          GraphUniqueKeyDTO failKeyDto = new GraphUniqueKeyDTO(GROUPID_BUSINESS_TRANSACTION, GRAPHID_BT_FAIL, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats failGraphStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(failKeyDto, failGraphStats);
          totalSuccess = totalTransaction - failGraphStats.getCount();

        }else if((tempGroupId != 0) && (tempGroupId == GROUPID_TRANSACTION_CUMULATIVE_STATS)){//Cumulative

          GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_CUMULATIVE_STATS, GRAPHID_TRANSACTION_CUMULATIVE_TOTAL, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats transactionsStats = new GraphStats();
          trd.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
          totalTransaction = transactionsStats.getLastSample();

          GraphUniqueKeyDTO successKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_CUMULATIVE_STATS, GRAPHID_TRANSACTION_CUMULATIVE_SUCCES, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats successGraphStats = new GraphStats();
          trd.getGraphStatByGraphUniqueKeyDTO(successKeyDto, successGraphStats);
          totalSuccess = successGraphStats.getLastSample();
        }

        // A zero total leaves successPct at 0, since 0 * 100 is 0.
        if(totalTransaction != 0){
          successPct = ((totalSuccess/totalTransaction)) * 100;
        }else{
          successPct = successPct * 100;
        }
        successPct = rptUtilsBean.convNumberTo3DigitDecimal(successPct);
        transStatus.setSuccessPct(successPct);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTransData", "", "", "totalTransaction =" + totalTransaction + " , totalSuccess =" + totalSuccess + ", successPct = "+ successPct);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTransData", "", "", "errValue.length =" +errValue.length);

        // Failure names are looked up only when the error code table has rows.
        if(errValue != null && errValue.length > 0)
          strBuilderFailure = getFailureType(vecName);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTransData", "", "", ",strBuilderFailure = " + strBuilderFailure);

        transStatus.setFailure(strBuilderFailure);

        return transStatus;
      }
      else
      {//when name is All

        int intgroupId = Integer.parseInt(groupId);
        int intgraphId = Integer.parseInt(graphId);

        String[] arrVecName = trd.getGraphNamesObj().getNameOfIndicesByGroupIdAndGraphId(intgroupId, intgraphId);

        if(arrVecName != null && arrVecName.length < 0 ){
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getTransData", "", "", "Length of vector name is null");
        }

        for(int i = 0; i < arrVecName.length ; i++){
          if((tempGroupId != 0) && (tempGroupId == GROUPID_TRANSACTION_STATS)){//TransactionStats
            GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_STATS, GRAPHID_TRANSACTION_TIME, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats countStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, countStats);
            totalTransaction = countStats.getCount();

            GraphUniqueKeyDTO successKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_STATS, GRAPHID_TRANSACTION_SUCCESS_STATS, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats successGraphStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(successKeyDto, successGraphStats);
            totalSuccess = successGraphStats.getCount();
          }else if((tempGroupId != 0) && (tempGroupId ==GROUPID_TRANSACTIONS)){//Transaction
            GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_TRANSACTION_TOTAL, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats transactionsStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
            totalTransaction = transactionsStats.getLastSample();

            GraphUniqueKeyDTO successKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_TRANSACTIONS_SUCCESS, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats successGraphStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(successKeyDto, successGraphStats);
            totalSuccess = successGraphStats.getLastSample();
          }else if((tempGroupId != 0) && (tempGroupId == GROUPID_BUSINESS_TRANSACTION)){//BT

            GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_BUSINESS_TRANSACTION, GRAPHID_BT_TOTAL, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats transactionsStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
            totalTransaction = transactionsStats.getCount();

            GraphUniqueKeyDTO failKeyDto = new GraphUniqueKeyDTO(GROUPID_BUSINESS_TRANSACTION, GRAPHID_BT_FAIL, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats failGraphStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(failKeyDto, failGraphStats);
            totalSuccess = totalTransaction - failGraphStats.getCount();

          }else if((tempGroupId != 0) && (tempGroupId == GROUPID_TRANSACTION_CUMULATIVE_STATS)){//Cumulative

            GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_CUMULATIVE_STATS, GRAPHID_TRANSACTION_CUMULATIVE_TOTAL, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats transactionsStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
            totalTransaction = transactionsStats.getLastSample();

            GraphUniqueKeyDTO successKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTION_CUMULATIVE_STATS, GRAPHID_TRANSACTION_CUMULATIVE_SUCCES, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats successGraphStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(successKeyDto, successGraphStats);
            totalSuccess = successGraphStats.getLastSample();
          }

          //Getting Success percent of each vector name
          successPct = (totalSuccess / totalTransaction) * 100;
          successPct = rptUtilsBean.convNumberTo3DigitDecimal(successPct);

          arrDataValues.add(successPct);

          if(errValue != null && errValue.length > 0)
            getFailureType(vecName);
        }

        transStatus.setArrSuccessPct(arrDataValues);
        transStatus.setFailure(strBuilderFailure);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTransData", "", "", "for All vector name , successPct=" + successPct);

        return transStatus;
      }
    }catch(Exception e){
      Log.errorLog(className, "getTransData", "", "", "Exception-" + e);
    }
    return new TransactionStatus();
  }
  /**
   * Runs nsi_db_get_tr_error_codes for the run and parses its rows. Output whose last line starts
   * with ERROR is logged and gives an empty array, so the result is never null.
   */
  public String[][] getErrorCodesValues(int testRunNumber)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getErrorCodesValues", "", "", "testRunNumber = " + testRunNumber);

    String[][] arrDataValues = null;

    strCmdName = "nsi_db_get_tr_error_codes";
    strCmdArgs = " --testrun "+ testRunNumber +" --object "+2;

    Vector vecCmdOutput = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "netstorm", "root");

    if (vecCmdOutput.size() > 0 && ((String)vecCmdOutput.lastElement()).startsWith("ERROR")) {
      Log.errorLog(className, "getErrorCodesValues", "", "", "vecCmdOutput = " + vecCmdOutput);
    }
    else
      arrDataValues = rptUtilsBean.getRecFlds(vecCmdOutput, "", "", "-");

    if(arrDataValues == null)
      arrDataValues = new String[0][0];

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getErrorCodesValues", "", "", "arrDataValues =" + arrDataValues.length);

    return arrDataValues;

  }

  /**
   * Lists failure names for a transaction of the current run. It runs nsi_db_get_failure_data and
   * walks the rows up to the first whose column 0 is "0". For each row it appends,
   * comma-separated, every errValue name (column 2) whose code (column 1) equals column 0.
   * errValue must already be loaded by getErrorCodesValues.
   */
  public StringBuilder getFailureType(String vecName){

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getFailureType", "", "", "vecName =" + vecName);
    String[][] arrDataValues = null;
    StringBuilder strBuilderFailure = new StringBuilder();

    strCmdName = "nsi_db_get_failure_data";

    strCmdArgs = " --testrun "+ testRunNum +" --object "+2 + " --status "+ -1 + " --trans "+ vecName;

    Vector vecCmdOutput = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "netstorm", "root");

    if (vecCmdOutput.size() > 0 && ((String)vecCmdOutput.lastElement()).startsWith("ERROR")) {
      Log.errorLog(className, "getFailureType", "", "", "vecCmdOutput = " + vecCmdOutput);
    }
    else
      arrDataValues = rptUtilsBean.getRecFlds(vecCmdOutput, "", "", "-");

    if(arrDataValues == null)
      arrDataValues = new String[0][0];

    //Calculating failure types
    for(int rId = 0 ; rId < arrDataValues.length; rId++)
    {
      if(arrDataValues[rId][0].equals("0"))
        break;

      String strQPErrCode = arrDataValues[rId][0];

      for (int j = 0; j < errValue.length; j++) {
        if (strQPErrCode.equals(errValue[j][1])) {

          if (strBuilderFailure.length() > 0)
            strBuilderFailure.append(",");

          strBuilderFailure.append(errValue[j][2]);
          if(debugLevel > 0)
            Log.debugLog(className, "getFailureType", "", "", "strBuilderFailure =" + strBuilderFailure);
        }
      }
    }
    return strBuilderFailure;
  }

  /**
   * Returns a count for the transaction vector, rounded by convNumberTo3DigitDecimal. The count
   * comes from the passed stats when graphId is "1", otherwise from graph 1 of the same group in
   * trd. Vector "All" returns NaN, and an empty or NaN count is set to NaN before rounding.
   */
  private double getUnexecutedTransc(String groupId, String graphId, String vecName, GraphStats graphStats, TimeBasedTestRunData trd)
  {
    try{
      if(debugLevel > 0)
        Log.debugLog(className, "getUnexecutedTransc", "", "", ", groupId = " + groupId + ", graphId = " + graphId + ", vecName = " + vecName);

      double pct = Double.NaN;
      double totalTransaction = Double.NaN;

      if(vecName.equals("All") || vecName.equals("NA")) {
          if(!vecName.equals("NA"))
              return pct;
          else{
              if(debugLevel > 0)
                Log.debugLogAlways(className, "getUnexecutedTransc", "", "", "if vector name is NA");

              if(!graphId.equals("1")){
                  GraphUniqueKeyDTO gukDto = new GraphUniqueKeyDTO(Integer.parseInt(groupId), 1, vecName, trd.getGraphNamesObj());
                  GraphStats gsStats = trd.getGraphStatByGraphUniqueKeyDTO(gukDto);
                  totalTransaction = gsStats.getCount();
              }else {
                  totalTransaction = graphStats.getCount();
              }

              if(TimeBasedDataUtils.isEmptyORNaNSample(totalTransaction)){
                  totalTransaction = Double.NaN;
              }

              pct = rptUtilsBean.convNumberTo3DigitDecimal(totalTransaction);

              return pct;

          }

      }else {
          if(!graphId.equals("1")){
          GraphUniqueKeyDTO gukDto = new GraphUniqueKeyDTO(Integer.parseInt(groupId), 1, vecName, trd.getGraphNamesObj());
          GraphStats gsStats = trd.getGraphStatByGraphUniqueKeyDTO(gukDto);
          totalTransaction = gsStats.getCount();
          }
          else {
              totalTransaction = graphStats.getCount();
          }
          if(debugLevel > 0)
            Log.debugLog(className, "getUnexecutedTransc", "", "", "transAvgData =" + totalTransaction);

          if(TimeBasedDataUtils.isEmptyORNaNSample(totalTransaction)){
             totalTransaction = Double.NaN;
          }

          pct = rptUtilsBean.convNumberTo3DigitDecimal(totalTransaction);
      }

      return pct;
    }catch(Exception e){
      Log.errorLog(className, "getUnexecutedTransc", "", "", "Exception - " + e);
    }

    return Double.NaN;
  }
  
  //reads the war version saved for the given test run, "NA" if it was never saved
  @SuppressWarnings("unused")
  private String executeMethodBaseLine(int iTestRun){

    // Returns each line followed by a newline, "NA" when the file is missing, and " " when reading
    // throws before the text is built.
    if (debugLevel > 0 )
      Log.debugLogAlways(className, "executeMathedBaseLine", "", "", "serverName ="+ serverName + " , serverPath ="+ serverPath );

    String strOutPut = " ";
    StringBuffer strbuf = new StringBuffer();
     
    String strContent = " ";
    
    
    try{
       File textFile = new File(Config.getWorkPath() + "/logs/TR" + iTestRun + "/WarVersion.text");
       if (textFile.exists())
       {
         FileReader fReader = new FileReader(textFile);
         BufferedReader warReader = new BufferedReader (fReader);
       
         while ((strContent = warReader.readLine()) != null) 
         {
           strbuf.append(strContent);
           strbuf.append("\n");
         }
       
         fReader.close();
         strOutPut = strbuf.toString();
       }
       else 
       {
         strOutPut= "NA";
       }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "executeMathedBaseLine", "", "", "line = "+strContent + "output ="+strContent);
    }catch(Exception e)
    {
      e.printStackTrace();
    }

    return strOutPut;
  }

  //reads the release version saved for the given test run, "NA" if it was never saved
  @SuppressWarnings("unused")
  private String getReleaseVersionForBaseLine(int iTestRun){

    // Same reading as executeMethodBaseLine, applied to ReleaseVersion.text.
    if (debugLevel > 0 )
      Log.debugLogAlways(className, "getReleaseVersionForBaseLine", "", "", "strReleaseVersion ="+ strReleaseVersion);

    String strOutPut = " ";
    StringBuffer strbuf = new StringBuffer();
     
    String strContent = " ";
    
    
    try{
       File textFile = new File(Config.getWorkPath() + "/logs/TR" + iTestRun + "/ReleaseVersion.text");
       if (textFile.exists())
       {
         FileReader fReader = new FileReader(textFile);
         BufferedReader warReader = new BufferedReader (fReader);
       
         while ((strContent = warReader.readLine()) != null) 
         {
           strbuf.append(strContent);
           strbuf.append("\n");
         }
       
         fReader.close();
         strOutPut = strbuf.toString();
       }
       else 
       {
         strOutPut= "NA";
       }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getReleaseVersionForBaseLine", "", "", "line = "+strContent + "output ="+strContent);
    }catch(Exception e)
    {
      e.printStackTrace();
    }
 
    return strOutPut;
  }
  
  /**
   * Runs war_version with the server name and path, waits for it to exit, and returns its standard
   * output with a newline after each line. The output is also saved to the current run's
   * WarVersion.text, which executeMethodBaseLine reads when that run later serves as a baseline.
   * Runtime.exec splits the command on whitespace, so an argument containing spaces arrives as
   * several. Errors are printed and the text read so far is returned.
   */
  private String executeCommand()
  {
    if (debugLevel > 0 )
      Log.debugLogAlways(className, "executeCommand", "", "", "serverName ="+ serverName + " , serverPath ="+ serverPath);
     String line = " ";
     StringBuffer sb = new StringBuffer();
     Process process;

     try
     {
       process = Runtime.getRuntime().exec("war_version " + serverName + " " + serverPath);   
       
       process.waitFor();
       BufferedReader reader =
           new BufferedReader(new InputStreamReader(process.getInputStream()));
       
       while ((line = reader.readLine()) != null) 
       {
         sb.append(line+"\n");
       }
       
       //writing war version in a file
       FileWriter fstream = new FileWriter(Config.getWorkPath() + "/logs/TR" + testRunNum + "/WarVersion.text");
       BufferedWriter out = new BufferedWriter(fstream);
       out.write(sb.toString());
       out.close();
       
       if(debugLevel > 0)
         Log.debugLogAlways(className, "executeCommand", "", "", "line = "+line + "output ="+sb.toString());
     }
     catch(Exception e)
     {
       e.printStackTrace();
     }

     return sb.toString();
  }
  
  /**
   * Works like executeCommand for release_version and saves to ReleaseVersion.text. Output
   * starting with "String" is reported as " - ".
   */
  private String getReleaseVersion()
  {
    if (debugLevel > 0 )
      Log.debugLogAlways(className, "getReleaseVersion", "", "", "strReleaseVersion ="+ strReleaseVersion);
     String line = " ";
     StringBuffer sb = new StringBuffer();
     Process process;

     try
     {
       process = Runtime.getRuntime().exec("release_version " + strReleaseVersion);   
       
       process.waitFor();
       BufferedReader reader =
           new BufferedReader(new InputStreamReader(process.getInputStream()));
       
       while ((line = reader.readLine()) != null) 
       {
         sb.append(line+"\n");
       }
       
       //writing release version in a file
       FileWriter fstream = new FileWriter(Config.getWorkPath() + "/logs/TR" + testRunNum + "/ReleaseVersion.text");
       BufferedWriter out = new BufferedWriter(fstream);
       out.write(sb.toString());
       out.close();
       
       if(debugLevel > 0)
         Log.debugLogAlways(className, "getReleaseVersion", "", "", "line = "+line + "output ="+sb.toString());
     }
     catch(Exception e)
     {
       e.printStackTrace();
     }
     if(sb.toString().startsWith("String")){
     return " - ";
     }
     else {
      return sb.toString();
     }   
  }
  
  //appends the DESCRIPTION lines of the test case to trDetail.conf of the test run
  private void writeTestCaseDescription(){
    // Keeps the text after the first space of each line starting with DESCRIPTION, e.g.
    // "DESCRIPTION Login flow" gives "Login flow"; a line without a space is kept whole. The test
    // case comes from the first three parts of checkStatusFile, and one fixed user name maps to
    // admin. A missing testcase.conf appends a single space.
    StringBuffer sb = new StringBuffer();
    String str = " ";
    String strConent = " ";
    try{
      
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeTestCaseDescription", "", "", "Method called. ");
      int index = checkStatusFile.lastIndexOf("/");
      String inputStrs[] = checkStatusFile.substring(0,index).split("/");
      String taUser;
      if(username.equals("appowner")){
        taUser = "admin";
      }
      else {
        taUser = username;
      }
      File file1 = new File( TestAssetUtility.getTAPath(taUser, selectedProfile,inputStrs[0],inputStrs[1]) + "testcases/" +
       inputStrs[2] + "/testcase.conf");
      if (file1.exists())
      {
        FileReader fReader = new FileReader(file1);
        BufferedReader warReader = new BufferedReader (fReader);
      
        while ((strConent = warReader.readLine()) != null) 
        { 
          if(strConent.startsWith("DESCRIPTION")){
            sb.append(strConent.substring(strConent.indexOf(" ")+1, strConent.length()));
            sb.append("\n");
          }
        }
      
        fReader.close();
        str = sb.toString();
      }
      else 
      {
        str=" ";
      }
     
      if(debugLevel > 0){
        Log.debugLogAlways(className, "writeTestCaseDescription", "", "", "Description to be written in file = " + str);
      }
      
      
      File file = new File(Config.getWorkPath() + "/logs/TR" + testRunNum + "/trDetail.conf");
      FileWriter oFW = new FileWriter(file, true);
      BufferedWriter oBufWrite = new BufferedWriter(oFW);
      
      oBufWrite.write(str);
      oBufWrite.close();
    }catch(Exception e){
      Log.stackTraceLog(className, "writeTestCaseDescription", "", "", "Exception - ", e);
    }
  }

  /**
   * Without arguments it prompts on standard input for five values in the order parseFromMain
   * expects; otherwise it parses options. It then evaluates and prints the elapsed time in
   * milliseconds.
   */
  public static void main(String sArg[])
  {
 
    try{
      Long startTime = System.currentTimeMillis();
      
      CheckProfileEvaluator oChkProEval = new CheckProfileEvaluator();
      
      if (sArg.length == 0 || sArg == null){
        Scanner br = new Scanner(System.in);
        System.out.println("Enter the following argumnets:-" );
        System.out.println("1. Enter the test run number.");
        String testRun = br.nextLine();
        System.out.println("2. Enter the check status file path inside testcase.");
        String chKStatus = br.nextLine();
        System.out.println("3. Enter the ipAddress.");
        String ipAddress = br.nextLine();
        System.out.println("4. Enter the username.");
        String userName = br.nextLine();
        System.out.println("5. Enter the profile name."); 
        String profile = br.nextLine();
        String[] strArray = new String[5];
        strArray[0] = testRun;
        strArray[1] = chKStatus;
        strArray[2] = ipAddress;
        strArray[3] = userName;
        strArray[4] = profile;
        oChkProEval.parseFromMain(strArray);
      }
      else {
        oChkProEval.parseOption(sArg);
      }
      oChkProEval.evaluateCheckRulesUsingCheckStatusProfile();
      
     

      System.out.println("Total time = " + (System.currentTimeMillis() - startTime));
    }
    catch(Exception ex){
      ex.printStackTrace();
    }

  }

  /**
   * JSON report text; null until an evaluation has built the report.
   */
  public String getReportJSONData() {
    return reportJSONData;
  }

  public void setReportJSONData(String reportJSONData) {
    this.reportJSONData = reportJSONData;
  }
}
