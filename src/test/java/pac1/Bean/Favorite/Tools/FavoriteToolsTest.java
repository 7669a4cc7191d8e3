/*
 * Converts EGP profile text into favorites and favorites into JSON, using the command-line
 * converters and the FavoriteUtils serializer. Profiles go under webapps/profiles/<folder>.
 * FavoriteConverter writes .fav files under the new favorite path, and FavoriteJsonConverter
 * writes .json files under the JSON favorite path in the same relative folder. Some tests skip the
 * profile step and write the .fav directly with writeFavoriteDTO before running the JSON
 * converter. The viewer test reads its results from static fields of FavoriteViewer.
 */
package pac1.Bean.Favorite.Tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pac1.Bean.Config;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.MergeNodeInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.Utils.FavoriteUtils;

public class FavoriteToolsTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Header lines are key=value pairs, then one line per panel or merge group with bar-separated
   * fields. In the last field, the comma lists of group id, graph id, type and vector line up by
   * position. For example, "Hits and Pages" holds group 1 graph 1 and group 1 graph 2.
   */
  private static final String EGP = "UPDATED_BY=alice\nFAVORITE_DESC=Load overview\nNUMBER_OF_PANELS=2\n"
      + "PANEL|Last_10_Minutes|0|Hits and Pages|2|RptGrpId=1,1:RptGraphId=1,2:RptGraphType=0,0:VecName=NA,NA\n"
      + "PANEL|Last_10_Minutes|0|Response|1|RptGrpId=2:RptGraphId=3:RptGraphType=0:VecName=Tier1>Server1\n"
      + "MERGE_GROUP|Traffic|Traffic graphs|11|2|RptGrpId=1,1:RptGraphId=1,2:RptGraphType=0,0:VecName=NA,NA\n";

  private File writeEgp(String folder, String text) throws Exception {
    File egp = new File(Config.getWorkPath() + "/webapps/profiles/" + folder + "/Load.egp");
    egp.getParentFile().mkdirs();
    Files.write(egp.toPath(), text.getBytes());
    return egp;
  }

  @Test
  public void egpProfileBecomesFavoriteAndAnExistingFavoriteIsKept() throws Exception {
    writeEgp("i10conv", EGP);
    // main takes no arguments and finds the profile by scanning the profiles directory.
    FavoriteConverter.main(new String[0]);
    String fav = FavoriteUtils.getNewFavoritePath() + "/i10conv/Load.fav";
    FavoriteDTO dto = FavoriteUtils.deSerializeFavorite(fav, (byte) 0, (byte) 0);
    assertEquals("alice", dto.getCommonInfo().getUserName());
    PanelInfo[] panels = dto.getArrPanelInfo();
    assertEquals("Hits and Pages", panels[0].getPanelCaption());
    assertEquals(2, panels[0].getArrPanelGraphInfo().length);
    assertEquals("Tier1>Server1", panels[1].getArrPanelGraphInfo()[0].getNormalGraphInfo().getGraphUniqueKeyDTO(null).getVectorName());
    assertEquals("Traffic", dto.getArrMergeInfo()[0].getMergeGroupName());

    // The profile is written again with a different user. Reading back alice shows that the
    // converter leaves an existing .fav in place.
    writeEgp("i10conv", EGP.replace("alice", "bob"));
    FavoriteConverter.main(new String[0]);
    assertEquals("alice", FavoriteUtils.deSerializeFavorite(fav, (byte) 0, (byte) 0).getCommonInfo().getUserName());
  }

  @Test
  public void egpWhoseNameHasADotBecomesFavorite() throws Exception {
    File egp = writeEgp("i25dot", EGP);
    // With two dots in the name, only the final .egp is dropped, so the favorite is named Load.v2.
    egp.renameTo(new File(egp.getParent(), "Load.v2.egp"));
    File fav = new File(FavoriteUtils.getNewFavoritePath() + "/i25dot/Load.v2.fav");
    // The output is deleted first, so a .fav from an earlier run cannot pass the test.
    fav.delete();
    FavoriteConverter.main(new String[0]);
    FavoriteDTO dto = FavoriteUtils.deSerializeFavorite(fav.getPath(), (byte) 0, (byte) 0);
    assertEquals("alice", dto.getCommonInfo().getUserName());
    assertEquals("Load.v2", dto.getFavoriteName());
  }

  @Test
  public void favoriteBecomesJson() throws Exception {
    File egp = tmp.newFile("Load.egp");
    Files.write(egp.toPath(), EGP.getBytes());
    File fav = new File(FavoriteUtils.getNewFavoritePath() + "/i10json/Load.fav");
    fav.getParentFile().mkdirs();
    FavoriteUtils.writeFavoriteDTO(FavoriteUtils.createFavoriteDTOFromEGP((byte) 0, egp.getPath()), fav.getPath(), (byte) 0, (byte) 0);
    FavoriteJsonConverter.main(new String[0]);
    JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(FavoriteUtils.getJSONFavoritePath() + "/i10json/Load.json").toPath())));
    assertEquals("i10json", json.getString("FavRelPath"));
    JSONArray panels = json.getJSONArray("PANEL");
    assertEquals("Response", panels.getJSONObject(1).getString("PanelCaption"));
    JSONArray graphs = panels.getJSONObject(0).getJSONArray("Graphs");
    assertArrayEquals(new int[] {1, 2}, new int[] {graphs.getJSONObject(0).getInt("GraphId"), graphs.getJSONObject(1).getInt("GraphId")});
    // Both graphs of the Traffic merge group end up as a single entry in hmReports.
    assertEquals(1, json.getJSONObject("customMetricsInfo").getJSONObject("hmDerMergeInfo").getJSONObject("Merged Metrics")
        .getJSONObject("hmReportGroups").getJSONObject("Traffic").getJSONObject("hmReports").length());
  }

  @Test
  public void derivedReportOfAMergeGroupStaysApartFromTheMergedOne() throws Exception {
    File egp = tmp.newFile("Mixed.egp");
    // The DERIVED_GRAPH line makes a second merge info, which groups[1] reads below.
    Files.write(egp.toPath(), (EGP + "DERIVED_GRAPH|Traffic|11|Traffic graphs|Hits per page|250002|Hits per page|{1.1}/{1.2}\n").getBytes());
    FavoriteDTO dto = FavoriteUtils.createFavoriteDTOFromEGP((byte) 0, egp.getPath());
    MergeInfo[] groups = dto.getArrMergeInfo();
    // The derived node is moved into the first group and the second group is dropped, so one group
    // holds a merged graph and a derived one.
    groups[0].setArrMergeNodeInfo(new MergeNodeInfo[] {groups[0].getArrMergeNodeInfo()[0], groups[1].getArrMergeNodeInfo()[0]});
    dto.setArrMergeInfo(new MergeInfo[] {groups[0]});
    File fav = new File(FavoriteUtils.getNewFavoritePath() + "/i25mix/Mixed.fav");
    fav.getParentFile().mkdirs();
    FavoriteUtils.writeFavoriteDTO(dto, fav.getPath(), (byte) 0, (byte) 0);
    FavoriteJsonConverter.main(new String[0]);
    JSONObject reports = new JSONObject(new String(Files.readAllBytes(new File(FavoriteUtils.getJSONFavoritePath() + "/i25mix/Mixed.json").toPath())))
        .getJSONObject("customMetricsInfo").getJSONObject("hmDerMergeInfo").getJSONObject("Merged Metrics")
        .getJSONObject("hmReportGroups").getJSONObject("Traffic").getJSONObject("hmReports");
    // The merged graph appears under the key Fusion_Node, while the derived one keeps its own name
    // and is flagged isDerived.
    assertEquals(false, reports.getJSONObject("Fusion_Node").getBoolean("isDerived"));
    assertEquals(true, reports.getJSONObject("Hits per page").getBoolean("isDerived"));
  }

  @Test
  public void viewerShowsEachGraphOfAMergeGroup() throws Exception {
    File egp = tmp.newFile("Load.egp");
    Files.write(egp.toPath(), EGP.getBytes());
    File fav = new File(tmp.getRoot(), "View.fav");
    FavoriteUtils.writeFavoriteDTO(FavoriteUtils.createFavoriteDTOFromEGP((byte) 0, egp.getPath()), fav.getPath(), (byte) 0, (byte) 0);
    // The viewer leaves its text in the static fields favSummary and mergeInfoStr, which are read
    // after the call.
    FavoriteViewer.writeFavFileToText(fav.getPath());
    assertTrue(FavoriteViewer.favSummary.contains("Hits and Pages | 2 |GrpID= 1 :GrphID= 1 :VecName=NA :"));
    assertTrue(FavoriteViewer.favSummary.contains("Hits and Pages | 2 |GrpID= 1 :GrphID= 2 :VecName=NA :"));
    assertTrue(FavoriteViewer.mergeInfoStr.contains("| Traffic | Traffic graphs | 11 | 2 |GrpID= 1 :GrphID= 1 :"));
    assertTrue(FavoriteViewer.mergeInfoStr.contains(" ; 2 |GrpID= 1 :GrphID= 2 :"));
  }
}
