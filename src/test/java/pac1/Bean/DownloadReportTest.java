/*
 * Starts an in-process Jetty with Jersey serving the pac1.Bean resources at the root and a sign-in
 * servlet under /DashboardServer, then signs in once. The tests post report requests to
 * /ddr/downloadReport and /ddr/downloadAngularReport, and each response body is the name of a file
 * written to the common file directory. The helpers read that file back as PDF text, spreadsheet
 * rows or RTF text so the tests can check titles, filters, renamed headers, column order and cell
 * values. The server is started before the first test and stopped after the last.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** The downloaded report files of /ddr/downloadReport and /ddr/downloadAngularReport, read back. */
public class DownloadReportTest {
  /**
   * Resolves a report file in the directory named by commonFilePath, or in webapps/common under
   * the work path when that key is absent.
   */
  static File common(String name) {
    return new File(Config.getValueWithPath("commonFilePath", "webapps/common"), name);
  }

  static String pdfText(String name) throws Exception {
    return new PdfTextExtractor(new PdfReader(common(name).getPath())).getTextFromPage(1);
  }

  /**
   * Joins the displayed text of each present cell in row r, each followed by '|'; for example,
   * Tier2 and 80 give "Tier2|80|".
   */
  static String row(Sheet sheet, int r) {
    DataFormatter f = new DataFormatter();
    StringBuilder b = new StringBuilder();
    sheet.getRow(r).forEach(c -> b.append(f.formatCellValue(c)).append('|'));
    return b.toString();
  }

  static String rtf(String name) throws Exception {
    // ISO-8859-1 maps each byte to one char, so reading the raw RTF bytes never fails on decoding
    // before the regex is matched.
    return new String(Files.readAllBytes(common(name).toPath()), "ISO-8859-1");
  }

  private static Server server;
  private static String base, productKey;

  /** The web application as web.xml joins it (Jersey over pac1.Bean) beside the sign-in stand-in, signed in once. */
  @BeforeClass
  public static void startServer() throws Exception {
    server = new Server();
    ServerConnector connector = new ServerConnector(server);
    // No port is set, so Jetty picks a free one, which is read back after start to build base.
    connector.setHost("127.0.0.1");
    server.addConnector(connector);
    ServletContextHandler app = new ServletContextHandler(ServletContextHandler.SESSIONS);
    app.setContextPath("/");
    app.addServlet(ServletContainer.class, "/*").setInitParameter("jersey.config.server.provider.packages", "pac1.Bean");
    ServletContextHandler signIn = new ServletContextHandler();
    signIn.setContextPath("/DashboardServer");
    signIn.addServlet(dashboardserver.SignInServlet.class, "/*");
    server.setHandler(new ContextHandlerCollection(app, signIn));
    server.start();
    base = "http://127.0.0.1:" + connector.getLocalPort();
    // productKey is still null here, so the login URL gets no key; the key is cut out of the JSON
    // reply by regex and added to every later request.
    productKey = post("/DashboardServer/acl/session/login?userName=i10", null, null).replaceAll(".*\"productKey\":\"([^\"]*)\".*", "$1");
  }

  @AfterClass
  public static void stopServer() throws Exception {
    server.stop();
  }

  private static String post(String path, String type, String body) throws Exception {
    // The key is appended after '?', so once signed in, the paths given to post must not carry a
    // query of their own.
    String url = base + path + (productKey == null ? "" : "?productKey=" + URLEncoder.encode(productKey, "UTF-8"));
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    // With no body no method is set, and HttpURLConnection sends a GET; the login call relies on
    // this.
    if (body != null) {
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", type);
      c.getOutputStream().write(body.getBytes("UTF-8"));
    }
    assertEquals(200, c.getResponseCode());
    return new String(c.getInputStream().readAllBytes(), "UTF-8");
  }

