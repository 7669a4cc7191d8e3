/*
 * Drives the page-dump endpoints of /ddr over the fixture's run 7001: listing failed page dumps,
 * rendering a dump snapshot into an HTML file, splitting page parameters, listing error codes,
 * parsing request and response logs, listing a page's URLs, and the WebLogic thread report. POST
 * bodies are JSON strings built inline, and replies are checked by substring or exact match. The
 * two snapshot tests write files under the run's page_dump/docs directory.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** Page dumps, their request/response logs and URL lists, and the WebLogic thread report of /ddr over run 7001, through the server. */
public class PageDumpJobsTest
{
  /**
   * Content type sent with each JSON POST body.
   */
  private static final String JSON = "application/json";

  @BeforeClass
  public static void fixture() throws Exception
  {
    LoadTestFixture.make();
  }

  /**
   * Fails unless every part occurs in json, and shows the whole reply on failure.
   */
  private static void has(String json, String... parts)
  {
    for (String part : parts)
      assertTrue(json, json.contains(part));
  }

  @Test
  public void pagedump() throws Exception
  {
    // The body stops at the showCount value, so each call appends false or true and closes the
    // object.
    String failedPages = "{\"testRun\":\"7001\",\"limit\":\"10\",\"offset\":\"0\",\"flagOfDrillDown\":\"no\",\"strFailedPage\":\"2\",\"strFailedSession\":\"\","
        + "\"strPageName\":\"\",\"strScriptName\":\"\",\"timeType\":\"\",\"showCount\":\"";
    String json = DDRServer.post("/ddr/pagedump", JSON, failedPages + "false\"}");
    // The dump names follow session 102 and SignIn's page index 2, as in page_102_2_0 and
    // url_req_102_2_0.dat.
    has(json, "\"label\":\"Virtual User - 2\"", "\"label\":\"Session - 102\"", "\"pageName\":\"SignIn\",\"pageDumpURL\":\"page_102_2_0\",\"pageStatus\":\"TimeOut\"",
        "\"req\":\"url_req_102_2_0.dat\",\"repBody\":\"url_rep_body_102_2_0.dat\"", "\"scriptNames\":[{\"index\":\"1\",\"sessionName\":\"Login\"}");
    // The same filter with showCount true gives only the count of one failed page.
    has(DDRServer.post("/ddr/pagedump", JSON, failedPages + "true\"}"), "\"totalCount\":\"1\"");
  }

  @Test
  public void pageDumpSnapShot() throws Exception
  {
    String json = DDRServer.post("/ddr/pageDumpSnapShot", JSON, "{\"testRun\":\"7001\",\"pageName\":\"Home\",\"flowName\":\"NA\",\"scriptName\":\"Login\","
        + "\"strPartitionNumber\":\"0\",\"pageDumpURL\":\"page_101_1_0\",\"projectName\":\"default\",\"subProjectName\":\"default\",\"selectedRowTmp\":\"0\","
        + "\"recordedPageUrl\":\"PageMissMatch\",\"reqFile\":\"url_req_101_1_0.dat\",\"repFile\":\"url_rep_101_1_0.dat\",\"groupName\":\"G1\",\"traceLevel\":\"4\","
        + "\"loginUser\":\"alice\",\"flagOfDrillDown\":\"no\",\"showRecFrm\":\"false\"}");
    // The reply points to the rendered file by a path relative to the web app, and the file must
    // exist under the work path.
    assertEquals("{\"urlFile\":\"../logs/TR7001/page_dump/docs/page_101_1_0.html\"}", json);
    assertTrue(new File(Config.getWorkPath() + "/logs/TR7001/page_dump/docs/page_101_1_0.html").exists());
  }

