package pac1.Bean.IALParser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PatternMatcherTest {

  /** scriptMatches takes names that start with the pattern; matches afterwards still wants the whole name. */
  @Test
  public void matchesStillWantsWholeNameAfterScriptMatches() {
    PatternMatcher matcher = new PatternMatcher("Script-beta");
    assertTrue(matcher.scriptMatches("Script-beta-2"));
    assertFalse(matcher.matches("Script-beta-2"));
  }
}
