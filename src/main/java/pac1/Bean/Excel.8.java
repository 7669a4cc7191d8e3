package pac1.Bean;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Provides methods for generating <code>.xls</code> files of reports.
 */
public class Excel {

    /**
     * These statics hold the state of the report being built. Each call to
     * generateExcelHierarchical replaces workbook, sheetCell and the row counter i, and resets the
     * width and alignment arrays before writing.
     */
    static Workbook workbook = null;
    static String className = "Excel";
    static Sheet sheetCell = null;
    static int i = 0;
    static int secondHeader = 0;
    static int increment = 0;
    static String arrSkip[] = null;
    static int colCountForFirstNew;
    static int colCountForSecondNew;
    static String strImageName = "";
    static String title = "";
    /**
     * The number is appended to file names in the common folder and goes up after each such file.
     * For a caption X, the first file is X1.xls and the next X2.xls.
     */
    static int counter = 1;
    static CellStyle evenRowcellStyle = null;
    static CellStyle oddRowcellStyle = null;
    static Font tableFont = null;
    static Font paraFont = null;
    static Font paraFontBI = null;
    static Font paraFontI = null;
    static String pageName = null;
    static String hostName = null;
    static int fillRowNum = 9;
    static int fillColNum = 2;
    static String[] arrPageNames = null;
    static String[] arrHostNames = null;
    static int colCounter = 0;
    static int cellWidthCounter = 0;
    static String[] tableCellAlignmentArray = new String[]{};
    static int[] cellWidth = new int[]{};
    static int firstRowColumnLength = 0;
    static String[] alignCell = new String[]{""};
    static String[] secondTableCellAlignArr = new String[]{};
    static int[] cellWidthSecond = new int[]{};

    private static int getFillRowNum() {
        return fillRowNum;
    }

    private static void setFillRowNum(int fillRowNum) {
        Excel.fillRowNum = fillRowNum;
    }

    private static int getFillColNum() {
        return fillColNum;
    }

    private static void setFillColNum(int fillColNum) {
        Excel.fillColNum = fillColNum;
    }

    private static String getPageName() {
        return pageName;
    }

    private static void setPageName(String pageName) {
        Excel.pageName = pageName;
    }

    private static String getHostName() {
        return hostName;
    }

    private static void setHostName(String hostName) {
        Excel.hostName = hostName;
    }

    /**
     * Returns the index of the given page name in the page name list, or -1 if absent.
     */
    private static int getRowForPage(String page) {
        int row = -1;
        for (int idx = 0; idx < arrPageNames.length; idx++) {
            if (arrPageNames[idx].trim().equals(page.trim())) {
                row = idx;
                break;
            }
        }
        return row;
    }

    /**
     * Returns the index of the given host name in the host name list, or -1 if absent.
     */
    private static int getColForHost(String host) {
        int col = -1;
        for (int idx = 0; idx < arrHostNames.length; idx++) {
            if (arrHostNames[idx].trim().equals(host.trim())) {
                col = idx;
                break;
            }
        }
        return col;
    }

