/*
 * Holds the settings of one percentile panel, so that a request can carry several panels. The
 * three lists start as null, and each add method creates its list on first use, so a panel can be
 * filled one item at a time or all at once through setAllParams. The string fields start as "NA"
 * and the timestamp as 0 until they are set. Nothing is checked or copied here: getters hand out
 * the stored references, and getUniqueKeyOfPanel resolves the data center from the first usable
 * entry of the unique key list.
 */
package pac1.Bean.Percentile;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;

/**
 * One panel of a percentile request: its graphs, its derived formulas, the window (start and end
 * in ms, or the TestRunDataType's), the phase, the data key the results are keyed under, the
 * data center names ("CONTROLLER" for the test run's own data) and the first packet time.
 */
public class PanelDataInfo implements Serializable {
  /**
   * Fixed so that serialized panels still deserialize after compatible changes to the class;
   * changing it makes earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = -2671939185744338407L;
  public static final String DEFAULT_UNIQUE_KEY = "CONTROLLER";
  /**
   * Set only by the constructor; there is no setter.
   */
  private int debugLevel;
  /**
   * Stays null until a setter, setAllParams or the matching add method assigns it, so getters may
   * return null.
   */
  private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = null;
  private ArrayList<String> derivedExpList = null;
  private ArrayList<String> uniqueKeyList = null;
  private String startTime = "NA";
  private String endTime = "NA";
  private String phaseName = "NA";
  private TestRunDataType testRunDataType = null;
  private String dataKey = null;
  private long testRunStartTimeStamp = 0;

  public PanelDataInfo(int debugLevel) {
    this.debugLevel = debugLevel;
  }

  /**
   * Sets all at once. The lists are taken as they are (raw, as callers hand in lists they only
   * fill later through addGraphDTO, addDerivedExp and addInuniqueKeyList).
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void setAllParams(ArrayList graphUniqueKeyList, ArrayList derivedExpList, String startTime, String endTime, String phaseName,
      TestRunDataType testRunDataType, String dataKey, ArrayList uniqueKeyList, long testRunStartTimeStamp) {
    // Stores the caller's list objects, not copies, so later add calls change the caller's lists
    // too. A null argument puts the field back to lazy creation on the next add.
    this.graphUniqueKeyList = graphUniqueKeyList;
    this.derivedExpList = derivedExpList;
    this.startTime = startTime;
    this.endTime = endTime;
    this.phaseName = phaseName;
    this.testRunDataType = testRunDataType;
    this.dataKey = dataKey;
    this.uniqueKeyList = uniqueKeyList;
    this.testRunStartTimeStamp = testRunStartTimeStamp;
  }

  public void addGraphDTO(GraphUniqueKeyDTO graph) {
    // Created on first use so that adding works whether or not a list was set before.
    if (graphUniqueKeyList == null)
      graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();
    graphUniqueKeyList.add(graph);
  }

  public void addGraphUniqueKeyDTO(ArrayList<GraphUniqueKeyDTO> graphs) {
    if (graphUniqueKeyList == null)
      graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();
    // The argument must not be null, since ArrayList.addAll throws NullPointerException for a null
    // collection.
    graphUniqueKeyList.addAll(graphs);
  }

  public void addDerivedExp(String derivedExp) {
    if (derivedExpList == null)
      derivedExpList = new ArrayList<String>();
    derivedExpList.add(derivedExp);
  }

  public void addDerivedExpList(ArrayList<String> derivedExps) {
    if (derivedExpList == null)
      derivedExpList = new ArrayList<String>();
    derivedExpList.addAll(derivedExps);
  }

  public void addInuniqueKeyList(String uniqueKey) {
    if (uniqueKeyList == null)
      uniqueKeyList = new ArrayList<String>();
    uniqueKeyList.add(uniqueKey);
  }

  /**
   * The data center the panel's results are keyed under: the first of its unique keys, else
   * CONTROLLER.
   */
  public String getUniqueKeyOfPanel() {
    // Elements are checked as Object because the raw list from setAllParams may hold nulls or
    // non-String values, and those are skipped. For example, ["", "  DC1 "] skips the blank entry
    // and returns "DC1", while null or all-blank entries fall through to CONTROLLER.
    if (uniqueKeyList != null)
      for (Object key : uniqueKeyList)
        if (key instanceof String && !((String) key).trim().isEmpty())
          return ((String) key).trim();
    return DEFAULT_UNIQUE_KEY;
  }

  public int getDebugLevel() { return debugLevel; }
  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyList() { return graphUniqueKeyList; }
  public void setGraphUniqueKeyList(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList) { this.graphUniqueKeyList = graphUniqueKeyList; }
  public ArrayList<String> getDerivedExpList() { return derivedExpList; }
  public void setDerivedExpList(ArrayList<String> derivedExpList) { this.derivedExpList = derivedExpList; }
  /**
   * Returns the stored list itself, or null when none was set, not the key chosen by
   * getUniqueKeyOfPanel.
   */
  public ArrayList<String> getUniqueKey() { return uniqueKeyList; }
  public void setUniqueKey(ArrayList<String> uniqueKeyList) { this.uniqueKeyList = uniqueKeyList; }
  public String getStartTime() { return startTime; }
  public void setStartTime(String startTime) { this.startTime = startTime; }
  public String getEndTime() { return endTime; }
  public void setEndTime(String endTime) { this.endTime = endTime; }
  public String getPhaseName() { return phaseName; }
  public void setPhaseName(String phaseName) { this.phaseName = phaseName; }
  public TestRunDataType getTestRunDataType() { return testRunDataType; }
  public void setTestRunDataType(TestRunDataType testRunDataType) { this.testRunDataType = testRunDataType; }
  public String getDataKey() { return dataKey; }
  public void setDataKey(String dataKey) { this.dataKey = dataKey; }
  public long getTestRunStartTimeStamp() { return testRunStartTimeStamp; }
  public void setTestRunStartTimeStamp(long testRunStartTimeStamp) { this.testRunStartTimeStamp = testRunStartTimeStamp; }

  @Override
  public String toString() {
    return "PanelDataInfo [graphs=" + graphUniqueKeyList + ", derivedExps=" + derivedExpList + ", uniqueKeys=" + uniqueKeyList
        + ", startTime=" + startTime + ", endTime=" + endTime + ", phaseName=" + phaseName + ", dataKey=" + dataKey + "]";
  }
}
