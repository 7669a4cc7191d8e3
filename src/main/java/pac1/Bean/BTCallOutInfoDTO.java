package pac1.Bean;

import java.util.HashMap;

/**
 * One row of the BT callout report: the callouts (backend calls) that a business transaction made,
 * read by column name from a query row whose header gave the column positions.
 */
public class BTCallOutInfoDTO {
  private String btName, backendName, backendType, count, avg, min, max, errorCount;

  public BTCallOutInfoDTO(String[] row, HashMap<String, Integer> columns) {
    btName = value(row, columns, "btname");
    backendName = value(row, columns, "backendname");
    backendType = value(row, columns, "backendtype");
    count = value(row, columns, "count");
    avg = value(row, columns, "avg");
    min = value(row, columns, "min");
    max = value(row, columns, "max");
    errorCount = value(row, columns, "errorcount");
  }

  private static String value(String[] row, HashMap<String, Integer> columns, String name) {
    Integer i = columns.get(name);
    return i == null || i >= row.length ? "-" : row[i];
  }
}
