/*
 * Finds the partitions of a test run that hold RTG data, maps a time range onto them and streams
 * their fixed-size packets to a caller. Each of the three public readers passes an anonymous
 * PacketVisitor to readPackets. readPackets walks the partitions and their GDF versions in order,
 * decodes every packet with that version's GraphNames, and hands on only data packets inside the
 * range. The partition list, the partition properties and the GraphNames of each partition and
 * version are cached in the instance on first use, so files that appear later are not seen by the
 * same object.
 */
package pac1.Bean;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Partitions of a test run (or of one of its aggregate directories such as aggr_1h) and the
 * reading of their RTG packets for a time range. A partition named yyyyMMddHHmmss holds the
 * data from that time up to the next partition; the last one up to its last packet.
 */
public class SessionReportData {
  private static String className = "SessionReportData";
  private int testRun;
  /**
   * When this is null or empty, partitions are read from the run directory itself; otherwise they
   * are read from this subdirectory of it.
   */
  private String aggrDirName = null;
  /**
   * Null until getAvailableSessionList fills it. A list passed to the third constructor is used as
   * is and is never rescanned.
   */
  private ArrayList<Long> arrPartitionFileList = null;
  /**
   * Keyed by partition name, or by the name plus "/transposed", so the plain and transposed
   * properties of one partition are cached separately.
   */
  private LinkedHashMap<String, PartitionDataProperties> hmPartitionProps = new LinkedHashMap<String, PartitionDataProperties>();
  /**
   * Keyed "<partition>.<version>". A null GraphNames is stored too, so a missing GDF is not looked
   * up again.
   */
  private HashMap<String, GraphNames> hmGraphNames = new HashMap<String, GraphNames>();
  private PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();

  /**
   * Receives the packets of a time range, with the GraphNames of the GDF each belongs to.
   */
  private interface PacketVisitor {
    /**
     * gdfChanged is true when graphNames is a different object from the one given with the
     * previous visited packet, and also for the first packet.
     */
    void visit(data packet, GraphNames graphNames, boolean gdfChanged);
  }

  public SessionReportData(int testRun) {
    this.testRun = testRun;
  }

  public SessionReportData(int testRun, String aggrDirName) {
    this.testRun = testRun;
    this.aggrDirName = aggrDirName;
  }

  /**
   * Keeps the given list reference and copies the property entries, so the directory scan in
   * getAvailableSessionList is skipped.
   */
  public SessionReportData(int testRun, ArrayList<Long> arrPartitionFileList, LinkedHashMap<String, PartitionDataProperties> hmPartitionProps) {
    this.testRun = testRun;
    this.arrPartitionFileList = arrPartitionFileList;
    if (hmPartitionProps != null)
      this.hmPartitionProps.putAll(hmPartitionProps);
  }

  public int getTestRunNum() {
    return testRun;
  }

  private String getBaseDir() {
    String dir = PartitionInfoUtils.getTestRunPath(testRun);
    return aggrDirName == null || aggrDirName.isEmpty() ? dir : dir + "/" + aggrDirName;
  }

  private String getPartitionDir(String partitionName, boolean transposed) {
    // Example: partition P with transposed set gives <base>/P/transposed.
    return getBaseDir() + "/" + partitionName + (transposed ? "/transposed" : "");
  }

  /**
   * Partitions that have RTG data, oldest first.
   */
  public ArrayList<Long> getAvailableSessionList() {
    if (arrPartitionFileList == null) {
      arrPartitionFileList = new ArrayList<Long>();
      // A partition counts when either its own directory or its transposed directory has
      // rtgMessage.dat. Order follows what getPartitionList returns.
      for (long partition : PartitionInfoUtils.getPartitionList(getBaseDir()))
        if (new File(getBaseDir() + "/" + partition + "/rtgMessage.dat").exists() || new File(getBaseDir() + "/" + partition + "/transposed/rtgMessage.dat").exists())
          arrPartitionFileList.add(partition);
    }
    return arrPartitionFileList;
  }

  public ArrayList<Long> getArrPartitionFileList() {
    return getAvailableSessionList();
  }

  public PartitionDataProperties getPartitionDataPropertiesOfPartition(String partitionName) {
    return getPartitionDataPropertiesOfPartition(partitionName, false);
  }

