/*
 * Serves method-call-tree data for one flow path instance. It runs a template query to find the
 * flow path's row, runs the ndi_db_get_fp_data command for that flow path's method records,
 * annotates and filters the records, and shapes them into a map that getResultJSON turns into JSON
 * with Gson. getResultMap and getChildResultJson both split the second line of the first query's
 * output on pipes and pass the tokens to handleCurrSingleFPData, which calls
 * handlesecondQueryOutput and then fiteredNonMergedCase before choosing a tree layout by viewMode.
 * Rows are String arrays read by fixed column positions: column 25 receives a time percentage and
 * column 30 a visibility flag. getDbParamData runs the same command in another output mode to list
 * query parameters for one SQL id.
 */
package pac1.Bean;

import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceHandler {
	private static final Logger logger = LogManager.getLogger(RestResourceHandler.class);
	
	  /**
	   * Tag passed as the first argument to every DrillDownLogger call in this class.
	   */
	  private static String className = "RestResourceHandler";

	 /**
	  * Escaped because String.split takes a regular expression, and an unescaped pipe would split
	  * between every character.
	  */
	 private static final String CHAR_SEPARATOR = "\\|"; //separator of tokens in the vecCmdOutput vector 
     private static final String CHAR_COMMA     = ",";   //separator of tokens in the header content 
     private static final int INDEX_QUERY_OP_DATA = 1; //index of command output into which query data stored 
     private static final int INDEX_TIER_ID = 0;         //index of tierId token in the token list inside token vector 
     private static final int INDEX_TIER_NAME    =   1;
     private static final int INDEX_SERVER_ID = 2;        //index of serverId token in the token list inside token vector
     private static final int INDEX_SERVER_NAME         =   3;
     private static final int INDEX_INSTANCE_ID = 4;     //index of instanceId token in the token list inside token vector
     private static final int INDEX_INSTANCE_NAME   =   5;
     private static final int INDEX_FP_ID = 7;          //index of flow path instance token in the token list inside token vector
     private static final int INDEX_SEQ_NUM=8;          //index of api sequence number instance token in the token list inside token vector
     private static final int INDEX_THREAD_ID = 10;    //index of thread Id token in the token list inside token vector
     private static final int INDEX_THREAD_NAME    =  11;
     private static final int INDEX_START_TIME = 12;     //index of start time token in the token list inside token vector
     private static final int INDEX_END_TIME    =   13;
     /**
      * Read in handlesecondQueryOutput, which uses "java" when the row is too short or holds the
      * text "null".
      */
     private static final int INDEX_INSTANCE_TYPE = 14;   
     private static final String TEMPLATE_CURR_FP      =   "SinfleFPDetails";
     private static final String TEMPLATE_CHILD_FPS    =   "MultipleFPDetails";
     /**
      * Appended to VTQueryUtils.getWorkPath() to locate the query templates used by getResultMap.
      */
     private static final String TEMPLATE_PATH = "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates/";
     /**
      * Output mode for the method-record query in handlesecondQueryOutput; getDbParamData uses
      * DB_PARAM_MODE instead.
      */
     private static final String COMMAND_POST_FIX = " --outputmode 3"; //paramater passed in the command executed
     private static final String DB_PARAM_MODE = " --outputmode 4"; //paramater passed in the command executed
     /**
      * Mutable and shared by every caller, and passed to VTStart and CmdExec. Each construction of
      * this class overwrites it.
      */
     public static String userName = "ddruser";
     /**
      * getDbParamData splits this into a name-to-position map: SQLid is 0, SeqNum 1, StartTime 2,
      * ResponseTime 3 and QueryParameter 4.
      */
     private static final String HEADER =  "SQLid,SeqNum,StartTime,ResponseTime,QueryParameter";

 	
 	public RestResourceHandler() {
 		
 	  // Reloads the shared static userName from the nd.ddr.user setting, defaulting to ddruser.
 	  // handlesecondQueryOutput and getDbParamData construct an instance only to trigger this
 	  // before running their command.
 	  userName = Config.getIntValue("nd.ddr.user", "ddruser");
 	} 
 	/**
 	 * Builds the map with getResultMap and serializes it with Gson. Any exception raised here
 	 * gives the string "[]", so callers always get a string back.
 	 */
 	public static String getResultJSON(MultivaluedMap<String, String> formParams, int testRun, NDTestRunMetaData metaData, MibeLixExecuteQuery ttJDBCQuery, String viewMode) {
 		
 	  DrillDownLogger.logDebugLog(className, "", "", "", "getResultJSON Method Called");
 		
     String resultJSON="";
     try {
       int inst = 50000;
       String jar = "jackson";
       try {
         inst = Integer.parseInt(formParams.getFirst("methodCount"));
		} catch (Exception e) {
         inst = 50000;
		}

       if(inst > 5000) {
         jar = "jackson";
       } else {
         jar = "gson";
       }

       // The logged duration covers both the two data queries inside getResultMap and the Gson
       // serialization.
       long startTime = System.currentTimeMillis();
       HashMap<String,Object> map= getResultMap(formParams, testRun, metaData, ttJDBCQuery, viewMode);
       
       Gson gson = new Gson();
       resultJSON = gson.toJson(map);

       long endTime = System.currentTimeMillis();
       long totalTime = endTime - startTime;
       DrillDownLogger.logDebugLog(className,"","","","Total time taken to fetch Data is " + totalTime);
     } catch (Exception ex) {
       DrillDownLogger.logExceptionLog(className,"","","","Exception:", ex);
       resultJSON = "[]";
     }
     return resultJSON;
   }

 	/**
 	 * Reads the form fields, runs the SingleFPDetails template query for the flow path instance,
 	 * and hands that row to handleCurrSingleFPData. Any exception, including a bad number in a
 	 * form field, is logged and gives null.
 	 */
 	public static HashMap getResultMap(MultivaluedMap<String, String> formParams, int testRun, NDTestRunMetaData metaData, MibeLixExecuteQuery ttJDBCQuery, String viewMode) {
 		HashMap result = new HashMap();
 		try {
 			HashMap<String, String[]> filterPerm = new HashMap<String, String[]>();
 			String negativeMethods = formParams.getFirst("negativeMethodsFilter");
 			String flowPathInstance = formParams.getFirst("flowPathInstance");
 			String strStartTime = formParams.getFirst("strStartTime");
 			Long startTime         = 0l;
            // Null, empty, "NA" and "NaN" count as 0. Long.decode reads a leading 0x as hex and a
            // leading 0 as octal, and throws on any other text, which ends in the outer catch.
            if (strStartTime == null || strStartTime.equals("") || strStartTime.equals("NA") || strStartTime.equals("NaN")) {
              startTime = 0l;
            } else {
              startTime = Long.decode(strStartTime);      
            }


            //Parsing endtime of the TRun    
            String strEndTime = formParams.getFirst("strEndTime");
            Long endTime      = 0l;
            if(strEndTime == null || strEndTime.equals("") || strEndTime.equals("NA") || strEndTime.equals("NaN")) {      
              endTime = 0l;
            } else {
              endTime = Long.decode(strEndTime);
            }       

            //Parsing fliters passed
            String filterLevel = formParams.getFirst("filterGreaterThan");
            // Each filter field treats null, "undefined" and "NA" as empty. The names are crossed:
            // filterWallTime reads the filterSelfTime field and filterSelfTime reads filterTop,
            // and handleCurrSingleFPData later parses both as numbers.
            if (null == filterLevel || filterLevel.equals("undefined") || filterLevel.equals("NA")) {
              filterLevel = "";
            }

            String filterWallTime = formParams.getFirst("filterSelfTime");      
            if (filterWallTime == null || filterWallTime.equals("undefined") || filterWallTime.equals("NA")) {
              filterWallTime = "";
            }
            String filterSelfTime = formParams.getFirst("filterTop");      
            if (null == filterSelfTime || filterSelfTime.equals("undefined") || filterSelfTime.equals("NA")) {
              filterSelfTime = "";
            }

            String thresholdWallTime = formParams.getFirst("thresholdWallTime");
            if(null == thresholdWallTime || thresholdWallTime.equals("undefined") || thresholdWallTime.equals("NA") ) {
              thresholdWallTime = "";
            }
            String packageFilter = formParams.getFirst("packageList");
            String classFilter = formParams.getFirst("classList");      
            String methodFilter = formParams.getFirst("methodList");      

            String entryResponseTime = formParams.getFirst("entryResponseTime");
            String showInstanceType = formParams.getFirst("instanceType");
            String showLineNumber = formParams.getFirst("lineNumber");

            // Example: methodCount 3000 selects gson, while 8000, a missing value or unparseable
            // text (which becomes 50000) selects jackson. The choice goes on to the tree builders.
            int inst = 50000;
            String jar = "jackson";
  	   try {
  	    	inst = Integer.parseInt(formParams.getFirst("methodCount"));
  		} catch (Exception e) {
  	    	inst = 50000;
  		}

            if(inst > 5000)
              jar = "jackson";
            else
              jar = "gson";

            // Boolean.valueOf gives false for null and for anything other than "true" in any
            // letter case.
            boolean changeToPackage= Boolean.valueOf(formParams.getFirst("filterMethods"));
            String diffElapsedTime = formParams.getFirst("thresholdDiffElapsedTime");
            String callouts = formParams.getFirst("ignoreFilterCallouts");

            // 300000 ms is five minutes, and it widens the window on both sides. Example:
            // strStartTime 1000000 gives abs_startTime "700000", and strEndTime 2000000 gives
            // abs_endTime "2300000".
            int threeMin = 300000;
            String abs_startTime="";
  //Adding 5 min of prev time in start time
            if(strStartTime != null && !strStartTime.equals("") && !strStartTime.equals("NA") && !strStartTime.equals("NaN")){
              abs_startTime=Long.decode(strStartTime)-threeMin+"";
            }

            String abs_endTime="";
  //Adding 5 min of next time in end time
            if(strEndTime != null && !strEndTime.equals("") && !strEndTime.equals("NA") && !strEndTime.equals("NaN")){
              abs_endTime=Long.decode(strEndTime)+threeMin+"";
            }
           //------------------------------------------------------------------
            String templateName ="SingleFPDetails";
			 	// If a time field was unusable, its abs value stays empty and the flag is passed
			 	// with no value.
			 	String strCmdArgs = " --testrun " + testRun + " --abs_startTime " + abs_startTime + "  --abs_endTime " + abs_endTime + " --fpinstance " + flowPathInstance ;
 			 	String path = VTQueryUtils.getWorkPath() + TEMPLATE_PATH;
 			 	VTStart vtStart = new VTStart(userName);
 			 	Vector vecCmdOutput1 = new Vector();
 			 	MibeLix_2.setAPIInfoForPattern();
 	               // get first out put
 	               DrillDownLogger.logDebugLog(className,"RestResourceHandler","","","strCmdArgs value before template :{}"+ strCmdArgs);
 	               // The template result is a Vector of lines, and only the line at
 	               // INDEX_QUERY_OP_DATA is used.
 	               vecCmdOutput1 = vtStart.getQueryDataInVector(strCmdArgs, templateName, path).getResult(); 
                   
                DrillDownLogger.logDebugLog(className,"","","","Data in vecCmdOutput1 is -- " + vecCmdOutput1); 

                   // Output with fewer than two lines throws here, and getResultMap then returns
                   // null.
                   String[] arr = vecCmdOutput1.get(INDEX_QUERY_OP_DATA).toString().trim().split(CHAR_SEPARATOR);
				result = handleCurrSingleFPData(testRun, arr, filterLevel, filterWallTime, filterSelfTime, packageFilter,
                     classFilter, methodFilter, metaData, ttJDBCQuery, entryResponseTime, viewMode, thresholdWallTime,callouts,negativeMethods,jar,changeToPackage,diffElapsedTime,showLineNumber);
 	           
 	          
 		} catch (Exception e) {
 			DrillDownLogger.logExceptionLog(className,"","","","Exception:", e);
 			result = null;
 		}	
 		return result;
 	}

 
 	/**
 	 * Appends the rows stored under key to finalArr and recurses into nested call trees. For each
 	 * HTTP or asynchronous row whose child key exists in arrPosition, it adds an entry label, the
 	 * child rows, then an exit label. parentEntryMap must hold every key that arrPosition holds.
 	 * An exception stops processing of the remaining rows, but rows already added stay in
 	 * finalArr.
 	 */
 	public static void mergeMethodCallingData(ArrayList<String[]> finalArr,HashMap<String,String[][]> secondQueryResArr,HashMap<String,Integer> arrPosition,String key,String seqNum,String filterSelfTime,
         String entryResponseTime,TreeMap<String, String[]> parentEntryMap,String callouts) {
     String[][] arr;
     arr = secondQueryResArr.get(key);
     String firstSelfTime=null;
     float per=0;
     try{
       for(int i = 0;i < arr.length; i++){
         String hoverSummaryMethod="";
         String[] rowData = arr[i];

         // Column 24 holds the instance type, column 1 the time, and column 2 the sequence number.
         // The value "< 1" counts as 0.
         String instanceType = rowData[24]; 
         String time = rowData[1];
         if (time != null) { 
          if(time.equals("< 1"))
            time="0";
        }

        String seqNumber=rowData[2];

        // The first row's time becomes the baseline for the percentages of non-nodejs rows.
        if(firstSelfTime == null)
          firstSelfTime=rowData[1];
        if(null != firstSelfTime){
          if(firstSelfTime.equals("< 1"))
            firstSelfTime="0";
        }

        // Nodejs rows are measured against entryResponseTime. Example: time 30 with
        // entryResponseTime 120 gives 25.0, and a result of NaN or infinity becomes 0.
        if(instanceType!= null && instanceType.equalsIgnoreCase("nodejs")){
          per=(time == null || time.equals("-")) ? 0 : (Float.parseFloat(time)/Float.parseFloat(entryResponseTime))*100;
          if(Float.isNaN(per) || Float.isInfinite(per))
            per=0;
          rowData[25]=per+""; 
        }else{
          // Other rows are measured against the first row's time. A baseline of "0" or "0.0"
          // writes "0" and so avoids a division by zero.
          if(instanceType != null &&  time != null && firstSelfTime != null){
            if(firstSelfTime.equals("0") || firstSelfTime.equals("0.0")){
              rowData[25]="0";
            }else{
              per=(Float.parseFloat(time)/Float.parseFloat(firstSelfTime))*100;
              rowData[25]=per+"";
            }
          }
        } 

        // Child sequence numbers are offset by the parent's. Example: seqNum "10" and row value
        // "3" give "13". A null seqNum clears the row's sequence number.
        if(null != seqNum){
          if(null != seqNumber)
            seqNumber=(Integer.parseInt(seqNumber)+Integer.parseInt(seqNum))+"";
        }
        else{
          seqNumber=null;
        }
        rowData[2]=seqNumber;

        // Adds column 6 to column 17 when both are present.
        if((null != rowData[17]) && (null != rowData[6])){
          long a=Long.parseLong(rowData[17])+Long.parseLong(rowData[6]);
          rowData[17]=a+"";
        } 
        // Callout rows, and every row when filterSelfTime is "-1", get "true" in column 30.
        // Otherwise a sequence number above filterSelfTime gets "false", and any other value in
        // column 30 is left as it was.
        if(null != rowData[0]){
          if(getCallOutTypeforLevel(rowData[0],callouts) || filterSelfTime.equals("-1") )
            rowData[30]="true";
          else{
            long a=Integer.parseInt(filterSelfTime);
            if(a < Integer.parseInt(rowData[2]))
              rowData[30]="false"; 
          }
          finalArr.add(rowData);

          // Only HTTP and asynchronous rows can open a nested section. The check is case-sensitive
          // for HTTP and case-insensitive for asynchronous.
          if(null != rowData[0] && (rowData[0].startsWith("HTTP") || rowData[0].toLowerCase().startsWith("asynchronous"))){

            String seqNumberNew="";
            // Each label has 33 empty columns with "true" in column 30, so it is visible unless
            // the sequence filter below hides it.
            String[] entryLabel={"","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","true","",""};
            String[] exitLabel={"","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","true","",""};

            // A row's children are stored under its column 19 value with ".1" appended.
            String tempKey=rowData[19]+".1";

            if(arrPosition.get(tempKey) != null){

              if(rowData[0].startsWith("HTTP"))
                entryLabel[0]="Synchronous Call Entry";
              else if(rowData[0].toLowerCase().startsWith("asynchronous"))
                entryLabel[0]="Asynchronous Call Entry";
              // The current size of finalArr is the index the entry label will take. It is
              // recorded in the parent entry's second slot, so the tree builder can find it.
              String positionNumber=finalArr.size()+"";
              String[] tempArr=parentEntryMap.get(tempKey);
              tempArr[1]=positionNumber;
              // Example: parent sequence 13 gives the labels sequence 14. The same sequence filter
              // as for rows then decides their column 30.
              seqNumberNew=Integer.parseInt(seqNumber)+1+"";
              entryLabel[2]=seqNumberNew;

              if(filterSelfTime.equals("-1")){
                entryLabel[30]="true";  
              }
              else{
                if(Integer.parseInt(entryLabel[2])  > Integer.parseInt(filterSelfTime))
                  entryLabel[30]="false"; 
              }

              finalArr.add(entryLabel);
              // The recursion passes the parent's adjusted seqNumber, so child sequence numbers
              // are offset from it.
              mergeMethodCallingData(finalArr,secondQueryResArr,arrPosition,rowData[19]+".1",seqNumber,filterSelfTime,entryResponseTime,parentEntryMap,callouts);

              if(rowData[0].startsWith("HTTP"))
                exitLabel[0]="Synchronous Call Exit";
              else if(rowData[0].toLowerCase().startsWith("asynchronous"))
                exitLabel[0]="Asynchronous Call Exit";

              exitLabel[2]=Integer.parseInt(seqNumber)+1+"";

              if(filterSelfTime.equals("-1")){
                exitLabel[30]="true";  
              }
              else{
                if( Integer.parseInt(exitLabel[2])  > Integer.parseInt(filterSelfTime) )
                  exitLabel[30]="false";
              }

              finalArr.add(exitLabel);
            }

          }
        }
      }
    }catch (Exception e) {
      DrillDownLogger.logExceptionLog(className,"","","","Exception:", e);
    }
  }

  /**
   * Converts the row time to a shifted absolute value. It drops the milliseconds, adds the epoch
   * difference, then multiplies by 1000 again. Example: "12345" with a difference of 100 gives
   * 12+100=112, returned as "112000".
   */
  private static String  getStartTime(String startTime,int TestRunNo) {
    long tempStartTime = Long.decode(startTime) / 1000;
    tempStartTime = tempStartTime + getTRStartTimeInMS(TestRunNo);
    tempStartTime*= 1000;
    return tempStartTime + ""; 
  }

  /**
   * Uses start plus response time; the endTime argument is not read. The result is rounded down to
   * a whole second, then one second is added. Example: startT 12345, endT 2000 and difference 100
   * give 14+100=114, then 114000+1000, returned as "115000".
   */
  private static String  getEndTime(String endTime,int TestRunNo,String startT,String endT) {
    long tempStartTime = (Long.decode(startT) + Long.decode(endT))  / 1000;
    tempStartTime = tempStartTime + getTRStartTimeInMS(TestRunNo);
    tempStartTime*= 1000;  
    tempStartTime += 1000;
    return tempStartTime + "";
  }

  private static long getTRStartTimeInMS(int TestRunNo) {
    // A new RestResourceProcessor is made on every call, so getStartTime and getEndTime each fetch
    // the difference separately.
    long TRStartTime = Long.valueOf((new RestResourceProcessor()).getCavEpochDiff(TestRunNo));
    return TRStartTime;
  }


  /**
   * Configures an NDMethodCallTreeHandler from the filters, fetches and filters the method
   * records, and builds the result map. filterSelfTime must parse as an int and filterWallTime as
   * a float, and viewMode must be non-null; otherwise the exception is logged and null is
   * returned.
   */
  private static HashMap handleCurrSingleFPData(int TestRunNo,String[] ar,String filterLevel,String filterWallTime, String filterSelfTime, String packageFilter, String classFilter,
     String methodFilter, NDTestRunMetaData metaData, MibeLixExecuteQuery ttJDBCQuery, String entryResponseTime, String viewMode, String thresholdWallTime, String callouts,
     String negativeMethods, String jar, boolean changeToPackage, String diffElapsedTime,String showLineNumber) {
    logger.debug("single case ");
    try{
      ArrayList<String> list = new ArrayList<String>();
      TreeMap<String, String[]> mapForsetTempMap = new TreeMap<String, String[]>();
      String callerList = "";

      String[][] arr;
      NDMethodCallTreeHandler methodCallTreeHandler = new NDMethodCallTreeHandler();
      // An empty filterLevel leaves the greater-than filter unset, but the other two filters are
      // always parsed.
      if (!"".equals(filterLevel))
        methodCallTreeHandler.setFilterGreaterThan(Float.parseFloat(filterLevel));
      methodCallTreeHandler.setFilterTop(Integer.parseInt(filterSelfTime));
      methodCallTreeHandler.setFilterSelfTime(Float.parseFloat(filterWallTime));
      arr = handlesecondQueryOutput(TestRunNo, ar, methodCallTreeHandler, packageFilter, classFilter, methodFilter, metaData, ttJDBCQuery, callouts, negativeMethods, entryResponseTime);
      // Unique signatures are taken from the records as handlesecondQueryOutput returned them,
      // before fiteredNonMergedCase drops rows.
      list.addAll(methodCallTreeHandler.getUniqueSignatureForFilterTree(arr));
      // Keys the flow path info by the sequence number token. The value holds the flow path
      // instance and "1".
      String info = ar[INDEX_SEQ_NUM];
      String[] temp = new String[2];
      temp[0] = ar[INDEX_FP_ID];
      temp[1] = "1";
      mapForsetTempMap.put(info, temp);
      ArrayList<String[]> finalArr = new ArrayList<String[]>();
      String seqNumber="0";  
      HashMap map = new HashMap();
      // fiteredNonMergedCase fills finalArr in place. It is not the recursive merge in
      // mergeMethodCallingData.
      fiteredNonMergedCase(finalArr,arr, filterSelfTime, entryResponseTime, callouts);
      // "1" builds the parent-child tree with line numbers and "2" builds the Ex1 variant without
      // them. Any other mode returns the flat rows, the signatures and the flow path info under
      // data, uniqueMethods and fpsInfo.
      if(viewMode.equals("1"))
      {
        map=MethodCallingTreeJson.createParentChildMCTJson(finalArr, thresholdWallTime, list, mapForsetTempMap, jar, changeToPackage,diffElapsedTime,showLineNumber);
      }
      else if(viewMode.equals("2"))
      {
        map=MethodCallingTreeJson.createParentChildMCTJsonEx1(finalArr, thresholdWallTime, list, mapForsetTempMap, jar, changeToPackage,diffElapsedTime);
      }
      else
      {
        map.put("data", finalArr);
        map.put("uniqueMethods", list);
        map.put("fpsInfo",mapForsetTempMap);
      }
      return map;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className,"","","","Exception:", e);
	} 
  return null;   
}

