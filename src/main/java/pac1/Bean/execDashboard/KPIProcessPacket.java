/*
 * Keeps a data center's dashboard KPI time-based series in step with a 24-hour source series, and
 * replays derived data packets into the RTG message file and the dashboard data. getInstance
 * stores the DTO, its 24-hour series and the data center name in static fields behind one shared
 * instance. It must therefore run before syncKPITBTRDs or recoverDataPackets, and each later call
 * replaces that state for every caller. syncKPITBTRDs copies newer 24-hour samples into
 * last-N-hour and LAST_DAY series, appends 24-hour samples newer than the file's last packet, then
 * advances the consumer's last timestamp. recoverDataPackets sends stored and queued packets
 * through processDataPackets, which drops any packet not newer than that timestamp.
 * getDataForTBTRDSample rebuilds a 24-hour sample as a packet: a header plus one double per
 * derived graph in a little-endian buffer.
 */
package pac1.Bean.execDashboard;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

public class KPIProcessPacket {
	private static final Logger logger = LogManager.getLogger(KPIProcessPacket.class);
	/**
	 * Source of every sample copied or written by this class; replaced on each getInstance call.
	 */
	private static TimeBasedTestRunData kpi24hourTBRTD = null;

	/**
	 * Created eagerly; getInstance always returns this same object, so its kpiDataConsumer field
	 * is shared by all callers.
	 */
	private static KPIProcessPacket kpiProcessPacket = new KPIProcessPacket();

	/**
	 * Looked up again by data center name at the start of syncKPITBTRDs and recoverDataPackets;
	 * the other methods read whatever those calls last stored here.
	 */
	KPIDataConsumer kpiDataConsumer = null;
	private static KPIDataDTO kpiDataDTO = null;
	private static String dataCenterName = "";

	/**
	 * Overwrites all static state before returning the shared instance. A null DTO throws
	 * NullPointerException at the second assignment, after kpiDataDTO has already been set to
	 * null.
	 */
	public static KPIProcessPacket getInstance(KPIDataDTO kpiDataDTO, int kpiRefreshInterval) {
		KPIProcessPacket.kpiDataDTO = kpiDataDTO;
		kpi24hourTBRTD = kpiDataDTO.getTimeBasedTestRunData();
		dataCenterName = kpiDataDTO.getDataCenterName();
		return kpiProcessPacket;
	}

