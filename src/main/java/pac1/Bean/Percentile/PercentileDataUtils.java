package pac1.Bean.Percentile;

/**
 * Percentiles of raw samples.
 */
public class PercentileDataUtils {

  /**
   * The 0th to 100th percentile (nearest rank) of the ascending samples, indexed by percent;
   * null when there are none.
   */
  public static double[] getPercentileData(int debugLevel, double[] sortedSamples) {
    if (sortedSamples == null || sortedSamples.length == 0)
      return null;
    double[] percentiles = new double[101];
    int n = sortedSamples.length;
    for (int p = 0; p <= 100; p++)
      percentiles[p] = sortedSamples[Math.min(n - 1, Math.max(0, (int) Math.ceil(p * n / 100.0) - 1))];
    return percentiles;
  }
}
