package pac1.Bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.stream.IntStream;

/**
 * Samples of one graph in time based data: per sample the average value, the number of raw
 * samples it stands for, min, max and sum of squares. The "last" values are those of the raw
 * samples not yet complete to a view-by sample (value sum, count, min, max, sum of squares) and
 * the latest raw value.
 */
public class TimeBasedDTO implements Serializable {
  private static final long serialVersionUID = -3153434592290815880L;
  private double[] arrGraphSamplesData;
  private long[] arrCountData;
  private double[] arrMinData;
  private double[] arrMaxData;
  private double[] arrSumSqrData;
  private double lastAvgSampleData = 0;
  private long lastCountData = 0;
  private double lastMinData = Double.MAX_VALUE;
  private double lastMaxData = -Double.MAX_VALUE;
  private double lastSumSqrData = 0;
  private double lastSampleData = Double.NaN;

  public TimeBasedDTO(int capacity) {
    arrGraphSamplesData = new double[capacity];
    arrCountData = new long[capacity];
    arrMinData = new double[capacity];
    arrMaxData = new double[capacity];
    arrSumSqrData = new double[capacity];
  }

  void ensureCapacity(int capacity) {
    if (capacity <= arrGraphSamplesData.length)
      return;
    arrGraphSamplesData = Arrays.copyOf(arrGraphSamplesData, capacity);
    arrCountData = Arrays.copyOf(arrCountData, capacity);
    arrMinData = Arrays.copyOf(arrMinData, capacity);
    arrMaxData = Arrays.copyOf(arrMaxData, capacity);
    arrSumSqrData = Arrays.copyOf(arrSumSqrData, capacity);
  }

  /**
   * Adds one raw sample (stats as read with formula: value is the sum for types with a count).
   */
  void addRawSample(GraphStats stats) {
    if (TimeBasedDataUtils.isEmptyORNaNSample(stats.getGraphValue()) || stats.getCount() <= 0)
      return;
    lastAvgSampleData += stats.getGraphValue();
    lastCountData += stats.getCount();
    lastMinData = Math.min(lastMinData, stats.getMinData());
    lastMaxData = Math.max(lastMaxData, stats.getMaxData());
    if (!TimeBasedDataUtils.isEmptyORNaNSample(stats.getSumSquare()))
      lastSumSqrData += stats.getSumSquare();
    lastSampleData = stats.getGraphValue() / stats.getCount();
  }

  /**
   * Turns the pending raw samples into the sample at index (NaN with count 0 when none).
   */
  void completeSample(int index) {
    boolean empty = lastCountData == 0;
    arrGraphSamplesData[index] = empty ? Double.NaN : lastAvgSampleData / lastCountData;
    arrCountData[index] = lastCountData;
    arrMinData[index] = empty ? Double.NaN : lastMinData;
    arrMaxData[index] = empty ? Double.NaN : lastMaxData;
    arrSumSqrData[index] = empty ? Double.NaN : lastSumSqrData;
    resetPending();
  }

  /**
   * Takes the sample at fromIndex of another graph's data as the sample at index.
   */
  void copySample(TimeBasedDTO from, int fromIndex, int index) {
    arrGraphSamplesData[index] = from.arrGraphSamplesData[fromIndex];
    arrCountData[index] = from.arrCountData[fromIndex];
    arrMinData[index] = from.arrMinData[fromIndex];
    arrMaxData[index] = from.arrMaxData[fromIndex];
    arrSumSqrData[index] = from.arrSumSqrData[fromIndex];
  }

  void resetPending() {
    lastAvgSampleData = 0;
    lastCountData = 0;
    lastMinData = Double.MAX_VALUE;
    lastMaxData = -Double.MAX_VALUE;
    lastSumSqrData = 0;
  }

  public double[] getArrGraphSamplesData() { return arrGraphSamplesData; }
  public long[] getArrCountData() { return arrCountData; }
  public double[] getArrMinData() { return arrMinData; }
  public double[] getArrMaxData() { return arrMaxData; }
  public double[] getArrSumSqrData() { return arrSumSqrData; }

  /**
   * Value times count of each sample (the sum the sample stands for) of the first numSamples.
   */
  public double[] getArrSumCountData(int numSamples) {
    double[] sums = new double[Math.min(numSamples, arrGraphSamplesData.length)];
    for (int i = 0; i < sums.length; i++)
      sums[i] = arrGraphSamplesData[i] * arrCountData[i];
    return sums;
  }

  /**
   * Min values with the samples that have no data left out.
   */
  public double[] getFilteredMinDataArray() {
    return IntStream.range(0, arrMinData.length).filter(i -> arrCountData[i] > 0).mapToDouble(i -> arrMinData[i])
        .filter(v -> !TimeBasedDataUtils.isEmptyORNaNSample(v)).toArray();
  }

  public double getLastAvgSampleData() { return lastAvgSampleData; }
  public long getLastCountData() { return lastCountData; }
  public double getLastMinData() { return lastCountData == 0 ? Double.NaN : lastMinData; }
  public double getLastMaxData() { return lastCountData == 0 ? Double.NaN : lastMaxData; }
  public double getLastSumSqrData() { return lastSumSqrData; }
  public double getLastSampleData() { return lastSampleData; }
}
