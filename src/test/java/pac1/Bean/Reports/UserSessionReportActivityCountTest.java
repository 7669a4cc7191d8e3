/*
 * Writes summary.top files for runs, and a script folder with a set modification time, then checks
 * the per-day run lists and counts of UserSessionReportActivityCount. A summary.top line holds the
 * run, the script path, a start in MM/dd/yy HH:mm:ss and a duration. The folders are deleted once
 * after all tests.
 */
package pac1.Bean.Reports;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Test;

import pac1.Bean.Config;

/** The test runs that run on each day of a range, from the controller's list of runs (nsu_show_test_logs -lr). */
public class UserSessionReportActivityCountTest {
  private static final String TR = "12051";

  @AfterClass
  public static void cleanUp() {
    org.apache.commons.io.FileUtils.deleteQuietly(new File(Config.getWorkPath() + "/logs/TR" + TR));
    org.apache.commons.io.FileUtils.deleteQuietly(new File(Config.getWorkPath() + "/scripts/i27"));
    org.apache.commons.io.FileUtils.deleteQuietly(new File(Config.getWorkPath() + "/logs/TR2781"));
  }

  @Test
  public void runsOfEachDay() throws Exception {
    new File(Config.getWorkPath() + "/logs/TR" + TR).mkdirs();
    Files.write(new File(Config.getWorkPath() + "/logs/TR" + TR + "/summary.top").toPath(), (TR + "|default/default/s|03/04/27 10:00:00|00:10:00|\n").getBytes());
    // The range covers 03-04 and 03-05. The run starts at 10:00 on 03/04/27 and lasts ten minutes,
    // so only the first day lists 12051 and the second day maps to null.
    assertEquals("[[12051], null]", UserSessionReportActivityCount.getTRList("03-04-2027 10:05", "03-05-2027 10:05").values().toString());
  }

  @Test
  public void scriptsOfTheEndDayAreCounted() throws Exception {
    File script = new File(Config.getWorkPath() + "/scripts/i27/sub/s1");
    script.mkdirs();
    // The modification time is set to noon on the range's end day.
    script.setLastModified(new java.text.SimpleDateFormat("MM-dd-yyyy HH:mm").parse("01-15-2020 12:00").getTime());
    // One count per day: 0 for 01-14 and 1 for 01-15.
    assertEquals("0,1", new UserSessionReportActivityCount().getLastScripts("01-14-2020", "01-15-2020", "false"));
    assertEquals("0,1", new UserSessionReportActivityCount().getCumulativeScripts("01-14-2020", "01-15-2020", "false"));
  }

  @Test
  public void aRunOnTheSecondDayIsCountedOnce() throws Exception {
    new File(Config.getWorkPath() + "/logs/TR2781").mkdirs();
    Files.write(new File(Config.getWorkPath() + "/logs/TR2781/summary.top").toPath(), "2781|default/default/s|01/16/19 09:00:00|00:10:00|\n".getBytes());
    // The run starts on 01/16/19, the second day of the range, so the counts are 0 then 1.
    assertEquals("0,1", new UserSessionReportActivityCount().getTestRunDateWiseString("01-15-2019 10:00", "01-16-2019 23:00"));
  }
}
