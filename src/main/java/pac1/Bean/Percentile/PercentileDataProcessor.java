package pac1.Bean.Percentile;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PDFNames;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.GraphName.GraphNames;

/**
 * Fills the requests given with their results; done when constructed.
 *
 * For every panel the graphs and derived formulas are read over its window packet by packet (one
 * sample per packet). Graph type 0 gives percentiles: of a graph with a percentile definition
 * (testrun.pdf) from its granule counts in pctMessage.dat (cumulative per file: the count in the
 * window is the count of the last packet up to the end less that of the last packet before the
 * start; percentile p is the upper bound of the granule where p% of the samples are reached, with
 * the graph formula applied); of other graphs and of derived formulas from their samples (nearest
 * rank). Graph type 1 gives slab counts of the samples: slab k counts the values from k to k+1,
 * with the last of MAX_SLABS slabs taking the larger values.
 */
public class PercentileDataProcessor {
  private static String className = "PercentileDataProcessor";
  public static final int MAX_SLABS = 100;
  private static final String DATE_FORMAT = "MM/dd/yy HH:mm:ss";
  private PercentileDataDTO[] arrPercentileDataDTO;

  public PercentileDataProcessor(PercentileDataDTO[] arrPercentileDataDTO) {
    this.arrPercentileDataDTO = arrPercentileDataDTO;
    for (int i = 0; arrPercentileDataDTO != null && i < arrPercentileDataDTO.length; i++) {
      try {
        if (arrPercentileDataDTO[i] != null)
          process(arrPercentileDataDTO[i]);
      } catch (Exception e) {
        Log.stackTraceLog(className, "PercentileDataProcessor", "", "", "Exception - ", e);
      }
    }
  }

  public PercentileDataDTO[] getArrPercentileDataDTO() {
    return arrPercentileDataDTO;
  }

  private static long toMillis(String time) {
    if (time == null || time.trim().isEmpty() || time.trim().equals("NA"))
      return -1;
    if (PartitionInfoUtils.isNumeric(time.trim()))
      return Long.parseLong(time.trim());
    try {
      return ExecutionDateTime.convertFormattedDateToMilliscond(time.trim(), DATE_FORMAT, null);
    } catch (Exception e) {
      return -1;
    }
  }

