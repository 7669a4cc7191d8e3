/*
 * Builds a one-sheet .xls report under the configured common directory: two bold, shaded title
 * rows, an optional JPEG graph anchored below them, and a closing line stamped with the generation
 * time. The five- and seven-argument entry points store the image name in a static field and then
 * call the overload that does the work. That overload resets the static row cursor and titles,
 * bumps the shared counter to choose the file name, and fills the static workbook wb through the
 * cell, style and font helpers. File paths and image paths are checked by pathInside against their
 * base directory before they are opened. The returned name is relative: xmlPath + rptXml + counter
 * + ".xls".
 */
package pac1.Bean;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Workbook;

public class GraphsExcel {
	
	/**
	 * Workbook built by the current call; formatCell and createHSSFFont create styles and fonts in
	 * it, so they only work after a generator has assigned it.
	 */
	static HSSFWorkbook wb=null;
	
	static String className="GraphsExcel";
	/**
	 * Row cursor, reset to 0 by each generator; rows 0 and 1 take the titles, and
	 * createAndFormatCell compares its target row against it.
	 */
	static int i=0;
	/**
	 * Reset to 0 by each generator; createAndFormatCell formats a cell whose row equals this
	 * value.
	 */
	static int secondHeader=0;
	static int increment=0;
	static String[] arrSkip=null;	
	static int colCountForFirstNew;
	static int colCountForSecondNew;
	/**
	 * An empty value means no picture; the four-argument generators never assign it, so they use
	 * whatever the last five- or seven-argument call stored.
	 */
	static String strImageName="";
	static String title="";
	static String title1="";
	static HSSFCell dateTimeCell=null;
	/**
	 * Day, full month name, year, then 12-hour time with an AM/PM marker; used for the closing
	 * line.
	 */
	static SimpleDateFormat sd=new SimpleDateFormat("dd-MMMMM-yyyy hh:mm aaa");
	/**
	 * Incremented before each use, so the first report name ends in 2.xls.
	 */
	static int counter = 1;	
	/**
	 * Stores the image name for the four-argument generateExcel, which reads it from the static
	 * field.
	 */
	public static String generateExcel(String title,String title1,String xmlPath,String rptXml,String strImageName)
	{
		GraphsExcel.strImageName	= strImageName;
		return GraphsExcel.generateExcel(title, title1, xmlPath, rptXml);	
	}
	/**
	 * Same as the method above, but delegates to genGraphExcel, which resolves the image under the
	 * work path.
	 */
	public static String genGraphExcel(String title,String title1,String xmlPath,String rptXml,String strImageName)
	{
		GraphsExcel.strImageName	= strImageName;
		return GraphsExcel.genGraphExcel(title, title1, xmlPath, rptXml);	
	}
	/**
	 * Stores the image name, then passes the picture's last column and last row through to
	 * genMultiGraphExcel.
	 */
	public static String genMultiGraphExcel(String title,String title1,String xmlPath,String rptXml,String strImageName,int imgWidth, int imgHeight)
	{
		GraphsExcel.strImageName	= strImageName;
		return GraphsExcel.genMultiGraphExcel(title, title1, xmlPath, rptXml,imgWidth, imgHeight);	
	}
	/**
	 * Writes an Excel report with the titles and the optional graph image.
	 * @param title,title1,
	 * @param xmlPath,rptXml
	 * @return String (File Name)
	 */
	public static String generateExcel(String title,String title1,String xmlPath,String rptXml)
	{
		FileOutputStream fileOut =null;
		File xlFile=null;
		//Static Variable Initialze 
		secondHeader=0;
		increment=0;
		className="GraphsExcel";
		GraphsExcel.title1=title1;
		GraphsExcel.title=title;
		GraphsExcel.i=0;
		try
		{
			// Report file name is path + name + running counter
			String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common")+"/";
			// The file deleted below, the output stream and the returned name all use the value
			// after this increment, so they must stay in step.
			++counter;
			// pathInside throws IOException when the resolved name leaves commonDir, for example
			// through "../" in xmlPath; the catch below logs it and no file is written.
			xlFile=new File(pathInside(commonDir, commonDir+xmlPath+rptXml+counter+".xls"));
			if (xlFile.exists()) 
				xlFile.delete();
			
			fileOut = new FileOutputStream(pathInside(commonDir, commonDir+xmlPath+rptXml+counter+".xls"));
			
			/********************************************************************************
			*Initializing Excel
			*********************************************************************************/	
			wb = new HSSFWorkbook();
			HSSFSheet sheet = wb.createSheet("Test Run Report");
			HSSFPatriarch patr = sheet.createDrawingPatriarch();
			/********************************************************************************
			 *   Creating headers  
			 *********************************************************************************/
		
			//Header
			HSSFCell cell = createHSSFCell(sheet, title, i++,0);
			//Sub header
			HSSFCell cell2 = createHSSFCell(sheet,title1, i++,0);
			//Formatting header cells
			formatCell(cell);		
			formatCell(cell2);
			if(!strImageName.equals(""))
			{
				/**
				Inserting image for graph in excel sheet deafult width
				*/
				HSSFClientAnchor anchor = new HSSFClientAnchor(0,0,0,255, (short) 0, ++i,(short) 12,25); 
				// The picture moves with the cells it covers but keeps its size.
				anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
				String imageDir = Config.getValueWithPath("commonFilePath", "webapps/common")+"/";
				patr.createPicture(anchor, loadPicture(pathInside(imageDir, imageDir+strImageName), wb));
			}
			// Worked rows: with an image, i goes from 3 to 26 and the closing line lands on row
			// 27; without one, i stays 2 and it lands on row 3, leaving row 2 blank.
			if(!strImageName.equals("")) i = i + 23;	// for skipping the row in excel for image
			int ii = i +1;
			int k = 0;
			int j=0;
			// k is passed as the row argument, which createAndFormatCell does not read; ii is the
			// row used. Because ii is i + 1 and at least 3, it never equals i or secondHeader (0),
			// so the closing line keeps the default style.
			createAndFormatCell("End of '"+cell+"' (report generated on "+sd.format(new Date())+").",k,j,sheet,ii);
			
			wb.write(fileOut);
		} 	
		catch(IOException ex)
		{
			// Errors are logged and not rethrown, so the caller still receives the file name even
			// when no workbook was written.
			Log.errorLog(className, "generateExcel", "", "", "IOException - "+ex);
			ex.printStackTrace();
		}
		catch(Exception e)
		{
			Log.errorLog(className, "generateExcel", "", "", "Exception - "+e);
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(fileOut!=null)
				{
					fileOut.close();
					fileOut = null;
				}
			}
			catch(IOException ex)
			{
				Log.errorLog(className, "generateExcel finally block", "", "", "IOException - "+ex);
				ex.printStackTrace();
			}
		}
		// Built from the counter value set at the start of this call, without commonDir, so it
		// names the same file that was deleted and rewritten above.
		return xmlPath+rptXml+counter+".xls";
		
	}
	/**
	 * Same steps as generateExcel; only the directory the image is read from differs.
	 */
	public static String genGraphExcel(String title,String title1,String xmlPath,String rptXml)
	{
		FileOutputStream fileOut =null;
		File xlFile=null;
		//Static Variable Initialze 
		secondHeader=0;
		increment=0;
		className="GraphsExcel";
		GraphsExcel.title1=title1;
		GraphsExcel.title=title;
		GraphsExcel.i=0;
		try
		{
			// Report file name is path + name + running counter
			String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common")+"/";
			++counter;
			xlFile=new File(pathInside(commonDir, commonDir+xmlPath+rptXml+counter+".xls"));
			if (xlFile.exists()) 
				xlFile.delete();
			
			fileOut = new FileOutputStream(pathInside(commonDir, commonDir+xmlPath+rptXml+counter+".xls"));
			
			/********************************************************************************
			*Initializing Excel
			*********************************************************************************/	
			wb = new HSSFWorkbook();
			HSSFSheet sheet = wb.createSheet("Test Run Report");
		
			HSSFPatriarch patr = sheet.createDrawingPatriarch();
			/********************************************************************************
			 *   Creating headers  
			 *********************************************************************************/
		
			//Header
			HSSFCell cell = createHSSFCell(sheet, title, i++,0);
			//Sub header
			HSSFCell cell2 = createHSSFCell(sheet,title1, i++,0);
			//Formatting header cells
			formatCell(cell);		
			formatCell(cell2);
			if(!strImageName.equals(""))
			{
				/**
				Inserting image for graph in excel sheet deafult width
				*/
				HSSFClientAnchor anchor = new HSSFClientAnchor(0,0,0,255, (short) 0, ++i,(short) 12,25); 
				anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
				// No trailing separator is added here, so strImageName must begin with one to form
				// a path inside imageDir.
				String imageDir = Config.getWorkPath() +"/webapps";
				patr.createPicture(anchor, loadPicture(pathInside(imageDir, imageDir+strImageName), wb));
			}
			if(!strImageName.equals("")) i = i + 23;	// for skipping the row in excel for image
			
			int ii = i +1;
			int k = 0;
			int j=0;
			createAndFormatCell("End of '"+cell+"' (report generated on "+sd.format(new Date())+").",k,j,sheet,ii);
			
			wb.write(fileOut);
		} 	
		catch(IOException ex)
		{
			Log.errorLog(className, "generateExcel", "", "", "IOException - "+ex);
			ex.printStackTrace();
		}
		catch(Exception e)
		{
			Log.errorLog(className, "generateExcel", "", "", "Exception - "+e);
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(fileOut!=null)
				{
					fileOut.close();
					fileOut = null;
				}
			}
			catch(IOException ex)
			{
				Log.errorLog(className, "generateExcel finally block", "", "", "IOException - "+ex);
				ex.printStackTrace();
			}
		}
		return xmlPath+rptXml+counter+".xls";
		
	}
	/**
	 * Like genGraphExcel, but the picture spans columns 0 to imgWidth and rows 3 to imgHeight.
	 * With imgHeight 30, i becomes 33 and the closing line goes on row 34.
	 */
	public static String genMultiGraphExcel(String title,String title1,String xmlPath,String rptXml,int imgWidth, int imgHeight)
	{
		FileOutputStream fileOut =null;
		File xlFile=null;
		//Static Variable Initialze 
		secondHeader=0;
		increment=0;
		className="GraphsExcel";
		GraphsExcel.title1=title1;
		GraphsExcel.title=title;
		GraphsExcel.i=0;
		try
		{
			// Report file name is path + name + running counter
			String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common")+"/";
			++counter;
			xlFile=new File(pathInside(commonDir, commonDir+xmlPath+rptXml+counter+".xls"));
			if (xlFile.exists()) 
				xlFile.delete();
			
			fileOut = new FileOutputStream(pathInside(commonDir, commonDir+xmlPath+rptXml+counter+".xls"));
			
			/********************************************************************************
			*Initializing Excel
			*********************************************************************************/	
			wb = new HSSFWorkbook();
			HSSFSheet sheet = wb.createSheet("Test Run Report");
		
			HSSFPatriarch patr = sheet.createDrawingPatriarch();
			/********************************************************************************
			 *   Creating headers  
			 *********************************************************************************/
		
			//Header
			HSSFCell cell = createHSSFCell(sheet, title, i++,0);
			//Sub header
			HSSFCell cell2 = createHSSFCell(sheet,title1, i++,0);
			//Formatting header cells
			formatCell(cell);		
			formatCell(cell2);
			if(!strImageName.equals(""))
			{
				/**
				Inserting image for graph in excel sheet with given width and height
				*/
				HSSFClientAnchor anchor = new HSSFClientAnchor(0,0,0,255, (short) 0, ++i,(short) imgWidth,imgHeight); 
				anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
				String imageDir = Config.getWorkPath() +"/webapps";
				patr.createPicture(anchor, loadPicture(pathInside(imageDir, imageDir+strImageName), wb));
			}
			// The cursor skips imgHeight rows past the picture's first row, so the closing line
			// always falls below the anchor's last row.
			if(!strImageName.equals("")) i = i + imgHeight;	// for skipping the row in excel for image
			
			int ii = i +1;
			int k = 0;
			int j=0;
			createAndFormatCell("End of '"+cell+"' (report generated on "+sd.format(new Date())+").",k,j,sheet,ii);
			
			wb.write(fileOut);
		} 	
		catch(IOException ex)
		{
			Log.errorLog(className, "generateExcel", "", "", "IOException - "+ex);
			ex.printStackTrace();
		}
		catch(Exception e)
		{
			Log.errorLog(className, "generateExcel", "", "", "Exception - "+e);
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(fileOut!=null)
				{
					fileOut.close();
					fileOut = null;
				}
			}
			catch(IOException ex)
			{
				Log.errorLog(className, "generateExcel finally block", "", "", "IOException - "+ex);
				ex.printStackTrace();
			}
		}
		return xmlPath+rptXml+counter+".xls";
		
	}
	/**
	 *	Creates an HSSFCell of given text and Position
	 * 
	 * @param sheet HSSFSheet Object	
	 * @param text String Type
	 * @param row, col of sheet
	 * @param col int Type
	 * @return HSSFCell Object
	 */
	 
	private static HSSFCell createHSSFCell(HSSFSheet sheet,String text, int row, int col) throws Exception{
		HSSFCell cell                       = null;
		try
		{
			// Reuses an existing row and cell, so writing twice to the same position replaces the
			// earlier text.
			HSSFRow r   = sheet.getRow(row);
			r           = (r== null)? sheet.createRow(row): r;
			cell        = r.getCell((short)col);
			cell        = (cell== null)? r.createCell((short)col): cell;
			// A null text becomes an empty string.
			cell.setCellValue(text==null?"":text);
		}catch(Exception e)
		{
			// The error is only logged; the method then returns null, or a cell without its value.
			Log.errorLog(className, "createHSSFCell", "", "", "Exception - "+e);	
		}
		return cell;
	}
	/**
	 * @param cell HSSFCell for formating
	 */
	public static void formatCell(HSSFCell cell)
	{
		try
		{
		/**
		 * For setting font on cell
		 */
		HSSFCellStyle style = wb.createCellStyle();	
		// Each call adds a new style and a new font to wb, because nothing is cached between
		// calls.
		style.setFont(createHSSFFont(new Font ("Tahoma",Font.BOLD,11)));
		/*
		 * For setting color on cell
		 */
		style.setFillBackgroundColor((short) 53);
		// The same palette index is used for both the background and the foreground fill colour.
		style.setFillForegroundColor((short) 53);
		cell.setCellStyle(style);
		}catch(Exception e)
		{
			Log.errorLog(className, "formatCell", "", "", "Exception - "+e);
			e.printStackTrace();
		}
	}
	/**
	 * @param text to be set on cell
	 * @param row of sheet
	 * @param col of sheet
	 * @param sheet for creating cell
	*/
	 
	private static void createAndFormatCell(String text, int row, int col,HSSFSheet sheet,int cellPos)
	{
		try
		{
			//For creating cell
			 
			HSSFCell cell = createHSSFCell(sheet, text, cellPos, col);
			/**
			 * For formating cell
			 */
			if (cellPos == i)                 formatCell(cell);
				else if (cellPos == secondHeader) formatCell(cell);
	
		}catch(Exception e)
		{
			Log.errorLog(className, "createAndFormatCell", "", "", "Exception - "+e);
			e.printStackTrace();
		}
	}
	/**
	 * 
	 * @param font  Font for creating an HSSFFont 
	 * @return HSSFFont object for the given Font 
	 */
	 
	private static HSSFFont createHSSFFont(Font font)
	{
		HSSFFont xlFont                     = null;
		try
		{
			// Fails if wb is still null; the error is logged and null is returned.
			xlFont                          = wb.createFont();
			xlFont.setFontName(font.getName());
			xlFont.setItalic(font.isItalic());
			// Only bold and normal weights are mapped, so other font weights are lost.
			xlFont.setBoldweight(font.isBold()? HSSFFont.BOLDWEIGHT_BOLD: HSSFFont.BOLDWEIGHT_NORMAL);
			// The AWT point size is used directly as the Excel point height.
			xlFont.setFontHeightInPoints((short) font.getSize());
			xlFont.setUnderline(HSSFFont.U_NONE);
		}catch(Exception e)
		{
			Log.errorLog(className, "createHSSFFont", "", "", "Exception - "+e);
		}
		return xlFont;
	}
	public static void main(String[] args)
	{
	}
	private static String pathInside(String base, String path) throws IOException
	{
		// Canonical forms resolve "." and ".." segments and symbolic links before the check.
		File baseDir = new File(base).getCanonicalFile();
		File file = new File(path).getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling such as common2 does not
		// count as being inside common.
		if (!file.toPath().startsWith(baseDir.toPath()))
			throw new IOException("Path is outside of " + baseDir + ": " + path);
		// Returns the path as given, not its canonical form.
		return path;
	}
	private static int loadPicture(String path, HSSFWorkbook wb) throws IOException
	{
		FileInputStream fs = null;
		ByteArrayOutputStream out = null;
		int ch;
		try
		{
			fs = new FileInputStream(path);
			out = new ByteArrayOutputStream();
			// Reads one byte at a time into memory until end of file.
			while ((ch = fs.read()) != -1)
			{
				out.write(ch);
			}
			byte[] bytes = out.toByteArray();
			
			// Registers the bytes as a JPEG and returns the picture index that createPicture
			// needs; the streams are closed in finally even when reading fails.
			return wb.addPicture(bytes, Workbook.PICTURE_TYPE_JPEG);
		}
		finally
		{
			if (fs != null) fs.close();
			if (out != null) out.close();
		}
	}

}