/**
 * Runs ndi_db_get_fp_data for the flow path's tier, server and instance over a window derived from
 * the row's times. It reorders "t" records, collects exception class names, and lets the tree
 * handler produce the filtered rows. It returns null when the command fails or any exception
 * occurs.
 */
private static String[][] handlesecondQueryOutput(int TestRunNo,String[] ar, NDMethodCallTreeHandler SequnceDiagramObj, String packageFilter, String classFilter, String methodFilter,
  NDTestRunMetaData metaData,MibeLixExecuteQuery ttJDBCQuery, String callouts, String negativeMethods, String entryResponseTime) {
  logger.debug("executing ndi_db_get_fp_data... ");
  try{
    String progName = "ndi_db_get_fp_data"; // get second out put
String strEndTime = ar[INDEX_END_TIME];

    // The end of the window comes from the start time plus entryResponseTime; the row's own end
    // time goes into the unused parameter.
    String endTime =  getEndTime(strEndTime,TestRunNo,ar[INDEX_START_TIME],entryResponseTime);
    String startTime = ar[INDEX_START_TIME]; 
    startTime = getStartTime(startTime,TestRunNo);

    String strCmdArgs =  " --testrun " + TestRunNo + " --tierid " + ar[INDEX_TIER_ID] + " --serverid " + ar[INDEX_SERVER_ID] + " --appid " + ar[INDEX_INSTANCE_ID]  + 
    " --fpinstance " + ar[INDEX_FP_ID]  + " --abs_starttime " + startTime  + " --abs_endtime " + endTime  + COMMAND_POST_FIX + " --get_fp_seg_bsn 1";
    
    logger.debug("CommandArgs value:{}",strCmdArgs);
		

    // Rows shorter than fifteen tokens fall back to "java", through the
    // ArrayIndexOutOfBoundsException.
    String instanceType = "java";
    try{
      instanceType = ar[INDEX_INSTANCE_TYPE];
    }catch(Exception e){
      instanceType = "java";
    }

    if(instanceType.equals("null"))
      instanceType = "java";

    Vector vecSeqDiaOut = new Vector();

    CmdExec cmdExec = new CmdExec();
    // Constructed only to reload the static userName from configuration before the command runs.
    new RestResourceHandler();
    // On failure, every output line is joined into the logged message with single quotes turned
    // into double quotes. Each line is followed by a backslash and n as literal text.
    if (!cmdExec.getResultByCommand(vecSeqDiaOut, progName, strCmdArgs, 0, userName, null)) {		//connect api

      String strErr = "Unable to get Data From Database" + ".";
      for (int i = 0; i < vecSeqDiaOut.size(); i++) {
        String atts = vecSeqDiaOut.get(i).toString().trim().replace("'", "\"");
        strErr = strErr.concat(atts + "\\n");
      }
      logger.error(strErr);
      return null;

    }
    int secondQueryTokens    = rptUtilsBean.split(vecSeqDiaOut.get(0).toString(), ",").length  + 5  ;
    String[][] queryData    = new String[vecSeqDiaOut.size()][secondQueryTokens];

    String classNames="";
      //collecting exception class names
    String lineData = vecSeqDiaOut.get(0).toString().trim();
    // Row 0 is the header. The -1 limit keeps trailing empty fields, so rows keep their full
    // column count.
    queryData[0]        = lineData.split("\\,",-1);//putting header in queryData
    for(int k = 1; k < vecSeqDiaOut.size(); k++)
    {
      lineData           = vecSeqDiaOut.get(k).toString().trim();//appending k'th node record to queryData
      queryData[k]        = lineData.split("\\,",-1);
      // A "t" record swaps places with the record after it and has its sequence number in column 4
      // raised by one. k is then advanced past the pair. Example: rows (t, seq 5) and X become X
      // and then (t, seq 6). A "t" on the last row is left as it is.
      if(queryData[k][9].equals("t")) 
      {     
          if(k < vecSeqDiaOut.size() -1)
          {  
            String[] tempArray=queryData[k];
            int seq=Integer.parseInt(queryData[k][4]);
            seq++;
            queryData[k][4]="" + seq;
            queryData[k]     = ( vecSeqDiaOut.get(k+1).toString().split("\\,", -1));
            queryData[k+1] = tempArray; 
            k++;
          } 
          else
          {//end of flowpath instance
            logger.debug("In case of t record is coming in the last of flowpath");
          } 

        } else if (!queryData[k][10].equals("-") && queryData[k][9].equals("e"))  {

          // Keeps only the simple class name of an exception record. Example:
          // "java.io.IOException" adds ",IOException", and the leading comma is dropped below.
          String temp = queryData[k][10];
          temp = (temp.substring(temp.lastIndexOf(".") + 1,temp.length()));
          classNames =classNames +","+ temp;
      } 
    }

    if(classNames.length()>0 && classNames.charAt(0)==',')
      classNames = classNames.substring(1); 

            //getting final array which directly used to create json struture
    String[][] finalArr = SequnceDiagramObj.getArrayForTreeBasedSequenceDiagram(queryData,packageFilter, classFilter,methodFilter,
      TestRunNo, ar , classNames,instanceType,startTime,endTime,metaData,ttJDBCQuery,callouts, negativeMethods);
    return finalArr;             
  }catch(Exception e) {
    DrillDownLogger.logExceptionLog(className,"","","","Exception:", e);
    return null;
  }
}

