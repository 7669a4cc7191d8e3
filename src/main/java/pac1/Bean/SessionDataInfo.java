/*
 * Carries a time range with the names of the first and last partitions holding its data, as
 * SessionReportData builds it and reads it back. The times can be changed after construction but
 * the partition names cannot, so readPackets still walks the same partitions and only filters
 * packets by the new times.
 */
package pac1.Bean;

/**
 * A requested time range and the first and last partitions that hold data of it.
 */
public class SessionDataInfo {
  private long startTimeStamp;
  private long endTimeStamp;
  /**
   * readPackets parses both names with Long.parseLong, so they must consist of digits only.
   */
  private String firstSessionDataFile;
  private String lastSessionDataFile;

  public SessionDataInfo(long startTimeStamp, long endTimeStamp, String firstSessionDataFile, String lastSessionDataFile) {
    this.startTimeStamp = startTimeStamp;
    this.endTimeStamp = endTimeStamp;
    this.firstSessionDataFile = firstSessionDataFile;
    this.lastSessionDataFile = lastSessionDataFile;
  }

  public long getStartTimeStamp() { return startTimeStamp; }
  public void setStartTimeStamp(long startTimeStamp) { this.startTimeStamp = startTimeStamp; }
  public long getEndTimeStamp() { return endTimeStamp; }
  public void setEndTimeStamp(long endTimeStamp) { this.endTimeStamp = endTimeStamp; }
  public String getFirstSessionDataFile() { return firstSessionDataFile; }
  public String getLastSessionDataFile() { return lastSessionDataFile; }

  @Override
  public String toString() {
    return "SessionDataInfo [start=" + startTimeStamp + ", end=" + endTimeStamp + ", first=" + firstSessionDataFile + ", last="
        + lastSessionDataFile + "]";
  }
}
