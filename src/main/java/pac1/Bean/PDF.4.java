package pac1.Bean;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Report content reaches generatePDF through these static fields, so every call reads and resets
 * the same shared state; the fields must be set again before each report.
 */
public class PDF extends PdfPageEventHelper {
	static String className = "PDF";
	static int counter =1;
	static String docTitle="";
	
	private static  Document document = null;
	
	private static Float padding = 4f;
	/**
	 * Each entry is one table: row 0 is the heading and later rows are data. arrSkipIndex is
	 * parallel to this list and holds "|"-separated column indices to leave out.
	 */
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
	static ArrayList  arrImageList = new ArrayList();
	static String arrSkipIndex[]={""};
	
	/**
	 * Each row becomes one outer table with one cell per entry; entries are "image" or "table" and
	 * consume arrImageList and arrDataList in order.
	 */
	static String arrPDFPattern[][]={{},{}};
	
	static String strLogoName="";
	
	public static boolean isLogoWithCustom = false;
	
	

	static int imageIndex = 0;
	static int dataIndex = 0;
	
	public static String tableCellAlignmentArray[] = {};
	public static int cellWidth[] ={};
	static String secondTableCellAlignArr[]={};
	static int cellWidthSecond[]={};
	static int firstRowColumnLength = 0; 
	static String alignCell []={""};
	
	static boolean isFragmentFlag = true;

	public static String Filter="";
	
	public static boolean isFromWDLowerPanel =false;
	
	public static boolean isForAlert = false;
	
