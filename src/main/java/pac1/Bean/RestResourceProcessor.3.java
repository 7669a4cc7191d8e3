package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * Builds the command arguments for the business transaction and callout
 * queries, runs them, and turns the results into a map or a JSON string.
 */
public class RestResourceProcessor {


	  private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);
	  MibeLixExecuteQuery tracingExecuteQuery = null;
	  String userName = "svcuser";

	  public String getAllBTAndCalloutInfoJSON(MultivaluedMap<String, String> params, String dbUrl, String shellPath, String strQueryMode, String resultFileLocation, String dataQueryName) {

		    long startTime1 = System.currentTimeMillis();

		    logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");

		    String commandArgs = "";
		    long startTime = 0;

		    HashMap<String, Object> errorMap = null;

		    try {
		      HashMap<String, Object> dataMap = getBtCalloutSummaryData(params, dbUrl, shellPath, strQueryMode, resultFileLocation, dataQueryName);
		      Gson gson = new Gson();
		      String json;
		      if (dataMap == null)
		        json = gson.toJson("[]");
		      else
		        json = gson.toJson(dataMap);

		      long endTime = System.currentTimeMillis();
		      logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime1));
		      return json;

		    } catch (Exception ex) {
		      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
		      DrillDownLogger.logExceptionLog("RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "", "", "Exception - ", ex);
		      Gson gson = new Gson();
		      String json = gson.toJson(getErrorData(ex.getLocalizedMessage()));
		      return json;
		    }

		  }
		  public HashMap<String, Object> getBtCalloutSummaryData(MultivaluedMap<String, String> params, String dbUrl, String shellPath, String strQueryMode, String resultFileLocation, String dataQueryName) {

		    try {
				    RestResource restResourceObj = new RestResource();
				    long startTime1 = System.currentTimeMillis();
				
				    logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
				
				    String command = shellPath;
				    String commandArgs = dbUrl != null ? dbUrl : "";
				    String object = null;
				    String statusCode = null;
				    String tierName = null;
				    String serverName = null;
				    String appName = null;
				    String urlName = null;
				    String btCategory = null;
				    String tierId = null;
				    String serverId = null;
				    String appId = null;
				    String urlSearchPattern = null;
				    String urlSearchPatternType = null;
				    String correlationId = null;
				    String dataQuery = "";
				    String totalCount = "0";
				    String limit = "";
				    String offset = "";
				    String flowpathEndTime = "";
				    String customData = null;
				    String http = null;
				    String mode = null;
				    String strStartTime = "";
				    String strEndTime = "";
				    String countQueryName = "countQuery";
				    String associateId = null;
				    String nsUrlIdx = null;
				    String pageIdx = null;
				    String sqlIndex = null;
				    List<BTCallOutInfoDTO> dataList = new ArrayList<BTCallOutInfoDTO>();
				    tierName = params.getFirst("tierName");
				    serverName = params.getFirst("serverName");
				    appName = params.getFirst("appName");
				    btCategory = params.getFirst("btCategory");
				    tierId = params.getFirst("tierId");
				    serverId = params.getFirst("serverId");
				    appId = params.getFirst("appId");
				    correlationId = "";
				    String testRun = restResourceObj.testRunNo(params.getFirst("testRun"));
				    String isGroupByUrl = params.getFirst("isGroupByURL");
				    urlName = params.getFirst("urlName");
				    String threadId = params.getFirst("threadId");
				    String flowpathSignature = params.getFirst("flowpathSignature");
				    String matchText = params.getFirst("matchText");
				    String resptimeqmode = params.getFirst("resptimeqmode");
				    String responseTime2 = params.getFirst("responseTime2");
				    String page = params.getFirst("page");
				    String script = params.getFirst("script");
				    String transactionTX = params.getFirst("transtx");
				    String transaction = params.getFirst("transaction");
				    String location = params.getFirst("location");
				    String urlIdx = params.getFirst("urlIdx");
				    String urlIndex = params.getFirst("urlIndex");
				    String access = params.getFirst("access");
				    String browser = params.getFirst("browser");
				    String objectType = params.getFirst("objectType");
				    String minExcCountInFp = params.getFirst("minExcCountInFp");
				    String responseTime = params.getFirst("responseTime");
				    String minMethods = params.getFirst("minMethods");
				    String httpHeaderType = params.getFirst("httpHeaderType");
				    String httpHeaderName = params.getFirst("httpHeaderName");
				    String httpOperatorName = params.getFirst("httpOperatorName");
				    String httpComparisonValue = params.getFirst("httpComparisonValue");
				    String strGroup = params.getFirst("strGroup");
				    String strOrder = params.getFirst("strOrder");
				    String phaseIndex = params.getFirst("phaseIndex");
				    String exceptionMessageId = params.getFirst("exceptionMessageId");
				    String exceptionThrowingClassId = params.getFirst("exceptionThrowingclassId");
				    String exceptionThrowingMethodId = params.getFirst("exceptionThrowingMethodId");
				    String exceptionCauseId = params.getFirst("exceptionCauseId");
				    String exceptionClassId = params.getFirst("exceptionClassId");
				    String exceptionStackTrace = params.getFirst("exceptionStackTrace");
				    String FPstatusCode = params.getFirst("FPstatusCode");
				    urlSearchPattern = params.getFirst("urlsearchpattern");
				    urlSearchPatternType = params.getFirst("urlsearchpatterntype");
				    nsUrlIdx = params.getFirst("nsUrlIdx");
				    pageIdx = params.getFirst("pageIdx");
				    sqlIndex = params.getFirst("sqlIndex");
				    limit = params.getFirst("limit");
				    offset = params.getFirst("offset");
				    flowpathEndTime = params.getFirst("flowpathEndTime");
				    mode = params.getFirst("mode");
				    String storeId = params.getFirst("storeId");
				    String terminalId = params.getFirst("terminalId");
				    associateId = params.getFirst("associateId");
				    http = params.getFirst("http");
				    customData = params.getFirst("customData");
				    String ndSessionId = params.getFirst("ndSessionId");
				    String nvPageId = params.getFirst("nvPageId");
				    String nvSessionId = params.getFirst("nvSessionId");
				    String checkNVSession = params.getFirst("checkNVSession");
				    String showCount = params.getFirst("showCount");
				    dataQuery = "dataQuery";
				    String customFlag = params.getFirst("customFlag");
				    strStartTime = "";
				    strEndTime = "";
				    String NVToNDFilter = params.getFirst("NVtoNDFilterForAngular");
				    if (NVToNDFilter == null) {
				      if (tierId == null || tierId.equals("") || tierId.equals("undefined") || tierId.equals("NA")) {
				        String arrTierServApp = new GetTierServerAppId().getTierServerAppId(testRun, tierName, serverName, appName);
				        if (arrTierServApp != null && !arrTierServApp.equals("")) {
				          String[] arrList = arrTierServApp.split(":");
				          if (arrList.length > 0) {
				            tierId = arrList[0];
				            serverId = arrList[1];
				            appId = arrList[2];
				          }
				        }
				      }
				    } 
				
				    commandArgs = commandArgs + " --testrun " + testRun;
				    if (checkNVSession == null)
				      checkNVSession = Config.getIntValue("nd.netvision.querysession", "0");
				
				    if (checkNVSession != null && checkNVSession.equals("1")) {
				      if (nvSessionId != null && !nvSessionId.equals("") && !nvSessionId.equals("NA") && !nvSessionId.equals("undefined")) {
				        commandArgs = commandArgs + " --nvsessionid " + nvSessionId;
				      }
				    }
				
				    if (ndSessionId != null && !ndSessionId.equals("") && !ndSessionId.equals("NA") && !ndSessionId.equals("undefined"))
				      commandArgs = commandArgs + " --ndsessionid " + ndSessionId;
				
				    if (nvPageId != null && !nvPageId.equals("") && !nvPageId.equals("NA") && !nvPageId.equals("undefined"))
				      commandArgs = commandArgs + " --nvpageid " + nvPageId;
				
				    if (http != null && !http.equals("") && !http.equals("NA") && !http.equals("undefined"))
				      commandArgs = commandArgs + " --http " + http;
				
				    if (customData != null && !customData.equals("") && !customData.equals("NA") && !customData.equals("undefined"))
				      commandArgs = commandArgs + " --custom_data " + customData;
				
				    if (storeId != null && !storeId.equals("") && !storeId.equals("NA") && !storeId.equals("undefined"))
				      commandArgs = commandArgs + " --storeid " + storeId;
				
				    if (terminalId != null && !terminalId.equals("") && !terminalId.equals("NA") && !terminalId.equals("undefined"))
				      commandArgs = commandArgs + " --terminalid " + terminalId;
				
				    if (associateId != null && !associateId.equals("") && !associateId.equals("NA") && !associateId.equals("undefined"))
				      commandArgs = commandArgs + " --associateid " + associateId;
				
				    if (tierId != null && !tierId.equals("") && !tierId.equals("NA") && !tierId.equals("undefined"))
				      commandArgs = commandArgs + " --tierid " + tierId;
				
				    if (mode != null && !mode.equals("") && !mode.equals("NA") && !mode.equals("undefined"))
				      commandArgs = commandArgs + " --correlation_mode " + mode;
				
				
				    object = params.getFirst("object");
				    if (null != object && !object.equals("NA") && !object.equals("") && !object.equals("undefined")){
				      commandArgs = commandArgs + " --object " + object;
				    }
				
				    statusCode = params.getFirst("statusCode");
				    if (null != statusCode && !statusCode.equals("NA") && !statusCode.equals("") && !statusCode.equals("undefined")){
				      commandArgs = commandArgs + " --status " + statusCode;
				    }
				
				    // Only valid time values are returned in the result map
				    if (null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true")) {
				      String startTimeParam = params.getFirst("strStartTime");
				      if (null != startTimeParam && !startTimeParam.equals("NA") && !startTimeParam.equals("") && !startTimeParam.equals("undefined")){
				        long startTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeParam, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				        commandArgs = commandArgs + " --abs_starttime " + startTimeInMs;
				        strStartTime = startTimeParam;
				      }
				
				      String endTimeParam = params.getFirst("strEndTime");
				      if (null != endTimeParam && !endTimeParam.equals("NA") && !endTimeParam.equals("") && !endTimeParam.equals("undefined")){
				        long endTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeParam, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				        commandArgs = commandArgs + " --abs_endtime " + endTimeInMs;
				        strEndTime = endTimeParam;
				      }
				    } else {
				      String startTimeParam = params.getFirst("strStartTime");
				      if (null != startTimeParam && !startTimeParam.equals("NA") && !startTimeParam.equals("") && !startTimeParam.equals("undefined")){
				        commandArgs = commandArgs + " --abs_starttime " + startTimeParam;
				        strStartTime = startTimeParam;
				      }
				      
				
				      String endTimeParam = params.getFirst("strEndTime");
				      if (null != endTimeParam && !endTimeParam.equals("NA") && !endTimeParam.equals("") && !endTimeParam.equals("undefined")){
				        commandArgs = commandArgs + " --abs_endtime " + endTimeParam;
				        strEndTime = endTimeParam;
				      }
				     
				    }
				
				    if (null != btCategory && !btCategory.equalsIgnoreCase("ALL") && !btCategory.equals("") && !btCategory.equals("undefined") && !btCategory.equals("NA")) {
				      String btCatId = params.getFirst("btCategoryId");
				      if (null != btCatId && !btCatId.equals("") && !btCatId.equals("NA") && !btCatId.equals("undefined")){
				        commandArgs = commandArgs + " --btcategory " + btCatId;
				      }
				      else{
				        commandArgs = commandArgs + " --btcategory   " + btCategory;
				      }
				    }
				   
				    if (null != serverId && !serverId.equals("NA") && !serverId.equals("") && !serverId.equals("undefined")){
				      commandArgs = commandArgs + " --serverid " + serverId;
				    }
				    if (null != appId && !appId.equals("") && !appId.equals("NA") && !appId.equals("undefined")){
				      commandArgs = commandArgs + " --appid " + appId;
				    }
				    if (null != params.getFirst("strOrderBy") && !params.getFirst("strOrderBy").equals("") && !params.getFirst("strOrderBy").equals("NA") && !params.getFirst("strOrderBy").equals("undefined")) {
				      if (params.getFirst("strOrderBy").equals("error_callout"))
				        commandArgs = commandArgs + " --error 1 ";
				      // The order is only added for the data query, not for the count query.
				      if (null != showCount && showCount.equals("false"))
				        commandArgs = commandArgs + " --order " + params.getFirst("strOrderBy");
				    }
				
				    if (null != params.getFirst("correlationId") && !params.getFirst("correlationId").equals("") && !params.getFirst("correlationId").equals("NA") && !params.getFirst("correlationId").equals("undefined"))
				      commandArgs = commandArgs + " --correlation_id " +"'" +DrillDownQueryUtils.encodeHTMLEncoding(params.getFirst("correlationId"))+"'";
				
				    if (null != threadId && !threadId.equals("") && !threadId.equals("NA") && !threadId.equals("undefined"))
				      commandArgs = commandArgs + " --threadid " + threadId;
				
				    if (null != strGroup && !strGroup.equals("") && !strGroup.equals("NA") && !strGroup.equals("undefined"))
				      commandArgs = commandArgs + " --group " + strGroup;
				
				
				    if (null != params.getFirst("flowpathID") && !params.getFirst("flowpathID").equals("") && !params.getFirst("flowpathID").equals("NA") && !params.getFirst("flowpathID").equals("undefined"))
				      commandArgs = commandArgs + " --fpinstance " + params.getFirst("flowpathID");
				
				    String isSignatureReport = params.getFirst("isSignatureReport");
				    String objectName = params.getFirst("objectName");
				
				    if (null != isSignatureReport && !isSignatureReport.equals("") && !isSignatureReport.equals("NA") && !isSignatureReport.equals("undefined")) {
				      String groupByValue = "flowpathsignature";
				      commandArgs = commandArgs + " --group flowpathsignature ";
				    }
				    if (null != flowpathSignature && !flowpathSignature.equals("") && !flowpathSignature.equals("NA")) {
				      commandArgs = commandArgs + " --signature " + flowpathSignature;
				    }
				
				    if (null != isGroupByUrl && !isGroupByUrl.equals("NA") && !isGroupByUrl.equals("true") && !isGroupByUrl.equals("undefined") && !isGroupByUrl.equals("")) {
				      String groupByValue = "url";
				      commandArgs = commandArgs + " --group url ";
				    }
				    if (null != objectName && !objectName.equals("") && !objectName.equals("NA") && !objectName.equals("undefined") && !objectName.equals("flowpath") && !objectName.equals("DBRequest") && !objectName.equals("Exception")) {
				      commandArgs = commandArgs + " --trans " + objectName;
				    }
				
				    if (null != responseTime && !responseTime.equals("") && !responseTime.equals("NA") && !responseTime.equals("undefined"))
				      commandArgs = commandArgs + " --resptimeqmode 1 --responsetime " + responseTime;
				
				    if (null != minMethods && !minMethods.equals("") && !minMethods.equals("NA") && !minMethods.equals("undefined"))
				      commandArgs = commandArgs + " --min_methods  " + minMethods;
				
				    if (null != strOrder && !strOrder.equals("") && !strOrder.equals("NA") && !strOrder.equals("undefined") && (showCount.equals("false"))) {
				      commandArgs = commandArgs + " --order " + strOrder;
				    }
				
				    if (null != httpHeaderType && !httpHeaderType.equals("") && !httpHeaderType.equals("NA") && !httpHeaderType.equals("undefined")) {
				      commandArgs = commandArgs + " --httphdr " + httpHeaderType;
				      if (null != httpHeaderName && !httpHeaderName.equals("") && !httpHeaderName.equals("NA") && !httpHeaderName.equals("undefined")) {
				        commandArgs = commandArgs + ":" + httpHeaderName;
				      }
				
				      if (null != httpOperatorName && !httpOperatorName.equals("") && !httpOperatorName.equals("NA") && !httpOperatorName.equals("undefined")) {
				        commandArgs = commandArgs + ":" + httpOperatorName;
				      }
				      if (null != httpComparisonValue && !httpComparisonValue.equals("") && !httpComparisonValue.equals("NA") && !httpComparisonValue.equals("undefined"))
				        commandArgs = commandArgs + ":" + httpComparisonValue;
				    }
				    if (null != urlSearchPattern && !urlSearchPattern.equals("") && !urlSearchPattern.equals("NA") && !urlSearchPattern.equals("undefined"))
				      commandArgs = commandArgs + " --urlsearchpattern " + urlSearchPattern;
				
				    if (null != urlSearchPatternType && !urlSearchPatternType.equals("") && !urlSearchPatternType.equals("NA") && !urlSearchPatternType.equals("undefined"))
				      commandArgs = commandArgs + " --urlsearchpatterntype " + urlSearchPatternType;
				
				    if (null != matchText && !matchText.equals("") && !matchText.equals("NA") && !matchText.equals("undefined"))
				      commandArgs = commandArgs + " --matchtext \"" + matchText + '"';
				
				    if (null != resptimeqmode && !resptimeqmode.equals("") && !resptimeqmode.equals("NA") && !resptimeqmode.equals("undefined"))
				      commandArgs = commandArgs + " --resptimeqmode " + resptimeqmode;
				
				    if (null != responseTime2 && !responseTime2.equals("") && !responseTime2.equals("NA") && !responseTime2.equals("undefined"))
				      commandArgs = commandArgs + " --responsetime2 " + responseTime2;
				
				    if (null != page && !page.equals("") && !page.equals("NA") && !page.equals("undefined")) {
				      commandArgs = commandArgs + " --page " + page;
				    }
				
				    if (null != script && !script.equals("") && !script.equals("NA") && !script.equals("undefined")) {
				      commandArgs = commandArgs + " --script " + script;
				    }
				
				    if (null != transactionTX && !transactionTX.equals("") && !transactionTX.equals("NA") && !transactionTX.equals("undefined")) {
				      commandArgs = commandArgs + " --trans " + transactionTX;
				    }
				
				    if (null != transaction && !transaction.equals("") && !transaction.equals("NA") && !transaction.equals("undefined")) {
				      commandArgs = commandArgs + " --trans " + transaction;
				    }
				
				    if (null != location && !location.equals("") && !location.equals("NA") && !location.equals("undefined")) {
				      commandArgs = commandArgs + " --location " + location;
				    }
				
				    if (null != urlIdx && !urlIdx.equals("") && !urlIdx.equals("NA") && !urlIdx.equals("undefined")) {
				      commandArgs = commandArgs + " --urlidx " + urlIdx;
				
				    }else if (null != urlIndex && !urlIndex.equals("NA") && !urlIndex.equals("undefined") && !urlIndex.equals("")) {
				      commandArgs = commandArgs + " --urlidx " + params.getFirst("urlIndex");
				
				    } else if (null != urlName && !urlName.equals("") && !urlName.equals("NA") && !urlName.equals("undefined") && !urlName.equals("AllTransactions")) {
				      try {
				
				        if (null == tracingExecuteQuery)
				          tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
				        // Look up the url index from the url name
				        commandArgs = commandArgs + " --urlidx ";
				        commandArgs = commandArgs + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
				      } catch (Exception e) {
				        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", e);
				      }
				    }
				
				    if (null != access && !access.equals("") && !access.equals("NA") && !access.equals("undefined")) {
				      commandArgs = commandArgs + " --access " + access;
				    }
				
				    if (null != browser && !browser.equals("") && !browser.equals("NA") && !browser.equals("undefined")) {
				      commandArgs = commandArgs + " --browser " + browser;
				    }
				
				    if (null != objectType && !objectType.equals("") && !objectType.equals("NA") && !objectType.equals("undefined")) {
				      commandArgs = commandArgs + " --object " + objectType;
				    }
				
				    if (null != minExcCountInFp && !minExcCountInFp.equals("") && !minExcCountInFp.equals("NA") && !minExcCountInFp.equals("undefined")) {
				      commandArgs = commandArgs + " --min_exceptions " + minExcCountInFp;
				    }
				
				    if (null != phaseIndex && !phaseIndex.equals("") && !phaseIndex.equals("NA") && !phaseIndex.equals("undefined")) {
				      commandArgs = commandArgs + " --phaseidx " + phaseIndex;
				    }
				
				    if (null != exceptionMessageId && !exceptionMessageId.equals("") && !exceptionMessageId.equals("NA") && !exceptionMessageId.equals("undefined")) {
				      commandArgs = commandArgs + " --excmsgid " + exceptionMessageId;
				    }
				
				    if (null != exceptionClassId && !exceptionClassId.equals("") && !exceptionClassId.equals("NA") && !exceptionClassId.equals("undefined")) {
				      commandArgs = commandArgs + " --excclsid " + exceptionClassId;
				    }
				
				    if (null != exceptionThrowingClassId && !exceptionThrowingClassId.equals("") && !exceptionThrowingClassId.equals("NA") && !exceptionThrowingClassId.equals("undefined")) {
				      commandArgs = commandArgs + " --excthrclsid " + exceptionThrowingClassId;
				    }
				
				    if (null != exceptionThrowingMethodId && !exceptionThrowingMethodId.equals("") && !exceptionThrowingMethodId.equals("NA") && !exceptionThrowingMethodId.equals("undefined")) {
				      commandArgs = commandArgs + " --excthrmtdid " + exceptionThrowingMethodId;
				    }
				
				    if (null != exceptionStackTrace && !exceptionStackTrace.equals("") && !exceptionStackTrace.equals("NA") && !exceptionStackTrace.equals("undefined")) {
				      commandArgs = commandArgs + " --excstacktrace " + exceptionStackTrace;
				    }
				
				    if (null != exceptionCauseId && !exceptionCauseId.equals("") && !exceptionCauseId.equals("NA") && !exceptionCauseId.equals("undefined")) {
				      commandArgs = commandArgs + " --exccauseid " + exceptionCauseId;
				    }
				
				    if (null != FPstatusCode && !FPstatusCode.equals("") && !FPstatusCode.equals("NA") && !FPstatusCode.equals("undefined")) {
				      String status = FPstatusCode.replace(".", ",");
				      commandArgs = commandArgs + " --status " + status;
				    }
				
				    if (null != nsUrlIdx && !nsUrlIdx.equals("") && !nsUrlIdx.equals("NA") && !nsUrlIdx.equals("undefined")) {
				      commandArgs = commandArgs + " --nsurlidx " + nsUrlIdx;
				    }
				
				    if (null != pageIdx && !pageIdx.equals("") && !pageIdx.equals("NA") && !pageIdx.equals("undefined")) {
				      commandArgs = commandArgs + " --pageidx " + pageIdx;
				    }
				
				    if (sqlIndex != null && !sqlIndex.equals("") && !sqlIndex.equals("NA") && !sqlIndex.equals("undefined")) {
				      commandArgs = commandArgs + " --queryIdx " + sqlIndex;
				
				    }
				
				    if (null != limit && !limit.equals("") && !limit.equals("NA") && !limit.equals("undefined") &&
				            null != offset && !offset.equals("") && !offset.equals("NA") && !offset.equals("undefined")) {
				      limit = " --limit " + limit + " --offset " + offset;
				    }
				    else
				      limit = "";
				
				    long endTime = System.currentTimeMillis();
				    logger.debug("CommandArgs creation completed. Command Arguments :{},Total time taken :{} ms.", commandArgs + limit, (endTime - startTime1));
				
				
				    HashMap<String, Object> resultMap = new HashMap<String, Object>();
				    String database = "netstorm";
				    CmdExec cmdExec = new CmdExec();
				    int count = 0;
				    boolean fStatus = false;
				    String error = "";
				
				    if (showCount.equals("false")) {
				
				      long startTime3 = System.currentTimeMillis();
				      logger.debug("Get Callout Info data(DATA QUERY) Starts...........................");
				
				      try {
				
				        Vector<String> buffer = new Vector<String>();
				        commandArgs += " --get_calloutInfo" + " " + 1 + " --thread_fp " + 2;
				        logger.debug("Get Callout Info data(Data Query) fetching from database started using Shell(<-C-query->). ");
				        if ("1".equals(strQueryMode)) {
				          // Let the shell build the query, then run it in Java
				          Vector<String> cmdLineVector = new Vector<String>();
				          fStatus = cmdExec.getResultByCommand(cmdLineVector, command, commandArgs + limit +" --only_query 1 ", 0, userName, null);
				
				
				          if (fStatus == false) {
				            for (int j = 0; j < cmdLineVector.size(); j++) {
				              error = error.concat(cmdLineVector.get(j).toString().trim().replace("'", " "));
				            }
				            return getErrorData(error);
				          }
				
				          if (null != cmdLineVector && cmdLineVector.size() > 0) {
				            StringBuilder query = new StringBuilder();
				            query.setLength(0);
				            for (String line : cmdLineVector) {
				              query.append(line);
				              query.append("\n");
				            }
				
				            DDRQueryLogger.log(10000, testRun, "RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "Query is: " + query.toString());
				
				            fStatus = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, buffer, "AllBTAndCalloutInfo Query", resultFileLocation, dataQueryName);
				
				            DDRQueryLogger.log(5000, testRun, "RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "Query output is: " + buffer.toString());
				          }
				        } else {
				          fStatus = cmdExec.getResultByCommand(buffer, command, commandArgs + limit, 0, userName, null);
				        }
				
				
				        if (fStatus == false) {
				          for (int j = 0; j < buffer.size(); j++) {
				            error = error.concat(buffer.get(j).toString().trim().replace("'", " "));
				          }
				          return getErrorData(error);
				        }
				        if (null == buffer) {
				          DrillDownLogger.logErrorLog("RestResourceProcessor", "executed BTCallouts info shell", "", "", "No results from query. Where command : " + command + " args : " + commandArgs);
				          return getErrorData("No results from query");
				        }
				        String[] arrKey = null;
				        HashMap<String, Integer> columMap = new HashMap();
				        String[] arrValue;
				        // The first line holds the column names
				        arrKey = buffer.get(0).toString().split("\\|");
				        for (int i = 0; i < arrKey.length; i++) {
				          columMap.put(arrKey[i],i);
				        }
				        for (int i = 1; i < buffer.size(); i++) {	       
				          arrValue = buffer.get(i).toString().split("\\|", -1);
				          BTCallOutInfoDTO dto = new BTCallOutInfoDTO(arrValue,columMap);
				          dataList.add(dto);
				        }
				
				        resultMap.put("data", dataList);
				        resultMap.put("strStartTime", strStartTime);
				        resultMap.put("strEndTime", strEndTime);
				
				
				        long endTime3 = System.currentTimeMillis();
				        logger.debug("JSON Creation completed. Total time taken :{} ms. ", (endTime3 - startTime3));
				
				        return resultMap;
				
				      } catch (Exception ex) {
				        DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathData", "", "", "Exception - ", ex);
				        return getErrorData(ex.getLocalizedMessage());
				      }
				    }
				
				    else {
				
				      logger.debug("BTCallouts info COUNT QUERY case Starts...........................");
				
				      countQueryName = "countQuery";
				      Vector<String> buffer = new Vector<String>();
				      totalCount = "0";
				
				      try {
				        if ("1".equals(strQueryMode)) {
				          Vector<String> cmdLineVector = new Vector<String>();
				          fStatus = cmdExec.getResultByCommand(cmdLineVector, command, commandArgs + " --get_seqbolb 1 " +" --only_query 1 "+ limit, 0, userName, null);
				
				
				          if (fStatus == false) {
				            for (int j = 0; j < cmdLineVector.size(); j++) {
				              error = error.concat(cmdLineVector.get(j).toString().trim().replace("'", " "));
				            }
				            return getErrorData(error);
				          }
				
				          if (null != cmdLineVector && cmdLineVector.size() > 0) {
				            StringBuilder query = new StringBuilder();
				            query.setLength(0);
				            for (String line : cmdLineVector) {
				              query.append(line);
				              query.append("\n");
				            }
				
				            DDRQueryLogger.log(10000, testRun, "RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "Query is: " + query.toString());
				
				            fStatus = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, buffer, "AllBTAndCalloutInfo Count Query");
							DDRQueryLogger.log(5000, testRun, "RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "Query output is: " + buffer.toString());
				          }
				
				        } else {
				          fStatus = cmdExec.getResultByCommand(buffer, command, commandArgs + " --get_count 1", 0, userName, null);
				        }
				
				
				        if (fStatus == false) {
				          for (int j = 0; j < buffer.size(); j++) {
				            error = error.concat(buffer.get(j).toString().trim().replace("'", " "));
				          }
				          return getErrorData(error);
				        }
				        if (buffer != null && buffer.size() > 1) {
				          totalCount = buffer.get(1).toString();
				
				        }
				        resultMap.put("totalCount", totalCount);
				        return resultMap;
				
				      } catch (Exception ex) {
				        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
				        DrillDownLogger.logExceptionLog("RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "", "", "Exception - ", ex);
				        return getErrorData(ex.getLocalizedMessage());
				      }
				    }
				  }catch (Exception ex){
				      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
				      return getErrorData(ex.getLocalizedMessage());
				    }
		  	}

	  }
