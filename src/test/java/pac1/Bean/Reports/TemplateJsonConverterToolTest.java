/*
 * Writes pipe-delimited .rtpl templates under the work path's templates tree, including
 * subfolders, then runs TemplateJsonConverterTool.main and reads the JSON written to templatesJSON
 * under the template's name. A template has a header row, an info row with the owner last, a
 * report-set header, and one row per set whose last column holds the report info. A template made
 * of a single header line, with or without # comment lines, produces no JSON. Each main call
 * converts every template present, including those left by other tests.
 */
package pac1.Bean.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import pac1.Bean.Config;

public class TemplateJsonConverterToolTest {
  /**
   * Parent folders are created so templates in subfolders such as i10 or i27 can be written.
   */
  private static void write(String path, String text) throws Exception {
    File f = new File(Config.getWorkPath() + "/templates/" + path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
  }

  @Test
  public void everyRtplBecomesJsonAndAShortOneIsSkipped() throws Exception {
    // Hits lists two graphs through comma-separated ids and Scaling=2. Page Response is a
    // percentile set with Pct=50;90;99, and Ratio is a derived set whose info column is its
    // formula.
    write("i10/I10Load.rtpl", "Name|Description|Creation Date|Modified Date|Owner\n"
        + "I10Load|Load test template|12/01/26 10:00:00|12/02/26 11:00:00|alice\n"
        + "Report Description|Graph View Type|Graph Type|Granularity|X Axis|Time|Format|Min|Major|Critical|Override|Report Info\n"
        + "Hits|Normal Graph|Line|0|Elapsed|Total|NA|NA|NA|NA|0|RptGrpId=1,1:RptGraphId=1,2:RptGraphType=0,0:VecName=NA,NA:Scaling=2:\n"
        + "Page Response|Percentile Graph|Line|0|Elapsed|Total|NA|NA|NA|NA|0|RptGrpId=2:RptGraphId=3:RptGraphType=0:VecName=Tier1>Server1:Pct=50;90;99\n"
        + "Ratio|Normal Graph.Derived|Line|0|Elapsed|Total|NA|NA|NA|NA|0|{1.1.NA}/{1.2.NA}\n");
    // A template of only its header line.
    write("I10Short.rtpl", "Name|Description\n");
    TemplateJsonConverterTool.main(new String[0]);

    JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(Config.getWorkPath() + "/templatesJSON/I10Load.json").toPath())));
    assertEquals("alice", json.getString("owner"));
    JSONArray sets = json.getJSONArray("reportSetArray");
    assertEquals(3, sets.length());
    assertEquals(2, sets.getJSONObject(0).getInt("scaling"));
    // The second graph of the set takes the second id of RptGraphId=1,2.
    assertEquals(2, sets.getJSONObject(0).getJSONArray("reportSetGraphInfo").getJSONObject(1).getInt("graphId"));
    // The semicolon-separated Pct values come back joined by ", ".
    assertEquals("50, 90, 99", sets.getJSONObject(1).getString("percentileSelected"));
    assertEquals("Tier1>Server1", sets.getJSONObject(1).getJSONArray("reportSetGraphInfo").getJSONObject(0).getString("vecName"));
    JSONObject derived = sets.getJSONObject(2).getJSONArray("reportSetGraphInfo").getJSONObject(0);
    assertTrue(derived.getBoolean("derived"));
    assertEquals("{1.1.NA}/{1.2.NA}", derived.getString("parsedFormula"));
    assertFalse(new File(Config.getWorkPath() + "/templatesJSON/I10Short.json").exists());
  }

  @Test
  public void aPercentileSetWithoutPercentilesGetsTheDefaults() throws Exception {
    write("i27/I27Pct.rtpl", "Name|Description|Creation Date|Modified Date|Owner\nI27Pct|Percentiles|12/01/26 10:00:00|12/01/26 10:00:00|alice\n"
        + "Report Description|Graph View Type|Graph Type|Granularity|X Axis|Time|Format|Min|Major|Critical|Override|Report Info\n"
        + "Page Response|Percentile Graph|Line|0|Elapsed|Total|NA|NA|NA|NA|0|RptGrpId=2:RptGraphId=3:RptGraphType=0:VecName=Tier1>Server1\n");
    File out = new File(Config.getWorkPath() + "/templatesJSON/I27Pct.json");
    // Deleting the old output first means the file read below must have been written by this main
    // call.
    out.delete();
    TemplateJsonConverterTool.main(new String[0]);
    JSONObject json = new JSONObject(new String(Files.readAllBytes(out.toPath())));
    // With no Pct key, the set gets the five defaults.
    assertEquals("50, 80, 90, 95, 99", json.getJSONArray("reportSetArray").getJSONObject(0).getString("percentileSelected"));
  }

  @Test
  public void aDerivedSetNamedAfterItsFormulaKeepsTheFormula() throws Exception {
    write("i27/I27Named.rtpl", "Name|Description|Creation Date|Modified Date|Owner\nI27Named|Named|12/01/26 10:00:00|12/01/26 10:00:00|alice\n"
        + "Report Description|Graph View Type|Graph Type|Granularity|X Axis|Time|Format|Min|Major|Critical|Override|Report Info\n"
        + "{1.1.NA}|Normal Graph.Derived|Line|0|Elapsed|Total|NA|NA|NA|NA|0|{1.1.NA}\n");
    File out = new File(Config.getWorkPath() + "/templatesJSON/I27Named.json");
    out.delete();
    TemplateJsonConverterTool.main(new String[0]);
    JSONObject json = new JSONObject(new String(Files.readAllBytes(out.toPath())));
    assertEquals("{1.1.NA}", json.getJSONArray("reportSetArray").getJSONObject(0).getJSONArray("reportSetGraphInfo").getJSONObject(0).getString("parsedFormula"));
  }

  @Test
  public void aTemplateOfOnlyCommentLinesIsSkipped() throws Exception {
    write("I10Comments.rtpl", "Name|Description\n# first note\n# second note\n");
    File json = new File(Config.getWorkPath() + "/templatesJSON/I10Comments.json");
    json.delete();
    TemplateJsonConverterTool.main(new String[0]);
    assertFalse(json.exists());
  }
}
