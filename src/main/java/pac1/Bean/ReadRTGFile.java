/*
 * Callable that loads one partition's data packets within a requested time range into an
 * RTGPartitionData. For each file version listed in the partition's properties, it builds the GDF
 * and rtgMessage.dat paths. It skips versions whose files are missing, whose size is zero or that
 * yield no GraphNames. It then reads fixed-size packets sized by that version's GraphNames and
 * stores those after the start timestamp. One BinaryFileReader is reused: it is opened and closed
 * for each version in turn, and the work is sequential.
 */
package pac1.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import pac1.Bean.GraphName.GraphNames;

public class ReadRTGFile implements Callable<RTGPartitionData> {

	private String partitionName = "";
	private SessionReportData sessionReportData = null;
	private String className = "ReadRTGFile";
	/**
	 * Shared by every file version of this partition; each version's file is closed before the
	 * next one is opened.
	 */
	private BinaryFileReader fileReader = null;
	private SessionDataInfo sessionDataInfo = null;

	public ReadRTGFile(String partitionName, SessionReportData sessionReportData, SessionDataInfo SessionDataInfo) {
		this.partitionName = partitionName;
		this.sessionReportData = sessionReportData;
		sessionDataInfo = SessionDataInfo;
		fileReader = new BinaryFileReader();
	}

	@Override
	public RTGPartitionData call() throws Exception {

		RTGPartitionData rtgPartitionData = new RTGPartitionData(partitionName);
		try {
			PartitionDataProperties partitionDataPropertiesFile = sessionReportData.getPartitionDataPropertiesOfPartition(partitionName);
			/*
			 * Before loading a file version, the testrun.gdf file is checked. If it does
			 * not exist OR its length is 0, that file version is skipped.
			 */
			ArrayList arrPartitionSequenceFileList = partitionDataPropertiesFile.getArrPartitionSequenceFileList();
			long requestedStartTimeStamp = sessionDataInfo.getStartTimeStamp();
			long requestedEndTimeStamp = sessionDataInfo.getEndTimeStamp();
			// The partition name is parsed as a start date in milliseconds; readPacket uses it
			// only in its log line.
			long partStartTime  = ExecutionDateTime.convertFormattedDateToMilliscond(partitionName, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT,null);
			long packetTimeStamp = 0;
			for (int index = 0; index < arrPartitionSequenceFileList.size(); index++) {
				data packetData = new data();
				boolean isFileStreamUsed = false;
				// Version 0 uses the plain paths; version 2, for example, appends ".2" to both the
				// GDF and the RTG path.
				int fileVersion = (int) arrPartitionSequenceFileList.get(index);
				String gdfFilePath = sessionReportData.getPartitionGDFFilePath(partitionName);
				
				String rtgFilePath = sessionReportData.getSessionDataFilePath(partitionName, "rtgMessage.dat");
				if(fileVersion > 0)
				{
					gdfFilePath = gdfFilePath+"."+fileVersion;
					rtgFilePath = rtgFilePath+"."+fileVersion;
				}

				Log.debugLog(className, "call", "", "", "GDF File Path = " + gdfFilePath +
						", RTG File Path = " + rtgFilePath + ", sequenceNumber = " + fileVersion);

				if (fileReader.isFileAvailable(new File(gdfFilePath)) == false) {
					Log.errorLog(className, "call", "", "", "partition " + partitionName +
							" GDF File (testrun.gdf) is not exist OR length is 0. Skipping Partition File Version." +
								" GDF File Path = " + gdfFilePath);
					continue;
				}
				// Ignore  the 0 length file to load RTG file
				if (fileReader.isFileAvailable(new File(rtgFilePath)) == false || 
						(long) partitionDataPropertiesFile.getArrPartitionSequenceFileSizeList().get(index) <= 0) {
					Log.errorLog(className, "call", "", "", "partition " + partitionName +
							" , and File Version/Sequence = " + fileVersion + " rtg File is not exist OR length is 0." +
								" At path = " + rtgFilePath + ". Skipping Partition File Version.");
					continue;
				}
				GraphNames graphNamesObject = sessionReportData.createGraphNamesObj(sessionReportData.getTestRunNum(), partitionName,
						fileVersion + "");
				if (graphNamesObject == null) {
					Log.errorLog(className, "call", "", "", "GraphNames object getting null for partition " +	
									partitionName +		", GDF version = " + fileVersion);
					continue;
				}
				rtgPartitionData.putGraphNamesObject(graphNamesObject, partitionName, fileVersion + "");
				// Every packet of this version has this fixed byte size, so each read fills
				// exactly one packet.
				int packetSize = graphNamesObject.getSizeOfMsgData();
				
				long packetNo = 0;
				if ((long) partitionDataPropertiesFile.getArrPartitionSequenceFileSizeList().get(index) > 0) {
					packetNo = (int) ((long) partitionDataPropertiesFile.getArrPartitionSequenceFileSizeList().get(index) / packetSize) - 1;
					packetData.initForNewTimeBasedData(graphNamesObject);
					
					// Files of 400000000 bytes or more use the data-stream open, read and close
					// methods; the flag keeps all three consistent.
					if((long) partitionDataPropertiesFile.getArrPartitionSequenceFileSizeList().get(index) >= 400000000)
					{
						isFileStreamUsed = true;
						Log.debugLogAlways(className, "call", "", "", "RTG File Size is Large. Opening through data input stream. RTG File = " + rtgFilePath + ", Size = " + partitionDataPropertiesFile.getArrPartitionSequenceFileSizeList().get(index));

					}
					
				} else {
					Log.errorLog(className, "call", "", "", "Error in Getting Size of Partition RTG File Version. File Path = " + 
							rtgFilePath + ", Initailzation Failed. Skipping Partition Sequence File.");
					continue;
				}
				if (isFileStreamUsed)
					fileReader.openFileStreamThroughDataStream(rtgFilePath);
				else
					fileReader.openFileStream(rtgFilePath);

				// Read the first packet (opcode 0) before the data packets
				readPacket(packetData, packetSize, null, 0, partStartTime, partitionName, isFileStreamUsed);
				// A packet at or before the start timestamp is overwritten by the next read; a
				// stored packet gets a fresh data object. With start 100, end 200 and packets at
				// 100, 150 and 250, the packet at 100 is dropped, while 150 and 250 are stored,
				// and then the loop stops.
				do
				{
					if (readPacket(packetData, packetSize, null, 1, partStartTime, partitionName, isFileStreamUsed))
					{
						packetTimeStamp = (long)packetData.getAbsTimeStamp();
						if (packetTimeStamp <= requestedStartTimeStamp) {
							Log.debugLogAlways(className, "call", "", "", "Ignoring Packet as it is not requested time range. " +
									"requestedStartTimeStamp = " +	requestedStartTimeStamp +	", packetTimeStamp = "	+ packetTimeStamp);
						} else {
							// Store the packet into the partition data and start a new packet
							rtgPartitionData.addPartitionDataPackets(packetData, partitionName, fileVersion + "");
							packetData = new data();
							packetData.initForNewTimeBasedData(graphNamesObject);
						}
					}
				} while (packetTimeStamp <= requestedEndTimeStamp && !fileReader.getEOF());

				// File Close after each partition sequence file traversing complete
				if (isFileStreamUsed)
					fileReader.closeFileAndDataStream();
				else
					fileReader.closeFileStream();
				// packetTimeStamp carries over from the last packet read, so once the end time is
				// reached, later file versions are not opened.
				if (packetTimeStamp >= requestedEndTimeStamp)
					break;
			}
			return rtgPartitionData;
		} catch (Exception e) {
			// On any exception, the packets gathered so far are still returned.
			e.printStackTrace();
		}
		return rtgPartitionData;
	}

