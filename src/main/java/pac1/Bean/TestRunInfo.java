package pac1.Bean;

import java.util.ArrayList;

/**
 * A test run as the report options see it: its number and its phases (TestRunPhaseInfo.Phases,
 * elapsed start and end times).
 */
public class TestRunInfo
{
  private String testRun;
  private ArrayList<TestRunPhaseInfo.Phases> phaseNameTimingInfo;

  public TestRunInfo(String testRun, ArrayList<TestRunPhaseInfo.Phases> phaseNameTimingInfo)
  {
    this.testRun = testRun;
    this.phaseNameTimingInfo = phaseNameTimingInfo;
  }

  public String getTestRun() { return testRun; }
  public ArrayList<TestRunPhaseInfo.Phases> getPhaseNameTimingInfo() { return phaseNameTimingInfo; }
}
