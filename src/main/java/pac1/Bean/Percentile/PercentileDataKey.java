package pac1.Bean.Percentile;

import java.io.Serializable;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Key of one result of a percentile request: the kind of data (PERCENTILE_DATA or SLAB_DATA),
 * the data key of the window, the graph or the derived formula, and the data center.
 *
 * A key with a derived formula (or derived graph name) stands for that formula whatever graph it
 * carries; a key without one (null or "") stands for its graph.
 */
public class PercentileDataKey implements Serializable {
  private static final long serialVersionUID = 4573224108869963707L;
  public static final int PERCENTILE_DATA = 0;
  public static final int SLAB_DATA = 1;
  private int dataType;
  private String dataKey;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private String derivedExp;
  private boolean isDerived;
  private String uniqueKey;

  public PercentileDataKey(int dataType, String dataKey, GraphUniqueKeyDTO graphUniqueKeyDTO, String derivedExp, boolean isDerived,
      String uniqueKey) {
    this.dataType = dataType;
    this.dataKey = dataKey;
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    this.derivedExp = derivedExp == null ? "" : derivedExp.trim();
    this.isDerived = isDerived;
    this.uniqueKey = uniqueKey;
  }

  private boolean isForFormula() {
    return !derivedExp.isEmpty();
  }

  public int getDataType() { return dataType; }
  public String getDataKey() { return dataKey; }
  public GraphUniqueKeyDTO getGraphUniqueKeyDTO() { return graphUniqueKeyDTO; }
  public String getDerivedExp() { return derivedExp; }
  public boolean isDerived() { return isDerived; }
  public String getUniqueKey() { return uniqueKey; }

  private static boolean same(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof PercentileDataKey))
      return false;
    PercentileDataKey other = (PercentileDataKey) obj;
    if (dataType != other.dataType || !same(dataKey, other.dataKey) || !same(uniqueKey, other.uniqueKey)
        || !derivedExp.equals(other.derivedExp))
      return false;
    return isForFormula() || same(graphUniqueKeyDTO, other.graphUniqueKeyDTO);
  }

  @Override
  public int hashCode() {
    int hash = dataType;
    hash = 31 * hash + (dataKey == null ? 0 : dataKey.hashCode());
    hash = 31 * hash + (uniqueKey == null ? 0 : uniqueKey.hashCode());
    hash = 31 * hash + derivedExp.hashCode();
    if (!isForFormula() && graphUniqueKeyDTO != null)
      hash = 31 * hash + graphUniqueKeyDTO.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return "PercentileDataKey [dataType=" + dataType + ", dataKey=" + dataKey + ", graph=" + graphUniqueKeyDTO + ", derivedExp="
        + derivedExp + ", isDerived=" + isDerived + ", uniqueKey=" + uniqueKey + "]";
  }
}
