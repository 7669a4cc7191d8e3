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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;
import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.ss.usermodel.DataFormat;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import java.util.Iterator;
import org.apache.commons.lang.ArrayUtils;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import java.io.InputStream;
import com.lowagie.text.Image;
import java.util.LinkedHashMap;
import org.apache.poi.ss.usermodel.IndexedColors;
import java.util.Set;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

// Builds Excel workbooks for reports: logo, title, paragraphs, images, tables and cell styles.
/**
 * All state lives in static fields, so every call works on the same workbook, sheet, styles and
 * counters.
 */
/**
 * Builds the page-average report as a single HSSF (.xls) workbook. It holds one "Page Detail
 * Report" sheet with 22 stacked sections, each with one column block per group and one row per
 * page.
 */
/*
 * Helpers that build the Excel report sheets: the page size table, the API HAR
 * table, and the cell and font styles they share.
 */
/**
 * Static helpers that write page statistics from HarPageDataInfo and HarPageDetailExcelInfo into
 * HSSF rows the caller has already created.
 */
/**
 * Provides methods for generating <code>.xls</code> files of reports.
 */
/**
 * All state is static and shared, so report generation must not run on two threads at once, and
 * values left by one call are seen by the next.
 */
/**
 * Builds .xls downloads of stats charts plus a data table. All state is static and shared by every
 * call. Each export replaces workbook, sheetCell and the row styles, and flags such as isFromAlert
 * and isFromChartDownload keep their last value for later calls.
 */
/**
 * Every field is static and shared by all calls. The generate methods reset the row cursor and
 * counters at the start and clear the alignment and width arrays at the end, so reports are built
 * one at a time.
 */
/**
 * Builds .xls reports with POI. The static fields are shared by every call in the class loader.
 */
/**
 * Static helpers that write report rows into a POI workbook. All styles and the workbook live in
 * class-wide fields, so every caller shares one set.
 */
/**
 * Builds XLSX reports with a logo, title, optional filter line, paragraphs, chart image and one or
 * two tables. All state is static and shared by every call. Each call resets only some of it, so
 * flags and arrays set by callers carry into the next report unless cleared.
 */
public class Excel {
    /**
     * State is static and shared by every call. Excel.i is the row cursor that each layout step
     * advances.
     */
	static Workbook workbook = null;
	static Workbook workbookForExcelGraph = null;
    /**
     * This tag is passed as the class name in every Log call below.
     */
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
	/**
	 * Five M letters give the full month name.
	 */
	static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy HH:mm");
    /**
     * The number is appended to file names in the common folder and goes up after each such file.
     * For a caption X, the first file is X1.xls and the next X2.xls.
     */
	static int counter = 1;
	static CellStyle evenRowcellStyle = null, oddRowcellStyle = null, evenRowcellStyleForNumber = null,
			oddRowcellStyleForNumber = null;

	static Font tableFont = null, paraFont = null, paraFontBI = null, paraFontI = null;
	/**
	 * When true, values passing the time check are written as TIME formulas instead of text or
	 * numbers.
	 */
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
    /**
     * One-shot flag: when set, the next report gets a wide first column, and the flag is then
     * cleared.
     */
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
	/**
	 * When true, table cells keep the style's existing font instead of the black table font.
	 */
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

    /**
     * Generates an Excel file with the report's paragraphs, images and tables.
     *
     * @param sTitle       Title of report
     * @param runContextID Empty to write to the given path, otherwise the file goes to the common file path
     * @param testrun      Path of the generated excel file when runContextID is empty
     * @return Returns name of generated excel file, or empty string on error
     */