    /**
     * Creates a bold 8 point font in the given workbook; returns null on failure.
     */
    static public Font fontFactory(Workbook fbook) {
        try {
            java.awt.Font thisFont = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 8);
            Font font = fbook.createFont();
            font.setFontName(thisFont.getName());
            font.setItalic(thisFont.isItalic());
            // 700 is the bold weight and 400 the normal one. Returns null if the font cannot be
            // created.
            font.setBoldweight(thisFont.isBold() ? (short) 700 : (short) 400);
            font.setFontHeightInPoints((short) thisFont.getSize());
            font.setUnderline(org.apache.poi.ss.usermodel.Font.U_NONE);
            return font;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Generates an <code>.xls</code> file for a hierarchical report.
     * @param caption               Caption of the excel file
     * @param commonPath            Empty to write to outputFilePath, otherwise the file is written to the common file path
     * @param outputFilePath        Path for the excel file to be generated
     * @param paragraph             Introductory paragraph
     * @param data                  Data for first table (first row holds the report information)
     * @param nColumn               First table column count
     * @param firstSkipCol          Columns to be excluded from rendering (first table)
     * @param secondTableHeader     Data for second table header
     * @param secondTableData       Data for second table body
     * @param secondColumnCount     Second table column count
     * @param secondSkipCol         Columns to be excluded from rendering (second table)
     * @param strImageName          Image name; when not empty, rows are reserved for the image
     * @param strBHReason           When not null, a note about non business hours is added
     * @param strTimeZone           Time zone
     * @param strTestPassword       Text shown after the generation time; surrounding parentheses are removed
     * @return                      Name/path of the excel file generated, empty on failure
     */
    public static String generateExcelHierarchical(String caption, String commonPath, String outputFilePath, String[] paragraph, String data[][],
            int nColumn, String firstSkipCol, String[] secondTableHeader,
            String[][] secondTableData, int secondColumnCount, String secondSkipCol,
            String strImageName, String strBHReason, String strTimeZone, String strTestPassword) {
        Log.debugLog(className, "generateExcelHierarchical", "", "", "Method Called");

        Excel.strImageName = strImageName;
        // "(abc)" becomes "abc", and only when both brackets are present. The end note adds its
        // own parentheses, so the text shows as (abc).
        if (strTestPassword != null && strTestPassword.startsWith("(") && strTestPassword.endsWith(")")) {
            strTestPassword = strTestPassword.substring(1, strTestPassword.length() - 1);
        }

        FileOutputStream out = null;
        int currenyCol = 0;
        String trimmedCaption = rptUtilsBean.trimQuery(caption.replaceAll(":", "-"));
        String trimmedFileName;
        // Row 0 of data is the report information and the rest is the table body. The body width
        // comes from data[1], so data needs at least two rows, and no later row may be longer than
        // data[1]. This runs before the try block, so a failure here reaches the caller instead of
        // returning "".
        String[][] data2D = new String[data.length - 1][data[1].length];
        for (int i = 1; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                data2D[i - 1][j] = data[i][j];
            }
        }
        // The skip list is "|"-separated. An empty list becomes the single marker "-1", meaning
        // nothing is skipped. For example, 8 columns with "2|5" leave 6 visible.
        arrSkip = PDF.split(firstSkipCol, "|");
        if (firstSkipCol.equals("")) {
            arrSkip = new String[1];
            arrSkip[0] = "-1";
        }
        int totalColumns = nColumn;
        if (!arrSkip[0].equals("-1")) {
            nColumn = nColumn - arrSkip.length;
        }
        // A visible count of 3 or less is raised to 5. This count sets the merge widths and the
        // alignCell size, but not how many data columns are read: 4 columns with one skipped gives
        // 5 here.
        if (nColumn <= 3) {
            nColumn = 5;
        }
        colCountForFirstNew = totalColumns;

        int len = data2D.length;
        if (secondTableData != null) {
            int secondVisibleColumns = secondTableData[0].length - PDF.split(secondSkipCol, "|").length;
        }

        // The statics keep their values from the previous report, so the per-report counters start
        // again here.
        secondHeader = 0;
        increment = 0;
        title = trimmedCaption;
        Excel.i = 0;
        String filePath = "";

        try {
            // commonPath is only tested for being empty. When it is not empty, the file goes to
            // the configured commonFilePath folder and only the file name is returned.
            if (commonPath.equals("")) {
                filePath = outputFilePath;
                File oldFile = new File(filePath);
                // An existing file is deleted before the stream is opened, so the report replaces
                // it.
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                out = new FileOutputStream(filePath);
            } else {
                trimmedFileName = trimmedCaption + "" + counter + ".xls";
                File oldFile = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + trimmedFileName);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                out = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + trimmedFileName);
                filePath = trimmedFileName;
                counter++;
            }
            workbook = new XSSFWorkbook();
            Excel.setDefaultWorkBookCellStyles(true);
            // Excel limits sheet names to 31 characters, so the caption is cut to 30.
            Sheet sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(trimmedCaption, 30));

            Excel.sheetCell = sheet;
            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));

            Excel.evenRowcellStyle = workbook.createCellStyle();
            Excel.oddRowcellStyle = workbook.createCellStyle();
            sheet.createDrawingPatriarch();

            Excel.setLogoCellHierarchical(sheet);
            // The logo occupies row 0, so the heading goes on row 1. The merge below is fixed to
            // row 1 for that reason.
            Excel.i++;
            // 5500 units are 5500/256, about 21 characters. This default applies only when no
            // widths are preset in cellWidth.
            if (cellWidth.length == 0) {
                for (int m = 0; m < totalColumns; m++) {
                    sheet.setColumnWidth((short) m, 5500);
                }
            }
            // Heading Starts here
            int s = Excel.i;
            XSSFCellStyle heading = (XSSFCellStyle) workbook.createCellStyle();
            int w = Excel.i;
            Cell cell = createHSSFCell(sheet, trimmedCaption, Excel.i++, currenyCol);
            org.apache.poi.ss.usermodel.Row row = sheet.getRow(w);
            if (row == null) {
                row = sheet.createRow(w);
            }
            formatCellHierarchical(cell, false, heading, row);
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 10));
            // Heading Ends here

            Excel.i++;

            if (paragraph != null) {
                paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
                paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
                paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));
                XSSFCellStyle heading2 = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle heading3 = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle heading4 = (XSSFCellStyle) workbook.createCellStyle();

                for (int k = 0; k < paragraph.length; k++) {
                    s = Excel.i;
                    Cell paraCell = createHSSFCell(sheet, paragraph[k], Excel.i++, 0);
                    // The first line uses flag 0 and the last uses flag 2. A single line counts as
                    // the first, because k == 0 is tested before the last-line case. Each line is
                    // merged across the visible columns.
                    if (k == 0) {
                        formatParaCellHierarchical(paraCell, heading3, 0);
                    } else if (k == paragraph.length - 1) {
                        formatParaCellHierarchical(paraCell, heading4, 2);
                    } else {
                        formatParaCellHierarchical(paraCell, heading2, 1);
                    }
                    sheet.addMergedRegion(new CellRangeAddress(s, s, 0, nColumn - 1));
                }
                Excel.i++;
            }

            if (!Excel.strImageName.equals("")) {
                ClientAnchor anchor = new XSSFClientAnchor(0, 0, 0, 255, 0, (Excel.i + 1), 10, 29);
                anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
                Excel.i++;
            }

            // Reserve rows for the image
            if (!Excel.strImageName.equals("")) {
                if (paragraph != null) {
                    // The 29 reserved rows are reduced by the paragraph line count. For example, i
                    // = 6 with 2 lines gives 33.
                    Excel.i = (Excel.i + 29) - paragraph.length;
                } else {
                    Excel.i = Excel.i + 29;
                }
            }

            int k = Excel.i;
            int i;
            int j;
            alignCell = new String[nColumn];
            XSSFCellStyle styleForRed = (XSSFCellStyle) workbook.createCellStyle();
            styleForRed.setFillForegroundColor(new XSSFColor(new Color(255, 0, 0)));
            // data[0] needs at least eight entries, because entry 7 is read while j is 2. Each
            // entry gets its own row in column 0. Entries 3 and 7 take no row. Entry 9 equal to
            // "NA" and any entry past 9 give a row with empty text. A ten-entry info row uses
            // eight rows.
            for (j = 0; j < data[0].length; j++) {
                String value = "";
                if (j == 0) {
                    value = "Report time Period : " + data[0][j];
                }
                if (j == 1) {
                    value = "Metrices sources : " + data[0][j];
                }
                if (j == 2 && data[0][7].equalsIgnoreCase("true")) {
                    value = "Session Time Period : " + data[0][j];
                }
                if (j == 2 && !data[0][7].equalsIgnoreCase("true")) {
                    value = "Test Time Period : " + data[0][j];
                }
                if (j == 3) {
                    continue;
                }
                if (j == 4) {
                    value = "View by : " + data[0][j];
                }
                if (j == 5) {
                    value = "Environment Name : " + data[0][j];
                }
                if (j == 6) {
                    value = "Report name : " + data[0][j];
                }
                if (j == 7) {
                    continue;
                }
                if (j == 8) {
                    value = "Test Run : " + data[0][j];
                }
                if (j == 9 && !data[0][9].equalsIgnoreCase("NA")) {
                    value = "Meta Data : " + data[0][j];
                }

                org.apache.poi.ss.usermodel.Row headerRow = sheet.getRow(k);
                if (headerRow == null) {
                    headerRow = sheet.createRow(k);

                }
                headerRow.setRowStyle(styleForRed);
                // Width is 256 units per character plus two characters of padding, capped at
                // 10000. For example, 30 characters give 8192 and 50 characters give 10000. The
                // width goes to column j, while the text always goes into column 0.
                sheet.setColumnWidth(j, 256 * (value.length() + 2) > 10000 ? 10000 : 256 * (value.length() + 2));
                try {
                    createHSSFCell(sheet, value, k, currenyCol).setCellStyle(styleForRed);
                } catch (Exception e) {
                    Log.stackTraceLog(className, "generateExcelHierarchical", "", "", "Exception", e);
                }
                cellWidthCounter++;
                k = k + 1;
            }

            // These merges use fixed rows 3 to 9. They line up with the info entries only when the
            // block starts at row 3 (logo row 0, heading row 1, one blank row), which holds only
            // with no paragraph and no image. Row 7 is left unmerged.
            sheet.addMergedRegion(new CellRangeAddress(3, 3, 0, 2));
            sheet.addMergedRegion(new CellRangeAddress(4, 4, 0, 1));
            sheet.addMergedRegion(new CellRangeAddress(5, 5, 0, 2));
            sheet.addMergedRegion(new CellRangeAddress(6, 6, 0, 1));
            sheet.addMergedRegion(new CellRangeAddress(8, 8, 0, 1));
            sheet.addMergedRegion(new CellRangeAddress(9, 9, 0, 1));

            // Eight is the number of rows written for a ten-entry info row. The tables themselves
            // are placed by k.
            Excel.i += 8;
            int index = 0;
            // Skip matching assumes firstSkipCol lists ascending column numbers: index only moves
            // on a match and wraps to 0 after the last entry, so "5|2" never skips column 2. The
            // "-1" marker never matches, so every column is drawn. A non-numeric entry throws
            // NumberFormatException, which the outer catch turns into an empty return.
            for (i = 0; i < len; i++) {
                int colIndex = 0;
                colCounter = 0;
                cellWidthCounter = 0;
                for (j = 0; j < colCountForFirstNew; j++) {
                    if (arrSkip.length > 0) {
                        if (j != Integer.parseInt(arrSkip[index]) && colIndex < nColumn) {
                            // A body row shorter than the column index gets a single space, so the
                            // table keeps its shape. Even and odd body rows alternate between the
                            // two styles.
                            if (data2D[i].length <= j) {
                                Excel.createAndFormatTableCellHierarchical(" ", i, colIndex, sheet, k, evenRowcellStyle, nColumn);
                            } else {
                                if (i % 2 == 0) {
                                    Excel.createAndFormatTableCellHierarchical(data2D[i][j], i, colIndex, sheet, k, evenRowcellStyle, nColumn);
                                } else {
                                    Excel.createAndFormatTableCellHierarchical(data2D[i][j], i, colIndex, sheet, k, oddRowcellStyle, nColumn);
                                }
                            }
                            colIndex++;
                            cellWidthCounter++;
                        } else {
                            index++;
                            if (index > arrSkip.length - 1) {
                                index = 0;
                            }
                        }
                    }
                }
                k++;
            }
            Excel.setTableEndRowHierarchical(sheet, k, nColumn);
            // Row 0 is merged across nColumn + 1 columns.
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, nColumn));
            if (secondTableData == null) {
                XSSFCellStyle heading1 = (XSSFCellStyle) workbook.createCellStyle();
                // Three blank rows separate the table from the end note.
                k = k + 4;
                // cell is the heading cell. Java's TimeZone falls back to GMT for an unknown zone
                // id.
                String endNote = "End of '" + cell + "'  (report generated on " + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(strTimeZone)) + " (" + strTestPassword + ")).";
                i = i + 1;
                Excel.createAndFormatCellHierarchical(endNote, i + 1, currenyCol, sheet, k, heading1);
                sheet.addMergedRegion(new CellRangeAddress(k, k, 0, nColumn));

                k++;

                if (strBHReason != null) {

                    i = i + 1;
                    Excel.createAndFormatCellHierarchical("NOTE : This report contains Non Business Hours and the data of Non Business Hours are excluded from the report.", i + 3, currenyCol, sheet, k, heading1);
                    sheet.addMergedRegion(new CellRangeAddress(k, k, 0, nColumn));

                }
            }
            // Second table handle start here
            int nRows2 = 0;
            if (secondTableData != null) {
                // The second table replaces arrSkip with its own list, and the second list stays
                // in arrSkip after the call.
                arrSkip = null;
                arrSkip = PDF.split(secondSkipCol, "|");
                if (secondSkipCol.equals("")) {
                    arrSkip = new String[1];

                    arrSkip[0] = "-1";
                }
                if (!arrSkip[0].equals("-1")) {
                    int secondVisibleColumns = secondColumnCount - arrSkip.length;
                }
                colCountForSecondNew = secondColumnCount;

                nRows2 = secondTableData.length;
                Excel.drawSecondTableHierarchical(k, secondColumnCount, nRows2, sheet, secondTableHeader, secondTableData);
            }
            // Second table handle end here
            Excel.tableCellAlignmentArray = new String[]{};
            Excel.cellWidth = new int[]{};
            Excel.secondTableCellAlignArr = new String[]{};
            Excel.cellWidthSecond = new int[]{};
            Excel.firstRowColumnLength = 0;
            workbook.write(out);
        } catch (IOException ioe) {
            filePath = "";
        } catch (Exception e) {
            filePath = "";
        } finally {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            } catch (IOException ioe) {
                Log.stackTraceLog(className, "generateExcelHierarchical", "", "", "Exception", ioe);
            }
        }
        return filePath;
    }

    /**
     * Places the logo image at the top left corner of the sheet.
     *
     * @param sheet
     */
    private static void setLogoCellHierarchical(Sheet sheet) {
        Log.debugLog(className, "setLogoCellHierarchical", "", "", "Method Called");
        try {
            Drawing drawing = sheet.createDrawingPatriarch();

            org.apache.poi.ss.usermodel.Row row = sheet.getRow(0);
            if (row == null) {
                row = sheet.createRow((short) 0);
            }
            // Row heights are in twentieths of a point: 900 is 45 points.
            row.setHeight((short) 900);
            CreationHelper helper = workbook.getCreationHelper();
            ClientAnchor client = helper.createClientAnchor();
            client.setCol1(0);

            client.setRow1(0);
            // If the logo cannot be read, the error is logged and the sheet has no logo. The
            // report is still generated.
            FileInputStream fsIP = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");  //Read the logo image
            byte[] bytes = IOUtils.toByteArray(fsIP);
            int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
            fsIP.close();
            Picture pict = drawing.createPicture(client, pictureIdx);
            // The picture is scaled relative to its own size: 1.2 wide and 0.9 high. The stats
            // sheet uses 0.4 wide.
            pict.resize(1.2, 0.9);
        } catch (Exception e) {
            Log.stackTraceLog(className, "setLogoCellHierarchical", "", "", "Exception", e);
        }
    }

    /**
     * Places the logo image at the top left corner of a stats sheet.
     *
     * @param sheet
     */
    private static void setLogoCellStats(Sheet sheet) {
        Log.debugLog(className, "setLogoCellStats", "", "", "Method Called");
        try {
            Drawing drawing = sheet.createDrawingPatriarch();

            org.apache.poi.ss.usermodel.Row row = sheet.getRow(0);
            if (row == null) {
                row = sheet.createRow((short) 0);
            }
            row.setHeight((short) 900);
            CreationHelper helper = workbook.getCreationHelper();
            ClientAnchor client = helper.createClientAnchor();
            client.setCol1(0);

            client.setRow1(0);
            FileInputStream fsIP = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");  //Read the logo image
            byte[] bytes = IOUtils.toByteArray(fsIP);
            int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
            fsIP.close();
            Picture pict = drawing.createPicture(client, pictureIdx);
            pict.resize(0.4, 0.9);
        } catch (Exception e) {
            Log.stackTraceLog(className, "setLogoCellStats", "", "", "Exception", e);
        }
    }

    /**
     * Method formatLogoCellHierarchical.
     *
     * @param cell Cell
     * @param thisFont Font
     */
    public static void formatLogoCellHierarchical(Cell cell, java.awt.Font thisFont) {
        Log.debugLog(className, "formatLogoCellHierarchical", "", "", "Method Called");
        try {
            XSSFCellStyle style = (XSSFCellStyle) workbook.createCellStyle();

            org.apache.poi.ss.usermodel.Font font = createHSSFFont(thisFont);
            style.setWrapText(false);

            style.setAlignment(style.ALIGN_LEFT);
            style.setAlignment(style.ALIGN_LEFT);
            java.awt.Color tempColor = NSColor.titleStripColor();
            // Only the red, green and blue values are copied, so alpha is dropped.
            java.awt.Color col = new java.awt.Color(tempColor.getRed(), tempColor.getGreen(), tempColor.getBlue());
            XSSFColor color = new XSSFColor(col);
            ((XSSFFont) font).setColor(color);
            style.setFont(font);

            ((XSSFCellStyle) style).setVerticalAlignment((VerticalAlignment.CENTER));

            cell.setCellStyle(style);
        } catch (Exception e) {
            Log.stackTraceLog(className, "formatLogoCellHierarchical", "", "", "Exception", e);
        }
    }

    /**
     * Method formatCellHierarchical.
     *
     * @param cell Cell
     * @param header boolean
     * @param cellStyle XSSFCellStyle
     * @param row org.apache.poi.ss.usermodel.Row
     */
    public static void formatCellHierarchical(Cell cell, boolean header, XSSFCellStyle cellStyle, org.apache.poi.ss.usermodel.Row row) {
        XSSFCellStyle style = null;
        Font font = null;
        try {
            // The caller's style object is changed in place, so each cell needs its own style
            // object. Otherwise one cell's settings change another.
            style = cellStyle;

            style.setFillForegroundColor(new XSSFColor(new Color(220, 246, 248)));

            style.setAlignment(style.ALIGN_CENTER);
            style.setFillPattern(style.SOLID_FOREGROUND);

            if (header) {
                // 375 is 18.75 points for header rows. Other rows get 620, which is 31 points.
                row.setHeight((short) 375);
                font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 9));
                style.setBorderTop((style.BORDER_THIN));
                ((XSSFCellStyle) style).setVerticalAlignment(VerticalAlignment.CENTER);
                style.setBorderBottom((style.BORDER_THICK));
                style.setBottomBorderColor((short) 48);
                style.setBorderLeft((style.BORDER_THIN));
                style.setBorderRight((style.BORDER_THIN));

                String tempStr = "";
                if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                    tempStr = Double.toString(cell.getNumericCellValue());
                } else {
                    tempStr = cell.getStringCellValue();
                }
                // Numeric values are right aligned, others left aligned
                try {
                    tempStr = tempStr.replace(",", "");
                    Double.parseDouble(tempStr);
                    style.setAlignment(style.ALIGN_RIGHT);
                } catch (Exception e) {

                    style.setAlignment(style.ALIGN_LEFT);
                }

                style.setWrapText(true);

                style.setAlignment(style.ALIGN_CENTER);
                ((XSSFCellStyle) style).setVerticalAlignment(VerticalAlignment.CENTER);
                cell.setCellStyle(style);
                style.setFillForegroundColor(new XSSFColor(new Color(79, 129, 190)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) font).setColor(new XSSFColor(new Color(255, 255, 255)));
            } else {
                row.setHeight((short) 620);

                font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 16));
                style.setWrapText(false);

                style.setAlignment(style.ALIGN_LEFT);
                ((XSSFCellStyle) style).setVerticalAlignment(VerticalAlignment.CENTER);
                style.setFillForegroundColor(new XSSFColor(new Color(248, 251, 255)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) font).setColor(new XSSFColor(new Color(79, 129, 190)));
            }
            style.setFont(font);
            cell.setCellStyle(style);
        } catch (Exception e) {
            Log.stackTraceLog(className, "formatCellHierarchical", "", "", "Exception", e);
        }
    }

    /**
     * Method formatParaCellHierarchical.
     *
     * @param cell Cell
     * @param style XSSFCellStyle
     * @param flag int: 0 for the first line, 1 for middle lines, otherwise the last line
     */
    public static void formatParaCellHierarchical(Cell cell, XSSFCellStyle style, int flag) {
        Log.debugLog(className, "formatParaCellHierarchical", "", "", "Method Called");
        // paraFont, paraFontBI and paraFontI must be created first. If they are missing, the
        // exception is caught and logged, and the cell keeps its previous style. The fonts are
        // shared, so setting their colour affects every cell that uses them.
        try {
            ((XSSFCellStyle) style).setVerticalAlignment(VerticalAlignment.CENTER);
            if (flag == 1) {
                style.setFillForegroundColor(new XSSFColor(new Color(255, 255, 255)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) paraFont).setColor(new XSSFColor(new Color(0, 0, 0)));
                style.setFont(paraFont);
            } else if (flag == 0) {
                style.setFillForegroundColor(new XSSFColor(new Color(242, 242, 242)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) paraFontBI).setColor(new XSSFColor(new Color(79, 129, 190)));
                style.setFont(paraFontBI);
            } else {
                style.setFillForegroundColor(new XSSFColor(new Color(219, 229, 241)));
                style.setFillPattern(style.SOLID_FOREGROUND);
                ((XSSFFont) paraFontI).setColor(new XSSFColor(new Color(0, 0, 0)));
                style.setFont(paraFontI);
            }

            style.setAlignment(style.ALIGN_LEFT);
            cell.setCellStyle(style);
        } catch (Exception e) {
            Log.stackTraceLog(className, "formatParaCellHierarchical", "", "", "Exception", e);
        }
    }

}
