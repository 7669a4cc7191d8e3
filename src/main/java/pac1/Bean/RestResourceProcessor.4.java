package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;
import java.util.ArrayList;
import java.util.TimeZone;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceProcessor {
	
	private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);
	MibeLixExecuteQuery tracingExecuteQuery = null;
	
	public String getAllCmdArgs(MultivaluedMap<String, String> map, String cmdArgs, String callFrom) {
		String loadingCmd = null;
		try {
			long startTime = System.currentTimeMillis();
			
			loadingCmd = (null != cmdArgs ? new StringBuilder(cmdArgs) : new StringBuilder()).toString();
			
			logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
			
			String prmNameTierServerMstr = null;
			RestResource rsObj = new RestResource();
			String callfrom = callFrom;
			
			// General parameters
			String tierNameMstr = map.getFirst("tierName");
			String serverNameMstr = map.getFirst("serverName");
			String appNameMstr = map.getFirst("appName");
			String bCategoryName = map.getFirst("btCategory");

			String tierIdMstr = map.getFirst("tierId");
			String serverIdMstr = map.getFirst("serverId");
			String appIdMstr = map.getFirst("appId");
			String executedBy = "";
			String testRun = map.getFirst("testRun");
			testRun = rsObj.testRunNo(testRun);

			// DashBoard Parameters
			String isGroupByUrlFlag = map.getFirst("isGroupByURL");
			String urlName = map.getFirst("urlName");
			
			// Error & flowpath Parameters
			String threadId = map.getFirst("threadId");
			String flowPathSignature = map.getFirst("flowpathSignature");

			String sMatchText = map.getFirst("matchText");

			String sRespTimeMethod_Option = map.getFirst("resptimeqmode");
			String sResponseTime2 = map.getFirst("responseTime2");

			// transaction Parameters
			String page = map.getFirst("page");
			String script = map.getFirst("script");
			String trans_tx = map.getFirst("transtx");
			String trans = map.getFirst("transaction");
			String location = map.getFirst("location");
			String urlidx = map.getFirst("urlIdx");
			String urlIndex = map.getFirst("urlIndex");
			String access = map.getFirst("access");
			String browser = map.getFirst("browser");
			String object = map.getFirst("objectType");
			String minExcCountInFp = map.getFirst("minExcCountInFp");
			String responseTime = map.getFirst("responseTime");
			String minmethods = map.getFirst("minMethods");
			String httpHdrType = map.getFirst("httpHeaderType");
			String httpHdrName = map.getFirst("httpHeaderName");
			String httpHdroprName = map.getFirst("httpOperatorName");
			String httpHdrCmpValue = map.getFirst("httpComparisonValue");
			String strGrp = map.getFirst("strGroup");
			String strOrd = map.getFirst("strOrder");
			String phaseIdx = map.getFirst("phaseIndex");
			String exceptionMsgId = map.getFirst("exceptionMessageId");
			String excthrClsId = map.getFirst("exceptionThrowingclassId");
			String excthrMetId = map.getFirst("exceptionThrowingMethodId");
			String excCauseId = map.getFirst("exceptionCauseId");
			String excClassId = map.getFirst("exceptionClassId");
			String exceptionStackTrace = map.getFirst("exceptionStackTrace");
			String statusCode = map.getFirst("FPstatusCode");
			String urlsearchpattern = map.getFirst("urlsearchpattern");
			String urlsearchpatterntype = map.getFirst("urlsearchpatterntype");
			String nsurlIdx = map.getFirst("nsUrlIdx");
			String pageIdx = map.getFirst("pageIdx");
			String queryIdx = map.getFirst("sqlIndex");

			String correlationMode = map.getFirst("mode");

			String storeId = map.getFirst("storeId");
			String terminalId = map.getFirst("terminalId");
			String associateID = map.getFirst("associateId");

			String http = map.getFirst("http");
			String customData = map.getFirst("customData");
			String ndSessionId = map.getFirst("ndSessionId");
			String nvPageId = map.getFirst("nvPageId");
			String nvSessionId = map.getFirst("nvSessionId");
			String nvSessionQuery = map.getFirst("checkNVSession");
			String showCount = map.getFirst("showCount");
			String customFlag = map.getFirst("customFlag");
			String workLoadName = "";

			String schedulerName = "";

			String nvToNdFilterForAngular = map.getFirst("NVtoNDFilterForAngular");
			new ArrayList<>();
			if (null == nvToNdFilterForAngular && (null == tierIdMstr || tierIdMstr.equals("") || tierIdMstr.equals("undefined")
					|| tierIdMstr.equals("NA"))) {

				GetTierServerAppId tierServerAppObj = new GetTierServerAppId();
				prmNameTierServerMstr = tierServerAppObj.getTierServerAppId(testRun, tierNameMstr, serverNameMstr, appNameMstr);
				String[] tierServerAppId = null;
				if (null != prmNameTierServerMstr && !prmNameTierServerMstr.equals("")) {
					tierServerAppId = prmNameTierServerMstr.split(":");
					if (tierServerAppId.length > 0) {
						tierIdMstr = tierServerAppId[0];
						serverIdMstr = tierServerAppId[1];
						appIdMstr = tierServerAppId[2];
					}
				}
			}

			StringBuilder cmdBuiftclient = new StringBuilder(loadingCmd)
					.append(" --testrun ")
					.append(testRun);
					loadingCmd = cmdBuiftclient.toString();

			// Appending session id to cmd arguments
			if (nvSessionQuery == null)
				nvSessionQuery = Config.getIntValue("nd.netvision.querysession", "0");
			if (nvSessionQuery != null) {
				if (nvSessionQuery.equals("1") && null != nvSessionId
						&& (!nvSessionId.equals("") && !nvSessionId.equals("NA")) && !nvSessionId.equals("undefined")) {
					cmdBuiftclient.append(" --nvsessionid ").append(nvSessionId);
				}
			}

			if (null != ndSessionId && (!ndSessionId.equals("") && !ndSessionId.equals("NA"))
					&& !ndSessionId.equals("undefined")) {
				cmdBuiftclient.append(" --ndsessionid ").append(ndSessionId);
			}

			if (null != nvPageId && (!nvPageId.equals("") && !nvPageId.equals("NA")) && !nvPageId.equals("undefined")) {
				cmdBuiftclient.append(" --nvpageid ").append(nvPageId);
			}

			if (null != http && (!http.equals("") && !http.equals("NA")) && !http.equals("undefined")) {
				cmdBuiftclient.append(" --http ").append(http);
			}

			if (null != customData && (!customData.equals("") && !customData.equals("NA")) && !customData.equals("undefined")) {
				cmdBuiftclient.append(" --custom_data ").append(customData);
			}

			if (null != storeId && (!storeId.equals("") && !storeId.equals("NA")) && !storeId.equals("undefined")) {
				cmdBuiftclient.append(" --storeid ").append(storeId);
			}

			if (null != terminalId && (!terminalId.equals("") && !terminalId.equals("NA"))
					&& !terminalId.equals("undefined")) {
				cmdBuiftclient.append(" --terminalid ").append(terminalId);
			}

			if (null != associateID && (!associateID.equals("") && !associateID.equals("NA"))
					&& !associateID.equals("undefined")) {
				cmdBuiftclient.append(" --associateid ").append(associateID);
			}

			// Appending tier id to cmd arguments
			if (null != tierIdMstr && (!tierIdMstr.equals("")) && !tierIdMstr.equals("NA")
					&& !tierIdMstr.equals("undefined"))
				cmdBuiftclient.append(" --tierid ").append(tierIdMstr);

			// Adding correlation mode to command
			if (null != correlationMode && (!correlationMode.equals("")) && !correlationMode.equals("NA")
					&& !correlationMode.equals("undefined"))
				cmdBuiftclient.append(" --correlation_mode ").append(correlationMode);

			String updatedTestRun = map.getFirst("object");
			if (null != updatedTestRun && !updatedTestRun.equals("NA") && !updatedTestRun.equals("")
					&& !updatedTestRun.equals("undefined"))
				cmdBuiftclient.append(" --object ").append(updatedTestRun);

			cmdBuiftclient.append(" --thread_fp 2 ");

			String updateExecutedBy = map.getFirst("statusCode");
			if (null != updateExecutedBy && !updateExecutedBy.equals("NA") && !updateExecutedBy.equals("")
					&& !updateExecutedBy.equals("undefined"))
				cmdBuiftclient.append(" --status ").append(updateExecutedBy);

			// Appending start time and end time to cmd arguments
			if ((null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true"))) {
				String startTimeStr = map.getFirst("strStartTime");
				if (null != startTimeStr && (!startTimeStr.equals("NA") && !startTimeStr.equals("") && !startTimeStr.equals("undefined"))) {
					long milliSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStr, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					cmdBuiftclient.append(" --abs_starttime ").append(milliSeconds);
					ExecutionDateTime.convertDateTimeStampToFormattedString(milliSeconds, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				}

				String endTime = map.getFirst("strEndTime");
				if (null != endTime && (!endTime.equals("NA") && !endTime.equals("") && !endTime.equals("undefined"))) {
					long milliSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					cmdBuiftclient.append(" --abs_endtime ").append(milliSeconds);
					ExecutionDateTime.convertDateTimeStampToFormattedString(milliSeconds,
							"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				}
			} 
			else {
				String startTimeStr = map.getFirst("strStartTime");
				if (null != startTimeStr && (!startTimeStr.equals("NA") && !startTimeStr.equals("") && !startTimeStr.equals("undefined"))) {
					cmdBuiftclient.append(" --abs_starttime ").append(startTimeStr);
					ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTimeStr),
							"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				}

				String endTime = map.getFirst("strEndTime");
				if (null != endTime && (!endTime.equals("NA") && !endTime.equals("") && !endTime.equals("undefined"))) {
					cmdBuiftclient.append(" --abs_endtime ").append(endTime);
					ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
							"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				}
			}

			if (null != bCategoryName && (!bCategoryName.equalsIgnoreCase("ALL")) && (!bCategoryName.equals(""))
					&& !bCategoryName.equals("undefined") && !bCategoryName.equals("NA")) {
				String bCategory = map.getFirst("btCategoryId");
				if (null != bCategory && (!bCategory.equals("")) && !bCategory.equals("NA")
						&& !bCategory.equals("undefined")) {
					cmdBuiftclient.append(" --btcategory ").append(bCategory);
				} else
					cmdBuiftclient.append(" --btcategory   ").append(bCategoryName);
			}

			if (null != serverIdMstr && (!serverIdMstr.equals("NA")) && (!serverIdMstr.equals(""))
					&& !serverIdMstr.equals("undefined")) {
				cmdBuiftclient.append(" --serverid ").append(serverIdMstr);
			}

			if (null != appIdMstr && (!appIdMstr.equals("")) && !appIdMstr.equals("NA")
					&& !appIdMstr.equals("undefined"))
				cmdBuiftclient.append(" --appid ").append(appIdMstr);

			if (null != map.getFirst("strOrderBy") && !map.getFirst("strOrderBy").equals("")
					&& !map.getFirst("strOrderBy").equals("NA") && !map.getFirst("strOrderBy").equals("undefined")) {
				if (map.getFirst("strOrderBy").equals("error_callout"))
					cmdBuiftclient.append(" --error 1 ");

				if (null != showCount && showCount.equals("false")) {
					cmdBuiftclient.append(" --order ").append(map.getFirst("strOrderBy"));
				}
			}

			if (null != map.getFirst("correlationId") && !map.getFirst("correlationId").equals("")
					&& !map.getFirst("correlationId").equals("NA") && !map.getFirst("correlationId").equals("undefined")) {
				cmdBuiftclient.append(" --correlation_id ")
						.append("'" + DrillDownQueryUtils.encodeHTMLEncoding(map.getFirst("correlationId")) + "'");
			}

			if (null != threadId && !threadId.equals("") && !threadId.equals("NA") && !threadId.equals("undefined")) {
				cmdBuiftclient.append(" --threadid ").append(threadId);
			}
			
			if(null != strGrp && !strGrp.equals("") && !strGrp.equals("NA") && !strGrp.equals("undefined"))
			{
				cmdBuiftclient.append(" --group ").append(strGrp);
			}

			if (null != map.getFirst("flowpathID") && !map.getFirst("flowpathID").equals("")
					&& !map.getFirst("flowpathID").equals("NA") && !map.getFirst("flowpathID").equals("undefined")) {
				cmdBuiftclient.append(" --fpinstance ").append(map.getFirst("flowpathID"));
			}

			String sIsSignatureReport = map.getFirst("isSignatureReport");

			String objectName = map.getFirst("objectName");
			if (null != sIsSignatureReport && !sIsSignatureReport.equals("") && !sIsSignatureReport.equals("NA")
					&& !sIsSignatureReport.equals("undefined")) {
				cmdBuiftclient.append(" --group ").append("flowpathsignature");
				strGrp = "flowpathsignature";
			}
			
			if (null != flowPathSignature && !flowPathSignature.equals("") && !flowPathSignature.equals("NA")) {
				cmdBuiftclient.append(" --signature ").append(flowPathSignature);
			}
			if (null != isGroupByUrlFlag && (!isGroupByUrlFlag.equals("NA")) && (!isGroupByUrlFlag.equals("true"))
					&& (!isGroupByUrlFlag.equals("undefined")) && (!isGroupByUrlFlag.equals(""))) {
					cmdBuiftclient.append(" --group ").append("url");
					strGrp = "url";
			}

			if (null != objectName && !objectName.equals("") && !objectName.equals("NA") && !objectName.equals("undefined")
					&& !objectName.equals("flowpath") && !objectName.equals("DBRequest")
					&& !objectName.equals("Exception"))
				cmdBuiftclient.append(" --trans ").append(objectName);

			if (null != responseTime && !responseTime.equals("") && !responseTime.equals("NA")
					&& !responseTime.equals("undefined")) {
				cmdBuiftclient.append(" --resptimeqmode 1 --responsetime ").append(responseTime);
			}

			if (null != minmethods && (!minmethods.equals("")) && (!minmethods.equals("NA"))
					&& !minmethods.equals("undefined"))
				cmdBuiftclient.append(" --min_methods  ").append(minmethods);

			if (null != strOrd && (!strOrd.equals("")) && (!strOrd.equals("NA")) && !strOrd.equals("undefined") && null != showCount && showCount.equals("false"))
				cmdBuiftclient.append(" --order ").append(strOrd);

			if (null != httpHdrType && (!httpHdrType.equals("")) && (!httpHdrType.equals("NA"))
					&& !httpHdrType.equals("undefined")) {
				cmdBuiftclient.append(" --httphdr ").append(httpHdrType);
				if (null != httpHdrName && (!httpHdrName.equals("")) && (!httpHdrName.equals("NA"))
						&& !httpHdrName.equals("undefined"))
					cmdBuiftclient.append(":").append(httpHdrName);
				if (null != httpHdroprName && (!httpHdroprName.equals("")) && (!httpHdroprName.equals("NA"))
						&& !httpHdroprName.equals("undefined"))
					cmdBuiftclient.append(":").append(httpHdroprName);
				if (null != httpHdrCmpValue && (!httpHdrCmpValue.equals("")) && (!httpHdrCmpValue.equals("NA"))
						&& !httpHdrCmpValue.equals("undefined"))
					cmdBuiftclient.append(":").append(httpHdrCmpValue);
			}

			if (null != urlsearchpattern && (!urlsearchpattern.equals("")) && (!urlsearchpattern.equals("NA"))
					&& !urlsearchpattern.equals("undefined"))
				cmdBuiftclient.append(" --urlsearchpattern ").append(urlsearchpattern);

			if (null != urlsearchpatterntype && (!urlsearchpatterntype.equals("")) && (!urlsearchpatterntype.equals("NA"))
					&& !urlsearchpatterntype.equals("undefined"))
				cmdBuiftclient.append(" --urlsearchpatterntype ").append(urlsearchpatterntype);

			if (null != sMatchText && (!sMatchText.equals("")) && (!sMatchText.equals("NA"))
					&& !sMatchText.equals("undefined"))
				cmdBuiftclient.append(" --matchtext \"").append(sMatchText).append('"');

			if (null != sRespTimeMethod_Option && (!sRespTimeMethod_Option.equals("")) && !sRespTimeMethod_Option.equals("NA") && !sRespTimeMethod_Option.equals("undefined"))
				cmdBuiftclient.append(" --").append("resptimeqmode").append(" ").append(sRespTimeMethod_Option);

			if (null != sResponseTime2 && (!sResponseTime2.equals("")) && (!sResponseTime2.equals("NA"))
					&& !sResponseTime2.equals("undefined"))
				cmdBuiftclient.append(" --responsetime2 ").append(sResponseTime2);

			// for page
			if (null != page && !page.equals("") && !page.equals("NA") && !page.equals("undefined"))
				cmdBuiftclient.append(" --page ").append(page);

			if (null != script && !script.equals("") && !script.equals("NA") && !script.equals("undefined"))
				cmdBuiftclient.append(" --script ").append(script);

			if (null != trans_tx && !trans_tx.equals("") && !trans_tx.equals("NA") && !trans_tx.equals("undefined"))
				cmdBuiftclient.append(" --trans ").append(trans_tx);

			if (null != trans && !trans.equals("") && !trans.equals("NA") && !trans.equals("undefined"))
				cmdBuiftclient.append(" --trans ").append(trans);

			if (null != location && !location.equals("") && !location.equals("NA") && !location.equals("undefined"))
				cmdBuiftclient.append(" --location ").append(location);

			if (null != urlidx && !urlidx.equals("") && !urlidx.equals("NA") && !urlidx.equals("undefined"))
				cmdBuiftclient.append(" --urlidx ").append(urlidx);
			else if (null != urlIndex && !urlIndex.equals("NA") && !urlIndex.equals("undefined") && !urlIndex.equals(""))
				cmdBuiftclient.append(" --urlidx ").append(map.getFirst("urlIndex"));
			else if (null != urlName && !urlName.equals("") && !urlName.equals("NA") && !urlName.equals("undefined")
					&& !urlName.equals("AllTransactions")) {
				try {
					if (tracingExecuteQuery == null) {
						tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
					}
					cmdBuiftclient.append(" --urlidx ").append(tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName));
				} catch (Exception e) {
					DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", e);
				}
			}

			if (null != access && !access.equals("") && !access.equals("NA") && !access.equals("undefined"))
				cmdBuiftclient.append(" --access ").append(access);

			if (null != browser && !browser.equals("") && !browser.equals("NA") && !browser.equals("undefined"))
				cmdBuiftclient.append(" --browser ").append(browser);

			if (null != object && !object.equals("") && !object.equals("NA") && !object.equals("undefined"))
				cmdBuiftclient.append(" --object ").append(object);

			if (null != minExcCountInFp && !minExcCountInFp.equals("") && !minExcCountInFp.equals("NA")
					&& !minExcCountInFp.equals("undefined"))
				cmdBuiftclient.append(" --min_exceptions ").append(minExcCountInFp);

			if (null != phaseIdx && (!phaseIdx.equals("")) && !phaseIdx.equals("NA") && !phaseIdx.equals("undefined"))
				cmdBuiftclient.append(" --phaseidx ").append(phaseIdx);

			if (null != exceptionMsgId && (!exceptionMsgId.equals("")) && !exceptionMsgId.equals("NA") && !exceptionMsgId.equals("undefined"))
				cmdBuiftclient.append(" --excmsgid ").append(exceptionMsgId);

			if (null != excClassId && (!excClassId.equals("")) && !excClassId.equals("NA") && !excClassId.equals("undefined"))
				cmdBuiftclient.append(" --excclsid ").append(excClassId);

			if (null != excthrClsId && (!excthrClsId.equals("")) && !excthrClsId.equals("NA") && !excthrClsId.equals("undefined"))
				cmdBuiftclient.append(" --excthrclsid ").append(excthrClsId);

			if (null != excthrMetId && (!excthrMetId.equals("")) && !excthrMetId.equals("NA") && !excthrMetId.equals("undefined"))
				cmdBuiftclient.append(" --excthrmtdid ").append(excthrMetId);

			if (null != exceptionStackTrace && (!exceptionStackTrace.equals("")) && !exceptionStackTrace.equals("NA")
					&& !exceptionStackTrace.equals("undefined"))
				cmdBuiftclient.append(" --excstacktrace ").append(exceptionStackTrace);

			if (null != excCauseId && !excCauseId.equals("") && !excCauseId.equals("NA")
					&& !excCauseId.equals("undefined"))
				cmdBuiftclient.append(" --exccauseid ").append(excCauseId);

			if (null != statusCode && !statusCode.equals("") && !statusCode.equals("NA")
					&& !statusCode.equals("undefined"))
				cmdBuiftclient.append(" --status ").append(statusCode.replace(".", ","));

			if (null != nsurlIdx && (!nsurlIdx.equals("")) && !nsurlIdx.equals("NA") && !nsurlIdx.equals("undefined"))
				cmdBuiftclient.append(" --nsurlidx ").append(nsurlIdx);

			if (null != pageIdx && (!pageIdx.equals("")) && !pageIdx.equals("NA") && !pageIdx.equals("undefined"))
				cmdBuiftclient.append(" --pageidx ").append(pageIdx);

			if (queryIdx != null && !queryIdx.equals("") && !queryIdx.equals("NA") && !queryIdx.equals("undefined"))
				cmdBuiftclient.append(" --queryIdx ").append(queryIdx);
		
			long endingTime = System.currentTimeMillis();
			loadingCmd = cmdBuiftclient.toString();
			logger.debug("CommandArgs creation completed. Command Arguments :{},Total time taken :{} ms.", loadingCmd, endingTime - startTime);
		} catch (Exception exception) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", exception);
			loadingCmd = null;
		}
		return loadingCmd;
	}
	
}
