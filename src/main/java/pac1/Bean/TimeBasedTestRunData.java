/*
 * Builds view-by samples for a set of graphs from a stream of data packets and answers statistics
 * over them. Each graph key maps to its own TimeBasedDTO, kept in insertion order.
 * putTimeBasedTestRunData feeds every graph with a non-negative data index one raw sample. After
 * avgCount packets, completeSample stamps the shared timestamp array, closes each graph's pending
 * sample at dataItemCount, lets the derived processor compute its samples and, when a message
 * generator is set, passes it the new index. All graphs share arrTimeStamp and dataItemCount, so
 * every graph's arrays are grown together with the timestamp array.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.GraphName.GraphNames;

/**
 * Samples of a set of graphs over a time window at a view-by granularity. Every avgCount raw
 * packets (view-by / packet interval) make one sample: the count-weighted average of the raw
 * values, the total count, min and max. Derived graphs get their sample when a sample completes.
 */
public class TimeBasedTestRunData implements Serializable {
  private static final long serialVersionUID = 7003617063779016546L;
  private static String className = "TimeBasedTestRunData";
  private TestRunData testRunData;
  private String hMapKey;
  private TestRunDataType testRunDataTypeObj;
  /**
   * Transient, so it is null after deserialization until setGraphNamesObj is called; while null,
   * addAndActivateNewGraphDTO adds graphs without updating their index, formula and type.
   */
  private transient GraphNames graphNamesObj = null;
  private SessionDataInfo sessionDataInfo = null;
  /**
   * Insertion order fixes the order of getArrGraphUniqueKeyDTO, of the per-packet loop and of the
   * log output.
   */
  private LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmGraphData = new LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO>();
  private DerivedDataProcessor derivedDataProcessor = new DerivedDataProcessor();
  private transient RtgMsgGenerator rtgMsgGenerator = null;
  /**
   * Its length is the shared capacity that every graph's arrays are kept at or above; only the
   * first dataItemCount entries are completed samples.
   */
  public long[] arrTimeStamp = new long[0];
  private int dataItemCount = 0;
  private int granularity = -1;
  private int interval = 0;
  /**
   * avgCount is the number of packets per sample, and avgCounter is the number of packets received
   * toward the sample in progress.
   */
  private int avgCount = 1;
  private int avgCounter = 0;
  /**
   * Timestamp of the latest packet; it becomes the timestamp of the sample that packet completes.
   */
  private double absTimeStamp = 0;
  private double activePartition = 0;
  private String activeParitionName = null;
  private int currentPartitionGDFVersion = 0;

  public TimeBasedTestRunData(TestRunData testRunData, String hMapKey, TestRunDataType testRunDataTypeObj) {
    this.testRunData = testRunData;
    this.hMapKey = hMapKey;
    this.testRunDataTypeObj = testRunDataTypeObj;
    if (testRunData != null) {
      graphNamesObj = testRunData.graphNames;
      interval = testRunData.interval;
    }
  }