	/**
	 * Returns false when fewer than packetSize bytes are read or on an exception. A mismatched
	 * opcode is only logged and still returns true; dummyPk is passed unchanged to genRawData.
	 */
	public boolean readPacket(data packetData, int packetSize, data dummyPk, int opcode, long partStartTime, String sessionName,
			boolean isFileStreamUsed) {

		try {
			int totalReadBytes = 0;

			Log.debugLog( className, "readPacket", "", "", "Method called. packet Opcode = " + opcode + ",  TimeStamp = " + partStartTime);  

			
			// A new buffer is allocated for every packet.
			byte tmpBuffer[] = new byte[packetSize];
			int mOffset = 0;
			if (isFileStreamUsed)
				totalReadBytes = fileReader.readPacketsThroughDataStream(tmpBuffer);
			else
				totalReadBytes = fileReader.readPackets(tmpBuffer);

			if (totalReadBytes != packetSize) {
				Log.errorLog(className, "readPacket", "", "", "Complete packet not read." + " Opcode = " + opcode + 
						", timeStamp = " + (long)packetData.getAbsTimeStamp() + ". pktSize = " + 
						packetSize + " sessionDataFile = " + sessionName + ", seqNum = " + packetData.getSeqNum() + 
						", totalReadBytes = " + totalReadBytes + ", packetSize = " + packetSize);
				return false;
			}
			packetData.genRawData(tmpBuffer, dummyPk);
			if(packetData.getOpcode() != opcode)
				Log.errorLog(className, "readPacket", "","", "rgtMessage file may not be correct. Opcode not matching. Ignored");

			return true;
		} catch (Exception e) {
			e.printStackTrace();

		}

		return false;
	}

}
