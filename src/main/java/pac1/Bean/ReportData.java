/*
 * Resolves a time window for a test run and reads the partitions covering it into a
 * TimeBasedTestRunData. The window comes from the request's TestRunDataType, the given time
 * strings, or the whole run, in that order, with the run's bounds taken from the first and last
 * partitions. A single GraphNames object is created lazily and shared with every TestRunData and
 * TimeBasedTestRunData built here. Derived formulas set through setDerivedDataDTO are attached
 * before the read, so they must be set before getReqTimeBasedTestRunData is called. getTestRunData
 * runs the same path and returns the filled container.
 */
package pac1.Bean;

import java.util.List;

import pac1.Bean.GraphName.GraphNames;

/**
 * Builds time based data of a test run for reports: the GDF of the current partition and the
 * samples of a time window read from the partitions, with the derived graphs of the request.
 * With reporting set and an RtgMsgGenerator given, every derived sample is handed to it.
 */
public class ReportData {
  private static String className = "ReportData";
  private int testRun;
  private int debugLevel = 0;
  private int testRunPartitionType = 1;
  private DerivedDataDTO derivedDataDTO = null;
  public GraphNames graphNames = null;
  public boolean reporting = false;
  public RtgMsgGenerator rtgMsgGenerator = null;

  public ReportData(int testRun) {
    this.testRun = testRun;
  }

  public GraphNames createGraphNamesObj() {
    graphNames = new GraphNames(testRun);
    return graphNames;
  }

