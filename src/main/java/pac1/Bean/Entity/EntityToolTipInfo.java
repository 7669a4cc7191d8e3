/*
 * Holds the alert details shown in an entity tooltip as plain strings, which Gson writes under
 * short JSON keys such as "am", "val" and "atime" instead of the field names. The single
 * constructor assigns all six fields, so the placeholder initializers below apply only to objects
 * that are not built through it, and the setters change one field at a time afterward.
 */
package pac1.Bean.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntityToolTipInfo implements Serializable{
	
	private static final long serialVersionUID = -5039338998011803807L;
		
	@SerializedName("am")
	private String alertDisplayName = "-----";
	
	@SerializedName("severity")
	private String alertSaverity = "-----";
	
	@SerializedName("val")
	private String alertValue = "";
	
	/**
	 * Default holds two zeroed clock times separated by a slash.
	 */
	@SerializedName("atime")
	private String alertTime = "00:00:00/00:00:00";
	
	@SerializedName("vec")
	private String entityLabel = "";
	
	@SerializedName("aType")
	private String alertType = "-";
	
	/**
	 * Each argument is stored as given, so passing null replaces the placeholder default with
	 * null.
	 */
	public EntityToolTipInfo(String alertDisplayName, String alertSaverity, String alertValue, String alertTime, String entityLabel, String alertType) {
		this.alertDisplayName = alertDisplayName;
		this.alertSaverity = alertSaverity;
		this.alertValue = alertValue;
		this.alertTime = alertTime;
		this.entityLabel = entityLabel;
		this.alertType = alertType;
	}
	
	public String getEntityLabel() {
		return entityLabel;
	}

	public void setEntityLabel(String entityLabel) {
		this.entityLabel = entityLabel;
	}
	
	public String getAlertSaverity() {
		return alertSaverity;
	}

	public void setAlertSaverity(String alertSaverity) {
		this.alertSaverity = alertSaverity;
	}

	public String getAlertDisplayName() {
		return alertDisplayName;
	}

	public void setAlertDisplayName(String alertDisplayName) {
		this.alertDisplayName = alertDisplayName;
	}

	public String getAlertValue() {
		return alertValue;
	}

	public void setAlertValue(String alertValue) {
		this.alertValue = alertValue;
	}

	public String getAlertTime() {
		return alertTime;
	}

	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	@Override
	public String toString() {
		// The summary leaves out entityLabel, so two tooltips for different entities can print
		// identically.
		return "EntityToolTipInfo [alertDisplayName=" + alertDisplayName
				+ ", alertSaverity=" + alertSaverity + ", alertValue="
				+ alertValue + ", alertTime=" + alertTime + ", alert type = " + alertType + "]";
	}
}
