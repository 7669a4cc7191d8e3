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

/**
 * Holds the state for evaluating a check profile on one test run against its baseline, initial and
 * previous runs. A run number of -1 means that run is not set.
 */
public class CheckProfileEvaluator {

	private static String className = "CheckProfileEvaluator";

    
    private int testRunNum = -1;    
    private int baseLineTestRunNum = -1;    
    private int previousTestRunNum = -1;
    private int initialTestRunNum = -1;
    
    /**
     * Slots for the four runs, in the order current, baseline, initial, previous.
     */
    public static int CURRENT_TBTRD_INDEX = 0;
    public static int BASELINE_TBTRD_INDEX = 1;
    public static int INITIAL_TBTRD_INDEX = 2;
    public static int PREVIOUS_TBTRD_INDEX = 3;


    private String reportJSONData = null;
    private String[] startDateTime = null;
    private String[] endDateTime = null;
    /**
     * A LinkedHashMap, so trend runs keep their insertion order when iterated.
     */
    private LinkedHashMap<Integer,String> trendTestRunNumArr = new LinkedHashMap<Integer,String> ();
    private String phaseName = "NA"; 
    private String startTime = "NA";
    private String endTime = "NA";
    private String checkStatusFile = ""; 
    private String checkStatusFileNDE = ""; 
    private TimeBasedTestRunData currentTBTRD = null;
    private TimeBasedTestRunData baseLineTBTRD = null;
    private TimeBasedTestRunData initialTBTRD = null;
    private TimeBasedTestRunData previousTBTRD = null;
    private GraphNames currentGraphNamesObj = null; 
   
    private transient Evaluator evaluator = null;
    private String normalThreshold ="";
    private String criticalThreshold ="";
    private String trendTR = "NA";
    private String trendDateTime = "NA";
    private String trendEnvName = "NA";
    private String ipAddress = "";
    /**
     * Defaults to 10 unless the full constructor supplies a value.
     */
    private float  failPercentage = 10;  
    private int slValue = 0;
    private int failValue = 0;
    private int rangeThreshold = 0;
    
    private String successCol = "0";
    private String unexecutedTrans = "0";
    private String transactionCount = "0";
    private String serverPath = "";
    private String serverName = "";
    private String strReleaseVersion = "";
    private ArrayList<CheckRuleResultInstance> arrListCheckRuleResultInstance = new ArrayList<CheckRuleResultInstance>();
    private String selectedProfile = "";
    private String username = "";
    private String testCycleNo = "";
    private String testCaseId = "";
    private String testSuiteName = "";
    private String controllerName = "";
   
    private String baselineMSR = "";
    private String initialMSR = "";
    private String previousMSR = "";
	private String uniqueId="";
    
	/**
	 * Only the debug level and the evaluator are set here; every other field stays at its default
	 * until a parse method or init fills it.
	 */
	public  CheckProfileEvaluator() {
		setDebugLevel();
		evaluator = new Evaluator(); // initializes jeval object
    }
    
    /**
     * This constructor does not set any run number, so testRunNum stays -1 until init or a parse
     * method sets it.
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
     * An empty or missing setting leaves the current level. A non-numeric one is logged and also
     * leaves it unchanged.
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
    
    /**
     * Options --t, --f and --i are required; if any is missing, usage ends the process. A
     * non-numeric --t throws before those checks run, so it is only logged and the method returns
     * with the fields partly set.
     */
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
			Getopt g = new Getopt(className, args, "t:f:i:c:n:s:d:w:u:I",longOpts);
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
						// Only the part after the first "/" is kept, so "a/b/c" gives "b". A value
						// with no "/" throws ArrayIndexOutOfBoundsException, which the outer catch
						// only logs.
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
					// Getopt returns '?' for an unknown option or a missing required argument, and
					// usage never returns.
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
			// A missing or empty cicd_transaction_stats gives 0. A non-numeric value throws, is
			// caught below, and leaves cicdFormatKeyword unchanged.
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
     * Takes five positional arguments: run number, check status file, ip, username and profile.
     * Fewer than five, or a non-numeric first argument, throws out of this method because nothing
     * here catches it.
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
		
