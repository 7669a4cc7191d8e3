package pac1.Bean.Percentile;

/**
 * Slabs of slab count data (PercentileInfo of SLAB_DATA): slab k holds the values from k to k+1,
 * so the labels are "0-1", "1-2", ... up to the last slab with samples.
 */
public class RTGSlabInfo {

  /**
   * Labels of the slabs up to the last non-empty one; null when there are no samples (callers
   * then use their default slabs). The first argument is kept for the callers and not used: the
   * slab width is fixed by the data.
   */
  public static AutoSlabInfo getAutoSlabInfo(int freq, double[] slabCounts) {
    if (slabCounts == null)
      return null;
    int last = -1;
    for (int i = 0; i < slabCounts.length; i++)
      if (slabCounts[i] > 0)
        last = i;
    if (last < 0)
      return null;
    String[] labels = new String[last + 1];
    for (int i = 0; i <= last; i++)
      labels[i] = i + "-" + (i + 1);
    return new AutoSlabInfo(labels);
  }
}