	/**
	 * Each missing piece (consumer, its test run data, an empty series map) ends the call with an
	 * error log and leaves every series untouched. Any exception is logged and swallowed, so the
	 * last timestamp is only advanced when all steps finish.
	 */
	public void syncKPITBTRDs() {

		try {
			logger.debug("Method Called for dataCenterName = {}", dataCenterName);

			// get kpiDataConsumer
			kpiDataConsumer = KPIDataContainer.hMapKPIDataConsumer.get(dataCenterName);
			if (kpiDataConsumer == null) {
				logger.error("kpiDataConsumer null for dataCenterName = {}", dataCenterName);
				return;
			}

			// Check for testRunData
			if (kpiDataConsumer.getTestRunData() == null) {
				logger.error("kpiDataConsumer testrunDat was null for dataCenterName = {}", dataCenterName);
				return;
			}

			// get testRun data hmap
			HashMap hmap = kpiDataConsumer.getTestRunData().getAllAvailableTestRunData();
			if (hmap == null || hmap.size() == 0) {
				logger.error("hmap was null/size=0 for dataCenterName = {}", dataCenterName);
				return;
			}

			// Debug output only; it reads the last timestamp at index dataItemCount - 1, so an
			// empty 24-hour series throws inside printTBTRD's own try and is just logged.
			printTBTRD(); // Print 24 hr tbtrd

			TimeBasedTestRunData testRunData;
			GraphNames graphNamesObj = kpiDataConsumer.getTestRunData().graphNames;
			logger.debug("syncKPITBTRDs graphNamesObj = {}", graphNamesObj);
			String key; // H-Map key

			// sync all tbtrd
			for (Iterator it = hmap.keySet().iterator(); it.hasNext();) {
				key = (String) it.next();

				testRunData = (TimeBasedTestRunData) hmap.get(key);

				// Type 1 series are always synced. Type 2 series are synced only when the trimmed
				// key starts with LAST_DAY, so " LAST_DAY_X" qualifies and a type 2 key "TODAY" is
				// skipped.
				if (testRunData.getTestRunDataTypeObj().getType() == 1) {
					syncLastNHourTBTRD(testRunData, graphNamesObj);
				} else if (testRunData.getTestRunDataTypeObj().getType() == 2
						&& key.trim().startsWith("LAST_DAY")) {
					syncLastDayTBTRD(testRunData, graphNamesObj);
				} else {
					logger.debug("Skipping TBTRD. Key = {}", key);
				}
			}

			// Start Partition Handling
			PartitionInfoUtils partUtilsObj = new PartitionInfoUtils();
			// The current partition name is used both to build the RTG file path and in the
			// lost-packet logs.
			String latestPartition = partUtilsObj.getCurrentPartitionNameByTestRunNumber(kpiDataConsumer.getTestRunNum());

			// Write lost packets
			String workPath = Config.getWorkPath();
			// With work path "/w", test run 1234 and partition "P1", this gives
			// "/w/webapps/logs/TR1234/P1/rtgMessage.dat".
			String rtgMsgDatFile = workPath + "/webapps/logs/TR" + kpiDataConsumer.getTestRunNum() + "/" + latestPartition + "/rtgMessage.dat";

			// Runs before the last timestamp is replaced below, because writeLostPacketsInRTG
			// falls back to the consumer's current last timestamp when the file yields none.
			writeLostPacketsInRTG(graphNamesObj, rtgMsgDatFile, latestPartition);

			// Set last timeStamp in kpi data consumer object
			kpiDataConsumer.setLastTimeStamp((long) kpi24hourTBRTD.getAbsTimeStamp());

		} catch (Exception e) {
			logger.error("Exception -", e);
		}
	}

	/**
	 * Order matters: the DTO's stored packets run first and advance the last timestamp, so queued
	 * packets that repeat them are then skipped as duplicates. The queue is cleared only after it
	 * was processed, and recoveryInProgress is reset on success and on exception.
	 */
	public void recoverDataPackets() {
		try {
			logger.debug("Method Called for dataCenterName = {}", dataCenterName);

			// get kpiDataConsumer
			kpiDataConsumer = KPIDataContainer.hMapKPIDataConsumer.get(dataCenterName);
			if (kpiDataConsumer == null) {
				logger.error("kpiDataConsumer null for dataCenterName = {}", dataCenterName);
				return;
			}

			// Check for testRunData
			if (kpiDataConsumer.getTestRunData() == null) {
				logger.error("kpiDataConsumer testrunDat was null for dataCenterName = {}", dataCenterName);
				return;
			}

			// get testRun data hmap
			HashMap hmap = kpiDataConsumer.getTestRunData().getAllAvailableTestRunData();
			if (hmap == null || hmap.size() == 0) {
				logger.error("hmap was null/size=0 for dataCenterName = {}", dataCenterName);
				return;
			}

			// Sync ArrDerivedDataPackets
			processDataPackets(kpiDataDTO.getKpiClientDerivedDataObj().getArrDerivedDataPackets());

			// Process Queued packets
			if (kpiDataConsumer.getBackUPQueue().size() > 0) {
				// The queue is passed by reference and cleared only after processDataPackets
				// returns.
				logger.debug("Processing Queued packets with size = {}", kpiDataConsumer.getBackUPQueue().size());

				// Process packets
				processDataPackets(kpiDataConsumer.getBackUPQueue());

				// Clear Backup Queue
				kpiDataConsumer.clearBackupQueue();
			}

			// Reset recovery started
			kpiDataConsumer.recoveryInProgress = false;

		} catch (Exception e) {
			logger.error("Exception -", e);
			// Reset recovery started
			kpiDataConsumer.recoveryInProgress = false;
		}
	}

