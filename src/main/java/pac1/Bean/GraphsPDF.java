/*
 * Builds PDF report files from chart images and tabular data, writes them into the configured
 * common directory and returns the generated file name. Each generate method sizes a page from
 * fixed numbers, a width parameter or the measured images (getRptHeight/getRptWidth), binds a
 * PdfWriter to a new Document, adds the logo and title table, then adds subtitle and image
 * paragraphs through returnPara/returnPara1 and returnDocument/returnDocument1 before closing.
 * When an instance is registered as the page event, onOpenDocument, onEndPage and onCloseDocument
 * draw a footer with docTitle, a timestamp and a page count whose total is filled in at close.
 * Static fields (file counter, docTitle, date format, subtitle font, zone fields, alert flag) are
 * shared across calls, so settings made by one call carry into the next. The JSON helpers turn
 * stats JSON into a header row plus data rows for the table printed under stats graphs.
 */
package pac1.Bean;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Reports.ReportUtils;

/**
 * Extends the PDF library's page-event helper so that an instance can be passed to
 * PdfWriter.setPageEvent; the static methods only use an instance for that purpose.
 */
public class GraphsPDF extends PdfPageEventHelper {
    /**
     * Registered by genMultiGraphPDF, genRptReportPDF and genReportPDF; it leaves zoneId1 and
     * zoneUnit1 as they are, so the footer uses whatever zone an earlier call left behind, or the
     * default time zone when zoneId1 is null.
     */
    public GraphsPDF() {
    }

    /**
     * Static, not per instance: read by onEndPage and by generatePDFForStatsGraphs, written by the
     * two-argument constructor and the stats overload, and reset to null in the stats generator's
     * finally block.
     */
    static String zoneId1 = null;
    static String zoneUnit1 = null;

    /**
     * Stores the zone into the static fields rather than the instance, so the values stay visible
     * to every GraphsPDF footer created afterwards until something overwrites or clears them.
     */
    public GraphsPDF(String zoneId, String zoneUnit) {
        zoneId1 = zoneId;
        zoneUnit1 = zoneUnit;
    }

    private static int FRAGMENT_SIZE = 50;
    static String className = "GraphsPDF";
    private static Document document = null;
    static String arrSkip[] = null;

    /**
     * Shared formatter for the "End of ... report" line; genMultiGraphPDF replaces it with a
     * shorter pattern, so output from later calls depends on whether that method has already run.
     */
    static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy hh:mm:ss:SSS aaa");
    /**
     * Appended to every generated file name and incremented after use, keeping names from
     * successive calls in one process distinct; e.g. strFilePath "rpt", extension "_g" and counter
     * 3 give "rpt_g3.pdf", and the next call uses 4.
     */
    static int counter = 1;

