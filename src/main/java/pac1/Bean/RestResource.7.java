package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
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

@Path("/ddr")
public class RestResource {

  private static final Logger logger = LogManager.getLogger(RestResource.class);
  private TreeMap<String, String> inputCmdMap;
  String userName = "dorrerio";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  
  @Context
  private UriInfo info;

  /**
   * Returns the exception data grouped on the basis of exception class as JSON.
   */
  public String getGroupedExceptionJSON(MultivaluedMap<String, String> queryParams, String sessionId) {
    long startTime = System.currentTimeMillis();
    logger.debug("Group Exception Json Started *************************************************");
    String jsonData = "";

    HashMap<String, Object> reportData = null;
    try {
      reportData = getGroupedExceptionReport(queryParams, sessionId);
      Gson gson = new Gson();
      if (reportData == null) {
        jsonData = gson.toJson("[]");
      } else {
        jsonData = gson.toJson(reportData);
      }
      long endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
      return jsonData;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionSummaryReport", "", "", "Exception - ", e);
      reportData = getErrorData(e.getLocalizedMessage());
      return new Gson().toJson(reportData);
    }
  }

 
  /**
   * Gets the exception data on the basis of the requested group.
   */
  public HashMap<String, Object> getGroupedExceptionReport(MultivaluedMap<String, String> queryParams, String sessionId) {
    long startTime = System.currentTimeMillis();
    String commandName = "ndi_db_get_exception_data";
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String flowPathInstance = queryParams.getFirst("flowPathInstance");
    String tierId = queryParams.getFirst("tierid");
    String serverId = queryParams.getFirst("serverid");
    String appId = queryParams.getFirst("appid");
    String sTierName = queryParams.getFirst("tierName");
    String sServerName = queryParams.getFirst("serverName");
    String sAppName = queryParams.getFirst("appName");
    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime = queryParams.getFirst("strEndTime");
    String failedQuery = queryParams.getFirst("failedQuery");
    String backendId = queryParams.getFirst("backendid");
    String sBackendName = queryParams.getFirst("backendName");
    String sBackendSubType = queryParams.getFirst("backendSubType");
    String exceptionClassId = queryParams.getFirst("exceptionClassId");
    String templateName = queryParams.getFirst("templateName");

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "exception class id--------" + exceptionClassId);

    String groupBy = queryParams.getFirst("groupby");
    String orderBy = queryParams.getFirst("orderby");
    String btCategory = queryParams.getFirst("btCategory");
    String statusCode = queryParams.getFirst("statusCode");
    String seqNo = queryParams.getFirst("seqno");
    String calloutError = queryParams.getFirst("calloutError");
    String limitOffsetString = " --limit " + queryParams.getFirst("limit") + " --offset " + queryParams.getFirst("offset");
    String excClassId = queryParams.getFirst("excClassId");
    String excCauseId = queryParams.getFirst("excCauseId");
    String excMsgId = queryParams.getFirst("excMsgId");
    String excThrowingClassId = queryParams.getFirst("excThrowingClassId");
    String excThrowingMethodId = queryParams.getFirst("excThrowingMethodId");
    String excStackTraceId = queryParams.getFirst("excStackTraceId");
    String excStackTraceName = queryParams.getFirst("excStackTraceName");
    String excepClsName = queryParams.getFirst("excepClsName");
    String queryId = queryParams.getFirst("queryId");
    String nsUrlIndex = queryParams.getFirst("nsUrlIndex");
    String page = queryParams.getFirst("page");
    String pageIndex = queryParams.getFirst("pageIndex");
    String script = queryParams.getFirst("script");
    String trans = queryParams.getFirst("transaction");
    String location = queryParams.getFirst("location");
    String browser = queryParams.getFirst("browser");
    String access = queryParams.getFirst("access");
    // Start time and end time returned in the response
    String r_strStartTime = "";
    String r_strEndTime = "";

