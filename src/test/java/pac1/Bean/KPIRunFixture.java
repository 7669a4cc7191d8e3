package pac1.Bean;

import java.io.File;
import java.nio.file.Files;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.BinaryFileWriter;
import pac1.Bean.dashboard.data.tool.RTGGraphData;
import pac1.Bean.dashboard.data.tool.RTGPacket;

/**
 * Writes the test run of one KPI data center with the product's writers (GDFDataUtils through
 * TestRunFixture.writeGDF, RTGPacket and BinaryFileWriter): one partition of PACKETS packets, one a
 * minute, the last one at the current minute, and the KPI settings the start-up job reads.
 * Packet k (k = 0 .. PACKETS-1) of a run with scale s holds: 10001.1 Running Vusers = s*k,
 * 10001.2 Hits = 2*s*k; for the business transaction vector v (row of BT_VECTORS, tier T1 or T2)
 * PVS (10245.1) = s*(v+1), response (10245.2) avg s*100*(v+1) of 10 calls, errors/sec
 * (10245.4) = s, normal (10245.5) 6 calls, slow (10245.6) 3, very slow (10245.7) 1, errors
 * (10245.8) 1, each with the response average; the web server W1>WS1 of the tier W1 (not
 * monitored by the agents, group 20100) has requests/sec (20100.1) = s*k and response (20100.2)
 * avg s*50 of 5 requests.
 * Usage: java pac1.Bean.KPIRunFixture <testRun PKY> <testRun SCS> (with -DNS_WDIR).
 */
public class KPIRunFixture {
  public static final int PACKETS = 90;
  public static final String[] BT_VECTORS = {"T1>Overall>Overall>AllTransactions", "T1>Overall>Overall>Login", "T1>S1>I1>Login",
      "T2>Overall>Overall>AllTransactions", "T2>Overall>Overall>Checkout", "T2>S2>I2>Checkout"};
  static final int VECTOR_SIZE = 8 + 32 + 8 + 4 * 32;

  static String[] gdfLines(int testRun) {
    String[] lines = new String[17 + BT_VECTORS.length];
    int msgSize = 128 + BT_VECTORS.length * VECTOR_SIZE + 40;
    lines[0] = "Info|5.1|3|112|" + testRun + "|" + msgSize + "|" + TestRunFixture.INTERVAL + "|NA";
    lines[1] = "Group|Vusers|10001|scalar|2|0|NA|Vusers|Virtual users";
    lines[2] = "Graph|Running Vusers|1|scalar|sample|112|NA|0|Running users|-1|-1|NA|A|NA";
    lines[3] = "Graph|Hits|2|scalar|sample|120|NA|0|Hits per minute|-1|-1|NA|A|NA";
    lines[4] = "Group|Business Transactions|10245|vector|7|" + BT_VECTORS.length + "|Tier>Server>Instance>BusinessTransaction|BT|Business transactions";
    for (int v = 0; v < BT_VECTORS.length; v++)
      lines[5 + v] = BT_VECTORS[v] + " " + (128 + v * VECTOR_SIZE);
    int i = 5 + BT_VECTORS.length;
    lines[i++] = "Graph|Requests Per Second|1|vector|sample|-|NA|0|PVS|-1|-1|NA|A|NA";
    lines[i++] = "Graph|Response Time|2|vector|times|-|NA|0|Response time|-1|-1|NA|A|NA";
    lines[i++] = "Graph|Errors Per Second|4|vector|sample|-|NA|0|Errors/sec|-1|-1|NA|A|NA";
    String[] categories = {"Normal", "Slow", "Very Slow", "Errors"};
    for (int c = 0; c < 4; c++)
      lines[i++] = "Graph|" + categories[c] + "|" + (5 + c) + "|vector|times|-|NA|0|" + categories[c] + "|-1|-1|NA|A|NA";
    lines[i++] = "Group|Web Server|20100|vector|2|1|Tier>Server|Web|Web servers";
    lines[i++] = "W1>WS1 " + (msgSize - 40);
    lines[i++] = "Graph|Requests Per Second|1|vector|sample|-|NA|0|Requests/sec|-1|-1|NA|A|NA";
    lines[i++] = "Graph|Response Time|2|vector|times|-|NA|0|Response time|-1|-1|NA|A|NA";
    return lines;
  }

  private static void put(RTGPacket packet, GraphNames graphNames, int groupId, int graphId, String vector, double avg, long count) {
    GraphUniqueKeyDTO dto = new GraphUniqueKeyDTO(groupId, graphId, vector, graphNames);
    graphNames.updateRTGGraphIndexFormulaAndType(dto);
    RTGGraphData value = new RTGGraphData(dto, 1);
    value.updateGraphSampleData(avg * count);
    value.updateGraphCountData(count);
    value.updateGraphMinData(avg, 0);
    value.updateGraphMaxData(avg, 0);
    packet.putGraphDataInPacket(dto, value, 0);
  }

