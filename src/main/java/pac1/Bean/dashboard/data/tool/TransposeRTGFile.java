package pac1.Bean.dashboard.data.tool;

/**
 * Holds one partition's packet time bounds and packet count. Each field stays 0 until it is set,
 * and nothing checks that start is at most end.
 */
public class TransposeRTGFile
{
  // Stores min packet time of partition
  private long startPKTTime;
  // Stores max packet time of partition
  private long endPKTTime;
  // Stores total packets in partition
  private int totalPKT;
  
  
  public long getStartPKTTime()
  {
    return startPKTTime;
  }
  
  public void setStartPKTTime(long startPKTTime)
  {
    this.startPKTTime = startPKTTime;
  }
  
  public long getEndPKTTime()
  {
    return endPKTTime;
  }
  
  public void setEndPKTTime(long endPKTTime)
  {
    this.endPKTTime = endPKTTime;
  }
  
  public int getTotalPKT()
  {
    return totalPKT;
  }
  
  public void setTotalPKT(int totalPKT)
  {
    this.totalPKT = totalPKT;
  }

  @Override
  public String toString()
  {
    return "TransposeRTGFile [startPKTTime=" + startPKTTime + ", endPKTTime=" + endPKTTime + ", totalPKT=" + totalPKT + "]";
  }
}
