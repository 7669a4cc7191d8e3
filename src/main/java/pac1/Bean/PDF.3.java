package pac1.Bean;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * All state is static, so every report generated here shares one document, one set of input lists
 * and one pair of read cursors. An instance exists only to be registered as the page event
 * handler.
 */
public class PDF extends PdfPageEventHelper{

	static String className = "PDF";

	static int counter = 1;

	/**
	 * This is the document that generateParagraph and generateTablesForPDF write into, which is
	 * whichever document was opened last.
	 */
	private static Document document = null;
	private static Float padding = 4f;

	static ArrayList<String[][]> arrDataList = new ArrayList();
	static ArrayList arrImageList = new ArrayList();
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
	static String[] arrSkipIndex = {""};
	static String[][] arrPDFPattern = {{}, {}};
  static String strLogoName = "";
  public static String strCustomDir = "";
  /**
   * Each call to generateImageForPDF reads the image at this position and then advances it by one,
   * even when the entry is empty or past the end.
   */
  static int imageIndex = 0;
  /**
   * Each call to generateTablesForPDF reads the table at this position. It advances only when the
   * call completes without an exception.
   */
  static int dataIndex = 0;
  /**
   * When non-empty, these values set the relative column widths of the data table. When empty, the
   * columns get equal widths.
   */
  public static int[] cellWidth = new int[0];
  static int firstRowColumnLength = 0;
  static String[] alignCell = {""};
  //When set, large tables are written to the document in fragments
  static boolean isFragmentFlag = true;
  
  /**
   * When set, header cells get 6 extra points of bottom padding.
   */
  public static boolean isFromWDLowerPanel = false;
  public static boolean isForAlert = false;

   /*
     * @param reportName
     * @param fileLocation
     * @param filePath
     * @param screenTitle
     * @param pageDataMap
     * @param envValue1
     * @param envValue2
     * @param envValue3
     * @param envValue4
    */
	public static String createTablesForHar(String reportName, String fileLocation, String filePath, String screenTitle, HashMap pageDataMap, String envValue1, String envValue2, String envValue3, String envValue4 ) {  
    Log.debugLog(className, "createTablesForHar", "", "", "Method started");
		Image  image = null;
		PdfWriter writer = null;
    int cnt = 0;
    int noOfRows = 0;
    ArrayList colNames = new ArrayList();
    ArrayList pageNames = new ArrayList();
    ArrayList pageGroups = new ArrayList();
	
	/*Split each key (column_page#group) into column, page and group lists;
	column names are kept unique */
		for (Iterator it = pageDataMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry pairs = (Map.Entry) it.next();
			String keys = (String) pairs.getKey();
			String colName = keys.substring(0, keys.indexOf("_"));
			if (!colNames.contains(colName))
				colNames.add(colName);
			pageNames.add(keys.substring(keys.indexOf("_") + 1, keys.indexOf("#")));
			pageGroups.add(keys.substring(keys.indexOf("#") + 1, keys.length()));
		}

    String headerFooter = "";
		PdfPTable pdfTable = null;

		try {
			String title = reportName;
      FileOutputStream fileOut = null;
			// An empty fileLocation writes to filePath as given. Any other value only selects the
			// numbered file under commonFilePath; its text is not used.
			if (fileLocation.equals("")) {
        filePath = filePath;
        File file = new File(filePath);
        if (file.exists()) {
           file.delete();
        }
        fileOut = new FileOutputStream(filePath);
			} else {
				// The static counter gives each report in the process its own name, for example
				// PageAverageReport_1.pdf and then PageAverageReport_2.pdf.
				filePath = "PageAverageReport_" + counter + ".pdf";
        File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + filePath);
        if (file.exists()) {
            file.delete();
        }
				fileOut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + filePath);
				counter++;
			}
      
