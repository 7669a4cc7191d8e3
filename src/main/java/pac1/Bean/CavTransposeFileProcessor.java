/*
 * Reads per-graph samples from a memory-mapped transposed rtgMessage.dat file, where each kind of
 * value is stored as one column covering all samples. init checks that the partition's GDF and
 * data files exist, maps the data file, counts the samples from the leading opcode column and
 * switches the buffer to little-endian. initTimeStamp needs setInterval (and optionally
 * setArrPartitionTS) called first; it turns a user time range into first and last sample indexes.
 * initTransRTGInfo turns those indexes into byte ranges held in a CavTransRTGInfo, and
 * incrementTransRTGInfoPosition advances that object's sample cursor. getGraphStats and
 * getGraphStatsWithActualData read one sample per call into a GraphStats, keeping a byte cursor
 * for each graph in graphIndexMap.
 */
package pac1.Bean;

import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pac1.Bean.GraphName.GraphNameUtils;

/**
 * Serializable, but the reader, the mapped buffer and the formula factors are transient, so a
 * deserialized instance has to go through init again before any read.
 */
public class CavTransposeFileProcessor implements Serializable {
	private static final long serialVersionUID = 6662900717699045175L;
	public static String className = "CavTransposeFileProcessor";
	/**
	 * Higher values log more: above 0 logs method entry, above 2 logs paths and results, and above
	 * 3 logs each scanned opcode and each computed offset.
	 */
	private int debugLevel = -1;
	/**
	 * Created on demand in validatingRTGFile when null; init opens the data file through it right
	 * after validation.
	 */
	public transient BinaryFileReader fileReader = null;
	/**
	 * View of the whole data file; every offset computed in this class is a byte offset into this
	 * buffer.
	 */
	private transient MappedByteBuffer mappedByteBuffer = null;
	/**
	 * First sample index of the requested range, relative to the start of the file's columns; set
	 * by initTimeStamp.
	 */
	private int startTSIndexOfTransRTG = 0;
	/**
	 * Last sample index of the range; initTimeStamp leaves it at -1 when no case matches.
	 */
	private int endTSIndexOfTransRTGdex = -1;
	/**
	 * Number of samples, and so the length of each column; stays -1 until init finds an entry
	 * whose opcode is not 1.
	 */
	private int numOfSamplesInTransFile = -1;
	/**
	 * Width in bytes of each slot in the opcode, TR, sequence-number and timestamp columns,
	 * matching one double.
	 */
	private static int UNIT_SIZE = 8;
	private CavTransRTGInfo transRTGInfo = null;
	private transient double PMMultiplier = 0d;
	private transient double PSDivisor = 0;
	/**
	 * Sample interval; it has to be set to a nonzero value before initTimeStamp, because its
	 * fallback divides by it.
	 */
	private long interval = -1;
	/**
	 * Per-graph byte cursor: each graph key maps to the offset of the sample it read last, so the
	 * next call for that key steps one sample further.
	 */
	private LinkedHashMap<GraphUniqueKeyDTO, Integer> graphIndexMap = null;
	/**
	 * Passed to the session path lookups in init to choose where the partition files are looked
	 * up.
	 */
	private boolean isTransposedDirExist = true; 
	/**
	 * Optional sample timestamps; when set, initTimeStamp matches the user range against them
	 * instead of the file's own timestamp column.
	 */
	private List<Long> arrPartitionTS = null;
	/**
	 * Initial capacity hint for graphIndexMap, used only when init builds the map.
	 */
	private int graphLength = 16;
	
	public CavTransposeFileProcessor(int debugLevel) {
		this.debugLevel = debugLevel;
		transRTGInfo = new CavTransRTGInfo();
	}

