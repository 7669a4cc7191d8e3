/*
 * Creates test run 10002 with TestRunFixture, then runs GenerateReportInCSV, which reads the
 * report's start and end times from System.in. The first run has no favorites and must write
 * nothing. The second runs after a two-panel favorite is placed in _GenerateReports/.favorites and
 * must write a CSV and an image for each panel. System.in is restored and the test run deleted in
 * a finally block.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pac1.Bean.Favorite.Utils.FavoriteUtils;

public class GenerateReportInCSVTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void dayWiseCsvAndImagePerFavoritePanel() throws Exception {
    int testRun = 10002;
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(testRun, day);
    File reports = new File(Config.getWorkPath() + "/_GenerateReports");
    FileUtils.deleteQuietly(reports);
    // Two lines in MM/dd/yy HH:mm:ss give a window from 10 to 40 minutes after the start of the
    // day.
    String times = TestRunFixture.format(day + 600000, "MM/dd/yy HH:mm:ss") + "\n" + TestRunFixture.format(day + 2400000, "MM/dd/yy HH:mm:ss") + "\n";
    InputStream in = System.in;
    try {
      System.setIn(new ByteArrayInputStream(times.getBytes()));
      GenerateReportInCSV.main(new String[] {testRun + "", "0", "a_b_c_d_1"});
      // reports.list() is used without a null check, so the run is expected to create
      // _GenerateReports even when there is nothing to report.
      assertEquals("no favorites, no report", 0, reports.list().length);

      File egp = tmp.newFile("Traffic.egp");
      Files.write(egp.toPath(), ("NUMBER_OF_PANELS=2\n"
          + "PANEL|Last_10_Minutes|0|Users and Hits|2|RptGrpId=10001,10001:RptGraphId=1,2:RptGraphType=0,0:VecName=NA,NA\n"
          + "PANEL|Last_10_Minutes|0|Response Time|2|RptGrpId=10002,10002:RptGraphId=1,1:RptGraphType=0,0:VecName=T1>S1,T1>S2\n").getBytes());
      new File(reports, ".favorites").mkdirs();
      FavoriteUtils.writeFavoriteDTO(FavoriteUtils.createFavoriteDTOFromEGP((byte) 0, egp.getPath()), reports + "/.favorites/Traffic.fav", (byte) 0, (byte) 0);
      // The first run used up the earlier stream, so the same two times are supplied again.
      System.setIn(new ByteArrayInputStream(times.getBytes()));
      GenerateReportInCSV.main(new String[] {testRun + "", "0", "a_b_c_d_1"});
    } finally {
      System.setIn(in);
      TestRunFixture.deleteTestRun(testRun);
    }
    // The .favorites folder is skipped, and the first other entry is taken as the output of the
    // run.
    File out = reports.listFiles(f -> !f.getName().startsWith("."))[0];
    List<String> users = Files.readAllLines(new File(out, "Traffic/PANEL_0/RawDaia.csv").toPath());
    // The 21 characters are "Time," (5) and one timestamp in MM/dd/yyyy HH:mm (16).
    assertEquals("Time," + TestRunFixture.format(day + 600000, "MM/dd/yyyy HH:mm"), users.get(0).substring(0, 21));
    assertEquals("Running Vusers,9.0,10.0,11.0", users.get(1).substring(0, 28));
    // Three lines: the time row and one row for each of the two graphs of panel 0.
    assertEquals(3, users.size());
    List<String> times2 = Files.readAllLines(new File(out, "Traffic/PANEL_1/RawDaia.csv").toPath());
    // The third line is the second vector, T1>S2, of panel 1.
    assertEquals("Avg Time - T1>S2,209.0,210.0", times2.get(2).substring(0, 28));
    assertEquals(800, ImageIO.read(new File(out, "Traffic/PANEL_1/Image.jpeg")).getWidth());
    // The favorite has only panels 0 and 1, so no PANEL_2 folder may appear.
    assertFalse(new File(out, "Traffic/PANEL_2").exists());
  }
}
