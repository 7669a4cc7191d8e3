/*
 * Writes alert rules, actions, policies and baselines in the old AlertEx format and runs
 * AlertMigrationTool's menu with scripted answers. The *_migrated JSON files are then read back as
 * the new DTOs. Options 1 to 4 migrate rules, actions, policies and baselines. Policies refer to
 * migrated actions, and to migrated rules where they name one, so those steps are run before
 * option 3. The old object files are deleted and the static lists cleared first, so each test
 * starts from only what it adds.
 */
package pac1.Bean.multiConditionAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.RuleUtility;

public class AlertMigrationToolTest {

  /** Two old rules written by the old rule writer; menu option 1 writes them as the new JSON. */
  @Test
  public void migratesOldRulesToJson() throws Exception {
    AlertRule cpu = new AlertRule();
    cpu.setRuleID(0);
    cpu.setRuleName("CPU high");
    cpu.setGroupID(10108);
    cpu.setGroupName("System Stats");
    cpu.setGraphID(1);
    cpu.setGraphName("CPU Utilization");
    cpu.setCapacityOperator((byte) 8);
    cpu.setCapacityCritical(90);
    cpu.setCapacityMajor(80);
    AlertRule noData = new AlertRule();
    noData.setRuleID(1);
    noData.setRuleName("No data");
    noData.setCapacityOperator((byte) 5);
    noData.setNoDataAvailSeverity((byte) 3);
    RuleUtility.isRuleDirExist();
    // The null slot between the two rules is written too; the check for two migrated rules expects
    // it to be dropped.
    new RuleUtility().writeRuleInFile(new AlertRule[] {cpu, null, noData});

    runMenu("1\n");

    File out = new File(AlertConstants.ALERT_WORK_PATH + "alertRules.json_migrated");
    RuleDataDTO[] rules = (RuleDataDTO[]) AlertUtility.readJsonFileToObject(new RuleDataDTO[0], out.getPath());
    assertEquals(2, rules.length);
    assertEquals("CPU high", rules[0].getName());
    assertTrue(rules[0].isEnable());
    // Index 0 of the severity list holds the critical condition at 90, index 1 one condition, and
    // index 2 none.
    ConditionDTO critical = rules[0].getSeverityList().get(0).getConditionList().get(0);
    assertEquals(90, critical.getThreshold(), 0);
    assertEquals("CPU Utilization", critical.getGraphInfo().getName());
    assertEquals(1, rules[0].getSeverityList().get(1).getConditionList().size());
    assertEquals(0, rules[0].getSeverityList().get(2).getConditionList().size());
    // the no-data operator cannot be migrated: kept, disabled and marked
    assertEquals("ERROR IN MIGRATION -- No data", rules[1].getName());
    assertFalse(rules[1].isEnable());
  }

  /** Two actions added one by one to a new action file; menu option 2 migrates both. */
  @Test
  public void migratesActionsAddedOneByOne() throws Exception {
    addActions("Mail", "Sms");

    runMenu("2\n");

    AlertAction[] actions = (AlertAction[]) AlertUtility.readJsonFileToObject(new AlertAction[0],
        AlertConstants.ALERT_WORK_PATH + "alertAction.json_migrated");
    assertEquals(2, actions.length);
    assertEquals("Sms", actions[1].getName());
  }

  /** Two policies added one by one; menu option 3 migrates both. */
  @Test
  public void migratesPoliciesAddedOneByOne() throws Exception {
    ArrayList<pac1.Bean.AlertEx.AlertAction> actions = addActions("Mail");
    new File(pac1.Bean.AlertEx.AlertConstants.ALERT_WORK_PATH + "alertPolicy.obj").delete();
    // The static policy list is reset, so addPolicy starts from an empty list.
    AlertPolicy.setPolicyList(new ArrayList<AlertPolicy>());
    AlertPolicy first = new AlertPolicy();
    first.setPolicyName("P1");
    AlertPolicy.addPolicy(first);
    AlertPolicy second = new AlertPolicy();
    second.setPolicyName("P2");
    // Only P2 has an action, so P2 is the policy checked for one action id.
    second.setPolicyActionList(actions);
    AlertPolicy.addPolicy(second);

    // Actions are migrated first, so option 3 can find the id of the Mail action.
    runMenu("2\n");
    runMenu("3\n");

    PolicyDTO[] policies = (PolicyDTO[]) AlertUtility.readJsonFileToObject(new PolicyDTO[0],
        AlertConstants.ALERT_WORK_PATH + "alertPolicy.json_migrated");
    assertEquals(2, policies.length);
    assertEquals("P2", policies[1].getName());
    assertEquals(1, policies[1].getActionIdList().size());
  }

