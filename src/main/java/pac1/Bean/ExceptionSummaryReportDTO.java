/*
 * Holds one row of an exception summary report as strings, built from a split record line and a
 * map from column name to index. The full constructor copies every known column, using "NA" for
 * absent ids, names and counts but "-" for absent Message and Cause. The three-argument
 * constructor keeps only the exception class, throwing class and throwing method names, and takes
 * the exception count from its caller, leaving every other field null. Counts and indexes are kept
 * as strings too; setExceptionCount turns an int into its decimal string.
 */
package pac1.Bean;

import java.util.HashMap;

public class ExceptionSummaryReportDTO {

	/**
	 * The constructor looks up keys spelled exactly like these field names, for example "Tierid"
	 * and "Appid" rather than "TierId" and "AppId", so a key spelled any other way leaves its
	 * field "NA".
	 */
	private String exceptionclassid;
	private String ExceptionClassName;
	private String exceptionmessageid;
	private String Message;
	private String exceptioncauseid;
	private String Cause;
	private String StackTraceCount ;
	/**
	 * Kept as a string: "NA" when the column is absent, otherwise the raw cell, or the decimal
	 * form of an int passed to setExceptionCount or the three-argument constructor.
	 */
	private String ExceptionCount;
	private String TierName;
	private String Tierid;
	private String ServerName;
	private String Serverid;
	private String AppName;
	private String Appid;
	private String TransactionName;
	private String TransactionIndex;
	private String PageName;
	private String PageIndex;
	private String SessionName;
	private String SessionIndex;
	private String URLName;
	private String URLIndex;
	private String FlowPathSignature;
	private String exceptionthrowingclassid ;
	private String ThrowingClassName;
	private String  exceptionthrowingmethodid;
	private String ThrowingMethodName ;
	

	/**
	 * Returns a string, so callers must parse it to compare counts, and "NA" will not parse as a
	 * number.
	 */
	public String getExceptionCount() {
		return ExceptionCount;
	}

	/**
	 * Takes an int but stores Integer.toString of it, so 17 becomes "17"; setStackTraceCount, by
	 * contrast, takes a string.
	 */
	public void setExceptionCount(int ExceptionCount) {
		this.ExceptionCount = Integer.toString(ExceptionCount);
	}
	
