/*
 * Tests the data model behind the report tools on run 9521, which TestRunFixture writes once
 * before all tests and deletes after them. Most tests read the first partition, where minute k
 * carries Vusers k, so expected averages follow from sums of consecutive integers. Other tests
 * build GraphNames straight from fixture GDF lines, read raw partition packets, resolve patterns
 * and read phases. The phase test writes and then deletes its own phase file.
 */
package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;

/**
 * The rules the tools rest on, on a run written by the fixture: partitions and windows, packet
 * decoding, view-by averaging, derived graphs, merging time based data, phases.
 */
public class TestRunDataModelTest {
  private static final int TR = 9521;
  /**
   * Start of the first partition, two days before the current day; each expected window is an
   * offset from it.
   */
  private static long day;

  @BeforeClass
  public static void writeRun() throws Exception {
    day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
  }

  @AfterClass
  public static void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
  }

  @Test
  public void partitionsAndTheirWindows() {
    SessionReportData sessionReportData = new SessionReportData(TR);
    // Partitions come back in time order: the first day at 00:00 and 02:00, then the next day at
    // 00:00.
    assertEquals(Arrays.asList(Long.parseLong(TestRunFixture.partitionName(day)), Long.parseLong(TestRunFixture.partitionName(day + 7200000L)),
        Long.parseLong(TestRunFixture.partitionName(day + 86400000L))), sessionReportData.getAvailableSessionList());
    // 120 packets a minute apart, the first one minute after the start
    assertEquals(121 * 60000L, sessionReportData.getPartitionDuration(TestRunFixture.partitionName(day)));
    // The window starts at 03:00, inside the 02:00 partition, and ends one minute into the next
    // day's partition.
    SessionDataInfo info = sessionReportData.getSessionInfoForSpecifiedDates(day + 3 * 3600000L, day + 86400000L + 60000L);
    assertEquals(TestRunFixture.partitionName(day + 7200000L), info.getFirstSessionDataFile());
    assertEquals(TestRunFixture.partitionName(day + 86400000L), info.getLastSessionDataFile());
    // Windows wholly before the first partition or wholly after the last give null, not an empty
    // result.
    assertNull(sessionReportData.getSessionInfoForSpecifiedDates(day - 7200000L, day - 3600000L));
    assertNull(sessionReportData.getSessionInfoForSpecifiedDates(day + 2 * 86400000L, day + 3 * 86400000L));
  }

  @Test
  public void formulasOfGraphValues() {
    GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO();
    // ms to s, per minute and per second of a 10 s interval, bytes to KB, hundredths
    double[] expected = {1.5, 9, 9, 1.5, 15};
    double[] values = {1500, 1.5, 90, 1536, 1500};
    // Worked values: 1500 ms / 1000 = 1.5; 1.5 * 60 / 10 = 9; 90 / 10 = 9; 1536 / 1024 = 1.5; 1500
    // / 100 = 15.
    for (byte formula = 0; formula <= 4; formula++) {
      graph.setGraphFormula(formula);
      assertEquals(expected[formula], data.getGraphDataByFormula(graph, values[formula], 10000), 1e-9);
    }
    // Formula -1 returns the value unchanged, whatever the interval.
    graph.setGraphFormula((byte) -1);
    assertEquals(7, data.getGraphDataByFormula(graph, 7, 60000), 0);
  }

  @Test
  public void perSecondFormulaOfAnIntervalOfPartSeconds() {
    GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO();
    graph.setGraphFormula((byte) 2);
    // Part seconds are not rounded: 10 / 2.5 s = 4 and 10 / 0.5 s = 20.
    assertEquals(4, data.getGraphDataByFormula(graph, 10, 2500), 1e-9);
    assertEquals(20, data.getGraphDataByFormula(graph, 10, 500), 1e-9);
  }

  /**
   * Reads from day to day + 2 hours, which covers the 120 packets of the first partition.
   */
  private TimeBasedTestRunData read(int granularity, DerivedDataDTO derived, GraphUniqueKeyDTO... graphs) {
    ReportData reportData = new ReportData(TR);
    reportData.setDerivedDataDTO(derived);
    return reportData.getReqTimeBasedTestRunData(true, day + "", day + 7200000L + "", "NA", granularity, 1, true, 60000, 0, "netstorm",
        graphs, null);
  }

  @Test
  public void tenMinuteSamplesAndDerivedGraphs() {
    GraphNames graphNames = new GraphNames(TR);
    GraphUniqueKeyDTO vusers = new GraphUniqueKeyDTO(10001, 1, "NA", graphNames);
    GraphUniqueKeyDTO time = new GraphUniqueKeyDTO(10002, 1, "T1>S1", graphNames);
    DerivedDataDTO derived = new DerivedDataDTO();
    derived.setArrDerivedGraphNumber(new int[] {1, 2});
    derived.setArrDerivedGraphName(new String[] {"Ratio", "Total"});
    derived.setArrDerivedGraphFormula(new String[] {"10002.1.[T1>S1] / 10002.2.[T1>S1]", "SUM(10002.2.[T1>S1] + 10002.2.[T1>S9])"});
    TimeBasedTestRunData tbtrd = read(600, derived, vusers, time);
    // 2 hours at a granularity of 600 s gives 12 samples.
    assertEquals(12, tbtrd.getDataItemCount());
    TimeBasedDTO samples = tbtrd.getTimeBasedDTO(vusers);
    // Vusers equal the minute index, so the first bucket averages 0..9 = 4.5 and the last averages
    // 110..119 = 114.5.
    assertEquals(4.5, samples.getArrGraphSamplesData()[0], 1e-9);
    assertEquals(114.5, samples.getArrGraphSamplesData()[11], 1e-9);
    // times graphs: average of the 10 minutes weighted by count, min and max of the minutes
    assertEquals(104.5, tbtrd.getTimeBasedDTO(time).getArrGraphSamplesData()[0], 1e-9);
    assertEquals(100, tbtrd.getTimeBasedDTO(time).getArrCountData()[0]);
    assertEquals(90, tbtrd.getTimeBasedDTO(time).getArrMinData()[0], 1e-9);
    assertEquals(119, tbtrd.getTimeBasedDTO(time).getArrMaxData()[0], 1e-9);
    // Derived graph 1 is the T1>S1 time divided by its 10 requests: 104.5 / 10 = 10.45.
    assertEquals(10.45, tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(1).getArrDerivedSampleData()[0], 1e-9);
    // a SUM term without data (T1>S9) adds nothing
    assertEquals(10, tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(2).getArrDerivedSampleData()[0], 1e-9);
    GraphStats stats = tbtrd.getGraphStatByGraphUniqueKeyDTO(vusers);
    // Over all 120 minutes Vusers run from 0 to 119, with an average of 59.5.
    assertEquals(59.5, stats.getAvgData(), 1e-9);
    assertEquals(0, stats.getMinData(), 0);
    assertEquals(119, stats.getMaxData(), 0);
  }

  @Test
  public void mergeAddsTheMissingGraphsByTime() {
    GraphNames graphNames = new GraphNames(TR);
    GraphUniqueKeyDTO vusers = new GraphUniqueKeyDTO(10001, 1, "NA", graphNames);
    GraphUniqueKeyDTO hits = new GraphUniqueKeyDTO(10001, 2, "NA", graphNames);
    TimeBasedTestRunData target = read(600, null, vusers);
    TimeBasedTestRunData source = read(600, null, vusers, hits);
    // The combined result is the target object itself; Hits, which only the source has, is added
    // to it.
    assertEquals(target, MergeTimeBasedTestRunData.getCombinedTBTRD(0, source, target));
    // Hits are 2k per minute, so the first 10 minutes average 2 * 4.5 = 9.
    assertEquals(9, target.getTimeBasedDTO(hits).getArrGraphSamplesData()[0], 1e-9);
    assertArrayEquals(Arrays.copyOf(source.getTimeStampArray(), 12), Arrays.copyOf(target.getTimeStampArray(), 12));
  }

  @Test
  public void graphTimeRequestReadsItsWindow() {
    GraphNames graphNames = new GraphNames(TR);
    GraphUniqueKeyDTO vusers = new GraphUniqueKeyDTO(10001, 1, "NA", graphNames);
    // A granularity of 1800 s makes 30-minute buckets of Vusers: averages of 0..29, 30..59, 60..89
    // and 90..119, which are 14.5, 44.5, 74.5 and 104.5.
    TestRunDataType type = new TestRunDataType(2, 1800, -1, day + "", day + 7200000L + "", false, false);
    GraphTimeRequestHandler request = new GraphTimeRequestHandler(TR);
    request.initRequest(type, type.getStartDateTime(), type.getEndDateTime(), "NA", 1800, 60000, new GraphUniqueKeyDTO[] {vusers});
    GraphTimeDataLayer layer = new GraphTimeDataLayer(0);
    layer.initRequest(request, graphNames, null);
    layer.processTimeBasedRequest();
    TimeBasedTestRunData tbtrd = layer.getTimeBasedTestRunDataObj();
    assertEquals(type.getHMapKey(), tbtrd.getHMapKey());
    assertArrayEquals(new double[] {14.5, 44.5, 74.5, 104.5}, Arrays.copyOf(tbtrd.getTimeBasedDTO(vusers).getArrGraphSamplesData(), 4), 1e-9);
  }

  @Test
  public void graphWithoutVectorFoundByItsIndexKey() {
    GraphNames graphNames = new GraphNames(TR);
    TimeBasedTestRunData tbtrd = read(600, null, new GraphUniqueKeyDTO(10001, 1, "NA", graphNames));
    // A key built with index 0 instead of the vector name NA finds the same scalar data.
    assertEquals(4.5, tbtrd.getTimeBasedDTO(new GraphUniqueKeyDTO(10001, 1, 0, graphNames)).getArrGraphSamplesData()[0], 1e-9);
  }

  @Test
  public void lastGroupOfAGDFEndingWithABlankLine() {
    // gdfLines gives 11 lines, so copyOf pads index 11 with null, which is then set to an empty
    // line after the Errors group.
    String[] lines = Arrays.copyOf(TestRunFixture.gdfLines(TR, true), 12);
    lines[11] = "";
    GraphNames graphNames = new GraphNames(TR, new String[][] {lines}, null, "", false);
    assertEquals(Arrays.asList(10001, 10002, 10003), new ArrayList<Integer>(graphNames.getGroupGraphMap().keySet()));
  }

  @Test
  public void scalarGroupAfterAVectorGroupHasNoVectors() {
    GraphNames graphNames = new GraphNames(TR, new String[][] {TestRunFixture.gdfLines(TR, true)}, null, "", false);
    assertEquals(Arrays.asList("T1>S1", "T1>S2"), graphNames.getListOfActiveGroupVectors(10002));
    // Group 10003 is scalar and follows vector group 10002, yet it returns null, not 10002's
    // vectors.
    assertNull(graphNames.getListOfActiveGroupVectors(10003));
  }

  @Test
  public void partitionPacketsLeaveNoRTGFileOpen() throws Exception {
    PartitionData partitionData = new PartitionData(TR, 0);
    partitionData.initPartitionDataRequest(day + 1500000L, day + 2100000L);
    partitionData.processPartitionsAndGetPackets();
    assertEquals(2, partitionData.getArrOutputPackets().size());
    // Reads the fd links of this process, so it relies on /proc/self/fd; no open descriptor may
    // point into the run directory.
    for (File fd : new File("/proc/self/fd").listFiles())
      assertFalse(fd.getCanonicalPath().contains(TestRunFixture.testRunPath(TR)));
  }

  @Test
  public void nextLevelAfterAStepThatMatchedNothingIsEmpty() {
    PatternDataDTO tiers = PatternUtils.getPatternDataDTO(10002, 1, new String[] {"Tier", "Server"}, new String[] {"*", "*"}, new GraphNames(TR));
    // The first step T9 matches no tier, so the result is empty even though the later step T1
    // exists.
    assertEquals(new ArrayList<String>(), PatternUtils.getNextLevelComponentList("PATTERN#T9,PATTERN#T1", tiers));
  }

  @Test
  public void phasesFromTheFileElseTheDurationOfTheRun() throws Exception {
    TestRunPhaseInfo.Phases phase = new TestRunPhaseInfo(TR, "fixture", -1L).getPhaseInfo().get(0);
    // With no phase file there is a single Duration phase from zero to the 24:30:00 that the
    // fixture writes in summary.top.
    assertEquals("Duration|00:00:00|24:30:00", phase.toString());
    File file = new File(TestRunPhaseInfo.getPhaseFilePath(TR));
    // The line starting with # is not returned as a phase.
    Files.write(file.toPath(), "# name|start|end\nRamp Up|00:00:00|00:10:00\nDuration|00:10:00|01:00:00\n".getBytes());
    assertEquals("[Ramp Up|00:00:00|00:10:00, Duration|00:10:00|01:00:00]", new TestRunPhaseInfo(TR, "fixture", 0).getPhaseInfo().toString());
    // Deleting the file keeps later runs of the no-file case valid.
    file.delete();
  }
}
