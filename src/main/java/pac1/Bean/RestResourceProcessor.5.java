package pac1.Bean;

import WelreRex.dto.BackendCalloutData;
import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceProcessor
{
    private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);

    MibeLixExecuteQuery tracingExecuteQuery = null;
    String userName = "appuser";
    
    /**
     * Builds the query shell arguments from the request parameters and runs either
     * the data query or the count query, returning the result as JSON.
     * @param queryParams
     * @param shellPathTT
     * @param shellPath
     * @return json
     */
    public String getIndividualBTAndCalloutInfoJSON(MultivaluedMap<String, String> queryParams, String shellPathTT, String shellPath)
    {
      RestResource rs = new RestResource();
      try
      { 
        long getCommandArgsStartTime = System.currentTimeMillis();
  
        logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");

        String tierName = (String) queryParams.getFirst("tierName");
        String serverName = (String) queryParams.getFirst("serverName");
        String appName = (String) queryParams.getFirst("appName");
        String btCategory = (String) queryParams.getFirst("btCategory");
        String tierId = (String) queryParams.getFirst("tierId");
        String serverId = (String) queryParams.getFirst("serverId");
        String appId = (String) queryParams.getFirst("appId");
        String categoryId = "";
        String correlationId = (String) queryParams.getFirst("correlationId");
        String testRun = rs.testRunNo((String) queryParams.getFirst("testRun"));
        String isGroupByUrl = (String) queryParams.getFirst("isGroupByURL"); 
        String urlName = (String) queryParams.getFirst("urlName");
        String threadId = (String) queryParams.getFirst("threadId");
        String flowpathSignature = (String) queryParams.getFirst("flowpathSignature");
        String flowpathRange = (String) queryParams.getFirst("flowpathRange");
        String matchText = (String) queryParams.getFirst("matchText");
        String resptimeqmode = (String) queryParams.getFirst("resptimeqmode");
        String responseTime2 = (String) queryParams.getFirst("responseTime2");
        String page = (String) queryParams.getFirst("page");
        String script = (String) queryParams.getFirst("script");
        String transtx = (String) queryParams.getFirst("transtx");
        String transaction = (String) queryParams.getFirst("transaction");
        String location = (String) queryParams.getFirst("location");
        String urlIdx = (String) queryParams.getFirst("urlIdx");
        String urlIndex = (String) queryParams.getFirst("urlIndex");
        String access = (String) queryParams.getFirst("access");
        String browser = (String) queryParams.getFirst("browser"); 
        String objectType =(String) queryParams.getFirst("objectType");
        String minExcCountInFp = (String) queryParams.getFirst("minExcCountInFp");
        String responseTime = (String) queryParams.getFirst("responseTime");
        String minMethods = (String) queryParams.getFirst("minMethods");
        String httpHeaderType = (String) queryParams.getFirst("httpHeaderType");
        String httpHeaderName = (String) queryParams.getFirst("httpHeaderName");
        String httpOperatorName = (String) queryParams.getFirst("httpOperatorName");
        String httpComparisonValue = (String) queryParams.getFirst("httpComparisonValue");
        String strGroup = (String) queryParams.getFirst("strGroup");
        String strOrder = (String) queryParams.getFirst("strOrder");
        String phaseIndex = (String) queryParams.getFirst("phaseIndex");
        String exceptionMessageId = (String) queryParams.getFirst("exceptionMessageId");
        String exceptionThrowingClassId = (String) queryParams.getFirst("exceptionThrowingclassId");
        String exceptionThrowingMethodId = (String) queryParams.getFirst("exceptionThrowingMethodId");
        String exceptionCauseId = (String) queryParams.getFirst("exceptionCauseId");
        String exceptionClassId = (String) queryParams.getFirst("exceptionClassId");
        String exceptionStackTrace = (String) queryParams.getFirst("exceptionStackTrace");
        String fpStatusCode = (String) queryParams.getFirst("FPstatusCode");
        String urlSearchPattern = (String) queryParams.getFirst("urlsearchpattern");
        String urlSearchPatternType = (String) queryParams.getFirst("urlsearchpatterntype");
        String nsUrlIdx = (String) queryParams.getFirst("nsUrlIdx");
        String pageIdx = (String) queryParams.getFirst("pageIdx");
        String sqlIndex = (String) queryParams.getFirst("sqlIndex");
        String limit = "";
        String limitClause = ""; 
        limit = (String) queryParams.getFirst("limit"); 
        String offset = (String) queryParams.getFirst("offset");
        String flowpathEndTime = (String) queryParams.getFirst("flowpathEndTime");
        
        String mode = (String) queryParams.getFirst("mode");//CV, Coherence Correlation mode
        String isFromNV = (String) queryParams.getFirst("isFromNV");
        
        String storeId = (String) queryParams.getFirst("storeId");
        String terminalId = (String) queryParams.getFirst("terminalId");
        String associateId = (String) queryParams.getFirst("associateId");
        String http = (String) queryParams.getFirst("http");
        String customData = (String) queryParams.getFirst("customData");
 
        String ndSessionId = (String) queryParams.getFirst("ndSessionId");
        String nvPageId = (String) queryParams.getFirst("nvPageId");
        String urlParam = (String) queryParams.getFirst("urlParam");
        String nvSessionId = (String) queryParams.getFirst("nvSessionId");
        String checkNVSession = (String) queryParams.getFirst("checkNVSession");
        String showCount = (String) queryParams.getFirst("showCount");
        String strMode = "dataQuery";
        String customFlag = (String) queryParams.getFirst("customFlag");
        String strStartTime = "";
        String strEndTime = "";
        String fpTabName =""; 
         
        String nvFilter = (String) queryParams.getFirst("NVtoNDFilterForAngular"); 
        int mibeLixStarts = 0;
        int mibeLixEnds = 0;
        int fpInstance = 0; 
        int totalCount = 0;
        ArrayList<String> param = new ArrayList<String>(); //param that is converted for backward compatibility

        if(nvFilter == null)
        {
          if (tierId == null || tierId.equals("") || tierId.equals("undefined") || tierId.equals("NA"))
          {
            GetTierServerAppId getIds = new GetTierServerAppId();
            String tierIds = getIds.getTierServerAppId(testRun, tierName , serverName , appName); 
  
            if((tierIds!=null) && (!tierIds.equals("")))
            {
              String[] ids = tierIds.split(":");
              if(ids.length > 0)
              {
                tierId = ids[0];
                serverId = ids[1];
                appId = ids[2];
              } 
            }
          }
        }  

       String cav_Params = " --testrun " + testRun ; 

        if(checkNVSession==null) 
          checkNVSession = Config.getIntValue("nd.netvision.querysession", "0");

        if(checkNVSession!= null && checkNVSession.equals("1"))
        {  
          if((nvSessionId != null && !nvSessionId.equals("")) && !nvSessionId.equals("NA") && !nvSessionId.equals("undefined"))
            cav_Params = cav_Params + " --nvsessionid "+nvSessionId;
        }  
 
        if((ndSessionId != null && !ndSessionId.equals("")) && !ndSessionId.equals("NA") && !ndSessionId.equals("undefined"))
          cav_Params = cav_Params + " --ndsessionid "+ndSessionId;

        if((nvPageId != null && !nvPageId.equals(""))&& !nvPageId.equals("NA") && !nvPageId.equals("undefined"))
          cav_Params = cav_Params + " --nvpageid " + nvPageId; 
        
        if((http != null && !http.equals(""))&& !http.equals("NA") && !http.equals("undefined"))
          cav_Params = cav_Params + " --http " + http; 

        if((customData != null && !customData.equals(""))&& !customData.equals("NA") && !customData.equals("undefined"))
          cav_Params = cav_Params + " --custom_data " + customData; 

        if((storeId != null && !storeId.equals(""))&& !storeId.equals("NA") && !storeId.equals("undefined"))
          cav_Params = cav_Params + " --storeid " + storeId; 

        if((terminalId != null && !terminalId.equals(""))&& !terminalId.equals("NA") && !terminalId.equals("undefined"))
          cav_Params = cav_Params + " --terminalid " + terminalId; 
        
        if((associateId != null && !associateId.equals(""))&& !associateId.equals("NA") && !associateId.equals("undefined"))
          cav_Params = cav_Params + " --associateid " + associateId; 

        if((tierId != null && !tierId.equals(""))&& !tierId.equals("NA") && !tierId.equals("undefined"))
          cav_Params = cav_Params + " --tierid " + tierId;

        if((mode!= null && !mode.equals(""))&& !mode.equals("NA") && !mode.equals("undefined"))
          cav_Params = cav_Params + " --correlation_mode " + mode; 
          
        String object = (String) queryParams.getFirst("object");

        if(null != object && !object.equals("NA") && !object.equals("") && !object.equals("undefined"))
        {    
          cav_Params = cav_Params + " --object " +  object;
        }

        cav_Params = cav_Params + " --thread_fp 2 " ;

        String statusCode = (String) queryParams.getFirst("statusCode");
        if(null != statusCode && !statusCode.equals("NA") && !statusCode.equals("") && !statusCode.equals("undefined"))
        {
          cav_Params = cav_Params + " --status " + statusCode;
        }

        if(null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true"))
        {
          String strAbsStartTime = (String) queryParams.getFirst("strStartTime");
         
       
          if(null != strAbsStartTime && !strAbsStartTime.equals("NA") && !strAbsStartTime.equals("") && !strAbsStartTime.equals("undefined"))
          {
            long strStartTiem_MS = ExecutionDateTime.convertFormattedDateToMilliscond(strAbsStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            cav_Params = cav_Params + " --abs_starttime " + strStartTiem_MS;
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(strStartTiem_MS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
 
          String strTime = (String) queryParams.getFirst("strEndTime");
          if(null != strTime && !strTime.equals("NA") && !strTime.equals("") && !strTime.equals("undefined"))
          {
            long strTime_MS = ExecutionDateTime.convertFormattedDateToMilliscond(strTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            cav_Params = cav_Params + " --abs_endtime " + strTime_MS;

            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(strTime_MS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
        }
        else
        {
          String strAbsStartTime = (String) queryParams.getFirst("strStartTime");

          if(null != strAbsStartTime && !strAbsStartTime.equals("NA") && !strAbsStartTime.equals("") && !strAbsStartTime.equals("undefined"))
          {
            cav_Params = cav_Params + " --abs_starttime " + strAbsStartTime;

            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
  
          String strAbsEndTime = (String) queryParams.getFirst("strEndTime");
          if(null != strAbsEndTime && !strAbsEndTime.equals("NA") && !strAbsEndTime.equals("") && !strAbsEndTime.equals("undefined"))
          {
            cav_Params = cav_Params + " --abs_endtime " + strAbsEndTime;
            
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
        }

        if(null!=btCategory&&(!btCategory.equalsIgnoreCase("ALL")&&(!btCategory.equals("") && !btCategory.equals("undefined") && !btCategory.equals("NA"))))
        {
          String btCategoryId = (String) queryParams.getFirst("btCategoryId");

          if(null != btCategoryId && !btCategoryId.equals("") && !btCategoryId.equals("NA") && !btCategoryId.equals("undefined"))
            cav_Params = cav_Params + " --btcategory " + btCategoryId;
          else
            cav_Params = cav_Params + " --btcategory   " + btCategory;
        }

        if(null!=serverId&&!serverId.equals("NA")&&!serverId.equals("")&&!serverId.equals("undefined"))
        {
          cav_Params = cav_Params + " --serverid " + serverId;
        }

        if(null!=appId&&!appId.equals("")&&!appId.equals("NA")&&!appId.equals("undefined"))
        {
          cav_Params = cav_Params + " --appid " + appId;
        }



        if(null!= (String) queryParams.getFirst("strOrderBy") && !((String) queryParams.getFirst("strOrderBy")).equals("") && !((String) queryParams.getFirst("strOrderBy")).equals("NA") && !((String) queryParams.getFirst("strOrderBy")).equals("undefined"))
        {
          if(((String) queryParams.getFirst("strOrderBy")).equals("error_callout"))
            cav_Params = cav_Params + " --error 1 ";

          if(null != showCount && showCount.equals("false"))
            cav_Params = cav_Params + " --order " + (String) queryParams.getFirst("strOrderBy");
        }

        if(null!= (String) queryParams.getFirst("correlationId") && !((String) queryParams.getFirst("correlationId")).equals("") && !((String) queryParams.getFirst("correlationId")).equals("NA") && !((String) queryParams.getFirst("correlationId")).equals("undefined"))
        {
          cav_Params = cav_Params + " --correlation_id '" + DrillDownQueryUtils.encodeHTMLEncoding((String) queryParams.getFirst("correlationId")) + "'";
        }

        if(null!=threadId&&!threadId.equals("")&&!threadId.equals("NA")&&!threadId.equals("undefined"))
        {
          cav_Params = cav_Params + " --threadid " + threadId;
        }
          
        if(null!=strGroup&&!strGroup.equals("")&&!strGroup.equals("NA")&&!strGroup.equals("undefined"))
        {
          cav_Params = cav_Params + " --group " + strGroup;
        }

        if(null!= (String) queryParams.getFirst("flowpathID") && !((String) queryParams.getFirst("flowpathID")).equals("") && !((String) queryParams.getFirst("flowpathID")).equals("NA") && !((String) queryParams.getFirst("flowpathID")).equals("undefined"))
        {
          cav_Params = cav_Params + " --fpinstance " + (String) queryParams.getFirst("flowpathID");
        }


        String isSignatureReport = (String) queryParams.getFirst("isSignatureReport");

        String objectName = (String) queryParams.getFirst("objectName");

        if(null!=isSignatureReport && !isSignatureReport.equals("") && !isSignatureReport.equals("NA") && !isSignatureReport.equals("undefined"))
        {
          cav_Params = cav_Params + " --group flowpathsignature";
          String type = "flowpathsignature";
        }

        if(null!=flowpathSignature && !flowpathSignature.equals("") && !flowpathSignature.equals("NA"))
        {
          cav_Params = cav_Params + " --signature " + flowpathSignature;
        }
       
        if(null!=isGroupByUrl && !isGroupByUrl.equals("NA") && !isGroupByUrl.equals("true") && !isGroupByUrl.equals("undefined") && !isGroupByUrl.equals(""))
        {
          cav_Params = cav_Params + " --group url";
          String represents_BT = "url";
        }

        if(null != objectName && !objectName.equals("") && !objectName.equals("NA") && !objectName.equals("undefined") && !objectName.equals("flowpath") && !objectName.equals("DBRequest")&&!objectName.equals("Exception"))
        {
          cav_Params = cav_Params + " --trans " + objectName;   
        }

        if(null!=responseTime&&!responseTime.equals("")&&!responseTime.equals("NA")&&!responseTime.equals("undefined"))
        {
          cav_Params = cav_Params + " --resptimeqmode 1 --responsetime " + responseTime;
        }

        if(null!=minMethods&&!minMethods.equals("")&&!minMethods.equals("NA")&&!minMethods.equals("undefined"))
        {
          cav_Params = cav_Params + " --min_methods  " + minMethods;
        }


        if(null!=strOrder&&!strOrder.equals("")&&!strOrder.equals("NA")&&!strOrder.equals("undefined") && showCount.equals("false"))
        {
          cav_Params = cav_Params + " --order " + strOrder;
        }

      if(null!=httpHeaderType&&!httpHeaderType.equals("")&&!httpHeaderType.equals("NA")&&!httpHeaderType.equals("undefined"))
      {
        cav_Params = cav_Params + " --httphdr " + httpHeaderType;
        
        if(null!=httpHeaderName&&!httpHeaderName.equals("")&&!httpHeaderName.equals("NA")&&!httpHeaderName.equals("undefined"))
        {
          cav_Params = cav_Params + ":" + httpHeaderName;
        }
        if(null!=httpOperatorName&&!httpOperatorName.equals("")&&!httpOperatorName.equals("NA")&&!httpOperatorName.equals("undefined"))
        {
          cav_Params = cav_Params + ":" +  httpOperatorName;
        }
        if(null!=httpComparisonValue&&!httpComparisonValue.equals("")&&!httpComparisonValue.equals("NA")&&!httpComparisonValue.equals("undefined"))
        {
          cav_Params = cav_Params + ":" + httpComparisonValue;
        }
      }
     if(null!= urlSearchPattern&& !urlSearchPattern.equals("")&& !urlSearchPattern.equals("NA") && !urlSearchPattern.equals("undefined"))
     {
       cav_Params = cav_Params + " --urlsearchpattern " + urlSearchPattern ;
     }

      if(null!= urlSearchPatternType&& !urlSearchPatternType.equals("")&& !urlSearchPatternType.equals("NA") && !urlSearchPatternType.equals("undefined"))
      {
        cav_Params = cav_Params + " --urlsearchpatterntype " + urlSearchPatternType ;
      }

      if(null != matchText&&!matchText.equals("")&&!matchText.equals("NA") && !matchText.equals("undefined"))
      {
        cav_Params = cav_Params + " --matchtext \"" + matchText + '"';
      }      

       if(null!=resptimeqmode&&!resptimeqmode.equals("")&&!resptimeqmode.equals("NA")&&!resptimeqmode.equals("undefined"))
       {
         cav_Params = cav_Params + " --resptimeqmode " + resptimeqmode;
       }

       if(null!=responseTime2&&!responseTime2.equals("")&&!responseTime2.equals("NA")&&!responseTime2.equals("undefined"))
       {
         cav_Params = cav_Params + " --responsetime2 " + responseTime2;
       }

       if(null!=page&&!page.equals("")&&!page.equals("NA") && !page.equals("undefined"))
       {
         cav_Params = cav_Params + " --page " + page;
       }

      if(null!=script&&!script.equals("")&&!script.equals("NA") && !script.equals("undefined"))
      {
        cav_Params = cav_Params + " --script " + script;
      }

      if(null!=transtx&&!transtx.equals("")&&!transtx.equals("NA")&&!transtx.equals("undefined"))
      {
        cav_Params = cav_Params + " --trans " + transtx;
      }

     if(null!=transaction&&!transaction.equals("")&&!transaction.equals("NA") && !transaction.equals("undefined"))
     {
       cav_Params = cav_Params + " --trans " + transaction;
     }

     if(null!=location&&!location.equals("")&&!location.equals("NA") && !location.equals("undefined"))
     {
       cav_Params = cav_Params + " --location " + location;   
     } 

     if(null!=urlIdx&&!urlIdx.equals("")&&!urlIdx.equals("NA") && !urlIdx.equals("undefined"))
     {
       cav_Params = cav_Params + " --urlidx " + urlIdx;   
     }
     else if(null!=urlIndex&&!urlIndex.equals("NA") && !urlIndex.equals("undefined") && !urlIndex.equals(""))
     {
       cav_Params = cav_Params + " --urlidx " + (String) queryParams.getFirst("urlIndex");
     }
     else if(null!= urlName&&!urlName.equals("") &&!urlName.equals("NA") && !urlName.equals("undefined") && !urlName.equals("AllTransactions"))
     {
       try
       {
         if(null==tracingExecuteQuery)
           tracingExecuteQuery = new MibeLixExecuteQuery(testRun);

         cav_Params = cav_Params + " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
       }
       catch(Exception e)
       {
         DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", e);
       }

     }    

     if(null!= access&&!access.equals("")&&!access.equals("NA") && !access.equals("undefined"))
     {
       cav_Params = cav_Params + " --access " + access;   
     } 

     if(null!= browser&&!browser.equals("")&&!browser.equals("NA") && !browser.equals("undefined"))
     {
       cav_Params = cav_Params + " --browser " + browser;   
     } 

     if(null!=objectType && !objectType.equals("") && !objectType.equals("NA") && !objectType.equals("undefined"))
     { 
       cav_Params = cav_Params + " --object " + objectType; 
     }  

     if(null!=minExcCountInFp && !minExcCountInFp.equals("") && !minExcCountInFp.equals("NA") && !minExcCountInFp.equals("undefined"))
     { 
       cav_Params = cav_Params + " --min_exceptions " + minExcCountInFp; 
     }

    if(null!=phaseIndex && !phaseIndex.equals("") && !phaseIndex.equals("NA") && !phaseIndex.equals("undefined"))
    { 
      cav_Params = cav_Params + " --phaseidx " + phaseIndex; 
    } 

    if(null!=exceptionMessageId && !exceptionMessageId.equals("") && !exceptionMessageId.equals("NA") && !exceptionMessageId.equals("undefined"))
    { 
      cav_Params = cav_Params + " --excmsgid " + exceptionMessageId; 
    } 
    if(null!=exceptionClassId && !exceptionClassId.equals("") && !exceptionClassId.equals("NA") && !exceptionClassId.equals("undefined"))
    { 
      cav_Params = cav_Params + " --excclsid " + exceptionClassId; 
    }
    if(null!=exceptionThrowingClassId && !exceptionThrowingClassId.equals("") && !exceptionThrowingClassId.equals("NA") && !exceptionThrowingClassId.equals("undefined"))
    { 
      cav_Params = cav_Params + " --excthrclsid " + exceptionThrowingClassId; 
    } 
    if(null!=exceptionThrowingMethodId && !exceptionThrowingMethodId.equals("") && !exceptionThrowingMethodId.equals("NA") && !exceptionThrowingMethodId.equals("undefined"))
    { 
      cav_Params = cav_Params + " --excthrmtdid " + exceptionThrowingMethodId; 
    } 

    if(null!=exceptionStackTrace && !exceptionStackTrace.equals("") && !exceptionStackTrace.equals("NA") && !exceptionStackTrace.equals("undefined"))
    { 
      cav_Params = cav_Params + " --excstacktrace " + exceptionStackTrace; 
    } 

    if(null!=exceptionCauseId && !exceptionCauseId.equals("") && !exceptionCauseId.equals("NA") && !exceptionCauseId.equals("undefined"))
    { 
      cav_Params = cav_Params + " --exccauseid " + exceptionCauseId; 
    } 

     if(null!=fpStatusCode && !fpStatusCode.equals("") && !fpStatusCode.equals("NA") && !fpStatusCode.equals("undefined"))
     {
       String fpStatus = fpStatusCode.replace(".", ","); 
       
       cav_Params = cav_Params + " --status " + fpStatus; 
     }
     if(null != nsUrlIdx &&!nsUrlIdx.equals("") && !nsUrlIdx.equals("NA") && !nsUrlIdx.equals("undefined"))
     {
       cav_Params = cav_Params + " --nsurlidx " + nsUrlIdx;
     }
     
     if(null != pageIdx &&!pageIdx.equals("") && !pageIdx.equals("NA") && !pageIdx.equals("undefined"))
     {
       cav_Params = cav_Params + " --pageidx " + pageIdx;
     }
     
     if(null != sqlIndex &&!sqlIndex.equals("") && !sqlIndex.equals("NA") && !sqlIndex.equals("undefined"))
     {
       cav_Params = cav_Params + " --queryIdx " + sqlIndex;
     }
      
     if(null != limit && !limit.equals("") && !limit.equals("NA") && !limit.equals("undefined") && (null != offset && !offset.equals("") && !offset.equals("NA") && !offset.equals("undefined")))
     {
       limitClause = " --limit " + limit + " --offset " + offset;
     }
       
     long getCommandArgsStopTime = System.currentTimeMillis();
     logger.debug("CommandArgs creation completed. Command Arguments :{},Total time taken :{} ms.", cav_Params + limitClause, (getCommandArgsStopTime - getCommandArgsStartTime));

        HashMap AllData = new HashMap();
        String IsDataFrom = "netstorm";

        CmdExec si = new CmdExec();
        int errorFlag = 0;
        int status = 0;
        String Status= "";

        ArrayList result = new ArrayList();
        
        Set uniqueBackendID=new HashSet();  
        Set uniqueBackendSubTypeId=new HashSet();
        HashMap renamedBackendNameMap= new HashMap();// backend names as renamed from the properties file
        HashMap backendNameMap= new HashMap();// backend names as they come from the query
        HashMap backendSubTypeNameMap=new HashMap();// all backend subtype name  which are coming
        ArrayList tcr_arr = new ArrayList();
        HashMap hashMap1 = new HashMap();
        String calloutStartTimeInMs = ""; 

        String Query = cav_Params;
        double startTimeInMs = 0.0;
        double endTimeInMs = 0.0;

        if( showCount.equals("false"))// DATA QUERY CASE
        {
          long startTimeForDataQUERY = System.currentTimeMillis();
          logger.debug("Get Callout Info data(DATA QUERY) Starts...........................");
          try
          {
            Vector vec = new Vector();
            
            logger.debug("Get Callout Info data(Data Query) fetching from database started using Shell(<-C-query->). ");            
            
            boolean isSuccess = si.getResultByCommand(vec,shellPath, cav_Params + " --get_seqbolb 1 " + limitClause, 0, userName, null); 
            if(!isSuccess)
            {
              for (int i = 0; i < vec.size(); i++)
              {
                Status= Status.concat(vec.get(i).toString().trim().replace("'", " "));
              }
              String response="{\"Status\":\""+Status+"\",\"totalCount\":\"0\",\"data\":\"\"}";
              return response;
            }
            else
            {
              if(null == vec)
              {
                DrillDownLogger.logErrorLog("RestResourceProcessor", "executed BTCallouts info shell", "", "", "No results from query. Where command : " + shellPath + " args : " + cav_Params);  
                String response = "{\"Status\":\"" + "No results from query" + "\",\"totalCount\":\"0\",\"data\":\"\"}";
                return response;
              }

              String str = null, res = null;
              int count1 = vec.size();

              int flowpathRangeCount = 10000;
              try
              {
                flowpathRangeCount = Integer.parseInt(flowpathRange);
              }
              catch(Exception ex)
              {
              }

              if(count1 > flowpathRangeCount)
              {
                Log.debugLog("RestResourceProcessor", "", "", "", "Number of flowpaths are more than " + flowpathRangeCount + ", so looking at performance point of view ignoring " + (count1 - flowpathRangeCount) + " number of flowpaths w.r.t order of query output.");
                count1 = flowpathRangeCount;
              }

              
              int seqblobCol = 0;
              
              seqblobCol = getSequeceblobindex(vec.get(0).toString(), "flowpathsequenceblob");
              
              long cavTimeDiff = getCavEpochDiff(Integer.parseInt(testRun));

              for(int i=1; i<=count1; i++)// row 0 is the header line
              {
                try
                {
                  if(i<vec.size()){

                    String StrtripNew = vec.get(i).toString();
                    String strArr[]= StrtripNew.split("\\|");
                    String seq_blob = strArr[seqblobCol].toString();
                    String argsFileName=strArr[8].toString();              
                    String fpClickedInstance=strArr[9].toString();
                    double startTime = ((Double.parseDouble(strArr[11])/1000)+Double.parseDouble(cavTimeDiff+""))*1000.0;// flowpath start time in ms

                    if(i == 1)
                    {
                      startTimeInMs = startTime;
                    }
                    else if(i == (count1-1))
                    {
                      endTimeInMs = startTime + Double.parseDouble(strArr[12]);
                    }

                    int fpRootModifiedCallout = -1;

                    if(seq_blob != null && !seq_blob.equals(""))
                    {
                      String dirName = null;
                      String tr_No = "";
                      long fileOffSet=0;
                      int segSize = 0;


                      if(seq_blob.startsWith("B"))
                      {
                        // compressed segment: B:<dir>:<offset>:<size>
                        String []segmentInfo = seq_blob.split(":");
                        dirName = segmentInfo[1];
                        fileOffSet = Long.parseLong(segmentInfo[2]);
                        segSize = Integer.parseInt(segmentInfo[3]);  
                        String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + dirName + "/nd/sqb/" + argsFileName;
                        DrillDownLogger.logInfoLog("RestResourceProcessor", "executeQuery", "", "", "File Path for decompress File: " + filePath);
                        seq_blob = decompressFile(filePath, fileOffSet, segSize).trim();
                      }
                      else if(seq_blob.startsWith("A"))
                      {
                        // plain segment: A:<dir>:<offset>:<size>
                        String []segmentInfo = seq_blob.split(":");
                        dirName = segmentInfo[1];
                        fileOffSet = Long.parseLong(segmentInfo[2]);
                        segSize = Integer.parseInt(segmentInfo[3]);

                        seq_blob = getDataFromFile(Config.getWorkPath() + "/logs/TR" + testRun + "/" + dirName + "/nd/sqb/" + argsFileName, fileOffSet, segSize);
                      }

                      try
                      {
                        String seg[] = seq_blob.split("_");                                             
                        for(int j =0;j<seg.length;j++)
                        {
                          int startHour = 0;
                          int callData = 0;
                          double min1 = 0.0;
                          double max1 = 0.0;
                          double fromStartTime = 0.0;
                          if(seg[j].startsWith("T") || seg[j].startsWith("E")  )
                          {
                            BackendHotSpotDTO backendHotSpotDTO= new BackendHotSpotDTO();
                            String fpData[] = seg[j].split(":");
                            if(fpData.length >= 6)
                              fromStartTime = Double.parseDouble(fpData[5]);

                            double originalStartTime = (startTime+(fromStartTime*1000));

                            double endTime = originalStartTime + Double.parseDouble(fpData[2]);
                            String mofified_starttime=ExecutionDateTime.convertDateTimeStampToFormattedString((long)originalStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                            int backendId=Integer.parseInt(fpData[1]);
                            int backendSubType=Integer.parseInt(fpData[4]);
                            if(backendSubType!=-1)
                            {   
                              uniqueBackendSubTypeId.add(backendSubType);
                            }
                            if(backendId!=-1)
                            {
                              uniqueBackendID.add(backendId);  
                            }
                            backendHotSpotDTO.setBackendId(backendId);
                            backendHotSpotDTO.setBackendDuration(Float.parseFloat(fpData[2]));
                            backendHotSpotDTO.setBackendType(Integer.parseInt(fpData[3]));
                            backendHotSpotDTO.setBackendSubType(backendSubType);
                            backendHotSpotDTO.setModifiedBackendStartTime(mofified_starttime);
                            backendHotSpotDTO.setStarttimeInMs((float)originalStartTime);
                            backendHotSpotDTO.setFpInstance(fpClickedInstance);
                            backendHotSpotDTO.setSeqNumber(fpData[0].substring(1));
                            if(seg[j].startsWith("E")&& fpData.length >= 9)
                            {                              

                              if(Integer.parseInt(fpData[3]) == 1)
                              {
                                String tmp1 = fpData[8];
                                backendHotSpotDTO.setNetworkreq(tmp1);
                                String tmp2 = fpData[9];

                                backendHotSpotDTO.setNetworkres(tmp2);
                              }
                            }
                            
                            // For T records with U type having seq_NUM, req size and res size;
                            if(seg[j].startsWith("T") && fpData.length >= 8)
                            {
                              if((Integer.parseInt(fpData[3])) == 1)
                              {
                                 String tmp1 = fpData[7];
                                 backendHotSpotDTO.setNetworkreq(tmp1);
                                 String tmp2 = fpData[8];
                                 backendHotSpotDTO.setNetworkres(tmp2);
                              }
                            } 
                            if(seg[j].startsWith("E"))
                            {
                              backendHotSpotDTO.setErrorCount(true);
                            }
                            result.add(backendHotSpotDTO);                                    
                          }
                          else if(seg[j].startsWith("c") || seg[j].startsWith("C"))
                          {
                            String coherenceData[] = seg[j].split(":");
                            if(coherenceData.length == 6)
                            {
                              fromStartTime = Double.parseDouble(coherenceData[5]);
                            }
                            double calloutStartTime = startTime + (fromStartTime*1000);
                            if(fpRootModifiedCallout==-1)
                            {
                            BackendHotSpotDTO rootBackendHotSpotDTO=new BackendHotSpotDTO();
                            rootBackendHotSpotDTO.setBackendId(Integer.parseInt(coherenceData[1]));
                            rootBackendHotSpotDTO.setBackendDuration(Float.parseFloat(coherenceData[2]));
                            rootBackendHotSpotDTO.setBackendType(Integer.parseInt(coherenceData[3]));
                            rootBackendHotSpotDTO.setBackendSubType(Integer.parseInt(coherenceData[4]));
                            rootBackendHotSpotDTO.setStarttimeInMs((float)calloutStartTime);
                            uniqueBackendID.add(Integer.parseInt(coherenceData[1]));// root caller
                            fpRootModifiedCallout= result.size();
                            rootBackendHotSpotDTO.setCoherenceCallOuts(new ArrayList<BackendCalloutData>());
                            result.add(rootBackendHotSpotDTO);
                            }
                            else 
                            {
                              BackendHotSpotDTO bghotspotdto = (BackendHotSpotDTO) result.get(fpRootModifiedCallout);
                              ArrayList<BackendCalloutData> callouts = bghotspotdto.getCoherenceCallOuts();
                              if(coherenceData.length<5)
                              {
                                BackendCalloutData bc=new BackendCalloutData();                                   
                                callouts.add(bc);
                              }
                              else
                              {
                              BackendCalloutData bc=new BackendCalloutData();
                              bc.setBackendSubType(Integer.parseInt(coherenceData[2]));
                              bc.setCount(Integer.parseInt(coherenceData[3]));
                              bc.setMin(Float.parseFloat(coherenceData[4]));
                              bc.setMax(Float.parseFloat(coherenceData[5]));
                              bc.setCumAvg(Double.parseDouble(coherenceData[6]));                                                                    
                              callouts.add(bc);
                              }
                            }
                          }
                        }// end of for
                        
                      }
                      catch(Exception ex)
                      {
                        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
                      } 
                    }//if(seq_blob != null && !seq_blob.equals(""))
                  }
                }// try
                catch(Exception ex)
                {   
                  DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
                }
              }//for loop

              HashMap getBTCalloutInfo = getAggBackendInfos(result);//Aggregating data
              MibeLixExecuteQuery traccingExecuteQuery = new MibeLixExecuteQuery(testRun);
              ConcurrentHashMap<Integer, String> backendName = traccingExecuteQuery.getBackendName(Integer.parseInt(testRun), uniqueBackendID.toString().replace("[","").replace("]", ""));
              for(Integer i : (Set<Integer>) uniqueBackendSubTypeId)
              {
                String bktypeSubType=traccingExecuteQuery.getBackendSubTypeName(i);
                backendSubTypeNameMap.put(i,bktypeSubType);
              } 
              for(Integer i : (Set<Integer>) uniqueBackendID)
              {
                String actualBackendName= backendName.get(i) ;
                backendNameMap.put(i,actualBackendName); 
                String newName=MibeLix_2.getNameFromPropertiesFile(actualBackendName);
                renamedBackendNameMap.put(i,newName); 
              } 
              AllData.put("dataObj", getBTCalloutInfo);
              AllData.put("actualBackendNameMap", backendNameMap);
              AllData.put("renamebackendNameMap", renamedBackendNameMap);
              AllData.put("backendSubTypeNameMap",backendSubTypeNameMap);
              AllData.put("strStartTime", strStartTime);
              AllData.put("strEndTime", strEndTime);

              AllData.put("rangeStartTime", startTimeInMs);
              AllData.put("rangeEndTime", endTimeInMs);
              String json = new Gson().toJson(AllData);
              long endTimeForDataQUERY = System.currentTimeMillis();
              Log.debugLog("RestResourceProcessor", "", "", "", "TERMINAL : STOP -> Json creation completed , totalTime :  " + (endTimeForDataQUERY - startTimeForDataQUERY) + "ms" );
              return json;
            }//else end

          }
          catch (Exception e)
          {
            DrillDownLogger.logExceptionLog("RestResourceProcessor", "getIndividualBTAndCalloutInfoJSON", "", "", "Exception - ", e);
            String response="{\"Status\":\""+e.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":\"\"}";
            return response;
          }
        }
        else// this is the case of "count query" with netstorm shell <C-query>
        {
          logger.debug("BTCallouts info COUNT QUERY case Starts...........................");
          String procname = "countQuery";
          
          Vector vec = new Vector();
          String count = "0";

          try{
            boolean isSuccess = si.getResultByCommand(vec, shellPath, cav_Params + " --get_count 1", 0, userName, null);
            
            if(!isSuccess)
            {
              for (int i = 0; i < vec.size(); i++)
              {
                Status= Status.concat(vec.get(i).toString().trim().replace("'", " "));
              }
              String response="{\"Status\":\""+Status+"\",\"totalCount\":\"0\",\"data\":\"\"}";
              return response;
            }

            if (vec != null && vec.size() > 1)
            {
              count = vec.get(1).toString();
            }
            AllData.put("totalCount", count);

            String json = new Gson().toJson(AllData);
            long stopGetCmdArgsTime = System.currentTimeMillis();
            Log.debugLog("RestResourceProcessor", "", "", "", "TERMINAL : STOP -> Json creation completed , totalTime :  " + (stopGetCmdArgsTime - getCommandArgsStartTime) + "ms" );
            return json;
          }
          catch(Exception e)
          {
            DrillDownLogger.logExceptionLog("RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "", "", "Exception - ", e);
            DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", e);
            String response="{\"Status\":\""+e.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":\"\"}";
            return response;
          }
        }
      }// try
      catch(Exception ex)
      {   
        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
        return "NA";
      }
    }
}
