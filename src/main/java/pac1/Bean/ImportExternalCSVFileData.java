package pac1.Bean;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.dashboard.data.tool.gdf.Graph;
import pac1.Bean.dashboard.data.tool.gdf.Group;
import pac1.Bean.dashboard.data.tool.gdf.TestRunGDF;
import pac1.Bean.dashboard.data.tool.gdf.Vector;
import pac1.Bean.dashboard.data.tool.utils.GDFDataUtils;

/**
 * Puts external data (CSV files, access logs) into a test run as the samples of one vector group
 * of an "ed_" GDF (GDFBean). Row r of the data is the sample ending in (start + r * interval, start +
 * (r + 1) * interval] of the run (start of summary.top, interval of its packets). In every GDF
 * version of every partition the group gets the imported vectors (kept vectors of an earlier import
 * stay), its data block goes past the end of the packet when it grows, and rtgMessage.dat is
 * rewritten with it. The partitions are backed up first (ImportExternalCSVDataUtils) and restored
 * when the import fails.
 */
public class ImportExternalCSVFileData
{
  private static String className = "ImportExternalCSVFileData";
  /** Column blocks of an access-log vector (ParseAccessLogFile): all requests, then by status class. */
  private static final String[] ACCESS_LOG_BLOCKS = {"", " 1xx", " 2xx", " 3xx", " 4xx", " 5xx", " Others"};
  private int testRun;

  public ImportExternalCSVFileData(int testRun)
  {
    this.testRun = testRun;
  }

  /**
   * CSV samples of one vector: info = {group name, description, vector name, graphs "name|type|description"},
   * data[row][i] the value of graph i of that list. Returns the partitions changed, null on error.
   */
  public ArrayList<Long> importCSVData(int gdfId, ArrayList info, double[][] data)
  {
    String[][] group = getGDFGroup(gdfId);
    if (group == null)
      return null;
    ArrayList<String> header = new ArrayList<String>();
    for (Object graph : (List) info.get(3))
      header.add(rptUtilsBean.split(graph.toString(), "|")[0].trim());
    ArrayList<double[]> rows = new ArrayList<double[]>();
    for (double[] row : data)
    {
      ArrayList<Double> values = new ArrayList<Double>();
      for (int g = 1; g < group.length; g++)
      {
        int column = header.indexOf(group[g][1]);
        double value = column < 0 || column >= row.length ? Double.NaN : row[column];
        values.add(value);
        if (GraphNameUtils.getDataTypeSize(group[g][4]) == 32)
          values.addAll(Arrays.asList(value, value, Double.isNaN(value) ? 0.0 : 1.0));
      }
      double[] layout = new double[values.size()];
      for (int i = 0; i < layout.length; i++)
        layout[i] = values.get(i);
      rows.add(layout);
    }
    return importGroup(group, Arrays.asList(info.get(2).toString().trim()), rows.toArray(new double[rows.size()][]),
        rows.isEmpty() ? 0 : rows.get(0).length);
  }

  /**
   * Access-log samples (ParseAccessLogFile): per vector 5 columns (requests a second, average, lowest
   * and highest response time, requests) or, extended, 43 (6 for all requests and each status
   * class, the sixth the throughput). Into the GDF ed_AccessLog or ed_AccessLogExtended, written
   * the first time.
   */
  public boolean importApacheAccessLogData(double[][] resultMatrix, ArrayList vectorList, boolean isStandard)
  {
    String gdfName = isStandard ? "ed_AccessLog" : "ed_AccessLogExtended";
    GdfDTO gdfs = new GdfDTO();
    gdfs.gdfPrefix = gdfName;
    String groupId = null;
    for (GDFData gdf : new GDFBean().getGDFData(gdfs).GdfData)
      if (gdf.gdfName.equals(gdfName))
        groupId = gdf.groupId;
    if (groupId == null)
    {
      GDFData gdf = new GDFData();
      gdf.gdfName = gdfName;
      gdf.groupName = isStandard ? "Access Log" : "Access Log Extended";
      gdf.groupDescription = "Requests and response times imported from access logs";
      gdf.groupType = "vector";
      for (int b = 0; b < (isStandard ? 1 : ACCESS_LOG_BLOCKS.length); b++)
      {
        gdf.GDFGraphData.add(graphData("Requests/Sec" + ACCESS_LOG_BLOCKS[b], "sample"));
        gdf.GDFGraphData.add(graphData("Response Time" + ACCESS_LOG_BLOCKS[b], "times"));
        if (!isStandard)
          gdf.GDFGraphData.add(graphData("Throughput (Kbps)" + ACCESS_LOG_BLOCKS[b], "sample"));
      }
      gdfs.GdfData.add(gdf);
      groupId = new GDFBean().createExternalMonitorGDF(gdfs);
    }
    String[][] group = getGDFGroup(Integer.parseInt(groupId));
    return group != null && importGroup(group, vectorList, resultMatrix, isStandard ? 5 : 43) != null;
  }

