/*
 * Builds one URL report row by looking up each field through a column-name-to-index map, keeping
 * "-" for anything absent or blank. The report type picks one group of fields to read: counts and
 * percentiles for summary, start time, response time, page and session for instance, connection
 * phase times for urldetails, and failure type and count for failure. Every type reads name, index
 * and status. The avg and Pct fields and errorname are never read from the row; callers fill them
 * through the setters.
 */
package pac1.Bean;

import java.util.HashMap;

/**
 * One row of the NS URL report (/ddr/nsUrlReport): a row of nsi_db_get_obj_data (summary),
 * nsi_db_get_obj_instance_data (instance), nsi_db_get_url_comp_data (urldetails) or
 * nsi_db_get_failure_data (failure), read by the column names of the output's first line.
 * A column that the output lacks reads "-".
 */
public class URLReportDTO
{
  private String urlName = "-";
  private String urlIndex = "-";
  private String tried = "-";
  private String success = "-";
  private String fail = "-";
  private String failPct = "-";
  private String min = "-";
  private String average = "-";
  private String max = "-";
  private String median = "-";
  private String eighty = "-";
  private String ninety = "-";
  private String ninetyFive = "-";
  private String ninetyNine = "-";
  private String status = "-";
  private String errorname = "-";
  /**
   * These start as null, not "-", so until a caller sets them they read null rather than the
   * placeholder.
   */
  private String avgmin, avgaverage, avgmax, avgmedian, avgeighty, avgninety, avgninetyFive, avgninetyNine;

  private String startTime = "-";
  private String responseTime = "-";
  private String pageName = "-";
  private String sessionId = "-";
  /**
   * Null until set by a caller, unlike the row fields.
   */
  private String avgstartTime, avgresponseTime;

  private String dnsLookUp = "-";
  private String connectionTime = "-";
  private String sslHandshake = "-";
  private String requestSendTime = "-";
  private String firstByteReceivedTime = "-";
  private String contentDownloadTime = "-";
  /**
   * Null until set by a caller.
   */
  private String dnsLookUpAvg, connectionTimeAvg, sslHandshakeAvg, requestSendTimeAvg, firstByteReceivedTimeAvg, contentDownloadTimeAvg;
  /**
   * Null until set by a caller.
   */
  private String dnsLookUpPct, connectionTimePct, sslHandshakePct, requestSendTimePct, firstByteReceivedTimePct, contentDownloadTimePct;

  private String failuretype = "-";
  private String numberOfFailures = "-";

  public URLReportDTO(String[] row, HashMap<String, Integer> columns, String reportType)
  {
    urlName = get(row, columns, "URL Name");
    urlIndex = get(row, columns, "urlindex");
    status = get(row, columns, "Status");
    // The type is compared ignoring case; an unknown type reads only name, index and status and
    // leaves every other row field at "-".
    if ("summary".equalsIgnoreCase(reportType))
    {
      tried = get(row, columns, "Tried");
      success = get(row, columns, "Success");
      fail = get(row, columns, "Fail");
      failPct = get(row, columns, "%Fail");
      min = get(row, columns, "Min");
      average = get(row, columns, "Average");
      max = get(row, columns, "Max");
      median = get(row, columns, "Median");
      eighty = get(row, columns, "80%");
      ninety = get(row, columns, "90%");
      ninetyFive = get(row, columns, "95%");
      ninetyNine = get(row, columns, "99%");
    }
    else if ("instance".equalsIgnoreCase(reportType))
    {
      startTime = get(row, columns, "Start Time");
      responseTime = get(row, columns, "Response Time");
      pageName = get(row, columns, "Page Name");
      sessionId = get(row, columns, "Session Id");
    }
    else if ("urldetails".equalsIgnoreCase(reportType))
    {
      // Each phase column is read on its own, so a phase the output lacks stays "-" while the
      // others fill.
      dnsLookUp = get(row, columns, "DNS Lookup Time");
      connectionTime = get(row, columns, "Connection Time");
      sslHandshake = get(row, columns, "SSL Handshake Time");
      requestSendTime = get(row, columns, "Request Send Time");
      firstByteReceivedTime = get(row, columns, "First Byte Received Time");
      contentDownloadTime = get(row, columns, "Content Download Time");
    }
    else if ("failure".equalsIgnoreCase(reportType))
    {
      failuretype = get(row, columns, "Failure Type");
      numberOfFailures = get(row, columns, "Number Of Failures");
    }
  }

