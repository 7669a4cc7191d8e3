package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Builds the page-average report as a single HSSF (.xls) workbook. It holds one "Page Detail
 * Report" sheet with 22 stacked sections, each with one column block per group and one row per
 * page.
 */
public class Excel
{	
	static Workbook workbook = null;
	static String className = "Excel";
    
    static String title =  "";
	
	static int counter = 1;
	/**
	 * Returns the name of the written file, or null if anything inside the try block throws. Key
	 * parsing runs before the try, so a malformed key throws to the caller instead of returning
	 * null.
	 */
	public static String createTablesForHar(String currentPageName, String commonDirCreation, String filePath, String fullNsVersion,HashMap<String, HarPageDataInfo> pageDataTable, String environmentName, String TRNumberStr,String startDateTime, String nsVersion)
	{
		Log.debugLog(className, "createTablesForHar", "", "", "Method started");
		ArrayList<String> arrGroupName = new ArrayList<String> ();
		ArrayList<String> arrPageName = new ArrayList<String> ();
		ArrayList<String> arrPageInstance = new ArrayList<String> ();
		ArrayList<String> arrHeader = new ArrayList<String> ();
		
		// Every key must contain "_" and then "#". Group names therefore cannot contain "_", and
		// page names cannot contain "#".
		for (Map.Entry<String, HarPageDataInfo> entry : pageDataTable.entrySet()) 
		{   
			/*Format of Key is 
			 * Group name + "_" + Page name + "#" + PageInstance*/
		
			String pageNameInfo = entry.getKey();
			
			// With no "_" or "#" in the key, indexOf returns -1 and substring throws here.
			String groupName = pageNameInfo.substring(0, pageNameInfo.indexOf("_"));
			
			// Groups are kept once each, in HashMap iteration order, and that order sets the
			// left-to-right order of the group column blocks.
			if(!arrGroupName.contains(groupName))
				arrGroupName.add(groupName);
			
			String tempPageName = pageNameInfo.substring(pageNameInfo.indexOf("_") + 1, pageNameInfo.indexOf("#"));
			
			// arrPageName and arrPageInstance are parallel lists with one entry per map entry, not
			// deduplicated. Index k of both is rejoined into a key at the data-fill step.
			arrPageName.add(tempPageName);
			
			tempPageName = pageNameInfo.substring(pageNameInfo.indexOf("#") + 1, pageNameInfo.length());
			arrPageInstance.add(tempPageName);
		}
		
		
		String baseWGetBaseFileName = "";
		Workbook wb = null;
		OutputStream fileOut = null;
		Cell cell1 = null;
		int rowCnt = 0;
		int cnt = 0;
		int allColWidth = 0;
	
		try
		{
			title =  currentPageName;
			File targetFile = null;
			String filename = "";
			
			FileOutputStream fileOutPut = null;
			
			if(commonDirCreation != null && !commonDirCreation.isEmpty())
			{
				// Produces names like PageAverageReport_1.xls, PageAverageReport_2.xls on
				// successive calls.
				String tmpFileName = "PageAverageReport_"+counter+".xls";
				targetFile = new File(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" +tmpFileName);
				if(targetFile.exists())
				{
					targetFile.delete();
				}
				fileOutPut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" + tmpFileName);
				filename = tmpFileName;
				// counter is static, so numbering continues across calls for the life of the
				// class.
				counter++;
			}
			else
			{
				// Here the full given path is returned, while the branch above returns only the
				// bare file name.
				filename = filePath;
				targetFile = new File(filename);
				if (targetFile.exists())
					targetFile.delete();
				fileOutPut = new FileOutputStream(filename);
			}
			
			String[] strFirstHeaderForHar = {"Average",  "VMR", "Std Deviation", "95%tile","99%tile","Sample Size(n)"};
			String[] strSecondHeadersForHar = { "Average", "Min", "Max", "VMR", "Std Deviation", "Median", "90%tile", "95%tile","99%tile","Sample Size(n)" };
			String[] thirdHeaderForHar = {"Average", "VMR", "Std Deviation", "90%tile","95%tile","99%tile","Sample Size(n)"};

			wb = new HSSFWorkbook();
			Font font1 = null;
		
			Sheet sheet1 = wb.createSheet("Page Detail Report");
			Cell header1 = null;

			Row row1 = sheet1.createRow((short) 0);
			row1.setHeightInPoints(30);
			
		
			Log.debugLog(className, "createTablesForHar", "", "", "ColorIndex: "+cnt+" | arrHeader.size(): "+arrGroupName.size());
			// cnt is 0 here, so this is twice the group count, and only the i == 0 pass of the
			// loop below does anything.
			int colorIndex = cnt + (arrGroupName.size() * 2);
			
			sheet1.addMergedRegion(new CellRangeAddress(0, 0, 0, 1));
			// Forced to at least 1 so the logo cell is still written when there are no groups.
			if (colorIndex == 0)
				colorIndex = 1;

			for (int i = 0; i < colorIndex; i++)
			{
				if (i == 0)
				{
					header1 = row1.createCell((short) i);
					// setHeight is in twips (1/20 pt), so 800 means 40 pt. The row is set back to
					// 30 pt further down.
					row1.setHeight((short) 800);	
					header1.setCellType(Cell.CELL_TYPE_STRING);
					header1.setCellValue("Dorrerio");
					
					CellStyle cellStyle2 = cellforDorrerioLogo(wb, true);
					cellStyle2.setBottomBorderColor(HSSFColor.BLACK.index);
					cellStyle2.setBorderBottom(BorderStyle.MEDIUM);
				
					cellStyle2.setRightBorderColor(HSSFColor.BLACK.index);
					cellStyle2.setBorderRight(BorderStyle.MEDIUM);
					// Palette index 12 is recolored workbook-wide a few lines below, so this fill
					// shows that custom color too.
					cellStyle2.setFillForegroundColor((short) 12);
					cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
					header1.setCellStyle(cellStyle2);
					
					// The second cell of the merged 0-1 region gets the same style so the border
					// runs across the whole merge.
					row1.createCell(i + 1).setCellStyle(cellStyle2);
				}
				
			}
			
			sheet1.addMergedRegion(new CellRangeAddress(0, 0, 2, 4));

			Cell header;
			row1.setHeightInPoints(30);
			
			
			CellStyle cellStyle = wb.createCellStyle();
			
			font1 = createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 12), wb);
			cellStyle.setFont(font1);

			HSSFPalette palette = ((HSSFWorkbook) wb).getCustomPalette();
			cellStyle.setFillForegroundColor((short) 12);
			// A custom palette change applies to every style in this workbook that uses index 12,
			// not just this one.
			palette.setColorAtIndex((short) 12, (byte) 219, (byte) 229, (byte) 241);
			cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

			header = row1.createCell(2);
			header.setCellType(Cell.CELL_TYPE_STRING);

			cellStyle.setBorderBottom(BorderStyle.MEDIUM);
			cellStyle.setBottomBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderLeft(BorderStyle.MEDIUM);
			cellStyle.setLeftBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderTop(BorderStyle.MEDIUM);
			cellStyle.setTopBorderColor(HSSFColor.BLACK.index);

			header.setCellStyle(cellStyle);

			// Cells 2-4 share one CellStyle object, so setters called after an earlier
			// setCellStyle still change the cells already styled.
			header = row1.createCell(3);
			header.setCellType(Cell.CELL_TYPE_STRING);
			cellStyle.setBorderBottom(BorderStyle.MEDIUM);
			cellStyle.setBottomBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderTop(BorderStyle.MEDIUM);
			cellStyle.setTopBorderColor(HSSFColor.BLACK.index);
			header.setCellStyle(cellStyle);

			
			header = row1.createCell(4);
			header.setCellType(Cell.CELL_TYPE_STRING);
			cellStyle.setBorderBottom(BorderStyle.MEDIUM);
			cellStyle.setBottomBorderColor(HSSFColor.BLACK.index);

			cellStyle.setBorderRight(BorderStyle.MEDIUM);
			cellStyle.setRightBorderColor(HSSFColor.BLACK.index);
			
			cellStyle.setBorderTop(BorderStyle.MEDIUM);
			cellStyle.setTopBorderColor(HSSFColor.BLACK.index);
			
			header.setCellStyle(cellStyle);
			
			// the value goes into the first cell of the merged region
			row1.getCell(2).setCellValue(fullNsVersion);

			Row row2 = sheet1.createRow((short) 2);
			row2.setHeightInPoints(20);

			Cell cell2 = null;
			Cell secondCellHeader = null;
			Cell TRNumberCell = null;
			Cell cellHeader=null;
			
			CellStyle cellStyleHeader = wb.createCellStyle();
			font1 = createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10), wb);
			cellStyleHeader.setFont(font1);
			cellStyleHeader.setAlignment(HorizontalAlignment.CENTER);

			HSSFPalette customPaletteForHeader = ((HSSFWorkbook) wb).getCustomPalette();
			cellStyleHeader.setFillForegroundColor((short) 22);
			cellStyleHeader.setFillPattern(FillPatternType.SOLID_FOREGROUND);             

			String startDate ="NA";
			String startTime ="NA";
			
			// For "d x t" the date is "d" and the time is "t"; middle tokens are dropped. With
			// fewer than two tokens both stay "NA".
			String[] startDateTimeArray = startDateTime.split(" ");
			if(startDateTimeArray.length >= 2)
			{
				startDate = startDateTimeArray[0];
				startTime =startDateTimeArray[startDateTimeArray.length - 1];
			}
				
			cellHeader = row2.createCell(1);
			cellHeader.setCellType(Cell.CELL_TYPE_STRING);
			cellStyleHeader.setBorderTop(BorderStyle.MEDIUM);
			cellStyleHeader.setTopBorderColor(HSSFColor.BLACK.index);
			
			cellStyleHeader.setBorderLeft(BorderStyle.MEDIUM);
			cellStyleHeader.setLeftBorderColor(HSSFColor.BLACK.index);
			
			cellStyleHeader.setBorderRight(BorderStyle.MEDIUM);
			cellStyleHeader.setRightBorderColor(HSSFColor.BLACK.index);
			
			cellStyleHeader.setBorderBottom(BorderStyle.MEDIUM);
			cellStyleHeader.setBottomBorderColor(HSSFColor.BLACK.index);
			cellHeader.setCellStyle(cellStyleHeader);
			cellHeader.setCellValue("Environment");

			
			secondCellHeader = row2.createCell(2);
			secondCellHeader.setCellType(Cell.CELL_TYPE_STRING);
			secondCellHeader.setCellStyle(cellStyleHeader);
			secondCellHeader.setCellValue("TR Number");
			sheet1.setColumnWidth(2, 5000);
			
			// A value of "NA" leaves out both the header in row 2 and the value in row 3 for that
			// column.
			if(!startDate.equals("NA"))
			{
				TRNumberCell = row2.createCell(3);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyleHeader);
				TRNumberCell.setCellValue("Start Date");
			}
			
			if(!startTime.endsWith("NA"))
			{
				TRNumberCell = row2.createCell(4);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyleHeader);
				TRNumberCell.setCellValue("Start Time");
			}
			
			if(!nsVersion.equals("NA"))
			{
				TRNumberCell = row2.createCell(5);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				// NS Version spans columns 5-6 in both the header and value rows; cell 6 is styled
				// so the merged border is complete.
				sheet1.addMergedRegion(new CellRangeAddress(2, 2, 5, 6));
				TRNumberCell.setCellStyle(cellStyleHeader);
				TRNumberCell.setCellValue("NS Version");
				cellHeader = row2.createCell(6);
				cellHeader.setCellStyle(cellStyleHeader);
			}

			
			Row row3 = sheet1.createRow((short) 3);
			row3.setHeightInPoints(20);

			Cell cell3 = null;

			cell3 = row3.createCell(1);
			cell3.setCellType(Cell.CELL_TYPE_STRING);
			cell3.setCellStyle(cellStyle(true, wb, false, false, false));
			Log.debugLog(className, "createTablesForHar", "", "", "Method. envName = "+environmentName);
			cell3.setCellValue(environmentName);
			
			
			secondCellHeader = row3.createCell(2);
			secondCellHeader.setCellType(Cell.CELL_TYPE_STRING);
			secondCellHeader.setCellStyle(cellStyle(true, wb, false, false, false));
			secondCellHeader.setCellValue(TRNumberStr);
			
			if(!startDate.equals("NA"))
			{
				TRNumberCell = row3.createCell(3);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyle(true, wb, false, false, false));
				TRNumberCell.setCellValue(startDate);
			}
			
			if(!startTime.equals("NA"))
			{
				TRNumberCell = row3.createCell(4);
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyle(true, wb, false, false, false));
				TRNumberCell.setCellValue(startTime);
			}
			
			if(!nsVersion.equals("NA"))
			{
				TRNumberCell = row3.createCell(5);
				sheet1.addMergedRegion(new CellRangeAddress(3, 3, 5, 6));
				TRNumberCell.setCellType(Cell.CELL_TYPE_STRING);
				TRNumberCell.setCellStyle(cellStyle(true, wb, false, false, false));
				TRNumberCell.setCellValue(nsVersion);
				cellHeader = row3.createCell(6);
				cellHeader.setCellStyle(cellStyle(true, wb, false, false, false));
			}
			

			// Despite its name, this is a row index. Section 1 starts at row 6.
			int columnID = 6;
			Cell cellVal = null;
			

			int index = 0;
			CellStyle style4;
			CellStyle Headerstyle = cellStyle(true, wb, false, true);
			Headerstyle.setFont(font1);
			
			// Section i takes its title from arrTitle[i - 1], so arrTitle needs at least 22
			// entries.
			for (int i = 1; i <= 22; i++)
			{
			
				Row rowhead = sheet1.createRow((short)columnID);
				Cell cell = null;
				sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, 1, 3));
				
				rowhead.setHeightInPoints(20);
				cell = rowhead.createCell(1);
				cell.setCellType(Cell.CELL_TYPE_STRING);

				cell.setCellValue(arrTitle[i - 1]);
				
				Cell mergedcell = null;
			
				// A fresh style per section, because the border setters below change it after it
				// is attached.
				CellStyle cellStyle4 = wb.createCellStyle();
				cellStyle4.setFont(createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10), wb));
				cellStyle4.setAlignment(HorizontalAlignment.LEFT);
				HSSFPalette customPalette = ((HSSFWorkbook) wb).getCustomPalette();
				cellStyle4.setFillForegroundColor((short) 12);
				customPalette.setColorAtIndex((short) 12, (byte) 219, (byte) 229, (byte) 241);
				cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);            

				mergedcell = rowhead.createCell(2);
				cellStyle4.setBorderTop(BorderStyle.MEDIUM);
				cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
			
				cellStyle4.setBorderBottom(BorderStyle.MEDIUM);
				cellStyle4.setBottomBorderColor(HSSFColor.BLACK.index);
				mergedcell.setCellStyle(cellStyle4);
			
				mergedcell = rowhead.createCell(3);
				cellStyle4.setBorderTop(BorderStyle.MEDIUM);
				cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
				cellStyle4.setBorderRight(BorderStyle.MEDIUM);
				cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
				cellStyle4.setBorderBottom(BorderStyle.MEDIUM);
				cellStyle4.setBottomBorderColor(HSSFColor.BLACK.index);
				mergedcell.setCellStyle(cellStyle4);

				cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
				cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
				cellStyle4.setBorderBottom(BorderStyle.MEDIUM);
				cellStyle4.setBottomBorderColor(HSSFColor.BLACK.index);
				cell.setCellStyle(cellStyle4);

				columnID++;

				Row secondRow = sheet1.createRow((short) columnID);
			
				secondRow.setHeightInPoints(20);
				index = 0;

				boolean merge = false;
				int mergeCell = 1;
				int colIndex = 1;
				 // Sections 7-9 use the 6-column strFirstHeaderForHar layout, section 10 the
				 // 7-column thirdHeaderForHar, and all others the 10-column
				 // strSecondHeadersForHar.
				 if((i >= 7 && i<11))
				 {
					if (i == 10)
					{
						index = 1;
						int arrHeaderIndex = 0;
						int temp = 0;
						for (index = 1; index <= arrGroupName.size() * 6 + 1; ++index)
						{
							cellStyle4 = null;
							Cell hssfCell = null;
							sheet1.setColumnWidth((short) index, 4000);
							if (index == 1)
							{
								hssfCell = secondRow.createCell((short) index);
								hssfCell.setCellValue("");
								hssfCell.setCellStyle(wb.createCellStyle());
							} else {
								// The second argument updates index after the first argument is
								// read. The region spans old index to old index + 6, and index is
								// left at the region end so the loop's ++ moves past it. With two
								// groups the merges are 2-8 and 9-15.
								sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, index,
										index += 6));
								hssfCell = secondRow.createCell((short) (index - 6));
								hssfCell.setCellType(Cell.CELL_TYPE_STRING);
								String temp1=arrGroupName.get(arrHeaderIndex++).toString();                    
								hssfCell.setCellValue(temp1);
								cellVal = secondRow.createCell((short) (index));
								cellVal.setCellStyle(cellStyle(false, wb, false, false));

								++temp;

							}

							cellStyle4 = wb.createCellStyle();
							cellStyle4.setAlignment(HorizontalAlignment.CENTER);

							cellStyle4.setFillForegroundColor((short) 53);
							cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);

							cellStyle4.setAlignment(HorizontalAlignment.CENTER);
							cellStyle4.setBorderRight(BorderStyle.MEDIUM);
							cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
							cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderTop(BorderStyle.MEDIUM);
							cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setFont(font1);
							hssfCell.setCellStyle(cellStyle4);

						}
					}
					else
					{
						index = 1;
						boolean merge1 = false;
						int mergeCell1 = 1;
						int colIndex1 = 1;
						int arrHeaderIndex = 0;
						int temp = 0;
						for (index = 1; index <= arrGroupName.size()*5 + 1; ++index) 
						{
							cellStyle4 = null;
							Cell hssfCell = null;
							sheet1.setColumnWidth((short) index, 4000);
							if (index == 1) 
							{
								hssfCell = secondRow.createCell((short) index);
								hssfCell.setCellValue("");
								hssfCell.setCellStyle(wb.createCellStyle());
							} 
							else 
							{
								 // colIndex1 never changes, so each group spans 6 columns. With
								 // two groups the merges are 2-7 and 8-13.
								 sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, index,index = index + colIndex1 + 4));
								hssfCell = secondRow.createCell((short) (index - colIndex1 - 4));
								hssfCell.setCellType(Cell.CELL_TYPE_STRING);
								 String temp1=arrGroupName.get(arrHeaderIndex++).toString();                    
								hssfCell.setCellValue(temp1);
								cellVal = secondRow.createCell((short) (index));
								cellVal.setCellStyle(cellStyle(false, wb, false, false));
								
								++temp;

							}
							
							cellStyle4 = wb.createCellStyle();
							cellStyle4.setAlignment(HorizontalAlignment.CENTER);

							cellStyle4.setFillForegroundColor((short) 53);
							cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);

							cellStyle4.setAlignment(HorizontalAlignment.CENTER);
							cellStyle4.setBorderRight(BorderStyle.MEDIUM);
							cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
							cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setBorderTop(BorderStyle.MEDIUM);
							cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
							cellStyle4.setFont(font1);
							hssfCell.setCellStyle(cellStyle4);

							
						
						}
					}
				  }
				 else 
				 {
						 int arrHeaderIndex = 0;
							int temp = 0;
					for (index = 1; index <= arrGroupName.size() * 9 + 1; ++index) 
					{
						cellStyle4 = null;
						Cell hssfCell = null;
						sheet1.setColumnWidth((short) index, 4000);
						if (index == 1) 
						{
							hssfCell = secondRow.createCell((short) index);
							hssfCell.setCellValue("");
							hssfCell.setCellStyle(wb.createCellStyle());
						} 
						else
						{
							// colIndex is 1 only for the first group and 0 after it. With two
							// groups the merges are 2-11 and 12-20.
							sheet1.addMergedRegion(new CellRangeAddress(columnID, columnID, index,
									index = index + 8 + colIndex));
							hssfCell = secondRow.createCell((short) (index - 8 - colIndex));
							hssfCell.setCellType(Cell.CELL_TYPE_STRING);
							 String temp1=arrGroupName.get(arrHeaderIndex++).toString();                    
							hssfCell.setCellValue(temp1);
							cellVal = secondRow.createCell((short) (index));
							cellVal.setCellStyle(cellStyle(false, wb, false, false));

							++temp;
							colIndex = 0;

						}

						cellStyle4 = wb.createCellStyle();
						cellStyle4.setAlignment(HorizontalAlignment.CENTER);

						cellStyle4.setFillForegroundColor((short) 53);
						cellStyle4.setFillPattern(FillPatternType.SOLID_FOREGROUND);

						cellStyle4.setAlignment(HorizontalAlignment.CENTER);
						cellStyle4.setBorderRight(BorderStyle.MEDIUM);
						cellStyle4.setRightBorderColor(HSSFColor.BLACK.index);
						cellStyle4.setBorderLeft(BorderStyle.MEDIUM);
						cellStyle4.setLeftBorderColor(HSSFColor.BLACK.index);
						cellStyle4.setBorderTop(BorderStyle.MEDIUM);
						cellStyle4.setTopBorderColor(HSSFColor.BLACK.index);
						cellStyle4.setFont(font1);

						hssfCell.setCellStyle(cellStyle4);

					}
				}
				
				columnID++;
				Row row4 = sheet1.createRow((short) columnID);
				
				row4.setHeightInPoints(20);
				
				int arrIndex = 1;
				 // Column 1 is "Page Name" and column 2 is "Group Name", and each group's
				 // statistic headers follow from column 3.
				 if (i >= 7 && i<11)
				 {
					 if(i==10)
					 {
						 for (index = 1; index <= arrGroupName.size(); ++index) 
							{
								if (index==1)
								{
									

									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Page Name");
									cell.setCellStyle(Headerstyle);
									
									arrIndex++;
									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Group Name");
									cell.setCellStyle(Headerstyle);
									
								}
								
								for (int key1 = 0; key1 < 7; key1++) 
								{
									arrIndex++;
									cell = row4.createCell((short) arrIndex);
									cell.setCellType(Cell.CELL_TYPE_STRING);
									cell.setCellValue(thirdHeaderForHar[key1]);
									
									cell.setCellStyle(Headerstyle);
									sheet1.setColumnWidth((short) arrIndex, 4000);
								}    
								
							}
								// Reserves one empty row per entry in arrPageName for the data
								// filled in later.
								for (String string : arrPageName) 
								{
									columnID++;
									Row colum = sheet1.createRow((short) columnID);
									colum.setHeightInPoints(20);
								}
						
					 }
					 else
					 {
						 for (index = 1; index <= arrGroupName.size(); ++index) 
							{
								if (index==1)
								{
									

									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Page Name");
									cell.setCellStyle(Headerstyle);
									
									arrIndex++;
									cell = row4.createCell((short) arrIndex);               
									cell.setCellValue("Group Name");
									cell.setCellStyle(Headerstyle);
									
								}
								
								for (int key1 = 0; key1 < 6; key1++) 
								{
									arrIndex++;
									cell = row4.createCell((short) arrIndex);
									cell.setCellType(Cell.CELL_TYPE_STRING);
									cell.setCellValue(strFirstHeaderForHar[key1]);
									
									cell.setCellStyle(Headerstyle);
									sheet1.setColumnWidth((short) arrIndex, 4000);
								}    
								
							}
								for (String string : arrPageName) 
								{
									columnID++;
									Row colum = sheet1.createRow((short) columnID);
									colum.setHeightInPoints(20);
								}
					 }
					 	
					}
					else
					{
						for (index = 1; index <= arrGroupName.size(); ++index) 
						{
							if (index==1)
							{
								

								cell = row4.createCell((short) arrIndex);               
								cell.setCellValue("Page Name");
								cell.setCellStyle(Headerstyle);
								
								arrIndex++;
								cell = row4.createCell((short) arrIndex);               
								cell.setCellValue("Group Name");
								cell.setCellStyle(Headerstyle);
								
							}
							
							for (int key1 = 0; key1 < 10; key1++) 
							{
								arrIndex++;
								cell = row4.createCell((short) arrIndex);
								cell.setCellType(Cell.CELL_TYPE_STRING);
								cell.setCellValue(strSecondHeadersForHar[key1]);
								
								cell.setCellStyle(Headerstyle);
								sheet1.setColumnWidth((short) arrIndex, 4000);
							}
						}
						for (String string : arrPageName) {
							columnID++;
							Row colum = sheet1.createRow((short) columnID);
							colum.setHeightInPoints(20);
						}
					}
				// Leaves a 3-row gap, so each section starts P + 5 rows after the previous one,
				// where P is arrPageName.size(). With P = 4, sections start at rows 6, 15, 24 and
				// so on.
				columnID = columnID + 3;
			 
			}		
			
				
			// Row 9 is the first data row of section 1: its title at 6, group names at 7, headers
			// at 8.
			int rowIndex = 9;

			Boolean headerWriter = false;
			int pageIndex = 9;
			int index1 = 2;
			int col = 2;
			int index33 = 2;
			for (int pageNameIndex = 0; pageNameIndex < arrPageName.size(); pageNameIndex++)
			{
				ArrayList<HSSFRow> hr = new ArrayList<HSSFRow>();
				int rowIndexHSSFRow = rowIndex;
				for (int i = 0; i < 22; i++) 
				{
					hr.add((HSSFRow)sheet1.createRow((short) rowIndexHSSFRow)); 
					// Uses the same P + 5 stride as the layout above, so hr.get(s) is this page's
					// row in section s + 1.
					rowIndexHSSFRow = rowIndexHSSFRow + arrPageName.size() + 5;
				}
				headerWriter = false;
				for (int groupNameIndex = 0; groupNameIndex < arrGroupName.size(); groupNameIndex++)
				{
					// True only for the first group of each page.
					headerWriter = groupNameIndex == 0;
					
					// Rebuilds the key in the "group_page#instance" form. The lookup may return
					// null when a group has no entry for this page instance.
					HarPageDataInfo harPageDataInfo = pageDataTable.get(arrGroupName.get(groupNameIndex) + "_"+arrPageName.get(pageNameIndex)+"#"+arrPageInstance.get(pageNameIndex));
					
					// col, index1 and index33 are this group's first column in the 10-, 6- and
					// 7-column layouts respectively.
					fillRowValue(sheet1, cellStyle(false, wb, false, true), wb, harPageDataInfo, arrGroupName, arrPageName, 6, col, index1, index33,arrPageName.get(pageNameIndex), true,hr);
					// Each step moves to the next group's block. For the second group col is 12,
					// index1 is 8 and index33 is 9.
					col += strSecondHeadersForHar.length;
					index1 += strFirstHeaderForHar.length;
					index33 += thirdHeaderForHar.length;
				}
				rowIndex++;
				col = 2;
				index1 = 2;
				index33 = 2;
			}
			
			// Must run before wb.write so its content is part of the saved file.
			createPageSizeTable(wb, pageDataTable);
			
			wb.write(fileOutPut);

			fileOutPut.close();
			
			
			return filename;
		}
		catch (Exception e) 
		{
			// Any failure above ends with the stack trace printed and null returned.
			e.printStackTrace();
		}
		return null;
	}
	
}
