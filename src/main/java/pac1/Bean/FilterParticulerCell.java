package pac1.Bean;

/**
 * One entry of a CompareMultipleSheet filter profile (JSON, read with Gson): the sheet, and the
 * 0-based row and/or column (as text) whose cells are left out of the comparison.
 */
public class FilterParticulerCell
{
  private String sheetname;
  private String rows;
  private String columns;

  public String getSheetname() { return sheetname; }
  public String getRows() { return rows; }
  public String getColumns() { return columns; }
}
