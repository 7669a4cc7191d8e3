package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pac1.Bean.IALParser.ParseAccessLogFile;

/**
 * Parses the access logs of an import (ImportAccessLogUtils) into samples of a test run: all
 * selected files are read for one vector, named Tier>Server>Instance>Name. A shorter vector name
 * (or "Overall" when only URL patterns are imported) takes its missing leading levels from
 * AccessLog>localhost>Apache, the access logs of this machine.
 */
public class ImportAccessLogData
{
  private static String className = "ImportAccessLogData";
  private ImportApacheLogSettingDTO settings;
  private ProgressBar progressBar;
  private String testRun;

  public ImportAccessLogData(ImportApacheLogSettingDTO settings, ProgressBar progressBar, String testRun)
  {
    this.settings = settings;
    this.progressBar = progressBar;
    this.testRun = testRun;
  }

  /**
   * ParseAccessLogFile's result (file information rows, vector names, standard flag, samples), or
   * an empty list with the reason in errorBuff.
   */
  public List processFilesToParse(StringBuffer errorBuff)
  {
    String separator = ">";
    String[] view = Scenario.getKeywordValues("HIERARCHICAL_VIEW", Integer.parseInt(testRun));
    if (view != null && view.length > 2)
      separator = view[2].trim();
    String name = settings.isForAllUrl() ? settings.getVectorName().trim() : "Overall";
    String[] prefix = {"AccessLog", "localhost", "Apache"};
    for (int i = Math.min(3, 4 - name.split(java.util.regex.Pattern.quote(separator)).length) - 1; i >= 0; i--)
      name = prefix[i] + separator + name;
    HashMap<String, List<String>> vectorFiles = new HashMap<String, List<String>>();
    vectorFiles.put(name, new ArrayList<String>(settings.getSelectedFileList()));
    settings.setVectorNameToFilesMap(vectorFiles);
    Log.debugLog(className, "processFilesToParse", "", "", "Vector " + name + " from files " + settings.getSelectedFileList());
    if (progressBar != null)
      progressBar.setLabelMsg("Parsing access log files");
    ArrayList result = new ParseAccessLogFile(settings, testRun).processFilesToGetData(errorBuff);
    if (result == null && errorBuff.length() == 0)
      errorBuff.append("Error in parsing access log files. Please see error log.");
    return result == null ? new ArrayList() : result;
  }
}
