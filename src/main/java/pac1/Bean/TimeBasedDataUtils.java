package pac1.Bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

/**
 * Helpers over sample arrays of time based data. A sample is empty when it is NaN or infinite,
 * or for whole numbers the missing-value marker (Integer.MIN_VALUE + 1) of the packets.
 */
public class TimeBasedDataUtils {
  private static final long MISSING = Integer.MIN_VALUE + 1;

  public static boolean isEmptyORNaNSample(double sample) {
    return Double.isNaN(sample) || Double.isInfinite(sample);
  }

  public static boolean isEmptyORNaNSample(long sample) {
    return sample == MISSING;
  }

  public static boolean isEmptyORNaNSample(int sample) {
    return sample == MISSING;
  }

  /**
   * The value rounded half up to the number of decimals, without grouping.
   */
  public static String formatValue(double value, int decimals) {
    if (isEmptyORNaNSample(value))
      return String.valueOf(value);
    return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
  }

  public static String formatValue(long value, int decimals) {
    return formatValue((double) value, decimals);
  }

  /**
   * Sum of value times count over the first size samples that have data.
   */
  public static double getAvgSum(double[] samples, long[] counts, int size) {
    double sum = 0;
    for (int i = 0; i < size && i < samples.length; i++)
      if (!isEmptyORNaNSample(samples[i]))
        sum += samples[i] * counts[i];
    return sum;
  }

  /**
   * Sum of the squared differences of the samples from the average.
   */
  public static double getAvgSumSqrForDerived(double[] samples, double avg, int size) {
    double sum = 0;
    for (int i = 0; i < size && i < samples.length; i++)
      if (!isEmptyORNaNSample(samples[i]))
        sum += (samples[i] - avg) * (samples[i] - avg);
    return sum;
  }

  /**
   * Largest sample with data, 0 when none.
   */
  public static double getMaxValueFromArray(double[] samples, int size) {
    double max = 0;
    boolean found = false;
    for (int i = 0; i < size && i < samples.length; i++)
      if (!isEmptyORNaNSample(samples[i]) && (!found || samples[i] > max)) {
        max = samples[i];
        found = true;
      }
    return max;
  }

  /**
   * Smallest sample with data, Double.MAX_VALUE when none.
   */
  public static double getMinValueFromArray(double[] samples, int size) {
    double min = Double.MAX_VALUE;
    for (int i = 0; i < size && i < samples.length; i++)
      if (!isEmptyORNaNSample(samples[i]) && samples[i] < min)
        min = samples[i];
    return min;
  }

  public static long getSumOfArrayElements(long[] values, int size) {
    long sum = 0;
    for (int i = 0; i < size && i < values.length; i++)
      if (!isEmptyORNaNSample(values[i]))
        sum += values[i];
    return sum;
  }

  public static double getSumOfDoubleArrayElements(double[] values, int size) {
    double sum = 0;
    for (int i = 0; i < size && i < values.length; i++)
      if (!isEmptyORNaNSample(values[i]))
        sum += values[i];
    return sum;
  }

  public static GraphUniqueKeyDTO[] convertArrayListToGraphUniqueKetDTOArray(ArrayList<GraphUniqueKeyDTO> graphs) {
    return graphs == null ? new GraphUniqueKeyDTO[0] : graphs.toArray(new GraphUniqueKeyDTO[graphs.size()]);
  }

  public static void setGraphDataFormulaAndDataTypeIndex(GraphNames graphNames, GraphUniqueKeyDTO gDTO, int dataIndex) {
    gDTO.setGraphDataIndex(dataIndex, graphNames.getGraphFormula(gDTO.getGroupId(), gDTO.getGraphId()),
        graphNames.getDataTypeNum(gDTO.getGroupId(), gDTO.getGraphId()));
  }
}
