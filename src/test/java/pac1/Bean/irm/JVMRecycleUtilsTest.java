/*
 * Writes an instance restart rule file that holds a gap line and rules for tiers app (twice) and
 * web. It then deletes tier app through JVMRecycleUtils and checks that both app lines are gone
 * while the other lines keep their order. The rule file is removed in finally, whether the test
 * passes or fails.
 */
package pac1.Bean.irm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import pac1.Bean.Config;

public class JVMRecycleUtilsTest {
  @Test
  public void deletingATierRemovesEachOfItsRules() throws Exception {
    File rules = new File(Config.getWorkPath() + "/webapps/.irm/instanceRestartRule.conf");
    rules.getParentFile().mkdirs();
    // addTierRule appends, so a tier added twice has two adjacent lines
    Files.write(rules.toPath(), ("gap|5\nrule|app|3600000|0|2-4_05_17|1\nrule|app|3600000|0|2-4_05_17|1\n"
        + "rule|web|3600000|0|2-4_05_17|1\n").getBytes());
    try {
      assertEquals("Instance rule successfully deleted for tier \"app\".",
          new JVMRecycleUtils().deleteTierRules(new ArrayList<String>(Arrays.asList("app")), "admin"));
      assertEquals("gap|5\nrule|web|3600000|0|2-4_05_17|1\n", new String(Files.readAllBytes(rules.toPath())));
    } finally {
      rules.delete();
    }
  }
}
