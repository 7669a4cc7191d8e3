/*
 * Compares two .xls workbooks sheet by sheet. It colours each cell of the current workbook whose
 * numeric value differs from the baseline by more than a percentage, and appends that cell to
 * logFile.txt. main parses the options, then sets the thresholds, the output path and an optional
 * JSON filter profile. execute then walks the baseline's sheet names and calls compare for each
 * one. compare reads cells through two ExcelSheetInfo objects, asks checkFilteredData whether to
 * skip each cell and paints through updateColor; the modified current workbook is written once,
 * after the last sheet.
 */
package pac1.Bean;

import com.google.gson.Gson;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ListIterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;

/**
 * Compare the cell values between two MS Excel xls files and highlights Those
 * cells with different values.
 *
 */
public class CompareMultipleSheet {
	/**
	 * Each wraps one workbook opened in the constructor; open must be called for a sheet before
	 * the getters return that sheet's data.
	 */
	private ExcelSheetInfo baselineSheet;
	private ExcelSheetInfo currentSheet;

	/**
	 * Percent thresholds where zero means unset, so setParameters substitutes 20 and 10 and a
	 * threshold of exactly 0 cannot be requested.
	 */
	private double criticalPct = 0;
	private double warningPct = 0;

	/** Output file name. */
	private String outputFile = null;
	/**
	 * Path of the current workbook, from which setParameters builds the default output name.
	 */
	private String inputFile = null;

	/**
	 * Exclusion rules filled by parseJsonFile and consulted only while isFilterProfile is true.
	 */
	FilterProfile filterprofile;
	String filterpath = "";
	boolean isFilterProfile = false;
	/**
	 * Result of the last filter check; it stays true for every cell when no profile is loaded, and
	 * otherwise is recomputed for each cell before the comparison.
	 */
	boolean checkFlag = true;

	/**
	 * Created lazily on the current workbook and shared: every red cell uses rCellStyle and every
	 * green cell uses gCellStyle.
	 */
	CellStyle rCellStyle = null;
	CellStyle gCellStyle = null;

 /**
  * Both workbooks are opened here and a failed open is only logged; the input path is kept for
  * setParameters.
  */
 public CompareMultipleSheet(String baselineFile, String inputFile) {
        this.inputFile = inputFile;
        this.baselineSheet = new ExcelSheetInfo(baselineFile);
          this.currentSheet = new ExcelSheetInfo(inputFile);
		
}

	/**
	 * Sets the default parameters. No modification if it is already set.
	 */
	public void setParameters() {
		// Example: input /data/run.xls gives /data/output.run.xls, while an output already set by
		// main is kept.
		if (outputFile == null) {
			File in = new File(this.inputFile);
			outputFile = new File(in.getParentFile(), "output." + in.getName()).getPath();
		}

		if (criticalPct == 0) {
			criticalPct = 20; // 20% as threshold
		}

		if (warningPct == 0) {
			warningPct = 10; // 10% as threshold
		}
	}

