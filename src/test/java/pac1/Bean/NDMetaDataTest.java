/*
 * Runs the NDMetaData start-up hook and checks the mode flag and query-log path it sets. It then
 * builds the cached metadata of run 12021 from CSV files written under that run's nd/csv
 * directory, and maps a time window to the run whose summary.top covers it. The start-up work
 * finishes on its own schedule, so the test polls for the system property it sets. Both tests
 * write under the run's logs directory, which cleanUp deletes after the class.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The start-up job: the metadata cache, the controller mode from nsi_show_config (the stand-in
 * prints "0", not "NDE") and the query log path; then the data centers of a run (its NDE.csv and
 * remote tiers) as /ddr/multiDC reads them through the cache.
 */
public class NDMetaDataTest {
  private static final int TR = 12021;
  private static final String CSV = Config.getWorkPath() + "/logs/TR" + TR + "/nd/csv";

  @AfterClass
  public static void cleanUp() {
    org.apache.commons.io.FileUtils.deleteQuietly(new File(Config.getWorkPath() + "/logs/TR" + TR));
  }

  @Test
  public void startAndMultiDCOfARun() throws Exception {
    // Clearing the property lets the poll below wait for start-up to set it anew.
    System.clearProperty("ddrQueryLogFilePath");
    // Starting from true makes the later assertFalse show that start-up cleared the flag.
    NDMetaData.isNDEMode = true;
    new NDMetaData().contextInitialized(null);
    // Polls for up to 100 × 100 ms = 10 s.
    for (int i = 0; i < 100 && System.getProperty("ddrQueryLogFilePath") == null; i++)
      Thread.sleep(100);
    assertEquals(Config.getWorkPath() + "/webapps/netstorm/logs/drillDownQueryInfo.log", System.getProperty("ddrQueryLogFilePath"));
    assertFalse(NDMetaData.isNDEMode);

    new File(CSV).mkdirs();
    // The '#' header and the two-field bad line do not appear in the result; only PKY and SCS are
    // parsed.
    Files.write(new File(CSV, "NDE.csv").toPath(), ("#Name,Id,IP,Port,Controller,PublicIP,PublicPort,Current,Protocol,TestRun\n"
        + "PKY,1,127.0.0.1,8120,work,127.0.0.1,8120,1,http,12001\nSCS,2,127.0.0.1,8121,work2,127.0.0.1,8121,0,http,12002\nbad,line\n").getBytes());
    Files.write(new File(CSV, "MultiNDETiers.csv").toPath(), "3, 5\n".getBytes());
    NDTestRunMetaData metaData = NDMetaData.addTestRunEntryIntoMap(TR);
    assertEquals("[{\"displayName\":\"PKY\",\"ndeId\":1,\"ndeIPAddr\":\"127.0.0.1\",\"ndeTomcatPort\":\"8120\",\"ndeCtrlrName\":\"work\","
        + "\"pubicIP\":\"127.0.0.1\",\"publicPort\":\"8120\",\"isCurrent\":1,\"ndeProtocol\":\"http\",\"ndeTestRun\":\"12001\"},"
        + "{\"displayName\":\"SCS\",\"ndeId\":2,\"ndeIPAddr\":\"127.0.0.1\",\"ndeTomcatPort\":\"8121\",\"ndeCtrlrName\":\"work2\","
        + "\"pubicIP\":\"127.0.0.1\",\"publicPort\":\"8121\",\"isCurrent\":0,\"ndeProtocol\":\"http\",\"ndeTestRun\":\"12002\"}]", metaData.getNDEInfos());
    // The current data center is the row whose Current field is 1.
    assertEquals("PKY", metaData.getCurrentDCInfos().displayName);
    assertTrue(metaData.isRemoteTier(5));
    // A second call for the same run returns the cached object itself.
    assertSame(metaData, NDMetaData.addTestRunEntryIntoMap(TR));
  }

  @Test
  public void testRunOfAStartTime() throws Exception {
    String dir = Config.getWorkPath() + "/logs/TR" + TR;
    new File(dir).mkdirs();
    Files.write(new File(dir, "summary.top").toPath(), (TR + "|default/default/nd|03/03/27 10:00:00|00:10:00|Available_New\n").getBytes());
    Files.write(new File(dir, "sorted_scenario.conf").toPath(), "NET_DIAGNOSTICS_SERVER 1\n".getBytes());
    long start = ExecutionDateTime.convertFormattedDateToMilliscond("03/03/27 10:05:00", "MM/dd/yy HH:mm:ss", null);
    // The run starts at 10:00:00 and lasts 00:10:00, so a window from 10:05 to 10:06 lies inside
    // it and maps to the run.
    assertEquals(TR, NDMetaData.getTestRunOnBasisOfStartTime(start, start + 60000, false));
    // A window one hour later matches no run and gives −1.
    assertEquals(-1, NDMetaData.getTestRunOnBasisOfStartTime(start + 3600000, start + 3660000, false));
  }
}
