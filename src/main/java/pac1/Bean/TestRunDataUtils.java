package pac1.Bean;

import java.util.Vector;

/**
 * Reads a test run's summary line, TR<n>/summary.top under the work directory: one '|'-separated line,
 * 0 test run, 1 scenario, 2 start time, 3 duration, 4 page dump state, 5-9 report flags, 10 WAN environment (0/1), ...
 */
public class TestRunDataUtils
{
  private static String className = "TestRunDataUtils";
  private static final int SUMMARY_WAN_ENV = 10;

  /** The first line of the run's summary.top; "" when the file is missing or empty. */
  public static String getTestRunSummary_Top(int testRun)
  {
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/summary.top");
    if (lines == null || lines.size() == 0)
    {
      Log.errorLog(className, "getTestRunSummary_Top", "", "", "summary.top missing or empty for TR" + testRun);
      return "";
    }
    return lines.get(0);
  }

  /** The WAN environment flag of a summary line: 1 when the run emulated a WAN, else 0. */
  public static int getWanEnv(String summary)
  {
    String[] fields = summary.split("\\|", -1);
    if (fields.length <= SUMMARY_WAN_ENV)
      return 0;
    try
    {
      return Integer.parseInt(fields[SUMMARY_WAN_ENV].trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
