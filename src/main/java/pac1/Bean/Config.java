package pac1.Bean;

import java.io.File;

import jdbq.velocity.utils.VTQueryUtils;

/**
 * Product settings: the work path (NS_WDIR system property, then environment variable, as
 * ModuleDebugLevel.getWorkPath reads it) and the keys of <work>/webapps/sys/config.ini. VTQueryUtils
 * reads and holds that file for both; a missing key reads as "", values are trimmed.
 */
public class Config
{
  /** Prefix of the log file names written by Log; command-line tools set their own, "" logs to the console. */
  public static String logFilePrefix = "gui";

  public static String getWorkPath()
  {
    return ModuleDebugLevel.getWorkPath();
  }

  public static String pathToSys()
  {
    return getWorkPath() + "/webapps/sys/";
  }

  /** (Re)reads config.ini; getValue reads it on first use anyway. */
  public static void loadConfigFile()
  {
    VTQueryUtils.loadConfigFile();
  }

  public static String getValue(String key)
  {
    return VTQueryUtils.getValue(key);
  }

  /** The value as text, or defaultValue when the key is missing or empty. */
  public static String getIntValue(String key, String defaultValue)
  {
    String value = getValue(key);
    return value.equals("") ? defaultValue : value;
  }

  public static String getIntValue(String key)
  {
    return getIntValue(key, "0");
  }

  /** The value (a path relative to the work path) prefixed with the work path. */
  public static String getValueWithPath(String key)
  {
    return (getWorkPath() + "/" + getValue(key)).trim();
  }

  public static String getValueWithPath(String key, String defaultValue)
  {
    return getWorkPath() + "/" + getIntValue(key, defaultValue);
  }

  /** Sets a key for this process only (e.g. a tool's -D debug option); the file is not changed. */
  public static void addConfigParam(String key, String value)
  {
    getValue(key);
    VTQueryUtils.configProp.setProperty(key, value);
  }

  /** HPD root folder: HPD_ROOT from the environment, else <work>/hpd. */
  public static String getHPDRootPath()
  {
    String hpdRoot = System.getenv("HPD_ROOT");
    return (hpdRoot == null || hpdRoot.equals("")) ? getWorkPath() + "/hpd" : hpdRoot;
  }

  public static String getClientId()
  {
    return getValue("clientId");
  }

  /** A controller is one work directory; its name is the folder name (e.g. "work"). */
  public static String getControllerName()
  {
    return new File(getWorkPath()).getName();
  }
}
