/*
 * Finds, for a time window of one test run, a start data packet and the end packets from the test
 * run's partitioned binary message files, where each file is a run of fixed-size records. A caller
 * first runs initPartitionDataRequest, which creates the shared BinaryFileReader, the
 * PartitionInfoUtils wrapper and the session info for the window. It then runs
 * processPartitionsAndGetPackets, which can drop partitions that overlap session starts listed
 * under the HPD root. That method walks each remaining partition's rtgMessage.dat version files
 * and moves through them by counts of records derived from time intervals. Every skip and read
 * goes through the one shared stream in fileReader, so each byte offset depends on the reads made
 * before it. The results are collected in arrOutputPackets and arrOutputPacketGraphNames, which
 * the getters return.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.NameFileComparator;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.GraphNamesObjKey;

public class PartitionData {

	/**
	 * Class tag passed to every log call.
	 */
	private static String className = "PartitionData";
	private int testRun;
	/**
	 * Greater than 0 turns on debug logs, greater than 1 adds skip details, and greater than 2
	 * logs packet contents.
	 */
	private int debugLevel = 0;
	/**
	 * Shared stream reader, set only by the init methods. Every method that touches partition
	 * files needs one of those init calls first.
	 */
	private BinaryFileReader fileReader = null;
	private SessionReportData sessionReportDataObj = null;
	private SessionDataInfo sessionDataInfo = null;
	private PartitionInfoUtils partitionInfoUtils = null;
	
	/**
	 * Name of the per-partition properties file that getRestartedPartitionProps reads.
	 */
	private static String PARTITION_INFO_FILE_NAME = ".partition_info.txt";
	private static String FIRST_PARTITION_INFO_KEY = "FirstPartition";
	private static String START_PARTITION_INFO_KEY = "StartPartition";
	private static String CURRENT_PARTITION_INFO_KEY = "CurrentPartition";
	private static String PREVIOUS_PARTITION_INFO_KEY = "PreviousPartition";

	/**
	 * The first element is the start packet, followed by the end packets in the order they were
	 * found.
	 */
	private ArrayList<data> arrOutputPackets = new ArrayList<data>();
	/**
	 * Gets one GraphNames entry each time a packet is kept, in the same order as the packets.
	 */
	private ArrayList<GraphNames> arrOutputPacketGraphNames = new ArrayList<GraphNames>();
	
	/**
	 * Window bounds in MM/dd/yy HH:mm:ss form, the format that getPartitionNameFromTimeStamp
	 * parses.
	 */
	private String bpStartTime;
	private String bpEndTime;
	
	/**
	 * Group id used to find the delay vector whose NaN value marks a record as unusable in
	 * readEndPacketFromPartition.
	 */
	final static short cm_nv_bp_entry_page_stats_groupid = 10230;
    /**
     * Cache keyed by test run, partition and version. A null result is stored as well, so a failed
     * lookup is not repeated.
     */
    private HashMap<GraphNamesObjKey, GraphNames> hmGraphNames = new HashMap<GraphNamesObjKey, GraphNames>(10);
    
	public PartitionData(int testRun, int debugLevel) {
		this.testRun = testRun;
		this.debugLevel = debugLevel;
	}
	
	/**
	 * Creates only the reader, which is enough for isPartitionCreatedDueToTestRestart and
	 * readPartitionInfoFile. Session info is left unset.
	 */
	public void initToGetRestartedPartitionProps() {
		fileReader = new BinaryFileReader();
	}

	/**
	 * Must run before processPartitionsAndGetPackets, because that method dereferences
	 * sessionReportDataObj and sessionDataInfo. Any exception is logged and the remaining fields
	 * stay null.
	 */
	public void initPartitionDataRequest(long startTime, long endTime) {

		try {

			if (debugLevel > 0)

				Log.debugLogAlways(className, "initPartitionDataRequest", "", "", "Method Called. Start Time = " + getTimeInString(startTime) + ", End Time = " + getTimeInString(endTime));

			// Kept as formatted strings because getHPDPartitionList rebuilds partition names from
			// them.
			bpStartTime = getTimeInString(startTime);
			bpEndTime = getTimeInString(endTime);
			// initializing File Read Object
			fileReader = new BinaryFileReader();

			// initializing sessionUtils object
			partitionInfoUtils = new PartitionInfoUtils(fileReader);

			//Get session info for specified start and end time
			sessionReportDataObj = new SessionReportData(testRun);
			// Gives the first and last partition names and the start and end timestamps that the
			// packet walk uses.
			sessionDataInfo = sessionReportDataObj.getSessionInfoForSpecifiedDates(startTime, endTime);
			
			if (debugLevel > 0)
				Log.debugLogAlways(className, "initPartitionDataRequest", "", "", "Method End. Getting Start Partition = " + sessionDataInfo.getFirstSessionDataFile() + ", End Partition = " + sessionDataInfo.getLastSessionDataFile());

		} catch (Exception e) {
			Log.stackTraceLog(className, "initPartitionDataRequest", "", "", "Exception - ", e);
		}

	}

	/**
	 * Fills the output lists. Both lists are appended to and never cleared, so calling this twice
	 * makes them grow.
	 */
	public void processPartitionsAndGetPackets() {

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Method Called.");

			// Holds the partition names as Long values in list order. The indexOf calls below
			// search with Long keys.
			ArrayList arrPartitionFileList = sessionReportDataObj.getAvailableSessionList();
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "arrPartitionFileList:" + arrPartitionFileList);
			}

			// indexOf returns -1 when the partition is not in the list.
			int startFileIndex = arrPartitionFileList.indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
			int endFileIndex = arrPartitionFileList.indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "FirstSessionDataFile = " + sessionDataInfo.getFirstSessionDataFile() + ", lastSessionDataFile = " + sessionDataInfo.getLastSessionDataFile() + ", startFileIndex = " + startFileIndex + ", endFileIndex = " + endFileIndex);
			}

			//1. Remove Bad Partition Data and create data information.
			
			boolean bRemoveBadPartition = true;
			// An empty value leaves the default of true.
			if(!Config.getValue("netstorm.remove.bad.partition").equals("")) {
				bRemoveBadPartition = Boolean.parseBoolean(Config.getValue("netstorm.remove.bad.partition"));
			} 
	    	
	        // Filters only when both ends were found and are in order. Otherwise the full list and
	        // the raw indices are kept, and the -1 check below can reject them.
	        if(bRemoveBadPartition && (startFileIndex >= 0) && (endFileIndex >= startFileIndex)) {
	        	
	        	if(debugLevel > 0) {
					Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "removeBadPartition: " + bRemoveBadPartition + " , bpStartTime: " + bpStartTime + " , bpEndTime: " + bpEndTime);
				}
			    ArrayList<Long> hpdStartPartitionList = getHPDPartitionList(bpStartTime, bpEndTime);
			    
				if(debugLevel > 0) {
					Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "hpdStartPartitionList  size: " + hpdStartPartitionList.size());
				}
	        	
		        // Copies the inclusive range from start to end and filters it. The filtered list
		        // then spans the whole window, so the indices are reset to cover it completely.
		        arrPartitionFileList = (removeBadNSPartition(new ArrayList<>(arrPartitionFileList.subList(startFileIndex, endFileIndex+1)), hpdStartPartitionList));
		        startFileIndex = 0;
				endFileIndex = arrPartitionFileList.size() - 1;
				
				if (debugLevel > 0)
					Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "getting clean arrPartitionFileList" + arrPartitionFileList);
	        }
		    //2. Start processing partitions
	        
			if (arrPartitionFileList == null || (arrPartitionFileList.size() == 0)) {
				Log.errorLog(className, "processPartitionsAndGetPackets", "", "", "No Partitions are there in test run.");
				return;
			}

			// Reached with -1 only when the filter step above was skipped.
			if ((startFileIndex == -1) || (endFileIndex == -1)) {
				Log.errorLog(className, "processPartitionsAndGetPackets", "", "", "partition Data File Not Found. startFileIndex = " + startFileIndex + " endFileIndex = " + endFileIndex);
				return;
			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "startFileIndex = " + startFileIndex + " endFileIndex = " + endFileIndex);
			
			// State carried across every partition and version file. packetReadCounter stays 0
			// until a start packet has been handled, and after that files take the end-search
			// branch.
			GraphNames graphNames = null;
			data firstPkt = new data();
			ArrayList endPkts = new ArrayList();
			data msgPkt = null;
			int packetReadCounter = 0;
			int numberOfSkipPackets = 0;
			int packetToSkip = 0;
			int totalPacketsInPartition = 0;
			int dataPacketSize = 0;
			String parititionRTGFilePath = "";
			int numSkipPacketsInTimeRange=0;
			int skipPacektsInCurrentParitition = 0;
			GraphNamesObjKey graphNamesObjKey = null;
			boolean isEndOrPatial = false;
			
			// The second bound guards against the filtered list being shorter than endFileIndex.
			for (int k = startFileIndex; k <= endFileIndex && k < arrPartitionFileList.size(); k++) {

				String partitionName = "" + arrPartitionFileList.get(k);
				PartitionDataProperties selectedPartition = sessionReportDataObj.getPartitionDataPropertiesOfPartition(partitionName);
				
				if((selectedPartition == null) || (selectedPartition.getArrPartitionSequenceFileList() == null) || (selectedPartition.getArrPartitionSequenceFileList().size() == 0)) {
					Log.errorLog(className, "processPartitionsAndGetPackets", "", "", "partition " + partitionName + " doesn't contains either rtg,GDF file or both.");
					continue;
				}
				
				// Each element is a version number. Version 0 maps to rtgMessage.dat and version n
				// maps to rtgMessage.dat.n.
				ArrayList arrFile = selectedPartition.getArrPartitionSequenceFileList();
				
				for(int s = 0; s < arrFile.size(); s++) {
					
					//Getting RTG File Path
					parititionRTGFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partitionName + "/" + "rtgMessage.dat";
					int versionNumber = (int)arrFile.get(s);
					if(versionNumber > 0) {
						parititionRTGFilePath = parititionRTGFilePath + "." + versionNumber;
					}
						
					// A missing or empty file is skipped, and the next version is tried.
					if((!fileReader.isFileAvailable(new File(parititionRTGFilePath))) || (partitionInfoUtils.getSizeOfSessionDataFile(parititionRTGFilePath) <= 0)){
						Log.errorLog(className, "processPartitionsAndGetPackets", "", "", "partition " + partitionName + " , and File Version/Sequence. rtg File is not exist OR length is 0. At path = " + parititionRTGFilePath + ". Skipping Partition File Version.");
						continue;
					}
					
					// The version is turned into a string to match the cache key and the
					// createGraphNamesObj argument.
					graphNamesObjKey = new GraphNamesObjKey(testRun, partitionName, versionNumber + "");
					
					GraphNames graphNamesObj;
					if (hmGraphNames.containsKey(graphNamesObjKey)) {
						graphNamesObj = hmGraphNames.get(graphNamesObjKey);
					} else {
						graphNamesObj = partitionInfoUtils.createGraphNamesObj(testRun, partitionName, versionNumber + "");
					}
					hmGraphNames.put(graphNamesObjKey, graphNamesObj);

					//Generate data Object
					graphNames = graphNamesObj;
					
					if(graphNames == null) {
						Log.errorLog(className, "processPartitionsAndGetPackets", "", "", "Getting null GraphNames object for partition = " + partitionName);
						continue;
					}

					// Record size for this file. Every skip count below is multiplied by it.
					dataPacketSize = graphNames.getSizeOfMsgData();
					totalPacketsInPartition = 0;
					// Integer division drops a trailing partial record. For example, 10,250 bytes
					// with 100-byte records gives 102 records. If the size list is empty, the
					// count stays 0.
					if(selectedPartition.getArrPartitionSequenceFileSizeList().size() > 0)
						totalPacketsInPartition = (int) ((long)selectedPartition.getArrPartitionSequenceFileSizeList().get(s) / dataPacketSize);
					
					// When the last counted record is short or is an end record, it is removed
					// from the count so that no offset computed below lands on it.
					isEndOrPatial = isEndOrPartialPacket(parititionRTGFilePath, totalPacketsInPartition, dataPacketSize);
					
					if(debugLevel > 0) {
						Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "totalPacketsInRTG = " + totalPacketsInPartition + ", isEndOrPatial = " + isEndOrPatial + ", packetReadCounter = " + packetReadCounter );
					}
					if(isEndOrPatial)
						totalPacketsInPartition--;
					
					//getting first packet and skip bytes from file stream
					fileReader.openFileStream(parititionRTGFilePath);
					
					String firstPktTimeStampFomRTGFile = partitionInfoUtils.getFirstPacketTimeStampFomRTGFile(parititionRTGFilePath, dataPacketSize);

					if ((firstPktTimeStampFomRTGFile != null) && (!firstPktTimeStampFomRTGFile.isEmpty())) {

						// The timestamp uses the same units as the session timestamps and
						// graphNames.getInterval().
						long firstPktTimeStamp = Long.parseLong(firstPktTimeStampFomRTGFile);

						// Start-packet branch, used until a start packet has been handled.
						if (packetReadCounter == 0) {

							if(debugLevel > 0) {
								Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Reading First Packet. totalPacketsInRTG = " + totalPacketsInPartition + ", dataPacketSize = " + dataPacketSize);
							}

							//Getting number of packet need to skip for start time of partition.
							numberOfSkipPackets = getNumberOfSkipPackets(firstPktTimeStamp, sessionDataInfo.getStartTimeStamp(), graphNames.getInterval());
							// The window starts beyond this file, so the next version file is
							// tried with the counter still 0.
							if (numberOfSkipPackets > totalPacketsInPartition) {
								Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Skipping RTG. numSkipPackets = " + numberOfSkipPackets + ", totalPacketsInRTG = " + totalPacketsInPartition + ", RTG Path = " + parititionRTGFilePath);
								continue;
							}

							firstPkt.initForNewTestRun(graphNames);
							
							int numberofSkipBytes;
							// If the skip would reach or pass the last record, the last record is
							// read instead. With 100 records and a skip of 99, 99 records are
							// skipped and record 99 is read. With a skip of 10, 11 records are
							// skipped and record 11 is read.
							if ((totalPacketsInPartition>0) && ((numberOfSkipPackets+1) >= totalPacketsInPartition)) {
							    //dont skip first pckt
							    numberofSkipBytes=(totalPacketsInPartition-1)*dataPacketSize;
							}else {
							    //skip first pckt
							    numberofSkipBytes=(numberOfSkipPackets+1)*dataPacketSize;
							}
							if(debugLevel > 1) {
								Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "numSkipPackets = " + numberOfSkipPackets + ", numberofSkipBytes = " + numberofSkipBytes + ", Msg Data Size = " + dataPacketSize);
							}

							fileReader.skipBytesFromInputStream(numberofSkipBytes);

							// Reading one record moves the stream by one more record. The end
							// search below counts from that position.
							readPacketDataFromPartition(firstPkt, partitionName, dataPacketSize, versionNumber);
							if(debugLevel > 2){
								Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "msgFirstPacket = " + firstPkt);
							}
							arrOutputPacketGraphNames.add(graphNames);

							// Packets in the time range to skip from the current partition to reach the start partition's end packet
							numSkipPacketsInTimeRange = getNumberOfSkipPackets(sessionDataInfo.getStartTimeStamp(), sessionDataInfo.getEndTimeStamp(), graphNames.getInterval()) - 2;
							if(debugLevel > 0) {
								Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "numSkipPacketsInTimeRange = " + numSkipPacketsInTimeRange + ", numSkipPackets = " + numberOfSkipPackets + ", totalPacketsInRTG = " + totalPacketsInPartition + ", dataPacketSize = " + dataPacketSize);
							}

							// More records are left after the start skip than the window needs, so
							// the end packet lies in this same file.
							if((totalPacketsInPartition - numberOfSkipPackets) > (numSkipPacketsInTimeRange + 2)) {

								if(debugLevel > 0) {
									Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "End Packet Found in Same Partition. Partition Name = " + partitionName + ", numSkipPacketsInTimeRange = " + numSkipPacketsInTimeRange + ", totalPacketsInRTG = " + totalPacketsInPartition + ", numSkipPackets = " + numberOfSkipPackets );
								}

								// The last argument is the start packet's record offset. It keeps
								// the backward retry in readEndPacketFromPartition from going
								// below it.
								msgPkt = readEndPacketFromPartition(numSkipPacketsInTimeRange, dataPacketSize, partitionName, graphNames, totalPacketsInPartition, versionNumber, (numberofSkipBytes/dataPacketSize));

								if(debugLevel > 2){
									Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "4.. lastPkt = " + msgPkt);
								}
								if (msgPkt != null) {
									arrOutputPacketGraphNames.add(graphNames);
									endPkts.add(msgPkt);
								}
								// Leaves this partition's version loop only. The partition loop
								// keeps going.
								break;
							}

							// Handles the last file of the last partition, or the last version of
							// a partition whose next partition is a restart partition. For the
							// second case, the next partition is not reached through this loop's
							// carry-over.
							if(((k == endFileIndex) && (s == (arrFile.size() - 1)))  || ((s == (arrFile.size()-1)) && (getRestartedPartitionProps(arrPartitionFileList.get(k+1) + "") != null))) {
								if(debugLevel > 0) {
									Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Reached To Last Partition OR Next Partition is restarted Partition. Partition Name = " + partitionName);
								}

								// Starting from the position after the start packet (skip plus 2,
								// when not capped), this skip reaches the end of the counted
								// records. The read there is short or hits the end record, so the
								// retry loop moves back to the last counted record.
								packetToSkip = totalPacketsInPartition - (numberOfSkipPackets + 2);
								msgPkt = readEndPacketFromPartition(packetToSkip, dataPacketSize, partitionName, graphNames, totalPacketsInPartition, versionNumber, 0);

								if(debugLevel > 2){
									Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "1.. lastPkt = " + msgPkt);
								}
								if (msgPkt != null) {
									arrOutputPacketGraphNames.add(graphNames);
									endPkts.add(msgPkt);
								}

								// Nothing follows the final file, so the carry-over below is not
								// needed.
								if((k == endFileIndex) && (s == (arrFile.size() - 1)))
									continue;
							}

							if(debugLevel > 0) {
								Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "","End Packet Lies in more than one Partition RTG Files. Skipping Packets from Start Partition. numSkipPacketsInTimeRange = " + numSkipPacketsInTimeRange);
							}

							// Records left after the start packet's position in this file. The
							// remaining window count is reduced by that amount for the later
							// files.
							skipPacektsInCurrentParitition = totalPacketsInPartition - (numberOfSkipPackets + 1);
							numSkipPacketsInTimeRange = numSkipPacketsInTimeRange - skipPacektsInCurrentParitition;

							if(debugLevel > 0) {
								Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "skipPacketsInCurrentParitition = " + skipPacektsInCurrentParitition + ", numSkipPacketsInTimeRange = " + numSkipPacketsInTimeRange);
							}
							// From here on, every file goes to the end-search branch.
							packetReadCounter++;

						} else {

							//Logic to check whether end packet available in packet.
							int numOfSkipPackets = getNumberOfSkipPackets(firstPktTimeStamp, sessionDataInfo.getEndTimeStamp(), graphNames.getInterval());

							// A value of 0 means the window ends at or before this file's first
							// record, so nothing is read from it.
							if (numOfSkipPackets > 0) {
								if(debugLevel > 0) {
									Log.errorLog(className, "processPartitionsAndGetPackets","","","Packet Need to skip = " + numOfSkipPackets + ", numSkipPacketsInTimeRange = "+numSkipPacketsInTimeRange);
								}

								numSkipPacketsInTimeRange = numOfSkipPackets;
								if(debugLevel > 0){
									Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Reading Second Packet. totalPacketsInRTG = " + totalPacketsInPartition + ", dataPacketSize = " + dataPacketSize + ", numSkipPacketsInTimeRange = " + numSkipPacketsInTimeRange + ", k = " + k + ", endFileIndex = " + endFileIndex + ", packetToSkip = " + numOfSkipPackets);
								}

								// The file holds enough records to reach the window end.
								if(totalPacketsInPartition >= numSkipPacketsInTimeRange) {

									if (debugLevel > 0) {
										Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Finding End Packet. numSkipPacketsInTimeRange = " + numSkipPacketsInTimeRange);
									}

									msgPkt = readEndPacketFromPartition(numSkipPacketsInTimeRange, dataPacketSize, partitionName, graphNames, totalPacketsInPartition, versionNumber, 0);
									
									if(debugLevel > 2) {
										Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "2.. lastPkt = " + msgPkt);
									}

									if(msgPkt != null){
										arrOutputPacketGraphNames.add(graphNames);
										endPkts.add(msgPkt);
									}
									break;
								} else {
									if(debugLevel > 0) {
										Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Skipping Partition. totalPacketsInRTG = " + totalPacketsInPartition + ". Remaining Packet to skip = " + numSkipPacketsInTimeRange);
									}

									if(((k == endFileIndex) && (s == (arrFile.size() - 1)))  || ((s == (arrFile.size()-1)) && (getRestartedPartitionProps(arrPartitionFileList.get(k+1) + "") != null))) {
										if(debugLevel > 0) {
											Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Reached To Last Partition OR Next Partition is restarted Partition. Partition Name = " + partitionName);
										}

										// Not enough records to reach the end. The whole count is
										// skipped, and if the read after it is short or lands on
										// an end record, the retry loop seeks back to the last
										// counted record.
										packetToSkip = totalPacketsInPartition;
										msgPkt = readEndPacketFromPartition(packetToSkip, dataPacketSize, partitionName, graphNames, totalPacketsInPartition, versionNumber, 0);

										if(debugLevel > 2){
											Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "3.. lastPkt = " + msgPkt);
										}
										if (msgPkt != null) {
											arrOutputPacketGraphNames.add(graphNames);
											endPkts.add(msgPkt);
										}
									}
								}
							}
						}

					} else {
						Log.errorLog(className, "processPartitionsAndGetPackets", "", "", "Error in getting First Packet Timestamp of RTG File = " + parititionRTGFilePath + ", dataPacketSize = " + dataPacketSize);
						continue;
					}
				}
			}
			// The shared stream stays open across files and is closed once here. Each
			// openFileStream call above replaces the stream being read.
			fileReader.closeFileStream();
			Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Total End Packets = " + endPkts.size());
			// firstPkt is added even if no start packet was read, in which case it holds only its
			// default state.
			arrOutputPackets.add(firstPkt);
			arrOutputPackets.addAll(endPkts);
			Log.debugLogAlways(className, "processPartitionsAndGetPackets", "", "", "Data Packet Generated Successfully.Total Data Packets = " + arrOutputPackets.size() + ", GraphNames Objects = " + arrOutputPacketGraphNames.size());
		} catch (Exception e) {
			Log.stackTraceLog(className, "processPartitionsAndGetPackets", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Opens a separate reader, so the shared stream's position is not affected. Returns true when
	 * the last counted record is short or carries opcode 2. Returns false when it does not, or on
	 * an exception.
	 */
	private boolean isEndOrPartialPacket(String parititionRTGFilePath, int totalPacketsInPartition, int dataPacketSize) {
		
		try {
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "isEndOrPartialPacket", "", "", "parititionRTGFilePath = " + parititionRTGFilePath + ", totalPacketsInPartition = " + totalPacketsInPartition + ", dataPacketSize = " + dataPacketSize);
			}
			
			BinaryFileReader binaryFileReader = new BinaryFileReader();
			binaryFileReader.openFileStream(parititionRTGFilePath);
			// Seeks to the start of record totalPacketsInPartition - 1, which is the last full
			// record.
			binaryFileReader.skipBytesFromInputStream((totalPacketsInPartition - 1) * dataPacketSize);
			
			byte[] msgDataArr = new byte[dataPacketSize];
			int numberOfReadbytes = binaryFileReader.readPackets(msgDataArr);
			
			if(numberOfReadbytes < dataPacketSize) {
				Log.errorLog(className, "isEndPacketAvail", "", "", "Error in reading the end packet Or the current packet is partial. numberOfReadbytes = "  + numberOfReadbytes + ",  dataPacketSize = " + dataPacketSize);
				binaryFileReader.closeFileStream();
				return true;
			}
            // The opcode is the record's first 8 bytes, read as a little-endian double and
            // truncated to an int.
            int opcode = (int) ByteBuffer.wrap(msgDataArr).order(ByteOrder.LITTLE_ENDIAN).getDouble(0);
            if (opcode == 2) {
				binaryFileReader.closeFileStream();
				return true;
            } else {
                if(debugLevel > 0) {
    				Log.debugLog(className, "isEndPacketAvail", "", "", "End packet is not present in the partition.");
    			}
				binaryFileReader.closeFileStream();
				return false;
            }
            
		} catch (Exception e) {
			Log.stackTraceLog(className, "isEndPacketAvail", "", "", "Exception - ", e);
		}
		
		return false;
	}

	/**
	 * Skips skipPacektsInCurrentParitition records from the shared stream's current position and
	 * reads one record. While that record is unusable, it reopens the file and walks backward one
	 * record at a time, starting from the last counted record. Returns the first usable record, or
	 * null.
	 */
	private data readEndPacketFromPartition(int skipPacektsInCurrentParitition, int dataPacketSize, String partitionName, GraphNames graphNames, long totalPacketsInPartition, int versionNumber, int startIndex) {

		try {

			if (debugLevel > 2)
				Log.debugLogAlways(className, "readEndPacketFromPartition", "", "", "skipPacketsInCurrentParitition = " + skipPacektsInCurrentParitition + ", dataPacketSize = " + dataPacketSize + ", partitionName = " + partitionName + ", totalPacketsInPartition = " + totalPacketsInPartition + ", fileVersionNumber = " + versionNumber);

			// Record count converted to bytes. This is an int product, so it depends on the offset
			// fitting in an int.
			int skipBytesInPartition = (skipPacektsInCurrentParitition) * dataPacketSize;

			String partitionRTGFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partitionName + "/" + "rtgMessage.dat";

			if (versionNumber > 0) {
				partitionRTGFilePath = partitionRTGFilePath + "." + versionNumber;
			}

			// This skip is relative to wherever the shared stream currently is, not to the start
			// of the file.
			fileReader.skipBytesFromInputStream(skipBytesInPartition);

			boolean isEndPacketAvail=false;
			
			data pktData = new data();
			// A fresh packet is used for each call. The retry loop below overwrites its contents
			// with each read.
			pktData.initForNewTimeBasedData(graphNames);
			isEndPacketAvail=readPacketDataFromPartition(pktData, partitionName, dataPacketSize, versionNumber);
			
			//get vectorNames of group id 10230

			String[] vectorNames = graphNames.getVectorNamesArrByGroupId(cm_nv_bp_entry_page_stats_groupid);
			Log.errorLog(className, "readEndPacketFromPartition", "", "", "graphNames:::: " + graphNames +  "  , vectors:  " + vectorNames);
			//read delay index of the vector
			int delayVectorIndex = 0;
			// The delay vector index stays 0 when the group has no vectors. Index 0 turns off the
			// NaN check in the loop.
			if(vectorNames != null && vectorNames.length > 0) {
			   delayVectorIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(cm_nv_bp_entry_page_stats_groupid, 1/*graphType*/, vectorNames[0]/*vectorName*/, graphNames));
			}
			// Counts down from the record count. Each retry reads record sumOfProgressFlag - 1
			// counted from the file start. With 100 records, the retries read records 99, 98, 97
			// and so on.
			long sumOfProgressFlag = totalPacketsInPartition; 
			
			int count = 0;
			int failureCount = 25;
			// A record is retried if it is an end record, if its read failed or was short, if its
			// delay value is NaN, or if its partition file name field is 0.0.
			while (((pktData.getOpcode() == 2) || (!isEndPacketAvail) || (delayVectorIndex != 0 && Double.isNaN(pktData.getRawData(delayVectorIndex))) ||  (pktData.getPartitionFileName() == 0.0)) ){
				count++;
				// At most 25 backward steps are tried before giving up with null.
				if (count > failureCount) {
					Log.errorLog(className, "readEndPacketFromPartition", "", "", "No Valid Packet found in max retry " + failureCount + " in partition "+ partitionName + ", returning NULL");
					return null;
				}
				// Stops when it runs out of records, or when the next step would go below
				// startIndex, which is the start packet's offset.
				if (sumOfProgressFlag < 1 || sumOfProgressFlag < startIndex) {
					Log.errorLog(className, "readEndPacketFromPartition", "", "", "No Valid Packet left in partition "+ partitionName + ", returning NULL");
					return null;
				}
				
				Log.debugLogAlways(className, "readEndPacketFromPartition", "", "", "Reading Previous Packet as readed Packet is End Packet of Partition. partitionName = " + partitionName);

				// Reopening the file resets the position, so the skip below is an absolute offset
				// from the file start.
				fileReader.closeFileStream();
				fileReader.openFileStream(partitionRTGFilePath);
				
				sumOfProgressFlag -= 1;
				//Skip till the previous packet
				skipBytesInPartition = (int) (sumOfProgressFlag * dataPacketSize);
				fileReader.skipBytesFromInputStream(skipBytesInPartition);
				isEndPacketAvail = readPacketDataFromPartition(pktData, partitionName, dataPacketSize, versionNumber);
				
			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "readEndPacketFromPartition", "", "", "skipPacketsInCurrentParitition = " + skipPacektsInCurrentParitition + ", skipBytesInPartition = " + skipBytesInPartition);

			return pktData;
		} catch (Exception e) {
			Log.stackTraceLog(className, "readEndPacketFromPartition", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Reads exactly one record at the shared stream's current position and parses it into pktData.
	 * Returns false on a short read or an exception, in which case pktData is left as it was.
	 */
	public boolean readPacketDataFromPartition(data pktData, String partitionName, int dataPacketSize, int versionNumber) {

		try {

			if(debugLevel > 0)
				Log.debugLogAlways(className, "readPacketDataFromPartition", "", "", "Method called. partitionName = " + partitionName + ", packetSize = " + dataPacketSize + ", fileVersionNumber = " + versionNumber);

			byte[] msgDataArr = new byte[dataPacketSize];

			int numberOfReadBytes = fileReader.readPackets(msgDataArr);
			if(numberOfReadBytes != dataPacketSize) {

				Log.errorLog(className, "readPacketDataFromPartition", "", "", "Packet Size = " + dataPacketSize + ", partitionName = " + partitionName + " Current packet size = " + numberOfReadBytes + ", packetSize = " + dataPacketSize + ", fileVersionNumber = " + versionNumber);
				return false;
			}

			// Only a full record is parsed. A short read returns before this line.
			pktData.genRawData(msgDataArr, new data());
			return true;

		} catch (Exception e) {
			Log.errorLog(className, "readPacketDataFromPartition", "", "", "Exception - " + e);
			return false;
		}
	}
	
	/**
	 * Returns how many whole intervals fit between the two times. For example, a difference of
	 * 60000 with an interval of 10000 gives 6. A difference of zero or less gives 0. An interval
	 * of 0 causes an ArithmeticException, which is caught and also gives 0.
	 */
	private int getNumberOfSkipPackets(long sessionTimeStamp, long userTimeStamp, long interval) {

		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "getNumberOfSkipPackets", "", "", "Method Called. sessionTimeStamp = " + sessionTimeStamp + " userTimeStamp = " + userTimeStamp + " interval = " + interval);
			}
			long timestamDiff = userTimeStamp - sessionTimeStamp;

			if (timestamDiff <= 0) {
				Log.errorLog(className, "getNumberOfSkipPackets", "", "", "timeStampDiff = " + timestamDiff);
				return 0;
			}
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getNumberOfSkipPackets", "", "", "timeStampDiff = " + timestamDiff + ", interval = " + interval);
			}
			return (int) (timestamDiff / (interval));
		} catch (Exception e) {
			Log.errorLog(className, "getNumberOfSkipPackets", "", "", "Exception - " + e); 
		}
		return 0;
	}
	
	/**
	 * Loads the partition's info properties. Returns a holder only when the partition is a restart
	 * partition, and null otherwise, including when the file is missing or a key is absent.
	 */
	private PartitionProps getRestartedPartitionProps(String partitionName) {
        
		try {
        	
        	if (debugLevel > 0) {
        		Log.debugLogAlways(className, "getRestartedPartitions", "", "", "Method Called. partitionName = " + partitionName);
        	}
        	
        	Properties prop = readPartitionInfoFile(partitionName);
        	
        	if (prop == null) {
        		Log.errorLog(className, "getRestartedPartitionProps", "", "", "Bad Partition. PartitionInfo.txt is corrupted or not available in partition = " + partitionName);
        		return null;
        	}
        	
        	String firstPartition = prop.getProperty(FIRST_PARTITION_INFO_KEY);
        	String startPartition = prop.getProperty(START_PARTITION_INFO_KEY);
        	String currentPartition = prop.getProperty(CURRENT_PARTITION_INFO_KEY);
        	String prevPartition = prop.getProperty(PREVIOUS_PARTITION_INFO_KEY);
        	
        	if (debugLevel > 1) {
        		Log.debugLogAlways(className, "getRestartedPartitionProps", "", "", "firstPartition = " + firstPartition + ", startPartition = " + startPartition + ", currentPartition = " + currentPartition + ", previousPartition = " + prevPartition);
        	}
        	
        	// A restart partition is one whose CurrentPartition equals its StartPartition but
        	// differs from FirstPartition. With First=A, Start=B and Current=B, the result is a
        	// restart. With all three equal, it is the run's first partition and not a restart. A
        	// missing CurrentPartition throws, and that path returns null.
        	if(currentPartition.equals(startPartition) && (!(currentPartition.equals(firstPartition)))) {
        		
        		PartitionProps partitionProp = new PartitionProps();
        		partitionProp.setCurrentPartition(currentPartition);
        		partitionProp.setFirstPartition(firstPartition);
        		partitionProp.setPrevPartition(prevPartition);
        		partitionProp.setStartPartition(startPartition);
        		
        		return partitionProp;
        	}
        	
        	if (debugLevel > 0) {
        		Log.debugLogAlways(className, "getRestartedPartitionProps", "", "", "Partition is not a restarted Partition. Partition Name = " + partitionName);
        	}
        	
		} catch (Exception e) {
			Log.stackTraceLog(className, "getRestartedPartitionProps", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Replaces the testRun field, so later file paths built by this object use the new run.
	 */
	public boolean isPartitionCreatedDueToTestRestart(int testRun, String partitionName) {
		
		this.testRun = testRun;
		if (getRestartedPartitionProps(partitionName) == null) {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "isPartitionCreatedDueToTestRestart", "", "", "Partition is not test restart partition so returning false.");
			}
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Loads the partition's info file from the work path under logs/TR<testRun>/<partition>.
	 * Returns null when the file is absent or loading fails. Needs fileReader to be set.
	 */
	public Properties readPartitionInfoFile(String partitionName) {
		
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "readPartitionInfoFile", "", "", "Method Called. partitionName = " + partitionName);
			}
			
			String partitionInfoFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partitionName + "/" + PARTITION_INFO_FILE_NAME;
			
			File file = fileReader.getFileObj(partitionInfoFilePath);
			if(!fileReader.isFileAvailable(file)) {
				Log.errorLog(className, "readPartitionInfoFile", "", "", "Partition Information File " + PARTITION_INFO_FILE_NAME + " is not available in test run " + testRun + " and Partition " + partitionName + ".");
				return null;
			}
			
            Properties prop = new Properties();
            // try-with-resources closes the stream even when load throws.
            try (InputStream in = FileUtils.openInputStream(file)) {
                prop.load(in);
            }
            
			return prop;
		} catch (Exception e) {
			Log.stackTraceLog(className, "readPartitionInfoFile", "", "", "Exception - ", e);
		}
		return null;
	}
	
	public ArrayList<data> getArrOutputPackets() {
		return arrOutputPackets;
	}
	
	public ArrayList<GraphNames> getArrOutputPacketGraphNames() {
		return arrOutputPacketGraphNames;
	}
	/**
	 * Uses MM/dd/yy HH:mm:ss. getPartitionNameFromTimeStamp and getHPDPartitionList depend on this
	 * format.
	 */
	public String getTimeInString(long timestamp) {
		
		return ExecutionDateTime.convertDateTimeStampToFormattedString(timestamp, "MM/dd/yy HH:mm:ss",null);
	}
	/**
	 * Holds the four partition names from an info file. getRestartedPartitionProps builds one only
	 * for restart partitions.
	 */
	class PartitionProps {

		private String prevPartition;
		private String currentPartition;
		private String startPartition;
		private String firstPartition;

		public String getPrevPartition() {
			return prevPartition;
		}
		public void setPrevPartition(String prevPartition) {
			this.prevPartition = prevPartition;
		}
		public String getCurrentPartition() {
			return currentPartition;
		}
		public void setCurrentPartition(String currentPartition) {
			this.currentPartition = currentPartition;
		}
		public String getStartPartition() {
			return startPartition;
		}
		public void setStartPartition(String startPartition) {
			this.startPartition = startPartition;
		}
		public String getFirstPartition() {
			return firstPartition;
		}
		public void setFirstPartition(String firstPartition) {
			this.firstPartition = firstPartition;
		}
	}
	/**
	 * Walks the session partitions and the sorted HPD start names together with two indices. It
	 * drops each session partition whose time span contains an HPD start, and keeps the others.
	 * With an empty HPD list, every partition is kept.
	 */
	private ArrayList<Long> removeBadNSPartition(ArrayList<Long> sessionPartitionList, ArrayList<Long> hpdStartPartitionList)
	{
		long partitionProgressTime = 0;
		int j =0, i = 0;
		ArrayList<Long> goodSessionPartitionList = new ArrayList<Long>();
		try {
			// One of the three branches always applies, so each pass moves i or j forward. The
			// walk assumes both lists are ascending.
			while (i< sessionPartitionList.size() && j< hpdStartPartitionList.size()) {
				// Duration is returned in ms and converted to seconds to find the partition end
				// time.
				partitionProgressTime = sessionReportDataObj.getPartitionDuration(sessionPartitionList.get(i) + ""); //time in ms 
				partitionProgressTime = partitionProgressTime / 1000; //time in sec
				// Partition names are yyyyMMddHHmmss values, so adding the duration gives the end
				// time in the same form.
				long partitionEndTime = addSecondsToPartitionName(sessionPartitionList.get(i), partitionProgressTime);
				// The partition ends before or at this HPD start, so it cannot overlap it and is
				// kept.
				if (partitionEndTime <= hpdStartPartitionList.get(j)) {
					goodSessionPartitionList.add(sessionPartitionList.get(i));
					i++;
				}else if (sessionPartitionList.get(i) > hpdStartPartitionList.get(j)){
					j++; 
				} else if ((hpdStartPartitionList.get(j) >= sessionPartitionList.get(i)) && (hpdStartPartitionList.get(j) < partitionEndTime)){
					if (debugLevel > 0) {
						Log.debugLog(className, "removeBadNSPartition", "", "", "removed bad partition info: " + sessionPartitionList.get(i) + " duration = " + partitionProgressTime + " hpdStartPartitionList.get(j) " + hpdStartPartitionList.get(j));
					}
					j++;
					i++;
				}
			}
			// Once the HPD starts run out, no later partition can overlap one, so the rest are
			// kept.
			if(i<sessionPartitionList.size()) {
				for(int s = i; s<sessionPartitionList.size(); s++ )
					goodSessionPartitionList.add(sessionPartitionList.get(s));
			}
			
		} catch (Exception e) {
			// On an exception, the partitions collected so far are returned.
			Log.stackTraceLog(className, "removeBadNSPartition", "", "", "Exception - ", e);
		}
		return goodSessionPartitionList;
	}
	
	/**
	 * Parses the name as a date and time, adds the seconds, and formats the result back. For
	 * example, 20150112122500 plus 90 seconds gives 20150112122630. This also carries across
	 * minute, hour and day boundaries.
	 */
	private long addSecondsToPartitionName(long partitionName, long seconds) throws Exception {
		SimpleDateFormat partitionNameFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		long endTime = partitionNameFormat.parse(partitionName + "").getTime() + (seconds * 1000);
		return Long.parseLong(partitionNameFormat.format(new Date(endTime)));
	}

    /**
     * Returns the HPD partition names that start a session, from eight hours before the window
     * start up to the window end, in ascending order. A missing rum directory ends in the catch
     * and gives an empty list.
     */
    private ArrayList<Long> getHPDPartitionList(String startBPTime,String endBPTime){
   	 // Moves the start back by 8 hours in milliseconds, formats it again in the same pattern, and
   	 // converts it to a partition name.
   	 long startPartition = getPartitionNameFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(startBPTime, "MM/dd/yy HH:mm:ss",null) - (8*60*60*1000), "MM/dd/yy HH:mm:ss",null));
   	 long endPartition = getPartitionNameFromTimeStamp(endBPTime);

   	 if (debugLevel>0) Log.debugLog(className, "getHPDPartitionList", "","","Method Start, startPartition: " + startPartition + " , endPartition: " + endPartition);
        ArrayList<Long> finalPartitionList = new ArrayList<Long>();
        try{
       	String strRUMPath = Config.getHPDRootPath() + "/rum";
            List<File> rumsessionsList = Arrays.asList(new File(strRUMPath).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
               	    try {
               	    	
               	    		// Only directory names that parse as numbers and fall inside the range
               	    		// pass the filter.
               	    		long pName = Long.parseLong(file.getName());
               	    		if (pName >= startPartition && pName <= endPartition) {
               	    	    	return true;
               	    	    }
               	    	    return false;
               	    } catch (NumberFormatException e) {
               	        return false;
               	    }
                }
            }));
       	
        if ( rumsessionsList == null || rumsessionsList.size() == 0) {
            Log.errorLog(className, "getHPDPartitionList", "", "", "No partition available");
       	 return finalPartitionList;
        }
        
        // The names have the same number of digits, so sorting by name also sorts them
        // numerically. removeBadNSPartition relies on this order.
        List<File> sortedSessionList = new NameFileComparator().sort(rumsessionsList);
        for (File partitions : sortedSessionList) {
            try {
           	 // Keeps a partition only when the StartPartition in its info file names the partition
           	 // itself.
           	 if (Long.parseLong(partitions.getName()) == readHPDPartitionInfo(strRUMPath + "/" + partitions.getName() + "/.partition_info.txt")) {
           		 finalPartitionList.add(Long.parseLong(partitions.getName()));
           	}
            } catch (Exception e) {
                Log.errorLog(className, "getHPDPartitionList", "", "", "Error in Getting Partitions.");
            }
         }
        } catch (Exception e) {
       	 Log.stackTraceLog(className, "getHPDPartitionList", "", "", "exception" ,e);
        }
        return finalPartitionList;

   }
   
   /**
    * Returns the number after the first "=" on the first line containing StartPartition. Returns 0
    * when there is no such line, when the file cannot be read, or when the value does not parse,
    * for example because of spaces around "=".
    */
   private long readHPDPartitionInfo(String partitionInfoFileName) {
       BufferedReader bfr = null;
       String sCurrentLine = "";
       long startPartitionofHPD = 0;
       try {
           FileReader hpdPartinfoFileReader = new FileReader (partitionInfoFileName);
           bfr = new BufferedReader(hpdPartinfoFileReader);
           while ((sCurrentLine = bfr.readLine()) != null) {
               if (sCurrentLine.contains("StartPartition")) {
              	 startPartitionofHPD = Long.parseLong(sCurrentLine.split("=")[1]);
                  break;
               }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "readHPDPartitionInfo", "", "", "exception" ,e);
        } finally {
            try {
                if (bfr != null)
                    bfr.close();
            } catch (Exception e) {
                Log.stackTraceLog(className, "readHPDPartitionInfo", "", "", "exception" ,e);
            }
        }
       return startPartitionofHPD;
   }
   
   /**
    * Rebuilds an MM/dd/yy HH:mm:ss string as 20yyMMddHHmmss. For example, "01/12/15 12:25:00"
    * becomes 20150112122500. Returns 0 when the input does not split as expected.
    */
   private long getPartitionNameFromTimeStamp(String timeStamp) {
       if (debugLevel>0) Log.debugLog(className, "getPartitionNameFromTimeStamp", "","","Method Start: timestamp: " + timeStamp);
       try{
               String[] subTimeStamp = timeStamp.split(" "); //break in 2 sub timestamps
              long partitionName= Long.parseLong("20"+subTimeStamp[0].split("/")[2]+subTimeStamp[0].split("/")[0]+subTimeStamp[0].split("/")[1]+subTimeStamp[1].split(":")[0]+subTimeStamp[1].split(":")[1]+subTimeStamp[1].split(":")[2]);
               return partitionName;
       }catch(Exception e){
           Log.stackTraceLog(className, "getPartitionNameFromTimeStamp", "","", "exception" ,e);
       }    
       return 0;
   }

	/**
	 * Sample driver. It requests a ten-minute window for one run, processes it, and prints each
	 * packet's header.
	 */
	public static void main(String[] args) {
		int testRun = 2053;
		String startTimeStr = "01/12/15 12:25:00";
		String endTimeStr = "01/12/15 12:35:00";
		long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStr, "MM/dd/yy HH:mm:ss",null);
		long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeStr, "MM/dd/yy HH:mm:ss",null);
		PartitionData partitionData = new PartitionData(testRun, 3);
		partitionData.initPartitionDataRequest(startTime, endTime);
		partitionData.processPartitionsAndGetPackets();
		ArrayList<data> arrOutputPackets = partitionData.getArrOutputPackets();
		
		for(int i = 0; i < arrOutputPackets.size(); i++) {
			System.out.println("----------> i === " + i + ", msgData -----> " + arrOutputPackets.get(i).toStringHdr());
		}
	}
}
