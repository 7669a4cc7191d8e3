/*
 * Builds one fixed-size, little-endian data packet. init allocates the buffer, and
 * initPacketHeader records the header values in an RTGPacketHeader. Graph samples are then written
 * at per-graph byte offsets taken from each GraphUniqueKeyDTO, either as real aggregates through
 * putGraphDataInPacket or as per-size sentinel patterns through fillNaNSamples. The header object
 * writes its seven doubles into bytes 0 to 55 of the same buffer, and updatePacketSeqAndVersion
 * patches two of them in place so a built buffer can be reused. init must run before any method
 * that touches packetBuffer, and initPacketHeader before any method that reads rtgPacketHeader;
 * most methods log and swallow their exceptions rather than throw.
 */
package pac1.Bean.dashboard.data.tool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;

/**
 * RTG packet class for constructing a RTG packet, 
 * filling the packet header, Group graph data,   
 * filling the NaN samples and other tasks   
 *
 */
public class RTGPacket
{

	/**
	 * Used as the source tag for every ADTLogger call in this class.
	 */
	private static String className = "RTGPacket";

	//debug level of test run data log
	private byte debugLevel = 0;

	/**
	 * Created by initPacketHeader and null until then, so updatePacketHeader,
	 * updatePacketSeqAndVersion, generateDataPacketHeader, generateEmptyDataPacket and
	 * generateStartPacket all depend on that call having run first.
	 */
	private RTGPacketHeader rtgPacketHeader = null;
	//packet size
	private long packetSize = 0;

	/**
	 * Only stored and returned through its accessors; no other method in this class reads or sets
	 * it.
	 */
	private boolean emptyPacket = false;

	/**
	 * Likewise only stored and returned through its accessors.
	 */
	private boolean startPacketRequired = false;
	//packet byte buffer
	ByteBuffer packetBuffer = null;

	public RTGPacket()
	{

		// Read once at construction, so the log thresholds used below (above 0, 2 and 4) do not
		// follow later changes to ModuleDebugLevel.testRunDataLog.
		debugLevel = (byte) ModuleDebugLevel.testRunDataLog;

	}

