/*
 * Checks the load-test drill-down reports of the /ddr service against the run 7001 data that
 * LoadTestFixture.make builds once before the class. Each test sends a GET through DDRServer.get,
 * built from the shared TR prefix plus report filters, and matches fragments of the JSON text by
 * substring, so key order inside each fragment must match the server's output. Row counts are
 * taken by splitting the response on a key name, which gives one more piece than there are rows.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The page, URL, session and transaction reports of /ddr over load-test run 7001 (LoadTestFixture), through the server. */
public class LoadTestReportsTest
{
  /**
   * The run number with empty start and end bounds in both the numeric and the string form; each
   * test appends its own filters after it.
   */
  private static final String TR = "?testRun=7001&startTime=&endTime=&strStartTime=&strEndTime=";

  @BeforeClass
  public static void fixture() throws Exception
  {
    LoadTestFixture.make();
  }

  /**
   * Fails unless every part occurs in json, and uses the whole response as the failure message so
   * a mismatch shows what the server sent.
   */
  private static void has(String json, String... parts)
  {
    for (String part : parts)
      assertTrue(json, json.contains(part));
  }

  @Test
  public void pageSummary() throws Exception
  {
    String json = DDRServer.get("/ddr/pageSummary" + TR + "&object=1&status=-2&field=&limit=10&offset=0&showCount=false");
    // SignIn was tried twice with one failure, giving failPercent 1/2 = 50.00, and its avg 2100 is
    // the mean of its two times 1200 and 3000.
    has(json, "\"pageName\":\"Home\",\"pageIndex\":\"1\",\"scriptCount\":\"3\",\"tried\":\"3\",\"success\":\"3\",\"fail\":\"0\"",
        "\"pageName\":\"SignIn\",\"pageIndex\":\"2\",\"scriptCount\":\"2\",\"tried\":\"2\",\"success\":\"1\",\"fail\":\"1\",\"failPercent\":\"50.00\",\"min\":\"1200\",\"max\":\"3000\",\"avg\":\"2100\"");
    // With showCount=true the same filter returns only the number of page rows instead of the
    // rows.
    assertEquals("{\"count\":\"3\"}", DDRServer.get("/ddr/pageSummary" + TR + "&object=1&status=-2&showCount=true"));
  }

  @Test
  public void pageInstance() throws Exception
  {
    // status=-1 together with pageIndex=2 keeps only the failed SignIn instance of session 102.
    String json = DDRServer.get("/ddr/pageInstance" + TR + "&object=1&status=-1&pageIndex=2&limit=10&offset=0&showCount=false");
    has(json, "\"location\":\"London\",\"access\":\"Cable\",\"userId\":\"2\",\"sessionId\":\"102\",\"startTime\":\"3500\",\"respTime\":\"3000\",\"status\":\"2\"");
    // One occurrence of "pageName" splits the text into two pieces, so exactly one row came back.
    assertEquals(1, json.split("\"pageName\"").length - 1);
  }

  @Test
  public void pageInstancesOfAnErrorName() throws Exception
  {
    // Filtering by the error name TimeOut, rather than by status, picks out the same single
    // instance of session 102.
    String json = DDRServer.get("/ddr/pageInstance" + TR + "&object=1&status=-2&nsErrorName=TimeOut&limit=10&offset=0&showCount=false");
    has(json, "\"sessionId\":\"102\",\"startTime\":\"3500\",\"respTime\":\"3000\",\"status\":\"2\"");
    assertEquals(1, json.split("\"pageName\"").length - 1);
  }

  @Test
  public void pageFailure() throws Exception
  {
    // objectId=2 selects SignIn, whose one failure has code 2 named TimeOut.
    has(DDRServer.get("/ddr/pageFailure" + TR + "&object=1&status=-2&objectId=2"),
        "\"data\":[{\"noOfFailures\":\"1\",\"failureCode\":\"2\",\"failureType\":\"TimeOut\"}],\"totalFailure\":1");
  }