	public void parseJsonFile(String strPathName) {
		// Filtering is switched on before the file is read. A missing file switches it off again
		// without a message.
		isFilterProfile = true;
		try {
			StringBuilder sb = new StringBuilder();
			BufferedReader br = new BufferedReader(new FileReader(strPathName));
			String line = br.readLine();

			while (line != null) {
				sb.append(line);
				sb.append(System.lineSeparator());
				line = br.readLine();
			}
			br.close();
			// The whole file is joined into one string first because Gson parses it into
			// FilterProfile in a single call.
			filterprofile = new Gson().fromJson(sb.toString(), FilterProfile.class);

		} catch (FileNotFoundException e) {
			isFilterProfile = false;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restyles cell (rno, cno) of the named sheet with the given shared style, resetting fill
	 * colour, solid pattern and thin borders each time; the cell's previous style is replaced, not
	 * merged.
	 */
	private void updateColor(HSSFWorkbook wb, int rno, int cno, short color, String sheet, CellStyle sh) {
		
		HSSFSheet s = null;
		s = wb.getSheet(sheet);
		Row row = null;
		Cell cell = null;
		row = s.getRow(rno);
		cell = row.getCell(cno);
		sh.setFillForegroundColor(color);
		sh.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		sh.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		sh.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		sh.setBorderRight(HSSFCellStyle.BORDER_THIN);
		sh.setBorderTop(HSSFCellStyle.BORDER_THIN);

		cell.setCellStyle(sh);

	}

	/**
	 * Writes a workbook to the output file.
	 * 
	 * @param wb
	 *            The workbook to write.
	 */
	public void writeFile(HSSFWorkbook wb) {
		// Opens the output path and saves the workbook; any failure is logged and not rethrown.
		Log.debugLog("CompareSheet", "writeFile", "", "", "compare sheet resultant path-" + this.outputFile);
		File file = new File(this.outputFile);
		try {
			FileOutputStream out = new FileOutputStream(file);
			wb.write(out);
			out.close();
		} catch (FileNotFoundException ex) {
			Log.stackTraceLog("CompareMultipleSheet", "writeFile", "", "", "Exception- ", ex);
		} catch (IOException ex) {
			Log.stackTraceLog("CompareMultipleSheet", "writeFile", "", "", "Exception- ", ex);
		}
	}

	/**
	 * Compare all numeric values in sheets with the same name assuming the
	 * sheets having the same rows and columns. Highlights are set when the
	 * difference is more than the threshold.
	 * 
	 * @param sheetName
	 * @param errMsg
	 * @throws IOException
	 */
	public boolean compare(String sheetName, StringBuilder errMsg) throws IOException {
		// Returns false when either workbook lacks the sheet, with the reason appended to errMsg;
		// otherwise returns true after every row is processed.
		double baselineDouble = 0;
		double currentDouble = 0;
		double difference = 0;

		if (!baselineSheet.open(sheetName, errMsg)) {
			Log.errorLog("CompareMultipleSheet", "compare", "", "", "Error in reading baseline sheet.");
			return false;
		}

		if (!currentSheet.open(sheetName, errMsg)) {
			Log.errorLog("CompareMultipleSheet", "compare", "", "", "Error in reading current sheet.");
			return false;
		}
		int rowCount = baselineSheet.getRows();
		rowCount = rowCount + 1;
		// getLastRowNum is a zero-based index, so the bound adds one to reach the last row; rows
		// missing in either sheet are skipped with a debug message.
		for (int i = 0; i < baselineSheet.getRows() + 1; i++) {
			Row fRow = baselineSheet.getSheet().getRow(i);
			Row sRow = currentSheet.getSheet().getRow(i);
			if (fRow != null && sRow != null) {
				short ce = fRow.getLastCellNum();
				// Columns run up to the baseline row's getLastCellNum, which is one past its last
				// cell index.
				for (int j = 0; j < ce; j++) {
					if (isFilterProfile) {
						// A false result marks the cell as excluded, so it is not compared.
						checkFlag = checkFilteredData(i, j, sheetName);
					}
					Cell firstCell = fRow.getCell(j);
					// Formulas are evaluated, so a formula cell is compared by its computed
					// number.
					CellValue cValueFirst = baselineSheet.getEvaluator().evaluate(firstCell);
					Object firstSheetCellValue = "";
					if (cValueFirst != null) {
						switch (cValueFirst.getCellType()) {
						case HSSFCell.CELL_TYPE_NUMERIC:
							firstSheetCellValue = cValueFirst.getNumberValue();
							break;

						case HSSFCell.CELL_TYPE_BLANK:
							break;

						// only numeric and blank cells are compared
						default:
							// continue jumps to the next column, so text, boolean or error cells
							// are never compared.
							continue;
						}
					} else {
						Log.debugLog("CompareMultipleSheet", "compare", "", "",
								"Cell value of baseline sheet is null");
					}

					Cell secondCell = sRow.getCell(j);

					CellValue cValueSecond = currentSheet.getEvaluator().evaluate(secondCell);
					Object secondSheetCellValue = "";
					if (cValueSecond != null) {
						switch (cValueSecond.getCellType()) {
						case HSSFCell.CELL_TYPE_NUMERIC:
							secondSheetCellValue = cValueSecond.getNumberValue();
							break;

						case HSSFCell.CELL_TYPE_BLANK:
							break;

						// only numeric and blank cells are compared
						default:
							continue;
						}
					} else {
						Log.debugLog("CompareMultipleSheet", "compare", "", "",
								"Cell value of the currentSheet is null");
					}
					// If either side kept its empty-string marker, because it was blank or
					// evaluated to null, the cell is skipped; only numeric pairs reach the
					// threshold test.
					if (firstSheetCellValue == "" || secondSheetCellValue == "") {

					} else {

							currentDouble = (Double) secondSheetCellValue;
							baselineDouble = (Double) firstSheetCellValue;
							// The sign is baseline minus current, but both threshold tests use its
							// absolute value against a share of the baseline's magnitude.
							difference = baselineDouble - currentDouble;
							if (checkFlag == true) {
								try {
									// The log is opened in append mode for each compared cell,
									// relative to the working directory; main deletes it at start
									// so each run begins empty.
									File file = new File("logFile.txt");
									// FileWriter is used to write the file
									FileWriter fr = new FileWriter(file.getAbsoluteFile(), true);

									BufferedWriter br = new BufferedWriter(fr);
									// Example with critical 20 and warning 10: baseline 200 and
									// current 150 give a difference of 50 > 40, so the cell turns
									// red and 25.0 is logged; current 175 gives 25, above 20 but
									// not above 40, so the cell turns green and 12.5 is logged.
									// With a baseline of 0, any nonzero difference is red and the
									// logged percentage stays 0.
									if (Math.abs(difference) > Math.abs(baselineDouble) * (criticalPct / 100)) {
										if (rCellStyle == null) {
											rCellStyle = currentSheet.getwb().createCellStyle();
										}

										updateColor(currentSheet.getwb(), i, j,
												IndexedColors.RED.getIndex(), sheetName, rCellStyle);
										double d = 0;
										if (baselineDouble != 0) {
											d = difference / baselineDouble * 100;
										}
										BigDecimal b_d = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);
										// Line format is sheet, row, column, baseline, current,
										// then the absolute percent change rounded half up to two
										// places.
										br.write(sheetName + "," + i + ", " + j + "," + firstSheetCellValue + ","
												+ secondSheetCellValue + "," + Math.abs(b_d.doubleValue()));
										br.write("\n");
										difference = 0;
										d = 0;
										br.close();

									} else if (Math.abs(difference) > Math.abs(baselineDouble) * (warningPct / 100)) {

										if (gCellStyle == null) {
											gCellStyle = currentSheet.getwb().createCellStyle();
										}
										updateColor(currentSheet.getwb(), i, j,
												IndexedColors.GREEN.getIndex(), sheetName, gCellStyle);
										double d = 0;
										if (baselineDouble != 0) {
											d = difference / baselineDouble * 100;
										}
										BigDecimal b_d = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);

										br.write(sheetName + "," + i + ", " + j + "," + firstSheetCellValue + ","
												+ secondSheetCellValue + "," + Math.abs(b_d.doubleValue()));
										br.write("\n");
										difference = 0;
										d = 0;
										br.close();

									} else {
										difference = 0;
										double d = 0;
										br.close();
									}
								} catch (Exception e) {

									e.printStackTrace();

								}
							} // end of boolean for filter

					}
				}
			} else {
				Log.debugLog("CompareMultipleSheet", "compare", "", "",
						"number of rows in baseline sheet is null");
			}
		}
		return true;
	}

