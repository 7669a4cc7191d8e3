/*
 * Checks the suite mail mode of SendHtmlReportInMail from start to end: the test writes a suite
 * config, run summaries, status files, a ready report and database rows under the work path, then
 * mails them. mailSuite starts an in-process GreenMail SMTP server and a Jetty server that exposes
 * only the mail server config servlet. It points the shipped cavMailSms.json at the SMTP port,
 * runs the tool's main against the Jetty URL and returns what GreenMail received. The finally
 * block puts the shipped JSON back and stops both servers, so later tests see the file unchanged.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class SendHtmlReportInMailTest {
  /**
   * Paths are relative to Config.getWorkPath(). Missing parent directories are created first, and
   * an existing file is truncated and overwritten, so each test sets its own content.
   */
  private static void write(String path, String text) throws Exception {
    File f = new File(Config.getWorkPath() + "/" + path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
  }

  @Test
  public void suiteReportMailedWithTheMailServerOfTheDashboardServer() throws Exception {
    // Two test cases with one mail per recipient, three recipients in all. The placeholders are
    // checked below: $TESTSUITE_NAME becomes Nightly and $TEST_CYCLE_NO becomes the cycle passed
    // to mailSuite.
    write("workspace/alice/default/dorrerio/prod/grp/testsuites/Nightly.conf", "TEST_CASE_NAME Login 1 1 0\nTEST_CASE_NAME Search 2 1 0\n"
        + "MAIL_TO qa-team@localhost,lead@localhost\nMAIL_CC ops@localhost\nMAIL_SUBJECT Suite $TESTSUITE_NAME finished\n"
        + "MAIL_BODY Team,\nResults of cycle $TEST_CYCLE_NO:\n$SUMMARY_TABLE_DATA\n");
    // The start time and duration fields of summary.top appear again, unchanged, in the mailed
    // table row.
    write("webapps/logs/TR10021/summary.top", "10021|prod/grp/Login|12/16/26 10:00:00|00:10:00|Available_New\n");
    write("webapps/logs/TR10022/summary.top", "10022|prod/grp/Search|12/16/26 10:15:00|00:05:30|Available_New\n");
    // Only TR10021 gets a scenario file, and its NUM_USERS 20 is the user count in the Login row;
    // the Search row shows NA in that column.
    write("webapps/logs/TR10021/sorted_scenario.conf", "NUM_USERS 20\n");
    write("logs/TR10021/TestSuiteStatus.data", "TestSuiteStatus:PASS\nTestCase:prod/grp/Login\n");
    write("logs/TR10022/TestSuiteStatus.data", "TestSuiteStatus:FAIL\nTestCase:prod/grp/Search\n");
    // Only TR10021 has a ready report, which gives the single attachment checked at the end.
    write("webapps/logs/TR10021/ready_reports/TestSuiteReport.html", "<html><body>Login report 10021</body></html>\n");
    // 750 kB of HTTP responses in the 10 minutes of TR10021: 10 kbps
    try (java.sql.Connection con = java.sql.DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "appuser", "");
        java.sql.Statement st = con.createStatement()) {
      // 750000 bytes * 8 bits / 600 s = 10000 bps, which is the 10.00 in the Login row; no rows
      // are inserted for run 10022.
      st.execute("SET client_min_messages = warning; SELECT ns_create_loadtest_tables(10021); DELETE FROM urlrecord_10021;"
          + " INSERT INTO urlrecord_10021 (urlindex, bytes) VALUES (1, 500000), (2, 250000)");
    }

    MimeMessage[] mails = mailSuite("prod/grp/Nightly", "10021,10022", "7");
    assertEquals(3, mails.length); // one per recipient (two To, one Cc)
    assertEquals("Suite Nightly finished", mails[0].getSubject());
    assertEquals("ops@localhost", mails[0].getRecipients(Message.RecipientType.CC)[0].toString());
    Multipart parts = (Multipart) mails[0].getContent();
    // Tags are replaced by spaces and whitespace runs are collapsed, so a table row can be matched
    // as one space-separated string.
    String body = parts.getBodyPart(0).getContent().toString().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    assertTrue(body, body.contains("Results of cycle 7:"));
    assertTrue(body, body.contains("Login 10021 12/16/26 10:00:00 00:10:00 20 10.00 PASS"));
    assertTrue(body, body.contains("Search 10022 12/16/26 10:15:00 00:05:30 NA NA FAIL"));
    assertEquals(2, parts.getCount()); // TR10022 has no ready report
    // The attachment name is the report file name with the run number appended.
    assertEquals("TestSuiteReport_10021.html", parts.getBodyPart(1).getFileName());
  }

  /** Mails a suite's report (-m 1) through an SMTP server named by the dashboard server's mail settings. */
  static MimeMessage[] mailSuite(String suite, String runs, String cycle) throws Exception {
    // Port 0 lets GreenMail pick a free port, which is read back with getSmtp().getPort(); with
    // authentication disabled the tool can send without credentials.
    GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
        .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
    // No port is set on the connector, so Jetty binds an ephemeral one that
    // connector.getLocalPort() gives after start.
    Server dashboard = new Server();
    ServerConnector connector = new ServerConnector(dashboard);
    connector.setHost("127.0.0.1");
    dashboard.addConnector(connector);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addServlet(dashboardserver.MailServerConfigServlet.class, "/v2/web/alert/mailserver/config/all");
    dashboard.setHandler(context);
    File mailConfig = new File(Config.getWorkPath() + "/webapps/sys/cavMailSms.json");
    // The shipped text is read before anything changes it, so the finally block can restore it
    // exactly.
    String shipped = new String(Files.readAllBytes(mailConfig.toPath()));
    smtp.start();
    dashboard.start();
    try {
      // Only the literal text "port": 3025 is replaced; if the shipped JSON formats the port
      // differently, the file stays as shipped.
      Files.write(mailConfig.toPath(), shipped.replace("\"port\": 3025", "\"port\": " + smtp.getSmtp().getPort()).getBytes());
      // The -w and -p values match the workspace directory written by the tests, and -t passes the
      // comma-separated run numbers.
      SendHtmlReportInMail.main(new String[] {"-i", "http://127.0.0.1:" + connector.getLocalPort(), "-w", "alice", "-p", "default", "-m", "1",
          "-s", suite, "-t", runs, "-T", cycle, "-S", "12/16/26"});
      return smtp.getReceivedMessages();
    } finally {
      Files.write(mailConfig.toPath(), shipped.getBytes());
      dashboard.stop();
      smtp.stop();
    }
  }

  @Test
  public void suiteReportMailedForARunWithoutSuiteStatus() throws Exception {
    // A config with no subject and a body of only the summary table; TR10023 has no
    // TestSuiteStatus.data, scenario file or ready report.
    write("workspace/alice/default/dorrerio/prod/grp/testsuites/Weekly.conf", "TEST_CASE_NAME Login 1 1 0\nMAIL_TO qa-team@localhost\n"
        + "MAIL_BODY $SUMMARY_TABLE_DATA\n");
    write("webapps/logs/TR10023/summary.top", "10023|prod/grp/Login|12/16/26 11:00:00|00:02:00|Available_New\n");
    MimeMessage[] mails = mailSuite("prod/grp/Weekly", "10023", "8");
    assertEquals(1, mails.length);
    String body = ((Multipart) mails[0].getContent()).getBodyPart(0).getContent().toString().replaceAll("<[^>]*>", " ");
    assertTrue(body, body.replaceAll("\\s+", " ").contains("10023 12/16/26 11:00:00 00:02:00"));
  }
}
