package pac1.Bean;

import java.awt.Color;
import java.util.ArrayList;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;

/**
 * Static helpers that write report rows into a POI workbook. All styles and the workbook live in
 * class-wide fields, so every caller shares one set.
 */
@SuppressWarnings("deprecation")
public class Excel {

	static Workbook workbook = null;
	static String className = "Excel";
	static int i = 0;
	static String strImageName = "";
	static CellStyle cellStyle_LEFT = null;
	static CellStyle cellStyle_RIGHT = null;
	static CellStyle cellStyle_CENTER = null;
	static XSSFCellStyle cellStyle_LEFT_XSSF_ODD = null;
	static XSSFCellStyle cellStyle_RIGHT_XSSF_ODD = null;
	static XSSFCellStyle cellStyle_CENTER_XSSF_ODD = null;
	static XSSFCellStyle cellStyle_LEFT_XSSF_EVEN = null;
	static XSSFCellStyle cellStyle_RIGHT_XSSF_EVEN = null;
	static XSSFCellStyle cellStyle_CENTER_XSSF_EVEN = null;
	static XSSFCellStyle formatCellcellStyle = null;
	static CellStyle leftCellStyle = null;
	static CellStyle rightCellStyle = null;
	static CellStyle cellStyleNumeric = null;
	static CellStyle cellStyleString = null;
	static String pageName = null;



	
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
					HSSFCell rowPageNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (1));
					rowPageNameValue.setCellType(HSSFCell.CELL_TYPE_STRING);
					rowPageNameValue.setCellValue(harInfo.getPageName());
					
					rowPageNameValue.setCellStyle(cellStyle(true, workbook, false, false));
					Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = " + pageName);

				}

				// The merge is fixed at columns 2 and 3. It covers the name cell and its blank
				// partner only when colStartIndex is 2.
				CellRangeAddress nameRange = new CellRangeAddress(
						(int) rowObjectArray.get(i).getRowNum(),
						(int) rowObjectArray.get(i).getRowNum(),
						(int) 2,
						(int) 3);
				wbSheet.addMergedRegion(nameRange);

				HSSFCell rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (colStartIndex));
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
				rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
				nameCellStyle = cellStyle(false, workbook, false, true);
				nameCellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);
				rowNameValue.setCellStyle(nameCellStyle);

				rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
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
					rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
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

				
				rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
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

				
				rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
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

				
				rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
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

				
				rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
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
				rowNameValue = (HSSFCell) rowObjectArray.get(i).createCell((short) (++colIndex));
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
}
