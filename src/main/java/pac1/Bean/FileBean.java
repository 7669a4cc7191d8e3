package pac1.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Vector;

/**
 * Reads a scenario file: "KEYWORD field field ..." lines. A scenario name "proj/subproj/name" is the
 * file <test assets of proj/subproj for the user's active profile>/name.conf; a test run's scenario is
 * given by its path.
 */
public class FileBean
{
  private static String className = "FileBean";
  private String mode;
  private String scenFilePath = null;
  private KeywordDefinition keywordDefinition = null;

  /** mode: scenario mode of the request (for logs); user and the third argument are not used here. */
  public FileBean(String mode, String user, int unused)
  {
    this.mode = mode;
  }

  private boolean open(String path, StringBuffer errMsg)
  {
    if (!new File(path).exists())
    {
      errMsg.append("Scenario file " + path + " does not exist.");
      Log.errorLog(className, "open", "", "", "Mode " + mode + ": scenario file " + path + " does not exist.");
      return false;
    }
    scenFilePath = path;
    return true;
  }

  public boolean openScenFile(String scenName, boolean readOnly, StringBuffer errMsg, String userName)
  {
    String[] parts = (scenName.startsWith("/") ? scenName.substring(1) : scenName).split("/");
    if (parts.length < 3)
    {
      errMsg.append("Scenario name " + scenName + " is not proj/subproj/name.");
      return false;
    }
    String name = parts[2].endsWith(".conf") ? parts[2] : parts[2] + ".conf";
    return open(TestAssetUtility.getTAPath(userName, TestAssetUtility.getActiveWorkProfile(userName), parts[0], parts[1]) + name, errMsg);
  }

  /** A template copied for editing (origName is the template it came from). */
  public boolean openScenFile(String scenName, boolean readOnly, StringBuffer errMsg, boolean isTemplate, String origName, String userName)
  {
    return openScenFile(scenName, readOnly, errMsg, userName);
  }

  public boolean openTestRunScenFile(String path, StringBuffer errMsg)
  {
    return open(path.startsWith("/") ? path : Config.getWorkPath() + "/" + path, errMsg);
  }

  /** Keyword to its records (the text after the keyword), one line per record; null when no file is open or it cannot be read. */
  public Properties getKeyValues(String scenName, StringBuffer errMsg)
  {
    Vector<String> lines = (scenFilePath == null) ? null : rptUtilsBean.readFileInVector(scenFilePath);
    if (lines == null)
    {
      errMsg.append("Scenario " + scenName + " is not open or cannot be read.");
      return null;
    }
    Properties prop = new Properties();
    for (String line : lines)
    {
      String[] kv = line.split("\\s+", 2);
      String value = (kv.length > 1) ? kv[1] : "";
      String old = prop.getProperty(kv[0]);
      prop.setProperty(kv[0], (old == null) ? value : old + "\n" + value);
    }
    return prop;
  }

  /** Records of keyword split into fields; with fieldIndex given, only records whose field at that index equals value. */
  public String[][] getKeywordRecordFields(Properties prop, String keyword, String fieldIndex, String value)
  {
    String records = prop.getProperty(keyword);
    if (records == null)
      return null;
    ArrayList<String[]> rows = new ArrayList<String[]>();
    for (String record : records.split("\n"))
    {
      String[] fields = record.trim().split("\\s+");
      if (fieldIndex.equals("") || (Integer.parseInt(fieldIndex) < fields.length && fields[Integer.parseInt(fieldIndex)].equals(value)))
        rows.add(fields);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  public KeywordDefinition getKeywordDefinition()
  {
    if (keywordDefinition == null)
      keywordDefinition = new KeywordDefinition();
    return keywordDefinition;
  }

  /**
   * A change made while the test runs adds another SCHEDULE record for its group; the merged
   * SCHEDULE keeps one record per group (first field), the latest, in first-seen order. Null when there is none.
   */
  public static String mergeRTCChangesInScheduleKeyword(Properties prop)
  {
    String records = prop.getProperty("SCHEDULE");
    if (records == null)
      return null;
    LinkedHashMap<String, String> byGroup = new LinkedHashMap<String, String>();
    for (String record : records.split("\n"))
      byGroup.put(record.trim().split("\\s+")[0], record);
    return String.join("\n", byGroup.values());
  }
}
