package pac1.Bean;

/**
 * The content of one report set of a compare report: paragraph titles, chart image paths and
 * tables (each a 2-D array of cell text), in the order the PDF and Word writers add them.
 */
public class RptDataInfo
{
  private String[] arrParaInfo;
  private String[] arrImgPath;
  private String[][][] arrTableData;

  public String[] getArrParaInfo() { return arrParaInfo; }
  public void setArrParaInfo(String[] arrParaInfo) { this.arrParaInfo = arrParaInfo; }
  public String[] getArrImgPath() { return arrImgPath; }
  public void setArrImgPath(String[] arrImgPath) { this.arrImgPath = arrImgPath; }
  public String[][][] getArrTableData() { return arrTableData; }
  public void setArrTableData(String[][][] arrTableData) { this.arrTableData = arrTableData; }
}
