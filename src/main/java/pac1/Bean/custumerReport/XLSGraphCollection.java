/*
 * Holds an insertion-ordered map from Excel cell positions to the report data placed in each cell.
 */
package pac1.Bean.custumerReport;

import java.util.LinkedHashMap;

import pac1.Bean.Reports.ExcelCellInfo;
import pac1.Bean.Reports.ExcelReportDataDTO;

public class XLSGraphCollection
{
  /**
   * LinkedHashMap keeps entries in the order they were added when the map is iterated.
   */
  private LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> xlsReportDataDTOMap = new LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>();

  public LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> getXlsReportDataDTOMap()
  {
    return xlsReportDataDTOMap;
  }

  public void setXlsReportDataDTOMap(LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> xlsReportDataDTOMap)
  {
    this.xlsReportDataDTOMap = xlsReportDataDTOMap;
  }
}
