/*
 * A report request. Every request field has only a getter, while status has only a setter and no
 * getter. showDayWiseDataInWeeklyReport and aggPeriod start true. Every other boolean starts
 * false, the ints start at 0 and the strings start null, so a request that never sets them gets
 * these values.
 */
package pac1.Bean.custumerReport;

/**
 * A customer report request (template, test run, time range or phase, aggregation) for
 * XLSDerivedDataGenerator, which sets status once the report is written.
 */
public class GenerateReportDTO
{
  private int debugLevel;
  private String reportName;
  private String aggBy;
  private boolean tab;
  /**
   * Defaults to true, unlike the other flags, so weekly reports show day-wise data unless a
   * request turns it off.
   */
  private boolean showDayWiseDataInWeeklyReport = true;
  private String templateName;
  private boolean status;
  private boolean elapsed;
  private String phaseName;
  private int duration;
  /**
   * Also defaults to true; a request must set it explicitly to get false.
   */
  private boolean aggPeriod = true;
  private String userName;
  private int testNum;
  /**
   * The start and end of the range are each split into a separate date string and time string, and
   * none of them is parsed or validated here.
   */
  private String startDate;
  private String startTime;
  private String endDate;
  private String endTime;

  public int getDebugLevel() { return debugLevel; }
  public String getReportName() { return reportName; }
  public String getAggBy() { return aggBy; }
  public boolean isTab() { return tab; }
  public boolean isShowDayWiseDataInWeeklyReport() { return showDayWiseDataInWeeklyReport; }
  public String getTemplateName() { return templateName; }
  public void setStatus(boolean status) { this.status = status; }
  public boolean isElapsed() { return elapsed; }
  public String getPhaseName() { return phaseName; }
  public int getDuration() { return duration; }
  public boolean isAggPeriod() { return aggPeriod; }
  public String getUserName() { return userName; }
  public int getTestNum() { return testNum; }
  public String getStartDate() { return startDate; }
  public String getStartTime() { return startTime; }
  public String getEndDate() { return endDate; }
  public String getEndTime() { return endTime; }
}
