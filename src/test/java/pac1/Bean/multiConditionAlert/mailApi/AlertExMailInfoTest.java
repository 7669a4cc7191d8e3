package pac1.Bean.multiConditionAlert.mailApi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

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
}
