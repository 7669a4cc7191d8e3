package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** The downloaded report files of /ddr/downloadReport and /ddr/downloadAngularReport, read back. */
public class DownloadReportTest {
  static File common(String name) {
    return new File(Config.getValueWithPath("commonFilePath", "webapps/common"), name);
  }

  static String pdfText(String name) throws Exception {
    return new PdfTextExtractor(new PdfReader(common(name).getPath())).getTextFromPage(1);
  }

  static String row(Sheet sheet, int r) {
    DataFormatter f = new DataFormatter();
    StringBuilder b = new StringBuilder();
    sheet.getRow(r).forEach(c -> b.append(f.formatCellValue(c)).append('|'));
    return b.toString();
  }

  static String rtf(String name) throws Exception {
    return new String(Files.readAllBytes(common(name).toPath()), "ISO-8859-1");
  }

  @Test
  public void tableOfDownloadReportAsPdfExcelAndWord() throws Exception {
    String json = "[{\"tier\":\"Tier1\",\"calls\":\"120\"},{\"tier\":\"Tier2\",\"calls\":\"80\"}]";
    String[][] grid = PDF.get2DArrayFromJSON2(json, "{\"tier\":\"Tier Name\",\"calls\":\"Calls\"}", "", "Tier Name,Calls");
    String[] filter = {"Tier=All"};
    String pdf = PDF.generatePDF("Tier Report", "10001", "tierRpt", filter, "", grid, grid[0].length, "", null, "", null, 0, "", "");
    assertTrue(pdfText(pdf).contains("Tier Name Calls\nTier1 120\nTier2 80"));

    java.util.ArrayList<String[][]> grids = new java.util.ArrayList<String[][]>();
    grids.add(grid);
    java.util.ArrayList<String[]> filters = new java.util.ArrayList<String[]>();
    filters.add(filter);
    String xls = Excel.generateExcel("Tier Report", "10001", "tierRpt", grids, new java.util.ArrayList<String[][]>(), filters,
        new String[][] {{""}, {"table"}}, new String[] {""}, "");
    Workbook wb = WorkbookFactory.create(common(xls));
    Sheet sheet = wb.getSheetAt(0);
    assertEquals("Tier=All|", row(sheet, 3));
    assertEquals("Tier2|80|", row(sheet, 7));

    String doc = WordDoc.generateWordDoc("Tier Report", "10001", "tierRpt", filter, "", grid, grid[0].length, "", null, "", null, 0, "", "");
    assertTrue(rtf(doc).matches("(?s)\\{\\\\rtf1.*Tier Name.*Calls.*Tier1.*120.*Tier2.*80.*"));
  }

  @Test
  public void angularReportWithEmptyFirstTableKeepsTheOtherTwo() throws Exception {
    String req = "{\"strRptTitle\":\"FP Analyzer\",\"downloadType\":\"%s\",\"strSrcFileName\":\"Flowpath Analyzer\",\"varFilterCriteria\":\"NA\","
        + "\"tableData1\":\"[]\",\"tableData2\":\"[{\\\"m\\\":\\\"doGet\\\",\\\"c\\\":\\\"4\\\"},{\\\"m\\\":\\\"doPost\\\",\\\"c\\\":\\\"2\\\"}]\","
        + "\"renameArray2\":\"{\\\"m\\\":\\\"Method\\\"}\",\"colOrder2\":\"Method,c\",\"tableData3\":\"[{\\\"a\\\":\\\"12\\\",\\\"b\\\":\\\"-\\\"},{\\\"a\\\":\\\"NaN\\\",\\\"b\\\":\\\"7\\\"}]\","
        + "\"renameArray3\":\"{}\",\"colOrder3\":\"a,b\"}";
    String text = pdfText(DownloadAngReport.downloadForAngularReport(String.format(req, "pdf")));
    assertTrue(text, text.contains("Method c\ndoGet 4\ndoPost 2\na b\n- 12\n0 7"));
    Sheet sheet = WorkbookFactory.create(common(DownloadAngReport.downloadForAngularReport(String.format(req, "excel")))).getSheetAt(0);
    assertEquals("Method|c|", row(sheet, 5));
    assertEquals("0|7|", row(sheet, 11));
    assertTrue(rtf(DownloadAngReport.downloadForAngularReport(String.format(req, "word"))).matches("(?s).*doPost.*-.*12.*0.*7.*"));
  }
}
