/*
 * Builds Excel workbooks through the static Excel report methods and reads them back with Apache
 * POI to check where cells land. The tests cover the HAR page detail report, a plain table export,
 * the API and mark tables, and column widths after a chart export. Each test deletes its workbook
 * in a finally block, so the common report directory keeps no test output. Most files are found by
 * resolving the name an Excel method returns against the commonFilePath directory from Config.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Test;

public class ExcelTest {
  /** The page detail report of page Home of group Desktop. */
  static File pageDetailReport(HarPageDataInfo home) {
    HashMap<String, HarPageDataInfo> pages = new HashMap<String, HarPageDataInfo>();
    // The map holds one page, so the report has one page row in each statistics section.
    pages.put("Desktop_Home#1", home);
    // createTablesForHar returns only a file name, so it is joined to the commonFilePath directory
    // to get a file that can be opened.
    return new File(Config.getValueWithPath("commonFilePath", "webapps/common"),
        Excel.createTablesForHar("Home", "yes", "", "4.1", pages, "Staging", "1", "12/01/26 10:00:00", "4.1"));
  }

  @Test
  public void aPageWithoutDetailStatisticsShowsDashesAndItsOtherRows() throws Exception {
    // one page of one group whose HAR files gave averages but no spread statistics
    HarPageDataInfo home = new HarPageDataInfo();
    // Only averages and the session count are set, with no HarPageDetailExcelInfo, so every spread
    // column is expected to show a dash.
    home.setGroupName("Desktop");
    home.setStrAverageDOM("1200");
    home.setStrAverageOnload("1800");
    home.setStrSessionCount("4");
    File report = pageDetailReport(home);
    try {
      Sheet sheet = WorkbookFactory.create(report).getSheet("Page Detail Report");
      // DOM row of the page (row 9): average, min ... sample size from column 3
      assertEquals("Home|Desktop|1200|-|-|-|-|-|-|-|-|4|", DownloadReportTest.row(sheet, 9));
      // OnLoad row, one section (1 page + 5 rows) further down
      assertEquals("Home|Desktop|1800|-|-|-|-|-|-|-|-|4|", DownloadReportTest.row(sheet, 15));
    } finally {
      report.delete();
    }
  }

  @Test
  public void speedIndexPercentilesStandUnderTheirHeaders() throws Exception {
    HarPageDataInfo home = new HarPageDataInfo();
    home.setGroupName("Desktop");
    home.setStrSessionCount("4");
    // Only the 90th and 95th percentile speed index are filled in. The average is expected as 0
    // and the other spread cells as dashes.
    HarPageDetailExcelInfo detail = new HarPageDetailExcelInfo();
    detail.setNinetyPercSpeedIndex("2.5");
    detail.setNinetyFifthPercSpeedIndex("3.5");
    home.setHarPageDetailExcelInfo(detail);
    File report = pageDetailReport(home);
    try {
      Sheet sheet = WorkbookFactory.create(report).getSheet("Page Detail Report");
      // Speed Index section (the 10th): header row, then the page row
      assertEquals("Page Name|Group Name|Average|VMR|Std Deviation|90%tile|95%tile|99%tile|Sample Size(n)|", DownloadReportTest.row(sheet, 62));
      assertEquals("Home|Desktop|0|-|-|2.5|3.5|-|4|", DownloadReportTest.row(sheet, 63));
    } finally {
      report.delete();
    }
  }

  @Test
  public void aPlainExportWithOneTableIsWritten() throws Exception {
    // The report path is passed in by the caller, so generateExcel is expected to return that same
    // path.
    File report = new File(Config.getValueWithPath("commonFilePath", "webapps/common"), "PlainExport.xlsx");
    try {
      assertEquals(report.getPath(), Excel.generateExcel("Top Pages", "", report.getPath(), new String[] {"Test run 1"},
          new String[][] {{"Home", "1.2"}, {"Cart", "2.5"}}, 2, "", null, null, 0, "", ""));
      Sheet sheet = WorkbookFactory.create(report).getSheetAt(0);
      // The last row of the sheet carries the closing line with the generation time. Only its
      // fixed start is compared, because the time changes on every run.
      assertTrue(DownloadReportTest.row(sheet, sheet.getLastRowNum()).startsWith("End of 'Top Pages' (report generated on "));
    } finally {
      report.delete();
    }
  }

  @Test
  public void apiDetailSpreadIsTakenOverTheResponseTimes() throws Exception {
    HarApiInfoData cart = new HarApiInfoData();
    cart.setPageName("Home(667x375)");
    cart.setHostName("www");
    cart.setApiStr("https://www/api/cart");
    // Each setRespTime call adds one sample, so the spread is taken over four response times.
    for (long time : new long[] {100, 200, 300, 400})
      cart.setRespTime(time);
    File report = new File(Config.getValueWithPath("commonFilePath", "webapps/common"),
        Excel.createAPIHarTable(new ArrayList<HarApiInfoData>(Arrays.asList(cart)), "API", "", ""));
    try {
      // std deviation of 100..400 is 111.80; the variance 12500 over the mean 250 gives VMR 50
      assertTrue(DownloadReportTest.row(WorkbookFactory.create(report).getSheetAt(0), 3).endsWith("|111.80|50.00|"));
    } finally {
      report.delete();
    }
  }

  @Test
  public void markRowsStandUnderTheirHeaderWithoutExtraColumns() throws Exception {
    HarMarkAndMeasureInfo mark = new HarMarkAndMeasureInfo();
    mark.setPageName("Home");
    mark.setHostName("www");
    mark.setStrName("heroShown");
    mark.setStrStartTime("120");
    HashMap<String, ArrayList<HarMarkAndMeasureInfo>> marks = new HashMap<String, ArrayList<HarMarkAndMeasureInfo>>();
    marks.put("marks", new ArrayList<HarMarkAndMeasureInfo>(Arrays.asList(mark)));
    // An empty measure list goes in beside the one mark, so the sheet should only hold the marks
    // section.
    marks.put("measure", new ArrayList<HarMarkAndMeasureInfo>());
    File report = new File(Config.getValueWithPath("commonFilePath", "webapps/common"), Excel.createTableForMarkAndMeasure("Marks", "yes", "",
        "TR1", marks, "Staging", "1", "12/01/26 10:00:00", "4.1", new org.json.simple.JSONObject()));
    try {
      Sheet sheet = WorkbookFactory.create(report).getSheetAt(0);
      // section title at row 8, host row 9, header row 10, then the mark
      assertTrue(DownloadReportTest.row(sheet, 10).startsWith("Page Name|Name||Start Time(ms)|"));
      assertTrue(DownloadReportTest.row(sheet, 11).startsWith("Home|heroShown||120|"));
    } finally {
      report.delete();
    }
  }

  @Test
  public void anExportAfterAChartDownloadTakesDefaultWidths() throws Exception {
    // Test run 41081 lives under webapps/logs and its whole directory is removed in the finally
    // block.
    File run = new File(Config.getWorkPath() + "/webapps/logs/TR41081");
    File image = new File(run, "reports/statsReports/Stats/images/netstorm_CPU.png");
    image.getParentFile().mkdirs();
    // The chart export for run 41081 is given an existing PNG at the path of its CPU graph.
    Files.copy(new File(Config.getWorkPath() + "/webapps/netstorm/images/logo.png").toPath(), image.toPath());
    String common = Config.getValueWithPath("commonFilePath", "webapps/common");
    File chart = new File(common, Excel.generateRptReportExcelGraphsForStatsGraph(41081, "Stats", new String[] {"CPU"}, "Server", "CPU",
        "[{\"otherData\":[\"FF0000\",\"CPU Busy\",\"1\",\"9\",\"5\",\"2\",\"4\",\"10\"]}]", "Prod", "", ""));
    File report = new File(common, "AfterChart.xlsx");
    try {
      Excel.generateExcel("Top Pages", "", report.getPath(), new String[] {"Test run 1"},
          new String[][] {{"P", "A", "B", "C", "D", "E", "F", "G"}, {"Home", "1", "2", "3", "4", "5", "6", "7"}}, 8, "", null, null, 0, "", "");
      // Column 7 of the later plain export should have a width of 5500, the width checked here
      // after the chart export has already run.
      assertEquals(5500, WorkbookFactory.create(report).getSheetAt(0).getColumnWidth(7));
    } finally {
      FileUtils.deleteDirectory(run);
      chart.delete();
      report.delete();
    }
  }
}
