/*
 * Feeds recorded monitoring data packets to a registered AlertDataPacketObserver so baseline alert
 * rules can rebuild their samples. Packets come either from RTG files through SessionReportData or
 * from a normal or hourly-aggregate TestRunPacketCache ring buffer. The read start is endRTGTS,
 * the earliest last-sample time among the active baseline rules; packets at or before it are
 * dropped. Each packet's partition and version pick a GraphNames object, and the observer is told
 * to re-map graph indices whenever that pair changes. Rules that share a start time are grouped in
 * alertTSRuleList by initStartEndTSForRTG, and that list drives day-type setup and index resets.
 */
package pac1.Bean.AlertEx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionReportData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

public class CreateBaselineData {
	private static final String className = CreateBaselineData.class.getSimpleName();
	/**
	 * Groups of rule IDs keyed by a shared start timestamp, filled by addAlertTSInRuleList; while
	 * it is empty, readFromCache(boolean) derives the read start itself.
	 */
	public ArrayList<AlertRuleListWithTS> alertTSRuleList = new ArrayList<AlertRuleListWithTS>();
	/**
	 * Holds baseline data per rule ID and the baseline configs they point to; it must be set
	 * before any read or init call.
	 */
	private BaselineContainer baselineContainer ;
	
	/**
	 * Indexed by the same rule ID as the container's baseline data array, so index i in one
	 * matches index i in the other.
	 */
	private AlertRule[] arrAlertRules ;
	
	private ArrayList<MaintenanceSetting> badTimeData ;
	
	/**
	 * One instance reused for every vector in addSampleForRTGAndCache, so each call overwrites the
	 * previous stats.
	 */
	private GraphStats graphStatsObj = new GraphStats();
	
	/**
	 * Used to open RTG session data and to build GraphNames objects for this test run.
	 */
	private int testRunNumber;
	
	private TestRunPacketCache testRunPacketCacheObj;
	private TestRunPacketCache testRunAggrPacketCacheObj;
	
	/**
	 * Exclusive lower bound on packet time: readDataFromCircularCache drops any packet stamped at
	 * or before this value.
	 */
	private long endRTGTS;
	
	/**
	 * Receives every packet that passes the filters; it must be registered before reading, because
	 * a missing observer throws inside the per-packet try block and the packet is skipped.
	 */
	private AlertDataPacketObserver dataPktObserver;


	/**
	 * GraphNames for the partition and version of the last packet read; set back to null after
	 * each cache pass so the next pass looks it up again.
	 */
	private GraphNames graphNames=null;
	/**
	 * Key of the partition and version that graphNames was resolved for, compared with
	 * packetGraphNamesKey to detect a change.
	 */
	private String prevPacketGraphNamesKey="";
	/**
	 * Partition and version key of the packet being processed, in the form partitionName:version.
	 */
	private String packetGraphNamesKey="";

	public void setTestRunPacketCache(TestRunPacketCache testRunPacketCacheObj) {
		this.testRunPacketCacheObj = testRunPacketCacheObj;
	}
	
	public void setTestRunAggrPacketCache(TestRunPacketCache testRunAggrPacketCacheObj) {
		this.testRunAggrPacketCacheObj = testRunAggrPacketCacheObj;
	}

