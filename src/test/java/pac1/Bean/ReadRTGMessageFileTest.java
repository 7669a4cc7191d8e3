/*
 * Exercises ReadRTGMessageFile on a run built by TestRunFixture. The tests print the packets of a
 * graph, export a run to /tmp/TR<run>.tar.gz, drive menu mode 9 through stdin, and look up a PCT
 * data index. capture swaps System.out for a buffer around each call and returns the printed text.
 * cleanUp removes run 9501 and its export after every test; the export tests on other runs clean
 * up through deleteExport.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

public class ReadRTGMessageFileTest {
  private static final int TR = 9501;
  private final long day = TestRunFixture.dayStart(2);

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
    FileUtils.deleteQuietly(new File("/tmp/TR" + TR));
    FileUtils.deleteQuietly(new File("/tmp/TR" + TR + ".tar.gz"));
  }

  private String capture(Runnable mode) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      // The flag is static and shared by every mode, so it is reset before each run.
      ReadRTGMessageFile.fileOutputMode = false;
      mode.run();
    } finally {
      // Stdout is restored in finally so a failing call does not leave later output captured.
      System.setOut(out);
    }
    return buffer.toString();
  }

  @Test
  public void printsThePacketsOfAGraphAndExportsTheRun() throws Exception {
    TestRunFixture.createTestRun(TR, day);
    final String first = TestRunFixture.partitionName(day);
    // The second partition starts two hours (7,200,000 ms) after the first.
    final String second = TestRunFixture.partitionName(day + 7200000L);
    String text = capture(new Runnable() {
      public void run() {
        ReadRTGMessageFile.readRTGFileFromCommandLine(TR, first, second, -1, 10002, 1, "T1>S1", 0);
      }
    });
    // minute k of a partition: T1>S1 avg 100+k of 10 samples between 90+k and 110+k
    assertTrue(text, text.contains("Graph Sample(AVG) = 100.0, Count = 10, Min = 90.0, Max = 110.0"));
    // Minute 119 gives an average of 100+119 = 219, with 209 and 229 as its ±10 bounds.
    assertTrue(text, text.contains("Graph Sample(AVG) = 219.0, Count = 10, Min = 209.0, Max = 229.0"));
    assertTrue(text, text.contains("Test Run = " + TR));

    text = capture(new Runnable() {
      public void run() {
        // The export range runs from the run's day to two days later in MM/dd/yyyy. The Scanner
        // answers Y to two prompts, and the last argument is the compression level (0 here).
        ReadRTGMessageFile.exportTestRun(TR, TestRunFixture.format(day, "MM/dd/yyyy"), TestRunFixture.format(day + 2 * 86400000L, "MM/dd/yyyy"),
            new Scanner("Y\nY\n"), 0, 0);
      }
    });
    assertTrue(text, new File("/tmp/TR" + TR + ".tar.gz").length() > 0);
    assertTrue(new File("/tmp/TR" + TR + "/" + first + "/pctMessage.dat").exists());
    // The t_digest is kept per group/graph/tier/server/instance and per 5 minute window.
    assertTrue(new File("/tmp/TR" + TR + "/" + first + "/percentile/10002/1/T1/S1/I1/t_digest.5m").exists());
  }

  @Test
  public void mode9PrintsThePercentilesOfTheTDigestsOfAPartition() throws Exception {
    TestRunFixture.createTestRun(TR, day);
    InputStream in = System.in;
    // Checkout took 101..200 in each 5 minute record of the first partition
    System.setIn(new ByteArrayInputStream(("9\n" + TR + "\n" + TestRunFixture.partitionName(day) + "\n-1\n10002\n1\nT1>S1\nNo\nT1/S1/I1\nCheckout\n50\n5m\n").getBytes()));
    try {
      String text = capture(new Runnable() {
        public void run() {
          try {
            ReadRTGMessageFile.main(new String[0]);
          } catch (Exception e) {
            // Runnable.run cannot throw a checked exception, so main's exception is wrapped.
            throw new RuntimeException(e);
          }
        }
      });
      assertTrue(text, text.contains("50th Percentile = 150.5"));
    } finally {
      System.setIn(in);
    }
  }

  @Test
  public void mode7GivesEachVectorOfAVectorGraphInAScalarGroupItsOwnPercentileBlock() throws Exception {
    TestRunFixture.createTestRun(TR, day);
    final String first = TestRunFixture.partitionName(day);
    // scalar group 10004 with one vector graph of two disks; its percentile blocks (5 granules) start at 104
    Files.write(new File(TestRunFixture.testRunPath(TR) + "/" + first + "/testrun.gdf").toPath(), (String.join("\n",
        TestRunFixture.gdfLines(TR, false)).replace("\nnull", "") + "\nGroup|Disk|10004|scalar|1|0|NA|Disk|Disk reads"
        + "\nGraph|Reads|1|vector|times|208|NA|2|Disk reads|1|104|NA|A|NA\nsda\nsdb\n").getBytes());
    String text = capture(new Runnable() {
      public void run() {
        ReadRTGMessageFile.getPCTDataIndexOfPCTEnabledGraph(TR, first, -1, 10004, 1, "sdb");
      }
    });
    // sdb is requested, and the expected index 144 differs from the graph's own block start of
    // 104.
    assertTrue(text, text.contains("[PCT Data index = 144, pdfID = 1"));
  }

  private String export(final int testRun, final int level) {
    return capture(new Runnable() {
      public void run() {
        ReadRTGMessageFile.exportTestRun(testRun, TestRunFixture.format(day, "MM/dd/yyyy"), TestRunFixture.format(day + 2 * 86400000L, "MM/dd/yyyy"),
            new Scanner("Y\nY\n"), 0, level);
      }
    });
  }

  private void deleteExport(int testRun) {
    TestRunFixture.deleteTestRun(testRun);
    FileUtils.deleteQuietly(new File("/tmp/TR" + testRun));
    FileUtils.deleteQuietly(new File("/tmp/TR" + testRun + ".tar.gz"));
  }

  /**
   * The test fails if the export has not ended within 60 seconds. The 1500 long-named files make
   * tar's list of files large.
   */
  @Test(timeout = 60000)
  public void exportEndsWhenTarListsManyFiles() throws Exception {
    try {
      TestRunFixture.createTestRun(2761, day);
      File dir = new File(TestRunFixture.testRunPath(2761) + "/" + TestRunFixture.partitionName(day) + "/percentile/10002/2");
      dir.mkdirs();
      for (int i = 0; i < 1500; i++)
        new File(dir, "t_digest_of_a_vector_with_a_long_name_" + i + ".5m").createNewFile();
      String text = export(2761, 6);
      assertTrue(text, new File("/tmp/TR2761.tar.gz").length() > 0);
    } finally {
      deleteExport(2761);
    }
  }

  @Test
  public void exportCompressesAtTheGivenLevel() throws Exception {
    try {
      TestRunFixture.createTestRun(2762, day);
      // Level 1 is passed as the compression level.
      String text = export(2762, 1);
      // byte 8 of a gzip header (XFL) is 4 for the fastest level
      assertEquals(text, 4, Files.readAllBytes(new File("/tmp/TR2762.tar.gz").toPath())[8]);
    } finally {
      deleteExport(2762);
    }
  }
}
