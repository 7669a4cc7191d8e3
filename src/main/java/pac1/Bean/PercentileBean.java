package pac1.Bean;

import java.util.Arrays;

/**
 * Percentiles of a sample set, indexed by percentile number (0 to 100).
 */
public class PercentileBean
{
  /**
   * Returns 101 values: [p] is the nearest-rank p-th percentile of the first count samples, [0] the
   * minimum and [100] the maximum. With no samples every value is 0.
   */
  public double[] getPercentile(double[] samples, int count)
  {
    double[] result = new double[101];
    if(samples == null || count <= 0)
      return result;
    double[] sorted = Arrays.copyOf(samples, count);
    Arrays.sort(sorted);
    for(int p = 0; p <= 100; p++)
      result[p] = sorted[Math.max(0, (int)Math.ceil(p * count / 100.0) - 1)];
    return result;
  }
}
