/*
 * Writes minimal JSON templates into templatesMD and exercises TemplateUtils listing, reading and
 * save-as. It also checks the elapsed window PresetOption gives for "Last Week" and the window
 * ReportUtils gives for "Today". cleanUp deletes the template folder after each test.
 */
package pac1.Bean.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Test;

import pac1.Bean.Config;
import pac1.Bean.TestRunFixture;

public class TemplateUtilsTest {
  private final File dir = new File(Config.getWorkPath() + "/templatesMD");

  @After
  public void cleanUp() {
    FileUtils.deleteQuietly(dir);
  }

  private static int openFiles() {
    // Counts the process's open file descriptors through /proc/self/fd, which exists only on
    // Linux.
    return new File("/proc/self/fd").list().length;
  }

  private void writeTemplates(String... names) throws Exception {
    dir.mkdirs();
    for (String name : names)
      Files.write(new File(dir, name + ".json").toPath(), ("{\"templateName\":\"" + name + "\",\"description\":\"d\",\"creationDate\":\"12/01/26 10:00:00\","
          + "\"modifiedDate\":\"12/02/26 11:00:00\",\"owner\":\"alice\",\"reportSetArray\":[{\"reportSetName\":\"Hits\"}]}").getBytes());
  }

  @Test
  public void listingAndReadingTheTemplatesLeavesNoFileOpen() throws Exception {
    writeTemplates("_Load", "Daily", "Weekly");
    // The first calls run before the count is taken, so descriptors they open once are not counted
    // as leaks.
    TemplateUtils.infoOfAllAvailableTemplates(true);
    TemplateUtils.getTemplateReports("Daily", "-1", true);
    int before = openFiles();
    JSONObject info = TemplateUtils.infoOfAllAvailableTemplates(true);
    // Of _Load, Daily and Weekly, the name starting with "_" is the single system template and the
    // other two are user-defined.
    assertEquals(1, ((JSONArray) info.get("SYSTEM_METRIC")).size());
    assertEquals(2, ((JSONArray) info.get("USER_DEFINED_METRIC")).size());
    assertEquals("Weekly", TemplateUtils.getTemplateReports("Weekly", "-1", true).getTemplateName());
    assertEquals(before, openFiles());
  }

  @Test
  public void saveAsOfAReportSetTheTemplateLacksKeepsTheTemplatesListed() throws Exception {
    writeTemplates("Daily", "Weekly");
    // Each written template has only the "Hits" report set, so copying "Pages" fails, yet both
    // templates must still be listed.
    assertFalse(TemplateUtils.saveAsTemplateAction("Daily", "Pages", "Weekly", "Pages copy", true));
    assertEquals(2, ((JSONArray) TemplateUtils.infoOfAllAvailableTemplates(true).get("USER_DEFINED_METRIC")).size());
  }

  @Test
  public void elapsedWindowOfATwoWordPreset() throws Exception {
    TestRunFixture.createTestRun(9561, TestRunFixture.dayStart(2));
    PresetOption preset = new PresetOption();
    preset.calculateStartEndDateTime("Last Week", "9561", "false");
    preset.setTestRunStartEndTimeInElapsedFormat(9561, "Last Week");
    TestRunFixture.deleteTestRun(9561);
    // a week is longer than the run, so the window starts at elapsed 0
    assertEquals("00:00:00", preset.getTestRunStartTimeInElapsedFormat().split(" ")[1]);
  }

  @Test
  public void runningReportOfTodayCoversADay() {
    // 24 * 60 = 1440 minutes.
    assertEquals(24 * 60, ReportUtils.createTestRunDataTypeObjReports("NA", "NA", "Today", "Minutes", 1, true, true).getLastNMinutesValue());
  }
}
