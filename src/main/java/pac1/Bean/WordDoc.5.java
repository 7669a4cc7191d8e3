package pac1.Bean;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.field.RtfPageNumber;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooterGroup;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import pac1.Bean.Reports.ReportUtils;

public class WordDoc {
	static String className = "WordDoc";
	static int counter = 1;
	/**
	 * With the value 50, addTable writes out and empties the table at body rows 49, 99 and so on.
	 * returnDocument replaces it with rows + 1, which the row index never reaches, so the whole
	 * body stays in one table.
	 */
	private static int FRAGMENT_SIZE = 50;
	/**
	 * Every add method writes to this one static document, so only one document can be built at a
	 * time, and generateWordDoc must create it before anything is added.
	 */
	private static Document document = null;
	static String alignArr = null;
	static String[] tableCellAlignmentArray = new String[0];

	static int[] cellWidth = new int[0];
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];
	static int firstRowColumnLength = 0;
	static String[] alignCell = {""};
	public static boolean isFromCompare = false;
	public static String activeDC = "";
	private static boolean isFromAlert = false;

	public static void addTable(String[][] rowColumns, int rows, int columns, String skipColumn, String[] tableCellAlignmentArray, int ArrIds[]) {
		Log.debugLog(className, "addTable", "", "", "Method Called");
		Cell cell2 = null;
		int cellValue = 0;

		String skipColumnIds[] = PDF.split(skipColumn, "|");

		// Computed before the "-1" placeholder is added below, so the placeholder does not reduce
		// the column count. For example, skip "1|3" with 5 columns gives 3 output columns.
		int noOfColumns = columns - skipColumnIds.length;
		// "-1" never equals a column index, so the skip loops below can read skipColumnIds[0] even
		// when no column is skipped.
		if (skipColumnIds.length == 0) {
			skipColumnIds = new String[1];
			skipColumnIds[0] = "-1";
		}
		int c = 0;

		firstRowColumnLength = 0;
		RtfFont rtffont = new RtfFont("Verdana", 10);
		rtffont.setColor(new Color(255, 255, 255));
		rtffont.setStyle(Font.BOLD);
		RtfFont rtffont1 = new RtfFont("Verdana", 10);
		rtffont1.setColor(Color.black);
		Table table2 = null;
		Cell cell3 = null;
		try {
			if (noOfColumns > 0) {
				table2 = new Table(noOfColumns);
				if (ArrIds.length > 0) {
					int cellWidthCustom[] = new int[noOfColumns];
					int k = 0;
					for (k = 0; k < noOfColumns; k++) {
						// Widths are relative weights indexed by output column, not source column.
						// A missing or zero entry becomes 7000, so ArrIds {3000, 0} with 3 columns
						// gives {3000, 7000, 7000}.
						if (ArrIds.length <= k)
							cellWidthCustom[k] = 7000;
						else if (ArrIds[k] == 0)
							cellWidthCustom[k] = 7000;
						else
							cellWidthCustom[k] = ArrIds[k];
					}
					table2.setWidths(cellWidthCustom);
				}

				// Compare mode with no given widths makes the first column about 2.3 times as wide
				// as each of the others (16000 : 7000).
				if(isFromCompare && ArrIds.length == 0) {
					int cellWidthCustom[] = new int[noOfColumns];
					int k = 0;
					for (k = 0; k < noOfColumns; k++) {
						if(k == 0)
							cellWidthCustom[k] = 16000;
						else
							cellWidthCustom[k] = 7000;
					}
					table2.setWidths(cellWidthCustom);
				}
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "addTable", "", "", "Exception", ex);
		}

		table2.setWidth(100);
		//First Row
		table2.setAlignment(Element.ALIGN_CENTER);

		// One slot per output column; it is rebuilt for every table.
		alignCell = new String[noOfColumns];
		int d = 0;
		try {
			for (int j = 0; j < columns; j++) {
				// The pointer d moves only when a skipped index is reached, and wraps to 0 after
				// the last one. Skip ids must therefore be in ascending column order for each of
				// them to be matched.
				if (j != Integer.parseInt(skipColumnIds[d])) {
					cell3 = new Cell(new Paragraph(rowColumns[0][j], rtffont));
					cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell3.setVerticalAlignment(Element.ALIGN_CENTER);
					cell3.setBackgroundColor(new Color(79, 129, 190));
					table2.addCell(cell3);
				} else {
					d = d + 1;
					if (d > skipColumnIds.length - 1) {
						d = 0;
					}
				}
			}


			// A single row is the header only. Returning here also skips the isFromCompare reset
			// at the end of the method.
			if (rows == 1) {
				document.add(table2);
				return;
			} else {
				int i1 = 0;
				int i2 = noOfColumns;
				// Values are stripped to letters, digits and '-' before matching. For example,
				// "1,234.5" becomes "12345" and "12:30:05" becomes "123005", and both match the
				// digits-only branch and are right aligned.
				String decimalRegex = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])"; 
				String dateRegex = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

				for (int i = 1; i <= (rows - 1); i++) {
					cellValue = 0;
					/**
					 * This code manage the table content which is in multiple rows in one table  
					 */
					if ((i) % FRAGMENT_SIZE == (FRAGMENT_SIZE - 1)) {
						document.add(table2);
						table2.deleteAllRows();
					}

					int e = 0;
					for (int j = 0; j < columns; j++) {
						if (j != Integer.parseInt(skipColumnIds[e])) {

							cell2 = null;

							// Columns past the header's length get a blank cell, so the body never
							// reads beyond the header width.
							if (rowColumns[0].length <= j) {
								cell2 = new Cell(new Paragraph(" ", rtffont1));
							} else {
								cell2 = new Cell(new Paragraph(rowColumns[i][j], rtffont1));
							}
							cell2.setVerticalAlignment(Element.ALIGN_CENTER);

							// Explicit alignments are indexed by output column (cellValue), not
							// source column. A null entry falls back to detecting the alignment
							// from the content. "left" and "right" match case-insensitively, and
							// any other value centers the cell.
							if (tableCellAlignmentArray.length > 0 && cellValue < tableCellAlignmentArray.length) {

								if (tableCellAlignmentArray[cellValue] == null) {
									String support = rowColumns[i][j];
									support = support.replaceAll("[^a-zA-Z0-9-]", "");
									if (!support.matches(decimalRegex) && !support.matches(dateRegex))
										cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
									else
										cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
								} else if (tableCellAlignmentArray[cellValue].equalsIgnoreCase("left"))
									cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
								else if (tableCellAlignmentArray[cellValue].equalsIgnoreCase("right"))
									cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
								else
									cell2.setHorizontalAlignment(Element.ALIGN_CENTER);

								cellValue = cellValue + 1;

								// Even body rows are light blue and odd rows are white, which
								// gives alternating stripes starting from row 1.
								if ((i % 2) == 0)
									cell2.setBackgroundColor(new Color(219, 238, 244));
								else
									cell2.setBackgroundColor(new Color(255, 255, 255));
								table2.addCell(cell2);

							} else {
								String support = rowColumns[i][j];

								if(support == null) {
									support = "";
								}

								support = support.replaceAll("[^a-zA-Z0-9-]", "");

								if (!support.matches(decimalRegex) && !support.matches(dateRegex)) {
									cell2.setHorizontalAlignment(Element.ALIGN_LEFT);

									alignArr = "Text";
								} else {
									cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
									alignArr = "Numeric Value";									
								}

								fillAlignmentArr(i2);

								Cell c6 = null;
								// Where alignCell has no entry for this column, the cell is left
								// aligned, replacing the alignment detected above.
								if(alignCell[cellValue] != null) {
									c6 = setDefaultAlignment(cell2, cellValue);
								} else {
									cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
									c6 = cell2;
								}
								cellValue = cellValue + 1;

								if ((i % 2) == 0)
									c6.setBackgroundColor(new Color(219, 238, 244));
								else
									c6.setBackgroundColor(new Color(255, 255, 255));
								table2.addCell(c6);
							}
						} else {
							e = e + 1;
							if (e > skipColumnIds.length - 1) {
								e = 0;
							}
						}
					}
				}
				document.add(table2);
			}
		} catch (Exception exception1) {
			Log.stackTraceLog(className, "addTable", "", "", "Exception", exception1);
		}

		// Cleared after the first table, so in a compare document only the first table gets the
		// compare column widths.
		isFromCompare = false;

	}

	public static Paragraph returnPara(String str, String str1, Font font) {
		return returnPara(str, str1, font, -1);
	}

	public static Paragraph returnPara(String str, String str1, Font font, int reportType) {
		Log.debugLog(className, "returnPara", "", "", "Method Called");
		Paragraph p = null;
		Image image = null;

		try {
			// An empty str1 gives a text paragraph. Otherwise str1 is an image file name under
			// commonFilePath, and str is ignored.
			if (str1.equals("")) {
				if (font == null)
					p = new Paragraph(str);
				else
					p = new Paragraph(str, font);
			} else {
				p = new Paragraph("");
				if (reportType == ReportUtils.STATS_REPORT)
					image = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + str1);
				else
					image = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + str1);
				p.add(image);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnPara", "", "", "Exception", e);
		}
		return p;

	}

	public static Paragraph returnChartPara(String str, String str1, Font font) {
		return returnChartPara(str, str1, font, -1, -1, "", "");
	}

	public static Paragraph returnChartPara(String str, String str1, Font font, int reportType, int trNumber, String reportName, String reportScope) {
		Log.debugLog(className, "returnChartPara", "", "", "Method Called");
		Paragraph p = null;
		Image image = null;
		try {
			if (str1.equals("")) {
				if (font == null)
					p = new Paragraph(str);
				else
					p = new Paragraph(str, font);
			} else {
				p = new Paragraph("");
				// Stats report images are read from the test run's statsReports folder. The scope
				// "All" selects reportsMD, and the alert flag selects the alert folder instead.
				// The height is fixed at 600.
				if (reportType == ReportUtils.STATS_REPORT) {
					String scope = "/reports";
					if(reportScope != null && reportScope.equalsIgnoreCase("All"))
						scope = "/reportsMD";
					if (isFromAlert)
						image = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + trNumber + "/alert/reports/statsReports/" + reportName + "/images/netstorm_" + str1 + ".png");
					else
						image = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + trNumber + scope + "/statsReports/" + reportName + "/images/netstorm_" + str1 + ".png");
					image.scaleAbsoluteHeight(600);
				} else {
					// str1 is appended directly after "/webapps", so it must begin with '/'.
					image = Image.getInstance(Config.getWorkPath() + "/webapps" +  str1);
				}
				p.add(image);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnChartPara", "", "", "Exception", e);
		}
		return p;

	}

	public static void returnDocument(String[] title, String chartTitle, String[][] tableData, int column, String colToSkip, String[] tableCellAlignmentArray, int ArrIds[]) {
		Log.debugLog(className, "returnDocument", "", "", "Method Called");
		int rows = tableData.length;
		int columns = column;

		FRAGMENT_SIZE = rows + 1; 
		String logoImageUrl = "";

		try {
			if (title != null)
				createFormattedPara(title, document);

			if (chartTitle != "") {
				// chartTitle is passed as an image name, so it is loaded from commonFilePath, and
				// a blank paragraph follows as a spacer.
				document.add(returnPara("", chartTitle, null));
				document.add(returnPara(" ", "", null));
			}
			addTable(tableData, rows, columns, colToSkip, tableCellAlignmentArray, ArrIds);

		} catch (Exception e) {
			Log.stackTraceLog(className, "returnDocument", "", "", "Exception", e);
		}
	}

	private static void createFormattedPara(String[] paraArr, Document document) {
		Log.debugLog(className, "createFormattedPara", "", "", "Method Called");
		try {
			RtfFont boldFormat1 = new RtfFont("Verdana", 10);
			boldFormat1.setColor(new Color(79, 129, 190));  
			boldFormat1.setStyle(Font.BOLDITALIC);

			RtfFont boldFormat2 = new RtfFont("Verdana", 10);
			boldFormat2.setColor(new Color(0, 0, 0));  
			boldFormat2.setStyle(Font.BOLD);

			RtfFont boldFormat3= new RtfFont("Verdana", 10);
			boldFormat3.setColor(new Color(0, 0, 0));  
			boldFormat3.setStyle(Font.ITALIC);

			// Single-column box: the first line is blue bold italic on grey, the last is italic on
			// pale blue, and the lines between are bold on white. A one-element array gets only
			// the first style.
			Table table = new Table(1);  
			table.setWidth(100);

			for (int i = 0; i < paraArr.length; i++) {
				if (i == 0) 
					formatPara(paraArr[i], boldFormat1, document, table, 242, 242, 242);

				else if (i == paraArr.length - 1)
					formatPara(paraArr[i], boldFormat3, document, table, 219, 229, 241);

				else 
					formatPara(paraArr[i], boldFormat2, document, table, 255, 255, 255);
			}
			document.add(table);
		} catch (Exception e) {
			Log.stackTraceLog(className, "createFormattedPara", "", "", "Exception", e);
		}
	}


	private static void formatPara(String str, Font font, Document document, Table table, int r, int g, int b) {

		try {
			Cell cell = new Cell(new Paragraph(str, font));
			cell.setBackgroundColor(new Color(r, g, b));
			cell.setVerticalAlignment(Element.ALIGN_CENTER);

			cell.setBorderColor(new Color(255,255,255));

			Cell cell1 = new Cell(new Paragraph(""));
			cell1.setBorderColor(new Color(255,255,255));
			table.addCell(cell);

		}
		catch(Exception e){

		}

	}

	private static Paragraph returnFormattedPara(String str, Font font) {
		Log.debugLog(className, "returnFormattedPara", "", "", "Method Called");
		Paragraph p = null;
		try {
			p = new Paragraph(str, font);
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnFormattedPara", "", "", "Exception", e);
		}
		return p;

	}

	public static void returnChartWordDoc(String chartTitle, Document document, String logoImage) {
		returnChartWordDoc(chartTitle, document, logoImage, -1, -1, "", "");
	}

	public static void returnChartWordDoc(String chartTitle, Document document, String logoImage, int reportType, int trNumber, String reportName, String reportScope) {
		Log.debugLog(className, "returnChartWordDoc", "", "", "Method Called");
		try {
			if (reportType == ReportUtils.STATS_REPORT) {
				document.add(returnChartPara("", logoImage, null, reportType, trNumber, reportName, reportScope));
				document.add(returnPara(" ", "", null, reportType));	
			} else {
				document.add(returnChartPara("", logoImage, null));
				document.add(returnPara(" ", "", null));
			}	
		} catch (Exception e) {
			Log.stackTraceLog(className, "returnChartWordDoc", "", "", "Exception", e);
		}
	}

	/**
	 * Returns null if any element cannot be added, so callers must handle a missing logo table.
	 */
	public static Table setLogoAndTitle(String testName, Image netstromLogo) {
		Log.debugLog(className, "setLogoAndTitle", "", "", "Method Called");

		Paragraph p = new Paragraph("");
		p.add(netstromLogo);

		Table table2 = null;
		try {
			table2 = new Table(1);
		} catch (BadElementException e1) {
			Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e1);
			return null;
		}

		table2.setWidth(100);
		Cell cell0 = new Cell();
		table2.setBorder(0);
		table2.setBorderColor(NSColor.leftPanelcolor());
		try {
			cell0.addElement(p);
		} catch (BadElementException e) {
			Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e);
			return null;
		}

		cell0.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell0.setBorder(0);
		cell0.setBackgroundColor(NSColor.leftPanelcolor());
		cell0.setBorder(0);

		Cell cell1 = new Cell();
		RtfFont font1 = new RtfFont("Verdana", 12);
		font1.setColor(Color.white);
		font1.setStyle(Font.BOLD);

		RtfFont font2 = new RtfFont("Verdana", 4);
		font2.setColor(NSColor.titleStripColor());

		try {
			cell1.addElement(returnPara(" * ", "", font2));
			cell1.addElement(returnPara(testName, "", font1));
		} catch (BadElementException e) {
			Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e);
			return null;
		}

		cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell1.setBorder(0);
		cell1.setBackgroundColor(NSColor.titleStripColor());

		table2.addCell(cell0);
		table2.addCell(cell1);

		return table2;
	}

	public static void setFooter(String testName, int width, boolean isComparePreview) {
		setFooter(testName, width, isComparePreview, null, null);
	}

	public static void setFooter(String testName, int width, boolean isComparePreview, String timezone, String timeZoneFormat) {
		Log.debugLog(className, "setFooter", "", "", "Method Called");
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		RtfFont font1 = new RtfFont("Verdana", 8);
		font1.setColor(Color.BLACK);
		Paragraph p = null;
		String time = null;
		// Strips one pair of surrounding parentheses, so "(IST)" becomes "IST" and the note below
		// does not show "((IST))".
		if ((timezone != null) && timezone.startsWith("(") && timezone.endsWith(")")) {
			timezone = timezone.substring(1, timezone.length()-1);
		}
		String timeString = "NOTE - All times are displayed in (" + timezone + ") timezone";
		try {
			Table table1 = new Table(3);
			table1.setBorder(Rectangle.UNDEFINED);
			table1.setBorderColor(Color.white);

			// Width is a percentage of the page. Compare previews use 130, or 160 from a width of
			// 1000 upward; all other documents use 142.
			if (isComparePreview) {
				if (width < 1000)
					table1.setWidth(130);
				else
					table1.setWidth(160);
			} else
				table1.setWidth(142);

			Cell footerTimeZoneLableCell = new Cell();
			footerTimeZoneLableCell.setHorizontalAlignment(Element.ALIGN_LEFT);

			footerTimeZoneLableCell.setBorder(0);
			footerTimeZoneLableCell.setBorder(Rectangle.UNDEFINED);
			footerTimeZoneLableCell.setBorderColor(Color.white); 
			footerTimeZoneLableCell.addElement(returnPara(timeString, "", font1));

			Cell cell1 = new Cell();
			cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell1.setBorder(0);
			cell1.setBorder(Rectangle.UNDEFINED);
			cell1.setBorderColor(Color.white);
			cell1.addElement(returnPara(testName, "", font1));	

			// Both values are needed to format the time in the requested zone as "dd-MM-yyyy HH-mm
			// (zone)". Otherwise the local time is used with the system zone text.
			if ((timeZoneFormat != null) && (timezone != null)) {
				time = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(timeZoneFormat)) + " (" + timezone + ")";
			} else {
				time = dateFormat.format(new Date()) + ExecutionDateTime.getSystemTimeZoneInStr();
			}

			Cell cell2 = new Cell();
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setBorder(0);
			cell2.setBorder(Rectangle.UNDEFINED);
			cell2.setBorderColor(Color.white);
			cell2.addElement(returnPara(time, "", font1));

			p = returnPara("Page", "", font1);

			RtfPageNumber pn = new RtfPageNumber();
			p.add(pn);

			Cell cell3 = new Cell();
			cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell3.setBorder(0);
			cell3.setBorder(Rectangle.UNDEFINED);
			cell3.setBorderColor(Color.white);
			cell3.addElement(p);

			table1.addCell(cell1);
			table1.addCell(cell2);
			table1.addCell(cell3);
			// A fourth cell in this three-column table wraps onto a second footer row.
			if (timezone != null) {
				table1.addCell(footerTimeZoneLableCell);
			}

			table1.setBackgroundColor(Color.WHITE);
			RtfHeaderFooterGroup footer = new RtfHeaderFooterGroup();
			footer.setHeaderFooter(new RtfHeaderFooter(table1), 2);
			footer.setHeaderFooter(new RtfHeaderFooter(table1), 4);

			// This sets the footer on the static document, so that document must already exist.
			// generateWordDoc calls this before document.open() so the footer applies from the
			// first page.
			document.setFooter(footer);

		} catch (Exception ex) {
			Log.stackTraceLog(className, "setFooter", "", "", "Exception", ex);
		}

	}

	public static String generateWordDocFromCompare(String dashName, String storeLocal, String storageFile, String[] chartTitle1, String variables1, String[][] data1, int columnSize1,
			String skipColumns1, String[] chartTitle2, String variables2, String[][] data2, int columnSize2, String skipColumns2, String netstromLogoImagePath, 
			String trendAnalysisImgPath, String activeDC, String timeZoneFormat, String timezone) {

		isFromCompare = true;
		WordDoc.activeDC = activeDC;
		return generateWordDoc(dashName, storeLocal, storageFile, chartTitle1, variables1, data1, columnSize1, skipColumns1, chartTitle2, variables2, data2, columnSize2, skipColumns2, netstromLogoImagePath, trendAnalysisImgPath, timeZoneFormat, timezone);

	} 

	public static String generateWordDoc(String dashName, String storeLocal, String storageFile, String[] chartTitle1, String variables1, String[][] data1, int columnSize1, String skipColumns1,
			String[] chartTitle2, String variables2, String[][] data2, int columnSize2, String skipColumns2, String netstromLogoImagePath, String trendAnalysisImgPath, String timeZoneFormat, String timezone) {
		Log.debugLogAlways(className, "generateWordDoc", "", "", "Method Called");
		String wordDocFile = "";
		Table logoTable = null;
		Boolean isSaveInDirectoryPath = false;
		try {
			FileOutputStream outputFile = null;
			// An empty storeLocal writes to storageFile and returns that full path. Otherwise the
			// file is written under commonFilePath, and only its name is returned.
			if (storeLocal.equals("")) {
				wordDocFile = storageFile;
				outputFile = new FileOutputStream(wordDocFile);	
				isSaveInDirectoryPath = false;
			} else {
				// counter is static and grows with every call, so repeated exports of the same
				// dashboard get distinct names, such as "Dash1.rtf" and then "Dash2.rtf".
				wordDocFile = dashName + counter + ".rtf";
				outputFile = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + wordDocFile);
				isSaveInDirectoryPath = true;
				counter++;
			}

			// A4 in landscape orientation.
			Rectangle pagesize = new Rectangle(PageSize.A4.rotate());
			document = new Document(pagesize);
			document.setPageSize(pagesize);
			Image netstromDownloadedLogo = null;
			RtfWriter2.getInstance(document, outputFile);
			document.setMargins(10, 10, 3, 3);
			setFooter(dashName, 0, false, timezone, timeZoneFormat);
			if (data1 != null) {

				document.open();

				// Use the default logo unless a logo image path was given
				if (netstromLogoImagePath.equals(""))
					netstromDownloadedLogo = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				else
					netstromDownloadedLogo = Image.getInstance(netstromLogoImagePath);

				String trendAnalysisImagePath = null;
				File imageDir = new File(trendAnalysisImgPath);
				// listFiles gives null when the path is not a readable directory, and the trend
				// scan is then skipped.
				File[] listOfFiles = imageDir.listFiles();

				Boolean isTrendReport = false;
				if(listOfFiles != null) {	
					for(int j = 0; j < listOfFiles.length; j++) {
						if(listOfFiles[j].getName().startsWith("Trend_Analysis_")) {
							isTrendReport = true;
							break;
						}
					}
				}
				// Any file starting with "Trend_Analysis_" switches the title to "Trend Compare
				// Report".
				if(isTrendReport)
					logoTable = returnLogoTable(netstromDownloadedLogo, "Trend Compare Report", isSaveInDirectoryPath);
				else
					logoTable = returnLogoTable(netstromDownloadedLogo, dashName, isSaveInDirectoryPath);
				document.add(logoTable);

				if(listOfFiles != null) {	
					for(int j = 0; j < listOfFiles.length; j++) {
						if(listOfFiles[j].getName().startsWith("Trend_Analysis_")) {
							trendAnalysisImagePath = trendAnalysisImgPath + "/" + listOfFiles[j].getName();
							Image trendAnalysisImg = Image.getInstance(trendAnalysisImagePath);

							// Images wider than 1200 are redrawn at 1300 x 600 into temp1.jpg in
							// the same folder, which is overwritten for each such image. Type 1 is
							// BufferedImage.TYPE_INT_RGB, which has no alpha channel for the JPEG
							// writer to reject.
							if(trendAnalysisImg.width() > 1200) {
								BufferedImage img = ImageIO.read(new File(trendAnalysisImgPath + "/" + listOfFiles[j].getName()));
								BufferedImage testImage = new BufferedImage(1300, 600, 1);
								Graphics2D graph = testImage.createGraphics();	
								graph.drawImage(img, 0, 0, 1300, 600,  null);
								ImageIO.write(testImage, "JPG", new File(trendAnalysisImgPath + "/" + "temp1.jpg"));
								trendAnalysisImg = Image.getInstance(trendAnalysisImgPath + "/" + "temp1.jpg");
							}

							try {
								Table table1 = new Table(1);  
								Cell cell0 = new Cell();
								cell0.addElement(trendAnalysisImg);
								table1.setWidth(100);
								table1.addCell(cell0);
								document.add(table1);
							} catch (Exception ex) {
								Log.stackTraceLog(className, "returnLogoTable", "", "", "Exception", ex);
								// On failure the method returns null instead of the file name.
								return null;
							}	
						}
					}
				}

				returnDocument(chartTitle1, variables1, data1, columnSize1, skipColumns1, tableCellAlignmentArray, cellWidth);
				// The document is closed after the last table written, so it is closed here only
				// when no second table follows.
				if (data2 == null)
					document.close();
			} 
			if (data2 != null) {
				returnDocument(chartTitle2, variables2, data2, columnSize2, skipColumns2, secondTableCellAlignArr, cellWidthSecond);
				Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
				document.close();
			}
			// Resets the static alignment and width arrays so that settings made for one document
			// do not carry into the next.
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateWordDoc", "", "", "Exception", e);
		}
		return wordDocFile;
	}

}