  /**
   * The run ends at the current minute; returns the time of its last packet.
   */
  public static long createTestRun(int testRun, int scale) throws Exception {
    long end = System.currentTimeMillis() / 60000 * 60000;
    long start = end - PACKETS * (long) TestRunFixture.INTERVAL;
    String partition = TestRunFixture.partitionName(start);
    String trPath = TestRunFixture.testRunPath(testRun);
    String path = trPath + "/" + partition;
    new File(path).mkdirs();
    TestRunFixture.writeGDF(path + "/testrun.gdf", gdfLines(testRun));
    GraphNames graphNames = new PartitionInfoUtils().createGraphNamesObj(testRun, partition, "0");
    BinaryFileWriter writer = new BinaryFileWriter(0);
    writer.openFileStreamThroughDataStream(path + "/rtgMessage.dat", false);
    for (int k = -1; k < PACKETS; k++) {
      RTGPacket packet = new RTGPacket();
      packet.init(graphNames.getSizeOfMsgData());
      packet.initPacketHeader(testRun, start + (k + 1) * (long) TestRunFixture.INTERVAL, k + 1, TestRunFixture.INTERVAL, Long.parseLong(partition), 0);
      if (k < 0) {
        writer.writePackets(packet.generateStartPacket());
        continue;
      }
      packet.generateDataPacketHeader();
      put(packet, graphNames, 10001, 1, "NA", scale * k, 1);
      put(packet, graphNames, 10001, 2, "NA", 2 * scale * k, 1);
      for (int v = 0; v < BT_VECTORS.length; v++) {
        double res = scale * 100 * (v + 1);
        put(packet, graphNames, 10245, 1, BT_VECTORS[v], scale * (v + 1), 1);
        put(packet, graphNames, 10245, 2, BT_VECTORS[v], res, 10);
        put(packet, graphNames, 10245, 4, BT_VECTORS[v], scale, 1);
        long[] calls = {6, 3, 1, 1};
        for (int c = 0; c < 4; c++)
          put(packet, graphNames, 10245, 5 + c, BT_VECTORS[v], res, calls[c]);
      }
      put(packet, graphNames, 20100, 1, "W1>WS1", scale * k, 1);
      put(packet, graphNames, 20100, 2, "W1>WS1", scale * 50, 5);
      writer.writePackets(packet.getRawDataOfPacket());
    }
    writer.closeFileAndDataStream();
    Files.write(new File(path + "/.partition_info.txt").toPath(), ("FirstPartition=" + partition + "\nStartPartition=" + partition
        + "\nCurrentPartition=" + partition + "\nPreviousPartition=NA\n").getBytes());
    Files.write(new File(trPath + "/summary.top").toPath(), (testRun + "|default/default/kpi|"
        + TestRunFixture.format(start, "MM/dd/yy HH:mm:ss") + "|01:30:00|Available_New\n").getBytes());
    Files.write(new File(trPath + "/.curPartition").toPath(), ("FirstPartition=" + partition + "\nCurrentPartition=" + partition + "\n").getBytes());
    return end;
  }

  /**
   * The KPI favorite (a table of Running Vusers and Hits of both data centers), today's targets
   * and the thresholds that the application cache reads, the tier status JSON that makes W1 a tier
   * (not monitored by the agents), and the settings that enable the data centers PKY and SCS on the
   * given runs and such tiers.
   */
  public static void writeKPISettings(int pkyRun, int scsRun) throws Exception {
    String work = Config.getWorkPath();
    new File(work + "/webapps/profiles").mkdirs();
    Files.write(new File(work + "/webapps/profiles/kpi_gui_data.fav").toPath(), ("TABLE_INFO|2|2|Vusers,Hits|KPI\n"
        + "KPI|0|1|Running Vusers|-1|10001|1|Current|PKY|2\nKPI|0|2|Running Vusers|-1|10001|1|Current|SCS|2\n"
        + "KPI|1|1|Hits|-1|10001|2|MAX|PKY|0\nKPI|1|2|Hits|-1|10001|2|MAX|SCS|0\n").getBytes());
    String today = TestRunFixture.format(System.currentTimeMillis(), "MM/dd/yyyy");
    Files.write(new File(work + "/webapps/profiles/target.csv").toPath(), ("#Date|Time|Type|Orders 1..7|Revenue 1..2\n"
        + today + "|Total|T|70|0|0|0|0|0|0|700|300\n" + today + "|10:00:00|T|10|0|0|0|0|0|0|100|50\n").getBytes());
    Files.write(new File(work + "/webapps/sys/EDSpecifiedThreshold").toPath(), "#Graph|Name|Major|Critical\nRES|T1|300|500\nRES|T2|600|900\n".getBytes());
    Files.write(new File(work + "/webapps/sys/tierStatus.json").toPath(), ("{\"tierGraphs\":[{\"ver\":1,\"type\":\"NonND\",\"grpN\":\"Web Server\","
        + "\"grpId\":20100,\"icon\":\"web.png\",\"grArr\":[{\"entity\":\"pvs\",\"entInfo\":[{\"grpId\":20100,\"gphId\":1,\"type\":\"G\",\"vector\":\"{Tier}>.*\"}]},"
        + "{\"entity\":\"res\",\"entInfo\":[{\"grpId\":20100,\"gphId\":2,\"type\":\"G\",\"vector\":\"{Tier}>.*\"}]}]}]}").getBytes());
    String[][] keys = {{"netstorm.execution.enablePublicDataCenters", "1"}, {"testRunNum.PKY", "" + pkyRun}, {"testRunNum.SCS", "" + scsRun},
        {"netstorm.executivedashboard.enableNonNDETiers", "1"}};
    for (String[] key : keys)
      Config.addConfigParam(key[0], key[1]);
  }

  public static void main(String[] args) throws Exception {
    createTestRun(Integer.parseInt(args[0]), 1);
    createTestRun(Integer.parseInt(args[1]), 2);
    writeKPISettings(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
    System.out.println("KPI test runs " + args[0] + " (PKY) and " + args[1] + " (SCS) written in " + Config.getWorkPath() + "/webapps/logs");
  }
}
