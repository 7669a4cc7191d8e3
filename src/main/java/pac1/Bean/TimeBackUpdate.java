/*
 * Keeps time-back views of a test run's data up to date on a background loop. Each pass first
 * calls TestRunData.checkForNewSample. It then takes every time-based data object of type 5 and
 * works out a window that starts at its last stored packet time and ends at a time derived from
 * the newest cached packet. It pulls that window's packets from the live packet cache or from
 * session files and feeds them in order into the object, switching its GraphNames whenever
 * partition or version changes. When the dashboard config enables it, a second step feeds newly
 * cached packets into the transaction-info time-based object and, at most once per configured
 * delay, rebuilds its normal and derived graph definitions after a layout change. All working
 * state lives in the shared TestRunData.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Meant to run on its own thread; the loop ends on interrupt or on the first exception that
 * escapes a pass.
 */
public class TimeBackUpdate implements Runnable {

	/**
	 * Source name passed to every log call in this class.
	 */
	private static final String className = "TimeBackUpdate";

	/**
	 * Shared test-run state: the packet cache, the time-based data map, the dashboard config and
	 * the transaction-info DAO are all reached through this reference.
	 */
	private TestRunData testRunData = null;

	/**
	 * Only stores the reference; nothing is read until run or an update method is called.
	 */
	public TimeBackUpdate(TestRunData testRunData) {
		super();
		this.testRunData = testRunData;
	}

	public void run() {

		try {
			// The interrupt flag is tested only between passes, so an interrupt during a pass
			// takes effect once that pass ends.
			while (!Thread.currentThread().isInterrupted()) {
				testRunData.checkForNewSample();
				// Holding this object's monitor makes other code that synchronizes on the same
				// instance wait for the pass to finish; the public update methods take no lock
				// themselves.
				synchronized (this) {
					updateTimeBackTBTRD();
					// st is taken after the time-back pass, so the logged duration covers the
					// transaction-info step only.
					long st = System.currentTimeMillis();
					if (testRunData.dashboardConfig.isEnableTransInfoTBTRD()) {
						processTransInfoTBTRD();
					}
					long et = System.currentTimeMillis();
					if (ModuleDebugLevel.testRunDataLog > 1)
						Log.debugLogAlways(className, "run", "", "", "Total time taken in update  " + (et - st));
				}
			}
		} catch (Exception e) {
			// The catch sits outside the while loop, so any exception here stops the updater
			// thread for good.
			CavLogger.exceptionLog(className, "run", "Exception on Time Back Updater Thread.", e);
		}
	}

	/**
	 * Walks every entry of the time-based data map and brings each eligible one up to the newest
	 * cached packet.
	 */
	public void updateTimeBackTBTRD() {
		try {
			// Without a last packet there is no current time to build a window from, so the whole
			// pass is skipped.
			data lastPacket = testRunData.getTestRunPacketCacheObj().getLastDataPacket();
			if (lastPacket == null) {
				CavLogger.debugLog(className, "updateTimeBackTBTRD",
						"Last Packet not available in cache for testRun = " + testRunData.testNum);
				return;
			}

			for (Entry<String, TimeBasedTestRunData> mapEntry : testRunData.hMapTimeBasedTestRunData.entrySet()) {
				TimeBasedTestRunData timeBasedData = mapEntry.getValue();
				// Only entries whose data type object reports type 5 are updated; null entries and
				// any other type are left untouched.
				if (timeBasedData == null || timeBasedData.getTestRunDataTypeObj() == null
						|| 5 != timeBasedData.getTestRunDataTypeObj().getType()) {
					continue;
				}
				if (ModuleDebugLevel.dashbordDataUpdateLog > 0) {
					long absTimeStamp = (long) timeBasedData.getAbsTimeStamp();
					CavLogger.debugLog(className, "updateTimeBackTBTRD",
							"Getting Time Based Object for key = " + mapEntry.getKey() + ", Last Packet Time of TBTRD = "
									+ ExecutionDateTime.getDateInFormattedString(absTimeStamp)
									+ ", current packet time = " + ExecutionDateTime
											.getDateInFormattedString((long) lastPacket.getAbsTimeStamp()));
				}
				// The called method catches its own exceptions, so one failing entry does not stop
				// the remaining entries.
				updateTimeBackTBTRD(testRunData.testNum, timeBasedData, lastPacket);
			}

		} catch (Exception e) {
			CavLogger.exceptionLog(className, "updateTimeBackTBTRD", "Exception on Time Back Updater Thread.", e);
		}

	}

	/**
	 * Returns the window end. For example, with currentPktTS = 1,000,000,000 and a time-back value
	 * of "5" (300,000 ms), the candidate is 999,700,000. If the last packet time is 999,800,000,
	 * which is later, the result is 999,800,000 + 10,000 + 5,000 = 999,815,000 for a 10,000 ms
	 * interval. Otherwise the candidate itself is returned.
	 */
	private long getNewAbsTimeStamp(long lastPacketTimeStamp, long pktInterval, long currentPktTS,
			TestRunDataType testRunDataTypeObj) {
		if (testRunDataTypeObj != null && currentPktTS > 0) { // setting time
																// stamp with
																// back value
			long startTimeStamp = currentPktTS
					- (Long.parseLong(testRunDataTypeObj.getnTimeBackVal()) * 60 * 1000);
			// If going back from now lands before data already stored, the end is pushed one and a
			// half intervals past the last stored packet, so the window always moves forward.
			if (startTimeStamp < lastPacketTimeStamp) {
				return (lastPacketTimeStamp + pktInterval + (pktInterval / 2));
			}
			return startTimeStamp;

		}

		// With no type object or no positive current time, the same one-and-a-half-interval step
		// is used.
		return (lastPacketTimeStamp + pktInterval + (pktInterval / 2));

	}

