package pac1.Bean;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Builds .xls reports with POI. The static fields are shared by every call in the class loader.
 */
public class Excel 
{
  static Workbook workbook = null;
  static String className = "Excel";
  static int i = 0;
  static String title = "";
  static int counter = 1;

   //create table for mark and measure
  public static String createTableForMarkAndMeasure(String title, String isCommons, String strFilePath, String testRun, HashMap markAndMeasureObject, String productNameEnv, String trNumber, String startTime, String netStornVersion, JSONObject extraColumnValue)
  {
    // Lays out one sheet: a title row with the logo and test run, an environment block, an
    // optional extra-column block, then the mark and measure statistics sections.
    Log.debugLog(className, "createTableForMarkAndMeasure", "", "", "Method started");
    ArrayList<String> alMarkHostName = new ArrayList();
    ArrayList<String> alMarkPageName = new ArrayList();
    ArrayList<String> alMeasureHostName = new ArrayList();
    ArrayList<String> alMeasurePageName = new ArrayList();
    ArrayList<HarMarkAndMeasureInfo> marks = null;
    ArrayList<HarMarkAndMeasureInfo> measures = null;
    // The "marks" key fills marks. Every other key is treated as measures, so with several such
    // keys the last one iterated wins.
    for (Map.Entry entry : (Set<Map.Entry>) markAndMeasureObject.entrySet()) 
    {
      String key = (String)entry.getKey(); 
      ArrayList <HarMarkAndMeasureInfo> tempRecord = (ArrayList) entry.getValue();
      if(key.equals("marks"))
      { 
        marks = tempRecord;
        // Page and host names are kept distinct in first-seen order. The host order fixes the
        // left-to-right order of the host column groups.
        for(int i = 0; i < tempRecord.size() ; i++)
        {
          HarMarkAndMeasureInfo temp = tempRecord.get(i);
          if(!alMarkPageName.contains(temp.getPageName()))
            alMarkPageName.add(temp.getPageName());
          if(!alMarkHostName.contains(temp.getHostName()))
            alMarkHostName.add(temp.getHostName());
        }
      }
      else
      {
        measures = tempRecord;
        for(int i = 0; i < tempRecord.size(); i++)
        {
          HarMarkAndMeasureInfo temp = tempRecord.get(i);
          if(!alMeasurePageName.contains(temp.getPageName()))
            alMeasurePageName.add(temp.getPageName());
          if(!alMeasureHostName.contains(temp.getHostName()))
            alMeasureHostName.add(temp.getHostName());
        }
      }
    }

    Cell cell = null;

    try 
    {    
      Excel.title = title;
      String fileName;
      FileOutputStream out;
      // An empty isCommons writes to strFilePath, and that full path is returned. Otherwise the
      // report goes into the common folder as MarkAndMeasureReport_<counter>.xls and only the bare
      // name is returned.
      if (isCommons.equals(""))
      {
        // write to the given file path
        fileName = strFilePath;
        File file1 = new File(fileName);
        if(file1.exists())
          file1.delete();
        out = new FileOutputStream(fileName);
      }
      else
      {
        fileName = "MarkAndMeasureReport" + "_" + counter + ".xls";
        File file1 = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
        if(file1.exists())
          file1.delete();
        out = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
        // counter is static, so each call in the same class loader gets the next number, e.g. _1
        // then _2. An existing file with that name is deleted first.
        counter++;
      }
      
      String [] markHeaderString = {"Name", "Start Time(ms)", "Count", "Min(ms)", "Max(ms)", "90%tile(ms)" , "95%tile(ms)"};
      String [] measureHeaderString = {"Name", "Start Time(ms)", "Duration(ms)", "Count", "Min", "Max(ms)", "90%tile(ms)" , "95%tile(ms)"};

      Workbook wb = new HSSFWorkbook();
      Sheet sheet = wb.createSheet("Mark And Measure Report");
      //set cellStyle and font for first Row
      Row titleRow = sheet.createRow(0);
      titleRow.setHeightInPoints(30);
      sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 1));

