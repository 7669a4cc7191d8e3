/*
 * Adds seventeen string fields, each with a plain getter and setter, on top of the inherited
 * custom alert fields. The setters store values as given, with no parsing or checks, so a
 * malformed value shows up only where it is later read.
 */
package pac1.Bean.AlertEx;

/**
 * Custom (external) alert as a source posts it: the multi-condition custom alert fields plus the
 * single-graph fields (group, graph, load, baseline) that AlertGenerator.setCustomActiveAlert reads.
 * All values are strings; the generators parse them. null means "keep the alert's own value".
 */
public class CustomAlertDTO extends pac1.Bean.multiConditionAlert.CustomAlertDTO {

  /**
   * All fields without an initializer start null, which by the class rule means the poster did not
   * send them.
   */
  private String condition;
  private String state;
  private String groupID;
  private String groupName;
  private String graphID;
  private String graphName;
  /**
   * graphType is the only graph field with a default, "1", so it is non-null even when the poster
   * sends no type.
   */
  private String graphType = "1";
  private String baselineName;
  private String derivedExpression;
  /**
   * The alert value is kept as text, so a value that is not numeric is accepted here and fails
   * only when it is parsed.
   */
  private String alertValueStr;
  private String metaData;
  private String loadTierName;
  /**
   * The three load fields start as "-1" instead of null, so they always carry a value unless a
   * caller sets them to null explicitly. A reader that parses them gets -1 when no load values
   * were posted.
   */
  private String loadAvgValue = "-1";
  private String loadGroupId = "-1";
  private String loadGraphId = "-1";
  private String ruleCategory;
  private String ruleLevel;

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getGroupID() {
    return groupID;
  }

  public void setGroupID(String groupID) {
    this.groupID = groupID;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getGraphID() {
    return graphID;
  }

  public void setGraphID(String graphID) {
    this.graphID = graphID;
  }

  public String getGraphName() {
    return graphName;
  }

  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }

  public String getGraphType() {
    return graphType;
  }

  public void setGraphType(String graphType) {
    this.graphType = graphType;
  }

  public String getBaselineName() {
    return baselineName;
  }

  public void setBaselineName(String baselineName) {
    this.baselineName = baselineName;
  }

  public String getDerivedExpression() {
    return derivedExpression;
  }

  public void setDerivedExpression(String derivedExpression) {
    this.derivedExpression = derivedExpression;
  }

  public String getAlertValueStr() {
    return alertValueStr;
  }

  public void setAlertValueStr(String alertValueStr) {
    this.alertValueStr = alertValueStr;
  }

  public String getMetaData() {
    return metaData;
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }

  public String getLoadTierName() {
    return loadTierName;
  }

  public void setLoadTierName(String loadTierName) {
    this.loadTierName = loadTierName;
  }

  public String getLoadAvgValue() {
    return loadAvgValue;
  }

  public void setLoadAvgValue(String loadAvgValue) {
    this.loadAvgValue = loadAvgValue;
  }

  public String getLoadGroupId() {
    return loadGroupId;
  }

  public void setLoadGroupId(String loadGroupId) {
    this.loadGroupId = loadGroupId;
  }

  public String getLoadGraphId() {
    return loadGraphId;
  }

  public void setLoadGraphId(String loadGraphId) {
    this.loadGraphId = loadGraphId;
  }

  public String getRuleCategory() {
    return ruleCategory;
  }

  public void setRuleCategory(String ruleCategory) {
    this.ruleCategory = ruleCategory;
  }

  public String getRuleLevel() {
    return ruleLevel;
  }

  public void setRuleLevel(String ruleLevel) {
    this.ruleLevel = ruleLevel;
  }

}
