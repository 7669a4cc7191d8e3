/*
 * Checks the configuration, run-status, time, query-cancel, cache, file, saved-query and audit-log
 * endpoints of /ddr and /webddr over the fixture that LoadTestFixture.make builds once. Most
 * checks read values. reloadConfigFile edits config.ini and restores its saved bytes in a finally
 * block. The saved-query tests write under run 7001's userDefinedQuery directory.
 * startQueryIsCanceledByCancleQuery prepares database tables through psql and installs a JVM-wide
 * cookie manager for its duration, so that its requests share one server session.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Settings, test-run status and time, query cancel, cache and files, saved queries and the audit log of /ddr and
 * /webddr over run 7001 (and its generator's run 7002, still running), through the server.
 */
public class LoadTestSettingsTest
{
  @BeforeClass
  public static void fixture() throws Exception
  {
    LoadTestFixture.make();
  }

  /**
   * Fails unless every part occurs in text, and reports the whole text on failure.
   */
  private static void has(String text, String... parts)
  {
    for (String part : parts)
      assertTrue(text, text.contains(part));
  }

  @Test
  public void config() throws Exception
  {
    // A keyword's value comes back as plain text, and an unknown keyword gives NA.
    assertEquals("10240000", DDRServer.get("/ddr/config/maxLogSize"));
    assertEquals("900", DDRServer.get("/ddr/config/NetDiagnosticsQueryTimeVariance"));
    assertEquals("NA", DDRServer.get("/ddr/config/noSuchKeyword"));
  }

  @Test
  public void webddrFlags() throws Exception
  {
    // Each entry is endpoint=expected response.
    String[] flags = {"ajaxTimeOut=60000", "lastIndexOfAgg=100", "enableAggFlowmap=1", "enableNode=1", "enableAggView=0", "ddrSourceType=1",
        "enableQueryCaching=0", "enableCalloutExpandCount=200", "enableViewSourceCode=0", "bTRequestType=2", "msSqlFromDB=0", "nsUserFilters=0",
        "guiCancelationTimeOut=120000", "getFpIndexForIP=1000"};
    // The part before '=' becomes the path and the part after is the expected body; the whole
    // entry serves as the failure message, so a mismatch names its flag.
    for (String flag : flags)
      assertEquals(flag, flag.split("=")[1], DDRServer.get("/webddr/" + flag.split("=")[0]));
  }

  @Test
  public void reloadConfigFile() throws Exception
  {
    File ini = new File(Config.getWorkPath() + "/webapps/sys/config.ini");
    // The file's exact bytes are kept so the finally block can put it back however the test ends.
    byte[] shipped = Files.readAllBytes(ini.toPath());
    try
    {
      // Appending (the last argument true) adds the line at the end of the file, and the leading
      // newline keeps it off the file's last existing line.
      FileUtils.writeStringToFile(ini, "\nenableAggView = 1\n", "UTF-8", true);
      // A reload naming a keyword answers with a message and the keyword's new value, and the flag
      // endpoint then reports that value.
      assertEquals("No need to restart tomcat config property has been updated\nenableAggView:1", DDRServer.get("/webddr/reloadConfigFile?keyword=enableAggView"));
      assertEquals("1", DDRServer.get("/webddr/enableAggView"));
    }
    finally
    {
      Files.write(ini.toPath(), shipped);
      // After restoring the bytes, a reload is requested again so the restored setting is read
      // back in.
      DDRServer.get("/webddr/reloadConfigFile");
    }
  }

  @Test
  public void getTestRunMode() throws Exception
  {
    assertEquals("true", DDRServer.get("/ddr/getTestRunMode?testRun=7001"));   // NET_DIAGNOSTICS_SERVER 1
    assertEquals("false", DDRServer.get("/ddr/getTestRunMode?testRun=7002"));  // no scenario file
  }

  @Test
  public void getTestRunStatus() throws Exception
  {
    // Run 7002 is listed as Running with its scenario and start time; run 7001 is not listed, so
    // its data array is empty.
    has(DDRServer.get("/ddr/getTestRunStatus?testRun=7002"), "{\"data\":[{\"trNo\":\"7002\"", "\"scenario\":\"default/default/shop\",\"startTime\":\"12/17/26_10:00:05\",\"status\":\"Running\"}]}");
    assertEquals("{\"data\":[]}", DDRServer.get("/ddr/getTestRunStatus?testRun=7001"));
  }

