package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceProcessor {

  private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);

  MibeLixExecuteQuery tracingExecuteQuery = null;

  String userName = "appuser";

  public String getAllBTAndCalloutInfoJSONNew(MultivaluedMap<String, String> queryParams, String argument, String commandPath) {
    try {

      long start = System.currentTimeMillis();
      logger.debug(" RESTRESOURCE PROCESSOR Started *************************************************");
      String testRun = null;
      String shellPath = commandPath;
      String strStartTime = null;
      String strEndTime = null;

      String tierName = queryParams.getFirst("tierName");
      String serverName = queryParams.getFirst("serverName");
      String appName = queryParams.getFirst("appName");
      String btCategory = queryParams.getFirst("btCategory");

      String tierId = queryParams.getFirst("tierId");
      String serverId = queryParams.getFirst("serverId");
      String appId = queryParams.getFirst("appId");

      String correlation_id = "";
      String correlationId = queryParams.getFirst("correlationId");

      testRun = queryParams.getFirst("testRun");
      String isGroupByURL = queryParams.getFirst("isGroupByURL");
      String pageName = queryParams.getFirst("urlName");
      String threadId = queryParams.getFirst("threadId");
      String fpSignature = queryParams.getFirst("flowpathSignature");
      String matchText = queryParams.getFirst("matchText");

      String qmode = queryParams.getFirst("resptimeqmode");
      String value1 = queryParams.getFirst("responseTime2");
      String page = queryParams.getFirst("page");
      String script = queryParams.getFirst("script");
      String transtx = queryParams.getFirst("transtx");
      String transaction = queryParams.getFirst("transaction");
      String location = queryParams.getFirst("location");
      String urlidx = queryParams.getFirst("urlIdx");
      String url = queryParams.getFirst("urlIndex");
      String access = queryParams.getFirst("access");
      String browser = queryParams.getFirst("browser");
      String object = queryParams.getFirst("objectType");
      String minEx = queryParams.getFirst("minExcCountInFp");
      String value2 = queryParams.getFirst("responseTime");
      String minMethods = queryParams.getFirst("minMethods");
      String httphdr = queryParams.getFirst("httpHeaderType");
      String headerName = queryParams.getFirst("httpHeaderName");
      String operatorName = queryParams.getFirst("httpOperatorName");
      String comparisonValue = queryParams.getFirst("httpComparisonValue");
      String group = queryParams.getFirst("strGroup");
      String orderBy = queryParams.getFirst("strOrder");
      String phaseidx = queryParams.getFirst("phaseIndex");
      String excmsgid = queryParams.getFirst("exceptionMessageId");
      String exctclsid = queryParams.getFirst("exceptionThrowingclassId");
      String exctmtdid = queryParams.getFirst("exceptionThrowingMethodId");
      String exccauseid = queryParams.getFirst("exceptionCauseId");
      String excclsid = queryParams.getFirst("exceptionClassId");
      String excstacktrace = queryParams.getFirst("exceptionStackTrace");
      String fpstatus = queryParams.getFirst("FPstatusCode");
      String urlsearchpattern = queryParams.getFirst("urlsearchpattern");
      String urlsearchpatterntype = queryParams.getFirst("urlsearchpatterntype");
      String nsurlidx = queryParams.getFirst("nsUrlIdx");
      String pageidx = queryParams.getFirst("pageIdx");
      String sqlIdx = queryParams.getFirst("sqlIndex");

      String limit = null, offset = null;
      String pagination = "";
      limit = queryParams.getFirst("limit");
      offset = queryParams.getFirst("offset");
      String isSignatureReport = null;
      String flowpathendtime = queryParams.getFirst("flowpathEndTime");
      String correlation_mode = queryParams.getFirst("mode");
      String isFromNV = queryParams.getFirst("isFromNV");
      String storeId = queryParams.getFirst("storeId");
      String terminalId = queryParams.getFirst("terminalId");
      String associateId = queryParams.getFirst("associateId");
      String http = queryParams.getFirst("http");
      String customData = queryParams.getFirst("customData");
      String ndSessionId = queryParams.getFirst("ndSessionId");
      String nvPageId = queryParams.getFirst("nvPageId");
      String urlParam = queryParams.getFirst("urlParam");
      String nvSessionId = queryParams.getFirst("nvSessionId");
      String checkNVSession = queryParams.getFirst("checkNVSession");
      String showCount= queryParams.getFirst("showCount");
      String queryType= null,customFlag = null;
      String fromDate = "";
      String isGroupByFlow = null;
      queryType="dataQuery";
      customFlag= queryParams.getFirst("customFlag");
      String displayFromTime="",displayToTime="";

      int nsCount = 0,exCount =0,fpCount =0;
      int pages = 0;

      List<BTCallOutInfoDTO> list = new ArrayList<BTCallOutInfoDTO>();

      String NVtoNDFilterForAngular = queryParams.getFirst("NVtoNDFilterForAngular");

      // Resolve tier/server/app ids from their names when no tier id is given
      if(NVtoNDFilterForAngular == null && (tierId == null || tierId.equals("") || tierId.equals("undefined")  || tierId.equals("NA"))){
      GetTierServerAppId objToGetTierServerAppId = new GetTierServerAppId();
      String tierServerAppId = objToGetTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);

      if(tierServerAppId != null && !tierServerAppId.equals("")){
        String[] data1 = tierServerAppId.split(":");
        if(data1.length > 0){
          tierId = data1[0];
          serverId = data1[1];
          appId = data1[2];
        }
      }
      }

      String args = " --testrun " + queryParams.getFirst("testRun");

      if(checkNVSession == null)
      {
        checkNVSession = Config.getIntValue("nd.netvision.querysession", "0");
      }

      if(checkNVSession != null && checkNVSession.equals("1")){
        if(nvSessionId != null && !nvSessionId.equals("") && !nvSessionId.equals("NA") && !nvSessionId.equals("undefined")){
          args += " --nvsessionid " + nvSessionId;
        }
      }

      if(ndSessionId != null && !ndSessionId.equals("") && !ndSessionId.equals("NA") && !ndSessionId.equals("undefined")){
        args += " --ndsessionid " + ndSessionId;
      }

      if(nvPageId != null && !nvPageId.equals("") && !nvPageId.equals("NA") && !nvPageId.equals("undefined")){
        args += " --nvpageid " + nvPageId;
      }

      if(http != null && !http.equals("") && !http.equals("NA") && !http.equals("undefined")){
        args += " --http " + http;
      }

      if(customData != null && !customData.equals("") && !customData.equals("NA") && !customData.equals("undefined")){
        args += " --custom_data " + customData;
      }

      if(storeId != null && !storeId.equals("") && !storeId.equals("NA") && !storeId.equals("undefined")){
        args += " --storeid " + storeId;
      }

      if(terminalId != null && !terminalId.equals("") && !terminalId.equals("NA") && !terminalId.equals("undefined")){
        args += " --terminalid " + terminalId;
      }

      if(associateId != null && !associateId.equals("") && !associateId.equals("NA") && !associateId.equals("undefined")){
        args += " --associateid " + associateId;
      }
      
      if(tierId != null && !tierId.equals("") && !tierId.equals("NA") && !tierId.equals("undefined")){
        args += " --tierid " + tierId;
      }

      if(correlation_mode != null && !correlation_mode.equals("") && !correlation_mode.equals("NA") && !correlation_mode.equals("undefined")){
        args += " --correlation_mode " + correlation_mode;
      }
      String object1 = queryParams.getFirst("object");
      if(null != object1 && !object1.equals("NA") && !object1.equals("") && !object1.equals("undefined")){
        args += " --object " + object1;
      }

      String status = queryParams.getFirst("statusCode");
      if(null != status && !status.equals("NA") && !status.equals("") && !status.equals("undefined")){
          args += " --status " + status;
        }
      
      if(null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true")){
        String custStartTime = queryParams.getFirst("strStartTime");
        if(null != custStartTime && !custStartTime.equals("NA") && !custStartTime.equals("") && !custStartTime.equals("undefined")){
          long strStartTime1 = ExecutionDateTime.convertFormattedDateToMilliscond(custStartTime,"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
          args += " --abs_starttime " + strStartTime1;
          displayFromTime=ExecutionDateTime.convertDateTimeStampToFormattedString(strStartTime1,"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
        }

        String custEndTime = queryParams.getFirst("strEndTime");
        if(null != custEndTime && !custEndTime.equals("NA") && !custEndTime.equals("") && !custEndTime.equals("undefined")){
          long strEndTime1 = ExecutionDateTime.convertFormattedDateToMilliscond(custEndTime,"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
          args += " --abs_endtime " + strEndTime1;
          displayToTime=ExecutionDateTime.convertDateTimeStampToFormattedString(strEndTime1,"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
        }

      }else{
        strStartTime = queryParams.getFirst("strStartTime");
        if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("") && !strStartTime.equals("undefined")){
          args += " --abs_starttime " + strStartTime;
          displayFromTime=ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime),"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
        }

        strEndTime = queryParams.getFirst("strEndTime");
        if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("") && !strEndTime.equals("undefined")){
          args += " --abs_endtime " + strEndTime;
          displayToTime=ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime),"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
        }
      }

      if( null != btCategory && !btCategory.equalsIgnoreCase("ALL") && !btCategory.equals("") && !btCategory.equals("undefined") && !btCategory.equals("NA")){
      String btCatgId = queryParams.getFirst("btCategoryId");
      if(null != btCatgId && !btCatgId.equals("") && !btCatgId.equals("NA") && !btCatgId.equals("undefined")){
         args += " --btcategory " + btCatgId;
      }else{
         args += " --btcategory   " + btCategory;
      }
      }

      if (null != serverId && !serverId.equals("NA") && !serverId.equals("") && !serverId.equals("undefined")){
        args += " --serverid " + serverId;
      }
      if (null != appId && !appId.equals("") && !appId.equals("NA") && !appId.equals("undefined")){
        args += " --appid " + appId; 
      }

      if (null != queryParams.getFirst("strOrderBy") && !queryParams.getFirst("strOrderBy").equals("") && !queryParams.getFirst("strOrderBy").equals("NA") && !queryParams.getFirst("strOrderBy").equals("undefined")){
        if(queryParams.getFirst("strOrderBy").equals("error_callout")){
          args += " --error 1 ";
        }
        if(null != showCount && showCount.equals("false"))
        args += " --order " + queryParams.getFirst("strOrderBy");
      }
      
      if(null != queryParams.getFirst("correlationId") && !queryParams.getFirst("correlationId").equals("") && !queryParams.getFirst("correlationId").equals("NA") && !queryParams.getFirst("correlationId").equals("undefined")) {
    	  args += " --correlation_id '" + DrillDownQueryUtils.encodeHTMLEncoding(queryParams.getFirst("correlationId")) + "'";
      }

       if(null != threadId && !threadId.equals("") && !threadId.equals("NA") && !threadId.equals("undefined")) {
    	  args += " --threadid " +threadId;
      }
      if(null != group&& !group.equals("") && !group.equals("NA") && !group.equals("undefined"))
        args += " --group "+ group;
      if (null != queryParams.getFirst("flowpathID") && !queryParams.getFirst("flowpathID").equals("") && !queryParams.getFirst("flowpathID").equals("NA") && !queryParams.getFirst("flowpathID").equals("undefined")){
        args += " --fpinstance " + queryParams.getFirst("flowpathID");
      }

      isSignatureReport = queryParams.getFirst("isSignatureReport");
      String value=queryParams.getFirst("objectName");
      if (null != isSignatureReport && !isSignatureReport.equals("") && !isSignatureReport.equals("NA") && !isSignatureReport.equals("undefined")){
        args += " --group "+ "flowpathsignature";
        isGroupByFlow = "flowpathsignature";
      }
      if (null != fpSignature && !fpSignature.equals("") && !fpSignature.equals("NA")){
        args += " --signature " + fpSignature;
      }
      if(null != isGroupByURL && !isGroupByURL.equals("NA") && !isGroupByURL.equals("true") && !isGroupByURL.equals("undefined") && !isGroupByURL.equals(""))
      {
        args += " --group "+ "url";
        isGroupByFlow = "url";
      }
      
      if(null != value && !value.equals("") && !value.equals("NA") && !value.equals("undefined") && !value.equals("flowpath") && !value.equals("DBRequest") && !value.equals("Exception")){
        args += " --trans " + value;
      }

      if(null != value2 && !value2.equals("") && !value2.equals("NA") && !value2.equals("undefined")){
        args += " --resptimeqmode 1 --responsetime " + value2;
      }
      if(null != minMethods && !minMethods.equals("") && !minMethods.equals("NA") && !minMethods.equals("undefined"))
          args += " --min_methods  " +minMethods;

      if(null != orderBy && !orderBy.equals("") && !orderBy.equals("NA") && !orderBy.equals("undefined") && showCount.equals("false"))
        args += " --order " + orderBy;

      if(null != httphdr && !httphdr.equals("") && !httphdr.equals("NA") && !httphdr.equals("undefined")){
        args += " --httphdr " + httphdr;
         if(null != headerName && !headerName.equals("") && !headerName.equals("NA") && !headerName.equals("undefined")){
            args += ":" + headerName;
          }
          if(null != operatorName && !operatorName.equals("") && !operatorName.equals("NA") && !operatorName.equals("undefined")){
            args += ":" + operatorName; 
          }
          if(null != comparisonValue && !comparisonValue.equals("") && !comparisonValue.equals("NA") && !comparisonValue.equals("undefined")){
            args += ":" + comparisonValue; 
          }
      }  

      if(null != urlsearchpattern && !urlsearchpattern.equals("") && !urlsearchpattern.equals("NA") && !urlsearchpattern.equals("undefined"))
          args += " --urlsearchpattern " + urlsearchpattern;
      if(null != urlsearchpatterntype && !urlsearchpatterntype.equals("") && !urlsearchpatterntype.equals("NA") && !urlsearchpatterntype.equals("undefined"))
          args += " --urlsearchpatterntype " + urlsearchpatterntype;

      if(null != matchText && !matchText.equals("") && !matchText.equals("NA") && !matchText.equals("undefined")){
          args += " --matchtext \"" + matchText + '"';
      }
      if(null != qmode && !qmode.equals("") && !qmode.equals("NA") && !qmode.equals("undefined"))
          args += " --resptimeqmode " + qmode;
      if(null != value1 && !value1.equals("") && !value1.equals("NA") && !value1.equals("undefined"))
          args += " --responsetime2 " + value1;
      if(null != page && !page.equals("") && !page.equals("NA") && !page.equals("undefined")){
          args += " --page " + page;
      }
      
      if(null != script && !script.equals("") && !script.equals("NA") && !script.equals("undefined"))
          args += " --script " + script;
      if(null != transtx && !transtx.equals("") && !transtx.equals("NA") && !transtx.equals("undefined"))
          args += " --trans " + transtx;
      if(null != transaction && !transaction.equals("") && !transaction.equals("NA") && !transaction.equals("undefined"))
          args += " --trans " + transaction;
      if(null != location && !location.equals("") && !location.equals("NA") && !location.equals("undefined"))
          args += " --location " + location;
      if(null != urlidx && !urlidx.equals("") && !urlidx.equals("NA") && !urlidx.equals("undefined"))
          args += " --urlidx " + urlidx;
      else if(null != url && !url.equals("NA") && !url.equals("undefined") && !url.equals("")){
          args += " --urlidx " + queryParams.getFirst("urlIndex");
      }
      else if (null != pageName && !pageName.equals("") && !pageName.equals("NA") && !pageName.equals("undefined") && !pageName.equals("AllTransactions")){

        // Look up the url index from the url name
        try {
          if(tracingExecuteQuery == null)
            tracingExecuteQuery = new MibeLixExecuteQuery(testRun);

          args += " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), pageName);
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", e);
        }
      }

      if(null != access && !access.equals("") && !access.equals("NA") && !access.equals("undefined"))
          args += " --access " + access;
      if(null != browser && !browser.equals("") && !browser.equals("NA") && !browser.equals("undefined"))
          args += " --browser " + browser;
      if(null != object && !object.equals("") && !object.equals("NA") && !object.equals("undefined"))
          args += " --object " + object; 
      if(null != minEx && !minEx.equals("") && !minEx.equals("NA") && !minEx.equals("undefined")){
          args += " --min_exceptions " + minEx;
      }
      if(null != phaseidx && !phaseidx.equals("") && !phaseidx.equals("NA") && !phaseidx.equals("undefined")){
          args += " --phaseidx " + phaseidx;
      }
      if(null != excmsgid && !excmsgid.equals("") && !excmsgid.equals("NA") && !excmsgid.equals("undefined")){
          args += " --excmsgid " + excmsgid;
      }
      if(null != excclsid && !excclsid.equals("") && !excclsid.equals("NA") && !excclsid.equals("undefined")){
          args += " --excclsid " + excclsid;
      }
      if(null != exctclsid && !exctclsid.equals("") && !exctclsid.equals("NA") && !exctclsid.equals("undefined")){
          args += " --excthrclsid " + exctclsid;
      }
      if(null != exctmtdid && !exctmtdid.equals("") && !exctmtdid.equals("NA") && !exctmtdid.equals("undefined")){
          args += " --excthrmtdid " + exctmtdid;
      }
      if(null != excstacktrace && !excstacktrace.equals("") && !excstacktrace.equals("NA") && !excstacktrace.equals("undefined")){
          args += " --excstacktrace " + excstacktrace;
      }
      if(null != exccauseid && !exccauseid.equals("") && !exccauseid.equals("NA") && !exccauseid.equals("undefined")){
          args += " --exccauseid " + exccauseid;
      }

      if(null != fpstatus && !fpstatus.equals("") && !fpstatus.equals("NA") && !fpstatus.equals("undefined")){
          fpstatus = fpstatus.replace(".", ",");
          args += " --status " + fpstatus;
      }
      
      if(null != nsurlidx && !nsurlidx.equals("") && !nsurlidx.equals("NA") && !nsurlidx.equals("undefined")){
          args += " --nsurlidx " + nsurlidx;
      }
      if(null != pageidx && !pageidx.equals("") && !pageidx.equals("NA") && !pageidx.equals("undefined")){
          args += " --pageidx " + pageidx;
      }
      if(sqlIdx != null && !sqlIdx.equals("") && !sqlIdx.equals("NA") && !sqlIdx.equals("undefined")){
          args += " --queryIdx " + sqlIdx;
      }
                //for pagination
          if(null != limit && !limit.equals("") && !limit.equals("NA") && !limit.equals("undefined") && null != offset && !offset.equals("") && !offset.equals("NA") && !offset.equals("undefined")) {
            pagination = " --limit " + limit + " --offset " + offset ;
        }

      long endTime2 = System.currentTimeMillis();

      logger.debug("CommandArgs creation completed. Command Arguments : {},Total time taken : {} ms.",(args + pagination),(endTime2 - start));

      HashMap<String, Object> map = new HashMap<String, Object>();

      String command = "netstorm";

      CmdExec objCmdExec = new CmdExec();
      int totalcount = 0,count = 0;
      String status1 = "";


       if(showCount.equals("false"))   // showCount false: fetch the BT callout info data, otherwise only the count

       {

      long callout_start = System.currentTimeMillis();
      logger.debug("Get Callout Info data(DATA QUERY) Starts...........................");
      try {

          Vector vecResult = new Vector();
          String argument1 = args + " --get_calloutInfo 1 --thread_fp 2";
          logger.debug("Get Callout Info data(Data Query) fetching from database started using Shell(<-C-query->). ");
          boolean getReturnValue=objCmdExec.getResultByCommand(vecResult, shellPath,( argument1 + pagination), 0, userName, null);
          
          if(!getReturnValue)
          {
              for(int i=0; i<vecResult.size(); i++)
                  status1 = status1.concat(vecResult.get(i).toString().trim().replace("'"," "));
              return "{\"Status\":\"" + status1 + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
            if(null != vecResult) 
            {
                // First row holds the column names; map each name to its column index
                HashMap indexMap = new HashMap();
                String rec2[] = vecResult.get(0).toString().split("\\|");
                for (int idex3=0; idex3<rec2.length ; idex3++) 
                  indexMap.put(rec2[idex3],idex3);

                for (int idex=1; idex < vecResult.size();idex++ )
                {
                String iparow2[] = vecResult.get(idex).toString().split("\\|",-1);
                BTCallOutInfoDTO btCallOutInfoDTO = new BTCallOutInfoDTO(iparow2,indexMap);
                list.add(btCallOutInfoDTO);
                }
                map.put("data",list);
            }
           else
           {
             DrillDownLogger.logErrorLog("RestResourceProcessor", "executed BTCallouts info shell", "", "", "No results from query. Where command : " + commandPath + " args : " + argument1);
             return "{\"Status\":\"" + "No results from query"+ "\",\"totalCount\":\"0\",\"data\":\"\"}";
            }

          map.put("strStartTime",displayFromTime);
          map.put("strEndTime",displayToTime);
          Gson gson = new Gson();
          String jsonString = gson.toJson(map);
          long callout_end = System.currentTimeMillis();
          logger.debug("JSON Creation completed. Total time taken :{} ms.",(callout_end - callout_start));
          return jsonString;

        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathData", "", "", "Exception - ", e);
          return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":\"\"}";
         }
       }

      else{

      // count query
      logger.debug("BTCallouts info COUNT QUERY case Starts...........................");
      String queryName = "countQuery";
      Vector vecResult = new Vector();
      String totalCountValue = "0";
      try {
      boolean getReturnValue = objCmdExec.getResultByCommand(vecResult, shellPath, (args +" --get_count 1"), 0, userName, null);
        if(!getReturnValue){
            for(int i=0; i<vecResult.size(); i++)
              status1 = status1.concat(vecResult.get(i).toString().trim().replace("'"," "));
             return "{\"Status\":\"" + status1 + "\",\"totalCount\":\"0\",\"data\":\"\"}";
            }
    if(vecResult != null && vecResult.size() > 1){
          totalCountValue = vecResult.get(1).toString();
          }
          map.put("totalCount",totalCountValue);

          Gson gson = new Gson();
          String jsonString = gson.toJson(map);
          return jsonString;
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", e);
          DrillDownLogger.logExceptionLog("RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "", "", "Exception - ", e);
          return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":\"\"}";
         }
        }
    } catch(Exception ex) {
        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
        return "NA";
    }
}

}