	/**
	 * Brings one time-based object forward: it resets averaging if needed, computes and validates
	 * the window, fetches packets and stores them one by one.
	 */
	public void updateTimeBackTBTRD(int testRun, TimeBasedTestRunData timeBasedData, data lastPacket) {
		try {

			long packetInterval = lastPacket.getInterval();
			TestRunDataType testRunDataTypeObj = timeBasedData.getTestRunDataTypeObj();

			// The averaging reset must come before new packets are stored, so they are averaged
			// with the current interval.
			resetTBTRDForLowerInterval(timeBasedData, packetInterval, testRunDataTypeObj);

			long currentPktTS = (long) lastPacket.getAbsTimeStamp();

			// Start of the window is the time of the last packet this object already holds.
			long startTimeStamp = (long) timeBasedData.getAbsTimeStamp(); // last
																			// active
																			// packet
																			// time
			String hMapKey = testRunDataTypeObj.getHMapKey();

			// A zero or negative time means either the object or the cache has no real packet yet,
			// so nothing is fetched.
			if (startTimeStamp <= 0 || currentPktTS <= 0) {
				CavLogger.errorLog(className, "updateTimeBackTBTRD", "Start TS = " + startTimeStamp + ", currTS = "
						+ currentPktTS + " should be greater than zero to update for timeKey = " + hMapKey
						+ " , for test run = " + testRun);
				return;
			}

			long newAbsTimeStamp = getNewAbsTimeStamp(startTimeStamp, packetInterval, currentPktTS, testRunDataTypeObj); // end
																															// timestamp
			long timeBackInMs = Long.parseLong(testRunDataTypeObj.getTbDuration()) * 60 * 1000;
			long timeRangeDiff = newAbsTimeStamp - startTimeStamp;
			// The window must be non-empty and no wider than the time-back duration; otherwise the
			// update is refused and only logged.
			if (timeRangeDiff <= 0 || timeRangeDiff > timeBackInMs) {
				CavLogger.errorLog(className, "updateTimeBackTBTRD",
						" MSG: start time and end time should not be grater than time back duration or zero , Start TS = "
								+ startTimeStamp + ", endTimeStamp = " + newAbsTimeStamp + ", currTS = "
								+ currentPktTS + " , diff = " + timeRangeDiff + " , timeBackInMs = " + timeBackInMs
								+ ", timeKey = " + hMapKey + " , test run = " + testRun);
				return;
			}
			CavLogger.debugLog(className, "updateTimeBackTBTRD",
					"timeKey = " + hMapKey + ", calculated startTime = "
							+ ExecutionDateTime.getDateInFormattedString(startTimeStamp) + ", endTime = "
							+ ExecutionDateTime.getDateInFormattedString(newAbsTimeStamp) + ", interval = "
							+ packetInterval + ", Time Back In Minutes = " + testRunDataTypeObj.getnTimeBackVal()
							+ ", currentPktTS = " + ExecutionDateTime.getDateInFormattedString(currentPktTS));
			// May return the live cache or a temporary one filled from session files; null means
			// neither worked.
			TestRunPacketCache tempTestRunPacketCache = getTimeBackDataPacket(startTimeStamp, newAbsTimeStamp, hMapKey,
					packetInterval);

			if (tempTestRunPacketCache == null) {
				CavLogger.errorLog(className, "updateTimeBackTBTRD",
						"Error in getting data packets for startTimeStamp = " + startTimeStamp + ", endTimeStamp = "
								+ newAbsTimeStamp + ", timeKey = " + hMapKey + ", currentPktTS = " + currentPktTS);
				return;
			}
			// The range query may return packets in the cache's own order; the loop below filters
			// and keys them itself.
			List packetsOfSpecifiedRange = tempTestRunPacketCache.getPacketsOfSpecifiedRange(startTimeStamp,
					newAbsTimeStamp);

			if (packetsOfSpecifiedRange == null || packetsOfSpecifiedRange.isEmpty()) {
				CavLogger.errorLog(className, "updateTimeBackTBTRD",
						"data packets not available for startTimeStamp = "
								+ ExecutionDateTime.getDateInFormattedString(startTimeStamp) + ", endTimeStamp = "
								+ ExecutionDateTime.getDateInFormattedString(newAbsTimeStamp) + ", timeKey = "
								+ hMapKey + ", currentPktTS = "
								+ ExecutionDateTime.getDateInFormattedString(currentPktTS));
				return;
			}

			data packet = null;
			long st = System.currentTimeMillis();
			GraphNames oldGN = null;
			String packetGraphNamesKey = "";
			String prevPacketGraphNamesKey = "";
			long partitionName = 0;
			String partitionFileVersion = "";

			// Packets are stored in list order, so the object receives them in the order the cache
			// returns them.
			for (int i = 0; i < packetsOfSpecifiedRange.size(); i++) {
				packet = (data) packetsOfSpecifiedRange.get(i);
				if (packet == null) {
					continue;
				}

				long packetTimeStamp = (long) packet.getAbsTimeStamp();
				// Any packet older than the window start is already held by the object and is
				// skipped.
				if (packetTimeStamp < startTimeStamp) {
					continue;
				}

				partitionName = (long) packet.getPartitionFileName();
				partitionFileVersion = packet.getPartitionFileVersion() + "";

				// Key combines partition and version, with version zero written as 0, so
				// successive packets from the same layout compare equal.
				if (packet.getPartitionFileVersion() == 0) {
					packetGraphNamesKey = partitionName + ":" + 0;
				} else {
					packetGraphNamesKey = partitionName + ":" + partitionFileVersion;
				}

				if (ModuleDebugLevel.dashbordDataUpdateLog > 1) {
					CavLogger.debugLog(className, "updateTimeBackTBTRD",
							"Updating Packet with timestamp = "
									+ ExecutionDateTime.getDateInFormattedString(packetTimeStamp) + ", partitionName = "
									+ partitionName + ", partitionFileVersion = " + partitionFileVersion
									+ ", packetGraphNamesKey = " + packetGraphNamesKey + ", prevPacketGraphNamesKey = "
									+ prevPacketGraphNamesKey + ", timeKey = " + hMapKey);
				}

				// GraphNames is looked up only on the first packet or when the key changes, so a
				// run of packets from one partition reuses a single lookup.
				if (oldGN == null || (!packetGraphNamesKey.trim().equals(prevPacketGraphNamesKey))) {
					if (ModuleDebugLevel.dashbordDataUpdateLog > 0) {
						CavLogger.debugLog(className, "updateTimeBackTBTRD",
								"Getting/Creating Graph Names object and setting dependencies. partitionName = "
										+ partitionName + ", partitionFileVersion = " + partitionFileVersion
										+ ", packetGraphNamesKey = " + packetGraphNamesKey
										+ ", prevPacketGraphNamesKey = " + prevPacketGraphNamesKey + ", timeKey = "
										+ hMapKey);
					}

					// get Graph Names object
					oldGN = tempTestRunPacketCache.getGraphNamesObjectByPartitionAndVersion(partitionName + "",
							partitionFileVersion);

					// If the cache has no GraphNames for this partition and version, an empty one
					// is built so packets can still be stored.
					if (oldGN == null) {
						CavLogger.errorLog(className, "updateTimeBackTBTRD",
								"GraphNames object not available in cache. partitionName = " + partitionName
										+ ", partitionFileVersion = " + partitionFileVersion + ", timeKey = " + hMapKey);
						oldGN = createGraphNamesObj(testRun, partitionName + "", partitionFileVersion);
					}

					// The graph data index is invalidated after every swap, so it is not kept from
					// the previous layout.
					timeBasedData.setGraphNamesObj(oldGN);
					timeBasedData.invalidateGraphDataIndex();
				}

				// Setting Active Partition Name of Time Based TRD
				timeBasedData.setActiveParitionName(partitionName + "");
				timeBasedData.setCurrentPartitionGDFVersion(packet.getPartitionFileVersion());

				// Adding the packet also advances the object's own time stamp, which becomes the
				// next pass's window start.
				timeBasedData.putTimeBasedTestRunData(packet);

				// Remembered for the key comparison at the top of the next iteration.
				prevPacketGraphNamesKey = packetGraphNamesKey; // for optimization at for loop start
			}
			long et = System.currentTimeMillis();
			long totalTime = et - st;
			// Integer division of milliseconds; for example 2,500 ms gives 2 seconds.
			long timeInSec = totalTime / 1000;
			CavLogger.debugLog(className, "updateTimeBackTBTRD", "Total Time Taken in updating TBTRD for timeKey = "
					+ hMapKey + " is = " + totalTime + " secs = " + timeInSec + " secs.");

		} catch (Exception e) {
			CavLogger.exceptionLog(className, "updateTimeBackTBTRD", "Exception on updating Time Back data.", e);
		}
	}

