package pac1.Bean;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.util.ArrayList;

public class WordDoc {
	static String zoneId1 = null;
	static String zoneUnit1 = null;
	static String className = "WordDoc";
	static int counter = 1;
	private static int FRAGMENT_SIZE = 50;
	private static Document document = null;
	private static Float padding = 3f;
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
	static ArrayList arrImageList = new ArrayList();
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
	static String[] arrSkipIndex = {""};
	static String[][] arrWordPattern = {{}, {}};
	static int currentTableIndex = 0;
	static String strLogoName = "";
	public static boolean isLogoWithCustom = false;
	public static String strCustomDir = "";
	static int imageIndex = 0, dataIndex = 0;
	static String alignArr = null;
	static String[] tableCellAlignmentArray = new String[0];
	static int[] cellWidth = new int[0];
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];
	static int firstRowColumnLength = 0;
	static String[] alignCell ={""};
	private static String osName = null;
	private static Float paddingHar = 4f;
	public static boolean isFromChartDownload = false;
	public static boolean isFromCompare = false;
	public static String activeDC = "";
	public static String Filter = "";
	public static boolean isForAlert = false;
	private static boolean isFromAlert = false;
	private static final String nbhNote = "NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.";

	/**
	 * A null argument is ignored and the previous OS name is kept.
	 */
	public static void setOSName(String oSName) {
		if (oSName != null)
			osName = oSName;
	}

	/**
	 * Returns null when the cell cannot be built, for example when a colour component is outside
	 * 0–255 and Color rejects it.
	 */
	private static Cell getFormattedHarCell(String data, int fR, int fG, int fB, int dataAlign, RtfFont cellFont)
	{
		Log.debugLog(className, "getFormattedHarCell", "", "", "Method started");
		Cell rtfCell = null;
		try {
			rtfCell = new Cell(new Paragraph(data, cellFont));
			rtfCell.setHorizontalAlignment(dataAlign);
			rtfCell.setNoWrap(false);
			rtfCell.setVerticalAlignment(Cell.ALIGN_CENTER);
			rtfCell.setBackgroundColor(new Color(fR, fG, fB));
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFormattedHarCell", "", "", "Exception", e);
			return null;
		}
		return rtfCell;
	}

	private static Table getTable(int colsize) {
		Log.debugLog(className, "getTable", "", "", "Method started");
		Table table = null;
		try {
			table = new Table(colsize);
			// The width is a percentage, so the table spans the full page width.
			table.setWidth(100);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTable", "", "", "Exception", e);
			return null;
		}
		return table;
	}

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
			// The header array is reused for the data row, so each value stays under the header at
			// the same index.
			strArr[0] = strEnv;
			strArr[1] = trNo;
			String[] startArr = null;
			String strDate = "NA", strTime = "NA";
			// Splitting on single spaces takes the first token as the date and the last as the
			// time, so extra tokens in between are ignored. Fewer than two tokens leaves both as
			// "NA". A null startTime throws here; the catch below logs it and the table is never
			// added.
			startArr = startTime.split(" ");
			if (startArr.length >= 2) {
				strDate = startArr[0];
				strTime = startArr[startArr.length - 1];
			}
			strArr[2] = strDate;
			strArr[3] = strTime;
			strArr[4] = NSVersion;
			int fR, fG, fB;
			// The data row is white (255,255,255), unlike the header fill (180,198,231).
			fR = 255;
			fG = fB = 255;
			for (int i = 0; i < strArr.length; i++) {
				// Only the Environment column is left-aligned; every other value is right-aligned.
				dataAlign = (i == 0 ? Cell.ALIGN_LEFT :  Cell.ALIGN_RIGHT);
				table.addCell(getFormattedHarCell(strArr[i], fR, fG, fB, dataAlign, dataFont));
			}
			doc.add(table);
		} catch (Exception e) {
			Log.stackTraceLog(className, "fillEnvTable", "", "", "Exception", e);
		}
	}

}
