package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** /ddr/sessionTime's timing detail of session 101 of run 7001: its 2 pages and 3 URLs on a 500 px waterfall. */
public class DrillDownObjDetailTimeTest
{
  @BeforeClass
  public static void fixture() throws Exception
  {
    LoadTestFixture.make();
  }

  @Test
  public void sessionTimingTableAndBars() throws Exception
  {
    DrillDownObjDetailTime ddTime = new DrillDownObjDetailTime("7001", "appuser", false, 3, 0);
    StringBuffer names = new StringBuffer();
    ddTime.execute_get_obj_timing_detail(" --testrun 7001 --object 3 --childidx 0 --sessioninst 101", 3, new StringBuffer(), names, null);
    String[][] table = ddTime.getDataForTable();
    assertEquals(6, table.length);
    assertEquals("Home|Page", table[1][0] + "|" + table[1][15]);
    assertEquals("http://shop/login", table[5][0]);
    assertEquals("11264", ddTime.getTotalByte());   // URL bytes only: 5120 + 2048 + 4096
    // the session spans 1000..3700 ms: the login URL starts 1500 ms in, lasts 1200 ms
    String[] bar = ddTime.getDataForBar()[5];
    assertArrayEquals(new String[] {"277", "222", "1.200"}, new String[] {bar[1], bar[2], bar[3]});
    assertEquals("2.700", ddTime.getScaleForBar()[4]);
    assertEquals("10", ddTime.getDnsLookupData()[5]);
  }

  @Test(expected = Exception.class)
  public void programErrorIsThrown() throws Exception
  {
    new DrillDownObjDetailTime("7001", "appuser", false, 3, 0).execute_get_obj_timing_detail(" --testrun x --object 3", 3, new StringBuffer(), new StringBuffer(), null);
  }
}
