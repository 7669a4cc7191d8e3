package pac1.Bean;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;

public class CheckProfileEvaluator {

  static private int debugLevel = 0;
  static private String className = "CheckProfileEvaluator";

  /**
   * -1 means the run is not set; the runners and list builders below skip it.
   */
  private int testRunNum = -1;
  private int baseLineTestRunNum = -1 ;
  private int previousTestRunNum = -1;
  private int initialTestRunNum = -1;
  /**
   * Slot order within startDateTime and endDateTime.
   */
  public static int CURRENT_TBTRD_INDEX = 0;
  public static int BASELINE_TBTRD_INDEX = 1;
  public static int INITIAL_TBTRD_INDEX = 2;
  public static int PREVIOUS_TBTRD_INDEX = 3;
  private String[] startDateTime = null;
  private String[] endDateTime = null;
  private TimeBasedTestRunData currentTBTRD = null;
  private TimeBasedTestRunData baseLineTBTRD = null;
  private TimeBasedTestRunData initialTBTRD = null;
  private TimeBasedTestRunData previousTBTRD = null;
  private GraphNames currentGraphNamesObj = null;

  private String normalThreshold = ""; 
  private String criticalThreshold = "";
  private String trendTR = "NA";
  private String trendDateTime = "NA";
  private String trendEnvName = "NA";
  /**
   * Used unless FAIL_CRITERIA sets another value.
   */
  private float failPercentage = 10;
  private int slValue = 0;
  private int failValue = 0;
  private int rangeThreshold = 0;

  private String successCol = "0";
  private String unexecutedTrans = "0";
  private String transactionCount = "0";
  
  private String serverPath = "";
  private String serverName = "";

  private String strReleaseVersion="";

  private String curStartTime = "NA";
  private String curEndTime = "NA";

  CmdExec cmdExec = new CmdExec();
  private String selectedProfile = "";
  private String username = "";
  private String baselineMSR = "";
  private String initialMSR = "";
  private String previousMSR = "";
  private String isDurationPhase = "0";
  TestAssetUtility testAssetUtil = new TestAssetUtility();

  ArrayList<GraphUniqueKeyDTO> curGrpahDto = new ArrayList<GraphUniqueKeyDTO>();
  ArrayList<GraphUniqueKeyDTO> percentileGrpahDto = new ArrayList<GraphUniqueKeyDTO>();
  HashMap<Integer, PercentileDataDTO> percentileData = new HashMap<Integer, PercentileDataDTO>();
  
