/*
 * Holds one snapshot of alert state: a summary object plus separate lists of active capacity and
 * active behavioural alerts. copyAlertExInfo builds a new instance from each part's own copy
 * method, passing includeCriticalInfo through. reset empties both lists in place and zeroes the
 * summary's six per-category counts.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AlertExInfo implements Serializable
{
  private final static Logger logger = LogManager.getLogger(AlertExInfo.class);

  /**
   * Fixed so that serialized instances stay readable by this class as long as the value and the
   * fields are left unchanged.
   */
  private static final long serialVersionUID = 6840752854775285708L;
  pac1.Bean.AlertEx.AlertSummary alertSummary;
  ArrayList<ActiveAlerts> activeCapacityAlerts;
  ArrayList<ActiveAlerts> activeBehaviouralAlerts;
 
  public AlertExInfo()
  {
    alertSummary = new pac1.Bean.AlertEx.AlertSummary();
    activeCapacityAlerts = new ArrayList<>();
    activeBehaviouralAlerts = new ArrayList<>();
  }
  
  /**
   * Element order is kept in both lists. Both source lists must be non-null, since they are
   * iterated directly; the new instance's lists come from its constructor.
   */
  public AlertExInfo copyAlertExInfo(boolean includeCriticalInfo)
  {
    AlertExInfo alertExInfo = new AlertExInfo();
    alertExInfo.alertSummary = this.alertSummary.copyAlertSummary();

    for (ActiveAlerts activeCapacityAlerts : this.activeCapacityAlerts)
    {
      if (alertExInfo.getActiveCapacityAlerts() == null)
        alertExInfo.setActiveCapacityAlerts(new ArrayList<ActiveAlerts>());
      alertExInfo.getActiveCapacityAlerts().add(activeCapacityAlerts.copyActiveAlert(includeCriticalInfo));
    }

    for (ActiveAlerts activeBehaviouralAlerts : this.activeBehaviouralAlerts)
    {
      if (alertExInfo.getActiveBehaviouralAlerts() == null)
        alertExInfo.setActiveBehaviouralAlerts(new ArrayList<ActiveAlerts>());

      alertExInfo.getActiveBehaviouralAlerts().add(activeBehaviouralAlerts.copyActiveAlert(includeCriticalInfo));
    }
    return alertExInfo;
  }

  public pac1.Bean.AlertEx.AlertSummary getAlertSummary()
  {
    return alertSummary;
  }

  public void setAlertSummary(pac1.Bean.AlertEx.AlertSummary alertSummary)
  {
   this.alertSummary = alertSummary;
  }

  public ArrayList<ActiveAlerts> getActiveCapacityAlerts()
  {
    return activeCapacityAlerts;
  }

  /**
   * Setters store the given reference without copying, so later changes made by the caller show up
   * here.
   */
  public void setActiveCapacityAlerts(ArrayList<ActiveAlerts> activeCapacityAlerts)
  {
    this.activeCapacityAlerts = activeCapacityAlerts;
  }

  public ArrayList<ActiveAlerts> getActiveBehaviouralAlerts()
  {
    return activeBehaviouralAlerts;
  }

  public void setActiveBehaviouralAlerts(ArrayList<ActiveAlerts> activeBehaviouralAlerts)
  {
    this.activeBehaviouralAlerts = activeBehaviouralAlerts;
  }

  /**
   * The lists are cleared rather than replaced, so any caller still holding them from the getters
   * sees them empty too; summary fields other than the six counts are left unchanged.
   */
  public void reset()
  {
    logger.debug("Reseting..");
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
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("AlertExInfo [alertSummary=").append(alertSummary)
      .append(", activeCapacityAlerts=").append(activeCapacityAlerts)
      .append(", activeBehaviouralAlerts=").append(activeBehaviouralAlerts)
      .append("]");
    return builder.toString();
  }
}
