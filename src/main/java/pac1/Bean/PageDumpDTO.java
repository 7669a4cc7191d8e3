/*
 * Turns one split row of page-dump data into named string fields, using a map from column header
 * names to array positions. The constructor copies each column whose header is in the map and
 * stores "-" for each header that is missing. The method, scheme and protocol codes are turned
 * into names through getStrMapping. Parameter substitution text goes through
 * rptUtilsBean.escapeHTMLWithSpecialChars. Getters and setters then read or replace a subset of
 * the fields.
 */
package pac1.Bean;

import java.util.HashMap;

public class PageDumpDTO {

	/**
	 * Preconditions: dataIndex must be non-null, and every index it holds for a header listed here
	 * must lie within arr, or an ArrayIndexOutOfBoundsException is thrown. A mapped cell that is
	 * null is stored as null in every field except parameterSubstitution, whose equals check needs
	 * a non-null value.
	 */
	public PageDumpDTO(String[] arr, HashMap<String, Integer> dataIndex, boolean isAbsoluteTime) {
		// Only one of the two start-time fields is filled; the other stays null. With
		// isAbsoluteTime true, startTime remains null even if a "Start Time" column exists.
		if (isAbsoluteTime) {
			absoluteStartTime = dataIndex.get("Absolute Start Time") == null ? "-" : arr[dataIndex.get("Absolute Start Time")];
		} else {
			startTime = dataIndex.get("Start Time") == null ? "-" : arr[dataIndex.get("Start Time")];
		}
		sessionInstance = dataIndex.get("Session Instance") == null ? "-" : arr[dataIndex.get("Session Instance")];
		// Each lookup follows the same pattern: if dataIndex maps "User ID" to 3, userID becomes
		// arr[3]; with no such key it becomes "-".
		userID = dataIndex.get("User ID") == null ? "-" : arr[dataIndex.get("User ID")];
		group = dataIndex.get("Group") == null ? "-" : arr[dataIndex.get("Group")];
		scriptName = dataIndex.get("Script Name") == null ? "-" : arr[dataIndex.get("Script Name")];
		pageName = dataIndex.get("Page Name") == null ? "-" : arr[dataIndex.get("Page Name")];
		pageDumpURL = dataIndex.get("PageDumpURL") == null ? "-" : arr[dataIndex.get("PageDumpURL")];
		pageStatus = dataIndex.get("Page Status") == null ? "-" : arr[dataIndex.get("Page Status")];
		recordedPageUrl = dataIndex.get("RecordedPageUrl") == null ? "-" : arr[dataIndex.get("RecordedPageUrl")];
		sessionStatus = dataIndex.get("Session Status") == null ? "-" : arr[dataIndex.get("Session Status")];
		req = dataIndex.get("Req") == null ? "-" : arr[dataIndex.get("Req")];
		repBody = dataIndex.get("RepBody") == null ? "-" : arr[dataIndex.get("RepBody")];
		rep = dataIndex.get("Rep") == null ? "-" : arr[dataIndex.get("Rep")];
		traceLevel = dataIndex.get("Trace Level") == null ? "-" : arr[dataIndex.get("Trace Level")];
		partitionNumber = dataIndex.get("Partition Number") == null ? "-" : arr[dataIndex.get("Partition Number")];
		parameterSubstitution = dataIndex.get("Parameter Substitution") == null ? "-" : arr[dataIndex.get("Parameter Substitution")];
		// Escaping is skipped for the "-" placeholder. Because the test compares text, a real
		// column value that is exactly "-" is also left as is.
		if (!parameterSubstitution.equals("-")) {
	        parameterSubstitution = rptUtilsBean.escapeHTMLWithSpecialChars(parameterSubstitution);
        }
		gC = dataIndex.get("Generator/Controller") == null ? "-" : arr[dataIndex.get("Generator/Controller")];
		absDateTime = dataIndex.get("absDateTime") == null ? "-" : arr[dataIndex.get("absDateTime")];
		flowNameWithoutExtn = dataIndex.get("flowNameWithoutExtn") == null ? "-" : arr[dataIndex.get("flowNameWithoutExtn")];
		pageInstance = dataIndex.get("Page Instance") == null ? "-" : arr[dataIndex.get("Page Instance")];
		sessionIndex = dataIndex.get("Session Index") == null ? "-" : arr[dataIndex.get("Session Index")];
		generatorIndex = dataIndex.get("Generator Index") == null ? "-" : arr[dataIndex.get("Generator Index")];
		groupNumber = dataIndex.get("Group Number") == null ? "-" : arr[dataIndex.get("Group Number")];
		logFileSuffix = dataIndex.get("Log File Suffix") == null ? "-" : arr[dataIndex.get("Log File Suffix")];
		pageResponseTime = dataIndex.get("Page Response Time") == null ? "-" : arr[dataIndex.get("Page Response Time")];
		errorCodesMessage = dataIndex.get("Error Codes Message") == null ? "-" : arr[dataIndex.get("Error Codes Message")];
		projectName = dataIndex.get("projectName") == null ? "-" : arr[dataIndex.get("projectName")];
		subProjectName = dataIndex.get("subProjectName") == null ? "-" : arr[dataIndex.get("subProjectName")];
		pageIndex = dataIndex.get("Page Index") == null ? "-" : arr[dataIndex.get("Page Index")];
		reqPayloadSize = dataIndex.get("RequestPayloadSize") == null ? "-" : arr[dataIndex.get("RequestPayloadSize")];
		resPayloadSize = dataIndex.get("ResponsePayloadSize") == null ? "-" : arr[dataIndex.get("ResponsePayloadSize")];
		status = dataIndex.get("Status") == null ? "-" : arr[dataIndex.get("Status")];
		// Scheme is stored as a name, not the raw code: "2" becomes "HTTPS", while any other
		// value, "1" included, becomes "HTTP".
		scheme = dataIndex.get("Scheme") == null ? "-" : getStrMapping(arr[dataIndex.get("Scheme")], 2);
		
		connectionId = dataIndex.get("ConnectionId") == null ? "-" : arr[dataIndex.get("ConnectionId")];
		urlInstance = dataIndex.get("URLInstance") == null ? "-" : arr[dataIndex.get("URLInstance")];
		// Method code 1 selects the method table: "4" gives "PUT", and an unlisted code gives
		// "GET".
		methodVal = dataIndex.get("Method") == null ? "-" : getStrMapping(arr[dataIndex.get("Method")], 1);
		// Passing 3 reaches the final else branch, so any colNum other than 1 or 2 would pick the
		// protocol table as well.
		protocolVal = dataIndex.get("Protocol") == null ? "-" : getStrMapping(arr[dataIndex.get("Protocol")], 3);
		domainVal = dataIndex.get("Domain") == null ? "-" : arr[dataIndex.get("Domain")];
		generatorName = dataIndex.get("GeneratorName") == null ? "-" : arr[dataIndex.get("GeneratorName")];
		mainUrl = dataIndex.get("MainUrl") == null ? "-" : arr[dataIndex.get("MainUrl")];
		transactionName = dataIndex.get("TransactionName") == null ? "-" : arr[dataIndex.get("TransactionName")];
	}