  /**
   * Returns "-" when the column is unknown, when its index is past the end of the row, or when the
   * cell is null, blank or the text null. Otherwise it returns the cell trimmed. For example, a
   * row ["a","  12 "] with "Tried" at index 1 gives "12", and with "Tried" at index 2 it gives
   * "-".
   */
  private static String get(String[] row, HashMap<String, Integer> columns, String name)
  {
    Integer idx = columns.get(name);
    if (idx == null || idx >= row.length || row[idx] == null || row[idx].trim().equals("") || row[idx].equals("null"))
      return "-";
    return row[idx].trim();
  }

  public String getStatus() { return status; }
  public void setErrorname(String errorname) { this.errorname = errorname; }
  public String getMin() { return min; }
  public String getAverage() { return average; }
  public String getMax() { return max; }
  public String getMedian() { return median; }
  public String getEighty() { return eighty; }
  public String getNinety() { return ninety; }
  public String getNinetyFive() { return ninetyFive; }
  public String getNinetyNine() { return ninetyNine; }
  /**
   * Setters for the values from the avg columns; nothing in the constructor fills them.
   */
  public void setAvgmin(String v) { avgmin = v; }
  public void setAvgaverage(String v) { avgaverage = v; }
  public void setAvgmax(String v) { avgmax = v; }
  public void setAvgmedian(String v) { avgmedian = v; }
  public void setAvgeighty(String v) { avgeighty = v; }
  public void setAvgninety(String v) { avgninety = v; }
  public void setAvgninetyFive(String v) { avgninetyFive = v; }
  public void setAvgninetyNine(String v) { avgninetyNine = v; }
  public String getStartTime() { return startTime; }
  public String getResponseTime() { return responseTime; }
  public void setAvgstartTime(String v) { avgstartTime = v; }
  public void setAvgresponseTime(String v) { avgresponseTime = v; }
  public String getDnsLookUp() { return dnsLookUp; }
  public String getConnectionTime() { return connectionTime; }
  public String getSslHandshake() { return sslHandshake; }
  public String getRequestSendTime() { return requestSendTime; }
  public String getFirstByteReceivedTime() { return firstByteReceivedTime; }
  public String getContentDownloadTime() { return contentDownloadTime; }
  /**
   * Setters for the per-phase avg values of the urldetails fields.
   */
  public void setDnsLookUpAvg(String v) { dnsLookUpAvg = v; }
  public void setConnectionTimeAvg(String v) { connectionTimeAvg = v; }
  public void setSslHandshakeAvg(String v) { sslHandshakeAvg = v; }
  public void setRequestSendTimeAvg(String v) { requestSendTimeAvg = v; }
  public void setFirstByteReceivedTimeAvg(String v) { firstByteReceivedTimeAvg = v; }
  public void setContentDownloadTimeAvg(String v) { contentDownloadTimeAvg = v; }
  /**
   * Setters for the per-phase Pct values; they start null like the avg fields.
   */
  public void setDnsLookUpPct(String v) { dnsLookUpPct = v; }
  public void setConnectionTimePct(String v) { connectionTimePct = v; }
  public void setSslHandshakePct(String v) { sslHandshakePct = v; }
  public void setRequestSendTimePct(String v) { requestSendTimePct = v; }
  public void setFirstByteReceivedTimePct(String v) { firstByteReceivedTimePct = v; }
  public void setContentDownloadTimePct(String v) { contentDownloadTimePct = v; }
  /**
   * Reads "-" for every report type except failure.
   */
  public String getFailuretype() { return failuretype; }
}
