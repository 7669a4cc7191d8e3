/*
 * Turns drill-down REST query parameters into argument strings for query executables, runs them
 * through CmdExec (directly, with --only_query 1 so RunJavaQueryForDDR runs the printed SQL, or
 * through Velocity templates) and converts the pipe-delimited output into DTO lists, maps and Gson
 * JSON. Most entry points resolve tier, server and app ids by name when no tier id is given,
 * append one flag per usable value, then branch on showCount: "false" parses a header row plus
 * data rows, anything else reads a total from the second output line. Callout paths also load
 * sequence blobs from plain or gzip segment files and aggregate per-backend timings. Shared state
 * is the lazily built tracingExecuteQuery, a per-instance epoch-difference cache and the static
 * cav_epoch_diff.
 */
package pac1.Bean;

import WelreRex.jdbc.MibeLixExecuteQuery;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import javax.ws.rs.core.MultivaluedMap;
import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import WelreRex.dto.BackendCalloutData;
import WelreRex.operationBean.MibeLix_2;
import java.util.HashSet;
import java.util.Set;
import java.io.InputStream;
import java.util.Iterator;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;
import java.io.FileReader;

/*
 * Builds the command arguments for the business transaction and callout
 * queries, runs them, and turns the results into a map or a JSON string.
 */
/*
 * RestResourceProcessor:
 * Fetches the flow path report data from the database
 * and creates the Json data out of it.
 */
public class RestResourceProcessor {