  public PartitionDataProperties getPartitionDataPropertiesOfPartition(String partitionName, boolean transposed) {
    String key = transposed ? partitionName + "/transposed" : partitionName;
    PartitionDataProperties props = hmPartitionProps.get(key);
    if (props == null) {
      props = partitionInfoUtils.getPartitionDataPropertiesFromPartitionDir(getPartitionDir(partitionName, transposed));
      // A null result is not cached, so a partition without properties is looked up again on every
      // call.
      if (props != null)
        hmPartitionProps.put(key, props);
    }
    return props;
  }

  public boolean isValidPartitionWithGDF(String partitionName) {
    return new File(getPartitionGDFFilePath(partitionName)).exists();
  }

  public String getPartitionGDFFilePath(String partitionName) {
    return getPartitionGDFFilePath(partitionName, false);
  }

  public String getPartitionGDFFilePath(String partitionName, boolean transposed) {
    return getPartitionDir(partitionName, transposed) + "/testrun.gdf";
  }

  public String getSessionDataFilePath(String partitionName, String fileName) {
    return getSessionDataFilePath(partitionName, fileName, false);
  }

  public String getSessionDataFilePath(String partitionName, String fileName, boolean transposed) {
    return getPartitionDir(partitionName, transposed) + "/" + fileName;
  }

  public GraphNames createGraphNamesObj(int testRun, String partitionName, String gdfVersion) {
    if (aggrDirName == null)
      return partitionInfoUtils.createGraphNamesObj(testRun, partitionName, gdfVersion);
    return partitionInfoUtils.createGraphNamesObj(testRun, aggrDirName, partitionName, gdfVersion, false);
  }

  /**
   * GraphNames of the version. A previous object of the same partition is reused: as is for the
   * same version, with the version's GDF diff (testrun.gdf.diff.N) applied when there is one.
   */
  public GraphNames getGraphNamesObj(GraphNames prevGraphNames, int testRun, String partitionName, String gdfVersion) {
    // Reuse applies only within the same partition. With no previous object or a different
    // partition, a fresh GraphNames is built.
    if (prevGraphNames != null && partitionName.equals(prevGraphNames.getPartitionDirName())) {
      if (gdfVersion.equals(prevGraphNames.getGdfVersion()))
        return prevGraphNames;
      if (new File(GraphNameRequestHandler.getGDFFilePath(0, testRun, partitionName, gdfVersion)).exists())
        return GraphNameRequestHandler.applyDiff(testRun, prevGraphNames,
            GraphNameRequestHandler.createDiffGraphNames(0, testRun, partitionName, gdfVersion, false), true);
    }
    return createGraphNamesObj(testRun, partitionName, gdfVersion);
  }

  private GraphNames getCachedGraphNames(String partitionName, int version) {
    String key = partitionName + "." + version;
    // containsKey rather than a null check, so a stored null is returned as is.
    if (!hmGraphNames.containsKey(key))
      hmGraphNames.put(key, createGraphNamesObj(testRun, partitionName, version + ""));
    return hmGraphNames.get(key);
  }

