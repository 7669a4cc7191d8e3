/*
 * Gson-mapped alert table payload, with four severity counters for capacity and behaviour alerts
 * plus a list of per-alert rows held in the inner AlertData class. The @SerializedName annotations
 * fix the JSON keys: CC, CM, BC and BM for the counters, and dc, am, vec, val, atime, rn and id
 * for row fields. Renaming a Java field therefore leaves the JSON unchanged, while editing an
 * annotation changes the keys consumers see. toString reports only the counters, never the rows.
 */
package pac1.Bean.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertTableDataDto implements Serializable {
	/**
	 * Critical capacity alert count. The other counters follow the same scheme: first letter C or
	 * B for capacity or behaviour, second letter C or M for critical or major.
	 */
	@SerializedName("CC")
	private int CapacityCritical;

	@SerializedName("CM")
	private int CapacityMajor;

	@SerializedName("BC")
	private int BehaviourCritical;

	@SerializedName("BM")
	private int BehaviourMajor;

	/**
	 * One alert row. It is a non-static inner class, so each instance is tied to an enclosing
	 * AlertTableDataDto. severity has no annotation, so its JSON key stays "severity". Defaults
	 * are severity "0", alertMsg "-" and alertGenValue "-1"; the other fields start null.
	 */
	class AlertData {
		private String severity = "0";

		@SerializedName("dc")
		private String dcname = null;

		@SerializedName("am")
		private String alertMsg = "-";

		@SerializedName("vec")
		private String vectorName;

		@SerializedName("val")
		private String alertGenValue = "-1";

		@SerializedName("atime")
		private String alertTime;

		@SerializedName("rn")
		private String ruleName;

		@SerializedName("id")
		private String ruleId;

		public String getDcname() {
			return dcname;
		}

		public void setDcname(String dcname) {
			this.dcname = dcname;
		}

		public String getAlertMsg() {
			return alertMsg;
		}

		public void setAlertMsg(String alertMsg) {
			this.alertMsg = alertMsg;
		}

		public String getVectorName() {
			return vectorName;
		}

		public void setVectorName(String vectorName) {
			this.vectorName = vectorName;
		}

		public String getAlertTime() {
			return alertTime;
		}

		public void setAlertTime(String alertTime) {
			this.alertTime = alertTime;
		}

		public String getRuleName() {
			return ruleName;
		}

		public void setRuleName(String ruleName) {
			this.ruleName = ruleName;
		}

		public String getRuleId() {
			return ruleId;
		}

		public void setRuleId(String ruleId) {
			this.ruleId = ruleId;
		}

		public String getSeverity() {
			return severity;
		}

		public void setSeverity(String severity) {
			this.severity = severity;
		}

		public String getAlertGenValue() {
			return alertGenValue;
		}

		public void setAlertGenValue(String alertGenValue) {
			this.alertGenValue = alertGenValue;
		}

		@Override
		public String toString() {
			return "AlertData [severity=" + severity + ", dcname=" + dcname
					+ ", alertMsg=" + alertMsg + ", vectorName=" + vectorName
					+ ", alertGenValue=" + alertGenValue + ", alertTime="
					+ alertTime + ", ruleName=" + ruleName + ", ruleId="
					+ ruleId + "]";
		}
	}

	/**
	 * Null until setAlertdata is called; the getter returns the stored list itself, so callers
	 * share it.
	 */
	private ArrayList<AlertData> alertdata;

	public int getCapacityCritical() {
		return CapacityCritical;
	}

	public void setCapacityCritical(int capacityCritical) {
		CapacityCritical = capacityCritical;
	}

	public int getCapacityMajor() {
		return CapacityMajor;
	}

	public void setCapacityMajor(int capacityMajor) {
		CapacityMajor = capacityMajor;
	}

	public int getBehaviourCritical() {
		return BehaviourCritical;
	}

	public void setBehaviourCritical(int behaviourCritical) {
		BehaviourCritical = behaviourCritical;
	}

	public int getBehaviourMajor() {
		return BehaviourMajor;
	}

	public void setBehaviourMajor(int behaviourMajor) {
		BehaviourMajor = behaviourMajor;
	}

	public ArrayList<AlertData> getAlertdata() {
		return alertdata;
	}

	public void setAlertdata(ArrayList<AlertData> alertdata) {
		this.alertdata = alertdata;
	}

	@Override
	public String toString() {
		return "AlertTableDataDto [CapacityCritical=" + CapacityCritical
				+ ", CapacityMajor=" + CapacityMajor + ", BehaviourCritical="
				+ BehaviourCritical + ", BehaviourMajor=" + BehaviourMajor
				+ "]";
	}

}