  /**
   * Builds a urlencoded form from alternating names and values; only the values are encoded.
   */
  private static String form(String... nameValues) throws Exception {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < nameValues.length; i += 2)
      b.append(i > 0 ? "&" : "").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
    return b.toString();
  }

  @Test
  public void downloadReportTableAsPdfExcelWordAndCsv() throws Exception {
    // jsonData travels LZ-string compressed as an encoded URI component; the rows keep their own
    // keys, which renameArray maps to headers and colOrder puts in order.
    String json = LZString.compressToEncodedURIComponent("[{\"tier\":\"Tier1\",\"calls\":\"120\"},{\"tier\":\"Tier2\",\"calls\":\"80\"}]");
    String[] file = new String[4];
    String[] types = {"pdf", "excel", "word", "csv"};
    for (int i = 0; i < 4; i++)
      file[i] = post("/ddr/downloadReport", "application/x-www-form-urlencoded", form("varFilterCriteria", "Tier=All", "downloadType", types[i],
          "strSessionId", "10001", "strSrcFileName", "tierRpt", "strRptTitle", "Tier Report", "jsonData", json, "testRun", "10001",
          "renameArray", "{\"tier\":\"Tier Name\",\"calls\":\"Calls\"}", "colOrder", "Tier Name,Calls"));
    // The PDF shows the title, the filter criteria, the renamed header and the rows in order, one
    // per text line.
    assertTrue(pdfText(file[0]).contains("Tier Report\nTier=All\nTier Name Calls\nTier1 120\nTier2 80"));
    Sheet sheet = WorkbookFactory.create(common(file[1])).getSheetAt(0);
    // In the sheet the filter sits on row 3 and the last data row, Tier2, on row 7.
    assertEquals("Tier=All|", row(sheet, 3));
    assertEquals("Tier2|80|", row(sheet, 7));
    assertTrue(rtf(file[2]).matches("(?s)\\{\\\\rtf1.*Tier Name.*Calls.*Tier1.*120.*Tier2.*80.*"));
    assertTrue(new String(java.nio.file.Files.readAllBytes(common(file[3]).toPath())).endsWith("Tier Name,Calls\nTier1,120\nTier2,80\n"));
  }

  @Test
  public void csvQuotesACellOfSeveralLines() throws Exception {
    String json = LZString.compressToEncodedURIComponent("[{\"tier\":\"Tier1\\nrack 2\\nrow 3\",\"calls\":\"120\"}]");
    String file = post("/ddr/downloadReport", "application/x-www-form-urlencoded", form("varFilterCriteria", "Tier=All", "downloadType", "csv",
        "strSessionId", "10002", "strSrcFileName", "tierRpt", "strRptTitle", "Tier Report", "jsonData", json, "testRun", "10001",
        "renameArray", "{\"tier\":\"Tier Name\",\"calls\":\"Calls\"}", "colOrder", "Tier Name,Calls"));
    // A cell with line breaks is written in double quotes with its breaks kept, so it stays one
    // CSV field.
    assertTrue(new String(Files.readAllBytes(common(file).toPath())).endsWith("Tier Name,Calls\n\"Tier1\nrack 2\nrow 3\",120\n"));
  }

  @Test
  public void angularReportWithEmptyFirstTableKeepsTheOtherTwo() throws Exception {
    // The body is plain-text JSON whose table, rename and order fields hold JSON as strings,
    // numbered 1 to 3; table 1 is empty, and c has no rename, so its key is kept as the header.
    String req = "{\"strRptTitle\":\"FP Analyzer\",\"downloadType\":\"%s\",\"strSrcFileName\":\"Flowpath Analyzer\",\"varFilterCriteria\":\"NA\","
        + "\"tableData1\":\"[]\",\"tableData2\":\"[{\\\"m\\\":\\\"doGet\\\",\\\"c\\\":\\\"4\\\"},{\\\"m\\\":\\\"doPost\\\",\\\"c\\\":\\\"2\\\"}]\","
        + "\"renameArray2\":\"{\\\"m\\\":\\\"Method\\\"}\",\"colOrder2\":\"Method,c\",\"tableData3\":\"[{\\\"a\\\":\\\"12\\\",\\\"b\\\":\\\"-\\\"},{\\\"a\\\":\\\"NaN\\\",\\\"b\\\":\\\"7\\\"}]\","
        + "\"renameArray3\":\"{}\",\"colOrder3\":\"a,b\"}";
    String text = pdfText(post("/ddr/downloadAngularReport", "text/plain", String.format(req, "pdf")));
    // A NaN cell comes out as 0, and a dash is kept as text.
    assertTrue(text, text.contains("Method c\ndoGet 4\ndoPost 2\na b\n- 12\n0 7"));
    Sheet sheet = WorkbookFactory.create(common(post("/ddr/downloadAngularReport", "text/plain", String.format(req, "excel")))).getSheetAt(0);
    assertEquals("Method|c|", row(sheet, 5));
    assertEquals("0|7|", row(sheet, 11));
    assertTrue(rtf(post("/ddr/downloadAngularReport", "text/plain", String.format(req, "word"))).matches("(?s).*doPost.*-.*12.*0.*7.*"));
  }

  /**
   * The time-out fails the test if rendering rows of dashes never returns.
   */
  @Test(timeout = 30000)
  public void angularReportWithADashInBothCellsOfARow() throws Exception {
    String req = "{\"strRptTitle\":\"FP Analyzer\",\"downloadType\":\"pdf\",\"strSrcFileName\":\"Flowpath Analyzer\",\"varFilterCriteria\":\"NA\","
        + "\"tableData1\":\"[]\",\"tableData2\":\"[{\\\"m\\\":\\\"doGet\\\"}]\",\"renameArray2\":\"{}\",\"colOrder2\":\"m\","
        + "\"tableData3\":\"[{\\\"a\\\":\\\"-\\\",\\\"b\\\":\\\"-\\\"},{\\\"a\\\":\\\"3\\\",\\\"b\\\":\\\"-\\\"}]\",\"renameArray3\":\"{}\",\"colOrder3\":\"a,b\"}";
    assertTrue(pdfText(post("/ddr/downloadAngularReport", "text/plain", req)).contains("a b\n- -\n- 3"));
  }

  @Test
  public void pdfKeepsAColumnMissingFromTheColumnOrder() throws Exception {
    String json = LZString.compressToEncodedURIComponent("[{\"tier\":\"Tier1\",\"calls\":\"120\",\"errors\":\"3\"}]");
    String file = post("/ddr/downloadReport", "application/x-www-form-urlencoded", form("varFilterCriteria", "Tier=All", "downloadType", "pdf",
        "strSessionId", "10003", "strSrcFileName", "tierRpt", "strRptTitle", "Tier Report", "jsonData", json, "testRun", "10001",
        "renameArray", "{\"tier\":\"Tier Name\",\"calls\":\"Calls\"}", "colOrder", "Tier Name,Calls"));
    // errors is neither renamed nor listed in colOrder, yet it appears in the PDF after the
    // ordered columns.
    assertTrue(pdfText(file), pdfText(file).contains("Tier Name Calls errors\nTier1 120 3"));
  }
}
