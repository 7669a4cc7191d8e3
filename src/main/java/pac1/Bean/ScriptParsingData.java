package pac1.Bean;

/**
 * Result of ScriptUtilsBean.parseFileNameAndPath: the dump directory and file name made from a URL, with
 * special characters replaced (parsed) and as they stand in the URL (unparsed).
 */
public class ScriptParsingData
{
  private boolean parsed;      // some character of the path or name had to be replaced
  private boolean checkParsed; // the URL could be parsed at all
  private String parsedPath;
  private String parsedFileName;
  private String unParsedPath;
  private String unParsedFileName;
  private String urlForFile;

  public void setParsed(boolean parsed) { this.parsed = parsed; }
  public boolean isCheckParsed() { return checkParsed; }
  public void setCheckParsed(boolean checkParsed) { this.checkParsed = checkParsed; }
  public String getParsedPath() { return parsedPath; }
  public void setParsedPath(String parsedPath) { this.parsedPath = parsedPath; }
  public String getParsedFileName() { return parsedFileName; }
  public void setParsedFileName(String parsedFileName) { this.parsedFileName = parsedFileName; }
  public String getUnParsedPath() { return unParsedPath; }
  public void setUnParsedPath(String unParsedPath) { this.unParsedPath = unParsedPath; }
  public void setUnParsedFileName(String unParsedFileName) { this.unParsedFileName = unParsedFileName; }
  public String getUrlForFile() { return urlForFile; }
  public void setUrlForFile(String urlForFile) { this.urlForFile = urlForFile; }
}
