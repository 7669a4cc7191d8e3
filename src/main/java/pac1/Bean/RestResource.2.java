package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MultivaluedMap;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.execDashboard.EDChangeIcon;

/**
 * This class provides REST endpoints for different drilldown purpose.
 */
@Path("/ddr")
public class RestResource {
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  String userName = "ddruser";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");

  /**
   * Builds the DB request report, or only its total count when showCount is not "false".
   * @param queries This is the map which contains all parameters to be excute by the DB query
   * @param executionType Passed on to the java based query
   */
  public HashMap<String, Object> getFpToDBReport(MultivaluedMap<String, String> queries, String executionType) {
    String cmdName = "ndi_db_get_sql_timing";
    // Get values from query parameters
    String cmdArgs = queries.getFirst("cmdArgs");
    String strTestRun = testRunNo(queries.getFirst("testRun"));
    String strStartTime = queries.getFirst("strStartTime");
    String strEndTime = queries.getFirst("strEndTime");
    String urlIndex = queries.getFirst("urlIndex");
    String tierId = queries.getFirst("tierId");
    String serverId = queries.getFirst("serverId");
    String appId = queries.getFirst("appId");
    String fpInstance = queries.getFirst("flowpathInstance");
    String showCount = queries.getFirst("showCount");
    String statusCode = queries.getFirst("statusCode");
    String object = queries.getFirst("object");
    String btCategory = queries.getFirst("btCategory");
    String queryTypeStr = queries.getFirst("queryTypeStr");
    String nsUrlIndex = queries.getFirst("nsUrlIndex");
    String page = queries.getFirst("page");
    String pageIndex = queries.getFirst("pageIndex");
    String script = queries.getFirst("script");
    String trans = queries.getFirst("transaction");
    String location = queries.getFirst("location");
    String browser = queries.getFirst("browser");
    String access = queries.getFirst("access");
    String sqlIndex = queries.getFirst("sqlIndex");
    String queryId = queries.getFirst("queryId");
    
    String limitStr = queries.getFirst("limit");
    String limitStr1 = " --limit " + limitStr;
    limitStr = queries.getFirst("offset");
    limitStr1 = limitStr1 + " --offset " + limitStr;
    // Validate and build command arguments
    String cmdArg = "";
    if (cmdArgs != null) {
      cmdArg = cmdArgs;
    } else {
      if(validateField(strTestRun))
      cmdArg = cmdArg + " --testrun " + strTestRun;
      if(validateField(object))
      cmdArg = cmdArg +" --object " + object;
      if(validateField(tierId))
        cmdArg = cmdArg + " --tierid " + tierId;
      if(validateField(serverId))
        cmdArg = cmdArg + " --serverid " + serverId;
      if(validateField(appId))
        cmdArg = cmdArg +" --appid " + appId;
      if(validateField(statusCode))
        cmdArg = cmdArg + " --status " + statusCode;
      if(validateField(urlIndex))
        cmdArg = cmdArg + " --urlidx " + queries.getFirst("urlIndex");
      if(validateField(fpInstance))
        cmdArg = cmdArg + " --fpinstance " + fpInstance;
      if(validateField(btCategory))
        cmdArg = cmdArg + " --btcategory " + btCategory;
      if(validateField(nsUrlIndex))
        cmdArg =  cmdArg +" --nsurlidx " + nsUrlIndex;
      if(validateField(pageIndex)) {
        cmdArg =  cmdArg + " --pageidx " + pageIndex;
      } else if(validateField(page)) {
        cmdArg =  cmdArg + " --page " + page;
      }
      if(validateField(script))
        cmdArg = cmdArg + " --script " + script;
      if(validateField(trans))
        cmdArg = cmdArg + " --trans " + trans;
      if(validateField(access))
        cmdArg = cmdArg + " --access " + access;
      if(validateField(browser))
        cmdArg = cmdArg + " --browser " + browser;
      if(validateField(location))
        cmdArg = cmdArg + " --location " + location;
      if(validateField(queryTypeStr))
        cmdArg = cmdArg + " --querytype " + queryTypeStr;
      if(validateField(sqlIndex))
        cmdArg = cmdArg + " --sqlindex " + sqlIndex;
    }
    HashMap<String, Object> map = new HashMap<String, Object>();
    MibeLixExecuteQuery tq = new MibeLixExecuteQuery(strTestRun);
    ArrayList<DBRequestReportDTO> finalResponseData = new ArrayList<DBRequestReportDTO>();
    Vector<String> result = new Vector<String>();
    Vector<String> countResult = new Vector<String>();
    CmdExec cmd = new CmdExec();
    boolean cmdStatus = false;
    int recordCount = 0;
    int queryCount = 0;
    boolean isAvgTotalZero = true;
    String errorString = "";
    String[] countList = {"0","0","0"};
    String[] typeArr = {"Unknown", "Select", "Insert", "Update", "Delete", "Create", "Drop", "Call", "XA Transaction", "CONNECTION"};

    String startTimeQueryDetails = "";
    String endTimeQueryDetails = "";
    int totalQueryCountQueryDetails = 0;

    // Query window is widened by five minutes on each side
    if(validateField(strStartTime)) {
      cmdArg = cmdArg + " --abs_starttime " + (Long.parseLong(strStartTime) - 5 * 60 * 1000);
    }
    if(validateField(strEndTime)) {
      cmdArg = cmdArg + " --abs_endtime " + (Long.parseLong(strEndTime) + 5 * 60 * 1000);
    }

    if(showCount.equals("false")) { // otherwise just the count query is run
      if("1".equals(enableJavaQuery)) {
        Vector<String> queryResult = new Vector<String>();
        cmdStatus = cmd.getResultByCommand(queryResult, cmdName, cmdArg + limitStr1 + " --only_query 1", 0, userName, null);
        if (!cmdStatus) {
          for (int i = 0; i < queryResult.size(); i++) {
            String quryStr = queryResult.get(i).toString().trim().replace("'", " ");
            errorString = errorString.concat(quryStr);
          }
          return getErrorData(errorString);
        }
        if(null != queryResult && queryResult.size() > 0) {
          StringBuilder payload = new StringBuilder();
          payload.setLength(0);
          for(String tmp : queryResult) {
            payload.append(tmp);
            payload.append("\n");
          }
          DDRQueryLogger.log(10000, strTestRun, "RestResource", "getDBReqExData", "DBReqExData Query is: " + payload.toString());
          cmdStatus = RunJavaQueryForDDR.executeJavaBasedQuery(payload.toString(), userName, result, "DBReqExData Query", queryId, executionType);
          DDRQueryLogger.log(5000, strTestRun, "RestResource", "getDBReqExData", "DBReqExData Query output is: " + result.toString());
        }
      } else {
        cmdStatus = cmd.getResultByCommand(result, cmdName, cmdArg + limitStr1, 0, userName, null);
      }

      if (!cmdStatus) {
        DrillDownLogger.logDebugLog("RestResource", "getDBReqData", "", "", "getDBReqData for error case hence returning ....cmdargs " + cmdArg);
        for (int i = 0; i < result.size(); i++) {
          String quryStr = result.get(i).toString().trim().replace("'", " ");
          errorString = errorString.concat(quryStr);
        }
        return getErrorData(errorString);
      }

      try {
        HashMap<String,Integer> header = new HashMap<>();
        String[] headerField = result.get(0).toString().split("\\|");
        for(int i=0 ; i< headerField.length ; i++) {
          header.put(headerField[i], i);
        }
        for(int i = 1 ; i < result.size() ; i++) {
          String record = result.get(i).toString();
          String[] recordFldNB = record.split("\\|", headerField.length);
          DBRequestReportDTO dto = new DBRequestReportDTO(recordFldNB, header, typeArr, i);
          totalQueryCountQueryDetails += dto.getCount();
          finalResponseData.add(dto);
        }

        for(int j = 0 ; j < finalResponseData.size() ; j++){
          double avgVal = finalResponseData.get(j).getAvg();
          DrillDownLogger.logDebugLog("RestResource", "","","", "inside total avg loop value is--" + avgVal);
          if(avgVal > 0) {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "non zero case at" + j);
            isAvgTotalZero = false;
            break;
          } 
        }
        
        if(validateField(strStartTime))
          startTimeQueryDetails = strStartTime;
        if(validateField(strEndTime))
          endTimeQueryDetails = strEndTime;

        map.put("data", finalResponseData);
        map.put("startTime", startTimeQueryDetails);
        map.put("endTime", endTimeQueryDetails);
        map.put("queryCount", totalQueryCountQueryDetails);
        map.put("isAvgTotalZero", isAvgTotalZero);

      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getDBReqData", "", "","Exception - ", e);
        return getErrorData(e.getLocalizedMessage());         
      }
    } else {
      if("1".equals(enableJavaQuery)) {
        Vector<String> queryResult = new Vector<String>();
        cmdStatus = cmd.getResultByCommand(queryResult, cmdName, cmdArg + " --only_query 1" + " --get_count 1", 0, userName, null);
        if (!cmdStatus) {
          for (int i = 0; i < queryResult.size(); i++) {
            String quryStr = queryResult.get(i).toString().trim().replace("'", " ");
            errorString = errorString.concat(quryStr);
          }
          return getErrorData(errorString);
        }
        if(null != queryResult && queryResult.size() > 0) {
          StringBuilder payload = new StringBuilder();
          payload.setLength(0);
          for(String tmp : queryResult) {
            payload.append(tmp);
            payload.append("\n");
          }
          DDRQueryLogger.log(10000, strTestRun, "RestResource", "getDBReqExData", " Query is: " + payload.toString());
          cmdStatus = RunJavaQueryForDDR.executeJavaBasedQuery(payload.toString(), userName, countResult, "DBReqExData Count Query");
          DDRQueryLogger.log(5000, strTestRun, "RestResource", "getDBReqExData", " Query output is: " + countResult.toString());
        }
      } else {
        cmdStatus = cmd.getResultByCommand(countResult, cmdName, cmdArg + " --get_count 1", 0, userName, null);
      }
      if (!cmdStatus) {
        for (int i = 0; i < countResult.size(); i++) {
          String quryStr = countResult.get(i).toString().trim().replace("'", " ");
          errorString = errorString.concat(quryStr);
        }
        return getErrorData(errorString);
      }

      try {
        if(countResult != null && countResult.size() > 1)
          countList = countResult.get(1).toString().split("\\|");
        map.put("totalCount", countList[0]);
      } catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getDBReqDataCount", "", "","Exception - ", e);
        return getErrorData(e.getLocalizedMessage());         
      }
    }

    return map;
  }

  /**
   * @param queries Get values from query parameters.
   * cmdargs can be added through this object.  
   * @param executionType Passed on to the java based query
   * @return the report as JSON
   */
  public String getDBReqExDataJSON(MultivaluedMap<String, String> queries, String executionType) {
    long millis = System.currentTimeMillis();
    logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
    long totalCount = 0;
    HashMap<String, Object> taggedDetailsList = null;
    try {
      taggedDetailsList = getFpToDBReport(queries, executionType);
      Gson gson = new Gson();
      String response = null;
      if (taggedDetailsList == null) {
        response = gson.toJson("[]");
      } else {
        response = gson.toJson(taggedDetailsList);
      }
      long end = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (end - millis));
      return response;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getDBReqDataCount", "", "","Exception - ", e);
      Gson gson = new Gson();
      return gson.toJson(getErrorData(e.getLocalizedMessage()));
    }
  }

  /**
  * Returns the URL details of a flowpath instance.
  * @param cmdArgs This is the string which is containing query parameters to be excute by the DB query
  * @return this function will return a String containing all the information.
  *
  */
  @GET
  @Path("/fpDetails")
  @Compress
  @Produces("text/plain")
  public String getfpDetails(@QueryParam("cmdArgs") String cmdArgs) {
    Vector<String> result = new Vector<String>();
    CmdExec cmd = new CmdExec();
    boolean cmdStatus = false;
    String[][] staticRptData = null;
    try {
      DrillDownLogger.logDebugLog("RestResource", "getfpDetails", "", "", "fpDetails CASE STARTED ....cmdargs " + cmdArgs);
      String cmdName = "ndi_db_get_url_details_from_fpi";
      cmdStatus = cmd.getResultByCommand(result, cmdName, cmdArgs, 0, userName, null);
      DrillDownLogger.logDebugLog("RestResource", "executin ndi_db_get_url_details_from_fpi", "", "","Checking Commnad executed successfully or not. bolRsltFlag= " + cmdStatus);
      if (!cmdStatus) {
        DrillDownLogger.logDebugLog("RestResource", "getfpDetails", "", "", "fpDetails case for error case....cmdargs " + cmdArgs);
        String errorString = "";
        for (int i = 0; i < result.size(); i++) {
          String quryStr = result.get(i).toString().trim().replace("'", " ");
          errorString = errorString.concat(quryStr);
        }
        String data = "{\"Status\":\"" +errorString+ "\"" +",\"data\":[]}";
        return data;
      }
      staticRptData = rptUtilsBean.getRecFlds(result, "", "", "|");
      DrillDownLogger.logDebugLog("RestResource", "executed ndi_db_get_url_details_from_fpi","","","Returning Array of Length : "+staticRptData.length);
      if(staticRptData != null && staticRptData.length > 1) {
        for(int i = 0; i<staticRptData[1].length; i++) {
         if(staticRptData[0][i].equals("AbsoluteStartTime")) {
          long al =  Long.parseLong(staticRptData[1][i]);
            String formatTime = "MM/dd/yy HH:mm:ss";
            String time = ExecutionDateTime.convertDateTimeStampToFormattedString(al, formatTime, TimeZone.getDefault());
            staticRptData[1][i] = time;
            break;
          }
        }
      }
      Gson gson = new Gson();
      String raw = gson.toJson(staticRptData);
      return raw;
      } catch (Exception e){
            DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_url_details_from_fpi", "", "","Exception - ", e);
            return "[]";         
      }
    }

    /**
     * Returns the aggregated method calling tree.
     * @param cmdArgs This is the string which containing query parameters to be excute by the DB query
     * @return This function will return a String containing all the information.
     */
    @GET
    @Path("/AggMethodCallingTree")
    @Compress
    @Produces("text/plain")
    public String getAggMCT(@QueryParam("cmdArgs") String cmdArgs) {
      HashMap<String, Object> map = new HashMap<String, Object>();
      try {
        Vector<String> result = new Vector<String>();
        CmdExec cmd = new CmdExec();
        String[][] rawdata = null;
        String[][] staticRptData = null;
        boolean cmdStatus = false;
        String errorString = "";
        String cmdName = "ndi_db_get_fp_data";
        String strCmdArgs = cmdArgs + " --outputmode 3";
        cmdStatus = cmd.getResultByCommand(result, cmdName, strCmdArgs, 0, userName, null);
        DrillDownLogger.logDebugLog("RestResource", "executing " + cmdName + " --outputmode 3 ", "", "","Checking Commnad executed successfully or not. bolRsltFlag= " + cmdStatus);
        if (!cmdStatus) {
          DrillDownLogger.logDebugLog("RestResource", "getAggMCT", "", "", "getAggMCT case for error case....strCmdArgs " + strCmdArgs);
          for (int i = 0; i < result.size(); i++) {
            String quryStr = result.get(i).toString().trim().replace("'", " ");
            errorString = errorString.concat(quryStr);
        }
        String data = "{\"Status\":\"" +errorString+ "\"" +",\"data\":[]}";
        return data;
      }
      //This logic is to find the number of columns in cmdToRetrieveFP
      int numberOfCol = rptUtilsBean.split(result.get(0).toString(),",").length;

      rawdata = new String[result.size()][numberOfCol];
      for(int i =0; i< result.size(); i++) {
        rawdata[i] = result.get(i).toString().split("\\,", -1).clone();
      }
      NDGenerateSequenceDiagram nd = new NDGenerateSequenceDiagram();
      Object nd1 = nd.getArrayForTreeBasedSequenceDiagram(rawdata);
      map.put("data", nd1);
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "","","", "Exception:",e);
      }
      Gson gson = new Gson(); 
      return gson.toJson(map);
    }

    @GET
    @Path("/methodCallingTree")
    @Compress
    @Produces("text/plain")
    /**
    * this function will return the information regarding the method calling tree for paramters passed in the query,
    * merged over all flowpaths found when there is more than one.
    */
    public String getMCT( @QueryParam("cmdArgs") String cmdArgs, @QueryParam("flowPathInstance") String flowPathInstance,@QueryParam("strStartTime") String strStartTime,@QueryParam("strEndTime") String strEndTime,@QueryParam("filterGreaterThan") String filterGreaterThan, @QueryParam("filterTop") String filterTop, @QueryParam("testRun") String testRun, @QueryParam("packageList") String packageList, @QueryParam("classList") String classList, @QueryParam("methodList") String methodList, @QueryParam("entryResponseTime") String entryResponseTime) {
      try {
        String strTestRun = testRunNo(testRun);
        String mergedMethodCallTreeCheck = Config.getIntValue("mergedMethodCallTree", "0");
        HashMap<String, String[][]> hmap = new HashMap<String, String[][]>();
        HashMap<String, Integer> hmapGetCallCount = new HashMap<String, Integer>();
        ArrayList<String> hmapUniqueMethods = new ArrayList<>();
        RestResourceProcessor resObj = new RestResourceProcessor();
        long cavNsEpochDiff = resObj.getCavEpochDiff(Integer.parseInt(strTestRun));
        String[][] rawdata = null;
        boolean cmdStatus = false;
        String errorString = "";
        String cmdName = "";
        String strCmdArgs = null;
        cmdName = "ndi_db_get_fp_data";
        DrillDownLogger.logDebugLog("RestResource", "getMCT", "", "", "methodCallingTree CASE STARTED ....cmdargs " + cmdArgs);
        int iApproxTimeStamp = 5 * 60 * 1000;
        strCmdArgs = " --testrun " + strTestRun + " --fpinstance " + flowPathInstance;
        try {
          String fromATS = (Long.decode(strStartTime) - iApproxTimeStamp) + "";
          String toATS = (Long.decode(strEndTime) + iApproxTimeStamp) + "";
          strCmdArgs = strCmdArgs + " --abs_startTime " + fromATS + "  --abs_endTime " + toATS;
        } catch (Exception e) {}

        String queryName = "SingleFPDetails";
        if(mergedMethodCallTreeCheck.equals("1"))
          queryName = "MultipleFPDetails";

        String cmdFolder=VTQueryUtils.getWorkPath()+"/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";

        Vector<String> queryOutput=new Vector<String>();

        VTStart obj=new VTStart(userName);		

        queryOutput = obj.getQueryDataInVector(strCmdArgs,queryName,cmdFolder).getResult();
        // key of the flowpath that matches the requested instance
        String key = null;
        String[] qoarr = null;
        String params = "";
        String[][] rawMergedata = null;

        for(int qo=1;qo<queryOutput.size();qo++) {
          qoarr=queryOutput.get(qo).toString().split("\\|");
          String tierId= qoarr[0];
          String tierName = qoarr[1];
          String serviceId = qoarr[2];
          String serviceName = qoarr[3];
          String appId =  qoarr[4];
          String tracedDataNtl = qoarr[5];
          String instance = qoarr[7];
          String rowKey = qoarr[8];
          String host = qoarr[10];
          String processId = qoarr[11];
          String absStartTime = qoarr[12];
          absStartTime = Long.parseLong(absStartTime) + cavNsEpochDiff + "";
          long arr =  Long.parseLong(qoarr[13]);
          String absEndTime = Long.parseLong(absStartTime) + arr +"";
          String parentData[] = {tierName,serviceName,tracedDataNtl,host,processId,absStartTime};
          String agentName = "";
          String instanceId = tracedDataNtl + "_" + tierId + "_" + serviceId + "_" + appId;
          try {
            HashMap<String, String> hm = new EDChangeIcon(Integer.parseInt(strTestRun), 0).returnInstanceTypeMap();
            if (null != hm && hm.containsKey(instanceId)) {
              agentName = hm.get(instanceId).toLowerCase();
            } 
          } catch(Exception e) {
            agentName = "NA";
            DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data", "", "","AgentName Exception - ", e);
          }

          if(flowPathInstance.equals(instance))
            key=rowKey;
          hmapGetCallCount.put(rowKey,0);
          cmdName = "ndi_db_get_fp_data";
          strCmdArgs = " --testrun " + strTestRun + " --tierid " + tierId + " --serverid " + serviceId + " --appid " + appId + " --fpinstance " + instance + " --abs_starttime " + absStartTime + " --abs_endtime " + absEndTime+" --outputmode 3";
          Vector<String> result1 = new Vector<String>();
          cmdStatus = new CmdExec().getResultByCommand(result1, cmdName, strCmdArgs, 0, userName, null);
          DrillDownLogger.logDebugLog("RestResource", "executing " + cmdName + " --outputmode 3 ", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + cmdStatus);
          if (!cmdStatus) {
            DrillDownLogger.logDebugLog("RestResource", "getMCT", "", "", "getMCT case for error case....cmdargs " + strCmdArgs);
            for (int i = 0; i < result1.size(); i++) {
              String quryStr = result1.get(i).toString().trim().replace("'", " ");
              errorString = errorString.concat(quryStr);
            }
            String data = "{\"Status\":\"" +errorString+ "\"" +",\"data\":[]}";
            return data;
          }

          //This logic is to find the number of columns in cmdToRetrieveFP
          int numberOfCol = rptUtilsBean.split(result1.get(0).toString(),",").length + 5;
          String[][] rawdata1 = new String[result1.size()][numberOfCol];
          String allGetMethods = "";
          String[] arr1 = null;
          String[] splitLine = null;
          for(int i =0; i< result1.size(); i++) {
            splitLine = result1.get(i).toString().split("\\,", -1);
            arr1 = (String[]) splitLine.clone();
            rawdata1[i] = arr1;
            if(i !=0) {
              // a "t" row is swapped with the row that follows it
              if(rawdata1[i][9].equals("t")) {
                String[] temp = null;
                temp = rawdata1[i];
                rawdata1[i] = result1.get(i+1).toString().split("\\,", -1);
                rawdata1[i+1] = temp;
                i++;
              }
            }
            if(i !=0) {
              if(!rawdata1[i][10].equals("-") && rawdata1[i][9].equals("e")) {
                String methodWithClass = rawdata1[i][10];
                allGetMethods = allGetMethods + "," + methodWithClass.substring(methodWithClass.lastIndexOf(".") + 1,methodWithClass.length());
              }
            }
          }

          if(allGetMethods.startsWith(","))
            allGetMethods = allGetMethods.substring(1);

          NDGenerateSequenceDiagram nd = new NDGenerateSequenceDiagram();
          nd.setFilterGreaterThan(Float.parseFloat(filterGreaterThan));
          nd.setFilterTop(Integer.parseInt(filterTop));

          Object sequenceData = nd.getArrayForTreeBasedSequenceDiagram(rawdata1, packageList, classList, methodList, strTestRun, instance, parentData, tierId, serviceId, appId, allGetMethods,absStartTime,absEndTime, agentName);
          hmapUniqueMethods.addAll(nd.getUniqueSignatureForFilterTree(rawdata1));
          hmap.put(rowKey,(String[][]) sequenceData);
        }

        HashMap<String, Object> map1 = new HashMap<String, Object>();
        ArrayList<String[]> dataArr2=new ArrayList<String[]>();
        String entryResTime = "0";
        if(queryOutput.size() > 2) {
          mergeMethodCallingData(dataArr2, hmap, hmapGetCallCount, key, entryResTime, filterTop, entryResponseTime);
          map1.put("data", dataArr2);
        } else {
          fiteredNonMergedCase(dataArr2, hmap.get(key), filterTop, entryResponseTime);
          map1.put("data",dataArr2);
        }
        map1.put("uniqueMethods", hmapUniqueMethods);
        Gson gson = new Gson(); 
        return gson.toJson(map1);
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data --outputmode 3", "", "","Exception - ", e);
        return "[]";
      }
    }
}
