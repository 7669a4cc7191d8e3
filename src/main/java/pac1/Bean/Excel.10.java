package pac1.Bean;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Builds .xls downloads of stats charts plus a data table. All state is static and shared by every
 * call. Each export replaces workbook, sheetCell and the row styles, and flags such as isFromAlert
 * and isFromChartDownload keep their last value for later calls.
 */
public class Excel 
{
  static String className = "Excel";
  static Workbook workbook = null;
  static Sheet sheetCell = null;
  static int colorCountforExcel = -1;
  static CellStyle cellStyleNumeric =  null;
  static CellStyle cellStyleString  =  null;
  static int i = 0;
  static String[] arrSkip = null;
  static int counter1 =0;
  static int colCounter = 0;
  static int cellWidth[] = new int[0];
  static int cellWidthCounter = 0;  
  static CellStyle evenRowcellStyle = null;
  static CellStyle oddRowcellStyle = null;
  static CellStyle evenRowcellStyleForNumber = null;
  static CellStyle oddRowcellStyleForNumber = null;
  public static boolean isFromChartDownload = false;
  static String alignCell[] = {""};
  private static boolean isFromAlert = false;
  static CellStyle cellStyle_LEFT;
  static CellStyle cellStyle_RIGHT;
  private static String productNameStr ="";

  public static String generateRptReportExcelGraphsForStatsGraph(int testRun, String reportName, String[] chartName, String componentName, String metricName, String dataFileName,String productName,String selectedFrequency,String nonBHChartNote) 
  {
    // Entry point for non-alert reports; it always passes isFromAlert as false.
    return generateRptReportExcelGraphsForStatsGraph(testRun,reportName,chartName,componentName,metricName,dataFileName,productName,selectedFrequency,false,nonBHChartNote); 
  }  
     
  public static String generateRptReportExcelGraphsForStatsGraph(int testRun, String reportName, String[] chartName, String componentName, String metricName, String dataFileName,String productName,String selectedFrequency,boolean isFromAlert,String nonBHChartNote) 
  {
    // These are stored statically, so a later direct call to generateRptReportExcelGraphs uses the
    // alert flag and product name set here.
    Excel.isFromAlert = isFromAlert;
    productNameStr = productName;    
    return generateRptReportExcelGraphs(testRun,reportName,chartName,componentName,metricName,dataFileName,selectedFrequency,nonBHChartNote);
  }  
  
