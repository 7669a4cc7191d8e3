/*
 * Builds two KPI runs, starts KPIDataContainer once for the whole class, and checks the consumers,
 * cache, KPI table, targets and tier JSON it produces. The static fields are nulled before
 * contextInitialized, and every test then reads the same consumers through data(). Run PKY is
 * built with scale 1 and SCS with scale 2, which is why the SCS values below are double those of
 * PKY. The one test that replaces hMapKPIDataConsumer puts it back in finally, because the other
 * tests still read it.
 */
package pac1.Bean.execDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import pac1.Bean.GraphTimeReportData;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPIRunFixture;
import pac1.Bean.TestRunFixture;
import pac1.Bean.TierMap;
import pac1.Bean.TierTransactionInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

/**
 * The start-up job: with the data centers enabled on two runs, the listener builds one consumer
 * per data center over its run and fills the application cache; the KPI table and the tier JSON
 * are computed from them.
 */
public class KPIDataContainerTest {
  private static final int PKY = 12011, SCS = 12012;

  @BeforeClass
  public static void start() throws Exception {
    KPIRunFixture.createTestRun(PKY, 1);
    KPIRunFixture.createTestRun(SCS, 2);
    KPIRunFixture.writeKPISettings(PKY, SCS);
    // These fields are static, so they are nulled to make sure no values left by another test
    // class remain when contextInitialized runs.
    KPIDataContainer.hMapKPIDataConsumer = null;
    KPIDataContainer.executiveFavDTO = null;
    KPIDataContainer.applicationCache = null;
    new KPIDataContainer().contextInitialized(null);
  }

  @AfterClass
  public static void cleanUp() {
    TestRunFixture.deleteTestRun(PKY);
    TestRunFixture.deleteTestRun(SCS);
  }

  /**
   * Looks up the consumer of a data center and then one of its time-based data sets by key, such
   * as Last_60_Minutes.
   */
  private static TimeBasedTestRunData data(String center, String key) {
    return KPIDataContainer.hMapKPIDataConsumer.get(center).getTestRunData().getTimeBasedTestRunDataByKey(key);
  }

  @Test
  public void startLoadsBothDataCentersAndTheCache() throws Exception {
    int[] runs = {PKY, SCS};
    String[] centers = {"PKY", "SCS"};
    for (int i = 0; i < 2; i++) {
      assertEquals(runs[i], KPIDataContainer.hMapKPIDataConsumer.get(centers[i]).getTestRunNum());
      TimeBasedTestRunData last60 = data(centers[i], "Last_60_Minutes");
      assertEquals(60, last60.getDataItemCount());
      // Running Vusers = scale * k over the packets k = 30..89
      assertEquals(59.5 * (i + 1), last60.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(10001, 1, "NA", last60.getGraphNamesObj())).getAvgData(), 1e-9);
    }
    ApplicationCache cache = KPIDataContainer.getApplicationCache();
    assertTrue(cache.getThresholdVector().contains("RES|T2|600|900"));
    assertEquals(Arrays.asList(150.0), Arrays.asList(cache.getArrCurrTargetValue().values().toArray()));

