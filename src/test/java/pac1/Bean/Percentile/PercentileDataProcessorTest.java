/*
 * Creates a synthetic test run 9522 through TestRunFixture and runs PercentileDataProcessor over a
 * one-panel request. It then reads back the arrays the processor stored on the DTO under each
 * PercentileDataKey. Graph type 0 gives percentile values indexed 0 to 100, and type 1 gives slab
 * counts; the panel's derived formula gets its own entry, keyed by the formula with the flag true.
 * The run is deleted after each test.
 */
package pac1.Bean.Percentile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunFixture;
import pac1.Bean.GraphName.GraphNames;

public class PercentileDataProcessorTest {
  private static final int TR = 9522;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
  }

  /**
   * Constructing the processor does all the work; its results are read back from the DTO it was
   * given.
   */
  private PercentileDataDTO request(long start, long end, int graphType, GraphUniqueKeyDTO graph, String formula) {
    PanelDataInfo panel = new PanelDataInfo(0);
    panel.setStartTime(start + "");
    panel.setEndTime(end + "");
    panel.setDataKey("key");
    panel.addGraphDTO(graph);
    panel.addDerivedExp(formula);
    PercentileDataDTO dto = new PercentileDataDTO(TR, new ArrayList<PanelDataInfo>(Arrays.asList(panel)), 0);
    dto.setGraphType((byte) graphType);
    new PercentileDataProcessor(new PercentileDataDTO[] {dto});
    return dto;
  }

  @Test
  public void percentilesFromGranulesAndFromSamples() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    GraphUniqueKeyDTO time = new GraphUniqueKeyDTO(10002, 1, "T1>S1", new GraphNames(TR));
    // granule g (0..4, 200 wide) of T1>S1 counts 120*(g+1) samples in the first partition
    PercentileDataDTO dto = request(day, day + 7200000L, 0, time, "10001.1.[NA] * 2");
    double[] pct = dto.getPercentileDataMap().get(new PercentileDataKey(0, "key", time, null, false, "CONTROLLER")).getArrPercentileData();
    // The granule counts 120, 240, 360, 480 and 600 total 1800. The 900th sample falls in the
    // fourth granule (the running total reaches 1200 there), whose value is 800, while the first
    // and last granules give 200 and 1000.
    assertEquals(200, pct[0], 0);
    assertEquals(800, pct[50], 0);
    assertEquals(1000, pct[100], 0);
    // the derived formula over the 120 minutes: 2k, k = 0..119
    double[] derived = dto.getPercentileDataMap().get(new PercentileDataKey(0, "key", null, "10001.1.[NA] * 2", true, "CONTROLLER"))
        .getArrPercentileData();
    // The 120 values 0, 2, …, 238 put the 50th percentile at 118, the 60th value, and the maximum
    // at 238.
    assertEquals(118, derived[50], 0);
    assertEquals(238, derived[100], 0);

    // slab counts of the first 10 minutes of Vusers (0..9)
    GraphUniqueKeyDTO vusers = new GraphUniqueKeyDTO(10001, 1, "NA", new GraphNames(TR));
    dto = request(day, day + 600000L, 1, vusers, "10001.1.[NA] / 4");
    double[] slabs = dto.getPercentileDataMap().get(new PercentileDataKey(1, "key", vusers, "", false, "CONTROLLER")).getArrPercentileData();
    // Each Vusers value 0 to 9 occurs once, giving ten slabs of count 1.
    assertArrayEquals(new double[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, slabs, 0);
    slabs = dto.getPercentileDataMap().get(new PercentileDataKey(1, "key", vusers, "10001.1.[NA] / 4", true, "CONTROLLER")).getArrPercentileData();
    // Dividing by 4 gives 0, 0.25, …, 2.25: four values fall in 0–1, four in 1–2 and two in 2–3.
    assertArrayEquals(new double[] {4, 4, 2}, slabs, 0);
    assertArrayEquals(new String[] {"0-1", "1-2", "2-3"}, RTGSlabInfo.getAutoSlabInfo(0, slabs).getArrSlabInfo());
    // All-zero counts give no slab info.
    assertNull(RTGSlabInfo.getAutoSlabInfo(0, new double[] {0, 0}));
  }
}
