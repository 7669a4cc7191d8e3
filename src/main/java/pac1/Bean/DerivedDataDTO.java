/*
 * Holds a request's derived graphs as parallel arrays that share one index: entry i of the number,
 * name, formula, group id, graph id, data key and data center arrays describe the same graph.
 * DerivedDataProcessor's constructor walks the number array and reads the other arrays at the same
 * index. It treats a shorter name or data key array as missing values, but it reads the formula
 * array without a check, so that array must have an entry for every number. The setters keep the
 * array or list they are given, without copying it.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Derived graphs of a request, as parallel arrays: number, name, formula (terms
 * groupId.graphId.[vector] with arithmetic and SUM/AVG/NORAVG/MIN/MAX/COUNT), group and graph
 * ids, data key and data center; plus per formula the graphs it reads and their function types.
 */
public class DerivedDataDTO implements Serializable {
  /**
   * A fixed serialVersionUID lets stored or sent instances still deserialize after this class is
   * recompiled, as long as its fields stay compatible.
   */
  private static final long serialVersionUID = 2902117366389367123L;
  /**
   * These arrays start empty rather than null. A DTO that is never filled therefore gives a
   * processor with no derived graphs, instead of failing on a null length.
   */
  private int[] arrDerivedGraphNumber = new int[0];
  private String[] arrDerivedGraphName = new String[0];
  private String[] arrDerivedGraphFormula = new String[0];
  private int[] arrDerivedGroupId = new int[0];
  private int[] arrDerivedGraphId = new int[0];
  private String[] arrDerivedDataKey = new String[0];
  private String[] arrDerivedDataCenterName = new String[0];
  /**
   * Unlike the arrays above, these three start as null, so a reader must check for null before
   * using them.
   */
  private String[] arrUniqueDerivedKey = null;
  private String[] arrPattern = null;
  private String[] arrPatternFormula = null;
  /**
   * These lists are kept per formula, beside the graph arrays.
   */
  private ArrayList<String> derivedGraphAddedformulaList = new ArrayList<String>();
  private ArrayList derivedGraphList = new ArrayList();
  private ArrayList<Integer> derivedGraphTypeList = new ArrayList<Integer>();

  public int[] getArrDerivedGraphNumber() { return arrDerivedGraphNumber; }
  public void setArrDerivedGraphNumber(int[] arr) { this.arrDerivedGraphNumber = arr; }
  public String[] getArrDerivedGraphName() { return arrDerivedGraphName; }
  public void setArrDerivedGraphName(String[] arr) { this.arrDerivedGraphName = arr; }
  public String[] getArrDerivedGraphFormula() { return arrDerivedGraphFormula; }
  public void setArrDerivedGraphFormula(String[] arr) { this.arrDerivedGraphFormula = arr; }
  public int[] getArrDerivedGroupId() { return arrDerivedGroupId; }
  public void setArrDerivedGroupId(int[] arr) { this.arrDerivedGroupId = arr; }
  public int[] getArrDerivedGraphId() { return arrDerivedGraphId; }
  public void setArrDerivedGraphId(int[] arr) { this.arrDerivedGraphId = arr; }
  public String[] getArrDerivedDataKey() { return arrDerivedDataKey; }
  public void setArrDerivedDataKey(String[] arr) { this.arrDerivedDataKey = arr; }
  public String[] getArrDerivedDataCenterName() { return arrDerivedDataCenterName; }
  public void setArrDerivedDataCenterName(String[] arr) { this.arrDerivedDataCenterName = arr; }
  public String[] getArrUniqueDerivedKey() { return arrUniqueDerivedKey; }
  public void setArrUniqueDerivedKey(String[] arr) { this.arrUniqueDerivedKey = arr; }
  public String[] getArrPattern() { return arrPattern; }
  public void setArrPattern(String[] arr) { this.arrPattern = arr; }
  public String[] getArrPatternFormula() { return arrPatternFormula; }
  public void setArrPatternFormula(String[] arr) { this.arrPatternFormula = arr; }
  public ArrayList<String> getDerivedGraphAddedformulaList() { return derivedGraphAddedformulaList; }
  public void setDerivedGraphAddedformulaList(ArrayList<String> list) { this.derivedGraphAddedformulaList = list; }
  public ArrayList getDerivedGraphList() { return derivedGraphList; }
  public void setDerivedGraphList(ArrayList list) { this.derivedGraphList = list; }
  public ArrayList<Integer> getDerivedGraphTypeList() { return derivedGraphTypeList; }
  public void setDerivedGraphTypeList(ArrayList<Integer> list) { this.derivedGraphTypeList = list; }
}
