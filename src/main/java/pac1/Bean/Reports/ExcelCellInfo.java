package pac1.Bean.Reports;

/**
 * A cell of a report workbook sheet (0-based row and column) that a template entry fills.
 * The customer report (custumerReport) uses the same class.
 */
public class ExcelCellInfo
{
  private int rowNum;
  private int columnNum;

  public ExcelCellInfo(int rowNum, int columnNum)
  {
    this.rowNum = rowNum;
    this.columnNum = columnNum;
  }

  public int getRowNum() { return rowNum; }
  public int getColumnNum() { return columnNum; }
}