  static int counter = 1;
  public static String generateRptReportExcelGraphs(int testRun, String reportName, String[] chartName, String componentName, String metricName, String dataFileName,String selectedFrequency,String nonBHChartNote) 
  {
    Log.debugLog (className, "generateRptReportExcelGraphs", "", "", "Method Called");
    String fileName = "";
    try
    {
      /*Create blank workbook*/
      fileName = counter + ".xls";
      // Turns "/" and "%" into text so the name stays a single file inside commonFilePath.
      fileName = fileName.replaceAll("/","_hash_").replaceAll("%","_per_");
      workbook = new HSSFWorkbook();
      Sheet sheetCellChart =  workbook.createSheet("MYSheet");
      setDorrerioLogoCellInExcel(sheetCellChart);
      int rowchartName = 3;
      cellStyleString  = workbook.createCellStyle();
      cellStyleNumeric = workbook.createCellStyle(); 
      isFromChartDownload = true;
      Row rowIssueName = sheetCellChart.createRow(1);
      Cell cellIssueName = rowIssueName.createCell(0);
      cellIssueName.setCellValue(productNameStr);
      
      CellStyle cellStyle1 = workbook.createCellStyle();
      cellStyle1.setFillForegroundColor((short) 12);
      cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
      rowIssueName.setRowStyle(cellStyle1);
      Font font0 = workbook.createFont();
      font0.setColor((short) 9);
      font0.setBold(true);
      cellStyle1.setFont(font0);  
      cellIssueName.setCellStyle(cellStyle1);
      
      for (int i = 0 ; i < chartName.length; i++)
      {
        if(i == 0)
        {
          Row componentNameOGTSA = sheetCellChart.createRow(2);
          Cell cellComponentNameOGTSA = componentNameOGTSA.createCell(0);
          cellComponentNameOGTSA.setCellValue(componentName);
          CellStyle cellStyle3 = workbook.createCellStyle();
          cellStyle3.setFillForegroundColor((short) 49);
          cellStyle3.setFillPattern(CellStyle.SOLID_FOREGROUND);
          componentNameOGTSA.setRowStyle(cellStyle3);
          Font font1 = workbook.createFont();
          font1.setColor((short) 9);
          font1.setBold(true);
          cellStyle3.setFont(font1);
          cellComponentNameOGTSA.setCellStyle(cellStyle3);                
        }
        else
        {
          // The title row for chart i is created at rowchartName + 34 before rowchartName itself
          // advances, so the title and its picture share a row. For example, chart 1 gets row 37,
          // chart 2 row 71 and chart 3 row 105.
          Row chartNameRow = sheetCellChart.createRow((short)rowchartName + 34);
          Cell cellComponentName = chartNameRow.createCell(0);
          cellComponentName.setCellValue(chartName[i]);
          CellStyle cellStyle5 = workbook.createCellStyle();
          cellStyle5.setFillForegroundColor((short) 49);
          cellStyle5.setFillPattern(CellStyle.SOLID_FOREGROUND);
          chartNameRow.setRowStyle(cellStyle5);
          Font font2 = workbook.createFont();
          font2.setColor((short) 9);
          font2.setBold(true);
          cellStyle5.setFont(font2);
          cellComponentName.setCellStyle(cellStyle5);
        }
        InputStream is = null;
        // Removes an earlier file with the same name. This runs for each chart, and the new file
        // is written only after every chart and the table are added.
        File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common")+"/" + fileName);
        if(file.exists())
          file.delete();
        String reportSuffix = "/reports";
        // "All", in any letter case, reads images from reportsMD rather than reports. An alert
        // export ignores the frequency and uses the alert directory.
        if(selectedFrequency != null && selectedFrequency.equalsIgnoreCase("All"))
          reportSuffix ="/reportsMD";
        String statsReportsDir;
        if (isFromAlert == true)
          statsReportsDir = Config.getWorkPath() + "/webapps/logs/TR"+testRun+"/alert/reports/statsReports";
        else
          statsReportsDir = Config.getWorkPath() + "/webapps/logs/TR"+testRun+reportSuffix+"/statsReports";
        is = new FileInputStream(resolveInsideDir(statsReportsDir, reportName+"/images/netstorm_"+chartName[i]+".png"));
        byte image[] = IOUtils.toByteArray(is);
        int pictureIdx = workbook.addPicture(image, Workbook.PICTURE_TYPE_PNG);
        is.close();
        CreationHelper helper = workbook.getCreationHelper();
        Drawing drawing = sheetCellChart.createDrawingPatriarch();
        ClientAnchor anchor = helper.createClientAnchor();
        if(i == 0)
        {
          anchor.setCol1(0);
          anchor.setRow1(rowchartName);
        }
        else if(i < chartName.length)
        {
          // Each chart after the first moves down 34 rows. The picture height set by resize must
          // fit into that step, or the pictures overlap.
          rowchartName = rowchartName + 34;
          anchor.setCol1(0);
          anchor.setRow1(rowchartName);
        }
        // Create a picture
        Picture p = drawing.createPicture(anchor, pictureIdx);
        p.resize(13.3,30);
      }
      String[][] labelTextStringArr = null;
      GraphsPDF graphsPDF = new GraphsPDF();
      GraphsPDF.setActiveDC(selectedFrequency);
      // A null result makes the loop below throw, so no file is written, though the name is still
      // returned.
      labelTextStringArr = GraphsPDF.fillLowerDataForStats(dataFileName, labelTextStringArr);
      // Table rows start at sheet row 35, one row per entry of labelTextStringArr.
      int rowforMetricDataTable = 35;      
      evenRowcellStyle = workbook.createCellStyle();
      oddRowcellStyle = workbook.createCellStyle();
      // Table cells set column widths through sheetCell, so it must point at this sheet first.
      sheetCell = sheetCellChart;
      int iCounter ;
      
      for (int count = 0 ; count < labelTextStringArr.length; count++)
      {
          alignCell = new String[labelTextStringArr[count].length];
          for (iCounter = 0; iCounter < labelTextStringArr[count].length; iCounter++) 
          {
              cellWidth = new int[labelTextStringArr[count].length];
              cellWidth[iCounter] = iCounter;
              createAndFormatTableCellForStatsChartDownloadTable(labelTextStringArr[count][iCounter], count, iCounter, sheetCellChart, rowforMetricDataTable, evenRowcellStyle, labelTextStringArr[count].length,0);
              colCounter++;
          }       
          rowforMetricDataTable++;
      }
      // The note goes one blank row below the table, and only when nonBHChartNote holds text other
      // than "null".
      if(nonBHChartNote != null && !nonBHChartNote.equals("") && !nonBHChartNote.equals("null"))
      {
    	  rowforMetricDataTable++;
    	  String toolInfoNote = "NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.";
          formatParaCell(createHSSFCell(sheetCellChart, toolInfoNote, rowforMetricDataTable, 0), workbook.createCellStyle(), 0);
      }
      FileOutputStream out = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+"/" + fileName);
      workbook.write(out);
      out.close();
    }
    catch(Exception e)
    {
      // Any failure is only logged. Callers get fileName whether or not the file was written.
      Log.stackTraceLog (className, "generateRptReportExcelGraphs", "", "", "Exception", e);    
    }
    return fileName;
  }
    
  private static void createAndFormatTableCellForStats(ArrayList<ArrayList<String>> longChartData, Sheet sheet, int iRow, int listSize[], int skipCount,int skipCounter, int arrSize[], int listSizeMax,boolean isHeaderNameRequired) 
  {
    try
    {
      Log.debugLog (className, "createAndFormatTableCellForStats", "", "", "Method Called");
      int iColumn = 0;
      int iCounter ;
      String maintainSplit[][] = null;
      
      ArrayList<String> strList = null;  
      CellStyle style = null;
      cellStyle_LEFT = workbook.createCellStyle();
      cellStyle_LEFT.setAlignment(CellStyle.ALIGN_LEFT);
      cellStyle_RIGHT = workbook.createCellStyle(); 
      cellStyle_RIGHT.setAlignment(CellStyle.ALIGN_RIGHT);
      
      HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
      evenRowcellStyle = workbook.createCellStyle();
      evenRowcellStyle.setBorderTop(CellStyle.BORDER_THIN);
      evenRowcellStyle.setBorderBottom(CellStyle.BORDER_THIN); 
      evenRowcellStyle.setBorderLeft(CellStyle.BORDER_THIN); 
      evenRowcellStyle.setBorderRight(CellStyle.BORDER_THIN); 
      evenRowcellStyle.setWrapText(true);
      evenRowcellStyle.setFillForegroundColor((short) 10);
      // Palette changes apply to the whole workbook. From here on, every style filled with index
      // 10 or 12 shows these colours, including the product name row.
      palette.setColorAtIndex((short) 10,(byte) 219,(byte) 238,(byte) 244);
      evenRowcellStyle.setFillPattern((short)1);
      palette.setColorAtIndex((short) 61,(byte) 0,(byte) 0,(byte) 0);
      evenRowcellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
      
      oddRowcellStyle = workbook.createCellStyle();
      oddRowcellStyle.setBorderTop(CellStyle.BORDER_THIN);
      oddRowcellStyle.setBorderBottom(CellStyle.BORDER_THIN); 
      oddRowcellStyle.setBorderLeft(CellStyle.BORDER_THIN); 
      oddRowcellStyle.setBorderRight(CellStyle.BORDER_THIN);
      oddRowcellStyle.setWrapText(true);
      oddRowcellStyle.setFillForegroundColor((short) 12);
      palette.setColorAtIndex((short) 12,(byte) 255,(byte) 255,(byte) 255);
      oddRowcellStyle.setFillPattern((short)1);
      palette.setColorAtIndex((short) 61,(byte) 0,(byte) 0,(byte) 0);
      oddRowcellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
      
      HSSFPalette palette1 = ((HSSFWorkbook) workbook).getCustomPalette();
      evenRowcellStyleForNumber = workbook.createCellStyle();
      evenRowcellStyleForNumber.setBorderTop(CellStyle.BORDER_THIN);
      evenRowcellStyleForNumber.setBorderBottom(CellStyle.BORDER_THIN); 
      evenRowcellStyleForNumber.setBorderLeft(CellStyle.BORDER_THIN); 
      evenRowcellStyleForNumber.setBorderRight(CellStyle.BORDER_THIN); 
      evenRowcellStyleForNumber.setWrapText(true);
      evenRowcellStyleForNumber.setFillForegroundColor((short) 10);
      palette1.setColorAtIndex((short) 10,(byte) 219,(byte) 238,(byte) 244);
      evenRowcellStyleForNumber.setFillPattern((short)1);
      palette1.setColorAtIndex((short) 61,(byte) 0,(byte) 0,(byte) 0);
      evenRowcellStyleForNumber.setAlignment(CellStyle.ALIGN_RIGHT);
      evenRowcellStyleForNumber.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  

      oddRowcellStyleForNumber = workbook.createCellStyle();
      oddRowcellStyleForNumber.setBorderTop(CellStyle.BORDER_THIN);
      oddRowcellStyleForNumber.setBorderBottom(CellStyle.BORDER_THIN); 
      oddRowcellStyleForNumber.setBorderLeft(CellStyle.BORDER_THIN); 
      oddRowcellStyleForNumber.setBorderRight(CellStyle.BORDER_THIN);
      oddRowcellStyleForNumber.setWrapText(true);
      oddRowcellStyleForNumber.setFillForegroundColor((short) 12);
      palette1.setColorAtIndex((short) 12,(byte) 255,(byte) 255,(byte) 255);
      oddRowcellStyleForNumber.setFillPattern((short)1);
      palette1.setColorAtIndex((short) 61,(byte) 0,(byte) 0,(byte) 0);
      oddRowcellStyleForNumber.setAlignment(CellStyle.ALIGN_RIGHT);
      oddRowcellStyleForNumber.setVerticalAlignment(CellStyle.VERTICAL_CENTER);       
      
      CellStyle cellStyle = workbook.createCellStyle();
      CellStyle cellStyle0 = workbook.createCellStyle();
      int cellOfPage = 0;
      // Entry 0 of longChartData is skipped. Each string is split on "#@", and piece k is written
      // unless k equals arrSkip[skipCounter]. At most listSize[iLoop] columns are written per row,
      // and with an empty arrSkip nothing is written. arrSize[iLoop] must be at least the number
      // of pieces.
      for(int iLoop = 1; iLoop < longChartData.size(); iLoop++)
      {
        int everyMobRow = 0;
        ArrayList<String> combineString = new ArrayList<String>();
        strList = longChartData.get(iLoop);
        maintainSplit = new String[strList.size()][arrSize[iLoop]];
        int countColor = -1;
        for (iCounter = 0; iCounter < strList.size(); iCounter++) 
        {
          everyMobRow++;
          iColumn = 0;
          colCounter = 0;
          cellWidthCounter = 0;
          combineString.add(strList.get(iCounter));
          String stringSplit[] = combineString.get(iCounter).split("#@");
          countColor ++;
          for (int k = 0; k < stringSplit.length; k++) 
          {
            maintainSplit[iCounter][k] = stringSplit[k];
            if(arrSkip.length > 0)
            {
              if(k != Integer.parseInt(arrSkip[skipCounter]) && iColumn < listSize[iLoop])
              {
                if(isHeaderNameRequired == true && iCounter == 0)
                {
                  Row r = sheet.getRow(iRow);
                  if(r == null)
                    r = sheet.createRow((int)iRow);
                  Cell cell = createHSSFCell(sheet, maintainSplit[iCounter][k], iRow, k);
                  formatCell(cell,true,cellStyle,r);
                } 
                else
                {
                  if(maintainSplit[iCounter][k].indexOf("ReportSetName:") == 0)
                  {
                    // Resetting to -1 restarts banding, so the row after a report set name begins
                    // with the even style.
                    countColor = -1;
                  }
                  createAndFormatTableCellForStats1(maintainSplit[iCounter][k], iCounter, iColumn, sheet, iRow, cellStyle0, listSize[iLoop],everyMobRow,false,countColor);                   
                }
                iColumn++;
                cellWidthCounter++;
              }
              else
              {
                // skipCounter wraps back to 0 after the last entry of arrSkip, so skip indexes are
                // used in turn.
                skipCounter++;
                if(skipCounter > arrSkip.length - 1)
                  skipCounter = 0;
              }
            }
          }
          iRow++;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog (className, "createAndFormatTableCellForStats", "", "", "Exception", e);     
    }
  }

  /**
   * Sets the static isFromChartDownload and colorCountforExcel, which keep these values after this
   * call returns.
   */
  private static void createAndFormatTableCellForStats1(String maintainSplit, int everyMobRow, int iColumn, Sheet sheet, int iRow,  CellStyle style0, int listSize,int everyMobRow1,boolean isFromChartDownload,int colorCountforExcel) 
  {
    Excel.isFromChartDownload = isFromChartDownload; 
    Excel.colorCountforExcel = colorCountforExcel; 
    createAndFormatTableCellForStats1( maintainSplit, everyMobRow, iColumn, sheet, iRow,  style0, listSize, everyMobRow1) ;
  }  
  
  private static void createAndFormatTableCellForStats1(String maintainSplit, int everyMobRow, int iColumn, Sheet sheet, int iRow, CellStyle style0, int listSize,int everyMobRow1) 
  {
    Log.debugLog (className, "createAndFormatTableCellForStats1", "", "", "Method Called");

    Row r = sheet.getRow(iRow);
    if(r == null)
      r = sheet.createRow((int)iRow);
    try
    {
      Cell cell = createHSSFCell(sheet, maintainSplit, iRow, iColumn);
      HSSFPalette palette1 = ((HSSFWorkbook) workbook).getCustomPalette();
      
      if(maintainSplit.equals("Metrics Name"))
      {
        counter1 = iRow;
      }
      if(isFromChartDownload == true && everyMobRow == 0)
      {
        counter1 = iRow;
        
        if(iColumn == 1)
          sheetCell.setColumnWidth((short) iColumn, 10000);
        else
          sheetCell.setColumnWidth((short) iColumn, 3000);
      }
      // counter1 is the row remembered as the header: where "Metrics Name" appeared, or the first
      // row in chart-download mode.
      if(iRow == i || iRow == counter1)
      {
        formatCell(cell,true,style0,r); 
      }
      else
      { 
        r.setHeight((short) 375);
        String numericSymbol = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
        String timeFormat = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
        
        if(maintainSplit.replaceAll("[^a-zA-Z0-9-]","").matches(numericSymbol) || maintainSplit.replaceAll("[^a-zA-Z0-9-]","").matches(timeFormat))
        {
          Font cellFont1 = createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.PLAIN,9));
          evenRowcellStyleForNumber.setFont(cellFont1);
          oddRowcellStyleForNumber.setFont(cellFont1);
          // A colorCountforExcel of -1 gives -1 here, so that cell takes the second style.
          if(colorCountforExcel % 2 == 0)//  odd line
          {
            cell.setCellStyle(evenRowcellStyleForNumber);
          }
          else //even line
          {
            cell.setCellStyle(oddRowcellStyleForNumber);
          }
        }
        else
        {
          Font cellFont2 = createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.PLAIN,9));
          evenRowcellStyle.setFont(cellFont2);
          oddRowcellStyle.setFont(cellFont2);
          if(colorCountforExcel % 2 == 0)//  odd line
          {
            cell.setCellStyle(evenRowcellStyle);
          }
          else //even line
          {
            cell.setCellStyle(oddRowcellStyle);
          }
        }
        // Widths are only set outside chart-download mode.
        if(cellWidth.length > 0 && !isFromChartDownload)
        {
          setTableCellWidth(listSize, cell, cellWidth,iRow);
        }
        int cellCellColorIndex = 0;
        if(isFromChartDownload)
        {
          cellCellColorIndex = 1;
        }
        if(isFromChartDownload && iColumn == 0) 
        {
          CellStyle style = null;
          CellStyle style1 = null;
          Font cellFont = createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.BOLD,9));
          HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
          
          String coloName = maintainSplit;
          if(maintainSplit.indexOf("#")>-1)
            coloName = maintainSplit.substring(1,maintainSplit.length());
          else
          {
            String hashColoName = "#"+maintainSplit;
          }
            
          java.awt.Color myColor = Color.decode("0X"+coloName);
          HSSFColor hssfColor = palette.findSimilarColor((byte)myColor.getRed(),(byte)myColor.getGreen(),(byte)myColor.getBlue());
          
          if(everyMobRow % 2 == 0)
          {
            evenRowcellStyle.setFillForegroundColor(hssfColor.getIndex());
            evenRowcellStyle.setFillPattern((short)1);  
            cell.setCellStyle(evenRowcellStyle);
          }
          else
          {
            oddRowcellStyle.setFillForegroundColor(hssfColor.getIndex());
            oddRowcellStyle.setFillPattern((short)1);
            cell.setCellStyle(oddRowcellStyle);
          }
          cell.setCellValue("");
        }
        else if(maintainSplit.indexOf("ReportSetName:") == cellCellColorIndex)
        {
          CellStyle style = null;
          CellStyle style1 = null;
          Font cellFont = createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.BOLD,9));

          style1 = workbook.createCellStyle();
          style1.setFont(cellFont);
          style1.setFillForegroundColor((short) 9);
          style1.setAlignment(CellStyle.ALIGN_LEFT);
          style1.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
          cell.setCellStyle(style1);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog (className, "createAndFormatTableCellForStats1", "", "", "Exception", e);
    }  
  }
  
  private static void createAndFormatTableCellForStatsChartDownloadTable(String firstcolData, int iRow, int iColumn, Sheet sheet, int sum,  CellStyle style0, int listSize,int everyMobRow1) 
  {
    Log.debugLog (className, "createAndFormatTableCellForStats1", "", "", "Method Called");
    Row r = sheet.getRow(sum);
    if(r == null)
      r = sheet.createRow((int)sum);
    try
    {
      Cell cell = createHSSFCell(sheet, firstcolData, sum, iColumn);
      HSSFPalette palette1 = ((HSSFWorkbook) workbook).getCustomPalette();
      
      if(firstcolData.equals("Metrics Name"))
      {
        counter1 = sum;
      }
      // iRow is the index within the table, not the sheet row, and index 0 marks the header row.
      // Column widths are in 1/256 of a character: 10000 gives about 39 characters for column 1,
      // and 3000 about 11.7 for the others.
      if(isFromChartDownload == true && iRow == 0)
      {
        counter1 = sum;
        
        if(iColumn == 1)
          sheetCell.setColumnWidth((short) iColumn, 10000);
        else
          sheetCell.setColumnWidth((short) iColumn, 3000);
      }
      CellStyle cellRawData = null;
      cellRawData = workbook.createCellStyle();
      // counter1 holds the sheet row of the header, set when "Metrics Name" is seen or from index
      // 0. That row gets header formatting instead of banding.
      if(sum == i || sum == counter1)
      {
        formatCell(cell,true,cellRawData,r); 
      }
      else
      { 
        r.setHeight((short) 375);
        String numericSymbol = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
        String timeFormat = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
        fillAlignmentArr(listSize);
        // Everything except letters, digits and '-' is stripped before matching. So "1,234.5" is
        // tested as "12345" and "12:30:00" as "123000", and both count as numbers and are
        // right-aligned. Any letter, or an empty string, leaves the cell left-aligned.
        if(firstcolData.replaceAll("[^a-zA-Z0-9-]","").matches(numericSymbol) || firstcolData.replaceAll("[^a-zA-Z0-9-]","").matches(timeFormat))
        {
          setTableRowColor(cell, cellRawData, palette1, iRow);
          cellRawData.setAlignment(CellStyle.ALIGN_RIGHT);
        }
        else
        {
          setTableRowColor(cell, cellRawData, palette1, iRow);
          cellRawData.setAlignment(CellStyle.ALIGN_LEFT);
        }
        
        // Column 0 carries a hex colour code, with or without a leading '#'. Its cell is filled
        // with that colour and the text is cleared. For example, "#FF0000" decodes to 255,0,0. A
        // value that is not hex throws NumberFormatException, which is logged and leaves the text
        // in place.
        if(iColumn == 0)
        {
          CellStyle style = null;
          CellStyle style1 = null;
          cellRawData.setFont(createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.BOLD,9)));
          HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
          String coloName = firstcolData;
          if(firstcolData.indexOf("#")>-1)
            coloName = firstcolData.substring(1,firstcolData.length());
          else
          {
            String hashColoName = "#"+firstcolData;
          }
            
          java.awt.Color myColor = Color.decode("0X"+coloName);
          HSSFColor hssfColor = palette.findSimilarColor((byte)myColor.getRed(),(byte)myColor.getGreen(),(byte)myColor.getBlue());
          // findSimilarColor returns the nearest entry of the workbook's limited .xls palette, so
          // the fill is close to the requested colour but not equal to it.
          cellRawData.setFillForegroundColor(hssfColor.getIndex());
          cellRawData.setFillPattern((short)1); 
          cell.setCellStyle(cellRawData);
          cell.setCellValue("");
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog (className, "createAndFormatTableCellForStats1", "", "", "Exception", e);
    }  
  }
  /**
   * Canonicalises both paths, resolving "..", "." and symbolic links, and throws IOException when
   * the result does not lie under baseDir. Path.startsWith compares whole name elements, so
   * "/a/bc" does not count as inside "/a/b".
   */
  private static File resolveInsideDir(String baseDir, String relativePath) throws IOException
  {
    File base = new File(baseDir).getCanonicalFile();
    File target = new File(base, relativePath).getCanonicalFile();
    if(!target.toPath().startsWith(base.toPath()))
      throw new IOException("Path is outside of directory " + base.getPath() + ": " + relativePath);
    return target;
  }

//To place logo in excel sheet   
  private static void setDorrerioLogoCellInExcel(Sheet sheet)
  {
    Log.debugLog (className, "setDorrerioLogoCellInExcel", "", "", "Method Called");
    // A missing or unreadable logo is only logged, and the sheet is built without it.
    try 
    {
      Drawing drawing = sheet.createDrawingPatriarch();
      Row row = sheet.getRow((int) 0);
      if(row == null)
        row = sheet.createRow((int) 0);
        
      // Row height is in 1/20 point, so 600 gives a 30-point row for the logo.
      row.setHeight((short) 600);
      CreationHelper helper = workbook.getCreationHelper();
      ClientAnchor anchor = helper.createClientAnchor();
      //set top-left corner the figure
      anchor.setCol1(0);
      anchor.setRow1(0);
      
      FileInputStream inputStream = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");
      byte[] bytes = IOUtils.toByteArray(inputStream);
      int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);    
      inputStream.close();
      Picture picture = drawing.createPicture(anchor, pictureIdx);
      picture.resize(2.7,1.1);
    } 
    catch (Exception e)
    {
      Log.stackTraceLog (className, "setDorrerioLogoCellInExcel", "", "", "Exception", e);
    }
  }
}
