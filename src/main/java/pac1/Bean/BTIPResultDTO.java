/*
 * Holds one backend's call count and its response-time and network-delay statistics, with setters
 * only. Nothing here derives one value from another: each is stored exactly as the caller sets it.
 * For example, the caller must itself set avgResponseTime to 100 when totalRespTime is 300 and
 * totalCount is 3.
 */
package pac1.Bean;

/** Aggregated calls of one backend (integration point) of a business transaction, serialized with Gson. */
public class BTIPResultDTO {
  private String backendID;
  /**
   * Unset numbers stay 0 and an unset backendID stays null. Gson writes primitive zeros but omits
   * null fields by default, so an unset minimum appears as a real 0.
   */
  private long totalCount;
  private int minCount, maxCount;
  private double totalRespTime, avgResponseTime, minRespTime, maxRespTime;
  private double totalNetworkDelay, averageNetworkDelay, minNetworkDelay, maxNetworkDelay;

  public void setBackendID(String backendID) { this.backendID = backendID; }
  public void setTotalCount(long totalCount) { this.totalCount = totalCount; }
  public void setMinCount(int minCount) { this.minCount = minCount; }
  public void setMaxCount(int maxCount) { this.maxCount = maxCount; }
  public void setTotalRespTime(double totalRespTime) { this.totalRespTime = totalRespTime; }
  public void setAvgResponseTime(double avgResponseTime) { this.avgResponseTime = avgResponseTime; }
  public void setMinRespTime(double minRespTime) { this.minRespTime = minRespTime; }
  public void setMaxRespTime(double maxRespTime) { this.maxRespTime = maxRespTime; }
  public void setTotalNetworkDelay(double totalNetworkDelay) { this.totalNetworkDelay = totalNetworkDelay; }
  public void setAverageNetworkDelay(double averageNetworkDelay) { this.averageNetworkDelay = averageNetworkDelay; }
  public void setMinNetworkDelay(double minNetworkDelay) { this.minNetworkDelay = minNetworkDelay; }
  public void setMaxNetworkDelay(double maxNetworkDelay) { this.maxNetworkDelay = maxNetworkDelay; }
}
