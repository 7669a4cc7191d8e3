/*
 * Builds two suites of browser-test runs in PostgreSQL, with their HAR files and cycle summaries,
 * then runs RBUPageMetricsReport.main against a local GreenMail SMTP server and checks the
 * workbook that is mailed. pageRun fills the tables of one run and writes the HAR named by that
 * run's last detail record. cycleSummary writes the list of runs for a suite, and row flattens one
 * sheet row for comparison. All tables and files must exist before main runs. The mail config's
 * SMTP port is rewritten only while main runs and is restored in a finally block.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class RBUPageMetricsReportTest {
  /**
   * The %s takes the page name. The same formatted name is stored in the third detail record and
   * used as the file name on disk, so the HAR recorded for the run can be found.
   */
  private static final String HAR_FILE = "P_%s+Chrome+www.shop.example+2026-12-16+10-00-00+0_1_1_0_0_0_0_0_0.har";

  /** One page of a browser test in test run tr: three page loads (timings scaled by f), the last with its HAR file. */
  private static void pageRun(Statement st, int tr, String page, double f, String... urls) throws Exception {
    // Dropping the tables first lets a rerun start from empty tables; the ns_create_* functions
    // then recreate them for run tr.
    st.execute("DROP TABLE IF EXISTS pagetable_" + tr + ", pagerbudetailrecord_" + tr);
    st.execute("SELECT ns_create_loadtest_tables(" + tr + "), ns_create_rbu_tables(" + tr + ")");
    // Page id 0 is Login and page id 1 is the page under test; every detail record below uses page
    // id 1.
    st.execute("INSERT INTO pagetable_" + tr + " VALUES (0, 'Login_FirstView', 0, 'Login'), (1, '" + page + "_FirstView', 0, '" + page + "')");
    // Three loads, k = 0..2, whose last three timing columns are (800+100k)*f, (1200+100k)*f and
    // (1500+100k)*f; with f = 0.8 the first of these is 640.0, 720.0 and 800.0. Only k = 2 names
    // the HAR file; the others point at "old.har".
    for (int k = 0; k < 3; k++)
      st.execute("INSERT INTO pagerbudetailrecord_" + tr + " VALUES (1, '" + (k == 2 ? String.format(HAR_FILE, page) : "old.har")
          + "', '20261216000000', " + (10 + k) + ", 2, 3, 32000, 2, 40000, 1, 8000, 4, 90000, 1, 500, " + (800 + 100 * k) * f + ", "
          + (1200 + 100 * k) * f + ", " + (1500 + 100 * k) * f + ")");
    StringBuilder entries = new StringBuilder();
    for (String url : urls)
      entries.append(entries.length() > 0 ? "," : "").append("{\"startedDateTime\":\"2026-12-16T10:00:00.000+00:00\",\"time\":100,"
          + "\"request\":{\"method\":\"GET\",\"url\":\"" + url + "\",\"httpVersion\":\"HTTP/1.1\",\"cookies\":[],\"headers\":[],\"queryString\":[],\"headersSize\":100,\"bodySize\":0},"
          + "\"response\":{\"status\":200,\"statusText\":\"OK\",\"httpVersion\":\"HTTP/1.1\",\"cookies\":[],\"headers\":[],\"content\":{\"size\":3000,\"mimeType\":\"text/html\"},"
          + "\"redirectURL\":\"\",\"headersSize\":200,\"bodySize\":3000},\"cache\":{},\"timings\":{\"dns\":-1,\"connect\":5,\"send\":1,\"wait\":" + (int) (100 * f) + ",\"receive\":20}}");
    // The folder name 20261216000000 matches the partition value inserted into each detail record.
    File har = new File(Config.getWorkPath() + "/webapps/logs/TR" + tr + "/20261216000000/rbu_logs/harp_files/" + String.format(HAR_FILE, page));
    har.getParentFile().mkdirs();
    Files.write(har.toPath(), ("{\"log\":{\"version\":\"1.2\",\"creator\":{\"name\":\"RBU\",\"version\":\"1\"},\"pages\":[],\"entries\":[" + entries + "]}}").getBytes());
  }

  private static void cycleSummary(String suite, String lines) throws Exception {
    File f = new File(Config.getWorkPath() + "/logs/tsr/" + suite + "/cycle_summary.report");
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), ("TestCaseName Cycle TestRun Status StartTime Duration Passed Failed PageName\n" + lines).getBytes());
  }

  private static String row(Sheet s, int r) {
    StringBuilder b = new StringBuilder();
    // DataFormatter renders each cell as displayed text, so numbers compare as strings. Every cell
    // is followed by '|', so an empty cell shows as two bars with nothing between them.
    s.getRow(r).forEach(c -> b.append(new DataFormatter().formatCellValue(c)).append('|'));
    return b.toString();
  }

  @Test
  public void suiteAgainstBaselineWorkbookIsMailed() throws Exception {
    try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "dbuser", "");
        Statement st = con.createStatement()) {
      // Runs 10011 and 10012 form the current suite TS10010, and 10013 and 10014 form the baseline
      // TS10020. Home's baseline is scaled by 0.8 and Search's by 1.2. Only the current Home HAR
      // has the extra CSS URL.
      pageRun(st, 10011, "Home", 1.0, "https://www.shop.example/home", "https://cdn.shop.example/new.css");
      pageRun(st, 10012, "Search", 1.0, "https://www.shop.example/search");
      pageRun(st, 10013, "Home", 0.8, "https://www.shop.example/home");
      pageRun(st, 10014, "Search", 1.2, "https://www.shop.example/search");
    }
    // The TestRun column ties each test case to the run created above, and PageName ties it to the
    // page.
    cycleSummary("TS10010", "TC_Home 1 10011 Pass 10:00 60 1 0 Home\nTC_Search 1 10012 Pass 10:02 60 1 0 Search\n");
    cycleSummary("TS10020", "TC_Home 1 10013 Pass 09:00 60 1 0 Home\nTC_Search 1 10014 Pass 09:02 60 1 0 Search\n");
    File reports = new File(Config.getWorkPath() + "/webapps/reports/genreports");
    // Old reports are removed so that the attachment read later can only come from this run.
    org.apache.commons.io.FileUtils.deleteQuietly(reports);

    // Port 0 lets the OS pick a free port. Disabled authentication makes GreenMail accept whatever
    // login the report sends.
    GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
        .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
    smtp.start();
    try {
      File mailConfig = new File(Config.getWorkPath() + "/webapps/sys/rbuEmailConfig.properties");
      String shipped = new String(Files.readAllBytes(mailConfig.toPath()));
      // This only takes effect if the shipped file contains exactly "smtpPort=3025".
      Files.write(mailConfig.toPath(), shipped.replace("smtpPort=3025", "smtpPort=" + smtp.getSmtp().getPort()).getBytes());
      try {
        // The second argument is the current suite and the third the baseline, as the Summary
        // header "BaseLine : TS10020|Current : TS10010" confirms.
        RBUPageMetricsReport.main(new String[] {"RBUPageMetrics", "TS10010", "TS10020", "90"});
      } finally {
        // Restoring in finally keeps the shipped config even when main throws.
        Files.write(mailConfig.toPath(), shipped.getBytes());
      }
      MimeMessage[] mails = smtp.getReceivedMessages();
      assertEquals(1, mails.length);
      assertEquals("RBU page metrics report", mails[0].getSubject());
      // The attachment is the second body part, and its file name is also looked up in the
      // genreports folder below.
      String attachment = ((Multipart) mails[0].getContent()).getBodyPart(1).getFileName();
      assertTrue(attachment, attachment.startsWith("RBUPageMetrics_"));

      Workbook wb = WorkbookFactory.create(new File(reports, attachment));
      assertEquals("Home", wb.getSheetName(1));
      assertEquals("Search", wb.getSheetName(2));
      Sheet summary = wb.getSheet("Summary");
      assertEquals("Page|Metric|BaseLine : TS10020|Current : TS10010|Delta|Delta %|", row(summary, 0));
      // 0.98 against a baseline of 0.784 (shown as 0.78) is the 1.0/0.8 scaling. The delta is
      // 0.196, and 0.196/0.784 = 0.25.
      assertEquals("Home|DOM content time (s)|0.78|0.98|0.196|0.25|", row(summary, 2));
      // A blank page cell continues the page above. Here 1.38 against 1.656 is the 1.0/1.2
      // scaling: the delta is -0.276, and -0.276/1.656 = -1/6.
      assertEquals("|Onload time (s)|1.66|1.38|-0.276|-0.1666666667|", row(summary, 6));
      Sheet home = wb.getSheet("Home");
      // Time is connect+send+wait+receive with dns -1 left out: 5+1+80+20 = 106 for the baseline
      // (wait 100*0.8) and 5+1+100+20 = 126 for the current run.
      assertEquals("https://www.shop.example/home|106|126|3000|3000|200|", row(home, 13));
      // new.css appears only in the current HAR, so its baseline cells are empty.
      assertEquals("https://cdn.shop.example/new.css||126||3000|200|", row(home, 15));
    } finally {
      smtp.stop();
    }
  }
}
