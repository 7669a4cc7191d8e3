package pac1.Bean;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfFont;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class PDF extends PdfPageEventHelper {
	
	static String className = "PDF";
	static int counter = 1;

	static String docTitle="";
	private static Document document = null;
	private static Float padding=4f;
	static String alignArr=null;
	public static String tableCellAlignmentArray[]=new String[0];
	public static int cellWidth[]=new int[0];	
	static String secondTableCellAlignArr[]=new String[0];
	static int cellWidthSecond[]=new int[0];	
	static int firstRowColumnLength=0;
	static String alignCell[]={""};
	static boolean isFromChartDownload=false;

	/*
	 * Adds the header grid and the data tables of the Stats and ActionWiseTable reports to the document.
	 */
	public static PdfPTable addTablePDF(Document document, ArrayList<ArrayList<String>> ReportData, int[] colCount, String reportType, String [] cellAlign, int[] cellWidth) 
	{
		Log.debugLog(className, "addTablePDF", "", "", "Method Called");
		PdfPTable table = null;
		try
		{
			String[][] rows=(String[][]) null;
		
			String[] columns = null;

			ArrayList row = ReportData.get(0);
			rows = new String[row.size()][4];
			ArrayList columnList=null;
			document.setMargins(10,10,10,10);
			int x=0;
			float xMargin = (document.getPageSize().width() - document.leftMargin() - document.rightMargin())/2f;
			PdfPTable table1 = new PdfPTable(2);
			float[] twoColWidth = { xMargin,xMargin };
			float[] OneColWidth = { xMargin };
			table1.setWidths(twoColWidth);
			table1.setWidthPercentage(100);
			
			int aa=row.size()%2;

			 Font simple = FontFactory.getFont("Verdana", 10f, Font.BOLD, Color.black);

			for (int y = 0; y < row.size(); y++) {
				PdfPCell cellFirstRowFirstColumn = new PdfPCell(new Paragraph((String)row.get(y),simple));
				cellFirstRowFirstColumn.disableBorderSide(-1);
				if(y==0||y==1)
				{	
				cellFirstRowFirstColumn.setBorder(1);
				}
				if (x==2) {
					x=0;
					table1 = new PdfPTable(2);
					table1.setWidths(twoColWidth);
					table1.setWidthPercentage(100);
				}
				table1.addCell(cellFirstRowFirstColumn);	
				// A PdfPTable writes only completed rows, so adding it after the first label of a
				// pair writes nothing and adding it after the second writes the pair; x==2 then
				// starts a fresh table so no pair is written twice.
				document.add( table1 );
				x++;
			}
		
			// With an odd label count the last label sits in an incomplete row that was never
			// written, so it is written here in a one-column table with only a bottom border. Five
			// labels give two pairs plus this row.
			if(aa==1){
				table1 = new PdfPTable(1);
				table1.setWidths(OneColWidth);
				table1.setWidthPercentage(100);
				PdfPCell cellFirstRowFirstColumn = new PdfPCell(new Paragraph((String)row.get(row.size()-1),simple));
				cellFirstRowFirstColumn.disableBorderSide(-1);	
				cellFirstRowFirstColumn.setBorder(2);
				table1.addCell(cellFirstRowFirstColumn);
				document.add( table1 );
				}
	
		// Every entry after 0 is one table, and each string in it is a row split on "#@" into
		// colCount[k] columns. A row with more parts throws, which is logged and ends the
		// remaining tables; a row with fewer parts leaves null cells.
		for(int k=1; k<ReportData.size(); k++)
		{
			columnList = new ArrayList();
			ArrayList column = (ArrayList)ReportData.get(k);
			
			rows = new String[column.size()][colCount[k]];

			for(int a=0;a<column.size();a++)
			{
			    columnList.add(column.get(a));
			    columns=((String)columnList.get(a)).split("#@");
			    for(int b=0;b<columns.length;b++)
			    {
				rows[a][b]=columns[b];
			    }	 
			}		
			table= returnPDFTableForStats(document, rows, rows.length, colCount[k],reportType,cellAlign,cellWidth);
			document.add(table);
		}
		}catch(Exception e){
			Log.stackTraceLog(className, "addTablePDF", "", "", "Exception", e);
		}
	  // Returns the last table built, which is already in the document, or null when only labels
	  // were given.
	  return table;
	}
	
	/*
	 * Builds the PDF table grid of the Stats and ActionWiseTable reports.
	 */
	
	public static PdfPTable returnPDFTableForStats(Document document,String[][] rows, int totalRows, int columnCount, String hiddenNo, String[] cellAlign,int[] cellWidth,boolean isFromChartDownload) {
	
		// The overload below reads this static flag and clears it at its end, so it covers this
		// one table.
		PDF.isFromChartDownload=isFromChartDownload;
		return returnPDFTableForStats(document, rows, totalRows, columnCount, hiddenNo, cellAlign, cellWidth);
		
	}
	public static PdfPTable returnPDFTableForStats(Document document,String[][] rows, int totalRows, int columnCount, String hiddenNo, String[] cellAlign,int[] cellWidth) {
			
	    Log.debugLog(className, "returnPDFTableForStats", "", "", "Method Called");
		int MAXCOL=50;
		// hiddenNo lists hidden column indices separated by '|'. The visible count is taken before
		// the "-1" placeholder goes in, so "2|4" with six columns gives four visible columns. "-1"
		// matches no index, so an empty list hides nothing.
		String hiddenSplit[]= split(hiddenNo, "|");
		int columnCountForReport = columnCount-hiddenSplit.length;
		if(hiddenSplit.length==0)
		{
			hiddenSplit= new String[1];
			hiddenSplit[0]="-1";
		}
		Font simple = FontFactory.getFont("Verdana", 9f, Font.NORMAL, Color.black);
		Font headerFont = FontFactory.getFont("Verdana", 10f, Font.BOLD, new Color(255, 255, 255));
		PdfPTable table = null;		
		float[] columnWidth = null;		
		
			if(cellWidth != null && cellWidth.length > 0) {		
				columnWidth = toFloat(cellWidth, columnCountForReport);
				table = setTableCellWidth(columnWidth, columnCountForReport);
			}else {
				try {
					table = new PdfPTable(columnCountForReport);
					float[] widths = new float[columnCountForReport];
					for (int w = 0; w < columnCountForReport; w++) {
						widths[w] = 1000;
					}
					table.setWidths(widths);
				}catch(Exception e) {
					
				}
				
			}
						
			alignCell= new String[columnCountForReport];
	            table.setWidthPercentage(100);
		
		if(totalRows!=1){
		table.setHeaderRows(1);
		}
		table.setHorizontalAlignment(1);
		float[] hh = null;
		try {	
		int zz=0;
	     hh= new float[columnCount];
		 
		 int var=0;
		 if(isFromChartDownload)
				 var=1;
			 
			 
			 for (int x = 0; x < columnCount; x++) {
				 // Only hiddenSplit[zz] is compared, so hidden indices must be ascending, and zz
				 // wraps to 0 after the last. With "2|4", column 2 moves zz to 1 and column 4
				 // wraps it back.
				 if (x != Integer.parseInt(hiddenSplit[zz])) {	                    
	                   PdfPCell cell = new PdfPCell(new Paragraph (rows[0][x],headerFont));
	                   cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					   cell.setNoWrap(false);
					   // The column at index var gets weight 300 and every other column 70. var is
					   // 1 in chart downloads, where column 0 is the color swatch. With four
					   // columns the wide one takes 300/510, about 59% of the width.
					   if(x==var) 
					   {
						   hh[x]=300f;
					   }
					   else
					       hh[x]=70f;
					   table.setWidths(hh);
					   cell.setPaddingBottom(padding);
					   cell.setBackgroundColor(new Color(79, 129, 190));
					   table.setSpacingBefore(20f);
	                   table.addCell(cell);
	                } else {
	                	zz++;
	                    if(zz>hiddenSplit.length-1){
	                    	zz=0;
	                    }
	                }
				}
			 
			 // With only the header row, header rows stay at 0 and the header is an ordinary row.
			 // The table is written now and then emptied, so a caller's later add writes no second
			 // copy.
			 if(totalRows==1){
			  document.add(table);
			  table.deleteBodyRows();
			  table.setSkipFirstHeader(false);
			 }
			 
	
	
			 PdfPCell testRow = null;
	        for (int i2 = 1; i2 <= totalRows - 1; i2++) {
				int withcnt = 0;
				int zz2=0;
				for (int j = 0; j < columnCount; j++) {
					if (j!= Integer.parseInt(hiddenSplit[zz2])) {
				      PdfPCell cell = null;		
					  if(rows[i2].length<=j) 
					  {						  
						  testRow=new PdfPCell(new Paragraph (" ",simple));						  
					  }
					  else 
						  testRow=new PdfPCell(new Paragraph (rows[i2][j],simple));
					  
					  if(rows[i2][j]!=null && rows[i2][j].contains("ReportSetName"))
					  {
						  Font f1 = new Font(Font.TIMES_ROMAN, 10, Font.BOLD);
						  Chunk c1=new Chunk(rows[i2][j],f1);
						  testRow=new PdfPCell(new Paragraph (rows[i2][j],simple));
					  }
					  
					  cell = new PdfPCell(new Paragraph (rows[i2][j],simple));
					  
					  if(rows[i2][j]!=null && rows[i2][j].contains("ReportSetName")){
						  // The marker prefix is removed in the caller's own array. The cell is
						  // drawn 12pt bold with only a left border.
						  rows[i2][j]=rows[i2][j].replace("ReportSetName:","");
						  RtfFont font = new RtfFont("Verdana", 10);
					      font.setStyle(1);
						  font.setSize(12f);
						  cell=new PdfPCell(new Paragraph(rows[i2][j],font));
						  cell.setBorder(0); 
						  cell.setPaddingRight(-75f);
						  cell.setBorderWidthLeft(1.0f);
					  } 
					  // The first cell of the first data row is 12pt bold with a left border, plus
					  // a right border when it is also the row's last cell.
					  if(i2==1 && j==0) {
						  RtfFont font = new RtfFont("Verdana", 10);
					      font.setStyle(1);
						  font.setSize(12f);
						cell=new PdfPCell(new Paragraph(rows[i2][j],font));
						cell.setBorderWidthLeft(1.0f);						
						if(rows[i2].length-1==j) {
							 cell.setBorderWidthRight(1.0f);	
						}						
					   }  
					   
					   if(rows[i2][j]==null) {
						   cell.setBorder(0);
						   if(rows[i2].length-1==j) {
							   cell.setBorderWidthRight(1.0f);
						   }
					    }
					   
					   
					   cell.setPaddingBottom(padding);
					   cell.setNoWrap(false);
					   // Before matching, everything but letters, digits and '-' is stripped, so
					   // "1,234.56" becomes "123456" and "12:30:45" becomes "123045"; both match
					   // the digit pattern and align right, while "12ms" stays text and aligns
					   // left.
					   String numberRegex="([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
					   String numberAndTimeRegex="([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
					   // withcnt counts only visible cells, so cellAlign is indexed by visible
					   // column. A null entry means detect from the value, and any text other than
					   // left or right centers the cell.
					   if(cellAlign!= null && cellAlign.length > 0 && withcnt<cellAlign.length) {	
					   		if(cellAlign[withcnt] == null) { 
					   			
					   			String value= rows[i2][j];
					   			if(value.replaceAll("[^a-zA-Z0-9-]","").matches(numberRegex) || value.replaceAll("[^a-zA-Z0-9-]","").matches(numberAndTimeRegex)) {
					   					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   			}else {
					   				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					   				}
					   		} else if(cellAlign[withcnt].equalsIgnoreCase("left")) {
					   			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					   		} else if(cellAlign[withcnt].equalsIgnoreCase("right")) {
					   			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   		} else {
					   			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					   		}
					   		withcnt++;
				   			// Data rows alternate, white on odd rows and light blue on even ones,
				   			// so the first data row is white.
				   			if(i2%2==0) {
				   				cell.setBackgroundColor(new Color(219,238,244));
					   		}else {
					   			cell.setBackgroundColor(new Color(255, 255, 255));
					   		}
				   			table.addCell(cell);						   	
					   		} else {
					   			String value= rows[i2][j];
					   			if(value==null){ // added for the cell value null in the downloaded file.
					   				value = "";
					   			}
					   			if(value.replaceAll("[^a-zA-Z0-9-]","").matches(numberRegex) || value.replaceAll("[^a-zA-Z0-9-]","").matches(numberAndTimeRegex)) {
					   					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   				alignArr="Numeric Value";
					   			}else if(value.equals("-")) {
					   				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					   				alignArr="Text";
					   			}else{
				   					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				   					
					   				alignArr="Text";
					   			}
					   		fillAlignmentArr(columnCountForReport);
					   		
					   		PdfPCell stringToMatch = setDefaultAlignment(cell, withcnt);					   			
					   		withcnt++;
					   		if(i2%2==0) {
					   			stringToMatch.setBackgroundColor(new Color(219, 238, 244));
					   		}else {
					   			stringToMatch.setBackgroundColor(new Color(255, 255, 255));
					   		}
							// Detection is repeated after setDefaultAlignment, so the cell is
							// added with the detected alignment whatever that call set. A lone "-"
							// aligns right like a number.
							if(value.replaceAll("[^a-zA-Z0-9-]","").matches(numberRegex) || value.replaceAll("[^a-zA-Z0-9-]","").matches(numberAndTimeRegex)){
					   			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);					   			
						   		alignArr="Numeric Value";
						    }else if(value.equals("-")) {
						    	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						    	alignArr="Text";
						    }else{
						    	cell.setHorizontalAlignment(Element.ALIGN_LEFT);								
						    	 alignArr="Text";
						    }
							if(j==0 && isFromChartDownload) {
								// In chart downloads the first column holds a hex color, decoded
								// by Color.getColor through a JVM-wide system property. "FF0000"
								// gives red, and a value that does not decode gives a null color.
								// Adding an element puts the cell in composite mode, so the hex
								// text is not drawn.
								System.setProperty("myColor","0X"+value);
								cell.setBackgroundColor(Color.getColor("myColor"));
								cell.addElement(new Paragraph(""));
							}
						    table.addCell(cell);
					}
					} else {
						zz2++;
						if (zz2 > hiddenSplit.length-1)
							zz2 = 0;
					}				
				}				
			}		
        } catch (Exception e) {
            Log.stackTraceLog(className, "returnPDFTableForStats", "", "", "Exception", e);
        }
				
		isFromChartDownload=false;
		return table;
	
	}

	public static String summaryReportDownloadForMultiDC(String statsTitle, String oname, String tn,
			HashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> h_dataTableForAllDCs, int[] lengtharr,
			String[] alignPDFPara, String hideNo) {
		Log.debugLog(className, "generatePDFForStats", "", "", "Method Called");
	
	    statsTitle = rptUtilsBean.trimQuery(statsTitle);
	    docTitle=statsTitle;
		FileOutputStream pdfFile = null;
		String fileName = "";
		
		PdfWriter writer = null;
		int intNoCols = 0;
		try {
			if (oname.equalsIgnoreCase("_SummaryReport")) {
				fileName = oname + ".pdf";
				pdfFile = new FileOutputStream(Config.getWorkPath() + "/webapps/logs/TR" + tn + "/" + fileName);
			} else {
				// oname "Stats", tn "1234" and counter 3 give "Stats12343.pdf". "_SummaryReport"
				// keeps a fixed name in the run's log folder, so a repeat call for the same tn
				// replaces that file.
				fileName = oname + tn+counter+ ".pdf";
				pdfFile = new FileOutputStream(Config.getValueWithPath("commonFilePath","webapps/common") + "/" + fileName);
				counter++;
			}
			
			int count = 0;
			Rectangle pagesize = new Rectangle(PageSize.A3);
			pagesize.setBackgroundColor(Color.white);
			// document is static, so a second call replaces the document an earlier call is still
			// writing.
			document = new Document(pagesize);
			writer = PdfWriter.getInstance(document, pdfFile);
			writer.setPageEvent(new PDF(null,null));
			// With a null map the file is created but the document never opens, so no content is
			// written.
			if (h_dataTableForAllDCs != null) {
				document.open();
				PdfPTable logoTableForStats = null;
			    logoTableForStats = returnLogoPdfTable(Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png"));
				document.add(logoTableForStats);
				Font simple_plain = FontFactory.getFont("Verdana", 18f, Font.BOLD, new Color(79, 129, 190));
				PdfPTable reportTitle = new PdfPTable(1);
				reportTitle.setWidthPercentage(100);
				PdfPCell cellTitle = new PdfPCell(new Paragraph(statsTitle,simple_plain));
				cellTitle.setBackgroundColor(new Color(248, 251, 255));
				cellTitle.setHorizontalAlignment(1);
				cellTitle.setPaddingBottom(padding);
				cellTitle.setBorder(0);
				reportTitle.addCell(cellTitle);
				document.add(reportTitle);
				document.add(new Paragraph(Chunk.NEWLINE));
				
				// HashMap key order is unspecified, so the DC sections appear in no set order.
				for(String key: h_dataTableForAllDCs.keySet()) {
				
					Font simple_para = FontFactory.getFont("Verdana", 16f, Font.BOLD, new Color(0, 0, 0));
					PdfPTable dcTitle = new PdfPTable(1);
					dcTitle.setWidthPercentage(100);
					PdfPCell celldcTitle = new PdfPCell(new Paragraph("DC Name: "+key,simple_para));
					celldcTitle.setHorizontalAlignment(1);
					celldcTitle.setNoWrap(true);
					celldcTitle.setPaddingBottom(8f);
					celldcTitle.setBackgroundColor(Color.WHITE);
					celldcTitle.setBorder(0);
					celldcTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
					reportTitle.setSpacingBefore(20f);
					dcTitle.addCell(celldcTitle);
					document.add(dcTitle);
					ArrayList<HashMap<String, ArrayList<String>>> dtTableForStat = h_dataTableForAllDCs.get(key);
					if(dtTableForStat != null) {
						addTablePDFSummaryReport(document,dtTableForStat,lengtharr,"",alignPDFPara,null,true,hideNo);
					}
					document.add(new Paragraph(Chunk.NEWLINE));
					document.add(new Paragraph(Chunk.NEWLINE));
				}
				
				document.close();
				// The shared alignment and width state is cleared only after a document with data
				// closes.
				firstRowColumnLength=0;
				tableCellAlignmentArray=new String[0];
				cellWidth=new int[0];		
				secondTableCellAlignArr=new String[0];
				cellWidthSecond=new int[0];
										
			}
		} catch (DocumentException de) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", de);
		} catch (Exception e) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", e);
		}
	  // fileName is set before anything is written, so it is returned even when generation failed
	  // and was only logged.
	  return fileName;
	}

	public static String summaryReportDownload(String statsTitle, String oname, String tn,
			ArrayList<HashMap<String, ArrayList<String>>> dataTableForStats, int[] lengtharr, String[] alignPDFPara,
			String hideNo, String versionName,String zoneId,String zoneUnit) {
		Log.debugLog(className, "generatePDFForStats", "", "", "Method Called");
		

	    statsTitle = rptUtilsBean.trimQuery(statsTitle);
	    docTitle=statsTitle;
		FileOutputStream pdfFile = null;
		String fileName = "";
		
		PdfWriter writer = null;
		int intNoCols = 0;
		try {
			if (oname.equalsIgnoreCase("_SummaryReport")) {
				fileName = oname + ".pdf";
				pdfFile = new FileOutputStream(Config.getWorkPath() + "/webapps/logs/TR" + tn + "/" + fileName);
			} else {
				fileName = oname + tn+counter+ ".pdf";
				pdfFile = new FileOutputStream(Config.getValueWithPath("commonFilePath","webapps/common") + "/" + fileName);
				counter++;
			}
			
			int count = 0;
			Rectangle pagesize = new Rectangle(PageSize.A3);
			pagesize.setBackgroundColor(Color.white);
			document = new Document(pagesize);
			writer = PdfWriter.getInstance(document, pdfFile);
			writer.setPageEvent(new PDF(zoneId,zoneUnit));
			if (dataTableForStats != null) {
				document.open();
				PdfPTable logoTableForStats = null;
			    logoTableForStats = returnLogoPdfTable(Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png"));
				document.add(logoTableForStats);
				Font simple_plain = FontFactory.getFont("Verdana", 18f, Font.BOLD, new Color(79, 129, 190));
				PdfPTable reportTitle = new PdfPTable(1);
				reportTitle.setWidthPercentage(100);
				PdfPCell cellTitle = new PdfPCell(new Paragraph(statsTitle,simple_plain));
				cellTitle.setBackgroundColor(new Color(248, 251, 255));
				cellTitle.setHorizontalAlignment(1);
				cellTitle.setPaddingBottom(padding);
				cellTitle.setBorder(0);
				reportTitle.addCell(cellTitle);
				document.add(reportTitle);
				document.add(new Paragraph(Chunk.NEWLINE));
				addTablePDFSummaryReport(document,dataTableForStats,lengtharr,"",alignPDFPara,null,true,hideNo);
				// The note is added for any non-null versionName, whatever its value.
				if(versionName!=null) {
					Font font=FontFactory.getFont("Tahoma",10f,Font.BOLD,Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.","",font));
				}
				document.close();				
							
			}
			
			// This reset also runs when no data was given.
			firstRowColumnLength=0;
			tableCellAlignmentArray=new String[0];
			cellWidth=new int[0];		
			secondTableCellAlignArr=new String[0];
			cellWidthSecond=new int[0];
		} catch (DocumentException de) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", de);
		} catch (Exception e) {
		    Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", e);
		}
	  return fileName;
	}
	/**
	 * reportData, length and alignPDFPara are parallel by section index, and alignPDFPara[k] is
	 * the section title. Tables go to the document, and the return value is always null.
	 */
	public static PdfPTable addTablePDFSummaryReport(Document document,ArrayList<HashMap<String,ArrayList<String>>> reportData,int[] length, String reportType,String[] alignPDFPara,int[] testInfoDataLength,boolean flag,String maxDataDetails)
	{
		Log.debugLog(className, "addTablePDFSummaryReport", "", "", "Method Called");
		PdfPTable table = null;
		try
		{
			String[][] rows=(String[][]) null;
			String[] columns = null;
			ArrayList columnList=null;
			for(int k=0; k<reportData.size(); k++)
			{
				columnList = new ArrayList();
				HashMap<String,String[][]> columnMap = new HashMap<>();
				LinkedHashMap<String,String[][]> columnMapForMaxValue = new LinkedHashMap<>();
				HashMap<String,ArrayList<String>> column = (HashMap<String,ArrayList<String>>)reportData.get(k);
				for (String name: column.keySet()){
					ArrayList<String> columnData = column.get(name);
					rows = new String[columnData.size()][length[k]];
			        
					// For the two error sections, the width comes from the "#@" parts of the first
					// row instead of length[k].
					if(alignPDFPara[k].equals("Overall Transaction Error") || alignPDFPara[k].equals("Transaction Error Status Code"))
					{
						String firstRowSplit[] = columnData.get(0).split("#@");
						rows = new String[columnData.size()][firstRowSplit.length];
					}

					for(int a=0;a<columnData.size();a++)
					{
					    columns=((String)columnData.get(a)).split("#@");
					    for(int b=0;b<columns.length;b++)
					    {
							rows[a][b]=columns[b];
					    }	 
					}	
					columnMap.put(name, rows);
				}
				// Information sections keep only the "TestInformation" entry.
				if(alignPDFPara[k].equals("Test Information") || alignPDFPara[k].equals("Session Information"))
				{
					if(columnMap != null) {
						columnMapForMaxValue.put("TestInformation",columnMap.get("TestInformation"));
					}
				}
				else if(!maxDataDetails.equals(""))
				{
					// maxDataDetails is a comma list of entry names, kept in listed order, and a
					// name with no entry maps to null. A string of commas only, such as ",",
					// splits to nothing and keeps every entry.
					String[] list = maxDataDetails.split(",");
					if(list.length>0)
					{
						for(int valueIncrementer=0;valueIncrementer<list.length;valueIncrementer++)
						{
							columnMapForMaxValue.put(list[valueIncrementer].trim(),columnMap.get(list[valueIncrementer].trim()));
						}
					}
					else
						columnMapForMaxValue.putAll(columnMap);
				}
				else
					columnMapForMaxValue.putAll(columnMap);
				returnPDFTableForSummary(document,columnMapForMaxValue,length[k],alignPDFPara[k]);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "addTablePDFSummaryReport", "", "", "Exception", e);
		}
	  return table;
	}

}
