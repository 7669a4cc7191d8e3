/*
 * Runs the CSV import utility against fixture runs and reads back the imported samples with
 * ImportAccessLogUtilsTest.value. Each test writes a temporary CSV with Date, Time and metric
 * columns and passes command-line style arguments. It then checks the per-file status list
 * arrImportFileStatus, the error buffer or the sample values of each minute's packet.
 * arrImportFileStatus is static and shared, so tests clear it before they read it. After each test
 * the run and the created group definition are removed.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class ImportCSVDataUtilityTest {
  private static final int TR = 13101;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
    new File(GDFBean.getGDFPath("ed_HostStats")).delete();
  }

  /** A file of one CPU sample a minute over minutes from to to - 1 of the day, valued by its minute. */
  private static File minuteFile(long day, int from, int to) throws Exception {
    File csv = File.createTempFile("host1", ".csv");
    StringBuilder lines = new StringBuilder("Date,Time,CPU\n");
    for (int m = from; m < to; m++)
      lines.append(TestRunFixture.format(day + m * 60000L, "yyyy-MM-dd,HH:mm:ss")).append(',').append(m).append('\n');
    Files.write(csv.toPath(), lines.toString().getBytes());
    return csv;
  }

  /** The arguments that import csv as group HostStats of the 10-minute run from day, then more. */
  private static String[] args(long day, File csv, String... more) {
    // -s and -e span 600000 ms, the 10 minutes of the run; the extra options go after the fixed
    // ones, so a test can add -z, -d or -o.
    String[] args = {"-n", TR + "", "-s", TestRunFixture.format(day, "MM/dd/yy:HH:mm:ss"), "-e", TestRunFixture.format(day + 600000, "MM/dd/yy:HH:mm:ss"),
        "-f", csv.getPath(), "-D", "yyyy-MM-dd HH:mm:ss", "-g", "HostStats", "-a", "Host statistics", "-v", "host1", "-i", "60"};
    return java.util.stream.Stream.concat(Arrays.stream(args), Arrays.stream(more)).toArray(String[]::new);
  }

  /**
   * Takes the group id from the first entry of the ed_HostStats group definition, so it has a
   * value only after an import has created that group.
   */
  private static int groupId() {
    GdfDTO gdfs = new GdfDTO();
    gdfs.gdfPrefix = "ed_HostStats";
    return Integer.parseInt(new GDFBean().getGDFData(gdfs).GdfData.get(0).groupId);
  }

  @Test
  public void importsCsvColumnsAsGraphsOfAGroup() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    File csv = File.createTempFile("host1", ".csv");
    // Minute 0 has CPU 10. Minute 1 has two rows: CPU 20 and 40 average to 30, and Memory 510 and
    // 530 average to 520.
    Files.write(csv.toPath(), "Date,Time,CPU,Memory\n2026-12-16,10:00:00,10,500\n2026-12-16,10:01:00,20,510\n2026-12-16,10:01:30,40,530\n".getBytes());
    // The status list is static, so entries from earlier tests are cleared first.
    ImportCSVDataUtility.arrImportFileStatus.clear();
    StringBuilder error = new StringBuilder();
    String start = TestRunFixture.format(day, "MM/dd/yy:HH:mm:ss"), end = TestRunFixture.format(day + 600000, "MM/dd/yy:HH:mm:ss");
    // The second -f names a file that does not exist; the import still returns true and records
    // that failure as the file's own status.
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(new String[] {"-n", TR + "", "-s", start, "-e", end,
        "-f", csv.getPath(), "-f", csv.getPath() + ".none", "-D", "yyyy-MM-dd HH:mm:ss", "-g", "HostStats", "-a", "Host statistics", "-v", "host1",
        "-i", "60"}, error));
    assertEquals("File processed successfully", ((String[]) ImportCSVDataUtility.arrImportFileStatus.get(0))[1]);
    assertEquals("ERROR File " + csv.getPath() + ".none does not exist.", ((String[]) ImportCSVDataUtility.arrImportFileStatus.get(1))[1]);

    GdfDTO gdfs = new GdfDTO();
    gdfs.gdfPrefix = "ed_HostStats";
    int group = Integer.parseInt(new GDFBean().getGDFData(gdfs).GdfData.get(0).groupId);
    // Packet 1 holds minute 0 and packet 2 holds minute 1.
    assertEquals(10.0, ImportAccessLogUtilsTest.value(TR, day, group, 1, "host1", 1, 0), 0);
    assertEquals(30.0, ImportAccessLogUtilsTest.value(TR, day, group, 1, "host1", 2, 0), 0);
    assertEquals(520.0, ImportAccessLogUtilsTest.value(TR, day, group, 2, "host1", 2, 0), 0);
    // No row falls in minute 2, so packet 3 reads NaN.
    assertEquals(Double.NaN, ImportAccessLogUtilsTest.value(TR, day, group, 2, "host1", 3, 0), 0);
    csv.delete();
  }

  @Test
  public void readsAnOffsetFileOnlyOverTheLengthOfTheRun() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    // the host's clock is 5 minutes ahead of the 10-minute run, and its file goes on 10 minutes after the run
    File csv = minuteFile(day, 5, 25);
    ImportCSVDataUtility.arrImportFileStatus.clear();
    StringBuilder error = new StringBuilder();
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(args(day, csv, "-z", "3:ahead:0:05:00"), error));
    assertEquals("File processed successfully", ((String[]) ImportCSVDataUtility.arrImportFileStatus.get(0))[1]);

    int group = groupId();
    assertEquals(5.0, ImportAccessLogUtilsTest.value(TR, day, group, 1, "host1", 1, 0), 0);
    // Packet 10, the run's last minute, holds file minute 14 (14 - 5 = 9); packet 11 lies past the
    // run and stays NaN.
    assertEquals(14.0, ImportAccessLogUtilsTest.value(TR, day, group, 1, "host1", 10, 0), 0);
    assertEquals(Double.NaN, ImportAccessLogUtilsTest.value(TR, day, group, 1, "host1", 11, 0), 0);
    csv.delete();
  }

  @Test
  public void readsAGivenDurationInTheSameZoneFromTheStartOfTheRun() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    // the file starts 5 minutes before the run; 5 minutes of the run are imported
    File csv = minuteFile(day, -5, 10);
    StringBuilder error = new StringBuilder();
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(args(day, csv, "-z", "2:same", "-d", "2:spec_time:00:05:00"), error));
    // as with the whole data, the first sample is the interval before the run
    assertEquals(-1.0, ImportAccessLogUtilsTest.value(TR, day, groupId(), 1, "host1", 1, 0), 0);
    // Packets count from the minute before the run, so packet 6 holds minute 4, the last minute
    // within the 5-minute duration.
    assertEquals(4.0, ImportAccessLogUtilsTest.value(TR, day, groupId(), 1, "host1", 6, 0), 0);
    csv.delete();
  }

  @Test
  public void importsAPercentageWithDecimalsAndRejectsOneAbove100() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    File csv = minuteFile(day, 0, 10);
    StringBuilder error = new StringBuilder();
    // -d 1:pct:50.5 limits the import to 50.5% of the run: 0.505 × 600 s = 303 s.
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(args(day, csv, "-d", "1:pct:50.5"), error));
    // 50.5% of the 10-minute run ends 3 seconds into the sixth minute
    assertEquals(5.0, ImportAccessLogUtilsTest.value(TR, day, groupId(), 1, "host1", 6, 0), 0);

    error = new StringBuilder();
    // 150 is above 100, so the call returns false and writes the message into the buffer.
    assertFalse(new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(args(day, csv, "-d", "1:pct:150"), error));
    assertEquals("Percentage cannot be more than 100", error.toString());
    csv.delete();
  }

  @Test
  public void keepsAnExistingGroupWhenOverridingIsOff() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    File csv = minuteFile(day, 0, 1);
    // -o false turns overriding off, and the same arguments are used for both imports.
    String[] args = args(day, csv, "-o", "false");
    StringBuilder error = new StringBuilder();
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(args, error));
    // The second import fails because the group created by the first one already exists.
    assertFalse(new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(args, error));
    assertEquals("This Group already exist. Please enter different Group name.", error.toString());
    csv.delete();
  }

  @Test
  public void importsARunThatEndsAtNoon() throws Exception {
    // Eleven hours after dayStart(1); with the 3600000 ms run below, the run ends twelve hours
    // after it, at noon.
    long day = TestRunFixture.dayStart(1) + 11 * 3600000L;
    TestRunFixture.createTestRun(TR, day);
    File csv = File.createTempFile("host1", ".csv");
    Files.write(csv.toPath(), ("Date,Time,CPU\n" + TestRunFixture.format(day, "yyyy-MM-dd,HH:mm:ss") + ",10\n").getBytes());
    ImportCSVDataUtility.arrImportFileStatus.clear();
    StringBuilder error = new StringBuilder();
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(new String[] {"-n", TR + "",
        "-s", TestRunFixture.format(day, "MM/dd/yy:HH:mm:ss"), "-e", TestRunFixture.format(day + 3600000, "MM/dd/yy:HH:mm:ss"), "-f", csv.getPath(),
        "-D", "yyyy-MM-dd HH:mm:ss", "-g", "HostStats", "-a", "Host statistics", "-v", "host1", "-i", "60"}, error));
    assertEquals("File processed successfully", ((String[]) ImportCSVDataUtility.arrImportFileStatus.get(0))[1]);
    csv.delete();
  }

  @Test
  public void importsFilesWithPartlySharedGraphsUnderTheirOwnGraphs() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    File a = File.createTempFile("host1", ".csv"), b = File.createTempFile("host1", ".csv");
    Files.write(a.toPath(), ("Date,Time,CPU,Memory\n" + TestRunFixture.format(day, "yyyy-MM-dd,HH:mm:ss") + ",10,500\n").getBytes());
    Files.write(b.toPath(), ("Date,Time,CPU,Disk\n" + TestRunFixture.format(day, "yyyy-MM-dd,HH:mm:ss") + ",20,900\n").getBytes());
    StringBuilder error = new StringBuilder();
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(new String[] {"-n", TR + "",
        "-s", TestRunFixture.format(day, "MM/dd/yy:HH:mm:ss"), "-e", TestRunFixture.format(day + 600000, "MM/dd/yy:HH:mm:ss"), "-f", a.getPath(),
        "-f", b.getPath(), "-D", "yyyy-MM-dd HH:mm:ss", "-g", "HostStats", "-a", "Host statistics", "-v", "host1", "-i", "60"}, error));

    GdfDTO gdfs = new GdfDTO();
    gdfs.gdfPrefix = "ed_HostStats";
    GDFData gdf = new GDFBean().getGDFData(gdfs).GdfData.get(0);
    // Graph ids are 1-based positions in GDFGraphData. CPU is skipped because both files write it.
    // Each other graph must read 500 (Memory, from a) or 900 (Disk, from b) in packet 1.
    for (int graph = 1; graph <= gdf.GDFGraphData.size(); graph++) {
      String name = gdf.GDFGraphData.get(graph - 1).graphName;
      if (!name.equals("CPU"))
        assertEquals(name, name.equals("Memory") ? 500.0 : 900.0,
            ImportAccessLogUtilsTest.value(TR, day, Integer.parseInt(gdf.groupId), graph, "host1", 1, 0), 0);
    }
    a.delete();
    b.delete();
  }

  @Test
  public void reportsTheFailureOfAnImportIntoARunThatDoesNotExist() throws Exception {
    File csv = File.createTempFile("host1", ".csv");
    Files.write(csv.toPath(), "Date,Time,CPU\n2026-12-16,10:00:00,10\n2026-12-16,10:01:00,20\n".getBytes());
    ImportCSVDataUtility.arrImportFileStatus.clear();
    StringBuilder error = new StringBuilder();
    // The times are literals and run TR is not created here; the call still returns true, and the
    // failure shows only in the status list.
    assertTrue(error.toString(), new ImportCSVDataUtility().parseArgumentAndProcessCSVToImport(new String[] {"-n", TR + "", "-s", "12/16/26:10:00:00",
        "-e", "12/16/26:10:10:00", "-f", csv.getPath(), "-D", "yyyy-MM-dd HH:mm:ss", "-g", "HostStats", "-a", "Host statistics", "-v", "host1", "-i", "60"}, error));
    // run TR is not created: nothing is imported
    assertEquals("ERROR File may not processed. Date and time of file may not be correct.", ((String[]) ImportCSVDataUtility.arrImportFileStatus.get(0))[1]);
    csv.delete();
  }
}
