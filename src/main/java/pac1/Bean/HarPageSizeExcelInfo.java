/*
 * Holds one row of a page-size table as plain fields with get/set pairs and no logic: for the
 * total and for each of the five content kinds, a count, a size kept as a string, and a
 * percentage. Nothing here computes or checks one value from another, so whoever fills the row
 * must keep them consistent.
 */
package pac1.Bean;

/**
 * Average count and size (KB) of a page's HTML, JS, CSS, image and other responses per HAR file, and the
 * share of each in the total bytes, for the page size tables of the reports.
 */
public class HarPageSizeExcelInfo
{
  private int totalCount;
  /**
   * Sizes are strings that start empty rather than null, so a kind that is never set reads back as
   * an empty string while its count and share read 0.
   */
  private String totalByte = "";
  private int hTMLCount;
  private String hTMLByte = "";
  /**
   * The share is stored exactly as set. It is not derived from hTMLByte and totalByte, and the
   * five shares are not forced to add up to 100.
   */
  private double percHTML;
  private int jSCount;
  private String jSByte = "";
  private double percJS;
  private int cSSCount;
  private String cSSByte = "";
  private double percCSS;
  private int imageCount;
  private String imageByte = "";
  private double percImage;
  /**
   * Others is a separate bucket set by the caller, and totalCount is not computed here as the sum
   * of the five counts.
   */
  private int othersCount;
  private String othersByte = "";
  private double percOthers;

  public int getTotalCount() { return totalCount; }
  public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
  public String getTotalByte() { return totalByte; }
  public void setTotalByte(String totalByte) { this.totalByte = totalByte; }
  public int getHTMLCount() { return hTMLCount; }
  public void setHTMLCount(int hTMLCount) { this.hTMLCount = hTMLCount; }
  public String getHTMLByte() { return hTMLByte; }
  public void setHTMLByte(String hTMLByte) { this.hTMLByte = hTMLByte; }
  public double getPercHTML() { return percHTML; }
  public void setPercHTML(double percHTML) { this.percHTML = percHTML; }
  public int getJSCount() { return jSCount; }
  public void setJSCount(int jSCount) { this.jSCount = jSCount; }
  public String getJSByte() { return jSByte; }
  public void setJSByte(String jSByte) { this.jSByte = jSByte; }
  public double getPercJS() { return percJS; }
  public void setPercJS(double percJS) { this.percJS = percJS; }
  public int getCSSCount() { return cSSCount; }
  public void setCSSCount(int cSSCount) { this.cSSCount = cSSCount; }
  public String getCSSByte() { return cSSByte; }
  public void setCSSByte(String cSSByte) { this.cSSByte = cSSByte; }
  public double getPercCSS() { return percCSS; }
  public void setPercCSS(double percCSS) { this.percCSS = percCSS; }
  public int getImageCount() { return imageCount; }
  public void setImageCount(int imageCount) { this.imageCount = imageCount; }
  public String getImageByte() { return imageByte; }
  public void setImageByte(String imageByte) { this.imageByte = imageByte; }
  public double getPercImage() { return percImage; }
  public void setPercImage(double percImage) { this.percImage = percImage; }
  public int getOthersCount() { return othersCount; }
  public void setOthersCount(int othersCount) { this.othersCount = othersCount; }
  public String getOthersByte() { return othersByte; }
  public void setOthersByte(String othersByte) { this.othersByte = othersByte; }
  public double getPercOthers() { return percOthers; }
  public void setPercOthers(double percOthers) { this.percOthers = percOthers; }
}