    JSONObject json = new GraphTimeReportData(KPIDataContainer.executiveFavDTO).createJSONObject();
    JSONObject table = (JSONObject) json.get("KPI");
    // These are the same averages as above, formatted to two decimals.
    assertEquals(Arrays.asList("59.50", "119.00"), table.get("Vusers"));
    // The SCS hits are twice those of PKY, matching its scale of 2.
    assertEquals(Arrays.asList("178", "356"), table.get("Hits"));
    assertEquals("{\"T1\":[\"300\",\"500\"],\"T2\":[\"600\",\"900\"]}", ((JSONObject) ((JSONObject) json.get("Threshold")).get("RES")).toJSONString());
  }

  @Test
  public void aLaterSettingThatDoesNotParseKeepsTheDataCenterNames() {
    HashMap<String, KPIDataConsumer> consumers = KPIDataContainer.hMapKPIDataConsumer;
    // The debug level is switched on around the rebuild and cleared in finally, where the saved
    // consumers are also restored.
    Config.addConfigParam("netstorm.dashboard.KPIPublic.debugLevel", "on");
    try {
      // Nulled so that initKPICenters builds the map anew from the settings.
      KPIDataContainer.hMapKPIDataConsumer = null;
      KPIDataContainer.initKPICenters();
      // put() finds the consumer of every packet under PKY or SCS
      assertEquals(new TreeSet<String>(Arrays.asList("PKY", "SCS")), new TreeSet<String>(KPIDataContainer.hMapKPIDataConsumer.keySet()));
    } finally {
      Config.addConfigParam("netstorm.dashboard.KPIPublic.debugLevel", "");
      KPIDataContainer.hMapKPIDataConsumer = consumers;
    }
  }

  @Test
  public void targetsOfARangeStartingToday() {
    // GraphTimeReportData passes a SPECIFIED range as MM/dd/yy HH:mm:ss
    String today = TestRunFixture.format(System.currentTimeMillis(), "MM/dd/yy");
    // A two-hour range on today's date must give these nine target values, in this order.
    assertEquals(Arrays.asList("70", "0", "0", "0", "0", "0", "0", "700", "300"),
        KPIDataContainer.executiveFavDTO.getTargetValueByDateRange(today + " 09:00:00", today + " 11:00:00"));
  }

  @Test
  public void tierWithoutAnOverallVectorKeepsItsBTGraphs() {
    // the pattern leaves T1 only T1>S1>I1>Login: no overall vector, so its BT graph is derived
    TierMappingInfo info = new TierMappingInfo(new TransInfoJSONDataDTO(), "T1", null, "T1>S1>*>*");
    MappedTierInfo mapped = new MappedTierInfo();
    mapped.setGroupId(10245);
    mapped.setGraphId((short) 1);
    MappedGraphsInfo graph = new MappedGraphsInfo();
    graph.setIsBTTier(true);
    graph.setDisplayName("PVS");
    graph.setListMappedTierInfo(new ArrayList<MappedTierInfo>(Arrays.asList(mapped)));
    TierMap tierMap = new TierMap();
    tierMap.setHmGraphsInfo(new HashMap<String, MappedGraphsInfo>());
    tierMap.getHmGraphsInfo().put("PVS", graph);
    // Builds the tier's graph list from PKY's graph names, with one BT graph mapped under the name
    // PVS.
    info.createTierTransInfo(data("PKY", "Last_60_Minutes").getGraphNamesObj(), tierMap, "T1", new TierTransactionInfo());
    assertEquals(1, info.getNormalGraphUniqueDTOs().size());
    // The derived key joins group id 10245, graph id 1 and the full vector with dots.
    assertEquals("10245.1.T1>S1>I1>Login", info.getNormalGraphUniqueDTOs().get(0).getGroupIdGraphIdVectName());
  }

  @Test
  public void tierJSONOfTheDataCenters() throws Exception {
    TimeBasedTestRunData pky = data("PKY", "Last_60_Minutes");
    ExtendedTierInfo tiers = new ExtendedTierInfo(PKY, pky.getGraphNamesObj());
    // T1 and T2 from the business transactions, W1 from the tier status JSON
    assertEquals(Arrays.asList("T1", "T2", "W1"), new ArrayList<String>(new java.util.TreeSet<String>(tiers.getExtendedTierMap().keySet())));

    JSONObject kpi = (JSONObject) ((JSONObject) ((JSONArray) new JSONParser().parse(new ExtendedKPIJSONGenerator(tiers).generateJSON(pky,
        data("PKY", "LAST_DAY_120"), "PKY", new ExtendedGraphicalInfo(), null))).get(0)).get("kpiDataDTO");
    // Only the T2 and W1 rows are checked; rows of any other tier pass through the loop untouched.
    for (Object row : (JSONArray) kpi.get("t2")) {
      JSONObject tier = (JSONObject) row;
      if (tier.get("tName").equals("T2"))
        assertEquals(400.0, ((JSONObject) tier.get("res")).get("hr"));
      if (tier.get("tName").equals("W1"))
        assertEquals(Arrays.asList(89.0, 59.5), Arrays.asList(((JSONObject) tier.get("pvs")).get("mint"), ((JSONObject) tier.get("pvs")).get("hr")));
    }

    ExtendedTierInfoJSONGenerator generator = new ExtendedTierInfoJSONGenerator(tiers, "admin", "default", false);
    String bt = generator.genBTJSONForAll(pky, "T1,T2", "all", 0, 10, "", null, null, "", "", 50, (byte) 0, 10, (byte) 0, 0, (byte) 0);
    assertTrue(bt, bt.contains("{\"bt\":\"Login\",\"oPct\":100.0,\"normalCount\":360,\"normalAvg\":200.0,\"slowCount\":180"));
    assertTrue(bt, bt.contains("\"totalTPS\":5,\"tier\":\"T2\""));

    // the extended BT table filtered on major health: 3 slow and 1 error of 10 calls is 40%, major
    // at the default thresholds 50 and 10
    String ext = generator.genBTJSONForAll(pky, "T1", "extbt", 0, 10, "", null, null, "", "major", 0, (byte) -1, 0, (byte) -1, 0, (byte) -1);
    assertTrue(ext, ext.contains("\"bt\":\"Login\"") && ext.contains("\"health\":\"major.png\""));

    // the PVS chart of both tiers of both data centers, grouped as a multi-DC request groups it
    TierInfoDataDTO chart = new TierInfoDataDTO();
    String[] centers = {"PKY", "SCS"};
    // Each data center gets its own generator with its run number and name, and its chart is
    // grouped into the shared DTO.
    for (int i = 0; i < 2; i++) {
      TimeBasedTestRunData data = data(centers[i], "Last_60_Minutes");
      ExtendedTierInfoJSONGenerator dcGenerator = new ExtendedTierInfoJSONGenerator(new ExtendedTierInfo(i == 0 ? PKY : SCS, data.getGraphNamesObj()),
          "admin", "default", false);
      dcGenerator.setDcName(centers[i]);
      TierInfoDataDTO dc = new TierInfoDataDTO();
      dc.setChartJSONData(dcGenerator.generateChartData("T1,T2", data, 0, true));
      chart.group(dc, null, null, null, KPIConstants.CHART_DATA, null);
    }
    // Called once, after both data centers have been grouped.
    chart.postProcess(KPIConstants.CHART_DATA, null);
    JSONGraphData pvs = chart.getChartJSONData().get(0);
    assertEquals("PVS", pvs.getName());
    // PVS of T1 and T2: 1 and 4 in PKY, 2 and 8 in SCS
    assertEquals(4, pvs.getSeries().size());
    assertEquals(4, pvs.getAvg());
    // The fourth series holds 8, the PVS of T2 in SCS, at point index 59.
    assertEquals(8.0, pvs.getSeries().get(3).getData().get(59).getY(), 0);
  }
}