		String keyword = Config.getValue("cicd_transaction_stats");
		if((keyword == null) || (keyword.length() == 0) ) {
			cicdFormatKeyword = 0;
		}
		else {
		   cicdFormatKeyword = Integer.parseInt(keyword);
		}
		
    }
    /**
     * Takes seven positional arguments: run number, check status file, ip, suite, cycle, profile
     * and user. With null or empty args, earlier field values are kept, and any exception is only
     * logged.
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
    	// Must run after testCycleNo and testRunNum are set, since the test case id is looked up
    	// by cycle and matched on run number.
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
     * Does nothing when testCycleNo is empty. The first row whose run column equals testRunNum
     * sets testCaseId; if no row matches, testCaseId keeps its previous value.
     */
    private void getTestCaesId() {
    	try {
    		if( !testCycleNo.equals("")) {
    			String commandName = "tsi_show_tsr";
    			String commandArgs = " -n "+testCycleNo;
    			Vector tmpVect = new Vector();
    			String getResult = cmdExec.getResultByCommand(commandName, commandArgs, 0, "netstorm", null);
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
     * Logs the message and exits the JVM with status 1; it never returns to the caller.
     */
    private void usage(String msg)
	{ 
		Log.errorLog(className, "usage", "", "", "Error:"+msg);
		System.exit(1);
	}
    
    /**
     * Stores the run numbers and window, and resolves the test names. When isDurationPhase is "1",
     * it replaces the window with the Duration phase. It then builds the per-run data and drops
     * trend runs that have no graph data.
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
        
        String scenarioName = Scenario.getScenarioName(testRunNum);
        
    	String[] testNameWithCurrent = null;
    	String[] testNameWithBaseLine = null;
    	String[] testNameWithInitial = null;

    	// A run number of -1 means no run, so the name stays empty and an error is logged.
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
        	// Phase start and end are offsets added to the first packet time stamp of the run. For
        	// example, an offset of 300000 ms after a first packet at 10:00:00 gives 10:05:00,
        	// formatted as MM/dd/yy HH:mm:ss.
        	long tmpStartTime = Long.parseLong(new PartitionInfoUtils().getTestRunFirstPacketTimeStamp(testRunNum));
			if (debugLevel > 0)
				Log.debugLogAlways(className,"doEvaluate", "", "", "Going to extract phase start time and end time."+ startTime);
			TestRunPhaseInfo testRunPhaseInfoObj = new TestRunPhaseInfo(testRunNum, scenarioName, -1L);
			ArrayList phaseList1 = testRunPhaseInfoObj.getPhaseInfo();
			for (int i=0; i<phaseList1.size(); i++) {
				TestRunPhaseInfo.Phases phase = null;
				phase = (TestRunPhaseInfo.Phases)(phaseList1.get(i));
				if(debugLevel > 0)
					Log.debugLogAlways(className,"init","", "","phase = "+phase.getphaseName());
				// If no phase is named "Duration", startTime, endTime and phaseName keep the
				// values passed to init, and the miss is only logged.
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
        Set<Integer> keySet = trendTestRunNumArr.keySet();
        // Keys to drop are collected here and removed after the loop, because removing from
        // trendTestRunNumArr while iterating its keySet would throw
        // ConcurrentModificationException.
        ArrayList<Integer> tmpArr = new ArrayList<Integer> ();
        for (Integer tr: keySet ) {
        	ReportData tmpReportData = new ReportData(tr);
        	TestRunData testRunDataObj = tmpReportData.getTestRunData(-1, 1, null, startTime, endTime, phaseName, "NA");
        	if ( ( testRunDataObj == null ) || (testRunDataObj.graphNames == null ) ) {
        		if(debugLevel > 2)
        			Log.debugLogAlways(className,"init","", "","test run is not correct for trend TR: " +tr);
        		tmpArr.add(tr);
        		continue;
        	}
        	// Because trendTestRunNumArr is a LinkedHashMap, this list follows the same order as
        	// the trend runs that remain after the removals below.
        	testRunDataList.add(testRunDataObj);
        }

        for(int i = 0; i < tmpArr.size();i++ ) {
        	trendTestRunNumArr.remove( tmpArr.get(i));
        }
    }
    
    private  ArrayList<TestRunData> testRunDataList = new ArrayList<TestRunData> () ;

	       /**
	        * Column positions in a rule record.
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

	       private String[] attributeOperator = {"Min", "Max", "Avg", "StdDev", "MovAvg", "Percentile", "Median", "Count"};
	       private String[] derivedOperator = {")+", ")-", "*", "/", "AVG", "SUM", "&&", "||"};
	       private boolean isAttributeOperatorFound;

	       private ArrayList<HashMap<String,TestRunDataObject>> expressionData = new ArrayList<HashMap<String,TestRunDataObject>>();

	  	/**
	  	 * GROUP_ID_FOR_TRANSACTION and GROUPID_TRANSACTIONS hold the same group and graph numbers,
	  	 * as do GROUP_ID_FOR_TRANSACTION_STAT and GROUPID_TRANSACTION_STATS, so change each pair
	  	 * together.
	  	 */
	  	private static int GROUP_ID_FOR_TRANSFAILURE = 10;
	  	private static int GROUP_ID_FOR_TRANSACTION = 6;
	  	private static int GRAPH_ID_FOR_COMPLETE = 5;
	  	private static int GRAPH_ID_FOR_SUCCESS = 6;
	  	private static int GRAPH_ID_FOR_FAILURE_XX = 2;
		private static int GROUP_ID_FOR_TRANSACTION_STAT = 102;
		private static int GRAPH_ID_FOR_COMPLTED_GRAPH = 1;
		private String workPath = Config.getWorkPath();
		private String testNameOfCurrentTest;
		private String testNameOfBaseLine = "";
		private String testNameOfInitial = "";
		private String serverVersion = "NA";
		private String baseLineWarVersion ="NA";
		private String releaseVersion = "NA";
		private String baseLineReleaseVersion = "NA";
		private String curStartTime = "NA";
		private String curEndTime = "NA";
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
		
		private TransactionStatus transStatus;
		
		/**
		 * NaN marks that no transaction value has been computed yet.
		 */
		double transactionVal =  Double.NaN;
		
		private ArrayList<Double> avgTransData = new ArrayList<Double>();
		
		private static final byte AVG_OPERATOR = 1;
	   	
	   String strCmdName = "";
	  	String strCmdArgs = "";
	  	String[][] arrDataValues = null;
 		CmdExec cmdExec = new CmdExec();
	   String[][] errValue = null;

	   private boolean isNDE = false;
	  private ArrayList<CheckRuleResultInstance> transactionGrp = new ArrayList<CheckRuleResultInstance>();
	  private ArrayList<CheckRuleResultInstance> vectorGrp = new ArrayList<CheckRuleResultInstance>();
	  private ArrayList<CheckRuleResultInstance> scalarGrp = new ArrayList<CheckRuleResultInstance>();
	  private ArrayList<CheckRuleResultInstance>derivedRule = new ArrayList<CheckRuleResultInstance>();
	  int cicdFormatKeyword = 0;

	  /**
	   * "0" keeps the window passed to init; "1" makes init take the window from the Duration
	   * phase.
	   */
	  private String isDurationPhase = "0";
	  
	  TestAssetUtility testAssetUtil=new TestAssetUtility();
	  ArrayList<GraphUniqueKeyDTO> curGrpahDto=new ArrayList<GraphUniqueKeyDTO>();
	  ArrayList<GraphUniqueKeyDTO> percentileGrpahDto=new ArrayList<GraphUniqueKeyDTO>();
	  HashMap<Integer,PercentileDataDTO> percentileData=new HashMap<Integer,PercentileDataDTO>();
}
