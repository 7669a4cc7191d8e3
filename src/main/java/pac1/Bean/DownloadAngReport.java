/*
 * Turns a JSON download request from the Angular report screens into a PDF, Excel or Word export.
 * The single static method parses the request and uses the strSrcFileName value to decide which
 * JSON keys to read. It builds each named table as a String[][] through PDF.get2DArrayFromJSON2
 * (or its HTTP variant) and appends it to tableData, while rowToColspan gets one {"table"} entry
 * per table and footerData gets one filter-criteria row. These lists go to the generator chosen by
 * downloadType, and its string result is returned, or an empty string when anything throws.
 */
package pac1.Bean;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Raw ArrayList types are used because tableData holds String[][] tables and footerData holds
 * String[] rows in untyped lists that are handed straight to the generators.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DownloadAngReport {

    // The text an empty JSON array prints as; it is compared with toString() of request fields to
    // detect tables that have no rows.
    private static final String BLANK_ARRAY = "[]";

    // Expects args to be a JSON object holding at least strRptTitle, downloadType, strSrcFileName
    // and varFilterCriteria, plus the table keys of the matched report. The if blocks test
    // distinct strSrcFileName values, so at most one of them fills tableData. For an unlisted name
    // tableData stays empty and rowToColspan stays null, yet the generator is still called.
    public static String downloadForAngularReport(String args) throws ParseException {
        String outputString = "";
        JSONParser jsonParser = new JSONParser();
        JSONObject jsonObject;
        ArrayList tableData = new ArrayList();
        ArrayList footerData = new ArrayList();
        ArrayList rowToSpan = new ArrayList();
        String[][] rowToColspan = null;
        String[][] table1 = null;
        String[][] table2 = null;
        String[][] table3 = null;
        String[][] table4 = null;
        String[][] table5 = null;
        String[][] table6 = null;
        String[][] table7 = null;
        String[][] table8 = null;
        String colOrder;
        String reportName;

        try {
            // JSONObject.get returns null for a missing key, so toString() on it throws
            // NullPointerException; that, like a malformed request, ends in the catch block with
            // an empty result.
            jsonObject = (JSONObject) jsonParser.parse(args);
            reportName = jsonObject.get("strRptTitle").toString();
            String type = jsonObject.get("downloadType").toString();
            String strSrcFileName = jsonObject.get("strSrcFileName").toString();
            String varFilterCriteria = jsonObject.get("varFilterCriteria").toString();

            // Single-table reports share the generic keys jsonData, renameArray and colOrder.
            if (strSrcFileName.equals("BTTrendReport") || strSrcFileName.equals("FlowpathReport") || strSrcFileName.equals("DBQueries")|| strSrcFileName.equals("ThreadDumpAdvanceReport") || strSrcFileName.equals("MethodTimingReport") ||
                    strSrcFileName.equals("ServiceMethodTimingReport") || strSrcFileName.equals("MethodCallingReport") || strSrcFileName.equals("MethodSummaryReport") || strSrcFileName.equals("TransactionSummary") ||
                    strSrcFileName.equals("TransactionSessionSummary") || strSrcFileName.equals("TransactionInstance") || strSrcFileName.equals("PageInstance") || strSrcFileName.equals("PageComponentDetail") ||
                    strSrcFileName.equals("PageSummary") || strSrcFileName.equals("PageFailure") || strSrcFileName.equals("TransactionFailure") || strSrcFileName.equals("URLSummary") || strSrcFileName.equals("URLSessionSummary") ||
                    strSrcFileName.equals("URLInstance") || strSrcFileName.equals("URLFail") || strSrcFileName.equals("URLDetails") || strSrcFileName.equals("ComparedMethodTiming") || strSrcFileName.equals("ComparedDBQueries") ||
                    strSrcFileName.equals("SessionSummary")||strSrcFileName.equals("SessionFailure") || strSrcFileName.equals("SessionInstance") || strSrcFileName.equals("NSTimingDetails") || strSrcFileName.equals("UserSession") || strSrcFileName.equals("btipsummary") ||
                    strSrcFileName.equals("SQLTiming") || strSrcFileName.equals("SQLExecutionTime") ||strSrcFileName.equals("pageDump") || strSrcFileName.equals("IbmHeapDumpAnalyser") || strSrcFileName.equals("SessionDetails")) {

                String jsonData = jsonObject.get("jsonData").toString();
                String variableArray = jsonObject.get("renameArray").toString();

                colOrder = jsonObject.get("colOrder").toString();
                String formatString = "";

                String[][] colDataArr = PDF.get2DArrayFromJSON2(jsonData, variableArray, formatString, colOrder);
                table1 = colDataArr;
                tableData.add(table1);

                // One {"table"} row per entry of tableData, in the same order; each branch below
                // keeps the two lengths equal, including the two- and three-table cases.
                String[][] type4 = {{"table"}};
                rowToColspan = type4;
            }

            // Thread dump reports export two tables, the dump list first and the thread detail
            // second, each with its own rename array and column order key.
            if (strSrcFileName.equals("advanceThreadDumpReport") || strSrcFileName.equals("allFrameASReport") || strSrcFileName.equals("customFrameASReport")) {
                String jsonData1 = jsonObject.get("threadDumpData").toString();
                String jsonData2 = jsonObject.get("threadDetailData").toString();

                String variableArray3 = jsonObject.get("threadDumpRenameArray").toString();
                String variableArray4 = jsonObject.get("threadDetailRenameArray").toString();

                colOrder = jsonObject.get("threadDumpColOrder").toString();
                String colOrder2 = jsonObject.get("threadDetailColOrder").toString();
                String formatString = "";

                String[][] colDataArr1 = PDF.get2DArrayFromJSON2(jsonData1, variableArray3, formatString, colOrder);
                String[][] colDataArr2 = PDF.get2DArrayFromJSON2(jsonData2, variableArray4, formatString, colOrder2);
                table1 = colDataArr1;

                String[][] type4 = {{"table"}, {"table"}};
                rowToColspan = type4;
                tableData.add(table1);
                tableData.add(colDataArr2);
            }

            // Same two-table layout, with think-time data first and transaction detail second.
            if (strSrcFileName.equals("advanceTransactionDetailsReport")) {
                String jsonData1 = jsonObject.get("thinkData").toString();
                String jsonData2 = jsonObject.get("transactionDetailData").toString();

                String variableArray1 = jsonObject.get("thinktimeRenameArray").toString();
                String variableArray2 = jsonObject.get("transactionDetailRenameArray").toString();

                colOrder = jsonObject.get("thinktimeColOrder").toString();
                String colOrder2 = jsonObject.get("transactionDetailColOrder").toString();
                String formatString = "";

                String[][] colDataArr1 = PDF.get2DArrayFromJSON2(jsonData1, variableArray1, formatString, colOrder);
                String[][] colDataArr2 = PDF.get2DArrayFromJSON2(jsonData2, variableArray2, formatString, colOrder2);
                table1 = colDataArr1;

                String[][] type4 = {{"table"}, {"table"}};
                rowToColspan = type4;
                tableData.add(table1);
                tableData.add(colDataArr2);
            }

            // Reads up to three tables from tableData1..3 with matching renameArrayN and colOrderN
            // keys; tables 2 and 3 are always built, while table 1 is built only when tableData1
            // is not an empty array.
            if (strSrcFileName.equals("Flowpath Analyzer")) {
                String jsonData1 = jsonObject.get("tableData2").toString();
                String variableArray1 = jsonObject.get("renameArray2").toString();
                colOrder = jsonObject.get("colOrder2").toString();

                String jsonData2 = jsonObject.get("tableData3").toString();
                String variableArray2 = jsonObject.get("renameArray3").toString();
                String colOrder2 = jsonObject.get("colOrder3").toString();

                String formatString = "";

                table2 = PDF.get2DArrayFromJSON2(jsonData1, variableArray1, formatString, colOrder);
                table3 = PDF.get2DArrayFromJSON2(jsonData2, variableArray2, formatString, colOrder2);

                // Swap the first two columns of every row whose second column is "-", and replace NaN values with 0
                boolean colDataArr = false;
                // Each pass swaps only the first row whose second cell is "-" and first cell is not,
                // then rescans from the top. The loop ends once no such row remains. For example, row ["12", "-"]
                // becomes ["-", "12"].
                while (colDataArr == false) {
                    // A table3 with zero or one row skips both the swap and the NaN replacement
                    // and ends the loop at once. Every row must have at least two cells, or the
                    // read of index 1 throws and the export ends in the catch block.
                    if (table3.length > 1) {
                        int swapRow = -1;
                        for (int row = 0; row < table3.length; row++) {
                            // A swapped row gets "-" in its first cell, so it can never match
                            // again; each pass either fixes one row or ends the loop, bounding it
                            // by the row count plus one. Example: with rows ["5","-"] and
                            // ["7","-"], pass one swaps row 0, pass two swaps row 1, and pass
                            // three finds no match and stops.
                            if (table3[row][1].equals("-") && !table3[row][0].equals("-")) {
                                swapRow = row;
                                break;
                            }
                        }
                        if (swapRow != -1) {
                            String val = table3[swapRow][0];
                            table3[swapRow][0] = table3[swapRow][1];
                            table3[swapRow][1] = val;
                        } else {
                            colDataArr = true;
                        }

                        // This scan repeats on every pass over all cells; repeating is harmless
                        // because a replaced cell no longer equals "NaN". The match is exact, so
                        // text such as "nan" is left unchanged.
                        for (int row = 0; row < table3.length; row++) {
                            for (int col = 0; col < table3[row].length; col++) {
                                if (table3[row][col].equals("NaN"))
                                    table3[row][col] = "0";
                            }
                        }
                    } else {
                        colDataArr = true;
                    }
                }

                // With an empty tableData1 the export has two tables: table2 moves into slot one
                // and the swapped table3 into slot two. Otherwise tableData1 is built and placed
                // ahead of them, giving three.
                if (jsonObject.get("tableData1").toString().equals(BLANK_ARRAY)) {
                    table1 = table2;
                    table2 = table3;
                    String[][] type2 = {{"table"}, {"table"}};
                    rowToColspan = type2;
                    tableData.add(table1);
                    tableData.add(table2);
                } else {
                    String jsonData3 = jsonObject.get("tableData1").toString();
                    String variableArray3 = jsonObject.get("renameArray1").toString();
                    String colOrder3 = jsonObject.get("colOrder1").toString();
                    table1 = PDF.get2DArrayFromJSON2(jsonData3, variableArray3, formatString, colOrder3);
                    String[][] type3 = {{"table"}, {"table"}, {"table"}};
                    rowToColspan = type3;
                    tableData.add(table1);
                    tableData.add(table2);
                    tableData.add(table3);
                }
            }

            // Thread hotspots and stack traces are always exported, and integration point calls
            // only when that data is not an empty array; rowToColspan is sized to match before the
            // tables are built. The integration point rename array and column order keys are read
            // either way, so they must be present even when the data is empty.
            if (strSrcFileName.equals("Hotspot Report")) {
                String jsonData1 = jsonObject.get("threadHotspotData").toString();
                String jsonData2 = jsonObject.get("stackTraceData").toString();
                String jsonData3 = jsonObject.get("integrationPointCallData").toString();
                if (jsonData3.equals(BLANK_ARRAY)) {
                    String[][] type2 = {{"table"}, {"table"}};
                    rowToColspan = type2;
                } else {
                    String[][] type3 = {{"table"}, {"table"}, {"table"}};
                    rowToColspan = type3;
                }
                String variableArray1 = jsonObject.get("threadHotspotRenameArray").toString();
                String variableArray2 = jsonObject.get("stackTraceRenameArray").toString();
                String variableArray3 = jsonObject.get("integrationPointCallRenameArray").toString();

                String colOrder1 = jsonObject.get("threadHotspotColOrder").toString();
                String colOrder2 = jsonObject.get("stackTraceColOrder").toString();
                String colOrder3 = jsonObject.get("integrationPointCallColOrder").toString();
                String formatString = "";

                String[][] colDataArr1 = PDF.get2DArrayFromJSON2(jsonData1, variableArray1, formatString, colOrder1);
                String[][] colDataArr2 = PDF.get2DArrayFromJSON2(jsonData2, variableArray2, formatString, colOrder2);
                String[][] colDataArr3 = null;
                // Skipping the build for empty data leaves table3 null, and the guard below keeps
                // that null out of tableData.
                if (!jsonData3.equals(BLANK_ARRAY))
                    colDataArr3 = PDF.get2DArrayFromJSON2(jsonData3, variableArray3, formatString, colOrder3);
                table1 = colDataArr1;
                table2 = colDataArr2;
                table3 = colDataArr3;
                tableData.add(table1);
                tableData.add(table2);

                if (!jsonData3.equals(BLANK_ARRAY))
                    tableData.add(table3);

            }

            // Reads eight tables, each from its own httpXxxData, httpXxxRenameArray and
            // httpXxxColOrder keys, and builds them with get2DArrayFromJSON2ForHTTP instead of the
            // generic builder.
            if (strSrcFileName.equals("HttpReport")) {
                String jsonData1 = jsonObject.get("httpInfoData").toString();
                String jsonData2 = jsonObject.get("httpReqData").toString();
                String jsonData3 = jsonObject.get("httpResData").toString();
                String jsonData4 = jsonObject.get("httpCustomData").toString();
                String jsonData5 = jsonObject.get("httpSessionData").toString();
                String jsonData6 = jsonObject.get("httpConditionData").toString();
                String jsonData7 = jsonObject.get("httpReqBodyData").toString();
                String jsonData8 = jsonObject.get("httpRespBodyData").toString();

                String variableArray1 = jsonObject.get("httpInfoRenameArray").toString();
                String variableArray2 = jsonObject.get("httpReqRenameArray").toString();
                String variableArray3 = jsonObject.get("httpResRenameArray").toString();
                String variableArray4 = jsonObject.get("httpCustomRenameArray").toString();
                String variableArray5 = jsonObject.get("httpSessionRenameArray").toString();
                String variableArray6 = jsonObject.get("httpConditionRenameArray").toString();
                String variableArray7 = jsonObject.get("httpReqBodyRenameArray").toString();
                String variableArray8 = jsonObject.get("httpRespBodyRenameArray").toString();

                String colOrder1 = jsonObject.get("httpInfoColOrder").toString();
                String colOrder2 = jsonObject.get("httpReqColOrder").toString();
                String colOrder3 = jsonObject.get("httpResColOrder").toString();
                String colOrder4 = jsonObject.get("httpCustomColOrder").toString();
                String colOrder5 = jsonObject.get("httpSessionColOrder").toString();
                String colOrder6 = jsonObject.get("httpConditionColOrder").toString();
                String colOrder7 = jsonObject.get("httpReqBodyColOrder").toString();
                String colOrder8 = jsonObject.get("httpRespBodyColOrder").toString();
                String formatString = "";

                String[][] colDataArr1 = PDF.get2DArrayFromJSON2ForHTTP(jsonData1, variableArray1, formatString, colOrder1);
                String[][] colDataArr2 = PDF.get2DArrayFromJSON2ForHTTP(jsonData2, variableArray2, formatString, colOrder2);
                String[][] colDataArr3 = PDF.get2DArrayFromJSON2ForHTTP(jsonData3, variableArray3, formatString, colOrder3);
                String[][] colDataArr4 = PDF.get2DArrayFromJSON2ForHTTP(jsonData4, variableArray4, formatString, colOrder4);
                String[][] colDataArr5 = PDF.get2DArrayFromJSON2ForHTTP(jsonData5, variableArray5, formatString, colOrder5);
                String[][] colDataArr6 = PDF.get2DArrayFromJSON2ForHTTP(jsonData6, variableArray6, formatString, colOrder6);
                String[][] colDataArr7 = PDF.get2DArrayFromJSON2ForHTTP(jsonData7, variableArray7, formatString, colOrder7);
                String[][] colDataArr8 = PDF.get2DArrayFromJSON2ForHTTP(jsonData8, variableArray8, formatString, colOrder8);
                table1 = colDataArr1;
                table2 = colDataArr2;
                table3 = colDataArr3;
                table4 = colDataArr4;
                table5 = colDataArr5;
                table6 = colDataArr6;
                table7 = colDataArr7;
                table8 = colDataArr8;
                String[][] type8 = {{"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}};
                rowToColspan = type8;
                // Insertion order differs from read order, because the request body follows the
                // request and the response body follows the response. The final order is info,
                // request, request body, response, response body, custom, session, condition.
                tableData.add(table1);
                tableData.add(table2);
                tableData.add(table7);
                tableData.add(table3);
                tableData.add(table8);
                tableData.add(table4);
                tableData.add(table5);
                tableData.add(table6);

            }
            // footerData always gets exactly one single-cell row, so the generators receive a
            // footer whether or not criteria were given.
            String[] rowToColspanString = new String[1];
            // Criteria count as absent when empty or equal to the literal text "NA" or
            // "undefined". Example: "status=500" becomes the footer "Filter Criteria :status=500".
            if (varFilterCriteria.length() > 0 && !varFilterCriteria.equals("NA") && !varFilterCriteria.equals("undefined")) {


                // For this report the criteria text is shown as given, without the prefix.
                if (strSrcFileName.equals("IbmHeapDumpAnalyser")) {
                    rowToColspanString[0] = varFilterCriteria;
                } else {
                    rowToColspanString[0] = "Filter Criteria :" + varFilterCriteria;
                }
                footerData.add(rowToColspanString);
            } else {
                rowToColspanString[0] = "";
                footerData.add(rowToColspanString);
            }
            // downloadType picks the generator, and "excel" also passes ".xls". Any other value
            // leaves outputString empty. rowToSpan is passed as the empty list created above.
            if (type.equals("pdf"))
                outputString = PDF.generatePDF(reportName, "666888", strSrcFileName, tableData, rowToSpan, footerData, rowToColspan, null, "");
            else if (type.equals("excel"))
                outputString = Excel.generateExcel(reportName, "888666", strSrcFileName, tableData, rowToSpan, footerData, rowToColspan, null, "", ".xls");
            else if (type.equals("word"))
                outputString = WordDoc.generateWordDoc(reportName, "222111", strSrcFileName, tableData, rowToSpan, footerData, rowToColspan, null, "");
        } catch (Exception e) {
            // Errors only print a stack trace, so callers see any failure as an empty returned
            // string.
            e.printStackTrace();
        }
        return outputString;
    }
}
