package pac1.Bean;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.execDashboard.EDChangeIcon;

@Path("/ddr")
public class RestResource {

  private final static Logger logger = LogManager.getLogger(RestResource.class);
  String userName = "appuser";
  @Context
  private UriInfo info;

  @GET
  @Path("/hotspotMergeData")
  @Compress
  @Produces("text/plain")
  public String getMergeThreadHotspotData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("hsStartTime") String hsStartTime, @QueryParam("hsDuration") String hsDuration, @Context HttpServletRequest request, @QueryParam("agentType") String agentType, @QueryParam("appName") String appName, @QueryParam("TESTRUN") String testRun) {
    testRun = testRunNo(testRun);
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    long beginTime = System.currentTimeMillis();
    String finalJSONString = "";

    String requestURL = request.getRequestURL().toString();
    String queryString = request.getQueryString();

    if(queryString.indexOf("resetAllConfigParams") != -1) {
      DrillDownConfig.destroy();
    }
    DrillDownConfig.init();

    logger.debug("Rest Call Occured for fetching hotspot stack trace. Requested URL :{}  and Requested URL's Parameters :{}", requestURL, queryString);
    logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());

    try{
      HashMap response = new HashMap(); 
      response = getMergeThreadHotspotMap(cmdArgs, hsStartTime, hsDuration, agentType, appName, testRun, queryParams);

      Gson gson = new Gson();

      if(response == null) {
        finalJSONString = gson.toJson("[]");
      } else {
        finalJSONString = gson.toJson(response);
      }
      logger.debug("Rest Call Completed for fetching hotspot stack trace. Total Time Taken :{} ms. and Response JSON is :{} ", System.currentTimeMillis() - beginTime, finalJSONString);
      return finalJSONString;
    } catch(Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", ex);
      return "[]";
    }
  }

  public HashMap getMergeThreadHotspotMap(String cmdArgs, String hsStartTime, String hsDuration, String agentType, String appName, String testRun, MultivaluedMap<String, String> queryParams) { 
     testRun = testRunNo(testRun);
     String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
     String cmd = cmdArgs;
     try {
        if(!agentType.equals("nodejs")) {
          EDChangeIcon dob = new EDChangeIcon(Integer.parseInt(testRun), 0);
          HashMap map = dob.getInstanceTypeMap();
          if (null != map && map.containsKey(appName))
            agentType = ((String)map.get(appName)).toLowerCase();
        }
      }catch(Exception e){
        agentType = "NA";
        DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "AgentName Exception - ", e);
    }

    try {
      HashMap resMap = new HashMap();
      HotspotStackTraceJson formatStackJSON = null;
      ArrayList finalResultList = new ArrayList();
      ArrayList downloadJsonList = new ArrayList();

      String[][] stackData = null;
      HotspotTreeNode rootNode = null;

      String srcPath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
      String fileName = (String) queryParams.getFirst("templateName");

      String cmdArgument = "";
      boolean status = true;

      //validating fileName and srcPath.
      if(validateField(fileName) && validateField(srcPath)) {
        HotspotTreeNode rootNodeSingleThread = new HotspotTreeNode("root");
        DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData CASE STARTED ....cmdargs " + cmd);
        String commandName = "ndi_db_get_thread_hotspot_thread_dump";

        String tempStartTime[] = hsStartTime.split(",");
        String tempDuration[] = hsDuration.split(",");
        String tempAbsStartTime = "";
        String tempAbsEndTime = "";

        Vector cmdResult;
        VTStart vtStart = new VTStart(userName);
        for(int i = 0; i < tempStartTime.length; i++) {
          String duration = tempDuration[i];
          Long StartTimeInSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(tempStartTime[i], "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          Long endTime = (Long.decode(duration) + StartTimeInSeconds);

          Long absStartTime = StartTimeInSeconds - (5 * 60 * 1000);
          tempAbsStartTime = (absStartTime + ""); 
          Long absEndTime = endTime + (5 * 60 * 1000);
          tempAbsEndTime = (absEndTime + "");

          cmdArgument = cmd + " --abs_startTime " + tempAbsStartTime + " --abs_endTime " + tempAbsEndTime;

          cmdResult = vtStart.getQueryDataInVector(cmdArgument, fileName, srcPath).getResult();

          if(null == cmdResult) {
            DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgument);
            String outcome = "";
            for(int j = 0; j < cmdResult.size(); j++) {
              outcome += cmdResult.get(j).toString().trim().replace("'", " ");
            }
            return getErrorData(outcome);
          }
          mergeTree(rootNodeSingleThread, cmdResult.get(1).toString(), (StartTimeInSeconds  + ""), tempDuration[i]);
        }
        Vector<String[]> list = new Vector<>();
        getParsedData(rootNodeSingleThread, 0, list);
        stackData = new String[list.size()][11];
        for(int i = 0; i < list.size(); i++) {
          stackData[i] = list.get(i);
        }
        DrillDownLogger.logDebugLog("RestResource","executed "+commandName, "", "","Returning Array of Length : " + stackData.length);
        resMap.put("stackData", stackData);
        return resMap;
      }

      rootNode = new HotspotTreeNode("root");
      DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData CASE STARTED ....cmdargs " + cmd);
      String commandName = "ndi_db_get_thread_hotspot_thread_dump";
      String tempStartTime[] = hsStartTime.split(",");
      String tempDuration[] = hsDuration.split(",");
      Vector<String> cmdResult = new Vector<String>();
      CmdExec cmdExec = new CmdExec();
      ArrayList<String> varibleStackTraceList = new ArrayList<String>();
      for(int i = 0; i < tempStartTime.length; i++) {
        String tempAbsStartTime = "";
        String tempAbsEndTime = "";
        String startTime = tempStartTime[i];
        String duration = tempDuration[i];
        Long StartTimeInSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        Long endTime = (Long.decode(duration) + StartTimeInSeconds);

        if(agentType.equals("nodejs")) {
          cmdArgument = cmd + " --abs_startTime " + StartTimeInSeconds + " --abs_endTime " + endTime;
          if(0 != StartTimeInSeconds) {
            cmdArgument += " --hotspotStartTimestamp " + StartTimeInSeconds;
          }
          if(validateField(duration)) {
            cmdArgument += " --hotspotDuration " + duration;
          }
        } else {
          // widen the window by 5 minutes on each side
          Long absStartTime = StartTimeInSeconds - (5 * 60 * 1000);
          tempAbsStartTime = (absStartTime + ""); 
          Long absEndTime = endTime + (5 * 60 * 1000);
          tempAbsEndTime = (absEndTime + "");
          cmdArgument = cmd + " --abs_startTime " + tempAbsStartTime + " --abs_endTime " + tempAbsEndTime;
          if(0 != StartTimeInSeconds) {
            cmdArgument += " --hotspotStartTimestamp " + StartTimeInSeconds;
          }
          if(validateField(hsDuration)) {
            cmdArgument += " --hotspotDuration " + duration;
          }
        }

        cmdResult = new Vector<String>();
        status =cmdExec.getResultByCommand(cmdResult, commandName, cmdArgument, 0, userName, null);

        DrillDownLogger.logDebugLog("RestResource", "execute_nsi_db_get_flowpath_thread_dump_data", "", "", "Checking Commnad executed successfully or not. = " + status);
        if(!status) {
          DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgument);
          String outcome = "";
          for(int j = 0; j < cmdResult.size(); j++) {
            outcome += cmdResult.get(j).toString().trim().replace("'", " ");
          }
          return getErrorData(outcome);
        }
        StringBuilder outSB = new StringBuilder();
        RestResource.filterNDMethods(cmdResult.get(1).toString(), outSB);
        String outputString = outSB.toString();
        outputString = outputString.substring(0, outputString.length() - 1);
        String[] outputArr = new String[0];
        // the variable stack trace follows the static one after "%20"
        if(!"0".equals(disableVariableStackData)) {
          outputArr = outputString.split("%20");
          outputString = outputArr[0];
        }

        if(outputArr.length > 1) {
          boolean status1 = true;
          if(null != varibleStackTraceList && varibleStackTraceList.size() > 0)
            status1 =  isExistsVaribleStackTrace(varibleStackTraceList, outputArr[1]);
          if(status1)
            varibleStackTraceList.add(updateVaribleStackCount(outputArr[1]));
        }

        mergeTree(rootNode, outputString, (StartTimeInSeconds  + ""), tempDuration[i]);
      }
      formatStackJSON = new HotspotStackTraceJson();
      finalResultList.addAll(formatStackJSON.parseMergeStaticData(rootNode, agentType));
      finalResultList.addAll(formatStackJSON.parseMergeVaribleData(varibleStackTraceList, agentType, finalResultList.size()));

      downloadJsonList = formatStackJSON.getdownloadJSON();

      resMap.put("treedata", finalResultList);
      resMap.put("downloadJSON", downloadJsonList);

      return resMap;
    } catch(Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", e);
      return null;
    }
}

  @GET
  @Path("/serviceMethod")
  @Produces("text/plain")
  public String getServiceMethodData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("pagination")String pagination, @QueryParam("showCount")String showCount )
  {
    DrillDownLogger.logDebugLog("RestResource", "getServiceMethodData", "", "", "getServiceMethodData CASE STARTED ....cmdargs " + cmdArgs);
    String commandName = "ndi_db_get_service_method_timing";
    HashMap resultMap = new HashMap();
    ArrayList<ServiceMethodTimingDTO> dataList = new ArrayList<ServiceMethodTimingDTO>(); 
    boolean status = true;
    Vector<String> resultServiceMethodData = new Vector<String>();
    Vector<String> serviceMethodTotalCount = new Vector<String>();
    CmdExec cmdExec = new CmdExec();
    int totalCount = 0;
    String CountRecords = "";
    String queryStatus = "";
    if(showCount.equals("false")) {
      status = cmdExec.getResultByCommand(resultServiceMethodData, commandName, cmdArgs + pagination, 0, userName, null);
      if(!status){
        for(int i = 0; i < resultServiceMethodData.size(); i++) {
          queryStatus += resultServiceMethodData.get(i).toString().trim().replace("'", " ");
        }
        return "{\"Status\":\"" + queryStatus + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
      try {
        ServiceMethodTimingDTO serviceMethodTimingDTO = null;
        HashMap<String, Integer> serviceMethodDataMap = new HashMap<>();
        String[] headersDataArray = resultServiceMethodData.get(0).toString().split("\\|");

        for(int j = 0; j < headersDataArray.length; j++) {
          serviceMethodDataMap.put(headersDataArray[j], j);
        }

        for(int k = 1; k < resultServiceMethodData.size(); k++) {
          String rowData = resultServiceMethodData.get(k).toString();
          String[] dataArray = rowData.split("\\|");

          //Parsing Process
          serviceMethodTimingDTO = new ServiceMethodTimingDTO(dataArray, serviceMethodDataMap);
          dataList.add(serviceMethodTimingDTO);
        }
        resultMap.put("data", dataList);
        Gson gson = new Gson();
        return gson.toJson(resultMap);
      } catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ", e);
        return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
    } else {
      status = cmdExec.getResultByCommand(serviceMethodTotalCount, commandName, cmdArgs + " --get_count 1", 0, userName, null);
      if(!status) {
        for(int i = 0; i < serviceMethodTotalCount.size(); i++) {
          queryStatus += serviceMethodTotalCount.get(i).toString().trim().replace("'", " ");
        }
        return "{\"Status\":\"" + queryStatus + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
      CountRecords = "0";

      try {
        if(serviceMethodTotalCount != null && serviceMethodTotalCount.size() > 1) {
          CountRecords = serviceMethodTotalCount.get(1).toString();
        }
        resultMap.put("totalCount", CountRecords);
        Gson gson = new Gson();
        return gson.toJson(resultMap);
      } catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ", e);
        return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
    }
  }

  /**
   * Fetches the callout flowpath data of the given command arguments.
   *
   * @param cmdArgs - command arguments, expected to hold the test run after "--testrun".
   */
  
  @GET
  @Path("/callOutFP")
  @Produces("text/plain")
  public String getFPCallout(@QueryParam("cmdArgs") String cmdArgs) {
    HashMap resultMap = new HashMap();
    ArrayList<CalloutFpDTO> dataList = new ArrayList<CalloutFpDTO>(); 
    try {
      DrillDownLogger.logDebugLog("RestResource", "getFPCallout", "", "", "getFPCallout CASE STARTED ....cmdargs " + cmdArgs);
      RestResourceProcessor rsp =	new RestResourceProcessor();
      String commandName = "ndi_db_get_fpi_from_prev_fpi";
      String dbName = "netstorm";
      long cavEpochDiff = 0;
      String testRun = "";
      String option = "--testrun";
      int start = cmdArgs.indexOf(option); // Start of our token in cmdline
      if (start != -1) { // -1 means not found
        start += option.length() + 1; // Move to the start of the token
        int end = cmdArgs.indexOf(" ", start); // Find the terminator position
        if(end == -1) // No space found
          end = cmdArgs.length(); // Go to the end of the cmdline
        testRun = cmdArgs.substring(start, end); // Store the token found
      }
      cavEpochDiff = rsp.getCavEpochDiff(Integer.parseInt(testRun));
      
      CmdExec cmdExec = new CmdExec();
      Vector<String> result = cmdExec.getResultByCommand(commandName, cmdArgs, 0, dbName, null);
      if (null == result) {
        DrillDownLogger.logDebugLog("RestResource", "executed ndi_db_get_url_details_from_fpi", "", "", "No results from query. Where command : " + cmdArgs);
        String queryStatus1 = "";
        for(int i = 0; i < result.size(); i++) {
          queryStatus1 += result.get(i).toString().trim().replace("'", " ");
        }
        return "{\"Status\":\"" + queryStatus1 + "\",\"data\":[]}";
      }
      //parsing of data
      HashMap<String, Integer> serverFpiDataMap = new HashMap<String, Integer>();
      String[] headers = result.get(0).toString().split("\\|");
      for(int i = 0; i < headers.length; i++) {
        serverFpiDataMap.put(headers[i], i);
      } 
      String dataRow = "";
      String dataArray[] = new String[0];
      for(int j = 1; j < result.size(); j++) {
        dataRow = result.get(j).toString();
        dataArray = dataRow.split("\\|");
        dataList.add(new CalloutFpDTO(dataArray, serverFpiDataMap, cavEpochDiff));

      }
      resultMap.put("data", dataList);

    } catch(Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_service_method_timing", "", "", "Exception - ", e);
    }
    Gson gson = new Gson();
    return gson.toJson(resultMap);
  }

 
  private Object getDataInStringBuff(Vector result) {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < result.size(); i++) {
      String res = result.get(i).toString() + "<br>";
      sb.append(res);
    }
    return sb;
  }

  public void getParsedData(HotspotTreeNode rootNode, int insideLevelFlag, Vector<String[]> detailsList) {
    try {
      int level = insideLevelFlag + 1;
      for (HotspotTreeNode node : rootNode.getChildren().values()) {
        String[] details = new String[8];
        String method = "";
        String lineNumber = "-";
        String callerName = "";
        String classname = "";
        String data = node.getEntry();
        String methodData;
        int startMethodIndex = data.indexOf("(");
        int startMethodIndex1 = data.indexOf(".js:");
        if(startMethodIndex == -1) {
          methodData = data;
          if(startMethodIndex1 == -1 && data.indexOf(":") != -1) {
            getParsedData(node, level, detailsList);
            break;
          }
        } else {
          callerName = data.substring(startMethodIndex + 1, data.length() - 1);
          methodData = data.substring(0, startMethodIndex);
          if(callerName.equals("Native Method")) {
            callerName = "-";
            lineNumber = "-";
          } else {
            int lineIndex = callerName.indexOf(":");
            if(lineIndex != -1) {
              lineNumber = callerName.substring(lineIndex + 1, callerName.length());
              callerName = callerName.substring(0, lineIndex);
            } else {
              lineNumber = "-";
              if(callerName.trim().equals(""))
                callerName = "-";
            }
          }
        }

        int lastDotIndex = methodData.lastIndexOf(".");
        if(startMethodIndex1 != -1) {
          // javascript frames keep the whole entry
          classname = data;
        } else if(lastDotIndex == -1) {
          getParsedData(node, level, detailsList);
          break;
        } else {
          method = methodData.substring(lastDotIndex + 1, methodData.length());
          classname = methodData.substring(0, lastDotIndex) + "." + method;
        }

        details[0] = classname;
        details[1] = method;
        details[2] = lineNumber;
        details[3] = callerName;
        details[4] = level + "";
        details[5] = node.getCounter() + "";
        String tempDurationData = "";
        for(int i = 0; i < node.getStartTimeAndDurationList().size(); i++) {
          if("".equals(tempDurationData))
            tempDurationData = node.getStartTimeAndDurationList().get(i);
          else
            tempDurationData = tempDurationData + "|" + node.getStartTimeAndDurationList().get(i); 
        } 

        details[6] = tempDurationData;
        details[7] = node.getDuration() + "";
        detailsList.add(details);
        getParsedData(node, level, detailsList);
      }

    } catch(Exception e) {
      DrillDownLogger.logErrorLog("RestResource", "getParsedData", "", "", "Exception - " + e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , e);
    }
  }

  private void addVariableStack(HotspotTreeNode axilaryNode, String outputString, String tempStartTime, String tempDuration) {
    int matchTrace = 0; 
    String[] stackTraceArr = outputString.split("\\|");
    HotspotTreeNode TmpNewNode = axilaryNode;
    //check for already matched stack trace
    for(int i = stackTraceArr.length - 1; i >= 0; i--) {
      String entry = stackTraceArr[i];
      if(i == stackTraceArr.length - 1) {
        entry = entry + "_" + tempStartTime;
      }
      HotspotTreeNode newChld = new HotspotTreeNode(entry);
      if(newChld.equals(TmpNewNode.getChild(entry))) {
        matchTrace = 1;
        TmpNewNode = TmpNewNode.getChild(entry);
      } else {
        matchTrace = 0;
        break;
      }
    }
    TmpNewNode = axilaryNode;

    if(matchTrace == 0) {
      for(int i = stackTraceArr.length - 1; i >= 0; i--) {
        String entry = stackTraceArr[i];
        if(i == stackTraceArr.length - 1) {
          entry = entry + "_" + tempStartTime;
        }
        HotspotTreeNode newChld = new HotspotTreeNode(entry);
        newChld.addStartTimeAndDuration(tempStartTime + "," + tempDuration);
        TmpNewNode.addChild(newChld);
        TmpNewNode = newChld;
        TmpNewNode.setDuration(Long.parseLong(tempStartTime));
      }
    } else {
      TmpNewNode.incrementCounter();
    }

  }
 
  private String updateVaribleStackCount(String traceWithCount) {
    try {
      String[] valArr = traceWithCount.split("#");
      int count = 1; 
      if(valArr.length >= 3)
        count = Integer.parseInt(valArr[2]);

      String tmpval = valArr[0] + "#" + valArr[1] + "#" + ++count;
      return tmpval;
    } catch (Exception ex) { 
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex); 
    }
    return traceWithCount;
  }

  private boolean isExistsVaribleStackTrace(ArrayList<String> varibleStackTraceList, String string) {
    try {
      boolean status = true;
      String[] valArr = new String[0];
      for(String val : varibleStackTraceList) {
        valArr = val.split("\\|");
        if(val.equals(valArr[0] + "#" + valArr[1])) {
          status = false;
          break;
        }
      }
      return status;
    } catch (Exception ex) { 
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex); 
    }
    return false;
  }

  private void mergeTree(HotspotTreeNode rootNode, String retStackTrace, String tempStartTime, String tempDuration) {
    String stackTrace = retStackTrace;
    HotspotTreeNode tempRootNode = rootNode;
    String format = "MM/dd/yy HH:mm:ss.SSS";

    tempStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempStartTime), format, ExecutionDateTime.getSystemTimeZone());

    String[] entryArr = stackTrace.split("\\|");
    for(int i = entryArr.length - 1; i >= 0; i--) {
      String entry = entryArr[i];  
      HotspotTreeNode newChld = new HotspotTreeNode(entry);
      if(tempRootNode.getChild(entry) != null && newChld.equals(tempRootNode.getChild(entry))) {
        HotspotTreeNode chld = tempRootNode.getChild(entry);
        chld.incrementCounter();
        chld.addStartTimeAndDuration(tempStartTime + "," + tempDuration);
        tempRootNode.getTime();
        chld.setDuration(Long.parseLong(tempDuration));
      } else {
        newChld.addStartTimeAndDuration(tempStartTime + "," + tempDuration);
        tempRootNode.addChild(newChld);
        tempRootNode.setDuration(Long.parseLong(tempDuration));
      }
    }
  }
}
