package pac1.Bean;

/**
 * A page of a legacy script (script.capture): its name (the case label) and its type, the call that
 * makes it: 0 web_url, 1 smtp_send, 2 pop_get, 3 pop_stat, 4 pop_list, 5 ftp_get, 6 dns_query.
 */
public class PageName
{
  private String pageName = "";
  private int pageType = 0;

  public String getPageName() { return pageName; }
  public void setPageName(String pageName) { this.pageName = pageName; }
  public int getPageType() { return pageType; }
  public void setPageType(int pageType) { this.pageType = pageType; }

  /**
   * The first argument of the call methodName in line, without quotes: "web_url (Login," and
   * "web_url(\"Login\"," give Login. Null when the line has no such call.
   */
  public static String getPageNameFromRegix(String line, String methodName)
  {
    int start = line.indexOf(methodName);
    if (start == -1)
      return null;
    start = line.indexOf("(", start + methodName.length());
    if (start == -1 || !line.substring(line.indexOf(methodName) + methodName.length(), start).trim().equals(""))
      return null;
    String rest = line.substring(start + 1);
    int end = rest.length();
    if (rest.indexOf(",") != -1)
      end = rest.indexOf(",");
    if (rest.indexOf(")") != -1 && rest.indexOf(")") < end)
      end = rest.indexOf(")");
    String name = rest.substring(0, end).trim().replace("\"", "");
    return name.equals("") ? null : name;
  }
}
