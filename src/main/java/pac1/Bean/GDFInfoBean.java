/*
 * Holds the header values of a GDF in mutable fields with plain getters and setters, plus a
 * field-by-field copy, so a holder such as a GraphNames copy can change its own header without
 * touching another's.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * Header (Info line) of a GDF: Info|version|total groups|header length|test run|packet size|
 * interval in ms|test run start date time.
 */
public class GDFInfoBean implements Serializable {
  /**
   * Fixed serial version, so serialized instances keep matching this class across rebuilds;
   * changing it makes earlier serialized data fail to load.
   */
  private static final long serialVersionUID = 3362012818873917064L;
  /**
   * Each numeric field starts at 0 and the start time at null until a setter fills it.
   */
  private int headerLength = 0;
  private int sizeOfMsgData = 0;
  private int progressInterval = 0;
  private int totalGroups = 0;
  private String testRunStartDateTime = null;

  /**
   * Copies all five fields into a new object; the start time string is shared, which is harmless
   * because strings are immutable. A field added to this class must also be copied here, or clones
   * lose it.
   */
  public GDFInfoBean getClone() {
    GDFInfoBean clone = new GDFInfoBean();
    clone.headerLength = headerLength;
    clone.sizeOfMsgData = sizeOfMsgData;
    clone.progressInterval = progressInterval;
    clone.totalGroups = totalGroups;
    clone.testRunStartDateTime = testRunStartDateTime;
    return clone;
  }

  public int getHeaderLength() { return headerLength; }
  public void setHeaderLength(int headerLength) { this.headerLength = headerLength; }
  public int getSizeOfMsgData() { return sizeOfMsgData; }
  public void setSizeOfMsgData(int sizeOfMsgData) { this.sizeOfMsgData = sizeOfMsgData; }
  public int getProgressInterval() { return progressInterval; }
  public void setProgressInterval(int progressInterval) { this.progressInterval = progressInterval; }
  public int getTotalGroups() { return totalGroups; }
  public void setTotalGroups(int totalGroups) { this.totalGroups = totalGroups; }
  public String getTestRunStartDateTime() { return testRunStartDateTime; }
  public void setTestRunStartDateTime(String testRunStartDateTime) { this.testRunStartDateTime = testRunStartDateTime; }

  @Override
  public String toString() {
    return "GDFInfoBean [headerLength=" + headerLength + ", sizeOfMsgData=" + sizeOfMsgData + ", progressInterval="
        + progressInterval + ", totalGroups=" + totalGroups + ", testRunStartDateTime=" + testRunStartDateTime + "]";
  }
}
