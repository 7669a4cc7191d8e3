package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.dorrerio.main.tdigest.api.dto.GroupGraphId;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PctPartitionInfo;

/**
 * Files of a test run's partitions: <work>/webapps/logs/TR<n>/<yyyyMMddHHmmss>/ holds
 * testrun.gdf[.N[.ts]], rtgMessage.dat[.N], testrun.pdf[.N[.ts]] and pctMessage.dat[.N].
 * TR<n>/.curPartition names the first and current partition (FirstPartition=..., CurrentPartition=...).
 */
public class PartitionInfoUtils {
  private static String className = "PartitionInfoUtils";
  private int debugLevel = 0;

  public PartitionInfoUtils() {
  }

  public PartitionInfoUtils(BinaryFileReader fileReader) {
  }

  public PartitionInfoUtils(int debugLevel) {
    this.debugLevel = debugLevel;
  }

  public static boolean isNumeric(String str) {
    if (str == null || str.trim().isEmpty())
      return false;
    try {
      Double.parseDouble(str.trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Partition names are carried in packets as doubles; prints them without fraction or grouping.
   */
  public static String convertDoubleAsString(double value) {
    return new DecimalFormat("#").format(value);
  }

  public static String getTestRunPath(int testRun) {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun;
  }

  public String getPartitionDirPath(String partitionName, int testRun) {
    return getTestRunPath(testRun) + (partitionName == null || partitionName.isEmpty() ? "" : "/" + partitionName);
  }

  /**
   * CurrentPartition of TR<n>/.curPartition, else the newest partition directory, else null.
   */
  public String getCurrentPartitionNameByTestRunNumber(int testRun) {
    File curPartition = new File(getTestRunPath(testRun) + "/.curPartition");
    if (curPartition.exists()) {
      try (FileInputStream in = new FileInputStream(curPartition)) {
        Properties props = new Properties();
        props.load(in);
        String name = props.getProperty("CurrentPartition");
        if (name != null && !name.trim().isEmpty())
          return name.trim();
      } catch (Exception e) {
        Log.stackTraceLog(className, "getCurrentPartitionNameByTestRunNumber", "", "", "Exception - ", e);
      }
    }
    List<Long> partitions = getPartitionList(getTestRunPath(testRun));
    return partitions.isEmpty() ? null : partitions.get(partitions.size() - 1) + "";
  }

  /**
   * Partition directories (14-digit names) of the directory, in ascending order.
   */
  public static List<Long> getPartitionList(String dirPath) {
    ArrayList<Long> partitions = new ArrayList<Long>();
    String[] names = new File(dirPath).list();
    for (int i = 0; names != null && i < names.length; i++)
      if (names[i].matches("\\d{14}") && new File(dirPath + "/" + names[i]).isDirectory())
        partitions.add(Long.parseLong(names[i]));
    Collections.sort(partitions);
    return partitions;
  }

  public long getSizeOfSessionDataFile(String filePath) {
    File file = new File(filePath);
    return file.exists() ? file.length() : 0;
  }

  /**
   * Versions that have an RTG file, with their sizes and GDF timestamps; null when the directory
   * does not exist.
   */
  public PartitionDataProperties getPartitionDataPropertiesFromPartitionDir(String partitionDirPath) {
    if (!new File(partitionDirPath).isDirectory())
      return null;
    PartitionDataProperties props = new PartitionDataProperties();
    for (int version : getVersions(partitionDirPath, "rtgMessage.dat")) {
      props.getArrPartitionSequenceFileList().add(version);
      props.getArrPartitionSequenceFileSizeList().add(getSizeOfSessionDataFile(versionPath(partitionDirPath + "/rtgMessage.dat", version)));
      props.getAvailableGDFTimeStampList().add(getGDFTimestamp(partitionDirPath, version));
    }
    return props;
  }

  /**
   * GDF versions of the directory (testrun.gdf is 0, testrun.gdf.N[.ts] is N) in ascending
   * order. The properties get the same versions with the sizes of their RTG files.
   */
  public ArrayList<Integer> getPartitionAvailableGDFVersion(PartitionDataProperties props, String partitionDirPath) {
    ArrayList<Integer> versions = getVersions(partitionDirPath, "testrun.gdf");
    if (props != null) {
      props.getArrPartitionSequenceFileList().clear();
      props.getArrPartitionSequenceFileSizeList().clear();
      props.getAvailableGDFTimeStampList().clear();
      for (int version : versions) {
        props.getArrPartitionSequenceFileList().add(version);
        props.getArrPartitionSequenceFileSizeList().add(getSizeOfSessionDataFile(versionPath(partitionDirPath + "/rtgMessage.dat", version)));
        props.getAvailableGDFTimeStampList().add(getGDFTimestamp(partitionDirPath, version));
      }
    }
    return versions;
  }

  private static String versionPath(String basePath, int version) {
    return version > 0 ? basePath + "." + version : basePath;
  }

  private static long getGDFTimestamp(String partitionDirPath, int version) {
    String path = GraphNameUtils.getGDFFilePath(partitionDirPath, version + "", null);
    String suffix = path.substring(path.lastIndexOf('/') + 1);
    String[] parts = suffix.split("\\.");
    return parts.length == 4 ? Long.parseLong(parts[3]) : 0;
  }

  /**
   * Versions found among the files named baseName, baseName.N and baseName.N.<timestamp>.
   */
  private static ArrayList<Integer> getVersions(String dirPath, String baseName) {
    ArrayList<Integer> versions = new ArrayList<Integer>();
    String[] names = new File(dirPath).list();
    for (int i = 0; names != null && i < names.length; i++) {
      String name = names[i];
      int version = -1;
      if (name.equals(baseName))
        version = 0;
      else if (name.startsWith(baseName + ".") && name.substring(baseName.length() + 1).matches("\\d+(\\.\\d+)?"))
        version = Integer.parseInt(name.substring(baseName.length() + 1).split("\\.")[0]);
      if (version >= 0 && !versions.contains(version))
        versions.add(version);
    }
    Collections.sort(versions);
    return versions;
  }

  /**
   * Highest GDF version of the partition directory, or null when it has none.
   */
  public String getLatestGDFVersion(String partitionName, String partitionDirPath) {
    ArrayList<Integer> versions = getVersions(partitionDirPath, "testrun.gdf");
    return versions.isEmpty() ? null : versions.get(versions.size() - 1) + "";
  }

  /**
   * Last version of the properties whose GDF file exists, or null.
   */
  public String getPartitionLastValidGDFVersion(String partitionDirPath, PartitionDataProperties props) {
    List<Integer> versions = props.getArrPartitionSequenceFileList();
    for (int i = versions.size() - 1; i >= 0; i--)
      if (new File(GraphNameUtils.getGDFFilePath(partitionDirPath, versions.get(i) + "", null)).exists())
        return versions.get(i) + "";
    return null;
  }

  /**
   * Header of the GDF file, or null when the file has no Info line.
   */
  public GDFInfoBean getGDFHeaderOfGDFFile(String gdfFilePath) {
    String[][] gdf = GraphNameUtils.readGDFFile(gdfFilePath);
    if (gdf == null)
      return null;
    for (String line : gdf[0]) {
      if (!line.startsWith("Info"))
        continue;
      List<String> fields = GraphNameUtils.splitString(line, GraphNameUtils.GDF_LINE_SEPARATOR);
      GDFInfoBean header = new GDFInfoBean();
      header.setTotalGroups(GraphNameUtils.getIntFromStr(fields.get(2)));
      header.setHeaderLength(GraphNameUtils.getIntFromStr(fields.get(3)));
      header.setSizeOfMsgData(GraphNameUtils.getIntFromStr(fields.get(5)));
      header.setProgressInterval(GraphNameUtils.getIntFromStr(fields.get(6)));
      if (fields.size() > 7)
        header.setTestRunStartDateTime(fields.get(7));
      return header;
    }
    return null;
  }

  public GraphNames createGraphNamesObj(int testRun, String partitionName, String gdfVersion) {
    return validGraphNames(new GraphNames(testRun, (String[][]) null, null, partitionName, gdfVersion, false));
  }

  public GraphNames createGraphNamesObj(int testRun, String aggrDirName, String partitionName, String gdfVersion, boolean isTransposed) {
    return validGraphNames(new GraphNames(false, testRun, (String[][]) null, null, aggrDirName, partitionName, gdfVersion, false, isTransposed));
  }

  private static GraphNames validGraphNames(GraphNames graphNames) {
    return graphNames.getGDFHeader() == null ? null : graphNames;
  }

  /**
   * Header value (as double) at the byte offset of the packet at the given index, or NaN when
   * the file is shorter.
   */
  public static double getPacketHeaderValue(String rtgFilePath, int packetSize, long packetIndex, int offset) {
    try (RandomAccessFile file = new RandomAccessFile(rtgFilePath, "r")) {
      long position = packetIndex * packetSize + offset;
      if (packetSize <= 0 || position + 8 > file.length())
        return Double.NaN;
      byte[] value = new byte[8];
      file.seek(position);
      file.readFully(value);
      return ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    } catch (Exception e) {
      return Double.NaN;
    }
  }

  /**
   * Time of the first packet of the RTG file, or null when it has none.
   */
  public String getFirstPacketTimeStampFomRTGFile(String rtgFilePath, int packetSize) {
    double ts = getPacketHeaderValue(rtgFilePath, packetSize, 0, 40);
    return Double.isNaN(ts) ? null : (long) ts + "";
  }

  /**
   * Time of the last whole packet of the RTG file, or null when it has none.
   */
  public String readLastPacketTimeStampFromRTGFile(String rtgFilePath, int packetSize) {
    long packets = packetSize <= 0 ? 0 : new File(rtgFilePath).length() / packetSize;
    if (packets == 0)
      return null;
    double ts = getPacketHeaderValue(rtgFilePath, packetSize, packets - 1, 40);
    return Double.isNaN(ts) ? null : (long) ts + "";
  }

  public String getTestRunFirstPacketTimeStamp(int testRun) {
    SessionReportData sessionReportData = new SessionReportData(testRun);
    List<Long> partitions = sessionReportData.getAvailableSessionList();
    if (partitions.isEmpty())
      return null;
    return sessionReportData.getPartitionStartTime(partitions.get(0) + "") + "";
  }

  /**
   * Time from the first packet of the first partition to the end of the last one, in ms.
   */
  public long getTestRunDurationByTestRun(int testRun, int partitionType) {
    SessionReportData sessionReportData = new SessionReportData(testRun);
    List<Long> partitions = sessionReportData.getAvailableSessionList();
    if (partitions.isEmpty())
      return 0;
    String last = partitions.get(partitions.size() - 1) + "";
    return sessionReportData.getPartitionStartTime(last) + sessionReportData.getPartitionDuration(last)
        - sessionReportData.getPartitionStartTime(partitions.get(0) + "");
  }

  /**
   * Name of the PDF written with the GDF of the given timestamp (testrun.pdf.N.<ts>), else testrun.pdf.
   */
  public String getPDFNameWithVersionAndTimeStamp(int testRun, String partitionName, long gdfTimestamp) {
    String[] names = new File(getPartitionDirPath(partitionName, testRun)).list();
    for (int i = 0; names != null && i < names.length; i++)
      if (names[i].startsWith("testrun.pdf.") && names[i].endsWith("." + gdfTimestamp))
        return names[i];
    return "testrun.pdf";
  }

  /**
   * Fills the versions of pctMessage.dat[.N] of the partition with their sizes, the timestamp of
   * their PDF (testrun.pdf.N.<ts>, 0 when none) and the PCT packet size that PDF declares.
   */
  public void getPartitionAvailablePCTVersion(int testRun, String partitionDirPath, PctPartitionInfo pctPartitionInfo) {
    String[] names = new File(partitionDirPath).list();
    for (int version : getVersions(partitionDirPath, "pctMessage.dat")) {
      String pdfName = "testrun.pdf";
      long ts = 0;
      for (int i = 0; names != null && i < names.length; i++) {
        if (version > 0 && (names[i].equals("testrun.pdf." + version) || names[i].startsWith("testrun.pdf." + version + "."))) {
          pdfName = names[i];
          String[] parts = names[i].split("\\.");
          ts = parts.length == 4 ? Long.parseLong(parts[3]) : 0;
        }
      }
      Vector<String> pdfData = GraphNameUtils.readPDFFile(debugLevel, partitionDirPath + "/" + pdfName);
      long pktSize = pdfData == null ? 0 : new PDFNames(testRun, pdfData).getSizeOfPctMsgData();
      pctPartitionInfo.getArrAvailablePCTVersionList().add(version);
      pctPartitionInfo.getArrPCTVersionSizeList().add(getSizeOfSessionDataFile(versionPath(partitionDirPath + "/pctMessage.dat", version)));
      pctPartitionInfo.getArrPCTVersionTS().add(ts);
      pctPartitionInfo.getPctPktSizeList().add(pktSize);
    }
  }

  /**
   * Mapping of derived percentile graphs to the graph whose t-digest files they read. No derived
   * percentile graphs are defined, so every graph reads its own files.
   */
  public static Map<GroupGraphId, GroupGraphId> getGroupGraphPctGroupMapping() {
    return new HashMap<GroupGraphId, GroupGraphId>();
  }

  /**
   * Per group and tier t-digest intervals of a partition. None are kept apart from the t-digest
   * files themselves, so callers use the default interval.
   */
  public static Map<String, Map<String, String>> getGroupTierPCTIntervalMap(String partitionDirPath) {
    return null;
  }
}
