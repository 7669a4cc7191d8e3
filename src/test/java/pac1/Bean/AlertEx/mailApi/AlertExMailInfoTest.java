/*
 * Tests alert mails against a GreenMail SMTP server on a free port, started fresh before each test
 * and stopped after it, so each test starts with no received mails. One test drives
 * AlertExMailInfo.main by feeding its prompts through System.in. The others set the SMTP setting
 * directly, send built alerts through sendMail and check the subject of the one mail the server
 * gets.
 */
package pac1.Bean.AlertEx.mailApi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertSetting;

public class AlertExMailInfoTest {
  private GreenMail smtp;

  @Before
  public void startSmtp() {
    smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    smtp.start();
  }

  @After
  public void stopSmtp() {
    smtp.stop();
  }

  /** The answers of the tester: mail, no authentication, no security, the local SMTP server. */
  static String answers(int port) {
    return "1\nNDE\n0\n0\n0\n127.0.0.1\n" + port + "\nalerts@localhost\nsecret\nops@localhost\n";
  }

  static void runMain(String answers, Runnable main) {
    InputStream in = System.in;
    // Restored in finally so later tests read the real input again.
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
    // Recipient and sender are the last and third-to-last answers.
    assertEquals("ops@localhost", mails[0].getAllRecipients()[0].toString());
    assertEquals("alerts@localhost", mails[0].getFrom()[0].toString());
  }

  static ActiveAlerts alert(byte severity, String message) {
    // Alerts in these tests differ only in severity and message; the other fields get fixed
    // values.
    ActiveAlerts alert = new ActiveAlerts();
    alert.setGroupName("");
    alert.setGraphNames("");
    alert.setVectorName("");
    alert.setMetaData("-");
    alert.setSeverity(severity);
    alert.setAlertMsg(message);
    return alert;
  }

  /** Sends the alerts as a mail with the given subject template; the subject the server got. */
  String subjectOfMail(String template, ActiveAlerts... alerts) throws Exception {
    AlertSetting setting = new AlertSetting();
    setting.setSMTPHost("127.0.0.1");
    setting.setSMTPPort(smtp.getSmtp().getPort());
    setting.setUserAuthenticate("alerts@localhost");
    setting.setPwdAuthenticate("secret".toCharArray());
    // The SMTP setting is applied before the mail info is built and sent.
    new SetExMailProperty().setSmtpProperty(setting);
    AlertExMailInfo info = new AlertExMailInfo(111, (byte) 1);
    info.setArrActiveAlerts(new ArrayList<ActiveAlerts>(java.util.Arrays.asList(alerts)));
    info.setMailSubject(template);
    info.setPreText("");
    info.setPostText("");
    info.setSendToMail("ops@localhost");
    info.sendMail((byte) 1, new ArrayList<ActionLoggerDTO>());
    // Every alert goes into one mail, so exactly one arrives.
    assertEquals(1, smtp.getReceivedMessages().length);
    return smtp.getReceivedMessages()[0].getSubject();
  }

  @Test
  public void subjectShowsTheMostSevereAlert() throws Exception {
    // Severity 2 outranks 1: with alerts (2, "cpu high") and (1, "disk low"), the template
    // "$SEVERITY: $ALERT_MSG" gives "Major: cpu high".
    assertEquals("Major: cpu high", subjectOfMail("$SEVERITY: $ALERT_MSG", alert((byte) 2, "cpu high"), alert((byte) 1, "disk low")));
  }

  @Test
  public void subjectKeepsADollarSignOfTheMessage() throws Exception {
    // A dollar sign inside the message is kept as text: "$ALERT_MSG" with "Cost over $5" gives
    // "Cost over $5".
    assertEquals("Cost over $5", subjectOfMail("$ALERT_MSG", alert((byte) 1, "Cost over $5")));
  }

  /** A derived vector graph's alert first, a plain graph's alert after it: both go out in one mail. */
  @Test
  public void mailWithADerivedVectorAlertFirstIsSent() throws Exception {
    ActiveAlerts derived = alert((byte) 2, "cpu high");
    // Graph type 2 marks this alert as the derived vector graph's.
    derived.setGraphType((byte) 2);
    assertEquals("Major: cpu high", subjectOfMail("$SEVERITY: $ALERT_MSG", derived, alert((byte) 1, "disk low")));
  }
}
