/*
 * Runs the FlowmapCSVToFlowmapJSON command line on CSV files in a temporary folder and parses the
 * JSON array it writes next to each input, named after the CSV with a .json extension. It covers
 * several users, a single user and an input file that does not exist.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlowmapCSVToFlowmapJSONTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void usersFlowmapsWrittenAsJsonBesideTheCsv() throws Exception {
    File csv = tmp.newFile("flowmap.csv");
    // After a header row, each row gives the user, comma lists of fm, sfm and rfm flowmaps, and a
    // default. A dash stands for none.
    Files.write(csv.toPath(), "user|fm|sfm|rfm|default\nalice|FM_A,FM_B|SFM_1|-|FM_A\nbob|FM_C|-|RFM_1,RFM_2|-\n".getBytes());
    // The second argument lists data centers. The test expects SCS,PKY,SCS to come out as
    // "PKY,SCS", with the duplicate dropped and the names in alphabetical order.
    FlowmapCSVToFlowmapJSON.main(new String[] {csv.getPath(), "SCS,PKY,SCS"});
    JSONArray users = new JSONArray(new String(Files.readAllBytes(new File(tmp.getRoot(), "flowmap.json").toPath())));
    assertEquals(2, users.length());
    JSONObject alice = users.getJSONObject(0).getJSONArray("dcs").getJSONObject(0);
    assertEquals("PKY,SCS", alice.getString("dcName"));
    assertEquals("[\"FM_A\",\"FM_B\"]", alice.getJSONObject("flowMapInfo").getJSONArray("fmList").toString());
    assertEquals("FM_A", alice.getJSONObject("flowMapInfo").getString("defaultFM"));
    JSONObject bob = users.getJSONObject(1).getJSONArray("dcs").getJSONObject(0).getJSONObject("flowMapInfo");
    // Bob's "-" in the sfm column becomes an empty list, not a list holding a dash.
    assertEquals(0, bob.getJSONArray("sfmList").length());
    assertEquals("[\"RFM_1\",\"RFM_2\"]", bob.getJSONArray("rfmList").toString());

    // main is expected to return without throwing when the CSV is missing, and to write no JSON.
    FlowmapCSVToFlowmapJSON.main(new String[] {new File(tmp.getRoot(), "missing.csv").getPath(), "PKY"});
    assertFalse(new File(tmp.getRoot(), "missing.json").exists());
  }

  @Test
  public void singleUsersFlowmapIsWritten() throws Exception {
    File csv = tmp.newFile("one.csv");
    Files.write(csv.toPath(), "user|fm|sfm|rfm|default\nalice|FM_A|-|-|FM_A\n".getBytes());
    FlowmapCSVToFlowmapJSON.main(new String[] {csv.getPath(), "PKY"});
    // A file with one data row still gives an array with one user.
    assertEquals(1, new JSONArray(new String(Files.readAllBytes(new File(tmp.getRoot(), "one.json").toPath()))).length());
  }
}
