package pac1.Bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Builds PDF reports with iText. All state is static and shared between calls, and a fresh
 * instance is registered as the page event of each generated document.
 */
public class PDF extends PdfPageEventHelper{

    static String className = "PDF";
    /**
     * Suffix for report files named in the default branch of generateTable. It grows by one per
     * file, so repeated reports with the same prefix do not overwrite each other.
     */
    static int counter = 1;
    /**
     * The document being built. The helpers below write into it, so generateTable must have opened
     * it before they run.
     */
    private static Document document = null;
    static ArrayList<String[][]> arrDataList = new ArrayList<>();
    static ArrayList arrImageList = new ArrayList();
    /**
     * One entry per data table, holding pipe-separated skipped column indexes. Only the number of
     * entries matters for page sizing. An empty string means no column is skipped.
     */
    static String arrSkipIndex[] = {""};
    /**
     * Each row is laid out as one full-width table. Its entries are "image" or "table", and every
     * entry takes one column.
     */
    static String arrPDFPattern[][] = {new String[]{}, new String[]{}};

    static String strLogoName = "";
    public static boolean isLogoWithCustom = false;
    static int imageIndex = 0;
    static int dataIndex = 0;
    public static boolean isFromWDLowerPanel = false;
    public static boolean isForAlert = false;

