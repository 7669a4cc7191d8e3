package pac1.Bean;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Reports.ReportUtils;

/**
 * Builds RTF reports through RtfWriter2. Every method works on the one static document field, and
 * the counter, zone, osName and width arrays are also static. Only one report is built at a time.
 */
public class WordDoc {

	static String zoneId1 = null;
	static String zoneUnit1 = null;

	static String className = "WordDoc";

	static int counter = 1;
	private static Document document = null;
	static String[] tableCellAlignmentArray = {};
	static int[] cellWidth = {};
	static String[] secondTableCellAlignArr = {};
	static int[] cellWidthSecond = {};
	private static String osName = null;
	public static String activeDC = "";
	
	private static boolean isFromAlert = false;

	public static String generateRptReportWordDocForStatsGraphs(String title, String[] statsType, String docName1,
			String docName2, String[] chartNames, int reportType, String reportSetInfo, 
			String monitorName, String activeDC, String noteFlag, String zoneId, String zoneUnit) {
		
		// The zone values are kept in static fields for the overload below. Its finally block
		// clears them, so they last for one report only.
		WordDoc.zoneId1 = zoneId;
		WordDoc.zoneUnit1 = zoneUnit;
		return generateRptReportWordDocForStatsGraphs(title, statsType, docName1, docName2, chartNames, reportType,reportSetInfo,
				monitorName, activeDC, false, noteFlag);
	}
	
