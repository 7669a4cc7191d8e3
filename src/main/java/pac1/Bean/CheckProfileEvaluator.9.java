package pac1.Bean;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Vector;

public class CheckProfileEvaluator
{
  /**
   * While 0, every debug log call in this class is skipped. It is static, so the setting is shared
   * by all instances.
   */
  private static int debugLevel = 0;
  private static String className = "CheckProfileEvaluator";

  /**
   * Stays -1 until set. It goes into the TestRule.data path and into the failure command
   * arguments.
   */
  private int testRunNum = -1;
  private TimeBasedTestRunData currentTBTRD = null;

  private static int GROUPID_TRANSACTION_STATS = 102;
  private static int GRAPHID_TRANSACTION_TIME = 1;
  private static int GRAPHID_TRANSACTION_SUCCESS_STATS = 7;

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

  String strCmdName = "";
  String strCmdArgs = "";
  CmdExec cmdExec = new CmdExec();
  /**
   * Rows are read by getFailureType as column 1 error code and column 2 failure name.
   */
  String errValue[][] = null;

  // Splits on single '|' while keeping '|' characters that are part of a '||' sequence inside the token
  public static String[] convertStringToArrayByPipeSeparator(String tempRecord)
  {
    // Tokens are collected here only on the '||' path. Example: "a|b||c|d" gives ["a", "b||c",
    // "d"], because a '|' with another '|' next to it stays in the token.
    ArrayList<String> listTempNames = new ArrayList<String>();
    try {
      if(debugLevel > 0)
              Log.debugLogAlways(className, "convertStringToArrayByPipeSeparator", "", "", "Method Called tempRecord = " + tempRecord);

      char tmp;
      String tmpToken = "";

      // Without any '||' a plain split on '|' gives the same result, so the character walk is
      // skipped.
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
          // The i == length - 1 test and the next-character test come first so that charAt(i - 1)
          // is not reached for a '||' at the start. A single leading '|' still reaches charAt(-1),
          // which throws and lands in the catch below.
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
          // The last token has no closing '|', so it is added when its final character is read.
          if(i == tempRecord.length() - 1)
          {
            listTempNames.add(tmpToken);
            tmpToken = "";
          }
        }
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "convertStringToArrayByPipeSeparator", "", "", "Exception - ", e);
      // On any exception the record is split on every '|', so a '||' token comes back broken into
      // pieces.
      String[] arrRecord = rptUtilsBean.strToArrayData(tempRecord, "|");
      return arrRecord;
    }
    return rptUtilsBean.convertArrayListToStrArray(listTempNames);
  }

  public static String[] convertStringToArray(String tempRecord)
  {
    try {
      if(debugLevel > 0)
              Log.debugLogAlways(className, "convertStringToArray", "", "", "Method Called, tempRecord = " + tempRecord);

      // Null, empty and blank input all return null, not an empty array. Callers must check for
      // null.
      if(tempRecord == null || tempRecord.trim().length() == 0){
        return null;
      }

      if (tempRecord.indexOf("&&") == -1)
      {
        if(tempRecord.indexOf("||") == -1){
          // With neither separator the record is returned whole and untrimmed as one element.
          String[] arr = new String[1];
          arr[0] = tempRecord;
          return arr;
        } else {
          return rptUtilsBean.strToArrayData(tempRecord, "||");
        }
      }

      // Splits on '&&' first, then on '||' inside each part, and trims every piece. Example: "a &&
      // b || c" gives ["a", "b", "c"]. Only this path trims.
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
      // Any exception also returns null.
      Log.stackTraceLog(className, "convertStringToArray", "", "", "Exception - ", e);
    }
      return null;
  }

  private void checkRule(String str)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "checkRule", "", "", "Test Run Num =" + testRunNum + " , Rule Line = " + str);

    // Each call opens the file, appends one line and closes it, so rules accumulate across calls
    // for the same run. Write failures are only logged.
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

  private TransactionStatus getTransData(String groupId, String graphId, String vecName, GraphStats graphStats, TimeBasedTestRunData trd)
  {
    double totalTransaction = 0, totalSuccess = 0, successPct = 0, transPct = 0 ;
    ArrayList<Double> arrDataValues = new ArrayList<Double>();
    StringBuilder strBuilderFailure = null;
    int tempGroupId = 0;
    try{
      // A non-numeric group id leaves tempGroupId at 0, so no branch below matches and both totals
      // stay 0.
      tempGroupId = Integer.parseInt(groupId);
    }catch(NumberFormatException ex){
      Log.errorLog(className, "getTransData", "", "", "Exception while getting group id - " + ex);
    }
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getTransData", "", "", "groupId =" + groupId + "  ,vecName =" + vecName );

    try{
      if(!vecName.equals("All")){
        // Each supported group reads a total and a success figure from two graphs. Groups 102 and
        // 10245 use the sample count, while groups 6 and 103 use the last sample.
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

          GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_BT_TOTAL, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats transactionsStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
          totalTransaction = transactionsStats.getCount();

          GraphUniqueKeyDTO failKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_BT_FAIL, vecName, currentTBTRD.getGraphNamesObj());
          GraphStats failGraphStats = new GraphStats();
          currentTBTRD.getGraphStatByGraphUniqueKeyDTO(failKeyDto, failGraphStats);
          // Success is derived as total minus failures. Example: 100 total and 8 failed gives 92
          // successes.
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

        // Example: 45 successes out of 60 gives 75.0. With no transactions successPct is still 0,
        // so the result stays 0.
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

        if(errValue != null && errValue.length > 0)
          strBuilderFailure = getFailureType(vecName);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTransData", "", "", ",strBuilderFailure = " + strBuilderFailure);

        // The same transStatus object held by this instance is updated and returned, so each call
        // overwrites the previous result.
        transStatus.setFailure(strBuilderFailure);

        return transStatus;
      }
      else
      {//when name is All

        // Unlike the parse above, a bad id here throws and ends in the catch, which returns a new
        // empty TransactionStatus.
        int intgroupId = Integer.parseInt(groupId);
        int intgraphId = Integer.parseInt(graphId);

        // Every vector name of the group and graph is evaluated, and each one adds a percentage in
        // this order.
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

            GraphUniqueKeyDTO transKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_BT_TOTAL, arrVecName[i], currentTBTRD.getGraphNamesObj());
            GraphStats transactionsStats = new GraphStats();
            currentTBTRD.getGraphStatByGraphUniqueKeyDTO(transKeyDto, transactionsStats);
            totalTransaction = transactionsStats.getCount();

            GraphUniqueKeyDTO failKeyDto = new GraphUniqueKeyDTO(GROUPID_TRANSACTIONS, GRAPHID_BT_FAIL, arrVecName[i], currentTBTRD.getGraphNamesObj());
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

        // The list holds one success percentage per vector name, in the order returned by the
        // lookup above.
        transStatus.setArrSuccessPct(arrDataValues);
        transStatus.setFailure(strBuilderFailure);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTransData", "", "", "for All vector name , successPct=" + successPct);

        return transStatus;
      }
    }catch(Exception e){
      // On any failure a fresh TransactionStatus is returned instead of the shared one.
      Log.errorLog(className, "getTransData", "", "", "Exception-" + e);
    }
    return new TransactionStatus();
  }
  /**
   * Runs an external command for the test run. If the last output line starts with "ERROR", the
   * output is logged and an empty array is returned. The result is never null.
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
   * Returns the comma-joined failure names for one vector. errValue must be non-null, because its
   * length is read for every row.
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
      // Rows are read only up to the first one whose code is "0". Later rows are ignored.
      if(arrDataValues[rId][0].equals("0"))
        break;

      String strQPErrCode = arrDataValues[rId][0];

      for (int j = 0; j < errValue.length; j++) {
        // errValue rows are matched on column 1 and contribute column 2. A code matching several
        // rows adds each of their names.
        if (strQPErrCode.equals(errValue[j][1])) {

          // The comma goes before every name except the first, so the result has no trailing
          // separator.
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
   * Despite the local name pct, this returns the rounded sample count of graph 1 in the group. It
   * returns NaN for "All", for an empty or NaN sample, and on any exception.
   */
  private double getUnexecutedTransc(String groupId, String graphId, String vecName, GraphStats graphStats, TimeBasedTestRunData trd)
  {
    try{
      if(debugLevel > 0)
        Log.debugLog(className, "getUnexecutedTransc", "", "", ", groupId = " + groupId + ", graphId = " + graphId + ", vecName = " + vecName);

      double pct = Double.NaN;
      double totalTransaction = Double.NaN;

      // "All" returns NaN at once. "NA" takes the same path as a named vector.
      if(vecName.equals("All") || vecName.equals("NA")) {
          if(!vecName.equals("NA"))
              return pct;
          else{
              if(debugLevel > 0)
                Log.debugLogAlways(className, "getUnexecutedTransc", "", "", "if vector name is NA");

              // When graphId is already "1", the passed graphStats is used rather than looked up
              // again.
              if(!graphId.equals("1")){
                  // A non-numeric groupId throws here and the method returns NaN from the catch.
                  GraphUniqueKeyDTO gukDto = new GraphUniqueKeyDTO(Integer.parseInt(groupId), 1, vecName, trd.getGraphNamesObj());
                  GraphStats gsStats = trd.getGraphStatByGraphUniqueKeyDTO(gukDto);
                  totalTransaction = gsStats.getCount();
              }else {
                  totalTransaction = graphStats.getCount();
              }

              // Empty or NaN samples are turned into NaN so that they are not reported as a count.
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

}