  @Test
  public void getTimeStamp() throws Exception
  {
    // one partition of 10 minutes from 10:00:00
    long end = LoadTestFixture.START + 600000;
    // For WholeScenario the window is the whole run: from the start to start + 600000 ms, a
    // duration of 10 minutes that ends at 10:10:00.
    has(DDRServer.get("/ddr/getTimeStamp?testRun=7001&graphTimeKey=WholeScenario"), "\"ddrStartTime\":\"" + LoadTestFixture.START + "\"",
        "\"ddrEndTime\":\"" + end + "\"", "\"trDuration\":\"600000\"", "\"ddrEndTimeInDateFormat\":\"12/17/26 10:10:00\"");
    // graphTimeKey=5 keeps only the last 5 minutes: start = end − 300000, which is 10:05:00.
    has(DDRServer.get("/ddr/getTimeStamp?testRun=7001&graphTimeKey=5"), "\"ddrStartTime\":\"" + (end - 300000) + "\"", "\"ddrStartTimeInDateFormat\":\"12/17/26 10:05:00\"");
  }

  @Test
  public void timeHandling() throws Exception
  {
    // The date string is turned into the run's start in milliseconds, and an empty end stays an
    // empty string.
    assertEquals("{\"strStartTime\":\"" + LoadTestFixture.START + "\",\"strEndTime\":\"\"}",
        DDRServer.get("/ddr/timeHandling?startTimeInDateFormat=" + DDRServer.enc("12/17/26 10:00:00") + "&endTimeInDateFormat="));
  }

  @Test
  public void getTimeZoneID() throws Exception
  {
    // The server must report the same zone id as this JVM's default.
    assertEquals(TimeZone.getDefault().getID(), DDRServer.get("/ddr/getTimeZoneID"));
  }

  @Test
  public void getWanEnv() throws Exception
  {
    assertEquals("1", DDRServer.get("/ddr/getWanEnv?testRun=7001"));
    assertEquals("0", DDRServer.get("/ddr/getWanEnv?testRun=7999"));   // no such run
  }

  @Test
  public void nddbProcessStatus() throws Exception
  {
    // The first row holds column headers, followed by one row per process of run 7001.
    assertEquals("[[\"Process\",\"TestRun\",\"Status\"],[\"nddbu\",\"7001\",\"Running\"],[\"csvp\",\"7001\",\"Running\"]]",
        DDRServer.get("/ddr/nddbprocessstatus?testRun=7001"));
  }

  @Test
  public void sessionInfo() throws Exception
  {
    // The id must be one or more word characters inside a one-key JSON object.
    assertTrue(DDRServer.get("/ddr/sessionInfo").matches("\\{\"id\":\"\\w+\"\\}"));
  }

  @Test
  public void getServerCurrentTime() throws Exception
  {
    String now = DDRServer.get("/webddr/getServerCurrentTime");
    // The server's clock, parsed as MM/dd/yyyy HH:mm:ss, must be within one minute of the local
    // clock.
    assertTrue(now, Math.abs(new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(now).getTime() - System.currentTimeMillis()) < 60000);
  }

  @Test
  public void getDbImportCheck() throws Exception
  {
    assertEquals("{\"data\":\"[DB import of test run 7001: success]\"}", DDRServer.get("/webddr/getDbImportCheck?TestRun=7001"));
    // An unknown run gives an error text, including its trailing newline, in place of the import
    // result.
    assertEquals("{\"data\":\"Error; test run 7999 does not exist\\n\"}", DDRServer.get("/webddr/getDbImportCheck?TestRun=7999"));
  }

  /** The trial query of startQuery (on the table of run 12321, with a 15 s sleep) is canceled by its id from the same session. */
  @Test
  public void startQueryIsCanceledByCancleQuery() throws Exception
  {
    // Before any query runs, q7 is unknown, and the reply names the id and the session.
    assertTrue(DDRServer.get("/webddr/cancleQuery?queryId=q7").startsWith("Query either Does not exist or Completed  :q7 With Session Id: "));
    // psql creates the tables of run 12321 and inserts a flowpath row only when the table is
    // empty, so repeated runs leave one row; waitFor returns psql's exit code, which must be 0.
    Process p = new ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", "test", "-c", "SELECT ddr_create_tr_tables(12321); INSERT INTO flowpath_12321(flowpathinstance) SELECT 1 WHERE NOT EXISTS (SELECT 1 FROM flowpath_12321)").start();
    assertEquals(0, p.waitFor());
    // A JVM-wide cookie store lets later java.net requests send back the session cookie the server
    // sets, so the cancel below runs in the same session as the query.
    java.net.CookieHandler.setDefault(new java.net.CookieManager());
    try
    {
      DDRServer.get("/ddr/sessionInfo"); // the session whose id the query runs under
      // A one-element array lets the lambda hand back its result, because captured locals must be
      // effectively final.
      String[] started = new String[1];
      Thread query = new Thread(() -> { try { started[0] = DDRServer.get("/webddr/startQuery?queryId=q8"); } catch (Exception e) { started[0] = e.toString(); } });
      query.start();
      // Two seconds give the query time to start on the server before it is canceled.
      Thread.sleep(2000);
      assertTrue(DDRServer.get("/webddr/cancleQuery?queryId=q8").startsWith("Query Successfully Canceled : q8"));
      // Waits at most 15 s; if the thread is still running, started[0] may still be null and the
      // next assertion fails.
      query.join(15000);
      assertEquals("{\"Status\":\"ERROR: canceling statement due to user request\",\"data\":[]}", started[0]);
    }
    finally
    {
      // Removing the cookie store stops later tests from sharing this session.
      java.net.CookieHandler.setDefault(null);
    }
  }

