package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.NDCMessage.NDCConnectionMessage;
import pac1.Bean.NDCMessage.NDCMessageParameters;

@Path("/ddr")
public class RestResource {
  private TreeMap<String, String> inputCmdMap;
  
  public static HashMap<String, String> UrlErrorCodeMap = null; // For the URL report: maps an error code to its error name.
  String userName = "reportuser";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
 
  @Context
  private UriInfo info;
  
  @GET
  @Path("/nsUrlReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getnsUrlReport(@QueryParam("cacheId") String cacheId) {
    String cacheTestRun = cacheId;
    cacheTestRun = testRunNo(cacheTestRun);
    long startTime = System.currentTimeMillis();
    String answer = "";
    String key = "";
    String cmdArgs = "";

    // query parameters of the request
    MultivaluedMap<String, String> pathParams = info.getQueryParameters();
    if (validateField(cacheTestRun)) {
      generateMapOfInputs(pathParams);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      answer = CachingManager.InitCache(key, 701,cacheTestRun);
    }


    if (null != answer && !isEmptyString(answer)){
      return answer;
    }
    String command = "";
    String vectorCount = "0";

    String generatorName = (String) pathParams.getFirst("generatorName");
    String groupName = (String) pathParams.getFirst("groupName");
    String nsErrorName = (String) pathParams.getFirst("nsErrorName");
    String statusCode = (String) pathParams.getFirst("statusCode");
    String scriptName = "";
    String generatorId = "";
    String testRun = (String) pathParams.getFirst("testRun");
    testRun = testRunNo(testRun);
    String urlIdx = (String) pathParams.getFirst("urlidx");
    String url = (String) pathParams.getFirst("url");
    if (validateField(generatorName)) {
      generatorId = getGeneratorId(generatorName, testRun);
    }
    if (validateField(groupName)) {
      scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRun));
    }
    String statusVal = "";
    String limit = "", offset="";
    String reportType = (String) pathParams.getFirst("reportType");
    limit = (String) pathParams.getFirst("limit");
    offset = (String) pathParams.getFirst("offset");
    String pagination = " --limit " + limit + " --offset " + offset;
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "pagination" + pagination);
    String showCount = (String) pathParams.getFirst("showCount");
    String strSatusName = (String) pathParams.getFirst("strSatusName");

    if (validateField(strSatusName)) {
      statusVal += " --status " + statusCode;
    } else if (validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName)) {
      statusVal += " --status " + getNSErrorCode("0", nsErrorName);
    } else if (validateField(statusCode)) {
      statusVal += " --status " + statusCode;
    }

    cmdArgs = statusVal + RestResourceProcessor.getCmdArgsFromUrlParam(pathParams);
    if (validateField(generatorId)) {
      cmdArgs += " --generatorid " + generatorId;
    }
    if (validateField(scriptName)) {
      cmdArgs += " --script " + scriptName;
    }
    if (validateField(urlIdx)) {
      cmdArgs += " --urlidx " + urlIdx;
    } else if (validateField(url)) {
      String modifiedUrl = url.replaceAll("=", "\\\\=\\\\");
      modifiedUrl = modifiedUrl.replaceAll("&", "\\\\&\\\\");
      cmdArgs += " --url " + modifiedUrl;
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportType" + reportType);
    if (reportType.equals("summary"))
      command = "nsi_db_get_obj_data";
    else if (reportType.equals("instance"))
      command = "nsi_db_get_obj_instance_data";
    else if (reportType.equals("urldetails"))
      command = "nsi_db_get_url_comp_data";
    else if (reportType.equals("failure"))
      command = "nsi_db_get_failure_data";

    Vector vectDataFromFile = new Vector();
    int countData = 0;
    ArrayList<URLReportDTO> dataList = new ArrayList<URLReportDTO>();
    CmdExec cmdExec = new CmdExec();
    HashMap<String, Integer> m = new HashMap<String, Integer>();
    HashMap<String, Object> map1 = new HashMap<String, Object>();
    int totalCount = 0;
    boolean rslt;
    String reason = "";

    if (showCount.equals("false")) {
      if ("1".equals(enableJavaQuery)) {
        Vector vectQueryData = new Vector();
        rslt = cmdExec.getResultByCommand(vectQueryData, command, cmdArgs + pagination + " --only_query 1", 0, userName, null);
        if (!rslt) {
          for (int j = 0; j < vectQueryData.size(); j++) {
            reason = reason.concat(vectQueryData.get(j).toString().trim().replace("'", " "));
          }
          String s = "{\"Status\":\"" + reason + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\"\"}";
          return s;
        } else {
          if (null != vectQueryData && vectQueryData.size() > 0) {
            StringBuilder cmdStr = new StringBuilder();

            cmdStr.setLength(0);
            for (String str : (Vector<String>) vectQueryData) {
              cmdStr.append(str);
              cmdStr.append("\n");
            }

            DDRQueryLogger.log(10000, testRun, "RestResource",
                    "getnsUrlReport", "Query is: " + cmdStr.toString());
            // runs the generated query in Java
            RunJavaQueryForDDR.executeJavaBasedQuery(cmdStr.toString(), userName, vectDataFromFile, "nsUrlReport Query");
            DDRQueryLogger.log(5000, testRun, "RestResource",
                    "getnsUrlReport", "Query output is: " + vectDataFromFile.toString());
          }
        }
      } else {
        cmdExec.getResultByCommand(vectDataFromFile, command, cmdArgs + pagination, 0, userName, null);
      }
      String Str = vectDataFromFile.get(0).toString();
      String[] arrStr = Str.split("\\|");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "headers" + arrStr);
      for (int i = 0; i < arrStr.length; i++) {
        m.put(arrStr[i], i);
      }

      for (int i = 1; i < vectDataFromFile.size(); i++) {
        Str = vectDataFromFile.get(i).toString();
        arrStr = Str.split("\\|");
        URLReportDTO urlReportDTO = new URLReportDTO(arrStr, m, reportType);
        if (reportType.equalsIgnoreCase("summary")) {
          String avgval = "";
          String fcall = "";
          String avg = "";
          String fpass = "";
          String failure = "";
          String status = urlReportDTO.getStatus();
          if (!status.equals("-")) {
            if (UrlErrorCodeMap == null)
              getErrorCodeMap("0");
            if (UrlErrorCodeMap != null) {
              avg = UrlErrorCodeMap.get(status);
              urlReportDTO.setErrorname(avg);
            }
          }
          avgval = urlReportDTO.getMin();
          fcall = urlReportDTO.getAverage();
          avg = urlReportDTO.getMax();
          fpass = urlReportDTO.getMedian();
          failure = urlReportDTO.getEighty();
          String eightyFivePercent = urlReportDTO.getNinety();
          String ninetyFivePercent = urlReportDTO.getNinetyFive();
          String ninetyNinePercent = urlReportDTO.getNinetyNine();
          if (!avgval.equals("-"))
            urlReportDTO.setAvgmin(rptUtilsBean.timeInMilliSecToString(avgval, 0.0));
          if (!fcall.equals("-"))
            urlReportDTO.setAvgaverage(rptUtilsBean.timeInMilliSecToString(fcall, 0.0));
          if (!avg.equals("-"))
            urlReportDTO.setAvgmax(rptUtilsBean.timeInMilliSecToString(avg, 0.0));
          if (!fpass.equals("-"))
            urlReportDTO.setAvgmedian(rptUtilsBean.timeInMilliSecToString(fpass, 0.0));
          if (!failure.equals("-"))
            urlReportDTO.setAvgeighty(rptUtilsBean.timeInMilliSecToString(failure, 0.0));
          if (!eightyFivePercent.equals("-"))
            urlReportDTO.setAvgninety(rptUtilsBean.timeInMilliSecToString(eightyFivePercent, 0.0));
          if (!ninetyFivePercent.equals("-"))
            urlReportDTO.setAvgninetyFive(rptUtilsBean.timeInMilliSecToString(ninetyFivePercent, 0.0));
          if (!ninetyNinePercent.equals("-"))
            urlReportDTO.setAvgninetyNine(rptUtilsBean.timeInMilliSecToString(ninetyNinePercent, 0.0));
        }
        if (reportType.equalsIgnoreCase("instance")) {
          String fcall = "";
          String starttime = urlReportDTO.getStartTime();
          fcall = urlReportDTO.getResponseTime();

          if (!starttime.equals("-"))
            urlReportDTO.setAvgstartTime(rptUtilsBean.timeInMilliSecToString(starttime, 0.0));
          if (!fcall.equals("-"))
            urlReportDTO.setAvgresponseTime(rptUtilsBean.timeInMilliSecToString(fcall, 0.0));

        }
        if (reportType.equalsIgnoreCase("urldetails")) {
          String DnsLookUp = "";
          String ConnectionTime = "";
          String SslHandshake = "";
          String RequestSendTime = "";
          String FirstByteRecieved = "";
          String ContentDownload = "";
          int sum = 0;

          DnsLookUp = urlReportDTO.getDnsLookUp();
          ConnectionTime = urlReportDTO.getConnectionTime();
          SslHandshake = urlReportDTO.getSslHandshake();
          RequestSendTime = urlReportDTO.getRequestSendTime();
          FirstByteRecieved = urlReportDTO.getFirstByteReceivedTime();
          ContentDownload = urlReportDTO.getContentDownloadTime();
          if (!DnsLookUp.equals("-")) {
            sum += Integer.parseInt(DnsLookUp);
            urlReportDTO.setDnsLookUpAvg(rptUtilsBean.timeInMilliSecToString(DnsLookUp, 0.0));
          }
          if (!ConnectionTime.equals("-")) {
            sum += Integer.parseInt(ConnectionTime);
            urlReportDTO.setConnectionTimeAvg(rptUtilsBean.timeInMilliSecToString(ConnectionTime, 0.0));
          }
          if (!SslHandshake.equals("-")) {
            sum += Integer.parseInt(SslHandshake);
            urlReportDTO.setSslHandshakeAvg(rptUtilsBean.timeInMilliSecToString(SslHandshake, 0.0));
          }
          if (!RequestSendTime.equals("-")) {
            sum += Integer.parseInt(RequestSendTime);
            urlReportDTO.setRequestSendTimeAvg(rptUtilsBean.timeInMilliSecToString(RequestSendTime, 0.0));
          }
          if (!FirstByteRecieved.equals("-")) {
            sum += Integer.parseInt(FirstByteRecieved);
            urlReportDTO.setFirstByteReceivedTimeAvg(rptUtilsBean.timeInMilliSecToString(FirstByteRecieved, 0.0));
          }
          if (!ContentDownload.equals("-")) {
            sum += Integer.parseInt(ContentDownload);
            urlReportDTO.setContentDownloadTimeAvg(rptUtilsBean.timeInMilliSecToString(ContentDownload, 0.0));
          }
          urlReportDTO.setDnsLookUpPct(rptUtilsBean.calPct(urlReportDTO.getDnsLookUp(), sum + ""));
          urlReportDTO.setConnectionTimePct(rptUtilsBean.calPct(urlReportDTO.getConnectionTime(), sum + ""));
          urlReportDTO.setSslHandshakePct(rptUtilsBean.calPct(urlReportDTO.getSslHandshake(), sum + ""));
          urlReportDTO.setRequestSendTimePct(rptUtilsBean.calPct(urlReportDTO.getRequestSendTime(), sum + ""));
          urlReportDTO.setFirstByteReceivedTimePct(rptUtilsBean.calPct(urlReportDTO.getFirstByteReceivedTime(), sum + ""));
          urlReportDTO.setContentDownloadTimePct(rptUtilsBean.calPct(urlReportDTO.getContentDownloadTime(), sum + ""));
        }
        if (reportType.equalsIgnoreCase("failure")) {
          String name = "";
          if (UrlErrorCodeMap == null)
            getErrorCodeMap("0");
          if (UrlErrorCodeMap != null) {
            String failuretype = urlReportDTO.getFailuretype();
            name = UrlErrorCodeMap.get(failuretype);
            urlReportDTO.setErrorname(name);
          }
        }
        dataList.add(urlReportDTO);
      }

      String date1 = "";
      String date2 = "";
      String strtTime = (String) pathParams.getFirst("startTime");
      String endTime = (String) pathParams.getFirst("endTime");
      if (validateField(strtTime)) {
        date1 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strtTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }
      if (validateField(endTime)) {
        date2 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }
      HashMap<String, Object> obj = new HashMap<String, Object>();
      obj.put("starttime", date1);
      obj.put("endtime", date2);
      obj.put("data", dataList);

      Gson gson = new Gson();
      String strFinal = gson.toJson(obj);

      if (validateField(cacheTestRun)) {
        CachingManager.saveDataIntoFile(key.hashCode(), strFinal, 701, cacheTestRun);
        long endTime1 = System.currentTimeMillis();
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS URL" + reportType + " Report....time " + (endTime1 - startTime) + "ms.");
      }
      return strFinal;
    } else {

      Vector vectCountData = new Vector();

      try {
        if ("1".equals(enableJavaQuery)) {
          Vector vectQueryData = new Vector();
          rslt = cmdExec.getResultByCommand(vectQueryData, command, cmdArgs + " --only_query 1" + " --get_count 1", 0, userName, null);
          if (!rslt) {
            for (int j = 0; j < vectQueryData.size(); j++) {
              reason = reason.concat(vectQueryData.get(j).toString().trim().replace("'", " "));
            }
            String s = "{\"Status\":\"" + reason + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\"\"}";
            return s;
          } else {
            if (null != vectQueryData && vectQueryData.size() > 0) {
              StringBuilder cmdStr = new StringBuilder();

              cmdStr.setLength(0);
              for (String str : (Vector<String>) vectQueryData) {
                cmdStr.append(str);
                cmdStr.append("\n");
              }

              DDRQueryLogger.log(10000, testRun, "RestResource",
                      "getnsUrlReport", "Query is: " + cmdStr.toString());
              // runs the generated count query in Java
              rslt = RunJavaQueryForDDR.executeJavaBasedQuery(cmdStr.toString(), userName, vectCountData, "nsUrlReport Count Query");
              DDRQueryLogger.log(5000, testRun, "RestResource",
                      "getnsUrlReport", "Query output is: " + vectCountData.toString());
            }
          }
        } else {
          rslt = cmdExec.getResultByCommand(vectCountData, command, cmdArgs + " --get_count 1", 0, userName, null);
        }
        if (!rslt) {
          for (int j = 0; j < vectCountData.size(); j++) {
            reason = reason.concat(vectCountData.get(j).toString().trim().replace("'", " "));
          }
          String s = "{\"Status\":\"" + reason + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\"\"}";
          return s;
        } else {
          if (vectCountData != null && vectCountData.size() > 1) {
            vectorCount = vectCountData.get(1).toString();
          }
          map1.put("totalCount", vectorCount);
        }
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex);
      }
      Gson gson = new Gson();
      String strFinal = gson.toJson(map1);

      if (validateField(cacheTestRun)) {
        CachingManager.saveDataIntoFile(key.hashCode(), strFinal, 701, cacheTestRun);
        long endTime = System.currentTimeMillis();
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS URL" + reportType + " Report....time " + (endTime - startTime) + "ms.");
      }
      return strFinal;

    }

  }
  
  
  @GET
  @Path("/weblogicReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getWeblogicData(@QueryParam("cacheId") String cacheId) {
    String testRun = cacheId;

    testRun = testRunNo(testRun);
    long startTime = System.currentTimeMillis();
    String answer = "";
    String key = "";

    MultivaluedMap<String, String> pathParams = info.getQueryParameters();

    if (validateField(testRun)) {
      generateMapOfInputs(pathParams);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      answer = CachingManager.InitCache(key, 18,testRun);
    }

    if (null != answer && !isEmptyString(answer)) {
      return answer;
    }
    String command = "";

    String tierName = (String) pathParams.getFirst("tierName");
    String server = (String) pathParams.getFirst("serverName");
    String instance = (String) pathParams.getFirst("appName");
    testRunNo((String) pathParams.getFirst("testRun"));
    String strStartTime = (String) pathParams.getFirst("strStartTime");
    String strEndTime = (String) pathParams.getFirst("strEndTime");

	  int size = 0;
	  int idleTD = 0;
	  int stuckT = 0;
	  int hoggerT = 0;
	  int standby = 0;
	  int activeT = 0;
	  int runningT = 0;

    command = "nsi_get_wl_thread_details";
    StringBuilder strCmdArgs1 = new StringBuilder();

    validateField(strCmdArgs1, instance, " --instance"); // instance name

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs in weblogic is----  " + strCmdArgs1);

    String metaDataHeaderFields[] = null;
    ArrayList threadList = new ArrayList(); // used to make array of hashmap for threadInfo
    HashMap<String, Integer> status = new HashMap<String, Integer>();
    ArrayList dataList = new ArrayList();
    Vector<String> vectCmdOutput = new Vector<String>();
    String metaDataInfo[][] = null;
    CmdExec objCmdExec = new CmdExec();
    boolean bolRsltFlag = objCmdExec.getResultByCommand(vectCmdOutput, command, strCmdArgs1.toString(), 0, userName, null);
    DrillDownLogger.logDebugLog("RestResource", "executing nsi_get_wl_thread_details", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);
    if (bolRsltFlag) {
      try {

        HashMap<String, Integer> headerMap = new HashMap<String, Integer>();
        String Str = vectCmdOutput.get(0).toString();
        metaDataHeaderFields = Str.split("\\|");

        for (int i = 0; i < metaDataHeaderFields.length; i++) {
          headerMap.put(metaDataHeaderFields[i], i);
        }
        size = vectCmdOutput.size() - 1;
        
        for (int i = 1; i < vectCmdOutput.size(); i++) {
          Str = vectCmdOutput.get(i).toString();
          String[] arrStr = Str.split("\\|");
          WeblogicDTO weblogic = new WeblogicDTO(arrStr, headerMap);
          dataList.add(weblogic);
          String state = weblogic.getThreadState();

          if (state.contains("Idle")) {
            idleTD++;
          }else if (state.contains("Hogger")) {
            hoggerT++;
          }else if (state.contains("Standby")) {
            standby++;
          }else if (state.contains("Stuck")) {
            stuckT++;
          }else if (state.contains("Running")) {
            runningT++;
          }
          activeT = size - standby;
        }

        status.put("Idle", idleTD);
        status.put("Hogger", hoggerT);
        status.put("Standby", standby);
        status.put("Stuck", stuckT);
        status.put("Running", runningT);
        status.put("Total", size);
        status.put("Active", activeT);
        threadList.add(status);

        HashMap obj = new HashMap();
        obj.put("data", dataList);
        obj.put("threadInfo", threadList);

        Gson gson = new Gson();
        String strFinal = gson.toJson(obj);

        if (validateField(testRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), strFinal,18,testRun);
          long endTime = System.currentTimeMillis();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for weblogic Report....time " + (endTime - startTime) + "ms.");
        }
        return strFinal;
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex);
        DrillDownLogger.logExceptionLog("RestResource", "nsi_get_wl_thread_details ", "", "", "Exception - ", ex);
        return "[]";
      }
    }
    DrillDownLogger.logDebugLog("RestResource", "weblogicReport", "", "", "error case....cmdargs " + strCmdArgs1);
    return "[]";
  }
  
  
  @POST
  @Path("/downloadWeblogicReport")
  @Produces(MediaType.TEXT_PLAIN)
  public String downloadWeblogicReport(String jsonString) {

    String strRetValue = "";
    String strRptTitle = "";
    String downloadtype = "";
    try {

      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(jsonString);
      String strSrcFileName = "";
      strRptTitle = json.get("strRptTitle").toString();
      downloadtype = json.get("downloadType").toString();
      strSrcFileName = json.get("strSrcFileName").toString();
     String dataStr = json.get("weblogicData").toString();
     String strTableRename = json.get("weblogicTableRenameArray").toString();
     String colOrder = json.get("weblogicColOrder").toString();
    String filterCriteria = json.get("varFilterCriteria").toString();
      
    String strAoData[][] = PDF.get2DArrayFromJSON2(dataStr, strTableRename, "", colOrder);

      ArrayList<String[][]> strAoDatas = new ArrayList<String[][]>();
      ArrayList<String[][]> strAodataSummary = new ArrayList<String[][]>();
      ArrayList<String[]> strArrFilterList = new ArrayList<String[]>();
      strAoDatas.add(strAoData);
      String[][] arrStrTAB = {{"table"}};
      
      String [] strFilter = new String[1];
      
      strFilter[0] = "Filter Criteria :" +filterCriteria;
      strArrFilterList.add(strFilter);
      
      if (downloadtype.equals("pdf")) {
      strRetValue = PDF.generatePDF(strRptTitle, "101", strSrcFileName, strAoDatas, strAodataSummary, strArrFilterList, arrStrTAB, null, "");
      } else if (downloadtype.equals("excel")) {
      strRetValue = Excel.generateExcel(strRptTitle, "201", strSrcFileName, strAoDatas, strAodataSummary, strArrFilterList, arrStrTAB, null, "");
      } else if (downloadtype.equals("word")) {
      strRetValue = WordDoc.generateWordDoc(strRptTitle, "301", strSrcFileName, strAoDatas, strAodataSummary, strArrFilterList, arrStrTAB, null, "");
      }
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , e);
    }

    return strRetValue;
  }

  @GET
  @Path("/getResponseMsg")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getResponseMsg(@QueryParam("fqc") String fqc, @QueryParam("tierName") String tierName,
          @QueryParam("serverName") String serverName, @QueryParam("instanceName") String instanceName) {
    String jsonData = "";
    

    NDCMessageParameters ndcMsgObj = new NDCMessageParameters();
    ndcMsgObj.setTierName(tierName);
    ndcMsgObj.setServerName(serverName);
    ndcMsgObj.setInstanceName(instanceName);
    HashMap<String, String> customHeadersList = new HashMap<>();
    customHeadersList.put("Class", fqc);
    ndcMsgObj.setCustomHeaderList(customHeadersList);
    ndcMsgObj.setNdMsgName("send_class_meta_data_request");
    ndcMsgObj.setVersion("2.0");
    ndcMsgObj.setConnection("New");
    
    NDCConnectionMessage ndcConnObj = new NDCConnectionMessage();
    DrillDownLogger.logDebugLog("RestResource", "getResponseMsg", "-", "-", "getDataFromNDC");

    jsonData = ndcConnObj.getDataFromNDC(ndcMsgObj, false);
    return jsonData;
  }

}