  @Test
  public void pageDumpSnapShotKeepsAPageEndingInS() throws Exception
  {
    String page = "<html><body>Thanks</body></html>\nThanks", docs = Config.getWorkPath() + "/logs/TR7001/page_dump/docs/page_101_1_1";
    // The page text ends with the letter 's'.
    Files.write(new File(docs + ".orig").toPath(), page.getBytes());
    DDRServer.post("/ddr/pageDumpSnapShot", JSON, "{\"testRun\":\"7001\",\"pageName\":\"Home\",\"flowName\":\"NA\",\"scriptName\":\"Login\","
        + "\"strPartitionNumber\":\"0\",\"pageDumpURL\":\"page_101_1_1\",\"projectName\":\"default\",\"subProjectName\":\"default\",\"selectedRowTmp\":\"0\","
        + "\"recordedPageUrl\":\"PageMissMatch\",\"reqFile\":\"url_req_101_1_0.dat\",\"repFile\":\"url_rep_101_1_0.dat\",\"groupName\":\"G1\",\"traceLevel\":\"4\","
        + "\"loginUser\":\"alice\",\"flagOfDrillDown\":\"no\",\"showRecFrm\":\"false\"}");
    // The rendered .html must equal the .orig content exactly, trailing 's' included.
    assertEquals(page, new String(Files.readAllBytes(new File(docs + ".html").toPath())));
  }

  @Test
  public void pageParameter() throws Exception
  {
    // Parameters are split on ';' and name=value. In the value, *Cav* becomes '=', and the encoded
    // field is the percent-decoded value, so a%20b*Cav*c gives a%20b=c and a b=c.
    assertEquals("[{\"name\":\"user\",\"value\":\"alice\",\"encoded\":\"alice\"},{\"name\":\"item\",\"value\":\"a%20b\\u003dc\",\"encoded\":\"a b\\u003dc\"}]",
        DDRServer.post("/ddr/pageParameter", "text/plain", "user=alice;item=a%20b*Cav*c"));
  }

  @Test
  public void pageDumpErrorCode() throws Exception
  {
    assertEquals("{\"errorData\":[{\"errorCode\":\"0\",\"errorName\":\"Success\"},{\"errorCode\":\"2\",\"errorName\":\"TimeOut\"}]}",
        DDRServer.get("/ddr/pageDumpErrorCode?testRun=7001&object=1"));
    // An empty object type gives an empty JSON object.
    assertEquals("{}", DDRServer.get("/ddr/pageDumpErrorCode?testRun=7001&object="));
  }

  @Test
  public void getNetworkLogsPageData() throws Exception
  {
    String json = DDRServer.get("/ddr/getNetworkLogsPageData?filePath=logs/TR7001/ns_logs/req_rep/&req=url_req_101_1_0.dat&rep=url_rep_101_1_0.dat");
    // The request's headers and cookies and the response's status line, body and status are each
    // parsed out of the two .dat files.
    has(json, "\"reqObj\":{\"/home\":{\"headerData\":{\"Host\":[\"shop\"]", "\"cookies\":[{\"name\":\"sid\",\"value\":\"7\"},{\"name\":\"lang\",\"value\":\"en\"}]",
        "\"resObj\":{\"HTTP/1.1 200 OK\":", "\"resBody\":\"\\u003chtml\\u003eWelcome\\u003c/html\\u003e\\n\"", "\"summaryData\":{\"status\":\"200\"}");
  }

  @Test
  public void getPageList() throws Exception
  {
    // Page 1 (Home) lists its main URL and its style sheet.
    assertEquals("[\"/home\",\"/style.css\"]", DDRServer.get("/ddr/getPageList?testIndex=7001&pageIndex=1&pageName=Home"));
    int[] status = new int[1];
    DDRServer.get("/ddr/getPageList?testIndex=7001&pageName=Home", status);
    // Without pageIndex the server answers with status 204 and no content, which the overload of
    // get stores in status[0].
    assertEquals(204, status[0]);
  }

  @Test
  public void weblogicReport() throws Exception
  {
    // the threads of this JVM as the server instance's
    String json = DDRServer.get("/ddr/weblogicReport?tierName=Web&serverName=web1&appName=" + ProcessHandle.current().pid());
    // The report lists this JVM's threads, including main, and ends with a Total entry.
    has(json, "{\"threadName\":\"main\",\"workManager\":\"default\",\"currReq\":\"-\",\"totalReq\":\"0\"", "\"Total\":");
    // Without a server and app name the list is empty.
    assertEquals("[]", DDRServer.get("/ddr/weblogicReport?tierName=Web"));
  }
}
