/*
 * Tests the graph report builder in two ways. The first test reads a run's message file into the
 * static arrays arrTmpData and seqNum and checks them. The second builds two page hit histograms
 * on separate threads at the same time and checks that each chart shows its own run's data. Runs
 * TR to TR + 2 are removed after each test.
 */
package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.jfree.chart.JFreeChart;
import org.junit.After;
import org.junit.Test;

public class GraphsGenerateReportTest {
  private static final int TR = 13120;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
    TestRunFixture.deleteTestRun(TR + 1);
    TestRunFixture.deleteTestRun(TR + 2);
  }

  @Test
  public void readsEachPacketOfTheMessageFile() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    // the run's message file where the report reads it: start packet and 30 data packets of the current partition
    String current = TestRunFixture.testRunPath(TR) + "/" + TestRunFixture.partitionName(day + 86400000L);
    // dataFromFile reads the message file from the run directory, so the current partition's copy
    // is placed there; REPLACE_EXISTING overwrites a copy left by an earlier run.
    Files.copy(new File(current + "/rtgMessage.dat").toPath(), new File(TestRunFixture.testRunPath(TR) + "/rtgMessage.dat").toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    assertTrue(GraphsGenerateReport.dataFromFile(TR, 0));
    // the last packet is left out; minute k (sequence k + 1) has Running Vusers = k
    double[] values = new double[29];
    long[] sequences = new long[29];
    for (int k = 0; k < 29; k++) {
      values[k] = k;
      sequences[k] = k + 1;
    }
    assertArrayEquals(values, GraphsGenerateReport.arrTmpData, 0);
    assertArrayEquals(sequences, GraphsGenerateReport.seqNum);
  }
  @Test(timeout = 30000)
  public void twoReportsBuiltAtOnceEachShowTheirOwnData() throws Exception {
    final String first = TestRunFixture.testRunPath(TR + 1), second = TestRunFixture.testRunPath(TR + 2);
    new File(first).mkdirs();
    new File(second).mkdirs();
    Files.write(new File(second + "/RespHitsPercentileRpt.dat").toPath(), "Window|Hits\nPage Hits|0-1|7\n".getBytes());
    // the first report's file is still being written while the second report is asked for
    new ProcessBuilder("mkfifo", first + "/RespHitsPercentileRpt.dat").start().waitFor();
    final JFreeChart[] charts = new JFreeChart[2];
    // Each thread writes only its own slot of the shared array, and the joins below make those
    // writes visible to the asserts.
    Thread one = new Thread(() -> charts[0] = GraphsGenerateReport.generateAvgPageHistgrmAnls(TR + 1, "hits", null, "", first));
    Thread two = new Thread(() -> charts[1] = GraphsGenerateReport.generateAvgPageHistgrmAnls(TR + 2, "hits", null, "", second));
    one.start();
    try (FileOutputStream out = new FileOutputStream(first + "/RespHitsPercentileRpt.dat")) {
      out.write("Window|Hits\n".getBytes());
      out.flush();
      Thread.sleep(500);
      two.start();
      // Waits at most 2 seconds for the second report, which must not wait on the first; the
      // 30-second test timeout catches a hang.
      two.join(2000);
      // Closing the stream after this write ends the pipe's data, which lets the first report
      // finish reading.
      out.write("Page Hits|1-2|5\n".getBytes());
    }
    one.join();
    two.join();
    assertEquals(5, charts[0].getCategoryPlot().getDataset().getValue("Page Response Time", "1-2").intValue());
    assertEquals(7, charts[1].getCategoryPlot().getDataset().getValue("Page Response Time", "0-1").intValue());
  }
}
