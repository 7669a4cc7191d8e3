/*
 * Carries the details logged for one alert action, copied from an alert, a policy and an action by
 * one of three fill methods. fillActionLoggerDTO serves single-condition alerts, while the other
 * two take the multi-condition alert type, a PolicyDTO and an explicit action type. When a guard
 * fails, the method only logs and leaves every field as it was, so the defaults below mark a DTO
 * that was never filled.
 */
package pac1.Bean.AlertEx;

import pac1.Bean.Log;
import pac1.Bean.multiConditionAlert.PolicyDTO;

public class ActionLoggerDTO {

	/**
	 * Left null until a fill method or setter runs, so toString shows "null" for it.
	 */
	private String alertTime;
	private long alertTimeLong = 0;
	/**
	 * A value of -1 for alertID, actionType and severity, and empty strings for the text fields,
	 * mean "not set".
	 */
	private long alertID = -1;    
	private String ruleName = "";
	private String policyName = ""; 
	private byte actionType = -1;
	private byte severity = -1;
	private String vectorName = "";
	private String message = "";
	
	/**
	 * Reads the time, alertID, rule name, severity and message from the alert, the policy name
	 * from alertPolicy and the action type from alertAction.
	 */
	public void fillActionLoggerDTO(ActiveAlerts activeAlerts,
			AlertPolicy alertPolicy, AlertAction alertAction, String vectorName) {
		// vectorName is not checked and may be stored as null.
		if (activeAlerts == null || alertPolicy == null || alertAction == null) {
		Log.stackTraceLog("ActionLoggerDTO", "fillActionLoggerDTO",
				"", "", "Can not fill DTO because null value in argument", null);
		} else {
			this.alertTimeLong = activeAlerts.getAlertTimeLong();
			this.alertTime = activeAlerts.getAlertTime();
			this.alertID = activeAlerts.getAlertID();
			this.ruleName = activeAlerts.getRuleName();
			this.policyName = alertPolicy.getPolicyName();
			this.actionType = alertAction.getActionType();
			this.severity = activeAlerts.getSeverity();
			this.vectorName = vectorName;
			this.message = activeAlerts.getAlertMsg();
		}
	}
	
	//multi condition action
	public void fillActionLoggerDTOMultiCondition(
			pac1.Bean.multiConditionAlert.ActiveAlerts activeAlerts,
			PolicyDTO alertPolicy, byte actionType, String vectorName) {

		// Here an action type of 0 is rejected, in place of a null action object.
		if (activeAlerts == null || alertPolicy == null || actionType == 0) {
		Log.stackTraceLog("ActionLoggerDTO", "fillActionLoggerDTOMultiCondition",
				"", "", "Can not fill DTO because null value in argument", null);
		} else {
			// Same copy as the single-condition method, except that the policy name comes from
			// PolicyDTO.getName and the action type is the argument itself.
			this.alertTimeLong = activeAlerts.getAlertTimeLong();
			this.alertTime = activeAlerts.getAlertTime();
			this.alertID = activeAlerts.getAlertID();
			this.ruleName = activeAlerts.getRuleName();
			this.policyName = alertPolicy.getName();
			this.actionType = actionType;
			this.severity = activeAlerts.getSeverity();
			this.vectorName = vectorName;
			this.message = activeAlerts.getAlertMsg();
		}
	}
	
	/**
	 * Copies only time, rule name, action type and policy name. alertID, severity, vectorName and
	 * message keep earlier values or the defaults, and the vectorName argument is not used.
	 */
	public void fillActionLoggerDTOMultiConditionForRule(
			pac1.Bean.multiConditionAlert.ActiveAlerts activeAlerts,
			PolicyDTO alertPolicy, byte actionType, String vectorName) {

		if (activeAlerts == null || alertPolicy == null || actionType == 0) {
		Log.stackTraceLog("ActionLoggerDTO", "fillActionLoggerDTOMultiCondition",
				"", "", "Can not fill DTO because null value in argument", null);
		} else {
			this.alertTimeLong = activeAlerts.getAlertTimeLong();
			this.alertTime = activeAlerts.getAlertTime();
			this.ruleName = activeAlerts.getRuleName();
			this.actionType = actionType;
			this.policyName = alertPolicy.getName();
		}
	}

	/**
	 * @return the alertID
	 */
	public long getAlertID() {
		return this.alertID;
	}

	/**
	 * @param alertID the alertID to set
	 */
	public void setAlertID(long alertID) {
		this.alertID = alertID;
	}

	/**
	 * @return the alertTimeLong
	 */
	public long getAlertTimeLong() {
		return this.alertTimeLong;
	}

	/**
	 * @param alertTimeLong the alertTimeLong to set
	 */
	public void setAlertTimeLong(long alertTimeLong) {
		this.alertTimeLong = alertTimeLong;
	}

	/**
	 * @return the alertTime
	 */
	public String getAlertTime() {
		return this.alertTime;
	}

	/**
	 * @param alertTime the alertTime to set
	 */
	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}

	/**
	 * @return the ruleName
	 */
	public String getRuleName() {
		return this.ruleName;
	}

	/**
	 * @param ruleName the ruleName to set
	 */
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	/**
	 * @return the policyName
	 */
	public String getPolicyName() {
		return this.policyName;
	}

	/**
	 * @param policyName the policyName to set
	 */
	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	/**
	 * @return the actionType
	 */
	public byte getActionType() {
		return this.actionType;
	}

	/**
	 * @param actionType the actionType to set
	 */
	public void setActionType(byte actionType) {
		this.actionType = actionType;
	}

	/**
	 * @return the severity
	 */
	public byte getSeverity() {
		return this.severity;
	}

	/**
	 * @param severity the severity to set
	 */
	public void setSeverity(byte severity) {
		this.severity = severity;
	}

	/**
	 * @return the vectorName
	 */
	public String getVectorName() {
		return this.vectorName;
	}

	/**
	 * @param vectorName the vectorName to set
	 */
	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return this.message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Lists every field, including alertTime, which may be null.
	 */
	@Override
	public String toString() {
		return "ActionLoggerDTO [alertTime=" + this.alertTime + ", alertTimeLong=" + this.alertTimeLong + ", alertID=" + this.alertID
				+ ", ruleName=" + this.ruleName + ", policyName=" + this.policyName + ", actionType=" + this.actionType + ", severity=" + this.severity + ", vectorName=" + this.vectorName
				+ ", message=" + this.message + "]";
	}
}
