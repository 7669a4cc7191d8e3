/*
 * Holds one row of grouped SQL query statistics as strings. The constructor copies each value from
 * a string array by looking up its position under a lowercase key in the field map, and stores "-"
 * when the key is absent. The remaining methods are plain getters and setters over those fields.
 */
package pac1.Bean;

import java.util.HashMap;

public class FlowpathGroupQueryDTO {
  private String sqlIndex;
  private String sqlQuery;
  private String count;
  private String min;        // min of SQL Query sqlexectime
  private String mincumsqlexectime;
  private String max;        // max of SQL Query sqlexectime
  private String maxcumsqlexectime;
  private String avg;        // avg of SQL Query sqlexectime
  private String variance;   // variance of SQL Query sqlexectime
  private String tierName;
  private String serverName;
  private String appName;
  private String urlName;
  private String urlIndex;
  /**
   * transient keeps this log tag out of Java serialization and out of Gson output, which skips
   * transient fields by default.
   */
  private final transient String  className = "FlowpathGroupQueryDTO";

  /**
   * Example: fields {"sqlindex":0, "count":2} with arr ["7", "q", "15"] gives sqlIndex "7", count
   * "15" and "-" for the rest. An index past the end of arr throws; fields assigned before that
   * keep their values, and later ones stay null rather than "-". A null map leaves every field
   * null.
   */
  public FlowpathGroupQueryDTO(String[] arr, HashMap<String, Integer> fields ) {

    try {
      this.sqlIndex =   (fields.get("sqlindex") == null)       ? "-" : arr[fields.get("sqlindex").intValue()];
      this.sqlQuery =   (fields.get("sqlquery") == null)       ? "-" : arr[fields.get("sqlquery").intValue()];
      this.count =      (fields.get("count") == null)          ? "-" : arr[fields.get("count").intValue()];
      this.min =        (fields.get("min") == null)            ? "-" : arr[fields.get("min").intValue()];
      this.max =        (fields.get("max") == null)            ? "-" : arr[fields.get("max").intValue()];
      this.avg =        (fields.get("avg") == null)            ? "-" : arr[fields.get("avg").intValue()];
      this.variance =   (fields.get("variance") == null)       ? "-" : arr[fields.get("variance").intValue()];
      this.tierName =   (fields.get("tiername") == null)       ? "-" : arr[fields.get("tiername").intValue()];
      this.serverName = (fields.get("servername") == null)     ? "-" : arr[fields.get("servername").intValue()];
      this.appName =    (fields.get("appname") == null)        ? "-" : arr[fields.get("appname").intValue()];
      this.urlName =    (fields.get("urlname") == null)        ? "-" : arr[fields.get("urlname").intValue()];
      this.urlIndex =   (fields.get("urlindex") == null)       ? "-" : arr[fields.get("urlindex").intValue()];
      this.mincumsqlexectime =     (fields.get("mincumsqlexectime") == null)   ? "-" : arr[fields.get("mincumsqlexectime").intValue()];
      this.maxcumsqlexectime =     (fields.get("maxcumsqlexectime") == null)   ? "-" : arr[fields.get("maxcumsqlexectime").intValue()];
    } catch (Exception ex) {
      // The error is only logged, so a caller gets a half-filled object with no exception.
      Log.stackTraceLog(className, "FlowpathGroupQueryDTO", "", "", "Error in FlowpathDTO", ex);
    }
  }

  public String getSqlIndex() {
    return sqlIndex;
  }

  public void setSqlIndex(String sqlIndex) {
    this.sqlIndex = sqlIndex;
  }

  public String getSqlQuery() {

    return sqlQuery;
  }

  public void setSqlQuery(String sqlQuery) {
    this.sqlQuery = sqlQuery;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public String getMin() {
    return min;
  }
  
  public String getMinCumsqlexectime() {
    return mincumsqlexectime;
  }
  
  public String getMaxCumsqlexectime() {
    return maxcumsqlexectime;
  }

  public void setMin(String min) {
    this.min = min;
  }
  
  public void setMinCumsqlexectime(String mincumsqlexectime) {
    this.mincumsqlexectime = mincumsqlexectime;
  }

  public void setMaxCumsqlexectime(String maxcumsqlexectime) {
    this.maxcumsqlexectime = maxcumsqlexectime;
  }

  public String getMax() {
    return max;
  }

  public void setMax(String max) {
    this.max = max;
  }

  public String getAvg() {
    return avg;
  }

  public void setAvg(String avg) {
    this.avg = avg;
  }

  public String getVariance() {
    return variance;
  }

  public void setVariance(String variance) {
    this.variance = variance;
  }

  

  public String getUrlName() {
    return urlName;
  }

  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }
  
}