	public static PdfPTable generateTablesForPDFCICD(){
		Log.debugLog(className, "generateTablesForPDF", "", "", "Method Called");
		String arrData[][] = null;
		// Body rows are written to the document in fragments of this size so that one huge table
		// is not held in memory.
		int maxRowCount = 500;
		int columnLength=0;
		String skipIndex = "";
		int cnt=0;
		PdfPTable table = null;
		int totalColumnLength=0;
		firstRowColumnLength = 0;
		try{			
			
			if(dataIndex < arrDataList.size()){
				 arrData = arrDataList.get(dataIndex);
				 // In alert mode a one-cell first row is a title and not a table; dataIndex then
				 // advances here and again at the end, so the next call takes the entry after
				 // next.
				 if(isForAlert){
					 if(arrData[0].length == 1){
						
						 returnHeaderTitle(arrData[0][0]);
						 dataIndex++;
					 }
					 else{
						 columnLength = arrData[0].length;
					 }
				 }else{
					 columnLength = arrData[0].length;
				 }
				 
				 
				if(arrSkipIndex!=null && arrSkipIndex.length>dataIndex)
					skipIndex = arrSkipIndex[dataIndex].toString();
				
				// An empty skip list becomes the sentinel "-1", which no column index equals, so
				// every column is kept.
				String arr1[] = split(skipIndex, "|");
				if(skipIndex.equals("")){
					arr1 = new String[1];
					arr1[0] = "-1";
				}
				if(!arr1[0].equals("-1")){
					// Every skip entry is counted as one removed column. For example, 5 columns
					// with "1|3" gives 3 table columns.
					totalColumnLength = columnLength - arr1.length;

				}
				else
					totalColumnLength = columnLength;
				alignCell = new String[totalColumnLength];		
				Font dataFont = FontFactory.getFont("sans-serif", 11, Font.NORMAL, Color.BLACK);								
				Font headingFont = FontFactory.getFont("sans-serif", 11, Font.BOLD, new Color(255,255,255));
				String twoDigit = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
				String timingTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
				/*
				 * Configured first row as header to table
				 */				
				if(totalColumnLength > 0){
					if(cellWidth.length > 0){
						table=setTableCellWidth(toFloat(cellWidth,totalColumnLength),totalColumnLength);
					}
					else
						table = new PdfPTable(totalColumnLength);
				}
				table.setWidthPercentage(100);
				// A heading-only data set gets no repeating header row.
				if ( arrData.length != 1 )
					table.setHeaderRows(1);
				table.setHorizontalAlignment(Element.ALIGN_CENTER);
				int pos = 0;
				// Skip indices must be ascending: pos only moves forward past a matched column and
				// wraps to 0 after the last one. With "1|3", columns 0, 2 and 4 are kept.
				for (int col = 0; col < columnLength; col++) {				
					if(col != Integer.parseInt(arr1[pos])){
						PdfPCell cell = new PdfPCell(new Paragraph(arrData[0][col], headingFont));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell.setBackgroundColor(new Color(0x4F,0x81,0xBE));
						cell.setPaddingBottom(8);
						cell.setPaddingLeft(8);
						cell.setPaddingRight(8);
						cell.setNoWrap(false);
						if(isFromWDLowerPanel)
							cell.setPaddingBottom(6);

						table.addCell(cell);
					}
					else{
						pos++;
						if(pos > arr1.length -1)
							pos = 0;
					}
				}
				
				// With no data rows the heading is written straight to the document. The returned
				// table is then empty.
				if(arrData.length == 1){
					document.add(table);
					table.deleteBodyRows();
					table.setSkipFirstHeader(false);
				}
				
				
				/*
				 *  Configured from second row as data to the table
				 */
				int newCnt = 0;
				for (int row = 1; row <=arrData.length-1; row++) {
					newCnt=0;
					// Flushes at rows 499, 999 and so on, before that row is added. The first
					// fragment therefore holds rows 1 to 498. Skipping the first header stops the
					// heading from repeating at the start of the continuation.
					if( isFragmentFlag && (row % maxRowCount == (maxRowCount -1)) ){
						document.add(table);
						table.deleteBodyRows();  
						table.setSkipFirstHeader(true);						
					}
					pos = 0;
					for (int col = 0; col < columnLength; col++) {
						if(col != Integer.parseInt(arr1[pos])){
							PdfPCell cell = new PdfPCell(new Paragraph(arrData[row][col], dataFont));
							cell.setPaddingBottom(padding);
							cell.setNoWrap(false);
							if( arrData[row][col]!=null ){
								// Everything but letters, digits and '-' is stripped before
								// matching, so "1,234.5" becomes "12345" and "12:30:05" becomes
								// "123005". Both are right-aligned. A null cell keeps the default
								// alignment.
								if(arrData[row][col].replaceAll("[^a-zA-Z0-9-]", "").matches(twoDigit) || arrData[row][col].replaceAll("[^a-zA-Z0-9-]", "").matches(timingTime))
									cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
								else
									cell.setHorizontalAlignment(Element.ALIGN_LEFT);
							}
							cell.setBackgroundColor(new Color(237,237,237));
							cell.setPaddingBottom(8);
							cell.setPaddingLeft(8);
							cell.setPaddingRight(8);
							table.addCell(cell);
						}
						else{
							pos++;
							if(pos > arr1.length -1)
								pos = 0;
						}
					}
				}				
			}
			dataIndex++;			
		}catch(Exception e){
			Log.stackTraceLog(className, "generateTablesForPDF", "", "","Exception", e);
		}
		return table;
	}