    	/*Group titles and the statistic columns shown for them*/
			String[] groupAvg = { "Response Times - DomContentLoaded (Sec)", "Response Times - OnLoad (Sec)", "Response Times - PageLoad (Sec)", "Data Received (KB)", "Data Sent (KB)", " No. of Requests", "Browser Cache Requests", "Start Render Time(sec)", "Visually Complete Time(Sec)", "Speed Index", "Time To Interact(sec)", "First Paint(sec)", "First Contentful Paint(sec)", "Largest Contentful Paint(sec)", "Cumulative Layout Shift(sec)", "Total Blocking Time(sec)","DOM Element"};
			String[] summaryStatsAvg = { "Average", "VMR", "Std Deviation", "95%tile","99%tile", "Sample Size(n)" };
			String[] defStatsAvg = { "Average", "Min", "Max", "VMR", "Std Deviation","Median","90%tile", "95%tile", "99%tile", "Sample Size(n)" };
			String[] percentileAvg = { "Average", "VMR", "Std Deviation", "90%tile", "95%tile", "99%tile", "Sample Size(n)" };

      String[] columnHdr = null;
      Rectangle pageSize;
      // Page size grows with the number of columns: 900 for one, 1600 for two, and 3500 for any
      // other count, including zero.
      if(colNames.size() == 1) {
          pageSize = new Rectangle(900, 900);
      } else if(colNames.size() == 2) {
          pageSize = new Rectangle(1600, 1600);
      }else{
          pageSize = new Rectangle(3500, 3500);
      }

			pageSize.setBackgroundColor(Color.white);
			document = new Document(pageSize);
			writer = PdfWriter.getInstance(document, fileOut);
			writer.setPageEvent(new PDF());
			document.open();

      //Adding Header Image
      Image dorrerioLogo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
      PdfPTable logoScreenTable = returnLogoPdfTable(dorrerioLogo);
      document.add(logoScreenTable);

      returnScreenTitle(screenTitle, document);
      fillEnvTable(envValue1, envValue2, envValue3, envValue4, document);

      Font bigBold = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
      Font normal = FontFactory.getFont("Verdana", 12, Font.NORMAL, Color.black);
      Font boldHeader = FontFactory.getFont("Verdana", 12, Font.BOLD, new Color(255,255,255));