  /** A policy naming one rule; options 1, 2 and 3 link it to that rule as migrated by option 1. */
  @Test
  public void migratesSpecifiedRulePolicyAgainstMigratedRules() throws Exception {
    AlertRule cpu = new AlertRule();
    cpu.setRuleID(7);
    cpu.setRuleName("CPU high");
    RuleUtility.isRuleDirExist();
    new RuleUtility().writeRuleInFile(new AlertRule[] {cpu});
    addActions("Mail");
    new File(pac1.Bean.AlertEx.AlertConstants.ALERT_WORK_PATH + "alertPolicy.obj").delete();
    new File(AlertConstants.ALERT_WORK_PATH + "alertPolicy.json_migrated").delete();
    AlertPolicy.setPolicyList(new ArrayList<AlertPolicy>());
    AlertPolicy policy = new AlertPolicy();
    policy.setPolicyName("CPU policy");
    // Rule policy type 1, with one SpecifiedRule of id 7, ties the policy to the CPU high rule.
    policy.setRulePolicyType((byte) 1);
    pac1.Bean.AlertEx.SpecifiedRule rule = new pac1.Bean.AlertEx.SpecifiedRule();
    rule.setRuleID(7);
    policy.setRulesList(new ArrayList<>(Arrays.asList(rule)));
    AlertPolicy.addPolicy(policy);

    // The order is rules, then actions, then policies, so the name for rule id 7 can be found in
    // the migrated rules.
    runMenu("1\n");
    runMenu("2\n");
    runMenu("3\n");

    PolicyDTO[] policies = (PolicyDTO[]) AlertUtility.readJsonFileToObject(new PolicyDTO[0],
        AlertConstants.ALERT_WORK_PATH + "alertPolicy.json_migrated");
    assertEquals("CPU policy", policies[0].getName());
    assertEquals("CPU high", policies[0].getRuleList().get(0).getName());
  }

  /** A trend-type-2 baseline on the 2nd Monday of every month; menu option 4 names it so. */
  @Test
  public void migratesAWeekdayOfEveryMonthBaseline() throws Exception {
    pac1.Bean.AlertEx.SpecialDayConfiguration day = new pac1.Bean.AlertEx.SpecialDayConfiguration();
    day.setSpecialDayType((byte) 2);
    day.setWeekOfMonth((byte) 2);
    day.setDay((byte) 2);
    // Day of month 15 is also set, but the override text must still start with the week, "2nd ".
    day.setDdOfMonth((byte) 15);
    pac1.Bean.AlertEx.BaselineConfig old = new pac1.Bean.AlertEx.BaselineConfig();
    old.setBaselineName("SecondMonday");
    old.setTrendType((byte) 2);
    old.setArrSpecialDayConfigurationList(new ArrayList<>(Arrays.asList(day)));
    assertTrue(pac1.Bean.AlertEx.BaselineConfig.writeAlertBaseline(old, new StringBuffer()));

    runMenu("4\n");

    BaselineConfig[] baselines = (BaselineConfig[]) AlertUtility.readJsonFileToObject(new BaselineConfig[0],
        AlertConstants.ALERT_WORK_PATH + "baselineConfig.json_migrated");
    String days = null;
    // The JSON may hold other baselines, so SecondMonday is found by its name.
    for (BaselineConfig b : baselines)
      if ("SecondMonday".equals(b.getBaselineName()))
        days = b.getArrSpecialDayConfigurationList().get(0).getOverrrideDays();
    assertTrue(days, days.startsWith("2nd "));
  }

  /**
   * Deletes the action object file and clears the static list so that only the named actions
   * exist, adds each one through addAlertAction, and returns a copy of the resulting list.
   */
  private static ArrayList<pac1.Bean.AlertEx.AlertAction> addActions(String... names) {
    RuleUtility.isRuleDirExist();
    new File(pac1.Bean.AlertEx.AlertConstants.ALERT_WORK_PATH + "alertAction.obj").delete();
    pac1.Bean.AlertEx.AlertAction.getActionList().clear();
    for (String name : names) {
      pac1.Bean.AlertEx.AlertAction action = new pac1.Bean.AlertEx.AlertAction();
      action.setActionName(name);
      assertTrue(pac1.Bean.AlertEx.AlertAction.addAlertAction(action));
    }
    return new ArrayList<>(pac1.Bean.AlertEx.AlertAction.getActionList());
  }

  /**
   * Runs the menu once on the given answers and puts System.in back even if main throws.
   */
  static void runMenu(String answers) {
    InputStream in = System.in;
    System.setIn(new ByteArrayInputStream(answers.getBytes()));
    try {
      AlertMigrationTool.main(new String[0]);
    } finally {
      System.setIn(in);
    }
  }
}