    public static String generateExcel(String sTitle, String runContextID, String testrun) {
        final String methodName = "generateExcel";
        Log.debugLog(className, methodName, "", "", "Method Called");
        FileOutputStream fileout = null;
        Sheet sheet;
        Drawing drawing;
        String fileName = "";
        try {
            sTitle = rptUtilsBean.trimQuery(sTitle);

            imageIndex = 0;
            dataIndex = 0;

            title = sTitle;
            Excel.i = 0;
            // An empty runContextID writes straight to the given path, and an existing file there
            // is replaced.
            if (runContextID.equals("")) {
                fileName = testrun;
                File file = new File(testrun);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(testrun);
            } else {
                String excelName;
                if (sTitle.startsWith("Network Logs Report")) {
                    // Uses the text after the first colon. Example: "Network Logs Report: 42" with
                    // counter 1 gives "NetworkLogs_TR42_1.xls".
                    excelName = sTitle.split(":")[1].trim();
                    String rawFileName = "NetworkLogs_TR" + excelName + "_" + counter + ".xls";
                    fileName = rawFileName;
                } else if (xlsExtension != "null") {
                    fileName = sTitle + counter + xlsExtension;
                } else {

                    fileName = sTitle + counter + ".xls";
                }
                File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                // counter is appended to names in the common folder so repeated exports of one
                // title get distinct files. It advances only on this path.
                counter++;
            }

            workbook = new HSSFWorkbook();
            setDefaultWorkBookCellStyles(false);

            // Excel rejects sheet names longer than 31 characters, so the title is cut to fit.
            sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(sTitle, 30));
            CellRangeAddress region = new CellRangeAddress(1, 1, 0, 15);
            sheet.addMergedRegion(region);
            sheetCell = sheet;

            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
            paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));

            evenRowcellStyle = workbook.createCellStyle();
            oddRowcellStyle = workbook.createCellStyle();

            // One drawing patriarch is created per sheet and shared by the logo and all images.
            drawing = sheet.createDrawingPatriarch();

            setDorrerioLogoCell(sheet, drawing);
            int columns = 0;
            colArray = new int[arrExcelPattern.length];
            for (int i = 0; i < arrExcelPattern.length; i++) {
                for (int j = 0; j < arrExcelPattern[i].length; j++) {
                    if ((arrExcelPattern[i][j].trim().equals("table"))) {
                        getMaximumCellLength();
                    }

                }

            }
            // columns ends as the widest table found, or 0 when colArray is empty.
            for (int k = 0; k < colArray.length; k++) {
                if (colArray[k] > columns) {
                    columns = colArray[k];
                }
            }
            Excel.i++;
            //generate title and paragraph
            generateParagraph(sheet, sTitle, columns);
            Excel.i++;

            dataIndex = 0;
            int startRow = 0;
            int endRow = 9;
            int nextRowNum = 0;
            int tableIndex = 0;
            // The local i shadows the static row cursor, which is why the cursor is written as
            // Excel.i inside this loop.
            for (int i = 0; i < arrExcelPattern.length; i++) {
                // 1 when the last element of the pattern row was an image, 2 when it was a table
                int lastFilled = 0;
                for (int j = 0; j < arrExcelPattern[i].length; j++) {
                    if (arrExcelPattern[i][j].trim().equals("image")) {
                        Excel.i++;
                        // When data tables follow, the first image spans rows 0-5 instead of 0-9.
                        // Each later image takes the next 9 rows, e.g. 0-5, 5-14, 14-23.
                        if (arrDataList.size() > 0 && endRow == 9) {
                            endRow = 5;
                        }
                        generateImage(drawing, startRow, endRow);
                        startRow = endRow;
                        endRow = endRow + 9;
                        Excel.i += 2;
                        lastFilled = 1;
                    }
                    if (arrExcelPattern[i][j].trim().equals("table")) {
                        tableIndex = generateDataTables(Excel.i, sheet, columns);
                        lastFilled = 2;
                    }

                }
                if (lastFilled == 1) {

                    // A pattern row that ends with an image reserves 20 more rows. One ending with
                    // a table that returned a positive index gets a single blank row.
                    Excel.i += 20;
                }
                if (lastFilled == 2 && tableIndex > 0) {
                    Excel.i++;
                }
            }
            CellStyle style = workbook.createCellStyle();
            // A merged region must cover at least two cells, and with 0 columns the end column
            // would be -1, so 0 or 1 falls back to 18 columns.
            if (columns == 1 || columns == 0) {
                columns = 18;
            }
            CellRangeAddress regionAlert = new CellRangeAddress(2, 2, 0, columns - 1);
            sheet.addMergedRegion(regionAlert);
            createAndFormatCell("End of '" + title + "'  (Report generated on " + sd.format(new Date()) + ").", ++currentTableIndex + 1, 0, sheet, Excel.i, style);
            CellRangeAddress regionAlert1 = new CellRangeAddress(Excel.i, Excel.i, 0, columns - 1);
            sheet.addMergedRegion(regionAlert1);
            workbook.write(fileout);
            // These arrays are cleared so the next export starts without this report's widths and
            // alignments. The second generateExcel picks default widths only when cellWidth is
            // empty.
            tableCellAlignmentArray = new String[0]; // global cell alignment array for cell
            cellWidth = new int[0];  // global numofcell width in case row null or blank

            Log.debugLog(className, methodName, "", "", "Generated Excel filename is " + fileName);

        } catch (IOException ioe) {
            fileName = "";
            Log.stackTraceLog(className, methodName, "", "", "IOException", ioe);
        } catch (Exception e) {
            fileName = "";

            Log.stackTraceLog(className, methodName, "", "", "Exception", e);

        } finally {
            // The stream is closed whether writing succeeded or not.
            try {
                if (fileout != null) {
                    fileout.close();
                    fileout = null;
                }

            } catch (IOException e) {

                Log.stackTraceLog(className, methodName, "", "", "Exception, ignored", e);

            }
        }
        return fileName;
    }

    /**
     * Generates an Excel file with a title, optional paragraphs and image, and one or two data tables.
     */
    public static String generateExcel(String sTitle, String runContextID, final String strAddPaths, String[] paragraphs, String[][] arNewData, int colCountForFirstNew, String strSkipColumns, String[] SecondHeader, String[][] arNewSecondData, int colCountForSecondNew, String firstRow) {
        final String methodName = "generateExcel";
        Log.debugLogAlways(className, methodName, "", "", "Method Called");
        sTitle = rptUtilsBean.trimQuery(sTitle);
        // Colons are not allowed in sheet names or in the file name built from the title, so they
        // become hyphens.
        sTitle = sTitle.replaceAll(":", "-");
        int totalColCountForfirFirstNew = 0;
        String zoneText = "";
        int totalColCountForSecondNew = 0;
        // Skip columns come as a "|"-separated list. Example: "2|4" with 8 columns leaves 6
        // visible.
        arrSkip = PDF.split(strSkipColumns, "|");

        // An empty list becomes the sentinel "-1", meaning no column is skipped.
        if (strSkipColumns.equals("")) {
            arrSkip = new String[1];
            arrSkip[0] = "-1";
        }

        if (!arrSkip[0].equals("-1")) {
            totalColCountForfirFirstNew = colCountForFirstNew - arrSkip.length;
        } else {
            totalColCountForfirFirstNew = colCountForFirstNew;
        }

        // Fewer than 4 visible columns is raised to 5, so the title and paragraph merges span at
        // least columns 0-5.
        if (totalColCountForfirFirstNew <= 3) {
            totalColCountForfirFirstNew = 5;
        }
        Excel.colCountForFirstNew = colCountForFirstNew;

        int iRow;
        int dataLength = arNewData.length;
        if (arNewSecondData != null) {
            int plus = arNewSecondData[0].length - PDF.split(firstRow, "|").length;
        }

        FileOutputStream fileout = null;

        Sheet sheet;
        Drawing drawing;
        Cell cell;
        secondHeader = 0;
        increment = 0;
        title = sTitle;
        Excel.i = 1;

        String fileName;

        try {

            if (runContextID.equals("")) {
                fileName = strAddPaths;
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(fileName);
            } else {
                if (firstRow.equals("har")) {
                    fileName = "PageDetailReport_" + counter + ".xls";
                } else {

                    fileName = sTitle + counter + ".xls";
                }
                File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                counter++;
            }

            workbook = new XSSFWorkbook();
            setDefaultWorkBookCellStyles(true);

            Excel.i++;

            sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(sTitle, 30));
            sheetCell = sheet;
            int trendImgEndRow = 0;
            // Trend graphs are drawn before the table, and their end row later replaces the row
            // cursor.
            if (isFromTrend && imgChartArr != null) {
                trendImgEndRow = generateRptReportExcelGraphsForTrend(sheet, imgChartArr, trendImagePath);
            }
            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
            evenRowcellStyle = workbook.createCellStyle();
            oddRowcellStyle = workbook.createCellStyle();

            drawing = sheet.createDrawingPatriarch();

            Row row0 = sheet.getRow(0);
            if (row0 == null) {
                row0 = sheet.createRow(0);
            }
            // Row height is in twentieths of a point, so 900 gives a 45-point row for the logo.
            row0.setHeight((short) 900);

            ClientAnchor anchor = workbook.getCreationHelper().createClientAnchor();
            anchor.setCol1(0);
            anchor.setRow1(0);
            Picture pict;
            // The logo is read from guiPath first, with the classpath resource as the fallback. If
            // both fail, the failure is only logged and the workbook is built without a logo.
            try {
                FileInputStream fileInputStream = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");
                byte[] bytes = IOUtils.toByteArray(fileInputStream);
                int pictureIndex = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                fileInputStream.close();
                pict = drawing.createPicture(anchor, pictureIndex);
                pict.resize(1.2, .9);
            } catch (Exception e) {
                Log.debugLogAlways(className, methodName, "", "", "Image is not available in try block so going to load by catch block,");
                try {
                    ClassLoader cLoader = Excel.class.getClassLoader();
                    URL imageURL = cLoader.getResource("images/logo.png");
                    BufferedImage bufferedImage = ImageIO.read(imageURL);
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    ImageIO.write(bufferedImage, "png", bao);
                    bao.flush();
                    byte[] bytes = bao.toByteArray();
                    bao.close();
                    int pictureIndex = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                    pict = drawing.createPicture(anchor, pictureIndex);
                    pict.resize(0.5, .5);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.errorLog(className, methodName, "", "", " error in getting URL through ClassLoader");
                }
            }
            // Default widths apply only when no widths were preset. Units are 1/256 of a
            // character, so 12500 is about 49 characters and 5500 about 21. isFromCompare is
            // cleared here, so the wide first column applies to one export.
            if (cellWidth.length == 0) {
                for (int colWidth = 0; colWidth < colCountForFirstNew; colWidth++) {
                    if (colWidth == 0 && isFromCompare) {
                        sheet.setColumnWidth((short) colWidth, 12500);
                    } else {
                        sheet.setColumnWidth((short) colWidth, 5500);
                    }
                }
                isFromCompare = false;
            }
            iRow = Excel.i;
            int rowNumber = Excel.i;
            // Only the text before the first "|" is the title. Audit Log titles carry the period
            // and search values in later segments.
            cell = createHSSFCell(sheet, sTitle.split("\\|")[0], Excel.i++, 0);
            Row row;
            row = sheet.getRow(rowNumber);
            if (row == null) {
                row = sheet.createRow(rowNumber);
            }
            formatCellHierarchical(cell, false, formatCellcellStyle, row);

            if (sTitle.indexOf("Audit Log") > -1) {
                XSSFCellStyle styleDetails = (XSSFCellStyle) workbook.createCellStyle();
                Font font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
                styleDetails.setFont(font);

                String[] strArr = sTitle.split("\\|");
                if (strArr.length != 0) {
                    formatCellHierarchical(createHSSFCell(sheet, "Applied Time Period: " + strArr[1] + " to " + strArr[2], Excel.i++, 0), false, styleDetails, row);
                    if (strArr.length > 3) {
                        formatCellHierarchical(createHSSFCell(sheet, "Searched Values: " + strArr[3], Excel.i++, 2), false, styleDetails, row);
                    }
                }
            }

            CellRangeAddress regionTitle = new CellRangeAddress(1, 1, 0, totalColCountForfirFirstNew);
            sheet.addMergedRegion(regionTitle);

            Excel.i++;
            int temp;
            if (Filter != "") {
                temp = Excel.i;
                createHSSFCell(sheet, Filter, Excel.i++, 0);
                row = sheet.getRow(temp);
                if (row == null) {
                    row = sheet.createRow(temp);
                }
                formatCellHierarchical(cell, false, formatCellcellStyle, row);

                CellRangeAddress exportTitle = new CellRangeAddress(2, 2, 0, totalColCountForfirFirstNew);
                sheet.addMergedRegion(exportTitle);
            }

            Excel.i++;

            if (paragraphs != null) {
                int row1;
                int record;
                paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
                paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
                paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));

                XSSFCellStyle styleDetails = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle styleDetails1 = (XSSFCellStyle) workbook.createCellStyle();//for 1st record bold
                XSSFCellStyle styleDetails2 = (XSSFCellStyle) workbook.createCellStyle();//for last recrod bold italic
                // The first paragraph uses style 0 and the last uses style 2. A single paragraph
                // gets only the first style. Each paragraph is merged across 15 columns past the
                // table width.
                for (record = 0; record < paragraphs.length; record++) {

                    row1 = Excel.i;
                    Cell paraCell = createHSSFCell(sheet, paragraphs[record], Excel.i++, 0);

                    if (record == 0) {
                        formatParaCellHierarchical(paraCell, styleDetails1, 0);

                    } else if (record == paragraphs.length - 1) {

                        formatParaCellHierarchical(paraCell, styleDetails2, 2);

                    } else {

                        formatParaCellHierarchical(paraCell, styleDetails, 1);
                    }
                    sheet.addMergedRegion(new CellRangeAddress(row1, row1, 0, totalColCountForfirFirstNew + 15));

                }
                Excel.i++;
            }

            if (!strImageName.equals("")) {
                // The anchor runs from column 0 at the next row down to column 10, row 29. The end
                // row is fixed rather than relative to the start row, and MOVE_DONT_RESIZE keeps
                // the picture's size when rows change.
                XSSFClientAnchor anchor1 = new XSSFClientAnchor(0, 0, 0, 255, 0, ++Excel.i, 10, 29);
                anchor1.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
                Log.debugLogAlways(className, methodName, "", "", "image file path = " + Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName);
                pict = drawing.createPicture(anchor1, loadPicture(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName, workbook));
            }

            if (!strImageName.equals("")) {
                if (paragraphs != null) {
                    // Skips past the picture's rows. Paragraph rows already advanced the cursor,
                    // so their count is subtracted. Example: cursor 8 before the anchor becomes 9,
                    // and with 3 paragraphs it ends at 9 + 29 - 3 = 35.
                    Excel.i = Excel.i + 29 - paragraphs.length;
                } else {
                    Excel.i = Excel.i + 29;
                }
            }

            if (isFromTrend && imgChartArr != null) {
                Excel.i = trendImgEndRow;
            }
            iRow = Excel.i;

            int skipColumnIndex = 0;

            int colWidth = 0;

            alignCell = new String[totalColCountForfirFirstNew];
            XSSFCellStyle style11 = (XSSFCellStyle) workbook.createCellStyle();
            style11.setFillForegroundColor(new XSSFColor(new Color(255, 0, 0)));

            int rows = 0;
            for (; rows < dataLength; rows++) {
                int innerRows = 0;
                colCounter = 0;
                cellWidthCounter = 0;
                for (int column = 0; column < colCountForFirstNew; column++) {
                    if (arrSkip.length > 0) {
                        // skipColumnIndex walks arrSkip in step with the columns, so skip indices
                        // are expected in ascending order. The "-1" sentinel never equals a
                        // column, and a non-numeric entry throws, so the method returns "".
                        // innerRows is the output column, capped at the visible column count.
                        if (column != Integer.parseInt(arrSkip[skipColumnIndex]) && innerRows < totalColCountForfirFirstNew) {
                            // Data rows shorter than the column count are padded with a blank cell
                            // so the banding stays unbroken.
                            if (arNewData[rows].length <= column) {
                                createAndFormatTableCellHierarchical(" ", rows, innerRows, sheet, iRow, evenRowcellStyle, totalColCountForfirFirstNew);
                            } else if (rows % 2 == 0) {
                                createAndFormatTableCellHierarchical(arNewData[rows][column], rows, innerRows, sheet, iRow, evenRowcellStyle, totalColCountForfirFirstNew);
                            } else {
                                createAndFormatTableCellHierarchical(arNewData[rows][column], rows, innerRows, sheet, iRow, oddRowcellStyle, totalColCountForfirFirstNew);
                            }
                            innerRows++;
                            cellWidthCounter++;
                        } else {
                            skipColumnIndex++;
                            if (skipColumnIndex > arrSkip.length - 1) {
                                skipColumnIndex = 0;
                            }
                        }
                    }
                }
                iRow++;
            }
            setTableEndRowHierarchical(sheet, iRow, totalColCountForfirFirstNew);
            CellRangeAddress region = new CellRangeAddress(0, 0, 0, totalColCountForfirFirstNew);
            sheet.addMergedRegion(region);
            // The end line is written two rows below the table only when no second table follows.
            // Without a zone (only the trend and compare paths set one) the server's zone is used.
            if (arNewSecondData == null) {
                XSSFCellStyle styleDetails = (XSSFCellStyle) workbook.createCellStyle();
                iRow = iRow + 2;
                zoneText = "End of '" + cell + "' (report generated on " + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", zoneId1 == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId1)) + "(" + zoneUnit1 + ")) NOTE - All times are displayed in (" + zoneUnit1 + ") timezone.";
                rows++;
                createAndFormatCellHierarchical(zoneText, rows + 1, 0, sheet, iRow, styleDetails);
                CellRangeAddress cellAddresses = new CellRangeAddress(iRow, iRow, 0, totalColCountForfirFirstNew);
                sheet.addMergedRegion(cellAddresses);
            }
            int column1 = 0;
            if (arNewSecondData != null) {
                // The second table reuses arrSkip. The "|" parts of firstRow now count as its
                // skipped columns, and an empty firstRow becomes the "-1" no-skip sentinel.
                arrSkip = null;
                arrSkip = PDF.split(firstRow, "|");
                if (firstRow.equals("")) {
                    arrSkip = new String[1];
                    arrSkip[0] = "-1";
                }

                if (!arrSkip[0].equals("-1")) {
                    totalColCountForSecondNew = colCountForSecondNew - arrSkip.length;
                } else {
                    totalColCountForSecondNew = colCountForSecondNew;
                }
                Excel.colCountForSecondNew = colCountForSecondNew;
                drawSecondTableHierarchical(iRow, colCountForSecondNew, arNewSecondData.length, sheet, SecondHeader, arNewSecondData);
            }
            tableCellAlignmentArray = new String[0];
            cellWidth = new int[0];
            secondTableCellAlignArr = new String[0];
            cellWidthSecond = new int[0];
            firstRowColumnLength = 0;
            workbook.write(fileout);
            Log.debugLog(className, methodName, "", "", "Generated Excel filename is " + fileName);

        } catch (IOException ioe) {
            fileName = "";
            Log.stackTraceLog(className, methodName, "", "", "IOException", ioe);
        } catch (Exception e) {
            fileName = "";

            Log.stackTraceLog(className, methodName, "", "", "Exception", e);

        } finally {
            try {
                // The trend and time-zone settings are cleared after every call, success or
                // failure, so a caller must set zoneId1, zoneUnit1 and the trend fields again
                // before each export.
                isFromTrend = false;
                trendImagePath = "";
                imgChartArr = null;
                zoneId1 = null;
                zoneUnit1 = null;
                if (fileout != null) {
                    fileout.close();
                    fileout = null;
                }

            } catch (IOException e) {

                Log.stackTraceLog(className, methodName, "", "", "Exception, ignored", e);

            }
        }
        return fileName;
    } 
	
	private static void createAndFormatTableCell(String value, int rowcounter, int colcounter, Sheet sheet, int rowNumber,
			CellStyle cellStyle, int colCount)
	{ 		
		Log.debugLog(className, "createAndFormatTableCell", "", "", "Method Called");
		
			Row row = null;
			Cell cell = null;
				row = sheet.getRow(rowNumber);           

				if (row == null) 
					row = sheet.createRow(rowNumber);					
			 try 
			 { 
				cell = createHSSFCell(sheet, value, rowNumber, colcounter);
				// The cast requires workbook to be an HSSFWorkbook. Any other type throws here,
				// and the exception is only logged.
				HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
				if (rowNumber == i) 
				{
					formatCell(cell, true, workbook.createCellStyle(), row);
				} 
				else
				{   
					// Row heights are in twentieths of a point, so 375 is 18.75 pt.
					row.setHeight((short) 375);

					// Must follow createHSSFCell, since it reads the alignArr that call just set.
					// Only the first colCount cells written, the first data row, are recorded, so
					// that row decides each column's default alignment.
					fillAlignmentArr(colCount);						 

					if(tableCellAlignmentArray.length==0)
					{
						setDefaultAlignment(cell,colCount,palette,rowcounter,colcounter);
					}
					else
					{
						alignTableCell(cell,palette,rowcounter,colCount,tableCellAlignmentArray,colcounter);					 	
						// colCounter advances only on this path and is reset for every data row,
						// so it tracks the column that alignTableCell looks up.
						colCounter++;
					}
					
					if(cellWidth.length>0)
					{
						setTableCellWidth(colCount, cell, cellWidth,rowNumber);
					} 
				}
			} 
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "createAndFormatTableCell", "", "", "Exception", e);
			}					
	}
	  
	 /**
	  * A null argument keeps the previous array. Because the fields are static, widths carry over
	  * into later tables until they are replaced.
	  */
	 public static void setColWidth(int [] cellWidthArray,int [] cellWidthArraySecond ) {
			if (cellWidthArray != null) 
				cellWidth = cellWidthArray;
			if (cellWidthArraySecond != null) 
				cellWidthSecond = cellWidthArraySecond;
		}

		public static void setTableCellAlignment(String[] tableCellAlignArray,
				String[] tableCellAlignSecondArray) {

			if (tableCellAlignArray != null)
				tableCellAlignmentArray = tableCellAlignArray;

			if (tableCellAlignSecondArray != null)
				secondTableCellAlignArr = tableCellAlignSecondArray;
		}
		
		private static void setTableCellWidth(int numOfColumnsForWidth, Cell cell,
				int[] cellWidthArray, int rowNumber) 
		{

			// Only column cellWidthCounter is set, and only while it is below
			// numOfColumnsForWidth. A width of 0 falls back to 5500, in 1/256ths of a character
			// width, which is about 21 characters.
			for (int index = 0; index < numOfColumnsForWidth; index++) 
			{
				if (index == cellWidthCounter) 
				{
					if (cellWidthArray[index] == 0)
						sheetCell.setColumnWidth((short) index, 5500);
					else
						sheetCell.setColumnWidth((short) index, (short) cellWidthArray[index]);					
					
					break;
				}
			}
		}
		
		private static void alignTableCell(Cell cell, HSSFPalette palette,
				int rowNumber, int colCount, String[] tableCellAlignmentArray,
				int colcounter) 
		{
			Log.debugLog(className, "alignTableCell", "", "", "Method Called");

			for (int index = 0; index < colCount; index++) 
			{
				if (index == colCounter)
				{
					if (tableCellAlignmentArray[index] != null) 
					{												 
						if (tableCellAlignmentArray[index].equalsIgnoreCase("LEFT")) 
						{
							cellStyle_LEFT.setAlignment(CellStyle.ALIGN_LEFT);
							cell.setCellStyle(cellStyle_LEFT);
							setTableRowColor(cell, cellStyle_LEFT, palette,rowNumber);						
							break;
						}
						else if (tableCellAlignmentArray[index].equalsIgnoreCase("RIGHT")) 
						{
							cellStyle_RIGHT.setAlignment(CellStyle.ALIGN_RIGHT);
							cell.setCellStyle(cellStyle_RIGHT);
							setTableRowColor(cell, cellStyle_RIGHT, palette,rowNumber);						
							break;
						} 
						else
						{
							cellStyle_CENTER.setAlignment(CellStyle.ALIGN_CENTER);
							cell.setCellStyle(cellStyle_CENTER);
							setTableRowColor(cell, cellStyle_CENTER, palette,rowNumber);						
							break;
						}
					}
					else
					{
						setDefaultAlignment(cell, colCount,palette, rowNumber, colcounter);
						break;
					}
				}
			}
		}

		/**
		 * Stores "0" (right) for a numeric value and "2" (left) otherwise in the next free slot.
		 * Once colCount slots are filled, further calls do nothing. alignCell must have at least
		 * colCount entries.
		 */
		private static void fillAlignmentArr(int colCount) 
		{
			if (firstRowColumnLength < colCount) {
				if (alignArr.equals("Numeric Value"))
				{
					alignCell[firstRowColumnLength] = "0";					
				}
				else 
				{
					alignCell[firstRowColumnLength] = "2";
				}
				firstRowColumnLength++;
			}
		}

		private static void setDefaultAlignment(Cell cell, int colCount,
				HSSFPalette palette, int rowNumber, int colcounter) 
		{

			if (alignCell[colcounter].equals("0"))
			{
				rightCellStyle.setAlignment(CellStyle.ALIGN_RIGHT);
				cell.setCellStyle(rightCellStyle);
				setTableRowColor(cell, rightCellStyle, palette, rowNumber);
			} 
			else 
			{
				leftCellStyle.setAlignment(CellStyle.ALIGN_LEFT);
				cell.setCellStyle(leftCellStyle);
				setTableRowColor(cell, leftCellStyle, palette, rowNumber);
			}
		}
		
		private static void setTableRowColor(Cell cell, CellStyle cellStyle,
				HSSFPalette palette, int rowNumber) 
		{

			Log.debugLog(className, "setTableRowColor", "", "", "Method Called");
			try 
			{
				cellStyle.setBorderTop((short) 1);
				cellStyle.setBorderBottom((short) 1);
				cellStyle.setBorderLeft((short) 1);
				cellStyle.setBorderRight((short) 1);
				cellStyle.setWrapText(true);					

				// Even rows get the tinted fill in slot 10 and odd rows white in slot 12, which
				// gives banded rows.
				if (rowNumber % 2 == 0) 
				{
					cellStyle.setFillForegroundColor((short) 10);
					// setColorAtIndex takes bytes, so channel values above 127 wrap to negative
					// when cast, but the bit pattern and so the colour stay the same. Palette
					// slots are workbook-wide: redefining slot 10 or 12 recolours every style that
					// uses it.
					palette.setColorAtIndex((short) 10,(byte) 219,(byte) 238,(byte) 244); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				} 
				else
				{
					cellStyle.setFillForegroundColor((short) 12);
					palette.setColorAtIndex((short) 12,(byte) 255,(byte) 255,(byte) 255); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				}		
				
				palette.setColorAtIndex((short) 61,(byte) 0,(byte) 0,(byte) 0); 
				// For chart downloads the style keeps whatever font it already had.
				if(!isFromChartDownload)
				{
					tableFont.setColor((short) 61);
					cellStyle.setFont(tableFont);			
				}
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);				
				cell.setCellStyle(cellStyle);
							
			} 
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "setTableRowColor", "", "", "Exception", e);
			}
		}
		
		@SuppressWarnings("deprecation")
		public static void formatParaCell(Cell cell, CellStyle cellStyle, int isBold)
		{
			Log.debugLog(className, "formatParaCell", "", "", "Method Called");
			try
			{
				HSSFPalette palette = ((HSSFWorkbook)workbook).getCustomPalette();		
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);	
				// 0 styles the first paragraph, 1 the middle ones and any other value the last,
				// each with its own palette slots for fill and font colour.
				if(isBold==1)
				{
					cellStyle.setFillForegroundColor((short) 60);					
					palette.setColorAtIndex((short) 60,(byte) 255,(byte) 255,(byte) 255); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);	
					
					palette.setColorAtIndex((short) 28,(byte) 0,(byte) 0,(byte) 0); 
					paraFont.setColor((short) 28);
					cellStyle.setFont(paraFont);
				}
				//for first text
				else if (isBold==0)
				{					
					cellStyle.setFillForegroundColor((short) 46);					
					palette.setColorAtIndex((short) 46,(byte) 242,(byte) 242,(byte) 242); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					palette.setColorAtIndex((short) 49,(byte) 79,(byte) 129,(byte) 190); 
					paraFontBI.setColor((short) 49);
					cellStyle.setFont(paraFontBI);
					
				}
				else //for last text
				{
					cellStyle.setFillForegroundColor((short) 57);					
					palette.setColorAtIndex((short) 57,(byte) 219,(byte) 229,(byte) 241); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					palette.setColorAtIndex((short) 63,(byte) 0,(byte) 0,(byte) 0); 
					paraFontI.setColor((short) 63);
					cellStyle.setFont(paraFontI);
				}
				cellStyle.setAlignment(CellStyle.ALIGN_LEFT);
				cell.setCellStyle(cellStyle);
			}
			catch(Exception e)
			{
				Log.stackTraceLog(className, "formatParaCell", "", "", "Exception", e);
			}
			
		}	
	
	 @SuppressWarnings({ "deprecation", "null" })
	public static void drawSecondTable(int rowcounter, int colcounter, int len,
			Sheet sheet, String[] textParaArr, String[][] cellTextArray)
			throws Exception {
		String textForCell = null;
		Log.debugLog(className, "drawSecondTable", "", "", "Method Called");
		try {
			rowcounter++;
			increment = rowcounter;
			if (textParaArr != null) {
				paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
				paraFontBI = createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.BOLD + java.awt.Font.ITALIC, 10));
				paraFontI = createHSSFFont(new java.awt.Font("Verdana",	java.awt.Font.ITALIC, 10));

				CellStyle cellStyle_Paragraph = workbook.createCellStyle();
				CellStyle cellStyle_Paragraph_Blue = workbook.createCellStyle();
				CellStyle cellStyle_Paragraph_Last = workbook.createCellStyle();

				int counter = 0;
				for (int i = 0; i < textParaArr.length; i++) 
				{
					int tempCounter = increment;
					textForCell = textParaArr[i];

					// Each paragraph takes its own row. increment advances here, so the merge
					// below uses the row saved in tempCounter.
					Cell cell = createHSSFCell(sheet, textForCell,increment++, counter);
					if (i == 0)
						formatParaCell(cell, cellStyle_Paragraph_Blue, 0);
					else if (i == textParaArr.length - 1)
						formatParaCell(cell, cellStyle_Paragraph_Last, 2);
					else
						formatParaCell(cell, cellStyle_Paragraph, 1);

					// Spans the paragraph across the table's columns, 0 to colcounter - 1.
					sheet.addMergedRegion(new CellRangeAddress(tempCounter,
							tempCounter, counter, colcounter - 1));
				}
			}

			// The pre-increment leaves one empty row after the paragraphs. With rowcounter 5 and
			// two paragraphs, the paragraphs use rows 6 and 7 and the table starts at row 9. With
			// no paragraphs it starts at row 7.
			secondHeader = ++increment;
			int k = 0, loop = 0, k1 = 0;
			// Sized to the column count so fillAlignmentArr and setDefaultAlignment can index it
			// by output column.
			alignCell = new String[colcounter];
			workbook.createCellStyle();


				for (loop = 0; loop < len; loop++) 
				{
					k1 = 0;
					colCounter = 0;
					cellWidthCounter=0;
					for (int k2 = 0; k2 < colCountForSecondNew; k2++) 
					{

						// k walks through arrSkip in order. It advances only when a column is
						// skipped or the colcounter limit is reached, and it wraps to 0 after the
						// last entry. Entries must be numeric strings in ascending column order
						// for each one to be hit once per row. An empty arrSkip writes no cells.
						if (arrSkip.length > 0) 
						{
							if (!(k2 == Integer.parseInt(arrSkip[k]))
									&& k1 < colcounter)	
							{
								if (loop % 2 == 0)
								{
									createAndFormatTableCell(cellTextArray[loop][k2], loop, k1, sheet, increment,evenRowcellStyle, colcounter);									
								}
								else 
								{
									createAndFormatTableCell(cellTextArray[loop][k2], loop, k1, sheet, increment,oddRowcellStyle, colcounter);									
								}
								// k1 is the output column, so written cells close the gaps left by
								// skipped columns. For example, skipping column 1 of 4 writes
								// source columns 0, 2 and 3 into columns 0, 1 and 2.
								k1++;
								cellWidthCounter++;
							} 
							else 
							{
								k++;
								if (k > arrSkip.length - 1)
									k = 0;
							}
						}
					}
					increment++;
				}
				setTableEndRow(sheet, increment++, k1); 
				
		
			CellStyle stringCellStyle = workbook.createCellStyle();
			// The closing line goes two rows below the end row, leaving one empty row between
			// them.
			createAndFormatCell("End of '" + title + "'  (report generated on "	+ sd.format(new Date()) + ").", ++loop + 1, 0, sheet,increment + 1, stringCellStyle);
			sheet.addMergedRegion(new CellRangeAddress(increment + 1, increment + 1, 0, colcounter));

		} catch (Exception e) {
			Log.stackTraceLog(className, "drawSecondTable", "", "","Exception", e);
		}
	}
	 
	/** This method is used for creating and formating the end row in the table */
	private static void createAndFormatCell(String value, int counter, int colcounter,Sheet sheet, int rowNumber, CellStyle cellStyle) {
		Log.debugLog(className, "createAndFormatCell", "", "","Method Called");
		Row row = null;
		Cell cell = null;
		row = sheet.getRow(rowNumber);

		if (row == null) {
			row = sheet.createRow(rowNumber);
		}
		 try 
			{
				cell = createHSSFCell(sheet, value,rowNumber, colcounter);
				HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();						
				row.setHeight((short) 375);
				
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
								
				// Footer fill uses slot 56 and the white font uses slot 24, and both slots are
				// rewritten on every call.
				cellStyle.setFillForegroundColor((short) 56);	
				palette.setColorAtIndex((short) 56,(byte) 79,(byte) 129,(byte) 190); 
				cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				@SuppressWarnings("unused")
				Font font=null;
				font=createHSSFFont(new java.awt.Font("Vardana",java.awt.Font.BOLD,9));
				palette.setColorAtIndex((short) 24,(byte) 255,(byte) 255,(byte) 255);  
				font.setColor((short) 24);
				cellStyle.setFont(font);
							
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
				cell.setCellStyle(cellStyle);
			} 
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "createAndFormatCell", "", "", "Exception", e);
			}
	}
	
	/**
	 * This method is used to create a cell for the inputedValue
	 * 
	 **/ 
	private static Cell createHSSFCell(Sheet sheet, String cellError, int row,
			int colIndex) throws Exception 
	{
		// Defaults isFormateRequired to true, so numeric text goes through formatNumber wherever
		// the branches allow.
		return createHSSFCell(sheet, cellError, row, colIndex, true);
	}


	private static Cell createHSSFCell(Sheet sheet, String cellError, int row,
			int colIndex, boolean isFormateRequired) throws Exception
	{
		Cell cell = null;
		try 
		{
			Row row1 = sheet.getRow(row);			  

			if (row1 == null)
				row1 = sheet.createRow(row);			 

			cell = row1.getCell((short) colIndex);
			if (cell == null)
				cell = row1.createCell((short) colIndex);

			// 400 is 20 pt. Callers that set a height afterwards override it.
			row1.setHeight((short) 400);
			String numberPattern="([0-9,]+\\\\\\\\.[0-9]*)|([0-9,]*\\\\\\\\.[0-9]+)|([0-9,]+)|([-0-9,])";
			String datepattern="([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
			String timePattern="([0-9]+\\:[0-9]+\\:[0-9]+)";
			String timeOrDatePattern=timePattern+"|"+datepattern;
			String sevenTimePattern="([0-9]+\\/[0-9]+\\/[0-9]+[\\s]{1,2}[0-9]+\\:[0-9]+\\:[0-9]+)";
			
			// check for cellError is null then assign ""
			cellError = (cellError == null) ? "" : cellError;
			// Matching runs on the value with every character other than letters, digits and '-'
			// removed, so "1,234.5" is tested as "12345" and "12:30:45" as "123045"; both pass
			// numberPattern. The TIME formula path also needs flagForFormat set and the raw value
			// to pass the time check.
			if (((cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern) || cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(timeOrDatePattern)) && flagForFormat==true) && 
						ExecutionDateTime.isValidTimeFormatInHHMMSSsss (cellError))
					{  
				CellStyle style=workbook.createCellStyle();
				DataFormat dataFormat =  workbook.createDataFormat();			
				// The [h] format shows elapsed hours past 24 instead of wrapping at a day, and
				// .000 keeps milliseconds visible.
				style.setDataFormat(dataFormat.getFormat("[h]:mm:ss.000;@"));	
				style.setAlignment(CellStyle.ALIGN_RIGHT);
				style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

				String[] time = cellError.split(":");
				cell.setCellFormula("TIME("+time[0]+","+time[1]+","+time[2]+")");
				cell.setCellType(Cell.CELL_TYPE_FORMULA);  
				cell.setCellStyle(style);
				// alignArr records the kind of the last cell written, and fillAlignmentArr reads
				// it right after, so every branch must set it.
				alignArr="Numeric Value";				
			} 
			else if (cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern) || cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(timeOrDatePattern))
			{						
				cellStyleNumeric.setAlignment(CellStyle.ALIGN_RIGHT);
				cellStyleNumeric.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

				// date with time stays as text
				if (cellError.indexOf("/") > -1 && cellError.indexOf(":") > -1)
				{
					cell.setCellType(Cell.CELL_TYPE_STRING);
					cellStyleString.setAlignment(CellStyle.ALIGN_LEFT);
					cellStyleString.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
					cell.setCellValue(cellError);
					alignArr = "Text";
				}
				else
				{
				String tempCellValue=cellError;
				if(isFormateRequired && !cellError.contains(","))
				tempCellValue = formatNumber(cellError);
				
				if(tempCellValue.indexOf(",")>-1)//values with commas are kept as text
				{											
					DataFormat dataFormat =  workbook.createDataFormat();
					cellStyleNumeric.setDataFormat(dataFormat.getFormat("@"));
					cell.setCellType(Cell.CELL_TYPE_STRING);								
					cell.setCellValue(tempCellValue);
					cell.setCellStyle(cellStyleNumeric);
				}
				else
				{									
					if (cellError.matches("[0-9]*\\.[0-9]*"))
					{
					     cell.setCellValue(Double.parseDouble(cellError));
					}				   			    
					else if(cellError.matches("\\d+"))
					{
					    // Digit runs above 2147483647 make parseInt throw; the exception is logged
					    // below, alignArr is not updated and the cell keeps whatever it held
					    // before.
					    cell.setCellValue(Integer.parseInt(cellError));
					}			    
					else 
					{
						if(isFormateRequired==true)
						{
							cell.setCellValue(formatNumber(cellError));
						}
						else
						{
							 cell.setCellValue(cellError);
						}
					}				   
					cell.setCellStyle(cellStyleNumeric);
				}										
				alignArr="Numeric Value";								
				}
			}
			else if(cellError.matches(sevenTimePattern))
			{
				cellStyleNumeric.setAlignment(CellStyle.ALIGN_RIGHT);
				cellStyleNumeric.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
			   
			    if (cellError.matches("[0-9]*\\.[0-9]*")) 
			    {
			        cell.setCellValue(Double.parseDouble(cellError));
			    }
			    else if (cellError.matches("\\d+")) 
			    {
			        cell.setCellValue(cellError);
			    }
			       
			    else 
			    {
			        cell.setCellValue(cellError);
			    }
			        
			    cell.setCellStyle(cellStyleNumeric);			    							
				alignArr="Numeric Value";				
			}
			else if (cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern))
			{								
				cellStyleNumeric.setAlignment(CellStyle.ALIGN_RIGHT);
				cellStyleNumeric.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

				 String tempCellValue=cellError;
					if(isFormateRequired)
					tempCellValue = formatNumber(cellError);
									
				if(tempCellValue.indexOf(",")>-1)//values with commas are kept as text
				{											
					DataFormat dataFormat =  workbook.createDataFormat();
					cellStyleNumeric.setDataFormat(dataFormat.getFormat("@"));
					cell.setCellType(Cell.CELL_TYPE_STRING);								
					cell.setCellValue(tempCellValue);
					cell.setCellStyle(cellStyleNumeric);
				}
				else
				{
					if (cellError.matches("[0-9]*\\.[0-9]*")) 
				    {
					    cell.setCellValue(Double.parseDouble(cellError));
				    }
				    else if (cellError.matches("\\d+")) 
				    {
				        cell.setCellValue(Integer.parseInt(cellError));
				    }
				       
				    else 
				    {
				    	if(isFormateRequired)
						{
				    		cell.setCellValue(formatNumber(cellError));
						}
						else
						{
							cell.setCellValue(cellError);
						}
				    }
				        
				    cell.setCellStyle(cellStyleNumeric);
				}
			   								
				alignArr="Numeric Value";								
			} 
			else  
			{
				cell.setCellType(Cell.CELL_TYPE_STRING);
				cellStyleString.setAlignment(CellStyle.ALIGN_LEFT);
				cellStyleString.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
												
				cell.setCellValue(cellError);
				
				alignArr = "Text";
			}			

		} 
		catch (Exception e) {
			Log.stackTraceLog(className, "createHSSFCell", "", "", "Exception", e);
		}

		return cell;
	}
	
	/**
	 * This method is used to format the cell according to the requirement given
	 * 
	 * @param cell
	 *            : formating object
	 * 
	 * @param cellMergeFlag
	 *            : true formats a table cell, false formats the heading
	 * @param cs
	 *            : cellStyle object
	 * @param row
	 *            : Row handler ojbect
	 * */
	@SuppressWarnings("deprecation")
	public static void formatCellForSummary(Cell cell, boolean cellMergeFlag, XSSFCellStyle cs, Row row) {
		Log.debugLog(className, "formatCell", "", "", "Method Called");
		Font font =null;
		try 
		{		
			cs.setFillForegroundColor(new XSSFColor(new Color(220,246,248)));
			 cs.setAlignment(CellStyle.ALIGN_CENTER);
			 cs.setFillPattern(CellStyle.SOLID_FOREGROUND);		
			if (cellMergeFlag) //table
			{
				row.setHeight((short) 375);
				
				font = createHSSFFont(new java.awt.Font("Verdana",	java.awt.Font.BOLD, 9));		

				( cs).setBorderTop((short) 1);
				cs.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
				// In POI's border codes, 1 is thin and 5 is thick.
				cs.setBorderBottom((short) 5);
				cs.setBottomBorderColor((short) 48);
				cs.setBorderLeft((short) 1);
				cs.setBorderRight((short) 1);
				String cellstring=null;
				if( cell.getCellType() == Cell.CELL_TYPE_NUMERIC) 
		        {
					cellstring = Double.toString(cell.getNumericCellValue());
		        } 
				else 
				{
					cellstring = cell.getStringCellValue();
		        }
				try{
					cellstring = cellstring.replace(",","");
					Double.parseDouble(cellstring);	
					cs.setAlignment(CellStyle.ALIGN_RIGHT);
				}catch(Exception e){
					cs.setAlignment(CellStyle.ALIGN_LEFT);
				}
				
	            cs.setWrapText(true);//data wraptext
	            cs.setAlignment(CellStyle.ALIGN_CENTER);
	            cs.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
	            cell.setCellStyle(cs);
	         
				( cs).setFillForegroundColor(new XSSFColor(new Color(79,129,190)));
	             			
		        cs.setFillPattern(CellStyle.SOLID_FOREGROUND);		                                          
		         ((XSSFFont) font).setColor(new XSSFColor(new Color(220,246,248)));	         		        
			} 
			else //heading
			{			
			// 620 is 31 pt, taller than table rows so the 16-point heading fits.
			row.setHeight((short) 620);
			 font = null;
			 font=createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.BOLD,16));//takes text font size to 16 paragraph verdana
			 cs.setWrapText(false);
			 cs.setAlignment(CellStyle.ALIGN_CENTER);
			 cs.setVerticalAlignment( CellStyle.VERTICAL_CENTER);
			 cs.setFillForegroundColor(new XSSFColor(new Color(248,251,255)));	                	
			 cs.setFillPattern(CellStyle.SOLID_FOREGROUND);		 		 
			 ((XSSFFont) font).setColor(new XSSFColor(new Color(79,129,190)));

			}
			
			cs.setFont(font);
			cell.setCellStyle(cs);
		} catch (Exception e) {
			Log.stackTraceLog(className, "formatCell", "", "", "Exception", e);
		}
	}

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
	/**
	 * Returns the name of the written file, or null if anything inside the try block throws. Key
	 * parsing runs before the try, so a malformed key throws to the caller instead of returning
	 * null.
	 */
	public static String createTablesForHar(String currentPageName, String commonDirCreation, String filePath, String fullNsVersion,HashMap<String, HarPageDataInfo> pageDataTable, String environmentName, String TRNumberStr,String startDateTime, String nsVersion)
	{
		Log.debugLog(className, "createTablesForHar", "", "", "Method started");
		ArrayList<String> arrGroupName = new ArrayList<String> ();
		ArrayList<String> arrPageName = new ArrayList<String> ();
		ArrayList<String> arrPageInstance = new ArrayList<String> ();
		ArrayList<String> arrHeader = new ArrayList<String> ();
		
		// Every key must contain "_" and then "#". Group names therefore cannot contain "_", and
		// page names cannot contain "#".
		for (Map.Entry<String, HarPageDataInfo> entry : pageDataTable.entrySet()) 
		{   
			/*Format of Key is 
			 * Group name + "_" + Page name + "#" + PageInstance*/
		
			String pageNameInfo = entry.getKey();
			
			// With no "_" or "#" in the key, indexOf returns -1 and substring throws here.
			String groupName = pageNameInfo.substring(0, pageNameInfo.indexOf("_"));
			
			// Groups are kept once each, in HashMap iteration order, and that order sets the
			// left-to-right order of the group column blocks.
			if(!arrGroupName.contains(groupName))
				arrGroupName.add(groupName);
			
			String tempPageName = pageNameInfo.substring(pageNameInfo.indexOf("_") + 1, pageNameInfo.indexOf("#"));
			
			// arrPageName and arrPageInstance are parallel lists with one entry per map entry, not
			// deduplicated. Index k of both is rejoined into a key at the data-fill step.
			arrPageName.add(tempPageName);
			
			tempPageName = pageNameInfo.substring(pageNameInfo.indexOf("#") + 1, pageNameInfo.length());
			arrPageInstance.add(tempPageName);
		}
		
		
		String baseWGetBaseFileName = "";
		Workbook wb = null;
		OutputStream fileOut = null;
		Cell cell1 = null;
		int rowCnt = 0;
		int cnt = 0;
		int allColWidth = 0;
	
		try
		{
			title =  currentPageName;
			File targetFile = null;
			String filename = "";
			
			FileOutputStream fileOutPut = null;
			
			if(commonDirCreation != null && !commonDirCreation.isEmpty())
			{
				// Produces names like PageAverageReport_1.xls, PageAverageReport_2.xls on
				// successive calls.
				String tmpFileName = "PageAverageReport_"+counter+".xls";
				targetFile = new File(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" +tmpFileName);
				if(targetFile.exists())
				{
					targetFile.delete();
				}
				fileOutPut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" + tmpFileName);
				filename = tmpFileName;
				// counter is static, so numbering continues across calls for the life of the
				// class.
				counter++;
			}
			else
			{
				// Here the full given path is returned, while the branch above returns only the
				// bare file name.
				filename = filePath;
				targetFile = new File(filename);
				if (targetFile.exists())
					targetFile.delete();
				fileOutPut = new FileOutputStream(filename);
			}
			
			String[] strFirstHeaderForHar = {"Average",  "VMR", "Std Deviation", "95%tile","99%tile","Sample Size(n)"};
			String[] strSecondHeadersForHar = { "Average", "Min", "Max", "VMR", "Std Deviation", "Median", "90%tile", "95%tile","99%tile","Sample Size(n)" };
			String[] thirdHeaderForHar = {"Average", "VMR", "Std Deviation", "90%tile","95%tile","99%tile","Sample Size(n)"};

			wb = new HSSFWorkbook();
			Font font1 = null;
		
			Sheet sheet1 = wb.createSheet("Page Detail Report");
			Cell header1 = null;

			Row row1 = sheet1.createRow((short) 0);
			row1.setHeightInPoints(30);
			
		
			Log.debugLog(className, "createTablesForHar", "", "", "ColorIndex: "+cnt+" | arrHeader.size(): "+arrGroupName.size());
			// cnt is 0 here, so this is twice the group count, and only the i == 0 pass of the
			// loop below does anything.
			int colorIndex = cnt + (arrGroupName.size() * 2);
			
			sheet1.addMergedRegion(new CellRangeAddress(0, 0, 0, 1));
			// Forced to at least 1 so the logo cell is still written when there are no groups.
			if (colorIndex == 0)
				colorIndex = 1;

			for (int i = 0; i < colorIndex; i++)
			{
				if (i == 0)
				{
					header1 = row1.createCell((short) i);
					// setHeight is in twips (1/20 pt), so 800 means 40 pt. The row is set back to
					// 30 pt further down.
					row1.setHeight((short) 800);	
					header1.setCellType(Cell.CELL_TYPE_STRING);
					header1.setCellValue("Dorrerio");
					
					CellStyle cellStyle2 = cellforDorrerioLogo(wb, true);
					cellStyle2.setBottomBorderColor(HSSFColor.BLACK.index);
					cellStyle2.setBorderBottom(BorderStyle.MEDIUM);
				
					cellStyle2.setRightBorderColor(HSSFColor.BLACK.index);
					cellStyle2.setBorderRight(BorderStyle.MEDIUM);
					// Palette index 12 is recolored workbook-wide a few lines below, so this fill
					// shows that custom color too.
					cellStyle2.setFillForegroundColor((short) 12);
					cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
					header1.setCellStyle(cellStyle2);
					
					// The second cell of the merged 0-1 region gets the same style so the border
					// runs across the whole merge.
					row1.createCell(i + 1).setCellStyle(cellStyle2);
				}
				
			}
			
			sheet1.addMergedRegion(new CellRangeAddress(0, 0, 2, 4));

			Cell header;
			row1.setHeightInPoints(30);
			
			
			CellStyle cellStyle = wb.createCellStyle();
			
			font1 = createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 12), wb);
			cellStyle.setFont(font1);

			HSSFPalette palette = ((HSSFWorkbook) wb).getCustomPalette();
			cellStyle.setFillForegroundColor((short) 12);
			// A custom palette change applies to every style in this workbook that uses index 12,
			// not just this one.
			palette.setColorAtIndex((short) 12, (byte) 219, (byte) 229, (byte) 241);
			cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

			header = row1.createCell(2);
			header.setCellType(Cell.CELL_TYPE_STRING);

			cellStyle.setBorderBottom(BorderStyle.MEDIUM);
			cellStyle.setBottomBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderLeft(BorderStyle.MEDIUM);
			cellStyle.setLeftBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderTop(BorderStyle.MEDIUM);
			cellStyle.setTopBorderColor(HSSFColor.BLACK.index);

			header.setCellStyle(cellStyle);

			// Cells 2-4 share one CellStyle object, so setters called after an earlier
			// setCellStyle still change the cells already styled.
			header = row1.createCell(3);
			header.setCellType(Cell.CELL_TYPE_STRING);
			cellStyle.setBorderBottom(BorderStyle.MEDIUM);
			cellStyle.setBottomBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderTop(BorderStyle.MEDIUM);
			cellStyle.setTopBorderColor(HSSFColor.BLACK.index);
			header.setCellStyle(cellStyle);

			
			header = row1.createCell(4);
			header.setCellType(Cell.CELL_TYPE_STRING);
			cellStyle.setBorderBottom(BorderStyle.MEDIUM);
			cellStyle.setBottomBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderRight(BorderStyle.MEDIUM);
			cellStyle.setRightBorderColor(HSSFColor.BLACK.index);
			
			cellStyle.setBorderTop(BorderStyle.MEDIUM);
			cellStyle.setTopBorderColor(HSSFColor.BLACK.index);
			
			header.setCellStyle(cellStyle);
			
			// the value goes into the first cell of the merged region
			row1.getCell(2).setCellValue(fullNsVersion);

			Row row2 = sheet1.createRow((short) 2);
			row2.setHeightInPoints(20);

			Cell cell2 = null;
			Cell secondCellHeader = null;
			Cell TRNumberCell = null;
			Cell cellHeader=null;
			
			CellStyle cellStyleHeader = wb.createCellStyle();
			font1 = createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10), wb);
			cellStyleHeader.setFont(font1);
			cellStyleHeader.setAlignment(HorizontalAlignment.CENTER);

			HSSFPalette customPaletteForHeader = ((HSSFWorkbook) wb).getCustomPalette();
			cellStyleHeader.setFillForegroundColor((short) 22);
			cellStyleHeader.setFillPattern(FillPatternType.SOLID_FOREGROUND);             

			String startDate ="NA";
			String startTime ="NA";
			
			// For "d x t" the date is "d" and the time is "t"; middle tokens are dropped. With
			// fewer than two tokens both stay "NA".
			String[] startDateTimeArray = startDateTime.split(" ");
			if(startDateTimeArray.length >= 2)
			{
				startDate = startDateTimeArray[0];
				startTime =startDateTimeArray[startDateTimeArray.length - 1];
			}
				
			cellHeader = row2.createCell(1);
			cellHeader.setCellType(Cell.CELL_TYPE_STRING);
			cellStyleHeader.setBorderTop(BorderStyle.MEDIUM);
			cellStyleHeader.setTopBorderColor(HSSFColor.BLACK.index);
			
			cellStyleHeader.setBorderLeft(BorderStyle.MEDIUM);
			cellStyleHeader.setLeftBorderColor(HSSFColor.BLACK.index);
			
			cellStyleHeader.setBorderRight(BorderStyle.MEDIUM);
			cellStyleHeader.setRightBorderColor(HSSFColor.BLACK.index);
			
			cellStyleHeader.setBorderBottom(BorderStyle.MEDIUM);
			cellStyleHeader.setBottomBorderColor(HSSFColor.BLACK.index);
			cellHeader.setCellStyle(cellStyleHeader);
			cellHeader.setCellValue("Environment");

			
			secondCellHeader = row2.createCell(2);
			secondCellHeader.setCellType(Cell.CELL_TYPE_STRING);
			secondCellHeader.setCellStyle(cellStyleHeader);
			secondCellHeader.setCellValue("TR Number");
			sheet1.setColumnWidth(2, 5000);
			
			// A value of "NA" leaves out both the header in row 2 and the value in row 3 for that
			// column.
			if(!startDate.equals("NA"))
			{
				TRNumberCell = row2.createCell(3);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyleHeader);
				TRNumberCell.setCellValue("Start Date");
			}
			
			if(!startTime.endsWith("NA"))
			{
				TRNumberCell = row2.createCell(4);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyleHeader);
				TRNumberCell.setCellValue("Start Time");
			}
			
			if(!nsVersion.equals("NA"))
			{
				TRNumberCell = row2.createCell(5);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				// NS Version spans columns 5-6 in both the header and value rows; cell 6 is styled
				// so the merged border is complete.
				sheet1.addMergedRegion(new CellRangeAddress(2, 2, 5, 6));
				TRNumberCell.setCellStyle(cellStyleHeader);
				TRNumberCell.setCellValue("NS Version");
				cellHeader = row2.createCell(6);
				cellHeader.setCellStyle(cellStyleHeader);
			}

			
			Row row3 = sheet1.createRow((short) 3);
			row3.setHeightInPoints(20);

			Cell cell3 = null;

			cell3 = row3.createCell(1);
			cell3.setCellType(Cell.CELL_TYPE_STRING);
			cell3.setCellStyle(cellStyle(true, wb, false, false, false));
			Log.debugLog(className, "createTablesForHar", "", "", "Method. envName = "+environmentName);
			cell3.setCellValue(environmentName);
			
			
			secondCellHeader = row3.createCell(2);
			secondCellHeader.setCellType(Cell.CELL_TYPE_STRING);
			secondCellHeader.setCellStyle(cellStyle(true, wb, false, false, false));
			secondCellHeader.setCellValue(TRNumberStr);
			
			if(!startDate.equals("NA"))
			{
				TRNumberCell = row3.createCell(3);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyle(true, wb, false, false, false));
				TRNumberCell.setCellValue(startDate);
			}
			
			if(!startTime.equals("NA"))
			{
				TRNumberCell = row3.createCell(4);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyle(true, wb, false, false, false));
				TRNumberCell.setCellValue(startTime);
			}
			
			if(!nsVersion.equals("NA"))
			{
				TRNumberCell = row3.createCell(5);
				sheet1.addMergedRegion(new CellRangeAddress(3, 3, 5, 6));
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyle(true, wb, false, false, false));
				TRNumberCell.setCellValue(nsVersion);
				cellHeader = row3.createCell(6);
				cellHeader.setCellStyle(cellStyle(true, wb, false, false, false));
			}
			

			// Despite its name, this is a row index. Section 1 starts at row 6.
			int columnID = 6;
			Cell cellVal = null;
			

			int index = 0;
			CellStyle style4;
			CellStyle Headerstyle = cellStyle(true, wb, false, true);
			Headerstyle.setFont(font1);
			
			// Section i takes its title from arrTitle[i - 1], so arrTitle needs at least 22
			// entries.
			for (int i = 1; i <= 22; i++)
			{
			
				Row rowhead = sheet1.createRow((short)columnID);
				Cell cell = null;
				sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, 1, 3));
				
				rowhead.setHeightInPoints(20);
				cell = rowhead.createCell(1);
				cell.setCellType(Cell.CELL_TYPE_STRING);

				cell.setCellValue(arrTitle[i - 1]);
				
				Cell mergedcell = null;
			
				// A fresh style per section, because the border setters below change it after it
				// is attached.
				CellStyle cellStyle4 = wb.createCellStyle();
				cellStyle4.setFont(createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10), wb));
				cellStyle4.setAlignment(HorizontalAlignment.LEFT);
				HSSFPalette customPalette = ((HSSFWorkbook) wb).getCustomPalette();
				cellStyle4.setFillForegroundColor((short) 12);
				customPalette.setColorAtIndex((short) 12, (byte) 219, (byte) 229, (byte) 241);
				cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);            

				mergedcell = rowhead.createCell(2);
				cellStyle4.setBorderTop(BorderStyle.MEDIUM);
				cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
			
				cellStyle4.setBorderBottom(BorderStyle.MEDIUM);
				cellStyle4.setBottomBorderColor(HSSFColor.BLACK.index);
				mergedcell.setCellStyle(cellStyle4);
			
				mergedcell = rowhead.createCell(3);
				cellStyle4.setBorderTop(BorderStyle.MEDIUM);
				cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
				cellStyle4.setBorderRight(BorderStyle.MEDIUM);
				cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
				cellStyle4.setBorderBottom(BorderStyle.MEDIUM);
				cellStyle4.setBottomBorderColor(HSSFColor.BLACK.index);
				mergedcell.setCellStyle(cellStyle4);

				cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
				cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
				cellStyle4.setBorderBottom(BorderStyle.MEDIUM);
				cellStyle4.setBottomBorderColor(HSSFColor.BLACK.index);
				cell.setCellStyle(cellStyle4);

				columnID++;

				Row secondRow = sheet1.createRow((short) columnID);
			
				secondRow.setHeightInPoints(20);
				index = 0;

				boolean merge = false;
				int mergeCell = 1;
				int colIndex = 1;
				 // Sections 7-9 use the 6-column strFirstHeaderForHar layout, section 10 the
				 // 7-column thirdHeaderForHar, and all others the 10-column
				 // strSecondHeadersForHar.
				 if((i >= 7 && i<11))
				 {
					if (i == 10)
					{
						index = 1;
						int arrHeaderIndex = 0;
						int temp = 0;
						for (index = 1; index <= arrGroupName.size() * 6 + 1; ++index)
						{
							cellStyle4 = null;
							Cell hssfCell = null;
							sheet1.setColumnWidth((short) index, 4000);
							if (index == 1)
							{
								hssfCell = secondRow.createCell((short) index);
								hssfCell.setCellValue("");
								hssfCell.setCellStyle(wb.createCellStyle());
							} else {
								// The second argument updates index after the first argument is
								// read. The region spans old index to old index + 6, and index is
								// left at the region end so the loop's ++ moves past it. With two
								// groups the merges are 2-8 and 9-15.
								sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, index,
										index += 6));
								hssfCell = secondRow.createCell((short) (index - 6));
								hssfCell.setCellType(Cell.CELL_TYPE_STRING);
								String temp1=arrGroupName.get(arrHeaderIndex++).toString();                    
								hssfCell.setCellValue(temp1);
								cellVal = secondRow.createCell((short) (index));
								cellVal.setCellStyle(cellStyle(false, wb, false, false));

								++temp;

							}

							cellStyle4 = wb.createCellStyle();
							cellStyle4.setAlignment(HorizontalAlignment.CENTER);

							cellStyle4.setFillForegroundColor((short) 53);
							cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);

							cellStyle4.setAlignment(HorizontalAlignment.CENTER);
							cellStyle4.setBorderRight(BorderStyle.MEDIUM);
							cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
							cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderTop(BorderStyle.MEDIUM);
							cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setFont(font1);
							hssfCell.setCellStyle(cellStyle4);

						}
					}
					else
					{
						index = 1;
						boolean merge1 = false;
						int mergeCell1 = 1;
						int colIndex1 = 1;
						int arrHeaderIndex = 0;
						int temp = 0;
						for (index = 1; index <= arrGroupName.size()*5 + 1; ++index) 
						{
							cellStyle4 = null;
							Cell hssfCell = null;
							sheet1.setColumnWidth((short) index, 4000);
							if (index == 1) 
							{
								hssfCell = secondRow.createCell((short) index);
								hssfCell.setCellValue("");
								hssfCell.setCellStyle(wb.createCellStyle());
							} 
							else 
							{
								 // colIndex1 never changes, so each group spans 6 columns. With
								 // two groups the merges are 2-7 and 8-13.
								 sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, index,index = index + colIndex1 + 4));
								hssfCell = secondRow.createCell((short) (index - colIndex1 - 4));
								hssfCell.setCellType(Cell.CELL_TYPE_STRING);
								 String temp1=arrGroupName.get(arrHeaderIndex++).toString();                    
								hssfCell.setCellValue(temp1);
								cellVal = secondRow.createCell((short) (index));
								cellVal.setCellStyle(cellStyle(false, wb, false, false));
								
								++temp;

							}
							
							cellStyle4 = wb.createCellStyle();
							cellStyle4.setAlignment(HorizontalAlignment.CENTER);

							cellStyle4.setFillForegroundColor((short) 53);
							cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);

							cellStyle4.setAlignment(HorizontalAlignment.CENTER);
							cellStyle4.setBorderRight(BorderStyle.MEDIUM);
							cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
							cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderTop(BorderStyle.MEDIUM);
							cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setFont(font1);
							hssfCell.setCellStyle(cellStyle4);

							
						
						}
					}
				  }
				 else 
				 {
						 int arrHeaderIndex = 0;
							int temp = 0;
					for (index = 1; index <= arrGroupName.size() * 9 + 1; ++index) 
					{
						cellStyle4 = null;
						Cell hssfCell = null;
						sheet1.setColumnWidth((short) index, 4000);
						if (index == 1) 
						{
							hssfCell = secondRow.createCell((short) index);
							hssfCell.setCellValue("");
							hssfCell.setCellStyle(wb.createCellStyle());
						} 
						else
						{
							// colIndex is 1 only for the first group and 0 after it. With two
							// groups the merges are 2-11 and 12-20.
							sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, index,
									index = index + 8 + colIndex));
							hssfCell = secondRow.createCell((short) (index - 8 - colIndex));
							hssfCell.setCellType(Cell.CELL_TYPE_STRING);
							 String temp1=arrGroupName.get(arrHeaderIndex++).toString();                    
							hssfCell.setCellValue(temp1);
							cellVal = secondRow.createCell((short) (index));
							cellVal.setCellStyle(cellStyle(false, wb, false, false));

							++temp;
							colIndex = 0;

						}

						cellStyle4 = wb.createCellStyle();
						cellStyle4.setAlignment(HorizontalAlignment.CENTER);

						cellStyle4.setFillForegroundColor((short) 53);
						cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);

						cellStyle4.setAlignment(HorizontalAlignment.CENTER);
						cellStyle4.setBorderRight(BorderStyle.MEDIUM);
						cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
						cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
						cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
						cellStyle4.setBorderTop(BorderStyle.MEDIUM);
						cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
						cellStyle4.setFont(font1);

						hssfCell.setCellStyle(cellStyle4);

					}
				}
				
				columnID++;
				Row row4 = sheet1.createRow((short) columnID);
				
				row4.setHeightInPoints(20);
				
				int arrIndex = 1;
				 // Column 1 is "Page Name" and column 2 is "Group Name", and each group's
				 // statistic headers follow from column 3.
				 if (i >= 7 && i<11)
				 {
					 if(i==10)
					 {
						 for (index = 1; index <= arrGroupName.size(); ++index) 
							{
								if (index==1)
								{
									

									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Page Name");
									cell.setCellStyle(Headerstyle);
									
									arrIndex++;
									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Group Name");
									cell.setCellStyle(Headerstyle);
									
								}
								
								for (int key1 = 0; key1 < 7; key1++) 
								{
									arrIndex++;
									cell = row4.createCell((short) arrIndex);
									cell.setCellType(Cell.CELL_TYPE_STRING);
									cell.setCellValue(thirdHeaderForHar[key1]);
									
									cell.setCellStyle(Headerstyle);
									sheet1.setColumnWidth((short) arrIndex, 4000);
								}    
								
							}
								// Reserves one empty row per entry in arrPageName for the data
								// filled in later.
								for (String string : arrPageName) 
								{
									columnID++;
									Row colum = sheet1.createRow((short) columnID);
									colum.setHeightInPoints(20);
								}
						
					 }
					 else
					 {
						 for (index = 1; index <= arrGroupName.size(); ++index) 
							{
								if (index==1)
								{
									

									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Page Name");
									cell.setCellStyle(Headerstyle);
									
									arrIndex++;
									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Group Name");
									cell.setCellStyle(Headerstyle);
									
								}
								
								for (int key1 = 0; key1 < 6; key1++) 
								{
									arrIndex++;
									cell = row4.createCell((short) arrIndex);
									cell.setCellType(Cell.CELL_TYPE_STRING);
									cell.setCellValue(strFirstHeaderForHar[key1]);
									
									cell.setCellStyle(Headerstyle);
									sheet1.setColumnWidth((short) arrIndex, 4000);
								}    
								
							}
								for (String string : arrPageName) 
								{
									columnID++;
									Row colum = sheet1.createRow((short) columnID);
									colum.setHeightInPoints(20);
								}
					 }
					 	
					}
					else
					{
						for (index = 1; index <= arrGroupName.size(); ++index) 
						{
							if (index==1)
							{
								

								cell = row4.createCell((short) arrIndex);               
								cell.setCellValue("Page Name");
								cell.setCellStyle(Headerstyle);
								
								arrIndex++;
								cell = row4.createCell((short) arrIndex);               
								cell.setCellValue("Group Name");
								cell.setCellStyle(Headerstyle);
								
							}
							
							for (int key1 = 0; key1 < 10; key1++) 
							{
								arrIndex++;
								cell = row4.createCell((short) arrIndex);
								cell.setCellType(Cell.CELL_TYPE_STRING);
								cell.setCellValue(strSecondHeadersForHar[key1]);
								
								cell.setCellStyle(Headerstyle);
								sheet1.setColumnWidth((short) arrIndex, 4000);
							}
						}
						for (String string : arrPageName) {
							columnID++;
							Row colum = sheet1.createRow((short) columnID);
							colum.setHeightInPoints(20);
						}
					}
				// Leaves a 3-row gap, so each section starts P + 5 rows after the previous one,
				// where P is arrPageName.size(). With P = 4, sections start at rows 6, 15, 24 and
				// so on.
				columnID = columnID + 3;
			 
			}		
			
				
			// Row 9 is the first data row of section 1: its title at 6, group names at 7, headers
			// at 8.
			int rowIndex = 9;

			Boolean headerWriter = false;
			int pageIndex = 9;
			int index1 = 2;
			int col = 2;
			int index33 = 2;
			for (int pageNameIndex = 0; pageNameIndex < arrPageName.size(); pageNameIndex++)
			{
				ArrayList<HSSFRow> hr = new ArrayList<HSSFRow>();
				int rowIndexHSSFRow = rowIndex;
				for (int i = 0; i < 22; i++) 
				{
					hr.add((HSSFRow)sheet1.createRow((short) rowIndexHSSFRow)); 
					// Uses the same P + 5 stride as the layout above, so hr.get(s) is this page's
					// row in section s + 1.
					rowIndexHSSFRow = rowIndexHSSFRow + arrPageName.size() + 5;
				}
				headerWriter = false;
				for (int groupNameIndex = 0; groupNameIndex < arrGroupName.size(); groupNameIndex++)
				{
					// True only for the first group of each page.
					headerWriter = groupNameIndex == 0;
					
					// Rebuilds the key in the "group_page#instance" form. The lookup may return
					// null when a group has no entry for this page instance.
					HarPageDataInfo harPageDataInfo = pageDataTable.get(arrGroupName.get(groupNameIndex) + "_"+arrPageName.get(pageNameIndex)+"#"+arrPageInstance.get(pageNameIndex));
					
					// col, index1 and index33 are this group's first column in the 10-, 6- and
					// 7-column layouts respectively.
					fillRowValue(sheet1, cellStyle(false, wb, false, true), wb, harPageDataInfo, arrGroupName, arrPageName, 6, col, index1, index33,arrPageName.get(pageNameIndex), true,hr);
					// Each step moves to the next group's block. For the second group col is 12,
					// index1 is 8 and index33 is 9.
					col += strSecondHeadersForHar.length;
					index1 += strFirstHeaderForHar.length;
					index33 += thirdHeaderForHar.length;
				}
				rowIndex++;
				col = 2;
				index1 = 2;
				index33 = 2;
			}
			
			// Must run before wb.write so its content is part of the saved file.
			createPageSizeTable(wb, pageDataTable);
			
			wb.write(fileOutPut);

			fileOutPut.close();
			
			
			return filename;
		}
		catch (Exception e) 
		{
			// Any failure above ends with the stack trace printed and null returned.
			e.printStackTrace();
		}
		return null;
	}
	
