package pac1.Bean;
import java.util.ArrayList;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Static helpers that write page statistics from HarPageDataInfo and HarPageDetailExcelInfo into
 * HSSF rows the caller has already created.
 */
public class Excel
{
    /**
     * This tag is passed as the class name in every Log call below.
     */
    static String className = "Excel";
    
    /**
     * Writes one page's statistics into 22 consecutive rows of rowRefList, indexes 0 to 21, in a
     * fixed order. The order is DOM, OnLoad, PageLoad, ByteRec, ByteSent, requests without browser
     * requests, browser requests, StartRender, EndRender, SpeedIndex and TimeToInteract. Then come
     * backend response time, DOM elements, request count and bytes received before DOM content and
     * before onload, FirstPaint, FirstContentfulPaint, LargestContentfulPaint, CumLayoutShift and
     * TotalBlockingTime. The caller creates the rows and must supply at least 22 of them; nothing
     * here creates or removes rows. Columns 1 and 2 carry the page and group names when bPageValue
     * is true. Statistic cells start one column after iPageName, iHostName or iExludeCol,
     * depending on the row.
     */
    public static void fillRowValue(Sheet workSheet, CellStyle style, Workbook wb, HarPageDataInfo harPageInfo, ArrayList arrHostNames, ArrayList arrPageNames, int columnCount, int iPageName, int iHostName, int iExludeCol, String strPageName, Boolean bPageValue, ArrayList<HSSFRow> rowRefList)
    {
        // This logs both name lists in full. With many pages or hosts the debug line grows with
        // the list sizes.
        Log.debugLog(className, "fillRowValue", "", "", "Method Called arrHostNames = "+arrHostNames+", arrPageNames = "+arrPageNames);
        
        try
        {
        // style2 formats the page-name and group-name text cells. The style passed in formats
        // every statistic cell, whether it holds a number or a dash.
        CellStyle style2 = cellStyle(true,wb,false,false);
        
        // This replaces the font on the caller's style object and does not make a copy. A
        // CellStyle belongs to the workbook, so every cell that already uses this style, here or
        // on another sheet, shows the bold 10-point font as well. It runs on every call, so each
        // page filled passes a fresh java.awt.Font to createHarHSSFFont.
        style.setFont(createHarHSSFFont(new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10),wb));
        
        
        HarPageDetailExcelInfo harExcelInfo = null;
        // harExcelInfo supplies the min, max, VMR, standard deviation, median and percentile
        // strings. Averages and the sample size are read from harPageInfo itself. harExcelInfo
        // stays null whenever harPageInfo is null or has no detail object.
        if(harPageInfo != null && harPageInfo.getHarPageDetailExcelInfo() != null)
        harExcelInfo = harPageInfo.getHarPageDetailExcelInfo();
        
        
        // iRow indexes rowRefList rather than sheet rows. The sheet position of each row is
        // whatever the caller gave that row, so these 22 rows need not be contiguous in the sheet.
        int iRow = 0;
        // This is an alias of the caller's list, not a copy. Cells created through it land
        // directly in the caller's rows, and the caller's later writes to the same rows can
        // replace them.
        ArrayList<HSSFRow> listHSSFRow = rowRefList;
        
        
        // iCol is pre-incremented before each cell, so the first statistic lands one column after
        // iPageName. The DOM row writes ten cells: average, min, max, VMR, standard deviation,
        // median, 90th, 95th and 99th percentiles, and sample size. With iPageName = 2 they fill
        // columns 3 to 12.
        int iCol = iPageName;

        // strColValue is reused for every cell. Each cell sets it back to "NA" before reading, so
        // a value never carries over to the next column.
        String strColValue = "";
        
        // Every row written here gets a fixed height of 20 points. An empty rowRefList throws
        // here, before any cell is written, and the exception goes to the outer catch.
        listHSSFRow.get(iRow).setHeightInPoints(20.0F);

        // bPageValue is a Boolean and is unboxed here and in each later row. A null value throws a
        // NullPointerException into the outer catch after the row height is set but before the
        // first cell.
        if(bPageValue)                        //setting page name in column 1 and group name in column 2
        {
            HSSFCell cellpageBrowserName = null;
            // The page name always goes in column 1 and the group name in column 2. A start column
            // below 2 puts the first statistic cells on index 1 or 2. Because createCell on an
            // existing index replaces that cell, the name would then be lost, so iPageName,
            // iHostName and iExludeCol should be 2 or more when bPageValue is true.
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(strPageName);
            cellpageBrowserName.setCellStyle(style2);
            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
            
            // The group name is written only when harPageInfo is present. Otherwise column 2 is
            // left as the caller had it, which can be empty.
            if(harPageInfo != null)
            {
                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                cellpageBrowserName.setCellValue(harPageInfo.getGroupName()); //setting group name
                cellpageBrowserName.setCellStyle(style2);     
            }            
        }
        
        
            // The (short) cast narrows the column index. An .xls row holds 256 columns, 0 to 255,
            // so the start column plus ten, the widest row, must stay within that range.
            HSSFCell cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // Starting at "NA" makes the cell show "-" when the source test below fails.
            strColValue = "NA";
            // The average comes from harPageInfo rather than harExcelInfo, here and in each later
            // row apart from the derived request average.
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harPageInfo.getStrAverageDOM();
            // Three spellings mean "no value": "NA", "-NA" and the empty string, and each becomes
            // a "-" text cell. Any other string goes to Double.parseDouble, so "12.50" is stored
            // as the number 12.5 and "1e3" as 1000. A null string fails on equals and a
            // non-numeric string fails in parseDouble, and either one ends the whole fill through
            // the outer catch. Every statistic cell below uses the same test.
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
            else
            {
                // The value is stored as a double so the spreadsheet can sort and total it. A
                // string such as "007" is stored as 7.0.
                cell.setCellValue(Double.parseDouble(strColValue));
            }
            
            Log.debugLog(className, "fillRowValue", "", "", "Average DOM = "+strColValue);
            // The style is applied after the value and to dash cells as well, so numbers and
            // dashes in a row share one look.
            cell.setCellStyle(style);

            // This is the second DOM column, iPageName + 2, or column 4 when iPageName is 2, and
            // holds the minimum from harExcelInfo.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // Setting the numeric type first does not survive a missing value. Calling
            // setCellValue with "-" turns the cell into a string cell, so min and max cells can
            // still be text.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
                strColValue = harExcelInfo.getMinDom();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }
            
