/*
 * Builds the run as the product stores it. createTestRun walks its three partitions and, inside
 * each, its GDF versions. For each version it writes the GDF and an RTG file whose packets
 * continue in time from the previous version. Each partition gets a partition info file naming the
 * first, current and previous partitions. The percentile and t-digest files go only in the first
 * partition, and summary.top and .curPartition go at the run level. writeRTG needs the GDF of the
 * same version written first, because it builds its GraphNames from that partition and version.
 */
package pac1.Bean;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import com.tdunning.math.stats.TreeDigest;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.BinaryFileWriter;
import pac1.Bean.dashboard.data.tool.RTGGraphData;
import pac1.Bean.dashboard.data.tool.RTGPacket;
import pac1.Bean.dashboard.data.tool.gdf.Graph;
import pac1.Bean.dashboard.data.tool.gdf.Group;
import pac1.Bean.dashboard.data.tool.gdf.Header;
import pac1.Bean.dashboard.data.tool.gdf.TestRunGDF;
import pac1.Bean.dashboard.data.tool.gdf.Vector;
import pac1.Bean.dashboard.data.tool.utils.GDFDataUtils;

/**
 * Writes a small test run under the work path with the product's writers (GDFDataUtils for the
 * GDFs, RTGPacket and BinaryFileWriter for the packets). One packet a minute:
 * <ul>
 * <li>partition day 00:00, GDF 0, 120 packets; with testrun.pdf/pctMessage.dat and t-digest files;</li>
 * <li>partition day 02:00, GDF 0 (60 packets) and GDF 1 (60 packets; adds group 10003);</li>
 * <li>partition day+1 00:00 (the current one), GDF 0, 30 packets.</li>
 * </ul>
 * Minute k of a partition (k = 0, 1, ...) has: 10001.1 Vusers = k, 10001.2 Hits = 2k, 10002.1
 * Response time of T1>S1 avg 100+k (min 90+k, max 110+k, count 10) and of T1>S2 avg 200+k, 10002.2
 * Requests = 10 per vector, 10003.1 Errors = 1.
 * Usage: java pac1.Bean.TestRunFixture <testRun> <days back of the first day> [<hour of the first
 * partition>] (with -DNS_WDIR).
 */
public class TestRunFixture {
  /**
   * Packet spacing in ms, also written into the GDF header, so the two stay in step.
   */
  public static final int INTERVAL = 60000;
  /**
   * The array position v decides each vector's values: v = 0 gives 100 + k and v = 1 gives 200 +
   * k.
   */
  static final String[] VECTORS = {"T1>S1", "T1>S2"};

  public static long dayStart(int daysBack) {
    return ExecutionDateTime.resetTimeInDateTimeStamp(System.currentTimeMillis()) - daysBack * 86400000L;
  }

  /**
   * Names are fixed-width yyyyMMddHHmmss digits, so they parse as longs and sort in time order.
   */
  public static String partitionName(long time) {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(time, "yyyyMMddHHmmss", null);
  }

  public static String testRunPath(int testRun) {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun;
  }

  /**
   * withErrors adds group 10003 and changes the header fields that go with it; without it the last
   * two entries are null, which writeGDF skips.
   */
  static String[] gdfLines(int testRun, boolean withErrors) {
    return new String[] {
        "Info|5.1|" + (withErrors ? 3 : 2) + "|112|" + testRun + "|" + (withErrors ? 216 : 208) + "|" + INTERVAL + "|NA",
        "Group|Vusers|10001|scalar|2|0|NA|Vusers|Virtual users",
        "Graph|Running Vusers|1|scalar|sample|112|NA|0|Running users|-1|-1|NA|A|NA",
        "Graph|Hits|2|scalar|sample|120|NA|0|Hits per minute|-1|-1|NA|A|NA",
        "Group|Response Time|10002|vector|2|2|Tier>Server|ResponseTime|Response time of servers",
        "T1>S1 128", "T1>S2 168",
        "Graph|Avg Time|1|vector|times|-|NA|0|Average time|1|24|NA|A|NA",
        "Graph|Requests|2|vector|sample|-|NA|0|Requests|-1|-1|NA|A|NA",
        withErrors ? "Group|Errors|10003|scalar|1|0|NA|Errors|Errors" : null,
        withErrors ? "Graph|Errors|1|scalar|sample|208|NA|0|Errors|-1|-1|NA|A|NA" : null};
  }

