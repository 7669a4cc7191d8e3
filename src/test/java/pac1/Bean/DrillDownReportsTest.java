/*
 * Tests call a running drill-down server over HTTP through DDRServer.get and DDRServer.post, and
 * check the JSON text they get back by substring. Each test builds one query, usually for test run
 * 6001 and its 10-second WINDOW, then asserts which flowpaths, methods, queries or exceptions
 * appear and which must be absent. Some tests also write files under Config.getWorkPath(), load a
 * second run through psql, or start a local HttpServer through withChildDataCenters before
 * querying. The tests share one server, one database and one work directory, so a row or file one
 * test leaves behind is seen by the others.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pac1.Bean.DDRServer.enc;
import static pac1.Bean.DDRServer.get;

import java.io.File;

import org.junit.Test;

/**
 * One request per drill-down job over test run 6001 (src/test/resources/ddr-testrun.sql): flowpaths 5001 and
 * 5002 on WebTier (tier 1), 5003 on AppTier (tier 2) called by 5001; 5002 (/shop/cart, status 500) and 5003
 * threw an exception each.
 */
public class DrillDownReportsTest {
  /**
   * Query suffix that bounds most reports to 10,000 ms (1797501610000 - 1797501600000).
   * graphKeyOfATimeLabel shows the server maps 12/17/26 10:00:00 and 10:00:10 to these two values,
   * and flowpath 5001 starts inside the window at 1797501601000.
   */
  private static final String WINDOW = "&strStartTime=1797501600000&strEndTime=1797501610000";

  /**
   * Puts " --testrun 6001 " in front of the given options and passes the whole string through enc;
   * for example args("--tierid 2") encodes " --testrun 6001 --tierid 2" for a cmdArgs parameter.
   */
  private static String args(String args) throws Exception {
    return enc(" --testrun 6001 " + args);
  }

  private static void has(String json, String... parts) {
    for (String part : parts)
      assertTrue(part + " in " + json, json.contains(part));
  }

  /**
   * Reverse of has. A bare fragment such as "5001" also matches longer text that contains those
   * digits, which is why most calls quote the key and value together.
   */
  private static void hasNot(String json, String... parts) {
    for (String part : parts)
      assertFalse(part + " in " + json, json.contains(part));
  }

  @Test
  public void flowpathReportKeepsTheTiersFlowpaths() throws Exception {
    // Tier 1 holds 5001 and 5002, while 5003 runs on tier 2 and must be left out.
    String json = get("/ddr/flowpathreport?testRun=6001&cacheId=6001&tierId=1&limit=50&offset=0&showCount=false" + WINDOW);
    has(json, "\"flowpathInstance\":\"5001\"", "\"flowpathInstance\":\"5002\"");
    hasNot(json, "\"flowpathInstance\":\"5003\"");
  }

  @Test
  public void flowpathCountWithAFlowpathEndTime() throws Exception {
    // With showCount=true only the count comes back: 2 for the two tier-1 flowpaths, with the
    // flowpath end time set equal to the window end.
    assertEquals("{\"totalCount\":\"2\"}", get("/ddr/flowpathreport?testRun=6001&cacheId=6001&tierId=1&limit=50&offset=0&showCount=true"
        + "&flowpathEndTime=1797501610000" + WINDOW));
  }

