package pac1.Bean.Percentile;

import java.io.Serializable;

/**
 * One result of a percentile request. For percentile data the array holds the 0th to 100th
 * percentile indexed by percent; for slab data the number of samples in each slab (slab k holds
 * the values from k to k+1), and the number of samples either way.
 */
public class PercentileInfo implements Serializable {
  private static final long serialVersionUID = -3566802006938520006L;
  private double[] arrPercentileData;
  private long count;

  public PercentileInfo(double[] arrPercentileData, long count) {
    this.arrPercentileData = arrPercentileData;
    this.count = count;
  }

  public double[] getArrPercentileData() { return arrPercentileData; }
  public long getCount() { return count; }
}
