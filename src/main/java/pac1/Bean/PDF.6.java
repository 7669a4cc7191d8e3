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

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class PDF extends PdfPageEventHelper
{
    static String className = "PDF";

    static String zoneId1 = null;
    static String zoneUnit1 = null;
    static int counter = 1;

    static String docTitle = "";

    private static Document document = null;
    private static Float padding = 4.0F;
	
    public static int[] cellWidth = new int[0];
    
    public static String[] tableCellAlignmentArray = new String[0];
    
    
    static String[] secondTableCellAlignArr = new String[0];
    static int[] cellWidthSecond = new int[0];   
    
    static int firstRowColumnLength =0;
    
    public static boolean isFromCompare = false;

    private static FileOutputStream openInside(String baseDir, String relPath) throws IOException
    {
        String basePath = new File(baseDir + "/").getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File target = new File(baseDir + "/" + relPath).getCanonicalFile();
        if (!target.getPath().startsWith(prefix))
            throw new IOException("Output file " + relPath + " is outside of " + basePath);
        return new FileOutputStream(target);
    }

    public static HashMap<Integer, Integer> createOrderMap2(ArrayList eachHeaderColumns, String[] arrayColumns)
    {
    	Log.debugLog(className, "createOrderMap2", "", "", "Method Called");
    	int length = arrayColumns.length;
        int[] visited = new int[length];
        HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();

        for (int i = 0; i < eachHeaderColumns.size(); i++)
        {
            String item = (String) eachHeaderColumns.get(i);
            int indexOfItem = Arrays.asList(arrayColumns).indexOf(item);
            // a repeated column name takes the next unused position with the same name
            if (indexOfItem != -1 && visited[indexOfItem] == 1)
            {
                for (int j = 0; j < length; j++)
                {
                    if (item.equals(arrayColumns[j]) && visited[j] != 1)
                    {
                        indexOfItem = j;
                        visited[indexOfItem] = 1;
                        break;
                    }
                }

            }
            else if (indexOfItem != -1)
                visited[indexOfItem] = 1;

            if (indexOfItem != -1)
                orderMap.put(i, indexOfItem);
        }

        return orderMap;
    }

    public static HashMap<Integer, Integer> createOrderMap(ArrayList eachHeaderColumns, String[] arrayColumns)
    {
    	Log.debugLog(className, "createOrderMap", "", "", "Method Called");
        HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();

        for (int i = 0; i < eachHeaderColumns.size(); i++)
        {
            String item = (String) eachHeaderColumns.get(i);
            int indexOfItem = Arrays.asList(arrayColumns).indexOf(item);

            if (indexOfItem != -1)
                orderMap.put(i, indexOfItem);
        }

        return orderMap;
    }

    public static String[] reorderElements(HashMap<Integer, Integer> orderMap, ArrayList eachHeaderColumns)
    {
    	Log.debugLog(className, "reorderElements", "", "", "Method Called");
        String[] orderedArray = new String[eachHeaderColumns.size()];

        System.out.println("orderMap is --->" + orderMap.size());
        System.out.println("Columns List --->" + eachHeaderColumns.size());

        for (int i = 0; i < eachHeaderColumns.size(); i++)
        {
            int indexToPut = orderMap.get(i);
            System.out.println("indexToPut --->" + indexToPut);
            orderedArray[indexToPut] = (String) eachHeaderColumns.get(i);
            System.out.println("array  --->" + orderedArray);
        }

        System.out.println("reorderElements arr  is --->" + orderedArray);
        return orderedArray;
    }
    
    public static String generatePDFForCompare(String title, String filePrefix, String filePath, String[] headers, String subTitle, String[][] data, int headerRows, String hiddenColumns,
			String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, String imagePath, String zoneId1, String zoneUnit1)
    {
    	isFromCompare = true;
		PDF.zoneId1 = zoneId1;
		PDF.zoneUnit1 = zoneUnit1;
		
        return generatePDF(title, filePrefix, filePath, headers, subTitle, data, headerRows, hiddenColumns, secondHeaders,  secondSubTitle,  secondData, secondHeaderRows, secondHiddenColumns, logoName, imagePath);
    }

    public static String generatePDF(String title, String filePrefix, String filePath, String[] headers, String subTitle, String[][] data, int headerRows, String hiddenColumns,
										String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, String imagePath)
    {
    	Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");

    	title = rptUtilsBean.trimQuery(title);
    	if (zoneUnit1 != null) {
    		PDF.docTitle = title + " - NOTE - All times are displayed in ("+ zoneUnit1 +") timezone.";
		}else {
			PDF.docTitle = title;
		}
    	
        String outFileName = "";
        int numOfColumns = 0;

        try {
        	FileOutputStream out;

        	// Generate pdf as per user defined filePath
        	if(filePrefix.equals("")){
        		outFileName = filePath;
        		out = new FileOutputStream(outFileName);
        	}
        	// Generate pdf as per predefined pattern
        	else {
        		Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");
        		outFileName = title + counter + ".pdf";
				out = openInside(Config.getValueWithPath("commonFilePath", "webapps/common"), outFileName);
				counter++;
        	}

        	int firstTableOlumDataLength = 0;
        	int secondTableCoumnDataLength = 0;

        	if(hiddenColumns == null || hiddenColumns.equals("")) {
        		firstTableOlumDataLength = 0;
        	} else {
        		firstTableOlumDataLength = rptUtilsBean.strToArrayData(hiddenColumns, "|").length;
        	}

        	if(secondHiddenColumns == null || secondHiddenColumns.equals("")) {
        		secondTableCoumnDataLength = 0;
        	} else {
        		secondTableCoumnDataLength = rptUtilsBean.strToArrayData(secondHiddenColumns, "|").length;
        	}

        	if(secondData != null) {
        		numOfColumns = ((data[0].length-firstTableOlumDataLength) > (secondData[0].length-secondTableCoumnDataLength)) ? (data[0].length-firstTableOlumDataLength) : (secondData[0].length-secondTableCoumnDataLength) ;
        	} else {
        		numOfColumns = (data[0].length-firstTableOlumDataLength);
        	}

    		Rectangle rectMax = null;

    		if (numOfColumns < 12) {
    			rectMax = new Rectangle(900, 900);
    		} else if(numOfColumns >= 12 && numOfColumns <= 20) {
    			rectMax = new Rectangle(1500, 1500);
    		}else if(numOfColumns >= 21 && numOfColumns <=30) {
    			rectMax = new Rectangle(2500, 2500);
    		}else {
    			rectMax = new Rectangle(3500, 3500);
    		}

    		rectMax.setBackgroundColor(Color.white);
    		document = new Document(rectMax);
    		PdfWriter writer = PdfWriter.getInstance(document, out);
    		writer.setPageEvent(new PDF(zoneId1, zoneUnit1));

    		if(data != null)
    		{
            	document.open();

            	Image logoImage;
            	// if logoName is blank then use netstorm/images/logo.png
            	if(logoName.equals("")) {
            		logoImage = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
            	}else {
            		logoImage = Image.getInstance(logoName);
            	}

            	PdfPTable table = returnLogoPdfTable(logoImage);
            	document.add(table);

            	File dir = new File(imagePath);
            	File[] arrFiles = dir.listFiles();
            	Boolean isTrend = false;

            	if(arrFiles != null) {
            		for (int i = 0; i < arrFiles.length; i++) {
            			if(arrFiles[i].getName().startsWith("Trend_Analysis_")) {
            				isTrend = true;
            				break;
            			}
            		}
            	}
            	if(isTrend) {
            		returnScreenTitle("Trend Compare Report", document);
            	}
            	else {
            		returnScreenTitle(title, document);
            	}
            	
            	
            	if(arrFiles != null) {
            		for (int i = 0; i < arrFiles.length; i++) {
            			if(arrFiles[i].getName().startsWith("Trend_Analysis_")) {
            			Image trendImage = Image.getInstance(imagePath + "/" + arrFiles[i].getName());
            			//PDF table added for centre alignment.
            			
            			if (trendImage.width() > 1200) {
                            BufferedImage bf = ImageIO.read(new File(imagePath + "/" + arrFiles[i].getName()));

                            BufferedImage resized = new BufferedImage(1300, 700, 1);
                            Graphics g = resized.createGraphics();
                            g.drawImage(bf, 0, 0, 1300, 700, null);
                            ImageIO.write(resized, "JPG", new File(imagePath + "/" + "temp1.jpg"));
                            trendImage = Image.getInstance(imagePath + "/" + "temp1.jpg");
            			}
            			PdfPTable imgTable = new PdfPTable(10);
                        imgTable.setWidthPercentage(100);
                        imgTable.setSpacingBefore(0f); 
                        imgTable.setSpacingAfter(0f);
                        PdfPCell cell = new PdfPCell();
                        cell.setColspan(10);
                        cell.setImage(trendImage);
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorder( Rectangle.NO_BORDER);
                        cell.setMinimumHeight(620);
                        cell.setBorder( Rectangle.NO_BORDER);
                        imgTable.addCell(cell);
                        document.add(imgTable);
            			}
            		}	
            	}

            	returnDocument(title, document, headers, subTitle, data, headerRows, hiddenColumns, tableCellAlignmentArray, cellWidth);
            	//open close for one table only
            	if(secondData == null) {
            	  document.close();
            	}
        	}
            //clear firstRowColumnLength after the first table
			firstRowColumnLength = 0;
			
        	if(secondData != null) {
            	returnDocument(title, document, secondHeaders, secondSubTitle, secondData, secondHeaderRows, secondHiddenColumns, secondTableCellAlignArr, cellWidthSecond);
            	document.close();
        	}
        	tableCellAlignmentArray = new String[0];
        	cellWidth = new int[0];
			
			secondTableCellAlignArr = new String[0];  
			cellWidthSecond = new int[0];

		} catch (DocumentException de) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", de);
        } catch (Exception e) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", e);
        } finally {
        	zoneId1 = null;
        	zoneUnit1 = null;
        }

        return outFileName;
    }

    public static String generatePDFForHierarchical(String title, String filePrefix, String filePath, String[] headers, String subTitle, String[][] data, int headerRows, String hiddenColumns,
    		String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, String imagePath, String NBHColFlag, String zoneId1, String zoneUnit1)
    {
    	Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");
    	
    	// first row of data holds report details, the rest is the table
    	String[][] tempdata = new String[data.length - 1][data[1].length];
    	for (int m = 1; m < data.length; m++) {
			for (int n = 0; n < data[m].length; n++) {
				tempdata[m - 1][n] = data[m][n];
			}
		}
    	PDF.docTitle = title;

        String outFileName = "";
        int numOfColumns = 0;

        try {
        	FileOutputStream out;

        	// Generate pdf as per user defined filePath
        	if(filePrefix.equals("")){
        		outFileName = filePath;
        		out = new FileOutputStream(outFileName);
        	}
        	// Generate pdf as per predefined pattern
        	else {
        		Log.debugLogAlways(className, "generatePDF", "", "", "Method Called.");
        		outFileName = filePrefix + filePath + counter + ".pdf";
				out = openInside(Config.getValueWithPath("commonFilePath", "webapps/common"), outFileName);
				counter++;
        	}

        	int firstTableOlumDataLength = 0;
        	int secondTableCoumnDataLength = 0;

        	if(hiddenColumns == null || hiddenColumns.equals("")) {
        		firstTableOlumDataLength = 0;
        	} else {
        		firstTableOlumDataLength = rptUtilsBean.strToArrayData(hiddenColumns, "|").length;
        	}

        	if(secondHiddenColumns == null || secondHiddenColumns.equals("")) {
        		secondTableCoumnDataLength = 0;
        	} else {
        		secondTableCoumnDataLength = rptUtilsBean.strToArrayData(secondHiddenColumns, "|").length;
        	}

        	if(secondData != null) {
        		numOfColumns = ((tempdata[0].length - firstTableOlumDataLength) > (secondData[0].length-secondTableCoumnDataLength)) ? (tempdata[0].length-firstTableOlumDataLength) : (secondData[0].length-secondTableCoumnDataLength) ;
        	} else {
        		numOfColumns = (tempdata[0].length - firstTableOlumDataLength);
        	}

    		Rectangle rectMax = null;

    		if (numOfColumns < 12) {
    			rectMax = new Rectangle(900, 900);
    		} else if(numOfColumns >= 12 && numOfColumns <= 20) {
    			rectMax = new Rectangle(1500, 1500);
    		}else if(numOfColumns >= 21 && numOfColumns <=30) {
    			rectMax = new Rectangle(2500, 2500);
    		}else {
    			rectMax = new Rectangle(3500, 3500);
    		}

    		rectMax.setBackgroundColor(Color.white);
    		document = new Document(rectMax);
    		PdfWriter writer = PdfWriter.getInstance(document, out);
    		writer.setPageEvent(new PDF(zoneId1,zoneUnit1));

    		if(tempdata != null)
    		{
            	document.open();

            	Image logoImage;
            	// if logoName is blank then use netstorm/images/logo.png
            	if(logoName.equals("")) {
            		logoImage = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
            	}else {
            		logoImage = Image.getInstance(logoName);
            	}

            	PdfPTable table = returnLogoPdfTable(logoImage);
            	document.add(table);
            	// adding title for first table
            	returnScreenTitle(title, document);

            	Font reportNameFont = FontFactory.getFont("Verdana", 10, Font.ITALIC, new Color(0, 0, 0));
            	for (int i = 0; i < data[0].length; i++) {
            		
            		if(i == 6) {
            			formatPara("Report name :  " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 0) {
            			formatPara("Report time Period :  " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 1) {
            			formatPara("Metrices sources : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 2 && data[0][7].equalsIgnoreCase("true")) {
            			formatPara("Session time Period : " + data[0][i], reportNameFont, document,255,255,255);
            			}

            		if(i == 2 && !data[0][7].equalsIgnoreCase("true")) {
            			formatPara("Test time Period : " + data[0][i], reportNameFont, document,255,255,255);
            			}

            		if(i == 4) {
            			formatPara("View by : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		
            		if(i == 5) {
            			formatPara("Environment Name : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		
            		if(i == 8) {
            			formatPara("Test Run : " + data[0][i], reportNameFont, document,255,255,255);
            			}
            		if(i == 9 && !data[0][9].equalsIgnoreCase("NA")) {
            			formatPara("Meta Data : " + data[0][i], reportNameFont, document,255,255,255);
            			}

            	}

            	returnDocument(title, document, headers, subTitle, tempdata, headerRows, hiddenColumns, tableCellAlignmentArray, cellWidth);
    		    if(NBHColFlag != null) {
            		Font mainTitleFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
                	document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",mainTitleFont));
                }
            	//open close for one table only
            	if(secondData == null) {
            	  document.close();
            	}
        	}
            // clear firstRowColumnLength after the first table
        	firstRowColumnLength = 0;

        	if(secondData != null) {
            	returnDocument(title, document, secondHeaders, secondSubTitle, secondData, secondHeaderRows, secondHiddenColumns, secondTableCellAlignArr, cellWidthSecond);
            	if(NBHColFlag != null) {
            		Font mainTitleFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
                	document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",mainTitleFont));
                }
            	document.close();
        	}
        	tableCellAlignmentArray = new String[0];
        	cellWidth = new int[0];
			
			secondTableCellAlignArr = new String[0];  
			cellWidthSecond = new int[0];

		} catch (DocumentException de) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", de);
        } catch (Exception e) {
			Log.stackTraceLog(className, "generatePDF", "", "", "Exception", e);
        }

        return outFileName;
    }


    public static String generatePDFForStats(String title, String filePrefix, String filePath, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
			String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows, String secondHiddenColumns, String logoName, int[] secondWidth, float[] widthArr, String logName, String testName, String testRunID) {
    	return generatePDFForStats(title, filePrefix, filePath, headers, subTitle, data, widthval, hiddenColStr, secondHeaders, secondSubTitle, secondData,  secondHeaderRows , secondHiddenColumns, logoName, secondWidth, widthArr, logName, testName, testRunID, null);
	}

	public static String generatePDFForStats(String title, String filePrefix, String filePath, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
			String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows,
			String secondHiddenColumns, String logoName, int[] secondWidth, float[] widthArr, String logName, String testName, String testRunID, String noteFlag, String zoneId1, String zoneUnit1) {
		PDF.zoneId1 = zoneId1;
		PDF.zoneUnit1 = zoneUnit1;
		return generatePDFForStats(title, filePrefix, filePath, headers, subTitle, data, widthval, hiddenColStr, secondHeaders, secondSubTitle, secondData,  secondHeaderRows , secondHiddenColumns, logoName, secondWidth, widthArr, logName, testName, testRunID, noteFlag);
	}

	public static String generatePDFForStats(String title, String filePrefix, String filePath, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
    		String[] secondHeaders, String secondSubTitle, String[][] secondData, int secondHeaderRows,  String secondHiddenColumns, String logoName, int[] secondWidth,float[] widthArr, String logName ,String testName, String testRunID, String noteFlag)
    {
    	Log.debugLog(className, "generatePDFForStats", "", "", "Method Called");
        String outFileName = "";
        Image imgLogo = null;
        Log.debugLog(className, "generatePDF according to user defined pattern", "", "", "Method called");
		title = rptUtilsBean.trimQuery(title);
		PDF.docTitle = title;

        try
        {
          	FileOutputStream out;
          	if(filePrefix.equals("")){
        		outFileName = filePath;
        		out = new FileOutputStream(outFileName);
        	}
        	// Generate pdf as per predefined pattern
        	else {
        		if(!testRunID.equals("-1")) {
        			outFileName = filePrefix + filePath + ".pdf";
        			out = openInside(Config.getWorkPath() + "/webapps/logs", "TR" + testRunID + "/" + outFileName);
					// places the file into webapps/logs/TR<testRunID>/
        		} else {
					outFileName = title + counter + ".pdf";
					out = openInside(Config.getValueWithPath("commonFilePath", "webapps/common"), outFileName);
        		}
  					
  			counter++;
  			}

    		Font smallItalicFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);

    		Rectangle rectMax = new Rectangle(PageSize.A3);
    		rectMax.setBackgroundColor(Color.white);
    		document = new Document(rectMax);
    		PdfWriter writer = PdfWriter.getInstance(document, out);
    		writer.setPageEvent(new PDF(zoneId1, zoneUnit1));

    		if(data != null){
    			
    			document.open();
           		
             	if(logoName.equals("")) {
             	  imgLogo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
             	}else {
             		imgLogo = Image.getInstance(logoName);
             	}

             	PdfPTable table = returnLogoPdfTable(imgLogo);
            	document.add(table);
             	returnScreenTitleForStats(title, document,testName);
    			returnDocumentForPDF(title, document, headers, subTitle, data, widthval, hiddenColStr, tableCellAlignmentArray, cellWidth);
    			if(noteFlag != null) {
            		document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",smallItalicFont));
            	}
    			//open close for one table only
            	if(secondData == null) {
            	  document.close();
            	}
    		}
    			//clear firstRowColumnLength after the first table
    			firstRowColumnLength = 0;
    		if(secondData != null) {
            	returnDocument(title, document, secondHeaders, secondSubTitle, secondData, secondHeaderRows, secondHiddenColumns, secondTableCellAlignArr, cellWidthSecond);
            	if(noteFlag != null) {
            		document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "",smallItalicFont));
            	}
            	document.close();
        	}
        	tableCellAlignmentArray = new String[0];
        	cellWidth = new int[0];
			
			secondTableCellAlignArr = new String[0];  
			cellWidthSecond = new int[0];

     } catch(DocumentException de) {
    		Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", de);
     }
     catch(Exception e) {
    		Log.stackTraceLog(className, "generatePDFForStats", "", "", "Exception", e);
     }
	    finally{
        	zoneId1 = null;
        	zoneUnit1 = null;
        }
     return outFileName;
    }
    

	private static void returnScreenTitleForStats(String title, Document document, String testName) {
		Log.debugLog(className, "returnScreenTitleForStats", "", "", "Method Called");
		try {

			Font bigFont = FontFactory.getFont("Verdana", 18, Font.BOLD, new Color(79, 129, 190));
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(100);

				PdfPCell cell = new PdfPCell(new Paragraph(testName + " - " + title, bigFont));
				cell.setBackgroundColor(new Color(248, 251, 255));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingBottom(padding);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
			document.add(table);
			document.add(new Paragraph(Chunk.NEWLINE));

		} catch (Exception e) {
			Log.stackTraceLog(className, "returnScreenTitleForStats", "", "", "Exception", e);
		}

	}
    
    public static void returnDocumentForPDF(String title, Document document, String[] headers, String subTitle, ArrayList<ArrayList<String>> data, int[] widthval, String hiddenColStr,
    		String[] cellAlignmentArray, int[] cellWidth) {
    	Log.debugLog(className, "returnDocumentForPDF", "", "", "Method Called");
    	try {
    		if (headers != null) {
    			createFormattedPara(headers, document);
    			document.add(new Paragraph(Chunk.NEWLINE));
    		}

    		if(!"".equals(subTitle)) {
    			document.add(returnPara("", subTitle, null));
    			document.add(returnPara(" ", "", null));
    		}

    		addTablePDF(document, data, widthval, hiddenColStr, cellAlignmentArray, cellWidth);
    	} catch (Exception e) {
    		Log.stackTraceLog(className, "returnDocumentForPDF", "", "", "Exception", e);
    	}
    }
}
