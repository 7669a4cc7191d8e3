package pac1.Bean.dashboard.data.tool;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.AggregatePartition;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.dashboard.data.tool.utils.AggregationDataUtils;
import pac1.Bean.dashboard.data.tool.utils.AggregationDateUtils;

public class GenerateAggregateData {
	/**
	 * Tag passed as the class argument to every ADTLogger call here.
	 */
	private static String className = "GenerateAggregateData";
	/**
	 * Epoch milliseconds where the day loops start; readAndGenerateAggregateData truncates it to
	 * local midnight and the hourly thread overwrites it with the start of the current day.
	 */
	private long startDate = 0;
	/**
	 * Exclusive end of the day loops: each loop stops before the day this instant falls on.
	 */
	private long endDate = 0;
	/**
	 * aggregationType is shared state that the create methods read instead of taking a parameter.
	 * The main loop and the hourly thread both overwrite it before each call, so it must hold the
	 * type being processed when any create method runs. The hourly thread waits for the main
	 * thread to end before it sets this, the dates or the resolution array.
	 */
	private String aggregationType = "1";
	/**
	 * Test run number used for directory names, SessionReportData construction and the
	 * nde.testRunNum match; stays -1 when the no-argument constructor is used.
	 */
	private int testRun = -1;
	/**
	 * Test run sample interval in milliseconds, used to size a one-day cache and to decide whether
	 * 10-minute aggregation is worth doing.
	 */
	private int interval = 0;
	/**
	 * Raw packet cache passed to init; when it is null, every raw packet is read from partition
	 * files instead of memory.
	 */
	private TestRunPacketCache testRunPacketCacheObj = null;
	/**
	 * Built on first need by checkAndGetNormalPartitionInfo or getTimeRangeforSpecifedMinutes, and
	 * kept afterwards for all days and resolutions.
	 */
	private SessionReportData sessionReportDataObj = null;
	/**
	 * Reader over the "aggr_1h" partitions, created on first need and used by the cache load and
	 * the weekly and monthly paths.
	 */
	private SessionReportData aggrSessionReportDataObj = null;
	private TestRunData testRunDataObj = null;
	/**
	 * Created in init; it creates aggregate directories and answers whether a partition must be
	 * regenerated.
	 */
	private RTGFileUtils rtgFileUtilsObj = null;
	/**
	 * Set only after createAggregateCache loads the hourly aggregate cache; it blocks a second
	 * load and enables the aggregate-cache shortcut in getAndProcessDataOfSpecifiedDate.
	 */
	private boolean isAggCacheCreated = false;
	/**
	 * Aggregate cache owned by the caller; createAggregateCache fills it and
	 * createAndWriteAggregatePacketsData appends new hourly partition names to it.
	 */
	private TestRunPacketCache aggrTestRunPacketCacheObj = null;
	/**
	 * Chooses between generating partitions on a background thread and only loading what already
	 * exists.
	 */
	private boolean isWritePacketAllowed = false;
	/**
	 * Resolution types in processing order, for example {"10m", "1", "weekly", "monthly"}; the
	 * hourly thread replaces it with {"10m"}.
	 */
	private String[] resolutionIntervalArr;
	/**
	 * Only read and written through its accessors.
	 */
	private boolean createAggCache = false;
	/**
	 * Passed to the TestRunPacketCache constructor whenever a one-day raw cache is built.
	 */
	private boolean cacheAllGDF = false;
	/**
	 * Overwritten with the partition range of each day read from files in
	 * getAndProcessDataOfSpecifiedDate.
	 */
	private SessionDataInfo sessionDataInfo = null;
	/**
	 * Passed to checkAndGetStatusOfAggregatePartition for each partition; a non-empty config value
	 * read in init replaces it.
	 */
	private boolean checkForPartial = true;
	/**
	 * When false, the day, week and month loops stop at the first period that is current or in the
	 * future instead of building a partial partition.
	 */
	private boolean genPartial = true;
	/**
	 * Passed with checkForPartial to the status check for each partition.
	 */
	private boolean forceGenerate = false;
	/**
	 * Milliseconds the main aggregation thread sleeps before it processes the first resolution.
	 */
	private long delayInStart = 10;
	/**
	 * Set by createAggregateDataForAllResolution; the hourly thread joins it so the two never
	 * process resolutions at the same time.
	 */
	private Thread aggrMainThread = null;
	/**
	 * When true the main thread is left non-daemon, so the JVM waits for the aggregation to
	 * finish; it must be set before createAggregateDataForAllResolution runs.
	 */
	private boolean isOfflineTool = false;

	/**
	 * Leaves every field at its default; only resetTimeInDateTimeStamp and the accessors work
	 * without further setup.
	 */
	public GenerateAggregateData() {

	}

	/**
	 * Keeps the default flags (check partial and generate partial on, force off); init may still
	 * change the first two from config.
	 */
	public GenerateAggregateData(byte moduleNum, int testRunNum, String aggrType, int interval, long startDate,
			long endDate, boolean withWriteAccess) {
		this.testRun = testRunNum;
		this.aggregationType = aggrType;
		this.interval = interval;
		this.startDate = startDate;
		this.endDate = endDate;
		this.isWritePacketAllowed = withWriteAccess;
	}

	/**
	 * init runs initConfig, which overwrites checkForPartial and genPartial whenever their config
	 * keys hold non-empty values, so config wins over these arguments.
	 */
	public GenerateAggregateData(byte moduleNum, int testRunNum, String aggrType, int interval, long startDate,
			long endDate, boolean withWriteAccess, boolean checkForPartial, boolean genPartial, boolean forceGenerate) {
		this.testRun = testRunNum;
		this.aggregationType = aggrType;
		this.interval = interval;
		this.startDate = startDate;
		this.endDate = endDate;
		this.isWritePacketAllowed = withWriteAccess;
		this.checkForPartial = checkForPartial;
		this.genPartial = genPartial;
		this.forceGenerate = forceGenerate;
	}

	/**
	 * Config is read before the cache is stored; if any step throws, the error is logged and the
	 * object stays partly initialized.
	 */
	public void init(TestRunPacketCache testRunPacketCacheObj) {
		try {
			ADTLogger.traceLog(className, "init", "Method Called.");
			initConfig();
			this.testRunPacketCacheObj = testRunPacketCacheObj;
			rtgFileUtilsObj = new RTGFileUtils(pac1.Bean.ModuleDebugLevel.testRunDataLog);
		} catch (Exception e) {
			ADTLogger.errorLog(className, "init", "Error in Initialization of Object for Aggregate Data generation.");
			ADTLogger.exceptionLog(className, "init", "Exception -", e);
		}
	}

	/**
	 * Each key overrides its flag only when it holds a non-empty value; Boolean.parseBoolean turns
	 * any text other than "true" in any case into false.
	 */
	private void initConfig() {
		try {
			String temp = Config.getValue("netstorm.execution.cacheAllGDF");
			if (temp != null && !temp.isEmpty()) {
				cacheAllGDF = Boolean.parseBoolean(temp);
			}
			temp = Config.getValue("netstorm.dashboard.aggr.checkPartial");
			if (temp != null && !temp.isEmpty()) {
				checkForPartial = Boolean.parseBoolean(temp);
			}
			temp = Config.getValue("netstorm.dashboard.aggr.genPartial");
			if (temp != null && !temp.isEmpty()) {
				genPartial = Boolean.parseBoolean(temp);
			}
		} catch (Exception e) {
			ADTLogger.errorLog(className, "init", "Error in Initialization of Object for Aggregate Data generation.");
			ADTLogger.exceptionLog(className, "init", "Exception -", e);
		}
	}

