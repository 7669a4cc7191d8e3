package pac1.Bean;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * User properties of the dashboard: <work>/webapps/sys/userProp.properties holds one line per
 * user, "<user>=<favorite>[,<favorite>...]".
 */
public class UserProp
{
  private static String className = "UserProp";
  private HashMap<String, PropFileData> userMap = new HashMap<String, PropFileData>();

  /** Loads the file; a missing file leaves no users. */
  public void readFile() throws Exception
  {
    userMap.clear();
    java.io.File file = new java.io.File(Config.getWorkPath() + "/webapps/sys/userProp.properties");
    if (!file.exists())
    {
      Log.debugLog(className, "readFile", "", "", "No user properties at " + file);
      return;
    }
    Properties prop = new Properties();
    try (InputStream in = new FileInputStream(file))
    {
      prop.load(in);
    }
    for (String user : prop.stringPropertyNames())
    {
      PropFileData data = new PropFileData();
      for (String fav : prop.getProperty(user).split(","))
        if (!fav.trim().equals(""))
          data.getFavoriteNamesList().add(fav.trim());
      userMap.put(user, data);
    }
  }

  /** User name to that user's entry. */
  public HashMap<String, PropFileData> getHashMapObject()
  {
    return userMap;
  }
}
