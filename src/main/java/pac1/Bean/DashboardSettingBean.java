package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Updates dashboard settings kept as key=value properties files.
 */
public class DashboardSettingBean
{
  private static final String className = "DashboardSettingBean";
  private int debugLevel = 0;

  public DashboardSettingBean(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /**
   * Sets key to value in the properties file at filePath (created when missing), keeping its other
   * keys. Returns false when the file cannot be read or written.
   */
  public boolean updateDashboardConfigPropertiesGit(String key, String value, String filePath)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "updateDashboardConfigPropertiesGit", "", "", "key = " + key + ", value = " + value + ", file = " + filePath);
    try
    {
      File file = new File(filePath);
      Properties prop = new Properties();
      if(file.exists())
      {
        try(FileInputStream in = new FileInputStream(file))
        {
          prop.load(in);
        }
      }
      prop.setProperty(key, value);
      try(FileOutputStream out = new FileOutputStream(file))
      {
        prop.store(out, null);
      }
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateDashboardConfigPropertiesGit", "", "", "Exception - ", e);
      return false;
    }
  }
}
