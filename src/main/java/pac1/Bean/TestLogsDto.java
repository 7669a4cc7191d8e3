package pac1.Bean;

public class TestLogsDto 
{
  private int testRun;
  private long testDuration;
  /**
   * This stays 0 until set, and toString prints it as 0.
   */
  private long testEndTime = 0;

  /**
   * @return the testRun
   */
  public int getTestRun() {
    return testRun;
  }

  /**
   * @param testRun the testRun to set
   */
  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  /**
   * @return the testDuration
   */
  public long getTestDuration() {
    return testDuration;
  }

  /**
   * @param testDuration the testDuration to set
   */
  public void setTestDuration(long testDuration) {
    this.testDuration = testDuration;
  }
  @Override
  public String toString()
  {
   // No space precedes "testEndTime", so output reads like "TestDuration: 5testEndTime: 0".
   return "TestRun:  "+testRun+" TestDuration: "+testDuration + "testEndTime: " + testEndTime;
  }

  public long getTestEndTime() {
    return testEndTime;
  }

  public void setTestEndTime(long testEndTime) {
    this.testEndTime = testEndTime;
  }
  
}