  /**
   * this function is get total Test runs that we have to process
   */
  private int totalTRToProcess(int currentRun, int baseLineRun, int initialRun, int previousRun) {
    // Always equals getTestRunList(...).size() for the same arguments.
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
   * Order is current, baseline, initial, previous, with unset (-1) runs left out.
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

  public void createTBTRDAndGraphNames(int currentRun, int baseLineRun, int initialRun, int previousRun, String strStartDate, String strEndDate, String runningOn) {
    
    // Pool size is the number of runs not equal to -1, so at least one run must be set; a zero
    // count makes newFixedThreadPool throw IllegalArgumentException.
    ExecutorService executor = Executors.newFixedThreadPool(totalTRToProcess(currentRun, baseLineRun, initialRun, previousRun));
    ArrayList<Future<GraphNameAndTBTRDInfo>> futures = new ArrayList<Future<GraphNameAndTBTRDInfo>>(); 
    GraphUniqueKeyDTO[] array = (GraphUniqueKeyDTO[]) curGrpahDto.toArray(new GraphUniqueKeyDTO[curGrpahDto.size()]);
    
    //calling thread to process each test run concurrently
    if(currentRun != -1){
      // Each task gets its own deep copy of the key array, so no two threads work on the same
      // GraphUniqueKeyDTO objects.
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
    // Lets the submitted tasks finish while refusing new ones; the get() calls below still block
    // until each task ends.
    executor.shutdown();

   GraphNameAndTBTRDInfo tbtrdResult = null;
  
   // Results are matched by test run number, not by the order they were submitted. If two roles
   // share a run number, one result fills both roles.
   for (Future<GraphNameAndTBTRDInfo> f : futures)
   {
     try {
       tbtrdResult = f.get();
       int tbtTestRunNum = tbtrdResult.getTestRunNum();

       if (tbtTestRunNum == currentRun)
       {
         currentTBTRD = tbtrdResult.getTbtrd();
         currentGraphNamesObj = tbtrdResult.getGraphnames();
       }
       if (tbtTestRunNum == baseLineRun)
       {
         baseLineTBTRD = tbtrdResult.getTbtrd();
         // This resets the field, not the parameter, so a baseline without graph data is left out
         // of the run list that getPercentileData() builds.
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

  public GraphUniqueKeyDTO[] getCopy(GraphUniqueKeyDTO[] arr)
  {
    // Deep copy, so callers can change the result without touching the source array.
    return ((GraphUniqueKeyDTO[])DeepCopy.copy(arr));
  }

  public ArrayList<GraphUniqueKeyDTO> getPercentileDtoCopy(ArrayList<GraphUniqueKeyDTO> array)
  {
    return ((ArrayList<GraphUniqueKeyDTO>)DeepCopy.copy(array,"percentileData",0));
  }
  
  public void getPercentileData() {
  
    try {
      final ArrayList<Integer> trList = getTestRunList(testRunNum, baseLineTestRunNum, initialTestRunNum,previousTestRunNum);
      // The run list has the same size rule as the pool above: an empty list makes the pool
      // constructor throw, and that is logged by the catch below.
      ExecutorService executor = Executors.newFixedThreadPool(trList.size());
      List<Callable<PercentileDataDTO>> listOfCallables =new ArrayList<Callable<PercentileDataDTO>>();
      for (int i = 0; i < trList.size(); i++) {
        final int index = i;
        
        listOfCallables.add(new Callable<PercentileDataDTO>() {
          
          @Override
          public PercentileDataDTO call() throws Exception {
            // Each callable deep-copies percentileGrpahDto so the concurrent lookups never share
            // one key list.
            PercentileDataDTO obj = getPercentileDataForGraphs(getPercentileDtoCopy(percentileGrpahDto), trList.get(index).intValue());
            return obj;
          }
        });
      }
      
      List<Future<PercentileDataDTO>> futures = executor.invokeAll(listOfCallables);
      // Entries are keyed by run number, so duplicate runs collapse into one entry. If one future
      // fails, get() throws and the loop stops. Entries already stored are kept, and shutdown is
      // skipped.
      for(Future<PercentileDataDTO> future : futures) {
        PercentileDataDTO res = future.get();
        percentileData.put(res.getTestRunNumber(), res);
      }
      executor.shutdown();
      return;
      
    } catch (Exception e) {
      Log.errorLog(className, "getPercentileData", "", "", "Eception = " + e);
    }
      
  }
  
  /**
   * strKey is a trimmed index into the run's percentile array. Returns 0 when the run was never
   * loaded, the key is not found, strKey is not a number, or the index is out of range.
   */
  public double getPercentileData(GraphUniqueKeyDTO key, String strKey, int pansTestRunNum) {
    try {
        Iterator it = percentileData.get(pansTestRunNum).getPercentileDataMap().entrySet().iterator();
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
  
  public int getNDETest() {
    try {
      String strNumTestRun;
      int numTestRun = -1;
      strNumTestRun = Config.getValue("nde.testRunNum");
      // A blank or negative value gives -1. A non-numeric value throws NumberFormatException,
      // which the catch below also turns into -1.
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

  private void createTBTRDForGraphs() {
    try {
    	if (debugLevel > 0){
    		Log.debugLogAlways(className, "createTBTRDForGraphs", "", "", "method called.");
    	}
      
    	// startDateTime and endDateTime are parallel arrays indexed by the *_TBTRD_INDEX
    	// constants. endDateTime must be at least as long as startDateTime.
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
        
        // A null or "NA" start time leaves that slot empty. Any other value builds a TBTRD for
        // that slot.
        boolean isAllTime = false;
        if(strStartTime == null || strStartTime.equals("NA")){
          isAllTime = false;
        } else {
          isAllTime = true;
        }
        if (i == CURRENT_TBTRD_INDEX && isAllTime) {

          curStartTime = strStartTime;
          curEndTime = strEndTime;
          
          currentTBTRD = rptData.getReqTimeBasedTestRunData(true, strStartTime, strEndTime, "NA", -1, 1, true, currentGraphNamesObj.getInterval(), 9, "netstorm", currentGraphNamesObj.getGraphUniqueKeyDTO(), trdtCurrentCustomTime);
          currentTBTRD.logInfo();
        } else if (i == BASELINE_TBTRD_INDEX && isAllTime) {
          baseLineTBTRD = rptData.getReqTimeBasedTestRunData(true, strStartTime, strEndTime, "NA", -1, 1, true, currentGraphNamesObj.getInterval(), 9, "netstorm", currentGraphNamesObj.getGraphUniqueKeyDTO(), trdtCurrentCustomTime);
          // Every slot uses testRunNum, so the baseline, previous and initial entries here are
          // other time windows of the current run.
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

  private ArrayList<String> readCheckStatusProfile(String checkProfile) {
    if (debugLevel > 0) Log.debugLogAlways(className, "readCheckStatusProfile", "", "", "method called for checkProfileName: " + checkProfile);
    ArrayList<String>  fileList  = new ArrayList<String>();
    try {
    	
      // checkProfile must have at least four "/" parts. The first two pick the asset path, the
      // third the testcases directory, the fourth the file. With fewer parts the catch fires and
      // an empty list is returned.
      String[] temp = checkProfile.split("/");
      BufferedReader csReader = null;
      String curReadLine = null;
      String tempUserName = username;

      // This user name reads its assets under "admin".
      if(tempUserName.equals("dorrerio")){
        tempUserName = "admin";
      }
        
      csReader = new BufferedReader(new InputStreamReader(new FileInputStream(testAssetUtil.getTAPath(tempUserName, selectedProfile, temp[0], temp[1]) + "testcases/"+ temp[2] + "/" + temp[3])));
      
      
      // A key must be followed by one space, and only the token after it is kept. A later line for
      // the same key overrides an earlier one. A parse error stops reading, but values and files
      // read before it are kept.
      while ((curReadLine = csReader.readLine()) != null) {
        curReadLine = curReadLine.trim();
        if (curReadLine.startsWith("CHECK_STATUS ")) {          
          String checkStatusFile = curReadLine.split(" ")[1];
          fileList.add(checkStatusFile);
        }else if (curReadLine.startsWith("BASELINE_TESTRUN ")) {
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
    } catch (Exception e) {
      Log.stackTraceLog(className, "readCheckStatusProfile", "", "", "", e);
    }
    return fileList;
  }

  private void setPreviousTestRun(String testCase) {
    if (debugLevel > 0) Log.debugLogAlways(className, "setPreviousTestRun", "", "", "method called");
    
    String scriptName = "nsu_show_test_logs";
    String option = " -c " + testCase + " -r";

    cmdExec = new CmdExec();    
    String[][] recFlds = rptUtilsBean.getRecFlds(cmdExec.getResultByCommand(scriptName, option, 0, "netstorm", "root"), "", "", "-");
    
    // With three or more rows the run number comes from the second-to-last row; with exactly two,
    // from the last row. Column 2 holds the run number. Fewer than two rows gives -1.
    if (recFlds.length >= 3){
      previousTestRunNum = Integer.parseInt(recFlds[(recFlds.length - 2)][2]);
    } else if (recFlds.length >= 2) {
      previousTestRunNum = Integer.parseInt(recFlds[(recFlds.length - 1)][2]);
    } else {
      previousTestRunNum = -1;
    } 
    if (debugLevel > 2) Log.debugLogAlways(className, "setPreviousTestRun", "", "", "previousTestRunNum = " + previousTestRunNum);
  }
}
