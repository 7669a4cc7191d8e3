/*
 * Carries the choices of one access-log import as plain get/set pairs with no validation.
 * ImportAccessLogData reads the vector name, the forAllUrl flag and the selected files. It then
 * stores the vector-to-files map back here before handing the same object to ParseAccessLogFile,
 * so that map must be set before parsing starts.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Settings of one access-log import (ImportAccessLogUtils, IALParser.ParseAccessLogFile): the
 * field positions in a log line, the vectors and URL patterns to fill, and the test-run window.
 */
public class ImportApacheLogSettingDTO
{
  /**
   * Field positions are stored as given, with no range or overlap check, and they stay 0 until
   * set.
   */
  private int urlField, responseTimeField, statusField, dataSizeField, dateTimeField, interval;
  private int dateTimeSelectionZoneFlag, importDataTimeSelectionFlag;
  /**
   * selectedFileList is a raw ArrayList. ImportAccessLogData copies it into a new list for the
   * map, so changing it afterwards does not change the files already mapped to the vector.
   */
  private ArrayList selectedFileList;
  /**
   * ImportAccessLogData fills this map with exactly one entry: the completed vector name mapped to
   * all selected files.
   */
  private Map<String, List<String>> vectorNameToFilesMap;
  private List urlName, urlVectorName;
  /**
   * All flags are false until set. When forAllUrl is false, ImportAccessLogData imports under the
   * name Overall instead of vectorName.
   */
  private boolean forSpecificUrl, forAllUrl, requestLineUsed, formClientUsed, standerd, aggregateTierLevel;
  /**
   * dateTimeSelectionZone and importDataTimeSelection start as empty strings, but the other
   * strings start as null, so their getters can return null before they are set.
   */
  private String sepratorField, vectorName, dateTimeFormat, responseTimeUnit, dateTimeSelectionZone = "", importDataTimeSelection = "";
  /**
   * The test-run window is kept as four strings; nothing here parses the times or checks that the
   * start comes before the end.
   */
  private String startTestRunTime, endTestRunTime, dateTimeFormatForTestRun, timeZoneForTestRun;