  /**
   * The GDF lines as TestRunGDF objects, written by GDFDataUtils.
   */
  static void writeGDF(String path, String[] lines) {
    // A LinkedHashMap keeps groups in file order.
    Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
    Group group = null;
    for (int i = 1; i < lines.length; i++) {
      if (lines[i] == null)
        continue;
      String[] fields = rptUtilsBean.split(lines[i], "|");
      if (lines[i].startsWith("Group|")) {
        group = new Group(Integer.parseInt(fields[2]), fields, 2, 2);
        groups.put(group.getGroupId(), group);
      } else if (lines[i].startsWith("Graph|")) {
        // Graph and vector lines belong to the last Group line seen, so the lines must open with a
        // Group after the header, or group is still null.
        group.getGroupGraphMap().put(new Graph(Integer.parseInt(fields[2]), fields), true);
      } else {
        // Vector lines are the vector name and its number, separated by a space.
        String[] vector = lines[i].split(" ");
        group.getGroupVectorMap().put(new Vector(vector[0], vector, false), true);
      }
    }
    new GDFDataUtils().writeGDFFile(path, new TestRunGDF(groups, new Header(rptUtilsBean.split(lines[0], "|")), null, null));
  }

  /**
   * The GDF gives each key its index, formula and type before the value is put, so the packet
   * places it in that graph's slot.
   */
  private static void putValue(RTGPacket packet, GraphNames graphNames, int groupId, int graphId, String vector, double sum, long count,
      double min, double max) {
    GraphUniqueKeyDTO dto = new GraphUniqueKeyDTO(groupId, graphId, vector, graphNames);
    graphNames.updateRTGGraphIndexFormulaAndType(dto);
    RTGGraphData value = new RTGGraphData(dto, 1);
    value.updateGraphSampleData(sum);
    value.updateGraphCountData(count);
    value.updateGraphMinData(min, 0);
    value.updateGraphMaxData(max, 0);
    packet.putGraphDataInPacket(dto, value, 0);
  }

  /**
   * Start packet and numPackets data packets, one a minute after the partition start.
   */
  static void writeRTG(int testRun, String partitionPath, String partition, int version, long startTime, int numPackets) {
    GraphNames graphNames = new PartitionInfoUtils().createGraphNamesObj(testRun, partition, version + "");
    // Version 0 uses rtgMessage.dat and version n uses rtgMessage.dat.n, matching testrun.gdf.n.
    String path = partitionPath + "/rtgMessage.dat" + (version > 0 ? "." + version : "");
    BinaryFileWriter writer = new BinaryFileWriter(0);
    writer.openFileStreamThroughDataStream(path, false);
    long partitionNum = Long.parseLong(partition);
    // k = -1 writes the start packet at startTime. Data packet k is sequence k + 1 at startTime +
    // (k + 1) minutes, so the first data packet comes one minute after the start.
    for (int k = -1; k < numPackets; k++) {
      RTGPacket packet = new RTGPacket();
      packet.init(graphNames.getSizeOfMsgData());
      packet.initPacketHeader(testRun, startTime + (k + 1) * (long) INTERVAL, k + 1, INTERVAL, partitionNum, version);
      if (k < 0) {
        writer.writePackets(packet.generateStartPacket());
        continue;
      }
      packet.generateDataPacketHeader();
      putValue(packet, graphNames, 10001, 1, "NA", k, 1, k, k);
      putValue(packet, graphNames, 10001, 2, "NA", 2 * k, 1, 2 * k, 2 * k);
      for (int v = 0; v < VECTORS.length; v++) {
        // The sum is the average times the count of 10, and min and max are average ± 10. For
        // example, T1>S1 at k = 3 gives a sum of 1030, a count of 10, a min of 93 and a max of
        // 113.
        putValue(packet, graphNames, 10002, 1, VECTORS[v], (100 * (v + 1) + k) * 10.0, 10, 100 * (v + 1) + k - 10, 100 * (v + 1) + k + 10);
        putValue(packet, graphNames, 10002, 2, VECTORS[v], 10, 1, 10, 10);
      }
      // Only GDF versions that define group 10003, here version 1, get the error value.
      if (graphNames.isGroupIdExist(10003))
        putValue(packet, graphNames, 10003, 1, "NA", 1, 1, 1, 1);
      writer.writePackets(packet.getRawDataOfPacket());
    }
    writer.closeFileAndDataStream();
  }

