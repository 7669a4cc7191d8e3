package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * RestResourceProcessor:
 * Fetches the flow path report data from the database
 * and creates the Json data out of it.
 */
public class RestResourceProcessor {

  private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);  // Create logger object
  String  userName = "dorrerio";
/* TO GET FLOW PATH REPORT DATA AND COVER THEM INTO JSON STRING FORMAT*/
public String getFlowPathReportJSON(MultivaluedMap<String,String> map,String mode, String dbHost, String dbName , String commandName) {
 long startTime = System.currentTimeMillis();
 logger.debug("RESTRESOURCE PROCESSOR Started "
      + "*************************************************");
 String json       = "";
 long totalTimeStr = 0;
 HashMap<String, Object> mainReportHashMap = null;

 try {
     /* getFlowPathReport gets the report data which is converted into json string*/
     mainReportHashMap = getFlowPathReport(map,mode, dbHost, dbName, commandName);
    
      /***check for status in the map and add data in map***/
     if(mainReportHashMap.containsKey("status"))
     {
       String status  = (String)mainReportHashMap.getOrDefault("status", "");
       boolean errStatus = status!=null?status.startsWith("Error:"):false;
       if(!errStatus)
       {
         mainReportHashMap.put("data","[]");
         mainReportHashMap.put("status","ERROR");
	 logger.error("Error in getting flowpath report data : {}", mainReportHashMap.toString());
       }
     }	
     Gson gson = new Gson();

     if(mainReportHashMap == null)
      json = gson.toJson("[]");
     else
      json = gson.toJson(mainReportHashMap);

     long endTime = System.currentTimeMillis();
     totalTimeStr = endTime - startTime;

     logger.debug("JSON Creation completed. Total time taken : {} ms.",  totalTimeStr );

     return json;
 } catch (Exception e) {
     DrillDownLogger.logExceptionLog("RestResourceProcessor" , "getFlowpathDataCount", "", "", "Exception - ", e);
     Gson gson = new Gson();
     return gson.toJson(getErrorData(e.getLocalizedMessage()));
 }
}


