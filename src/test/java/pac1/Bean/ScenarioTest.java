/*
 * Writes summary.top and sorted_scenario.conf for run 9301 under the work path and checks what
 * Scenario reads from them; run 9302 has no files and must give the empty results. The run
 * directory is removed after the test.
 */
package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

public class ScenarioTest {
  private final File trDir = new File(Config.getWorkPath() + "/webapps/logs/TR9301");

  @After
  public void removeRun() throws Exception {
    FileUtils.deleteDirectory(trDir);
  }

  @Test
  public void readsSummaryAndScenarioKeywordsOfARun() throws Exception {
    trDir.mkdirs();
    // summary.top holds one pipe-separated line: run, scenario name, start time, duration, status.
    Files.write(new File(trDir, "summary.top").toPath(), "9301|proj/sub/checkout|03/15/24 10:20:30|01:30:15|Available_New\n".getBytes());
    Files.write(new File(trDir, "sorted_scenario.conf").toPath(),
        "# scenario as run\nHIERARCHICAL_VIEW 0\nPROGRESS_MSECS 60000\nHIERARCHICAL_VIEW 1 Tier >\n".getBytes());

    assertEquals("03/15/24 10:20:30", Scenario.getTestRunStartTime(9301));
    assertEquals("proj/sub/checkout", Scenario.getScenarioName(9301));
    long start = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(9301), "MM/dd/yy HH:mm:ss", null);
    // The duration 01:30:15 must convert to 5415000 ms after the start time.
    assertEquals(start + 5415000, start + rptUtilsBean.convStrToMilliSec(Scenario.getTestDuration(9301)));
    // HIERARCHICAL_VIEW appears twice; the later line wins, and its values come back split on
    // spaces without the keyword, while the comment line is ignored.
    assertArrayEquals(new String[] { "1", "Tier", ">" }, Scenario.getKeywordValues("HIERARCHICAL_VIEW", 9301));
    // A keyword absent from a run that has the file gives an empty array, while a run without the
    // file gives null.
    assertEquals(0, Scenario.getKeywordValues("SHOW_GROUP_DATA", 9301).length);
    assertEquals(60000, Scenario.getProgressInterval(9301));
    assertNull(Scenario.getKeywordValues("HIERARCHICAL_VIEW", 9302));
    assertEquals("", Scenario.getTestRunStartTime(9302));
  }
}