	/**
	 * Recomputes how many packets make one granularity bucket and resets averaging when that count
	 * changes.
	 */
	private void resetTBTRDForLowerInterval(TimeBasedTestRunData timeBasedData, long intervalInMills,
			TestRunDataType testRunDataTypeObj) {
		try {
			// A zero or negative interval or granularity is ignored; this also keeps the division
			// below from dividing by zero.
			if (intervalInMills <= 0) {
				return;
			}

			if (testRunDataTypeObj.getGranularity() <= 0) {
				return;
			}
			// For example, granularity 60 seconds and interval 10,000 ms give 60,000 / 10,000 = 6
			// packets per average.
			long tempAvgCount = (testRunDataTypeObj.getGranularity() * 1000) / intervalInMills;
			if (tempAvgCount != timeBasedData.getAvgCount()) { // re-initializing
																// average values
																// to avg using
																// optimum
																// intervals
				CavLogger.debugLog(className, "resetTBTRDForLowerInterval", "Resetting TBTRD averaging with interval = "
						+ intervalInMills + ", old avgCount = " + timeBasedData.getAvgCount() + ", new avgCount = "
						+ tempAvgCount + ", granularity(secs) = " + testRunDataTypeObj.getGranularity() + ", timeKey = "
						+ testRunDataTypeObj.getHMapKey());
				// Reset uses the raw interval in milliseconds, cast to int.
				timeBasedData.resetAvgValueBasedOnInterval((int) intervalInMills);
			}
		} catch (Exception e) {
			CavLogger.exceptionLog(className, "resetTBTRDForLowerInterval", "Exception on updating Time Back data.", e);

		}
	}

	/**
	 * Builds a GraphNames for the given partition and version with no graph arrays, used when the
	 * cache has none.
	 */
	public GraphNames createGraphNamesObj(int testRun, String partitionName, String partitionFileVersion) {
		if (ModuleDebugLevel.dashbordDataUpdateLog > 1) {
			CavLogger.debugLog(className, "createGraphNamesObj",
					"Method Called. partitionName = " + partitionName + " testRunNum = " + testRun
							+ " gdfVersion = " + partitionFileVersion);
		}

		return new GraphNames(testRun, (String[][]) null, null, partitionName, partitionFileVersion, false);

	}

