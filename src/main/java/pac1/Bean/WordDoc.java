/*
 * Builds RTF word-processor reports with the iText RTF writer from tables, chart images, formatted
 * paragraphs and per-page HAR metrics. Each public generate method opens an output stream, either
 * on a caller-given path or on a numbered name under the configured common file path. It then
 * creates the shared static document, attaches a footer and adds a logo-and-title header, and
 * hands off to helpers that all write into that same static document before it is closed. Column
 * alignments and widths are set beforehand through setTableCellAlignment and setColWidth, and most
 * generators reset them to empty arrays when done. setOSName must be called before each report,
 * because every logo builder reads osName and then clears it. All of this state lives in static
 * fields shared by every call, and most methods log exceptions and carry on instead of throwing.
 */
package pac1.Bean;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.util.ArrayList;
import com.lowagie.text.Font;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.rtf.RtfWriter2;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import pac1.Bean.Reports.ReportUtils;
import com.lowagie.text.BadElementException;
import com.lowagie.text.rtf.field.RtfPageNumber;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooterGroup;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import javax.imageio.ImageIO;
import com.lowagie.text.FontFactory;
import java.util.LinkedHashMap;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import com.lowagie.text.Anchor;
import java.util.Iterator;

public class WordDoc {
	/**
	 * Time-zone label and zone id handed from the zone-taking overloads of generateWordDocForStats
	 * and generateRptReportWordDocForStatsGraphs to setFooter. Both are set back to null in those
	 * methods' finally blocks, so they never carry into the next report.
	 */
	static String zoneId1 = null;
	static String zoneUnit1 = null;
	static String className = "WordDoc";
	/**
	 * Numeric suffix for generated file names. Each generator that writes under the common file
	 * path uses the current value and then increments it, so with counter at 4 the next file ends
	 * in 4.rtf and the one after in 5.rtf. Being static, it only grows for as long as the class is
	 * loaded.
	 */
	static int counter = 1;
	/**
	 * Row interval at which addTable, addTableForStats, addTableForSummary and
	 * addWordTableForAlertDigestReport write the rows built so far and empty their table. With 50,
	 * rows 49, 99 and so on trigger the write. returnDocument overwrites this value with rows + 1,
	 * and the new value then stays in force for every later table.
	 */
	private static int FRAGMENT_SIZE = 50;
	/**
	 * The document every helper writes into. Each generator replaces it with a new Document bound
	 * to its own output stream, so helpers such as addTable or setFooter only work after a
	 * generator has created it.
	 */
	private static Document document = null;
	private static Float padding = 3f;
	/**
	 * Inputs for the pattern-driven report, stored by the nine-argument generateWordDoc. Table
	 * arrays are consumed in order by generateTablesForWordDoc, image names by
	 * generateImageForWordDoc, and every paragraph array is written by generateParagraph.
	 */
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
	static ArrayList arrImageList = new ArrayList();
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
	/**
	 * Per-table skip lists, indexed like arrDataList. Each entry is a '|' separated list of column
	 * indexes to leave out, and an empty entry keeps all columns.
	 */
	static String[] arrSkipIndex = {""};
	/**
	 * Layout grid for the pattern-driven report. Each row becomes a block whose entries name the
	 * content: "image" draws the next image and "table" draws the next table from arrDataList.
	 */
	static String[][] arrWordPattern = {{}, {}};
	static int currentTableIndex = 0;
	/**
	 * Logo source for createTablesForHar and the three-argument generateWordDoc. With
	 * isLogoWithCustom set, strLogoName is used as a full path; otherwise an empty name selects
	 * the default logo, and any other name is appended to the work path plus /webapps.
	 */
	static String strLogoName = "";
	public static boolean isLogoWithCustom = false;
	/**
	 * When empty, generateImageForWordDoc looks image names up under the common file path. Any
	 * other value makes it treat each name as a complete path.
	 */
	public static String strCustomDir = "";
	/**
	 * Cursors into arrImageList and arrDataList. The three-argument generateWordDoc resets both to
	 * 0, and each image or table request moves its cursor on by one.
	 */
	static int imageIndex = 0, dataIndex = 0;
	/**
	 * Type of the cell most recently classified, either "Numeric Value" or "Text". The table
	 * builders set it just before calling fillAlignmentArr, which reads it.
	 */
	static String alignArr = null;
	/**
	 * Per-column alignment words and relative widths for a report's first table, followed by the
	 * second-table counterparts. An alignment of "left" or "right" picks that side, any other word
	 * centres, and null means automatic. setTableCellAlignment and setColWidth fill these arrays.
	 */
	static String[] tableCellAlignmentArray = new String[0];
	static int[] cellWidth = new int[0];
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];
	/**
	 * firstRowColumnLength counts how many entries of alignCell have been recorded in the current
	 * table. alignCell holds "0" for a numeric column and "2" for a text column, is taken from the
	 * first cells classified, and is read back by setDefaultAlignment.
	 */
	static int firstRowColumnLength = 0;
	static String[] alignCell ={""};
	/**
	 * OS name set through setOSName. Each logo builder picks a logo scale from it and then sets it
	 * back to null, so a value applies to one header only.
	 */
	private static String osName = null;
	private static Float paddingHar = 4f;
	/**
	 * Set by the seven-argument addTableForStats for a single table. It moves the wide key column
	 * to index 1 and shows column 0 as a colour swatch. The six-argument version clears it in its
	 * finally block.
	 */
	public static boolean isFromChartDownload = false;
	/**
	 * Makes the next addTable call give the first column a wider share when no widths are
	 * supplied. addTable clears it at its end.
	 */
	public static boolean isFromCompare = false;
	public static String activeDC = "";
	/**
	 * Text that the fourteen-argument generateWordDoc prints as its own paragraph under the header
	 * whenever it no longer holds the empty literal it starts with.
	 */
	public static String Filter = "";
	/**
	 * isForAlert makes generateTablesForWordDoc treat a one-column first row as a section heading,
	 * and it drops the blank paragraph after each pattern row. isFromAlert, set by
	 * generateRptReportWordDocForStatsGraphs, makes returnChartPara read stats images from the
	 * alert report folder.
	 */
	public static boolean isForAlert = false;
	private static boolean isFromAlert = false;
	private static final String nbhNote = "NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.";

	/**
	 * A null argument keeps the current value, which the next logo builder consumes and then
	 * clears.
	 */
	public static void setOSName(String oSName) {
		if (oSName != null)
			osName = oSName;
	}

	/**
	 * Wraps text in a vertically centred cell with the given font, horizontal alignment constant
	 * and RGB background. fR, fG and fB must each lie in 0 to 255, or the Color constructor
	 * throws; the exception is logged and the method returns null.
	 */
	private static Cell getFormattedHarCell(String data, int fR, int fG, int fB, int dataAlign, RtfFont cellFont)
	{
		Log.debugLog(className, "getFormattedHarCell", "", "", "Method started");
		Cell rtfCell = null;
		try {
			rtfCell = new Cell(new Paragraph(data, cellFont));
			rtfCell.setHorizontalAlignment(dataAlign);
			rtfCell.setVerticalAlignment(Cell.ALIGN_CENTER);
			rtfCell.setBackgroundColor(new Color(fR, fG, fB));
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFormattedHarCell", "", "", "Exception", e);
			return null;
		}
		return rtfCell;
	}

	/**
	 * Creates a table with colsize columns spanning the full page width (100 percent). If the
	 * constructor fails, the failure is logged and the method returns null.
	 */
	private static Table getTable(int colsize) {
		Log.debugLog(className, "getTable", "", "", "Method started");
		Table table = null;
		try {
			table = new Table(colsize);
			table.setWidth(100);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTable", "", "", "Exception", e);
			return null;
		}
		return table;
	}

	/**
	 * Adds a five-column summary table. The first row holds bold headers on a tinted background.
	 * The second is a white data row with the environment, the run number, the start date and
	 * start time split from startTime, and the version. The first data cell is left-aligned and
	 * the rest right-aligned.
	 */
	private static void fillEnvTable(String strEnv, String trNo, String startTime, String NSVersion, Document doc)
	{
		Log.debugLog(className, "fillEnvTable", "", "", "Method started");
		RtfFont headerFont = new RtfFont("Verdana", 12);
		headerFont.setColor(new Color(0, 0, 0));
		headerFont.setStyle(RtfFont.BOLD);
		RtfFont dataFont = new RtfFont("Verdana", 12);
		dataFont.setColor(new Color(0, 0, 0));
		dataFont.setStyle(RtfFont.NORMAL);
		int dataAlign = 0;
		Table table = null;
		table = getTable(5);
		try {
			String strArr[] = { "Environment", "TR Number", "Start Date", "Start Time", "NS Version" };
			for (int i = 0; i < strArr.length; i++) {
				table.addCell(getFormattedHarCell(strArr[i], 180, 198, 231, Cell.ALIGN_CENTER, headerFont));
			}
			strArr[0] = strEnv;
			strArr[1] = trNo;
			String[] startArr = null;
			String strDate = "NA", strTime = "NA";
			// The date is the first space-separated token and the time is the last, so "d1 t1" and
			// "d1 x t1" both give d1 and t1. A value with no space leaves both as "NA". A null
			// startTime throws here; the exception is logged and the table is never added.
			startArr = startTime.split(" ");
			if (startArr.length >= 2) {
				strDate = startArr[0];
				strTime = startArr[startArr.length - 1];
			}
			strArr[2] = strDate;
			strArr[3] = strTime;
			strArr[4] = NSVersion;
			int fR, fG, fB;
			fR = 255;
			fG = fB = 255;
			for (int i = 0; i < strArr.length; i++) {
				dataAlign = (i == 0 ? Cell.ALIGN_LEFT :  Cell.ALIGN_RIGHT);
				table.addCell(getFormattedHarCell(strArr[i], fR, fG, fB, dataAlign, dataFont));
			}
			doc.add(table);
		} catch (Exception e) {
			Log.stackTraceLog(className, "fillEnvTable", "", "", "Exception", e);
		}
	}

/**
 * Appends one row of statistic cells for metric iTrxCnt, followed by the sample size. iTrxCnt runs
 * from 1 to 17 and is the position in createTablesForHar's metric list. Metrics 1 to 6 and 11 add
 * nine cells, metric 10 adds six and the rest add five. With the trailing session count the row
 * therefore has 10, 7 or 6 cells, matching the header createTablesForHar picks for the same index.
 */
