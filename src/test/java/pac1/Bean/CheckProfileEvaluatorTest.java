/*
 * Runs CheckProfileEvaluator end to end on two fixture test runs, the older serving as trend. A
 * check profile with three rules and a status file naming it and a missing profile are written
 * into the test assets. The serialized rule results and the HTML report the run leaves are then
 * read back and checked.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

public class CheckProfileEvaluatorTest {
  /**
   * TR is the run evaluated; TR - 1 is its trend.
   */
  static final int TR = 11005;

  @Test
  public void writesTheRuleResultsAndTheReport() throws Exception {
    // TR - 1 is an earlier run of the same scenario (the trend)
    for (int tr = TR - 1; tr <= TR; tr++) {
      TestRunFixture.deleteTestRun(tr);
      // TR - 1 gets dayStart(2) and TR dayStart(1).
      TestRunFixture.createTestRun(tr, TestRunFixture.dayStart(TR + 1 - tr));
      File summary = new File(TestRunFixture.testRunPath(tr) + "/summary.top");
      // Both runs get the same rewrite, so their summaries name the same scenario.
      Files.write(summary.toPath(), new String(Files.readAllBytes(summary.toPath())).replace("/fixture|", "/trend|").getBytes());
    }
    String assets = TestAssetUtility.getTAPath("admin", "default", "default", "default");
    new File(assets + "checkprofile").mkdirs();
    // The third rule has "No" where the others have "true", and it is expected to be left out of
    // the results.
    Files.write(new File(assets + "checkprofile/server.cprof").toPath(), ("# rules of the servers\n"
        + "Rule|0|RespTimeS1|Check Rules|AVG(10002.1.T1>S1) < 500|0|true|true|admin|12/01/26|NA|NA|NA|NA|NA|Response time of S1 under 500\n"
        + "Rule|1|RequestsHigh|Check Rules|MIN(10002.2.T1>S1) > 1000|0|true|true|admin|12/01/26|NA|NA|NA|NA|NA|Requests above 1000\n"
        + "Rule|2|Disabled|Check Rules|MIN(10002.2.T1>S1) > 1000|0|true|No|admin|12/01/26|NA|NA|NA|NA|NA|Not evaluated\n").getBytes());
    new File(assets + "testcases/tc1").mkdirs();
    // The second CHECK_STATUS names a profile that does not exist; results are still expected for
    // server.cprof.
    Files.write(new File(assets + "testcases/tc1/check_status.conf").toPath(), ("CHECK_STATUS default/default/server.cprof\n"
        + "CHECK_STATUS default/default/missing.cprof\nNORMAL_THRESHOLD 10\nCRITICAL_THRESHOLD 30\nFAIL_CRITERIA 40\n"
        + "SERVER_NAME NA\nRELEASE_VERSION NA\nDURATION_PHASE 1\n").getBytes());

    CheckProfileEvaluator.main(new String[] {"--t", String.valueOf(TR), "--f", "default/default/tc1/check_status.conf", "--i", "127.0.0.1:8110",
        "--u", "admin", "--w", "admin/default"});

    String dir = TestRunFixture.testRunPath(TR) + "/checkprofile/";
    ArrayList<CheckRuleResultInstance> results;
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dir + "default/default/server.cprof.result"))) {
      results = (ArrayList<CheckRuleResultInstance>) in.readObject();
    }
    // Two results: the disabled rule is not evaluated.
    assertEquals(2, results.size());
    assertEquals("RespTimeS1", results.get(0).getRuleName());
    assertTrue(results.get(0).isStatus());
    // average response time of T1>S1 over the run's 270 minutes (TestRunFixture)
    assertEquals(38115 / 270.0, results.get(0).getValue().get(0), 0.001);
    assertEquals(1, results.get(0).getTrendTestRunArr().size());
    // The MIN(...) > 1000 rule on requests fails.
    assertFalse(results.get(1).isStatus());
    String report = new String(Files.readAllBytes(new File(dir + CheckProfileHTML.REPORT_NAME).toPath()));
    // One of two evaluated rules failed, so the report says FAIL.
    assertTrue(report, report.contains("FAIL (1 of 2 rules failed)"));
  }
}
