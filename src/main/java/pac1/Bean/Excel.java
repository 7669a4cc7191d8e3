package pac1.Bean;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

public class Excel {
	static Workbook workbook = null;
	static Workbook workbookForExcelGraph = null;
	static String className = "Excel";
	static Sheet sheetCell = null;
	/**
	 * i is the shared row cursor that every section writes at and advances.
	 */
	static int i = 0, secondHeader = 0, increment = 0;
	static String[] arrSkip = null; // For skipping columns if any
	static int colCountForFirstNew, colCountForSecondNew;
	static String strImageName = "", title = "";
	static HSSFCell dateTimeCell = null;
	static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy HH:mm");
	static int counter = 1;
	static CellStyle evenRowcellStyle = null, oddRowcellStyle = null, evenRowcellStyleForNumber = null,
			oddRowcellStyleForNumber = null;

	static Font tableFont = null, paraFont = null, paraFontBI = null, paraFontI = null;
	static boolean flagForFormat = false;
	private static boolean isFromAlert = false;
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
	static ArrayList arrImageList = new ArrayList();
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
	static String[] arrSkipIndex = { "" };
	static String[][] arrExcelPattern = { {}, {} };
	static int currentTableIndex = 0;
	static String strLogoName = "";
	public static boolean isLogoWithCustom = false;
	public static boolean isFromCompare = false;
	public static String strCustomDir = "";
	static int imageIndex = 0, dataIndex = 0;
	static CellStyle cellStyle_LEFT = null, cellStyle_RIGHT = null, cellStyle_CENTER = null;
	static XSSFCellStyle cellStyle_LEFT_XSSF_ODD = null, cellStyle_RIGHT_XSSF_ODD = null,
			cellStyle_CENTER_XSSF_ODD = null, cellStyle_LEFT_XSSF_EVEN = null, cellStyle_RIGHT_XSSF_EVEN = null,
			cellStyle_CENTER_XSSF_EVEN = null, formatCellcellStyle = null;
	
	static CellStyle leftCellStyle = null, rightCellStyle = null, cellStyleNumeric = null, cellStyleString = null;

	/**
	 * Keeps at most three decimals, so 1.23456 formats as "1.235".
	 */
	static DecimalFormat df = new DecimalFormat("#.###");

	static String pageName = null, hostName = null;

	static int fillRowNum = 9, fillColNum = 2;
	static final int GAP_BETWEEN_TABLES = 6;
	static String[] arrPageNames = null, arrHostNames = null;
	static int colCounter = 0, cellWidthCounter = 0;
	static String[] tableCellAlignmentArray = {};
	static int[] cellWidth = {};
	static int firstRowColumnLength = 0;
	static String[] alignCell = { "" };
	static String alignArr = null;
	static String[] secondTableCellAlignArr = {};
	static int cellWidthSecond[] = {};
	static int colArray[] = {};   // for auto Generation of cell width  
	static int counter1 = 0;

	/**
	 * Logo anchor offsets inside the merged logo cells. They can be changed with
	 * setLogoCoordinates.
	 */
	static int x1 = 0, y1 = 0, x2 = 1000, y2 = 1000;
	public static String Filter = "";
	static String trendImagePath ="";
	static String[] imgChartArr = null;
	static boolean isFromTrend = false;
	static String zoneId1 = null, zoneUnit1 = null;
	public static boolean isForAlert = false;
	public static boolean isFromChartDownload = false;
	private static String productNameStr = "";
	
	static String xlsExtension = "null";
	static int colorCountforExcel =-1;
	
	static String[] arrTitle = {"Response Times - DomContentLoaded (Sec)", "Response Times - OnLoad (Sec)","Response Times - PageLoad (Sec)","Data Received (KB)","Data Sent (KB)",
		" No. of Requests","Browser Cache Requests","Start Render Time(sec)","Visually Complete Time(sec)","Speed Index","Time To Interact","Backend Response Time",
		"DOM Element","Request Count Before DOM Content","Request Count Before On Load","Bytes Received Before DOM Content","Bytes Received Before On Load",
		"First Paint(Sec)","First Contentful Paint(Sec)","Largest Contentful Paint(SEC)","Cumulative Layout Shift","Total Blocking Time"};
	