public HashMap<String, Object> getFlowPathQueryExData(MultivaluedMap<String,String> map,String mode, String dbHost, String dbName) {
 RestResource restObject   = new RestResource();             
 long startTime = System.currentTimeMillis();
 logger.debug("cmd args creation started");
 String commandName        = "ndi_db_get_sql_timing";
 String urlName            = map.getFirst("urlName");
 String tierName           = map.getFirst("tierName");     
 String serverName         = map.getFirst("serverName");
 String appName            = map.getFirst("appName");
 String strOrderBy         = map.getFirst("strOrderBy");
 String urlIndex           = map.getFirst("urlIndex");
 String sqlIndex           = map.getFirst("sqlIndex");
 String tierId             = map.getFirst("tierId");
 String serverId           = map.getFirst("serverId");
 String appId              = map.getFirst("appId");
 String queryValue         = map.getFirst("queryValue");
 String customFlag         = map.getFirst("customFlag");
 String strCmdArgs         = "";
 String testRun            = map.getFirst("testRun");
 String  testRunNo        = restObject.testRunNo(testRun);
 String strStartTime       = map.getFirst("strStartTime");
 String strEndTime         = map.getFirst("strEndTime");
 String statusCode         = map.getFirst("statusCode");
 String object             = map.getFirst("object");
 
 //All received filter paramtere of Flow path advance search
 String responseTime       = map.getFirst("responseTime");
 String minMethods         = map.getFirst("minMethods");
 String btcategoryId       = map.getFirst("btcategoryId");
 String httpHeaderType     = map.getFirst("httpHeaderType");
 String httpHeaderName     = map.getFirst("httpHeaderName");
 String httpOperatorName   = map.getFirst("httpOperatorName");
 String httpComparisonValue= map.getFirst("httpComparisonValue");
 String fpStatusCode       = map.getFirst("FPstatusCode");
 String strGroup           = map.getFirst("strGroup");
 String strOrder           = map.getFirst("strOrder");
 String matchText          = map.getFirst("matchText");
 String queryTypeStr       = map.getFirst("queryTypeStr");
 String queryTimeMode      = map.getFirst("queryTimeMode");
 String queryTime          = map.getFirst("queryTime");
 String resptimeqmode      = map.getFirst("resptimeqmode");
 String responseTime2      = map.getFirst("responseTime2");
 String page               = map.getFirst("page");
 String script             = map.getFirst("script");
 String transtx            = map.getFirst("transtx");
 String transaction        = map.getFirst("transaction");
 String location           = map.getFirst("location");
 String urlIdx             = map.getFirst("urlIdx");
 String access             = map.getFirst("access");
 String browser            = map.getFirst("browser");
 String objectType         = map.getFirst("objectType");
 String phaseIndex         = map.getFirst("phaseIndex");
 String flowpathSignature  = map.getFirst("flowpathSignature");
 String nsUrlIdx           = map.getFirst("nsUrlIdx");
 String nsUrlIndex         = map.getFirst("nsUrlIndex");
 String pageIndex          = map.getFirst("pageIndex");
 String pageIdx            = map.getFirst("pageIdx");
 String path1              = "";
 String path2              = "";
 String limitArgs          = "";
 String showCount          = map.getFirst("showCount");
 String backendId          = map.getFirst("backend_ID");
 String cmdBckndId         = "";
 String strTags            = map.getFirst("tags");
 if(strTags != null){
  strTags = strTags.replaceAll("\\%27", "'");
 }
 System.out.println("Inside the getFirst new tags "+strTags);
 ArrayList arr = new ArrayList();
 /************* To get TierId, Serverid and AppId if it is null or empty *************/
 if(null == tierId || tierId.equals("") || tierId.equals("undefined") || tierId.equals("NA")){
  GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
  String tierServerAppId = getTierServerAppId.getTierServerAppId(testRunNo, tierName, serverName, appName);

  if(null != tierServerAppId && !tierServerAppId.equals("")){
        String[] tierServerAppIdSplit = tierServerAppId.split(":");
        if(tierServerAppIdSplit.length > 0){
         tierId = tierServerAppIdSplit[0];
         serverId = tierServerAppIdSplit[1];
         appId = tierServerAppIdSplit[2];
        }
   }
 }

// If we add custom time frame wrt time frame selection then we should get string start and end time in millisecond
 if(null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true")){
   if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("") && !strStartTime.equals("undefined")){
     strStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
   }
   if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("") && !strEndTime.equals("undefined")){
     strEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
   }
 }

 /*********************************************************************************************************************/
 if(null != testRunNo && !testRunNo.equals("") && !testRunNo.equals("NA") && !testRunNo.equals("undefined")){
    strCmdArgs = strCmdArgs + " --testrun " + testRunNo;
 }

 if(null != object && !object.equals("") && !object.equals("NA") && !object.equals("undefined")){
    strCmdArgs = strCmdArgs + " --object " + object;
 }
 if(null != tierId && !tierId.equals("") && !tierId.equals("NA") && !tierId.equals("undefined")){
    strCmdArgs = strCmdArgs + " --tierid " + tierId;
 }

 if(null != serverId && !serverId.equals("") && !serverId.equals("NA") && !serverId.equals("undefined")){
    strCmdArgs = strCmdArgs + " --serverid " + serverId;
 }

 if(null != appId && !appId.equals("") && !appId.equals("NA") && !appId.equals("undefined")){
    strCmdArgs = strCmdArgs + " --appid " + appId;
 }
 if(null != statusCode && !statusCode.equals("") && !statusCode.equals("NA") && !statusCode.equals("undefined")){
    strCmdArgs = strCmdArgs + " --status " + statusCode;
 }
 
 if(null != queryValue && !queryValue.equals("NA") && !queryValue.equals("undefined") && !queryValue.equals("")){
    strCmdArgs = strCmdArgs +" --querytype "+queryValue ;
 }
 
 if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("undefined") && !strStartTime.equals("")){
    strCmdArgs = strCmdArgs +" --abs_starttime "+strStartTime ;
    path1 = strStartTime;
 }
 
 if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("undefined") && !strEndTime.equals("")){
    strCmdArgs = strCmdArgs +" --abs_endtime "+strEndTime ;
    path2 = strEndTime;
 }

 if(null != responseTime && !responseTime.equals("") && !responseTime.equals("NA") && !responseTime.equals("undefined")){
    strCmdArgs = strCmdArgs +" --responsetime "+responseTime;
 }

 if(null != minMethods && !minMethods.equals("") && !minMethods.equals("NA") && !minMethods.equals("undefined")){
    strCmdArgs = strCmdArgs +" --min_methods "+minMethods;
 }

 if(null != flowpathSignature && !flowpathSignature.equals("") && !flowpathSignature.equals("NA") && !flowpathSignature.equals("undefined")){
    strCmdArgs = strCmdArgs +" --signature "+flowpathSignature;
 }
  if(null != btcategoryId && !btcategoryId.equals("null") && !btcategoryId.equals("") && !btcategoryId.equals("NA") && !btcategoryId.equals("undefined")){
    strCmdArgs = strCmdArgs +" --btcategory "+btcategoryId;
 }
 if(null != strGroup && !strGroup.equals("") && !strGroup.equals("NA") && !strGroup.equals("undefined")){
    strCmdArgs = strCmdArgs +" --group "+strGroup;
 }
 if(null != strOrder && !strOrder.equals("") && !strOrder.equals("NA") && !strOrder.equals("undefined") && showCount.equals("false")){
    strCmdArgs = strCmdArgs +" --order "+strOrder;
 }

 if(null != httpHeaderType && !httpHeaderType.equals("") && !httpHeaderType.equals("NA") && !httpHeaderType.equals("undefined")){
    strCmdArgs = strCmdArgs +" --httphdr "+httpHeaderType;

    if(null != httpHeaderName && !httpHeaderName.equals("") && !httpHeaderName.equals("NA") && !httpHeaderName.equals("undefined")){
      strCmdArgs = strCmdArgs +":"+httpHeaderName;
    }
    if(null != httpOperatorName && !httpOperatorName.equals("") && !httpOperatorName.equals("NA") && !httpOperatorName.equals("undefined")){
      strCmdArgs = strCmdArgs +":"+httpOperatorName;
    }
    if(null != httpComparisonValue && !httpComparisonValue.equals("") && !httpComparisonValue.equals("NA") && !httpComparisonValue.equals("undefined")){
      strCmdArgs = strCmdArgs +":"+httpComparisonValue;
    }
 }

 if(null != matchText && !matchText.equals("") && !matchText.equals("NA") && !matchText.equals("undefined")){
    strCmdArgs = strCmdArgs +" --matchtext "+"\""+matchText+'"';
 }
 if(null != queryTypeStr && !queryTypeStr.equals("") && !queryTypeStr.equals("NA") && !queryTypeStr.equals("undefined")){
    strCmdArgs = strCmdArgs +" --querytype "+queryTypeStr;
 }
 if(null != queryTimeMode && !queryTimeMode.equals("") && !queryTimeMode.equals("NA") && !queryTimeMode.equals("undefined")){
    strCmdArgs = strCmdArgs +" --querytimemode "+queryTimeMode;
 }
 if(null != queryTime && !queryTime.equals("") && !queryTime.equals("NA") && !queryTime.equals("undefined")){
    strCmdArgs = strCmdArgs +" --querytime "+queryTime;
 }
 if(null != resptimeqmode && !resptimeqmode.equals("") && !resptimeqmode.equals("NA") && !resptimeqmode.equals("undefined")){
    strCmdArgs = strCmdArgs +" --resptimeqmode "+resptimeqmode;
 }
 if(null != responseTime2 && !responseTime2.equals("") && !responseTime2.equals("NA") && !responseTime2.equals("undefined")){
    strCmdArgs = strCmdArgs +" --responsetime2 "+responseTime2;
 }
 if(null != page && !page.equals("") && !page.equals("NA") && !page.equals("undefined")){
    strCmdArgs = strCmdArgs +" --page "+page;
 }
 if(null != script && !script.equals("") && !script.equals("NA") && !script.equals("undefined")){
    strCmdArgs = strCmdArgs +" --script "+script;
 }
 if(null != transaction && !transaction.equals("") && !transaction.equals("NA") && !transaction.equals("undefined")){
    strCmdArgs = strCmdArgs +" --trans "+transaction;
 }
 if(null != transtx && !transtx.equals("") && !transtx.equals("NA") && !transtx.equals("undefined")){
    strCmdArgs = strCmdArgs +" --trans "+transtx;
 }
 if(null != location && !location.equals("") && !location.equals("NA") && !location.equals("undefined")){
    strCmdArgs = strCmdArgs +" --location "+location;
 }
 if(null != access && !access.equals("") && !access.equals("NA") && !access.equals("undefined")){
    strCmdArgs = strCmdArgs +" --access "+access;
 }
 if(null != browser && !browser.equals("") && !browser.equals("NA") && !browser.equals("undefined")){
    strCmdArgs = strCmdArgs +" --browser "+browser;
 }
 if(null != objectType && !objectType.equals("") && !objectType.equals("NA") && !objectType.equals("undefined")){
    strCmdArgs = strCmdArgs +" --object "+objectType;
 }
 if(null != phaseIndex && !phaseIndex.equals("") && !phaseIndex.equals("NA") && !phaseIndex.equals("undefined")){
    strCmdArgs = strCmdArgs +" --phaseidx "+phaseIndex;
 }
 if(null != fpStatusCode && !fpStatusCode.equals("") && !fpStatusCode.equals("NA") && !fpStatusCode.equals("undefined")){
   fpStatusCode = fpStatusCode.replace(".", ",");
  strCmdArgs = strCmdArgs +" --status "+fpStatusCode;
 }

 if(null != pageIndex && !pageIndex.equals("") && !pageIndex.equals("NA") && !pageIndex.equals("undefined")){
    strCmdArgs = strCmdArgs +" --pageidx "+pageIndex;
 } else if(null != pageIdx && !pageIdx.equals("") && !pageIdx.equals("NA") && !pageIdx.equals("undefined")) {
  strCmdArgs = strCmdArgs +" --pageidx "+pageIdx;
 }
 if(null != nsUrlIndex && !nsUrlIndex.equals("") && !nsUrlIndex.equals("NA") && !nsUrlIndex.equals("undefined")){
    strCmdArgs = strCmdArgs +" --nsurlidx "+nsUrlIndex;
 } else if(null != nsUrlIdx && !nsUrlIdx.equals("") && !nsUrlIdx.equals("NA") && !nsUrlIdx.equals("undefined")) {
  strCmdArgs = strCmdArgs +" --nsurlidx "+nsUrlIdx;
 }

 if(null != strOrderBy && !strOrderBy.equals("NA") && !strOrderBy.equals("undefined") && !strOrderBy.equals("") && showCount.equals("false")){
   if(strOrderBy.equals("query_count")){
	   strCmdArgs = strCmdArgs+" --error 1"+" --order "+strOrderBy;
   }else{
	   strCmdArgs = strCmdArgs +" --order "+map.getFirst("strOrderBy");
   }
 } else if(null != strOrderBy && !strOrderBy.equals("NA") && !strOrderBy.equals("undefined") && !strOrderBy.equals("") && showCount.equals("true")){
   if(strOrderBy.equals("query_count")){
	   strCmdArgs = strCmdArgs+" --error 1";
   }
 }

 // Check to add urlIdx or urlName
 if(null != urlIdx && !urlIdx.equals("") && !urlIdx.equals("NA") && !urlIdx.equals("undefined")){
        strCmdArgs = strCmdArgs +" --urlidx "+urlIdx ;
 }else if(null != urlIndex && !urlIndex.equals("NA") && !urlIndex.equals("undefined") && !urlIndex.equals("")){
  strCmdArgs = strCmdArgs +" --urlidx "+map.getFirst("urlIndex");
 }else if(null != urlName && !urlName.equals("") && !urlName.equals("NA") && !urlName.equals("undefined") && !urlName.equals("AllTransactions")){
    strCmdArgs = strCmdArgs +" --url "+"\""+urlName+"\"";
 }

 if(null != sqlIndex && !sqlIndex.equals("NA") && !sqlIndex.equals("undefined") && !sqlIndex.equals("")){
         strCmdArgs = strCmdArgs +" --sqlindex "+map.getFirst("sqlIndex");
 }

 if(null != backendId && !backendId.equals("NA") && !backendId.equals("undefined") && !backendId.equals("")){
         strCmdArgs = strCmdArgs +" --backendid "+backendId;
 }

 if(strTags != null && !strTags.equals("") && !strTags.equals("NA") && !strTags.equals("undefined")){
    strCmdArgs = strCmdArgs +" --tags "+strTags;
 }

 System.out.println("strCmdArgs new ==> "+strCmdArgs);
 if(null != map.getFirst("frmSysQuery")){
  String startTimeND = map.getFirst("startTimeND");
  String endTimeND = map.getFirst("endTimeND");
  if(null != startTimeND){
    strCmdArgs ="--testrun "+map.getFirst("testRun")+" --object 6 --group query,tier,server,app --status -2 --abs_starttime "+startTimeND+" --abs_endtime "+endTimeND;
  }else{
    strCmdArgs ="--testrun "+map.getFirst("testRun")+" --object 6 --group query,tier,server,app --status -2";
   }
 }
 // Adding Limit and Offset
  limitArgs = " --limit "+map.getFirst("limit")+" --offset "+map.getFirst("offset");

 long endTime = System.currentTimeMillis();
 logger.debug("CommandArgs creation completed. Command Arguments :{}", strCmdArgs + limitArgs);
 logger.debug("Total time taken :{} ms.",  (endTime - startTime));
