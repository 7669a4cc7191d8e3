/*
 * Holds the choices of one CSV import as plain mutable state, so they can be passed from the step
 * that collects them to the steps that use them. Each value is set and read through its own
 * accessor, and no method checks or converts anything. Dates, percentages and times are therefore
 * kept exactly as the strings given, beside separate Date fields. A new object has empty lists,
 * empty strings, zero for both int options and null Dates until a setter replaces them.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Date;

/**
 * Settings of one CSV import (ImportCSVDataUtility): the files, the test-run window, the time zone
 * and import options and the group the data goes to.
 */
public class CSVFileDataSettings
{
  /**
   * These are raw ArrayLists, so nothing checks what type their entries are. Each setter keeps the
   * very list passed in, so a caller that later changes that list also changes these settings.
   */
  private ArrayList listOfImportedFiles = new ArrayList(), listOfFilesWithGraphs = new ArrayList(), listOfGraphsSelectedToImport = new ArrayList();
  /**
   * Every string starts as "" rather than null, so a getter called before its setter returns an
   * empty string that callers can compare or concatenate without a null check.
   */
  private String trStartTime = "", trCompletionDateTime = "", trElapsedTime = "", dateFormat = "", groupName = "", groupDesc = "", vectorName = "";
  private String timeZone = "", userDefinedTimeInString = "", importPercentage = "", importTimeInString = "", gdfName = "";
  /**
   * Both start at 0. By the comments on their getters, that means an added offset and a whole-data
   * import when no setter has been called.
   */
  private int userDefinedTimeZoneAddorUpdate, importOption;
  /**
   * Both Dates start null, so getUserDefinedTime returns null until setUserDefinedTime is called.
   * Nothing here parses userDefinedTimeInString or importTimeInString into these fields; each form
   * must be set on its own.
   */
  private Date userDefinedTime, importDuration;

  public ArrayList getListOfImportedFiles() { return listOfImportedFiles; }
  public void setListOfImportedFiles(ArrayList listOfImportedFiles) { this.listOfImportedFiles = listOfImportedFiles; }
  /** Entries {file names joined by '|', "name|type|description,..."}. */
  public ArrayList getListOfFilesWithGraphs() { return listOfFilesWithGraphs; }
  public void setListOfFilesWithGraphs(ArrayList listOfFilesWithGraphs) { this.listOfFilesWithGraphs = listOfFilesWithGraphs; }
  public void setListOfGraphsSelectedToImport(ArrayList listOfGraphsSelectedToImport) { this.listOfGraphsSelectedToImport = listOfGraphsSelectedToImport; }
  public String getTRStartTime() { return trStartTime; }
  public void setTRStartTime(String trStartTime) { this.trStartTime = trStartTime; }
  public String getTRCompletionDateTime() { return trCompletionDateTime; }
  public void setTRCompletionDateTime(String trCompletionDateTime) { this.trCompletionDateTime = trCompletionDateTime; }
  /** Test-run duration as HH:mm:ss. */
  public String getTRElapsedTime() { return trElapsedTime; }
  public void setTRElapsedTime(String trElapsedTime) { this.trElapsedTime = trElapsedTime; }
  public String getDateFormat() { return dateFormat; }
  public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
  public String getGroupName() { return groupName; }
  public void setGroupName(String groupName) { this.groupName = groupName; }
  public String getGroupDesc() { return groupDesc; }
  public void setGroupDesc(String groupDesc) { this.groupDesc = groupDesc; }
  public String getVectorName() { return vectorName; }
  public void setVectorName(String vectorName) { this.vectorName = vectorName; }
  public String getTimeZone() { return timeZone; }
  public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
  /** 0: the offset is added to the test start ("ahead"), 1: subtracted ("behind"). */
  public int getUserDefinedTimeZoneAddorUpdate() { return userDefinedTimeZoneAddorUpdate; }
  public void setUserDefinedTimeZoneAddorUpdate(int userDefinedTimeZoneAddorUpdate) { this.userDefinedTimeZoneAddorUpdate = userDefinedTimeZoneAddorUpdate; }
  public String getUserDefinedTimeInString() { return userDefinedTimeInString; }
  public void setUserDefinedTimeInString(String userDefinedTimeInString) { this.userDefinedTimeInString = userDefinedTimeInString; }
  public Date getUserDefinedTime() { return userDefinedTime; }
  public void setUserDefinedTime(Date userDefinedTime) { this.userDefinedTime = userDefinedTime; }
  /** 0: whole data, 1: a percentage of the test run, 2: a given duration. */
  public int getImportOption() { return importOption; }
  public void setImportOption(int importOption) { this.importOption = importOption; }
  /**
   * The percentage is stored as text, and nothing here checks that it is a number or that it lies
   * between 0 and 100.
   */
  public String getImportPercentage() { return importPercentage; }
  public void setImportPercentage(String importPercentage) { this.importPercentage = importPercentage; }
  public String getImportTimeInString() { return importTimeInString; }
  public void setImportTimeInString(String importTimeInString) { this.importTimeInString = importTimeInString; }
  public void setImportDuration(Date importDuration) { this.importDuration = importDuration; }
  public void setGDFName(String gdfName) { this.gdfName = gdfName; }
}
