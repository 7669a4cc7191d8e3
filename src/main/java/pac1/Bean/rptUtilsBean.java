package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * String, number, date, array and file helpers shared by the reports and tools. Elapsed times are
 * "HH:MM:SS" (hours may pass 24), absolute dates "MM/dd/yy HH:mm:ss" (a four-digit year also reads),
 * command output rows are '|'-separated.
 */
public class rptUtilsBean
{
  private static String className = "rptUtilsBean";

  /** NDC address from <work>/ndc/conf/ndc.conf, set by getNDCHostPort(). */
  public static String ndcHostIp = "127.0.0.1";
  public static int ndcPort = 7892;

  // ---------- strings ----------

  /** Tokens of str; every character of delim is a delimiter and empty tokens are dropped. Null on error. */
  public static String[] strToArrayData(String str, String delim)
  {
    try
    {
      StringTokenizer st = new StringTokenizer(str, delim);
      String[] arr = new String[st.countTokens()];
      for (int i = 0; st.hasMoreTokens(); i++)
        arr[i] = st.nextToken();
      return arr;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "strToArrayData", "", "", "Exception in change from string to array -", e);
      return null;
    }
  }

  /** Same splitting as strToArrayData: "03/15/24 10:20:30" on "\t \t\b" gives date and time. */
  public static String[] split(String str, String delim)
  {
    return strToArrayData(str, delim);
  }

  /** Replaces every occurrence of the literal from with to; null source gives "". */
  public static String replace(String src, String from, String to)
  {
    if (src == null)
      return "";
    if (from == null || from.length() == 0)
      return src;
    return src.replace(from, to);
  }

  /** Joins the array with the separator. */
  public static String strArrayToStr(String[] arr, String sep)
  {
    return arr == null ? "" : String.join(sep, arr);
  }

  public static String intArrayToStr(int[] arr, String sep)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; arr != null && i < arr.length; i++)
      sb.append(i == 0 ? "" : sep).append(arr[i]);
    return sb.toString();
  }

  public static String longArrayToStr(long[] arr, String sep)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; arr != null && i < arr.length; i++)
      sb.append(i == 0 ? "" : sep).append(arr[i]);
    return sb.toString();
  }

  /** "[a, b]" forms for logs. */
  public static String strArrayToList(String[] arr)
  {
    return Arrays.toString(arr);
  }

  public static String intArrayToList(int[] arr)
  {
    return Arrays.toString(arr);
  }

  public static String doubleArrayToList(double[] arr)
  {
    return Arrays.toString(arr);
  }

  public static int[] strArrayToIntArray(String[] arr)
  {
    int[] res = new int[arr.length];
    for (int i = 0; i < arr.length; i++)
      res[i] = Integer.parseInt(arr[i].trim());
    return res;
  }

  public static String[] convertArrayListToStrArray(List<String> list)
  {
    return list.toArray(new String[list.size()]);
  }

  public static int[] convertArrayListToIntArray(List<Integer> list)
  {
    int[] res = new int[list.size()];
    for (int i = 0; i < res.length; i++)
      res[i] = list.get(i);
    return res;
  }

  public static String[][] convertArrayListToArray(List<String[]> list)
  {
    return list.toArray(new String[list.size()][]);
  }

  /** a followed by b; a null array counts as empty. */
  public static int[] mergeIntArrays(int[] a, int[] b)
  {
    a = (a == null) ? new int[0] : a;
    b = (b == null) ? new int[0] : b;
    int[] res = Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, res, a.length, b.length);
    return res;
  }

  /** Trimmed, with every run of white space (line breaks too) made one space. */
  public static String trimQuery(String query)
  {
    return query == null ? "" : query.trim().replaceAll("\\s+", " ");
  }

  /** At most maxLen characters, cut at the last space inside the limit when there is one (sheet names). */
  public static String concatStringToNearerSpace(String str, int maxLen)
  {
    if (str == null || str.length() <= maxLen)
      return str;
    String cut = str.substring(0, maxLen);
    int idx = cut.lastIndexOf(' ');
    return (idx > 0) ? cut.substring(0, idx) : cut;
  }

  /** A name usable as a file name: characters other than letters, digits, '.', '-' and '_' become '_'. */
  public static String doReplaceName(String name)
  {
    return name.replaceAll("[^A-Za-z0-9._-]", "_");
  }

  /** Module path of an audit entry: the non-empty parts of monitor, module and feature joined with "/". */
  public static String getModuleNameForAuditLog(String monitorName, String moduleName, String feature)
  {
    StringBuilder sb = new StringBuilder();
    for (String part : new String[] { monitorName, moduleName, feature })
      if (part != null && !part.trim().equals(""))
        sb.append(sb.length() == 0 ? "" : "/").append(part.trim());
    return sb.toString();
  }

  /** Name of this controller (the work directory's folder name), "" when unknown. */
  public static String getControllerSpecificInfo()
  {
    try
    {
      return Config.getControllerName();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getControllerSpecificInfo", "", "", "Exception - ", e);
      return "";
    }
  }

  // ---------- encoding ----------

  public static String encode(String str)
  {
    try
    {
      return URLEncoder.encode(str, "UTF-8");
    }
    catch (Exception e)
    {
      return str;
    }
  }

  public static String decode(String str)
  {
    try
    {
      return URLDecoder.decode(str, "UTF-8");
    }
    catch (Exception e)
    {
      return str;
    }
  }

  /** As JavaScript's encodeURIComponent: like encode, but space is %20 and !'()~ stay. */
  public static String encodeURIComponent(String str)
  {
    return encode(str).replace("+", "%20").replace("%21", "!").replace("%27", "'").replace("%28", "(")
        .replace("%29", ")").replace("%7E", "~");
  }

  /** Restores the product's "$Cav_%XX" escapes (hex code of the character) in recorded values. */
  public static String replaceSpecialCharacter(String str)
  {
    if (str == null)
      return null;
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$Cav_%([0-9A-Fa-f]{2})").matcher(str);
    StringBuffer sb = new StringBuffer();
    while (m.find())
      m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
    m.appendTail(sb);
    return sb.toString();
  }

  public static String escapeHTML(String str)
  {
    if (str == null)
      return null;
    return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  /** replaceSpecialCharacter, then escapeHTML. */
  public static String escapeHTMLWithSpecialChars(String str)
  {
    return escapeHTML(replaceSpecialCharacter(str));
  }

  // ---------- numbers ----------

  /** d rounded half up to decimals places, trailing zeros kept ("5.000"); NaN and infinities as Java prints them. */
  public static String convertTodecimal(double d, int decimals)
  {
    if (Double.isNaN(d) || Double.isInfinite(d))
      return String.valueOf(d);
    return BigDecimal.valueOf(d).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
  }

  public static String convTo3DigitDecimal(double d)
  {
    return convertTodecimal(d, 3);
  }

  /** d rounded half up to 3 decimals. */
  public static double convNumberTo3DigitDecimal(double d)
  {
    return Double.parseDouble(convertTodecimal(d, 3));
  }

  /** Groups the integer part in thousands: "1234567.5" gives "1,234,567.5". Text that is not a number comes back unchanged. */
  public static String convertNumberToCommaSeparate(String num)
  {
    if (num == null || !num.trim().matches("-?\\d+(\\.\\d*)?"))
      return num;
    num = num.trim();
    boolean negative = num.startsWith("-");
    String digits = negative ? num.substring(1) : num;
    int dot = digits.indexOf('.');
    String intPart = (dot == -1) ? digits : digits.substring(0, dot);
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < intPart.length(); i++)
    {
      if (i > 0 && (intPart.length() - i) % 3 == 0)
        sb.append(',');
      sb.append(intPart.charAt(i));
    }
    return (negative ? "-" : "") + sb + ((dot == -1) ? "" : digits.substring(dot));
  }

  /** value as a percentage of total, 2 decimals; "0.00" when total is 0 or either is not a number. */
  public static String calPct(String value, String total)
  {
    try
    {
      double t = Double.parseDouble(total.trim());
      return (t == 0) ? "0.00" : convertTodecimal(Double.parseDouble(value.trim()) * 100 / t, 2);
    }
    catch (Exception e)
    {
      return "0.00";
    }
  }

  // ---------- times ----------

  /** "HH:MM:SS" (also "MM:SS", "SS", seconds with decimals) to milliseconds; 0 when it does not read. */
  public static long convStrToMilliSec(String time)
  {
    try
    {
      String[] parts = time.trim().split(":");
      double seconds = 0;
      for (String part : parts)
        seconds = seconds * 60 + Double.parseDouble(part.trim());
      return Math.round(seconds * 1000);
    }
    catch (Exception e)
    {
      Log.debugLog(className, "convStrToMilliSec", "", "", "Not an elapsed time: " + time);
      return 0;
    }
  }

  /** Milliseconds to "HH:MM:SS" (hours may pass 24, the rest is dropped). */
  public static String convMilliSecToStr(long ms)
  {
    return ExecutionDateTime.convertTimeToFormattedString(ms, ":");
  }

  /** Milliseconds in text to "HH:MM:SS.mmm"; defaultMs stands in for text that is not a number. */
  public static String timeInMilliSecToString(String ms, double defaultMs)
  {
    double value;
    try
    {
      value = Double.parseDouble(ms.trim());
    }
    catch (Exception e)
    {
      value = defaultMs;
    }
    long total = Math.round(value);
    return convMilliSecToStr(total) + String.format(".%03d", Math.abs(total) % 1000);
  }

  /** "MM/dd/yy HH:mm:ss" (or a four-digit year) to epoch milliseconds in the default zone; 0 when it does not read. */
  public static long convertDateToMilliSec(String dateTime)
  {
    return ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "MM/dd/yy HH:mm:ss", null);
  }

  /**
   * Seconds between the Unix epoch and the product epoch of a test run: first line of
   * <work>/webapps/logs/TR<n>/.cav_epoch.diff. 0 when missing or not a number.
   */
  public static long getCavEpochTime(int testRun)
  {
    File file = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/.cav_epoch.diff");
    try (BufferedReader br = new BufferedReader(new FileReader(file)))
    {
      return Long.parseLong(br.readLine().trim());
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getCavEpochTime", "", "", "Cannot read " + file + " - " + e);
      return 0;
    }
  }

  // ---------- records ----------

  /** Newline-separated text: see getRecFlds(Vector, ...). */
  public static String[][] getRecFlds(String text, String filter, String columns, String emptyValue)
  {
    if (text == null)
      return null;
    return getRecFlds(new Vector<String>(Arrays.asList(text.split("\\r?\\n"))), filter, columns, emptyValue);
  }

  /**
   * Each non-empty line as a row of its '|'-separated fields (empty fields kept, so positions hold).
   * filter: when not empty, only lines containing it are kept. columns: when not empty, the
   * '|'-separated column numbers to keep, in that order. emptyValue: when not empty, it replaces
   * empty fields. Null when no line is left.
   */
  public static String[][] getRecFlds(Vector lines, String filter, String columns, String emptyValue)
  {
    if (lines == null)
      return null;
    String[] cols = (columns == null || columns.equals("")) ? null : columns.split("\\|");
    ArrayList<String[]> rows = new ArrayList<String[]>();
    for (Object obj : lines)
    {
      String line = (obj == null) ? "" : obj.toString();
      if (line.trim().equals("") || (filter != null && !filter.equals("") && !line.contains(filter)))
        continue;
      String[] fields = line.split("\\|", -1);
      if (cols != null)
      {
        String[] picked = new String[cols.length];
        for (int i = 0; i < cols.length; i++)
        {
          int idx = Integer.parseInt(cols[i].trim());
          picked[i] = (idx < fields.length) ? fields[idx] : "";
        }
        fields = picked;
      }
      if (emptyValue != null && !emptyValue.equals(""))
        for (int i = 0; i < fields.length; i++)
          if (fields[i].trim().equals(""))
            fields[i] = emptyValue;
      rows.add(fields);
    }
    return rows.isEmpty() ? null : rows.toArray(new String[rows.size()][]);
  }

  /**
   * First match in the vector mapping list: an old name in the old group gives the new name, a new
   * name in the new group gives the old one; otherwise the name itself.
   */
  public static String getVectorNameFromVectorMapping(ArrayList<VectorMappingDTO> mappingList, int groupId, String vectorName)
  {
    if (mappingList == null)
      return vectorName;
    for (VectorMappingDTO dto : mappingList)
    {
      if (dto.getOldGroupId() == groupId && dto.getOldVectorName().equals(vectorName))
        return dto.getNewVectorName();
      if (dto.getNewGroupId() == groupId && dto.getNewVectorName().equals(vectorName))
        return dto.getOldVectorName();
    }
    return vectorName;
  }

  /**
   * The mappings of <work>/webapps/sys/<fileName> (as ReportUtils reads them): one mapping a line,
   * fields split on the characters of the reports.vectorMappingDelimiter setting, lines with
   * another field count or non-numeric group ids skipped; null when the file is missing or holds no valid line.
   */
  public static ArrayList<VectorMappingDTO> getVectorNameFromMappedFile(String fileName)
  {
    Vector<String> lines = readFileInVector(Config.getWorkPath() + "/webapps/sys/" + fileName);
    String delim = DashboardConfigProperties.getKeyWordValue("netstorm.webDashboard.reports.vectorMappingDelimiter", "@`@");
    ArrayList<VectorMappingDTO> list = new ArrayList<VectorMappingDTO>();
    for (int i = 0; lines != null && i < lines.size(); i++)
    {
      String[] f = split(lines.get(i), delim);
      if (f.length != VectorMappingDTO.VECTOR_MAPPING_LINE_LENGTH)
        continue;
      VectorMappingDTO dto = new VectorMappingDTO();
      try
      {
        dto.setOldGroupId(Integer.parseInt(f[VectorMappingDTO.OLD_GROUP_ID_INDEX].trim()));
        dto.setNewGroupId(Integer.parseInt(f[VectorMappingDTO.NEW_GROUP_ID_INDEX].trim()));
      }
      catch (NumberFormatException e)
      {
        continue;
      }
      dto.setOldVectorName(f[VectorMappingDTO.OLD_VECTOR_NAME]);
      dto.setNewVectorName(f[VectorMappingDTO.NEW_VECTOR_NAME]);
      list.add(dto);
    }
    return list.isEmpty() ? null : list;
  }

  // ---------- files ----------

  /** Trimmed lines without blank and '#' lines; null when the file is missing or cannot be read. */
  public static Vector<String> readFileInVector(String fileName)
  {
    File file = new File(fileName);
    if (!file.exists())
    {
      Log.debugLog(className, "readFileInVector", "", "", "File " + fileName + " does not exist.");
      return null;
    }
    Vector<String> vec = new Vector<String>();
    try (BufferedReader br = new BufferedReader(new FileReader(file)))
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        line = line.trim();
        if (line.length() > 0 && !line.startsWith("#"))
          vec.add(line);
      }
      return vec;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", e);
      return null;
    }
  }

  /** True when some line of the file contains keyword. */
  public static boolean isKeywordAvailableInFile(File file, String keyword)
  {
    try (BufferedReader br = new BufferedReader(new FileReader(file)))
    {
      String line;
      while ((line = br.readLine()) != null)
        if (line.contains(keyword))
          return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "isKeywordAvailableInFile", "", "", "Exception - ", e);
    }
    return false;
  }

  /** Copies src over dest; false on failure. */
  public static boolean copyToFile(String src, String dest)
  {
    try
    {
      Files.copy(new File(src).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "copyToFile", "", "", "Error in copying " + src + " to " + dest, e);
      return false;
    }
  }

  /** Writes data as <dirPath>/<fileName>, making the folders; false on failure. */
  public static boolean addDumpDirs(String dirPath, String fileName, byte[] data, String pageName)
  {
    try
    {
      File dir = new File(dirPath);
      dir.mkdirs();
      Files.write(new File(dir, fileName).toPath(), data);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "addDumpDirs", "", "", "Error in dumping page " + pageName + " to " + dirPath + "/" + fileName, e);
      return false;
    }
  }

  /** Deletes the lock files (names ending in ".lock") under dirPath. */
  public static void deleteAllLockFile(String dirPath)
  {
    File[] files = new File(dirPath).listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      if (files[i].isDirectory())
        deleteAllLockFile(files[i].getPath());
      else if (files[i].getName().endsWith(".lock"))
        files[i].delete();
    }
  }

  /** Header row {Type, Name, Size, Modified}, then one row per entry of dir ("File"/"Dir"); null when dir is no folder. */
  public static Object[][] getListOfFilesAndDirOfSelectedDir(String dirPath)
  {
    File[] files = new File(dirPath).listFiles();
    if (files == null)
      return null;
    Arrays.sort(files);
    Object[][] res = new Object[files.length + 1][];
    res[0] = new Object[] { "Type", "Name", "Size", "Modified" };
    for (int i = 0; i < files.length; i++)
      res[i + 1] = new Object[] { files[i].isDirectory() ? "Dir" : "File", files[i].getName(), files[i].length(), files[i].lastModified() };
    return res;
  }

  /**
   * Sets the octal permissions (e.g. "775") of path; owner and group are changed when given and
   * this process may (a user or group missing here is skipped). False when the permissions fail.
   */
  public static boolean changeFilePerm(String path, String owner, String group, String perm)
  {
    ChangeOwnerOfFile(path, owner, group);
    return ChangePermissionOfFile(path, perm);
  }

  public static boolean ChangePermissionOfFile(String path, String perm)
  {
    try
    {
      int mode = Integer.parseInt(perm, 8);
      PosixFilePermission[] all = PosixFilePermission.values(); // OWNER_READ ... OTHERS_EXECUTE
      Set<PosixFilePermission> set = new HashSet<PosixFilePermission>();
      for (int i = 0; i < all.length; i++)
        if ((mode & (1 << (8 - i))) != 0)
          set.add(all[i]);
      Files.setPosixFilePermissions(new File(path).toPath(), set);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "ChangePermissionOfFile", "", "", "Error in changing permission of " + path, e);
      return false;
    }
  }

  public static boolean ChangeOwnerOfFile(String path, String owner)
  {
    return ChangeOwnerOfFile(path, owner, null);
  }

  private static boolean ChangeOwnerOfFile(String path, String owner, String group)
  {
    Path p = new File(path).toPath();
    try
    {
      UserPrincipalLookupService lookup = p.getFileSystem().getUserPrincipalLookupService();
      if (owner != null && !owner.equals(""))
        Files.setOwner(p, lookup.lookupPrincipalByName(owner));
      if (group != null && !group.equals(""))
        Files.getFileAttributeView(p, PosixFileAttributeView.class).setGroup(lookup.lookupPrincipalByGroupName(group));
      return true;
    }
    catch (Exception e)
    {
      Log.debugLog(className, "ChangeOwnerOfFile", "", "", "Owner/group of " + path + " not changed - " + e);
      return false;
    }
  }

  /**
   * Reads the collector's address from the PORT line of <work>/ndc/conf/ndc.conf ("PORT 7892" or
   * "PORT 10.0.0.5:7892") into ndcHostIp and ndcPort; false when it is not found.
   */
  public static boolean getNDCHostPort()
  {
    Vector<String> lines = readFileInVector(Config.getWorkPath() + "/ndc/conf/ndc.conf");
    for (int i = 0; lines != null && i < lines.size(); i++)
    {
      String[] fields = lines.get(i).split("\\s+");
      if (fields[0].equals("PORT") && fields.length > 1)
      {
        String value = fields[1];
        int colon = value.lastIndexOf(':');
        if (colon > 0)
          ndcHostIp = value.substring(0, colon);
        ndcPort = Integer.parseInt(value.substring(colon + 1));
        return true;
      }
    }
    Log.errorLog(className, "getNDCHostPort", "", "", "PORT not found in ndc.conf, using " + ndcHostIp + ":" + ndcPort);
    return false;
  }
}