	/**
	 * The size is narrowed to int for ByteBuffer.allocate, so values beyond int range wrap. A
	 * negative result makes allocate throw, which is only logged and leaves packetBuffer null.
	 * Every multi-byte value written later is little-endian because of the order set here.
	 */
	public void init(long packetSize)
	{
		try {
			if (debugLevel > 0){
				ADTLogger.debugLog(className, "init", "","", "Method Called. PacketSize = "+packetSize);
			}
			this.packetSize = packetSize;
			packetBuffer = ByteBuffer.allocate((int) packetSize);
			packetBuffer.order(ByteOrder.LITTLE_ENDIAN);
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "init", "Exception = ", e);
		}

	}

	//Below is the structure of Packet header
	/*	
	 	Opcode 						(Double)
		Test Run        			(Double)
		Interval         			(Double)
	 	Sequence Number 			(Double)
		Partition Name 				(Double)
		Packet timeStamp        	(Double)
		Partition Version 			(Double)
		
		Group Graph Data 
		Graph 1 Data 
		Graph 2 Data 	
		.
		.
		.
		Graph n Data 
		
	 */

	public void initPacketHeader(int testRun, long absTimeStamp, int seqNum, long interval, long partitionName, int partitionFileVersion)
	{
		// Always creates a fresh header with opcode 1, replacing any earlier one. Nothing is
		// written to packetBuffer here; that happens only in fillHeaderInfo.
		try {
			ADTLogger.traceLog(className, "initPacketHeader", "Method Called.");

			rtgPacketHeader = new RTGPacketHeader();
			rtgPacketHeader.setOpcode(1);
			rtgPacketHeader.setSeqNum(seqNum);
			rtgPacketHeader.setAbsTimeStamp(absTimeStamp);
			rtgPacketHeader.setInterval(interval);
			rtgPacketHeader.setPartitionName(partitionName);
			rtgPacketHeader.setPartitionFileVersion(partitionFileVersion);
			rtgPacketHeader.setTestRun(testRun);
			rtgPacketHeader.setDebugLevel(debugLevel);

			ADTLogger.traceLog(className, "initPacketHeader", "Packet Header = "+rtgPacketHeader);

		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "initPacketHeader", "Exception = ", e);
		}
	}	

	/**
	 * Changes the version only on the header object, so the bytes already in packetBuffer keep the
	 * old value until fillHeaderInfo runs again.
	 */
	public void updatePacketHeader(int partitionFileVersion){
		try{
			ADTLogger.traceLog(className, "updatePacketHeader", "Method Called. packetGDFVersion = "+partitionFileVersion);
			rtgPacketHeader.setPartitionFileVersion(partitionFileVersion);
			ADTLogger.traceLog(className, "initPacketHeader", "Packet Header = "+rtgPacketHeader);
		}catch (Exception e) {
			ADTLogger.exceptionLog(className, "initPacketHeader", "Exception = ", e);
		}
	}
	
	public void updatePacketSeqAndVersion(int partitionFileVersion, int seqNum){
		try{
			ADTLogger.traceLog(className, "updatePacketSeqAndVersion", "Method Called. packetGDFVersion = "+partitionFileVersion+", packetSeq = "+seqNum);
			rtgPacketHeader.setPartitionFileVersion(partitionFileVersion);
			rtgPacketHeader.setSeqNum(seqNum);
			// Offsets 24 and 48 match where fillHeaderInfo puts the sequence number and the
			// partition file version, so only these two header fields are rewritten and any graph
			// data stays intact.
			packetBuffer.putDouble(24, rtgPacketHeader.getSeqNum());
			packetBuffer.putDouble(48, rtgPacketHeader.getPartitionFileVersion());
			ADTLogger.traceLog(className, "updatePacketSeqAndVersion", "Packet Header = "+rtgPacketHeader);
		}catch (Exception e) {
			ADTLogger.exceptionLog(className, "updatePacketSeqAndVersion", "Exception = ", e);
		}
	}

	//set graph samples into packet buffer array 
	public void putGraphDataInPacket(GraphUniqueKeyDTO graphUniqueKey, RTGGraphData aggregatedData, int version) {

		try
		{
			if (debugLevel > 4){
				ADTLogger.traceLog(className, "putGraphDataInPacket", "Graph DTO = "+graphUniqueKey+", aggregate data = "+aggregatedData);
			}
			// Both an index of -1 and any other negative index are skipped without writing
			// anything; the message is logged only when debugLevel is above 4.
			if(graphUniqueKey.getGraphDataIndex()==-1){
				if (debugLevel > 4){
					ADTLogger.traceLog(className, "putGraphDataInPacket", "Warning: Graph Data Index must be available here. All Graphs are same GDF file.");
				}
				return;
			}else if(graphUniqueKey.getGraphDataIndex()<0){
				if (debugLevel > 4){
					ADTLogger.traceLog(className, "putGraphDataInPacket", "Error: Graph Data Index is coming wrong for Graph = "+graphUniqueKey+", index = "+graphUniqueKey.getGraphDataIndex()+". Ignoring Graph.");
				}
				return;
			}
			double avg = aggregatedData.getAvgGraphSampleData(version);
			double min = aggregatedData.getMinData();
			double max = aggregatedData.getMaxData();
			long count = aggregatedData.getCount();
			double sumSquare = aggregatedData.getSumSquare();

			// The data type decides how many consecutive doubles go at this byte offset. Type 4
			// writes avg, min, max, count and sum of squares (40 bytes), type 3 writes the first
			// four (32 bytes), and any other type writes only avg. For example, index 56 with type
			// 3 fills bytes 56 to 87. Absolute puts leave the buffer position unchanged.
			int index=graphUniqueKey.getGraphDataIndex();
			
			if(graphUniqueKey.getGraphDataType()==4){
				packetBuffer.putDouble(index, avg);
				packetBuffer.putDouble(index+8, min);
				packetBuffer.putDouble(index+16, max);
				// count is widened from long to double here, so very large counts lose precision.
				packetBuffer.putDouble(index+24, count);
				packetBuffer.putDouble(index+32, sumSquare);
			}else if(graphUniqueKey.getGraphDataType()==3){
				packetBuffer.putDouble(index, avg);
				packetBuffer.putDouble(index+8, min);
				packetBuffer.putDouble(index+16, max);
				packetBuffer.putDouble(index+24, count);
			}else{
				packetBuffer.putDouble(index, avg);	
			}
		}catch(Exception e){
			// Errors such as an offset plus width past the buffer end are logged only when
			// debugLevel is above 2; otherwise the graph is dropped with no trace.
			if (debugLevel > 2){
				ADTLogger.errorLog(className, "putGraphDataInPacket", "Exception while processing Graph = "+graphUniqueKey);
				ADTLogger.exceptionLog(className, "putGraphDataInPacket", "Exception = ", e);
			}
		}
	}

	public void generateDataPacketHeader() {

		try{
			ADTLogger.traceLog(className, "generateDataPacketHeader", "Method Called");
			// Writes the header at the fixed offsets 0 to 55 without moving the buffer position,
			// so it can run before or after the graph data is written.
			rtgPacketHeader.fillHeaderInfo(packetBuffer);

		}
		catch (Exception e) {
			ADTLogger.errorLog(className, "generateDataPacketHeader", "Exception while generating Packet Header.");
			ADTLogger.exceptionLog(className, "generateDataPacketHeader", "Exception = ", e);
		}

	}

	/**
	 * For each graph, the data type is looked up from its group and graph ids and stored on the
	 * DTO before updateRTGGraphIndexFormulaAndType is called, and only then is the data index
	 * read. Graphs whose index is negative are skipped. A null array or element throws, and the
	 * exception ends the loop for all later graphs with only a short error log.
	 */
	public void fillNaNSamples(RTGGraphData[] aggregateRTGData, GraphNames groupGraphNames){
		try{

			RTGGraphData aggregateData=null;
			GraphUniqueKeyDTO graphUniqueKeyDTO=null;
			int graphDataIndex=0;
			for (int j = 0; j < aggregateRTGData.length; j++) {
				graphUniqueKeyDTO = aggregateRTGData[j].getGraphUniqueKeyDTO();
				graphUniqueKeyDTO.setGraphDataType(groupGraphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
				groupGraphNames.updateRTGGraphIndexFormulaAndType(graphUniqueKeyDTO);
				graphDataIndex=graphUniqueKeyDTO.getGraphDataIndex();
				if(graphDataIndex>=0){
					// Moves the position to the graph's offset because getNaNByteBufferByType
					// writes relatively, from the current position.
					packetBuffer.position(graphDataIndex);
					getNaNByteBufferByType(GraphNameUtils.getDataTypeSize(graphUniqueKeyDTO.getGraphDataType()), graphUniqueKeyDTO.getGraphDataType());
				}
			}
		}catch (Exception e) {
			ADTLogger.errorLog(className, "fillNaNSamples", "Error while filling NaN samples in Packet.");
		}

	}

	/**
	 * Writes a fixed pattern whose byte count equals graphSize at the current position and
	 * advances the position by that many bytes; a size not in the list writes nothing. For
	 * example, size 20 writes five ints covering 20 bytes, the fourth being 0, and size 6 writes a
	 * short followed by an int.
	 */
	public void getNaNByteBufferByType(int graphSize, byte type ){
		try{
			if(graphSize == 40){
				packetBuffer.putDouble(Double.NaN);
				packetBuffer.putDouble(Double.NaN);
				packetBuffer.putDouble(Double.NaN);
				packetBuffer.putDouble(Double.NaN);
				packetBuffer.putDouble(Double.NaN);
			}
			else if(graphSize == 32){
				packetBuffer.putDouble(Double.NaN);
				packetBuffer.putDouble(Double.NaN);
				packetBuffer.putDouble(Double.NaN);
				packetBuffer.putDouble(Double.NaN);
			}
			else if(graphSize == 20){
				packetBuffer.putInt(-2147483647);
				packetBuffer.putInt(-2147483647);
				packetBuffer.putInt(-2147483647);
				packetBuffer.putInt(0);
				packetBuffer.putInt(-2147483647);
			}
			else if(graphSize == 16){
				packetBuffer.putInt(-2147483647);
				packetBuffer.putInt(-2147483647);
				packetBuffer.putInt(-2147483647);
				packetBuffer.putInt(0);
			}
			else if(graphSize == 8){
				packetBuffer.putDouble(Double.NaN);
			}
			else if(graphSize == 6){
				packetBuffer.putShort((short) -32767);
				packetBuffer.putInt(0);
			}
			else if(graphSize == 4){
				packetBuffer.putInt(-2147483647);
			}
			else if(graphSize == 2){
				packetBuffer.putShort((short) -32767);
			}
			else if(graphSize == 1){
				packetBuffer.put((byte) -127);
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "getNaNByteBufferByType", "Exception - ", e);
		}

	}

	/**
	 * Uses the same size-to-pattern table as getNaNByteBufferByType, applied at the current
	 * position of the given mapped buffer and in whatever byte order that buffer has. Being
	 * static, it needs no packet instance.
	 */
	public static void fillNaNByGraphSize(int graphSize, MappedByteBuffer buffer) {
		try{
			if(graphSize == 40){
				buffer.putDouble(Double.NaN);
				buffer.putDouble(Double.NaN);
				buffer.putDouble(Double.NaN);
				buffer.putDouble(Double.NaN);
				buffer.putDouble(Double.NaN);
			}
			else if(graphSize == 32){
				buffer.putDouble(Double.NaN);
				buffer.putDouble(Double.NaN);
				buffer.putDouble(Double.NaN);
				buffer.putDouble(Double.NaN);
			}
			else if(graphSize == 20){
				buffer.putInt(-2147483647);
				buffer.putInt(-2147483647);
				buffer.putInt(-2147483647);
				buffer.putInt(0);
				buffer.putInt(-2147483647);
			}
			else if(graphSize == 16){
				buffer.putInt(-2147483647);
				buffer.putInt(-2147483647);
				buffer.putInt(-2147483647);
				buffer.putInt(0);
			}
			else if(graphSize == 8){
				buffer.putDouble(Double.NaN);
			}
			else if(graphSize == 6){
				buffer.putShort((short) -32767);
				buffer.putInt(0);
			}
			else if(graphSize == 4){
				buffer.putInt(-2147483647);
			}
			else if(graphSize == 2){
				buffer.putShort((short) -32767);
			}
			else if(graphSize == 1){
				buffer.put((byte) -127);
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "fillNaNByGraphSize", "Exception - ", e);
		}

		
	}

	//generates raw packet with NaN samples
	public static RTGPacket getNaNPacket(int seqNum, int testRun, long interval, long partitionName, long absTimeStamp, int partitionFileVersion ,int packetSize, RTGGraphData aggregateRTGData[], GraphNames gnGroupIdSpecific){
		// init must come first to allocate the buffer, and initPacketHeader must precede
		// generateEmptyDataPacket because the latter reads rtgPacketHeader.
		RTGPacket rtgPacket=new RTGPacket();
		rtgPacket.init(packetSize);
		rtgPacket.initPacketHeader(testRun, absTimeStamp, seqNum, interval, partitionName, partitionFileVersion);
		rtgPacket.generateEmptyDataPacket(aggregateRTGData,gnGroupIdSpecific);
		return rtgPacket;
	}

	//generates raw packet with NaN samples
	public void generateEmptyDataPacket(RTGGraphData aggregateRTGData[], GraphNames gnGroupIdSpecific) {

		try{

			ADTLogger.traceLog(className, "generateEmptyDataPacket", "Method Called.");
			
			// Sentinels go in first and the header after, so bytes 0 to 55 end up holding the
			// header even if a graph offset overlapped them.
			fillNaNSamples(aggregateRTGData,gnGroupIdSpecific);
			rtgPacketHeader.fillHeaderInfo(packetBuffer);

		}catch (Exception e) {
			ADTLogger.errorLog(className, "generateEmptyDataPacket", "Exception while generating Empty Packet.");
			ADTLogger.exceptionLog(className, "generateEmptyDataPacket", "Exception = ", e);
		}

	}

	//generates start packet
	public byte[] generateStartPacket() {

		// The start packet uses opcode 0 in place of the header's own opcode and is built in a
		// separate buffer of the same size, leaving packetBuffer untouched. Everything after the
		// first 56 bytes stays zero.
		byte opcode=0;
		byte[] packet=null;
		try{

			ADTLogger.traceLog(className, "generateStartPacket", "Method Called.");

			ByteBuffer buff =ByteBuffer.allocate((int) packetSize);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			buff.putDouble(opcode);
			buff.putDouble(rtgPacketHeader.getTestRun());
			buff.putDouble(rtgPacketHeader.getInterval());
			buff.putDouble(rtgPacketHeader.getSeqNum());
			buff.putDouble(rtgPacketHeader.getPartitionName());
			buff.putDouble(rtgPacketHeader.getAbsTimeStamp());
			buff.putDouble(rtgPacketHeader.getPartitionFileVersion());

			packet=buff.array();

		}catch (Exception e) {
			ADTLogger.errorLog(className, "generateStartPacket", "Exception while generating Start Packet.");
			ADTLogger.exceptionLog(className, "generateStartPacket", "Exception = ", e);
		}
		// Returns null when any step failed, for example when the header was never created or
		// packetSize is under 56.
		return packet;
	}

	public byte[] getRawDataOfPacket(){

		byte packet[]=null;
		try{

			ADTLogger.traceLog(className, "getRawDataOfPacket", "Method Called. Packet Size = "+packetSize);
			// array() hands back the buffer's backing array itself, so later writes to the packet
			// show through in the returned bytes.
			packet=packetBuffer.array();

		}catch (Exception e) {
			ADTLogger.errorLog(className, "getRawDataOfPacket", "Exception while generating Empty Packet.");
			ADTLogger.exceptionLog(className, "getRawDataOfPacket", "Exception = ", e);
		}
		return packet;
	}

	public ByteBuffer getPacketBuffer() {
		return packetBuffer;
	}

	/**
	 * Copies bytes from index up to, but not including, packetOffset into byteBuffer at its
	 * current position; if index is not below packetOffset, nothing is copied. A bound outside the
	 * packet throws out of this method, since there is no catch here.
	 */
	public void fillGraphBufferArray(ByteBuffer byteBuffer, int index, int packetOffset){

		byte[] bytesArray1 = packetBuffer.array();

		for (int i = index; i < packetOffset; i++) {
			byteBuffer.put(bytesArray1[i]);

		}

	}

	public boolean isEmptyPacket() {
		return emptyPacket;
	}

	public void setEmptyPacket(boolean emptyPacket) {
		this.emptyPacket = emptyPacket;
	}

	public RTGPacketHeader getRtgPacketHeader() {
		return rtgPacketHeader;
	}

	public boolean isStartPacketRequired() {
		return startPacketRequired;
	}

	public long getPacketSize() {
		return packetSize;
	}
	public void setStartPacketRequired(boolean startPacketRequired) {
		this.startPacketRequired = startPacketRequired;
	}

}
