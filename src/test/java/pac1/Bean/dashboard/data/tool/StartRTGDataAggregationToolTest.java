/*
 * Runs the RTG aggregation tool over a fixture test run and checks that hourly aggregates land in
 * aggr_1h and read back with the expected values. Both tests build run TR with TestRunFixture, and
 * cleanUp deletes it after each one, so the tests share the run number but not its files. The
 * first test starts the tool through main and must wait on its worker thread by name before
 * reading the output. The second drives GenerateAggregateData step by step and starts an hourly
 * pass while the main pass waits out its start delay.
 */
package pac1.Bean.dashboard.data.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunFixture;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.GraphName.GraphNames;

public class StartRTGDataAggregationToolTest {
  private static final int TR = 9511;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
  }

  /**
   * Joins each live thread with this name for up to 120 seconds. If the thread has not started yet
   * or has already ended, nothing matches and the method returns at once.
   */
  static void joinThread(String name) throws InterruptedException {
    for (Thread thread : Thread.getAllStackTraces().keySet())
      if (thread.getName().equals(name))
        thread.join(120000);
  }

  @Test
  public void writesHourlyDataThatReadsBack() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    // The end date is two days after the fixture start, so the range reaches the second partition
    // that is read back below.
    StartRTGDataAggregationTool.main(new String[] {"0", TR + "", TestRunFixture.format(day, "MM/dd/yyyy"),
        TestRunFixture.format(day + 2 * 86400000L, "MM/dd/yyyy"), "60000", "1"});
    joinThread("AggregationMainThread");
    String partition = TestRunFixture.partitionName(day);
    assertTrue(new File(TestRunFixture.testRunPath(TR) + "/aggr_1h/" + partition + "/rtgMessage.dat").exists());

    SessionReportData aggregate = new SessionReportData(TR, "aggr_1h");
    GraphNames graphNames = aggregate.createGraphNamesObj(TR, partition, "0");
    GraphUniqueKeyDTO vusers = new GraphUniqueKeyDTO(10001, 1, "NA", graphNames);
    TestRunDataType type = new TestRunDataType(2, -1, -1, day + "", day + 86400000L + "", false, false);
    TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(null, type.getHMapKey(), type);
    tbtrd.setGraphNamesObj(graphNames);
    tbtrd.initForNewTimeBasedTestRunData(-1, new GraphUniqueKeyDTO[] {vusers}, true, 3600000);
    SessionDataInfo window = aggregate.getSessionInfoForSpecifiedDates(day, day + 86400000L);
    aggregate.readFileAndCreateTimeBasedData(window, tbtrd);
    // hour 0 and 1 of the first partition (Vusers 0..59, 60..119), hours 2 and 3 of the second
    double[] samples = tbtrd.getTimeBasedDTO(vusers).getArrGraphSamplesData();
    // The mean of Vusers 0..59 is (0+59)/2 = 29.5; the next hour, 60..119, gives (60+119)/2 =
    // 89.5.
    assertEquals(29.5, samples[0], 1e-9);
    assertEquals(89.5, samples[1], 1e-9);
    assertEquals(29.5, samples[2], 1e-9);
    assertEquals(29.5, samples[3], 1e-9);
    // The first hour holds 60 values, one for each of Vusers 0..59.
    assertEquals(60, tbtrd.getTimeBasedDTO(vusers).getArrCountData()[0]);
  }

  /** An hourly run comes while the main run is about to process its resolution "1". */
  @Test
  public void hourlyRunLeavesTheMainRunItsResolutions() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    GenerateAggregateData aggregate = new GenerateAggregateData((byte) 0, TR, "1", TestRunFixture.INTERVAL, day,
        day + 86400000L, true);
    // partitions read from the files, and an empty live cache as the hourly run needs
    aggregate.init(null);
    aggregate.checkAndGetNormalPartitionInfo();
    TestRunPacketCache cache = new TestRunPacketCache(false);
    cache.init(1, 10);
    aggregate.init(cache);
    aggregate.setResolutionIntervalArr(new String[] {"1"});
    // The start delay gives the hourly pass below time to begin while the main pass is still
    // waiting.
    aggregate.setDelayInStart(1000);
    aggregate.createAggregateDataForAllResolution();
    Thread hourly = aggregate.processAndGenerateAggregateSamplesHourly(null, System.currentTimeMillis());
    // Both threads are joined before the file check, so the test passes only if the main pass
    // still writes the hourly file after the hourly pass has run.
    aggregate.getAggrMainThread().join(120000);
    hourly.join(120000);
    assertTrue(new File(TestRunFixture.testRunPath(TR) + "/aggr_1h/" + TestRunFixture.partitionName(day) + "/rtgMessage.dat").exists());
  }
}
