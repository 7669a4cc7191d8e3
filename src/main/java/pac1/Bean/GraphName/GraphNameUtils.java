package pac1.Bean.GraphName;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Reading of GDF/PDF files and the tables of GDF data types and formulas.
 * <p>
 * GDF files live in <work>/webapps/logs/TR<n>/<partition>/testrun.gdf, later versions being
 * testrun.gdf.<version>, optionally followed by .<creation timestamp>.
 */
public class GraphNameUtils {
  private static String className = "GraphNameUtils";
  public static final String GDF_LINE_SEPARATOR = "|";

  /**
   * Data type names in the order of their numbers, and the bytes one value of each takes in a packet.
   */
  private static final String[] DATA_TYPES = {"sample", "rate", "cumulative", "times", "timesStd", "sum",
      "rate_4B_1000", "times_4B_1000", "sample_2B_100", "sample_4B_1000", "Sum_4B", "Timesstd_4B_1000",
      "sample_2B_100_count_4B", "sample_4B", "sample_1B", "times_4B_10", "tdigest", "tdigest_4B", "tdigestPct"};
  private static final int[] DATA_TYPE_SIZES = {8, 8, 8, 32, 40, 8, 4, 16, 2, 4, 4, 20, 6, 4, 1, 16, 8, 4, 8};

  /**
   * Formula names by number: 0 ms to seconds, 1 per minute, 2 per second, 3 bytes to KB, 4 divided by 100.
   */
  private static final String[][] FORMULAS = {{"SEC", "MSEC"}, {"PM", "CumToPM"}, {"PS", "CumToPS"}, {"KBPS", "KB"}, {"DBH", "PCT"}};

  public static byte getDataTypeNum(String dataType) {
    for (int i = 0; dataType != null && i < DATA_TYPES.length; i++)
      if (DATA_TYPES[i].equalsIgnoreCase(dataType.trim()))
        return (byte) i;
    return -1;
  }

  public static int getDataTypeSize(byte dataTypeNum) {
    if (dataTypeNum < 0 || dataTypeNum >= DATA_TYPE_SIZES.length)
      return 0;
    return DATA_TYPE_SIZES[dataTypeNum];
  }

  public static int getDataTypeSize(String dataType) {
    return getDataTypeSize(getDataTypeNum(dataType));
  }

  /**
   * -1 for no formula ("NA", "-" or an unknown name).
   */
  public static byte getFormulaNum(String formula) {
    for (int i = 0; formula != null && i < FORMULAS.length; i++)
      for (String name : FORMULAS[i])
        if (name.equalsIgnoreCase(formula.trim()))
          return (byte) i;
    return -1;
  }

  public static GroupInfoBean createGroupInfoBean(List<String> groupLine) {
    return new GroupInfoBean(groupLine);
  }

  /**
   * Splits on the literal separator, keeping empty tokens. Null for a null line.
   */
  public static List<String> splitString(String line, String separator) {
    if (line == null)
      return null;
    ArrayList<String> tokens = new ArrayList<String>();
    int start = 0, pos;
    while ((pos = line.indexOf(separator, start)) >= 0) {
      tokens.add(line.substring(start, pos));
      start = pos + separator.length();
      if (separator.equals(" "))
        while (start < line.length() && line.charAt(start) == ' ')
          start++;
    }
    tokens.add(line.substring(start));
    return tokens;
  }

  /**
   * Joins the first count tokens with the separator.
   */
  public static String joinString(String separator, int count, StringBuilder sb, List<String> tokens) {
    sb.setLength(0);
    for (int i = 0; i < count && i < tokens.size(); i++)
      sb.append(i > 0 ? separator : "").append(tokens.get(i));
    return sb.toString();
  }

  public static String joinString(String separator, int count, String[] tokens) {
    List<String> list = new ArrayList<String>();
    for (String s : tokens)
      list.add(s);
    return joinString(separator, count, new StringBuilder(), list);
  }

  /**
   * -1 when the text is not a number.
   */
  public static int getIntFromStr(String str) {
    try {
      return Integer.parseInt(str.trim());
    } catch (Exception e) {
      return -1;
    }
  }

  public static String getFormattedDoubleValueN(double value, int precision) {
    return String.format("%." + precision + "f", value);
  }

  /**
   * Lines of the file as the only row of the result, or null when the file is missing or empty.
   */
  public static String[][] readGDFFile(String filePath) {
    try {
      File file = new File(filePath);
      if (!file.exists() || file.length() == 0) {
        Log.errorLog(className, "readGDFFile", "", "", "GDF file not available. Path = " + filePath);
        return null;
      }
      List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
      return new String[][] {lines.toArray(new String[lines.size()])};
    } catch (Exception e) {
      Log.stackTraceLog(className, "readGDFFile", "", "", "Exception - ", e);
    }
    return null;
  }

  private static String getTestRunPath(int testRun, String dirPath) {
    String path = Config.getWorkPath() + "/webapps/logs/TR" + testRun;
    return (dirPath == null || dirPath.trim().isEmpty()) ? path : path + "/" + dirPath;
  }

  /**
   * Path of testrun.gdf of the version in the directory. When only the timestamped name
   * testrun.gdf.<version>.<ts> exists, that one.
   */
  public static String getGDFFilePath(String dirPath, String gdfVersion, String timestamp) {
    String path = dirPath + "/testrun.gdf";
    if (gdfVersion == null || gdfVersion.trim().isEmpty() || gdfVersion.trim().equals("0"))
      return path;
    path = path + "." + gdfVersion.trim();
    if (timestamp != null && !timestamp.isEmpty() && !timestamp.equals("0"))
      return path + "." + timestamp;
    if (!new File(path).exists()) {
      long ts = getGDFFileTimestamp(dirPath, gdfVersion.trim());
      if (ts > 0)
        return path + "." + ts;
    }
    return path;
  }

