package pac1.Bean;

/**
 * Combines the time based data of two requests over the same window.
 */
public class MergeTimeBasedTestRunData {
  private static String className = "MergeTimeBasedTestRunData";
  /** Only the graphs the target lacks are taken from the source. */
  public static final int MERGE_NEW_GRAPHS = 0;
  /** All graphs of the source are taken, replacing those of the target. */
  public static final int MERGE_ALL_GRAPHS = 1;

  /**
   * Puts the graphs of source into target (by sample timestamp) and returns target; target is
   * returned unchanged when source is null.
   */
  public static TimeBasedTestRunData getCombinedTBTRD(int mergeType, TimeBasedTestRunData source, TimeBasedTestRunData target) {
    try {
      if (source == null || target == null)
        return target;
      target.mergeGraphsFrom(source, mergeType == MERGE_ALL_GRAPHS);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getCombinedTBTRD", "", "", "Exception - ", e);
    }
    return target;
  }
}
