package pac1.Bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Anchor;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Scanner;

/**
 * Extends the page event helper so an instance can be registered as the writer's page event. All
 * state lives in static fields shared by every call.
 */
public class PDF extends PdfPageEventHelper {

  static String className = "PDF";
 private static Document document = null;
 private static Float padding = 4.0f;

  static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
  static ArrayList arrImageList = new ArrayList();
  static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
  static String[] arrSkipIndex = {""};
  static String[][] arrPDFPattern = new String[][]{{}, {}};
  static String strLogoName = "";
  static String alignArr = null;
  public static String[] tableCellAlignmentArray = new String[]{};
  public static int[] cellWidth = new int[]{};
  static String[] secondTableCellAlignArr = new String[]{};
  static int[] cellWidthSecond = new int[]{};
  static int firstRowColumnLength = 0;
  static String[] alignCell = {""};

  /**
   * Renders one table per map entry, in map order. Each table has a key row, a column header row
   * taken from row 0 of the value, and the data rows. Null values are logged and skipped, and the
   * column layout depends on the title.
   */
  public static void returnPDFTableForSummary(Document document, LinkedHashMap<String, String[][]> arrHashMap, int MaxNumColumn, String title) {

    int indexOfHeading = 0;
    Iterator it = arrHashMap.keySet().iterator();
    while (it.hasNext()) {
      String strKey = (String) it.next();
      String[][] strArrData = (String[][]) arrHashMap.get(strKey);
      if (strArrData == null) {
        Log.errorLog(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = " + title + " , with preset Name = " + strKey);
        continue;
      }

      int max_row = strArrData.length;
      int NUM_COLUMN = MaxNumColumn;

      Log.debugLog(className, "returnPDFTableForStats", "", "", "Method Called");
      PdfPTable table = null;

      int max_row_perpage = 50;
      int headerRow = 0;
      int maxColumn = 0;

      Font font = FontFactory.getFont("Verdana", 9.0f, Font.NORMAL, Color.black);
      Font font_header = FontFactory.getFont("Verdana", 10.0f, Font.BOLD, new Color(255, 255, 255));
      // For these titles, an entry with no rows throws here, outside the try, and ends the whole
      // method.
      if (title.equals("Overall Transaction Error") || title.equals("Transaction Error Status Code")) {
        // error tables use the column count of their own header row
        MaxNumColumn = strArrData[0].length;
        NUM_COLUMN = MaxNumColumn;
      }

      try {
        table = new PdfPTable(NUM_COLUMN);
        float[] colWidthTable = new float[NUM_COLUMN];
        for (int i = 0; i < NUM_COLUMN; i++) {
          colWidthTable[i] = 1000;
        }

        table.setWidths(colWidthTable);
      } catch (Exception ex) {
      }

      alignCell = new String[NUM_COLUMN];

      table.setWidthPercentage(100f);

      // With more than one row, the first two rows added repeat at each page break. For the first
      // entry these are the title row and the key row, and for later entries the key row and the
      // column header row.
      if (max_row != 1) {
        table.setHeaderRows(2);
      }

      table.setHorizontalAlignment(Element.ALIGN_CENTER);
      PdfPCell cell = null;
      try {
        int i = 0;
        int k = 0;
        float[] colWidth = new float[MaxNumColumn];
        int swap = 0;

        // The title row is drawn only above the first map entry, and not when that entry's key is
        // TestInformation, whose key row shows the title instead.
        if (indexOfHeading == 0 && !strKey.equals("TestInformation")) {
          for (k = 0; k < MaxNumColumn; k++) {
            if (k == 0) {
              Font font_data = FontFactory.getFont("Verdana", 11.0f, Font.NORMAL, Color.black);
              font_data.setStyle(Font.BOLD);
              cell = new PdfPCell(new Paragraph(title, font_data));
              cell.setHorizontalAlignment(Element.ALIGN_CENTER);
              cell.setNoWrap(true);
              cell.setPaddingBottom(8f);
              cell.setBackgroundColor(Color.WHITE);
              cell.setBorder(0);
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
              table.setSpacingBefore(20.0f);
            } else {
              cell = new PdfPCell(new Paragraph("", font_header));
              cell.setBackgroundColor(Color.WHITE);
              cell.setBorder(0);
            }

            table.addCell(cell);
          }
        }

        for (k = 0; k < MaxNumColumn; k++) {

          if (k == 0) {
            Font font_data = FontFactory.getFont("Verdana", 11.0f, Font.NORMAL, Color.black);
            font_data.setStyle(Font.BOLD);
            Font font_data_left = FontFactory.getFont("Verdana", 11.0f, Font.NORMAL, Color.blue);
            font_data.setStyle(Font.BOLD);
            // The TestInformation key row shows the title in black, and every other key is shown
            // in blue.
            if (strKey.equalsIgnoreCase("TestInformation")) {
              strKey = "Test Information";
              cell = new PdfPCell(new Paragraph(title, font_data));
            } else {
              cell = new PdfPCell(new Paragraph(strKey, font_data_left));
            }
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setNoWrap(true);
            cell.setPaddingBottom(padding);
            cell.setBackgroundColor(Color.WHITE);
            cell.setBorder(0);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.setSpacingBefore(20.0f);
          } else {
            cell = new PdfPCell(new Paragraph("", font_header));
            cell.setBackgroundColor(Color.WHITE);
            cell.setBorder(0);
          }

          table.addCell(cell);
        }

        for (k = 0; k < MaxNumColumn; k++) {

          cell = new PdfPCell(new Paragraph(strArrData[0][k], font_header));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setNoWrap(false);
          // maxColumn is 0, so the first column gets 230. For ten columns the widths are 230, 70,
          // 70, 70, 120, 100, 110, 60, 90, 190 (sum 1110), which gives the first column about a
          // fifth of the width.
          if (k == maxColumn) {
            colWidth[k] = 230.0f;
          } else if (k >= 1 && k < 4) {
            colWidth[k] = 70f;
          } else if (k == 4) {
            colWidth[k] = 120;
          } else if (k == 5) {
            colWidth[k] = 100.0f;
          } else if (k == 6) {
            colWidth[k] = 110f;
          } else if (k == 9) {
            colWidth[k] = 190f;
          } else if (k == 8) {
            colWidth[k] = 90f;
          } else {
            colWidth[k] = 60f;
          }
          // Widths are relative and their count must match the table's columns. They are set again
          // on every pass, so only the last call, made with every column filled, decides the
          // layout.
          table.setWidths(colWidth);
          cell.setPaddingBottom(padding);
          cell.setBackgroundColor(new Color(79, 129, 190));
          table.setSpacingBefore(20.0f);
          if (title.equalsIgnoreCase("Test Summary") || title.equalsIgnoreCase("Session Summary")) {
            if (k == maxColumn) {
              colWidth[k] = 300.0f;
            } else {
              colWidth[k] = 200.0f;
            }
            table.setWidths(colWidth);
          }
          if (title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information")) {

            if (k == 0 || k == 1) {
              colWidth[k] = 180.0f;
            } else {
              colWidth[k] = 230.0f;
            }
            table.setWidths(colWidth);
          }

          if (title.equalsIgnoreCase("Other Information")) {
            colWidth[0] = 100f;
            colWidth[1] = 400f;
            table.setWidths(colWidth);
          }
          // These three titles show no column header row. Their header cells are built but never
          // added.
          if (title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information") || title.equalsIgnoreCase("Other Information")) {
          } else {
            table.addCell(cell);
          }
        }

        swap = 0;
        String numberPattern = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
        String timePattern = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
        // Row 0 holds the column headers, so data starts at row 1. Each row needs at least
        // MaxNumColumn entries. Otherwise the exception is logged and this entry's rows not yet
        // flushed are dropped.
        for (i = 1; i <= max_row - 1; i++) {
          int index = 0;
          // Every 50 rows the rows so far are written out and removed from the table. Header rows
          // stay, and the skip flag stops them printing again where the chunks join. Since i
          // starts at 1, the first flush comes before row 49, so the first chunk holds rows 1 to
          // 48 and later chunks 50 rows each.
          if (i % max_row_perpage == max_row_perpage - 1) {
            document.add(table);
            table.deleteBodyRows();
            table.setSkipFirstHeader(true);
          }
          int first_column = 0;

          for (int j = 0; j < MaxNumColumn; j++) {
            cell = null;
            cell = new PdfPCell(new Paragraph(strArrData[i][j], font));
            cell.setPaddingBottom(padding);
            cell.setNoWrap(false);

            // numbers and times are right-aligned, text left-aligned
            String str = strArrData[i][j];
            if (str == null) {
              str = "";
            }
            // Before matching, everything except letters, digits and hyphen is removed, so
            // "1,234.5" becomes "12345" and is right-aligned, while "12 ms" becomes "12ms" and
            // stays left-aligned. A lone "-" is also right-aligned.
            if(str.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern)||str.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern)){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Numeric Value";
                }else if(str.equals("-")){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Text";
                }else{
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr = "Text";
                }

            fillAlignmentArr(NUM_COLUMN);
            PdfPCell alignedCell = setDefaultAlignment(cell, index);
            index++;

            // Even rows are tinted light blue and odd rows are white.
            if (i % 2 == 0) {
              alignedCell.setBackgroundColor(new Color(219, 238, 244));
            } else {
              alignedCell.setBackgroundColor(new Color(255, 255, 255));
            }
            // This is repeated after setDefaultAlignment so that the value-based alignment is the
            // last one set on cell before it is added.
            if(str.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern)||str.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern)){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Numeric Value";
                }else if(str.equals("-")){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Text";
                }else{
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr = "Text";
                }

            // Info tables are borderless and always left-aligned, which overrides the value-based
            // alignment.
            if (title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information") || title.equalsIgnoreCase("Other Information") ) {
              cell.setBorder(0);
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            }
                table.addCell(cell);
          }
        }
        // Adds the rows left over after the last 50-row flush.
        document.add(table);

      } catch (Exception ex) {
        Log.stackTraceLog(className, "returnPDFTableForStats", "", "", "Exception", ex);
      }
      indexOfHeading++;
    }
  }
  public static boolean alertDigestReportDownload(ArrayList<ArrayList<String>> alertHistoryReportList, String outputPath, String outputFilename, String link) {
    try {
      Log.debugLog(className, "alertDigestReportDownload", "", "", "Method Called");
      // This writes outputPath/outputFilename.pdf on an A3 page. The file is created before the
      // null check, so a null list still creates it, never opens the document and returns true.
      FileOutputStream outdir = new FileOutputStream(outputPath + "/" + outputFilename + ".pdf");

      Rectangle rect = new Rectangle(PageSize.A3);
      rect.setBackgroundColor(Color.white);
      document = new Document(rect);

      PdfWriter writer = PdfWriter.getInstance(document, outdir);
      writer.setPageEvent(new PDF());

      PdfPTable table = null;
      if (alertHistoryReportList != null) {

        table = null;
        document.open();

        // The logo is read from the work path. If it cannot be loaded, the exception is logged and
        // false is returned.
        Image img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
        table = new PdfPTable(2);
        table.setWidthPercentage(100f);
        PdfPCell cell = new PdfPCell();
        cell.setImage(img);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(0);
        cell.setBorder(0);
        cell.setFixedHeight(32);
        cell.setBackgroundColor(new Color(248, 251, 255));
        table.addCell(cell);

        Font font_header = FontFactory.getFont("Verdana", 18.0f, Font.BOLD, new Color(79, 129, 190));

        cell = new PdfPCell(new Paragraph("Alert Digest Report", font_header));
        cell.setBackgroundColor(new Color(248, 251, 255));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPaddingBottom(padding);
        cell.setBorder(0);
        table.addCell(cell);

        document.add(table);
        document.add(new Paragraph(Chunk.NEWLINE));
        addTableInPdfForAlertDigestReport(document, alertHistoryReportList);

        table = null;
        table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        Font font_data = FontFactory.getFont("Verdana", 10.0f, Font.NORMAL, Color.red);
        font_data.setStyle(Font.BOLD);
        font_data.setStyle(Font.UNDERLINE);
        Anchor anchor = new Anchor("Click this link to open Web Dashboard and get details about the alerts using alert history section", font_data);
        anchor.setReference(link);
        cell = new PdfPCell(new Paragraph(anchor));
        cell.setBorder(0);
        table.addCell(cell);

        document.add(table);
        document.close();
      }

     // These fields are cleared so the next report starts with empty alignment and width state.
     // This is reached only when no exception occurs.
     firstRowColumnLength = 0;
     tableCellAlignmentArray = new String[]{};
     cellWidth = new int[]{};
     secondTableCellAlignArr = new String[]{};
     cellWidthSecond = new int[]{};


      return true;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "returnPDFTableForStats", "", "", "Exception", ex);
      return false;
    }
  }

   public static PdfPTable addTableInPdfForAlertDigestReport(Document document, ArrayList<ArrayList<String>> alertHistoryReportList) { // add data in PDF file

      Log.debugLog(className, "addTableInPdfForAlertDigestReport", "", "", "Method Called");
      PdfPTable table = null;

      try {
        String[][] strArrData = null;
        for (int i = 0; i < alertHistoryReportList.size(); i++) {
          ArrayList<String> tempList = alertHistoryReportList.get(i);

          strArrData = new String[tempList.size()][(tempList.get(0).split("#@")).length];//one row per entry of tempList

          for (int k = 0; k < tempList.size(); k++) {
            String v1[] = tempList.get(k).split("#@");
            for (int j = 0; j < v1.length; j++) {
              strArrData[k][j] = v1[j];
            }
          }
          String[][] strArrDataNew = strArrData;
          int max_row_NUM = strArrData.length;
          int MaxNumColumn = (strArrData[0].length);
          int NUM_COLUMN = MaxNumColumn;
          returnPDFTableForAlertDigestReport(document, strArrDataNew, max_row_NUM, NUM_COLUMN);//in this passing number of rows and columns to make table and also in same method we are filling table data
          // No blank line follows two-column tables or tables whose second row starts with
          // "Count". A one-row table with other than two columns throws here and skips the
          // remaining lists.
          if (strArrData[0].length != 2 && !strArrData[1][0].startsWith("Count")) {
            document.add(new Paragraph(Chunk.NEWLINE));
          }
        }

      } catch (Exception ex) {
        Log.stackTraceLog(className, "addTablePDFSummaryReport", "", "", "Exception", ex);
      }
      return table;
    }
  public static void returnPDFTableForAlertDigestReport(Document document, String[][] strArrData, int max_row_NUM, int MaxNumColumn) {

      Log.debugLog(className, "returnPDFTableForAlertDigestReport", "", "", "Method Called");
      PdfPTable table = null;

      int max_row = max_row_NUM;
      int max_row_perpage = 50;
      int headerRow = 0;
      int NUM_COLUMN = MaxNumColumn;

      Font font = FontFactory.getFont("Verdana", 9.0f, Font.NORMAL, Color.black);
      table = new PdfPTable(NUM_COLUMN);

      try{
   // There are three layouts. A two-column table whose second row starts with "Count" gets widths
   // in a ratio of 1 to 8. A table whose first cell starts with "Report Name" gets five fixed
   // widths and must have exactly five columns; otherwise setWidths throws, the error is logged
   // and the equal default widths stay.
   if(NUM_COLUMN==2 && strArrData[1][0].startsWith("Count")){
     table.setWidths(new float[]{100, 800});
   }else if (strArrData[0][0].startsWith("Report Name")) {
        table.setWidths(new float[]{150, 700, 10,200,400});
     }else{
      float[] colWidthTable = new float[NUM_COLUMN];
        for (int i = 0; i < NUM_COLUMN; i++) {
          colWidthTable[i] = 1000;
        }

        table.setWidths(colWidthTable);
    }
    }catch(Exception e){
        Log.stackTraceLog(className, "returnPDFTableForAlertDigestReport", "", "", "", e);
    }
      alignCell = new String[NUM_COLUMN];


      table.setWidthPercentage(100f);

      table.setHorizontalAlignment(Element.ALIGN_CENTER);
      PdfPCell cell = null;
      try {
        String numberPattern = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
        String timePattern = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
        int i = 0;
        int index;
        for (i = 0; i < max_row; i++) {
          index = 0;
          // This is the same 50-row flush as in the summary table, but i starts at 0 here, so the
          // first chunk holds rows 0 to 48.
          if (i % max_row_perpage == max_row_perpage - 1) {
            document.add(table);
            table.deleteBodyRows();
            table.setSkipFirstHeader(true);
          }
          for (int j = 0; j < NUM_COLUMN; j++) {
            cell = null;
            cell = new PdfPCell(new Paragraph(strArrData[i][j], font));
            cell.setPaddingBottom(padding);
            cell.setNoWrap(false);

              // numbers and times are right-aligned, text left-aligned
              String str = strArrData[i][j];
               if (str == null) {
                str = "";
              }
              if(str.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern)||str.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern)){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Numeric Value";
                }else if(str.equals("-")){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Text";
                }else{
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr = "Text";
                }

            fillAlignmentArr(NUM_COLUMN);
            PdfPCell alignedCell = setDefaultAlignment(cell, index);
            index++;

            if (i % 2 == 0) {
              alignedCell.setBackgroundColor(new Color(219, 238, 244));
            } else {
              alignedCell.setBackgroundColor(new Color(255, 255, 255));
            }
              if(str.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern)||str.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern)){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Numeric Value";
                }else if(str.equals("-")){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr = "Text";
                }else{
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr = "Text";
                }
            // The "Report Name" table is drawn as a borderless blue banner in every cell, with no
            // header row.
            if (strArrData[0][0].startsWith("Report Name")) {
              cell.setBorder(0);
              cell.setPaddingBottom(padding);
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
              cell.setBackgroundColor(new Color(79, 129, 190));
              cell.setNoWrap(false);
            }else if (NUM_COLUMN==2 && strArrData[1][0].startsWith("Count")) {
              cell.setPaddingBottom(padding);
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
              Font font_header = FontFactory.getFont("Verdana", 10.0f, Font.NORMAL, Color.black);
              font_header.setStyle(Font.BOLD);
              cell = new PdfPCell(new Paragraph(strArrData[i][j], font_header));
              cell.setBackgroundColor(new Color(135, 206, 235));
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
              cell.setFixedHeight(20f);
              cell.setBorder(0);
             } else if (i == 0) {
              Font font_header = FontFactory.getFont("Verdana", 10.0f, Font.NORMAL, Color.white);
              font_header.setStyle(Font.BOLD);
              cell = new PdfPCell(new Paragraph(strArrData[i][j], font_header));
              cell.setPaddingBottom(padding);
              cell.setHorizontalAlignment(Element.ALIGN_CENTER);
              cell.setBackgroundColor(new Color(79, 129, 190));
              table.setHeaderRows(1);
            }
            // This padding applies to whichever cell is finally added, including replaced ones.
            cell.setPaddingLeft(8f);
            cell.setPaddingRight(8f);
            table.addCell(cell);
          }
        }
        document.add(table);


      } catch (Exception ex) {
        Log.stackTraceLog(className, "returnPDFTableForStats", "", "", "Exception", ex);
      }
    }
  /**
   * Adds a full-width blue bar with white text to the static document, which must already be open.
   */
  private  static void returnHeaderTitle(String strText) {

      Log.debugLog(className,"returnHeaderTitle","","","Method Called");
      PdfPTable table = null;

      table = null;
      try {
        Font font_header = FontFactory.getFont("Verdana", 12.0f, Font.BOLD, new Color(255, 255, 255));
        table = new PdfPTable(1);
        table.setWidthPercentage(100f);

        PdfPCell cell = new PdfPCell(new Paragraph(strText, font_header));
        cell.setBackgroundColor(new Color(79, 129, 190));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPaddingBottom(padding);
        cell.setBorder(0);
        table.addCell(cell);

        document.add(table);
      } catch (Exception e) {
        Log.stackTraceLog(className,"returnHeaderTitle","","","Exception",e);
      }
    }

    public static void main(String args[]) {
    String strArr[][] = new String[100][6];

    for (int i = 0; i < 100; i++) {
      for (int j = 0; j < 6; j++) {
        strArr[i][j] = "xyz";
      }
    }

    generatePDF("Local Testing of PDF generation", "", "/home/demo/work/NewFolder/PDF/PDFTest/MyLocalPDF.pdf", null, "", strArr, 6, "2|3", null, "", strArr, 6, "2|3", "");

  }
   /**
    * Reads the test run's JSON report and builds the tables from it. Returns "" when the file does
    * not exist, null on any exception, and otherwise the result of generateTable.
    */
   public static String generatePDFs(String strTitle, String testRunId, String filePath, ArrayList<String[][]> arrDataList, ArrayList arrImageList, ArrayList<String[]> arrParaList, String[][] arrPDFPattern, String[] arrSkipIndex, String strLogoName, String strSubTitle, String strRunTable, String strDate1, String strRunTime, String strAutoFooter, String strExtraInfo) {

    String returnFile = "";
    try {
      File jsonFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRunId + "/ready_reports/" + "TestSuiteReportNew.json");
      Log.debugLogAlways(className, "generatePDFs", "", "", "file path" + jsonFile.getPath());
      if (!jsonFile.exists()) {
        return "";
      }



      PDF.arrImageList = arrImageList;
      PDF. arrDataList = arrDataList;
      PDF.arrParaList = arrParaList;
      PDF.arrSkipIndex = arrSkipIndex;
      PDF.arrPDFPattern = arrPDFPattern;
      PDF.strLogoName = strLogoName;
      // After this the field is never null, because a null pattern becomes a 1x1 array.
      if (PDF.arrPDFPattern == null) {
        PDF.arrPDFPattern = new String[1][1];
      }

      String fileName = jsonFile.getPath();
      String line = "";
      String data_json = "";
      try {
        File file = new File(fileName);
        Scanner scan = new Scanner(file);
        while (scan.hasNextLine()) {
          line = scan.nextLine();
          data_json = data_json + "\n" + line;
        }
        scan.close();
      } catch (Exception e) {
        System.out.println("An error occurred in reading json " + e);
        e.printStackTrace();
      }
      data_json = data_json.trim();
      FileReader reader = new FileReader(jsonFile.getPath());
      JsonParser parser1 = new JsonParser();
      JsonObject resultObj = parser1.parse(data_json).getAsJsonObject();
      JsonObject transactionStats = new JsonObject();
      // Each section is optional and defaults to empty. A section that is present but of another
      // JSON type fails the cast, and the method returns null.
      if (resultObj.get("Transaction Stats") != null) {
        transactionStats = (JsonObject) resultObj.get("Transaction Stats");
      }
      JsonObject vectorGroups = new JsonObject();
      if (resultObj.get("Vector Groups") != null) {
        vectorGroups = (JsonObject) resultObj.get("Vector Groups");
      }
      JsonObject derivedGroups = new JsonObject();
      if (resultObj.get("Derived Groups") != null) {
        derivedGroups = (JsonObject) resultObj.get("Derived Groups");
      }
      JsonObject scalarGroups = new JsonObject();
      if (resultObj.get("Scalar Groups") != null) {
        scalarGroups = (JsonObject) resultObj.get("Scalar Groups");
      }
      JsonArray pageDetails = new JsonArray();
      if (resultObj.get("Page Detail Report") != null) {
        pageDetails = resultObj.getAsJsonArray("Page Detail Report");
      }
     returnFile = generateTable( strTitle,  testRunId,  filePath,  strSubTitle,  strRunTable,  strDate1,  transactionStats,  vectorGroups,  derivedGroups,  scalarGroups,  pageDetails,  strRunTime,  strAutoFooter,  strExtraInfo);
      Log.debugLog(className, "generatePDF", "", "", "Returns File : " + returnFile);
    } catch (Exception e) {
      Log.stackTraceLog(className, "generatePDFs", "", "", "Exception", e);
      return null;
    }
    return returnFile;
  }

}
