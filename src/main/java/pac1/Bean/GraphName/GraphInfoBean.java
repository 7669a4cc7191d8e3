/*
 * Holds one graph's parsed attributes, fixed by the constructor, with a copy method and a test of
 * whether the graph's values come from a derived formula or from the packet.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;

/**
 * One GDF graph line: Graph|name|graphId|scalar or vector|data type|msg data index|formula|
 * vector count|description|pdf id|pct data index|reserved|state|derived formula.
 */
public class GraphInfoBean implements Serializable {
  private static final long serialVersionUID = -2207816735468930129L;
  private int pctDataIndx;
  private int msgDataIndx;
  private byte dataTypeNum;
  private byte graphFormulaNum;
  private String graphName;
  private String derivedFormula;
  private boolean graphTypeVector;
  private short pdfId;
  private String graphDescription;
  private String graphState;

  /**
   * Stores the arguments as given without checks; dataTypeNum and graphFormulaNum are byte codes,
   * such as those GraphNameUtils.getDataTypeNum and getFormulaNum return.
   */
  public GraphInfoBean(int pctDataIndx, int msgDataIndx, byte dataTypeNum, byte graphFormulaNum, String graphName,
      String derivedFormula, boolean graphTypeVector, short pdfId, String graphDescription, String graphState) {
    this.pctDataIndx = pctDataIndx;
    this.msgDataIndx = msgDataIndx;
    this.dataTypeNum = dataTypeNum;
    this.graphFormulaNum = graphFormulaNum;
    this.graphName = graphName;
    this.derivedFormula = derivedFormula;
    this.graphTypeVector = graphTypeVector;
    this.pdfId = pdfId;
    this.graphDescription = graphDescription;
    this.graphState = graphState;
  }

  /**
   * Builds the copy through the constructor; every field is a primitive or a string, so the copy
   * shares no mutable state with the original.
   */
  public GraphInfoBean getCloneArrGraphInfoBean() {
    return new GraphInfoBean(pctDataIndx, msgDataIndx, dataTypeNum, graphFormulaNum, graphName, derivedFormula,
        graphTypeVector, pdfId, graphDescription, graphState);
  }

  public int getPctDataIndx() { return pctDataIndx; }
  public int getMsgDataIndx() { return msgDataIndx; }
  public byte getDataTypeNum() { return dataTypeNum; }
  public byte getGraphFormulaNum() { return graphFormulaNum; }
  public String getGraphName() { return graphName; }
  public String getDerivedFormula() { return derivedFormula; }
  public boolean isGraphTypeVector() { return graphTypeVector; }
  public short getPdfId() { return pdfId; }
  public String getGraphDescription() { return graphDescription; }
  public String getGraphState() { return graphState; }

  /**
   * 1 for a graph computed from a derived formula, 0 for a graph read from the RTG packet.
   */
  public byte getGraphDataSource() {
    // Example: null, "" or "  " gives 0, and so does exactly "NA". Any other text, such as a
    // formula, gives 1. The "NA" check is untrimmed, so " NA" yields 1.
    return (byte) (derivedFormula == null || derivedFormula.trim().isEmpty() || derivedFormula.equals("NA") ? 0 : 1);
  }

  /**
   * Leaves out pctDataIndx, derivedFormula, description and state, so two graphs differing only in
   * those fields print the same.
   */
  @Override
  public String toString() {
    return "GraphInfoBean [graphName=" + graphName + ", msgDataIndx=" + msgDataIndx + ", dataTypeNum=" + dataTypeNum
        + ", formula=" + graphFormulaNum + ", vector=" + graphTypeVector + ", pdfId=" + pdfId + "]";
  }
}
