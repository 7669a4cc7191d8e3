package pac1.Bean;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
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

/**
 * All state is static and shared, so report generation must not run on two threads at once, and
 * values left by one call are seen by the next.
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
	static String strImageName = "";
	static String title = "";
	static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy HH:mm");
	static int counter = 1;
	static CellStyle evenRowcellStyle = null;
	static CellStyle oddRowcellStyle = null;
	static Font tableFont = null;
	static Font paraFont = null;
	static Font paraFontBI = null;
	static Font paraFontI = null;
	static XSSFCellStyle cellStyle_LEFT_XSSF_ODD = null;
	static XSSFCellStyle cellStyle_RIGHT_XSSF_ODD = null;
	static XSSFCellStyle cellStyle_CENTER_XSSF_ODD = null;
	static XSSFCellStyle cellStyle_LEFT_XSSF_EVEN = null;
	static XSSFCellStyle cellStyle_RIGHT_XSSF_EVEN = null;
	static XSSFCellStyle cellStyle_CENTER_XSSF_EVEN = null;
	static XSSFCellStyle formatCellcellStyle = null;
	static CellStyle cellStyleNumeric = null;
	static CellStyle cellStyleString = null;
	static int colCounter = 0;
	static int cellWidthCounter = 0;
	static String[] tableCellAlignmentArray = new String[0];
	static int[] cellWidth = new int[0];
	static int firstRowColumnLength = 0;
	static String[] alignCell = {""};
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];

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
			cellStyle.setVerticalAlignment((short) CellStyle.VERTICAL_CENTER);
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
			cellStyle.setVerticalAlignment((short) (CellStyle.VERTICAL_CENTER));

			cellStyle.setFillForegroundColor(new XSSFColor(new Color(79, 129, 190)));

			cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);

			Font font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
			((XSSFFont) font).setColor(new XSSFColor(new Color(255, 255, 255)));
			cellStyle.setFont(font);
			cellStyle.setVerticalAlignment((short) CellStyle.VERTICAL_CENTER);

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
		
		int[] correctedFirstTableAligArr = firstTableAlignArr;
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
						(String) arrTempList.get(m));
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
					correctedFirstTableAligArr, firstTableheaderCount, secondTableHeaderCount,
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
}
