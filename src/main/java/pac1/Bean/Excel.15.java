package pac1.Bean;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Builds XLSX reports with a logo, title, optional filter line, paragraphs, chart image and one or
 * two tables. All state is static and shared by every call. Each call resets only some of it, so
 * flags and arrays set by callers carry into the next report unless cleared.
 */
public class Excel {

    static Workbook workbook = null;
    static String className = "Excel";
    static Sheet sheetCell = null;
    static int i = 0;
    static int secondHeader = 0;
    static int increment = 0;
    static String arrSkip[] = null;
    static int colCountForFirstNew, colCountForSecondNew;
    static String strImageName = "";
    static String title = "";
    /**
     * MMMMM prints the full month name in the footer timestamp.
     */
    static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy HH:mm");
    /**
     * Starts at 1 and grows with every file written under commonFilePath. It is never reset, so
     * successive reports get distinct names.
     */
    static int counter = 1;
    static CellStyle evenRowcellStyle = null;
    static CellStyle oddRowcellStyle = null;
    static Font tableFont = null;
    static Font paraFont = null;
    static Font paraFontBI = null;
    static Font paraFontI = null;
    /**
     * One-shot flag: when set, the next report gets a wide first column, and the flag is then
     * cleared.
     */
    public static boolean isFromCompare = false;
    static CellStyle cellStyle_LEFT = null;
    static CellStyle cellStyle_RIGHT = null;
    static CellStyle cellStyle_CENTER = null;
    static CellStyle leftCellStyle = null;
    static CellStyle rightCellStyle = null;
    static CellStyle cellStyleNumeric = null;
    static CellStyle cellStyleString = null;
    static int colCounter = 0;
    static int cellWidthCounter = 0;
    static String[] tableCellAlignmentArray = new String[0];
    static int[] cellWidth = new int[0];
    static int firstRowColumnLength = 0;
    static String[] alignCell = {""};
    static String[] secondTableCellAlignArr = new String[0];
    static int[] cellWidthSecond = new int[0];
    public static String Filter ="";
    static String trendImagePath = "";
    static String[] imgChartArr = null;
    static boolean isFromTrend = false;

    /**
     * Returns the generated file name, which is the full path when fileName is empty, or "" on any
     * failure. A non-numeric skip index also fails the whole report, because parseInt throws into
     * the outer catch.
     */
    public static String generateExcelFileForDevPortal(String mainHeader, String fileName, String fullFilePath,String parDescription[], String arrRecords[][], int colCounts1, String skipColumns1, String Header[], String arrRecords2[][], int colCounts2, String skipColumns2) {
        Log.debugLogAlways(className, "generateExcel","", "", "Method Called");
        mainHeader = rptUtilsBean.trimQuery(mainHeader).replaceAll(":", "-");
        int mergeIndex = 0;
        String filename = "";
        arrSkip = PDF.split(skipColumns1, "|");
        // An empty skip list becomes the sentinel "-1". No column index equals it, so nothing is
        // skipped by index.
        if (skipColumns1.equals("")) {
            arrSkip = new String[1];
            arrSkip[0] = "-1";
        }
        int len1 = 0;
        if (!arrSkip[0].equals("-1")) {
            len1 = colCounts1 - arrSkip.length;
        } else {
            len1 = colCounts1;
        }
        // Keeps merged title and footer rows at least six columns wide. For example, 4 columns
        // with 2 skipped gives len1 = 2, which is raised to 5.
        if (len1 <= 3) {
            len1 = 5;
        }
        colCountForFirstNew = colCounts1;
        int len = arrRecords.length;
        if (arrRecords2 != null) {
            int subLen = arrRecords2[0].length;
            String header[] = PDF.split(skipColumns2, "|");
            int skip = subLen - header.length;
        }
        int len2 = 0;

        FileOutputStream fileOut = null;
        Sheet sheet = null;
        secondHeader = 0;
        increment = 0;
        title = mainHeader;
        i = 0;
        try {
            String finalFileName = "";
            // With no fileName, fullFilePath is the whole target path. Otherwise the name is
            // fileName + fullFilePath + counter under commonFilePath: "Rpt", "_x" and counter 3
            // give "Rpt_x3.xls".
            if (fileName.equals("")) {
                finalFileName = fullFilePath;
                File file = new File(finalFileName);
                if (file.exists()) {
                    file.delete();
                }
                fileOut = new FileOutputStream(finalFileName);
            } else {
                if (skipColumns2.equals("har")) {
                    finalFileName = "PageDetailReport_" + counter + ".xls";
                } else {
                    finalFileName = fileName + fullFilePath + counter + ".xls";
                }
                File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + finalFileName);
                if (file.exists()) {
                    file.delete();
                }
                fileOut = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + finalFileName);
                counter++;
            }

