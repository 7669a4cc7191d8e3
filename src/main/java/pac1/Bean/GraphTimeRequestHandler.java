/*
 * Holds the parameters of one time based data request; GraphTimeDataLayer.processTimeBasedRequest
 * reads them through the getters and passes them to ReportData.getReqTimeBasedTestRunData. The
 * test run is also compared with that of a given ReportData and GraphNames, which are reused only
 * when it matches. initRequest sets the window, phase, granularity, interval, graph keys and data
 * type in one call, but leaves the test run, the derived data and the current day flag as they
 * were, so a reused handler keeps these from before.
 */
package pac1.Bean;

/**
 * A request for the time based data of a test run over a graph time window: the window (start
 * and end in ms, or "NA"), the phase, the granularity (seconds, -1 for the packet interval), the
 * packet interval (ms), the graphs and derived graphs wanted and the TestRunDataType whose key
 * the data is kept under.
 */
public class GraphTimeRequestHandler {
  private int testRun;
  private TestRunDataType testRunDataTypeObj = null;
  private String startTime = "NA";
  private String endTime = "NA";
  private String phaseName = "NA";
  private int granularity = -1;
  private int interval = 0;
  /**
   * initRequest stores the caller's array itself, so later changes to that array show up in this
   * request.
   */
  private GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO = null;
  private DerivedDataDTO derivedDataDTO = null;
  private boolean isForCurrentDay = false;

  public GraphTimeRequestHandler(int testRun) {
    this.testRun = testRun;
  }

  public void initRequest(TestRunDataType testRunDataType, String startTime, String endTime, String phaseName, int granularity,
      int interval, GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO) {
    this.testRunDataTypeObj = testRunDataType;
    this.startTime = startTime;
    this.endTime = endTime;
    this.phaseName = phaseName;
    this.granularity = granularity;
    this.interval = interval;
    this.arrActiveGraphUniqueKeyDTO = arrActiveGraphUniqueKeyDTO;
  }

  public int getTestRun() { return testRun; }
  public void setTestRun(int testRun) { this.testRun = testRun; }
  public TestRunDataType getTestRunDataTypeObj() { return testRunDataTypeObj; }
  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj) { this.testRunDataTypeObj = testRunDataTypeObj; }
  public String getStartTime() { return startTime; }
  public void setStartTime(String startTime) { this.startTime = startTime; }
  public String getEndTime() { return endTime; }
  public void setEndTime(String endTime) { this.endTime = endTime; }
  public String getPhaseName() { return phaseName; }
  public int getGranularity() { return granularity; }
  public void setGranularity(int granularity) { this.granularity = granularity; }
  public int getInterval() { return interval; }
  public GraphUniqueKeyDTO[] getArrActiveGraphUniqueKeyDTO() { return arrActiveGraphUniqueKeyDTO; }
  public DerivedDataDTO getDerivedDataDTO() { return derivedDataDTO; }
  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) { this.derivedDataDTO = derivedDataDTO; }
  public boolean isIsForCurrentDay() { return isForCurrentDay; }
  public void setIsForCurrentDay(boolean isForCurrentDay) { this.isForCurrentDay = isForCurrentDay; }

  @Override
  public String toString() {
    // Prints null for the key when no TestRunDataType is set, and only the number of graphs, 0
    // when the array is null, so it does not throw when called before initRequest.
    return "GraphTimeRequestHandler [testRun=" + testRun + ", key=" + (testRunDataTypeObj == null ? null : testRunDataTypeObj.getHMapKey())
        + ", startTime=" + startTime + ", endTime=" + endTime + ", phaseName=" + phaseName + ", granularity=" + granularity
        + ", interval=" + interval + ", graphs=" + (arrActiveGraphUniqueKeyDTO == null ? 0 : arrActiveGraphUniqueKeyDTO.length)
        + ", isForCurrentDay=" + isForCurrentDay + "]";
  }
}