  private void process(PercentileDataDTO dto) {
    int testRun = dto.getTestRunNumber();
    for (PanelDataInfo panel : dto.getPanelDataInfoList()) {
      ArrayList<GraphUniqueKeyDTO> graphs = panel.getGraphUniqueKeyList() == null ? new ArrayList<GraphUniqueKeyDTO>()
          : panel.getGraphUniqueKeyList();
      ArrayList<String> formulas = panel.getDerivedExpList() == null ? new ArrayList<String>() : panel.getDerivedExpList();
      if (graphs.isEmpty() && formulas.isEmpty())
        continue;
      long start = toMillis(panel.getStartTime());
      long end = toMillis(panel.getEndTime());
      if (panel.getTestRunDataType() != null) {
        if (start < 0)
          start = toMillis(panel.getTestRunDataType().getStartDateTime());
        if (end < 0)
          end = toMillis(panel.getTestRunDataType().getEndDateTime());
      }
      String dataKey = panel.getDataKey() != null ? panel.getDataKey()
          : panel.getTestRunDataType() != null ? panel.getTestRunDataType().getHMapKey() : null;
      String uniqueKey = panel.getUniqueKeyOfPanel();

      ReportData reportData = new ReportData(testRun);
      GraphNames graphNames = reportData.createGraphNamesObj();
      if (!formulas.isEmpty()) {
        DerivedDataDTO derived = new DerivedDataDTO();
        int[] numbers = new int[formulas.size()];
        String[] names = new String[formulas.size()];
        for (int i = 0; i < numbers.length; i++) {
          numbers[i] = i;
          names[i] = "Percentile_" + i;
        }
        derived.setArrDerivedGraphNumber(numbers);
        derived.setArrDerivedGraphName(names);
        derived.setArrDerivedGraphFormula(formulas.toArray(new String[numbers.length]));
        reportData.setDerivedDataDTO(derived);
      }
      ArrayList<GraphUniqueKeyDTO> copies = new ArrayList<GraphUniqueKeyDTO>();
      for (GraphUniqueKeyDTO graph : graphs)
        if (graph != null)
          copies.add(new GraphUniqueKeyDTO(graph.getGroupId(), graph.getGraphId(), graph.getVectorName(), graphNames));
      TimeBasedTestRunData tbtrd = reportData.getReqTimeBasedTestRunData(true, start < 0 ? "NA" : start + "", end < 0 ? "NA" : end + "",
          panel.getPhaseName(), -1, 1, true, graphNames.getInterval(), panel.getDebugLevel(), "netstorm",
          copies.toArray(new GraphUniqueKeyDTO[copies.size()]), null);
      if (tbtrd == null)
        continue;
      if (dataKey == null)
        dataKey = tbtrd.getHMapKey();
      SessionDataInfo window = tbtrd.getSessionDataInfo();

      int n = 0;
      for (GraphUniqueKeyDTO graph : graphs) {
        if (graph == null)
          continue;
        GraphUniqueKeyDTO copy = copies.get(n++);
        TimeBasedDTO samples = tbtrd.getTimeBasedDTO(copy);
        double[] values = samples == null ? new double[0] : samples.getArrGraphSamplesData();
        PercentileInfo info = null;
        if (dto.getGraphType() == PercentileDataKey.PERCENTILE_DATA && window != null)
          info = getPercentileFromPctFiles(testRun, copy, window, graphNames.getInterval());
        if (info == null)
          info = getInfoOfSamples(dto.getGraphType(), values, tbtrd.getDataItemCount(), panel.getDebugLevel());
        dto.getPercentileDataMap().put(new PercentileDataKey(dto.getGraphType(), dataKey, graph, "", false, uniqueKey), info);
      }
      if (tbtrd.getDerivedDataProcessor() != null) {
        for (int i = 0; i < formulas.size(); i++) {
          DerivedGraphInfo info = tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(i);
          double[] values = info == null ? new double[0] : info.getArrDerivedSampleData();
          dto.getPercentileDataMap().put(new PercentileDataKey(dto.getGraphType(), dataKey, null, formulas.get(i), true, uniqueKey),
              getInfoOfSamples(dto.getGraphType(), values, Math.min(values.length, tbtrd.getDataItemCount()), panel.getDebugLevel()));
        }
      }
    }
  }

  /**
   * Percentiles (graph type 0) or slab counts (1) of the first count samples; NaN samples are
   * left out.
   */
  static PercentileInfo getInfoOfSamples(int graphType, double[] samples, int count, int debugLevel) {
    double[] values = new double[count];
    int size = 0;
    for (int i = 0; i < count && i < samples.length; i++)
      if (!TimeBasedDataUtils.isEmptyORNaNSample(samples[i]))
        values[size++] = samples[i];
    values = Arrays.copyOf(values, size);
    if (graphType == PercentileDataKey.SLAB_DATA)
      return new PercentileInfo(getSlabCounts(values), size);
    Arrays.sort(values);
    return new PercentileInfo(PercentileDataUtils.getPercentileData(debugLevel, values), size);
  }

  /**
   * Slab k counts the values from k (inclusive) to k+1; negative values are left out and values
   * from MAX_SLABS - 1 on are in the last slab.
   */
  static double[] getSlabCounts(double[] values) {
    int slabs = 0;
    for (double value : values)
      if (value >= 0)
        slabs = Math.max(slabs, Math.min(MAX_SLABS - 1, (int) value) + 1);
    double[] counts = new double[slabs];
    for (double value : values)
      if (value >= 0)
        counts[Math.min(MAX_SLABS - 1, (int) value)]++;
    return counts;
  }