  /**
   * The main URL's average is 2000/3, shown rounded as 667, and 76.93 equals 667 / (667 + 200), so
   * the share is taken from the rounded average; 2000/3 over 2600/3 would give 76.92.
   */
  @Test
  public void pageComponentDetail() throws Exception
  {
    // page Home: its main URL took 600, 900 and 500 ms, its style sheet 200 ms
    has(DDRServer.get("/ddr/pageComponentDetail" + TR + "&object=1&status=-2&pageIndex=1"),
        "{\"component\":\"Main URL\",\"avgDownloadTime\":\"667\",\"pageRespTimePercent\":76.93", "{\"component\":\"Embedded URL(s)\",\"avgDownloadTime\":\"200\"");
  }

  @Test
  public void nsUrlReport() throws Exception
  {
    // The URL ends with reportType= so each call appends summary, urldetails or failure to pick
    // the report.
    String url = "/ddr/nsUrlReport" + TR + "&object=0&strStatusName=NA&statusCode=-2&limit=10&offset=0&showCount=false&reportType=";
    // The login URL was tried twice with one failure (50.00), and the 3000 ms maximum is formatted
    // as 00:00:03.000.
    has(DDRServer.get(url + "summary"), "\"urlName\":\"http://shop/login\",\"urlIndex\":\"2\",\"tried\":\"2\",\"success\":\"1\",\"fail\":\"1\",\"failPct\":\"50.00\"",
        "\"avgmax\":\"00:00:03.000\"");
    // URL 4's phases total 10 + 100 + 90 = 200 ms, so the first-byte wait of 100 ms is 50.00
    // percent.
    has(DDRServer.get(url + "urldetails&urlidx=4"), "\"requestSendTime\":\"10\",\"firstByteReceivedTime\":\"100\",\"contentDownloadTime\":\"90\"",
        "\"firstByteReceivedTimePct\":\"50.00\"");
    has(DDRServer.get(url + "failure"), "\"errorname\":\"TimeOut\"", "\"failuretype\":\"2\",\"numberOfFailures\":\"1\"");
  }

  @Test
  public void sessionSummary() throws Exception
  {
    // Grouping by status yields a Login row for status 2 with its one failed try.
    has(DDRServer.get("/ddr/sessionSummary" + TR + "&status=-2&strGroupBy=status"),
        "\"scriptName\":\"Login\",\"sessionIndex\":\"1\",\"status\":\"2\",\"tried\":\"1\",\"success\":\"0\",\"fail\":\"1\"", "\"statusName\":\"TimeOut\"", "\"totalCount\":3");
  }

  @Test
  public void sessionInstance() throws Exception
  {
    String json = DDRServer.get("/ddr/sessionInstance" + TR + "&script=Login&limit=10&offset=0&showCount=false");
    // absstarttime is the fixture's absolute run start plus the relative start of 2000 ms.
    has(json, "{\"scriptName\":\"Login\",\"location\":\"London\",\"access\":\"Cable\",\"browser\":\"Firefox\",\"userid\":\"2\",\"sessionid\":\"102\","
        + "\"childindex\":\"0\",\"starttime\":\"2000\",\"absstarttime\":\"" + (LoadTestFixture.START + 2000) + "\",\"duration\":\"6000\",\"status\":\"2\"}");
    // Two occurrences of "scriptName" mean the Login filter returns both Login sessions.
    assertEquals(2, json.split("\"scriptName\"").length - 1);
  }

  @Test
  public void sessionFailure() throws Exception
  {
    has(DDRServer.get("/ddr/sessionFailure" + TR + "&objectType=3&status=-2"), "\"data\":[{\"failureType\":\"2\",\"numberOfFailure\":\"1\",\"status\":\"TimeOut\"}]");
  }