	public static String generatePDF(String docName,String reportType,String fileName){
		Log.debugLog(className, "generatePDF", "", "", "Method Called");
		docName = rptUtilsBean.trimQuery(docName);
		docTitle = docName;
		String fileNameToReturn = "";
		FileOutputStream fo =null;
		// Starts every document from the first data set and the first image.
		dataIndex=0;imageIndex=0;
		try{ 
			if(reportType.equals("")){ 
				fileNameToReturn = fileName;
				fo=new FileOutputStream(fileNameToReturn);
			}
			else if(fileName.equals("testsuite_report_"+ reportType)){  
				fileNameToReturn = fileName+".pdf";
				// The test-suite report is only written when no file of that name exists yet.
				if (!new File(Config.getWorkPath()+"/webapps/logs/TR"+ reportType + "/" + fileNameToReturn).exists())
					fo=new FileOutputStream(Config.getWorkPath()+"/webapps/logs/TR"+ reportType + "/" +fileNameToReturn);
			}
			else{
			// The static counter keeps successive reports from sharing a name. For example,
			// reportType "R", fileName "x" and counter 3 give "Rx3.pdf".
			fileNameToReturn =  reportType  + fileName + counter + ".pdf";
			fo=new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") +"/" + fileNameToReturn);
			counter++;
			
			}
			
			int columnLength=0;
			int totalColumnLength=0;
			int cnt=0;
			dataIndex = 0;
			String skipIndex = "";
			String arr1[] = null;
			// Pre-pass that only sizes the page. totalColumnLength ends as the visible column
			// count of the last table entry.
			for(int i=0;i<arrPDFPattern.length;i++){
				for(int j=0;j<arrPDFPattern[i].length;j++){					
					if(arrPDFPattern[i][j].trim()=="table" && dataIndex < arrDataList.size()){
						columnLength=arrDataList.get(dataIndex)[0].length;
						if(arrSkipIndex!=null && arrSkipIndex.length>dataIndex)
							skipIndex = arrSkipIndex[dataIndex].toString();
						
						arr1 = split(skipIndex, "|");
						if(skipIndex.equals("")){
							arr1 = new String[1];
							arr1[0] = "-1";
						}
						if(!arr1[0].equals("-1")){
							totalColumnLength = columnLength - arr1.length;
						}
						else
							totalColumnLength = columnLength;
						dataIndex++;
					}
				}
			}
			// Rewinds so that generateTablesForPDF starts again from the first data set.
			dataIndex =0;arr1 = null;
			Rectangle pageSize =null;
			// Square pages grow with the column count: below 12 gives 1300, 12 to 20 gives 1500,
			// 21 to 30 gives 2500, and more gives 3500.
			if( totalColumnLength < 12 )
				pageSize = new Rectangle(1300, 1300);
			else if( totalColumnLength >= 12 && totalColumnLength <= 20 )
				pageSize = new Rectangle(1500, 1500);
			else if( totalColumnLength >= 21 && totalColumnLength <= 30 )
				pageSize = new Rectangle(2500, 2500);
			else
				pageSize = new Rectangle(3500, 3500);
			// The lower panel uses a 1000 page below 12 columns and the same sizes above that.
			if(isFromWDLowerPanel){
				if( totalColumnLength < 12 )
					pageSize = new Rectangle(1000, 1000);
				else if( totalColumnLength >= 12 && totalColumnLength <= 20 )
					pageSize = new Rectangle(1500, 1500);
				else if( totalColumnLength >= 21 && totalColumnLength <= 30 )
					pageSize = new Rectangle(2500, 2500);
				else
					pageSize = new Rectangle(3500, 3500);

				
			}
			pageSize.setBackgroundColor(Color.white);
			document = new Document(pageSize); 
			
			document.setMargins(10,10 , 5, 20);
			
			PdfWriter writer = PdfWriter.getInstance(document, fo); 
			
			// Keeps images in the order added, so later text is not moved ahead of an image that
			// does not fit.
			writer.setStrictImageSequence(true);// images displays in sequence
			writer.setPageEvent(new PDF()); // page events handled by this class
			document.open();
			
			Image img = null;
			if(isLogoWithCustom)
				img = Image.getInstance( strLogoName );  //for logo which is uploaded 
			else
				if(strLogoName.equals(""))               // for default logo   
					img = Image.getInstance( Config.getWorkPath() + "/webapps/netstorm/images/logo.png" );
				else 
					img = Image.getInstance( Config.getWorkPath() + "/webapps" + strLogoName );  //for logo which is already upload 
			PdfPTable logoTable = returnLogoPdfTable(img);
			document.add(logoTable);
			document.add(new Paragraph(Chunk.NEWLINE));
			
			if(docName.indexOf("Audit Log")> -1){
				// docName must read "title|from|to" with an optional "|search" part; fewer than
				// three parts fails on TimePeriod[2].
				String[] TimePeriod = docName.split("\\|");
				returnScreenTitle(docName.split("\\|")[0], document);
				
				Font fontPadding = FontFactory.getFont("Calibri", 11);			
				fontPadding.setColor(Color.BLUE);
				fontPadding.setStyle(com.lowagie.text.Font.BOLD);
				document.add(new Paragraph(new Phrase("Applied Time Period: " +TimePeriod[1] + " to " +TimePeriod[2],fontPadding )));
				if(TimePeriod.length>3)
					document.add(new Paragraph(new Phrase("Searched Values: " +TimePeriod[3],fontPadding )));
				
				document.add(new Paragraph(Chunk.NEWLINE));
			}
			else
				returnScreenTitle(docName, document);
			if(arrImageList != null && arrImageList.size()!=0){
				// A leading "isFromLowerPanel" marker delays the paragraph until after the summary
				// table built below.
				if(arrImageList.get(0).equals("isFromLowerPanel")){
					
				} else
					generateParagraph();
			} else
				generateParagraph();

			PdfPTable table = null;		
			for(int i=0;i<arrPDFPattern.length;i++){
				table=new PdfPTable(arrPDFPattern[i].length);
				table.setWidthPercentage(100);
				for(int j=0;j<arrPDFPattern[i].length;j++){									
					if(arrPDFPattern[i][j].trim()=="image"){						
						PdfPCell cell_Image = new PdfPCell();
						cell_Image.addElement(generateImageForPDF());
						cell_Image.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell_Image.setBorder(0);
						cell_Image.setBorder(Rectangle.NO_BORDER);
						cell_Image.setBackgroundColor(NSColor.leftPanelcolor());
						table.addCell(cell_Image);
					}
					if(arrPDFPattern[i][j].trim()=="table"){
						PdfPCell cell_table = new PdfPCell();
						// The table cell spans as many columns as there are images, so it fills
						// its own row.
						if(arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel"))
							cell_table.setColspan(arrImageList.size());
						else
							cell_table.setColspan(1);
						if(arrImageList.size() > 0 && arrImageList.get(0).equals("isFromLowerPanel")){
							String[][] tempArrData = null;
							// Entries after the marker are "|"-separated rows, and "NA" prints as
							// a blank.
							for(int m = 1; m < arrImageList.size(); m++) {
								String s = arrImageList.get(m)+"";
								String value[];
								value = rptUtilsBean.split(s, "|");
								if(tempArrData == null){
								  // The row width is fixed by the first entry.
								  tempArrData = new String[arrImageList.size() - 1][value.length];
								}
								for(int k = 0; k < value.length; k++) {
									if(value[k].equals("NA"))
										tempArrData[m -1 ][k] = " ";
									else
										tempArrData[m -1 ][k] = value[k]; 
								}
							}
			                PdfPTable dataTable = new PdfPTable(tempArrData[0].length);
			                dataTable.setWidthPercentage(100);
			                // The fixed widths expect exactly four values per row.
			                dataTable.setWidths(new float[]{80,200, 80,200});
			                dataTable.setHorizontalAlignment(Element.ALIGN_CENTER);
							for (int row = 0; row < tempArrData.length; row++) {
							    for (int col = 0; col < tempArrData[0].length; col++) {
							    	Font dataFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.black);
							    	PdfPCell cellData = new PdfPCell(new Paragraph(tempArrData[row][col], dataFont));
							    	cellData.setBorder(0);
							    	cellData.setBackgroundColor(new Color(0x4F,0x81,0xBE));
							    	cellData.setPaddingBottom(8);
							    	cellData.setPaddingLeft(8);
							    	cellData.setPaddingRight(8);
							    	dataTable.addCell(cellData);
							    }
							}
							document.add(dataTable);
							document.add(new Paragraph(Chunk.NEWLINE));
							generateParagraph();

								
						}
						cell_table.addElement(generateTablesForPDF());
						cell_table.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell_table.setBorder(0);
						cell_table.setBorder(Rectangle.NO_BORDER);
						table.addCell(cell_table);
						// Lets the row holding a long nested table split across pages instead of
						// moving whole to the next page. The default is restored after adding.
						table.setSplitLate(false);
						
					}
				}
				document.add(table);
				table.setSplitLate(true);
				// Alert reports omit the blank line between pattern rows.
				if(!isForAlert)
					document.add(new Paragraph(Chunk.NEWLINE));
				
			}
			
			document.close();		
		
		
		}catch(DocumentException e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}catch(Exception e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}
		return fileNameToReturn;
	}	
	