	/**
	 * An index from projectionKeys past the end of recordDataSplit throws
	 * ArrayIndexOutOfBoundsException. No cell is parsed, so non-numeric values are stored as they
	 * are.
	 */
	public ExceptionSummaryReportDTO(String [] recordDataSplit, HashMap<String, Integer> projectionKeys){

		
		this.exceptionclassid = projectionKeys.get("exceptionclassid")==null?"NA":recordDataSplit[projectionKeys.get("exceptionclassid")];
		this.ExceptionClassName = projectionKeys.get("ExceptionClassName")==null?"NA":recordDataSplit[projectionKeys.get("ExceptionClassName")];
		
		this.exceptionmessageid = projectionKeys.get("exceptionmessageid")==null?"NA":recordDataSplit[projectionKeys.get("exceptionmessageid")];
		// Message and Cause fall back to "-" where every other field here uses "NA".
		this.Message = projectionKeys.get("Message")==null?"-":recordDataSplit[projectionKeys.get("Message")];
	
		this.exceptioncauseid = projectionKeys.get("exceptioncauseid")==null?"NA":recordDataSplit[projectionKeys.get("exceptioncauseid")];
		this.Cause = projectionKeys.get("Cause")==null?"-":recordDataSplit[projectionKeys.get("Cause")];
		
		this.exceptionthrowingclassid = projectionKeys.get("exceptionthrowingclassid")==null?"NA":recordDataSplit[projectionKeys.get("exceptionthrowingclassid")];
		this.ThrowingClassName = projectionKeys.get("ThrowingClassName")==null?"NA":recordDataSplit[projectionKeys.get("ThrowingClassName")];
		
		this.exceptionthrowingmethodid = projectionKeys.get("exceptionthrowingmethodid")==null?"NA":recordDataSplit[projectionKeys.get("exceptionthrowingmethodid")];
		this.ThrowingMethodName = projectionKeys.get("ThrowingMethodName")==null?"NA":recordDataSplit[projectionKeys.get("ThrowingMethodName")];
		
		// Both counts are copied as raw strings and neither is checked to be numeric.
		this.StackTraceCount = projectionKeys.get("StackTraceCount")==null?"NA":recordDataSplit[projectionKeys.get("StackTraceCount")];
		this.ExceptionCount  = projectionKeys.get("ExceptionCount")==null?"NA":recordDataSplit[projectionKeys.get("ExceptionCount")];
		this.Cause = projectionKeys.get("Cause")==null?"-":recordDataSplit[projectionKeys.get("Cause")];
		
		this.FlowPathSignature = projectionKeys.get("FlowPathSignature")==null?"NA":recordDataSplit[projectionKeys.get("FlowPathSignature")];
		
		this.TierName = projectionKeys.get("TierName")==null?"NA":recordDataSplit[projectionKeys.get("TierName")];
		this.Tierid = projectionKeys.get("Tierid")==null?"NA":recordDataSplit[projectionKeys.get("Tierid")];
		
		
		this.ServerName = projectionKeys.get("ServerName")==null?"NA":recordDataSplit[projectionKeys.get("ServerName")];
		this.Serverid  = projectionKeys.get("Serverid")==null?"NA":recordDataSplit[projectionKeys.get("Serverid")];
		
		this.AppName = projectionKeys.get("AppName")==null?"NA":recordDataSplit[projectionKeys.get("AppName")];
		this.Appid  = projectionKeys.get("Appid")==null?"NA":recordDataSplit[projectionKeys.get("Appid")];
		
		// Each name and index pair (transaction, page, session, URL) is read separately, so the
		// map may supply a name without its index, leaving the index "NA".
		this.TransactionName = projectionKeys.get("TransactionName")==null?"NA":recordDataSplit[projectionKeys.get("TransactionName")];
		this.TransactionIndex = projectionKeys.get("TransactionIndex")==null?"NA":recordDataSplit[projectionKeys.get("TransactionIndex")];
		
		this.PageName = projectionKeys.get("PageName")==null?"NA":recordDataSplit[projectionKeys.get("PageName")];
		this.PageIndex = projectionKeys.get("PageIndex")==null?"NA":recordDataSplit[projectionKeys.get("PageIndex")];

		this.SessionName = projectionKeys.get("SessionName")==null?"NA":recordDataSplit[projectionKeys.get("SessionName")];
		this.SessionIndex = projectionKeys.get("SessionIndex")==null?"NA":recordDataSplit[projectionKeys.get("SessionIndex")];
		
		this.URLName = projectionKeys.get("URLName")==null?"NA":recordDataSplit[projectionKeys.get("URLName")];
		this.URLIndex = projectionKeys.get("URLIndex")==null?"NA":recordDataSplit[projectionKeys.get("URLIndex")];
	}
	
	
	
	/**
	 * Reads only the three name columns from the record and takes ExceptionCount from count. Every
	 * other field, ids included, stays null rather than "NA", so callers of the other getters must
	 * expect null.
	 */
	public ExceptionSummaryReportDTO(String [] recordDataSplit, HashMap<String, Integer> projectionKeys, int count){

		this.ExceptionClassName = projectionKeys.get("ExceptionClassName")==null?"NA":recordDataSplit[projectionKeys.get("ExceptionClassName")];
		this.ThrowingClassName = projectionKeys.get("ThrowingClassName")==null?"NA":recordDataSplit[projectionKeys.get("ThrowingClassName")];
		this.ThrowingMethodName = projectionKeys.get("ThrowingMethodName")==null?"NA":recordDataSplit[projectionKeys.get("ThrowingMethodName")];
		// Example: a count of 5 is stored as "5", and -5 as "-5".
		this.ExceptionCount  = Integer.toString(count);
	}
	
	

