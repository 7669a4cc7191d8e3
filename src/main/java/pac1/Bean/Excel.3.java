package pac1.Bean;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * All state lives in static fields, so every call works on the same workbook, sheet, styles and
 * counters.
 */
public class Excel {
	static Workbook workbook = null;
	static String className = "Excel";
	static Sheet sheetCell = null;
	static int i = 0; // header row on the excel sheet
	static int secondHeader = 0;
	static int increment = 0;	
	static String[] arrSkip = null; // indexes of the columns to skip
	static int colCountForSecondNew;
	static String title = "";
	/**
	 * Five M letters give the full month name.
	 */
	static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy HH:mm");
	// alignment Style
	static CellStyle evenRowcellStyle = null;
	static CellStyle oddRowcellStyle = null;
	static Font tableFont = null, paraFont = null, paraFontBI = null, paraFontI = null;

	/**
	 * When true, values passing the time check are written as TIME formulas instead of text or
	 * numbers.
	 */
	static boolean flagForFormat = false;
	static CellStyle cellStyle_LEFT = null, cellStyle_RIGHT = null,
			cellStyle_CENTER = null;
	static CellStyle leftCellStyle = null, rightCellStyle = null, cellStyleNumeric = null,
			cellStyleString = null;
	static int colCounter = 0, cellWidthCounter = 0;
	static String[] tableCellAlignmentArray = new String[0];
	  
	static int [] cellWidth=new int [0];
  	static int firstRowColumnLength = 0;
	static String[] alignCell = { "" };
	static String alignArr = null;  
	static String [] secondTableCellAlignArr=new String [0];
	  
	static int [] cellWidthSecond = new int [0];
	
	/**
	 * When true, table cells keep the style's existing font instead of the black table font.
	 */
	public static boolean isFromChartDownload=false; 
	
