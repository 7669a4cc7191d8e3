package pac1.Bean.AlertEx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlertStatusTest {
  /** A status that holds no rule yet prints its fields, the rule and graph key as null. */
  @Test
  public void toStringOfAStatusWithoutRule() {
    assertEquals("null|0|null|null|null|IST|null|null|0", new AlertStatus().toString());
  }
}