  @Test
  public void deleteCacheFile() throws Exception
  {
    // Asking with a cacheId writes a cache entry that the delete below can remove.
    DDRServer.get("/ddr/pageSummary?testRun=7001&object=1&status=-2&startTime=&endTime=&showCount=true&cacheId=7001");
    assertEquals("true", DDRServer.get("/ddr/deleteCacheFile/7001?REPORT_ID=710"));
    // The second delete finds nothing left and returns false.
    assertEquals("false", DDRServer.get("/ddr/deleteCacheFile/7001?REPORT_ID=710"));
  }

  @Test
  public void getFile() throws Exception
  {
    has(DDRServer.get("/ddr/getFile?filePath=logs/TR7001/summary.top"), "7001|default/default/shop|12/17/26 10:00:00|00:10:00|");
    // A path that climbs out with .. is refused with a message instead of being read.
    assertEquals("Invalid file path: ../x", DDRServer.get("/ddr/getFile?filePath=../x"));
  }

  @Test
  public void userDefinedQueries() throws Exception
  {
    // Clears any saved queries from earlier runs so the listings contain only what this test
    // saves.
    FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR7001/userDefinedQuery"));
    has(DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&saveQuery=1&queryName=failedPages&queryData=" + DDRServer.enc("status=-1")
        + "&description=failed&user=alice&openReport=pageSummary&queryAutofill=0"), "Query Saved Successfully");
    has(DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&showQuery=1"), "{\"queryName\":\"failedPages\",\"description\":\"failed\"", "\"user\":\"alice\",\"report\":\"pageSummary\"}]");
    assertEquals("{\"data\":\"status\\u003d-1\",\"autoFill\":\"0\"}", DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&showQueryData=1&queryName=failedPages"));
    DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&saveQuery=1&queryName=cartPages&queryData=" + DDRServer.enc("page=cart|checkout")
        + "&description=d&user=alice&openReport=pageSummary&queryAutofill=0");
    // A '|' inside the query data comes back unchanged.
    assertEquals("{\"data\":\"page\\u003dcart|checkout\",\"autoFill\":\"0\"}", DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&showQueryData=1&queryName=cartPages"));
  }

  @Test
  public void deleteUserDefinedQueries() throws Exception
  {
    DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&saveQuery=1&queryName=slowTx&queryData=x&description=d&user=bob&openReport=tx&queryAutofill=0");
    // [^}]* keeps the match inside slowTx's own object, so the id captured is that query's.
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"queryName\":\"slowTx\"[^}]*\"id\":(\\d+)").matcher(DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&showQuery=1"));
    assertTrue(m.find());
    String index = m.group(1);
    // Deletion is a JSON POST whose query names and ids are wrapped in braces.
    assertEquals("{\"remove\":\"data and info has been removed \"}",
        DDRServer.post("/ddr/UserDefinedQueries", "application/json", "{\"testRun\":\"7001\",\"queryArray\":\"{slowTx}\",\"indexArray\":\"{" + index + "}\",\"deleteQuery\":\"1\"}"));
    assertFalse(DDRServer.get("/ddr/UserDefinedQueries?testRun=7001&showQuery=1").contains("slowTx"));
  }

  @Test
  public void getSystemDefinedQueries() throws Exception
  {
    has(DDRServer.get("/ddr/getSystemDefinedQueries?testRun=7001"), "{\"code\":\"9\",\"label\":\"FlowPath\"", "{\"code\":\"5\",\"label\":\"Page\"");
    // Run 7002's system query list has no FlowPath entry.
    assertFalse(DDRServer.get("/ddr/getSystemDefinedQueries?testRun=7002").contains("FlowPath"));
  }

  @Test
  public void setCavAuditLog() throws Exception
  {
    assertEquals("Cav Audit Logged Successfully", DDRServer.get("/ddr/setCavAuditLog?userName=alice&action=" + DDRServer.enc("Open Page Summary") + "&module=DDR&feature=pageSummary"));
    String log = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/.productLogs/.auditLogs/.auditLog").toPath()));
    // The audit line records the module/feature path and a reworded action, with spaces turned
    // into '+' in its message field.
    has(log, "|AppMonitoring/DDR/pageSummary|Page Summary Open|Page+Summary+Open+Successfully|");
  }
}
