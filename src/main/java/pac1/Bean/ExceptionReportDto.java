/*
 * Turns one split record of an exception report into a bean with getters and setters. The
 * constructor looks up each column by name in projectionKeys to find its index in recordDataSplit,
 * using "-" for missing text columns and -1 for missing numeric ids. It also parses the timestamp
 * into a long, turns character references in the message back into characters through
 * encodeHTMLStr, and collapses an empty or "-1" backend id to "-". After construction the values
 * are read and changed only through the plain accessors, which do not repeat any of that
 * processing.
 */
package pac1.Bean;

import java.util.HashMap;

public class ExceptionReportDto {

	/**
	 * The three numeric ids are -1 when their column is absent; text fields use "-" instead.
	 */
	private int appId;
	private int tierId;
	private int serverId;
	private String causeId;
	private String stackTraceID;
	private String timeStamp;
	private String flowPathInstance;
	private String nvSessionId;
	private String exceptionClassId;
	private String messageId;
	private String appName;
	private String tierName;
	/**
	 * Not filled by the constructor; it stays null until setStartTime is called.
	 */
	private String startTime;
	private String serverName;
	private String lineNumber;
	private String message;
	private String exceptionClassName;
	private String throwingClassId;
	private String throwingClassName;
	private String throwingMethodName;
	private String stackTrace;
	private String cause;
	private String throwingMethodId;
	/**
	 * Filled from the "backend_id" column, where both an empty cell and "-1" are stored as "-".
	 */
	private String backendId;
	
	public String getBackendId() {
		return backendId;
	}


	/**
	 * Stores the value as given; the empty and "-1" to "-" rule is applied only in the
	 * constructor.
	 */
	public void setBackendId(String backendId) {
		this.backendId = backendId;
	}


	/**
	 * Parsed from the TimeStamp column in the constructor; 0 when that column is absent.
	 */
	private long startTimeInMS;
	private String instanceType;

