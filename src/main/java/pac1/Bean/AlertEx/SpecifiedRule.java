/*
 * Pairs a rule ID with an alert type code in a serializable holder; the alert type is 2 until set.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

/***********************************************************************************************
 * This POJO class holds the ID and alert type of a specified rule.
 **********************************************************************************************/


public class SpecifiedRule implements Serializable{

	private static final long serialVersionUID = 6840752092138472309l;
	
	private int ruleID;
	
	private byte alertType = 2;

	public int getRuleID() {
		return ruleID;
	}
	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}
	public byte getAlertType() {
		return alertType;
	}
	public void setAlertType(byte alertType) {
		this.alertType = alertType;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only ruleID feeds the hash and equals, so two rules with the same ID but different alert
		// types are equal, and a hash set keeps just one of them.
		result = prime * result + ruleID;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SpecifiedRule other = (SpecifiedRule) obj;
		if (ruleID != other.ruleID)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// Reports alertType even though it plays no part in equality.
		return "SpecifiedRule [ruleID=" + ruleID + ", alertType=" + alertType + "]";
	}



}
