package pac1.Bean;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class WordDoc {
    static String className = "WordDoc";
    static int counter = 1;
    private static Document document = null;
    static ArrayList<String[][]> arrDataList = new ArrayList<>();
    static ArrayList arrImageList = new ArrayList<>();
    static ArrayList<String[]> arrParaList = new ArrayList<>();
    static String[] arrSkipIndex = { "" };
    static String[][] arrWordPattern = new String[2][0];
    static String strLogoName = "";
    public static boolean isLogoWithCustom = false;
    public static String strCustomDir = "";
    static int imageIndex = 0, dataIndex = 0;
    static String alignArr = null;
    static String[] tableCellAlignmentArray = {};
    static int[] cellWidth = {};
    static String[] secondTableCellAlignArr = {};
    static int[] cellWidthSecond = {};
    static int firstRowColumnLength = 0;
    static String[] alignCell = { "" };
    private static String osName = null;
    public static boolean isForAlert = false;

    /**
     * Generates HAR (HTTP Archive) tables in an RTF document with formatted styling.
     * This method creates one table per section for each metric category.
     * 
     * @param reportName Name of the report, passed to the footer
     * @param strChartDir When empty, the document is written to netStormDir; otherwise a numbered
     *                    file is created in the common directory
     * @param netStormDir Full output file path used when strChartDir is empty
     * @param title Title to be displayed in the report header
     * @param pageDataMap HashMap containing performance metrics data for each page
     *                    Key format: "sectionName_pageName#groupName"
     * @param commentSection1 First value passed to fillEnvTable
     * @param commentSection2 Second value passed to fillEnvTable
     * @param commentSection3 Third value passed to fillEnvTable
     * @param commentSection4 Fourth value passed to fillEnvTable
     *
     * @return The file path/name of the generated RTF document, or null on error
     */
    public static String createTablesForHar(String reportName, String strChartDir, String netStormDir, String title,
            HashMap pageDataMap, String commentSection1, String commentSection2, String commentSection3, String commentSection4) {
        Log.debugLog(className, "createTablesForHar", "", "", "Method started");

        int iLegendCounter = 0, iTrendIndexCount = 0;
        ArrayList sectionNameKeysArrayList = new ArrayList();
        ArrayList webpageNameKeysArrayList = new ArrayList();
        ArrayList pageNameKeysArrayList = new ArrayList();
        // Every key must contain "_" with a "#" somewhere after it, or substring throws. This loop
        // runs before the try block, so that exception reaches the caller instead of producing a
        // null return. The section is the text before the first "_", so section names cannot
        // contain "_".
        for (Map.Entry entry : (Set<Map.Entry>) pageDataMap.entrySet()) {
            String key = (String) entry.getKey();
            String strSectionName = key.substring(0, key.indexOf("_"));
            // Only section names are de-duplicated. The page and group lists get one entry per map
            // key, so each section table lists every page/group pair in the whole map and shows
            // "NA" where that section has no entry. For keys "A_p1#g1" and "B_p2#g2", both tables
            // get the rows p1/g1 and p2/g2. Section and row order follow HashMap iteration order.
            if (!sectionNameKeysArrayList.contains(strSectionName)) {
                sectionNameKeysArrayList.add(strSectionName);
            }
            String strWebpageName = key.substring(key.indexOf("_") + 1, key.indexOf("#"));
            webpageNameKeysArrayList.add(strWebpageName);
            String strPageName = key.substring(key.indexOf("#") + 1, key.length());
            pageNameKeysArrayList.add(strPageName);

        }
        String languageString = "";
        String strChartPath = "";
        try {
            FileOutputStream fos = null;
            String cmtReplaceString = reportName;
            // fexist records which branch was taken and is passed to returnLogoTable, where it
            // selects the logo scaling.
            Boolean fexist = true;
            // strChartDir is only tested for emptiness. Its content never becomes part of the
            // output path.
            if (strChartDir.equals("")) {
                fexist = false;
                strChartPath = netStormDir;

                File rtfFile = new File(strChartPath);
                if (rtfFile.exists()) {
                    rtfFile.delete();
                }
                fos = new FileOutputStream(strChartPath);

            } else {
                fexist = true;
                // counter is static and only ever increases, so each call in the process writes a
                // new numbered file: PageAverageReport_1.rtf, then PageAverageReport_2.rtf. An
                // existing file of the same name is deleted first.
                strChartPath = "PageAverageReport" + "_" + counter + ".rtf";
                File rtfFile = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
                        + strChartPath);
                if (rtfFile.exists()) {
                    rtfFile.delete();
                }
                fos = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
                        + strChartPath);
                counter++;
            }

            // Define metric categories that will be shown in the tables
            String[] metricArray = { "Response Times - DomContentLoaded (Sec)", "Response Times - OnLoad (Sec)",
                    "Response Times - PageLoad (Sec)", "Data Received (KB)", "Data Sent (KB)", " No. of Requests",
                    "Browser Cache Requests", "Start Render Time(sec)", "Visually Complete Time(Sec)", "Speed Index",
                    "Time To Interact(sec)", "FirstPaint", "FirstContentfulPaint", "LargestContentfulPaint",
                    "CumLayoutShift", "TotalBlockingTime", "DOMElement" };
            // Define column headers for different metric categories
            String[] excelhader = { "Average", "VMR", "Std Deviation", "95%tile", "99%tile", "Sample Size(n)" };
            String[] excelhaderFull = { "Average", "Min", "Max", "VMR", "Std Deviation", "Median", "90%tile", "95%tile", "99%tile", "Sample Size(n)" };
            String[] excelhaderPercentile = { "Average", "VMR", "Std Deviation", "90%tile", "95%tile", "99%tile", "Sample Size(n)" };
            Rectangle pageSize = new Rectangle(900, 900);
            pageSize.setBackgroundColor(Color.white);

            // document is a static field shared by all generators in this class, so only one
            // document can be under construction at a time.
            document = new Document(pageSize);
            RtfWriter2.getInstance(document, fos);
            document.setMargins(20, 20, 5, 5);

            document.open();
            Image img = null;
            if (isLogoWithCustom) {
                img = Image.getInstance(strLogoName);
            } else {
                if (strLogoName.equals("")) {
                    img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
                } else {
                    img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
                }
            }
            Table topTable = returnLogoTable(img, title, fexist);
            document.add(topTable);

            // add comments from configuration/advanced options
            fillEnvTable(commentSection1, commentSection2, commentSection3, commentSection4, document);

            String fontname = "Verdana";
            float headerFontSize = 10.0f;

            /***
             * Define font properties for different table elements
             ***/
            RtfFont font = new RtfFont(fontname, headerFontSize);
            font.setColor(new Color(0, 0, 0));
            font.setStyle(Font.BOLD);

            RtfFont fontSection = new RtfFont(fontname, headerFontSize);
            fontSection.setColor(new Color(0, 0, 0));
            fontSection.setStyle(Font.NORMAL);

            RtfFont fontWhite = new RtfFont(fontname, headerFontSize);
            fontWhite.setColor(new Color(255, 255, 255));
            fontWhite.setStyle(Font.BOLD);

            for (int j = 1; j <= metricArray.length; j++) {
                Paragraph para = new Paragraph(Chunk.NEWLINE);
                document.add(para);

                Table topTab = getTable(1);
                // j is 1-based, hence the j - 1 index.
                topTab.addCell(getFormattedHarCell(metricArray[j - 1], 192, 192, 192, 0, font));
                document.add(topTab);

                String[] hr = null;
                // The header depends on the 1-based metric number. Metrics 1 to 6 and 11 use the
                // 10-column full header, metric 10 uses the 7-column percentile header, and the
                // rest use the 6-column header. fillVal has to add as many value cells as the
                // chosen header has, or the row does not line up.
                if (j > 6 && j != 11) {
                    if (j == 10) {
                        hr = excelhaderPercentile;
                    } else {
                        hr = excelhader;
                    }
                } else {
                    hr = excelhaderFull;
                }

                for (int k = 0; k < sectionNameKeysArrayList.size(); k++) {
                    // Two leading columns hold the page and group names. Metric 1 gives 12
                    // columns, metric 10 gives 9 and metric 7 gives 8.
                    int size = hr.length + 2;
                    Table tab = getTable(size);
                    float[] widths = new float[size];
                    for (int m = 0; m < widths.length; m++) {
                        widths[m] = 7000f;
                    }
                    tab.setWidths(widths);

                    // Section header row: empty cell followed by the section name
                    Cell blankCell = getFormattedHarCell("", 48, 84, 150, 0, fontWhite);
                    blankCell.setNoWrap(false);
                    tab.addCell(blankCell);
                    Cell sectionCell = getFormattedHarCell((String) sectionNameKeysArrayList.get(k), 48, 84, 150, 1, fontWhite);
                    // The blank cell plus a span of hr.length + 1 fills exactly size columns in
                    // the section row.
                    sectionCell.setColspan(hr.length + 1);
                    sectionCell.setNoWrap(false);
                    tab.addCell(sectionCell);

                    Cell pageNameCell = getFormattedHarCell("Page Name", 189, 215, 238, 1, font);
                    pageNameCell.setNoWrap(false);
                    tab.addCell(pageNameCell);
                    Cell groupNameCell = getFormattedHarCell("Group Name", 189, 215, 238, 1, font);
                    groupNameCell.setNoWrap(false);
                    tab.addCell(groupNameCell);
                    for (int m = 0; m < hr.length; m++) {
                        Cell headerCell = getFormattedHarCell(hr[m], 189, 215, 238, 1, font);
                        headerCell.setNoWrap(false);
                        tab.addCell(headerCell);
                    }

                    for (int ver = 0; ver < webpageNameKeysArrayList.size(); ver++) {

                        Cell webpageCell = getFormattedHarCell((String) webpageNameKeysArrayList.get(ver), 189, 215, 238, 1, font);
                        webpageCell.setNoWrap(false);
                        tab.addCell(webpageCell);
                        Cell pageCell = getFormattedHarCell((String) pageNameKeysArrayList.get(ver), 189, 215, 238, 1, font);
                        pageCell.setNoWrap(false);
                        tab.addCell(pageCell);
                        HarPageDataInfo hpidObj = (HarPageDataInfo) pageDataMap
                                .get(((String) sectionNameKeysArrayList.get(k)) + "_"
                                        + (String) webpageNameKeysArrayList.get(ver) + "#"
                                        + (String) pageNameKeysArrayList.get(ver));
                        if (hpidObj != null) {
                            fillVal(tab, j, hpidObj, iTrendIndexCount);
                        } else {
                            // Rows alternate between white for even counts and light lavender
                            // (231, 231, 255) for odd counts.
                            int rGB1 = iTrendIndexCount % 2 == 0 ? 255 : 231;
                            int rGB2 = iTrendIndexCount % 2 == 0 ? 255 : 231;

                            // One "NA" per header column keeps this row as wide as the rows
                            // fillVal produces.
                            for (int i = 0; i < hr.length; i++) {
                                Cell cell = getFormattedHarCell("NA", rGB1, rGB2, 255, 2, fontSection);
                                cell.setNoWrap(false);
                                tab.addCell(cell);
                            }
                        }
                        iTrendIndexCount++;
                    }
                    // Restarting the count makes every section table begin with a white row.
                    iTrendIndexCount = 0;
                    document.add(tab);

                }

            }
            // The footer is set only after all metric tables have been added.
            setFooter(reportName, 0, false);

            // The document is closed before its stream so the complete RTF is written. Any
            // exception in the try block is logged and the method returns null.
            document.close();
            fos.close();
            return strChartPath;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", e);
        }
        return null;
    }

    /**
     * Main method to generate a Word document with various types of content including
     * text, charts, and custom patterns. This method orchestrates the document creation
     * process by delegating to specialized methods based on content type.
     * 
     * Processing Logic:
     * 1. Store input parameters as class members for access by helper methods
     * 2. Initialize word pattern array if null to prevent null pointer exceptions
     * 3. Call main document generation method to create the actual Word document
     * 4. Reset column alignment and width settings
     * 5. Log output file location for reference
     * 
     * @param strNSReportName Name of the NetStorm report to be included
     * @param strChartDir Directory where chart images are stored
     * @param netStormDir Output location passed to the document generation method
     * @param arrDataList ArrayList containing table data arrays for Word export
     * @param arrImageList ArrayList containing chart image paths for Word export
     * @param arrParaList ArrayList containing paragraph data for Word export
     * @param arrWordPattern 2D string array defining document formatting patterns
     * @param arrSkipIndex Array containing indices to skip during table processing
     * @param strLogoName Logo image path for the document header
     * 
     * @return File path/name of the generated Word document
     */
    public static String generateWordDoc(String strNSReportName, String strChartDir, String netStormDir, ArrayList<String[][]> arrDataList, ArrayList arrImageList, ArrayList<String[]> arrParaList, String[][] arrWordPattern, String[] arrSkipIndex, String strLogoName) {
        Log.debugLog(className, "generateWordDoc", "", "", "Method Called");

        // Store input parameters as class members for access throughout the document generation process
        // These will be used by helper methods for table formatting and logo placement
        WordDoc.arrImageList = arrImageList;           // Chart image paths
        // These assignments replace the static lists, so every helper reads the data of the most
        // recent call.
        WordDoc.arrDataList = arrDataList;             // Table data arrays
        WordDoc.arrParaList = arrParaList;             // Paragraph data arrays
        WordDoc.arrSkipIndex = arrSkipIndex;           // Column indices to skip in tables
        WordDoc.arrWordPattern = arrWordPattern;       // Document formatting patterns
        WordDoc.strLogoName = strLogoName;             // Logo image path

        // Initialize default pattern array to prevent null pointer exceptions
        if (WordDoc.arrWordPattern == null) {
            // A null pattern is replaced by a 1x1 array so later reads of arrWordPattern[0] have
            // an element to index.
            WordDoc.arrWordPattern = new String[1][1];
        }

        // Call the main document generation method to create the actual Word document
        String strWordDocName = generateWordDoc(strNSReportName, strChartDir, netStormDir);

        // Reset column alignment and width settings
        tableCellAlignmentArray = new String[0];
        cellWidth = new int[0];
        secondTableCellAlignArr = new String[0];
        cellWidthSecond = new int[0];

        // Log the location of the generated Word document
        Log.debugLog(className, "generateWordDoc", "", "", "Returns File : " + strWordDocName);
        return strWordDocName;
    }

    /**
     * Creates a logo table with image and title for the Word document header.
     * This method scales the logo image depending on the OS name and the flag,
     * and places the logo on the left and the title on the right.
     * 
     * Processing Logic:
     * 1. Create table structure with 3 columns for logo, spacing and title
     * 2. Set table properties and column widths
     * 3. Apply OS-specific image scaling
     * 4. Create logo cell with proper alignment and border settings
     * 5. Create spacer cell for visual separation
     * 6. Create title cell with Verdana font styling
     * 7. Add all cells to the logo table and reset the OS name
     * 
     * @param parameter (Image img) Image object containing the logo to be displayed
     * @param parameter (String title) Text title to be displayed next to the logo
     * @param parameter (Boolean fexist) Flag choosing the image scaling when not on Linux
     * 
     * @return Formatted Table object containing the logo and title, or null on error
     */
    public static Table returnLogoTable(Image img, String title, Boolean fexist) // prog for getting Logo
    {
        Log.debugLog(className, "returnLogoTable", "", "", "Method Called");
        Table table = null;
        try {
            // Create a table with 3 columns for logo and spacing
            // First column: Logo image
            // Second column: Empty spacer cell
            // Third column: Title text
            table = new Table(3);
            // The widths are relative. The logo gets about 26% (100 of 390), the spacer about 10%
            // and the title about 64%.
            table.setWidths(new int[] { 100, 40, 250 });
            table.setWidth(100); // percentage
            table.setBorder(0); // transparent border

            Paragraph p = new Paragraph("");
            p.add(img);

            // Process the logo image for the first column
            Cell cellLogo = new Cell();

            // Apply OS-specific image scaling based on the operating system
            if (osName != null) {
                // A title containing both "Transaction" and "Details" leaves the image at whatever
                // scale it already has.
                if (title.contains("Transaction") && title.contains("Details")) {
                    // Transaction details titles keep the image unscaled
                } else if (osName.contains("Linux")) {
                    img.scalePercent(100, 100);
                } else {
                    // Windows/other systems: scaling based on the flag
                    if (!fexist) {
                        // fexist is false for the direct-path branch of createTablesForHar, where
                        // the logo is enlarged to 450% wide and 400% high.
                        img.scalePercent(450, 400);
                    } else if (fexist) {
                        img.scalePercent(100, 100);
                    } else {
                        // Fallback scaling
                        img.scalePercent(280, 150);
                    }
                }

            } else {
                // Default scaling for null OS name
                img.scalePercent(100, 100);
            }
            img.setBorderColor(new Color(255, 255, 255));

            // Configure the logo cell with proper alignment and borders
            cellLogo.addElement(p);
            cellLogo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellLogo.setBorder(0); // No border for seamless appearance
            cellLogo.setBorder(0);

            // Configure the spacer cell between logo and title
            Cell cellLEmpty = new Cell();
            cellLEmpty.setBorderColor(new Color(255, 255, 255)); // White border (effectively invisible)

            // Configure the title cell with Verdana font styling
            String fontname = "Verdana";
            float fontSize = 14.0f;
            RtfFont fontLegend = new RtfFont(fontname, fontSize);
            fontLegend.setColor(new Color(79, 129, 190)); // blue
            fontLegend.setStyle(Font.BOLD);
            Cell cellLTitle = new Cell(new Paragraph(title, fontLegend));

            // Apply title cell styling
            cellLTitle.setBorderColor(new Color(255, 255, 255)); // White border
            cellLTitle.setVerticalAlignment(Element.ALIGN_CENTER);

            // Add all cells to the logo table
            table.addCell(cellLogo);   // Logo in first column
            table.addCell(cellLEmpty); // Spacer in second column
            table.addCell(cellLTitle); // Title in third column

            osName = null; // Reset OS name for next use

        } catch (Exception e) {
            Log.stackTraceLog(className, "returnLogoTable", "", "", "Exception", e);
            return null;
        }
        return table;
    }

    /**
     * Generates a logo table for Word document export with custom title and image.
     * This method creates a header table with logo on the left and title on the right.
     * 
     * Processing Logic:
     * 1. Create 5-column table structure with logo and title layout
     * 2. Set table properties including padding and background color
     * 3. Add logo image to the first column with scaling and background
     * 4. Create title cell spanning 4 columns with dark blue Verdana font
     * 5. Apply alignment and border settings
     * 6. Add all cells to the table and return the formatted result
     * 
     * @param parameter (String title) Text title to be displayed next to the logo
     * @param parameter (Image image) Image object containing the logo to be displayed
     * 
     * @return Formatted Table object containing the logo and title, or null on error
     */
    public static Table generateDorrerioLogoForWordDoc(String title, Image image) {
        Log.debugLog(className, "generateDorrerioLogoForWordDoc", "", "", "Method Called");
        Table table = null;
        try {
            // Create a table with 5 columns for logo and title layout
            // First column: Logo image
            // Remaining 4 columns: Title text spanning multiple cells
            table = new Table(5);
            table.setWidth(100); // Set table width to 100% of page
            table.setPadding(10); // Cell padding

            // Configure the logo cell (first column)
            Cell cellImg = new Cell();
            image.scalePercent(300, 300); // Scale image to 300% of original size
            cellImg.addElement(image);
            cellImg.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellImg.setBorder(0); // No border for seamless appearance
            cellImg.setBackgroundColor(NSColor.leftPanelcolor());

            // Configure the title cell (spanning 4 columns)
            Color color = new Color(0, 0, 102); // Dark blue color
            RtfFont fontlegend = new RtfFont("Verdana", 12, Font.BOLD, color);
            Cell cellTitle = new Cell(new Paragraph(title, fontlegend));
            // One logo cell plus a span of 4 fills all 5 columns in a single row.
            cellTitle.setColspan(4); // Span across 4 columns
            cellTitle.setHorizontalAlignment(Element.ALIGN_MIDDLE);
            cellTitle.setVerticalAlignment(Element.ALIGN_CENTER);
            cellTitle.setBorder(0); // No border for seamless appearance
            cellTitle.setUseBorderPadding(true); // Respect border padding settings
            cellTitle.setBackgroundColor(NSColor.leftPanelcolor());

            // Add all cells to the table
            table.addCell(cellImg);    // Logo in first column
            table.addCell(cellTitle);  // Title spanning remaining columns

        } catch (Exception e) {
            Log.stackTraceLog(className, "generateDorrerioLogoForWordDoc", "", "", "Exception", e);
            return null;
        }
        return table;
    }

    /**
     * Generates an image for Word document export with proper sizing and fitting.
     * This method retrieves the next chart image from the image list and scales it
     * to fit the document width.
     * 
     * @return Formatted Image object ready to be added to the Word document
     */
    public static Image generateImageForWordDoc() {
        Log.debugLog(className, "generateImageForWordDoc", "", "", "Method Called");

        Image image = null;
        String strChartImageName = "";

        try {
            // Process images sequentially from the image list
            if (imageIndex < arrImageList.size()) {
                strChartImageName = arrImageList.get(imageIndex).toString();

                if (!strChartImageName.equals("")) {
                    // Load image from appropriate directory based on custom directory setting
                    if (strCustomDir.equals(""))
                        image = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"
                                + strChartImageName);
                    else
                        image = Image.getInstance(strChartImageName);

                    // Scale image to fit document width
                    // Dividing by arrImageList.size() ensures consistent sizing across multiple images
                    image.scaleToFit((document.getPageSize().width() + 100) / arrImageList.size(), 550);
                }
            }

            // Increment index for next image processing
            imageIndex++;

        } catch (Exception e) {
            Log.stackTraceLog(className, "generateImageForWordDoc", "", "", "Exception", e);
        }

        return image;
    }

    /**
     * Creates paragraphs in the Word document from the paragraph data array.
     * This method processes the ArrayList of paragraph data and formats each
     * paragraph using the createFormattedPara method for proper styling.
     */
    public static void generateParagraph() {
        Log.debugLog(className, "generateParagraph", "", "", "Method Called");

        String[] arrPara = null;  // Array to hold paragraph data
        String pdfParaFontSize = ""; // Font size setting (currently unused)

        try {
            // Process all paragraphs from the paragraph list
            for (int ii = 0; ii < arrParaList.size(); ii++) {
                arrPara = (String[]) arrParaList.get(ii);
                // Null entries in the paragraph list are skipped.
                if (arrPara != null) {
                    // Create and format the paragraph using the utility method
                    createFormattedPara(arrPara, document);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateParagraph", "", "", "Exception", e);
        }
    }

    /**
     * Generates tables in the Word document from the table data array.
     * This method processes the ArrayList of table data and creates formatted
     * tables with headers, alignment, and custom column widths.
     */
    public static void generateTablesForWordDoc() {
        Log.debugLog(className, "generateTablesForWordDoc", "", "", "Method Called");

        Table table = null;
        String[][] arr = null;

        int maxRowPerPage = 150; // Row interval at which the table is added to the document
        int col = 0;
        String getSkipIndex = "";

        try {
            int counterSysInfo = 0;
            firstRowColumnLength = 0;

            // Each call renders the table at dataIndex and then advances it, so tables come out in
            // list order, one per call. Row 0 of arr is the header row.
            if (dataIndex < arrDataList.size()) {
                arr = arrDataList.get(dataIndex);

                if (isForAlert) {
                    if (arr[0].length == 1) {
                        String header = arr[0][0];
                        returnHeaderTitle(header);
                        dataIndex++;
                    } else {
                        col = (arr[0].length);
                    }
                } else {
                    col = (arr[0].length);
                }

                // The skip entry for this table is a "|"-separated list of column indices. An
                // empty entry becomes "-1", which no column index matches.
                if (arrSkipIndex != null && arrSkipIndex.length > dataIndex)
                    getSkipIndex = arrSkipIndex[dataIndex].toString();

                String[] arrSkip = PDF.split(getSkipIndex, "|");

                if (getSkipIndex.equals("")) {
                    arrSkip = new String[1];
                    arrSkip[0] = "-1";
                }

                // Total number of columns in the data; col becomes the number of visible columns
                int columnLength = col;
                // With 5 columns and a skip entry of "1|3", col becomes 3.
                if (!arrSkip[0].equals("-1"))
                    col = (col - arrSkip.length);

                String fontname = "Verdana";
                float fontSize = 10.0f;
                int fontStyle = 1;

                RtfFont font = new RtfFont(fontname, fontSize);
                font.setColor(new Color(255, 255, 255));
                // Style 1 is Font.BOLD, so the header shows white bold text on blue.
                font.setStyle(fontStyle);

                RtfFont font1 = new RtfFont(fontname, fontSize);
                font1.setColor(Color.black);

                String intOrNot = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
                String dateOrNot = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

                if (col > 0) {
                    table = new Table(col);

                    // A non-empty cellWidth must have at least col entries. A zero entry gets the
                    // default 7000, and all widths are relative.
                    if (cellWidth.length > 0) {
                        int[] cellWidthUpdated = new int[col];
                        for (int i = 0; i < col; i++) {
                            if (cellWidth[i] == 0)
                                cellWidthUpdated[i] = 7000;
                            else
                                cellWidthUpdated[i] = cellWidth[i];
                        }
                        table.setWidths(cellWidthUpdated);
                    }
                }

                // The width of 100 is a percentage of the page width.
                table.setWidth(100); // percentage
                table.setAlignment(Element.ALIGN_CENTER);
                Cell cellHead = null;
                Cell cellData = null;
                alignCell = new String[col];
                int ownIndex = 0;
                for (int i = 0; i < columnLength; i++) {
                    // Skip indices must be in ascending order. Only the next pending index is
                    // compared, and after the last one the pointer wraps back to the first. With
                    // "1|3", columns 0, 2 and 4 are rendered. With "3|1", only column 3 is skipped
                    // while col still counts 3, so 4 cells fill a 3-column table. A non-numeric
                    // entry throws NumberFormatException, which is caught and logged.
                    if (i == Integer.parseInt(arrSkip[ownIndex])) {
                        ownIndex++;

                        if (ownIndex > arrSkip.length - 1)
                            ownIndex = 0;
                    } else {
                        cellHead = new Cell(new Paragraph(arr[0][i], font));

                        cellHead.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cellHead.setVerticalAlignment(Element.ALIGN_CENTER);
                        cellHead.setBackgroundColor(new Color(79, 129, 190));
                        table.addCell(cellHead);
                    }

                }

                ownIndex = 0;

                for (int i = 1; i <= arr.length - 1; i++) {
                    int newCounter = 0;

                    // With 150, the table built so far is added to the document at data rows 149,
                    // 299 and so on. The same table object is added again after the last row.
                    if (i % maxRowPerPage == maxRowPerPage - 1) {
                        document.add(table);
                    }

                    ownIndex = 0;
                    for (int j = 0; j < columnLength; j++) {
                        if (j == Integer.parseInt(arrSkip[ownIndex])) {
                            ownIndex++;
                            if (ownIndex > arrSkip.length - 1)
                                ownIndex = 0;
                        } else {
                            cellData = new Cell(new Paragraph(arr[i][j], font1));
                            cellData.setVerticalAlignment(Element.ALIGN_CENTER);

                            String valueChck = arr[i][j];
                            // Alignment entries follow visible columns, not data columns. A null
                            // entry means automatic detection, "left" and "right" are matched
                            // case-insensitively, and anything else centers. Columns beyond the
                            // end of the array are detected automatically.
                            if (tableCellAlignmentArray.length > 0 && (newCounter < tableCellAlignmentArray.length)) {
                                if (tableCellAlignmentArray[newCounter] == null) {
                                    // Detection first strips everything except letters, digits and
                                    // "-", then tests the result as a number. "1,234.50" becomes
                                    // "123450" and aligns right, "10-20" stays as it is and aligns
                                    // right, and "abc" aligns left.
                                    if (valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(intOrNot) || valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(dateOrNot)) {
                                        cellData.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    } else {
                                        cellData.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    }
                                } else {
                                    if (tableCellAlignmentArray[newCounter].equalsIgnoreCase("left")) {
                                        cellData.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    } else if (tableCellAlignmentArray[newCounter].equalsIgnoreCase("right")) {
                                        cellData.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    } else {
                                        cellData.setHorizontalAlignment(Element.ALIGN_CENTER);
                                    }
                                }
                                newCounter++;
                            } else if (valueChck != null) {
                                if (valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(intOrNot) || valueChck.replaceAll("[^a-zA-Z0-9-]", "").matches(dateOrNot)) {
                                    cellData.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    // alignArr holds only the kind of the last automatically
                                    // aligned value.
                                    alignArr = "Numeric Value";
                                } else {
                                    cellData.setHorizontalAlignment(Element.ALIGN_LEFT);
                                    alignArr = "Text";
                                }
                            }
                            // Even data rows are light blue and odd ones white, so the first data
                            // row is white.
                            if (i % 2 == 0)
                                cellData.setBackgroundColor(new Color(219, 238, 244));
                            else
                                cellData.setBackgroundColor(new Color(255, 255, 255));
                            // add the cell to the table
                            table.addCell(cellData);
                        }
                    }
                }
            }
            document.add(table);
            dataIndex++;
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateTablesForWordDoc", "", "", "Exception", e);
        }
    }

}
