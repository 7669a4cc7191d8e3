package pac1.Bean;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds report tables and, as a page event handler, draws each page's footer: title, time, and
 * "Page n/total".
 */
public class PDF extends PdfPageEventHelper{
	
	static String zoneId1 = null;
	static String zoneUnit1 = null;
			
	static String className = "PDF";
	protected BaseFont textFont;
	static String docTitle = "";
	protected PdfTemplate totalPagesTemplate;
	private static Float padding = 4f;
	static String alignArr = null;
	static int firstRowColumnLength = 0;
	static String[] alignCell = {""};
	public static boolean isFromCompare = false;
	
	/**
	 * Row 0 of reportArray is the header; rows counts the header too. skipFields is a
	 * "|"-separated list of column indexes to leave out.
	 */
	public static PdfPTable returnPDFTable(Document document, String[][] reportArray, int rows, int columns,String skipFields, String[] alignment, int[] colWidths){
		Log.debugLog(className, "returnPDFTable", "", "", "Method Called");
		
		PdfPTable table = null;
		int displayLimit = 50;
		int extraColumn = 0;
		String[] skipFieldsArr = split(skipFields, "|");
		// number of columns actually shown in the table
		int tableColumns = columns - skipFieldsArr.length;
		
		if(skipFieldsArr.length == 0){
			// With nothing to skip, "-1" is used because it never equals a column index.
			skipFieldsArr = new String[1];
			skipFieldsArr[0] = "-1";
		}
		Font smallBold = FontFactory.getFont("Verdana", 9.0f, Font.NORMAL, Color.black);
		Font headingFont1 = FontFactory.getFont("Verdana", 10.0f, Font.BOLD, new Color(255,255,255));
	
		// Caller widths are used only when there is one width per source column, skipped ones
		// included.
		if((colWidths != null) && (colWidths.length>0) && (colWidths.length == (columns + extraColumn))){
			// set table column width
			table = setTableCellWidth(toFloat(colWidths, tableColumns), tableColumns);  
		}else{
			try {
				table = new PdfPTable(tableColumns);
				float[] widths = new float[tableColumns];
				for (int column = 0; column < tableColumns; column++) {
					// In compare mode the first column is 2.5 times as wide as each of the others.
					if (column == 0 && isFromCompare)
						widths[column] = 2500f;
					else
						widths[column] = 1000f;
				}
				table.setWidths(widths);
			} catch (Exception e) {
				
			}
			// The wider first column for compare reports applies to a single table, because the
			// flag is cleared once it has been used here.
			isFromCompare = false;
		}
		
		alignCell = new String[tableColumns];
		table.setWidthPercentage(100);
		// The header row is repeated on every page the table spans.
		if(rows!=1)
			table.setHeaderRows(1);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		PdfPCell cell = null;
		try {
						
			// Table Header
			int skipIdx = 0;
			for (int hCol = 0; hCol < columns + extraColumn; hCol++) {
				// Skip indexes are matched in the order given, one pointer moving forward, so
				// skipFields must list column indexes in ascending order, e.g. "1|4". A
				// non-numeric entry throws here, and the catch below returns the table as built so
				// far.
				if(hCol!=Integer.parseInt(skipFieldsArr[skipIdx])){
					cell = new PdfPCell(new Paragraph(reportArray[0][hCol],headingFont1));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setNoWrap(false);
					cell.setPaddingBottom(padding);
					
					cell.setBackgroundColor(new Color( 79, 129, 190));
					table.addCell(cell);
				}else{
					skipIdx++;
					if(skipIdx > (skipFieldsArr.length-1)) skipIdx = 0; 
				}
			}

			// Flush rows and columns in pdf
			if (rows == 1) {
				// A table holding only a header has no header rows set, so it is written at once
				// and then emptied. The caller then adds the returned, now empty, table.
				document.add(table);
				table.deleteBodyRows();
				table.setSkipFirstHeader(false);
			}

			// Table Body 
			int align = 0;
			String numericPattern = "([0-9,]+\\\\.[0-9]*)|([0-9,]*\\\\.[0-9]+)|([0-9,]+)|([-0-9,])";
			String timePattern = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";  //matching HH:MM:SS OR date Timestamp HH:MM:SS
			
			for (int row = 1; row <= rows-1; row++) {
				align=0;
				// Every 50 rows the table built so far is written to the document and its body
				// cleared, which keeps the table small; the check runs before the row is added, so
				// the first chunk holds rows 1 to 48, and later chunks are written at rows 99, 149
				// and so on. The header row is not repeated at the top of these later chunks.
				if (row % displayLimit == (displayLimit - 1)) {
					document.add(table);
					table.deleteBodyRows();
					table.setSkipFirstHeader(true);
				}

				skipIdx = 0;
				for (int col = 0; col < columns + extraColumn; col++) {

					if (col != Integer.parseInt(skipFieldsArr[skipIdx])) {
						cell = null;
						// Rows shorter than the header get a blank cell, so the table grid stays
						// filled.
						if (reportArray[row].length <= col) {
							cell = new PdfPCell(new Paragraph(" ", smallBold));
						} else {
							cell = new PdfPCell(new Paragraph( reportArray[row][col],smallBold));
						}
						cell.setPaddingBottom(padding);
						cell.setNoWrap(false);
						if (alignment != null && alignment.length > 0
								&& align<alignment.length) {
							// A null entry means automatic alignment: numbers and times go right,
							// anything else goes left. align counts only shown columns, so
							// alignment is indexed by shown column, not by source column.
							if (alignment[align] == null) { // "null"
								//Regex
								String sData = reportArray[row][col];
								
								// Cells are tested after removing every character other than
								// letters, digits and '-', e.g. "1,234.5" becomes "12345", which
								// matches the numeric pattern.
								if (sData.replaceAll("[^a-zA-Z0-9-]", "").matches(numericPattern) || sData.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern)) {								
									cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
								}else {
									cell.setHorizontalAlignment(Element.ALIGN_LEFT);
								}								
							} else if (alignment[align]
									.equalsIgnoreCase("left")) { // "left"
								cell.setHorizontalAlignment(Element.ALIGN_LEFT);
							} else if (alignment[align]
									.equalsIgnoreCase("right")) { // "right"
								cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
							} else { 
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							}
							align++;
							// Even rows get a light blue background and odd rows white, giving
							// striped rows.
							if (row%2 == 0) {
								cell.setBackgroundColor(new Color( 219,238,244));
							} else {
								cell.setBackgroundColor(new Color( 255,255,255));
							}
							table.addCell(cell);
						} else {
							{
							    String sData = reportArray[row][col];
							    if(sData==null)							    	
							    	sData = "";
								
								if (sData.replaceAll("[^a-zA-Z0-9-]", "").matches(numericPattern) || sData.replaceAll("[^a-zA-Z0-9-]", "").matches(timePattern) || sData.equalsIgnoreCase("-")) {
									cell.setHorizontalAlignment(Element.ALIGN_LEFT);
									alignArr = "Numeric Value";
								}else{
									cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
									alignArr = "Text";
								}
								fillAlignmentArr(tableColumns);
								cell = setDefaultAlignment(cell,align);
								align++;
								if (row%2 == 0) {
									cell.setBackgroundColor(new Color( 219,238,244));
								} else {
									cell.setBackgroundColor(new Color( 255,255,255));
								}
								table.addCell(cell);
							}		

						}
					} else {
						skipIdx++;
						if (skipIdx > (skipFieldsArr.length - 1))
							skipIdx = 0;
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnPDFTable", "", "",
					"Exception", e);
		}

		return table;
	}
	
	/**
	 * Stores "0" for a numeric column and "2" for a text column, and fills only the first columns
	 * entries. The state is static and shared by every table built by this class.
	 */
	private static void fillAlignmentArr(int columns){
		Log.debugLog(className, "fillAlignmentArr", "", "",
		"Method Called");
		if(firstRowColumnLength < columns){
			if(!alignArr.equals("Numeric Value"))
				alignCell[firstRowColumnLength] = "2";
			else
				alignCell[firstRowColumnLength]="0";
			firstRowColumnLength++;
		}
	}
	
	/**
	 * Only "0" gives right alignment; any other value, or no entry, gives left.
	 */
	private static PdfPCell setDefaultAlignment(PdfPCell cell, int column) {
		Log.debugLog(className, "setDefaultAlignmnet", "", "",
		"Method Called");
		if (alignCell!= null && alignCell[column]!=null && alignCell[column].equals("0"))
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		else
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		return cell;
	}

	   
	private static void returnScreenTitle(String title, Document document) {
		Log.debugLog(className, "returnScreenTitle", "", "", "Method Called");
		PdfPCell cell = null;
		try {
			Font headingFont = 	FontFactory.getFont("Verdana", 18, Font.BOLD, new Color( 79, 129, 190));

			PdfPTable table = new PdfPTable(1);

			table.setWidthPercentage(100);
			cell = new PdfPCell(new Paragraph(title,headingFont));
			cell.setBackgroundColor(new Color( 248, 251, 255));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(padding);
			cell.setBorder(Rectangle.NO_BORDER);

			table.addCell(cell); 
			
			document.add(table);
			document.add( new Paragraph( Chunk.NEWLINE ));

		} catch (Exception e) {			
			Log.stackTraceLog(className, "returnScreenTitle", "", "", "Exception", e);
		}

	}
		
	public static PdfPTable returnLogoPdfTable(Image logo) {
		Log.debugLog(className, "returnLogoPdfTable", "", "", "Method Called");
		PdfPTable table = null;
		try {
			table = new PdfPTable(1);
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell();
			cell.setImage(logo);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setFixedHeight(32);
			table.addCell(cell);
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnLogoPdfTable", "", "", "Exception", e);
			return null;
		}
		return table;
	}
	
	
	/**
	 * An empty logoNamePath gives a text paragraph. Otherwise the image is loaded from the
	 * commonFilePath setting, "webapps/common" by default, and null is returned if it fails.
	 */
	public static Paragraph returnPara(String content, String logoNamePath, Font font) {
		Log.debugLog(className, "returnPara", "", "", "Method Called");
		Paragraph lineCell = null;
		try {
			//to check if the line contains any image path
			if(logoNamePath.equals("")){
				if(font == null)
					lineCell = new Paragraph(content);
				else
					lineCell = new Paragraph(content,font);
			}else{
				lineCell = new Paragraph("");
				lineCell.add(Image.getInstance(Config.getValueWithPath(
						"commonFilePath", "webapps/common")
						+ "/" + logoNamePath));
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnPara", "", "", "Exception", e);
		}
		return lineCell;
	}
	
	/**
	 * The content is added in this order: prepended lines, blank line, logo and spacer, then the
	 * table.
	 */
	public static void returnDocument(String title, Document data, String[] prependLines, String logoNamePath, 
			String[][] reportArray, int reportColumns, final String skipFields, String[] alignArray, int[] colWidths) {
		Log.debugLog(className, "returnDocument", "", "", "Method Called");
		int reportRows = reportArray.length;
		int colmnCount = reportColumns;
		PdfPCell cell = null;
		String url = "";
		try {
			if(prependLines!=null){
				createFormattedPara(prependLines, data);
				data.add(new Paragraph( Chunk.NEWLINE ));
			}
			
			if(logoNamePath!="") {
				data.add(returnPara("",logoNamePath,null));
				data.add(returnPara(" ","",null));
			}
			
			data.add(returnPDFTable(data, reportArray,reportRows,colmnCount, skipFields, alignArray, colWidths));

		} catch (Exception e) {
			Log.stackTraceLog(className, "returnDocument", "", "", "Exception", e);
		}

	}

	//Builds a paragraph from the given text and font
	private static Paragraph returnFormattedPara(String sFormattedPara, Font font){
		Log.debugLog(className, "returnFormattedPara", "", "", "Method Called");
		
		Paragraph ret = null;
		try{			
			ret = new Paragraph(sFormattedPara,font);
			
		}catch(Exception e){
			Log.stackTraceLog(className, "returnFormattedPara", "", "", "Exception", e);
			
		}
		
		return ret;
		
	}
		   	
	/**
	 * The total page count is unknown until the document closes, so a small template is reserved
	 * here and drawn on every page before it is filled in.
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
		Log.debugLog(className, "onOpenDocument", "", "", "Method Called");
		try {
			textFont = BaseFont.createFont("Times-Bold", BaseFont.WINANSI, BaseFont.EMBEDDED);
			PdfContentByte cb = writer.getDirectContent();
		    totalPagesTemplate = cb.createTemplate(20f, 10f);
		    totalPagesTemplate.setBoundingBox(new Rectangle(-10f, -10f, 20f, 10f));
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "onOpenDocument", "", "", "Exception", e);
		}
	}
	
	
		public void onEndPage(PdfWriter writer, Document document) {
		Log.debugLog(className, "onEndPage", "", "", "Method Called");
		
		String text = "";
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		
		// This strips the parentheses once and stores the result in the shared field, so later
		// pages find the value already bare.
		if(zoneUnit1!=null && zoneUnit1.startsWith("(") && zoneUnit1.endsWith(")"))
			zoneUnit1 = zoneUnit1.substring(1,zoneUnit1.length()-1);
		
		try{
		PdfContentByte cb = writer.getDirectContent();
		cb.saveState();
		cb.moveTo(document.left(), document.bottom()-2);
		cb.lineTo(document.right(), document.bottom()-2);
		cb.stroke();
		
		float verticalOffset = document.bottom()-10;
        // Zone-formatted time is used only when both zone fields are set; otherwise the time is
        // shown in the JVM default zone.
        if(zoneUnit1!=null && zoneId1!=null)
        	text = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(zoneId1)) + " (" + zoneUnit1 + ") " + " Page " + writer.getPageNumber()+"/";
        else
        	text = sdf.format( new Date() ) + "  Page " + writer.getPageNumber()+"/";
        cb.beginText();
		cb.setFontAndSize(textFont, 8);
		cb.setTextMatrix(document.left()+10, verticalOffset);
		cb.showText(docTitle);
		cb.endText();
		
        // The text ends with "/", and the total-pages template is placed exactly len1 points after
        // it, so the footer reads like "Page 3/12".
        float len1 = textFont.getWidthPoint(text, 8);		
		cb.beginText();
		cb.setFontAndSize(textFont, 8);
		cb.setTextMatrix((document.right()-125)-(verticalOffset), verticalOffset);
		cb.showText(text);
		cb.endText();
		cb.addTemplate(totalPagesTemplate, document.right()-125-verticalOffset+len1, verticalOffset);		
		// The new margins apply to pages that start after this one.
		document.setMargins(10, 10, 20, 20);		
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "onEndPage", "", "", "Exception", e);
		}
	}

	
	/**
	 * The total is written once into the shared template, so every page's footer shows the same
	 * number.
	 */
	public void onCloseDocument(PdfWriter writer, Document document) {
		Log.debugLog(className, "onCloseDocument", "", "", "Method Called");
		try {
			  totalPagesTemplate.beginText();
			  totalPagesTemplate.setFontAndSize(textFont, 8);
			  totalPagesTemplate.setTextMatrix(0, 0);
			  totalPagesTemplate.showText(String.valueOf(document.getPageNumber()-1));
			  totalPagesTemplate.endText();
		} catch (Exception e) {
			
			Log.stackTraceLog(className, "onCloseDocument", "", "", "Exception", e);
			
		}
		
	}
	
	/**
	 * json must be an array of objects. Row 0 holds the first object's keys, replaced by display
	 * names from headerMapJson where present, and each object then adds one row of values. Later
	 * rows line up with the header only by key iteration position. notReq is only logged. On a
	 * parse error, the rows gathered so far are returned.
	 */
	public static String[][] get2DArrayFromJSON(String json, String headerMapJson, String notReq) {
		Log.debugLog(className, "get2DArrayFromJSON", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		
            try {
               // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      JSONObject headerMap = null;
        			// An invalid or missing header map is ignored, and raw keys are used as
        			// headings.
        			try {
        				headerMap = new JSONObject(headerMapJson);
        			} catch (JSONException e) {
        			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {
	      			    	  
	      			    	 String displayNameStr = null;
				          //		 get display name for key from JSON object
						try {
							if(headerMap != null)
								displayNameStr = (String)headerMap.get(key.toString());
						} catch (JSONException e) {
						}
	  		      			    	 
	  		      			      if(headerMap == null || displayNameStr == null)
		  		      			      vKeysList.add(key);
	  		      			      else 
	  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      		      		      
	      		      if(i==0)
	      			      array.add(vKeysList.toArray());
	      		      
	      		      array.add(vValuesList.toArray());
	      	      }
			
            } 
            catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON", "", "",
    					"Exception - ", e);
            }
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  result[jj][kk] = currentArray[kk].toString();
	        	  }
	          }

	          return result;
	}
		
	
	/**
	 * arrangeColFlag is a comma-separated list and must not be null, since it is split outside the
	 * try. The order map is built from the first object's headings and applied to every row.
	 */
	public static String[][] get2DArrayFromJSON2(String json, String headerMapJson, String notReq, String arrangeColFlag) {
		Log.debugLog(className, "get2DArrayFromJSON2", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		HashMap headerList1 = new HashMap();
		String [] arangeColumns = arrangeColFlag.split(",");
           try {
              // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      JSONObject headerMap = null;
         			try {
         				headerMap = new JSONObject(headerMapJson);
         			} catch (JSONException e) {
         			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {	      			    	  
	      			    	 String displayNameStr = null;
				      //		 get display name for key from JSON object
					try {
						if(headerMap != null)
							displayNameStr = (String)headerMap.get(key.toString());
					} catch (JSONException e) {
					}
	  		      			    	 
		  		      			      if(headerMap == null || displayNameStr == null)
			  		      			      vKeysList.add(key);
		  		      			      else 
		  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      if(i==0)
	      		      {
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "headerList : " + vKeysList);
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "colArr : "+arangeColumns);
	      		    	 headerList1 = createOrderMap(vKeysList,arangeColumns);
	      		    	 Log.debugLog(className, "get2DArrayFromJSON2", "", "", "orderMap : " +headerList1);
	      		    	  
	      		    	 array.add(reorderElements(headerList1, vKeysList));
	      		      }
	      		      array.add(reorderElements(headerList1, vValuesList));
	      		    
	      	      }
			
           } 
           catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON2", "", "",
    					"Exception = ", e);
           }
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  result[jj][kk] = currentArray[kk].toString();
	        	  }
	          }

	          return result;
	}
	
	/**
	 * Same as get2DArrayFromJSON2, but every cell, header included, is URL-decoded.
	 */
	public static String[][] get2DArrayFromJSON2ForHTTP(String json, String headerMapJson, String notReq, String arrangeColFlag) {
		Log.debugLog(className, "get2DArrayFromJSON2", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		HashMap headerList1 = new HashMap();
		String [] arangeColumns = arrangeColFlag.split(",");
           try {
              // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      JSONObject headerMap = null;
         			try {
         				headerMap = new JSONObject(headerMapJson);
         			} catch (JSONException e) {
         			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {	      			    	  
	      			    	 String displayNameStr = null;
				      //		 get display name for key from JSON object
					try {
						if(headerMap != null)
							displayNameStr = (String)headerMap.get(key.toString());
					} catch (JSONException e) {
					}
	  		      			    	 
		  		      			      if(headerMap == null || displayNameStr == null)
			  		      			      vKeysList.add(key);
		  		      			      else 
		  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      if(i==0)
	      		      {
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "headerList : " + vKeysList);
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2", "", "", "colArr : "+arangeColumns);
	      		    	 headerList1 = createOrderMap(vKeysList,arangeColumns);
	      		    	 Log.debugLog(className, "get2DArrayFromJSON2", "", "", "orderMap : " +headerList1);
	      		    	  
	      		    	 array.add(reorderElements(headerList1, vKeysList));
	      		      }
	      		      array.add(reorderElements(headerList1, vValuesList));
	      		    
	      	      }
			
           } 
           catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON2", "", "",
    					"Exception = ", e);
           }
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  String value = currentArray[kk].toString();
	        		  // escape stray '%' signs so the value can be URL-decoded
	        		  String newvalue = value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
	        		  result[jj][kk] =  URLDecoder.decode(newvalue);
	        	  }
	          }

	          return result;
	}

	
	/**
	 * Same as get2DArrayFromJSON2, but the order map comes from createOrderMap2.
	 */
	public static String[][] get2DArrayFromJSON2Ex(String json, String headerMapJson, String notReq, String arrangeColFlag) {
		Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "Method Called , skipFields = " + notReq);
		
		ArrayList array = new ArrayList();
		HashMap headerList1 = new HashMap();
		String [] arangeColumns = arrangeColFlag.split(",");
           try {
              // parse the JSON text into a JSONArray
			JSONArray jsonObject = new JSONArray(json.trim());
			
			// loop through each object in JSONArray
	         	      for (int i=0; i<jsonObject.length();i++)
	      	      {
	      		      JSONObject tmp =(JSONObject)jsonObject.get(i);
	      		      Iterator it=tmp.keys();

	      		      ArrayList vKeysList = new ArrayList();
	      		      ArrayList vValuesList = new ArrayList();
                      
	      		      JSONObject headerMap = null;
         			try {
         				headerMap = new JSONObject(headerMapJson);
         			} catch (JSONException e) {
         			}

	      		      while(it.hasNext()){
	      			      String key =(String) it.next();
	      			      if(i == 0)
	      			      {	      			    	  
	      			    	 String displayNameStr = null;
				          //		 get display name for key from JSON object
						try {
							if(headerMap != null)
								displayNameStr = (String)headerMap.get(key.toString());
						} catch (JSONException e) {
						}
	  		      			    	 
		  		      			      if(headerMap == null || displayNameStr == null)
			  		      			      vKeysList.add(key);
		  		      			      else 
		  		      			    	  vKeysList.add(displayNameStr);

	      			      }
	      			      vValuesList.add(tmp.get(key).toString());
	      		      }
	      		      if(i==0)
	      		      {
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "headerList : " + vKeysList);
	      		    	  Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "colArr : "+arangeColumns);
	      		    	 headerList1 = createOrderMap2(vKeysList,arangeColumns);
	      		    	 Log.debugLog(className, "get2DArrayFromJSON2Ex", "", "", "orderMap : " +headerList1);
	      		    	  
	      		    	 array.add(reorderElements(headerList1, vKeysList));
	      		      }
	      		      array.add(reorderElements(headerList1, vValuesList));
	      		    
	      	      }
			
           } 
           catch (Exception e) {
            	Log.stackTraceLog(className, "get2DArrayFromJSON2Ex", "", "",
    					"Exception = ", e);
           }
	          String[][] result = new String[array.size()][];
	          
	          for(int jj=0; jj<array.size(); jj++){
	        	  
	        	  Object[] currentArray = (Object[])array.get(jj);
	        	  result[jj] = new String[currentArray.length];
	        	  for(int kk = 0; kk<currentArray.length;kk++){
	        		  result[jj][kk] = currentArray[kk].toString();
	        	  }
	          }

	          return result;
	}

	
}