    // Resolve the exception class id from the exception class name, using the cached meta data when available
    if (validateField(excepClsName) && !excepClsName.toLowerCase().equals("overall")) {
      String excId = null;
      HashMap<String, String> meta = null;
      if (null != NDMetaData.cachedExceptionMetaData && !NDMetaData.cachedExceptionMetaData.isEmpty()) {
        meta = NDMetaData.cachedExceptionMetaData.get(testRun);
        if (meta != null) {
          excId = meta.get(excepClsName);
        }
      } else {
        NDMetaData.cachedExceptionMetaData = new ConcurrentHashMap<>();
      }
      if (null == excId) {
        meta = NDMetaData.cachedExceptionMetaData.get(testRun);
        String query = "select exceptionclassid from NDExceptionClass_" + testRun + " where exceptionclassname ilike '%" + excepClsName.replace("'", "''") + "%';";
        Vector<String> rows = new Vector();
        DDRQueryLogger.log(10_000, testRun, "RestResource", "getGroupedExceptionData", " Query is: " + query);
        boolean queryStatus = RunJavaQueryForDDR.executeJavaBasedQuery(query, "dorrerio", rows, "Getting Exception ID from MetaData");
        DDRQueryLogger.log(5_000, testRun, "RestResource", "getGroupedExceptionData", " Query Output is: " + rows.toString());
        if (queryStatus && null != rows && rows.size() > 1) {
          excId = rows.get(1);
          if (null == meta) {
            meta = new HashMap<>();
          }
          meta.put(excepClsName, excId);
          NDMetaData.cachedExceptionMetaData.put(testRun, meta);
        }
      }
      excClassId = excId;
    }

    if (!validateField(tierId) && validateField(sTierName)) {
      GetTierServerAppId tierServerApp = new GetTierServerAppId();
      String ids = tierServerApp.getTierServerAppId(testRun, sTierName, sServerName, sAppName);
      if (ids != null && !ids.equals("")) {
        String arr[] = ids.split(":");
        if (arr.length > 0) {
          tierId = arr[0];
          serverId = arr[1];
          appId = arr[2];
        }
      }
    }

    HashMap<String, Object> exceptionReportData = new HashMap<>();
    ArrayList<ExceptionSummaryReportDTO> reportData = new ArrayList<>();

    Vector<String> result = new Vector<>();
    Vector<String> countResult = new Vector<>();
    String cResult[] = {"0", "0", "0"};
    String totalCount = "0";

    // to create where command
    String where = "";
    if (validateField(testRun)) {
      where = " --testrun " + testRun + " --object 15 ";
    }
    if (validateField(statusCode)) {
      where = where + " --status " + statusCode;
    }
    if (validateField(flowPathInstance)) {
      where = where + " --fpinstance " + flowPathInstance;
    }
    if (validateField(tierId)) {
      where = where + " --tierid " + tierId;
    }
    if (validateField(serverId)) {
      where = where + " --serverid " + serverId;
    }
    if (validateField(appId)) {
      where = where + " --appid " + appId;
    }
    if (validateField(strStartTime)) {
      where = where + " --abs_starttime " + strStartTime;
      r_strStartTime = strStartTime; // for response
    }
    if (validateField(strEndTime)) {
      where = where + " --abs_endtime " + strEndTime;
      r_strEndTime = strEndTime; // for response
    }
    if (validateField(failedQuery)) {
      where = where + " --error_callout " + failedQuery;
    }
    if (validateField(backendId)) {
      where = where + " --backendid " + backendId;
    } else if (validateField(sBackendName)) { // NOTE: We are getting backendName from UI and finding backendId from this.
      backendId = getBackendID(testRun, sBackendName);
      if (validateField(backendId))
        where = where + " --backendid " + backendId;
    }
    if (!validateField(backendId) && validateField(sBackendName)) { // No backend id found, so the encoded backend name is passed
      where = where + " --backendname \"" + sBackendName.replace(",", "&#044;").replace("|","&#124;").replace(":", "&#58;").replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\", "&#092;").replace("\n", "&#010;") + "\"";
    }
    if (validateField(sBackendSubType)) {
      where = where + " --backend_subtype " + sBackendSubType;
    }
    if (validateField(groupBy)) {
      where = where + " --group " + groupBy;
    }
    if (validateField(orderBy)) {
      where = where + " --order " + orderBy;
    }
    if (validateField(btCategory)) {
      where = where + " --btcategory " + btCategory;
    }
    if (validateField(excClassId)) {
      where = where + " --excclsid " + excClassId;
    } else if (validateField(exceptionClassId)) {
      where = where + " --excclsid " + exceptionClassId;
    }
    if (validateField(excMsgId)) {
      where = where + " --excmsgid " + excMsgId;
    }
    if (validateField(excCauseId)) {
      where = where + " --exccauseid " + excCauseId;
    }
    if (validateField(excThrowingClassId)) {
      where = where + " --excthrclsid " + excThrowingClassId;
    }
    if (validateField(excThrowingMethodId)) {
      where = where + " --excthrmtdid " + excThrowingMethodId;
    }
    if (validateField(excStackTraceId)) {
      where = where + " --excstktrcid " + excStackTraceId;
    } else if (validateField(excStackTraceName)) {
      where = where + " --excstacktrace " + excStackTraceName;
    }
    if (validateField(nsUrlIndex)) {
      where = where + " --nsurlidx " + nsUrlIndex;
    }
    if (validateField(page)) {
      where = where + " --page " + page;
    }
    if (validateField(pageIndex)) {
      where = where + " --pageidx " + pageIndex;
    }
    if (validateField(script)) {
      where = where + " --script " + script;
    }
    if (validateField(trans)) {
      where = where + " --trans " + trans;
    }
     if (validateField(access)) {
      where = where + " --access " + access;
    }
    if (validateField(browser)) {
      where = where + " --browser " + browser;
    }
    if (validateField(location)) {
      where = where + " --location " + location;
    }
    if (validateField(seqNo)) {
      where = where + " --seqnum " + seqNo;
    }
    if (validateField(calloutError) && calloutError.equals("true")) {
      where = where + " --error_callout " + 1;
    }
 