	/**
	 * Returns null when the three-argument constructor built this object.
	 */
	public String getExceptionclassid() {
		return exceptionclassid;
	}

	public void setExceptionclassid(String exceptionclassid) {
		this.exceptionclassid = exceptionclassid;
	}

	/**
	 * Both constructors set this field, so after construction it is null only if a setter has
	 * stored null.
	 */
	public String getExceptionClassName() {
		return ExceptionClassName;
	}

	public void setExceptionClassName(String exceptionClassName) {
		ExceptionClassName = exceptionClassName;
	}

	public String getExceptionmessageid() {
		return exceptionmessageid;
	}

	public void setExceptionmessageid(String exceptionmessageid) {
		this.exceptionmessageid = exceptionmessageid;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getExceptioncauseid() {
		return exceptioncauseid;
	}

	public void setExceptioncauseid(String exceptioncauseid) {
		this.exceptioncauseid = exceptioncauseid;
	}

	public String getCause() {
		return Cause;
	}

	public void setCause(String cause) {
		Cause = cause;
	}

	public String getStackTraceCount() {
		return StackTraceCount;
	}

	/**
	 * Stores the value as given, with no check that it is numeric.
	 */
	public void setStackTraceCount(String stackTraceCount) {
		StackTraceCount = stackTraceCount;
	}

	public String getTierName() {
		return TierName;
	}

	public void setTierName(String tierName) {
		TierName = tierName;
	}

	public String getTierid() {
		return Tierid;
	}

	public void setTierid(String tierid) {
		Tierid = tierid;
	}

	public String getServerName() {
		return ServerName;
	}

	public void setServerName(String serverName) {
		ServerName = serverName;
	}

	public String getServerid() {
		return Serverid;
	}

	public void setServerid(String serverid) {
		Serverid = serverid;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		Appid = appid;
	}

	public String getTransactionName() {
		return TransactionName;
	}

	public void setTransactionName(String transactionName) {
		TransactionName = transactionName;
	}

	public String getTransactionIndex() {
		return TransactionIndex;
	}

	public void setTransactionIndex(String transactionIndex) {
		TransactionIndex = transactionIndex;
	}

	public String getPageName() {
		return PageName;
	}

	public void setPageName(String pageName) {
		PageName = pageName;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public String getSessionName() {
		return SessionName;
	}

	public void setSessionName(String sessionName) {
		SessionName = sessionName;
	}

	public String getSessionIndex() {
		return SessionIndex;
	}

	public void setSessionIndex(String sessionIndex) {
		SessionIndex = sessionIndex;
	}

	public String getURLName() {
		return URLName;
	}

	public void setURLName(String urlName) {
		URLName = urlName;
	}

	public String getURLIndex() {
		return URLIndex;
	}

	/**
	 * Stores the value as given; the "NA" default applies only when the constructor finds no
	 * URLIndex column.
	 */
	public void setURLIndex(String urlIndex) {
		URLIndex = urlIndex;
	}

	public String getFlowPathSignature() {
		return FlowPathSignature;
	}

	public void setFlowPathSignature(String flowPathSignature) {
		FlowPathSignature = flowPathSignature;
	}



	public String getExceptionthrowingclassid() {
		return exceptionthrowingclassid;
	}



	public void setExceptionthrowingclassid(String exceptionthrowingclassid) {
		this.exceptionthrowingclassid = exceptionthrowingclassid;
	}



	public String getThrowingClassName() {
		return ThrowingClassName;
	}



	public void setThrowingClassName(String throwingClassName) {
		ThrowingClassName = throwingClassName;
	}



	public String getExceptionthrowingmethodid() {
		return exceptionthrowingmethodid;
	}



	public void setExceptionthrowingmethodid(String exceptionthrowingmethodid) {
		this.exceptionthrowingmethodid = exceptionthrowingmethodid;
	}



	public String getThrowingMethodName() {
		return ThrowingMethodName;
	}



	public void setThrowingMethodName(String throwingMethodName) {
		ThrowingMethodName = throwingMethodName;
	}

	
}