// TO check velocity or shell case
  String templateName = map.getFirst("templateName");
        //Path of velocity using so that templates can be fetched form there
         String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
         String velocityExecutionMode = Config.getIntValue("isVelocity", "0");
 
  Vector DBFlowData = new Vector();
  Vector DBFlowCountData = new Vector();
  CmdExec queryExe = new CmdExec();
  boolean status = false;
  int totalCount = 0;
  int count = 0;
  FlowpathQueryDTO reqResData = null;
  HashMap<String, Object> mainReqResData = new HashMap<String, Object>();
 
  String errText = "";
  String[] queryCount = {"0","0","0"};
  VTStart vtObject = null;
  String vCount = "0";

 // If "showCount" is false then we fetch the data rows
  if(showCount.equals("false")) {
      if(velocityExecutionMode.equals("1") && null != templateName && !templateName.equals("NA") && null != templatePath)
      {
           
          logger.debug("DB Query data fetching from database started USING VELOCITY. Where TEMPLATE NAME :{},templatePath:{}", templateName, templatePath);
          vtObject = new VTStart(this.userName);    
           //It will fetch the complete data from data table by matching the pattern of the given templateName
          DBFlowData = vtObject.getQueryDataInVector(strCmdArgs+limitArgs, templateName, templatePath, "dataQuery").getResult();
      }else {
          
          logger.debug("DB Query data(Data Query) fetching from database started using Shell(<-C-query->). ");
        if("1".equals(mode))
        {
          Vector queryVector = new Vector();
          status = queryExe.getResultByCommand(queryVector, commandName, strCmdArgs+limitArgs+" --only_query 1 ", 0, this.userName, null);
          if(!status)
          {
            for(int i = 0; i < queryVector.size(); i++)
            {
             errText =  errText.concat(queryVector.get(i).toString().trim().replace("'", " "));
            }
            return getErrorData(errText);
          }
          else {
            if ((null != queryVector) && (queryVector.size() > 0)) {
              StringBuilder queryString = new StringBuilder();
              queryString.setLength(0);
              for (String value : (Vector<String>) queryVector) {
                queryString.append(value);
                queryString.append("\n");
              }
              DDRQueryLogger.log(10000, testRunNo, "RestResourceProcessor", "getFlowPathQueryExJSON", " Query is: " + queryString.toString());
              status = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), this.userName, DBFlowData, "FlowPathQueryEx Query",dbHost, dbName);
              DDRQueryLogger.log(5000, testRunNo, "RestResourceProcessor", "getFlowPathQueryExJSON", " Query Output is: " + DBFlowData.toString());
            }
          }
        }
        else {
          status = queryExe.getResultByCommand(DBFlowData, commandName, strCmdArgs+limitArgs, 0, this.userName, null);
        }
        
        if(!status)
        {
          Log.debugLog("RestResourceProcessor", "getFlowpathData", "", "", "getFlowpathData for error case hence returning ....cmdargs "+strCmdArgs);
          for(int i = 0; i < DBFlowData.size(); i++)
          {
            errText = errText.concat(DBFlowData.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(errText);
        }

      }  

 
      if(null ==  DBFlowData)
      {
        DrillDownLogger.logErrorLog("RestResourceProcessor" , "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : "+strCmdArgs);
        return getErrorData("No result from query");
      } 
     
  try {
      /* 
       taking the first line as header line and then using actual value from the actual values  
       header VECTOR has list of column names and it is used to create columnwise index hash map
       in this way header name will be key and index will be actual value
      */

        HashMap<String, Integer> colIndex = new HashMap<String, Integer>();
        String headerLine = (String)DBFlowData.get(0).toString();
        String[] headers = headerLine.split("\\|");
        String[] fieldValues = null;
        //Header vector has column names and this loop forms col named hashmap
        for (int i = 0; i < headers.length; i++) {
         colIndex.put(headers[i],i);
        }
  
        for(int i = 1; i < DBFlowData.size(); i++)
        {
          // first line is header so we have started with 1
          fieldValues = (DBFlowData.get(i).toString().split("\\|", headers.length));
          // passing common field by passing vector and hashmap created from header 
          String fpName = null;
          if(null != strGroup && !strGroup.equals("") && !strGroup.equals("NA") && !strGroup.equals("undefined")){
            reqResData = new FlowpathQueryDTO(fieldValues, colIndex, strGroup, i);
          } 
          else
          reqResData = new FlowpathQueryDTO(fieldValues, colIndex, i);

         totalCount = totalCount + reqResData.getCount();       
         // adding the data to the list which is returned as "data"
         arr.add(reqResData);
        }

    mainReqResData.put("data", arr);
    mainReqResData.put("startTime", path1);
    mainReqResData.put("endTime", path2);
    mainReqResData.put("queryCount", totalCount);
    return mainReqResData;
  } 
  catch(Exception e)
  {
   DrillDownLogger.logExceptionLog("RestResourceProcessor" , "getDBReqData", "", "", "Exception - ", e);
   return getErrorData(e.getLocalizedMessage());
  }

 }else{ // If ShowCount is true
   errText = "";
   try {
    if(velocityExecutionMode.equals("1") && null != templateName && !templateName.equals("NA") && null != templatePath)
    {
       logger.debug("DB Query count(COUNT QUERY) fetching from database started Using VELOCITY. Where TEMPLATE NAME :{},templatePath:{} ", templateName, templatePath);
            vtObject = new VTStart(this.userName);
            vCount = vtObject.getQueryDataInVector(strCmdArgs+limitArgs, templateName, templatePath, "countQuery").getCount();
            logger.debug("DB COUNT QUERY case .. Count = :{}  ........................", vCount);

    }else {
      logger.debug("DB Query count(COUNT QUERY) fetching from database started using Shell(<-C-query->).");
      if("1".equals(mode))
      {
        Vector queryVector = new Vector();
        status = queryExe.getResultByCommand(queryVector, commandName, strCmdArgs+" --only_query 1 "+" --get_count 1", 0, this.userName, null);
        if(!status)
        {
          for(int i = 0; i < queryVector.size(); i++)
          {
           errText =  errText.concat(queryVector.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(errText);
        }
        else {
          if ((null != queryVector) && (queryVector.size() > 0)) {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength(0);
            for (String value : (Vector<String>) queryVector) {
              queryString.append(value);
              queryString.append("\n");
            }
            DDRQueryLogger.log(10000, testRunNo, "RestResourceProcessor", "getFlowPathQueryExJSON", "Query string is: " + queryString.toString());
            status = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), this.userName, DBFlowCountData, "FlowPathQueryEx Count Query");
            DDRQueryLogger.log(5000, testRunNo, "RestResourceProcessor", "getFlowPathQueryExJSON", "Query Output is: " + DBFlowCountData.toString());
          }
        }
      }
      else {
        status = queryExe.getResultByCommand(DBFlowCountData, commandName, strCmdArgs+" --get_count 1", 0, this.userName, null);
      }
      
      if(!status)
      {
      logger.debug("getFlowpathData for error case hence returning.....  cmdargs:{}", strCmdArgs);
      for(int i = 0; i < DBFlowCountData.size(); i++)
        {
          errText =  errText.concat(DBFlowCountData.get(i).toString().trim().replace("'", " "));
        }
      return getErrorData(errText);
      }
    
     if(DBFlowCountData != null && DBFlowCountData.size() > 1){
        queryCount = DBFlowCountData.get(1).toString().split("\\|");
     }
      vCount = queryCount[0];
    }
   mainReqResData.put("totalCount", vCount);
   return mainReqResData;

   } catch(Exception e)
   {
   DrillDownLogger.logExceptionLog("RestResourceProcessor" , "getDBReqDataCount", "", "", "Exception - ", e);
   return getErrorData(e.getLocalizedMessage());
   }
   
 }
}
}