private static void fillVal(Table resTable3, int iTrxCnt, HarPageDataInfo harPageDataInfo, int k) {
		try {

			RtfFont fontBold = new RtfFont("Verdana", 12);
			fontBold.setColor(new Color(0, 0, 0));
			fontBold.setStyle(Font.BOLD);

			RtfFont fontNormal = new RtfFont("Verdana", 12);
			fontBold.setColor(new Color(0, 0, 0));
			fontBold.setStyle(Font.NORMAL);

			int r = 0, g = 0, b = 0;
			int r1 = 255, g1 = 255, b1 = 255;

			// Rows are striped from k. Even rows are white (255,255,255). Odd rows get 231 for red
			// and green with blue kept at 255, so k = 3 gives (231,231,255).
			r1 = (k % 2 == 0) ? 255 : 231;
			g1 = (k % 2 == 0) ? 255 : 231;
			Cell cell;
			// ----------------------- table content >> trx data
			switch (iTrxCnt) {

			case 1:
				cell = getFormattedHarCell(harPageDataInfo.getStrAverageDOM(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinDom(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxDom(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrDOM(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevDOM(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianDOM(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercDOM(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercDOM(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercDOM(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);

				break;

			case 2:

				cell = getFormattedHarCell(harPageDataInfo.getStrAverageOnload(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinOnload(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxOnload(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrOnload(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevOnload(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianOnLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercOnLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercOnLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercOnLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;

			case 3:

				cell = getFormattedHarCell(harPageDataInfo.getStrAveragePageLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinPageload(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxPageload(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrPageLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevPageLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianPageLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercPageLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercPageLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercPageLoad(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;

			case 4:

				cell = getFormattedHarCell(harPageDataInfo.getStrAverageByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercByteRec(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;

			case 5:

				cell = getFormattedHarCell(harPageDataInfo.getStrAverageByteSent(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinByteSend(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxByteSend(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrByteSent(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevByteSent(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianByteSent(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercByteSent(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercByteSent(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercByteSent(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;

			case 6:

				// The shown average subtracts the browser-cache average from the request average,
				// then passes the difference with 2 to rptUtilsBean.convertTodecimal; 12.5 and
				// 2.25 give 10.25. A non-numeric string makes parseDouble throw, the catch logs
				// it, and no cell of this row is added.
				cell = getFormattedHarCell(String.valueOf(rptUtilsBean.convertTodecimal(Double.parseDouble(harPageDataInfo.getStrAverageReq()) - Double.parseDouble(harPageDataInfo.getStrBrowserAverageReq()), 2)), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinRequest(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxRequest(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrReq(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevReq(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianAvgReq(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercAvgReq(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercReq(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercAvgReq(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;

			case 7:

				cell = getFormattedHarCell(harPageDataInfo.getStrBrowserAverageReq(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrBrowser(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevBrowser(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercbrowser(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercbrowser(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;

			case 8:

				cell = getFormattedHarCell(harPageDataInfo.getAverageStartRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrStartRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevStartRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercStartRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercStartRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;

			case 9:

				cell = getFormattedHarCell(harPageDataInfo.getAverageEndRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrEndRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevEndRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercEndRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercEndRender(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);

				break;

			case 10:

				cell = getFormattedHarCell(harPageDataInfo.getAverageSpeedIndex(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrSpeedIndex(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdSpeedIndex(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercSpeedIndex(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercSpeedIndex(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercSpeedIndex(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);

				break;

			case 11:

				cell = getFormattedHarCell(harPageDataInfo.getStrAverageTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercTimeToInteract(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);

				break;
			case 12:
				
				cell = getFormattedHarCell(harPageDataInfo.getAvgFirstPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrFirstPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdFirstPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercFirstPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercFirstPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;
			case 13:
				cell = getFormattedHarCell(harPageDataInfo.getAvgFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;
				
			case 14:
				cell = getFormattedHarCell(harPageDataInfo.getAvgLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;
			case 15:
				cell = getFormattedHarCell(harPageDataInfo.getAvgCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;
			case 16:
				cell = getFormattedHarCell(harPageDataInfo.getAvgTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;
			case 17:
				cell = getFormattedHarCell(harPageDataInfo.getAvgDomElement(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrDomElement(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDomElement(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercDomElement(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercDomElement(), r1, g1, b1, 2, fontNormal);
				resTable3.addCell(cell);
				break;
			}

			// ----------------------- table content >> trx data - add common col
			// content
			
			cell = getFormattedHarCell(harPageDataInfo.getStrSessionCount(), r1, g1, b1, 2, fontNormal);
			resTable3.addCell(cell);

		} catch (Exception e) {
			Log.stackTraceLog(className, "fillVal", "", "", "Exception", e);
		}
	}

    /**
     * Generates HAR (HTTP Archive) tables in an RTF document with formatted styling.
     * This method creates one table per section for each metric category.
     * 
     * @param reportName Name of the report, passed to the footer
     * @param strChartDir When empty, the document is written to netStormDir; otherwise a numbered
     *                    file is created in the common directory
     * @param netStormDir Full output file path used when strChartDir is empty
     * @param title Title to be displayed in the report header
     * @param pageDataMap HashMap containing performance metrics data for each page
     *                    Key format: "sectionName_pageName#groupName"
     * @param commentSection1 First value passed to fillEnvTable
     * @param commentSection2 Second value passed to fillEnvTable
     * @param commentSection3 Third value passed to fillEnvTable
     * @param commentSection4 Fourth value passed to fillEnvTable
     *
     * @return The file path/name of the generated RTF document, or null on error
     */
    public static String createTablesForHar(String reportName, String strChartDir, String netStormDir, String title,
            HashMap pageDataMap, String commentSection1, String commentSection2, String commentSection3, String commentSection4) {
        // Builds the document in three stages. First it collects the distinct section names and
        // page/group pairs from the map keys. Then it opens the output and adds the logo header
        // and the environment table, where commentSection3 is split on spaces into the date and
        // time columns. Finally, for each of the 17 metrics, it adds a title band followed by one
        // table per section.
        Log.debugLog(className, "createTablesForHar", "", "", "Method started");

        int iLegendCounter = 0, iTrendIndexCount = 0;
        ArrayList sectionNameKeysArrayList = new ArrayList();
        ArrayList webpageNameKeysArrayList = new ArrayList();
        ArrayList pageNameKeysArrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) pageDataMap.entrySet()) {
            String key = (String) entry.getKey();
            // Keys are split at the first '_' and the first '#', so "S_home#grp" gives section S,
            // page home and group grp. Every key must contain '_' before '#'. Otherwise substring
            // throws, and since this loop runs before the try, the exception reaches the caller.
            String strSectionName = key.substring(0, key.indexOf("_"));
            // Section names and page/group pairs are de-duplicated, so each section table lists
            // every distinct page/group pair in the whole map once and shows
            // "NA" where that section has no entry. For keys "A_p1#g1" and "B_p2#g2", both tables
            // get the rows p1/g1 and p2/g2. Section and row order follow HashMap iteration order.
            if (!sectionNameKeysArrayList.contains(strSectionName)) {
                sectionNameKeysArrayList.add(strSectionName);
            }
            String strWebpageName = key.substring(key.indexOf("_") + 1, key.indexOf("#"));
            String strPageName = key.substring(key.indexOf("#") + 1, key.length());
            boolean isPairListed = false;
            for (int p = 0; p < webpageNameKeysArrayList.size(); p++) {
                if (strWebpageName.equals(webpageNameKeysArrayList.get(p)) && strPageName.equals(pageNameKeysArrayList.get(p))) {
                    isPairListed = true;
                }
            }
            if (!isPairListed) {
                webpageNameKeysArrayList.add(strWebpageName);
                pageNameKeysArrayList.add(strPageName);
            }

        }
        String languageString = "";
        String strChartPath = "";
        FileOutputStream fos = null;
        try {
            Boolean fexist = true;
            // An empty strChartDir writes straight to netStormDir and returns that path. Otherwise
            // the file is PageAverageReport_<counter>.rtf in the common directory, and only this
            // short name is returned. fexist carries that choice to returnLogoTable, where it
            // selects the logo scale.
            if (strChartDir.equals("")) {
                fexist = false;
                strChartPath = netStormDir;

                File rtfFile = new File(strChartPath);
                if (rtfFile.exists()) {
                    rtfFile.delete();
                }
                fos = new FileOutputStream(strChartPath);

            } else {
                fexist = true;
                strChartPath = "PageAverageReport" + "_" + counter + ".rtf";
                File rtfFile = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
                        + strChartPath);
                if (rtfFile.exists()) {
                    rtfFile.delete();
                }
                fos = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
                        + strChartPath);
                counter++;
            }

            // Define metric categories that will be shown in the tables
            String[] metricArray = { "Response Times - DomContentLoaded (Sec)", "Response Times - OnLoad (Sec)",
                    "Response Times - PageLoad (Sec)", "Data Received (KB)", "Data Sent (KB)", " No. of Requests",
                    "Browser Cache Requests", "Start Render Time(sec)", "Visually Complete Time(Sec)", "Speed Index",
                    "Time To Interact(sec)", "FirstPaint", "FirstContentfulPaint", "LargestContentfulPaint",
                    "CumLayoutShift", "TotalBlockingTime", "DOMElement" };
            // Define column headers for different metric categories
            String[] excelhader = { "Average", "VMR", "Std Deviation", "95%tile", "99%tile", "Sample Size(n)" };
            String[] excelhaderFull = { "Average", "Min", "Max", "VMR", "Std Deviation", "Median", "90%tile", "95%tile", "99%tile", "Sample Size(n)" };
            String[] excelhaderPercentile = { "Average", "VMR", "Std Deviation", "90%tile", "95%tile", "99%tile", "Sample Size(n)" };
            // Uses a 900 by 900 point page rather than a standard size. Margins are 20 points at
            // the sides and 5 at top and bottom.
            Rectangle pageSize = new Rectangle(900, 900);
            pageSize.setBackgroundColor(Color.white);

            document = new Document(pageSize);
            RtfWriter2.getInstance(document, fos);
            document.setMargins(20, 20, 5, 5);

            document.open();
            Image img = null;
            // The logo follows the static strLogoName rules. An unreadable image makes
            // Image.getInstance throw, which abandons the whole document and returns null.
            if (isLogoWithCustom) {
                img = Image.getInstance(strLogoName);
            } else {
                if (strLogoName.equals("")) {
                    img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
                } else {
                    img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
                }
            }
            Table topTable = returnLogoTable(img, title, fexist);
            document.add(topTable);

            // add comments from configuration/advanced options
            fillEnvTable(commentSection1, commentSection2, commentSection3, commentSection4, document);

            String fontname = "Verdana";
            float headerFontSize = 10.0f;

            /***
             * Define font properties for different table elements
             ***/
            RtfFont font = new RtfFont(fontname, headerFontSize);
            font.setColor(new Color(0, 0, 0));
            font.setStyle(Font.BOLD);

            RtfFont fontSection = new RtfFont(fontname, headerFontSize);
            fontSection.setColor(new Color(0, 0, 0));
            fontSection.setStyle(Font.NORMAL);

            RtfFont fontWhite = new RtfFont(fontname, headerFontSize);
            fontWhite.setColor(new Color(255, 255, 255));
            fontWhite.setStyle(Font.BOLD);

            // j starts at 1 so it can be passed directly as fillVal's metric number; metricArray[j
            // - 1] is the band title.
            for (int j = 1; j <= metricArray.length; j++) {
                Paragraph para = new Paragraph(Chunk.NEWLINE);
                document.add(para);

                Table topTab = getTable(1);
                topTab.addCell(getFormattedHarCell(metricArray[j - 1], 192, 192, 192, 0, font));
                document.add(topTab);

                String[] hr = null;
                // Header choice by metric number: 1 to 6 and 11 take the ten-column full header,
                // 10 takes the seven-column percentile header, and the rest take the six-column
                // short one. For example, j = 8 gives excelhader, so each section table has 6 + 2
                // = 8 columns.
                if (j > 6 && j != 11) {
                    if (j == 10) {
                        hr = excelhaderPercentile;
                    } else {
                        hr = excelhader;
                    }
                } else {
                    hr = excelhaderFull;
                }

                for (int k = 0; k < sectionNameKeysArrayList.size(); k++) {
                    // The two extra columns hold page and group names. Every column gets the same
                    // relative width of 7000, so the columns share the page equally.
                    int size = hr.length + 2;
                    Table tab = getTable(size);
                    float[] widths = new float[size];
                    for (int m = 0; m < widths.length; m++) {
                        widths[m] = 7000f;
                    }
                    tab.setWidths(widths);

                    // Section header row: empty cell followed by the section name
                    Cell blankCell = getFormattedHarCell("", 48, 84, 150, 0, fontWhite);
                    // The first row is the section band. One blank cell sits over the page-name
                    // column, and the section name spans the remaining hr.length + 1 columns, so
                    // the band fills all hr.length + 2 columns.
                    tab.addCell(blankCell);
                    Cell sectionCell = getFormattedHarCell((String) sectionNameKeysArrayList.get(k), 48, 84, 150, 1, fontWhite);
                    sectionCell.setColspan(hr.length + 1);
                    tab.addCell(sectionCell);

                    Cell pageNameCell = getFormattedHarCell("Page Name", 189, 215, 238, 1, font);
                    tab.addCell(pageNameCell);
                    Cell groupNameCell = getFormattedHarCell("Group Name", 189, 215, 238, 1, font);
                    tab.addCell(groupNameCell);
                    for (int m = 0; m < hr.length; m++) {
                        Cell headerCell = getFormattedHarCell(hr[m], 189, 215, 238, 1, font);
                        tab.addCell(headerCell);
                    }

                    for (int ver = 0; ver < webpageNameKeysArrayList.size(); ver++) {

                        Cell webpageCell = getFormattedHarCell((String) webpageNameKeysArrayList.get(ver), 189, 215, 238, 1, font);
                        tab.addCell(webpageCell);
                        Cell pageCell = getFormattedHarCell((String) pageNameKeysArrayList.get(ver), 189, 215, 238, 1, font);
                        tab.addCell(pageCell);
                        // The lookup rebuilds the key in the same "section_page#group" form used
                        // in the map, so it finds exactly the entries collected above.
                        HarPageDataInfo hpidObj = (HarPageDataInfo) pageDataMap
                                .get(((String) sectionNameKeysArrayList.get(k)) + "_"
                                        + (String) webpageNameKeysArrayList.get(ver) + "#"
                                        + (String) pageNameKeysArrayList.get(ver));
                        if (hpidObj != null) {
                            fillVal(tab, j, hpidObj, iTrendIndexCount);
                        } else {
                            // The "NA" row uses the same striping as fillVal and adds hr.length
                            // cells, the same count fillVal produces for that header.
                            int rGB1 = iTrendIndexCount % 2 == 0 ? 255 : 231;
                            int rGB2 = iTrendIndexCount % 2 == 0 ? 255 : 231;

                            for (int i = 0; i < hr.length; i++) {
                                Cell cell = getFormattedHarCell("NA", rGB1, rGB2, 255, 2, fontSection);
                                tab.addCell(cell);
                            }
                        }
                        iTrendIndexCount++;
                    }
                    // The stripe counter restarts for each section table, so every table begins
                    // with a white row.
                    iTrendIndexCount = 0;
                    document.add(tab);

                }

            }
            // The footer is attached after the content but before close().
            setFooter(reportName, 0, false);

            document.close();
            fos.close();
            return strChartPath;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", e);
            // On failure the stream is closed, the partly written file stays on disk, and the
            // method returns null.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", ex);
                }
            }
        }
        return null;
    }

    /**
     * Main method to generate a Word document with various types of content including
     * text, charts, and custom patterns. This method orchestrates the document creation
     * process by delegating to specialized methods based on content type.
     * 
     * Processing Logic:
     * 1. Store input parameters as class members for access by helper methods
     * 2. Initialize word pattern array if null to prevent null pointer exceptions
     * 3. Call main document generation method to create the actual Word document
     * 4. Reset column alignment and width settings
     * 5. Log output file location for reference
     * 
     * @param strNSReportName Name of the NetStorm report to be included
     * @param strChartDir Directory where chart images are stored
     * @param netStormDir Output location passed to the document generation method
     * @param arrDataList ArrayList containing table data arrays for Word export
     * @param arrImageList ArrayList containing chart image paths for Word export
     * @param arrParaList ArrayList containing paragraph data for Word export
     * @param arrWordPattern 2D string array defining document formatting patterns
     * @param arrSkipIndex Array containing indices to skip during table processing
     * @param strLogoName Logo image path for the document header
     * 
     * @return File path/name of the generated Word document
     */
    public static String generateWordDoc(String strNSReportName, String strChartDir, String netStormDir, ArrayList<String[][]> arrDataList, ArrayList arrImageList, ArrayList<String[]> arrParaList, String[][] arrWordPattern, String[] arrSkipIndex, String strLogoName) {
        // Assigning the lists to static fields is how they reach generateParagraph,
        // generateImageForWordDoc and generateTablesForWordDoc. The three-argument overload reads
        // them, so they must be set first. strChartDir and netStormDir become that overload's
        // file-name prefix and template name.
        Log.debugLog(className, "generateWordDoc", "", "", "Method Called");

        // Store input parameters as class members for access throughout the document generation process
        // These will be used by helper methods for table formatting and logo placement
        WordDoc.arrImageList = arrImageList;           // Chart image paths
        WordDoc.arrDataList = arrDataList;             // Table data arrays
        WordDoc.arrParaList = arrParaList;             // Paragraph data arrays
        WordDoc.arrSkipIndex = arrSkipIndex;           // Column indices to skip in tables
        WordDoc.arrWordPattern = arrWordPattern;       // Document formatting patterns
        WordDoc.strLogoName = strLogoName;             // Logo image path

        // Initialize default pattern array to prevent null pointer exceptions
        if (WordDoc.arrWordPattern == null) {
            WordDoc.arrWordPattern = new String[1][1];
        }

        // Call the main document generation method to create the actual Word document
        String strWordDocName = generateWordDoc(strNSReportName, strChartDir, netStormDir);

        // Reset column alignment and width settings
        tableCellAlignmentArray = new String[0];
        // Clearing these arrays after the call keeps the next report from inheriting alignment and
        // width settings made for this one.
        cellWidth = new int[0];
        secondTableCellAlignArr = new String[0];
        cellWidthSecond = new int[0];

        // Log the location of the generated Word document
        Log.debugLog(className, "generateWordDoc", "", "", "Returns File : " + strWordDocName);
        return strWordDocName;
    }

    /**
     * Creates a logo table with image and title for the Word document header.
     * This method scales the logo image depending on the OS name and the flag,
     * and places the logo on the left and the title on the right.
     * 
     * Processing Logic:
     * 1. Create table structure with 3 columns for logo, spacing and title
     * 2. Set table properties and column widths
     * 3. Apply OS-specific image scaling
     * 4. Create logo cell with proper alignment and border settings
     * 5. Create spacer cell for visual separation
     * 6. Create title cell with Verdana font styling
     * 7. Add all cells to the logo table and reset the OS name
     * 
     * @param parameter (Image img) Image object containing the logo to be displayed
     * @param parameter (String title) Text title to be displayed next to the logo
     * @param parameter (Boolean fexist) Flag choosing the image scaling when not on Linux
     * 
     * @return Formatted Table object containing the logo and title, or null on error
     */
    public static Table returnLogoTable(Image img, String title, Boolean fexist) // prog for getting Logo
    {
        // The widths 100, 40 and 250 are relative, so the title column takes about 64 percent of
        // the row (250 of 390).
        Log.debugLog(className, "returnLogoTable", "", "", "Method Called");
        Table table = null;
        try {
            // Create a table with 3 columns for logo and spacing
            // First column: Logo image
            // Second column: Empty spacer cell
            // Third column: Title text
            table = new Table(3);
            table.setWidths(new int[] { 100, 40, 250 });
            table.setWidth(100); // percentage
            table.setBorder(0); // transparent border

            Paragraph p = new Paragraph("");
            p.add(img);

            // Process the logo image for the first column
            Cell cellLogo = new Cell();

            // Apply OS-specific image scaling based on the operating system
            if (osName != null) {
                // Scale choice: a title containing both "Transaction" and "Details" keeps the
                // image as it is, and an osName containing "Linux" gives 100 percent. Other
                // systems give 450 by 400 percent when fexist is false and 100 percent when it is
                // true. A null osName gives 100 percent.
                if (title.contains("Transaction") && title.contains("Details")) {
                    // Transaction details titles keep the image unscaled
                } else if (osName.contains("Linux")) {
                    img.scalePercent(100, 100);
                } else {
                    // Windows/other systems: scaling based on the flag
                    if (!fexist) {
                        img.scalePercent(450, 400);
                    } else if (fexist) {
                        img.scalePercent(100, 100);
                    } else {
                        // Fallback scaling
                        img.scalePercent(280, 150);
                    }
                }

            } else {
                // Default scaling for null OS name
                img.scalePercent(100, 100);
            }
            img.setBorderColor(new Color(255, 255, 255));

            // Configure the logo cell with proper alignment and borders
            cellLogo.addElement(p);
            cellLogo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellLogo.setBorder(0); // No border for seamless appearance
            cellLogo.setBorder(0);

            // Configure the spacer cell between logo and title
            Cell cellLEmpty = new Cell();
            cellLEmpty.setBorderColor(new Color(255, 255, 255)); // White border (effectively invisible)

            // Configure the title cell with Verdana font styling
            String fontname = "Verdana";
            float fontSize = 14.0f;
            RtfFont fontLegend = new RtfFont(fontname, fontSize);
            fontLegend.setColor(new Color(79, 129, 190)); // blue
            fontLegend.setStyle(Font.BOLD);
            Cell cellLTitle = new Cell(new Paragraph(title, fontLegend));

            // Apply title cell styling
            cellLTitle.setBorderColor(new Color(255, 255, 255)); // White border
            cellLTitle.setVerticalAlignment(Element.ALIGN_CENTER);

            // Add all cells to the logo table
            table.addCell(cellLogo);   // Logo in first column
            table.addCell(cellLEmpty); // Spacer in second column
            table.addCell(cellLTitle); // Title in third column

            // Because osName is cleared here, a caller must call setOSName again before the next
            // header.
            osName = null; // Reset OS name for next use

        } catch (Exception e) {
            Log.stackTraceLog(className, "returnLogoTable", "", "", "Exception", e);
            return null;
        }
        return table;
    }

    /**
     * Generates a logo table for Word document export with custom title and image.
     * This method creates a header table with logo on the left and title on the right.
     * 
     * Processing Logic:
     * 1. Create 5-column table structure with logo and title layout
     * 2. Set table properties including padding and background color
     * 3. Add logo image to the first column with scaling and background
     * 4. Create title cell spanning 4 columns with dark blue Verdana font
     * 5. Apply alignment and border settings
     * 6. Add all cells to the table and return the formatted result
     * 
     * @param parameter (String title) Text title to be displayed next to the logo
     * @param parameter (Image image) Image object containing the logo to be displayed
     * 
     * @return Formatted Table object containing the logo and title, or null on error
     */
    public static Table generateDorrerioLogoForWordDoc(String title, Image image) {
        // Five equal columns: the logo fills the first fifth and the title spans the other four,
        // both on the NSColor left-panel colour. The Image passed in is scaled in place to 300
        // percent, so any later use of the same object keeps that scale.
        Log.debugLog(className, "generateDorrerioLogoForWordDoc", "", "", "Method Called");
        Table table = null;
        try {
            // Create a table with 5 columns for logo and title layout
            // First column: Logo image
            // Remaining 4 columns: Title text spanning multiple cells
            table = new Table(5);
            table.setWidth(100); // Set table width to 100% of page
            table.setPadding(10); // Cell padding

            // Configure the logo cell (first column)
            Cell cellImg = new Cell();
            image.scalePercent(300, 300); // Scale image to 300% of original size
            cellImg.addElement(image);
            cellImg.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellImg.setBorder(0); // No border for seamless appearance
            cellImg.setBackgroundColor(NSColor.leftPanelcolor());

            // Configure the title cell (spanning 4 columns)
            Color color = new Color(0, 0, 102); // Dark blue color
            RtfFont fontlegend = new RtfFont("Verdana", 12, Font.BOLD, color);
            Cell cellTitle = new Cell(new Paragraph(title, fontlegend));
            cellTitle.setColspan(4); // Span across 4 columns
            cellTitle.setHorizontalAlignment(Element.ALIGN_MIDDLE);
            cellTitle.setVerticalAlignment(Element.ALIGN_CENTER);
            cellTitle.setBorder(0); // No border for seamless appearance
            cellTitle.setUseBorderPadding(true); // Respect border padding settings
            cellTitle.setBackgroundColor(NSColor.leftPanelcolor());

            // Add all cells to the table
            table.addCell(cellImg);    // Logo in first column
            table.addCell(cellTitle);  // Title spanning remaining columns

        } catch (Exception e) {
            Log.stackTraceLog(className, "generateDorrerioLogoForWordDoc", "", "", "Exception", e);
            return null;
        }
        return table;
    }

    /**
     * Generates an image for Word document export with proper sizing and fitting.
     * This method retrieves the next chart image from the image list and scales it
     * to fit the document width.
     * 
     * @return Formatted Image object ready to be added to the Word document
     */
    public static Image generateImageForWordDoc() {
        // Returns the image at imageIndex, or null when the list is used up, the entry is empty or
        // loading fails; the cursor advances in each case. scaleToFit keeps the aspect ratio. On
        // the A4 landscape page (842 wide), two images each fit within (842 + 100) / 2 = 471 by
        // 550 points; a single image fits within 942 by 550.
        Log.debugLog(className, "generateImageForWordDoc", "", "", "Method Called");

        Image image = null;
        String strChartImageName = "";

        try {
            // Process images sequentially from the image list
            if (imageIndex < arrImageList.size()) {
                strChartImageName = arrImageList.get(imageIndex).toString();

                if (!strChartImageName.equals("")) {
                    // Load image from appropriate directory based on custom directory setting
                    if (strCustomDir.equals(""))
                        image = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
                                + strChartImageName);
                    else
                        image = Image.getInstance(strChartImageName);

                    // Scale image to fit document width
                    // Dividing by arrImageList.size() ensures consistent sizing across multiple images
                    image.scaleToFit((document.getPageSize().getWidth() + 100) / arrImageList.size(), 550);
                }
            }

            // Increment index for next image processing
            imageIndex++;

        } catch (Exception e) {
            Log.stackTraceLog(className, "generateImageForWordDoc", "", "", "Exception", e);
        }

        return image;
    }

    /**
     * Creates paragraphs in the Word document from the paragraph data array.
     * This method processes the ArrayList of paragraph data and formats each
     * paragraph using the createFormattedPara method for proper styling.
     */
    public static void generateParagraph() {
        // Each array becomes one shaded one-column table through createFormattedPara. Every call
        // writes all paragraphs in list order and skips null entries.
        Log.debugLog(className, "generateParagraph", "", "", "Method Called");

        String[] arrPara = null;  // Array to hold paragraph data
        String pdfParaFontSize = ""; // Font size setting (currently unused)

        try {
            // Process all paragraphs from the paragraph list
            for (int ii = 0; ii < arrParaList.size(); ii++) {
                arrPara = arrParaList.get(ii);
                if (arrPara != null) {
                    // Create and format the paragraph using the utility method
                    createFormattedPara(arrPara, document);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateParagraph", "", "", "Exception", e);
        }
    }

    /**
     * Generates tables in the Word document from the table data array.
     * This method processes the ArrayList of table data and creates formatted
     * tables with headers, alignment, and custom column widths.
     */
    public static void generateTablesForWordDoc() {
        // Draws only the table at dataIndex on each call and then moves the cursor on, so the
        // pattern must list "table" once for each entry of arrDataList.
        Log.debugLog(className, "generateTablesForWordDoc", "", "", "Method Called");

        Table table = null;
        String[][] arr = null;

        int maxRowPerPage = 150; // Row interval at which the table is added to the document
        int col = 0;
        String getSkipIndex = "";

        try {
            int counterSysInfo = 0;
            firstRowColumnLength = 0;

            if (dataIndex < arrDataList.size()) {
                arr = arrDataList.get(dataIndex);

                // With isForAlert set, a first row of one column is printed as a heading band and
                // the cursor moves past it. col stays 0 in that case, so no Table is built for
                // that array.
                if (isForAlert) {
                    if (arr[0].length == 1) {
                        String header = arr[0][0];
                        returnHeaderTitle(header);
                        dataIndex++;
                    } else {
                        col = (arr[0].length);
                    }
                } else {
                    col = (arr[0].length);
                }

                // The skip list for this table is looked up at the same index. When arrSkipIndex
                // is shorter, getSkipIndex stays empty and every column is shown.
                if (arrSkipIndex != null && arrSkipIndex.length > dataIndex)
                    getSkipIndex = arrSkipIndex[dataIndex].toString();

                String[] arrSkip = PDF.split(getSkipIndex, "|");

                // An empty list is replaced by the sentinel "-1", which no column index equals, so
                // the skip test below never matches.
                if (getSkipIndex.equals("")) {
                    arrSkip = new String[1];
                    arrSkip[0] = "-1";
                }

                // Total number of columns in the data; col becomes the number of visible columns
                int columnLength = col;
                // Six columns with skip list "2|3" give col = 4 visible columns. The skip walk
                // compares each column with one pointer that moves forward on a match and wraps to
                // 0, so indexes must be in ascending order. "2|3" hides columns 2 and 3, while
                // "3|2" would hide only column 3.
                if (!arrSkip[0].equals("-1"))
                    col = (col - arrSkip.length);

                String fontname = "Verdana";
                float fontSize = 10.0f;
                int fontStyle = 1;

                RtfFont font = new RtfFont(fontname, fontSize);
                font.setColor(new Color(255, 255, 255));
                font.setStyle(fontStyle);

                RtfFont font1 = new RtfFont(fontname, fontSize);
                font1.setColor(Color.black);

                // Both patterns are tested after removing every character other than letters,
                // digits and '-'. So "1,234.50" becomes "123450" and "12:30:00" becomes "123000",
                // and both are right-aligned as numbers. "abc1" stays left-aligned.
                String intOrNot = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
                String dateOrNot = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

                if (col > 0) {
                    table = new Table(col);

                    // Custom widths need at least col entries, and a 0 entry falls back to 7000.
                    // For example, {0, 15000} gives 7000 and 15000, so the second column is about
                    // twice as wide.
                    if (cellWidth.length > 0) {
                        int[] cellWidthUpdated = new int[col];
                        for (int i = 0; i < col; i++) {
                            if (cellWidth[i] == 0)
                                cellWidthUpdated[i] = 7000;
                            else
                                cellWidthUpdated[i] = cellWidth[i];
                        }
                        table.setWidths(cellWidthUpdated);
                    }
                }

                table.setWidth(100); // percentage
                table.setAlignment(Element.ALIGN_CENTER);
                Cell cellHead = null;
                Cell cellData = null;
                alignCell = new String[col];
                int ownIndex = 0;
                // The header row comes from row 0 and uses the same skip walk as the data rows, so
                // header and data columns stay aligned.
                for (int i = 0; i < columnLength; i++) {
                    if (i == Integer.parseInt(arrSkip[ownIndex])) {
                        ownIndex++;

                        if (ownIndex > arrSkip.length - 1)
                            ownIndex = 0;
                    } else {
                        cellHead = new Cell(new Paragraph(arr[0][i], font));

                        cellHead.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cellHead.setVerticalAlignment(Element.ALIGN_CENTER);
                        cellHead.setBackgroundColor(new Color(79, 129, 190));
                        table.addCell(cellHead);
                    }

                }

                ownIndex = 0;

                for (int i = 1; i <= arr.length - 1; i++) {
                    int newCounter = 0;

                    // With 150, the table built so far is added to the document at data rows 149,
                    // 299 and so on, then emptied. The remaining rows are added after the last row.
                    if (i % maxRowPerPage == maxRowPerPage - 1) {
                        document.add(table);
                        table.deleteAllRows();
                    }

                    // The skip pointer restarts for every row. newCounter counts visible cells, so
                    // it indexes tableCellAlignmentArray by visible column, not by source column.
                    ownIndex = 0;
                    for (int j = 0; j < columnLength; j++) {
                        if (j == Integer.parseInt(arrSkip[ownIndex])) {
                            ownIndex++;
                            if (ownIndex > arrSkip.length - 1)
                                ownIndex = 0;
                        } else {
                            cellData = new Cell(new Paragraph(arr[i][j], font1));
                            cellData.setVerticalAlignment(Element.ALIGN_CENTER);

                            String valueChck = arr[i][j];
                            // An explicit alignment list takes precedence for the columns it
                            // covers. A null entry means automatic, "left" or "right" in any
                            // letter case picks that side, and any other word centres. Columns
                            // beyond the list fall back to automatic.
                            if (tableCellAlignmentArray.length > 0 && (newCounter < tableCellAlignmentArray.length)) {
                                if (tableCellAlignmentArray[newCounter] == null) {
                                    if (valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(intOrNot) || valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(dateOrNot)) {
                                        cellData.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    } else {
                                        cellData.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    }
                                } else {
                                    if (tableCellAlignmentArray[newCounter].equalsIgnoreCase("left")) {
                                        cellData.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    } else if (tableCellAlignmentArray[newCounter].equalsIgnoreCase("right")) {
                                        cellData.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    } else {
                                        cellData.setHorizontalAlignment(Element.ALIGN_CENTER);
                                    }
                                }
                                newCounter++;
                            } else if (valueChck != null) {
                                if (valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(intOrNot) || valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(dateOrNot)) {
                                    cellData.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    alignArr = "Numeric Value";
                                } else {
                                    cellData.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    alignArr = "Text";
                                }
                            }
                            // Stripes follow the data row number: even rows are tinted and odd
                            // rows white, so the first data row (i = 1) is white.
                            if (i % 2 == 0)
                                cellData.setBackgroundColor(new Color(219, 238, 244));
                            else
                                cellData.setBackgroundColor(new Color(255, 255, 255));
                            // add the cell to the table
                            table.addCell(cellData);
                        }
                    }
                }
            }
            // The table, holding the rows left after any earlier writes, is added, and the cursor
            // moves to the next table.
            document.add(table);
            dataIndex++;
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateTablesForWordDoc", "", "", "Exception", e);
        }
    }
	/***
	 * Description: This method converts value of String array into word Document.
	 * 	
	 */	
 	public static String generateWordDoc(String strDomainName, String strpath, String strTemplateName)	{
		
		// Resetting both cursors here lets the pattern loop start at the first image and the first
		// table.
		Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
		String strFileName = "";
		dataIndex = 0;//Used to track data array index
		imageIndex =0;// Used to track Image array index
		Image imageLogo = null;
		try{
			boolean isCommonReports = false;
			FileOutputStream fOut = null;
			// An empty strpath writes to strTemplateName as given and returns it. Otherwise the
			// name is strpath + strTemplateName + counter + ".rtf" under the common directory;
			// "Summary" with counter 7 and strpath "r/" gives r/Summary7.rtf. isCommonReports
			// passes the choice on to the logo scaling.
			if (strpath.equals("")) {
				strFileName = strTemplateName;
				fOut = new FileOutputStream(strTemplateName);
			}
			else {
				isCommonReports = true;
				strFileName = strpath + strTemplateName + counter + ".rtf";
				fOut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
				counter++;
			}
			// A4 turned to landscape, with 10-point side margins and 5-point top and bottom
			// margins.
			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(PageSize.A4.rotate());
			
			document = new Document(rectangle);
			document.setMargins(10, 10, 5, 5);
			RtfWriter2.getInstance(document, fOut);
			document.open();
			Table headerTable;
			if(isLogoWithCustom) {
				imageLogo=Image.getInstance(strLogoName);
			} else if(strLogoName.equals("")){
				imageLogo=Image.getInstance(Config.getWorkPath	() + "/webapps" + "/netstorm/images/logo.png");
			} else {
				imageLogo=Image.getInstance(Config.getWorkPath	() + "/webapps" + strLogoName); //Setting Dynamic Image as Customer Logo Name
			}
			// Only the text before the first '|' is used as the title; audit-log names keep
			// further fields that are read below.
			headerTable = returnLogoTable(imageLogo, strDomainName.split("\\|")[0], isCommonReports);//To Introduce Header with logo
			
			document.add(headerTable);
			generateParagraph();
			//Audit Log header
			if (strDomainName.indexOf("Audit Log") >-1){
				String arr[] = strDomainName.split("\\|");
				document.add(new Paragraph("Applied Time Period: "+ arr[1] +" to "+arr[2],new RtfFont("Arial", 10, Font.BOLD, Color.BLUE)));
				if (arr.length > 3){
					document.add(new Paragraph("Searched Values: "+arr[3],new RtfFont("Arial", 10, Font.BOLD, Color.BLUE)));
				}
			}
			// Each pattern row builds a table with one column per entry. An "image" entry puts the
			// next image into a cell, writes the table and empties it, so each image appears on
			// its own row. A "table" entry draws the next data table directly, and other entries
			// are ignored.
			for (int i = 0; i < arrWordPattern.length; i++) {
				Table table; 
				table = new Table(arrWordPattern[i].length);
				table.setWidth(100);
				for (int j = 0; j < arrWordPattern[i].length; j++) {
					if (arrWordPattern[i][j].trim().equals("image")) {
						Cell imageCell = new Cell();
						imageCell.addElement(generateImageForWordDoc());
						imageCell.setHorizontalAlignment(Image.LEFT);
						table.addCell(imageCell);
						document.add(table);
						table.deleteAllRows();
					}
					if (arrWordPattern[i][j].trim().equals("table")) {
						generateTablesForWordDoc();
					}
				}
				// The blank paragraph between pattern rows is left out for alert reports.
				if(!isForAlert) {
					document.add(new Paragraph());	
				}
			}
			setFooter(strDomainName, 0, false);
			document.close();
		}catch(DocumentException exp) {
			Log.stackTraceLog(className,"generatePDF","","","Exception",exp);
		} catch(Exception ex) {
			Log.stackTraceLog(className,"generatePDF","","","Exception",ex);
		}
		return strFileName;
	}
	/**
	 * Writes one or two report tables into an RTF document.
	 * @return File Name
	 */
	public static String generateWordDoc(String strDomainName, String strpath, String strTemplateName, String[] arrTableHeaderName, String inboxDesc,
			String[][] arrPdfReportData, int arrPdfReportDataLength, String reportType, String[] arrTableHeaderNameForSecondGraph, String inboxDescForSecondGraph,
			String arrPdfReportDataToSecondGraph[][], int arrPdfReportDataLengthForTableInSecondGraph, String secondReportType, String strLogoName)	{
		Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
		String strFileName = "";
		FileOutputStream fOut = null;
		boolean  isCommonReports = false;
		Image imageHeader = null;
		String FilterVal = "";
		try{
			// An empty strpath uses strTemplateName as the full path. Otherwise a second report
			// type of "har" gives PageDetailReport_<counter>.rtf and any other type gives strpath
			// + strTemplateName + counter + ".rtf", both written under the common directory.
			if( strpath.equals("")) {
				strFileName = strTemplateName;
				fOut = new FileOutputStream( strTemplateName);
			}
			else {
				isCommonReports = true;
				if (secondReportType.equals("har")) {
					strFileName = "PageDetailReport_" + counter + ".rtf";
				} else {
					strFileName = strpath + strTemplateName + counter + ".rtf";
				}
				fOut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
				counter++;
			}
			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(PageSize.A4.rotate());
			document = new Document(rectangle);
			document.setPageSize(rectangle);
			RtfWriter2.getInstance(document, fOut);
			
			document.setMargins(20,20,5,5);
			// The footer is attached before open() and carries strDomainName as its report name.
			setFooter(strDomainName, 0, false);
			// The document is opened and given its header only when the first table exists. The
			// second table is appended to the same document, and close() happens once, after the
			// last table present.
			if (arrPdfReportData != null) {
				document.open();
				
				// Here strLogoName is the parameter, not the static field: empty selects the
				// default logo, and anything else is used as a full path.
				if( strLogoName.equals("")) {
					imageHeader=Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm/images/logo.png"); //Setting Static Logo	
				} else {
					imageHeader=Image.getInstance(strLogoName); //Setting Dynamic Image as Customer Logo Name
				}

				Table headerTable;
				headerTable = returnLogoTable(imageHeader, strDomainName, isCommonReports);//To Introduce Header with logo
				
				document.add(headerTable);
				if (Filter != "") {
					FilterVal = Filter;
					document.add(returnFormattedPara(FilterVal, new Font()));
				}
				// reportType is passed on as the first table's skip-column list, and inboxDesc as
				// an image name under the common directory. The second table does the same with
				// secondReportType and inboxDescForSecondGraph and uses the second-table alignment
				// and width arrays.
				returnDocument(arrTableHeaderName,inboxDesc,arrPdfReportData,arrPdfReportDataLength, reportType,tableCellAlignmentArray, cellWidth);

				// close here only when there is no second table
				if(arrPdfReportDataToSecondGraph == null){
					document.close();
				}
			}
			if(arrPdfReportDataToSecondGraph!=null){
				returnDocument(arrTableHeaderNameForSecondGraph,inboxDescForSecondGraph,arrPdfReportDataToSecondGraph,arrPdfReportDataLengthForTableInSecondGraph ,secondReportType,secondTableCellAlignArr, cellWidthSecond);
				Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
				document.close();
			}
			if (arrPdfReportData == null) {
				fOut.close();
			}
			// Clearing the four arrays means the next report starts with automatic alignment and
			// default widths.
			tableCellAlignmentArray = new String[0] ;
			cellWidth = new int[0] ;
			secondTableCellAlignArr = new String[0] ;
			cellWidthSecond = new int[0] ;
		}catch(Exception exp) {
			Log.stackTraceLog(className,"generateWordDoc","","","Exception",exp);
		}
		return strFileName;
	}
	/***
	 * Description: Creates a one-cell table holding the screen title.
	 */
	private static com.lowagie.text.Table returnScreenTitle(String strScreenTitle){
		// Builds one full-width cell holding the title in 18-point bold in the header colour, with
		// a white border. If a step fails, whatever was built so far is returned, and null if the
		// table itself could not be created.
		Log.debugLog(className, "returnScreenTitle", "", "", "Method Called");
		Table tScreenTitle = null;
		try{
			RtfFont sTitle = new RtfFont("Verdana", 18	);
			sTitle.setColor(new Color(79,129,190));
			sTitle.setStyle(java.awt.Font.BOLD);
			tScreenTitle=new Table(1);
			tScreenTitle.setWidth(100);
			Cell cell = new Cell(new Paragraph(strScreenTitle,sTitle));
			cell.setBorderColor(new Color(255,255,255) );
			cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_CENTER );
			tScreenTitle.addCell(cell);
		}catch(Exception exp) {
			Log.stackTraceLog(className,"returnScreenTitle","","","Exception",exp);
		}
		return tScreenTitle;
	}
	/**
	 * Writes one chart per test run onto a page sized to fit the charts. Each run gets a blue
	 * heading and its image, with page breaks between runs unless the charts are tiled. The file
	 * always goes under the common directory as strpath + strTemplateName + counter + ".rtf".
	 */
	public static String generateRptReportWordDoc(String strImageName, String[] arrTestRunName, String strpath, String strTemplateName, String[] strImagePath)
	{
		Log.debugLog(className, "generateRptReportWordDoc", "", "", "Method Called");
		String strFileName = "";
		int pageWidth =0;
		int pageHeight = 0;
		int tileFlag = 0;
		
		try{
			strFileName = strpath + strTemplateName +counter + ".rtf";
			counter++;
			FileOutputStream fOut = null;
			fOut = new FileOutputStream( Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
			
			// The widest image decides the page width: exactly 900 gives 800, and any other value,
			// including 0 after a read failure, gives 1000.
			pageWidth = getRptWidth(strImagePath);
			if (pageWidth == 900)
				pageWidth = 800;
			else
				pageWidth = 1000;
			
			// Any image taller than 400 makes the page 3100 high so tiled charts fit. Otherwise
			// the first image's height is used. 100 is added either way, so a 600-high chart gives
			// a 700-high page.
			if (setTileFlag(strImagePath)) {
				pageHeight = 3100; // Hard coded value of page height for tiling graph
				tileFlag = 1;
			} else {
				pageHeight = getRptChartHeight(strImagePath[0]);
			}
			
			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(pageWidth, pageHeight + 100);
			Log.debugLog(className, "generateRptReportWordDoc", "", "", "pageHeight : " + (pageHeight + 100));
			Log.debugLog(className, "generateRptReportWordDoc", "", "", "pageWidth : " + pageWidth);
			document = new Document(rectangle);
			RtfWriter2.getInstance(document, fOut);
					
			document.setMargins(15,15,5,5);
			// setFooter receives the page width with the compare flag set, so the footer table is
			// 130 percent wide for 800 and 160 percent for 1000.
			setFooter(strImageName,pageWidth,true);	
			document.open();
			Table headerTable;
				
			Image imageHeader=Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm/images/logo.png");

			headerTable=setLogoAndTitle(strImageName,imageHeader);//To Introduce Header with logo
			document.add(headerTable);
			RtfFont rtfFont= new RtfFont("Tahoma", 8);
			rtfFont.setColor(Color.blue);
			rtfFont.setStyle(Font.BOLD);
			
			for(int k =0; k<arrTestRunName.length; k++){
				// strImagePath must have at least as many entries as arrTestRunName, because each
				// run's image is taken at the same index.
				document.add(returnPara(arrTestRunName[k], "", rtfFont));
				
				returnChartWordDoc(strImageName, document, strImagePath[k]);
				if(arrTestRunName.length == 1)
				{
					document.close();
					return strFileName;
				}
				else
				{
					// Tiled output keeps all runs on one tall page. Otherwise a new page follows
					// every run except the last, and a failed newPage() is only logged.
					if(tileFlag == 0){
						if(!(k==arrTestRunName.length-1))
						{
							if(!document.newPage()){
								Log.debugLog(className, "generateRptReportWordDoc", "", "", "Error in creating new page.");
							}
						}
					}
				}
			}
			document.close();
		}catch(DocumentException exp) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",exp);
		} catch(Exception ex) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",ex);
		}
		return strFileName;
	}
	/**
	 * Shortcut with no tiling, no test-run filter, no monitor notes and no SLA text.
	 */
	public static String generateCmpRptReportWordDoc (String reportName, String commonLogPath, String templateName, RptDataInfo[] reportData) {
		return generateCmpRptReportWordDoc(reportName, commonLogPath, templateName, reportData, false, "", null, null);
	}

	/**
	 * Builds a compare report from RptDataInfo blocks. A first pass rewrites image paths and sizes
	 * the page; a second pass writes each block's headings, charts and tables in order. The file
	 * goes under the common directory as commonLogPath + templateName + counter + ".rtf".
	 */
	public static String generateCmpRptReportWordDoc (String reportName, String commonLogPath, String templateName, RptDataInfo[] reportData, boolean tileGraph, String testRunIds, String monitorNotes, String SLAInfo) {

		Log.debugLogAlways(className, "generateCmpRptReportWordDoc", "", "", "Method Called.");
		String fileName = "";
		float pageWidth = 0;
		float pageHeight = 0;
		int tileFlag = 0;
		
		try{
			fileName = commonLogPath + templateName + counter + ".rtf";
			counter++;
			Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "File Name = " + fileName);
			FileOutputStream fOut = null;
			fOut = new FileOutputStream( Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
			
			for(int i=0; reportData != null && i<reportData.length; i++) {
				String imgPathArr[] =  reportData[i].getArrImgPath();
				if(imgPathArr != null) {			
					// For "ALL" runs each image path is rewritten and pointed at the reportsMD
					// folder, and the result is stored back into the block. The part from the
					// second-last '_' on is kept. If its first digit is 2, the last '$' segment
					// before it is dropped; if it is 1, the last two are dropped.
					// "/x/reports/a$b$c_2_5" becomes "/x/reportsMD/a$b_2_5", and
					// "/x/reports/a$b$c_1_5" becomes "/x/reportsMD/a_1_5".
					if(testRunIds != null && testRunIds.equalsIgnoreCase("ALL")) {
						for(int j = 0; j < imgPathArr.length; j++) {
							String tempName = imgPathArr[j].substring(0,imgPathArr[j].lastIndexOf("_"));
							tempName = tempName.substring(tempName.lastIndexOf("_"));
							tempName += imgPathArr[j].substring(imgPathArr[j].lastIndexOf("_"));
							if(tempName.substring(1,2).equals("2")){
								String tempName2 = imgPathArr[j].substring(0,imgPathArr[j].lastIndexOf("_"));
								tempName2 = tempName2.substring(0, tempName2.lastIndexOf("$"));
								imgPathArr[j] = tempName2 + tempName;
							}
							else
							if(tempName.substring(1,2).equals("1")){
								String tempName2 = imgPathArr[j].substring(0,imgPathArr[j].lastIndexOf("_"));
								tempName2 = tempName2.substring(0, tempName2.lastIndexOf("$"));
								tempName2 = tempName2.substring(0, tempName2.lastIndexOf("$"));
								imgPathArr[j] = tempName2 + tempName;
							}
							if(testRunIds != null && testRunIds.equalsIgnoreCase("ALL"))
								imgPathArr[j] = imgPathArr[j].replace("/reports/","/reportsMD/");							
						}
						reportData[i].setArrImgPath(imgPathArr);
					}
					// With tileGraph set, the page is 1200 by 500 before the later adjustments.
					// Otherwise it grows to the tallest chart and the widest image set seen across
					// all blocks.
					if(tileGraph) {
						if(setTileFlag(imgPathArr, true)) {
							tileFlag = 1;
						}
						pageHeight = 500;
						pageWidth = 1200;
					} else {
						if(setTileFlag(imgPathArr)) {
							tileFlag = 1;
						}
						for (int j = 0; j < imgPathArr.length; j++){
							if(pageHeight < getRptChartHeight(imgPathArr[j])) {
								pageHeight = getRptChartHeight(imgPathArr[j]);
							}
						}
						if(pageWidth < getRptWidth(imgPathArr)) {
							pageWidth = getRptWidth(imgPathArr);
						}
					}
				}							
			}
			// Any tiled block forces a height of 3100. The page is never smaller than A4 landscape
			// (842 by 595), and 100 points are then added to the height, so charts at most 450
			// high and 700 wide give 842 by 695.
			if (tileFlag != 0) {
				pageHeight = 3100;
			}

			Rectangle pageSize = PageSize.A4.rotate();			
			if (pageSize.getWidth() > pageWidth) {
				pageWidth = pageSize.getWidth();
			}
			if(pageSize.getHeight() > pageHeight) {
				pageHeight = pageSize.getHeight();
			}

			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(pageWidth, (pageHeight + 100));
			Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "pageHeight : " + (pageHeight + 100));
			Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "pageWidth : " + pageWidth);
			document = new Document(rectangle);
			RtfWriter2.getInstance(document, fOut);
					
			document.setMargins(15,15,5,5);
			// This footer call passes SLAInfo as the time-zone label and monitorNotes as the zone
			// id, so the footer's note and timestamp are built from them.
			setFooter(reportName, (int)pageWidth, true, SLAInfo, monitorNotes);
			document.open();
			Table headerTable;
				
			Image imageHeader=Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm/images/logo.png");

			headerTable=setLogoAndTitle(reportName,imageHeader);//To Introduce Header with logo
			document.add(headerTable);
			RtfFont rtfFont= new RtfFont("Tahoma", 8);
			rtfFont.setColor(Color.blue);
			rtfFont.setStyle(Font.BOLD);
			
			for(int i=0; reportData != null && i<reportData.length; i++) {
				String paraInfoArr[] = reportData[i].getArrParaInfo();
				for(int j=0; paraInfoArr != null && j<paraInfoArr.length; j++) {
					document.add(returnPara(" ", "", null));
					// Heading text is cleaned before printing and written back into the block.
					// Anything from "_!" on is dropped, then the last two '_' segments are
					// removed, so "CPU_Load_3_7" prints as "CPU_Load". A name with a single '_',
					// such as "A_B", is left as it is.
					if(paraInfoArr[j].indexOf("_!")>-1) {
						String arr[] = paraInfoArr[j].split("_!");
						paraInfoArr[j]=arr[0];
					}
					String strTemp="";
					if(paraInfoArr[j].indexOf("_")>-1) {
						strTemp=paraInfoArr[j].substring(0,paraInfoArr[j].lastIndexOf("_"));
					}
					if(strTemp.indexOf("_")>-1) {
						paraInfoArr[j]=strTemp.substring(0,strTemp.lastIndexOf("_"));
					}
					document.add(returnPara(paraInfoArr[j], "", rtfFont));
				}
				String imgPathArr[] =  reportData[i].getArrImgPath();
				for(int j=0; imgPathArr != null && j<imgPathArr.length; j++) {
					
					String imgName = imgPathArr[j];
					if(tileGraph) {
						// Tiled images drop their first eight characters, the same trimming that
						// getRptWidth and setTileFlag apply.
						imgName = imgName.substring(8,imgName.length());
					}
					returnChartWordDoc(reportName, document, imgName);
				}
				String tableDataArr[][][] = reportData[i].getArrTableData(); 
				for(int j=0; tableDataArr != null && j<tableDataArr.length; j++) {
					String tableDataStrArr[][] = tableDataArr[j];
					// Each table needs at least one row, because the column count is read from row
					// 0. Tables are drawn with no skipped columns and with the shared first-table
					// alignment and width arrays.
					int nRows = tableDataStrArr.length;
					int nCols = tableDataStrArr[0].length;
					document.add(returnPara(" ", "", null));
					addTable(tableDataStrArr, nRows, nCols, "", tableCellAlignmentArray, cellWidth);
				}
			}
			document.close();
		} catch(DocumentException exp) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",exp);
		} catch(Exception ex) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",ex);
		}	
		return fileName;
	}

	/**
	 * Non-tiled, non-stats widest image width.
	 */
	public static int getRptWidth(String strImagePath[])
	{
		return getRptWidth(strImagePath, false);
	}
	
	public static int getRptWidth(String strImagePath[], boolean tileGraph) {
		return getRptWidth(strImagePath, tileGraph, -1, null, -1);
	}
	
	/**
	 * Returns the largest scaled width among the images, so widths 700, 900 and 800 give 900; any
	 * read failure returns 0. For stats reports each name becomes a .png under that run's
	 * statsReports/<reportName>/images folder with a constant file prefix, and progressId is the
	 * run number. Other names are paths under webapps.
	 */
	public static int getRptWidth(String strImagePath[], boolean tileGraph, int reportType, String reportName, int progressId) {
		Log.debugLog(className, "getRptWidth", "", "", "Method Called");
		try {
			Image image = null;
			Image tempImage = null;
			int width = 0;
			int imageWidth = 0;
			String baseFilePath = Config.getWorkPath() + "/webapps";
		
			for (int i = 0; i < strImagePath.length; i++){
				String imageName = strImagePath[i];
				String imageFilePath;

				if (tileGraph) {
					imageName = imageName.substring(8,imageName.length());
				}

				if (reportType == ReportUtils.STATS_REPORT)
				imageFilePath = baseFilePath + "/logs/TR" + progressId + "/reports/statsReports/" + reportName + "/images/" + "netstorm_" + imageName+ ".png";
				else		
				imageFilePath = baseFilePath + imageName;			
				if(i==0){
					image = Image.getInstance(imageFilePath);
					imageWidth = (int)image.getScaledWidth();
					width = imageWidth ;
				}else {
					tempImage = Image.getInstance(imageFilePath);
					width = (int)tempImage.getScaledWidth();
					
					if(width>imageWidth) {
						imageWidth = width ;
					}
				}
			}
			return imageWidth;
		}catch(Exception exp){
			Log.stackTraceLog(className,"getRptWidth","","","Exception",exp);
			return 0;
		}
	}
	public static boolean setTileFlag(String strImagePath[]) {
		return setTileFlag(strImagePath, false);
	}
	public static boolean setTileFlag(String strImagePath[], boolean tileGraph) {
		return setTileFlag(strImagePath, tileGraph, -1, -1, "");
	}
	/**
	 * Returns true at the first image more than 400 high, so heights 300 and 450 give true on the
	 * second. Returns false when every image is at most 400 high, or as soon as an image cannot be
	 * read.
	 */
	public static boolean setTileFlag(String strImagePath[], boolean tileGraph, int reportType, int progressId, String reportName) {
		Log.debugLog(className, "setTileFlag", "", "", "Method Called");
		boolean tileFlag = false;
		Image image = null;
		int height = 0;
		try {
			for (int i = 0; i < strImagePath.length; i++){
				String imageName = strImagePath[i];
				
				if (tileGraph) {
					imageName = imageName.substring(8,imageName.length());
				}
				if (reportType == ReportUtils.STATS_REPORT)
					image = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + progressId + 
						"/reports/statsReports/" + reportName + "/images/" + "netstorm_" + imageName + ".png");
				else
					image = Image.getInstance(Config.getWorkPath() + "/webapps" + imageName);
				height = (int)image.getScaledHeight();
				
				if (height > 400) {
					Log.debugLog(className, "setTileFlag", "", "", "Setting tileGraphFlag true.");
					return true;
				}
			}
		} catch(Exception e) {
			Log.stackTraceLog(className,"setTileFlag","","","Exception",e);
			tileFlag =  false;
		}
		return tileFlag;
	}
	
	public static int getRptChartHeight(String strImagePath) {
		return getRptChartHeight(strImagePath, -1, -1, "");
	}
	/**
	 * Scaled height of one image, using the same path rules as getRptWidth; returns 0 when the
	 * image cannot be read.
	 */
	public static int getRptChartHeight(String strImagePath, int reportType, int progressId, String reportName) {
		Log.debugLog(className, "getRptChartHeight", "", "", "Method Called");
		try{
			Image image;

			int height = 0;
			String imageName = strImagePath;
			if (reportType == ReportUtils.STATS_REPORT)
				image = Image.getInstance(Config.getWorkPath()	+ "/webapps/logs/TR" + progressId + "/reports/statsReports/" + reportName + "/images/" + "netstorm_" + imageName+ ".png");
			else
				image = Image.getInstance(Config.getWorkPath()	+ "/webapps" + imageName);
			height = (int)image.getScaledHeight();
			Log.debugLog(className, "getRptChartHeight(String)", "", "", "Height of Chart : " + height);
			return height;
			
		}catch(Exception exp){
			Log.stackTraceLog(className,"getRptChartHeight","","","Exception",exp);
			return 0;
		}
	}
	/**
	 * Stores width arrays for the first and second tables. A null argument keeps the current
	 * array. Values are relative weights, and 0 means the default of 7000.
	 */
	public static void setColWidth(int wid[] , int SecondGraphCellWid[]) {
		if (wid != null) {
			cellWidth = wid;
		}
		if (SecondGraphCellWid != null)	{
			cellWidthSecond = SecondGraphCellWid;
		}
	}
	/**
	 * Records the type held in alignArr for the next column until columnsLength entries exist,
	 * with "0" for numeric and "2" for text. Since each table resets firstRowColumnLength, the
	 * first cells classified in a table set the stored types.
	 */
	private static void fillAlignmentArr(int columnsLength) {
		Log.debugLog(className, "fillAlignmentArr", "", "", "Method Called");
		if (firstRowColumnLength < columnsLength) {
			if (alignArr.equals("Numeric Value")) {
				alignCell[firstRowColumnLength] = "0";
			} else {
				alignCell[firstRowColumnLength] = "2";
			}
			firstRowColumnLength = firstRowColumnLength + 1;
		}
	}
	/**
	 * Right-aligns a column whose stored type is "0" and left-aligns every other; the entry at the
	 * given index must already be recorded.
	 */
	private static Cell setDefaultAlignment(Cell cell, int columns) {
		Log.debugLog(className, "setDefaultAlignmnet", "", "", "Method Called");
		if (alignCell[columns].equals("0")) {
			cell.setHorizontalAlignment(Image.RIGHT);
		} else {
			cell.setHorizontalAlignment(Image.LEFT);
		}
		return cell;
	}
/**
 * Stores the alignment arrays for the first and second tables; a null argument keeps what was set
 * before.
 */
public static void setTableCellAlignment(String [] firstTableCellAligArr, String[] secondTableCellAlignArr1) {
	if (firstTableCellAligArr != null) {
		tableCellAlignmentArray =  firstTableCellAligArr;
	}
	if(secondTableCellAlignArr1 != null) {
		secondTableCellAlignArr = secondTableCellAlignArr1;
	}
}

	/**
	 * Writes a header row and data rows from rowColumns, leaving out the columns listed in
	 * skipColumn, with optional relative widths and per-column alignments. Row 0 is the header,
	 * and rows counts it.
	 */
	public static void addTable(String[][] rowColumns, int rows, int columns, String skipColumn, String[] tableCellAlignmentArray, int ArrIds[]) {
		Log.debugLog(className, "addTable", "", "", "Method Called");
		Cell cell2 = null;
		int cellValue = 0;

		String skipColumnIds[] = PDF.split(skipColumn, "|");

		// noOfColumns subtracts the number of listed skips. When the split yields nothing, the
		// "-1" sentinel keeps every column and noOfColumns equals columns.
		int noOfColumns = columns - skipColumnIds.length;
		if (skipColumnIds.length == 0) {
			skipColumnIds = new String[1];
			skipColumnIds[0] = "-1";
		}
		int c = 0;

		firstRowColumnLength = 0;
		RtfFont rtffont = new RtfFont("Verdana", 10);
		rtffont.setColor(new Color(255, 255, 255));
		rtffont.setStyle(Font.BOLD);
		RtfFont rtffont1 = new RtfFont("Verdana", 10);
		rtffont1.setColor(Color.black);
		Table table2 = null;
		Cell cell3 = null;
		try {
			if (noOfColumns > 0) {
				table2 = new Table(noOfColumns);
				// Width entries beyond ArrIds or equal to 0 default to 7000, so {12000} for three
				// columns gives 12000, 7000, 7000.
				if (ArrIds.length > 0) {
					int cellWidthCustom[] = new int[noOfColumns];
					int k = 0;
					for (k = 0; k < noOfColumns; k++) {
						if (ArrIds.length <= k)
							cellWidthCustom[k] = 7000;
						else if (ArrIds[k] == 0)
							cellWidthCustom[k] = 7000;
						else
							cellWidthCustom[k] = ArrIds[k];
					}
					table2.setWidths(cellWidthCustom);
				}

				// For compare reports with no widths given, the first column gets 16000 against
				// 7000 for the others, about 2.3 times wider.
				if(isFromCompare && ArrIds.length == 0) {
					int cellWidthCustom[] = new int[noOfColumns];
					int k = 0;
					for (k = 0; k < noOfColumns; k++) {
						if(k == 0)
							cellWidthCustom[k] = 16000;
						else
							cellWidthCustom[k] = 7000;
					}
					table2.setWidths(cellWidthCustom);
				}
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "addTable", "", "", "Exception", ex);
		}

		table2.setWidth(100);
		//First Row
		table2.setAlignment(Element.ALIGN_CENTER);

		alignCell = new String[noOfColumns];
		int d = 0;
		try {
			for (int j = 0; j < columns; j++) {
				// Same skip walk as generateTablesForWordDoc: d steps through skipColumnIds on
				// each match and wraps to 0, so the list must be in ascending order.
				if (j != Integer.parseInt(skipColumnIds[d])) {
					cell3 = new Cell(new Paragraph(rowColumns[0][j], rtffont));
					cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell3.setVerticalAlignment(Element.ALIGN_CENTER);
					cell3.setBackgroundColor(new Color(79, 129, 190));
					table2.addCell(cell3);
				} else {
					d = d + 1;
					if (d > skipColumnIds.length - 1) {
						d = 0;
					}
				}
			}


			if (rows == 1) {
				document.add(table2);
				return;
			} else {
				int i1 = 0;
				// Unlike the pattern in generateTablesForWordDoc, the last alternative here
				// matches a single character. After stripping, "-12" is treated as text, while
				// "12", "1.5" and "-" are numeric.
				String decimalRegex = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])"; 
				String dateRegex = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

				for (int i = 1; i <= (rows - 1); i++) {
					cellValue = 0;
					/**
					 * This code manage the table content which is in multiple rows in one table  
					 */
					if ((i) % FRAGMENT_SIZE == (FRAGMENT_SIZE - 1)) {
						// After returnDocument, FRAGMENT_SIZE equals rows + 1, a value this loop
						// never reaches, so the whole table is written once at the end.
						document.add(table2);
						table2.deleteAllRows();
					}

					int e = 0;
					for (int j = 0; j < columns; j++) {
						if (j != Integer.parseInt(skipColumnIds[e])) {

							cell2 = null;

							// Columns beyond the header's width get a blank cell, so data rows
							// still fill every visible column.
							if (rowColumns[0].length <= j) {
								cell2 = new Cell(new Paragraph(" ", rtffont1));
							} else {
								cell2 = new Cell(new Paragraph(rowColumns[i][j], rtffont1));
							}
							cell2.setVerticalAlignment(Element.ALIGN_CENTER);

							// Explicit alignments are indexed by visible column through cellValue,
							// and an explicit entry overrides automatic typing.
							if (tableCellAlignmentArray.length > 0 && cellValue < tableCellAlignmentArray.length) {

								if (tableCellAlignmentArray[cellValue] == null) {
									String support = rowColumns[i][j];
									support = support.replaceAll("[^a-zA-Z0-9-]", "");
									if (!support.matches(decimalRegex) && !support.matches(dateRegex))
										cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
									else
										cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
								} else if (tableCellAlignmentArray[cellValue].equalsIgnoreCase("left"))
									cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
								else if (tableCellAlignmentArray[cellValue].equalsIgnoreCase("right"))
									cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
								else
									cell2.setHorizontalAlignment(Element.ALIGN_CENTER);

								cellValue = cellValue + 1;

								if ((i % 2) == 0)
									cell2.setBackgroundColor(new Color(219, 238, 244));
								else
									cell2.setBackgroundColor(new Color(255, 255, 255));
								table2.addCell(cell2);

							} else {
								// Automatic path: the cell is typed by its own value, and the type
								// is stored for the column through fillAlignmentArr.
								// setDefaultAlignment then applies the stored type, so with no
								// explicit list each column keeps the alignment of its first-row
								// value. Columns with no stored type are left-aligned.
								String support = rowColumns[i][j];

								if(support == null) {
									support = "";
								}

								support = support.replaceAll("[^a-zA-Z0-9-]", "");

								if (!support.matches(decimalRegex) && !support.matches(dateRegex)) {
									cell2.setHorizontalAlignment(Element.ALIGN_LEFT);

									alignArr = "Text";
								} else {
									cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
									alignArr = "Numeric Value";									
								}

								fillAlignmentArr(noOfColumns);

								Cell c6 = null;
								if(alignCell[cellValue] != null) {
									c6 = setDefaultAlignment(cell2, cellValue);
								} else {
									cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
									c6 = cell2;
								}
								cellValue = cellValue + 1;

								if ((i % 2) == 0)
									c6.setBackgroundColor(new Color(219, 238, 244));
								else
									c6.setBackgroundColor(new Color(255, 255, 255));
								table2.addCell(c6);
							}
						} else {
							e = e + 1;
							if (e > skipColumnIds.length - 1) {
								e = 0;
							}
						}
					}
				}
				document.add(table2);
			}
		} catch (Exception exception1) {
			Log.stackTraceLog(className, "addTable", "", "", "Exception", exception1);
		}

		// Clearing isFromCompare limits the wide first column to one table.
		isFromCompare = false;

	}

	public static Paragraph returnPara(String str, String str1, Font font) {
		return returnPara(str, str1, font, -1);
	}

	/**
	 * With an empty str1, returns str as text, in font when one is given. Otherwise it returns a
	 * paragraph holding the image str1 from the common directory and ignores str; both reportType
	 * branches load the same path. If the image cannot be read, the empty paragraph is still
	 * returned.
	 */
	public static Paragraph returnPara(String str, String str1, Font font, int reportType) {
		Log.debugLog(className, "returnPara", "", "", "Method Called");
		Paragraph p = null;
		Image image = null;

		try {
			if (str1.equals("")) {
				if (font == null)
					p = new Paragraph(str);
				else
					p = new Paragraph(str, font);
			} else {
				p = new Paragraph("");
				if (reportType == ReportUtils.STATS_REPORT)
					image = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + str1);
				else
					image = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + str1);
				p.add(image);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnPara", "", "", "Exception", e);
		}
		return p;

	}

	public static Paragraph returnChartPara(String str, String str1, Font font) {
		return returnChartPara(str, str1, font, -1, -1, "", "");
	}

	/**
	 * For stats reports the image path is built from the run number, the report name and a scope
	 * folder: "All" in any letter case selects reportsMD and anything else selects reports.
	 * isFromAlert switches to the alert reports folder, and the image is given an absolute height
	 * of 600. Other report types take str1 as a path under the work directory's webapps folder.
	 */
	public static Paragraph returnChartPara(String str, String str1, Font font, int reportType, int trNumber, String reportName, String reportScope) {
		Log.debugLog(className, "returnChartPara", "", "", "Method Called");
		Paragraph p = null;
		Image image = null;
		try {
			if (str1.equals("")) {
				if (font == null)
					p = new Paragraph(str);
				else
					p = new Paragraph(str, font);
			} else {
				p = new Paragraph("");
				if (reportType == ReportUtils.STATS_REPORT) {
					String scope = "/reports";
					if(reportScope != null && reportScope.equalsIgnoreCase("All"))
						scope = "/reportsMD";
					if (isFromAlert)
						image = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + trNumber + "/alert/reports/statsReports/" + reportName + "/images/netstorm_" + str1 + ".png");
					else
						image = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + trNumber + scope + "/statsReports/" + reportName + "/images/netstorm_" + str1 + ".png");
					image.scaleAbsoluteHeight(600);
				} else {
					image = Image.getInstance(Config.getWorkPath() + "/webapps" +  str1);
				}
				p.add(image);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnChartPara", "", "", "Exception", e);
		}
		return p;

	}

	/**
	 * Writes optional formatted heading paragraphs, then an optional image named by chartTitle
	 * with a blank line after it, then the table through addTable.
	 */
	public static void returnDocument(String[] title, String chartTitle, String[][] tableData, int column, String colToSkip, String[] tableCellAlignmentArray, int ArrIds[]) {
		Log.debugLog(className, "returnDocument", "", "", "Method Called");
		int rows = tableData.length;
		int columns = column;

		// Setting FRAGMENT_SIZE to rows + 1 keeps addTable from splitting this table: 200 rows
		// give 201, while the row index stops at 199. The value then stays in force for later
		// tables from any builder until the next call.
		FRAGMENT_SIZE = rows + 1; 
		String logoImageUrl = "";

		try {
			if (title != null)
				createFormattedPara(title, document);

			// chartTitle names an image under the common directory, not a heading; the empty
			// literal skips it.
			if (chartTitle != "") {
				document.add(returnPara("", chartTitle, null));
				document.add(returnPara(" ", "", null));
			}
			addTable(tableData, rows, columns, colToSkip, tableCellAlignmentArray, ArrIds);

		} catch (Exception e) {
			Log.stackTraceLog(className, "returnDocument", "", "", "Exception", e);
		}
	}

	/**
	 * Stacks the strings as rows of one full-width, one-column table. The first is bold italic in
	 * the header colour on light grey, the last is italic on a light tint, and those between are
	 * bold black on white. A single string takes only the first style, and two strings take the
	 * first and last.
	 */
	private static void createFormattedPara(String[] paraArr, Document document) {
		Log.debugLog(className, "createFormattedPara", "", "", "Method Called");
		try {
			RtfFont boldFormat1 = new RtfFont("Verdana", 10);
			boldFormat1.setColor(new Color(79, 129, 190));  
			boldFormat1.setStyle(Font.BOLDITALIC);

			RtfFont boldFormat2 = new RtfFont("Verdana", 10);
			boldFormat2.setColor(new Color(0, 0, 0));  
			boldFormat2.setStyle(Font.BOLD);

			RtfFont boldFormat3= new RtfFont("Verdana", 10);
			boldFormat3.setColor(new Color(0, 0, 0));  
			boldFormat3.setStyle(Font.ITALIC);

			Table table = new Table(1);  
			table.setWidth(100);

			for (int i = 0; i < paraArr.length; i++) {
				if (i == 0) 
					formatPara(paraArr[i], boldFormat1, document, table, 242, 242, 242);

				else if (i == paraArr.length - 1)
					formatPara(paraArr[i], boldFormat3, document, table, 219, 229, 241);

				else 
					formatPara(paraArr[i], boldFormat2, document, table, 255, 255, 255);
			}
			document.add(table);
		} catch (Exception e) {
			Log.stackTraceLog(className, "createFormattedPara", "", "", "Exception", e);
		}
	}


	/**
	 * Adds one cell with str in font on the given RGB background, with white borders and vertical
	 * centring. Any failure is silently dropped, so that row is simply missing.
	 */
	private static void formatPara(String str, Font font, Document document, Table table, int r, int g, int b) {

		try {
			Cell cell = new Cell(new Paragraph(str, font));
			cell.setBackgroundColor(new Color(r, g, b));
			cell.setVerticalAlignment(Element.ALIGN_CENTER);

			cell.setBorderColor(new Color(255,255,255));

			Cell cell1 = new Cell(new Paragraph(""));
			cell1.setBorderColor(new Color(255,255,255));
			table.addCell(cell);

		}
		catch(Exception e){

		}

	}

	private static Paragraph returnFormattedPara(String str, Font font) {
		Log.debugLog(className, "returnFormattedPara", "", "", "Method Called");
		Paragraph p = null;
		try {
			p = new Paragraph(str, font);
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnFormattedPara", "", "", "Exception", e);
		}
		return p;

	}

	public static void returnChartWordDoc(String chartTitle, Document document, String logoImage) {
		returnChartWordDoc(chartTitle, document, logoImage, -1, -1, "", "");
	}

	/**
	 * Adds the chart image paragraph followed by a blank line. For stats reports, reportScope
	 * picks the image folder and trNumber the run. A failure is logged and nothing more is added.
	 */
	public static void returnChartWordDoc(String chartTitle, Document document, String logoImage, int reportType, int trNumber, String reportName, String reportScope) {
		Log.debugLog(className, "returnChartWordDoc", "", "", "Method Called");
		try {
			if (reportType == ReportUtils.STATS_REPORT) {
				document.add(returnChartPara("", logoImage, null, reportType, trNumber, reportName, reportScope));
				document.add(returnPara(" ", "", null, reportType));	
			} else {
				document.add(returnChartPara("", logoImage, null));
				document.add(returnPara(" ", "", null));
			}	
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnChartWordDoc", "", "", "Exception", e);
		}
	}

	/**
	 * Builds a two-row, one-column header. The first row holds the logo on the left-panel colour.
	 * The second is a title strip with a tiny " * " line in the strip colour at 4 points, above
	 * the title in 12-point bold white. Any BadElementException makes it return null.
	 */
	public static Table setLogoAndTitle(String testName, Image netstromLogo) {
		Log.debugLog(className, "setLogoAndTitle", "", "", "Method Called");

		Paragraph p = new Paragraph("");
		p.add(netstromLogo);

		Table table2 = null;
		try {
			table2 = new Table(1);
		} catch (BadElementException e1) {
			Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e1);
			return null;
		}

		table2.setWidth(100);
		Cell cell0 = new Cell();
		table2.setBorder(0);
		table2.setBorderColor(NSColor.leftPanelcolor());
		try {
			cell0.addElement(p);
		} catch (BadElementException e) {
			Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e);
			return null;
		}

		cell0.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell0.setBorder(0);
		cell0.setBackgroundColor(NSColor.leftPanelcolor());
		cell0.setBorder(0);

		Cell cell1 = new Cell();
		RtfFont font1 = new RtfFont("Verdana", 12);
		font1.setColor(Color.white);
		font1.setStyle(Font.BOLD);

		RtfFont font2 = new RtfFont("Verdana", 4);
		font2.setColor(NSColor.titleStripColor());

		try {
			cell1.addElement(returnPara(" * ", "", font2));
			cell1.addElement(returnPara(testName, "", font1));
		} catch (BadElementException e) {
			Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e);
			return null;
		}

		cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell1.setBorder(0);
		cell1.setBackgroundColor(NSColor.titleStripColor());

		table2.addCell(cell0);
		table2.addCell(cell1);

		return table2;
	}

	/**
	 * Footer without time-zone details, so the time is local and followed by the system zone
	 * string.
	 */
	public static void setFooter(String testName, int width, boolean isComparePreview) {
		setFooter(testName, width, isComparePreview, null, null);
	}

	/**
	 * The footer table holds the report name, a timestamp and a page-number field in three cells.
	 * When timezone is given, a fourth cell with the time-zone note starts a second row. The
	 * footer is attached to the current static document, which must already exist.
	 */
	public static void setFooter(String testName, int width, boolean isComparePreview, String timezone, String timeZoneFormat) {
		Log.debugLog(className, "setFooter", "", "", "Method Called");
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		RtfFont font1 = new RtfFont("Verdana", 8);
		font1.setColor(Color.BLACK);
		Paragraph p = null;
		String time = null;
		// A label wrapped in parentheses is unwrapped, so "(UTC)" becomes "UTC" and the note reads
		// "(UTC)" rather than "((UTC))".
		if ((timezone != null) && timezone.startsWith("(") && timezone.endsWith(")")) {
			timezone = timezone.substring(1, timezone.length()-1);
		}
		String timeString = "NOTE - All times are displayed in (" + timezone + ") timezone";
		try {
			Table table1 = new Table(3);
			table1.setBorder(Rectangle.UNDEFINED);
			table1.setBorderColor(Color.white);

			// Width in percent: compare previews use 130 below a page width of 1000 and 160 from
			// 1000 up, and other reports use 142.
			if (isComparePreview) {
				if (width < 1000)
					table1.setWidth(130);
				else
					table1.setWidth(160);
			} else
				table1.setWidth(142);

			Cell footerTimeZoneLableCell = new Cell();
			footerTimeZoneLableCell.setHorizontalAlignment(Element.ALIGN_LEFT);

			footerTimeZoneLableCell.setBorder(0);
			footerTimeZoneLableCell.setBorder(Rectangle.UNDEFINED);
			footerTimeZoneLableCell.setBorderColor(Color.white); 
			footerTimeZoneLableCell.addElement(returnPara(timeString, "", font1));

			Cell cell1 = new Cell();
			cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell1.setBorder(0);
			cell1.setBorder(Rectangle.UNDEFINED);
			cell1.setBorderColor(Color.white);
			cell1.addElement(returnPara(testName, "", font1));	

			// When both values are given, the current time is formatted as "dd-MM-yyyy HH-mm" in
			// the zone named by timeZoneFormat and followed by the label, for example " (UTC)".
			// Otherwise the local time uses "dd-MMM-yyyy HH:mm" plus the system zone string.
			// Callers pass the label as timezone and the zone id as timeZoneFormat.
			if ((timeZoneFormat != null) && (timezone != null)) {
				time = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(timeZoneFormat)) + " (" + timezone + ")";
			} else {
				time = dateFormat.format(new Date()) + ExecutionDateTime.getSystemTimeZoneInStr();
			}

			Cell cell2 = new Cell();
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setBorder(0);
			cell2.setBorder(Rectangle.UNDEFINED);
			cell2.setBorderColor(Color.white);
			cell2.addElement(returnPara(time, "", font1));

			p = returnPara("Page", "", font1);

			RtfPageNumber pn = new RtfPageNumber();
			p.add(pn);

			Cell cell3 = new Cell();
			cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell3.setBorder(0);
			cell3.setBorder(Rectangle.UNDEFINED);
			cell3.setBorderColor(Color.white);
			cell3.addElement(p);

			table1.addCell(cell1);
			table1.addCell(cell2);
			table1.addCell(cell3);
			if (timezone != null) {
				table1.addCell(footerTimeZoneLableCell);
			}

			table1.setBackgroundColor(Color.WHITE);
			// The same footer table is registered in two header/footer positions of the group, 2
			// and 4.
			RtfHeaderFooterGroup footer = new RtfHeaderFooterGroup();
			footer.setHeaderFooter(new RtfHeaderFooter(table1), 2);
			footer.setHeaderFooter(new RtfHeaderFooter(table1), 4);

			document.setFooter(footer);

		} catch (Exception ex) {
			Log.stackTraceLog(className, "setFooter", "", "", "Exception", ex);
		}

	}

	/**
	 * Sets isFromCompare so the first table gets the wider first column when no widths were set,
	 * stores activeDC, and delegates to the seventeen-argument generateWordDoc.
	 */
	public static String generateWordDocFromCompare(String dashName, String storeLocal, String storageFile, String[] chartTitle1, String variables1, String[][] data1, int columnSize1,
			String skipColumns1, String[] chartTitle2, String variables2, String[][] data2, int columnSize2, String skipColumns2, String netstromLogoImagePath, 
			String trendAnalysisImgPath, String activeDC, String timeZoneFormat, String timezone) {

		isFromCompare = true;
		WordDoc.activeDC = activeDC;
		return generateWordDoc(dashName, storeLocal, storageFile, chartTitle1, variables1, data1, columnSize1, skipColumns1, chartTitle2, variables2, data2, columnSize2, skipColumns2, netstromLogoImagePath, trendAnalysisImgPath, timeZoneFormat, timezone);

	} 

	/**
	 * Compare or dashboard export: optional trend-analysis images from a folder, then up to two
	 * tables, each with optional heading paragraphs and an image line.
	 */
	public static String generateWordDoc(String dashName, String storeLocal, String storageFile, String[] chartTitle1, String variables1, String[][] data1, int columnSize1, String skipColumns1,
			String[] chartTitle2, String variables2, String[][] data2, int columnSize2, String skipColumns2, String netstromLogoImagePath, String trendAnalysisImgPath, String timeZoneFormat, String timezone) {
		Log.debugLogAlways(className, "generateWordDoc", "", "", "Method Called");
		String wordDocFile = "";
		Table logoTable = null;
		Boolean isSaveInDirectoryPath = false;
		try {
			FileOutputStream outputFile = null;
			// An empty storeLocal writes to storageFile as given. Otherwise the file is dashName +
			// counter + ".rtf" under the common directory, so "Dash" with counter 2 gives
			// Dash2.rtf.
			if (storeLocal.equals("")) {
				wordDocFile = storageFile;
				outputFile = new FileOutputStream(wordDocFile);	
				isSaveInDirectoryPath = false;
			} else {
				wordDocFile = dashName + counter + ".rtf";
				outputFile = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + wordDocFile);
				isSaveInDirectoryPath = true;
				counter++;
			}

			Rectangle pagesize = new Rectangle(PageSize.A4.rotate());
			document = new Document(pagesize);
			document.setPageSize(pagesize);
			Image netstromDownloadedLogo = null;
			RtfWriter2.getInstance(document, outputFile);
			document.setMargins(10, 10, 3, 3);
			// timezone is the footer's label and timeZoneFormat the zone id used for its
			// timestamp.
			setFooter(dashName, 0, false, timezone, timeZoneFormat);
			if (data1 != null) {

				document.open();

				// Use the default logo unless a logo image path was given
				if (netstromLogoImagePath.equals(""))
					netstromDownloadedLogo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				else
					netstromDownloadedLogo = Image.getInstance(netstromLogoImagePath);

				String trendAnalysisImagePath = null;
				// Any file in trendAnalysisImgPath whose name starts with "Trend_Analysis_"
				// changes the title to "Trend Compare Report". A missing folder gives a null
				// listing and skips all trend handling. listFiles has no defined order, so several
				// trend images may appear in any order.
				File imageDir = new File(trendAnalysisImgPath);
				File[] listOfFiles = imageDir.listFiles();

				Boolean isTrendReport = false;
				if(listOfFiles != null) {	
					for(int j = 0; j < listOfFiles.length; j++) {
						if(listOfFiles[j].getName().startsWith("Trend_Analysis_")) {
							isTrendReport = true;
							break;
						}
					}
				}
				if(isTrendReport)
					logoTable = returnLogoTable(netstromDownloadedLogo, "Trend Compare Report", isSaveInDirectoryPath);
				else
					logoTable = returnLogoTable(netstromDownloadedLogo, dashName, isSaveInDirectoryPath);
				document.add(logoTable);

				if(listOfFiles != null) {	
					for(int j = 0; j < listOfFiles.length; j++) {
						if(listOfFiles[j].getName().startsWith("Trend_Analysis_")) {
							trendAnalysisImagePath = trendAnalysisImgPath + "/" + listOfFiles[j].getName();
							Image trendAnalysisImg = Image.getInstance(trendAnalysisImagePath);

							// Images wider than 1200 are redrawn at 1300 by 600 into temp1.jpg in
							// the same folder, and that copy is shown instead. The file is
							// overwritten for each wide image, and its name does not match the
							// trend prefix.
							if(trendAnalysisImg.getWidth() > 1200) {
								BufferedImage img = ImageIO.read(new File(trendAnalysisImgPath + "/" + listOfFiles[j].getName()));
								BufferedImage testImage = new BufferedImage(1300, 600, 1);
								Graphics2D graph = testImage.createGraphics();	
								graph.drawImage(img, 0, 0, 1300, 600,  null);
								ImageIO.write(testImage, "JPG", new File(trendAnalysisImgPath + "/" + "temp1.jpg"));
								trendAnalysisImg = Image.getInstance(trendAnalysisImgPath + "/" + "temp1.jpg");
							}

							// Each trend image sits in its own one-cell, full-width table. A
							// failure here returns null from the whole method.
							try {
								Table table1 = new Table(1);  
								Cell cell0 = new Cell();
								cell0.addElement(trendAnalysisImg);
								table1.setWidth(100);
								table1.addCell(cell0);
								document.add(table1);
							} catch (Exception ex) {
								Log.stackTraceLog(className, "returnLogoTable", "", "", "Exception", ex);
								return null;
							}	
						}
					}
				}

				// The first table uses the first-table alignment and width arrays. As in the
				// fourteen-argument overload, close() follows the last table present.
				returnDocument(chartTitle1, variables1, data1, columnSize1, skipColumns1, tableCellAlignmentArray, cellWidth);
				if (data2 == null)
					document.close();
			} 
			if (data2 != null) {
				returnDocument(chartTitle2, variables2, data2, columnSize2, skipColumns2, secondTableCellAlignArr, cellWidthSecond);
				Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
				document.close();
			}
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateWordDoc", "", "", "Exception", e);
		}
		return wordDocFile;
	}

	/**
	 * Report with a block of report details and up to two tables. Row 0 of rowColumns holds the
	 * details printed by returnFixedPart, the remaining rows form the first table, and
	 * remaingColumns is the optional second one. notePara only needs to be non-null for the
	 * non-business-hours note to follow each table.
	 */
	public static String generateWordDocforHierarchical(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, String rowColumns[][], int columnCount, String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String notePara, String zoneId, String zoneUnit){

		Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
		String file = "";
		Boolean CommonDirExist = false;
		// the first row holds the fixed report details, the table starts with the second row
		String RowColumnsDoc[][] = new String[rowColumns.length-1][rowColumns[1].length];
		for (int i = 1; i < rowColumns.length; i++) {
			for (int j = 0; j < rowColumns[i].length; j++) {
				RowColumnsDoc[i-1][j] = rowColumns[i][j];
			}
		}
		try{
			FileOutputStream content = null;
			String commonFilePath = "";
			if (filePath.equals("")){
				file = fileName;
				content = new FileOutputStream(file);
				CommonDirExist = false;
			}
			else{
				commonFilePath= filePath + fileName + counter + ".rtf";
				commonFilePath = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + commonFilePath;
				file = filePath + fileName + counter + ".rtf";
				content = new FileOutputStream(commonFilePath);
				CommonDirExist = true;
				counter++;
			}
			Rectangle rectPageSize = new Rectangle(PageSize.A4.rotate());
			document = new Document(rectPageSize);
			document.setPageSize(rectPageSize);
			RtfWriter2.getInstance(document, content);
			document.setMargins(20, 20, 5, 5);

			// zoneUnit is the footer's time-zone label and zoneId the zone used to format its
			// timestamp.
			setFooter(applicationTitle, 0, false,zoneUnit,zoneId);
			if(RowColumnsDoc !=null ){
				document.open();
				Image imageLogo = null;
				if(imagFormat.equals("")){
					imageLogo =	Image.getInstance(Config.getWorkPath()+"/webapps/netstorm/images/logo.png");
				}else{
					imageLogo = Image.getInstance(imagFormat);
				}
				Table t = returnLogoTable(imageLogo, applicationTitle,CommonDirExist);
				document.add(t);

				if(fixedPart != null){
					createFormattedPara(fixedPart, document);
				}
				// The details come from row 0, after the optional fixedPart paragraphs and before
				// the table.
				returnFixedPart(rowColumns[0], document);
				addTable(RowColumnsDoc, RowColumnsDoc.length, columnCount, skipColumn, tableCellAlignmentArray,cellWidth);
				if(notePara != null) {
					Font noteFont = FontFactory.getFont("Tahoma",
						    10, Font.BOLD, Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				if(remaingColumns ==null){
					document.close();
				}
			}
			if(remaingColumns !=null ){
				returnDocument(singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, secondTableCellAlignArr,cellWidthSecond);
				if(notePara != null) {
					Font noteFont = FontFactory.getFont("Tahoma",
						    10, Font.BOLD, Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
				document.close();
			}
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		}catch(Exception e){
			Log.stackTraceLog(className, "generateWordDoc", "", "", "Exception", e);
		}
		return file;
	}

	/**
	 * Prints one labelled line per known detail index: 0 time period, 1 sources, 2 test or session
	 * period, 4 view, 5 environment, 6 report name, 8 run, and 9 metadata unless it is "NA".
	 * Indexes 3 and 7 are not printed. Output follows index order, so the report name comes after
	 * the environment.
	 */
	private static void returnFixedPart(String rowColumns[], Document document){
		try{
			for(int i =0 ; i<rowColumns.length;i++){
				if(i == 6){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Report Name : "+rowColumns[6]));

					document.add(para);
				}
				if(i == 0){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Report time Period : "+rowColumns[0]));

					document.add(para);
				}
				if(i == 1){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Metrices sources : "+rowColumns[1]));

					document.add(para);
				}
				if(i == 2){
					Paragraph para = new Paragraph();
					// Entry 7 decides how entry 2 is labelled: "true" in any letter case labels it
					// the session period, anything else the test period. A row with fewer than
					// eight entries makes this throw at index 2, and the empty catch then ends the
					// listing.
					if(rowColumns[7].equalsIgnoreCase("true")){
						para.add(new Chunk("Session time Period : "+rowColumns[2]));
					}else{
						para.add(new Chunk("Test time Period : "+rowColumns[2]));
					}
					document.add(para);
				}
				if(i == 4){
					Paragraph para = new Paragraph();
					para.add(new Chunk("View by : "+rowColumns[4]));

					document.add(para);
				}
				if(i == 5){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Environment Name : "+rowColumns[5]));

					document.add(para);
				}
				if(i == 8){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Test Run : "+rowColumns[8]));

					document.add(para);
				}
				if(i == 9 && !rowColumns[9].equalsIgnoreCase("NA")){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Meta Data : "+rowColumns[9]));

					document.add(para);
				}
			}
		}catch (Exception e) {
		}
	}
	/**
	 * Overload without the note text. It calls the seventeen-argument version with notePara null,
	 * and that version reads zoneId1 and zoneUnit1 as they currently stand.
	 */
	public static String generateWordDocForStats(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, ArrayList<ArrayList<String>> rowColumns1, int columnCount[], String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String sideTableCount,String alertLinkName){
		return generateWordDocForStats(applicationTitle, filePath, fileName, fixedPart, blank, rowColumns1, columnCount, skipColumn, singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, imagFormat, sideTableCount,alertLinkName, null);
	}

	/**
	 * Stores the zone values in the static fields for the footer, then delegates; the delegate
	 * clears them in its finally block.
	 */
	public static String generateWordDocForStats(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, ArrayList<ArrayList<String>> rowColumns1, int columnCount[], String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String sideTableCount,String alertLinkName,String notePara,String zoneId, String zoneUnit){
		WordDoc.zoneId1	= zoneId;
		WordDoc.zoneUnit1= zoneUnit;
		return generateWordDocForStats(applicationTitle, filePath, fileName, fixedPart, blank, rowColumns1, columnCount, skipColumn, singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, imagFormat, sideTableCount,alertLinkName, notePara);
	}

	/**
	 * Stats table report: a header with the logo and "alertLinkName - applicationTitle", optional
	 * formatted paragraphs and an image, the list-based tables from addTableStats, then an
	 * optional second two-dimensional table.
	 */
	public static String generateWordDocForStats(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, ArrayList<ArrayList<String>> rowColumns1, int columnCount[], String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String sideTableCount,String alertLinkName,String notePara){

		Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
		String file = "";
		Boolean CommonDirExist = false;
		try{
			FileOutputStream content = null;
			String commonFilePath = "";
			if (filePath.equals("")){
				file = fileName;
				content = new FileOutputStream(file);
				CommonDirExist = false;
			}
			else{
				commonFilePath= filePath + fileName + counter + ".rtf";
				commonFilePath = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + commonFilePath;
				file = filePath + fileName + counter + ".rtf";
				content = new FileOutputStream(commonFilePath);
				CommonDirExist = true;
				counter++;
			}
			Rectangle rectPageSize = new Rectangle(PageSize.A4.rotate());
			document = new Document(rectPageSize);
			document.setPageSize(rectPageSize);
			RtfWriter2.getInstance(document, content);
			document.setMargins(20, 20, 5, 5);

			// The footer reads the static zone fields, so zone details appear only when a
			// zone-taking overload set them for this call.
			setFooter(applicationTitle, 0, false,zoneUnit1, zoneId1);
			Font noteFont = FontFactory.getFont("Tahoma",
				    10, Font.BOLD, Color.black);
			if(rowColumns1 != null ){
				document.open();
				Image imageLogo = null;
				if(imagFormat.equals("")){
					imageLogo =	Image.getInstance(Config.getWorkPath()+"/webapps/netstorm/images/logo.png");
				}else{
					imageLogo = Image.getInstance(imagFormat);
				}
				Table t = returnLogoTableForStats(imageLogo, applicationTitle,CommonDirExist, alertLinkName);
				document.add(t);

				// The arguments are passed on in new roles: fixedPart becomes the heading
				// paragraphs, blank names an optional image under the common directory, and
				// rowColumns1 with columnCount feeds addTableStats.
				returnDocumentForStats(fixedPart, blank, rowColumns1, columnCount, skipColumn, tableCellAlignmentArray,cellWidth);
				if(notePara != null) {
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				if(remaingColumns ==null){
					document.close();
				}
			}
			if(remaingColumns !=null ){
				returnDocument(singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, secondTableCellAlignArr,cellWidthSecond);
				Log.debugLog(className, "generateWordDocForStats", "", "", "rowColumnsForSecond != null");
				if(notePara != null) {
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				document.close();
			}
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		}catch(Exception e){
			Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
		} finally {
			// Clearing the zone fields in finally keeps them out of the next report even after a
			// failure.
			zoneId1 = null;
			zoneUnit1 = null;
		}
		return file;
	}
	/**
	 * Writes heading paragraphs, then an optional image named by fixedParaNotExist with a blank
	 * line after it (an empty string skips the image), then the list-based tables.
	 */
	public static void returnDocumentForStats(String[] relativeLink, String fixedParaNotExist, ArrayList<ArrayList<String>> fixedPara,int[] counter, String removeColumns, String tableCellAlignmentArray[], int cellWidth[]){
		Log.debugLog(className, "returnDocumentForStats", "", "", "Method Called");
		try{
			if(relativeLink != null )
				createFormattedPara(relativeLink, document);

			if(!"".equals(fixedParaNotExist)){
				document.add(returnPara("", fixedParaNotExist, null));
				document.add(returnPara(" ", "", null));
			}

			addTableStats(fixedPara, removeColumns, tableCellAlignmentArray, cellWidth, counter);

		}catch(Exception e){
			Log.stackTraceLog(className, "returnDocumentForStats", "", "", "Exception", e);
		}
	}

	/**
	 * The first list holds label entries drawn without borders. Each later list becomes one table
	 * whose entries are rows split on "#@". List i has counter[i] columns, so counter needs an
	 * entry for every list; counter[0] is not read.
	 */
	public static void addTableStats(ArrayList<ArrayList<String>> fixedPara,String removeColumns,String tableCellAlignmentArray[], int cellWidth[],int counter[]){
		Log.debugLog(className, "addTableStats", "", "", "Method Called");
		try{
			ArrayList<String> endListStats = null;
			ArrayList<String> firstListStats = fixedPara.get(0);

			String allArrayList[][] = null;
			int cellsInRow = 0;
			Table t1 = new Table(2);
			// With entries a, b and c, the output is a two-cell row a | b followed by a one-column
			// table holding c; with a, b, c and d it is two rows of two.
			int tableCellAlignment = firstListStats.size() % 2;
            Font tableheadingFont =  FontFactory.getFont("Verdana", 10, Font.BOLD, Color.black);
			// the first list is laid out two entries per row; an odd last entry gets a table of its own
			for (int i=0; i< firstListStats.size(); i++){
				Cell c = new Cell(new Paragraph(firstListStats.get(i),tableheadingFont));
				// clears every border of the cell
				c.disableBorderSide(-1);
				if(cellsInRow == 2){
					document.add(t1);
					t1 = new Table(2);
					cellsInRow = 0;
				}
				if(tableCellAlignment == 1 && i == firstListStats.size()-1){
					t1= new Table(1);
				}
				t1.addCell(c);
				if(tableCellAlignment == 1 && i == firstListStats.size()-1){
					document.add(t1);
				}
				if(++cellsInRow == 2 && i == firstListStats.size()-1){
					document.add(t1);
				}
			}
			Log.debugLogAlways(className, "addTableStats", "", "", "collectionAllList Logs for issue = "+fixedPara);
			for (int i = 1; i < fixedPara.size(); i++) {
				endListStats = fixedPara.get(i);
				// Rows are sized to counter[i]. A row with fewer "#@" parts leaves nulls at its
				// end. A row with more parts throws, and the catch then ends all remaining lists.
				allArrayList = new String[endListStats.size()][counter[i]];
				for (int j = 0; j < endListStats.size(); j++) {
					 String strArr[] = null;
			         strArr = endListStats.get(j).split("#@");
			         for (int k1 = 0; k1 < strArr.length ; k1++){
			        	 allArrayList[j][k1] = strArr[k1];
			         }
				}

				// Each list's table is drawn with no skipped columns, and row 0 of the list is its
				// header row.
				addTableForStats(allArrayList,allArrayList.length, counter[i], "", tableCellAlignmentArray, cellWidth);

			}

		}catch(Exception e){
			Log.stackTraceLog(className, "addTableStats", "", "", "Exception", e);
		}
	}
	
    /**
     * Sets isFromChartDownload for this one table before delegating; the delegate resets it in its
     * finally block.
     */
    public static void addTableForStats(String rowColumns[][], int rowCount, int columnCount, String skipColumn, String tableCellAlignmentArray[], int cellWidth[], boolean isFromChartDownload) {
    	WordDoc.isFromChartDownload = isFromChartDownload;
    	addTableForStats(rowColumns, rowCount, columnCount, skipColumn, tableCellAlignmentArray, cellWidth);
    }

	/**
	 * Draws rowColumns as a header row plus rowCount - 1 body rows, leaving out the listed
	 * columns. Report-set names, the first body cell and colour swatches get special styling.
	 */
	public static void addTableForStats(String rowColumns[][], int rowCount, int columnCount, String skipColumn, String tableCellAlignmentArray[], int cellWidth[]){
		Log.debugLog(className, "addTableForStats", "", "", "Method Called");
		String columnValue;
		String numValue = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
		String timeValue = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
		String delimiter = "|";
		int i, j;
		// skipColumn holds the '|' separated indexes of the columns left out of the table
		String tempColumns[] = PDF.split(skipColumn, delimiter);
		int tableColumnCount = columnCount - tempColumns.length;
		if(tempColumns.length == 0){
			tempColumns = new String[1];
			tempColumns[0] = "-1";
		}
		int colSkipPos = 0;
		int align = 0;
		firstRowColumnLength = 0;
		RtfFont RTFHeading2Font =
				new RtfFont("Verdana", 10);
		RTFHeading2Font.setColor(new Color(255,255, 255));
		RTFHeading2Font.setStyle(com.lowagie.text.Font.BOLD);
		RtfFont RTFContentFont =
				new RtfFont("Verdana", 10);
		RTFContentFont.setColor(Color.black);
		Table aTable = null;
		int k;

		try{
			if(tableColumnCount > 0){
				aTable = new Table(tableColumnCount);
				// When cellWidth is given it needs at least tableColumnCount entries, and 0
				// entries default to 7000. The header loop below replaces these widths.
				if(cellWidth.length > 0){
					int newWidthArray[] = new int[tableColumnCount];
					for (k = 0; k < tableColumnCount; k++) {
						if(cellWidth[k] == 0)
							newWidthArray[k] = 7000;
						else
							newWidthArray[k] = cellWidth[k];
					}
					aTable.setWidths(newWidthArray);
				}
		}
		}catch(Exception e){
			Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
		}
		aTable.setWidth(100);
		aTable.setAlignment(Element.ALIGN_CENTER);
		alignCell = new String[tableColumnCount];
		try{
			int skipCounter = 0;
			float widthList[] = new float[columnCount];
			// in chart downloads the first column is a colour swatch, so the wide column is the second one
			int keyValue = 0;
			if(isFromChartDownload){
				keyValue = 1;
			}
			// Each header cell also rewrites the widths: 300 for the key column and 70 for the
			// others. Four columns without chart download give 300, 70, 70, 70, so the first is
			// about 4.3 times as wide.
			for(i = 0; i < columnCount; i++) {
				if (i != Integer.parseInt(tempColumns[skipCounter])) {
					Cell abcTableCell = new Cell(new Paragraph(rowColumns[0][i], RTFHeading2Font));
					abcTableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
					abcTableCell.setVerticalAlignment(Element.ALIGN_CENTER);

					abcTableCell.setBackgroundColor(new Color(79, 129, 190));
					aTable.addCell(abcTableCell);
					if(i ==keyValue){
						widthList[i] = 300;
					}
					else{
						widthList[i] =70;
					}
					aTable.setWidths(widthList);
				} else {
					skipCounter++;
					if(skipCounter > tempColumns.length - 1)
						skipCounter = 0;
				}
			}
			// A header-only input is written at once and the method returns; the finally block
			// still clears isFromChartDownload.
			if(rowCount == 1){
				document.add(aTable);
				return;
			}
			for(i = 1; i <= rowCount - 1; i++) {
				align = 0;
				if(i % FRAGMENT_SIZE == FRAGMENT_SIZE-1){
					document.add(aTable);
					aTable.deleteAllRows();
				}
				colSkipPos = 0;
				for(j = 0; j < columnCount; j++) {
					if (j != Integer.parseInt(tempColumns[colSkipPos])) {

						Cell abc52;
						if(rowColumns[i].length <= j){
							abc52 = new Cell(new Paragraph(" ",RTFContentFont));
						}else if(rowColumns[i][j] != null && rowColumns[i][j].contains("ReportSetName")){
							// A cell containing "ReportSetName" has the "ReportSetName:" marker
							// removed. It is then shown in a heading style at 12 points, with only
							// a left border, as a group heading.
							rowColumns[i][j] = rowColumns[i][j].replace("ReportSetName:", "");
							RtfFont RTFcontentFont = new RtfFont("Verdana", 10);
							RTFcontentFont.setStyle(1);
							RTFcontentFont.setSize(12);
							abc52 = new Cell(new Paragraph(rowColumns[i][j],RTFcontentFont));
							abc52.setBorder(0);
							abc52.setBorderWidthLeft(1);
						}else
							abc52 = new Cell(new Paragraph(rowColumns[i][j],RTFContentFont));
						// The first cell of the first body row is rebuilt in bold at 12 points
						// with a left border, plus a right border when it is the row's last cell.
						// This replaces any report-set styling applied above.
						if(i == 1){
							if(j==0){
								RtfFont rTFcontentFont = new RtfFont("Verdana", 10);
								rTFcontentFont.setStyle(com.lowagie.text.Font.BOLD);
								rTFcontentFont.setSize(12);
								abc52 = new Cell(new Paragraph(rowColumns[i][j],rTFcontentFont));
								abc52.setBorder(0);
								abc52.setBorderWidthLeft(1);
								if(rowColumns[i].length-1 == j){
									abc52.setBorderWidthRight(1);
								}
							}
						}
						// A null value removes the cell's borders and keeps only a right border on
						// the row's last cell, so empty cells blend into the heading rows.
						if(rowColumns[i][j] == null){
							abc52.setBorder(0); if(rowColumns[i].length-1 == j){
								abc52.setBorderWidthRight(1);
							}
						}
						abc52.setVerticalAlignment(Element.ALIGN_CENTER);
						if(tableCellAlignmentArray.length > 0 && align < tableCellAlignmentArray.length){
							if (tableCellAlignmentArray[align] == null) {
								columnValue = rowColumns[i][j];
								if(columnValue == null){
									columnValue = "";
								}
								if ((columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(numValue)) || (columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(timeValue))) {
									abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
								} else {
									abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
								}
							} else	if (tableCellAlignmentArray[align].equalsIgnoreCase("left")) {
								abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
							} else if (tableCellAlignmentArray[align].equalsIgnoreCase("right")) {
								abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
							} else {
								abc52.setHorizontalAlignment(Element.ALIGN_CENTER);
							}
							align++;

							if (i%2 == 0){
								abc52.setBackgroundColor(new Color(219,238, 244));
							}else
								abc52.setBackgroundColor(new Color(255,255, 255));
							// the first column holds a hex colour code, shown as the cell's colour
							if(j==0 && isFromChartDownload){
								// A value such as 3366CC becomes the system property 0X3366CC,
								// which Color.getColor decodes into the background. clear() then
								// removes the text so only the colour shows. The property is
								// JVM-wide and is overwritten for each row.
								System.setProperty("myColor", "0X"+rowColumns[i][j]);
								abc52.setBackgroundColor(Color.getColor("myColor"));
								abc52.clear();
							}
							aTable.addCell(abc52);
						} else {
							columnValue = rowColumns[i][j];
							if(columnValue == null){
								columnValue = "";
							}
							if ((columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(numValue)) || (columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(timeValue))) {
								abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
								alignArr = "Numeric Value";
							} else {
								abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
								alignArr = "Text";
							}

							// Automatic path: the type is stored through fillAlignmentArr and
							// setDefaultAlignment applies the column's stored type. The same test
							// then runs again afterwards, so each cell ends up aligned by its own
							// value.
							fillAlignmentArr(tableColumnCount);
							abc52 = setDefaultAlignment(abc52, align);
							align++;
							if (i % 2 == 0) {
								abc52.setBackgroundColor(new Color(219,238, 244));
							} else {
								abc52.setBackgroundColor(new Color(255,255, 255));
							}
							if ((columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(numValue)) || (columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(timeValue))) {
								abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
								alignArr = "Numeric Value";
							} else {
								abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
								alignArr = "Text";
							}
							if(j==0 && isFromChartDownload){
								System.setProperty("myColor", "0X"+columnValue);
								abc52.setBackgroundColor(Color.getColor("myColor"));
								abc52.clear();
							}
							aTable.addCell(abc52);
						}
					} else {
						colSkipPos++;

						if(colSkipPos > tempColumns.length - 1)
							colSkipPos = 0;
					}


				}


			}
			document.add(aTable);
		}catch(Exception e){
			Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
		} finally {
			isFromChartDownload = false;
		}
	}

	/**
	 * Three-column header with relative widths 80, 10 and 200; the title cell shows alertLinkName,
	 * " - " and keyVal in 18-point bold. An osName containing "Linux" scales the logo to 280 by 15
	 * percent. Otherwise it is 450 by 400 for local files and 200 by 200 for the common directory,
	 * and a null osName gives 100 percent. osName is cleared afterwards.
	 */
	public static Table returnLogoTableForStats(Image logo, String keyVal, Boolean CommonDirExist, String alertLinkName) {
		Log.debugLog(className, "returnLogoTableForStats", "", "", "Method Called");
		Table t = null;
		try{
			t = new Table(3);
			int width [] = {80 ,10, 200};
			t.setWidths(width);
			t.setWidth(100);
			Paragraph paragraph1 = new Paragraph("");
			paragraph1.add(logo);
			Cell cell = new Cell();
			if(osName != null){
				if(osName .contains("Linux")){
					logo.scalePercent(280.00f, 15.00f);
				}
				else if (!CommonDirExist)
				{
					logo.scalePercent(450.00f, 400.00f);
				}
				else if (CommonDirExist)
				{
					logo.scalePercent(200.00f, 200.00f);
				}
				else
				{
					logo.scalePercent(280.00f, 150.00f);
				}
			}else logo.scalePercent(100.00f, 100.00f);
			logo.setBorderColor(new Color(255, 255, 255));
			cell.addElement(paragraph1);
			cell.setBorderColor(new Color(255, 255, 255));
			Cell cell1 = null;

			cell1  = new Cell();
			cell1.setBorderColor(new Color(255, 255, 255));
			RtfFont RTFFont = new RtfFont("Verdana", 18);
			RTFFont.setColor(new Color(79, 129, 190));
			RTFFont.setStyle(1);
			Cell cell3 = new Cell(new Paragraph(alertLinkName + " - " + keyVal,RTFFont));
			cell3.setBorderColor(new Color(255, 255, 255));
			cell3.setVerticalAlignment(Element.ALIGN_CENTER);
			t.addCell(cell);
			t.addCell(cell1);
			t.addCell(cell3);
			osName = null;
		}catch(Exception e){
			Log.stackTraceLog(className, "returnLogoTableForStats", "", "", "Exception", e);
			t = null;
		}
		return t;
	}

	/**
	 * Stores the zone values for the footer and calls the main overload with isFromAlert false;
	 * the main overload clears them in finally.
	 */
	public static String generateRptReportWordDocForStatsGraphs(String title, String[] statsType, String docName1,
			String docName2, String[] chartNames, int reportType, String reportSetInfo, 
			String monitorName, String activeDC, String noteFlag, String zoneId, String zoneUnit) {
		
		WordDoc.zoneId1 = zoneId;
		WordDoc.zoneUnit1 = zoneUnit;
		return generateRptReportWordDocForStatsGraphs(title, statsType, docName1, docName2, chartNames, reportType,reportSetInfo,
				monitorName, activeDC, false, noteFlag);
	}
	
	/**
	 * Chart report for stats groups. Each chart follows its stats-type heading, on its own page
	 * unless the charts are tiled. After the charts come a legend table from
	 * GraphsPDF.fillLowerDataForStats and the optional note. statsType and chartNames are paired
	 * by index.
	 */
	public static String generateRptReportWordDocForStatsGraphs(String title, String[] statsType, String docName1, 
			String docName2, String[] chartNames, int reportType, String reportSetInfo, 
			String monitorName, String activeDC, boolean isFromAlert, String noteFlag)
	{
		Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Method Called");
		int[] widths = {};
		String[] columnAlignments = {};
		String displayLabels = "";
		String fileName = "";
		int index = 0;
		boolean isFromChartDownload = true;
		WordDoc.isFromAlert = isFromAlert;
		FileOutputStream fout = null;
		WordDoc.activeDC = activeDC;
		try
			{
			// Always written under the common directory as docName1 + docName2 + counter + ".rtf".
			fileName = docName1 + docName2 + counter + ".rtf";
			counter++;
			fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")
					+ "/" + fileName);
			int flagIf = 0; 
			// The int reportType argument goes into these helpers' run-number position, with title
			// as the report name. Image paths therefore resolve to that run's
			// statsReports/<title>/images folder.
			float width = getRptWidth(chartNames, false, ReportUtils.STATS_REPORT, title, reportType);
			float chartHeight;
			
			// tiled charts share one tall page, otherwise each chart gets its own page
			if(setTileFlag(chartNames, false, ReportUtils.STATS_REPORT, reportType, title))
			{
				flagIf =1;
				chartHeight = 3100; 
			}
			else
			{
				chartHeight = getRptChartHeight(chartNames[index], ReportUtils.STATS_REPORT, reportType, title);
			}
		
			// The page is at least A4 landscape in each direction, plus 100 points of height: a
			// 1100 by 500 chart gives 1100 by 695.
			Rectangle rect = PageSize.A4.rotate();  
			if(rect.getWidth() > width)
			{
				width = rect.getWidth();
			}
			if(rect.getHeight() > chartHeight)
			{
				chartHeight = rect.getHeight();
			}
			Rectangle myPage = new Rectangle(width, (chartHeight + 100));
			Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "pageHeight : " + (chartHeight + 100));
			Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "pageWidth : "+ width);
			document = new Document(myPage);
			RtfWriter2.getInstance(document, fout);
			
			document.setMargins(15, 15, 5, 5);
			setFooter(title, (int) width,true, zoneUnit1, zoneId1);
			document.open();

			Image logo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
			new GraphsPDF();
			GraphsPDF.setActiveDC(activeDC);
			 Table logoTable = setLogoAndTitle(monitorName, logo);
			document.add(logoTable);
			
			JSONParser parser = new JSONParser();
			// reportSetInfo must be a JSON array whose first object has a reportSetName. That name
			// heads the charts in 12-point bold Calibri, and a parse failure is logged by the
			// outer catch.
			JSONArray jsonarray = (JSONArray) parser.parse(reportSetInfo);
			JSONObject jObject = (JSONObject) jsonarray.get(0);
			String reportSetName =jObject.get("reportSetName").toString();
		    		Paragraph groupName = new Paragraph(reportSetName, new RtfFont("Calibri", 12.0f, Font.BOLD, Color.BLUE)   );
		    			
			document.add(groupName);
			RtfFont titleFont1 = new RtfFont("Tahoma", 8.0f);
			titleFont1.setColor(java.awt.Color.blue);
			titleFont1.setStyle(Font.BOLD);
			
			while (index < statsType.length) {
				document.add(returnPara(statsType[index], "", titleFont1, ReportUtils.STATS_REPORT));

				// activeDC serves as the report scope here, so "All" makes returnChartPara read
				// from reportsMD.
				returnChartWordDoc(title, document, chartNames[index], ReportUtils.STATS_REPORT, reportType, title,activeDC);
				// A single chart returns early after the legend table and note; the finally block
				// still clears the zone fields and closes the stream.
				if (statsType.length == 1)
				{
					String[][] header = GraphsPDF.fillLowerDataForStats(reportSetInfo, null);
					addTableForStats(header, header.length,	header[0].length, displayLabels, columnAlignments, widths, isFromChartDownload);
					
					// The note is skipped when noteFlag is null, empty or the text "null".
					if(noteFlag != null && !noteFlag.equals("") && !noteFlag.equals("null"))
					{
						Font f = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
						document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", f));
					}
					
					document.close();
					
					return fileName;
				}
				// Without tiling, every chart except the last is followed by a new page.
				if (flagIf == 0 && index != statsType.length - 1) 
					{
						if (!document.newPage())
							Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Error in creating new page.");
				}
				index++;
			}
			String[][] header = GraphsPDF.fillLowerDataForStats(reportSetInfo, null);
			addTableForStats(header, header.length,	header[0].length, displayLabels, columnAlignments, widths, isFromChartDownload);
			if(noteFlag != null && !noteFlag.equals("") && !noteFlag.equals("null"))
			{
				Font f = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
				document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", f));
			}
			
			document.close();
		} catch (DocumentException de) {
			Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception", de);
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception", e);
		}finally
		{
			zoneId1 = null;
			zoneUnit1 = null;
			if (fout != null) {
				try {
					fout.close();
				} catch (Exception ex) {
					Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception", ex);
				}
			}
		}
		return fileName;
	}
	
	/**
	 * Summary report with one section per data-centre key: a "DC Name:" heading, that key's
	 * summary tables through addTableSummary, then two blank lines. Sections follow the HashMap's
	 * key order, which is not defined.
	 */
	public static String generateWordDocForSummaryForMultiDC(String title, String docName1, String docName2, 
			HashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> tables, 
			int[] colWidth, String[] header, String loginLevel) {
		Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
		String fileName = "";
		try {
			boolean isReportOnCommonFolder;
			FileOutputStream fout;
			// An empty docName1 writes to docName2 as a full path. Otherwise the file is docName1
			// + docName2 + counter + ".rtf" under the common directory.
			if (docName1.equals("")) {
				fileName = docName2;
				fout = new FileOutputStream(fileName);
				isReportOnCommonFolder = false;
			} else {
				fileName = docName1 + docName2 + counter + ".rtf";
				fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
						+ fileName);
				isReportOnCommonFolder = true;
				counter++;
			}
			Rectangle rect = new Rectangle(PageSize.A4.rotate());
			document = new Document(rect);
			document.setPageSize(rect);
			RtfWriter2.getInstance(document, fout);
			document.setMargins(20, 20, 5, 5);
			setFooter(title, 0, false);
			if (tables != null && tables.size() > 0) {
				document.open();
				Image logo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				new Table(3);
				Table parentTable = new Table(3);
				int headerWidths[] = { 80, 10, 200 };
				parentTable.setWidths(headerWidths);
				parentTable.setWidth(100);

				Paragraph paraLogo = new Paragraph("");
				paraLogo.add(logo);
				Cell cell1 = new Cell();
				// Same logo scaling as returnLogoTableForStats, chosen from osName and the output
				// location, after which osName is cleared.
				if (osName != null) {
					if (osName.contains("Linux")) {
						logo.scalePercent(280F, 15F);
					} else if (!isReportOnCommonFolder) {
						logo.scalePercent(450F, 400F);
					} else if (isReportOnCommonFolder) { 
						logo.scalePercent(200F, 200F);
					} else {
						logo.scalePercent(280F, 150F);
					}
				} else {
					logo.scalePercent(100F, 100F);
				}

				logo.setBorderColor(new Color(255, 255, 255));
				cell1.addElement(paraLogo);
				cell1.setBorderColor(new Color(255, 255, 255));

				Cell cell2 = new Cell();
				cell2.setBorderColor(new Color(255, 255, 255));

				RtfFont titleFont = new RtfFont("Verdana", 15.0f);
				titleFont.setColor(new java.awt.Color(79, 129, 190));
				titleFont.setStyle(Font.BOLD);
				Paragraph cell3Para = new Paragraph(title, titleFont);
				Cell cell3 = new Cell(cell3Para);
				cell3.setBorderColor(new Color(255, 255, 255));
				cell3.setVerticalAlignment(Cell.ALIGN_CENTER);
				parentTable.addCell(cell1);
				parentTable.addCell(cell2);
				parentTable.addCell(cell3);
				osName=null;
				document.add(parentTable);

				for(String dc:tables.keySet())
				{
					ArrayList<HashMap<String, ArrayList<String>>> arraylst = tables.get(dc);
					Paragraph para = new Paragraph("DC Name: "+dc+"\n", new RtfFont("Arial", 18, Font.BOLD, new Color(0, 0, 0)));
					document.add(para);
					if (arraylst != null)
					{
						addTableSummary(arraylst, "", header, null, colWidth, loginLevel);
					}
					Paragraph p1 = new Paragraph(Chunk.NEWLINE);
					document.add(p1);
					p1 = new Paragraph(Chunk.NEWLINE);
					document.add(p1);
				}
			}

			document.close();
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
		}
		return fileName;
	}

	/**
	 * Single summary report. noteFlag only needs to be non-null for the note to be added, and
	 * zoneUnit and zoneId are the footer's label and zone.
	 */
	public static String generateWordDocForSummary(String title, String docName1, String docName2, 
			ArrayList<HashMap<String, ArrayList<String>>> table, 
			int[] colWidth, String[] header, String loginLevel, String noteFlag, String zoneId, String zoneUnit) {
		Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
		String fileName="";
		try {
			boolean isReportOnCommonFolder;
			FileOutputStream fout;
			if (docName1.equals("")) {
				fileName = docName2;
				fout = new FileOutputStream(fileName);
				isReportOnCommonFolder = false;
			} else {
				fileName = docName1 + docName2 + counter + ".rtf";
				fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
						+ fileName);
				isReportOnCommonFolder = true;
				counter++;
			}
			Rectangle rect = new Rectangle(PageSize.A4.rotate());
			document = new Document(rect);
			document.setPageSize(rect);
			RtfWriter2.getInstance(document, fout);
			document.setMargins(20, 20, 5, 5);
			setFooter(title, 0, false, zoneUnit, zoneId);
			if (table != null) {
				document.open();
				Image logo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				
				new Table(3);
				Table parentTable = new Table(3);
				int headerWidths[] = { 80, 10, 200 };
				parentTable.setWidths(headerWidths);
				parentTable.setWidth(100);

				Paragraph paraLogo = new Paragraph("");
				paraLogo.add(logo);
				Cell cell1 = new Cell();
				if (osName != null) {
					if (osName.contains("Linux")) {
						logo.scalePercent(280F, 15F);
					} else if (!isReportOnCommonFolder) {
						logo.scalePercent(450F, 400F);
					} else if (isReportOnCommonFolder) {
						logo.scalePercent(200F, 200F);
					} else {
						logo.scalePercent(280F, 150F);
					}
				} 
				else
				{
					logo.scalePercent(100F, 100F);
				}

				logo.setBorderColor(new Color(255, 255, 255));
				cell1.addElement(paraLogo);
				cell1.setBorderColor(new Color(255, 255, 255));

				Cell cell2 = new Cell();
				cell2.setBorderColor(new Color(255, 255, 255));

				RtfFont titleFont = new RtfFont("Verdana", 15.0f);
				titleFont.setColor(new java.awt.Color(79, 129, 190));
				titleFont.setStyle(Font.BOLD);
				Paragraph cell3Para = new Paragraph(title, titleFont);
				Cell cell3 = new Cell(cell3Para);
				cell3.setBorderColor(new Color(255, 255, 255));
				cell3.setVerticalAlignment(Cell.ALIGN_CENTER);
				parentTable.addCell(cell1);
				parentTable.addCell(cell2);
				parentTable.addCell(cell3);
				osName=null;
				document.add(parentTable);

				addTableSummary(table, "", header, null, colWidth,loginLevel);
				if(noteFlag != null)
				{
					Font f = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", f));
				}

				document.close();
			}
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
		}
		return fileName;
	}

	// Contents summaries --> Summary Txs = Map<Key, String[][]>
	public static void addTableSummary(ArrayList<HashMap<String, ArrayList<String>>> transactionSummaries, String displayLabels, 
			String[] tagNames, int[] boldRows, int[] tableColumnWidth, String loginLevel
	) {
		// Turns each section's map of "#@"-joined rows into tables. tagNames[index] is the section
		// title and tableColumnWidth[index] its column count, not a width. The two error sections
		// instead take the token count of their first row.
		Log.debugLog(className, "addTableStats", "", "", "Method Called");
		try {
			String[][] Summary_Txs = null;
			int rows = 0;

			for (int index = 0; index < transactionSummaries.size(); index++) {
				ArrayList<String> tempList = new ArrayList<String>();
				HashMap<String, String[][]> transactionTempMap = new HashMap<String, String[][]>();
				LinkedHashMap<String, String[][]> transactionSummaryMap = new LinkedHashMap<String, String[][]>();
				HashMap<String, ArrayList<String>> transactionSummaryTree = transactionSummaries.get(index);
				Summary_Txs = null;
				for (String key : transactionSummaryTree.keySet()) {
					final ArrayList<String> al = transactionSummaryTree.get(key);
					Summary_Txs = new String[al.size()][tableColumnWidth[index]];
					// error tables take their column count from the first row
					if(tagNames[index].equals("Overall Transaction Error") 
							|| tagNames[index].equals("Transaction Error Status Code"))
					{
						String tempItem = al.get(0);
						String[] items = tempItem.split("#@");
						Summary_Txs = new String[al.size()][items.length];
					}
					for (int i = 0; i < al.size(); i++) {
						tempList.add(al.get(i));
						String item = al.get(i);
						String[] temp = item.split("#@");
						// A row with more tokens than the column count throws, and the catch
						// around the loop then ends all later sections.
						for (int j = 0; j < temp.length; j++) {
							Summary_Txs[i][j] = temp[j];
						}
						rows++;
					}
					transactionTempMap.put(key, Summary_Txs);
				}
				// Key selection: for ordinary sections, a non-empty loginLevel lists
				// comma-separated keys and sets their order, so "B, A" shows B then A; a listed
				// key with no data is logged and skipped later. An empty loginLevel shows every
				// key in the map's order. The two information sections show only the
				// "TestInformation" key.
				if(!(tagNames[index].equals("Test Information") || tagNames[index].equals("Session Information")))
				{
					if(!loginLevel.equals("")) //filter
					{
						String[] keys = loginLevel.split(",");
						if(keys.length > 0)
						{
							for(int counter = 0; counter < keys.length; counter++)
							{
								transactionSummaryMap.put(keys[counter].trim(), transactionTempMap.get(keys[counter].trim()));
							}
						}
						else
						{
							transactionSummaryMap.putAll(transactionTempMap);
						}
					}
					else
					{
						transactionSummaryMap.putAll(transactionTempMap);
					}
				}
				else if(transactionTempMap != null)
				{
					//for test information and session information only display the test information tag
					transactionSummaryMap.put("TestInformation", transactionTempMap.get("TestInformation"));
				}
				addTableForSummary(transactionSummaryMap, tableColumnWidth[index], tagNames[index]);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "addTableStats", "", "", "Exception", e);
		}
	}

  // Adds one titled table per map entry; each value holds the column headers in row 0 and the data rows after it.
  public static void addTableForSummary(LinkedHashMap<String, String[][]> LinkedHashMap, int maxColumns, String title) {
  // For each entry it draws a heading row naming the key, then a new table holding the header row
  // and the body rows; a section title band goes above the first drawn entry. j counts only drawn
  // entries, because a null value skips the increment, so the band lands above the first entry
  // that has data.
  Log.debugLog(className, "addTableForStats", "", "", "Method Called");
  int j = 0;
  Set setMap = LinkedHashMap.keySet();
  Iterator i = setMap.iterator();

  while (i.hasNext()) {
    Object mapKey = i.next();
    String key = mapKey.toString();

    String[][] value = LinkedHashMap.get(mapKey);
    if(value == null)
    {
      Log.errorLog(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = "+title+" , with preset Name = "+key);
      continue;
    } 
    int rows = value.length;
   	// Error sections take their column count from the entry's header row, and that value stays for
   	// later entries.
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

    alignCell = new String [columns];

    try {
    float widths[] = new float[maxColumns];
    int partCount = 0;
    // The title band is skipped when the first entry is TestInformation, because that entry's
    // heading row prints the section title itself.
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
      table = new Table(columns);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", ex);
    }
    table.setWidth(100);
    table.setAlignment(Element.ALIGN_CENTER);
    // When there is more than the header row, row 0 is marked as the table's header row.
    if(rows != 1)
      table.setLastHeaderRow(0);
    // This loop created colun headers
    for (col = 0; col < maxColumns; col++) {
      cell = new Cell(new Paragraph(value[0][col], fonttr));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setVerticalAlignment(Element.ALIGN_CENTER);
      cell.setBackgroundColor(new Color(79, 129, 190));
      // Column widths by position: 245 for the first, 60 for the second to fourth, then 120, 100
      // and 110 for the fifth to seventh, 90 for the ninth, 190 for the tenth and 60 for the rest.
      // Five columns give 245, 60, 60, 60, 120.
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
      // Title-specific widths replace these. Test or Session Summary use 260 then 230, Test or
      // Session Information use 150 for the first and third columns and 250 otherwise, and Other
      // Information sets 100 and 350 for the first two.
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
        if(col==0 || col==2) 
          widths[col] = 150;
        else
         widths[col] = 250;
        table.setWidths(widths);
      }
      else if(title.equalsIgnoreCase("Other Information"))
      {
          widths[0] = 100;
          widths[1] =350;
          table.setWidths(widths);
      }
      // The three information sections are key-and-value lists, so their header cells are not
      // added.
      if(!title.equalsIgnoreCase("Test Information") && !title.equalsIgnoreCase("Session Information") && !title.equalsIgnoreCase("Other Information"))
      {
        table.addCell(cell);
      }
    }

    int index = 0;
    col = maxColumns;
    String REGEX_FOR_NUMERIC_VALUE = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
    String REGEX_FOR_TIME = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
    for (int bodyrow = 1; bodyrow <= rows - 1; bodyrow++) {
      int indexTableCellAlign = 0;
      if (bodyrow % FRAGMENT_SIZE == FRAGMENT_SIZE - 1) {
        document.add(table);
        table.deleteAllRows();
      }
      int indexCell =0;

      //For Body fragment 
      for (int bodycol = 0; bodycol < maxColumns; bodycol++) {
        Paragraph p = null;
        // Short rows are padded with blank cells up to maxColumns. Null values lose their borders,
        // except for a right border on the row's last value.
        if(value[bodyrow].length <= bodycol)
          cell = new Cell(new Paragraph(" ", fontt));
        else 
          cell = new Cell(new Paragraph(value[bodyrow][bodycol], fontt));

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
        // Information sections end borderless and left-aligned, whatever their content type.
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
        j++;
    }
  }

  /**
   * Writes the alert digest to netStormInstallPath/fileName.rtf: a header band with the logo and a
   * constant title, one table per inner list, and a link to downloadReportPath. Returns true
   * unless an exception occurs, including when the list is null and no content is written.
   */
  public static boolean alertDigestReportDownload(ArrayList<ArrayList<String>> alertDetailReportList, String netStormInstallPath, String fileName, String downloadReportPath) 
  {
    Log.debugLogAlways(className, "alertDigestReportDownload", "", "", "Method Called");
    Cell cell = null;
    Boolean logoExist = false;
    try 
    {
      FileOutputStream writer = new FileOutputStream(netStormInstallPath + "/"+ fileName + ".rtf");
      counter++;     
      com.lowagie.text.Rectangle reportOrientation = new Rectangle(PageSize.A4.rotate());
      document = new Document(reportOrientation);
      document.setPageSize(reportOrientation);

      RtfWriter2.getInstance(document, writer);
      document.setMargins(20, 20, 5, 5);

       setFooter("Alert Digest Report", 0, false);
      if (alertDetailReportList != null)
      {
        document.open();

        String netstormPath;
        netstormPath =Config.getWorkPath();

        Image image = Image.getInstance(netstormPath + "/webapps/netstorm/images/logo.png");

        Table tableForImage  = new Table(3);
        Paragraph paragraph;
        Table imageTable = new Table(3);	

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
        // The link text is an Anchor whose reference is downloadReportPath, placed alone in a
        // borderless full-width cell.
        Anchor anchor = new Anchor("Click this link to open Web Dashboard and get details about the alerts using alert history section", fonttr);
        anchor.setReference(downloadReportPath);

        Cell cell1 = new Cell(new Paragraph(anchor));
        cell1.setBorder(Cell.NO_BORDER);
        cellTable.addCell(cell1); 
        document.add(cellTable);


        document.close(); 
      }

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

  /**
   * Each inner list becomes one table whose rows are its entries split on "#@". The column count
   * comes from the first entry, so later rows with fewer parts leave nulls, and rows with more
   * parts throw and stop the remaining tables.
   */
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

  /**
   * Chooses one of three layouts from the data. A first cell starting with "Report Name" gives a
   * details block, a two-column table whose second row starts with "Count" gives a count block,
   * and anything else gives a grid whose row 0 is a header.
   */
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
      // Details-block widths are 150 for the second column and 100 for the others. The count block
      // uses 100 and 800, so its text column takes about 89 percent. The grid gives every column
      // the same weight.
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
      // Row 0 is part of this loop, so it is striped like a body row (even rows tinted) and counts
      // toward FRAGMENT_SIZE writes, unless the layout restyles it below.
      for (int bodyrow = 0; bodyrow < rows; bodyrow++) 
      {
        int indexTableCellAlign = 0;
        if (bodyrow % FRAGMENT_SIZE == FRAGMENT_SIZE - 1) {
          document.add(table);
          table.deleteAllRows();
        }
        for (int bodycol = 0; bodycol < maxColumns; bodycol++) 
        {
          Paragraph p = null;
          cell = new Cell(new Paragraph(value[bodyrow][bodycol], fontt));

          cell.setVerticalAlignment(Element.ALIGN_CENTER);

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

          // Layout overrides are applied last. Every details-block cell is borderless and
          // left-aligned on the header colour. Count-block cells are borderless and left-aligned
          // on their own tint. In the grid, row 0 cells are rebuilt in 14-point bold white,
          // centred on the header colour, and row 0 becomes the header row.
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
            header.setVerticalAlignment(Element.ALIGN_CENTER);
            cell = header;
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(new Color(79, 129, 190));
            table.setLastHeaderRow(0);  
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
   * Adds a one-cell, full-width, borderless band with the title in 12-point bold white on the
   * header colour; it is used for alert section headings.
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
  /**
   * Local check of the fourteen-argument generateWordDoc. It builds a 200 by 6 table of "xyz" with
   * columns 2 and 3 skipped, so each of the two tables has 4 columns. The four h1 strings become
   * the heading block: "This" in the first style, "is" and "a" in the middle style and "test." in
   * the last.
   */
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
    // The empty second argument writes straight to the given file path. The eighth and thirteenth
    // arguments are the skip lists, "xyz.png" is read as an image under the common directory, and
    // the empty last argument selects the default logo.
    generateWordDoc("Local Testing of rtf generation" , "", "/home/user/Reports/PDF/PDFTest/MyLocalRTF.rtf", h1, "xyz.png", value1, maxC, columnDetails, h1, "xyz.png", value1, maxC, columnDetails1, netstormInstallDir);

  }

}
