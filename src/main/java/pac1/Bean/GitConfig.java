/*
 * Keeps per-product git configuration as Properties in a static map shared by all instances. Each
 * lookup reloads the product's config file, creating it when absent, before reading a key. Updates
 * write the key to the file through DashboardSettingBean and then into the map. On Windows the
 * file is never read, so lookups see only values set in this process.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;

public class GitConfig
{
  private static final String className = "GitConfig";


  private static HashMap<String,Properties> userConfigPropMap = new HashMap<String,Properties>();
  private String gitConfigPath = null;


  public String getGitConfig()
  {
    return gitConfig;
  }

  public void setGitConfig(String gitConfig)
  {
    this.gitConfig = gitConfig;
  }

  private String gitConfig= "";


  /**
   * Changes only the in-memory map. The next getKeywordWithValue reloads the file and replaces
   * this entry, so a value not also in the file is lost then.
   */
  public void setKeywordInConfig(String product, String key, String value)
  {
    Properties prop ;
    prop = userConfigPropMap.get(product);

    if(prop == null)
    prop = new Properties();

    prop.setProperty(key,value);

    userConfigPropMap.put(product,prop);
  }

  public static void loadGitConfig(String product, String wsPath) { //load the git config file of the product
    if (product == null) {
        return;
    }
    // A fresh Properties is built on each load and replaces the map entry, so keys removed from
    // the file disappear from the map.
    Properties prop = new Properties();
    File f = new File(TestAssetUtility.getGitConfigPath(product, wsPath));
    String os = System.getProperty("os.name");
    if((os != null) && (os.trim().toLowerCase().startsWith("win")))
    {
       Log.debugLogAlways(className, "loadGitConfig", "", "", "Preventing configuration files reading in windows enviroment.");
       return;
    }
    try { //create the config file if missing, then load it
        if (!f.exists()) {
            f.createNewFile();
        }
        try (FileInputStream in = new FileInputStream(f)) {
            prop.load(in);
        }
        userConfigPropMap.put(product, prop); //putting the product and prop in the map
    } catch (Exception e) {
        Log.stackTraceLog(className, "loadGitConfig", "", "", "",e);
    }
  }

  /**
   * Uses the product's active work profile as the workspace path.
   */
  public static String getKeywordWithValue(String key, String defaultValue, String product) {
    return getKeywordWithValue(key,defaultValue,product,TestAssetUtility.getActiveWorkProfile(product));
  }

  /**
   * Returns null for a null product or on an exception, and defaultValue when the key is missing
   * or empty.
   */
  public static String getKeywordWithValue(String key, String defaultValue, String product, String wsPath)
  {
     try {
        if(product == null) {
            return null;
        }
        loadGitConfig(product,wsPath); //load the git config file
        // Null if the product was never loaded, for example on Windows. The default value is
        // then returned.
        Properties prop = userConfigPropMap.get(product);
        String value = (prop == null) ? null : prop.getProperty(key);

        if(value == null || value.equals(""))
        value = defaultValue;

        return value;
     }catch(Exception e){
       Log.stackTraceLog(className, "loadGitConfig", "", "", "",e);
     }
      return null;
  }


  /**
   * Writes the file first and then mirrors the value in the map, so it is visible even where the
   * file is not reloaded.
   */
  public void updateGitConfigFile(String product, String key, String value)
  {
     if(product == null)
     return;
     DashboardSettingBean dashboardSettingBean = new DashboardSettingBean(2);
     dashboardSettingBean.updateDashboardConfigPropertiesGit(key, value,TestAssetUtility.getGitConfigPath(product));
     setKeywordInConfig(product, key, value);
  }

}