  private static GDFGraphData graphData(String name, String type)
  {
    GDFGraphData graph = new GDFGraphData();
    graph.graphName = name;
    graph.graphDataType = type;
    graph.graphDescription = name;
    return graph;
  }

  /** Group line and graph lines (split on '|') of the group in the GDFs of <work>/sys, or null. */
  private static String[][] getGDFGroup(int groupId)
  {
    ArrayList<String[]> lines = new ArrayList<String[]>();
    String[][] all = GraphNameUtils.readAllGDFS(0);
    for (int i = 0; all != null && i < all.length && lines.isEmpty(); i++)
      for (String line : all[i])
      {
        String[] fields = rptUtilsBean.split(line, "|");
        if (fields.length > 5 && fields[0].equals("Group"))
        {
          if (!lines.isEmpty())
            break;
          if (fields[2].equals(groupId + ""))
            lines.add(fields);
        }
        else if (fields.length > 5 && fields[0].equals("Graph") && !lines.isEmpty())
          lines.add(fields);
      }
    if (lines.isEmpty())
      Log.errorLog(className, "getGDFGroup", "", "", "No GDF with group id " + groupId + " in " + Config.getWorkPath() + "/sys");
    return lines.isEmpty() ? null : lines.toArray(new String[lines.size()][]);
  }

