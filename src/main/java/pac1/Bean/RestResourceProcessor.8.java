package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceProcessor { 
  private static final Logger logger = LogManager.getLogger(pac1.Bean.RestResourceProcessor.class);
  public static long cav_epoch_diff;
  MibeLixExecuteQuery tracingExecuteQuery = null;
  String userName = "appuser";
  
  @SuppressWarnings({ "unused", "deprecation", "static-access" })
  public HashMap<String, Object> getFlowPathReport(MultivaluedMap<String, String> parameters,  String fName,  String isJavabasedQuery, String JDBCUrl, String JDBCDriver)
  {
    long startTime = 0;
    startTime = System.currentTimeMillis();
    RestResource restResource= new RestResource();    
        
    String executableName = "ndi_db_get_fp_signature_ex";

    String shellForNDFilters = parameters.getFirst("shellForNDFilters");
    if(null != shellForNDFilters && shellForNDFilters.equals("1")) {
      executableName = "ndi_db_get_flowpath_data";
    } 
    String tierName = parameters.getFirst("tierName");
    String serverName = parameters.getFirst("serverName");
    String appName = parameters.getFirst("appName");
    String btcategoryName= parameters.getFirst("btCategory");
    String tierId = parameters.getFirst("tierId");
    String serverId = parameters.getFirst("serverId");
    String appId= parameters.getFirst("appId");
    String logicalNameId = "";
    String corId = parameters.getFirst("correlationId");
    String reqFlag = parameters.getFirst("checkDLFlag");
    String reqRespFlag=parameters.getFirst("checkReqRespFlag");
    String testRun = restResource.testRunNo(parameters.getFirst("testRun"));
    String groupByURL = parameters.getFirst("isGroupByURL");
    String urlName = parameters.getFirst("urlName");
    String threadID = parameters.getFirst("threadId");
    String flowpathSignature = parameters.getFirst("flowpathSignature");
    int testID = Integer.parseInt(testRun);
    cav_epoch_diff = getCavEpochDiff(testID);
    String matchText = parameters.getFirst("matchText");    
    String rTime = parameters.getFirst("resptimeqmode");
    String rTime2= parameters.getFirst("responseTime2");
    String page = parameters.getFirst("page");
    String script = parameters.getFirst("script");
    String tx = parameters.getFirst("transtx");
    String tx1 = parameters.getFirst("transaction");
    String location = parameters.getFirst("location");
    String urlIdx = parameters.getFirst("urlIdx");
    String url = parameters.getFirst("urlIndex");
    String access = parameters.getFirst("access");
    String browser = parameters.getFirst("browser");
    String objType = parameters.getFirst("objectType");
    String minExceptions = parameters.getFirst("minExcCountInFp");
    String resptime = parameters.getFirst("responseTime");
    String minMethods = parameters.getFirst("minMethods");
    String httpHdr = parameters.getFirst("httpHeaderType");
    String headerName = parameters.getFirst("httpHeaderName");
    String OperatorName = parameters.getFirst("httpOperatorName");
    String headerValue = parameters.getFirst("httpComparisonValue");
    String strGroup = null;
    strGroup = parameters.getFirst("strGroup");
    String strOrder = null;
    strOrder = parameters.getFirst("strOrder");
    String phaseIdx = parameters.getFirst("phaseIndex");
    String exc = parameters.getFirst("exceptionMessageId");
    String excThrClsId = parameters.getFirst("exceptionThrowingclassId");
    String excthrmethid = parameters.getFirst("exceptionThrowingMethodId");
    String exccauseid = parameters.getFirst("exceptionCauseId");
    String exceptionClassId = parameters.getFirst("exceptionClassId");
    String exceptionStack = parameters.getFirst("exceptionStackTrace");
    String FPStatusCode = parameters.getFirst("FPstatusCode");    
    String iTxtSearchPattern = parameters.getFirst("urlsearchpattern");
    String iTxtSearchPatternType = parameters.getFirst("urlsearchpatterntype");
    String nsUrlIdx = parameters.getFirst("nsUrlIdx");
    String pageIdx = parameters.getFirst("pageIdx");
    String sqlIdx = parameters.getFirst("sqlIndex");
    String limitArg = "";
    String limit = parameters.getFirst("limit");
    String offset = parameters.getFirst("offset");
    String flowpathEndTime = parameters.getFirst("flowpathEndTime");
    String mode = parameters.getFirst("mode");
    String isFromNV = parameters.getFirst("isFromNV");
    String storeID = parameters.getFirst("storeId");
    String terminalID = parameters.getFirst("terminalId");
    String associateID = parameters.getFirst("associateId");
    String http = parameters.getFirst("http");
    String customData = parameters.getFirst("customData");
    String ndSessionId = parameters.getFirst("ndSessionId");
    String nvPageId = parameters.getFirst("nvPageId");
    String nvUrlIdx = parameters.getFirst("urlParam");
    String nvIndex = parameters.getFirst("nvIndex");
    String nvSessionId = parameters.getFirst("nvSessionId");
    String checkNVSession = parameters.getFirst("checkNVSession");
    String flag = parameters.getFirst("showCount");
    String queryName = "dataQuery";
    String customFlag = parameters.getFirst("customFlag");
    String pickFrom = "";
    String pickTo = "";
    String nvndFilterArray=parameters.getFirst("NVtoNDFilterForAngular");
    String urlIdxFromUrlNameCheckbox=parameters.getFirst("checkBoxValForURLIndexFromURLName");
   String backendID=parameters.getFirst("backenId");
   String backendTime=parameters.getFirst("backendResTime");
   String appName1 = parameters.getFirst("applicationName");
   String tags = parameters.getFirst("tags");
   
   if(tags != null)
      tags=tags.replaceAll("\\%27","'");
     
  System.out.println("Inside the getFirst new tags "+ tags);
   
   String applicationId = null;
   int normal = 0;
   int slow = 0;
   int veryslow = 0;
   int error = 0;
   HashMap categoryCountMap = new HashMap();
   ArrayList btCatagoryList = new ArrayList();
   ArrayList<FlowPathCompDTO> flowPathDtoList = new ArrayList<FlowPathCompDTO>(); 
      if(nvndFilterArray==null && ((tierId==null || tierId.equals("")|| tierId.equals("undefined")) || tierId.equals("NA"))){

        GetTierServerAppId obj = new GetTierServerAppId();

        String tierServerAppIds = obj.getTierServerAppId(testRun, tierName, serverName, appName); 

        if(tierServerAppIds != null && !tierServerAppIds.equals("")){                 

          String tierServerAppArray[] = tierServerAppIds.split(":");            
          if(tierServerAppArray.length > 0){              
            tierId = tierServerAppArray[0];
            serverId = tierServerAppArray[1];
            appId = tierServerAppArray[2];
          }
        }
      }
      if(appName1 != null && !appName1.equals("") && !appName1.equals("NA") && !appName1.equals("undefined") && (applicationId == null || applicationId.equals(""))){
          MibeLixExecuteQuery tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
          applicationId = tracingExecuteQuery.getApplicationIdFromApplicationName(Integer.parseInt(testRun), appName1);      
      }      
      String strCmdArgs = " --testrun " + testRun +  " --thread_fp 0";
      if(applicationId != null && !applicationId.equals("") && !applicationId.equals("NA") && !applicationId.equals("undefined")){
          strCmdArgs = strCmdArgs + " --applicationid " + applicationId;
      }
      if(checkNVSession == null) {
          String queryNvSession= Config.getIntValue("nd.netvision.querysession","0");              
        
      }

      if(nvSessionId != null && !nvSessionId.equals("") && !nvSessionId.equals("NA") && !nvSessionId.equals("undefined")){
          strCmdArgs = strCmdArgs + " --nvsessionid " + nvSessionId;
      }

      if(ndSessionId != null && !ndSessionId.equals("") && !ndSessionId.equals("NA") && !ndSessionId.equals("undefined")){
          strCmdArgs = strCmdArgs + " --ndsessionid " + ndSessionId;
      }
      if(nvPageId != null && !nvPageId.equals("") && !nvPageId.equals("NA") && !nvPageId.equals("undefined")){
          strCmdArgs = strCmdArgs + " --nvpageid " + nvPageId;
      }
      if(http != null && !http.equals("") && !http.equals("NA") && !http.equals("undefined")){
          strCmdArgs = strCmdArgs + " --http " + http;
      }
      if(customData != null && !customData.equals("") && !customData.equals("NA") && !customData.equals("undefined")){
          strCmdArgs = strCmdArgs + " --custom_data " + customData;
      }
     if(storeID != null && !storeID.equals("") && !storeID.equals("NA") && !storeID.equals("undefined")){
          strCmdArgs = strCmdArgs + " --storeid " + storeID;
      }
     if(terminalID != null && !terminalID.equals("") && !terminalID.equals("NA") && !terminalID.equals("undefined")){
          strCmdArgs = strCmdArgs + " --terminalid " + terminalID;
      }
     if(associateID != null && !associateID.equals("") && !associateID.equals("NA") && !associateID.equals("undefined")){
          strCmdArgs = strCmdArgs + " --associateid " + associateID;
      }
      if(tags != null && !tags.equals("") && !tags.equals("NA") && !tags.equals("undefined")){
          strCmdArgs = strCmdArgs + " --tags " + tags;
      }
      System.out.println("strCmdArgs new ==> " + strCmdArgs);
      if(tierId != null && !tierId.equals("") && !tierId.equals("NA") && !tierId.equals("undefined")){
          strCmdArgs = strCmdArgs + " --tierid " + tierId;
      }
      if(mode!=null && !mode.equals("null") && !mode.equals("") && !mode.equals("NA") && !mode.equals("undefined")) {
        strCmdArgs = strCmdArgs+ " --correlation_mode " + mode;
      }
      String currVal = parameters.getFirst("object");
      Log.debugLog("RestResourceProcessor", "", "", "", "currVal "+ currVal);                
      if (null != currVal && !currVal.equals("NA") && !currVal.equals("") && !currVal.equals("undefined"))
          strCmdArgs = strCmdArgs + " --object " + currVal;   

      currVal = parameters.getFirst("statusCode");            
      if (null != currVal && !currVal.equals("NA") && !currVal.equals("") && !currVal.equals("undefined"))
          strCmdArgs = strCmdArgs + " --status " + currVal;

      if(null != isFromNV && isFromNV.equals("1") && null != nvIndex && nvIndex.equals("2")) {
        // NV case: two hours window from the flowpath start time
        long start = findStartTimeFromFlowpath(ndSessionId, testRun);      
        strCmdArgs = strCmdArgs +  " --abs_starttime " + start;
        long end = start + 7200000l;
        strCmdArgs = strCmdArgs +  " --abs_endtime " + end;
        Log.debugLog("RestResourceProcessor", "", "", "", "Nv case start time*********" + start +"end time "+ end);
        String strStartTime = parameters.getFirst("strStartTime");
        if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("") && !strStartTime.equals("undefined"))
          pickFrom = strStartTime;
        String strEndTime = parameters.getFirst("strEndTime");
        if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("") && !strEndTime.equals("undefined"))
          pickTo = strEndTime;
      }
      else if(null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true")) {
        // custom times arrive formatted and are converted to milliseconds
        String strStartTime = parameters.getFirst("strStartTime");
        if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("") && !strStartTime.equals("undefined")) {
          long strStTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());      
          strCmdArgs = strCmdArgs +  " --abs_starttime " + strStTime;
          pickFrom = strStartTime;
        }

        String strEndTime = parameters.getFirst("strEndTime");
        if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("") && !strEndTime.equals("undefined")) {
          long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          strCmdArgs = strCmdArgs +  " --abs_endtime " + endTime;
          pickTo = strEndTime;
        }
      } else {
        String strStartTime = parameters.getFirst("strStartTime");
        if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("") && !strStartTime.equals("undefined")) {
          strCmdArgs = strCmdArgs +  " --abs_starttime " + strStartTime;
          pickFrom = strStartTime;
        }

        String strEndTime = parameters.getFirst("strEndTime");
        if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("") && !strEndTime.equals("undefined")) {
          strCmdArgs = strCmdArgs +  " --abs_endtime " + strEndTime;
          pickTo = strEndTime;
        }
      }

      if(null != btcategoryName && !btcategoryName.equals("null") && !btcategoryName.equalsIgnoreCase("ALL") && !btcategoryName.equals("") && !btcategoryName.equals("undefined") && !btcategoryName.equals("NA")){
        String btCategoryId = parameters.getFirst("btCategoryId");
        if(null != btCategoryId && !btCategoryId.equals("") && !btCategoryId.equals("NA") && !btCategoryId.equals("undefined") && !btCategoryId.equals("null"))
          strCmdArgs = strCmdArgs + " --btcategory " + btCategoryId;
        else
          strCmdArgs = strCmdArgs + " --btcategory " + "  " + btcategoryName;
      }

      if(null != serverId && !serverId.equals("NA") && !serverId.equals("") && !serverId.equals("undefined"))
        strCmdArgs = strCmdArgs + " --serverid " + serverId; 

      if(null != appId && !appId.equals("") && !appId.equals("NA") && !appId.equals("undefined"))
        strCmdArgs = strCmdArgs + " --appid " + appId;
      
      if(null != backendID && !backendID.equals("") && !backendID.equals("NA") && !backendID.equals("undefined"))
        strCmdArgs = strCmdArgs + " --backend_id " + backendID;
      
      if(null != backendTime && !backendTime.equals("") && !backendTime.equals("NA") && !backendTime.equals("undefined"))
        strCmdArgs = strCmdArgs + " --backend_min_resptime " + backendTime;

      if(null != parameters.getFirst("strOrderBy") && !parameters.getFirst("strOrderBy").equals("") && !parameters.getFirst("strOrderBy").equals("NA") && !parameters.getFirst("strOrderBy").equals("undefined")){
        currVal = parameters.getFirst("strOrderBy");
        if(currVal.equals("error_callout")){
          strCmdArgs = strCmdArgs + " --error " + 1 + " ";          
        }
        if(null != flag && flag.equals("false"))
          strCmdArgs = strCmdArgs + " --order " + currVal;
      }

      if(null != parameters.getFirst("correlationId") && !parameters.getFirst("correlationId").equals("")  && !parameters.getFirst("correlationId").equals("NA") && !parameters.getFirst("correlationId").equals("undefined")){  
        currVal = parameters.getFirst("correlationId");
        try
        {
          currVal = URLDecoder.decode(currVal,"UTF-8");
        } catch (UnsupportedEncodingException ex)
        {
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
        }            
        String[] arrVal = currVal.split(">>>");
        String tempstrArgs = "";
        String tempcurrVal = "";
        for(int l=0;l<arrVal.length;l++)
        {
         corId = DrillDownQueryUtils.encodeHTMLEncoding(arrVal[l]);
         tempcurrVal = tempcurrVal + corId + "|";
        }

        String refinedcorId = tempcurrVal.substring(0,(tempcurrVal.length()-1));
 
       strCmdArgs = strCmdArgs + " --correlation_id " + "\""+ refinedcorId +"\"";  
       }

      if(null != threadID && !threadID.equals("") && !threadID.equals("NA") && !threadID.equals("undefined"))
        strCmdArgs = strCmdArgs + " --threadid " + threadID;
	
      if(null != strGroup && !strGroup.equals("") && !strGroup.equals("NA") && !strGroup.equals("undefined"))
        strCmdArgs = strCmdArgs + " --group " + strGroup;
	
      if(null != parameters.getFirst("flowpathID") && !parameters.getFirst("flowpathID").equals("")  && !parameters.getFirst("flowpathID").equals("NA") && !parameters.getFirst("flowpathID").equals("undefined"))
        strCmdArgs = strCmdArgs + " --fpinstance " + parameters.getFirst("flowpathID");
               
      String first = parameters.getFirst("isSignatureReport");            
      currVal = parameters.getFirst("objectName");
      if(null != first && !first.equals("") && !first.equals("NA") && !first.equals("undefined")){
        strCmdArgs = strCmdArgs + " --group flowpathsignature";
        strGroup = "flowpathsignature";
      }
		
	if(null != flowpathSignature && !flowpathSignature.equals("") && !flowpathSignature.equals("NA"))
                strCmdArgs = strCmdArgs + " --signature " + flowpathSignature;
			
      if(null != groupByURL && !groupByURL.equals("NA") && !groupByURL.equals("true") && !groupByURL.equals("undefined") && !groupByURL.equals("")){
        strCmdArgs = strCmdArgs + " --group url";
        strGroup = "url";
      }
      if(null != currVal && !currVal.equals("") && !currVal.equals("NA") && !currVal.equals("undefined") && !currVal.equals("flowpath") && !currVal.equals("DBRequest") && !currVal.equals("Exception"))
        strCmdArgs = strCmdArgs + " --trans " + currVal;

      if(null != resptime && !resptime.equals("") && !resptime.equals("NA") && !resptime.equals("undefined"))
        strCmdArgs = strCmdArgs + " --resptimeqmode 1 --responsetime " + resptime;
	
      if(null != minMethods && !minMethods.equals("") && !minMethods.equals("NA") && !minMethods.equals("undefined"))
        strCmdArgs = strCmdArgs + " --min_methods  " + minMethods;
	
      if(null != strOrder && !strOrder.equals("") && !strOrder.equals("NA") && !strOrder.equals("undefined") && (flag.equals("false")))
        strCmdArgs = strCmdArgs + " --order " + strOrder;	

      if(null != httpHdr && !httpHdr.equals("") && !httpHdr.equals("NA") && !httpHdr.equals("undefined")){
        strCmdArgs = strCmdArgs + " --httphdr " + httpHdr;
        if(null != headerName && !headerName.equals("") && !headerName.equals("NA") && !headerName.equals("undefined"))
          strCmdArgs = strCmdArgs + ":" + headerName;
        if(null != OperatorName && !OperatorName.equals("") && !OperatorName.equals("NA") && !OperatorName.equals("undefined"))
          strCmdArgs = strCmdArgs + ":" + OperatorName;
        if(null != headerValue && !headerValue.equals("") && !headerValue.equals("NA") && !headerValue.equals("undefined"))
          strCmdArgs = strCmdArgs + ":" + headerValue;
      }

      if(null != iTxtSearchPattern && !iTxtSearchPattern.equals("") && !iTxtSearchPattern.equals("NA") && !iTxtSearchPattern.equals("undefined"))
        strCmdArgs = strCmdArgs + " --urlsearchpattern " + iTxtSearchPattern;

      if(null != iTxtSearchPatternType && !iTxtSearchPatternType.equals("") && !iTxtSearchPatternType.equals("NA") && !iTxtSearchPatternType.equals("undefined"))
        strCmdArgs = strCmdArgs + " --urlsearchpatterntype " + iTxtSearchPatternType;

      if(null != matchText && !matchText.equals("") && !matchText.equals("NA") && !matchText.equals("undefined"))
        strCmdArgs = strCmdArgs + " --matchtext \"" + matchText + '"';

      if(null != rTime && !rTime.equals("") && !rTime.equals("NA") && !rTime.equals("undefined"))
        strCmdArgs = strCmdArgs + " --resptimeqmode " + rTime;

      if(null != rTime2 && !rTime2.equals("") && !rTime2.equals("NA") && !rTime2.equals("undefined"))
        strCmdArgs = strCmdArgs + " --responsetime2 " + rTime2;

      if(null != page && !page.equals("") && !page.equals("NA") && !page.equals("undefined"))
        strCmdArgs = strCmdArgs + " --page " + page;

      if(null != script && !script.equals("") && !script.equals("NA") && !script.equals("undefined"))
        strCmdArgs = strCmdArgs + " --script " + script;

      if(null != tx && !tx.equals("") && !tx.equals("NA") && !tx.equals("undefined"))
        strCmdArgs = strCmdArgs + " --trans " + tx;

      if(null != tx1 && !tx1.equals("") && !tx1.equals("NA") && !tx1.equals("undefined"))
        strCmdArgs = strCmdArgs + " --trans " + tx1;

      if(null != location && !location.equals("") && !location.equals("NA") && !location.equals("undefined"))
        strCmdArgs = strCmdArgs + " --location " + location;

      if(null != urlIdx && !urlIdx.equals("") && !urlIdx.equals("NA") && !urlIdx.equals("undefined")) {
        strCmdArgs = strCmdArgs + " --urlidx " + urlIdx;
      } else if(null != url && !url.equals("NA") && !url.equals("undefined") && !url.equals(""))
        strCmdArgs = strCmdArgs + " --urlidx " + parameters.getFirst("urlIndex");
      else if(null != urlName && !urlName.equals("") && !urlName.equals("NA") && !urlName.equals("undefined") && !urlName.equals("AllTransactions")) {
        String idx="";
        try {
          if (null == tracingExecuteQuery)
          {
            tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
            }
          if(null!= urlIdxFromUrlNameCheckbox && urlIdxFromUrlNameCheckbox.equals("true")){
            String urlIdxFromUrlName = tracingExecuteQuery.getURLIdxFromQuery(Integer.parseInt(testRun), urlName);
            if(null != urlIdxFromUrlName && !urlIdxFromUrlName.equals("NA") && !urlIdxFromUrlName.equals("undefined") && !urlIdxFromUrlName.equals("") && !urlIdxFromUrlName.equals("null")){
                 strCmdArgs = strCmdArgs + " --urlidx " + urlIdxFromUrlName;
            }
          }else{
            idx = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
            if(null != idx && !idx.equals("NA") && !idx.equals("undefined") && !idx.equals("") && !idx.equals("null")){
              strCmdArgs = strCmdArgs + " --urlidx " + idx;
            }
          }
        } catch(Exception e) {
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", e);
        }

      }
      if(null != access && !access.equals("") && !access.equals("NA") && !access.equals("undefined"))
        strCmdArgs = strCmdArgs + " --access " + access;

      if(null != browser && !browser.equals("") && !browser.equals("NA") && !browser.equals("undefined"))
        strCmdArgs = strCmdArgs + " --browser " + browser;

      if(null != objType && !objType.equals("") && !objType.equals("NA") && !objType.equals("undefined"))
        strCmdArgs = strCmdArgs + " --object " + objType;

      if(null != minExceptions && !minExceptions.equals("") && !minExceptions.equals("NA") && !minExceptions.equals("undefined"))
        strCmdArgs = strCmdArgs + " --min_exceptions " + minExceptions;

      if(null != phaseIdx && !phaseIdx.equals("") && !phaseIdx.equals("NA") && !phaseIdx.equals("undefined"))
        strCmdArgs = strCmdArgs + " --phaseidx " + phaseIdx;

      if(null != exc && !exc.equals("") && !exc.equals("NA") && !exc.equals("undefined"))
        strCmdArgs = strCmdArgs + " --excmsgid " + exc;

      if(null != exceptionClassId && !exceptionClassId.equals("") && !exceptionClassId.equals("NA") && !exceptionClassId.equals("undefined"))
        strCmdArgs = strCmdArgs + " --excclsid " + exceptionClassId;

      if(null != excThrClsId && !excThrClsId.equals("") && !excThrClsId.equals("NA") && !excThrClsId.equals("undefined"))
        strCmdArgs = strCmdArgs + " --excthrclsid " + excThrClsId;

      if(null != excthrmethid && !excthrmethid.equals("") && !excthrmethid.equals("NA") && !excthrmethid.equals("undefined"))
        strCmdArgs = strCmdArgs + " --excthrmtdid " + excthrmethid;

      if(null != exceptionStack && !exceptionStack.equals("") && !exceptionStack.equals("NA") && !exceptionStack.equals("undefined"))
        strCmdArgs = strCmdArgs + " --excstacktrace " + exceptionStack;

      if(null != exccauseid && !exccauseid.equals("") && !exccauseid.equals("NA") && !exccauseid.equals("undefined"))
        strCmdArgs = strCmdArgs + " --exccauseid " + exccauseid;

      if(null != FPStatusCode && !FPStatusCode.equals("") && !FPStatusCode.equals("NA") && !FPStatusCode.equals("undefined")){
        String newFPStatusCode = FPStatusCode.replace(".",",");

        strCmdArgs = strCmdArgs + " --status " + newFPStatusCode;
      }

      if(null != nsUrlIdx && !nsUrlIdx.equals("") && !nsUrlIdx.equals("NA") && !nsUrlIdx.equals("undefined"))
        strCmdArgs = strCmdArgs + " --nsurlidx " + nsUrlIdx;

      if(null != pageIdx && !pageIdx.equals("") && !pageIdx.equals("NA") && !pageIdx.equals("undefined"))
        strCmdArgs = strCmdArgs + " --pageidx " + pageIdx;

      if(sqlIdx != null && !sqlIdx.equals("") && !sqlIdx.equals("NA") && !sqlIdx.equals("undefined"))
        strCmdArgs = strCmdArgs + " --queryIdx " + sqlIdx;

      if("true".equals(reqFlag))
        strCmdArgs = strCmdArgs + " --dynamic_logging 1 ";

      if("true".equals(reqRespFlag))
        strCmdArgs = strCmdArgs + " --req_res 1";

      if(null != limit && !limit.equals("") && !limit.equals("NA") && !limit.equals("undefined") && null != offset && !offset.equals("") && !offset.equals("NA") && !offset.equals("undefined")) {
        limitArg = " --limit " + limit + " --offset " + offset;
      }


      long endTime = System.currentTimeMillis();

      logger.debug("CommandArgs creation completed. Command Arguments :{},Total time taken :{} ms.", strCmdArgs + limitArg ,(endTime - startTime));
      String isVelocity = Config.getIntValue("isVelocity", "0");
      String templateName = parameters.getFirst("templateName");
      String template_dir = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";

      HashMap resultMap = new HashMap(); 
      CmdExec cmdExec = new CmdExec();
      boolean status = false;
      boolean statusCount = false;
      String errorMsg = "";
      
      if(isVelocity.equals("1") && strGroup.equals("flowpathsignature"))
        templateName = "FPSignature";
        
      if(flag.equals("false"))
       {       
        long flowpathDataStartTime = System.currentTimeMillis();
        logger.debug("Flowpath data(DATA QUERY) Starts...........................");        
        try
        {
          Vector vecDataByCmd = new Vector();
          if(null != templateName && !templateName.equals("NA") && null != template_dir)
          {
              if(getTestRunVersion(testRun)== "true")
              {
                strCmdArgs=strCmdArgs+strCmdArgs+" --QTime "+true;
              }
              else
              {
                strCmdArgs=strCmdArgs+strCmdArgs+" --QTime "+false;
              }
            logger.debug("Flowpath data(DATA QUERY) fetching from database started USING VELOCITY. Where TEMPLATE NAME :{},templatePath:{}",templateName,template_dir);
             VTStart vt = new VTStart(userName);
             vecDataByCmd = vt.getQueryDataInVector(strCmdArgs+limitArg, templateName, template_dir,queryName).getResult();

          }
          else
          {
            logger.debug("Flowpath data(Data Query) fetching from database started using Shell(<-C-query->). ");
             if("1".equals(isJavabasedQuery)){
             Vector temp = new Vector();
             status = (cmdExec.getIntResultByCommand(temp, executableName, strCmdArgs + limitArg + " --only_query 1 ", 0, userName, null, "data_tomcat") == 0) ? true : false;
             if(!status)
             {
            	 int len = temp.size();
                 
                 for(int i =0; i < len; i++)
          		{
          			errorMsg += (((String) temp.get(i)).toString().trim()).replace("'"," "); 
          		} 
                 return getErrorData(errorMsg);
             }
            if((null != temp) && (temp.size() > 0))
             {
               int tempSize = 0;
               tempSize = temp.size();
               StringBuilder query = new StringBuilder();
               query.setLength(0);
               for(int i=0; i < tempSize;i++)
               {
                 query.append(temp.get(i));
                 query.append("\n");
               }
               DDRQueryLogger.log(10000, testRun, "RestResourceProcessor", "getFlowPathReportJSON", "Flowpath Query is: " + query.toString());
          logger.debug(" = before getFlowPathReportJSON:{}",status);
                status = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, vecDataByCmd, "Flowpath Query", JDBCUrl, JDBCDriver);
                DDRQueryLogger.log(5000, testRun, "RestResourceProcessor", "getFlowPathReportJSON", "Flowpath Query output is: " + vecDataByCmd.toString());
             }
            }
            else{
             status = cmdExec.getResultByCommand(vecDataByCmd, executableName, strCmdArgs + limitArg, 0, userName, null);
            }  
            if(!status)
            {
              int len = vecDataByCmd.size();
              for(int i =0; i < len; i++)
               {
                      errorMsg += (vecDataByCmd.get(i).toString().trim()).replace("'"," ");
               }
               return getErrorData(errorMsg);
             }
          }          
          if(null == vecDataByCmd)
          {
            DrillDownLogger.logErrorLog("RestResourceProcessor", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + strCmdArgs);
            return getErrorData("No results from query");
          }
          
          int vecDataByCmd_Size = vecDataByCmd.size();
          if(vecDataByCmd_Size == 1){
            // only the header row came back: check whether the data upload is complete
            String strStartTime = parameters.getFirst("strStartTime");
            if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("") && !strStartTime.equals("undefined")) {
              Vector vecStatusByCmd = new Vector();
              String queryName1 = "NDDBUpload_CurrentStatus";
              String strCmdArgs1 = "";
              String errorMsg1 = "";
              int len = 0; 
              if(null != testRun && !testRun.equals("NA") && !testRun.equals("") && !testRun.equals("undefined"))
                strCmdArgs1 = " --testrun " + testRun; 
              if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("") && !strStartTime.equals("undefined"))
                strCmdArgs1 = strCmdArgs1 + " --starttime " + strStartTime;
              status = cmdExec.getResultByCommand(vecStatusByCmd, queryName1, strCmdArgs1, 0, userName, null);

              if(!status) {
                len = vecStatusByCmd.size();
                for(int i =0; i < len; i++)
                {
                        errorMsg1 += (vecStatusByCmd.get(i).toString().trim()).replace("'"," ");
                }
                return getErrorData(errorMsg1);
              } else
                if(vecStatusByCmd.size() > 0 && vecStatusByCmd.get(0).toString().trim().equals("1"))
                    {
                      return null;
                    }else
                      return getErrorData("Data uploading is still in progress, so please wait for some time.");
            }else
                  return null;
          }

          HashMap hMap = new HashMap();
          String[] nArray = vecDataByCmd.get(0).toString().split("\\|");
          for(int s =0;s <nArray.length;s++)
            hMap.put(nArray[s],s);            
          FlowPathCompDTO flowPathCompDto;
          for(int i =1; i < vecDataByCmd_Size; i++)
          {
            String strTemp3[] = vecDataByCmd.get(i).toString().split("\\|",-1);
            flowPathCompDto = null;
	    if(null != strGroup && !strGroup.equals("") && !strGroup.equals("NA") && !strGroup.equals("undefined"))
              flowPathCompDto = new FlowPathCompDTO(strTemp3,hMap,strGroup,i);
            else
               flowPathCompDto = new FlowPathCompDTO(strTemp3,hMap,i);   
              if(null != flowpathEndTime && !flowpathEndTime.equals("") && !flowpathEndTime.equals("NA") && !flowpathEndTime.equals("undefined")) {
                if(Long.parseLong(flowPathCompDto.getStartTimeInMs())<=Long.parseLong(flowpathEndTime))
                flowPathDtoList.add(flowPathCompDto);
              }else
                  flowPathDtoList.add(flowPathCompDto);
            String btCatValue = flowPathCompDto.getBtCatagory();
            if(null != btCatValue && !btCatValue.equals("") && !btCatValue.equals("NA") && !btCatValue.equals("undefined")) {
              if(btCatValue.contains("10"))
                normal++;
              else if(btCatValue.contains("11"))
                slow++;
              else if(btCatValue.contains("12"))
                veryslow++;
              else if(btCatValue.contains("13"))
                error++;
            }
          }
         categoryCountMap.put("normal", normal);
         categoryCountMap.put("slow", slow);
         categoryCountMap.put("veryslow", veryslow);
         categoryCountMap.put("errors", error);
        btCatagoryList.add(categoryCountMap);
       resultMap.put("data", flowPathDtoList);
      resultMap.put("btCategoryCount", btCatagoryList);
        resultMap.put("strStartTime", pickFrom);
        resultMap.put("strEndTime", pickTo);
     
        long flowpathDataEndTime = System.currentTimeMillis();
        logger.debug("JSON Creation completed. Total time taken : {} ms.", (flowpathDataEndTime - flowpathDataStartTime));
        return resultMap;
        }
        catch (Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathData", "", "", "Exception - ", e);
          return getErrorData(e.getLocalizedMessage());
        }
      }
      else
      {        
        logger.debug("Flowpath COUNT QUERY case Starts...........................");
        String query_name = "countQuery";      
        Vector vecDataByCmd = new Vector();
        String totalCount = "0";
        try
        {
          if(null != templateName && !templateName.equals("NA") && null != template_dir)
          {
            if(getTestRunVersion(testRun)== "true")
              {
                strCmdArgs=strCmdArgs+strCmdArgs+" --QTime "+true;
              }
              else
              {
                strCmdArgs=strCmdArgs+strCmdArgs+" --QTime "+false;
              }
            logger.debug("Flowpath count(COUNT QUERY) fetching from database started USING VELOCITY. Where TEMPLATE NAME : {},templatePath:{}",templateName,template_dir);
             VTStart vt = new VTStart(userName);
              totalCount = vt.getQueryDataInVector(strCmdArgs+limitArg, templateName, template_dir,query_name).getCount();

            logger.debug("Flowpath COUNT QUERY case .. Count =:{} ..................",totalCount);     
            
          }
          else
          {
            logger.debug("Flowpath count(COUNT QUERY) fetching from database started using Shell(<-C-query->).");
            if("1".equals(isJavabasedQuery)){
             Vector temp = new Vector();
             status = (cmdExec.getIntResultByCommand(temp, executableName, strCmdArgs + " --only_query 1 " + " --get_count 1", 0, userName, null, "count_tomcat") == 0) ? true : false;
             if(!status)
             {
            	 int len = temp.size();
                 
                 for(int i =0; i < len; i++)
          		{
          			errorMsg += (((String) temp.get(i)).toString().trim()).replace("'"," "); 
          		} 
                 return getErrorData(errorMsg);
             }
            if((null != temp) && (temp.size() > 0))
             {
               int tempSize = 0;
               tempSize = temp.size();
               StringBuilder query = new StringBuilder();
               query.setLength(0);
               for(int i=0; i < tempSize;i++)
               {
                 query.append(temp.get(i));
                 query.append("\n");
               }
               DDRQueryLogger.log(10000, testRun, "RestResourceProcessor", "getFlowPathReportJSON", "Flowpath count Query is: " + query.toString());
                  status = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, vecDataByCmd, "Flowpath Count Query");
                DDRQueryLogger.log(5000, testRun, "RestResourceProcessor", "getFlowPathReportJSON", "Flowpath cout Query Output is: " + vecDataByCmd.toString());
             }
            }
            else{      
             status = cmdExec.getResultByCommand(vecDataByCmd, executableName, strCmdArgs + " --get_count 1" , 0, userName, null);
            }
            
            if(!status)
            {
              int len = vecDataByCmd.size();
              for(int i =0; i < len; i++)
               {
                      errorMsg += (vecDataByCmd.get(i).toString().trim()).replace("'"," ");
               }
               return getErrorData(errorMsg);
             } 
            if(vecDataByCmd != null && vecDataByCmd.size() > 1)
              totalCount = vecDataByCmd.get(1).toString();
          }
          if(null != flowpathEndTime && !flowpathEndTime.equals("") && !flowpathEndTime.equals("NA") && !flowpathEndTime.equals("undefined")){
            resultMap.put("totalCount", flowPathDtoList.size());
          }else
              resultMap.put("totalCount", totalCount);
              
          return resultMap;
        }
        catch (Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathDataCount", "", "", "Exception - ", e);
          return getErrorData(e.getLocalizedMessage());
        }
      }     
  }
  
}