            workbook = new XSSFWorkbook();

            cellStyle_LEFT = (XSSFCellStyle) workbook.createCellStyle();
            cellStyle_RIGHT = (XSSFCellStyle) workbook.createCellStyle();
            cellStyle_CENTER = (XSSFCellStyle) workbook.createCellStyle();
            leftCellStyle = (XSSFCellStyle) workbook.createCellStyle();
            rightCellStyle = (XSSFCellStyle) workbook.createCellStyle();
            cellStyleNumeric = (XSSFCellStyle) workbook.createCellStyle();
            cellStyleString = (XSSFCellStyle) workbook.createCellStyle();

            // Excel limits sheet names to 31 characters, so the header is cut to 30.
            sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(mainHeader, 30));

            sheetCell = sheet;
            int mergeRow = 0;
            // Trend charts are drawn first; the returned row is where the table starts later.
            if (isFromTrend && imgChartArr != null) {
                mergeRow = generateRptReportExcelGraphsForTrend(sheet, imgChartArr, trendImagePath);
            }
            tableFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
            evenRowcellStyle = workbook.createCellStyle();
            oddRowcellStyle = workbook.createCellStyle();

            // Row height is in twentieths of a point, so 900 gives a 45-point row for the logo.
            short height500px = 900;
            Drawing drawing = sheet.createDrawingPatriarch();
            Row rowa = sheet.getRow(0);
            if (rowa == null) {
                rowa = sheet.createRow(0);
            }
            Cell cell = null;
            rowa.setHeight(height500px);

            CreationHelper helper = workbook.getCreationHelper();
            ClientAnchor anchor = helper.createClientAnchor();

            anchor.setCol1(0);
            anchor.setRow1(0);
            byte[] bytes = null;
            // The logo comes from guiPath first and falls back to the classpath copy at a
            // different scale. If both fail, the report is still built without a logo.
            try {
                InputStream is = new FileInputStream(Config.getValueWithPath("guiPath") + "/images/logo.png");
                bytes = IOUtils.toByteArray(is);
                int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                is.close();
                drawing.createPicture(anchor, pictureIdx).resize(1.2, 0.9);
            } catch (Exception ex) {
                Log.debugLogAlways(className, "generateExcel","", "", "Image is not available in try block so going to load by catch block,");
                try {
                    BufferedImage bufferedImg = ImageIO.read(Excel.class.getClassLoader().getResource("images/logo.png"));
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ImageIO.write(bufferedImg, "png", bos);
                    bos.flush();
                    bytes = bos.toByteArray();
                    bos.close();
                    int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
                    drawing.createPicture(anchor, pictureIdx).resize(0.5, 0.5);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Log.errorLog(className, "generateExcel","", "", " error in getting URL through ClassLoader");
                }
            }

            // Widths are in 1/256 of a character: 5500 is about 21 characters and 12500 about 48.
            if (cellWidth.length == 0) {
                for (int k = 0; k < colCounts1; k++) {
                    if(k == 0 && isFromCompare)
                        sheet.setColumnWidth(k, (int) 12500);
                    else
                        sheet.setColumnWidth(k, (int) 5500);
                }
                isFromCompare = false;
            }

            // Row 0 holds the logo, so the title goes on row 1 and i then points at row 2.
            i++;
            int count = i;
            CellStyle cellStyle = workbook.createCellStyle();
            count = i;
            // The first '|'-separated part of mainHeader is the title. Audit Log headers must also
            // carry the start and end time in parts 1 and 2.
            String tmpHeader[] = mainHeader.split("\\|");

            cell = createHSSFCell(sheet, tmpHeader[0], i++, 0);
            Row row = sheet.getRow(count);
            if (row == null) {
                row = sheet.createRow(count);
            }
            formatCellHierarchical(cell, false, (XSSFCellStyle) cellStyle, row);

            // handle audit log
            if (mainHeader.indexOf("Audit Log") > -1) {
                XSSFCellStyle cellStyleAudit = (XSSFCellStyle) workbook.createCellStyle();
                Font fontAudit = null;
                fontAudit = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8));
                cellStyleAudit.setFont(fontAudit);
                tmpHeader = mainHeader.split("\\|");
                if (tmpHeader.length != 0) {
                    Cell auditCell = createHSSFCell(sheet, "Applied Time Period: " + tmpHeader[1] + " to " + tmpHeader[2], i++, 0);
                    formatCellHierarchical(auditCell, false, cellStyleAudit, row);

                    if (tmpHeader.length > 3) {
                        auditCell = createHSSFCell(sheet, "Searched Values: " + tmpHeader[3], i++, 2);
                        formatCellHierarchical(auditCell, false, cellStyleAudit, row);
                    }
                }

            }

            // Merges the title row from column 0 through len1.
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, len1));
            //Writing filter info
            i++;
            if(Filter != ""){
                count = i;
                createHSSFCell(sheet, Filter, i++, 0);
                row = sheet.getRow(count);
                if (row == null) {
                    row = sheet.createRow(count);
                }
                formatCellHierarchical(cell, false, (XSSFCellStyle) cellStyle, row);
                sheet.addMergedRegion(new CellRangeAddress(2, 2, 0, len1));
            }

            //writting paragraph
            i++;
            // The first paragraph gets style 0, the last style 2 and any middle ones style 1. A
            // single paragraph counts as the first. Each paragraph is merged across len1 + 15
            // columns.
            if (parDescription != null) {
                int beginRow = 0;
                paraFont = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
                paraFontBI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.BOLD_ITALIC, 10));
                paraFontI = createHSSFFont(new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10));
                XSSFCellStyle centerCellStyle = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle cellStyle2 = (XSSFCellStyle) workbook.createCellStyle();
                XSSFCellStyle endingCellStyle = (XSSFCellStyle) workbook.createCellStyle();
                for (int paraIndex = 0; paraIndex < parDescription.length; paraIndex++) {
                    beginRow = i;
                    Cell paraCell = createHSSFCell(sheet, parDescription[paraIndex], i++, 0);
                    if (paraIndex == 0) {
                        formatParaCellHierarchical(paraCell, cellStyle2, 0);
                    } else if (paraIndex == parDescription.length - 1) {
                        formatParaCellHierarchical(paraCell, endingCellStyle, 2);
                    } else {
                        formatParaCellHierarchical(paraCell, centerCellStyle, 1);
                    }
                    sheet.addMergedRegion(new CellRangeAddress(beginRow, beginRow, 0, len1 + 15));

                }
                i++;
            }
            //writting image
            if (!strImageName.equals("")) {

                // The chart starts on the row after the paragraphs, and its lower edge is anchored
                // to row 29 at column 10.
                XSSFClientAnchor anchorimage = new XSSFClientAnchor(0, 0, 0, 255, 0, ++i, 10, 29);
                anchorimage.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
                Log.debugLogAlways(className, "generateExcel","", "", "image file path = " + Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName);
                drawing.createPicture(anchorimage, loadPicture(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName, workbook));
            }
            //writting remaining blank spaces so chart will not go into table info
            if (!strImageName.equals("")) {
                if (parDescription != null) {
                    // Skips rows so the table begins below the chart. With 3 paragraphs, i
                    // advances by 26.
                    i = i + 29 - parDescription.length;
                } else {
                    i = i + 29;
                }
            }
           
            // In trend mode, the row returned by the trend graphs replaces every offset computed
            // above.
            if (isFromTrend && imgChartArr != null) {
                i = mergeRow;
            }
            // writing table data
            int startPosOfTable = i;
            int colNo = 0;
            int headIndex = 0;
            int x = 0;
            alignCell = new String[len1];
            XSSFCellStyle evenCellStyle = (XSSFCellStyle) workbook.createCellStyle();
            evenCellStyle.setFillForegroundColor(new XSSFColor(new Color(255, 0, 0)));
            for(; x < len ; x++){
                int colNo1 = 0;
                colCounter = 0;
                cellWidthCounter = 0;
                // headIndex walks the skip list in order and wraps to 0, so skip indices must be
                // ascending. Columns past len1 are dropped as well.
                for(int y = 0 ; y < colCountForFirstNew ; y++){
                    if(arrSkip.length > 0){
                        if((y == Integer.parseInt(arrSkip[headIndex]))  || (colNo1 >= len1))
                        {
                            headIndex++;
                            if (headIndex > arrSkip.length-1)
                                headIndex = 0;
                            continue;
                        }
                        // Rows shorter than the column count are padded with a blank cell so table
                        // borders stay continuous.
                        if(arrRecords[x].length <= y){
                            createAndFormatTableCellHierarchical(" ", x, colNo1, sheet, startPosOfTable, evenRowcellStyle, len1);
                        } else {
                            // Even and odd rows alternate styles, counted from the first data row.
                            if (x % 2 == 0)
                                createAndFormatTableCellHierarchical(arrRecords[x][y], x, colNo1, sheet, startPosOfTable, evenRowcellStyle, len1);
                            else
                                createAndFormatTableCellHierarchical(arrRecords[x][y], x, colNo1, sheet, startPosOfTable, oddRowcellStyle, len1);
                        }
                        colNo1++;
                        cellWidthCounter++;
                    }
                }
                startPosOfTable++;
            }
            setTableEndRowHierarchical(sheet, startPosOfTable, len1);
            // Merges the logo row across the table width.
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, len1));
            
            if (arrRecords2 == null) {
                XSSFCellStyle cellStyleF1 = (XSSFCellStyle) workbook.createCellStyle();
                startPosOfTable = startPosOfTable + 2;
                // The footer quotes the title cell's text.
                String str = "End of '" + cell + "'  (report generated on " + sd.format(new Date()) + ").";
                x++;
                createAndFormatCellHierarchical(str, x + 1, 0, sheet, startPosOfTable, cellStyleF1);
                sheet.addMergedRegion(new CellRangeAddress(startPosOfTable, startPosOfTable, 0, len1));
            }
            int len1First = 0;
            if (arrRecords2 != null) {
                // The second table replaces the first table's skip list, applying the same
                // empty-string sentinel.
                arrSkip = null;
                arrSkip = PDF.split(skipColumns2, "|");
                if (skipColumns2.equals("")) {
                    arrSkip = new String[1];
                    arrSkip[0] = "-1";
                }
                if (!arrSkip[0].equals("-1")) {
                    len1First = colCounts2 - arrSkip.length;
                } else {
                    len1First = colCounts2;
                }
                colCountForSecondNew = colCounts2;
                drawSecondTableHierarchical(startPosOfTable, colCountForSecondNew, arrRecords2.length, sheet, Header, arrRecords2);
            }
            
            // Clears caller-set widths and alignments so the next report starts from defaults.
            // This runs only when no exception occurs before it.
            tableCellAlignmentArray = new String[0];
            cellWidth = new int[0];
            secondTableCellAlignArr = new String[0];
            cellWidthSecond = new int[0];
            firstRowColumnLength = 0;
            workbook.write(fileOut);
            filename = finalFileName;
            Log.debugLog(className, "generateExcel","", "", "Generated Excel filename is " + filename);
        } catch (IOException io) {
            filename = "";
            Log.stackTraceLog(className, "generateExcel", "", "", "IOException", io);
        } catch (Exception exception) {
            filename = "";
            Log.stackTraceLog(className, "generateExcel","", "", "Exception", exception);
        } finally {
            try {
                // Trend settings are cleared even on failure, so they apply to one call only.
                isFromTrend = false;
                trendImagePath = "";
                imgChartArr = null;

                if (fileOut != null) {
                    fileOut.close();
                    fileOut = null;
                }
            } catch (IOException end) {
                Log.stackTraceLog(className, "generateExcel","", "", "Exception, ignored", end);
            }
        }
        return filename;
    }
    
    /*End of generateExcelFileForDevPortal*/
    }
