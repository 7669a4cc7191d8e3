package pac1.Bean;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

public class Excel
{
  static Workbook workbook = null;
  static String className = "Excel";
  static int i = 0;
  static Font paraFont = null;

  public static void formatCell(Cell cell, boolean isHeader, CellStyle style, Row row)
  {

    Log.debugLog(className, "formatCell", "", "", "Method Called");
    Font cellFont = null;

    // This cast is outside the try block, so a null workbook or one that is not an HSSFWorkbook
    // throws out of the method instead of being logged.
    HSSFPalette palette = ((HSSFWorkbook)workbook).getCustomPalette();
    java.awt.Font awtFont = null;
    try
    {
      // The caller's style is changed in place, so every cell sharing this style ends up with the
      // last formatting applied.
      style.setFillForegroundColor(((Integer)20).shortValue());
      // Palette changes are workbook-wide: redefining index 20 recolours every style that already
      // uses it. Java bytes are signed, so -36 is channel value 220.
      palette.setColorAtIndex(((Integer)20).shortValue(), ((Integer)(-36)).byteValue(), ((Integer)(-10)).byteValue(), ((Integer)(-8)).byteValue());
      style.setAlignment(CellStyle.ALIGN_CENTER);
      style.setFillPattern(CellStyle.SOLID_FOREGROUND);
      if(isHeader)
      {
        // Row heights are in twentieths of a point: 375 is 18.75 pt.
        row.setHeight(((Integer)375).shortValue());
        // AWT style 1 is bold.
        awtFont = new java.awt.Font("Verdana", 1, 9);
        cellFont = createHSSFFont(awtFont);

        style.setBorderTop(CellStyle.BORDER_THIN);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        style.setBorderBottom(CellStyle.BORDER_THICK);
        style.setBottomBorderColor(((Integer)48).shortValue());
        style.setBorderLeft(CellStyle.BORDER_THIN);
        style.setBorderRight(CellStyle.BORDER_THIN);
        String value = null;
        if(cell.getCellType() == Cell.CELL_TYPE_NUMERIC)
          value = Double.toString(cell.getNumericCellValue());
        else
          value = cell.getStringCellValue();

        try
        {
          Double.parseDouble(value.replace(",", ""));
          style.setAlignment(CellStyle.ALIGN_RIGHT);
        }
        catch(Exception e)
        {
          style.setAlignment(CellStyle.ALIGN_LEFT);
        }
        style.setWrapText(true);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        cell.setCellStyle(style);

        style.setFillForegroundColor(((Integer)47).shortValue());
        // Index 47 gets the same colour triple as index 13 below; -127 and -66 are 129 and 190
        // unsigned.
        palette.setColorAtIndex(((Integer)47).shortValue(), ((Integer)79).byteValue(), ((Integer)(-127)).byteValue(), ((Integer)(-66)).byteValue());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        palette.setColorAtIndex(((Integer)51).shortValue(), ((Integer)(-1)).byteValue(), ((Integer)(-1)).byteValue(), ((Integer)(-1)).byteValue());
        cellFont.setColor(((Integer)51).shortValue());
      }
      else
      {
        // 620 twips is 31 pt.
        row.setHeight(((Integer)620).shortValue());
        awtFont = new java.awt.Font("Verdana", 1, 16);
        cellFont = createHSSFFont(awtFont);
        style.setWrapText(false);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        style.setFillForegroundColor(((Integer)15).shortValue());
        palette.setColorAtIndex(((Integer)15).shortValue(), ((Integer)(-8)).byteValue(), ((Integer)(-5)).byteValue(), ((Integer)(-1)).byteValue());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        palette.setColorAtIndex(((Integer)13).shortValue(), ((Integer)79).byteValue(), ((Integer)(-127)).byteValue(), ((Integer)(-66)).byteValue());
        cellFont.setColor(((Integer)13).shortValue());
      }
      style.setFont(cellFont);
      cell.setCellStyle(style);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "formatCell", "", "", "Exception", e);
    }
  }

  /**
   * Builds a new workbook font on every call. Returns null if creation fails; callers then fail on
   * setColor and end in their own catch block.
   */
  private static Font createHSSFFont(java.awt.Font font)
  {
    Log.debugLog(className, "createHSSFFont", "", "", "Method Called");
    Font hssfFont = null;
    try
    {
      hssfFont = workbook.createFont();
      hssfFont.setFontName(font.getName());
      hssfFont.setItalic(font.isItalic());
      hssfFont.setBoldweight(font.isBold() ? Font.BOLDWEIGHT_BOLD : Font.BOLDWEIGHT_NORMAL);
      // The AWT size is in points.
      hssfFont.setFontHeightInPoints(((Integer)font.getSize()).shortValue());
      hssfFont.setUnderline(Font.U_NONE);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createHSSFFont", "", "", "Exception", e);
    }
    return hssfFont;
  }

  public static void main(String[] args)
  {
    String arrData[][] = new String[6][6];
    for(int i = 0; i < 2; i++)
      for(int j = 0; j < 6; j++)
        arrData[i][j] = "00:02:52.78";

    for(int i = 2; i < 3; i++)
      for(int j = 0; j < 6; j++)
        arrData[i][j] = "0.001";

    for(int i = 3; i < 4; i++)
      for(int j = 0; j < 6; j++)
        arrData[i][j] = "99.9";

    for(int i = 4; i < 5; i++)
      for(int j = 0; j < 6; j++)
        arrData[i][j] = "99.aaaaa9.9";

    for(int i = 5; i < 6; i++)
      for(int j = 0; j < 6; j++)
        arrData[i][j] = "abc";

    String paragraph[] = {
    "This is a local test for excel generation.",
    " Hello, this is Jane Doe.",
    "Excel is a file type where we can fill up the row in a systematic manner.",
    "This file if generated using methods of poi.jar.",
    "I am testing for the paragraph's font."
    };
  }

  /**
   * Reads the whole file into memory and always registers it as JPEG, whatever its content.
   * Returns 0 if reading or adding fails. A failed close still propagates as IOException.
   */
  private static int loadPicture(String path, Workbook workbook) throws IOException
  {
    Log.debugLog(className, "loadPicture", "", "", "Method Called");
    Log.debugLog(className, "loadPicture", "", "", "Path of the Image : " + path);
    int indx = 0;
    FileInputStream userFile = null;
    ByteArrayOutputStream bos = null;
    try
    {
      userFile = new FileInputStream(path);
      bos = new ByteArrayOutputStream();
      int c;
      // Reads one byte at a time until end of stream (-1).
      while((c = userFile.read()) != -1)
        bos.write(c);
      indx = workbook.addPicture(bos.toByteArray(), Workbook.PICTURE_TYPE_JPEG);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "loadPicture", "", "", "Exception", e);
    }
    finally
    {
      if(userFile != null)
        userFile.close();
      if(bos != null)
        bos.close();
      Log.debugLog(className, "loadPicture", "", "", "In the finally of loadPicture.");
    }
    Log.debugLog(className, "loadPicture", "", "", "loadPicture method returning picture Index : " + indx);
    return indx;
  }

  public static void formatParaCell(HSSFCell cell, CellStyle style)
  {
    Log.debugLog(className, "formatParaCell", "", "", "Method Called");
    try
    {
      style.setFont(paraFont);
      cell.setCellStyle(style);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "formatParaCell", "", "", "Exception", e);
    }
  }    

  private static void setLogoCell(org.apache.poi.ss.usermodel.Sheet sheet)
  {
    Log.debugLog(className, "setLogoCell", "", "", "Method Called");
    try
    {
      Row row = sheet.getRow(0);
      row = row == null ? sheet.createRow(0) : row;
      // 900 twips is 45 pt.
      row.setHeight(((Integer)900).shortValue());
      // The static counter i is shared by every call and is never reset here.
      Cell cell = createHSSFCell(sheet, "Acme", i++, 0);
      java.awt.Font font = new java.awt.Font("Verdana", 1, 18);
      row.setHeight(((Integer)900).shortValue());
      formatLogoCell(cell, font);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setLogoCell", "", "", "Exception", e);
    }
  }

  public static void formatLogoCell(Cell cell, java.awt.Font font)
  {
    Log.debugLog(className, "formatLogoCell", "", "", "Method Called");
    HSSFPalette palette = ((HSSFWorkbook)workbook).getCustomPalette();
    try
    {
      CellStyle style = workbook.createCellStyle();
      Font cellFont = createHSSFFont(font);
      cellFont.setColor(((Integer)12).shortValue());
      style.setWrapText(false);
      style.setAlignment(CellStyle.ALIGN_LEFT);
      style.setAlignment(CellStyle.ALIGN_LEFT);
      Color color = NSColor.titleStripColor();
      // Color components are 0..255. The byte cast stores them signed, e.g. 200 becomes -56, and
      // the palette reads them back as unsigned.
      palette.setColorAtIndex(((Integer)45).shortValue(), ((Integer)color.getRed()).byteValue(), ((Integer)color.getGreen()).byteValue(), ((Integer)color.getBlue()).byteValue());
      cellFont.setColor(((Integer)45).shortValue());
      style.setFont(cellFont);
      style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
      cell.setCellStyle(style);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "formatLogoCell", "", "", "Exception", e);
    }
  }

  /**
   * Draws a 3.75 pt strip (75 twips) of colour-filled blank cells across columns 0..colSpan-1.
   */
  private static void setTableEndRow(org.apache.poi.ss.usermodel.Sheet sheet, int rowIndex, int colSpan)
  {
    Row row = sheet.getRow(rowIndex);
    row = row == null ? sheet.createRow(rowIndex++) : row;
    row.setHeight(((Integer)75).shortValue());
    for(int i = 0; i < colSpan; i++)
    {
      Cell cell = row.getCell(((Integer)i).shortValue());
      cell = cell == null ? row.createCell(((Integer)i).shortValue()) : cell;
      cell.setCellType(Cell.CELL_TYPE_BLANK);
      // Each cell gets its own new style. Every one counts toward the cell-style limit of an .xls
      // workbook.
      CellStyle cellStyle = workbook.createCellStyle();
      HSSFPalette palette = ((HSSFWorkbook)workbook).getCustomPalette();
      Color color = NSColor.tableHeaderColor();
      cellStyle.setFillForegroundColor(((Integer)18).shortValue());
      palette.setColorAtIndex(((Integer)18).shortValue(), ((Integer)color.getRed()).byteValue(), ((Integer)color.getGreen()).byteValue(), ((Integer)color.getBlue()).byteValue());
      cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
      cell.setCellStyle(cellStyle);
    }
  }

  /////////Formatting Part End///////////////////////////////////////////////////////////////// 

  private static void fillHarTable (int row, String title, int flag, ArrayList <String> status, org.apache.poi.ss.usermodel.Sheet sheetPageSummary, Workbook workbook, String[] arrTempTitles, ArrayList <String> summaryHar)
  {
    // createRow replaces any row already at this index.
    Row row1 = sheetPageSummary.createRow((short)row);
    sheetPageSummary.addMergedRegion(new CellRangeAddress(row , //first row (0-based)
                                                          row , //last row  (0-based)
                                                          1 , //first column (0-based)
                                                          3  //last column  (0-based)
                                         ));
    row1.setHeightInPoints(20);
    Cell cell = row1.createCell(1);
    cell.setCellType(Cell.CELL_TYPE_STRING);
    cell.setCellValue(title);

    row++;
    Row rowPageSummary4 = sheetPageSummary.createRow((short)row);

    if(flag < 7)
    {
      int ind = 0;
      // Column 1 holds row labels. Each status then takes a block of 9 columns, so n statuses
      // reach column 9n+1.
      for(int i = 1; i <= (status.size() * 9) + 1; i++)
      {
        Cell cellcheck = null;
        if(i == 1)
        {
          Cell cell5 = rowPageSummary4.createCell((short)i);
          cell5.setCellValue("");
        }
        else
        {
          sheetPageSummary.addMergedRegion(new CellRangeAddress(row, //first row (0-based)
                                                                row, //last row  (0-based)
                                                                i, //first column (0-based)
                                                                i + 6  //last column  (0-based)
                                                                ));
          Cell cell5 = rowPageSummary4.createCell((short)i);
          cell5.setCellValue(status.get(ind++).toString());
        }
      }
      row++;
      Row rowSummary6 = sheetPageSummary.createRow((short)row);
      int cellIdx = 1;
      // With an empty status list, only the blank label cell is made and the data rows get labels
      // only.
      for(int i = 0; i < status.size(); i++)
      {
        if(i == 0)
          rowSummary6.createCell((short)cellIdx);
        // k restarts for each status, so arrTempTitles needs at least 9 entries. Example: 2
        // statuses fill columns 2..19, and cellIdx ends at 19.
        for(int j = 0, k = 0; j < 9; j++)
        {
          cellIdx++;
          Cell cell2 = rowSummary6.createCell((short)cellIdx);
          cell2.setCellType(Cell.CELL_TYPE_STRING);
          cell2.setCellValue(arrTempTitles[k++]);
          // Widths are in 1/256 of a character: 4000 is about 15.6 characters.
          sheetPageSummary.setColumnWidth((short)cellIdx, (short)4000);
        }
      }
      row++;
      for(int z = 0; z < summaryHar.size(); z++)
      {
        Row rowSummary7 = sheetPageSummary.createRow((short)row);
        rowSummary7.setHeightInPoints(20);
        Cell cell2 = rowSummary7.createCell(1);
        cell2.setCellType(Cell.CELL_TYPE_STRING);
        cell2.setCellValue(summaryHar.get(z).toString());
        // Every status column of a data row is set to "NA".
        for(int j = 2; j <= (status.size() * 9) + 1; j++)
        {
          Cell cell3 = rowSummary7.createCell((short)j);
          cell3.setCellValue("NA");
        }
        row++;
      }
    }  
  }
}
