/*
 * Runs the check rule evaluator from its command line over a freshly created test run and checks
 * the result file it writes for each check profile. writeProfiles rebuilds the run and writes a
 * profile of four rules into the test asset checkprofile directory. It also writes a status file
 * under the work path's testcases directory that names that profile and one that does not exist.
 * The test then calls main and reads each profile's .result file from the run's
 * checkprofile/default/default directory.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class CheckRuleEvaluatorTest {
  /**
   * Test run number shared by writeProfiles and the test; the run is deleted before it is created,
   * so files left by an earlier run do not carry over.
   */
  static final int TR = 11004;

  /**
   * The check profile (two rules that pass, one that fails, one disabled) and the check status
   * file that names it and one missing profile, over a run written by TestRunFixture.
   */
  static void writeProfiles() throws Exception {
    TestRunFixture.deleteTestRun(TR);
    TestRunFixture.createTestRun(TR, TestRunFixture.dayStart(1));
    File profiles = new File(TestAssetUtility.getTAPath("default", "default") + "checkprofile");
    profiles.mkdirs();
    Files.write(new File(profiles, "rules.cprof").toPath(), ("# rules of the servers\n"
        + "Rule|0|RespTimeS1|Check Rules|AVG(10002.1.T1>S1) < 500|0|Pass|Yes|admin|12/01/26|NA|NA|NA|NA|NA|Response time of S1 under 500\n"
        + "Rule|1|RespTimeS2|Check Rules|MAX(10002.1.T1>S2) > 100|0|Pass|Yes|admin|12/01/26|NA|NA|NA|NA|NA|Response time of S2 above 100\n"
        + "Rule|2|RequestsHigh|Check Rules|MIN(10002.2.T1>S1) > 1000|0|Pass|Yes|admin|12/01/26|NA|NA|NA|NA|NA|Requests above 1000\n"
        + "Rule|3|Disabled|Check Rules|MIN(10002.2.T1>S1) > 1000|0|Pass|No|admin|12/01/26|NA|NA|NA|NA|NA|Not evaluated\n").getBytes());
    new File(Config.getWorkPath() + "/testcases").mkdirs();
    Files.write(new File(Config.getWorkPath() + "/testcases/check_status.conf").toPath(),
        "CHECK_STATUS rules.cprof\nCHECK_STATUS missing.cprof\nFAIL_CRITERIA 40\nNORMAL_THRESHOLD 10\nCRITICAL_THRESHOLD 30\n".getBytes());
  }

  @Test
  public void writesTheResultOfEachEnabledRule() throws Exception {
    writeProfiles();
    // --t names the run, --f the status file written under testcases, and --i an address and port.
    CheckRuleEvaluator.main(new String[] {"--t", String.valueOf(TR), "--f", "check_status.conf", "--i", "127.0.0.1:8110"});
    List<String> lines = Files.readAllLines(new File(TestRunFixture.testRunPath(TR) + "/checkprofile/default/default/rules.cprof.result").toPath());
    // Four lines: one before the rules and one for each of the three rules marked Yes; the rule
    // marked No gets no line.
    assertEquals(4, lines.size());
    assertTrue(lines.get(1), lines.get(1).startsWith("RespTimeS1|") && lines.get(1).contains("|Pass|"));
    assertTrue(lines.get(2), lines.get(2).startsWith("RespTimeS2|") && lines.get(2).contains("|Pass|"));
    // MIN of the requests must be above 1000, and this is the one rule expected to come out as
    // Fail.
    assertTrue(lines.get(3), lines.get(3).startsWith("RequestsHigh|") && lines.get(3).contains("|Fail|"));
    // the missing profile has a result file without rules
    assertEquals(1, Files.readAllLines(new File(TestRunFixture.testRunPath(TR) + "/checkprofile/default/default/missing.cprof.result").toPath()).size());
  }
}
