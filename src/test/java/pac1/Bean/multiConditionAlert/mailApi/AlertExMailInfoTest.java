/*
 * Checks that AlertExMailInfo delivers alert mails to a GreenMail SMTP server, which runs inside
 * the test JVM and is started fresh for each test. Mails are built in two ways. One drives
 * AlertExMailInfo.main through answers fed on System.in. The other builds an AlertExMailInfo
 * directly in mailOf, after the SMTP host, port and login have been handed to SetExMailProperty.
 * Each test then reads the messages the server received and checks their count, addresses, subject
 * or body text.
 */
package pac1.Bean.multiConditionAlert.mailApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.ConditionDTO;

public class AlertExMailInfoTest {
  /**
   * A new server is made before each test, so getReceivedMessages counts only the mails of the
   * current test.
   */
  private GreenMail smtp;

  @Before
  public void startSmtp() {
    // A dynamic port avoids clashing with a fixed SMTP port; the tests ask
    // smtp.getSmtp().getPort() for the port actually bound.
    smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    smtp.start();
  }

  @After
  public void stopSmtp() {
    smtp.stop();
  }

  /** The answers of the tester: mail, no authentication, no security, the local SMTP server. */
  static String answers(int port) {
    // main reads one answer per line in this order, so the port must stay the seventh line; adding
    // or removing a line shifts every later answer.
    return "1\nNDE\n0\n0\n0\n127.0.0.1\n" + port + "\nalerts@localhost\nsecret\nops@localhost\n";
  }

  static void runMain(String answers, Runnable main) {
    // System.in is swapped for the answers and put back in the finally block, so later tests get
    // the real stream even when main throws.
    InputStream in = System.in;
    System.setIn(new ByteArrayInputStream(answers.getBytes()));
    try {
      main.run();
    } finally {
      System.setIn(in);
    }
  }

  @Test
  public void testMailReachesTheSmtpServer() throws Exception {
    runMain(answers(smtp.getSmtp().getPort()), () -> AlertExMailInfo.main(new String[0]));
    MimeMessage[] mails = smtp.getReceivedMessages();
    assertEquals(1, mails.length);
    assertEquals("ops@localhost", mails[0].getAllRecipients()[0].toString());
    assertEquals("alerts@localhost", mails[0].getFrom()[0].toString());
  }

  /** A no-data alert (value -20) of the given rule level on tier T1. */
  static ActiveAlerts noDataAlert(byte level, String vector) {
    ActiveAlerts alert = new ActiveAlerts();
    alert.setLevel(level);
    alert.setTier("T1");
    alert.setVectorName(vector);
    // The remaining text fields are set to "-" rather than left unset, so the mail text gets a
    // value for each of them.
    alert.setAlertGenValue(-20.0);
    alert.setNumSamples(1);
    alert.setAlertMsg("-");
    alert.setRuleDesc("-");
    alert.setRecommendation("-");
    return alert;
  }

  /** A mail of the alerts to ops@localhost through the local SMTP server, for an action of type mail. */
  AlertExMailInfo mailOf(ArrayList<ActiveAlerts> alerts) {
    AlertSetting setting = new AlertSetting();
    setting.setSMTPHost("127.0.0.1");
    setting.setSMTPPort(smtp.getSmtp().getPort());
    setting.setUserAuthenticate("alerts@localhost");
    setting.setPwdAuthenticate("secret".toCharArray());
    // Host, port and login go only to SetExMailProperty; the AlertExMailInfo built below is given
    // none of them.
    new SetExMailProperty().setSmtpProperty(setting);
    AlertExMailInfo mailInfo = new AlertExMailInfo(111, (byte) 1);
    mailInfo.setArrActiveAlerts(alerts);
    AlertAction action = new AlertAction();
    action.getActionTypeList().add((byte) 1);
    mailInfo.setActionObj(action);
    // Empty pre- and post-text are set explicitly rather than left unset.
    mailInfo.setPreText("");
    mailInfo.setPostText("");
    mailInfo.setSendToMail("ops@localhost");
    return mailInfo;
  }

  /**
   * A server-level no-data alert (minor) after a tier-level one (major): both go out in one mail,
   * whose subject names the major one.
   */
  @Test
  public void testNoDataAlertsOfTierAndServerLevelInOneMail() throws Exception {
    ActiveAlerts tierAlert = noDataAlert((byte) 0, "T1");
    tierAlert.setSeverity((byte) 2);
    // Only the tier alert carries a condition list, holding one condition whose baseline is "NA";
    // the server alert has none.
    ConditionDTO condition = new ConditionDTO(1);
    condition.setBaselineName("NA");
    ArrayList<ConditionDTO> conditions = new ArrayList<ConditionDTO>();
    conditions.add(condition);
    tierAlert.setConditionList(conditions);
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
    alerts.add(tierAlert);
    alerts.add(noDataAlert((byte) 1, "T1>S1"));
    alerts.get(1).setSeverity((byte) 1);

    AlertExMailInfo mailInfo = mailOf(alerts);
    mailInfo.setCriticalThreshold("NA");
    mailInfo.setMajorThreshold("NA");
    mailInfo.setMinorThreshold("NA");
    // The expected subject "Major: No data" shows $SEVERITY taking the tier alert's severity 2
    // (Major), not the minor severity 1 of the later server alert.
    mailInfo.setMailSubject("$SEVERITY: No data");

    mailInfo.sendMail((byte) 1, new ArrayList<>());
    MimeMessage[] mails = smtp.getReceivedMessages();
    assertEquals(1, mails.length);
    assertEquals("Major: No data", mails[0].getSubject());
    // The server alert's vector T1>S1 must appear in the first body part of the same single mail,
    // which shows the two alerts were not split into separate mails.
    assertTrue(((String) ((javax.mail.Multipart) mails[0].getContent()).getBodyPart(0).getContent()).contains("T1>S1"));
  }

  /** Mails a tier no-data alert whose rule has no description (null); the mails the server got. */
  int mailsOfAlertWithoutDescription() throws Exception {
    ActiveAlerts alert = noDataAlert((byte) 0, "T1");
    // A null description is set on purpose, to check that mailing does not depend on it.
    alert.setRuleDesc(null);
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
    alerts.add(alert);
    mailOf(alerts).sendMail((byte) 1, new ArrayList<>());
    return smtp.getReceivedMessages().length;
  }

  @Test
  public void testAlertWithoutDescriptionIsMailed() throws Exception {
    assertEquals(1, mailsOfAlertWithoutDescription());
  }

  @Test
  public void testAlertWithoutDescriptionIsMailedInClassStyledLayout() throws Exception {
    // The current setting is read first so the finally block can restore it for other tests, even
    // when the assertion fails.
    String v2 = Config.getValue("netstorm.execution.v2.alert.mails");
    Config.addConfigParam("netstorm.execution.v2.alert.mails", "1");
    try {
      assertEquals(1, mailsOfAlertWithoutDescription());
    } finally {
      Config.addConfigParam("netstorm.execution.v2.alert.mails", v2);
    }
  }
}
