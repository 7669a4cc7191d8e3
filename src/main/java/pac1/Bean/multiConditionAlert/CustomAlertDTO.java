/*
 * Holds the fields of one custom alert request as strings, filled by a JAX-RS runtime from the
 * named query parameters or by callers through the setters. Numeric values such as thresholds,
 * severities, counts and IDs are kept as text, with "-1", "-1.0", "0" or "1" defaults. Most of
 * these defaults are set twice: once by @DefaultValue for requests that omit the parameter, and
 * once by the field initializer for instances made with new. No method checks or converts any
 * value, and toString prints every field.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

/**
 * Every field is a String apart from conditionList. There is no constructor beyond the implicit
 * no-argument one, so both injection and direct construction start from the field initializers.
 */
public class CustomAlertDTO {

  /**
   * Clients send this value as testRun. The query name, not the field name, is what binds it, and
   * the same holds for message, severity and the other renamed fields below.
   */
  @QueryParam("testRun")
  private String trNum;
  @QueryParam("level")
  private String level;
  @QueryParam("message")
  private String alertMessage;
  @QueryParam("ruleName")
  private String ruleName;
  @DefaultValue("-1")
  @QueryParam("threshType")
  private String threshType = "-1";
  @DefaultValue("-1")
  @QueryParam("alertId")
  private String alertId = "-1";
  @QueryParam("ruleDesc")
  private String ruleDesc;
  @QueryParam("recommendation")
  private String recommendation;
  @QueryParam("alertTime")
  private String alertTime;
  @QueryParam("startTime")
  private String startTime;
  @QueryParam("endTime")
  private String endTime;
  /**
   * Held as a separate string from alertTime. Nothing in this class derives one from the other, so
   * setting one leaves the other unchanged.
   */
  @QueryParam("alertTimeLong")
  private String alertTimeLong;
  @QueryParam("startTimeLong")
  private String startTimeLong;
  @QueryParam("endTimeLong")
  private String endTimeLong;
  @DefaultValue("-1")
  @QueryParam("numSamples")
  private String numSamples = "-1";
  @DefaultValue("-1")
  @QueryParam("timeWindow")
  private String timeWindow = "-1";

  /**
   * Fields without an initializer, like tier, server and instance, stay null in an instance built
   * with new until they are set, and toString then prints them as null.
   */
  @QueryParam("tier")
  private String tier;
  @QueryParam("server")
  private String server;
  @QueryParam("instance")
  private String instance;
  @QueryParam("vectorName")
  private String vectorName;
  @DefaultValue("-1")
  @QueryParam("severity")
  private String alertSeverity = "-1";
  /**
   * Threshold defaults use "-1.0" rather than "-1", so readers get decimal text when no value was
   * sent. Both forms give -1.0 through Double.parseDouble.
   */
  @DefaultValue("-1.0")
  @QueryParam("thresholdValue")
  private String thresholdValue = "-1.0";
  @DefaultValue("-1.0")
  @QueryParam("criticalThreshold")
  private String criticalThreshold = "-1.0";
  @DefaultValue("-1.0")
  @QueryParam("majorThreshold")
  private String majorThreshold = "-1.0";
  @DefaultValue("-1.0")
  @QueryParam("minorThreshold")
  private String minorThreshold = "-1.0";
  @DefaultValue("-1.0")
  @QueryParam("alertValue")
  private String alertValue = "-1.0";
  @QueryParam("timeZone")
  private String timeZone;
  @DefaultValue("-1.0")
  @QueryParam("prevAlertValue")
  private String prevAlertValue = "-1.0";
  @DefaultValue("-1")
  @QueryParam("prevSeverity")
  private String prevSeverity = "-1";
  @QueryParam("filePath")
  private String filePath;
  /**
   * These two default to "0" rather than the "-1" used above, so a check for "-1" does not detect
   * an omitted alertType or eventType.
   */
  @DefaultValue("0")
  @QueryParam("alertType")
  private String alertType = "0";
  @DefaultValue("0")
  @QueryParam("eventType")
  private String eventType = "0";
  @QueryParam("policyName")
  private String policyName;
  /**
   * JAX-RS gathers every repeated conditionList query value into this list and converts each
   * string to a ConditionDTO. That needs the type to be convertible from a string, through a
   * String constructor, a static valueOf or fromString, or a registered ParamConverter. An
   * instance built with new returns null here until a list is set.
   */
  @QueryParam("conditionList")
  private ArrayList<ConditionDTO> conditionList = null;
  @QueryParam("sourceProtocol")
  private String sourceProtocol;
  @QueryParam("sourceIP")
  private String sourceIP;
  @QueryParam("sourcePort")
  private String sourcePort;
  @QueryParam("ruleExpression")
  private String ruleExpression;
  @QueryParam("severityLevel")
  private String severityLevel;
  @QueryParam("topologyName")
  private String topologyName;
  @QueryParam("eventState")
  private String eventState = "1";
  @DefaultValue("1")
  @QueryParam("status")
  private String status = "1";