  public int getTestRun() { return testRun; }
  public void setDebugLevel(int debugLevel) { this.debugLevel = debugLevel; }
  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) { this.derivedDataDTO = derivedDataDTO; }
  public void setTestRun_Partition_Type(int type) { this.testRunPartitionType = type; }

  /**
   * Returns -1 for "not given": null, "NA", blank, or a numeric value of 0 or less. A positive
   * number is taken as ms, and anything else is parsed as MM/dd/yy HH:mm:ss. Example: "0" gives -1
   * and "1500" gives 1500.
   */
  private static long toMillis(String time) {
    if (time == null || time.equals("NA") || time.trim().isEmpty())
      return -1;
    if (PartitionInfoUtils.isNumeric(time)) // callers pass "0" for a time that was not given
      return Long.parseLong(time.trim()) > 0 ? Long.parseLong(time.trim()) : -1;
    return ExecutionDateTime.convertFormattedDateToMilliscond(time, "MM/dd/yy HH:mm:ss", null);
  }

  /**
   * [start, end] of the window in ms: the given times, the last N minutes or the whole run.
   */
  private long[] getTimeWindow(SessionReportData sessionReportData, TestRunDataType type, String startTime, String endTime) {
    List<Long> partitions = sessionReportData.getAvailableSessionList();
    // With no partitions both bounds stay 0, so a window with no times given becomes [0, 0].
    long runStart = 0, runEnd = 0;
    if (!partitions.isEmpty()) {
      String last = partitions.get(partitions.size() - 1) + "";
      runStart = sessionReportData.getPartitionStartTime(partitions.get(0) + "");
      // The run ends at the start of the last partition plus that partition's duration.
      runEnd = sessionReportData.getPartitionStartTime(last) + sessionReportData.getPartitionDuration(last);
    }
    // Type 1 means the last N minutes counted back from the run's end, and any given times are
    // ignored. Example: N = 5 and runEnd = 1,000,000 give [700,000, 1,000,000].
    if (type != null && type.getType() == 1)
      return new long[] {runEnd - type.getLastNMinutesValue() * 60000L, runEnd};
    // The type's own times win; the given strings fill only a side the type leaves unset, and the
    // run's bounds fill whatever is still missing.
    long start = toMillis(type != null ? type.getStartDateTime() : startTime);
    long end = toMillis(type != null ? type.getEndDateTime() : endTime);
    if (start < 0)
      start = toMillis(startTime);
    if (end < 0)
      end = toMillis(endTime);
    return new long[] {start < 0 ? runStart : start, end < 0 ? runEnd : end};
  }

  public TimeBasedTestRunData getReqTimeBasedTestRunData(boolean isNew, String startTime, String endTime, String phaseName,
      int granularity, int type, boolean includeCurrentData, int interval, int debug, String userName,
      GraphUniqueKeyDTO[] graphs, TestRunDataType testRunDataType) {
    return getReqTimeBasedTestRunData(isNew, startTime, endTime, phaseName, granularity, type, includeCurrentData, interval, debug,
        userName, graphs, testRunDataType, null);
  }

  /**
   * Time based data of the graphs over the window of testRunDataType (or the given times), at
   * its granularity (or the given one; seconds).
   */
  public TimeBasedTestRunData getReqTimeBasedTestRunData(boolean isNew, String startTime, String endTime, String phaseName,
      int granularity, int type, boolean includeCurrentData, int interval, int debug, String userName,
      GraphUniqueKeyDTO[] graphs, TestRunDataType testRunDataType, TestRunData testRunData) {
    try {
      // Created once and then reused, so every object built by later calls shares the same
      // GraphNames.
      if (graphNames == null)
        createGraphNamesObj();
      SessionReportData sessionReportData = new SessionReportData(testRun);
      long[] window = getTimeWindow(sessionReportData, testRunDataType, startTime, endTime);
      if (testRunDataType == null)
        testRunDataType = new TestRunDataType(2, granularity, -1, window[0] + "", window[1] + "", includeCurrentData, false);
      // A TestRunData handed in (as getTestRunData does) is filled in place; otherwise a fresh one
      // is made.
      if (testRunData == null) {
        testRunData = new TestRunData(testRunDataType);
        testRunData.setTestNum(testRun);
        testRunData.graphNames = graphNames;
        testRunData.interval = graphNames.getInterval();
      }
      TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, testRunDataType.getHMapKey(), testRunDataType);
      tbtrd.setGraphNamesObj(graphNames);
      // A positive granularity on the type takes precedence over the argument.
      int viewBy = testRunDataType.getGranularity() > 0 ? testRunDataType.getGranularity() : granularity;
      // Null graphs means every graph of the GDF, and an interval of 0 or less falls back to the
      // GDF's interval.
      tbtrd.initForNewTimeBasedTestRunData(viewBy, graphs == null ? graphNames.getGraphUniqueKeyDTO() : graphs, true,
          interval > 0 ? interval : graphNames.getInterval());
      // Attached before the read so that derived samples are built while the partitions are read.
      if (derivedDataDTO != null)
        tbtrd.setDerivedDataProcessor(new DerivedDataProcessor(derivedDataDTO, graphNames));
      if (reporting && rtgMsgGenerator != null)
        tbtrd.setRtgMsgGenerator(rtgMsgGenerator);
      SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(window[0], window[1]);
      tbtrd.setSessionDataInfo(sessionDataInfo);
      // When no partition covers the window, the data is returned empty and is not put in the
      // TestRunData's map.
      if (sessionDataInfo == null) {
        Log.errorLog(className, "getReqTimeBasedTestRunData", "", "", "No data of test run " + testRun + " between " + window[0] + " and " + window[1]);
        return tbtrd;
      }
      sessionReportData.readFileAndCreateTimeBasedData(sessionDataInfo, tbtrd);
      // Registers the data under its key, which makes the TestRunData hold it.
      testRunData.insertDataInHashMap(tbtrd.getHMapKey(), tbtrd);
      if (debugLevel > 0)
        tbtrd.logInfo();
      return tbtrd;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getReqTimeBasedTestRunData", "", "", "Exception - ", e);
    }
    // Only reached after an exception, so callers must handle a null result.
    return null;
  }

  /**
   * Test run data holding, as its default, the time based data of all graphs between the times.
   */
  public TestRunData getTestRunData(int granularity, int type, GraphUniqueKeyDTO[] graphs, String startTime, String endTime,
      String phaseName, String userName) {
    if (graphNames == null)
      createGraphNamesObj();
    // Type 2 over the given times; the TestRunData built here is passed in so that the read fills
    // it.
    TestRunDataType testRunDataType = new TestRunDataType(2, granularity, -1, startTime, endTime, true, false);
    TestRunData testRunData = new TestRunData(testRunDataType);
    testRunData.setTestNum(testRun);
    testRunData.graphNames = graphNames;
    testRunData.interval = graphNames.getInterval();
    getReqTimeBasedTestRunData(true, startTime, endTime, phaseName, granularity, type, true, graphNames.getInterval(), 0, userName,
        graphs, testRunDataType, testRunData);
    return testRunData;
  }
}
