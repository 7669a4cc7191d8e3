/*
 * Serializable holder for one rule that a specified-rule policy names: its id, name, enable flag
 * and type each have a plain getter and setter, and toString prints all four for logs.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * A rule that a specified-rule policy (policy rule type 1) applies to: its id, name, enable flag
 * and alert type.
 */
public class SpecifiedRule implements Serializable {

	private static final long serialVersionUID = 7305316820917533L;

	/**
	 * Until set, the id is -1 and the name null, while a new entry counts as enabled and has rule
	 * type 0.
	 */
	private int ruleID = -1;
	private String name = null;
	private boolean enable = true;
	private byte ruleType = 0;

	public int getRuleID() {
		return ruleID;
	}

	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public byte getRuleType() {
		return ruleType;
	}

	public void setRuleType(byte ruleType) {
		this.ruleType = ruleType;
	}

	@Override
	public String toString() {
		return "SpecifiedRule [ruleID=" + ruleID + ", name=" + name + ", enable=" + enable + ", ruleType=" + ruleType + "]";
	}
}
