/*
 * Checks that TestRunImportUtils renumbers a test run against runs built by TestRunFixture. The
 * first test creates run CURRENT, copies its directory under NEW, and expects changeTestRunNumber
 * to rewrite both summary.top and the first packet header of the partition's rtgMessage.dat. The
 * second test rewrites a UTF-8 log file in place and expects the non-ASCII text to survive. The
 * @After hook deletes both run directories, so neither test sees files left by the other.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;

/**
 * Runs TestRunImportUtils by reflection: it needs CorrelationService, and is left out of the
 * build while that class is missing (the test is then skipped).
 */
public class TestRunImportUtilsTest {
  /**
   * CURRENT is the number the fixture creates and NEW the number it is changed to; both
   * directories are removed after every test.
   */
  private static final int CURRENT = 9505, NEW = 9506;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(CURRENT);
    TestRunFixture.deleteTestRun(NEW);
  }

  @Test
  public void renumbersAnImportedRun() throws Exception {
    Class<?> tool;
    try {
      tool = Class.forName("pac1.Bean.TestRunImportUtils");
    } catch (ClassNotFoundException e) {
      // assumeTrue(false) makes JUnit report the test as skipped rather than failed when the class
      // cannot be loaded.
      Assume.assumeTrue("TestRunImportUtils is not in the build", false);
      return;
    }
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(CURRENT, day);
    FileUtils.copyDirectory(new File(TestRunFixture.testRunPath(CURRENT)), new File(TestRunFixture.testRunPath(NEW)));
    Method change = tool.getMethod("changeTestRunNumber", String.class, String.class, StringBuffer.class);
    StringBuffer errors = new StringBuffer();
    // Messages from the renumbering are appended to errors, so after trimming an empty buffer
    // means the call reported nothing.
    change.invoke(tool.newInstance(), CURRENT + "", NEW + "", errors);
    assertEquals("", errors.toString().trim());
    String summary = new String(Files.readAllBytes(new File(TestRunFixture.testRunPath(NEW) + "/summary.top").toPath()));
    assertTrue(summary, summary.startsWith(NEW + "|"));
    String partition = TestRunFixture.partitionName(day);
    GraphNames graphNames = new PartitionInfoUtils().createGraphNamesObj(NEW, partition, "0");
    assertEquals(NEW, graphNames.getTestRun());
    String rtg = TestRunFixture.testRunPath(NEW) + "/" + partition + "/rtgMessage.dat";
    // The header value read with arguments 1 and 8 must equal NEW exactly, since the allowed delta
    // is 0.
    assertEquals(NEW, PartitionInfoUtils.getPacketHeaderValue(rtg, graphNames.getSizeOfMsgData(), 1, 8), 0);
  }

  @Test
  public void keepsNonAsciiTextOfTheLog() throws Exception {
    File log = new File(TestRunFixture.testRunPath(NEW) + "/TestRunOutput.log");
    log.getParentFile().mkdirs();
    Files.write(log.toPath(), ("Starting Test run " + CURRENT + " for Café Müller\n").getBytes("UTF-8"));
    // The accented names check that the number is replaced without re-encoding the rest of the
    // line.
    new TestRunImportUtils().changeTestRunNumberInSummary(log.getPath(), CURRENT + "", NEW + "", new StringBuffer());
    assertEquals("Starting Test run " + NEW + " for Café Müller", new String(Files.readAllBytes(log.toPath()), "UTF-8").trim());
  }
}
