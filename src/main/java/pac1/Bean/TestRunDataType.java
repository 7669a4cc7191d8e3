package pac1.Bean;

import java.io.File;
import java.io.Serializable;

/**
 * Time window of a time based data request: type 0 the whole test run, 1 the last N minutes, 2
 * the given start and end (epoch ms as text), 3 a test phase; granularity is the view-by in
 * seconds (-1 for the sample interval).
 */
public class TestRunDataType implements Serializable {
  private static final long serialVersionUID = -4407426983522780364L;
  private int type;
  private int granularity;
  private int lastNMinutes;
  private String startDateTime;
  private String endDateTime;
  private boolean includeCurrentData;
  private boolean discontinued;
  private boolean running = false;
  private String resolutionString = null;
  private String phaseName = "NA";

  public TestRunDataType(int type, int granularity, int lastNMinutes, String startDateTime, String endDateTime,
      boolean includeCurrentData, boolean discontinued) {
    this.type = type;
    this.granularity = granularity;
    this.lastNMinutes = lastNMinutes;
    this.startDateTime = startDateTime;
    this.endDateTime = endDateTime;
    this.includeCurrentData = includeCurrentData;
    this.discontinued = discontinued;
  }

  /**
   * Key of the time based data of this window: type_lastNMinutes_start_end_granularity.
   */
  public String getHMapKey() {
    return type + "_" + lastNMinutes + "_" + startDateTime + "_" + endDateTime + "_" + granularity;
  }

  /**
   * Window of a key such as "Last_30_Minutes" or "Last_2_Hours".
   */
  public static TestRunDataType getTestRunDataTypeObjByLastNKey(String key) {
    String[] parts = rptUtilsBean.split(key.trim().replace(" ", "_"), "_");
    int value = Integer.parseInt(parts[1].trim());
    int minutes = parts[2].trim().toLowerCase().startsWith("min") ? value : value * 60;
    return new TestRunDataType(1, -1, minutes, "NA", "NA", true, false);
  }

  /**
   * Resolution (ms) that keeps the window within numOfPoints samples (500 when not given), at
   * least the sample interval.
   */
  public static long getResolutionBasedOnStartAndEndTime(long startTime, long endTime, int interval, int numOfPoints) {
    int points = numOfPoints > 0 ? numOfPoints : 500;
    long resolution = Math.max(interval, (endTime - startTime + points - 1) / points);
    return interval > 0 ? ((resolution + interval - 1) / interval) * interval : resolution;
  }

  public static int getResolutionValueFromKey(String key) {
    return Integer.parseInt(rptUtilsBean.split(key, "_")[4].trim());
  }

  /**
   * 1 when the test run keeps its data in partitions, else 0.
   */
  public static int getTestRunPartitionType(int testRun) {
    String path = PartitionInfoUtils.getTestRunPath(testRun);
    return new File(path + "/.curPartition").exists() || !PartitionInfoUtils.getPartitionList(path).isEmpty() ? 1 : 0;
  }

  public static boolean isNDE_Continuous_Mode() {
    String testRun = Config.getValue("nde.testRunNum");
    return testRun != null && PartitionInfoUtils.isNumeric(testRun) && Integer.parseInt(testRun.trim()) >= 0;
  }

  public int getType() { return type; }
  public int getGranularity() { return granularity; }
  public void setGranularity(int granularity) { this.granularity = granularity; }
  public int getLastNMinutesValue() { return lastNMinutes; }
  public String getStartDateTime() { return startDateTime; }
  public String getEndDateTime() { return endDateTime; }
  public void setStartTimeInMillis(long startTime) { this.startDateTime = startTime + ""; }
  public void setEndTimeInMillis(long endTime) { this.endDateTime = endTime + ""; }
  public boolean isIncludeCurrentData() { return includeCurrentData; }
  public void setIncludeCurrentData(boolean includeCurrentData) { this.includeCurrentData = includeCurrentData; }
  public boolean isDiscontinued() { return discontinued; }
  public boolean isRunning() { return running; }
  public void setRunning(boolean running) { this.running = running; }
  public String getResolutionString() { return resolutionString; }
  public void setResolutionString(String resolutionString) { this.resolutionString = resolutionString; }
  public String getPhaseName() { return phaseName; }

  /**
   * Minutes of data a time-back window goes back over.
   */
  public String getnTimeBackVal() { return lastNMinutes + ""; }
  public String getTbDuration() { return lastNMinutes + ""; }

  @Override
  public String toString() {
    return "TestRunDataType [" + getHMapKey() + "]";
  }
}
