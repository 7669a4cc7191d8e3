/*
 * Builds two runs with TestRunFixture, merges them into a third through CavMergeTestRun's console
 * prompts, and checks the merged run's partitions, summary and packet headers. merge() swaps
 * System.in for the scripted answers and restores it in finally, so standard input is not left on
 * the fake stream. Cleanup deletes all three run directories after each test.
 */
package pac1.Bean.dashboard.data.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunFixture;
import pac1.Bean.GraphName.GraphNames;

public class CavMergeTestRunTest {
  private static final int FIRST = 9513, SECOND = 9514, MERGED = 9515;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(FIRST);
    TestRunFixture.deleteTestRun(SECOND);
    TestRunFixture.deleteTestRun(MERGED);
  }

  @Test
  public void mergesTwoRunsIntoAThird() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(FIRST, day);
    TestRunFixture.createTestRun(SECOND, TestRunFixture.dayStart(1) + 6 * 3600000L);
    merge();
    List<Long> partitions = new SessionReportData(MERGED).getAvailableSessionList();
    // The list message shows the actual partitions when the count differs.
    assertEquals(partitions.toString(), 6, partitions.size());
    String first = TestRunFixture.partitionName(day);
    // The first partition of the merged run is the first run's first partition.
    assertEquals(first, partitions.get(0) + "");
    GraphNames graphNames = new PartitionInfoUtils().createGraphNamesObj(MERGED, first, "0");
    String rtg = TestRunFixture.testRunPath(MERGED) + "/" + first + "/rtgMessage.dat";
    assertTrue(new File(rtg).exists());
    // the packets carry the new test run number and the data of the first run
    assertEquals(MERGED, PartitionInfoUtils.getPacketHeaderValue(rtg, graphNames.getSizeOfMsgData(), 1, 8), 0);
    assertEquals(5, PartitionInfoUtils.getPacketHeaderValue(rtg, graphNames.getSizeOfMsgData(), 6, 112), 0);
  }

  @Test
  public void mergesOnPastADiscardedPartition() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(FIRST, day);
    // starts before the first run's last packet, so its first partition is discarded
    TestRunFixture.createTestRun(SECOND, day + 86400000L + 600000L);
    merge();
    assertTrue(new File(TestRunFixture.testRunPath(MERGED) + "/summary.top").exists());
  }

  /** Merges FIRST and SECOND into MERGED through the tool's prompts. */
  static void merge() throws Exception {
    InputStream in = System.in;
    // The answers follow the prompt order: source runs separated by a comma, then the target run,
    // then "No".
    System.setIn(new ByteArrayInputStream((FIRST + "," + SECOND + "\n" + MERGED + "\nNo\n").getBytes()));
    try {
      CavMergeTestRun.main(new String[0]);
    } finally {
      System.setIn(in);
    }
  }
}
