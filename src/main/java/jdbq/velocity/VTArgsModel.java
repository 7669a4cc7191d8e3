/*
 * Holds the arguments and outcome of one query run in a single mutable object. It keeps filter
 * values and identifiers as strings, time bounds both as text and as long values, paging fields,
 * and many boolean flags that mark which tables and groupings apply. It also keeps the built query
 * and count-query text, output and error file paths, success flags and result rows. Nearly every
 * member is a plain field with a getter and setter, so callers can fill it in any order and read
 * it back. Beyond storage, the class only strips one pair of surrounding double quotes in three
 * setters, copies arrays in and out, and parses integers in a helper.
 */
package jdbq.velocity;

import java.util.Arrays;
import java.util.Vector;

/**
 * An unset String field reads back as null, except limit and offset, which the constructor sets to
 * empty strings. An unset number reads back as 0 and an unset flag as false, so readers must
 * handle these defaults.
 */
public class VTArgsModel {
	private String testRun;
	/**
	 * This is the only identifier kept as an int instead of text; it starts at 0 both from the
	 * Java default and from the constructor.
	 */
	private int object;
	private String type;
	/**
	 * Paging values are kept as text and never parsed here; a caller that needs a number can pass
	 * them through stringToInt.
	 */
	private String limit;
	private String offset;
	private String pageIdx;
	private String page;
	private String script;
	private String count;
	private String running;
	private String thread_fp;
	private String access;
	private String browser;
	private String endTime;
	private String location;
	private String order;
	private String phase;
	private String phaseIdx;

	/**
	 * Both response-time values and the mode string are stored independently; nothing here checks
	 * that they agree or that the second is set when the first is.
	 */
	private String responseTime;
	private String responseTime2;
	private String responseTimeQMode;
	private String startTime;
	/**
	 * These long bounds sit beside the String startTime and endTime fields, and the class never
	 * converts between the two forms, so each pair must be set on its own.
	 */
	private long absoluteStartTime = 0L;
	private long absoluteEndTime = 0L;
	private long hotspotDuration;
	private String status;
	private String trans;
	private String transId;
	private String url;
	/**
	 * Starts at 0 and is read through getUrlType and written through setUrlType without any range
	 * check.
	 */
	private int urlType = 0;
	private String urlId;
	private String signature;
	private String groupby;
	private String tierId;
	private String serverId;
	private String appId;
	private String tierName;
	private String serverName;
	private String appName;
	private String threadId;
	/**
	 * Both method-count bounds start at 0, and the setters do not check that the minimum stays at
	 * or below the maximum.
	 */
	private int minMethods = 0;
	private int maxMethods = 0;
	private String generatorId;
	private String minException;
	/**
	 * Kept as a long next to hotspotDuration; both are plain stored values with no unit conversion
	 * here.
	 */
	private long hotspotToleranceTime = 0;
	private String exceptionStackTraceId;
	private String exceptionStackTrace;
	private String exceptionMessageId;
	private String exceptionMessage;
	private String exceptionClassId;
	private String exceptionClass;
	private String exceptionThrowingClassId;
	private String exceptionThrowingClass;
	private String exceptionThrowingMethodId;
	private String exceptionThrowingMethod;
	private String exceptionCauseId;
	private String exceptionCause;
	private boolean exceptionFilterFlag;
	private boolean extendTimeRange;
	private String urlSearchPattern;
	/**
	 * Starts at 0 like urlType; the setter accepts any int.
	 */
	private int urlSearchPatternType = 0;

	// NDIndex related variables
	private String testStartTime;
	private String trYear;
	/**
	 * The getter for this field is isTrNew() and the setter is setTrNew, so its property name
	 * differs from the field name.
	 */
	private boolean isTrNew = false;;
	private boolean isNDTable = false;
	private String trDirPath;
	/**
	 * This field is public, so other code can assign it directly; the class gives it a getter but
	 * no setter, and it starts at 0.
	 */
	public long cavEpochTime = 0;
	/**
	 * Reached through getNDObjectTable and setNDObjectTable, with the capitalised field name kept
	 * as it stands.
	 */
	private String NDObjectTable;
	private String objectRecordTable;

	private String btCategory;
	private String queryType;
	/**
	 * Exposed as getThreadStackDepth/setThreadStackDepth, so searches by accessor name will not
	 * match this field name.
	 */
	private String stackdepth;
	/**
	 * Exposed as getNsUrlId/setNsUrlId.
	 */
	private String nsurlidx;
	private String fpinstance;
	/**
	 * Exposed as getCorrId/setCorrId; the setter strips one pair of surrounding double quotes
	 * before storing.
	 */
	private String correlation_id;
	private String correlation_mode;
	private String error;
	private String queryIdx;
	private String metaDataType;