  public long getPartitionStartTime(String partitionName) {
    // The partition name itself is the start time, parsed with the partition date format, so no
    // file is read.
    return ExecutionDateTime.convertFormattedDateToMilliscond(partitionName, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
  }

  /**
   * Time from the partition start to the end of its last packet interval, in ms.
   */
  public long getPartitionDuration(String partitionName) {
    PartitionDataProperties props = getPartitionDataPropertiesOfPartition(partitionName);
    if (props == null)
      return 0;
    // A positive stored duration is returned without reading packets. A computed value is stored
    // back, so after one successful scan later calls are cheap.
    if (props.getPartitionDuration() > 0)
      return props.getPartitionDuration();
    // Versions are tried from the last listed one, and packets from the end of each file, so the
    // first packet with a positive header time is the last one written.
    for (int i = props.getArrPartitionSequenceFileList().size() - 1; i >= 0; i--) {
      int version = props.getArrPartitionSequenceFileList().get(i);
      GraphNames graphNames = getCachedGraphNames(partitionName, version);
      if (graphNames == null || graphNames.getSizeOfMsgData() <= 0)
        continue;
      String rtgPath = getRTGPath(partitionName, version);
      // Counts whole packets only: the integer division drops a trailing partial packet.
      long numPackets = partitionInfoUtils.getSizeOfSessionDataFile(rtgPath) / graphNames.getSizeOfMsgData();
      for (long p = numPackets - 1; p >= 0; p--) {
        double ts = PartitionInfoUtils.getPacketHeaderValue(rtgPath, graphNames.getSizeOfMsgData(), p, 40);
        if (ts > 0) {
          // Example: a last packet 3,590,000 ms after the partition start with a 10,000 ms
          // interval gives a duration of 3,600,000 ms.
          props.setPartitionDuration((long) ts - getPartitionStartTime(partitionName) + graphNames.getInterval());
          return props.getPartitionDuration();
        }
      }
    }
    // Reached when no version has a usable GDF or no packet has a positive time.
    return 0;
  }

  private String getRTGPath(String partitionName, int version) {
    String path = getSessionDataFilePath(partitionName, "rtgMessage.dat");
    // Version 0 is rtgMessage.dat itself and version N is rtgMessage.dat.N, always in the
    // non-transposed directory.
    return version > 0 ? path + "." + version : path;
  }

  /**
   * First and last partitions holding data of [startTime, endTime], or null when no partition does.
   */
  public SessionDataInfo getSessionInfoForSpecifiedDates(long startTime, long endTime) {
    List<Long> partitions = getAvailableSessionList();
    if (partitions.isEmpty() || endTime < startTime)
      return null;
    // first starts at 0, so a range that begins before every partition starts at the oldest one.
    // last stays -1 when every partition starts after endTime.
    int first = 0, last = -1;
    for (int i = 0; i < partitions.size(); i++) {
      long partitionStart = getPartitionStartTime(partitions.get(i) + "");
      // The loop keeps the last index that matches each test. Example: partitions starting at 0,
      // 60 and 120 min with the range 70–100 min give first=1 and last=1.
      if (partitionStart <= startTime)
        first = i;
      if (partitionStart <= endTime)
        last = i;
    }
    String lastPartition = partitions.get(partitions.size() - 1) + "";
    // Also null when the range starts after the end of the last partition's data.
    if (last < 0 || startTime > getPartitionStartTime(lastPartition) + getPartitionDuration(lastPartition))
      return null;
    return new SessionDataInfo(startTime, endTime, partitions.get(first) + "", partitions.get(last) + "");
  }

  /**
   * The last minutes of the data of the test run.
   */
  public SessionDataInfo getTimeRangeForAggregateData(int minutes) {
    List<Long> partitions = getAvailableSessionList();
    if (partitions.isEmpty())
      return null;
    String lastPartition = partitions.get(partitions.size() - 1) + "";
    long end = getPartitionStartTime(lastPartition) + getPartitionDuration(lastPartition);
    // Example: minutes=5 with data ending at T gives [T-300000, T]. The 60000L literal makes the
    // product a long, so it cannot overflow int.
    return getSessionInfoForSpecifiedDates(end - minutes * 60000L, end);
  }

  public SessionDataInfo getTimeRangeOfLastNMinutes(int minutes) {
    return getTimeRangeForAggregateData(minutes);
  }

  /**
   * Visits the data packets (opcode 1) of the range in time order. Returns the time of the last
   * packet visited (0 when none).
   */
  private long readPackets(SessionDataInfo sessionDataInfo, PacketVisitor visitor) {
    long lastTimeStamp = 0;
    if (sessionDataInfo == null)
      return lastTimeStamp;
    List<Long> partitions = getAvailableSessionList();
    // indexOf gives -1 for a name not in the list. first=-1 starts the walk at 0; last=-1 visits
    // nothing.
    int first = partitions.indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
    int last = partitions.indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
    GraphNames prevGraphNames = null;
    for (int p = Math.max(first, 0); p >= 0 && p <= last; p++) {
      String partitionName = partitions.get(p) + "";
      PartitionDataProperties props = getPartitionDataPropertiesOfPartition(partitionName);
      if (props == null)
        continue;
      // Each GDF version has its own RTG file and packet size, read in the order the properties
      // list them.
      for (int version : props.getArrPartitionSequenceFileList()) {
        GraphNames graphNames = getCachedGraphNames(partitionName, version);
        if (graphNames == null || graphNames.getSizeOfMsgData() <= 0) {
          Log.errorLog(className, "readPackets", "", "", "GDF not available for partition = " + partitionName + ", version = " + version);
          continue;
        }
        int packetSize = graphNames.getSizeOfMsgData();
        // The whole file is mapped read-only and closed by try-with-resources. A read error skips
        // only the rest of this version's file.
        try (RandomAccessFile file = new RandomAccessFile(getRTGPath(partitionName, version), "r")) {
          MappedByteBuffer buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
          long numPackets = file.length() / packetSize;
          for (long i = 0; i < numPackets; i++) {
            byte[] bytes = new byte[packetSize];
            buffer.position((int) (i * packetSize));
            buffer.get(bytes);
            // A new data object for each packet, so a visitor may keep the packets it receives.
            data packet = new data();
            packet.initForNewTimeBasedData(graphNames);
            packet.genRawData(bytes, null);
            long ts = (long) packet.getAbsTimeStamp();
            // Only opcode 1 packets inside the inclusive range reach the visitor, yet every packet
            // of the file is still decoded.
            if (packet.getOpcode() != 1 || ts < sessionDataInfo.getStartTimeStamp() || ts > sessionDataInfo.getEndTimeStamp())
              continue;
            // prevGraphNames carries across partitions and versions. Since each partition and
            // version has its own cached object, gdfChanged fires whenever the file being read
            // changes.
            visitor.visit(packet, graphNames, graphNames != prevGraphNames);
            prevGraphNames = graphNames;
            lastTimeStamp = ts;
          }
        } catch (Exception e) {
          Log.stackTraceLog(className, "readPackets", "", "", "Exception in partition = " + partitionName + ", version = " + version + " - ", e);
        }
      }
    }
    return lastTimeStamp;
  }

  /**
   * Puts the packets of the range, the GDFs they belong to and the partition information in the cache.
   */
  public void getDataPacketsOfSpecifiedTimeRange(SessionDataInfo sessionDataInfo, final TestRunPacketCache cache) {
    // The partition list is copied into the cache only when the cache has none yet.
    if (cache.getArrPartitionFileList().isEmpty())
      cache.getArrPartitionFileList().addAll(getAvailableSessionList());
    readPackets(sessionDataInfo, new PacketVisitor() {
      public void visit(data packet, GraphNames graphNames, boolean gdfChanged) {
        if (gdfChanged) {
          cache.putGraphNamesObject(graphNames);
          // Properties are stored under the GraphNames' partition directory name, once for each
          // GDF change.
          cache.getHmPartitionPropsList().put(graphNames.getPartitionDirName(), getPartitionDataPropertiesOfPartition(graphNames.getPartitionDirName()));
        }
        cache.updateDataPackets(packet);
      }
    });
  }

  /**
   * Hands the packets of the range to the alert observer; returns the time of the last one.
   */
  public long getDataPacketsOfSpecifiedTimeRange(boolean isReadFromAggrRTG, long startTime, long endTime, byte debugLevel,
      final AlertDataPacketObserver observer, final int ruleId, final byte history) {
    // A one-element array lets the anonymous visitor clear the flag, so the observer sees true
    // only for the first packet.
    final boolean[] first = {true};
    long lastTimeStamp = readPackets(getSessionInfoForSpecifiedDates(startTime, endTime), new PacketVisitor() {
      public void visit(data packet, GraphNames graphNames, boolean gdfChanged) {
        if (gdfChanged)
          observer.resetGraphDataIdxOnGDFChange(graphNames, ruleId);
        observer.processDataPacket(packet, first[0], ruleId, history);
        first[0] = false;
      }
    });
    // Runs even when no packet matched or the range was null.
    observer.postProcess(ruleId, history);
    return lastTimeStamp;
  }

  /**
   * Adds the samples of the range to the time based data.
   */
  public TimeBasedTestRunData readFileAndCreateTimeBasedData(SessionDataInfo sessionDataInfo, final TimeBasedTestRunData timeBasedTestRunData) {
    readPackets(sessionDataInfo, new PacketVisitor() {
      public void visit(data packet, GraphNames graphNames, boolean gdfChanged) {
        // The GraphNames is set before the first packet that uses it is added.
        if (gdfChanged)
          timeBasedTestRunData.setGraphNamesObj(graphNames);
        timeBasedTestRunData.putTimeBasedTestRunData(packet);
      }
    });
    return timeBasedTestRunData;
  }
}
