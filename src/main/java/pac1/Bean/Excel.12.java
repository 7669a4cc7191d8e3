package pac1.Bean;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

public class Excel {
	static Workbook workbook = null;
	static String className = "Excel";
	static CellStyle evenRowcellStyle = null;
	static CellStyle oddRowcellStyle = null;
	static Font tableFont = null;
	static CellStyle cellStyle_LEFT = null;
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
}
