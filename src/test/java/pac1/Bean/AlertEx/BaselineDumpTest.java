/*
 * Tests the baseline files of the alert code through their own writers and readers. Baselines and
 * the alert setting are written into the real work directories, then the main methods of the
 * AlertEx and multiConditionAlert BaselineConfig and of BaselineContainer are run with System.out
 * captured, and their text is checked. Further tests check that a day change in the container
 * advances the day index once, and that both readers skip a baseline file that holds no object.
 * Files written here stay in those directories, so tests that run later see them.
 */
package pac1.Bean.AlertEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;


public class BaselineDumpTest {

  /**
   * Two baselines and the alert setting saved by the program's writers, a container with one rule's
   * data; the three dumpers print what the stored objects hold.
   */
  @Test
  public void dumpersPrintTheStoredBaselines() throws Exception {
    for (String name : new String[] {"Weekday", "Weekend"}) {
      BaselineConfig config = new BaselineConfig();
      config.setBaselineName(name);
      config.setTrendType((byte) 1);
      // Weekday keeps 5 days and Weekend 2; the 2 is what the dump check further down looks for.
      config.setLastNumDays((short) (name.equals("Weekday") ? 5 : 2));
      config.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
      // The writer must report success.
      assertTrue(BaselineConfig.writeAlertBaseline(config, new StringBuffer()));
    }
    AlertSetting setting = new AlertSetting();
    setting.setDefaultBaseline("Weekday");
    // The work directory is created first so the setting file has somewhere to go.
    new File(AlertConstants.ALERT_WORK_PATH).mkdirs();
    AlertSetting.writeAlertSettingToFile(setting);

    String printed = run(() -> BaselineConfig.main(new String[0]));
    // The setting names Weekday as the default baseline, and the dump is expected to print that
    // name on its first line.
    assertTrue(printed, printed.startsWith("Weekday\n"));
    assertTrue(printed, printed.contains("baseline name = Weekday"));
    // timePeriod was never set, so it prints 0.
    assertTrue(printed, printed.contains("baselineName=Weekend, timePeriod=0, lastNumDays=2"));

    // the same settings as multi-condition baseline objects
    for (String name : new String[] {"Weekday", "Weekend"}) {
      // The multiConditionAlert package has its own classes with the same names; these objects are
      // serialized straight into baselineConfig.obj under each baseline's directory.
      pac1.Bean.multiConditionAlert.BaselineConfig config = new pac1.Bean.multiConditionAlert.BaselineConfig();
      config.setBaselineName(name);
      config.setArrSpecialDayConfigurationList(new ArrayList<pac1.Bean.multiConditionAlert.SpecialDayConfiguration>());
      File dir = new File(pac1.Bean.multiConditionAlert.AlertConstants.BASELINE_WORK_PATH + name);
      dir.mkdirs();
      try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(dir, "baselineConfig.obj")))) {
        oos.writeObject(config);
      }
    }
    printed = run(() -> pac1.Bean.multiConditionAlert.BaselineConfig.main(new String[0]));
    assertTrue(printed, printed.contains("baseline name = Weekday"));
    assertTrue(printed, printed.contains("baseline name = Weekend"));

    BaselineContainer container = BaselineContainer.loadBaselineContainer();
    container.loadAlertBaselineConfigFromFile();
    container.checkBD(1);
    int idx = container.getBaselineIdxIncRefCount(0, "Weekend");
    // The container is saved before its main runs, and the dump is expected to show rule 0's data.
    container.saveBaselineContainer();
    printed = run(() -> BaselineContainer.main(new String[0]));
    // idx >= 0 means the Weekend lookup succeeded.
    assertTrue(printed, idx >= 0 && printed.contains("Rule Id = 0"));
  }

  /** A day change the morning after the last sample closes that one day, not today as well. */
  @Test
  public void dayChangeClosesOnlyTheDayOfTheLastSample() throws Exception {
    BaselineConfig config = new BaselineConfig();
    config.setBaselineName("Daily");
    config.setTrendType((byte) 1);
    config.setLastNumDays((short) 7);
    config.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
    assertTrue(BaselineConfig.writeAlertBaseline(config, new StringBuffer()));
    BaselineContainer container = new BaselineContainer();
    container.loadAlertBaselineConfigFromFile();
    container.checkBD(1);
    container.getBaselineIdxIncRefCount(0, "Daily");
    // The current day type is cleared before the day-change check.
    container.setCurrentDayType(null);

    Calendar now = Calendar.getInstance();
    now.set(Calendar.HOUR_OF_DAY, 10);
    now.set(Calendar.MINUTE, 0);
    now.set(Calendar.SECOND, 0);
    now.set(Calendar.MILLISECOND, 500);
    // Both times are 10:00:00.500, a day apart: the last sample is yesterday and the new one
    // today, so one day boundary is crossed and the day index should move from 0 to 1, not 2.
    Calendar yesterday = (Calendar) now.clone();
    yesterday.add(Calendar.DAY_OF_MONTH, -1);
    container.setBaselineTS(yesterday.getTimeInMillis(), 0);
    container.onNewSample(now.getTimeInMillis(), false, (byte) 0);
    assertEquals(1, container.getArrBaselineData()[0].getCurDayIdx());
  }

  /** An unreadable baseline file is skipped: both readers still list the default load baseline. */
  @Test
  public void unreadableBaselineFileIsSkipped() throws Exception {
    // A "Broken" baseline directory is made in both work paths, so each reader meets one.
    File[] dirs = {new File(AlertConstants.BASELINE_WORK_PATH + "Broken"),
        new File(pac1.Bean.multiConditionAlert.AlertConstants.BASELINE_WORK_PATH + "Broken")};
    try {
      for (File dir : dirs) {
        dir.mkdirs();
        // Bytes that are no serialized object, so reading this file fails.
        Files.write(new File(dir, "baselineConfig.obj").toPath(), "not an object".getBytes());
      }
      String names = "";
      for (BaselineConfig config : BaselineConfig.readAlertBaselinesFromFile("NDE"))
        names += config.getBaselineName() + ";";
      // The reader still returns its other baselines, the default load baseline among them.
      assertTrue(names, names.contains("Load Index Based Baseline;"));
      names = "";
      for (pac1.Bean.multiConditionAlert.BaselineConfig config : pac1.Bean.multiConditionAlert.BaselineConfig.readAlertBaselinesFromFile("NDE"))
        names += config.getBaselineName() + ";";
      assertTrue(names, names.contains("Load Index Based Baseline;"));
    } finally {
      // The file is deleted first, since File.delete removes only an empty directory.
      for (File dir : dirs) {
        new File(dir, "baselineConfig.obj").delete();
        dir.delete();
      }
    }
  }

  /**
   * Runs main with System.out sent to a buffer and returns what it printed; the old stream comes
   * back in finally even if main throws.
   */
  static String run(Runnable main) {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf));
    try {
      main.run();
    } finally {
      System.setOut(out);
    }
    return buf.toString();
  }
}
