package pac1.Bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.google.gson.Gson;

import WelreRex.jdbc.DBConnectionManager;

/**
 * Runs the drill-down look-ups of one test run over its per-run tables (see src/main/sql/ddr.sql):
 * tier/server/instance ids by name, object error codes and the integration-point health report.
 * New SQL binds its values as parameters; the test run is a number and only names the tables.
 */
public class DrillDownExecuteQuery {
  private static final String className = "DrillDownExecuteQuery";
  protected final String testRun;
  protected final String userName;
  protected final DrillDownReportQuery reportQuery;

  public DrillDownExecuteQuery(String testRun, String userName, DrillDownReportQuery reportQuery) {
    this.testRun = testRun == null ? "" : testRun.trim();
    this.userName = userName == null || userName.isEmpty() ? Config.getIntValue("nd.ddr.user", "ddruser") : userName;
    this.reportQuery = reportQuery;
  }

  /** The test run as a number, so that it can name a table; throws on anything else. */
  protected int tr() {
    return Integer.parseInt(testRun);
  }

  /** Runs sql with the values bound in order and returns its rows, each value as text. */
  protected ArrayList<String[]> query(String sql, Object... values) throws Exception {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    try (Connection con = DBConnectionManager.getConnection(userName); PreparedStatement ps = con.prepareStatement(sql)) {
      for (int i = 0; i < values.length; i++)
        ps.setObject(i + 1, values[i]);
      try (ResultSet rs = ps.executeQuery()) {
        int n = rs.getMetaData().getColumnCount();
        while (rs.next()) {
          String[] row = new String[n];
          for (int i = 0; i < n; i++)
            row[i] = rs.getString(i + 1);
          rows.add(row);
        }
      }
    }
    return rows;
  }

