package pac1.Bean.execDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.simple.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;

import pac1.Bean.GraphTimeReportData;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPIRunFixture;
import pac1.Bean.TestRunFixture;
import pac1.Bean.TimeBasedTestRunData;

/**
 * The start-up job: with the data centers enabled on two runs, the listener builds one consumer
 * per data center over its run, fills the application cache, and the KPI table JSON is computed
 * from both.
 */
public class KPIDataContainerTest {
  private static final int PKY = 12011, SCS = 12012;

  @AfterClass
  public static void cleanUp() {
    TestRunFixture.deleteTestRun(PKY);
    TestRunFixture.deleteTestRun(SCS);
  }

  @Test
  public void startLoadsBothDataCentersAndTheCache() throws Exception {
    KPIRunFixture.createTestRun(PKY, 1);
    KPIRunFixture.createTestRun(SCS, 2);
    KPIRunFixture.writeKPISettings(PKY, SCS);
    KPIDataContainer.hMapKPIDataConsumer = null;
    KPIDataContainer.executiveFavDTO = null;
    KPIDataContainer.applicationCache = null;

    new KPIDataContainer().contextInitialized(null);

    int[] runs = {PKY, SCS};
    String[] centers = {"PKY", "SCS"};
    for (int i = 0; i < 2; i++) {
      KPIDataConsumer consumer = KPIDataContainer.hMapKPIDataConsumer.get(centers[i]);
      assertEquals(runs[i], consumer.getTestRunNum());
      TimeBasedTestRunData last60 = consumer.getTestRunData().getTimeBasedTestRunDataByKey("Last_60_Minutes");
      assertEquals(60, last60.getDataItemCount());
      // Running Vusers = scale * k over the packets k = 30..89
      assertEquals(59.5 * (i + 1), last60.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(10001, 1, "NA", last60.getGraphNamesObj())).getAvgData(), 1e-9);
    }
    ApplicationCache cache = KPIDataContainer.getApplicationCache();
    assertTrue(cache.getThresholdVector().contains("RES|T2|600|900"));
    assertEquals(Arrays.asList(150.0), Arrays.asList(cache.getArrCurrTargetValue().values().toArray()));

    JSONObject json = new GraphTimeReportData(KPIDataContainer.executiveFavDTO).createJSONObject();
    JSONObject table = (JSONObject) json.get("KPI");
    assertEquals(Arrays.asList("59.50", "119.00"), table.get("Vusers"));
    assertEquals(Arrays.asList("178", "356"), table.get("Hits"));
    assertEquals("{\"T1\":[\"300\",\"500\"],\"T2\":[\"600\",\"900\"]}", ((JSONObject) ((JSONObject) json.get("Threshold")).get("RES")).toJSONString());
  }
}
