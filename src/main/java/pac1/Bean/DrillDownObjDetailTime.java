package pac1.Bean;

import java.util.Vector;

/**
 * Timing detail of one session, page or transaction instance (/ddr/sessionTime): the pages and URLs
 * that nsi_db_get_obj_timing_detail lists for it, as a table and as bars of a waterfall chart.
 * The program's output (or, with nd.ddr.enableJavaQuery=1, the rows of the query it prints with
 * --only_query 1) has a header line and one '|'-separated row a page or URL, in the columns
 * objName|status|httpCode|connReused|sslReused|startTime|totalTime|connectTime|sslTime|reqTime|firstByte|
 * contentDownload|totalBytes|flowpath|fpSignature|instance|object|dnsLookup|urlInstance|urlType|absoluteStartTime
 * (times in ms; startTime from the test start; instance "Page..." for a page row, "URL..." for a URL row).
 */
public class DrillDownObjDetailTime
{
  private static String className = "DrillDownObjDetailTime";
  private static final String CMD_NAME = "nsi_db_get_obj_timing_detail";
  /** Width in pixels of the whole bar chart. */
  private static final int BAR_WIDTH = 500;
  /** Ticks on the bar chart's scale. */
  private static final int SCALE_TICKS = 5;
  private static final int COL_START = 5, COL_TOTAL = 6, COL_CONNECT = 7, COL_SSL = 8, COL_REQ = 9, COL_FIRST = 10,
      COL_CONTENT = 11, COL_BYTES = 12, COL_INSTANCE = 15, COL_OBJECT = 16, COL_DNS = 17, COL_URL_INSTANCE = 18;

  private String testRun;
  private String userName;
  private boolean ndMode;
  private int objectType;
  private int controllerMode;
  private String[][] dataForTable = new String[0][];
  private String[][] dataForBar = new String[0][];
  private String[] dnsLookupData = new String[0];
  private String[] scaleForBar = new String[0];
  private long totalByte = 0;

  public DrillDownObjDetailTime(String testRun, String userName, boolean ndMode, int objectType, int controllerMode)
  {
    this.testRun = testRun;
    this.userName = userName;
    this.ndMode = ndMode;
    this.objectType = objectType;
    this.controllerMode = controllerMode;
  }

  /** Runs the timing query for cmdArgs and fills the table, bar, DNS and scale data; userColumnNames gets the table's column names. */
  public boolean execute_get_obj_timing_detail(String cmdArgs, int objType, StringBuffer userColumnInfo, StringBuffer userColumnNames, DrillDownBreadCrumb breadCrumb) throws Exception
  {
    Log.debugLog(className, "execute_get_obj_timing_detail", "", "", "cmdArgs = " + cmdArgs + ", object type = " + objType);
    Vector<String> rows = new Vector<String>();
    CmdExec cmdExec = new CmdExec();
    boolean ok;
    if ("1".equals(Config.getIntValue("nd.ddr.enableJavaQuery", "1")))
    {
      Vector<String> queryLines = new Vector<String>();
      ok = cmdExec.getResultByCommand(queryLines, CMD_NAME, cmdArgs + " --only_query 1", 0, userName, null);
      if (ok)
        ok = RunJavaQueryForDDR.executeJavaBasedQuery(String.join("\n", queryLines), userName, rows, "ObjTimingDetail Query");
      else
        rows = queryLines;
    }
    else
      ok = cmdExec.getResultByCommand(rows, CMD_NAME, cmdArgs, 0, userName, null);
    if (!ok || rows.size() == 0)
      throw new Exception("Error in getting timing detail: " + String.join(" ", rows));

    userColumnNames.append(rows.get(0));
    dataForTable = new String[rows.size()][];
    dnsLookupData = new String[rows.size()];
    for (int i = 0; i < rows.size(); i++)
    {
      dataForTable[i] = rows.get(i).split("\\|", -1);
      dnsLookupData[i] = dataForTable[i][COL_DNS];
    }
    makeBarData();
    return true;
  }

  private static long num(String value)
  {
    try
    {
      return Long.parseLong(value.trim());
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  /** Places each row's phases on a chart BAR_WIDTH pixels wide that spans from the first start to the last end. */
  private void makeBarData()
  {
    long first = Long.MAX_VALUE, last = 0;
    totalByte = 0;
    for (int i = 1; i < dataForTable.length; i++)
    {
      long start = num(dataForTable[i][COL_START]);
      first = Math.min(first, start);
      last = Math.max(last, start + num(dataForTable[i][COL_TOTAL]));
      if (!dataForTable[i][COL_INSTANCE].startsWith("Page"))
        totalByte += num(dataForTable[i][COL_BYTES]);
    }
    long span = (dataForTable.length > 1) ? Math.max(1, last - first) : 1;
    dataForBar = new String[dataForTable.length][];
    dataForBar[0] = "objName|startPix|intvalPix|intvalSec|connecPix|connectSec|sslPix|sslSec|writePix|writeSec|firstPix|firstSec|contentPix|contentSec|instance|object|dnsLookupPix|dnsLookupSec|urlInstance".split("\\|");
    for (int i = 1; i < dataForTable.length; i++)
    {
      String[] row = dataForTable[i];
      dataForBar[i] = new String[] {row[0], pix(num(row[COL_START]) - first, span), pix(num(row[COL_TOTAL]), span), sec(row[COL_TOTAL]),
          pix(num(row[COL_CONNECT]), span), sec(row[COL_CONNECT]), pix(num(row[COL_SSL]), span), sec(row[COL_SSL]),
          pix(num(row[COL_REQ]), span), sec(row[COL_REQ]), pix(num(row[COL_FIRST]), span), sec(row[COL_FIRST]),
          pix(num(row[COL_CONTENT]), span), sec(row[COL_CONTENT]), row[COL_INSTANCE], row[COL_OBJECT],
          pix(num(row[COL_DNS]), span), sec(row[COL_DNS]), row[COL_URL_INSTANCE]};
    }
    scaleForBar = new String[SCALE_TICKS];
    for (int i = 0; i < SCALE_TICKS; i++)
      scaleForBar[i] = String.format("%.3f", span * i / (double) (SCALE_TICKS - 1) / 1000.0);
  }

  private static String pix(long ms, long span)
  {
    return String.valueOf(ms * BAR_WIDTH / span);
  }

  private static String sec(String ms)
  {
    return String.format("%.3f", num(ms) / 1000.0);
  }

  public String[][] getDataForTable()
  {
    return dataForTable;
  }

  public String[][] getDataForBar()
  {
    return dataForBar;
  }

  public String[] getDnsLookupData()
  {
    return dnsLookupData;
  }

  public String[] getScaleForBar()
  {
    return scaleForBar;
  }

  public String getTotalByte()
  {
    return String.valueOf(totalByte);
  }
}
