package pac1.Bean;

import java.io.File;
import java.io.PrintWriter;

import pac1.Bean.GraphName.GraphNameUtils;

/**
 * GDFs of groups not bound to a test run (external data, "ed_" GDFs): one file
 * <work>/sys/<gdfName>.gdf each, where GraphNameUtils.readAllGDFS finds them with the system GDFs.
 */
public class GDFBean
{
  private static String className = "GDFBean";

  static String getGDFPath(String gdfName)
  {
    return Config.getWorkPath() + "/sys/" + gdfName + ".gdf";
  }

  /**
   * The GDFs whose name starts with the prefix of the input, one GDFData (with its graphs) per
   * group line.
   */
  public GdfDTO getGDFData(GdfDTO gdfDTO)
  {
    GdfDTO result = new GdfDTO();
    result.gdfPrefix = gdfDTO.gdfPrefix;
    File[] files = new File(Config.getWorkPath() + "/sys").listFiles((d, name) -> name.startsWith(gdfDTO.gdfPrefix) && name.endsWith(".gdf"));
    for (int i = 0; files != null && i < files.length; i++)
    {
      String[][] gdf = GraphNameUtils.readGDFFile(files[i].getPath());
      GDFData group = null;
      for (int j = 0; gdf != null && j < gdf[0].length; j++)
      {
        String[] fields = rptUtilsBean.split(gdf[0][j], "|");
        if (fields.length > 8 && fields[0].equals("Group"))
        {
          group = new GDFData();
          group.gdfName = files[i].getName().substring(0, files[i].getName().length() - 4);
          group.groupName = fields[1];
          group.groupId = fields[2];
          group.groupType = fields[3];
          group.graphCount = fields[4];
          group.groupDescription = fields[8];
          result.GdfData.add(group);
        }
        else if (fields.length > 8 && fields[0].equals("Graph") && group != null)
        {
          GDFGraphData graph = new GDFGraphData();
          graph.graphName = fields[1];
          graph.graphDataType = fields[4];
          graph.graphDescription = fields[8];
          group.GDFGraphData.add(graph);
        }
      }
    }
    Log.debugLog(className, "getGDFData", "", "", "GDF groups with prefix " + gdfDTO.gdfPrefix + " = " + result.GdfData.size());
    return result;
  }

  /**
   * Writes the GDF of each group of the input under a new group id (one above the highest of all
   * GDFs in <work>/sys, at least 20001) and returns the id of the first, or "-1" on error.
   */
  public String createExternalMonitorGDF(GdfDTO gdfDTO)
  {
    try
    {
      int groupId = 20000;
      String[][] all = GraphNameUtils.readAllGDFS(0);
      for (int i = 0; all != null && i < all.length; i++)
        for (String line : all[i])
          if (line.startsWith("Group|"))
            groupId = Math.max(groupId, Integer.parseInt(rptUtilsBean.split(line, "|")[2]));
      String firstId = null;
      for (GDFData group : gdfDTO.GdfData)
      {
        groupId++;
        new File(Config.getWorkPath() + "/sys").mkdirs();
        int size = 112;
        StringBuilder graphs = new StringBuilder();
        for (int j = 0; j < group.GDFGraphData.size(); j++)
        {
          GDFGraphData graph = group.GDFGraphData.get(j);
          size += GraphNameUtils.getDataTypeSize(graph.graphDataType);
          graphs.append("Graph|" + graph.graphName + "|" + (j + 1) + "|" + group.groupType + "|" + graph.graphDataType + "|-1|NA|0|"
              + graph.graphDescription + "|-1|-1|NA|A|NA\n");
        }
        try (PrintWriter out = new PrintWriter(getGDFPath(group.gdfName)))
        {
          out.print("Info|5.1|1|112|-1|" + size + "|10000|NA\n\nGroup|" + group.groupName + "|" + groupId + "|" + group.groupType + "|"
              + group.GDFGraphData.size() + "|0|NA|" + group.groupName + "|" + group.groupDescription + "\n" + graphs);
        }
        Log.debugLog(className, "createExternalMonitorGDF", "", "", "Created GDF " + group.gdfName + " with group id " + groupId);
        if (firstId == null)
          firstId = groupId + "";
      }
      return firstId == null ? "-1" : firstId;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createExternalMonitorGDF", "", "", "Exception - ", e);
      return "-1";
    }
  }
}
