/*
 * Runs RtgMsgGenerator.main end to end: a source run with KPI files is built, the prompts are
 * answered through a replaced System.in, and the samples written into the target run are read back
 * through ReportData. Both run numbers are fixed so the @After step can delete their directories
 * whether the test passes or fails.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;

public class RtgMsgGeneratorTest {
  private static final int SOURCE = 9503, TARGET = 9504;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(SOURCE);
    TestRunFixture.deleteTestRun(TARGET);
  }

  @Test
  public void writesTheDerivedKpiSamplesOfOneRunIntoAnother() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(SOURCE, day);
    TestRunFixture.writeKpiFiles();
    // Only the target run directory exists beforehand; the partition directory and its
    // rtgMessage.dat are expected after main returns.
    new File(TestRunFixture.testRunPath(TARGET)).mkdirs();
    String from = TestRunFixture.format(day, "MM/dd/yy HH:mm:ss");
    String to = TestRunFixture.format(day + 600000L, "MM/dd/yy HH:mm:ss");
    InputStream in = System.in;
    // One answer per line, in the order main reads them: source run, target run, window start,
    // window end ten minutes later.
    System.setIn(new ByteArrayInputStream((SOURCE + "\n" + TARGET + "\n" + from + "\n" + to + "\n").getBytes()));
    try {
      RtgMsgGenerator.main(new String[0]);
    } finally {
      System.setIn(in);
    }
    String partition = TestRunFixture.partitionName(day);
    String rtg = TestRunFixture.testRunPath(TARGET) + "/" + partition + "/rtgMessage.dat";
    assertTrue(new File(rtg).exists());
    GraphNames kpi = new PartitionInfoUtils().createGraphNamesObj(TARGET, partition, "0");
    // File length divided by one record's size counts the records: ten, one per minute of the
    // 600000 ms window.
    assertEquals(10, new File(rtg).length() / kpi.getSizeOfMsgData());
    ReportData reportData = new ReportData(TARGET);
    reportData.graphNames = kpi;
    GraphUniqueKeyDTO average = new GraphUniqueKeyDTO(90000, 1, "NA", kpi);
    GraphUniqueKeyDTO requests = new GraphUniqueKeyDTO(90000, 2, "NA", kpi);
    // The query spans an hour from the day start, but only the ten written samples must come back.
    TimeBasedTestRunData tbtrd = reportData.getReqTimeBasedTestRunData(true, day + "", day + 3600000L + "", "NA", -1, 1, true,
        TestRunFixture.INTERVAL, 0, "netstorm", new GraphUniqueKeyDTO[] {average, requests}, null);
    assertEquals(10, tbtrd.getDataItemCount());
    // minute k: (100+k + 200+k)/2 and 10 + 10 requests
    for (int k = 0; k < 10; k++) {
      assertEquals(150 + k, tbtrd.getTimeBasedDTO(average).getArrGraphSamplesData()[k], 1e-9);
      assertEquals(20, tbtrd.getTimeBasedDTO(requests).getArrGraphSamplesData()[k], 1e-9);
    }
  }
}