  /**
   * testrun.pdf and pctMessage.dat: granule g of 10002.1 of vector v counts (k+1)*(g+1)*(v+1) samples.
   */
  static void writePct(String partitionPath, long startTime, int numPackets) throws Exception {
    Files.write(new File(partitionPath + "/testrun.pdf").toPath(), "Info|1|1|104|60000|0\nPDF|ResponseTime|1|5|0|1000\n".getBytes());
    // Each record is 3 longs plus 2 vectors * 5 granules of longs, 13 * 8 = 104 bytes, in
    // little-endian order.
    ByteBuffer buffer = ByteBuffer.allocate(numPackets * 104).order(ByteOrder.LITTLE_ENDIAN);
    for (int k = 0; k < numPackets; k++) {
      // The third long is the time of data packet k, matching the RTG packets.
      buffer.putLong(k + 1).putLong(0).putLong(startTime + (k + 1) * (long) INTERVAL);
      for (int v = 0; v < 2; v++)
        for (int g = 0; g < 5; g++)
          buffer.putLong((k + 1L) * (g + 1) * (v + 1));
    }
    Files.write(new File(partitionPath + "/pctMessage.dat").toPath(), buffer.array());
  }

  /**
   * t-digests of 10002.1 T1>S1>I1 for the entities Login (values 1..100) and Checkout (101..200),
   * one record per 5 minutes for the first hour.
   */
  static void writeTDigest(String partitionPath, long startTime) throws Exception {
    File dir = new File(partitionPath + "/percentile/10002/1/T1/S1/I1");
    dir.mkdirs();
    Files.write(new File(dir, "EntityNameIndexMap.csv").toPath(), "Login,0\nCheckout,1\n".getBytes());
    // Each index record is two longs, two ints, and one offset and length int pair per entity: 24
    // + 2 * 8 = 40 bytes.
    ByteBuffer index = ByteBuffer.allocate(12 * 40).order(ByteOrder.LITTLE_ENDIAN);
    // Room is reserved for up to 4096 bytes per serialized digest.
    ByteBuffer digests = ByteBuffer.allocate(12 * 2 * 4096).order(ByteOrder.LITTLE_ENDIAN);
    for (int r = 0; r < 12; r++) {
      // 12 records of 300000 ms cover the first hour.
      long start = startTime + r * 300000L;
      // The second int equals the number of offset and length pairs that follow.
      index.putLong(start).putLong(start + 300000L).putInt(300).putInt(2);
      for (int e = 0; e < 2; e++) {
        TreeDigest digest = new TreeDigest(100);
        for (int x = 1; x <= 100; x++)
          digest.add(e * 100 + x, 1);
        int offset = digests.position();
        digest.asBytes(digests);
        // Each pair records where the digest starts in t_digest.5m and how many bytes asDigest
        // wrote.
        index.putInt(offset).putInt(digests.position() - offset);
      }
    }
    // Both files are cut to the bytes actually written, not the allocated size.
    Files.write(new File(dir, "t_digest.idx.5m").toPath(), java.util.Arrays.copyOf(index.array(), index.position()));
    Files.write(new File(dir, "t_digest.5m").toPath(), java.util.Arrays.copyOf(digests.array(), digests.position()));
  }

