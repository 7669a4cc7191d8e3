/*
 * Holds the seven header values of a packet and serializes them as consecutive doubles at fixed
 * offsets of a caller's buffer, widening each field to double whatever type it is stored as.
 */
package pac1.Bean.dashboard.data.tool;

import java.nio.ByteBuffer;

	public class RTGPacketHeader
	{
	
		private static String className = "RTGPacketHeader";
		/**
		 * The defaults of -1 for opcode, interval, sequence number and test run remain if the
		 * setters are never called.
		 */
		private int opcode = -1;
		private long interval = -1;
		private long seqNum = -1;
		private int testRun = -1;
		private double absTimeStamp = 0;
		private double partitionName = 0;
		private int partitionFileVersion = 0;
		/**
		 * msgHeaderLength and debugLevel appear only in toString; fillHeaderInfo does not write
		 * them.
		 */
		private int msgHeaderLength = 0;
		private int debugLevel = 0;
		
	public int getOpcode() {
			return opcode;
		}
		public void setOpcode(int opcode) {
			this.opcode = opcode;
		}
		public long getInterval() {
			return interval;
		}
		public void setInterval(long interval) {
			this.interval = interval;
		}
		public long getSeqNum() {
			return seqNum;
		}
		public void setSeqNum(long seqNum) {
			this.seqNum = seqNum;
		}
		public int getTestRun() {
			return testRun;
		}
		public void setTestRun(int testRun) {
			this.testRun = testRun;
		}
		public double getAbsTimeStamp() {
			return absTimeStamp;
		}
		public void setAbsTimeStamp(double absTimeStamp) {
			this.absTimeStamp = absTimeStamp;
		}
		public double getPartitionName() {
			return partitionName;
		}
		public void setPartitionName(double partitionName) {
			this.partitionName = partitionName;
		}
		public int getPartitionFileVersion() {
			return partitionFileVersion;
		}
		public void setPartitionFileVersion(int partitionFileVersion) {
			this.partitionFileVersion = partitionFileVersion;
		}
		public int getMsgHeaderLength() {
			return msgHeaderLength;
		}
		public void setMsgHeaderLength(int msgHeaderLength) {
			this.msgHeaderLength = msgHeaderLength;
		}
		public int getDebugLevel() {
			return debugLevel;
		}
		public void setDebugLevel(int debugLevel) {
			this.debugLevel = debugLevel;
		}


	/**
	 * Absolute puts at offsets 0, 8, 16, 24, 32, 40 and 48 fill 56 bytes without moving the
	 * position, in the byte order the caller set on the buffer. A buffer shorter than 56 bytes
	 * throws partway through; the exception is logged and the fields already written stay in
	 * place.
	 */
	public void fillHeaderInfo(ByteBuffer buffer){
		try{
		ADTLogger.traceLog(className, "fillHeaderInfo", "Method Called. Available Header Information = "+this.toString());
		
			//Filling Header information in Buffer
		buffer.putDouble(0, opcode);
		
		buffer.putDouble(8, testRun);
		buffer.putDouble(16, interval);
		
		buffer.putDouble(24, seqNum);
		buffer.putDouble(32, partitionName);
		buffer.putDouble(40, absTimeStamp);
		
		buffer.putDouble(48, partitionFileVersion);
		}catch (Exception e) {
			ADTLogger.errorLog(className, "fillHeaderInfo", "Exception while filling header information in data packet.");
			ADTLogger.exceptionLog(className, "fillHeaderInfo", "Exception = ", e);
		}
		
	}
	
	@Override
	public String toString(){
		// Partition name and timestamp are cast to long here, so any fractional part is not shown.
		return "Opcode = "+opcode+", Sequence Number = "+seqNum+", Test Run = "+testRun+", Partition Name = "+(long)partitionName+", RTG File Version = "+partitionFileVersion+", Packet TimeStamp = "+(long)absTimeStamp+", Interval = "+interval+", debugLevel = "+debugLevel+", Message Header Length = "+msgHeaderLength;
	}
	
}
