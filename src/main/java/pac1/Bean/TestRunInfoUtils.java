package pac1.Bean;

import java.io.File;
import java.util.HashMap;

/**
 * The test runs of the work directory (webapps/logs/TR&lt;n&gt;) with their phases, keyed by test run
 * number.
 */
public class TestRunInfoUtils
{
  public HashMap<String, TestRunInfo> getTestRunInfo()
  {
    HashMap<String, TestRunInfo> testRunInfo = new HashMap<String, TestRunInfo>();
    String[] dirs = new File(Config.getWorkPath() + "/webapps/logs").list();
    for(int i = 0; dirs != null && i < dirs.length; i++)
    {
      if(!dirs[i].matches("TR\\d+"))
        continue;
      String testRun = dirs[i].substring(2);
      testRunInfo.put(testRun, new TestRunInfo(testRun, new TestRunPhaseInfo(Integer.parseInt(testRun), "", 0).getPhaseInfo()));
    }
    return testRunInfo;
  }
}
