package pac1.Bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import pac1.Bean.GraphName.GraphNames;

/**
 * One RTG data packet (see DataPacketInfo for the layout) and the decoding of graph values from
 * it by data type (GraphNameUtils) and formula.
 */
public class data implements Serializable {
  private static final long serialVersionUID = -6364823190962880574L;
  private static String className = "data";
  private int opcode = -1;
  private int testRun = -1;
  private long interval = 0;
  private long seqNum = -1;
  private double partitionFileName = 0;
  private double absTimeStamp = 0;
  private int partitionFileVersion = 0;
  private int msgDataLength = 0;
  private int msgHeaderLength = DataPacketInfo.PROCESS_HDR_LEN;
  private byte[] rawData = null;
  private transient ByteBuffer byteBuffer = null;
  private transient MappedByteBuffer mappedByteBuffer = null;

  public void initForNewTestRun(GraphNames graphNames) {
    initForNewTimeBasedData(graphNames);
  }

  /**
   * Takes the packet and header sizes of the GDF the next packets belong to.
   */
  public void initForNewTimeBasedData(GraphNames graphNames) {
    if (graphNames == null)
      return;
    msgDataLength = graphNames.getSizeOfMsgData();
    if (graphNames.getStartIndex() > 0)
      msgHeaderLength = graphNames.getStartIndex();
  }

  /**
   * Takes one packet (little-endian). The previous packet is not needed by any data type.
   */
  public void genRawData(byte[] packet, data prevPacket) {
    rawData = packet;
    if (msgDataLength <= 0)
      msgDataLength = packet.length;
    constructByteBuffer();
    setTestRunInfo(byteBuffer);
  }

  public void genRawDataByByteBuffer(ByteBuffer buffer, data prevPacket) {
    byte[] packet = new byte[buffer.limit()];
    for (int i = 0; i < packet.length; i++)
      packet[i] = buffer.get(i);
    genRawData(packet, prevPacket);
  }

