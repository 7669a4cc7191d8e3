/*
 * Builds a 90th-percentile CSV report for a set of test run numbers, all inside the constructor.
 * For each run it joins the session, page and RBU detail tables into one UNION ALL subquery,
 * groups by page and session, and takes percentile_disc(0.90) of five metric columns. Each result
 * row becomes one CSV line, appended to FinalReport.csv under NS_WDIR through a stream that opens
 * on the first write and closes when the constructor ends. lastTRIndex must be set before the
 * query and the path are built, because both read it.
 */
package pac1.Bean.Har;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

public class PercentileReport {
  /**
   * This order sets both the SELECT column order and the CSV column order after the Case column,
   * and lastColumnIndex is derived from its length.
   */
  private String[] columnsList = {"domcontenttime","onloadtime","pageloadtime","reqservercount","bytesreceived"};
  /**
   * Columns in this list are read as floats and divided by 1000; the other columns are read as
   * ints.
   */
  private List<String> secsColList = Arrays.asList("domcontenttime","onloadtime","pageloadtime");
  private String   controllerPath = System.getenv("NS_WDIR"); 
  private FileOutputStream fosCsvFile = null;
  private String csvFilePath = null;
  private String className = "PercentileReport";

  private static final int ON = 1;
  private static final int OFF = 0;
  private int debugLevel = OFF;
  private int lastTRIndex = 0;
  /**
   * Used to leave out the separator after the last column, both in the SELECT list and in each CSV
   * row.
   */
  private int lastColumnIndex = columnsList.length-1;

  private FileOutputStream getCsvFileStream() throws FileNotFoundException {
    if ( fosCsvFile == null ) 
      fosCsvFile = new FileOutputStream(csvFilePath);
    
    return fosCsvFile;
  }
  
