package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Test;

public class GraphsGenerateReportTest {
  private static final int TR = 13120;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
  }

  @Test
  public void readsEachPacketOfTheMessageFile() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    // the run's message file where the report reads it: start packet and 30 data packets of the current partition
    String current = TestRunFixture.testRunPath(TR) + "/" + TestRunFixture.partitionName(day + 86400000L);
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
}