//=======================================================================================
//      	Page Size Table
//=======================================================================================
	private static void createPageSizeTable(Workbook workbook, HashMap txnListMap){
		
		// Builds the "Page Size" sheet: a merged caption, two header rows, one row per map entry
		// and a total row. Any exception is logged and the sheet is left partly built.
		Font font = null;
		String[] NSPageSizeHeader = new String[] {"Total Page Size (TPS)","HTML/Text","JavaScripts","CSS","Images","Other"};
		try{
			Sheet sheet = workbook.createSheet("Page Size");
			int k = 1; //start
			Row olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			
			Cell header = olheader.createCell(1);
			header.setCellValue("Page size of different type content (KB)");
			header.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			header = olheader.createCell(2);
			header.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			header = olheader.createCell(3);
			header.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			// Cells 2 and 3 were given the header style above so the merged caption in columns 1–3
			// draws its fill and border across the whole span.
			sheet.addMergedRegion(new CellRangeAddress(1,1,1,3));
			// Widths are in 1/256 of a character: 1000 is about 4 characters for the spacer
			// column, 10000 about 39 and 3000 about 12.
			sheet.setColumnWidth((short) 0 , 1000);
	
			k = 2;
			olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			int j = 0;
			int mr=6;
			// The header row spans columns 1 to 18: column 1 is left blank, "Total Page Size
			// (TPS)" covers 2–3, and each other content type covers three columns, so HTML/Text is
			// 4–6, JavaScripts 7–9 and so on up to Other at 16–18. j moves to the next label when
			// a group's last column is reached: at 3 first, then at mr = 6, 9, 12, 15, 18. Every
			// cell in a group gets the label, but only the merged region's first cell shows.
			for (short ia = 1;ia < NSPageSizeHeader.length*3+1;ia++) {
				Cell headerr = olheader.createCell(ia);
				headerr.setCellStyle(cellStyle(true, workbook,false, true));
				if(ia == 1) {
					sheet.setColumnWidth(ia , 10000);
				}else {
					sheet.setColumnWidth(ia , 3000);
				}
				if(ia != 1) {
				headerr.setCellValue(NSPageSizeHeader[j]);}
				if(ia==3){
					sheet.addMergedRegion(new CellRangeAddress(k,k,ia-1,ia));
					j++;
				} else if(ia==mr){
					sheet.addMergedRegion(new CellRangeAddress(k,k,ia-2,ia));
					j++;
					mr = mr + 3;
				}
			}
			k = k + 1;
			olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			
			// p cycles "# Request", "Size (KB)", "% of TPS" from column 4 on. It stays -1 until
			// column 3 sets it to 0, so the TPS group gets only the two labels written at columns
			// 2 and 3.
			int p = -1;
			for (short ia = 1;ia < NSPageSizeHeader.length*3+1;ia++) {
				Cell headerr = olheader.createCell(ia);
				headerr.setCellStyle(cellStyle(true, workbook,true,false));
				if(p==0) {headerr.setCellValue("# Request"); p=1;
				}else if(p==1) {headerr.setCellValue("Size (KB)");p=2;} 
				else if(p==2) {headerr.setCellValue("% of TPS");p=0;} 
				if(ia==2) { headerr.setCellValue("# Request");} 
				else if(ia==3){headerr.setCellValue("Size (KB)");p=0;}
			}
			k = k + 1;
			// HashMap gives no fixed order, so page rows can appear in any order. Each key is cast
			// to String for column 1.
			Iterator it = txnListMap.entrySet().iterator();
			int sumTotalCount=0, sumHTMLCount=0, sumJSCount=0, sumCSSCount=0, sumImageCount=0, sumOthersCount=0;
			double sumTotalByte=0, sumHTMLByte=0, sumJSByte=0, sumCSSByte=0, sumImageByte=0, sumOthersByte=0;
			double sumPercHTML=0, sumPercJS=0, sumPercCSS=0, sumPercImage=0, sumPercOthers=0;
			while(it.hasNext()) {
				Map.Entry pairs = (Map.Entry)it.next();
				HarPageDataInfo harPageData = (HarPageDataInfo)pairs.getValue();
				HarPageSizeExcelInfo harPageSizeRecord = harPageData.getHarPageSizeExcelInfo();
				Row olrow = sheet.createRow(k);
				olrow.setHeightInPoints(20);

				for(int i=1; i < NSPageSizeHeader.length*3+1; i++) {
					Cell row = olrow.createCell(i);
					row.setCellStyle(cellStyle(true, workbook,true,false));
					// Cases 1–18 must follow the header layout: 2–3 are TPS count and size, then
					// each type takes count, size and percent in turn. Moving a column means
					// changing the header loop, this switch and the total row together.
					switch (i) {
					case 1:
						row.setCellValue((String)pairs.getKey());
						break;
					case 2:
						row.setCellValue(harPageSizeRecord.getTotalCount());
						sumTotalCount = sumTotalCount + harPageSizeRecord.getTotalCount();
						break;
					case 3:
						row.setCellValue(harPageSizeRecord.getTotalByte());
						// Byte values are strings that are written as text and parsed for the
						// totals. One unparsable value throws NumberFormatException, which the
						// outer catch logs, and the sheet is left with only the rows written so
						// far.
						sumTotalByte = sumTotalByte + Double.parseDouble(harPageSizeRecord.getTotalByte());
						break;
					case 4:
						row.setCellValue(harPageSizeRecord.getHTMLCount());
						sumHTMLCount = sumHTMLCount + harPageSizeRecord.getHTMLCount();
						break;
					case 5:
						row.setCellValue(harPageSizeRecord.getHTMLByte());
						sumHTMLByte = sumHTMLByte + Double.parseDouble(harPageSizeRecord.getHTMLByte());
						break;
					case 6:
						row.setCellValue(harPageSizeRecord.getPercHTML());
						sumPercHTML = sumPercHTML + (harPageSizeRecord.getPercHTML());
						break;
					case 7:
						row.setCellValue(harPageSizeRecord.getJSCount());
						sumJSCount = sumJSCount + harPageSizeRecord.getJSCount();
						break;
					case 8:
						row.setCellValue(harPageSizeRecord.getJSByte());
						sumJSByte = sumJSByte + Double.parseDouble(harPageSizeRecord.getJSByte());
						break;
					case 9:
						row.setCellValue(harPageSizeRecord.getPercJS());
						sumPercJS = sumPercJS + (harPageSizeRecord.getPercJS());
						break;
					case 10:
						row.setCellValue(harPageSizeRecord.getCSSCount());
						sumCSSCount = sumCSSCount + harPageSizeRecord.getCSSCount();
						break;
					case 11:
						row.setCellValue(harPageSizeRecord.getCSSByte());
						sumCSSByte = sumCSSByte + Double.parseDouble(harPageSizeRecord.getCSSByte());
						break;
					case 12:
						row.setCellValue(harPageSizeRecord.getPercCSS());
						sumPercCSS = sumPercCSS + (harPageSizeRecord.getPercCSS());
						break;
					case 13:
						row.setCellValue(harPageSizeRecord.getImageCount());
						sumImageCount = sumImageCount + harPageSizeRecord.getImageCount();
						break;
					case 14:
						row.setCellValue(harPageSizeRecord.getImageByte());
						sumImageByte = sumImageByte + Double.parseDouble(harPageSizeRecord.getImageByte());
						break;
					case 15:
						row.setCellValue(harPageSizeRecord.getPercImage());
						sumPercImage = sumPercImage + (harPageSizeRecord.getPercImage());
						break;
					case 16:
						row.setCellValue(harPageSizeRecord.getOthersCount());
						sumOthersCount = sumOthersCount + harPageSizeRecord.getOthersCount();
						break;
					case 17:
						row.setCellValue(harPageSizeRecord.getOthersByte());
						sumOthersByte = sumOthersByte + Double.parseDouble(harPageSizeRecord.getOthersByte());
						break;
					case 18:
						row.setCellValue(harPageSizeRecord.getPercOthers());
						// Every percent total adds up the per-page percentages. For example, 40
						// and 60 on two pages give 100, not a share of the summed size.
						sumPercOthers = sumPercOthers + (harPageSizeRecord.getPercOthers());
						break;
					default:
						break;
					}
				}
				k++;
			}
			// Total row
			Row olrow = sheet.createRow(k);
			olrow.setHeightInPoints(20);
			for(int i=1; i <= NSPageSizeHeader.length*3; i++){
				Cell row = olrow.createCell(i);
				// Column 1 starts from the title style, and its fill index is then changed from 53
				// to 22. The other columns set the solid pattern themselves, because the non-title
				// style has none.
				if (i==1) {
					CellStyle style = cellStyle(true, workbook,false,false);
					style.setFillForegroundColor((short) 22);
					font = fontFactory(workbook);
					font.setColor((short) 9);
					style.setFont(font);
					row.setCellStyle(style);
					row.setCellValue("Total");
				} else {
					CellStyle style = cellStyle(false, workbook,true,false);
					style.setFillPattern(CellStyle.SOLID_FOREGROUND);
					style.setFillForegroundColor((short) 22);
					font = fontFactory(workbook);
					font.setColor((short) 9);
					style.setFont(font);
				row.setCellStyle(style);
				switch (i) {
				case 2:
					row.setCellValue(sumTotalCount);
					break;
				case 3:
					row.setCellValue(sumTotalByte);
					break;
				case 4:
					row.setCellValue(sumHTMLCount);
					break;
				case 5:
					row.setCellValue(sumHTMLByte);
					break; 
				case 6:
					row.setCellValue(sumPercHTML);
					break;
				case 7:
					row.setCellValue(sumJSCount);
					break;
				case 8:
					row.setCellValue(sumJSByte);
					break;
				case 9:
					row.setCellValue(sumPercJS);
					break;
				case 10:
					row.setCellValue(sumCSSCount);
					break;
				case 11:
					row.setCellValue(sumCSSByte);
					break;
				case 12:
					row.setCellValue(sumPercCSS);
					break;
				case 13:
					row.setCellValue(sumImageCount);
					break;
				case 14:
					row.setCellValue(sumImageByte);
					break;
				case 15:
					row.setCellValue(sumPercImage);
					break;
				case 16:
					row.setCellValue(sumOthersCount);
					break;
				case 17:
					row.setCellValue(sumOthersByte);
					break;
				case 18:
					row.setCellValue(sumPercOthers);
					break;
				default:
					break;
				}
				}
			} 	 
		}catch (Exception e) {
			Log.stackTraceLog(className, "createPageSizeTable", "", "", "Exception", e);
		}
	}
	
	private static CellStyle getHeaderStyle(Workbook workbook, final short align) {
		CellStyle style = workbook.createCellStyle();
		java.awt.Font javaAwtFont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
		Font font = createHarHSSFFont(javaAwtFont,workbook);
		style.setFont(font);
		// The workbook must be an HSSFWorkbook, or this cast throws. There is no catch here, so
		// the exception goes to the caller.
		HSSFWorkbook hssfWorkbook = (HSSFWorkbook) workbook;
		HSSFPalette customPal = hssfWorkbook.getCustomPalette();
		style.setFillForegroundColor((short) 12);
		// Palette changes apply to the whole workbook, so every style using index 12 shows this
		// color.
		customPal.setColorAtIndex((short) 12, (byte)219, (byte)229, (byte)241);
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
		style.setAlignment(align);
		style.setBorderBottom(CellStyle.BORDER_MEDIUM);
		style.setBorderLeft(CellStyle.BORDER_MEDIUM);
		style.setBorderRight(CellStyle.BORDER_MEDIUM);
		style.setBorderTop(CellStyle.BORDER_MEDIUM);

		return style;
	}

	/**
	 * Returns null only if createFont itself fails. If a later setter fails, the font is returned
	 * partly set.
	 */
	private static Font createHarHSSFFont(java.awt.Font javafont, Workbook workbook){
		Log.debugLog(className, "createHSSFFont", "", "", "Method Called");
		Font pfont = null;
		try{
			pfont = workbook.createFont(); 
			pfont.setFontName(javafont.getName());
			pfont.setItalic(javafont.isItalic());
			pfont.setBoldweight(javafont.isBold()?org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_BOLD :org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_NORMAL);
			// The point size is cast to short, so fractional sizes are dropped.
			pfont.setFontHeightInPoints((short)javafont.getSize());
			pfont.setUnderline(Font.U_NONE);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createHSSFFont", "", "", "Exception", ex);
		}
		return pfont;
	}
	/**
	 * Left-aligned style with a solid fill from palette index 48 and a bold 18 pt font for the
	 * report title or 10 pt otherwise. Returns null if the workbook is not HSSF.
	 */
	private static CellStyle cellforDorrerioLogo(Workbook workbook, boolean bIsReportTitle) {
		Log.debugLog(className, "cellforDorrerioLogo", "", "", "Method Called");
		CellStyle cStyle = null;
		Font font = null;
		try{
			HSSFWorkbook hssfWorkbook = (HSSFWorkbook) workbook;
			HSSFPalette customPal = hssfWorkbook.getCustomPalette();
			cStyle = workbook.createCellStyle();
			
			cStyle.setAlignment(CellStyle.ALIGN_LEFT);
			cStyle.setAlignment(CellStyle.ALIGN_LEFT);
			
			Color color_RightPanelFilledColor = NSColor.rightPanelcolor();
			cStyle.setFillForegroundColor((short) 48);
			customPal.setColorAtIndex((short) 48, (byte)color_RightPanelFilledColor.getRed(), (byte)color_RightPanelFilledColor.getGreen(), (byte)color_RightPanelFilledColor.getBlue());
			
			cStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
			Color borderColor = NSColor.titleStripColor();
			// Index 45 is the font color that createHSSFFont uses, so that font follows
			// titleStripColor only after this runs.
			customPal.setColorAtIndex((short) 45,(byte)borderColor.getRed(),(byte)borderColor.getGreen(),(byte)borderColor.getBlue()); 
			java.awt.Font javafont = null;
			if (bIsReportTitle) {
				javafont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 18);
			}else{
				javafont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
			}
			font = createHarHSSFFont(javafont, workbook);
			cStyle.setFont(font);
		}catch(Exception ex){
			Log.stackTraceLog(className,"cellforDorrerioLogo","","","Exception",ex);
		}
		return cStyle;
	}
	
	/**
	 * Writes one .xls file to the common file path and returns its file name without the
	 * directory, or null on any exception.
	 */
	public static String createAPIHarTable(ArrayList arrHarFileData, String strTitle, String strExcelPath, String strPerMilleSec){
		Log.debugLog(className, "createAPIHarTable", "", "", "Method Called arrHarFileData = "+ arrHarFileData);
		Log.debugLog(className, "createAPIHarTable", "", "", "strTitle = "+ strTitle);
		
		try{
			PercentileBean percentilebean = new PercentileBean();
			FileOutputStream out = null;
			title = strTitle;
			String excelFileName = "APIDetailReport_" +counter+ ".xls";
			 
			File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" + excelFileName);
			if(file.exists())
				file.delete();
			out = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" + excelFileName);
			// counter is static, so every caller in this JVM shares it. It only advances once the
			// stream has opened, so a failed open retries the same name next time.
			counter++;
			String[] header = new String[] {"Page Name","Host Name","Screen Size","URL","Count","Avg. Response Time(sec)","Data Size","Response Time 95 %tile (sec)","Std Deviation","VMR"};
			Workbook workbook	= new HSSFWorkbook();
			Sheet sheet			= workbook.createSheet("API Tested Report");
			int k				= 1; //start
			int j				= 0;
			
			Row olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			Cell header1 = olheader.createCell(1);
			header1.setCellValue("MCOM Mobile 2.0 API Performance");
			header1.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			sheet.setColumnWidth((short) 0 , 1000);
			k = k + 1;
			olheader = sheet.createRow(k);
			olheader.setHeightInPoints(30);
			// j advances together with i, so header[i] goes to column i. The first data column is
			// 0 here, unlike the page size sheet.
			for (short i = 0;i < header.length;i++) {
				Cell headerr = olheader.createCell(i);
				CellStyle style = workbook.createCellStyle();								
				style.setFillForegroundColor((short) 22);
				
				Font font = fontFactory(workbook);
				font.setColor((short) 8);
				style.setFont(font);
				headerr.setCellStyle(style);
				// The URL column is about 58 characters wide (15000/256), the rest about 19.
				if(i==3) sheet.setColumnWidth(i , 15000);
				else sheet.setColumnWidth(i , 5000);
				headerr.setCellValue(header[j]);j++;
			}
			
			k = k + 1;
			Log.debugLog(className, "createAPIHarTable", "", "", "arrHarFileData = "+ arrHarFileData);
			for(int a =0; a < arrHarFileData.size(); a++) {
				HarApiInfoData harApiInfoData = (HarApiInfoData)arrHarFileData.get(a);
				Row olrow = sheet.createRow(k);
				olrow.setHeightInPoints(25);

				Cell Pname = olrow.createCell(0);				
				Pname.setCellStyle(workbook.createCellStyle());
				Pname.setCellValue(harApiInfoData.getPageName());
				
				Cell HostName = olrow.createCell(1);
				HostName.setCellStyle(workbook.createCellStyle());
				HostName.setCellValue(harApiInfoData.getHostName());

				Cell scSize = olrow.createCell(2);
				scSize.setCellStyle(workbook.createCellStyle());
				scSize.setCellValue(harApiInfoData.getScreenSize());

				Cell url = olrow.createCell(3);
				url.setCellStyle(workbook.createCellStyle());
				url.setCellValue(harApiInfoData.getApiStr());

				Cell count = olrow.createCell(4);
				count.setCellStyle(workbook.createCellStyle());
				count.setCellValue(harApiInfoData.getApiCount());
			  
			  // A null element in the response time list makes toPrimitive throw, and the whole
			  // file is abandoned.
			  Double[] dummyArray = new Double[harApiInfoData.getRespTimeList().size()];		 
			  double [] arr1    = ArrayUtils.toPrimitive(harApiInfoData.getRespTimeList().toArray(dummyArray));
			  
			  double arr[] = percentilebean.getPercentile(arr1, arr1.length);
						
				Cell avgRespTime = olrow.createCell(5);
				avgRespTime.setCellStyle(workbook.createCellStyle());
				avgRespTime.setCellValue(rptUtilsBean.convertTodecimal(harApiInfoData.getRespTime(), 3));

				Cell dataSize = olrow.createCell(6);
				dataSize.setCellStyle(workbook.createCellStyle());
				dataSize.setCellValue(rptUtilsBean.convertTodecimal(harApiInfoData.getDataSize(), 3));

				Cell responseTime95 = olrow.createCell(7);
				responseTime95.setCellStyle(workbook.createCellStyle());
				  // Reading index 95 requires getPercentile to return at least 96 values.
				  responseTime95.setCellValue(rptUtilsBean.convertTodecimal(arr[95],3));
				
				// index 0 holds the variance, index 1 the standard deviation
				ArrayList arr2 = MathFunctions.calVarianceAndStdDev(arr1);
				double mean = java.util.Arrays.stream(arr1).average().orElse(0);
				  
			// Standard deviation and VMR (variance over the mean, 0 when the mean is 0) are computed
			// over the raw times arr1. Both are written as text, not as numbers.
			Cell stdDeviationCell = olrow.createCell(8);
			stdDeviationCell.setCellStyle(workbook.createCellStyle());
			stdDeviationCell.setCellValue((arr2.get(1).toString()));
			
			Cell vmr = olrow.createCell(9);
			vmr.setCellStyle(workbook.createCellStyle());
			vmr.setCellValue(MathFunctions.df.format(mean > 0 ? Double.parseDouble(arr2.get(0).toString()) / mean : 0));
		
				  k++;
			  }
			 
			// The stream is closed only on this path.
			workbook.write(out);
			out.close();
			return excelFileName;
		}catch(Exception e){
			Log.stackTraceLog(className, "cellStyle", "", "", "Exception", e);
			return null;
		}
	}
	
	/**
	 * Same as the five-argument form with wrapping off.
	 */
	private static CellStyle cellStyle(boolean bIsTitle,Workbook workbook,boolean align,boolean center) {
		return  cellStyle(bIsTitle,workbook, align, center, false);
	}
	
	/**
	 * align takes precedence over center. Non-title styles are always right-aligned, whatever
	 * align and center say.
	 */
	private static CellStyle cellStyle(boolean bIsTitle,Workbook workbook,boolean align,boolean center,boolean isWrapText) {
		// Compose a bordered cell style; titles also get a filled background
		Log.debugLog(className, "cellStyle", "", "", "Method Called");
		CellStyle style = null;
		Font font = null;
		createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 8),workbook);
		try{
			style = workbook.createCellStyle();
			font = fontFactory(workbook);
			style.setFont(font);
		    
			if (bIsTitle){	
				HSSFWorkbook hssfWorkbook = (HSSFWorkbook) workbook;
				HSSFPalette customPal = hssfWorkbook.getCustomPalette();
					style.setFillForegroundColor((short) 53 );
					// Each title style sets palette index 53 again. This is workbook-wide, like
					// index 12 above.
					customPal.setColorAtIndex((short) 53 , (byte)255, (byte)192, (byte)0);
					
					style.setFillPattern(CellStyle.SOLID_FOREGROUND);
					if (align){
						style.setAlignment(CellStyle.ALIGN_RIGHT);
					}else if (center) {
						style.setAlignment(CellStyle.ALIGN_CENTER);
					}else {
						style.setAlignment(CellStyle.ALIGN_LEFT);
					}
					style.setBorderBottom(CellStyle.BORDER_MEDIUM);
					style.setBottomBorderColor((short) 8);
					style.setBorderLeft(CellStyle.BORDER_MEDIUM);
					style.setLeftBorderColor((short) 8);
					style.setBorderRight(CellStyle.BORDER_MEDIUM);
					style.setRightBorderColor((short) 8);
					style.setBorderTop(CellStyle.BORDER_MEDIUM);
					style.setTopBorderColor((short) 8);
					style.setWrapText(isWrapText);
				}else {
					style.setBorderBottom(CellStyle.BORDER_MEDIUM);
					style.setBottomBorderColor((short) 8);
					style.setBorderLeft(CellStyle.BORDER_MEDIUM);
					style.setLeftBorderColor((short) 8);
					style.setBorderRight(CellStyle.BORDER_MEDIUM);
					style.setRightBorderColor((short) 8);
					style.setBorderTop(CellStyle.BORDER_MEDIUM);
					style.setTopBorderColor((short) 8);
					style.setAlignment(CellStyle.ALIGN_RIGHT); 
					style.setWrapText(isWrapText);
				}
		}catch (Exception ex){
			Log.stackTraceLog(className, "cellStyle", "", "", "Exception", ex);
		}
		
		return style;
	}
	private static HSSFFont createHSSFFont(java.awt.Font javafont, HSSFWorkbook wb){
		Log.debugLog(className, "createHSSFFont", "", "", "Method Called");
		HSSFFont hfont = null;
		try{
			hfont = wb.createFont();
			// Palette index 45 keeps its default color unless cellforDorrerioLogo has set it.
			hfont.setColor((short) 45);
			hfont.setFontName(javafont.getName());
			hfont.setItalic(javafont.isItalic());
			hfont.setBoldweight(javafont.isBold()?HSSFFont.BOLDWEIGHT_BOLD:HSSFFont.BOLDWEIGHT_NORMAL);
			hfont.setFontHeightInPoints((short)javafont.getSize());
			hfont.setUnderline(HSSFFont.U_NONE);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createHSSFFont", "", "", "Exception", ex);
		}
		return hfont;
	}
    
    /**
     * Writes one page's statistics into 22 consecutive rows of rowRefList, indexes 0 to 21, in a
     * fixed order. The order is DOM, OnLoad, PageLoad, ByteRec, ByteSent, requests without browser
     * requests, browser requests, StartRender, EndRender, SpeedIndex and TimeToInteract. Then come
     * backend response time, DOM elements, request count and bytes received before DOM content and
     * before onload, FirstPaint, FirstContentfulPaint, LargestContentfulPaint, CumLayoutShift and
     * TotalBlockingTime. The caller creates the rows and must supply at least 22 of them; nothing
     * here creates or removes rows. Columns 1 and 2 carry the page and group names when bPageValue
     * is true. Statistic cells start one column after iPageName, iHostName or iExludeCol,
     * depending on the row.
     */
    public static void fillRowValue(Sheet workSheet, CellStyle style, Workbook wb, HarPageDataInfo harPageInfo, ArrayList arrHostNames, ArrayList arrPageNames, int columnCount, int iPageName, int iHostName, int iExludeCol, String strPageName, Boolean bPageValue, ArrayList<HSSFRow> rowRefList)
    {
        // This logs both name lists in full. With many pages or hosts the debug line grows with
        // the list sizes.
        Log.debugLog(className, "fillRowValue", "", "", "Method Called arrHostNames = "+arrHostNames+", arrPageNames = "+arrPageNames);
        
        try
        {
        // style2 formats the page-name and group-name text cells. The style passed in formats
        // every statistic cell, whether it holds a number or a dash.
        CellStyle style2 = cellStyle(true,wb,false,false);
        
        // This replaces the font on the caller's style object and does not make a copy. A
        // CellStyle belongs to the workbook, so every cell that already uses this style, here or
        // on another sheet, shows the bold 10-point font as well. It runs on every call, so each
        // page filled passes a fresh java.awt.Font to createHarHSSFFont.
        style.setFont(createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10),wb));
        
        
        HarPageDetailExcelInfo harExcelInfo = null;
        // harExcelInfo supplies the min, max, VMR, standard deviation, median and percentile
        // strings. Averages and the sample size are read from harPageInfo itself. harExcelInfo
        // stays null whenever harPageInfo is null or has no detail object.
        if(harPageInfo != null && harPageInfo.getHarPageDetailExcelInfo() != null)
        harExcelInfo = harPageInfo.getHarPageDetailExcelInfo();
        
        
        // iRow indexes rowRefList rather than sheet rows. The sheet position of each row is
        // whatever the caller gave that row, so these 22 rows need not be contiguous in the sheet.
        int iRow = 0;
        // This is an alias of the caller's list, not a copy. Cells created through it land
        // directly in the caller's rows, and the caller's later writes to the same rows can
        // replace them.
        ArrayList<HSSFRow> listHSSFRow = rowRefList;
        
        
        // iCol is pre-incremented before each cell, so the first statistic lands one column after
        // iPageName. The DOM row writes ten cells: average, min, max, VMR, standard deviation,
        // median, 90th, 95th and 99th percentiles, and sample size. With iPageName = 2 they fill
        // columns 3 to 12.
        int iCol = iPageName;

        // strColValue is reused for every cell. Each cell sets it back to "NA" before reading, so
        // a value never carries over to the next column.
        String strColValue = "";
        
        // Every row written here gets a fixed height of 20 points. An empty rowRefList throws
        // here, before any cell is written, and the exception goes to the outer catch.
        listHSSFRow.get(iRow).setHeightInPoints(20.0F);

        // bPageValue is a Boolean and is unboxed here and in each later row. A null value throws a
        // NullPointerException into the outer catch after the row height is set but before the
        // first cell.
        if(bPageValue)                        //setting page name in column 1 and group name in column 2
        {
            HSSFCell cellpageBrowserName = null;
            // The page name always goes in column 1 and the group name in column 2. A start column
            // below 2 puts the first statistic cells on index 1 or 2. Because createCell on an
            // existing index replaces that cell, the name would then be lost, so iPageName,
            // iHostName and iExludeCol should be 2 or more when bPageValue is true.
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(strPageName);
            cellpageBrowserName.setCellStyle(style2);
            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
            
            // The group name is written only when harPageInfo is present. Otherwise column 2 is
            // left as the caller had it, which can be empty.
            if(harPageInfo != null)
            {
                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                cellpageBrowserName.setCellValue(harPageInfo.getGroupName()); //setting group name
                cellpageBrowserName.setCellStyle(style2);     
            }            
        }
        
        
            // The (short) cast narrows the column index. An .xls row holds 256 columns, 0 to 255,
            // so the start column plus ten, the widest row, must stay within that range.
            HSSFCell cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // Starting at "NA" makes the cell show "-" when the source test below fails.
            strColValue = "NA";
            // The average comes from harPageInfo rather than harExcelInfo, here and in each later
            // row apart from the derived request average.
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harPageInfo.getStrAverageDOM();
            // Three spellings mean "no value": "NA", "-NA" and the empty string, and each becomes
            // a "-" text cell. Any other string goes to Double.parseDouble, so "12.50" is stored
            // as the number 12.5 and "1e3" as 1000. A null string fails on equals and a
            // non-numeric string fails in parseDouble, and either one ends the whole fill through
            // the outer catch. Every statistic cell below uses the same test.
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
            else
            {
                // The value is stored as a double so the spreadsheet can sort and total it. A
                // string such as "007" is stored as 7.0.
                cell.setCellValue(Double.parseDouble(strColValue));
            }
            
            Log.debugLog(className, "fillRowValue", "", "", "Average DOM = "+strColValue);
            // The style is applied after the value and to dash cells as well, so numbers and
            // dashes in a row share one look.
            cell.setCellStyle(style);

            // This is the second DOM column, iPageName + 2, or column 4 when iPageName is 2, and
            // holds the minimum from harExcelInfo.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // Setting the numeric type first does not survive a missing value. Calling
            // setCellValue with "-" turns the cell into a string cell, so min and max cells can
            // still be text.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harExcelInfo != null)
                strColValue = harExcelInfo.getMinDom();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }
            
            Log.debugLog(className, "fillRowValue", "", "", " Min DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Third DOM column, iPageName + 3: the maximum. It is also forced to numeric first,
            // and the type is again overridden when the value is missing.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMaxDom();
                    if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
                    else
                    {
                    cell.setCellValue(Double.parseDouble(strColValue));
                    }
                    
            Log.debugLog(className, "fillRowValue", "", "", " Max DOM = "+strColValue);
            cell.setCellStyle(style);
            
            
            // Fourth DOM column, iPageName + 4: the VMR string from harExcelInfo, written as a
            // number when present.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrDOM();
                    if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
                    else
                    {
                    cell.setCellValue(Double.parseDouble(strColValue));
                    }
            
            Log.debugLog(className, "fillRowValue", "", "", "Vmr DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Fifth DOM column, iPageName + 5: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdDevDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            
            Log.debugLog(className, "fillRowValue", "", "", "StdDev DOM = "+strColValue);
            cell.setCellStyle(style);

            
            // Sixth DOM column, iPageName + 6: the median.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMedianDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue( "-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
        
            Log.debugLog(className, "fillRowValue", "", "", "Median DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Seventh DOM column, iPageName + 7: the 90th percentile. The ten-cell rows always put
            // 90th before 95th and 99th.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyPercDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
        
            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Eighth DOM column, iPageName + 8: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            Log.debugLog(className, "fillRowValue", "", "", "StdDev DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Ninth DOM column, iPageName + 9: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // The last column, iPageName + 10, holds harPageInfo's session count. The same count
            // closes every one of the 22 rows, so a page shows one sample size repeated down the
            // block.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                                cell.setCellValue("-");
                        else
                        {
                            cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size DOM = "+strColValue);
                        cell.setCellStyle(style);
                        
                        // Row index 1 holds OnLoad. It uses the same ten-cell layout, so each
                        // statistic sits directly under its DOM counterpart.
                        iRow++;
                        
                        // Resetting to iPageName is what keeps the rows aligned. Without it the
                        // OnLoad cells would continue from iPageName + 11.
                        iCol = iPageName;
                        
                        // Each row gets the same 20-point height as row 0, so the block stays
                        // uniform however the caller created the rows.
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // The page and group names are repeated on every row, so each row still
                        // shows its page when the sheet is sorted or filtered.
                        if(bPageValue)                        //setting page name in column 1 and group name in column 2
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        // First OnLoad column, iPageName + 1: the average from harPageInfo.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        // Here the average is skipped only when both sources are null. From the
                        // SpeedIndex row onward the test looks at harPageInfo alone, which is the
                        // object the average is read from.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAverageOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                    
                        Log.debugLog(className, "fillRowValue", "", "", "Average OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Second OnLoad column: the minimum. This is one of the cells forced to
                        // numeric type before its value is set.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        // The minimum and the statistics after it come from harExcelInfo. Only the
                        // average and the sample size use harPageInfo.
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMinOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") ||  strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "Min OnLoad = "+strColValue);
                        cell.setCellStyle(style);
                        
                        
                        // Third OnLoad column: the maximum, also forced to numeric first.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Fourth OnLoad column: the VMR string, parsed the same way as the DOM
                        // one.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getVmrOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                    
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Fifth OnLoad column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Sixth OnLoad column: the median. Its getter spells OnLoad with a capital
                        // L, unlike the min and max getters.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Median OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Seventh OnLoad column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "90th Percentile OnLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Eighth OnLoad column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "95th Percentile OnLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Ninth OnLoad column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "99th Percentile OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // The sample size again, the same session count written in row 0.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Row index 2 holds PageLoad in the ten-cell layout.
                        iRow++;
            
                        // Back to iPageName, so the first PageLoad cell lands at iPageName + 1,
                        // column 3 when iPageName is 2.
                        iCol = iPageName;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        if(bPageValue)                        //setting page name in column 1 and group name in column 2
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First PageLoad column: the average from harPageInfo.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        // As with OnLoad, "NA" is kept only when both sources are null.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAveragePageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
              
                        Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Second PageLoad column: the minimum, forced to numeric first.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMinPageload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Third PageLoad column: the maximum.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxPageload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fourth PageLoad column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getVmrPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fifth PageLoad column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Sixth PageLoad column: the median.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianPageLoad();
                        
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh PageLoad column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Eighth PageLoad column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Ninth PageLoad column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Tenth PageLoad column: the shared session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Row index 3 holds bytes received in the ten-cell layout. Rows 0 to 3
                        // must all exist before this point.
                        iRow++;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // The reset comes after the height is set here, unlike rows 1 and 2.
                        // Either order works because neither step depends on the other.
                        iCol = iPageName;
                        
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First bytes-received column: the average from harPageInfo. A byte count
                        // such as "20480" is stored as the number 20480.0.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAverageByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Average ByteRec = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Second bytes-received column: the minimum, forced to numeric first.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue =harExcelInfo.getMinByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Min ByteRec = "+strColValue);
                        cell.setCellStyle(style);
            
            
                        // Third bytes-received column: the maximum.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        // This starts at "-NA" where the other cells start at "NA". Both spellings
                        // count as missing, so the cell still shows "-" when neither source is
                        // present.
                        strColValue = "-NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fourth bytes-received column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getVmrByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr ByteRec = "+strColValue);
                        cell.setCellStyle(style);
    
                
                        // Fifth bytes-received column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevByteRec();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev ByteRec = "+strColValue);
                        cell.setCellStyle(style);
	                
                
                        // Sixth bytes-received column: the median.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Median ByteRec = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh bytes-received column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc ByteRec = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Eighth bytes-received column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercByteRec();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc ByteRec = "+strColValue);
                        cell.setCellStyle(style);
                        
                        
                        // Ninth bytes-received column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc ByteRec = "+strColValue);
                        cell.setCellStyle(style);
			
                        // Tenth bytes-received column: the session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
			strColValue = "NA";
			// This sample-size cell tests harPageInfo, the object it reads, rather than either
			// source.
			if(harPageInfo != null)
			                        strColValue = harPageInfo.getStrSessionCount();
			                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
			                                cell.setCellValue("-");
			                        else
			                        {
			                            cell.setCellValue(Double.parseDouble(strColValue));
			                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size ByteRec = "+strColValue);
			                        cell.setCellStyle(style);
                        
                        // Row index 4 holds bytes sent in the ten-cell layout.
                        iRow++;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        iCol = iPageName;
                        
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First bytes-sent column: the average from harPageInfo.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        // "NA" is kept only when both sources are null.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAverageByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
              
                        Log.debugLog(className, "fillRowValue", "", "", "Average ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Second bytes-sent column: the minimum, read through getMinByteSend.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMinByteSend();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "Min ByteRec = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Third bytes-sent column: the maximum, read through getMaxByteSend.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxByteSend();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max ByteSent = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Fourth bytes-sent column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue =harExcelInfo.getVmrByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr ByteSent = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Fifth bytes-sent column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Sixth bytes-sent column: the median.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
              
                        Log.debugLog(className, "fillRowValue", "", "", "Median ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh bytes-sent column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Eighth bytes-sent column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc ByteSent = "+strColValue);
                        cell.setCellStyle(style);	
                
                        // Ninth bytes-sent column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercByteSent();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc ByteSent = "+strColValue);
                        cell.setCellStyle(style);	
                        
                        // Tenth bytes-sent column: the session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size Byte Sent = "+strColValue);
                        cell.setCellStyle(style);	
                        
                        // Row index 5 holds request counts in the ten-cell layout. Its average is
                        // computed, not read.
                        iRow++;
                
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // Still iPageName. The switch to iHostName happens only in the next row.
                        iCol = iPageName;
                        
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First request column, iPageName + 1: the derived average computed below.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        //average request count without the browser requests
                        double dAvgRequest = 0d, dAvgBrowserReq = 0d;
                        // The two averages are read only when harPageInfo exists. Otherwise both
                        // keep their 0d start values.
                        if(harPageInfo != null)
                        {
                            // Both strings go straight to Double.parseDouble with none of the
                            // "NA", "-NA" or empty-string checks used elsewhere. They must
                            // therefore hold numbers whenever harPageInfo is set. An "NA" here
                            // throws into the outer catch, leaving this row's cells and all 16
                            // later rows unwritten.
                            dAvgRequest = Double.parseDouble(harPageInfo.getStrAverageReq());
                            dAvgBrowserReq = Double.parseDouble(harPageInfo.getStrBrowserAverageReq());
                        }
                        // This is the only derived statistic: the average request count minus the
                        // average browser request count, passed to rptUtilsBean.convertTodecimal
                        // with 2. With averages of 45.5 and 5.25 the difference is 40.25. When
                        // harPageInfo is null both operands stay at 0d, so the difference is 0.
                        // That result is replaced by "NA" on the next line only when harExcelInfo
                        // is null too.
                        strColValue = String.valueOf(rptUtilsBean.convertTodecimal(dAvgRequest- dAvgBrowserReq,2));
                        // This runs after the subtraction, so it overrides the computed value only
                        // when both sources are null. In that case the cell shows "-" instead of a
                        // number worked out from two zeros.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        // A derived value reaches Double.parseDouble a second time. A string that
                        // convertTodecimal formats in a way parseDouble cannot read would throw
                        // into the outer catch.
                        if(strColValue.equals("NA")|| strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        // The result is stored as a number, for example 40.25 from 45.5 minus
                        // 5.25.
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Average Req = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Second request column: the minimum. Unlike the average, it comes from
                        // harExcelInfo unchanged, so it still counts browser requests if
                        // harExcelInfo includes them.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMinRequest();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "Min Avg Req = "+strColValue);
                        cell.setCellStyle(style);
            
            
                        // Third request column: the maximum.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxRequest();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Max Avg Req = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fourth request column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue =  harExcelInfo.getVmrReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr Req = "+strColValue);
                        cell.setCellStyle(style);
    
                
                        // Fifth request column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev Req = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Sixth request column: the median, read through getMedianAvgReq.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianAvgReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Median AvgReq = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh request column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercAvgReq();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") ||  strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
				Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc AvgReq = "+strColValue);
				cell.setCellStyle(style);
			
                        // Eighth request column: the 95th percentile, read through
                        // getNinetyFifthPercReq.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
			strColValue = "NA";
			if(harExcelInfo != null)
			strColValue = harExcelInfo.getNinetyFifthPercReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
			cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc Req = "+strColValue);
			cell.setCellStyle(style);
                        
                        // Ninth request column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercAvgReq();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
			            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc Req = "+strColValue);
                        cell.setCellStyle(style);
                        
                        // Tenth request column: the session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
			            strColValue = "NA";
			            // As in the bytes-received row, the test looks only at harPageInfo.
			            if(harPageInfo != null )
		            	strColValue = harPageInfo.getStrSessionCount();
                        		if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        		cell.setCellValue("-");
                        		else
                        		{
                        		cell.setCellValue(Double.parseDouble(strColValue));
                        		}
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size Req = "+strColValue);
			                        cell.setCellStyle(style);
                        
                        // Row index 6 holds browser requests. It writes six cells, average, VMR,
                        // standard deviation, 95th, 99th and sample size, starting after
                        // iHostName. With iHostName = 2 they fill columns 3 to 8.
                        iRow++;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // The browser, StartRender and EndRender rows write six cells and take
                        // their start column from iHostName instead of iPageName. This lets them
                        // begin at a different column from the ten-cell rows. When iHostName
                        // equals iPageName, their six cells sit under the first six columns of the
                        // ten-cell rows.
                        iCol = iHostName;
                        
                        // The names still go in columns 1 and 2, so iHostName needs the same lower
                        // bound of 2 as iPageName.
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First browser column: the average browser request count. It is the same
                        // harPageInfo value subtracted from the request average in row 5.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrBrowserAverageReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
			else
			{
				cell.setCellValue(Double.parseDouble(strColValue));
			}

            Log.debugLog(className, "fillRowValue", "", "", "BrowserAverage Req = "+strColValue);
            cell.setCellStyle(style);


            // Second browser column, iHostName + 2: the VMR. This row has no min, max, median or
            // 90th percentile column.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrBrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr Browser = "+strColValue);
            cell.setCellStyle(style);

            // Third browser column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdDevBrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
					
            Log.debugLog(className, "fillRowValue", "", "", "StdDev Browser = "+strColValue);
            cell.setCellStyle(style);


            // Fourth browser column: the 95th percentile, read through getNinetyFifthPercbrowser
            // with a lowercase b.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercbrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc Browser = "+strColValue);
            cell.setCellStyle(style);


            // Fifth browser column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercbrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc Browser = "+strColValue);
            cell.setCellStyle(style);

            // Sixth browser column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size Browser = "+strColValue);
            cell.setCellStyle(style);

            // Row index 7 holds StartRender in the six-cell layout from iHostName.
            iRow++;

            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // Resetting to iHostName, not iPageName, keeps StartRender under the browser row's
            // columns.
            iCol = iHostName;

            if(bPageValue) //setting page name and group name
            {
            HSSFCell cellpageBrowserName = null;
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(strPageName);
            cellpageBrowserName.setCellStyle(style2);

            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

            if(harPageInfo != null)
            {
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            // strColValue briefly holds the group name here. The next statistic cell resets it to
            // "NA" before reading, so the group name never reaches a number cell.
            strColValue = harPageInfo.getGroupName();
            cellpageBrowserName.setCellValue(strColValue);
            cellpageBrowserName.setCellStyle(style2);
            }

            }
				
				
            // First StartRender column: the average, read through getAverageStartRender, without
            // the Str prefix used for the earlier averages.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // "NA" is kept only when both sources are null.
            if(harPageInfo == null && harExcelInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAverageStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Second StartRender column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Third StartRender column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdDevStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Fourth StartRender column: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Fifth StartRender column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc StartRender = "+strColValue);
            cell.setCellStyle(style);

            // Sixth StartRender column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            // The guard keeps this log line from calling getStrSessionCount on a null harPageInfo.
            // This log call reads the getter again rather than the value already in strColValue.
            if(harPageInfo != null)
            Log.debugLog(className, "fillRowValue", "", "", " Sample Size StartRender = "+harPageInfo.getStrSessionCount());
            cell.setCellStyle(style);

            // Row index 8 holds EndRender in the six-cell layout from iHostName.
            iRow++;

            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // iHostName again, so EndRender lines up under StartRender.
            iCol = iHostName;

            if(bPageValue) //setting page name and group name
            {
            HSSFCell cellpageBrowserName = null;
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(strPageName);
            cellpageBrowserName.setCellStyle(style2);

            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

            if(harPageInfo != null)
            {
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
            cellpageBrowserName.setCellStyle(style2);
            }

            }

            // First EndRender column: the average from harPageInfo.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo == null && harExcelInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAverageEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Second EndRender column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "VmrEndRender() = "+strColValue);
            cell.setCellStyle(style);


            // Third EndRender column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdDevEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Fourth EndRender column: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Fifth EndRender column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc EndRender = "+strColValue);
            cell.setCellStyle(style);

            // Sixth EndRender column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size EndRender = "+strColValue);
            cell.setCellStyle(style);

            // Row index 9 holds SpeedIndex, the only row that starts from iExludeCol.
            iRow++;
            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // The SpeedIndex row starts from iExludeCol and writes seven cells: average, VMR,
            // standard deviation, 90th percentile, 95th percentile, 99th percentile and sample
            // size. With iExludeCol = 2 they fill columns 3 to 9.
            iCol = iExludeCol;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}

            }

            // First SpeedIndex column: the average, read through getAverageSpeedIndex.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // From this row onward the average cell tests harPageInfo alone. That is the object it
            // reads, so a missing harExcelInfo no longer matters for the average.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAverageSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average SpeedIndex = "+strColValue);
            cell.setCellStyle(style);


            // Second SpeedIndex column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "VmrSpeedIndex() = "+strColValue);
            cell.setCellStyle(style);


            // Third SpeedIndex column: the standard deviation, read through getStdSpeedIndex.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev SpeedIndex = "+strColValue);
            cell.setCellStyle(style);


            // Fourth SpeedIndex column: the 90th percentile, as in its header.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyPercSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Fifth SpeedIndex cell, iExludeCol + 5: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Seventh position in this row: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc EndRender = "+strColValue);
            cell.setCellStyle(style);

            // Last SpeedIndex column, iExludeCol + 7: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";

            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size Speed Index = "+strColValue);
            cell.setCellStyle(style);


            // Row index 10 holds TimeToInteract in the ten-cell layout.
            iRow++;

            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // Back to iPageName, so TimeToInteract lines up with rows 0 to 5 instead of the
            // shorter rows above it.
            iCol = iPageName;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}


            }

            // First TimeToInteract column: the average from harPageInfo.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // Only harPageInfo is tested, matching the object read.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getStrAverageTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
            cell.setCellStyle(style);


            // Second TimeToInteract column: the minimum, forced to numeric first.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMinTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
            cell.setCellStyle(style);


            // Third TimeToInteract column: the maximum.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMaxTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Fourth TimeToInteract column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Fifth TimeToInteract column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Sixth TimeToInteract column: the median.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMedianTimeToInteract();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Seventh TimeToInteract column: the 90th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyPercTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Eighth TimeToInteract column: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Ninth TimeToInteract column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Tenth TimeToInteract column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
            cell.setCellStyle(style);


            //setting row values for backend resp time metric

            iRow++;

            // Row index 11 holds backend response time in the ten-cell layout.
            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // iPageName keeps the backend cells under the TimeToInteract cells.
            iCol = iPageName;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}


            }

            // First backend column: the average from harPageInfo.getAvgBackResTime.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // Only harPageInfo is tested, matching the object read.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAvgBackResTime();  //fetching values of backend resp time
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the min backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The minimum cell is forced to numeric first; a missing value still turns it into
            // text.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMinBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the max backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The maximum cell follows the same rule as the minimum.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMaxBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the VMR  backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend VMR string is parsed as a double when present.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the STD backend response time values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend standard deviation is parsed the same way.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the median backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend median is read from harExcelInfo.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMedianBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 90th percentile backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend 90th percentile fills the seventh column.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyPercBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 95th percentile backend response time values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend 95th percentile fills the eighth column.
            strColValue = "NA";

            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercBackendRespTime();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 99th percentile backend response time values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend 99th percentile fills the ninth column.
            strColValue = "NA";

            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercBackendRespTime();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //writing the sample size value of backend resp time metric

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend sample size is the same session count used in every row.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //setting row values for dom element metric

            iRow++;

            // Row index 12 holds the DOM element count in the ten-cell layout.
            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // iPageName keeps this row aligned with the other ten-cell rows.
            iCol = iPageName;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}


            }

            // createCell and the reset to "NA" share one line. The reset still runs before the
            // null test, so nothing carries over from the previous cell.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);            strColValue = "NA";
            // Only harPageInfo is tested before getAvgDomElement is read.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAvgDomElement();              //fetching values of dom element
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the min dom element  values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The minimum DOM element cell is forced to numeric and becomes text when the value is
            // missing.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMinDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the max dom element values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The maximum DOM element cell follows the same pattern.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue="NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMaxDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the VMR  dom element  values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element VMR fills the fourth column.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getVmrDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the STD dom element  values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element standard deviation fills the fifth column.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getStdDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the median dom  element values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element median fills the sixth column.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue = harExcelInfo.getMedianDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 90th percentile dom element values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element 90th percentile fills the seventh column.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue =  harExcelInfo.getNinetyPercDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 95th percentile dom  element values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element 95th percentile fills the eighth column.
            strColValue = "NA";
            if(harExcelInfo != null)
            strColValue =  harExcelInfo.getNinetyFifthPercDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 99th percentile dom element values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element 99th percentile fills the ninth column.
            strColValue = "NA";

            if(harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercDomElement();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //writing the sample size value of dom element metric

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // The DOM element sample size is the shared session count.
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);


					//setting row values for reqcount before dom content metric
					iRow++;

					// Row index 13 holds the request count before DOM content in the ten-cell
					// layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					// iPageName again. All ten-cell rows share one start column.
					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from getAvgReqBeforeDomContent.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The else controls only the assignment. The dash-or-number test that follows
					// runs in both cases despite its deeper indentation. With harPageInfo null it
					// sees "NA" and writes "-", which is the intended result for a missing source.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgReqBeforeDomContent();       //fetching values of reqcount before dom content
						// With harPageInfo null this sees the "NA" set just above and writes "-".
						// With a present harPageInfo it parses the fetched average.
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min reqcount before dom content
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum before DOM content is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum before DOM content is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMaxReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of the request count before DOM content fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD reqcount before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of the request count before DOM content fills the
					// fifth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median request count before DOM content fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of the request count before DOM content fills the
					// seventh column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile reqcount before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of the request count before DOM content fills the eighth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile reqcount before domcontent values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of the request count before DOM content fills the ninth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of reqcount before dom content metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The sample size is the same session count as in every row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for reqcount before onload metric
					iRow++;

					// Row index 14 holds the request count before onload in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from getAvgReqBeforeOnLoad.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// As in row 13, only the assignment sits in the else; the dash test below
					// always runs.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgReqBeforeOnLoad();      //for fetching the values of reqcount before onload
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min reqcount before onload
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum before onload is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum before onload is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMaxReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of the request count before onload fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD reqcount before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of the request count before onload fills the fifth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median request count before onload fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of the request count before onload fills the seventh
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile reqcount before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of the request count before onload fills the eighth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile reqcount before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of the request count before onload fills the ninth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of reqcount before onload metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for bytes received before dom content metric
					iRow++;

					// Row index 15 holds bytes received before DOM content in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from
					// getAvgBytesReceivedBeforeDomContent.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is governed by the else; the dash-or-number test runs
					// either way.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgBytesReceivedBeforeDomContent();           //for fetching the values of bytes received before dom content
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min bytes received  before dom content
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMaxBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of bytes received before DOM content fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD bytes received before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of bytes received before DOM content fills the fifth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median of bytes received before DOM content fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of bytes received before DOM content fills the seventh
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile bytes received before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of bytes received before DOM content fills the eighth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile bytes received before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of bytes received before DOM content fills the ninth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of bytes received before dom content  metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for bytes received before onload metric
					iRow++;

					// Row index 16 holds bytes received before onload in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from getAvgBytesReceivedBeforeOnLoad.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
						// The deeper indentation of the test below does not place it inside the
						// else; it runs for both branches.
						if(harPageInfo == null)
							strColValue = "NA";
						else
							strColValue = harPageInfo.getAvgBytesReceivedBeforeOnLoad();       //for fetching the values of bytes received before onload
							if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
								cell.setCellValue("-");
							else
							{
								cell.setCellValue(Double.parseDouble(strColValue));
							}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min bytes received before onload
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max bytes received before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMaxBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  bytesreceived before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of bytes received before onload fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD  bytes received before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of bytes received before onload fills the fifth
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median bytesreceived before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median of bytes received before onload fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile bytesreceived before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of bytes received before onload fills the seventh
					// column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile bytesreceived before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of bytes received before onload fills the eighth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile bytesreceived before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of bytes received before onload fills the ninth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of bytes received before onload metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for FirstPaint
					iRow++;

					// Row index 17 holds FirstPaint in the ten-cell layout. From here on the
					// page-name block writes no debug line, but it writes the same two cells.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					// Columns 1 and 2 are written as in every earlier row, so these rows still
					// carry the page and group names.
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First FirstPaint column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is inside the else; a null harPageInfo leaves "NA",
					// which the test turns into "-".
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgFirstPaint();         // fetching the values of first paint
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min first paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum first-paint cell is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max first paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum first-paint cell is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR first paint value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint VMR fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr FirstPaint  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD first paint values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint standard deviation fills the fifth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median first paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint median fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile first paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile first paint value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile first paint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of first paint metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for FirstContentfulPaint
					iRow++;

					// Row index 18 holds FirstContentfulPaint in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First FirstContentfulPaint column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The same brace-less else: the dash test below runs regardless of the branch
					// taken.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgFirstContentfulPaint();         // fetching the values of first contentful paint
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min first contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max first contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR first contentful paint value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint VMR fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr FirstContentfulPaint  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD first contentful paint values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint standard deviation fills the fifth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median first contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint median fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile first contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile first contentful paint value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile first contentful paint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of first contentful paint metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for LargestContentfulPaint
					iRow++;

					// Row index 19 holds LargestContentfulPaint in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First LargestContentfulPaint column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is conditional; the parse-or-dash step always follows.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgLargestContentfulPaint();         // fetching the values of largest contentful paint
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min largest contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max largest contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR largest contentful paint value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint VMR fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr LargestContentfulPaint  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD largest contentful paint values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint standard deviation fills the fifth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median largest contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint median fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile largest contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile largest contentful paint value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile largest contentful paint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of LargestContentfulPaint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for CumLayoutShift
					iRow++;

					// Row index 20 holds CumLayoutShift in the ten-cell layout. Its values are
					// fractions, so a string such as "0.05" is stored as the double 0.05.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First CumLayoutShift column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is conditional; the parse-or-dash step always follows.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgCumLayoutShift();         // fetching the values of cumulative layout shift
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min cumulative layout shift
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first; a value of "0" is a real zero and is
					// stored, not dashed.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max cumulative layout shift
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR cumulative layout shift value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift VMR fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr CumLayoutShift  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD cumulative layout shift values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift standard deviation fills the fifth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median cumulative layout shift values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift median fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile cumulative layout shift values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile cumulative layout shift value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile cumulative layout shift

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of CumLayoutShift

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);
					
					//setting row values for TotalBlockingTime
					iRow++;

					// Row index 21 holds TotalBlockingTime and is the last row. rowRefList must
					// hold at least 22 rows, indexes 0 to 21, for this row to be reached.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First TotalBlockingTime column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is conditional; the parse-or-dash step always follows.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgTotalBlockingTime();         // fetching the values of total blocking time
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min total blocking time
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMinTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max total blocking time
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR total blocking time value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime VMR fills the fourth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getVmrTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr TotalBlockingTime  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD total blocking time values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime standard deviation fills the fifth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getStdTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median total blocking time values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime median fills the sixth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getMedianTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile total blocking time values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile total blocking time value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile total blocking time

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of TotalBlockingTime

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The last cell written: the session count, in column iPageName + 10 of row
					// 21.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size TotalBlockingTime = "+strColValue);
					// After this cell, all 22 rows are filled. Nothing is returned; the result
					// exists only in the caller's rows.
					cell.setCellStyle(style);

				}
				catch (Exception e)
				{
					// Every exception raised while filling ends up here and is only logged. That
					// covers a row index past the end of rowRefList, a null bPageValue, a null
					// statistic string or a string Double.parseDouble rejects. Cells already
					// written stay in the rows, every later cell is left untouched, and the caller
					// returns normally with no sign that the page is only partly filled.
					Log.stackTraceLog(className, "createHSSFFont", "", "", "Exception", e);
				}

			}

    private static int getFillRowNum() {
        return fillRowNum;
    }

    private static void setFillRowNum(int fillRowNum) {
        Excel.fillRowNum = fillRowNum;
    }

    private static int getFillColNum() {
        return fillColNum;
    }

    private static void setFillColNum(int fillColNum) {
        Excel.fillColNum = fillColNum;
    }

    private static String getPageName() {
        return pageName;
    }

    private static void setPageName(String pageName) {
        Excel.pageName = pageName;
    }

    private static String getHostName() {
        return hostName;
    }

    private static void setHostName(String hostName) {
        Excel.hostName = hostName;
    }

    /**
     * Returns the index of the given page name in the page name list, or -1 if absent.
     */
    private static int getRowForPage(String page) {
        int row = -1;
        for (int idx = 0; idx < arrPageNames.length; idx++) {
            if (arrPageNames[idx].trim().equals(page.trim())) {
                row = idx;
                break;
            }
        }
        return row;
    }

    /**
     * Returns the index of the given host name in the host name list, or -1 if absent.
     */
    private static int getColForHost(String host) {
        int col = -1;
        for (int idx = 0; idx < arrHostNames.length; idx++) {
            if (arrHostNames[idx].trim().equals(host.trim())) {
                col = idx;
                break;
            }
        }
        return col;
    }

    /**
     * Creates a bold 8 point font in the given workbook; returns null on failure.
     */
    static public Font fontFactory(Workbook fbook) {
        try {
            java.awt.Font thisFont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 8);
            Font font = fbook.createFont();
            font.setFontName(thisFont.getName());
            font.setItalic(thisFont.isItalic());
            // 700 is the bold weight and 400 the normal one. Returns null if the font cannot be
            // created.
            font.setBoldweight(thisFont.isBold() ? (short) 700 : (short) 400);
            font.setFontHeightInPoints((short) thisFont.getSize());
            font.setUnderline(org.apache.poi.ss.usermodel.Font.U_NONE);
            return font;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Generates an <code>.xls</code> file for a hierarchical report.
     * @param caption               Caption of the excel file
     * @param commonPath            Empty to write to outputFilePath, otherwise the file is written to the common file path
     * @param outputFilePath        Path for the excel file to be generated
     * @param paragraph             Introductory paragraph
     * @param data                  Data for first table (first row holds the report information)
     * @param nColumn               First table column count
     * @param firstSkipCol          Columns to be excluded from rendering (first table)
     * @param secondTableHeader     Data for second table header
     * @param secondTableData       Data for second table body
     * @param secondColumnCount     Second table column count
     * @param secondSkipCol         Columns to be excluded from rendering (second table)
     * @param strImageName          Image name; when not empty, rows are reserved for the image
     * @param strBHReason           When not null, a note about non business hours is added
     * @param strTimeZone           Time zone
     * @param strTestPassword       Text shown after the generation time; surrounding parentheses are removed
     * @return                      Name/path of the excel file generated, empty on failure
     */
    public static String generateExcelHierarchical(String caption, String commonPath, String outputFilePath, String[] paragraph, String data[][],
            int nColumn, String firstSkipCol, String[] secondTableHeader,
            String[][] secondTableData, int secondColumnCount, String secondSkipCol,
            String strImageName, String strBHReason, String strTimeZone, String strTestPassword) {
        Log.debugLog(className, "generateExcelHierarchical", "", "", "Method Called");

        Excel.strImageName = strImageName;
        // "(abc)" becomes "abc", and only when both brackets are present. The end note adds its
        // own parentheses, so the text shows as (abc).
        if (strTestPassword != null && strTestPassword.startsWith("(") && strTestPassword.endsWith(")")) {
            strTestPassword = strTestPassword.substring(1, strTestPassword.length() - 1);
        }

        FileOutputStream out = null;
        int currenyCol = 0;
        String trimmedCaption = rptUtilsBean.trimQuery(caption.replaceAll(":", "-"));
        String trimmedFileName;
        // Row 0 of data is the report information and the rest is the table body. The body width
        // comes from data[1], so data needs at least two rows, and no later row may be longer than
        // data[1]. This runs before the try block, so a failure here reaches the caller instead of
        // returning "".
        String[][] data2D = new String[data.length - 1][data[1].length];
        for (int i = 1; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                data2D[i - 1][j] = data[i][j];
            }
        }
        // The skip list is "|"-separated. An empty list becomes the single marker "-1", meaning
        // nothing is skipped. For example, 8 columns with "2|5" leave 6 visible.
        arrSkip = PDF.split(firstSkipCol, "|");
        if (firstSkipCol.equals("")) {
            arrSkip = new String[1];
            arrSkip[0] = "-1";
        }
        int totalColumns = nColumn;
        if (!arrSkip[0].equals("-1")) {
            nColumn = nColumn - arrSkip.length;
        }
        // A visible count of 3 or less is raised to 5. This count sets the merge widths and the
        // alignCell size, but not how many data columns are read: 4 columns with one skipped gives
        // 5 here.
        if (nColumn <= 3) {
            nColumn = 5;
        }
        colCountForFirstNew = totalColumns;

        int len = data2D.length;
        if (secondTableData != null) {
            int secondVisibleColumns = secondTableData[0].length - PDF.split(secondSkipCol, "|").length;
        }

        // The statics keep their values from the previous report, so the per-report counters start
        // again here.
        secondHeader = 0;
        increment = 0;
        title = trimmedCaption;
        Excel.i = 0;
        String filePath = "";

        try {
            // commonPath is only tested for being empty. When it is not empty, the file goes to
            // the configured commonFilePath folder and only the file name is returned.
            if (commonPath.equals("")) {
                filePath = outputFilePath;
                File oldFile = new File(filePath);
                // An existing file is deleted before the stream is opened, so the report replaces
                // it.
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                out = new FileOutputStream(filePath);
            } else {
                trimmedFileName = trimmedCaption + "" + counter + ".xls";
                File oldFile = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + trimmedFileName);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                out = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + trimmedFileName);
                filePath = trimmedFileName;
                counter++;
            }
            workbook = new XSSFWorkbook();
            Excel.setDefaultWorkBookCellStyles(true);
            // Excel limits sheet names to 31 characters, so the caption is cut to 30.
            Sheet sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(trimmedCaption, 30));

            Excel.sheetCell = sheet;
            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));

            Excel.evenRowcellStyle = workbook.createCellStyle();
            Excel.oddRowcellStyle = workbook.createCellStyle();
            sheet.createDrawingPatriarch();

            Excel.setLogoCellHierarchical(sheet);
            // The logo occupies row 0, so the heading goes on row 1. The merge below is fixed to
            // row 1 for that reason.
            Excel.i++;
            // 5500 units are 5500/256, about 21 characters. This default applies only when no
            // widths are preset in cellWidth.
            if (cellWidth.length == 0) {
                for (int m = 0; m < totalColumns; m++) {
                    sheet.setColumnWidth((short) m, 5500);
                }
            }
            // Heading Starts here
            int s = Excel.i;
            XSSFCellStyle heading = (XSSFCellStyle) workbook.createCellStyle();
            int w = Excel.i;
            Cell cell = createHSSFCell(sheet, trimmedCaption, Excel.i++, currenyCol);
            org.apache.poi.ss.usermodel.Row row = sheet.getRow(w);
            if (row == null) {
                row = sheet.createRow(w);
            }
            formatCellHierarchical(cell, false, heading, row);
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 10));
            // Heading Ends here

            Excel.i++;

            if (paragraph != null) {
                paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
                paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
                paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));
                XSSFCellStyle heading2 = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle heading3 = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle heading4 = (XSSFCellStyle) workbook.createCellStyle();

                for (int k = 0; k < paragraph.length; k++) {
                    s = Excel.i;
                    Cell paraCell = createHSSFCell(sheet, paragraph[k], Excel.i++, 0);
                    // The first line uses flag 0 and the last uses flag 2. A single line counts as
                    // the first, because k == 0 is tested before the last-line case. Each line is
                    // merged across the visible columns.
                    if (k == 0) {
                        formatParaCellHierarchical(paraCell, heading3, 0);
                    } else if (k == paragraph.length - 1) {
                        formatParaCellHierarchical(paraCell, heading4, 2);
                    } else {
                        formatParaCellHierarchical(paraCell, heading2, 1);
                    }
                    sheet.addMergedRegion(new CellRangeAddress(s, s, 0, nColumn - 1));
                }
                Excel.i++;
            }

            if (!Excel.strImageName.equals("")) {
                ClientAnchor anchor = new XSSFClientAnchor(0, 0, 0, 255, 0, (Excel.i + 1), 10, 29);
                anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
                Excel.i++;
            }

            // Reserve rows for the image
            if (!Excel.strImageName.equals("")) {
                if (paragraph != null) {
                    // The 29 reserved rows are reduced by the paragraph line count. For example, i
                    // = 6 with 2 lines gives 33.
                    Excel.i = (Excel.i + 29) - paragraph.length;
                } else {
                    Excel.i = Excel.i + 29;
                }
            }

            int k = Excel.i;
            int i;
            int j;
            alignCell = new String[nColumn];
            XSSFCellStyle styleForRed = (XSSFCellStyle) workbook.createCellStyle();
            styleForRed.setFillForegroundColor(new XSSFColor(new Color(255, 0, 0)));
            // data[0] needs at least eight entries, because entry 7 is read while j is 2. Each
            // entry gets its own row in column 0. Entries 3 and 7 take no row. Entry 9 equal to
            // "NA" and any entry past 9 give a row with empty text. A ten-entry info row uses
            // eight rows.
            for (j = 0; j < data[0].length; j++) {
                String value = "";
                if (j == 0) {
                    value = "Report time Period : " + data[0][j];
                }
                if (j == 1) {
                    value = "Metrices sources : " + data[0][j];
                }
                if (j == 2 && data[0][7].equalsIgnoreCase("true")) {
                    value = "Session Time Period : " + data[0][j];
                }
                if (j == 2 && !data[0][7].equalsIgnoreCase("true")) {
                    value = "Test Time Period : " + data[0][j];
                }
                if (j == 3) {
                    continue;
                }
                if (j == 4) {
                    value = "View by : " + data[0][j];
                }
                if (j == 5) {
                    value = "Environment Name : " + data[0][j];
                }
                if (j == 6) {
                    value = "Report name : " + data[0][j];
                }
                if (j == 7) {
                    continue;
                }
                if (j == 8) {
                    value = "Test Run : " + data[0][j];
                }
                if (j == 9 && !data[0][9].equalsIgnoreCase("NA")) {
                    value = "Meta Data : " + data[0][j];
                }

                org.apache.poi.ss.usermodel.Row headerRow = sheet.getRow(k);
                if (headerRow == null) {
                    headerRow = sheet.createRow(k);

                }
                headerRow.setRowStyle(styleForRed);
                // Width is 256 units per character plus two characters of padding, capped at
                // 10000. For example, 30 characters give 8192 and 50 characters give 10000. The
                // width goes to column j, while the text always goes into column 0.
                sheet.setColumnWidth(j, 256 * (value.length() + 2) > 10000 ? 10000 : 256 * (value.length() + 2));
                try {
                    createHSSFCell(sheet, value, k, currenyCol).setCellStyle(styleForRed);
                } catch (Exception e) {
                    Log.stackTraceLog(className, "generateExcelHierarchical", "", "", "Exception", e);
                }
                cellWidthCounter++;
                k = k + 1;
            }

            // These merges use fixed rows 3 to 9. They line up with the info entries only when the
            // block starts at row 3 (logo row 0, heading row 1, one blank row), which holds only
            // with no paragraph and no image. Row 7 is left unmerged.
            sheet.addMergedRegion(new CellRangeAddress(3, 3, 0, 2));
            sheet.addMergedRegion(new CellRangeAddress(4, 4, 0, 1));
            sheet.addMergedRegion(new CellRangeAddress(5, 5, 0, 2));
            sheet.addMergedRegion(new CellRangeAddress(6, 6, 0, 1));
            sheet.addMergedRegion(new CellRangeAddress(8, 8, 0, 1));
            sheet.addMergedRegion(new CellRangeAddress(9, 9, 0, 1));

            // Eight is the number of rows written for a ten-entry info row. The tables themselves
            // are placed by k.
            Excel.i += 8;
            int index = 0;
            // Skip matching assumes firstSkipCol lists ascending column numbers: index only moves
            // on a match and wraps to 0 after the last entry, so "5|2" never skips column 2. The
            // "-1" marker never matches, so every column is drawn. A non-numeric entry throws
            // NumberFormatException, which the outer catch turns into an empty return.
            for (i = 0; i < len; i++) {
                int colIndex = 0;
                colCounter = 0;
                cellWidthCounter = 0;
                for (j = 0; j < colCountForFirstNew; j++) {
                    if (arrSkip.length > 0) {
                        if (j != Integer.parseInt(arrSkip[index]) && colIndex < nColumn) {
                            // A body row shorter than the column index gets a single space, so the
                            // table keeps its shape. Even and odd body rows alternate between the
                            // two styles.
                            if (data2D[i].length <= j) {
                                Excel.createAndFormatTableCellHierarchical(" ", i, colIndex, sheet, k, evenRowcellStyle, nColumn);
                            } else {
                                if (i % 2 == 0) {
                                    Excel.createAndFormatTableCellHierarchical(data2D[i][j], i, colIndex, sheet, k, evenRowcellStyle, nColumn);
                                } else {
                                    Excel.createAndFormatTableCellHierarchical(data2D[i][j], i, colIndex, sheet, k, oddRowcellStyle, nColumn);
                                }
                            }
                            colIndex++;
                            cellWidthCounter++;
                        } else {
                            index++;
                            if (index > arrSkip.length - 1) {
                                index = 0;
                            }
                        }
                    }
                }
                k++;
            }
            Excel.setTableEndRowHierarchical(sheet, k, nColumn);
            // Row 0 is merged across nColumn + 1 columns.
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, nColumn));
            if (secondTableData == null) {
                XSSFCellStyle heading1 = (XSSFCellStyle) workbook.createCellStyle();
                // Three blank rows separate the table from the end note.
                k = k + 4;
                // cell is the heading cell. Java's TimeZone falls back to GMT for an unknown zone
                // id.
                String endNote = "End of '" + cell + "'  (report generated on " + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(strTimeZone)) + " (" + strTestPassword + ")).";
                i = i + 1;
                Excel.createAndFormatCellHierarchical(endNote, i + 1, currenyCol, sheet, k, heading1);
                sheet.addMergedRegion(new CellRangeAddress(k, k, 0, nColumn));

                k++;

                if (strBHReason != null) {

                    i = i + 1;
                    Excel.createAndFormatCellHierarchical("NOTE : This report contains Non Business Hours and the data of Non Business Hours are excluded from the report.", i + 3, currenyCol, sheet, k, heading1);
                    sheet.addMergedRegion(new CellRangeAddress(k, k, 0, nColumn));

                }
            }
            // Second table handle start here
            int nRows2 = 0;
            if (secondTableData != null) {
                // The second table replaces arrSkip with its own list, and the second list stays
                // in arrSkip after the call.
                arrSkip = null;
                arrSkip = PDF.split(secondSkipCol, "|");
                if (secondSkipCol.equals("")) {
                    arrSkip = new String[1];

                    arrSkip[0] = "-1";
                }
                if (!arrSkip[0].equals("-1")) {
                    int secondVisibleColumns = secondColumnCount - arrSkip.length;
                }
                colCountForSecondNew = secondColumnCount;

                nRows2 = secondTableData.length;
                Excel.drawSecondTableHierarchical(k, secondColumnCount, nRows2, sheet, secondTableHeader, secondTableData);
            }
            // Second table handle end here
            Excel.tableCellAlignmentArray = new String[]{};
            Excel.cellWidth = new int[]{};
            Excel.secondTableCellAlignArr = new String[]{};
            Excel.cellWidthSecond = new int[]{};
            Excel.firstRowColumnLength = 0;
            workbook.write(out);
        } catch (IOException ioe) {
            filePath = "";
        } catch (Exception e) {
            filePath = "";
        } finally {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            } catch (IOException ioe) {
                Log.stackTraceLog(className, "generateExcelHierarchical", "", "", "Exception", ioe);
            }
        }
        return filePath;
    }

    /**
     * Places the logo image at the top left corner of the sheet.
     *
     * @param sheet
     */
    private static void setLogoCellHierarchical(Sheet sheet) {
        Log.debugLog(className, "setLogoCellHierarchical", "", "", "Method Called");
        try {
            Drawing drawing = sheet.createDrawingPatriarch();

            org.apache.poi.ss.usermodel.Row row = sheet.getRow(0);
            if (row == null) {
                row = sheet.createRow((short) 0);
            }
            // Row heights are in twentieths of a point: 900 is 45 points.
            row.setHeight((short) 900);
            CreationHelper helper = workbook.getCreationHelper();
            ClientAnchor client = helper.createClientAnchor();
            client.setCol1(0);

            client.setRow1(0);
            // If the logo cannot be read, the error is logged and the sheet has no logo. The
            // report is still generated.
            FileInputStream fsIP = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");  //Read the logo image
            byte[] bytes = IOUtils.toByteArray(fsIP);
            int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
            fsIP.close();
            Picture pict = drawing.createPicture(client, pictureIdx);
            // The picture is scaled relative to its own size: 1.2 wide and 0.9 high. The stats
            // sheet uses 0.4 wide.
            pict.resize(1.2, 0.9);
        } catch (Exception e) {
            Log.stackTraceLog(className, "setLogoCellHierarchical", "", "", "Exception", e);
        }
    }

    /**
     * Places the logo image at the top left corner of a stats sheet.
     *
     * @param sheet
     */
    private static void setLogoCellStats(Sheet sheet) {
        Log.debugLog(className, "setLogoCellStats", "", "", "Method Called");
        try {
            Drawing drawing = sheet.createDrawingPatriarch();

            org.apache.poi.ss.usermodel.Row row = sheet.getRow(0);
            if (row == null) {
                row = sheet.createRow((short) 0);
            }
            row.setHeight((short) 900);
            CreationHelper helper = workbook.getCreationHelper();
            ClientAnchor client = helper.createClientAnchor();
            client.setCol1(0);

            client.setRow1(0);
            FileInputStream fsIP = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");  //Read the logo image
            byte[] bytes = IOUtils.toByteArray(fsIP);
            int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
            fsIP.close();
            Picture pict = drawing.createPicture(client, pictureIdx);
            pict.resize(0.4, 0.9);
        } catch (Exception e) {
            Log.stackTraceLog(className, "setLogoCellStats", "", "", "Exception", e);
        }
    }

    /**
     * Method formatLogoCellHierarchical.
     *
     * @param cell Cell
     * @param thisFont Font
     */
    public static void formatLogoCellHierarchical(Cell cell, java.awt.Font thisFont) {
        Log.debugLog(className, "formatLogoCellHierarchical", "", "", "Method Called");
        try {
            XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();

            org.apache.poi.ss.usermodel.Font font = createHSSFFont(thisFont);
            style.setWrapText(false);

            style.setAlignment(style.ALIGN_LEFT);
            style.setAlignment(style.ALIGN_LEFT);
            java.awt.Color tempColor = NSColor.titleStripColor();
            // Only the red, green and blue values are copied, so alpha is dropped.
            java.awt.Color col = new java.awt.Color(tempColor.getRed(), tempColor.getGreen(), tempColor.getBlue());
            XSSFColor color = new XSSFColor(col);
            ((XSSFFont) font).setColor(color);
            style.setFont(font);

            style.setVerticalAlignment((VerticalAlignment.CENTER));

            cell.setCellStyle(style);
        } catch (Exception e) {
            Log.stackTraceLog(className, "formatLogoCellHierarchical", "", "", "Exception", e);
        }
    }

    /**
     * Method formatCellHierarchical.
     *
     * @param cell Cell
     * @param header boolean
     * @param cellStyle XSSFCellStyle
     * @param row org.apache.poi.ss.usermodel.Row
     */
    public static void formatCellHierarchical(Cell cell, boolean header, XSSFCellStyle cellStyle, org.apache.poi.ss.usermodel.Row row) {
        XSSFCellStyle style = null;
        Font font = null;
        try {
            // The caller's style object is changed in place, so each cell needs its own style
            // object. Otherwise one cell's settings change another.
            style = cellStyle;

            style.setFillForegroundColor(new XSSFColor(new Color(220, 246, 248)));

            style.setAlignment(style.ALIGN_CENTER);
            style.setFillPattern(style.SOLID_FOREGROUND);

            if (header) {
                // 375 is 18.75 points for header rows. Other rows get 620, which is 31 points.
                row.setHeight((short) 375);
                font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
                style.setBorderTop((style.BORDER_THIN));
                style.setVerticalAlignment(VerticalAlignment.CENTER);
                style.setBorderBottom((style.BORDER_THICK));
                style.setBottomBorderColor((short) 48);
                style.setBorderLeft((style.BORDER_THIN));
                style.setBorderRight((style.BORDER_THIN));

                String tempStr = "";
                if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                    tempStr = Double.toString(cell.getNumericCellValue());
                } else {
                    tempStr = cell.getStringCellValue();
                }
                // Numeric values are right aligned, others left aligned
                try {
                    tempStr = tempStr.replace(",", "");
                    Double.parseDouble(tempStr);
                    style.setAlignment(style.ALIGN_RIGHT);
                } catch (Exception e) {

                    style.setAlignment(style.ALIGN_LEFT);
                }

                style.setWrapText(true);

                style.setAlignment(style.ALIGN_CENTER);
                style.setVerticalAlignment(VerticalAlignment.CENTER);
                cell.setCellStyle(style);
                style.setFillForegroundColor(new XSSFColor(new Color(79, 129, 190)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) font).setColor(new XSSFColor(new Color(255, 255, 255)));
            } else {
                row.setHeight((short) 620);

                font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 16));
                style.setWrapText(false);

                style.setAlignment(style.ALIGN_LEFT);
                style.setVerticalAlignment(VerticalAlignment.CENTER);
                style.setFillForegroundColor(new XSSFColor(new Color(248, 251, 255)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) font).setColor(new XSSFColor(new Color(79, 129, 190)));
            }
            style.setFont(font);
            cell.setCellStyle(style);
        } catch (Exception e) {
            Log.stackTraceLog(className, "formatCellHierarchical", "", "", "Exception", e);
        }
    }

    /**
     * Method formatParaCellHierarchical.
     *
     * @param cell Cell
     * @param style XSSFCellStyle
     * @param flag int: 0 for the first line, 1 for middle lines, otherwise the last line
     */
    public static void formatParaCellHierarchical(Cell cell, XSSFCellStyle style, int flag) {
        Log.debugLog(className, "formatParaCellHierarchical", "", "", "Method Called");
        // paraFont, paraFontBI and paraFontI must be created first. If they are missing, the
        // exception is caught and logged, and the cell keeps its previous style. The fonts are
        // shared, so setting their colour affects every cell that uses them.
        try {
            style.setVerticalAlignment(VerticalAlignment.CENTER);
            if (flag == 1) {
                style.setFillForegroundColor(new XSSFColor(new Color(255, 255, 255)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) paraFont).setColor(new XSSFColor(new Color(0, 0, 0)));
                style.setFont(paraFont);
            } else if (flag == 0) {
                style.setFillForegroundColor(new XSSFColor(new Color(242, 242, 242)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) paraFontBI).setColor(new XSSFColor(new Color(79, 129, 190)));
                style.setFont(paraFontBI);
            } else {
                style.setFillForegroundColor(new XSSFColor(new Color(219, 229, 241)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) paraFontI).setColor(new XSSFColor(new Color(0, 0, 0)));
                style.setFont(paraFontI);
            }

            style.setAlignment(style.ALIGN_LEFT);
            cell.setCellStyle(style);
        } catch (Exception e) {
            Log.stackTraceLog(className, "formatParaCellHierarchical", "", "", "Exception", e);
        }
    }

	private static void createAndFormatTableCellHierarchical(String content, int rowCtr, int col, Sheet sheetCell,
			int cellRow, CellStyle CellStyle, int columnsCount) {
		Row rowObj = sheetCell.getRow(cellRow);
		if (rowObj == null)
			rowObj = sheetCell.createRow(cellRow);

		try {
			Cell cell = createHSSFCell(sheetCell, content, cellRow, col, false);
			// The row just before the current value of i is formatted as the header row; all other
			// rows get the table height, alignment and width.
			if (cellRow == (i - 1))
				formatCellHierarchical(cell, true, formatCellcellStyle, rowObj);
			else {
				// Heights are in twips (1/20 point): 575 gives 28.75 pt.
				rowObj.setHeight((short) 575);
				fillAlignmentArr(columnsCount);
				if (tableCellAlignmentArray.length == 0) {
					setDefaultAlignmentHierarchical(cell, columnsCount, rowCtr, col);
				} else {
					alignTableCellHierarchical(cell, rowCtr, columnsCount, tableCellAlignmentArray, col);
					// alignTableCellHierarchical acts only on the entry whose index equals
					// colCounter, so cells of a row must be created left to right, with colCounter
					// reset to 0 at the start of each row.
					colCounter = colCounter + 1;
				}
				if (cellWidth.length > 0) {
					setTableCellWidth(columnsCount, cell, cellWidth, cellRow);

				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "createAndFormatTableCellHierarchical", "", "", "Exception", e);
		}
	}

	/**
	 * The six alignment styles are shared by every cell, so setAlignment changes all cells already
	 * using that style. Row parity picks EVEN or ODD. POI's 1, 2 and 3 mean left, center and
	 * right, and any value other than LEFT or RIGHT is centered.
	 */
	private static void alignTableCellHierarchical(Cell cell, int row, int alignSize, String[] AlignArray, int col) {
		try {
			for (int i = 0; i < alignSize; i++) {
				if (i == colCounter) {
					if (AlignArray[i] != null) {
						if ((row) % 2 == 0) {
							if (AlignArray[i].equalsIgnoreCase("LEFT")) {
								cellStyle_LEFT_XSSF_EVEN.setAlignment((short) 1);
								cell.setCellStyle(cellStyle_LEFT_XSSF_EVEN);
								setTableRowColorHierarchical(cell, cellStyle_LEFT_XSSF_EVEN, (row));
							} else if (AlignArray[i].equalsIgnoreCase("RIGHT")) {
								cellStyle_RIGHT_XSSF_EVEN.setAlignment((short) 3);
								cell.setCellStyle(cellStyle_RIGHT_XSSF_EVEN);
								setTableRowColorHierarchical(cell, cellStyle_RIGHT_XSSF_EVEN, (row));
							} else {
								cellStyle_CENTER_XSSF_EVEN.setAlignment((short) 2);
								cell.setCellStyle(cellStyle_CENTER_XSSF_EVEN);
								setTableRowColorHierarchical(cell, cellStyle_CENTER_XSSF_EVEN, (row));
							}
							break;
						} else {
							if (AlignArray[i].equalsIgnoreCase("LEFT")) {
								cellStyle_LEFT_XSSF_ODD.setAlignment((short) 1);
								cell.setCellStyle(cellStyle_LEFT_XSSF_ODD);
								setTableRowColorHierarchical(cell, cellStyle_LEFT_XSSF_ODD, (row));
							} else if (AlignArray[i].equalsIgnoreCase("RIGHT")) {
								cellStyle_RIGHT_XSSF_ODD.setAlignment((short) 3);
								cell.setCellStyle(cellStyle_RIGHT_XSSF_ODD);
								setTableRowColorHierarchical(cell, cellStyle_RIGHT_XSSF_ODD, (row));
							} else {
								cellStyle_CENTER_XSSF_ODD.setAlignment((short) 2);
								cell.setCellStyle(cellStyle_CENTER_XSSF_ODD);
								setTableRowColorHierarchical(cell, cellStyle_CENTER_XSSF_ODD, (row));

							}
							break;
						}
					} else
						setDefaultAlignmentHierarchical(cell, alignSize, row, col);

				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "alignTableCellHierarchical", "", "", "Exception", e);
		}
	}

	private static void setDefaultAlignmentHierarchical(Cell cell, int j, int ctr, int col) {
		try {
			// Only the string "0" selects right alignment; any other value selects left.
			if (alignCell[col].equals("0")) // Handle 0 as alignRight for Second Table
			{
				if (ctr % 2 == 0)
					setTableRowColorHierarchical(cell, cellStyle_RIGHT_XSSF_EVEN, (ctr));
				else
					setTableRowColorHierarchical(cell, cellStyle_RIGHT_XSSF_ODD, (ctr));
			} else {
				if (ctr % 2 == 0)
					setTableRowColorHierarchical(cell, cellStyle_LEFT_XSSF_EVEN, (ctr));
				else
					setTableRowColorHierarchical(cell, cellStyle_LEFT_XSSF_ODD, (ctr));
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "setDefaultAlignmentHierarchical", "", "", "Exception", e);
		}
	}

	private static void setTableRowColorHierarchical(Cell Cell, XSSFCellStyle cellStyle, int cellRow) {
		Log.debugLog(className, "setTableRowColorHierarchical", "", "", "Method Called");

		try {
			cellStyle.setVerticalAlignment((short) 3);
			cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
			Cell.setCellStyle(cellStyle);
		} catch (Exception e) {
			Log.stackTraceLog(className, "setTableRowColorHierarchical", "", "", "Exception", e);
		}
	}

	/**
	 * Draws a thin 75-twip (3.75 pt) bar in the table header color across colCount cells to close
	 * the table.
	 */
	private static void setTableEndRowHierarchical(Sheet sheetCell, int row, int colCount) {
		Log.debugLog(className, "setTableEndRowHierarchical", "", "", "Method Called");

		try {
			Row rowObj = sheetCell.getRow(row);
			if (rowObj == null)
				rowObj = sheetCell.createRow(row++);
			rowObj.setHeight((short) 75);
			for (int j = 0; j < colCount; j++) {
				Cell Cell = rowObj.getCell((short) j);
				if (Cell == null)
					Cell = rowObj.createCell(((short) j));
				Cell.setCellType(Cell.CELL_TYPE_BLANK);
				XSSFCellStyle CellStyle = (XSSFCellStyle) workbook.createCellStyle();
				Color c = NSColor.tableHeaderColor();
				CellStyle.setFillForegroundColor(new XSSFColor(new Color(c.getRed(), c.getGreen(), c.getBlue())));
				CellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				Cell.setCellStyle(CellStyle);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "setTableEndRowHierarchical", "", "", "Exception", e);
		}
	}

	private static void createAndFormatCellHierarchical(String content, int rowCtr, int col, Sheet sheetCell, int cellRow,
			XSSFCellStyle cellStyle) {
		Log.debugLog(className, "createAndFormatCellHierarchical", "", "", "Method Called");

		Row rowObj = sheetCell.getRow(cellRow);
		if (rowObj == null)
			rowObj = sheetCell.createRow(cellRow);

		try {
			Cell cell = createHSSFCell(sheetCell, content, cellRow, col);
			rowObj.setHeight((short) 375);
			cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

			cellStyle.setFillForegroundColor(new XSSFColor(new Color(79, 129, 190)));

			cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);

			Font font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
			((XSSFFont) font).setColor(new XSSFColor(new Color(255, 255, 255)));
			cellStyle.setFont(font);
			cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

			cell.setCellStyle(cellStyle);

		} catch (Exception e) {
			Log.stackTraceLog(className, "createAndFormatCellHierarchical", "", "", "Exception", e);
		}
	}

	public static void drawSecondTableHierarchical(int row, int colCount, int rowCount, Sheet sheetCell, String[] secondTableHeaders,
			String[][] secondTableData) throws Exception {
		// arrSkip contains the columns which have to be skipped
		Log.debugLog(className, "drawSecondTableHierarchical", "", "", "Method Called");
		try {
			// Headers start on the row after row, one per row, each merged across the data
			// columns.
			increment = ++row;
			if (secondTableHeaders != null) {
				int intColCount = 0;
				paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
				paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
				paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));
				XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
				XSSFCellStyle styleF = (XSSFCellStyle) workbook.createCellStyle();
				XSSFCellStyle styleL = (XSSFCellStyle) workbook.createCellStyle();
				for (int i = 0; i < secondTableHeaders.length; i++) {
					int temp = increment;
					Cell cell = createHSSFCell(sheetCell, secondTableHeaders[i], increment++, 0);
					if (i == 0)
						formatParaCellHierarchical(cell, styleF, 0);
					else if (i == (secondTableHeaders.length - 1))
						formatParaCellHierarchical(cell, styleL, 2);
					else
						formatParaCellHierarchical(cell, style, 1);

					sheetCell.addMergedRegion(new CellRangeAddress(temp, temp, 0, colCount - 1));
				}

			}
			// Leaves one blank row between the headers and the data; secondHeader records the
			// first data row.
			secondHeader = ++increment;
			int a = 0, f = 0, ctr = 0;
			alignCell = new String[colCount];
			while (ctr < rowCount) {
				f = 0;
				colCounter = 0;
				cellWidthCounter = 0;
				for (int j = 0; j < colCountForSecondNew; j++)
				{
					if (arrSkip.length > 0)
					{
						// Skip entries must be integer strings in ascending column order, because
						// only arrSkip[a] is compared. Example: colCountForSecondNew 5, arrSkip
						// {"1","3"}, colCount 3 writes source columns 0, 2 and 4 to output columns
						// 0, 1 and 2, and a wraps back to 0 after "3".
						if (j != (Integer.parseInt(arrSkip[a])) && f < colCount) {
							if (ctr % 2 == 0) {
								createAndFormatTableCellHierarchical(secondTableData[ctr][j], ctr, f, sheetCell, increment,
										evenRowcellStyle, colCount);
							} else {
								createAndFormatTableCellHierarchical(secondTableData[ctr][j], ctr, f, sheetCell, increment,
										oddRowcellStyle, colCount);
							}
							f++;
							cellWidthCounter++;
						}

						else {
							a++;
							if (a > arrSkip.length - 1)
								a = 0;
						}
					}
				}
				increment++;
				ctr++;
			}
			// f comes from the last data row, so with rowCount 0 the end bar has no cells.
			setTableEndRowHierarchical(sheetCell, increment++, f);
			XSSFCellStyle cellStyle = (XSSFCellStyle) workbook.createCellStyle();
			// The footer lands two rows below the last data row, one row below the end bar.
			createAndFormatCellHierarchical("End of '" + title + "'  (report generated on " + sd.format(new Date()) + ").",
					++ctr + 1, 0, sheetCell, increment + 1, cellStyle);
			sheetCell.addMergedRegion(new CellRangeAddress(increment + 1, increment + 1, 0, colCount));
		}

		catch (Exception e) {
			Log.stackTraceLog(className, "drawSecondTableHierarchical", "", "", "Exception", e);
		}
	}

	public static String generateExcelForStats(String title, String fullPath, String fileName, String paraContent[],
			ArrayList<ArrayList<String>> arrFirstTable, int firstTableAlignArr[], String arrSkip, String secondTableHeaders[], String secondTableData[][],
			int colCountForSecondNew, String skippedColSecondTable, String imageName, String reportName) {
		return generateExcelForStats(title, fullPath, fileName, paraContent, arrFirstTable, firstTableAlignArr, arrSkip, secondTableHeaders, secondTableData,  colCountForSecondNew, skippedColSecondTable, imageName, 
				reportName,null);
	}
	
	/**
	 * Generates the statistics Excel report.
	 * 
	 * @param title
	 * @param fullPath
	 * @param fileName
	 * @param paraContent
	 * @param arrFirstTable
	 * @param firstTableAlignArr
	 * @param arrSkip
	 * @param secondTableHeaders
	 * @param secondTableData
	 * @param colCountForSecondNew
	 * @param skippedColSecondTable
	 * @param imageName
	 * @param reportName
	 * @param nonBusinessHours when not null, a note on excluded non business hours is added
	 * @return the generated file name, or an empty string on failure
	 */
	public static String generateExcelForStats(String title, String fullPath, String fileName, String paraContent[],
			ArrayList<ArrayList<String>> arrFirstTable, int firstTableAlignArr[], String arrSkip, String secondTableHeaders[], String secondTableData[][],
			int colCountForSecondNew, String skippedColSecondTable, String imageName, String reportName,String nonBusinessHours) {

		Log.debugLog(className, "generateExcelForStats", "", "", "Method Called");
		
		String
			strReportName = reportName + " - " + title,
			generatedFileName = "";
		
		FileOutputStream excelReport = null;
		File deleteFile = null;
		
		boolean isSampleWise = false;
		// "isSampleWise" is a flag rather than a skip list: it selects the sample-wise column
		// widths and then counts as "no columns skipped". arrSkip must not be null, since this
		// runs before the try block and an exception here leaves the method.
		if(arrSkip.equalsIgnoreCase("isSampleWise"))
		{
			isSampleWise = true;
			arrSkip = "";
		}	
		// Columns to skip in the secondary headers
		Excel.arrSkip = PDF.split(arrSkip, "|");

		// "-1" is a sentinel that matches no column index, so an empty list skips nothing.
		if (arrSkip.equals("")) {
			Excel.arrSkip = new String[1];
			Excel.arrSkip[0] = "-1";
		}
		
		int
			firstRowColCount = arrFirstTable.size(),
			secondTableAleColCount = 0;
		
		if (secondTableData != null) {

			// Runs outside the try block, so a non-null secondTableData with no rows makes the
			// method throw instead of returning "".
			secondTableAleColCount = secondTableData[0].length
					- PDF.split(skippedColSecondTable, "|").length;

		}
		int alignArr = 0;
		secondHeader = 0;
		increment = 0;
		Excel.title = strReportName;
		i = 0;
			
		try {

			// fullPath is only tested for emptiness. Empty means fileName is used as given;
			// otherwise the name is built from the report name and counter under commonFilePath.
			// Any existing file of that name is deleted first.
			if (fullPath.equals("")) {
				generatedFileName = fileName;
				deleteFile = new File(generatedFileName);
				if (deleteFile.exists())
					deleteFile.delete();
				// The stream is opened before the sheet is drawn, so a later failure returns ""
				// but leaves an empty file at the path.
				excelReport = new FileOutputStream(generatedFileName);
			}
			else {
				// HAR reports get their own file name
				if(skippedColSecondTable.equals("har"))
					generatedFileName = "PageDetailReport_" + counter + ".xls";
				else
					generatedFileName = strReportName + counter + ".xls";
				
				deleteFile = new File(Config.getValueWithPath("commonFilePath",
						"webapps/common")
						+ "/" + generatedFileName);
				if (deleteFile.exists())
					deleteFile.delete();

				excelReport = new FileOutputStream(Config.getValueWithPath("commonFilePath",
						"webapps/common")
						+ "/" + generatedFileName);

				// counter rises only for built names, so successive reports in one process become
				// "<name>1.xls", "<name>2.xls" and so on.
				++counter;
				Log.debugLog(className, "generateExcelForStats", "", "",
						"Generated Excel filename is " + generatedFileName);
			}

			workbook = new HSSFWorkbook();
			cellStyleString = workbook.createCellStyle();
			cellStyleNumeric = workbook.createCellStyle();
			// Excel sheet names are limited to 31 characters.
			Sheet hssfSheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(strReportName,30));
			sheetCell = hssfSheet;

			tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));

			Drawing drawing = (hssfSheet).createDrawingPatriarch();
			//Inserting logo by using Workbook method
			setLogoCellStats(hssfSheet);
			// Row 0 holds the logo, so the title goes on row 1, which is why the merge below is
			// fixed at row 1.
			i++;
			//Setting the width for each column 
			
			if (cellWidth.length == 0) {
				for (int j = 0; j < 100; j++) {
					if (j == 0) {
						if(isSampleWise)
							hssfSheet.setColumnWidth(0, 5000);
						else
							hssfSheet.setColumnWidth(0, 17500);
					}
					else
						if(isSampleWise)
							hssfSheet.setColumnWidth((short) j, 8000);
						else
							hssfSheet.setColumnWidth((short) j, 5500);
				}
			}
			int row = i, col = 0;
			CellStyle cellStyle = workbook.createCellStyle();
			Cell cell = createHSSFCell(hssfSheet, strReportName, i++, col);
			Row rowObj = (hssfSheet).getRow(row);
			if (rowObj == null)
				rowObj = (hssfSheet).createRow(row);
			formatCell(cell, false, cellStyle, rowObj);
			// firstTableAlignArr must have at least one element; the title spans columns 0 to
			// firstTableAlignArr[0].
			hssfSheet.addMergedRegion(new CellRangeAddress(1, 1, 0,
					firstTableAlignArr[0]));
			i++;
			// arrFirstTable must not be empty. Its first list is written one string per row from
			// row 4, leaving rows 2 and 3 blank.
			ArrayList<String> arrTempList = arrFirstTable.get(0);
			i++;
			for (int m = 0; m < arrTempList.size(); m++) {
				hssfSheet.createRow(i).createCell(0).setCellValue(
						arrTempList.get(m));
				i++;
			}
			i++;
			if (paraContent != null) {
				int ctr0 = 0;
				paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD,
						10));
				paraFontBI = createHSSFFont(new java.awt.Font("Verdana",
						java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
				paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC,
						10));
				CellStyle style = workbook.createCellStyle();
				CellStyle styleF = workbook.createCellStyle();
				CellStyle styleL = workbook.createCellStyle();
				for (ctr0 = 0; ctr0 < paraContent.length; ctr0++) {
					int temp = i;
					cell = createHSSFCell(hssfSheet, paraContent[ctr0], i++, col);
					if (ctr0 == 0)
						formatParaCell(cell, styleF, 0);
					else if (ctr0 == (paraContent.length - 1))
						formatParaCell(cell, styleL, 2);
					else
						formatParaCell(cell, style, 1);
					hssfSheet.addMergedRegion(new CellRangeAddress(temp, temp, 0,
							firstTableAlignArr[0] + 15)); // merging rows
					// for split view
				}
				i++;
			}

			// The picture name comes from the static strImageName. The anchor runs from the row
			// after i to row 29, across columns 0 to 10.
			if (!strImageName.equals("")) {
				HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 0, 255, (short) 0,
						++i, (short) 10, 29);
				anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
				drawing.createPicture(
						anchor,
						loadPicture(Config.getValueWithPath("commonFilePath", "webapps/common")+"/" + strImageName, workbook));
			}
			if (!strImageName.equals("")) {
				if (paraContent != null) {
					// Moves i past the rows covered by the picture: 29 rows, less one for each
					// paragraph line.
					i = i + 29 - paraContent.length;
				} else {
					i += 29;
				}
			}
			int height = i;
			int firstTableheaderCount = 0, secondTableHeaderCount = 0, noOfColAdded = 0;
			// alignCell ends up sized by the last entry only: {3,5} gives length 5.
			for (int ti = 0; ti < firstTableAlignArr.length; ti++) {
				alignCell = new String[firstTableAlignArr[ti]];
			}
			createAndFormatTableCellForStats(arrFirstTable, hssfSheet, height,
					firstTableAlignArr, firstTableheaderCount, secondTableHeaderCount,
					firstTableAlignArr, noOfColAdded, isSampleWise);

			int rowCountSecondTable = 0;
			if (secondTableData != null) {

				// From here arrSkip holds the second table's skip list, with the same "-1"
				// sentinel.
				Excel.arrSkip = null;
				Excel.arrSkip = PDF.split(skippedColSecondTable, "|");
				if (skippedColSecondTable.equals(""))
				{
					Excel.arrSkip = new String[1];
					Excel.arrSkip[0] = "-1";
				}

				int secondTableColCount;
				// Skipped columns reduce the width: 8 columns with "2|5" give 6.
				if (!Excel.arrSkip[0].equals("-1"))
					secondTableColCount = colCountForSecondNew
							- Excel.arrSkip.length;
				else
					secondTableColCount = colCountForSecondNew;
				
				Excel.colCountForSecondNew = colCountForSecondNew;
				drawSecondTable(height, secondTableColCount, secondTableData.length,
						hssfSheet, secondTableHeaders, secondTableData);
			}
			// Note on non business hours
			if(nonBusinessHours != null){
			// The note row is 7 plus the total number of strings in all first-table lists: lists
			// of 3 and 4 put it on row 14.
			int r = 7 ;
			for(int j=0;j<arrFirstTable.size();j++)
			{
				ArrayList<String> arr = arrFirstTable.get(j);
				r += arr.size();
			}
			Cell noteCell = createHSSFCell(hssfSheet, 
					"NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", r, 0);
			CellStyle paraStyle = workbook.createCellStyle();
			formatParaCell(noteCell, paraStyle,0);
			}
			// These resets run only when nothing before them throws; after a failure the next call
			// sees the old arrays.
			tableCellAlignmentArray = new String[0]; // Set table Cell
			// Alignment as Default
			cellWidth = new int[0]; // Set cell width to 0
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
			firstRowColumnLength = 0;
			workbook.write(excelReport);

		} catch (IOException e) {
			generatedFileName = "";
			Log.stackTraceLog(className, "generateExcelForStats", "", "",
					"IOException", e);
		} catch (Exception e) {
			generatedFileName = "";
			Log.stackTraceLog(className, "generateExcelForStats", "", "",
					"IOException", e);
		} finally {
			// Closes the stream on success and failure alike.
			try {
				if (excelReport != null) {
					excelReport.close();
					excelReport = null;
				}

			} catch (IOException ioe) {
				Log.stackTraceLog(className, "generateExcelForStats", "",
						"", "IOException", ioe);
			}
		}
		return generatedFileName;
	}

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
      // The table sets its own widths, so cellWidth is cleared for the next export's defaults.
      cellWidth = new int[0];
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
                    r = sheet.createRow(iRow);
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
      r = sheet.createRow(iRow);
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
      r = sheet.createRow(sum);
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
      Row row = sheet.getRow(0);
      if(row == null)
        row = sheet.createRow(0);
        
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

	public static String generateExcelForSummaryForMultiDC(String title, String excelDirectory, String xlsFileName,
			String[] directoryList, HashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> keyValueObj,
			int[] columnLength, String errorCategories, String[] newArrSecondHeader, String[][] arrSecondNew,
			int colCountForSecondNew, String reportType, String topPage, String[] cols, String colString) {

		Log.debugLog(className, "generateExcelForStats", "", "", "Method Called");

		String myDirectory = "";
		// "-1" marks "nothing to skip" when no categories are given.
		arrSkip = PDF.split(errorCategories, "|");
		if (errorCategories.equals("")) {
			arrSkip = new String[1];
			arrSkip[0] = "-1";
		}
		FileOutputStream fileOut = null;
		secondHeader = 0;
		increment = 0;
		Excel.title = title;
		i = 0;
		try {
			// An empty directory means xlsFileName is used as the whole path and counter is
			// neither appended nor advanced.
			if (excelDirectory.equals("")) {
				myDirectory = xlsFileName;
				File file = new File(myDirectory);
				if (file.exists()) {
					file.delete();
				}
				fileOut = new FileOutputStream(myDirectory);
			} else {
				// "har" reports ignore the given directory and file name.
				if (reportType.equals("har")) {
					myDirectory = "PageDetailReport_" + counter + ".xls";
				} else {
					myDirectory = excelDirectory + xlsFileName + counter + ".xls";
				}

				File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + myDirectory);
				if (file.exists()) {
					file.delete();
				}
				fileOut = new FileOutputStream(
						Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + myDirectory);
				// Advanced only after the stream opened, so a failed open reuses the number.
				counter++;
				Log.debugLog(className, "generateExcelForStats", "", "", "Generated Excel filename is " + myDirectory);
			}

			workbook = new XSSFWorkbook();

			cellStyle_LEFT = (XSSFCellStyle) workbook.createCellStyle();

			cellStyle_RIGHT = (XSSFCellStyle) workbook.createCellStyle();

			cellStyle_CENTER = (XSSFCellStyle) workbook.createCellStyle();

			leftCellStyle = (XSSFCellStyle) workbook.createCellStyle();

			rightCellStyle = (XSSFCellStyle) workbook.createCellStyle();

			cellStyleNumeric = (XSSFCellStyle) workbook.createCellStyle();

			cellStyleString = (XSSFCellStyle) workbook.createCellStyle();

			// Excel sheet names are limited to 31 characters, so the title is cut near 30.
			Sheet sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(title, 30));
			Excel.sheetCell = sheet;

			tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));

			evenRowcellStyle = workbook.createCellStyle();
			oddRowcellStyle = workbook.createCellStyle();

			setLogoCellForSummary(sheet);
			i++;

			// Units are 1/256 of a character, so each of the first 100 columns is about 39
			// characters wide.
			for (int j = 0; j < 100; j++) {
				sheet.setColumnWidth((short) j, (short) 10000);
			}

			XSSFCellStyle pageSummaryhArdcodedHeadingCellStyle = (XSSFCellStyle) workbook.createCellStyle();

			int headingCellRowIndex = i;
			Cell headingCell = createHSSFCell(sheet, title, i++, 0);
			Row headingRow = sheet.getRow(headingCellRowIndex);
			if (headingRow == null) {
				headingRow = sheet.createRow(headingCellRowIndex);
			}
			// Merges A2:E2, which lines up with the heading only when it lands on row index 1.
			sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 4));

			formatCellForSummary(headingCell, false, pageSummaryhArdcodedHeadingCellStyle, headingRow);

			i++;
			CellStyle secondTableCellStyle = workbook.createCellStyle();

			createAndFormatTableCellForSummaryForMultiDC(keyValueObj, sheet, i, columnLength, newArrSecondHeader,
					colString);

			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];

			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
			firstRowColumnLength = 0;

			workbook.write(fileOut);
		} catch (Exception e) {
			// An empty return tells the caller no file was produced.
			myDirectory = "";
			Log.stackTraceLog(className, "generateExcelForStats", "", "", "IOException", e);
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
					fileOut = null;
				}
			} catch (IOException e) {
				Log.stackTraceLog(className, "generateExcelForStats", "", "", "IOException", e);
			}
		}
		// In the directory branch this is the name relative to the common path, not the full path.
		return myDirectory;
	}

	/**
	 * Same file handling as the multi-DC version, with one table set and an optional note row
	 * after it.
	 */
	public static String generateExcelForSummary(String title, String excelDirectory, String xlsFileName,
			String[] directoryList, ArrayList<HashMap<String, ArrayList<String>>> keyValueObj, int[] columnLength,
			String errorCategories, String[] newArrSecondHeader, String[][] arrSecondNew, int colCountForSecondNew,
			String reportType, String topPage, String[] cols, String colString, String note) {

		Log.debugLog(className, "generateExcelForStats", "", "", "Method Called");

		String myDirectory = "";
		arrSkip = PDF.split(errorCategories, "|");
		if (errorCategories.equals("")) {
			arrSkip = new String[1];
			arrSkip[0] = "-1";
		}
		keyValueObj.size();
		if (arrSecondNew != null) {
			int skippedColCount = arrSecondNew[0].length - PDF.split(reportType, "|").length;
		}
		FileOutputStream fileOut = null;
		secondHeader = 0;
		increment = 0;
		Excel.title = title;
		i = 0;
		try {
			if (excelDirectory.equals("")) {
				myDirectory = xlsFileName;
				File file = new File(myDirectory);
				if (file.exists()) {
					file.delete();
				}
				fileOut = new FileOutputStream(myDirectory);
			} else {
				if (reportType.equals("har")) {
					myDirectory = "PageDetailReport_" + counter + ".xls";
				} else {
					myDirectory = excelDirectory + xlsFileName + counter + ".xls";
				}

				File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + myDirectory);
				if (file.exists()) {
					file.delete();
				}

				String commonFilePath = Config.getValueWithPath("commonFilePath", "webapps/common");

				fileOut = new FileOutputStream(commonFilePath + "/" + myDirectory);

				counter++;
				Log.debugLog(className, "generateExcelForStats", "", "", "Generated Excel filename is " + myDirectory);
			}

			workbook = new XSSFWorkbook();

			cellStyle_LEFT = (XSSFCellStyle) workbook.createCellStyle();

			cellStyle_RIGHT = (XSSFCellStyle) workbook.createCellStyle();

			cellStyle_CENTER = (XSSFCellStyle) workbook.createCellStyle();

			leftCellStyle = (XSSFCellStyle) workbook.createCellStyle();

			rightCellStyle = (XSSFCellStyle) workbook.createCellStyle();

			cellStyleNumeric = (XSSFCellStyle) workbook.createCellStyle();

			cellStyleString = (XSSFCellStyle) workbook.createCellStyle();

			Sheet sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(title, 30));
			Excel.sheetCell = sheet;

			tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));

			evenRowcellStyle = workbook.createCellStyle();
			oddRowcellStyle = workbook.createCellStyle();

			setLogoCellHierarchical(sheet);
			i++;

			for (int j = 0; j < 100; j++) {
				sheet.setColumnWidth((short) j, (short) 10000);
			}

			XSSFCellStyle pageSummaryhArdcodedHeadingCellStyle = (XSSFCellStyle) workbook.createCellStyle();

			int headingCellRowIndex = i;
			Cell headingCell = createHSSFCell(sheet, title, i++, 0);
			Row headingRow = sheet.getRow(headingCellRowIndex);
			if (headingRow == null) {
				headingRow = sheet.createRow(headingCellRowIndex);
			}
			sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 4));

			formatCellForSummary(headingCell, false, pageSummaryhArdcodedHeadingCellStyle, headingRow);

			i++;

			int tableStartIndex = i;
			for (int j = 0; j < columnLength.length; j++) {
				alignCell = new String[columnLength[j]];
			}

			CellStyle secondTableCellStyle = workbook.createCellStyle();

			createAndFormatTableCellForSummary(keyValueObj, sheet, tableStartIndex, columnLength, newArrSecondHeader,
					colString);

			if (arrSecondNew != null) {

				arrSkip = null;
				// From here arrSkip holds the parts of reportType, not the error categories.
				arrSkip = PDF.split(reportType, "|");
				if (reportType.equals("")) {
					arrSkip = new String[1];
					arrSkip[0] = "-1";
				}

				int actualColAConsidered = 0;

				if (!arrSkip[0].equals("-1")) {
					actualColAConsidered = colCountForSecondNew - arrSkip.length;
				} else {
					actualColAConsidered = colCountForSecondNew;
				}
				// Kept in the static field for later use by other table code.
				Excel.colCountForSecondNew = colCountForSecondNew;
				int rowHeight = 0;
				if (arrSecondNew != null) {
					rowHeight = arrSecondNew.length;
				}

			}

			// if note is not null, adding it in the excel
			int startFrom = 20;
			// The note row is 20 plus the total entries across all lists. Lists of 3 and 4 entries
			// put it at row index 27.
			for (int j = 0; j < keyValueObj.size(); j++) {
				HashMap<String, ArrayList<String>> temp2 = keyValueObj.get(j);
				for (ArrayList<String> ss : temp2.values()) {

					startFrom += ss.size();
				}
			}

			// Only whether note is null matters; the printed text is fixed.
			if (note != null) {
				Cell createHSSFCell = createHSSFCell(sheet,
						"NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.",
						startFrom, 0);
				formatParaCell(createHSSFCell, pageSummaryhArdcodedHeadingCellStyle, 0);
			}
			// Cleared so the next report does not inherit this one's layout.
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];

			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
			firstRowColumnLength = 0;
			workbook.write(fileOut);
		} catch (IOException e) {
			myDirectory = "";
			Log.stackTraceLog(className, "generateExcelForStats", "", "", "IOException", e);
		} catch (Exception e) {
			myDirectory = "";
			Log.stackTraceLog(className, "generateExcelForStats", "", "", "IOException", e);
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
					fileOut = null;
				}
			} catch (IOException e) {
				Log.stackTraceLog(className, "generateExcelForStats", "", "", "IOException", e);
			}
		}
		return myDirectory;
	}

	/**
	 * Per DC it writes a name row, a blank row, then for each section a heading row, a preset-name
	 * row, the table and a blank row, and finally one more blank row. arrHeading and columnLength
	 * are indexed by section position and need at least as many entries as the DC has sections.
	 */
	private static void createAndFormatTableCellForSummaryForMultiDC(
			HashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> keyValueObj, Sheet sheet, int rowIndex,
			int[] columnLength, String[] arrHeading, String colString) {

		try {
			Log.debugLog(className, "createAndFormatTableCellForStats", "", "", "Method Called");

			ArrayList<String> value;
			String[][] arrVisitor = null;

			int columnHeight = 0, cellColor = 0;
			CellStyle rptSummaryTableFontStyle = workbook.createCellStyle();
			CellStyle rptSummaryTableFontStyleName = workbook.createCellStyle();
			CellStyle rptSummaryTableFontStyleNameOther = workbook.createCellStyle();

			if (keyValueObj != null && keyValueObj.size() > 0) {
				for (String dcName : keyValueObj.keySet()) {

					ArrayList<HashMap<String, ArrayList<String>>> values = keyValueObj.get(dcName);

					Row pageGraphTableRow1 = sheet.getRow(rowIndex);
					if (pageGraphTableRow1 == null) {
						pageGraphTableRow1 = sheet.createRow(rowIndex);
					}
					// This is the shared cellStyle_LEFT object, not a copy. Every change here
					// applies to all cells holding it, so the settings made last before the write
					// are the ones seen for every such cell.
					CellStyle headingStyle = Excel.cellStyle_LEFT;
					Cell tempCell = Excel.createHSSFCell(sheet, "DC Name: " + dcName, rowIndex, 0);
					pageGraphTableRow1.setHeight((short) 400);
					sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, 0, 1));
					Font tempFont = Excel.createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 12));
					headingStyle.setWrapText(true);
					headingStyle.setAlignment(CellStyle.ALIGN_LEFT);
					headingStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
					headingStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					headingStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);

					tempFont.setColor(IndexedColors.BLUE.getIndex());
					headingStyle.setFont(tempFont);

					tempCell.setCellStyle(headingStyle);

					rowIndex++;
					rowIndex++;

					for (int keyIndex = 0; keyIndex < values.size(); keyIndex++) {

						LinkedHashMap<String, ArrayList<String>> keyValue = new LinkedHashMap<>();

						pageGraphTableRow1 = sheet.getRow(rowIndex);
						if (pageGraphTableRow1 == null) {
							pageGraphTableRow1 = sheet.createRow(rowIndex);
						}
						headingStyle = Excel.cellStyle_LEFT;
						tempCell = Excel.createHSSFCell(sheet, arrHeading[keyIndex], rowIndex, 0);
						pageGraphTableRow1.setHeight((short) 400);
						sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, 0, 1));
						tempFont = Excel.createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 11));
						headingStyle.setWrapText(true);
						headingStyle.setAlignment(CellStyle.ALIGN_LEFT);
						headingStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
						headingStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
						headingStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);

						tempFont.setColor(IndexedColors.BLACK.getIndex());
						headingStyle.setFont(tempFont);

						tempCell.setCellStyle(headingStyle);

						rowIndex++;

						int tempCellIndex = 0;
						int tempCellVal = 0;
						HashMap<String, ArrayList<String>> temp = values.get(keyIndex);

						// colString picks and orders the columns to show. A name absent from temp
						// maps to null and is logged and skipped below. Only a string of commas,
						// such as ",", splits to zero parts and falls back to all columns.
						if (!arrHeading[keyIndex].equals("Test Information")) {
							if (!colString.equals("")) {
								String[] temp2 = colString.split(",");
								if (temp2.length > 0) {
									for (int colNo = 0; colNo < temp2.length; colNo++) {
										keyValue.put(temp2[colNo].trim(), temp.get(temp2[colNo].trim()));
									}
								} else {
									keyValue.putAll(temp);
								}
							} else {
								// A null temp throws in putAll, and the outer catch then ends the
								// whole table.
								keyValue.putAll(temp);
							}
						} else {
							if (temp != null) {
								keyValue.put("TestInformation", temp.get("TestInformation"));
							}
						}

						String presetName = null;

						for (String key : keyValue.keySet()) {
							presetName = key;
							value = keyValue.get(presetName);
							if (value == null) {
								Log.errorLog(className, "returnPDFTableForSummary", "", "",
										"value of map is null for heading = " + arrHeading[keyIndex]
												+ " , with preset Name = " + presetName);
								continue;
							}
							// TestInformation keys get no name cell. "Other Information" names sit
							// every 5 columns. Others advance by the table width plus one spacer
							// column, so a width of 3 puts names at columns 0, 4 and 8.
							if (!(presetName.equals("TestInformation") || arrHeading[keyIndex].equals("Other Information"))) {

								CellStyle temCellStyle = workbook.createCellStyle();
								Cell tempCell2 = Excel.createHSSFCell(sheet, presetName, rowIndex, tempCellIndex);
								sheet.addMergedRegion(
										new CellRangeAddress(rowIndex, rowIndex, tempCellIndex, tempCellIndex + 1));
								tempFont = Excel.createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
								temCellStyle.setWrapText(true);
								temCellStyle.setAlignment(CellStyle.ALIGN_LEFT);
								temCellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
								temCellStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
								temCellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);

								tempFont.setColor(IndexedColors.CORNFLOWER_BLUE.getIndex());
								temCellStyle.setFont(tempFont);

								tempCell2.setCellStyle(temCellStyle);

								if (arrHeading[keyIndex].equals("Overall Transaction Error")
										|| arrHeading[keyIndex].equals("Transaction Error Status Code")) {
									// The width comes from the "#@" field count of the first
									// string: "a#@b#@c" is 3 fields, so the next name goes 4
									// columns on. An empty list throws here.
									String[] split = value.get(0).split("#@");
									tempCellIndex += split.length + 1;

								} else {
									tempCellIndex += columnLength[keyIndex] + 1;
								}
							} else if (arrHeading[keyIndex].equals("Other Information")) {
								CellStyle temCellStyle = workbook.createCellStyle();
								Cell tempCell2 = Excel.createHSSFCell(sheet, presetName, rowIndex, tempCellVal);
								sheet.addMergedRegion(
										new CellRangeAddress(rowIndex, rowIndex, tempCellVal, tempCellVal + 1));
								tempFont = Excel.createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
								temCellStyle.setWrapText(true);
								temCellStyle.setAlignment(CellStyle.ALIGN_LEFT);
								temCellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
								temCellStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
								temCellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);

								tempFont.setColor(IndexedColors.CORNFLOWER_BLUE.getIndex());
								temCellStyle.setFont(tempFont);

								tempCell2.setCellStyle(temCellStyle);

								tempCellVal += 5;
							}
						}

						rowIndex++;

						LinkedHashMap<String, String[][]> temp2 = new LinkedHashMap<>();
						String[][] arrVisitorTemp = null;

						for (String key : keyValue.keySet()) {
							presetName = key;
							value = keyValue.get(presetName);

							if (value == null) {
								Log.errorLog(className, "returnPDFTableForSummary", "", "",
										"value of map is null for heading = " + arrHeading[keyIndex]
												+ " , with preset Name = " + presetName);
								continue;
							}

							// Rows are sized to the section's column count. A "#@" string with
							// more fields than that throws, and one with fewer leaves nulls. Error
							// sections are sized instead by the field count of the first string.
							arrVisitorTemp = new String[value.size()][columnLength[keyIndex]];
							if (arrHeading[keyIndex].equals("Overall Transaction Error")
									|| arrHeading[keyIndex].equals("Transaction Error Status Code")) {

								String[] split = value.get(0).split("#@");
								arrVisitorTemp = new String[value.size()][split.length];
							}

							for (int arr = 0; arr < value.size(); arr++) {
								String tempStr = value.get(arr);

								String[] array = tempStr.split("#@");

								for (int count = 0; count < array.length; count++) {
									arrVisitorTemp[arr][count] = array[count];
								}
							}

							temp2.put(presetName, arrVisitorTemp);
						}

						// Returns the row after the table, so following sections stack below it.
						rowIndex = createAndFormatTableCellForSummaryReport(temp2, sheet, rowIndex,
								arrHeading[keyIndex], rptSummaryTableFontStyle, rptSummaryTableFontStyleName,
								rptSummaryTableFontStyleNameOther);

						rowIndex++;

					}

					rowIndex++;
				}

			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "createAndFormatTableCellForStats", "", "", "Exception", e);
		}

	}

	/**
	 * Uses the static workbook, so it must run after a generate method has created one. The first
	 * graph is anchored at row 6 and each later one 40 rows below the last. With 3 graphs the
	 * anchors are rows 6, 43 and 83 and the return is 123; an empty array returns 3. A graph that
	 * fails to load ends the loop, and the rows reached so far are returned.
	 */
	public static int generateRptReportExcelGraphsForTrend(Sheet sheet, String[] graphName, String graphFilePath) {

		Log.debugLog(className, "generateRptReportExcelGraphsForTrend", "", "", "Method Called");
		int starting = 3;
		try {

			Drawing drawing = sheet.createDrawingPatriarch();

			for (int z = 0; z < graphName.length; z++) {
				ClientAnchor imageAnchor = workbook.getCreationHelper().createClientAnchor();
				if (z == 0) {
					imageAnchor.setCol1(0);
					imageAnchor.setRow1(6);
					starting += 40;
				} else {

					if (z < graphName.length) {
						imageAnchor.setCol1(0);
						imageAnchor.setRow1(starting);
						starting += 40;
					}
				}

				FileInputStream fis = new FileInputStream(graphFilePath + '/' + graphName[z]);

				byte[] bytes = IOUtils.toByteArray(fis);

				// Every graph is added as PNG whatever its file holds.
				int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);

				fis.close();

				Picture pict = drawing.createPicture(imageAnchor, pictureIdx);
				Image graphImage = null;

				// Loaded again only to read its pixel width for sizing.
				graphImage = Image.getInstance(graphFilePath + '/' + graphName[z]);

				// Wide images get a first resize argument of width/50, capped at 250 (a 2000 px
				// image gives 40, and 250 is reached from 12550 px). All others get 16. The second
				// argument is always 33.
				if (graphImage.getWidth() > 1300) {
					int finalWidht = (int) (graphImage.getWidth()) / 10 / 5;
					if (finalWidht > 250) {
						pict.resize(250, 33);
					} else {
						pict.resize(finalWidht, 33);
					}
				} else {
					pict.resize(16, 33);
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "generateRptReportExcelGraphsForTrend", "", "", "Exception", e);
		}
		return starting;
	}
	/**
	 * Writes one block per entry of listOfMaps: a merged section title, a row of preset headings,
	 * then the data table. HeaderList[j] and CountOfHeadings[j] must line up with
	 * listOfMaps.get(j). RowIdx ends one row past the last block.
	 */
	private static void createAndFormatTableCellForSummary(ArrayList<HashMap<String, ArrayList<String>>> listOfMaps, Sheet sheet, int RowIdx, int[] CountOfHeadings, String[] HeaderList, String presetstr) {
		try {
			Log.debugLog(className, "createAndFormatTableCellForStats", "", "", "Method Called");

			String[][] tableData = null;
			int cols = 0;
			Cell cell = null;

			CellStyle headerStyle = workbook.createCellStyle();
			CellStyle evenRowStyle = workbook.createCellStyle();
			CellStyle oddRowStyle = workbook.createCellStyle();

			for (int j = 0; j < listOfMaps.size(); j++) {
				int colIndex = 0, colIndex2 = 0;
				ArrayList<String> value = null;
				HashMap<String, ArrayList<String>> peridicReportMap = listOfMaps.get(j);
				LinkedHashMap<String, ArrayList<String>> hashMapToParse = new LinkedHashMap<>();
				// Reuses an existing row, because POI's createRow on an index that already exists
				// replaces that row and drops its cells.
				Row headrrow = sheet.getRow(RowIdx);
				if (headrrow == null) {
					headrrow = sheet.createRow(RowIdx);
				}
				// This is the single shared static style, so the settings below apply to every
				// section title cell at once.
				CellStyle cellStyle_LEFT = Excel.cellStyle_LEFT;
				Cell cell_left = createHSSFCell(sheet, HeaderList[j], RowIdx, colIndex);
				// POI row height is in 1/20 point, so 400 gives a 20 point title row.
				headrrow.setHeight((short) 400);
				sheet.addMergedRegion(new CellRangeAddress(RowIdx, RowIdx, colIndex, colIndex + 1));
				Font font_left = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 11));
				cellStyle_LEFT.setWrapText(true);
				cellStyle_LEFT.setAlignment(CellStyle.ALIGN_LEFT);
				cellStyle_LEFT.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
				cellStyle_LEFT.setFillForegroundColor(IndexedColors.WHITE.getIndex());
				cellStyle_LEFT.setFillPattern(CellStyle.SOLID_FOREGROUND);
				font_left.setColor(IndexedColors.BLACK.getIndex());
				cellStyle_LEFT.setFont(font_left);
				cell_left.setCellStyle(cellStyle_LEFT);
				RowIdx++;
				// These two sections read only the "TestInformation" entry, and every other key in
				// the map is ignored.
				if (HeaderList[j].equals("Test Information") || HeaderList[j].equals("Session Information")) {
					if (peridicReportMap != null) {
						value = peridicReportMap.get("TestInformation");
						hashMapToParse.put("TestInformation", value);
					}
				} else {
					// presetstr is a comma separated list of keys, trimmed, and keeps the list
					// order. A name with no entry stores null, which the loops below log and skip.
					// A string of only commas splits to an empty array, so like an empty string it
					// takes the whole map in HashMap order.
					if (!presetstr.equals("")) {
						String[] presets = presetstr.split(",");
						if (presets.length > 0) {
							for (int k = 0; k < presets.length; k++) {
								value = peridicReportMap.get(presets[k].trim());
								hashMapToParse.put(presets[k].trim(), value);
							}
						} else {
							hashMapToParse.putAll(peridicReportMap);
						}
					} else {
						hashMapToParse.putAll(peridicReportMap);
					}

				}
				// Table headings: one per preset, side by side
				for (String k : hashMapToParse.keySet()) {
					value = hashMapToParse.get(k);
					if (value == null) { //check if map has null value
						Log.errorLog(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = " + HeaderList[j] + " , with preset Name = " + k);
						continue;
					}
					// TestInformation gets no heading row. Other Information headings step 5
					// columns per preset, matching the 5-column blocks written for that section.
					if (k.equals("TestInformation") || HeaderList[j].equals("Other Information")) {
						if (HeaderList[j].equals("Other Information")) {
							CellStyle cell_table_Style = workbook.createCellStyle();
							Cell cell_table = createHSSFCell(sheet, k, RowIdx, colIndex2);
							sheet.addMergedRegion(new CellRangeAddress(RowIdx, RowIdx, colIndex2, colIndex2 + 1));
							Font font_table = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
							cell_table_Style.setWrapText(true);
							cell_table_Style.setAlignment(CellStyle.ALIGN_LEFT);
							cell_table_Style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
							cell_table_Style.setFillForegroundColor(IndexedColors.WHITE.getIndex());
							cell_table_Style.setFillPattern(CellStyle.SOLID_FOREGROUND);
							font_table.setColor(IndexedColors.CORNFLOWER_BLUE.getIndex());
							cell_table_Style.setFont(font_table);
							cell_table.setCellStyle(cell_table_Style);
							colIndex2 = colIndex2 + 5;
						}
						continue;
					}
					CellStyle cell_table_Style = workbook.createCellStyle();
					Cell cell_table = createHSSFCell(sheet, k, RowIdx,colIndex);
					sheet.addMergedRegion(new CellRangeAddress(RowIdx, RowIdx, colIndex, colIndex + 1));
					Font font_table = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
					cell_table_Style.setWrapText(true);
					cell_table_Style.setAlignment(CellStyle.ALIGN_LEFT);
					cell_table_Style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
					cell_table_Style.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cell_table_Style.setFillPattern(CellStyle.SOLID_FOREGROUND);
					font_table.setColor(IndexedColors.CORNFLOWER_BLUE.getIndex());
					cell_table_Style.setFont(font_table);
					cell_table.setCellStyle(cell_table_Style);

					// Error sections take their width from the first row's field count plus one
					// spacer column. For example, "a#@b#@c" moves the next heading 4 columns
					// right. Other sections move CountOfHeadings[j] + 1 columns.
					if (HeaderList[j].equals("Overall Transaction Error") || HeaderList[j].equals("Transaction Error Status Code")) {
						colIndex += (value.get(0).split("#@").length + 1);
					} else
						colIndex += (CountOfHeadings[j] + 1);
				}
				RowIdx++;
				LinkedHashMap<String, String[][]> mapOfData = new LinkedHashMap<>();
				value = null;
				// Split each "#@"-separated row into table cells
				for (String k : hashMapToParse.keySet()) {
					value = hashMapToParse.get(k);
					if (value == null) {
						Log.errorLog(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = " + HeaderList[j] + " , with preset Name = " + k);
						continue;
					}
					// Each "#@" separated row must have exactly this many fields. Fewer fields
					// leave null cells, which the writers reject when calling equalsIgnoreCase,
					// and more fields run past the array. Either exception ends the whole summary
					// in the catch below.
					tableData = new String[value.size()][CountOfHeadings[j]];
					if (HeaderList[j].equals("Overall Transaction Error") || HeaderList[j].equals("Transaction Error Status Code")) {
						String[] breakCountValues = value.get(0).split("#@");
						tableData = new String[value.size()][breakCountValues.length];
					}
					for (int rows = 0; rows < value.size(); rows++) {
						cols = 0;
						String colData = value.get(rows);
						String[] arrOfDataValues = colData.split("#@");
						for (int i = 0; i < arrOfDataValues.length; i++) {
							tableData[rows][cols++] = arrOfDataValues[i];
						}
					}
					mapOfData.put(k, tableData);
				}
				// The returned index is the row after the table, and one empty row is left before
				// the next section.
				RowIdx = createAndFormatTableCellForSummaryReport(mapOfData, sheet, RowIdx, HeaderList[j], headerStyle, evenRowStyle, oddRowStyle);
				RowIdx = RowIdx + 1;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createAndFormatTableCellForStats", "", "", "Exception", e);
		}
	}
	
	/**
	 * Writes the presets in mapOfTableValue side by side from rowIndex and returns the first
	 * unused row. Outside the TestInformation and Other Information layouts, row 0 of each table
	 * is its column header row. The style objects passed in are shared by every cell of the
	 * section.
	 */
	private static int createAndFormatTableCellForSummaryReport(LinkedHashMap<String, String[][]> mapOfTableValue, Sheet sheet, int rowIndex, String PeriodicData, CellStyle headerCellStyle, CellStyle evenRowStyle, CellStyle oddRowStyle) {
		
		Log.debugLog(className, "createAndFormatTableCellForStats1", "", "", "Method Called");
		final String METHOD_NAME = "createAndFormatTableCellForStats1";
		
		
		try {
			Cell cell = null;
			if (mapOfTableValue.containsKey("TestInformation")) {
				String[][] tableData = mapOfTableValue.get("TestInformation");
				for(int i = 0; i< tableData.length; i++) {
					XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
					for(int j = 0; j < tableData[i].length; j++) {
						// A cell holding a single space is not written, which leaves a gap.
						if (!tableData[i][j].equalsIgnoreCase(" ")) {
							cell = createHSSFCell(sheet,tableData[i][j], rowIndex, j, false );
							// In TestInformation, the fourth column is merged through column 10 so
							// long values fit.
							if(j==3){
								sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, 3, 10));
							} 
							setTableRowColorForSummaryReport(cell, style, i, true);
							style.setAlignment(CellStyle.ALIGN_LEFT);
						}
					}
					rowIndex++;
				} 
			}else if (PeriodicData.equals("Other Information")){

				// Other Information takes its row and field counts from the first preset, so every
				// other preset needs at least that many rows and fields.
				String[] keySet = new String[mapOfTableValue.size()];
				int keySetcount = 0;
				Cell headerCell = null;
				for (String key : mapOfTableValue.keySet()) {
					keySet[keySetcount] = key;
					keySetcount++;
				}
				if(keySet != null && keySet.length > 0) {
					String[][] tableData = mapOfTableValue.get(keySet[0]);
					int count1 = 0, count3=0;int colCount=0;
					for(int i = 0; i< tableData.length; i++) {
						XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
						count1 = 0;
						count3=0;
						colCount=0;
						// Each preset takes a block of 5 columns
						for(int t=0; t< keySet.length; t++) {
							String[][] tableData2 = mapOfTableValue.get(keySet[t]);
							for(int j = 0; j < tableData[i].length; j++) {
								if (!tableData2[i][j].equalsIgnoreCase(" ")) {
									if(t==0) {
										cell = createHSSFCell(sheet, tableData2[i][j], rowIndex, j);
										if(j==1) {
											count1 = 1;
										
											count3=3;
											sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, count1, count3));
										}
									}else {
										count1+=5;
										count3+=5;
										if(j==0) {
											colCount+=5;
											headerCell = createHSSFCell(sheet, "", rowIndex, colCount);
											cell = createHSSFCell(sheet, tableData2[i][j], rowIndex,colCount);
										}
										if(j==1) { 
											headerCell = createHSSFCell(sheet, "", rowIndex, colCount+1);
											cell = createHSSFCell(sheet, tableData2[i][j], rowIndex,colCount+1);
											sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, count1, count3));	
										}	
									}
									setTableRowColorForSummaryReport(cell, style ,i, true);
									style.setAlignment(CellStyle.ALIGN_LEFT);
								}
							}	
						}rowIndex++;
					}
				}
			}
			else if((PeriodicData.equals("Detail Transaction Report (All time in seconds)")|| PeriodicData.equals("Detail Transaction Report (All time in milliseconds)"))) {
				// The row count comes from the preset with the most rows, and ties keep the
				// earlier key. Presets that end sooner leave their later rows empty.
				String[] keySet = new String[mapOfTableValue.size()];
				int keySetcount = 0, maxRows = 0;
				Cell headerCell = null;
				String largestMapKey = null;
				for (String key : mapOfTableValue.keySet()) {					
					keySet[keySetcount] = key;
					keySetcount++;
					String[][] tableData = mapOfTableValue.get(key);
					if(tableData.length > maxRows) {
						maxRows = tableData.length;
						largestMapKey =key;
					}
				}
				if(keySet != null && keySet.length > 0) {
					String[][] tableData = mapOfTableValue.get(largestMapKey);
					int colCount = 0;
					for(int i = 0; i< tableData.length; i++) {
						XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
						colCount = -1;
						for(int t=0; t< keySet.length; t++) {
							String[][] tableData2 = mapOfTableValue.get(keySet[t]);
							for(int j = 0; j < tableData[i].length; j++) {
								// colCount runs across all presets, and adding t inserts one
								// spacer column between them. With 3 fields, preset 0 uses columns
								// 0-2, preset 1 uses 4-6 and preset 2 uses 8-10.
								colCount++;
								if(tableData2.length > i && !tableData2[i][j].equalsIgnoreCase(" ")) {
									if(t==0) {
										cell = createHSSFCell(sheet, tableData2[i][j], rowIndex, j);
									}else {
										headerCell = createHSSFCell(sheet, "", rowIndex, colCount+t);
										cell = createHSSFCell(sheet, tableData2[i][j], rowIndex,colCount+t);
									}

									// Column 0 uses the static shared styles and the other columns
									// use the per-section styles set right aligned. Because these
									// objects are shared, the last alignment or fill set on them
									// shows on every cell using them.
									if(i==0){
										setHeaderRowColorForSummaryReport(cell, headerCellStyle);
									}else {
										if(i%2 == 0) {
											if(j!=0) {
												setTableRowColorForSummaryReport(cell, (XSSFCellStyle) evenRowStyle, i,false);
												evenRowStyle.setAlignment(CellStyle.ALIGN_RIGHT);
												cell.setCellStyle(evenRowStyle);
											}else {
												setTableRowColorForSummaryReport(cell, (XSSFCellStyle) evenRowcellStyle, i,false);
											}
										}
										else if(j!=0){

											setTableRowColorForSummaryReport(cell, (XSSFCellStyle) oddRowStyle, i,false);
											oddRowStyle.setAlignment(CellStyle.ALIGN_RIGHT);
											cell.setCellStyle(oddRowStyle);
										}else {
											setTableRowColorForSummaryReport(cell, (XSSFCellStyle) oddRowcellStyle, i,false);
										}									
									}	
								}
							}	
						}rowIndex++;
					}
				}
			}
			else if((PeriodicData.equals("Overall Transaction Error")|| PeriodicData.equals("Transaction Error Status Code"))) {
				String[] keySet = new String[mapOfTableValue.size()];
				int keySetcount = 0;
				Cell headerCell = null;
				String largestMapKey = "";
				for (String key : mapOfTableValue.keySet()) {					
					keySet[keySetcount] = key;
					keySetcount++;
				}
				// The preset with the most columns drives the layout
				if(keySet != null && keySet.length > 0) {
					int col = 0;
					for(int t=0; t< keySet.length; t++) {
						String[][] tableData2 = mapOfTableValue.get(keySet[t]);
						if(tableData2.length <= 0)
							continue;
						if(!(tableData2[0].length > 0))
							continue;
						if(col < tableData2[0].length) {
							largestMapKey = keySet[t];
							col = tableData2[0].length;
						}
					}
				}
				if(keySet != null && keySet.length > 0) {
					String[][] tableData = mapOfTableValue.get(largestMapKey);
					int colCount = 0;
					for(int i = 0; i< tableData.length; i++) {
						XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
						colCount = -1;
						for(int t=0; t< keySet.length; t++) {
							String[][] tableData2 = mapOfTableValue.get(keySet[t]);
							for(int j = 0; j < tableData[0].length; j++) {
								colCount++;
								// A preset narrower or shorter than the widest gets a blank cell
								// and stops here. Its remaining width is skipped so later presets
								// stay aligned.
								if(tableData2[0].length > j && tableData2.length > i ) {
									headerCell = createHSSFCell(sheet, "", rowIndex, colCount);
									cell = createHSSFCell(sheet, tableData2[i][j], rowIndex,colCount);
									if(i==0){
										setHeaderRowColorForSummaryReport(cell, headerCellStyle);
									}else {
										if(i%2 == 0) {
											if(j!=0) {
												setTableRowColorForSummaryReport(cell, (XSSFCellStyle) evenRowStyle, i,false);
												evenRowStyle.setAlignment(CellStyle.ALIGN_RIGHT);
												cell.setCellStyle(evenRowStyle);
											}else {
												setTableRowColorForSummaryReport(cell, (XSSFCellStyle) evenRowcellStyle, i,false);
											}
										}
										else if(j!=0){
											setTableRowColorForSummaryReport(cell, (XSSFCellStyle) oddRowStyle, i,false);
											oddRowStyle.setAlignment(CellStyle.ALIGN_RIGHT);
											cell.setCellStyle(oddRowStyle);
										}else {
											setTableRowColorForSummaryReport(cell, (XSSFCellStyle) oddRowcellStyle, i,false);
										}
									}
									// One blank spacer column follows each full-width preset.
									if(j == tableData[0].length-1) {
										colCount++;
										headerCell = createHSSFCell(sheet, "", rowIndex, colCount);
									}
								}
								else {
									headerCell = createHSSFCell(sheet, "", rowIndex, colCount);
									// When this preset has no row i, colCount jumps by its full
									// width and lands on its spacer column.
									if(i >= tableData2.length) {
										colCount+=tableData2[0].length; 
									}
									break;
								}
							}	
						}rowIndex++;
					}
				}
			}else {

				// Rows and fields per row come from the first preset. The column layout with one
				// spacer per preset matches the detail report.
				String[] keySet = new String[mapOfTableValue.size()];
				int keySetcount = 0;
				Cell headerCell = null;
				for (String key : mapOfTableValue.keySet()) {
					keySet[keySetcount] = key;
					keySetcount++;
				}
				if(keySet != null && keySet.length > 0) {
					String[][] tableData = mapOfTableValue.get(keySet[0]);
					int colCount = 0;
					for(int i = 0; i< tableData.length; i++) {
						XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();
						colCount = -1;
						for(int t=0; t< keySet.length; t++) {
							String[][] tableData2 = mapOfTableValue.get(keySet[t]);
							for(int j = 0; j < tableData[i].length; j++) {
								colCount++;
								if(!tableData2[i][j].equalsIgnoreCase(" ")) {
									if(t==0) {
										cell = createHSSFCell(sheet,tableData2[i][j], rowIndex, j);
									}else {
										headerCell = createHSSFCell(sheet, "", rowIndex, colCount+t);
										cell = createHSSFCell(sheet, tableData2[i][j], rowIndex,colCount+t);
									}
									if(i==0){
										setHeaderRowColorForSummaryReport(cell, headerCellStyle);
									}else {
										if(i%2 == 0) {
											if(j!=0) {
												setTableRowColorForSummaryReport(cell, (XSSFCellStyle) evenRowStyle, i,false);
												evenRowStyle.setAlignment(CellStyle.ALIGN_RIGHT);
												cell.setCellStyle(evenRowStyle);
											}else {
												setTableRowColorForSummaryReport(cell, (XSSFCellStyle) evenRowcellStyle, i,false);
											}
										}
										else if(j!=0){
											setTableRowColorForSummaryReport(cell, (XSSFCellStyle) oddRowStyle, i,false);
											oddRowStyle.setAlignment(CellStyle.ALIGN_RIGHT);
											cell.setCellStyle(oddRowStyle);
										}else {
											setTableRowColorForSummaryReport(cell, (XSSFCellStyle) oddRowcellStyle, i,false);
										}									
									}	
								}
							}	
						}rowIndex++;
					}
				}
			}
		}catch(Exception e) {
			Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception", e);
		}
		return rowIndex;
	}

	/**
	 * Sets the header look on a style object shared by all header cells of the section, so each
	 * call sets the same values again.
	 */
	private static void setHeaderRowColorForSummaryReport(Cell cell, CellStyle cellStyle) {
		cellStyle.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle.setBorderBottom(CellStyle.BORDER_THIN);
		cellStyle.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle.setBorderRight(CellStyle.BORDER_THIN);
		cellStyle.setWrapText(true);
		cellStyle.setFillForegroundColor(IndexedColors.CORNFLOWER_BLUE.getIndex());
		cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		cellStyle.setFont(tableFont);
		cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle.setAlignment(CellStyle.ALIGN_CENTER);
		cell.setCellStyle(cellStyle);
	}
	/**
	 * Test information cells get no borders and no wrapping, and table cells get thin borders with
	 * wrapping. Rows with an even index are shaded and odd rows are white. Row 0 is the header, so
	 * the first data row (i=1) is white and i=2 is shaded.
	 */
	private static void setTableRowColorForSummaryReport(Cell cell, XSSFCellStyle cellStyle, int rowNumber, boolean isTestInfo) {
		Log.debugLog(className, "setTableRowColor", "", "", "Method Called");

		final String METHOD_NAME = "setTableRowColor";

		try{
			if(isTestInfo) {
				cellStyle.setBorderTop(CellStyle.BORDER_NONE);
				cellStyle.setBorderBottom(CellStyle.BORDER_NONE);
				cellStyle.setBorderLeft(CellStyle.BORDER_NONE);
				cellStyle.setBorderRight(CellStyle.BORDER_NONE);
				cellStyle.setWrapText(false);
			}
			else {
				cellStyle.setBorderTop(CellStyle.BORDER_THIN);
				cellStyle.setBorderBottom(CellStyle.BORDER_THIN);
				cellStyle.setBorderLeft(CellStyle.BORDER_THIN);
				cellStyle.setBorderRight(CellStyle.BORDER_THIN);
				cellStyle.setWrapText(true); 
			}

			if ((rowNumber % 2 == 0) ) {
				cellStyle.setFillForegroundColor(new XSSFColor(new Color(219, 238, 244)));
				cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
			}
			else {
				cellStyle.setFillForegroundColor(new XSSFColor(new Color(255, 255, 255)));
				cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
			}
			((XSSFFont) tableFont).setColor(new XSSFColor(new Color(0, 0, 0)));
			cellStyle.setFont(tableFont);
			cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
			cell.setCellStyle(cellStyle);
		}
		catch (Exception e){
			Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception", e);

		}
	}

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
             cell.setCellValue(i == 1 ? alMarkHostName.get(h++) : alMeasureHostName.get(h++));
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
      // at 10, host row at 11, header row at 12. Without that block the section starts at 8, so
      // data starts at 11. Data columns start at 2, matching the first Name cell.
      int rowNum1 = extraColumnValue.size() > 0 ? 13 : 11, colNum1 = 2, colNum2 = 2;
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
         // Measure data starts five rows after the row past the last mark. With the extra-column
         // block and n marks, marks data ends at row 12 + n and the measure section title lands at
         // 15 + n, so measure data lands at 18 + n, which is 13 + n + 5.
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



	
	/**
	 * Fills one row per entry of obj, using the row at the same index in rowObjectArray, so that
	 * list needs at least obj.size() rows. Columns from colStartIndex are: name, a blank partner
	 * cell, start time, duration (Measure reports only), count, min, max, 90th and 95th
	 * percentile. Any exception is logged, and the rows after the failing one are left unfilled.
	 */
	public static void fillRowValueMark(Sheet wbSheet, CellStyle rightCellStyle, Workbook workbook, ArrayList<HarMarkAndMeasureInfo> obj, ArrayList countList, ArrayList Measure_Idle_Time, int colStartIndex, Boolean showPageName, ArrayList<HSSFRow> rowObjectArray, String strReportType) {
		try {
			// This changes the font of the style passed in, so every cell sharing rightCellStyle
			// gets it.
			rightCellStyle.setFont(createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10), workbook));
			HarMarkAndMeasureInfo harInfo = null;
			for (int i = 0; i < obj.size(); i++) {
				harInfo = obj.get(i);
				int colIndex = colStartIndex;
				rowObjectArray.get(i).setHeightInPoints(20);
				if (showPageName) {
					HSSFCell rowPageNameValue = rowObjectArray.get(i).createCell((short) (1));
					rowPageNameValue.setCellType(HSSFCell.CELL_TYPE_STRING);
					rowPageNameValue.setCellValue(harInfo.getPageName());
					
					rowPageNameValue.setCellStyle(cellStyle(true, workbook, false, false));
					Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = " + pageName);

				}

				// The merge is fixed at columns 2 and 3. It covers the name cell and its blank
				// partner only when colStartIndex is 2.
				CellRangeAddress nameRange = new CellRangeAddress(
						rowObjectArray.get(i).getRowNum(),
						rowObjectArray.get(i).getRowNum(),
						2,
						3);
				wbSheet.addMergedRegion(nameRange);

				HSSFCell rowNameValue = rowObjectArray.get(i).createCell((short) (colStartIndex));
				// A null entry is treated as "NA", which is written as "-".
				String strName = (harInfo == null) ? "NA" : harInfo.getStrName();
				if ((strName.equals("NA")) || (strName.equals("-NA")) || (strName.equals(""))) {
					rowNameValue.setCellValue("-");
				}
				else {
					rowNameValue.setCellValue(strName);
				}
				Log.debugLog(className, "fillRowValue", "", "", "Name = " + strName);
				CellStyle nameCellStyle = cellStyle(false, workbook, false, true);

				nameCellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);

				rowNameValue.setCellStyle(nameCellStyle);
				// This blank cell gets the same left-aligned style so the merged area has matching
				// borders and fill.
				rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
				nameCellStyle = cellStyle(false, workbook, false, true);
				nameCellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);
				rowNameValue.setCellStyle(nameCellStyle);

				rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
				String strStartTime = (harInfo == null) ? "NA" : harInfo.getStrStartTime();
				if ((strStartTime.equals("NA")) || (strStartTime.equals("-NA")) || (strStartTime.equals(""))) {
					rowNameValue.setCellValue("-");
				}
				else
				{
					// The value goes through Integer.parseInt first, so it must be a whole number.
					// For example "0042" becomes "42", while "12.5" throws and ends the loop. The
					// grouped result is stored as text, not as a number.
					rowNameValue.setCellValue(formatNumber(String.valueOf(Integer.parseInt(strStartTime))));
				}
				Log.debugLog(className, "fillRowValue", "", "", "Start Time =" + strStartTime);
				rowNameValue.setCellStyle(rightCellStyle);

				// Only Measure reports get the duration column; other types shift count and later
				// columns one place left.
				if (strReportType.equals("Measure")) {
					rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
					String strDuration = (harInfo == null) ? "NA" : harInfo.getStrDuration();
					if ((strDuration.equals("NA")) || (strDuration.equals("-NA")) || (strDuration.equals(""))) {
						rowNameValue.setCellValue("-");
					}
					else
					{
						rowNameValue.setCellValue(formatNumber(String.valueOf(Integer.parseInt(strDuration))));
					}
					Log.debugLog(className, "fillRowValue", "", "", "Duration =" + strDuration);		
					rowNameValue.setCellStyle(rightCellStyle);
				}

				
				rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
				String strCount = (harInfo == null) ? "NA" : harInfo.getCount();
				if ((strCount.equals("NA")) || (strCount.equals("-NA")) || (strCount.equals(""))) {
					rowNameValue.setCellValue("-");
				}
				else
				{
					rowNameValue.setCellValue(formatNumber(String.valueOf(Integer.parseInt(strCount))));
				}
					
				Log.debugLog(className, "fillRowValue", "", "", "Count" + strCount);
				
				rowNameValue.setCellStyle(rightCellStyle);

				
				rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
				// The String written below replaces this numeric type, so the cell ends up holding
				// text.
				rowNameValue.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
				String strMin = (harInfo == null) ? "NA" : harInfo.getStrMin();
				if ((strMin.equals("NA")) || (strMin.equals("-NA")) || (strMin.equals("")))
				{
					rowNameValue.setCellValue("-");
				}
				else
				{
					rowNameValue.setCellValue(formatNumber(String.valueOf(Integer.parseInt(strMin))));
				}
				Log.debugLog(className, "fillRowValue", "", "", " Min = " + strMin);
				rowNameValue.setCellStyle(rightCellStyle);

				
				rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
				rowNameValue.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
				String strMax = (harInfo == null) ? "NA" : harInfo.getStrMax();
				if ((strMax.equals("NA")) || (strMax.equals("-NA")) || (strMax.equals("")))
				{
					rowNameValue.setCellValue("-");
				}
				else
				{
					rowNameValue.setCellValue(formatNumber(String.valueOf(Integer.parseInt(strMax))));
				}
				Log.debugLog(className, "fillRowValue", "", "", " Max = " + strMax);
				rowNameValue.setCellStyle(rightCellStyle);

				
				rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
				String strNinetyPerc = (harInfo == null) ? "NA" : harInfo.getStrNinetyPerc();
				if ((strNinetyPerc.equals("NA")) || (strNinetyPerc.equals("-NA")) || (strNinetyPerc.equals(""))) {
					rowNameValue.setCellValue("-");
				}
				else
				{
					rowNameValue.setCellValue(formatNumber(String.valueOf(Integer.parseInt(strNinetyPerc))));
				}
				Log.debugLog(className, "fillRowValue", "", "", "Ninety Percentile = " + strNinetyPerc);
				

				rowNameValue.setCellStyle(rightCellStyle);
				rowNameValue = rowObjectArray.get(i).createCell((short) (++colIndex));
				String strNinetyFivePerc = (harInfo == null) ? "NA" : harInfo.getStrNinetyFivePerc();
				if ((strNinetyFivePerc.equals("NA")) || (strNinetyFivePerc.equals("-NA")) || (strNinetyFivePerc.equals(""))) {
					rowNameValue.setCellValue("-");
				}
				else
				{
					rowNameValue.setCellValue(formatNumber(String.valueOf(Integer.parseInt(strNinetyFivePerc))));
				}
				Log.debugLog(className, "fillRowValue", "", "", "Ninety Five Percentile = " + strNinetyFivePerc);
				rowNameValue.setCellStyle(rightCellStyle);

				colIndex = colStartIndex;
			}

		} catch (Exception ex) {
			Log.stackTraceLog(className, "fillRowValueMark", "", "", "Exception", ex);
		}

	}

	
	/**
	 * Inserts a comma every three digits left of the first '.', and keeps the fraction unchanged.
	 * Example: "1234567.89" reversed is "7654321", grouped as "765,432,1", and reversed back gives
	 * "1,234,567.89". "123" and "" come back as they are.
	 */
	public static String formatNumber(String s) {

		String afterPoint = "";
		if (s.indexOf(".") > -1) {
			afterPoint = s.substring(s.indexOf("."));
			s = s.substring(0, s.indexOf("."));
		}
		// The string is reversed so groups are counted from the units digit. Without this, "1234"
		// would become "123,4".
		String reverse = new StringBuffer(s).reverse().toString();
		String tmp = "";
		for (int i = 0; i < reverse.length(); i++) {
			if (i % 3 == 0 && i != 0) {
				tmp += ",";
			}
			tmp += reverse.charAt(i);
		}

		String formattedNumber = new StringBuffer(tmp).reverse().toString();
		return formattedNumber + afterPoint;
	}


	@SuppressWarnings("unused")
	private static void setDefaultWorkBookCellStyles(Boolean useXssf) {

		Log.debugLog(className, "setDefaultWorkBookCellStyles", "", "",
				"Method Called");
		try {

			if (useXssf) {
				cellStyle_LEFT = (XSSFCellStyle) workbook.createCellStyle();
				cellStyle_RIGHT = (XSSFCellStyle) workbook.createCellStyle();
				cellStyle_CENTER = (XSSFCellStyle) workbook.createCellStyle();
				leftCellStyle = (XSSFCellStyle) workbook.createCellStyle();
				rightCellStyle = (XSSFCellStyle) workbook.createCellStyle();
				cellStyleNumeric = (XSSFCellStyle) workbook.createCellStyle();
				cellStyleString = (XSSFCellStyle) workbook.createCellStyle();

			} else {
				cellStyle_LEFT = workbook.createCellStyle();
				cellStyle_RIGHT = workbook.createCellStyle();
				cellStyle_CENTER = workbook.createCellStyle();
				leftCellStyle = workbook.createCellStyle();
				rightCellStyle = workbook.createCellStyle();
				cellStyleNumeric = workbook.createCellStyle();
				cellStyleString = workbook.createCellStyle();

			}

			cellStyle_LEFT_XSSF_ODD = (XSSFCellStyle) workbook
					.createCellStyle();
			cellStyle_RIGHT_XSSF_ODD = (XSSFCellStyle) workbook
					.createCellStyle();
			cellStyle_CENTER_XSSF_ODD = (XSSFCellStyle) workbook
					.createCellStyle();
			cellStyle_LEFT_XSSF_EVEN = (XSSFCellStyle) workbook
					.createCellStyle();
			cellStyle_RIGHT_XSSF_EVEN = (XSSFCellStyle) workbook
					.createCellStyle();
			cellStyle_CENTER_XSSF_EVEN = (XSSFCellStyle) workbook
					.createCellStyle();

			// Odd rows are white and even rows are tinted, which gives banded rows.
			cellStyle_LEFT_XSSF_ODD.setFillForegroundColor(new XSSFColor(
					Color.WHITE));
			cellStyle_RIGHT_XSSF_ODD.setFillForegroundColor(new XSSFColor(
					Color.WHITE));
			cellStyle_CENTER_XSSF_ODD.setFillForegroundColor(new XSSFColor(
					Color.WHITE));
			cellStyle_LEFT_XSSF_EVEN.setFillForegroundColor(new XSSFColor(
					new Color(219, 238, 244)));
			cellStyle_RIGHT_XSSF_EVEN.setFillForegroundColor(new XSSFColor(
					new Color(219, 238, 244)));
			cellStyle_CENTER_XSSF_EVEN.setFillForegroundColor(new XSSFColor(
					new Color(219, 238, 244)));

			cellStyle_LEFT_XSSF_ODD.setBorderTop(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_ODD.setBorderBottom(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_ODD.setBorderLeft(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_ODD.setBorderRight(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_ODD.setWrapText(true);
			// A fill colour only shows when the pattern is SOLID_FOREGROUND; without this line the
			// banding stays invisible.
			cellStyle_LEFT_XSSF_ODD.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
			cellStyle_LEFT_XSSF_ODD.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

			cellStyle_RIGHT_XSSF_ODD.setBorderTop(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_ODD.setBorderBottom(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_ODD.setBorderLeft(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_ODD.setBorderRight(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_ODD.setWrapText(true);
			cellStyle_RIGHT_XSSF_ODD.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
			cellStyle_RIGHT_XSSF_ODD.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
			
			cellStyle_CENTER_XSSF_ODD.setBorderTop(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_ODD.setBorderBottom(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_ODD.setBorderLeft(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_ODD.setBorderRight(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_ODD.setWrapText(true);
			cellStyle_CENTER_XSSF_ODD.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
			cellStyle_CENTER_XSSF_ODD.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		

			cellStyle_LEFT_XSSF_EVEN.setBorderTop(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_EVEN.setBorderBottom(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_EVEN.setBorderLeft(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_EVEN.setBorderRight(CellStyle.BORDER_THIN);
			cellStyle_LEFT_XSSF_EVEN.setWrapText(true);
			cellStyle_LEFT_XSSF_EVEN.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
			cellStyle_LEFT_XSSF_EVEN.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

			cellStyle_RIGHT_XSSF_EVEN.setBorderTop(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_EVEN.setBorderBottom(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_EVEN.setBorderLeft(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_EVEN.setBorderRight(CellStyle.BORDER_THIN);
			cellStyle_RIGHT_XSSF_EVEN.setWrapText(true);
			cellStyle_RIGHT_XSSF_EVEN.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
			cellStyle_RIGHT_XSSF_EVEN.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

			cellStyle_CENTER_XSSF_EVEN.setBorderTop(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_EVEN.setBorderBottom(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_EVEN.setBorderLeft(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_EVEN.setBorderRight(CellStyle.BORDER_THIN);
			cellStyle_CENTER_XSSF_EVEN.setWrapText(true);
			cellStyle_CENTER_XSSF_EVEN.setFillPattern(XSSFCellStyle.SOLID_FOREGROUND);
			cellStyle_CENTER_XSSF_EVEN.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

			
			formatCellcellStyle = (XSSFCellStyle) workbook.createCellStyle();

		} catch (Exception ex) {
			Log.stackTraceLog(className, "setDefaultWorkBookCellStyles", "", "",
					"Exception", ex);
		}
		
	}

	public static String generateExcelForDevPortal(String strQuery, String sheetName, String strTitle,
			String[] strColumnName, String[][] strValue,
			int firstNewColumnIndex, String secondTitle,
			String[] secondColumnName, String[][] secondValue,
			int secondNewColumnIndex, String secondHeader, String strImageNamePath) {
		Log.debugLog(className, "generateExcel", "", "", "Method Called");

		// The image path is kept in a class-wide field instead of being passed on, and it stays
		// set after this call returns.
		strImageName = strImageNamePath;

		// The query is trimmed before it is used to build the file.
		String fileName = generateExcelFileForDevPortal(rptUtilsBean.trimQuery(strQuery),
				sheetName, strTitle, strColumnName, strValue,
				firstNewColumnIndex, secondTitle, secondColumnName, secondValue,
				secondNewColumnIndex, secondHeader);
		Log.debugLog(className, "generateExcel", "", "", "Returns File : "
				+ fileName);
		return fileName;
	}

    /**
     * Returns the generated file name, which is the full path when fileName is empty, or "" on any
     * failure. A non-numeric skip index also fails the whole report, because parseInt throws into
     * the outer catch.
     */
    public static String generateExcelFileForDevPortal(String mainHeader, String fileName, String fullFilePath,String parDescription[], String arrRecords[][], int colCounts1, String skipColumns1, String Header[], String arrRecords2[][], int colCounts2, String skipColumns2) {
        Log.debugLogAlways(className, "generateExcel","", "", "Method Called");
        mainHeader = rptUtilsBean.trimQuery(mainHeader).replaceAll(":", "-");
        int mergeIndex = 0;
        String filename = "";
        arrSkip = PDF.split(skipColumns1, "|");
        // An empty skip list becomes the sentinel "-1". No column index equals it, so nothing is
        // skipped by index.
        if (skipColumns1.equals("")) {
            arrSkip = new String[1];
            arrSkip[0] = "-1";
        }
        int len1 = 0;
        if (!arrSkip[0].equals("-1")) {
            len1 = colCounts1 - arrSkip.length;
        } else {
            len1 = colCounts1;
        }
        // Keeps merged title and footer rows at least six columns wide. For example, 4 columns
        // with 2 skipped gives len1 = 2, which is raised to 5.
        if (len1 <= 3) {
            len1 = 5;
        }
        colCountForFirstNew = colCounts1;
        int len = arrRecords.length;
        if (arrRecords2 != null) {
            int subLen = arrRecords2[0].length;
            String header[] = PDF.split(skipColumns2, "|");
            int skip = subLen - header.length;
        }
        int len2 = 0;

        FileOutputStream fileOut = null;
        Sheet sheet = null;
        secondHeader = 0;
        increment = 0;
        title = mainHeader;
        i = 0;
        try {
            String finalFileName = "";
            // With no fileName, fullFilePath is the whole target path. Otherwise the name is
            // fileName + fullFilePath + counter under commonFilePath: "Rpt", "_x" and counter 3
            // give "Rpt_x3.xls".
            if (fileName.equals("")) {
                finalFileName = fullFilePath;
                File file = new File(finalFileName);
                if (file.exists()) {
                    file.delete();
                }
                fileOut = new FileOutputStream(finalFileName);
            } else {
                if (skipColumns2.equals("har")) {
                    finalFileName = "PageDetailReport_" + counter + ".xls";
                } else {
                    finalFileName = fileName + fullFilePath + counter + ".xls";
                }
                File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + finalFileName);
                if (file.exists()) {
                    file.delete();
                }
                fileOut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + finalFileName);
                counter++;
            }

            workbook = new XSSFWorkbook();

            cellStyle_LEFT = (XSSFCellStyle) workbook.createCellStyle();
            cellStyle_RIGHT = (XSSFCellStyle) workbook.createCellStyle();
            cellStyle_CENTER = (XSSFCellStyle) workbook.createCellStyle();
            leftCellStyle = (XSSFCellStyle) workbook.createCellStyle();
            rightCellStyle = (XSSFCellStyle) workbook.createCellStyle();
            cellStyleNumeric = (XSSFCellStyle) workbook.createCellStyle();
            cellStyleString = (XSSFCellStyle) workbook.createCellStyle();

            // Excel limits sheet names to 31 characters, so the header is cut to 30.
            sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(mainHeader, 30));

            sheetCell = sheet;
            int mergeRow = 0;
            // Trend charts are drawn first; the returned row is where the table starts later.
            if (isFromTrend && imgChartArr != null) {
                mergeRow = generateRptReportExcelGraphsForTrend(sheet, imgChartArr, trendImagePath);
            }
            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
            evenRowcellStyle = workbook.createCellStyle();
            oddRowcellStyle = workbook.createCellStyle();

            // Row height is in twentieths of a point, so 900 gives a 45-point row for the logo.
            short height500px = 900;
            Drawing drawing = sheet.createDrawingPatriarch();
            Row rowa = sheet.getRow(0);
            if (rowa == null) {
                rowa = sheet.createRow(0);
            }
            Cell cell = null;
            rowa.setHeight(height500px);

            CreationHelper helper = workbook.getCreationHelper();
            ClientAnchor anchor = helper.createClientAnchor();

            anchor.setCol1(0);
            anchor.setRow1(0);
            byte[] bytes = null;
            // The logo comes from guiPath first and falls back to the classpath copy at a
            // different scale. If both fail, the report is still built without a logo.
            try {
                InputStream is = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");
                bytes = IOUtils.toByteArray(is);
                int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                is.close();
                drawing.createPicture(anchor, pictureIdx).resize(1.2, 0.9);
            } catch (Exception ex) {
                Log.debugLogAlways(className, "generateExcel","", "", "Image is not available in try block so going to load by catch block,");
                try {
                    BufferedImage bufferedImg = ImageIO.read(Excel.class.getClassLoader().getResource("images/logo.png"));
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ImageIO.write(bufferedImg, "png", bos);
                    bos.flush();
                    bytes = bos.toByteArray();
                    bos.close();
                    int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                    drawing.createPicture(anchor, pictureIdx).resize(0.5, 0.5);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Log.errorLog(className, "generateExcel","", "", " error in getting URL through ClassLoader");
                }
            }

            // Widths are in 1/256 of a character: 5500 is about 21 characters and 12500 about 48.
            if (cellWidth.length == 0) {
                for (int k = 0; k < colCounts1; k++) {
                    if(k == 0 && isFromCompare)
                        sheet.setColumnWidth(k, 12500);
                    else
                        sheet.setColumnWidth(k, 5500);
                }
                isFromCompare = false;
            }

            // Row 0 holds the logo, so the title goes on row 1 and i then points at row 2.
            i++;
            int count = i;
            CellStyle cellStyle = workbook.createCellStyle();
            count = i;
            // The first '|'-separated part of mainHeader is the title. Audit Log headers must also
            // carry the start and end time in parts 1 and 2.
            String tmpHeader[] = mainHeader.split("\\|");

            cell = createHSSFCell(sheet, tmpHeader[0], i++, 0);
            Row row = sheet.getRow(count);
            if (row == null) {
                row = sheet.createRow(count);
            }
            formatCellHierarchical(cell, false, (XSSFCellStyle) cellStyle, row);

            // handle audit log
            if (mainHeader.indexOf("Audit Log") > -1) {
                XSSFCellStyle cellStyleAudit = (XSSFCellStyle) workbook.createCellStyle();
                Font fontAudit = null;
                fontAudit = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
                cellStyleAudit.setFont(fontAudit);
                tmpHeader = mainHeader.split("\\|");
                if (tmpHeader.length != 0) {
                    Cell auditCell = createHSSFCell(sheet, "Applied Time Period: " + tmpHeader[1] + " to " + tmpHeader[2], i++, 0);
                    formatCellHierarchical(auditCell, false, cellStyleAudit, row);

                    if (tmpHeader.length > 3) {
                        auditCell = createHSSFCell(sheet, "Searched Values: " + tmpHeader[3], i++, 2);
                        formatCellHierarchical(auditCell, false, cellStyleAudit, row);
                    }
                }

            }

            // Merges the title row from column 0 through len1.
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, len1));
            //Writing filter info
            i++;
            if(Filter != ""){
                count = i;
                createHSSFCell(sheet, Filter, i++, 0);
                row = sheet.getRow(count);
                if (row == null) {
                    row = sheet.createRow(count);
                }
                formatCellHierarchical(cell, false, (XSSFCellStyle) cellStyle, row);
                sheet.addMergedRegion(new CellRangeAddress(2, 2, 0, len1));
            }

            //writting paragraph
            i++;
            // The first paragraph gets style 0, the last style 2 and any middle ones style 1. A
            // single paragraph counts as the first. Each paragraph is merged across len1 + 15
            // columns.
            if (parDescription != null) {
                int beginRow = 0;
                paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
                paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
                paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));
                XSSFCellStyle centerCellStyle = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle cellStyle2 = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle endingCellStyle = (XSSFCellStyle) workbook.createCellStyle();
                for (int paraIndex = 0; paraIndex < parDescription.length; paraIndex++) {
                    beginRow = i;
                    Cell paraCell = createHSSFCell(sheet, parDescription[paraIndex], i++, 0);
                    if (paraIndex == 0) {
                        formatParaCellHierarchical(paraCell, cellStyle2, 0);
                    } else if (paraIndex == parDescription.length - 1) {
                        formatParaCellHierarchical(paraCell, endingCellStyle, 2);
                    } else {
                        formatParaCellHierarchical(paraCell, centerCellStyle, 1);
                    }
                    sheet.addMergedRegion(new CellRangeAddress(beginRow, beginRow, 0, len1 + 15));

                }
                i++;
            }
            //writting image
            if (!strImageName.equals("")) {

                // The chart starts on the row after the paragraphs, and its lower edge is anchored
                // to row 29 at column 10.
                XSSFClientAnchor anchorimage = new XSSFClientAnchor(0, 0, 0, 255, 0, ++i, 10, 29);
                anchorimage.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
                Log.debugLogAlways(className, "generateExcel","", "", "image file path = " + Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName);
                drawing.createPicture(anchorimage, loadPicture(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName, workbook));
            }
            //writting remaining blank spaces so chart will not go into table info
            if (!strImageName.equals("")) {
                if (parDescription != null) {
                    // Skips rows so the table begins below the chart. With 3 paragraphs, i
                    // advances by 26.
                    i = i + 29 - parDescription.length;
                } else {
                    i = i + 29;
                }
            }
           
            // In trend mode, the row returned by the trend graphs replaces every offset computed
            // above.
            if (isFromTrend && imgChartArr != null) {
                i = mergeRow;
            }
            // writing table data
            int startPosOfTable = i;
            int colNo = 0;
            int headIndex = 0;
            int x = 0;
            alignCell = new String[len1];
            XSSFCellStyle evenCellStyle = (XSSFCellStyle) workbook.createCellStyle();
            evenCellStyle.setFillForegroundColor(new XSSFColor(new Color(255, 0, 0)));
            for(; x < len ; x++){
                int colNo1 = 0;
                colCounter = 0;
                cellWidthCounter = 0;
                // headIndex walks the skip list in order and wraps to 0, so skip indices must be
                // ascending. Columns past len1 are dropped as well.
                for(int y = 0 ; y < colCountForFirstNew ; y++){
                    if(arrSkip.length > 0){
                        if((y == Integer.parseInt(arrSkip[headIndex]))  || (colNo1 >= len1))
                        {
                            headIndex++;
                            if (headIndex > arrSkip.length-1)
                                headIndex = 0;
                            continue;
                        }
                        // Rows shorter than the column count are padded with a blank cell so table
                        // borders stay continuous.
                        if(arrRecords[x].length <= y){
                            createAndFormatTableCellHierarchical(" ", x, colNo1, sheet, startPosOfTable, evenRowcellStyle, len1);
                        } else {
                            // Even and odd rows alternate styles, counted from the first data row.
                            if (x % 2 == 0)
                                createAndFormatTableCellHierarchical(arrRecords[x][y], x, colNo1, sheet, startPosOfTable, evenRowcellStyle, len1);
                            else
                                createAndFormatTableCellHierarchical(arrRecords[x][y], x, colNo1, sheet, startPosOfTable, oddRowcellStyle, len1);
                        }
                        colNo1++;
                        cellWidthCounter++;
                    }
                }
                startPosOfTable++;
            }
            setTableEndRowHierarchical(sheet, startPosOfTable, len1);
            // Merges the logo row across the table width.
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, len1));
            
            if (arrRecords2 == null) {
                XSSFCellStyle cellStyleF1 = (XSSFCellStyle) workbook.createCellStyle();
                startPosOfTable = startPosOfTable + 2;
                // The footer quotes the title cell's text.
                String str = "End of '" + cell + "'  (report generated on " + sd.format(new Date()) + ").";
                x++;
                createAndFormatCellHierarchical(str, x + 1, 0, sheet, startPosOfTable, cellStyleF1);
                sheet.addMergedRegion(new CellRangeAddress(startPosOfTable, startPosOfTable, 0, len1));
            }
            int len1First = 0;
            if (arrRecords2 != null) {
                // The second table replaces the first table's skip list, applying the same
                // empty-string sentinel.
                arrSkip = null;
                arrSkip = PDF.split(skipColumns2, "|");
                if (skipColumns2.equals("")) {
                    arrSkip = new String[1];
                    arrSkip[0] = "-1";
                }
                if (!arrSkip[0].equals("-1")) {
                    len1First = colCounts2 - arrSkip.length;
                } else {
                    len1First = colCounts2;
                }
                colCountForSecondNew = colCounts2;
                drawSecondTableHierarchical(startPosOfTable, colCountForSecondNew, arrRecords2.length, sheet, Header, arrRecords2);
            }
            
            // Clears caller-set widths and alignments so the next report starts from defaults.
            // This runs only when no exception occurs before it.
            tableCellAlignmentArray = new String[0];
            cellWidth = new int[0];
            secondTableCellAlignArr = new String[0];
            cellWidthSecond = new int[0];
            firstRowColumnLength = 0;
            workbook.write(fileOut);
            filename = finalFileName;
            Log.debugLog(className, "generateExcel","", "", "Generated Excel filename is " + filename);
        } catch (IOException io) {
            filename = "";
            Log.stackTraceLog(className, "generateExcel", "", "", "IOException", io);
        } catch (Exception exception) {
            filename = "";
            Log.stackTraceLog(className, "generateExcel","", "", "Exception", exception);
        } finally {
            try {
                // Trend settings are cleared even on failure, so they apply to one call only.
                isFromTrend = false;
                trendImagePath = "";
                imgChartArr = null;

                if (fileOut != null) {
                    fileOut.close();
                    fileOut = null;
                }
            } catch (IOException end) {
                Log.stackTraceLog(className, "generateExcel","", "", "Exception, ignored", end);
            }
        }
        return filename;
    }
  
    
    /*End of generateExcelFileForDevPortal*/
}
