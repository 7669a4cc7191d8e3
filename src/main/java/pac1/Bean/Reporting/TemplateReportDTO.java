/*
 * Carries the parameters and outcome of one template or report operation. These are the debug
 * level, an operation type code, the raw info line and a JSON object, template and report names,
 * an error message, and owner, group and test-run identifiers. It also holds a pattern as a
 * string, an org.json array and a Gson array, plus an isReport flag. Apart from getOwner,
 * accessors store and return values unchanged.
 */
package pac1.Bean.Reporting;

import com.google.gson.JsonArray;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateReportDTO implements Serializable
{

	public boolean isReport() {
		return isReport;
	}

	public void setReport(boolean isReport) {
		this.isReport = isReport;
	}

	private byte reportingDebugLvl;

	private byte operationType;

	private String templateReportInfoLine;

	private JSONObject jsonObject;

	private String templateName;

	private String reportName;

	private String errorString;

	/**
	 * Starts as -, the same placeholder getOwner substitutes for a blank owner.
	 */
	private String owner = "-";

	private String groupID;
	private String trNumber;

	public JSONArray getPatternJSONArray() {
		return patternJSONArray;
	}

	/**
	 * The Gson JsonArray is kept separately from the org.json JSONArray; the two setters are
	 * independent and nothing keeps them in step.
	 */
	public JsonArray getPatternJSONArrayForReports() {
		return patternJSONArrayForReports;
	}

	public void setPatternJSONArrayForReports(JsonArray patternJSONArrayForReports) {
		this.patternJSONArrayForReports = patternJSONArrayForReports;
	}

	public void setPatternJSONArray(JSONArray patternJSONArray) {
		this.patternJSONArray = patternJSONArray;
	}

	private String patternStr;

	private JSONArray patternJSONArray;
	
	private JsonArray patternJSONArrayForReports;

	private boolean isReport;
	
	
	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getTrNumber() {
		return trNumber;
	}

	public void setTrNumber(String trNumber) {
		this.trNumber = trNumber;
	}

	public String getPatternStr() {
		return patternStr;
	}

	public void setPatternStr(String patternStr) {
		this.patternStr = patternStr;
	}

	/**
	 * Replaces an owner that is empty or only whitespace with - and stores that back in the field;
	 * a null owner set through setOwner makes this throw NullPointerException at trim.
	 */
	public String getOwner() {
		if (owner.trim().equals(""))
			owner = "-";
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getErrorString() {
		return errorString;
	}

	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public byte getOperationType() {
		return operationType;
	}

	public void setOperationType(byte operationType) {
		this.operationType = operationType;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public byte getReportingDebugLvl() {
		return reportingDebugLvl;
	}

	public void setReportingDebugLvl(byte reportingDebugLvl) {
		this.reportingDebugLvl = reportingDebugLvl;
	}

	public String getTemplateReportInfoLine() {
		return templateReportInfoLine;
	}

	public void setTemplateReportInfoLine(String templateReportInfoLine) {
		this.templateReportInfoLine = templateReportInfoLine;
	}

	/**
	 * Covers only the first eight fields and reads owner directly, so a blank owner appears as set
	 * rather than as -; group, run number, patterns and isReport are left out.
	 */
	@Override
	public String toString() {
		return "TemplateReportDTO [reportingDebugLvl=" + reportingDebugLvl + ", operationType=" + operationType
				+ ", templateReportInfoLine=" + templateReportInfoLine + ", jsonObject=" + jsonObject
				+ ", templateName=" + templateName + ", reportName=" + reportName + ", errorString=" + errorString
				+ ", owner=" + owner + "]";
	}

}