/**
 * Wraps getDbParamData in a new list. If that returns null, addAll throws, and the exception is
 * printed and logged and null is returned.
 */
public static ArrayList<DbQueryParamDto> dbQueryParamConverter(String testRun,String fpInstance,String tierId,String serverId,String appId,
String sqlId,String startTime,String endTime){

  try{
  	DrillDownLogger.logDebugLog(className,"","","","Inside dbQueryParamConverter method");
		ArrayList<DbQueryParamDto> dbParam = new ArrayList<DbQueryParamDto>();
		dbParam.addAll(getDbParamData(testRun,fpInstance,tierId,serverId,appId,sqlId,startTime,endTime));
    return dbParam;
  }catch (Exception e) {
    e.printStackTrace();
    DrillDownLogger.logExceptionLog(className,"dbQueryParamConverter","","","Exception - ",e);
  }		
  return null; 		 	
}

/**
 * Runs the command in output mode 4 for one SQL index and turns each output line into a
 * DbQueryParamDto using the HEADER positions. It returns null when the command fails. After other
 * exceptions it returns whatever list had been built.
 */
public static ArrayList<DbQueryParamDto> getDbParamData(String testRun,String fpInstance,String tierId,String serverId,String appId,
  String sqlId,String startTime,String endTime){
  ArrayList<DbQueryParamDto> dbParam = null;
  try{ 		
  	DrillDownLogger.logDebugLog(className,"","","","Inside getDbParamData method");
    String progName = "ndi_db_get_fp_data";
    String arg = " --testrun " + testRun + " --tierid " + tierId
    + " --serverid " + serverId  + " --appid " + appId
    + " --fpinstance " + fpInstance + " --abs_starttime " + startTime
    + " --abs_endtime " + endTime 
    + DB_PARAM_MODE + " --sqlindex " + sqlId 
    + " --get_fp_seg_bsn 1";

    CmdExec cmdExec = new CmdExec();
    dbParam = new ArrayList<DbQueryParamDto>();
    new RestResourceHandler();
    Vector<String> vecDbParamOut = new Vector<String>();
    HashMap<String, Integer> headerMap = new HashMap<String, Integer>();
    if (!cmdExec.getResultByCommand(vecDbParamOut, progName, arg,0, userName, null)) {//connect api

      String strErr = "Unable to get Data From Database" + ".";
      for (int i = 0; i < vecDbParamOut.size(); i++) {
        String atts = vecDbParamOut.get(i).toString().trim().replace("'", "\"");
        strErr = strErr.concat(atts + "\\n");
      }
      logger.error(strErr);
      return null;

    }

    						//HEADER defined in file
    String[] headerArr = (HEADER).split(CHAR_COMMA);

    for(int i = 0 ;i<headerArr.length;i++){
      headerMap.put(headerArr[i],i);
    }
    int sizeOfVec = vecDbParamOut.size();
      // Splitting without a limit drops trailing empty fields, so a line ending in an empty
      // parameter gives fewer tokens.
      for(int i =0;i<sizeOfVec;i++){      		
        String[] tempData = vecDbParamOut.get(i).toString().split(",");

        dbParam.add(new DbQueryParamDto(tempData,headerMap));
      }
      // The first line's entry is discarded. Empty output makes this throw, and an empty list is
      // then returned.
      dbParam.remove(0);
  } catch(Exception e) {
    e.printStackTrace();
    DrillDownLogger.logExceptionLog(className,"getDbParamData","","","Exception - ",e);
  }  		
  return dbParam;
}