  public static String[][] getTestRunGdf(int debugLevel, int testRun, String dirPath, String gdfVersion, String timestamp) {
    String path = getGDFFilePath(getTestRunPath(testRun, dirPath), gdfVersion, timestamp);
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTestRunGdf", "", "", "Reading GDF = " + path);
    return readGDFFile(path);
  }

  public static String[][] getTestRunGdf(int debugLevel, int testRun, String dirPath, String gdfVersion) {
    return getTestRunGdf(debugLevel, testRun, dirPath, gdfVersion, null);
  }

  public static String[][] getTestRunGdf(int testRun, String dirPath, String gdfVersion) {
    return getTestRunGdf(0, testRun, dirPath, gdfVersion, null);
  }

  /**
   * GDFs not bound to a test run: every *.gdf file of <work>/sys.
   */
  public static String[][] readAllGDFS(int debugLevel) {
    File[] files = new File(Config.getWorkPath() + "/sys").listFiles((d, name) -> name.endsWith(".gdf"));
    if (files == null || files.length == 0)
      return null;
    ArrayList<String[]> all = new ArrayList<String[]>();
    for (File file : files) {
      String[][] gdf = readGDFFile(file.getAbsolutePath());
      if (gdf != null)
        all.add(gdf[0]);
    }
    return all.toArray(new String[all.size()][]);
  }

  private static long getGDFFileTimestamp(String dirPath, String gdfVersion) {
    String[] names = new File(dirPath).list();
    String prefix = "testrun.gdf." + gdfVersion + ".";
    for (int i = 0; names != null && i < names.length; i++)
      if (names[i].startsWith(prefix) && names[i].substring(prefix.length()).matches("\\d+"))
        return Long.parseLong(names[i].substring(prefix.length()));
    return 0;
  }

  /**
   * Creation timestamp carried in the name testrun.gdf.<version>.<timestamp>, or 0 when the
   * version has none (version 0 never has one).
   */
  public static long getGDFFileTimestamp(int testRun, String partitionDirName, String gdfVersion) {
    if (gdfVersion == null || gdfVersion.trim().isEmpty() || gdfVersion.trim().equals("0"))
      return 0;
    return getGDFFileTimestamp(getTestRunPath(testRun, partitionDirName), gdfVersion.trim());
  }

  public static String getPDFFilePath(int debugLevel, int testRun, String partitionDirName, String gdfVersion, String pdfFileName) {
    return getTestRunPath(testRun, partitionDirName) + "/" + pdfFileName;
  }

  public static String getPDFFilePath(int debugLevel, int testRun, String partitionDirName, String gdfVersion) {
    return getPDFFilePath(debugLevel, testRun, partitionDirName, gdfVersion, "testrun.pdf");
  }

  /**
   * Non-empty lines of the PDF file, or null when it is missing.
   */
  public static Vector<String> readPDFFile(int debugLevel, String pdfFilePath) {
    String[][] lines = new File(pdfFilePath).exists() ? readGDFFile(pdfFilePath) : null;
    if (lines == null)
      return null;
    Vector<String> pdfData = new Vector<String>();
    for (String line : lines[0])
      if (!line.trim().isEmpty())
        pdfData.add(line);
    return pdfData;
  }

  /**
   * Packet size written in the header of the test run's GDF (0 when unreadable).
   */
  public static int getMsgDataSizeByTestNum(int testRun) {
    String[][] gdf = getTestRunGdf(testRun, "", "");
    if (gdf == null)
      return 0;
    for (String line : gdf[0])
      if (line.startsWith("Info"))
        return getIntFromStr(splitString(line, GDF_LINE_SEPARATOR).get(5));
    return 0;
  }

  public static int[] cloneIntArr(int[] arr) {
    return arr == null ? null : arr.clone();
  }

  public static short[] cloneShortArr(short[] arr) {
    return arr == null ? null : arr.clone();
  }

  /**
   * The base values followed by the new ones, or the new ones first when newFirst is set.
   */
  public static int[] appendIntegerData(ArrayList<Integer> newData, int[] base, boolean newFirst) {
    int baseLen = base == null ? 0 : base.length, newLen = newData == null ? 0 : newData.size();
    int[] result = new int[baseLen + newLen];
    for (int i = 0; i < baseLen; i++)
      result[newFirst ? newLen + i : i] = base[i];
    for (int i = 0; i < newLen; i++)
      result[newFirst ? i : baseLen + i] = newData.get(i);
    return result;
  }

  public static boolean[] appendBooleanDatas(ArrayList<Boolean> newData, boolean[] base) {
    int baseLen = base == null ? 0 : base.length, newLen = newData == null ? 0 : newData.size();
    boolean[] result = new boolean[baseLen + newLen];
    for (int i = 0; i < baseLen; i++)
      result[i] = base[i];
    for (int i = 0; i < newLen; i++)
      result[baseLen + i] = newData.get(i);
    return result;
  }

  /**
   * Appends one deleted (true) status per given vector.
   */
  public static boolean[] appendBooleanData(ArrayList<Integer> vectors, boolean[] base) {
    ArrayList<Boolean> statuses = new ArrayList<Boolean>();
    for (int i = 0; vectors != null && i < vectors.size(); i++)
      statuses.add(true);
    return appendBooleanDatas(statuses, base);
  }

  public static int[][] appendDataInTwoDArray(ArrayList<int[]> newData, int[][] base) {
    ArrayList<int[]> rows = new ArrayList<int[]>();
    for (int i = 0; base != null && i < base.length; i++)
      rows.add(base[i]);
    if (newData != null)
      rows.addAll(newData);
    return rows.toArray(new int[rows.size()][]);
  }
}
