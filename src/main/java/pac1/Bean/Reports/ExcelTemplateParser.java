/*
 * Scans the sheets of an Excel workbook whose names begin with "Formula", finds label cells and
 * rows under a "DC" header, and turns each into a DTO that records a cell position and how to fill
 * it. Started as a thread, run() parses the template and saves the per-sheet lists as JSON beside
 * it. The feedback constructor instead works before returning: it builds the file path, maps each
 * target cell to an ExcelReportDataDTO in totalXLSCellMap, writes time headers, stores each
 * sheet's report period in sheetWiseTime, and rewrites the workbook in place. derivedNumberCounter
 * is shared by all sheets of one instance.
 */
package pac1.Bean.Reports;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * @decription This class is responsible to parse the xls file and feedback values
 *             in xls sheet
 */
public class ExcelTemplateParser extends Thread implements ExcelReportGraphTypeImp {
	/**
	 * Tag passed as the first argument to every Log call in this class.
	 */
	public static String className = "ExcelTemplateParser";
	private static final long serialVersionUID = 5350046759880754031L;
	/**
	 * Workbook path read by both parsing paths; the first constructor takes it as given, the
	 * feedback constructor builds it.
	 */
	private String customerTemplateFullPath = null;
	/**
	 * Logging thresholds used below: above 0 logs method entry and the path, above 1 sheet names
	 * and expressions, above 2 every cell visited.
	 */
	private int debugLevel = ModuleDebugLevel.reportLogs;
	/**
	 * Set only by the feedback constructor; chooses the time header format ("Day", "Week" in any
	 * case, or anything else) and must not be null once a header is written.
	 */
	private String aggBy = null;
	/**
	 * Numbers derived cells per instance, across all sheets: the first derived cell gets 250001,
	 * the next 250002, and so on.
	 */
	private AtomicInteger derivedNumberCounter = new AtomicInteger();
	/**
	 * Keyed by the sheet's position in the workbook, so if the first sheet is not a Formula sheet
	 * the keys start above 0; a null value means scanning that sheet failed.
	 */
	private HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> totalXLSCellMap = new HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>>(100);
	/**
	 * Report period per sheet index, as "MM/dd/yy HH:mm:ss to MM/dd/yy HH:mm:ss", as the cell text
	 * when it holds a "/", or null when the cell has no "to".
	 */
	private LinkedHashMap<Integer, String> sheetWiseTime = new LinkedHashMap<Integer, String>();

	// constructor for parsing the xls template
	public ExcelTemplateParser(int debugLevel, String customerTemplateFullPath) {
		// Only stores the fields; nothing is read until run() executes, normally through start().
		try {
			this.debugLevel = debugLevel;
			this.customerTemplateFullPath = customerTemplateFullPath;
		} catch (Exception e) {
			Log.stackTraceLog(className, "ExcelTemplateParser", "", "", "", e);
		}
	}

