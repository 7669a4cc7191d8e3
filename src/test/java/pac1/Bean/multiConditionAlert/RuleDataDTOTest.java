package pac1.Bean.multiConditionAlert;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class RuleDataDTOTest {

  /** A level-0 rule matching its tiers by pattern: the copy shows the placeholder, the rule keeps its tiers. */
  @Test
  public void copyOfPatternRuleKeepsTiersOfTheRule() {
    RuleDataDTO rule = new RuleDataDTO();
    rule.setLevel((byte) 0);
    rule.setVectorMode((byte) 1);
    rule.setTiers(new ArrayList<>(Arrays.asList("Tier1", "Tier2")));

    RuleDataDTO copy = rule.copyRuleDataDTO();

    assertEquals(Arrays.asList("Select Pattern"), copy.getTiers());
    assertEquals(Arrays.asList("Tier1", "Tier2"), rule.getTiers());
  }
}
