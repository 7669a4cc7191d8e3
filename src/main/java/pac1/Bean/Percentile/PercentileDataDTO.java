package pac1.Bean.Percentile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A percentile request of a test run: its panels, the kind of data wanted (graph type 0
 * percentiles, 1 slab counts) and, once PercentileDataProcessor ran, the results by key.
 */
public class PercentileDataDTO implements Serializable {
  private static final long serialVersionUID = 8236335066786474718L;
  private int testRunNumber;
  private int debugLevel;
  private byte graphType = 0;
  private ArrayList<PanelDataInfo> panelDataInfoList;
  private LinkedHashMap<PercentileDataKey, PercentileInfo> percentileDataMap = new LinkedHashMap<PercentileDataKey, PercentileInfo>();

  public PercentileDataDTO(int testRunNumber, ArrayList<PanelDataInfo> panelDataInfoList, int debugLevel) {
    this.testRunNumber = testRunNumber;
    this.panelDataInfoList = panelDataInfoList == null ? new ArrayList<PanelDataInfo>() : panelDataInfoList;
    this.debugLevel = debugLevel;
  }

  public int getTestRunNumber() { return testRunNumber; }
  public int getDebugLevel() { return debugLevel; }
  public byte getGraphType() { return graphType; }
  public void setGraphType(byte graphType) { this.graphType = graphType; }
  public ArrayList<PanelDataInfo> getPanelDataInfoList() { return panelDataInfoList; }
  public LinkedHashMap<PercentileDataKey, PercentileInfo> getPercentileDataMap() { return percentileDataMap; }
}