  private void closeStream() {
    try {
      if(fosCsvFile != null) fosCsvFile.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private String getCsvFinalReportFilePath(String[] trs) {
    // With trs {"2278","44596"} and lastTRIndex 1, this gives
    // NS_WDIR/webapps/rbu_report/TR2278-TR44596/FinalReport.csv.
    return controllerPath + "/webapps/rbu_report/TR" + trs[0] + "-TR" + trs[lastTRIndex] + "/FinalReport.csv";
  }
  
  private void createCsvReportFile(String[] trs) {
    try {
      csvFilePath = getCsvFinalReportFilePath(trs);
      debugLog(className, "CVS PATH",  csvFilePath);
      File csvFile = new File(csvFilePath); 
      // Creates any missing parent directories, so the folder for this run range exists before the
      // file is created.
      csvFile.getParentFile().mkdirs();
      csvFile.createNewFile();
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  private String getQuery(String[] tableSuffix) {
    String selColumnList = String.join(", ", columnsList);
    StringBuffer Query = new StringBuffer();
    Query.append("SELECT percentiletable.pageindex, percentiletable.sessionname, pagename, "
                + getPercentileCols()
                + "FROM "
                + getOverAllQueryString(tableSuffix,selColumnList)
                + " as percentiletable GROUP BY percentiletable.pageindex, percentiletable.pagename, percentiletable.sessionname ORDER BY percentiletable.pagename;");
    return Query.toString();
  }

  private StringBuffer getPercentileCols() {
    StringBuffer percentileCols = new StringBuffer();
    for (int iterator = 0; iterator < columnsList.length; iterator++) {
      // Values of -1 or below become NULL, which percentile_disc skips, so only values above -1
      // count toward the percentile.
      percentileCols.append("percentile_disc(0.90) within group (order by (CASE WHEN " + columnsList[iterator]
              + " > -1 THEN " + columnsList[iterator] + " ELSE NULL END)) as " + columnsList[iterator]
              + ((iterator != lastColumnIndex)?", ":" "));
    }
    return percentileCols;
  }

  private StringBuffer getOverAllQueryString(String[] tableSuffix, String selColumnList) {
    StringBuffer overAllQueryString = new StringBuffer();
    overAllQueryString.append("(");
    for (int iterator = 0; iterator < tableSuffix.length; iterator++) {
      overAllQueryString.append("SELECT sessionname, pagename, p.pageindex, " + selColumnList
              + " FROM sessiontable_" + tableSuffix[iterator] + " ses INNER JOIN pagetable_" + tableSuffix[iterator]
              + " p ON p.sessionindex = ses.sessionindex" + " INNER JOIN PageRBUDetailRecord_" + tableSuffix[iterator]
              + " rbu ON rbu.pageindex = p.pageindex" + ((iterator != lastTRIndex) ? " union all " : ")"));
    }
    return overAllQueryString;
  }

  public PercentileReport(String[] trs) {
    // Must run before getQuery and createCsvReportFile, since both use this index to find the last
    // run.
    lastTRIndex = trs.length-1;
    String Query = getQuery(trs);
    debugLog(className, "QUERY TO BE EXECUTED ", Query);
    DBConnection connObject = DBConnection.getInstance();
    debugLog(className, "DBConnection Established ", (connObject != null)?"Success":"Fail");

    ResultSet rs_TableReport = connObject.getResultSet(Query);
    try {
      createCsvReportFile(trs);
      StringBuffer CsvStringBuffer = new StringBuffer();
      CsvStringBuffer.append("ScriptName,PageName,Case,Dom,Onload,PageLoad,Request,Byte_Recived,Comp_State,Response_Time\n");
      // Each row gives 10 fields to match the header: script, page, the fixed "90Per", the five
      // metrics and two NA placeholders.
      while (rs_TableReport.next()) {
        // Keeps only the last path segment of sessionname, so "a/b/Script1" becomes "Script1".
        String[] ScriptName = rs_TableReport.getString("sessionname").split("/");
        CsvStringBuffer.append(ScriptName[(ScriptName.length - 1)] + ","
                + rs_TableReport.getString("pagename") + "," + "90Per" + ",");
        for (int iterator =0;iterator<columnsList.length;iterator++) {
          if(secsColList.contains(columnsList[iterator]))
          {
            CsvStringBuffer.append(getFloatInReadableFormat(rs_TableReport.getFloat(columnsList[iterator]))+((iterator!=lastColumnIndex)?",":""));
          }
          else
          {
            CsvStringBuffer.append(rs_TableReport.getInt(columnsList[iterator])+((iterator!=lastColumnIndex)?",":""));
          }
        }
        CsvStringBuffer.append(",NA,NA");
        CsvStringBuffer.append("\n");
        // Each row is written at once and the buffer is cleared. The header goes out with the
        // first row, so if there are no rows the created file stays empty.
        exportDataToCsv(CsvStringBuffer.toString());
        CsvStringBuffer.setLength(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Also wraps write failures from exportDataToCsv. The finally block closes the stream
      // whether or not this throws.
      throw new RuntimeException(e);
    } finally { 
      closeStream();
    }
  }

  float getFloatInReadableFormat(float a) {
      // Divides by 1000, so 2500 becomes 2.5.
      return a/1000.0f;
  }

  public void exportDataToCsv(String reportLineData) {
    try{
      fosCsvFile = getCsvFileStream();
      // getBytes uses the platform default charset.
      fosCsvFile.write(reportLineData.getBytes());
    }catch(Exception e){
      throw new RuntimeException(e);
    } 
  }
  public static void main(String[] args) {
    String[] trs = {"2278", "44596"};
    new PercentileReport(trs);
  }

  public void debugLog(String... msg) { 
    // Prints only when debugLevel is ON. It starts OFF and nothing shown changes it.
    if(debugLevel == ON){
      System.out.println(className + " | "  + String.join(" | ",msg));
    }
  }
  
  public void errorLog(Exception e, String... msg) { 
    if (debugLevel == ON) {
      System.out.println(className + " | " + String.join(" | ", msg) + " | " + e.getMessage());
      e.printStackTrace();
    }
  }
  
  public String getCsvFilePath() {
    return this.csvFilePath;
  }
}
