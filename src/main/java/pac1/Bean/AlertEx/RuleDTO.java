/*
 * Serializable carrier for alert rule requests. It holds one rule with its numeric id, an
 * operation code, selected rule ids as text, a list of rules and an active/inactive state byte.
 * Every setter stores the given reference or value as is, without checks or copies.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

public class RuleDTO implements Serializable {
	
	/**
	 * A fixed id keeps serialized forms readable across builds while it stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private AlertRule alertRule;
	private int ruleIdI;
	private byte operationType;
	private String[] selectedRuleIds;

	
	private ArrayList<AlertRule> arrAlertRules;

	private byte activeInactiveState;

	public byte getActiveInactiveState() {
		return activeInactiveState;
	}

	public void setActiveInactiveState(byte activeInactiveState) {
		this.activeInactiveState = activeInactiveState;
	}

	public int getRuleIdI() {
		return ruleIdI;
	}

	public void setRuleIdI(int ruleIdI) {
		this.ruleIdI = ruleIdI;
	}

	public ArrayList<AlertRule> getArrAlertRules() {
		return arrAlertRules;
	}

	public void setArrAlertRules(ArrayList<AlertRule> arrAlertRules) {
		this.arrAlertRules = arrAlertRules;
	}

	
	/**
	 * Sets the id and the rule in one call so both describe the same rule; neither argument is
	 * checked.
	 */
	public void updateAlertRule(int ruleIdI, AlertRule alertRule) {

		this.ruleIdI = ruleIdI;
		this.alertRule = alertRule;
	}

	public AlertRule getAlertRule() {
		return alertRule;
	}

	public void setAlertRule(AlertRule alertRule) {
		this.alertRule = alertRule;
	}

	public String[] getSelectedRuleIds() {
		return selectedRuleIds;
	}

	public void setSelectedRuleIds(String[] selectedRuleIds) {
		this.selectedRuleIds = selectedRuleIds;
	}

	public byte getOperationType() {
		return operationType;
	}

	public void setOperationType(byte operationType) {
		this.operationType = operationType;
	}
	
	

}
