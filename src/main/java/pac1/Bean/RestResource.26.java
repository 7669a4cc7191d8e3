package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource {

    private static final Logger logger = LogManager.getLogger(RestResource.class);
    private TreeMap<String, String> inputCmdMap;
    public static HashMap<String, String> SeessionErrorCodeMap = null;
   String userName = "dorrerio";
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
    @Context
    private UriInfo info;
    
    @GET
    @Path("/pageComponentDetail")
    @Compress
    @Produces("text/plain")

    public String getComponentDetailData(@Context HttpServletRequest requestObj, @QueryParam("cacheId") String testRun) {
        DrillDownLogger.logDebugLog("RestResource", "Page Failure Case ", "", "", " get Data From DB ... ");
        long startTimer = System.currentTimeMillis();
        String dataFromCache = "";
        String cacheKey = "";
        MultivaluedMap multiVal = info.getQueryParameters();
        if (validateField(testRun))
        {
            generateMapOfInputs(multiVal);
            cacheKey = CachingManager.getKeyForCaching(inputCmdMap);
            dataFromCache = CachingManager.InitCache(cacheKey, 711, testRun);
        }
        if (null != dataFromCache && !isEmptyString(dataFromCache)) {
            return dataFromCache;
        }

        String testRunNumber = testRunNo((String) multiVal.getFirst("testRun"));
        String absStartTime = (String) multiVal.getFirst("startTime");
        String absEndTime = (String) multiVal.getFirst("endTime");
        String object = (String) multiVal.getFirst("object");
        String status = (String) multiVal.getFirst("status");
        String pageidx = (String) multiVal.getFirst("pageIndex");
        String script = (String) multiVal.getFirst("scriptName");
        String trans = (String) multiVal.getFirst("trans");
        String scriptNames = (String) multiVal.getFirst("script");
        String page = (String) multiVal.getFirst("page");
        String url = (String) multiVal.getFirst("url");
        String access = (String) multiVal.getFirst("access");
        String strLoc = (String) multiVal.getFirst("location");
        String strBrowser = (String) multiVal.getFirst("browser");
        StringBuilder strCmdArgs = new StringBuilder();
        String abs_starttimeStr = "";
        String abs_endtimeStr = "";
        String generatorName = (String) multiVal.getFirst("generatorName");
        String groupName = (String) multiVal.getFirst("groupName");
        String generatorId = "";
        String scriptName = "";
        String queryId = (String) multiVal.getFirst("queryId");
        String sessID = requestObj.getSession().getId();
        if(validateField(generatorName)){
          generatorId = getGeneratorId(generatorName, testRunNumber);
        }
        if(!validateField(scriptNames) && validateField(groupName)){
          scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRunNumber));
          scriptNames = scriptName;
        } 
        validateField(strCmdArgs, testRunNumber, " --testrun");
        validateField(strCmdArgs, absStartTime, " --abs_starttime");
        validateField(strCmdArgs, absEndTime, " --abs_endtime");
        validateField(strCmdArgs, object, " --object");
        validateField(strCmdArgs, status, " --status");
        validateField(strCmdArgs, pageidx, " --pageidx");
        validateField(strCmdArgs, script, " --script");
        validateField(strCmdArgs, trans, " --trans");
        validateField(strCmdArgs, generatorId, " --generatorid ");
        validateField(strCmdArgs, scriptNames, " --script");
        validateField(strCmdArgs, page, " --page");
        validateField(strCmdArgs, url, " --url");
        validateField(strCmdArgs, access, " --access");
        validateField(strCmdArgs, strLoc, " --location");
        validateField(strCmdArgs, strBrowser, " --browser");
        if (validateField(absStartTime)) {
            abs_starttimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
        }
        if (validateField(absEndTime)) {
            abs_endtimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
        }

        DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs = " + strCmdArgs);

        int i = 0;
        Vector vecOut = new Vector();
        CmdExec cmdExec = new CmdExec();
        String command = "nsi_db_get_pg_comp_data";
        HashMap<String, Object> returnHashMap = new HashMap<String, Object>();
        String Status = "";
        int sumAvgDownloadTime = 0;
        boolean result;

        ArrayList<PageCompDetailDTO> pageCompDetailDTOList = new ArrayList<PageCompDetailDTO>();
        try {

            if ("1".equals(enableJavaQuery)) {
                
                // First fetch only the query text, then run it through the Java query executor
                Vector outputVect = new Vector();
                result = cmdExec.getResultByCommand(outputVect, command, strCmdArgs.toString() +" --only_query 1", 0, userName, null);
                
                if(!result)
                {
                    for (int j = 0; j < outputVect.size(); j++) 
                    {
                         Status = Status.concat(((String)(outputVect.get(j))).toString().trim().replace("'", " "));
                    }
                    return ("{\"Status\":\"" + Status + "\",\"totalCount\":\"0\",\"data\":\"\"}");       
                }
                
                if(null != outputVect && outputVect.size() > 0)
                {
                    StringBuilder completeQueryBuf = new StringBuilder();
                    completeQueryBuf.setLength(0);
                    
                    for (String oneLine : (Vector<String>) outputVect) 
                    {
                         completeQueryBuf.append(oneLine);
                         completeQueryBuf.append("\n");
                    }

                    DDRQueryLogger.log(10000, testRunNumber, "RestResource", "getComponentDetailData", "Query is: " + (completeQueryBuf.toString()));
                    result = RunJavaQueryForDDR.executeJavaBasedQuery(completeQueryBuf.toString(), userName, vecOut, "ComponentDetailData Query", queryId, sessID);
                    DDRQueryLogger.log(5000, testRunNumber, "RestResource", "getComponentDetailData","Query output is: " + (vecOut.toString()));
                }
            }
            else
            {
                result = cmdExec.getResultByCommand(vecOut, command, strCmdArgs.toString(), 0, userName, null);
                
                if (result) {
                    logger.debug(" boolean result Flag: {}", result);
                } else {
                    logger.debug(" boolean result Flag: {}", result);
                }
            }
            
            if (!result) 
            {
                for (int j = 0; j < vecOut.size(); j++) {
                    Status = Status.concat(vecOut.get(j).toString().trim().replace("'", " "));
                }

                return ("{\"Status\":\"" + Status + "\",\"totalCount\":\"0\",\"data\":\"\"}");

            }

            if (null != vecOut) 
            {
                //First Line contains headers.
                HashMap<String, Integer> hmIndex = new HashMap<String, Integer> ();
                String headers[] = vecOut.get(0).toString().split("\\|");
                
                for(int j=0; j < headers.length; j++)
                {
                    hmIndex.put(headers[j], j);
                    DrillDownLogger.logDebugLog("RestResource", "", "", "", " hashmap headers = " + hmIndex);
                }
                
                for (int j = 1; j < vecOut.size(); j++) //first line holds the headers so j starts from 1
                {
                    String out = vecOut.get(j).toString();
                    String ss[] = out.split("\\|", -1);
                    
                    PageCompDetailDTO pageCompDetailDTO = new PageCompDetailDTO(ss, hmIndex);
                    sumAvgDownloadTime += Integer.parseInt(pageCompDetailDTO.getAvgDownloadTime()); 
                    pageCompDetailDTOList.add(pageCompDetailDTO);  
                }

                DrillDownLogger.logDebugLog("RestResource", "", "", "", "sumAvgDownloadTime = " + sumAvgDownloadTime);
                
              for (int m = 0; m < pageCompDetailDTOList.size(); m++) {
                double percent = Double.parseDouble(pageCompDetailDTOList.get(m).getAvgDownloadTime()) * 100 / Double.parseDouble(Integer.toString(sumAvgDownloadTime));
                DrillDownLogger.logDebugLog("RestResource", "", "", "", " percent ==== " + percent);
                pageCompDetailDTOList.get(m).setPageRespTimePercent(percent);

              }   
            }
            else
            {
                DrillDownLogger.logErrorLog("RestResource", "executed nsi_db_get_pg_comp_data", "", "", "No results from query. Where command args are = : " + strCmdArgs.toString());
                return ("{\"Status\":\"" + "No results from query" + "\",\"totalCount\":\"0\",\"data\":\"\"}");
            }
            
            returnHashMap.put("data", pageCompDetailDTOList);
            returnHashMap.put("startTimeInDateFormat", abs_starttimeStr);
            returnHashMap.put("endTimeInDateFormat", abs_endtimeStr);
            Gson gson = new Gson();
            String returnStr = gson.toJson(returnHashMap);
            
            if (validateField(testRun)) {
                //Caching Data in File
                int cacheKeyInt = Integer.valueOf(cacheKey.hashCode());
                CachingManager.saveDataIntoFile(cacheKeyInt, returnStr, 711, testRun);
                long countTimer1 = System.currentTimeMillis() - startTimer;
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for page Component Detail Report" + "....time " + countTimer1 + "ms.");
            }

            return returnStr;

        } catch (Exception ex) {
            DrillDownLogger.logExceptionLog("RestResource", "getPageInstanceData", "", "", "Exception - ", ex);
            return ("{\"Status\":\"" + ex.getLocalizedMessage()  + "\",\"totalCount\":\"0\",\"data\":[]}");
        }
    }
    
  @GET
  @Path("/sessionSummary")
  @Compress
  @Produces("text/plain")
  
  public String getSessionSummaryData(@Context HttpServletRequest requestObj, @QueryParam("cacheId") String testRun) {

    try {
      testRun = testRunNo(testRun);
      long startTimer = System.currentTimeMillis();
      String dataFromCache = "";
      String cacheKey = "";
      MultivaluedMap multiVal = info.getQueryParameters();
      if (validateField(testRun))
      {
        generateMapOfInputs(multiVal);
        cacheKey = CachingManager.getKeyForCaching(inputCmdMap);
        dataFromCache = CachingManager.InitCache(cacheKey, 705, testRun);
      }
      if (null != dataFromCache && !isEmptyString(dataFromCache)) {
        return dataFromCache;
      }
      Vector vecOut = new Vector();
      HashMap<String, Integer> hm = new HashMap<String, Integer>();
      ArrayList<SessionSummaryDTO> sessionSummaryDTOList = new ArrayList<SessionSummaryDTO>();
      String command = "nsi_db_get_obj_data";
      StringBuilder strCmdArgs = new StringBuilder();

      String testRunNumber = testRunNo((String) multiVal.getFirst("testRun"));
      String absStartTime = (String) multiVal.getFirst("startTime");
      String absEndTime = (String) multiVal.getFirst("endTime");
      String vectorName = (String) multiVal.getFirst("vectorName");
      String vectorMetaData = (String) multiVal.getFirst("vectorMetaData");
      String group_id = (String) multiVal.getFirst("groupId");
      String graphId = (String) multiVal.getFirst("graphId");
      String graphName = (String) multiVal.getFirst("graphName");
      String strGroupBy = (String) multiVal.getFirst("strGroupBy");
      String strSelectedScript = (String) multiVal.getFirst("script");
      String strSelectedScriptIndex = (String) multiVal.getFirst("scriptidx");
      String strSelectedStatus = (String) multiVal.getFirst("status");
      String strSelectedLocation = (String) multiVal.getFirst("location");
      String strSelectedBrowser = (String) multiVal.getFirst("browser");
      String strSelectedAccess = (String) multiVal.getFirst("access");
      String strSessionOrder = (String) multiVal.getFirst("order");
      String strRespTimeQMode = (String) multiVal.getFirst("resptimeqmode");
      String strResponseTime = (String) multiVal.getFirst("responsetime");
      String strPhase = (String) multiVal.getFirst("phaseidx");
      String nsErrorName = (String) multiVal.getFirst("nsErrorName");
      String generatorName = (String) multiVal.getFirst("generatorName");
      String groupName = (String) multiVal.getFirst("groupName");
      String statusName = (String) multiVal.getFirst("statusName");
      String scriptName = "";
      String generatorId = "";
      String queryId = (String) multiVal.getFirst("queryId");
      String sessID = requestObj.getSession().getId();
      if (validateField(generatorName)) {
        generatorId = getGeneratorId(generatorName, testRunNumber);
      }
      if (validateField(groupName)) {
        scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRunNumber));
        
      }
      validateField(strCmdArgs, testRunNumber, " --testrun");
      strCmdArgs.append(" --object 3");
      strCmdArgs.append(" --fields 4095");

      if (validateField(statusName)) {
        validateField(strCmdArgs, strSelectedStatus, " --status");
      } else {
        if (validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName)) {
          String errCodeStr = getNSErrorCode("3", nsErrorName);
          validateField(strCmdArgs, errCodeStr, " --status");
        } else {
          validateField(strCmdArgs, strSelectedStatus, " --status");
        }
      }
      validateField(strCmdArgs, absStartTime, " --abs_starttime");
      validateField(strCmdArgs, absEndTime, " --abs_endtime");
      validateField(strCmdArgs, strGroupBy, " --group");
      validateField(strCmdArgs, strSessionOrder, " --order");
      validateField(strCmdArgs, strSelectedScript, " --script");
      validateField(strCmdArgs, strSelectedScriptIndex, " --scriptidx");
      validateField(strCmdArgs, strSelectedLocation, " --location");
      validateField(strCmdArgs, strSelectedBrowser, " --browser");
      validateField(strCmdArgs, strSelectedAccess, " --access");
      validateField(strCmdArgs, strResponseTime, " --responsetime");
      validateField(strCmdArgs, strRespTimeQMode, " --resptimeqmode");
      validateField(strCmdArgs, strPhase, " --phaseidx");
      validateField(strCmdArgs, generatorId, " --generatorid ");
      validateField(strCmdArgs, scriptName, " --script ");
      String absEndTimeStr = "";
      String absStartTimeStr = "";
      if (validateField(absStartTime)) {
        absStartTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
      }

      if (validateField(absEndTime)) {
        absEndTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
      }

      CmdExec cmdExec = new CmdExec();
      int i = 0;
      String Status = "";
      boolean result;

      if ("1".equals(enableJavaQuery)) {
               
                // First fetch only the query text, then run it through the Java query executor
                Vector outputVect = new Vector();
                result = cmdExec.getResultByCommand(outputVect, command, strCmdArgs.toString() +" --only_query 1", 0, userName, null);
                
                if(!result)
                {
                    for (int j = 0; j < outputVect.size(); j++) 
                    {
                         Status = Status.concat(((String)(outputVect.get(j))).toString().trim().replace("'", " "));
                    }
                    return ("{\"Status\":\"" + Status + "\",\"totalCount\":\"0\",\"data\":\"\"}");       
                }
                
                if(null != outputVect && outputVect.size() > 0)
                {
                    StringBuilder completeQueryBuf = new StringBuilder();
                    completeQueryBuf.setLength(0);
                    
                    for (String oneLine : (Vector<String>) outputVect) 
                    {
                         completeQueryBuf.append(oneLine);
                         completeQueryBuf.append("\n");
                    }

                    DDRQueryLogger.log(10000, testRunNumber, "RestResource", "getSessionSummaryData", "Query is: " + (completeQueryBuf.toString()));
                    result = RunJavaQueryForDDR.executeJavaBasedQuery(completeQueryBuf.toString(), userName, vecOut, "SessionSummaryData Query", queryId, sessID);
                    DDRQueryLogger.log(5000, testRunNumber, "RestResource", "getSessionSummaryData","Query output is: " + (vecOut.toString()));
                }
            }
            else
            {
                result = cmdExec.getResultByCommand(vecOut, command, strCmdArgs.toString(), 0, userName, null);

                logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", result);
            }
      
      if (!result) {
        DrillDownLogger.logDebugLog("RestResource", "getMethodTimingData", "", "", "getMethodTimingData for error case hence returning ....cmdargs " + strCmdArgs);

        for (int j = 0; j < vecOut.size(); j++) {
          Status = Status.concat(vecOut.get(j).toString().trim().replace("'", " "));
        }
        return ("{\"Status\":\"" + Status + "\",\"data\":[]}");
      }

      try {

        String erCodeName = "";
        boolean newColName = validateField(strGroupBy);

        if (SeessionErrorCodeMap == null) {
          getErrorCodeMap("3");
        }

        String headers[] = vecOut.get(0).toString().split("\\|");
        DrillDownLogger.logDebugLog("RestResource", "", "", "", " headers = " + headers);
        int headerIndex = 0;
        for (String header : headers) {
          hm.put(header, headerIndex++);
        }
        DrillDownLogger.logDebugLog("RestResource", "", "", "", " hm = " + hm);

        for (int j = 1; j < vecOut.size(); j++) //first line holds the headers so j starts from 1
        {
          String out = vecOut.get(j).toString();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", " vecOut = " + out);
          String values[] = out.split("\\|");

          erCodeName = "";
          if (SeessionErrorCodeMap != null) {
            erCodeName = SeessionErrorCodeMap.get(values[2].trim());
          }

          SessionSummaryDTO sessionSummaryDTO = new SessionSummaryDTO(values, hm, erCodeName, newColName);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", sessionSummaryDTO.getStatus());
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "toStringtoString  " + sessionSummaryDTO.toString());
          sessionSummaryDTOList.add(sessionSummaryDTO);

        }
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "getMethodTimingData", "", "", "Exception - ", ex);
        return ("{\"Status\":\"" + ex.getLocalizedMessage()  + "\",\"totalCount\":\"0\",\"data\":[]}");
      }
      HashMap<String, Object> hmap = new HashMap<String, Object>();
      Gson gson = new Gson();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "sessionSummaryDTOList " + sessionSummaryDTOList.size());
      hmap.put("data", sessionSummaryDTOList);
      hmap.put("totalCount", sessionSummaryDTOList.size());
      hmap.put("strStartTime", absStartTimeStr);
      hmap.put("strEndTime", absEndTimeStr);
      String returnStr = gson.toJson(hmap);
      if (validateField(testRun)) {
        //Caching Data in File
        int cacheKeyInt = Integer.valueOf(cacheKey.hashCode());
        CachingManager.saveDataIntoFile(cacheKeyInt, returnStr, 705, testRun);
        long countTimer1 = System.currentTimeMillis() - startTimer;
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session Summary Report" + "....time " + countTimer1 + "ms.");
      }
      return returnStr;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      return ex.getMessage();
    }
  }
}