	static boolean isFromHierarchicalReports = false;
	private static final String extension = ".xls";


	public static String generateExcelForTrend(String query, String firstTitle, String secondTitle,
			String[] firstTableHead, String[][] firstTableData, int colCount1, String secondOpt, String[] secondHead,
			String[][] secData, int colCount3, String action, String imgName,String trendImagePath,String[] imgChartArr,String zoneId1,String zoneUnit1) {
		// Trend settings are kept in static fields, because the delegated generation reads them
		// from there.
		isFromTrend = true;
		Excel.trendImagePath = trendImagePath;
		Excel.imgChartArr = imgChartArr;
		Excel.zoneId1 = zoneId1; 
		Excel.zoneUnit1 = zoneUnit1;
		return generateExcel(query, firstTitle, secondTitle, firstTableHead, firstTableData, colCount1, secondOpt,
				secondHead, secData, colCount3, action, imgName);
	}

	public static String generateExcelFromCompare(String query, String firstTitle, String secondTitle,
			String[] firstTableHead, String[][] firstTableData, int colCount1, String secondOpt, String[] secondHead,
			String[][] secData, int colCount3, String action, String imgName, String zoneId1,String zoneUnit1) {
		isFromCompare = true;
		Excel.zoneId1 = zoneId1;
		Excel.zoneUnit1 = zoneUnit1;
		return generateExcel(query, firstTitle, secondTitle, firstTableHead, firstTableData, colCount1, secondOpt,
				secondHead, secData, colCount3, action, imgName);
	}

	
	public static synchronized String generateExcel(String query, String filterText1, String filterText2,
			String[] columnHeaderForFirstTable, String[][] arrTableDataForSecondTable, int firstColumnNum,
			String secondTableTitle, String[] headForSecondTable, String[][] arrTableDataForFirstTable,
			int secondColumnNum, String imageName, String imgPath) {
		Log.debugLog(className, "generateExcel", "", "", "Method Called");

		// The image path is stored statically before delegating, and the query is trimmed here.
		Excel.strImageName = imgPath;
		String result = generateExcel(rptUtilsBean.trimQuery(query), filterText1, filterText2,
				columnHeaderForFirstTable, arrTableDataForSecondTable, firstColumnNum, secondTableTitle,
				headForSecondTable, arrTableDataForFirstTable, secondColumnNum, imageName);

		Log.debugLog(className, "generateExcel", "", "", "Returns File : " + result);

		return result;
	}

	public static String generateExcel(String query, String firstTableTitle, String secondTableTitle,
			ArrayList<String[][]> arrTableDataForSecondTable, ArrayList imageList, ArrayList<String[]> arrParaList,
			String[][] arrExcelPattern, String[] arrSkipIndex, String strLogoName,String xlsExtension) {
		Log.debugLog(className, "generateExcel", "", "", "Method Called");
		// The extension is kept in a static field before delegating. The logo is always the
		// non-custom one on this path.
		Excel.xlsExtension = xlsExtension;	
		String result = generateExcel(query, firstTableTitle, secondTableTitle, arrTableDataForSecondTable, imageList,
				arrParaList, arrExcelPattern, arrSkipIndex, strLogoName, false);
		Log.debugLog(className, "generateExcel", "", "", "Returns File : " + result);
		return result;		
	}
	
	public static String generateExcel(String query, String firstTableTitle, String secondTableTitle,
			ArrayList<String[][]> arrTableDataForSecondTable, ArrayList imageList, ArrayList<String[]> arrParaList,
			String[][] arrExcelPattern, String[] arrSkipIndex, String strLogoName) {
		Log.debugLog(className, "generateExcel", "", "", "Method Called");
		String result = generateExcel(query, firstTableTitle, secondTableTitle, arrTableDataForSecondTable, imageList,
				arrParaList, arrExcelPattern, arrSkipIndex, strLogoName, false);
		Log.debugLog(className, "generateExcel", "", "", "Returns File : " + result);
		return result;
	}

