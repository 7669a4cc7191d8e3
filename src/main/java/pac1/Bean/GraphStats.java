/*
 * Holds one graph's statistics as independent values: no setter derives or updates another, so a
 * caller that changes count must also set avg, sumSquare and stdDev itself. Unset doubles stay
 * NaN, the count 0, the data type -1 and the name null; toString prints the statistics but not the
 * name or data type.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * Values of one graph for one sample or one time range: the value as read (graphValue), the
 * average, the sample count, min, max, last sample, sum of squares and standard deviation.
 */
public class GraphStats implements Serializable {
  private static final long serialVersionUID = 5511960421960281306L;
  /**
   * NaN marks a value never set, and any comparison with NaN is false while arithmetic with it
   * gives NaN, so check Double.isNaN before using a value, e.g. in a min or max comparison.
   */
  private double graphValue = Double.NaN;
  private double avgData = Double.NaN;
  /**
   * A long, unlike the other statistics, and it starts at 0 rather than NaN.
   */
  private long count = 0;
  private double minData = Double.NaN;
  private double maxData = Double.NaN;
  private double lastSample = Double.NaN;
  private double sumSquare = Double.NaN;
  private double stdDev = Double.NaN;
  private int graphDataType = -1;
  private String graphName = null;

  public double getGraphValue() { return graphValue; }
  public void setGraphValue(double graphValue) { this.graphValue = graphValue; }
  public double getAvgData() { return avgData; }
  public void setAvgData(double avgData) { this.avgData = avgData; }
  public long getCount() { return count; }
  public void setCount(long count) { this.count = count; }
  public double getMinData() { return minData; }
  public void setMinData(double minData) { this.minData = minData; }
  public double getMaxData() { return maxData; }
  public void setMaxData(double maxData) { this.maxData = maxData; }
  public double getLastSample() { return lastSample; }
  public void setLastSample(double lastSample) { this.lastSample = lastSample; }
  public double getSumSquare() { return sumSquare; }
  public void setSumSquare(double sumSquare) { this.sumSquare = sumSquare; }
  public double getStdDev() { return stdDev; }
  public void setStdDev(double stdDev) { this.stdDev = stdDev; }
  public int getGraphDataType() { return graphDataType; }
  public void setGraphDataType(int graphDataType) { this.graphDataType = graphDataType; }
  public String getGraphName() { return graphName; }
  public void setGraphName(String graphName) { this.graphName = graphName; }

  @Override
  public String toString() {
    return "GraphStats [graphValue=" + graphValue + ", avg=" + avgData + ", count=" + count + ", min=" + minData + ", max="
        + maxData + ", last=" + lastSample + ", sumSquare=" + sumSquare + ", stdDev=" + stdDev + "]";
  }
}
