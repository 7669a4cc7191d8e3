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

public class PDF extends PdfPageEventHelper {
	public PDF() {
		
	}
	static String zoneId1=null;
	static String zoneUnit1=null;
	/**
	 * Assigns static fields, so every PDF instance shares the zone values of whichever was
	 * constructed last.
	 */
	public PDF(String zoneId, String zoneUnit) {

		zoneId1=zoneId;
		zoneUnit1=zoneUnit;
	}

	static String className = "PDF";
	static int counter = 1;
	protected BaseFont textFont;
	static String docTitle = "";
	protected PdfTemplate totalPagesTemplate;
	private static Document document = null;
	private static Float padding = 4f;
	private static Float paddingHar = 2f;
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
	static ArrayList arrImageList = new ArrayList();
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
	static String[] arrSkipIndex = {""};
	static String[][] arrPDFPattern = {{},{}};
	static int currentTableIndex = 0;
	static String strLogoName = "";
	public static boolean isLogoWithCustom = false;
	public static String strCustomDir = "";
	static int imageIndex = 0;
	static int dataIndex = 0;
	static String alignArr = null;
	public static String[] tableCellAlignmentArray = new String[0];
	public static int[] cellWidth = new int[0];
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];
	static int firstRowColumnLength = 0;
	static String[] alignCell = { "" };
	static boolean isFragmentFlag = true;
	static boolean isFromChartDownload = false;
	public static boolean isFromCompare = false;
	public static String Filter = "";
	public static boolean isFromWDLowerPanel = false;
	public static boolean isForAlert = false;
	private static final String nbhNote = "NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.";

	// builds a formatted pdf cell with given parameters
	private static PdfPCell getFormattedHarCell(String strText, int nRed, int nGreen, int nBlue, int nHAlign, Font oFont) {
			
		Log.debugLog(className, "getFormattedHarCell", "", "", "Method started");
		try {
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
			
			Log.debugLog(className, "getTable", "", "", "Method started");
			try {
				// Spans the full page width and is centred, so only the column count varies
				// between tables.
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
			Log.debugLog(className, "fillEnvTable", "", "", "Method started");
			Font oHeaderFont = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
			Font oRowFont = FontFactory.getFont("Verdana", 12, Font.NORMAL, Color.black);
			
			try {
				String startDate = "NA";
				String startTime = "NA";
				// Splits on single spaces; the date is the first token and the time the last, so
				// any middle tokens are dropped. With fewer than two tokens, both stay "NA".
				String[] strDataArry = strstartDateTime.split(" ");
				if(strDataArry.length >= 2)
				{
					startDate = strDataArry[0];
					startTime = strDataArry[strDataArry.length - 1];
				}

				// Environment and TR Number are always shown; each present optional value adds one
				// column. For example, with no date or time but a version, there are 3 columns.
				int loopLength = 2;

				if(!startDate.equals("NA"))
					loopLength ++;
				
				if(!startTime.equals("NA"))
					loopLength ++;

				if(!strnsVersion.equals("NA"))
					loopLength ++;

				
				PdfPTable oEnvTable = getTable(loopLength);
				String[] arrHeaders = { "Environment", "TR Number", "Start Date", "Start Time", "NS Version" };
				
				// Skips the same optional columns counted above, so the header row fills exactly
				// loopLength cells.
				for (int nIndex = 0; nIndex < arrHeaders.length; nIndex++) {
					if(startDate.equals("NA") && nIndex == 2)
						continue;
					else if(startTime.equals("NA") && nIndex == 3)
						continue;
					else if(strnsVersion.equals("NA") && nIndex == 4)
						continue;

					oEnvTable.addCell(getFormattedHarCell(arrHeaders[nIndex], 180, 198, 231, Element.ALIGN_CENTER, oHeaderFont));
				}

				// Reuses the header array as the value row, with null marking a column that was
				// left out of the header row.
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
					// Environment and NS Version are left-aligned and the other values are
					// right-aligned.
					nAlignment = (nColumn==0 || nColumn==4) ? Element.ALIGN_LEFT :Element.ALIGN_RIGHT;
					PdfPCell nCurrentCell = getFormattedHarCell(strCellValue, 255, 255, 255, nAlignment, oRowFont);
					oEnvTable.addCell(nCurrentCell);
					
				}
				// If anything above throws, the exception is logged and the table is never added
				// to the document.
				oDocument.add(oEnvTable);

			} catch (Exception e) {
				Log.stackTraceLog(className, "fillEnvTable", "", "", "Exception", e);
			}

		}

}