	// Maps a numeric code to its name: colNum 1 = method, 2 = scheme, otherwise protocol
	public String getStrMapping(String valueInChar, int colNum) {
		// Every switch below has a default, so this empty string is always replaced before it is
		// returned.
		String ret = "";
		if (colNum == 1) {
			// A switch on a null String throws NullPointerException, so callers must pass a
			// non-null code.
			switch (valueInChar) {
			case "1":
				ret = "GET";
				break;
			case "2":
				ret = "POST";
				break;
			case "3":
				ret = "HEAD";
				break;
			case "4":
				ret = "PUT";
				break;
			case "5":
				ret = "PATCH";
				break;
			case "6":
				ret = "CONNECT";
				break;
			// Codes outside 1 to 6, including "0" or an empty string, fall back to "GET".
			default:
				ret = "GET";
				break;
			} // switch
		} else if (colNum == 2) {
			switch (valueInChar) {
			case "1":
				ret = "HTTP";
				break;
			case "2":
				ret = "HTTPS";
				break;
			default:
				ret = "HTTP";
				break;
			} // switch
		} else {
			// Only the protocol table defines a code "0". For example, "3" maps to "HTTP/3", and
			// "9" falls through to "AUTO".
			switch (valueInChar) {
			case "0":
				ret = "AUTO";
				break;
			case "1":
				ret = "HTTP/1.1";
				break;
			case "2":
				ret = "HTTP/2";
				break;
			case "3":
				ret = "HTTP/3";
				break;
			default:
				ret = "AUTO";
				break;
			} // switch
		}
		return ret;
	}

	// Get
	public String getPageName() {
		return pageName;
	}

