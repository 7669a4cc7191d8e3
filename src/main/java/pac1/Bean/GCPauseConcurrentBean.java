package pac1.Bean;

/**
 * The pause (or concurrent phase) totals of a GC log: count, average, total, minimum and maximum time,
 * kept as the text they were given.
 */
public class GCPauseConcurrentBean
{
  private String count;
  private String avgTime;
  private String totalTime;
  private String minTime;
  private String maxTime;

  public GCPauseConcurrentBean(String count, String avgTime, String totalTime, String minTime, String maxTime)
  {
    this.count = count;
    this.avgTime = avgTime;
    this.totalTime = totalTime;
    this.minTime = minTime;
    this.maxTime = maxTime;
  }
}
