/*
 * Builds PDF report files with the com.lowagie (iText) library from string grids, JSON documents
 * and page statistics objects. Each public entry point opens an output stream and stores a new
 * Document in the shared static document field. It registers a PDF instance as the page event
 * handler that draws the footer and the total page count, adds a logo table and a title, then adds
 * tables built by helper methods and closes the document. The helpers share static state: the
 * document, the data, image and paragraph lists with their dataIndex and imageIndex cursors,
 * per-call widths and alignments, alignCell with firstRowColumnLength, the zone fields and a
 * file-name counter. Because that state is shared across calls, report building relies on one
 * report being built at a time. Most methods log exceptions and carry on, returning null or a
 * partly written file instead of throwing.
 */
package pac1.Bean;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;

import java.awt.Color;
import java.util.ArrayList;
import com.lowagie.text.Chunk;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfContentByte;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.lowagie.text.PageSize;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;
import javax.imageio.ImageIO;
import com.lowagie.text.rtf.style.RtfFont;
import java.util.LinkedHashMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Anchor;
import java.io.FileReader;
import java.util.Scanner;
import com.google.gson.JsonElement;
import java.util.Map.Entry;

/**
 * Extends PdfPageEventHelper only for the page callbacks. An instance passed to
 * writer.setPageEvent receives onOpenDocument, onEndPage and onCloseDocument, while all report
 * building lives in static methods.
 */
public class PDF extends PdfPageEventHelper {
	/**
	 * Leaves the static zone fields untouched, so the footer keeps whatever zone an earlier caller
	 * stored, or uses the local clock when they are null.
	 */
	public PDF() {
		
	}
	/**
	 * Static, so a zone set for one report stays in effect for the footers of later reports until
	 * an entry point clears it in a finally block or passes new values.
	 */
	static String zoneId1=null;
	static String zoneUnit1=null;
	/**
	 * Writes the static zone fields rather than instance state. summaryReportDownloadForMultiDC
	 * passes two nulls here so the footer uses the local date format.
	 */
	public PDF(String zoneId, String zoneUnit) {

		zoneId1=zoneId;
		zoneUnit1=zoneUnit;
	}

