package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Reads what a test run left in <work>/webapps/logs/TR<n>/:
 * - summary.top, one '|'-separated line: 0 test run, 1 scenario ("proj/subproj/name"),
 *   2 start time "MM/dd/yy HH:mm:ss", 3 duration "HH:MM:SS" ("NA" while running), 4 page dump state, ...;
 * - sorted_scenario.conf, the scenario as run: "KEYWORD value value ..." lines, '#' for comments.
 */
public class Scenario
{
  private static String className = "Scenario";

  private static final int SUMMARY_SCENARIO = 1;
  private static final int SUMMARY_START_TIME = 2;
  private static final int SUMMARY_DURATION = 3;

  private static String getTestRunPath(int testRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun;
  }

  /** Field of summary.top; "" when the file or the field is missing. */
  private static String getSummaryField(int testRun, int field)
  {
    Vector<String> lines = rptUtilsBean.readFileInVector(getTestRunPath(testRun) + "/summary.top");
    if (lines == null || lines.size() == 0)
    {
      Log.errorLog(className, "getSummaryField", "", "", "summary.top missing or empty for TR" + testRun);
      return "";
    }
    String[] fields = lines.get(0).split("\\|", -1);
    return (field < fields.length) ? fields[field].trim() : "";
  }

  public static String getTestRunStartTime(int testRun)
  {
    return getSummaryField(testRun, SUMMARY_START_TIME);
  }

  public static String getTestDuration(int testRun)
  {
    return getSummaryField(testRun, SUMMARY_DURATION);
  }

  public static String getScenarioName(int testRun)
  {
    return getSummaryField(testRun, SUMMARY_SCENARIO);
  }

  public static String getSortedTRScenFileWithAbsolutePath(int testRun)
  {
    return getTestRunPath(testRun) + "/sorted_scenario.conf";
  }

  /** Values of every line of the keyword, in file order; null when the scenario file cannot be read. */
  public static ArrayList<String[]> getKeywordValuesMoreThanOneExist(String keyword, int testRun)
  {
    Vector<String> lines = rptUtilsBean.readFileInVector(getSortedTRScenFileWithAbsolutePath(testRun));
    if (lines == null)
    {
      Log.errorLog(className, "getKeywordValuesMoreThanOneExist", "", "", "Scenario file not found for TR" + testRun);
      return null;
    }
    ArrayList<String[]> list = new ArrayList<String[]>();
    for (String line : lines)
    {
      String[] fields = line.split("\\s+");
      if (fields[0].equals(keyword))
      {
        String[] values = new String[fields.length - 1];
        System.arraycopy(fields, 1, values, 0, values.length);
        list.add(values);
      }
    }
    return list;
  }

  /**
   * Values of the keyword (the white-space separated fields after it); when it stands more than
   * once the last line wins, as when the run read it. Empty when absent, null when the file cannot be read.
   */
  public static String[] getKeywordValues(String keyword, int testRun)
  {
    ArrayList<String[]> list = getKeywordValuesMoreThanOneExist(keyword, testRun);
    if (list == null)
      return null;
    return list.isEmpty() ? new String[0] : list.get(list.size() - 1);
  }

  /** Progress report interval in milliseconds: PROGRESS_MSECS, 10000 when not set. */
  public static int getProgressInterval(int testRun)
  {
    String[] values = getKeywordValues("PROGRESS_MSECS", testRun);
    try
    {
      return Integer.parseInt(values[0].trim());
    }
    catch (Exception e)
    {
      return 10000;
    }
  }

  /**
   * Text of a saved request/response file; with bodyOnly, only what follows the first empty line
   * (the headers end there). "" when the file cannot be read.
   */
  public static String getResDataPayload(String filePath, boolean bodyOnly)
  {
    try
    {
      String text = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
      if (!bodyOnly)
        return text;
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\r?\\n\\r?\\n").matcher(text);
      return m.find() ? text.substring(m.end()) : "";
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getResDataPayload", "", "", "Cannot read " + filePath, e);
      return "";
    }
  }
}
