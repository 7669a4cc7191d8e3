/*
 * Builds parts of an RTF report with the iText RTF classes. The parts are a header element holding
 * a page-number field, a two-column label/value table, a shaded main heading that also records a
 * table-of-contents entry, blank spacer lines and a title page. Every builder except
 * createTitleOfPage returns a new element for the caller to add; on any exception it logs and
 * returns null. createTitleOfPage instead adds its paragraphs to the given document in page order,
 * using getCustomText and createBlankLineMajor for each line, and reports the outcome as a
 * boolean.
 */
package pac1.Bean.Reporting;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.field.RtfPageNumber;
import com.lowagie.text.rtf.field.RtfTOCEntry;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class SaveWordReportUtils {
	private static String className = "SaveWordReportUtils";

	/**
	 * Returns an RtfHeaderFooter wrapping a one-row table of three 55-point columns (165 points in
	 * all). The left cell is empty, the centre cell holds the RTF page-number field and the right
	 * cell holds a single space; returns null if building it throws.
	 */
	public static RtfHeaderFooter AddHeader(byte debugMode) {
		try {
			if (debugMode > 0)
				Log.debugLogAlways(className, "AddHeader", "", "", "Method starts.");

			Image image = Image.getInstance(ReportingUtils.workPath + "/webapps/netstorm/images/logo.png");
			Paragraph headerLefPara = new Paragraph();
			Paragraph headerCenterPara = new Paragraph();
			headerCenterPara.add(new RtfPageNumber());
			Paragraph headerRightPara = new Paragraph();
			String lineSegment = "/";
			String customLogoFullPath = "/webapps/sys/" + lineSegment + "customerLogo.jpg";
			if (ReportingUtils.isFileAvailable(debugMode, customLogoFullPath))
				image = Image.getInstance(customLogoFullPath);
			headerRightPara.add(" ");
			Table t = new Table(3, 1);
			t.setBorder(Rectangle.UNDEFINED);
			t.setBorderColor(Color.white);
			t.setWidth(165.0f);
			t.setWidths(new int[] { 55, 55, 55 });
			Cell cell = new Cell();
			cell.add(headerLefPara);
			cell.setBorder(Rectangle.UNDEFINED);
			cell.setBorderColor(Color.white);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			t.addCell(cell);
			cell = new Cell();
			cell.add(headerCenterPara);
			cell.setBorder(Rectangle.UNDEFINED);
			cell.setBorderColor(Color.white);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			t.addCell(cell);
			cell = new Cell();
			cell.add(headerRightPara);
			cell.setBorder(Rectangle.UNDEFINED);
			cell.setBorderColor(Color.white);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			t.addCell(cell);
			return new RtfHeaderFooter(t);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "AddHeader", "", "", "Exception", ex);
			return null;
		}
	}
  
	/**
	 * Lays out data as label/value rows in a full-width two-column table wrapped in a paragraph,
	 * reading indexes 0 and 1 of each row. An empty data array makes the data[0] access throw,
	 * which is logged and gives null.
	 */
	public static Paragraph contentText(byte debugMode, String[][] data) {
	    try {
	    	if (debugMode > 0)
	    		Log.debugLogAlways(className, "contentText", "", "", "Method starts.");
	    	
	    	Paragraph headerPara = new Paragraph();
	    	
	    	// Column widths; a first row with an empty cell gets nearly the whole width in column one
	    	int iWidthCol1 = 27;
	    	int iWidthCol2 = 75;
	    	// Example: a first row {"Summary", ""} gives widths 94 and 1, so a lone label spans
	    	// almost the whole row, while {"Name", "Run 5"} keeps 27 and 75.
	    	if("".equals(data[0][0]) || "".equals(data[0][1])) {
	    		iWidthCol1 = 94;
	    		iWidthCol2 = 1;
	    	}
		    int wid[] = {iWidthCol1, iWidthCol2};
		    Table table = new Table(2, data.length);
		    table.setBorder(Rectangle.UNDEFINED);
		    table.setBorderColor(Color.white);
		    table.setWidth(100);
		    table.setWidths(wid);
		    
		    // Style for text in cells of table
		    RtfFont font1 = new RtfFont("Arial", 10);
		    font1.setColor(Color.black);
		    font1.setStyle(Font.BOLD);
		    RtfFont font2 = new RtfFont("Arial", 10);
		    font2.setColor(Color.black);
		    font2.setStyle(Font.NORMAL);
		    
		    for(int i=0; i< data.length; i++) {
		    	
		    	// A null in either cell skips the whole row.
		    	if(data[i][0] == null || data[i][1] == null)
		    		continue;
		    	
		    	// The bold label is written only when it is non-empty and the value is not the
		    	// literal Custom, so a Custom value suppresses both cells of its row.
		    	if(!data[i][0].equals("") && !data[i][1].equals("Custom")) {
		    		Phrase p = new Phrase(data[i][0], font1);
		    		Cell cellContent = new Cell(p);
		    		cellContent.setBorder(Rectangle.UNDEFINED);
		    		cellContent.setBorderColor(Color.white);
		    		cellContent.setHorizontalAlignment(Element.ALIGN_LEFT);
		    		table.addCell(cellContent);
		    	}

		    	// The value cell, in the normal font, follows the same test. Cells fill the table
		    	// in the order added, so a row that adds only one cell shifts the following cells
		    	// by one column.
		    	if(!data[i][1].equals("") && !data[i][1].equals("Custom")) {
		    		Phrase p1 = new Phrase(data[i][1], font2);
		    		Cell cellContent1 = new Cell(p1);
		    		cellContent1.setBorder(Rectangle.UNDEFINED);
		    		cellContent1.setBorderColor(Color.white);
		    		cellContent1.setHorizontalAlignment(Element.ALIGN_LEFT);
		    		table.addCell(cellContent1);
		    	}
		    	   
		    }
		    table.setBorder(Rectangle.TOP);
		    headerPara.add(table);
		    
		    return headerPara;
	    } catch (Exception ex) {
	    	Log.stackTraceLog(className, "contentText", "", "", "Exception", ex);
	    	return null;
	    }
	}
  
  /**
   * Returns a paragraph holding a full-width, one-cell heading table in bold 18-point Arial on the
   * NSColor header background. It is followed by a table-of-contents entry for the same text in a
   * 6-point font. Returns null on any exception.
   */
  public static Paragraph mainHeading(byte debugMode, String strText) {
	  try {
		  if (debugMode > 0)
			  Log.debugLogAlways(className, "mainHeading", "", "", "Method starts. strText = " + strText);
		  RtfFont tocEntryFont = new RtfFont("Times New Roman", 6.0F);
		  tocEntryFont.setColor(Color.black);
		  tocEntryFont.setStyle(Font.NORMAL);
		  RtfTOCEntry toc = new RtfTOCEntry(strText);
		  toc.setFont(tocEntryFont);
	    
	    // Style for text in cells of table
	    RtfFont font1 = new RtfFont("Arial", 18);
	    font1.setColor(Color.black);
	    font1.setStyle(Font.BOLD);
	    
	    
	    // Table for main heading
	    Table table = new Table(1);
	    table.setWidth(100);
	    Phrase pharse1 = new Phrase(strText, font1);
	    Cell cel = new Cell(pharse1);
	    
	    cel.setBackgroundColor(NSColor.tableHeaderColor());
	    table.addCell(cel);
	    
	    Paragraph para = new Paragraph();
	    para.add(table);
	    para.add(toc);
	    return para;   
	  } catch (Exception ex) {
		  Log.stackTraceLog(className, "mainHeading", "", "", "Exception", ex);
		  return null;
	  }
  }
  
  /**
   * Writes 11 blank 20-point lines, a 40-point title, 6 more blank lines, two bold spacers, then
   * the name, an optional period and a generation stamp, each indented 40 points. Returns false
   * only on DocumentException; other runtime exceptions, such as a null trNumber or a non-numeric
   * period flag, reach the caller.
   */
  public static boolean createTitleOfPage(byte debugMode, Document document, String reportCreator, String trNumber, String createdBy, String periodStrList) {
	  try {
		  if (debugMode > 0)
			  Log.debugLogAlways(className, "createTitleOfPage", "", "", "Method starts. reportCreator = " + reportCreator);
		  CmdExec cme = new CmdExec();
		  // The second element of the command's result decides the first title variant; with fewer
		  // than two elements the marker stays empty and trNumber alone picks the title.
		  Vector result = cme.getResultByCommand("nsi_show_config", " -s", 0, "netstorm", "root");
		  String NVSM = "";
		  if (result.size() > 1 && ((String)result.get(1)).equalsIgnoreCase("NVSM"))
	  			NVSM = "NVSM";
		  for (int i = 0; i < 11; i++) {
			  Paragraph para = getCustomText("   ", "Arial", 20, Color.black, 40);
			  document.add(para);
		  } 
		  // The command marker wins; otherwise trNumber is compared case-insensitively with the
		  // fixed codes, and any other value gets the final default title.
		  if (NVSM.equalsIgnoreCase("NVSM")) {
            Paragraph para = getCustomText("NetVisionSM Report", "Arial", 40, Color.black, 40);
            document.add(para);
        }else if (trNumber.equalsIgnoreCase("NDE") || trNumber.equalsIgnoreCase("ND")) {
        	Paragraph para = getCustomText("NetDiagnostics Report", "Arial", 40, Color.black, 40);
        	document.add(para);
        }else if (trNumber.equalsIgnoreCase("NC")) {
            Paragraph para = getCustomText("NetCloud Report", "Arial", 40, Color.black, 40);
            document.add(para);
        } else if (trNumber.equalsIgnoreCase("NV")) {
            Paragraph para = getCustomText("NetVision Report", "Arial", 40, Color.black, 40);
            document.add(para);
        } else {
      	  Paragraph para = getCustomText("NetStorm Report", "Arial", 40, Color.black, 40);
            document.add(para);
        }
		  for (int k = 0; k < 6; k++) {
			  Paragraph para = getCustomText("    ", "Arial", 20, Color.black, 40);
			  document.add(para);
		  } 
		  document.add(createBlankLineMajor(debugMode));
		  document.add(createBlankLineMajor(debugMode));
		  Paragraph title = getCustomText("Name: " + createdBy, "Arial", 14, Color.black, 40);
		  document.add(title);
		  // periodStrList is either a bare period or text,flag. With two parts the text is shown
		  // only when the flag parses to 1: "Last Hour,1" prints Period: Last Hour, while "Last
		  // Hour,0" or three or more parts print nothing.
		  if(periodStrList != null && periodStrList.length() != 0) {
			  String periodStrArray[] = periodStrList.split(",");
			  if(periodStrArray.length == 2 && Integer.parseInt(periodStrArray[1]) == 1) {
				  Paragraph period = getCustomText("Period: " + periodStrArray[0], "Arial", 14, Color.black, 40);
				  document.add(period);
			  }
			  if(periodStrArray.length == 1) {
				  Paragraph period = getCustomText("Period: " + periodStrList, "Arial", 14, Color.black, 40);
				  document.add(period);
			  }
		  }
		  String time = ExecutionDateTime.convertDateTimeStampToFormattedString(new Date().getTime(), "MM/dd/yy HH:mm:ss z", TimeZone.getDefault());
		  title = getCustomText("Generated By: " + reportCreator + " at " + time, "Arial", 14, Color.black, 40);
		  document.add(title);
		  Paragraph initialColsAlignment2 = createBlankLineMajor(debugMode);
		  document.add(initialColsAlignment2);
		  return true;
	  } catch (DocumentException ex) {
		  Log.stackTraceLog(className, "createTitleOfPage", "", "", "Exception", (Exception)ex);
		  return false;
	  } 
  }
  
  /**
   * Returns three spaces in bold 14-point Arial, used as a blank spacer line; returns null if
   * building it throws.
   */
  public static Paragraph createBlankLineMajor(byte debugMode) {
	  try {
		  if (debugMode > 0)
			  Log.debugLogAlways(className, "createBlankLineMajor", "", "", "Method starts.");
		  RtfFont t = new RtfFont("Arial", 14);
		  t.setColor(Color.black);
		  t.setStyle(Font.BOLD);
		  Paragraph para = new Paragraph("   ", t);
		  return para;
	  } catch (Exception ex) {
		  Log.stackTraceLog(className, "createBlankLineMajor", "", "", "Exception", ex);
		  return null;
	  } 
  }
  
  /**
   * Builds a paragraph of name in the given font family, size and colour, indented indentationVal
   * points from the left margin; any exception is logged and null is returned.
   */
  public static Paragraph getCustomText(String name, String fontStyle, int fontSize, Color color, int indentationVal) {
	    try {
	    	RtfFont t = new RtfFont(fontStyle, fontSize);
	    	t.setColor(color);
	    	Paragraph texts = new Paragraph(name, t);
	    	texts.setIndentationLeft(indentationVal);

	    	return texts;
	    } catch (Exception ex) {
	    	Log.stackTraceLog(className, "getCustomText", "", "", "Exception - ", ex);
	    	return null;
	    } 
	}
}
