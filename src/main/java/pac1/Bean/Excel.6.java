package pac1.Bean;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.commons.lang.ArrayUtils;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/*
 * Helpers that build the Excel report sheets: the page size table, the API HAR
 * table, and the cell and font styles they share.
 */
public class Excel {

	static Workbook workbook = null;
	static String className = "Excel";
	static int i = 0;
	static String title = "";
	static int counter = 1;
	
//=======================================================================================
//      	Page Size Table
//=======================================================================================
	private static void createPageSizeTable(Workbook workbook, HashMap txnListMap){
		
		// Builds the "Page Size" sheet: a merged caption, two header rows, one row per map entry
		// and a total row. Any exception is logged and the sheet is left partly built.
		Font font = null;
		String[] NSPageSizeHeader = new String[] {"Total Page Size (TPS)","HTML/Text","JavaScripts","CSS","Images","Other"};
		try{
			Sheet sheet = workbook.createSheet("Page Size");
			int k = 1; //start
			Row olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			
			Cell header = olheader.createCell(1);
			header.setCellValue("Page size of different type content (KB)");
			header.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			header = olheader.createCell(2);
			header.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			header = olheader.createCell(3);
			header.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			// Cells 2 and 3 were given the header style above so the merged caption in columns 1–3
			// draws its fill and border across the whole span.
			sheet.addMergedRegion(new CellRangeAddress(1,1,1,3));
			// Widths are in 1/256 of a character: 1000 is about 4 characters for the spacer
			// column, 10000 about 39 and 3000 about 12.
			sheet.setColumnWidth((short) 0 , 1000);
	
			k = 2;
			olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			int j = 0;
			int mr=6;
			// The header row spans columns 1 to 18: column 1 is left blank, "Total Page Size
			// (TPS)" covers 2–3, and each other content type covers three columns, so HTML/Text is
			// 4–6, JavaScripts 7–9 and so on up to Other at 16–18. j moves to the next label when
			// a group's last column is reached: at 3 first, then at mr = 6, 9, 12, 15, 18. Every
			// cell in a group gets the label, but only the merged region's first cell shows.
			for (short ia = 1;ia < NSPageSizeHeader.length*3+1;ia++) {
				Cell headerr = olheader.createCell(ia);
				headerr.setCellStyle(cellStyle(true, workbook,false, true));
				if(ia == 1) {
					sheet.setColumnWidth((short) ia , 10000);
				}else {
					sheet.setColumnWidth((short) ia , 3000);
				}
				if(ia != 1) {
				headerr.setCellValue(NSPageSizeHeader[j]);}
				if(ia==3){
					sheet.addMergedRegion(new CellRangeAddress(k,k,ia-1,ia));
					j++;
				} else if(ia==mr){
					sheet.addMergedRegion(new CellRangeAddress(k,k,ia-2,ia));
					j++;
					mr = mr + 3;
				}
			}
			k = k + 1;
			olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			
			// p cycles "# Request", "Size (KB)", "% of TPS" from column 4 on. It stays -1 until
			// column 3 sets it to 0, so the TPS group gets only the two labels written at columns
			// 2 and 3.
			int p = -1;
			for (short ia = 1;ia < NSPageSizeHeader.length*3+1;ia++) {
				Cell headerr = olheader.createCell(ia);
				headerr.setCellStyle(cellStyle(true, workbook,true,false));
				if(p==0) {headerr.setCellValue("# Request"); p=1;
				}else if(p==1) {headerr.setCellValue("Size (KB)");p=2;} 
				else if(p==2) {headerr.setCellValue("% of TPS");p=0;} 
				if(ia==2) { headerr.setCellValue("# Request");} 
				else if(ia==3){headerr.setCellValue("Size (KB)");p=0;}
			}
			k = k + 1;
			// HashMap gives no fixed order, so page rows can appear in any order. Each key is cast
			// to String for column 1.
			Iterator it = txnListMap.entrySet().iterator();
			int sumTotalCount=0, sumHTMLCount=0, sumJSCount=0, sumCSSCount=0, sumImageCount=0, sumOthersCount=0;
			double sumTotalByte=0, sumHTMLByte=0, sumJSByte=0, sumCSSByte=0, sumImageByte=0, sumOthersByte=0;
			double sumPercHTML=0, sumPercJS=0, sumPercCSS=0, sumPercImage=0, sumPercOthers=0;
			while(it.hasNext()) {
				Map.Entry pairs = (Map.Entry)it.next();
				HarPageDataInfo harPageData = (HarPageDataInfo)pairs.getValue();
				HarPageSizeExcelInfo harPageSizeRecord = harPageData.getHarPageSizeExcelInfo();
				Row olrow = sheet.createRow(k);
				olrow.setHeightInPoints(20);

				for(int i=1; i < NSPageSizeHeader.length*3+1; i++) {
					Cell row = olrow.createCell(i);
					row.setCellStyle(cellStyle(true, workbook,true,false));
					// Cases 1–18 must follow the header layout: 2–3 are TPS count and size, then
					// each type takes count, size and percent in turn. Moving a column means
					// changing the header loop, this switch and the total row together.
					switch (i) {
					case 1:
						row.setCellValue((String)pairs.getKey());
						break;
					case 2:
						row.setCellValue(harPageSizeRecord.getTotalCount());
						sumTotalCount = sumTotalCount + harPageSizeRecord.getTotalCount();
						break;
					case 3:
						row.setCellValue(harPageSizeRecord.getTotalByte());
						// Byte values are strings that are written as text and parsed for the
						// totals. One unparsable value throws NumberFormatException, which the
						// outer catch logs, and the sheet is left with only the rows written so
						// far.
						sumTotalByte = sumTotalByte + Double.parseDouble(harPageSizeRecord.getTotalByte());
						break;
					case 4:
						row.setCellValue(harPageSizeRecord.getHTMLCount());
						sumHTMLCount = sumHTMLCount + harPageSizeRecord.getHTMLCount();
						break;
					case 5:
						row.setCellValue(harPageSizeRecord.getHTMLByte());
						sumHTMLByte = sumHTMLByte + Double.parseDouble(harPageSizeRecord.getHTMLByte());
						break;
					case 6:
						row.setCellValue(harPageSizeRecord.getPercHTML());
						sumPercHTML = sumPercHTML + (harPageSizeRecord.getPercHTML());
						break;
					case 7:
						row.setCellValue(harPageSizeRecord.getJSCount());
						sumJSCount = sumJSCount + harPageSizeRecord.getJSCount();
						break;
					case 8:
						row.setCellValue(harPageSizeRecord.getJSByte());
						sumJSByte = sumJSByte + Double.parseDouble(harPageSizeRecord.getJSByte());
						break;
					case 9:
						row.setCellValue(harPageSizeRecord.getPercJS());
						sumPercJS = sumPercJS + (harPageSizeRecord.getPercJS());
						break;
					case 10:
						row.setCellValue(harPageSizeRecord.getCSSCount());
						sumCSSCount = sumCSSCount + harPageSizeRecord.getCSSCount();
						break;
					case 11:
						row.setCellValue(harPageSizeRecord.getCSSByte());
						sumCSSByte = sumCSSByte + Double.parseDouble(harPageSizeRecord.getCSSByte());
						break;
					case 12:
						row.setCellValue(harPageSizeRecord.getPercCSS());
						sumPercCSS = sumPercCSS + (harPageSizeRecord.getPercCSS());
						break;
					case 13:
						row.setCellValue(harPageSizeRecord.getImageCount());
						sumImageCount = sumImageCount + harPageSizeRecord.getImageCount();
						break;
					case 14:
						row.setCellValue(harPageSizeRecord.getImageByte());
						sumImageByte = sumImageByte + Double.parseDouble(harPageSizeRecord.getImageByte());
						break;
					case 15:
						row.setCellValue(harPageSizeRecord.getPercImage());
						sumPercImage = sumPercImage + (harPageSizeRecord.getPercImage());
						break;
					case 16:
						row.setCellValue(harPageSizeRecord.getOthersCount());
						sumOthersCount = sumOthersCount + harPageSizeRecord.getOthersCount();
						break;
					case 17:
						row.setCellValue(harPageSizeRecord.getOthersByte());
						sumOthersByte = sumOthersByte + Double.parseDouble(harPageSizeRecord.getOthersByte());
						break;
					case 18:
						row.setCellValue(harPageSizeRecord.getPercOthers());
						// Every percent total adds up the per-page percentages. For example, 40
						// and 60 on two pages give 100, not a share of the summed size.
						sumPercOthers = sumPercOthers + (harPageSizeRecord.getPercOthers());
						break;
					default:
						break;
					}
				}
				k++;
			}
			// Total row
			Row olrow = sheet.createRow(k);
			olrow.setHeightInPoints(20);
			for(int i=1; i <= NSPageSizeHeader.length*3; i++){
				Cell row = olrow.createCell(i);
				// Column 1 starts from the title style, and its fill index is then changed from 53
				// to 22. The other columns set the solid pattern themselves, because the non-title
				// style has none.
				if (i==1) {
					CellStyle style = cellStyle(true, workbook,false,false);
					style.setFillForegroundColor((short) 22);
					font = fontFactory(workbook);
					font.setColor((short) 9);
					style.setFont(font);
					row.setCellStyle(style);
					row.setCellValue("Total");
				} else {
					CellStyle style = cellStyle(false, workbook,true,false);
					style.setFillPattern(CellStyle.SOLID_FOREGROUND);
					style.setFillForegroundColor((short) 22);
					font = fontFactory(workbook);
					font.setColor((short) 9);
					style.setFont(font);
				row.setCellStyle(style);
				switch (i) {
				case 2:
					row.setCellValue(sumTotalCount);
					break;
				case 3:
					row.setCellValue(sumTotalByte);
					break;
				case 4:
					row.setCellValue(sumHTMLCount);
					break;
				case 5:
					row.setCellValue(sumHTMLByte);
					break; 
				case 6:
					row.setCellValue(sumPercHTML);
					break;
				case 7:
					row.setCellValue(sumJSCount);
					break;
				case 8:
					row.setCellValue(sumJSByte);
					break;
				case 9:
					row.setCellValue(sumPercJS);
					break;
				case 10:
					row.setCellValue(sumCSSCount);
					break;
				case 11:
					row.setCellValue(sumCSSByte);
					break;
				case 12:
					row.setCellValue(sumPercCSS);
					break;
				case 13:
					row.setCellValue(sumImageCount);
					break;
				case 14:
					row.setCellValue(sumImageByte);
					break;
				case 15:
					row.setCellValue(sumPercImage);
					break;
				case 16:
					row.setCellValue(sumOthersCount);
					break;
				case 17:
					row.setCellValue(sumOthersByte);
					break;
				case 18:
					row.setCellValue(sumPercOthers);
					break;
				default:
					break;
				}
				}
			} 	 
		}catch (Exception e) {
			Log.stackTraceLog(className, "createPageSizeTable", "", "", "Exception", e);
		}
	}
	