  /**
   * Home averages (800 + 900) / 2 = 850 and SignIn (1200 + 3000) / 2 = 2100, with think time 1100
   * / 2 = 550, so SignIn's share is 2100 / (850 + 2100 + 550) = 2100 / 3500 = 60.00.
   */
  @Test
  public void sessionDetail() throws Exception
  {
    // script Login: pages Home (800, 900 ms) and SignIn (1200, 3000 ms), 1100 ms think time over 2 sessions
    has(DDRServer.get("/ddr/sessionDetail" + TR + "&objectType=3&status=-2&scriptName=Login"), "{\"pageName\":\"Home\",\"pageIndex\":\"1\",\"total\":\"2\",\"avgPageResp\":\"850\"",
        "\"avgPageResp\":\"2100\",\"avgPageRespPercent\":\"60.00\"", "\"thinkTime\":\"550\"");
  }

  @Test
  public void sessionTime() throws Exception
  {
    // session 101 spans 1000..3700 ms on a 500 px waterfall: the login URL starts 1500 ms in and lasts 1200 ms
    String json = DDRServer.get("/ddr/sessionTime?testRun=7001&childidx=0&objectType=3&sessioninst=101&starttime=1000&strStartTime=&strEndTime=");
    // The span is 3700 − 1000 = 2700 ms, so startPix is 500 × 1500 / 2700 = 277.7, truncated to
    // 277, and intvalPix is 500 × 1200 / 2700 = 222. The scale runs from 0 to 2.700 s in quarters
    // of 0.675 s, and byte totals carry a thousands separator.
    has(json, "{\"objName\":\"http://shop/login\",\"startPix\":\"277\",\"intvalPix\":\"222\",\"intvalSec\":\"1.200\"", "\"totalBytes\":\"11,264\"",
        "\"scaleData\":[\"0.000\",\"0.675\",\"1.350\",\"2.025\",\"2.700\"]");
  }

  @Test
  public void nsUserSessionReport() throws Exception
  {
    String json = DDRServer.get("/ddr/nsUserSessionReport" + TR + "&object=1&page=SignIn&limit=10&offset=0&showCount=false");
    has(json, "\"sessionId\":\"101\",\"startTime\":\"1000\"", "\"sessionId\":\"102\",\"startTime\":\"2000\",\"abStarTime\":\"" + (LoadTestFixture.START + 2000) + "\",\"totalTime\":\"6000\",\"status\":\"2\"");
    // Only sessions 101 and 102 visited SignIn, so exactly two rows come back.
    assertEquals(2, json.split("\"sessionId\"").length - 1);
  }

  @Test
  public void nsTransactionReports() throws Exception
  {
    String url = "/ddr/NSTransactionReports" + TR + "&object=2&statusCode=-2&limit=10&offset=0&showCount=false&reportType=";
    // LoginTx ran twice with one failure, giving failPct 50.00.
    has(DDRServer.get(url + "summary"), "\"transactionName\":\"LoginTx\",\"transIndex\":\"1\"", "\"tried\":\"2\",\"success\":\"1\",\"fail\":\"1\",\"failPct\":\"50.00\",\"min\":\"2700\",\"average\":\"3600\"");
    // Transaction 2 has one successful instance, in session 103 of script Checkout.
    has(DDRServer.get(url + "instance&transidx=2"), "\"status\":\"0\"", "\"startTime\":\"3000\",\"responseTime\":\"700\",\"sessionId\":\"103\",\"scriptName\":\"Checkout\"");
    // without a report type no program runs
    has(DDRServer.get(url), "\"totalCount\":\"0\"");
  }

  @Test
  public void transactionDetailsReport() throws Exception
  {
    // The think time's share is 550 / (850 + 2100 + 550) = 550 / 3500 = 15.71 percent.
    has(DDRServer.get("/ddr/TransactionDetailsReport" + TR + "&object=2&statusCode=-2&transidx=1"), "\"pagename\":\"Home\",\"pageindex\":\"1\",\"avgPageresponseTime\":\"850\"",
        "\"pagename\":\"SignIn\"", "\"thinkTime\":\"550\",\"percentThink\":\"15.71\"");
  }
}
