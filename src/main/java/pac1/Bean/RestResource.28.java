package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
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
  String userName = "appuser";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");

  @Context
  private UriInfo info;

  @GET
  @Path("/sessionDetail")
  @Compress
  @Produces("text/plain")
  public String getSessionDetailData(@javax.ws.rs.core.Context HttpServletRequest request, @QueryParam("cacheId") String a_cacheId) {
    long startTime1 = System.currentTimeMillis();
    String a_testRun = testRunNo(a_cacheId);
    String content = "";
    String key = "";
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();
    if (validateField(a_testRun)) {
      generateMapOfInputs(queryParameters);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      // 708 is the cache type of the session detail report
      content = CachingManager.InitCache(key, 708, a_testRun);
    }
   
    if ((null != content) && (!isEmptyString(content))) {
      return content;
    }
    
    Vector sessionData = new Vector();
    Vector thinkData = new Vector();
    HashMap<String, Object> map = new HashMap<String, Object>();
    HashMap<String, Integer> ColumnIndexMap = new HashMap<String, Integer>();
    ArrayList<SessionDetailDTO> sessionDtoList = new ArrayList<SessionDetailDTO>();
    String queryName = "nsi_db_get_tx_sess_data";
    String thinkQueryName = "nsi_db_get_think_time_data";
    StringBuilder cmdArgs = new StringBuilder();
    
    String testRun = testRunNo(queryParameters.getFirst("testRun"));
    String startTim = queryParameters.getFirst("startTime");
    String endTim = queryParameters.getFirst("endTime");
    String objecT = queryParameters.getFirst("objectType");
    String stat = queryParameters.getFirst("status");
    String testScript = queryParameters.getFirst("scriptName");
    String genName = queryParameters.getFirst("generatorName");
    String group = queryParameters.getFirst("groupName");
    String contentId = queryParameters.getFirst("queryId");
    String sessionId = request.getSession().getId();
    
    String strStartTime = "";
    String strEndTime = "";
    String genId = "";
    String grpScriptName = "";
    
    if(validateField(genName)) {
        genId = getGeneratorId(genName, testRun);
    }
    if(validateField(group)) {
        grpScriptName = getScriptNameFromMap(group, scriptMapOfGroup(testRun));
    }

    validateField(cmdArgs, testRun, " --testrun");    
    validateField(cmdArgs, startTim, " --abs_starttime");    
    validateField(cmdArgs, endTim, " --abs_endtime");    
    validateField(cmdArgs, objecT, " --object");    
    validateField(cmdArgs, stat, " --status");    
    validateField(cmdArgs, testScript, " --script");    
    validateField(cmdArgs, genId, " --generatorid ");    
    validateField(cmdArgs, grpScriptName, " --script ");    
    
    if(validateField(startTim)) {
      long startT = Long.parseLong(startTim);
      strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(endTim)) {
      long endT = Long.parseLong(endTim);
      strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    CmdExec cmd = new CmdExec();
    String statusStr = "";
    String thinkstatusStr = "";
    int sesRet = 0;
    int thinkRet = 0;
    boolean bolRsltFlag;
    if("1".equals(enableJavaQuery)){
      Vector pData = new Vector();
      bolRsltFlag = cmd.getResultByCommand(pData, queryName, cmdArgs.toString() + " --only_query 1", 0, userName, null);
      if (bolRsltFlag == false) {
        for (int i = 0; i < pData.size(); i++) {
          statusStr = statusStr.concat(pData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      } else {
        if (null != pData && pData.size() > 0) {
          StringBuilder query = new StringBuilder();
          query.setLength(0);
          for (String temp : (Vector<String>) pData) {
            query.append(temp);
            query.append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "RestResource", "getSessionDetailData", "SessionDetailData Query is: " + query.toString());
          bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, sessionData, "SessionDetailData Query", contentId, sessionId);
          DDRQueryLogger.log(5000, testRun, "RestResource", "getSessionDetailData", "SessionDetailData Query output is: " + sessionData.toString());
        }
      }
    }else{
      bolRsltFlag = cmd.getResultByCommand(sessionData, queryName, cmdArgs.toString(), 0, userName, null);
      logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
    }
    boolean thinkRsltFlag;
    if("1".equals(enableJavaQuery)){
      Vector pData = new Vector();
      thinkRsltFlag = cmd.getResultByCommand(pData, thinkQueryName, cmdArgs.toString() + " --only_query 1", 0, userName, null);
      if (thinkRsltFlag == false) {
        for (int i = 0; i < pData.size(); i++) {
          thinkstatusStr = thinkstatusStr.concat(pData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + thinkstatusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      } else {
        if (null != pData && pData.size() > 0) {
          StringBuilder query = new StringBuilder();
          query.setLength(0);
          for (String temp : (Vector<String>) pData) {
            query.append(temp);
            query.append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "RestResource", "getSessionDetailData", " Query is: " + query.toString());
          thinkRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, thinkData, "thinktime Query");
          DDRQueryLogger.log(5000, testRun, "RestResource", "getSessionDetailData", " think time output is: " + thinkData.toString());
        }
      }
    }else{
      thinkRsltFlag = cmd.getResultByCommand(thinkData, thinkQueryName, cmdArgs.toString(), 0, userName, null);
      logger.debug("Checking Commnad executed successfully or not. thinkRsltFlag: {}", thinkRsltFlag);
    }
    if (bolRsltFlag && thinkRsltFlag) {
      try {
        String[] ColumnHead = "pageName|pageIndex|total|avgPageResp|".split("\\|");
        int x = 0;
        for (String Column : ColumnHead) {
          ColumnIndexMap.put(Column, x);
          x++;
        }
        String thinkTime = "";
        if (thinkData != null && thinkData.size() > 1) {
          thinkTime = thinkData.get(1).toString().split("\\|")[0];
        }
  
        int total = 0;
        for (int i = 1; i < sessionData.size(); i++) {
          total += Integer.parseInt(sessionData.get(i).toString().split("\\|")[3]);
        }
        String _total = (total + Integer.parseInt(thinkTime)) + "";
        String percentThinkTime = rptUtilsBean.calPct(thinkTime, _total);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Total for pct "+_total);
  
        for (int i = 1; i < sessionData.size(); i++) {
          String[] data = sessionData.get(i).toString().split("\\|");
          String _temp = rptUtilsBean.calPct(data[3], _total);
          sessionDtoList.add((new SessionDetailDTO(data, ColumnIndexMap, _temp)));
        }
  
        map.put("data", sessionDtoList);
        map.put("thinkTime", thinkTime);
        map.put("percentThink", percentThinkTime);
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getSessionfailure", "", "", "Exception - ", e);
        return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"thinkTime\":\"0\",\"data\":[]}";
      }
    } else {
      logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}", cmdArgs);
      if (!bolRsltFlag) {
        for (int i = 0; i < sessionData.size(); i++) {
          statusStr = statusStr.concat(sessionData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + statusStr + "\",\"data\":\"\"}";
      }
      if (!thinkRsltFlag) {
        for (int i = 0; i < thinkData.size(); i++) {
          thinkstatusStr = thinkstatusStr.concat(thinkData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + thinkstatusStr + "\",\"data\":\"\"}";
      }
    }
    map.put("strStartTime", strStartTime);
    map.put("strEndTime", strEndTime);
    Gson gson = new Gson();
    String jsonMap = gson.toJson(map);
    
    if (validateField(a_testRun)) {
      CachingManager.saveDataIntoFile(key.hashCode(), jsonMap, 708, a_testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session details Report....time " + (System.currentTimeMillis() - startTime1) + "ms.");
    }
    return jsonMap;
  }
  
  @GET
  @Path("/nsUserSessionReport")
  @Compress
  @Produces("text/plain")
  public String getnsUserSessionsReport(@javax.ws.rs.core.Context HttpServletRequest request, @QueryParam("cacheId") String a_cacheId) {
    long startTime = System.currentTimeMillis();
    String a_testRun = testRunNo(a_cacheId);
    String content = "";
    String key = "";
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();
    if (validateField(a_testRun)) {
      generateMapOfInputs(queryParameters);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      // 709 is the cache type of the ns user session report
      content = CachingManager.InitCache(key, 709, a_testRun);
    }
    if ((null != content) && (!isEmptyString(content))) {
      return content;
    }
    
    String queryName = "nsi_db_get_user_session_data";
    String testRun = testRunNo(queryParameters.getFirst("testRun"));
    String object = queryParameters.getFirst("object");
    String strtTime = queryParameters.getFirst("startTime");
    String endTime = queryParameters.getFirst("endTime");
    String child = queryParameters.getFirst("child");
    String user = queryParameters.getFirst("user");
    String script = queryParameters.getFirst("script");
    String target = queryParameters.getFirst("page");
    String urlIdx = queryParameters.getFirst("urlidx"); 
    String limit = queryParameters.getFirst("limit");
    String offset = queryParameters.getFirst("offset");
    String locations = queryParameters.getFirst("location");
    String access = queryParameters.getFirst("access");
    String trans = queryParameters.getFirst("trans");
    String showCount = queryParameters.getFirst("showCount");
    String wanenv = queryParameters.getFirst("wanenv");
    String errorName = queryParameters.getFirst("errorName");
    
    StringBuilder cmdArgs = new StringBuilder();
    String strStartTime = "";
    String strEndTime = "";
    String queryId = queryParameters.getFirst("queryId");
    String sessionId = request.getSession().getId();
    validateField(cmdArgs, testRun, " --testrun ");
    validateField(cmdArgs, object, " --object ");
    validateField(cmdArgs, strtTime, " --abs_starttime ");
    validateField(cmdArgs, endTime, " --abs_endtime ");
    validateField(cmdArgs, urlIdx, " --urlidx ");
    
    validateField(cmdArgs, child, " --child ");
    validateField(cmdArgs, user, " --user ");
    validateField(cmdArgs, script, " --script ");
    validateField(cmdArgs, target, " --page ");
    validateField(cmdArgs, limit, " --limit ");
    validateField(cmdArgs, offset, " --offset ");
    validateField(cmdArgs, locations, " --location ");
    validateField(cmdArgs, access, " --access ");
    validateField(cmdArgs, trans, " --trans ");

    // wanenv is passed on only when a real value was sent
    if (null != wanenv && !wanenv.equals("undefined") && !wanenv.equals("")) {
      cmdArgs.append(" --wanenv " + wanenv);
    }
    if(validateField(strtTime)) {
      long startT = Long.parseLong(strtTime);
      strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(endTime)) {
      long endT = Long.parseLong(endTime);
      strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(errorName)) {
      if (!"all".equalsIgnoreCase(errorName))  {
        validateField(cmdArgs, getNSErrorCode(object, errorName), " --status");
      }
      } else{
      validateField(cmdArgs, "-2", " --status ");
    }
    Vector res = new Vector();
    ArrayList<UserSessionsDTO> list = new ArrayList<UserSessionsDTO>();
    CmdExec cmd = new CmdExec();
    HashMap<String, String> respmap = null;
    HashMap<String, Object> map = new HashMap<String, Object>();
    String statusStr = "";
    int sesRet = 0;
    if (showCount.equals("false")) {
      boolean bolRsltFlag;
      if("1".equals(enableJavaQuery)){
        Vector pData = new Vector();
        bolRsltFlag = cmd.getResultByCommand(pData, queryName, cmdArgs.toString() + " --only_query 1", 0, userName, null);
        if (bolRsltFlag == false) {
          for (int i = 0; i < pData.size(); i++) {
            statusStr = statusStr.concat(pData.get(i).toString().trim().replace("'", " "));
          }
          return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        } else {
          if (null != pData && pData.size() > 0) {
            StringBuilder query = new StringBuilder();
            query.setLength(0);
            for (String temp : (Vector<String>) pData) {
              query.append(temp);
              query.append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getnsUserSessionsReport", "Query is: " + query.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, res, "nsUserSessionsReport Query", queryId, sessionId);
            DDRQueryLogger.log(5000, testRun, "RestResource", "getnsUserSessionsReport", "Query output is: " + res.toString());
          }
        }
      }else{
        bolRsltFlag = cmd.getResultByCommand(res, queryName, cmdArgs.toString(), 0, userName, null);
      }      
      if (bolRsltFlag == false) {
        for (int i = 0; i < res.size(); i++) {
          statusStr = statusStr.concat(res.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + statusStr + "\",\"data\":\"\"}";
      }else {
        HashMap<String, Integer> ColumnIndexMap = new HashMap<String, Integer>();
        try {
          String[] ColumnHead = res.get(0).toString().split("\\|");
          if (validateField(object)) {
            respmap = getErrorCodeMap(object);
          }
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "headers"+ColumnHead.toString());
          int x = 0;
          for (String Column : ColumnHead) {
            ColumnIndexMap.put(Column, x);
            x++;
          }
          for (int i = 1; i < res.size(); i++) {
            String[] data = res.get(i).toString().split("\\|");
            String rep = "";
            if (respmap != null) {
              rep = respmap.get(data[9]);
            }
            list.add((new UserSessionsDTO(data, ColumnIndexMap, rep)));
          }
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        }
        
        map.put("data", list);
        map.put("strStartTime", strStartTime);
        map.put("strEndTime", strEndTime);
        Gson gson = new Gson();
        String jsonMapTst = gson.toJson(map);
        if (validateField(a_testRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), jsonMapTst, 709, a_testRun);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for ns User Session Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }
        return jsonMapTst;
      }
    } else {
      Vector res1 = new Vector();
      String count = "0";
      try {
        boolean bolRsltFlag;
        if("1".equals(enableJavaQuery)){
          Vector pData = new Vector();
          bolRsltFlag = cmd.getResultByCommand(pData, queryName, cmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);
          if (bolRsltFlag == false) {
            for (int i = 0; i < pData.size(); i++) {
              statusStr = statusStr.concat(pData.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          } else {
            if (null != pData && pData.size() > 0) {
              StringBuilder query = new StringBuilder();
              query.setLength(0);
              for (String temp : (Vector<String>) pData) {
                query.append(temp);
                query.append("\n");
              }
              DDRQueryLogger.log(10000, testRun, "RestResource", "getnsUserSessionsReport", "Query is: " + query.toString());
              bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, res1, "nsUserSessionsReport Count Query");
              DDRQueryLogger.log(5000, testRun, "RestResource", "getnsUserSessionsReport", "Query output is: " + res1.toString());
            }
          }
        }else{
          bolRsltFlag = cmd.getResultByCommand(res1, queryName, cmdArgs.toString() + " --get_count 1", 0, userName, null);
        }      
        
        if (bolRsltFlag == false) {
          for (int i = 0; i < res1.size(); i++) {
            statusStr = statusStr.concat(res1.get(i).toString().trim().replace("'", " "));
          }
          return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        } else {
          if (res1 != null && res1.size() > 1) {
            count = res1.get(1).toString();
          }
          map.put("totalCount", count);
          Gson gson = new Gson();
          String jsonMap = gson.toJson(map);
          if (validateField(a_testRun)) {
            CachingManager.saveDataIntoFile(key.hashCode(), jsonMap, 709, a_testRun);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for ns User Session Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
          }
          return jsonMap;
        }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource","" , "", "", "Exception:", e);
        return "[]";

      }
    }

  }

}
