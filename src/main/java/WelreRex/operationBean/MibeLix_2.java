package WelreRex.operationBean;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

import jdbq.velocity.utils.VTQueryUtils;
import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Shared helpers of the transaction flow code: display names of backends and business transactions
 * from the default flowmap's TierMapping.properties (as MibeLix.operationBean.TransactionIndividualInfo
 * reads it), the API a method belongs to from webapps/sys/APIInfoPattern.conf (lines
 * "regular expression|API info", first match wins), and the debug level transactionDebugFlag.
 */
public class MibeLix_2 {

  private static String className = "MibeLix_2";
  public static int transactionDebugFlag = 1;
  private static Properties tierMapping = new Properties();
  private static long tierMappingModified = -1;
  private static Map<Pattern, String> apiInfoPatterns = new LinkedHashMap<Pattern, String>();

  static {
    try {
      transactionDebugFlag = Integer.parseInt(Config.getValue("transactionDebugFlag"));
    } catch (Exception e) {
    }
  }

  /** The name that TierMapping.properties gives to name, or name itself when it has none. */
  public static synchronized String getNameFromPropertiesFile(String name) {
    File file = new File(Config.getWorkPath() + "/webapps/.flowmaps/default/TierMapping.properties");
    if (file.lastModified() != tierMappingModified) {
      tierMapping = new Properties();
      tierMappingModified = file.lastModified();
      try (FileInputStream in = new FileInputStream(file)) {
        tierMapping.load(in);
      } catch (Exception e) {
        if (transactionDebugFlag > 1)
          Log.debugLog(className, "getNameFromPropertiesFile", "", "", "No mapping read from " + file + ": " + e);
      }
    }
    return name == null ? null : tierMapping.getProperty(name, name);
  }

  /** (Re)reads the API patterns. */
  public static synchronized void setAPIInfoForPattern() {
    Map<Pattern, String> patterns = new LinkedHashMap<Pattern, String>();
    Vector<String> lines = VTQueryUtils.readFileInVector(Config.pathToSys() + "APIInfoPattern.conf");
    for (int i = 0; lines != null && i < lines.size(); i++) {
      int sep = lines.get(i).lastIndexOf('|');
      try {
        if (sep > 0)
          patterns.put(Pattern.compile(lines.get(i).substring(0, sep).trim()), lines.get(i).substring(sep + 1).trim());
      } catch (Exception e) {
        Log.errorLog(className, "setAPIInfoForPattern", "", "", "Invalid pattern line: " + lines.get(i));
      }
    }
    apiInfoPatterns = patterns;
  }

  /** The API info of the first pattern found in the method signature, "-" when none matches. */
  public static String getAPIInfoForPattern(String methodSignature) {
    for (Map.Entry<Pattern, String> entry : apiInfoPatterns.entrySet())
      if (methodSignature != null && entry.getKey().matcher(methodSignature).find())
        return entry.getValue();
    return "-";
  }
}