	private static void createAndFormatTableCell(String value, int rowcounter, int colcounter, Sheet sheet, int rowNumber,
			CellStyle cellStyle, int colCount)
	{ 		
		Log.debugLog(className, "createAndFormatTableCell", "", "", "Method Called");
		
			Row row = null;
			Cell cell = null;
				row = sheet.getRow(rowNumber);           

				if (row == null) 
					row = sheet.createRow(rowNumber);					
			 try 
			 { 
				cell = createHSSFCell(sheet, value, rowNumber, colcounter);
				// The cast requires workbook to be an HSSFWorkbook. Any other type throws here,
				// and the exception is only logged.
				HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
				if (rowNumber == i) 
				{
					formatCell(cell, true, workbook.createCellStyle(), row);
				} 
				else
				{   
					// Row heights are in twentieths of a point, so 375 is 18.75 pt.
					row.setHeight((short) 375);

					// Must follow createHSSFCell, since it reads the alignArr that call just set.
					// Only the first colCount cells written, the first data row, are recorded, so
					// that row decides each column's default alignment.
					fillAlignmentArr(colCount);						 

					if(tableCellAlignmentArray.length==0)
					{
						setDefaultAlignment(cell,colCount,palette,rowcounter,colcounter);
					}
					else
					{
						alignTableCell(cell,palette,rowcounter,colCount,tableCellAlignmentArray,colcounter);					 	
						// colCounter advances only on this path and is reset for every data row,
						// so it tracks the column that alignTableCell looks up.
						colCounter++;
					}
					
					if(cellWidth.length>0)
					{
						setTableCellWidth(colCount, cell, cellWidth,rowNumber);
					} 
				}
			} 
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "createAndFormatTableCell", "", "", "Exception", e);
			}					
	}
	  
	 /**
	  * A null argument keeps the previous array. Because the fields are static, widths carry over
	  * into later tables until they are replaced.
	  */
	 public static void setColWidth(int [] cellWidthArray,int [] cellWidthArraySecond ) {
			if (cellWidthArray != null) 
				cellWidth = cellWidthArray;
			if (cellWidthArraySecond != null) 
				cellWidthSecond = cellWidthArraySecond;
		}

		public static void setTableCellAlignment(String[] tableCellAlignArray,
				String[] tableCellAlignSecondArray) {

			if (tableCellAlignArray != null)
				tableCellAlignmentArray = tableCellAlignArray;

			if (tableCellAlignSecondArray != null)
				secondTableCellAlignArr = tableCellAlignSecondArray;
		}
		
		private static void setTableCellWidth(int numOfColumnsForWidth, Cell cell,
				int[] cellWidthArray, int rowNumber) 
		{

			// Only column cellWidthCounter is set, and only while it is below
			// numOfColumnsForWidth. A width of 0 falls back to 5500, in 1/256ths of a character
			// width, which is about 21 characters.
			for (int index = 0; index < numOfColumnsForWidth; index++) 
			{
				if (index == cellWidthCounter) 
				{
					if (cellWidthArray[index] == 0)
						sheetCell.setColumnWidth((short) index, 5500);
					else
						sheetCell.setColumnWidth((short) index, (short) cellWidthArray[index]);					
					
					break;
				}
			}
		}
		
		private static void alignTableCell(Cell cell, HSSFPalette palette,
				int rowNumber, int colCount, String[] tableCellAlignmentArray,
				int colcounter) 
		{
			Log.debugLog(className, "alignTableCell", "", "", "Method Called");

			for (int index = 0; index < colCount; index++) 
			{
				if (index == colCounter)
				{
					if (tableCellAlignmentArray[index] != null) 
					{												 
						if (tableCellAlignmentArray[index].equalsIgnoreCase("LEFT")) 
						{
							cellStyle_LEFT.setAlignment(CellStyle.ALIGN_LEFT);
							cell.setCellStyle(cellStyle_LEFT);
							setTableRowColor(cell, cellStyle_LEFT, palette,rowNumber);						
							break;
						}
						else if (tableCellAlignmentArray[index].equalsIgnoreCase("RIGHT")) 
						{
							cellStyle_RIGHT.setAlignment(CellStyle.ALIGN_RIGHT);
							cell.setCellStyle(cellStyle_RIGHT);
							setTableRowColor(cell, cellStyle_RIGHT, palette,rowNumber);						
							break;
						} 
						else
						{
							cellStyle_CENTER.setAlignment(CellStyle.ALIGN_CENTER);
							cell.setCellStyle(cellStyle_CENTER);
							setTableRowColor(cell, cellStyle_CENTER, palette,rowNumber);						
							break;
						}
					}
					else
					{
						setDefaultAlignment(cell, colCount,palette, rowNumber, colcounter);
						break;
					}
				}
			}
		}

		/**
		 * Stores "0" (right) for a numeric value and "2" (left) otherwise in the next free slot.
		 * Once colCount slots are filled, further calls do nothing. alignCell must have at least
		 * colCount entries.
		 */
		private static void fillAlignmentArr(int colCount) 
		{
			if (firstRowColumnLength < colCount) {
				if (alignArr.equals("Numeric Value"))
				{
					alignCell[firstRowColumnLength] = "0";					
				}
				else 
				{
					alignCell[firstRowColumnLength] = "2";
				}
				firstRowColumnLength++;
			}
		}

		private static void setDefaultAlignment(Cell cell, int colCount,
				HSSFPalette palette, int rowNumber, int colcounter) 
		{

			if (alignCell[colcounter].equals("0"))
			{
				rightCellStyle.setAlignment(CellStyle.ALIGN_RIGHT);
				cell.setCellStyle(rightCellStyle);
				setTableRowColor(cell, rightCellStyle, palette, rowNumber);
			} 
			else 
			{
				leftCellStyle.setAlignment(CellStyle.ALIGN_LEFT);
				cell.setCellStyle(leftCellStyle);
				setTableRowColor(cell, leftCellStyle, palette, rowNumber);
			}
		}
		
		private static void setTableRowColor(Cell cell, CellStyle cellStyle,
				HSSFPalette palette, int rowNumber) 
		{

			Log.debugLog(className, "setTableRowColor", "", "", "Method Called");
			try 
			{
				cellStyle.setBorderTop((short) 1);
				cellStyle.setBorderBottom((short) 1);
				cellStyle.setBorderLeft((short) 1);
				cellStyle.setBorderRight((short) 1);
				cellStyle.setWrapText(true);					

				// Even rows get the tinted fill in slot 10 and odd rows white in slot 12, which
				// gives banded rows.
				if (rowNumber % 2 == 0) 
				{
					cellStyle.setFillForegroundColor((short) 10);
					// setColorAtIndex takes bytes, so channel values above 127 wrap to negative
					// when cast, but the bit pattern and so the colour stay the same. Palette
					// slots are workbook-wide: redefining slot 10 or 12 recolours every style that
					// uses it.
					palette.setColorAtIndex((short) 10,(byte) 219,(byte) 238,(byte) 244); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				} 
				else
				{
					cellStyle.setFillForegroundColor((short) 12);
					palette.setColorAtIndex((short) 12,(byte) 255,(byte) 255,(byte) 255); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				}		
				
				palette.setColorAtIndex((short) 61,(byte) 0,(byte) 0,(byte) 0); 
				// For chart downloads the style keeps whatever font it already had.
				if(!isFromChartDownload)
				{
					tableFont.setColor((short) 61);
					cellStyle.setFont(tableFont);			
				}
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);				
				cell.setCellStyle(cellStyle);
							
			} 
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "setTableRowColor", "", "", "Exception", e);
			}
		}
		
		@SuppressWarnings("deprecation")
		public static void formatParaCell(Cell cell, CellStyle cellStyle, int isBold)
		{
			Log.debugLog(className, "formatParaCell", "", "", "Method Called");
			try
			{
				HSSFPalette palette = ((HSSFWorkbook)workbook).getCustomPalette();		
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);	
				// 0 styles the first paragraph, 1 the middle ones and any other value the last,
				// each with its own palette slots for fill and font colour.
				if(isBold==1)
				{
					cellStyle.setFillForegroundColor((short) 60);					
					palette.setColorAtIndex((short) 60,(byte) 255,(byte) 255,(byte) 255); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);	
					
					palette.setColorAtIndex((short) 28,(byte) 0,(byte) 0,(byte) 0); 
					paraFont.setColor((short) 28);
					cellStyle.setFont(paraFont);
				}
				//for first text
				else if (isBold==0)
				{					
					cellStyle.setFillForegroundColor((short) 46);					
					palette.setColorAtIndex((short) 46,(byte) 242,(byte) 242,(byte) 242); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					palette.setColorAtIndex((short) 49,(byte) 79,(byte) 129,(byte) 190); 
					paraFontBI.setColor((short) 49);
					cellStyle.setFont(paraFontBI);
					
				}
				else //for last text
				{
					cellStyle.setFillForegroundColor((short) 57);					
					palette.setColorAtIndex((short) 57,(byte) 219,(byte) 229,(byte) 241); 
					cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					palette.setColorAtIndex((short) 63,(byte) 0,(byte) 0,(byte) 0); 
					paraFontI.setColor((short) 63);
					cellStyle.setFont(paraFontI);
				}
				cellStyle.setAlignment(CellStyle.ALIGN_LEFT);
				cell.setCellStyle(cellStyle);
			}
			catch(Exception e)
			{
				Log.stackTraceLog(className, "formatParaCell", "", "", "Exception", e);
			}
			
		}	
	
	 @SuppressWarnings({ "deprecation", "null" })
	public static void drawSecondTable(int rowcounter, int colcounter, int len,
			Sheet sheet, String[] textParaArr, String[][] cellTextArray)
			throws Exception {
		String textForCell = null;
		Log.debugLog(className, "drawSecondTable", "", "", "Method Called");
		try {
			rowcounter++;
			increment = rowcounter;
			if (textParaArr != null) {
				paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
				paraFontBI = createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.BOLD + java.awt.Font.ITALIC, 10));
				paraFontI = createHSSFFont(new java.awt.Font("Verdana",	java.awt.Font.ITALIC, 10));

				CellStyle cellStyle_Paragraph = workbook.createCellStyle();
				CellStyle cellStyle_Paragraph_Blue = workbook.createCellStyle();
				CellStyle cellStyle_Paragraph_Last = workbook.createCellStyle();

				int counter = 0;
				for (int i = 0; i < textParaArr.length; i++) 
				{
					int tempCounter = increment;
					textForCell = textParaArr[i];

					// Each paragraph takes its own row. increment advances here, so the merge
					// below uses the row saved in tempCounter.
					Cell cell = createHSSFCell(sheet, textForCell,increment++, counter);
					if (i == 0)
						formatParaCell(cell, cellStyle_Paragraph_Blue, 0);
					else if (i == textParaArr.length - 1)
						formatParaCell(cell, cellStyle_Paragraph_Last, 2);
					else
						formatParaCell(cell, cellStyle_Paragraph, 1);

					// Spans the paragraph across the table's columns, 0 to colcounter - 1.
					sheet.addMergedRegion(new CellRangeAddress(tempCounter,
							tempCounter, counter, colcounter - 1));
				}
			}

			// The pre-increment leaves one empty row after the paragraphs. With rowcounter 5 and
			// two paragraphs, the paragraphs use rows 6 and 7 and the table starts at row 9. With
			// no paragraphs it starts at row 7.
			secondHeader = ++increment;
			int k = 0, loop = 0, k1 = 0;
			// Sized to the column count so fillAlignmentArr and setDefaultAlignment can index it
			// by output column.
			alignCell = new String[colcounter];
			workbook.createCellStyle();


				for (loop = 0; loop < len; loop++) 
				{
					k1 = 0;
					colCounter = 0;
					cellWidthCounter=0;
					for (int k2 = 0; k2 < colCountForSecondNew; k2++) 
					{

						// k walks through arrSkip in order. It advances only when a column is
						// skipped or the colcounter limit is reached, and it wraps to 0 after the
						// last entry. Entries must be numeric strings in ascending column order
						// for each one to be hit once per row. An empty arrSkip writes no cells.
						if (arrSkip.length > 0) 
						{
							if (!(k2 == Integer.parseInt(arrSkip[k]))
									&& k1 < colcounter)	
							{
								if (loop % 2 == 0)
								{
									createAndFormatTableCell(cellTextArray[loop][k2], loop, k1, sheet, increment,evenRowcellStyle, colcounter);									
								}
								else 
								{
									createAndFormatTableCell(cellTextArray[loop][k2], loop, k1, sheet, increment,oddRowcellStyle, colcounter);									
								}
								// k1 is the output column, so written cells close the gaps left by
								// skipped columns. For example, skipping column 1 of 4 writes
								// source columns 0, 2 and 3 into columns 0, 1 and 2.
								k1++;
								cellWidthCounter++;
							} 
							else 
							{
								k++;
								if (k > arrSkip.length - 1)
									k = 0;
							}
						}
					}
					increment++;
				}
				setTableEndRow(sheet, increment++, k1); 
				
		
			CellStyle stringCellStyle = workbook.createCellStyle();
			// The closing line goes two rows below the end row, leaving one empty row between
			// them.
			createAndFormatCell("End of '" + title + "'  (report generated on "	+ sd.format(new Date()) + ").", ++loop + 1, 0, sheet,increment + 1, stringCellStyle);
			sheet.addMergedRegion(new CellRangeAddress(increment + 1, increment + 1, 0, colcounter));

		} catch (Exception e) {
			Log.stackTraceLog(className, "drawSecondTable", "", "","Exception", e);
		}
	}
	 
	/** This method is used for creating and formating the end row in the table */
	private static void createAndFormatCell(String value, int counter, int colcounter,Sheet sheet, int rowNumber, CellStyle cellStyle) {
		Log.debugLog(className, "createAndFormatCell", "", "","Method Called");
		Row row = null;
		Cell cell = null;
		row = sheet.getRow(rowNumber);

		if (row == null) {
			row = sheet.createRow(rowNumber);
		}
		 try 
			{
				cell = createHSSFCell(sheet, value,rowNumber, colcounter);
				HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();						
				row.setHeight((short) 375);
				
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
								
				// Footer fill uses slot 56 and the white font uses slot 24, and both slots are
				// rewritten on every call.
				cellStyle.setFillForegroundColor((short) 56);	
				palette.setColorAtIndex((short) 56,(byte) 79,(byte) 129,(byte) 190); 
				cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				@SuppressWarnings("unused")
				Font font=null;
				font=createHSSFFont(new java.awt.Font("Vardana",java.awt.Font.BOLD,9));
				palette.setColorAtIndex((short) 24,(byte) 255,(byte) 255,(byte) 255);  
				font.setColor((short) 24);
				cellStyle.setFont(font);
							
				cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
				cell.setCellStyle(cellStyle);
			} 
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "createAndFormatCell", "", "", "Exception", e);
			}
	}
	
	/**
	 * This method is used to create a cell for the inputedValue
	 * 
	 **/ 
	private static Cell createHSSFCell(Sheet sheet, String cellError, int row,
			int colIndex) throws Exception 
	{
		// Defaults isFormateRequired to true, so numeric text goes through formatNumber wherever
		// the branches allow.
		return createHSSFCell(sheet, cellError, row, colIndex, true);
	}


	private static Cell createHSSFCell(Sheet sheet, String cellError, int row,
			int colIndex, boolean isFormateRequired) throws Exception
	{
		Cell cell = null;
		try 
		{
			Row row1 = sheet.getRow(row);			  

			if (row1 == null)
				row1 = sheet.createRow(row);			 

			cell = row1.getCell((short) colIndex);
			if (cell == null)
				cell = row1.createCell((short) colIndex);

			// 400 is 20 pt. Callers that set a height afterwards override it.
			row1.setHeight((short) 400);
			String numberPattern="([0-9,]+\\\\\\\\.[0-9]*)|([0-9,]*\\\\\\\\.[0-9]+)|([0-9,]+)|([-0-9,])";
			String datepattern="([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
			String timePattern="([0-9]+\\:[0-9]+\\:[0-9]+)";
			String timeOrDatePattern=timePattern+"|"+datepattern;
			String sevenTimePattern="([0-9]+\\/[0-9]+\\/[0-9]+[\\s]{1,2}[0-9]+\\:[0-9]+\\:[0-9]+)";
			
			// check for cellError is null then assign ""
			cellError = (cellError == null) ? "" : cellError;
			// Matching runs on the value with every character other than letters, digits and '-'
			// removed, so "1,234.5" is tested as "12345" and "12:30:45" as "123045"; both pass
			// numberPattern. The TIME formula path also needs flagForFormat set and the raw value
			// to pass the time check.
			if (((cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern) || cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(timeOrDatePattern)) && flagForFormat==true) && 
						ExecutionDateTime.isValidTimeFormatInHHMMSSsss (cellError))
					{  
				CellStyle style=workbook.createCellStyle();
				DataFormat dataFormat =  workbook.createDataFormat();			
				// The [h] format shows elapsed hours past 24 instead of wrapping at a day, and
				// .000 keeps milliseconds visible.
				style.setDataFormat(dataFormat.getFormat("[h]:mm:ss.000;@"));	
				style.setAlignment(CellStyle.ALIGN_RIGHT);
				style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

				String[] time = cellError.split(":");
				cell.setCellFormula("TIME("+time[0]+","+time[1]+","+time[2]+")");
				cell.setCellType(Cell.CELL_TYPE_FORMULA);  
				cell.setCellStyle(style);
				// alignArr records the kind of the last cell written, and fillAlignmentArr reads
				// it right after, so every branch must set it.
				alignArr="Numeric Value";				
			} 
			else if (cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern) || cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(timeOrDatePattern))
			{						
				cellStyleNumeric.setAlignment(CellStyle.ALIGN_RIGHT);
				cellStyleNumeric.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

				// date with time stays as text
				if (cellError.indexOf("/") > -1 && cellError.indexOf(":") > -1)
				{
					cell.setCellType(Cell.CELL_TYPE_STRING);
					cellStyleString.setAlignment(CellStyle.ALIGN_LEFT);
					cellStyleString.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
					cell.setCellValue(cellError);
					alignArr = "Text";
				}
				else
				{
				String tempCellValue=cellError;
				if(isFormateRequired && !cellError.contains(","))
				tempCellValue = formatNumber(cellError);
				
				if(tempCellValue.indexOf(",")>-1)//values with commas are kept as text
				{											
					DataFormat dataFormat =  workbook.createDataFormat();
					cellStyleNumeric.setDataFormat(dataFormat.getFormat("@"));
					cell.setCellType(Cell.CELL_TYPE_STRING);								
					cell.setCellValue(tempCellValue);
					cell.setCellStyle(cellStyleNumeric);
				}
				else
				{									
					if (cellError.matches("[0-9]*\\.[0-9]*"))
					{
					     cell.setCellValue(Double.parseDouble(cellError));
					}				   			    
					else if(cellError.matches("\\d+"))
					{
					    // Digit runs above 2147483647 make parseInt throw; the exception is logged
					    // below, alignArr is not updated and the cell keeps whatever it held
					    // before.
					    cell.setCellValue(Integer.parseInt(cellError));
					}			    
					else 
					{
						if(isFormateRequired==true)
						{
							cell.setCellValue(formatNumber(cellError));
						}
						else
						{
							 cell.setCellValue(cellError);
						}
					}				   
					cell.setCellStyle(cellStyleNumeric);
				}										
				alignArr="Numeric Value";								
				}
			}
			else if(cellError.matches(sevenTimePattern))
			{
				cellStyleNumeric.setAlignment(CellStyle.ALIGN_RIGHT);
				cellStyleNumeric.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
			   
			    if (cellError.matches("[0-9]*\\.[0-9]*")) 
			    {
			        cell.setCellValue(Double.parseDouble(cellError));
			    }
			    else if (cellError.matches("\\d+")) 
			    {
			        cell.setCellValue(cellError);
			    }
			       
			    else 
			    {
			        cell.setCellValue(cellError);
			    }
			        
			    cell.setCellStyle(cellStyleNumeric);			    							
				alignArr="Numeric Value";				
			}
			else if (cellError.replaceAll("[^a-zA-Z0-9-]", "").matches(numberPattern))
			{								
				cellStyleNumeric.setAlignment(CellStyle.ALIGN_RIGHT);
				cellStyleNumeric.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

				 String tempCellValue=cellError;
					if(isFormateRequired)
					tempCellValue = formatNumber(cellError);
									
				if(tempCellValue.indexOf(",")>-1)//values with commas are kept as text
				{											
					DataFormat dataFormat =  workbook.createDataFormat();
					cellStyleNumeric.setDataFormat(dataFormat.getFormat("@"));
					cell.setCellType(Cell.CELL_TYPE_STRING);								
					cell.setCellValue(tempCellValue);
					cell.setCellStyle(cellStyleNumeric);
				}
				else
				{
					if (cellError.matches("[0-9]*\\.[0-9]*")) 
				    {
					    cell.setCellValue(Double.parseDouble(cellError));
				    }
				    else if (cellError.matches("\\d+")) 
				    {
				        cell.setCellValue(Integer.parseInt(cellError));
				    }
				       
				    else 
				    {
				    	if(isFormateRequired)
						{
				    		cell.setCellValue(formatNumber(cellError));
						}
						else
						{
							cell.setCellValue(cellError);
						}
				    }
				        
				    cell.setCellStyle(cellStyleNumeric);
				}
			   								
				alignArr="Numeric Value";								
			} 
			else  
			{
				cell.setCellType(Cell.CELL_TYPE_STRING);
				cellStyleString.setAlignment(CellStyle.ALIGN_LEFT);
				cellStyleString.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
												
				cell.setCellValue(cellError);
				
				alignArr = "Text";
			}			

		} 
		catch (Exception e) {
			Log.stackTraceLog(className, "createHSSFCell", "", "", "Exception", e);
		}

		return cell;
	}
	
	/**
	 * This method is used to format the cell according to the requirement given
	 * 
	 * @param cell
	 *            : formating object
	 * 
	 * @param cellMergeFlag
	 *            : true formats a table cell, false formats the heading
	 * @param cs
	 *            : cellStyle object
	 * @param row
	 *            : Row handler ojbect
	 * */
	@SuppressWarnings("deprecation")
	public static void formatCellForSummary(Cell cell, boolean cellMergeFlag, XSSFCellStyle cs, Row row) {
		Log.debugLog(className, "formatCell", "", "", "Method Called");
		Font font =null;
		try 
		{		
			( (XSSFCellStyle)cs).setFillForegroundColor(new XSSFColor(new Color(220,246,248)));
			 cs.setAlignment(CellStyle.ALIGN_CENTER);
			 cs.setFillPattern(CellStyle.SOLID_FOREGROUND);		
			if (cellMergeFlag) //table
			{
				row.setHeight((short) 375);
				
				font = createHSSFFont(new java.awt.Font("Verdana",	java.awt.Font.BOLD, 9));		

				( cs).setBorderTop((short) 1);
				cs.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
				// In POI's border codes, 1 is thin and 5 is thick.
				cs.setBorderBottom((short) 5);
				cs.setBottomBorderColor((short) 48);
				cs.setBorderLeft((short) 1);
				cs.setBorderRight((short) 1);
				String cellstring=null;
				if( cell.getCellType() == Cell.CELL_TYPE_NUMERIC) 
		        {
					cellstring = Double.toString(cell.getNumericCellValue());
		        } 
				else 
				{
					cellstring = cell.getStringCellValue();
		        }
				try{
					cellstring = cellstring.replace(",","");
					Double.parseDouble(cellstring);	
					cs.setAlignment(CellStyle.ALIGN_RIGHT);
				}catch(Exception e){
					cs.setAlignment(CellStyle.ALIGN_LEFT);
				}
				
	            cs.setWrapText(true);//data wraptext
	            cs.setAlignment(CellStyle.ALIGN_CENTER);
	            cs.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
	            cell.setCellStyle(cs);
	         
				( cs).setFillForegroundColor(new XSSFColor(new Color(79,129,190)));
	             			
		        cs.setFillPattern(CellStyle.SOLID_FOREGROUND);		                                          
		         ((XSSFFont) font).setColor(new XSSFColor(new Color(220,246,248)));	         		        
			} 
			else //heading
			{			
			// 620 is 31 pt, taller than table rows so the 16-point heading fits.
			row.setHeight((short) 620);
			 font = null;
			 font=createHSSFFont(new java.awt.Font("Verdana",java.awt.Font.BOLD,16));//takes text font size to 16 paragraph verdana
			 cs.setWrapText(false);
			 cs.setAlignment(CellStyle.ALIGN_CENTER);
			 cs.setVerticalAlignment( CellStyle.VERTICAL_CENTER);
			 ((XSSFCellStyle) cs).setFillForegroundColor(new XSSFColor(new Color(248,251,255)));	                	
			 cs.setFillPattern(CellStyle.SOLID_FOREGROUND);		 		 
			 ((XSSFFont) font).setColor(new XSSFColor(new Color(79,129,190)));

			}
			
			cs.setFont(font);
			cell.setCellStyle(cs);
		} catch (Exception e) {
			Log.stackTraceLog(className, "formatCell", "", "", "Exception", e);
		}
	}
		
}
