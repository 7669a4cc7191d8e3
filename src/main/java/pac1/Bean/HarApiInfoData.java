package pac1.Bean;

import java.util.ArrayList;

/**
 * One API request (URL containing "/api/") of a page's HAR file: page, host, URL, response time and size.
 */
public class HarApiInfoData
{
  private String pageName = "";
  private String hostName = "";
  private String apiStr = "";
  private int apiCount;
  private long respTime;
  private long dataSize;
  private ArrayList<Double> respTimeList = new ArrayList<Double>();

  public String getPageName() { return pageName; }
  public void setPageName(String pageName) { this.pageName = pageName; }
  public String getHostName() { return hostName; }
  public void setHostName(String hostName) { this.hostName = hostName; }
  /** The screen size that the page name carries in brackets, e.g. "index(667x375)" gives "667x375". */
  public String getScreenSize()
  {
    int i = pageName.lastIndexOf('('), j = pageName.lastIndexOf(')');
    return (i >= 0 && j > i) ? pageName.substring(i + 1, j) : "";
  }
  public String getApiStr() { return apiStr; }
  public void setApiStr(String apiStr) { this.apiStr = apiStr; }
  public int getApiCount() { return apiCount; }
  public void setApiCount(int apiCount) { this.apiCount = apiCount; }
  public long getRespTime() { return respTime; }
  public long getDataSize() { return dataSize; }
  public void setDataSize(long dataSize) { this.dataSize = dataSize; }
  /** Also keeps the time in the list the report takes the percentiles from. */
  public void setRespTime(long respTime) { this.respTime = respTime; respTimeList.add((double) respTime); }
  public ArrayList<Double> getRespTimeList() { return respTimeList; }
}