    /**
     * Public and mutable: genReportPDF reassigns it to a 12-point bold font, and every later
     * caller that passes subTitleFont picks up that size.
     */
    public static Font subTitleFont = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.blue);
    public static Font subTitleFont1 = FontFactory.getFont("Tahoma", 8, Font.BOLD, Color.blue);


    /**
     * Created in onOpenDocument and used by onEndPage and onCloseDocument, so those handlers
     * depend on onOpenDocument having run first for this instance.
     */
    protected BaseFont textFont;
    /**
     * Printed at the left of every footer by onEndPage; set by genRptReportPDF, genReportPDF and
     * genCmpRptReportPDFforCompare, and never cleared, so other generators show the last title
     * set.
     */
    static String docTitle = "";
    private static String activeDC = "";

    /**
     * Placeholder for the total page count; onEndPage places this one template on every page and
     * onCloseDocument writes the number into it, so all pages show the same total.
     */
    protected PdfTemplate totalPagesTemplate;
    private static final String nbhNote = "NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.";
    /**
     * Read by returnPara to choose the alert image directory for stats reports; set only by the
     * twelve-argument generatePDFForStatsGraphs and left set afterwards.
     */
    private static boolean isFromAlert = false;

    /**
     * Single-image report: sizes the page, writes logo/title, subtitle, one image loaded from the
     * common directory and an end-of-report line, and returns the file name even when writing
     * fails (failures are only logged). No page event is registered, so there is no page-count
     * footer.
     */
    public static String generatePDF(String strTitle, String strSubTitle, String strFilePath, String fileExtension, String strImagePaths, int reportBeanWidth) {

        Log.debugLog(className, "generatePDF", "", "", "Method Called");
        String FILE_NAME = "";

        int pageDiff = 0;
        FileOutputStream fileOutputStream = null;

        try {
            // The name is relative; it is combined with commonDir below, and callers receive this
            // relative form back.
            FILE_NAME = strFilePath + fileExtension + counter + ".pdf";
            counter++;

            Rectangle rec = null;

            int width = 842;

            // Only this subtitle widens the page; e.g. reportBeanWidth 60 gives 800 + 10 * 15 =
            // 950 points, while 50 or less keeps the default 842.
            if (strSubTitle.equals("Average Page Response Time(Each)")) {
                if (reportBeanWidth > 50) {
                    width = 800 + (reportBeanWidth - 50) * 15;
                }
            }

            // pageDiff is always 0 here, so the height is 625.
            rec = new Rectangle(width, 625 - pageDiff);
            // document is local to this call, so concurrent generators do not share it.
            Document document = new Document(rec);

            document.setMargins(10, 10, 5, 20);

            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            // pathUnder throws an IOException when the joined path normalizes to somewhere outside
            // commonDir; the generic catch logs it and the method still returns FILE_NAME although
            // no file was written.
            fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));

            Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);
            // The writer must be attached before document.open(); strict image sequence makes
            // images appear in the order they were added rather than being deferred when they do
            // not fit.
            PdfWriter.getInstance(document, fileOutputStream).setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");


            // This paragraph is never added to the document; only logotable below carries the
            // logo.
            Paragraph p = new Paragraph("");
            p.add(logo);

            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(strTitle, logo);
            document.add(logotable);


            document.add(returnPara(strSubTitle, "", subTitleFont));
            // returnDocument with no report mode resolves strImagePaths under the common
            // directory, not under workPath/webapps.
            returnDocument(strTitle, document, strImagePaths);


            document.add(returnPara("End of '" + strTitle + "' report (report generated on " + sd.format(new Date()) + ").", "", smallBold));

            // Closing the document flushes the PDF; the finally block then closes the stream
            // itself, whether or not close or an earlier step failed.
            document.close();


        } catch (DocumentException de) {
            Log.stackTraceLog(className, "generatePDF", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "generatePDF", "", "", "Exception", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ioe) {
                    Log.stackTraceLog(className, "generatePDF", "", "", "Exception", ioe);
                }
            }
        }

        return FILE_NAME;
    }


    /**
     * Page size comes straight from the caller (reportBeanWidth by rptHeight), typically from
     * getRptWidth/getRptHeight; a page-event instance adds the rule and page-count footer in
     * addition to the HeaderFooter set below.
     */
    public static String genMultiGraphPDF(String strTitle, String strSubTitle, String strFilePath, String fileExtension, String strImagePaths, int reportBeanWidth, int rptHeight) {
        Log.debugLog(className, "genMultiGraphPDF", "", "", "Method Called");

        String FILE_NAME = "";
        int pageDiff = 0;

        try {
            FILE_NAME = strFilePath + fileExtension + counter + ".pdf";
            counter++;

            Rectangle rec = null;

            rec = new Rectangle(reportBeanWidth, rptHeight);
            Document document = new Document(rec);
            document.setMargins(10, 10, 5, 5);

            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            FileOutputStream fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));


            Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);
            PdfWriter pdfWriter = PdfWriter.getInstance(document, fileOutputStream);

            // A fresh instance per document: onOpenDocument fills its textFont and template, which
            // onEndPage and onCloseDocument then need.
            pdfWriter.setPageEvent(new GraphsPDF());

            pdfWriter.setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");


            Paragraph p = new Paragraph("");
            p.add(logo);


            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(strTitle, logo);
            document.add(logotable);

            // replaces the shared date format used by later reports
            sd = new SimpleDateFormat("dd-MMMMM-yyyy hh:mm aaa");
            String dateTime = sd.format(new Date()) + "  Page  ";

            // 8 is the leading; the phrase holds only the date and the word "Page".
            Phrase pageNo = new Phrase(8, dateTime, smallBold);

            // With a before and an after phrase the library's HeaderFooter numbers pages, placing
            // the page number between them, so the footer reads like "date  Page  3".
            HeaderFooter headerfooter = new HeaderFooter(pageNo, new Phrase(""));
            headerfooter.setAlignment(Element.ALIGN_RIGHT);
            // The footer has to be set after open() here and applies to pages started from then
            // on; it is drawn in addition to the onEndPage footer.
            document.setFooter(headerfooter);


            document.add(returnPara1(strSubTitle, "", subTitleFont));
            // returnDocument1 loads the image from workPath/webapps plus the given path and
            // follows it with a blank spacer line.
            returnDocument1(strTitle, document, strImagePaths);

            document.close();
        } catch (DocumentException de) {
            Log.stackTraceLog(className, "genMultiGraphPDF", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "genMultiGraphPDF", "", "", "Exception", e);
        }

        return FILE_NAME;
    }

    /**
     * Loads one image from workPath/webapps plus strImgPath (which should start with "/") and
     * returns its scaled height in whole points; any failure, including a path outside that base,
     * is logged and returns 0.
     */
    public static int getRptHeight(String strImgPath) {
        Log.debugLog(className, "getRptHeight", "", "", "Method Called");

        try {
            Image image = null;
            int pageDiff = 0;

            // pageDiff is unused; the base passed to pathUnder is the same webapps directory the
            // path is built from.
            image = Image.getInstance(pathUnder(Config.getWorkPath() + "/webapps", (Config.getWorkPath()) + "/webapps" + strImgPath));
            return (int) (image.getScaledHeight());

        } catch (Exception e) {
            Log.stackTraceLog(className, "getRptHeight", "", "", "Exception", e);
        }
        return 0;
    }


    /**
     * Convenience overload for paths relative to workPath/webapps.
     */
    public static int getRptHeight(String strImgPaths[]) {

        return getRptHeight(strImgPaths, false);
    }


    /**
     * Returns the sum of the scaled heights of all images, i.e. the height needed to stack them;
     * e.g. heights 300 and 250 give 550. If any image fails to load, the whole result is 0, not a
     * partial sum.
     */
    public static int getRptHeight(String strImgPaths[], boolean isR2StatsReport) {

        Log.debugLog(className, "getRptHeight", "", "", "Method Called");

        try {
            Image image = null;
            int ImgHeight = 0;

            for (int i = 0; i < strImgPaths.length; i++) {
                if (isR2StatsReport) {
                    // For stats reports the first 9 characters of each path are dropped and the
                    // rest is resolved under workPath itself, with a "/" inserted; a path shorter
                    // than 9 characters throws and yields 0.
                    String strImagePath = strImgPaths[i].substring(9, strImgPaths[i].length());
                    image = Image.getInstance(pathUnder(Config.getWorkPath(), (Config.getWorkPath()) + "/" + strImagePath));
                } else {
                    image = Image.getInstance(pathUnder(Config.getWorkPath() + "/webapps", (Config.getWorkPath()) + "/webapps" + strImgPaths[i]));
                }
                // Truncation to int happens per image, so the sum can be slightly less than the
                // sum of the exact heights.
                ImgHeight = ImgHeight + (int) (image.getScaledHeight());

            }

            return ImgHeight;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getRptHeight", "", "", "Exception", e);
        }
        return 0;
    }


    public static int getRptWidth(String strImgPaths[]) {
        return getRptWidth(strImgPaths, false);
    }


    /**
     * Returns the widest scaled width among the images, since they are stacked vertically and the
     * page must fit the widest; e.g. widths 600, 900, 750 give 900. Any load failure returns 0.
     */
    public static int getRptWidth(String strImgPaths[], boolean isR2StatsReport) {
        Log.debugLog(className, "getRptWidth", "", "", "Method Called");
        Image image = null;
        int ImgWidth = 0;
        try {
            ImgWidth = 0;

            for (int i = 0; i < strImgPaths.length; i++) {
                if (isR2StatsReport) {
                    String strImagePath = strImgPaths[i].substring(9, strImgPaths[i].length());
                    image = Image.getInstance(pathUnder(Config.getWorkPath(), (Config.getWorkPath()) + "/" + strImagePath));
                } else {
                    image = Image.getInstance(pathUnder(Config.getWorkPath() + "/webapps", (Config.getWorkPath()) + "/webapps" + strImgPaths[i]));
                }


                // The first image seeds the maximum so widths are compared only against loaded
                // images.
                if (i == 0) {
                    ImgWidth = (int) (image.getScaledWidth());
                } else if ((int) (image.getScaledWidth()) > ImgWidth) {
                    ImgWidth = (int) (image.getScaledWidth());
                }
            }

            return ImgWidth;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getRptWidth", "", "", "Exception", e);
        }
        return 0;
    }

    /**
     * Stacks one image under each subtitle on a single page tall enough for all of them;
     * strSubTitle and strImagePaths are paired by index and strImagePaths must be at least as long
     * as strSubTitle.
     */
    public static String genRptReportPDF(String strTitle, String strSubTitle[], String strFilePath, String extFile, String strImagePaths[]) {

        Log.debugLog(className, "genRptReportPDF", "", "", "Method Called");
        String FILE_NAME = "";
        int pageDiff = 0;
        // Set before writing so the page-event footer on every page shows this title.
        docTitle = strTitle;

        try {

            FILE_NAME = strFilePath + extFile + counter + ".pdf";
            counter++;


            int imgHeight = 0;
            int imgwidth = 0;

            // Height is header allowance plus the summed image heights: one image of 400 gives 150
            // + 50 + 400 = 600; three images of 300 each give 75 * 3 + 75 + 900 = 1200. If
            // measuring fails, getRptHeight returns 0 and only the allowance remains.
            if (strImagePaths.length == 1) {
                imgHeight = 150;
                imgHeight = imgHeight + 50;
                imgHeight = imgHeight + getRptHeight(strImagePaths);
            } else {
                imgHeight = 75 * strImagePaths.length;
                imgHeight = imgHeight + 75;
                imgHeight = imgHeight + getRptHeight(strImagePaths);
            }

            imgwidth = getRptWidth(strImagePaths);
            // 50 points added to the widest image to cover the 10-point side margins with room to
            // spare; e.g. 900 gives a 950-point page.
            imgwidth = imgwidth + 50;


            Log.debugLog(className, "genRptReportPDF", "", "", "pageWidth = " + imgwidth);
            Log.debugLog(className, "genRptReportPDF", "", "", "pageHeight = " + imgHeight);

            Rectangle rec = new Rectangle(imgwidth, imgHeight);

            // The background colour is set on the page rectangle, so it fills every page of this
            // document.
            rec.setBackgroundColor(NSColor.leftPanelcolor());

            Document document = new Document(rec);

            document.setMargins(10, 10, 5, 20);

            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            FileOutputStream fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));

            Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);
            PdfWriter pdfWriter = PdfWriter.getInstance(document, fileOutputStream);

            pdfWriter.setPageEvent(new GraphsPDF());


            pdfWriter.setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");

            Paragraph p = new Paragraph("");
            p.add(logo);

            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(strTitle, logo);
            document.add(logotable);


            for (int i = 0; i < strSubTitle.length; i++) {
                document.add(returnPara1(strSubTitle[i], "", subTitleFont));
                returnDocument1(strTitle, document, strImagePaths[i]);
            }

            document.close();

        } catch (DocumentException de) {
            Log.stackTraceLog(className, "genRptReportPDF", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "genRptReportPDF", "", "", "Exception", e);
        }

        return FILE_NAME;
    }

    /**
     * Lays out subtitle/image pairs with a page tall enough for two images: the first page also
     * carries the title, and from index 4 on, a new page starts at each even index.
     */
    public static String genReportPDF(String strTitle, String strSubTitle[], String strFilePath, String extFile, String strImagePaths[]) {

        Log.debugLog(className, "genReportPDF", "", "", "Method Called");

        String FILE_NAME = "";
        int pageDiff = 0;
        docTitle = strTitle;

        try {
            FILE_NAME = strFilePath + extFile + counter + ".pdf";
            counter++;

            Rectangle rec = null;

            int imgHeight = 0;
            int imgwidth = 0;

            // Height is based only on the first image: one image of 400 gives 200 + 400 = 600;
            // several images of 400 give 180 + 2 * 400 = 980, so images of different heights may
            // spill onto extra pages.
            if (strImagePaths.length == 1) {
                imgHeight = 150;
                imgHeight = imgHeight + 50;
                imgHeight = imgHeight + getRptHeight(strImagePaths[0]);
            } else {
                imgHeight = 180;
                imgHeight = imgHeight + getRptHeight(strImagePaths[0]) * 2;
            }

            imgwidth = getRptWidth(strImagePaths);
            imgwidth = imgwidth + 50;
            // Overwrites the shared static font, so calls made after this one that use
            // subTitleFont also get 12-point titles.
            subTitleFont = FontFactory.getFont("Tahoma", 12, Font.BOLD, Color.blue);

            Log.debugLog(className, "genReportPDF", "", "", "pageWidth = " + imgwidth + ", pageHeight = " + imgHeight);

            rec = new Rectangle(imgwidth, imgHeight);

            rec.setBackgroundColor(NSColor.leftPanelcolor());
            Document document = new Document(rec);
            document.setMargins(10, 10, 5, 20);

            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            FileOutputStream fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));


            PdfWriter pdfWriter = PdfWriter.getInstance(document, fileOutputStream);
            pdfWriter.setPageEvent(new GraphsPDF());
            pdfWriter.setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");

            Paragraph p = new Paragraph("");
            p.add(logo);

            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(strTitle, logo);
            document.add(logotable);

            for (int i = 0; i < strSubTitle.length; i++) {

                // Breaks before indexes 4, 6, 8 and so on; indexes 0 to 3 share the first page(s),
                // then each new page holds two pairs.
                if (i > 2 && (i) % 2 == 0) {
                    document.newPage();
                }

                document.add(returnPara1(strSubTitle[i], "", subTitleFont));

                returnDocument1(strTitle, document, strImagePaths[i]);

            }

            document.close();

        } catch (DocumentException de) {
            Log.stackTraceLog(className, "genReportPDF", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "genReportPDF", "", "", "Exception", e);
        }

        return FILE_NAME;
    }


    /**
     * Plain comparison report: no compare mode, no compare type and no zone, so the footer falls
     * back to the default time zone.
     */
    public static String genCmpRptReportPDF(String strTitle, String strFilePath, String extFile, RptDataInfo arrRptDataInfo[]) {
        return genCmpRptReportPDFforCompare(strTitle, strFilePath, extFile, arrRptDataInfo, false, "", null, null);
    }

    /**
     * Builds a report from several RptDataInfo blocks: page size from the largest block's images
     * (or a fixed size in compare mode), then for each block its paragraph titles, its images and
     * its tables. The image paths of each block may be rewritten and stored back before anything
     * is drawn.
     */
    public static String genCmpRptReportPDFforCompare(String strTitle, String strFilePath, String extFile, RptDataInfo arrRptDataInfo[], boolean isComparePDF, String compareType, String reportZoneId, String reportZoneUnit) {
        Log.debugLog(className, "genCmpRptReportPDF", "", "", "Method Called");

        String FILE_NAME = "";
        docTitle = strTitle;

        try {
            FILE_NAME = strFilePath + extFile + counter + ".pdf";
            Log.debugLog(className, "genCmpRptReportPDF", "", "", "File Name = " + FILE_NAME);
            counter++;

            String arrImgPath[] = null;
            float imgHeight = 0;
            float imgwidth = 0;

            // A null array is allowed and yields a page of minimum size with only the logo table.
            for (int i = 0; arrRptDataInfo != null && i < arrRptDataInfo.length; i++) {

                arrImgPath = arrRptDataInfo[i].getArrImgPath();

                if (arrImgPath != null) {

                    // rewrite image paths of the merged ("ALL") comparison
                    if (compareType != null && compareType.equalsIgnoreCase("ALL")) {
                        for (int j = 0; j < arrImgPath.length; j++) {
                            // Splits off the last two "_" segments as the suffix; e.g.
                            // "/reports/a$b_2_x.png" gives temp "/reports/a$b_2" and suffix
                            // "_2_x.png".
                            String temp = arrImgPath[j].substring(0, arrImgPath[j].lastIndexOf("_"));
                            String subTempA = temp.substring(temp.lastIndexOf("_"));
                            String subTempB = arrImgPath[j].substring(arrImgPath[j].lastIndexOf("_"));
                            String suffixStr = subTempA + subTempB;

                            // The digit after the first underscore of the suffix decides how many
                            // "$" segments are cut: with "2", "/reports/a$b_2_x.png" becomes
                            // "/reports/a_2_x.png"; with "1", "/reports/a$b$c_1_x.png" loses two
                            // segments and also becomes "/reports/a_1_x.png". Other digits keep
                            // the path unchanged.
                            if (suffixStr.substring(1, 2).equals("2")) {
                                arrImgPath[j] = temp.substring(0, temp.lastIndexOf("$")) + suffixStr;

                            } else if (suffixStr.substring(1, 2).equals("1")) {
                                arrImgPath[j] = temp.substring(0, temp.lastIndexOf("$"));
                                arrImgPath[j] = arrImgPath[j].substring(0, arrImgPath[j].lastIndexOf("$")) + suffixStr;

                            }
                            // The directory swap from "/reports/" to "/reportsMD/" applies to
                            // every path in ALL mode, whatever the digit; e.g.
                            // "/reports/a_2_x.png" becomes "/reportsMD/a_2_x.png".
                            if (compareType != null && compareType.equalsIgnoreCase("ALL"))
                                arrImgPath[j] = arrImgPath[j].replace("/reports/", "/reportsMD/");

                        }
                        // Stored back so the drawing loop below, which reads getArrImgPath again,
                        // uses the rewritten paths.
                        arrRptDataInfo[i].setArrImgPath(arrImgPath);
                    }


                    // Compare mode uses a fixed 1200 by 600 size for each block instead of
                    // measuring; the last block with images decides.
                    if (isComparePDF) {
                        imgHeight = 600;
                        imgwidth = 1200;

                    } else {
                        // Keeps the largest height and width over all blocks, where each block's
                        // height is the sum and its width the maximum of its images, so the page
                        // fits the tallest and widest block.
                        imgHeight = (imgHeight < getRptHeight(arrImgPath)) ? getRptHeight(arrImgPath) : imgHeight;
                        imgwidth = (imgwidth < getRptWidth(arrImgPath)) ? getRptWidth(arrImgPath) : imgwidth;

                    }
                }
            }

            imgHeight = imgHeight + 75;
            imgwidth = imgwidth + 50;

            // A rotated A4 rectangle is the lower bound: pages are never smaller than landscape A4
            // in either direction, even if the images are small or fail to load.
            Rectangle A4Rect = PageSize.A4.rotate();

            if (A4Rect.getWidth() > imgwidth) {
                imgwidth = A4Rect.getWidth();
            }
            if (A4Rect.getHeight() > imgHeight) {
                imgHeight = A4Rect.getHeight();
            }

            Log.debugLog(className, "genCmpRptReportPDF", "", "", "pageWidth = " + imgwidth);
            Log.debugLog(className, "genCmpRptReportPDF", "", "", "pageHeight = " + imgHeight);

            Rectangle rec = new Rectangle(imgwidth, imgHeight);
            rec.setBackgroundColor(NSColor.leftPanelcolor());
            Document document = new Document(rec);
            document.setMargins(10, 10, 5, 20);
            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            FileOutputStream fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));

            Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);
            PdfWriter pdfWriter = PdfWriter.getInstance(document, fileOutputStream);

            // The zone arguments are copied into the static zone fields through this constructor,
            // so they also stay set for later documents.
            pdfWriter.setPageEvent(new GraphsPDF(reportZoneId, reportZoneUnit));

            pdfWriter.setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");

            Paragraph p = new Paragraph("");
            p.add(logo);

            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(strTitle, logo);
            document.add(logotable);

            for (int rptNODataInfo = 0; arrRptDataInfo != null && rptNODataInfo < arrRptDataInfo.length; rptNODataInfo++) {
                //getParaInfo arr.
                String arrParaInfo[] = arrRptDataInfo[rptNODataInfo].getArrParaInfo();
                for (int strParaDes = 0; arrParaInfo != null && strParaDes < arrParaInfo.length; strParaDes++) {
                    // A blank paragraph separates each title from the previous content.
                    document.add(returnPara(" ", "", null));


                    // Anything from "_!" onwards is dropped first; the array element itself is
                    // overwritten, so the change is visible to whoever holds the RptDataInfo.
                    if (arrParaInfo[strParaDes].indexOf("_!") > -1) {
                        arrParaInfo[strParaDes] = arrParaInfo[strParaDes].split("_!")[0];
                    }

                    String strPDesName = "";
                    // Removes the last two "_" segments when there are at least two:
                    // "Resp_Time_3_7" gives "Resp_Time"; with only one underscore, as in "Hits_5",
                    // the text stays "Hits_5" because strPDesName "Hits" has none left.
                    if (arrParaInfo[strParaDes].indexOf("_") > -1) {
                        strPDesName = arrParaInfo[strParaDes].substring(0, arrParaInfo[strParaDes].lastIndexOf("_"));

                    }
                    if (strPDesName.indexOf("_") > -1) {
                        arrParaInfo[strParaDes] = strPDesName.substring(0, strPDesName.lastIndexOf("_"));
                    }
                    document.add(returnPara1(arrParaInfo[strParaDes], "", subTitleFont));

                }
                //getImgPath arr.
                String arrImgPath1[] = arrRptDataInfo[rptNODataInfo].getArrImgPath();
                for (int strImgPath = 0; arrImgPath1 != null && strImgPath < arrImgPath1.length; strImgPath++) {
                    String imgPath = arrImgPath1[strImgPath];
                    // In compare mode the first 8 characters of each path are dropped before it is
                    // resolved under workPath/webapps.
                    if (isComparePDF)
                        imgPath = imgPath.substring(8, imgPath.length());
                    returnDocument1(strTitle, document, imgPath);

                }

                // Shadows the static file counter; it is declared per block but outside the table
                // loop, so the column pattern continues from one table into the next within a
                // block.
                int counter = 0;
                //getTableData arr.
                String arrTableData[][][] = arrRptDataInfo[rptNODataInfo].getArrTableData();
                for (int iCounter = 0; arrTableData != null && iCounter < arrTableData.length; iCounter++) {
                    String tableData[][] = arrTableData[iCounter];
                    String skipString = null;

                    if (isComparePDF) {
                        int loopLimit = 0;
                        if (tableData.length > 0) {
                            loopLimit = 1;
                        }
                        // Only the first row's column count is used. The counter cycles 1, 2, 3
                        // then resets, marking the second and third of every three columns: for 6
                        // columns j = 0 and 3 are kept and skipString becomes "1|2|4|5".
                        for (int i = 0; i < loopLimit; i++) {

                            for (int j = 0; j < tableData[i].length; j++) {
                                if (counter == 0) {
                                    counter = counter + 1;
                                } else if (counter > 0) {
                                    counter = counter + 1;
                                    if (counter == 3) {
                                        counter = 0;
                                    }
                                    if (skipString == null) {
                                        skipString = "" + j;
                                    } else {
                                        skipString = skipString + "|" + j;
                                    }
                                }
                            }
                        }
                    }

                    int iRow = tableData.length;
                    // Each table must have at least one row; an empty table throws here, the outer
                    // catch logs it, and the rest of the document is not written.
                    int iColumn = tableData[0].length;
                    double width1[] = null;
                    // Outside compare mode skipString stays null, so no columns are skipped.
                    PdfPTable table = PDF.returnPDFTable(document, tableData, iRow, iColumn, skipString);

                    document.add(returnPara(" ", "", null));
                    document.add(table);
                }
            }
            document.close();

        } catch (DocumentException de) {
            Log.stackTraceLog(className, "genRptReportPDF", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "genRptReportPDF", "", "", "Exception", e);
        }

        return FILE_NAME;
    }

    /**
     * Writes header lines, an optional image and a data table into an already open document;
     * errors are logged and whatever was added before the error stays in the document.
     */
    public static void returnDocument(Document document, String[] header, String subTitle, String data[][], int columns, String skip) {
        Log.debugLog(className, "returnDocument", "", "", "Method Called");

        Object[] arr = null;
        int rows = data.length;
        String headerLine = "";

        if (header != null) {
            for (int headerTemp = 0; headerTemp < header.length; headerTemp++) {
                // Each header entry goes on its own line; a trailing space is appended, so a null
                // header still adds a one-character paragraph.
                headerLine = headerLine + header[headerTemp] + "\n";
            }
        }

        headerLine = headerLine + " ";
        Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);

        try {
            document.add(returnPara(headerLine, "", null));

            // Despite its name, subTitle is passed as the image path to returnPara, so a non-empty
            // value is loaded as an image from the common directory, followed by a blank line.
            if (!"".equals(subTitle)) {
                document.add(returnPara("", subTitle, null));
                document.add(returnPara(" ", "", null));
            }

            document.add(PDF.returnPDFTable(document, data, rows, columns, skip));

        } catch (Exception de) {
            Log.stackTraceLog(className, "returnDocument", "", "", "Exception", de);
        }
    }

    /**
     * Same layout as the single-image generatePDF but with a fixed 595-point height and width
     * growth for any subtitle, and the image is loaded through returnDocument1 from
     * workPath/webapps instead of the common directory; e.g. reportBeanWidth 100 gives 800 + 50 *
     * 15 = 1550 points.
     */
    public static String genGraphPDF(String strTitle, String strSubTitle, String strFilePath, String fileExtension, String strImagePaths, int reportBeanWidth) {

        Log.debugLog(className, "genGraphPDF", "", "", "Method Called");

        String FILE_NAME = "";
        int pageDiff = 0;

        try {
            FILE_NAME = strFilePath + fileExtension + counter + ".pdf";
            counter++;

            Rectangle rec = null;

            int width = 842;
            if (reportBeanWidth > 50) {
                width = 800 + (reportBeanWidth - 50) * 15;
            }


            rec = new Rectangle(width, 595);
            Document document = new Document(rec);
            document.setMargins(10, 10, 5, 5);
            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            FileOutputStream fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));


            Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);
            PdfWriter.getInstance(document, fileOutputStream).setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");


            Paragraph p = new Paragraph("");
            p.add(logo);


            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(strTitle, logo);


            document.add(logotable);

            document.add(returnPara(strSubTitle, "", subTitleFont));
            returnDocument1(strTitle, document, strImagePaths);

            document.add(returnPara1(" ", "", null));
            document.add(returnPara1("End of '" + strTitle + "' report (report generated on " + sd.format(new Date()) + ").", "", smallBold));

            document.close();

        } catch (DocumentException de) {
            Log.stackTraceLog(className, "genGraphPDF", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "genGraphPDF", "", "", "Exception", e);
        }

        return FILE_NAME;
    }

    /**
     * Multi-image variant that pairs strSubTitle[i] with strImagePaths[i], loads images from the
     * common directory and separates them with blank paragraphs; strImagePaths must be at least as
     * long as strSubTitle.
     */
    public static String generatePDF(String strTitle, String strSubTitle[], String strFilePath, String fileExtension, String strImagePaths[], int reportBeanWidth) {

        Log.debugLog(className, "generatePDF", "", "", "Method Called");

        String FILE_NAME = "";
        int pageDiff = 0;
        try {

            FILE_NAME = strFilePath + fileExtension + counter + ".pdf";
            counter++;


            Rectangle rec = null;
            int width = 842;
            if (reportBeanWidth > 50) {
                width = 800 + (reportBeanWidth - 50) * 15;
            }


            rec = new Rectangle(width, 595);
            Document document = new Document(rec);
            document.setMargins(10, 10, 5, 5);

            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            FileOutputStream fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));

            Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);
            PdfWriter.getInstance(document, fileOutputStream).setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");


            Paragraph p = new Paragraph("");
            p.add(logo);


            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(strTitle, logo);
            document.add(logotable);

            for (int i = 0; i < strSubTitle.length; i++) {
                document.add(returnPara(strSubTitle[i], "", subTitleFont1));
                returnDocument(strTitle, document, strImagePaths[i]);

                // After every image except the last, twelve blank paragraphs push the next title
                // down; the image at index 2 gets none, so index 3 follows it directly.
                if (i != strSubTitle.length - 1) {
                    if (i != 2) {
                        for (int j = 0; j < 12; j++) {
                            document.add(returnPara(" ", "", null));
                        }
                    }
                }
            }

            document.add(returnPara("End of '" + strTitle + "' report (report generated on " + sd.format(new Date()) + ").", "", smallBold));


            document.close();

        } catch (DocumentException de) {
            Log.stackTraceLog(className, "GeneratePDF", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "GeneratePDF", "", "", "Exception", e);
        }

        return FILE_NAME;
    }

    /**
     * Text-only or common-directory image form; the -1 report mode never matches the stats mode.
     */
    public static Paragraph returnPara(String text, String strImagePath, Font font) {
        return returnPara(text, strImagePath, font, -1, -1, "", "");
    }

    /**
     * Returns a text paragraph when strImagePath is empty, otherwise an empty paragraph holding
     * the image. A failed image load is logged and the empty paragraph is returned; a null
     * strImagePath throws before para is set, so null is returned.
     */
    public static Paragraph returnPara(String text, String strImagePath, Font font, int reportMode, int traceNumber, String reportName, String screenTitle) {
        Paragraph para = null;
        Log.debugLog(className, "returnPara", "", "", "Method Called");
        try {
            Image logo1 = null;
            if (strImagePath.equals("")) {
                if (font == null) {
                    para = new Paragraph(text);
                } else {
                    para = new Paragraph(text, font);
                }
            } else {
                para = new Paragraph("");

                // Stats images are resolved under the test run's log directory for traceNumber, in
                // a file named from strImagePath with a fixed prefix and ".png"; pathUnder checks
                // that the result stays inside that run directory.
                if (reportMode == ReportUtils.STATS_REPORT) {

                    String screenType = "/reports";
                    // screenTitle "ALL" (any case) switches to the reportsMD directory, matching
                    // the path rewrite done for ALL comparisons.
                    if (screenTitle != null && screenTitle.equalsIgnoreCase("ALL"))
                        screenType = "/reportsMD";
                    // The static alert flag takes precedence over screenTitle, reading from
                    // alert/reports instead.
                    if (isFromAlert) {
                        logo1 = Image.getInstance(pathUnder(Config.getWorkPath() + "/webapps/logs/TR" + traceNumber, (Config.getWorkPath()) + "/webapps/logs/TR" + traceNumber + "/alert/reports" + "/statsReports/" + reportName + "/images/" + "netstorm_" + strImagePath + ".png"));
                    } else {
                        logo1 = Image.getInstance(pathUnder(Config.getWorkPath() + "/webapps/logs/TR" + traceNumber, (Config.getWorkPath()) + "/webapps/logs/TR" + traceNumber + screenType + "/statsReports/" + reportName + "/images/" + "netstorm_" + strImagePath + ".png"));
                    }
                    // Scales down, keeping the aspect ratio, so the image fits within 1225 by 1525
                    // points.
                    logo1.scaleToFit(1225, 1525);
                } else {
                    String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
                    logo1 = Image.getInstance(pathUnder(commonDir, commonDir + "/" + strImagePath));
                }
                para.add(logo1);
            }

        } catch (Exception de) {
            Log.stackTraceLog(className, "returnPara", "", "", "Exception", de);
        }
        return para;
    }

    /**
     * Like returnPara but images always come from workPath/webapps plus the given path (which
     * should start with "/") and are fitted within 1150 by 1100 points.
     */
    public static Paragraph returnPara1(String text, String strImagePath, Font font) {
        Paragraph para = null;
        Log.debugLog(className, "returnPara1", "", "", "Method Called");
        try {
            Image logo1 = null;
            if (strImagePath.equals("")) {
                if (font == null) {
                    para = new Paragraph(text);
                } else {
                    para = new Paragraph(text, font);
                }
            } else {
                para = new Paragraph("");
                logo1 = Image.getInstance(pathUnder(Config.getWorkPath() + "/webapps", (Config.getWorkPath()) + "/webapps" + strImagePath));
                logo1.scaleToFit(1150, 1100);
                para.add(logo1);
            }

        } catch (Exception de) {
            Log.stackTraceLog(className, "returnPara1", "", "", "Exception", de);
        }
        return para;
    }

    /**
     * Non-stats form: the image path is resolved under the common directory.
     */
    public static void returnDocument(String strTitle, Document rptDocument, String strImagePaths) {
        returnDocument(strTitle, rptDocument, strImagePaths, -1, -1, "");
    }


    /**
     * Adds a single image paragraph; in stats mode strTitle is passed on as the report name and
     * screenTitle picks the reports or reportsMD directory.
     */
    public static void returnDocument(String strTitle, Document rptDocument, String strImagePaths, int reportMode, int traceNumber, String screenTitle) {
        Log.debugLog(className, "returnDocument", "", "", "Method Called");
        try {
            if (reportMode == ReportUtils.STATS_REPORT) {
                rptDocument.add(returnPara("", strImagePaths, null, reportMode, traceNumber, strTitle, screenTitle));
            } else {
                rptDocument.add(returnPara("", strImagePaths, null));
            }

        } catch (Exception e1) {
            Log.stackTraceLog(className, "returnDocument", "", "", "Exception", e1);
        }
    }

    /**
     * Adds the image and then a one-space paragraph, which gives vertical space after every image.
     */
    public static void returnDocument1(String strTitle, Document rptDocument, String strImagePaths) {
        Log.debugLog(className, "returnDocument1", "", "", "Method Called");
        try {
            rptDocument.add(returnPara1("", strImagePaths, null));

            rptDocument.add(returnPara1(" ", "", null));
        } catch (Exception e1) {
            Log.stackTraceLog(className, "returnDocument1", "", "", "Exception", e1);
        }
    }

    /**
     * Must run before the first page ends: it sets up the font and template that onEndPage and
     * onCloseDocument use, and any failure here is only logged, leaving them null.
     */
    public void onOpenDocument(PdfWriter writer, Document document) {
        Log.debugLog(className, "onOpenDocument", "", "", "Method Called");
        try {
            totalPagesTemplate = writer.getDirectContent().createTemplate(20, 10);
            totalPagesTemplate.setBoundingBox(new Rectangle(-10, -10, 20, 10));


            // Built-in bold serif font with Cp1252 encoding; the third argument asks for it to be
            // embedded.
            textFont = BaseFont.createFont("Times-Bold", "Cp1252", true);

            PdfPTable header = null;

            PdfContentByte cb = writer.getDirectContent();
            // Replaces the template created above, so only this second one is placed on pages and
            // filled at close.
            totalPagesTemplate = cb.createTemplate(20, 10);
            totalPagesTemplate.setBoundingBox(new Rectangle(-10, -10, 20, 10));


        } catch (Exception de) {
            Log.stackTraceLog(className, "onOpenDocument", "", "", "Exception", de);
        }
    }

    /**
     * Draws the footer of each page: a rule just under the bottom margin, docTitle at the left,
     * and on the right a "date zone  Page n/" text followed by the total-pages template.
     */
    public void onEndPage(PdfWriter writer, Document document) {
        Log.debugLog(className, "onEndPage", "", "", "Method Called");

        String dateTime = "";
        SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yy hh:mm aaa");

        // Strips one pair of surrounding parentheses, e.g. "(IST)" becomes "IST"; the static field
        // itself is changed, so later pages see the already stripped value.
        if (zoneUnit1 != null && zoneUnit1.startsWith("(") && zoneUnit1.endsWith(")")) {
            zoneUnit1 = zoneUnit1.substring(1, zoneUnit1.length() - 1);
        }
        try {
            PdfContentByte cb = writer.getDirectContent();
            cb.saveState();

            float x1, x2, y1, y2;


            x1 = document.left();
            // The rule sits 2 points below the bottom margin and the text 10 points below it,
            // inside the bottom margin area.
            y1 = document.bottom() - 2;

            x2 = document.right();
            y2 = document.bottom() - 2;

            cb.moveTo(x1, y1);

            cb.lineTo(x2, y2);
            cb.stroke();

            String text = "";

            y1 = document.bottom() - 10;

            // Uses zoneId1 when set, otherwise the JVM default zone; zoneUnit1 is appended with no
            // separator, so a null unit prints as "null".
            text = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", zoneId1 == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId1));
            text += zoneUnit1 + "  Page " + writer.getPageNumber() + "/";

            cb.beginText();

            cb.setFontAndSize(textFont, 8);
            cb.setTextMatrix(document.left() + 10, y1);
            cb.showText(docTitle);

            cb.endText();

            // The text width is measured so the template can be placed right after the "/" of the
            // text.
            float len = textFont.getWidthPoint(text, 8);


            cb.beginText();

            cb.setFontAndSize(textFont, 8);
            // The x position subtracts y1 as well as 125; e.g. right 1190 and y1 10 start the text
            // at 1055, while the template goes at 1190 - 125 + len - 10.
            cb.setTextMatrix(document.right() - 125 - y1, y1);
            cb.showText(text);
            cb.endText();

            // total page count is filled into this template when the document closes
            cb.addTemplate(totalPagesTemplate, (document.right() - 125 + len - 10), y1);
            cb.restoreState();

        } catch (Exception de) {
            Log.stackTraceLog(className, "onEndPage", "", "", "Exception", de);
        }
    }

    /**
     * Writes the total page count into the shared template, which updates the value already placed
     * on every page.
     */
    public void onCloseDocument(PdfWriter writer, Document document) {
        Log.debugLog(className, "onCloseDocument", "", "", "Method Called");
        try {
            totalPagesTemplate.beginText();
            totalPagesTemplate.setFontAndSize(textFont, 8);
            totalPagesTemplate.setTextMatrix(0, 0);
            // The document's page number minus one is taken as the total; e.g. a value of 6 at
            // close writes "5".
            totalPagesTemplate.showText("" + (document.getPageNumber() - 1));
            totalPagesTemplate.endText();
        } catch (Exception de) {
            Log.stackTraceLog(className, "onCloseDocument", "", "", "Exception", de);
        }
    }


    /**
     * Dispatches on which header array the JSON object carries: pctHeader takes priority over
     * slabHeader; with neither, or on an exception, the data passed in is returned unchanged.
     */
    public static String[][] generateDataForLowerPane(JSONObject jsonObject, String[][] data) {
        Log.debugLog(className, "generateDataForLowerPane", "", "", "Method Called");
        try {

            JSONArray pctHeaderArry = null;
            JSONArray slabHeaderArry = null;
            String pctHeaderJArray = "pctHeader";
            String slabHeaderJArray = "slabHeader";

            if (jsonObject.get(pctHeaderJArray) != null) {
                data = generateLowerDataForPer(jsonObject, data);
            } else if (jsonObject.get(slabHeaderJArray) != null) {
                data = generateLowerDataForSlabFreq(jsonObject, data);
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "generateDataForLowerPane", "", "", "Exception", e);
        }
        return data;
    }


    /**
     * Builds a table whose row 0 is pctHeader and whose next rows are each DTO's perValues; e.g. 3
     * headers and 2 DTOs give a 3 by 3 array. Values beyond the header count throw and are logged,
     * and the partly filled array is still returned; shorter rows leave nulls.
     */
    public static String[][] generateLowerDataForPer(JSONObject jsonObject, String[][] data) {
        Log.debugLog(className, "generateLowerDataForPer", "", "", "Method Called");
        try {
            JSONArray pctHeaderArry = (JSONArray) jsonObject.get("pctHeader");
            JSONObject statsGraphDataDTO = null;
            JSONArray statsGraphDataDTOArry = (JSONArray) jsonObject.get("statsGraphDataDTOList");
            data = new String[statsGraphDataDTOArry.size() + 1][pctHeaderArry.size()];
            for (int i = 0; i < pctHeaderArry.size(); i++) {
                data[0][i] = (String) pctHeaderArry.get(i);
            }
            int k = 1;
            for (int j = 0; j < statsGraphDataDTOArry.size(); j++) {
                statsGraphDataDTO = (JSONObject) statsGraphDataDTOArry.get(j);
                JSONArray perValues = (JSONArray) statsGraphDataDTO.get("perValues");
                for (int l = 0; l < perValues.size(); l++) {
                    data[k][l] = (String) perValues.get(l);
                }
                k++;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateLowerDataForPer", "", "", "Exception", e);
        }
        return data;
    }

    /**
     * Same shape as generateLowerDataForPer but reads slabValues, and the second header cell is
     * always replaced by a fixed label whatever the JSON holds.
     */
    public static String[][] generateLowerDataForSlabFreq(JSONObject jsonObject, String[][] data) {
        Log.debugLog(className, "generateLowerDataForSlabFreq", "", "", "Method Called");
        try {
            JSONArray slabHeaderArry = (JSONArray) jsonObject.get("slabHeader");
            JSONObject statsGraphDataDTO = null;
            JSONArray statsGraphDataDTOArry = (JSONArray) jsonObject.get("statsGraphDataDTOList");
            data = new String[statsGraphDataDTOArry.size() + 1][slabHeaderArry.size()];
            for (int i = 0; i < slabHeaderArry.size(); i++) {
                data[0][i] = (String) slabHeaderArry.get(i);
                if (i == 1) {
                    data[0][i] = "Slab Count Metrics";
                }

            }
            int k = 1;
            for (int j = 0; j < statsGraphDataDTOArry.size(); j++) {
                statsGraphDataDTO = (JSONObject) statsGraphDataDTOArry.get(j);
                JSONArray slabValues = (JSONArray) statsGraphDataDTO.get("slabValues");
                for (int l = 0; l < slabValues.size(); l++) {
                    data[k][l] = (String) slabValues.get(l);
                }
                k++;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateLowerDataForSlabFreq", "", "", "Exception", e);
        }
        return data;
    }


    /**
     * Builds a table with one row per array in incArr under a fixed 8-column header; the column
     * count is the size of incArr[0], so that first array must hold at least 8 values or the
     * header writes throw and null-filled or original data comes back.
     */
    public static String[][] changeJSONForOthersMulti(JSONArray jsonObject, JSONArray[] incArr, String[][] strData) {
        Log.debugLog(className, "changeJSONForOthersMulti", "", "", "Method Called");
        int finalData = 0;
        try {
            // Counts the elements of incArr[0], so finalData equals incArr[0].size().
            for (int i = 0; i < incArr[0].size(); i++) {
                finalData = finalData + 1;
            }
            // Row count comes from jsonObject, not incArr; they are expected to be the same
            // length, e.g. 3 entries giving 4 rows including the header.
            strData = new String[jsonObject.size() + 1][finalData];
            strData[0][0] = "Color";
            strData[0][1] = "Report Description, Graph Name(s)";
            strData[0][2] = "Minimum";
            strData[0][3] = "Maximum";
            strData[0][4] = "Average";
            strData[0][5] = "Std-Dev";
            strData[0][6] = "Last";
            strData[0][7] = "Samples";
            int k = 1;
            for (int j = 0; j < incArr.length; j++) {
                for (int l = 0; l < incArr[j].size(); l++) {
                    strData[k][l] = (String) incArr[j].get(l);
                }
                k++;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "changeJSONForOthersMulti", "", "", "Exception", e);
        }
        return strData;
    }

    /**
     * Parses the stats JSON array and produces the table printed under the graphs: percentile,
     * slab and frequency views go through generateDataForLowerPane, anything else becomes a
     * fixed-header summary table. Parse or cast errors are logged and the incoming data is
     * returned.
     */
    public static String[][] fillLowerDataForStats(String jsonData, String[][] data) {
        Log.debugLog(className, "fillLowerDataForStats", "", "", "Method Called");

        JSONObject jsonObject = null;
        boolean isOtherReport = false;
        boolean isOtherReportMul = false;
        JSONArray jsonArray = null;
        JSONArray jsonArray1 = null;

        try {
            JSONParser parser = new JSONParser();
            JSONArray jsonMainObj = (JSONArray) parser.parse(jsonData);

            JSONObject jsonObj1 = null;
            for (int i = 0; i < jsonMainObj.size(); i++) {
                jsonObject = (JSONObject) jsonMainObj.get(i);


                // The flag is never cleared, so once one object has no view type, every later
                // object also takes the summary branch below.
                if (jsonObject.get("graphViewType") == null) {
                    isOtherReport = true;
                }

                if (!isOtherReport && (jsonObject.get("graphViewType").toString().indexOf("Percentile") > -1 || jsonObject.get("graphViewType").toString().indexOf("Slab") > -1 || jsonObject.get("graphViewType").toString().indexOf("Frequency") > -1)) {

                    data = generateDataForLowerPane(jsonObject, data);
                } else {

                    // Repeats the same lookup once per key; the effect is that jsonArray holds the
                    // object's statsGraphDataDTOList, or its otherData when that list is absent,
                    // and the last object processed wins.
                    for (int j = 0; j < jsonObject.size(); j++) {
                        jsonArray = (JSONArray) jsonObject.get("statsGraphDataDTOList");
                        if (jsonArray == null) {
                            jsonArray = (JSONArray) jsonObject.get("otherData");
                            isOtherReport = true;
                        } else {
                            // A DTO list means several summary rows, handled by the multi-row path
                            // below.
                            isOtherReportMul = true;
                            isOtherReport = true;
                        }
                    }

                }
            }

            if (isOtherReport) {
                if (isOtherReportMul) {
                    JSONObject jsonObjec = null;
                    JSONArray[] jsonObjectMulArray = new JSONArray[jsonArray.size()];

                    for (int i = 0; i < jsonArray.size(); i++) {
                        jsonObjec = (JSONObject) jsonArray.get(i);
                        for (int j = 0; j < jsonObjec.size(); j++) {
                            // Takes the value under the first key of each entry as that row's
                            // array of cell strings; the inner loop repeats the same assignment.
                            jsonObjectMulArray[i] = (JSONArray) jsonObjec.get(jsonObjec.keySet().iterator().next());
                            if (jsonObjec.keySet().iterator().next().equals("otherData")) {
                                int resetIndex = 0;
                            }
                        }
                    }
                    data = changeJSONForOthersMulti(jsonArray, jsonObjectMulArray, data);
                } else {
                    // Single summary row: row 0 is the fixed header and row 1 the otherData
                    // values, so otherData must have at least 8 entries for the header writes to
                    // succeed.
                    data = new String[2][jsonArray.size()];
                    data[0][0] = "Color";
                    data[0][1] = "Report Description, Graph Name(s)";
                    data[0][2] = "Minimum";
                    data[0][3] = "Maximum";
                    data[0][4] = "Average";
                    data[0][5] = "Std-Dev";
                    data[0][6] = "Last";
                    data[0][7] = "Samples";
                    for (int j = 0; j < jsonArray.size(); j++) {
                        data[1][j] = (String) jsonArray.get(j);
                    }
                }
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "fillLowerDataForStats", "", "", "Exception", e);
        }
        return data;
    }

    /**
     * Zone-aware entry point: stores the zone in the static fields, then delegates with the alert
     * flag off; the delegate clears both fields when it finishes.
     */
    public static String generatePDFForStatsGraphs(String strTitle, String[] strSubTitle, String strFilePath, String fileExtension, String[] strImagePaths, int reportBeanWidth, int traceNumber, String jsonFile, String reportTypeName, String activeDC, String isBusinessHoursEnabled, String zoneId, String zoneUnit) {
        zoneId1 = zoneId;
        zoneUnit1 = zoneUnit;
        return generatePDFForStatsGraphs(strTitle, strSubTitle, strFilePath, fileExtension, strImagePaths, reportBeanWidth, traceNumber, jsonFile, reportTypeName, activeDC, false, isBusinessHoursEnabled);
    }


    /**
     * Writes a stats report: logo/title, the report set name from the first JSON element, one
     * subtitle and image per index, the lower data table, an end line stamped in zoneId1 and an
     * optional non-business-hours note. Expects zoneUnit1 to be set beforehand, as the other
     * overload does.
     */
    public static String generatePDFForStatsGraphs(String strTitle, String[] strSubTitle, String strFilePath, String fileExtension, String[] strImagePaths, int reportBeanWidth, int traceNumber, String jsonFile, String reportTypeName, String activeDC, boolean isfromAlert, String isBusinessHoursEnabled) {
        Log.debugLog(className, "generatePDFForStatsGraphs", "", "", "Method Called");
        String FILE_NAME = "";
        Log.debugLogAlways(className, "", "", "", "isFromAlert  = " + isFromAlert);
        // The log line above shows the value left by the previous call; from here on returnPara
        // reads the new value for all image loads.
        isFromAlert = isfromAlert;
        GraphsPDF.activeDC = activeDC;
        int pageDiff = 0;
        // Parentheses are removed here so the end line can add its own, e.g. "(IST)" becomes "IST"
        // and is printed as " (IST)".
        if (zoneUnit1.startsWith("(") && zoneUnit1.endsWith(")")) {
            zoneUnit1 = zoneUnit1.substring(1, zoneUnit1.length() - 1);
        }
        try {

            FILE_NAME = strFilePath + fileExtension + counter + ".pdf";
            counter++;
            Rectangle rec = null;

            int width = 842;
            if (reportBeanWidth > 50) {
                width = 800 + (reportBeanWidth - 50) * 15;
            }

            rec = new Rectangle(width, 800);
            Document document = new Document(rec);
            document.setMargins(10, 10, 5, 5);

            String commonDir = Config.getValueWithPath("commonFilePath", "webapps/common");
            FileOutputStream fileOutputStream = new FileOutputStream(pathUnder(commonDir, commonDir + '/' + FILE_NAME));

            Font smallBold = FontFactory.getFont("Helvetica", 8, Font.BOLD, Color.black);
            PdfWriter.getInstance(document, fileOutputStream).setStrictImageSequence(true);
            document.open();

            Image logo = Image.getInstance(Config.getValueWithPath("guiPath") + "/images/logo.png");

            Paragraph p = new Paragraph("");
            p.add(logo);

            PdfPTable logotable = PDF.returnLogoAndScreenTitlePdfTable(reportTypeName, logo);

            document.add(logotable);

            JSONParser parser = new JSONParser();
            JSONArray jsonMainObj = (JSONArray) parser.parse(jsonFile);
            // Only the first element's reportSetName is shown, in a borderless single-cell
            // full-width table.
            JSONObject reportSetObj = (JSONObject) jsonMainObj.get(0);

            PdfPTable tableJsonObj = new PdfPTable(1);
            tableJsonObj.setWidthPercentage(100);

            Font fontJsonObj = FontFactory.getFont("Calibri", 12);
            fontJsonObj.setColor(0, 0, 255);
            String reportSetname = reportSetObj.get("reportSetName").toString();
            Phrase phrase = new Phrase(reportSetname, fontJsonObj);

            PdfPCell cellJsonObj = new PdfPCell(phrase);
            cellJsonObj.setBorderWidth(0);
            tableJsonObj.addCell(cellJsonObj);
            document.add(tableJsonObj);

            for (int i = 0; i < strSubTitle.length; i++) {
                // The path argument is empty, so returnPara takes its text branch and the stats
                // arguments have no effect on this paragraph.
                document.add(returnPara(strSubTitle[i], "", subTitleFont1, ReportUtils.STATS_REPORT, traceNumber, strTitle, activeDC));
                returnDocument(strTitle, document, strImagePaths[i], ReportUtils.STATS_REPORT, traceNumber, activeDC);
            }
            // A null starting array means that if parsing fails, data stays null and the following
            // length read throws into the catch, ending the document without the table.
            String[][] data = fillLowerDataForStats(jsonFile, null);
            int iRow = data.length;
            int iColumn = data[0].length;
            double width1[] = null;
            PdfPTable table = PDF.returnPDFTableForStats(document, data, iRow, iColumn, "", null, null, true);
            document.add(table);
            // The end time is formatted in zoneId1; a null zoneId1 here would throw inside the
            // try.
            document.add(returnPara("End of '" + strTitle + "' report (report generated on " + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd-MM-yyyy HH-mm", TimeZone.getTimeZone(zoneId1)) + " (" + zoneUnit1 + ")).", "", smallBold, ReportUtils.STATS_REPORT, traceNumber, strTitle, activeDC));

            // The note is added for any non-empty value other than the literal string "null";
            // "false" still adds it.
            if (isBusinessHoursEnabled != null && (!isBusinessHoursEnabled.equals("") && !isBusinessHoursEnabled.equals("null"))) {
                Font fontBold = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.black);
                document.add(returnPara(nbhNote, "", fontBold));
            }

            document.close();

        } catch (DocumentException de) {
            Log.stackTraceLog(className, "generatePDFForStatsGraphs", "", "", "Exception", de);
        } catch (Exception e) {
            Log.stackTraceLog(className, "generatePDFForStatsGraphs", "", "", "Exception", e);
        } finally {
            // Clearing the zone fields stops them leaking into later footers; the plain
            // constructor then falls back to the default time zone.
            zoneId1 = null;
            zoneUnit1 = null;
        }

        return FILE_NAME;
    }

    public static String getActiveDC() {
        return activeDC;
    }

    public static void setActiveDC(String activeDC) {
        GraphsPDF.activeDC = activeDC;
    }

    /**
     * Resolves both paths to absolute normalized form and checks that path lies inside baseDir, so
     * "." and ".." segments are resolved before the check; e.g. base "/w/common" rejects
     * "/w/common/../x.pdf". The original string, not the normalized one, is returned.
     */
    private static String pathUnder(String baseDir, String path) throws IOException {
        Path base = Paths.get(baseDir).toAbsolutePath().normalize();
        if (!Paths.get(path).toAbsolutePath().normalize().startsWith(base)) {
            throw new IOException("Path is outside of " + baseDir + ": " + path);
        }
        return path;
    }

    /**
     * Runs the multi-image generatePDF with a null file path, which string concatenation turns
     * into a name like "nullrtgDownLoadGraph.jsp1.pdf"; width 222 gives 800 + 172 * 15 = 3380
     * points.
     */
    public static void main(String arg[]) {

        generatePDF("DownLoad Graph", new String[]{"OverAll VUsers",
                "Average Page Response Time(OverAll)",
                "Average Page Response Time(OverAll pages)",
                "Average Page Response Time(Each)",
                "Page Time Distribution(Frequency Dis.)"
        }, null, "rtgDownLoadGraph.jsp",
                new String[]{"OverAllVUsers.jpeg",
                "AveragePageResTime(OverAll).jpeg",
                "AvgPgRspnsTime(OverAll Pages).jpeg",
                "AvgPgRspnsTime(Each).jpeg",
                "AnalyzePie1.jpeg"
        }, 222);
    }
}
