/*
 * Drives ScheduleDumpInitialization.contextInitialized against schedules written with
 * ScheduleThreadDumpLog, choosing the run through the nde.testRunNum config parameter. The job's
 * result is not there when the call returns, so each test polls the log up to 100 times, 100 ms
 * apart. Config and the schedule counter are shared across tests and are reset once after all of
 * them.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The start-up job: the thread dumps scheduled for the run (nde.testRunNum) are scheduled again;
 * one whose time has passed while still in progress is marked failed, a future one is kept.
 */
public class ScheduleDumpInitializationTest {
  private static final String TR = "12041";
  // without nde.testRunNum the job takes the run that started last (nsu_show_test_logs)
  private static final String LATEST = "12042", EARLIER = "12043";
  // the index of the next schedule, which the job sets from the run's schedules
  private static final int COUNT = new ScheduleThreadDumpDTO().getCount();

  @AfterClass
  public static void cleanUp() {
    // Clearing the parameter leaves later tests on the latest-run fallback.
    Config.addConfigParam("nde.testRunNum", "");
    new ScheduleThreadDumpDTO().setCount(COUNT);
    for (String tr : new String[] {TR, LATEST, EARLIER})
      org.apache.commons.io.FileUtils.deleteQuietly(new File(Config.getWorkPath() + "/logs/TR" + tr));
  }

  /**
   * A one-minute schedule of two dumps 30 s apart, Scheduled and InProgress, so only its start
   * time decides whether the job sees it as missed.
   */
  private static ScheduleThreadDumpDTO schedule(String tr, long start) {
    ScheduleThreadDumpDTO dto = new ScheduleThreadDumpDTO();
    dto.setTestRun(tr);
    dto.setTierName("T1");
    dto.setServerName("S1");
    dto.setInstanceName("I1");
    dto.setAgentType("Java");
    dto.setProcessId("1");
    dto.setUserName("u");
    dto.setScheduleStartTime(start);
    dto.setScheduleEndTime(start + 60000);
    dto.setInterval(30000);
    dto.setScheduledCount(2);
    dto.setIsNDCase("false");
    dto.setIsCompressed("0");
    dto.setStatus("Scheduled");
    dto.setCompletionStatus("InProgress");
    return dto;
  }

  @Test
  public void pastScheduleInProgressIsMarkedFailed() throws Exception {
    ScheduleThreadDumpLog log = new ScheduleThreadDumpLog();
    long now = System.currentTimeMillis();
    // The future schedule is written first, so index 0 of the list read back is the future one and
    // index 1 the missed one.
    log.createschduleThreadDumpLog(schedule(TR, now + 3600000));
    log.createschduleThreadDumpLog(schedule(TR, now - 3600000));
    Config.addConfigParam("nde.testRunNum", TR);

    new ScheduleDumpInitialization().contextInitialized(null);

    ArrayList<ScheduleThreadDumpDTO> list = null;
    // Stops as soon as the missed schedule leaves InProgress; after about 10 s the assertions
    // below report the last state read.
    for (int i = 0; i < 100; i++, Thread.sleep(100)) {
      list = log.readScheduleThreadDumpList(TR, null, null, null, null);
      if (!list.get(1).getCompletionStatus().equals("InProgress"))
        break;
    }
    assertEquals("InProgress", list.get(0).getCompletionStatus());
    assertEquals("Failed : Not able to take Thread Dump at Scheduled Time", list.get(1).getCompletionStatus());
    assertEquals(2, list.get(1).getCount());
  }

  @Test
  public void withoutAConfiguredRunTheLatestRunIsTaken() throws Exception {
    // LATEST starts sixteen days after EARLIER, so it is the run the job must pick.
    for (String[] run : new String[][] {{LATEST, "01/05/44 10:00:00"}, {EARLIER, "12/20/43 10:00:00"}}) {
      new File(Config.getWorkPath() + "/logs/TR" + run[0]).mkdirs();
      Files.write(new File(Config.getWorkPath() + "/logs/TR" + run[0] + "/summary.top").toPath(), (run[0] + "|default/default/s|" + run[1] + "|00:10:00|\n").getBytes());
    }
    ScheduleThreadDumpLog log = new ScheduleThreadDumpLog();
    // Only LATEST gets a schedule, an hour in the past, so it turns Failed only if the job picked
    // LATEST.
    log.createschduleThreadDumpLog(schedule(LATEST, System.currentTimeMillis() - 3600000));
    Config.addConfigParam("nde.testRunNum", "");

    new ScheduleDumpInitialization().contextInitialized(null);

    String status = "InProgress";
    // Same polling as above, on the single schedule.
    for (int i = 0; i < 100 && status.equals("InProgress"); i++, Thread.sleep(100))
      status = log.readScheduleThreadDumpList(LATEST, null, null, null, null).get(0).getCompletionStatus();
    assertEquals("Failed : Not able to take Thread Dump at Scheduled Time", status);
  }
}
