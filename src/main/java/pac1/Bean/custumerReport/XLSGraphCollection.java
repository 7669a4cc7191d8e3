package pac1.Bean.custumerReport;

import java.util.LinkedHashMap;

/**
 * Insertion ordered, so entries iterate in the order their cells were added.
 */
public class XLSGraphCollection
{
  private LinkedHashMap<XLSCellInfo, XLSReportDataDTO> xlsReportDataDTOMap = new LinkedHashMap<XLSCellInfo, XLSReportDataDTO>();

  public LinkedHashMap<XLSCellInfo, XLSReportDataDTO> getXlsReportDataDTOMap()
  {
    return xlsReportDataDTOMap;
  }

  public void setXlsReportDataDTOMap(LinkedHashMap<XLSCellInfo, XLSReportDataDTO> xlsReportDataDTOMap)
  {
    this.xlsReportDataDTOMap = xlsReportDataDTOMap;
  }
}
