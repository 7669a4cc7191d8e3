/*
 * Runs FetchDataUtility over a fixture run with a CSV of graph requests and checks the half-hour
 * samples it writes to its output file. The utility's writer and output file name are static
 * fields. The test clears them before the run, and cleanUp resets them along with the temp files
 * and the run.
 */
package pac1.Bean.dashboard.data.tool.utils;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import pac1.Bean.TestRunFixture;

public class FetchDataUtilityTest {
  private static final int TR = 9516;
  private File input, output;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
    if (input != null)
      input.delete();
    if (output != null)
      output.delete();
    FetchDataUtility.fileWriter = null;
    FetchDataUtility.outputFileName = "rtg-data-tool.txt";
  }

  @Test
  public void writesHalfHourSamplesOfGraphsAndPatterns() throws Exception {
    long day = TestRunFixture.dayStart(2);
    TestRunFixture.createTestRun(TR, day);
    input = File.createTempFile("fetch", ".csv");
    Files.write(input.toPath(), "10001,1,null,false,null\n10002,1,T1.*,true,AVG\n10002,2,T1.*,true,SUM\n".getBytes());
    FetchDataUtility.fileWriter = null;
    FetchDataUtility.outputFileName = "rtg-data-tool.txt";
    // Two hours from the fixture start at "30-minutes" give four buckets, the four values checked
    // below.
    FetchDataUtility.main(new String[] {TR + "", TestRunFixture.format(day, "MM/dd/yyyy-HH:mm:ss"),
        TestRunFixture.format(day + 7200000L, "MM/dd/yyyy-HH:mm:ss"), "false", "30-minutes", input.getPath()});
    output = new File(FetchDataUtility.outputFileName);
    String text = new String(Files.readAllBytes(output.toPath()));
    // Vusers k of minute k, averaged over each half hour
    assertTrue(text, text.contains("Samples = [ 14.5, 44.5, 74.5, 104.5 ]\nCount = [ 30, 30, 30, 30 ]"));
    // AVG of the two response times (100+k and 200+k) and SUM of their requests (10 each)
    assertTrue(text, text.contains("Derived Samples = [ 164.5, 194.5, 224.5, 254.5 ]"));
    assertTrue(text, text.contains("Derived Samples = [ 20, 20, 20, 20 ]"));
  }
}