  /**
   * Reads the header fields from the buffer.
   */
  public void setTestRunInfo(ByteBuffer buffer) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    opcode = (int) buffer.getDouble(0);
    testRun = (int) buffer.getDouble(8);
    interval = (long) buffer.getDouble(16);
    seqNum = (long) buffer.getDouble(24);
    partitionFileName = buffer.getDouble(32);
    absTimeStamp = buffer.getDouble(40);
    partitionFileVersion = (int) buffer.getDouble(48);
  }

  public void constructByteBuffer() {
    if (rawData != null)
      byteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN);
  }

  private ByteBuffer buffer() {
    if (byteBuffer == null)
      constructByteBuffer();
    return byteBuffer;
  }

  public byte[] getByteArrayForRawData() {
    return rawData;
  }

  /**
   * Double stored at the byte index of the packet.
   */
  public double getRawData(int index) {
    return buffer().getDouble(index);
  }

  /**
   * Graph values after the header, one double per 8 bytes.
   */
  public double[] getGraphData() {
    double[] values = new double[getProcessedDataLen()];
    for (int i = 0; i < values.length; i++)
      values[i] = getRawData(msgHeaderLength + i * 8);
    return values;
  }

  public int getProcessedDataLen() {
    return Math.max(0, (msgDataLength - msgHeaderLength) / 8);
  }

  public static double convTo3DigitDecimal(double value) {
    return Math.round(value * 1000.0) / 1000.0;
  }

  /**
   * Value of the given width at the index; the width's missing-value marker gives NaN.
   */
  private double getValue(int index, int numOfBytes) {
    ByteBuffer bb = buffer();
    if (numOfBytes == 8)
      return bb.getDouble(index);
    if (numOfBytes == 4) {
      int value = bb.getInt(index);
      return value == Integer.MIN_VALUE + 1 ? Double.NaN : value;
    }
    if (numOfBytes == 2) {
      short value = bb.getShort(index);
      return value == Short.MIN_VALUE + 1 ? Double.NaN : value;
    }
    byte value = bb.get(index);
    return value == Byte.MIN_VALUE + 1 ? Double.NaN : value;
  }

  /**
   * Applies the graph formula: 0 ms to seconds, 1 per minute and 2 per second of the packet
   * interval, 3 bytes to KB, 4 divided by 100.
   */
  public double getGraphDataByFormula(GraphUniqueKeyDTO gDTO, double value) {
    return getGraphDataByFormula(gDTO, value, (int) interval);
  }

  /**
   * The same formula for a packet interval given in ms.
   */
  public static double getGraphDataByFormula(GraphUniqueKeyDTO gDTO, double value, int interval) {
    byte formula = gDTO.getGraphFormula();
    if (formula == -1 || Double.isNaN(value) || value == 4294967295D)
      return value;
    if (formula == 0)
      return value / 1000;
    if (formula == 1)
      return interval > 0 ? value * (60000.0 / interval) : value;
    if (formula == 2)
      return interval > 0 ? value / (interval / 1000.0) : value;
    if (formula == 3)
      return value / 1024;
    if (formula == 4)
      return value / 100;
    return value;
  }

  /**
   * Decodes the graph at its data index. Types with a count keep value times count in
   * graphValue unless asAverage is set.
   */
  private void decode(GraphUniqueKeyDTO gDTO, GraphStats stats, boolean withFormula, boolean asAverage) {
    int index = gDTO.getGraphDataIndex();
    byte type = gDTO.getGraphDataType();
    if (index < 0 || rawData == null || index >= rawData.length) {
      stats.setGraphValue(Double.NaN);
      stats.setMinData(Double.NaN);
      stats.setMaxData(Double.NaN);
      stats.setCount(0);
      stats.setSumSquare(Double.NaN);
      stats.setLastSample(Double.NaN);
      return;
    }
    int width = (type == 7 || type == 11 || type == 15 || type == 6 || type == 9 || type == 10 || type == 13 || type == 17) ? 4
        : (type == 8 || type == 12) ? 2 : type == 14 ? 1 : 8;
    double scale = (type == 6 || type == 7 || type == 9 || type == 11) ? 1000 : type == 15 ? 10 : (type == 8 || type == 12) ? 100 : 1;
    boolean hasCount = type == 3 || type == 4 || type == 7 || type == 11 || type == 15 || type == 12;
    double value = getValue(index, width);
    long count = 1;
    double min = value, max = value, sumSquare;
    if (type == 12) {
      count = (long) getValue(index + 2, 4);
    } else if (hasCount) {
      count = (long) getValue(index + 3 * width, width);
      min = getValue(index + width, width);
      max = getValue(index + 2 * width, width);
    }
    if (withFormula) {
      value = getGraphDataByFormula(gDTO, value);
      min = getGraphDataByFormula(gDTO, min);
      max = getGraphDataByFormula(gDTO, max);
    }
    value = value / scale;
    min = min / scale;
    max = max / scale;
    if (hasCount && count == 0) {
      value = min = max = Double.NaN;
    }
    sumSquare = asAverage ? value * value : value * value * count;
    if (type == 4 || type == 11) {
      sumSquare = count == 0 ? Double.NaN : getValue(index + 4 * width, width) / scale;
      if (withFormula)
        sumSquare = getGraphDataByFormula(gDTO, sumSquare);
    }
    stats.setGraphValue(hasCount && !asAverage ? value * count : value);
    stats.setMinData(min);
    stats.setMaxData(max);
    stats.setCount(count);
    stats.setSumSquare(sumSquare);
    stats.setLastSample(value);
    stats.setGraphDataType(type);
  }

  /**
   * Formula applied; for types with a count the value is the sum (average times count).
   */
  public void getGraphStats(GraphUniqueKeyDTO gDTO, GraphStats stats) {
    decode(gDTO, stats, true, false);
  }

  /**
   * As stored in the packet: no formula, average as value.
   */
  public void getGraphStatsWithActualData(GraphUniqueKeyDTO gDTO, GraphStats stats) {
    decode(gDTO, stats, false, true);
  }

  /**
   * No formula; for types with a count the value is the sum, as aggregation adds the samples up.
   */
  public void getGraphStatsWithoutFormula(GraphUniqueKeyDTO gDTO, GraphStats stats) {
    decode(gDTO, stats, false, false);
  }

  /**
   * Sets the test run in the packet and in its bytes.
   */
  public void setTestRun(int testRun) {
    this.testRun = testRun;
    if (rawData != null)
      buffer().putDouble(8, testRun);
  }

  public int getOpcode() { return opcode; }
  public int getTestRun() { return testRun; }
  public long getInterval() { return interval; }
  public long getSeqNum() { return seqNum; }
  public double getPartitionFileName() { return partitionFileName; }
  public double getAbsTimeStamp() { return absTimeStamp; }
  public int getPartitionFileVersion() { return partitionFileVersion; }
  public int getMsgDataLength() { return msgDataLength; }
  public MappedByteBuffer getMappedByteBuffer() { return mappedByteBuffer; }
  public void setMappedByteBuffer(MappedByteBuffer mappedByteBuffer) { this.mappedByteBuffer = mappedByteBuffer; }

  /**
   * Packets always carry their own copy of the bytes.
   */
  public boolean isReadAsMemoryMapped() {
    return false;
  }

  public String toStringHdr() {
    return "Opcode = " + opcode + ", Test Run = " + testRun + ", Interval = " + interval + ", Sequence Number = " + seqNum
        + ", Partition = " + (long) partitionFileName + ", Time = " + (long) absTimeStamp + ", GDF Version = " + partitionFileVersion;
  }

  @Override
  public String toString() {
    return "data [" + toStringHdr() + ", packet size = " + msgDataLength + "]";
  }
}
