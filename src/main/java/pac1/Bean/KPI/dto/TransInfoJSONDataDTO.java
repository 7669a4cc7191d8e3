/*
 * Carries transaction data for one data center and time range: the dates, a view-by setting, an
 * array of timestamps, a list of TierInfo entries, response-time values keyed by short, a
 * transaction name and error text. Every field is set and read only through its plain getter and
 * setter. No method here checks or links one field to another.
 */
package pac1.Bean.KPI.dto;

import java.util.ArrayList;
import java.util.Map;

public class TransInfoJSONDataDTO
{
  String dc;
  String startDate;
  String endDate;
  Integer viewBy;
  long[] arrTimeStamp;
  ArrayList<TierInfo> tiers;
  String error;
  private Map<Short, Long> rsTime = null;
  private String txName = null;

  public Map<Short, Long> getRsTime() {
    return rsTime;
  }

  public void setRsTime(Map<Short, Long> rsTime) {
    this.rsTime = rsTime;
  }

  public String getTxName() {
    return txName;
  }

  public void setTxName(String txName) {
    this.txName = txName;
  }

  /**
   * Marked transient, so Java serialization skips it and it comes back as 0 after deserialization,
   * unlike the error text in the error field.
   */
  transient int errorCode = 0;
  
  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }


  public Integer getViewBy() {
    return viewBy;
  }
  
  public void setViewBy(Integer viewBy) {
    this.viewBy = viewBy;
  }

  public String getDc() {
    return dc;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public long[] getArrTimeStamp()
  {
    return arrTimeStamp;
  }

  public void setArrTimeStamp(long[] arrTimeStamp)
  {
    this.arrTimeStamp = arrTimeStamp;
  }

  public ArrayList<TierInfo> getTiers()
  {
    return tiers;
  }

  public void setTiers(ArrayList<TierInfo> tiers)
  {
    this.tiers = tiers;
  }
  
  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  @Override
  public String toString()
  {
    // Reports only dc, startDate and endDate, so the tiers, timestamps and error fields never show
    // up in log output built from it.
    return "TransInfoDataDTO [dc=" + dc + ", startDate=" + startDate + ", endDate=" + endDate  + "]";
  }
}
