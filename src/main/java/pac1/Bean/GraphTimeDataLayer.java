package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;

/**
 * Reads the time based data a GraphTimeRequestHandler asks for, with the GDF given (else the one
 * of the test run) and through the given ReportData (else a new one for the request's test run).
 */
public class GraphTimeDataLayer {
  private static String className = "GraphTimeDataLayer";
  private int debugLevel;
  private GraphTimeRequestHandler requestHandler = null;
  private GraphNames graphNames = null;
  private ReportData reportData = null;
  private TimeBasedTestRunData timeBasedTestRunDataObj = null;

  public GraphTimeDataLayer(int debugLevel) {
    this.debugLevel = debugLevel;
  }

  public void initRequest(GraphTimeRequestHandler requestHandler, GraphNames graphNames, ReportData reportData) {
    this.requestHandler = requestHandler;
    this.graphNames = graphNames;
    this.reportData = reportData;
    this.timeBasedTestRunDataObj = null;
  }

  /**
   * Reads the data of the request; the result (null on failure) is then in getTimeBasedTestRunDataObj.
   */
  public void processTimeBasedRequest() {
    try {
      if (requestHandler == null) {
        Log.errorLog(className, "processTimeBasedRequest", "", "", "No request to process.");
        return;
      }
      ReportData data = reportData;
      if (data == null || data.getTestRun() != requestHandler.getTestRun())
        data = new ReportData(requestHandler.getTestRun());
      if (graphNames != null && graphNames.getTestRun() == requestHandler.getTestRun())
        data.graphNames = graphNames;
      data.setDebugLevel(debugLevel);
      if (requestHandler.getDerivedDataDTO() != null)
        data.setDerivedDataDTO(requestHandler.getDerivedDataDTO());
      timeBasedTestRunDataObj = data.getReqTimeBasedTestRunData(true, requestHandler.getStartTime(), requestHandler.getEndTime(),
          requestHandler.getPhaseName(), requestHandler.getGranularity(), 1, true, requestHandler.getInterval(), debugLevel,
          "netstorm", requestHandler.getArrActiveGraphUniqueKeyDTO(), requestHandler.getTestRunDataTypeObj());
    } catch (Exception e) {
      Log.stackTraceLog(className, "processTimeBasedRequest", "", "", "Exception - ", e);
      timeBasedTestRunDataObj = null;
    }
  }

  public TimeBasedTestRunData getTimeBasedTestRunDataObj() {
    return timeBasedTestRunDataObj;
  }
}
