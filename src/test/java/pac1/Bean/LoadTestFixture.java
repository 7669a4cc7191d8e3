package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Load-test run 7001 for the page, session and transaction report tests: its tables and rows in database
 * `test` (loadtest_7001.sql), its summary.top (started 12/17/26 10:00:00, WAN environment on), its NetCloud
 * generators, one partition of 10 minutes (TestRunFixture's graphs), the page dump and request/response logs of
 * session 101's page Home, its scenario (NetDiagnostics on) and data centre (nd/csv/NDE.csv) under the work path; and the generator's run 7002,
 * still running (no duration in its summary.top).
 */
public class LoadTestFixture
{
  public static final int TEST_RUN = 7001;
  public static final long START = ExecutionDateTime.convertFormattedDateToMilliscond("12/17/26 10:00:00", "MM/dd/yy HH:mm:ss", null);
  private static boolean made = false;

  public static synchronized void make() throws Exception
  {
    if (made)
      return;
    String sql = new String(LoadTestFixture.class.getResourceAsStream("loadtest_7001.sql").readAllBytes(), StandardCharsets.UTF_8);
    try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "appuser", ""); Statement st = con.createStatement())
    {
      st.execute(sql);
    }
    File dir = new File(Config.getWorkPath() + "/webapps/logs/TR" + TEST_RUN + "/NetCloud");
    dir.mkdirs();
    Files.write(new File(dir.getParentFile(), "summary.top").toPath(),
        (TEST_RUN + "|default/default/shop|12/17/26 10:00:00|00:10:00|Available_New|0|0|0|0|0|1\n").getBytes());
    Files.write(new File(dir, "NetCloud.data").toPath(), "# id|name|test run|ip\n1|Gen1|7002|127.0.0.1\n0|Controller|7001|127.0.0.1\n".getBytes());
    String tr = dir.getParent(), partition = TestRunFixture.partitionName(START);
    new File(tr + "/" + partition).mkdirs();
    TestRunFixture.writeGDF(tr + "/" + partition + "/testrun.gdf", TestRunFixture.gdfLines(TEST_RUN, false));
    TestRunFixture.writeRTG(TEST_RUN, tr + "/" + partition, partition, 0, START, 9);
    write(tr + "/" + partition + "/.partition_info.txt", "FirstPartition=" + partition + "\nCurrentPartition=" + partition + "\n");
    write(tr + "/.curPartition", "FirstPartition=" + partition + "\nCurrentPartition=" + partition + "\n");
    write(tr + "/page_dump/docs/page_101_1_0.orig", "<html><body>Welcome alice</body></html>");
    write(tr + "/ns_logs/req_rep/url_req_101_1_0.dat", "Protocol=HTTP/1.1;Host=shop\nGET /home HTTP/1.1\nHost: shop\nCookie: sid=7; lang=en\n\n");
    write(tr + "/ns_logs/req_rep/url_rep_101_1_0.dat", "HTTP/1.1 200 OK\n{\"status\":\"200\"}\nContent-Type: text/html\nSet-Cookie: sid=7; Path=/; HttpOnly\n\n<html>Welcome</html>\n");
    write(tr + "/sorted_scenario.conf", "NET_DIAGNOSTICS_SERVER 1\n");
    write(tr + "/nd/csv/NDE.csv", "# name,id,ip,port,controller,public ip,public port,current,protocol,test run\nDC1,0,127.0.0.1,8070,Ctrl1,127.0.0.1,8070,1,http,7001\n");
    write(Config.getWorkPath() + "/webapps/logs/TR7002/summary.top", "7002|default/default/shop|12/17/26 10:00:05|NA|Running\n");
    made = true;
  }

  private static void write(String path, String text) throws Exception
  {
    new File(path).getParentFile().mkdirs();
    Files.write(new File(path).toPath(), text.getBytes());
  }
}
