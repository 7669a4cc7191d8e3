/*
 * Creates a fixture run and runs CavTransposeFile over a date range covering it. It then waits for
 * the .status file in a partition's transposed directory, which is the sign that the partition was
 * processed. The first test also checks that the current partition is skipped, and reads the first
 * partition back through ReadRTGMessageFile with System.out captured. The second test empties one
 * partition's rtgMessage.dat beforehand and still expects Status=0.
 */
package pac1.Bean.dashboard.data.tool;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import pac1.Bean.ReadRTGMessageFile;
import pac1.Bean.TestRunFixture;

public class CavTransposeFileTest {
  private static final int TR = 9512;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
  }

  @Test
  public void transposesTheFinishedPartitions() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    // The range runs from the day of the run to two days later, formatted as MM/dd/yyyy.
    CavTransposeFile.main("0", TR + "", TestRunFixture.format(day, "MM/dd/yyyy"), TestRunFixture.format(day + 2 * 86400000L, "MM/dd/yyyy"));
    String first = TestRunFixture.partitionName(day);
    // The second partition is the one starting two hours after the first.
    String second = TestRunFixture.partitionName(day + 7200000L);
    File status = new File(TestRunFixture.testRunPath(TR) + "/" + second + "/transposed/.status");
    // The loop polls up to 600 × 100 ms = 60 s, and the extra 500 ms lets the file's content be
    // written before it is read.
    for (int i = 0; i < 600 && !status.exists(); i++)
      Thread.sleep(100);
    Thread.sleep(500);
    String text = new String(Files.readAllBytes(status.toPath()));
    assertTrue(text, text.contains("Status=0"));
    assertTrue(new File(TestRunFixture.testRunPath(TR) + "/" + first + "/transposed/.status").exists());
    // the current partition is not transposed
    assertTrue(!new File(TestRunFixture.testRunPath(TR) + "/" + TestRunFixture.partitionName(day + 86400000L) + "/transposed").exists());

    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Output is captured into a buffer with auto-flush, and the original stream comes back in
    // finally.
    System.setOut(new PrintStream(buffer, true));
    try {
      ReadRTGMessageFile.readRTGFileFromCommandLine(TR, first, "NA", -1, 10001, 1, "NA", 1);
    } finally {
      System.setOut(out);
    }
    String read = buffer.toString();
    // The captured output must include both sample averages, 0.0 and 119.0.
    assertTrue(read, read.contains("Graph Sample(AVG) = 0.0") && read.contains("Graph Sample(AVG) = 119.0"));
  }

  @Test
  public void transposesAPartitionWhoseFirstRTGIsEmpty() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    String second = TestRunFixture.testRunPath(TR) + "/" + TestRunFixture.partitionName(day + 7200000L);
    // Opening a FileOutputStream truncates the file to zero bytes.
    new FileOutputStream(second + "/rtgMessage.dat").close();
    CavTransposeFile.main("0", TR + "", TestRunFixture.format(day, "MM/dd/yyyy"), TestRunFixture.format(day + 2 * 86400000L, "MM/dd/yyyy"));
    File status = new File(second + "/transposed/.status");
    // Here the loop waits at most 300 × 100 ms = 30 s.
    for (int i = 0; i < 300 && !status.exists(); i++)
      Thread.sleep(100);
    Thread.sleep(500);
    assertTrue(status.exists() && new String(Files.readAllBytes(status.toPath())).contains("Status=0"));
  }
}