  /**
   * rows[r] holds, from vector i * stride on, the data of vector i in the order the packet keeps it
   * (graph by graph, a "times" graph as average, lowest, highest, count).
   */
  private ArrayList<Long> importGroup(String[][] group, List<String> vectors, double[][] rows, int stride)
  {
    ArrayList<Long> partitions = new SessionReportData(testRun).getAvailableSessionList();
    if (partitions.isEmpty())
    {
      Log.errorLog(className, "importGroup", "", "", "Test run " + testRun + " has no partition with data.");
      return null;
    }
    ImportExternalCSVDataUtils backup = new ImportExternalCSVDataUtils();
    if (!backup.makeImportBackUpOrRevertImport(partitions, false, testRun))
      return null;
    try
    {
      long start = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(Scenario.getTestRunStartTime(testRun)).getTime();
      for (long partition : partitions)
      {
        String dir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partition;
        for (int version : new PartitionInfoUtils().getPartitionAvailableGDFVersion(null, dir))
          importIntoVersion(dir, partition + "", version, group, vectors, rows, stride, start);
      }
      Log.debugLog(className, "importGroup", "", "", "Group " + group[0][2] + " with vectors " + vectors + " imported into test run " + testRun);
      return partitions;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "importGroup", "", "", "Import into test run " + testRun + " failed, restoring its partitions", e);
      backup.makeImportBackUpOrRevertImport(partitions, true, testRun);
      return null;
    }
  }

  private void importIntoVersion(String dir, String partition, int version, String[][] group, List<String> vectors, double[][] rows, int stride, long start) throws Exception
  {
    TestRunGDF gdf = new GDFDataUtils().getTestRunGDF(testRun, partition, version + "");
    String[] header = gdf.getGdfHeader().getHeaderLine();
    int groupId = Integer.parseInt(group[0][2]), oldSize = Integer.parseInt(header[5]), groupSize = 0;
    for (int g = 1; g < group.length; g++)
      groupSize += GraphNameUtils.getDataTypeSize(group[g][4]);

    // vectors the run has of the group (when it has the same graphs) and where their data is
    Map<String, Integer> oldIndex = new LinkedHashMap<String, Integer>();
    Group old = gdf.getArrGDFGroups().get(groupId);
    if (old != null && old.getGroupGraphMap().size() == group.length - 1)
      for (Vector vector : old.getGroupVectorMap().keySet())
        oldIndex.put(vector.getVectorName(), Integer.parseInt(vector.getVectorLine()[vector.getVectorLine().length - 1]));
    boolean relocate = !oldIndex.keySet().containsAll(vectors);
    ArrayList<String> names = new ArrayList<String>(oldIndex.keySet());
    for (String vector : vectors)
      if (!names.contains(vector))
        names.add(vector);
    Map<String, Integer> newIndex = relocate ? new LinkedHashMap<String, Integer>() : oldIndex;
    for (int i = 0; relocate && i < names.size(); i++)
      newIndex.put(names.get(i), oldSize + i * groupSize);
    int newSize = relocate ? oldSize + names.size() * groupSize : oldSize;

    String[] groupLine = group[0].clone();
    groupLine[5] = names.size() + "";
    Group newGroup = new Group(groupId, groupLine, group.length - 1, names.size());
    for (String name : names)
      newGroup.getGroupVectorMap().put(new Vector(name, new String[] {name, newIndex.get(name) + ""}, false), true);
    for (int g = 1; g < group.length; g++)
      newGroup.getGroupGraphMap().put(new Graph(Integer.parseInt(group[g][2]), group[g]), true);
    if (old == null)
      header[2] = (Integer.parseInt(header[2]) + 1) + "";
    header[5] = newSize + "";
    gdf.getArrGDFGroups().put(groupId, newGroup);
    if (!new GDFDataUtils().writeGDFFile(GraphNameUtils.getGDFFilePath(dir, version + "", null), gdf))
      throw new Exception("GDF of " + dir + " version " + version + " not written");

    File rtg = new File(dir + "/rtgMessage.dat" + (version > 0 ? "." + version : ""));
    byte[] oldData = rtg.exists() ? Files.readAllBytes(rtg.toPath()) : new byte[0];
    int packets = oldData.length / oldSize;
    ByteBuffer out = ByteBuffer.allocate(packets * newSize).order(ByteOrder.LITTLE_ENDIAN);
    for (int p = 0; p < packets; p++)
    {
      int base = p * newSize;
      out.position(base);
      out.put(oldData, p * oldSize, oldSize);
      for (Map.Entry<String, Integer> entry : oldIndex.entrySet())
        if (relocate)
          System.arraycopy(oldData, p * oldSize + entry.getValue(), out.array(), base + newIndex.get(entry.getKey()), groupSize);
      if (out.getDouble(base) != 1)
        continue; // start packet
      double interval = out.getDouble(base + 16);
      int row = (int) Math.ceil((out.getDouble(base + 40) - start) / interval) - 1;
      for (int v = 0; v < vectors.size(); v++)
      {
        int index = base + newIndex.get(vectors.get(v)), column = v * stride;
        for (int g = 1; g < group.length; g++)
        {
          boolean times = GraphNameUtils.getDataTypeSize(group[g][4]) == 32;
          double[] values = new double[times ? 4 : 1];
          for (int k = 0; k < values.length; k++)
            values[k] = row >= 0 && row < rows.length ? rows[row][column + k] : Double.NaN;
          column += values.length;
          if (times && !(values[3] > 0))
            values = new double[] {Double.NaN, Double.NaN, Double.NaN, 0};
          for (double value : values)
          {
            out.putDouble(index, value);
            index += 8;
          }
        }
      }
    }
    Files.write(rtg.toPath(), out.array());
  }
}
