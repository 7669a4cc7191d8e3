package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource
{
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  private TreeMap<String, String> inputCmdMap;
  String userName = "appuser";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  
  @Context
  private UriInfo info;

  @GET
  @Path("/methodTimingReport")
  @Compress
  @Produces({MediaType.TEXT_PLAIN})
  public String getMethodTimingReportData(@QueryParam("cacheId") String cacheId) {
    String TR = null;

    try {
      TR = testRunNo(cacheId);
      long startTime = System.currentTimeMillis();
      String methodTiming = "";
      String md5Key = "";
      MultivaluedMap queryParams = info.getQueryParameters();
      if (RestResource.validateField(TR)) {
        generateMapOfInputs(queryParams);
        md5Key = CachingManager.getKeyForCaching(inputCmdMap);
        methodTiming = CachingManager.InitCache(md5Key, 9, TR);
      }
      if (null != methodTiming && !isEmptyString(methodTiming)) {
        return methodTiming;
      }
      methodTiming = getMethodTimingReportJSON(queryParams);
      if (RestResource.validateField(TR)) {
        CachingManager.saveDataIntoFile(md5Key.hashCode(), methodTiming, 9, TR);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for MethodTiming Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
      }
      return methodTiming;
    }
    catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }

    return "NA";
  }
  
  /**
   * Returns the converted DB query parameters of an SQL call as JSON.
   */
  @GET
  @Path("/getDbParam")
  @Compress
  @Produces({MediaType.TEXT_PLAIN})
  public String getdbParamData(@QueryParam("cmdArgs") String cmdName, @Context HttpServletRequest httpReq, @QueryParam("cacheId") String cacheId) {
    try {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String arg = queryParams.getFirst("flowpathInstance");
      String callIndex = queryParams.getFirst("sqlIndex");
      String testRun = queryParams.getFirst("testRun");
      String absStartTime = queryParams.getFirst("strStartTime");
      String absEndTime = queryParams.getFirst("strEndTime");
      String tierID = queryParams.getFirst("tierId");
      String serverID = queryParams.getFirst("serverId");
      String appID = queryParams.getFirst("appId");

      HashMap<String, Object> map = new HashMap<String, Object>();
      Gson gson = new GsonBuilder().create();
      map.put("data", RestResourceHandler.dbQueryParamConverter(testRun, arg, tierID, serverID, appID, callIndex, absStartTime, absEndTime));
      String getInfo = gson.toJson(map);
      return getInfo;
    }
    catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    return "NA";
  }

  public HashMap<String, Object> getMethodTimingReport(MultivaluedMap<String, String> queryParams)
  {
    try {
      String strExecName = "ndi_get_entity_time_ex";
      long totalSelfTime = 0L;
      double eachPercentage = 0.0D;
      ArrayList<MethodTimingDto> methodTimingDtoList = new ArrayList();
      Vector strVector = new Vector();
      CmdExec cmdexec = new CmdExec();
      StringBuilder strCmdArgs = new StringBuilder();
      String TR = testRunNo((String)queryParams.getFirst("testRun"));
      String tierName = (String)queryParams.getFirst("tierName");
      String serverName = (String)queryParams.getFirst("serverName");
      String appName = (String)queryParams.getFirst("appName");
      String strStartTime = (String)queryParams.getFirst("strStartTime");
      String strEndTime = (String)queryParams.getFirst("strEndTime");
      String tierId = (String)queryParams.getFirst("tierId");
      String serverId = (String)queryParams.getFirst("serverId");

      String appId = (String)queryParams.getFirst("appId");
      String type = (String)queryParams.getFirst("type");
      String entityName = (String)queryParams.getFirst("entity");
      String urlName = (String)queryParams.getFirst("urlName");
      String urlIndex = "";
      String fpInstance = (String)queryParams.getFirst("flowpathInstance");
      String fpIdx = (String)queryParams.getFirst("urlIndex");
      String btCategory = (String)queryParams.getFirst("btCatagory");
      String limit = (String)queryParams.getFirst("limit");
      String offset = (String)queryParams.getFirst("offset");
      String fpSig = (String)queryParams.getFirst("fpSignature");
      String customFlag = (String)queryParams.getFirst("customFlag");
      String duration = (String)queryParams.getFirst("Duration");
      String startTimeinDF = (String)queryParams.getFirst("startTimeinDF");
      String nsUrlidx = (String)queryParams.getFirst("nsUrlIdx");
      String nsPage = (String)queryParams.getFirst("page");
      String nsScript = (String)queryParams.getFirst("script");
      String nsTrans = (String)queryParams.getFirst("transaction");

      String location = (String)queryParams.getFirst("location");
      String nsAccess = (String)queryParams.getFirst("access");
      String nsBrowser = (String)queryParams.getFirst("browser");
      String transTags = (String)queryParams.getFirst("tags");
      if (transTags!= null)
    	  transTags = transTags.replaceAll("\\%27", "'");
      System.out.println("Inside the getFirst new tags " + transTags);
      String min_methods = (String)queryParams.getFirst("min_methods");

      if (!RestResource.validateField(tierId)) {
        GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
        String tierServerAppId = getTierServerAppId.getTierServerAppId(TR, tierName, serverName, appName);
        if ((null != tierServerAppId) && (!tierServerAppId.equals(""))) {
          String[] tierServerAppIdSplit = tierServerAppId.split(":");
          if (tierServerAppIdSplit.length > 0) {
            tierId = tierServerAppIdSplit[0];
            serverId = tierServerAppIdSplit[1];
            appId = tierServerAppIdSplit[2];
          }
        }

      }

      if (null == this.tracingExecuteQuery) {
        this.tracingExecuteQuery = new MibeLixExecuteQuery(TR);
      }

      if ((RestResource.validateField(urlName)) && (!urlName.trim().equals("AllTransactions"))) {
        urlIndex = this.tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(TR), urlName);
      }

      if ((RestResource.validateField(customFlag)) && (customFlag.equals("true"))) {
        if (RestResource.validateField(strStartTime)) {
          strStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
        }

        if (RestResource.validateField(strEndTime)) {
          strEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
        }
      }

      if ((RestResource.validateField(startTimeinDF)) && (RestResource.validateField(duration))) {
        strStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
        strEndTime = Long.decode(strStartTime) + Long.decode(duration) + "";
      }

      validateField(strCmdArgs, TR, " --testrun ");
      validateField(strCmdArgs, tierId, " --tierid ");
      validateField(strCmdArgs, serverId, " --serverid ");
      validateField(strCmdArgs, appId, " --appid ");
      validateField(strCmdArgs, fpIdx, " --urlidx ");
      validateField(strCmdArgs, btCategory, " --btcategory ");
      validateField(strCmdArgs, strStartTime, " --abs_starttime ");
      validateField(strCmdArgs, strEndTime, " --abs_endtime ");
      validateField(strCmdArgs, urlIndex, " --urlidx ");
      validateField(strCmdArgs, entityName, " --entity ");
      validateField(strCmdArgs, fpSig, " --signature ");
      validateField(strCmdArgs, min_methods, " --min_methods ");
      validateField(strCmdArgs, limit, " --limit ");
      validateField(strCmdArgs, offset, " --offset ");

      if (RestResource.validateField(fpInstance))
        validateField(strCmdArgs, fpInstance, " --fpinstance ");
      else {
        validateField(strCmdArgs, nsUrlidx, " --nsurlidx ");
        validateField(strCmdArgs, nsPage, " --page ");
        validateField(strCmdArgs, nsScript, " --script ");
        validateField(strCmdArgs, nsTrans, " --trans ");
      }

      validateField(strCmdArgs, location, " --location ");
      validateField(strCmdArgs, nsAccess, " --access ");
      validateField(strCmdArgs, nsBrowser, " --browser ");
      validateField(strCmdArgs, transTags, " --tags ");

      strCmdArgs.append(" --status -2 ");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs in method timing angular report is----  " + strCmdArgs);

      int numberOfRecords = 0;
      boolean bolRsltFlag = cmdexec.getResultByCommand(strVector, strExecName, strCmdArgs.toString(), 0, this.userName, null);
      DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_entity_time_ex", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + bolRsltFlag);

      if (RestResource.validateField(strStartTime)) {
      }

      if (RestResource.validateField(strEndTime)) {
      }

      String strErrorTxt = "";
      if (!bolRsltFlag) {
        DrillDownLogger.logDebugLog("RestResource", "getMethodTimingData", "", "", "getMethodTimingData for error case hence returning ....cmdargs " + strCmdArgs);             
        for (int k = 0; k < strVector.size(); k++) {
          strErrorTxt = strErrorTxt.concat(strVector.get(k).toString().trim().replace("'", " "));
        }
        return getErrorData2(strErrorTxt, strStartTime, strEndTime);
      }
      
      try {
        // first row holds the column header
        for (int m = 1; m < strVector.size(); m++) {
          String[] arr = strVector.get(m).toString().split("\\|");
          if (arr[2].contains("cav_run")) {
            DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_entity_time_ex", "", "", " Method contains cav_run, omitted method is = " + arr[2]);
          } else {
            MethodTimingDto methodTimingDtos = new MethodTimingDto(arr, type);
            totalSelfTime += methodTimingDtos.getST();

            methodTimingDtoList.add(methodTimingDtos);
          }
        }

        for (int i = 0; i < methodTimingDtoList.size(); i++) {
          try
          {
            eachPercentage = Double.parseDouble(MathFunctions.df.format(((MethodTimingDto)methodTimingDtoList.get(i)).getST() * 100.0 / totalSelfTime));
            ((MethodTimingDto)methodTimingDtoList.get(i)).setPercentage(eachPercentage);
          } catch (Exception ex) {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", " Total duration is zero hence exception....");
          }
        }
      }
      catch (Exception ex)
      {
        DrillDownLogger.logExceptionLog("RestResource", "getMethodTimingData", "", "", "Exception - ", ex);
        return (getErrorData(ex.getLocalizedMessage()));
      }
      HashMap map = new HashMap();
      Gson gson = new Gson();
      map.put("data", (ArrayList<MethodTimingDto>)methodTimingDtoList);
      map.put("strStartTime", strStartTime);
      map.put("strEndTime", strEndTime);
      return map;
    } catch (Exception e) { 
    	return getErrorData(e.getLocalizedMessage());
    }
  }
  public String getMethodTimingReportJSON(MultivaluedMap<String, String> queryParams)
  {
    long startTime = System.currentTimeMillis();
    logger.debug("Method Timing Json Started *************************************************");
    String json = "";
    long totalcount = 0L;
    double totalPercentage = 0.0D;
    HashMap map = null;
    try {
      map = getMethodTimingReport(queryParams);
      Gson gson = new Gson();
      if (map == null)
        json = gson.toJson("[]");
      else {
        json = gson.toJson(map);
      }
      return json;
    } catch (Exception ex) {
    	 DrillDownLogger.logDebugLog("RestResource", "", "", "", "json>>>>>>>>" + json);
    	 return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));

   
    } 
    
  }
  
