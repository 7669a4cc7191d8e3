package pac1.Bean;

/**
 * One row of the GC cause table: a cause (or phase) with its count, average, total, minimum and maximum
 * time, kept as the text it was given.
 */
public class GCLogCmdCauseData
{
  private String gcCause;
  private String count;
  private String avgTime;
  private String totalTime;
  private String minTime;
  private String maxTime;

  public GCLogCmdCauseData(String gcCause, String count, String avgTime, String totalTime, String minTime, String maxTime)
  {
    this.gcCause = gcCause;
    this.count = count;
    this.avgTime = avgTime;
    this.totalTime = totalTime;
    this.minTime = minTime;
    this.maxTime = maxTime;
  }
}
