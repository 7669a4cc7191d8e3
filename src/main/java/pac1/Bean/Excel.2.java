package pac1.Bean;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

// Builds Excel workbooks for reports: logo, title, paragraphs, images, tables and cell styles.
public class Excel {
    /**
     * State is static and shared by every call. Excel.i is the row cursor that each layout step
     * advances.
     */
    static Workbook workbook = null;
    static String className = "Excel";
    static Sheet sheetCell = null;
    static int i = 0;
    static int secondHeader = 0;
    static int increment = 0;
    static String[] arrSkip = null;
    static int colCountForFirstNew;
    static int colCountForSecondNew;
    static String strImageName = "";
    static String title = "";
    static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy HH:mm");
    static int counter = 1;
    static CellStyle evenRowcellStyle = null;
    static CellStyle oddRowcellStyle = null;
    static Font tableFont = null;
    static Font paraFont = null;
    static Font paraFontBI = null;
    static Font paraFontI = null;
    static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
    static String[][] arrExcelPattern = {{}, {}};
    static int currentTableIndex = 0;
    public static boolean isFromCompare = false;
    static int imageIndex = 0;
    static int dataIndex = 0;
    static XSSFCellStyle formatCellcellStyle = null;
    static int colCounter = 0;
    static int cellWidthCounter = 0;
    static String[] tableCellAlignmentArray = {};
    static int[] cellWidth = {};
    static int firstRowColumnLength = 0;
    static String[] alignCell = {""};
    static String[] secondTableCellAlignArr = {};
    static int[] cellWidthSecond = {};
    static int[] colArray = {};
    public static String Filter = "";

	static String trendImagePath = "";
	static String[] imgChartArr = null;
	static boolean isFromTrend = false;
	static String zoneId1 = null;
	static String zoneUnit1 = null;
	static String xlsExtension = "null";

    /**
     * Generates an Excel file with the report's paragraphs, images and tables.
     *
     * @param sTitle       Title of report
     * @param runContextID Empty to write to the given path, otherwise the file goes to the common file path
     * @param testrun      Path of the generated excel file when runContextID is empty
     * @return Returns name of generated excel file, or empty string on error
     */