  @Test
  public void flowpathReportKeepsAFlowpathWithoutBtCpuTime() throws Exception {
    // Run 2520 is a second copy of the fixture, so its run directory and .cav_epoch.diff file are
    // written before the server is started and queried.
    File trDir = new File(Config.getWorkPath() + "/webapps/logs/TR2520");
    trDir.mkdirs();
    java.nio.file.Files.write(new File(trDir, ".cav_epoch.diff").toPath(), "1388534400\n".getBytes());
    DDRServer.start();
    // psql runs the fixture script with tr=2520 and then the -c statement, in that order, so the
    // new flowpath table exists before its btcputime column is set to NULL.
    Process p = new ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", "test", "-v", "tr=2520", "-f",
        "src/test/resources/ddr-testrun.sql", "-c", "UPDATE flowpath_2520 SET btcputime = NULL").start();
    // A nonzero exit means the copy was not loaded, and the queries below would fail for an
    // unrelated reason.
    assertEquals(0, p.waitFor());
    String json = get("/ddr/flowpathreport?testRun=2520&cacheId=2520&tierId=1&limit=50&offset=0&showCount=false" + WINDOW);
    // A null btcputime still keeps the row; the field is shown as "-" next to the normal start
    // time.
    has(json, "\"flowpathInstance\":\"5001\"", "\"startTimeInMs\":\"1797501601000\"", "\"btCpuTime\":\"-\"");
    // The trxFlowMap/data answer is LZString-compressed, so it is decompressed before matching;
    // child 5003 is still found under 5001 in the copied run.
    has(LZString.decompressFromEncodedURIComponent(get("/ddr/trxFlowMap/data?ndeId=0&cmdArgs="
        + enc(" --testrun 2520 --getchildflowpath 5001 --abs_starttime 1797501600000 --abs_endtime 1797501610000"))), "\"flowPathInstance\":\"5003\"");
  }

  @Test
  public void resTimeAlertDataAnswersTheFlowpaths() throws Exception {
    // Only 5001 matches tier 1, server 11, app 111 and this urlIndex; its start of 1797501601000
    // is shown as the date string "12/17/26 10:00:01".
    String json = get("/ddr/resTimeAlertData?testRun=6001&tierId=1&serverId=11&appId=111&urlIndex=1073741825" + WINDOW);
    has(json, "\"flowpathInstance\":\"5001\"", "\"startTime\":\"12/17/26 10:00:01\"");
    hasNot(json, "\"flowpathInstance\":\"5002\"", "\"flowpathInstance\":\"5003\"");
  }

  @Test
  public void methodTimingSumsTheTiersMethods() throws Exception {
    String json = get("/ddr/methodTiming?type=method&cmdArgs=" + args("--tierid 2"));
    // Tier 2 values only: placeOrder with sT 50 and save with sT 30, while the tier-1 servlet is
    // absent.
    has(json, "\"mN\":\"placeOrder\",\"sT\":50", "\"mN\":\"save\",\"sT\":30");
    hasNot(json, "CartServlet");
  }

  @Test
  public void dbRequestGroupsTheTiersSqlCalls() throws Exception {
    String json = get("/ddr/dbRequest?pagination=&cmdArgs=" + args("--tierid 2"));
    // The select of tier 2 is grouped with count 1 and min 20; the insert belongs to tier 1 (see
    // dbRequestExAndFlowpathQueries) and must not show up.
    has(json, "\"sqlquery\":\"select * from orders where id \\u003d ?\"", "\"count\":1,\"min\":20");
    hasNot(json, "insert into orders");
  }

  @Test
  public void fpDetailsGivesTheFlowpath() throws Exception {
    // The row for 5003 starts with its instance, URL, tier, server and app names in this order.
    has(get("/ddr/fpDetails?cmdArgs=" + args("--fpinstance 5003")), "[\"5003\",\"/shop/checkout\",\"AppTier\",\"app01\",\"jboss1\"");
  }

  @Test
  public void aggregatedMethodCallingTreeListsTheCalls() throws Exception {
    String json = get("/ddr/AggMethodCallingTree?cmdArgs=" + args("--fpinstance 5001"));
    // Each row starts with name, time and level: doGet 120 at level 1, placeOrder 85 at level 2,
    // save 25 at level 3, plus the HTTP callout. CartServlet belongs to 5002.
    has(json, "[\"doGet\",\"120\",\"1\"", "[\"placeOrder\",\"85\",\"2\"", "[\"save\",\"25\",\"3\"", "HTTP Call PaymentGateway");
    hasNot(json, "CartServlet");
  }

  @Test
  public void methodCallingTreeOfAFlowpath() throws Exception {
    // The window 1797501601000 to 1797501601080 is 80 ms long, the same as entryResponseTime=80.
    String json = get("/ddr/methodCallingTree?cmdArgs=x&flowPathInstance=5003&strStartTime=1797501601000&strEndTime=1797501601080"
        + "&filterGreaterThan=-1&filterTop=-1&testRun=6001&packageList=NA&classList=NA&methodList=NA&entryResponseTime=80");
    // The tree of 5003 starts at placeOrder on level 1, so doGet of the calling flowpath 5001 must
    // not appear.
    has(json, "[\"placeOrder\",\"80\",\"1\"", "[\"save\",\"30\",\"2\"", "\"AppTier\",\"app01\",\"jboss1\",\"77\",\"77\",\"1797501601000\"");
    hasNot(json, "doGet");
  }

  @Test
  public void methodCallingTreeDetailsOfWebDDR() throws Exception {
    // The web variant writes wall times as decimals ("40.0"); here the window of 5002 is 40 ms,
    // matching entryResponseTime=40.
    String json = get("/webddr/fpDetailsMCT?testRun=6001&flowPathInstance=5002&strStartTime=1797501605000&strEndTime=1797501605040"
        + "&filterGreaterThan=-1&filterSelfTime=-1&filterTop=-1&packageList=NA&classList=NA&methodList=NA&ignoreFilterCallouts=NA"
        + "&entryResponseTime=40&thresholdWallTime=0&negativeMethodsFilter=NA");
    has(json, "[\"doGet\",\"40.0\",\"1\",\"com.shop.web.CartServlet.doGet");
    hasNot(json, "placeOrder");
  }

  @Test
  public void methodCallingTreeWithoutLevelFilter() throws Exception {
    // Same query without filterGreaterThan; the doGet row must still come back.
    has(get("/webddr/fpDetailsMCT?testRun=6001&flowPathInstance=5002&strStartTime=1797501605000&strEndTime=1797501605040"
        + "&filterSelfTime=-1&filterTop=-1&packageList=NA&classList=NA&methodList=NA&ignoreFilterCallouts=NA&entryResponseTime=40"
        + "&thresholdWallTime=0&negativeMethodsFilter=NA"), "[\"doGet\",\"40.0\",\"1\"");
  }

  @Test
  public void btCalloutInfoCountsTheFlowpaths() throws Exception {
    // Counts the two tier-1 flowpaths, the same 2 as flowpathCountWithAFlowpathEndTime.
    assertEquals("{\"totalCount\":\"2\"}", get("/webddr/BTCalloutInfo/AGG?testRun=6001&showCount=true&cmdArgs=" + args("--tierid 1")));
  }

  @Test
  public void childFlowpathOfWebDDR() throws Exception {
    // Child flowpath of 5001 from sequence 1; filterLevel is left off so each call below can add
    // its own.
    String query = "/webddr/getChildFlowpath?testRun=6001&beginSequenceNo=1&prevFlowpathInstance=5001" + WINDOW
        + "&filterWallTime=-1&filterSelfTime=-1&package=&class=&method=&showCallouts=NA&negativeMethods=NA&threWallTime=0&thresholdDiffElapsedTime=0";
    // filterLevel=-1 keeps every level of the child: placeOrder on level 1 and save on level 2.
    String json = get(query + "&filterLevel=-1");
    has(json, "\"methodName\":\"placeOrder\",\"wallTime\":\"80.0\",\"level\":1", "\"methodName\":\"save\",\"wallTime\":\"30.0\",\"level\":2",
        "\"sourceNetwork\":\"-\",\"destNetwork\":\"-\"", "\"severityBgColorField\":\"#D7D7D7\"");
    hasNot(json, "doGet");
    String deeper = get(query + "&filterLevel=2"); // the methods from level 2 on
    has(deeper, "\"methodName\":\"save\"");
    // With level 2 the level-1 method placeOrder is dropped.
    hasNot(deeper, "\"methodName\":\"placeOrder\"");
  }

  @Test
  public void sequenceDiagramDrawsTheCalls() throws Exception {
    // Posted with an empty body; the options ride in the query string, and imageName picks the
    // file the diagram is drawn into.
    String json = DDRServer.post("/ddr/seqDiagram?testRun=6001&cmdArgs=" + args("--fpinstance 5001")
        + "&imageName=seq6001.png&filterGreaterThan=0&filterTop=10&highLightWallTime=50&classWidth=150&ignoreFilterCallOuts=false", "text/plain", "");
    // The answer gives the image path under /common and the drawn calls as name,time pairs.
    has(json, "\"img\":\"/common/seq6001.png\"", "placeOrder,85", "save,25", "HTTP Call PaymentGateway,20");
    // The image must exist, with content, under webapps/common of the work path, using the same
    // name the answer returned.
    assertTrue(new File(Config.getWorkPath() + "/webapps/common/seq6001.png").length() > 0);
  }

  @Test
  public void flowpathSignaturesOfTheTier() throws Exception {
    String json = get("/ddr/FPSignature?cacheId=6001&testRun=6001&tierId=2" + WINDOW);
    // Tier 2 has only 5003, so the signature's average duration equals its 80 ms.
    has(json, "\"flowpaths\":[\"5003\"]", "\"avgDuration\":80.0");
    hasNot(json, "5001", "5002");
  }

  @Test
  public void flowpathAnalyzerClustersTheFlowpaths() throws Exception {
    // Tier 1 with status -2 counts both web flowpaths; "topContributorC" is matched only as a key
    // prefix.
    String json = get("/ddr/FPAnalyzer?testRun=6001&numOfPatterns=2&cmdArgs=" + args("--tierid 1 --status -2"));
    has(json, "\"fpCountOverall\":\"2\"", "\"topContributorC", "CartServlet.doGet");
    hasNot(json, "5003");
  }

  @Test
  public void flowpathAnalyzerExOfTheRun() throws Exception {
    // No tier filter, so all three flowpaths of the run are counted.
    has(get("/ddr/FPAnalyzerEx?cacheId=6001&testRun=6001&numOfPatterns=2" + WINDOW), "\"fpCountOverall\":\"3\"", "OrderDao.save");
  }

  @Test
  public void exceptionCountOfTheTier() throws Exception {
    // trim drops whitespace around the bare number; tier 2 has only the exception of 5003.
    assertEquals("1", get("/ddr/exceptionCount?cmdArgs=" + args("--tierid 2")).trim());
  }

  @Test
  public void groupedExceptionsOfTheTier() throws Exception {
    String json = get("/ddr/groupExceptionData?cacheId=6001&testRun=6001&groupby=exceptionclass&tierid=2&limit=10&offset=0" + WINDOW);
    // Grouped by exception class, tier 2 has one SQLException; the IllegalStateException of tier 1
    // is left out.
    has(json, "\"ExceptionClassName\":\"java.sql.SQLException\"", "\"ExceptionCount\":\"1\"");
    hasNot(json, "IllegalStateException");
  }

  @Test
  public void groupedExceptionsOfATestRunThatIsNoNumber() throws Exception {
    // A testRun that is not a number gives a count of 0 and none of run 6001's exceptions.
    String json = get("/ddr/groupExceptionData?testRun=" + enc("6001 or 1=1") + "&groupby=exceptionclass&excepClsName=SQL&limit=10&offset=0" + WINDOW);
    has(json, "\"totalCount\":\"0\"");
    hasNot(json, "IllegalStateException");
  }

  @Test
  public void exceptionSummaryAndAggregateReports() throws Exception {
    String summary = get("/ddr/exceptionSummaryReport?pagination=&cmdArgs=" + args("--tierid 1"));
    // Tier 1 summary: the IllegalStateException of 5002 with its message, and not the SQLException
    // of tier 2.
    has(summary, "\"ExceptionClassName\":\"java.lang.IllegalStateException\"", "\"Message\":\"cart is empty\"");
    hasNot(summary, "SQLException");
    // The throwing method is written as a JVM-style signature, class.method()V.
    has(get("/ddr/exceptionAggReport?pagination=&cmdArgs=" + args("--tierid 2")), "\"ThrowingMethodName\":\"com.shop.dao.OrderDao.save()V\"");
  }

  @Test
  public void serviceMethodsOfTheTransaction() throws Exception {
    // urlidx 1073741826 is /shop/cart (see transactionFlowmapAndItsMetadata), so only the servlet
    // of 5002 with 40.0 self time is expected.
    String json = get("/ddr/serviceMethod?pagination=&showCount=false&cmdArgs=" + args("--urlidx 1073741826"));
    has(json, "CartServlet.doGet", "\"cumSelfTime\":40.0");
    hasNot(json, "placeOrder");
  }

  @Test
  public void calloutFlowpathsOfAFlowpath() throws Exception {
    // 5001 calls out to 5003, which the answer names along with its tier.
    String json = get("/ddr/callOutFP?cmdArgs=" + args("--fpinstance 5001"));
    has(json, "\"flowpathInstance\":\"5003\"", "\"tierName\":\"AppTier\"");
  }

  @Test
  public void compareMethodsOfTheTier() throws Exception {
    // Only tier-2 classes are compared.
    String json = get("/ddr/compareMethods?cmdArgs=" + args("--tierid 2"));
    has(json, "OrderService.placeOrder", "OrderDao.save");
    hasNot(json, "CartServlet");
  }

  @Test
  public void exceptionReportOfTheTier() throws Exception {
    String json = get("/ddr/exceptionReport?testRun=6001&tierid=2&limit=10&offset=0&showCount=false" + WINDOW);
    // backendId 101 is InventoryDB, as integrationPointHealth shows; the tier-1 message "cart is
    // empty" must be absent.
    has(json, "\"flowPathInstance\":\"5003\"", "\"exceptionClassName\":\"java.sql.SQLException\"", "\"backendId\":\"101\"");
    hasNot(json, "cart is empty");
  }

  @Test
  public void dbRequestExAndFlowpathQueries() throws Exception {
    // Tier 2 rows carry app name jboss1 and numeric count and min values.
    has(get("/ddr/dbRequestEx?cacheId=6001&testRun=6001&tierId=2&limit=10&offset=0&showCount=false" + WINDOW), "\"appname\":\"jboss1\"", "\"count\":1,\"min\":20");
    String json = get("/ddr/flowpathqueryEx?cacheId=6001&testRun=6001&tierId=1&showCount=false&limit=10&offset=0" + WINDOW);
    // Tier 1 queries: the insert with min given as the string "12", and nothing from the tier-2
    // app.
    has(json, "insert into orders", "\"min\":\"12\"");
    hasNot(json, "jboss1");
    // The older endpoint names the field appName rather than appname and writes min as a string.
    has(get("/ddr/flowpathquery?cacheId=6001&testRun=6001&tierId=2" + WINDOW), "\"appName\":\"jboss1\"", "\"min\":\"20\"");
  }

  @Test
  public void dbParametersOfAFlowpathsCall() throws Exception {
    // Exact answer: call 2 of 5001, at sequence 4, taking 8 ms, with parameters "7,2".
    assertEquals("{\"data\":[{\"SQLid\":\"2\",\"SeqNum\":\"4\",\"StartTime\":\"1797501601000\",\"ResponseTime\":\"8\",\"QueryParameter\":\"7,2\"}]}",
        get("/ddr/getDbParam?cacheId=6001&testRun=6001&flowpathInstance=5001&sqlIndex=2&tierId=1&serverId=11&appId=111" + WINDOW));
  }

  @Test
  public void serviceMethodTimingAndMethodTimingReport() throws Exception {
    // urlIndex 1073741825 is /shop/checkout, so the tier-2 method placeOrder appears with 110.0
    // cumulative self time.
    String json = get("/ddr/serviceMethodTiming?cacheId=6001&testRun=6001&urlIndex=1073741825&limit=10&offset=0" + WINDOW);
    has(json, "\"JSPName\":\"com.shop.service.OrderService.placeOrder()V\",\"BCIArgId\":2,\"cumSelfTime\":110.0");
    hasNot(json, "CartServlet");
    String report = get("/ddr/methodTimingReport?cacheId=6001&testRun=6001&tierId=2" + WINDOW);
    // fG is "-" here and sT is 50, the same figure methodTimingSumsTheTiersMethods reads for
    // placeOrder.
    has(report, "OrderService.placeOrder()V\",\"fG\":\"-\",\"sT\":50");
    hasNot(report, "CartServlet");
  }

  @Test
  public void compareQueriesAndFlowpathMethods() throws Exception {
    // Two comma-separated halves joined by %%%: run, start date and time, end date and time, BT
    // (NA), tier, NA, NA. Tier 1 is on the left and tier 2 on the right.
    String queries = get("/ddr/compareQueries?cmdArgs=" + enc("6001,12/17/26,10:00:00,12/17/26,10:00:10,NA,1,NA,NA,%%%,6001,12/17/26,10:00:00,12/17/26,10:00:10,NA,2,NA,NA"));
    has(queries, "\"insert into orders values (?, ?)\":[{\"sqlIdx\":2,\"counts\":1.0", "\"errCounts\":1.0");
    // Same comparison, restricted to BT 1073741825 in the sixth field of each half.
    String byBT = get("/ddr/compareQueries?cmdArgs=" + enc("6001,12/17/26,10:00:00,12/17/26,10:00:10,1073741825,1,NA,NA,%%%,6001,12/17/26,10:00:00,12/17/26,10:00:10,1073741825,2,NA,NA"));
    has(byBT, "\"select * from orders where id \\u003d ?\":[{\"sqlIdx\":1", "\"insert into orders values (?, ?)\":[{\"sqlIdx\":2");
    // Two cmdArgs strings joined by ",%%%,": 5002 against 5003.
    String methods = get("/ddr/compareFPMethods?cmdArgs=" + enc(" --testrun 6001 --fpinstance 5002,%%%, --testrun 6001 --fpinstance 5003"));
    has(methods, "CartServlet.doGet", "OrderDao.save");
    hasNot(methods, "CheckoutServlet");
    // Epoch-ms windows, with the flowpath in the eighth field; the select averages 12.0 in 5001
    // and 20.0 in 5003.
    String fpQueries = get("/ddr/compareFPQueries?cmdArgs=" + enc("6001,1797501600000,1797501610000,NA,NA,NA,NA,5001,%%%,6001,1797501600000,1797501610000,NA,NA,NA,NA,5003"));
    has(fpQueries, "\"select * from orders where id \\u003d ?\":[{\"sqlIdx\":1,\"counts\":1.0", "\"avg\":12.0", "\"avg\":20.0",
        "\"insert into orders values (?, ?)\":[{\"sqlIdx\":2,\"counts\":1.0");
  }

  @Test
  public void sessionInfoAnswersTheNewSession() throws Exception {
    // Installed as the process-wide default so java.net connections keep the JSESSIONID cookie the
    // server sets.
    java.net.CookieManager cookies = new java.net.CookieManager();
    java.net.CookieHandler.setDefault(cookies);
    try {
      // Pulls the value of "id" out of the answer; if the pattern does not match, the whole body
      // is kept and the assertion below fails.
      String id = get("/ddr/sessionInfo").replaceAll(".*\"id\":\"([^\"]*)\".*", "$1");
      String session = cookies.getCookieStore().getCookies().stream().filter(c -> c.getName().equals("JSESSIONID")).findFirst().get().getValue();
      // The session id must be the part of the cookie value before the first '.'.
      assertTrue(id + " of " + session, session.startsWith(id + "."));
    } finally {
      // Cleared in finally so later tests do not send this session's cookie.
      java.net.CookieHandler.setDefault(null);
    }
  }

  @Test
  public void groupByCustomData() throws Exception {
    // Tier 1 flowpaths grouped by correlation id: /shop/checkout with corr-1 and one error.
    String json = get("/ddr/GroupByCustomData?showCount=false&customDataOptions=correlationid&cmdArgs=" + args("--tierid 1 --status -2 --custom_data_options correlationid"));
    has(json, "\"BusinesTransaction\":\"/shop/checkout\",\"urlindex\":\"1073741825\",\"CustomDataColumns\":{\"correlationid\":\"corr-1\"}", "\"TotalErrorCount\":\"1\"");
    // AppTier with no server or app filter: only 5003, so its 80 ms is also the maximum;
    // /shop/cart is not there.
    String angular = get("/ddr/GroupByCustomDataForAngular?testRun=6001&tierName=AppTier&serverName=NA&appName=NA&urlName=AllTransactions&urlindex=NA"
        + "&abs_startTime=1797501600000&abs_endTime=1797501610000&customDataOptions=NA&limit=10&offset=0&showCount=false");
    has(angular, "\"TotalOverallCount\":\"1\"", "\"MaxOverallDur\":\"80\"");
    hasNot(angular, "/shop/cart");
  }

  @Test
  public void groupByCustomDataTellsAQueryThatFailed() throws Exception {
    // a run whose summary.top has no start time yet
    File trDir = new File(Config.getWorkPath() + "/webapps/logs/TR2521");
    // The file holds only "2521|sc"; no database rows are loaded for run 2521.
    trDir.mkdirs();
    java.nio.file.Files.write(new File(trDir, "summary.top").toPath(), "2521|sc\n".getBytes());
    // The failure comes back as a Status message instead of rows.
    has(get("/ddr/GroupByCustomDataForAngular?testRun=2521&tierName=AppTier&serverName=NA&appName=NA&urlName=AllTransactions&urlindex=NA"
        + "&abs_startTime=1797501600000&abs_endTime=1797501610000&customDataOptions=NA&limit=10&offset=0&showCount=false"), "{\"Status\":\"Status -");
  }

  @Test
  public void integrationPointHealth() throws Exception {
    String json = get("/ddr/iphealth?cacheId=6001&testRun=6001&rt=15&rtt=0&tps=0&tpst=0&es=50&est=0&health=Critical&offSet=0&limit=10&strGraphKey=Last_10_Minutes");
    // InventoryDB (id 101) is reported with 2 calls and a 12.5 ms average; PaymentGateway must not
    // appear.
    has(json, "\"ipName\":\"InventoryDB\",\"backendId\":101,\"count\":2,\"avgResTime\":12.5");
    hasNot(json, "PaymentGateway");
  }

  @Test
  public void businessTransactionCalloutsAndBackendId() throws Exception {
    // cmdArgs is left empty and the window follows as ordinary parameters; each tier-1 BT is
    // paired with its backend.
    String json = get("/webddr/BTCalloutInfo/AGG?testRun=6001&tierId=1&showCount=false&cmdArgs=" + WINDOW);
    has(json, "{\"btName\":\"/shop/cart\",\"backendName\":\"InventoryDB\"", "{\"btName\":\"/shop/checkout\",\"backendName\":\"PaymentGateway\"");
    // Looks up the numeric id of a backend by its name.
    assertEquals("100", get("/ddr/backendId?testRun=6001&backendName=PaymentGateway").trim());
    // Tier 2 calls are keyed by backend id, with SQL index 1 mapped to its query text.
    String ips = get("/webddr/BTCalloutInfo/IND?testRun=6001&tierId=2&showCount=false&limit=10&offset=0" + WINDOW);
    has(ips, "\"dataObj\":{\"101\":{\"backendID\":\"101\",\"totalCount\":1", "\"avgResponseTime\":10.0", "\"1\":\"select * from orders where id \\u003d ?\"");
    hasNot(ips, "PaymentGateway");
  }

  @Test
  public void transactionFlowmapAndItsMetadata() throws Exception {
    String json = get("/ddr/TrxFlowMapData?testRun=6001&btName=/shop/checkout&urlIndex=1073741825" + WINDOW);
    // 5003's database callout carries its duration and a start time shown as a date, and both
    // flowpaths start at the same sT.
    has(json, "\"5003\":[{\"backendType\":2,\"backendId\":101,\"backendDuration\":10.0,\"backendSubType\":1,\"modifiedBackendStartTime\":\"12/17/26 10:00:01\"",
        "\"flowpathInfo\":{\"5001\":[{\"F\":\"5001\",\"pF\":\"0\",\"sT\":\"408967201\"", "{\"F\":\"5003\",\"pF\":\"5001\",\"sT\":\"408967201\"");
    // split drops trailing empty strings, but the JSON never ends with "\"F\":", so parts minus
    // one equals the number of occurrences.
    assertEquals(json, 4, json.split("\"F\":").length - 1); // 5001 and 5003 under each of them, once
    hasNot(json, "\"5001\":[{\"backendType\"", "5002");
    // Both metadata lookups map a single id to its name or text.
    assertEquals("{\"1073741826\":\"/shop/cart\"}", get("/ddr/trxFlowMap/resourcemetadata?testrun=6001&resourceid=1073741826"));
    assertEquals("{\"2\":\"insert into orders values (?, ?)\"}", get("/ddr/trxFlowMap/metadata/sql?testRun=6001&sqlID=2"));
  }

  @Test
  public void aggregatedTransactionFlowmapWithItsCallouts() throws Exception {
    String query = "?testRun=6001&btName=/shop/checkout&refresh=1&isSDC=1&isMDC=0&start=0&end=10" + WINDOW;
    // The data and child-data endpoints must return the same structure for the same query.
    for (String json : new String[] {get("/ddr/TrxFlowMapData/6001" + query), get("/ddr/TrxFlowMapChildData/6001" + query)}) {
      // 5001 is the root (RFS), with one HTTP callout of 20.0; child 5003 has one database callout
      // of 10.0.
      has(json, "\"RFS\":[\"5001\"]", "\"F\":\"5001\"", "\"ips\":[{\"t\":1,\"ct\":100,\"st\":-1,\"i\":100,\"sn\":\"4\",\"D\":20.0}]}",
          "\"F\":\"5003\",\"pF\":\"5001\"", "\"ips\":[{\"t\":2,\"ct\":100,\"st\":1,\"i\":101,\"sn\":\"T2\",\"D\":10.0}]");
      hasNot(json, "5002");
    }
  }

  @Test
  public void aggregatedTransactionFlowmapFilteredByCorrelationId() throws Exception {
    // The correlation-id filter still keeps both the root and its child.
    String json = get("/ddr/TrxFlowMapData/6001?testRun=6001&btName=/shop/checkout&refresh=1&isSDC=1&isMDC=0&start=0&end=10&customQueryParam="
        + enc("correlationid='corr-1'") + WINDOW);
    has(json, "\"F\":\"5001\"", "\"F\":\"5003\",\"pF\":\"5001\"");
  }

  /** Runs request while a server on this machine, answering by handler, stands in for the child data centers that csv
   * (NDEDDR.csv of run 6001, its port written {port}) lists. */
  private static void withChildDataCenters(com.sun.net.httpserver.HttpHandler handler, String csv, java.util.concurrent.Callable<?> request) throws Exception {
    // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
    com.sun.net.httpserver.HttpServer child = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(0), 0);
    child.createContext("/", handler);
    child.start();
    DDRServer.start();
    // The child data centers of run 6001 are listed in this file.
    File childDataCenters = new File(Config.getWorkPath() + "/webapps/logs/TR6001/nd/csv/NDEDDR.csv");
    try {
      // {port} is replaced with the port that was actually bound, so every listed center reaches
      // this server.
      java.nio.file.Files.write(childDataCenters.toPath(), csv.replace("{port}", "" + child.getAddress().getPort()).getBytes());
      request.call();
    } finally {
      // The file is removed and the server stopped even if the request fails, so later queries of
      // run 6001 see no child centers.
      childDataCenters.delete();
      child.stop(0);
    }
  }

  @Test
  public void failedChildDataCenterAnswerIsNotCached() throws Exception {
    // One-element array used as a counter that the handler lambda can change.
    int[] calls = new int[1];
    // refresh=0, unlike the other flowmap queries, so the server may answer from its cache.
    String query = "?x=net&testRun=6001&btName=/shop/checkout&refresh=0&isSDC=1&isMDC=0&start=0&end=10" + WINDOW;
    withChildDataCenters(exchange -> {
      calls[0]++;
      // Status 500 with no body (length -1) on each call.
      exchange.sendResponseHeaders(500, -1);
      exchange.close();
    }, "DC2,2,127.0.0.1,{port},ctrl2,127.0.0.1,{port},0,http,6001\n", () -> {
      // The first answer reports the failed child host instead of data.
      has(get("/ddr/TrxFlowMapData/6001" + query), "{\"ERROR\": \"HTTP Request Fail for 127.0.0.1\"}");
      return get("/ddr/TrxFlowMapData/6001" + query);
    });
    assertEquals(2, calls[0]); // the second request asks the child again, not the cache
  }

  @Test
  public void eachChildDataCenterIsAskedForItsOwnTestRun() throws Exception {
    // The handler runs on the server's threads, so a thread-safe list collects the requests.
    java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
    // Base64 JSON that maps DC2 to run 7002 and DC3 to run 7003.
    String nodes = java.util.Base64.getEncoder().encodeToString("[{\"name\":\"DC2\",\"tr\":\"7002\"},{\"name\":\"DC3\",\"tr\":\"7003\"}]".getBytes());
    withChildDataCenters(exchange -> {
      // Records the address the request arrived on, which tells apart the two centers sharing one
      // server.
      asked.add(exchange.getLocalAddress().getAddress().getHostAddress() + " " + exchange.getRequestURI());
      // A two-byte "{}" body answers each child.
      exchange.sendResponseHeaders(200, 2);
      exchange.getResponseBody().write("{}".getBytes());
      exchange.close();
    }, "DC2,2,127.0.0.1,{port},ctrl2,127.0.0.1,{port},0,http,7002\nDC3,3,127.0.0.2,{port},ctrl3,127.0.0.2,{port},0,http,7003\n",
        () -> get("/ddr/TrxFlowMapData/6001?x=net&testRun=6001&strStartTime=1797501600100&btName=/shop/checkout&refresh=1&isSDC=1&isMDC=0&start=0&end=10",
            "NodeInfo", nodes));
    // Each center is asked with its own run number, and strStartTime is passed on unchanged.
    has(asked.toString(), "127.0.0.1 /net&testRun=7002&strStartTime=1797501600100&", "127.0.0.2 /net&testRun=7003&strStartTime=1797501600100&");
  }

  @Test
  public void integrationPointsFromTheSequenceBlobs() throws Exception {
    // SQL index 1 of 5003 resolves to InventoryDB.
    assertEquals("{\"backendId\":\"101\",\"backendName\":\"InventoryDB\"}", get("/webddr/getIPNameForSqlIndex?testRun=6001&fpInstance=5003&sqlIndex=1" + WINDOW));
    // Thread 41 on tier 1, for 2000 ms from 10:00:01, called only PaymentGateway, once, from 5001.
    String json = get("/ddr/backendNameForHotspot?testRun=6001&tierId=1&threadId=41&startTime=" + enc("12/17/26 10:00:01") + "&hsDuration=2000");
    has(json, "\"actualBackendNameMap\":{\"100\":\"PaymentGateway\"}", "\"agg_count\":{\"5001\":1}");
    hasNot(json, "InventoryDB");
  }

  @Test
  public void httpReportsFromTheSequenceBlobs() throws Exception {
    // The older report gives rows with numeric object types plus the status code, here 500 for
    // 5002.
    String old = get("/ddr/httpReport?testRun=6001&fpInstance=5002" + WINDOW);
    has(old, "\"HTTPObjType\":\"0\",\"HTTPHeaderName\":\"User-Agent\",\"HTTPHeaderValue\":\"Mozilla/5.0\"", "\"statusCode\":\"500\"");
    // statusCode is sent as the literal text "undefined"; request and response headers and bodies
    // come back as separate lists.
    String json = get("/ddr/httpReportNew?cacheId=6001&testRun=6001&fpInstance=5001&statusCode=undefined" + WINDOW);
    has(json, "\"reqData\":[{\"User-Agent\":\"curl/8\"}]", "\"respData\":[{\"Content-Type\":\"text/html\"}]",
        "\"reqBodyData\":[{\"ReqBody\":\"{\\n  \\\"id\\\": 7\\n}\"}]", "\"respBodyData\":[{\"RespBody\":\"ok\"}]");
  }

  @Test
  public void trackPointsOfAMethodAndMethodData() throws Exception {
    String json = get("/webddr/actualTrackPoints?testRun=6001&fpInstance=5001&methSeqNo=2" + WINDOW);
    // Track point of call 2 of 5001: placeOrder with orderId 7, with the timestamp written to the
    // millisecond.
    has(json, "\"fqm\": \"com.shop.service.OrderService.placeOrder()V\"", "\"name\": \"orderId\"", "\"value\": \"7\"", "\"timestamp\": \"12/17/26 10:00:01.015\"");
    File methodData = new File(Config.getWorkPath() + "/test/MethodMetaDataReq.json");
    methodData.delete();
    // With no file the endpoint answers "[Null]"; once the file is written, it returns the file's
    // content unchanged.
    assertEquals("[Null]", get("/ddr/methoddata"));
    methodData.getParentFile().mkdirs();
    java.nio.file.Files.write(methodData.toPath(), "{\"methods\":[]}".getBytes());
    assertEquals("{\"methods\":[]}", get("/ddr/methoddata"));
    // Removed again so the next run of this test starts without the file.
    methodData.delete();
  }

  @Test
  public void trackPointsOfAMethodWithoutTrackPoints() throws Exception {
    // A sequence number with no track points gives an empty array, not an error.
    assertEquals("[]", get("/webddr/actualTrackPoints?testRun=6001&fpInstance=5001&methSeqNo=99" + WINDOW));
  }

  @Test
  public void graphKeyOfATimeLabel() throws Exception {
    // A label with spaces becomes an underscored key, "Specified" with two dates becomes their
    // epoch ms, and a key already written with underscores gives an empty string.
    assertEquals("\"Last_10_Minutes\"", get("/ddr/getGraphKey?graphTime=" + enc("Last 10 Minutes") + "&startTime=&endTime="));
    assertEquals("\"SPECIFIED_TIME_1797501600000_1797501610000\"", get("/ddr/getGraphKey?graphTime=Specified&startTime=" + enc("12/17/26 10:00:00")
        + "&endTime=" + enc("12/17/26 10:00:10")));
    assertEquals("\"\"", get("/ddr/getGraphKey?graphTime=Last_10_Minutes&startTime=&endTime="));
  }

  @Test
  public void graphKeyOfTheLastDay() throws Exception {
    // One day is written as 1440 minutes (24 × 60).
    assertEquals("\"Last_1440_Minutes\"", get("/ddr/getGraphKey?graphTime=" + enc("Last 1 Day") + "&startTime=&endTime="));
  }

  @Test
  public void capturedVariablesOfAnException() throws Exception {
    // The answer splits the captured values into class and method variables, each as a "type name
    // = value" line.
    String json = DDRServer.post("/ddr/getVariableAndArguments", "application/json", "{\"stackTrace\":\"%41count%3AI%3A5%42orderId%3AJ%3A7\"}");
    has(json, "\"classVariables\":\"int count \\u003d 5\\n\"", "\"methodVariables\":\"long orderId \\u003d 7\\n\"");
    // The answer groups the parsed variables under id 3 with name, type and value.
    has(DDRServer.post("/ddr/getInsideObject", "text/plain", "(v_3_7{count#3Y_SeparatorI#3Y_Separator5#3Y_Separator1})"),
        "{\"3\":[{\"name\":\"count\",\"type\":\"int\",\"val\":\"5\"");
    has(get("/ddr/sampleTrackPoints"), "\"capturedVariables\":[{\"name\":\"myvar20\",\"mode\":\"global\"");
  }

  @Test
  public void threadHotspotsAndTheirMergedStack() throws Exception {
    // Tier 1 has one hotspot, on thread 41 for 2000 ms; the tier-2 thread ajp-1 is not listed.
    String json = get("/ddr/hotSpotData?pagination=&flowpathInstance=NA&cmdArgs=" + args("--tierid 1"));
    has(json, "\"threadId\":41", "\"hotSpotDuration\":2000", "\"totalCount\":\"1\"");
    hasNot(json, "ajp-1");
    String stack = get("/ddr/hotspotMergeData?cmdArgs=" + args("--threadid 41") + "&hsStartTime=" + enc("12/17/26 10:00:01")
        + "&hsDuration=2000&agentType=java&appName=tomcat1&TESTRUN=6001");
    has(stack, "\"className\":\"com.shop.service.OrderService\",\"methodName\":\"placeOrder\"", "SocketInputStream", "\"elapsedTime\":\"\\u003e2000\"");
    hasNot(stack, "OrderDao");
  }

  @Test
  public void applicationLogsAndHttpHeaders() throws Exception {
    // urlidx 1073741826 is /shop/cart, so only the ERROR log line of 5002 is returned.
    String logs = get("/ddr/logReport?pagination=&cmdArgs=" + args("--urlidx 1073741826"));
    has(logs, "\"flowpathinstance\":\"5002\"", "\"severity\":\"ERROR\"", "\"message\":\"cart is empty\"");
    hasNot(logs, "order 7 placed");
    String headers = get("/ddr/httpReqResReport?pagination=&cmdArgs=" + args("--fpinstance 5001"));
    // Headers of 5001 with the object type written as a word, and not the Mozilla agent of 5002.
    has(headers, "{\"HTTPObjType\":\"Request\",\"HTTPHeaderName\":\"User-Agent\",\"HTTPHeaderValue\":\"curl/8\"", "\"statusCode\":\"200\"");
    hasNot(headers, "Mozilla");
  }

  @Test
  public void flowpathReportsForTheAnalyser() throws Exception {
    // Form-encoded POST: cmdArgs, pagination and btName are sent in the body, testRun in the
    // query.
    String json = DDRServer.post("/ddr/flowpathreportForFPAnalyser?testRun=6001", "application/x-www-form-urlencoded", "cmdArgs=" + args("--tierid 2")
        + "&pagination=" + enc(" --limit 10 --offset 0") + "&btName=" + enc("/shop/checkout"));
    // 5003 is listed with 5001 as its parent flowpath.
    has(json, "\"flowpathInstance\":\"5003\",\"prevFlowpathInstance\":\"5001\"");
    hasNot(json, "\"flowpathInstance\":\"5001\"");
    // The EX variant takes the same fields as a JSON body, here for tier 1 and all transactions.
    String ex = DDRServer.post("/ddr/flowpathreportForFPAnalyserEX", "application/json", "{\"cmdArgs\":\" --testrun 6001 --tierid 1\",\"testRun\":\"6001\","
        + "\"btName\":\"AllTransactions\",\"pagination\":\" --limit 10 --offset 0\"}");
    has(ex, "\"flowpathInstance\":\"5001\"", "\"flowpathInstance\":\"5002\"");
    hasNot(ex, "\"flowpathInstance\":\"5003\"");
  }

  @Test
  public void stackSignatureIsNamedThenRenamed() throws Exception {
    // The first call names sig1; the second call with the same signature changes that name.
    has(get("/ddr/InsertOrUpdateSignatue?testRun=6001&stSignature=sig1&displayName=" + enc("Socket read") + "&compDepth=3&extraDisplayName=sig1"), "Successfully");
    has(get("/ddr/InsertOrUpdateSignatue?testRun=6001&stSignature=sig1&displayName=" + enc("Socket wait") + "&compDepth=3&extraDisplayName=x"), "Socket wait");
    // -A and -t print the unaligned row without headers, so the output is "displayname|stdepth"; a
    // single line shows the second call updated the row instead of adding one.
    Process p = new ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "ddruser", "-d", "test", "-Atc", "SELECT displayname, stdepth FROM stsignature_6001").start();
    assertEquals("Socket wait|3", new String(p.getInputStream().readAllBytes()).trim());
  }

  @Test
  public void hotspotsByNameGroupedBySignature() throws Exception {
    String ex = get("/ddr/hotspotDataEX?cacheId=6001&testRun=6001&tierId=2&instanceType=java" + WINDOW);
    // Tier 2 has the ajp-1 hotspot of 1500 ms and not the tier-1 thread.
    has(ex, "\"threadname\":\"ajp-1\"", "\"hsDurationInMs\":\"1500\"");
    hasNot(ex, "http-nio-1");
    // With depth=2, CompareST joins the top two frames with '|'.
    String groups = get("/ddr/ASGroupFrameData?testRun=6001&tierName=WebTier&serverName=NA&appName=NA&depth=2&hsLimit=10&hsOffset=0" + WINDOW);
    has(groups, "\"CompareST\":\"java.net.SocketInputStream.read(SocketInputStream.java:141)|com.shop.service.OrderService.placeOrder(OrderService.java:30)\"", "\"Count\":\"1\"");
    hasNot(groups, "OrderDao");
    String single = get("/ddr/ASNoGroupingData?cacheId=6001&testRun=6001&tierName=AppTier&serverName=NA&appName=NA" + WINDOW);
    has(single, "\"TotalCount\":\"1\"", "\"threadname\":\"ajp-1\"");
    // Stack of thread 41 at 1797501601000, up to 10 frames deep, down to the servlet's doGet.
    has(get("/ddr/ASStackTraceData?cacheId=6001&testRun=6001&tierId=1&serverId=11&appId=111&threadId=41&hsTimeInMs=1797501601000&hotSpotDuration=2000"
        + "&instanceType=java&depth=10" + WINDOW), "\"className\":\"com.shop.web.CheckoutServlet\",\"methodName\":\"doGet\"");
  }

  @Test
  public void dataCentersOfTheFlowmap() throws Exception {
    // The local data center is DC1, on run 6001.
    has(get("/ddr/getNDEinfoForFlowmap?testRun=6001"), "\"displayName\":\"DC1\"", "\"ndeTestRun\":\"6001\"");
  }

  @Test
  public void transactionFlowQueryOfAFlowpath() throws Exception {
    // Compressed answer, as in flowpathReportKeepsAFlowpathWithoutBtCpuTime; 5001 and its child
    // appear, but not 5002.
    String json = LZString.decompressFromEncodedURIComponent(get("/ddr/trxFlowMap/data?ndeId=0&cmdArgs="
        + args("--getchildflowpath 5001 --abs_starttime 1797501600000 --abs_endtime 1797501610000")));
    has(json, "\"flowPathInstance\":\"5001\"", "\"flowPathInstance\":\"5003\"");
    hasNot(json, "\"flowPathInstance\":\"5002\"");
  }

  @Test
  public void transactionFlowQueryWithoutATimeWindow() throws Exception {
    // With no time window the child is still found, and its one exception is counted.
    String json = LZString.decompressFromEncodedURIComponent(get("/ddr/trxFlowMap/data?ndeId=0&cmdArgs=" + args("--getchildflowpath 5001")));
    has(json, "\"flowPathInstance\":\"5003\"", "\"exceptionCount\":1");
  }

  @Test
  public void transactionFlowQueryOfTheNewFormatKeepsOldFormatDbCallouts() throws Exception {
    // --enableNewSQB 1 still lists the database callout of the child as type D with backend 101.
    String json = LZString.decompressFromEncodedURIComponent(get("/ddr/trxFlowMap/data?ndeId=0&cmdArgs="
        + args("--getchildflowpath 5001 --enableNewSQB 1 --abs_starttime 1797501600000 --abs_endtime 1797501610000")));
    has(json, "\"callOutList\":[{\"Ecount\":0,\"callOutType\":\"D\",\"seqNum\":\"2\",\"backendId\":101");
  }
}
