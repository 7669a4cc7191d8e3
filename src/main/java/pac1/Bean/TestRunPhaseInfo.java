package pac1.Bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Phases of a test run, each a name with its start and end as elapsed times (HH:MM:SS from the
 * start of the run).
 *
 * They are read from <work>/webapps/logs/TR<n>/phaseTimes.txt, one phase a line
 * "name|start|end" ('#' lines are comments). Without the file the run has one phase, "Duration",
 * from 00:00:00 to the duration in summary.top (or, while that is "NA", to the end of the last
 * partition).
 */
public class TestRunPhaseInfo implements Serializable {
  private static final long serialVersionUID = -2420863380404617093L;
  private static String className = "TestRunPhaseInfo";
  public static final String PHASE_FILE_NAME = "phaseTimes.txt";
  public static final String DURATION_PHASE = "Duration";

  private int testRun;
  private String scenarioName;
  private long interval;
  private ArrayList<Phases> phaseList = null;

  public TestRunPhaseInfo(int testRun, String scenarioName, long interval) {
    this.testRun = testRun;
    this.scenarioName = scenarioName;
    this.interval = interval;
  }

  public TestRunPhaseInfo(int testRun, String scenarioName, int interval) {
    this(testRun, scenarioName, (long) interval);
  }

  public static String getPhaseFilePath(int testRun) {
    return PartitionInfoUtils.getTestRunPath(testRun) + "/" + PHASE_FILE_NAME;
  }

  /**
   * The phases in file order (read once).
   */
  public ArrayList<Phases> getPhaseInfo() {
    if (phaseList != null)
      return phaseList;
    phaseList = new ArrayList<Phases>();
    try {
      String path = getPhaseFilePath(testRun);
      if (new File(path).exists()) {
        Vector<String> lines = rptUtilsBean.readFileInVector(path);
        for (int i = 0; lines != null && i < lines.size(); i++) {
          String line = lines.get(i).trim();
          if (line.isEmpty() || line.startsWith("#"))
            continue;
          String[] fields = line.split("\\|", -1);
          if (fields.length < 3) {
            Log.errorLog(className, "getPhaseInfo", "", "", "Invalid phase line '" + line + "' in " + path);
            continue;
          }
          phaseList.add(new Phases(fields[0].trim(), fields[1].trim(), fields[2].trim()));
        }
      } else {
        phaseList.add(new Phases(DURATION_PHASE, "00:00:00", rptUtilsBean.convMilliSecToStr(getTestRunDuration())));
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getPhaseInfo", "", "", "Exception - ", e);
    }
    return phaseList;
  }

  private long getTestRunDuration() {
    String duration = Scenario.getTestDuration(testRun);
    if (duration != null && duration.matches("\\d+(:\\d+)*"))
      return rptUtilsBean.convStrToMilliSec(duration);
    return new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, 1);
  }

  public int getTestRun() { return testRun; }
  public String getScenarioName() { return scenarioName; }
  public long getInterval() { return interval; }

  /**
   * One phase: its name and its start and end as HH:MM:SS from the start of the run.
   */
  public static class Phases implements Serializable {
    private static final long serialVersionUID = 4012373318224883961L;
    private String phaseName;
    private String startTime;
    private String endTime;

    public Phases(String phaseName, String startTime, String endTime) {
      this.phaseName = phaseName;
      this.startTime = startTime;
      this.endTime = endTime;
    }

    public String getphaseName() { return phaseName; }
    public String getstartTime() { return startTime; }
    public String getendTime() { return endTime; }

    @Override
    public String toString() {
      return phaseName + "|" + startTime + "|" + endTime;
    }
  }
}
