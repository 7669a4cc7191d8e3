/*
 * Keeps process-wide static metadata for drill-down queries: a small cache of per-test-run
 * metadata objects, error code name lists read from nsu_get_errors, a list of test runs read from
 * nsu_show_test_logs, and per-run outbound connection settings. As a servlet context listener, it
 * creates the run cache at startup and starts a thread that runs nsi_show_config to set isNDEMode
 * and sets the ddrQueryLogFilePath system property. Most lookups load their data on first use and
 * then serve later calls from the static fields. Time-based run lookups read testLogsMap, which
 * getTestRunLogs clears and refills while holding the class lock that those lookups also take when
 * they read it.
 */
package pac1.Bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class NDMetaData implements ServletContextListener
{
    
    /**
     * Passed as the class tag to every log call below.
     */
    static String className = "NDMetaData";

    /**
     * Keyed by test run number and created with the argument 10, either at context start or by
     * addTestRunEntryIntoMap if startup has not yet created it.
     */
    public static ConcurrentLruCache<Integer, NDTestRunMetaData> testRunDataMetaDataMap = null;
    /**
     * Keyed by test run number as a string; each set holds the values that RestResource returns
     * for ENABLE_OUTBOUND_CONNECTION for that run.
     */
    public static ConcurrentHashMap <String, HashSet <String> > cachedOutboundMap = null;
    public static ConcurrentHashMap <String, HashMap <String, String> > cachedExceptionMetaData = null;
    /**
     * Written by the startup thread, so it reads false until nsi_show_config has returned NDE.
     */
    public static boolean isNDEMode = false;

    public static Vector <String> urlErrorList = null;            // Get Error Code Names from nsu_get_errors for URL Stats
    public static Vector <String> pageErrorList = null;           // Get Error Code Names from nsu_get_errors for Page Stats
    public static Vector <String> sessionErrorList = null;        // Get Error Code Names from nsu_get_errors for Session Stats
    public static Vector <String> transactionErrorList = null;    // Get Error Code Names from nsu_get_errors for Transaction Stats

    /**
     * Column positions within each parsed row of nsu_show_test_logs output: run number, start time
     * and duration.
     */
    private static final int TEST_RUN_NUMBER = 2;
    private static final int TEST_START_TIME = 5;
    private static final int TEST_DURATION = 6;
    /**
     * The reversed comparator orders keys newest start time first, so iteration and tailMap work
     * backwards from the latest run; keys are start times in milliseconds.
     */
    public static SortedMap<Long, TestLogsDto> testLogsMap = Collections.synchronizedSortedMap(new TreeMap(new Comparator<Long>() {
        public int compare(Long k1, Long k2) {
            return k2.compareTo(k1);
        }
    }));
    
    @Override
    public void contextDestroyed(ServletContextEvent sce) {
    }
    
    @Override
    public void contextInitialized (ServletContextEvent sce) {
        System.out.println("........... NDTestRunMetaData object Initialized and Start Thread for Getting Machine Config...............");
        // Created before the thread starts, so addTestRunEntryIntoMap finds it ready without
        // taking its fallback path.
        testRunDataMetaDataMap = new ConcurrentLruCache<>(10);
        
        // Runs the controller check on a separate thread, so context start does not wait for the
        // external command.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                isNDEMode = getControllerType();
               
                // Built from Config.getWorkPath() and published as a system property that other
                // code can read.
                String logFilePath = Config.getWorkPath()+"/webapps/netstorm/logs/drillDownQueryInfo.log";
                System.setProperty("ddrQueryLogFilePath", logFilePath);
            }
        }).start();
    }

    /**
     * Runs nsi_show_config -t and treats a first output line equal to NDE after trimming as NDE
     * mode; it sets the static flag itself and also returns that value.
     */
    private boolean getControllerType()
    {
        Log.debugLogAlways(className, "getControllerType", "", "", "getControllerType method starts ....");
        CmdExec cmdExec=new CmdExec();
        Vector<String> shwConfigResArray = cmdExec.getResultByCommand("nsi_show_config", "-t", 0, "netstorm", null);
        // If the command returns no line, the controller type is taken as empty.
        String controllerType = (shwConfigResArray == null || shwConfigResArray.isEmpty()) ? "" : shwConfigResArray.elementAt(0).toString().trim();

        if (controllerType.trim().equals("NDE"))
            isNDEMode = true;
        else 
            isNDEMode = false;

        return isNDEMode;
    }
    
    /**
     * Returns the cached metadata for the run, creating and storing a new NDTestRunMetaData on a
     * miss; any exception, such as one from that constructor, is logged and yields null.
     */
    public static NDTestRunMetaData addTestRunEntryIntoMap (int testRun)
    {
        NDTestRunMetaData testRunData = null;

        try {
            
            if (testRunDataMetaDataMap == null) {
                Log.debugLogAlways(className, "addTestRunEntryIntoMap","","", " WARNING : testRunDataMetaDataMap is null. Need to intialize ");
                System.out.println (" WARNING : testRunDataMetaDataMap is null. Need to intialize ");
                testRunDataMetaDataMap = new ConcurrentLruCache<>(10);
            }
    
            if (testRunDataMetaDataMap.get(testRun) == null) {
                testRunData = new NDTestRunMetaData(testRun);
                testRunDataMetaDataMap.put(testRun, testRunData);
            } else {
                testRunData = testRunDataMetaDataMap.get(testRun);
            }

        } catch (Exception e) {
            Log.stackTraceLog (className, "addTestRunEntryIntoMap", "", "", "Exception in addTestRunEntryIntoMap - ", e);
            e.printStackTrace();
            return null;
        }
        return testRunData;
    }
  
    /*
     * runs nsu_get_errors for the given object type and returns its output
     */
    public static Vector getNetstormErrorCodes (int objectType) 
    {
        DrillDownLogger.logDebugLog (className, "getNetstormErrorCodes", "", "", "Method called.");
        String commandName = "nsu_get_errors";
        String subCommand = objectType + "";
        
        try {
            Vector argList = new Vector();
            CmdExec cmdExec = new CmdExec();

            // The object type number becomes the sole argument; when the command reports failure
            // or throws, an empty Vector is returned rather than null, so callers can always call
            // size and indexOf on the result.
            boolean queryStatus = cmdExec.getResultByCommand(argList, commandName, subCommand, 0, "netstorm", null);
            if (queryStatus)
                return argList;
            else 
                return new Vector();

        } catch (Exception ex) {
            Log.stackTraceLog (className, "getNetstormErrorCodes", "", "", "Exception - ", ex);
            return new Vector();
        }
    }

    /*
     * returns vector of error code names based on given object type 1, 2, 3, others used for nsu_get_errors command
     */
    public static Vector getVectorBasedOnObject (int objectType) 
    {
        // Type 1 is page, 2 transaction, 3 session, and every other value, including 0 and
        // negatives, shares the URL list. Each list is fetched once; an empty result is non-null,
        // so it is cached too and not queried again.
        if (objectType == 1) {
            if (pageErrorList == null) {
                Log.debugLogAlways(className, "getNetstormErrorCodes", "","", "Querying page error codes , objectType = " + objectType);
                pageErrorList = getNetstormErrorCodes(objectType);
            }
            return pageErrorList;
        } else if (objectType == 2) {
            if (transactionErrorList == null) {
                Log.debugLogAlways(className, "getNetstormErrorCodes", "","", "Querying Transaction error codes , objectType = " + objectType);
                transactionErrorList = getNetstormErrorCodes(objectType);
            }
            return transactionErrorList;
        } else if (objectType == 3) {
            if (sessionErrorList == null) {
                Log.debugLogAlways(className, "getNetstormErrorCodes", "","", "Querying Session error codes , objectType = " + objectType);
                sessionErrorList = getNetstormErrorCodes(objectType);
            }
            return sessionErrorList;
        } else {
            if (urlErrorList == null) {
                Log.debugLogAlways(className, "getNetstormErrorCodes", "","", "Querying URL error codes , objectType = " + objectType);
                urlErrorList = getNetstormErrorCodes(objectType);
            }
            return urlErrorList;
        }
    }

    
    /* 
     * 
     * returns index of the error from given vector based on object type
     */
    public static int getErrorCode (String errCodeName, int objectType) 
    {
        DrillDownLogger.logDebugLog (className, "getErrorCode", "", "", "Method called. objectType = " + objectType + " , errCodeName = " + errCodeName);
        // Values above 3 become 0, which reaches the URL branch of getVectorBasedOnObject.
        if (objectType > 3) {
            objectType = 0;   // 0 No need , 1 for Page, 2 for Transaction , 3 for Session
        }
        
        Vector localVector = getVectorBasedOnObject(objectType);
        // The code is the name's position in the command's output order, e.g. a name on the third
        // output line gives 2; a name not in the list gives -1.
        int index = localVector.indexOf(errCodeName);
        if (index != -1) {
            return index;
        } else {
            return -1;
        }
    }
 
    
    /*
     * 
     * returns error code name from given vector based on object type and index given
     */
    public static String getErrorCodeName (int index, int objectType) {
        DrillDownLogger.logDebugLog (className, "getErrorCodeName", "", "", "Method called. objectType = " + objectType + " , index = " + index);

        if (objectType > 3) {
            objectType = 0;   // 0 No need , 1 for Page, 2 for Transaction , 3 for Session
        }

        Vector localVector = getVectorBasedOnObject(objectType);
        try {
            // An empty list gives NA; an index outside the list throws inside the try and also
            // yields NA, e.g. index 5 on a three-item list.
            if (localVector != null && localVector.size() > 0) {
                return localVector.get(index).toString();
            } else {
                return "NA";
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getErrorCodeName", "", "", "Exception - ", e);
            return "NA";
        }
    }
    
    
    /*
     * 
     * run command nsu_show_test_logs -r -T ND 
     */
    public static void getTestRunLogs () {
        try {
            // Windows reads a fixed local text file instead of running the command; an OS name
            // that contains neither marker leaves the vector empty and the map untouched.
            String operatingSystem = System.getProperty("os.name").trim().toLowerCase();
            Vector <String> vector = new Vector();
            if (operatingSystem.startsWith("win")) {
                vector = rptUtilsBean.readFileInVector("C:/Users/testuser/Desktop/testingFile.txt");
            } else if (operatingSystem.contains("inux")) {
                String commandName = "nsu_show_test_logs";
                CmdExec cmdExec = new CmdExec();
                boolean queryStatus = cmdExec.getResultByCommand(vector, commandName, "-r -T ND", 0, "netstorm", null);
                DrillDownLogger.logDebugLog(className, "getCommandOutput", "", "", "queryStatus : " + queryStatus);
            }
            
            if (vector != null && vector.size() > 0) {
                // The first output line is discarded before the remaining lines are split into
                // fields with '|' as the separator.
                vector.remove(0);
                String testRunInformation [][] = rptUtilsBean.getRecFlds(vector, "", "", "|");
                getSetTestRunInfomation(testRunInformation);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getCommandOutput", "", "", "Exception occured - ", e);
        }
    }
    
    
    /*
     *  Function : To set TestRun Information in TestLogsDto on basis command output for nsu_show_test_logs -r -T ND comamnd.
     */
    private static synchronized void getSetTestRunInfomation (String fieldsInfo[][])
    {
        try
        {
            // Static synchronized, so it holds the same class lock that
            // getTestRunOnBasisOfStartTime takes while reading the map. Clearing first drops runs
            // no longer listed; if a row fails to parse, the loop stops and the map keeps only the
            // rows stored before it.
            testLogsMap.clear();

            for (String[] field : fieldsInfo) 
            {
                long testStartTime = ExecutionDateTime.convertFormattedDateToMilliscond (field[TEST_START_TIME], "MM/dd/yy  HH:mm:ss", TimeZone.getDefault());
                long testDurationInMillisecond = ExecutionDateTime.convertFormattedTimeToMillisecond (field[TEST_DURATION], ":");
                int testRunNumber = Integer.parseInt(field[TEST_RUN_NUMBER]);
                
                TestLogsDto testLogsDto = new TestLogsDto();
                testLogsDto.setTestRun(testRunNumber);
                testLogsDto.setTestDuration(testDurationInMillisecond);
                // End time is start plus duration: a start of 1,000,000 ms with a duration of
                // 5,400,000 ms gives an end of 6,400,000 ms.
                testLogsDto.setTestEndTime(testStartTime+testDurationInMillisecond);
                
                // When two rows share a start time, only the later row is kept.
                testLogsMap.put(testStartTime, testLogsDto);
            }
        }
        catch (Exception e) {
            Log.stackTraceLog(className, "getSetTestRunInfomation", "", "", "Exception occured - ", e);
        }
    }
    

    /*
     * 
     *  Function : To get TestRun Number on basis of user start time from testLogsMap 
     */
    public static int getTestRunOnBasisOfStartTime (long userTestStartTime, long userTestEndTime, boolean isUserTestRunning)
    {
        // The result is the run whose start is the latest one at or before userTestStartTime,
        // provided the user start falls within that run's end time or the test is still running;
        // otherwise it is -1.
        int testRunNumber = -1;
        
        long startBenchmarkTime = System.currentTimeMillis();
        try
        {
            // Only an empty map triggers a load here; later calls reuse the entries until a miss
            // further down forces a reload.
            if (testLogsMap.size() == 0)
            {
                Log.debugLogAlways(className, "getTestRunOnBasisOfStartTime", "", "", "Updating for first time ...");
                getTestRunLogs();
            }
            
            SortedMap<Long, TestLogsDto> snapshot;
            synchronized (NDMetaData.class) {
                // The copy keeps the reversed comparator, so the loop visits the newest start
                // first; copying under the class lock prevents a concurrent refill from being seen
                // half done.
                snapshot = new TreeMap<Long, TestLogsDto>(testLogsMap);
            }
            Iterator<Map.Entry<Long, TestLogsDto>> iterator = snapshot.entrySet().iterator();
            
            while (iterator.hasNext()) 
            {
                Map.Entry<Long, TestLogsDto> entry = iterator.next();
                long openTestStartTime = entry.getKey();

                // The first entry that passes this test is the latest run started at or before the
                // user time. With runs starting at 8000 and 1000 and a user start of 6000, 8000 is
                // skipped and 1000 is checked against its end time.
                if (userTestStartTime >= openTestStartTime)
                {
                    TestLogsDto testLogsDto = entry.getValue();
                    if (userTestStartTime <= testLogsDto.getTestEndTime())
                    {
                        testRunNumber = testLogsDto.getTestRun();
                        long executionTime = System.currentTimeMillis();
                        DrillDownLogger.logDebugLog(className, "getTestRunOnBasisOfStartTime", "", "",  " Actual Time Take In ms = " + (executionTime - startBenchmarkTime) + " ms,  Test Run=" + testRunNumber);
                        return testRunNumber;
                    }
                    else
                    {
                        if (isUserTestRunning)
                        {
                            DrillDownLogger.logDebugLog(className, "getTestRunOnBasisOfStartTime", "", "", " Test is running , hence check only start time - userStartTime : " + userTestStartTime + " ,testStartTime : " + openTestStartTime);
                            testRunNumber = testLogsDto.getTestRun();
                            long executionTime = System.currentTimeMillis();
                            DrillDownLogger.logDebugLog(className, "getTestRunOnBasisOfStartTime", "", "",  " Actual Time Take In ms = " + (executionTime - startBenchmarkTime) + " ms  , Test Run= " + testRunNumber);
                            return testRunNumber;
                        }
                        else
                        {
                            DrillDownLogger.logDebugLog(className, "getTestRunOnBasisOfStartTime", "", "", "Warning : Didn't find any Test Run .. Reload Testrun Information ");
                            // Reloads the run list once and checks the latest earlier run again,
                            // end time included, without recursing.
                            getTestRunLogs();
                            testRunNumber = -1;
                            synchronized (NDMetaData.class) {
                                // With the reversed order, tailMap holds keys at or before
                                // userTestStartTime, and its first key is the latest such start;
                                // in the example above, starts 8000 and 1000 with a user start of
                                // 6000 give first key 1000.
                                SortedMap<Long, TestLogsDto> earlier = testLogsMap.tailMap(userTestStartTime);
                                if (!earlier.isEmpty() && userTestStartTime <= earlier.get(earlier.firstKey()).getTestEndTime())
                                    testRunNumber = earlier.get(earlier.firstKey()).getTestRun();
                            }
                            long executionTime = System.currentTimeMillis();
                            DrillDownLogger.logDebugLog(className, "getTestRunOnBasisOfStartTime", "", "",  " Actual Time Take In ms = " + (executionTime - startBenchmarkTime) + " ms , Test Run= " + testRunNumber);
                            return testRunNumber;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, "getTestRunOnBasisOfStartAndEndTime", "", "", "Exception occured - ", e);
            return -1;
        }
        // Reached when every listed run started after userTestStartTime, or when the map is still
        // empty after loading.
        return testRunNumber;
    }

    
    /*
     *  Populate outbound keyword values for the given test run
     */
    public static void setOutboundMap (String testRun){
        try {
            // Double-checked creation under the class lock lets concurrent first callers share one
            // map. Both branches then store this run's keyword values, replacing any earlier set.
            // A non-numeric testRun throws in parseInt, is logged, and leaves no entry.
            if (null == cachedOutboundMap) {
                synchronized (NDMetaData.class) {
                    if (null == cachedOutboundMap)
                        cachedOutboundMap = new ConcurrentHashMap <String, HashSet <String> >();
                }
                cachedOutboundMap.put(testRun, RestResource.getKeywordValues("ENABLE_OUTBOUND_CONNECTION", Integer.parseInt(testRun)));
            } else {
                cachedOutboundMap.put(testRun, RestResource.getKeywordValues("ENABLE_OUTBOUND_CONNECTION", Integer.parseInt(testRun)));
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "setOutboundMap", "", "", "Exception - ", e);
        }
    }
    
    /*
     * Return Boolean Value for Outbound Key
     */
    public static boolean getOutboundValue (String testRun){
        String [] keywordValue = null;
        try {
            // Loads this run's values when the map is missing, empty, or lacks the run; afterwards
            // the method returns true when any value's second space-separated token is 1 or 2.
            if (null != cachedOutboundMap && !cachedOutboundMap.isEmpty()) {
                if (null == cachedOutboundMap.get(testRun)) {
                    setOutboundMap(testRun);
                }
            } else {
                setOutboundMap(testRun);
            }
            
            HashSet <String> value = cachedOutboundMap.get(testRun);
            if (null != value && value.size() > 0) {
                for (String key : value) {
                    // Splitting with limit -1 keeps trailing empty tokens: 'A 2' gives a second
                    // token of 2 and returns true, 'A ' gives an empty second token, and a value
                    // with no space throws, which is caught and makes the method return false.
                    keywordValue = key.split(" ", -1);
                    if ("1".equals(keywordValue[1]) || "2".equals(keywordValue[1])) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog (className, "setOutboundMap", "", "", "Exception - ", e);
        }
        return false;
    }
}
