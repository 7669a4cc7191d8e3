/*
 * Drives the interactive DevCommonUtility main by feeding its answers on standard input and
 * capturing what it prints, then looks for the percentile lines. One test reads means and counts
 * from a properties file. The other two read the t-digest files of a run written by
 * TestRunFixture, and cleanUp deletes that run after each test.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.After;
import org.junit.Test;

public class DevCommonUtilityTest {
  private static final int TR = 9502;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
  }

  private String run(String answers) throws Exception {
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(answers.getBytes()));
    System.setOut(new PrintStream(buffer, true));
    // System.in and System.out are swapped only for the call and restored in finally, so a failing
    // run does not leave later tests reading or writing these buffers.
    try {
      DevCommonUtility.main(new String[0]);
    } finally {
      System.setIn(in);
      System.setOut(out);
    }
    return buffer.toString();
  }

  @Test
  public void percentileOfMeansInAFile() throws Exception {
    File file = File.createTempFile("pct", ".properties");
    Files.write(file.toPath(), "mean=10,20,30,40,50\ncount=1,1,1,1,6\n".getBytes());
    try {
      String text = run("1\n" + file + "\n90\n100\nNo\n");
      assertTrue(text, text.contains("90th Percentile = 51.6666"));
    } finally {
      file.delete();
    }
  }

  @Test
  public void percentileOfTheTDigestsOfARun() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    String partition = TestRunFixture.partitionName(day);
    // Checkout took 101..200 in each 5 minute record of the first hour
    String text = run("2\n" + TR + "\n" + partition + "\nNA\n10002\n1\nT1/S1/I1\nCheckout\n50\n5m\nNo\n");
    assertTrue(text, text.contains("50th Percentile = 150.5"));
  }

  @Test
  public void packetListingFewerEntitiesIsSkipped() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    String partition = TestRunFixture.partitionName(day);
    // the first 5 minute record lists Login only, the next ones Login and Checkout
    File idx = new File(TestRunFixture.testRunPath(TR) + "/" + partition + "/percentile/10002/1/T1/S1/I1/t_digest.idx.5m");
    // Rewrites the index file with the little-endian int at byte 20 set to 1 and the bytes from 32
    // to 40 removed; the file is truncated to the first part, then the rest is appended.
    ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(idx.toPath())).order(ByteOrder.LITTLE_ENDIAN).putInt(20, 1);
    Files.write(idx.toPath(), java.util.Arrays.copyOfRange(bytes.array(), 0, 32), StandardOpenOption.TRUNCATE_EXISTING);
    Files.write(idx.toPath(), java.util.Arrays.copyOfRange(bytes.array(), 40, bytes.capacity()), StandardOpenOption.APPEND);
    String text = run("2\n" + TR + "\n" + partition + "\nNA\n10002\n1\nT1/S1/I1\nCheckout\n50\n5m\nNo\n");
    // An hour holds twelve 5 minute records; with the first one skipped, eleven percentile lines
    // appear, and each of them is 150.5.
    assertEquals(text, 11, text.split("50th Percentile = 150.5\n", -1).length - 1);
    assertEquals(text, 11, text.split("50th Percentile", -1).length - 1);
  }
}