	/*
	 * This method is for generating an Excel File with each row containing pattern
	 * of text or TableData
	 */
	public static synchronized String generateExcel(String query, String firstTableTitle, String secondTableTitle,
			ArrayList<String[][]> arrTableDataForSecondTable, ArrayList imageList, ArrayList<String[]> arrParaList,
			String[][] arrExcelPattern, String[] arrSkipIndex, String strLogoName, boolean isLogoWithCustom) {
		Log.debugLog(className, "generateExcel", "", "", "Method Called");
		String result = "";
		query = rptUtilsBean.trimQuery(query);
		Excel.arrImageList = imageList;
		Excel.arrDataList = arrTableDataForSecondTable;
		Excel.arrParaList = arrParaList;
		Excel.arrSkipIndex = arrSkipIndex;
		Excel.arrExcelPattern = arrExcelPattern;
		Excel.strLogoName = strLogoName;
		Excel.isLogoWithCustom = isLogoWithCustom;

		// A null pattern is replaced by one row holding a single null cell, so later reads still
		// find a row.
		if (Excel.arrExcelPattern == null)
			Excel.arrExcelPattern = new String[1][1];

		result = generateExcel(query, firstTableTitle, secondTableTitle);
		Log.debugLog(className, "generateExcel", "", "", "Returns File : " + result);
		return result;
	}

	public static void setLogoCoordinates(int x1, int y1, int x2, int y2) {
		Excel.x1 = x1;
		Excel.y1 = y1;
		Excel.x2 = x2;
		Excel.y2 = y2;
	}