	/**
	 * Chooses the packet source for a window: the live cache if it covers the start time, else a
	 * temporary cache loaded from session data for start to end.
	 */
	private TestRunPacketCache getTimeBackDataPacket(long startTimeStamp, long newAbsTimeStamp, String timeKey,
			long packetInterval) {
		try {
			// Getting TestRunPacketCache. Here we are returning single object only.
			TestRunPacketCache cacheObj = testRunData.getTestRunPacketCacheObj();
			// Only the start time is tested; if the live cache reaches back that far, the whole
			// window is read from it.
			boolean isDataAvailableInCache = cacheObj.isDataAvailableOfSpecifiedTimeRange(startTimeStamp);
			if (ModuleDebugLevel.dashbordDataUpdateLog > 1) {
				CavLogger.debugLog(className, "getTimeBackDataPacket", "newAbsTimeStamp " + newAbsTimeStamp
						+ " startTimeStamp : " + startTimeStamp + " isDataAvailableInCache : " + isDataAvailableInCache
						+ ", timeKey = " + timeKey);
			}

			if (isDataAvailableInCache) {
				// The live shared cache itself is returned, not a copy.
				return cacheObj;
			} else {
				// getting all session related objects
				SessionReportData sessionReportData = new SessionReportData(testRunData.getTestRun(),
						testRunData.getTestRunPacketCacheObj().getArrPartitionFileList(),
						testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());

				SessionDataInfo sessionDataInfo = sessionReportData
						.getSessionInfoForSpecifiedDates(startTimeStamp, newAbsTimeStamp);
				// No session data covering the range means no packets, so null tells the caller to
				// stop.
				if (sessionDataInfo == null) {
					CavLogger.errorLog(className, "getTimeBackDataPacket",
							"Getting sessionDataInfo null for startTimeStamp = " + startTimeStamp + ", newAbsTimeStamp = "
									+ newAbsTimeStamp + ", timeKey = " + timeKey);
					return null;
				}
				// Capacity is the number of intervals in the window, for example 3,600,000 /
				// 10,000 = 360 slots; a zero interval throws ArithmeticException, which the catch
				// turns into a null return.
				int cacheLen = (int) ((newAbsTimeStamp - startTimeStamp) / packetInterval);
				TestRunPacketCache tempTestRunPacketCache = new TestRunPacketCache(testRunData.dashboardConfig.isCacheAllGDF());
				// Ten spare slots are added beyond the computed count, giving 370 in the example
				// above.
				tempTestRunPacketCache.init(1, cacheLen + 10);
				sessionReportData.getDataPacketsOfSpecifiedTimeRange(sessionDataInfo, tempTestRunPacketCache);
				return tempTestRunPacketCache;
			}
		} catch (Exception ex) {
			CavLogger.exceptionLog(className, "getTimeBackDataPacket", "Exception in updating data with timeKey = " + timeKey, ex);
		}
		return null;
	}

	/**
	 * To process Transaction Info Snapshot and present it in TBTRD format.
	 */
	public void processTransInfoTBTRD() {
		// Runs once per pass when transaction info is enabled; the newest cached packet is what
		// the layout check compares against the object's current GraphNames.
		try {
			if (ModuleDebugLevel.testRunDataLog > 1) {
				Log.debugLogAlways(className, "processTransInfoTBTRD", "", "", "Method called.");
			}

			TimeBasedTestRunData timeBasedData = testRunData.getTransinfoTbtrdDAO().getTransInfoTbTrd();

			if (timeBasedData != null) {
				data lastPacket = testRunData.getTestRunPacketCacheObj().getLastDataPacket();
				updateTransInfoTBTRD(testRunData.testNum, timeBasedData, lastPacket);
			} else {
				Log.errorLog(className, "processTransInfoTBTRD", "", "",
						"TimeBasedTestRun data object is not created yet.");
			}
		} catch (Exception e) {
			Log.errorLog(className, "processTransInfoTBTRD", "", "", "Exception - " + e);
		}
	}

	/**
	 * To process Transaction Info Snapshot and present it in TBTRD format.
	 * 
	 * @param testRun
	 */
	public void updateTransInfoTBTRD(int testRun, TimeBasedTestRunData timeBasedData, data lastPacket) {
		// Feeds the transaction-info object every cached packet from its last stored time onward,
		// switching GraphNames per packet when the layout changes.
		try {
			long startTime = System.currentTimeMillis();
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "updateTransInfoTBTRD", "", "", "Method called.");
			}

			// Handling GDF change condition
			long lastCheckTime = testRunData.getTransinfoTbtrdDAO().getLastCheckTime();
			// Layout rebuilding is throttled. For example, with a delay of 30,000 ms and a last
			// check 40,000 ms ago, handleGDFChange runs and the check time is reset to now, so the
			// next check comes no sooner than 30 seconds later.
			if (((System.currentTimeMillis() - lastCheckTime) > testRunData.dashboardConfig.getTransInfoGDFChangeDelay())) {
				handleGDFChange(lastPacket, timeBasedData);
				testRunData.getTransinfoTbtrdDAO().setLastCheckTime(System.currentTimeMillis());
			}

			TestRunPacketCache cacheObj = testRunData.getTestRunPacketCacheObj();

			if (cacheObj == null) {
				Log.errorLog(className, "updateTransInfoTBTRD", "", "", "TestRunPacketCache object is null.");
				return;
			}
			// Getting last active packets
			long packetTimeStamp = (long) timeBasedData.getAbsTimeStamp(); // last active packet time
			if (ModuleDebugLevel.testRunDataLog > 1) {
				Log.debugLogAlways(className, "updateTransInfoTBTRD", "", "",
						"absTimeStamp from packet cache -- ." + packetTimeStamp);
			}
			// Stack pop returns the most recently pushed packet first, so the storing order
			// follows how the cache fills the stack.
			Stack packets = cacheObj.getDataPacketsFromTime(packetTimeStamp);