  /**
   * Ids of the tiers ("13", names separated by "::"), servers ("12") or instances ("11") of the
   * given names, comma separated, or "NA" when none is found.
   */
  public String getFlowpathMetaDataMappedIds(String container, String tierNames, String serverName, String appName) {
    String ids = "";
    try {
      int t = tr();
      String sql;
      switch (container.trim()) {
        case "13": sql = "SELECT tierid FROM ndtier_" + t + " WHERE tiername = ?"; break;
        case "12": sql = "SELECT s.serverid FROM ndappserver_" + t + " s JOIN ndtier_" + t + " t ON t.tierid = s.tierid WHERE t.tiername = ? AND s.servername = ?"; break;
        case "11": sql = "SELECT a.appid FROM ndappinstance_" + t + " a JOIN ndtier_" + t + " t ON t.tierid = a.tierid JOIN ndappserver_" + t
            + " s ON s.serverid = a.serverid WHERE t.tiername = ? AND s.servername = ? AND a.appname = ?"; break;
        default: return "NA";
      }
      for (String tier : tierNames.split("::")) {
        Object[] values = container.trim().equals("13") ? new Object[] {tier.trim()}
            : container.trim().equals("12") ? new Object[] {tier.trim(), serverName} : new Object[] {tier.trim(), serverName, appName};
        for (String[] row : query(sql, values))
          ids += (ids.isEmpty() ? "" : ",") + row[0];
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getFlowpathMetaDataMappedIds", "", "", "Exception - ", e);
    }
    return ids.isEmpty() ? "NA" : ids;
  }

  /**
   * The error code of the named error of an object type (page, transaction, URL ...) from the
   * run's error code table, or "NA". mode "ErrorName" looks the code up by name, anything else the
   * name by code.
   */
  public String getObjectErrorCodeAndName(String object, String statusName, String mode) {
    try {
      int t = tr();
      boolean byName = "ErrorName".equals(mode);
      String sql = "SELECT " + (byName ? "errorcode" : "errorname") + " FROM errorcodes_" + t + " WHERE objecttype = ? AND " + (byName ? "errorname" : "errorcode::text") + " = ?";
      ArrayList<String[]> rows = query(sql, Integer.parseInt(object), statusName);
      return rows.isEmpty() ? "NA" : rows.get(0)[0];
    } catch (Exception e) {
      Log.stackTraceLog(className, "getObjectErrorCodeAndName", "", "", "Exception - ", e);
      return "NA";
    }
  }

  /**
   * Integration-point health: for each backend the flowpaths of the run called (of the business
   * transaction sActualBTName when given), its call count, average and maximum response time,
   * errors, calls per second over the run, and its health: "Critical" when the error percentage is
   * at least dErrorValue or the average response time at least twice dFactValue, "Major" when the
   * average is at least dFactValue, else "Normal". sHealth (other than All/empty) keeps only that
   * health; offSet/limit page the rows. Returns {"data":[...],"totalCount":n} as JSON.
   */
  public String getIPData(String protocol, String sIP, String iPort, String serverType, String dcName, String testRunNo, String strGraphKey, String offSet, String limit, String sesLoginName,
      String vecName, String btCategory, String lastIndex, Boolean isPreviousDisplayed, boolean isFromRest, String sCriticalComparision, String sMajorComparision, String sActualBTName, String sHealth,
      double dFactValue, byte bFactType, double dTPSValue, byte bTPSFactType, double dErrorValue, byte bErrorFactType, Boolean isCompare, String strCGraphKey, String graphTime, Boolean mustHavePercent,
      String isAll, String flowmapName, String backendActualName, Boolean isIncDisGraph) throws Exception {
    int t = tr();
    boolean byBT = sActualBTName != null && !sActualBTName.isEmpty() && !sActualBTName.equals("NA") && !sActualBTName.equals("All");
    String sql = "SELECT m.entityname, c.backendid, COUNT(*), AVG(c.duration), MAX(c.duration), SUM(CASE WHEN c.error <> 0 THEN 1 ELSE 0 END),"
        + " GREATEST((MAX(f.flowpathbegintimestamp * 1000 + f.responsetime) - MIN(f.flowpathbegintimestamp * 1000)) / 1000.0, 1)"
        + " FROM fpcallout_" + t + " c JOIN flowpath_" + t + " f ON f.flowpathinstance = c.flowpathinstance"
        + " LEFT JOIN metadata_" + t + " m ON m.metatype = 0 AND m.entityid = c.backendid"
        + (byBT ? " JOIN urltable_" + t + " u ON u.urlindex = f.urlindex AND u.urlname = ?" : "")
        + " GROUP BY m.entityname, c.backendid ORDER BY c.backendid";
    ArrayList<String[]> rows = byBT ? query(sql, sActualBTName) : query(sql);
    ArrayList<LinkedHashMap<String, Object>> data = new ArrayList<LinkedHashMap<String, Object>>();
    for (String[] row : rows) {
      long count = Long.parseLong(row[2]);
      double avg = Double.parseDouble(row[3]), errorPct = Long.parseLong(row[5]) * 100.0 / count;
      String health = errorPct >= dErrorValue || avg >= 2 * dFactValue ? "Critical" : avg >= dFactValue ? "Major" : "Normal";
      if (sHealth != null && !sHealth.isEmpty() && !sHealth.equalsIgnoreCase("All") && !sHealth.equalsIgnoreCase(health))
        continue;
      LinkedHashMap<String, Object> ip = new LinkedHashMap<String, Object>();
      ip.put("ipName", row[0] == null ? row[1] : row[0]);
      ip.put("backendId", Integer.parseInt(row[1]));
      ip.put("count", count);
      ip.put("avgResTime", Math.round(avg * 100) / 100.0);
      ip.put("maxResTime", Double.parseDouble(row[4]));
      ip.put("errorCount", Long.parseLong(row[5]));
      ip.put("tps", Math.round(count / Double.parseDouble(row[6]) * 1000) / 1000.0);
      ip.put("health", health);
      data.add(ip);
    }
    int from = parse(offSet, 0), size = parse(limit, data.size());
    LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
    result.put("totalCount", data.size());
    result.put("data", data.subList(Math.min(from, data.size()), Math.min(from + Math.max(size, 0), data.size())));
    return new Gson().toJson(result);
  }

  private static int parse(String value, int otherwise) {
    try {
      return Integer.parseInt(value.trim());
    } catch (Exception e) {
      return otherwise;
    }
  }
}