	/**
	 * Returns false when a filter for this sheet matches the cell and true otherwise; the first
	 * match ends the search. Rows plus columns match one cell, rows only match a whole row,
	 * columns only match a whole column, and neither matches the whole sheet. Both are strings
	 * parsed with Integer.parseInt, so non-numeric text throws. Example: sheet S1 with rows 3 and
	 * no columns excludes every cell of row 3 in S1.
	 */
	public boolean checkFilteredData(int currentRow, int currentcell, String sheetname) {
		ListIterator<FilterParticulerCell> li = filterprofile.getFilters().listIterator();
		while (li.hasNext()) {

			FilterParticulerCell dimension = li.next();

			if (sheetname.equals(dimension.getSheetname())) {
				if (dimension.getRows() != null) {

					int rows = Integer.parseInt(dimension.getRows());
					if (rows == currentRow) {
						if (dimension.getColumns() != null) {
							int columnIndex = Integer.parseInt(dimension.getColumns());
							if (rows == currentRow && columnIndex == currentcell)
								return false;
						}

						else {

							return false;
						}

					}

				} else if (dimension.getColumns() != null) {

					int columnIndex = Integer.parseInt(dimension.getColumns());
					if (columnIndex == currentcell) {

						return false;
					}

				} else {

					return false;
				}

			}
		}
		return true;
	}