			while (!packets.empty()) {
				data packet = (data) packets.pop();

				if (packet == null) {
					Log.errorLog(className, "updateTransInfoTBTRD", "", "",
							"found data object null in cache for timestamp - " + packetTimeStamp);
					continue;
				}
				GraphNames oldGN = timeBasedData.getGraphNamesObj();

				// Without a current GraphNames no layout comparison is possible, so the rest of
				// the stack is dropped for this pass.
				if (oldGN == null) {
					Log.errorLog(className, "updateTransInfoTBTRD", "", "",
							"found graph names object null in TBTRD  for timestamp - " + packetTimeStamp);
					break;
				}

				String partitionName = (long) (packet.getPartitionFileName()) + "";

				if (ModuleDebugLevel.testRunDataLog > 1) {
					Log.debugLogAlways(className, "updateTransInfoTBTRD", "", "",
							"partition name  ." + partitionName);
				}

				// Gdf change check
				if (checkGdfChange(oldGN, partitionName, packet.getPartitionFileVersion() + "",
						packet.getMsgDataLength())) {

					// Changed layouts are taken from the cache, else built from files and stored
					// in the cache so later packets and passes find them; if both fail, the packet
					// is skipped and not stored.
					GraphNames graphNames = cacheObj.getGraphNamesObjectByPartitionAndVersion(partitionName,
							packet.getPartitionFileVersion() + "");
					if (graphNames == null) {
						graphNames = testRunData.createGraphNamesObjectFromFiles(partitionName,
								packet.getPartitionFileVersion() + "", packet.getTestRun());
						if (graphNames == null) {
							continue;
						}
						if (ModuleDebugLevel.testRunDataLog > 1) {
							Log.debugLogAlways(className, "updateTransInfoTBTRD", "", "",
									"Updating cache forcefully for graphNames of partition  name  ." + partitionName);
						}
						cacheObj.putGraphNamesObject(graphNames);
					}

					// Invalidating the index after the swap keeps the object from reusing
					// positions from the old layout.
					timeBasedData.setGraphNamesObj(graphNames);
					timeBasedData.invalidateGraphDataIndex();
				}

				// Reached for every non-null packet whose layout was usable, whether or not it
				// changed.
				timeBasedData.putTimeBasedTestRunData(packet);
			}

