/*
 * Holds one SQL statement's statistics row: its index, call counts, min and max counts, error
 * count, query text, and min, max, average and cumulative times. setAllProp fills every field from
 * raw values and decodes the numeric character escapes in the query text. setPctProp keeps the
 * index and the decoded query, and stores the percent change from a base value to a compare value
 * for counts, error count, average and cumulative time. Fields that setPctProp does not assign
 * keep whatever they held before.
 */
package pac1.Bean;

public class DBQueryResults
{
  /**
   * Every field starts at -9999, or "-9999" for the query, so a value that was never set reads as
   * that number.
   */
  private  int sqlIdx = -9999;
  private double counts = -9999;  //it will percent calculation values at last
  private long minCount = -9999;
  private long maxCount = -9999;
  private double errCounts = -9999;
  private String query = "-9999";
  private double  minTime = -9999;
  private double maxTime = -9999;
  private double  avg = -9999;
  private double cumTime = -9999;
  
  
  public DBQueryResults(){}
  
  public int getSqlIdx() 
  {
    return sqlIdx;
  }

  public void setSqlIdx(int sqlIdx) 
  {
    this.sqlIdx = sqlIdx;
  }
  
  public double getCounts()
  {
    return counts;
  }

  /**
   * Takes a long but stores it in a double field, because setPctProp reuses the same field for a
   * fractional percentage.
   */
  public void setCounts(long counts) 
  {
    this.counts = counts;
  }
  
  public long getMinCount() 
  {
    return minCount;
  }

  public void setMinCount(long minCount) 
  {
    this.minCount = minCount;
  }

  public long getMaxCount() 
  {
    return maxCount;
  }

  public void setMaxCount(long maxCount) 
  {
    this.maxCount = maxCount;
  }
  public double getErrCounts() 
  {
    return errCounts;
  }

  public void setErrCounts(long errCounts) 
  {
    this.errCounts = errCounts;
  }

  public String getQuery() 
  {
    return query;
  }

  public void setQuery(String query) 
  {
    this.query = query;
  }

  public double getMinTime() 
  {
    return minTime;
  }

  public void setMinTime(double minTime) 
  {
    this.minTime = minTime;
  }

  public double getMaxTime() 
  {
    return maxTime;
  }

  public void setMaxTime(double maxTime)
  {
    this.maxTime = maxTime;
  }
  
  public double getAvg() 
  {
    return avg;
  }

  public void setAvg(double avg) 
  {
    this.avg = avg;
  }

  public double getCumTime() 
  {
    return cumTime;
  }

  public void setCumTime(double cumTime) 
  {
    this.cumTime = cumTime;
  }

  public void setAllProp(int sqlIdx, double counts, long minCount, long maxCount, double errCounts, String query, double minTime, double maxTime, double  avg, double cumTime)
  {
    this.sqlIdx = sqlIdx;
    this.counts = counts;
    this.minCount = minCount;
    this.maxCount = maxCount;
    this.errCounts = errCounts;
    // The order of replacements matters. The short prefixes "&#11", "&#12" and "&#13" run only
    // after the longer codes that begin with them ("&#124;" to "&#126;") are already decoded, so
    // those codes are not cut short. "&#038;" runs last, so an ampersand produced here is not
    // decoded again. The replacement "\\\\" yields one literal backslash. A null query throws
    // NullPointerException.
    this.query = query.replaceAll("&#044;", ",").replaceAll("&#58;", ":").replaceAll("&#46;", ".").replaceAll("&#010;", "\n").replaceAll("&#039;", "\'").replaceAll("&#034;", "\"").replaceAll("&#092;", "\\\\")
        .replaceAll("&#124;", "|").replaceAll("&#123;", "{").replaceAll("&#125;", "}").replaceAll("&#126;", "~").replaceAll("&#11", "").replaceAll("&#12", "")
        .replaceAll("&#58;", ":").replaceAll("&#032;", " ").replaceAll("&#13", "\r").replaceAll("&#95;", "_").replaceAll("&#094;", "^").replaceAll("&#038;", "&");
    this.minTime = minTime;
    this.maxTime = maxTime;
    this.avg = avg;
    this.cumTime = cumTime;
  }
  
  public void setPctProp(int sqlIdx, double counts, long minCount, long maxCount, double errCounts, String query, double minTime, double maxTime, double  avg, double cumTime, 
      int sqlIdxComp, double countsComp, long minCountComp, long maxCountComp, double errCountsComp, String queryComp, double minTimeComp, double maxTimeComp, double  avgComp, double cumTimeComp)
  {
    this.sqlIdx = sqlIdx;
    this.query = query.replaceAll("&#044;", ",").replaceAll("&#58;", ":").replaceAll("&#46;", ".").replaceAll("&#010;", "\n").replaceAll("&#039;", "\'").replaceAll("&#034;", "\"").replaceAll("&#092;", "\\\\")
        .replaceAll("&#124;", "|").replaceAll("&#123;", "{").replaceAll("&#125;", "}").replaceAll("&#126;", "~").replaceAll("&#11", "").replaceAll("&#12", "")
        .replaceAll("&#58;", ":").replaceAll("&#032;", " ").replaceAll("&#13", "\r").replaceAll("&#95;", "_").replaceAll("&#094;", "^").replaceAll("&#038;", "&");
    
    // Percent change from base to compare. For example, counts 200 and countsComp 250 give (250 -
    // 200) / 200 * 100 = 25.0. A zero base gives Infinity or NaN here, which the checks below
    // replace.
    double countsPct = ((countsComp - counts)/counts) * 100.0d; 
    double errCountsPct = ((errCountsComp - errCounts)/errCounts) * 100.0d;
    double avgPct = ((avgComp - avg)/avg) * 100.0d;
    double cumTimePct = ((cumTimeComp - cumTime)/cumTime) * 100.0d;
    
    // When the base is zero, the result is stored as 0 instead of the division result.
    this.counts = counts == 0 ? 0 : countsPct; 
    this.errCounts = errCounts == 0 ? 0 : errCountsPct;
    this.avg = avg == 0 ? 0 : avgPct;
    this.cumTime = cumTime == 0 ? 0 : cumTimePct;
  }
}