  /**
   * Sets the view-by granularity (seconds; 0 or less for one sample per packet) and the packet
   * interval (ms); with isNew the samples are cleared and the graphs replaced.
   */
  public void initForNewTimeBasedTestRunData(int granularity, GraphUniqueKeyDTO[] graphs, boolean isNew, int interval) {
    this.granularity = granularity;
    resetAvgValueBasedOnInterval(interval);
    if (!isNew)
      return;
    resetTimeBasedTestRunData();
    hmGraphData.clear();
    addAndActivateNewGraphDTO(new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(graphs)));
  }

  /**
   * Packets of a new interval make up the next samples; the samples so far stay.
   */
  public void resetAvgValueBasedOnInterval(int interval) {
    this.interval = interval;
    // Worked example: granularity 60 and interval 10000 give 60*1000/10000 = 6 packets per sample,
    // while granularity 5 with interval 10000 gives 0, which is raised to 1. The long multiply
    // keeps granularity*1000 from overflowing int. Pending values are dropped because a partial
    // sample built at the old interval would mix packet counts.
    avgCount = granularity > 0 && interval > 0 ? Math.max(1, (int) (granularity * 1000L / interval)) : 1;
    avgCounter = 0;
    for (TimeBasedDTO dto : hmGraphData.values())
      dto.resetPending();
  }

  /**
   * Estimates the number of samples in the run window from start and end, which must both be
   * numeric. For example, a range of 3600000 with interval 10000 and avgCount 6 gives 60 + 2 = 62.
   * The result is clamped to 16..100000, and 16 is also the fallback.
   */
  private int getCapacity() {
    if (testRunDataTypeObj != null && PartitionInfoUtils.isNumeric(testRunDataTypeObj.getStartDateTime())
        && PartitionInfoUtils.isNumeric(testRunDataTypeObj.getEndDateTime()) && interval > 0) {
      long range = Long.parseLong(testRunDataTypeObj.getEndDateTime()) - Long.parseLong(testRunDataTypeObj.getStartDateTime());
      return (int) Math.min(100000, Math.max(16, range / ((long) interval * avgCount) + 2));
    }
    return 16;
  }

  /**
   * Adds graphs; they have no value in the samples already made.
   */
  public void addAndActivateNewGraphDTO(ArrayList<GraphUniqueKeyDTO> graphs) {
    // Capacity never shrinks, so completed samples of the graphs already present survive.
    int capacity = Math.max(arrTimeStamp.length, getCapacity());
    arrTimeStamp = Arrays.copyOf(arrTimeStamp, capacity);
    for (TimeBasedDTO dto : hmGraphData.values())
      dto.ensureCapacity(capacity);
    for (GraphUniqueKeyDTO graph : graphs) {
      // Null keys and graphs already present are skipped, so a repeated add never wipes existing
      // samples.
      if (graph == null || hmGraphData.containsKey(graph))
        continue;
      TimeBasedDTO dto = new TimeBasedDTO(capacity);
      // Samples completed before this graph existed read as empty (NaN); their counts stay 0 from
      // the new array.
      Arrays.fill(dto.getArrGraphSamplesData(), 0, dataItemCount, Double.NaN);
      hmGraphData.put(graph, dto);
      if (graphNamesObj != null)
        graphNamesObj.updateRTGGraphIndexFormulaAndType(graph);
    }
  }

  /**
   * Adds one data packet; completes a sample when avgCount packets are in.
   */
  public void putTimeBasedTestRunData(data packet) {
    // One GraphStats instance is refilled for each graph, so addRawSample must take its values
    // before the next graph is read.
    GraphStats stats = new GraphStats();
    for (Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> entry : hmGraphData.entrySet()) {
      // A negative data index means the graph has no place in the current packets; it gets no raw
      // sample and its pending values stay as they are.
      if (entry.getKey().getGraphDataIndex() < 0)
        continue;
      packet.getGraphStats(entry.getKey(), stats);
      entry.getValue().addRawSample(stats);
    }
    absTimeStamp = packet.getAbsTimeStamp();
    activePartition = packet.getPartitionFileName();
    activeParitionName = PartitionInfoUtils.convertDoubleAsString(activePartition);
    currentPartitionGDFVersion = packet.getPartitionFileVersion();
    // With avgCount 1 every packet completes a sample; with 6, the sixth packet does.
    if (++avgCounter >= avgCount)
      completeSample();
  }

  private void completeSample() {
    // Doubling plus one also grows an array of length 0 (0*2+1 = 1).
    if (dataItemCount >= arrTimeStamp.length) {
      int capacity = arrTimeStamp.length * 2 + 1;
      arrTimeStamp = Arrays.copyOf(arrTimeStamp, capacity);
      for (TimeBasedDTO dto : hmGraphData.values())
        dto.ensureCapacity(capacity);
    }
    // The fractional part of the packet timestamp is dropped.
    arrTimeStamp[dataItemCount] = (long) absTimeStamp;
    for (TimeBasedDTO dto : hmGraphData.values())
      dto.completeSample(dataItemCount);
    // Derived samples are computed before dataItemCount is incremented, so they land at the same
    // index as the sample just completed; the generator receives that index again as dataItemCount
    // - 1.
    if (derivedDataProcessor != null)
      derivedDataProcessor.computeDerivedSamples(this, dataItemCount);
    dataItemCount++;
    avgCounter = 0;
    if (rtgMsgGenerator != null && derivedDataProcessor != null)
      rtgMsgGenerator.genAndWriteDataForTBTRDSample(derivedDataProcessor, dataItemCount - 1, rtgMsgGenerator.kpiGraphNamesObj, this, activePartition);
  }

  /**
   * Only counters and pending values are reset; arrays and graphs stay, and old values are
   * overwritten as new samples complete.
   */
  public void resetTimeBasedTestRunData() {
    dataItemCount = 0;
    avgCounter = 0;
    absTimeStamp = 0;
    for (TimeBasedDTO dto : hmGraphData.values())
      dto.resetPending();
  }

  /**
   * Takes the GDF the next packets belong to and sets the graph data indexes from it.
   */
  public void setGraphNamesObj(GraphNames graphNames) {
    this.graphNamesObj = graphNames;
    if (graphNames == null)
      return;
    for (GraphUniqueKeyDTO graph : hmGraphData.keySet())
      graphNames.updateRTGGraphIndexFormulaAndType(graph);
    // A missing or non-numeric GDF version leaves the version at 0.
    currentPartitionGDFVersion = PartitionInfoUtils.isNumeric(graphNames.getGdfVersion()) ? Integer.parseInt(graphNames.getGdfVersion()) : 0;
  }

  /**
   * Every graph gets index -1 but keeps its formula and type, so packets feed no graph until the
   * indexes are set again.
   */
  public void invalidateGraphDataIndex() {
    for (GraphUniqueKeyDTO graph : hmGraphData.keySet())
      graph.setGraphDataIndex(-1, graph.getGraphFormula(), graph.getGraphDataType());
  }

  /**
   * Copies the graphs of other into this data, sample by sample where the timestamps are equal
   * (all samples of other when this one has none yet). With replaceExisting the graphs this data
   * already has take the values of other too; else only the graphs it lacks are added.
   */
  public void mergeGraphsFrom(TimeBasedTestRunData other, boolean replaceExisting) {
    // When this data has no samples yet, it adopts the timeline of other. Existing graphs get NaN
    // and count 0 over those slots so that they read as empty there.
    if (dataItemCount == 0 && other.dataItemCount > 0) {
      arrTimeStamp = Arrays.copyOf(other.arrTimeStamp, Math.max(arrTimeStamp.length, other.arrTimeStamp.length));
      for (TimeBasedDTO dto : hmGraphData.values()) {
        dto.ensureCapacity(arrTimeStamp.length);
        Arrays.fill(dto.getArrGraphSamplesData(), 0, other.dataItemCount, Double.NaN);
        Arrays.fill(dto.getArrCountData(), 0, other.dataItemCount, 0);
      }
      dataItemCount = other.dataItemCount;
      absTimeStamp = other.absTimeStamp;
    }
    ArrayList<GraphUniqueKeyDTO> added = new ArrayList<GraphUniqueKeyDTO>();
    for (GraphUniqueKeyDTO graph : other.hmGraphData.keySet())
      if (!hmGraphData.containsKey(graph))
        added.add(graph);
    addAndActivateNewGraphDTO(added);
    for (Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> entry : other.hmGraphData.entrySet()) {
      if (!replaceExisting && !added.contains(entry.getKey()))
        continue;
      TimeBasedDTO dto = hmGraphData.get(entry.getKey());
      // Two-pointer walk that expects both timestamp arrays to be ascending. For example, this
      // [10,20,30] and other [20,30,40] copy other[0] to index 1 and other[1] to index 2, and 40
      // is dropped because no sample of this data has that time.
      for (int i = 0, j = 0; i < dataItemCount && j < other.dataItemCount;) {
        if (arrTimeStamp[i] == other.arrTimeStamp[j])
          dto.copySample(entry.getValue(), j++, i++);
        else if (arrTimeStamp[i] < other.arrTimeStamp[j])
          i++;
        else
          j++;
      }
    }
  }

  public TimeBasedDTO getTimeBasedDTO(GraphUniqueKeyDTO graph) {
    return hmGraphData.get(graph);
  }

  public boolean isGraphExistInMemory(GraphUniqueKeyDTO graph) {
    return hmGraphData.containsKey(graph);
  }

  public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO() {
    return hmGraphData.keySet().toArray(new GraphUniqueKeyDTO[hmGraphData.size()]);
  }

  public GraphStats getGraphStatByGraphUniqueKeyDTO(GraphUniqueKeyDTO graph) {
    return getGraphStatByGraphUniqueKeyDTO(graph, new GraphStats());
  }

  /**
   * Statistics of the graph over all samples: count-weighted average, total count, min, max,
   * last sample and standard deviation. Null when the graph is not in this data.
   */
  public GraphStats getGraphStatByGraphUniqueKeyDTO(GraphUniqueKeyDTO graph, GraphStats stats) {
    TimeBasedDTO dto = hmGraphData.get(graph);
    if (dto == null)
      return null;
    // A null holder is replaced so callers may pass null.
    if (stats == null)
      stats = new GraphStats();
    return fillStats(stats, dto.getArrGraphSamplesData(), dto.getArrCountData(), dto.getArrMinData(), dto.getArrMaxData(), dto.getArrSumSqrData());
  }

  public GraphStats getGraphStatsForDerivedGraphNumber(int derivedGraphNumber) {
    return getGraphStatsForDerivedGraphNumber(derivedGraphNumber, new GraphStats());
  }

  public GraphStats getGraphStatsForDerivedGraphNumber(int derivedGraphNumber, GraphStats stats) {
    DerivedGraphInfo info = derivedDataProcessor == null ? null : derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
    if (info == null)
      return null;
    // A derived graph has one value per sample, so each sample counts 1 and serves as its own min
    // and max. With no sum of squares given, fillStats squares the values: samples [2,4] give
    // average 3, sumSqr 20, variance 20/2 - 9 = 1 and standard deviation 1.
    long[] counts = new long[info.getArrDerivedSampleData().length];
    Arrays.fill(counts, 1);
    return fillStats(stats, info.getArrDerivedSampleData(), counts, info.getArrDerivedSampleData(), info.getArrDerivedSampleData(), null);
  }

  private GraphStats fillStats(GraphStats stats, double[] samples, long[] counts, double[] mins, double[] maxs, double[] sumSqrs) {
    double sum = 0, sumSqr = 0, min = Double.NaN, max = Double.NaN, last = Double.NaN;
    long count = 0;
    // Reads only completed samples and skips empty ones, so NaN slots of graphs added late do not
    // affect the result.
    for (int i = 0; i < dataItemCount && i < samples.length; i++) {
      if (TimeBasedDataUtils.isEmptyORNaNSample(samples[i]))
        continue;
      sum += samples[i] * counts[i];
      count += counts[i];
      // A stored sum of squares is used when present; otherwise value squared times count stands
      // in for it.
      sumSqr += sumSqrs == null || TimeBasedDataUtils.isEmptyORNaNSample(sumSqrs[i]) ? samples[i] * samples[i] * counts[i] : sumSqrs[i];
      // NaN marks that no min or max has been seen yet.
      min = Double.isNaN(min) || mins[i] < min ? mins[i] : min;
      max = Double.isNaN(max) || maxs[i] > max ? maxs[i] : max;
      last = samples[i];
    }
    // Count-weighted average: samples 10 (count 2) and 20 (count 1) give 40/3 ≈ 13.33.
    double avg = count > 0 ? sum / count : Double.NaN;
    stats.setGraphValue(avg);
    stats.setAvgData(avg);
    stats.setCount(count);
    stats.setMinData(min);
    stats.setMaxData(max);
    stats.setLastSample(last);
    stats.setSumSquare(count > 0 ? sumSqr : Double.NaN);
    // Standard deviation is sqrt(sumSqr/count - avg²), with the difference floored at 0 so that
    // rounding cannot produce a negative value under the root.
    stats.setStdDev(count > 0 ? Math.sqrt(Math.max(0, sumSqr / count - avg * avg)) : Double.NaN);
    return stats;
  }

  public int getDataItemCount() { return dataItemCount; }
  public long[] getTimeStampArray() { return arrTimeStamp; }
  /**
   * Indexes from dataItemCount up to the array length return slots that do not belong to a
   * completed sample.
   */
  public long getTimeStampByIndex(int index) { return arrTimeStamp[index]; }
  public double getAbsTimeStamp() { return absTimeStamp; }
  public int getActiveGraphNum() { return hmGraphData.size(); }
  public int getAvgCount() { return avgCount; }
  public int getAvgCounter() { return avgCounter; }
  public int getGranularity() { return granularity; }
  public int getInterval() { return interval; }
  public String getHMapKey() { return hMapKey; }
  public TestRunData getTestRunData() { return testRunData; }
  public TestRunDataType getTestRunDataTypeObj() { return testRunDataTypeObj; }
  public GraphNames getGraphNamesObj() { return graphNamesObj; }
  public SessionDataInfo getSessionDataInfo() { return sessionDataInfo; }
  public void setSessionDataInfo(SessionDataInfo sessionDataInfo) { this.sessionDataInfo = sessionDataInfo; }
  public DerivedDataProcessor getDerivedDataProcessor() { return derivedDataProcessor; }
  /**
   * Takes the derived graphs to compute with each sample; the graphs their formulas read are
   * added to the graphs read.
   */
  public void setDerivedDataProcessor(DerivedDataProcessor derivedDataProcessor) {
    // Setting null stops derived computation and generator output in completeSample.
    this.derivedDataProcessor = derivedDataProcessor;
    if (derivedDataProcessor == null)
      return;
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    for (DerivedGraphInfo info : derivedDataProcessor.getArrDerivedGraphInfo())
      graphs.addAll(info.getArrGraphsList());
    // The graphs a formula reads are added like any other graphs, and those already present are
    // skipped.
    addAndActivateNewGraphDTO(graphs);
  }
  public void setRtgMsgGenerator(RtgMsgGenerator rtgMsgGenerator) { this.rtgMsgGenerator = rtgMsgGenerator; }
  public String getActiveParitionName() { return activeParitionName; }
  public void setActiveParitionName(String activeParitionName) { this.activeParitionName = activeParitionName; }
  public int getCurrentPartitionGDFVersion() { return currentPartitionGDFVersion; }
  public void setCurrentPartitionGDFVersion(int currentPartitionGDFVersion) { this.currentPartitionGDFVersion = currentPartitionGDFVersion; }

  public void logInfo() {
    Log.debugLogAlways(className, "logInfo", "", "", "key = " + hMapKey + ", graphs = " + hmGraphData.size() + ", samples = "
        + dataItemCount + ", granularity = " + granularity + ", interval = " + interval + ", avgCount = " + avgCount
        + ", last time = " + (long) absTimeStamp);
  }

  /**
   * Only completed samples are printed, not the unused capacity.
   */
  public void logGraphSamples() {
    for (Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> entry : hmGraphData.entrySet())
      Log.debugLogAlways(className, "logGraphSamples", "", "", entry.getKey().ggv() + " = "
          + Arrays.toString(Arrays.copyOf(entry.getValue().getArrGraphSamplesData(), dataItemCount)));
  }

  /**
   * Prints the raw sum and count not yet folded into a sample.
   */
  public void logLastAvgGraphSamples() {
    for (Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> entry : hmGraphData.entrySet())
      Log.debugLogAlways(className, "logLastAvgGraphSamples", "", "", entry.getKey().ggv() + ", pending sum = "
          + entry.getValue().getLastAvgSampleData() + ", pending count = " + entry.getValue().getLastCountData());
  }
}
