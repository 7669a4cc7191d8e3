package pac1.Bean;

/**
 * One "Rule|..." line of a check profile as CheckRuleEvaluator reads it: the fields as written
 * (state "Yes"/"No", expected result "Pass"/"Fail").
 */
public class CheckRuleDTO {
  private String ruleId;
  private String ruleName;
  private String ruleType;
  private String graphDefinition;
  private String percentChange;
  private String expectedResult;
  private String state;
  private String ruleDescription = "";

  /**
   * Fields of a rule line split on '|': 1 id, 2 name, 3 type, 4 graph definition, 5 percent
   * change, 6 expected result, 7 state, 15 description (when present).
   */
  public CheckRuleDTO(String[] fields) {
    ruleId = fields[1];
    ruleName = fields[2];
    ruleType = fields[3];
    graphDefinition = fields[4];
    percentChange = fields[5];
    expectedResult = fields[6];
    state = fields[7];
    if (fields.length > 15)
      ruleDescription = fields[15];
  }

  public String getRuleId() {
    return ruleId;
  }

  public String getRuleName() {
    return ruleName;
  }

  public String getRuleType() {
    return ruleType;
  }

  public String getGraphDefinition() {
    return graphDefinition;
  }

  public String getPercentChange() {
    return percentChange;
  }

  public String getExpectedResult() {
    return expectedResult;
  }

  public String getState() {
    return state;
  }

  public String getRuleDescription() {
    return ruleDescription;
  }
}
