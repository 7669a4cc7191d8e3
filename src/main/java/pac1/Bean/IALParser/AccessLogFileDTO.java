/*
 * Holds what is known about one access log file: its name and display name, start and end times as
 * text and as long values, the first line as JSON, counts of requests and bad lines, size, server
 * and instance, and a status flag with a comment. Every field except fileName starts empty, zero
 * or false and is filled later through its setter. Objects order by startTimeInMile, so sorting a
 * list of them puts the earliest start first.
 */
package pac1.Bean.IALParser;

public class AccessLogFileDTO implements Comparable{
  private String fileName = "";
  private String startTime = "";
  private String endTime = "";
  private long startTimeInMile = 0;
  private long endTimeInMile = 0;
  private String firstLineJson = "";
  /**
   * Kept apart from badLinesOfFile, which holds the bad line text itself; neither setter updates
   * the other.
   */
  private int badLineCount = 0;
  private String serverName = "";
  private String instanceName = "";
  private int requestCount = 0;
  private String statusComment = "";
  /**
   * Printed by toString with a " kb " suffix.
   */
  private double fileSize = 0.0;
  private boolean status = false;
  private String fileNameToShow = "";
  String badLinesOfFile = "";
  
  public AccessLogFileDTO(String fileName) {
    this.fileName = fileName;
  }
  
  public String getFileName() {
    return fileName;
  }
  
  public String getStartTime() {
    return startTime;
  }
  
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }
  
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }
  
  public long getStartTimeInMile() {
    return startTimeInMile;
  }
  
  public void setStartTimeInMile(long startTimeInMile) {
    this.startTimeInMile = startTimeInMile;
  }
  
  public long getEndTimeInMile() {
    return endTimeInMile;
  }
  
  public void setEndTimeInMile(long endTimeInMile) {
    this.endTimeInMile = endTimeInMile;
  }

  public String getFirstLineJson() {
    return firstLineJson;
  }

  public void setFirstLineJson(String firstLineJson) {
    this.firstLineJson = firstLineJson;
  }

  public int getBadLineCount() {
    return badLineCount;
  }

  public void setBadLineCount(int badLineCount) {
    this.badLineCount = badLineCount;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getInstanceName() {
    return instanceName;
  }

  public void setInstanceName(String instanceName) {
    this.instanceName = instanceName;
  }

  public int getRequestCount() {
    return requestCount;
  }

  public void setRequestCount(int requestCount) {
    this.requestCount = requestCount;
  }

  public String getStatusComment() {
    return statusComment;
  }

  public void setStatusComment(String statusComment) {
    this.statusComment = statusComment;
  }

  public double getFileSize() {
    return fileSize;
  }

  public void setFileSize(double fileSize) {
    this.fileSize = fileSize;
  }

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getFileNameToShow() {
    return fileNameToShow;
  }

  public void setFileNameToShow(String fileNameToShow) {
    this.fileNameToShow = fileNameToShow;
  }

  public String getBadLinesOfFile() {
    return badLinesOfFile;
  }

  public void setBadLinesOfFile(String badLinesOfFile) {
    this.badLinesOfFile = badLinesOfFile;
  }

  @Override
  public int compareTo(Object obj) {
    // Raw Comparable, so comparing against any other type throws ClassCastException at this cast.
    AccessLogFileDTO ddtoObj = (AccessLogFileDTO) obj;
    // Only startTimeInMile is compared. Two files with equal start values compare as 0 even when
    // their names or end times differ.
    if(this.startTimeInMile > ddtoObj.startTimeInMile) {
      return 1;
    } else if (this.startTimeInMile < ddtoObj.startTimeInMile) {
      return -1;
    } else {
      return 0;
    }
  }
  
  @Override
  public String toString() {
    // Leaves out firstLineJson and badLinesOfFile.
    return "fileNameToShow = " + fileNameToShow + ", fileName = " + fileName + ", startTime = "+
        startTime + ", endTime = " + endTime + ", startTimeInMile = " + startTimeInMile + ", endTimeInMile = "+
        endTimeInMile + ", status = " + status + ", statusComment = " + statusComment
        + ", fileSize = " + fileSize + " kb " + ", requestCount = "+
        requestCount + ", badLineCount = " + badLineCount + ", serverName = " + serverName + ", instanceName = " + instanceName;
  }
}
