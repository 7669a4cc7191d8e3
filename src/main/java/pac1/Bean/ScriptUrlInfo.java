/*
 * Holds the fields of one recorded URL and writes them as a single '|'-joined line through
 * toString(int). Text fields start as "NA", counts start at 0 and method starts as GET, so a URL
 * built with only some setters still writes every field. Setters store values as given, so a value
 * containing '|' or a line break would split into extra fields or lines when written.
 */
package pac1.Bean;

/**
 * One URL of a recorded page as a line of a flow's dump/url_info.list holds it, in the field order of the
 * file's header line (ScriptUrlBean.writeToFile): pageName|urlType (Main/Inline)|inlineUrlId|Url|
 * dumpFileName|ContentType|redirectionDepth|redirectUrl|UrlHost|urlFilePath|rootPath|statusCode|time|
 * bytesRecieved|bodySize|method|three snapshot fields|clickAPIName|six future fields|comments.
 */
public class ScriptUrlInfo
{
  /**
   * Fields are declared in the order toString writes them, up to comments, except filePath, which
   * toString leaves out.
   */
  private String pageName = "NA";
  private boolean urlType = true; // true: main URL of the page, false: inline URL
  private int inlineUrlId = 0;
  private String url = "NA";
  private String dumpPath = "NA";
  private String contentType = "NA";
  private int redirectionDepth = 0;
  private String redirectUrl = "NA";
  private String host = "NA";
  private String urlFilePath = "NA";
  /**
   * filePath, recordedUrl and dumpFileContents are held for callers but are not part of the
   * written line.
   */
  private String filePath = "NA";
  private String rootPath = "NA";
  private String statusCode = "NA";
  private String time = "NA";
  private int bytesRecieved = 0;
  private int bodySize = 0;
  private String method = "GET";
  private String comments = "NA";
  /**
   * Starts as an empty string, not "NA" like the other text fields.
   */
  private String recordedUrl = "";
  private StringBuffer dumpFileContents = null;

  public String getPageName() { return pageName; }
  public void setPageName(String pageName) { this.pageName = pageName; }
  public void setUrlType(boolean urlType) { this.urlType = urlType; }
  public void setInlineUrlId(int inlineUrlId) { this.inlineUrlId = inlineUrlId; }
  public void setUrl(String url) { this.url = url; }
  public void setDumpPath(String dumpPath) { this.dumpPath = dumpPath; }
  public void setContentType(String contentType) { this.contentType = contentType; }
  public int getRedirectionDepth() { return redirectionDepth; }
  public void setRedirectionDepth(int redirectionDepth) { this.redirectionDepth = redirectionDepth; }
  public void setRedirectUrl(String redirectUrl) { this.redirectUrl = redirectUrl; }
  public String getHost() { return host; }
  public void setHost(String host) { this.host = host; }
  public String getUrlFilePath() { return urlFilePath; }
  public void setUrlFilePath(String urlFilePath) { this.urlFilePath = urlFilePath; }
  public void setFilePath(String filePath) { this.filePath = filePath; }
  public String getRootPath() { return rootPath; }
  public void setRootPath(String rootPath) { this.rootPath = rootPath; }
  public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
  public void setTime(String time) { this.time = time; }
  public void setBytesRecieved(int bytesRecieved) { this.bytesRecieved = bytesRecieved; }
  public void setBodySize(int bodySize) { this.bodySize = bodySize; }
  public void setMethod(String method) { this.method = method; }
  public void setComments(String comments) { this.comments = comments; }
  public String getRecordedUrl() { return recordedUrl; }
  public void setRecordedUrl(String recordedUrl) { this.recordedUrl = recordedUrl; }
  public void setDumpFileContents(StringBuffer dumpFileContents) { this.dumpFileContents = dumpFileContents; }

  /** The url_info.list line of this URL; lineNo (its position in the list, 0 when only logged) has no field in it. */
  public String toString(int lineNo)
  {
    // Writes the 16 own fields, then ten literal NA fields for the three snapshot columns,
    // clickAPIName and the six future columns, then comments: 27 fields in all. Example: an object
    // with only defaults gives NA|Main|0|NA|NA|NA|0|NA|NA|NA|NA|NA|NA|0|0|GET followed by eleven
    // |NA fields, the last of which is comments.
    return pageName + "|" + (urlType ? "Main" : "Inline") + "|" + inlineUrlId + "|" + url + "|" + dumpPath + "|" + contentType
        + "|" + redirectionDepth + "|" + redirectUrl + "|" + host + "|" + urlFilePath + "|" + rootPath + "|" + statusCode
        + "|" + time + "|" + bytesRecieved + "|" + bodySize + "|" + method + "|NA|NA|NA|NA|NA|NA|NA|NA|NA|NA|" + comments;
  }
}