	/**
	 * The zone in the footer comes from zoneId1/zoneUnit1, which are null unless set by the zone
	 * overload.
	 */
	public static String generateRptReportWordDocForStatsGraphs(String title, String[] statsType, String docName1, 
			String docName2, String[] chartNames, int reportType, String reportSetInfo, 
			String monitorName, String activeDC, boolean isFromAlert, String noteFlag)
	{
		Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Method Called");
		int[] widths = {};
		String[] columnAlignments = {};
		String displayLabels = "";
		String fileName = "";
		int index = 0;
		boolean isFromChartDownload = true;
		WordDoc.isFromAlert = isFromAlert;
		WordDoc.activeDC = activeDC;
		try
			{
			// For example, "rpt" + "Stats" + 3 gives "rptStats3.rtf". The counter rises with each
			// call, so names do not repeat within one run.
			fileName = docName1 + docName2 + counter + ".rtf";
			counter++;
			FileOutputStream fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")
					+ "/" + fileName);
			int flagIf = 0; 
			float width = getRptWidth(chartNames, false, ReportUtils.STATS_REPORT, title, reportType);
			float chartHeight;
			
			// tiled charts share one tall page, otherwise each chart gets its own page
			if(setTileFlag(chartNames, false, ReportUtils.STATS_REPORT, reportType, title))
			{
				flagIf =1;
				chartHeight = 3100; 
			}
			else
			{
				// Only the first chart's height sizes the page, and that page size is used for
				// every chart in the report.
				chartHeight = getRptChartHeight(chartNames[index], ReportUtils.STATS_REPORT, reportType, title);
			}
		
			Rectangle rect = PageSize.A4.rotate();  
			// The page is never smaller than A4 landscape (842 x 595). A tiled report with
			// chartHeight 3100 gets a page 3200 high. A short chart is raised to 595, giving a
			// page 695 high.
			if(rect.width() > width)
			{
				width = rect.width();
			}
			if(rect.height() > chartHeight)
			{
				chartHeight = rect.height();
			}
			Rectangle myPage = new Rectangle(width, (chartHeight + 100));
			Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "pageHeight : " + (chartHeight + 100));
			Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "pageWidth : "+ width);
			document = new Document(myPage);
			RtfWriter2.getInstance(document, fout);
			
			// Margins and footer are set before open() so they apply from the first page.
			document.setMargins(15, 15, 5, 5);
			setFooter(title, (int) width,true, zoneUnit1, zoneId1);
			document.open();

			Image logo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
			new GraphsPDF();
			GraphsPDF.setActiveDC(activeDC);
			 Table logoTable = setLogoAndTitle(monitorName, logo);
			document.add(logoTable);
			
			JSONParser parser = new JSONParser();
			// reportSetInfo must be a JSON array whose first object has "reportSetName". Otherwise
			// the catch below logs the error and the file name is still returned.
			JSONArray jsonarray = (JSONArray) parser.parse(reportSetInfo);
			JSONObject jObject = (JSONObject) jsonarray.get(0);
			String reportSetName =jObject.get("reportSetName").toString();
		    		Paragraph groupName = new Paragraph(reportSetName, new RtfFont("Calibri", 12.0f, Font.BOLD, Color.BLUE)   );
		    			
			document.add(groupName);
			RtfFont titleFont1 = new RtfFont("Tahoma", 8.0f);
			titleFont1.setColor(java.awt.Color.blue);
			titleFont1.setStyle(Font.BOLD);
			
			// chartNames must hold at least as many entries as statsType.
			while (index < statsType.length) {
				document.add(returnPara(statsType[index], "", titleFont1, ReportUtils.STATS_REPORT));

				returnChartWordDoc(title, document, chartNames[index], ReportUtils.STATS_REPORT, reportType, title,activeDC);
				// With a single stats type, the table and note follow its chart and the method
				// returns here. The finally block still clears the zone.
				if (statsType.length == 1)
				{
					// header must have at least one row, because header[0] is read.
					String[][] header = GraphsPDF.fillLowerDataForStats(reportSetInfo, null);
					addTableForStats(header, header.length,	header[0].length, displayLabels, columnAlignments, widths, isFromChartDownload);
					
					// A noteFlag that is null, empty or the text "null" means no note.
					if(noteFlag != null && !noteFlag.equals("") && !noteFlag.equals("null"))
					{
						Font f = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
						document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", f));
					}
					
					document.close();
					
					return fileName;
				}
				// Untiled charts get a page break between them, never after the last one, so the
				// table shares the last chart's page.
				if (flagIf == 0 && index != statsType.length - 1) 
					{
						if (!document.newPage())
							Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Error in creating new page.");
				}
				index++;
			}
			String[][] header = GraphsPDF.fillLowerDataForStats(reportSetInfo, null);
			addTableForStats(header, header.length,	header[0].length, displayLabels, columnAlignments, widths, isFromChartDownload);
			if(noteFlag != null && !noteFlag.equals("") && !noteFlag.equals("null"))
			{
				Font f = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
				document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", f));
			}
			
			document.close();
		} catch (DocumentException de) {
			Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception", de);
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception", e);
		}finally
		{
			zoneId1 = null;
			zoneUnit1 = null;
		}
		// This is returned even after a caught exception, when the file may be partial or empty.
		return fileName;
	}
	
	public static String generateWordDocForSummaryForMultiDC(String title, String docName1, String docName2, 
			HashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> tables, 
			int[] colWidth, String[] header, String loginLevel) {
		Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
		String fileName = "";
		try {
			boolean isReportOnCommonFolder;
			FileOutputStream fout;
			// An empty docName1 makes docName2 the full output path. It is used as given, with no
			// counter and no ".rtf" added.
			if (docName1.equals("")) {
				fileName = docName2;
				fout = new FileOutputStream(fileName);
				isReportOnCommonFolder = false;
			} else {
				fileName = docName1 + docName2 + counter + ".rtf";
				fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
						+ fileName);
				isReportOnCommonFolder = true;
				counter++;
			}
			Rectangle rect = new Rectangle(PageSize.A4.rotate());
			document = new Document(rect);
			document.setPageSize(rect);
			RtfWriter2.getInstance(document, fout);
			document.setMargins(20, 20, 5, 5);
			setFooter(title, 0, false);
			// With null or empty tables, nothing is added and the document is only closed.
			if (tables != null && tables.size() > 0) {
				document.open();
				Image logo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				new Table(3);
				Table parentTable = new Table(3);
				int headerWidths[] = { 80, 10, 200 };
				parentTable.setWidths(headerWidths);
				parentTable.setWidth(100);

				Paragraph paraLogo = new Paragraph("");
				paraLogo.add(logo);
				Cell cell1 = new Cell();
				// The logo scale depends on osName, which is reset to null after the header is
				// built. Later reports use 100% unless osName is set again.
				if (osName != null) {
					if (osName.contains("Linux")) {
						logo.scalePercent(280F, 15F);
					} else if (!isReportOnCommonFolder) {
						logo.scalePercent(450F, 400F);
					} else if (isReportOnCommonFolder) { 
						logo.scalePercent(200F, 200F);
					} else {
						logo.scalePercent(280F, 150F);
					}
				} else {
					logo.scalePercent(100F, 100F);
				}

				logo.setBorderColor(new Color(255, 255, 255));
				cell1.addElement(paraLogo);
				cell1.setBorderColor(new Color(255, 255, 255));

				Cell cell2 = new Cell();
				cell2.setBorderColor(new Color(255, 255, 255));

				RtfFont titleFont = new RtfFont("Verdana", 15.0f);
				titleFont.setColor(new java.awt.Color(79, 129, 190));
				titleFont.setStyle(Font.BOLD);
				Paragraph cell3Para = new Paragraph(title, titleFont);
				Cell cell3 = new Cell(cell3Para);
				cell3.setBorderColor(new Color(255, 255, 255));
				cell3.setVerticalAlignment(Cell.ALIGN_CENTER);
				parentTable.addCell(cell1);
				parentTable.addCell(cell2);
				parentTable.addCell(cell3);
				osName=null;
				document.add(parentTable);

				// Data centres appear in HashMap key order, not in insertion order.
				for(String dc:tables.keySet())
				{
					ArrayList<HashMap<String, ArrayList<String>>> arraylst = tables.get(dc);
					Paragraph para = new Paragraph("DC Name: "+dc+"\n", new RtfFont("Arial", 18, Font.BOLD, new Color(0, 0, 0)));
					document.add(para);
					if (arraylst != null)
					{
						addTableSummary(arraylst, "", header, null, colWidth, loginLevel);
					}
					Paragraph p1 = new Paragraph(Chunk.NEWLINE);
					document.add(p1);
					p1 = new Paragraph(Chunk.NEWLINE);
					document.add(p1);
				}
			}

			document.close();
			// The alignment and width arrays are emptied so the next report starts with none.
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
		}
		return fileName;
	}

	public static String generateWordDocForSummary(String title, String docName1, String docName2, 
			ArrayList<HashMap<String, ArrayList<String>>> table, 
			int[] colWidth, String[] header, String loginLevel, String noteFlag, String zoneId, String zoneUnit) {
		Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
		String fileName="";
		try {
			boolean isReportOnCommonFolder;
			FileOutputStream fout;
			if (docName1.equals("")) {
				fileName = docName2;
				fout = new FileOutputStream(fileName);
				isReportOnCommonFolder = false;
			} else {
				fileName = docName1 + docName2 + counter + ".rtf";
				fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
						+ fileName);
				isReportOnCommonFolder = true;
				counter++;
			}
			Rectangle rect = new Rectangle(PageSize.A4.rotate());
			document = new Document(rect);
			document.setPageSize(rect);
			RtfWriter2.getInstance(document, fout);
			document.setMargins(20, 20, 5, 5);
			setFooter(title, 0, false, zoneUnit, zoneId);
			// Unlike the stats report, any noteFlag that is not null adds the note here, including
			// "" and "null".
			if (table != null) {
				document.open();
				Image logo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				
				new Table(3);
				Table parentTable = new Table(3);
				int headerWidths[] = { 80, 10, 200 };
				parentTable.setWidths(headerWidths);
				parentTable.setWidth(100);

				Paragraph paraLogo = new Paragraph("");
				paraLogo.add(logo);
				Cell cell1 = new Cell();
				if (osName != null) {
					if (osName.contains("Linux")) {
						logo.scalePercent(280F, 15F);
					} else if (!isReportOnCommonFolder) {
						logo.scalePercent(450F, 400F);
					} else if (isReportOnCommonFolder) {
						logo.scalePercent(200F, 200F);
					} else {
						logo.scalePercent(280F, 150F);
					}
				} 
				else
				{
					logo.scalePercent(100F, 100F);
				}

				logo.setBorderColor(new Color(255, 255, 255));
				cell1.addElement(paraLogo);
				cell1.setBorderColor(new Color(255, 255, 255));

				Cell cell2 = new Cell();
				cell2.setBorderColor(new Color(255, 255, 255));

				RtfFont titleFont = new RtfFont("Verdana", 15.0f);
				titleFont.setColor(new java.awt.Color(79, 129, 190));
				titleFont.setStyle(Font.BOLD);
				Paragraph cell3Para = new Paragraph(title, titleFont);
				Cell cell3 = new Cell(cell3Para);
				cell3.setBorderColor(new Color(255, 255, 255));
				cell3.setVerticalAlignment(Cell.ALIGN_CENTER);
				parentTable.addCell(cell1);
				parentTable.addCell(cell2);
				parentTable.addCell(cell3);
				osName=null;
				document.add(parentTable);

				addTableSummary(table, "", header, null, colWidth,loginLevel);
				if(noteFlag != null)
				{
					Font f = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", f));
				}

				document.close();
			}
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
		}
		return fileName;
	}

	// Contents summaries --> Summary Txs = Map<Key, String[][]>
	public static void addTableSummary(ArrayList<HashMap<String, ArrayList<String>>> transactionSummaries, String displayLabels, 
			String[] tagNames, int[] boldRows, int[] tableColumnWidth, String loginLevel
	) {
		// Builds one summary table per list entry and passes each one's rows, keyed by name, to
		// addTableForSummary.
		Log.debugLog(className, "addTableStats", "", "", "Method Called");
		try {
			String[][] Summary_Txs = null;
			int rows = 0;

			// Entry i is paired with tagNames[i] and tableColumnWidth[i], so both arrays must be
			// at least as long as the list.
			for (int index = 0; index < transactionSummaries.size(); index++) {
				ArrayList<String> tempList = new ArrayList<String>();
				HashMap<String, String[][]> transactionTempMap = new HashMap<String, String[][]>();
				LinkedHashMap<String, String[][]> transactionSummaryMap = new LinkedHashMap<String, String[][]>();
				HashMap<String, ArrayList<String>> transactionSummaryTree = transactionSummaries.get(index);
				Summary_Txs = null;
				for (String key : transactionSummaryTree.keySet()) {
					final ArrayList<String> al = transactionSummaryTree.get(key);
					// Each row is split on "#@" into at most tableColumnWidth[index] cells.
					// "a#@b#@c" with width 2 throws, which skips this table and all later ones.
					// Rows with fewer fields leave null cells.
					Summary_Txs = new String[al.size()][tableColumnWidth[index]];
					// error tables take their column count from the first row
					if(tagNames[index].equals("Overall Transaction Error") 
							|| tagNames[index].equals("Transaction Error Status Code"))
					{
						// Error tables take their column count from the first row, so they need at
						// least one row.
						String tempItem = al.get(0);
						String[] items = tempItem.split("#@");
						Summary_Txs = new String[al.size()][items.length];
					}
					for (int i = 0; i < al.size(); i++) {
						tempList.add(al.get(i));
						String item = al.get(i);
						String[] temp = item.split("#@");
						for (int j = 0; j < temp.length; j++) {
							Summary_Txs[i][j] = temp[j];
						}
						rows++;
					}
					transactionTempMap.put(key, Summary_Txs);
				}
				// The loginLevel keys choose which entries are kept and set their order. "b, a"
				// lists b before a. A key that is not in the map adds a null entry. "," splits to
				// an empty array, so every entry is kept.
				if(!(tagNames[index].equals("Test Information") || tagNames[index].equals("Session Information")))
				{
					if(!loginLevel.equals("")) //filter
					{
						String[] keys = loginLevel.split(",");
						if(keys.length > 0)
						{
							for(int counter = 0; counter < keys.length; counter++)
							{
								transactionSummaryMap.put(keys[counter].trim(), transactionTempMap.get(keys[counter].trim()));
							}
						}
						else
						{
							transactionSummaryMap.putAll(transactionTempMap);
						}
					}
					else
					{
						transactionSummaryMap.putAll(transactionTempMap);
					}
				}
				else if(transactionTempMap != null)
				{
					//for test information and session information only display the test information tag
					transactionSummaryMap.put("TestInformation", transactionTempMap.get("TestInformation"));
				}
				// tableColumnWidth[index] is passed as the table's column count.
				addTableForSummary(transactionSummaryMap, tableColumnWidth[index], tagNames[index]);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "addTableStats", "", "", "Exception", e);
		}
	}

}