	/**
	 * Synchronized on the shared instance so concurrent calls cannot interleave file writes and
	 * last-timestamp updates. Example with last timestamp 1000 and packets at 900, 1000, 1500,
	 * 1200: 900 and 1000 are skipped, 1500 is applied and becomes the last timestamp, and 1200 is
	 * then skipped. A null list throws, and the exception is logged.
	 */
	public synchronized void processDataPackets(ArrayList<data> arrDerivedData) {
		try {
			logger.debug("Method called.");

			// Loop for all data packets
			data dataObj;
			for (int i = 0; i < arrDerivedData.size(); i++) {
				dataObj = arrDerivedData.get(i);
				if (dataObj == null) {
					logger.error("dataObj was null at recoveryDataPktsList index  = {}", i);
					continue;
				}

				// LOG for verifying calculations
				logger.debug("kpiDataConsumer lastTimeStamp = {}, dataObj timeStamp = {}, index = {}",
						ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataConsumer.getLastTimeStamp(), "MM/dd/yy HH:mm:ss",
								null),
						ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataObj.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null), i);

				// Strict comparison, so a packet carrying exactly the last timestamp counts as
				// already applied.
				if (dataObj.getAbsTimeStamp() <= kpiDataConsumer.getLastTimeStamp()) {
					logger.debug("Skipping packet with kpiDataConsumer lastTimeStamp = {}, dataObj timeStamp = {}",
							ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataConsumer.getLastTimeStamp(), "MM/dd/yy HH:mm:ss",
									null),
							ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataObj.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null));
					continue;
				}

				// writing data in rtgMessage.dat file
				KPIDataContainer.writeDataInRTGFile(dataObj, dataCenterName);

				// update dashboard test run data
				kpiDataConsumer.getTestRunData().putTestRunData(dataObj);

				// update today data in Today's TBTRD
				updatePacketOnTodayTBTRD(dataObj, kpiDataConsumer.getTestRunData());

				// set active lastTimeStamp
				kpiDataConsumer.setLastTimeStamp((long) dataObj.getAbsTimeStamp());
			}
		} catch (Exception e) {
			logger.error("Exception -", e);
		}
	}

	/**
	 * Uses the same type 2 plus LAST_DAY key selection as syncKPITBTRDs, so a live packet reaches
	 * each LAST_DAY series. Last-N-hour series are not touched here.
	 */
	private void updatePacketOnTodayTBTRD(data dataObj, TestRunData testRunData) {
		try {

			// get testRun data hmap
			HashMap hmap = testRunData.getAllAvailableTestRunData();
			if (hmap == null || hmap.size() == 0) {
				logger.error("hmap was null/size=0 for dataCenterName = {}", dataCenterName);
				return;
			}

			TimeBasedTestRunData testRunData1;
			String key; // H-Map key

			// sync from all available tbtrd
			for (Iterator it = hmap.keySet().iterator(); it.hasNext();) {
				key = (String) it.next();

				testRunData1 = (TimeBasedTestRunData) hmap.get(key);

				if (testRunData1.getTestRunDataTypeObj().getType() == 2
						&& key.trim().startsWith("LAST_DAY")) {
					testRunData1.putTimeBasedTestRunData(dataObj);
				}
			}
		} catch (Exception e) {
			logger.error("Exception -", e);
		}
	}

	/**
	 * After the guards, the graph names are attached to the target series and every 24-hour sample
	 * from startIndex to the end is appended. A sample that cannot be rebuilt is logged and
	 * skipped, not retried.
	 */
	public void syncLastNHourTBTRD(TimeBasedTestRunData kpiTBTRDObj, GraphNames graphNamesObj) {

		try {
			logger.debug("Method Called for dataCenterName = {}", dataCenterName);
			if (kpiTBTRDObj == null) {
				logger.error("TBTRD passed null for dataCenterName = {}", dataCenterName);
				return;
			}

			if (kpi24hourTBRTD == null) {
				logger.error("Last 24 hour TBTRD not available.");
				return;
			}

			if (kpi24hourTBRTD.getDataItemCount() <= 0) {
				logger.error("Last 24 hour TBTRD data not available. May be Test is not started correctly or client ns server not running.");
				return;
			}

			// set Optional Parameters
			kpiTBTRDObj.setGraphNamesObj(graphNamesObj);

			// get start index for Last N hour
			int startIndex = getStartTBTRDIndexForLastNMinutes(kpiTBTRDObj);
			logger.debug("StartIndex for {} = {}", kpiTBTRDObj.getTestRunDataTypeObj().getHMapKey(), startIndex);
			// -1 means no 24-hour sample is newer than the computed start, or the index search
			// failed; the series is left as it was.
			if (startIndex == -1) {
				logger.error("startIndex coming -1");
				return;
			}

			data msgData;
			for (int i = startIndex; i < kpi24hourTBRTD.getDataItemCount(); i++) {
				msgData = getDataForTBTRDSample(i, graphNamesObj, kpi24hourTBRTD);
				if (msgData == null) {
					logger.error("DataObject is null for index = {}", i);
				} else {
					logger.debug("index = {}, msgData timestamp = {}", i, (long) msgData.getAbsTimeStamp());
					logger.debug("index = {}, Data = {}", i, msgData.toString());

					// LOG for debugging
					logger.debug("index = {}, msgData timestamp = {}", i, (long) msgData.getAbsTimeStamp());
					kpiTBTRDObj.putTimeBasedTestRunData(msgData);

				}
			}
		} catch (Exception e) {
			logger.error("Exception -", e);
		}
	}

	/**
	 * Same flow as syncLastNHourTBTRD, but an empty target starts from local midnight today
	 * instead of an N-minute window.
	 */
	public void syncLastDayTBTRD(TimeBasedTestRunData kpiTBTRDObj, GraphNames graphNamesObj) {
		try {
			logger.debug("Method Called for dataCenterName = {}", dataCenterName);
			if (kpiTBTRDObj == null) {
				logger.error("TBTRD passed null for dataCenterName = {}", dataCenterName);
				return;
			}

			if (kpi24hourTBRTD == null) {
				logger.error("Last 24 hour TBTRD not available.");
				return;
			}

			if (kpi24hourTBRTD.getDataItemCount() <= 0) {
				logger.error("Last 24 hour TBTRD data not available. May be Test is not started correctly or client ns server not running.");
				return;
			}

			// set optional parameters
			kpiTBTRDObj.setGraphNamesObj(graphNamesObj);

			// get start index for Today's
			int startIndex = getStartTBTRDIndexForSpecifiedTime(kpiTBTRDObj);
			logger.debug("StartIndex for {} = {}", kpiTBTRDObj.getTestRunDataTypeObj().getHMapKey(), startIndex);
			if (startIndex == -1) {
				logger.error("startIndex coming -1");
				return;
			}

			data msgData;
			for (int i = startIndex; i < kpi24hourTBRTD.getDataItemCount(); i++) {
				msgData = getDataForTBTRDSample(i, graphNamesObj, kpi24hourTBRTD);
				if (msgData == null) {
					logger.error("DataObject is null for index = {}", i);
				} else {
					kpiTBTRDObj.putTimeBasedTestRunData(msgData);
				}
			}
		} catch (Exception e) {
			logger.error("Exception -", e);
		}
	}

	/**
	 * Returns the index of the first 24-hour sample strictly after the computed start time, or -1.
	 * Example with the 24-hour series spanning 0 to 7,200,000 ms and N = 60: the window 3,600,000
	 * is below the 7,200,000 duration, so the start is 3,600,000. With N = 180 the window
	 * 10,800,000 exceeds the duration, so the start is the first sample's time, and that first
	 * sample itself is excluded by the strict comparison.
	 */
	private int getStartTBTRDIndexForLastNMinutes(TimeBasedTestRunData kpiTBRTDObj) {

		try {
			// required N Minutes
			int reqNMinutes = kpiTBRTDObj.getTestRunDataTypeObj().getLastNMinutesValue();

			int itemCount = kpiTBRTDObj.getDataItemCount();
			logger.debug("Method Called lastNMinute = {}, dataItemCount = {}", reqNMinutes, itemCount);

			// Last available timeStamp
			long lastAvailTimeStamp = (long) kpi24hourTBRTD.getAbsTimeStamp();

			long startTimeStamp = 0, endTimeStamp = 0;

			// Calculate Time on base of it
			long firstTimeStamp = kpi24hourTBRTD.getTimeStampArray()[0];

			long actualDuration = lastAvailTimeStamp - firstTimeStamp;
			// An empty target gets a window measured back from the newest 24-hour sample. A filled
			// target resumes after its own last stored time, so repeated syncs append only samples
			// that are new to it.
			if (itemCount <= 0) {
				// get timeStamp difference for reqNMinutes from last avail timeStamp
				long lastNTimeStampDiff = reqNMinutes * 60 * 1000;
				// Check actual duration is small than reqNMinute duration
				if (lastNTimeStampDiff >= actualDuration) {
					// Set start time as first timeStamp and add last Ntminutes
					startTimeStamp = firstTimeStamp;
					// The end timestamps are only logged; the copy loops always run to the end of
					// the 24-hour series.
					endTimeStamp = startTimeStamp + lastNTimeStampDiff;
				} else {
					startTimeStamp = lastAvailTimeStamp - lastNTimeStampDiff;
					endTimeStamp = lastAvailTimeStamp;
				}

			} else {
				startTimeStamp = kpiTBRTDObj.arrTimeStamp[itemCount - 1];
				endTimeStamp = lastAvailTimeStamp;
			}

			logger.debug("For Last N Minute Start Time = {}, End Time = {}, " + "Last Available Time In 24 hour TBTRD = {}, actual duration = {}",
					getTimeString(startTimeStamp), getTimeString(endTimeStamp), getTimeString(lastAvailTimeStamp), actualDuration);

			// get start index from 24HourTBTRD
			int startIndex = -1;
			// Takes the first sample later than the start; callers then copy that sample and every
			// one after it, whatever their times.
			for (int i = 0; i < kpi24hourTBRTD.getDataItemCount(); i++) {
				if (kpi24hourTBRTD.getTimeStampArray()[i] > startTimeStamp) {
					startIndex = i;
					logger.debug("startIndex = {}", startIndex);
					break;
				}
			}

			return startIndex;
		} catch (Exception e) {
			logger.error("Exception -", e);
			return -1;
		}
	}

	/**
	 * Picks the same first-newer index as the last-N-minutes variant, with local midnight today as
	 * the start for an empty target.
	 */
	private int getStartTBTRDIndexForSpecifiedTime(TimeBasedTestRunData kpiTBRTDObj) {

		try {
			int itemCount = kpiTBRTDObj.getDataItemCount();
			logger.debug("dataItemCount = {}", itemCount);

			// Last available timeStamp
			long lastAvailTimeStamp = (long) kpi24hourTBRTD.getAbsTimeStamp();

			long startTimeStamp = 0, endTimeStamp = 0;

			// Calculate Time on base of it
			long firstTimeStamp = getTodayStartTimeStamp(); // 12:00:00 AM today

			long actualDuration = lastAvailTimeStamp - firstTimeStamp;
			// Midnight comes from getTodayStartTimeStamp, which returns 0 on a parse failure; the
			// search would then start at the first sample with a time above 0.
			if (itemCount <= 0) {
				// Start from today's midnight
				startTimeStamp = firstTimeStamp;
				endTimeStamp = lastAvailTimeStamp;

			} else {
				startTimeStamp = kpiTBRTDObj.arrTimeStamp[itemCount - 1];
				endTimeStamp = lastAvailTimeStamp;
			}

			logger.debug("For Last N Minute Start Time = {}, End Time = {}, " + "Last Available Time In 24 hour TBTRD = {}, actual duration = {}",
					getTimeString(startTimeStamp), getTimeString(endTimeStamp), getTimeString(lastAvailTimeStamp), actualDuration);

			// get start index from 24HourTBTRD
			int startIndex = -1;
			for (int i = 0; i < kpi24hourTBRTD.getDataItemCount(); i++) {
				if (kpi24hourTBRTD.getTimeStampArray()[i] > startTimeStamp) {
					startIndex = i;
					logger.debug("startIndex = {}", startIndex);
					break;
				}
			}

			return startIndex;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return -1;
		}
	}

	/**
	 * Appends to the RTG file every 24-hour sample newer than the file's last packet. Example with
	 * the file ending at 5000 and samples at 4000, 5000, 6000 and 7000: startIndex is 2, and 6000
	 * and 7000 are written.
	 */
	private void writeLostPacketsInRTG(GraphNames graphNamesObj, String rtgMsgDatFile, String latestPartition) {
		try {

			// Last available timeStamp in RTGFile
			long lastRTGFileTimeStamp = kpiDataConsumer.getLastTimeStamp(); // assign supplied
			String lastTimeStamp = new PartitionInfoUtils().readLastPacketTimeStampFromRTGFile(rtgMsgDatFile, graphNamesObj.getSizeOfMsgData());
			// A null result keeps the consumer's last timestamp. A value that does not parse as a
			// long also falls back to it.
			if (lastTimeStamp != null) {
				logger.debug("Method Called. rtgFilePath = {}, latestPartition = {}, " + "graphNamesObj.getSizeOfMsgData() = {}", rtgMsgDatFile,
						latestPartition, graphNamesObj.getSizeOfMsgData());
				try {
					lastRTGFileTimeStamp = Long.parseLong(lastTimeStamp);
				} catch (Exception pe) {
					logger.error("Error in Getting Partition Name from RTG File.");
					lastRTGFileTimeStamp = kpiDataConsumer.getLastTimeStamp();
				}
			}

			logger.debug("Method called. time = {}",
					ExecutionDateTime.convertDateTimeStampToFormattedString(lastRTGFileTimeStamp, "MM/dd/yy HH:mm:ss", null));

			// Get start Index
			// get start index from 24HourTBTRD
			int startIndex = -1;
			for (int i = 0; i < kpi24hourTBRTD.getDataItemCount(); i++) {
				if (kpi24hourTBRTD.getTimeStampArray()[i] > lastRTGFileTimeStamp) {
					startIndex = i;
					logger.debug("startIndex = {}", startIndex);
					break;
				}
			}

			// Nothing newer than the RTG file, so no packets are lost
			if (startIndex == -1) {
				logger.debug("No lost packets to write.");
				return;
			}

			// loop for sync 24RTD packets from RTG File
			logger.debug("---------------------> Start Packet Writing ----------------------------------->");
			data msgData;
			for (int i = startIndex; i < kpi24hourTBRTD.getDataItemCount(); i++) {
				msgData = getDataForTBTRDSample(i, graphNamesObj, kpi24hourTBRTD);

				if (msgData == null) {
					logger.error("DataObject is null for index = {}", i);
				} else {
					// Logs for debugging
					logger.debug("-------------------------------------------------------------------------------------------------------------------");
					logger.debug("TimeStamp ===== {}, Partition Name = {}",
							ExecutionDateTime.convertDateTimeStampToFormattedString((long) msgData.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null),
							(long) msgData.getPartitionFileName());
					logger.debug("Header Information ---- > {}", msgData.toStringHdr());
					logger.debug("data ---- >{}", msgData.toString());

					// writing data in rtgMessage.dat file
					KPIDataContainer.writeDataInRTGFile(msgData, dataCenterName);
				}
			}
			logger.debug("-------------------------------- End Packet Writing -------------------------------->");
		} catch (Exception e) {
			logger.error("Exception-", e);
		}
	}

	/**
	 * Writes absolute 8-byte doubles without moving the buffer position: 1.0, test run, interval,
	 * sample index, partition number, timestamp, then 0.0 at byte 48. The loop then writes zeros
	 * from byte 48 in 8-byte steps while that byte offset is below msgHeaderLength. If the buffer
	 * is too small, the exception is logged and the header is left partly written.
	 */
	public void getHeaderInformation(ByteBuffer bb, int msgHeaderLength, int i, int testRun, double partitionNumber, double timeStamp, int interval) {
		logger.debug("Method Called. i = {}, msgHeaderLength = {}, interval = {}, testRun = {}, partitionName = {}, timestamp = {}", i, msgHeaderLength,
				interval, testRun, partitionNumber, timeStamp);
		try {
			int index = 0;
			bb.putDouble(index, 1.0);
			index = index + 8;
			bb.putDouble(index, testRun);
			index = index + 8;
			bb.putDouble(index, interval);
			index = index + 8;
			bb.putDouble(index, i);
			index = index + 8;
			bb.putDouble(index, partitionNumber);
			index = index + 8;
			bb.putDouble(index, timeStamp);
			index = index + 8;
			bb.putDouble(index, 0.0); // Data for Derived TBTRD
			logger.debug("index = {}, msgHeaderLength = {}", index, msgHeaderLength);
			while (index < msgHeaderLength) {
				bb.putDouble(index, 0.0);
				index = index + 8;
			}
		} catch (Exception e) {
			logger.error("Exception-", e);
		}
	}

	/**
	 * Returns null when the partition name does not parse as a double, when there is no derived
	 * data processor, or on any exception such as a sample array shorter than dataIndex. Example
	 * sizes: message 800 bytes, element 8, start index 64 give rawDataLength 100, headerSize 8 and
	 * processedDataLen 92.
	 */
	private data getDataForTBTRDSample(int dataIndex, GraphNames graphNamesObj, TimeBasedTestRunData kpi24HRTBTRD) {
		try {
			logger.debug("Method called index = {}, graphNamesObj = {}, kpi24HRTBTRD dataItemCount = {}", dataIndex, graphNamesObj,
					kpi24HRTBTRD.getDataItemCount());

			data msgData = new data();
			msgData.initForNewTimeBasedData(graphNamesObj);

			int dataElementSize = graphNamesObj.getDataElementSize();
			int rawDataLength = graphNamesObj.getSizeOfMsgData() / dataElementSize;
			int headerSize = graphNamesObj.getStartIndex() / dataElementSize;
			int msgDataLength = graphNamesObj.getSizeOfMsgData();
			int processedDataLen = rawDataLength - headerSize;
			logger.debug("dataElementSize = {}, rawDataLen = {}, msgHdrLen = {}, msgDataLen = {}, processedDataLen = {}", dataElementSize, rawDataLength,
					headerSize, msgDataLength, processedDataLen);

			// Create Bytebuffer
			ByteBuffer bb = ByteBuffer.allocate(msgDataLength);
			// All putDouble calls here and in getHeaderInformation use this little-endian order.
			bb.order(ByteOrder.LITTLE_ENDIAN);

			// Set Header Info
			getHeaderInformation(bb, headerSize, dataIndex, graphNamesObj.getTestRun(),
					Double.parseDouble(kpi24HRTBTRD.getActiveParitionName()), kpi24HRTBTRD.arrTimeStamp[dataIndex], graphNamesObj.getInterval());

			double sampleData;
			int index = graphNamesObj.getStartIndex();

			// Get Derived Data Processor
			DerivedDataProcessor derivedGraphs = kpi24HRTBTRD.getDerivedDataProcessor();
			// Without a processor there is no data for this sample, so null is returned.
			if (derivedGraphs == null) {
				logger.error("derivedDataProcessor = null");
				return null;
			}

			// Get List of Derived Graph Numbers
			ArrayList graphsList = derivedGraphs.getDerivedGraphNumbers();
			logger.debug("graphsList = {}", graphsList);

			// Start set data in Bytebuffer
			DerivedGraphInfo derivedGraphInfo;
			// Values are written in graphsList order, 8 bytes each, starting at
			// graphNamesObj.getStartIndex(). The offset advances for every graph, so a graph
			// without info leaves its slot at zero.
			for (int i = 0; i < graphsList.size(); i++) {
				// Get Derived Data Object
				derivedGraphInfo = derivedGraphs.getDerivedGraphInfoByDerivedGraphNumber((Integer) graphsList.get(i));
				if (derivedGraphInfo == null) {
					logger.error("derivedGraphInfo = null for derivedGraphNum = {}", graphsList.get(i));
					index = index + 8;
					continue;
				}

				// get sample data
				sampleData = derivedGraphInfo.getArrDerivedSampleData()[dataIndex];

				// set in bytebuffer
				bb.putDouble(index, sampleData);

				// logger
				logger.debug("Getting Data for graphNumber = {}, sampleData = {}, byteCount = {}", graphsList.get(i), sampleData, index);

				// increase byte count
				index = index + 8;
			}

			// set TestRun Info
			msgData.setTestRunInfo(bb);

			// Store Raw Data
			msgData.genRawDataByByteBuffer(bb, new data());
			return msgData;
		} catch (Exception e) {
			logger.error("Exception -", e);
			return null;
		}
	}

	/**
	 * Builds month/day/year from the default-time-zone Calendar, adding 1 because Calendar.MONTH
	 * is zero-based. The parts are not zero-padded, for example month index 2 and day 5 become
	 * "3/5/". The result is parsed with the MM/dd/yyyy HH:mm:ss pattern, and 0 is returned if
	 * anything throws.
	 */
	private long getTodayStartTimeStamp() {
		long absTimeStamp = 0;

		try {
			Calendar timeStamp = Calendar.getInstance();

			int day = timeStamp.get(Calendar.DATE);
			int month = timeStamp.get(Calendar.MONTH) + 1;
			int year = timeStamp.get(Calendar.YEAR);
			String date = month + "/" + day + "/" + year;

			absTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(date + " " + "00:00:00", "MM/dd/yyyy HH:mm:ss", null);
		} catch (Exception e) {
			logger.error("Exception -", e);
		}

		return absTimeStamp;
	}

	/**
	 * Formats timestamps for log lines only.
	 */
	private String getTimeString(long absTimeStamp) {
		return ExecutionDateTime.convertDateTimeStampToFormattedString(absTimeStamp, "MM/dd/yy HH:mm:ss", null);
	}

	/**
	 * Debug-only dump of the 24-hour series and each derived graph's samples. An empty series or a
	 * missing processor throws inside the try and is merely logged, so it never stops
	 * syncKPITBTRDs.
	 */
	private void printTBTRD() {

		try {
			logger.debug("Method called for kpi24hourTBRTD");

			TimeBasedTestRunData tbtrd = kpi24hourTBRTD;
			logger.debug("kpi24hourTBRTD timeStamp key = {}, dataItemCOunt = {}, lastTimeStamp = {}, avgCounter = {}, avgCount = {}, timStampArray = {}",
					kpi24hourTBRTD.getTestRunDataTypeObj().getHMapKey(), tbtrd.getDataItemCount(),
					tbtrd.getTimeStampArray()[tbtrd.getDataItemCount() - 1], tbtrd.getAvgCounter(), tbtrd.getAvgCount(),
					rptUtilsBean.longArrayToStr(tbtrd.getTimeStampArray(), ","));

			// Get Derived Data Processor
			DerivedDataProcessor derivedGraphs = kpi24hourTBRTD.getDerivedDataProcessor();
			// Get List of Derived Graph Numbers
			ArrayList graphsList = derivedGraphs.getDerivedGraphNumbers();
			logger.debug("graphsList = {}", graphsList);

			DerivedGraphInfo derivedGraphInfo;
			for (int i = 0; i < graphsList.size(); i++) {
				// Get Derived Data Object
				derivedGraphInfo = derivedGraphs.getDerivedGraphInfoByDerivedGraphNumber((Integer) graphsList.get(i));
				if (derivedGraphInfo == null) {
					logger.error("derivedGraphInfo = null for derivedGraphNum = {}", graphsList.get(i));
					continue;
				}

				logger.debug("DerivedGraphNum = {}, Name = {}, formula = {}, derivedData = {}", derivedGraphInfo.getDerivedGraphNumber(),
						derivedGraphInfo.getDerivedGraphName(), derivedGraphInfo.getDerivedGraphFormula(),
						rptUtilsBean.doubleArrayToList(derivedGraphInfo.getArrDerivedSampleData()));
			}
		} catch (Exception e) {
			logger.error("Exception -", e);
		}
	}
}
