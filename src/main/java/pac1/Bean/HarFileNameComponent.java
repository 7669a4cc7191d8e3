package pac1.Bean;

/**
 * The parts of an RBU HAR file name:
 * P_&lt;PageName&gt;+&lt;Browser&gt;+&lt;Host&gt;+&lt;Date&gt;+&lt;Time&gt;+&lt;UserId&gt;.har, e.g.
 * P_K_Home+RBU-TR3455-1-1+www.shop.example+2019-08-07+23-55-55+0_0_0_0_0_0_0_0_0.har
 * (date yyyy-MM-dd, time HH-mm-ss; the user id is the part the user's video clips are named after).
 */
public class HarFileNameComponent
{
  private static String className = "HarFileNameComponent";
  private String pageFileName;
  private String pageName = "";
  private String envName = "";
  private String date = "";
  private String time = "";
  private String userId = "";

  public HarFileNameComponent(int debugLevel, String pageFileName)
  {
    this.pageFileName = pageFileName;
    String name = pageFileName.startsWith("P_") ? pageFileName.substring(2) : pageFileName;
    if(name.endsWith(".har"))
      name = name.substring(0, name.length() - 4);
    String[] parts = name.split("\\+");
    pageName = parts[0];
    if(parts.length > 2)
      envName = parts[2];
    if(parts.length > 4)
    {
      date = parts[3];
      time = parts[4];
    }
    if(parts.length > 5)
      userId = parts[5];
    if(debugLevel > 0)
      Log.debugLog(className, "HarFileNameComponent", "", "", "File = " + pageFileName + ", page = " + pageName + ", host = " + envName + ", date = " + date + ", time = " + time + ", user = " + userId);
  }

  public String getPageFileName() { return pageFileName; }
  public String getPageName() { return pageName; }
  /** The host the page was loaded from. */
  public String getEnvName() { return envName; }
  /** Host and page as the reports key a page: &lt;Host&gt;_&lt;PageName&gt;. */
  public String getPageNameWithHost() { return envName + "_" + pageName; }
  public String getDate() { return date; }
  public String getTime() { return time; }
  public String getUserId() { return userId; }
}
