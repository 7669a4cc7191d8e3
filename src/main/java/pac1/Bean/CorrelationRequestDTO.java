package pac1.Bean;

import java.util.ArrayList;

/**
 * Result of a correlation request: the graphs found to correlate, the run data they were taken
 * from and its time window (milliseconds as text), or the error when it failed.
 */
public class CorrelationRequestDTO {
  ArrayList<GraphUniqueKeyDTO> arrProcessedGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
  TimeBasedTestRunData timeBasedTestRunDataObj;
  String startTime;
  String endTime;
  boolean successful;
  String errorMsg;

  public ArrayList<GraphUniqueKeyDTO> getArrProcessedGraphDTOList() {
    return arrProcessedGraphDTOList;
  }

  public TimeBasedTestRunData getTimeBasedTestRunDataObj() {
    return timeBasedTestRunDataObj;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public boolean isSuccessful() {
    return successful;
  }

  public String getErrorMsg() {
    return errorMsg;
  }
}
