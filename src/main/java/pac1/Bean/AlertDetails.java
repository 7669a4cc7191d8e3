/*
 * Holds one alert's display values as plain strings, with a getter and setter for each field, and
 * copyObject copies all eleven fields onto another instance.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * One alert as the executive dashboard lists it for a tier (TierInfoDataDTO.alertDetail): its type
 * (Capacity/Behavior), where it is, rule, message, time, value, the threshold of its severity and the
 * severity icon. Filled by ExtendedTierInfoJSONGenerator from the active alerts.
 */
public class AlertDetails implements Serializable {
  /**
   * A fixed serial version keeps previously serialized instances readable while the fields stay
   * compatible; changing this number makes them fail to deserialize.
   */
  private static final long serialVersionUID = 5519230731920564L;

  /**
   * Every field starts null and stays null until its setter or copyObject assigns it; the setters
   * store values exactly as given, with no check or trim.
   */
  private String type;
  private String tier;
  private String server;
  private String instance;
  private String ruleName;
  private String alertMessage;
  private String alertTime;
  private String timeAgo;
  private String alertValue;
  private String threshold;
  private String icon;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getAlertMessage() {
    return alertMessage;
  }

  public void setAlertMessage(String alertMessage) {
    this.alertMessage = alertMessage;
  }

  public String getAlertTime() {
    return alertTime;
  }

  public void setAlertTime(String alertTime) {
    this.alertTime = alertTime;
  }

  public String getTimeAgo() {
    return timeAgo;
  }

  public void setTimeAgo(String timeAgo) {
    this.timeAgo = timeAgo;
  }

  public String getAlertValue() {
    return alertValue;
  }

  public void setAlertValue(String alertValue) {
    this.alertValue = alertValue;
  }

  public String getThreshold() {
    return threshold;
  }

  public void setThreshold(String threshold) {
    this.threshold = threshold;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  /** Copies every field into target and returns it. */
  public AlertDetails copyObject(AlertDetails target) {
    // target must not be null, or this first assignment throws NullPointerException. Because
    // String is immutable, sharing the references acts as a full copy, so a later setter on either
    // object leaves the other unchanged. A field added to the class must also be copied here, or
    // target keeps its old value for it. Returning target allows a call such as copyObject(new
    // AlertDetails()).
    target.type = type;
    target.tier = tier;
    target.server = server;
    target.instance = instance;
    target.ruleName = ruleName;
    target.alertMessage = alertMessage;
    target.alertTime = alertTime;
    target.timeAgo = timeAgo;
    target.alertValue = alertValue;
    target.threshold = threshold;
    target.icon = icon;
    return target;
  }
}
