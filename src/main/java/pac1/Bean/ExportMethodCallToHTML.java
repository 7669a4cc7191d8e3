/*
 * Writes the given call rows as an HTML page: a title and heading naming the test run, an optional
 * paragraph with the filter criteria, then one table row per call with method, wall time and level
 * cells. The method cell is indented by its level. Returns true once the page is written, or false
 * after logging any exception.
 */
package pac1.Bean;

import java.io.PrintWriter;

/**
 * Writes the method calls of a sequence diagram (rows of: method, wall time, level, ...) as an
 * HTML table, indented by level, into the commonFilePath folder (webapps/common).
 */
public class ExportMethodCallToHTML {
  private static final String className = "ExportMethodCallToHTML";
  private String testRun = "";
  private String filterCriteria = "";

  public void setTestRun(String testRun) { this.testRun = testRun; }
  public void setFilterCriteria(String filterCriteria) { this.filterCriteria = filterCriteria; }

  public boolean exportMethodCallToHTML(String[][] calls, String[][] events, String htmlFileName, String mode) {
    // Only the file-name part of htmlFileName is kept, so the page lands directly in the
    // commonFilePath folder.
    String path = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + new java.io.File(htmlFileName).getName();
    try (PrintWriter out = new PrintWriter(path, "UTF-8")) {
      out.println("<html><head><title>Method Calls - Test Run " + esc(testRun) + "</title></head><body>");
      out.println("<h3>Method Calls - Test Run " + esc(testRun) + "</h3>");
      if (!filterCriteria.isEmpty())
        out.println("<p>" + esc(filterCriteria) + "</p>");
      out.println("<table border=\"1\"><tr><th>Method</th><th>Wall Time (ms)</th><th>Level</th></tr>");
      for (String[] row : calls) {
        int level = 0;
        try {
          // A missing or non-numeric level stays 0, so that row is not indented; level "3" gives
          // padding-left:45px.
          level = Integer.parseInt(row[2].trim());
        } catch (Exception e) {
        }
        out.println("<tr><td style=\"padding-left:" + (level * 15) + "px\">" + esc(row[0]) + "</td><td>" + esc(row.length > 1 ? row[1] : "")
            + "</td><td>" + esc(row.length > 2 ? row[2] : "") + "</td></tr>");
      }
      out.println("</table></body></html>");
      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "exportMethodCallToHTML", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Replaces & first so that the entities added for < and > are not escaped a second time.
   */
  private static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
