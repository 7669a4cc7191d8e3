/*
 * Holds one rule applied to one vector as a plain bean, with a getter and setter per field and no
 * logic of its own. CheckRuleDTO keeps the profile fields as text, but here the rule type, percent
 * change, expected result and state are numbers and booleans. Whoever fills this object must do
 * that conversion. Unset fields keep Java defaults: null for the strings and the list, 0 for the
 * numbers and false for the booleans.
 */
package pac1.Bean;

import java.util.ArrayList;

/**
 * One rule of a check profile for one vector, as CheckProfileEvaluator parses a "Rule|..." line:
 * the graph definition with the vector filled in, the expected result and the rule's texts.
 */
public class CheckRuleInstance {
  private int ruleId;
  private String ruleName;
  /**
   * A byte holds only -128 to 127, so a rule type outside that range cannot be stored here.
   */
  private byte ruleType;
  private String vectorName;
  private String graphDefinition;
  /**
   * Null until setExpression is called. The getter returns the stored list itself, so changes made
   * through it change this rule.
   */
  private ArrayList<String> expression;
  /**
   * Whole percent only, because any fraction is lost when the value is converted to an int.
   */
  private int percentChange;
  private boolean expectedResult;
  private boolean state;
  private String lastUpdatedBy;
  private String lastUpdatedOn;
  private String ruleDescription;
  /**
   * productionValue and stressValue are 0.0 until set, which reads the same as a real zero.
   */
  private double productionValue;
  private double stressValue;

  public int getRuleId() {
    return ruleId;
  }

  public void setRuleId(int ruleId) {
    this.ruleId = ruleId;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public byte getRuleType() {
    return ruleType;
  }

  public void setRuleType(byte ruleType) {
    this.ruleType = ruleType;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public String getGraphDefinition() {
    return graphDefinition;
  }

  public void setGraphDefinition(String graphDefinition) {
    this.graphDefinition = graphDefinition;
  }

  public ArrayList<String> getExpression() {
    return expression;
  }

  public void setExpression(ArrayList<String> expression) {
    this.expression = expression;
  }

  public int getPercentChange() {
    return percentChange;
  }

  public void setPercentChange(int percentChange) {
    this.percentChange = percentChange;
  }

  public boolean getExpectedResult() {
    return expectedResult;
  }

  public void setExpectedResult(boolean expectedResult) {
    this.expectedResult = expectedResult;
  }

  public boolean getState() {
    return state;
  }

  public void setState(boolean state) {
    this.state = state;
  }

  public String getLastUpdatedBy() {
    return lastUpdatedBy;
  }

  public void setLastUpdatedBy(String lastUpdatedBy) {
    this.lastUpdatedBy = lastUpdatedBy;
  }

  public String getLastUpdatedOn() {
    return lastUpdatedOn;
  }

  public void setLastUpdatedOn(String lastUpdatedOn) {
    this.lastUpdatedOn = lastUpdatedOn;
  }

  public String getRuleDescription() {
    return ruleDescription;
  }

  public void setRuleDescription(String ruleDescription) {
    this.ruleDescription = ruleDescription;
  }

  public double getProductionValue() {
    return productionValue;
  }

  public void setProductionValue(double productionValue) {
    this.productionValue = productionValue;
  }

  public double getStressValue() {
    return stressValue;
  }

  public void setStressValue(double stressValue) {
    this.stressValue = stressValue;
  }

}
