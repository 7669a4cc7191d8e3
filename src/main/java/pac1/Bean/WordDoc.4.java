package pac1.Bean;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.io.FileOutputStream;

import pac1.Bean.Reports.ReportUtils;

/**
 * Builds RTF reports through the shared static document field. Alignment, widths, Filter and logo
 * settings are static, so they carry into later calls until reset.
 */
public class WordDoc {
	static String className = "WordDoc";
	/**
	 * Suffix that keeps each file written to the common directory distinct; it is incremented
	 * after every such name.
	 */
	static int counter = 1;
	private static Document document = null;
	static String arrWordPattern[][] = {{}, {}};
	static String strLogoName ="";
	public static boolean isLogoWithCustom = false;
	static int imageIndex = 0;
	static int dataIndex = 0;
	static String alignArr = null;
	static String tableCellAlignmentArray[] = {};
	static int cellWidth[] = {};
	static String secondTableCellAlignArr[] = {};
	static int cellWidthSecond[] = {};
	static int firstRowColumnLength = 0;
	static String alignCell[] = {""};
	public static String Filter = "";
	public static boolean isForAlert = false;
	/***
	 * Description: This method converts value of String array into word Document.
	 * 	
	 */	
 	public static String generateWordDoc(String strDomainName, String strpath, String strTemplateName)	{
		
		Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
		String strFileName = "";
		// Helpers take the next image and table from these indices, so each report starts at the
		// first entry.
		dataIndex = 0;//Used to track data array index
		imageIndex =0;// Used to track Image array index
		Image imageLogo = null;
		try{
			boolean isCommonReports = false;
			FileOutputStream fOut = null;
			// An empty strpath means strTemplateName is the full output path. Otherwise the file
			// goes under commonFilePath, and the returned name is relative to it, e.g. "rpt/" +
			// "Summary" + 3 gives "rpt/Summary3.rtf".
			if (strpath.equals("")) {
				strFileName = strTemplateName;
				fOut = new FileOutputStream(strTemplateName);
			}
			else {
				isCommonReports = true;
				strFileName = strpath + strTemplateName + counter + ".rtf";
				fOut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
				counter++;
			}
			// Rotating A4 gives a landscape page.
			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(PageSize.A4.rotate());
			
			document = new Document(rectangle);
			document.setMargins(10, 10, 5, 5);
			RtfWriter2.getInstance(document, fOut);
			document.open();
			Table headerTable;
			// A custom logo path is used as given. An empty name uses the default logo. Any other
			// name is resolved under the work path's webapps directory.
			if(isLogoWithCustom) {
				imageLogo=Image.getInstance(strLogoName);
			} else if(strLogoName.equals("")){
				imageLogo=Image.getInstance(Config.getWorkPath	() + "/webapps" + "/netstorm/images/logo.png");
			} else {
				imageLogo=Image.getInstance(Config.getWorkPath	() + "/webapps" + strLogoName); //Setting Dynamic Image as Customer Logo Name
			}
			// Only the first pipe-separated field of strDomainName goes into the header.
			headerTable = returnLogoTable(imageLogo, strDomainName.split("\\|")[0], isCommonReports);//To Introduce Header with logo
			
			document.add(headerTable);
			generateParagraph();
			//Audit Log header
			if (strDomainName.indexOf("Audit Log") >-1){
				// An Audit Log domain string needs at least three pipe fields: name, period start
				// and period end. The optional fourth field holds the searched values.
				String arr[] = strDomainName.split("\\|");
				document.add(new Paragraph("Applied Time Period: "+ arr[1] +" to "+arr[2],new RtfFont("Arial", 10, Font.BOLD, Color.BLUE)));
				if (arr.length > 3){
					document.add(new Paragraph("Searched Values: "+arr[3],new RtfFont("Arial", 10, Font.BOLD, Color.BLUE)));
				}
			}
			// Each row of arrWordPattern is one section. An "image" entry adds the next image, and
			// a "table" entry adds the next table.
			for (int i = 0; i < arrWordPattern.length; i++) {
				Table table; 
				table = new Table(arrWordPattern[i].length);
				table.setWidth(100);
				for (int j = 0; j < arrWordPattern[i].length; j++) {
					if (arrWordPattern[i][j].trim()=="image") {
						Cell imageCell = new Cell();
						imageCell.addElement(generateImageForWordDoc());
						imageCell.setHorizontalAlignment(Image.LEFT);
						table.addCell(imageCell);
						document.add(table);
					}
					if (arrWordPattern[i][j].trim()=="table") {
						generateTablesForWordDoc();
					}
				}
				// Alert reports get no blank paragraph between sections.
				if(!isForAlert) {
					document.add(new Paragraph());	
				}
			}
			setFooter(strDomainName, 0, false);
			document.close();
		}catch(DocumentException exp) {
			Log.stackTraceLog(className,"generatePDF","","","Exception",exp);
		} catch(Exception ex) {
			Log.stackTraceLog(className,"generatePDF","","","Exception",ex);
		}
		return strFileName;
	}
	/**
	 * Writes one or two report tables into an RTF document.
	 * @return File Name
	 */
	public static String generateWordDoc(String strDomainName, String strpath, String strTemplateName, String[] arrTableHeaderName, String inboxDesc,
			String[][] arrPdfReportData, int arrPdfReportDataLength, String reportType, String[] arrTableHeaderNameForSecondGraph, String inboxDescForSecondGraph,
			String arrPdfReportDataToSecondGraph[][], int arrPdfReportDataLengthForTableInSecondGraph, String secondReportType, String strLogoName)	{
		Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
		String strFileName = "";
		FileOutputStream fOut = null;
		boolean  isCommonReports = false;
		Image imageHeader = null;
		String FilterVal = "";
		try{
			if( strpath.equals("")) {
				strFileName = strTemplateName;
				fOut = new FileOutputStream( strTemplateName);
			}
			else {
				isCommonReports = true;
				// For "har" reports the name uses a fixed prefix and ignores strpath and
				// strTemplateName.
				if (secondReportType.equals("har")) {
					strFileName = "PageDetailReport_" + counter + ".rtf";
				} else {
					strFileName = strpath + strTemplateName + counter + ".rtf";
				}
				fOut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
				counter++;
			}
			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(PageSize.A4.rotate());
			document = new Document(rectangle);
			document.setPageSize(rectangle);
			RtfWriter2.getInstance(document, fOut);
			
			document.setMargins(20,20,5,5);
			setFooter(strDomainName, 0, false);
			// Without first-table data the document is not opened here, and no logo or Filter line
			// is written.
			if (arrPdfReportData != null) {
				document.open();
				
				if( strLogoName.equals("")) {
					imageHeader=Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm/images/logo.png"); //Setting Static Logo	
				} else {
					imageHeader=Image.getInstance(strLogoName); //Setting Dynamic Image as Customer Logo Name
				}

				Table headerTable;
				headerTable = returnLogoTable(imageHeader, strDomainName, isCommonReports);//To Introduce Header with logo
				
				document.add(headerTable);
				// Filter is static and not cleared here, so a value set once is printed in every
				// later report.
				if (Filter != "") {
					FilterVal = Filter;
					document.add(returnFormattedPara(FilterVal, new Font()));
				}
				returnDocument(arrTableHeaderName,inboxDesc,arrPdfReportData,arrPdfReportDataLength, reportType,tableCellAlignmentArray, cellWidth);

				// close here only when there is no second table
				if(arrPdfReportDataToSecondGraph == null){
					document.close();
				}
			}
			// The second table is written into the same document, which is closed only afterwards.
			if(arrPdfReportDataToSecondGraph!=null){
				returnDocument(arrTableHeaderNameForSecondGraph,inboxDescForSecondGraph,arrPdfReportDataToSecondGraph,arrPdfReportDataLengthForTableInSecondGraph ,secondReportType,secondTableCellAlignArr, cellWidthSecond);
				Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
				document.close();
			}
			// Column settings are emptied after every report. setTableCellAlignment and
			// setColWidth must be called again before the next one.
			tableCellAlignmentArray = new String[0] ;
			cellWidth = new int[0] ;
			secondTableCellAlignArr = new String[0] ;
			cellWidthSecond = new int[0] ;
		}catch(Exception exp) {
			Log.stackTraceLog(className,"generateWordDoc","","","Exception",exp);
		}
		return strFileName;
	}
	/***
	 * Description: Creates a one-cell table holding the screen title.
	 */
	private static com.lowagie.text.Table returnScreenTitle(String strScreenTitle){
		Log.debugLog(className, "returnScreenTitle", "", "", "Method Called");
		Table tScreenTitle = null;
		try{
			RtfFont sTitle = new RtfFont("Verdana", 18	);
			sTitle.setColor(new Color(79,129,190));
			sTitle.setStyle(java.awt.Font.BOLD);
			tScreenTitle=new Table(1);
			tScreenTitle.setWidth(100);
			Cell cell = new Cell(new Paragraph(strScreenTitle,sTitle));
			cell.setBorderColor(new Color(255,255,255) );
			cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_CENTER );
			tScreenTitle.addCell(cell);
		}catch(Exception exp) {
			Log.stackTraceLog(className,"returnScreenTitle","","","Exception",exp);
		}
		return tScreenTitle;
	}
	public static String generateRptReportWordDoc(String strImageName, String[] arrTestRunName, String strpath, String strTemplateName, String[] strImagePath)
	{
		Log.debugLog(className, "generateRptReportWordDoc", "", "", "Method Called");
		String strFileName = "";
		int pageWidth =0;
		int pageHeight = 0;
		int tileFlag = 0;
		
		try{
			strFileName = strpath + strTemplateName +counter + ".rtf";
			counter++;
			FileOutputStream fOut = null;
			fOut = new FileOutputStream( Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
			
			// A width of exactly 900 gives an 800-wide page; any other width, including 0 on
			// failure, gives 1000.
			pageWidth = getRptWidth(strImagePath);
			if (pageWidth == 900)
				pageWidth = 800;
			else
				pageWidth = 1000;
			
			// Any chart taller than 400 switches to the fixed tiling height. Otherwise only the
			// first image's height is used, e.g. 350 gives a 450 page.
			if (setTileFlag(strImagePath)) {
				pageHeight = 3100; // Hard coded value of page height for tiling graph
				tileFlag = 1;
			} else {
				pageHeight = getRptChartHeight(strImagePath[0]);
			}
			
			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(pageWidth, pageHeight + 100);
			Log.debugLog(className, "generateRptReportWordDoc", "", "", "pageHeight : " + (pageHeight + 100));
			Log.debugLog(className, "generateRptReportWordDoc", "", "", "pageWidth : " + pageWidth);
			document = new Document(rectangle);
			RtfWriter2.getInstance(document, fOut);
					
			document.setMargins(15,15,5,5);
			setFooter(strImageName,pageWidth,true);	
			document.open();
			Table headerTable;
				
			Image imageHeader=Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm/images/logo.png");

			headerTable=setLogoAndTitle(strImageName,imageHeader);//To Introduce Header with logo
			document.add(headerTable);
			RtfFont rtfFont= new RtfFont("Tahoma", 8);
			rtfFont.setColor(Color.blue);
			rtfFont.setStyle(Font.BOLD);
			
			for(int k =0; k<arrTestRunName.length; k++){
				document.add(returnPara(arrTestRunName[k], "", rtfFont));
				
				returnChartWordDoc(strImageName, document, strImagePath[k]);
				// A single run closes the document and returns inside the loop. With several runs,
				// each run except the last starts a new page, but only when not tiling.
				if(arrTestRunName.length == 1)
				{
					document.close();
					return strFileName;
				}
				else
				{
					if(tileFlag == 0){
						if(!(k==arrTestRunName.length-1))
						{
							if(!document.newPage()){
								Log.debugLog(className, "generateRptReportWordDoc", "", "", "Error in creating new page.");
							}
						}
					}
				}
			}
			document.close();
		}catch(DocumentException exp) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",exp);
		} catch(Exception ex) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",ex);
		}
		return strFileName;
	}
	public static String generateCmpRptReportWordDoc (String reportName, String commonLogPath, String templateName, RptDataInfo[] reportData) {
		return generateCmpRptReportWordDoc(reportName, commonLogPath, templateName, reportData, false, "", null, null);
	}

	public static String generateCmpRptReportWordDoc (String reportName, String commonLogPath, String templateName, RptDataInfo[] reportData, boolean tileGraph, String testRunIds, String monitorNotes, String SLAInfo) {

		Log.debugLogAlways(className, "generateCmpRptReportWordDoc", "", "", "Method Called.");
		String fileName = "";
		float pageWidth = 0;
		float pageHeight = 0;
		int tileFlag = 0;
		
		try{
			fileName = commonLogPath + templateName + counter + ".rtf";
			counter++;
			Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "File Name = " + fileName);
			FileOutputStream fOut = null;
			fOut = new FileOutputStream( Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
			
			// First pass over all report data only sizes the page. This must finish before the
			// Document is built, because the page rectangle is fixed when the document is
			// constructed.
			for(int i=0; reportData != null && i<reportData.length; i++) {
				String imgPathArr[] =  reportData[i].getArrImgPath();
				if(imgPathArr != null) {			
					// With "ALL", each image path is rewritten and the result stored back into
					// reportData. The digit after the second-last underscore decides how many "$"
					// segments are dropped: "2" drops one and "1" drops two. For example,
					// "/x/reports/A$B_2_g.png" becomes "/x/reportsMD/A_2_g.png". A path without
					// "_" or "$" throws, and the whole report is abandoned.
					if(testRunIds != null && testRunIds.equalsIgnoreCase("ALL")) {
						for(int j = 0; j < imgPathArr.length; j++) {
							String tempName = imgPathArr[j].substring(0,imgPathArr[j].lastIndexOf("_"));
							tempName = tempName.substring(tempName.lastIndexOf("_"));
							tempName += imgPathArr[j].substring(imgPathArr[j].lastIndexOf("_"));
							if(tempName.substring(1,2).equals("2")){
								String tempName2 = imgPathArr[j].substring(0,imgPathArr[j].lastIndexOf("_"));
								tempName2 = tempName2.substring(0, tempName2.lastIndexOf("$"));
								imgPathArr[j] = tempName2 + tempName;
							}
							else
							if(tempName.substring(1,2).equals("1")){
								String tempName2 = imgPathArr[j].substring(0,imgPathArr[j].lastIndexOf("_"));
								tempName2 = tempName2.substring(0, tempName2.lastIndexOf("$"));
								tempName2 = tempName2.substring(0, tempName2.lastIndexOf("$"));
								imgPathArr[j] = tempName2 + tempName;
							}
							if(testRunIds != null && testRunIds.equalsIgnoreCase("ALL"))
								imgPathArr[j] = imgPathArr[j].replace("/reports/","/reportsMD/");							
						}
						reportData[i].setArrImgPath(imgPathArr);
					}
					// Tiled graphs use a fixed 1200 x 500 size. Otherwise the tallest chart and
					// widest image across all entries set the size.
					if(tileGraph) {
						if(setTileFlag(imgPathArr, true)) {
							tileFlag = 1;
						}
						pageHeight = 500;
						pageWidth = 1200;
					} else {
						if(setTileFlag(imgPathArr)) {
							tileFlag = 1;
						}
						for (int j = 0; j < imgPathArr.length; j++){
							if(pageHeight < getRptChartHeight(imgPathArr[j])) {
								pageHeight = getRptChartHeight(imgPathArr[j]);
							}
						}
						if(pageWidth < getRptWidth(imgPathArr)) {
							pageWidth = getRptWidth(imgPathArr);
						}
					}
				}							
			}
			// Any tall (tiled) chart overrides the measured height with the fixed 3100.
			if (tileFlag != 0) {
				pageHeight = 3100;
			}

			// The page is never smaller than A4 landscape (842 x 595). For example, charts 700
			// wide and 300 high give an 842 x 695 page, after adding 100 to the height.
			Rectangle pageSize = PageSize.A4.rotate();			
			if (pageSize.width() > pageWidth) {
				pageWidth = pageSize.width();
			}
			if(pageSize.height() > pageHeight) {
				pageHeight = pageSize.height();
			}

			com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(pageWidth, (pageHeight + 100));
			Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "pageHeight : " + (pageHeight + 100));
			Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "pageWidth : " + pageWidth);
			document = new Document(rectangle);
			RtfWriter2.getInstance(document, fOut);
					
			document.setMargins(15,15,5,5);
			setFooter(reportName, (int)pageWidth, true, SLAInfo, monitorNotes);
			document.open();
			Table headerTable;
				
			Image imageHeader=Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm/images/logo.png");

			headerTable=setLogoAndTitle(reportName,imageHeader);//To Introduce Header with logo
			document.add(headerTable);
			RtfFont rtfFont= new RtfFont("Tahoma", 8);
			rtfFont.setColor(Color.blue);
			rtfFont.setStyle(Font.BOLD);
			
			for(int i=0; reportData != null && i<reportData.length; i++) {
				String paraInfoArr[] = reportData[i].getArrParaInfo();
				for(int j=0; paraInfoArr != null && j<paraInfoArr.length; j++) {
					document.add(returnPara(" ", "", null));
					// Text from "_!" onward is never printed.
					if(paraInfoArr[j].indexOf("_!")>-1) {
						String arr[] = paraInfoArr[j].split("_!");
						paraInfoArr[j]=arr[0];
					}
					String strTemp="";
					// Drops the last two underscore-suffixes, so "Run_12_5" prints as "Run". With
					// only one underscore, such as "Run_12", the text is left unchanged.
					if(paraInfoArr[j].indexOf("_")>-1) {
						strTemp=paraInfoArr[j].substring(0,paraInfoArr[j].lastIndexOf("_"));
					}
					if(strTemp.indexOf("_")>-1) {
						paraInfoArr[j]=strTemp.substring(0,strTemp.lastIndexOf("_"));
					}
					document.add(returnPara(paraInfoArr[j], "", rtfFont));
				}
				String imgPathArr[] =  reportData[i].getArrImgPath();
				for(int j=0; imgPathArr != null && j<imgPathArr.length; j++) {
					
					String imgName = imgPathArr[j];
					if(tileGraph) {
						// Tiled image names carry an 8-character prefix that is cut before
						// loading. getRptWidth and setTileFlag cut the same prefix.
						imgName = imgName.substring(8,imgName.length());
					}
					returnChartWordDoc(reportName, document, imgName);
				}
				String tableDataArr[][][] = reportData[i].getArrTableData(); 
				for(int j=0; tableDataArr != null && j<tableDataArr.length; j++) {
					String tableDataStrArr[][] = tableDataArr[j];
					int nRows = tableDataStrArr.length;
					// Each table must have at least one row, or reading its column count throws.
					int nCols = tableDataStrArr[0].length;
					document.add(returnPara(" ", "", null));
					addTable(tableDataStrArr, nRows, nCols, "", tableCellAlignmentArray, cellWidth);
				}
			}
			document.close();
		} catch(DocumentException exp) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",exp);
		} catch(Exception ex) {
			Log.stackTraceLog(className,"generateRptReportWordDoc","","","Exception",ex);
		}	
		return fileName;
	}

	public static int getRptWidth(String strImagePath[])
	{
		return getRptWidth(strImagePath, false);
	}
	
	public static int getRptWidth(String strImagePath[], boolean tileGraph) {
		return getRptWidth(strImagePath, tileGraph, -1, null, -1);
	}
	
	/**
	 * Returns the widest scaled image width, or 0 for an empty array or any load failure. For
	 * STATS_REPORT, names are resolved inside the run's statsReports image folder.
	 */
	public static int getRptWidth(String strImagePath[], boolean tileGraph, int reportType, String reportName, int progressId) {
		Log.debugLog(className, "getRptWidth", "", "", "Method Called");
		try {
			Image image = null;
			Image tempImage = null;
			int width = 0;
			int imageWidth = 0;
			String baseFilePath = Config.getWorkPath() + "/webapps";
		
			for (int i = 0; i < strImagePath.length; i++){
				String imageName = strImagePath[i];
				String imageFilePath;

				if (tileGraph) {
					imageName = imageName.substring(8,imageName.length());
				}

				if (reportType == ReportUtils.STATS_REPORT)
				imageFilePath = baseFilePath + "/logs/TR" + progressId + "/reports/statsReports/" + reportName + "/images/" + "netstorm_" + imageName+ ".png";
				else		
				imageFilePath = baseFilePath + imageName;			
				if(i==0){
					image = Image.getInstance(imageFilePath);
					imageWidth = (int)image.scaledWidth();
					width = imageWidth ;
				}else {
					tempImage = Image.getInstance(imageFilePath);
					width = (int)tempImage.scaledWidth();
					
					if(width>imageWidth) {
						imageWidth = width ;
					}
				}
			}
			return imageWidth;
		}catch(Exception exp){
			Log.stackTraceLog(className,"getRptWidth","","","Exception",exp);
			return 0;
		}
	}
	public static boolean setTileFlag(String strImagePath[]) {
		return setTileFlag(strImagePath, false);
	}
	public static boolean setTileFlag(String strImagePath[], boolean tileGraph) {
		return setTileFlag(strImagePath, false, -1, -1, "");
	}
	/**
	 * Returns true at the first image taller than 400. Returns false if none is taller or if any
	 * image fails to load.
	 */
	public static boolean setTileFlag(String strImagePath[], boolean tileGraph, int reportType, int progressId, String reportName) {
		Log.debugLog(className, "setTileFlag", "", "", "Method Called");
		boolean tileFlag = false;
		Image image = null;
		int height = 0;
		try {
			for (int i = 0; i < strImagePath.length; i++){
				String imageName = strImagePath[i];
				
				if (tileGraph) {
					imageName = imageName.substring(8,imageName.length());
				}
				if (reportType == ReportUtils.STATS_REPORT)
					image = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + progressId + 
						"/reports/statsReports/" + reportName + "/images/" + "netstorm_" + imageName + ".png");
				else
					image = Image.getInstance(Config.getWorkPath() + "/webapps" + imageName);
				height = (int)image.scaledHeight();
				
				if (height > 400) {
					Log.debugLog(className, "setTileFlag", "", "", "Setting tileGraphFlag true.");
					return true;
				}
			}
		} catch(Exception e) {
			Log.stackTraceLog(className,"setTileFlag","","","Exception",e);
			tileFlag =  false;
		}
		return tileFlag;
	}
	
	public static int getRptChartHeight(String strImagePath) {
		return getRptChartHeight(strImagePath, -1, -1, "");
	}
	/**
	 * Returns the scaled height of one image, or 0 if it cannot be loaded.
	 */
	public static int getRptChartHeight(String strImagePath, int reportType, int progressId, String reportName) {
		Log.debugLog(className, "getRptChartHeight", "", "", "Method Called");
		try{
			Image image;

			int height = 0;
			String imageName = strImagePath;
			if (reportType == ReportUtils.STATS_REPORT)
				image = Image.getInstance(Config.getWorkPath()	+ "/webapps/logs/TR" + progressId + "/reports/statsReports/" + reportName + "/images/" + "netstorm_" + imageName+ ".png");
			else
				image = Image.getInstance(Config.getWorkPath()	+ "/webapps" + imageName);
			height = (int)image.scaledHeight();
			Log.debugLog(className, "getRptChartHeight(String)", "", "", "Height of Chart : " + height);
			return height;
			
		}catch(Exception exp){
			Log.stackTraceLog(className,"getRptChartHeight","","","Exception",exp);
			return 0;
		}
	}
	/**
	 * A null argument keeps the widths already set.
	 */
	public static void setColWidth(int wid[] , int SecondGraphCellWid[]) {
		if (wid != null) {
			cellWidth = wid;
		}
		if (SecondGraphCellWid != null)	{
			cellWidthSecond = SecondGraphCellWid;
		}
	}
	/**
	 * Records one column per call, "0" for numeric columns and "2" otherwise, until columnsLength
	 * columns are recorded.
	 */
	private static void fillAlignmentArr(int columnsLength) {
		Log.debugLog(className, "fillAlignmentArr", "", "", "Method Called");
		if (firstRowColumnLength < columnsLength) {
			if (alignArr.equals("Numeric Value")) {
				alignCell[firstRowColumnLength] = "0";
			} else {
				alignCell[firstRowColumnLength] = "2";
			}
			firstRowColumnLength = firstRowColumnLength + 1;
		}
	}
	private static Cell setDefaultAlignment(Cell cell, int columns) {
		Log.debugLog(className, "setDefaultAlignmnet", "", "", "Method Called");
		// "0" aligns right; any other value aligns left.
		if (alignCell[columns].equals("0")) {
			cell.setHorizontalAlignment(Image.RIGHT);
		} else {
			cell.setHorizontalAlignment(Image.LEFT);
		}
		return cell;
	}
/**
 * A null argument keeps the alignments already set.
 */
public static void setTableCellAlignment(String [] firstTableCellAligArr, String[] secondTableCellAlignArr1) {
	if (firstTableCellAligArr != null) {
		tableCellAlignmentArray =  firstTableCellAligArr;
	}
	if(secondTableCellAlignArr1 != null) {
		secondTableCellAlignArr = secondTableCellAlignArr1;
	}
}

}
