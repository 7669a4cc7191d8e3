/*
 * Imports two access logs and one missing path into a fixture run. It then reads back the samples
 * written to the first partition's message file by group, graph and vector. These check the
 * per-minute aggregation for all URLs and for URLs matching *store*. The helper value is also used
 * by the CSV import test.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;

public class ImportAccessLogUtilsTest {
  private static final int TR = 13100;

  @After
  public void cleanUp() {
    TestRunFixture.deleteTestRun(TR);
    // Removes the group definition file that the import creates, so the next import does not find
    // the group already there.
    new File(GDFBean.getGDFPath("ed_AccessLog")).delete();
  }

  /** Value of graph (group, graph, vector) in data packet `packet` of the first partition. */
  static double value(int testRun, long day, int groupId, int graphId, String vector, int packet, int offset) {
    String partition = TestRunFixture.partitionName(day);
    // The graph's data index comes from the partition's graph names; the packet is then read at
    // that index plus offset, where offset 16 reaches 5.0, the largest time of minute 1 below.
    GraphNames names = new PartitionInfoUtils().createGraphNamesObj(testRun, partition, "0");
    GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(groupId, graphId, vector, names);
    names.updateRTGGraphIndexFormulaAndType(key);
    return PartitionInfoUtils.getPacketHeaderValue(TestRunFixture.testRunPath(testRun) + "/" + partition + "/rtgMessage.dat",
        names.getSizeOfMsgData(), packet, key.getGraphDataIndex() + offset);
  }

  @Test
  public void importsLogLinesAsSamplesOfTheRun() throws Exception {
    long day = TestRunFixture.dayStart(1);
    TestRunFixture.createTestRun(TR, day);
    File dir = Files.createTempDirectory("ial").toFile();
    // The last field is the response time in unit mis, as 1000 reads as 1 s in the asserts; three
    // lines fall in minute 1 and /store/item in minute 2.
    String line = "10.0.0.1 - - [16/Dec/2026:10:%s +0000] \"GET %s HTTP/1.1\" 200 512 %d\n";
    Files.write(new File(dir, "a.log").toPath(), (String.format(line, "00:10", "/store/cart", 1000) + String.format(line, "00:40", "/index.html", 3000)
        + String.format(line, "01:30", "/store/item", 2000)).getBytes());
    Files.write(new File(dir, "b.log").toPath(), String.format(line, "00:50", "/index.html", 5000).getBytes());

    ImportAccessLogUtils tool = new ImportAccessLogUtils();
    tool.parseOption(new String[] {"--log_file", dir + "/a.log", "--log_file", dir + "/b.log", "--log_file", dir + "/none.log",
        "--fields", "req_line=5,code=6,res_size=7,res_time=8,date_time=4", "--unit", "mis", "--log_date_time_format", "dd/MMM/yyyy:HH:mm:ss",
        "--aggregate_all_url", "1,AllURL", "--specific_url", "*store*,store", "--test_run_number", TR + "",
        "--test_start_time", TestRunFixture.format(day, "MM/dd/yyyy HH:mm:ss"), "--test_end_time", TestRunFixture.format(day + 600000, "MM/dd/yyyy HH:mm:ss"),
        "--test_date_time_format", "MM/dd/yyyy HH:mm:ss", "--interval", "60000"});
    // doProcess returns one String[] status per --log_file; here the missing file's entry is at
    // index 0.
    ArrayList files = tool.doProcess();
    assertEquals(3, files.size());
    assertEquals("ERROR File not found in the given path " + dir + "/none.log", ((String[]) files.get(0))[1]);

    GdfDTO gdfs = new GdfDTO();
    gdfs.gdfPrefix = "ed_AccessLog";
    int group = Integer.parseInt(new GDFBean().getGDFData(gdfs).GdfData.get(0).groupId);
    String all = "AccessLog>localhost>Apache>AllURL", store = "AccessLog>localhost>Apache>store";
    // minute 1: 1 s, 3 s and 5 s; minute 2: 2 s
    assertEquals(3 / 60.0, value(TR, day, group, 1, all, 1, 0), 1e-9);
    // Graph 2 averages the three times: (1 + 3 + 5) / 3 = 3 s.
    assertEquals(3.0, value(TR, day, group, 2, all, 1, 0), 1e-9);
    assertEquals(5.0, value(TR, day, group, 2, all, 1, 16), 1e-9);
    // In minute 2 (packet 2) only /store/item matches *store*.
    assertEquals(2.0, value(TR, day, group, 2, store, 2, 0), 1e-9);
    // Packet 3 has no sample and reads NaN; with delta 0, JUnit treats NaN as equal to NaN.
    assertEquals(Double.NaN, value(TR, day, group, 2, store, 3, 0), 0);
    // the run's own graphs keep their samples
    assertEquals(5.0, value(TR, day, 10001, 1, "NA", 6, 0), 0);
  }
}