    public static String generateExcel(String sTitle, String runContextID, String testrun) {
        final String methodName = "generateExcel";
        Log.debugLog(className, methodName, "", "", "Method Called");
        FileOutputStream fileout = null;
        Sheet sheet;
        Drawing drawing;
        String fileName = "";
        try {
            sTitle = rptUtilsBean.trimQuery(sTitle);

            imageIndex = 0;
            dataIndex = 0;

            title = sTitle;
            Excel.i = 0;
            // An empty runContextID writes straight to the given path, and an existing file there
            // is replaced.
            if (runContextID.equals("")) {
                fileName = testrun;
                File file = new File(testrun);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(testrun);
            } else {
                String excelName;
                if (sTitle.startsWith("Network Logs Report")) {
                    // Uses the text after the first colon. Example: "Network Logs Report: 42" with
                    // counter 1 gives "NetworkLogs_TR42_1.xls".
                    excelName = sTitle.split(":")[1].trim();
                    String rawFileName = "NetworkLogs_TR" + excelName + "_" + counter + ".xls";
                    fileName = rawFileName;
                } else if (xlsExtension != "null") {
                    fileName = sTitle + counter + xlsExtension;
                } else {

                    fileName = sTitle + counter + ".xls";
                }
                File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                // counter is appended to names in the common folder so repeated exports of one
                // title get distinct files. It advances only on this path.
                counter++;
            }

            workbook = new HSSFWorkbook();
            setDefaultWorkBookCellStyles(false);

            // Excel rejects sheet names longer than 31 characters, so the title is cut to fit.
            sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(sTitle, 30));
            CellRangeAddress region = new CellRangeAddress(1, 1, 0, 15);
            sheet.addMergedRegion(region);
            sheetCell = sheet;

            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
            paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));

            evenRowcellStyle = workbook.createCellStyle();
            oddRowcellStyle = workbook.createCellStyle();

            // One drawing patriarch is created per sheet and shared by the logo and all images.
            drawing = sheet.createDrawingPatriarch();

            setDorrerioLogoCell(sheet, drawing);
            int columns = 0;
            colArray = new int[arrExcelPattern.length];
            for (int i = 0; i < arrExcelPattern.length; i++) {
                for (int j = 0; j < arrExcelPattern[i].length; j++) {
                    if ((arrExcelPattern[i][j].trim() == "table")) {
                        getMaximumCellLength();
                    }

                }

            }
            // columns ends as the widest table found, or 0 when colArray is empty.
            for (int k = 0; k < colArray.length; k++) {
                if (colArray[k] > columns) {
                    columns = colArray[k];
                }
            }
            Excel.i++;
            //generate title and paragraph
            generateParagraph(sheet, sTitle, columns);
            Excel.i++;

            dataIndex = 0;
            int startRow = 0;
            int endRow = 9;
            int nextRowNum = 0;
            int tableIndex = 0;
            // The local i shadows the static row cursor, which is why the cursor is written as
            // Excel.i inside this loop.
            for (int i = 0; i < arrExcelPattern.length; i++) {
                // 1 when the last element of the pattern row was an image, 2 when it was a table
                int lastFilled = 0;
                for (int j = 0; j < arrExcelPattern[i].length; j++) {
                    if (arrExcelPattern[i][j].trim() == "image") {
                        Excel.i++;
                        // When data tables follow, the first image spans rows 0-5 instead of 0-9.
                        // Each later image takes the next 9 rows, e.g. 0-5, 5-14, 14-23.
                        if (arrDataList.size() > 0 && endRow == 9) {
                            endRow = 5;
                        }
                        generateImage(drawing, startRow, endRow);
                        startRow = endRow;
                        endRow = endRow + 9;
                        Excel.i += 2;
                        lastFilled = 1;
                    }
                    if (arrExcelPattern[i][j].trim() == "table") {
                        tableIndex = generateDataTables(Excel.i, sheet, columns);
                        lastFilled = 2;
                    }

                }
                if (lastFilled == 1) {

                    // A pattern row that ends with an image reserves 20 more rows. One ending with
                    // a table that returned a positive index gets a single blank row.
                    Excel.i += 20;
                }
                if (lastFilled == 2 && tableIndex > 0) {
                    Excel.i++;
                }
            }
            CellStyle style = workbook.createCellStyle();
            // A merged region must cover at least two cells, and with 0 columns the end column
            // would be -1, so 0 or 1 falls back to 18 columns.
            if (columns == 1 || columns == 0) {
                columns = 18;
            }
            CellRangeAddress regionAlert = new CellRangeAddress(2, 2, 0, columns - 1);
            sheet.addMergedRegion(regionAlert);
            createAndFormatCell("End of '" + title + "'  (Report generated on " + sd.format(new Date()) + ").", ++currentTableIndex + 1, 0, sheet, Excel.i, style);
            CellRangeAddress regionAlert1 = new CellRangeAddress(Excel.i, Excel.i, 0, columns - 1);
            sheet.addMergedRegion(regionAlert1);
            workbook.write(fileout);
            // These arrays are cleared so the next export starts without this report's widths and
            // alignments. The second generateExcel picks default widths only when cellWidth is
            // empty.
            tableCellAlignmentArray = new String[0]; // global cell alignment array for cell
            cellWidth = new int[0];  // global numofcell width in case row null or blank

            Log.debugLog(className, methodName, "", "", "Generated Excel filename is " + fileName);

        } catch (IOException ioe) {
            fileName = "";
            Log.stackTraceLog(className, methodName, "", "", "IOException", ioe);
        } catch (Exception e) {
            fileName = "";

            Log.stackTraceLog(className, methodName, "", "", "Exception", e);

        } finally {
            // The stream is closed whether writing succeeded or not.
            try {
                if (fileout != null) {
                    fileout.close();
                    fileout = null;
                }

            } catch (IOException e) {

                Log.stackTraceLog(className, methodName, "", "", "Exception, ignored", e);

            }
        }
        return fileName;
    }

    /**
     * Generates an Excel file with a title, optional paragraphs and image, and one or two data tables.
     */
    public static String generateExcel(String sTitle, String runContextID, final String strAddPaths, String[] paragraphs, String[][] arNewData, int colCountForFirstNew, String strSkipColumns, String[] SecondHeader, String[][] arNewSecondData, int colCountForSecondNew, String firstRow) {
        final String methodName = "generateExcel";
        Log.debugLogAlways(className, methodName, "", "", "Method Called");
        sTitle = rptUtilsBean.trimQuery(sTitle);
        // Colons are not allowed in sheet names or in the file name built from the title, so they
        // become hyphens.
        sTitle = sTitle.replaceAll(":", "-");
        int totalColCountForfirFirstNew = 0;
        String zoneText = "";
        int totalColCountForSecondNew = 0;
        // Skip columns come as a "|"-separated list. Example: "2|4" with 8 columns leaves 6
        // visible.
        arrSkip = PDF.split(strSkipColumns, "|");

        // An empty list becomes the sentinel "-1", meaning no column is skipped.
        if (strSkipColumns.equals("")) {
            arrSkip = new String[1];
            arrSkip[0] = "-1";
        }

        if (!arrSkip[0].equals("-1")) {
            totalColCountForfirFirstNew = colCountForFirstNew - arrSkip.length;
        } else {
            totalColCountForfirFirstNew = colCountForFirstNew;
        }

        // Fewer than 4 visible columns is raised to 5, so the title and paragraph merges span at
        // least columns 0-5.
        if (totalColCountForfirFirstNew <= 3) {
            totalColCountForfirFirstNew = 5;
        }
        Excel.colCountForFirstNew = colCountForFirstNew;

        int iRow;
        int dataLength = arNewData.length;
        if (arNewSecondData != null) {
            int plus = arNewSecondData[0].length - PDF.split(firstRow, "|").length;
        }

        FileOutputStream fileout = null;

        Sheet sheet;
        Drawing drawing;
        Cell cell;
        secondHeader = 0;
        increment = 0;
        title = sTitle;
        Excel.i = 1;

        String fileName;

        try {

            if (runContextID.equals("")) {
                fileName = strAddPaths;
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(fileName);
            } else {
                if (firstRow.equals("har")) {
                    fileName = "PageDetailReport_" + counter + ".xls";
                } else {

                    fileName = sTitle + counter + ".xls";
                }
                File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                if (file.exists()) {
                    file.delete();
                }
                fileout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
                counter++;
            }

            workbook = new XSSFWorkbook();
            setDefaultWorkBookCellStyles(true);

            Excel.i++;

            sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(sTitle, 30));
            sheetCell = sheet;
            int trendImgEndRow = 0;
            // Trend graphs are drawn before the table, and their end row later replaces the row
            // cursor.
            if (isFromTrend && imgChartArr != null) {
                trendImgEndRow = generateRptReportExcelGraphsForTrend(sheet, imgChartArr, trendImagePath);
            }
            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
            evenRowcellStyle = workbook.createCellStyle();
            oddRowcellStyle = workbook.createCellStyle();

            drawing = sheet.createDrawingPatriarch();

            Row row0 = sheet.getRow(0);
            if (row0 == null) {
                row0 = sheet.createRow(0);
            }
            // Row height is in twentieths of a point, so 900 gives a 45-point row for the logo.
            row0.setHeight((short) 900);

            ClientAnchor anchor = workbook.getCreationHelper().createClientAnchor();
            anchor.setCol1(0);
            anchor.setRow1(0);
            Picture pict;
            // The logo is read from guiPath first, with the classpath resource as the fallback. If
            // both fail, the failure is only logged and the workbook is built without a logo.
            try {
                FileInputStream fileInputStream = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");
                byte[] bytes = IOUtils.toByteArray(fileInputStream);
                int pictureIndex = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                fileInputStream.close();
                pict = drawing.createPicture(anchor, pictureIndex);
                pict.resize(1.2, .9);
            } catch (Exception e) {
                Log.debugLogAlways(className, methodName, "", "", "Image is not available in try block so going to load by catch block,");
                try {
                    ClassLoader cLoader = Excel.class.getClassLoader();
                    URL imageURL = cLoader.getResource("images/logo.png");
                    BufferedImage bufferedImage = ImageIO.read(imageURL);
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    ImageIO.write(bufferedImage, "png", bao);
                    bao.flush();
                    byte[] bytes = bao.toByteArray();
                    bao.close();
                    int pictureIndex = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                    pict = drawing.createPicture(anchor, pictureIndex);
                    pict.resize(0.5, .5);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.errorLog(className, methodName, "", "", " error in getting URL through ClassLoader");
                }
            }
            // Default widths apply only when no widths were preset. Units are 1/256 of a
            // character, so 12500 is about 49 characters and 5500 about 21. isFromCompare is
            // cleared here, so the wide first column applies to one export.
            if (cellWidth.length == 0) {
                for (int colWidth = 0; colWidth < colCountForFirstNew; colWidth++) {
                    if (colWidth == 0 && isFromCompare) {
                        sheet.setColumnWidth((short) colWidth, 12500);
                    } else {
                        sheet.setColumnWidth((short) colWidth, 5500);
                    }
                }
                isFromCompare = false;
            }
            iRow = Excel.i;
            int rowNumber = Excel.i;
            // Only the text before the first "|" is the title. Audit Log titles carry the period
            // and search values in later segments.
            cell = createHSSFCell(sheet, sTitle.split("\\|")[0], Excel.i++, 0);
            Row row;
            row = sheet.getRow(rowNumber);
            if (row == null) {
                row = sheet.createRow(rowNumber);
            }
            formatCellHierarchical(cell, false, formatCellcellStyle, row);

            if (sTitle.indexOf("Audit Log") > -1) {
                XSSFCellStyle styleDetails = (XSSFCellStyle) workbook.createCellStyle();
                Font font = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
                styleDetails.setFont(font);

                String[] strArr = sTitle.split("\\|");
                if (strArr.length != 0) {
                    formatCellHierarchical(createHSSFCell(sheet, "Applied Time Period: " + strArr[1] + " to " + strArr[2], Excel.i++, 0), false, styleDetails, row);
                    if (strArr.length > 3) {
                        formatCellHierarchical(createHSSFCell(sheet, "Searched Values: " + strArr[3], Excel.i++, 2), false, styleDetails, row);
                    }
                }
            }

            CellRangeAddress regionTitle = new CellRangeAddress(1, 1, 0, totalColCountForfirFirstNew);
            sheet.addMergedRegion(regionTitle);

            Excel.i++;
            int temp;
            if (Filter != "") {
                temp = Excel.i;
                createHSSFCell(sheet, Filter, Excel.i++, 0);
                row = sheet.getRow(temp);
                if (row == null) {
                    row = sheet.createRow(temp);
                }
                formatCellHierarchical(cell, false, formatCellcellStyle, row);

                CellRangeAddress exportTitle = new CellRangeAddress(2, 2, 0, totalColCountForfirFirstNew);
                sheet.addMergedRegion(exportTitle);
            }

            Excel.i++;

            if (paragraphs != null) {
                int row1;
                int record;
                paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
                paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD | java.awt.Font.ITALIC, 10));
                paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));

                XSSFCellStyle styleDetails = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle styleDetails1 = (XSSFCellStyle) workbook.createCellStyle();//for 1st record bold
                XSSFCellStyle styleDetails2 = (XSSFCellStyle) workbook.createCellStyle();//for last recrod bold italic
                // The first paragraph uses style 0 and the last uses style 2. A single paragraph
                // gets only the first style. Each paragraph is merged across 15 columns past the
                // table width.
                for (record = 0; record < paragraphs.length; record++) {

                    row1 = Excel.i;
                    Cell paraCell = createHSSFCell(sheet, paragraphs[record], Excel.i++, 0);

                    if (record == 0) {
                        formatParaCellHierarchical(paraCell, styleDetails1, 0);

                    } else if (record == paragraphs.length - 1) {

                        formatParaCellHierarchical(paraCell, styleDetails2, 2);

                    } else {

                        formatParaCellHierarchical(paraCell, styleDetails, 1);
                    }
                    sheet.addMergedRegion(new CellRangeAddress(row1, row1, 0, totalColCountForfirFirstNew + 15));

                }
                Excel.i++;
            }

            if (!strImageName.equals("")) {
                // The anchor runs from column 0 at the next row down to column 10, row 29. The end
                // row is fixed rather than relative to the start row, and MOVE_DONT_RESIZE keeps
                // the picture's size when rows change.
                XSSFClientAnchor anchor1 = new XSSFClientAnchor(0, 0, 0, 255, 0, ++Excel.i, 10, 29);
                anchor1.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
                Log.debugLogAlways(className, methodName, "", "", "image file path = " + Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName);
                pict = drawing.createPicture(anchor1, loadPicture(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName, workbook));
            }

            if (!strImageName.equals("")) {
                if (paragraphs != null) {
                    // Skips past the picture's rows. Paragraph rows already advanced the cursor,
                    // so their count is subtracted. Example: cursor 8 before the anchor becomes 9,
                    // and with 3 paragraphs it ends at 9 + 29 - 3 = 35.
                    Excel.i = Excel.i + 29 - paragraphs.length;
                } else {
                    Excel.i = Excel.i + 29;
                }
            }

            if (isFromTrend && imgChartArr != null) {
                Excel.i = trendImgEndRow;
            }
            iRow = Excel.i;

            int skipColumnIndex = 0;

            int colWidth = 0;

            alignCell = new String[totalColCountForfirFirstNew];
            XSSFCellStyle style11 = (XSSFCellStyle) workbook.createCellStyle();
            style11.setFillForegroundColor(new XSSFColor(new Color(255, 0, 0)));

            int rows = 0;
            for (; rows < dataLength; rows++) {
                int innerRows = 0;
                colCounter = 0;
                cellWidthCounter = 0;
                for (int column = 0; column < colCountForFirstNew; column++) {
                    if (arrSkip.length > 0) {
                        // skipColumnIndex walks arrSkip in step with the columns, so skip indices
                        // are expected in ascending order. The "-1" sentinel never equals a
                        // column, and a non-numeric entry throws, so the method returns "".
                        // innerRows is the output column, capped at the visible column count.
                        if (column != Integer.parseInt(arrSkip[skipColumnIndex]) && innerRows < totalColCountForfirFirstNew) {
                            // Data rows shorter than the column count are padded with a blank cell
                            // so the banding stays unbroken.
                            if (arNewData[rows].length <= column) {
                                createAndFormatTableCellHierarchical(" ", rows, innerRows, sheet, iRow, evenRowcellStyle, totalColCountForfirFirstNew);
                            } else if (rows % 2 == 0) {
                                createAndFormatTableCellHierarchical(arNewData[rows][column], rows, innerRows, sheet, iRow, evenRowcellStyle, totalColCountForfirFirstNew);
                            } else {
                                createAndFormatTableCellHierarchical(arNewData[rows][column], rows, innerRows, sheet, iRow, oddRowcellStyle, totalColCountForfirFirstNew);
                            }
                            innerRows++;
                            cellWidthCounter++;
                        } else {
                            skipColumnIndex++;
                            if (skipColumnIndex > arrSkip.length - 1) {
                                skipColumnIndex = 0;
                            }
                        }
                    }
                }
                iRow++;
            }
            setTableEndRowHierarchical(sheet, iRow, totalColCountForfirFirstNew);
            CellRangeAddress region = new CellRangeAddress(0, 0, 0, totalColCountForfirFirstNew);
            sheet.addMergedRegion(region);
            // The end line is written two rows below the table only when no second table follows.
            if (arNewSecondData == null) {
                XSSFCellStyle styleDetails = (XSSFCellStyle) workbook.createCellStyle();
                iRow = iRow + 2;
                zoneText = "End of '" + cell + "' (report generated on " + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(zoneId1)) + "(" + zoneUnit1 + ")) NOTE - All times are displayed in (" + zoneUnit1 + ") timezone.";
                rows++;
                createAndFormatCellHierarchical(zoneText, rows + 1, 0, sheet, iRow, styleDetails);
                CellRangeAddress cellAddresses = new CellRangeAddress(iRow, iRow, 0, totalColCountForfirFirstNew);
                sheet.addMergedRegion(cellAddresses);
            }
            int column1 = 0;
            if (arNewSecondData != null) {
                // The second table reuses arrSkip. The "|" parts of firstRow now count as its
                // skipped columns, and an empty firstRow becomes the "-1" no-skip sentinel.
                arrSkip = null;
                arrSkip = PDF.split(firstRow, "|");
                if (firstRow.equals("")) {
                    arrSkip = new String[1];
                    arrSkip[0] = "-1";
                }

                if (!arrSkip[0].equals("-1")) {
                    totalColCountForSecondNew = colCountForSecondNew - arrSkip.length;
                } else {
                    totalColCountForSecondNew = colCountForSecondNew;
                }
                Excel.colCountForSecondNew = colCountForSecondNew;
                drawSecondTableHierarchical(iRow, colCountForSecondNew, arNewSecondData.length, sheet, SecondHeader, arNewSecondData);
            }
            tableCellAlignmentArray = new String[0];
            cellWidth = new int[0];
            secondTableCellAlignArr = new String[0];
            cellWidthSecond = new int[0];
            firstRowColumnLength = 0;
            workbook.write(fileout);
            Log.debugLog(className, methodName, "", "", "Generated Excel filename is " + fileName);

        } catch (IOException ioe) {
            fileName = "";
            Log.stackTraceLog(className, methodName, "", "", "IOException", ioe);
        } catch (Exception e) {
            fileName = "";

            Log.stackTraceLog(className, methodName, "", "", "Exception", e);

        } finally {
            try {
                // The trend and time-zone settings are cleared after every call, success or
                // failure, so a caller must set zoneId1, zoneUnit1 and the trend fields again
                // before each export.
                isFromTrend = false;
                trendImagePath = "";
                imgChartArr = null;
                zoneId1 = null;
                zoneUnit1 = null;
                if (fileout != null) {
                    fileout.close();
                    fileout = null;
                }

            } catch (IOException e) {

                Log.stackTraceLog(className, methodName, "", "", "Exception, ignored", e);

            }
        }
        return fileName;
    }

}
