/*
 * Builds two small .xls workbooks with POI, runs CompareMultipleSheet's main on them, and reads
 * back the output workbook's cell fills and the logFile.txt left in the working directory. Each
 * workbook has one sheet, Load, with a text header row and numeric rows below it, so data row r
 * sits at sheet row r + 1.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompareMultipleSheetTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File workbook(String name, double[][] rows) throws Exception {
    HSSFWorkbook wb = new HSSFWorkbook();
    HSSFSheet sheet = wb.createSheet("Load");
    sheet.createRow(0).createCell(0).setCellValue("Transaction");
    for (int r = 0; r < rows.length; r++) {
      org.apache.poi.ss.usermodel.Row row = sheet.createRow(r + 1);
      for (int c = 0; c < rows[r].length; c++)
        row.createCell(c).setCellValue(rows[r][c]);
    }
    File f = tmp.newFile(name);
    try (FileOutputStream out = new FileOutputStream(f)) { wb.write(out); }
    return f;
  }

  private short fill(HSSFSheet s, int r, int c) {
    return s.getRow(r).getCell(c).getCellStyle().getFillForegroundColor();
  }

  @Test
  public void marksCellsPastWarningAndCriticalAndSkipsFilteredColumn() throws Exception {
    File base = workbook("base.xls", new double[][] {{100, 200, 50}, {10, 20, 30}});
    File cur = workbook("cur.xls", new double[][] {{150, 215, 80}, {10, 24, 30}});
    File profile = tmp.newFile("filter.json");
    Files.write(profile.toPath(), "{\"Filters\":[{\"sheetname\":\"Load\",\"columns\":\"2\"}]}".getBytes());
    File out = new File(tmp.getRoot(), "out.xls");
    File log = new File("logFile.txt");
    try {
      // As the asserts show, -o 10 and -p 20 act as the warning and critical percents; -q names
      // the output and -r a filter profile that leaves column 2 of Load out of the comparison.
      CompareMultipleSheet.main(new String[] {"-m", base.getPath(), "-h", cur.getPath(), "-o", "10", "-p", "20",
          "-q", out.getPath(), "-r", profile.getPath()});
      HSSFSheet s = new HSSFWorkbook(new FileInputStream(out)).getSheet("Load");
      // The change is taken as a percent of the base value: (150 - 100) / 100 = 50 %, past the 20
      // % critical, gives red, while 20 to 24 is exactly 20 %, past only the 10 % warning, and
      // gives green.
      assertEquals(IndexedColors.RED.getIndex(), fill(s, 1, 0));   // 100 -> 150: 50 %
      assertEquals(IndexedColors.GREEN.getIndex(), fill(s, 2, 1)); // 20 -> 24: 20 %, not past 20 % critical
      assertEquals(0, s.getRow(1).getCell(1).getCellStyle().getFillPattern()); // 200 -> 215: 7.5 %
      assertEquals(0, s.getRow(1).getCell(2).getCellStyle().getFillPattern()); // 50 -> 80 in the filtered column
      List<String> lines = Files.readAllLines(log.toPath());
      // Only the highlighted cells are logged, as sheet, data row, column, base value, current
      // value and percent.
      assertEquals(Arrays.asList("Load,1, 0,100.0,150.0,50.0", "Load,2, 1,20.0,24.0,20.0"), lines);
    } finally {
      // logFile.txt is written relative to the working directory, so it is removed even when an
      // assert fails.
      log.delete();
    }
  }

  @Test
  public void writesOutputBesideInputAndKeepsEqualNegativeCellsPlain() throws Exception {
    File base = workbook("base.xls", new double[][] {{-50, 100}});
    File cur = workbook("cur.xls", new double[][] {{-50, 100}});
    try {
      CompareMultipleSheet.main(new String[] {"-m", base.getPath(), "-h", cur.getPath()});
      // Without -q the output is named output.<current file name> and placed in the current file's
      // directory.
      HSSFSheet s = new HSSFWorkbook(new FileInputStream(new File(tmp.getRoot(), "output.cur.xls"))).getSheet("Load");
      assertEquals(0, s.getRow(1).getCell(0).getCellStyle().getFillPattern()); // -50 -> -50: no change
    } finally {
      new File("logFile.txt").delete();
    }
  }
}