            Log.debugLog(className, "fillRowValue", "", "", " Min DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Third DOM column, iPageName + 3: the maximum. It is also forced to numeric first,
            // and the type is again overridden when the value is missing.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harExcelInfo.getMaxDom();
                    if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
                    else
                    {
                    cell.setCellValue(Double.parseDouble(strColValue));
                    }
                    
            Log.debugLog(className, "fillRowValue", "", "", " Max DOM = "+strColValue);
            cell.setCellStyle(style);
            
            
            // Fourth DOM column, iPageName + 4: the VMR string from harExcelInfo, written as a
            // number when present.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harExcelInfo.getVmrDOM();
                    if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                    cell.setCellValue("-");
                    else
                    {
                    cell.setCellValue(Double.parseDouble(strColValue));
                    }
            
            Log.debugLog(className, "fillRowValue", "", "", "Vmr DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Fifth DOM column, iPageName + 5: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harExcelInfo.getStdDevDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            
            Log.debugLog(className, "fillRowValue", "", "", "StdDev DOM = "+strColValue);
            cell.setCellStyle(style);

            
            // Sixth DOM column, iPageName + 6: the median.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harExcelInfo.getMedianDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue( "-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
        
            Log.debugLog(className, "fillRowValue", "", "", "Median DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Seventh DOM column, iPageName + 7: the 90th percentile. The ten-cell rows always put
            // 90th before 95th and 99th.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harExcelInfo.getNinetyPercDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
        
            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Eighth DOM column, iPageName + 8: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harExcelInfo.getNinetyFifthPercDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            Log.debugLog(className, "fillRowValue", "", "", "StdDev DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // Ninth DOM column, iPageName + 9: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
            strColValue = harExcelInfo.getNinetyNinePercDOM();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc DOM = "+strColValue);
            cell.setCellStyle(style);
            
            // The last column, iPageName + 10, holds harPageInfo's session count. The same count
            // closes every one of the 22 rows, so a page shows one sample size repeated down the
            // block.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if((harPageInfo != null) || (harExcelInfo != null))
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                                cell.setCellValue("-");
                        else
                        {
                            cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size DOM = "+strColValue);
                        cell.setCellStyle(style);
                        
                        // Row index 1 holds OnLoad. It uses the same ten-cell layout, so each
                        // statistic sits directly under its DOM counterpart.
                        iRow++;
                        
                        // Resetting to iPageName is what keeps the rows aligned. Without it the
                        // OnLoad cells would continue from iPageName + 11.
                        iCol = iPageName;
                        
                        // Each row gets the same 20-point height as row 0, so the block stays
                        // uniform however the caller created the rows.
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // The page and group names are repeated on every row, so each row still
                        // shows its page when the sheet is sorted or filtered.
                        if(bPageValue)                        //setting page name in column 1 and group name in column 2
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        // First OnLoad column, iPageName + 1: the average from harPageInfo.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        // Here the average is skipped only when both sources are null. From the
                        // SpeedIndex row onward the test looks at harPageInfo alone, which is the
                        // object the average is read from.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAverageOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                    
                        Log.debugLog(className, "fillRowValue", "", "", "Average OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Second OnLoad column: the minimum. This is one of the cells forced to
                        // numeric type before its value is set.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        // The minimum and the statistics after it come from harExcelInfo. Only the
                        // average and the sample size use harPageInfo.
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMinOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") ||  strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "Min OnLoad = "+strColValue);
                        cell.setCellStyle(style);
                        
                        
                        // Third OnLoad column: the maximum, also forced to numeric first.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Fourth OnLoad column: the VMR string, parsed the same way as the DOM
                        // one.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getVmrOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                    
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Fifth OnLoad column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevOnload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Sixth OnLoad column: the median. Its getter spells OnLoad with a capital
                        // L, unlike the min and max getters.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Median OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Seventh OnLoad column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "90th Percentile OnLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Eighth OnLoad column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "95th Percentile OnLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Ninth OnLoad column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercOnLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "99th Percentile OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // The sample size again, the same session count written in row 0.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size OnLoad = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Row index 2 holds PageLoad in the ten-cell layout.
                        iRow++;
            
                        // Back to iPageName, so the first PageLoad cell lands at iPageName + 1,
                        // column 3 when iPageName is 2.
                        iCol = iPageName;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        if(bPageValue)                        //setting page name in column 1 and group name in column 2
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First PageLoad column: the average from harPageInfo.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        // As with OnLoad, "NA" is kept only when both sources are null.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAveragePageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
              
                        Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Second PageLoad column: the minimum, forced to numeric first.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMinPageload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Third PageLoad column: the maximum.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxPageload();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fourth PageLoad column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getVmrPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fifth PageLoad column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Sixth PageLoad column: the median.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianPageLoad();
                        
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh PageLoad column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Eighth PageLoad column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Ninth PageLoad column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercPageLoad();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Tenth PageLoad column: the shared session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Row index 3 holds bytes received in the ten-cell layout. Rows 0 to 3
                        // must all exist before this point.
                        iRow++;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // The reset comes after the height is set here, unlike rows 1 and 2.
                        // Either order works because neither step depends on the other.
                        iCol = iPageName;
                        
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First bytes-received column: the average from harPageInfo. A byte count
                        // such as "20480" is stored as the number 20480.0.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAverageByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Average ByteRec = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Second bytes-received column: the minimum, forced to numeric first.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue =harExcelInfo.getMinByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Min ByteRec = "+strColValue);
                        cell.setCellStyle(style);
            
            
                        // Third bytes-received column: the maximum.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        // This starts at "-NA" where the other cells start at "NA". Both spellings
                        // count as missing, so the cell still shows "-" when neither source is
                        // present.
                        strColValue = "-NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fourth bytes-received column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getVmrByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr ByteRec = "+strColValue);
                        cell.setCellStyle(style);
    
                
                        // Fifth bytes-received column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevByteRec();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev ByteRec = "+strColValue);
                        cell.setCellStyle(style);
	                
                
                        // Sixth bytes-received column: the median.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Median ByteRec = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh bytes-received column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc ByteRec = "+strColValue);
                        cell.setCellStyle(style);
            
                        // Eighth bytes-received column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercByteRec();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc ByteRec = "+strColValue);
                        cell.setCellStyle(style);
                        
                        
                        // Ninth bytes-received column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercByteRec();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc ByteRec = "+strColValue);
                        cell.setCellStyle(style);
			
                        // Tenth bytes-received column: the session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
			strColValue = "NA";
			// This sample-size cell tests harPageInfo, the object it reads, rather than either
			// source.
			if(harPageInfo != null)
			                        strColValue = harPageInfo.getStrSessionCount();
			                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
			                                cell.setCellValue("-");
			                        else
			                        {
			                            cell.setCellValue(Double.parseDouble(strColValue));
			                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size ByteRec = "+strColValue);
			                        cell.setCellStyle(style);
                        
                        // Row index 4 holds bytes sent in the ten-cell layout.
                        iRow++;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        iCol = iPageName;
                        
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First bytes-sent column: the average from harPageInfo.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        // "NA" is kept only when both sources are null.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        else
                        strColValue = harPageInfo.getStrAverageByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
              
                        Log.debugLog(className, "fillRowValue", "", "", "Average ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Second bytes-sent column: the minimum, read through getMinByteSend.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null|| harExcelInfo != null)
                        strColValue = harExcelInfo.getMinByteSend();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "Min ByteRec = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Third bytes-sent column: the maximum, read through getMaxByteSend.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxByteSend();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Max ByteSent = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Fourth bytes-sent column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue =harExcelInfo.getVmrByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr ByteSent = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Fifth bytes-sent column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Sixth bytes-sent column: the median.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
              
                        Log.debugLog(className, "fillRowValue", "", "", "Median ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh bytes-sent column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc ByteSent = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Eighth bytes-sent column: the 95th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyFifthPercByteSent();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc ByteSent = "+strColValue);
                        cell.setCellStyle(style);	
                
                        // Ninth bytes-sent column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercByteSent();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc ByteSent = "+strColValue);
                        cell.setCellStyle(style);	
                        
                        // Tenth bytes-sent column: the session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrSessionCount();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
               
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size Byte Sent = "+strColValue);
                        cell.setCellStyle(style);	
                        
                        // Row index 5 holds request counts in the ten-cell layout. Its average is
                        // computed, not read.
                        iRow++;
                
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // Still iPageName. The switch to iHostName happens only in the next row.
                        iCol = iPageName;
                        
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First request column, iPageName + 1: the derived average computed below.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        //average request count without the browser requests
                        double dAvgRequest = 0d, dAvgBrowserReq = 0d;
                        // The two averages are read only when harPageInfo exists. Otherwise both
                        // keep their 0d start values.
                        if(harPageInfo != null)
                        {
                            // Both strings go straight to Double.parseDouble with none of the
                            // "NA", "-NA" or empty-string checks used elsewhere. They must
                            // therefore hold numbers whenever harPageInfo is set. An "NA" here
                            // throws into the outer catch, leaving this row's cells and all 16
                            // later rows unwritten.
                            dAvgRequest = Double.parseDouble(harPageInfo.getStrAverageReq());
                            dAvgBrowserReq = Double.parseDouble(harPageInfo.getStrBrowserAverageReq());
                        }
                        // This is the only derived statistic: the average request count minus the
                        // average browser request count, passed to rptUtilsBean.convertTodecimal
                        // with 2. With averages of 45.5 and 5.25 the difference is 40.25. When
                        // harPageInfo is null both operands stay at 0d, so the difference is 0.
                        // That result is replaced by "NA" on the next line only when harExcelInfo
                        // is null too.
                        strColValue = String.valueOf(rptUtilsBean.convertTodecimal(dAvgRequest- dAvgBrowserReq,2));
                        // This runs after the subtraction, so it overrides the computed value only
                        // when both sources are null. In that case the cell shows "-" instead of a
                        // number worked out from two zeros.
                        if(harPageInfo == null && harExcelInfo == null)
                        strColValue = "NA";
                        // A derived value reaches Double.parseDouble a second time. A string that
                        // convertTodecimal formats in a way parseDouble cannot read would throw
                        // into the outer catch.
                        if(strColValue.equals("NA")|| strColValue.equals("-NA")|| strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        // The result is stored as a number, for example 40.25 from 45.5 minus
                        // 5.25.
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Average Req = "+strColValue);
                        cell.setCellStyle(style);
    
                        // Second request column: the minimum. Unlike the average, it comes from
                        // harExcelInfo unchanged, so it still counts browser requests if
                        // harExcelInfo includes them.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMinRequest();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
            
                        Log.debugLog(className, "fillRowValue", "", "", "Min Avg Req = "+strColValue);
                        cell.setCellStyle(style);
            
            
                        // Third request column: the maximum.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMaxRequest();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Max Avg Req = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Fourth request column: the VMR.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue =  harExcelInfo.getVmrReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Vmr Req = "+strColValue);
                        cell.setCellStyle(style);
    
                
                        // Fifth request column: the standard deviation.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getStdDevReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "StdDev Req = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Sixth request column: the median, read through getMedianAvgReq.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getMedianAvgReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                
                        Log.debugLog(className, "fillRowValue", "", "", "Median AvgReq = "+strColValue);
                        cell.setCellStyle(style);
                
                        // Seventh request column: the 90th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyPercAvgReq();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") ||  strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
				Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc AvgReq = "+strColValue);
				cell.setCellStyle(style);
			
                        // Eighth request column: the 95th percentile, read through
                        // getNinetyFifthPercReq.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
			strColValue = "NA";
			if(harPageInfo != null || harExcelInfo != null)
			strColValue = harExcelInfo.getNinetyFifthPercReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
			cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
                        
                        Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc Req = "+strColValue);
			cell.setCellStyle(style);
                        
                        // Ninth request column: the 99th percentile.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harExcelInfo.getNinetyNinePercAvgReq();
                        if(strColValue.equals("NA")|| strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
                        else
                        {
                        cell.setCellValue(Double.parseDouble(strColValue));
                        }
			            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc Req = "+strColValue);
                        cell.setCellStyle(style);
                        
                        // Tenth request column: the session count.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
			            strColValue = "NA";
			            // As in the bytes-received row, the test looks only at harPageInfo.
			            if(harPageInfo != null )
		            	strColValue = harPageInfo.getStrSessionCount();
                        		if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        		cell.setCellValue("-");
                        		else
                        		{
                        		cell.setCellValue(Double.parseDouble(strColValue));
                        		}
                        
                        Log.debugLog(className, "fillRowValue", "", "", "Sample Size Req = "+strColValue);
			                        cell.setCellStyle(style);
                        
                        // Row index 6 holds browser requests. It writes six cells, average, VMR,
                        // standard deviation, 95th, 99th and sample size, starting after
                        // iHostName. With iHostName = 2 they fill columns 3 to 8.
                        iRow++;
                        
                        listHSSFRow.get(iRow).setHeightInPoints(20.0F);
                        
                        // The browser, StartRender and EndRender rows write six cells and take
                        // their start column from iHostName instead of iPageName. This lets them
                        // begin at a different column from the ten-cell rows. When iHostName
                        // equals iPageName, their six cells sit under the first six columns of the
                        // ten-cell rows.
                        iCol = iHostName;
                        
                        // The names still go in columns 1 and 2, so iHostName needs the same lower
                        // bound of 2 as iPageName.
                        if(bPageValue) //setting page name and group name
                        {
                            HSSFCell cellpageBrowserName = null;
                            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
                            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                            cellpageBrowserName.setCellValue(strPageName);
                            cellpageBrowserName.setCellStyle(style2);
                            
                            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);
                            
                            if(harPageInfo != null)
                            {
                                cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
                                cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
                                cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
                                cellpageBrowserName.setCellStyle(style2);
                            }
                            
                        }
                        
                        // First browser column: the average browser request count. It is the same
                        // harPageInfo value subtracted from the request average in row 5.
                        cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
                        strColValue = "NA";
                        if(harPageInfo != null || harExcelInfo != null)
                        strColValue = harPageInfo.getStrBrowserAverageReq();
                        if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
                        cell.setCellValue("-");
			else
			{
				cell.setCellValue(Double.parseDouble(strColValue));
			}

            Log.debugLog(className, "fillRowValue", "", "", "BrowserAverage Req = "+strColValue);
            cell.setCellStyle(style);


            // Second browser column, iHostName + 2: the VMR. This row has no min, max, median or
            // 90th percentile column.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getVmrBrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr Browser = "+strColValue);
            cell.setCellStyle(style);

            // Third browser column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getStdDevBrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
					
            Log.debugLog(className, "fillRowValue", "", "", "StdDev Browser = "+strColValue);
            cell.setCellStyle(style);


            // Fourth browser column: the 95th percentile, read through getNinetyFifthPercbrowser
            // with a lowercase b.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercbrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc Browser = "+strColValue);
            cell.setCellStyle(style);


            // Fifth browser column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercbrowser();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc Browser = "+strColValue);
            cell.setCellStyle(style);

            // Sixth browser column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size Browser = "+strColValue);
            cell.setCellStyle(style);

            // Row index 7 holds StartRender in the six-cell layout from iHostName.
            iRow++;

            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // Resetting to iHostName, not iPageName, keeps StartRender under the browser row's
            // columns.
            iCol = iHostName;

            if(bPageValue) //setting page name and group name
            {
            HSSFCell cellpageBrowserName = null;
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(strPageName);
            cellpageBrowserName.setCellStyle(style2);

            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

            if(harPageInfo != null)
            {
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            // strColValue briefly holds the group name here. The next statistic cell resets it to
            // "NA" before reading, so the group name never reaches a number cell.
            strColValue = harPageInfo.getGroupName();
            cellpageBrowserName.setCellValue(strColValue);
            cellpageBrowserName.setCellStyle(style2);
            }

            }
				
				
            // First StartRender column: the average, read through getAverageStartRender, without
            // the Str prefix used for the earlier averages.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // "NA" is kept only when both sources are null.
            if(harPageInfo == null && harExcelInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAverageStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Second StartRender column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getVmrStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Third StartRender column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getStdDevStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Fourth StartRender column: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc StartRender = "+strColValue);
            cell.setCellStyle(style);


            // Fifth StartRender column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercStartRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc StartRender = "+strColValue);
            cell.setCellStyle(style);

            // Sixth StartRender column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }
            // The guard keeps this log line from calling getStrSessionCount on a null harPageInfo.
            // This log call reads the getter again rather than the value already in strColValue.
            if(harPageInfo != null)
            Log.debugLog(className, "fillRowValue", "", "", " Sample Size StartRender = "+harPageInfo.getStrSessionCount());
            cell.setCellStyle(style);

            // Row index 8 holds EndRender in the six-cell layout from iHostName.
            iRow++;

            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // iHostName again, so EndRender lines up under StartRender.
            iCol = iHostName;

            if(bPageValue) //setting page name and group name
            {
            HSSFCell cellpageBrowserName = null;
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(strPageName);
            cellpageBrowserName.setCellStyle(style2);

            Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

            if(harPageInfo != null)
            {
            cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
            cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
            cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
            cellpageBrowserName.setCellStyle(style2);
            }

            }

            // First EndRender column: the average from harPageInfo.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo == null && harExcelInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAverageEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Second EndRender column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getVmrEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "VmrEndRender() = "+strColValue);
            cell.setCellStyle(style);


            // Third EndRender column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getStdDevEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Fourth EndRender column: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Fifth EndRender column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercEndRender();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc EndRender = "+strColValue);
            cell.setCellStyle(style);

            // Sixth EndRender column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size EndRender = "+strColValue);
            cell.setCellStyle(style);

            // Row index 9 holds SpeedIndex, the only row that starts from iExludeCol.
            iRow++;
            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // The SpeedIndex row starts from iExludeCol and writes seven cells: average, VMR,
            // standard deviation, 95th percentile, 90th percentile, 99th percentile and sample
            // size. With iExludeCol = 2 they fill columns 3 to 9.
            iCol = iExludeCol;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}

            }

            // First SpeedIndex column: the average, read through getAverageSpeedIndex.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // From this row onward the average cell tests harPageInfo alone. That is the object it
            // reads, so a missing harExcelInfo no longer matters for the average.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAverageSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average SpeedIndex = "+strColValue);
            cell.setCellStyle(style);


            // Second SpeedIndex column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getVmrSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "VmrSpeedIndex() = "+strColValue);
            cell.setCellStyle(style);


            // Third SpeedIndex column: the standard deviation, read through getStdSpeedIndex.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getStdSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev SpeedIndex = "+strColValue);
            cell.setCellStyle(style);


            // In this row the 95th percentile cell comes before the 90th. In the ten-cell rows the
            // 90th comes first, so a header written for this row has to follow the order used
            // here.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc EndRender = "+strColValue);
            cell.setCellStyle(style);


            // This is the sixth SpeedIndex cell, iExludeCol + 6, holding the 90th percentile after
            // the 95th.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyPercSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc EndRender = "+strColValue);
            cell.setCellStyle(style);


            // Seventh position in this row: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercSpeedIndex();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc EndRender = "+strColValue);
            cell.setCellStyle(style);

            // Last SpeedIndex column, iExludeCol + 7: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";

            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size Speed Index = "+strColValue);
            cell.setCellStyle(style);


            // Row index 10 holds TimeToInteract in the ten-cell layout.
            iRow++;

            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // Back to iPageName, so TimeToInteract lines up with rows 0 to 5 instead of the
            // shorter rows above it.
            iCol = iPageName;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}


            }

            // First TimeToInteract column: the average from harPageInfo.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // Only harPageInfo is tested, matching the object read.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getStrAverageTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
            cell.setCellStyle(style);


            // Second TimeToInteract column: the minimum, forced to numeric first.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMinTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
            cell.setCellStyle(style);


            // Third TimeToInteract column: the maximum.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMaxTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA")|| strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Fourth TimeToInteract column: the VMR.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getVmrTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
                cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Fifth TimeToInteract column: the standard deviation.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getStdTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Sixth TimeToInteract column: the median.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMedianTimeToInteract();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Seventh TimeToInteract column: the 90th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyPercTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Eighth TimeToInteract column: the 95th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Ninth TimeToInteract column: the 99th percentile.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercTimeToInteract();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            // Tenth TimeToInteract column: the session count.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
            cell.setCellStyle(style);


            //setting row values for backend resp time metric

            iRow++;

            // Row index 11 holds backend response time in the ten-cell layout.
            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // iPageName keeps the backend cells under the TimeToInteract cells.
            iCol = iPageName;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}


            }

            // First backend column: the average from harPageInfo.getAvgBackResTime.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // Only harPageInfo is tested, matching the object read.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAvgBackResTime();  //fetching values of backend resp time
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the min backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The minimum cell is forced to numeric first; a missing value still turns it into
            // text.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMinBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the max backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The maximum cell follows the same rule as the minimum.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMaxBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the VMR  backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend VMR string is parsed as a double when present.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getVmrBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the STD backend response time values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend standard deviation is parsed the same way.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getStdBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the median backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend median is read from harExcelInfo.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMedianBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 90th percentile backend response time values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend 90th percentile fills the seventh column.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyPercBackendRespTime();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 95th percentile backend response time values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend 95th percentile fills the eighth column.
            strColValue = "NA";

            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyFifthPercBackendRespTime();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 99th percentile backend response time values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend 99th percentile fills the ninth column.
            strColValue = "NA";

            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercBackendRespTime();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //writing the sample size value of backend resp time metric

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The backend sample size is the same session count used in every row.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //setting row values for dom element metric

            iRow++;

            // Row index 12 holds the DOM element count in the ten-cell layout.
            listHSSFRow.get(iRow).setHeightInPoints(20.0F);

            // iPageName keeps this row aligned with the other ten-cell rows.
            iCol = iPageName;
            if(bPageValue) //setting page name and group name
            {
		HSSFCell cellpageBrowserName = null;
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(strPageName);
		cellpageBrowserName.setCellStyle(style2);

		Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

		if(harPageInfo != null)
			{
		cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
		cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
		cellpageBrowserName.setCellStyle(style2);
			}


            }

            // createCell and the reset to "NA" share one line. The reset still runs before the
            // null test, so nothing carries over from the previous cell.
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);            strColValue = "NA";
            // Only harPageInfo is tested before getAvgDomElement is read.
            if(harPageInfo == null)
            strColValue = "NA";
            else
            strColValue = harPageInfo.getAvgDomElement();              //fetching values of dom element
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the min dom element  values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The minimum DOM element cell is forced to numeric and becomes text when the value is
            // missing.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMinDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the max dom element values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The maximum DOM element cell follows the same pattern.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            strColValue="NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMaxDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the VMR  dom element  values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element VMR fills the fourth column.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getVmrDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the STD dom element  values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element standard deviation fills the fifth column.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getStdDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the median dom  element values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element median fills the sixth column.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getMedianDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 90th percentile dom element values
            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element 90th percentile fills the seventh column.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue =  harExcelInfo.getNinetyPercDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 95th percentile dom  element values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element 95th percentile fills the eighth column.
            strColValue = "NA";
            if(harPageInfo != null || harExcelInfo != null)
            strColValue =  harExcelInfo.getNinetyFifthPercDomElement();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //for writing the 99th percentile dom element values

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            // The DOM element 99th percentile fills the ninth column.
            strColValue = "NA";

            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harExcelInfo.getNinetyNinePercDomElement();

            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
            cell.setCellStyle(style);

            //writing the sample size value of dom element metric

            cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
            strColValue = "NA";
            // The DOM element sample size is the shared session count.
            if(harPageInfo != null || harExcelInfo != null)
            strColValue = harPageInfo.getStrSessionCount();
            if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
            cell.setCellValue("-");
            else
            {
            cell.setCellValue(Double.parseDouble(strColValue));
            }

            Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);


					//setting row values for reqcount before dom content metric
					iRow++;

					// Row index 13 holds the request count before DOM content in the ten-cell
					// layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					// iPageName again. All ten-cell rows share one start column.
					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from getAvgReqBeforeDomContent.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The else controls only the assignment. The dash-or-number test that follows
					// runs in both cases despite its deeper indentation. With harPageInfo null it
					// sees "NA" and writes "-", which is the intended result for a missing source.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgReqBeforeDomContent();       //fetching values of reqcount before dom content
						// With harPageInfo null this sees the "NA" set just above and writes "-".
						// With a present harPageInfo it parses the fetched average.
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min reqcount before dom content
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum before DOM content is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum before DOM content is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMaxReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of the request count before DOM content fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD reqcount before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of the request count before DOM content fills the
					// fifth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median request count before DOM content fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile reqcount before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of the request count before DOM content fills the
					// seventh column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile reqcount before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of the request count before DOM content fills the eighth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile reqcount before domcontent values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of the request count before DOM content fills the ninth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercReqCountBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of reqcount before dom content metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The sample size is the same session count as in every row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for reqcount before onload metric
					iRow++;

					// Row index 14 holds the request count before onload in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from getAvgReqBeforeOnLoad.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// As in row 13, only the assignment sits in the else; the dash test below
					// always runs.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgReqBeforeOnLoad();      //for fetching the values of reqcount before onload
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min reqcount before onload
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum before onload is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum before onload is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMaxReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of the request count before onload fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD reqcount before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of the request count before onload fills the fifth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median request count before onload fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile reqcount before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of the request count before onload fills the seventh
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile reqcount before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of the request count before onload fills the eighth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile reqcount before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of the request count before onload fills the ninth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercReqCountBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of reqcount before onload metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for bytes received before dom content metric
					iRow++;

					// Row index 15 holds bytes received before DOM content in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from
					// getAvgBytesReceivedBeforeDomContent.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is governed by the else; the dash-or-number test runs
					// either way.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgBytesReceivedBeforeDomContent();           //for fetching the values of bytes received before dom content
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min bytes received  before dom content
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMaxBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of bytes received before DOM content fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD bytes received before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of bytes received before DOM content fills the fifth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median of bytes received before DOM content fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile bytes received before dom content values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of bytes received before DOM content fills the seventh
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile bytes received before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of bytes received before DOM content fills the eighth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile bytes received before dom content values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of bytes received before DOM content fills the ninth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercBytesReceivedBeforeDomContent();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of bytes received before dom content  metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for bytes received before onload metric
					iRow++;

					// Row index 16 holds bytes received before onload in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						Log.debugLog(className, "fillRowValue", "", "", "Method Called for Setting Page Name = "+strPageName);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First column of this row: the average from getAvgBytesReceivedBeforeOnLoad.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
						// The deeper indentation of the test below does not place it inside the
						// else; it runs for both branches.
						if(harPageInfo == null)
							strColValue = "NA";
						else
							strColValue = harPageInfo.getAvgBytesReceivedBeforeOnLoad();       //for fetching the values of bytes received before onload
							if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
								cell.setCellValue("-");
							else
							{
								cell.setCellValue(Double.parseDouble(strColValue));
							}

					Log.debugLog(className, "fillRowValue", "", "", "Average PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min bytes received before onload
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max bytes received before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMaxBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR  bytesreceived before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The VMR of bytes received before onload fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD  bytes received before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The standard deviation of bytes received before onload fills the fifth
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median bytesreceived before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The median of bytes received before onload fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile bytesreceived before onload values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 90th percentile of bytes received before onload fills the seventh
					// column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile bytesreceived before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 95th percentile of bytes received before onload fills the eighth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile bytesreceived before onload values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The 99th percentile of bytes received before onload fills the ninth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercBytesReceivedBeforeOnLoad();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of bytes received before onload metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size PageLoad = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for FirstPaint
					iRow++;

					// Row index 17 holds FirstPaint in the ten-cell layout. From here on the
					// page-name block writes no debug line, but it writes the same two cells.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					// Columns 1 and 2 are written as in every earlier row, so these rows still
					// carry the page and group names.
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First FirstPaint column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is inside the else; a null harPageInfo leaves "NA",
					// which the test turns into "-".
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgFirstPaint();         // fetching the values of first paint
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min first paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum first-paint cell is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max first paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum first-paint cell is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR first paint value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint VMR fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr FirstPaint  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD first paint values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint standard deviation fills the fifth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median first paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint median fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile first paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile first paint value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile first paint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The first-paint 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercFirstPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of first paint metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size FirstPaint = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for FirstContentfulPaint
					iRow++;

					// Row index 18 holds FirstContentfulPaint in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First FirstContentfulPaint column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The same brace-less else: the dash test below runs regardless of the branch
					// taken.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgFirstContentfulPaint();         // fetching the values of first contentful paint
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min first contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max first contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR first contentful paint value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint VMR fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr FirstContentfulPaint  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD first contentful paint values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint standard deviation fills the fifth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median first contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint median fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile first contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile first contentful paint value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile first contentful paint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The FirstContentfulPaint 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercFirstContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of first contentful paint metric

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size FirstContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for LargestContentfulPaint
					iRow++;

					// Row index 19 holds LargestContentfulPaint in the ten-cell layout.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First LargestContentfulPaint column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is conditional; the parse-or-dash step always follows.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgLargestContentfulPaint();         // fetching the values of largest contentful paint
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min largest contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max largest contentful paint
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR largest contentful paint value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint VMR fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr LargestContentfulPaint  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD largest contentful paint values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint standard deviation fills the fifth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median largest contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint median fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile largest contentful paint values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile largest contentful paint value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile largest contentful paint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The LargestContentfulPaint 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercLargestContentfulPaint();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of LargestContentfulPaint

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size LargestContentfulPaint = "+strColValue);
					cell.setCellStyle(style);

					//setting row values for CumLayoutShift
					iRow++;

					// Row index 20 holds CumLayoutShift in the ten-cell layout. Its values are
					// fractions, so a string such as "0.05" is stored as the double 0.05.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First CumLayoutShift column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is conditional; the parse-or-dash step always follows.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgCumLayoutShift();         // fetching the values of cumulative layout shift
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min cumulative layout shift
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first; a value of "0" is a real zero and is
					// stored, not dashed.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max cumulative layout shift
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR cumulative layout shift value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift VMR fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr CumLayoutShift  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD cumulative layout shift values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift standard deviation fills the fifth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median cumulative layout shift values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift median fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile cumulative layout shift values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile cumulative layout shift value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile cumulative layout shift

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The CumLayoutShift 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercCumLayoutShift();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of CumLayoutShift

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The session count closes the row.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size CumLayoutShift = "+strColValue);
					cell.setCellStyle(style);
					
					//setting row values for TotalBlockingTime
					iRow++;

					// Row index 21 holds TotalBlockingTime and is the last row. rowRefList must
					// hold at least 22 rows, indexes 0 to 21, for this row to be reached.
					listHSSFRow.get(iRow).setHeightInPoints(20.0F);

					iCol = iPageName;
					if(bPageValue) //setting page name and group name
					{
						HSSFCell cellpageBrowserName = null;
						cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 1);
						cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
						cellpageBrowserName.setCellValue(strPageName);
						cellpageBrowserName.setCellStyle(style2);

						if(harPageInfo != null)
							{
								cellpageBrowserName = listHSSFRow.get(iRow).createCell((short) 2);
								cellpageBrowserName.setCellType(HSSFCell.CELL_TYPE_STRING);
								cellpageBrowserName.setCellValue(harPageInfo.getGroupName());
								cellpageBrowserName.setCellStyle(style2);
							}


					}

					// First TotalBlockingTime column: the average from harPageInfo.
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// Only the assignment is conditional; the parse-or-dash step always follows.
					if(harPageInfo == null)
						strColValue = "NA";
					else
						strColValue = harPageInfo.getAvgTotalBlockingTime();         // fetching the values of total blocking time
						if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
							cell.setCellValue("-");
						else
						{
							cell.setCellValue(Double.parseDouble(strColValue));
						}

					Log.debugLog(className, "fillRowValue", "", "", "Average TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the min total blocking time
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The minimum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMinTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Min TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the max total blocking time
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The maximum is forced to numeric first.
					cell.setCellType(Cell.CELL_TYPE_NUMERIC);
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getMaxTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Max TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the VMR total blocking time value
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime VMR fills the fourth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getVmrTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Vmr TotalBlockingTime  = "+strColValue);
					cell.setCellStyle(style);

					//for writing the STD total blocking time values

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime standard deviation fills the fifth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getStdTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "StdDev TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the median total blocking time values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime median fills the sixth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getMedianTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Median TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 90th percentile total blocking time values
					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime 90th percentile fills the seventh column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyPercTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyPerc TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 95th percentile total blocking time value

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime 95th percentile fills the eighth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue =  harExcelInfo.getNinetyFifthPercTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyFifthPerc TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//for writing the 99th percentile total blocking time

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					// The TotalBlockingTime 99th percentile fills the ninth column.
					strColValue = "NA";
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harExcelInfo.getNinetyNinePercTotalBlockingTime();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "NinetyNinePerc TotalBlockingTime = "+strColValue);
					cell.setCellStyle(style);

					//writing the sample size value of TotalBlockingTime

					cell = listHSSFRow.get(iRow).createCell((short) ++iCol);
					strColValue = "NA";
					// The last cell written: the session count, in column iPageName + 10 of row
					// 21.
					if(harPageInfo != null || harExcelInfo != null)
						strColValue = harPageInfo.getStrSessionCount();
					if(strColValue.equals("NA") || strColValue.equals("-NA") || strColValue.equals(""))
						cell.setCellValue("-");
					else
					{
						cell.setCellValue(Double.parseDouble(strColValue));
					}

					Log.debugLog(className, "fillRowValue", "", "", "Sample Size TotalBlockingTime = "+strColValue);
					// After this cell, all 22 rows are filled. Nothing is returned; the result
					// exists only in the caller's rows.
					cell.setCellStyle(style);

				}
				catch (Exception e)
				{
					// Every exception raised while filling ends up here and is only logged. That
					// covers a row index past the end of rowRefList, a null bPageValue, a null
					// statistic string or a string Double.parseDouble rejects. Cells already
					// written stay in the rows, every later cell is left untouched, and the caller
					// returns normally with no sign that the page is only partly filled.
					Log.stackTraceLog(className, "createHSSFFont", "", "", "Exception", e);
				}

			}
			
}
