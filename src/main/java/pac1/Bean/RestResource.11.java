package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource {
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  private TreeMap<String, String> inputCmdMap ;
  
  String userName = "ddruser"; // default
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  
  @Context 
  private UriInfo info;  
  
 public HashMap<String, Object> getHotspotData(MultivaluedMap<String, String> queryParameters)
 {
   String query_file = null;
   RestResourceProcessor objResProcessor = new RestResourceProcessor();
   HashMap<String,Object> mapData = new HashMap<>();
 
   String strProcedureName = "ndi_db_get_thread_hotspot_data";
   StringBuilder strCmdArgs = new StringBuilder();

   String strTestRunNo = testRunNo(queryParameters.getFirst("testRun"));
   String tierId = queryParameters.getFirst("tierId");
   String serverId = queryParameters.getFirst("serverId");
   String appId = queryParameters.getFirst("appId");
   String strStartTime = queryParameters.getFirst("strStartTime");
   String strEndTime = queryParameters.getFirst("strEndTime");
   String category = queryParameters.getFirst("btCategory");
   String flowPathInstance = queryParameters.getFirst("flowpathInstance");
   String threadID = queryParameters.getFirst("threadId");
   String tierName = queryParameters.getFirst("tierName");
   String serverName = queryParameters.getFirst("serverName");
   String appName    = queryParameters.getFirst("appName");
   String instanceType = queryParameters.getFirst("instanceType");
   String abs_startTime = "NA";
   String abs_endTime = "NA";
  
   // widen the query window by five minutes on each side
   if (validateField(strStartTime))
     abs_startTime = (Long.parseLong(strStartTime) - 300000L)+"";
   if (validateField(strEndTime))
     abs_endTime =  (Long.parseLong(strEndTime) + 300000L)+"";
   if (!validateField(tierId))
   {
     GetTierServerAppId gtsi = new GetTierServerAppId();
     String tsaId = gtsi.getTierServerAppId(strTestRunNo, tierName, serverName, appName);
     if (tsaId != null && !tsaId.equals(""))
     {
       String[] tsaIdArray = tsaId.split(":");
       if ( tsaIdArray.length > 0)
       {
         tierId = tsaIdArray[0];
         serverId = tsaIdArray[1];
         appId = tsaIdArray[2];
       }
     }
   }
   validateField(strCmdArgs, strTestRunNo, " --testrun ");
   validateField(strCmdArgs, tierId, " --tierid ");
   validateField(strCmdArgs, serverId, " --serverid ");
   validateField(strCmdArgs, appId, " --appid ");
   validateField(strCmdArgs, abs_startTime, " --abs_startTime ");
   validateField(strCmdArgs, abs_endTime, " --abs_endTime ");
   validateField(strCmdArgs, threadID, " --threadid ");
   if (validateField(instanceType) && instanceType.equals("NodeJS"))
     validateField(strCmdArgs, flowPathInstance, " --fpinstance ");
   DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs are ----  " + strCmdArgs);

   int totalSize = 0;
   int rdmVal = 0;
   int fqnfamilyIndex = 0;
   int fqnNameInd =0;
   int fqnClassInd =0;
   int runnableInd = 0;
   HashMap<String,Integer> threadStateCount = new HashMap<String, Integer>();
   ArrayList<HashMap<String,Integer>> threadStateCountlist = new ArrayList<HashMap<String, Integer>>();
   ArrayList<ASNoGroupingDTO> listOfData = new ArrayList<ASNoGroupingDTO>(); 
   HashMap<Integer,Integer> stackDepthCount = new HashMap<Integer,Integer>();
   Vector<String> cmdOutput = new Vector<String>();
   String[][] hSummary = null;
   CmdExec cmdExec = new CmdExec();
   boolean bolRsltFlag            = false;
   
   String strErrorMsg = "";
   
   if("1".equals(enableJavaQuery))
   {
    Vector<String> header = new Vector<>();
    
    bolRsltFlag = cmdExec.getResultByCommand(header, strProcedureName, strCmdArgs.toString()+" --only_query 1", 0, userName,query_file);
    if(!bolRsltFlag)
    {
     for(int i=0; i< header.size(); i++)
        strErrorMsg += header.get(i).toString().trim().replace("'", " ");
      return getErrorData(strErrorMsg);
    }
    
    if(null != header && header.size()>0)
    {
      StringBuilder sb = new StringBuilder();
      sb.setLength(0);
      for(String data: header)
      {
         sb.append(data);
         sb.append("\n");
      }
      DDRQueryLogger.log(10000, strTestRunNo, "RestResource", "getHotspotDataEx", " Query is: "+sb.toString());
      
      String queryName = "HotspotDataEx Query";
      bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(sb.toString(), userName, cmdOutput, queryName);
      DDRQueryLogger.log(5000, strTestRunNo, "RestResource", "getHotspotDataEx", " Query OutPut is: "+cmdOutput.toString());
    }
   }
   else
   {
    bolRsltFlag = cmdExec.getResultByCommand(cmdOutput, strProcedureName, strCmdArgs.toString(), 0, userName, query_file);
   }
   logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
   if (!bolRsltFlag)
   {
    logger.debug("error case.... and cmdargs: {}", strCmdArgs);

    logger.debug("getMCT case for error case........ and cmdargs: {}", strCmdArgs);

    if (!bolRsltFlag)
    {
      for(int i = 0; i< cmdOutput.size(); i++)
       strErrorMsg += cmdOutput.get(i).toString().trim().replace("'", " ");
      return getErrorData(strErrorMsg);
    }
    else
      return null;
   }
   try {
     HashMap<String,Integer> headerFlds = new HashMap<String,Integer>();
     ReportData objReportData           = new ReportData(Integer.parseInt(strTestRunNo));
     long cavEpochDiff                  = objResProcessor.getCavEpochDiff(Integer.parseInt(strTestRunNo));
     String[] strHeader                 = cmdOutput.get(0).toString().split("\\|");
     
     for(int i = 0; i < strHeader.length; i++)
       headerFlds.put(strHeader[i], i);

     for (int i = 1; i < cmdOutput.size(); i++)
     {
       String strFldValue[] = cmdOutput.get(i).toString().split("\\|");
       if (validateField(strFldValue[5]) && validateField(strFldValue[6]))
       {
         long hstartTime = Long.parseLong(strFldValue[5]);
         long hendTime = Long.parseLong(strFldValue[5]) + Long.parseLong(strFldValue[6]);
         if (hstartTime > Long.parseLong(strEndTime) || hendTime < Long.parseLong(strStartTime))
         {
           logger.debug("here hotspot excluded ", hstartTime, hendTime);
           continue;
         }

         ASNoGroupingDTO objHotSpotDto = new ASNoGroupingDTO(strFldValue, headerFlds, strTestRunNo, cavEpochDiff, "FPToHS");
         listOfData.add(objHotSpotDto);
         String threadState  = objHotSpotDto.getThreadState();
         String stackDepth = objHotSpotDto.getthreadstackdepth();
         //Making stacktrace depth count
         try
         {
          int depthInt = Integer.parseInt(stackDepth);
          if(stackDepthCount.get(depthInt) == null)
           stackDepthCount.put(depthInt, 1);
          else
          {
           int old = stackDepthCount.get(depthInt);
           stackDepthCount.put(depthInt, ++old);
          }
         }catch(Exception e)
         {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
          DrillDownLogger.logExceptionLog("RestResource", " Exception during parsing stack depth ", "", "", "Exception - ", e);
         }

         if (validateField(threadState))
         {
           if (threadStateCount.get(threadState) != null)
             threadStateCount.put(threadState, threadStateCount.get(threadState) + 1);
           else
             threadStateCount.put(threadState, 1);
         }
       }
       else
         logger.debug("Invalid hsentry time or duration ", strFldValue[5], strFldValue[6]);
     }
    threadStateCountlist.add(threadStateCount);

    if(validateField(strStartTime))
      mapData.put("startTime", strStartTime);
    if(validateField(strEndTime))
      mapData.put("endTime", strEndTime);
    mapData.put("data", listOfData);
    mapData.put("threadStateCount", threadStateCountlist);
    mapData.put("stackDepthCount", stackDepthCount);

   } catch (Exception e) {
     DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
     DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
     return getErrorData(e.getLocalizedMessage());
   }
   return mapData;
}
 
 /**
   * URL: http://host:port/ddr/ASNoGroupingData
   * <pre>
   * cacheId=263            -Test run number
   * tierName=AppTier1  - Name of tier
   * serverName=tomcat3  -Server name
   * appName=TxService11 -Name of Application
   * strStartTime=1596708260000  -Start Tiem
   * strEndTime=1596709200000    -End Time
   * searchKeyVal=            -Stack Trace name
   * hsDuration=500          -Component Duration
   * graphId=1               -Thread state
   * hsLimit=300             -Limit to display on one page 
   * hsOffset=50             -Offset
   * </pre>                            
   * @return JSON string of ASNoGroupingDTO data
   */
  @GET
  @Path("/ASNoGroupingData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getASNoGroupingData(@QueryParam("cacheId") String cacheId) 
  {
    String query_file = null;
    long srartTime = System.currentTimeMillis();
    String strTestRunNo = testRunNo(cacheId);
    RestResourceProcessor objResProcessor = new RestResourceProcessor();
    
    String jsonData = "";
    String inputCacheKey = "";
       
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();

    //1. generate input map as string map
    if(validateField(strTestRunNo))
    {
      generateMapOfInputs(queryParameters);
      inputCacheKey = CachingManager.getKeyForCaching(inputCmdMap);
      jsonData = CachingManager.InitCache(inputCacheKey, 8, strTestRunNo);
    } 

    //2. return cached data if present
    if(null != jsonData && !isEmptyString(jsonData))
       return jsonData;
       
    String strProcedureName = "ndi_db_get_thread_hotspot_data_ex";
    String strCmdArgs = "";
    String testRun = testRunNo(queryParameters.getFirst("testRun"));
    String tierName = queryParameters.getFirst("tierName");
    String serverName = queryParameters.getFirst("serverName");
    String appName = queryParameters.getFirst("appName");
    String strStartTime = queryParameters.getFirst("strStartTime");
    String strEndTime = queryParameters.getFirst("strEndTime");
    String searchKeyVal = queryParameters.getFirst("searchKeyVal");
    String Depth = queryParameters.getFirst("depth");
    String stSignature = queryParameters.getFirst("stSignature");
    String compst = queryParameters.getFirst("compst");
    String hsDuration = queryParameters.getFirst("hsDuration");
    String graphId = getThreadState(queryParameters.getFirst("graphId"));
    String hsLimit = queryParameters.getFirst("hsLimit");
    String hsOffset = queryParameters.getFirst("hsOffset");
    
    String strCmdArgs1= "";
    
    if(validateField(testRun))
      strCmdArgs += " --testrun " + testRun;
    if(validateField(tierName))
      strCmdArgs += " --tiername " + tierName;
    if(validateField(serverName) && !serverName.equalsIgnoreCase("Overall"))
      strCmdArgs += " --servername " + serverName;
    if(validateField(appName) && !appName.equalsIgnoreCase("Overall"))
      strCmdArgs += " --appname " + appName;
    if(validateField(strStartTime))
      strCmdArgs += " --StartTime " + strStartTime;
    if(validateField(strEndTime))
      strCmdArgs += " --EndTime " + strEndTime;
    if(validateField(stSignature))
     strCmdArgs += " --stsignature " + stSignature;
    if(validateField(compst))
     strCmdArgs += " --compst " + compst;
    if(validateField(searchKeyVal))
      strCmdArgs += " --stackTraceFilter " + searchKeyVal;
    if(validateField(Depth))
      strCmdArgs += " --depth " + Depth;
    if(validateField(hsDuration))
      strCmdArgs += " --comp_duration " + hsDuration;
    if(validateField(graphId))
      strCmdArgs += " --threadstate " + graphId;
    if (validateField(hsOffset))
      strCmdArgs1 += " --offset " + hsOffset;
    if (validateField(hsLimit))
      strCmdArgs1 +=  " --limit " + hsLimit;

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs are ----  " + strCmdArgs);
    
    if(validateField(strStartTime) && validateField(strEndTime))
      {
      strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime) , "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime) , "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }

    ArrayList<ASNoGroupingDTO> listOfData = new ArrayList<ASNoGroupingDTO>(); 
    Vector<String> cmdOutput = new Vector<String>(); 
    Vector<String> cmdOutputCount = new Vector<String>(); 
    String[][] hSummary = null;
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag    = false;
   
    String errorMessage="";
    
    HashMap<String, Object > data = new HashMap<>();
    
    bolRsltFlag = cmdExec.getResultByCommand(cmdOutputCount, strProcedureName, strCmdArgs + " --get_count 1", 0, userName, query_file);
    if(!bolRsltFlag)
    {
      DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data_ex", "", "", "Checking Commnad executed successfully or not. strCmdArgs = " + strCmdArgs);
      for(int i=0; i< cmdOutputCount.size(); i++)
       errorMessage = errorMessage.concat(cmdOutputCount.get(i).toString().trim().replace("'", " "));
      return "{\"Status\":\"" + errorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}"; 
    }
    String count = "0";
    if (cmdOutputCount != null && cmdOutputCount.size() > 1)
      count = cmdOutputCount.get(1).toString();
    
    data.put("TotalCount", count);    
    bolRsltFlag = cmdExec.getResultByCommand(cmdOutput, strProcedureName, strCmdArgs + strCmdArgs1, 0, userName, query_file);
    DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data_ex", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);
    if(!bolRsltFlag)
    {
      logger.debug("getAutoSensorData case for error case.... and cmdargs: {}", strCmdArgs);
      for(int i=0; i< cmdOutput.size(); i++)
       errorMessage = errorMessage.concat(cmdOutput.get(i).toString().trim().replace("'", " "));
      return "{\"Status\":\"" + errorMessage + "\",\"totalCount\":\"0\",\"data\":\"\",\"startTime\":\"" + strStartTime +"\" ,\"endTime\":\""+ strEndTime +"\"}"; 
    }
    try {
      HashMap<String,Integer> headerFlds = new HashMap<String,Integer>();
      ReportData objReportData           = new ReportData(Integer.parseInt(testRun));
      long cavEpochDiff                  = objResProcessor.getCavEpochDiff(Integer.parseInt(testRun));
      String[] strHeader                 = cmdOutput.get(0).toString().split("\\,");
      
      for(int i = 0; i < strHeader.length; i++)
        headerFlds.put(strHeader[i], i);

      for (int i = 1;i< cmdOutput.size(); i++)
      {
      String strFldValue[] = cmdOutput.get(i).toString().split("\\,");
      ASNoGroupingDTO objHotSpotDto = new ASNoGroupingDTO(strFldValue, headerFlds, testRun, cavEpochDiff);
      listOfData.add(objHotSpotDto);
      }
      data.put("startTime", strStartTime);
      data.put("endTime", strEndTime);
      data.put("data", listOfData);
      Gson gson = new Gson();
      jsonData = gson.toJson(data);     
      if(validateField(strTestRunNo))
      {
        
        CachingManager.saveDataIntoFile(inputCacheKey.hashCode(), jsonData, 8, strTestRunNo);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for ASNoGroupingData Report....time " + (System.currentTimeMillis() - srartTime) + "ms.");
      }
      return jsonData;
    } catch (Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
    return "[]";
    }
  }
 
  
  /**
   * URL: http://host:port/ddr/InsertOrUpdateSignatue
   * <pre>
   * testRun=264                        -Test run number
   * compDepth=15                       -depth
   * stSignature=my signature           -signature name
   * displayName=TxService_s_1_txCaller -Display name of stracktrace
   * extraDisplayName=my signature      -current stacktrace signature
   * 
   * </pre>                        
   * @return String
   */@GET
  @Path("/InsertOrUpdateSignatue")
  @Produces(MediaType.TEXT_PLAIN)
  public String changeSignature() {
    DrillDownLogger.logDebugLog("RestResource", "changeSignature", "", "", "Change Signature method called....");
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters(); 
    String query_file = null;
    String tn = testRunNo(queryParameters.getFirst("testRun"));
    String compDepth = queryParameters.getFirst("compDepth");
    String stSignature = queryParameters.getFirst("stSignature");
    String dispalyname = queryParameters.getFirst("displayName");
    String strProcedureName = "ndi_manage_auto_sensor_signature_table";
    String strCmdArgs = "";  
    String extraDisplayName =queryParameters.getFirst("extraDisplayName");

    if(validateField(tn))
      strCmdArgs +=" --testrun " +tn;
    if(validateField(compDepth))
      strCmdArgs +=" --stdepth " +compDepth;
    if ((null != stSignature && !stSignature.equals("") && !stSignature.equals("undefined")) && (null != dispalyname && !dispalyname.equals("") && !dispalyname.equals("undefined")))
    {
       strCmdArgs +=" --stsignature \"" +stSignature + "\""; 
       strCmdArgs +=" --displayname \"" +dispalyname + "\""; 
       strCmdArgs +=" --stacktrace \"" +"-"+ "\""; 
       if(stSignature.equals(extraDisplayName))
       {
        strCmdArgs +=" --new 1 ";
       }
       else
       {
        strCmdArgs +=" --new 0 ";
       }
    }
    
    DrillDownLogger.logDebugLog("RestResource", "changeSignature", "", "", "Passing Argument----"+strCmdArgs);
    Vector<String> cmdOutput = new Vector<String>(); 
    String[][] hSummary = null;
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag    = cmdExec.getResultByCommand(cmdOutput, strProcedureName, strCmdArgs, 0, userName, query_file);
    
    if(!bolRsltFlag)
    {
      DrillDownLogger.logErrorLog("RestResource", "changeSignature", "", "", "Error Occured while executing query.........");
      return "Error While Updating Signature ";
    } 
    if (cmdOutput == null)
    {
    	DrillDownLogger.logDebugLog("RestResource", "", "", "", "null case");
    	return "Error in updating Stack Trace Signature Name. This may be already saved by another user. Close window and open again";
    }
    if (cmdOutput.size() == 0)
    {
    	DrillDownLogger.logErrorLog("RestResource", "changeSignature", "", "", "No Data recieved from Shell ndi_manage_auto_sensor_signature_table.");
    	return "Successfully updated for Unique signature :"+dispalyname;
    }
    DrillDownLogger.logDebugLog("RestResource", "changeSignature", "", "", "Successfully updated for Unique signature : "+dispalyname);
    return "Successfully updated for Unique signature :"+dispalyname;
  }
  
  /**
   * URL: http://host:port/ddr/GroupByCustomDataForAngular
   * <pre>
   * testRun=263               -Test run number
   * tierName=AppTier1         -Tier Name
   * serverName=tomcat3        -Server Name
   * appName=TxService11       -App Name
   * urlName=AllTransactions   -BT URL if customDataOptions=NA
   * customDataOptions=NA 
   * abs_startTime=1596717403000   -Start time of BT
   * limit=10 
   * offset=0 
   * showCount=false
   * abs_endTime=1597172404000  -End time of bt
   * urlindex=NA                  -BT URL index if customDataOptions is not NA
   * </pre>                        
   * @return JSON string of GroupByCustomDataDTO data or total count
   */
  
  @GET
  @Path("/GroupByCustomDataForAngular")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getGroupByCustomDataFromAngular() {
    DrillDownLogger.logDebugLog("RestResource", "Custom Data By BT Splitting", "", "", "BT Splitting method called....");
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();
    Vector<String> hSummary = new Vector<String>(); 
    Vector<String> countCmdOut = new Vector<String>();
    String procName = "GroupByCustomData";
    String shellPassParam = VTQueryUtils.getWorkPath()  + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    HashMap<String,Object > data = new HashMap<>();
    StringBuilder argument = new StringBuilder();
    String testRunNumber = testRunNo(queryParameters.getFirst("testRun"));
    String tierName = queryParameters.getFirst("tierName");
    String serverName = queryParameters.getFirst("serverName"); 
    String appName    = queryParameters.getFirst("appName");
    String urlName = queryParameters.getFirst("urlName"); 
    String urlIndex = queryParameters.getFirst("urlindex");
    String startTime = queryParameters.getFirst("abs_startTime");
    String endTime = queryParameters.getFirst("abs_endTime");
    String customDataOptions = queryParameters.getFirst("customDataOptions");
    String limit = queryParameters.getFirst("limit");
    String offset = queryParameters.getFirst("offset");
    String showCount = queryParameters.getFirst("showCount");
    String jsonData = "";
    
    String tierId = "";
    String serverId = "";
    String appId = "";
    
    GetTierServerAppId gtsi = new GetTierServerAppId();
    String tsaId = gtsi.getTierServerAppId(testRunNumber, tierName, serverName, appName);
    if (tsaId != null && !tsaId.equals(""))
    {
      String[] tsaIdArray = tsaId.split(":");
      if ( tsaIdArray.length > 0)
      {
        tierId = tsaIdArray[0];
        serverId = tsaIdArray[1];
        appId = tsaIdArray[2];
      }
    }
    
    validateField(argument, testRunNumber, " --testrun ");
    validateField(argument, tierId, " --tierid ");
    validateField(argument, serverId, " --serverid ");
    validateField(argument, appId, " --appid ");
    
  
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "customDataOptions----->"+customDataOptions);
  //Either URL or URL index will pass from UI
    if(customDataOptions.equals("NA"))
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside if"+!(urlName.equals("AllTransactions")));
      if(!(urlName.equals("AllTransactions")))
       validateField(argument, urlName," --url ");
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside else");
      validateField(argument, urlIndex," --urlidx ");
    }
    validateField(argument, startTime, " --abs_starttime ");
    validateField(argument, endTime, " --abs_endtime ");
    validateField(argument, customDataOptions, " --custom_data_options ");
    validateField(argument, limit, " --limit ");
    validateField(argument, offset, " --offset ");
    argument.append(" --status -2 ");
   
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final Command args----***********"+argument);
    VTStart vtStart = new VTStart(userName);
    VTArgsModel vtData;
    String customDataColumns[] = new String[0];
    String errorMessage = "";
    
    if(!customDataOptions.equals("NA"))
    {
      customDataColumns = customDataOptions.split(",");
    }
    if(showCount.equals("false"))
    {
      vtData = vtStart.getQueryDataInVector(argument.toString(), procName, shellPassParam, "dataQuery");
      errorMessage = vtData.getErrorMessage();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "error Message----"+errorMessage);
      hSummary = vtData.getResult();
      ArrayList<GroupByCustomDataDTO> responseList = new  ArrayList<GroupByCustomDataDTO>();
      
      try 
      {
        HashMap<String,Integer> headerFlds = new HashMap<String,Integer>();
        String[] strHeader = hSummary.get(0).toString().split("\\|");
        for(int i = 0; i < strHeader.length; i++) 
          headerFlds.put(strHeader[i], i);
        
        for (int i = 1;i< hSummary.size(); i++)
        {
          String strFldValue[] = hSummary.get(i).toString().split("\\|");
          GroupByCustomDataDTO dto = new GroupByCustomDataDTO(strFldValue,headerFlds,customDataColumns,i);
          responseList.add(dto);
        }
        data.put("data", responseList);
        Gson gson = new Gson();
        jsonData = gson.toJson(data);    
        return jsonData;
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getGroupByCustomData", "", "", "Exception - ", e);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "error Message-1---"+errorMessage.trim());
        if(errorMessage.contains("Status"))
         return "{\"Status\":\"" + errorMessage.trim().replace("\"", "'").replaceAll("\n", "") +"\",\"data\":\"\"}";
       return "[]";
      }    
    }
    else
    {
     vtData = vtStart.getQueryDataInVector(argument.toString(), procName, shellPassParam , "countQuery");
     String countcount = "0";
     data.put("totalCount", vtData.getCount());
     Gson gson = new Gson();
     jsonData  = gson.toJson(data);    
     return jsonData;
    }
  }
 
 }