	// Set
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * Returns the escaped text set by the constructor, or "-" when the column was absent.
	 */
	public String getParameterSubstitution() {
		return parameterSubstitution;
	}

	/**
	 * Stores the value as given; no escaping is applied here, unlike the constructor.
	 */
	public void setParameterSubstitution(String parameterSubstitution) {
		this.parameterSubstitution = parameterSubstitution;
	}

	/**
	 * Read-only from outside; only the constructor sets this value.
	 */
	public String getSessionInstance() {
		return sessionInstance;
	}

	public String getUserID() {
		return userID;
	}

	// Set
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getErrorCodesMessage() {
		return errorCodesMessage;
	}

	// Set
	public void setErrorCodesMessage(String errorCodesMessage) {
		this.errorCodesMessage = errorCodesMessage;
	}
	
	public String getGroup() {
		return group;
	}

	// Set
	public void setGroup(String group) {
		this.group = group;
	}
	
	public String getScriptName() {
		return scriptName;
	}

	// Set
	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}
	
	public String getSessionStatus() {
		return sessionStatus;
	}

	// Set
	public void setSessionStatus(String sessionStatus) {
		this.sessionStatus = sessionStatus;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getReqPayloadSize() {
		return reqPayloadSize;
	}

	public void setReqPayloadSize(String reqPayloadSize) {
		this.reqPayloadSize = reqPayloadSize;
	}

	public String getResPayloadSize() {
		return resPayloadSize;
	}

	public void setResPayloadSize(String resPayloadSize) {
		this.resPayloadSize = resPayloadSize;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns a mapped name such as "HTTPS", not the numeric code from the row.
	 */
	public String getScheme() {
		return scheme;
	}

	/**
	 * Stores the string unchanged, without passing it through getStrMapping.
	 */
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public String getConnectionId() {
		return connectionId;
	}

	public void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}

	public String getUrlInstance() {
		return urlInstance;
	}

	public void setUrlInstance(String urlInstance) {
		this.urlInstance = urlInstance;
	}

	/**
	 * Holds a name such as "POST" produced by getStrMapping, not the raw column code.
	 */
	public String getMethodVal() {
		return methodVal;
	}

	public void setMethodVal(String methodVal) {
		this.methodVal = methodVal;
	}

	public String getProtocolVal() {
		return protocolVal;
	}

	/**
	 * Expects a name such as "HTTP/2"; a raw code stored here is not translated.
	 */
	public void setProtocolVal(String protocolVal) {
		this.protocolVal = protocolVal;
	}

	public String getDomainVal() {
		return domainVal;
	}

	public void setDomainVal(String domainVal) {
		this.domainVal = domainVal;
	}

	public String getGeneratorName() {
		return generatorName;
	}

	public void setGeneratorName(String generatorName) {
		this.generatorName = generatorName;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	public String getTransactionName() {
		return transactionName;
	}

	public void setTransactionName(String transactionName) {
		this.transactionName = transactionName;
	}

	/**
	 * Each field holds the column's text, "-" when the header was absent, or null when no code
	 * path sets it.
	 */
	private String startTime;
	private String absoluteStartTime;
	private String sessionInstance;
	private String userID;
	private String group;
	private String scriptName;
	private String pageName;
	private String pageDumpURL;
	private String pageStatus;
	private String sessionStatus;
	private String partitionNumber;
	private String traceLevel;
	private String flowName;
	/**
	 * Holds text already passed through the escaping helper, unless a caller has replaced it
	 * through the setter.
	 */
	private String parameterSubstitution;
	private String pageInstance;
	private String sessionIndex;
	private String generatorIndex;
	private String groupNumber;
	private String logFileSuffix;
	private String pageResponseTime;
	private String errorCodesMessage;
	private String absStartTimeInDate;
	private String recordedPageUrl;
	private String req;
	private String repBody;
	private String rep;
	private String gC;
	private String absDateTime;
	private String flowNameWithoutExtn;
	private String projectName;
	private String subProjectName;
	private String pageIndex;
	private String reqPayloadSize;
	private String resPayloadSize;
	private String status;
	/**
	 * These three fields hold translated names; the other request-level fields keep the raw column
	 * text.
	 */
	private String scheme;
	private String connectionId;
	private String urlInstance;
	private String methodVal;
	private String protocolVal;
	private String domainVal;
	private String generatorName;
	private String mainUrl;
	private String transactionName;
}
