package pac1.Bean;

import org.junit.Test;

/** /ddr/sessionTime's timing detail (LoadTestReportsTest.sessionTime): a failing program is an error. */
public class DrillDownObjDetailTimeTest
{
  @Test(expected = Exception.class)
  public void programErrorIsThrown() throws Exception
  {
    new DrillDownObjDetailTime("7001", "appuser", false, 3, 0).execute_get_obj_timing_detail(" --testrun x --object 3", 3, new StringBuffer(), new StringBuffer(), null);
  }
}
