/*
 * Describes one derived graph. DerivedDataProcessor fills its formula, expression, graph list and
 * type list from the formula text, then grows and fills the sample and count arrays index by
 * index. arrGraphsList and derivedGraphType are parallel: entry i of each belongs to the graph
 * bound to variable gi. The class is Serializable so it can be stored with the processor; the
 * compiled expressions stay in the processor's transient cache.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One derived graph: its formula, the graphs the formula reads (each with the function type of
 * the formula) and its samples.
 */
public class DerivedGraphInfo implements Serializable {
  private static final long serialVersionUID = -7370637574592584291L;
  /**
   * These type codes are stored in derivedGraphType. The processor tests only for the SUM type,
   * where a missing graph adds 0, and uses the normal type when a formula has no function.
   */
  public static final int DERIVED_NORMAL_TYPE_GRAPH = 0;
  public static final int DERIVED_SUM_TYPE_GRAPH = 1;
  public static final int DERIVED_NORMAL_AVG_TYPE_GRAPH = 2;
  public static final int DERIVED_MIN_TYPE_GRAPH = 3;
  public static final int DERIVED_MAX_TYPE_GRAPH = 4;
  public static final int DERIVED_COUNT_TYPE_GRAPH = 5;
  public static final int DERIVED_SUM_COUNT_TYPE_GRAPH = 6;
  public static final String DERIVED_SUM_NAME = "SUM";
  public static final String DERIVED_AVG_NAME = "AVG";
  public static final String DERIVED_AVG_NORMAL_NAME = "NORAVG";
  public static final String DERIVED_MIN_NAME = "MIN";
  public static final String DERIVED_MAX_NAME = "MAX";

  /**
   * The number stays -1 unless the three-argument constructor sets it. It is the key in the
   * processor's map and has no setter.
   */
  private int derivedGraphNumber = -1;
  private String derivedGraphName = "";
  private String derivedGraphFormula = "";
  /**
   * The formula with each graph term replaced by the variable g<index in arrGraphsList>.
   */
  private String expression = null;
  /**
   * The processor clears and refills this list in place, so the getters hand out the live lists.
   */
  private ArrayList<GraphUniqueKeyDTO> arrGraphsList = new ArrayList<GraphUniqueKeyDTO>();
  private ArrayList<Integer> derivedGraphType = new ArrayList<Integer>();
  /**
   * These two arrays are parallel by sample index. NaN means no value, and the matching count is
   * 0.
   */
  private double[] arrDerivedSampleData = new double[0];
  private long[] arrDerivedCountData = new long[0];
  /**
   * Filled from the DTO's data key for the same index, and stays null when the DTO has none.
   */
  private String uniqueVal = null;

  public DerivedGraphInfo() {
  }

  public DerivedGraphInfo(int derivedGraphNumber, String derivedGraphName, String derivedGraphFormula) {
    this.derivedGraphNumber = derivedGraphNumber;
    this.derivedGraphName = derivedGraphName;
    this.derivedGraphFormula = derivedGraphFormula;
  }

  public int getDerivedGraphNumber() { return derivedGraphNumber; }
  public String getDerivedGraphName() { return derivedGraphName; }
  public void setDerivedGraphName(String derivedGraphName) { this.derivedGraphName = derivedGraphName; }
  public String getDerivedGraphFormula() { return derivedGraphFormula; }
  public void setDerivedGraphFormula(String derivedGraphFormula) { this.derivedGraphFormula = derivedGraphFormula; }
  public String getExpression() { return expression; }
  public void setExpression(String expression) { this.expression = expression; }
  public ArrayList<GraphUniqueKeyDTO> getArrGraphsList() { return arrGraphsList; }
  public void setArrGraphsList(ArrayList<GraphUniqueKeyDTO> arrGraphsList) { this.arrGraphsList = arrGraphsList; }
  public ArrayList<Integer> getDerivedGraphType() { return derivedGraphType; }
  public double[] getArrDerivedSampleData() { return arrDerivedSampleData; }
  public void setArrDerivedSampleData(double[] arrDerivedSampleData) { this.arrDerivedSampleData = arrDerivedSampleData; }
  public long[] getArrDerivedCountData() { return arrDerivedCountData; }
  public void setArrDerivedCountData(long[] arrDerivedCountData) { this.arrDerivedCountData = arrDerivedCountData; }
  public String getUniqueVal() { return uniqueVal; }
  public void setUniqueVal(String uniqueVal) { this.uniqueVal = uniqueVal; }

  /**
   * Number of samples that have a value.
   */
  public long getDerivedSampleCount() {
    // For example, samples [1.0, NaN, 3.0] give 2.
    long count = 0;
    for (double sample : arrDerivedSampleData)
      if (!TimeBasedDataUtils.isEmptyORNaNSample(sample))
        count++;
    return count;
  }

  @Override
  public String toString() {
    // Shows how many graphs the formula reads, not the graphs themselves.
    return "DerivedGraphInfo [number=" + derivedGraphNumber + ", name=" + derivedGraphName + ", formula=" + derivedGraphFormula
        + ", graphs=" + arrGraphsList.size() + "]";
  }
}
