/*
 * Checks MathEvaluator on a variable expression, where adding a name again replaces its value, and
 * on division by zero, which yields 0.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathEvaluatorTest {
  @Test
  public void evaluatesWithVariablesAndLastValueWins() {
    MathEvaluator eval = new MathEvaluator("(a+b)*2");
    eval.addVariable("a", 1);
    eval.addVariable("b", 4);
    eval.addVariable("a", 3);
    // With a = 3 replacing 1, (3 + 4) × 2 = 14.
    assertEquals(14.0, eval.getValue(), 0.0);
  }

  @Test
  public void divisionByZeroGivesZero() {
    MathEvaluator eval = new MathEvaluator("a/0");
    eval.addVariable("a", 5);
    assertEquals(0.0, eval.getValue(), 0.0);
  }
}
