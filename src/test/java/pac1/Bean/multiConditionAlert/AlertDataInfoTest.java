/*
 * Builds alert rules, alert history and an action log for a run, runs AlertDataInfo.main for
 * today's date, and checks the counts it prints. writeAlerts writes one alert per partition
 * through AlertDBHistory, stamped with the current time so the alert falls inside today's range.
 * Standard output is swapped for a buffer around main and restored in finally, so the printed
 * counts can be searched.
 */
package pac1.Bean.multiConditionAlert;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertSetting;

public class AlertDataInfoTest {
  static final int TR = 11002;

  /**
   * Two rules (one enabled), two partitions of a run: alerts written by the history writer in
   * both, one mail action by the action logger in the first; the second partition has no action
   * file.
   */
  @Test
  public void countsRulesAlertsAndActionsOfTheDay() throws Exception {
    RuleDataDTO enabled = new RuleDataDTO();
    enabled.setRuleId(0);
    enabled.setName("CPU");
    RuleDataDTO disabled = new RuleDataDTO();
    disabled.setRuleId(1);
    disabled.setName("Memory");
    disabled.setEnable(false);
    new File(AlertConstants.ALERT_WORK_PATH).mkdirs();
    // Two rules, one of them disabled, give RuleConfiguration 2 and RulesEnabled 1.
    AlertUtility.writeObjectToJsonFile(new RuleDataDTO[] {enabled, disabled}, AlertConstants.ALERT_WORK_PATH + "alertRules.json");

    String trPath = AlertDataInfo.getSessionDirPath("", TR);
    // Deleting the run folder first keeps alerts from an earlier run of the test out of the
    // counts.
    FileUtils.deleteDirectory(new File(trPath));
    // Local midnight of today becomes the run's epoch, written below in seconds.
    Calendar day = Calendar.getInstance();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    long epochMs = day.getTimeInMillis();
    new File(trPath).mkdirs();
    try (FileWriter fw = new FileWriter(trPath + "/.cav_epoch.diff")) {
      fw.write(epochMs / 1000 + "\n");
    }
    // Severity 3 with type 0 and severity 2 with type 1 give CriticalAlert 1, MajorAlert 1,
    // CapacityAlert 1, BehaviourAlert 1 and AllSeverityAlert 2.
    writeAlerts(trPath, "20261201000000", epochMs, (byte) 3, (byte) 0);
    writeAlerts(trPath, "20261202000000", epochMs, (byte) 2, (byte) 1);

    // The logger's static fields point it at the first partition, so only that partition gets an
    // action file.
    AlertActionLogger.trNumber = TR;
    AlertActionLogger.partitionName = 20261201000000L;
    AlertActionLogger.epochTimeStamp = epochMs;
    ActionLoggerDTO action = new ActionLoggerDTO();
    // This single mail action is expected as EmailSent 1, with SmsSent 0.
    action.setActionType((byte) 1);
    action.setRuleName("CPU");
    action.setPolicyName("P1");
    action.setVectorName("T1");
    action.setMessage("cpu high");
    AlertActionLogger.logAlertAction(action, "Mail Sent Successfully.");

    String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf));
    try {
      AlertDataInfo.main(new String[] {String.valueOf(TR), today, today});
    } finally {
      System.setOut(out);
    }
    String printed = buf.toString();
    // Each line is matched together with its trailing newline, so "CriticalAlert 1" cannot match
    // "CriticalAlert 10".
    for (String line : new String[] {"RuleConfiguration 2", "RulesEnabled 1", "CriticalAlert 1", "MajorAlert 1", "MinorAlert 0",
        "CapacityAlert 1", "BehaviourAlert 1", "AllSeverityAlert 2", "EmailSent 1", "SmsSent 0"})
      assertTrue(line + " in\n" + printed, printed.contains(line + "\n"));
  }

  /** A run without .cav_epoch.diff: its alert times count from the fixed epoch, 01/01/2014. */
  @Test
  public void countsAlertsOfARunWithoutEpochFile() throws Exception {
    String trPath = AlertDataInfo.getSessionDirPath("", 9600);
    FileUtils.deleteDirectory(new File(trPath));
    long epochMs = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse("01/01/2014 00:00:00").getTime();
    writeAlerts(trPath, "20261201000000", epochMs, (byte) 3, (byte) 0);

    String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf));
    try {
      AlertDataInfo.main(new String[] {"9600", today, today});
    } finally {
      System.setOut(out);
    }
    assertTrue(buf.toString(), buf.toString().contains("CriticalAlert 1\n"));
  }

  private static void writeAlerts(String trPath, String partition, long epochMs, byte severity, byte alertType) {
    AlertDBHistory history = new AlertDBHistory();
    history.setAlertSettingObj(new AlertSetting());
    // The partition name, with a trailing slash, and the epoch set the location and time base of
    // the history file.
    history.initCavEpochDiffTime(trPath, partition + "/", epochMs);
    history.createEmptyAlertHistoryFile(history.getHistoryFilePath(), TR);
    ActiveAlerts alert = new ActiveAlerts();
    alert.setRuleName("CPU");
    alert.setAlertMsg("cpu high");
    alert.setTier("T1");
    alert.setSeverity(severity);
    alert.setAlertType(alertType);
    // The current time keeps the alert inside the range of today's date passed to main.
    alert.setAlertTimeLong(System.currentTimeMillis());
    history.appendAlertToAlertHistoryBuf(alert);
    history.writeAlertHistory();
  }
}
