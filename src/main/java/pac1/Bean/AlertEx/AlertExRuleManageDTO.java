/*
 * Serializable carrier for alert rule management calls: an operation code, a status flag and
 * message buffer, and many optional payloads such as rules, baselines, actions, policies, settings
 * and history, each behind a plain get/set pair. The class has no logic of its own. Getters hand
 * back the stored collections and arrays themselves, so a caller that edits them changes this
 * object's state. Most fields start null or zero and a few start with set values. Two families of
 * types share names, one from this package and one from the multi-condition alert package, and are
 * told apart by qualification.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.multiConditionAlert.AlertActionReqDTO;
import pac1.Bean.multiConditionAlert.AlertPolicyReqDTO;
import pac1.Bean.multiConditionAlert.RuleDataDTO;

public class AlertExRuleManageDTO implements Serializable{
	/**
	 * An explicit id keeps Java serialization from computing one from the class shape, so adding a
	 * field does not by itself stop older streams from being read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * No initializer, so an unset operation reads as 0.
	 */
	private byte operationType;
	private boolean status;
	/**
	 * Null until a setter supplies a buffer; callers must set one before appending to it.
	 */
	private StringBuffer messageBuffer;
	private AlertExInfo alertInfo;
	private String alertFileNameWithPath;
	/**
	 * Starts at 4, unlike the other byte fields, which default to 0.
	 */
	private byte severityType = 4;
	private byte alertType = 0;
	private BaselineDTO baselineDTO;
	/**
	 * The unqualified BaselineConfig resolves to this package's class because it is not imported;
	 * the multi-condition version is held further down under its full name.
	 */
	private ArrayList<BaselineConfig> arrBaseLine;
	private byte dataViewMode;
	private AlertSetting alertSetting;
	private SNMPSettings snmpSetting;
	/**
	 * Separate from isForceClear; setting one leaves the other unchanged.
	 */
	private ArrayList<ActiveAlerts> arrForceClear;
	private ArrayList<AlertRule> arrAlertRule;
	private RuleDTO ruleDTO;
	/**
	 * Because of the boolean accessor names isOffLine and setOffLine, bean tools see this property
	 * as offLine.
	 */
	private boolean isOffLine;
	private String testRunNum;
	private boolean isForceClear;
	private String userName;
	private AlertHistoryDTO alertHistoryDTO;
	/**
	 * Also this package's type; the same-named type from the multi-condition package is held
	 * separately in multiconditionBaselineDataDTO.
	 */
	private AlertRuleBaselineDataDTO alertRuleBaselineDataDTO;
	private ArrayList<AlertAction> alertActionList;
	private ArrayList<AlertPolicy> alertPolicyList;
	private AlertAction alertActionObj;
	private AlertPolicy alertPolicyObj;
	/**
	 * Starts at -1 instead of 0, so an unset row is distinct from the first zero-based index.
	 */
	private int row = -1; 
	private String tierName;
	/**
	 * Null until set, so readers must handle null as well as an empty list.
	 */
	private ArrayList<String> ruleTiers = null;

	private ArrayList<ExtensionProperty> extPropertyList = null;
	private String[] uniqueVectorListInGDF = null;
	/**
	 * No access modifier, so classes in this package can read or replace the map without going
	 * through its accessors.
	 */
	HashMap<String, Integer> userprivilages;
	
	public HashMap<String, Integer> getUserprivilages() {
		return userprivilages;
	}
	public void setUserprivilages(HashMap<String, Integer> userprivilages) {
		this.userprivilages = userprivilages;
	}
	public ArrayList<String> getRuleTiers() {
		return ruleTiers;
	}
	
	public void setRuleTiers(ArrayList<String> ruleTiers) {
		this.ruleTiers = ruleTiers;
	}
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	/**
	 * Leaves userName null and every other field at its initial value.
	 */
	public AlertExRuleManageDTO() {
	}
	/**
	 * Same initial state as the default constructor except for userName.
	 */
	public AlertExRuleManageDTO(String userName) {
		this.userName = userName;
	}	
	public byte getAlertType() {
		return alertType;
	}
	public void setAlertType(byte alertType) {
		this.alertType = alertType;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public AlertHistoryDTO getAlertHistoryDTO() {
		return alertHistoryDTO;
	}
	public void setAlertHistoryDTO(AlertHistoryDTO alertHistoryDTO) {
		this.alertHistoryDTO = alertHistoryDTO;
	}
	public byte getOperationType() {
		return operationType;
	}
	public void setOperationType(byte operationType) {
		this.operationType = operationType;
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
	public AlertExInfo getAlertInfo() {
		return alertInfo;
	}
	public void setAlertInfo(AlertExInfo alertInfo) {
		this.alertInfo = alertInfo;
	}
	public byte getSeverityType() {
		return severityType;
	}
	public void setSeverityType(byte severityType) {
		this.severityType = severityType;
	}
	public ArrayList<BaselineConfig> getArrBaseLine() {
		return arrBaseLine;
	}
	public void setArrBaseLine(ArrayList<BaselineConfig> arrBaseLine) {
		this.arrBaseLine = arrBaseLine;
	}
	public AlertSetting getAlertSetting() {
		return alertSetting;
	}
	public void setAlertSetting(AlertSetting alertSetting) {
		this.alertSetting = alertSetting;
	}
	public ArrayList<ActiveAlerts> getArrForceClear() {
		return arrForceClear;
	}
	public void setArrForceClear(ArrayList<ActiveAlerts> arrForceClear) {
		this.arrForceClear = arrForceClear;
	}
	public ArrayList<AlertRule> getArrAlertRule() {
		return arrAlertRule;
	}
	public void setArrAlertRule(ArrayList<AlertRule> arrAlertRule) {
		this.arrAlertRule = arrAlertRule;
	}
	public RuleDTO getRuleDTO() {
		return ruleDTO;
	}
	public void setRuleDTO(RuleDTO ruleDTO) {
		this.ruleDTO = ruleDTO;
	}
	public boolean isOffLine() {
		return isOffLine;
	}
	public void setOffLine(boolean isOffLine) {
		this.isOffLine = isOffLine;
	}
	public String getTestRunNum() {
		return testRunNum;
	}
	public void setTestRunNum(String testRunNum) {
		this.testRunNum = testRunNum;
	}
	public boolean isForceClear() {
		return isForceClear;
	}
	public void setForceClear(boolean isForceClear) {
		this.isForceClear = isForceClear;
	}
	public String getAlertFileNameWithPath() {
		return alertFileNameWithPath;
	}
	public void setAlertFileNameWithPath(String alertFileNameWithPath) {
		this.alertFileNameWithPath = alertFileNameWithPath;
	}
	public BaselineDTO getBaselineDTO() {
		return baselineDTO;
	}
	public void setBaselineDTO(BaselineDTO baselineDTO) {
		this.baselineDTO = baselineDTO;
	}
	public void setSnmpSetting(SNMPSettings snmpSetting) {
		this.snmpSetting = snmpSetting;
	}
	public SNMPSettings getSnmpSetting() {
		return snmpSetting;
	}
	public AlertRuleBaselineDataDTO getAlertRuleBaselineDataDTO() {
		return alertRuleBaselineDataDTO;
	}
	public void setAlertRuleBaselineDataDTO(
			AlertRuleBaselineDataDTO alertRuleBaselineDataDTO) {
		this.alertRuleBaselineDataDTO = alertRuleBaselineDataDTO;
	}
	
	public void setAlertActionList(ArrayList<AlertAction> alertActionList) {
		this.alertActionList = alertActionList;
	}
	public ArrayList<AlertAction> getAlertActionList() {
		return alertActionList;
	}
	public void setAlertPolicyList(ArrayList<AlertPolicy> alertPolicyList) {
		this.alertPolicyList = alertPolicyList;
	}
	public ArrayList<AlertPolicy> getAlertPolicyList() {
		return alertPolicyList;
	}
	public void setAlertActionObj(AlertAction alertActionObj) {
		this.alertActionObj = alertActionObj;
	}
	public AlertAction getAlertActionObj() {
		return alertActionObj;
	}
	public void setAlertPolicyObj(AlertPolicy alertPolicyObj) {
		this.alertPolicyObj = alertPolicyObj;
	}
	public AlertPolicy getAlertPolicyObj() {
		return alertPolicyObj;
	}
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public byte getDataViewMode() {
		return dataViewMode;
	}
	public void setDataViewMode(byte dataViewMode) {
		this.dataViewMode = dataViewMode;
	}
	public ArrayList<ExtensionProperty> getExtPropertyList() {
		return extPropertyList;
	}
	public void setExtPropertyList(ArrayList<ExtensionProperty> extPropertyList) {
		this.extPropertyList = extPropertyList;
	}
	public String[] getUniqueVectorListInGDF() {
		return uniqueVectorListInGDF;
	}
	public void setUniqueVectorListInGDF(String[] uniqueVectorListInGDF) {
		this.uniqueVectorListInGDF = uniqueVectorListInGDF;
	}
	
	/**
	 * Package-private like userprivilages; it holds a type imported from the multi-condition alert
	 * package, as do most of the fields below.
	 */
	RuleDataDTO ruleDataDTO = null;
	/**
	 * No initializer, so this array is null until set.
	 */
	private int [] selectedRuleIds ;
	ArrayList<RuleDataDTO> arrAlertRules = null;
	/**
	 * Typed as Object[], so readers must cast each element to whatever type the caller stored.
	 */
	private Object[] dataArray;
	private String [] loadBaselineTiers = null;
	/**
	 * Maps an integer key to a list of integers; it is null until set, and the getter returns the
	 * live map.
	 */
	private HashMap<Integer,ArrayList<Integer>>conditionPerSevInfo = null;
	/**
	 * Written with its full package name because the plain name AlertRuleBaselineDataDTO already
	 * means the type in this package.
	 */
	private pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO multiconditionBaselineDataDTO = null;
	private AlertPolicyReqDTO alertPolicyReqDTO = null;
	private AlertActionReqDTO alertActionReqDTO = null;
	/**
	 * Fully qualified for the same reason: plain BaselineConfig refers to this package's class,
	 * used by arrBaseLine.
	 */
	pac1.Bean.multiConditionAlert.BaselineConfig baselineConfig = null;
	ArrayList<pac1.Bean.multiConditionAlert.BaselineConfig> arrbaselineConfig = null;
	/**
	 * Held apart from baselineConfigNames; any pairing by index between the two arrays is up to
	 * the caller.
	 */
	private int [] baselineConfigIds = null;
	private String [] baselineConfigNames = null;
	/**
	 * Starts at -1 like row, so an unset id differs from any id of 0 or above.
	 */
	private int ruleId = -1;
	
	public RuleDataDTO getRuleDataDTO() {
		return ruleDataDTO;
	}
	public void setRuleDataDTO(RuleDataDTO ruleDataDTO) {
		this.ruleDataDTO = ruleDataDTO;
	}
	public int[] getSelectedRuleIds() {
		return selectedRuleIds;
	}
	public void setSelectedRuleIds(int[] selectedRuleIds) {
		this.selectedRuleIds = selectedRuleIds;
	}
	public ArrayList<RuleDataDTO> getArrAlertRules() {
		return arrAlertRules;
	}
	public void setArrAlertRules(ArrayList<RuleDataDTO> arrAlertRules) {
		this.arrAlertRules = arrAlertRules;
	}
	public void setDataArray(Object[] dataArray) {
		this.dataArray = dataArray;
	}
	public Object[] getDataArray() {
		return dataArray;
	}
	public String[] getLoadBaselineTiers() {
		return loadBaselineTiers;
	}
	public void setLoadBaselineTiers(String[] loadBaselineTiers) {
		this.loadBaselineTiers = loadBaselineTiers;
	}
	public HashMap<Integer,ArrayList<Integer>> getConditionPerSevInfo() {
		return conditionPerSevInfo;
	}
	public void setConditionPerSevInfo(
			HashMap<Integer,ArrayList<Integer>> conditionPerSevInfo) {
		this.conditionPerSevInfo = conditionPerSevInfo;
	}
	
	public pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO getMulticonditionBaselineDataDTO() {
		return multiconditionBaselineDataDTO;
	}
	public void setMulticonditionBaselineDataDTO(
			pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO multiconditionBaselineDataDTO) {
		this.multiconditionBaselineDataDTO = multiconditionBaselineDataDTO;
	}
	public int getRuleId() {
		return ruleId;
	}
	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}
	public AlertPolicyReqDTO getAlertPolicyReqDTO() {
		return alertPolicyReqDTO;
	}
	public void setAlertPolicyReqDTO(AlertPolicyReqDTO alertPolicyReqDTO) {
		this.alertPolicyReqDTO = alertPolicyReqDTO;
	}
	public AlertActionReqDTO getAlertActionReqDTO() {
		return alertActionReqDTO;
	}
	public void setAlertActionReqDTO(AlertActionReqDTO alertActionReqDTO) {
		this.alertActionReqDTO = alertActionReqDTO;
	}
	public pac1.Bean.multiConditionAlert.BaselineConfig getBaselineConfig() {
		return baselineConfig;
	}
	public void setBaselineConfig(pac1.Bean.multiConditionAlert.BaselineConfig baselineConfig) {
		this.baselineConfig = baselineConfig;
	}
	public ArrayList<pac1.Bean.multiConditionAlert.BaselineConfig> getArrbaselineConfig() {
		return arrbaselineConfig;
	}
	public void setArrbaselineConfig(ArrayList<pac1.Bean.multiConditionAlert.BaselineConfig> arrbaselineConfig) {
		this.arrbaselineConfig = arrbaselineConfig;
	}
	public int[] getBaselineConfigIds() {
		return baselineConfigIds;
	}
	public void setBaselineConfigIds(int[] baselineConfigIds) {
		this.baselineConfigIds = baselineConfigIds;
	}
	public String[] getBaselineConfigNames() {
		return baselineConfigNames;
	}
	public void setBaselineConfigNames(String[] baselineConfigNames) {
		this.baselineConfigNames = baselineConfigNames;
	}
	
	
	
	
	
	
}