	/**
	 * recordDataSplit must have a cell at every index projectionKeys gives, or
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public ExceptionReportDto(String[] recordDataSplit, HashMap<String, Integer> projectionKeys){

		// TimeStamp has to be read first because startTimeInMS is derived from it on the next
		// line.
		this.timeStamp = projectionKeys.get("TimeStamp")==null?"-":recordDataSplit[projectionKeys.get("TimeStamp")];
		// A missing column and a cell that is literally "-" both give 0. Any other non-numeric
		// cell, such as "12:30", makes Long.parseLong throw NumberFormatException and stops
		// construction.
		this.startTimeInMS = this.timeStamp.equals("-")?0:Long.parseLong(this.timeStamp);
		if(!this.timeStamp.equals("-")){
		}

		this.flowPathInstance= projectionKeys.get("FlowPathInstance")==null?"-":recordDataSplit[projectionKeys.get("FlowPathInstance")];
		// The lookup key is lower case. Because the assignment sits inside this check, nvSessionId
		// stays null, not "-", when the column is absent, unlike the other text fields.
		if(projectionKeys.get("nvsessionid") != null){
			this.nvSessionId = projectionKeys.get("nvsessionid")==null?"-":recordDataSplit[projectionKeys.get("nvsessionid")];
		}
		
		// TierId, ServerId and AppId cells go through Integer.parseInt, so an empty or non-numeric
		// cell throws NumberFormatException; only an absent column gives -1.
		this.tierId = projectionKeys.get("TierId")==null?-1:Integer.parseInt(recordDataSplit[projectionKeys.get("TierId")]);
		this.tierName = projectionKeys.get("TierName")==null?"-":recordDataSplit[projectionKeys.get("TierName")];

		this.serverId = projectionKeys.get("ServerId")==null?-1:Integer.parseInt(recordDataSplit[projectionKeys.get("ServerId")]);
		this.serverName = projectionKeys.get("ServerName")==null?"-":recordDataSplit[projectionKeys.get("ServerName")];

		this.appId = projectionKeys.get("AppId")==null?-1:Integer.parseInt(recordDataSplit[projectionKeys.get("AppId")]);
		this.appName = projectionKeys.get("AppName")==null?"-":recordDataSplit[projectionKeys.get("AppName")];

		this.instanceType = projectionKeys.get("InstanceType")==null?"-":recordDataSplit[projectionKeys.get("InstanceType")];
		this.exceptionClassId = projectionKeys.get("ExceptionClassId")==null?"-":recordDataSplit[projectionKeys.get("ExceptionClassId")];
		this.exceptionClassName = projectionKeys.get("ExceptionClassName")==null?"-":recordDataSplit[projectionKeys.get("ExceptionClassName")];
		this.messageId = projectionKeys.get("MessageId")==null?"-":recordDataSplit[projectionKeys.get("MessageId")];
		// Only the message goes through encodeHTMLStr. A missing column passes "-" through it
		// unchanged, since "-" holds no character reference.
		this.message = encodeHTMLStr(projectionKeys.get("Message")==null?"-":recordDataSplit[projectionKeys.get("Message")]);

		this.throwingClassId = projectionKeys.get("ThrowingClassId")==null?"-":recordDataSplit[projectionKeys.get("ThrowingClassId")];
		this.throwingClassName = projectionKeys.get("ThrowingClassName")==null?"-":recordDataSplit[projectionKeys.get("ThrowingClassName")];
		this.throwingMethodId = projectionKeys.get("ThrowingMethodId")==null?"-":recordDataSplit[projectionKeys.get("ThrowingMethodId")];	
		this.throwingMethodName = projectionKeys.get("ThrowingMethodName")==null?"-":recordDataSplit[projectionKeys.get("ThrowingMethodName")];
		this.lineNumber = projectionKeys.get("LineNumber")==null?"-":recordDataSplit[projectionKeys.get("LineNumber")];

		this.stackTraceID = projectionKeys.get("StackTraceId")==null?"-":recordDataSplit[projectionKeys.get("StackTraceId")];
		this.stackTrace = projectionKeys.get("StackTrace")==null?"-":recordDataSplit[projectionKeys.get("StackTrace")];
		this.causeId = projectionKeys.get("CauseId")==null?"-":recordDataSplit[projectionKeys.get("CauseId")];
		this.cause = projectionKeys.get("Cause")==null?"-":recordDataSplit[projectionKeys.get("Cause")];
		// This key is lower case with an underscore, unlike the other keys here.
		this.backendId = projectionKeys.get("backend_id")==null?"-":recordDataSplit[projectionKeys.get("backend_id")];
		// Example: a cell "-1" or "" becomes "-", while "42" stays "42". A missing column has
		// already given "-", which is kept.
		this.backendId = (!this.backendId.equals("") && !this.backendId.equals("-1"))?backendId:"-";
	}
	/**
	 * Turns numeric character references such as "&#044;" back into plain characters rather than
	 * encoding anything.
	 */
	private String encodeHTMLStr(String message)
	{
		String encodedStr = "";
		// Null and "" skip the replacements, so the method returns "", never null.
		if(message !=null && !message.equals(""))
		{
			// Order matters: "&#123;" to "&#126;" are replaced before the bare "&#12" is stripped,
			// since stripping first would turn "&#123;" into "3;". replaceAll treats both
			// arguments as regex pattern and replacement, so "\\\\" puts one backslash in the
			// output.
			encodedStr = message
					.toString().replaceAll("&#044;", ",").replaceAll("&#58;", ":")
					.replaceAll("&#46;", ".").replaceAll("&#010", "\n").replaceAll("&#039;", "\'")
					.replaceAll("&#034;", "\"").replaceAll("&#092;", "\\\\").replaceAll("&#124;", "|")
					.replaceAll("&#123;", "{").replaceAll("&#125;", "}").replaceAll("&#126;", "~").replaceAll("&#11", "").replaceAll("&#12", "") ;
		}

		// Example: "Error&#58; a&#46;b" becomes "Error: a.b", because "&#58;" maps to ":" and
		// "&#46;" maps to ".".
		return encodedStr;
	}
	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}
	public int getTierId() {
		return tierId;
	}
	public void setTierId(int tierId) {
		this.tierId = tierId;
	}
	public int getServerId() {
		return serverId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	public String getCauseId() {
		return causeId;
	}
	public void setCauseId(String causeId) {
		this.causeId = causeId;
	}
	public String getStackTraceID() {
		return stackTraceID;
	}
	public void setStackTraceID(String stackTraceID) {
		this.stackTraceID = stackTraceID;
	}
	public String getTimeStamp() {
		return timeStamp;
	}
	/**
	 * Replaces only the string; startTimeInMS keeps the value parsed in the constructor.
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	public String getFlowPathInstance() {
		return flowPathInstance;
	}
	public void setFlowPathInstance(String flowPathInstance) {
		this.flowPathInstance = flowPathInstance;
	}
	public String getNvSessionId() {
		return nvSessionId;
	}
	public void setNvSessionId(String nvSessionId) {
		this.nvSessionId = nvSessionId;
	}
	public String getExceptionClassId() {
		return exceptionClassId;
	}
	public void setExceptionClassId(String exceptionClassId) {
		this.exceptionClassId = exceptionClassId;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getLineNumber() {
		return lineNumber;
	}
	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}
	public String getMessage() {
		return message;
	}
	/**
	 * Stores the text as given; unlike the constructor, it does not run encodeHTMLStr.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	public String getExceptionClassName() {
		return exceptionClassName;
	}
	public void setExceptionClassName(String exceptionClassName) {
		this.exceptionClassName = exceptionClassName;
	}
	public String getThrowingClassId() {
		return throwingClassId;
	}
	public void setThrowingClassId(String throwingClassId) {
		this.throwingClassId = throwingClassId;
	}
	public String getThrowingClassName() {
		return throwingClassName;
	}
	public void setThrowingClassName(String throwingClassName) {
		this.throwingClassName = throwingClassName;
	}
	public String getThrowingMethodName() {
		return throwingMethodName;
	}
	public void setThrowingMethodName(String throwingMethodName) {
		this.throwingMethodName = throwingMethodName;
	}
	public String getStackTrace() {
		return stackTrace;
	}
	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
	public String getCause() {
		return cause;
	}
	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getThrowingMethodId() {
		return throwingMethodId;
	}
	public void setThrowingMethodId(String throwingMethodId) {
		this.throwingMethodId = throwingMethodId;
	}
	/**
	 * Returns the value parsed in the constructor unless setStartTimeInMS replaced it;
	 * setTimeStamp does not refresh it.
	 */
	public long getStartTimeInMS() {
		return startTimeInMS;
	}
	public void setStartTimeInMS(long startTimeInMS) {
		this.startTimeInMS = startTimeInMS;
	}
	/**
	 * Returns "-" when the InstanceType column was absent at construction.
	 */
	public String getInstanceType() {
		return instanceType;
	}
	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}


}
