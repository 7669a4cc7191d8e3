package pac1.Bean;

import com.lowagie.text.Anchor;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class WordDoc {
	static String className = "WordDoc";
	static int counter = 1;
	private static  int FRAGMENT_SIZE = 50;
	private static Document document = null;
	static String alignArr = null;
	static String[] tableCellAlignmentArray = {  };
	static int[] cellWidth = { };
	static String [] secondTableCellAlignArr = { };
	static int [] cellWidthSecond = { };
	static int firstRowColumnLength = 0;
	static  String[] alignCell = {""} ;

  // Adds one titled table per map entry; each value holds the column headers in row 0 and the data rows after it.
  public static void addTableForSummary(LinkedHashMap<String, String[][]> LinkedHashMap, int maxColumns, String title) {
  Log.debugLog(className, "addTableForStats", "", "", "Method Called");
  int j = 0;
  Set setMap = LinkedHashMap.keySet();
  Iterator i = setMap.iterator();

  while (i.hasNext()) {
    Object mapKey = i.next();
    String key = mapKey.toString();

    String[][] value = (String[][]) LinkedHashMap.get(mapKey);
    if(value == null)
    {
      Log.errorLog(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = "+title+" , with preset Name = "+key);
      continue;
    } 
    int rows = value.length;
   	// For the two error titles the column count is taken from the header row of each entry,
   	// replacing the maxColumns argument for that entry and every later one.
   	if(title.equals("Overall Transaction Error") || title.equals("Transaction Error Status Code"))
   	{
   		maxColumns = value[0].length;
   	}
    int columns = maxColumns;
    int col = 0;

    firstRowColumnLength = 0;
    RtfFont fonttr = new RtfFont("Verdana", 9);
    fonttr.setColor(new Color(255, 255, 255));
    fonttr.setStyle(Font.BOLD);
    RtfFont fontt = new RtfFont("Verdana", 9);
    fontt.setColor(Color.black);
    Table table = null;
    Table table1 = null;
    Table table2 = null;
    Cell cell = null;

    try {
      table = new Table(columns);
      table2 = new Table(1);
      table1 = new Table(columns);

    } catch (Exception ex) {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", ex);
    }

    table.setWidth(100);
    table.setAlignment(Element.ALIGN_CENTER);
    table.setBorderWidth(0);
    table1.setWidth(100);
    table1.setAlignment(Element.ALIGN_CENTER);
    table1.setBorderWidth(0);
    table2.setWidth(100);
    table2.setAlignment(Element.ALIGN_CENTER);

    // All methods share the static document and alignment arrays, so only one report can be built
    // at a time.
    alignCell = new String [columns];

    try {
    float widths[] = new float[maxColumns];
    int partCount = 0;
    // The title banner is added only before the first entry that is processed without a null
    // value. A null entry skips j++ through continue, so the next entry still gets the banner; a
    // first key of "TestInformation" gets none.
    if((j == 0) && !key.equals("TestInformation"))
    {
      for (col = 0; col < maxColumns; col++) 
      {
        RtfFont fonttitle = new RtfFont("Verdana", 11);
        fonttitle.setColor(Color.black);
        fonttitle.setStyle(Font.BOLD);
        if(col == 0)
        {
          cell = new Cell(new Paragraph(title, fonttitle));
          cell.setHorizontalAlignment(Element.ALIGN_LEFT);
          cell.setBackgroundColor(Color.WHITE);
          cell.setBorderColor(new Color(255, 255, 255));
          widths[col] = 200;
          cell.setBorder(Cell.NO_BORDER);
          table1.addCell(cell);
        }
        else
        {

          cell = new Cell(new Paragraph("", fonttitle));
          cell.setBackgroundColor(Color.WHITE);
          cell.setBorderColor(Color.GREEN);
          cell.setBorder(Cell.NO_BORDER);
          widths[col] = 20;
          table1.addCell(cell);
        }
        table1.setWidths(widths);
      }
      document.add(table1);
    }
    // This loop created heading
    for (col = 0; col < maxColumns; col++) {
      RtfFont fonttitle = new RtfFont("Verdana", 11);
      fonttitle.setColor(Color.black);
      fonttitle.setStyle(Font.BOLD);

      RtfFont fonttitle1 = new RtfFont("Verdana", 11);
      fonttitle1.setColor(Color.blue);
      fonttitle1.setStyle(Font.BOLD);
      if(col == 0)
      {
        if(key.equalsIgnoreCase("TestInformation"))
        {
          key = "Test Information";
          cell = new Cell(new Paragraph(title, fonttitle));
        }
        else
          cell = new Cell(new Paragraph(key, fonttitle1));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBackgroundColor(Color.WHITE);
        widths[col] = 200;
        table.addCell(cell);
        cell.setBorder(Cell.NO_BORDER);
      }
      else
      {

        cell = new Cell(new Paragraph("", fonttitle));
        cell.setBackgroundColor(Color.WHITE);
        cell.setBorder(Cell.NO_BORDER);
        widths[col] = 20;
        table.addCell(cell);
      }
      table.setWidths(widths);
    }
    document.add(table);

    try {
      // A new table holds the column headers and body, separate from the heading table written
      // just above.
      table = new Table(columns);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", ex);
    }
    table.setWidth(100);
    table.setAlignment(Element.ALIGN_CENTER);
    // Header rows are marked only when there is at least one data row below row 0.
    if(rows != 1)
      table.setLastHeaderRow(2);
    // This loop created colun headers
    for (col = 0; col < maxColumns; col++) {
      cell = new Cell(new Paragraph(value[0][col], fonttr));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setVerticalAlignment(Element.ALIGN_CENTER);
      cell.setBackgroundColor(new Color(79, 129, 190));
      // Default widths for ten columns come out as 245, 60, 60, 60, 120, 100, 110, 60, 90, 190;
      // column 7 and any column past 9 get 60.
      if(col == 0)
      {
        widths[col] = 245;
      }
      else if (col>=1 && col < 4 ) {
        widths[col] = 60;
      }
      else if(col == 4)
        widths[col] = 120;
      else if (col==5) {
        widths[col] = 100;
      }
      else if (col==6) {
        widths[col] = 110;
      }
      else if (col==9) {
        widths[col] = 190;
      }
      else if (col==8) {
        widths[col] = 90;
      }

      else{
        widths[col] = 60;
      }
      table.setWidths(widths);
      // Summary tables replace the defaults with 260 for the first column and 230 for every other.
      if(title.equalsIgnoreCase("Test Summary") || title.equalsIgnoreCase("Session Summary"))
      {
        if(col==0)
        {
          widths[col] = 260;
        }
        else
          widths[col] = 230;

        table.setWidths(widths);
      }
      
      if(title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information"))
      {
        // Information tables use 150 for columns 0 and 2 and 250 for the rest.
        if(col==0 || col==2) 
          widths[col] = 150;
        else
         widths[col] = 250;
        table.setWidths(widths);
      }
      else if(title.equalsIgnoreCase("Other Information"))
      {
          // Only the first two widths are set here, so this title needs at least two columns; with
          // fewer, the index error is caught below and the entry is skipped.
          widths[0] = 100;
          widths[1] =350;
          table.setWidths(widths);
      }
      // Information tables set column widths but never add the row-0 header cells, so their first
      // row is not shown.
      if(!title.equalsIgnoreCase("Test Information") && !title.equalsIgnoreCase("Session Information") && !title.equalsIgnoreCase("Other Information"))
      {
        table.addCell(cell);
      }
    }

    int index = 0;
    col = maxColumns;
    String REGEX_FOR_NUMERIC_VALUE = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
    String REGEX_FOR_TIME = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
    // Body rows start at 1 because row 0 holds the column headers; an entry with one row produces
    // headers only.
    for (int bodyrow = 1; bodyrow <= rows - 1; bodyrow++) {
      int indexTableCellAlign = 0;
      // Every 50 rows the table built so far is written out and its rows dropped, so large tables
      // are emitted in pieces; with FRAGMENT_SIZE 50 the flush happens before body rows 49, 99,
      // 149 and so on.
      if (bodyrow % FRAGMENT_SIZE == FRAGMENT_SIZE - 1) {
        document.add(table);
        table.deleteAllRows();
      }
      int indexCell =0;

      //For Body fragment 
      for (int bodycol = 0; bodycol < maxColumns; bodycol++) {
        Paragraph p = null;
        // Rows shorter than maxColumns are padded with blank cells so every row fills the table.
        if(value[bodyrow].length <= bodycol)
          cell = new Cell(new Paragraph(" ", fontt));
        else 
          cell = new Cell(new Paragraph(value[bodyrow][bodycol], fontt));

        // A null value gives a borderless cell; if it is the last value of its row, a right border
        // of width 1 is kept.
        if(value[bodyrow].length > bodycol && value[bodyrow][bodycol] == null)
        {
          cell.setBorder(Cell.NO_BORDER);
          if(value[bodyrow].length - 1 == bodycol)
            cell.setBorderWidthRight(1);
        }
        cell.setVerticalAlignment(Element.ALIGN_CENTER);

        //finding  data type
        String cellValue = null;
        if(value[bodyrow].length > bodycol)
          cellValue = value[bodyrow][bodycol];
        if(cellValue == null)
        {
          cellValue = "";
        }
        // Values are matched only after every character other than letters, digits and '-' is
        // stripped, so "1,234.5" becomes "12345" and "12:30:45" becomes "123045"; both match the
        // numeric pattern and are right-aligned. An empty or null cell matches nothing and stays
        // left-aligned.
        if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_NUMERIC_VALUE) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_TIME)) 
        {
					
          cell.setHorizontalAlignment(Element.ALIGN_RIGHT);	        		
          alignArr = "Numeric Value";
        } 
        else{
          cell.setHorizontalAlignment(Element.ALIGN_LEFT);
          alignArr = "Text";
        }
        fillAlignmentArr(col);
        cell = setDefaultAlignment(cell, indexCell);
	       indexCell++;
        // Rows alternate light blue on even indexes and white on odd ones, so the first data row
        // is white.
        if (bodyrow % 2 == 0)
        {
          cell.setBackgroundColor(new Color(219, 238, 244));
        }
        else {

          cell.setBackgroundColor(new Color(255, 255, 255));

        }


        // The type check runs again after setDefaultAlignment, so the numeric or text alignment
        // set here is the one the cell keeps.
        if(cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_NUMERIC_VALUE) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_TIME))
        {
					
          cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
          alignArr = "Numeric Value";
        }
        else  {
          cell.setHorizontalAlignment(Element.ALIGN_LEFT);
          alignArr = "Text";
        }
        // Information tables override everything above: these cells are always borderless and
        // left-aligned.
        if(title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information") || title.equalsIgnoreCase("Other Information"))
        {
          cell.setBorder(Cell.NO_BORDER);
          cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        }
        table.addCell(cell);	        	
      }
    }
    document.add(table);
  }catch (Exception ex) {
    Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", ex);
   }
        // This is outside the try, so j still advances when building an entry's table throws.
        j++;
    }
  }

  public static boolean alertDigestReportDownload(ArrayList<ArrayList<String>> alertDetailReportList, String netStormInstallPath, String fileName, String downloadReportPath) 
  {
    Log.debugLogAlways(className, "alertDigestReportDownload", "", "", "Method Called");
    Cell cell = null;
    Boolean logoExist = false;
    try 
    {
      FileOutputStream writer = new FileOutputStream(netStormInstallPath + "/"+ fileName + ".rtf");
      counter++;     
      // A4 rotated gives a landscape page.
      com.lowagie.text.Rectangle reportOrientation = new Rectangle(PageSize.A4.rotate());
      document = new Document(reportOrientation);
      document.setPageSize(reportOrientation);

      RtfWriter2.getInstance(document, writer);
      document.setMargins(20, 20, 5, 5);

       setFooter("Alert Digest Report", 0, false);
      // With a null list the document is never opened. The stream has already created the file,
      // which stays empty, and the method still returns true.
      if (alertDetailReportList != null)
      {
        document.open();

        String netstormPath;
        netstormPath =Config.getWorkPath();

        // The logo is read from the work path; if it cannot be loaded, the exception is caught
        // below and the method returns false.
        Image image = Image.getInstance(netstormPath + "/webapps/netstorm/images/logo.png");

        Table tableForImage  = new Table(3);
        Paragraph paragraph;
        Table imageTable = new Table(3);	

        // The relative widths 80:40:200 give the logo, a spacer and the report title.
        imageTable.setWidths(new int[] {80, 40, 200 });

        imageTable.setWidth(100);
        paragraph = new Paragraph("");
        paragraph.add(image);

        cell = new Cell();

        image.scalePercent(100,100);

        image.setBorderColor(new Color(255, 255, 255));
        cell.addElement(paragraph);
        cell.setBorder(Cell.NO_BORDER);
        cell.setBackgroundColor(new Color(248, 251, 255));
        Cell emptyCell = new Cell();
        emptyCell.setBorder(Cell.NO_BORDER);
        emptyCell.setBackgroundColor(new Color(248, 251, 255));

        RtfFont fonttr = new RtfFont("Verdana", 15);

        fonttr.setColor(new Color(79,129,190));
        fonttr.setStyle(Font.BOLD);
        Cell titleCell = new Cell(new Paragraph("Alert Digest Report", fonttr));
        titleCell.setBackgroundColor(new Color(248, 251, 255));
        titleCell.setVerticalAlignment(Element.ALIGN_CENTER);
        titleCell.setBorder(Cell.NO_BORDER);


          
        imageTable.addCell(cell);
        imageTable.addCell(emptyCell);
        imageTable.addCell(titleCell);

        document.add(imageTable);
        addTableInWordForAlertDigestReport(alertDetailReportList);
        Table cellTable = new Table(1);
        cellTable.setWidth(100);
        cellTable.setBorder(0);

        fonttr = new RtfFont("Verdana", 10, Font.NORMAL, Color.red);
        fonttr.setStyle(Font.BOLD);
        fonttr.setStyle(Font.UNDERLINE);
        Anchor anchor = new Anchor("Click this link to open Web Dashboard and get details about the alerts using alert history section", fonttr);
        anchor.setReference(downloadReportPath);

        Cell cell1 = new Cell(new Paragraph(anchor));
        cell1.setBorder(Cell.NO_BORDER);
        cellTable.addCell(cell1); 
        document.add(cellTable);


        document.close(); 
      }

      // The static alignment and width arrays are cleared only after a successful report, so the
      // next report starts empty.
      tableCellAlignmentArray = new String[0];
      cellWidth = new int[0];
      secondTableCellAlignArr = new String[0];
      cellWidthSecond = new int[0];
      return true;
    }
    catch(Exception e){
      Log.stackTraceLog(className, "alertDigestReportDownload", "", "", "Exception", e);
      return false;
    }
  }

  public static void addTableInWordForAlertDigestReport(ArrayList<ArrayList<String>> alertDetailReportList)
  {
    Log.debugLog(className, "addTableInWordForAlertDigestReport", "", "", "Method Called");  
    try 
    {
      String[][] value = null;
      for(int i = 0; i < alertDetailReportList.size(); i++)
      {
        ArrayList<String> data = new ArrayList<String>();

        ArrayList<String> dataList = alertDetailReportList.get(i);

        // Each inner list becomes one table, and each string is split on "#@" into cells. The
        // column count comes from the first string, so an empty list, or a later string with more
        // fields, throws and stops the remaining tables.
        value = new String[dataList.size()][dataList.get(0).split("#@").length];

        for(int j = 0; j < dataList.size(); j++)
        {
          data.add(dataList.get(j));
          String strAr[] = data.get(j).split("#@");
          for(int k = 0; k < strAr.length; k++)
          {
            value[j][k] = strAr[k];
          }
        }
        addWordTableForAlertDigestReport(value, value.length, value[0].length);
      }
    }
    catch (Exception ex) 
    {
      Log.stackTraceLog(className, "addTableStats", "", "", "Exception", ex);
    }
  }

  public static void addWordTableForAlertDigestReport(String[][] value, int rows, int maxColumns) {
    Log.debugLog(className, "addWordTableForAlertDigestReport", "", "", "Method Called");
    Cell cell = null;
    int columns = maxColumns;
    int col = 0;
    firstRowColumnLength = 0;
    RtfFont fonttr = new RtfFont("Verdana", 10);
    fonttr.setColor(new Color(255, 255, 255));
    fonttr.setStyle(Font.BOLD);
    RtfFont fontt = new RtfFont("Verdana", 10);
    fontt.setColor(Color.black);
    Table table = null;
    alignCell = new String [columns];
    try
    {
      try 
      {
        table = new Table(columns);
      }
      catch (Exception ex) 
      {
        Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", ex);
      }
      table.setWidth(100);
      table.setAlignment(Element.ALIGN_CENTER);

      float widths[] = new float[maxColumns];
      // The layout is picked from the data. A first cell starting "Report Name" gives widths of
      // 100 with column 1 at 150. Two columns whose second row starts "Count" give 100:800, and
      // this needs at least two rows. Anything else gets equal widths.
      if(value[0][0].startsWith("Report Name"))
      {
        for (col = 0; col < widths.length; col++)
        {
          if(col == 1)
            widths[col] = 150;
          else
            widths[col] = 100;
        }
        table.setWidths(widths);
      }
      else if (columns == 2 && value[1][0].startsWith("Count"))
      {
        table.setWidths(new float[] {100, 800});
      }
      else{
        for(int i = 0; i < columns; i++)
          widths[i] = 1000;
        table.setWidths(widths);
      }
      int index = 0;
      col = columns;
      String REGEX_FOR_NUMERIC_VALUE = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
      String REGEX_FOR_TIME = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
      // Unlike addTableForSummary, row 0 goes through the body loop here and is styled as the
      // header in the last branch below.
      for (int bodyrow = 0; bodyrow < rows; bodyrow++) 
      {
        int indexTableCellAlign = 0;
        // Same 50-row flush as the summary tables, counted from row 0.
        if (bodyrow % FRAGMENT_SIZE == FRAGMENT_SIZE - 1) {
          document.add(table);
          table.deleteAllRows();
        }
        for (int bodycol = 0; bodycol < maxColumns; bodycol++) 
        {
          Paragraph p = null;
          cell = new Cell(new Paragraph(value[bodyrow][bodycol], fontt));

          cell.setVerticalAlignment(Element.ALIGN_CENTER);
          cell.setNoWrap(false); 

          //finding  data type
          String cellValue = value[bodyrow][bodycol];
          if(cellValue == null)
          {
            cellValue = "";
          }
          if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_NUMERIC_VALUE) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_TIME)) 
          { 
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);	        		
            alignArr = "Numeric Value";
          } 
          else{

            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            alignArr = "Text";
          }
          fillAlignmentArr(col);
          cell = setDefaultAlignment(cell, indexTableCellAlign);
	  indexTableCellAlign++ ;
          if (bodyrow % 2 == 0)
          {
            cell.setBackgroundColor(new Color(219, 238, 244));
          }
          else {

            cell.setBackgroundColor(new Color(255, 255, 255));

          }

          if(cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_NUMERIC_VALUE) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(REGEX_FOR_TIME))
          {
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            alignArr = "Numeric Value";
          }
          else  {
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            alignArr = "Text";
          }

          // The style chosen for the table above is applied again per cell and overrides the
          // striping and type alignment.
          if(value[0][0].startsWith("Report Name"))
          {
            cell.setBorder(Cell.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBackgroundColor(new Color(79, 129, 190));
          }
          else if (columns == 2 && value[1][0].startsWith("Count"))
          {
            Font headerFont = FontFactory.getFont("Verdana",  14, Font.NORMAL, Color.black);
            headerFont.setStyle(Font.BOLD);
            Cell header = new Cell(new Paragraph(value[bodyrow][bodycol], headerFont));
            cell.setBackgroundColor(new Color(135,206,235));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorder(Cell.NO_BORDER);
          }
          else if (bodyrow == 0)
          {
            Font headerFont = FontFactory.getFont("Verdana",  14, Font.NORMAL, Color.WHITE);
            headerFont.setStyle(Font.BOLD);
            Cell header = new Cell(new Paragraph(value[bodyrow][bodycol], headerFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(new Color(79, 129, 190));
            table.setLastHeaderRow(1);  
          }
          table.addCell(cell);	        	
        }
      }
      document.add(table);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", ex);
    }
  }

  /**
   * Writes a full-width, one-column banner with white bold text on blue.
   */
  private static void returnHeaderTitle(String title)
  {
    Log.debugLog(className, "returnHeaderTitle", "", "", "Method Called");
    Cell cell = null;
    try
    {
      RtfFont fonttr = new RtfFont("Verdana", 12);
      fonttr.setColor(new Color(255, 255, 255));
      fonttr.setStyle(Font.BOLD);

      Table statTable = new Table(1);
      statTable.setWidth(100);

      cell = new Cell(new Paragraph(title, fonttr));
      cell.setBackgroundColor(new Color(79, 129, 190));
      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
      cell.setBorder(Cell.NO_BORDER);
      statTable.addCell(cell);
      document.add(statTable);
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "returnHeaderTitle", "", "", "Exception", ex);
    }
  }
  public static void main(String args[]) {

    int maxC = 6;
    String[][] value1 = new String[200][6];
    for (int i = 0; i < 200; ++i) {
      for (int j = 0; j < 6; ++j) {
        value1[i][j] = "xyz";
      }
    }

    String columnDetails = "2|3";
    String columnDetails1 = "2|3";

    String h1[] = new String[4];
    h1[0] = "This";
    h1[1] = "is";
    h1[2] = "a";
    h1[3] = "test.";

    //generate document
    String netstormInstallDir = "";
    generateWordDoc("Local Testing of rtf generation" , "", "/home/user/Reports/PDF/PDFTest/MyLocalRTF.rtf", h1, "xyz.png", value1, maxC, columnDetails, h1, "xyz.png", value1, maxC, columnDetails1, netstormInstallDir);

  }
}