	public static String generatePDF(String docName,String reportType,String fileName,String[] point_header,String tableCaption,String arrData[][],	int firstColumnWidth,String point_skipIndex,String[] point_headerTable,	String tableCaptionTable,String arrDataTable[][],	int sencondColumnWidth,	String arrDataSkipIndexTable,String imageURL){
		return generatePDF(docName, reportType, fileName, point_header, tableCaption, arrData, firstColumnWidth, point_skipIndex, point_headerTable, tableCaptionTable, arrDataTable, sencondColumnWidth, arrDataSkipIndexTable, imageURL, null, null);
	}
	
	
	public static String generatePDF(String docName,	String reportType,	String fileName,	String[] point_header,	String tableCaption,	String arrData[][],	int firstColumnWidth,String point_skipIndex,String[] point_headerTable,	String tableCaptionTable,String arrDataTable[][],	int sencondColumnWidth,String arrDataSkipIndexTable,String imageURL,int[] intcolumnWidths,float[] columnAlign){
		Log.debugLog(className, "generatePDF", "", "", "Method Called");
		docName = rptUtilsBean.trimQuery(docName);
		docTitle = docName;
		String fileNameToReturn = "";
		Image img = null;
		PdfWriter writer = null;
		FileOutputStream fo=null;
		try{
			if(reportType.equals("")){ 
				fileNameToReturn = fileName;
				fo=new FileOutputStream(fileNameToReturn);
			}
			else {
				// The value "har" in the skip-index argument selects the fixed page-detail file
				// name.
				if(arrDataSkipIndexTable.equals("har")) 
					fileNameToReturn =  "PageDetailReport" + "_"     +  counter + ".pdf";
				else
					fileNameToReturn =  reportType  + fileName + counter + ".pdf";
				fo=new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" +fileNameToReturn);
				counter++;
			}
			
			int secondTableSkipIndexArrLength=0;
			int firstTableSkipIndexArrLength=0;
			
			//convert string to array
			firstTableSkipIndexArrLength = point_skipIndex==null || point_skipIndex.equals("")?0:rptUtilsBean.strToArrayData(point_skipIndex, "|").length;
			secondTableSkipIndexArrLength = arrDataSkipIndexTable==null || arrDataSkipIndexTable.equals("")?0:rptUtilsBean.strToArrayData(arrDataSkipIndexTable, "|").length;
			int maxLength=0;
			// The page is sized for the wider table after skipped columns are removed. For
			// example, 15 columns minus 2 skipped, against 10, gives 13 and a 1500 page.
			if(arrDataTable!=null)
				maxLength = arrData[0].length-firstTableSkipIndexArrLength > arrDataTable[0].length-secondTableSkipIndexArrLength?arrData[0].length-firstTableSkipIndexArrLength:arrDataTable[0].length-secondTableSkipIndexArrLength;
			else
				maxLength = arrData[0].length-firstTableSkipIndexArrLength;

			Rectangle pageSize =null;
			if( maxLength < 12 ){
				pageSize = new Rectangle(900, 900);				
			}
			else if( maxLength >= 12 && maxLength <= 20 )
				pageSize = new Rectangle(1500, 1500);
			else if( maxLength >= 21 && maxLength <= 30 )
				pageSize = new Rectangle(2500, 2500);
			else
				pageSize = new Rectangle(3500, 3500);
			pageSize.setBackgroundColor(Color.white);
			document = new Document(pageSize); 
		
			writer = PdfWriter.getInstance(document, fo); // setting filepath to write the pdf
			writer.setPageEvent(new PDF()); // page events handled by this class
			if(arrData!=null){
				document.open();
				if(imageURL.equals(""))
					img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				else
					img = Image.getInstance(imageURL);
				PdfPTable logoTable = returnLogoPdfTable(img);
				document.add(logoTable);
				
				returnScreenTitle(docName, document);
				if(Filter != ""){				
					document.add(returnFormattedPara(Filter, new Font()));				
					document.add(returnFormattedPara(" ", new Font()));
				}

				returnDocument(docName,document,point_header,tableCaption,arrData,firstColumnWidth,point_skipIndex,tableCellAlignmentArray,cellWidth);
				
				// With only one table the document closes here; otherwise it stays open for the
				// second table.
				if(arrDataTable==null){
					document.close();
				}
			}
			// Clears the count taken from the first table before the second is built.
			firstRowColumnLength = 0;
			if(arrDataTable!=null){
				returnDocument(docName,document,point_headerTable,tableCaptionTable,arrDataTable,sencondColumnWidth,arrDataSkipIndexTable,secondTableCellAlignArr,cellWidthSecond);
				document.close();
			}
			// Clears the widths and alignments so the next report does not inherit them.
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		}catch(DocumentException e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}catch(Exception e){
			Log.stackTraceLog(className, "generatePDF", "", "","Exception", e);
		}
		return fileNameToReturn;
	}
	/**
	 * A null argument keeps the width array already set.
	 */
	public static void setColWidth(int[] point_header_colWidth, int[] point_sub_header_colWidth) {
		if(point_header_colWidth != null)
			cellWidth = point_header_colWidth;
		if(point_sub_header_colWidth != null)
			cellWidthSecond = point_sub_header_colWidth;
	}