	/**
	 * Executes the comparison for every sheet of the baseline file.
	 */
	public void execute(String baselineFileNamePath) {
		// errMsg is shared by every sheet's compare call, so messages accumulate across sheets.
		StringBuilder errMsg = new StringBuilder();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(baselineFileNamePath);
			// The baseline is read again here only to list its sheet names in order; the
			// comparison itself uses the workbooks opened in the constructor.
			HSSFWorkbook wb = new HSSFWorkbook(fis);

			int sheetCount = wb.getNumberOfSheets();
			for (int i = 0; i < sheetCount; i++) {
				if (!compare(wb.getSheetName(i), errMsg)) {
					Log.errorLog("CompareMultipleSheet", "execute", "", "", "Error- The arguments passed are not valid");

				}

				// The current workbook, with all its highlights, is written once after the last
				// sheet; if there are no sheets, nothing is written.
				if (i == wb.getNumberOfSheets() - 1) {
					this.writeFile(currentSheet.getwb());

				}
			}
		} catch (IOException ex) {
			Log.stackTraceLog("CompareMultipleSheet", "execute", "", "", "Exception- ", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException ex) {
				Log.stackTraceLog("CompareMultipleSheet", "execute", "", "", "Exception- ", ex);
			}
		}
	}

	/**
	 * Shows the help.
	 */
	public static void showHelp() {
		System.err.println(
				"nsi_compare_xlsx <baseline-xlsx> <input-xlsx> [<warning threshold> <critical threshold> <output-xlsx>]");

	}

	/**
	 * Checks the argument length.
	 * 
	 * @param iLen
	 *            Length of argument.
	 */
	public static void checkArg(int iLen) {
		// Prints the help but does not stop the program, so main continues with whatever was
		// parsed.
		if (iLen < 2) {
			System.err.println("Error: Argument missing. ");
			showHelp();
		}

	}

	/**
	 * Main routine.
	 * 
	 * @param argv
	 *            Arguments
	 * @throws SecurityException
	 * @throws IOException
	 */
	public static void main(String[] argv) throws IOException, SecurityException {
		// Removes the append-only log of an earlier run.
		File file = new File("logFile.txt");
		if (file.exists()) {
			file.delete();
		}

		StringBuilder errMsg = new StringBuilder();
		String baselineSheetName = "";
		String inputwbSheetName = "";
		double dblCritical = 0;
		double dblWarning = 0;
		String filterJsonpath = "";
		String outputFileName = "";

		/* Startup Option */
		LongOpt[] longopts = new LongOpt[6];
		// Each long option maps to the letter handled below: m baseline, h input, o warning, p
		// critical, q output, r filter profile.
		longopts[0] = new LongOpt("baseline ", LongOpt.REQUIRED_ARGUMENT, null, 'm');
		longopts[1] = new LongOpt("input", LongOpt.REQUIRED_ARGUMENT, null, 'h');
		longopts[2] = new LongOpt("warning ", LongOpt.REQUIRED_ARGUMENT, null, 'o');
		longopts[3] = new LongOpt("critical ", LongOpt.REQUIRED_ARGUMENT, null, 'p');
		longopts[4] = new LongOpt("output", LongOpt.REQUIRED_ARGUMENT, null, 'q');
		longopts[5] = new LongOpt("profile ", LongOpt.REQUIRED_ARGUMENT, null, 'r');

		Getopt getopt = new Getopt("CompareMultipleSheet", argv, "m:h:o:p:q:r:", longopts);
		int iCnt = 0;
		int c;
		// iCnt counts recognised options, including ones whose number failed to parse; such a
		// threshold stays 0 and later takes its default.
		while ((c = getopt.getopt()) != -1) {
			switch (c) {
			case 'h':
				inputwbSheetName = getopt.getOptarg();
				iCnt++;
				break;

			case 'm':
				baselineSheetName = getopt.getOptarg();
				iCnt++;
				break;

			case 'o':
				try {
					dblWarning = Double.parseDouble(getopt.getOptarg());
				} catch (NumberFormatException e) {
					System.err.println("Error: Invalid Arguments");
					CompareMultipleSheet.showHelp();
				}
				iCnt++;
				break;

			case 'p':
				try {
					dblCritical = Double.parseDouble(getopt.getOptarg());
				} catch (NumberFormatException e) {
					System.err.println("Error: Invalid Arguments");
					CompareMultipleSheet.showHelp();
				}
				iCnt++;
				break;

			case 'q':
				outputFileName = getopt.getOptarg();
				iCnt++;
				break;
			case 'r':
				filterJsonpath = getopt.getOptarg();
				iCnt++;
				break;
			}

		}

		CompareMultipleSheet.checkArg(iCnt);
		try {
			if (iCnt >= 4) {
				// Only a message is printed and the run continues with the given thresholds.
				if (dblWarning > dblCritical) {
					System.err.println("Error: warning threshold can not be more than critical threshold");
				}
			}
		} catch (Exception e) {
			System.err.println("Error: Invalid Arguments");
			CompareMultipleSheet.showHelp();
		}

		CompareMultipleSheet csheets = new CompareMultipleSheet(baselineSheetName, inputwbSheetName);
		// Values left at 0 are not copied, so setParameters fills in the defaults.
		if (dblCritical != 0) {
			csheets.criticalPct = dblCritical;
		}

		if (dblWarning != 0) {
			csheets.warningPct = dblWarning;
		}
		if (filterJsonpath != "") {
			csheets.filterpath = filterJsonpath;
		}
		if (outputFileName != "") {
			csheets.outputFile = outputFileName;
		}

		// setParameters runs before the profile is parsed and before execute, so the output path
		// and thresholds are final when comparing starts.
		csheets.setParameters();
		if (filterJsonpath != "")
			csheets.parseJsonFile(csheets.filterpath);

		csheets.execute(baselineSheetName);
	}

	/**
	 * Holds one workbook and, after open, one of its sheets with a formula evaluator and its last
	 * row index; compare calls open on both instances for each sheet name.
	 */
	public class ExcelSheetInfo {

		FileInputStream fis = null;
		HSSFWorkbook wb;
		HSSFSheet sheet;
		HSSFColor color;
		HSSFFormulaEvaluator evaluator;

		int rows;
		String fileName;
		String sheetName;
		/**
		 * If opening fails, wb stays null and only a log entry is made.
		 */
		ExcelSheetInfo(String fileName) {

			this.fileName = fileName;
			// open file
			try {
				this.fis = new FileInputStream(fileName);
				this.wb = new HSSFWorkbook(fis);
			} catch (FileNotFoundException e) {
				Log.stackTraceLog("ExcelSheetInfo", "constructor", "", "", "exception in opening the file", e);
			} catch (IOException e) {
				Log.stackTraceLog("ExcelSheetInfo", "constructor", "", "", "exception in opening the file", e);
			}
		}

		public boolean open(String sheetName, StringBuilder errMsg) {
			try {
				this.sheetName = sheetName;
				this.sheet = this.wb.getSheet(this.sheetName);
				if (this.sheet == null) {
					errMsg.append("Invalid sheet name =  " + this.sheetName);
					return false;
				}

			} catch (Exception e) {
				Log.stackTraceLog("ExcelSheetInfo", "open", "", "", "exception in opening the file", e);
				return false;
			}

			this.evaluator = wb.getCreationHelper().createFormulaEvaluator();
			// This is the zero-based index of the last row, not a row count.
			this.rows = this.sheet.getLastRowNum();
			return true;
		}

		public void close(StringBuilder errMsg) {
			try {
				// Closes the stream the workbook was read from.
				this.fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		public int getRows() {
			return this.rows;
		}

		public HSSFSheet getSheet() {
			return this.sheet;
		}

		public HSSFWorkbook getwb() {
			return this.wb;
		}

		public HSSFFormulaEvaluator getEvaluator() {
			return this.evaluator;
		}

	}

}