	/**
	 * Class tag passed to every Log call in this file.
	 */
	static String className = "PDF";
	/**
	 * Appended to generated file names and incremented after each one, so repeated downloads in
	 * one process get "PageAverageReport_1.pdf", then "PageAverageReport_2.pdf", instead of
	 * overwriting each other.
	 */
	static int counter = 1;
	/**
	 * Set in onOpenDocument and read by onEndPage and onCloseDocument, so all three callbacks must
	 * reach the same instance. That holds because each entry point registers one new PDF per
	 * writer.
	 */
	protected BaseFont textFont;
	/**
	 * Printed at the bottom left of every page by onEndPage; entry points set it before the
	 * document opens.
	 */
	static String docTitle = "";
	/**
	 * Placeholder drawn at the end of each footer and filled with the final page count in
	 * onCloseDocument, because the total is unknown while pages are being written.
	 */
	protected PdfTemplate totalPagesTemplate;
	/**
	 * The document currently being built. Every entry point replaces it, and helpers such as
	 * generateParagraph, generateTablesForPDF, returnHeaderTitle and getPageDetailReport add to it
	 * directly instead of taking it as a parameter.
	 */
	private static Document document = null;
	/**
	 * Bottom padding for ordinary table cells; paddingHar below is the smaller padding used by
	 * getFormattedHarCell.
	 */
	private static Float padding = 4f;
	private static Float paddingHar = 2f;
	/**
	 * Inputs of the pattern-driven generatePDF and generateTable: the grids for the "table" slots,
	 * the images for the "image" slots and the paragraph blocks printed before the layout. Each
	 * call of the ten-argument generatePDF or of generatePDFs overwrites them.
	 */
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
	static ArrayList arrImageList = new ArrayList();
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
	/**
	 * One skip spec per grid, made of column indexes joined with "|", for example "2|3". An empty
	 * string shows every column.
	 */
	static String[] arrSkipIndex = {""};
	/**
	 * Layout grid: each inner array is one row of the page layout and each entry is "table" or
	 * "image". So {{"image","image"},{"table"}} puts two charts side by side above one table.
	 */
	static String[][] arrPDFPattern = {{},{}};
	static int currentTableIndex = 0;
	/**
	 * Logo for the pattern-driven reports. It is a full path when isLogoWithCustom is true, a path
	 * below the webapps folder otherwise, and the default logo when empty.
	 */
	static String strLogoName = "";
	public static boolean isLogoWithCustom = false;
	/**
	 * When empty, image names in arrImageList are resolved under the configured commonFilePath;
	 * when set, the names are used as given.
	 */
	public static String strCustomDir = "";
	/**
	 * Cursors into arrImageList and arrDataList. Each "image" or "table" slot consumes the next
	 * entry, which is why generatePDF and generateTable reset both to 0 before walking the
	 * pattern.
	 */
	static int imageIndex = 0;
	static int dataIndex = 0;
	/**
	 * Last cell classification, "Numeric Value" or "Text", written by the table builders just
	 * before they call fillAlignmentArr.
	 */
	static String alignArr = null;
	/**
	 * Column alignments for the first table of the next report: "left", "right", null for
	 * content-based, anything else centred. setTableCellAlignment sets them, and entry points
	 * reset them to empty arrays after use, so they apply to one report only.
	 */
	public static String[] tableCellAlignmentArray = new String[0];
	/**
	 * Relative column widths for the first table of the next report, set by setColWidth and reset
	 * after use. They count every grid column, hidden ones included.
	 */
	public static int[] cellWidth = new int[0];
	/**
	 * Same pair of settings as the two fields above, for the second table of the two-table
	 * reports.
	 */
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];
	/**
	 * Number of alignCell entries filled so far. fillAlignmentArr fills one slot per cell until it
	 * reaches the column count, so only the first data row decides each column's alignment. Entry
	 * points reset it to 0 between tables.
	 */
	static int firstRowColumnLength = 0;
	/**
	 * Per-column alignment learned from the first data row: "0" means right (numeric) and "2"
	 * means left (text). setDefaultAlignment reads it.
	 */
	static String[] alignCell = { "" };
	/**
	 * When true, generateTablesForPDF and generateTablesForPDFCICD write large tables to the
	 * document in 500-row fragments. The ten-argument generatePDF sets it, and nothing resets it.
	 */
	static boolean isFragmentFlag = true;
	/**
	 * Set by the eight-argument returnPDFTableForStats. It makes column 1 the wide column and
	 * column 0 a colour swatch, and is cleared at the end of that method.
	 */
	static boolean isFromChartDownload = false;
	/**
	 * Set by generatePDFForCompare so that returnPDFTable gives the first column a weight of 2500
	 * against 1000 for the others. returnPDFTable clears it after building a table without
	 * explicit widths.
	 */
	public static boolean isFromCompare = false;
	/**
	 * Text printed as a plain paragraph under the title by the two-table generatePDF; an empty
	 * value prints no filter line.
	 */
	public static String Filter = "";
	/**
	 * Selects smaller page sizes for narrow tables and adds extra header padding in the grid
	 * builders.
	 */
	public static boolean isFromWDLowerPanel = false;
	/**
	 * When true, a grid whose first row has a single cell is printed as a section heading instead
	 * of a table, and no blank line follows each layout row.
	 */
	public static boolean isForAlert = false;
	private static final String nbhNote = "NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.";

	// builds a formatted pdf cell with given parameters
	private static PdfPCell getFormattedHarCell(String strText, int nRed, int nGreen, int nBlue, int nHAlign, Font oFont) {
			
		// The three ints are the RGB background, so 255,255,255 is white. nHAlign is an Element
		// alignment constant, and callers pass 0, 1 and 2 directly for left, centre and right.
		// Returns null if building the cell throws.
		Log.debugLog(className, "getFormattedHarCell", "", "", "Method started");
		try {
			// The text goes into a Paragraph with the caller's font and wrapping stays on. The
			// 2-point paddingHar keeps the HAR tables compact.
			PdfPCell oCell = new PdfPCell(new Paragraph(strText, oFont));
			oCell.setHorizontalAlignment(nHAlign);
			oCell.setNoWrap(false);
			oCell.setPaddingBottom(paddingHar);
			oCell.setBackgroundColor(new Color(nRed, nGreen, nBlue));
			return oCell;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFormattedHarCell", "", "", "Exception", e);
		}
		return null;
	}
	
	// creates and initialises a pdf table with given column count
		private static PdfPTable getTable(int nColumnSize) {
			
			// Builds a full-width, centred table with the given number of columns. A column count
			// below 1 makes the PdfPTable constructor throw, and null is returned after logging.
			Log.debugLog(className, "getTable", "", "", "Method started");
			try {
				PdfPTable oTable = new PdfPTable(nColumnSize);
				oTable.setWidthPercentage(100);
				oTable.setHorizontalAlignment(Element.ALIGN_CENTER);
				return oTable;
			} catch (Exception e) {
				Log.stackTraceLog(className, "getTable", "", "", "Exception", e);
			}
			return null;
		}
		// populates the arguments into a pdf table
		private static void fillEnvTable(String strEnvironment, String strtrNumber, String strstartDateTime, String strnsVersion, Document oDocument) {
			// Writes one header row and one value row. The start date, start time and version
			// columns appear only when known, so the column count is 2 plus one per known value.
			// The header loop and the value loop skip the same positions, which keeps both rows
			// the same width.
			Log.debugLog(className, "fillEnvTable", "", "", "Method started");
			Font oHeaderFont = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
			Font oRowFont = FontFactory.getFont("Verdana", 12, Font.NORMAL, Color.black);
			
			try {
				// "NA" marks an unknown value. The code below tests it both for the column count
				// and for skipping cells.
				String startDate = "NA";
				String startTime = "NA";
				// The timestamp is split on single spaces. The first token becomes the date and
				// the last the time, so "D T" gives date "D" and time "T". A value without a space
				// leaves both as "NA".
				String[] strDataArry = strstartDateTime.split(" ");
				if(strDataArry.length >= 2)
				{
					startDate = strDataArry[0];
					startTime = strDataArry[strDataArry.length - 1];
				}

				// Example: a two-token timestamp with version "NA" gives 2 + 1 + 1 = 4 columns:
				// Environment, TR Number, Start Date and Start Time.
				int loopLength = 2;

				if(!startDate.equals("NA"))
					loopLength ++;
				
				if(!startTime.equals("NA"))
					loopLength ++;

				if(!strnsVersion.equals("NA"))
					loopLength ++;

				
				// The header array is reused below for the values, so its five positions line up
				// with the five possible columns.
				PdfPTable oEnvTable = getTable(loopLength);
				String[] arrHeaders = { "Environment", "TR Number", "Start Date", "Start Time", "NS Version" };
				
				for (int nIndex = 0; nIndex < arrHeaders.length; nIndex++) {
					if(startDate.equals("NA") && nIndex == 2)
						continue;
					else if(startTime.equals("NA") && nIndex == 3)
						continue;
					else if(strnsVersion.equals("NA") && nIndex == 4)
						continue;

					oEnvTable.addCell(getFormattedHarCell(arrHeaders[nIndex], 180, 198, 231, Element.ALIGN_CENTER, oHeaderFont));
				}

				// Unknown values become null in the same positions whose headers were skipped. The
				// value loop skips nulls, so each value lands under its own header.
				arrHeaders[0] = strEnvironment;
				arrHeaders[1] = strtrNumber;

				if(!startDate.equals("NA"))
					arrHeaders[2] = startDate;
				else
					arrHeaders[2] = null;

				if(!startTime.equals("NA"))
					arrHeaders[3] = startTime;
				else
					arrHeaders[3] = null;

				if(!strnsVersion.equals("NA"))
					arrHeaders[4] = strnsVersion;
				else
					arrHeaders[4] = null;


				
				int nAlignment = Element.ALIGN_LEFT;
				for (int nColumn = 0; nColumn < arrHeaders.length; nColumn++) {
					String strCellValue = arrHeaders[nColumn];
					if(strCellValue == null)
						continue;
					// Environment and version are left-aligned; TR number, date and time are
					// right-aligned.
					nAlignment = (nColumn==0 || nColumn==4) ? Element.ALIGN_LEFT :Element.ALIGN_RIGHT;
					PdfPCell nCurrentCell = getFormattedHarCell(strCellValue, 255, 255, 255, nAlignment, oRowFont);
					oEnvTable.addCell(nCurrentCell);
					
				}
				// Added to the document passed in. On any exception the table is not added and the
				// error is only logged.
				oDocument.add(oEnvTable);

			} catch (Exception e) {
				Log.stackTraceLog(className, "fillEnvTable", "", "", "Exception", e);
			}

		}

	

	private static void fillHarTableData(PdfPTable table, int metricType, HarPageDataInfo harPageDataInfo,
			int indexForJSON) {
		// Adds one page's row cells for statistic group metricType, the 1-based index into
		// groupAvg in createTablesForHar. The number of cells each case adds must equal the number
		// of statistic headers that createTablesForHar chose for that group, or later rows shift.
		Log.debugLog(className, "fillHarTableData", "", "", "Method started");

		try {
			FontFactory.getFont("Verdana", 12, Font.BOLD,
					Color.black);

			Font font3 = FontFactory.getFont("Verdana", 12, Font.NORMAL,
					Color.black);

			int index = 0;
			int index2 = 0;

			PdfPCell tableCell = null;
			// alternate row shading based on the row index
			int bColor = 255;
			// Even rows are white (255,255,255) and odd rows (231,231,255): bColor and fColor feed
			// the red and green channels while blue stays 255. indexForJSON is the row number kept
			// by createTablesForHar.
			int fColor = 255;
			if (indexForJSON % 2 == 0) {
				bColor = 255;
				fColor = 255;
			} else {
				fColor = 231;
				bColor = 231;
			}

			// Groups 1 to 6 and 11 add nine cells, groups 7 to 9 and 12 to 17 add five, and group
			// 10 adds six. With the session count cell appended after the switch, that gives 10, 6
			// and 7 cells, matching defStatsAvg, summaryStatsAvg and percentileAvg.
			switch (metricType) {

			// Cells follow the defStatsAvg order: average, min, max, VMR, std deviation, median,
			// then the 90th, 95th and 99th percentiles.
			case 1:
				// added string data for domcontentloadded
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinDom(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxDom(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 2:
				// onload
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 3:
				//added string data for Pageload
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAveragePageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinPageload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxPageload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 4:
				//added string data for byte received
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 5:
				//added string data for byte send
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinByteSend(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxByteSend(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// This average is computed rather than read: average requests minus browser-cache
			// average requests, passed with 2 to rptUtilsBean.convertTodecimal. For "12.5" and
			// "2.25" the difference is 10.25. A value that Double.parseDouble cannot read throws;
			// the outer catch logs it and no further cells are added for this page.
			case 6:
				//added string data for request count
				tableCell = getFormattedHarCell(
						String.valueOf(rptUtilsBean.convertTodecimal(
								Double.parseDouble(harPageDataInfo
										.getStrAverageReq())
										- Double.parseDouble(harPageDataInfo
												.getStrBrowserAverageReq()), 2)),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinRequest(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxRequest(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianAvgReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercAvgReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercAvgReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// This case and the later five-cell cases follow summaryStatsAvg: average, VMR, std
			// deviation, 95th and 99th percentile, without min, max, median or the 90th
			// percentile.
			case 7:
				// browser request count
				tableCell = getFormattedHarCell(harPageDataInfo.getStrBrowserAverageReq(), bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrBrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevBrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercbrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercbrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;


			case 8:
				//added string data for start_render
				tableCell = getFormattedHarCell(harPageDataInfo.getAverageStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;


			case 9:
				//added string data for end render
				tableCell = getFormattedHarCell(harPageDataInfo.getAverageEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;


			// Adds a 90th percentile cell, giving the six values that percentileAvg expects before
			// the session count.
			case 10:
				//added string data for speed index
				tableCell = getFormattedHarCell(harPageDataInfo.getAverageSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 11:
				//added string data for Time to Interact
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 12:
				// first paint
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 13:
				// first contentful paint
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 14:
				// largest contentful paint
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 15:
				// cumulative layout shift
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 16:
				// total blocking time
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			case 17:
				// DOM element count
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Any other metricType adds no statistic cells, so only the session count cell that
			// follows is added.
			default:

				break;
			}

			//added string data for session count
			tableCell = getFormattedHarCell(harPageDataInfo.getStrSessionCount(), bColor,
					fColor, 255, Element.ALIGN_RIGHT,
					font3);
			tableCell.setNoWrap(false);
			table.addCell(tableCell);
		}catch(Exception e) {
			// Any exception ends this page's cells early and is only logged.
			Log.stackTraceLog(className, "fillHarTableData", "", "", "Exception", e);
		}
	}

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
    // Writes one PDF with one section per statistic group in groupAvg. In each section the rows
    // are page/group pairs, and the columns repeat the group's statistics once per column name
    // found in the map keys. Returns the written path, or null after a failure.
    Log.debugLog(className, "createTablesForHar", "", "", "Method started");
		Image  image = null;
		PdfWriter writer = null;
    int cnt = 0;
    int noOfRows = 0;
    // colNames holds the distinct column names in first-seen order. pageNames and pageGroups stay
    // parallel, with one entry per map key.
    ArrayList colNames = new ArrayList();
    ArrayList pageNames = new ArrayList();
    ArrayList pageGroups = new ArrayList();
	
	/*Split each key (column_page#group) into column, page and group lists;
	column names are kept unique */
		for (Iterator it = pageDataMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry pairs = (Map.Entry) it.next();
			String keys = (String) pairs.getKey();
			// Keys have the form column_page#group, so "C_Home#G1" gives column "C", page "Home"
			// and group "G1". A key without "_" or "#" throws here, before the try block, so the
			// exception reaches the caller.
			String colName = keys.substring(0, keys.indexOf("_"));
			if (!colNames.contains(colName))
				colNames.add(colName);
			pageNames.add(keys.substring(keys.indexOf("_") + 1, keys.indexOf("#")));
			pageGroups.add(keys.substring(keys.indexOf("#") + 1, keys.length()));
		}

    String headerFooter = "";
		PdfPTable pdfTable = null;
		FileOutputStream fileOut = null;

		try {
			String title = reportName;
			// An empty fileLocation means filePath is the complete output path, and any existing
			// file there is replaced. Otherwise a numbered name is created under commonFilePath
			// and only that bare name is returned.
			if (fileLocation.equals("")) {
        filePath = filePath;
        File file = new File(filePath);
        if (file.exists()) {
           file.delete();
        }
        fileOut = new FileOutputStream(filePath);
			} else {
				// Counter-based name such as "PageAverageReport_3.pdf". The counter advances only
				// after the stream opens, so a failure to open keeps the number for the next call.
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
			// Statistic column sets: defStatsAvg (10 labels) for groups 1 to 6 and 11,
			// percentileAvg (7) for group 10, summaryStatsAvg (6) for the rest. Each set ends with
			// the sample size label that the session count cell fills.
			String[] summaryStatsAvg = { "Average", "VMR", "Std Deviation", "95%tile","99%tile", "Sample Size(n)" };
			String[] defStatsAvg = { "Average", "Min", "Max", "VMR", "Std Deviation","Median","90%tile", "95%tile", "99%tile", "Sample Size(n)" };
			String[] percentileAvg = { "Average", "VMR", "Std Deviation", "90%tile", "95%tile", "99%tile", "Sample Size(n)" };

      String[] columnHdr = null;
      Rectangle pageSize;
      // The page grows with the number of column names: one gives a 900-point square, two give
      // 1600, three or more give 3500, so wide tables keep readable cells.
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
			// The new handler's footer reads the static zone fields left by earlier calls.
			writer.setPageEvent(new PDF());
			document.open();

      //Adding Header Image
      Image dorrerioLogo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
      PdfPTable logoScreenTable = returnLogoPdfTable(dorrerioLogo);
      document.add(logoScreenTable);

      // The title and environment table come before any group, so they appear once, at the top of
      // the first page.
      returnScreenTitle(screenTitle, document);
      fillEnvTable(envValue1, envValue2, envValue3, envValue4, document);

      Font bigBold = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
      Font normal = FontFactory.getFont("Verdana", 12, Font.NORMAL, Color.black);
      Font boldHeader = FontFactory.getFont("Verdana", 12, Font.BOLD, new Color(255,255,255));

      // i is 1-based because it is passed unchanged as the metricType of fillHarTableData.
      for (int i = 1; i <= groupAvg.length; i++) {
        String[] columnNames = null;
        document.add(new Paragraph(Chunk.NEWLINE));

				// A one-cell grey (192,192,192) table holds the group title above its data table.
				PdfPTable pdfTableGroup = getTable(1);
				PdfPCell pdPCellGroup = getFormattedHarCell(groupAvg[i - 1], 192, 192, 192, 0, bigBold);
        pdPCellGroup.setNoWrap(false);
				pdfTableGroup.addCell(pdPCellGroup);
				document.add(pdfTableGroup);

				// Groups 7 to 17 except 11 use the short sets: group 10 gets percentileAvg, the
				// others summaryStatsAvg. Groups 1 to 6 and 11 use the full defStatsAvg.
				if (i > 6 && i != 11) {
				  columnNames = i == 10 ? percentileAvg : summaryStatsAvg;
				} else {
				  columnNames = defStatsAvg;
        }
			
				// Two extra columns hold the page and group names. With two column names and
				// defStatsAvg that is 10 × 2 + 2 = 22 columns. Every column gets the same relative
				// width of 7000, so only the ratio matters.
				pdfTable = getTable(columnNames.length * colNames.size() + 2);
				float floatWidth [] = new float[columnNames.length * colNames.size() + 2];
				for(int k=0;k<floatWidth.length;k++)
					floatWidth[k] = 7000f;
				pdfTable.setWidths(floatWidth);
					
        // First header row: a blank corner cell, then one cell per column name that spans its
        // statistics.
        PdfPCell cellObject = getFormattedHarCell("", 48, 84, 150, 0, boldHeader);
        cellObject.setNoWrap(false);
        pdfTable.addCell(cellObject);

				for (int j = 0; j < colNames.size(); j++) {
					cellObject = getFormattedHarCell((String) colNames.get(j), 48, 84, 150, 1, boldHeader);
          cellObject.setColspan(columnNames.length + 1);
          cellObject.setNoWrap(false);
					pdfTable.addCell(cellObject);
				}
				// Second header row: Page Name and Group Name, then the statistic labels repeated
				// once per column name.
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
				// cnt is the row number used for shading and restarts for every group.
				cnt = 0;
			
				for (int j = 0; j < pageNames.size(); j++) {
          cellObject = getFormattedHarCell((String) pageNames.get(j), 189, 215, 238, 1, bigBold);
          cellObject.setNoWrap(false);
          pdfTable.addCell(cellObject);

          cellObject = getFormattedHarCell((String) pageGroups.get(j), 189, 215, 238, 1, bigBold);
          cellObject.setNoWrap(false);
          pdfTable.addCell(cellObject);
					for (int k = 0; k < colNames.size(); k++) {
						// Rebuilds the map key from column, page and group. A combination with no
						// entry falls through to NA cells.
						HarPageDataInfo pageData = (HarPageDataInfo) pageDataMap.get((String) colNames.get(k) + "_" + (String) pageNames.get(j) + "#" + (String) pageGroups.get(j));
						if (pageData != null) {
							fillHarTableData(pdfTable, i, pageData, cnt);
						} else {
							// NA cells use the same alternating shading as fillHarTableData and
							// add exactly columnNames.length cells, which keeps the row width when
							// a page has no data under one column name.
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
			// Closing the document before the stream flushes the PDF. The footer's total page
			// count is written during document.close().
			document.close();
			fileOut.close();
			return filePath;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", e);
			// On failure the stream is closed if it was opened, and any partly written file stays
			// on disk. The null result tells the caller there is no report path.
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException ioe) {
				}
			}
			return null;
		}
	}

	/*This method is used to return the Logo and screenTitle to be printed in PDF */
	public static PdfPTable returnLogoAndScreenTitlePdfTable(String screenTitle, Image image) {
		// Builds a one-column, full-width table with two rows: the logo in a 48-point cell and the
		// screen title in a 20-point strip, both borderless, with backgrounds from NSColor.
		// Returns null if any step throws.
		Log.debugLog(className, "returnLogoAndScreenTitlePdfTable", "", "", "Method Called");
		try {
			// Logo and screen title
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(100f);

			//Logo
			PdfPCell logoCell = new PdfPCell();
			// setImage places the image in the cell so it is sized to the cell rather than flowing
			// as text.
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
			// returnPara with an empty logo path builds a plain text paragraph in the white bold
			// Tahoma font.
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
		// Delegates tokenising to rptUtilsBean.strToArrayData and logs each token. If that call
		// throws, null is returned, which is why the table builders check for an empty spec
		// themselves before splitting results are used.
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
		// Returns the image for the next "image" slot of the layout, read from arrImageList at
		// imageIndex. Returns null when the list is exhausted, the entry is an empty string or
		// loading fails.
		Log.debugLog(className, "generateImageForPDF", "", "", "Method Called");
		String strImage = "";
		Image image = null;
		try {
			if (imageIndex < arrImageList.size()) {
				strImage = arrImageList.get(imageIndex).toString();

				if (!strImage.equals("")) {
					// Bare names are resolved under commonFilePath unless strCustomDir is set, in
					// which case the entry is used as a path as given.
					if (strCustomDir.equals("")) {
						strImage = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImage;
					}

					image = Image.getInstance(strImage);

					// arrDataList.get(0).length is the row count of the first grid. When that grid
					// has more than 6 rows the image is scaled to 130% wide by 120% high,
					// otherwise to 100% by 80%.
					if ((arrDataList.size() > 0) && (arrDataList.get(0).length > 6)) {
						image.scalePercent(130, 120);
					} else {
						image.scalePercent(100, 80);
					}
				}
			}
			// The cursor advances even for empty or missing entries, which keeps it in step with
			// the image slots of the pattern.
			imageIndex++;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "generateImageForPDF", "", "", "Exception", ex);
		}
		return image;
	}

    public static String generatePDF(String reportHeader, String fileName, String pdfFileSystemPath, ArrayList<String[][]> arrDataListList, ArrayList arrImageList, ArrayList<String[]> arrParaList, String[][] arrPDFPattern, String[] arrSkipIndex, String strLogoName, boolean isFragmentFlag){
		// The flag stays set for later calls too, because it is static and nothing resets it.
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
		// Stores the layout inputs in the static fields read by generateParagraph,
		// generateImageForPDF and generateTablesForPDF, then builds the file with the
		// three-argument generatePDF.
		Log.debugLog(className, "generatePDF", "", "", "Method Called");
		PDF.arrImageList = arrImageList;
		PDF.arrDataList = arrDataListList;
		PDF.arrParaList = arrParaList;
		PDF.arrSkipIndex = arrSkipIndex;
		PDF.arrPDFPattern = arrPDFPattern;
		PDF.strLogoName = strLogoName;

		// A null pattern becomes one row with one empty entry, which yields a single empty
		// one-column layout table.
		if (PDF.arrPDFPattern == null) {
			PDF.arrPDFPattern = new String[][] {{""}};
		}
		// The arguments change role here: reportHeader becomes the document title, fileName the
		// reportType and pdfFileSystemPath the file name. So an empty fileName writes straight to
		// pdfFileSystemPath.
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
		// Builds a four-column, full-width table: the logo in the first column and the text
		// spanning the other three. Both cells are 35 points high on the NSColor panel background.
		// Returns null if building fails.
		Log.debugLog(className, "generateDorrerioLogoForPDF", "", "", "Method Called");

		PdfPTable table = null;
		try {
			table = new PdfPTable(4);
			table.setWidthPercentage(100f);

			PdfPCell cell = new PdfPCell();
			cell.setFixedHeight(35f);
			// scalePercent changes the Image object passed in, so the caller's instance keeps the
			// 100% scale afterwards.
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
		// Prints every non-null block of arrParaList into the shared document, each followed by a
		// blank line. Null entries are skipped without a gap.
		Log.debugLog(className, "generateParagraph", "", "", "Method Called");
		String str = "";
		try {
			for (int i = 0; i < arrParaList.size(); i++) {
				String[] arrTemp = arrParaList.get(i);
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
		// Styles each line of a block by position. The first line is bold italic on light grey
		// (242,242,242), the last italic on (219,229,241), and any middle lines bold on white. A
		// one-line block gets only the first style, because i == 0 is tested first.
		Log.debugLog(className, "createFormattedPara", "", "", "Method Called");
		Font font = null;
		try {
			font = FontFactory.getFont("Verdana", 10, Font.BOLDITALIC, new Color(79, 129, 190));
			Font font1 = FontFactory.getFont("Verdana", 10, Font.BOLD, new Color(0, 0, 0));
			Font font2 = FontFactory.getFont("Verdana", 10, Font.ITALIC, new Color(0, 0, 0));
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

	/**
	 * Each line becomes its own borderless, full-width one-cell table, so the background colour
	 * spans the page width. A failure drops the line without a log entry.
	 */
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
		// Builds the table for the next "table" slot from arrDataList at dataIndex: row 0 is the
		// header and later rows the body, with the columns named in the matching skip spec left
		// out. Large tables are partly written to the document here, and the remainder is returned
		// for the caller to place. Returns null when nothing could be built.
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
		// Reset because fillAlignmentArr is shared by every table builder.
		firstRowColumnLength = 0;
		try {
			if (dataIndex < arrDataList.size()) {
				// For alerts, a grid whose first row has a single cell is printed as a heading and
				// dataIndex moves past it. columns stays 0, so no table is built in this call and
				// null is returned.
				String[][] arrData = arrDataList.get(dataIndex);
				
				//For alerts a single-column first row holds the header title
				if(isForAlert){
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
			  // A grid with no matching skip spec shows every column.
			  if ((arrSkipIndex != null) && (arrSkipIndex.length > dataIndex))
			    strSkipIndex = arrSkipIndex[dataIndex].toString();

		    // An empty spec is replaced by the sentinel "-1". It never equals a column index, so
		    // the skip tests below need no separate branch.
		    String[] skipIndex = split(strSkipIndex, "|");
		    if (strSkipIndex.equals("")) {
			    skipIndex = new String[1];
		      skipIndex[0] = "-1";
		    }

				//number of columns left after skipping
				int tableColumns;
				// Visible column count: 5 columns with spec "1|3" give 3.
				if (!skipIndex[0].equals("-1")) {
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
				
				// Widths from setColWidth are used when present. toFloat pads a short width list
				// with 0, and setTableCellWidth turns each 0 into 20.
				if (tableColumns > 0){
					//Set the cell width in the ratio provided
					if(cellWidth.length > 0)
			    	table = setTableCellWidth(toFloat(cellWidth, tableColumns), tableColumns);
					else
						table = new PdfPTable(tableColumns);
				}
				
				table.setWidthPercentage(100f);
				// The header row repeats on each page only when the grid has body rows.
				if(arrData.length != 1)
					table.setHeaderRows(1);
				table.setHorizontalAlignment(Element.ALIGN_CENTER);
				
				// The skip spec is read with a rotating pointer, so its indexes must be in
				// ascending order. With "1|3" and 5 columns, column 0 is shown and column 1
				// matches, moving the pointer to 3. Column 2 is shown, column 3 matches and the
				// pointer wraps to 1, and column 4 is shown.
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
						if (colCount > skipIndex.length - 1)
							colCount = 0;
					}
				}
				
				// A header-only grid is written to the document at once and its body cleared.
				if(arrData.length == 1){
					document.add(table);
					table.deleteBodyRows();
					table.setSkipFirstHeader(false);
				}
				alignCellIndex = 0;
				// Each body row restarts the skip pointer at the first index, because colIndex is
				// declared inside the column loop.
				for (int i = 1,k=0;  i<= arrData.length - 1; i++) {
							
					int colCount = 0;
				//Write the finished fragment and continue with a new one
				if(isFragmentFlag){
					// With fragmentSize 500 the check fires at rows 499, 999 and so on. The rows
					// built so far go to the document and the body is cleared.
					// setSkipFirstHeader(true) stops the header, already printed, from being
					// repeated at the top of the next fragment.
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
								// Alignment follows the content. Every character except letters,
								// digits and hyphens is removed before matching, so "1,234.50"
								// becomes "123450", matches a digit run and is right-aligned. Any
								// letter makes the value text, which is left-aligned.
								if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regex) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(dateRegex))
									cellObject.setHorizontalAlignment(Element.ALIGN_RIGHT);
								else
									cellObject.setHorizontalAlignment(Element.ALIGN_LEFT);
							}

											// Even rows are shaded (219,238,244) and odd rows are
											// white.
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
			// Moves to the next grid even when this one produced no body rows.
			dataIndex++;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "generateTablesForPDF", "", "", "Exception", ex);
		}
		return table;
	}
	
	public static PdfPTable generateTablesForPDFCICD(){
		// Does the same job as generateTablesForPDF and is used by generateTable: next grid from
		// arrDataList, skip spec, 500-row fragments and content-based alignment. It differs in its
		// 11-point sans-serif fonts, its 8-point padding on header and body cells and its uniform
		// light grey body (237,237,237) instead of alternating shading.
		Log.debugLog(className, "generateTablesForPDF", "", "", "Method Called");
		String arrData[][] = null;
		int maxRowCount = 500;
		int columnLength=0;
		String skipIndex = "";
		int cnt=0;
		PdfPTable table = null;
		int totalColumnLength=0;
		firstRowColumnLength = 0;
		try{			
			
			if(dataIndex < arrDataList.size()){
				 arrData = arrDataList.get(dataIndex);
				 if(isForAlert){
					 if(arrData[0].length == 1){
						
						 returnHeaderTitle(arrData[0][0]);
						 dataIndex++;
					 }
					 else{
						 columnLength = arrData[0].length;
					 }
				 }else{
					 columnLength = arrData[0].length;
				 }
				 
				 
				if(arrSkipIndex!=null && arrSkipIndex.length>dataIndex)
					skipIndex = arrSkipIndex[dataIndex].toString();
				
				String arr1[] = split(skipIndex, "|");
				if(skipIndex.equals("")){
					arr1 = new String[1];
					arr1[0] = "-1";
				}
				if(!arr1[0].equals("-1")){
					totalColumnLength = columnLength - arr1.length;

				}
				else
					totalColumnLength = columnLength;
				alignCell = new String[totalColumnLength];		
				Font dataFont = FontFactory.getFont("sans-serif", 11, Font.NORMAL, Color.BLACK);								
				Font headingFont = FontFactory.getFont("sans-serif", 11, Font.BOLD, new Color(255,255,255));
				String twoDigit = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
				String timingTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
				/*
				 * Configured first row as header to table
				 */				
				if(totalColumnLength > 0){
					if(cellWidth.length > 0){
						table=setTableCellWidth(toFloat(cellWidth,totalColumnLength),totalColumnLength);
					}
					else
						table = new PdfPTable(totalColumnLength);
				}
				table.setWidthPercentage(100);
				if ( arrData.length != 1 )
					table.setHeaderRows(1);
				table.setHorizontalAlignment(Element.ALIGN_CENTER);
				// pos is the rotating pointer into the ascending skip list; it restarts for every
				// body row.
				int pos = 0;
				for (int col = 0; col < columnLength; col++) {				
					if(col != Integer.parseInt(arr1[pos])){
						PdfPCell cell = new PdfPCell(new Paragraph(arrData[0][col], headingFont));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell.setBackgroundColor(new Color(0x4F,0x81,0xBE));
						cell.setPaddingBottom(8);
						cell.setPaddingLeft(8);
						cell.setPaddingRight(8);
						cell.setNoWrap(false);
						if(isFromWDLowerPanel)
							cell.setPaddingBottom(6);

						table.addCell(cell);
					}
					else{
						pos++;
						if(pos > arr1.length -1)
							pos = 0;
					}
				}
				
				if(arrData.length == 1){
					document.add(table);
					table.deleteBodyRows();
					table.setSkipFirstHeader(false);
				}
				
				
				/*
				 *  Configured from second row as data to the table
				 */
				int newCnt = 0;
				for (int row = 1; row <=arrData.length-1; row++) {
					newCnt=0;
					// Same fragment rule as generateTablesForPDF: when isFragmentFlag is true,
					// rows 499, 999 and so on flush the table built so far.
					if( isFragmentFlag && (row % maxRowCount == (maxRowCount -1)) ){
						document.add(table);
						table.deleteBodyRows();  
						table.setSkipFirstHeader(true);						
					}
					pos = 0;
					for (int col = 0; col < columnLength; col++) {
						if(col != Integer.parseInt(arr1[pos])){
							PdfPCell cell = new PdfPCell(new Paragraph(arrData[row][col], dataFont));
							cell.setPaddingBottom(padding);
							cell.setNoWrap(false);
							// Null cells keep the default alignment. Other values are classified
							// as in generateTablesForPDF, after stripping every character except
							// letters, digits and hyphens.
							if( arrData[row][col]!=null ){
								if(arrData[row][col].replaceAll("[^a-zA-Z0-9-]", "").matches(twoDigit) || arrData[row][col].replaceAll("[^a-zA-Z0-9-]", "").matches(timingTime))
									cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
								else
									cell.setHorizontalAlignment(Element.ALIGN_LEFT);
							}
							cell.setBackgroundColor(new Color(237,237,237));
							cell.setPaddingBottom(8);
							cell.setPaddingLeft(8);
							cell.setPaddingRight(8);
							table.addCell(cell);
						}
						else{
							pos++;
							if(pos > arr1.length -1)
								pos = 0;
						}
					}
				}				
			}
			// dataIndex advances even when it was already past the end of the list; the slot then
			// stays empty.
			dataIndex++;			
		}catch(Exception e){
			Log.stackTraceLog(className, "generateTablesForPDF", "", "","Exception", e);
		}
		return table;
	}

	public static String generatePDF(String docName,String reportType,String fileName){
		// Builds a pattern-driven report from the static inputs stored by the ten-argument
		// generatePDF: logo, title, paragraph blocks, then one layout table per pattern row whose
		// cells hold the next image or data table. Returns the output file name, which is set
		// before writing and is therefore returned even when writing fails.
		Log.debugLog(className, "generatePDF", "", "", "Method Called");
		docName = rptUtilsBean.trimQuery(docName);
		docTitle = docName;
		String fileNameToReturn = "";
		FileOutputStream fo =null;
		// Both cursors restart so the first slots of the pattern take the first image and the
		// first grid.
		dataIndex=0;imageIndex=0;
		try{ 
			// There are three naming modes. An empty reportType uses fileName as the full path.
			// fileName "testsuite_report_<reportType>" writes "<fileName>.pdf" in the logs folder
			// of test run <reportType>. Anything else writes "<reportType><fileName><counter>.pdf"
			// under commonFilePath.
			if(reportType.equals("")){ 
				fileNameToReturn = fileName;
				fo=new FileOutputStream(fileNameToReturn);
			}
			else if(fileName.equals("testsuite_report_"+ reportType)){  
				fileNameToReturn = fileName+".pdf";
				// In the test-suite mode the stream is opened only when that file does not exist
				// yet.
				if (!new File(Config.getWorkPath()+"/webapps/logs/TR"+ reportType + "/" + fileNameToReturn).exists())
					fo=new FileOutputStream(Config.getWorkPath()+"/webapps/logs/TR"+ reportType + "/" +fileNameToReturn);
			}
			else{
			fileNameToReturn =  reportType  + fileName + counter + ".pdf";
			fo=new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") +"/" + fileNameToReturn);
			counter++;
			
			}
			
			int columnLength=0;
			int totalColumnLength=0;
			int cnt=0;
			dataIndex = 0;
			String skipIndex = "";
			String arr1[] = null;
			// A pre-pass over the pattern sizes the page. For each "table" slot it computes the
			// visible column count of the matching grid, and the count of the last such grid
			// decides the page size.
			for(int i=0;i<arrPDFPattern.length;i++){
				for(int j=0;j<arrPDFPattern[i].length;j++){					
					if(arrPDFPattern[i][j].trim().equals("table") && dataIndex < arrDataList.size()){
						columnLength=arrDataList.get(dataIndex)[0].length;
						if(arrSkipIndex!=null && arrSkipIndex.length>dataIndex)
							skipIndex = arrSkipIndex[dataIndex].toString();
						
						arr1 = split(skipIndex, "|");
						if(skipIndex.equals("")){
							arr1 = new String[1];
							arr1[0] = "-1";
						}
						if(!arr1[0].equals("-1")){
							totalColumnLength = columnLength - arr1.length;
						}
						else
							totalColumnLength = columnLength;
						dataIndex++;
					}
				}
			}
			// Restarts the grid cursor after the pre-pass so the layout loop sees the grids from
			// the first again.
			dataIndex =0;arr1 = null;
			Rectangle pageSize =null;
			// Page size follows the visible column count: under 12 gives a 1300-point square, 12
			// to 20 gives 1500, 21 to 30 gives 2500 and more gives 3500. For example, 15 columns
			// give 1500.
			if( totalColumnLength < 12 )
				pageSize = new Rectangle(1300, 1300);
			else if( totalColumnLength >= 12 && totalColumnLength <= 20 )
				pageSize = new Rectangle(1500, 1500);
			else if( totalColumnLength >= 21 && totalColumnLength <= 30 )
				pageSize = new Rectangle(2500, 2500);
			else
				pageSize = new Rectangle(3500, 3500);
			// Lower-panel reports use 1000 points for narrow tables; the wider bands are
			// unchanged.
			if(isFromWDLowerPanel){
				if( totalColumnLength < 12 )
					pageSize = new Rectangle(1000, 1000);
				else if( totalColumnLength >= 12 && totalColumnLength <= 20 )
					pageSize = new Rectangle(1500, 1500);
				else if( totalColumnLength >= 21 && totalColumnLength <= 30 )
					pageSize = new Rectangle(2500, 2500);
				else
					pageSize = new Rectangle(3500, 3500);

				
			}
			pageSize.setBackgroundColor(Color.white);
			document = new Document(pageSize); 
			
			// Margins are left 10, right 10, top 5 and bottom 20. onEndPage sets the top margin to
			// 20 for the pages that follow.
			document.setMargins(10,10 , 5, 20);
			
			PdfWriter writer = PdfWriter.getInstance(document, fo); 
			
			writer.setStrictImageSequence(true);// images displays in sequence
			// One new handler per writer, so its font and page-count template belong to this
			// document.
			writer.setPageEvent(new PDF()); // page events handled by this class
			document.open();
			
			Image img = null;
			// isLogoWithCustom means strLogoName is a full path. Otherwise an empty name selects
			// the default logo and a non-empty one is resolved under the webapps folder.
			if(isLogoWithCustom)
				img = Image.getInstance( strLogoName );  //for logo which is uploaded 
			else
				if(strLogoName.equals(""))               // for default logo   
					img = Image.getInstance( Config.getWorkPath() + "/webapps/netstorm/images/logo.png" );
				else 
					img = Image.getInstance( Config.getWorkPath() + "/webapps" + strLogoName );  //for logo which is already upload 
			PdfPTable logoTable = returnLogoPdfTable(img);
			document.add(logoTable);
			document.add(new Paragraph(Chunk.NEWLINE));
			
			// For audit logs docName holds "title|from|to" with an optional "|searched values".
			// The title goes to the title strip and the rest into blue bold lines, so "Audit
			// Log|A|B" prints "Applied Time Period: A to B".
			if(docName.indexOf("Audit Log")> -1){
				String[] TimePeriod = docName.split("\\|");
				returnScreenTitle(docName.split("\\|")[0], document);
				
				Font fontPadding = FontFactory.getFont("Calibri", 11);			
				fontPadding.setColor(Color.BLUE);
				fontPadding.setStyle(com.lowagie.text.Font.BOLD);
				document.add(new Paragraph(new Phrase("Applied Time Period: " +TimePeriod[1] + " to " +TimePeriod[2],fontPadding )));
				if(TimePeriod.length>3)
					document.add(new Paragraph(new Phrase("Searched Values: " +TimePeriod[3],fontPadding )));
				
				document.add(new Paragraph(Chunk.NEWLINE));
			}
			else
				returnScreenTitle(docName, document);
			// The string "isFromLowerPanel" as the first image entry marks lower-panel mode, in
			// which the paragraphs are printed later inside the table slot. Otherwise the
			// paragraph blocks come right after the title.
			if(arrImageList != null && arrImageList.size()!=0){
				if(arrImageList.get(0).equals("isFromLowerPanel")){
					
				} else
					generateParagraph();
			} else
				generateParagraph();

			PdfPTable table = null;		
			for(int i=0;i<arrPDFPattern.length;i++){
				// One layout table per pattern row, with one column per slot, so the image and
				// table slots on a row share the page width.
				table=new PdfPTable(arrPDFPattern[i].length);
				table.setWidthPercentage(100);
				for(int j=0;j<arrPDFPattern[i].length;j++){									
					if(arrPDFPattern[i][j].trim().equals("image")){						
						PdfPCell cell_Image = new PdfPCell();
						cell_Image.addElement(generateImageForPDF());
						cell_Image.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell_Image.setBorder(0);
						cell_Image.setBorder(Rectangle.NO_BORDER);
						cell_Image.setBackgroundColor(NSColor.leftPanelcolor());
						table.addCell(cell_Image);
					}
					if(arrPDFPattern[i][j].trim().equals("table")){
						PdfPCell cell_table = new PdfPCell();
						// When real images exist, the table slot spans as many columns as there
						// are images.
						if(arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel"))
							cell_table.setColspan(arrImageList.size());
						else
							cell_table.setColspan(1);
						// In lower-panel mode, entries 1 onward of arrImageList are "|"-separated
						// rows printed as a key/value grid before the table, with "NA" shown
						// blank. The fixed widths 80, 200, 80, 200 require four values per entry.
						if(arrImageList.size() > 0 && arrImageList.get(0).equals("isFromLowerPanel")){
							String[][] tempArrData = null;
							for(int m = 1; m < arrImageList.size(); m++) {
								String s = arrImageList.get(m)+"";
								String value[];
								value = rptUtilsBean.split(s, "|");
								// The grid is sized from the first entry, so every entry must
								// split into the same number of values.
								if(tempArrData == null){
								  tempArrData = new String[arrImageList.size() - 1][value.length];
								}
								for(int k = 0; k < value.length; k++) {
									if(value[k].equals("NA"))
										tempArrData[m -1 ][k] = " ";
									else
										tempArrData[m -1 ][k] = value[k]; 
								}
							}
			                PdfPTable dataTable = new PdfPTable(tempArrData[0].length);
			                dataTable.setWidthPercentage(100);
			                dataTable.setWidths(new float[]{80,200, 80,200});
			                dataTable.setHorizontalAlignment(Element.ALIGN_CENTER);
							for (int row = 0; row < tempArrData.length; row++) {
							    for (int col = 0; col < tempArrData[0].length; col++) {
							    	Font dataFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.black);
							    	PdfPCell cellData = new PdfPCell(new Paragraph(tempArrData[row][col], dataFont));
							    	cellData.setBorder(0);
							    	cellData.setBackgroundColor(new Color(0x4F,0x81,0xBE));
							    	cellData.setPaddingBottom(8);
							    	cellData.setPaddingLeft(8);
							    	cellData.setPaddingRight(8);
							    	dataTable.addCell(cellData);
							    }
							}
							document.add(dataTable);
							document.add(new Paragraph(Chunk.NEWLINE));
							// In lower-panel mode the paragraph blocks print here, between the
							// key/value grid and the data table.
							generateParagraph();

								
						}
						// The next grid from arrDataList fills this slot. Rows flushed as
						// fragments were written to the document before this cell is added.
						cell_table.addElement(generateTablesForPDF());
						cell_table.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell_table.setBorder(0);
						cell_table.setBorder(Rectangle.NO_BORDER);
						table.addCell(cell_table);
						// setSplitLate(false) lets the row holding a long nested table break
						// across pages instead of first moving to a new page. It is set back to
						// true once the row is written.
						table.setSplitLate(false);
						
					}
				}
				document.add(table);
				table.setSplitLate(true);
				if(!isForAlert)
					document.add(new Paragraph(Chunk.NEWLINE));
				
			}
			
			// Closing the document fires onCloseDocument, which writes the total page count.
			document.close();		
		
		
		}catch(DocumentException e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}catch(Exception e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}
		return fileNameToReturn;
	}	
	
	public static String generatePDF(String docName,String reportType,String fileName,String[] point_header,String tableCaption,String arrData[][],	int firstColumnWidth,String point_skipIndex,String[] point_headerTable,	String tableCaptionTable,String arrDataTable[][],	int sencondColumnWidth,	String arrDataSkipIndexTable,String imageURL){
		// Delegates to the sixteen-argument version with null column widths and alignments.
		return generatePDF(docName, reportType, fileName, point_header, tableCaption, arrData, firstColumnWidth, point_skipIndex, point_headerTable, tableCaptionTable, arrDataTable, sencondColumnWidth, arrDataSkipIndexTable, imageURL, null, null);
	}
	
	
	public static String generatePDF(String docName,	String reportType,	String fileName,	String[] point_header,	String tableCaption,	String arrData[][],	int firstColumnWidth,String point_skipIndex,String[] point_headerTable,	String tableCaptionTable,String arrDataTable[][],	int sencondColumnWidth,String arrDataSkipIndexTable,String imageURL,int[] intcolumnWidths,float[] columnAlign){
		// Writes one or two string grids, each with its own prefix lines and optional image.
		// Widths and alignments come from the static fields filled by setColWidth and
		// setTableCellAlignment; intcolumnWidths and columnAlign are not read. Returns the file
		// name even when writing failed.
		Log.debugLog(className, "generatePDF", "", "", "Method Called");
		docName = rptUtilsBean.trimQuery(docName);
		docTitle = docName;
		String fileNameToReturn = "";
		Image img = null;
		PdfWriter writer = null;
		FileOutputStream fo=null;
		try{
			if(reportType.equals("")){ 
				fileNameToReturn = fileName;
				fo=new FileOutputStream(fileNameToReturn);
			}
			else {
				// With "har" as the second table's skip spec the file is named
				// "PageDetailReport_<counter>.pdf"; otherwise it is
				// "<reportType><fileName><counter>.pdf".
				if(arrDataSkipIndexTable.equals("har")) 
					fileNameToReturn =  "PageDetailReport" + "_"     +  counter + ".pdf";
				else
					fileNameToReturn =  reportType  + fileName + counter + ".pdf";
				fo=new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" +fileNameToReturn);
				counter++;
			}
			
			int secondTableSkipIndexArrLength=0;
			int firstTableSkipIndexArrLength=0;
			
			//convert string to array
			firstTableSkipIndexArrLength = point_skipIndex==null || point_skipIndex.equals("")?0:rptUtilsBean.strToArrayData(point_skipIndex, "|").length;
			secondTableSkipIndexArrLength = arrDataSkipIndexTable==null || arrDataSkipIndexTable.equals("")?0:rptUtilsBean.strToArrayData(arrDataSkipIndexTable, "|").length;
			int maxLength=0;
			// The page is sized by the wider of the two visible tables. A first table of 10
			// columns with "2|3" hidden gives 8 and a second of 14 with none hidden gives 14, so
			// the page is 1500 points.
			if(arrDataTable!=null)
				maxLength = arrData[0].length-firstTableSkipIndexArrLength > arrDataTable[0].length-secondTableSkipIndexArrLength?arrData[0].length-firstTableSkipIndexArrLength:arrDataTable[0].length-secondTableSkipIndexArrLength;
			else
				maxLength = arrData[0].length-firstTableSkipIndexArrLength;

			Rectangle pageSize =null;
			// Same bands as the pattern report, except that narrow tables get 900 points.
			if( maxLength < 12 ){
				pageSize = new Rectangle(900, 900);				
			}
			else if( maxLength >= 12 && maxLength <= 20 )
				pageSize = new Rectangle(1500, 1500);
			else if( maxLength >= 21 && maxLength <= 30 )
				pageSize = new Rectangle(2500, 2500);
			else
				pageSize = new Rectangle(3500, 3500);
			pageSize.setBackgroundColor(Color.white);
			document = new Document(pageSize); 
		
			writer = PdfWriter.getInstance(document, fo); // setting filepath to write the pdf
			writer.setPageEvent(new PDF()); // page events handled by this class
			// The document is opened, and the logo, title and filter are written, only when the
			// first grid exists.
			if(arrData!=null){
				document.open();
				// An empty imageURL selects the default logo; otherwise the URL is loaded as a
				// full path.
				if(imageURL.equals(""))
					img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				else
					img = Image.getInstance(imageURL);
				PdfPTable logoTable = returnLogoPdfTable(img);
				document.add(logoTable);
				
				returnScreenTitle(docName, document);
				// When Filter holds text it is printed under the title, followed by a blank
				// paragraph.
				if(Filter != ""){				
					document.add(returnFormattedPara(Filter, new Font()));				
					document.add(returnFormattedPara(" ", new Font()));
				}

				// The first table uses tableCellAlignmentArray and cellWidth. firstColumnWidth is
				// passed on as the column count of the grid.
				returnDocument(docName,document,point_header,tableCaption,arrData,firstColumnWidth,point_skipIndex,tableCellAlignmentArray,cellWidth);
				
				// With no second table the document closes here; otherwise it stays open for the
				// second table.
				if(arrDataTable==null){
					document.close();
				}
			}
			// Reset so the second table learns its alignment from its own first data row.
			firstRowColumnLength = 0;
			if(arrDataTable!=null){
				returnDocument(docName,document,point_headerTable,tableCaptionTable,arrDataTable,sencondColumnWidth,arrDataSkipIndexTable,secondTableCellAlignArr,cellWidthSecond);
				document.close();
			}
			// Clearing the widths and alignments makes setColWidth and setTableCellAlignment apply
			// to one report only.
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		}catch(DocumentException e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}catch(Exception e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}
		return fileNameToReturn;
	}
	/**
	 * Stores relative column widths for the first and second table of the next report; a null
	 * argument keeps the earlier value. The widths count every grid column, and returnPDFTable
	 * uses them only when their count equals the column count.
	 */
	public static void setColWidth(int[] point_header_colWidth, int[] point_sub_header_colWidth) {
		if(point_header_colWidth != null)
			cellWidth = point_header_colWidth;
		if(point_sub_header_colWidth != null)
			cellWidthSecond = point_sub_header_colWidth;
	}

	/**
	 * Stores per-visible-column alignments: "left", "right", null for content-based, anything else
	 * centred. A null argument keeps the earlier array.
	 */
	public static void setTableCellAlignment(String[] tablePointCellValAlign,String[] tableSubPointCellValAlign){
		if(tablePointCellValAlign!=null)
			tableCellAlignmentArray = tablePointCellValAlign;
		if(tableSubPointCellValAlign!=null)
			secondTableCellAlignArr = tableSubPointCellValAlign;
	}


	public static PdfPTable returnPDFTable(Document document,String arrData[][],int point_header_len,int colLen,String point_header_path){		
		// The third argument is the row count and the fourth the column count; alignments and
		// widths are left at their defaults.
		return returnPDFTable(document, arrData, point_header_len, colLen, point_header_path, null, null);
	
	}
	
	/**
	 * Replaces zero widths with 20 in the array itself and builds a table from the relative
	 * widths. The array needs at least noOfColumns entries, and its full length sets the column
	 * count.
	 */
	private static PdfPTable setTableCellWidth(float[] tableCellWidthArray,	int noOfColumns) {
		Log.debugLog(className, "setTableCellWidth", "", "", "Method Called");

		for (int i = 0; i < noOfColumns; i++) {
			if( tableCellWidthArray[i] ==0){
				tableCellWidthArray[i] = 20;
			}
		}
		return new PdfPTable(tableCellWidthArray);
	}	
	private static float[] toFloat(int[] point_header_len, int colLen ) {		
		// Copies the first colLen widths as floats; positions beyond the int array stay 0. For
		// [100, 200] and colLen 3 the result is [100, 200, 0], which setTableCellWidth turns into
		// [100, 200, 20].
		float[] farr = new float[colLen];
		for (int i = 0; i < colLen; i++){
			if(i<point_header_len.length)
				farr[i] = Float.parseFloat(String.valueOf(point_header_len[i]));
		}			
	        return farr;
	}
	
	/**
	 * Builds the table for one grid: row 0 is a repeating header and rows 1 to rows−1 form the
	 * body, with the columns listed in skipFields left out. Rows are written to the document in
	 * 50-row pieces, and the rest are returned for the caller to add.
	 */
	public static PdfPTable returnPDFTable(Document document, String[][] reportArray, int rows, int columns,String skipFields, String[] alignment, int[] colWidths){
		Log.debugLog(className, "returnPDFTable", "", "", "Method Called");
		
		PdfPTable table = null;
		int displayLimit = 50;
		int extraColumn = 0;
		// The visible count is the column count minus the number of hidden indexes. When the split
		// yields no tokens, the sentinel "-1" stands in so the skip tests below never match.
		String[] skipFieldsArr = split(skipFields, "|");
		// number of columns actually shown in the table
		int tableColumns = columns - skipFieldsArr.length;
		
		if(skipFieldsArr.length == 0){
			skipFieldsArr = new String[1];
			skipFieldsArr[0] = "-1";
		}
		Font smallBold = FontFactory.getFont("Verdana", 9.0f, Font.NORMAL, Color.black);
		Font headingFont1 = FontFactory.getFont("Verdana", 10.0f, Font.BOLD, new Color(255,255,255));
	
		// Explicit widths apply only when there is one per grid column, and the widths of hidden
		// columns are dropped. For 4 columns, hidden "1" and widths [10,20,30,40], the table gets
		// [10,30,40].
		if((colWidths != null) && (colWidths.length>0) && (colWidths.length == (columns + extraColumn))){
			// set table column width
			int[] visibleWidths = new int[tableColumns];
			for (int c = 0, v = 0; c < columns && v < tableColumns; c++) {
				if (!Arrays.asList(skipFieldsArr).contains(String.valueOf(c)))
					visibleWidths[v++] = colWidths[c];
			}
			table = setTableCellWidth(toFloat(visibleWidths, tableColumns), tableColumns);  
		}else{
			// Without usable widths every column weighs 1000, and the first column 2500 for
			// compare reports. The compare flag is then cleared.
			try {
				table = new PdfPTable(tableColumns);
				float[] widths = new float[tableColumns];
				for (int column = 0; column < tableColumns; column++) {
					if (column == 0 && isFromCompare)
						widths[column] = 2500f;
					else
						widths[column] = 1000f;
				}
				table.setWidths(widths);
			} catch (Exception e) {
				
			}
			isFromCompare = false;
		}
		
		// A fresh alignment array per table. firstRowColumnLength is not reset here, so the
		// callers reset it between tables.
		alignCell = new String[tableColumns];
		table.setWidthPercentage(100);
		if(rows!=1)
			table.setHeaderRows(1);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		PdfPCell cell = null;
		try {
						
			// Table Header
			int skipIdx = 0;
			// Uses the same ascending, rotating skip pointer as generateTablesForPDF.
			for (int hCol = 0; hCol < columns + extraColumn; hCol++) {
				if(hCol!=Integer.parseInt(skipFieldsArr[skipIdx])){
					cell = new PdfPCell(new Paragraph(reportArray[0][hCol],headingFont1));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setNoWrap(false);
					cell.setPaddingBottom(padding);
					
					cell.setBackgroundColor(new Color( 79, 129, 190));
					table.addCell(cell);
				}else{
					skipIdx++;
					if(skipIdx > (skipFieldsArr.length-1)) skipIdx = 0; 
				}
			}

			// Flush rows and columns in pdf
			if (rows == 1) {
				// A header-only grid is written at once and its body cleared.
				document.add(table);
				table.deleteBodyRows();
				table.setSkipFirstHeader(false);
			}

			// Table Body 
			int align = 0;
			String numericPattern = "([0-9,]+\\\\.[0-9]*)|([0-9,]*\\\\.[0-9]+)|([0-9,]+)|([-0-9,])";
			String timePattern = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";  //matching HH:MM:SS OR date Timestamp HH:MM:SS
			
			// Rows 49, 99 and so on flush the table built so far, keeping each written piece to
			// about 50 rows.
			for (int row = 1; row <= rows-1; row++) {
				align=0;
				if (row % displayLimit == (displayLimit - 1)) {
					document.add(table);
					table.deleteBodyRows();
					table.setSkipFirstHeader(true);
				}

				skipIdx = 0;
				for (int col = 0; col < columns + extraColumn; col++) {

					if (col != Integer.parseInt(skipFieldsArr[skipIdx])) {
						cell = null;
						// Short rows are padded with a blank cell so the row stays complete.
						if (reportArray[row].length <= col) {
							cell = new PdfPCell(new Paragraph(" ", smallBold));
						} else {
							cell = new PdfPCell(new Paragraph( reportArray[row][col],smallBold));
						}
						cell.setPaddingBottom(padding);
						cell.setNoWrap(false);
						// With an alignment array, align counts the visible cells. A null entry
						// aligns by content, "left" and "right" are honoured in any case, and any
						// other text centres.
						if (alignment != null && alignment.length > 0
								&& align<alignment.length) {
							if (alignment[align] == null) { // "null"
								//Regex
								String sData = reportArray[row][col];
								
								if (sData.replaceAll("[^a-zA-Z0-9-]", "").matches(numericPattern) || sData.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern)) {								
									cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
								}else {
									cell.setHorizontalAlignment(Element.ALIGN_LEFT);
								}								
							} else if (alignment[align]
									.equalsIgnoreCase("left")) { // "left"
								cell.setHorizontalAlignment(Element.ALIGN_LEFT);
							} else if (alignment[align]
									.equalsIgnoreCase("right")) { // "right"
								cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
							} else { 
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							}
							align++;
							// Even body rows are shaded (219,238,244) and odd rows are white.
							if (row%2 == 0) {
								cell.setBackgroundColor(new Color( 219,238,244));
							} else {
								cell.setBackgroundColor(new Color( 255,255,255));
							}
							table.addCell(cell);
						} else {
							{
							    // Without an alignment array, the first data row decides each
							    // column. fillAlignmentArr records the class of its cells.
							    // setDefaultAlignment then right-aligns every cell of a column
							    // recorded as "Numeric Value" and left-aligns the rest, overriding
							    // the alignment set just before.
							    String sData = reportArray[row][col];
							    if(sData==null)							    	
							    	sData = "";
								
								if (sData.replaceAll("[^a-zA-Z0-9-]", "").matches(numericPattern) || sData.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern) || sData.equalsIgnoreCase("-")) {
									cell.setHorizontalAlignment(Element.ALIGN_LEFT);
									alignArr = "Numeric Value";
								}else{
									cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
									alignArr = "Text";
								}
								fillAlignmentArr(tableColumns);
								cell = setDefaultAlignment(cell,align);
								align++;
								if (row%2 == 0) {
									cell.setBackgroundColor(new Color( 219,238,244));
								} else {
									cell.setBackgroundColor(new Color( 255,255,255));
								}
								table.addCell(cell);
							}		

						}
					} else {
						skipIdx++;
						if (skipIdx > (skipFieldsArr.length - 1))
							skipIdx = 0;
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnPDFTable", "", "",
					"Exception", e);
		}

		// Rows that were not flushed are returned, and the caller adds them.
		return table;
	}
	
	/**
	 * Records the class in alignArr for the next unfilled column, "0" for numeric and "2"
	 * otherwise, until the column count is reached. Later calls change nothing, so only the first
	 * data row counts.
	 */
	private static void fillAlignmentArr(int columns){
		Log.debugLog(className, "fillAlignmentArr", "", "",
		"Method Called");
		if(firstRowColumnLength < columns){
			if(!alignArr.equals("Numeric Value"))
				alignCell[firstRowColumnLength] = "2";
			else
				alignCell[firstRowColumnLength]="0";
			firstRowColumnLength++;
		}
	}
	
	/**
	 * Right-aligns a cell whose column was recorded as "0"; unset and text columns are
	 * left-aligned. column must be below alignCell.length.
	 */
	private static PdfPCell setDefaultAlignment(PdfPCell cell, int column) {
		Log.debugLog(className, "setDefaultAlignmnet", "", "",
		"Method Called");
		if (alignCell!= null && alignCell[column]!=null && alignCell[column].equals("0"))
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		else
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		return cell;
	}

	   
	/**
	 * Writes the title as a one-cell, borderless, full-width table in 18-point bold Verdana on a
	 * pale background, followed by a blank line. A failure is logged and the title is left out.
	 */
	private static void returnScreenTitle(String title, Document document) {
		Log.debugLog(className, "returnScreenTitle", "", "", "Method Called");
		PdfPCell cell = null;
		try {
			Font headingFont = 	FontFactory.getFont("Verdana", 18, Font.BOLD, new Color( 79, 129, 190));

			PdfPTable table = new PdfPTable(1);

			table.setWidthPercentage(100);
			cell = new PdfPCell(new Paragraph(title,headingFont));
			cell.setBackgroundColor(new Color( 248, 251, 255));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(padding);
			cell.setBorder(Rectangle.NO_BORDER);

			table.addCell(cell); 
			
			document.add(table);
			document.add( new Paragraph( Chunk.NEWLINE ));

		} catch (Exception e) {			
			Log.stackTraceLog(className, "returnScreenTitle", "", "", "Exception", e);
		}

	}
		
	/**
	 * Builds a one-column, borderless table holding the logo in a 32-point-high cell. Returns null
	 * on failure.
	 */
	public static PdfPTable returnLogoPdfTable(Image logo) {
		Log.debugLog(className, "returnLogoPdfTable", "", "", "Method Called");
		PdfPTable table = null;
		try {
			table = new PdfPTable(1);
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell();
			cell.setImage(logo);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setFixedHeight(32);
			table.addCell(cell);
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnLogoPdfTable", "", "", "Exception", e);
			return null;
		}
		return table;
	}
	
	
	/**
	 * With an empty logoNamePath the content becomes a paragraph, in the given font when there is
	 * one. Otherwise the content is ignored and the paragraph holds the image at
	 * commonFilePath/logoNamePath. If the image cannot load the empty paragraph is returned, and
	 * null comes back only when the first step throws.
	 */
	public static Paragraph returnPara(String content, String logoNamePath, Font font) {
		Log.debugLog(className, "returnPara", "", "", "Method Called");
		Paragraph lineCell = null;
		try {
			//to check if the line contains any image path
			if(logoNamePath.equals("")){
				if(font == null)
					lineCell = new Paragraph(content);
				else
					lineCell = new Paragraph(content,font);
			}else{
				lineCell = new Paragraph("");
				lineCell.add(Image.getInstance(Config.getValueWithPath(
						"commonFilePath", "webapps/common")
						+ "/" + logoNamePath));
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnPara", "", "", "Exception", e);
		}
		return lineCell;
	}
	
	/**
	 * Writes one grid section: the prepend lines as a formatted block with a blank line, then the
	 * image named by logoNamePath with a spacer, then the table from returnPDFTable. Rows flushed
	 * by returnPDFTable are already in the document, and the remaining rows are added here.
	 */
	public static void returnDocument(String title, Document data, String[] prependLines, String logoNamePath, 
			String[][] reportArray, int reportColumns, final String skipFields, String[] alignArray, int[] colWidths) {
		Log.debugLog(className, "returnDocument", "", "", "Method Called");
		int reportRows = reportArray.length;
		PdfPCell cell = null;
		String url = "";
		try {
			if(prependLines!=null){
				createFormattedPara(prependLines, data);
				data.add(new Paragraph( Chunk.NEWLINE ));
			}
			
			// The empty literal means no image; callers pass "" when there is none.
			if(logoNamePath!="") {
				data.add(returnPara("",logoNamePath,null));
				data.add(returnPara(" ","",null));
			}
			
			data.add(returnPDFTable(data, reportArray,reportRows,reportColumns, skipFields, alignArray, colWidths));

		} catch (Exception e) {
			Log.stackTraceLog(className, "returnDocument", "", "", "Exception", e);
		}

	}

	//Builds a paragraph from the given text and font
	private static Paragraph returnFormattedPara(String sFormattedPara, Font font){
		Log.debugLog(className, "returnFormattedPara", "", "", "Method Called");
		
		Paragraph ret = null;
		try{			
			ret = new Paragraph(sFormattedPara,font);
			
		}catch(Exception e){
			Log.stackTraceLog(className, "returnFormattedPara", "", "", "Exception", e);
			
		}
		
		return ret;
		
	}
		   	
	/**
	 * Runs once when the document opens. It loads the footer font and creates a 20 × 10 template
	 * that receives the total page count later. The bounding box is widened by 10 points to the
	 * left and below so the text is not clipped.
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
		Log.debugLog(className, "onOpenDocument", "", "", "Method Called");
		try {
			textFont = BaseFont.createFont("Times-Bold", BaseFont.WINANSI, BaseFont.EMBEDDED);
			PdfContentByte cb = writer.getDirectContent();
		    totalPagesTemplate = cb.createTemplate(20f, 10f);
		    totalPagesTemplate.setBoundingBox(new Rectangle(-10f, -10f, 20f, 10f));
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "onOpenDocument", "", "", "Exception", e);
		}
	}
	
	
		/**
		 * Draws each page footer: a rule 2 points under the bottom margin, the document title on
		 * the left and "date time Page n/" on the right. The template filled by onCloseDocument
		 * follows, so a footer reads "Page 3/" followed by the total.
		 */
		public void onEndPage(PdfWriter writer, Document document) {
		Log.debugLog(className, "onEndPage", "", "", "Method Called");
		
		String text = "";
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		
		// Strips one pair of parentheses from the zone label, so "(UTC)" prints as "UTC". The
		// static field itself changes, so later pages see the stripped form.
		if(zoneUnit1!=null && zoneUnit1.startsWith("(") && zoneUnit1.endsWith(")"))
			zoneUnit1 = zoneUnit1.substring(1,zoneUnit1.length()-1);
		
		try{
		PdfContentByte cb = writer.getDirectContent();
		cb.saveState();
		cb.moveTo(document.left(), document.bottom()-2);
		cb.lineTo(document.right(), document.bottom()-2);
		cb.stroke();
		
		// The footer text sits 10 points below the bottom margin.
		float verticalOffset = document.bottom()-10;
        // With both zone fields set, the time comes from ExecutionDateTime in that zone with the
        // label, formatted "dd-MM-yyyy HH-mm". Otherwise local time prints as "dd-MMM-yyyy HH:mm".
        if(zoneUnit1!=null && zoneId1!=null)
        	text = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(zoneId1)) + " (" + zoneUnit1 + ") " + " Page " + writer.getPageNumber()+"/";
        else
        	text = sdf.format( new Date() ) + "  Page " + writer.getPageNumber()+"/";
        cb.beginText();
		cb.setFontAndSize(textFont, 8);
		cb.setTextMatrix(document.left()+10, verticalOffset);
		cb.showText(docTitle);
		cb.endText();
		
        // Width of the right-hand text at 8 points, used to place the page-count template directly
        // after it.
        float len1 = textFont.getWidthPoint(text, 8);		
		cb.beginText();
		cb.setFontAndSize(textFont, 8);
		// The x position subtracts the vertical offset as well as 125 points, so a larger bottom
		// margin shifts the right-hand text further left.
		cb.setTextMatrix((document.right()-125)-(verticalOffset), verticalOffset);
		cb.showText(text);
		cb.endText();
		cb.addTemplate(totalPagesTemplate, document.right()-125-verticalOffset+len1, verticalOffset);		
		cb.restoreState();
		// Sets the margins for the pages that follow, so from the second page the top margin is 20
		// points whatever the report chose.
		document.setMargins(10, 10, 20, 20);		
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "onEndPage", "", "", "Exception", e);
		}
	}

	
	/**
	 * Writes the total into the shared template, so every footer shows the same number. The page
	 * number reported at close is taken as one more than the page count, hence the minus one.
	 */
	public void onCloseDocument(PdfWriter writer, Document document) {
		Log.debugLog(className, "onCloseDocument", "", "", "Method Called");
		try {
			  totalPagesTemplate.beginText();
			  totalPagesTemplate.setFontAndSize(textFont, 8);
			  totalPagesTemplate.setTextMatrix(0, 0);
			  totalPagesTemplate.showText(String.valueOf(document.getPageNumber()-1));
			  totalPagesTemplate.endText();
		} catch (Exception e) {
			
			Log.stackTraceLog(className, "onCloseDocument", "", "", "Exception", e);
			
		}
		
	}
	
	/**
	 * Turns a JSON array of objects into a grid. Row 0 holds the first object's keys, renamed
	 * through headerMapJson where a display name exists, and each object adds one row of values in
	 * the order keys() yields them. For [{"a":1,"b":2}] with map {"a":"A"} the result is
	 * [["A","b"],["1","2"]]. notReq is only logged.
	 */
	public static String[][] get2DArrayFromJSON(String json, String headerMapJson, String notReq) {
		Log.debugLog(className, "get2DArrayFromJSON", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		
            try {
               // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      // The header map is parsed again for every object. Invalid map JSON leaves
	      		      // it null, and the raw keys are used.
	      		      JSONObject headerMap = null;
        			try {
        				headerMap = new JSONObject(headerMapJson);
        			} catch (JSONException e) {
        			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {
	      			    	  
	      			    	 String displayNameStr = null;
				          //		 get display name for key from JSON object
						try {
							if(headerMap != null)
								displayNameStr = (String)headerMap.get(key.toString());
						} catch (JSONException e) {
						}
	  		      			    	 
	  		      			      if(headerMap == null || displayNameStr == null)
		  		      			      vKeysList.add(key);
	  		      			      else 
	  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      		      		      
	      		      // The header row is added once, before the first value row.
	      		      if(i==0)
	      			      array.add(vKeysList.toArray());
	      		      
	      		      array.add(vValuesList.toArray());
	      	      }
			
            } 
            catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON", "", "",
    					"Exception - ", e);
            }
	          // Rows collected before an exception are still returned, so malformed input gives a
	          // partial grid rather than null.
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  result[jj][kk] = currentArray[kk].toString();
	        	  }
	          }

	          return result;
	}
		
	
	/**
	 * Performs the same conversion as get2DArrayFromJSON, then reorders the columns by
	 * arrangeColFlag, a comma list of header names in the wanted order. The order map is built
	 * from the first object's header row and applied to every row, so all objects must yield their
	 * keys in the same order.
	 */
	public static String[][] get2DArrayFromJSON2(String json, String headerMapJson, String notReq, String arrangeColFlag) {
		Log.debugLog(className, "get2DArrayFromJSON2", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		HashMap headerList1 = new HashMap();
		String [] arangeColumns = arrangeColFlag.split(",");
           try {
              // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      JSONObject headerMap = null;
         			try {
         				headerMap = new JSONObject(headerMapJson);
         			} catch (JSONException e) {
         			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {	      			    	  
	      			    	 String displayNameStr = null;
				      //		 get display name for key from JSON object
					try {
						if(headerMap != null)
							displayNameStr = (String)headerMap.get(key.toString());
					} catch (JSONException e) {
					}
	  		      			    	 
		  		      			      if(headerMap == null || displayNameStr == null)
			  		      			      vKeysList.add(key);
		  		      			      else 
		  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      if(i==0)
	      		      {
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "headerList : " + vKeysList);
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "colArr : "+arangeColumns);
	      		    	 // Example: header ["b","a","c"] with "a,b" maps 0→1 and 1→0. "c" is not
	      		    	 // listed, so reorderElements puts it in the first free slot, giving
	      		    	 // ["a","b","c"].
	      		    	 headerList1 = createOrderMap(vKeysList,arangeColumns);
	      		    	 Log.debugLog(className, "get2DArrayFromJSON2", "", "", "orderMap : " +headerList1);
	      		    	  
	      		    	 array.add(reorderElements(headerList1, vKeysList));
	      		      }
	      		      array.add(reorderElements(headerList1, vValuesList));
	      		    
	      	      }
			
           } 
           catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON2", "", "",
    					"Exception = ", e);
           }
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  result[jj][kk] = currentArray[kk].toString();
	        	  }
	          }

	          return result;
	}
	
	/**
	 * Same as get2DArrayFromJSON2, but every cell is URL-decoded after reordering.
	 */
	public static String[][] get2DArrayFromJSON2ForHTTP(String json, String headerMapJson, String notReq, String arrangeColFlag) {
		Log.debugLog(className, "get2DArrayFromJSON2", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		HashMap headerList1 = new HashMap();
		String [] arangeColumns = arrangeColFlag.split(",");
           try {
              // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      JSONObject headerMap = null;
         			try {
         				headerMap = new JSONObject(headerMapJson);
         			} catch (JSONException e) {
         			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {	      			    	  
	      			    	 String displayNameStr = null;
				      //		 get display name for key from JSON object
					try {
						if(headerMap != null)
							displayNameStr = (String)headerMap.get(key.toString());
					} catch (JSONException e) {
					}
	  		      			    	 
		  		      			      if(headerMap == null || displayNameStr == null)
			  		      			      vKeysList.add(key);
		  		      			      else 
		  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      if(i==0)
	      		      {
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "headerList : " + vKeysList);
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "colArr : "+arangeColumns);
	      		    	 headerList1 = createOrderMap(vKeysList,arangeColumns);
	      		    	 Log.debugLog(className, "get2DArrayFromJSON2", "", "", "orderMap : " +headerList1);
	      		    	  
	      		    	 array.add(reorderElements(headerList1, vKeysList));
	      		      }
	      		      array.add(reorderElements(headerList1, vValuesList));
	      		    
	      	      }
			
           } 
           catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON2", "", "",
    					"Exception = ", e);
           }
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  String value = currentArray[kk].toString();
	        		  // escape stray '%' signs so the value can be URL-decoded
	        		  String newvalue = value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
	        		  // A "%" not followed by two hex digits becomes "%25" first, so "50% done"
	        		  // decodes back to "50% done" while "a%20b" becomes "a b". URLDecoder also
	        		  // turns "+" into a space and uses the platform default encoding.
	        		  result[jj][kk] =  URLDecoder.decode(newvalue);
	        	  }
	          }

	          return result;
	}

	
	/**
	 * Same as get2DArrayFromJSON2, but uses createOrderMap2, which sends repeated header names to
	 * successive positions of that name in the arrange list.
	 */
	public static String[][] get2DArrayFromJSON2Ex(String json, String headerMapJson, String notReq, String arrangeColFlag) {
		Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		HashMap headerList1 = new HashMap();
		String [] arangeColumns = arrangeColFlag.split(",");
           try {
              // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      JSONObject headerMap = null;
         			try {
         				headerMap = new JSONObject(headerMapJson);
         			} catch (JSONException e) {
         			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {	      			    	  
	      			    	 String displayNameStr = null;
				          //		 get display name for key from JSON object
						try {
							if(headerMap != null)
								displayNameStr = (String)headerMap.get(key.toString());
						} catch (JSONException e) {
						}
	  		      			    	 
		  		      			      if(headerMap == null || displayNameStr == null)
			  		      			      vKeysList.add(key);
		  		      			      else 
		  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      if(i==0)
	      		      {
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "headerList : " + vKeysList);
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "colArr : "+arangeColumns);
	      		    	 headerList1 = createOrderMap2(vKeysList,arangeColumns);
	      		    	 Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "orderMap : " +headerList1);
	      		    	  
	      		    	 array.add(reorderElements(headerList1, vKeysList));
	      		      }
	      		      array.add(reorderElements(headerList1, vValuesList));
	      		    
	      	      }
			
           } 
           catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON2Ex", "", "",
    					"Exception = ", e);
           }
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  result[jj][kk] = currentArray[kk].toString();
	        	  }
	          }

	          return result;
	}

    /**
     * Opens baseDir/relPath for writing only when its canonical path lies under baseDir, and
     * throws IOException otherwise. With base "/w/common", "x.pdf" is accepted and "../x.pdf" is
     * rejected.
     */
    private static FileOutputStream openInside(String baseDir, String relPath) throws IOException
    {
        String basePath = new File(baseDir + "/").getCanonicalPath();
        // The trailing separator keeps a sibling such as "/w/common2" from passing the prefix test
        // for "/w/common".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File target = new File(baseDir + "/" + relPath).getCanonicalFile();
        if (!target.getPath().startsWith(prefix))
            throw new IOException("Output file " + relPath + " is outside of " + basePath);
        return new FileOutputStream(target);
    }

    /**
     * Maps each header index to its position in arrayColumns and gives repeated names successive
     * positions: headers ["v","v"] against ["v","x","v"] give 0→0 and 1→2. Names absent from
     * arrayColumns get no entry.
     */
    public static HashMap<Integer, Integer> createOrderMap2(ArrayList eachHeaderColumns, String[] arrayColumns)
    {
    	Log.debugLog(className, "createOrderMap2", "", "", "Method Called");
    	int length = arrayColumns.length;
        // visited marks positions already taken, so a second occurrence of a name looks for the
        // next free position of that name. When none remains, the first position is reused.
        int[] visited = new int[length];
        HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();

        for (int i = 0; i < eachHeaderColumns.size(); i++)
        {
            String item = (String) eachHeaderColumns.get(i);
            int indexOfItem = Arrays.asList(arrayColumns).indexOf(item);
            // a repeated column name takes the next unused position with the same name
            if (indexOfItem != -1 && visited[indexOfItem] == 1)
            {
                for (int j = 0; j < length; j++)
                {
                    if (item.equals(arrayColumns[j]) && visited[j] != 1)
                    {
                        indexOfItem = j;
                        visited[indexOfItem] = 1;
                        break;
                    }
                }

            }
            else if (indexOfItem != -1)
                visited[indexOfItem] = 1;

            if (indexOfItem != -1)
                orderMap.put(i, indexOfItem);
        }

        return orderMap;
    }

    /**
     * Maps each header index to the first position of its name in arrayColumns. Repeated names all
     * map to that position, and unlisted names get no entry.
     */
    public static HashMap<Integer, Integer> createOrderMap(ArrayList eachHeaderColumns, String[] arrayColumns)
    {
    	Log.debugLog(className, "createOrderMap", "", "", "Method Called");
        HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();

        for (int i = 0; i < eachHeaderColumns.size(); i++)
        {
            String item = (String) eachHeaderColumns.get(i);
            int indexOfItem = Arrays.asList(arrayColumns).indexOf(item);

            if (indexOfItem != -1)
                orderMap.put(i, indexOfItem);
        }

        return orderMap;
    }

    /**
     * Places each mapped element at its target position, then fills the remaining slots from left
     * to right with the unmapped elements in their original order. Mapped positions must be below
     * the list size.
     */
    public static String[] reorderElements(HashMap<Integer, Integer> orderMap, ArrayList eachHeaderColumns)
    {
    	Log.debugLog(className, "reorderElements", "", "", "Method Called");
        String[] orderedArray = new String[eachHeaderColumns.size()];

        System.out.println("orderMap is --->" + orderMap.size());
        System.out.println("Columns List --->" + eachHeaderColumns.size());

        for (int i = 0; i < eachHeaderColumns.size(); i++)
        {
            Integer indexToPut = orderMap.get(i);
            if (indexToPut == null)
                continue;
            System.out.println("indexToPut --->" + indexToPut);
            orderedArray[indexToPut] = (String) eachHeaderColumns.get(i);
            System.out.println("array  --->" + orderedArray);
        }

        // columns missing from the arrange list take the remaining free positions in order
        for (int i = 0, slot = 0; i < eachHeaderColumns.size(); i++)
        {
            if (orderMap.get(i) != null)
                continue;
            // slot only moves forward, so each free slot is filled once.
            while (orderedArray[slot] != null)
                slot++;
            orderedArray[slot] = (String) eachHeaderColumns.get(i);
        }

        System.out.println("reorderElements arr  is --->" + orderedArray);
        return orderedArray;
    }
    
    /**
     * Sets the compare flag, which widens the first column in returnPDFTable, and stores the zone
     * used in the footer and the title note, then delegates. The delegate clears the zone fields
     * when it finishes.
     */
    public static String generatePDFForCompare(String title, String filePrefix, String filePath, String[] headers, String subTitle, String[][] data, int headerRows, String hiddenColumns,
			String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, String imagePath, String zoneId1, String zoneUnit1)
    {
    	isFromCompare = true;
		PDF.zoneId1 = zoneId1;
		PDF.zoneUnit1 = zoneUnit1;
		
        return generatePDF(title, filePrefix, filePath, headers, subTitle, data, headerRows, hiddenColumns, secondHeaders,  secondSubTitle,  secondData, secondHeaderRows, secondHiddenColumns, logoName, imagePath);
    }

    /**
     * Writes one or two grids like the sixteen-argument generatePDF, and adds any trend chart
     * images found in imagePath and a timezone note in the footer title. Returns the output file
     * name, also after a logged failure.
     */
    public static String generatePDF(String title, String filePrefix, String filePath, String[] headers, String subTitle, String[][] data, int headerRows, String hiddenColumns,
										String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, String imagePath)
    {
    	Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");

    	title = rptUtilsBean.trimQuery(title);
    	// With a zone label the footer title carries a note naming it, for example "Report - NOTE
    	// - All times are displayed in (UTC) timezone."
    	if (zoneUnit1 != null) {
    		PDF.docTitle = title + " - NOTE - All times are displayed in ("+ zoneUnit1 +") timezone.";
		}else {
			PDF.docTitle = title;
		}
    	
        String outFileName = "";
        int numOfColumns = 0;

        try {
        	FileOutputStream out;

        	// Generate pdf as per user defined filePath
        	if(filePrefix.equals("")){
        		outFileName = filePath;
        		out = new FileOutputStream(outFileName);
        	}
        	// Generate pdf as per predefined pattern
        	else {
        		Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");
        		// Predefined names are "<title><counter>.pdf" under commonFilePath, and openInside
        		// rejects a title that would leave that folder.
        		outFileName = title + counter + ".pdf";
				out = openInside(Config.getValueWithPath("commonFilePath", "webapps/common"), outFileName);
				counter++;
        	}

        	int firstTableOlumDataLength = 0;
        	int secondTableCoumnDataLength = 0;

        	if(hiddenColumns == null || hiddenColumns.equals("")) {
        		firstTableOlumDataLength = 0;
        	} else {
        		firstTableOlumDataLength = rptUtilsBean.strToArrayData(hiddenColumns, "|").length;
        	}

        	if(secondHiddenColumns == null || secondHiddenColumns.equals("")) {
        		secondTableCoumnDataLength = 0;
        	} else {
        		secondTableCoumnDataLength = rptUtilsBean.strToArrayData(secondHiddenColumns, "|").length;
        	}

        	// The page is sized from the wider visible table, with the same bands as the
        	// sixteen-argument version.
        	if(secondData != null) {
        		numOfColumns = ((data[0].length-firstTableOlumDataLength) > (secondData[0].length-secondTableCoumnDataLength)) ? (data[0].length-firstTableOlumDataLength) : (secondData[0].length-secondTableCoumnDataLength) ;
        	} else {
        		numOfColumns = (data[0].length-firstTableOlumDataLength);
        	}

    		Rectangle rectMax = null;

    		if (numOfColumns < 12) {
    			rectMax = new Rectangle(900, 900);
    		} else if(numOfColumns >= 12 && numOfColumns <= 20) {
    			rectMax = new Rectangle(1500, 1500);
    		}else if(numOfColumns >= 21 && numOfColumns <=30) {
    			rectMax = new Rectangle(2500, 2500);
    		}else {
    			rectMax = new Rectangle(3500, 3500);
    		}

    		rectMax.setBackgroundColor(Color.white);
    		document = new Document(rectMax);
    		PdfWriter writer = PdfWriter.getInstance(document, out);
    		// Passing the static fields to the constructor leaves them unchanged.
    		writer.setPageEvent(new PDF(zoneId1, zoneUnit1));

    		if(data != null)
    		{
            	document.open();

            	Image logoImage;
            	// if logoName is blank then use netstorm/images/logo.png
            	if(logoName.equals("")) {
            		logoImage = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
            	}else {
            		logoImage = Image.getInstance(logoName);
            	}

            	PdfPTable table = returnLogoPdfTable(logoImage);
            	document.add(table);

            	File dir = new File(imagePath);
            	// listFiles returns null for a missing folder, which the checks below allow for.
            	// File order is whatever the file system reports.
            	File[] arrFiles = dir.listFiles();
            	Boolean isTrend = false;

            	// Any file whose name starts with "Trend_Analysis_" switches the title to "Trend
            	// Compare Report".
            	if(arrFiles != null) {
            		for (int i = 0; i < arrFiles.length; i++) {
            			if(arrFiles[i].getName().startsWith("Trend_Analysis_")) {
            				isTrend = true;
            				break;
            			}
            		}
            	}
            	if(isTrend) {
            		returnScreenTitle("Trend Compare Report", document);
            	}
            	else {
            		returnScreenTitle(title, document);
            	}
            	
            	
            	if(arrFiles != null) {
            		for (int i = 0; i < arrFiles.length; i++) {
            			if(arrFiles[i].getName().startsWith("Trend_Analysis_")) {
            			Image trendImage = Image.getInstance(imagePath + "/" + arrFiles[i].getName());
            			//PDF table added for centre alignment.
            			
            			if (trendImage.getWidth() > 1200) {
                            // Images wider than 1200 pixels are redrawn at 1300 × 700 into
                            // temp1.jpg in the same folder, and that file is used instead; an
                            // earlier temp1.jpg is overwritten.
                            BufferedImage bf = ImageIO.read(new File(imagePath + "/" + arrFiles[i].getName()));

                            // Type 1 is BufferedImage.TYPE_INT_RGB, an RGB image without alpha,
                            // which the JPEG writer accepts.
                            BufferedImage resized = new BufferedImage(1300, 700, 1);
                            Graphics g = resized.createGraphics();
                            g.drawImage(bf, 0, 0, 1300, 700, null);
                            ImageIO.write(resized, "JPG", new File(imagePath + "/" + "temp1.jpg"));
                            trendImage = Image.getInstance(imagePath + "/" + "temp1.jpg");
            			}
            			// A ten-column table with one cell spanning every column centres the
            			// chart; the 620-point minimum height reserves room for it.
            			PdfPTable imgTable = new PdfPTable(10);
                        imgTable.setWidthPercentage(100);
                        imgTable.setSpacingBefore(0f); 
                        imgTable.setSpacingAfter(0f);
                        PdfPCell cell = new PdfPCell();
                        cell.setColspan(10);
                        cell.setImage(trendImage);
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorder( Rectangle.NO_BORDER);
                        cell.setMinimumHeight(620);
                        cell.setBorder( Rectangle.NO_BORDER);
                        imgTable.addCell(cell);
                        document.add(imgTable);
            			}
            		}	
            	}

            	// Uses the widths and alignments stored for the first table.
            	returnDocument(title, document, headers, subTitle, data, headerRows, hiddenColumns, tableCellAlignmentArray, cellWidth);
            	//open close for one table only
            	if(secondData == null) {
            	  document.close();
            	}
        	}
            //clear firstRowColumnLength after the first table
			firstRowColumnLength = 0;
			
        	if(secondData != null) {
            	returnDocument(title, document, secondHeaders, secondSubTitle, secondData, secondHeaderRows, secondHiddenColumns, secondTableCellAlignArr, cellWidthSecond);
            	document.close();
        	}
        	tableCellAlignmentArray = new String[0];
        	cellWidth = new int[0];
			
			secondTableCellAlignArr = new String[0];  
			cellWidthSecond = new int[0];

		} catch (DocumentException de) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", de);
        } catch (Exception e) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", e);
        } finally {
        	// Clears the zone after every call so the next report does not inherit it.
        	zoneId1 = null;
        	zoneUnit1 = null;
        }

        return outFileName;
    }

    /**
     * Writes a report whose data grid carries report details in its first row. The details print
     * as lines under the title and the remaining rows form the table. A non-null NBHColFlag adds
     * the non-business-hours note under each table.
     */
    public static String generatePDFForHierarchical(String title, String filePrefix, String filePath, String[] headers, String subTitle, String[][] data, int headerRows, String hiddenColumns,
    		String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, String imagePath, String NBHColFlag, String zoneId1, String zoneUnit1)
    {
    	Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");
    	
    	// first row of data holds report details, the rest is the table
    	String[][] tempdata = new String[data.length - 1][data[1].length];
    	// tempdata is sized from row 1, so every data row must be that wide. Row 0 needs at least
    	// ten entries, because indexes 7 and 9 are read.
    	for (int m = 1; m < data.length; m++) {
			for (int n = 0; n < data[m].length; n++) {
				tempdata[m - 1][n] = data[m][n];
			}
		}
    	// Unlike the compare form, the title is used untrimmed and without a zone note.
    	PDF.docTitle = title;

        String outFileName = "";
        int numOfColumns = 0;

        try {
        	FileOutputStream out;

        	// Generate pdf as per user defined filePath
        	if(filePrefix.equals("")){
        		outFileName = filePath;
        		out = new FileOutputStream(outFileName);
        	}
        	// Generate pdf as per predefined pattern
        	else {
        		Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");
        		outFileName = filePrefix + filePath + counter + ".pdf";
				out = openInside(Config.getValueWithPath("commonFilePath", "webapps/common"), outFileName);
				counter++;
        	}

        	int firstTableOlumDataLength = 0;
        	int secondTableCoumnDataLength = 0;

        	if(hiddenColumns == null || hiddenColumns.equals("")) {
        		firstTableOlumDataLength = 0;
        	} else {
        		firstTableOlumDataLength = rptUtilsBean.strToArrayData(hiddenColumns, "|").length;
        	}

        	if(secondHiddenColumns == null || secondHiddenColumns.equals("")) {
        		secondTableCoumnDataLength = 0;
        	} else {
        		secondTableCoumnDataLength = rptUtilsBean.strToArrayData(secondHiddenColumns, "|").length;
        	}

        	if(secondData != null) {
        		numOfColumns = ((tempdata[0].length - firstTableOlumDataLength) > (secondData[0].length-secondTableCoumnDataLength)) ? (tempdata[0].length-firstTableOlumDataLength) : (secondData[0].length-secondTableCoumnDataLength) ;
        	} else {
        		numOfColumns = (tempdata[0].length - firstTableOlumDataLength);
        	}

    		Rectangle rectMax = null;

    		if (numOfColumns < 12) {
    			rectMax = new Rectangle(900, 900);
    		} else if(numOfColumns >= 12 && numOfColumns <= 20) {
    			rectMax = new Rectangle(1500, 1500);
    		}else if(numOfColumns >= 21 && numOfColumns <=30) {
    			rectMax = new Rectangle(2500, 2500);
    		}else {
    			rectMax = new Rectangle(3500, 3500);
    		}

    		rectMax.setBackgroundColor(Color.white);
    		document = new Document(rectMax);
    		PdfWriter writer = PdfWriter.getInstance(document, out);
    		// Here zoneId1 and zoneUnit1 are parameters, so the constructor copies them into the
    		// static fields for the footer; this method does not clear them afterwards.
    		writer.setPageEvent(new PDF(zoneId1,zoneUnit1));

    		if(tempdata != null)
    		{
            	document.open();

            	Image logoImage;
            	// if logoName is blank then use netstorm/images/logo.png
            	if(logoName.equals("")) {
            		logoImage = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
            	}else {
            		logoImage = Image.getInstance(logoName);
            	}

            	PdfPTable table = returnLogoPdfTable(logoImage);
            	document.add(table);
            	// adding title for first table
            	returnScreenTitle(title, document);

            	Font reportNameFont = FontFactory.getFont("Verdana", 10, Font.ITALIC, new Color(0, 0, 0));
            	// Detail lines print in index order: 0 report time period, 1 metric sources, 2
            	// session or test time period (session when entry 7 is "true"), 4 view by, 5
            	// environment, 6 report name, 8 test run, and 9 metadata unless "NA". Entries 3
            	// and 7 are not printed.
            	for (int i = 0; i < data[0].length; i++) {
            		
            		if(i == 6) {
            			formatPara("Report name :  " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 0) {
            			formatPara("Report time Period :  " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 1) {
            			formatPara("Metrices sources : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 2 && data[0][7].equalsIgnoreCase("true")) {
            			formatPara("Session time Period : " + data[0][i], reportNameFont, document,255,255,255);
            			}

            		if(i == 2 && !data[0][7].equalsIgnoreCase("true")) {
            			formatPara("Test time Period : " + data[0][i], reportNameFont, document,255,255,255);
            			}

            		if(i == 4) {
            			formatPara("View by : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		
            		if(i == 5) {
            			formatPara("Environment Name : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		
            		if(i == 8) {
            			formatPara("Test Run : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 9 && !data[0][9].equalsIgnoreCase("NA")) {
            			formatPara("Meta Data : " + data[0][i], reportNameFont, document,255,255,255);
            			}

            	}

            	returnDocument(title, document, headers, subTitle, tempdata, headerRows, hiddenColumns, tableCellAlignmentArray, cellWidth);
    		    if(NBHColFlag != null) {
            		Font mainTitleFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
                	document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",mainTitleFont));
                }
            	//open close for one table only
            	if(secondData == null) {
            	  document.close();
            	}
        	}
            // clear firstRowColumnLength after the first table
        	firstRowColumnLength = 0;

        	if(secondData != null) {
            	returnDocument(title, document, secondHeaders, secondSubTitle, secondData, secondHeaderRows, secondHiddenColumns, secondTableCellAlignArr, cellWidthSecond);
            	if(NBHColFlag != null) {
            		Font mainTitleFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
                	document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",mainTitleFont));
                }
            	document.close();
        	}
        	tableCellAlignmentArray = new String[0];
        	cellWidth = new int[0];
			
			secondTableCellAlignArr = new String[0];  
			cellWidthSecond = new int[0];

		} catch (DocumentException de) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", de);
        } catch (Exception e) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", e);
        }

        return outFileName;
    }


    public static String generatePDFForStats(String title, String filePrefix, String filePath, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
			String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, int[] secondWidth, float[] widthArr, String logName, String testName, String testRunID) {
    	// Delegates with noteFlag null, so no non-business-hours note is printed.
    	return generatePDFForStats(title, filePrefix, filePath, headers, subTitle, data, widthval, hiddenColStr, secondHeaders, secondSubTitle, secondData,  secondHeaderRows , secondHiddenColumns, logoName, secondWidth, widthArr, logName, testName, testRunID, null);
	}

	public static String generatePDFForStats(String title, String filePrefix, String filePath, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
			String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows,
			String secondHiddenColumns, String logoName, int[] secondWidth, float[] widthArr, String logName, String testName, String testRunID, String noteFlag, String zoneId1, String zoneUnit1) {
		// Stores the zone for the footer, then delegates; the delegate clears it in its finally
		// block.
		PDF.zoneId1 = zoneId1;
		PDF.zoneUnit1 = zoneUnit1;
		return generatePDFForStats(title, filePrefix, filePath, headers, subTitle, data, widthval, hiddenColStr, secondHeaders, secondSubTitle, secondData,  secondHeaderRows , secondHiddenColumns, logoName, secondWidth, widthArr, logName, testName, testRunID, noteFlag);
	}

	/**
	 * Writes an A3 report whose first part is built from nested lists by returnDocumentForPDF and
	 * whose optional second part is a plain grid. A non-null noteFlag adds the non-business-hours
	 * note under each part.
	 */
	public static String generatePDFForStats(String title, String filePrefix, String filePath, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
    		String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows,  String secondHiddenColumns, String logoName, int[] secondWidth,float[] widthArr, String logName ,String testName, String testRunID, String noteFlag)
    {
    	Log.debugLog(className, "generatePDFForStats", "", "", "Method Called");
        String outFileName = "";
        Image imgLogo = null;
        Log.debugLog(className, "generatePDF according to user defined pattern", "", "", "Method called");
		title = rptUtilsBean.trimQuery(title);
		PDF.docTitle = title;

        try
        {
          	FileOutputStream out;
          	if(filePrefix.equals("")){
        		outFileName = filePath;
        		out = new FileOutputStream(outFileName);
        	}
        	// Generate pdf as per predefined pattern
        	else {
        		// With a test run id the file is "<filePrefix><filePath>.pdf" in that run's logs
        		// folder, without a counter; otherwise it is "<title><counter>.pdf" under
        		// commonFilePath. Both paths go through openInside.
        		if(!testRunID.equals("-1")) {
        			outFileName = filePrefix + filePath + ".pdf";
        			out = openInside(Config.getWorkPath() + "/webapps/logs", "TR" + testRunID + "/" + outFileName);
					// places the file into webapps/logs/TR<testRunID>/
        		} else {
					outFileName = title + counter + ".pdf";
					out = openInside(Config.getValueWithPath("commonFilePath", "webapps/common"), outFileName);
        		}
  					
  			// The counter advances in both predefined-name cases, even though the run-folder name
  			// does not use it.
  			counter++;
  			}

    		Font smallItalicFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);

    		Rectangle rectMax = new Rectangle(PageSize.A3);
    		rectMax.setBackgroundColor(Color.white);
    		document = new Document(rectMax);
    		PdfWriter writer = PdfWriter.getInstance(document, out);
    		// Passing the static fields keeps whatever zone the caller stored.
    		writer.setPageEvent(new PDF(zoneId1, zoneUnit1));

    		if(data != null){
    			
    			document.open();
           		
             	if(logoName.equals("")) {
             	  imgLogo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
             	}else {
             		imgLogo = Image.getInstance(logoName);
             	}

             	PdfPTable table = returnLogoPdfTable(imgLogo);
            	document.add(table);
             	// The title strip reads "<testName> - <title>".
             	returnScreenTitleForStats(title, document,testName);
    			// widthval gives the column count of each table and hiddenColStr the hidden
    			// columns.
    			returnDocumentForPDF(title, document, headers, subTitle, data, widthval, hiddenColStr, tableCellAlignmentArray, cellWidth);
    			if(noteFlag != null) {
            		document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",smallItalicFont));
            	}
    			//open close for one table only
            	if(secondData == null) {
            	  document.close();
            	}
    		}
    			//clear firstRowColumnLength after the first table
    			firstRowColumnLength = 0;
    		if(secondData != null) {
            	returnDocument(title, document, secondHeaders, secondSubTitle, secondData, secondHeaderRows, secondHiddenColumns, secondTableCellAlignArr, cellWidthSecond);
            	if(noteFlag != null) {
            		document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",smallItalicFont));
            	}
            	document.close();
        	}
        	tableCellAlignmentArray = new String[0];
        	cellWidth = new int[0];
			
			secondTableCellAlignArr = new String[0];  
			cellWidthSecond = new int[0];

     } catch(DocumentException de) {
    		Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", de);
     }
     catch(Exception e) {
    		Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", e);
     }
	    finally{
        	zoneId1 = null;
        	zoneUnit1 = null;
        }
     return outFileName;
    }
    

	/**
	 * Same layout as returnScreenTitle, with the test name placed before the title.
	 */
	private static void returnScreenTitleForStats(String title, Document document, String testName) {
		Log.debugLog(className, "returnScreenTitleForStats", "", "", "Method Called");
		try {

			Font bigFont = FontFactory.getFont("Verdana", 18, Font.BOLD, new Color(79, 129, 190));
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(100);

				PdfPCell cell = new PdfPCell(new Paragraph(testName + " - " + title, bigFont));
				cell.setBackgroundColor(new Color(248, 251, 255));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingBottom(padding);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
			document.add(table);
			document.add(new Paragraph(Chunk.NEWLINE));

		} catch (Exception e) {
			Log.stackTraceLog(className, "returnScreenTitleForStats", "", "", "Exception", e);
		}

	}
    
    /**
     * Prints the header lines and the optional image named by subTitle, then the tables that
     * addTablePDF builds from the nested lists.
     */
    public static void returnDocumentForPDF(String title, Document document, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
    		String[] cellAlignmentArray, int[] cellWidth) {
    	Log.debugLog(className, "returnDocumentForPDF", "", "", "Method Called");
    	try {
    		if (headers != null) {
    			createFormattedPara(headers, document);
    			document.add(new Paragraph(Chunk.NEWLINE));
    		}

    		if(!"".equals(subTitle)) {
    			document.add(returnPara("", subTitle, null));
    			document.add(returnPara(" ", "", null));
    		}

    		addTablePDF(document, data, widthval, hiddenColStr, cellAlignmentArray, cellWidth);
    	} catch (Exception e) {
    		Log.stackTraceLog(className, "returnDocumentForPDF", "", "", "Exception", e);
    	}
    }

	/*
	 * Adds the header grid and the data tables of the Stats and ActionWiseTable reports to the document.
	 */
	public static PdfPTable addTablePDF(Document document, ArrayList<ArrayList<String>> ReportData, int[] colCount, String reportType, String [] cellAlign, int[] cellWidth) 
	{
		// Element 0 of ReportData is a list of info lines laid out two per row. Each later element
		// is one table whose rows are "#@"-joined strings, built by returnPDFTableForStats with
		// colCount[k] columns. Returns the last table built, which is already in the document.
		Log.debugLog(className, "addTablePDF", "", "", "Method Called");
		PdfPTable table = null;
		try
		{
			String[][] rows=(String[][]) null;
		
			String[] columns = null;

			// colCount needs an entry for every table index, because colCount[k] is read from k =
			// 1 onward.
			ArrayList row = ReportData.get(0);
			rows = new String[row.size()][4];
			ArrayList columnList=null;
			document.setMargins(10,10,10,10);
			int x=0;
			float xMargin = (document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin())/2f;
			PdfPTable table1 = new PdfPTable(2);
			float[] twoColWidth = { xMargin,xMargin };
			float[] OneColWidth = { xMargin };
			table1.setWidths(twoColWidth);
			table1.setWidthPercentage(100);
			
			int aa=row.size()%2;

			 Font simple = FontFactory.getFont("Verdana", 10f, Font.BOLD, Color.black);

			for (int y = 0; y < row.size(); y++) {
				PdfPCell cellFirstRowFirstColumn = new PdfPCell(new Paragraph((String)row.get(y),simple));
				cellFirstRowFirstColumn.disableBorderSide(-1);
				if(y==0||y==1)
				{	
				// The first two info cells get border 1 (top); the others keep no border.
				cellFirstRowFirstColumn.setBorder(1);
				}
				// A new two-column table starts after every second cell. The table is added to the
				// document after each cell, and only completed rows are written, so each pair
				// appears once.
				if (x==2) {
					x=0;
					table1 = new PdfPTable(2);
					table1.setWidths(twoColWidth);
					table1.setWidthPercentage(100);
				}
				table1.addCell(cellFirstRowFirstColumn);	
				document.add( table1 );
				x++;
			}
		
			// With an odd number of info lines, the last line, left alone in an incomplete
			// two-column row, is written as a full-width row with border 2 (bottom).
			if(aa==1){
				table1 = new PdfPTable(1);
				table1.setWidths(OneColWidth);
				table1.setWidthPercentage(100);
				PdfPCell cellFirstRowFirstColumn = new PdfPCell(new Paragraph((String)row.get(row.size()-1),simple));
				cellFirstRowFirstColumn.disableBorderSide(-1);	
				cellFirstRowFirstColumn.setBorder(2);
				table1.addCell(cellFirstRowFirstColumn);
				document.add( table1 );
				}
	
		for(int k=1; k<ReportData.size(); k++)
		{
			columnList = new ArrayList();
			ArrayList column = (ArrayList)ReportData.get(k);
			
			// Each "#@"-joined string becomes one row, so "a#@b#@c" fills cells 0 to 2.
			// colCount[k] must be at least the largest piece count.
			rows = new String[column.size()][colCount[k]];

			for(int a=0;a<column.size();a++)
			{
			    columnList.add(column.get(a));
			    columns=((String)columnList.get(a)).split("#@");
			    for(int b=0;b<columns.length;b++)
			    {
				rows[a][b]=columns[b];
			    }	 
			}		
			// reportType here carries the hidden-column spec.
			table= returnPDFTableForStats(document, rows, rows.length, colCount[k],reportType,cellAlign,cellWidth);
			document.add(table);
		}
		}catch(Exception e){
			Log.stackTraceLog(className, "addTablePDF", "", "", "Exception", e);
		}
	  return table;
	}
	
	/*
	 * Builds the PDF table grid of the Stats and ActionWiseTable reports.
	 */
	
	public static PdfPTable returnPDFTableForStats(Document document,String[][] rows, int totalRows, int columnCount, String hiddenNo, String[] cellAlign,int[] cellWidth,boolean isFromChartDownload) {
	
		// Sets the chart flag for this one call; the seven-argument method clears it at its end.
		PDF.isFromChartDownload=isFromChartDownload;
		return returnPDFTableForStats(document, rows, totalRows, columnCount, hiddenNo, cellAlign, cellWidth);
		
	}
	/**
	 * Builds one table from rows: row 0 is a repeating header, the columns in hiddenNo are left
	 * out, the body is shaded alternately and marker rows are styled as headings. A header-only
	 * grid is written at once; otherwise the table is returned for the caller to add.
	 */
	public static PdfPTable returnPDFTableForStats(Document document,String[][] rows, int totalRows, int columnCount, String hiddenNo, String[] cellAlign,int[] cellWidth) {
			
	    Log.debugLog(className, "returnPDFTableForStats", "", "", "Method Called");
		int MAXCOL=50;
		String hiddenSplit[]= split(hiddenNo, "|");
		// Visible columns are columnCount minus the hidden count; an empty spec then gets the "-1"
		// sentinel.
		int columnCountForReport = columnCount-hiddenSplit.length;
		if(hiddenSplit.length==0)
		{
			hiddenSplit= new String[1];
			hiddenSplit[0]="-1";
		}
		Font simple = FontFactory.getFont("Verdana", 9f, Font.NORMAL, Color.black);
		Font headerFont = FontFactory.getFont("Verdana", 10f, Font.BOLD, new Color(255, 255, 255));
		PdfPTable table = null;		
		float[] columnWidth = null;		
		
			// Uses widths from setColWidth when present, otherwise equal weights; the header loop
			// below replaces either.
			if(cellWidth != null && cellWidth.length > 0) {		
				columnWidth = toFloat(cellWidth, columnCountForReport);
				table = setTableCellWidth(columnWidth, columnCountForReport);
			}else {
				try {
					table = new PdfPTable(columnCountForReport);
					float[] widths = new float[columnCountForReport];
					for (int w = 0; w < columnCountForReport; w++) {
						widths[w] = 1000;
					}
					table.setWidths(widths);
				}catch(Exception e) {
					
				}
				
			}
						
			alignCell= new String[columnCountForReport];
	            table.setWidthPercentage(100);
		
		if(totalRows!=1){
		table.setHeaderRows(1);
		}
		table.setHorizontalAlignment(1);
		float[] hh = null;
		try {	
		int zz=0;
	     hh= new float[columnCountForReport];
	     int hx=0;
		 
		 int var=0;
		 // var is the raw column index that gets the wide header: column 0 normally, and column 1
		 // for chart downloads, where column 0 holds a colour swatch.
		 if(isFromChartDownload)
				 var=1;
			 
			 
			 for (int x = 0; x < columnCount; x++) {
				 if (x != Integer.parseInt(hiddenSplit[zz])) {	                    
	                   PdfPCell cell = new PdfPCell(new Paragraph (rows[0][x],headerFont));
	                   cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					   cell.setNoWrap(false);
					   // Widths are rebuilt header by header: the column at var weighs 300 and
					   // every other column 70, so four visible columns with var 0 end as [300,
					   // 70, 70, 70]. setWidths runs after each header with the array filled so
					   // far.
					   if(x==var) 
					   {
						   hh[hx]=300f;
					   }
					   else
					       hh[hx]=70f;
					   hx++;
					   table.setWidths(hh);
					   cell.setPaddingBottom(padding);
					   cell.setBackgroundColor(new Color(79, 129, 190));
					   table.setSpacingBefore(20f);
	                   table.addCell(cell);
	                } else {
	                	zz++;
	                    if(zz>hiddenSplit.length-1){
	                    	zz=0;
	                    }
	                }
				}
			 
			 if(totalRows==1){
			  document.add(table);
			  table.deleteBodyRows();
			  table.setSkipFirstHeader(false);
			 }
			 
	
	
			 PdfPCell testRow = null;
	        // This method does not flush mid-table; the whole body stays in the returned table.
	        for (int i2 = 1; i2 <= totalRows - 1; i2++) {
				int withcnt = 0;
				int zz2=0;
				for (int j = 0; j < columnCount; j++) {
					if (j!= Integer.parseInt(hiddenSplit[zz2])) {
				      PdfPCell cell = null;		
					  if(rows[i2].length<=j) 
					  {						  
						  testRow=new PdfPCell(new Paragraph (" ",simple));						  
					  }
					  else 
						  testRow=new PdfPCell(new Paragraph (rows[i2][j],simple));
					  
					  if(rows[i2][j]!=null && rows[i2][j].contains("ReportSetName"))
					  {
						  Font f1 = new Font(Font.TIMES_ROMAN, 10, Font.BOLD);
						  Chunk c1=new Chunk(rows[i2][j],f1);
						  testRow=new PdfPCell(new Paragraph (rows[i2][j],simple));
					  }
					  
					  // The cell that is added is built from rows[i2][j]; the two branches below
					  // replace it for heading-style cells.
					  cell = new PdfPCell(new Paragraph (rows[i2][j],simple));
					  
					  // Cells containing "ReportSetName" are section headings. The
					  // "ReportSetName:" prefix is removed and the text shown bold at 12 points,
					  // borderless apart from a left rule, with a negative right padding that lets
					  // the text run into the next column.
					  if(rows[i2][j]!=null && rows[i2][j].contains("ReportSetName")){
						  rows[i2][j]=rows[i2][j].replace("ReportSetName:","");
						  RtfFont font = new RtfFont("Verdana", 10);
					      font.setStyle(1);
						  font.setSize(12f);
						  cell=new PdfPCell(new Paragraph(rows[i2][j],font));
						  cell.setBorder(0); 
						  cell.setPaddingRight(-75f);
						  cell.setBorderWidthLeft(1.0f);
					  } 
					  // The first body cell (row 1, column 0) is shown bold at 12 points with a
					  // left rule, plus a right rule when it is also the row's last cell.
					  if(i2==1 && j==0) {
						  RtfFont font = new RtfFont("Verdana", 10);
					      font.setStyle(1);
						  font.setSize(12f);
						cell=new PdfPCell(new Paragraph(rows[i2][j],font));
						cell.setBorderWidthLeft(1.0f);						
						if(rows[i2].length-1==j) {
							 cell.setBorderWidthRight(1.0f);	
						}						
					   }  
					   
					   // Null cells lose their borders, except for a right rule on the row's last
					   // column.
					   if(rows[i2][j]==null) {
						   cell.setBorder(0);
						   if(rows[i2].length-1==j) {
							   cell.setBorderWidthRight(1.0f);
						   }
					    }
					   
					   
					   cell.setPaddingBottom(padding);
					   cell.setNoWrap(false);
					   String numberRegex="([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
					   String numberAndTimeRegex="([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
					   // cellAlign works as in returnPDFTable: withcnt counts the visible cells,
					   // null means content-based, "left" and "right" are honoured, and other text
					   // centres.
					   if(cellAlign!= null && cellAlign.length > 0 && withcnt<cellAlign.length) {	
					   		if(cellAlign[withcnt] == null) { 
					   			
					   			String value= rows[i2][j];
					   			if(value.replaceAll("[^a-zA-Z0-9-]","").matches(numberRegex) || value.replaceAll("[^a-zA-Z0-9-]","").matches(numberAndTimeRegex)) {
					   					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   			}else {
					   				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					   				}
					   		} else if(cellAlign[withcnt].equalsIgnoreCase("left")) {
					   			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					   		} else if(cellAlign[withcnt].equalsIgnoreCase("right")) {
					   			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   		} else {
					   			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					   		}
					   		withcnt++;
				   			if(i2%2==0) {
				   				cell.setBackgroundColor(new Color(219,238,244));
					   		}else {
					   			cell.setBackgroundColor(new Color(255, 255, 255));
					   		}
				   			table.addCell(cell);						   	
					   		} else {
					   			// Without cellAlign the value is classified for fillAlignmentArr,
					   			// so alignCell still records the first row. "-" counts as text but
					   			// is right-aligned.
					   			String value= rows[i2][j];
					   			if(value==null){ // added for the cell value null in the downloaded file.
					   				value = "";
					   			}
					   			if(value.replaceAll("[^a-zA-Z0-9-]","").matches(numberRegex) || value.replaceAll("[^a-zA-Z0-9-]","").matches(numberAndTimeRegex)) {
					   					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   				alignArr="Numeric Value";
					   			}else if(value.equals("-")) {
					   				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   				alignArr="Text";
					   			}else{
				   					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				   					
					   				alignArr="Text";
					   			}
					   		fillAlignmentArr(columnCountForReport);
					   		
					   		// stringToMatch is the same object as cell, so the shading applies to
					   		// the cell. The second classification below then decides the cell's
					   		// final alignment from its own content.
					   		PdfPCell stringToMatch = setDefaultAlignment(cell, withcnt);					   			
					   		withcnt++;
					   		if(i2%2==0) {
					   			stringToMatch.setBackgroundColor(new Color(219, 238, 244));
					   		}else {
					   			stringToMatch.setBackgroundColor(new Color(255, 255, 255));
					   		}
							if(value.replaceAll("[^a-zA-Z0-9-]","").matches(numberRegex) || value.replaceAll("[^a-zA-Z0-9-]","").matches(numberAndTimeRegex)){
					   			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);					   			
						   		alignArr="Numeric Value";
						    }else if(value.equals("-")) {
						    	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						    	alignArr="Text";
						    }else{
						    	cell.setHorizontalAlignment(Element.ALIGN_LEFT);								
						    	 alignArr="Text";
						    }
							// For chart downloads column 0 holds a hex colour. "FF0000" becomes
							// the system property value "0XFF0000", which Color.getColor decodes
							// to pure red for the cell background.
							if(j==0 && isFromChartDownload) {
								System.setProperty("myColor","0X"+value);
								cell.setBackgroundColor(Color.getColor("myColor"));
								cell.addElement(new Paragraph(""));
							}
						    table.addCell(cell);
					}
					} else {
						zz2++;
						if (zz2 > hiddenSplit.length-1)
							zz2 = 0;
					}				
				}				
			}		
        } catch (Exception e) {
            Log.stackTraceLog(className, "returnPDFTableForStats", "", "", "Exception", e);
        }
				
		// Cleared so the flag affects only the call that set it.
		isFromChartDownload=false;
		return table;
	
	}

	/**
	 * Writes an A3 summary with one block per data-centre key: a "DC Name: <key>" heading followed
	 * by that key's sections from addTablePDFSummaryReport. Keys come in HashMap order, which is
	 * unspecified. Returns the file name.
	 */
	public static String summaryReportDownloadForMultiDC(String statsTitle, String oname, String tn,
			HashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> h_dataTableForAllDCs, int[] lengtharr,
			String[] alignPDFPara, String hideNo) {
		Log.debugLog(className, "generatePDFForStats", "", "", "Method Called");
	
	    statsTitle = rptUtilsBean.trimQuery(statsTitle);
	    docTitle=statsTitle;
		FileOutputStream pdfFile = null;
		String fileName = "";
		
		PdfWriter writer = null;
		int intNoCols = 0;
		try {
			// "_SummaryReport" (in any case) writes a fixed name into the logs folder of test run
			// tn; any other name gets tn and the counter appended and goes under commonFilePath.
			if (oname.equalsIgnoreCase("_SummaryReport")) {
				fileName = oname + ".pdf";
				pdfFile = new FileOutputStream(Config.getWorkPath() + "/webapps/logs/TR" + tn + "/" + fileName);
			} else {
				fileName = oname + tn+counter+ ".pdf";
				pdfFile = new FileOutputStream(Config.getValueWithPath("commonFilePath","webapps/common") + "/" + fileName);
				counter++;
			}
			
			int count = 0;
			Rectangle pagesize = new Rectangle(PageSize.A3);
			pagesize.setBackgroundColor(Color.white);
			document = new Document(pagesize);
			writer = PdfWriter.getInstance(document, pdfFile);
			// Null zone fields make the footer print local time without a zone label.
			writer.setPageEvent(new PDF(null,null));
			if (h_dataTableForAllDCs != null) {
				document.open();
				PdfPTable logoTableForStats = null;
			    logoTableForStats = returnLogoPdfTable(Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png"));
				document.add(logoTableForStats);
				Font simple_plain = FontFactory.getFont("Verdana", 18f, Font.BOLD, new Color(79, 129, 190));
				PdfPTable reportTitle = new PdfPTable(1);
				reportTitle.setWidthPercentage(100);
				PdfPCell cellTitle = new PdfPCell(new Paragraph(statsTitle,simple_plain));
				cellTitle.setBackgroundColor(new Color(248, 251, 255));
				cellTitle.setHorizontalAlignment(1);
				cellTitle.setPaddingBottom(padding);
				cellTitle.setBorder(0);
				reportTitle.addCell(cellTitle);
				document.add(reportTitle);
				document.add(new Paragraph(Chunk.NEWLINE));
				
				for(String key: h_dataTableForAllDCs.keySet()) {
				
					Font simple_para = FontFactory.getFont("Verdana", 16f, Font.BOLD, new Color(0, 0, 0));
					PdfPTable dcTitle = new PdfPTable(1);
					dcTitle.setWidthPercentage(100);
					PdfPCell celldcTitle = new PdfPCell(new Paragraph("DC Name: "+key,simple_para));
					celldcTitle.setHorizontalAlignment(1);
					celldcTitle.setNoWrap(true);
					celldcTitle.setPaddingBottom(8f);
					celldcTitle.setBackgroundColor(Color.WHITE);
					celldcTitle.setBorder(0);
					celldcTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
					reportTitle.setSpacingBefore(20f);
					dcTitle.addCell(celldcTitle);
					document.add(dcTitle);
					ArrayList<HashMap<String, ArrayList<String>>> dtTableForStat = h_dataTableForAllDCs.get(key);
					if(dtTableForStat != null) {
						// hideNo is passed as the comma list of section entries to show; an empty
						// string shows them all.
						addTablePDFSummaryReport(document,dtTableForStat,lengtharr,"",alignPDFPara,null,true,hideNo);
					}
					document.add(new Paragraph(Chunk.NEWLINE));
					document.add(new Paragraph(Chunk.NEWLINE));
				}
				
				document.close();
				// The shared width and alignment state is reset only when the map was present.
				firstRowColumnLength=0;
				tableCellAlignmentArray=new String[0];
				cellWidth=new int[0];		
				secondTableCellAlignArr=new String[0];
				cellWidthSecond=new int[0];
										
			}
		} catch (DocumentException de) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", de);
		} catch (Exception e) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", e);
		}
	  return fileName;
	}

	/**
	 * Single-block form of summaryReportDownloadForMultiDC: logo, title, the sections from
	 * addTablePDFSummaryReport and, when versionName is non-null, the non-business-hours note. The
	 * zone passed in stays in the static fields for the footer.
	 */
	public static String summaryReportDownload(String statsTitle, String oname, String tn,
			ArrayList<HashMap<String, ArrayList<String>>> dataTableForStats, int[] lengtharr, String[] alignPDFPara,
			String hideNo, String versionName,String zoneId,String zoneUnit) {
		Log.debugLog(className, "generatePDFForStats", "", "", "Method Called");
		

	    statsTitle = rptUtilsBean.trimQuery(statsTitle);
	    docTitle=statsTitle;
		FileOutputStream pdfFile = null;
		String fileName = "";
		
		PdfWriter writer = null;
		int intNoCols = 0;
		try {
			if (oname.equalsIgnoreCase("_SummaryReport")) {
				fileName = oname + ".pdf";
				pdfFile = new FileOutputStream(Config.getWorkPath() + "/webapps/logs/TR" + tn + "/" + fileName);
			} else {
				fileName = oname + tn+counter+ ".pdf";
				pdfFile = new FileOutputStream(Config.getValueWithPath("commonFilePath","webapps/common") + "/" + fileName);
				counter++;
			}
			
			int count = 0;
			Rectangle pagesize = new Rectangle(PageSize.A3);
			pagesize.setBackgroundColor(Color.white);
			document = new Document(pagesize);
			writer = PdfWriter.getInstance(document, pdfFile);
			writer.setPageEvent(new PDF(zoneId,zoneUnit));
			if (dataTableForStats != null) {
				document.open();
				PdfPTable logoTableForStats = null;
			    logoTableForStats = returnLogoPdfTable(Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png"));
				document.add(logoTableForStats);
				Font simple_plain = FontFactory.getFont("Verdana", 18f, Font.BOLD, new Color(79, 129, 190));
				PdfPTable reportTitle = new PdfPTable(1);
				reportTitle.setWidthPercentage(100);
				PdfPCell cellTitle = new PdfPCell(new Paragraph(statsTitle,simple_plain));
				cellTitle.setBackgroundColor(new Color(248, 251, 255));
				cellTitle.setHorizontalAlignment(1);
				cellTitle.setPaddingBottom(padding);
				cellTitle.setBorder(0);
				reportTitle.addCell(cellTitle);
				document.add(reportTitle);
				document.add(new Paragraph(Chunk.NEWLINE));
				addTablePDFSummaryReport(document,dataTableForStats,lengtharr,"",alignPDFPara,null,true,hideNo);
				if(versionName!=null) {
					Font font=FontFactory.getFont("Tahoma",10f,Font.BOLD,Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.","",font));
				}
				document.close();				
							
			}
			
			// The reset runs whether or not the data was present.
			firstRowColumnLength=0;
			tableCellAlignmentArray=new String[0];
			cellWidth=new int[0];		
			secondTableCellAlignArr=new String[0];
			cellWidthSecond=new int[0];
		} catch (DocumentException de) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", de);
		} catch (Exception e) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", e);
		}
	  return fileName;
	}
	/**
	 * Each element k of reportData is one section titled alignPDFPara[k]. It maps entry names to
	 * lists of "#@"-joined rows, which become grids of length[k] columns and are printed by
	 * returnPDFTableForSummary. Always returns null; the output goes into the document.
	 */
	public static PdfPTable addTablePDFSummaryReport(Document document,ArrayList<HashMap<String,ArrayList<String>>> reportData,int[] length, String reportType,String[] alignPDFPara,int[] testInfoDataLength,boolean flag,String maxDataDetails)
	{
		Log.debugLog(className, "addTablePDFSummaryReport", "", "", "Method Called");
		PdfPTable table = null;
		try
		{
			String[][] rows=(String[][]) null;
			String[] columns = null;
			ArrayList columnList=null;
			for(int k=0; k<reportData.size(); k++)
			{
				columnList = new ArrayList();
				// columnMap is a HashMap, so without a selection list the entries print in
				// unspecified order; columnMapForMaxValue keeps whatever order is chosen below.
				HashMap<String,String[][]> columnMap = new HashMap<>();
				LinkedHashMap<String,String[][]> columnMapForMaxValue = new LinkedHashMap<>();
				HashMap<String,ArrayList<String>> column = reportData.get(k);
				for (String name: column.keySet()){
					ArrayList<String> columnData = column.get(name);
					rows = new String[columnData.size()][length[k]];
			        
					// The two error sections size their rows from the first row's piece count
					// instead of length[k], because their width varies.
					if(alignPDFPara[k].equals("Overall Transaction Error") || alignPDFPara[k].equals("Transaction Error Status Code"))
					{
						String firstRowSplit[] = columnData.get(0).split("#@");
						rows = new String[columnData.size()][firstRowSplit.length];
					}

					for(int a=0;a<columnData.size();a++)
					{
					    columns=columnData.get(a).split("#@");
					    for(int b=0;b<columns.length;b++)
					    {
							rows[a][b]=columns[b];
					    }	 
					}	
					columnMap.put(name, rows);
				}
				// Information sections print only their "TestInformation" entry. A missing entry
				// becomes a null value, which returnPDFTableForSummary logs and skips.
				if(alignPDFPara[k].equals("Test Information") || alignPDFPara[k].equals("Session Information"))
				{
					if(columnMap != null) {
						columnMapForMaxValue.put("TestInformation",columnMap.get("TestInformation"));
					}
				}
				else if(!maxDataDetails.equals(""))
				{
					// A comma list in maxDataDetails selects entries by trimmed name and fixes
					// their order, so "B, A" prints B before A. Names not present become null
					// values and are skipped with an error log.
					String[] list = maxDataDetails.split(",");
					if(list.length>0)
					{
						for(int valueIncrementer=0;valueIncrementer<list.length;valueIncrementer++)
						{
							columnMapForMaxValue.put(list[valueIncrementer].trim(),columnMap.get(list[valueIncrementer].trim()));
						}
					}
					else
						columnMapForMaxValue.putAll(columnMap);
				}
				else
					columnMapForMaxValue.putAll(columnMap);
				returnPDFTableForSummary(document,columnMapForMaxValue,length[k],alignPDFPara[k]);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "addTablePDFSummaryReport", "", "", "Exception", e);
		}
	  return table;
	}

  /**
   * Prints one table per map entry, in map order: above the first entry a row with the section
   * title, then a row naming the entry, the column headers from row 0 of its grid and the body
   * rows. Information sections omit the header row and are drawn without borders.
   */
  public static void returnPDFTableForSummary(Document document, LinkedHashMap<String, String[][]> arrHashMap, int MaxNumColumn, String title) {

    int indexOfHeading = 0;
    Iterator it = arrHashMap.keySet().iterator();
    while (it.hasNext()) {
      String strKey = (String) it.next();
      String[][] strArrData = arrHashMap.get(strKey);
      if (strArrData == null) {
        Log.errorLog(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = " + title + " , with preset Name = " + strKey);
        continue;
      }

      int max_row = strArrData.length;
      // MaxNumColumn is the section's column count; error sections switch to the width of each
      // grid's own first row.
      int NUM_COLUMN = MaxNumColumn;

      Log.debugLog(className, "returnPDFTableForStats", "", "", "Method Called");
      PdfPTable table = null;

      int max_row_perpage = 50;
      int headerRow = 0;
      int maxColumn = 0;

      Font font = FontFactory.getFont("Verdana", 9.0f, Font.NORMAL, Color.black);
      Font font_header = FontFactory.getFont("Verdana", 10.0f, Font.BOLD, new Color(255, 255, 255));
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

      // When there are body rows, the first two rows added repeat at the top of each page.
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

        // The section title row appears only above the first entry, and not for "TestInformation",
        // whose name row shows the title instead.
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
            // For "TestInformation" the name row shows the section title in black; other entries
            // show their own name in blue.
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
          // Default width weights: column 0 gets 230, 1 to 3 get 70, 4 gets 120, 5 gets 100, 6
          // gets 110, 8 gets 90, 9 gets 190, and the others 60. The summary and information titles
          // below override them, and setWidths runs each time with the array filled so far.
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
          table.setWidths(colWidth);
          cell.setPaddingBottom(padding);
          cell.setBackgroundColor(new Color(79, 129, 190));
          table.setSpacingBefore(20.0f);
          // Test or Session Summary: the first column weighs 300 and the others 200.
          if (title.equalsIgnoreCase("Test Summary") || title.equalsIgnoreCase("Session Summary")) {
            if (k == maxColumn) {
              colWidth[k] = 300.0f;
            } else {
              colWidth[k] = 200.0f;
            }
            table.setWidths(colWidth);
          }
          // Information sections: the first two columns weigh 180 and the others 230.
          if (title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information")) {

            if (k == 0 || k == 1) {
              colWidth[k] = 180.0f;
            } else {
              colWidth[k] = 230.0f;
            }
            table.setWidths(colWidth);
          }

          // Other Information: the first column weighs 100 and the second 400.
          if (title.equalsIgnoreCase("Other Information")) {
            colWidth[0] = 100f;
            colWidth[1] = 400f;
            table.setWidths(colWidth);
          }
          // Information sections are key/value lists, so their row 0 is not drawn as a header row.
          if (title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information") || title.equalsIgnoreCase("Other Information")) {
          } else {
            table.addCell(cell);
          }
        }

        swap = 0;
        String numberPattern = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
        String timePattern = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
        // Rows 49, 99 and so on flush the table built so far, as in returnPDFTable.
        for (i = 1; i <= max_row - 1; i++) {
          int index = 0;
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
            // Numbers, times and "-" are right-aligned and other text left-aligned; the result
            // also feeds fillAlignmentArr.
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
            // alignedCell is the same object as cell, so the shading lands on the cell and the
            // repeated classification below sets its final alignment.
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

            if (title.equalsIgnoreCase("Test Information") || title.equalsIgnoreCase("Session Information") || title.equalsIgnoreCase("Other Information") ) {
              cell.setBorder(0);
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            }
                table.addCell(cell);
          }
        }
        // The rows left after the last flush are written here.
        document.add(table);

      } catch (Exception ex) {
        Log.stackTraceLog(className, "returnPDFTableForStats", "", "", "Exception", ex);
      }
      // Null entries skip this increment, so the title row goes above the first entry that has
      // data.
      indexOfHeading++;
    }
  }
  /**
   * Writes "<outputPath>/<outputFilename>.pdf" on an A3 page: a header row with the logo and
   * "Alert Digest Report", one table per inner list, and a link cell pointing at link. Returns
   * true when everything ran without an exception, false otherwise.
   */
  public static boolean alertDigestReportDownload(ArrayList<ArrayList<String>> alertHistoryReportList, String outputPath, String outputFilename, String link) {
    try {
      Log.debugLog(className, "alertDigestReportDownload", "", "", "Method Called");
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

        Image img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
        // Two-column header table with the logo in a 32-point cell and the title beside it, both
        // on the same pale background.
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
        // Anchor with setReference turns the text into a clickable link to the given URL inside
        // the PDF.
        Anchor anchor = new Anchor("Click this link to open Web Dashboard and get details about the alerts using alert history section", font_data);
        anchor.setReference(link);
        cell = new PdfPCell(new Paragraph(anchor));
        cell.setBorder(0);
        table.addCell(cell);

        document.add(table);
        document.close();
      }

     // Clears the shared table state so the next report starts fresh.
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

   /**
    * Turns each inner list into a grid, one row per "#@"-joined string and as wide as the first
    * string, and prints it with returnPDFTableForAlertDigestReport. Each list needs at least two
    * rows, because row 1 is read. Always returns null.
    */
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
          int max_row_NUM = strArrData.length;
          int MaxNumColumn = (strArrData[0].length);
          int NUM_COLUMN = MaxNumColumn;
          returnPDFTableForAlertDigestReport(document, strArrData, max_row_NUM, NUM_COLUMN);//in this passing number of rows and columns to make table and also in same method we are filling table data
          // A blank line follows every table except two-column ones and ones whose second row
          // starts with "Count".
          if (strArrData[0].length != 2 && !strArrData[1][0].startsWith("Count")) {
            document.add(new Paragraph(Chunk.NEWLINE));
          }
        }

      } catch (Exception ex) {
        Log.stackTraceLog(className, "addTablePDFSummaryReport", "", "", "Exception", ex);
      }
      return table;
    }
  /**
   * Prints one alert digest grid in one of three styles, chosen from its content: a two-column
   * "Count" summary, a "Report Name" details block, or an ordinary table whose row 0 becomes a
   * repeating header.
   */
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
   // Widths by style: the Count summary gets 100 and 800, the Report Name block five fixed widths
   // (so it needs five columns), and ordinary tables equal weights.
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
        // Every row from 0 goes through the same loop; row 0 is restyled as a header below only in
        // the ordinary style.
        for (i = 0; i < max_row; i++) {
          index = 0;
          // Rows 49, 99 and so on flush the table built so far.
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
            // Report Name blocks: every cell is borderless and left-aligned on the (79,129,190)
            // background.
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
   * Writes strText straight into the shared document as a full-width (79,129,190) bar with white
   * bold text. generateTablesForPDF and generateTablesForPDFCICD use it for alert section
   * headings.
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

    /**
     * Manual check of the two-table generatePDF: a 100 × 6 grid of "xyz" is printed twice with
     * columns 2 and 3 hidden. The empty reportType makes the third argument the full output path.
     */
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
    * Builds the test-suite report. Returns "" when the run's TestSuiteReportNew.json is missing;
    * otherwise it stores the layout inputs in the static fields, reads the JSON sections and hands
    * them to generateTable. Returns the file name from generateTable, or null after a failure.
    */
   public static String generatePDFs(String strTitle, String testRunId, String filePath, ArrayList<String[][]> arrDataList, ArrayList arrImageList, ArrayList<String[]> arrParaList, String[][] arrPDFPattern, String[] arrSkipIndex, String strLogoName, String strSubTitle, String strRunTable, String strDate1, String strRunTime, String strAutoFooter, String strExtraInfo) {

    String returnFile = "";
    try {
      File jsonFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRunId + "/ready_reports/" + "TestSuiteReportNew.json");
      Log.debugLogAlways(className, "generatePDFs", "", "", "file path" + jsonFile.getPath());
      if (!jsonFile.exists()) {
        return "";
      }



      // Same static inputs as the ten-argument generatePDF; a null pattern becomes one empty slot.
      PDF.arrImageList = arrImageList;
      PDF. arrDataList = arrDataList;
      PDF.arrParaList = arrParaList;
      PDF.arrSkipIndex = arrSkipIndex;
      PDF.arrPDFPattern = arrPDFPattern;
      PDF.strLogoName = strLogoName;
      if (PDF.arrPDFPattern == null) {
        PDF.arrPDFPattern = new String[][] {{""}};
      }

      String fileName = jsonFile.getPath();
      String line = "";
      String data_json = "";
      // The file is read line by line and joined with newlines. A read error is printed and leaves
      // whatever was read, which Gson then parses.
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
      reader.close();
      JsonParser parser1 = new JsonParser();
      // Missing sections default to empty objects or an empty array, which generateTable skips.
      JsonObject resultObj = parser1.parse(data_json).getAsJsonObject();
      JsonObject transactionStats = new JsonObject();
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
     // generateTable takes these arguments by position, not by name. strSubTitle, strRunTable and
     // strDate1 become the benchmark, previous and initial run ids. strRunTime, strAutoFooter and
     // strExtraInfo become the benchmark, initial and previous run labels in getTableData and
     // getScalarTable.
     returnFile = generateTable( strTitle,  testRunId,  filePath,  strSubTitle,  strRunTable,  strDate1,  transactionStats,  vectorGroups,  derivedGroups,  scalarGroups,  pageDetails,  strRunTime,  strAutoFooter,  strExtraInfo);
      Log.debugLog(className, "generatePDF", "", "", "Returns File : " + returnFile);
    } catch (Exception e) {
      Log.stackTraceLog(className, "generatePDFs", "", "", "Exception", e);
      return null;
    }
    return returnFile;
  }

    /**
     * Writes the test-suite PDF: logo, title, paragraph blocks and the pattern layout built with
     * generateTablesForPDFCICD. It then adds sections for transaction stats, each vector group,
     * derived rules, other metrics and page details. Returns the final file name, or null after a
     * failure, and the finally block closes the document in both cases.
     */
    public static String generateTable(String strQuery, String strFile, String strFolderName, String strInterval, String strColumnInterval, String strGroup,
            JsonObject trxObject, JsonObject vectorGroupObject, JsonObject derivedRuleObject, JsonObject otherGroupObject, JsonArray pageDetailArray,
            String strCommonPath, String strFolderPath, String strProductLogo) throws IOException{
        Log.debugLog(className, " generateTable ", "", "", "Method called");
        String query = rptUtilsBean.trimQuery(strQuery);
        FileOutputStream out = null;
        String logFlag = "";
        dataIndex = 0;
        imageIndex = 0;
        Image img = null;
        try {
            try {

                // Naming: an empty strFile uses strFolderName as the full path.
                // "ready_reports/testsuite_report_<strFile>" gets ".pdf" and replaces that file in
                // the run's logs folder. Anything else becomes
                // "<strFile><strFolderName><counter>.pdf" under commonFilePath. The last two cases
                // return the relative name.
                if (strFile.equals("")) {
                    out = new FileOutputStream(strFolderName);
                } else if (strFolderName.equals("ready_reports/testsuite_report_" + strFile)) {
                    strFolderName = strFolderName + ".pdf";
                    File oldFile = fileInside(Config.getWorkPath() + "/webapps" + "/logs", "TR" + strFile + "/" + strFolderName);
                    if(oldFile.exists()) {
                        oldFile.delete();
                    }

                    out = new FileOutputStream(oldFile);

                } else {
                    Log.debugLogAlways(className, "generatePDFs", "", "", "file name"+ logFlag);
                    strFolderName = strFile + strFolderName + counter + ".pdf";
                    out = new FileOutputStream(fileInside(Config.getValueWithPath("commonFilePath", "webapps/common"), strFolderName));

                    counter++;
                }

                int index = 0, dataSize = 0;
                dataIndex = 0;
                String strSkipIndex = "";
                String[] arrAllSkipIndex = null;

                // number of visible columns of the data tables decides the page size
                for (int x = 0; x < arrPDFPattern.length; x++) {
                    // Same page-size pre-pass as generatePDF: the visible column count of the last
                    // table slot decides the page size.
                    for (int y = 0; y < arrPDFPattern[x].length; y++) {
                        if (arrPDFPattern[x][y].trim().equals("table")) {
                            if (dataIndex < arrDataList.size())
                            {
                                dataSize = arrDataList.get(dataIndex)[0].length;
                                if (arrSkipIndex != null && arrSkipIndex.length > dataIndex) {
                                    strSkipIndex = arrSkipIndex[dataIndex].toString();
                                }

                                arrAllSkipIndex = split(strSkipIndex, "|");

                                if (strSkipIndex.equals("") == true) {
                                    arrAllSkipIndex = new String[1];
                                    arrAllSkipIndex[0] = "-1";

                                }
                                if (!arrAllSkipIndex[0].equals("-1")) {
                                    index = dataSize - arrAllSkipIndex.length;
                                } else {
                                    index = dataSize;
                                }

                                dataIndex++;

                            }
                        }
                    }
                }
                dataIndex = 0;

                Rectangle pagesize = null;

                if (index < 12) {
                     pagesize = new Rectangle(1300, 1300);
                } else if (index >= 12 && index <= 20) {
                     pagesize = new Rectangle(1500, 1500);
                } else if (index >= 21 && index <= 30) {
                     pagesize = new Rectangle(2500, 2500);
                } else {
                     pagesize = new Rectangle(3500, 3500);
                }

                if (isFromWDLowerPanel) {

                    if (index < 12) {
                        pagesize = new Rectangle(1000, 1000);
                    } else if (index >= 12 && index <= 20) {
                        pagesize = new Rectangle(1500, 1500);
                    } else if (index >= 21 && index <= 30) {
                        pagesize = new Rectangle(2500, 2500);
                    } else {
                        pagesize = new Rectangle(3500, 3500);
                    }

                }

                pagesize.setBackgroundColor(Color.white);
                document = new Document(pagesize);
                // Margins are left 20, right 20, top 5 and bottom 20.
                document.setMargins(20, 20, 5, 20);

                final PdfWriter writer = PdfWriter.getInstance(document, out);
                writer.setStrictImageSequence(true);
                writer.setPageEvent(new PDF());
                document.open();

                if (isLogoWithCustom == true) {
                    img = Image.getInstance(strLogoName);
                } else if(strLogoName.equals("")){
                    img = Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm" + "/images" + "/logo.png");
                }else {
                    img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
                }
                PdfPTable table = returnLogoPdfTable(img);
                Log.debugLogAlways(className, "getpdf", "", "", "img"+ img);
                document.add(table);
                document.add(new Paragraph(Chunk.NEWLINE));
                returnScreenTitle(query,document);
                // Paragraph blocks print here unless the first image entry is the
                // "isFromLowerPanel" marker; in that case they print inside the first table slot.
                if (arrImageList != null) {
                    if (arrImageList.size() == 0 || !arrImageList.get(0).equals("isFromLowerPanel")) {
                        generateParagraph();
                    }
                } else {
                    generateParagraph();
                }

                Log.debugLogAlways(className, "generatePDFs", "", "", "arrpdfpattern size" +arrPDFPattern.length); // generate pattern
                for (int x = 0; x < arrPDFPattern.length; x++) {

                    // Each pattern row becomes a table with one column per slot, as in
                    // generatePDF.
                    PdfPTable parent = new PdfPTable(arrPDFPattern[x].length);
                    parent.setWidthPercentage(100);
                    for (int Y = 0; Y < arrPDFPattern[x].length; Y++) {

                        Log.debugLogAlways(className, "generatePDFs", "", "", "patternY"+ Y);
                        if (arrPDFPattern[x][Y].trim().equals("image")) {

                            PdfPCell cell = new PdfPCell();
                            cell.addElement(generateImageForPDF());
                            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                            cell.setBorder(Rectangle.NO_BORDER);
                            cell.setBorder(Rectangle.NO_BORDER);
                            cell.setBackgroundColor(NSColor.leftPanelcolor());
                            parent.addCell(cell);
                        }
                        if (arrPDFPattern[x][Y].trim().equals("table")) {
                            PdfPCell cell = new PdfPCell();
                            if (arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel")) {
                                cell.setColspan(arrImageList.size());
                            } else {
                                cell.setColspan(1);
                            }
                            // In lower-panel mode the "|"-separated entries after the marker print
                            // as a four-column key/value grid, with "NA" shown blank, before the
                            // data table.
                            if (arrImageList.size() > 0 && arrImageList.get(0).equals("isFromLowerPanel")) {
                                String[] arrDataT;
                                String arrValueSet[][] = null;
                                for (int i = 1; i < arrImageList.size(); i++) {
                                    arrDataT = rptUtilsBean.split(arrImageList.get(i) + "", "|");
                                    if (arrValueSet == null) {
                                        arrValueSet = new String[arrImageList.size() - 1][arrDataT.length];

                                    }
                                    for (int y = 0; y < arrDataT.length; y++) {
                                        if (arrDataT[y].equals("NA")) {
                                            arrValueSet[i - 1][y] = " ";
                                        } else {
                                            arrValueSet[i - 1][y] = arrDataT[y];
                                        }
                                    }
                                }

                                PdfPTable valueTable = new PdfPTable(arrValueSet[0].length);
                                valueTable.setWidthPercentage(100);
                                valueTable.setWidths(new float[]{80, 200, 80, 200});
                                valueTable.setHorizontalAlignment(Element.ALIGN_CENTER);

                                for (int row = 0; row < arrValueSet.length; row++) {
                                    for (int col = 0; col < arrValueSet[0].length; col++) {
                                        Font boldFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.black);
                                        PdfPCell valueCell = new PdfPCell(new Paragraph(arrValueSet[row][col], boldFont));
                                        valueCell.setBorder(Rectangle.NO_BORDER);
                                        valueCell.setBackgroundColor(new Color(79, 129, 190));
                                        valueCell.setPaddingBottom(8);
                                        valueCell.setPaddingLeft(8);
                                        valueCell.setPaddingRight(8);
                                        valueTable.addCell(valueCell);
                                    }
                                }
                                document.add(valueTable);
                                document.add(new Paragraph(Chunk.NEWLINE));
                                generateParagraph();
                            }
                            cell.addElement(generateTablesForPDFCICD());
                            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                            cell.setBorder(Rectangle.NO_BORDER);
                            cell.setBorder(Rectangle.NO_BORDER);
                            parent.addCell(cell);
                        }

                    }

                    document.add(parent);
                    if (!isForAlert) {
                        document.add(new Paragraph(Chunk.NEWLINE));
                    }
                }

                // Transaction stats come first, with each row labelled "Transaction Name".
                // keepDocument keeps the current document when the helper fails and returns null.
                if (trxObject != null && trxObject.entrySet().size() != 0) {
                    document = keepDocument(PDF.getTableData(" Transaction Stats", trxObject, document, strInterval, strColumnInterval, strGroup, "Transaction Name", strCommonPath, strFolderPath, strProductLogo));
                    Log.debugLogAlways(className, "generatePDFs", "", "", "transaction stat check");
                }

                if (vectorGroupObject != null && vectorGroupObject.entrySet().size() != 0) {
                    Log.debugLogAlways(className, "generatePDFs", "", "", "vector group check");
                    for (Map.Entry entry : vectorGroupObject.entrySet()) {
                        String vectName = (String) entry.getKey();
                        // Only object-valued vector groups get a table, titled with the group name
                        // and labelled "Indices".
                        if (vectorGroupObject.get(vectName) instanceof JsonObject) {
                            document = keepDocument(PDF.getTableData(" " + vectName, vectorGroupObject.get(vectName).getAsJsonObject(), document, strInterval, strColumnInterval, strGroup, "Indices", strCommonPath, strFolderPath, strProductLogo));
                            Log.debugLogAlways(className, "generatePDFs", "", "", "vector stat check");
                        }
                    }
                }

                if (derivedRuleObject != null && derivedRuleObject.entrySet().size() != 0) {
                    document = keepDocument(PDF.getScalarTable(" Derived Rules", derivedRuleObject, document, strInterval, strColumnInterval, strGroup, strCommonPath, strFolderPath, strProductLogo));
                }
                if (otherGroupObject != null && otherGroupObject.entrySet().size() != 0) {
                    document = keepDocument(PDF.getScalarTable(" Other Metrics", otherGroupObject, document, strInterval, strColumnInterval, strGroup, strCommonPath, strFolderPath, strProductLogo));

                }
                if (pageDetailArray != null && pageDetailArray.size() != 0) {
                    // This helper returns null after logging an exception; the open document is
                    // then kept.
                    document = keepDocument(PDF.getPageDetailReport(pageDetailArray));

                }

                return strFolderName;

            } catch (Exception e) {
                Log.errorLog(className, "generateTable", "", "", "Exception = " + e);
                Log.stackTraceLog(className, "generateTable", "", "", "Exception", e);
            }

            return null;
        } finally {
            // Closing here fires onCloseDocument for the page total, on success and failure alike.
            if (document != null) {
                document.close();
            }
        }
    }

    /**
     * Resolves relativePath against baseDir and throws IOException when the canonical result lies
     * outside it. Path.startsWith compares whole name elements, so "/w/common2/x.pdf" is not
     * inside "/w/common".
     */
    private static File fileInside(String baseDir, String relativePath) throws IOException {
        File base = new File(baseDir + "/").getCanonicalFile();
        File target = new File(baseDir + "/" + relativePath).getCanonicalFile();
        if (!target.toPath().startsWith(base.toPath())) {
            throw new IOException("Invalid report file name: " + relativePath);
        }
        return target;
    }

    /**
     * Keeps the open document when a section helper returns null after logging its failure.
     */
    private static Document keepDocument(Document result) {
        return result != null ? result : document;
    }

    /**
     * Appends a 23-column page detail table to the shared document: one header row, then for each
     * JSON object 23 values read by fixed keys in header order. Returns the document, or null
     * after a logged failure, which generateTable's keepDocument turns back into the current
     * document.
     */
    public static Document getPageDetailReport(JsonArray arrDataArray) {

        try {
            PdfPTable tableTransStates;
            tableTransStates = new PdfPTable(23);
            tableTransStates.setWidthPercentage(100);

            String[] arrOfStr = {"Page Name", "Host Name", "Group", "Browser", "Screen Size", "Session Count", "DOM Content Load(Sec)", "On Load(Sec)", "Page Load(Sec)", "Time To Interact(Sec)", "First Paint", "First Contentful Paint", "Largest Contentful Paint", "Cum Layout Shift", "Total Blocking Time", "DOM Element", "Start Render Time(Sec)", "Visually Complete Time", "Requests", "Browser Cache", "Bytes Received(KB)", "Bytes Send(KB)", "Speed Index"};

            Font boldFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.white);

            for (int i = 0; i < arrOfStr.length; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(arrOfStr[i], boldFont));
                cell.setBackgroundColor(new Color(79, 129, 190));
                cell.setPaddingBottom(8);
                cell.setPaddingLeft(8);
                cell.setPaddingRight(8);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableTransStates.addCell(cell);

            }

            Font normalfont = FontFactory.getFont("Verdana", 10, Font.ITALIC, Color.BLACK);

            for (int i = 0; i < arrDataArray.size(); i++) {

                JsonObject obj = arrDataArray.get(i).getAsJsonObject();
                //Name

                String pageName = obj.get("strPageName").toString().replaceAll("\"", "");
                // Values are JSON elements turned into text with the quotes removed, so "\"Home\""
                // becomes Home.
                PdfPCell t_PageName = new PdfPCell(new Paragraph(pageName, normalfont));
                t_PageName.setHorizontalAlignment(Element.ALIGN_LEFT);

                tableTransStates.addCell(t_PageName);

                String hostName = obj.get("strHostName").toString().replaceAll("\"", "");
                PdfPCell t_hostName = new PdfPCell(new Paragraph(hostName, normalfont));
                t_hostName.setHorizontalAlignment(Element.ALIGN_RIGHT);

                tableTransStates.addCell(t_hostName);

                String groupName = obj.get("groupName").toString().replaceAll("\"", "");
                PdfPCell t_groupName = new PdfPCell(new Paragraph(groupName, normalfont));
                t_groupName.setHorizontalAlignment(Element.ALIGN_RIGHT);

                tableTransStates.addCell(t_groupName);

                String browserName = obj.get("browserName").toString().replaceAll("\"", "");
                PdfPCell t_browserName = new PdfPCell(new Paragraph(browserName, normalfont));
                t_browserName.setHorizontalAlignment(Element.ALIGN_RIGHT);

                tableTransStates.addCell(t_browserName);

                String screenSize = obj.get("strScreenSize").toString().replaceAll("\"", "");
                // An empty screen size, and "-1" in the session count or any later metric, are
                // shown as "-".
                if (!screenSize.equals("")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(screenSize, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);
                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);
                }

                String sessionCount = obj.get("strSessionCount").toString().replaceAll("\"", "");
                if (!sessionCount.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(sessionCount, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageDom = obj.get("strAverageDOM").toString().replaceAll("\"", "");
                if (!averageDom.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageDom, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageOnload = obj.get("strAverageOnload").toString().replaceAll("\"", "");
                if (!averageOnload.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageOnload, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averagePageLoad = obj.get("strAveragePageLoad").toString().replaceAll("\"", "");
                if (!averagePageLoad.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averagePageLoad, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageTimeToInteract = obj.get("strAverageTimeToInteract").toString().replaceAll("\"", "");
                if (!averageTimeToInteract.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageTimeToInteract, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                String avgFirstPaint = obj.get("avgFirstPaint").toString().replaceAll("\"", "");
                if (!avgFirstPaint.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgFirstPaint, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String avgFirstContentfulPaint = obj.get("avgFirstContentfulPaint").toString().replaceAll("\"", "");
                if (!avgFirstContentfulPaint.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgFirstContentfulPaint, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                // Only this key may be absent, in which case it shows as an empty cell; any other
                // missing key throws and the table is not added.
                String avgLargestContentPaint = obj.get("avgLargestContentPaint") == null ? "" : obj.get("avgLargestContentPaint").toString().replaceAll("\"", "");
                if (!avgLargestContentPaint.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgLargestContentPaint, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                String avgCumLayoutShift = obj.get("avgCumLayoutShift").toString().replaceAll("\"", "");
                if (!avgCumLayoutShift.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgCumLayoutShift, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                String avgTotalBlockingTime = obj.get("avgTotalBlockingTime").toString().replaceAll("\"", "");
                if (!avgTotalBlockingTime.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgTotalBlockingTime, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String avgDomElement = obj.get("avgDomElement").toString().replaceAll("\"", "");
                if (!avgDomElement.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgDomElement, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageStartRender = obj.get("averageStartRender").toString().replaceAll("\"", "");
                if (!averageStartRender.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageStartRender, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageEndRender = obj.get("averageEndRender").toString().replaceAll("\"", "");
                if (!averageEndRender.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageEndRender, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageReq = obj.get("strAverageReq").toString().replaceAll("\"", "");
                if (!averageReq.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageReq, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String browserAverageReq = obj.get("strBrowserAverageReq").toString().replaceAll("\"", "");
                if (!browserAverageReq.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(browserAverageReq, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageByteRec = obj.get("strAverageByteRec").toString().replaceAll("\"", "");
                if (!averageByteRec.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageByteRec, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageByteSent = obj.get("strAverageByteSent").toString().replaceAll("\"", "");
                if (!averageByteSent.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageByteSent, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageSpeedIndex = obj.get("averageSpeedIndex").toString().replaceAll("\"", "");
                if (!averageSpeedIndex.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageSpeedIndex, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

            }
            // The table is added only after every row is built, so a failure adds no partial
            // table.
            document.add(tableTransStates);
            document.add(new Paragraph(Chunk.NEWLINE));

            return document;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "getPageDetailReport", "", "", "Exception - ", ex);
        }
        return null;
    }
	/**
	 * Writes a vector metric section: a title bar, then a table with one row per vector and, for
	 * each metric, a group of benchmark columns plus a "Current" column. The JSON holds
	 * "MetricName", "vector List" and "Metric Info", which maps each vector to an array of objects
	 * keyed by metric name. Returns the document, or null after a logged failure.
	 */
	public static Document getTableData(String tableTitle,JsonObject testInfoJSON,Document document,String benchMarkRun,String prevRun,String actualRunNo,String summaryLabel,String BenchMarkLabel,String InitialRunLabel,String PrevRunLabel)
	{
		try
		{
			JsonArray jArrMetric=new JsonArray();
			if(testInfoJSON.get("MetricName")!=null)
			{
				jArrMetric=testInfoJSON.getAsJsonArray("MetricName");
			}
			JsonArray jArrVectList=new JsonArray();
			if(testInfoJSON.get("vector List")!=null)
			{
				jArrVectList=testInfoJSON.getAsJsonArray("vector List");
			}
			JsonObject jObjMetricInfo=new JsonObject();
			if(testInfoJSON.get("Metric Info")!=null)
			{
				jObjMetricInfo=testInfoJSON.getAsJsonObject("Metric Info");
			}
			// The first vector decides which columns each metric shows; later vectors are printed
			// under those same columns.
			JsonArray jArrFirstVector=jObjMetricInfo.getAsJsonArray(jArrVectList.get(0).toString().replaceAll("\"", ""));
			int noOfMetric=jArrMetric.size();
			// LinkedHashMap keeps the metrics in MetricName order for both the header rows and the
			// data rows.
			Map<String, ArrayList<String>> hmMetricList=new LinkedHashMap<String,ArrayList<String>>();

			for(int i=0;i<jArrMetric.size();i++)
			{
				String strMetric=jArrMetric.get(i).toString().replaceAll("\"", "");
				ArrayList<String> lsInfo=new ArrayList<String>();
				if(jArrFirstVector!=null)
				{
					for(int j=0;j<jArrFirstVector.size();j++)
					{

						JsonObject jsonArrData= jArrFirstVector.get(j).getAsJsonObject();
						for(Map.Entry<String, JsonElement> entry : jsonArrData.entrySet())
						{
							if(entry.getKey().equals(strMetric))
							{
								JsonObject metricObj = jsonArrData.getAsJsonObject(strMetric);
								String prodSLA=metricObj.get("Prod").toString().replaceAll("\"", "");
								String stressSLA=metricObj.get("Stress").toString().replaceAll("\"", "");
								// SLA is always shown, Count unless it is "NA", and Prod and
								// Stress unless they are 0, 0.0 or "-". The benchmark, initial and
								// previous run columns appear unless their run id is "-1",
								// labelled like "Label (12)", and Success % appears unless
								// Transaction Status is "-1".
								lsInfo.add("SLA");
								if(!metricObj.get("Count").toString().replaceAll("\"", "").equals("NA"))
								{
									Log.debugLogAlways(className,"getTableData","","","inside ...");
									lsInfo.add("Count");
								}
								if(!prodSLA.equals("0.0") && !prodSLA.equals("0") && !prodSLA.equals("-"))
									lsInfo.add("Prod");
								if(!stressSLA.equals("0.0") && !stressSLA.equals("0") && !stressSLA.equals("-"))
									lsInfo.add("Stress");
								if(!benchMarkRun.equals("-1"))
									lsInfo.add(BenchMarkLabel+" ("+benchMarkRun+")");
								if(!actualRunNo.equals("-1"))
									lsInfo.add(InitialRunLabel+" ("+actualRunNo+")");
								if(!prevRun.equals("-1"))
									lsInfo.add(PrevRunLabel+" ("+prevRun+")");
								if(!metricObj.get("Transaction Status").toString().replaceAll("\"", "").equals("-1"))
									lsInfo.add("Success %");
							}
						}
					}
				}
				hmMetricList.put(strMetric, lsInfo);
			}
			// each metric takes its info columns plus one column for the current value
			int noOfMiddleColumn=0;
			// Each metric spans its info columns plus one "Current" column, so SLA, Prod and one
			// benchmark run give 3 + 1 = 4. The extra 1 in the table width is the row label
			// column.
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				noOfMiddleColumn=noOfMiddleColumn+entry.getValue().size()+1;
			}

			Font fontHead = FontFactory.getFont("Verdana", 11.0f,Font.BOLD, Color.WHITE);
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(18f);
			table.setHorizontalAlignment(Element.ALIGN_LEFT);
			PdfPCell cellRowNMTitle = new PdfPCell(new Paragraph(tableTitle,fontHead));
			cellRowNMTitle.setBackgroundColor(new Color(0,102,153));
			cellRowNMTitle.setPaddingBottom(8);
			table.addCell(cellRowNMTitle);

			// The label column weighs 2 and each metric column 1.
			float[] columnWidths = new float[noOfMiddleColumn+1];
			for(int i=0;i<=noOfMiddleColumn;i++)
			{
				if(i==0)
					columnWidths[i] = 2f;
				else
					columnWidths[i] = 1f;
			}
			// There are three header rows. The first holds metric names spanning their groups. The
			// second holds summaryLabel, then "BenchMark" over the info columns and "Current". The
			// third holds a blank cell, then each info label, with a blank under "Current".
			PdfPTable tableRow = new PdfPTable(noOfMiddleColumn+1);		
			tableRow.setWidthPercentage(100f);
			tableRow.setWidths(columnWidths);

			PdfPCell cellRow1Empty = new PdfPCell(new Paragraph("",fontHead));
			cellRow1Empty.setBackgroundColor(new Color(79,129,190));
			cellRow1Empty.setPaddingBottom(8);
			cellRow1Empty.setPaddingLeft(8);
			cellRow1Empty.setPaddingRight(8);
			tableRow.addCell(cellRow1Empty);
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				ArrayList<String> strtemp=entry.getValue();
				PdfPCell cellRow1Metric = new PdfPCell(new Paragraph(entry.getKey(),fontHead));
				cellRow1Metric.setColspan(strtemp.size()+1);
				cellRow1Metric.setBackgroundColor(new Color(79,129,190));
				cellRow1Metric.setPaddingBottom(8);
				cellRow1Metric.setPaddingLeft(8);
				cellRow1Metric.setPaddingRight(8);
				cellRow1Metric.setHorizontalAlignment(Element.ALIGN_CENTER);
				tableRow.addCell(cellRow1Metric);
			}



			PdfPCell cellRow2Empty = new PdfPCell(new Paragraph(summaryLabel,fontHead));
			cellRow2Empty.setBackgroundColor(new Color(79,129,190));
			cellRow2Empty.setPaddingBottom(8);
			cellRow2Empty.setPaddingLeft(8);
			cellRow2Empty.setPaddingRight(8);
			tableRow.addCell(cellRow2Empty);
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				PdfPCell cellRow2BenchM = new PdfPCell(new Paragraph("BenchMark",fontHead));
				cellRow2BenchM.setColspan(entry.getValue().size());
				cellRow2BenchM.setBackgroundColor(new Color(79,129,190));
				cellRow2BenchM.setPaddingBottom(8);
				cellRow2BenchM.setPaddingLeft(8);
				cellRow2BenchM.setPaddingRight(8);
				cellRow2BenchM.setHorizontalAlignment(Element.ALIGN_CENTER);	
				PdfPCell cellRow2Current= new PdfPCell(new Paragraph("Current",fontHead));
				cellRow2Current.setBackgroundColor(new Color(79,129,190));
				cellRow2Current.setPaddingBottom(8);
				cellRow2Current.setPaddingLeft(8);
				cellRow2Current.setPaddingRight(8);
				cellRow2Current.setHorizontalAlignment(Element.ALIGN_CENTER);
				tableRow.addCell(cellRow2BenchM);
				tableRow.addCell(cellRow2Current);
			}

			PdfPCell cellRow3Empty = new PdfPCell(new Paragraph("",fontHead));
			cellRow3Empty.setBackgroundColor(new Color(79,129,190));
			cellRow3Empty.setPaddingBottom(8);
			cellRow3Empty.setPaddingLeft(8);
			cellRow3Empty.setPaddingRight(8);
			tableRow.addCell(cellRow3Empty);
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				ArrayList<String> strtemp=entry.getValue();
				for(int i=0;i<strtemp.size();i++)
				{
					PdfPCell cellRow3Metric = new PdfPCell(new Paragraph(strtemp.get(i),fontHead));
					cellRow3Metric.setBackgroundColor(new Color(79,129,190));
					cellRow3Metric.setPaddingBottom(8);
					cellRow3Metric.setPaddingLeft(8);
					cellRow3Metric.setPaddingRight(8);
					cellRow3Metric.setHorizontalAlignment(Element.ALIGN_CENTER);					
					tableRow.addCell(cellRow3Metric);
				}
				PdfPCell gapping = new PdfPCell(new Paragraph("",fontHead));
				gapping.setBackgroundColor(new Color(79,129,190));
				tableRow.addCell(gapping);
			}

			Font font7 = FontFactory.getFont("sans-serif", 11,Font.NORMAL, Color.BLACK);
			// One data row per vector. A value appears only when its label string matches a label
			// built above, because cells are chosen by comparing against those strings.
			for(int i=0;i<jArrVectList.size();i++)
			{
				String strVect=jArrVectList.get(i).toString().replaceAll("\"", "");
				PdfPCell cellRow4Vect = new PdfPCell(new Paragraph(strVect,font7));
				cellRow4Vect.setBackgroundColor(new Color(237,237,237));
				cellRow4Vect.setPaddingBottom(8);
				cellRow4Vect.setPaddingLeft(8);
				cellRow4Vect.setPaddingRight(8);
				tableRow.addCell(cellRow4Vect);
				for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
				{
					String strOuter=entry.getKey();
					for (Map.Entry<String, JsonElement> entry2 : jObjMetricInfo.entrySet())
					{
						if(entry2.getKey().equals(strVect))
						{
							JsonArray jArrData=jObjMetricInfo.getAsJsonArray(strVect);
							for(int j=0;j<jArrData.size();j++)
							{
								JsonObject jsonArrData=jArrData.get(j).getAsJsonObject();
								for(Map.Entry<String, JsonElement> entry3 : jsonArrData.entrySet())
								{
									if(entry3.getKey().equals(strOuter))
									{
										JsonObject metricObj = jsonArrData.getAsJsonObject(strOuter);
										ArrayList<String> strtemp=hmMetricList.get(strOuter);
										for(int k=0;k<strtemp.size();k++)
										{
											if(strtemp.get(k).equals("SLA"))
											{
												String slaValue=metricObj.get("SLA").toString().replaceAll("\"", "");										
												PdfPCell gapping = new PdfPCell(new Paragraph(slaValue,font7));
												gapping.setBackgroundColor(new Color(237,237,237));

												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals("Count"))
											{
												String strVal=String.valueOf(metricObj.get("Count")).replaceAll("\"", "");									
												PdfPCell gapping = new PdfPCell(new Paragraph(strVal,font7));
												gapping.setBackgroundColor(new Color(237,237,237));
												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												tableRow.addCell(gapping);	
											}
											else if(strtemp.get(k).equals("Prod"))
											{
												String prodSLA=metricObj.get("Prod").toString().replaceAll("\"", "");										
												PdfPCell gapping = new PdfPCell(new Paragraph(prodSLA,font7));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												gapping.setBackgroundColor(new Color(237,237,237));
												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals("Stress"))
											{
												String stressSLA=metricObj.get("Stress").toString().replaceAll("\"", "");										
												PdfPCell gapping = new PdfPCell(new Paragraph(stressSLA,font7));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												gapping.setBackgroundColor(new Color(237,237,237));
												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals(BenchMarkLabel+" ("+benchMarkRun+")"))
											{
												// Run values carry a colour as "text(…-#RRGGBB)".
												// The text before the last "(" is shown, and the
												// colour is read between the first "-" and the first
												// ")". For "5.2(x-#00FF00)" the cell shows "5.2" on
												// green (0,255,0); "NA" gets white.
												String BLvalue=metricObj.get("Baseline Value ").toString().replaceAll("\"", "");
												if(BLvalue.lastIndexOf("(")!=-1)
												{
													BLvalue=BLvalue.substring(0,BLvalue.lastIndexOf("("));
												}
												PdfPCell gapping = new PdfPCell(new Paragraph(BLvalue,font7));
												String bgCol="#FFFFFF";
												if(!BLvalue.equals("NA"))
												{
													BLvalue=metricObj.get("Baseline Value ").toString().replaceAll("\"", "");
													bgCol=BLvalue.substring(BLvalue.indexOf("-")+1, BLvalue.indexOf(")"));
												}
												
												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals(InitialRunLabel+" ("+actualRunNo+")"))
											{
												String IRvalue=metricObj.get("Initial Value ").toString().replaceAll("\"", "");
												if(IRvalue.lastIndexOf("(")!=-1)
												{
													IRvalue=IRvalue.substring(0,IRvalue.lastIndexOf("("));
												}
												PdfPCell gapping = new PdfPCell(new Paragraph(IRvalue,font7));
												String bgCol="#FFFFFF";
												if(!IRvalue.equals("NA"))
												{
													IRvalue=metricObj.get("Initial Value ").toString().replaceAll("\"", "");
													bgCol=IRvalue.substring(IRvalue.indexOf("-")+1, IRvalue.indexOf(")"));
												}													
												
												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);								
												tableRow.addCell(gapping);
											}

											else if(strtemp.get(k).equals(PrevRunLabel+" ("+prevRun+")"))
											{
												String ERvalue=metricObj.get("Prev Test Value ").toString().replaceAll("\"", "");
												if(ERvalue.lastIndexOf("(")!=-1)
												{
													ERvalue=ERvalue.substring(0,ERvalue.lastIndexOf("("));
												}
												PdfPCell gapping = new PdfPCell(new Paragraph(ERvalue,font7));
												String bgCol="#FFFFFF";
												if(!ERvalue.equals("NA"))
												{
													ERvalue=metricObj.get("Prev Test Value ").toString().replaceAll("\"", "");
													bgCol=ERvalue.substring(ERvalue.indexOf("-")+1, ERvalue.indexOf(")"));
												}
												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals("Success %"))
											{
												// An "NA" status shows as "-", and its background
												// comes from "Transaction BGcolor", which is white
												// when that is "NA".
												String transaction=metricObj.get("Transaction Status").toString().replaceAll("\"", "");
												if(transaction.equals("NA"))
													transaction="-";
												PdfPCell gapping = new PdfPCell(new Paragraph(transaction,font7));
												String bgCol="#FFFFFF";
												if(!transaction.equals("NA"))
												{
													transaction=metricObj.get("Transaction BGcolor").toString().replaceAll("\"", "");
													if(transaction.equals("NA"))
														transaction="#FFFFFF";
													bgCol=transaction;
												}												

												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
												tableRow.addCell(gapping);
											}

										}

										// The Current cell is read from "Value" with the same text
										// and colour rule, and it closes the metric's group.
										String strData=metricObj.get("Value").toString().replaceAll("\"", "");
										if(strData.lastIndexOf("(")!=-1)
										{
											strData=strData.substring(0,strData.lastIndexOf("("));
										}
										PdfPCell gapping = new PdfPCell(new Paragraph(strData,font7));
										String bgCol="#FFFFFF";
										if(!strData.equals("NA"))
										{
											strData=metricObj.get("Value").toString().replaceAll("\"", "");
											bgCol=strData.substring(strData.indexOf("-")+1, strData.indexOf(")"));
										}										

										gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
										gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
										tableRow.addCell(gapping);
										// The break stops the key scan once this metric's cells
										// are added.
										break;
									}
								}
							}
						}
					}
				}
			}

			// The title bar, table and blank line are added together at the end, so a failure adds
			// nothing.
			document.add(table);
			document.add(tableRow);
			document.add(new Paragraph(Chunk.NEWLINE));
			return document;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className,"getTableData","","","Exception",e);
			return null;
		}
	}

	/**
	 * Writes a scalar metric section in which "Metric Info" maps each metric name straight to its
	 * values and each row is one metric. An optional column is shown for every row when at least
	 * one metric needs it. Returns the document, or null after a logged failure.
	 */
	public static Document getScalarTable(String displayName, JsonObject jsonObjectMt, Document document, 
			String strBaseLineValue, String strOldTestRun, String strInitialBaseLine, String strLatestTestRun, String strInitialTestRun, String strPrevSelectedTestRun) 
	{
		try
		{
		JsonObject metricInfoObject = jsonObjectMt.getAsJsonObject("Metric Info"); 
		JsonArray metricNameArray = jsonObjectMt.getAsJsonArray("MetricName");

		int prod_Count = 0;
		int str_Count = 0;
		int success_Count = 0;
		int displayCounter = 0;

		// Counts the metrics with a real Prod or Stress value (not "-", 0 or 0.0) and those with a
		// Transaction Status other than "-1".
		for(Entry<String, JsonElement> ident: metricInfoObject.entrySet())
		{			
			JsonObject localSLAKey = metricInfoObject.getAsJsonObject(ident.getKey());
			String  prodVal = localSLAKey.get("Prod").toString().replaceAll("\"", "");
			String stressVal = localSLAKey.get("Stress").toString().replaceAll("\"", "");

			if(!prodVal.equals("-") && !prodVal.equals("0.0") && !prodVal.equals("0") )
			{
				prod_Count++;
			}	

			if(!stressVal.equals("-") && !stressVal.equals("0.0") && !stressVal.equals("0") )
			{
				str_Count++;
			}	

			if(!(localSLAKey.get("Transaction Status").toString().replaceAll("\"", "")).equals("-1"))
			{
				success_Count++;
			}
		}

		// Columns are SLA, the optional ones, then Current. displayCounter counts the optional
		// ones, so the table has displayCounter + 3 columns, including Metric Name.
		ArrayList<String> headerColArr = new ArrayList<String>();
		headerColArr.add("SLA");

		if(prod_Count > 0)
		{
			headerColArr.add("Prod (BenchMark)");
			displayCounter++;
		}

		if(str_Count > 0)
		{
			headerColArr.add("Stress (BenchMark)");
			displayCounter++;
		}

		if(!strBaseLineValue.equals("-1"))
		{
			headerColArr.add(strLatestTestRun+" ("+ strBaseLineValue +")");
			displayCounter++;
		}

		if(!strInitialBaseLine.equals("-1"))
		{
			headerColArr.add(strInitialTestRun+" ("+ strInitialBaseLine +")");
			displayCounter++;
		}

		if(!strOldTestRun.equals("-1"))
		{
			headerColArr.add(strPrevSelectedTestRun+" ("+ strOldTestRun +")");
			displayCounter++;
		}

		if(success_Count > 0)
		{
			headerColArr.add("Success %");
			displayCounter++;
		}
		headerColArr.add("Current");


		Font strSecondHeaderFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.white);

		PdfPTable reqAtrrBasedTable = new PdfPTable(1);
		reqAtrrBasedTable.setWidthPercentage(18f);
		reqAtrrBasedTable.setHorizontalAlignment(Element.ALIGN_LEFT);

		PdfPCell  reqAttrBtCell = new PdfPCell(new Paragraph(displayName,strSecondHeaderFont));
		reqAttrBtCell.setBackgroundColor(new Color(0, 102, 153));
		reqAttrBtCell.setPaddingBottom(8);
		reqAtrrBasedTable.addCell(reqAttrBtCell);

		PdfPTable reqTable = new PdfPTable(displayCounter + 3);
		reqTable.setWidthPercentage(100f);

		// Metric Name weighs 2 and every other column 1.
		float width[]  = new float[displayCounter + 3];
		for(int i = 0; i < displayCounter + 3; i++)
		{
			if(i == 0) 
			{
					width[i] = 2;
			}
			else
			{
				width[i] = 1;
			}
			
		}

		reqTable.setWidths(width);	
		PdfPCell borderTopCell = new PdfPCell(new Paragraph("Metric Name",strSecondHeaderFont));
		borderTopCell.setBackgroundColor(new Color(79, 129, 190));
		borderTopCell.setPaddingBottom(8);		
		borderTopCell.setPaddingLeft(8);		
		borderTopCell.setPaddingRight(8);
		reqTable.addCell(borderTopCell);

		for(int i =0; i < headerColArr.size(); i++)
		{			
			PdfPCell borderTopCell1 = new PdfPCell(new Paragraph(headerColArr.get(i),strSecondHeaderFont));
			borderTopCell1.setBackgroundColor(new Color(79, 129, 190));
			borderTopCell1.setPaddingBottom(8);		
			borderTopCell1.setPaddingLeft(8);		
			borderTopCell1.setPaddingRight(8);
			reqTable.addCell(borderTopCell1);

		}

		Font strTableValues = FontFactory.getFont("sans-serif", 11, Font.NORMAL, Color.BLACK);

		// Rows follow the MetricName order. The matching Metric Info entry is found by name, and
		// the scan stops at it.
		for(int i = 0; i < metricNameArray.size(); i++)
		{
			String strMatricName = metricNameArray.get(i).toString().replaceAll("\"", "");
			PdfPCell trendMatricNameCell = new PdfPCell(new Paragraph(strMatricName,strTableValues));
			trendMatricNameCell.setBackgroundColor(new Color(237, 237, 237));
			reqTable.addCell(trendMatricNameCell);

			for(Entry<String, JsonElement> entry: metricInfoObject.entrySet())
			{	
				String mtrcValText =  entry.getKey();
				if(!mtrcValText.equals(strMatricName))
			{
					continue;
				}

				JsonObject innerJsonObject =  metricInfoObject.getAsJsonObject(mtrcValText);

				String  slaVal = innerJsonObject.get("SLA").toString().replaceAll("\"", "");


				PdfPCell slaCell = new PdfPCell(new Paragraph(slaVal,strTableValues));
				slaCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				slaCell.setBackgroundColor(new Color(237, 237, 237));
				slaCell.setPaddingBottom(8);
				slaCell.setPaddingLeft(8);
				slaCell.setPaddingRight(8);
				reqTable.addCell(slaCell);

				if(prod_Count > 0)
				{
					String  prodVal = innerJsonObject.get("Prod").toString().replaceAll("\"", "");

					PdfPCell prodCell = new PdfPCell(new Paragraph(prodVal,strTableValues));
					prodCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					prodCell.setBackgroundColor(new Color(237, 237, 237));
					prodCell.setPaddingBottom(8);
					prodCell.setPaddingLeft(8);
					prodCell.setPaddingRight(8);
					reqTable.addCell(prodCell);
					}

				if(str_Count > 0)
					{
					String  stressVal = innerJsonObject.get("Stress").toString().replaceAll("\"", "");
					PdfPCell stressCell = new PdfPCell(new Paragraph(stressVal,strTableValues));
					stressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					stressCell.setBackgroundColor(new Color(237, 237, 237));
					stressCell.setPaddingBottom(8);
					stressCell.setPaddingLeft(8);
					stressCell.setPaddingRight(8);
					reqTable.addCell(stressCell);
				}

				// Run columns use the same format as in getTableData: the text before the last "("
				// is shown, and the colour between the first "-" and the first ")" fills the cell,
				// which is white for "NA".
				if(!strBaseLineValue.equals("-1"))
				{
					String  baSeLineVale = innerJsonObject.get("Baseline Value ").toString().replaceAll("\"", "");
					if(baSeLineVale.lastIndexOf("(") != -1)
					{
						int index = baSeLineVale.lastIndexOf("(");
						baSeLineVale =  baSeLineVale.substring(0, index);
					}
					PdfPCell baseVlaCell = new PdfPCell(new Paragraph(baSeLineVale,strTableValues));
					if(baSeLineVale.equals("NA"))
					{
						String colorCode = "#FFFFFF";
						baseVlaCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));
					}
					else
					{
						String  baSenLineValBGcolor = innerJsonObject.get("Baseline Value ").toString().replaceAll("\"", "");
						String bgColor = baSenLineValBGcolor.substring(baSenLineValBGcolor.indexOf("-")+1, baSenLineValBGcolor.indexOf(")"));
						baseVlaCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
								Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
					}					
					baseVlaCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(baseVlaCell);
				}

				if(!strInitialBaseLine.equals("-1"))
				{
					String  initBaSeLineVale = innerJsonObject.get("Initial Value ").toString().replaceAll("\"", "");
					if(initBaSeLineVale.lastIndexOf("(") != -1)
					{
						int index = initBaSeLineVale.lastIndexOf("(");
						initBaSeLineVale =  initBaSeLineVale.substring(0, index);
					}
					PdfPCell initBaseVlaCell = new PdfPCell(new Paragraph(initBaSeLineVale,strTableValues));

					if(initBaSeLineVale.equals("NA"))
					{
						String colorCode = "#FFFFFF";
						initBaseVlaCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));
					}
					else
					{
						String  initBaSenLineValBGcolor =  innerJsonObject.get("Initial Value ").toString().replaceAll("\"", "");
						String bgColor = initBaSenLineValBGcolor.substring(initBaSenLineValBGcolor.indexOf("-")+1, initBaSenLineValBGcolor.indexOf(")"));
						initBaseVlaCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
								Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
					}
					
					
					initBaseVlaCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(initBaseVlaCell);
				}

				if(!strOldTestRun.equals("-1"))
				{
					String  preTestRunVale = innerJsonObject.get("Prev Test Value ").toString().replaceAll("\"", "");
					if(preTestRunVale.lastIndexOf("(") != -1)
					{
						int index = preTestRunVale.lastIndexOf("(");
						preTestRunVale =  preTestRunVale.substring(0, index);
					}
					PdfPCell preTestRunCell = new PdfPCell(new Paragraph(preTestRunVale,strTableValues));

					if(preTestRunVale.equals("NA"))
					{
						String colorCode = "#FFFFFF";
						preTestRunCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));

					}
					else
					{
						String  preTestLineValBGcolor =  innerJsonObject.get("Prev Test Value ").toString().replaceAll("\"", "");
						String bgColor = preTestLineValBGcolor.substring(preTestLineValBGcolor.indexOf("-")+1, preTestLineValBGcolor.indexOf(")"));
						preTestRunCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
								Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
					}
					
					preTestRunCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(preTestRunCell);
				}

				if(success_Count > 0)
				{
					String  latestTestRunVale = innerJsonObject.get("Transaction Status").toString().replaceAll("\"", "");
					String colorCode = "#FFFFFF";

					// "NA" becomes "-" before the cell is built. The colour then comes from
					// "Transaction BGcolor", which is white when that is "NA".
					if(latestTestRunVale.equals("NA"))
						latestTestRunVale = "-";
					PdfPCell latTestRunCell = new PdfPCell(new Paragraph(latestTestRunVale,strTableValues));
					if(latestTestRunVale.equals("NA"))		
					{
						latTestRunCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));
					}
					else
					{
						String  initBaSenLineValBGcolor =  innerJsonObject.get("Transaction BGcolor").toString().replaceAll("\"", "");
						if(initBaSenLineValBGcolor.equals("NA"))
							initBaSenLineValBGcolor = "#FFFFFF";
						latTestRunCell.setBackgroundColor(new Color(Integer.valueOf(initBaSenLineValBGcolor.substring( 1, 3 ), 16 ),
								Integer.valueOf( initBaSenLineValBGcolor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( initBaSenLineValBGcolor.substring( 5, 7  ), 16 )));
					}
					
					latTestRunCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(latTestRunCell);
				}

				// The Current cell closes each row and is read from "Value" with the same text and
				// colour rule.
				String currentVale = innerJsonObject.get("Value").toString().replaceAll("\"", "");
				if(currentVale.lastIndexOf("(") != -1)
				{
					int index = currentVale.lastIndexOf("(");
					currentVale =  currentVale.substring(0, index);
				}
				PdfPCell currentValCell = new PdfPCell(new Paragraph(currentVale,strTableValues));
				if(currentVale.equals("NA"))
				{
					String colorCode = "#FFFFFF";
					currentValCell.setBackgroundColor(new Color(Integer.valueOf(colorCode.substring(1, 3), 16 ),
							Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
							Integer.valueOf( colorCode.substring( 5, 7  ), 16 )));
				}
				else
				{
					String  latTestRunBGcolor = innerJsonObject.get("Value").toString().replaceAll("\"", "");
					String bgColor = latTestRunBGcolor.substring(latTestRunBGcolor.indexOf("-")+1, latTestRunBGcolor.indexOf(")"));
					currentValCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
							Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
							Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
				}
				
				currentValCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				reqTable.addCell(currentValCell);
				break;
			}
		}
				
		document.add(reqAtrrBasedTable);
		document.add(reqTable);		
		document.add(new Paragraph(Chunk.NEWLINE));
		
		return document;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getScalarTable", "", "", "Exception", e);
			return null;
		}
			}
				
	/**
	 * Writes a mark and measure report: logo, title, environment table, a summary table from
	 * jsonObj, then a mark table and a measure table from the lists in markAndMeasureData. Returns
	 * the file name, or null after a logged failure.
	 */
	public static String createPDFTableForMarkAndMeasure(String title, String fileName, String tempFilePath, String strTitle, HashMap markAndMeasureData, String mileStoneName, String startTime, String environment, String mode, org.json.simple.JSONObject jsonObj) {
		Log.debugLog(className, "createTablesForHar", "", "", "Method started");
		PdfPTable maintable = null;
		PdfPCell maincell = new PdfPCell();
		PdfPTable topTable = null;
		int offset = 0;
		org.json.simple.JSONObject json1 = null;
		ArrayList<HarMarkAndMeasureInfo> marks = null;
		ArrayList<HarMarkAndMeasureInfo> measures = null;
		String[] strMark = {"Page Name","Name","Start Time(ms)","Count","Min(ms)","Max(ms)","90%tile(ms)","95%tile(ms)"};
		String[] strMeasure = {"Page Name","Name","Start Time(ms)","Duration(ms)","Count","Min","Max(ms)","90%tile(ms)","95%tile(ms)"};
		String strTempFileLocation = null;
		
		HarMarkAndMeasureInfo markAndMeasureInfo;
		Entry entry;
		String tempKey = "";
		
		// The "marks" entry fills marks and every other entry fills measures, with the last one
		// winning. Both lists must be present, because their sizes are read below.
		Iterator it = markAndMeasureData.entrySet().iterator();
		
		// the "marks" entry holds the marks, any other entry the measures
		while(it.hasNext()){
			entry = (Entry) it.next();
			tempKey = (String)entry.getKey();
			if(tempKey.equals("marks")){
				marks = (ArrayList<HarMarkAndMeasureInfo>) entry.getValue();			
			}else
				measures = (ArrayList<HarMarkAndMeasureInfo>) entry.getValue();
		}
			
		try {
			FileOutputStream fos = null;
			
			// An empty fileName writes to tempFilePath, replacing any existing file. Otherwise the
			// file is "MarkAndMeasureReport_<counter>.pdf" under commonFilePath, returned as that
			// bare name.
			if(fileName.equals("")) {
				strTempFileLocation = tempFilePath;
				File f = new File(strTempFileLocation);
				if (f.exists()) {
					f.delete();
				}
				fos = new FileOutputStream(strTempFileLocation);
			} else {
				strTempFileLocation = "MarkAndMeasureReport_" + counter + ".pdf";		
				File f = new File(Config.getValueWithPath("commonFilePath", "webapps/common")+"/"+strTempFileLocation);
				if (f.exists()) {
					f.delete();
				}
				fos = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+"/"+strTempFileLocation);
				counter++;
			}
			
			Paragraph p = null;
			Rectangle envPortraitRect = new Rectangle(900,900);
			envPortraitRect.setBackgroundColor(Color.white);
			document = new Document(envPortraitRect);
			PdfWriter writer = PdfWriter.getInstance(document, fos);
			writer.setPageEvent(new PDF());
			document.open();
			
			{
				Image img  = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				
				PdfPTable logotable = returnLogoPdfTable(img);
				document.add(logotable);
				
				returnScreenTitle(strTitle, document);
				// fillEnvTable takes its values by position. mileStoneName fills the Environment
				// column and startTime the TR Number column, environment is split into Start Date
				// and Start Time, and mode fills the version column, which is hidden when it is
				// "NA".
				fillEnvTable(mileStoneName, startTime, environment, mode, document);
			}
			
			Font envHeaderFontBlack = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
		    Font envValueHeaderFontGray = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
		    Font contentFontBold = FontFactory.getFont("Verdana", 12, Font.NORMAL, Color.black);
		    
		    document.add(new Paragraph(Chunk.NEWLINE));

			// jsonObj must hold "strTitle", "columnNames" and "columnValues". The names and values
			// fill a 12-column table, so each list needs a multiple of 12 entries for complete
			// rows.
			PdfPCell envNameCell = getFormattedHarCell(jsonObj.get("strTitle").toString(), 192, 192, 192,Element.ALIGN_LEFT, envValueHeaderFontGray);
			envNameCell.setNoWrap(false);
			topTable = getTable(1);
			topTable.addCell(envNameCell);
			document.add(topTable);
			
			
			PdfPTable pageSummaryTableMain  = new PdfPTable(12);
			org.json.simple.JSONArray columnName = (org.json.simple.JSONArray) jsonObj.get("columnNames");
						
			for(int ii = 0; ii < columnName.size(); ++ii){
				PdfPCell cell = new PdfPCell();
		          Phrase p1 = new Phrase((String) columnName.get(ii));
		          cell.setPhrase(p1);
		          cell = getFormattedHarCell((String) columnName.get(ii) , 189, 215, 238,Element.ALIGN_CENTER, envHeaderFontBlack);
		          cell.setNoWrap(false);
		          pageSummaryTableMain.addCell(cell);
			}
			
			org.json.simple.JSONArray columnValue = (org.json.simple.JSONArray) jsonObj.get("columnValues");							 
			
			for(int ii = 0; ii < columnValue.size(); ++ii){
				PdfPCell cell = new PdfPCell();
				Phrase p1 = new Phrase((String) columnValue.get(ii));
		        cell.setPhrase(p1);
		        int Align = Element.ALIGN_RIGHT;
				// The first two summary values are text and left-aligned; the rest are
				// right-aligned.
				if(ii == 0 || ii ==1){
					Align = Element.ALIGN_LEFT;
				}else {
					Align = Element.ALIGN_RIGHT;
				}
				cell = getFormattedHarCell((String) columnValue.get(ii) , 255, 255, 255, Align, contentFontBold); 
						
		        cell.setNoWrap(false);
		        pageSummaryTableMain.addCell(cell);
			}
			
			pageSummaryTableMain.setWidthPercentage(100);
			document.add(pageSummaryTableMain);
			
			
			document.add(new Paragraph(Chunk.NEWLINE));
			
			if(marks.size() > 0){
				topTable = null;
				topTable = getTable(1);
				maincell = getFormattedHarCell("Mark Statistics", 192, 192, 192, Element.ALIGN_LEFT, envValueHeaderFontGray);
				maincell.setNoWrap(false);
				topTable.addCell(maincell);
				document.add(topTable);
				
				// Eight columns matching strMark: page, name, start time, count, min, max, and the
				// 90th and 95th percentiles.
				maintable = new PdfPTable(8);
				
				for(int i=0; i<strMark.length; i++){
					PdfPCell pcell = new PdfPCell();
					
					pcell.setPhrase(new Phrase(strMark[i]));
					pcell = getFormattedHarCell(strMark[i], 189, 215, 238,Element.ALIGN_CENTER, envHeaderFontBlack);
					maintable.addCell(pcell);
				}
				
				for(int i = 0; i < marks.size(); i++) {
						markAndMeasureInfo = marks.get(i);

						String data[] = {markAndMeasureInfo.getPageName(), markAndMeasureInfo.getStrName(), markAndMeasureInfo.getStrStartTime(), markAndMeasureInfo.getCount(), markAndMeasureInfo.getStrMin(),
										markAndMeasureInfo.getStrMax(), markAndMeasureInfo.getStrNinetyPerc(), markAndMeasureInfo.getStrNinetyFivePerc()};
						
						for(int j=0; j<data.length; j++){
							PdfPCell pcell = new PdfPCell();
							pcell.setPhrase(new Phrase(data[j]));
							
							int Align = Element.ALIGN_RIGHT;
							if(j == 0 || j == 1){
								Align = Element.ALIGN_LEFT;
							}else {
								Align = Element.ALIGN_RIGHT;
							}
							pcell = getFormattedHarCell(data[j], 255, 255, 255, Align, contentFontBold); 
							pcell.setNoWrap(false);
							maintable.addCell(pcell);
						}
						
						 
					}


				maintable.setWidthPercentage(100);
				document.add(maintable);			
			}
			
			document.add(new Paragraph(Chunk.NEWLINE));
			
			if(measures.size() > 0) {
				
				topTable = null;
				topTable = getTable(1);
				maincell = getFormattedHarCell("Measure Statistics", 192, 192, 192, Element.ALIGN_LEFT, envValueHeaderFontGray);
				maincell.setNoWrap(false);
				topTable.addCell(maincell);
				document.add(topTable);
				
				
				// Nine columns matching strMeasure, which adds the duration after the start time.
				maintable = new PdfPTable(9);
				
				for(int i=0; i<strMeasure.length; i++){
					PdfPCell pcell = new PdfPCell();
					
					pcell.setPhrase(new Phrase(strMeasure[i]));
					pcell = getFormattedHarCell(strMeasure[i], 189, 215, 238,Element.ALIGN_CENTER, envHeaderFontBlack);
					maintable.addCell(pcell);
				}
				
				for(int i = 0; i < measures.size(); i++) {
						HarMarkAndMeasureInfo measure = measures.get(i);

						String data[] = {measure.getPageName(), measure.getStrName(), measure.getStrStartTime(), measure.getStrDuration(), measure.getCount(), measure.getStrMin(),
										measure.getStrMax(), measure.getStrNinetyPerc(), measure.getStrNinetyFivePerc()};
						
						for(int j=0; j<data.length; j++){
							PdfPCell pcell = new PdfPCell();
							pcell.setPhrase(new Phrase(data[j]));
							
							int Align = Element.ALIGN_RIGHT;
							if(j == 0 || j == 1){
								Align = Element.ALIGN_LEFT;
							}else {
								Align = Element.ALIGN_RIGHT;
							}
							pcell = getFormattedHarCell(data[j], 255, 255, 255, Align, contentFontBold); 
							pcell.setNoWrap(false);
							maintable.addCell(pcell);
						}
						
						 
					}


				maintable.setWidthPercentage(100);
				document.add(maintable);
			}

			// The document is closed before the stream so the page total is written first.
			document.close();
			fos.close();

			return strTempFileLocation;			
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", e);
			return null;
		}
	}

}