      // The index is 1-based into groupAvg, and fillHarTableData receives it to pick the statistic
      // group.
      for (int i = 1; i <= groupAvg.length; i++) {
        String[] columnNames = null;
        document.add(new Paragraph(Chunk.NEWLINE));

				PdfPTable pdfTableGroup = getTable(1);
				PdfPCell pdPCellGroup = getFormattedHarCell(groupAvg[i - 1], 192, 192, 192, 0, bigBold);
        pdPCellGroup.setNoWrap(false);
				pdfTableGroup.addCell(pdPCellGroup);
				document.add(pdfTableGroup);

				// Groups 1 to 6 and group 11 show all ten statistics. Group 10 shows seven, and
				// the other groups from 7 onward show six.
				if (i > 6 && i != 11) {
				  columnNames = i == 10 ? percentileAvg : summaryStatsAvg;
				} else {
				  columnNames = defStatsAvg;
        }
			
				// Each column gets one cell per statistic, plus the page and group cells. For
				// example, 10 statistics and 2 columns give 22 cells per row.
				pdfTable = getTable(columnNames.length * colNames.size() + 2);
				float floatWidth [] = new float[columnNames.length * colNames.size() + 2];
				// Only the ratio between widths counts, so the equal values give equal widths.
				for(int k=0;k<floatWidth.length;k++)
					floatWidth[k] = 7000f;
				pdfTable.setWidths(floatWidth);
					
        // This blank cell sits above the Page Name and Group Name headers.
        PdfPCell cellObject = getFormattedHarCell("", 48, 84, 150, 0, boldHeader);
        cellObject.setNoWrap(false);
        pdfTable.addCell(cellObject);

				for (int j = 0; j < colNames.size(); j++) {
					cellObject = getFormattedHarCell((String) colNames.get(j), 48, 84, 150, 1, boldHeader);
          cellObject.setColspan(columnNames.length + 1);
          cellObject.setNoWrap(false);
					pdfTable.addCell(cellObject);
				}
				cellObject = getFormattedHarCell("Page Name", 189, 215, 238, 1, bigBold);
        cellObject.setNoWrap(false);
        pdfTable.addCell(cellObject);

        cellObject = getFormattedHarCell("Group Name", 189, 215, 238, 1, bigBold);
        cellObject.setNoWrap(false);			
        pdfTable.addCell(cellObject);

				for (int j = 0; j < colNames.size(); j++) {
					for (int k = 0; k < columnNames.length; k++) {
						cellObject = getFormattedHarCell(columnNames[k], 189, 215, 238, 1, bigBold);
            cellObject.setNoWrap(false);
						pdfTable.addCell(cellObject);
					}
				}
				cnt = 0;
			
				for (int j = 0; j < pageNames.size(); j++) {
          cellObject = getFormattedHarCell((String) pageNames.get(j), 189, 215, 238, 1, bigBold);
          cellObject.setNoWrap(false);
          pdfTable.addCell(cellObject);

          cellObject = getFormattedHarCell((String) pageGroups.get(j), 189, 215, 238, 1, bigBold);
          cellObject.setNoWrap(false);
          pdfTable.addCell(cellObject);
					for (int k = 0; k < colNames.size(); k++) {
						// The grid stays aligned only if each column adds exactly
						// columnNames.length cells, whether from fillHarTableData or as NA cells.
						HarPageDataInfo pageData = (HarPageDataInfo) pageDataMap.get((String) colNames.get(k) + "_" + (String) pageNames.get(j) + "#" + (String) pageGroups.get(j));
						if (pageData != null) {
							fillHarTableData(pdfTable, i, pageData, cnt);
						} else {
							// Rows alternate between white and light blue, following the same cnt
							// that is passed to fillHarTableData.
							int rgbColorCode = cnt % 2 == 0 ? 255 : 231;
							for (int n = 0; n < columnNames.length; n++) {
								cellObject = getFormattedHarCell("NA", rgbColorCode, rgbColorCode, 255, 2, normal);
                cellObject.setNoWrap(false);
								pdfTable.addCell(cellObject);
							}
						}
					}
					cnt = cnt + 1;
				}
				document.add(pdfTable);
			}
			document.close();
			fileOut.close();
			// When fileLocation is non-empty, this is only the file name, relative to
			// commonFilePath.
			return filePath;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", e);
			return null;
		}
	}

	/*This method is used to return the Logo and screenTitle to be printed in PDF */
	public static PdfPTable returnLogoAndScreenTitlePdfTable(String screenTitle, Image image) {
		Log.debugLog(className, "returnLogoAndScreenTitlePdfTable", "", "", "Method Called");
		try {
			// Logo and screen title
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(100f);

			//Logo
			PdfPCell logoCell = new PdfPCell();
			logoCell.setImage(image);
			logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
			logoCell.setBorder(0);
			logoCell.setBackgroundColor(NSColor.leftPanelcolor());
			logoCell.setBorder(0);
			logoCell.setFixedHeight(48);
			//End Logo

			//Screen Title
			PdfPCell screenTitleCell = new PdfPCell();
			Font contentFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.white);
			screenTitleCell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
			screenTitleCell.addElement(returnPara(screenTitle, "", contentFont));
			screenTitleCell.setMinimumHeight(15);
			screenTitleCell.setBorder(0);
			screenTitleCell.setBackgroundColor(NSColor.titleStripColor());
			screenTitleCell.setFixedHeight(20);
			//End Screen Title

			table.addCell(logoCell);
			table.addCell(screenTitleCell);
			
			return table;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "returnLogoAndScreenTitlePdfTable", "", "", "Exception", ex);
		}
		return null;
	}
    
	/**
	 *  
	 * @param originalString	String to be separated in an array acc to passed string
	 * @param separator			Separator by which the original string breaks
	 * @return					Chunks of original string store in array
	 */
	public static String[] split(String originalString, String separator) {
		Log.debugLog(className, "split", "", "", "Method Called");
		Log.debugLog(className, "split", "", "", "String to be separated : " + originalString);
		Log.debugLog(className, "split", "", "", "Separater : " + separator);

		String returnArray[] = null;
		try {
			returnArray = rptUtilsBean.strToArrayData(originalString, separator);
			Log.debugLog(className, "split", "", "", "Token Array length = " + returnArray.length);
			for (int i = 0; i < returnArray.length; i++)
				Log.debugLog(className, "split", "", "", "Array data[" + i + "] = " + returnArray[i]);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", ex);
		}
		return returnArray;
	}

	/**
	 * This method returns Image to be printed in PDF
	 * @return
	 */
	public static Image generateImageForPDF() {
		Log.debugLog(className, "generateImageForPDF", "", "", "Method Called");
		String strImage = "";
		Image image = null;
		try {
			if (imageIndex < arrImageList.size()) {
				strImage = arrImageList.get(imageIndex).toString();

				if (!strImage.equals("")) {
					// Image names are taken as relative to commonFilePath only when strCustomDir
					// is empty. Otherwise they are used exactly as given.
					if (strCustomDir.equals("")) {
						strImage = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImage;
					}

					image = Image.getInstance(strImage);

					// This checks the number of rows in the first data table, not its columns.
					// More than 6 rows gives the larger scale.
					if ((arrDataList.size() > 0) && (arrDataList.get(0).length > 6)) {
						image.scalePercent(130, 120);
					} else {
						image.scalePercent(100, 80);
					}
				}
			}
			imageIndex++;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "generateImageForPDF", "", "", "Exception", ex);
		}
		return image;
	}

    public static String generatePDF(String reportHeader, String fileName, String pdfFileSystemPath, ArrayList<String[][]> arrDataListList, ArrayList arrImageList, ArrayList<String[]> arrParaList, String[][] arrPDFPattern, String[] arrSkipIndex, String strLogoName, boolean isFragmentFlag){
		// The flag is static, so it stays in effect for later calls through the nine-argument
		// overload.
		PDF.isFragmentFlag = isFragmentFlag;
		return generatePDF(reportHeader,fileName, pdfFileSystemPath, arrDataListList,
				arrImageList, arrParaList, arrPDFPattern, arrSkipIndex, strLogoName);
	}

	/* This method creates PDF file and
     * @param reportHeader	    : Text which is printed in top of the pdf file
     * @param fileName          : name of the file
     * @param arrDataListList	: Data Tables to be print in PDF
     * @param arrImageList      : Charts to be print in PDF
     * @param strLogoName       : Logo to be Printed
     * @param arrSkipIndex      : Used for skipping the column from table
     * @param arrPDFPattern     : pattern to be printed in the pdf
    */ 
	public static String generatePDF(String reportHeader, String fileName, String pdfFileSystemPath, ArrayList<String[][]> arrDataListList, ArrayList arrImageList, ArrayList<String[]> arrParaList, String[][] arrPDFPattern, String[] arrSkipIndex, String strLogoName) {
		Log.debugLog(className, "generatePDF", "", "", "Method Called");
		PDF.arrImageList = arrImageList;
		PDF.arrDataList = arrDataListList;
		PDF.arrParaList = arrParaList;
		PDF.arrSkipIndex = arrSkipIndex;
		PDF.arrPDFPattern = arrPDFPattern;
		PDF.strLogoName = strLogoName;

		// A null pattern is replaced by a 1x1 array.
		if (PDF.arrPDFPattern == null) {
			PDF.arrPDFPattern = new String[1][1];
		}
		String fileNameWithPath = generatePDF(reportHeader, fileName, pdfFileSystemPath);
		Log.debugLog(className, "generatePDF", "", "", "Returns File : " + fileNameWithPath);
		return fileNameWithPath;
	}

	/**
	 * 
	 * @param text				Text which is printed as heading 
	 * @param logo				Image to be Printed in PDF
	 * @return
	 */
	public static PdfPTable generateDorrerioLogoForPDF(String text, Image logo) {
		Log.debugLog(className, "generateDorrerioLogoForPDF", "", "", "Method Called");

		PdfPTable table = null;
		try {
			table = new PdfPTable(4);
			table.setWidthPercentage(100f);

			PdfPCell cell = new PdfPCell();
			cell.setFixedHeight(35f);
			logo.scalePercent(100);
			cell.addElement(logo);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorder(0);
			cell.setBackgroundColor(NSColor.leftPanelcolor());

			Font font = FontFactory.getFont("Verdana", 14, Font.BOLD, new Color(0, 0, 102));
			PdfPCell cell1 = new PdfPCell(new Paragraph(text, font));
			cell1.setFixedHeight(35f);
			cell1.setColspan(3);
			cell1.setHorizontalAlignment(Element.ALIGN_MIDDLE);
			cell1.setVerticalAlignment(Element.ALIGN_CENTER);
			cell1.setBorder(0);
			cell1.setPadding(10f);
			cell1.setBackgroundColor(NSColor.leftPanelcolor());

			table.addCell(cell);
			table.addCell(cell1);
			return table;
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateDorrerioLogoForPDF", "", "", "Exception", e);
		}
		return null;
	}

	/**
	 * This method is used for fetching the paragraphs from the paragraph array (arrParaList) and setting the data accordingly
	 */
	public static void generateParagraph() {
		Log.debugLog(className, "generateParagraph", "", "", "Method Called");
		String str = "";
		try {
			for (int i = 0; i < arrParaList.size(); i++) {
				String[] arrTemp = (String[]) arrParaList.get(i);
				if (arrTemp != null) {
					createFormattedPara(arrTemp, document); 
					document.add(new Paragraph(Chunk.NEWLINE));
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateParagraph", "", "", "Exception", e);
		}
	}

	/**
	 * This method is responsible for fomatting the paragraphs by setting different colors and fonts for them.   
	 */
	private static void createFormattedPara(String[] para, Document document) {
		Log.debugLog(className, "createFormattedPara", "", "", "Method Called");
		Font font = null;
		try {
			font = FontFactory.getFont("Verdana", 10, Font.BOLDITALIC, new Color(79, 129, 190));
			Font font1 = FontFactory.getFont("Verdana", 10, Font.BOLD, new Color(0, 0, 0));
			Font font2 = FontFactory.getFont("Verdana", 10, Font.ITALIC, new Color(0, 0, 0));
			// The first string uses the title style and the last uses the italic style, with bold
			// for everything in between. A single string gets only the title style.
			for (int i = 0; i < para.length; i++) {
				if (i == 0) {
					formatPara(para[i], font, document, 242, 242, 242);
				} else if (i == para.length - 1) {
					formatPara(para[i], font2, document, 219, 229, 241);
				} else {
					formatPara(para[i], font1, document, 255, 255, 255);
				}
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createFormattedPara", "", "", "Exception", ex);
		}
	}

	private static void formatPara(String strFormat, Font f, Document document, int red, int green, int blue) {
		try {
			PdfPTable pdTable = new PdfPTable(1);
			pdTable.setWidthPercentage(100);

			PdfPCell pdPCellGroup = new PdfPCell(returnFormattedPara(strFormat, f));
			pdPCellGroup.setBackgroundColor(new Color(red, green, blue));
			pdPCellGroup.setHorizontalAlignment(Element.ALIGN_LEFT);
			pdPCellGroup.setPaddingBottom(padding);
			pdPCellGroup.setNoWrap(false);

			pdPCellGroup.setBorder(Rectangle.NO_BORDER);
			pdTable.addCell(pdPCellGroup);

			document.add(pdTable);
		} catch (Exception ex) {
		}
	}

	public static PdfPTable generateTablesForPDF() {
		Log.debugLog(className, "generateTablesForPDF", "", "", "Method Called");
		PdfPTable table = null;
		
		//fragmentSize : the table is written out in fragments of fragmentSize rows
		int fragmentSize = 500;
		int columns = 0;
		String strSkipIndex = "";
		String cellValue;
		int j = 0;
		PdfPCell cell = null;
		int alignCellIndex = 0;
		firstRowColumnLength = 0;
		try {
			// Each call produces the next table. Once the list is used up, the method returns
			// null.
			if (dataIndex < arrDataList.size()) {
				String[][] arrData = arrDataList.get(dataIndex);
				
				//For alerts a single-column first row holds the header title
				if(isForAlert){
					// For alerts, a first row with a single column is written as a header title.
					if (arrData[0].length == 1)
					{
						returnHeaderTitle(arrData[0][0]);
						dataIndex++;
					}else{
						columns = arrData[0].length;
					}
				}else {
					columns = arrData[0].length;
				}
			  if ((arrSkipIndex != null) && (arrSkipIndex.length > dataIndex))
			    strSkipIndex = arrSkipIndex[dataIndex].toString();

		    // Skip indices are separated by "|" and must be in ascending order, because one cursor
		    // walks them alongside the columns. An empty string becomes the "-1" marker, which
		    // means no column is skipped. For example, "1|3" on 5 columns keeps columns 0, 2 and
		    // 4.
		    String[] skipIndex = split(strSkipIndex, "|");
		    if (strSkipIndex.equals("")) {
			    skipIndex = new String[1];
		      skipIndex[0] = "-1";
		    }

				//number of columns left after skipping
				int tableColumns;
				if (!skipIndex[0].equals("-1")) {
					// This count is correct only when each index is distinct and less than
					// columns.
					tableColumns = columns - skipIndex.length;
				} else {
					tableColumns = columns;
				}

				alignCell = new String[tableColumns];
				Font font = FontFactory.getFont("Verdana", 9, Font.NORMAL, Color.black);
				Font columnHeaderFont = FontFactory.getFont("Verdana", 11, Font.BOLD, new Color(255, 255, 255));
                                //regular pattern match used for non date values
				String regex = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
                                //regular pattern match used for date value
                                String dateRegex = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
				
				if (tableColumns > 0){
					//Set the cell width in the ratio provided
					if(cellWidth.length > 0)
			    	table = setTableCellWidth(toFloat(cellWidth, tableColumns), tableColumns);
					else
						table = new PdfPTable(tableColumns);
				}
				
				table.setWidthPercentage(100f);
				// The header row repeats on every page only when the table has data rows.
				if(arrData.length != 1)
					table.setHeaderRows(1);
				table.setHorizontalAlignment(Element.ALIGN_CENTER);
				
				for (int col = 0, colCount = 0; col < columns; col++) {
					if (col != Integer.parseInt(skipIndex[colCount])) {
						PdfPCell cellObject = new PdfPCell(new Paragraph(arrData[0][col], columnHeaderFont));
						cellObject.setHorizontalAlignment(Element.ALIGN_CENTER);
						cellObject.setBackgroundColor(new Color(79, 129, 190));
						cellObject.setNoWrap(false);
						
						if(isFromWDLowerPanel)
							cellObject.setPaddingBottom(6f);
						table.addCell(cellObject);//first row represents headers
					} else {
						colCount++;
						// The cursor wraps back to 0 after the last skip index, so once every
						// index has been passed, no later column can match.
						if (colCount > skipIndex.length - 1)
							colCount = 0;
					}
				}
				
				// A table with only a header row is written at once.
				if(arrData.length == 1){
					document.add(table);
					table.deleteBodyRows();
					table.setSkipFirstHeader(false);
				}
				alignCellIndex = 0;
				for (int i = 1,k=0;  i<= arrData.length - 1; i++) {
							
					int colCount = 0;
				//Write the finished fragment and continue with a new one
				if(isFragmentFlag){
					// With fragmentSize 500, the table is flushed when i reaches 499, 999 and so
					// on. The first fragment holds rows 1 to 498, and each later one holds 500
					// rows. Header rows survive deleteBodyRows, and setSkipFirstHeader keeps them
					// from being repeated where a fragment continues.
					if((i%fragmentSize) == fragmentSize-1){
						document.add(table);
						table.deleteBodyRows();
						table.setSkipFirstHeader(true);
					}
				}
				// fetching the values from the array for printing the data
					for (int col = 0, colIndex = 0; col < columns; col++) {
						if (col != Integer.parseInt(skipIndex[colIndex])) {
							PdfPCell cellObject = new PdfPCell(new Paragraph(arrData[i][col], font));
							cellObject.setPaddingBottom(padding);
							cellObject.setNoWrap(false);
							cellValue = arrData[i][col];
							
							//aligining data according to data type
							if (cellValue != null) {
								// Everything except letters, digits and "-" is removed before
								// matching. For example, "1,234.5" becomes "12345" and "12:30:00"
								// becomes "123000", and both are aligned right. "abc" is aligned
								// left.
								if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regex) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(dateRegex))
									cellObject.setHorizontalAlignment(Element.ALIGN_RIGHT);
								else
									cellObject.setHorizontalAlignment(Element.ALIGN_LEFT);
							}

											// Even data rows get a light blue background and odd
											// rows a white one.
											if (i % 2 == 0) {
												cellObject.setBackgroundColor(new Color(219, 238, 244));
											} else {
												cellObject.setBackgroundColor(new Color(255, 255, 255));
											}
											table.addCell(cellObject);
									} else {
										colIndex++;
										if (colIndex > skipIndex.length - 1) {
											colIndex = 0;
										}
									}
								}
			}
						
      }
			dataIndex++;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "generateTablesForPDF", "", "", "Exception", ex);
		}
		return table;
	}
       	
}
