package pac1.Bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Builds report PDFs with iText. Both methods are static, and the document field is shared by
 * every call of createPDFTableForMarkAndMeasure.
 */
public class PDF extends PdfPageEventHelper {

	static String className = "PDF";
	static int counter = 1;
	private static Document document = null;

	/**
	 * Adds a titled table of scalar metrics to document and returns it. Rows follow the order of
	 * MetricName. Each per-run column is shown only when its value argument is not "-1", and the
	 * matching run name becomes its header label. On any exception it logs and returns null.
	 */
	public static Document getScalarTable(String displayName, JsonObject jsonObjectMt, Document document, 
			String strBaseLineValue, String strOldTestRun, String strInitialBaseLine, String strLatestTestRun, String strInitialTestRun, String strPrevSelectedTestRun) 
	{
		try
		{
		JsonObject metricInfoObject = jsonObjectMt.getAsJsonObject("Metric Info"); 
		JsonArray metricNameArray = jsonObjectMt.getAsJsonArray("MetricName");

		int prod_Count = 0;
		int str_Count = 0;
		int success_Count = 0;
		int displayCounter = 0;

		// This first pass decides which optional columns exist. Prod and Stress appear only if at
		// least one metric has a value other than "-", "0" or "0.0". Success % appears only if at
		// least one Transaction Status differs from "-1".
		for(Entry<String, JsonElement> ident: metricInfoObject.entrySet())
		{			
			JsonObject localSLAKey = metricInfoObject.getAsJsonObject(ident.getKey());
			// JsonElement.toString() returns JSON text, so string values come back quoted. The
			// quotes are stripped before comparing.
			String  prodVal = localSLAKey.get("Prod").toString().replaceAll("\"", "");
			String stressVal = localSLAKey.get("Stress").toString().replaceAll("\"", "");

			if(!prodVal.equals("-") && !prodVal.equals("0.0") && !prodVal.equals("0") )
			{
				prod_Count++;
			}	

			if(!stressVal.equals("-") && !stressVal.equals("0.0") && !stressVal.equals("0") )
			{
				str_Count++;
			}	

			if(!(localSLAKey.get("Transaction Status").toString().replaceAll("\"", "")).equals("-1"))
			{
				success_Count++;
			}
		}

		ArrayList<String> headerColArr = new ArrayList<String>();
		headerColArr.add("SLA");

		if(prod_Count > 0)
		{
			headerColArr.add("Prod (BenchMark)");
			displayCounter++;
		}

		if(str_Count > 0)
		{
			headerColArr.add("Stress (BenchMark)");
			displayCounter++;
		}

		if(!strBaseLineValue.equals("-1"))
		{
			headerColArr.add(strLatestTestRun+" ("+ strBaseLineValue +")");
			displayCounter++;
		}

		if(!strInitialBaseLine.equals("-1"))
		{
			headerColArr.add(strInitialTestRun+" ("+ strInitialBaseLine +")");
			displayCounter++;
		}

		if(!strOldTestRun.equals("-1"))
		{
			headerColArr.add(strPrevSelectedTestRun+" ("+ strOldTestRun +")");
			displayCounter++;
		}

		if(success_Count > 0)
		{
			headerColArr.add("Success %");
			displayCounter++;
		}
		headerColArr.add("Current");


		Font strSecondHeaderFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.white);

		PdfPTable reqAtrrBasedTable = new PdfPTable(1);
		reqAtrrBasedTable.setWidthPercentage(18f);
		reqAtrrBasedTable.setHorizontalAlignment(Element.ALIGN_LEFT);

		PdfPCell  reqAttrBtCell = new PdfPCell(new Paragraph(displayName,strSecondHeaderFont));
		reqAttrBtCell.setBackgroundColor(new Color(0, 102, 153));
		reqAttrBtCell.setPaddingBottom(8);
		reqAtrrBasedTable.addCell(reqAttrBtCell);

		// One column for the metric name, plus SLA and Current, plus one per optional column
		// counted in displayCounter. This must equal the headerColArr cells plus the Metric Name
		// cell. With Prod and Success % shown, displayCounter is 2 and the table has 5 columns.
		PdfPTable reqTable = new PdfPTable(displayCounter + 3);
		reqTable.setWidthPercentage(100f);

		// The name column gets double weight. For 5 columns, the widths {2,1,1,1,1} give it 2/6 of
		// the table width.
		float width[]  = new float[displayCounter + 3];
		for(int i = 0; i < displayCounter + 3; i++)
		{
			if(i == 0) 
			{
					width[i] = 2;
			}
			else
			{
				width[i] = 1;
			}
			
		}

		reqTable.setWidths(width);	
		PdfPCell borderTopCell = new PdfPCell(new Paragraph("Metric Name",strSecondHeaderFont));
		borderTopCell.setBackgroundColor(new Color(79, 129, 190));
		borderTopCell.setPaddingBottom(8);		
		borderTopCell.setPaddingLeft(8);		
		borderTopCell.setPaddingRight(8);
		reqTable.addCell(borderTopCell);

		for(int i =0; i < headerColArr.size(); i++)
		{			
			PdfPCell borderTopCell1 = new PdfPCell(new Paragraph(headerColArr.get(i),strSecondHeaderFont));
			borderTopCell1.setBackgroundColor(new Color(79, 129, 190));
			borderTopCell1.setPaddingBottom(8);		
			borderTopCell1.setPaddingLeft(8);		
			borderTopCell1.setPaddingRight(8);
			reqTable.addCell(borderTopCell1);

		}

		Font strTableValues = FontFactory.getFont("sans-serif", 11, Font.NORMAL, Color.BLACK);

		for(int i = 0; i < metricNameArray.size(); i++)
		{
			String strMatricName = metricNameArray.get(i).toString().replaceAll("\"", "");
			PdfPCell trendMatricNameCell = new PdfPCell(new Paragraph(strMatricName,strTableValues));
			trendMatricNameCell.setBackgroundColor(new Color(237, 237, 237));
			reqTable.addCell(trendMatricNameCell);

			// This scans for the entry named after this row's metric. Only the first match is
			// rendered, then the loop breaks.
			for(Entry<String, JsonElement> entry: metricInfoObject.entrySet())
			{	
				String mtrcValText =  entry.getKey();
				if(!mtrcValText.equals(strMatricName))
			{
					continue;
				}

				JsonObject innerJsonObject =  metricInfoObject.getAsJsonObject(mtrcValText);

				String  slaVal = innerJsonObject.get("SLA").toString().replaceAll("\"", "");


				PdfPCell slaCell = new PdfPCell(new Paragraph(slaVal,strTableValues));
				slaCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				slaCell.setBackgroundColor(new Color(237, 237, 237));
				slaCell.setPaddingBottom(8);
				slaCell.setPaddingLeft(8);
				slaCell.setPaddingRight(8);
				reqTable.addCell(slaCell);

				// Each optional cell is added under the same condition and in the same order as
				// its header, so every row lines up with headerColArr.
				if(prod_Count > 0)
				{
					String  prodVal = innerJsonObject.get("Prod").toString().replaceAll("\"", "");

					PdfPCell prodCell = new PdfPCell(new Paragraph(prodVal,strTableValues));
					prodCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					prodCell.setBackgroundColor(new Color(237, 237, 237));
					prodCell.setPaddingBottom(8);
					prodCell.setPaddingLeft(8);
					prodCell.setPaddingRight(8);
					reqTable.addCell(prodCell);
					}

				if(str_Count > 0)
					{
					String  stressVal = innerJsonObject.get("Stress").toString().replaceAll("\"", "");
					PdfPCell stressCell = new PdfPCell(new Paragraph(stressVal,strTableValues));
					stressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					stressCell.setBackgroundColor(new Color(237, 237, 237));
					stressCell.setPaddingBottom(8);
					stressCell.setPaddingLeft(8);
					stressCell.setPaddingRight(8);
					reqTable.addCell(stressCell);
				}

				if(!strBaseLineValue.equals("-1"))
				{
					// The key includes a trailing space and must match the JSON key exactly.
					// Everything from the last '(' on carries the colour and is cut from the shown
					// value.
					String  baSeLineVale = innerJsonObject.get("Baseline Value ").toString().replaceAll("\"", "");
					if(baSeLineVale.lastIndexOf("(") != -1)
					{
						int index = baSeLineVale.lastIndexOf("(");
						baSeLineVale =  baSeLineVale.substring(0, index);
					}
					PdfPCell baseVlaCell = new PdfPCell(new Paragraph(baSeLineVale,strTableValues));
					// NA values carry no colour part and are painted white.
					if(baSeLineVale.equals("NA"))
					{
						String colorCode = "#FFFFFF";
						baseVlaCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));
					}
					else
					{
						String  baSenLineValBGcolor = innerJsonObject.get("Baseline Value ").toString().replaceAll("\"", "");
						// Cell text is expected as value(...-#RRGGBB). The colour is cut between
						// the first '-' and the first ')' in the whole string, so a '-' earlier in
						// the value, such as in a negative number, moves the cut. Example:
						// "12.5(x-#FF0000)" gives "#FF0000", read as red 255, green 0, blue 0.
						String bgColor = baSenLineValBGcolor.substring(baSenLineValBGcolor.indexOf("-")+1, baSenLineValBGcolor.indexOf(")"));
						baseVlaCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
								Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
					}					
					baseVlaCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(baseVlaCell);
				}

				if(!strInitialBaseLine.equals("-1"))
				{
					String  initBaSeLineVale = innerJsonObject.get("Initial Value ").toString().replaceAll("\"", "");
					if(initBaSeLineVale.lastIndexOf("(") != -1)
					{
						int index = initBaSeLineVale.lastIndexOf("(");
						initBaSeLineVale =  initBaSeLineVale.substring(0, index);
					}
					PdfPCell initBaseVlaCell = new PdfPCell(new Paragraph(initBaSeLineVale,strTableValues));

					if(initBaSeLineVale.equals("NA"))
					{
						String colorCode = "#FFFFFF";
						initBaseVlaCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));
					}
					else
					{
						String  initBaSenLineValBGcolor =  innerJsonObject.get("Initial Value ").toString().replaceAll("\"", "");
						String bgColor = initBaSenLineValBGcolor.substring(initBaSenLineValBGcolor.indexOf("-")+1, initBaSenLineValBGcolor.indexOf(")"));
						initBaseVlaCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
								Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
					}
					
					
					initBaseVlaCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(initBaseVlaCell);
				}

				if(!strOldTestRun.equals("-1"))
				{
					String  preTestRunVale = innerJsonObject.get("Prev Test Value ").toString().replaceAll("\"", "");
					if(preTestRunVale.lastIndexOf("(") != -1)
					{
						int index = preTestRunVale.lastIndexOf("(");
						preTestRunVale =  preTestRunVale.substring(0, index);
					}
					PdfPCell preTestRunCell = new PdfPCell(new Paragraph(preTestRunVale,strTableValues));

					if(preTestRunVale.equals("NA"))
					{
						String colorCode = "#FFFFFF";
						preTestRunCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));

					}
					else
					{
						String  preTestLineValBGcolor =  innerJsonObject.get("Prev Test Value ").toString().replaceAll("\"", "");
						String bgColor = preTestLineValBGcolor.substring(preTestLineValBGcolor.indexOf("-")+1, preTestLineValBGcolor.indexOf(")"));
						preTestRunCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
								Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
					}
					
					preTestRunCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(preTestRunCell);
				}

				if(success_Count > 0)
				{
					String  latestTestRunVale = innerJsonObject.get("Transaction Status").toString().replaceAll("\"", "");
					String colorCode = "#FFFFFF";

					if(latestTestRunVale.equals("NA"))
						latestTestRunVale = "-";
					PdfPCell latTestRunCell = new PdfPCell(new Paragraph(latestTestRunVale,strTableValues));
					if(latestTestRunVale.equals("NA"))		
					{
						latTestRunCell.setBackgroundColor(new Color(Integer.valueOf( colorCode.substring( 1, 3 ), 16 ),
								Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
								Integer.valueOf( colorCode.substring( 5, 7 ), 16 )));
					}
					else
					{
						// Success % takes its colour from the separate Transaction BGcolor field,
						// and NA there falls back to white. The colour must be '#' followed by six
						// hex digits, or substring and parsing throw.
						String  initBaSenLineValBGcolor =  innerJsonObject.get("Transaction BGcolor").toString().replaceAll("\"", "");
						if(initBaSenLineValBGcolor.equals("NA"))
							initBaSenLineValBGcolor = "#FFFFFF";
						latTestRunCell.setBackgroundColor(new Color(Integer.valueOf(initBaSenLineValBGcolor.substring( 1, 3 ), 16 ),
								Integer.valueOf( initBaSenLineValBGcolor.substring( 3, 5 ), 16 ), 
								Integer.valueOf( initBaSenLineValBGcolor.substring( 5, 7  ), 16 )));
					}
					
					latTestRunCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					reqTable.addCell(latTestRunCell);
				}

				String currentVale = innerJsonObject.get("Value").toString().replaceAll("\"", "");
				if(currentVale.lastIndexOf("(") != -1)
				{
					int index = currentVale.lastIndexOf("(");
					currentVale =  currentVale.substring(0, index);
				}
				PdfPCell currentValCell = new PdfPCell(new Paragraph(currentVale,strTableValues));
				if(currentVale.equals("NA"))
				{
					String colorCode = "#FFFFFF";
					currentValCell.setBackgroundColor(new Color(Integer.valueOf(colorCode.substring(1, 3), 16 ),
							Integer.valueOf( colorCode.substring( 3, 5 ), 16 ), 
							Integer.valueOf( colorCode.substring( 5, 7  ), 16 )));
				}
				else
				{
					String  latTestRunBGcolor = innerJsonObject.get("Value").toString().replaceAll("\"", "");
					String bgColor = latTestRunBGcolor.substring(latTestRunBGcolor.indexOf("-")+1, latTestRunBGcolor.indexOf(")"));
					currentValCell.setBackgroundColor(new Color(Integer.valueOf( bgColor.substring( 1, 3 ), 16 ),
							Integer.valueOf( bgColor.substring( 3, 5 ), 16 ), 
							Integer.valueOf( bgColor.substring( 5, 7  ), 16 )));
				}
				
				currentValCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				reqTable.addCell(currentValCell);
				break;
			}
		}
				
		// Both tables are added only after they are fully built. An exception while building
		// leaves the document unchanged, and the caller gets null.
		document.add(reqAtrrBasedTable);
		document.add(reqTable);		
		document.add(new Paragraph(Chunk.NEWLINE));
		
		return document;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getScalarTable", "", "", "Exception", e);
			return null;
		}
			}
				
	/**
	 * Writes a PDF with a page summary and mark and measure statistics, then returns its location.
	 * When fileName is empty this is the full tempFilePath; otherwise it is only the generated
	 * file name under commonFilePath. On any exception it logs and returns null.
	 */
	public static String createPDFTableForMarkAndMeasure(String title, String fileName, String tempFilePath, String strTitle, HashMap markAndMeasureData, String mileStoneName, String startTime, String environment, String mode, JSONObject jsonObj) {
		Log.debugLog(className, "createTablesForHar", "", "", "Method started");
		PdfPTable maintable = null;
		PdfPCell maincell = new PdfPCell();
		PdfPTable topTable = null;
		int offset = 0;
		JSONObject json1 = null;
		ArrayList<HarMarkAndMeasureInfo> marks = null;
		ArrayList<HarMarkAndMeasureInfo> measures = null;
		String[] strMark = {"Page Name","Name","Start Time(ms)","Count","Min(ms)","Max(ms)","90%tile(ms)","95%tile(ms)"};
		String[] strMeasure = {"Page Name","Name","Start Time(ms)","Duration(ms)","Count","Min","Max(ms)","90%tile(ms)","95%tile(ms)"};
		String strTempFileLocation = null;
		
		HarMarkAndMeasureInfo markAndMeasureInfo;
		Entry entry;
		String tempKey = "";
		
		// Both a marks entry and another entry are expected. If one is missing, its list stays
		// null and the size check below ends in the catch with a null return. With several
		// non-marks entries, the last one iterated wins.
		Iterator it = markAndMeasureData.entrySet().iterator();
		
		// the "marks" entry holds the marks, any other entry the measures
		while(it.hasNext()){
			entry = (Entry) it.next();
			tempKey = (String)entry.getKey();
			if(tempKey.equals("marks")){
				marks = (ArrayList<HarMarkAndMeasureInfo>) entry.getValue();			
			}else
				measures = (ArrayList<HarMarkAndMeasureInfo>) entry.getValue();
		}
			
		try {
			FileOutputStream fos = null;
			
			// Any existing file at the target path is deleted before the stream is opened.
			if(fileName.equals("")) {
				strTempFileLocation = tempFilePath;
				File f = new File(strTempFileLocation);
				if (f.exists()) {
					f.delete();
				}
				fos = new FileOutputStream(strTempFileLocation);
			} else {
				// counter is static, so names run MarkAndMeasureReport_1.pdf,
				// MarkAndMeasureReport_2.pdf and so on across calls until the process restarts. It
				// advances only after the stream has opened.
				strTempFileLocation = "MarkAndMeasureReport_" + counter + ".pdf";		
				File f = new File(Config.getValueWithPath("commonFilePath", "webapps/common")+"/"+strTempFileLocation);
				if (f.exists()) {
					f.delete();
				}
				fos = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+"/"+strTempFileLocation);
				counter++;
			}
			
			Paragraph p = null;
			Rectangle envPortraitRect = new Rectangle(900,900);
			envPortraitRect.setBackgroundColor(Color.white);
			document = new Document(envPortraitRect);
			PdfWriter writer = PdfWriter.getInstance(document, fos);
			writer.setPageEvent(new PDF());
			document.open();
			
			{
				Image img  = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				
				PdfPTable logotable = returnLogoPdfTable(img);
				document.add(logotable);
				
				returnScreenTitle(strTitle, document);
				fillEnvTable(mileStoneName, startTime, environment, mode, document);
			}
			
			Font envHeaderFontBlack = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
		    Font envValueHeaderFontGray = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
		    Font contentFontBold = FontFactory.getFont("Verdana", 12, Font.NORMAL, Color.black);
		    
		    document.add(new Paragraph(Chunk.NEWLINE));

			PdfPCell envNameCell = getFormattedHarCell(jsonObj.get("strTitle").toString(), 192, 192, 192,Element.ALIGN_LEFT, envValueHeaderFontGray);
			envNameCell.setNoWrap(false);
			topTable = getTable(1);
			topTable.addCell(envNameCell);
			document.add(topTable);
			
			
			// The table is fixed at 12 columns. columnNames and then columnValues fill it cell by
			// cell, so headers and values line up only when each row holds 12 of them.
			PdfPTable pageSummaryTableMain  = new PdfPTable(12);
			JSONArray columnName = (JSONArray) jsonObj.get("columnNames");
						
			for(int ii = 0; ii < columnName.size(); ++ii){
				PdfPCell cell = new PdfPCell();
		          Phrase p1 = new Phrase((String) columnName.get(ii));
		          cell.setPhrase(p1);
		          cell = getFormattedHarCell((String) columnName.get(ii) , 189, 215, 238,Element.ALIGN_CENTER, envHeaderFontBlack);
		          cell.setNoWrap(false);
		          pageSummaryTableMain.addCell(cell);
			}
			
			JSONArray columnValue = (JSONArray) jsonObj.get("columnValues");							 
			
			for(int ii = 0; ii < columnValue.size(); ++ii){
				PdfPCell cell = new PdfPCell();
				Phrase p1 = new Phrase((String) columnValue.get(ii));
		        cell.setPhrase(p1);
		        int Align = Element.ALIGN_RIGHT;
				// The first two columns hold names and are left-aligned. The rest hold numbers and
				// are right-aligned.
				if(ii == 0 || ii ==1){
					Align = Element.ALIGN_LEFT;
				}else {
					Align = Element.ALIGN_RIGHT;
				}
				cell = getFormattedHarCell((String) columnValue.get(ii) , 255, 255, 255, Align, contentFontBold); 
						
		        cell.setNoWrap(false);
		        pageSummaryTableMain.addCell(cell);
			}
			
			pageSummaryTableMain.setWidthPercentage(100);
			document.add(pageSummaryTableMain);
			
			
			document.add(new Paragraph(Chunk.NEWLINE));
			
			if(marks.size() > 0){
				topTable = null;
				topTable = getTable(1);
				maincell = getFormattedHarCell("Mark Statistics", 192, 192, 192, Element.ALIGN_LEFT, envValueHeaderFontGray);
				maincell.setNoWrap(false);
				topTable.addCell(maincell);
				document.add(topTable);
				
				// Eight columns to match strMark and the data array below. Adding a field means
				// changing all three.
				maintable = new PdfPTable(8);
				
				for(int i=0; i<strMark.length; i++){
					PdfPCell pcell = new PdfPCell();
					
					pcell.setPhrase(new Phrase(strMark[i]));
					pcell = getFormattedHarCell(strMark[i], 189, 215, 238,Element.ALIGN_CENTER, envHeaderFontBlack);
					maintable.addCell(pcell);
				}
				
				for(int i = 0; i < marks.size(); i++) {
						markAndMeasureInfo = marks.get(i);

						String data[] = {markAndMeasureInfo.getPageName(), markAndMeasureInfo.getStrName(), markAndMeasureInfo.getStrStartTime(), markAndMeasureInfo.getCount(), markAndMeasureInfo.getStrMin(),
										markAndMeasureInfo.getStrMax(), markAndMeasureInfo.getStrNinetyPerc(), markAndMeasureInfo.getStrNinetyFivePerc()};
						
						for(int j=0; j<data.length; j++){
							PdfPCell pcell = new PdfPCell();
							pcell.setPhrase(new Phrase(data[j]));
							
							int Align = Element.ALIGN_RIGHT;
							if(j == 0 || j == 1){
								Align = Element.ALIGN_LEFT;
							}else {
								Align = Element.ALIGN_RIGHT;
							}
							pcell = getFormattedHarCell(data[j], 255, 255, 255, Align, contentFontBold); 
							pcell.setNoWrap(false);
							maintable.addCell(pcell);
						}
						
						 
					}


				maintable.setWidthPercentage(100);
				document.add(maintable);			
			}
			
			document.add(new Paragraph(Chunk.NEWLINE));
			
			if(measures.size() > 0) {
				
				topTable = null;
				topTable = getTable(1);
				maincell = getFormattedHarCell("Measure Statistics", 192, 192, 192, Element.ALIGN_LEFT, envValueHeaderFontGray);
				maincell.setNoWrap(false);
				topTable.addCell(maincell);
				document.add(topTable);
				
				
				// Nine columns, one more than marks for Duration. This must match strMeasure and
				// the data array below.
				maintable = new PdfPTable(9);
				
				for(int i=0; i<strMeasure.length; i++){
					PdfPCell pcell = new PdfPCell();
					
					pcell.setPhrase(new Phrase(strMeasure[i]));
					pcell = getFormattedHarCell(strMeasure[i], 189, 215, 238,Element.ALIGN_CENTER, envHeaderFontBlack);
					maintable.addCell(pcell);
				}
				
				for(int i = 0; i < measures.size(); i++) {
						HarMarkAndMeasureInfo measure = measures.get(i);

						String data[] = {measure.getPageName(), measure.getStrName(), measure.getStrStartTime(), measure.getStrDuration(), measure.getCount(), measure.getStrMin(),
										measure.getStrMax(), measure.getStrNinetyPerc(), measure.getStrNinetyFivePerc()};
						
						for(int j=0; j<data.length; j++){
							PdfPCell pcell = new PdfPCell();
							pcell.setPhrase(new Phrase(data[j]));
							
							int Align = Element.ALIGN_RIGHT;
							if(j == 0 || j == 1){
								Align = Element.ALIGN_LEFT;
							}else {
								Align = Element.ALIGN_RIGHT;
							}
							pcell = getFormattedHarCell(data[j], 255, 255, 255, Align, contentFontBold); 
							pcell.setNoWrap(false);
							maintable.addCell(pcell);
						}
						
						 
					}


				maintable.setWidthPercentage(100);
				document.add(maintable);
			}

			// Closing the document writes the rest of the PDF to fos, so it must come before
			// fos.close().
			document.close();
			fos.close();

			return strTempFileLocation;			
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", e);
			return null;
		}
	}
}
