/*
 * Holds one snapshot of alert state: a severity summary plus two lists of active alerts, one for
 * capacity alerts and one for behavioural alerts. Fields start as empty objects and setters swap
 * in caller-owned references. reset empties both lists and zeroes the six summary counts in place,
 * so every holder of those same objects sees the change.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.Log;

public class AlertExInfo implements Serializable{

	private static final long serialVersionUID = 6840752854775285708L;
	
	/**
	 * Created eagerly so reset and toString work on a fresh instance without a setter call first.
	 */
	AlertSummary alertSummary = new AlertSummary();
	ArrayList<ActiveAlerts> activeCapacityAlerts = new ArrayList<ActiveAlerts>();
	ArrayList<ActiveAlerts> activeBehaviouralAlerts = new ArrayList<ActiveAlerts>(); 
	
	
	public AlertSummary getAlertSummary() {
		return alertSummary;
	}
	public void setAlertSummary(AlertSummary alertSummary) {
		this.alertSummary = alertSummary;
	}
	public ArrayList<ActiveAlerts> getActiveCapacityAlerts() {
		return activeCapacityAlerts;
	}
	public void setActiveCapacityAlerts(ArrayList<ActiveAlerts> activeCapacityAlerts) {
		this.activeCapacityAlerts = activeCapacityAlerts;
	}
	public ArrayList<ActiveAlerts> getActiveBehaviouralAlerts() {
		return activeBehaviouralAlerts;
	}
	public void setActiveBehaviouralAlerts(ArrayList<ActiveAlerts> activeBehaviouralAlerts) {
		this.activeBehaviouralAlerts = activeBehaviouralAlerts;
	}
	/**
	 * Clears whatever list and summary objects are currently held, including ones passed in
	 * through the setters, so all three fields must be non-null when it runs.
	 */
	public void reset()
	{
		Log.debugLogAlways("AlertExInfo", "reset", "", "", "Reseting..");	
		activeCapacityAlerts.clear();
		activeBehaviouralAlerts.clear();
		
		
		alertSummary.setBehaviouralCriticalCount(0);
		alertSummary.setBehaviouralMajorCount(0);
		alertSummary.setBehaviouralMinorCount(0);
		alertSummary.setCapacityCriticalCount(0);
		alertSummary.setCapacityMajorCount(0);
		alertSummary.setCapacityMinorCount(0);
	}
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("AlertExInfo [");
		builder.append("alertSummary=");
		builder.append(alertSummary);
		builder.append(", activeCapacityAlerts=");
		builder.append(activeCapacityAlerts);
		builder.append(", activeBehaviouralAlerts=");
		builder.append(activeBehaviouralAlerts);
		builder.append("]");
		return builder.toString();
	}
}