private HashMap<String, Object> getErrorData(String data)
  {
    HashMap map = new HashMap();
    map.put("status", data);
    map.put("totalCount", "0");
    map.put("data", "");
    return map;
  }


private HashMap<String, Object> getErrorData2(String data, String strStartTime, String strEndTime)
{
  HashMap map = new HashMap();
  map.put("status", data);
  map.put("totalCount", "0");
  map.put("data", "");
  map.put("strStartTime", strStartTime);
  map.put("strEndTime", strEndTime);
  return map;
}

  @GET
  @Path("/serviceMethodTiming")
  @Compress
  @Produces({MediaType.TEXT_PLAIN})
  public String getServiceMethodTiming(@Context HttpServletRequest httpReq, @QueryParam("cacheId") String cacheId) {
    String TR = testRunNo(cacheId);
    long startTime = System.currentTimeMillis();
    String serviceMethodTiming = "";
    String md5Key = "";
    String sessionId = httpReq.getSession().getId();
    MultivaluedMap queryParams = info.getQueryParameters();
    if (RestResource.validateField(TR)) {
      generateMapOfInputs(queryParams);
      md5Key = CachingManager.getKeyForCaching(inputCmdMap);
      serviceMethodTiming = CachingManager.InitCache(md5Key, 91, TR);
    }
    if (null != serviceMethodTiming && !isEmptyString(serviceMethodTiming)) {
      return serviceMethodTiming;
    }
    serviceMethodTiming = getServiceMethodTimingJSON(queryParams,sessionId);
    if (RestResource.validateField(TR)) {
      CachingManager.saveDataIntoFile(md5Key.hashCode(), serviceMethodTiming, 91, TR);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Service MethodTiming Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
    }
    return serviceMethodTiming;
  }
  
  /**
   * returns the JSON Data for Service Method Timing
   */
  public String getServiceMethodTimingJSON(MultivaluedMap<String, String> queryParams, String sessId)
  {
    long startTime = System.currentTimeMillis();
    logger.debug("Service Method Timing Json Started ************************");
    String json = "";
    HashMap map = null;
    try {
      map = getServiceMethodTimingData(queryParams,sessId);
      Gson gson = new Gson();
      if (map == null)
        json = gson.toJson("[]");
      else {
        json = gson.toJson(map);
      }
      return json;
    } catch (Exception ex) {
    	 DrillDownLogger.logDebugLog("RestResource", "", "", "", "json>>>>>>>>" + json);
    	 return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));

    } 
  }

  /**
   * To get Service Method Timing data
   */
  public HashMap<String, Object> getServiceMethodTimingData(MultivaluedMap<String, String> queryParams, String sessId)
  {
    try{

    String strExecName = "ndi_db_get_service_method_timing";
    HashMap<String, Object> server = new HashMap();
    ArrayList<ServiceMethodTimingDTO> list = new ArrayList();

    Vector<String> strVector = new Vector();
    Vector<String> countVector = new Vector();

    StringBuilder strCmdArgs = new StringBuilder();

    String TR = testRunNo((String)queryParams.getFirst("testRun"));

    String tierName = (String)queryParams.getFirst("tierName");
    String serverName = (String)queryParams.getFirst("serverName");
    String appName = (String)queryParams.getFirst("appName");

    String tierId = (String)queryParams.getFirst("tierId");
    String serverId = (String)queryParams.getFirst("serverId");

    String appId = (String)queryParams.getFirst("appId");
    String methodId = (String)queryParams.getFirst("methodId");
    String fpInstance = (String)queryParams.getFirst("fpInstance");
    String urlName = (String)queryParams.getFirst("urlName");
    String urlIdx = (String)queryParams.getFirst("urlIndex");

    String absStarttime = (String)queryParams.getFirst("absStartTime");
    String absEndtime = (String)queryParams.getFirst("absEndtime");

    String limit = (String)queryParams.getFirst("limit");
    String offset = (String)queryParams.getFirst("offset");

    String customFlag = (String)queryParams.getFirst("customFlag");

    String duration = (String)queryParams.getFirst("Duration");
    String startTimeinDF = (String)queryParams.getFirst("startTimeinDF");
    String queryId = (String)queryParams.getFirst("queryId");

    if (!RestResource.validateField(tierId) && !RestResource.validateField(serverId) && !RestResource.validateField(appId)) {
      GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
      String tierServerAppId = getTierServerAppId.getTierServerAppId(TR, tierName, serverName, appName);
      if ((null != tierServerAppId) && (!tierServerAppId.equals(""))) {
        String[] tierServerAppIdSplit = tierServerAppId.split(":");
        if (tierServerAppIdSplit.length > 0) {
          tierId = tierServerAppIdSplit[0];
          serverId = tierServerAppIdSplit[1];
          appId = tierServerAppIdSplit[2];
        }
      }

    }

    if ((RestResource.validateField(customFlag)) && (customFlag.equals("true"))) {
      if (RestResource.validateField(absStarttime)) {
        absStarttime = ExecutionDateTime.convertFormattedDateToMilliscond(absStarttime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+ "";
      }
      
      if (RestResource.validateField(absEndtime)) {
        absEndtime = ExecutionDateTime.convertFormattedDateToMilliscond(absEndtime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+ "";
      }
    }

    if ((RestResource.validateField(startTimeinDF)) && (RestResource.validateField(duration))) {
      absStarttime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+ "";
      absEndtime = Long.decode(absStarttime) + Long.decode(duration) + "";
    }

    validateField(strCmdArgs, TR, " --testrun");
    validateField(strCmdArgs, tierId, " --tierid");
    validateField(strCmdArgs, serverId, " --serverid");

    validateField(strCmdArgs, appId, " --appid");
    validateField(strCmdArgs, methodId, " --methodid");
    validateField(strCmdArgs, fpInstance, " --fpinstance");
    validateField(strCmdArgs, urlIdx, " --urlidx");

    validateField(strCmdArgs, absStarttime, " --abs_starttime");
    validateField(strCmdArgs, absEndtime, " --abs_endtime");

    // the count query runs without limit and offset
    String strCmdArgsForCount = strCmdArgs.toString();

    validateField(strCmdArgs, limit, " --limit");
    validateField(strCmdArgs, offset, " --offset");

    boolean bolRsltFlag = true;
    boolean bolCountRsltFlag = true;

    if (RestResource.validateField(absStarttime)) {
      absStarttime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStarttime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    
    if (RestResource.validateField(absEndtime)) {
      absEndtime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }

    
    CmdExec cmdexec = new CmdExec();

    int Sqli_id = 0; int existingQueryId = 0;
    String strErrorTxt = "";
      
     if("1".equals(enableJavaQuery)){         // Source is Java.
        Vector<String>  tableData = new Vector();
        bolRsltFlag = cmdexec.getResultByCommand(tableData, strExecName, strCmdArgs.toString() + " --only_query 1", 0, this.userName, null);
        if (!bolRsltFlag) { 
          for (int k = 0; k < tableData.size(); k++) {
            strErrorTxt = strErrorTxt.concat(tableData.get(k).toString().trim().replace("'", " "));
          }
          return getErrorData(strErrorTxt);
        }
        if(null != tableData && tableData.size() >0)
        {
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            for(String s : tableData){
                sb.append(s);
                sb.append("\n");
            }

            DDRQueryLogger.log(10000, TR, "RestResource", "getServiceMethodTiming", " Query is: " + sb.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(sb.toString(), userName, strVector, "ServiceMethodTiming Query", queryId, sessId);
            DDRQueryLogger.log(5000, TR, "RestResource", "getServiceMethodTiming", " Query Output is: " + strVector.toString());         
        }     
    }else {
         bolRsltFlag  = cmdexec.getResultByCommand(strVector, strExecName, strCmdArgs.toString(), 0, this.userName, null);
    }

    
    if("1".equals(enableJavaQuery)){         // Source is Java.
        Vector<String>  tableData = new Vector();
        bolCountRsltFlag = cmdexec.getResultByCommand(tableData, strExecName, strCmdArgsForCount + " --only_query 1" + " --get_count 1", 0, this.userName, null);
        if (!bolCountRsltFlag) { 
          for (int k = 0; k < tableData.size(); k++) {
            strErrorTxt = strErrorTxt.concat(tableData.get(k).toString().trim().replace("'", " "));
          }
          return getErrorData(strErrorTxt);
    
        }
        if(null != tableData && tableData.size() >0)
        {
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);

            for(String s : tableData){
                sb.append(s);
                sb.append("\n");
            }
            DDRQueryLogger.log(10000, TR, "RestResource", "getServiceMethodTiming", " Query is: " + sb.toString());
            bolCountRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(sb.toString(), userName, countVector, "ServiceMethodTiming Count Query");
            DDRQueryLogger.log(5000, TR, "RestResource", "getServiceMethodTiming", " Query Output is: " + countVector.toString());
        }                  
    }else {
         bolCountRsltFlag  = cmdexec.getResultByCommand(countVector, strExecName, strCmdArgsForCount + " --get_count 1", 0, this.userName, null);
    }

    if (!bolRsltFlag || !bolCountRsltFlag) {
      if (!bolRsltFlag)
        for (int k = 0; k < strVector.size(); k++) {
          strErrorTxt = strErrorTxt.concat(strVector.get(k).toString().trim().replace("'", " "));
        }
      else {
        for (int k = 0; k < countVector.size(); k++) {
          strErrorTxt = strErrorTxt.concat(countVector.get(k).toString().trim().replace("'", " "));
        }
      }
      return getErrorData(strErrorTxt);
    }
    try
    {
      // map each column name of the header row to its index
      HashMap colInfo1 = new HashMap();
      String[] colNames = strVector.get(0).toString().split("\\|");
      for (int i = 0; i < colNames.length; i++) {
        colInfo1.put(colNames[i], Integer.valueOf(i));
      }
      for (int j = 1; j < strVector.size(); j++) {
        String[] arr = strVector.get(j).toString().split("\\|");
        ServiceMethodTimingDTO serviceMethodTiming = new ServiceMethodTimingDTO(arr, colInfo1);
        list.add(serviceMethodTiming);
      }

      String countVal = "0";
      if ((countVector != null) && (countVector.size() > 1)) {
        countVal = countVector.get(1).toString();
      }

      server.put("totalCount", countVal);
      server.put("data", list);
      server.put("strStartTime", absStarttime);
      server.put("strEndTime", absEndtime);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_service_method_timing", "", "", "Exception - ", ex);
    }

    return server;
     }  catch (Exception e) {
    	        return getErrorData(e.getLocalizedMessage());

   
    } 
  }

  /************************************* End- Drill Down Method Timing ******************************************/

  MibeLixExecuteQuery tracingExecuteQuery = null;
  NDTestRunMetaData ndTRMetaData = null;

  @GET
  @Path("/getNDEinfoForFlowmap")
  @Produces({MediaType.TEXT_PLAIN})
  public String getNDEinfoForFlowmap() {
    MultivaluedMap queryParams = this.info.getQueryParameters();
    int testRunNumber = Integer.decode((String)queryParams.getFirst("testRun")).intValue();

    String tr = testRunNo((String)queryParams.getFirst("testRun"));
    testRunNumber = Integer.decode(tr).intValue();
    if (null == this.ndTRMetaData) {
      this.ndTRMetaData = new NDTestRunMetaData(testRunNumber);
    }

    return this.ndTRMetaData.getNDEInfos();
  }

  private String getDCInfo(String testID) {
    String tr = testRunNo(testID);
    if (null == this.ndTRMetaData) {
      this.ndTRMetaData = new NDTestRunMetaData(Integer.decode(tr).intValue());
    }
    return this.ndTRMetaData.getNDEInfos();
  }
}