	/**
	 * A null argument keeps the alignment array already set.
	 */
	public static void setTableCellAlignment(String[] tablePointCellValAlign,String[] tableSubPointCellValAlign){
		if(tablePointCellValAlign!=null)
			tableCellAlignmentArray = tablePointCellValAlign;
		if(tableSubPointCellValAlign!=null)
			secondTableCellAlignArr = tableSubPointCellValAlign;
	}


	public static PdfPTable returnPDFTable(Document document,String arrData[][],int point_header_len,int colLen,String point_header_path){		
		return returnPDFTable(document, arrData, point_header_len, colLen, point_header_path, null, null);
	
	}
	
	/**
	 * Zero widths become 20 so no column collapses. The array is changed in place and needs at
	 * least noOfColumns entries.
	 */
	private static PdfPTable setTableCellWidth(float[] tableCellWidthArray,	int noOfColumns) {
		Log.debugLog(className, "setTableCellWidth", "", "", "Method Called");

		for (int i = 0; i < noOfColumns; i++) {
			if( tableCellWidthArray[i] ==0){
				tableCellWidthArray[i] = 20;
			}
		}
		return new PdfPTable(tableCellWidthArray);
	}	
	/**
	 * Positions past the given widths stay 0 and are later raised to 20. For example, {50} for 3
	 * columns ends as {50,20,20}.
	 */
	private static float[] toFloat(int[] point_header_len, int colLen ) {		
		float[] farr = new float[colLen];
		for (int i = 0; i < colLen; i++){
			if(i<point_header_len.length)
				farr[i] = Float.parseFloat(String.valueOf(point_header_len[i]));
		}			
	        return farr;
	}	
}