/**
 * Annotates each row of arr in place and appends to returnArr every row whose column 0 is
 * non-null. Percentages here always use entryResponseTime; the first-row baseline is computed but
 * not read. An exception stops the loop, and the rows already added are kept.
 */
public static void fiteredNonMergedCase(ArrayList<String[]> returnArr, String[][] arr, String filterSelfTime, String entryResponseTime, String callouts) {
  try{
    String firstSelfTime=null;
    float per=0;

    for(int i = 0;i < arr.length; i++){
      String hoverSummaryMethod="";
      String[] rowData = arr[i];

      String instanceType = rowData[24]; 
      String time = rowData[1];

      if (time != null) {
        if(time.equals("< 1"))
          time="0";
      }
      if(firstSelfTime==null)
        firstSelfTime=rowData[1];
      if(firstSelfTime != null){
        if(firstSelfTime.equals("< 1"))
          firstSelfTime="0";
      }

      // Example: time 30 and entryResponseTime 120 give "25.0". An entryResponseTime of "0" or
      // "0.0" writes "0", a missing or "-" time writes "-", and NaN or Infinity writes "0".
      if(instanceType!= null &&  (instanceType.equalsIgnoreCase("nodejs") || instanceType.equalsIgnoreCase("dotnet")  ) ){
        if(entryResponseTime.equals("0") ||  entryResponseTime.equals("0.0")){
          rowData[25]="0";
        }else if(time == null || time.equals("-")){
          rowData[25]="-";
        }else{
          per=(Float.parseFloat(time)/Float.parseFloat(entryResponseTime))*100;
          if(String.valueOf(per).equals("NaN") || String.valueOf(per).equals("Infinity"))
            rowData[25]="0";
          else
            rowData[25]=per+"";  
        }
      }else{
        if(instanceType != null ){
          if(entryResponseTime.equals("0") || entryResponseTime.equals("0.0") ){
            rowData[25]="0";
          }else if(time == null || time.equals("-")){
            rowData[25]="-";
          }else{
            per=(Float.parseFloat(time)/Float.parseFloat(entryResponseTime))*100;
            if(String.valueOf(per).equals("NaN") || String.valueOf(per).equals("Infinity"))
              rowData[25]="0";
            else
              rowData[25]=per+"";
          }
        }
      } 

      // Callout rows are always shown. Otherwise, when filterSelfTime is not -1, a sequence number
      // above it sets column 30 to "false". filterSelfTime must parse as an int.
      if(null != rowData[0]){
        if(getCallOutTypeforLevel(rowData[0],callouts))
          rowData[30]="true";
        else{
          int a=Integer.parseInt(filterSelfTime);
          if(a != -1 && a < Integer.parseInt(rowData[2]))
            rowData[30]="false";
        }

        returnArr.add(rowData);
      }
    }//end of for loop
  }catch (Exception e) {
    DrillDownLogger.logExceptionLog(className,"","","","Exception:", e);
  }
}

