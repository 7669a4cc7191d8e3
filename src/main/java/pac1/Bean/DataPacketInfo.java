package pac1.Bean;

/**
 * Layout of an RTG data packet (rtgMessage.dat). Every packet starts with a header of
 * little-endian doubles: opcode (0 start, 1 data, 2 end), test run, interval in ms, sequence
 * number, partition name (yyyyMMddHHmmss as a number), packet time in ms and GDF version; the
 * header is padded to PROCESS_HDR_LEN bytes and the graph values follow at the data indexes of the
 * GDF.
 */
public class DataPacketInfo {
  public static final int HEADER_INFO_COUNT = 7;
  public static final int PROCESS_HDR_LEN = 112;
  public static final String PARTITION_FILE_START_DATE_FORMAT = "yyyyMMddHHmmss";
}