	/*
	 * This method will return session data info with start time and end time
	 */
	public SessionDataInfo getTimeRangeforSpecifedMinutes(int minutes) {
		// Builds the session report exactly as checkAndGetNormalPartitionInfo does, from the raw
		// cache's partition lists when a cache exists, and returns null if anything throws.
		try {
			if (sessionReportDataObj == null) {
				if (testRunPacketCacheObj == null) {
					sessionReportDataObj = new SessionReportData(testRun);
				} else {
					sessionReportDataObj = new SessionReportData(testRun,
							testRunPacketCacheObj.getArrPartitionFileList(),
							testRunPacketCacheObj.getHmPartitionPropsList());
				}
			}
			return sessionReportDataObj.getTimeRangeForAggregateData(minutes);
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "getTimeRangeforSpecifedMinutes", "Exception -", e);
		}
		return null;
	}

	/*
	 * Generates the aggregate data for the configured resolutions, or only reads
	 * the available aggregate data when packets may not be written.
	 */
	public void readAndGenerateAggregateData(TestRunPacketCache aggrTestRunPacketCacheObj,
			TestRunData testRunDataObj2, SessionDataInfo sessionDataInfo) {
		try {
			// Only the log line depends on sessionDataInfo; a null value is allowed and keeps the
			// constructor's dates.
			if (sessionDataInfo != null)
			ADTLogger.debugLog(className, "readAndGenerateAggregateData", "", "",
					"Method Called. Start Time = " + sessionDataInfo.getStartTimeStamp() + " End Time = "
							+ sessionDataInfo.getEndTimeStamp() + ", First Partition = "
							+ sessionDataInfo.getFirstSessionDataFile() + ", Last Partition = "
							+ sessionDataInfo.getLastSessionDataFile() + ", TestRun interval = " + interval);
			// Nothing is generated or loaded without an aggregate cache, since the cache load and
			// the weekly and monthly paths all write into it.
			if (aggrTestRunPacketCacheObj == null) {
				ADTLogger.errorLog(className, "readAndGenerateAggregateData",
						"Aggregate Cache object must not be null." + " Error in Initialization of Aggregate Cache object.");
				return;
			}
			// Must be stored before updateDefaultAggregationConfig, which changes this object's
			// dashboard config.
			this.testRunDataObj = testRunDataObj2;
			this.aggrTestRunPacketCacheObj = aggrTestRunPacketCacheObj;
			if (sessionDataInfo != null) {
				// Both ends snap to local midnight, so a start of 14:35 becomes 00:00 of that day,
				// and the end day itself is excluded by every loop.
				this.startDate = resetTimeInDateTimeStamp(sessionDataInfo.getStartTimeStamp());
				this.endDate = resetTimeInDateTimeStamp(sessionDataInfo.getEndTimeStamp());
			}

			// Runs before the resolution array is read because it can replace the configured
			// sample intervals with the default list.
			updateDefaultAggregationConfig();

			// Converts the dashboard's configured sample intervals into the resolution types the
			// main loop dispatches on.
			resolutionIntervalArr = RTGFileUtils.getResolutionIntervalArray(
					testRunDataObj2.dashboardConfig.getAggSampleIntevalArr());
			// With write access the work runs on a background thread and this method returns right
			// away.
			if (isWritePacketAllowed)
				createAggregateDataForAllResolution();
			else {
				ADTLogger.errorLog(className, "readAndGenerateAggregateData",
						"Packet write permission not available for controller. Skipping aggregate data generation. Reading only available aggregate data.");
				// Loads the cache only when aggregationType is still "1", the value it held before
				// this call.
				createAggregateCache();
			}
		} catch (Exception e) {
			ADTLogger.errorLog(className, "readAndGenerateAggregateData",
					"Error in Initialization of Object for Aggregate Data generation.");
			ADTLogger.exceptionLog(className, "readAndGenerateAggregateData", "Exception -", e);
		}
	}

	/**
	 * Returns the started thread so the caller can wait on it, or null when nothing was started.
	 */
	public Thread processAndGenerateAggregateSamplesHourly(TestRunData testRunDataObj2, long currentHour) {
		try {
			ADTLogger.debugLog(className, "processAndGenerateAggregateSamplesHourly",
					"Method Called. Current Hour. = " + ExecutionDateTime.getDateInFormattedString(currentHour) + ", TestRun interval = " + interval);
			// Requires the raw cache from init; the 10-minute path reads today's packets from it.
			if (testRunPacketCacheObj == null) {
				ADTLogger.errorLog(className, "processAndGenerateAggregateSamplesHourly",
						"Cache object must not be null.");
				return null;
			}

			// Only an hour of the current local day is processed; any other hour is refused with a
			// warning.
			if (!AggregationDateUtils.isCurrentDay(AggregationDateUtils.getLocalDateFromMS(currentHour))) {
				ADTLogger.warnLog(className, "processAndGenerateAggregateSamplesHourly",
						"Preventing hourly aggregation as current hour is not today hour." + ExecutionDateTime.getDateInFormattedString(currentHour));
				return null;
			}

			this.testRunDataObj = testRunDataObj2;

			// Without write access no thread is created and null is returned.
			if (isWritePacketAllowed) {
				// Every field the thread sets is shared with the main aggregation thread, which is
				// why it joins that thread first.
				Thread aggrThreadForMinutes = new Thread(() -> {
					try {
						// The main aggregation thread reads the same fields while it processes its resolutions
						if (aggrMainThread != null)
							aggrMainThread.join();
						// Hourly run generates only the 10 minutes aggregation
						resolutionIntervalArr = new String[] {"10m"};
						// Set before the interval check because getAggrIntervalByType and the
						// create method both read this field.
						aggregationType = "10m";
						// When the test run already samples as coarsely as 10 minutes or coarser,
						// there is nothing to aggregate and the thread ends.
						if (interval >= AggregationDataUtils.getAggrIntervalByType(aggregationType)) {
							ADTLogger.debugLog(className, "processAndGenerateAggregateSamplesHourly",
									"Skipping 10 minutes aggregation as current testrun interval is " + interval);
							return;
						}
						// Reset the time to the start of the day
						startDate = AggregationDateUtils.getTimestampResetOnDate(currentHour);
						// 24 * 3600 * 1000 is 86,400,000 ms, one day, so the minutes loop covers
						// exactly the current day.
						endDate = startDate + 24 * 3600 * 1000;
						// Uses the shared startDate, endDate and aggregationType just set,
						// clipping today's end to a complete hour.
						createAggregationDataForMinutes();

						if (testRunDataObj != null) {
							// update partition map in test run obj
							Map<String, AggregatePartition> aggrPartitionMap = testRunDataObj.getAggrPartitionMap();
							if (aggrPartitionMap != null) {
								AggregatePartition aggregatePartition = aggrPartitionMap.get(aggregationType);
								if (aggregatePartition != null) {
									if (aggregatePartition.getPartitionFileMap() != null) {
										// Same key format as the partition name, so a day starting
										// at midnight gives a key ending in 000000.
										String partitionString = AggregationDateUtils.formatMSInDateTime(startDate,
												"yyyyMMddHHmmss");
										// The plain partition key is registered with no
										// properties.
										aggregatePartition.getPartitionFileMap().put(partitionString, null);
										// The transposed entry of a partition is stored under the
										// same key with a TRANSPOSE_ prefix.
										String aggrPartitionString = "TRANSPOSE_" + partitionString;
										PartitionDataProperties aggTransposePartitionDataProp = aggregatePartition.getPartitionFileMap().get(aggrPartitionString);
										// Properties are refreshed only for a transposed partition
										// already present in the map; otherwise the thread ends
										// here.
										if (aggTransposePartitionDataProp == null) {
											ADTLogger.debugLog(className, "processAndGenerateAggregateSamplesHourly",
													"Aggregate partition props not cached yet for type = "
															+ aggregationType + ", partition = " + partitionString
															+ ", startDate = " + startDate);
											return;
										}

										// Check if transposed directory contains data files.
										String aggrHourlyTransposedDirectory = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/aggr_10m/" + partitionString + "/" + "transposed";
										// Reads the partition properties again from that
										// partition's transposed directory under the work path.
										PartitionDataProperties aggTransposePartitionDataPropUpdated = new PartitionInfoUtils().getPartitionDataPropertiesFromPartitionDir(aggrHourlyTransposedDirectory);
										// The fresh properties replace the old entry only when
										// they list sequence files; otherwise the entry is set to
										// null.
										if (aggTransposePartitionDataPropUpdated != null && aggTransposePartitionDataPropUpdated.getArrPartitionSequenceFileList()!= null) {
											aggregatePartition.getPartitionFileMap().put(aggrPartitionString, aggTransposePartitionDataPropUpdated);
										} else {
											aggregatePartition.getPartitionFileMap().put(aggrPartitionString, null);
										}
										ADTLogger.debugLog(className, "processAndGenerateAggregateSamplesHourly",
												"Partition props updated for aggrPartitionString = " + aggrPartitionString + ", props = " + aggTransposePartitionDataPropUpdated);
									}
								}
							}
						}
					} catch (Throwable th) {
						// Catches Throwable so that even an Error is logged and the thread ends
						// quietly.
						ADTLogger.exceptionLog(className, "processAndGenerateAggregateSamplesHourly", "Exception in thread -", th);
					}
				}, "hourlyAggrThreadForMinutesBasedAggr");
				// Only gets control if something escapes the catch inside the thread body.
				aggrThreadForMinutes.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
					@Override
					public void uncaughtException(Thread th, Throwable ex) {
						ADTLogger.exceptionLog(className, "processAndGenerateAggregateSamplesHourly",
								"Exception in Aggregation hourly Running Thread. Thread Name = " + th.getName()
										+ ", Exception = " + ex.getMessage(),
								ex);
					}
				});
				// Daemon, so an hourly run never keeps the JVM alive.
				aggrThreadForMinutes.setDaemon(true);
				aggrThreadForMinutes.start();
				return aggrThreadForMinutes;
			} else
				return null;
		} catch (Exception e) {
			ADTLogger.errorLog(className, "processAndGenerateAggregateSamplesHourly",
					"Error in Initialization of Object for Aggregate Data generation.");
			ADTLogger.exceptionLog(className, "processAndGenerateAggregateSamplesHourly", "Exception -", e);
		}
		return null;
	}

    /**
     * A non-empty netstorm.execution.aggregateSampleInterval always wins; otherwise only the test
     * run named by nde.testRunNum gets the four-type list.
     */
    private void updateDefaultAggregationConfig() {
        try {
            String enabledAggregations = Config.getValue("netstorm.execution.aggregateSampleInterval");
            if (enabledAggregations != null && !enabledAggregations.isEmpty()) {
                ADTLogger.debugLog(className, "readAndGenerateAggregateData",
                        "Giving priority to user aggregations configuration. User enabled aggregations = "
                                + enabledAggregations);
                return;
            }
            // enable default aggregations (weekly and monthly) for CMT testRuns
            String temp = Config.getValue("nde.testRunNum");
            if (temp == null || temp.isEmpty()) {
                ADTLogger.debugLog(className, "readAndGenerateAggregateData",
                        "No configuration found for nde.testRunNum.");
                return;
            }
            // The config value is trimmed before comparing, so " 1234 " matches test run 1234.
            if (temp.trim().equals(String.valueOf(testRun))) {
                ADTLogger.debugLog(className, "readAndGenerateAggregateData",
                        "TestRun " + testRun + " is CMT Test. Enabling weekly/monthly aggregations.");
                // Replaces the dashboard's sample intervals in place, so the caller reads the new
                // list when it builds resolutionIntervalArr.
                testRunDataObj.dashboardConfig.setAggSampleIntevalArr(new String[]{"10m", "1", "weekly", "monthly"});
            } else
                ADTLogger.debugLog(className, "readAndGenerateAggregateData",
                        "TestRun " + testRun + "is not CMT Test. Using default settings.");
        } catch (Exception ex) {
            ADTLogger.exceptionLog(className, "updateDefaultAggregationConfig", "Exception -", ex);
        }
    }

	/**
	 * Builds one day's aggregate partition for the current aggregationType, trying the raw cache,
	 * then the aggregate cache, then partition files.
	 */
	private void getAndProcessDataOfSpecifiedDate(long startTimeInMillis, String aggrDir) {
		String dateInStringFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeInMillis,
				"MM/dd/yyyy", null);
		long startTime1 = System.currentTimeMillis();
		try {
			ADTLogger.infoLog(className, "getAndProcessDataOfSpecifiedDate",
					"Method Called. startTimeInMillies = " + startTimeInMillis + ", In Formatted String = " + dateInStringFormat);

			// The partition name is the day's start formatted as yyyyMMddHHmmss and parsed as a
			// number, so midnight gives a value ending in 000000.
			long aggrPartitionName = Long
					.parseLong(AggregationDateUtils.formatMSInDateTime(startTimeInMillis, "yyyyMMddHHmmss"));

			LocalDate today = LocalDate.now();
			// Adding one second means a start less than a second before midnight counts as the
			// next day.
			LocalDate inputDay = AggregationDateUtils.getLocalDateFromMS(startTimeInMillis + 1000); // Adding 1 sec
			// Today and later days are skipped because their data is not complete.
			if (today.equals(inputDay) || inputDay.isAfter(today)) {
				ADTLogger.warnLog(className, "getAndProcessDataOfSpecifiedDate",
						"Ignoring current day processing. current day = " + AggregationDateUtils.getLocalDateInFormat(today)
								+ ", aggregation input day = " + AggregationDateUtils.getLocalDateInFormat(inputDay));
				return;
			}

			// check and generate aggregate partition only if data packet packet availability
			// status changes
			if (rtgFileUtilsObj.checkAndGetStatusOfAggregatePartition(testRun, aggrDir, aggrPartitionName + "",
					".status", checkForPartial, forceGenerate)) {
				ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
						"Aggregate Partition already available for Day = " + dateInStringFormat + ".");
			} else {
				// Get normal partition information
				checkAndGetNormalPartitionInfo();

				// Exclusive end, one day after the start: 86,400 s times 1000 ms.
				long endTimeInMillies = startTimeInMillis + (long) 86400 * (long) 1000;

				ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
						"Processing Data Between Dates. Start Date = " + dateInStringFormat + ", End Date = "
								+ ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeInMillies,
								"MM/dd/yyyy", null));

				// Daily type with a raw cache: the cache is used only when it already holds
				// packets for this day; otherwise control falls through to the file path.
				if (aggregationType.equals("1") && testRunPacketCacheObj != null) {
					// checking if normal packet available
					ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
							"Online Mode. Packet Cache available. Checking for packets of day = "
									+ dateInStringFormat + ", resolutionInHours = " + aggregationType
									+ ", TestRun Interval = " + interval);
					if (testRunPacketCacheObj.isDataAvailableOfSpecifiedTimeRange(startTimeInMillis)) {
						ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
								"Data is available in cache for Day = " + dateInStringFormat
										+ ". Generating Aggregate Data From Cache for resolutionInHours = "
										+ aggregationType);
						createAndWriteAggregatePacketsData(testRunPacketCacheObj, aggregationType, this.testRun,
								this.interval, startTimeInMillis, endTimeInMillies, aggrPartitionName, aggrDir);
						return;
					}
				} else {
					// Other types use the aggregate cache only after createAggregateCache has
					// loaded it.
					if (aggrTestRunPacketCacheObj != null && isAggCacheCreated
							&& !aggregationType.equals("1")) {
						ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
								"Online Mode. Aggregate Packet Cache available. Checking for packets of day = "
										+ dateInStringFormat + ", resolutionInHours = " + aggregationType);
						if (aggrTestRunPacketCacheObj.isDataAvailableOfSpecifiedTimeRange(startTimeInMillis)) {
							ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
									"Data is available in Aggregate cache for Day = " + dateInStringFormat
											+ ". Generating Aggregate Data From Cache for resolutionInHours = "
											+ aggregationType);
							createAndWriteAggregatePacketsData(aggrTestRunPacketCacheObj, aggregationType,
									this.testRun, this.interval, startTimeInMillis, endTimeInMillies,
									aggrPartitionName, aggrDir);
							return;
						}
					}
				}

				// File fallback for type "1": the day's partitions are read into a new cache sized
				// for one day of samples.
				if (aggregationType.equals("1")) {
					sessionDataInfo = sessionReportDataObj
							.getSessionInfoForSpecifiedDates(startTimeInMillis, endTimeInMillies);
					TestRunPacketCache testRunPacketCacheObj1 = new TestRunPacketCache(cacheAllGDF);
					// One packet per interval across a day, plus one; an interval of 60,000 ms
					// gives 86,400,000 / 60,000 + 1 = 1441 packets.
					int totalPackets = (int) ((long) (1000 * 60 * 60 * 24) / interval + 1);
					ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
							"Offline Mode. Creating cache for day = " + dateInStringFormat + ", resolutionInHours = "
									+ aggregationType + ", maxDataPackets = " + totalPackets
									+ ", TestRun Interval = " + interval);
					testRunPacketCacheObj1.init(1, totalPackets);
					sessionReportDataObj.getDataPacketsOfSpecifiedTimeRange(sessionDataInfo, testRunPacketCacheObj1);

					createAndWriteAggregatePacketsData(testRunPacketCacheObj1, aggregationType, this.testRun,
							this.interval, startTimeInMillis, endTimeInMillies, aggrPartitionName, aggrDir);
					return;
				} else {
					ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate", "", "",
							"Creating Aggregate cache for resolutionInHours = " + aggregationType
									+ " for day = " + dateInStringFormat);
					if (aggrSessionReportDataObj == null)
						aggrSessionReportDataObj = new SessionReportData(testRun, "aggr_1h");
					sessionDataInfo = aggrSessionReportDataObj
							.getSessionInfoForSpecifiedDates(startTimeInMillis, endTimeInMillies);
					TestRunPacketCache testRunPacketCacheObj1 = new TestRunPacketCache(true);
					testRunPacketCacheObj1.init(1, 25);
					aggrSessionReportDataObj.getDataPacketsOfSpecifiedTimeRange(sessionDataInfo,
							testRunPacketCacheObj1);
					// The source packets are hourly, so an hour is passed as the interval instead
					// of the test run interval.
					int aggrIntervalInMS = 3600 * 1000;// 3600 sec * 1000ms

					ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate",
							"Creating offline aggregate partitions with resolution = " + aggregationType);
					createAndWriteAggregatePacketsData(testRunPacketCacheObj1, aggregationType, testRun,
							aggrIntervalInMS, startTimeInMillis, endTimeInMillies, aggrPartitionName, aggrDir);
				}
			}
		} catch (Exception e) {
			ADTLogger.errorLog(className, "getAndProcessDataOfSpecifiedDate",
					"Error while processing data of date = " + dateInStringFormat);
			ADTLogger.exceptionLog(className, "getAndProcessDataOfSpecifiedDate", "Exception -", e);
		} finally {
			// Runs on every exit, early returns included, so each day's elapsed time is always
			// logged.
			ADTLogger.debugLog(className, "getAndProcessDataOfSpecifiedDate",
					"Generation of Aggregate Samples is done for Day = " + dateInStringFormat
							+ ". Total Time Taken = "
							+ ExecutionDateTime.getTimeInFormattedString((System.currentTimeMillis() - startTime1)));
		}
	}

	/**
	 * Writes one aggregate partition from the given cache; 24 goes in the slot the minutes path
	 * fills with getMaxPossibleSampleInAggr.
	 */
	private void createAndWriteAggregatePacketsData(TestRunPacketCache testRunPacketCacheObj1, String aggrType,
			int testRun, int interval, long startTimeInMillies, long endTimeInMillies, long aggrPartitionName,
			String aggrDir) {
		try {
			GenerateRTGAggregatePackets generateRTGAggregatePackets = new GenerateRTGAggregatePackets();
			// The session report is set before init so the generator can use it while it
			// processes.
			generateRTGAggregatePackets.setSessionReportDataObj(sessionReportDataObj);
			generateRTGAggregatePackets.init(testRunPacketCacheObj1, aggrType, testRun, interval,
					startTimeInMillies, endTimeInMillies, aggrPartitionName, "aggr_", aggrDir,
					(short) 24, (byte) ModuleDebugLevel.testRunDataLog);
			ADTLogger.debugLog(className, "createAndWriteAggregatePacketsData",
					"Generating Aggregate data for aggregate type = " + aggrType + ", testRun = " + testRun
							+ ", startTimeInMillies = " + startTimeInMillies + ", endTimeInMillies = "
							+ endTimeInMillies + ", aggrPartitionName = " + aggrPartitionName + ", Cache Info = "
							+ testRunPacketCacheObj1.getCachePacketInfo());
			// Samples are generated before the status and header files are written for the
			// partition.
			generateRTGAggregatePackets.processAndGenerateAggregateSample();
			generateRTGAggregatePackets.writeStatusAndHeaderFile();
			// In Online Approach, whenever Aggregate Partition is created, update the
			// partition information in the aggregate cache.
			if (aggrTestRunPacketCacheObj != null && "1".equals(aggrType) && !aggrTestRunPacketCacheObj.getArrPartitionFileList().contains(
					aggrPartitionName)) {
				ADTLogger.debugLog(className, "createAndWriteAggregatePacketsData",
						"Updating new partition information in cache for aggregationType = " + aggrType + ", testRun = "
								+ testRun + ", partition = " + aggrPartitionName);
				aggrTestRunPacketCacheObj.getArrPartitionFileList().add(aggrPartitionName);
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createAndWriteAggregatePacketsData", "Exception - ", e);
		}
	}

	/**
	 * Uses the default time zone; 14:35:10.250 on a day becomes 00:00:00.000 of the same day, and
	 * on an exception the input is returned unchanged.
	 */
	public long resetTimeInDateTimeStamp(long dateTime) {
		try {
			// Get the Calendar instance
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(dateTime);
			// Set time to midnight
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			return calendar.getTimeInMillis();
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "resetTimeInDateTimeStamp", "Exception -", e);
			return dateTime;
		}
	}

	/**
	 * Starts the main aggregation thread and returns at once; the thread handles each entry of
	 * resolutionIntervalArr in array order.
	 */
	public void createAggregateDataForAllResolution() {
		try {
			ADTLogger.debugLog(className, "createAggregateDataForAllResolution", "", "",
					"method called. resolutionIntervalArr - " + Arrays.toString(resolutionIntervalArr));
			aggrMainThread = new Thread(() -> {
				try {
					ADTLogger.debugLog(className, "createAggregateDataForAllResolution", "", "",
							"Creating aggregation data for resolution "
									+ aggregationType + ", delayInStart = " + delayInStart);
					try {
						// An interrupt only cuts the delay short; it is logged and processing goes
						// on.
						Thread.sleep(delayInStart);
					} catch (InterruptedException e) {
						ADTLogger.exceptionLog(className, "createAggregateDataForAllResolution", "Aggregation thread is Interrupted while in sleep due to delay = " + delayInStart, e);
					}
					for (int i = 0; i < resolutionIntervalArr.length; i++) {
						// The shared type is set before dispatch because every create method reads
						// it instead of taking a parameter.
						aggregationType = resolutionIntervalArr[i];
						ADTLogger.debugLog(className, "createAggregateDataForAllResolution",
								"", "",
								"creating aggregation data for resolution " + aggregationType);
						// 10-minute aggregation is skipped when the test run interval is already
						// at least that coarse.
						if (aggregationType.equals("10m")) {
							if (interval >= AggregationDataUtils.getAggrIntervalByType(aggregationType)) {
								ADTLogger.debugLog(className, "createAggregateDataForAllResolution",
										"Skipping 10 minutes aggregation as current testrun interval is " + interval);
							}
							else {
								createAggregationDataForMinutes();
							}
						} else if (aggregationType.equals("weekly"))
							createWeeklyAggregationData();
						else if (aggregationType.equals("monthly"))
							createMonthlyAggregationData();
						else {
							// Every other value, "1" included, goes through the per-day path; the
							// aggregate cache is then loaded only for "1".
							createAggregateData();
							// With the default list {"10m", "1", "weekly", "monthly"} the hourly
							// cache is loaded before the weekly and monthly types run.
							if (aggrTestRunPacketCacheObj != null && "1".equals(aggregationType))
								createAggregateCache();
						}
					}
				} catch (Exception th) {
					ADTLogger.exceptionLog(className, "createAggregateDataForAllResolution",
							"Exception in thread -", th);
				}
			}, "AggregationMainThread");
			aggrMainThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread th, Throwable ex) {
					ADTLogger.exceptionLog(className, "createAggregateDataForAllResolution",
							"Exception in Aggregation Main Running Thread. Thread Name = " + th.getName()
									+ ", Exception = " + ex.getMessage(),
							ex);
				}
			});
			// daemon thread unless running as the offline tool
			if (!isOfflineTool)
				aggrMainThread.setDaemon(true);
			// The thread reads resolutionIntervalArr, startDate and endDate after its delay, so
			// changes made during that delay are seen.
			aggrMainThread.start();
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createAggregateDataForAllResolution", "Exception - ", e);
		}
	}

	/**
	 * Returns 1 when the loop finishes and 0 when the directory cannot be created or an exception
	 * is thrown.
	 */
	private int createAggregationDataForMinutes() {
		try {
			ADTLogger.debugLog(className, "createAggregationDataForMinutes", "", "",
					"aggregationType = " + aggregationType + ", startDate = " + startDate + ", endDate = " + endDate);
			long startTime1 = System.currentTimeMillis();
			// Creates the directory for this type if needed; null means no partitions can be
			// written.
			String aggrDir = rtgFileUtilsObj.checkAndCreateAggregateDirectory(testRun, aggregationType, "aggr_");
			if (aggrDir == null) {
				ADTLogger.errorLog(className, "createAggregationDataForMinutes",
						"Error in creating Aggregate Directory. Path must not be null for testRun = " + testRun
								+ ", aggregationType = " + aggregationType);
				return 0;
			}
			LocalDate startDayLD = AggregationDateUtils.getLocalDateFromMS(startDate);
			LocalDate endDayLD = AggregationDateUtils.getLocalDateFromMS(endDate);
			LocalDate currentDay = LocalDate.now();

			ADTLogger.debugLog(className, "createAggregationDataForMinutes", "", "",
					"Adjusted dates based on aggregationType " + aggregationType + ". Now start date = "
							+ AggregationDateUtils.getLocalDateInFormat(startDayLD) + ", end date = "
							+ AggregationDateUtils.getLocalDateInFormat(endDayLD) + ", current day = " + AggregationDateUtils.getLocalDateInFormat(currentDay));

			// One partition per day, with the end day excluded; the loop variables shadow the
			// startDate and endDate fields.
			for (LocalDate date = startDayLD; date.isBefore(endDayLD); date = date.plusDays(1)) {
				LocalDate startDate = date;
				LocalDate endDate = date.plusDays(1);

				// Without partial generation the first current or future day stops the loop.
				if (!genPartial && AggregationDataUtils.isCurrentDayORAfter(startDate)) {
					ADTLogger.warnLog(className, "createAggregationDataForMinutes",
							"Ignoring current day processing. currentDay = " +
									AggregationDateUtils.getLocalDateInFormat(currentDay) + ", genPartial = " + genPartial);
					break;
				}

				long startTimeInMillies = AggregationDateUtils.getDateInMSBySystemZone(startDate);
				long endTimeInMillies = AggregationDateUtils.getDateInMSBySystemZone(endDate);
				// For today, the end is cut with getDateUptoCurrentCompleteHour, so today's
				// partition covers only part of the day.
				if (AggregationDateUtils.isCurrentDay(startDate)) {
					if (endTimeInMillies < System.currentTimeMillis()) {
						endTimeInMillies = AggregationDateUtils.getDateUptoCurrentCompleteHour(endTimeInMillies);
					} else {
						endTimeInMillies = AggregationDateUtils.getDateUptoCurrentCompleteHour(System.currentTimeMillis());
					}
				}
				String dateInStringFormat = AggregationDateUtils.getLocalDateInFormat(startDate);

				ADTLogger.debugLog(className, "createAggregationDataForMinutes",
						"Processing minutes based aggregation between start date = " + dateInStringFormat + ", endDate = "
								+ AggregationDateUtils.getLocalDateInFormat(endDate));

				long aggrPartitionName = Long
						.parseLong(AggregationDateUtils.formatMSInDateTime(startTimeInMillies, "yyyyMMddHHmmss"));

				// check and generate aggregate partition only if data packet availability status
				// changes
				if (rtgFileUtilsObj.checkAndGetStatusOfAggregatePartition(testRun, aggrDir,
						aggrPartitionName + "", ".status", checkForPartial, forceGenerate)) {
					ADTLogger.debugLog(className, "createAggregationDataForMinutes", "", "",
							"Aggregate Partition already available for Day = " + dateInStringFormat + ".");
				} else {

					ADTLogger.debugLog(className, "createAggregationDataForMinutes",
							"Generating Aggregate data for aggregate resolution = "
									+ aggregationType + ", testRun = " + testRun + ", startTimeInMillies = "
									+ startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies
									+ ", aggrPartitionName = " + aggrPartitionName);

					GenerateRTGAggregatePackets generateRTGAggregatePackets = new GenerateRTGAggregatePackets();

					// Get the packet cache between start Date and End Date
					TestRunPacketCache aggrTestRunPacketCacheObj1 = getDataForSpecifiedTimeRange(startDate, endDate, dateInStringFormat);
					generateRTGAggregatePackets.setSessionReportDataObj(sessionReportDataObj);
					// The sample limit comes from getMaxPossibleSampleInAggr for the current type
					// instead of a fixed number.
					generateRTGAggregatePackets.init(aggrTestRunPacketCacheObj1, aggregationType, testRun, interval,
							startTimeInMillies, endTimeInMillies, aggrPartitionName, "aggr_", aggrDir,
							(short) AggregationDataUtils.getMaxPossibleSampleInAggr(aggregationType), (byte) ModuleDebugLevel.testRunDataLog);
					// Generate Aggregate Packets, Header File
					ADTLogger.debugLog(className, "createAggregationDataForMinutes",
							"Generating Aggregate data for aggregate type = "
									+ aggregationType + ", testRun = " + testRun + ", startTimeInMillies = "
									+ startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies
									+ ", aggrPartitionName = " + aggrPartitionName);
					generateRTGAggregatePackets.processAndGenerateAggregateSample();
					generateRTGAggregatePackets.writeStatusAndHeaderFile();
				}
			}
			long overallTimeTaken = (System.currentTimeMillis() - startTime1);
			ADTLogger.debugLog(className, "createAggregationDataForMinutes", "", "",
					"Total Time Taken in processing data for resolution "
							+ aggregationType + " = " + ExecutionDateTime.getTimeInFormattedString(overallTimeTaken)
							+ "(Secs), In millies = " + overallTimeTaken + "(ms).");
			return 1;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createAggregationDataForMinutes", "Exception - ", e);
		}
		return 0;
	}

	/**
	 * Returns the shared raw cache when it holds the day, else a new cache filled from partition
	 * files, and null if anything throws.
	 */
	private TestRunPacketCache getDataForSpecifiedTimeRange(LocalDate startDate1, LocalDate endDate1, String dateInStringFormat) {
		try {
			long startDateInMillis = AggregationDateUtils.getDateInMSBySystemZone(startDate1);
			long endDateInMillis = AggregationDateUtils.getDateInMSBySystemZone(endDate1);

			ADTLogger.debugLog(className, "getDataForSpecifiedTimeRange",
					"Getting data packets based on Start Date = " + AggregationDateUtils.getLocalDateInFormat(startDate1)
							+ ", End Date = " + AggregationDateUtils.getLocalDateInFormat(endDate1));
			// Makes sure sessionReportDataObj exists before the file path uses it.
			checkAndGetNormalPartitionInfo();
			if (testRunPacketCacheObj != null && testRunPacketCacheObj.isDataAvailableOfSpecifiedTimeRange(
					startDateInMillis)) {
				ADTLogger.debugLog(className, "getDataForSpecifiedTimeRange",
						"Data is already available in cache for day = " + dateInStringFormat + ", aggregationType = "
								+ aggregationType);
				return testRunPacketCacheObj;
			} else {
				SessionDataInfo sessionDataInfo = sessionReportDataObj
						.getSessionInfoForSpecifiedDates(startDateInMillis, endDateInMillis);
				TestRunPacketCache testRunPacketCacheObj1 = new TestRunPacketCache(cacheAllGDF);
				// Same sizing as the daily path: one packet per interval across a day, plus one.
				int totalPackets = (int) ((long) (1000 * 60 * 60 * 24) / interval + 1);
				testRunPacketCacheObj1.init(1, totalPackets);
				sessionReportDataObj.getDataPacketsOfSpecifiedTimeRange(sessionDataInfo, testRunPacketCacheObj1);
				return testRunPacketCacheObj1;
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "getDataForSpecifiedTimeRange", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Builds one partition per Sunday-to-Saturday week from the hourly aggregate data, returning 1
	 * on completion and 0 on failure.
	 */
	private int createWeeklyAggregationData() {
		try {
			ADTLogger.debugLog(className, "createWeeklyAggregationData", "", "",
					"aggregationType = " + aggregationType + ", startDate = " + startDate + ", endDate = " + endDate);
			long startTime1 = System.currentTimeMillis();
			String aggrDir = rtgFileUtilsObj.checkAndCreateAggregateDirectory(testRun, aggregationType, "aggr_");
			if (aggrDir == null) {
				ADTLogger.errorLog(className, "createWeeklyAggregationData",
						"Error in creating Aggregate Directory. Path must not be null for testRun = " + testRun
								+ ", aggregationType = " + aggregationType);
				return 0;
			}
			LocalDate startDayLD = AggregationDateUtils.getLocalDateFromMS(startDate);
			LocalDate endDayLD = AggregationDateUtils.getLocalDateFromMS(endDate);
			LocalDate currentDay = LocalDate.now();

			// Weeks start on Sunday, so a Wednesday maps back to the Sunday before it.
			LocalDate currentWeek = currentDay.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
			LocalDate startWeek = startDayLD.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
			// The end widens to the Saturday on or after the end day, so its whole week is
			// covered.
			LocalDate endWeek = endDayLD.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));

			ADTLogger.debugLog(className, "createWeeklyAggregationData", "", "",
					"Adjusted dates based on aggregationType " + aggregationType + ". Now start date = "
							+ AggregationDateUtils.getLocalDateInFormat(startWeek) + ", end date = "
							+ AggregationDateUtils.getLocalDateInFormat(endWeek) + ", current week = "
							+ AggregationDateUtils.getLocalDateInFormat(currentWeek));

			// Steps one week at a time from the first Sunday while that Sunday is before the last
			// Saturday.
			for (LocalDate date = startWeek; date.isBefore(endWeek); date = date.plus(Period.ofWeeks(1))) {
				LocalDate startOfWeek = date;
				LocalDate endOfWeek = date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));

				// Without partial generation the current week and any later week stop the loop.
				if (!genPartial && (currentWeek.equals(startOfWeek) || startOfWeek.isAfter(currentWeek))) {
					ADTLogger.warnLog(className, "createWeeklyAggregationData",
							"Ignoring current week processing. currentWeek = " +
									AggregationDateUtils.getLocalDateInFormat(currentWeek) + ", genPartial = " + genPartial);
					break;
				}

				// The exclusive end is the Sunday after the week's Saturday.
				LocalDate endDate = endOfWeek.plusDays(1);
				// For the current week the end is today instead.
				if (AggregationDateUtils.isCurrentWeek(startOfWeek))
					endDate = LocalDate.now();

				long startTimeInMillies = AggregationDateUtils.getDateInMSBySystemZone(startOfWeek);
				long endTimeInMillies = AggregationDateUtils.getDateInMSBySystemZone(endDate);

				String dateInStringFormat = AggregationDateUtils.getLocalDateInFormat(startOfWeek);

				ADTLogger.debugLog(className, "createWeeklyAggregationData",
						"Processing weekly aggregation between start date = " + dateInStringFormat + ", endDate = "
								+ AggregationDateUtils.getLocalDateInFormat(endDate));

				long aggrPartitionName = Long
						.parseLong(AggregationDateUtils.formatMSInDateTime(startTimeInMillies, "yyyyMMddHHmmss"));

				// check and generate aggregate partition only if data packet packet availability
				// status changes
				if (rtgFileUtilsObj.checkAndGetStatusOfAggregatePartition(testRun, aggrDir,
						aggrPartitionName + "", ".status", checkForPartial, forceGenerate)) {
					ADTLogger.debugLog(className, "createWeeklyAggregationData", "", "",
							"Aggregate Partition already available for Day = " + dateInStringFormat + ".");
				} else {
					GenerateRTGAggregatePackets generateRTGAggregatePackets = new GenerateRTGAggregatePackets();

					// Uses the aggregate cache with 7 in the sample-limit slot; unlike the minutes
					// path no session report is set on the generator.
					generateRTGAggregatePackets.init(aggrTestRunPacketCacheObj, aggregationType, testRun, interval,
							startTimeInMillies, endTimeInMillies, aggrPartitionName, "aggr_", aggrDir,
							(short) 7, (byte) ModuleDebugLevel.testRunDataLog);

					// Generate Aggregate Packets, Header File, status file
					ADTLogger.debugLog(className, "createWeeklyAggregationData",
							"Generating Aggregate data for aggregate resolution = "
									+ aggregationType + ", testRun = " + testRun + ", startTimeInMillies = "
									+ startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies
									+ ", aggrPartitionName = " + aggrPartitionName);
					// Makes sure both the hourly and the raw session reports exist before they are
					// passed on.
					checkAndGetHourlySessionInfo();
					generateRTGAggregatePackets.processAggregationForWeekAndMonthType(sessionReportDataObj,
							aggrSessionReportDataObj, startOfWeek, endDate);
					generateRTGAggregatePackets.writeStatusAndHeaderFile();
				}
			}
			long overallTimeTaken = (System.currentTimeMillis() - startTime1);
			ADTLogger.debugLog(className, "createWeeklyAggregationData", "", "",
					"Total Time Taken in processing data for resolution "
							+ aggregationType + " = " + ExecutionDateTime.getTimeInFormattedString(overallTimeTaken)
							+ "(Secs), In millies = " + overallTimeTaken + "(ms).");
			return 1;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createWeeklyAggregationData", "Exception - ", e);
		}
		return 0;
	}

	/**
	 * Builds one partition per calendar month from the hourly aggregate data, returning 1 on
	 * completion and 0 on failure.
	 */
	private int createMonthlyAggregationData() {
		try {
			ADTLogger.debugLog(className, "createMonthlyAggregationData", "", "",
					"aggregationType = " + aggregationType + ", startDate = " + startDate + ", endDate = " + endDate);
			long startTime1 = System.currentTimeMillis();
			String aggrDir = rtgFileUtilsObj.checkAndCreateAggregateDirectory(testRun, aggregationType, "aggr_");
			if (aggrDir == null) {
				ADTLogger.errorLog(className, "createMonthlyAggregationData",
						"Error in creating Aggregate Directory. Path must not be null for testRun = " + testRun
								+ ", aggregationType = " + aggregationType);
				return 0;
			}
			LocalDate startDayLD = AggregationDateUtils.getLocalDateFromMS(startDate);
			LocalDate endDayLD = AggregationDateUtils.getLocalDateFromMS(endDate);
			LocalDate currentDay = LocalDate.now();

			// Months are aligned to their first day, so a range starting on the 15th begins on the
			// 1st.
			LocalDate currentMonth = currentDay.with(TemporalAdjusters.firstDayOfMonth());
			LocalDate startMonth = startDayLD.with(TemporalAdjusters.firstDayOfMonth());
			// The end widens to the last day of the end month.
			LocalDate endMonth = endDayLD.with(TemporalAdjusters.lastDayOfMonth());

			ADTLogger.debugLog(className, "createMonthlyAggregationData", "", "",
					"Adjusted dates based on aggregationType " + aggregationType + ". Now start date = "
							+ AggregationDateUtils.getLocalDateInFormat(startMonth) + ", end date = "
							+ AggregationDateUtils.getLocalDateInFormat(endMonth) + ", current month = "
							+ AggregationDateUtils.getLocalDateInFormat(currentMonth));

			// Steps one month at a time from the first month start while it is before the last
			// month's final day.
			for (LocalDate date = startMonth; date.isBefore(endMonth); date = date.plus(Period.ofMonths(1))) {
				LocalDate startOfMonth = date;
				LocalDate endOfMonth = date.with(TemporalAdjusters.lastDayOfMonth());

				// Without partial generation the current month and any later month stop the loop.
				if (!genPartial && (currentMonth.equals(startOfMonth) || startOfMonth.isAfter(currentMonth))) {
					ADTLogger.warnLog(className, "createMonthlyAggregationData",
							"Ignoring current month processing. currentMonth = " +
									AggregationDateUtils.getLocalDateInFormat(currentMonth));
					break;
				}

				// The exclusive end is the first day of the next month; for the current month it
				// becomes today.
				LocalDate endDate = endOfMonth.plusDays(1);
				if (AggregationDateUtils.isCurrentMonth(startOfMonth))
					endDate = LocalDate.now();

				long startTimeInMillies = AggregationDateUtils.getDateInMSBySystemZone(startOfMonth);
				long endTimeInMillies = AggregationDateUtils.getDateInMSBySystemZone(endDate);

				String dateInStringFormat = AggregationDateUtils.getLocalDateInFormat(startOfMonth);
				// Multiplied by 24 for the sample limit, so a 30-day month gives 720.
				int daysInMonth = startOfMonth.lengthOfMonth();

				ADTLogger.debugLog(className, "createMonthlyAggregationData",
						"Processing monthly aggregation between start date = " + dateInStringFormat + ", endDate = "
								+ AggregationDateUtils.getLocalDateInFormat(endDate));

				long aggrPartitionName = Long
						.parseLong(AggregationDateUtils.formatMSInDateTime(startTimeInMillies, "yyyyMMddHHmmss"));

				// check and generate aggregate partition only if data packet packet availability
				// status changes
				if (rtgFileUtilsObj.checkAndGetStatusOfAggregatePartition(testRun, aggrDir,
						aggrPartitionName + "", ".status", checkForPartial, forceGenerate)) {
					ADTLogger.debugLog(className, "createMonthlyAggregationData", "", "",
							"Aggregate Partition already available for Day = " + dateInStringFormat + ".");
				} else {

					GenerateRTGAggregatePackets generateRTGAggregatePackets = new GenerateRTGAggregatePackets();

					generateRTGAggregatePackets.init(aggrTestRunPacketCacheObj, aggregationType, testRun, interval,
							startTimeInMillies, endTimeInMillies, aggrPartitionName, "aggr_", aggrDir,
							(short) (daysInMonth * 24), (byte) ModuleDebugLevel.testRunDataLog);

					// Generate Aggregate Packets, Header File, status file
					ADTLogger.debugLog(className, "createMonthlyAggregationData",
							"Generating Aggregate data for aggregate resolution = "
									+ aggregationType + ", testRun = " + testRun + ", startTimeInMillies = "
									+ startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies
									+ ", aggrPartitionName = " + aggrPartitionName);
					// Makes sure both session reports exist before the monthly processing uses
					// them.
					checkAndGetHourlySessionInfo();
					generateRTGAggregatePackets.processAggregationForWeekAndMonthType(sessionReportDataObj,
							aggrSessionReportDataObj, startOfMonth, endDate);
					generateRTGAggregatePackets.writeStatusAndHeaderFile();
				}
			}
			long overallTimeTaken = (System.currentTimeMillis() - startTime1);
			ADTLogger.debugLog(className, "createMonthlyAggregationData", "", "",
					"Total Time Taken in processing data for resolution "
							+ aggregationType + " = " + ExecutionDateTime.getTimeInFormattedString(overallTimeTaken)
							+ "(Secs), In millies = " + overallTimeTaken + "(ms).");
			return 1;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createMonthlyAggregationData", "Exception - ", e);
		}
		return 0;
	}

	/**
	 * Creates the hourly reader once, then makes sure the raw reader exists too.
	 */
	private void checkAndGetHourlySessionInfo() {
		try {
			if (aggrSessionReportDataObj == null)
				aggrSessionReportDataObj = new SessionReportData(testRun, "aggr_1h");
			checkAndGetNormalPartitionInfo();
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "checkAndGetHourlySessionInfo", "Exception - ", e);
		}
	}

	/**
	 * Builds the raw session report only once, from the cache's partition lists when a cache
	 * exists or from files otherwise; later calls keep that first object.
	 */
	public void checkAndGetNormalPartitionInfo() {
		try {
			if (sessionReportDataObj == null) {
				if (testRunPacketCacheObj == null) {
					ADTLogger.warnLog(className, "checkAndGetNormalPartitionInfo", "Partition Information/data not available. Running Aggregate Tool in offline mode.");
					ADTLogger.warnLog(className, "checkAndGetNormalPartitionInfo", "Getting Partition data from files.");
					sessionReportDataObj = new SessionReportData(testRun);
				} else {
					ADTLogger.debugLog(className, "checkAndGetNormalPartitionInfo", "", "",
							"Partition Data is available in cache. Generating aggregate data from cache.");
					sessionReportDataObj = new SessionReportData(testRun,
							testRunPacketCacheObj.getArrPartitionFileList(),
							testRunPacketCacheObj.getHmPartitionPropsList());
				}
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "checkAndGetNormalPartitionInfo", "Exception - ", e);
		}
	}

	/**
	 * Walks day by day from startDate toward endDate and builds each day's partition, stopping at
	 * today; returns 1 on completion and 0 on failure.
	 */
	private int createAggregateData() {
		try {
			ADTLogger.debugLog(className, "createAggregateData", "", "",
					"method called for resolutionInHours = " + aggregationType + ", startDate = " + startDate
							+ ", endDate = " + endDate);
			long startTime1 = System.currentTimeMillis();
			String aggrDir = rtgFileUtilsObj.checkAndCreateAggregateDirectory(testRun, aggregationType, "aggr_");
			if (aggrDir == null) {
				ADTLogger.errorLog(className, "createAggregateData",
						"Error in creating Aggregate Directory. Path must not be null for testRun = " + testRun
								+ ", aggregationType = " + aggregationType);
				return 0;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(startDate);

			Calendar endDateCal = Calendar.getInstance();
			endDateCal.setTimeInMillis(endDate);
			Date endDate1 = endDateCal.getTime();
			// Calendar.add on DATE keeps the local time of day across daylight-saving changes, so
			// each step lands on the next midnight.
			while (calendar.getTime().before(endDate1)) {
				long startTimeInMillies = calendar.getTimeInMillis();
				LocalDate inputDay = AggregationDateUtils.getLocalDateFromMS(startTimeInMillies);
				// The current day or any later day ends the loop, since its data is not complete.
				if(AggregationDataUtils.isCurrentDayORAfter(inputDay)) {
					ADTLogger.errorLog(className, "createAggregateData",
							"Preventing processing of aggregation of current date or after. Date = " + AggregationDateUtils.getLocalDateInFormat(inputDay));
					break;
				}
				String dateInStringFormat = ExecutionDateTime
						.convertDateTimeStampToFormattedString(startTimeInMillies, "MM/dd/yyyy", null);
				ADTLogger.debugLog(className, "createAggregateData", "", "",
						"Generating Aggregate Data of Day = " + dateInStringFormat + ", resolutionInHours "
								+ aggregationType);
				// Handles the status check, source choice and writing for this one day.
				getAndProcessDataOfSpecifiedDate(startTimeInMillies, aggrDir);
				calendar.add(Calendar.DATE, 1);
			}
			long overallTimeTaken = (System.currentTimeMillis() - startTime1);
			ADTLogger.debugLog(className, "createAggregateData", "", "",
					"Total Time Taken in processing data for resolution " + aggregationType + " = "
							+ ExecutionDateTime.getTimeInFormattedString(overallTimeTaken) + "(Secs), In millies = "
							+ overallTimeTaken + "(ms).");
			return 1;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createAggregateData", "Exception - ", e);
		}
		return 0;
	}

	/**
	 * Loads hourly aggregate packets for startDate to endDate into the caller's aggregate cache,
	 * at most once per object.
	 */
	private void createAggregateCache() {
		try {
			// Skips when there is no test run data, the cache is already loaded, or the shared
			// type is anything other than "1".
			if (testRunDataObj == null || isAggCacheCreated || !aggregationType.equals("1")) {
				ADTLogger.debugLog(className, "createAggregateCache",
						"Skipping cache creation for resolutionInHours = " + aggregationType
								+ ", isAggCacheCreated = " + isAggCacheCreated);
				return;
			}
			long startTime1 = System.currentTimeMillis();
			ADTLogger.debugLog(className, "createAggregateCache",
					"Data Processing is complete. Now Reading Data of Aggregate Cache for Start Date = "
							+ ExecutionDateTime.getDateInFormattedString(startDate) + ", To End Date = "
							+ ExecutionDateTime.getDateInFormattedString(endDate) + ", Aggregate Directory = "
							+ testRunDataObj.getAggrDirName() + ", testRun = " + testRun);

			if (aggrSessionReportDataObj == null)
				aggrSessionReportDataObj = new SessionReportData(testRun, "aggr_1h");
			// A null result means no hourly partitions cover the range; the method returns without
			// marking the cache loaded, so a later call can try again.
			SessionDataInfo sessionDataInfo = aggrSessionReportDataObj
					.getSessionInfoForSpecifiedDates(startDate, endDate);
			if (sessionDataInfo == null) {
				ADTLogger.errorLog(className, "createAggregateCache",
						"Partition information not available for startTime = " + startDate
								+ ", endTime = " + endDate + ", Partition List = "
								+ aggrSessionReportDataObj.getAvailableSessionList());
				return;
			}
			ADTLogger.debugLog(className, "createAggregateCache",
					"Before updating data cache status = " + aggrTestRunPacketCacheObj.getCachePacketInfo());

			// Fills the caller's aggregate cache in place.
			aggrSessionReportDataObj.getDataPacketsOfSpecifiedTimeRange(sessionDataInfo, aggrTestRunPacketCacheObj);
			ADTLogger.debugLog(className, "createAggregateCache", "Created aggregate cache. Total Time taken = "
					+ (System.currentTimeMillis() - startTime1) + " ms.");
			ADTLogger.debugLog(className, "createAggregateCache",
					"After updating with new dates data aggregate cache status = "
							+ aggrTestRunPacketCacheObj.getCachePacketInfo());
			// Packets and graph names are printed only at debug levels above 2.
			if (ModuleDebugLevel.testRunDataLog > 2) {
				ADTLogger.debugLog(className, "createAggregateCache",
						"Printing packets from aggregate cache. Info = "
								+ aggrTestRunPacketCacheObj.getCachePacketInfo());
				aggrTestRunPacketCacheObj.printAllPackets();
				aggrTestRunPacketCacheObj.printCacheGraphNames();
			}
			// The test run data is told the cache is ready and up to which day it holds data.
			testRunDataObj.setAggregateCacheAvailable(true);
			testRunDataObj.setAggrCacheLastDayTime(endDate);
			// Set last, so a load that throws before this point can still be retried.
			isAggCacheCreated = true;

			ADTLogger.debugLog(className, "createAggregateCache",
					"Cache created successfully for resolutionInHours = " + aggregationType);
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createAggregateCache", "Exception", e);
		}
	}

	/**
	 * Only read and written through these two accessors.
	 */
	public boolean isCreateAggCache() {
		return createAggCache;
	}

	public void setCreateAggCache(boolean createAggCache) {
		this.createAggCache = createAggCache;
	}

	/**
	 * Also true after the aggregate cache has been loaded; setting it by hand skips or re-enables
	 * that load.
	 */
	public boolean isAggCacheCreated() {
		return isAggCacheCreated;
	}

	public void setAggCacheCreated(boolean isAggCacheCreated) {
		this.isAggCacheCreated = isAggCacheCreated;
	}

	/**
	 * The list the main thread walks; the hourly thread replaces it with {"10m"}.
	 */
	public String[] getResolutionIntervalArr() {
		return resolutionIntervalArr;
	}

	public void setResolutionIntervalArr(String[] resolutionIntervalArr) {
		this.resolutionIntervalArr = resolutionIntervalArr;
	}

	public TestRunData getTestRunDataObj() {
		return testRunDataObj;
	}

	public void setTestRunDataObj(TestRunData testRunDataObj) {
		this.testRunDataObj = testRunDataObj;
	}

	public TestRunPacketCache getAggrTestRunPacketCacheObj() {
		return aggrTestRunPacketCacheObj;
	}

	public void setAggrTestRunPacketCacheObj(TestRunPacketCache aggrTestRunPacketCacheObj) {
		this.aggrTestRunPacketCacheObj = aggrTestRunPacketCacheObj;
	}

	public boolean isCheckForPartial() {
		return checkForPartial;
	}

	public void setCheckForPartial(boolean checkForPartial) {
		this.checkForPartial = checkForPartial;
	}

	public long getDelayInStart() {
		return delayInStart;
	}

	/**
	 * Read once by the main thread before its sleep, so it must be set before
	 * createAggregateDataForAllResolution.
	 */
	public void setDelayInStart(long delayInStart) {
		this.delayInStart = delayInStart;
	}

	/**
	 * Null until createAggregateDataForAllResolution runs; callers can join it to wait for all
	 * resolutions.
	 */
	public Thread getAggrMainThread() {
		return aggrMainThread;
	}

	public boolean isOfflineTool() {
		return isOfflineTool;
	}

	/**
	 * Must be set before createAggregateDataForAllResolution to affect whether the main thread is
	 * a daemon.
	 */
	public void setOfflineTool(boolean offlineTool) {
		isOfflineTool = offlineTool;
	}

	/**
	 * Prints the local midnight of the current day in MM/dd/yyyy HH:mm:ss form, using only
	 * resetTimeInDateTimeStamp.
	 */
	public static void main(String[] args) {
		GenerateAggregateData generateAggregateData = new GenerateAggregateData();
		long dateInLong = generateAggregateData.resetTimeInDateTimeStamp(System.currentTimeMillis());
		System.out.println("-> " + ExecutionDateTime.convertDateTimeStampToFormattedString(dateInLong, "MM/dd/yyyy HH:mm:ss", null));
	}
}