	private String storeId;
	private String associateId;
	private String terminalId;
	
	/**
	 * The arrays start at length zero, so the length getters return 0 and the indexed reads throw
	 * ArrayIndexOutOfBoundsException until a setter supplies entries.
	 */
	private String [] arrCustomDataOptions = new String[0];
	private String [] arrHttp = new String[0];
	private String [] arrCustomData = new String[0];
	/**
	 * Held as an int array that is stored separately from arrHttp; no code here checks that the
	 * two arrays have the same length.
	 */
	private int [] arrHttpIndex = new int[0];
	
	
	private String seqNo;
	private String backendid;
	private String backendname;
	private String backend_subtype;
	private String errorCallOutFlag;
	private String viewBy;
	private String splitLevel;
	private String graphType; 
	private String customDataQuery;
	
	private String resourceids;
	
	/**
	 * Each of these table flags starts false and is only stored and returned here; the class never
	 * derives one flag from another.
	 */
	private boolean isExceptionGroupFlag = false;
	private boolean fpTableFlag = false;
	private boolean urlRecordTableFlag = false;
	private boolean urlTableFlag = false;
	private boolean ndAITableFlag = false;
	private boolean ndASTableFlag = false;
	private boolean ndTierTableFlag = false;
	private boolean ndExceptionTableFlag = false;
	private boolean ndExceptionStackTraceTableFlag = false;
	private boolean ndExceptionMessageTableFlag = false;
	private boolean ndExceptionClassTableFlag = false;
	private boolean ndExceptionThrowingClassTableFlag = false;
	private boolean ndExceptionThrowingMethodTableFlag = false;
	private boolean ndExceptionCauseTableFlag = false;
	private boolean sessionRecordTableFlag = false;
	private boolean pageRecordTAbleFlag = false;
	private boolean transPageRecordTableFlag = false;
	private boolean includeGeneratorTableFlag = false;
	private boolean ndSqlRecordTableFlag = false;
		
	/**
	 * The grouping flags also start false and are independent of the table flags above; setting
	 * one does not change any other.
	 */
	private boolean fpGrpFlag = false;
	private boolean urlGrpFlag = false;
	private boolean tierGrpFlag = false;
	private boolean serverGrpFlag = false;
	private boolean appGrpFlag = false;
	private boolean transGrpFlag = false;
	private boolean pageGrpFlag = false;
	private boolean sessionGrpFlag = false;
	private boolean generatorGrpFlag = false;
	private boolean excClassGrpFlag = false;
	private boolean excThrwngClassGrpFlag = false;
	private boolean excThrwingMethodGrpFlag = false;
	private boolean excMsgGrpFlag = false;
	private boolean excStkTrcGrpFlag = false;
	private boolean excCauseGrpFlag = false;
	/**
	 * Output and error file paths are stored as given; nothing here opens or checks them.
	 */
	private String logFile ;
	private String queryOutFile ;
	private String queryErrorFile ;
	private String queryTmpClause;
	/**
	 * The main query and the count query are separate strings, each paired with its own success
	 * flag, isSuccess and isGetCountSuccess.
	 */
	private String query ;
	private String countQuery;
	private String usage;
	/**
	 * Both success flags start false, so a reader sees failure until a setter records success.
	 */
	private boolean isSuccess;
	private boolean isGetCountSuccess;
	private String commandArgs;
	/**
	 * This field is null until setResult is called; unlike the arrays below, it is stored and
	 * returned as the same Vector instance.
	 */
	private Vector<String> result;
	private String errorMessage;
	private String nvSessionId;
	private String ndSessionId;
	private String nvPageId;
	private String QTimeFlag;
	
	/**
	 * Setting limit and offset to empty strings means their getters never return null unless a
	 * caller later stores null.
	 */
	public VTArgsModel(){
		object=0;
		limit = "";
		offset = "";
	}
	
	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getBackendId() {
		return backendid;
	}

	public void setBackendId(String backendid) {
		this.backendid = backendid;
	}

	public String getBackendName() {
		return backendname;
	}

	public void setBackendName(String backendname) {	
		// The argument must be non-null, because startsWith is called on it. One leading and one
		// trailing quote are removed only when both are present. For example, "\"db1\"" is stored
		// as db1, while "\"db1" is stored unchanged.
		if(backendname.startsWith("\"") && backendname.endsWith("\"")){
			this.backendname = backendname.substring(1, backendname.length()-1);
		}else{
			this.backendname = backendname;
		}
	}
	