  public String getTrNum() {
    return trNum;
  }

  public void setTrNum(String trNum) {
    this.trNum = trNum;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getAlertMessage() {
    return alertMessage;
  }

  public void setAlertMessage(String alertMessage) {
    this.alertMessage = alertMessage;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getThreshType() {
    return threshType;
  }

  public void setThreshType(String threshType) {
    this.threshType = threshType;
  }

  /**
   * Returns the text "-1" when no alertId was given, so a caller parsing it as a number gets -1
   * rather than an error.
   */
  public String getAlertId() {
    return alertId;
  }

  public void setAlertId(String alertId) {
    this.alertId = alertId;
  }

  public String getRuleDesc() {
    return ruleDesc;
  }

  public void setRuleDesc(String ruleDesc) {
    this.ruleDesc = ruleDesc;
  }

  public String getRecommendation() {
    return recommendation;
  }

  public void setRecommendation(String recommendation) {
    this.recommendation = recommendation;
  }

  public String getAlertTime() {
    return alertTime;
  }

  public void setAlertTime(String alertTime) {
    this.alertTime = alertTime;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getAlertTimeLong() {
    return alertTimeLong;
  }

  public void setAlertTimeLong(String alertTimeLong) {
    this.alertTimeLong = alertTimeLong;
  }

  public String getStartTimeLong() {
    return startTimeLong;
  }

  public void setStartTimeLong(String startTimeLong) {
    this.startTimeLong = startTimeLong;
  }

  public String getEndTimeLong() {
    return endTimeLong;
  }

  public void setEndTimeLong(String endTimeLong) {
    this.endTimeLong = endTimeLong;
  }

  public String getNumSamples() {
    return numSamples;
  }

  public void setNumSamples(String numSamples) {
    this.numSamples = numSamples;
  }

  public String getTimeWindow() {
    return timeWindow;
  }

  public void setTimeWindow(String timeWindow) {
    this.timeWindow = timeWindow;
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

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  /**
   * Returns text, not a number: callers must parse it themselves and handle the "-1" default.
   */
  public String getAlertSeverity() {
    return alertSeverity;
  }

  public void setAlertSeverity(String alertSeverity) {
    this.alertSeverity = alertSeverity;
  }

  public String getThresholdValue() {
    return thresholdValue;
  }

  public void setThresholdValue(String thresholdValue) {
    this.thresholdValue = thresholdValue;
  }

  public String getCriticalThreshold() {
    return criticalThreshold;
  }

  public void setCriticalThreshold(String criticalThreshold) {
    this.criticalThreshold = criticalThreshold;
  }

  public String getMajorThreshold() {
    return majorThreshold;
  }

  public void setMajorThreshold(String majorThreshold) {
    this.majorThreshold = majorThreshold;
  }

  public String getMinorThreshold() {
    return minorThreshold;
  }

  public void setMinorThreshold(String minorThreshold) {
    this.minorThreshold = minorThreshold;
  }

  public String getAlertValue() {
    return alertValue;
  }

  public void setAlertValue(String alertValue) {
    this.alertValue = alertValue;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public String getPrevAlertValue() {
    return prevAlertValue;
  }

  public void setPrevAlertValue(String prevAlertValue) {
    this.prevAlertValue = prevAlertValue;
  }

  public String getPrevSeverity() {
    return prevSeverity;
  }

  public void setPrevSeverity(String prevSeverity) {
    this.prevSeverity = prevSeverity;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getAlertType() {
    return alertType;
  }

  public void setAlertType(String alertType) {
    this.alertType = alertType;
  }

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public String getPolicyName() {
    return policyName;
  }

  public void setPolicyName(String policyName) {
    this.policyName = policyName;
  }

  /**
   * Returns the stored list itself, not a copy, so additions by a caller show in this object and
   * in toString.
   */
  public ArrayList<ConditionDTO> getConditionList() {
    return conditionList;
  }

  /**
   * Stores the given reference as is. Null is accepted and is then returned by the getter.
   */
  public void setConditionList(ArrayList<ConditionDTO> conditionList) {
    this.conditionList = conditionList;
  }

  public String getSourceProtocol() {
    return sourceProtocol;
  }

  public void setSourceProtocol(String sourceProtocol) {
    this.sourceProtocol = sourceProtocol;
  }

  public String getSourceIP() {
    return sourceIP;
  }

  public void setSourceIP(String sourceIP) {
    this.sourceIP = sourceIP;
  }

  public String getSourcePort() {
    return sourcePort;
  }

  public void setSourcePort(String sourcePort) {
    this.sourcePort = sourcePort;
  }

  public String getRuleExpression() {
    return ruleExpression;
  }

  public void setRuleExpression(String ruleExpression) {
    this.ruleExpression = ruleExpression;
  }

  public String getSeverityLevel() {
    return severityLevel;
  }

  public void setSeverityLevel(String severityLevel) {
    this.severityLevel = severityLevel;
  }

  public String getTopologyName() {
    return topologyName;
  }

  public void setTopologyName(String topologyName) {
    this.topologyName = topologyName;
  }

  public String getEventState() {
    return eventState;
  }

  public void setEventState(String eventState) {
    this.eventState = eventState;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  @Override
  public String toString() {
    // Prints every field, with unset ones shown as null, in an order that differs from declaration
    // order: tier, server, instance and eventType come near the end. conditionList prints through
    // each ConditionDTO's own toString.
    return "CustomAlertDTO [trNum=" + trNum + ", level=" + level + ", alertMessage=" + alertMessage + ", ruleName=" + ruleName + ", threshType=" + threshType + ", alertId=" + alertId + ", ruleDesc=" + ruleDesc + ", recommendation=" + recommendation + ", alertTime=" + alertTime + ", startTime=" + startTime + ", endTime=" + endTime + ", alertTimeLong=" + alertTimeLong + ", startTimeLong=" + startTimeLong + ", endTimeLong=" + endTimeLong + ", numSamples=" + numSamples + ", timeWindow=" + timeWindow + ", vectorName=" + vectorName + ", alertSeverity=" + alertSeverity + ", thresholdValue=" + thresholdValue + ", criticalThreshold=" + criticalThreshold + ", majorThreshold=" + majorThreshold + ", minorThreshold=" + minorThreshold + ", alertValue=" + alertValue + ", timeZone=" + timeZone + ", prevAlertValue=" + prevAlertValue + ", prevSeverity=" + prevSeverity + ", filePath=" + filePath + ", alertType=" + alertType + ", policyName=" + policyName + ", conditionList=" + conditionList
           + ", sourceProtocol=" + sourceProtocol + ", sourceIP=" + sourceIP + ", sourcePort=" + sourcePort + ", ruleExpression=" + ruleExpression + ", severityLevel=" + severityLevel + ", topologyName=" + topologyName + ", eventState=" + eventState + ", tier=" + tier + ", server=" + server + ", instance=" + instance + ", eventType=" + eventType + ", status=" + status + "]";
  }


}
