/*
 * Parses a partition's percentile definition lines once, in the constructor, into the PCT packet
 * settings and an array of per-PDF granule descriptions, then answers lookups by PDF id. Info
 * lines set packet size, interval and mode; each PDF line adds one PDFInfo in file order; a line
 * that fails to parse is logged and skipped. Callers size one graph's share of a PCT packet
 * through getPDFDataSizeByPDFID.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.Vector;

/**
 * Percentile definition file (testrun.pdf) of a partition:
 * <pre>
 * Info|version|number of PDFs|PCT packet size in bytes|PCT interval in ms|mode type
 * PDF|name|pdf id|number of granules|granule min|granule max
 * </pre>
 * Every granule of a graph takes one 8-byte cumulative count in a pctMessage.dat packet.
 */
public class PDFNames implements Serializable {
  private static final long serialVersionUID = -1693702254931787041L;
  private static String className = "PDFNames";
  private int testRun;
  /**
   * Stays 0 until an Info line is read; a later Info line overwrites an earlier one.
   */
  private int sizeOfPctMsgData = 0;
  private int interval = 0;
  /**
   * Stays 0 when the Info line stops after the interval.
   */
  private int modeType = 0;
  private String pdfFileName = "testrun.pdf";
  /**
   * Empty rather than null when no PDF line parses, so lookups return null or 0.
   */
  public PDFInfo[] pdfInfo = new PDFInfo[0];

  public static class PDFInfo implements Serializable {
    private static final long serialVersionUID = 8092419567203155742L;
    private String pdfName;
    private short pdfId;
    private int numGranules;
    private double minGranule;
    private double maxGranule;
    private byte formulaNum = -1;

    public short getPDFID() { return pdfId; }
    public int getNumGranules() { return numGranules; }
    public double getMinGranule() { return minGranule; }
    public double getMaxGranule() { return maxGranule; }
    public void setFormulaNum(byte formulaNum) { this.formulaNum = formulaNum; }
    public byte getFormulaNum() { return formulaNum; }

    @Override
    public String toString() {
      return "PDFInfo [pdfName=" + pdfName + ", pdfId=" + pdfId + ", numGranules=" + numGranules + ", min=" + minGranule
          + ", max=" + maxGranule + ", formulaNum=" + formulaNum + "]";
    }
  }

  public PDFNames(int testRun, Vector<String> pdfData) {
    this.testRun = testRun;
    Vector<PDFInfo> infos = new Vector<PDFInfo>();
    for (String line : pdfData) {
      try {
        // A missing field or bad number throws and the catch drops the line; an Info line may
        // already have set the packet size before its interval fails.
        String[] fields = rptUtilsBean.split(line.trim(), "|");
        if (fields[0].equalsIgnoreCase("Info")) {
          sizeOfPctMsgData = Integer.parseInt(fields[3].trim());
          interval = Integer.parseInt(fields[4].trim());
          if (fields.length > 5)
            modeType = Integer.parseInt(fields[5].trim());
        } else if (fields[0].equalsIgnoreCase("PDF")) {
          PDFInfo info = new PDFInfo();
          info.pdfName = fields[1];
          info.pdfId = Short.parseShort(fields[2].trim());
          info.numGranules = Integer.parseInt(fields[3].trim());
          // Granule bounds default to 0 when the PDF line ends after the granule count.
          info.minGranule = fields.length > 4 ? Double.parseDouble(fields[4].trim()) : 0;
          info.maxGranule = fields.length > 5 ? Double.parseDouble(fields[5].trim()) : 0;
          infos.add(info);
        }
      } catch (Exception e) {
        Log.errorLog(className, "PDFNames", "", "", "Ignoring bad PDF line = " + line + " of test run " + testRun);
      }
    }
    pdfInfo = infos.toArray(new PDFInfo[infos.size()]);
  }

  public PDFInfo getPDFInfoByPDFId(short pdfId) {
    // Linear scan, so with duplicate ids the first in file order wins.
    for (PDFInfo info : pdfInfo)
      if (info != null && info.pdfId == pdfId)
        return info;
    return null;
  }

  public int getNumGranuleByPDFId(short pdfId) {
    PDFInfo info = getPDFInfoByPDFId(pdfId);
    // An unknown id gives 0 granules, so the packet size below is 0 as well.
    return info == null ? 0 : info.numGranules;
  }

  /**
   * Bytes one graph of the PDF takes in a PCT packet.
   */
  public int getPDFDataSizeByPDFID(String pdfId) {
    // A PDF of 100 granules takes 100 * 8 = 800 bytes; an id that is not a short throws
    // NumberFormatException.
    return getNumGranuleByPDFId(Short.parseShort(pdfId.trim())) * 8;
  }

  public int getSizeOfPctMsgData() { return sizeOfPctMsgData; }
  public int getInterval() { return interval; }
  public int getModeType() { return modeType; }
  public int getTotalPDFs() { return pdfInfo.length; }
  public String getPdfFileName() { return pdfFileName; }
  public void setPdfFileName(String pdfFileName) { this.pdfFileName = pdfFileName; }
}