  public int getUrlField() { return urlField; }
  public void setUrlField(int urlField) { this.urlField = urlField; }
  public int getResponseTimeField() { return responseTimeField; }
  public void setResponseTimeField(int responseTimeField) { this.responseTimeField = responseTimeField; }
  public int getStatusField() { return statusField; }
  public void setStatusField(int statusField) { this.statusField = statusField; }
  public int getDataSizeField() { return dataSizeField; }
  public void setDataSizeField(int dataSizeField) { this.dataSizeField = dataSizeField; }
  public int getDateTimeField() { return dateTimeField; }
  public void setDateTimeField(int dateTimeField) { this.dateTimeField = dateTimeField; }
  /** Sample interval of the test run in milliseconds. */
  public int getInterval() { return interval; }
  public void setInterval(int interval) { this.interval = interval; }
  public ArrayList getSelectedFileList() { return selectedFileList; }
  public void setSelectedFileList(ArrayList selectedFileList) { this.selectedFileList = selectedFileList; }
  /** Vector name (Tier>Server>Instance>Name) to the log files read for it. */
  public Map<String, List<String>> getVectorNameToFilesMap() { return vectorNameToFilesMap; }
  /**
   * Takes a raw Map, so any key and value types compile; the typed getter relies on callers
   * passing String keys and List<String> values.
   */
  public void setVectorNameToFilesMap(Map vectorNameToFilesMap) { this.vectorNameToFilesMap = vectorNameToFilesMap; }
  /** URL patterns and, at the same index, the vector (page) name of each. */
  public List getUrlName() { return urlName; }
  public void setUrlName(List urlName) { this.urlName = urlName; }
  public List getUrlVectorName() { return urlVectorName; }
  public void setUrlVectorName(List urlVectorName) { this.urlVectorName = urlVectorName; }
  public boolean isForSpecificUrl() { return forSpecificUrl; }
  public void setForSpecificUrl(boolean forSpecificUrl) { this.forSpecificUrl = forSpecificUrl; }
  public boolean isForAllUrl() { return forAllUrl; }
  public void setForAllUrl(boolean forAllUrl) { this.forAllUrl = forAllUrl; }
  public boolean isRequestLineUsed() { return requestLineUsed; }
  /**
   * Despite the is prefix, this is the setter for requestLineUsed; the getter of the same name
   * takes no argument.
   */
  public void isRequestLineUsed(boolean requestLineUsed) { this.requestLineUsed = requestLineUsed; }
  /**
   * Like the line above, this is a setter with an is prefix, here for formClientUsed.
   */
  public void isFormClientUsed(boolean formClientUsed) { this.formClientUsed = formClientUsed; }
  /** true: standard graphs (5 columns a vector), false: extended (43). */
  public boolean getStanderd() { return standerd; }
  public void setStanderd(boolean standerd) { this.standerd = standerd; }
  public boolean getAggregateTierLevel() { return aggregateTierLevel; }
  public void setAggregateTierLevel(boolean aggregateTierLevel) { this.aggregateTierLevel = aggregateTierLevel; }
  public String getSepratorField() { return sepratorField; }
  public void setSepratorField(String sepratorField) { this.sepratorField = sepratorField; }
  /**
   * ImportAccessLogData trims this name and, when it has fewer than four levels, prefixes the
   * missing leading levels from AccessLog, localhost and Apache. With the default separator, for
   * example, Pages becomes AccessLog>localhost>Apache>Pages.
   */
  public String getVectorName() { return vectorName; }
  public void setVectorName(String vectorName) { this.vectorName = vectorName; }
  public String getDateTimeFormat() { return dateTimeFormat; }
  public void setDateTimeFormat(String dateTimeFormat) { this.dateTimeFormat = dateTimeFormat; }
  public String getResponseTimeUnit() { return responseTimeUnit; }
  public void setResponseTimeUnit(String responseTimeUnit) { this.responseTimeUnit = responseTimeUnit; }
  public int getDateTimeSelectionZoneFlag() { return dateTimeSelectionZoneFlag; }
  public void setDateTimeSelectionZoneFlag(int dateTimeSelectionZoneFlag) { this.dateTimeSelectionZoneFlag = dateTimeSelectionZoneFlag; }
  public String getDateTimeSelectionZone() { return dateTimeSelectionZone; }
  public void setDateTimeSelectionZone(String dateTimeSelectionZone) { this.dateTimeSelectionZone = dateTimeSelectionZone; }
  public int getImportDataTimeSelectionFlag() { return importDataTimeSelectionFlag; }
  public void setImportDataTimeSelectionFlag(int importDataTimeSelectionFlag) { this.importDataTimeSelectionFlag = importDataTimeSelectionFlag; }
  public String getImportDataTimeSelection() { return importDataTimeSelection; }
  public void setImportDataTimeSelection(String importDataTimeSelection) { this.importDataTimeSelection = importDataTimeSelection; }
  public String getStartTestRunTime() { return startTestRunTime; }
  public void setStartTestRunTime(String startTestRunTime) { this.startTestRunTime = startTestRunTime; }
  public String getEndTestRunTime() { return endTestRunTime; }
  public void setEndTestRunTime(String endTestRunTime) { this.endTestRunTime = endTestRunTime; }
  public String getDateTimeFormatForTestRun() { return dateTimeFormatForTestRun; }
  public void setDateTimeFormatForTestRun(String dateTimeFormatForTestRun) { this.dateTimeFormatForTestRun = dateTimeFormatForTestRun; }
  public String getTimeZoneForTestRun() { return timeZoneForTestRun; }
  public void setTimeZoneForTestRun(String timeZoneForTestRun) { this.timeZoneForTestRun = timeZoneForTestRun; }
}
