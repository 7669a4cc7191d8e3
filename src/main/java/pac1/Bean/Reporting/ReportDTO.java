package pac1.Bean.Reporting;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved report of a test run (name, type 0 Word or 1 HTML, last-modified time, user, folder), and,
 * for the request object (sent as JSON), the test run and the list of a test run's reports that ReportingUtils.getAllReports fills.
 */
public class ReportDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int testNumber = -1;
  private String reportName;
  private byte reportType;
  private String dateTime;
  private String userName;
  private String reportPath;
  private ArrayList<ReportDTO> reportDTOList = new ArrayList<ReportDTO>();

  public ReportDTO(String reportName, byte reportType, String dateTime, String userName, String reportPath)
  {
    this.reportName = reportName;
    this.reportType = reportType;
    this.dateTime = dateTime;
    this.userName = userName;
    this.reportPath = reportPath;
  }

  public int getTestNumber() { return testNumber; }
  public void addReportDTO(ReportDTO reportDTO) { reportDTOList.add(reportDTO); }
}