	private static void setDorrerioLogoCell(Sheet s, Drawing drawing) {
		Log.debugLog(className, "setDorrerioLogoCell", "", "", "Method Called");

		try {

			// The logo sits in the merged range A1:C1. Row height is in twips, so 600 is 30
			// points.
			s.addMergedRegion(new CellRangeAddress(0, 0, 0, 2));
			Row row1 = s.getRow(0);
			row1 = row1 == null ? s.createRow(0) : row1;
			row1.setHeight((short) 600);

			ClientAnchor anchor;
			anchor = new HSSFClientAnchor();
			anchor.setDx1(x1);
			anchor.setDx2(x2);
			anchor.setDy1(y1);
			anchor.setDy2(y2);

			// A custom logo is loaded from a URL and resized. The flag is then reset, so the next
			// call uses a file under webapps again.
			if (isLogoWithCustom) {
				Log.debugLog(className, "setDorrerioLogoCell", "", "",
						"called from Swings, Custom logo path" + strLogoName);
				drawing.createPicture(anchor, loadLogo(strLogoName, workbook)).resize(1.53, 0.4);
				isLogoWithCustom = false;
			} else {
				if (!strLogoName.equals("")) {
					drawing.createPicture(anchor,
							loadPicture(Config.getWorkPath() + "/webapps/" + strLogoName, workbook));
				} else {
					drawing.createPicture(anchor, loadPicture(
							Config.getWorkPath() + "/webapps/netstorm/images/logo.png", workbook));
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "setDorrerioLogoCell", "", "", "Exception", e);
		}
	}

	public static void formatLogoCellForSummary(Cell cell, java.awt.Font font) {
		Log.debugLog(className, "formatLogoCellForSummary", "", "", "Method Called");
		try {
			// This cast works only when the workbook is XSSF. Otherwise the exception is logged
			// and the cell keeps its default style.
			XSSFCellStyle cellStyle = (XSSFCellStyle) workbook.createCellStyle();

			Font headerfont = createHSSFFont(font);
			cellStyle.setWrapText(false);
			// Legacy POI codes: alignment 1 is left and vertical alignment 1 is center.
			cellStyle.setAlignment((short) 1);
			cellStyle.setAlignment((short) 1);
			Color clr = NSColor.titleStripColor();
			((XSSFFont) headerfont).setColor(new XSSFColor(new Color(clr.getRed(), clr.getGreen(), clr.getBlue())));
			cellStyle.setFont(headerfont);
			cellStyle.setVerticalAlignment((short) 1);
			cell.setCellStyle(cellStyle);
		} catch (Exception e) {
			Log.stackTraceLog(className, "formatLogoCellForSummary", "", "", "Exception", e);
		}
	}

	private static void setLogoCellForSummary(Sheet s) {
		Log.debugLog(className, "setLogoCellForSummary", "", "", "Method Called");
		try {
			// The height goes on row 0 but the text goes on row i, so this is meant to be called
			// while i is still 0. 900 twips is 45 points.
			Row row = s.getRow(0);
			row = row == null ? s.createRow(0) : row;
			row.setHeight((short) 900);
			Cell cell = createHSSFCell(s, "Acme", i, 0);
			java.awt.Font font = new java.awt.Font("Verdana", java.awt.Font.BOLD, 18);
			row.setHeight((short) 900);

			formatLogoCellForSummary(cell, font);
		} catch (Exception e) {
			Log.stackTraceLog(className, "setLogoCellForSummary", "", "", "Exception", e);
		}
	}

	/**
	 * Reads any format ImageIO can decode and stores it as PNG. Returns the index from addPicture,
	 * or 0 if reading or writing fails. ImageIO.read gives null when no reader fits, and the write
	 * then throws.
	 */
	private static int loadLogo(String strImagePath, Workbook workbook) {
		Log.debugLog(className, "loadLogo", "", "", "method called. Path of the Image : " + strImagePath);

		int pictureWidth = 0;
		try {
			BufferedImage image = ImageIO.read(new URL(strImagePath));
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			ImageIO.write(image, "png", bytesOut);
			bytesOut.flush();
			byte[] imgBytes = bytesOut.toByteArray();
			bytesOut.close();
			pictureWidth = workbook.addPicture(imgBytes, Workbook.PICTURE_TYPE_PNG);
		} catch (Exception e) {
			Log.stackTraceLog(className, "loadLogo", "", "", "Exception", e);
		}
		return pictureWidth;
	}

	public static void generateParagraph(Sheet s, String pageTitle, int plr) {
		Log.debugLog(className, "generateParagraph", "", "", "Method Called");
		try {
			int tableColumnCount = 10;
			int columnCountForHost = 10;
			if (arrImageList.size() == 0) {
				if (arrDataList.size() > 0)
					tableColumnCount = arrDataList.get(0).length;

				tableColumnCount = tableColumnCount < 12 ? 12 : tableColumnCount;
			} else {
				columnCountForHost = arrImageList.size() * 9;
				if (arrDataList.size() == 0) {
					tableColumnCount = arrImageList.size() * 9;
				}
			}
			// The title goes on the current row, and the two increments leave one blank row before
			// the paragraphs.
			int firstRow = i;
			int heading = i;
			Cell cellForPageTitle = createHSSFCell(s, pageTitle, i++, 0);
			CellStyle cellStyleForPageTitle = workbook.createCellStyle();
			Row row = s.getRow(heading);
			row = row == null ? s.createRow(heading) : row;
			row.setHeight((short) 375);
			formatCell(cellForPageTitle, false, cellStyleForPageTitle, row);
			i++;
			for (int index = 0; index < arrParaList.size(); index++) {
				String[] paragraph = arrParaList.get(index);
				if (paragraph != null) {
					paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
					paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
					paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));
					CellStyle cellStyleMiddle = workbook.createCellStyle();
					CellStyle cellStyleTop = workbook.createCellStyle();
					CellStyle cellStyleBottom = workbook.createCellStyle();

					// Each line gets its own row, merged across plr columns. The first line takes
					// the top style, the last takes the bottom style, and the rest take the middle
					// style. A one-line paragraph gets only the top style, and an empty one writes
					// no rows.
					for (int j = 0; j < paragraph.length; j++) {
						Cell cell = createHSSFCell(s, paragraph[j], i++, 0);
						if (j == 0) {
							formatParaCell(cell, cellStyleTop, 0);
						} else if (j == paragraph.length - 1) {
							formatParaCell(cell, cellStyleBottom, 2);
						} else {
							formatParaCell(cell, cellStyleMiddle, 1);
						}
						s.addMergedRegion(new CellRangeAddress(i - 1, i - 1, 0, plr - 1));
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateParagraph", "", "", "Exception", e);
		}
	}

	public static void generateImage(Drawing drawing, int x1, int x2) {
		Log.debugLog(className, "generateImage", "", "", "Method Called");
		try {
			if (imageIndex < arrImageList.size()) {

				String imagePath = arrImageList.get(imageIndex).toString();


				// An empty path writes nothing but still uses up its image slot.
				if(!imagePath.equals("")){

					// The picture spans columns x1 to x2 and rows i to i + 20. A dy2 of 255 is the
					// full row offset in HSSF units. The cursor i is not advanced here, so the
					// caller must move past the picture.
					HSSFClientAnchor anchor=	new HSSFClientAnchor(0, 0, 0, 255, (short) x1, i, (short) x2, i + 20);
					anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
					// Paths are made relative to the common file path only when no custom
					// directory is set.
					if (strCustomDir.equals(""))
						imagePath = Config.getValueWithPath("commonFilePath", "webapps/common")
						+ "/" + imagePath;

					drawing.createPicture(anchor, loadPicture(imagePath, workbook));
				}
				imageIndex++;
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "generateExcel", "", "", "Exception", e);
		}
	}

	/**
	 * Gives the longest text length in a column, at least 10. Rows too short to have that column
	 * are ignored, but a null cell in the column throws.
	 */
	public static int getColumnMaxWidth(String[][] arr, int colNumber) {
		Log.debugLog(className, "getColumnMaxWidth", "", "", "Method Called");
		int max = 10;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].length > colNumber) 
				if (arr[i][colNumber].length() > max) 
					max = arr[i][colNumber].length();
		}
		return max;
	}

	/**
	 * Records only the visible column count of the next table and advances dataIndex, without
	 * writing anything. colArray must already have a slot for each table index. An empty table
	 * throws on firstTableData[0].
	 */
	public static void getMaximumCellLength() {
		if (dataIndex < arrDataList.size()) {
			String[][] firstTableData = arrDataList.get(dataIndex);
			int currentCol = 0;
			int colCount = firstTableData[0].length;
			int skipCol = 0;
			String indexesToSkip = "";
			if (arrSkipIndex != null && arrSkipIndex.length > dataIndex)
				indexesToSkip = arrSkipIndex[dataIndex].toString();
			arrSkip = PDF.split(indexesToSkip, "|");
			if (indexesToSkip.equals("")) {
				arrSkip = new String[1];
				arrSkip[0] = "-1";
			}
			colCount = arrSkip[0].equals("-1") ? colCount : colCount - arrSkip.length;
			colArray[dataIndex] = colCount;
			dataIndex++;
		}
	}

	public static int generateDataTables(int firstCol, Sheet s, int plr) {
		Log.debugLog(className, "generateDataTables", "", "", "Method Called");
		try {
			int rows = 0;
			if (dataIndex < arrDataList.size()) {
				
				int row = i;
				
				int skipCol = 0, currentCol = 0, colCount = 0, maxWidth = 0;
				String indexesToSkip = "";
				String[][] firstTableData = arrDataList.get(dataIndex);
				if (isForAlert)
				{
					// In alert mode a single-column table writes only its first value, as a title
					// merged across plr columns. colCount stays 0, so no body cells are written,
					// but row still advances once per data row.
					if (firstTableData[0].length == 1) {
						CellStyle style = workbook.createCellStyle();
						createAndFormatCell(firstTableData[0][0], ++currentTableIndex + 1, 0, s, i, style);
						s.addMergedRegion(new CellRangeAddress(i, i, 0, plr - 1)); 
					} else
						colCount = firstTableData[0].length;
				}
				else
					colCount = firstTableData[0].length;
				if (arrSkipIndex != null && arrSkipIndex.length > dataIndex)
					indexesToSkip = arrSkipIndex[dataIndex].toString();

				arrSkip = PDF.split(indexesToSkip, "|");

				// An empty skip string is replaced by the "-1" sentinel, whatever the split
				// returned.
				if (indexesToSkip.equals("")) {
					arrSkip = new String[1];
					arrSkip[0] = "-1";
				}

				// all columns are walked, skipped ones included
				colCountForFirstNew = colCount;
				// colCount becomes the number of visible columns. The "-1" sentinel means nothing
				// is skipped. Otherwise one column is dropped per entry, so duplicate entries
				// shrink it twice.
				colCount = arrSkip[0].equals("-1") ? colCount : colCount - arrSkip.length;

				rows = firstTableData.length; 				
				// For Setting Column Width
				int width = 10;
				for (int currentColumn = 0, skip = 0; currentColumn < colCountForFirstNew; currentColumn++) {
					// Skipped indexes must be ascending. A run of consecutive skipped indexes is
					// absorbed in one step, so the sheet column takes the width of the next data
					// column that is kept. Example: arrSkip {"1","2"} gives sheet column 1 the
					// width of data column 3.
					if (arrSkip.length > skip && currentColumn + skip == Integer.parseInt(arrSkip[skip])) {
						for (int j = skip; j < arrSkip.length && Integer.parseInt(arrSkip[j]) == currentColumn + j; j++) {
							skip++;
						}
					}

					if (currentColumn + skip < colCountForFirstNew) {
						// Widths come from data column indexes and are applied to sheet column
						// indexes. Widths from 36 to 40 are kept, and anything above 40 is capped
						// to 35. Example: width 10 gives (10 + 3) * 255 = 3315.
						width = getColumnMaxWidth(firstTableData, currentColumn + skip);
						if (width > 40)
							width = 35;

						// A non-empty cellWidth overrides the computed width and is indexed by
						// sheet column. It needs one entry per visible column.
						if (cellWidth.length > 0)
							s.setColumnWidth((short) currentColumn, (short) cellWidth[currentColumn]);
						else
							s.setColumnWidth((short) currentColumn, (short) ((width + 3) * 255));
					} // if currentColumn+skip < column loop
				} // for currentColumn < column
				
							alignCell = new String[colCountForFirstNew];

				
				 colArray[dataIndex] = colCount;
				
				// Report Table Body format Generation starts here
				int k;
				for (k = 0; k < rows; k++) {
					currentCol = 0;
					colCounter = 0;
					cellWidthCounter = 0;

					for (int j = 0; j < colCountForFirstNew; j++) {
						if (arrSkip.length > 0) {
							// skipCol walks arrSkip in step with j and wraps to 0 after the last
							// entry, so arrSkip must be ascending. Example: five columns with
							// arrSkip {"1","3"} write data columns 0, 2 and 4 to sheet columns 0,
							// 1 and 2. The "-1" sentinel never matches j, so every column is
							// written.
							if (j == Integer.parseInt(arrSkip[skipCol]) || currentCol >= colCount) {
								skipCol++;
								if (skipCol > arrSkip.length - 1) {
									skipCol = 0;
								}
							} else {			
								  // Rows alternate styles, and data row 0 uses the even style.
								  if (k%2 == 0) 
									  createAndFormatTableCell(firstTableData[k][j], k, currentCol, s, row,evenRowcellStyle,colCount);
					                else 
					                	createAndFormatTableCell(firstTableData[k][j], k, currentCol, s, row,oddRowcellStyle,colCount);
						
								currentCol++;
								cellWidthCounter++;
							}
						}
					}

					if (colCountForFirstNew == 1) {
						sheetCell.getMergedRegion(1);
					}

					row++;
				}

				// Leaves the shared row cursor on the first row after the table.
				i = row;
				currentTableIndex = k;
				
				firstRowColumnLength = 0;
				
			}
		
			// Every call that does not throw moves on to the next table slot, even after all
			// tables are used. An exception skips this step, so the same table is read again on
			// the next call.
			dataIndex++;
			return rows;
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateExcel", "", "", "Exception", e);
		}
		return 0;
	}

	/**
	 * Creates the row and any missing cells and styles the first colAmount cells. Existing values
	 * are kept.
	 */
	public static void setRowBackgroundColor(Sheet sheet, int rowIndex, int colAmount, CellStyle cellStyle) {
	    Row row=null;
	    if(sheet.getRow(rowIndex)==null)
	    	row = sheet.createRow(rowIndex);
	    else
	    	row= sheet.getRow(rowIndex);
		
		
	    Cell cell=null;
	    
	    for (int i = 0; i < colAmount; i++) {
	        cell = row.getCell((short) i);
	        if (cell == null) 
	            cell = row.createCell((short) i);
	     
	        cell.setCellStyle(cellStyle);
	    }
	}
}
