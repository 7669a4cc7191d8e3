/*
 * Builds one report row by looking up each field through a column-name-to-index map, keeping "-"
 * for anything absent or blank. The report type picks which fields are read: "failure" reads
 * failure type and count, while any other type reads the counts, response time percentiles and
 * instance fields. statusType, object and failurevalue are never read from the row; callers set
 * them afterwards.
 */
package pac1.Bean;

import java.util.HashMap;

/**
 * One row of the NS transaction reports (/ddr/NSTransactionReports): a row of nsi_db_get_obj_data
 * (summary), nsi_db_get_obj_instance_data (instance) or nsi_db_get_failure_data (failure) for
 * object 2, read by the column names of the output's first line. A column that the output lacks reads "-".
 */
public class TransactionReportDTO
{
  private String transactionName = "-";
  private String transIndex = "-";
  private String pagename = "-";
  private String object = "-";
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
  private String statusType = "-";
  private String startTime = "-";
  private String responseTime = "-";
  private String sessionId = "-";
  private String scriptName = "-";
  private String failureType = "-";
  private String failurevalue = "-";
  private String numberOfFailures = "-";

  /**
   * Leaves every field at "-".
   */
  public TransactionReportDTO()
  {
  }

  public TransactionReportDTO(String[] row, HashMap<String, Integer> columns, String reportType)
  {
    transactionName = get(row, columns, "Transaction Name");
    transIndex = get(row, columns, "transidx");
    pagename = get(row, columns, "Page Name");
    status = get(row, columns, "Status");
    scriptName = get(row, columns, "Script Name");
    // The early return leaves the count, percentile and instance fields at "-" for failure rows.
    if ("failure".equalsIgnoreCase(reportType))
    {
      failureType = get(row, columns, "Failure Type");
      numberOfFailures = get(row, columns, "Number Of Failures");
      return;
    }
    // Summary and instance rows share this branch, so whichever of these columns the output lacks
    // simply stays "-".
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
    startTime = get(row, columns, "Start Time");
    responseTime = get(row, columns, "Response Time");
    sessionId = get(row, columns, "Session Id");
  }

  /**
   * Returns "-" when the column is unknown, when its index is past the end of the row (a short
   * row), or when the cell is null, blank or the text null. Otherwise it returns the cell trimmed.
   * For example, with columns {"Tried"=3} and a row of length 3, the result is "-".
   */
  private static String get(String[] row, HashMap<String, Integer> columns, String name)
  {
    Integer idx = columns.get(name);
    if (idx == null || idx >= row.length || row[idx] == null || row[idx].trim().equals("") || row[idx].equals("null"))
      return "-";
    return row[idx].trim();
  }

  public String getStatus() { return status; }
  public void setStatusType(String statusType) { this.statusType = statusType; }
  public String getFailureType() { return failureType; }
  public void setFailurevalue(String failurevalue) { this.failurevalue = failurevalue; }
  public String getPagename() { return pagename; }
  public void setObject(String object) { this.object = object; }
}