      // Any failure reading or placing logo.png falls through to the text logo instead of aborting
      // the report.
      try 
      {
        Drawing drawing = sheet.createDrawingPatriarch();
        ClientAnchor anchor = wb.getCreationHelper().createClientAnchor();
        anchor.setCol1(0); // first anchor determines the position of the top-left corner
        anchor.setRow1(0); // first anchor determines the position of the top-left corner
        FileInputStream inputStream = new FileInputStream(Config.getValueWithPath("guiPath") + "/" + "images" + "/" + "logo.png");
        byte[] bytes = IOUtils.toByteArray(inputStream);
        int pictureIdx = wb.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
        inputStream.close();
        Picture picture = drawing.createPicture(anchor, pictureIdx);
        double scaleFactor = 1.2;
        double scaleFactor1 = 0.9;
        // resize scales the picture relative to its own size: 1.2 times wide and 0.9 times tall,
        // from the top-left of cell A1.
        picture.resize(scaleFactor, scaleFactor1);
      } 
      catch (Exception e)
      {
        // The loop breaks on its first pass, so whatever rows1 is, only cells 0 and 1 of the title
        // row get the text logo.
        int rows1 = alMarkHostName.size() * 2;
        if (rows1 == 0)
          rows1 = 1;
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 1));
        for(int i = 0; i < rows1; i++) 
        { // text in place of the logo
          if (i == 0) 
          {
            cell = titleRow.createCell(0);
            titleRow.setHeight((short)800);
            cell.setCellType(cell.CELL_TYPE_STRING);
            cell.setCellValue("Examplesoft");
            CellStyle style1 = cellforDorrerioLogo(wb,true);
            style1.setBottomBorderColor(HSSFColor.BLACK.index);
            style1.setBorderBottom(CellStyle.BORDER_MEDIUM);
            style1.setRightBorderColor(HSSFColor.BLACK.index);
            style1.setBorderRight(CellStyle.BORDER_MEDIUM);
            style1.setFillForegroundColor((short) 12);
            style1.setFillPattern(CellStyle.SOLID_FOREGROUND);
            cell.setCellStyle(style1);
            Cell cellRegnMerge = titleRow.createCell(1);
            cellRegnMerge.setCellStyle(style1);
            break;
          } 
        }
      }
      // Cells 2 to 4 share the one styleTitle object. Border changes made after a cell is styled
      // therefore still apply to that cell, and the merged title shows as a single boxed area.
      sheet.addMergedRegion(new CellRangeAddress(0, 0, 2, 4));
      titleRow.setHeightInPoints(30);
      CellStyle styleTitle = wb.createCellStyle();
      java.awt.Font headerTitle = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 12);
      Font HSSFheaderTitle = createHarHSSFFont(headerTitle, wb);
      styleTitle.setFont(HSSFheaderTitle);
      HSSFPalette palette1 = ((HSSFWorkbook)wb).getCustomPalette();
      styleTitle.setFillForegroundColor((short) 12);
      // The palette change is workbook-wide. Index 12 is also the fill used by the text logo cell,
      // the extra-column title and the section titles, so all of them get this color.
      palette1.setColorAtIndex((short) 12, (byte)219, (byte)229, (byte)241);
      styleTitle.setFillPattern(CellStyle.SOLID_FOREGROUND);
      Cell titleCell = titleRow.createCell(2);
      titleCell.setCellType(Cell.CELL_TYPE_STRING);
      styleTitle.setBorderBottom(CellStyle.BORDER_MEDIUM);
      styleTitle.setBottomBorderColor(HSSFColor.BLACK.index);
      styleTitle.setBorderLeft(CellStyle.BORDER_MEDIUM);
      styleTitle.setLeftBorderColor(HSSFColor.BLACK.index);
      styleTitle.setBorderTop(CellStyle.BORDER_MEDIUM);
      styleTitle.setTopBorderColor(HSSFColor.BLACK.index);
      titleCell.setCellStyle(styleTitle);

      cell = titleRow.createCell(3);
      cell.setCellType(cell.CELL_TYPE_STRING);
      styleTitle.setBorderBottom(CellStyle.BORDER_MEDIUM);
      styleTitle.setBottomBorderColor(HSSFColor.BLACK.index);
      styleTitle.setBorderTop(CellStyle.BORDER_MEDIUM);
      styleTitle.setTopBorderColor(HSSFColor.BLACK.index);
      cell.setCellStyle(styleTitle);

      cell = titleRow.createCell(4);
      cell.setCellType(cell.CELL_TYPE_STRING);
      styleTitle.setBorderBottom(CellStyle.BORDER_MEDIUM);
      styleTitle.setBottomBorderColor(HSSFColor.BLACK.index);
      styleTitle.setBorderRight(CellStyle.BORDER_MEDIUM);
      styleTitle.setRightBorderColor(HSSFColor.BLACK.index);
      styleTitle.setBorderTop(CellStyle.BORDER_MEDIUM);
      styleTitle.setTopBorderColor(HSSFColor.BLACK.index);
      cell.setCellStyle(styleTitle);
      titleCell.setCellValue(testRun);
      Row row = sheet.createRow(2);
      row.setHeightInPoints(20);
      CellStyle style = wb.createCellStyle();
      java.awt.Font headerFont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
      Font HSSFheaderFont = createHarHSSFFont(headerFont, wb);
      style.setFont(HSSFheaderFont);
      style.setAlignment(CellStyle.ALIGN_CENTER);
      style.setFillForegroundColor((short) 22);
      style.setFillPattern(CellStyle.SOLID_FOREGROUND);

      String strStartTime = "NA";
      String strStartDate = "NA";

      // startTime is split on spaces: the first token becomes the date and the last becomes the
      // time. Example: "A B C" gives date A and time C. With fewer than two tokens both stay "NA"
      // and their columns are left out of rows 2 and 3.
      String arrDate[] = startTime.split(" ");
      if (arrDate.length >= 2) 
      {
        strStartDate = arrDate[0];
        strStartTime = arrDate[arrDate.length-1];
      }
     
      cell = row.createCell(1);
      cell.setCellType(cell.CELL_TYPE_STRING);
      style.setBorderTop(CellStyle.BORDER_MEDIUM);
      style.setTopBorderColor(HSSFColor.BLACK.index);
      style.setBorderLeft(CellStyle.BORDER_MEDIUM);
      style.setLeftBorderColor(HSSFColor.BLACK.index);
      style.setBorderRight(CellStyle.BORDER_MEDIUM);
      style.setRightBorderColor(HSSFColor.BLACK.index);
      style.setBorderBottom(CellStyle.BORDER_MEDIUM);
      style.setBottomBorderColor(HSSFColor.BLACK.index);
      cell.setCellStyle(style);
      cell.setCellValue("Environment");

      cell = row.createCell(2);
      cell.setCellType(cell.CELL_TYPE_STRING);
      cell.setCellStyle(style);
      cell.setCellValue("TR Number");

      if (!strStartDate.equals("NA")) 
      {
        cell = row.createCell(3);
        cell.setCellType(cell.CELL_TYPE_STRING);
        cell.setCellStyle(style);
        cell.setCellValue("Start Date");
      }
      // A time token that ends in "NA" also hides the Start Time column.
      if (!strStartTime.endsWith("NA")) 
      {
        cell = row.createCell(4);
        cell.setCellType(cell.CELL_TYPE_STRING);
        cell.setCellStyle(style);
        cell.setCellValue("Start Time");
      }
      // Passing "NA" as the version leaves out the version cells, which otherwise span columns 5-6
      // in both rows.
      if(!netStornVersion.equals("NA"))
      {
        cell = row.createCell(5);
        cell.setCellType(Cell.CELL_TYPE_STRING);
        sheet.addMergedRegion(new CellRangeAddress(2,2,5,6));
        cell.setCellStyle(style);
        cell.setCellValue("NS Version");
        Cell cellRegnMerge = row.createCell(6);
        cellRegnMerge.setCellStyle(style);
      }
      row = sheet.createRow(3);
      row.setHeightInPoints(20);
      cell = row.createCell(1);
      cell.setCellType(cell.CELL_TYPE_STRING);
      cell.setCellStyle(cellStyle(true, wb, false, false, false));
      Log.debugLog(className, "createTablesForHar", "", "", "Method. envName = " + productNameEnv);
      cell.setCellValue(productNameEnv);
      cell = row.createCell(2);
      cell.setCellType(cell.CELL_TYPE_STRING);
      cell.setCellStyle(cellStyle(true, wb, false, false, false));
      cell.setCellValue(trNumber);
      if (!strStartDate.equals("NA")) 
      {
        cell = row.createCell(3);
        cell.setCellType(cell.CELL_TYPE_STRING);
        cell.setCellStyle(cellStyle(true,  wb, false, false, false));
        cell.setCellValue(strStartDate);
      }
      if (!strStartTime.endsWith("NA")) 
      {
        cell = row.createCell(4);
        cell.setCellType(cell.CELL_TYPE_STRING);
        cell.setCellStyle(cellStyle(true,  wb, false, false, false));
        cell.setCellValue(strStartTime);
      }
      if(!netStornVersion.equals("NA"))
      {
        cell = row.createCell(5);
        sheet.addMergedRegion(new CellRangeAddress(3,3,5,6));
        cell.setCellType(Cell.CELL_TYPE_STRING);
        cell.setCellStyle(cellStyle(true, wb, false, false, false));
        cell.setCellValue(netStornVersion);
         Cell c = row.createCell(6);
         c.setCellStyle(cellStyle(true, wb, false, false, false));
      }

      // Rows 1, 4 and 5 stay empty as spacing. Content starts at row 6.
      int rowNum = 6;

      // A non-empty extraColumnValue must hold strTitle, columnNames (a JSONArray) and
      // columnValues (a JSONArray).
      if(extraColumnValue.size() > 0 ) 
      { //Extra columns in Mark And Measure
        CellStyle styleData = cellStyle(true, wb, false, true);
        row = sheet.createRow((short)rowNum);
        sheet.addMergedRegion(new CellRangeAddress(rowNum,rowNum,1,2));
        row.setHeightInPoints(20);

        Cell extraTitleCell = row.createCell(1);
        extraTitleCell.setCellType(Cell.CELL_TYPE_STRING);
        extraTitleCell.setCellValue(extraColumnValue.get("strTitle").toString());

        CellStyle headerStyleT = wb.createCellStyle();
        java.awt.Font headerFontT = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
        Font HSSFheaderFontT = createHarHSSFFont(headerFontT, wb);
        headerStyleT.setFont(HSSFheaderFontT);
        headerStyleT.setAlignment(CellStyle.ALIGN_LEFT);
        HSSFPalette paletteT = ((HSSFWorkbook)wb).getCustomPalette();
        headerStyleT.setFillForegroundColor((short) 12);
        paletteT.setColorAtIndex((short) 12, (byte)219, (byte)229, (byte)241);
        headerStyleT.setFillPattern(CellStyle.SOLID_FOREGROUND);

        cell = row.createCell(2);
        headerStyleT.setBorderTop(CellStyle.BORDER_MEDIUM);
        headerStyleT.setTopBorderColor(HSSFColor.BLACK.index);
        headerStyleT.setBorderRight(CellStyle.BORDER_MEDIUM);
        headerStyleT.setRightBorderColor(HSSFColor.BLACK.index);
        headerStyleT.setBorderBottom(CellStyle.BORDER_MEDIUM);
        headerStyleT.setBottomBorderColor(HSSFColor.BLACK.index);
        cell.setCellStyle(headerStyleT);


        headerStyleT.setLeftBorderColor(HSSFColor.BLACK.index);
        headerStyleT.setBorderLeft(CellStyle.BORDER_MEDIUM);
        headerStyleT.setBorderBottom(CellStyle.BORDER_MEDIUM);
        headerStyleT.setBottomBorderColor(HSSFColor.BLACK.index);
        extraTitleCell.setCellStyle(headerStyleT);
        ++rowNum;
        row = sheet.createRow((short)rowNum);
        row.setHeightInPoints(20);
        int col1 = 0;
        JSONArray headerArr = (JSONArray)extraColumnValue.get("columnNames");
        int len = headerArr.size();
        for(int i = 0; i < len; i++)
        {
          String header = headerArr.get(i).toString();
          // These two headers take two columns, with the label merged over both. Every other
          // header takes one. Example: [Page Name, Host Name, X] puts Page Name at 1, Host Name
          // merged over 2-3 and X at 4.
          if (header.equals("Dom Content Loaded(sec)") || header.equals("Host Name"))
          {
            col1++;   //this header spans two columns
            sheet.addMergedRegion(new CellRangeAddress(rowNum,rowNum,col1 , col1 + 1));
            cell = row.createCell((short)col1);
            cell.setCellType(cell.CELL_TYPE_STRING);
            cell.setCellValue(header);
            cell.setCellStyle(styleData);
            sheet.setColumnWidth((short) col1, (short) 4000);
          }
          col1++;
          cell = row.createCell((short)col1);
          cell.setCellType(cell.CELL_TYPE_STRING);
          if (!header.equals("Dom Content Loaded(sec)") && !header.equals("Host Name"))
            cell.setCellValue(header);
          cell.setCellStyle(styleData);
          sheet.setColumnWidth((short) col1, (short) 4000);
        }
        ++rowNum;
        row = sheet.createRow((short)rowNum);
        row.setHeightInPoints(20);
        JSONArray headerArrValue = (JSONArray)extraColumnValue.get("columnValues");
        col1 = 0;
        // The value row repeats the header column walk so each value sits under its header.
        // columnValues must have at least as many entries as columnNames.
        for(int i = 0; i < len; i++)
        {
          String value = headerArrValue.get(i).toString();
          String header  = headerArr.get(i).toString();
          if(header.equals("Dom Content Loaded(sec)") || header.equals("Host Name"))
          {
            col1++;
            sheet.addMergedRegion(new CellRangeAddress(rowNum,rowNum,col1, col1 + 1));

            cell = row.createCell((short)col1);
            cell.setCellType(cell.CELL_TYPE_STRING);
            CellStyle headerStyle2T = cellStyle(false, wb, false, true);
            if(header.equals("Host Name"))
              headerStyle2T.setAlignment(CellStyle.ALIGN_LEFT);
            cell.setCellStyle(headerStyle2T);
            if(header.equals("Dom Content Loaded(sec)")) 
              cell.setCellValue(formatNumber(value));
            else
              cell.setCellValue(value);
          }
          col1++;
          cell = row.createCell((short)col1);
          cell.setCellType(cell.CELL_TYPE_STRING);
          CellStyle headerStyle2T = cellStyle(false, wb, false, true);
          if(header.equals("Page Name") || header.equals("Host Name"))
            headerStyle2T.setAlignment(CellStyle.ALIGN_LEFT);
          cell.setCellStyle(headerStyle2T);
          // Every value except Page Name and Host Name goes through formatNumber, including Dom
          // Content Loaded, which is handled in the merged branch above.
          if (!header.equals("Dom Content Loaded(sec)") && !header.equals("Host Name")) 
          {
            if(header.equals("Page Name"))
              cell.setCellValue(value);
            else
            cell.setCellValue(formatNumber(value));
          }
        }
      }
      // Two blank rows separate the extra-column block from the statistics sections.
      rowNum = rowNum + 2;

      //set cellStyle and font for Data Rendered Header
      CellStyle styleData = cellStyle(true, wb, false, true);
      styleData.setFont(HSSFheaderFont);
      // Pass 1 builds the mark section and pass 2 the measure section. An empty list skips its
      // whole section, including the title.
      for(int i = 1; i <= 2; i++)
      {
        if(marks.size() < 1 && i == 1) 
           continue;
        if(measures.size() < 1 && i == 2) 
           continue;
         row = sheet.createRow((short)rowNum);
         sheet.addMergedRegion(new CellRangeAddress(rowNum, rowNum, 1, 2));
         row.setHeightInPoints(20);
         Cell statTitleCell = row.createCell(1);
         statTitleCell.setCellType(Cell.CELL_TYPE_STRING);
         statTitleCell.setCellValue(i == 1 ? "Mark Statistics" : "Measure Statistics");

         CellStyle styleTitleG = wb.createCellStyle();
         java.awt.Font headerFontG = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
         styleTitleG.setFont(createHarHSSFFont(headerFontG, wb));
         styleTitleG.setAlignment(CellStyle.ALIGN_LEFT);
         HSSFPalette palette1G = ((HSSFWorkbook)wb).getCustomPalette();
         styleTitleG.setFillForegroundColor((short) 12); 
         palette1G.setColorAtIndex((short) 12, (byte)219, (byte)229, (byte)241);
         styleTitleG.setFillPattern(CellStyle.SOLID_FOREGROUND);
         cell = row.createCell(2);
         styleTitleG.setBorderTop(CellStyle.BORDER_MEDIUM);
         styleTitleG.setTopBorderColor(HSSFColor.BLACK.index);
         styleTitleG.setBorderRight(CellStyle.BORDER_MEDIUM);
         styleTitleG.setRightBorderColor(HSSFColor.BLACK.index);
         styleTitleG.setBorderBottom(CellStyle.BORDER_MEDIUM);
         styleTitleG.setBottomBorderColor(HSSFColor.BLACK.index);
         cell.setCellStyle(styleTitleG);

         styleTitleG.setLeftBorderColor(HSSFColor.BLACK.index);
         styleTitleG.setBorderLeft(CellStyle.BORDER_MEDIUM);
         styleTitleG.setBorderBottom(CellStyle.BORDER_MEDIUM);
         styleTitleG.setBottomBorderColor(HSSFColor.BLACK.index);
         statTitleCell.setCellStyle(styleTitleG);
         ++rowNum;
         row = sheet.createRow((short)rowNum);
         row.setHeightInPoints(20);
         // These counts must match markHeaderString.length and measureHeaderString.length.
         int totalHeaders = (i == 1 ? 7 : 8);
         int totalKey = (i == 1 ? alMarkHostName.size(): alMeasureHostName.size());

         int h = 0;
         // Each host header spans totalHeaders + 1 columns, because the Name header takes two
         // cells. The merge's col += totalHeaders moves col to the group's last column, and the
         // loop's col++ then starts the next group. Example with 7 mark headers and 2 hosts: the
         // limit is 15, groups merge as 2-9 and 10-17, and the loop ends at col 18, so h never
         // passes the host count.
         for (int col = 1; col <= (totalKey * totalHeaders) + 1; col++)
         {
           sheet.setColumnWidth((short) col, (short) 4000);
           if(col == 1)
           {
             cell = row.createCell((short)col);
             cell.setCellValue("");
             CellStyle hStyle = wb.createCellStyle();
             cell.setCellStyle(hStyle);
           }
           else
           {
             // host name spans its group of columns; col moves to the last column of the group
             sheet.addMergedRegion(new CellRangeAddress(rowNum, rowNum, col, col += totalHeaders));
             cell = row.createCell((short)(col - totalHeaders));
             cell.setCellType(cell.CELL_TYPE_STRING);
             cell.setCellValue(i == 1 ? (String)alMarkHostName.get(h++) : (String)alMeasureHostName.get(h++));
             row.createCell((short)col).setCellStyle(cellStyle(false, wb, false, false));
           }
           CellStyle cStyle = wb.createCellStyle();
           cStyle.setAlignment(CellStyle.ALIGN_CENTER);
           cStyle.setFillForegroundColor((short) 53);
           cStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
           cStyle.setAlignment(CellStyle.ALIGN_CENTER);
           cStyle.setBorderRight(CellStyle.BORDER_MEDIUM);
           cStyle.setRightBorderColor(HSSFColor.BLACK.index);
           cStyle.setBorderLeft(CellStyle.BORDER_MEDIUM);
           cStyle.setLeftBorderColor(HSSFColor.BLACK.index);
           cStyle.setBorderTop(CellStyle.BORDER_MEDIUM);
           cStyle.setTopBorderColor(HSSFColor.BLACK.index);
           cStyle.setFont(HSSFheaderFont);
           // cell here is the blank corner cell when col is 1, and otherwise the host name cell at
           // the start of the group.
           cell.setCellStyle(cStyle);
        }
        ++rowNum;
        row = sheet.createRow((short)rowNum);
        // Only the first group's Name header (columns 2-3) is merged in this row.
        sheet.addMergedRegion(new CellRangeAddress(rowNum, rowNum, 2, 3));
        row.setHeightInPoints(20);
        int cols1 = 1;
        int tempVal = i == 1 ? alMarkHostName.size() : alMeasureHostName.size();
        for(int j = 0; j < tempVal; j++)
        {
          // Page Name is written once, in column 1, before the first host's headers.
          if ( j == 0) 
          {
            cell = row.createCell((short)cols1);
            cell.setCellValue("Page Name");
            cell.setCellStyle(styleData);
          }
          int p = 0;
          String[] markValueString = (i == 1 ? markHeaderString : measureHeaderString);
          int len = (i == 1 ? markHeaderString.length : measureHeaderString.length);
          while (p < len) 
          {
            String a = markValueString[p++];
            cols1++;
            cell = row.createCell((short)cols1);
            cell.setCellType(cell.CELL_TYPE_STRING);
            cell.setCellValue(a);
            cell.setCellStyle(styleData);
            int colWidth = 4000;
            sheet.setColumnWidth((short) cols1, (short) colWidth);
            // The extra cell keeps Name two columns wide, so each group is one column wider than
            // its header count.
            if(a.equals("Name")) //Name column takes two cells
            {
              cols1 ++;
              cell = row.createCell((short)cols1);
              cell.setCellStyle(styleData);
              sheet.setColumnWidth((short) cols1, (short) colWidth);

            }
          }
        }
        int tempSize;
        tempSize = marks.size();
        if(i == 2)
         tempSize = measures.size();
        // One row is reserved per record. rowNum then points at the last reserved row, and three
        // more rows are left before the next section.
        for(int j = 0; j < tempSize; j++)
        {
          ++rowNum;
          row = sheet.createRow((short)rowNum);
          row.setHeightInPoints(20);
        }
        rowNum += 3;
      }
      CellStyle cellStyleTemp = null;

      // Row 13 is the first data row when the extra-column block fills rows 6 to 8: section title
      // at 10, host row at 11, header row at 12. Data columns start at 2, matching the first Name
      // cell.
      int rowNum1 = 13, colNum1 = 2, colNum2 = 2;
      Boolean flag = false;
      ArrayList<HSSFRow> rowList = new ArrayList<HSSFRow>();

      if(marks.size() > 0) 
      {
        int a = rowNum1;
        for(int i = 0; i < marks.size(); i++) 
        {
          rowList.add((HSSFRow)sheet.createRow((short)a));
          a++;
        }
        for(int k = 0; k < alMarkHostName.size(); k++) 
        { 
          cellStyleTemp = cellStyle(false, wb, false, true);
          // flag is true only for the first host group.
          if(k == 0)
            flag = true;
          else 
            flag = false;
            fillRowValueMark(sheet, cellStyleTemp, wb, marks, alMarkHostName, alMarkPageName, colNum1, flag, rowList, "Marks");
            // The start column for the next host group advances by the header count: 7 for marks
            // and 8 for measures.
            colNum1 = colNum1 + markHeaderString.length;
         }
         // Measure data starts five rows after the row past the last mark. With n marks, marks
         // data ends at row 12 + n and the measure section title lands at 15 + n, so measure data
         // lands at 18 + n, which is 13 + n + 5.
         rowNum1 = a + 5;
        }

        ArrayList<HSSFRow> rowList3 = new ArrayList<HSSFRow>();
        if(measures.size() > 0) 
        {
          int a = rowNum1;
          for(int i = 0; i < measures.size(); i++) 
          {
            rowList3.add((HSSFRow)sheet.createRow((short)a));
            a++;
          }
          for(int k = 0; k < alMeasureHostName.size(); k++) 
          {
             cellStyleTemp = cellStyle(false, wb, false, true);
             if(k == 0)
             {
               flag = true;
             }
             else 
               flag = false;
             fillRowValueMark(sheet, cellStyleTemp, wb, measures, alMeasureHostName, alMeasurePageName, colNum2, flag, rowList3, "Measure");
             colNum2 = colNum2 + measureHeaderString.length;
           }
         }
 
         // The file is written only after the whole sheet is built. Any exception from the output
         // file onward logs the trace and returns "", so callers must treat an empty name as
         // failure.
         wb.write(out);
         out.close();
         return fileName;
      } 
      catch(Exception e) 
      {
         Log.stackTraceLog(className, "createTableForMarkAndMeasure", "", "", "Exception", e);
         return "";
      }
  } 

}
