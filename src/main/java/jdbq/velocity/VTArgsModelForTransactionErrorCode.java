/*
 * Holds the parsed arguments of one transaction error-code request.
 * VTArgsParser.parseArgumentsForTransactionErrorCode creates it, stores the raw argument string,
 * fills fields from key=value pairs and then derives the id-to-name map and the HTTP-code array
 * from the filled fields. Several values are kept in two forms, the raw comma-separated string and
 * its split array, plus a separate length field that the parser keeps in step, not the setters.
 * Getters and setters hand references straight through without copying, and toString prints every
 * field for debug logging.
 */
package jdbq.velocity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class VTArgsModelForTransactionErrorCode {

	private String testRun;
	private String object;
	private String errorCodeId;
	/**
	 * errorCodeId split on commas in the same order, for example "1,2" gives ["1","2"]; the parser
	 * sets both together, and the parts are not trimmed.
	 */
	private String[] errorCodeIdArr;
	private String errorCodeName;
	private String[] errorCodeNameArr;
	private String absStartTime;
	private String absEndTime;
	/**
	 * Defaults to false; parseArgumentsForTransactionErrorCode does not set it, so it changes only
	 * through setStatus.
	 */
	private boolean status=false;
	private String query;
	private String commandArgs;
	/**
	 * Not filled by parseArgumentsForTransactionErrorCode; it holds whatever is passed to
	 * setResult.
	 */
	private Vector<String> result;
	/**
	 * Id-to-name pairs matched by array index, in the order the ids appear; built by the parser
	 * only when errorCodeIdArr is non-empty.
	 */
	private LinkedHashMap<String, String> errorCodeMap;
	/**
	 * Only the entries of errorCodeNameArr that contain "xx", in their original order.
	 */
	private String[] httpResponseCodeArr;
	/**
	 * Stays 0 unless the parser finds at least one "xx" name; the setter does not check it against
	 * the array.
	 */
	private int httpResponseCodeArrLength=0;
	private String httpResCodeName;
	private String[] httpResCodeNameArr;
	private int httpResCodeNameArrLength=0;
	/**
	 * Keys and values are the same trimmed names, so a repeated name collapses to one entry at its
	 * first position.
	 */
	private  Map<String,String> httpResCodeNameMap;
	/**
	 * Defaults to the string "1" and is replaced with the isSuccessStatusRequired value exactly as
	 * given, with no check on its contents.
	 */
	private String isSuccessStatusRequired="1";
	

	/**
	 * Despite the is- prefix, returns the stored string, not a boolean.
	 */
	public String isSuccessStatusRequired() {
		return isSuccessStatusRequired;
	}

	public void setSuccessStatusRequired(String isSuccessStatusRequired) {
		this.isSuccessStatusRequired = isSuccessStatusRequired;
	}

	
	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getAbsStartTime() {
		return absStartTime;
	}

	public void setAbsStartTime(String absStartTime) {
		this.absStartTime = absStartTime;
	}

	public String getAbsEndTime() {
		return absEndTime;
	}

	public void setAbsEndTime(String absEndTime) {
		this.absEndTime = absEndTime;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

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

	public Vector<String> getResult() {
		return result;
	}

	public void setResult(Vector<String> result) {
		this.result = result;
	}

	public String getErrorCodeId() {
		return errorCodeId;
	}

	public void setErrorCodeId(String errorCodeId) {
		this.errorCodeId = errorCodeId;
	}

	public String getErrorCodeName() {
		return errorCodeName;
	}

	public void setErrorCodeName(String errorCodeName) {
		this.errorCodeName = errorCodeName;
	}

	public String[] getErrorCodeIdArr() {
		return errorCodeIdArr;
	}

	public void setErrorCodeIdArr(String[] errorCodeIdArr) {
		this.errorCodeIdArr = errorCodeIdArr;
	}

	public String[] getErrorCodeNameArr() {
		return errorCodeNameArr;
	}

	public void setErrorCodeNameArr(String[] errorCodeNameArr) {
		this.errorCodeNameArr = errorCodeNameArr;
	}

	/**
	 * Exposed as a plain Map, while the setter requires a LinkedHashMap so that insertion order is
	 * kept.
	 */
	public Map<String, String> getErrorCodeMap() {
		return errorCodeMap;
	}

	public void setErrorCodeMap(LinkedHashMap<String, String> errorCodeMap) {
		this.errorCodeMap = errorCodeMap;
	}

	public String[] getHttpResponseCodeArr() {
		return httpResponseCodeArr;
	}

	public void setHttpResponseCodeArr(String[] httpResponseCodeArr) {
		this.httpResponseCodeArr = httpResponseCodeArr;
	}

	public int getHttpResponseCodeArrLength() {
		return httpResponseCodeArrLength;
	}

	public void setHttpResponseCodeArrLength(int httpResponseCodeArrLength) {
		this.httpResponseCodeArrLength = httpResponseCodeArrLength;
	}


	public String getHttpResCodeName() {
		return httpResCodeName;
	}

	public void setHttpResCodeName(String httpResCodeName) {
		this.httpResCodeName = httpResCodeName;
	}

	public String[] getHttpResCodeNameArr() {
		return httpResCodeNameArr;
	}

	public void setHttpResCodeNameArr(String[] httpResCodeNameArr) {
		this.httpResCodeNameArr = httpResCodeNameArr;
	}

	public int getHttpResCodeNameArrLength() {
		return httpResCodeNameArrLength;
	}

	public void setHttpResCodeNameArrLength(int httpResCodeNameArrLength) {
		this.httpResCodeNameArrLength = httpResCodeNameArrLength;
	}
	public Map<String, String> getHttpResCodeNameMap() {
		return httpResCodeNameMap;
	}

	public void setHttpResCodeNameMap(Map<String, String> httpResCodeNameMap) {
		this.httpResCodeNameMap = httpResCodeNameMap;
	}

	/**
	 * Arrays go through Arrays.toString so their contents print rather than an identity hash, and
	 * a null array prints as "null".
	 */
	@Override
	public String toString() {
		return "VTArgsModelForReports [testRun=" + testRun + ", object=" + object + ", errorCodeId=" + errorCodeId
				+ ", errorCodeIdArr=" + Arrays.toString(errorCodeIdArr) + ", errorCodeName=" + errorCodeName
				+ ", errorCodeNameArr=" + Arrays.toString(errorCodeNameArr) + ", absStartTime=" + absStartTime
				+ ", absEndTime=" + absEndTime + ", status=" + status + ", query=" + query + ", commandArgs="
				+ commandArgs + ", result=" + result + ", errorCodeMap=" + errorCodeMap + ", httpResponseCodeArr="
				+ Arrays.toString(httpResponseCodeArr) + ", httpResponseCodeArrLength=" + httpResponseCodeArrLength
				+ ", httpResCodeName=" + httpResCodeName + ", httpResCodeNameArr=" + Arrays.toString(httpResCodeNameArr)
				+ ", httpResCodeNameArrLength=" + httpResCodeNameArrLength + ", httpResCodeNameMap=" + httpResCodeNameMap
				+ "]";
	}

}