			long totalTimeToUpdate = System.currentTimeMillis() - startTime;
			if (ModuleDebugLevel.testRunDataLog > 1) {
				Log.debugLogAlways(className, "updateTransInfoTBTRD", "", "",
						"Total time taken in update -  ." + totalTimeToUpdate);
			}
		} catch (Exception e) {
			Log.errorLog(className, "updateTransInfoTBTRD", "", "", "Exception - " + e);
		}
	}

	/**
	 * To handle graph destruction and formation on time of gdf change.
	 * 
	 * @param packet
	 * @param timeBasedData
	 */
	public void handleGDFChange(data packet, TimeBasedTestRunData timeBasedData) {
		// Rebuilds the transaction-info graph definitions when the given packet's layout differs
		// from the object's GraphNames; the object's GraphNames itself is swapped later by the
		// per-packet check in updateTransInfoTBTRD.
		try {
			if (ModuleDebugLevel.testRunDataLog > 1) {
				Log.debugLogAlways(className, "handleGDFChange", "", "", "Method called. ");
			}
			long startTime = System.currentTimeMillis();
			int count = 0;
			GraphNames oldGN = timeBasedData.getGraphNamesObj();

			// The partition file name is cast to long before turning it into a string, matching
			// the form used as the cache key.
			String partitionName = ((long) (packet.getPartitionFileName())) + "";
			// getting graph names object as per the new partition from packet cache
			GraphNames partitionGraphNames = testRunData.getTestRunPacketCacheObj()
					.getGraphNamesObjectByPartitionAndVersion(partitionName, packet.getPartitionFileVersion() + "");

			// Same test as the per-packet check; when it is false, nothing below is rebuilt.
			boolean gdfChange = checkGdfChange(oldGN, partitionName, packet.getPartitionFileVersion() + "",
					packet.getMsgDataLength());

			if (ModuleDebugLevel.testRunDataLog > 1) {
				Log.debugLogAlways(className, "handleGDFChange", "", "", "is gdf change occur -  " + gdfChange);
			}
			if (gdfChange) {
				// The tier mapping lists are emptied first, so the rebuild below fills them only
				// with graphs from the new layout.
				clearExistingGraphs();
				// Each tier name in each tier map gets a fresh TierTransactionInfo built against
				// the new partition's GraphNames; empty or null tier lists are skipped.
				Set tierMappingSet = testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getTierMappingMap()
						.entrySet();
				Iterator tierMappingSetIter = tierMappingSet.iterator();
				while (tierMappingSetIter.hasNext()) {
					Map.Entry entry = (Map.Entry) tierMappingSetIter.next();
					TierMap tierMapObj = (TierMap) entry.getValue();
					ArrayList tierList = tierMapObj.getTierList();
					if ((tierList == null) || tierList.size() == 0) {
						continue;
					}
					for (int i = 0; i < tierList.size(); i++) {
						String tierName = (String) tierList.get(i);
						TierTransactionInfo tierTransactionInfo = new TierTransactionInfo();
						// The partition GraphNames may be null if the cache lacks it; it is passed
						// on as is.
						testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().createTierTransInfo(
								partitionGraphNames, tierMapObj, tierName, tierTransactionInfo);
					}
				}

				// Parallel arrays are built from the rebuilt lists, so index i refers to the same
				// derived graph in formulas, names, numbers and unique keys.
				DerivedDataDTO newDerivedDataDTO = new DerivedDataDTO();


				// A correctly sized array makes toArray fill it rather than allocate another.
				String derivedGraphFormulaArr[] =  new String[testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getDerivedGraphFormulaList().size()];
				newDerivedDataDTO.setArrDerivedGraphFormula(testRunData.getTransinfoTbtrdDAO()
						.getTierMappingInfo().getDerivedGraphFormulaList().toArray(derivedGraphFormulaArr));


				String derivedGraphNameArr[] =  new String[testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getDerivedGraphNameList().size()];
				newDerivedDataDTO.setArrDerivedGraphName(testRunData.getTransinfoTbtrdDAO()
						.getTierMappingInfo().getDerivedGraphNameList().toArray(derivedGraphNameArr));

				// Graph numbers and unique keys are copied from lists to plain arrays for the DTO.
				int[] intArray = rptUtilsBean.convertArrayListToIntArray(
						testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getDerivedGraphNumberList());
				newDerivedDataDTO.setArrDerivedGraphNumber(intArray);

				String[] strArray = rptUtilsBean.convertArrayListToStrArray(
						testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getDerivedGraphUniqueKey());

				newDerivedDataDTO.setArrUniqueDerivedKey(strArray);
				
				// Normal graph definitions that the tier rebuild collected, compared below with
				// the graphs the object already has.
				ArrayList normalGraphList= testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getNormalGraphUniqueDTOs();
    		
				ArrayList tempDerivedGraphsList = new ArrayList();
				// For each formula, the graph keys it references are resolved against the new
				// layout and kept at the same index as the formula.
				for(int i=0;i<newDerivedDataDTO.getArrDerivedGraphFormula().length;i++) {
					ArrayList arrGraphsList = getExpressionGraphNumbers(newDerivedDataDTO.getArrDerivedGraphFormula()[i],partitionGraphNames);
				    tempDerivedGraphsList.add(arrGraphsList);
				}
				
				newDerivedDataDTO.setDerivedGraphList(tempDerivedGraphsList);
				// Normal graphs are added before derived graphs are updated.
				updateNormalGraphs(timeBasedData,normalGraphList);
				updateDerivedGraphs(timeBasedData,newDerivedDataDTO);
				

			}
			long timetaken = System.currentTimeMillis() - startTime;
			if (ModuleDebugLevel.testRunDataLog > 1) {
				Log.debugLogAlways(className, "handleGDFChange", "", "", "Time taken in handleGDFChange = " + timetaken);
			}
		} catch (Exception exp) {
			Log.stackTraceLog(className, "handleGDFChange", "", "", "", exp);
		}
	}

	/**
	 * Replaces the five tier mapping lists with new empty lists rather than clearing them in
	 * place.
	 */
	private void clearExistingGraphs() {
		testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().setNormalGraphUniqueDTOs(new ArrayList());
		testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().setDerivedGraphFormulaList(new ArrayList());
		testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().setDerivedGraphNameList(new ArrayList());
		testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().setDerivedGraphNumberList(new ArrayList());
		testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().setDerivedGraphUniqueKey(new ArrayList());
	}

	/**
	 * This method checks Gdf change by verifying gdf file version and size of msg
	 * data of packet.
	 * 
	 * @param oldGN
	 * @param partitionName
	 * @param partitionFileVersion
	 * @param packetSize
	 * @return
	 */
	private boolean checkGdfChange(GraphNames oldGN, String partitionName, String partitionFileVersion,
			long packetSize) {
		// oldGN must not be null, since it is read before any test. Returns true when the message
		// size, partition name or version differs; for example, old partition "100", version "0",
		// size 512 against packet "100", "1", 512 returns true because of the version.
		if (ModuleDebugLevel.testRunDataLog > 1) {
			Log.debugLogAlways(className, "checkGdfChange", "", "",
					"Method called. oldGN.getGdfVersion() = " + oldGN.getGdfVersion() + ", packetSize = " + packetSize
							+ " , oldGN.getSizeOfMsgData() = " + oldGN.getSizeOfMsgData());
		}
		String gdfVersion = oldGN.getGdfVersion();

		// GDF versions and size of msg data of packets are compared
		if (packetSize != oldGN.getSizeOfMsgData()) {
			return true;
		} else if (!partitionName.equals(oldGN.getPartitionName()) || !partitionFileVersion.equals(gdfVersion)) {
			return true; // return true = GDF has been changed
		}

		return false;
	}

	/**
	 * updating the existing normal graphs
	 * 
	 * @param timeBasedData
	 * @param tempNormalGraphDTOs
	 */
	private void updateNormalGraphs(TimeBasedTestRunData timeBasedData,
			ArrayList<GraphUniqueKeyDTO> tempNormalGraphDTOs) {
		// Adds only those incoming graph definitions that the object does not already hold,
		// compared with equals.
		if (ModuleDebugLevel.testRunDataLog > 1) {
			Log.debugLogAlways(className, "updateNormalGraphs", "", "", "Method called. ");
		}

		GraphUniqueKeyDTO[] existingGraphDTO = timeBasedData.getArrGraphUniqueKeyDTO();
		ArrayList graphListToBeAdded = new ArrayList();
		boolean isExisting;

		for (int i = 0; i < tempNormalGraphDTOs.size(); i++) {
			isExisting = false;
			// A linear scan of the existing array for each incoming item; the existing array must
			// be non-null.
			for (GraphUniqueKeyDTO tempGraphDTO : existingGraphDTO) {
				if (tempGraphDTO.equals(tempNormalGraphDTOs.get(i))) {
					isExisting = true;
					break;
				}
			}
			if (!isExisting) {
				graphListToBeAdded.add(tempNormalGraphDTOs.get(i));
			}
		}
		if (ModuleDebugLevel.testRunDataLog > 1) {
			Log.debugLogAlways(className, "updateNormalGraphs", "", "",
					"count of new added graphs in normal -  " + graphListToBeAdded.size());
		}
		// Called even when nothing is new, in which case an empty list is passed.
		timeBasedData.addAndActivateNewGraphDTO(graphListToBeAdded);
	}

	/**
	 * Merges the rebuilt derived graph definitions into the object's derived data processor,
	 * matched by unique key.
	 */
	private void updateDerivedGraphs(TimeBasedTestRunData timeBasedData, DerivedDataDTO newDerivedDataDTO) {
		try {
			if (ModuleDebugLevel.testRunDataLog > 1)
				Log.debugLogAlways(className, "updateDerivedGraphs", "", "", "Method called.  ");

			// Existing derived graph entries, searched in full for each new name.
			ArrayList arrDerivedGraphInfoList = timeBasedData.getDerivedDataProcessor().getArrDerivedGraphInfo();

			String[] newDerivedGraphNames = newDerivedDataDTO.getArrDerivedGraphName();

			boolean isKeyMatched = false;
			// Index i must be valid in every parallel array of the DTO; a shorter array throws,
			// and the catch stops the remaining merges.
			for (int i = 0; i < newDerivedGraphNames.length; i++) {
				isKeyMatched = false;

				Iterator<DerivedGraphInfo> iter = arrDerivedGraphInfoList.iterator();
				DerivedGraphInfo derivedGraphInfoObj = null;
				while (iter.hasNext()) {

					derivedGraphInfoObj = iter.next();
					// The scan does not stop at the first match, so every entry with this unique
					// key is updated.
					if (derivedGraphInfoObj.getUniqueVal()
							.equals(newDerivedDataDTO.getArrUniqueDerivedKey()[i])) {
						if (ModuleDebugLevel.testRunDataLog > 1)
							Log.debugLogAlways(className, "updateDerivedGraphs", "", "",
									"key is matched for -   " + derivedGraphInfoObj.getUniqueVal());

						isKeyMatched = true;
						// Adding new derived formulae

						if (derivedGraphInfoObj.getDerivedGraphFormula() != null) {

							// An existing formula is replaced only when the text differs.
							if (!newDerivedDataDTO.getArrDerivedGraphFormula()[i]
									.equals(derivedGraphInfoObj.getDerivedGraphFormula())) {

								if (ModuleDebugLevel.testRunDataLog > 1)
									Log.debugLogAlways(className, "updateDerivedGraphs", "", "",
											"formula mismatch for oldDerivedGraph formula - "
													+ derivedGraphInfoObj.getDerivedGraphFormula()
													+ " , new derived dto formula is -"
													+ newDerivedDataDTO.getArrDerivedGraphFormula()[i]);

								timeBasedData.getDerivedDataProcessor().updateDerivedGraphInfoObj(derivedGraphInfoObj,
										newDerivedDataDTO.getArrDerivedGraphFormula()[i], null, null);
							}
						} else {
							if (ModuleDebugLevel.testRunDataLog > 1)
								Log.errorLog(className, "updateDerivedGraphs", "", "",
										"new formula to be created for graphs .");
							// When the existing entry has no formula, graph keys from the new list
							// are added to it instead.
							ArrayList graphUniqueKeyDTOList = (ArrayList) newDerivedDataDTO.getDerivedGraphList().get(i);
							// Adding new graphs to existing derived formula
							if (graphUniqueKeyDTOList != null && !graphUniqueKeyDTOList.isEmpty()) {
								Iterator<GraphUniqueKeyDTO> itr1 = graphUniqueKeyDTOList.iterator();
								while (itr1.hasNext()) {
									GraphUniqueKeyDTO graphDTO = itr1.next();
									// A key already present is not added twice, and each added key
									// gets a matching type entry at index i.
									if (!derivedGraphInfoObj.getArrGraphsList().contains(graphDTO)) {
										derivedGraphInfoObj.getArrGraphsList().add(graphDTO);
										derivedGraphInfoObj.getDerivedGraphType()
												.add(newDerivedDataDTO.getDerivedGraphTypeList().get(i));
									}
								}

								if (ModuleDebugLevel.testRunDataLog > 1)
									Log.debugLogAlways(className, "updateDerivedGraphs", "", "",
											"old derived graph type list size is  - "
													+ derivedGraphInfoObj.getArrGraphsList().size()
													+ " , new derived graph type list size is -"
													+ newDerivedDataDTO.getDerivedGraphTypeList().size());
							} else {
								if (ModuleDebugLevel.testRunDataLog > 1)
									Log.debugLogAlways(className, "updateDerivedGraphs", "", "",
											"new graphuniq key dto is empty");
							}
						}
					}
				}

				// need to add new fomulae in temp DTOs list
				if (!isKeyMatched) {
					// No existing entry has this unique key, so a new derived graph is registered.
					if (ModuleDebugLevel.testRunDataLog > 1)
						Log.debugLogAlways(className, "updateDerivedGraphs", "", "", "newDerivedGraphNames[i] =  - "
								+ newDerivedGraphNames[i] + " , newDerivedDataDTO.getDerivedGraphList().get(i) -"
								+ newDerivedDataDTO.getDerivedGraphList().get(i)
								+ ", newDerivedDataDTO.getDerivedGraphAddedformulaList().get(i) = "
								+ newDerivedDataDTO.getDerivedGraphAddedformulaList().get(i));

					// Pattern arrays are optional; when absent, null is passed for both.
					String patternFormula = null;
					String pattern = null;
					if (newDerivedDataDTO.getArrPatternFormula() != null)
						patternFormula = newDerivedDataDTO.getArrPatternFormula()[i];
					if (newDerivedDataDTO.getArrPattern() != null)
						pattern = newDerivedDataDTO.getArrPattern()[i];

					// Registration takes name, number, graph keys, pattern data, type, formula and
					// added-formula entry, all at index i.
					timeBasedData.getDerivedDataProcessor().addDerivedGraphInfo(newDerivedGraphNames[i],
							newDerivedDataDTO.getArrDerivedGraphNumber()[i],
							(ArrayList<GraphUniqueKeyDTO>) newDerivedDataDTO.getDerivedGraphList().get(i),
							patternFormula, pattern, newDerivedDataDTO.getDerivedGraphTypeList().get(i),
							newDerivedDataDTO.getArrDerivedGraphFormula()[i], newDerivedDataDTO.getDerivedGraphAddedformulaList().get(i));

					// The new entry is looked up by its number to attach the unique key that later
					// merges match against.
					DerivedGraphInfo derivedGraphInfoObjNew = timeBasedData.getDerivedDataProcessor()
							.getDerivedGraphInfoByDerivedGraphNumber(newDerivedDataDTO.getArrDerivedGraphNumber()[i]);
					derivedGraphInfoObjNew.setUniqueVal(newDerivedDataDTO.getArrUniqueDerivedKey()[i]);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateDerivedGraphs", "", "", "", e);
		}
	}

	/**
	 * Fills a caller's DTO with formulas, names and numbers from the current tier mapping lists,
	 * without unique keys or graph lists.
	 */
	public void settingDerivedDataDTO(DerivedDataDTO newDerivedDataDTO) {
		try {
			if (ModuleDebugLevel.testRunDataLog > 1) {
				Log.debugLogAlways(className, "settingDerivedDataDTO", "", "", "Method called.");
			}

			ArrayList tempDerivedGrahFormulaList = testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getDerivedGraphFormulaList();
			newDerivedDataDTO
					.setArrDerivedGraphFormula((String[]) tempDerivedGrahFormulaList
							.toArray(new String[tempDerivedGrahFormulaList.size()]));

			ArrayList tempDerivedGrahNameList = testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getDerivedGraphNameList();
			newDerivedDataDTO
					.setArrDerivedGraphName((String[]) tempDerivedGrahNameList.toArray(new String[tempDerivedGrahNameList.size()]));

			int[] arrDerivedNumbers = rptUtilsBean.convertArrayListToIntArray(
					testRunData.getTransinfoTbtrdDAO().getTierMappingInfo().getDerivedGraphNumberList());
			newDerivedDataDTO.setArrDerivedGraphNumber(arrDerivedNumbers);

		} catch (Exception e) {
			Log.stackTraceLog(className, "settingDerivedDataDTO", "", "", "", e);
		}
	}

	
	
	/**
	 * Resolves the graph keys that a derived expression refers to, against the given GraphNames;
	 * returns null if any token fails to parse.
	 */
	public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String expression,GraphNames graphNames) {
		if (ModuleDebugLevel.testRunDataLog > 1) {
			Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "Method called.");
		}

		// A set removes repeated references, relying on GraphUniqueKeyDTO equals and hashCode.
		Set<GraphUniqueKeyDTO> graphList = new HashSet<GraphUniqueKeyDTO>();
		String[] tokenArr = null;
		String token = null;
		DerivedDataProcessor derivedDataProcessor = null;
		try {
			derivedDataProcessor = new DerivedDataProcessor();

			// Each token is split into a three-part array by getStringArrayEx; tokens it cannot
			// split come back null.
			tokenArr = derivedDataProcessor.getTokens(expression);
			for (int i = 0; i < tokenArr.length; i++) {
				token = tokenArr[i];
				String newToken[] = derivedDataProcessor.getStringArrayEx(token);
				// Tokens that do not split into parts add nothing.
				if (newToken == null)
					continue;

				// The first part, after replaceDerivedFunName, is parsed as an integer and used as
				// the group id for both the lookup and each key.
				String funName = ParseDerivedExp.replaceDerivedFunName(newToken[0].trim());
				String gpNum = newToken[1].trim();
				String grName = newToken[2].trim();
				// Square brackets are stripped, so "[x]" becomes "x".
				grName = grName.replaceAll("[\\[\\]]", "");

				if (funName != null && !funName.trim().equals("")) {
					// "All", in any case, expands to one key per name that the group lookup
					// returns; a null lookup adds nothing.
					if (grName.equalsIgnoreCase("All")) {
						String[] arr = graphNames.getNameOfGroupIndicesByGroupId(Integer.valueOf(funName));
						if (arr != null) {
							for (int j = 0; j < arr.length; j++) {
								graphList.add(new GraphUniqueKeyDTO(Integer.parseInt(funName),Short.parseShort(gpNum),arr[j],graphNames));
								
							}
						}
					} else {
						graphList.add(new GraphUniqueKeyDTO(Integer.parseInt(funName),Short.parseShort(gpNum),grName,graphNames));
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getExpressionGraphNumbers", "", "", "", e);
			// Any parse error discards the whole expression rather than returning a partial list.
			return null;
		}
		// Order follows HashSet iteration, not token order in the expression.
		return new ArrayList(graphList);
	}
}