	public String getBackendSubType() {
		return backend_subtype;
	}

	public void setBackendSubType(String backend_subtype) {
		this.backend_subtype = backend_subtype;
	}
	
	public String getErrorCalloutFlag() {
		return errorCallOutFlag;
	}

	public void setErrorCalloutFlag(String errorCallOutFlag) {
		this.errorCallOutFlag = errorCallOutFlag;
	}
	
	/**
	 * Returns the public field as it currently stands; it reads 0 unless some code has assigned it
	 * directly.
	 */
	public long getCavEpochTime(){
		return cavEpochTime;
	}	

	/**
	 * Uses no instance state and passes the text straight to Integer.parseInt. For example, "42"
	 * gives 42, while "", " 42", "4.2" or null throw NumberFormatException.
	 */
	public int stringToInt(String str){
		return Integer.parseInt(str);
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * Records success only for the main query; the count query uses setGetCountSuccess.
	 */
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public boolean isUrlGrpFlag() {
		return urlGrpFlag;
	}

	public void setUrlGrpFlag(boolean urlGrpFlag) {
		this.urlGrpFlag = urlGrpFlag;
	}

	public boolean isTierGrpFlag() {
		return tierGrpFlag;
	}

	public void setTierGrpFlag(boolean tierGrpFlag) {
		this.tierGrpFlag = tierGrpFlag;
	}

	public boolean isServerGrpFlag() {
		return serverGrpFlag;
	}

	public void setServerGrpFlag(boolean serverGrpFlag) {
		this.serverGrpFlag = serverGrpFlag;
	}

	public boolean isAppGrpFlag() {
		return appGrpFlag;
	}

	public void setAppGrpFlag(boolean appGrpFlag) {
		this.appGrpFlag = appGrpFlag;
	}

	public boolean isTransGrpFlag() {
		return transGrpFlag;
	}

	public void setTransGrpFlag(boolean transGrpFlag) {
		this.transGrpFlag = transGrpFlag;
	}

	public boolean isPageGrpFlag() {
		return pageGrpFlag;
	}

	public void setPageGrpFlag(boolean pageGrpFlag) {
		this.pageGrpFlag = pageGrpFlag;
	}

	public boolean isSessionGrpFlag() {
		return sessionGrpFlag;
	}

	public void setSessionGrpFlag(boolean sessionGrpFlag) {
		this.sessionGrpFlag = sessionGrpFlag;
	}

	public boolean isGeneratorGrpFlag() {
		return generatorGrpFlag;
	}

	public void setGeneratorGrpFlag(boolean generatorGrpFlag) {
		this.generatorGrpFlag = generatorGrpFlag;
	}

	public boolean isExcClassGrpFlag() {
		return excClassGrpFlag;
	}

	public void setExcClassGrpFlag(boolean excClassGrpFlag) {
		this.excClassGrpFlag = excClassGrpFlag;
	}

	public boolean isExcThrwngClassGrpFlag() {
		return excThrwngClassGrpFlag;
	}

	public void setExcThrwngClassGrpFlag(boolean excThrwngClassGrpFlag) {
		this.excThrwngClassGrpFlag = excThrwngClassGrpFlag;
	}

	public boolean isExcThrwingMethodGrpFlag() {
		return excThrwingMethodGrpFlag;
	}

	public void setExcThrwingMethodGrpFlag(boolean excThrwingMethodGrpFlag) {
		this.excThrwingMethodGrpFlag = excThrwingMethodGrpFlag;
	}

	public boolean isExcMsgGrpFlag() {
		return excMsgGrpFlag;
	}

	public void setExcMsgGrpFlag(boolean excMsgGrpFlag) {
		this.excMsgGrpFlag = excMsgGrpFlag;
	}

	public boolean isExcStkTrcGrpFlag() {
		return excStkTrcGrpFlag;
	}

	public void setExcStkTrcGrpFlag(boolean excStkTrcGrpFlag) {
		this.excStkTrcGrpFlag = excStkTrcGrpFlag;
	}

	public boolean isExcCauseGrpFlag() {
		return excCauseGrpFlag;
	}

	public void setExcCauseGrpFlag(boolean excCauseGrpFlag) {
		this.excCauseGrpFlag = excCauseGrpFlag;
	}
	public void setQueryType(String str) {
		this.queryType = str;
	}
	public String getQueryType() {
		return queryType;
	}
	
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	/**
	 * Returns the int form; other identifiers in this class are strings.
	 */
	public int getObject() {
		return object;
	}

	public void setObject(int object) {
		this.object = object;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLimit() {
		return limit;
	}

	/**
	 * Accepts any value, including null, which replaces the empty-string default set by the
	 * constructor.
	 */
	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getPageIdx() {
		return pageIdx;
	}

	public void setPageIdx(String pageIdx) {
		this.pageIdx = pageIdx;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getRunning() {
		return running;
	}

	public void setRunning(String running) {
		this.running = running;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getPhaseIdx() {
		return phaseIdx;
	}

	public void setPhaseIdx(String phaseIdx) {
		this.phaseIdx = phaseIdx;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public String getResponseTime2() {
		return responseTime2;
	}

	public void setResponseTime2(String responseTime2) {
		this.responseTime2 = responseTime2;
	}

	public String getResponseTimeQMode() {
		return responseTimeQMode;
	}

	public void setResponseTimeQMode(String responseTimeQMode) {
		this.responseTimeQMode = responseTimeQMode;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public long getAbsoluteStartTime() {
		return absoluteStartTime;
	}

	/**
	 * Stores the long bound without touching startTime, so the text and numeric start times can
	 * differ.
	 */
	public void setAbsoluteStartTime(long absoluteStartTime) {
		this.absoluteStartTime = absoluteStartTime;
	}

	public long getAbsoluteEndTime() {
		return absoluteEndTime;
	}

	public void setAbsoluteEndTime(long absoluteEndTime) {
		this.absoluteEndTime = absoluteEndTime;
	}

	public long getHotspotDuration() {
		return hotspotDuration;
	}

	public void setHotspotDuration(long hotspotDuration) {
		this.hotspotDuration = hotspotDuration;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTrans() {
		return trans;
	}

	public void setTrans(String trans) {
		this.trans = trans;
	}

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {	
		// Same stripping rule as setBackendName: "\"/home\"" becomes /home, and a value with a
		// quote on only one end is kept as is. A null url throws from startsWith.
		if(url.startsWith("\"") && url.endsWith("\"")){
			this.url = url.substring(1, url.length()-1);
		}else{
			this.url = url;
		}
	}

	public String getUrlId() {
		return urlId;
	}

	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getGroupby() {
		return groupby;
	}

	public void setGroupby(String groupby) {
		this.groupby = groupby;
	}

	public String getTierId() {
		return tierId;
	}

	public void setTierId(String tierId) {
		this.tierId = tierId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public int getMinMethods() {
		return minMethods;
	}

	/**
	 * No lower bound is enforced, so a negative count is stored as given.
	 */
	public void setMinMethods(int minMethods) {
		this.minMethods = minMethods;
	}

	public int getMaxMethods() {
		return maxMethods;
	}

	public void setMaxMethods(int maxMethods) {
		this.maxMethods = maxMethods;
	}

	public String getGeneratorId() {
		return generatorId;
	}

	public void setGeneratorId(String generatorId) {
		this.generatorId = generatorId;
	}

	public String getMinException() {
		return minException;
	}

	public void setMinException(String minException) {
		this.minException = minException;
	}

	
	public String getExceptionStackTraceId() {
		return exceptionStackTraceId;
	}

	public void setExceptionStackTraceId(String exceptionStackTraceId) {
		this.exceptionStackTraceId = exceptionStackTraceId;
	}

	public String getExceptionStackTrace() {
		return exceptionStackTrace;
	}

	public void setExceptionStackTrace(String exceptionStackTrace) {
		this.exceptionStackTrace = exceptionStackTrace;
	}

	public String getExceptionMessageId() {
		return exceptionMessageId;
	}

	public void setExceptionMessageId(String exceptionMessageId) {
		this.exceptionMessageId = exceptionMessageId;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	public String getExceptionClassId() {
		return exceptionClassId;
	}

	public void setExceptionClassId(String exceptionClassId) {
		this.exceptionClassId = exceptionClassId;
	}

	public String getExceptionClass() {
		return exceptionClass;
	}

	public void setExceptionClass(String exceptionClass) {
		this.exceptionClass = exceptionClass;
	}

	public String getExceptionThrowingClassId() {
		return exceptionThrowingClassId;
	}

	public void setExceptionThrowingClassId(String exceptionThrowingClassId) {
		this.exceptionThrowingClassId = exceptionThrowingClassId;
	}

	public String getExceptionThrowingClass() {
		return exceptionThrowingClass;
	}

	public void setExceptionThrowingClass(String exceptionThrowingClass) {
		this.exceptionThrowingClass = exceptionThrowingClass;
	}

	public String getExceptionThrowingMethodId() {
		return exceptionThrowingMethodId;
	}

	public void setExceptionThrowingMethodId(String exceptionThrowingMethodId) {
		this.exceptionThrowingMethodId = exceptionThrowingMethodId;
	}

	public String getExceptionThrowingMethod() {
		return exceptionThrowingMethod;
	}

	public void setExceptionThrowingMethod(String exceptionThrowingMethod) {
		this.exceptionThrowingMethod = exceptionThrowingMethod;
	}

	public String getExceptionCauseId() {
		return exceptionCauseId;
	}

	public void setExceptionCauseId(String exceptionCauseId) {
		this.exceptionCauseId = exceptionCauseId;
	}

	public String getExceptionCause() {
		return exceptionCause;
	}

	public void setExceptionCause(String exceptionCause) {
		this.exceptionCause = exceptionCause;
	}

	public boolean isExceptionFilterFlag() {
		return exceptionFilterFlag;
	}

	public void setExceptionFilterFlag(boolean exceptionFilterFlag) {
		this.exceptionFilterFlag = exceptionFilterFlag;
	}

	public boolean isExtendTimeRange() {
		return extendTimeRange;
	}

	public void setExtendTimeRange(boolean extendTimeRange) {
		this.extendTimeRange = extendTimeRange;
	}

	public String getUrlSearchPattern() {
		return urlSearchPattern;
	}

	public void setUrlSearchPattern(String urlSearchPattern) {
		this.urlSearchPattern = urlSearchPattern;
	}

	public int getUrlSearchPatternType() {
		return urlSearchPatternType;
	}

	public void setUrlSearchPatternType(int urlSearchPatternType) {
		this.urlSearchPatternType = urlSearchPatternType;
	}

	public long getHotspotToleranceTime() {
		return hotspotToleranceTime;
	}

	public void setHotspotToleranceTime(long hotspotToleranceTime) {
		this.hotspotToleranceTime = hotspotToleranceTime;
	}
	
	public String getTestStartTime() {
		return testStartTime;
	}

	public void setTestStartTime(String testStartTime) {
		this.testStartTime = testStartTime;
	}
	
	public String getTrYear() {
		return trYear;
	}

	public void setTrYear(String trYear) {
		this.trYear = trYear;
	}

	public boolean isTrNew() {
		return isTrNew;
	}

	/**
	 * Writes the field that isTrNew() reads.
	 */
	public void setTrNew(boolean isTrNew) {
		this.isTrNew = isTrNew;
	}

	public boolean isNDTable() {
		return isNDTable;
	}

	public void setNDTable(boolean isNDTable) {
		this.isNDTable = isNDTable;
	}

	public String getTrDirPath() {
		return trDirPath;
	}

	public void setTrDirPath(String trDirPath) {
		this.trDirPath = trDirPath;
	}

	public String getNDObjectTable() {
		return NDObjectTable;
	}
	/**
	 * The parameter name differs from the field, but the value is stored unchanged.
	 */
	public void setNDObjectTable(String strObjTbl) {
		this.NDObjectTable = strObjTbl;
	}

	public boolean isExceptionGroupFlag() {
		return isExceptionGroupFlag;
	}

	public void setExceptionGroupFlag(boolean isExceptionGroupFlag) {
		this.isExceptionGroupFlag = isExceptionGroupFlag;
	}

	/**
	 * The table-flag getters from here to isNdSqlRecordTableFlag each return one stored boolean,
	 * with no combined logic.
	 */
	public boolean isFpTableFlag() {
		return fpTableFlag;
	}

	public void setFpTableFlag(boolean fpTableFlag) {
		this.fpTableFlag = fpTableFlag;
	}

	public boolean isUrlRecordTableFlag() {
		return urlRecordTableFlag;
	}

	public void setUrlRecordTableFlag(boolean urlRecordTableFlag) {
		this.urlRecordTableFlag = urlRecordTableFlag;
	}

	public boolean isUrlTableFlag() {
		return urlTableFlag;
	}

	public void setUrlTableFlag(boolean urlTableFlag) {
		this.urlTableFlag = urlTableFlag;
	}

	public boolean isNdAITableFlag() {
		return ndAITableFlag;
	}

	public void setNdAITableFlag(boolean ndAITableFlag) {
		this.ndAITableFlag = ndAITableFlag;
	}

	public boolean isNdASTableFlag() {
		return ndASTableFlag;
	}

	public void setNdASTableFlag(boolean ndASTableFlag) {
		this.ndASTableFlag = ndASTableFlag;
	}

	public boolean isNdTierTableFlag() {
		return ndTierTableFlag;
	}

	public void setNdTierTableFlag(boolean ndTierTableFlag) {
		this.ndTierTableFlag = ndTierTableFlag;
	}
	/*
	 * Method related to Exception - Start
	 */
	public boolean isNdExceptionTableFlag() {
		return ndExceptionTableFlag;
	}

	public void setNdExceptionTableFlag(boolean ndExceptionTableFlag) {
		this.ndExceptionTableFlag = ndExceptionTableFlag;
	}

	public boolean isNdExceptionStackTraceTableFlag() {
		return ndExceptionStackTraceTableFlag;
	}

	public void setNdExceptionStackTraceTableFlag(boolean ndExceptionStackTraceTableFlag) {
		this.ndExceptionStackTraceTableFlag = ndExceptionStackTraceTableFlag;
	}

	public boolean isNdExceptionMessageTableFlag() {
		return ndExceptionMessageTableFlag;
	}

	public void setNdExceptionMessageTableFlag(boolean ndExceptionMessageTableFlag) {
		this.ndExceptionMessageTableFlag = ndExceptionMessageTableFlag;
	}

	public boolean isNdExceptionClassTableFlag() {
		return ndExceptionClassTableFlag;
	}

	public void setNdExceptionClassTableFlag(boolean ndExceptionClassTableFlag) {
		this.ndExceptionClassTableFlag = ndExceptionClassTableFlag;
	}

	public boolean isNdExceptionThrowingClassTableFlag() {
		return ndExceptionThrowingClassTableFlag;
	}

	public void setNdExceptionThrowingClassTableFlag(boolean ndExceptionThrowingClassTableFlag) {
		this.ndExceptionThrowingClassTableFlag = ndExceptionThrowingClassTableFlag;
	}

	public boolean isNdExceptionThrowingMethodTableFlag() {
		return ndExceptionThrowingMethodTableFlag;
	}

	public void setNdExceptionThrowingMethodTableFlag(boolean ndExceptionThrowingMethodTableFlag) {
		this.ndExceptionThrowingMethodTableFlag = ndExceptionThrowingMethodTableFlag;
	}

	public boolean isNdExceptionCauseTableFlag() {
		return ndExceptionCauseTableFlag;
	}

	public void setNdExceptionCauseTableFlag(boolean ndExceptionCauseTableFlag) {
		this.ndExceptionCauseTableFlag = ndExceptionCauseTableFlag;
	}
	
	/*
	 * Method related to Exception - End
	 */
	public int getUrlType() {
		return urlType;
	}

	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}

	public boolean isSessionRecordTableFlag() {
		return sessionRecordTableFlag;
	}

	public void setSessionRecordTableFlag(boolean sessionRecordTableFlag) {
		this.sessionRecordTableFlag = sessionRecordTableFlag;
	}

	/**
	 * The accessor name keeps the capital A from the field name pageRecordTAbleFlag, so the
	 * property name differs from its neighbours.
	 */
	public boolean isPageRecordTAbleFlag() {
		return pageRecordTAbleFlag;
	}

	public void setPageRecordTAbleFlag(boolean pageRecordTAbleFlag) {
		this.pageRecordTAbleFlag = pageRecordTAbleFlag;
	}

	public boolean isTransPageRecordTableFlag() {
		return transPageRecordTableFlag;
	}

	public void setTransPageRecordTableFlag(boolean transPageRecordTableFlag) {
		this.transPageRecordTableFlag = transPageRecordTableFlag;
	}

	public String getObjectRecordTable() {
		return objectRecordTable;
	}

	public void setObjectRecordTable(String objectRecordTable) {
		this.objectRecordTable = objectRecordTable;
	}

	public boolean isIncludeGeneratorTableFlag() {
		return includeGeneratorTableFlag;
	}

	public void setIncludeGeneratorTableFlag(boolean includeGeneratorTableFlag) {
		this.includeGeneratorTableFlag = includeGeneratorTableFlag;
	}
	
	public boolean isNdSqlRecordTableFlag() {
		return ndSqlRecordTableFlag;
	}

	public void setNdSqlRecordTableFlag(boolean ndSqlRecordTableFlag) {
		this.ndSqlRecordTableFlag = ndSqlRecordTableFlag;
	}

	public boolean isFpGrpFlag() {
		return fpGrpFlag;
	}

	public void setFpGrpFlag(boolean fpGrpFlag) {
		this.fpGrpFlag = fpGrpFlag;
	}
	
	public String getLogFile() {
		return logFile;
	}

	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}

	public String getQueryOutFile() {
		return queryOutFile;
	}

	public void setQueryOutFile(String queryOutFile) {
		this.queryOutFile = queryOutFile;
	}

	public String getQueryErrorFile() {
		return queryErrorFile;
	}

	public void setQueryErrorFile(String queryErrorFile) {
		this.queryErrorFile = queryErrorFile;
	}
	public String getQueryTmpClause() {
		return queryTmpClause;
	}

	public void setQueryTmpClause(String queryTmpClause) {
		this.queryTmpClause = queryTmpClause;
	}
	/**
	 * Returns whatever query text was last stored; the class does not build or check it.
	 */
	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getCommandArgs() {
		return commandArgs;
	}

	public void setCommandArgs(String commandArgs) {
		this.commandArgs = commandArgs;
	}

	public String getCountQuery() {
		return countQuery;
	}

	public void setCountQuery(String countQuery) {
		this.countQuery = countQuery;
	}

	public boolean isGetCountSuccess() {
		return isGetCountSuccess;
	}

	/**
	 * Records the count query's outcome separately from setSuccess.
	 */
	public void setGetCountSuccess(boolean isGetCountSuccess) {
		this.isGetCountSuccess = isGetCountSuccess;
	}
	
	/**
	 * Returns the stored Vector itself, so changes made by the caller show up in this object and
	 * the reverse.
	 */
	public Vector<String> getResult() {
		return result;
	}

	public void setResult(Vector<String> result) {
		// Stores the caller's Vector reference without copying; null is accepted and is then
		// returned by getResult.
		this.result = result;
	}

	/**
	 * @return the thread_fp
	 */
	public String getThread_fp() {
		return thread_fp;
	}

	/**
	 * @param thread_fp the thread_fp to set
	 */
	public void setThread_fp(String thread_fp) {
		this.thread_fp = thread_fp;
	}
	
	public String getBtCategory() {
		return btCategory;
	}

	public void setBtCategory(String btCategory) {
		this.btCategory = btCategory;
	}
	
	/**
	 * Reads the stackdepth field.
	 */
	public String getThreadStackDepth() {
		return stackdepth;
	}

	public void setThreadStackDepth(String stackdepth) {
		this.stackdepth = stackdepth;
	}
	
	/**
	 * Reads the nsurlidx field.
	 */
	public String getNsUrlId() {
		return nsurlidx;
	}

	public void setNsUrlId(String nsurlidx) {
		this.nsurlidx = nsurlidx;
	}
	
	public String getFpInstance() {
		return fpinstance;
	}

	public void setFpInstance(String fpinstance) {
		this.fpinstance = fpinstance;
	}
	
	/**
	 * Returns the value after any quote stripping done by setCorrId.
	 */
	public String getCorrId() {
		return correlation_id;
	}

	public void setCorrId(String correlation_id) {
		// Removes one outer pair of double quotes, so "\"abc\"" becomes abc, and "\"\"abc\"\""
		// becomes "abc" with its inner quotes kept. A null argument throws from startsWith.
		if(correlation_id.startsWith("\"") && correlation_id.endsWith("\"")){
			this.correlation_id = correlation_id.substring(1, correlation_id.length()-1);
		}else{
			this.correlation_id = correlation_id;
		}
	}
	
	public String getCorrMode() {
		return correlation_mode;
	}

	public void setCorrMode(String correlation_mode) {
		this.correlation_mode = correlation_mode;
	}
	
	public String getError() {
		return error;
	}
	
	public void setError(String error) {
		this.error = error;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setAssociateId(String associateId) {
		this.associateId = associateId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	/**
	 * Store, associate and terminal ids are plain strings with no validation or quote handling.
	 */
	public String getStoreId(){
		return storeId;
	}
	public String getAssociateId(){
		return associateId;
	}
	public String getTerminalId(){
		return terminalId;
	}	
	
	public void setQueryIdx(String queryIdx) {
		this.queryIdx = queryIdx;
	}
	
	public String getQueryIdx(){
		return queryIdx;		
	}
	
	public void setArrCustomDataOptions(String []arr){
		// The array is copied so that later changes to the caller's array do not reach this
		// object. A null array throws NullPointerException on arr.length.
		this.arrCustomDataOptions = Arrays.copyOf(arr, arr.length);
	}
	
	public String[] getArrCustomDataOptions(){
		// Returns a fresh copy, so a caller editing the result cannot change the stored options.
		return Arrays.copyOf(arrCustomDataOptions, arrCustomDataOptions.length);
	}
	
	public String[] getArrHttp() {
		// Each call allocates a new copy; use getArrHttpLength or getHttpIndexedValue to avoid
		// copying when only one value or the size is needed.
		return Arrays.copyOf(arrHttp, arrHttp.length);
	}
	
	public void setArrHttp(String[] arrHttp) {
		// Copies the incoming array, so the stored length is fixed by this call; a null argument
		// throws NullPointerException.
		this.arrHttp = Arrays.copyOf(arrHttp, arrHttp.length);;
	}
	
	public int getArrHttpLength(){
		// Reads the stored array directly without copying; it returns 0 before any setter call
		// because of the zero-length default.
		return arrHttp.length;
	}
	
	public String[] getArrCustomData() {
		// Returns a copy of the custom data array, so the stored entries cannot be changed through
		// the result.
		return Arrays.copyOf(arrCustomData, arrCustomData.length);
	}
	
	public void setArrCustomData(String[] arrCustomData) {
		 // Copies the incoming array; a later setArrCustomData call replaces the whole array
		 // instead of merging with it.
		 this.arrCustomData = Arrays.copyOf(arrCustomData, arrCustomData.length);
	}
	
	public int getArrCustomDataLength(){
		// Returns 0 until setArrCustomData supplies entries.
		return arrCustomData.length;
	}
	
	public String getCustomDataIndexedValue(int idx){
		// There is no bounds check, so idx must be between 0 and getArrCustomDataLength() minus 1.
		// For example, with three entries idx 3 throws ArrayIndexOutOfBoundsException.
		return arrCustomData[idx];
	}
	
	public int[] getArrHttpIndex() {
		// Returns a copy of the int array, so callers cannot change the stored indexes.
		return Arrays.copyOf(arrHttpIndex, arrHttpIndex.length);
	}
	
	public void setArrHttpIndex(int[] arrHttpIndex) {
		// Copies the incoming ints; a null argument throws NullPointerException.
		this.arrHttpIndex = Arrays.copyOf(arrHttpIndex, arrHttpIndex.length);
	}
	
	public String getHttpIndexedValue(int idx){
		// Indexes arrHttp directly, so idx must be below getArrHttpLength(); it does not consult
		// arrHttpIndex.
		return arrHttp[idx];
	}
	
	public void setViewBy(String viewBy){
		this.viewBy =viewBy;
	}
	
	public String getViewBy(){
		return viewBy;
	}

	public void setSplitLevel(String splitLevel){
		this.splitLevel =splitLevel;
	}
	
	public String getSplitLevel(){
		return splitLevel;
	}
	
	/**
	 * The parameter is named key but is stored as the custom data query text.
	 */
	public void setCustomDataQuery(String key){
		this.customDataQuery = key;
	}
	
	public String getCustomDataQuery(){
		return customDataQuery;
	}
	
	/**
	 * The parameter is named key but is stored as the graph type.
	 */
	public void setGraphType(String key){
		this.graphType = key;
	}
	
	public String getGraphType(){
		return graphType;
	}
	
	/**
	 * Resource ids are kept as one string; nothing here splits or parses them.
	 */
	public void setResourceIds(String resourceids){
		this.resourceids = resourceids;
	}
	
	public String getResourceIds(){
		return resourceids;
	}
	

	public void setMetaDataType(String metaDataType) {
		this.metaDataType = metaDataType;
	}
	
	public String getMetaDataType(){
		return metaDataType;		
	}
	
	/**
	 * This id is separate from the one kept by setNDSessionId, and the two are never compared or
	 * linked.
	 */
	public void setNVSessionId(String sessionId) {
		this.nvSessionId = sessionId;
	}
	
	public String getNVSessionId(){
		return nvSessionId;		
	}
	
	/**
	 * Stored independently of nvSessionId.
	 */
	public void setNDSessionId(String sessionId) {
		this.ndSessionId = sessionId;
	}
	
	public String getNDSessionId(){
		return ndSessionId;		
	}
	
	/**
	 * Stored as given, with no link to the page or pageIdx fields.
	 */
	public void setNVPageId(String pageId) {
		this.nvPageId = pageId;
	}
	
	public String getNVPageId(){
		return nvPageId;		
	}
	
	/**
	 * The parameter shadows the field of the same name, so this.QTimeFlag is needed to assign the
	 * field.
	 */
	public void setQTimeFlag(String QTimeFlag) {
		this.QTimeFlag = QTimeFlag;
	}
	
	public String getQTimeFlag(){
		return QTimeFlag;		
	}
	
}