	/**
	 * Stores the observer that readDataFromCircularCache and createSessionReportData hand packets
	 * to.
	 */
	public void registory(AlertDataPacketObserver dataPktObserver) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "registory", "", "", "Going to registor AlertDataPacketObserver.");
		}

		this.dataPktObserver = dataPktObserver;
	}

	public void setTRNum(int testRunNum) {
		testRunNumber = testRunNum;
	}

	/**
	 * Reads packets between startTime and endTime from RTG files and lets SessionReportData push
	 * them to the observer for the given rule index and rule type. Returns the end timestamp
	 * reported by that read, or 0 when the aggregate RTG has no sessions.
	 */
	public long createSessionReportData(boolean isReadFromAggrRTG, int alertRuleIndex, long startTime, long endTime,
			byte typeOfRule) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "createSessionReportData", "", "",
				"Start TS = " + new Date(startTime) + ", End TS = " + new Date(endTime));
		}

		long endTimeStamp = 0;
		SessionReportData sessionReportData = null;

		data dataPacket = null;
		int debugLevel = 0;
		// The aggregate read opens the hourly aggregate data set and stops early when it lists no
		// sessions; the normal branch fetches the list but does not stop on an empty one.
		if (isReadFromAggrRTG) {
			sessionReportData = new SessionReportData(testRunNumber, "aggr_1h");
			if (sessionReportData.getAvailableSessionList().size() == 0) {
				return 0; // No Packet exist in RTG File
			}
		} else {
			sessionReportData = new SessionReportData(testRunNumber);
			sessionReportData.getAvailableSessionList();
		}
		if (AlertSetting.alertProfilingLogLevel > 0) {
			Log.debugLogAlways(className, "createSessionReportData", "", "",
					"****************** GOING TO READ FROM RTG ******************* isReadFromAggrRTG = "
							+ isReadFromAggrRTG);
		}
		long startTS = System.currentTimeMillis();
		// The observer and the rule index and type are passed through, so packet handling happens
		// inside this call rather than here.
		endTimeStamp = sessionReportData.getDataPacketsOfSpecifiedTimeRange(isReadFromAggrRTG, startTime, endTime,
				AlertSetting.alertDebugLevel, dataPktObserver, alertRuleIndex, typeOfRule);

		System.out.println("****************** DATA HAS BEEN RECOVERED FROM RTG ******************* isReadFromAggrRTG = " + isReadFromAggrRTG
				+ ", Total time taken to read data from RTG = " + (System.currentTimeMillis()-startTS) + " ms.");

		if (AlertSetting.alertProfilingLogLevel > 0) {
			Log.debugLogAlways(className, "createSessionReportData", "", "",
				"****************** DATA HAS BEEN RECOVERED FROM RTG ******************* isReadFromAggrRTG = "
				+ isReadFromAggrRTG + ", Total time taken to read data from RTG = " +(System.currentTimeMillis() - startTS)
				+ " ms., END TS - " + new Date(endTimeStamp));
		}

		return endTimeStamp;
	}

	/**
	 * Resets the baseline container to the given time and then sets the day type for every
	 * registered rule that does not have one yet; init runs first so the day type is set on fresh
	 * state.
	 */
	public void initAndSetCurrDayType(long currentTimeStamp) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "initAndSetCurrDayType", "", "",
					"Method Called. TS = " + new Date(currentTimeStamp));
		}
		baselineContainer.init(currentTimeStamp);
		setCurrDayType(currentTimeStamp);
	}

	/**
	 * Walks one packet cache in ring-buffer order, sends each packet inside the time window
	 * through readDataFromCircularCache, and returns the timestamp of the last packet that call
	 * accepted, or 0 when none was accepted. The cached GraphNames is cleared afterwards, so the
	 * next pass looks up graph names again for its first packet.
	 */
	public long readFromTestRunCache(byte typeOfRule, int indx, long endTime, long startTime, byte isCallFromBadTime,
			boolean isReadFromAggrRTG) {
		long returnTS = 0;

		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "readFromTestRunCache", "", "",
					"type = " + typeOfRule + ", ruleIndex = " + indx + ", End Time Stamp = " + new Date(endTime)
							+ ", Start TS = " + new Date(startTime)
							+ "12****************** GOING TO READ FROM CACHE ******************* isCallFromBadTime  = "
							+ isCallFromBadTime + ", readFromAggrCache = " + isReadFromAggrRTG);
		}

		long startedTime = System.currentTimeMillis();

		int maxDataPacketNum;
		int positionIdx;
		int currIdx;
		data[] arrDataPackets;

		// The aggregate flag picks which ring buffer is read, and readDataFromCircularCache later
		// uses the same flag to pick where GraphNames come from.
		if (isReadFromAggrRTG == true) {
			arrDataPackets = testRunAggrPacketCacheObj.getArrDataPackets();
			positionIdx = testRunAggrPacketCacheObj.getStartPosition();
			currIdx = testRunAggrPacketCacheObj.getCurrentPosition();
			maxDataPacketNum = testRunAggrPacketCacheObj.getMaxDataPackets();
		} else {
			arrDataPackets = testRunPacketCacheObj.getArrDataPackets();
			positionIdx = testRunPacketCacheObj.getStartPosition();
			currIdx = testRunPacketCacheObj.getCurrentPosition();
			maxDataPacketNum = testRunPacketCacheObj.getMaxDataPackets();
		}

		// Check whether Data Packets is Available or not in Cache
		if (arrDataPackets == null || arrDataPackets.length == 0) {
			Log.errorLog(className, "readFromTestRunCache", "", "", "Packets not available in Cache.");
			return 0;
		} else if (positionIdx == 0 && positionIdx == currIdx) {
			Log.errorLog(className, "readFromTestRunCache", "", "",
					"Packets not available in Cache. Start Position = " + positionIdx + ", Current Position = "
							+ currIdx);
			return 0;
		}

		long timeStamp = -1;
		int readCount = 0;
		// An end time of 0 reads all packets, a start time of 0 has no lower bound
		if (positionIdx < currIdx) {
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "readFromTestRunCache", "", "",
						"startPosition = " + positionIdx + ", currentPosition = " + currIdx);
			}

			// Buffer has not wrapped: valid packets sit in one block from the start position up
			// to, but not including, the current position.
			for (int i = positionIdx; i < currIdx; i++) {
				if (endTime == 0 || ((long) arrDataPackets[i].getAbsTimeStamp() <= endTime
						&& (startTime == 0 || (long) arrDataPackets[i].getAbsTimeStamp() >= startTime))) {
					timeStamp = readDataFromCircularCache(arrDataPackets[i], typeOfRule, indx, isCallFromBadTime,
							isReadFromAggrRTG);
					// A return of -1 marks a skipped packet, so returnTS keeps the timestamp of
					// the last packet that was actually processed.
					if (timeStamp != -1) {
						returnTS = timeStamp;
					}
					readCount = readCount + 1;
				}
			}
		} else {
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "readFromTestRunCache", "", "",
						"startPosition = " + positionIdx + ", maxDataPackets = " + maxDataPacketNum
								+ ", currentPosition = " + currIdx);
			}

			// Buffer has wrapped: first read from the start position to the end of the array.
			// Example: max 100, start 90, current 10 reads slots 90 to 99 here and then 0 to 9
			// below, 20 packets in time order.
			for (int i = positionIdx; i < maxDataPacketNum; i++) {
				if (endTime == 0 || ((long) arrDataPackets[i].getAbsTimeStamp() <= endTime
						&& (startTime == 0 || (long) arrDataPackets[i].getAbsTimeStamp() >= startTime))) {
					timeStamp = readDataFromCircularCache(arrDataPackets[i], typeOfRule, indx, isCallFromBadTime,
							isReadFromAggrRTG);
					if (timeStamp != -1) {
						returnTS = timeStamp;
					}
					readCount = readCount + 1;
				}
			}

			// Second half of the wrapped read, from slot 0 up to the current write position.
			for (int i = 0; i < currIdx; i++) {
				if (endTime == 0 || ((long) arrDataPackets[i].getAbsTimeStamp() <= endTime
						&& (startTime == 0 || (long) arrDataPackets[i].getAbsTimeStamp() >= startTime))) {
					timeStamp = readDataFromCircularCache(arrDataPackets[i], typeOfRule, indx, isCallFromBadTime,
							isReadFromAggrRTG);
					if (timeStamp != -1) {
						returnTS = timeStamp;
					}
					readCount = readCount + 1;
				}
			}
		}

		// Local Reset
		graphNames = null;

		System.out.println(
				"****************** DATA HAS BEEN RECOVERED FROM CACHE  -----   Checking******************* \n Total time taken to read data from Cache = "
						+ (System.currentTimeMillis() - startedTime) + ", Total Packet Read = " + readCount
						+ ", readFromAggrCache = " + isReadFromAggrRTG);

		if (AlertSetting.alertProfilingLogLevel > 0) {
			Log.debugLogAlways(className, "readFromTestRunCache", "", "",
					"****************** DATA HAS BEEN RECOVERED FROM CACHE  -----   Checking******************* \n Total time taken to read data from Cache = "
							+ (System.currentTimeMillis() - startedTime) + "(ms), End Packet TS = "
							+ new Date(returnTS) + ", Total Packet Read = " + readCount + ", readFromAggrCache = "
							+ isReadFromAggrRTG);
		}

		return returnTS;
	}

	/**
	 * Checks one packet against endRTGTS, switches GraphNames when the packet's partition or
	 * version differs from the previous one, and passes the packet to the observer by rule type.
	 * Returns the packet time, or -1 when the packet is null, too old or only marks a graph-names
	 * change.
	 */
	private long readDataFromCircularCache(data dataPckt, byte typeOfRule, int indx, byte isCallFromBadTime,
			boolean isReadFromAggrRTG) {

		long returnTS = 0;
		try {
			if (dataPckt == null) {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "readDataFromCircularCache", "", "", "Packet is null");
				}
				return -1;
			}
			// Packets at or before endRTGTS were already counted in the baselines, so feeding them
			// again would add duplicate samples.
			if ((long) dataPckt.getAbsTimeStamp() <= endRTGTS) {
				Log.debugLogAlways(className, "readDataFromCircularCache", "", "",
						"data packet TimeStamp is less then the last packet time so returning. data packet TS - "
								+ new Date((long) dataPckt.getAbsTimeStamp()));
				return -1;
			} else {
				returnTS = (long) dataPckt.getAbsTimeStamp();
			}

			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "readDataFromCircularCache", "", "", "Packet TS = " + new Date(returnTS));
			}

			// The partition and version form the lookup key, because graph indices inside a packet
			// depend on the graph definition of that partition and version.
			String partitionName = PartitionInfoUtils.convertDoubleAsString(dataPckt.getPartitionFileName());
			String partitionFileVersion = dataPckt.getPartitionFileVersion() + "";

			// we are putting version 0 in case dataPckt version is 0

			if (dataPckt.getPartitionFileVersion() == 0) {
				// A zero version is always keyed as the literal 0, whatever text the version value
				// would otherwise produce.
				packetGraphNamesKey = partitionName + ":" + "0";
			} else {
				packetGraphNamesKey = partitionName + ":" + partitionFileVersion;
			}
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "readDataFromCircularCache", "", "",
						"partitionName = " + partitionName + ", partitionFileVersion = " + partitionFileVersion

								+ ", packetGraphNamesKey = " + packetGraphNamesKey + ", prevPacketGraphNamesKey = "
								+ prevPacketGraphNamesKey + ", GraphNames = " + graphNames);
			}

			// GraphNames are looked up again only on the first packet of a pass or when the key
			// changes, so a run of packets from one partition reuses a single object.
			if (graphNames == null || !packetGraphNamesKey.trim().equals(prevPacketGraphNamesKey)) {

				/*
				 * Take the graph names from the cache; if they are not
				 * available there, create them.
				 */
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "readDataFromCircularCache", "", "",
							"Getting/Creating Graph Names object and setting dependencies. partitionName = "
									+ partitionName + ", partitionFileVersion = " + partitionFileVersion

									+ ", packetGraphNamesKey = " + packetGraphNamesKey
									+ ", prevPacketGraphNamesKey = " + prevPacketGraphNamesKey);
				}

				// The cache that supplied the packet is asked first for graph names it already
				// holds for this partition and version.
				if (isReadFromAggrRTG) {
					graphNames = testRunAggrPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(partitionName,
							partitionFileVersion);
				} else {
					graphNames = testRunPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(partitionName,
							partitionFileVersion);
				}

				if (graphNames == null) {

					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "readDataFromCircularCache", "", "",
								"GraphNames object not available in cache. partitionName = " + partitionName
										+ ", partitionFileVersion = " + partitionFileVersion);
					}

					// When the cache has none, a new object is built: the aggregate path names the
					// hourly aggregate data set, the normal path goes through createGraphNamesObj.
					if (isReadFromAggrRTG) {
						graphNames = new GraphNames(false, testRunNumber, (String[][]) null, null, "aggr_1h",
								partitionName, partitionFileVersion, false, false);
					} else {
						graphNames = createGraphNamesObj(testRunNumber, partitionName, partitionFileVersion);
					}
				}
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "readDataFromCircularCache", "", "",
							"graphNames partition = " + graphNames.getPartitionName() + ", graphNames version = "
									+ graphNames.getGdfVersion() + "opCode = " + dataPckt.getOpcode());
				}
				// The new key is saved before the observer call, so the next packet with the same
				// key does not trigger another reset.
				prevPacketGraphNamesKey = packetGraphNamesKey;

				// Rule type 0 resets indices with rule index -1; any other type resets only the
				// rule at indx.
				if (typeOfRule == 0) {
					dataPktObserver.resetGraphDataIdxOnGDFChange(graphNames,-1);
				} else {
					dataPktObserver.resetGraphDataIdxOnGDFChange(graphNames,indx);
				}

				// A packet with opcode 0 is used only to switch graph names and is not passed on
				// as data.
				if (dataPckt.getOpcode() == 0) {
					return -1;
				}
			}


			// Pass the packet to the observer according to the rule type
			switch (typeOfRule) {
			// Type 0 sends the packet with rule index -1, type 1 with the given index; any other
			// type sends nothing but still returns the packet time.
			case 0:
				dataPktObserver.processDataPacket(dataPckt, isReadFromAggrRTG, -1, isCallFromBadTime);
				break;
			case 1:
				dataPktObserver.processDataPacket(dataPckt, isReadFromAggrRTG, indx, isCallFromBadTime);
				break;
			}

		} catch (Exception ex) {
			Log.stackTraceLog(className, "readDataFromCircularCache", "", "", "Exception - ", ex);
		}

		return returnTS;

	}

	/**
	 * Reads the whole chosen cache as rule type 0 with no time bounds. While no rule groups are
	 * registered, it first sets endRTGTS to the earliest baseline last-sample time and sets the
	 * day type and baseline state from it. Returns the time of the last packet processed, or 0 on
	 * failure or when nothing was read.
	 */
	public long readFromCache(boolean readFromAggrCache) {
		long smallStartTS = 0;
		try {
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "readFromCache", "", "",
						"Method Called. readFromAggrCache = " + readFromAggrCache);
			}
			// With registered rule groups, the existing endRTGTS is kept, so one earlier call must
			// have set it.
			if (alertTSRuleList.size() == 0) {
				endRTGTS = getStartTSToReadData();
				Calendar tempCal = Calendar.getInstance();
				tempCal.setTimeInMillis(endRTGTS);
				baselineContainer.setCurrentDayType(tempCal);
				baselineContainer.init(endRTGTS);

			}

			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "readFromCache", "", "",
						"Start TS for Cache = " + new Date(endRTGTS));
			}

			// End time 0 means no time bounds; only endRTGTS in readDataFromCircularCache limits
			// which packets are used.
			smallStartTS = readFromTestRunCache((byte) 0, -1, 0, 0, (byte) 0, readFromAggrCache);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "readFromCache", "", "", "Exception - ", ex);
		}

		return smallStartTS;
	}

	/**
	 * Replays one clock hour of cached data around prevCal. The start of that hour becomes
	 * endRTGTS, so the first packet used lies after it, and the end is minute 59, second 59 of the
	 * same hour. prevCal is changed in place. Example: 14:37:12.500 gives endRTGTS 14:00:00.500
	 * and end 14:59:59.500, as milliseconds are not cleared. Returns the last packet time read, or
	 * 0.
	 */
	public long readFromCache(Calendar prevCal, byte isCallFromBadTime, boolean isFromAggrCache) {
		long returnEndTS = 0;
		try {
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "readFromCache:Bad Time", "", "",
						"Method Called. prevCal = " + prevCal + ", isCallFromBadTime = " + isCallFromBadTime);
			}

			// Init Baseline Data
			baselineContainer.init(prevCal.getTimeInMillis());

			// HOUR is the 12-hour field; it is saved so the hour can be set again after the minute
			// and second are changed.
			int tempHour = prevCal.get(Calendar.HOUR);
			prevCal.set(Calendar.MINUTE, 0);
			prevCal.set(Calendar.SECOND, 0);

			// The start of the hour is the exclusive lower bound for the packet filter in
			// readDataFromCircularCache.
			this.endRTGTS = prevCal.getTimeInMillis();

			baselineContainer.setCurrentDayType(prevCal);

			// The same calendar is moved to the last second of the hour to form the upper bound of
			// the window.
			prevCal.set(Calendar.HOUR, tempHour);
			prevCal.set(Calendar.MINUTE, 59);
			prevCal.set(Calendar.SECOND, 59);

			returnEndTS = prevCal.getTimeInMillis();
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "readFromCache:Bad Time", "", "",
						"Start TS for Cache = " + new Date(endRTGTS) + ", End TS for Cache = " + new Date(returnEndTS)
								+ ", isFromAggrCache = " + isFromAggrCache);
			}

			// The start-of-hour value is passed as startTime and also sits in endRTGTS, so a
			// packet stamped exactly on it passes the window check but is then dropped as too old.
			returnEndTS = readFromTestRunCache((byte) 0, -1, returnEndTS, endRTGTS,
					isCallFromBadTime, isFromAggrCache);

		} catch (Exception ex) {
			Log.stackTraceLog(className, "readFromCache:Bad Time", "", "", "Exception - ", ex);

		}
		return returnEndTS;
	}

	public GraphNames createGraphNamesObj(int testRunNumber, String partitionName,
			String partitionFileVersion) {
		return new GraphNames(testRunNumber, (String[][]) null, null, partitionName, partitionFileVersion, false);
	}

	/**
	 * Finds the earliest last-sample time among active rules that still need data. It starts from
	 * the current time, so with no qualifying rule it returns now. Example: last samples at now
	 * minus 3 hours and now minus 1 hour give now minus 3 hours. On an exception it returns the
	 * minimum found so far.
	 */
	public long getStartTSToReadData() {
		long smallTS = System.currentTimeMillis();

		try {

			for (int i = 0; i < baselineContainer.getArrBaselineData().length; i++) {
				BaselineData baselineDataObj = baselineContainer.getArrBaselineData()[i];
				if (baselineDataObj == null) {
					continue;
				} else if (arrAlertRules[i] == null || arrAlertRules[i].isInActive()) {
					continue;
				}
				short baselineIdx = baselineDataObj.getBaselineIdx();
				// A negative baseline index means the rule has no baseline config, so it is
				// skipped before the list lookup.
				if (baselineIdx < 0) {
					continue;
				}
				BaselineConfig baselineConfig = baselineContainer.getArrBaselineConfig().get(baselineIdx);
				if (baselineConfig == null) {
					continue;
				}
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "getStartTSToReadData", "", "",
							"baselineData[" + i + "] LSTS= " + new Date(baselineDataObj.getLastSampleTS())
									+ ",Baseline Config ETS = " + baselineConfig.getEndDateTimeSTR()
									+ ", (BCLTS - 2min) = "
									+ new Date(baselineConfig.getEndDateTimeSTR() - (2 * 60 * 1000))
									+ ", baselineConfig.getTimePeriod() = " + baselineConfig.getTimePeriod()
									+ ", smallTS = " + new Date(smallTS) + ", rule name = "
									+ arrAlertRules[i].getRuleName() + ", baseline name = "
									+ baselineConfig.getBaselineName());
				}

				// For time period 1, a rule counts only if its last sample is more than 2 minutes
				// (120000 ms) before the configured end and its current day index has not reached
				// the configured day count.
				if (baselineConfig.getTimePeriod() == 1) {
					if (baselineDataObj.getLastSampleTS() < (baselineConfig.getEndDateTimeSTR() - (2 * 60 * 1000))
							&& baselineDataObj.getCurDayIdx() != baselineConfig.getLastNumDays()) {
						if (smallTS > baselineDataObj.getLastSampleTS()) {
							smallTS = baselineDataObj.getLastSampleTS();
						}
					}
				} else if (baselineConfig.getTrendType() == 3) {
					// This is Gold line in TrendType
					Log.debugLogAlways(className, "getStartTSToReadData", "", "",
							"day idx = " + baselineDataObj.getCurDayIdx() + ", SD size = "
									+ baselineConfig.getEndDateTimeSTR() + ", (BCLTS - 2min) = "
									+ new Date(baselineConfig.getEndDateTimeSTR() - (2 * 60 * 1000))
									+ ", baselineConfig.getTimePeriod() = " + baselineConfig.getTimePeriod()
									+ ", smallTS = " + new Date(smallTS) + ", rule name = "
									+ arrAlertRules[i].getRuleName() + ", baseline name = "
									+ baselineConfig.getBaselineName());
					// When the day index equals the number of special days the rule is skipped.
					// Otherwise its last sample replaces smallTS when it is earlier.
					if (baselineDataObj.getCurDayIdx() == baselineConfig.getArrSpecialDayConfigurationList().size()) {
						continue;
					} else if (smallTS > baselineDataObj.getLastSampleTS()) {
						smallTS = baselineDataObj.getLastSampleTS();
					}
				} else {
					// Any other baseline type always takes part in the minimum.
					if (smallTS > baselineDataObj.getLastSampleTS()) {
						smallTS = baselineDataObj.getLastSampleTS();
					}
				}
				Log.debugLogAlways(className, "getStartTSToReadData", "", "",
						" After updating smallTS = " + new Date(smallTS));
			}

		} catch (Exception ex) {
			Log.stackTraceLog(className, "getStartTSToReadData", "", "", "Exception - ", ex);
		}
		return smallTS;
	}

	/**
	 * For every vector of every grouped rule, looks up the graph data index in the given
	 * GraphNames by the vector's unique key and stores the formula and data type index through
	 * TimeBasedDataUtils. One exception stops the remaining rules as well.
	 */
	public void resetGraphDataIndex(GraphNames graphNames) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "resetGraphDataIndex", "", "", "method called.");
		}
		try {
			for (int i = 0; i < alertTSRuleList.size(); i++) {
				ArrayList<Integer> arrRule = alertTSRuleList.get(i).getRuleIDList();
				for (int j = 0; j < arrRule.size(); j++) {
					// Rule IDs in the groups index arrAlertRules directly, so each one must lie
					// within that array.
					AlertRule tempRule = arrAlertRules[arrRule.get(j)];
					if (tempRule.getAlertRulePerVectorList() != null) {
						int vectSize = tempRule.getAlertRulePerVectorList().size();
						ArrayList<AlertRulePerVector> alertRulePerVectorList = tempRule.getAlertRulePerVectorList();
						for (int vect = 0; vect < vectSize; vect++) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = alertRulePerVectorList.get(vect)
									.getGraphUniqueKeyDTO();

							int graphDataIdx = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
							int dataIdx = graphUniqueKeyDTO.getGraphDataIndex();
							TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNames, graphUniqueKeyDTO,
									graphDataIdx);
						}
					}
				}
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "resetGraphDataIndex", "", "", "Exception - ", ex);
		}

	}

	/**
	 * Fills the shared graphStatsObj from the packet for each vector of the rule with a resolved
	 * graph index and stamps it with the packet time.
	 */
	private void addSampleForRTGAndCache(AlertRule alertRule, data dataPckt, int indx) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "addSampleForRTGAndCache", "", "",
					"method called. Size of AlertRulePerVectorList = " + alertRule.getAlertRulePerVectorList().size());
		}

		ArrayList<AlertRulePerVector> alertRulePerVectorList = alertRule.getAlertRulePerVectorList();
		for (int i = 0; i < alertRulePerVectorList.size(); i++) {
			AlertRulePerVector alertRulePerVector = alertRulePerVectorList.get(i);
			int oldIdx = alertRulePerVector.getGraphUniqueKeyDTO().getGraphDataIndex();
			// A negative graph data index means the vector has no graph in the current graph
			// names, so no stats are read for it.
			if (oldIdx >= 0) {
				GraphUniqueKeyDTO graphUniqueKeyDTO = alertRulePerVector.getGraphUniqueKeyDTO();

				dataPckt.getGraphStats(graphUniqueKeyDTO, graphStatsObj);
				graphStatsObj.setLastSample(dataPckt.getAbsTimeStamp());
			}
		}

	}

	/**
	 * Sets the day type and hour once per grouped rule, for the given time; the flag on the
	 * baseline data stops later calls from changing it. Every listed rule ID must have a baseline
	 * data entry.
	 */
	private void setCurrDayType(long currentTimeStamp) {
		// Set Day Type For Baseline Rule
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "setCurrDayType", "", "",
					"Method called TS = " + new Date(currentTimeStamp) + ", alertTSRuleList = " + alertTSRuleList);
		}

		for (int m = 0; m < alertTSRuleList.size(); m++) {
			ArrayList<Integer> arrRule = alertTSRuleList.get(m).getRuleIDList();
			for (int n = 0; n < arrRule.size(); n++) {
				if (baselineContainer.getArrBaselineData()[arrRule.get(n)].isCurrDayTypeSet() == false) {

					baselineContainer.setCurrentDayTypeAndHour(arrRule.get(n), currentTimeStamp);
					baselineContainer.getArrBaselineData()[arrRule.get(n)].setCurrDayTypeSet(true);
				}
			}
		}
	}

	/**
	 * Returns false when the window from prevCal to endCal reaches into the baseline period of any
	 * listed rule, and true otherwise. It also returns true when there is no baseline data, and
	 * returns the value reached so far if an exception occurs.
	 */
	public boolean isReadDataForMaintenaceTime(Calendar prevCal, Calendar endCal, ArrayList<Integer> ruleIDList) {
		boolean canReadData = true;
		String methodName = "isReadDataForMaintenaceTime";
		try {
			BaselineData arrBaselineData[] = baselineContainer.getArrBaselineData(); 
			if (arrBaselineData == null) {
				Log.debugLogAlways(className, methodName, "", "", "method called . No Baseline Data is available.");
				return canReadData;
			}

			for (int i = 0; i < ruleIDList.size(); i++) {
				int ruleIdx = ruleIDList.get(i);
				// An ID of -1 in the list stands for no rule and is skipped.
				if (ruleIdx == -1) {
					continue;
				}
				if (arrBaselineData[ruleIdx] == null) {
					continue;
				}

				BaselineConfig baselineConfig = baselineContainer.getArrBaselineConfig()
						.get(arrBaselineData[ruleIdx].getBaselineIdx());

				if (baselineConfig == null) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, methodName, "", "", "Baseline Config  is null so continuing.");
					}
					continue;
				}
				long startDateTS = 0;
				if (baselineConfig.getTrendType() == 3) {
					// This is Gold line in TrendType
					for (int k = 0; k < baselineConfig.getArrSpecialDayConfigurationList().size(); k++) {
						SpecialDayConfiguration specialDayConfiguration = baselineConfig
								.getArrSpecialDayConfigurationList().get(k);
						// The first date of each special day marks where that day's baseline
						// period starts.
						startDateTS = specialDayConfiguration.getDate().get(0);
						if (AlertSetting.alertDebugLevel > 1) {
							Log.debugLogAlways(className, methodName, "", "",
									" GOLD BASE LINE dayIndex = " + k + ", startDateTS = " + new Date(startDateTS));
						}
						// For the gold-line type, only the window start is compared; reaching any
						// special day's start is enough to refuse.
						if (prevCal.getTimeInMillis() >= startDateTS) {
							canReadData = false;
							break;
						}
					}
				} else {
					// Other types go back the configured number of days through BaselineUtility,
					// and either end of the window at or after that point refuses the read.
					startDateTS = BaselineUtility.getPrevDateInLong(baselineConfig.getLastNumDays());

					if (prevCal.getTimeInMillis() >= startDateTS || endCal.getTimeInMillis() >= startDateTS) {
						canReadData = false;
					}
				}
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, methodName, "", "",
							" prevCalTS = " + new Date(prevCal.getTimeInMillis()) + ", startDateTS = "
									+ new Date(startDateTS) + ", endCalTS = " + new Date(endCal.getTimeInMillis()));
				}

				// One refusing rule decides the result, so the remaining rules are not checked.
				if (canReadData == false) {
					break;
				}
			}

		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
			return canReadData;
		}

		Log.debugLogAlways(className, methodName, "", "",
				"createMaintenanceData = " + canReadData + ", prevCal.getTimeInMillis() = "
						+ new Date(prevCal.getTimeInMillis()));
		return canReadData;
	}

	/**
	 * Prepares one rule for replay: sets lastSampleTS to local midnight of the rule's last sample
	 * and, when the rule has no sample yet, gives it a start one second before its baseline start.
	 * When registorForAlert is true, the rule is added to the group for its start time.
	 */
	public void initStartEndTSForRTG(int idx, int ruleId, Calendar currentCal, Calendar lastSampleTS,
			boolean registorForAlert) {

		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "initStartEndTSForRTG", "", "",
					"Method Called. Rule ID = " + ruleId + "currCal = " + new Date(currentCal.getTimeInMillis())
							+ ", prevCal = " + new Date(lastSampleTS.getTimeInMillis()));
		}
		BaselineData baselineDataObj = baselineContainer.getArrBaselineData()[ruleId];
		if (baselineDataObj == null) {
			Log.errorLog(className, "initStartEndTSForRTG", "", "", " BaselineData["+ruleId+"] is null so skipping it.");
			return;
		}
		// The caller's calendar is changed in place: it is set to midnight of the day of the last
		// sample, with milliseconds kept.
		lastSampleTS.setTimeInMillis(baselineDataObj.getLastSampleTS());
		lastSampleTS.set(Calendar.HOUR_OF_DAY, 0);
		lastSampleTS.set(Calendar.MINUTE, 0);
		lastSampleTS.set(Calendar.SECOND, 0);
		Log.debugLogAlways(className, "initStartEndTSForRTG", "", "",
				"Rule ID = " + ruleId + ", currCal - " + new Date(currentCal.getTimeInMillis()) + ", prevCal - "
						+ new Date(lastSampleTS.getTimeInMillis()) + "baselineDataObj.getLastSampleTS() = "
						+ new Date(baselineDataObj.getLastSampleTS()));

		// A last-sample time of 0 means the rule has no samples yet, so a start point has to be
		// derived from its config.
		if (baselineDataObj.getLastSampleTS() == 0) {

			Log.debugLogAlways(className, "initStartEndTSForRTG", "", "",
					"Last Sample TimeStamp is 0 in baselineDataObject so going to set Start Time.");

			BaselineConfig baselineConfig = baselineContainer.getArrBaselineConfig()
					.get(baselineDataObj.getBaselineIdx());

			// By default the start lies the configured number of days back; time period 1 uses the
			// config's own start time instead.
			Calendar tempCal = BaselineUtility.getPreviousTimeStamp(baselineConfig.getLastNumDays());

			if (baselineConfig.getTimePeriod() == 1) {

				Log.debugLogAlways(className, "initStartEndTSForRTG", "", "",
						"Start Time = " + new Date(baselineConfig.getStartDateTimeSTR()) + ", End Time = "
								+ new Date(baselineConfig.getEndDateTimeSTR()));

				tempCal.setTimeInMillis(baselineConfig.getStartDateTimeSTR());
				Log.debugLogAlways(className, "initStartEndTSForRTG", "", "",
						"Start Time = " + new Date(tempCal.getTimeInMillis()) + ", End Time = "
								+ new Date(baselineConfig.getEndDateTimeSTR()));
			}

			// Start one second before the start time stamp
			tempCal.add(Calendar.MILLISECOND, -1000);
			// getStartTSToReadData takes this value as endRTGTS and packets at or before endRTGTS
			// are dropped, so moving back one second keeps a packet stamped exactly at the start
			// time.
			baselineDataObj.setLastSampleTS(tempCal.getTimeInMillis());
			if (registorForAlert) {
				addAlertTSInRuleList(ruleId, tempCal.getTimeInMillis());
			}
		} else {
			// A rule that already has samples resumes from its last sample.
			if (registorForAlert) {
				// Need to register
				addAlertTSInRuleList(ruleId, baselineDataObj.getLastSampleTS());
			}
		}

	}

	/**
	 * Adds the rule ID to the group whose start time matches ts, or creates a new group. The match
	 * uses indexOf with a fresh entry holding only the start time, so it depends on the equality
	 * defined by AlertRuleListWithTS.
	 */
	private void addAlertTSInRuleList(int ruleId, long ts) {
		AlertRuleListWithTS temAlertRuleListWithTS = new AlertRuleListWithTS();
		temAlertRuleListWithTS.setStartTS(ts);
		int tsIdx = alertTSRuleList.indexOf(temAlertRuleListWithTS);
		if (tsIdx != -1) {
			Log.debugLogAlways(className, "addAlertTSInRuleList", "", "",
					"TS = " + new Date(ts) + " is already present in list. So Only adding Rule ID.");
			alertTSRuleList.get(tsIdx).getRuleIDList().add(ruleId);
		} else {
			Log.debugLogAlways(className, "addAlertTSInRuleList", "", "",
					"TS = " + new Date(ts) + " is not present in list. So adding TS.");
			temAlertRuleListWithTS.getRuleIDList().add(ruleId);
			alertTSRuleList.add(temAlertRuleListWithTS);
		}
	}

	public GraphStats getGraphStatsObj() {
		return graphStatsObj;
	}

	public void setGraphStatsObj(GraphStats graphStatsObj) {
		this.graphStatsObj = graphStatsObj;
	}

	public void setBadTimeData(ArrayList<MaintenanceSetting> badTimeData) {
		this.badTimeData = badTimeData;
	}

	public void setArrAlertRules(AlertRule[] arrAlertRules) {
		this.arrAlertRules = arrAlertRules;
	}

	public void setBaselineContainer(BaselineContainer baselineContainer) {
		this.baselineContainer = baselineContainer;
	}
}