	private static CellStyle getHeaderStyle(Workbook workbook, final short align) {
		CellStyle style = workbook.createCellStyle();
		java.awt.Font javaAwtFont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
		Font font = createHarHSSFFont(javaAwtFont,workbook);
		style.setFont(font);
		// The workbook must be an HSSFWorkbook, or this cast throws. There is no catch here, so
		// the exception goes to the caller.
		HSSFWorkbook hssfWorkbook = (HSSFWorkbook) workbook;
		HSSFPalette customPal = hssfWorkbook.getCustomPalette();
		style.setFillForegroundColor((short) 12);
		// Palette changes apply to the whole workbook, so every style using index 12 shows this
		// color.
		customPal.setColorAtIndex((short) 12, (byte)219, (byte)229, (byte)241);
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
		style.setAlignment(align);
		style.setBorderBottom(CellStyle.BORDER_MEDIUM);
		style.setBorderLeft(CellStyle.BORDER_MEDIUM);
		style.setBorderRight(CellStyle.BORDER_MEDIUM);
		style.setBorderTop(CellStyle.BORDER_MEDIUM);

		return style;
	}

	/**
	 * Returns null only if createFont itself fails. If a later setter fails, the font is returned
	 * partly set.
	 */
	private static Font createHarHSSFFont(java.awt.Font javafont, Workbook workbook){
		Log.debugLog(className, "createHSSFFont", "", "", "Method Called");
		Font pfont = null;
		try{
			pfont = workbook.createFont(); 
			pfont.setFontName(javafont.getName());
			pfont.setItalic(javafont.isItalic());
			pfont.setBoldweight(javafont.isBold()?org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_BOLD :org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_NORMAL);
			// The point size is cast to short, so fractional sizes are dropped.
			pfont.setFontHeightInPoints((short)javafont.getSize());
			pfont.setUnderline(Font.U_NONE);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createHSSFFont", "", "", "Exception", ex);
		}
		return pfont;
	}
	/**
	 * Left-aligned style with a solid fill from palette index 48 and a bold 18 pt font for the
	 * report title or 10 pt otherwise. Returns null if the workbook is not HSSF.
	 */
	private static CellStyle cellforDorrerioLogo(Workbook workbook, boolean bIsReportTitle) {
		Log.debugLog(className, "cellforDorrerioLogo", "", "", "Method Called");
		CellStyle cStyle = null;
		Font font = null;
		try{
			HSSFWorkbook hssfWorkbook = (HSSFWorkbook) workbook;
			HSSFPalette customPal = hssfWorkbook.getCustomPalette();
			cStyle = workbook.createCellStyle();
			
			cStyle.setAlignment(CellStyle.ALIGN_LEFT);
			cStyle.setAlignment(CellStyle.ALIGN_LEFT);
			
			Color color_RightPanelFilledColor = NSColor.rightPanelcolor();
			cStyle.setFillForegroundColor((short) 48);
			customPal.setColorAtIndex((short) 48, (byte)color_RightPanelFilledColor.getRed(), (byte)color_RightPanelFilledColor.getGreen(), (byte)color_RightPanelFilledColor.getBlue());
			
			cStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
			Color borderColor = NSColor.titleStripColor();
			// Index 45 is the font color that createHSSFFont uses, so that font follows
			// titleStripColor only after this runs.
			customPal.setColorAtIndex((short) 45,(byte)borderColor.getRed(),(byte)borderColor.getGreen(),(byte)borderColor.getBlue()); 
			java.awt.Font javafont = null;
			if (bIsReportTitle) {
				javafont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 18);
			}else{
				javafont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
			}
			font = createHarHSSFFont(javafont, workbook);
			cStyle.setFont(font);
		}catch(Exception ex){
			Log.stackTraceLog(className,"cellforDorrerioLogo","","","Exception",ex);
		}
		return cStyle;
	}
	
	/**
	 * Writes one .xls file to the common file path and returns its file name without the
	 * directory, or null on any exception.
	 */
	public static String createAPIHarTable(ArrayList arrHarFileData, String strTitle, String strExcelPath, String strPerMilleSec){
		Log.debugLog(className, "createAPIHarTable", "", "", "Method Called arrHarFileData = "+ arrHarFileData);
		Log.debugLog(className, "createAPIHarTable", "", "", "strTitle = "+ strTitle);
		
		try{
			PercentileBean percentilebean = new PercentileBean();
			FileOutputStream out = null;
			title = strTitle;
			String excelFileName = "APIDetailReport_" +counter+ ".xls";
			 
			File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" + excelFileName);
			if(file.exists())
				file.delete();
			out = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+ "/" + excelFileName);
			// counter is static, so every caller in this JVM shares it. It only advances once the
			// stream has opened, so a failed open retries the same name next time.
			counter++;
			String[] header = new String[] {"Page Name","Host Name","Screen Size","URL","Count","Avg. Response Time(sec)","Data Size","Response Time 95 %tile (sec)","Std Deviation","VMR"};
			Workbook workbook	= new HSSFWorkbook();
			Sheet sheet			= workbook.createSheet("API Tested Report");
			int k				= 1; //start
			int j				= 0;
			
			Row olheader = sheet.createRow(k);
			olheader.setHeightInPoints(20);
			Cell header1 = olheader.createCell(1);
			header1.setCellValue("MCOM Mobile 2.0 API Performance");
			header1.setCellStyle(getHeaderStyle(workbook, CellStyle.ALIGN_LEFT));
			sheet.setColumnWidth((short) 0 , 1000);
			k = k + 1;
			olheader = sheet.createRow(k);
			olheader.setHeightInPoints(30);
			// j advances together with i, so header[i] goes to column i. The first data column is
			// 0 here, unlike the page size sheet.
			for (short i = 0;i < header.length;i++) {
				Cell headerr = olheader.createCell(i);
				CellStyle style = workbook.createCellStyle();								
				style.setFillForegroundColor((short) 22);
				
				Font font = fontFactory(workbook);
				font.setColor((short) 8);
				style.setFont(font);
				headerr.setCellStyle(style);
				// The URL column is about 58 characters wide (15000/256), the rest about 19.
				if(i==3) sheet.setColumnWidth((short) i , 15000);
				else sheet.setColumnWidth((short) i , 5000);
				headerr.setCellValue(header[j]);j++;
			}
			
			k = k + 1;
			Log.debugLog(className, "createAPIHarTable", "", "", "arrHarFileData = "+ arrHarFileData);
			for(int a =0; a < arrHarFileData.size(); a++) {
				HarApiInfoData harApiInfoData = (HarApiInfoData)arrHarFileData.get(a);
				Row olrow = sheet.createRow(k);
				olrow.setHeightInPoints(25);

				Cell Pname = olrow.createCell(0);				
				Pname.setCellStyle(workbook.createCellStyle());
				Pname.setCellValue(harApiInfoData.getPageName());
				
				Cell HostName = olrow.createCell(1);
				HostName.setCellStyle(workbook.createCellStyle());
				HostName.setCellValue(harApiInfoData.getHostName());

				Cell scSize = olrow.createCell(2);
				scSize.setCellStyle(workbook.createCellStyle());
				scSize.setCellValue(harApiInfoData.getScreenSize());

				Cell url = olrow.createCell(3);
				url.setCellStyle(workbook.createCellStyle());
				url.setCellValue(harApiInfoData.getApiStr());

				Cell count = olrow.createCell(4);
				count.setCellStyle(workbook.createCellStyle());
				count.setCellValue(harApiInfoData.getApiCount());
			  
			  // A null element in the response time list makes toPrimitive throw, and the whole
			  // file is abandoned.
			  Double[] dummyArray = new Double[harApiInfoData.getRespTimeList().size()];		 
			  double [] arr1    = ArrayUtils.toPrimitive(harApiInfoData.getRespTimeList().toArray(dummyArray));
			  
			  double arr[] = percentilebean.getPercentile(arr1, arr1.length);
						
				Cell avgRespTime = olrow.createCell(5);
				avgRespTime.setCellStyle(workbook.createCellStyle());
				avgRespTime.setCellValue(rptUtilsBean.convertTodecimal(harApiInfoData.getRespTime(), 3));

				Cell dataSize = olrow.createCell(6);
				dataSize.setCellStyle(workbook.createCellStyle());
				dataSize.setCellValue(rptUtilsBean.convertTodecimal(harApiInfoData.getDataSize(), 3));

				Cell responseTime95 = olrow.createCell(7);
				responseTime95.setCellStyle(workbook.createCellStyle());
				  // Reading index 95 requires getPercentile to return at least 96 values.
				  responseTime95.setCellValue(rptUtilsBean.convertTodecimal(arr[95],3));
				
				// index 0 holds the variance, index 1 the standard deviation
				ArrayList arr2 = MathFunctions.calVarianceAndStdDev(arr);
				  
			// Variance and standard deviation are computed over the percentile array arr, not the
			// raw times arr1. Both are written as text, not as numbers.
			Cell stdDeviationCell = olrow.createCell(8);
			stdDeviationCell.setCellStyle(workbook.createCellStyle());
			stdDeviationCell.setCellValue((arr2.get(1).toString()));
			
			Cell vmr = olrow.createCell(9);
			vmr.setCellStyle(workbook.createCellStyle());
			vmr.setCellValue((arr2.get(0).toString()));
		
				  k++;
			  }
			 
			// The stream is closed only on this path.
			workbook.write(out);
			out.close();
			return excelFileName;
		}catch(Exception e){
			Log.stackTraceLog(className, "cellStyle", "", "", "Exception", e);
			return null;
		}
	}
	
	/**
	 * Same as the five-argument form with wrapping off.
	 */
	private static CellStyle cellStyle(boolean bIsTitle,Workbook workbook,boolean align,boolean center) {
		return  cellStyle(bIsTitle,workbook, align, center, false);
	}
	
	/**
	 * align takes precedence over center. Non-title styles are always right-aligned, whatever
	 * align and center say.
	 */
	private static CellStyle cellStyle(boolean bIsTitle,Workbook workbook,boolean align,boolean center,boolean isWrapText) {
		// Compose a bordered cell style; titles also get a filled background
		Log.debugLog(className, "cellStyle", "", "", "Method Called");
		CellStyle style = null;
		Font font = null;
		createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 8),workbook);
		try{
			style = workbook.createCellStyle();
			font = fontFactory(workbook);
			style.setFont(font);
		    
			if (bIsTitle){	
				HSSFWorkbook hssfWorkbook = (HSSFWorkbook) workbook;
				HSSFPalette customPal = hssfWorkbook.getCustomPalette();
					style.setFillForegroundColor((short) 53 );
					// Each title style sets palette index 53 again. This is workbook-wide, like
					// index 12 above.
					customPal.setColorAtIndex((short) 53 , (byte)255, (byte)192, (byte)0);
					
					style.setFillPattern(CellStyle.SOLID_FOREGROUND);
					if (align){
						style.setAlignment(CellStyle.ALIGN_RIGHT);
					}else if (center) {
						style.setAlignment(CellStyle.ALIGN_CENTER);
					}else {
						style.setAlignment(CellStyle.ALIGN_LEFT);
					}
					style.setBorderBottom(CellStyle.BORDER_MEDIUM);
					style.setBottomBorderColor((short) 8);
					style.setBorderLeft(CellStyle.BORDER_MEDIUM);
					style.setLeftBorderColor((short) 8);
					style.setBorderRight(CellStyle.BORDER_MEDIUM);
					style.setRightBorderColor((short) 8);
					style.setBorderTop(CellStyle.BORDER_MEDIUM);
					style.setTopBorderColor((short) 8);
					style.setWrapText(isWrapText);
				}else {
					style.setBorderBottom(CellStyle.BORDER_MEDIUM);
					style.setBottomBorderColor((short) 8);
					style.setBorderLeft(CellStyle.BORDER_MEDIUM);
					style.setLeftBorderColor((short) 8);
					style.setBorderRight(CellStyle.BORDER_MEDIUM);
					style.setRightBorderColor((short) 8);
					style.setBorderTop(CellStyle.BORDER_MEDIUM);
					style.setTopBorderColor((short) 8);
					style.setAlignment(CellStyle.ALIGN_RIGHT); 
					style.setWrapText(isWrapText);
				}
		}catch (Exception ex){
			Log.stackTraceLog(className, "cellStyle", "", "", "Exception", ex);
		}
		
		return style;
	}
	private static HSSFFont createHSSFFont(java.awt.Font javafont, HSSFWorkbook wb){
		Log.debugLog(className, "createHSSFFont", "", "", "Method Called");
		HSSFFont hfont = null;
		try{
			hfont = wb.createFont();
			// Palette index 45 keeps its default color unless cellforDorrerioLogo has set it.
			hfont.setColor((short) 45);
			hfont.setFontName(javafont.getName());
			hfont.setItalic(javafont.isItalic());
			hfont.setBoldweight(javafont.isBold()?HSSFFont.BOLDWEIGHT_BOLD:HSSFFont.BOLDWEIGHT_NORMAL);
			hfont.setFontHeightInPoints((short)javafont.getSize());
			hfont.setUnderline(HSSFFont.U_NONE);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createHSSFFont", "", "", "Exception", ex);
		}
		return hfont;
	}
	
}