  /**
   * Percentiles from the granule counts of the partitions of the window; null when the graph has
   * no percentile definition or no sample in the window.
   */
  private PercentileInfo getPercentileFromPctFiles(int testRun, GraphUniqueKeyDTO graph, SessionDataInfo window, int interval) {
    SessionReportData sessionReportData = new SessionReportData(testRun);
    PartitionInfoUtils utils = new PartitionInfoUtils();
    List<Long> partitions = sessionReportData.getAvailableSessionList();
    double[] granuleCounts = null;
    double minGranule = 0, width = 0;
    boolean inWindow = false;
    for (Long partition : partitions) {
      String name = partition + "";
      if (name.equals(window.getFirstSessionDataFile()))
        inWindow = true;
      if (!inWindow)
        continue;
      String partitionPath = utils.getPartitionDirPath(name, testRun);
      PctPartitionInfo pctInfo = new PctPartitionInfo(partitionPath + "/pctMessage.dat", name);
      utils.getPartitionAvailablePCTVersion(testRun, partitionPath, pctInfo);
      for (int v = 0; v < pctInfo.getArrAvailablePCTVersionList().size(); v++) {
        int version = pctInfo.getArrAvailablePCTVersionList().get(v);
        long packetSize = pctInfo.getPctPktSizeList().get(v);
        GraphNames graphNames = sessionReportData.createGraphNamesObj(testRun, name, version + "");
        if (graphNames == null || packetSize <= 0 || graphNames.getPdfNames() == null)
          continue;
        int index = graphNames.getPDFDataIndexByGraphUniqueKeyDTO(graph);
        short pdfId = graphNames.getPDFIdByGraphUniqueKeyDTO(graph);
        PDFNames.PDFInfo pdf = graphNames.getPdfNames().getPDFInfoByPDFId(pdfId);
        if (index < 0 || pdf == null || pdf.getNumGranules() <= 0 || index + pdf.getNumGranules() * 8L > packetSize)
          continue;
        if (granuleCounts == null) {
          granuleCounts = new double[pdf.getNumGranules()];
          minGranule = pdf.getMinGranule();
          width = (pdf.getMaxGranule() - pdf.getMinGranule()) / pdf.getNumGranules();
        } else if (granuleCounts.length != pdf.getNumGranules()) {
          continue;
        }
        String path = pctInfo.getPctMessageFilePath() + (version > 0 ? "." + version : "");
        addCountsOfWindow(path, (int) packetSize, index, granuleCounts, window.getStartTimeStamp(), window.getEndTimeStamp());
      }
      if (name.equals(window.getLastSessionDataFile()))
        break;
    }
    if (granuleCounts == null)
      return null;
    double total = 0;
    for (double count : granuleCounts)
      total += count;
    if (total <= 0)
      return null;
    double[] percentiles = new double[101];
    for (int p = 0; p <= 100; p++) {
      double target = Math.max(1, Math.ceil(p * total / 100.0));
      double cumulative = 0;
      int g = 0;
      for (; g < granuleCounts.length - 1; g++) {
        cumulative += granuleCounts[g];
        if (cumulative >= target)
          break;
      }
      percentiles[p] = data.getGraphDataByFormula(graph, minGranule + (g + 1) * width, interval);
    }
    return new PercentileInfo(percentiles, (long) total);
  }

  /**
   * Adds to counts the granule counts of the file within [start, end]. A packet is a run of LE
   * longs: sequence number, reserved, time (ms), then the granules of the graphs.
   */
  static void addCountsOfWindow(String path, int packetSize, int index, double[] counts, long start, long end) {
    if (!new File(path).exists())
      return;
    long[] before = new long[counts.length];
    long[] last = new long[counts.length];
    boolean any = false;
    try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
      long packets = file.length() / packetSize;
      byte[] record = new byte[packetSize];
      for (long p = 0; p < packets; p++) {
        file.seek(p * packetSize);
        file.readFully(record);
        ByteBuffer buffer = ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN);
        long time = buffer.getLong(16);
        if (time > end)
          break;
        long[] target = time < start ? before : last;
        for (int g = 0; g < counts.length; g++)
          target[g] = buffer.getLong(index + g * 8);
        if (time >= start)
          any = true;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "addCountsOfWindow", "", "", "Exception - ", e);
      return;
    }
    if (!any)
      return;
    for (int g = 0; g < counts.length; g++)
      counts[g] += Math.max(0, last[g] - before[g]);
  }
}