  /**
   * day is the start of the first partition.
   */
  public static void createTestRun(int testRun, long day) throws Exception {
    String trPath = testRunPath(testRun);
    long[] starts = {day, day + 2 * 3600000L, day + 86400000L};
    // One entry per GDF version of each partition, in the same order as starts.
    int[][] packets = {{120}, {60, 60}, {30}};
    for (int p = 0; p < starts.length; p++) {
      String partition = partitionName(starts[p]);
      String path = trPath + "/" + partition;
      new File(path).mkdirs();
      long versionStart = starts[p];
      for (int version = 0; version < packets[p].length; version++) {
        writeGDF(path + "/testrun.gdf" + (version > 0 ? "." + version : ""), gdfLines(testRun, version > 0));
        writeRTG(testRun, path, partition, version, versionStart, packets[p][version]);
        // The next version starts where this one's packets end; the 02:00 partition switches to
        // version 1 at 03:00.
        versionStart += packets[p][version] * (long) INTERVAL;
      }
      // The first partition has no previous partition, so NA is written.
      Files.write(new File(path + "/.partition_info.txt").toPath(), ("FirstPartition=" + partitionName(day) + "\nStartPartition="
          + partitionName(day) + "\nCurrentPartition=" + partition + "\nPreviousPartition=" + (p > 0 ? partitionName(starts[p - 1]) : "NA") + "\n").getBytes());
    }
    writePct(trPath + "/" + partitionName(day), day, 120);
    writeTDigest(trPath + "/" + partitionName(day), day);
    // The duration 24:30:00 is what the phase test expects when no phase file exists.
    Files.write(new File(trPath + "/summary.top").toPath(), (testRun + "|default/default/fixture|"
        + ExecutionDateTime.convertDateTimeStampToFormattedString(day, "MM/dd/yy HH:mm:ss", null) + "|24:30:00|Available_New\n").getBytes());
    // The current partition is the last one, the next day's.
    Files.write(new File(trPath + "/.curPartition").toPath(), ("FirstPartition=" + partitionName(day) + "\nCurrentPartition="
        + partitionName(starts[2]) + "\n").getBytes());
  }

  /**
   * The KPI GDF (sys/system_kpi.gdf) and favorite (webapps/sys/kpi_data.fav) of RtgMsgGenerator:
   * derived graph 90000.1 is the average of the two response times, 90000.2 the sum of requests.
   */
  public static void writeKpiFiles() throws Exception {
    new File(Config.getWorkPath() + "/sys").mkdirs();
    new File(Config.getWorkPath() + "/webapps/sys").mkdirs();
    writeGDF(Config.getWorkPath() + "/sys/system_kpi.gdf", new String[] {"Info|5.1|1|112|-1|128|" + INTERVAL + "|NA",
        "Group|System KPI|90000|scalar|2|0|NA|KPI|System KPI",
        "Graph|Average Response Time|1|scalar|sample|112|NA|0|Average response time|-1|-1|NA|A|NA",
        "Graph|Total Requests|2|scalar|sample|120|NA|0|Total requests|-1|-1|NA|A|NA"});
    // Each line names a graph of group 90000 from the KPI GDF, then the formula over the fixture's
    // vectors.
    Files.write(new File(Config.getWorkPath() + "/webapps/sys/kpi_data.fav").toPath(),
        ("Average Response Time|90000|1|(10002.1.[T1>S1] + 10002.1.[T1>S2])/2\n"
            + "Total Requests|90000|2|SUM(10002.2.[T1>S1] + 10002.2.[T1>S2])\n").getBytes());
  }

  public static void deleteTestRun(int testRun) {
    // Failures to delete are ignored, so clean-up never fails a test.
    org.apache.commons.io.FileUtils.deleteQuietly(new File(testRunPath(testRun)));
  }

  public static String format(long time, String pattern) {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(time, pattern, null);
  }

  public static void main(String[] args) throws Exception {
    // The optional third argument is added as whole hours after the start of the chosen day.
    createTestRun(Integer.parseInt(args[0]), dayStart(Integer.parseInt(args[1])) + (args.length > 2 ? Integer.parseInt(args[2]) * 3600000L : 0));
    writeKpiFiles();
    System.out.println("Test run " + args[0] + " written in " + testRunPath(Integer.parseInt(args[0])));
  }
}