    /**
     * Writes the report and returns the file name used, or null if any step throws. The document
     * is closed in the finally block either way, which finishes the PDF.
     */
    public static String generateTable(String strQuery, String strFile, String strFolderName, String strInterval, String strColumnInterval, String strGroup,
            JsonObject trxObject, JsonObject vectorGroupObject, JsonObject derivedRuleObject, JsonObject otherGroupObject, JsonArray pageDetailArray,
            String strCommonPath, String strFolderPath, String strProductLogo) throws IOException{
        Log.debugLog(className, " generateTable ", "", "", "Method called");
        String query = rptUtilsBean.trimQuery(strQuery);
        FileOutputStream out = null;
        String logFlag = "";
        dataIndex = 0;
        imageIndex = 0;
        Image img = null;
        try {
            try {

                // With no strFile, strFolderName is used as the whole output path and is returned
                // unchanged.
                if (strFile.equals("")) {
                    out = new FileOutputStream(strFolderName);
                } else if (strFolderName.equals("ready_reports/testsuite_report_" + strFile)) {
                    strFolderName = strFolderName + ".pdf";
                    File oldFile = fileInside(Config.getWorkPath() + "/webapps" + "/logs", "TR" + strFile + "/" + strFolderName);
                    if(oldFile.exists()) {
                        oldFile.delete();
                    }

                    out = new FileOutputStream(oldFile);

                } else {
                    Log.debugLogAlways(className, "generatePDFs", "", "", "file name"+ logFlag);
                    // Example: strFile "abc_", strFolderName "rep" and counter 3 give
                    // "abc_rep3.pdf" under the common file path.
                    strFolderName = strFile + strFolderName + counter + ".pdf";
                    out = new FileOutputStream(fileInside(Config.getValueWithPath("commonFilePath", "webapps/common"), strFolderName));

                    counter++;
                }

                // index ends up as the visible column count of the last data table visited, and
                // that count picks the page size below.
                int index = 0, dataSize = 0;
                dataIndex = 0;
                String strSkipIndex = "";
                String[] arrAllSkipIndex = null;

                // number of visible columns of the data tables decides the page size
                for (int x = 0; x < arrPDFPattern.length; x++) {
                    for (int y = 0; y < arrPDFPattern[x].length; y++) {
                        if (arrPDFPattern[x][y].trim() == "table") {
                            if (dataIndex < arrDataList.size())
                            {
                                dataSize = arrDataList.get(dataIndex)[0].length;
                                // If arrSkipIndex has no entry for this table, strSkipIndex keeps
                                // the value from the previous table.
                                if (arrSkipIndex != null && arrSkipIndex.length > dataIndex) {
                                    strSkipIndex = arrSkipIndex[dataIndex].toString();
                                }

                                arrAllSkipIndex = split(strSkipIndex, "|");

                                if (strSkipIndex.equals("") == true) {
                                    arrAllSkipIndex = new String[1];
                                    arrAllSkipIndex[0] = "-1";

                                }
                                // Visible columns are the first row's width minus the number of
                                // skipped indexes. Example: 15 columns with skip "2|5" give 13,
                                // which selects a 1500 x 1500 page.
                                if (!arrAllSkipIndex[0].equals("-1")) {
                                    index = dataSize - arrAllSkipIndex.length;
                                } else {
                                    index = dataSize;
                                }

                                dataIndex++;

                            }
                        }
                    }
                }
                // The sizing pass moved dataIndex forward, so it is set back to 0 before the
                // render pass.
                dataIndex = 0;

                Rectangle pagesize = null;

                // Square pages in points. Fewer than 12 columns gives 1300, 12 to 20 gives 1500,
                // 21 to 30 gives 2500, and more gives 3500.
                if (index < 12) {
                     pagesize = new Rectangle(1300, 1300);
                } else if (index >= 12 && index <= 20) {
                     pagesize = new Rectangle(1500, 1500);
                } else if (index >= 21 && index <= 30) {
                     pagesize = new Rectangle(2500, 2500);
                } else {
                     pagesize = new Rectangle(3500, 3500);
                }

                // From the lower panel only the smallest size changes, to 1000. The larger sizes
                // match the block above.
                if (isFromWDLowerPanel) {

                    if (index < 12) {
                        pagesize = new Rectangle(1000, 1000);
                    } else if (index >= 12 && index <= 20) {
                        pagesize = new Rectangle(1500, 1500);
                    } else if (index >= 21 && index <= 30) {
                        pagesize = new Rectangle(2500, 2500);
                    } else {
                        pagesize = new Rectangle(3500, 3500);
                    }

                }

                pagesize.setBackgroundColor(Color.white);
                document = new Document(pagesize);
                // Margins are left, right, top and bottom. The top margin is kept at 5 so the logo
                // sits near the page edge.
                document.setMargins(20, 20, 5, 20);

                // The writer and the page event must be attached before open() so they apply from
                // the first page onward.
                final PdfWriter writer = PdfWriter.getInstance(document, out);
                // Images are placed in the order they are added instead of being moved after text
                // that fits first.
                writer.setStrictImageSequence(true);
                writer.setPageEvent(new PDF());
                document.open();

                // A custom logo path is used as given and takes precedence. An empty name falls
                // back to the default logo. Any other name is resolved under webapps.
                if (isLogoWithCustom == true) {
                    img = Image.getInstance(strLogoName);
                } else if(strLogoName.equals("")){
                    img = Image.getInstance(Config.getWorkPath() + "/webapps" + "/netstorm" + "/images" + "/logo.png");
                }else {
                    img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
                }
                PdfPTable table = returnLogoPdfTable(img);
                Log.debugLogAlways(className, "getpdf", "", "", "img"+ img);
                document.add(table);
                document.add(new Paragraph(Chunk.NEWLINE));
                returnScreenTitle(query,document);
                // When the first image list entry is the "isFromLowerPanel" marker, the paragraph
                // is written later, right after the value table.
                if (arrImageList != null) {
                    if (arrImageList.size() == 0 || !arrImageList.get(0).equals("isFromLowerPanel")) {
                        generateParagraph();
                    }
                } else {
                    generateParagraph();
                }

                Log.debugLogAlways(className, "generatePDFs", "", "", "arrpdfpattern size" +arrPDFPattern.length); // generate pattern
                for (int x = 0; x < arrPDFPattern.length; x++) {

                    PdfPTable parent = new PdfPTable(arrPDFPattern[x].length);
                    parent.setWidthPercentage(100);
                    for (int Y = 0; Y < arrPDFPattern[x].length; Y++) {

                        Log.debugLogAlways(className, "generatePDFs", "", "", "patternY"+ Y);
                        if (arrPDFPattern[x][Y].trim() == "image") {

                            PdfPCell cell = new PdfPCell();
                            cell.addElement(generateImageForPDF());
                            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                            cell.setBorder(Rectangle.NO_BORDER);
                            cell.setBorder(Rectangle.NO_BORDER);
                            cell.setBackgroundColor(NSColor.leftPanelcolor());
                            parent.addCell(cell);
                        }
                        if (arrPDFPattern[x][Y].trim() == "table") {
                            PdfPCell cell = new PdfPCell();
                            // Outside the lower panel, a table cell spans as many columns as there
                            // are images.
                            if (arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel")) {
                                cell.setColspan(arrImageList.size());
                            } else {
                                cell.setColspan(1);
                            }
                            // In lower panel mode, entries after the marker are pipe-separated
                            // rows. "NA" becomes a blank cell.
                            if (arrImageList.size() > 0 && arrImageList.get(0).equals("isFromLowerPanel")) {
                                String[] arrDataT;
                                String arrValueSet[][] = null;
                                for (int i = 1; i < arrImageList.size(); i++) {
                                    arrDataT = rptUtilsBean.split(arrImageList.get(i) + "", "|");
                                    if (arrValueSet == null) {
                                        // The grid is sized from the first row's field count, so
                                        // every row must split into the same number of fields.
                                        arrValueSet = new String[arrImageList.size() - 1][arrDataT.length];

                                    }
                                    for (int y = 0; y < arrDataT.length; y++) {
                                        if (arrDataT[y].equals("NA")) {
                                            arrValueSet[i - 1][y] = " ";
                                        } else {
                                            arrValueSet[i - 1][y] = arrDataT[y];
                                        }
                                    }
                                }

                                PdfPTable valueTable = new PdfPTable(arrValueSet[0].length);
                                valueTable.setWidthPercentage(100);
                                // The four widths require each row to have exactly four fields,
                                // because the table has one column per field.
                                valueTable.setWidths(new float[]{80, 200, 80, 200});
                                valueTable.setHorizontalAlignment(Element.ALIGN_CENTER);

                                for (int row = 0; row < arrValueSet.length; row++) {
                                    for (int col = 0; col < arrValueSet[0].length; col++) {
                                        Font boldFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.black);
                                        PdfPCell valueCell = new PdfPCell(new Paragraph(arrValueSet[row][col], boldFont));
                                        valueCell.setBorder(Rectangle.NO_BORDER);
                                        valueCell.setBackgroundColor(new Color(79, 129, 190));
                                        valueCell.setPaddingBottom(8);
                                        valueCell.setPaddingLeft(8);
                                        valueCell.setPaddingRight(8);
                                        valueTable.addCell(valueCell);
                                    }
                                }
                                // The value table goes straight into the document, ahead of the
                                // pattern row's parent table.
                                document.add(valueTable);
                                document.add(new Paragraph(Chunk.NEWLINE));
                                generateParagraph();
                            }
                            cell.addElement(generateTablesForPDFCICD());
                            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                            cell.setBorder(Rectangle.NO_BORDER);
                            cell.setBorder(Rectangle.NO_BORDER);
                            parent.addCell(cell);
                        }

                    }

                    document.add(parent);
                    // Alert reports get no blank line between pattern rows.
                    if (!isForAlert) {
                        document.add(new Paragraph(Chunk.NEWLINE));
                    }
                }

                // Sections are appended in a fixed order: transactions, vector groups, derived
                // rules, other metrics, then page details. Empty or null inputs add nothing.
                if (trxObject != null && trxObject.entrySet().size() != 0) {
                    document = PDF.getTableData(" Transaction Stats", trxObject, document, strInterval, strColumnInterval, strGroup, "Transaction Name", strCommonPath, strFolderPath, strProductLogo);
                    Log.debugLogAlways(className, "generatePDFs", "", "", "transaction stat check");
                }

                if (vectorGroupObject != null && vectorGroupObject.entrySet().size() != 0) {
                    Log.debugLogAlways(className, "generatePDFs", "", "", "vector group check");
                    for (Map.Entry entry : vectorGroupObject.entrySet()) {
                        String vectName = (String) entry.getKey();
                        // Only vector group entries whose value is a JSON object get a table.
                        // Other entries are skipped.
                        if (vectorGroupObject.get(vectName) instanceof JsonObject) {
                            document = PDF.getTableData(" " + vectName, vectorGroupObject.get(vectName).getAsJsonObject(), document, strInterval, strColumnInterval, strGroup, "Indices", strCommonPath, strFolderPath, strProductLogo);
                            Log.debugLogAlways(className, "generatePDFs", "", "", "vector stat check");
                        }
                    }
                }

                if (derivedRuleObject != null && derivedRuleObject.entrySet().size() != 0) {
                    document = PDF.getScalarTable(" Derived Rules", derivedRuleObject, document, strInterval, strColumnInterval, strGroup, strCommonPath, strFolderPath, strProductLogo);
                }
                if (otherGroupObject != null && otherGroupObject.entrySet().size() != 0) {
                    document = PDF.getScalarTable(" Other Metrics", otherGroupObject, document, strInterval, strColumnInterval, strGroup, strCommonPath, strFolderPath, strProductLogo);

                }
                if (pageDetailArray != null && pageDetailArray.size() != 0) {
                    // This helper returns null after logging an exception, so document can become
                    // null here.
                    document = PDF.getPageDetailReport(pageDetailArray);

                }

                return strFolderName;

            } catch (Exception e) {
                Log.errorLog(className, "generateTable", "", "", "Exception = " + e);
                Log.stackTraceLog(className, "generateTable", "", "", "Exception", e);
            }

            return null;
        } finally {
            // Runs on success and on failure, so a partly built report is still closed.
            if (document != null) {
                document.close();
            }
        }
    }

    /**
     * Resolves relativePath under baseDir and throws if the canonical result leaves baseDir.
     * Example: base "/w/logs" and "../x.pdf" resolve to "/w/x.pdf", which is rejected.
     * Path.startsWith compares whole name elements, so "/w/logs2" is rejected too.
     */
    private static File fileInside(String baseDir, String relativePath) throws IOException {
        File base = new File(baseDir + "/").getCanonicalFile();
        File target = new File(baseDir + "/" + relativePath).getCanonicalFile();
        if (!target.toPath().startsWith(base.toPath())) {
            throw new IOException("Invalid report file name: " + relativePath);
        }
        return target;
    }

    /**
     * Appends a page detail table to the already open document and returns it. It returns null if
     * any record throws, for example when an expected key is absent.
     */
    public static Document getPageDetailReport(JsonArray arrDataArray) {

        try {
            PdfPTable tableTransStates;
            // The 23 columns must match the 23 headers below, and each record adds exactly 23
            // cells in header order so that rows stay aligned.
            tableTransStates = new PdfPTable(23);
            tableTransStates.setWidthPercentage(100);

            String[] arrOfStr = {"Page Name", "Host Name", "Group", "Browser", "Screen Size", "Session Count", "DOM Content Load(Sec)", "On Load(Sec)", "Page Load(Sec)", "Time To Interact(Sec)", "First Paint", "First Contentful Paint", "Largest Contentful Paint", "Cum Layout Shift", "Total Blocking Time", "DOM Element", "Start Render Time(Sec)", "Visually Complete Time", "Requests", "Browser Cache", "Bytes Received(KB)", "Bytes Send(KB)", "Speed Index"};

            Font boldFont = FontFactory.getFont("Verdana", 11, Font.BOLD, Color.white);

            for (int i = 0; i < arrOfStr.length; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(arrOfStr[i], boldFont));
                cell.setBackgroundColor(new Color(79, 129, 190));
                cell.setPaddingBottom(8);
                cell.setPaddingLeft(8);
                cell.setPaddingRight(8);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableTransStates.addCell(cell);

            }

            Font normalfont = FontFactory.getFont("Verdana", 10, Font.ITALIC, Color.BLACK);

            for (int i = 0; i < arrDataArray.size(); i++) {

                // Values are the JSON text of each field with all double quotes removed.
                JsonObject obj = arrDataArray.get(i).getAsJsonObject();
                //Name

                String pageName = obj.get("strPageName").toString().replaceAll("\"", "");
                PdfPCell t_PageName = new PdfPCell(new Paragraph(pageName, normalfont));
                t_PageName.setHorizontalAlignment(Element.ALIGN_LEFT);

                tableTransStates.addCell(t_PageName);

                String hostName = obj.get("strHostName").toString().replaceAll("\"", "");
                PdfPCell t_hostName = new PdfPCell(new Paragraph(hostName, normalfont));
                t_hostName.setHorizontalAlignment(Element.ALIGN_RIGHT);

                tableTransStates.addCell(t_hostName);

                String groupName = obj.get("groupName").toString().replaceAll("\"", "");
                PdfPCell t_groupName = new PdfPCell(new Paragraph(groupName, normalfont));
                t_groupName.setHorizontalAlignment(Element.ALIGN_RIGHT);

                tableTransStates.addCell(t_groupName);

                String browserName = obj.get("browserName").toString().replaceAll("\"", "");
                PdfPCell t_browserName = new PdfPCell(new Paragraph(browserName, normalfont));
                t_browserName.setHorizontalAlignment(Element.ALIGN_RIGHT);

                tableTransStates.addCell(t_browserName);

                String screenSize = obj.get("strScreenSize").toString().replaceAll("\"", "");
                // An empty screen size is shown as "-".
                if (!screenSize.equals("")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(screenSize, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);
                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);
                }

                String sessionCount = obj.get("strSessionCount").toString().replaceAll("\"", "");
                // "-1" marks a value that is not available, and it is shown as "-". The same rule
                // applies to every numeric column below.
                if (!sessionCount.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(sessionCount, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageDom = obj.get("strAverageDOM").toString().replaceAll("\"", "");
                if (!averageDom.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageDom, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageOnload = obj.get("strAverageOnload").toString().replaceAll("\"", "");
                if (!averageOnload.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageOnload, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averagePageLoad = obj.get("strAveragePageLoad").toString().replaceAll("\"", "");
                if (!averagePageLoad.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averagePageLoad, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageTimeToInteract = obj.get("strAverageTimeToInteract").toString().replaceAll("\"", "");
                if (!averageTimeToInteract.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageTimeToInteract, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                String avgFirstPaint = obj.get("avgFirstPaint").toString().replaceAll("\"", "");
                if (!avgFirstPaint.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgFirstPaint, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String avgFirstContentfulPaint = obj.get("avgFirstContentfulPaint").toString().replaceAll("\"", "");
                if (!avgFirstContentfulPaint.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgFirstContentfulPaint, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                // This is the only field read with a null check. A missing key gives an empty cell
                // rather than an exception.
                String avgLargestContentPaint = obj.get("avgLargestContentPaint") == null ? "" : obj.get("avgLargestContentPaint").toString().replaceAll("\"", "");
                if (!avgLargestContentPaint.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgLargestContentPaint, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                String avgCumLayoutShift = obj.get("avgCumLayoutShift").toString().replaceAll("\"", "");
                if (!avgCumLayoutShift.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgCumLayoutShift, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }
                String avgTotalBlockingTime = obj.get("avgTotalBlockingTime").toString().replaceAll("\"", "");
                if (!avgTotalBlockingTime.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgTotalBlockingTime, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String avgDomElement = obj.get("avgDomElement").toString().replaceAll("\"", "");
                if (!avgDomElement.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(avgDomElement, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageStartRender = obj.get("averageStartRender").toString().replaceAll("\"", "");
                if (!averageStartRender.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageStartRender, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageEndRender = obj.get("averageEndRender").toString().replaceAll("\"", "");
                if (!averageEndRender.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageEndRender, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageReq = obj.get("strAverageReq").toString().replaceAll("\"", "");
                if (!averageReq.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageReq, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String browserAverageReq = obj.get("strBrowserAverageReq").toString().replaceAll("\"", "");
                if (!browserAverageReq.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(browserAverageReq, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageByteRec = obj.get("strAverageByteRec").toString().replaceAll("\"", "");
                if (!averageByteRec.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageByteRec, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageByteSent = obj.get("strAverageByteSent").toString().replaceAll("\"", "");
                if (!averageByteSent.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageByteSent, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

                String averageSpeedIndex = obj.get("averageSpeedIndex").toString().replaceAll("\"", "");
                if (!averageSpeedIndex.equals("-1")) {
                    PdfPCell valueCell = new PdfPCell(new Paragraph(averageSpeedIndex, normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    tableTransStates.addCell(valueCell);

                } else {
                    PdfPCell valueCell = new PdfPCell(new Paragraph("-", normalfont));
                    valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableTransStates.addCell(valueCell);

                }

            }
            // The table is followed by a blank line, the same as the other sections.
            document.add(tableTransStates);
            document.add(new Paragraph(Chunk.NEWLINE));

            return document;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "getPageDetailReport", "", "", "Exception - ", ex);
        }
        return null;
    }

}