	// constructor for parsing feedback
	public ExcelTemplateParser(int debugLevel, int reportId, String autoReportPath, String xlsFileNameSuffixInCollector, boolean oneReport2ndSheetComeAsCopy, ArrayList<String> valueList, String aggBy, String reportIdPath) {
		// Does all its work before returning, so totalXLSCellMap and sheetWiseTime are ready for
		// the getters as soon as the object exists; failures are only logged.
		try {
			this.debugLevel = debugLevel;
			this.aggBy = aggBy;
			// The path is base + autoReportPath + "/" + autoReportPath + suffix, so autoReportPath
			// "rep" with suffix ".xls" gives "<base>rep/rep.xls"; "All" in any case takes the base
			// from getAutomationReportPathInMD.
			if (reportIdPath != null && reportIdPath.equalsIgnoreCase("All")) {
				customerTemplateFullPath = ExcelReportUtils.getAutomationReportPathInMD(reportId) + autoReportPath + "/" + autoReportPath + xlsFileNameSuffixInCollector;
			} else {
				customerTemplateFullPath = ExcelReportUtils.getAutomationReportPath(reportId) + autoReportPath + "/" + autoReportPath + xlsFileNameSuffixInCollector;
			}
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "ExcelTemplateParser", "", "", "customerTemplateFullPath = " + customerTemplateFullPath);
			}
			// Overwrites the workbook at customerTemplateFullPath with the written headers and
			// recalculated formulas.
			readCustomerTemplateFile(oneReport2ndSheetComeAsCopy, valueList);
		} catch (Exception e) {
			Log.stackTraceLog(className, "XLSParser", "", "", "", e);
		}
	}

	/**
	 * Thread entry for the template path; it leaves totalXLSCellMap and sheetWiseTime empty and
	 * logs rather than rethrows any error.
	 */
	public void run() {
		try {
			readExcelTemplateFile(customerTemplateFullPath);
		} catch (Exception e) {
			Log.stackTraceLog(className, "run", "", "", "", e);
		}
	}

	private String getCellValue(Cell cell) {
		String cellValue = "";
		try {
			String retStr = "";
			// Type 1 is the string type in POI; every other type is read as a number, so 5 comes
			// back as "5.0", and a type that cannot give a number, such as boolean, throws, is
			// logged and yields "".
			if (1 == cell.getCellType()) {
				retStr = cell.getRichStringCellValue().getString();
			} else {
				retStr = ""+cell.getNumericCellValue();
			}
			return retStr;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCellValue", "", "", "Exception - ", e);
		}
		return cellValue;
	}
	/** @decription This function reads the excel template and saves the parsed Formula sheets as json */
	private void readExcelTemplateFile(String excelTemplateFileName) {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "readExcelTemplateFile", "", "", "Method Called.");
			}
			// Linked so that the JSON lists sheets in workbook order.
			LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> totalSheetMap = new LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>>();
			File finput = new File(excelTemplateFileName);

			Workbook wb = null;
			try {
				wb = WorkbookFactory.create(finput);
			} catch (Exception e) {
				Log.stackTraceLog(className, "readExcelTemplateFile", "", "", "Exception -", e);
			}
			int sheetCnt = wb.getNumberOfSheets();
			String sheetName = "";
			
			for (int a = 0; a < sheetCnt; a++) {
				sheetName = wb.getSheetName(a);
				if (debugLevel > 1) {
					Log.debugLogAlways(className, "readExcelTemplateFile", "", "", "sheetName = " + sheetName);
				}
				// The prefix test is case-sensitive; other sheets are skipped and do not appear in
				// the JSON.
				if (sheetName.startsWith("Formula")) {
					ArrayList<ExcelTemplateJsonDTO> sheetSpecificList = parseExcelTemplate(wb.getSheetAt(a), a);
					totalSheetMap.put(a, sheetSpecificList);
				}
			}
			// This path writes only the JSON file; the template itself is left unchanged.
			saveParsedExcelTemplate(totalSheetMap, excelTemplateFileName);
			wb.close();
		} catch (Exception e) {
			Log.stackTraceLog(className, "readExcelTemplateFile", "", "", "Exception - ", e);
		}
	}
	/** @decription parse the excel template for specific sheet */
	private ArrayList<ExcelTemplateJsonDTO> parseExcelTemplate(Sheet sheet, int sheetIndex) {
		// Collects one DTO per label cell and per value cell found, in scan order; a failure
		// inside a row is logged and scanning goes on with the next row.
		ArrayList<ExcelTemplateJsonDTO> sheetSpecificList = new ArrayList<ExcelTemplateJsonDTO>();
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "parseExcelTemplate", "", "", "Method Called.");
			}
			Iterator rows = sheet.iterator();
			// Stays -1 until a "DC" header is seen, and until then no row is read as a formula
			// row.
			int dcIndex = -1;
			String cellValue = "";
			// valueHeaderCnt counts every "value" header seen so far on the sheet; valueReadingCnt
			// is 0 after a header that is exactly "value" in any case and 1 after one that only
			// starts with "Value" or "value".
			int valueReadingCnt = 0;
			int valueHeaderCnt = 0;
			// Rows are visited in sheet order, so a DC header affects only the rows below it.
			while (rows.hasNext()) {
				try {
					Row row = (Row) rows.next();
					Iterator cells = row.cellIterator();
					// Cleared once a formula row's value cells are done, which ends the scan of
					// that row.
					boolean valueReading = true;
					while (cells.hasNext() && valueReading) {
						Cell cell = (Cell) cells.next();
						if (debugLevel > 2) {
							Log.debugLogAlways(className, "excelTemplateProcessing", "", "", "Iterating cell = " + cell);
						}
						if (cell == null) {
							break;
						} else if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
							continue;
						} else {
							cellValue = getCellValue(cell);
							// Each label marks the cell just to its right (column + 1) as the
							// place for that item; only its position is stored.
							if (cellValue.equalsIgnoreCase("User Name")) {
								ExcelTemplateJsonDTO dto = new ExcelTemplateJsonDTO();
								dto.setDataType(ExcelReportDataDTO.USER_NAME);
								int dcCol = cell.getColumnIndex();
								int dcRow = row.getRowNum();
								dto.setRowNum(dcRow);
								dto.setColumnNum(dcCol + 1);
								sheetSpecificList.add(dto);
							} else if (cellValue.equalsIgnoreCase("Current Date Time")) {
								ExcelTemplateJsonDTO dto = new ExcelTemplateJsonDTO();
								dto.setDataType(ExcelReportDataDTO.CURRENT_DATE_TIME);
								int dcCol = cell.getColumnIndex();
								int dcRow = row.getRowNum();
								dto.setRowNum(dcRow);
								dto.setColumnNum(dcCol + 1);
								sheetSpecificList.add(dto);
							} else if (cellValue.equalsIgnoreCase("Report Time Period")) {
								ExcelTemplateJsonDTO dto = new ExcelTemplateJsonDTO();
								dto.setDataType(ExcelReportDataDTO.REPROT_TIME_PERIOD);
								int dcCol = cell.getColumnIndex();
								// The period text is read from the cell right of the label; a
								// missing or non-text cell throws and the row's catch drops the
								// rest of that row.
								String presetVlaue = sheet.getRow(row.getRowNum()).getCell(dcCol + 1).getStringCellValue();
								// Times without seconds get ":00": "10:00 to 12:00" becomes
								// "10:00:00 to 12:00:00". Text containing "/" is kept as it is;
								// otherwise the span and end time place the period on the clock,
								// as below.
								if (presetVlaue.indexOf("to") > -1) {
									if (presetVlaue.split("to")[0].split(":").length == 2)
										presetVlaue = presetVlaue.split("to")[0].trim() + ":00" + " to " + presetVlaue.split("to")[1].trim();
									if (presetVlaue.split("to")[1].split(":").length == 2)
										presetVlaue = presetVlaue + ":00";
									if (presetVlaue.indexOf("/") > -1)
										dto.setPresetTimeInSheet(presetVlaue);
									else {
										long presetLongTime = 0l;
										long fromTime = ExecutionDateTime.convertFormattedDateToMilliscond(presetVlaue.split("to")[0].trim(), "HH:mm:ss", null);
										long toTime = ExecutionDateTime.convertFormattedDateToMilliscond(presetVlaue.split("to")[1].trim(), "HH:mm:ss", null);
										// An end not after the start crosses midnight: "22:00:00
										// to 02:00:00" gives a span of 4 hours, not -20.
										if (toTime > fromTime)
											presetLongTime = toTime - fromTime;
										else
											presetLongTime = (toTime + 24 * 60 * 60 * 1000) - fromTime;
										long curTime = System.currentTimeMillis();
										String formatCurTime = ExecutionDateTime.convertDateTimeStampToFormattedString(curTime, "MM/dd/yy HH:mm:ss", null).trim();
										String dateOnly = formatCurTime.split(" ")[0];
										// The end time is put on today's date and moved back a day
										// if still ahead, so the period is the latest one already
										// over: at 11:00, "10:00:00 to 12:00:00" ends yesterday at
										// 12:00 and starts yesterday at 10:00.
										long toTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(dateOnly + " " + presetVlaue.split("to")[1].trim(), "MM/dd/yy HH:mm:ss", null);
										if (toTimeLong > curTime)
											toTimeLong -= 1440 * 60 * 1000;
										String startFormat = ExecutionDateTime.convertDateTimeStampToFormattedString((toTimeLong - presetLongTime), "MM/dd/yy HH:mm:ss", null);
										String endFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(toTimeLong, "MM/dd/yy HH:mm:ss", null);
										dto.setPresetTimeInSheet(startFormat + " to " + endFormat);
									}
								}
								dto.setRowNum(row.getRowNum());
								dto.setColumnNum(dcCol + 1);
								sheetSpecificList.add(dto);
							} else if (cellValue.equalsIgnoreCase("Aggregate")) {
								ExcelTemplateJsonDTO dto = new ExcelTemplateJsonDTO();
								dto.setDataType(ExcelReportDataDTO.AGGRIGATE_OVER);
								int dcCol = cell.getColumnIndex();
								dto.setRowNum(row.getRowNum());
								dto.setColumnNum(dcCol + 1);
								sheetSpecificList.add(dto);
							} else if (cellValue.equalsIgnoreCase("View By")) {
								ExcelTemplateJsonDTO dto = new ExcelTemplateJsonDTO();
								dto.setDataType(ExcelReportDataDTO.VIEW_BY);
								int dcCol = cell.getColumnIndex();
								dto.setRowNum(row.getRowNum());
								dto.setColumnNum(dcCol + 1);
								sheetSpecificList.add(dto);
							} else if (cellValue.equalsIgnoreCase("View By")) {
								ExcelTemplateJsonDTO dto = new ExcelTemplateJsonDTO();
								dto.setDataType(ExcelReportDataDTO.VIEW_BY);
								int dcCol = cell.getColumnIndex();
								dto.setRowNum(row.getRowNum());
								dto.setColumnNum(dcCol + 1);
								sheetSpecificList.add(dto);
							}
							// Header cells: "DC" marks the column where formula rows start and
							// moves on to the next cell.
							if (cellValue.equalsIgnoreCase("DC")) {
								dcIndex = cell.getColumnIndex();
								continue;
							} else if (cellValue.equalsIgnoreCase("Formula") || cellValue.equalsIgnoreCase("Type") || cellValue.equalsIgnoreCase("Graph Type")
									|| cellValue.equalsIgnoreCase("Decimal")) {
								// header cells of the formula block carry no data
							} else if (cellValue.equalsIgnoreCase("value")) {
								// A header exactly "value" means one value column per formula row,
								// and the rest of this header row is ignored.
								valueHeaderCnt++;
								valueReadingCnt = 0;
								break;
							} else if (cellValue.startsWith("Value") || cellValue.startsWith("value")) {
								// Headers such as "Value1" and "Value2" each add a value column,
								// so a formula row is read until indexVal reaches valueHeaderCnt.
								valueHeaderCnt++;
								valueReadingCnt = 1;
							} else if (dcIndex != -1) {
								// Any other cell, once a DC header is known, starts a formula row;
								// a row with no cell in the DC column stops here and one with a
								// blank DC cell moves to its next cell.
								Cell celldc = row.getCell(dcIndex);
								if (celldc == null) {
									break;
								} else if (celldc.getCellType() == Cell.CELL_TYPE_BLANK) {
									continue;
								}
								String dc = celldc.getStringCellValue();
								String formulaCellValue = "";
								String typeCellValue = "";
								String graphTypeValue = "";
								int decimal = 0;
								boolean isFormulaValuePresent = false;
								boolean isTypeValuePresent = false;
								boolean isGraphTypeValuePresent = false;
								boolean isDecimalValuePresent = false;
								int colCnt = 0;
								int indexVal = 0;
								// Walks right from the DC column; blank cells are skipped, the
								// first four non-blank ones give formula, type, graph type and
								// decimal places in that order, and the rest are value cells. A
								// missing cell ends the walk.
								for (int c = dcIndex; true; c++) {
									Cell vcell = null;
									try {
										int valueRowNum = -1;
										int valueCellNum = -1;
										vcell = row.getCell(c + 1);
										if (vcell == null) {
											break;
										} else if (vcell.getCellType() == Cell.CELL_TYPE_BLANK) {
											continue;
										}
										if (colCnt == 0) {
											formulaCellValue = vcell.getStringCellValue();
											isFormulaValuePresent = true;
											colCnt++;
										} else if (colCnt == 1) {
											typeCellValue = vcell.getStringCellValue();
											isTypeValuePresent = true;
											colCnt++;
										} else if (colCnt == 2) {
											try {
												graphTypeValue = vcell.getStringCellValue();
												isGraphTypeValuePresent = true;
												colCnt++;
											} catch (Exception e) {
												Log.errorLog(className, "excelTemplateProcessing", "", "", "few lines are empty. So continued to read next and found nextCell = " + vcell);
											}
										} else if (colCnt == 3) {
											// The number is cut to a byte, so 2.0 gives 2 decimal
											// places.
											decimal = (byte) vcell.getNumericCellValue();
											isDecimalValuePresent = true;
											colCnt++;
										} else {
											// stop once every "Value..." header column has been read
											if (vcell.getCellType() == Cell.CELL_TYPE_BLANK || (valueReadingCnt != 0 && indexVal >= valueHeaderCnt)) {
												valueReading = false;
												break;
											}
											// Only the position of a value cell is kept; its
											// content is not read.
											valueCellNum = vcell.getColumnIndex();
											valueRowNum = vcell.getRowIndex();
											if (isFormulaValuePresent && isTypeValuePresent && isDecimalValuePresent && isGraphTypeValuePresent) {
												ExcelTemplateJsonDTO dto = new ExcelTemplateJsonDTO();
												dto.setDecimalPlace((byte) decimal);
												dto.setDc(dc);
												dto.setTypeOfData(getTypeOfData(typeCellValue.trim()));
												setGraphType(graphTypeValue, dto);
												// Graph types 0 and 1 take the formula as a graph
												// reference split into group, graph and vector; any
												// other type keeps it as a derived expression.
												if (dto.getGraphType() == 0 || dto.getGraphType() == 1) {
													setGraphUniqueKeyDTO(dto, formulaCellValue);
												} else
													dto.setDerivedExp(formulaCellValue);
												dto.setValueIndex(indexVal);
												dto.setRowNum(valueRowNum);
												dto.setColumnNum(valueCellNum);
												sheetSpecificList.add(dto);
												indexVal++;
											}
											// After an exact "value" header only the first value
											// cell is taken; otherwise reading stops once one cell
											// per "Value..." header has been stored.
											if (valueReadingCnt == 0 || indexVal == valueHeaderCnt) {
												valueReading = false;
												break;
											}
										}
									} catch (Exception ex) {
										Log.stackTraceLog(className, "parseExcelTemplate", "", "", "Exception - ", ex);
									}
								}
							}
						}
					}
				} catch (Exception ex) {
					Log.stackTraceLog(className, "parseExcelTemplate", "", "", "Exception - ", ex);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "parseExcelTemplate", "", "", "Exception - ", e);
		}
		return sheetSpecificList;
	}
	/** @decription This function saves the parsed excel template in json format in disk */
	private void saveParsedExcelTemplate(LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> totalSheetMap, String excelTemplateFileName) {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "saveParsedExcelTemplate", "", "", "Method Called.");
			}
			FileWriter fileWritter = null;
			String newFileName = "";
			// The JSON is written next to the template. It uses the path without the file extension
			// plus ".json", e.g. "r/rep.xls" becomes "r/rep.json". Any older file is replaced.
			int extIndex = excelTemplateFileName.lastIndexOf(".");
			newFileName = (extIndex > Math.max(excelTemplateFileName.lastIndexOf("/"), excelTemplateFileName.lastIndexOf("\\")) ? excelTemplateFileName.substring(0, extIndex) : excelTemplateFileName) + ".json";
			File newfile = new File(newFileName);
			if (newfile.exists()) {
				Log.debugLog(className, "saveParsedExcelTemplate", "", "", "deleting previosly parsed excel template detail " + newFileName);
				newfile.delete();
			}
			
			// Gson writes the map's integer keys as JSON strings, so sheet 2 appears under "2".
			fileWritter = new FileWriter(newFileName);
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			gson.toJson(totalSheetMap, fileWritter);

			fileWritter.flush();
			fileWritter.close();
		} catch (Exception e) {
			Log.stackTraceLog(className, "saveParsedExcelTemplate", "", "", "Exception - ", e);
		}
	}

	/*
	 * customerTemplate file contains info regarding the such cell where last
	 * feedback to be feed
	 */
	private void readCustomerTemplateFile(boolean oneReport2ndSheetComeAsCopy, ArrayList<String> valueList) {
		// Turns each Formula sheet into an entry of totalXLSCellMap, then recalculates all
		// formulas and saves the workbook over the original file.
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "readCustomerTemplateFile", "", "", "Method Called.");
			}
			File finput = new File(customerTemplateFullPath);

			// The temp file inserts "Temp" before the extension: "r/rep.xls" becomes
			// "r/repTemp.xls". The path must contain a dot, or this throws and nothing is done.
			File fd = new File(customerTemplateFullPath.substring(0, customerTemplateFullPath.lastIndexOf(".")) + "Temp" + customerTemplateFullPath.substring(customerTemplateFullPath.lastIndexOf(".")));
			Workbook wb = null;
			try {
				wb = WorkbookFactory.create(finput);
			} catch (Exception e) {
				Log.stackTraceLog(className, "readCustomerTemplateFile", "", "", "Exception -", e);
			}
			int c = wb.getNumberOfSheets();
			String sheetName = "";
			for (int a = 0; a < c; a++) {
				sheetName = wb.getSheetName(a);
				if (debugLevel > 1) Log.debugLogAlways(className, "readCustomerTemplateFile", "", "", "sheetName = " + sheetName);
				// Same case-sensitive prefix test as the JSON path, so both paths see the same
				// sheets.
				if (sheetName.startsWith("Formula")) {
					LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> xlsPerSheetMap = excelTemplateProcessing(wb.getSheetAt(a), valueList, oneReport2ndSheetComeAsCopy, a);
					totalXLSCellMap.put(a, xlsPerSheetMap);
				}
			}
			// Formulas are recalculated after every sheet has been filled, so the cached results
			// saved in the file reflect the new header text.
			HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
			// The new content is written to the temp file first and the original is deleted only
			// after that write and close succeed; the rename then puts the new file in the
			// original's place.
			FileOutputStream fos = new FileOutputStream(fd);
			wb.write(fos);
			fos.close();
			wb.close();
			finput.delete();
			fd.renameTo(finput);
		} catch (Exception e) {
			Log.stackTraceLog(className, "readCustomerTemplateFile", "", "", "Exception - ", e);
		}
	}

	/**
	 * Builds one sheet's map from target cell (row, column) to what goes there, and writes time
	 * headers into the sheet; returns null if the sheet cannot be scanned at all.
	 */
	private LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> excelTemplateProcessing(Sheet sheet, ArrayList<String> valueList, boolean oneReport2ndSheetComeAsCopy, int sheetNumber) {
		try {
			LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> cellInfoBasedXLSCellMap = new LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>(1000);
			Iterator rows = sheet.iterator();
			int dcIndex = -1;
			// Row of the "DC" header; time headers are written into this row above each value
			// column.
			int dcRow = -1;
			// set once a time header has been written for every entry of valueList
			boolean timeHeadersFeeded = false;
			while (rows.hasNext()) {
				try {
					Row row = (Row) rows.next();
					Iterator cells = row.cellIterator();
					boolean valueReading = true;
					while (cells.hasNext() && valueReading) {
						Cell cell = (Cell) cells.next();
						if (debugLevel > 2) {
							Log.debugLogAlways(className, "excelTemplateProcessing", "", "", "Iterating cell = " + cell);
						}
						if (cell == null) {
							break;
						} else if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
							continue;
						} else {
							String cellValue = getCellValue(cell);
							if (cellValue.equalsIgnoreCase("User Name")) {
								ExcelReportDataDTO dto = new ExcelReportDataDTO();
								dto.setDATA_TYPE(ExcelReportDataDTO.USER_NAME);
								int dcCol = cell.getColumnIndex();
								int dcRow1 = row.getRowNum();
								cellInfoBasedXLSCellMap.put(new ExcelCellInfo(dcRow1, (dcCol + 1)), dto);
							} else if (cellValue.equalsIgnoreCase("Current Date Time")) {
								ExcelReportDataDTO dto = new ExcelReportDataDTO();
								dto.setDATA_TYPE(ExcelReportDataDTO.CURRENT_DATE_TIME);
								int dcCol = cell.getColumnIndex();
								int dcRow1 = row.getRowNum();
								cellInfoBasedXLSCellMap.put(new ExcelCellInfo(dcRow1, (dcCol + 1)), dto);
							} else if (cellValue.equalsIgnoreCase("Report Time Period")) {
								ExcelReportDataDTO dto = new ExcelReportDataDTO();
								dto.setDATA_TYPE(ExcelReportDataDTO.REPROT_TIME_PERIOD);
								int dcCol = cell.getColumnIndex();
								String presetVlaue = sheet.getRow(row.getRowNum()).getCell(dcCol + 1).getStringCellValue();
								// Same period rules as in parseExcelTemplate, but the result goes
								// to sheetWiseTime for this sheet instead of into the DTO.
								if (presetVlaue.indexOf("to") > -1) {
									if (presetVlaue.split("to")[0].split(":").length == 2)
										presetVlaue = presetVlaue.split("to")[0].trim() + ":00" + " to " + presetVlaue.split("to")[1].trim();
									
									if (presetVlaue.split("to")[1].split(":").length == 2)
										presetVlaue = presetVlaue + ":00";
									
									if (presetVlaue.indexOf("/") > -1)
										sheetWiseTime.put(sheetNumber, presetVlaue);
									else {
										long presetLongTime = 0l;
										long fromTime = ExecutionDateTime.convertFormattedDateToMilliscond(presetVlaue.split("to")[0].trim(), "HH:mm:ss", null);
										long toTime = ExecutionDateTime.convertFormattedDateToMilliscond(presetVlaue.split("to")[1].trim(), "HH:mm:ss", null);
										if (toTime > fromTime)
											presetLongTime = toTime - fromTime;
										else
											presetLongTime = (toTime + 24 * 60 * 60 * 1000) - fromTime;
										
										long curTime = System.currentTimeMillis();
										String formatCurTime = ExecutionDateTime.convertDateTimeStampToFormattedString(curTime, "MM/dd/yy HH:mm:ss", null).trim();
										String dateOnly = formatCurTime.split(" ")[0];
										long toTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(dateOnly + " " + presetVlaue.split("to")[1].trim(), "MM/dd/yy HH:mm:ss", null);
										if (toTimeLong > curTime)
											toTimeLong -= 1440 * 60 * 1000;
										
										String startFormat = ExecutionDateTime.convertDateTimeStampToFormattedString((toTimeLong - presetLongTime), "MM/dd/yy HH:mm:ss", null);
										String endFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(toTimeLong, "MM/dd/yy HH:mm:ss", null);
										sheetWiseTime.put(sheetNumber, startFormat + " to " + endFormat);
									}
								} else
									sheetWiseTime.put(sheetNumber, null);
								cellInfoBasedXLSCellMap.put(new ExcelCellInfo(row.getRowNum(), (dcCol + 1)), dto);
							} else if (cellValue.equalsIgnoreCase("Aggregate")) {
								ExcelReportDataDTO dto = new ExcelReportDataDTO();
								dto.setDATA_TYPE(ExcelReportDataDTO.AGGRIGATE_OVER);
								int dcCol = cell.getColumnIndex();
								cellInfoBasedXLSCellMap.put(new ExcelCellInfo(row.getRowNum(), (dcCol + 1)), dto);
							} else if (cellValue.equalsIgnoreCase("View By")) {
								ExcelReportDataDTO dto = new ExcelReportDataDTO();
								dto.setDATA_TYPE(ExcelReportDataDTO.VIEW_BY);
								int dcCol = cell.getColumnIndex();
								cellInfoBasedXLSCellMap.put(new ExcelCellInfo(row.getRowNum(), (dcCol + 1)), dto);
							} else if (cellValue.equalsIgnoreCase("View By")) {
								ExcelReportDataDTO dto = new ExcelReportDataDTO();
								dto.setDATA_TYPE(ExcelReportDataDTO.VIEW_BY);
								int dcCol = cell.getColumnIndex();
								cellInfoBasedXLSCellMap.put(new ExcelCellInfo(row.getRowNum(), (dcCol + 1)), dto);
							}
							// Unlike parseExcelTemplate, "DC" ends the header row at once, and the
							// number of value columns comes from valueList, not from headers.
							if (cellValue.equalsIgnoreCase("DC")) {
								dcIndex = cell.getColumnIndex();
								dcRow = cell.getRowIndex();
								break;
							} else if (dcIndex != -1) {
								Cell celldc = row.getCell(dcIndex);
								if (celldc == null) {
									break;
								} else if (celldc.getCellType() == Cell.CELL_TYPE_BLANK) {
									continue;
								}
								String dc = celldc.getStringCellValue();
								String formulaCellValue = "";
								String typeCellValue = "";
								String graphTypeValue = "";
								int decimal = 0;
								boolean isFormulaValuePresent = false;
								boolean isTypeValuePresent = false;
								boolean isGraphTypeValuePresent = false;
								boolean isDecimalValuePresent = false;
								int colCnt = 0;
								int c = 0;
								int indexVal = 0;
								for (c = dcIndex; true; c++) {
									Cell vcell = null;
									try {
										int valueRowNum = -1;
										int valueCellNum = -1;
										vcell = row.getCell(c + 1);
										if (vcell == null) {
											break;
										} else if (vcell.getCellType() == Cell.CELL_TYPE_BLANK) {
											continue;
										}
										if (colCnt == 0) {
											formulaCellValue = vcell.getStringCellValue();
											isFormulaValuePresent = true;
											colCnt++;
										} else if (colCnt == 1) {
											typeCellValue = vcell.getStringCellValue();
											isTypeValuePresent = true;
											colCnt++;
										} else if (colCnt == 2) {
											try {
												graphTypeValue = vcell.getStringCellValue();
												isGraphTypeValuePresent = true;
												colCnt++;
											} catch (Exception e) {
												Log.errorLog(className, "excelTemplateProcessing", "", "", "few lines are empty. So continued to read next and found nextCell = " + vcell);
											}
										} else if (colCnt == 3) {
											decimal = (byte) vcell.getNumericCellValue();
											isDecimalValuePresent = true;
											colCnt++;
										} else {
											// With a null valueList no value cell is stored;
											// otherwise at most valueList.size() per row.
											if (vcell.getCellType() == Cell.CELL_TYPE_BLANK || valueList == null || indexVal >= valueList.size()) {
												valueReading = false;
												break;
											}
											valueCellNum = vcell.getColumnIndex();
											valueRowNum = vcell.getRowIndex();
											if (isFormulaValuePresent && isTypeValuePresent && isDecimalValuePresent && isGraphTypeValuePresent) {
												
												if (!timeHeadersFeeded) {
													// Each valueList entry is "start|end" in epoch
													// milliseconds; entry indexVal labels the value
													// column at the same position.
													String[] startTime_endTime = rptUtilsBean.strToArrayData(valueList.get(indexVal), "|");
													String startTime = startTime_endTime[0];
													String endTime = startTime_endTime[1];
													TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
													String timeStr = null;
													// "Day" writes the start as "dd-MMM", "Week" writes
													// "dd-MMM to dd-MMM", and anything else writes start
													// and end as "dd-MMM HHmm" with the colons taken
													// out, so a 14:30 start shows as "1430".
													if (aggBy.equalsIgnoreCase("Day"))
														timeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "dd-MMM", timeZone);
													else if (aggBy.equalsIgnoreCase("Week"))
														timeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "dd-MMM", timeZone) +
																" to " + ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "dd-MMM", timeZone);
													else {
														String startHrMin = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "dd-MMM HH:mm", timeZone);
														String endHrMin = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "dd-MMM HH:mm", timeZone);
														startHrMin = startHrMin.replace(":", "");
														endHrMin = endHrMin.replace(":", "");
														timeStr = startHrMin + " to " + endHrMin;
													}
													
													// The header row must already hold a cell in this
													// column; otherwise this throws, the error is logged
													// and no DTO is stored for this cell.
													sheet.getRow(dcRow).getCell(valueCellNum).setCellValue(timeStr);
												}
												
												ExcelReportDataDTO dto = new ExcelReportDataDTO();
												dto.setDecimalPlace((byte) decimal);
												dto.setValueIndex(indexVal);
												dto.setDc(dc);
												dto.setTypeOfData(getTypeOfData(typeCellValue.trim()));
												setGraphType(graphTypeValue, dto);
												if (dto.getGraphType() == 0 || dto.getGraphType() == 1) {
													setGraphUniqueKeyDTO(dto, formulaCellValue);
												} else if (dto.getGraphType() == 4 && oneReport2ndSheetComeAsCopy) {
													dto.setDerivedExp(formulaCellValue);
												} else {
													dto.setDerivedExp(formulaCellValue);
													dto.setDerivedGraphNum(250001 + derivedNumberCounter.get());
													derivedNumberCounter.addAndGet(1);
												}
												ExcelCellInfo ec = new ExcelCellInfo(valueRowNum, valueCellNum);
												indexVal++;
												// Once a header has been written for every valueList
												// entry the flag stays set, so later formula rows on
												// this sheet reuse those headers.
												if (indexVal == valueList.size())
													timeHeadersFeeded = true;
												cellInfoBasedXLSCellMap.put(ec, dto);
											}
											// For a copied sheet only the first value column of
											// each formula row is read.
											if (oneReport2ndSheetComeAsCopy)
												break;
										}
									} catch (Exception ex) {
										Log.stackTraceLog(className, "excelTemplateProcessing", "", "", "Exception - ", ex);
									}
								}
							}
						}
					}
				} catch (Exception ex) {
					Log.stackTraceLog(className, "excelTemplateProcessing", "", "", "Exception - ", ex);
				}
			}

			return cellInfoBasedXLSCellMap;
		} catch (Exception e) {
			Log.stackTraceLog(className, "excelTemplateProcessing", "", "", "Exception - ", e);
			// The caller stores this null under the sheet index.
			return null;
		}
	}

	private void setGraphUniqueKeyDTO(ExcelReportDataDTO dto, String expression) {
		try {
			if (debugLevel > 1) {
				Log.debugLogAlways(className, "setGraphUniqueKeyDTO", "", "", "method called for expression = " + expression);
			}
			if (expression == null || expression.trim().length() == 0) {
				Log.errorLog(className, "setGraphUniqueKeyDTO", "", "", "expression may be null or length is zero.");
				return;
			}
			// The formula is "group.graph.vector", split at most twice so the vector may hold
			// dots: "10.3.[a.b]" gives group 10, graph 3 and vector "a.b" with the brackets
			// removed. Fewer than three parts or non-numeric ids throw, are logged and leave the
			// DTO unchanged.
			String[] exprSplit = expression.split("\\.", 3);

			String vectorName = exprSplit[2].trim();
			if (vectorName.trim().startsWith("[") && vectorName.trim().endsWith("]")) {
				vectorName = vectorName.substring(vectorName.trim().indexOf("[") + 1, vectorName.trim().length() - 1);
			}
			dto.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(Integer.parseInt(exprSplit[0].trim()), Short.parseShort(exprSplit[1].trim()), vectorName, null));
		} catch (Exception ex) {
			Log.stackTraceLog(className, "setGraphUniqueKeyDTO", "", "", "Exception - ", ex);
		}
	}

	private void setGraphUniqueKeyDTO(ExcelTemplateJsonDTO dto, String expression) {
		try {
			if (debugLevel > 1) {
				Log.debugLogAlways(className, "setGraphUniqueKeyDTO", "", "", "method called for expression = " + expression);
			}
			if (expression == null || expression.trim().length() == 0) {
				Log.errorLog(className, "setGraphUniqueKeyDTO", "", "", "expression may be null or length is zero.");
				return;
			}
			// Same split as the overload above, stored in the JSON DTO's own fields.
			String[] exprSplit = expression.split("\\.", 3);

			String vectorName = exprSplit[2].trim();
			if (vectorName.trim().startsWith("[") && vectorName.trim().endsWith("]")) {
				vectorName = vectorName.substring(vectorName.trim().indexOf("[") + 1, vectorName.trim().length() - 1);
			}
			dto.setGraphId(Short.parseShort(exprSplit[1].trim()));
			dto.setGroupId(Integer.parseInt(exprSplit[0].trim()));
			dto.setVecName(vectorName);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "setGraphUniqueKeyDTO", "", "", "Exception - ", ex);
		}
	}

	/**
	 * Reads the number between the first "(" and the first ")", so "Percentile(90)" gives 90;
	 * missing parentheses, a non-number or a value above 127 fall back to 95.
	 */
	private byte getPercentileNumber(String graphTypeCellValue) {
		try {
			String percentile = "";
			int firbr1 = graphTypeCellValue.indexOf("(");
			int firbr2 = graphTypeCellValue.indexOf(")");
			if (firbr1 != -1 && firbr2 != -1) {
				percentile = graphTypeCellValue.substring(firbr1 + 1, firbr2);
			}
			return Byte.parseByte(percentile.trim());
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getPercentileNumber", "", "", "Exception - ", ex);
		}
		return 95;
	}

	/**
	 * Codes: "Derived" in any case 3, text starting with "Percentile" 1, or 4 when it also
	 * contains "Derived" or "derived", "Slab" 2, "Normal" 0; any other text leaves the DTO's graph
	 * type as it was. The "Percentile" test is case-sensitive.
	 */
	private void setGraphType(String graphTypeValue, ExcelReportDataDTO dto) {
		try {
			if (graphTypeValue == null || graphTypeValue.length() == 0)
				return;
			if (graphTypeValue.equalsIgnoreCase("Derived")) {
				dto.setGraphType((byte) 3);
			} else if (graphTypeValue.startsWith("Percentile")) {
				if (graphTypeValue.contains("Derived") || graphTypeValue.contains("derived")) {
					dto.setGraphType((byte) 4);
				} else
					dto.setGraphType((byte) 1);
				dto.setPercentileNumber(getPercentileNumber(graphTypeValue));
			} else if (graphTypeValue.equalsIgnoreCase("Slab")) {
				dto.setGraphType((byte) 2);
			} else if (graphTypeValue.equalsIgnoreCase("Normal")) {
				dto.setGraphType((byte) 0);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "setGraphType", "", "", "Exception - ", ex);
		}
	}

	/**
	 * Applies the same codes as the overload above to the JSON DTO.
	 */
	private void setGraphType(String graphTypeValue, ExcelTemplateJsonDTO dto) {
		try {
			if (graphTypeValue == null || graphTypeValue.length() == 0)
				return;
			if (graphTypeValue.equalsIgnoreCase("Derived")) {
				dto.setGraphType((byte) 3);
			} else if (graphTypeValue.startsWith("Percentile")) {
				if (graphTypeValue.contains("Derived") || graphTypeValue.contains("derived")) {
					dto.setGraphType((byte) 4);
				} else
					dto.setGraphType((byte) 1);
				dto.setPercentileNumber(getPercentileNumber(graphTypeValue));
			} else if (graphTypeValue.equalsIgnoreCase("Slab")) {
				dto.setGraphType((byte) 2);
			} else if (graphTypeValue.equalsIgnoreCase("Normal")) {
				dto.setGraphType((byte) 0);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "setGraphType", "", "", "Exception - ", ex);
		}
	}

	/**
	 * Maps the type text, in any case, to Min 1, Max 2, Avg 3, SUM 5, LastValue 6; empty, null or
	 * other text gives 0.
	 */
	private byte getTypeOfData(String typeCellValue) {
		try {
			if (typeCellValue == null || typeCellValue.length() == 0)
				return 0;
			byte typeOfData = 0;
			if (typeCellValue.equalsIgnoreCase("Min")) {
				typeOfData = 1;
			} else if (typeCellValue.equalsIgnoreCase("Max")) {
				typeOfData = 2;
			} else if (typeCellValue.equalsIgnoreCase("SUM")) {
				typeOfData = 5;
			} else if (typeCellValue.equalsIgnoreCase("Avg")) {
				typeOfData = 3;
			} else if (typeCellValue.equalsIgnoreCase("LastValue")) {
				typeOfData = 6;
			}
			return typeOfData;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getTypeOfData", "", "", "Exception - ", ex);
		}
		return 0;
	}

	/**
	 * Returns the map itself, filled only by the feedback constructor.
	 */
	public HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> getTotalXLSCellMap() {
		return totalXLSCellMap;
	}
	
	/**
	 * Replaces the map as a whole; getTotalXLSCellMap returns whatever was set last.
	 */
	public void setTotalXLSCellMap(HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> totalXLSCellMap) {
		this.totalXLSCellMap = totalXLSCellMap;
	}
	
	/**
	 * Filled only on the feedback path; a sheet without a "Report Time Period" label has no entry.
	 */
	public LinkedHashMap<Integer, String> getSheetWiseTime() {
		return sheetWiseTime;
	}

	/**
	 * Runs the feedback path for a fixed report id with a null valueList, so labels are found but
	 * no value cells are stored.
	 */
	public static void main(String[] args) {
		int reportId = 19593;
		int debugLevel = 0;
		String customerTemplateFullPath = args[0];
		String dirPath = args[1];
		// args[1] becomes autoReportPath and args[0] the file name suffix, giving base + args[1] +
		// "/" + args[1] + args[0]; aggBy "-1" picks the format with hours and minutes, and ""
		// takes the non-"All" base path.
		new ExcelTemplateParser(debugLevel, reportId, dirPath, customerTemplateFullPath, false, null, "-1", "");
	}
}
