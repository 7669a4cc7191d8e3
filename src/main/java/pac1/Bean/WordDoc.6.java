package pac1.Bean;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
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

public class WordDoc {
	/**
	 * The zone values, the document and the alignment arrays are all static, so report builds must
	 * not overlap.
	 */
	static String zoneId1	= null;
	static String zoneUnit1	= null;
	static String className     = "WordDoc";
	/**
	 * Appended to file names and advanced per file written under a path, so successive reports get
	 * names ending 1, 2, 3.
	 */
	static int counter = 1;
	private static int FRAGMENT_SIZE = 50;
	private static Document document = null;
	static String alignArr = null;
	static String tableCellAlignmentArray [] = new String[0];
	static int cellWidth [] = new int[0];
	static String secondTableCellAlignArr [] = new String[0];
	static int cellWidthSecond [] = new int[0];
	static int firstRowColumnLength = 0;
	static String alignCell [] = {""};
	private static String osName = null;
	public static boolean isFromChartDownload = false;

	public static String generateWordDocforHierarchical(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, String rowColumns[][], int columnCount, String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String notePara, String zoneId, String zoneUnit){

		Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
		String file = "";
		Boolean CommonDirExist = false;
		// the first row holds the fixed report details, the table starts with the second row
		String RowColumnsDoc[][] = new String[rowColumns.length-1][rowColumns[1].length];
		for (int i = 1; i < rowColumns.length; i++) {
			for (int j = 0; j < rowColumns[i].length; j++) {
				RowColumnsDoc[i-1][j] = rowColumns[i][j];
			}
		}
		try{
			FileOutputStream content = null;
			String commonFilePath = "";
			if (filePath.equals("")){
				file = fileName;
				content = new FileOutputStream(file);
				CommonDirExist = false;
			}
			else{
				// The returned path is relative, while the bytes go under the common directory.
				// For example, "rep/" and "stats" give rep/stats1.rtf, written inside the
				// commonFilePath directory.
				commonFilePath= filePath + fileName + counter + ".rtf";
				commonFilePath = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + commonFilePath;
				file = filePath + fileName + counter + ".rtf";
				content = new FileOutputStream(commonFilePath);
				CommonDirExist = true;
				counter++;
			}
			Rectangle rectPageSize = new Rectangle(PageSize.A4.rotate());
			document = new Document(rectPageSize);
			document.setPageSize(rectPageSize);
			RtfWriter2.getInstance(document, content);
			document.setMargins(20, 20, 5, 5);

			setFooter(applicationTitle, 0, false,zoneUnit,zoneId);
			if(RowColumnsDoc !=null ){
				document.open();
				Image imageLogo = null;
				if(imagFormat.equals("")){
					imageLogo =	Image.getInstance(Config.getWorkPath()+"/webapps/netstorm/images/logo.png");
				}else{
					imageLogo = Image.getInstance(imagFormat);
				}
				Table t = returnLogoTable(imageLogo, applicationTitle,CommonDirExist);
				document.add(t);

				if(fixedPart != null){
					createFormattedPara(fixedPart, document);
				}
				returnFixedPart(rowColumns[0], document);
				addTable(RowColumnsDoc, RowColumnsDoc.length, columnCount, skipColumn, tableCellAlignmentArray,cellWidth);
				if(notePara != null) {
					Font noteFont = FontFactory.getFont("Tahoma",
						    10, Font.BOLD, Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				// The document is closed exactly once: here when there is no second table,
				// otherwise after the second part.
				if(remaingColumns ==null){
					document.close();
				}
			}
			if(remaingColumns !=null ){
				returnDocument(singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, secondTableCellAlignArr,cellWidthSecond);
				if(notePara != null) {
					Font noteFont = FontFactory.getFont("Tahoma",
						    10, Font.BOLD, Color.black);
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
				document.close();
			}
			// Alignment and width settings are reset so they apply to one report only.
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		}catch(Exception e){
			Log.stackTraceLog(className, "generateWordDoc", "", "", "Exception", e);
		}
		return file;
	}

	private static void returnFixedPart(String rowColumns[], Document document){
		try{
			for(int i =0 ; i<rowColumns.length;i++){
				// Output order follows the loop index, not the check order: 0, 1, 2, 4, 5, 6, 8,
				// 9. The report name therefore comes after the environment name, and index 3 is
				// never printed. Exceptions are swallowed, so a short row silently stops the
				// remaining lines.
				if(i == 6){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Report Name : "+rowColumns[6]));

					document.add(para);
				}
				if(i == 0){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Report time Period : "+rowColumns[0]));

					document.add(para);
				}
				if(i == 1){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Metrices sources : "+rowColumns[1]));

					document.add(para);
				}
				if(i == 2){
					Paragraph para = new Paragraph();
					// Index 7 chooses the label for index 2, so the row needs at least 8 entries
					// once index 2 is reached.
					if(rowColumns[7].equalsIgnoreCase("true")){
						para.add(new Chunk("Session time Period : "+rowColumns[2]));
					}else{
						para.add(new Chunk("Test time Period : "+rowColumns[2]));
					}
					document.add(para);
				}
				if(i == 4){
					Paragraph para = new Paragraph();
					para.add(new Chunk("View by : "+rowColumns[4]));

					document.add(para);
				}
				if(i == 5){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Environment Name : "+rowColumns[5]));

					document.add(para);
				}
				if(i == 8){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Test Run : "+rowColumns[8]));

					document.add(para);
				}
				// "NA" in any letter case suppresses the metadata line.
				if(i == 9 && !rowColumns[9].equalsIgnoreCase("NA")){
					Paragraph para = new Paragraph();
					para.add(new Chunk("Meta Data : "+rowColumns[9]));

					document.add(para);
				}
			}
		}catch (Exception e) {
		}
	}
	public static String generateWordDocForStats(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, ArrayList<ArrayList<String>> rowColumns1, int columnCount[], String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String sideTableCount,String alertLinkName){
		return generateWordDocForStats(applicationTitle, filePath, fileName, fixedPart, blank, rowColumns1, columnCount, skipColumn, singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, imagFormat, sideTableCount,alertLinkName, null);
	}

	public static String generateWordDocForStats(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, ArrayList<ArrayList<String>> rowColumns1, int columnCount[], String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String sideTableCount,String alertLinkName,String notePara,String zoneId, String zoneUnit){
		WordDoc.zoneId1	= zoneId;
		WordDoc.zoneUnit1= zoneUnit;
		return generateWordDocForStats(applicationTitle, filePath, fileName, fixedPart, blank, rowColumns1, columnCount, skipColumn, singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, imagFormat, sideTableCount,alertLinkName, notePara);
	}

	public static String generateWordDocForStats(String applicationTitle, String filePath, String fileName, String fixedPart[], String blank, ArrayList<ArrayList<String>> rowColumns1, int columnCount[], String skipColumn, String singlequotes[], String heading2, String remaingColumns[][], int columnCount_remainingColumns, String column_skip, String imagFormat, String sideTableCount,String alertLinkName,String notePara){

		Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
		String file = "";
		Boolean CommonDirExist = false;
		try{
			FileOutputStream content = null;
			String commonFilePath = "";
			if (filePath.equals("")){
				file = fileName;
				content = new FileOutputStream(file);
				CommonDirExist = false;
			}
			else{
				commonFilePath= filePath + fileName + counter + ".rtf";
				commonFilePath = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + commonFilePath;
				file = filePath + fileName + counter + ".rtf";
				content = new FileOutputStream(commonFilePath);
				CommonDirExist = true;
				counter++;
			}
			Rectangle rectPageSize = new Rectangle(PageSize.A4.rotate());
			document = new Document(rectPageSize);
			document.setPageSize(rectPageSize);
			RtfWriter2.getInstance(document, content);
			document.setMargins(20, 20, 5, 5);

			// The zone values come from the statics set by the 19-argument overload and are null
			// for the shorter ones.
			setFooter(applicationTitle, 0, false,zoneUnit1, zoneId1);
			Font noteFont = FontFactory.getFont("Tahoma",
				    10, Font.BOLD, Color.black);
			if(rowColumns1 != null ){
				document.open();
				Image imageLogo = null;
				if(imagFormat.equals("")){
					imageLogo =	Image.getInstance(Config.getWorkPath()+"/webapps/netstorm/images/logo.png");
				}else{
					imageLogo = Image.getInstance(imagFormat);
				}
				Table t = returnLogoTableForStats(imageLogo, applicationTitle,CommonDirExist, alertLinkName);
				document.add(t);

				returnDocumentForStats(fixedPart, blank, rowColumns1, columnCount, skipColumn, tableCellAlignmentArray,cellWidth);
				// Only the presence of notePara matters; the note text is fixed.
				if(notePara != null) {
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				if(remaingColumns ==null){
					document.close();
				}
			}
			if(remaingColumns !=null ){
				returnDocument(singlequotes, heading2, remaingColumns, columnCount_remainingColumns, column_skip, secondTableCellAlignArr,cellWidthSecond);
				Log.debugLog(className, "generateWordDocForStats", "", "", "rowColumnsForSecond != null");
				if(notePara != null) {
					document.add(returnPara("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", "", noteFont));
				}
				document.close();
			}
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		}catch(Exception e){
			Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
		} finally {
			// Cleared so a later call through a shorter overload does not reuse an earlier zone.
			zoneId1 = null;
			zoneUnit1 = null;
		}
		return file;
	}
	public static void returnDocumentForStats(String[] relativeLink, String fixedParaNotExist, ArrayList<ArrayList<String>> fixedPara,int[] counter, String removeColumns, String tableCellAlignmentArray[], int cellWidth[]){
		Log.debugLog(className, "returnDocumentForStats", "", "", "Method Called");
		try{
			if(relativeLink != null )
				createFormattedPara(relativeLink, document);

			// A non-empty text is written with a blank spacer paragraph after it.
			if(!"".equals(fixedParaNotExist)){
				document.add(returnPara("", fixedParaNotExist, null));
				document.add(returnPara(" ", "", null));
			}

			addTableStats(fixedPara, removeColumns, tableCellAlignmentArray, cellWidth, counter);

		}catch(Exception e){
			Log.stackTraceLog(className, "returnDocumentForStats", "", "", "Exception", e);
		}
	}

	public static void addTableStats(ArrayList<ArrayList<String>> fixedPara,String removeColumns,String tableCellAlignmentArray[], int cellWidth[],int counter[]){
		Log.debugLog(className, "addTableStats", "", "", "Method Called");
		try{
			ArrayList<String> endListStats = null;
			ArrayList<String> firstListStats = fixedPara.get(0);

			String allArrayList[][] = null;
			int cellsInRow = 0;
			Table t1 = new Table(2);
			// With an odd count the last entry goes into its own one-column table. For example, 5
			// entries give rows (1,2), (3,4) and (5).
			int tableCellAlignment = firstListStats.size() % 2;
            Font tableheadingFont =  FontFactory.getFont("Verdana", 10, Font.BOLD, Color.black);
			// the first list is laid out two entries per row; an odd last entry gets a table of its own
			for (int i=0; i< firstListStats.size(); i++){
				Cell c = new Cell(new Paragraph(firstListStats.get(i),tableheadingFont));
				// clears every border of the cell
				c.disableBorderSide(-1);
				if(cellsInRow == 2){
					document.add(t1);
					t1 = new Table(2);
					cellsInRow = 0;
				}
				if(tableCellAlignment == 1 && i == firstListStats.size()-1){
					t1= new Table(1);
				}
				t1.addCell(c);
				if(tableCellAlignment == 1 && i == firstListStats.size()-1){
					document.add(t1);
				}
				// Writes a pair that is completed by the final entry. Pairs completed earlier are
				// written when the next entry arrives.
				if(++cellsInRow == 2 && i == firstListStats.size()-1){
					document.add(t1);
				}
			}
			Log.debugLogAlways(className, "addTableStats", "", "", "collectionAllList Logs for issue = "+fixedPara);
			// List i is paired with counter[i] columns. Each entry is one "#@"-joined row, for
			// example "a#@b#@c" with counter[i] = 3. Fewer fields leave nulls, which render
			// borderless, and more fields overflow the row array.
			for (int i = 1; i < fixedPara.size(); i++) {
				endListStats = fixedPara.get(i);
				allArrayList = new String[endListStats.size()][counter[i]];
				for (int j = 0; j < endListStats.size(); j++) {
					 String strArr[] = null;
			         // String.split takes a regex and drops trailing empty fields, so "a#@b#@"
			         // yields two fields.
			         strArr = endListStats.get(j).split("#@");
			         for (int k1 = 0; k1 < strArr.length ; k1++){
			        	 allArrayList[j][k1] = strArr[k1];
			         }
				}

				// The first entry of each list becomes the header row.
				addTableForStats(allArrayList,allArrayList.length, counter[i], "", tableCellAlignmentArray, cellWidth);

			}

		}catch(Exception e){
			Log.stackTraceLog(className, "addTableStats", "", "", "Exception", e);
		}
	}
	
    public static void addTableForStats(String rowColumns[][], int rowCount, int columnCount, String skipColumn, String tableCellAlignmentArray[], int cellWidth[], boolean isFromChartDownload) {
    	// The flag is static: it is set for the next call and cleared when that call ends.
    	WordDoc.isFromChartDownload = isFromChartDownload;
    	addTableForStats(rowColumns, rowCount, columnCount, skipColumn, tableCellAlignmentArray, cellWidth);
    }

	public static void addTableForStats(String rowColumns[][], int rowCount, int columnCount, String skipColumn, String tableCellAlignmentArray[], int cellWidth[]){
		Log.debugLog(className, "addTableForStats", "", "", "Method Called");
		String columnValue;
		String numValue = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
		String timeValue = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
		String delimiter = "|";
		int i, j;
		// skipColumn holds the '|' separated indexes of the columns left out of the table
		String tempColumns[] = PDF.split(skipColumn, delimiter);
		// Example: columnCount 5 and skipColumn "1|3" give a 3-column table.
		int tableColumnCount = columnCount - tempColumns.length;
		// tableColumnCount is already computed, so it stays columnCount. The -1 sentinel never
		// equals a column index, so no column is skipped.
		if(tempColumns.length == 0){
			tempColumns = new String[1];
			tempColumns[0] = "-1";
		}
		int colSkipPos = 0;
		int align = 0;
		firstRowColumnLength = 0;
		RtfFont RTFHeading2Font =
				new RtfFont("Verdana", 10);
		RTFHeading2Font.setColor(new Color(255,255, 255));
		RTFHeading2Font.setStyle(com.lowagie.text.Font.BOLD);
		RtfFont RTFContentFont =
				new RtfFont("Verdana", 10);
		RTFContentFont.setColor(Color.black);
		Table aTable = null;
		int k;

		try{
			if(tableColumnCount > 0){
				aTable = new Table(tableColumnCount);
				if(cellWidth.length > 0){
					int newWidthArray[] = new int[tableColumnCount];
					for (k = 0; k < tableColumnCount; k++) {
						// A non-empty cellWidth needs at least tableColumnCount entries. A zero
						// entry falls back to 7000.
						if(cellWidth[k] == 0)
							newWidthArray[k] = 7000;
						else
							newWidthArray[k] = cellWidth[k];
					}
					aTable.setWidths(newWidthArray);
				}
		}
		}catch(Exception e){
			Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
		}
		// At least one column must remain after skipping, because aTable is created only when
		// tableColumnCount > 0.
		aTable.setWidth(100);
		aTable.setAlignment(Element.ALIGN_CENTER);
		alignCell = new String[tableColumnCount];
		try{
			int skipCounter = 0;
			float widthList[] = new float[columnCount];
			// in chart downloads the first column is a colour swatch, so the wide column is the second one
			int keyValue = 0;
			if(isFromChartDownload){
				keyValue = 1;
			}
			for(i = 0; i < columnCount; i++) {
				// Skip matching walks tempColumns in order, so skip indexes must be ascending. The
				// counter wraps to 0 after the last one.
				if (i != Integer.parseInt(tempColumns[skipCounter])) {
					Cell abcTableCell = new Cell(new Paragraph(rowColumns[0][i], RTFHeading2Font));
					abcTableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
					abcTableCell.setVerticalAlignment(Element.ALIGN_CENTER);

					abcTableCell.setBackgroundColor(new Color(79, 129, 190));
					aTable.addCell(abcTableCell);
					if(i ==keyValue){
						widthList[i] = 300;
					}
					else{
						widthList[i] =70;
					}
					// These relative widths replace any set from cellWidth above. With 4 columns
					// and keyValue 0 they are 300:70:70:70, so the key column takes about 59% of
					// the width.
					aTable.setWidths(widthList);
				} else {
					skipCounter++;
					if(skipCounter > tempColumns.length - 1)
						skipCounter = 0;
				}
			}
			// A single row is only the header. The finally block still resets isFromChartDownload.
			if(rowCount == 1){
				document.add(aTable);
				return;
			}
			int alignPos = tableColumnCount;
			for(i = 1; i <= rowCount - 1; i++) {
				align = 0;
				// Writes the table in fragments and empties it. With FRAGMENT_SIZE 50, the first
				// fragment holds the header plus rows 1-48, and the next starts at row 49. Later
				// fragments have no header row.
				if(i % FRAGMENT_SIZE == FRAGMENT_SIZE-1){
					document.add(aTable);
					aTable.deleteAllRows();
				}
				colSkipPos = 0;
				for(j = 0; j < columnCount; j++) {
					if (j != Integer.parseInt(tempColumns[colSkipPos])) {

						Cell abc52;
						if(rowColumns[i].length <= j){
							abc52 = new Cell(new Paragraph(" ",RTFContentFont));
						}else if(rowColumns[i][j] != null && rowColumns[i][j].contains("ReportSetName")){
							// A "ReportSetName:" prefix marks a set title. It is stripped in the
							// caller's array too, and the cell is drawn bold 12pt with only a left
							// border.
							rowColumns[i][j] = rowColumns[i][j].replace("ReportSetName:", "");
							RtfFont RTFcontentFont = new RtfFont("Verdana", 10);
							RTFcontentFont.setStyle(1);
							RTFcontentFont.setSize(12);
							abc52 = new Cell(new Paragraph(rowColumns[i][j],RTFcontentFont));
							abc52.setBorder(0);
							abc52.setBorderWidthLeft(1);
						}else
							abc52 = new Cell(new Paragraph(rowColumns[i][j],RTFContentFont));
						// The first data row's first cell is rebuilt bold 12pt with only a left
						// border, which also overrides the ReportSetName styling.
						if(i == 1){
							if(j==0){
								RtfFont rTFcontentFont = new RtfFont("Verdana", 10);
								rTFcontentFont.setStyle(com.lowagie.text.Font.BOLD);
								rTFcontentFont.setSize(12);
								abc52 = new Cell(new Paragraph(rowColumns[i][j],rTFcontentFont));
								abc52.setBorder(0);
								abc52.setBorderWidthLeft(1);
								if(rowColumns[i].length-1 == j){
									abc52.setBorderWidthRight(1);
								}
							}
						}
						// Null values lose their borders except a right border on the last column,
						// so an all-null row reads as a blank band inside the table frame.
						if(rowColumns[i][j] == null){
							abc52.setBorder(0); if(rowColumns[i].length-1 == j){
								abc52.setBorderWidthRight(1);
							}
						}
						abc52.setVerticalAlignment(Element.ALIGN_CENTER);
						// The alignment array is indexed by position among kept columns (align),
						// not by source column j. A null entry means detect from the value, and
						// any text other than left or right centres the cell.
						if(tableCellAlignmentArray.length > 0 && align < tableCellAlignmentArray.length){
							if (tableCellAlignmentArray[align] == null) {
								columnValue = rowColumns[i][j];
								if(columnValue == null){
									columnValue = "";
								}
								// Every character except letters, digits and '-' is stripped
								// before matching. So "1,234.5" is tested as "12345" and
								// "10:20:30" as "102030", and both align right. A lone "-" also
								// matches and aligns right.
								if ((columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(numValue)) || (columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(timeValue))) {
									abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
								} else {
									abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
								}
							} else	if (tableCellAlignmentArray[align].equalsIgnoreCase("left")) {
								abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
							} else if (tableCellAlignmentArray[align].equalsIgnoreCase("right")) {
								abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
							} else {
								abc52.setHorizontalAlignment(Element.ALIGN_CENTER);
							}
							align++;

							if (i%2 == 0){
								abc52.setBackgroundColor(new Color(219,238, 244));
							}else
								abc52.setBackgroundColor(new Color(255,255, 255));
							// the first column holds a hex colour code, shown as the cell's colour
							if(j==0 && isFromChartDownload){
								// Color.getColor reads a system property and decodes it as an
								// integer, so the "0X" prefix makes the cell text hex: "FF0000"
								// becomes 0XFF0000, pure red. A code that does not decode yields a
								// null colour. The property is JVM-wide, so overlapping calls
								// share it.
								System.setProperty("myColor", "0X"+rowColumns[i][j]);
								abc52.setBackgroundColor(Color.getColor("myColor"));
								// Removes the cell's text so only the colour swatch shows.
								abc52.clear();
							}
							aTable.addCell(abc52);
						} else {
							columnValue = rowColumns[i][j];
							if(columnValue == null){
								columnValue = "";
							}
							if ((columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(numValue)) || (columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(timeValue))) {
								abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
								alignArr = "Numeric Value";
							} else {
								abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
								alignArr = "Text";
							}

							fillAlignmentArr(alignPos);
							abc52 = setDefaultAlignment(abc52, align);
							align++;
							if (i % 2 == 0) {
								abc52.setBackgroundColor(new Color(219,238, 244));
							} else {
								abc52.setBackgroundColor(new Color(255,255, 255));
							}
							// This runs after setDefaultAlignment, so the auto-detected alignment
							// always overrides whatever that call set.
							if ((columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(numValue)) || (columnValue.replaceAll("[^a-zA-Z0-9-]","").matches(timeValue))) {
								abc52.setHorizontalAlignment(Element.ALIGN_RIGHT);
								alignArr = "Numeric Value";
							} else {
								abc52.setHorizontalAlignment(Element.ALIGN_LEFT);
								alignArr = "Text";
							}
							if(j==0 && isFromChartDownload){
								System.setProperty("myColor", "0X"+columnValue);
								abc52.setBackgroundColor(Color.getColor("myColor"));
								abc52.clear();
							}
							aTable.addCell(abc52);
						}
					} else {
						colSkipPos++;

						if(colSkipPos > tempColumns.length - 1)
							colSkipPos = 0;
					}


				}


			}
			document.add(aTable);
		}catch(Exception e){
			Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
		} finally {
			// Resetting here makes a flag set by the 7-argument overload apply to exactly one
			// table.
			isFromChartDownload = false;
		}
	}

	public static Table returnLogoTableForStats(Image logo, String keyVal, Boolean CommonDirExist, String alertLinkName) {
		Log.debugLog(className, "returnLogoTableForStats", "", "", "Method Called");
		Table t = null;
		try{
			t = new Table(3);
			int width [] = {80 ,10, 200};
			t.setWidths(width);
			t.setWidth(100);
			Paragraph paragraph1 = new Paragraph("");
			paragraph1.add(logo);
			Cell cell = new Cell();
			// With no OS name set, the logo keeps 100% scale. osName is cleared below, so a set
			// value applies to one logo only.
			if(osName != null){
				if(osName .contains("Linux")){
					logo.scalePercent(280.00f, 15.00f);
				}
				else if (!CommonDirExist)
				{
					logo.scalePercent(450.00f, 400.00f);
				}
				else if (CommonDirExist)
				{
					logo.scalePercent(200.00f, 200.00f);
				}
				else
				{
					logo.scalePercent(280.00f, 150.00f);
				}
			}else logo.scalePercent(100.00f, 100.00f);
			logo.setBorderColor(new Color(255, 255, 255));
			cell.addElement(paragraph1);
			cell.setBorderColor(new Color(255, 255, 255));
			Cell cell1 = null;

			cell1  = new Cell();
			cell1.setBorderColor(new Color(255, 255, 255));
			RtfFont RTFFont = new RtfFont("Verdana", 18);
			RTFFont.setColor(new Color(79, 129, 190));
			RTFFont.setStyle(1);
			Cell cell3 = new Cell(new Paragraph(alertLinkName + " - " + keyVal,RTFFont));
			cell3.setBorderColor(new Color(255, 255, 255));
			cell3.setVerticalAlignment(Element.ALIGN_CENTER);
			t.addCell(cell);
			t.addCell(cell1);
			t.addCell(cell3);
			osName = null;
		}catch(Exception e){
			Log.stackTraceLog(className, "returnLogoTableForStats", "", "", "Exception", e);
			t = null;
		}
		return t;
	}
}
