package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Load-test run 7001 for the page, session and transaction report tests: its tables and rows in database
 * `test` (loadtest_7001.sql), its summary.top (started 12/17/26 10:00:00, WAN environment on) and its NetCloud
 * generators under the work path.
 */
public class LoadTestFixture
{
  public static final int TEST_RUN = 7001;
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
    made = true;
  }
}
