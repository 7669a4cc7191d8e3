package pac1.Bean;

/**
 * One point of the GC line chart, from a row of the GC viewer's CSV export: time stamp, used and total
 * heap, pause, GC type and cause (NONE for the point after a pause).
 */
public class GCCSVLineBean
{
  private String timeStamp;
  private String usedMemory;
  private String totalMemory;
  private String pause;
  private String gcType;
  private String gcCause;

  public GCCSVLineBean(String timeStamp, String usedMemory, String totalMemory, String pause, String gcType, String gcCause)
  {
    this.timeStamp = timeStamp;
    this.usedMemory = usedMemory;
    this.totalMemory = totalMemory;
    this.pause = pause;
    this.gcType = gcType;
    this.gcCause = gcCause;
  }
}