    int limit = 0;
    int offset = 0;
    String err = "";
    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed : {}", where);
    String isVelocity = Config.getIntValue("isVelocity", "0");
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    if (isVelocity.equals("1") && (null != templateName) && (null != templatePath)) {
      logger.debug("going to get query data using velocity using template:{} ..............................................", templateName);
      VTStart velStart = new VTStart(userName);
      result = velStart.getQueryDataInVector(where + limitOffsetString, templateName, templatePath).getResult();
      totalCount = velStart.getQueryDataInVector(where + limitOffsetString, templateName, templatePath, "countQuery").getCount();
      logger.debug("total count: {}", totalCount);
      if (null == result) {
        DrillDownLogger.logErrorLog("RestResource", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + where);
        return getErrorData("No result from query");
      }

    } else {
      logger.debug("going to get query data using SHELL  C query..............................................");
      // Get data for report
    CmdExec cmdExec = new CmdExec();
    boolean status = false;
    boolean isCountReqsuccess = false;
    
      if ("1".equals(enableJavaQuery)) {
        Vector<String> queryOutput = new Vector<>();
        status = cmdExec.getResultByCommand(queryOutput, commandName, where + limitOffsetString + " --only_query 1", 0, userName, null);
        if (!status) {
          for (int i = 0; i < queryOutput.size(); i++) {
            err = err.concat(queryOutput.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        }
        if (null != queryOutput && queryOutput.size() > 0) {
        
       StringBuilder query = new StringBuilder();
       query.setLength(0);
      
       for (String data : queryOutput) {
        query.append(data);
        query.append("\n");
      }
         DDRQueryLogger.log(10_000, testRun, "RestResource", "getGroupedExceptionData", " Query is: " + query.toString());
         status = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, result, "GroupedExceptionData Query", queryId, sessionId);
         DDRQueryLogger.log(5_000, testRun, "RestResource", "getGroupedExceptionData", " Query Output is: " + result.toString());
      }
      } else {
        status = cmdExec.getResultByCommand(result, commandName, where + limitOffsetString, 0, userName, null);
      }

      if ("1".equals(enableJavaQuery)) {
        Vector<String> queryOutput = new Vector<>();
        isCountReqsuccess = cmdExec.getResultByCommand(queryOutput, commandName, where + " --only_query 1 --get_count 1", 0, userName, null);
        if (!isCountReqsuccess) {
          for (int i = 0; i < queryOutput.size(); i++) {
            err = err.concat(queryOutput.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        }
        if (null != queryOutput && queryOutput.size() > 0) {
       StringBuilder query = new StringBuilder();
       query.setLength(0);
       for (String data : queryOutput) {
        query.append(data);
        query.append("\n");
      }
         DDRQueryLogger.log(10_000, testRun, "RestResource", "getGroupedExceptionData", " Query is: " + query.toString());
         isCountReqsuccess = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, countResult, "GroupedException Count Query");
         DDRQueryLogger.log(5_000, testRun, "RestResource", "getGroupedExceptionData", " Query Output is: " + countResult.toString());
      }
      } else {
        isCountReqsuccess = cmdExec.getResultByCommand(countResult, commandName, where + " --get_count 1", 0, userName, null);
      }
      // Validate count
      if (status == false || isCountReqsuccess == false) {
        logger.debug("getExceptionSummaryReport for error case hence returning ....: {}", where);
        if (status == false) {
          for (int i = 0; i < result.size(); i++) {
            err = err.concat(result.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        } else {
          for (int i = 0; i < countResult.size(); i++) {
            err = err.concat(countResult.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        }
      }

      cResult = "0|0|0".split("\\|");
      if (countResult != null && countResult.size() > 1) {
        cResult = countResult.get(1).toString().split("\\|");
      }
      totalCount = cResult[0];
    }
    try {
      HashMap<String, Integer> headerMap = new HashMap<>();
      String arr[] = result.get(0).toString().split("\\|");
      for (int i = 0; i < arr.length; i++) {
        headerMap.put(arr[i], i);
      }

      // Store data in DTO class
      for (int i = 1; i < result.size(); i++) {
        String reportArr[] = result.get(i).toString().split("\\|");
        reportData.add(new ExceptionSummaryReportDTO(reportArr, headerMap));
      }

      exceptionReportData.put("totalCount", totalCount);
      exceptionReportData.put("data", reportData);
      exceptionReportData.put("startTime", r_strStartTime);
      exceptionReportData.put("endTime", r_strEndTime);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionSummaryReport", "", "", "Exception - ", ex);
      exceptionReportData = getErrorData(ex.getLocalizedMessage());
    }
    return exceptionReportData;
  }

  /**
   * This method is used to get exception count
   */
    @GET
  @Path("/exceptionCount")
  @Produces("text/plain")
   public String getExceptionCount(@QueryParam(value = "testRun") String testRun, @QueryParam(value = "cmdArgs") String cmdArgs) {

    DrillDownLogger.logDebugLog("RestResource", "getExceptionCount", "", "", "DB REQ CASE STARTED ....");
    testRun = testRunNo(testRun);
    String commandName = "ndi_db_get_exception_data";
    String jsonData = "";
    ArrayList<String> result = new ArrayList<>();
    Vector<String> countResult = new Vector<>();
    CmdExec cmdExec = new CmdExec();
   
      boolean status = cmdExec.getResultByCommand(countResult, commandName, cmdArgs + " --get_count 1", 0, userName, null);

      MibeLixExecuteQuery executeQuery = new  MibeLixExecuteQuery(testRun);
       // Validate count
      if (status == false ) {
        DrillDownLogger.logDebugLog("RestResource", "getExceptionData", "", "", "getExceptionData for error case hence returning ....cmdargs "+ cmdArgs);
        String err = "";
        for (int i = 0; i < countResult.size(); i++) {
          err = err.concat(countResult.get(i).toString().trim().replace("'", " "));
        }
        jsonData = "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        return jsonData ;
      }

        String cResult[] = {"0", "0", "0"};
        if (countResult != null && countResult.size() > 1) {
          cResult = countResult.get(1).toString().split("\\|");
        }

        String totalCount = cResult[0];
        return totalCount;
  }
  /**
   * This method is used to get exception report data
   */
  @GET
  @Path("/exceptionReport")
  @Compress
  @Produces("text/plain")
  public String getExceptionData(@Context HttpServletRequest request, @QueryParam(value = "cacheId") String testRun) {
     DrillDownLogger.logDebugLog("RestResource", "getExceptionData", "", "", "DB REQ CASE STARTED ....");
    try {
      testRun = testRunNo(testRun);
      long startTime = System.currentTimeMillis();
      String resultFromDB = "";

      String Key = "";
      MultivaluedMap<String, String> queryparams = info.getQueryParameters();
      if (validateField(testRun)) {
        generateMapOfInputs(queryparams);
        Key =  CachingManager.getKeyForCaching(inputCmdMap);
        resultFromDB = CachingManager.InitCache(Key, 7, testRun);
      }
      
      if (null != resultFromDB && !isEmptyString(resultFromDB)){
        return resultFromDB;
      }
      else {

          resultFromDB = getExceptionReportJSON(queryparams, request.getSession().getId());
          if (validateField(testRun)) {
           CachingManager.saveDataIntoFile(Key.hashCode(), resultFromDB, 7, testRun);
           DrillDownLogger.logDebugLog("RestResource","", "", "", "Data  fetched from DB for Exception Report whlie velocity off ...." + "time " + (System.currentTimeMillis() - startTime) + "ms.");
          }
          return resultFromDB;
      }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
      return "NA";
    }
  }
  
  /**
   * Returns the exception report data as JSON.
   */
  public String getExceptionReportJSON(MultivaluedMap<String, String> queryParams, String sessionId) {

    long startTime = System.currentTimeMillis();
    logger.debug("Exception Report Json Started *************************************************");
    String jsonData = "";

    HashMap<String, Object> reportData = null;
    try {
      reportData = getExceptionReport(queryParams, sessionId);
      Gson gson = new Gson();
      if (reportData == null) {
        jsonData = gson.toJson("[]");
      } else {
        jsonData = gson.toJson(reportData);
      }
      long endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
      return jsonData;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", e);
      reportData = getErrorData(e.getLocalizedMessage());
      return new Gson().toJson(reportData);
    }
  }

}
