package pac1.Bean;

import com.lowagie.text.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Every field is static and shared by all calls. The generate methods reset the row cursor and
 * counters at the start and clear the alignment and width arrays at the end, so reports are built
 * one at a time.
 */
public class Excel {

	static Workbook workbook = null;
	static String className = "Excel";
	static Sheet sheetCell = null;
	static int i = 0;
	static int secondHeader = 0;
	static int increment = 0;
	static String[] arrSkip = null;
	static int colCountForSecondNew;
	static String title = "";
	/**
	 * File-name suffix that grows by one for each file written into the common path, so repeated
	 * reports get distinct names.
	 */
	static int counter = 1;

	static CellStyle evenRowcellStyle = null;
	static CellStyle oddRowcellStyle = null;

	static Font tableFont = null;
	static CellStyle cellStyle_LEFT = null;
	static CellStyle cellStyle_RIGHT = null;
	static CellStyle cellStyle_CENTER = null;
	static CellStyle leftCellStyle = null, rightCellStyle = null;
	static CellStyle cellStyleNumeric = null;
	static CellStyle cellStyleString = null;

	static String[] tableCellAlignmentArray = {};
	static int[] cellWidth = {};
	static int firstRowColumnLength = 0;

	static String[] alignCell = { "" };
	static String[] secondTableCellAlignArr = {};
	static int[] cellWidthSecond = {};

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

			int firstIndex = i;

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

			int firstIndex = i;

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
								String tempStr = (String) value.get(arr);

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
				if (graphImage.width() > 1300) {
					int finalWidht = (int) (graphImage.width()) / 10 / 5;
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

}
