package pac1.Bean;

import java.io.PrintWriter;

/** Writes a report table as a CSV file (the CSV form of the downloaded reports, beside WordDoc and PDF). */
public class GenerateCSV {
  private static final String className = "GenerateCSV";
  private static int counter = 1;

  /**
   * Writes the title, the filter text, the header and the rows of data with their first dataLength
   * columns, as WordDoc and PDF take the column count (and the second table when given). An empty strpath makes strTemplateName the full output path, which is
   * returned; otherwise the file strpath + strTemplateName + counter + ".csv" goes to the
   * commonFilePath folder and its name is returned. Returns "" when writing fails.
   */
  public static synchronized String generateCSVDoc(String strDomainName, String strpath, String strTemplateName, String[] header, String inboxDesc, String[][] data, int dataLength, String reportType,
      String[] header2, String inboxDesc2, String[][] data2, int dataLength2, String secondReportType, String strLogoName) {
    String fileName = strpath.equals("") ? strTemplateName : strpath + strTemplateName + (counter++) + ".csv";
    String path = strpath.equals("") ? fileName : Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName;
    try (PrintWriter out = new PrintWriter(path, "UTF-8")) {
      out.println(csv(new String[] {strDomainName}));
      if (inboxDesc != null && !inboxDesc.isEmpty())
        out.println(csv(new String[] {inboxDesc}));
      writeTable(out, header, data, dataLength);
      if (data2 != null) {
        out.println();
        if (inboxDesc2 != null && !inboxDesc2.isEmpty())
          out.println(csv(new String[] {inboxDesc2}));
        writeTable(out, header2, data2, dataLength2);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateCSVDoc", "", "", "Exception - ", e);
      return "";
    }
    return fileName;
  }

  private static void writeTable(PrintWriter out, String[] header, String[][] data, int columns) {
    if (header != null && header.length > 0 && !(header.length == 1 && header[0].isEmpty()))
      out.println(csv(header));
    for (String[] row : data)
      out.println(csv(java.util.Arrays.copyOf(row, Math.min(row.length, columns))));
  }

  private static String csv(String[] row) {
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < row.length; i++) {
      String v = row[i] == null ? "" : row[i];
      if (i > 0)
        line.append(',');
      line.append(v.matches("(?s).*[\",\\n].*") ? "\"" + v.replace("\"", "\"\"") + "\"" : v);
    }
    return line.toString();
  }
}