/**
 * Matches the start of a row label against the callout codes. Codes are found by substring, so
 * "T,E", "J,j" and "A,a" must appear as those exact text pieces. By the grouping of the
 * conditions, "Redis Call" labels match whatever callouts holds, and callouts must be non-null.
 */
private static boolean getCallOutTypeforLevel(String type, String callouts){
  if(((callouts.indexOf("T,E")  != -1)  && type.startsWith("HTTP Call"))  ||  ((callouts.indexOf("D")  != -1)  &&  (type.startsWith("MEMCACHE Call" ) || type.startsWith("JDBC Call")   || type.startsWith("Cassandra Call ")
      || type.startsWith("Mongo DB Call") || type.startsWith("ADO.NET Call"))) || type.startsWith("Redis Call") || ((callouts.indexOf("J,j")  != -1) && type.startsWith("JMS Call:"))
      || ((callouts.indexOf("t")  != -1) && type.startsWith("Asynchronous Thread Call")) ||  ((callouts.indexOf("e")  != -1) && type.startsWith("Exception :") ) 
      || ((callouts.indexOf("A,a")  != -1) && type.startsWith("ASYNC")))

    return true;
  else 
    return false;
}

  /**
   * Child-flow-path version of getResultMap. It reads differently named form fields and runs the
   * ChildFlowPath template. It always uses view mode "1", and passes column 13 of the child row as
   * entryResponseTime. Exceptions are logged and yield the empty map created at the start.
   */
  public static HashMap getChildResultJson (MultivaluedMap<String, String> formParams, String testRun, NDTestRunMetaData metaData, MibeLixExecuteQuery ttJDBCQuery) {
   logger.debug("getResultJSON is called ------ ");
   HashMap child = new HashMap();
   try {
    
    String seqNo = formParams.getFirst("beginSequenceNo");
    String flowpathInstance=formParams.getFirst("prevFlowpathInstance");
    String strStartTime = formParams.getFirst("strStartTime");
    String strEndTime = formParams.getFirst("strEndTime");
    String filterLevel = formParams.getFirst("filterLevel");
    String filterWallTime = formParams.getFirst("filterWallTime");
    String filterSelfTime = formParams.getFirst("filterSelfTime");

    String packageFilter = formParams.getFirst("package");
    String classFilter = formParams.getFirst("class");
    String methodFilter = formParams.getFirst("method");
    String callouts = formParams.getFirst("showCallouts");
    String thresholdWallTime=formParams.getFirst("threWallTime");
    String negativeMethods=formParams.getFirst("negativeMethods");
    String showLineNumber = formParams.getFirst("lineNumber");
    // The child sequence is the parent's sequence with ".1" appended, the same convention as the
    // child keys in mergeMethodCallingData.
    seqNo += ".1";
    String strCmdArgs = " --testrun " + testRun + " --seqNo " + seqNo + " --abs_startTime " + strStartTime + 
    " --abs_endTime " + strEndTime + " --fpinstance " + flowpathInstance ;
    String n_templateName   = "ChildFlowPath";
    String n_templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    

  String jar="jackson";
   int inst=50000;
    try{
      inst=Integer.parseInt(formParams.getFirst("methodCount"));
      }catch (Exception e) {
      inst=50000;
      }
      if(inst>5000){
       jar="jackson";
       }
      else{
      jar="gson";
      }
   

    boolean changeToPackage= Boolean.valueOf(formParams.getFirst("filterMethods"));
    String diffElapsedTime=formParams.getFirst("thresholdDiffElapsedTime");

    Vector test = new Vector();

   HashMap result=new HashMap();

    // Unlike getResultMap, this VTStart is constructed without the shared userName.
    VTStart vt = new VTStart();
    Vector vecCmdOutput1 = vt.getQueryDataInVector(strCmdArgs, n_templateName, n_templatePath).getResult();                     
    
    // A single output line means no data row came back, so the caller receives a map whose only
    // key is status.
    if(vecCmdOutput1.size() == 1)
    	// error - No child flowpath found
			 { 
         child = getErrorData("No child Flowpaths found");  
				 return child;
      }
      String[] arr = vecCmdOutput1.get(INDEX_QUERY_OP_DATA).toString().trim().split(CHAR_SEPARATOR);
			child = handleCurrSingleFPData(Integer.parseInt(testRun), arr, filterLevel, filterWallTime, filterSelfTime, packageFilter, classFilter, methodFilter,
           metaData, ttJDBCQuery, arr[13],  "1",  thresholdWallTime,callouts,negativeMethods,jar,changeToPackage,diffElapsedTime,showLineNumber);
       return child;
   } catch (Exception e) {
			logger.error("exception--occurs---- " + e);		
    }
  return child;
}


/**
 * Returns a map with the message under "status" and nothing else.
 */
private static HashMap getErrorData(String strErr) {
		 HashMap statusData = new HashMap();
		 statusData.put("status", strErr);
		 return statusData;	
}
 
}
