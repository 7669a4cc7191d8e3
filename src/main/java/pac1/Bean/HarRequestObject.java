/*
 * Carries the fields of a single HAR request as plain fields with setters. Only the domain type,
 * cache, host name, start offset, the wait, DNS, connect and download phases, start and end time,
 * and the per-domain response time can be read back through getters here. No method derives one
 * field from another, so every value is exactly what was set.
 */
package pac1.Bean;

/**
 * One request of a page's HAR file as the request detail view shows it: URL, domain and cache, headers,
 * status, sizes and the timing phases (ms) with its start and end offset from the page start.
 */
public class HarRequestObject
{
  /**
   * String fields start as empty strings and numeric ones at 0, so a value that was never set
   * reads back as empty or zero rather than null.
   */
  private String uRL = "";
  private int sequenceNumber;
  private long urlTime;
  private String fileName = "";
  private String domainType = "";
  private String trackerName = "";
  private String trackerCategory = "";
  private int cache;
  private String state = "";
  private String location = "";
  private String hostName = "";
  private String connection = "";
  private String acceptEncoding = "";
  private String iPAddress = "";
  private String mimeType = "";
  private String contentType = "";
  private String httpVersion = "";
  private int statusCode;
  private String statusText = "";
  private long fileSize;
  /**
   * startOffSet, startTime and endTime are set independently, and endTime is not computed here
   * from startTime plus totalTime, so the filler must keep them consistent.
   */
  private long startOffSet;
  private long timeToFirstByte;
  /**
   * Each phase (blocked, DNS, connect, wait, download) is set on its own; totalTime and
   * responseTime are not recalculated when a phase changes.
   */
  private long wait;
  private long blocked;
  private long dnsLookUp;
  private long initialConnection;
  private long contentDownload;
  private long byteDownLoad;
  private long responseTime;
  private long totalTime;
  private long startTime;
  private long endTime;
  /**
   * respTimeForDomain is a separate field from responseTime, and setting one leaves the other
   * unchanged.
   */
  private long respTimeForDomain;

  /**
   * Setter names follow the field names with the first letter raised, so uRL is set by setURL and
   * iPAddress by setIPAddress.
   */
  public void setURL(String uRL) { this.uRL = uRL; }
  public void setSequenceNumber(int sequenceNumber) { this.sequenceNumber = sequenceNumber; }
  public void setUrlTime(long urlTime) { this.urlTime = urlTime; }
  public void setFileName(String fileName) { this.fileName = fileName; }
  public String getDomainType() { return domainType; }
  public void setDomainType(String domainType) { this.domainType = domainType; }
  public void setTrackerName(String trackerName) { this.trackerName = trackerName; }
  public void setTrackerCategory(String trackerCategory) { this.trackerCategory = trackerCategory; }
  public int getCache() { return cache; }
  public void setCache(int cache) { this.cache = cache; }
  public void setState(String state) { this.state = state; }
  public void setLocation(String location) { this.location = location; }
  public String getHostName() { return hostName; }
  public void setHostName(String hostName) { this.hostName = hostName; }
  public void setConnection(String connection) { this.connection = connection; }
  public void setAcceptEncoding(String acceptEncoding) { this.acceptEncoding = acceptEncoding; }
  public void setIPAddress(String iPAddress) { this.iPAddress = iPAddress; }
  public void setMimeType(String mimeType) { this.mimeType = mimeType; }
  public void setContentType(String contentType) { this.contentType = contentType; }
  public void setHttpVersion(String httpVersion) { this.httpVersion = httpVersion; }
  public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
  public void setStatusText(String statusText) { this.statusText = statusText; }
  public void setFileSize(long fileSize) { this.fileSize = fileSize; }
  public long getStartOffSet() { return startOffSet; }
  public void setStartOffSet(long startOffSet) { this.startOffSet = startOffSet; }
  public void setTimeToFirstByte(long timeToFirstByte) { this.timeToFirstByte = timeToFirstByte; }
  public long getWait() { return wait; }
  public void setWait(long wait) { this.wait = wait; }
  public void setBlocked(long blocked) { this.blocked = blocked; }
  public long getDnsLookUp() { return dnsLookUp; }
  public void setDnsLookUp(long dnsLookUp) { this.dnsLookUp = dnsLookUp; }
  public long getInitialConnection() { return initialConnection; }
  public void setInitialConnection(long initialConnection) { this.initialConnection = initialConnection; }
  public long getContentDownload() { return contentDownload; }
  public void setContentDownload(long contentDownload) { this.contentDownload = contentDownload; }
  public void setByteDownLoad(long byteDownLoad) { this.byteDownLoad = byteDownLoad; }
  public void setResponseTime(long responseTime) { this.responseTime = responseTime; }
  public void setTotalTime(long totalTime) { this.totalTime = totalTime; }
  public long getStartTime() { return startTime; }
  public void setStartTime(long startTime) { this.startTime = startTime; }
  public long getEndTime() { return endTime; }
  public void setEndTime(long endTime) { this.endTime = endTime; }
  public long getRespTimeForDomain() { return respTimeForDomain; }
  public void setRespTimeForDomain(long respTimeForDomain) { this.respTimeForDomain = respTimeForDomain; }
}