	/**
	 * Returns true only when both files validate and at least one sample is counted; any exception
	 * is logged and gives false. It also replaces graphIndexMap, so all graph cursors restart
	 * after each call.
	 */
	public boolean init(SessionReportData sessionReportData, String partitionFileName, int fileVersionNumber) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "init", "", "", "method called for partitionFileName = "+partitionFileName + ", fileVersionNumber = " + fileVersionNumber);
			}
			String gdfFilePath = sessionReportData.getPartitionGDFFilePath(partitionFileName, isTransposedDirExist);
			String rtgFilePath = sessionReportData.getSessionDataFilePath(partitionFileName, "rtgMessage.dat", isTransposedDirExist);
			// A positive version appends a suffix to both paths, e.g. version 3 gives
			// "rtgMessage.dat.3"; 0 or a negative value keeps the base names.
			if (fileVersionNumber > 0) {
				gdfFilePath = gdfFilePath + "." + fileVersionNumber;
				rtgFilePath = rtgFilePath + "." + fileVersionNumber;
			}
			if(!validatingRTGFile(gdfFilePath, rtgFilePath, partitionFileName, fileVersionNumber)) {
				Log.errorLog(className, "init", "", "", "Validation gets failed. So returning...");
				return false;
			}
			if(debugLevel > 2) {
				Log.debugLogAlways(className, "init", "", "", "transposed RTG path = "+rtgFilePath);
			}
			fileReader.openFileStream(rtgFilePath);
			mappedByteBuffer = fileReader.getBuffer();
			// Load factor 1.0 with capacity graphLength + 1 lets graphLength keys fit before the
			// map resizes.
			graphIndexMap = new LinkedHashMap<GraphUniqueKeyDTO, Integer>(graphLength + 1, 1.0f);
			int index = 0;
			int opCode = 0;
			// Samples are counted by the leading run of opcode 1 entries
			while(index < mappedByteBuffer.limit()) {
				// The scan runs before the order switch at the end, so opcodes are read in
				// whatever byte order the reader's buffer was created with.
				opCode = (int) mappedByteBuffer.getDouble(index);
				if(debugLevel > 3) {
					Log.debugLogAlways(className, "init", "", "", "opcodeValue = "+opCode+", buffer index = "+index);
				}
				if(opCode == 1) {
					index += UNIT_SIZE;
					continue;
				}
				if(index == 0) {
					numOfSamplesInTransFile = 1;
				} else {
					// For an index that is a multiple of 8 this equals index / 8, the number of
					// leading opcode-1 slots: a first non-1 opcode at byte 80 gives 10 samples.
					numOfSamplesInTransFile = ((index - UNIT_SIZE) / UNIT_SIZE) + 1;
				}
				if(debugLevel > 2) {
					Log.debugLogAlways(className, "init", "", "", "numOfSamplesInTransFile = "+numOfSamplesInTransFile+", buffer index = "+index);
				}
				break;
			}
			// Every later read, the timestamps, graph values and formula inputs included, uses
			// little-endian order.
			mappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			// If every slot up to the limit has opcode 1, the loop ends without setting the count,
			// so this check catches it.
			if(numOfSamplesInTransFile <= 0) {
				Log.errorLog(className, "init", "", "", "numOfSamplesInTransFile = "+numOfSamplesInTransFile);
				return false;
			}
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception = " , e);
		}
		return false;
	}

	/**
	 * Must run after init and setInterval. It leaves both indexes at -1 when the range does not
	 * overlap the file, and they are then read by initTransRTGInfo.
	 */
	public void initTimeStamp(long userStartDateTime, long userEndDateTime) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "initTimeStamp", "", "", "startDateTime = "+userStartDateTime+", endTimeTime = "+userEndDateTime);
			}
			// The timestamp column is the sixth block of numOfSamplesInTransFile slots: with 10
			// samples it starts at byte 5 * 10 * 8 = 400 and its last slot is at 400 + 9 * 8 =
			// 472.
			int startTimeStampIndex = 5 * numOfSamplesInTransFile * UNIT_SIZE;
			int endTimeStampIndex = startTimeStampIndex + (numOfSamplesInTransFile - 1) * UNIT_SIZE;
			if(startTimeStampIndex < 0 || endTimeStampIndex < 0){
				return;
			}
			long tsStartOfTransRTG = (long) mappedByteBuffer.getDouble(startTimeStampIndex);
			long tsEndOfTransRTG = (long) mappedByteBuffer.getDouble(endTimeStampIndex);
			if(debugLevel > 2) {
				String strTSStartOfTransRTG = ExecutionDateTime.convertDateTimeStampToFormattedString(tsStartOfTransRTG, "MM/dd/yy HH:mm:ss", null);
				String strTSEndOfTransRTG = ExecutionDateTime.convertDateTimeStampToFormattedString(tsEndOfTransRTG, "MM/dd/yy HH:mm:ss", null);
				String strUserStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(userStartDateTime, "MM/dd/yy HH:mm:ss", null);
				String strUserEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(userEndDateTime, "MM/dd/yy HH:mm:ss", null);
				Log.debugLogAlways(className, "initTimeStamp", "", "", "startTSOfTransRTG = "+strTSStartOfTransRTG + ", endTSofTransRTG = "+strTSEndOfTransRTG + ",startDateTime = "+strUserStartDateTime+", endTimeTime = "+strUserEndDateTime);
			}
			// Reset to -1 so the checks below can tell whether the timestamp matching found both
			// ends.
			startTSIndexOfTransRTG = -1;
			endTSIndexOfTransRTGdex = -1;
			
			//initialize index using partitionTS
			if(arrPartitionTS != null && !arrPartitionTS.isEmpty()) {
				calcuateIndexBasedOnPartitionTS(arrPartitionTS, userStartDateTime, userEndDateTime, tsStartOfTransRTG, tsEndOfTransRTG);
				if(startTSIndexOfTransRTG >=0 && endTSIndexOfTransRTGdex >= 0) {
					return;
				}
			} else {
				List<Long> listRTGTS = getRTGTSFromTransposeFile(startTimeStampIndex, endTimeStampIndex);
				if(listRTGTS != null && !listRTGTS.isEmpty()) {
					calcuateIndexBasedOnPartitionTS(listRTGTS, userStartDateTime, userEndDateTime, tsStartOfTransRTG, tsEndOfTransRTG);
					if(startTSIndexOfTransRTG >=0 && endTSIndexOfTransRTGdex >= 0) {
						return;
					}
				}
			}
			
			// Fallback by overlap case, counted in whole intervals. E.g. file start 1000000,
			// interval 10000, user range 1030000 to 1060000: start = 30000 / 10000 + 1 = 4 and end
			// = 4 + 30000 / 10000 = 7.
			if(tsStartOfTransRTG <= userStartDateTime && userEndDateTime <= tsEndOfTransRTG){
				startTSIndexOfTransRTG = (int)((userStartDateTime - tsStartOfTransRTG) / interval) + 1;
				endTSIndexOfTransRTGdex = startTSIndexOfTransRTG + (int)((userEndDateTime - userStartDateTime) / interval);
			} else if(tsStartOfTransRTG <= userStartDateTime && userStartDateTime <= tsEndOfTransRTG && userEndDateTime >= tsEndOfTransRTG){
				startTSIndexOfTransRTG = (int)((userStartDateTime - tsStartOfTransRTG) / interval) + 1;
				endTSIndexOfTransRTGdex = numOfSamplesInTransFile;
			} else if(tsStartOfTransRTG >= userStartDateTime && userEndDateTime <= tsEndOfTransRTG){
				startTSIndexOfTransRTG = 0;
				endTSIndexOfTransRTGdex = startTSIndexOfTransRTG + (int)((userEndDateTime - tsStartOfTransRTG) / interval);
			} else if(tsStartOfTransRTG >= userStartDateTime && userEndDateTime >= tsEndOfTransRTG){
				startTSIndexOfTransRTG = 0;
				endTSIndexOfTransRTGdex = numOfSamplesInTransFile;
			}
			if(debugLevel > 1) {
				Log.debugLogAlways(className, "initTimeStamp", "", "", "startTSIndexOfTransRTG = "+startTSIndexOfTransRTG + ", endTSIndexOfTransRTGdex = "+endTSIndexOfTransRTGdex);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "initTimeStamp", "", "", "Exception - ", e);
		}
	}

	/**
	 * Collects the timestamps from startTSIndex to endTSIndex, both inclusive, stepping one slot
	 * at a time. Returns null if the list is empty or a read fails.
	 */
	private List<Long> getRTGTSFromTransposeFile(int startTSIndex, int endTSIndex) {
		List<Long> listRTGTS;
		try {
			listRTGTS = new ArrayList<Long>();
			for(int index = startTSIndex; index <= endTSIndex; index = index + UNIT_SIZE) {
				long partitionTS = (long) mappedByteBuffer.getDouble(index);
				listRTGTS.add(partitionTS);
			}
			if(!listRTGTS.isEmpty()) {
				return listRTGTS;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPartitionTSFromTransposeFile", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Sets both index fields as offsets from the first listed timestamp that is not before the
	 * file start. It returns without changing them when the user range lies entirely at or before
	 * the file start, or entirely at or after its end.
	 */
	private void calcuateIndexBasedOnPartitionTS(List<Long> listPartitionTS, long userStartDateTime, long userEndDateTime, long tsStartOfTransRTG, long tsEndOfTransRTG) {
		try {
			//Early return if backend file has no required data.
			if((userStartDateTime <= tsStartOfTransRTG && userEndDateTime <= tsStartOfTransRTG) || (userStartDateTime >= tsEndOfTransRTG && userEndDateTime >= tsEndOfTransRTG)) {
				return;
			}
			
			// Stays 0 if no listed timestamp reaches the file start.
			int startIndexOfPartitionTS = 0;
			for(int i = 0; i < listPartitionTS.size(); i++) {
				if(tsStartOfTransRTG <= listPartitionTS.get(i)) {
					startIndexOfPartitionTS = i;
					break;
				}
			}
			
			// Start becomes the first timestamp at or after the user start. E.g. list
			// 100,110,120,130,140 with file start 100 and user start 115 gives index 2; if none
			// qualifies it falls back to 0.
			for(int i = startIndexOfPartitionTS; i < listPartitionTS.size(); i++) {
				if(userStartDateTime <= listPartitionTS.get(i)) {
					startTSIndexOfTransRTG = i - startIndexOfPartitionTS;
					break;
				} else if(i == listPartitionTS.size() - 1) {
					startTSIndexOfTransRTG = 0;
				}
			}
			
			// End becomes the first timestamp at or after the user end or the file end. With the
			// list above, user end 135 and file end 140, 140 qualifies at index 4; if none
			// qualifies the end is the sample count.
			for(int i = startIndexOfPartitionTS; i < listPartitionTS.size(); i++) {
				if(userEndDateTime <= listPartitionTS.get(i) || tsEndOfTransRTG <= listPartitionTS.get(i)) {
					endTSIndexOfTransRTGdex = i - startIndexOfPartitionTS;
					break;
				} else if(i == listPartitionTS.size() - 1) {
					endTSIndexOfTransRTGdex = numOfSamplesInTransFile;
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "calcuateIndexBasedOnPartitionTS", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Needs the indexes from initTimeStamp. Each column block lies at block number times
	 * numOfSamplesInTransFile slots: opcode is block 0, TR block 1, sequence number block 3,
	 * timestamp block 5.
	 */
	public void initTransRTGInfo(String partitionFileName, int fileVersionNumber) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "initTransRTGInfo", "", "", "partitionFileName = "+partitionFileName + ", fileVersionNumber = "+fileVersionNumber);
			}
			transRTGInfo.setPartitionName(partitionFileName);
			transRTGInfo.setGdfFileVersion(fileVersionNumber);
			
			// Each end offset is one slot past the last included sample. E.g. 10 samples, indexes
			// 2 to 5: opcode bytes 16 to 48, TR 96 to 128, sequence number 256 to 288, timestamp
			// 416 to 448.
			transRTGInfo.setStartIndexOfOpCode((0 * numOfSamplesInTransFile + startTSIndexOfTransRTG) * UNIT_SIZE);
			transRTGInfo.setEndIndexOfOpCode(transRTGInfo.getStartIndexOfOpCode() + ((endTSIndexOfTransRTGdex - startTSIndexOfTransRTG) + 1) * UNIT_SIZE);
			
			transRTGInfo.setStartIndexOfSeqNum((3 * numOfSamplesInTransFile + startTSIndexOfTransRTG) * UNIT_SIZE);
			transRTGInfo.setEndIndexOfSeqNum(transRTGInfo.getStartIndexOfSeqNum() + ((endTSIndexOfTransRTGdex - startTSIndexOfTransRTG) + 1) * UNIT_SIZE);
			
			transRTGInfo.setStartIndexOfTR((1 * numOfSamplesInTransFile + startTSIndexOfTransRTG) * UNIT_SIZE);
			transRTGInfo.setEndIndexOfTR(transRTGInfo.getStartIndexOfTR() + ((endTSIndexOfTransRTGdex - startTSIndexOfTransRTG) + 1) * UNIT_SIZE);
			
			transRTGInfo.setStartIndexofTS((5 * numOfSamplesInTransFile + startTSIndexOfTransRTG) * UNIT_SIZE);
			transRTGInfo.setEndIndexOfTs(transRTGInfo.getStartIndexofTS() + ((endTSIndexOfTransRTGdex - startTSIndexOfTransRTG) + 1) * UNIT_SIZE);
			
			transRTGInfo.setStartTSIndexOFTransRTG(startTSIndexOfTransRTG);
			transRTGInfo.setEndTSIndexOFTransRTG(endTSIndexOfTransRTGdex);
			transRTGInfo.setNumOfSamplesInTransRTG(numOfSamplesInTransFile);
			// The sample cursor starts at the first selected sample; getGraphStats reads it the
			// first time it sees each graph.
			transRTGInfo.setStartIndexOfTransRTG(startTSIndexOfTransRTG);
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "initTransRTGInfo", "", "", "transRTGInfo = "+transRTGInfo);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "initTransRTGInfo", "", "", "Exception - ", e);
		}
	}

	/**
	 * Moves each column start forward by one slot and the sample cursor by one; the end offsets
	 * stay fixed, so callers compare against them to stop.
	 */
	public void incrementTransRTGInfoPosition() {
		try {
			if(debugLevel > 3) {
				Log.debugLogAlways(className, "incrementTransRTGInfoPosition", "", "", "updating transRTGInfo object...");
			}
			transRTGInfo.setStartIndexOfOpCode(transRTGInfo.getStartIndexOfOpCode() + UNIT_SIZE);
			transRTGInfo.setStartIndexOfSeqNum(transRTGInfo.getStartIndexOfSeqNum() + UNIT_SIZE);
			transRTGInfo.setStartIndexOfTR(transRTGInfo.getStartIndexOfTR() + UNIT_SIZE);
			transRTGInfo.setStartIndexofTS(transRTGInfo.getStartIndexofTS() + UNIT_SIZE);
			transRTGInfo.setStartIndexOfTransRTG(transRTGInfo.getStartIndexOfTransRTG() + 1);
		} catch (Exception e) {
			Log.stackTraceLog(className, "incrementTransRTGInfoPosition", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * ByteBuffer.allocate starts big-endian, so the value is written big-endian and read back in
	 * the given order. With LITTLE_ENDIAN this reverses the eight bytes; with BIG_ENDIAN it
	 * returns the value unchanged.
	 */
	public double convertByteOrder(double value, ByteOrder byteOrder) {
		ByteBuffer bb = ByteBuffer.allocate(UNIT_SIZE);
		bb.putDouble(value);
		bb.order(byteOrder);
		// flip sets the limit to the eight bytes written and resets the position to 0, so the read
		// starts at the first byte.
		bb.flip();
		double convertedValue = bb.getDouble();
		return convertedValue;
	}
	
	/**
	 * Same byte reinterpretation for a long; the long read back is widened to a double on return.
	 */
	public double convertByteOrderToLong(long value, ByteOrder byteOrder) {
		ByteBuffer bb = ByteBuffer.allocate(UNIT_SIZE);
		bb.putLong(value);
		bb.order(byteOrder);
		bb.flip();
		double convertedValue = bb.getLong();
		return convertedValue;
	}

	/**
	 * Also creates the shared fileReader on first use, which init depends on right after this
	 * returns true. The GDF file needs only to be available, while the data file must also report
	 * a size above 0.
	 */
	private boolean validatingRTGFile(String gdfFilePath, String rtgFilePath, String partitionFileName, int fileVersionNumber) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "validatingRTGFile", "", "", "GDF File Path = "+gdfFilePath + ", RTG File Path = "+rtgFilePath);
			}
			if(fileReader == null) {
				fileReader = new BinaryFileReader();
			}
			if (!fileReader.isFileAvailable(new File(gdfFilePath))) {
				Log.errorLog(className, "validatingRTGFile", "", "", "partition " + partitionFileName
						+ " GDF File (testrun.gdf) is not exist OR length is 0."
						+ " Skipping Partition File Version. GDF File Path = " +  gdfFilePath);
				return false;
			}
			if(!(fileReader.isFileAvailable(new File(rtgFilePath)))
					|| new PartitionInfoUtils(debugLevel).getSizeOfSessionDataFile(rtgFilePath) <= 0) {
				Log.errorLog(className, "validatingRTGFile", "", "", "partition " + partitionFileName + " , and File Version/Sequence = "+fileVersionNumber 
						+ " rtg File is not exist OR length is 0. At path = "
						+ rtgFilePath + ". Skipping Partition File Version.");
				return false;
			}
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "validatingRTGFile", "", "", "Exception - ", e);
		}
		return false;
	}
	
	/**
	 * Reads the next sample of one graph and fills graphStatsObj, applying the graph's formula to
	 * each value. Aggregate types store value times count as the graph value, so the result holds
	 * a sum rather than an average.
	 */
	public void getGraphStats(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphStats graphStatsObj) {
		try {
			if(debugLevel > 2) {
				Log.debugLogAlways(className, "getGraphStats", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}
			
			int graphDataIndex = graphUniqueKeyDTO.getGraphDataIndex();
			// -1 marks a graph without a data position; nothing is read and the cursor is not
			// touched.
			if(graphDataIndex == -1) {
				Log.errorLog(className, "getGraphStats", "", "", "graphDataIndex is -1 for " + graphUniqueKeyDTO);
				return;
			}
			int rawDataIndex = -1;
			int numberOfBytesToRead = getNumberOfBytesToRead(graphUniqueKeyDTO.getGraphDataType());
			
			Integer index = graphIndexMap.get(graphUniqueKeyDTO);
			
			// The first call for a graph starts at its column (graphDataIndex * samples) plus the
			// cursor sample times the type size. E.g. index 800, 10 samples, cursor 2, size 32
			// gives 8064, and the next call gives 8096.
			if(index == null) {
				rawDataIndex = (graphDataIndex * numOfSamplesInTransFile) + (transRTGInfo.getStartIndexOfTransRTG() * numberOfBytesToRead);
				graphIndexMap.put(graphUniqueKeyDTO, rawDataIndex);
			} else {
				rawDataIndex = index + numberOfBytesToRead;
				graphIndexMap.put(graphUniqueKeyDTO, rawDataIndex);
			}
			if(debugLevel > 3) {
				Log.debugLogAlways(className, "getGraphStats", "", "", "graphDataIndex  = "+graphDataIndex+", rawDataIndex = "+rawDataIndex);
			}
			
			byte graphDataType = graphUniqueKeyDTO.getGraphDataType();

			// Types 3 and 4 use five 8-byte fields: value at +0, min +8, max +16, count +24, and
			// for type 4 a stored sum of squares at +32.
			if (graphDataType == 4 || graphDataType == 3) 
			{
				double min = Double.MAX_VALUE, max = 0d;
				double graphDataValue = getDouble(rawDataIndex, 8);
				graphDataValue = getGraphDataByFormula(graphUniqueKeyDTO, graphDataValue);
				long count = (long) getDouble(rawDataIndex + 24, 8);
				// A count of 0 marks an empty sample: value, min and max become NaN, so the stored
				// value times count is NaN too.
				if(count == 0) {
					min = Double.NaN;
					max = Double.NaN;
					graphDataValue = Double.NaN;
				} else {
					min = getDouble(rawDataIndex + 8, 8);
					min = getGraphDataByFormula(graphUniqueKeyDTO, min);
					max = getDouble(rawDataIndex + 16, 8);
					max = getGraphDataByFormula(graphUniqueKeyDTO, max);
				}
				graphStatsObj.setGraphValue(graphDataValue * count);
				graphStatsObj.setMinData(min);
				graphStatsObj.setMaxData(max);
				graphStatsObj.setCount(count);
				graphStatsObj.setLastSample(graphDataValue);
				// Type 3 has no stored sum of squares, so it is estimated as value squared times
				// count; type 4 replaces that with the stored field.
				double sumSquare = graphDataValue * graphDataValue * count;
				if(graphDataType == 4) {
					sumSquare = getDouble(rawDataIndex + 32, 8);
					sumSquare = getGraphDataByFormula(graphUniqueKeyDTO, sumSquare);
					if(count == 0) {
						sumSquare = Double.NaN;
					}
				}
				graphStatsObj.setSumSquare(sumSquare);
			} else if (graphDataType == 0
					|| graphDataType == 1
					|| graphDataType == 2
					|| graphDataType == 5
					|| graphDataType == 16)
			{
				double value = getDouble(rawDataIndex, 8);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				double sumSquare = value * value;
				graphStatsObj.setSumSquare(sumSquare);
				graphStatsObj.setLastSample(value);
			} else if (graphDataType == 9 || graphDataType == 6) { 
				double value = getDouble(rawDataIndex, 4);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				value = value / 1000;
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} else if (graphDataType == 7 || graphDataType == 11) {
				double min = Double.MAX_VALUE, max = 0d;
				double value = getDouble(rawDataIndex, 4);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				long count = (long) getDouble(rawDataIndex + 12, 4);
				value = value / 1000;
				if(count == 0) {
					min = Double.NaN;
					max = Double.NaN;
					value = Double.NaN;
				} else {
					min = getDouble(rawDataIndex + 4, 4);
					min = getGraphDataByFormula(graphUniqueKeyDTO, min) / 1000;
					max = getDouble(rawDataIndex + 8, 4);
					max = getGraphDataByFormula(graphUniqueKeyDTO, max) / 1000;
				}
				graphStatsObj.setGraphValue(value * count);
				graphStatsObj.setMinData(min);
				graphStatsObj.setMaxData(max);
				graphStatsObj.setCount(count);
				graphStatsObj.setLastSample(value);
				double sumSquare = value * value;
				if(graphDataType == 11) {
					sumSquare = getDouble(rawDataIndex + 16, 4);
					sumSquare = getGraphDataByFormula(graphUniqueKeyDTO, sumSquare) / 1000;
					if(count == 0) {
						sumSquare = Double.NaN;
					}
				} else {
					sumSquare = sumSquare * count;
				}
				graphStatsObj.setSumSquare(sumSquare);
			} else if (graphDataType == 15) {
				double min = Double.MAX_VALUE, max = 0d;
				double value = getDouble(rawDataIndex, 4);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				long count = (long) getDouble(rawDataIndex + 12, 4);
				value = value / 10;
				if(count == 0) {
					min = Double.NaN;
					max = Double.NaN;
					value = Double.NaN;
				} else {
					min = getDouble(rawDataIndex + 4, 4);
					min = getGraphDataByFormula(graphUniqueKeyDTO, min) / 10;
					max = getDouble(rawDataIndex + 8, 4);
					max = getGraphDataByFormula(graphUniqueKeyDTO, max) / 10;
				}
				graphStatsObj.setGraphValue(value * count);
				graphStatsObj.setMinData(min);
				graphStatsObj.setMaxData(max);
				graphStatsObj.setCount(count);
				graphStatsObj.setLastSample(value);
				graphStatsObj.setSumSquare(value * value * count);
			} else if (graphDataType == 10 || graphDataType == 13 || graphDataType == 17) {
				double value = getDouble(rawDataIndex, 4);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} else if(graphDataType == 8) {
				double value = getDouble(rawDataIndex, 2);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				value = value / 100;
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} else if(graphDataType == 12) {
				double value = getDouble(rawDataIndex, 2);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				value = value / 100;
				long count = (long) getDouble(rawDataIndex + 2, 4);
				graphStatsObj.setGraphValue(value * count);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(count);
				graphStatsObj.setSumSquare(value * value * count);
				graphStatsObj.setLastSample(value);
			} else if(graphDataType == 14) {
				double value = getDouble(rawDataIndex, 1);
				value = getGraphDataByFormula(graphUniqueKeyDTO, value);
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			}
			if(debugLevel > 2) {
				Log.debugLogAlways(className, "getGraphStats", "", "", "graphStatsObj = " + graphStatsObj);
			}
		} catch (Exception e) {
			Log.errorLog(className, "getGraphStats", "", "", "Exception = "+e.getMessage() + ", Graph = " + graphUniqueKeyDTO);
			Log.stackTraceLog(className, "getGraphStats", "", "", "Exception - ", e);
		}
	}

	/**
	 * Same offsets and cursor as getGraphStats, sharing graphIndexMap, so calling both for one
	 * graph moves that graph two samples. It applies no formula and stores the value itself rather
	 * than value times count.
	 */
	public void getGraphStatsWithActualData(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphStats graphStatsObj) {
		try {
			if(debugLevel > 2) {
				Log.debugLogAlways(className, "getGraphStatsWithActualData", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}
			
			int graphDataIndex = graphUniqueKeyDTO.getGraphDataIndex();
			if(graphDataIndex == -1) {
				Log.errorLog(className, "getGraphStatsWithActualData", "", "", "graphDataIndex is -1 for " + graphUniqueKeyDTO);
				return;
			}
			int rawDataIndex = -1;
			int numberOfBytesToRead = getNumberOfBytesToRead(graphUniqueKeyDTO.getGraphDataType());
			
			Integer index = graphIndexMap.get(graphUniqueKeyDTO);
			
			if(index == null) {
				rawDataIndex = (graphDataIndex * numOfSamplesInTransFile) + (transRTGInfo.getStartIndexOfTransRTG() * numberOfBytesToRead);
				graphIndexMap.put(graphUniqueKeyDTO, rawDataIndex);
			} else {
				rawDataIndex = index + numberOfBytesToRead;
				graphIndexMap.put(graphUniqueKeyDTO, rawDataIndex);
			}
			if(debugLevel > 3) {
				Log.debugLogAlways(className, "getGraphStatsWithActualData", "", "", "graphDataIndex  = "+graphDataIndex+", rawDataIndex = "+rawDataIndex);
			}
			
			byte graphDataType = graphUniqueKeyDTO.getGraphDataType();

			if (graphDataType == 4 || graphDataType == 3) 
			{
				double min = Double.MAX_VALUE, max = 0d;
				double graphDataValue = getDouble(rawDataIndex, 8);
				long count = (long) getDouble(rawDataIndex + 24, 8);
				if(count == 0) {
					min = Double.NaN;
					max = Double.NaN;
					graphDataValue = Double.NaN;
				} else {
					min = getDouble(rawDataIndex + 8, 8);
					max = getDouble(rawDataIndex + 16, 8);
				}
				graphStatsObj.setGraphValue(graphDataValue);
				graphStatsObj.setMinData(min);
				graphStatsObj.setMaxData(max);
				graphStatsObj.setCount(count);
				graphStatsObj.setLastSample(graphDataValue);
				// Without count scaling, the sum of squares estimate for type 3 is only the value
				// squared.
				double sumSquare = graphDataValue * graphDataValue;
				if(graphDataType == 4) {
					sumSquare = getDouble(rawDataIndex + 32, 8);
					if(count == 0) {
						sumSquare = Double.NaN;
					}
				}
				graphStatsObj.setSumSquare(sumSquare);
			} else if (graphDataType == 0
					|| graphDataType == 1
					|| graphDataType == 2
					|| graphDataType == 5
					|| graphDataType == 16)
			{
				double value = getDouble(rawDataIndex, 8);
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				double sumSquare = value * value;
				graphStatsObj.setSumSquare(sumSquare);
				graphStatsObj.setLastSample(value);
			} else if (graphDataType == 9 || graphDataType == 6) { 
				double value = getDouble(rawDataIndex, 4);
				value = value / 1000;
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} else if (graphDataType == 7 || graphDataType == 11) {
				double min = Double.MAX_VALUE, max = 0d;
				double value = getDouble(rawDataIndex, 4);
				long count = (long) getDouble(rawDataIndex + 12, 4);
				value = value / 1000;
				if(count == 0) {
					min = Double.NaN;
					max = Double.NaN;
					value = Double.NaN;
				} else {
					min = getDouble(rawDataIndex + 4, 4);
					min = min / 1000;
					max = getDouble(rawDataIndex + 8, 4);
					max = max / 1000;
				}
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(min);
				graphStatsObj.setMaxData(max);
				graphStatsObj.setCount(count);
				graphStatsObj.setLastSample(value);
				double sumSquare = value * value;
				if(graphDataType == 11) {
					sumSquare = getDouble(rawDataIndex + 16, 4);
					sumSquare = sumSquare / 1000;
					if(count == 0) {
						sumSquare = Double.NaN;
					}
				} 
				// For type 7 the estimate is the value squared, not multiplied by count as in
				// getGraphStats.
				graphStatsObj.setSumSquare(sumSquare);
			} else if (graphDataType == 15) {
				double min = Double.MAX_VALUE, max = 0d;
				double value = getDouble(rawDataIndex, 4);
				long count = (long) getDouble(rawDataIndex + 12, 4);
				value = value / 10;
				if(count == 0) {
					min = Double.NaN;
					max = Double.NaN;
					value = Double.NaN;
				} else {
					min = getDouble(rawDataIndex + 4, 4);
					min = min / 10;
					max = getDouble(rawDataIndex + 8, 4);
					max = max / 10;
				}
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(min);
				graphStatsObj.setMaxData(max);
				graphStatsObj.setCount(count);
				graphStatsObj.setLastSample(value);
				graphStatsObj.setSumSquare(value * value);
			} else if (graphDataType == 10 || graphDataType == 13 || graphDataType == 17) {
				double value = getDouble(rawDataIndex, 4);
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} else if(graphDataType == 8) {
				double value = getDouble(rawDataIndex, 2);
				value = value / 100;
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} else if(graphDataType == 12) {
				double value = getDouble(rawDataIndex, 2);
				value = value / 100;
				long count = (long) getDouble(rawDataIndex + 2, 4);
				// The count is stored, but the graph value and sum of squares are not multiplied
				// by it.
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(count);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} else if(graphDataType == 14) {
				double value = getDouble(rawDataIndex, 1);
				graphStatsObj.setGraphValue(value);
				graphStatsObj.setMinData(value);
				graphStatsObj.setMaxData(value);
				graphStatsObj.setCount(1L);
				graphStatsObj.setSumSquare(value * value);
				graphStatsObj.setLastSample(value);
			} 
			if(debugLevel > 2) {
				Log.debugLogAlways(className, "getGraphStatsWithActualData", "", "", "graphStatsObj = " + graphStatsObj);
			}
		} catch (Exception e) {
			Log.errorLog(className, "getGraphStatsWithActualData", "", "", "Exception = "+e.getMessage()+", Graph = "+graphUniqueKeyDTO);
			Log.stackTraceLog(className, "getGraphStatsWithActualData", "", "", "Exception - ", e);
		}
	}

	/**
	 * Formulas: 0 divides by 1000, 1 multiplies by PMMultiplier, 2 divides by PSDivisor, 3 divides
	 * by 1024 and 4 divides by 100. Any other code returns the value unchanged. The factors are
	 * recomputed from interval on each call.
	 */
	public double getGraphDataByFormula(GraphUniqueKeyDTO graphUniqueKeyDTO, double value) {
		try {
			// interval is divided by 1000, so it is taken in milliseconds: 10000 gives
			// PMMultiplier 6 and PSDivisor 10, and 2500 gives PSDivisor 2.5. An interval of 0 makes
			// PSDivisor 0, and formula 2 then yields an infinite or NaN double rather than an exception.
			PMMultiplier = 60.0d / (interval / 1000.0d);
			PSDivisor = interval / 1000.0d;
			byte graphformula = graphUniqueKeyDTO.getGraphFormula();		
	        	        
	        // -1 means no formula; 4294967295 is left unchanged
	        if(graphformula != -1 && !Double.isNaN(value) && value != 4294967295D)
	        {
		        if(graphformula == 0)
		        	value = value/1000;
		        else if(graphformula == 1)
		        	value = value * PMMultiplier;
		        else if(graphformula == 2)
		        	value = value/PSDivisor;
		        else if(graphformula == 3)
		        	value = value/1024;
		        else if(graphformula == 4)
		        	value = value/100;
	        }
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphDataByFormula", "", "", "Exception - ", e);
		}
		return value;
	}
	
	/**
	 * Does nothing when init never created a reader.
	 */
	public void closeFileReader(){
		if(fileReader != null) {
			fileReader.resetAndCloseStream();
		}
	}
	
	/**
	 * Size in bytes of one sample of the given type; used both to place a graph's first sample and
	 * to step its cursor.
	 */
	public int getNumberOfBytesToRead(byte graphDataType) {
		return GraphNameUtils.getDataTypeSize(graphDataType);
	}

	/**
	 * Returns NaN past the buffer limit and for widths other than 8, 4, 2 or 1. Smaller widths are
	 * widened to double, and 8-byte doubles are returned without a sentinel check.
	 */
	public double getDouble(int rawDataIndex, int numOfBytesToRead) {
		if(mappedByteBuffer.limit() < rawDataIndex) {
			return Double.NaN;
		}
		// Each width has a sentinel value that marks a missing sample
		if(numOfBytesToRead == 8) {
			return mappedByteBuffer.getDouble(rawDataIndex);
		} else if (numOfBytesToRead == 4) {
			int value = mappedByteBuffer.getInt(rawDataIndex);
			if(value == -2147483647){
				return Double.NaN;
			} else {
				return value;
			}
		} else if(numOfBytesToRead == 2) {
			short value =  mappedByteBuffer.getShort(rawDataIndex);
			if(value == -32767) {
				return Double.NaN;
			} else {
				return value;
			}
		} else if(numOfBytesToRead == 1) {
			byte value = mappedByteBuffer.get(rawDataIndex);
			if(value == -127) {
				return Double.NaN;
			} else {
				return value;
			}
		}
		return Double.NaN;
	}

	public MappedByteBuffer getMappedByteBuffer() {
		return mappedByteBuffer;
	}

	public void setMappedByteBuffer(MappedByteBuffer mappedByteBuffer) {
		this.mappedByteBuffer = mappedByteBuffer;
	}

	public CavTransRTGInfo getTransRTGInfo() {
		return transRTGInfo;
	}

	public void setTransRTGInfo(CavTransRTGInfo transRTGInfo) {
		this.transRTGInfo = transRTGInfo;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public int getStartTSIndexOfTransRTG() {
		return startTSIndexOfTransRTG;
	}

	public void setStartTSIndexOfTransRTG(int startTSIndexOfTransRTG) {
		this.startTSIndexOfTransRTG = startTSIndexOfTransRTG;
	}

	public int getEndTSIndexOfTransRTGdex() {
		return endTSIndexOfTransRTGdex;
	}

	public void setEndTSIndexOfTransRTGdex(int endTSIndexOfTransRTGdex) {
		this.endTSIndexOfTransRTGdex = endTSIndexOfTransRTGdex;
	}

	public boolean isTransposedDirExist() {
		return isTransposedDirExist;
	}

	public void setTransposedDirExist(boolean isTransposedDirExist) {
		this.isTransposedDirExist = isTransposedDirExist;
	}

	public List<Long> getArrPartitionTS() {
		return arrPartitionTS;
	}

	public void setArrPartitionTS(List<Long> arrPartitionTS) {
		this.arrPartitionTS = arrPartitionTS;
	}

	/**
	 * Values of 0 or below are ignored; it takes effect only if called before init builds the map.
	 */
	public void setGraphLength(int graphLength) {
		if(graphLength > 0) {
			this.graphLength = graphLength;
		}
	}

	public int getNumOfSamplesInTransFile() {
		return numOfSamplesInTransFile;
	}
}
