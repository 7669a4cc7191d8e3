/*
 * Seeds the per-run tables of run 13110 in the remote database with three flowpaths, runs
 * NDPluginTools for the package prefix com.shop, and polls the tool's output table. A custom data
 * row maps to test case 7 when it holds NT_TCID=7, either as a plain cookie (flowpath 1) or with
 * the "=" URL-encoded (flowpath 2). Flowpath 3, whose value is not numeric, maps nothing. Method
 * 12, outside com.shop, is left out.
 */
package pac1.Bean.autotestplanplugin;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class NDPluginToolsTest {
  private static final int TR = 13110;

  @Test
  public void mapsTheTestCaseOfEachFlowpathToItsMethods() throws Exception {
    // This is the current time in seconds minus a fixed offset and 60 seconds, and it is stored
    // with every custom data row.
    long time = System.currentTimeMillis() / 1000 - 1388534400 - 60;
    try (Connection connection = AutoTestPlanGeneration.getRemoteConnection(); Statement statement = connection.createStatement()) {
      // The per-run tables are created, then emptied, and the output table is dropped, so reruns
      // and polling see only this test's rows.
      statement.execute("SELECT ndplugin_create_tr_tables(" + TR + ")");
      for (String table : new String[] {"ndcustomdata", "flowpath", "fpmethod", "metadata"})
        statement.execute("DELETE FROM " + table + "_" + TR);
      statement.execute("DROP TABLE IF EXISTS " + NDPluginTools.tableName);
      statement.execute("INSERT INTO ndcustomdata_" + TR + " VALUES (1, " + time + ", 'JSESSIONID=a; NT_TCID=7'), (2, " + time
          + ", 'NT_TCID%3D7'), (3, " + time + ", 'NT_TCID=x')");
      statement.execute("INSERT INTO flowpath_" + TR + " (flowpathinstance, appindex) VALUES (1, 0), (2, 0), (3, 0)");
      statement.execute("INSERT INTO fpmethod_" + TR + " (flowpathinstance, seqnum, level, methodid) VALUES (1, 1, 0, 11), (1, 2, 1, 12), (2, 1, 0, 13), (3, 1, 0, 11)");
      statement.execute("INSERT INTO metadata_" + TR + " VALUES (0, 11, 'com.shop.Cart.add(I)V'), (0, 12, 'org.util.Log.info()V'), (0, 13, 'com.shop.Order.place()V')");
    }
    NDPluginTools.main(new String[] {"-t", TR + "", "-p", "com.shop"});
    StringBuilder rows = new StringBuilder();
    // The loop stops at the first non-empty result or after 50 × 200 ms = 10 s.
    for (int wait = 0; wait < 50 && rows.length() == 0; wait++) {
      Thread.sleep(200);
      try (Connection connection = AutoTestPlanGeneration.getRemoteConnection();
          ResultSet rs = connection.createStatement().executeQuery("SELECT tcid, fqmid, fqm, fpi FROM " + NDPluginTools.tableName + " ORDER BY fqmid")) {
        while (rs.next())
          rows.append(rs.getInt(1) + "|" + rs.getInt(2) + "|" + rs.getString(3) + "|" + rs.getLong(4) + "\n");
      }
    }
    // Rows are ordered by fqmid, so method 11 of flowpath 1 comes before method 13 of flowpath 2.
    assertEquals("7|11|com.shop.Cart.add(I)V|1\n7|13|com.shop.Order.place()V|2\n", rows.toString());
  }
}