  private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);
  private final String className = "RestResourceProcessor";
  public static long trStartTime;
  /**
   * Written by getCavEpochDiff after every lookup and by getFlowPathReport, so it holds the value
   * of whichever test run any instance looked up last, not one value per test run; the
   * per-instance map below is the keyed copy.
   */
  public static long cav_epoch_diff;
  /**
   * Caches the epoch difference per test run number, so later calls for the same test run reuse
   * the stored value instead of running nsu_show_test_logs again; a lookup that produced no value
   * stores 0, and that 0 is reused as well.
   */
  private ConcurrentHashMap<Integer, Long> testRunCavEpochDiffMap = new ConcurrentHashMap<>();
  /**
   * Created on the first URL-name lookup with that call's test run and then reused by every later
   * lookup on this instance; each lookup still passes its own test run number as an argument.
   */
  MibeLixExecuteQuery tracingExecuteQuery = null;
  /**
   * User passed to every command and Java query run by this instance; starts as "appuser" and is
   * replaced from configuration by the constructor.
   */
  String userName = "appuser";

  public RestResourceProcessor() {
    // Config.getIntValue returns the nd.ddr.user setting as a string, falling back to "appuser";
    // the value becomes the user argument of all CmdExec and RunJavaQueryForDDR calls made here.
    this.userName = Config.getIntValue("nd.ddr.user", "appuser");
  }

  /**
   * Builds the callout filter arguments from queryParams and runs commandPath once, as a data
   * query with --get_calloutInfo when showCount is "false" and as a count query otherwise,
   * returning Gson JSON or hand-built JSON. Command and parsing failures come back as a JSON
   * object with Status, totalCount "0" and an empty data string; an exception outside the query
   * blocks returns the plain text "NA". The argument parameter does not enter the command line.
   */
  public String getAllBTAndCalloutInfoJSONNew(MultivaluedMap<String, String> queryParams, String argument, String commandPath) {
    try {

      // Start of the timing that the debug log reports once argument building is done.
      long start = System.currentTimeMillis();
      logger.debug(" RESTRESOURCE PROCESSOR Started *************************************************");
      String testRun = null;
      String shellPath = commandPath;
      String strStartTime = null;
      String strEndTime = null;

      // Each value below is the first value of its query parameter, or null when the request lacks
      // it. Throughout this method a value is used only when it is non-null and not "", "NA" or
      // "undefined"; any of those three strings counts the same as a missing parameter.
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
      // getTierServerAppId answers with a colon-separated triple, so "3:7:12" yields tierId 3,
      // serverId 7 and appId 12; an empty or null answer leaves all three ids unchanged.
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

      // The raw testRun parameter starts the argument string; getBtCalloutSummaryData and the
      // later builders pass it through RestResource.testRunNo first, this method does not.
      String args = " --testrun " + queryParams.getFirst("testRun");

      if(checkNVSession == null)
      {
        // With no checkNVSession parameter the nd.netvision.querysession setting decides,
        // defaulting to "0"; only the value "1" lets a NV session id filter the query.
        checkNVSession = Config.getIntValue("nd.netvision.querysession", "0");
      }

      if(checkNVSession != null && checkNVSession.equals("1")){
        if(nvSessionId != null && !nvSessionId.equals("") && !nvSessionId.equals("NA") && !nvSessionId.equals("undefined")){
          args += " --nvsessionid " + nvSessionId;
        }
      }

      // The ND session, NV page, http, custom data, store, terminal and associate filters below
      // follow the same usability rule and appear in the command in this order.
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
      
      // tierId here may be the one found by name above, which is why that lookup has to run before
      // this point.
      if(tierId != null && !tierId.equals("") && !tierId.equals("NA") && !tierId.equals("undefined")){
        args += " --tierid " + tierId;
      }

      if(correlation_mode != null && !correlation_mode.equals("") && !correlation_mode.equals("NA") && !correlation_mode.equals("undefined")){
        args += " --correlation_mode " + correlation_mode;
      }
      // The object parameter is checked here and objectType further down; both can add --object,
      // in that order.
      String object1 = queryParams.getFirst("object");
      if(null != object1 && !object1.equals("NA") && !object1.equals("") && !object1.equals("undefined")){
        args += " --object " + object1;
      }

      // statusCode is sent exactly as given, while FPstatusCode further down has its dots turned
      // into commas; both can add a --status flag.
      String status = queryParams.getFirst("statusCode");
      if(null != status && !status.equals("NA") && !status.equals("") && !status.equals("undefined")){
          args += " --status " + status;
        }
      
      // With customFlag "true" the times arrive as "MM/dd/yy HH:mm:ss" text in the server's
      // default time zone and are converted to epoch milliseconds for the command; otherwise they
      // already are milliseconds and go to the command unchanged. Both branches fill
      // displayFromTime and displayToTime with the formatted text returned in the JSON.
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
          // Long.parseLong throws on a non-numeric start time; the outer catch then turns the
          // whole request into the plain "NA" reply.
          displayFromTime=ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime),"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
        }

        strEndTime = queryParams.getFirst("strEndTime");
        if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("") && !strEndTime.equals("undefined")){
          args += " --abs_endtime " + strEndTime;
          displayToTime=ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime),"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
        }
      }

      // A category of "ALL" in any letter case means no category filter. When a category is set,
      // its numeric btCategoryId is preferred and the category name is sent only as a fallback.
      if( null != btCategory && !btCategory.equalsIgnoreCase("ALL") && !btCategory.equals("") && !btCategory.equals("undefined") && !btCategory.equals("NA")){
      String btCatgId = queryParams.getFirst("btCategoryId");
      if(null != btCatgId && !btCatgId.equals("") && !btCatgId.equals("NA") && !btCatgId.equals("undefined")){
         args += " --btcategory " + btCatgId;
      }else{
         args += " --btcategory   " + btCategory;
      }
      }

      // serverId and appId may come from the name lookup; with an explicit tierId they stay as the
      // request sent them, including null.
      if (null != serverId && !serverId.equals("NA") && !serverId.equals("") && !serverId.equals("undefined")){
        args += " --serverid " + serverId;
      }
      if (null != appId && !appId.equals("") && !appId.equals("NA") && !appId.equals("undefined")){
        args += " --appid " + appId; 
      }

      // strOrderBy "error_callout" adds --error 1 for both data and count queries, while --order
      // is added only when showCount is "false", so the count query stays unordered.
      if (null != queryParams.getFirst("strOrderBy") && !queryParams.getFirst("strOrderBy").equals("") && !queryParams.getFirst("strOrderBy").equals("NA") && !queryParams.getFirst("strOrderBy").equals("undefined")){
        if(queryParams.getFirst("strOrderBy").equals("error_callout")){
          args += " --error 1 ";
        }
        if(null != showCount && showCount.equals("false"))
        args += " --order " + queryParams.getFirst("strOrderBy");
      }
      
      if(null != queryParams.getFirst("correlationId") && !queryParams.getFirst("correlationId").equals("") && !queryParams.getFirst("correlationId").equals("NA") && !queryParams.getFirst("correlationId").equals("undefined")) {
    	  // The correlation id is HTML-encoded before it is placed between single quotes;
    	  // matchText further down is double-quoted and not encoded.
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
      // Any usable isSignatureReport adds a flowpathsignature grouping after an explicit strGroup,
      // so the arguments can carry two --group flags in that order; isGroupByFlow records the
      // grouping chosen.
      if (null != isSignatureReport && !isSignatureReport.equals("") && !isSignatureReport.equals("NA") && !isSignatureReport.equals("undefined")){
        args += " --group "+ "flowpathsignature";
        isGroupByFlow = "flowpathsignature";
      }
      if (null != fpSignature && !fpSignature.equals("") && !fpSignature.equals("NA")){
        args += " --signature " + fpSignature;
      }
      // A usable isGroupByURL groups by url only when its value is not "true": "false" or "1" add
      // --group url, while "true" adds nothing.
      if(null != isGroupByURL && !isGroupByURL.equals("NA") && !isGroupByURL.equals("true") && !isGroupByURL.equals("undefined") && !isGroupByURL.equals(""))
      {
        args += " --group "+ "url";
        isGroupByFlow = "url";
      }
      
      // An objectName of flowpath, DBRequest or Exception is never sent as a transaction filter;
      // any other usable name becomes --trans.
      if(null != value && !value.equals("") && !value.equals("NA") && !value.equals("undefined") && !value.equals("flowpath") && !value.equals("DBRequest") && !value.equals("Exception")){
        args += " --trans " + value;
      }

      if(null != value2 && !value2.equals("") && !value2.equals("NA") && !value2.equals("undefined")){
        // responseTime sets both mode 1 and the threshold; a separately supplied resptimeqmode
        // below appends its own --resptimeqmode after this one.
        args += " --resptimeqmode 1 --responsetime " + value2;
      }
      if(null != minMethods && !minMethods.equals("") && !minMethods.equals("NA") && !minMethods.equals("undefined"))
          args += " --min_methods  " +minMethods;

      // Like strOrderBy, strOrder is sent only for the data query; when both are usable,
      // strOrderBy's --order comes first.
      if(null != orderBy && !orderBy.equals("") && !orderBy.equals("NA") && !orderBy.equals("undefined") && showCount.equals("false"))
        args += " --order " + orderBy;

      // Header filter parts are joined with colons, each only when usable: type 1, name Host,
      // operator 2 and value x give "--httphdr 1:Host:2:x", and without a name the result is
      // "1:2:x", so later parts move left.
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
      // transtx and transaction can each add --trans after the one from objectName, so up to three
      // --trans flags appear, in the order objectName, transtx, transaction.
      if(null != transtx && !transtx.equals("") && !transtx.equals("NA") && !transtx.equals("undefined"))
          args += " --trans " + transtx;
      if(null != transaction && !transaction.equals("") && !transaction.equals("NA") && !transaction.equals("undefined"))
          args += " --trans " + transaction;
      if(null != location && !location.equals("") && !location.equals("NA") && !location.equals("undefined"))
          args += " --location " + location;
      // URL filter precedence: urlIdx first, then urlIndex, then a lookup of the index by urlName;
      // "AllTransactions" as urlName means no URL filter at all.
      if(null != urlidx && !urlidx.equals("") && !urlidx.equals("NA") && !urlidx.equals("undefined"))
          args += " --urlidx " + urlidx;
      else if(null != url && !url.equals("NA") && !url.equals("undefined") && !url.equals("")){
          args += " --urlidx " + queryParams.getFirst("urlIndex");
      }
      else if (null != pageName && !pageName.equals("") && !pageName.equals("NA") && !pageName.equals("undefined") && !pageName.equals("AllTransactions")){

        // Look up the url index from the url name
        try {
          // tracingExecuteQuery is built only once per instance, on the first lookup, and kept in
          // the field for later requests.
          if(tracingExecuteQuery == null)
            tracingExecuteQuery = new MibeLixExecuteQuery(testRun);

          // Integer.parseInt on the raw testRun and the lookup itself can throw; the catch below
          // logs it and the query then runs without any --urlidx filter.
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
      // The exception filters follow the order message, class, throwing class, throwing method,
      // stack trace, cause; each id is passed as given.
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
          // Status codes arrive dot-separated and the command takes commas: "200.404" becomes
          // "200,404".
          fpstatus = fpstatus.replace(".", ",");
          args += " --status " + fpstatus;
      }
      
      // nsUrlIdx and pageIdx do not take part in the urlIdx precedence above and can be sent
      // together with it.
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

      // The debug line shows the arguments with paging appended, which is how the data query runs
      // them.
      logger.debug("CommandArgs creation completed. Command Arguments : {},Total time taken : {} ms.",(args + pagination),(endTime2 - start));

      HashMap<String, Object> map = new HashMap<String, Object>();

      String command = "netstorm";

      CmdExec objCmdExec = new CmdExec();
      int totalcount = 0,count = 0;
      String status1 = "";


       // Only the exact string "false" selects the data query; any other value, "true" included,
       // runs the count query.
       if(showCount.equals("false"))   // showCount false: fetch the BT callout info data, otherwise only the count

       {

      long callout_start = System.currentTimeMillis();
      logger.debug("Get Callout Info data(DATA QUERY) Starts...........................");
      try {

          Vector vecResult = new Vector();
          // The data query asks for callout information with --get_calloutInfo 1 and --thread_fp
          // 2; paging is added only in the call itself.
          String argument1 = args + " --get_calloutInfo 1 --thread_fp 2";
          logger.debug("Get Callout Info data(Data Query) fetching from database started using Shell(<-C-query->). ");
          // On failure getResultByCommand leaves its output lines in vecResult; they are joined,
          // trimmed and stripped of single quotes to form the Status text.
          boolean getReturnValue=objCmdExec.getResultByCommand(vecResult, shellPath,( argument1 + pagination), 0, userName, null);
          
          if(!getReturnValue)
          {
              for(int i=0; i<vecResult.size(); i++)
                  status1 = status1.concat(vecResult.get(i).toString().trim().replace("'"," "));
              // This reply is assembled by hand rather than by Gson, with a capitalized Status key
              // and totalCount and data as strings.
              return "{\"Status\":\"" + status1 + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
            if(null != vecResult) 
            {
                // First row holds the column names; map each name to its column index
                HashMap indexMap = new HashMap();
                // The first output line is the header; mapping each column name to its position
                // lets BTCallOutInfoDTO read fields by name, e.g. header "id|name|count" gives
                // id→0, name→1, count→2.
                String rec2[] = vecResult.get(0).toString().split("\\|");
                for (int idex3=0; idex3<rec2.length ; idex3++) 
                  indexMap.put(rec2[idex3],idex3);

                for (int idex=1; idex < vecResult.size();idex++ )
                {
                // The -1 limit keeps trailing empty fields, so "5||" gives three fields instead of
                // one and positions stay aligned with the header.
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

          // Empty strings are returned when the request carried no usable time.
          map.put("strStartTime",displayFromTime);
          map.put("strEndTime",displayToTime);
          Gson gson = new Gson();
          // Gson serializes the DTO list under data together with the two display strings.
          String jsonString = gson.toJson(map);
          long callout_end = System.currentTimeMillis();
          logger.debug("JSON Creation completed. Total time taken :{} ms.",(callout_end - callout_start));
          return jsonString;

        } catch (Exception e) {
          // Exceptions while running or parsing the data query are logged under getFlowpathData
          // and answered with the exception message as Status.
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
      // The count query reuses the same filters with --get_count 1 and no paging.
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

	  /**
	   * Runs getBtCalloutSummaryData and serializes its map with Gson, so a command failure
	   * arrives as the getErrorData map with a lowercase status key, not the capitalized Status
	   * the older method writes. A null map becomes gson.toJson("[]"), which is the quoted JSON
	   * string "[]", not an empty array. Exceptions are logged twice and answered with an error
	   * map as JSON.
	   */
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
		  /**
		   * Builds the same callout filter arguments as getAllBTAndCalloutInfoJSONNew, prefixed
		   * with dbUrl, and runs shellPath as a data or count query depending on showCount. With
		   * strQueryMode "1" the shell only prints the SQL (--only_query 1), which is joined and
		   * executed by RunJavaQueryForDDR; otherwise the shell returns the rows. Results and
		   * failures both come back as maps: data, strStartTime and strEndTime for data,
		   * totalCount for counts, and getErrorData for errors.
		   */
		  public HashMap<String, Object> getBtCalloutSummaryData(MultivaluedMap<String, String> params, String dbUrl, String shellPath, String strQueryMode, String resultFileLocation, String dataQueryName) {

		    try {
				    RestResource restResourceObj = new RestResource();
				    long startTime1 = System.currentTimeMillis();
				
				    logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
				
				    String command = shellPath;
				    // dbUrl, when given, comes first in the argument string and every filter flag
				    // is appended after it.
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
				    // The test run number is normalized through RestResource.testRunNo before it
				    // is used for the id lookup, the --testrun flag and the URL-index lookup.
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
				
				    // Flags are appended in the same order as in getAllBTAndCalloutInfoJSONNew, so
				    // both methods send the same filters for the same request apart from the dbUrl
				    // prefix and the normalized test run.
				    commandArgs = commandArgs + " --testrun " + testRun;
				    // checkNVSession falls back to the nd.netvision.querysession setting with
				    // default "0"; only "1" sends the NV session id.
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
				
				
				    // object and statusCode are sent as given; objectType and FPstatusCode further
				    // down can add a second --object and a second --status.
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
				        // Custom times are converted to epoch milliseconds for the command, while
				        // strStartTime keeps the original text, so the returned strings are the
				        // ones the request carried rather than reformatted values.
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
				        // Non-custom times are passed through unparsed, so a non-numeric value
				        // reaches the command as text instead of failing here as it does in
				        // getAllBTAndCalloutInfoJSONNew.
				        commandArgs = commandArgs + " --abs_starttime " + startTimeParam;
				        strStartTime = startTimeParam;
				      }
				      
				
				      String endTimeParam = params.getFirst("strEndTime");
				      if (null != endTimeParam && !endTimeParam.equals("NA") && !endTimeParam.equals("") && !endTimeParam.equals("undefined")){
				        commandArgs = commandArgs + " --abs_endtime " + endTimeParam;
				        strEndTime = endTimeParam;
				      }
				     
				    }
				
				    // "ALL" in any letter case disables the category filter; btCategoryId wins
				    // over the category name.
				    if (null != btCategory && !btCategory.equalsIgnoreCase("ALL") && !btCategory.equals("") && !btCategory.equals("undefined") && !btCategory.equals("NA")) {
				      String btCatId = params.getFirst("btCategoryId");
				      if (null != btCatId && !btCatId.equals("") && !btCatId.equals("NA") && !btCatId.equals("undefined")){
				        commandArgs = commandArgs + " --btcategory " + btCatId;
				      }
				      else{
				        commandArgs = commandArgs + " --btcategory   " + btCategory;
				      }
				    }
				   
				    // serverId and appId may come from the name lookup above; an explicit tierId
				    // leaves them as sent.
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
				
				    // Only the HTML-encoded form of the correlation id, inside single quotes,
				    // reaches the command.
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
				      // Signature-report grouping is appended after any strGroup flag, so two
				      // --group flags can be present.
				      commandArgs = commandArgs + " --group flowpathsignature ";
				    }
				    if (null != flowpathSignature && !flowpathSignature.equals("") && !flowpathSignature.equals("NA")) {
				      commandArgs = commandArgs + " --signature " + flowpathSignature;
				    }
				
				    // As in the other builders, any usable isGroupByUrl except "true" adds url
				    // grouping.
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
				
				    // strOrder is sent only with showCount "false"; showCount must be present
				    // whenever strOrder is usable, because it is compared here without a null
				    // check.
				    if (null != strOrder && !strOrder.equals("") && !strOrder.equals("NA") && !strOrder.equals("undefined") && (showCount.equals("false"))) {
				      commandArgs = commandArgs + " --order " + strOrder;
				    }
				
				    // The header filter is built as type[:name][:operator][:value], each part
				    // added only when usable, so a missing part shifts the following ones left.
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
				
				    // urlIdx beats urlIndex, which beats a lookup by urlName; the lookup is
				    // skipped for "AllTransactions".
				    if (null != urlIdx && !urlIdx.equals("") && !urlIdx.equals("NA") && !urlIdx.equals("undefined")) {
				      commandArgs = commandArgs + " --urlidx " + urlIdx;
				
				    }else if (null != urlIndex && !urlIndex.equals("NA") && !urlIndex.equals("undefined") && !urlIndex.equals("")) {
				      commandArgs = commandArgs + " --urlidx " + params.getFirst("urlIndex");
				
				    } else if (null != urlName && !urlName.equals("") && !urlName.equals("NA") && !urlName.equals("undefined") && !urlName.equals("AllTransactions")) {
				      try {
				
				        // The lazily created query helper is stored in the field and reused; the
				        // lookup passes the normalized test run number.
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
				      // Dots in the flowpath status list become commas, e.g. "500.503" becomes
				      // "500,503".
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
				
				    // limit is reused to hold the paging fragment: with limit 50 and offset 100 it
				    // becomes " --limit 50 --offset 100", and when either value is unusable it
				    // becomes "" so no paging is sent.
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
				
				    // Only "false" runs the data query; every other value runs the count query.
				    if (showCount.equals("false")) {
				
				      long startTime3 = System.currentTimeMillis();
				      logger.debug("Get Callout Info data(DATA QUERY) Starts...........................");
				
				      try {
				
				        Vector<String> buffer = new Vector<String>();
				        // The callout-info and thread flags are added to commandArgs itself, so
				        // the error log below shows them too.
				        commandArgs += " --get_calloutInfo" + " " + 1 + " --thread_fp " + 2;
				        logger.debug("Get Callout Info data(Data Query) fetching from database started using Shell(<-C-query->). ");
				        if ("1".equals(strQueryMode)) {
				          // Let the shell build the query, then run it in Java
				          Vector<String> cmdLineVector = new Vector<String>();
				          // In query mode the paging fragment is passed while the SQL is
				          // generated, so the printed query already carries limit and offset.
				          fStatus = cmdExec.getResultByCommand(cmdLineVector, command, commandArgs + limit +" --only_query 1 ", 0, userName, null);
				
				
				          if (fStatus == false) {
				            for (int j = 0; j < cmdLineVector.size(); j++) {
				              // On failure the shell output lines become the error text, with
				              // single quotes turned into spaces.
				              error = error.concat(cmdLineVector.get(j).toString().trim().replace("'", " "));
				            }
				            return getErrorData(error);
				          }
				
				          // The printed SQL lines are joined with a newline after each one before
				          // execution.
				          if (null != cmdLineVector && cmdLineVector.size() > 0) {
				            StringBuilder query = new StringBuilder();
				            query.setLength(0);
				            for (String line : cmdLineVector) {
				              query.append(line);
				              query.append("\n");
				            }
				
				            DDRQueryLogger.log(10000, testRun, "RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "Query is: " + query.toString());
				
				            // fStatus now reflects the Java-side execution and buffer receives its
				            // rows; resultFileLocation and dataQueryName are handed to the runner.
				            // If the shell printed nothing, fStatus stays true and buffer stays
				            // empty, so reading the header below throws and the catch returns an
				            // error map.
				            fStatus = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, buffer, "AllBTAndCalloutInfo Query", resultFileLocation, dataQueryName);
				
				            DDRQueryLogger.log(5000, testRun, "RestResourceProcessor", "getAllBTAndCalloutInfoJSON", "Query output is: " + buffer.toString());
				          }
				        } else {
				          fStatus = cmdExec.getResultByCommand(buffer, command, commandArgs + limit, 0, userName, null);
				        }
				
				
				        // This check covers both modes: the shell result in direct mode and the
				        // Java execution result in query mode.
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
				        // Data rows start at 1 and are split with -1 so trailing empty fields keep
				        // their positions against the header.
				        for (int i = 1; i < buffer.size(); i++) {	       
				          arrValue = buffer.get(i).toString().split("\\|", -1);
				          BTCallOutInfoDTO dto = new BTCallOutInfoDTO(arrValue,columMap);
				          dataList.add(dto);
				        }
				
				        // data is a list of BTCallOutInfoDTO; the time strings are the request
				        // values recorded above, or empty.
				        resultMap.put("data", dataList);
				        resultMap.put("strStartTime", strStartTime);
				        resultMap.put("strEndTime", strEndTime);
				
				
				        long endTime3 = System.currentTimeMillis();
				        logger.debug("JSON Creation completed. Total time taken :{} ms. ", (endTime3 - startTime3));
				
				        return resultMap;
				
				      } catch (Exception ex) {
				        // Execution or parsing exceptions are logged under getFlowpathData and
				        // answered with an error map holding their message.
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
				          // The count query in query mode also omits paging and asks the shell for
				          // the count SQL only.
				          fStatus = cmdExec.getResultByCommand(cmdLineVector, command, commandArgs + " --get_count 1" + " --only_query 1 ", 0, userName, null);
				
				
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
				
				            // The count execution uses the four-argument form, with no result file
				            // location or query name.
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
				      // Errors outside the two query blocks, such as while reading parameters or
				      // building arguments, also come back as an error map rather than null.
				      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
				      return getErrorData(ex.getLocalizedMessage());
				    }
		  	}
	
	/**
	 * Builds the BT/IP filter argument string without running anything: cmdArgs, if given, is the
	 * prefix, the test run is normalized through RestResource.testRunNo, and each usable parameter
	 * appends its flag. Unlike the other builders it always inserts --thread_fp 2 and leaves
	 * paging to the caller. Any exception makes it return null, which getBTIPSummaryJSONNew
	 * reports as an error text; that caller passes its controllerName as cmdArgs.
	 */
	public String getAllCmdArgs(MultivaluedMap<String, String> map, String cmdArgs, String callFrom) {
		String loadingCmd = null;
		try {
			long startTime = System.currentTimeMillis();
			
			// A null prefix becomes an empty string, so the result then starts with " --testrun".
			loadingCmd = (null != cmdArgs ? new StringBuilder(cmdArgs) : new StringBuilder()).toString();
			
			logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
			
			String prmNameTierServerMstr = null;
			RestResource rsObj = new RestResource();
			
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
			// Ids are looked up by name only when NVtoNDFilterForAngular is absent and tierIdMstr
			// is unusable; an answer of "3:7:12" gives tier 3, server 7 and app 12.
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

			// From here on cmdBuiftclient holds the growing result; loadingCmd is overwritten from
			// it at the end, or set to null if an exception interrupts the build.
			StringBuilder cmdBuiftclient = new StringBuilder(loadingCmd)
					.append(" --testrun ")
					.append(testRun);
					loadingCmd = cmdBuiftclient.toString();

			// Appending session id to cmd arguments
			if (nvSessionQuery == null)
				nvSessionQuery = Config.getIntValue("nd.netvision.querysession", "0");
			// Without a checkNVSession parameter the nd.netvision.querysession setting decides;
			// only "1" adds the NV session id.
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

			// --thread_fp 2 is fixed and lands between --object and --status in every result.
			cmdBuiftclient.append(" --thread_fp 2 ");

			String updateExecutedBy = map.getFirst("statusCode");
			if (null != updateExecutedBy && !updateExecutedBy.equals("NA") && !updateExecutedBy.equals("")
					&& !updateExecutedBy.equals("undefined"))
				cmdBuiftclient.append(" --status ").append(updateExecutedBy);

			// Appending start time and end time to cmd arguments
			if ((null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true"))) {
				// With customFlag "true" the times are parsed from "MM/dd/yy HH:mm:ss" in the
				// default time zone and sent as milliseconds; the formatted strings computed next
				// are not kept, because this method returns only arguments.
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
					// Non-custom times are sent as given, but Long.parseLong still runs on them,
					// so a non-numeric time throws and the method returns null.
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

			// error_callout turns on --error 1 for any query; the order itself is added only for
			// data queries (showCount "false").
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
				// The correlation id is HTML-encoded and single-quoted, as in the callout methods.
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
			// Signature reports append a flowpathsignature grouping after any strGroup flag.
			if (null != sIsSignatureReport && !sIsSignatureReport.equals("") && !sIsSignatureReport.equals("NA")
					&& !sIsSignatureReport.equals("undefined")) {
				cmdBuiftclient.append(" --group ").append("flowpathsignature");
				strGrp = "flowpathsignature";
			}
			
			if (null != flowPathSignature && !flowPathSignature.equals("") && !flowPathSignature.equals("NA")) {
				cmdBuiftclient.append(" --signature ").append(flowPathSignature);
			}
			// Any usable value other than "true" adds --group url.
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

			// Unlike the callout builders, this check tests showCount for null before comparing
			// it.
			if (null != strOrd && (!strOrd.equals("")) && (!strOrd.equals("NA")) && !strOrd.equals("undefined") && null != showCount && showCount.equals("false"))
				cmdBuiftclient.append(" --order ").append(strOrd);

			// The header filter is type[:name][:operator][:value], each part only when usable.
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

			// URL precedence: urlIdx, then urlIndex, then a lookup by urlName unless it is
			// "AllTransactions"; a failed lookup is logged and leaves the URL filter out.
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
			// The builder contents become the return value; the debug log shows the complete
			// arguments and the build time.
			loadingCmd = cmdBuiftclient.toString();
			logger.debug("CommandArgs creation completed. Command Arguments :{},Total time taken :{} ms.", loadingCmd, endingTime - startTime);
		} catch (Exception exception) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", exception);
			// null signals failure to the caller, which checks for it before running any command.
			loadingCmd = null;
		}
		return loadingCmd;
	}
    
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
      // RestResource is used only to normalize the test run number through testRunNo.
      RestResource rs = new RestResource();
      try
      { 
        long getCommandArgsStartTime = System.currentTimeMillis();
  
        logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");

        String tierName = queryParams.getFirst("tierName");
        String serverName = queryParams.getFirst("serverName");
        String appName = queryParams.getFirst("appName");
        String btCategory = queryParams.getFirst("btCategory");
        String tierId = queryParams.getFirst("tierId");
        String serverId = queryParams.getFirst("serverId");
        String appId = queryParams.getFirst("appId");
        String categoryId = "";
        String correlationId = queryParams.getFirst("correlationId");
        String testRun = rs.testRunNo(queryParams.getFirst("testRun"));
        String isGroupByUrl = queryParams.getFirst("isGroupByURL"); 
        String urlName = queryParams.getFirst("urlName");
        String threadId = queryParams.getFirst("threadId");
        String flowpathSignature = queryParams.getFirst("flowpathSignature");
        // flowpathRange caps how many result rows have their sequence blobs parsed; see the count
        // check after the query.
        String flowpathRange = queryParams.getFirst("flowpathRange");
        String matchText = queryParams.getFirst("matchText");
        String resptimeqmode = queryParams.getFirst("resptimeqmode");
        String responseTime2 = queryParams.getFirst("responseTime2");
        String page = queryParams.getFirst("page");
        String script = queryParams.getFirst("script");
        String transtx = queryParams.getFirst("transtx");
        String transaction = queryParams.getFirst("transaction");
        String location = queryParams.getFirst("location");
        String urlIdx = queryParams.getFirst("urlIdx");
        String urlIndex = queryParams.getFirst("urlIndex");
        String access = queryParams.getFirst("access");
        String browser = queryParams.getFirst("browser"); 
        String objectType =queryParams.getFirst("objectType");
        String minExcCountInFp = queryParams.getFirst("minExcCountInFp");
        String responseTime = queryParams.getFirst("responseTime");
        String minMethods = queryParams.getFirst("minMethods");
        String httpHeaderType = queryParams.getFirst("httpHeaderType");
        String httpHeaderName = queryParams.getFirst("httpHeaderName");
        String httpOperatorName = queryParams.getFirst("httpOperatorName");
        String httpComparisonValue = queryParams.getFirst("httpComparisonValue");
        String strGroup = queryParams.getFirst("strGroup");
        String strOrder = queryParams.getFirst("strOrder");
        String phaseIndex = queryParams.getFirst("phaseIndex");
        String exceptionMessageId = queryParams.getFirst("exceptionMessageId");
        String exceptionThrowingClassId = queryParams.getFirst("exceptionThrowingclassId");
        String exceptionThrowingMethodId = queryParams.getFirst("exceptionThrowingMethodId");
        String exceptionCauseId = queryParams.getFirst("exceptionCauseId");
        String exceptionClassId = queryParams.getFirst("exceptionClassId");
        String exceptionStackTrace = queryParams.getFirst("exceptionStackTrace");
        String fpStatusCode = queryParams.getFirst("FPstatusCode");
        String urlSearchPattern = queryParams.getFirst("urlsearchpattern");
        String urlSearchPatternType = queryParams.getFirst("urlsearchpatterntype");
        String nsUrlIdx = queryParams.getFirst("nsUrlIdx");
        String pageIdx = queryParams.getFirst("pageIdx");
        String sqlIndex = queryParams.getFirst("sqlIndex");
        String limit = "";
        String limitClause = ""; 
        limit = queryParams.getFirst("limit"); 
        String offset = queryParams.getFirst("offset");
        String flowpathEndTime = queryParams.getFirst("flowpathEndTime");
        
        String mode = queryParams.getFirst("mode");//CV, Coherence Correlation mode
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
        String showCount = queryParams.getFirst("showCount");
        String strMode = "dataQuery";
        String customFlag = queryParams.getFirst("customFlag");
        String strStartTime = "";
        String strEndTime = "";
        String fpTabName =""; 
         
        String nvFilter = queryParams.getFirst("NVtoNDFilterForAngular"); 
        int mibeLixStarts = 0;
        int mibeLixEnds = 0;
        int fpInstance = 0; 
        int totalCount = 0;
        ArrayList<String> param = new ArrayList<String>(); //param that is converted for backward compatibility

        // Ids are looked up by name only without NVtoNDFilterForAngular and without a usable
        // tierId.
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

       // cav_Params collects every filter flag; paging is kept separately in limitClause so the
       // count query runs without it.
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
          
        String object = queryParams.getFirst("object");

        if(null != object && !object.equals("NA") && !object.equals("") && !object.equals("undefined"))
        {    
          cav_Params = cav_Params + " --object " +  object;
        }

        // --thread_fp 2 is always sent, placed after --object.
        cav_Params = cav_Params + " --thread_fp 2 " ;

        String statusCode = queryParams.getFirst("statusCode");
        if(null != statusCode && !statusCode.equals("NA") && !statusCode.equals("") && !statusCode.equals("undefined"))
        {
          cav_Params = cav_Params + " --status " + statusCode;
        }

        // Custom times are converted from "MM/dd/yy HH:mm:ss" in the default time zone to
        // milliseconds; strStartTime and strEndTime keep the reformatted text for the reply.
        if(null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true"))
        {
          String strAbsStartTime = queryParams.getFirst("strStartTime");
         
       
          if(null != strAbsStartTime && !strAbsStartTime.equals("NA") && !strAbsStartTime.equals("") && !strAbsStartTime.equals("undefined"))
          {
            long strStartTiem_MS = ExecutionDateTime.convertFormattedDateToMilliscond(strAbsStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            cav_Params = cav_Params + " --abs_starttime " + strStartTiem_MS;
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(strStartTiem_MS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
 
          String strTime = queryParams.getFirst("strEndTime");
          if(null != strTime && !strTime.equals("NA") && !strTime.equals("") && !strTime.equals("undefined"))
          {
            long strTime_MS = ExecutionDateTime.convertFormattedDateToMilliscond(strTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            cav_Params = cav_Params + " --abs_endtime " + strTime_MS;

            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(strTime_MS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
        }
        else
        {
          String strAbsStartTime = queryParams.getFirst("strStartTime");

          if(null != strAbsStartTime && !strAbsStartTime.equals("NA") && !strAbsStartTime.equals("") && !strAbsStartTime.equals("undefined"))
          {
            cav_Params = cav_Params + " --abs_starttime " + strAbsStartTime;

            // Non-custom times must be numeric milliseconds because they are parsed for the
            // display text; a parse failure reaches the outer catch and the reply is "NA".
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
  
          String strAbsEndTime = queryParams.getFirst("strEndTime");
          if(null != strAbsEndTime && !strAbsEndTime.equals("NA") && !strAbsEndTime.equals("") && !strAbsEndTime.equals("undefined"))
          {
            cav_Params = cav_Params + " --abs_endtime " + strAbsEndTime;
            
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
        }

        if(null!=btCategory&&(!btCategory.equalsIgnoreCase("ALL")&&(!btCategory.equals("") && !btCategory.equals("undefined") && !btCategory.equals("NA"))))
        {
          String btCategoryId = queryParams.getFirst("btCategoryId");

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



        // error_callout adds --error 1 for both queries, --order only for the data query.
        if(null!= queryParams.getFirst("strOrderBy") && !queryParams.getFirst("strOrderBy").equals("") && !queryParams.getFirst("strOrderBy").equals("NA") && !queryParams.getFirst("strOrderBy").equals("undefined"))
        {
          if(queryParams.getFirst("strOrderBy").equals("error_callout"))
            cav_Params = cav_Params + " --error 1 ";

          if(null != showCount && showCount.equals("false"))
            cav_Params = cav_Params + " --order " + queryParams.getFirst("strOrderBy");
        }

        if(null!= queryParams.getFirst("correlationId") && !queryParams.getFirst("correlationId").equals("") && !queryParams.getFirst("correlationId").equals("NA") && !queryParams.getFirst("correlationId").equals("undefined"))
        {
          cav_Params = cav_Params + " --correlation_id '" + DrillDownQueryUtils.encodeHTMLEncoding(queryParams.getFirst("correlationId")) + "'";
        }

        if(null!=threadId&&!threadId.equals("")&&!threadId.equals("NA")&&!threadId.equals("undefined"))
        {
          cav_Params = cav_Params + " --threadid " + threadId;
        }
          
        if(null!=strGroup&&!strGroup.equals("")&&!strGroup.equals("NA")&&!strGroup.equals("undefined"))
        {
          cav_Params = cav_Params + " --group " + strGroup;
        }

        if(null!= queryParams.getFirst("flowpathID") && !queryParams.getFirst("flowpathID").equals("") && !queryParams.getFirst("flowpathID").equals("NA") && !queryParams.getFirst("flowpathID").equals("undefined"))
        {
          cav_Params = cav_Params + " --fpinstance " + queryParams.getFirst("flowpathID");
        }


        String isSignatureReport = queryParams.getFirst("isSignatureReport");

        String objectName = queryParams.getFirst("objectName");

        // A signature report adds its grouping after any strGroup, so two --group flags can
        // result.
        if(null!=isSignatureReport && !isSignatureReport.equals("") && !isSignatureReport.equals("NA") && !isSignatureReport.equals("undefined"))
        {
          cav_Params = cav_Params + " --group flowpathsignature";
          String type = "flowpathsignature";
        }

        if(null!=flowpathSignature && !flowpathSignature.equals("") && !flowpathSignature.equals("NA"))
        {
          cav_Params = cav_Params + " --signature " + flowpathSignature;
        }
       
        // Any usable isGroupByUrl other than "true" adds url grouping.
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


        // strOrder is added only for data queries; showCount must not be null whenever strOrder is
        // usable.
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

     // URL precedence: urlIdx, then urlIndex, then a lookup by urlName unless it is
     // "AllTransactions".
     if(null!=urlIdx&&!urlIdx.equals("")&&!urlIdx.equals("NA") && !urlIdx.equals("undefined"))
     {
       cav_Params = cav_Params + " --urlidx " + urlIdx;   
     }
     else if(null!=urlIndex&&!urlIndex.equals("NA") && !urlIndex.equals("undefined") && !urlIndex.equals(""))
     {
       cav_Params = cav_Params + " --urlidx " + queryParams.getFirst("urlIndex");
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

     // Dots become commas: "200.302" is sent as "200,302".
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
      
     // Paging requires both limit and offset and is used only for the data query.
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
        
        // Backend ids and callout subtype ids seen in any sequence record are collected here, with
        // -1 left out, so each name is fetched once per id after parsing.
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

        // Only "false" runs the data query; the else branch counts.
        if( showCount.equals("false"))// DATA QUERY CASE
        {
          long startTimeForDataQUERY = System.currentTimeMillis();
          logger.debug("Get Callout Info data(DATA QUERY) Starts...........................");
          try
          {
            Vector vec = new Vector();
            
            logger.debug("Get Callout Info data(Data Query) fetching from database started using Shell(<-C-query->). ");            
            
            // --get_seqbolb 1 asks for the flowpath rows together with their sequence blob column;
            // paging applies here.
            boolean isSuccess = si.getResultByCommand(vec,shellPath, cav_Params + " --get_seqbolb 1 " + limitClause, 0, userName, null); 
            if(!isSuccess)
            {
              for (int i = 0; i < vec.size(); i++)
              {
                Status= Status.concat(vec.get(i).toString().trim().replace("'", " "));
              }
              // The error reply is hand-built JSON with a capitalized Status, unlike the
              // getErrorData maps.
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

              // Rows beyond flowpathRange are skipped; a missing or non-numeric flowpathRange
              // leaves the cap at 10000.
              int flowpathRangeCount = 10000;
              try
              {
                flowpathRangeCount = Integer.parseInt(flowpathRange);
              }
              catch(Exception ex)
              {
              }

              // count1 counts the header line too: with 15001 lines and a cap of 10000, count1
              // becomes 10000 and rows 1 to 10000 are parsed.
              if(count1 > flowpathRangeCount)
              {
                Log.debugLog("RestResourceProcessor", "", "", "", "Number of flowpaths are more than " + flowpathRangeCount + ", so looking at performance point of view ignoring " + (count1 - flowpathRangeCount) + " number of flowpaths w.r.t order of query output.");
                count1 = flowpathRangeCount;
              }

              
              int seqblobCol = 0;
              
              // The blob column is found by its header name; a header without it falls back to
              // column 37.
              seqblobCol = getSequeceblobindex(vec.get(0).toString(), "flowpathsequenceblob");
              
              // The epoch difference is added as seconds to each row's start time below.
              long cavTimeDiff = getCavEpochDiff(Integer.parseInt(testRun));

              // The loop runs to count1 inclusive, and the i < vec.size() test skips the index
              // equal to the vector size when no cap applied.
              for(int i=1; i<=count1; i++)// row 0 is the header line
              {
                try
                {
                  if(i<vec.size()){

                    String StrtripNew = vec.get(i).toString();
                    String strArr[]= StrtripNew.split("\\|");
                    // Columns read by position: 8 names the segment file, 9 is the flowpath
                    // instance, 11 the start time and 12 the duration used for the range end.
                    String seq_blob = strArr[seqblobCol].toString();
                    String argsFileName=strArr[8].toString();              
                    String fpClickedInstance=strArr[9].toString();
                    // Column 11 is divided by 1000, the epoch difference in seconds is added, and
                    // the sum is scaled back to milliseconds: 5000 with a difference of 100 gives
                    // (5 + 100) × 1000 = 105000.
                    double startTime = ((Double.parseDouble(strArr[11])/1000)+Double.parseDouble(cavTimeDiff+""))*1000.0;// flowpath start time in ms

                    // rangeStartTime comes from the first data row; rangeEndTime is start plus
                    // duration of the row at index count1 - 1, the last data row when no cap
                    // applied. With a single data row, i = 1 takes the first branch and
                    // rangeEndTime stays 0.
                    if(i == 1)
                    {
                      startTimeInMs = startTime;
                    }
                    else if(i == (count1-1))
                    {
                      endTimeInMs = startTime + Double.parseDouble(strArr[12]);
                    }

                    // Position in result of this row's coherence root record; -1 until the row's
                    // first c or C record creates it, and reset for every row.
                    int fpRootModifiedCallout = -1;

                    if(seq_blob != null && !seq_blob.equals(""))
                    {
                      String dirName = null;
                      String tr_No = "";
                      long fileOffSet=0;
                      int segSize = 0;


                      // A blob can be a pointer instead of inline data: a B pointer names a gzip
                      // segment and an A pointer a plain segment, both in the file named by column
                      // 8 under <work>/logs/TR<run>/<dir>/nd/sqb/. Any other blob is parsed as it
                      // is.
                      if(seq_blob.startsWith("B"))
                      {
                        // compressed segment: B:<dir>:<offset>:<size>
                        String []segmentInfo = seq_blob.split(":");
                        dirName = segmentInfo[1];
                        fileOffSet = Long.parseLong(segmentInfo[2]);
                        segSize = Integer.parseInt(segmentInfo[3]);  
                        String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + dirName + "/nd/sqb/" + argsFileName;
                        DrillDownLogger.logInfoLog("RestResourceProcessor", "executeQuery", "", "", "File Path for decompress File: " + filePath);
                        // decompressFile returns "" when the file cannot be read, which leaves no
                        // records to parse for this row.
                        seq_blob = decompressFile(filePath, fileOffSet, segSize).trim();
                      }
                      else if(seq_blob.startsWith("A"))
                      {
                        // plain segment: A:<dir>:<offset>:<size>
                        String []segmentInfo = seq_blob.split(":");
                        dirName = segmentInfo[1];
                        fileOffSet = Long.parseLong(segmentInfo[2]);
                        segSize = Integer.parseInt(segmentInfo[3]);

                        // The plain segment is read as raw bytes from the same directory layout; a
                        // read failure yields "" and no records.
                        seq_blob = getDataFromFile(Config.getWorkPath() + "/logs/TR" + testRun + "/" + dirName + "/nd/sqb/" + argsFileName, fileOffSet, segSize);
                      }

                      try
                      {
                        // The blob is a list of records joined by "_", each with colon-separated
                        // fields; records starting with T, E, c or C are used and all others are
                        // ignored.
                        String seg[] = seq_blob.split("_");                                             
                        for(int j =0;j<seg.length;j++)
                        {
                          int startHour = 0;
                          int callData = 0;
                          double min1 = 0.0;
                          double max1 = 0.0;
                          double fromStartTime = 0.0;
                          // T and E records carry the sequence number after the letter, backend
                          // id, duration, backend type, callout subtype, and from field 5 an
                          // offset in seconds from the flowpath start. "T3:12:45:1:-1:0.5" gives
                          // sequence "3", backend 12, duration 45, type 1, no subtype recorded
                          // since it is -1, and a start 500 ms after the flowpath start.
                          if(seg[j].startsWith("T") || seg[j].startsWith("E")  )
                          {
                            BackendHotSpotDTO backendHotSpotDTO= new BackendHotSpotDTO();
                            String fpData[] = seg[j].split(":");
                            if(fpData.length >= 6)
                              fromStartTime = Double.parseDouble(fpData[5]);

                            // The record's absolute start is the flowpath start plus the offset
                            // converted to milliseconds; without a sixth field the offset is 0.
                            double originalStartTime = (startTime+(fromStartTime*1000));

                            double endTime = originalStartTime + Double.parseDouble(fpData[2]);
                            // The start is truncated to whole milliseconds and formatted in the
                            // server's time zone for display.
                            String mofified_starttime=ExecutionDateTime.convertDateTimeStampToFormattedString((long)originalStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                            int backendId=Integer.parseInt(fpData[1]);
                            int backendSubType=Integer.parseInt(fpData[4]);
                            // -1 marks an absent id; it stays in the DTO but is kept out of the
                            // name lookup sets.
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
                            // substring(1) drops the record letter, so "T3" gives sequence number
                            // "3".
                            backendHotSpotDTO.setSeqNumber(fpData[0].substring(1));
                            // Network request and response values are taken only for backend type
                            // 1: E records carry them in fields 8 and 9 when at least ten fields
                            // exist, T records in fields 7 and 8 when at least nine exist.
                            if(seg[j].startsWith("E")&& fpData.length >= 10)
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
                            if(seg[j].startsWith("T") && fpData.length >= 9)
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
                              // Every E record counts as an error call in the aggregate.
                              backendHotSpotDTO.setErrorCount(true);
                            }
                            result.add(backendHotSpotDTO);                                    
                          }
                          else if(seg[j].startsWith("c") || seg[j].startsWith("C"))
                          {
                            // Coherence records (c or C): the first in a row becomes a root DTO
                            // with its own id, duration, type and subtype, and each later one is
                            // attached to that root as a BackendCalloutData entry. The offset is
                            // read only from records with exactly six fields.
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
                            // The root's position in result is remembered so that the following c
                            // or C records of this row can reach it.
                            fpRootModifiedCallout= result.size();
                            rootBackendHotSpotDTO.setCoherenceCallOuts(new ArrayList<BackendCalloutData>());
                            result.add(rootBackendHotSpotDTO);
                            }
                            else 
                            {
                              BackendHotSpotDTO bghotspotdto = (BackendHotSpotDTO) result.get(fpRootModifiedCallout);
                              ArrayList<BackendCalloutData> callouts = bghotspotdto.getCoherenceCallOuts();
                              // A short record with fewer than five fields still adds an empty
                              // callout entry, so the entry count matches the record count.
                              if(coherenceData.length<5)
                              {
                                BackendCalloutData bc=new BackendCalloutData();                                   
                                callouts.add(bc);
                              }
                              else
                              {
                              // Callout fields: 2 subtype, 3 count, 4 min, then max and cumulative
                              // average when fields 5 and 6 exist; "c1:0:7:3:2.5:9.0:4.1" gives
                              // subtype 7, count 3, min 2.5, max 9.0, average 4.1.
                              BackendCalloutData bc=new BackendCalloutData();
                              bc.setBackendSubType(Integer.parseInt(coherenceData[2]));
                              bc.setCount(Integer.parseInt(coherenceData[3]));
                              bc.setMin(Float.parseFloat(coherenceData[4]));
                              if(coherenceData.length > 5)
                                bc.setMax(Float.parseFloat(coherenceData[5]));
                              if(coherenceData.length > 6)
                              bc.setCumAvg(Double.parseDouble(coherenceData[6]));                                                                    
                              callouts.add(bc);
                              }
                            }
                          }
                        }// end of for
                        
                      }
                      catch(Exception ex)
                      {
                        // A malformed record stops parsing the rest of this blob, but records
                        // already added to result stay.
                        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
                      } 
                    }//if(seq_blob != null && !seq_blob.equals(""))
                  }
                }// try
                catch(Exception ex)
                {   
                  // A failure on one row is logged and the loop moves on to the next row.
                  DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
                }
              }//for loop

              // Aggregation runs over every parsed T or E record and coherence root across all
              // rows, grouped by backend id.
              HashMap getBTCalloutInfo = getAggBackendInfos(result);//Aggregating data
              MibeLixExecuteQuery traccingExecuteQuery = new MibeLixExecuteQuery(testRun);
              // The id set becomes a comma list by stripping the brackets from Set.toString, e.g.
              // [3, 7] becomes "3, 7".
              ConcurrentHashMap<Integer, String> backendName = traccingExecuteQuery.getBackendName(Integer.parseInt(testRun), uniqueBackendID.toString().replace("[","").replace("]", ""));
              for(Integer i : (Set<Integer>) uniqueBackendSubTypeId)
              {
                // Each callout subtype name is fetched with its own call, one per distinct
                // subtype.
                String bktypeSubType=traccingExecuteQuery.getBackendSubTypeName(i);
                backendSubTypeNameMap.put(i,bktypeSubType);
              } 
              for(Integer i : (Set<Integer>) uniqueBackendID)
              {
                String actualBackendName= backendName.get(i) ;
                backendNameMap.put(i,actualBackendName); 
                // renamebackendNameMap holds the name from the properties file, next to the name
                // as the database returns it.
                String newName=MibeLix_2.getNameFromPropertiesFile(actualBackendName);
                renamedBackendNameMap.put(i,newName); 
              } 
              AllData.put("dataObj", getBTCalloutInfo);
              AllData.put("actualBackendNameMap", backendNameMap);
              AllData.put("renamebackendNameMap", renamedBackendNameMap);
              AllData.put("backendSubTypeNameMap",backendSubTypeNameMap);
              AllData.put("strStartTime", strStartTime);
              AllData.put("strEndTime", strEndTime);

              // rangeStartTime and rangeEndTime are millisecond doubles; they stay 0.0 when no row
              // set them.
              AllData.put("rangeStartTime", startTimeInMs);
              AllData.put("rangeEndTime", endTimeInMs);
              // Gson renders the id-keyed maps with the ids as JSON object keys.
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

  /**
   * Builds the BT/IP arguments with getAllCmdArgs, using controllerName as the prefix, validates
   * paging, and dispatches to handleDataQuery or handleCountQuery with subCommand as the
   * executable. Replies are Gson JSON of the returned map, and a null map becomes the quoted JSON
   * string "[]". Invalid paging or a null argument string yields the plain text "Error while
   * creating command.", and any exception yields "NA".
   */
  public String getBTIPSummaryJSONNew(MultivaluedMap<String, String> queryParams, String controllerName, String subCommand,
                  String useNewQueryLogic, String partition, String JVM) {
    long startTime = System.currentTimeMillis();
    logger.debug("REST RESOURCE PROCESSOR Started *************************************************");
    String command = "";
    long testRun = 0;
    String testRunNo = null;
    try {
      // Only the normalized test run number reaches the two handlers; getAllCmdArgs normalizes it
      // separately.
      testRunNo = new RestResource().testRunNo(queryParams.getFirst("testRun"));
      String args = getAllCmdArgs(queryParams, controllerName, subCommand);
      String append = "";
      String offSet = queryParams.getFirst("offset");
      String limit = queryParams.getFirst("limit");
      // Both paging values must be absent or whole numbers: "20" and "-1" pass, while "2a" or ""
      // fail the request.
      if (!isNumericArg(limit) || !isNumericArg(offSet)) {
        return "Error while creating command.";
      }
      // Unlike the callout builders, limit and offset are appended independently, so one can be
      // sent without the other.
      if (null != limit)
        append += " --limit " + limit;
      if (null != offSet)
        append += " --offset " + offSet;
      if (null == args) {
        return "Error while creating command.";
      }

      String getCount = queryParams.getFirst("showCount");
      HashMap<String, Object> outputMap;
      String jsonObject;
      Gson gson = new Gson();
      // getCount "false" runs the data query and anything else counts; the limit string also goes
      // to handleDataQuery, which uses it as a row cap.
      if (getCount.equals("false")) {
        outputMap = handleDataQuery(subCommand, args, append, limit, testRunNo, queryParams, useNewQueryLogic, partition, JVM);
        if (outputMap == null) {
          jsonObject = gson.toJson("[]");
        } else {
          jsonObject = gson.toJson(outputMap);
        }
      } else {
        outputMap = handleCountQuery(subCommand, args, append, limit, testRunNo, useNewQueryLogic, partition, JVM);
        if (outputMap == null) {
          jsonObject = gson.toJson("[]");
        } else {
          jsonObject = gson.toJson(outputMap);
        }
      }
      long timeDif = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", timeDif - startTime);

      return jsonObject;

    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }

    return "NA";
  }

  /**
   * True for null or for an optional minus sign followed by digits: null, "0" and "-15" pass; "",
   * "1.5" and "+3" fail.
   */
  private static boolean isNumericArg(String value) {
    return value == null || value.matches("-?\\d+");
  }

  /**
   * Reads up to size bytes starting offset bytes into the stream and decodes them with the
   * platform default charset. A single read call may deliver fewer bytes than requested, and the
   * string covers only what it delivered; nothing read, or any exception, gives "".
   */
  private static String shovelUnCompressedFileToString(InputStream inStream, long offset, int size) {

    int numRead = -1;

    try {
      // Create an array to hold the file bytes in memory
      byte[] sb = new byte[size + 50]; // Add extra 50 bytes...
      // Skip offset bytes in file
      inStream.skip(offset);

      // Read up to size bytes from the current position
      numRead = inStream.read(sb, 0, size);
      String entryStr = "";
      if (numRead > 0) {
        entryStr = new String(sb, 0, numRead);
      }
      return entryStr;
    } catch (Exception ex) {

      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }

    return "";
  }
  /**
   * Runs the BT/IP data query for args, parses each row's sequence blob through handleSeqBlobData,
   * and returns a map of per-backend aggregates, backend and callout names, display times and the
   * time range. With useNewQueryLogic "1" the shell prints the SQL and RunJavaQueryForDDR runs it
   * with partition and JVM; otherwise the shell returns rows. limit doubles as a cap on parsed
   * rows. Failures return getErrorData maps.
   */
  public HashMap<String, Object> handleDataQuery(String subCommand, String args, String append, String limit, String testRunNo,
                  MultivaluedMap<String, String> queryParams, String useNewQueryLogic, String partition, String JVM) {
    try {
      HashMap<String, Object> outputMap = new HashMap<String, Object>();
      String errorStr = "";
      String str1 = "";
      String status = "netstorm";
      CmdExec cm = new CmdExec();
      int queryHandle = 0;
      // The lookup sets and name maps are filled by handleSeqBlobData and then by the name queries
      // after parsing; backendKeysMap ends up keyed by callout subtype id and backendMap by
      // backend id with renamed names.
      HashMap<String, ArrayList<String>> backendKeyMap = new HashMap<String, ArrayList<String>>();
      int allParsedBackendCnt = 0;
      ArrayList all_backend = new ArrayList();
      Set<Integer> FinalBackendSet = new HashSet<Integer>();
      Set<Integer> callOutSet = new HashSet<Integer>();
      HashMap<Integer,String> backendKeysMap = new HashMap<Integer, String>();
      HashMap<Integer,String> backendMap = new HashMap<Integer, String>();
      HashMap<Integer,String> actualBackendNameMap = new HashMap<>();
      HashMap<Integer, BTIPResultDTO> aggDataForBackends = null;
      String header = "";

      String strStartTime = "";
      String strEndTime = "";
      String customFlag = queryParams.getFirst("customFlag");

      // Custom times are appended to args in milliseconds and formatted for display; without
      // customFlag "true", strStartTime and strEndTime stay empty in the reply.
      if(null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true")) {
		long startTime;
		  long endTime;
		  String searchCriteria = queryParams.getFirst("strStartTime");
    		  if(null != searchCriteria && !searchCriteria.equals("NA") && !searchCriteria.equals("") &&  !searchCriteria.equals("undefined")) {
			  startTime = ExecutionDateTime.convertFormattedDateToMilliscond(searchCriteria, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			  args = args + " --abs_starttime " + startTime;
			  strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
 		  }
    		  searchCriteria = queryParams.getFirst("strEndTime");
   		  if(null != searchCriteria && !searchCriteria.equals("NA") && !searchCriteria.equals("") && !searchCriteria.equals("undefined")) {
			  endTime = ExecutionDateTime.convertFormattedDateToMilliscond(searchCriteria, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			  args = args + " --abs_endtime " + endTime ;
			  strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		  }
      }

      double startTime =0, endTime =0;
      long cavEpochDiff;
      long timeDiff = System.currentTimeMillis();
      Vector query_output = new Vector();
      // Only the exact string "1" selects the two-step mode.
      if ("1".equals(useNewQueryLogic)) {
				Vector vecQueryString = new Vector();
				// Query generation includes --get_seqbolb 1 and the paging in append, so the
				// generated SQL already carries limit and offset.
				if (!cm.getResultByCommand(vecQueryString, subCommand, (args + " --get_seqbolb 1 " + " --only_query 1 " + append), 0, userName, null)) {
				  for (int i = 0; i < vecQueryString.size(); i++) {
						errorStr = errorStr.concat(vecQueryString.get(i).toString().trim().replace("'", " "));
					}

					return getErrorData(errorStr);
				}
				if (null != vecQueryString && vecQueryString.size() > 0) {
				  StringBuilder queryBuf=new StringBuilder();
					queryBuf.setLength(0);
					Iterator iter = vecQueryString.iterator();

					while(iter.hasNext())
					{
					   queryBuf.append((String)iter.next());
					   queryBuf.append("\n");
					}
					DDRQueryLogger.log(10000, testRunNo, "RestResourceProcessor", "handleDataQuery", "Query is: " + queryBuf.toString());
					// query_output receives the rows from the Java execution and is parsed the
					// same way as shell output.
					RunJavaQueryForDDR.executeJavaBasedQuery(queryBuf.toString(), userName, query_output, "IndividualBTAndCalloutInfo Query", partition, JVM);
					DDRQueryLogger.log(5000, testRunNo, "RestResourceProcessor", "handleDataQuery", "Query output is: " + query_output.toString());
				}

				if (null == query_output) {
					DrillDownLogger.logErrorLog("RestResourceProcessor", "executed BTCallouts info shell", "", "", "No results from query. Where command : " + subCommand + " args : " + args);
					return getErrorData("No results from query");
				}
			}
			else {
				if (!cm.getResultByCommand(query_output, subCommand, (args + " --get_seqbolb 1 " + append), 0, userName, null)) {

					for (int i = 0; i < query_output.size(); i++) {
						errorStr = errorStr.concat(query_output.get(i).toString().trim().replace("'", " "));
					}
					return getErrorData(errorStr);
				}
				if (null == query_output) {
					DrillDownLogger.logErrorLog("RestResourceProcessor", "executed BTCallouts info shell", "", "", "No results from query. Where command : " + subCommand + " args : " + args);
					return getErrorData("No results from query");
				}
			}

      BackendHotSpotDTO backendInfoData = null;

      int loopController;
      // recordLimitInt keeps the real line count, header included, while recordSize may be capped
      // by limit.
      int recordSize = query_output.size();
      int recordLimitInt = recordSize;
      // A missing or non-numeric limit leaves the cap at 10000; with 6 lines and limit "3", rows 1
      // to 3 are parsed.
      int limitInt = 10000;
      try {
        limitInt = Integer.parseInt(limit);
      } catch (Exception exp) {
      }

      if (recordSize > limitInt) {
        Log.debugLog("RestResourceProcessor", "", "", "", "Number of flowpaths are more than " + limitInt + ", " +
                        "so looking at performance point of view ignoring " + (recordSize - limitInt) + " number of flowpaths w.r.t order of query output.");
        recordSize = limitInt;
      }

      // Both columns are located by header name; either one missing falls back to column 37.
      int blobIndex = getSequeceblobindex(query_output.get(0).toString(), "flowpathsequenceblob");
      int startTimeIndex = getSequeceblobindex(query_output.get(0).toString(), "StartTime");
      // One parser instance serves all rows, so its aggregate map accumulates every C-format blob
      // of the result.
      ParseFlowPathSeqments parseFlowPathSeqments = new ParseFlowPathSeqments(testRunNo);
      int gotAll = 0;
      // Distinct values of column 8 across the processed rows; it names the segment file used when
      // a blob points into a file and is passed on as appId.
      HashSet<String> appIdSet = new HashSet<String>();
      for (loopController = 1; loopController <= recordSize; loopController++) {
        if (loopController < recordLimitInt)
          appIdSet.add(query_output.get(loopController).toString().split("\\|")[8].toString());
      }
      cavEpochDiff = getCavEpochDiff(Integer.parseInt(testRunNo));
      // For each distinct column-8 value every row is scanned and only matching rows are parsed,
      // so all_backend ends up grouped by that value; each row is visited once per distinct value.
      for (String appId : appIdSet) {
        for (loopController = 1; loopController <= recordSize; loopController++) {
          try {

            if (loopController < recordLimitInt) {
              String[] tokens = query_output.get(loopController).toString().split("\\|");
              String flowPathSeqBlob = tokens[blobIndex].toString();
              String appIdNew = tokens[8].toString();
              String fpInstance = tokens[9].toString();
              String absStartTime = tokens[startTimeIndex];
              // StartTime 5000 becomes 5.0 s here; adding a difference of 100 s and scaling gives
              // 105000 ms.
              double fPStartTime = (Double.parseDouble(absStartTime) / 1000);

              // add the epoch offset and convert back to ms
              fPStartTime = (fPStartTime + Double.parseDouble(cavEpochDiff + "")) * 1000;
              if (appIdNew.equals(appId)) {
                String ret = "";
                // startTime is taken from row 1 and endTime from row recordSize - 1 plus its
                // column-12 duration, each only during the pass for that row's column-8 value.
                if (loopController == 1)
                  startTime = fPStartTime;
                else if (loopController == recordSize - 1)
                  endTime = fPStartTime + Double.parseDouble(tokens[12]);
                // An empty blob skips parsing and leaves ret as "".
                if (flowPathSeqBlob != null && !flowPathSeqBlob.equals(""))
                  ret = handleSeqBlobData(parseFlowPathSeqments, flowPathSeqBlob, backendInfoData, testRunNo, appIdNew, fPStartTime, callOutSet, FinalBackendSet, fpInstance, all_backend, -1,
                                  backendKeysMap, actualBackendNameMap, backendMap, strStartTime, strEndTime, startTime, endTime);
                // "success" comes only from the C format, so ret.length() > 1 marks that at least
                // one row used it.
                if (ret.length() > 1) {
                  gotAll = 1;
                }
              }
            }
          } catch (Exception exp) {
            // A bad row is logged and skipped; other rows still count.
            DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", exp);
            continue;
          }
        }
      }

      // When any row used the C format, dataObj is an empty map and the aggregates come from the
      // parser's own map under aggDataForBackends; otherwise dataObj holds getAggBackendInfos over
      // the records in all_backend.
      if (gotAll == 0) {
        aggDataForBackends = getAggBackendInfos(all_backend);
      } else {
        aggDataForBackends = new HashMap<Integer, BTIPResultDTO>();
      }
      //get BT name  and callout Name using backend Id & Subtype Id
      MibeLixExecuteQuery tracingExecuteQuery = new MibeLixExecuteQuery(testRunNo);
      // The backend id set becomes a comma list by dropping the brackets of Set.toString.
      ConcurrentHashMap<Integer, String> backendIdNameMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRunNo), FinalBackendSet.toString().replace("[", "").replace("]", ""));
      for (Integer calloutNIds : callOutSet) {
        int calloutIds = calloutNIds.intValue();
        String CallOutname = tracingExecuteQuery.getBackendSubTypeName(calloutIds);
        // Callout subtype names are fetched one id at a time.
        backendKeysMap.put(calloutIds, CallOutname);
      }

      // A failure for one backend id leaves that id out of both name maps and moves on.
      for (Integer backEndId : FinalBackendSet) {
        try {
          int backIds = backEndId.intValue();
          String BTName = backendIdNameMap.get(backIds);
          actualBackendNameMap.put(backIds, BTName);
          String BTrenameName = MibeLix_2.getNameFromPropertiesFile(BTName);
          backendMap.put(backIds, BTrenameName);
        } catch (Exception e) {

        }
      }
      // dataObj, aggDataForBackends and the three name maps are keyed by id; rangeStartTime and
      // rangeEndTime are millisecond doubles, 0 when unset.
      outputMap.put("dataObj", aggDataForBackends);
      outputMap.put("aggDataForBackends", parseFlowPathSeqments.getAggMapForAllBackends());
      outputMap.put("actualBackendNameMap", actualBackendNameMap);
      outputMap.put("renamebackendNameMap", backendMap);
      outputMap.put("backendSubTypeNameMap", backendKeysMap);
      outputMap.put("strStartTime", strStartTime);
      outputMap.put("strEndTime", strEndTime);
      outputMap.put("rangeStartTime", startTime);
      outputMap.put("rangeEndTime", endTime);

      long stopTime = System.currentTimeMillis();
      Log.debugLog("RestResourceProcessor", "", "", "", "TERMINAL : STOP -> Json creation completed , totalTime :  " + (System.currentTimeMillis() - timeDiff) + "ms");

      return outputMap;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
      return getErrorData(ex.getLocalizedMessage());
    }
  }

  private HashMap<String, Object> handleCountQuery(String subCommand, String args, String append, String limit, String testRunNo,
                  String useNewQueryLogic, String partition, String JVM) {
    try {
      logger.debug("BTCallouts info COUNT QUERY case Starts...........................");
      Vector result = new Vector();
      HashMap<String, Object> outputMap = new HashMap<String, Object>();
      String errorStr = "";
      CmdExec cm = new CmdExec();
      int queryHandle = 0;
      String count = "0";
      long timeDiff = System.currentTimeMillis();
      // In the two-step mode the generated SQL runs with partition and JVM, and the count is read
      // from result exactly as in direct mode.
      if ("1".equals(useNewQueryLogic)) {
        Vector vecQueryString = new Vector();
        if (!cm.getResultByCommand(vecQueryString, subCommand, (args + " --get_count 1" + " --only_query 1 "), 0, userName, null)) {
          for (int i = 0; i < vecQueryString.size(); i++) {
            errorStr = errorStr.concat(vecQueryString.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(errorStr);
        }
        if (null != vecQueryString && vecQueryString.size() > 0) {
          StringBuilder queryBuf=new StringBuilder();
          queryBuf.setLength(0);
          Iterator iter = vecQueryString.iterator();
          while(iter.hasNext())
          {
             queryBuf.append((String)iter.next());
             queryBuf.append("\n");
          }
          DDRQueryLogger.log(10000, testRunNo, "RestResourceProcessor", "getIndividualBTAndCalloutInfoJSON", "Query string is: " + queryBuf.toString());
          RunJavaQueryForDDR.executeJavaBasedQuery(queryBuf.toString(), userName, result, "IndividualBTAndCalloutInfo Count Query", partition, JVM);
          DDRQueryLogger.log(5000, testRunNo, "RestResourceProcessor", "getIndividualBTAndCalloutInfoJSON", "Query Output is: " + result.toString());
        }

        if (result != null && result.size() > 1) {
          count = result.get(1).toString();
        }
      } else {
        if (!cm.getResultByCommand(result, subCommand, (args + " --get_count 1"), 0, userName, null)) {
          for (int i = 0; i < result.size(); i++) {
            errorStr = errorStr.concat(result.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(errorStr);
        }
        if (result != null && result.size() > 1) {
          count = result.get(1).toString();
        }
      }
      outputMap.put("totalCount", count);
      Log.debugLog("RestResourceProcessor", "", "", "", "TERMINAL : STOP -> Json creation completed , totalTime :  " + (System.currentTimeMillis() - timeDiff) + "ms");
      return outputMap;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }
    return null;
  }
  /**
   * Expands one flowpath's sequence blob and appends its T and E records and coherence roots to
   * all_backend, adding ids to callOutSet and backendSet for the later name lookups. A B or A
   * pointer is first resolved into the segment file named by appId under the test run's sqb
   * directory; a C blob goes unchanged to handleNewFormattedData and its result is returned. Other
   * blobs are parsed in place, and every path except C returns "".
   */
  private String handleSeqBlobData(ParseFlowPathSeqments parseFlowPathSeqments, String flowPathSeqBlob, BackendHotSpotDTO backendInfoData,
          String testRunNo, String appId, double FpStartTime, Set<Integer> callOutSet, Set<Integer> backendSet, String fpInstance, ArrayList<BackendHotSpotDTO> all_backend, int backendIndex,
          HashMap<Integer, String> BTSubTypeNameMap, HashMap<Integer, String> ActualBackendName, HashMap<Integer, String> backendKeysMap, String strStartTime, String strEndTime, double startTime, double endTime) {
    try {
      String resultJson = "";
      long fileOffset = 0;
      int size = 0;
      // Pointers have the form letter:dir:offset:size, so "A:x:100:40" reads 40 bytes starting at
      // byte 100 of the file in directory x; B data is decompressed after reading.
      if (flowPathSeqBlob.startsWith("B")) {
        String[] tokens = flowPathSeqBlob.split(":");
        String jtl = tokens[1];
        fileOffset = Long.parseLong(tokens[2]);
        size = Integer.parseInt(tokens[3]);
        String filePath = Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + jtl + "/nd/sqb/" + appId;
        DrillDownLogger.logInfoLog("RestResourceProcessor", "executeQuery", "", "", "File Path for decompress File: " + filePath);
        flowPathSeqBlob = decompressFile(filePath, fileOffset, size).trim();
      } else if (flowPathSeqBlob.startsWith("A")) {
        String[] tokens = flowPathSeqBlob.split(":");
        String jtl = tokens[1];
        fileOffset = Long.parseLong(tokens[2]);
        size = Integer.parseInt(tokens[3]);
        String filePath = Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + jtl + "/nd/sqb/" + appId;
        flowPathSeqBlob = getDataFromFile(filePath, fileOffset, size);
      } else if (flowPathSeqBlob.startsWith("C")) {
        return handleNewFormattedData(parseFlowPathSeqments, flowPathSeqBlob, backendInfoData, testRunNo, appId, FpStartTime, callOutSet, backendSet, fpInstance, all_backend, backendIndex,
            BTSubTypeNameMap, ActualBackendName, backendKeysMap, strStartTime, strEndTime, startTime, endTime);
      }

      try {
        // Records are separated by "_" and fields by ":", with the same layout as in
        // getIndividualBTAndCalloutInfoJSON.
        String seqLine[] = flowPathSeqBlob.split("_");
        //getting information of all seq lines of a flowpath
        for (String line : seqLine) {
          int backendId = 0, backendDuration = 0;
          double latencyDuration = 0,seqFPStartTime = 0;
          if (line.startsWith("T") || line.startsWith("E")) {
            BackendHotSpotDTO backendInfoDataF = new BackendHotSpotDTO();
            String[] tokens = line.split(":");
            if(tokens.length >= 6)
              seqFPStartTime =  Double.parseDouble(tokens[5]);

            String modifiedStartTime = "";
            // The offset field is in seconds: a flowpath start of 105000 ms and an offset of 0.25
            // give 105250 ms.
            seqFPStartTime = FpStartTime + seqFPStartTime * 1000; //getting start time of seq
            latencyDuration = Double.parseDouble(tokens[2]);
            double seqEndTime = seqFPStartTime + latencyDuration;//getting end time

            modifiedStartTime = (ExecutionDateTime.convertDateTimeStampToFormattedString((long) seqFPStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
            backendId = Integer.parseInt(tokens[1]);
            int calloutId = Integer.parseInt(tokens[4]);
            // -1 marks no callout subtype or no backend and keeps the id out of the lookup sets.
            if(calloutId != -1)
              callOutSet.add(calloutId);
            if(backendId != -1)
              backendSet.add(backendId);
            backendInfoDataF.setBackendId(backendId);
            backendInfoDataF.setBackendDuration(Float.parseFloat(tokens[2]));
            backendInfoDataF.setBackendType(Integer.parseInt(tokens[3]));
            backendInfoDataF.setBackendSubType(calloutId);
            backendInfoDataF.setModifiedBackendStartTime(modifiedStartTime);
            backendInfoDataF.setStarttimeInMs((float) seqFPStartTime);
            backendInfoDataF.setFpInstance(fpInstance);
            // Dropping the leading letter leaves the sequence number.
            backendInfoDataF.setSeqNumber(tokens[0].substring(1));
            if (line.startsWith("E") && tokens.length >= 10 && Integer.parseInt(tokens[3]) == 1) { //Network type == 1, then only nw optimise and time
              backendInfoDataF.setNetworkreq(tokens[8]);
              backendInfoDataF.setNetworkres(tokens[9]);
            }
            if (line.startsWith("T") && tokens.length >= 9 && Integer.parseInt(tokens[3]) == 1) { //Network type == 1, then only nw optimise and time
              backendInfoDataF.setNetworkreq(tokens[7]);
              backendInfoDataF.setNetworkres(tokens[8]);
            }
            if (line.startsWith("E")) {
              backendInfoDataF.setErrorCount(true);
            }

            // Every T and E record becomes one entry for getAggBackendInfos.
            all_backend.add(backendInfoDataF);
          }else if (line.startsWith("c") || line.startsWith("C")) {
            String[] tokens = line.split(":");
            // An offset is read only from coherence records with exactly six fields.
            if(tokens.length == 6)
              seqFPStartTime =  Double.parseDouble(tokens[5]);
            seqFPStartTime = FpStartTime + seqFPStartTime * 1000; //getting start time of seq
            // backendIndex is a local copy: the caller passes -1, the first coherence record
            // creates the root and stores its position, and later coherence records in this same
            // blob attach to it.
            if(backendIndex == -1) {
              BackendHotSpotDTO backendInfoDataF = new BackendHotSpotDTO();
              backendInfoDataF.setBackendId(Integer.parseInt(tokens[1]));
              backendInfoDataF.setBackendDuration(Float.parseFloat(tokens[2]));
              backendInfoDataF.setBackendType(Integer.parseInt(tokens[3]));
              backendInfoDataF.setBackendSubType(Integer.parseInt(tokens[4]));
              backendInfoDataF.setStarttimeInMs((float) seqFPStartTime);
              backendSet.add(Integer.parseInt(tokens[1]));
              backendIndex = all_backend.size();

              backendInfoDataF.setCoherenceCallOuts(new ArrayList<BackendCalloutData>());
              all_backend.add(backendInfoDataF);
            }  else {
              ArrayList<BackendCalloutData> backendCalloutDataArray = all_backend.get(backendIndex).getCoherenceCallOuts();
              // Records with fewer than five fields still add an empty callout entry.
              if(tokens.length < 5) {
                BackendCalloutData backendCalloutData = new BackendCalloutData();
                backendCalloutDataArray.add(backendCalloutData);
              } else {
                BackendCalloutData backendCalloutData = new BackendCalloutData();

                backendCalloutData.setBackendSubType(Integer.parseInt(tokens[2]));
                backendCalloutData.setCount(Integer.parseInt(tokens[3]));
                backendCalloutData.setMin(Float.parseFloat(tokens[4]));
                if(tokens.length > 5)
                  backendCalloutData.setMax(Float.parseFloat(tokens[5]));
                if(tokens.length > 6)
                backendCalloutData.setCumAvg(Double.parseDouble(tokens[6]));
                backendCalloutDataArray.add(backendCalloutData);//adding dto containing call out info to dto Array
              }

            }
         }
        }
      } catch (Exception ex) {
        // A malformed record ends parsing for this blob; records already appended remain in
        // all_backend.
        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
      }

    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }
    return "";
  }

  /**
   * Hands a C-format blob to ParseFlowPathSeqments.getAggAllCalloutsEx, which collects ids into
   * backendSet and calloutSet for the name lookups while the aggregation stays inside the parser,
   * read later through getAggMapForAllBackends. Returns "success" so handleDataQuery can tell that
   * this format was seen, or "" when the parser throws.
   */
  private String handleNewFormattedData(ParseFlowPathSeqments parseFlowPathSegments, String flowPathSequence, BackendHotSpotDTO backendInfoData,
          String testRunNo, String appId, double fPStartTime, Set<Integer> calloutSet, Set<Integer> backendSet, String fpInstance, ArrayList<BackendHotSpotDTO> all_backend, int backendIndex,
          HashMap<Integer, String> BTSubTypeNameMap, HashMap<Integer, String> ActualBackendName, HashMap<Integer, String> backendKeysMap, String strStartTime, String strEndTime, double startTime, double endTime) {
        try {
          Log.debugLog("RestResourceProcessor", "", "", "", "Handling new formatted SQB for " + fpInstance + " seqBlob " + flowPathSequence + " appID " + appId);
          parseFlowPathSegments.getAggAllCalloutsEx(flowPathSequence,fpInstance, appId, backendSet, calloutSet);
          return  "success";
        }  catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
      }
    return "";
  }

  /**
   * Returns the position of the first header field equal to findstr:
   * "id|StartTime|flowpathsequenceblob" gives 2 for "flowpathsequenceblob".
   */
  private int getSequeceblobindex(String str, String findstr) {
    int index = 37; // default column index when the header has no match
    try {
      String[] token = str.split("\\|");

      for (int i = 0; i < token.length; i++) {
        if (token[i].equals(findstr))
          return i;
      }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }
    return index;
  }
		
	/**
	 * Reads limit bytes at startOffset into a buffer padded with 50 zero bytes, decompresses them
	 * as gzip and decodes with the platform default charset. Any exception returns "".
	 */
	private static String shovelCompressedFileToString(InputStream in, long startOffset, int limit) {
		String data = null;
		ByteArrayInputStream bais = null;
		GZIPInputStream gzipIn = null;
		BufferedReader br = null;
		try {
			
			byte[] shovelledData = new byte[limit + 50];
			// skip and read are single calls; bytes that read did not deliver stay zero in the
			// buffer the gzip stream decodes.
			in.skip(startOffset);
			in.read(shovelledData, 0, limit);
			bais = new ByteArrayInputStream(shovelledData);
			gzipIn = new GZIPInputStream(bais);
			br = new BufferedReader(new InputStreamReader(gzipIn));
			// only the first line of the decompressed content is returned
			if ((data = br.readLine()) != null) {
				if(MibeLix_2.transactionDebugFlag > 1){
					DrillDownLogger.logInfoLog(data, "shovelCompressedFileToString", "",
							"", "After decomress file content- " + data);
				}
			} else {
				// Empty decompressed content returns an empty string, as a failure does.
				return "";
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			return "";
		} finally {
			try {
				if (bais != null) {
					bais.close();
				}
				if (gzipIn != null) {
					gzipIn.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("RestResourceProcessor", "",
						"", "", "Exception:", e);
			}
		}		
		return data;
	}

	/**
	 * Opens the segment file, extracts the compressed slice through shovelCompressedFileToString
	 * and closes the file in every case; a missing file or read error is logged and gives "".
	 */
	public static String decompressFile(String fileName, long startOffset,
			int limit) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileName);
			return shovelCompressedFileToString(fis, startOffset, limit);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			return "";
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					DrillDownLogger.logExceptionLog("RestResourceProcessor", "",
							"", "", "Exception:", e);
				}
			}
		}
	}
	
	/**
	 * Reads a plain slice of up to limit bytes at startOffset; try-with-resources closes the file,
	 * and any failure, including a missing file, gives "".
	 */
	public static String getDataFromFile(String fileName, long startOffset,
			int limit) {
		try {
			try (FileInputStream fis = new FileInputStream(fileName)) {
				return shovelUnCompressedFileToString(fis, startOffset, limit);
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			return "";
		}
	}

	/**
	 * Groups the parsed records by backend id into IPAggregateDataDTO counters, then reduces each
	 * group to a BTIPResultDTO with min and max response time, count and network delay taken
	 * across the entries of its fpCounters map, plus totals and averages. Returns the map keyed by
	 * backend id, or null when an exception escapes the grouping.
	 */
	private HashMap<Integer,BTIPResultDTO> getAggBackendInfos(ArrayList<BackendHotSpotDTO> backendInfo) {
		HashMap<Integer,BTIPResultDTO> esponseData = new HashMap<Integer, BTIPResultDTO>();
		try {
			HashMap<Integer,IPAggregateDataDTO> backendIDWiseCountersHolder = new HashMap<Integer,IPAggregateDataDTO>();
			int len = backendInfo.size();
			Log.debugLog("RestResourceProcessor", "", "", "",
					"TERMINAL : 3 -> Total number of backends are : " + len);
			for (int idx = 0; idx < len; idx++) {
				BackendHotSpotDTO backendHotSpotDTO = backendInfo.get(idx);
				Integer bID = backendHotSpotDTO.getBackendId();
				double time = backendHotSpotDTO.getBackendDuration();
				String ipNAmePort = backendHotSpotDTO.getFpInstance();
				
				String networkreq = backendHotSpotDTO.getNetworkreq();
				String networkres = backendHotSpotDTO.getNetworkres();
				double networkDelay = 0.0;
				try {
					// Network delay is request plus response, e.g. "3" and "4" give 7; records
					// without network values make parseDouble throw, which is logged and leaves 0.
					networkDelay = Double.parseDouble(networkreq) + Double.parseDouble(networkres);
				} catch(Exception ex) {
					DrillDownLogger.logExceptionLog("RestResourceProcessor", "getAggBackendInfos", "", "",
							"Exception - ",ex);
				}
		
				// The first record of a backend seeds fresh counters with its duration, flowpath
				// instance and delay; later records update the same object.
				IPAggregateDataDTO ipAggregateDataDTO = backendIDWiseCountersHolder.get(bID);
				
				if (null == ipAggregateDataDTO) {
					ipAggregateDataDTO = new IPAggregateDataDTO();
					ipAggregateDataDTO.setBackendID(bID.intValue()+"");
					ipAggregateDataDTO.setFreshCounters(time, ipNAmePort, networkDelay);
					backendIDWiseCountersHolder.put(bID, ipAggregateDataDTO);
				} else {
					ipAggregateDataDTO.updateCounters(time, ipNAmePort, networkDelay);
					backendIDWiseCountersHolder.put(bID, ipAggregateDataDTO);
				}
			}
			
			Set<Map.Entry<Integer,IPAggregateDataDTO>> dataEntries = backendIDWiseCountersHolder
					.entrySet();
			for (Map.Entry<Integer,IPAggregateDataDTO> dataEntry : dataEntries) {
				try {
					BTIPResultDTO resultDTO = new BTIPResultDTO();
					int bID = dataEntry.getKey();
					IPAggregateDataDTO aggValues = dataEntry.getValue();
					// Minimums start at the largest values so the first entry always replaces
					// them.
					double minResTime = Double.MAX_VALUE;
					double maxResTime = 0.0;
					int minCount = Integer.MAX_VALUE;
					int maxCount = 0;
					
					double maxNetworkDelay = 0.0;
					double minNetworkDelay = Double.MAX_VALUE;
					
					Set<Map.Entry<String, FPData>> fpEntries = aggValues.fpCounters
							.entrySet();
					// Entries (count 2, time 30) and (count 1, time 5) give min time 5, max time
					// 30, min count 1 and max count 2.
					for (Map.Entry<String, FPData> fpEntry : fpEntries) {
						try {
							FPData fpData = fpEntry.getValue();
							int count = fpData.count;
							double respTime = fpData.time;
							
							double networkDelay = fpData.totalNetworkDelay;
							if (respTime < minResTime) {
								minResTime = respTime;
							}
							if (respTime > maxResTime) {
								maxResTime = respTime;
							}
							if (count < minCount) {
								minCount = count;
							}
							if (count > maxCount) {
								maxCount = count;
							}
							
							if (networkDelay < minNetworkDelay) {
								minNetworkDelay = networkDelay;
							}
							if (networkDelay > maxNetworkDelay) {
								maxNetworkDelay = networkDelay;
							}
							
						} catch (Exception ignored) {
						}
					}
					
					resultDTO.setMaxCount(maxCount);
					resultDTO.setMinCount(minCount);
					resultDTO.setMinRespTime(minResTime);//min_total_resp_time
					resultDTO.setMaxRespTime(maxResTime);//max_total_resp_time
					// Averages divide the group totals by the group's totalCount.
					resultDTO.setAvgResponseTime(aggValues.totalRespTime/aggValues.totalCount);//avgRespTime 
					resultDTO.setBackendID(bID+"");
					resultDTO.setTotalCount(aggValues.totalCount);//total_count
					resultDTO.setTotalRespTime(aggValues.totalRespTime);
					
					//Network delay data will be added here....
					resultDTO.setTotalNetworkDelay(aggValues.getToalNetworkDelay());
					resultDTO.setMaxNetworkDelay(maxNetworkDelay);
					resultDTO.setMinNetworkDelay(minNetworkDelay);
					resultDTO.setAverageNetworkDelay(aggValues.getToalNetworkDelay()/aggValues.totalCount);
					
					
					esponseData.put(bID, resultDTO);
				} catch(Exception ignored){
					// A failure building one backend's result prints the stack trace and drops
					// only that backend from the reply.
					ignored.printStackTrace();
				}
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			return null;
		}

		return esponseData;
	}
	
	/**
	 * Builds the error reply of the map-returning methods: lowercase status with the message,
	 * totalCount "0" and an empty data string; getFlowPathReportJSON inspects this status key.
	 */
	private HashMap<String,Object> getErrorData(String statusCode) {
		HashMap<String,Object> data = new HashMap<String, Object>();
		data.put("status",statusCode);
		data.put("totalCount", "0");
		data.put("data", "");
		return data;
	}
  
  /**
   * Builds flowpath report arguments, runs the data or count query through Velocity templates,
   * generated SQL or the shell, and returns a map: FlowPathCompDTO rows with BT category counts
   * and display times, or totalCount. getFlowPathReportJSON passes its mode, dbHost, dbName and
   * commandName positionally as fName, isJavabasedQuery, JDBCUrl and JDBCDriver. A header-only
   * result triggers an upload-status check that can return null.
   */
  @SuppressWarnings({ "unused", "deprecation", "static-access" })
  public HashMap<String, Object> getFlowPathReport(MultivaluedMap<String, String> parameters,  String fName,  String isJavabasedQuery, String JDBCUrl, String JDBCDriver)
  {
    long startTime = 0;
    startTime = System.currentTimeMillis();
    RestResource restResource= new RestResource();    
        
    // The signature executable is the default; shellForNDFilters "1" switches to the flowpath data
    // executable for both data and count queries.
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
    // parseInt runs outside any try block, so a non-numeric test run throws to the caller, where
    // getFlowPathReportJSON turns it into an error reply.
    int testID = Integer.parseInt(testRun);
    // Also refreshes the static cav_epoch_diff for this test run.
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
   
   // The literal text %27 in tags is turned back into a single quote: "a%27b" becomes "a'b".
   if(tags != null)
      tags=tags.replaceAll("\\%27","'");
     
  System.out.println("Inside the getFirst new tags "+ tags);
   
   String applicationId = null;
   int normal = 0;
   int slow = 0;
   int veryslow = 0;
   int error = 0;
   // The category counters and the row list are filled only on the data path.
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
      // applicationId starts null, so the id is looked up whenever a usable applicationName
      // arrives, through a helper built just for this call.
      if(appName1 != null && !appName1.equals("") && !appName1.equals("NA") && !appName1.equals("undefined") && (applicationId == null || applicationId.equals(""))){
          MibeLixExecuteQuery tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
          applicationId = tracingExecuteQuery.getApplicationIdFromApplicationName(Integer.parseInt(testRun), appName1);      
      }      
      // This report sends --thread_fp 0, where the callout methods send 2.
      String strCmdArgs = " --testrun " + testRun +  " --thread_fp 0";
      if(applicationId != null && !applicationId.equals("") && !applicationId.equals("NA") && !applicationId.equals("undefined")){
          strCmdArgs = strCmdArgs + " --applicationid " + applicationId;
      }
      // The value read from nd.netvision.querysession is not consulted; here the NV session id is
      // added whenever it is usable, unlike the callout builders that require checkNVSession "1".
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
      // tags, after the %27 replacement, are sent as given.
      if(tags != null && !tags.equals("") && !tags.equals("NA") && !tags.equals("undefined")){
          strCmdArgs = strCmdArgs + " --tags " + tags;
      }
      System.out.println("strCmdArgs new ==> " + strCmdArgs);
      if(tierId != null && !tierId.equals("") && !tierId.equals("NA") && !tierId.equals("undefined")){
          strCmdArgs = strCmdArgs + " --tierid " + tierId;
      }
      // mode also rejects the literal string "null" here.
      if(mode!=null && !mode.equals("null") && !mode.equals("") && !mode.equals("NA") && !mode.equals("undefined")) {
        strCmdArgs = strCmdArgs+ " --correlation_mode " + mode;
      }
      String currVal = parameters.getFirst("object");
      Log.debugLog("RestResourceProcessor", "", "", "", "currVal "+ currVal);                
      if (null != currVal && !currVal.equals("NA") && !currVal.equals("") && !currVal.equals("undefined"))
          strCmdArgs = strCmdArgs + " --object " + currVal;   

      currVal = parameters.getFirst("statusCode");            
      // statusCode is sent as given and FPstatusCode later with commas; both can add --status.
      if (null != currVal && !currVal.equals("NA") && !currVal.equals("") && !currVal.equals("undefined"))
          strCmdArgs = strCmdArgs + " --status " + currVal;

      // For NV requests with nvIndex "2" the window is derived from ndSessionId read as flowpath
      // instance ids; the displayed times still echo strStartTime and strEndTime when given.
      if(null != isFromNV && isFromNV.equals("1") && null != nvIndex && nvIndex.equals("2")) {
        // NV case: two hours window from the flowpath start time
        long start = findStartTimeFromFlowpath(ndSessionId, testRun);      
        strCmdArgs = strCmdArgs +  " --abs_starttime " + start;
        // A start of 1000 gives an end of 7201000.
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
          // pickFrom keeps the text as typed, while the command gets milliseconds.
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
        // Non-custom times pass through unparsed, both to the command and to the reply.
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

      // Category filters also reject the literal "null"; btCategoryId is preferred over the
      // category name.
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
      
      // The backend id and minimum backend response time filters exist only in this report's
      // arguments; the callout builders do not send them.
      if(null != backendID && !backendID.equals("") && !backendID.equals("NA") && !backendID.equals("undefined"))
        strCmdArgs = strCmdArgs + " --backend_id " + backendID;
      
      if(null != backendTime && !backendTime.equals("") && !backendTime.equals("NA") && !backendTime.equals("undefined"))
        strCmdArgs = strCmdArgs + " --backend_min_resptime " + backendTime;

      // error_callout adds --error 1; --order is added only when showCount is "false".
      if(null != parameters.getFirst("strOrderBy") && !parameters.getFirst("strOrderBy").equals("") && !parameters.getFirst("strOrderBy").equals("NA") && !parameters.getFirst("strOrderBy").equals("undefined")){
        currVal = parameters.getFirst("strOrderBy");
        if(currVal.equals("error_callout")){
          strCmdArgs = strCmdArgs + " --error " + 1 + " ";          
        }
        if(null != flag && flag.equals("false"))
          strCmdArgs = strCmdArgs + " --order " + currVal;
      }

      // The correlation id is URL-decoded, split on ">>>", each part HTML-encoded, and the parts
      // joined with "|" inside double quotes, so "a>>>b" becomes "a|b" after encoding. A decoding
      // error is logged and the raw value is used.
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

        // Removing the last character drops the "|" added after the final part.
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
      // Signature grouping also updates strGroup, which later selects the grouped DTO constructor
      // and, with isVelocity "1", the FPSignature template.
      if(null != first && !first.equals("") && !first.equals("NA") && !first.equals("undefined")){
        strCmdArgs = strCmdArgs + " --group flowpathsignature";
        strGroup = "flowpathsignature";
      }
		
	if(null != flowpathSignature && !flowpathSignature.equals("") && !flowpathSignature.equals("NA"))
                strCmdArgs = strCmdArgs + " --signature " + flowpathSignature;
			
      // url grouping likewise updates strGroup; any usable value except "true" triggers it.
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
	
      // flag is compared without a null check, so showCount must be present when strOrder is
      // usable.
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

      // URL precedence: urlIdx, then urlIndex, then a lookup by urlName except "AllTransactions".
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
          // checkBoxValForURLIndexFromURLName "true" selects getURLIdxFromQuery instead of
          // getUrlIndexFromUrlName; either result is used only when it is not empty, "NA",
          // "undefined" or "null".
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

      // checkDLFlag and checkReqRespFlag must be exactly "true" to add the dynamic logging or
      // request/response flags.
      if("true".equals(reqFlag))
        strCmdArgs = strCmdArgs + " --dynamic_logging 1 ";

      if("true".equals(reqRespFlag))
        strCmdArgs = strCmdArgs + " --req_res 1";

      // Paging needs both limit and offset; it is appended to data queries and Velocity counts but
      // not to shell or SQL counts.
      if(null != limit && !limit.equals("") && !limit.equals("NA") && !limit.equals("undefined") && null != offset && !offset.equals("") && !offset.equals("NA") && !offset.equals("undefined")) {
        limitArg = " --limit " + limit + " --offset " + offset;
      }


      long endTime = System.currentTimeMillis();

      logger.debug("CommandArgs creation completed. Command Arguments :{},Total time taken :{} ms.", strCmdArgs + limitArg ,(endTime - startTime));
      // isVelocity defaults to "0"; it only forces the FPSignature template below, while the
      // choice of the Velocity path itself depends on templateName.
      String isVelocity = Config.getIntValue("isVelocity", "0");
      String templateName = parameters.getFirst("templateName");
      String template_dir = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";

      HashMap resultMap = new HashMap(); 
      CmdExec cmdExec = new CmdExec();
      boolean status = false;
      boolean statusCount = false;
      String errorMsg = "";
      
      // With isVelocity "1", strGroup must be set here, and flowpathsignature grouping replaces
      // any requested template with FPSignature.
      if(isVelocity.equals("1") && strGroup.equals("flowpathsignature"))
        templateName = "FPSignature";
        
      if(flag.equals("false"))
       {       
        long flowpathDataStartTime = System.currentTimeMillis();
        logger.debug("Flowpath data(DATA QUERY) Starts...........................");        
        try
        {
          Vector vecDataByCmd = new Vector();
          // Any templateName other than "NA" runs the query through Velocity; template_dir is
          // always built, so its null test always passes.
          if(null != templateName && !templateName.equals("NA") && null != template_dir)
          {
              // The == test holds because getTestRunVersion returns the literal "true", the same
              // interned string as this one; "false" and "NA" both lead to --QTime false.
              if(getTestRunVersion(testRun)== "true")
              {
                strCmdArgs=strCmdArgs+" --QTime "+true;
              }
              else
              {
                strCmdArgs=strCmdArgs+" --QTime "+false;
              }
            logger.debug("Flowpath data(DATA QUERY) fetching from database started USING VELOCITY. Where TEMPLATE NAME :{},templatePath:{}",templateName,template_dir);
             VTStart vt = new VTStart(userName);
             // The Velocity result skips the status check below; its rows are parsed like shell
             // output.
             vecDataByCmd = vt.getQueryDataInVector(strCmdArgs+limitArg, templateName, template_dir,queryName).getResult();

          }
          else
          {
            logger.debug("Flowpath data(Data Query) fetching from database started using Shell(<-C-query->). ");
             if("1".equals(isJavabasedQuery)){
             Vector temp = new Vector();
             // getIntResultByCommand signals success with 0; this call passes "data_tomcat" where
             // the count call passes "count_tomcat".
             status = (cmdExec.getIntResultByCommand(temp, executableName, strCmdArgs + limitArg + " --only_query 1 ", 0, userName, null, "data_tomcat") == 0) ? true : false;
             if(!status)
             {
            	 int len = temp.size();
                 
                 for(int i =0; i < len; i++)
          		{
          			// The error text concatenates every output line with single quotes turned into
          			// spaces.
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
                // The generated SQL runs with JDBCUrl and JDBCDriver, and its result replaces
                // status for the check below.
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
          // A single line means a header and no rows. With a start time, NDDBUpload_CurrentStatus
          // is asked about that start: a first line of "1" returns null, which
          // getFlowPathReportJSON sends as the quoted JSON string "[]", and anything else returns
          // the still-uploading message. Without a start time null is returned directly.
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
              // The upload status command runs with the normalized test run and the start time as
              // typed.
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
          // Header names map to positions so FlowPathCompDTO reads fields by name.
          String[] nArray = vecDataByCmd.get(0).toString().split("\\|");
          for(int s =0;s <nArray.length;s++)
            hMap.put(nArray[s],s);            
          FlowPathCompDTO flowPathCompDto;
          for(int i =1; i < vecDataByCmd_Size; i++)
          {
            String strTemp3[] = vecDataByCmd.get(i).toString().split("\\|",-1);
            flowPathCompDto = null;
	    // With a usable strGroup the grouped constructor also receives the group; the row index i
	    // is passed in both cases.
	    if(null != strGroup && !strGroup.equals("") && !strGroup.equals("NA") && !strGroup.equals("undefined"))
              flowPathCompDto = new FlowPathCompDTO(strTemp3,hMap,strGroup,i);
            else
               flowPathCompDto = new FlowPathCompDTO(strTemp3,hMap,i);   
              // With flowpathEndTime set, only rows starting at or before it are listed: a start
              // of 1500 against an end of 1000 is dropped, 900 is kept.
              if(null != flowpathEndTime && !flowpathEndTime.equals("") && !flowpathEndTime.equals("NA") && !flowpathEndTime.equals("undefined")) {
                if(Long.parseLong(flowPathCompDto.getStartTimeInMs())<=Long.parseLong(flowpathEndTime))
                flowPathDtoList.add(flowPathCompDto);
              }else
                  flowPathDtoList.add(flowPathCompDto);
            // Category counts cover every row, including rows dropped by the end-time filter, and
            // test substrings in order: "13" counts as error, but "110" counts as normal because
            // it contains "10", which is tested first.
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
         // The four counts go into a single map wrapped in a one-element list under
         // btCategoryCount.
         categoryCountMap.put("normal", normal);
         categoryCountMap.put("slow", slow);
         categoryCountMap.put("veryslow", veryslow);
         categoryCountMap.put("errors", error);
        btCatagoryList.add(categoryCountMap);
       // data holds the FlowPathCompDTO rows that passed the end-time filter.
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
          // Exceptions during data handling are answered with an error map holding the message.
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
                strCmdArgs=strCmdArgs+" --QTime "+true;
              }
              else
              {
                strCmdArgs=strCmdArgs+" --QTime "+false;
              }
            logger.debug("Flowpath count(COUNT QUERY) fetching from database started USING VELOCITY. Where TEMPLATE NAME : {},templatePath:{}",templateName,template_dir);
             VTStart vt = new VTStart(userName);
              // The Velocity count comes from the same query call with the count query name;
              // paging is part of its arguments.
              totalCount = vt.getQueryDataInVector(strCmdArgs+limitArg, templateName, template_dir,query_name).getCount();

            logger.debug("Flowpath COUNT QUERY case .. Count =:{} ..................",totalCount);     
            
          }
          else
          {
            logger.debug("Flowpath count(COUNT QUERY) fetching from database started using Shell(<-C-query->).");
            if("1".equals(isJavabasedQuery)){
             Vector temp = new Vector();
             // The count SQL is generated with --get_count 1 and executed without JDBC arguments.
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
            // flowpathEndTime trims only the rows of a data page, which a count request does not
            // read, so the pages are counted by the query's count
            resultMap.put("totalCount", totalCount);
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
/* TO GET FLOW PATH REPORT DATA AND COVER THEM INTO JSON STRING FORMAT*/
public String getFlowPathReportJSON(MultivaluedMap<String,String> map,String mode, String dbHost, String dbName , String commandName) {
 // Passes its mode, dbHost, dbName and commandName into getFlowPathReport's fName,
 // isJavabasedQuery, JDBCUrl and JDBCDriver positions. A map carrying a status whose text does not
 // start with "Error:" is rewritten to status "ERROR" and data "[]" and logged; a status starting
 // with "Error:" goes out unchanged. A null map becomes the quoted JSON string "[]", and
 // exceptions become an error map in JSON.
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
     if(mainReportHashMap != null && mainReportHashMap.containsKey("status"))
     {
       String status  = (String)mainReportHashMap.getOrDefault("status", "");
       // A null status counts as not starting with "Error:", so it is rewritten as well.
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


/**
 * Builds arguments for ndi_db_get_sql_timing from the query filters and runs the data or count
 * query through Velocity, generated SQL against dbHost and dbName (mode "1"), or the shell. Data
 * replies hold FlowpathQueryDTO rows, the summed query count and the start and end strings; count
 * replies hold totalCount. With frmSysQuery present the filters are replaced by a fixed
 * query-grouping argument string.
 */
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
 // %27 in tags becomes a single quote before the tags are sent.
 if(strTags != null){
  strTags = strTags.replaceAll("\\%27", "'");
 }
 System.out.println("Inside the getFirst new tags "+strTags);
 // Holds one FlowpathQueryDTO per data row.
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
     // The converted times replace the strings in place, so path1 and path2 below return
     // milliseconds, not the typed text.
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

 // object comes right after the test run here, with tierid, serverid and appid following it.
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
 
 // queryValue and queryTypeStr can each add --querytype.
 if(null != queryValue && !queryValue.equals("NA") && !queryValue.equals("undefined") && !queryValue.equals("")){
    strCmdArgs = strCmdArgs +" --querytype "+queryValue ;
 }
 
 // path1 and path2 echo the times sent to the command, or stay empty when absent.
 if(null != strStartTime && !strStartTime.equals("NA") && !strStartTime.equals("undefined") && !strStartTime.equals("")){
    strCmdArgs = strCmdArgs +" --abs_starttime "+strStartTime ;
    path1 = strStartTime;
 }
 
 if(null != strEndTime && !strEndTime.equals("NA") && !strEndTime.equals("undefined") && !strEndTime.equals("")){
    strCmdArgs = strCmdArgs +" --abs_endtime "+strEndTime ;
    path2 = strEndTime;
 }

 // Unlike the flowpath builders, responseTime sends only --responsetime, with no implied
 // --resptimeqmode 1.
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
 // showCount must be present when strOrder is usable, since it is compared without a null check.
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

 // pageIndex wins over pageIdx, and nsUrlIndex over nsUrlIdx.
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

 // Data queries: "query_count" adds --error 1 before its order, any other value only orders. Count
 // queries: only "query_count" matters and adds --error 1 without an order.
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
    // Without an index the URL name itself is sent in double quotes; no index lookup happens here.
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
 // frmSysQuery replaces every filter built above with a fixed query grouping over the raw testRun,
 // adding the absolute window only when startTimeND is present.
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
         // Velocity runs only when isVelocity is "1" and templateName is set and not "NA".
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
  // Default count fields when no count line comes back; only the first field is returned.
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
        // mode "1" generates the SQL with the shell and runs it against dbHost and dbName; paging
        // is part of the generated SQL.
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
        
        // In direct mode a failed command's output lines form the error text; in mode "1" this
        // check sees the Java execution result.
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
        String headerLine = DBFlowData.get(0).toString();
        String[] headers = headerLine.split("\\|");
        String[] fieldValues = null;
        //Header vector has column names and this loop forms col named hashmap
        for (int i = 0; i < headers.length; i++) {
         colIndex.put(headers[i],i);
        }
  
        // Rows are split into at most as many fields as the header has, so with three headers
        // "a|b|c|d" gives "a", "b" and "c|d", and the last column keeps any extra separators.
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

         // queryCount is the sum of every row DTO's count, not the number of rows.
         totalCount = totalCount + reqResData.getCount();       
         // adding the data to the list which is returned as "data"
         arr.add(reqResData);
        }

    // The keys here are startTime and endTime, not the strStartTime and strEndTime used by the
    // flowpath report.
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
            // The Velocity count also receives the paging arguments.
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
        // The count line is split on "|" and only its first field is returned.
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

	/**
	 * Serializes getFlowPathQueryExData, passing strGroupBy, srcIp and strSrcPort into its mode,
	 * dbHost and dbName positions. A null map becomes the quoted JSON string "[]"; exceptions
	 * become an error map in JSON.
	 */
	public String getFlowPathQueryExJSON(MultivaluedMap<String, String> multiMap,String strGroupBy,String srcIp,String strSrcPort) 
	{
		long endTime  = 0;
		long startTime = System.currentTimeMillis();
		logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
		String str = "";

		try 
		{
			HashMap<String, Object> result = getFlowPathQueryExData(multiMap,strGroupBy,srcIp,strSrcPort);
			Gson gson = new Gson();

			if(result==null)
			{
				str = gson.toJson("[]");
			}
			else
			{
				str = gson.toJson(result);
			}
			endTime = System.currentTimeMillis();

			logger.debug("JSON Creation completed. Total time taken : {} ms." , (endTime - startTime));
		}
		catch(Exception ex) 
		{
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathDataCount", "", "", "Exception - ", ex);
			str = new Gson().toJson(getErrorData(ex.getLocalizedMessage()));
		}
		return str;
	}

	/**
	 * Runs ndi_db_get_query_data twice with the same filters, once with paging for rows and once
	 * with --get_count 1, and returns JSON with totalCount and data. Either command failing gives
	 * "{}". Rows become FlowpathGroupQueryDTO for query-level groupings and FpQueryBySalDTO
	 * otherwise.
	 */
	public String getFlowPathQueryJSON(MultivaluedMap<String, String> multiMap) {
		DrillDownLogger.logInfoLog("RestResourceProcessor", "getFlowPathQueryJSON", "", "", "method started");
		String command = "ndi_db_get_query_data";;
		String urlName = multiMap.getFirst("urlName");
		String tierName = multiMap.getFirst("tierName");
		String serverName = multiMap.getFirst("serverName");
		String appName = multiMap.getFirst("appName");
		String strGroupBy = multiMap.getFirst("strGroupBy");
		String strOrderBy = multiMap.getFirst("strOrderBy");
		String urlIndex = multiMap.getFirst("urlIndex");
		String sqlIndex = multiMap.getFirst("sqlIndex");
		String tierId = multiMap.getFirst("tierId");
		String serverId = multiMap.getFirst("serverId");
		String appId = multiMap.getFirst("appId");
		String queryType = multiMap.getFirst("queryType");
		String srcIp ="";
		String isFromDashboard = multiMap.getFirst("isFromDashboard");
		String testRunNumber = multiMap.getFirst("testRun");
		String isGroupByURL = multiMap.getFirst("isGroupByURL");
		String abs_StartTime = multiMap.getFirst("strStartTime");
		String abs_EndTime = multiMap.getFirst("strEndTime");
		String queryTimeMode = multiMap.getFirst("queryTimeMode");
		String queryTime = multiMap.getFirst("queryTime");
		
		new DrillDownExecuteQuery(testRunNumber,"",null);
		
		ArrayList<Object> queryDrillDownList = new ArrayList<Object>();
		
		String strCmdArg = "";
		// The raw testRun starts the arguments, followed by the fixed --object 6 and --status -2
		// filters.
		strCmdArg = "--testrun " + multiMap.getFirst("testRun");
		strCmdArg += " --object 6 --status -2"; 
		if(null != queryTimeMode && !queryTimeMode.equals("") &&!queryTimeMode.equals("NA") && !queryTimeMode.equals("undefined"))
		{
			strCmdArg += " --querytimemode " + queryTimeMode;
		}
		if(null != queryTime && !queryTime.equals("") &&!queryTime.equals("NA") && !queryTime.equals("undefined"))
		{
			strCmdArg += " --querytime " + queryTime;
		}

		if(null != tierId && !tierId.equals("undefined") && !tierId.equals("") && !tierId.equals("NA"))
		{
			strCmdArg += " --tierid " + tierId;
		}
		if(null != serverId && !serverId.equals("undefined") && !serverId.equals("") && !serverId.equals("NA"))
		{
			strCmdArg += " --serverid " + serverId;
		}
		if(null != appId && !appId.equals("undefined") && !appId.equals("") && !appId.equals("NA"))
		{
			strCmdArg += " --appid " + appId;
		}
		if(null != sqlIndex && !sqlIndex.equals("undefined") && !sqlIndex.equals("") && !sqlIndex.equals("NA"))
		{
			strCmdArg += " --sqlindex " + sqlIndex;
		}

		// "query" grouping in any letter case also orders by count_desc.
		if (null != strGroupBy && !strGroupBy.equals("NA") && !strGroupBy.equals("undefined") && !strGroupBy.equals(""))
		{
			if(strGroupBy.equalsIgnoreCase("query"))
			strCmdArg += " --group " + strGroupBy+" --order count_desc";
			else
				strCmdArg += " --group " + strGroupBy;
		}
		if(null != queryType && !queryType.equals("NA") && !queryType.equals("undefined") && !queryType.equals(""))
		{
			strCmdArg += " --querytype " + queryType;
		}
		
		if(null != abs_StartTime && !abs_StartTime.equals("NA") && !abs_StartTime.equals("undefined") && !abs_StartTime.equals(""))
		{
			strCmdArg += " --abs_starttime " + abs_StartTime;
		}
		if(null != abs_EndTime && !abs_EndTime.equals("NA") && !abs_EndTime.equals("undefined") && !abs_EndTime.equals(""))
		{
			strCmdArg += " --abs_endtime " + abs_EndTime;
		}
		// Paging applies only to the data query, not to the count query
		String strLimitOffset = " --limit " + multiMap.getFirst("limit") + " --offset " + multiMap.getFirst("offset");
		Vector<String> apiReturnStringArrayQuery  =   new Vector<String>();
		Vector<String> getCountIsArrayQuery  =   new Vector<String>();

		HashMap<String, Object> mapQuery  =   new HashMap<String, Object>();

		CmdExec cmdExec = new CmdExec();
		// Both commands run before either result is checked.
		boolean is_success = cmdExec.getResultByCommand(apiReturnStringArrayQuery, command, strCmdArg + strLimitOffset,0,userName, null);
		boolean is_success_getcount = cmdExec.getResultByCommand(getCountIsArrayQuery, command, strCmdArg + " --get_count 1",0,userName, null);

		if (!is_success || !is_success_getcount)
		{
			Log.debugLog("RestResourceProcessor", "getFlowpathData", "", "", "getFlowpathData for error case hence returning ....cmdargs " + strCmdArg);
			String  str = "{}";
			return  str;
		}
		try{

			HashMap<String, Integer> hmIndex =  new HashMap<String, Integer>();
			// Header positions feed the DTO constructors; data lines are split into at most as
			// many fields as the header has.
			String[] headings1 = apiReturnStringArrayQuery.get(0).toString().split("\\|");
			int k = 0;
			while (k < headings1.length)
			{
				hmIndex.put(headings1[k], k);
				k++;

			}
			int i = 1;
			while (i < apiReturnStringArrayQuery.size())
			{
				String[] data1 = apiReturnStringArrayQuery.get(i).toString().split("\\|",headings1.length);
					
					// Groupings query, url,query and query,url in any letter case produce group
					// DTOs; others produce per-row DTOs with the row index.
					if(null != strGroupBy && (strGroupBy.equalsIgnoreCase("query") || strGroupBy.equalsIgnoreCase("url,query") || strGroupBy.equalsIgnoreCase("query,url")))
					{
						queryDrillDownList.add(new FlowpathGroupQueryDTO(data1, hmIndex));
					}
					else
						queryDrillDownList.add(new FpQueryBySalDTO(data1, hmIndex, i));

				i++;

			}
			// Without a count line totalCount is "0".
			String[] dataCounts = {"0","0","0"};
			if(getCountIsArrayQuery!= null && getCountIsArrayQuery.size() > 1)
			{
				dataCounts = getCountIsArrayQuery.get(1).toString().split("\\|");
			}
			mapQuery.put("totalCount", dataCounts[0]);
			
			
			mapQuery.put("data", queryDrillDownList);


		}catch(Exception exception)
		{
			// A parsing failure is logged and the reply then holds only the entries set before it,
			// possibly none, in which case it is "{}".
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathData", "", "", "Exception - ",exception);
		}
				
		String response = null;

		if (null == apiReturnStringArrayQuery)
		{
			DrillDownLogger.logErrorLog("RestResourceProcessor", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + strCmdArg);
			response = "{}";
		}
		else
		{
			Gson gson = new Gson();
			response = gson.toJson(mapQuery);
		}

		return response;
 	}
	
	/*
	 * Builds the command line arguments for the query tool from the URL parameters.
	 * Parameters that are missing, empty, "NA" or "undefined" are skipped.
	 */
	public static String getCmdArgsFromUrlParam(MultivaluedMap<String, String> multiMap) 
	{
		StringBuilder strCmdArg = new StringBuilder();
		String strGroupBy = multiMap.getFirst("strGroupBy");
		String testRunNumber = multiMap.getFirst("testRun");
		String tierName = multiMap.getFirst("tierName");
		String serverName = multiMap.getFirst("serverName");
		String appName = multiMap.getFirst("appName");
		String strStartTime = multiMap.getFirst("strStartTime");
		String strEndTime = multiMap.getFirst("strEndTime");
		String object = multiMap.getFirst("object");
		String tierId = multiMap.getFirst("tierId");
		String serverId = multiMap.getFirst("serverId");
		String appId = multiMap.getFirst("appId");
		String fields = multiMap.getFirst("fields");
		String status = multiMap.getFirst("statusCode");
		String limit = multiMap.getFirst("limit");
		String offset = multiMap.getFirst("offset");
		String start_time = multiMap.getFirst("startTime");
		String end_time = multiMap.getFirst("endTime");
		String strStatusName = multiMap.getFirst("strStatusName");
		String object_id = multiMap.getFirst("objid");
		String group = multiMap.getFirst("group");
		String pageName=multiMap.getFirst("pageName");
		String scriptName=multiMap.getFirst("scriptName");
		String urltype=multiMap.getFirst("urltype");
		String pageindx=multiMap.getFirst("pageidx");
		String order=multiMap.getFirst("order");
		String location=multiMap.getFirst("location");
		String access=multiMap.getFirst("access");
		String script=multiMap.getFirst("script");
		String resptimeqmode=multiMap.getFirst("resptimeqmode");
		String responsetime=multiMap.getFirst("responsetime");
		String browser=multiMap.getFirst("browser");
		String scriptIdx=multiMap.getFirst("scriptidx");
		String transindx=multiMap.getFirst("transidx");
		String tranactionName=multiMap.getFirst("transactionName");
		String phaseIndex=multiMap.getFirst("phaseidx");
		// The helper is created for each call with the raw test run.
		DrillDownExecuteQuery dlobj = new DrillDownExecuteQuery(testRunNumber,"",null);
		
		// The error code lookup runs when a status name other than "All" and an object are given;
		// its result does not enter the arguments.
		if(null != strStatusName && null != object && !strStatusName.equals("NA") && !object.equals("NA")  && !strStatusName.equals("All"))
		dlobj.getObjectErrorCodeAndName(object, strStatusName, "ErrorName");
	
				
		if(null != testRunNumber && !testRunNumber.equals("") &&!testRunNumber.equals("NA") && !testRunNumber.equals("undefined"))
		{
			// Every flag starts with a space, so the result begins with " --testrun" when a test
			// run is given and is "" when nothing is usable.
			strCmdArg.append(" --testrun " + testRunNumber);
		}
		if(null != object && !object.equals("") &&!object.equals("NA") && !object.equals("undefined"))
		{
			strCmdArg.append( " --object " + object);
		}
		if(null != tierId && !tierId.equals("") &&!tierId.equals("NA") && !tierId.equals("undefined"))
		{
			strCmdArg.append(" --tierid " + tierId);
		}
		if(null != serverId && !serverId.equals("") &&!serverId.equals("NA") && !serverId.equals("undefined"))
		{
			strCmdArg.append(" --serverid " + serverId);
		}
		if(null != appId && !appId.equals("") &&!appId.equals("NA") && !appId.equals("undefined"))
		{
			strCmdArg.append(" --appid " + appId);
		}
		if(null != fields && !fields.equals("NA") && !fields.equals("undefined") && !fields.equals(""))
		{
			strCmdArg.append(" --fields " + fields);
		}
		if(null != start_time && !start_time.equals("NA") && !start_time.equals("undefined") && !start_time.equals(""))
		{
			strCmdArg.append(" --abs_starttime " + start_time);
		}
		if(null != end_time && !end_time.equals("NA") && !end_time.equals("undefined") && !end_time.equals(""))
		{
			strCmdArg.append(" --abs_endtime " + end_time);
		}
		// strGroupBy and group each add their own --group, strGroupBy first.
		if(null != strGroupBy && !strGroupBy.equals("NA") && !strGroupBy.equals("undefined") && !strGroupBy.equals(""))
		{
			strCmdArg.append(" --group " + strGroupBy);
		}
		if(null != object_id && !object_id.equals("NA") && !object_id.equals("undefined") && !object_id.equals(""))
		{
			strCmdArg.append(" --object_id " + object_id);
		}
		if(null != group && !group.equals("NA") && !group.equals("undefined") && !group.equals(""))
		{
			strCmdArg.append(" --group " + group);
		}
		if(null != pageName && !pageName.equals("NA") && !pageName.equals("undefined") && !pageName.equals(""))
		{
			strCmdArg.append(" --page " + pageName);
		}
		if(null != scriptName && !scriptName.equals("NA") && !scriptName.equals("undefined") && !scriptName.equals(""))
		{
			strCmdArg.append(" --script " + scriptName);
		}
		if(null != urltype && !urltype.equals("NA") && !urltype.equals("undefined") && !urltype.equals(""))
		{
			strCmdArg.append(" --urltype " + urltype);
		}
		if(null != pageindx && !pageindx.equals("NA") && !pageindx.equals("undefined") && !pageindx.equals(""))
		{
			strCmdArg.append(" --pageidx " + pageindx);
		}
		if(null != scriptIdx && !scriptIdx.equals("NA") && !scriptIdx.equals("undefined") && !scriptIdx.equals(""))
		{
			strCmdArg.append(" --scriptidx " + scriptIdx);
		}
		if(null != transindx && !transindx.equals("NA") && !transindx.equals("undefined") && !transindx.equals(""))
		{
			strCmdArg.append(" --transidx " + transindx);
		}
		if(null != tranactionName && !tranactionName.equals("NA") && !tranactionName.equals("undefined") && !tranactionName.equals(""))
		{
			strCmdArg.append(" --trans " + tranactionName);
		}
		
		
		if(null != location && !location.equals("NA") && !location.equals("undefined") && !location.equals(""))
		{
			strCmdArg.append(" --location " + location);
		}
		if(null != access && !access.equals("NA") && !access.equals("undefined") && !access.equals(""))
		{
			strCmdArg.append(" --access " + access);
		}
		if(null != browser && !browser.equals("NA") && !browser.equals("undefined") && !browser.equals(""))
		{
			strCmdArg.append(" --browser " + browser);
		}
		if(null != resptimeqmode && !resptimeqmode.equals("NA") && !resptimeqmode.equals("undefined") && !resptimeqmode.equals(""))
		{
			strCmdArg.append(" --resptimeqmode " + resptimeqmode);
		}
		if(null != responsetime && !responsetime.equals("NA") && !responsetime.equals("undefined") && !responsetime.equals(""))
		{
			strCmdArg.append(" --responsetime " + responsetime);
		}
		if(null != order && !order.equals("") &&!order.equals("NA") && !order.equals("undefined"))
		{
			strCmdArg.append(" --order " + order);
		}
		if(null != phaseIndex && !phaseIndex.equals("NA") && !phaseIndex.equals("undefined") && !phaseIndex.equals(""))
		{
			strCmdArg.append(" --phaseidx " + phaseIndex);
		}
		return strCmdArg.toString();
	}

	// Returns "true" or "false" depending on the NetStorm version of the test run, "NA" if it cannot be determined
	public String getTestRunVersion(String TestRun)
	{
		BufferedReader brPartition = null;
		BufferedReader brVersion = null;
		String testRunVersion = "NA";
		String sCurPartitionPath = null, sCurPartition="", sVersionPath =""; 

		try
		{
			// The current partition name comes from the CurPartitionIdx= line of .curPartition; if
			// several lines match the last one wins, and with none the version path uses an empty
			// partition name.
			sCurPartitionPath = Config.getWorkPath() + "/logs/TR" + TestRun +"/.curPartition";

			brPartition = new BufferedReader(new FileReader(sCurPartitionPath));

			String sCurrentLine;
			while ((sCurrentLine = brPartition.readLine()) != null) 
			{
				if(sCurrentLine.startsWith("CurPartitionIdx"))
				{
					// split with -1 keeps an empty value after "=" as "".
					sCurPartition = sCurrentLine.split("=",-1)[1];
				}
			}
			brPartition.close();

			// The version file of that partition is scanned for the first line starting with
			// "NetStorm".
			sVersionPath = Config.getWorkPath() + "/logs/TR" + TestRun +"/" + sCurPartition + "/version" ;
			brVersion = new BufferedReader(new FileReader(sVersionPath));

			while ((sCurrentLine = brVersion.readLine()) != null) 
			{
				if(sCurrentLine.startsWith("NetStorm"))
				{
					// The second space-separated token is the version: "4.1.10" loses its dots to
					// give 4110, which passes; "5.0" gives 50, below 4110, but its first part 5 is
					// above 4, so it passes too.
					String[] str = sCurrentLine.split(" ",-1);
					String version="NA";
					String[] str1 = str[1].split("\\.",-1);
					version=str[1].replaceAll("\\.", "");
					Log.debugLog("RestResourceProcessor", "", "", "", "testRunVersion --" + version);
					if(version != "" && Integer.decode(version) >= 4110)
					{
					testRunVersion="true";
					}
					else if(str1!=null && Integer.decode(str1[0])>4)
					{
					testRunVersion="true";
					}
					else
					testRunVersion="false";

					// Only the first NetStorm line is read.
					break;
				}

			}
			brVersion.close();

		}catch(Exception exception){
			// Any failure, such as a missing file, leaves "NA", which callers comparing with
			// "true" treat like "false".
			DrillDownLogger.logExceptionLog("RestResourceProcessor","","","","Exception:",exception);
			DrillDownLogger.logExceptionLog("RestResourceProcessor","getTestRun version","","","FileNotFound- ",exception);
		}
		finally
		{
			try 
			{
				if(brPartition != null)
					brPartition.close();
				if(brVersion != null)
					brVersion.close();
			} catch (IOException e) 
			{
				DrillDownLogger.logExceptionLog("RestResourceProcessor","","","","Exception:",e);
			}
		}
		return testRunVersion;
	}

	/**
	 * Returns the earliest start value found in flowpathStr plus the test run's epoch difference
	 * multiplied by 1000: a start of 5 and a difference of 100 give 5 + 100000 = 100005.
	 */
	public long findStartTimeFromFlowpath(String  flowpathStr, String testRun)
	{
		long cav_epoch_diff_ms = 0;

		cav_epoch_diff_ms = getCavEpochDiff(Integer.parseInt(testRun))*1000;
		return (findStartTime(flowpathStr) + cav_epoch_diff_ms);
	}

	/**
	 * Takes one flowpath instance id or a comma list and returns the smallest value extracted by
	 * getFPStartTime: "1280,768" gives min(5, 3) = 3.
	 */
	public long findStartTime(String  flowpath)
	{
		if(flowpath.indexOf(",") != -1) //When multiple flowpaths are getting passed
		{
			long[] temp = null;
			String[] finalPaths = null;
			int fpCtr = 0;

			finalPaths = flowpath.split(",");
			temp = new long[finalPaths.length];
			for (String name: finalPaths) 
			{ 
				temp[fpCtr] = getFPStartTime(name);
				fpCtr++;
			} 

			long min = temp[0];

			for (int i = 1; i < temp.length; i++) 
				if (min > temp[i]) 
					min = temp[i];

			return min;
		}
		else 
			return getFPStartTime(flowpath);
	}

	/**
	 * Long.decode accepts decimal, 0x or # hex, or leading-0 octal text; the value is shifted
	 * right by 8 and masked to its low 38 bits, so 1280 (0x500) gives 5. Non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	private long getFPStartTime (String name) //Get start time from individual fp name
	{
		long decodedVal = 0;
		long ret = 0;

		decodedVal = Long.decode(name);
		if (decodedVal == 0)
			ret = decodedVal;
		else
			ret = ((decodedVal >> 8) & 0x3fffffffffL);

		return ret;
	}
	/**
	 * Returns the test run's epoch difference, cached per test run in this instance. On a miss it
	 * runs nsu_show_test_logs -t <run> -e and parses the part after "=" on the first output line,
	 * e.g. "key=1234" gives 1234; callers treat it as seconds. A failed command or a line without
	 * "=" gives 0, which is cached and also stored in the static cav_epoch_diff.
	 */
	public long getCavEpochDiff(int testRunNumber)
	{

		if(this.testRunCavEpochDiffMap.containsKey(testRunNumber))
		{
			return this.testRunCavEpochDiffMap.get(testRunNumber);
		}
		

		String arrCmdArg[] = {"-t",testRunNumber+"","-e"};
		String strCmdArg = arrCmdArg[0] + " " + arrCmdArg[1] + " " + arrCmdArg[2];
		Vector<String> returnVector = new Vector<String>();

		try
		{
			String commandName = "nsu_show_test_logs";
			// This local user shadows the field, so this command always runs as "netstorm".
			String userName = "netstorm";
			CmdExec cmdExec = new CmdExec();
			returnVector = cmdExec.getResultByCommand(commandName, strCmdArg,0, userName, null); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
			DrillDownLogger.logExceptionLog("RestResourceProcessor","","","","Exception:",e);
		}

		//Get diff value from output
		long epochDiff = 0;
		if(!returnVector.isEmpty())
		{
			String str[] = returnVector.get(0).toString().split("=");

			if(str.length > 1)
				epochDiff = Long.parseLong(str[1]);
		}
		cav_epoch_diff = epochDiff;
		this.testRunCavEpochDiffMap.put(testRunNumber, epochDiff);
		return epochDiff;
	}

}
