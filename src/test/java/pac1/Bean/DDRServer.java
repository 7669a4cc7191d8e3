package pac1.Bean;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Shared fixture of the drill-down tests: test run 6001 (src/test/resources/ddr-testrun.sql loaded over
 * src/main/sql/ddr.sql, its summary.top, .cav_epoch.diff and the flowpaths' sequence blobs (DDRSequenceBlobs) in the
 * work directory) and the web application as its web.xml joins it (listeners, Jersey over pac1.Bean) in an in-process
 * Jetty, beside the sign-in stand-in's /DashboardServer context. get() signs in once and passes the product key.
 */
public class DDRServer {
  public static final String TR = "6001";
  private static Server server;
  private static String base, productKey;
  /** flowpathsequenceblob of each flowpath */
  static java.util.Map<String, String> sequenceBlobs;

  public static synchronized void start() throws Exception {
    if (server != null)
      return;
    File trDir = new File(Config.getWorkPath() + "/webapps/logs/TR" + TR);
    trDir.mkdirs();
    Files.write(new File(trDir, "summary.top").toPath(), (TR + "|sc|12/17/26 10:00:00|").getBytes());
    Files.write(new File(trDir, ".cav_epoch.diff").toPath(), "1388534400\n".getBytes());
    new File(trDir, "nd/csv").mkdirs();
    Files.write(new File(trDir, "nd/csv/NDE.csv").toPath(), "DC1,1,127.0.0.1,8060,ctrl1,127.0.0.1,8060,1,http,6001\n".getBytes());
    psql("-f", "src/main/sql/ddr.sql");
    psql("-v", "tr=" + TR, "-f", "src/test/resources/ddr-testrun.sql");
    sequenceBlobs = DDRSequenceBlobs.write(trDir);
    StringBuilder blobs = new StringBuilder();
    for (java.util.Map.Entry<String, String> blob : sequenceBlobs.entrySet())
      blobs.append("UPDATE flowpath_" + TR + " SET flowpathsequenceblob = '" + blob.getValue() + "' WHERE flowpathinstance = " + blob.getKey() + ";");
    psql("-c", blobs.toString());
    server = new Server();
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    server.addConnector(connector);
    WebAppContext app = new WebAppContext("src/main/webapp", "/");
    WebAppContext signIn = new WebAppContext("stubs/dashboard-server", "/DashboardServer");
    for (WebAppContext c : new WebAppContext[] {app, signIn})
      c.setParentLoaderPriority(true);
    server.setHandler(new ContextHandlerCollection(app, signIn));
    server.start();
    base = "http://127.0.0.1:" + connector.getLocalPort();
    productKey = read(base + "/DashboardServer/acl/session/login?userName=ddrtest", new int[1]).replaceAll(".*\"productKey\":\"([^\"]*)\".*", "$1");
  }

  private static void psql(String... args) throws Exception {
    String[] cmd = new String[args.length + 7];
    String[] head = {"psql", "-h", "127.0.0.1", "-U", "postgres", "-d", "test"};
    System.arraycopy(head, 0, cmd, 0, 7);
    System.arraycopy(args, 0, cmd, 7, args.length);
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    byte[] out = p.getInputStream().readAllBytes();
    if (p.waitFor() != 0)
      throw new IllegalStateException(new String(out));
  }

  /** GET path (with its query string) as the signed-in user, with the request headers given as name, value; status[0] gets the HTTP status. */
  public static String get(String path, int[] status, String... headers) throws Exception {
    start();
    return read(base + path + (path.contains("?") ? "&" : "?") + "productKey=" + URLEncoder.encode(productKey, "UTF-8"), status, headers);
  }

  public static String get(String path, String... headers) throws Exception {
    int[] status = new int[1];
    String body = get(path, status, headers);
    if (status[0] != 200)
      throw new AssertionError(path + " -> " + status[0] + " " + body);
    return body;
  }

  /** GET without signing in. */
  public static String getAnonymous(String path, int[] status) throws Exception {
    start();
    return read(base + path, status);
  }

  private static String read(String url, int[] status, String... headers) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    for (int i = 0; i + 1 < headers.length; i += 2)
      c.setRequestProperty(headers[i], headers[i + 1]);
    status[0] = c.getResponseCode();
    try (InputStream in = status[0] < 400 ? c.getInputStream() : c.getErrorStream()) {
      return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  public static String enc(String s) throws Exception {
    return URLEncoder.encode(s, "UTF-8");
  }

  /** POST a body of the content type to path as the signed-in user; fails on a status other than 200. */
  public static String post(String path, String type, String body) throws Exception {
    return post(path, type, body.getBytes(StandardCharsets.UTF_8));
  }

  public static String post(String path, String type, byte[] body) throws Exception {
    start();
    HttpURLConnection c = (HttpURLConnection) new URL(base + path + (path.contains("?") ? "&" : "?") + "productKey=" + enc(productKey)).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", type);
    c.getOutputStream().write(body);
    if (c.getResponseCode() != 200)
      throw new AssertionError(path + " -> " + c.getResponseCode());
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
