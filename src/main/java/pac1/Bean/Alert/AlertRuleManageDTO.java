/*
 * Serializable request and response object for rule management. The caller picks an operation code
 * and fills the fields that operation uses, such as a rule id and rule data, selected ids, alerts
 * to force-clear or mail settings. Other fields carry a status flag, a message buffer, the current
 * AlertInfo, an AlertConfig and a rule map.
 */
package pac1.Bean.Alert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

import pac1.Bean.AdvisoryRuleInfo;

public class AlertRuleManageDTO implements Serializable {
	//Operation ID
	public static final int ADD_RULE = 0;
	public static final int EDIT_RULE = 1;
	public static final int DELETE_RULE = 2;
	public static final int ACTIVE_RULE = 3;
	public static final int INACTIVE_RULE = 4;
	public static final int FORCE_CLEAR = 5;
	public static final int CONFIG_SETTING = 6;	
	public static final int GET_ALERTS = 7;
	public static final int GET_RULES = 8;
	public static final int FORCE_CLEAR_GDF_CHANGE = 9;
	private static final long serialVersionUID = 1L;
	
	/**
	 * The operation codes above are distinct ints from 0 to 9; operationType is a plain int, and
	 * nothing in this class restricts it to those values.
	 */
	private int operationType;
	private String ruleId;
	private String ruleData;
	private String oldRuleData;
	/**
	 * A raw Vector, so the compiler does not check its element type and readers must cast what
	 * they take out.
	 */
	private Vector rulesUpdated;	
		private String[] selectedRuleIds;
		
	private String testRunNum;
	private String narFileName;
	/**
	 * Explicitly null, so a request that never sets a severity carries null.
	 */
	private String severity=null;
	private StringBuffer messageBuffer;
	/**
	 * Alert objects listed for force-clearing; null until set.
	 */
	private ArrayList<AdvisoryAlertStatus> forceClearArr;
	/**
	 * Each entry is one String array; this class does not interpret the arrays.
	 */
	private ArrayList<String[]> alertMailSettings;
	private AlertInfo info;
	private boolean status;
	
	private AlertConfig alertConfig;

	/**
	 * LinkedHashMap iterates rules in insertion order, keyed by a string.
	 */
	private LinkedHashMap<String,AdvisoryRuleInfo> ruleHashMap;
	
	/**
	 * This flag and isForceClear both default to false; their accessors follow bean naming for
	 * booleans: isOffLine/setOffLine and isForceClear/setForceClear.
	 */
	private boolean isOffLine;
	
	private boolean isForceClear;	
	
	public boolean isOffLine() {
		return isOffLine;
	}
	public void setOffLine(boolean isOffLine) {
		this.isOffLine = isOffLine;
	}
	public LinkedHashMap<String,AdvisoryRuleInfo> getRuleHashMap() {
		return ruleHashMap;
	}
	public void setRuleHashMap(LinkedHashMap<String,AdvisoryRuleInfo> ruleHashMap) {
		this.ruleHashMap = ruleHashMap;
	}
	public AlertConfig getAlertConfig() {
		return alertConfig;
	}
	public void setAlertConfig(AlertConfig alertConfig) {
		this.alertConfig = alertConfig;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public StringBuffer getMessageBuffer() {
		return messageBuffer;
	}

	public void setMessageBuffer(StringBuffer messageBuffer) {
		this.messageBuffer = messageBuffer;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public ArrayList<String[]> getAlertMailSettings() {
		return alertMailSettings;
	}

	public void setAlertMailSettings(ArrayList<String[]> alertMailSettings) {
		this.alertMailSettings = alertMailSettings;
	}

	public boolean isForceClear() {
		return isForceClear;
	}

	public void setForceClear(boolean isForceClear) {
		this.isForceClear = isForceClear;
	}

	public ArrayList<AdvisoryAlertStatus> getForceClearArr() {
		return forceClearArr;
	}

	public void setForceClearArr(ArrayList<AdvisoryAlertStatus> forceClearArr) {
		this.forceClearArr = forceClearArr;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show up in this object.
	 */
	public String[] getSelectedRuleIds() {
		return selectedRuleIds;
	}

	public void setSelectedRuleIds(String[] selectedRuleIds) {
		this.selectedRuleIds = selectedRuleIds;
	}

	public String getTestRunNum() {
		return testRunNum;
	}

	public void setTestRunNum(String testRunNum) {
		this.testRunNum = testRunNum;
	}

	public String getNarFileName() {
		return narFileName;
	}

	public void setNarFileName(String narFileName) {
		this.narFileName = narFileName;
	}

	public Vector getRulesUpdated() {
		return rulesUpdated;
	}

	public void setRulesUpdated(Vector rulesUpdated) {
		this.rulesUpdated = rulesUpdated;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public String getRuleData() {
		return ruleData;
	}

	public void setRuleData(String ruleData) {
		this.ruleData = ruleData;
	}

	public String getOldRuleData() {
		return oldRuleData;
	}

	public void setOldRuleData(String oldRuleData) {
		this.oldRuleData = oldRuleData;
	}

	public AlertInfo getInfo() {
		return info;
	}

	public void setInfo(AlertInfo info) {
		this.info = info;
	}
}
