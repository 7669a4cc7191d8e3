package pac1.Bean.multiConditionAlert;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionReportData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/**
 * This is to read data from the RTG files and create Moving Baseline Data Objects
 *
 */
public class CreateBaselineData {
    private static final Logger logger = LogManager.getLogger(CreateBaselineData.class);
    private BaselineContainer baselineContainer;
    private RuleDataDTO[] arrAlertRules;
    private GraphStats graphStatsObj = new GraphStats();
    private int testRunNumber;
    private TestRunPacketCache testRunPacketCacheObj;
    private TestRunPacketCache testRunAggrPacketCacheObj;
    /**
     * This is the lower bound for packets handed on from the cache: only packets stamped after it
     * are processed. It is 0 until readFromCache sets it.
     */
    private long endRTGTS;
    private AlertDataPacketObserver dataPktObserver;
    private GraphNames graphNames = null;
    /**
     * This holds the partition:version key of the last packet whose GraphNames was looked up.
     * graphNames holds the matching object between packets.
     */
    private String prevPacketGraphNamesKey = "";
    private String packetGraphNamesKey = "";
    /*
     *  This Field is required to store the End TimeStamp of the Group
     *  which is having fixed time period.
     *  It is set to -1 once a group without a fixed time period is found.
     */
    private long specifiedEndTime = 0;
    /*
     *  This Field is required to store the MovingBaselineData Key of the Group
     *  which is having fixed time period.
     */
    private Set<MovingBaselineDataKey> specifiedMBDKeySet = new HashSet<MovingBaselineDataKey>();
    /**
     * This holds every key seen by initLastSampleTSinBD. setCurrDayType walks it when a single
     * rule is given.
     */
    private Set<MovingBaselineDataKey> allMBDKeySet = new HashSet<MovingBaselineDataKey>();

    public void setTestRunPacketCache(TestRunPacketCache testRunPacketCacheObj) {
        this.testRunPacketCacheObj = testRunPacketCacheObj;
    }

    public void setTestRunAggrPacketCache(TestRunPacketCache testRunAggrPacketCacheObj) {
        this.testRunAggrPacketCacheObj = testRunAggrPacketCacheObj;
    }

    public void registory(AlertDataPacketObserver dataPktObserver) {
        logger.info("Going to registor AlertDataPacketObserver.");
        this.dataPktObserver = dataPktObserver;
    }

    /**
     * This method is responsible for set test run
     * number in BaselineData
     *
     * @param testRunNumber
     */
    public void setTRNum(int testRunNumber) {
        this.testRunNumber = testRunNumber;
    }


    /**
     * This method is responsible for reading data from RTG files
     * in given end time stamp and start time stamp.
     *
     * @param isReadFromAggrRTG true/false.
     * @param ruleId            (Pass -1, if want to read for all rules, in case of
     *                          loading of BD data and want to read rule specific
     *                          data then pass the rule ID)
     * @param startTS           Start TimeStamp of data to be read.
     * @param endTS             End TimeStamp of data to be read.
     * @param ruleTriggerType   Type of the trigger passed on to the session report data
     *
     * @return -->  Timestamp of last packet processed
     */
    public long createSessionReportData(boolean isReadFromAggrRTG, int ruleId, long startTS, long endTS, byte ruleTriggerType) {
        // The aggregate read returns 0 at once when no "aggr_1h" session is available. The raw
        // read continues whatever its session list holds. Otherwise the end time stamp reported by
        // SessionReportData is returned.
        logger.trace("Start TS : {}, End TS : {}", new Date(startTS), new Date(endTS));
        long endTimeStamp = 0;
        SessionReportData sessionReportDataObj;
        int rtgIndex = 0;

        if (isReadFromAggrRTG) {
            sessionReportDataObj = new SessionReportData(testRunNumber, "aggr_1h");
            if (sessionReportDataObj.getAvailableSessionList().size() == 0) {
                return endTimeStamp;
            }
        } else {
            sessionReportDataObj = new SessionReportData(testRunNumber);
            sessionReportDataObj.getAvailableSessionList();
        }
        logger.debug("****************** GOING TO READ FROM RTG ******************* isReadFromAggrRTG : {}", isReadFromAggrRTG);
        long stTime = System.currentTimeMillis();
        endTimeStamp = sessionReportDataObj.getDataPacketsOfSpecifiedTimeRange(isReadFromAggrRTG, startTS, endTS, AlertSetting.alertDebugLevel, dataPktObserver, ruleId, ruleTriggerType);
        logger.debug("****************** DATA HAS BEEN RECOVERED FROM RTG ******************* isReadFromAggrRTG : {}, Total time taken to read data from RTG : {}, ms, END TS: {}", isReadFromAggrRTG, (System.currentTimeMillis() - stTime), new Date(endTimeStamp));
        return endTimeStamp;
    }

    /**
     * This method is responsible for initialising Baseline Data Object and
     * set current day type for all Moving Baseline Data object.
     *
     * @param ts     -->  Current time stamp
     * @param ruleId (Pass -1, if want to read for all rules, in case of
     *               loading of BD data and want to read rule specific
     *               data then pass the rule ID)
     */
    public void initAndSetCurrDayType(long ts, int ruleId) {
        logger.debug("Method Called. TS : {}", new Date(ts));
        baselineContainer.init(ts);
        setCurrDayType(ts, ruleId);
    }


    /**
     * This method is responsible for reading the packets between the given time stamps
     * from the test run (or aggregate) circular cache and passing them to the data packet observer.
     *
     * @param ruleTriggerType   0 to process packets for all rules, 1 to process them for the given rule
     * @param ruleId            (Pass -1, if want to read for all rules, in case of
     *                          loading of BD data and want to read rule specific
     *                          data then pass the rule ID)
     * @param endTimeStamp      This is end time to data to be read from cache
     * @param startTimeStamp    This is start time to data to be read from cache
     * @param isCallFromBadTime
     *
     * @return -->  Timestamp of last packet processed
     */
    public long readFromTestRunCache(byte ruleTriggerType, int ruleId, long endTimeStamp, long startTimeStamp, byte isCallFromBadTime, boolean readFromAggrCache) {
        long lastPacketTimeStamp = 0;
        logger.info("type : {}, ruleIndex : {}, End Time Stamp : {}, Start TS : {},****************** GOING TO READ FROM CACHE ******************* isCallFromBadTime  : {}, readFromAggrCache : {}", ruleTriggerType, ruleId, new Date(endTimeStamp), new Date(startTimeStamp), isCallFromBadTime, readFromAggrCache);
        long stTime = System.currentTimeMillis();
        data[] arrDataPackets;
        int startPosition, currentPosition;
        int maxDataPackets;
        if (readFromAggrCache) {
            arrDataPackets = testRunAggrPacketCacheObj.getArrDataPackets();
            startPosition = testRunAggrPacketCacheObj.getStartPosition();
            currentPosition = testRunAggrPacketCacheObj.getCurrentPosition();
            maxDataPackets = testRunAggrPacketCacheObj.getMaxDataPackets();
        } else {
            arrDataPackets = testRunPacketCacheObj.getArrDataPackets();
            startPosition = testRunPacketCacheObj.getStartPosition();
            currentPosition = testRunPacketCacheObj.getCurrentPosition();
            maxDataPackets = testRunPacketCacheObj.getMaxDataPackets();
        }

        if (arrDataPackets == null || arrDataPackets.length == 0) {
            logger.error("Packets not available in Cache.");
            return lastPacketTimeStamp;
        }

        // Equal positions at 0 mean nothing has been written. Equal non-zero positions fall into
        // the wrapped branch below and read the whole array, from startPosition to the end and
        // then from 0 up to currentPosition.
        if (startPosition == 0 && startPosition == currentPosition) {
            logger.error("Packets not available in Cache. Start Position : {}, Current Position : {}", startPosition, currentPosition);
            return lastPacketTimeStamp;
        }

        int packetReadCount = 0;
        long lastReadPacketTS = 0;
        /*
         * The cache is circular: if it has not wrapped, read from start to current position,
         * otherwise read from start to the end of the array and then from 0 to current position.
         */
        if (startPosition < currentPosition) {
            logger.trace("startPosition : {}, currentPosition : {}", startPosition, currentPosition);
            for (int ii = startPosition; ii < currentPosition; ii++) {
                // Because && binds tighter than ||, this reads as (no end bound and at or after
                // start) or (at or before end and, when a start is given, at or after it). An
                // endTimeStamp of 0 means no upper bound, and a startTimeStamp of 0 means no lower
                // bound. With both 0, every packet with a non-negative time stamp matches. For a
                // start of 10:00:00 and an end of 10:59:59, a packet at 11:00:00 is not read.
                if ((endTimeStamp == 0 && (long) arrDataPackets[ii].getAbsTimeStamp() >= startTimeStamp) ||
                        (endTimeStamp != 0 && (long) arrDataPackets[ii].getAbsTimeStamp() <= endTimeStamp) &&
                                (startTimeStamp == 0 || (long) arrDataPackets[ii].getAbsTimeStamp() >= startTimeStamp)) {
                    long packetTimeStamp = readDataFromCircularCache(arrDataPackets[ii], ruleTriggerType, ruleId, isCallFromBadTime, readFromAggrCache);
                    if (packetTimeStamp != -1) {
                        lastReadPacketTS = packetTimeStamp;
                    }
                    // This counts every packet that passed the time filter, including those
                    // readDataFromCircularCache skipped with -1, so the logged total can be higher
                    // than the number of packets handed on.
                    packetReadCount++;
                }
            }
        } else {
            logger.trace("startPosition : {}, maxDataPackets : {}, currentPosition : {}", startPosition, maxDataPackets, currentPosition);
            for (int ii = startPosition; ii < maxDataPackets; ii++) {
                if ((endTimeStamp == 0 && (long) arrDataPackets[ii].getAbsTimeStamp() >= startTimeStamp) ||
                        (endTimeStamp != 0 && (long) arrDataPackets[ii].getAbsTimeStamp() <= endTimeStamp) &&
                                (startTimeStamp == 0 || (long) arrDataPackets[ii].getAbsTimeStamp() >= startTimeStamp)) {
                    long packetTimeStamp = readDataFromCircularCache(arrDataPackets[ii], ruleTriggerType, ruleId, isCallFromBadTime, readFromAggrCache);
                    if (packetTimeStamp != -1) {
                        lastReadPacketTS = packetTimeStamp;
                    }
                    packetReadCount++;
                }
            }
            for (int ii = 0; ii < currentPosition; ii++) {
                if ((endTimeStamp == 0 && (long) arrDataPackets[ii].getAbsTimeStamp() >= startTimeStamp) ||
                        (endTimeStamp != 0 && (long) arrDataPackets[ii].getAbsTimeStamp() <= endTimeStamp) &&
                                (startTimeStamp == 0 || (long) arrDataPackets[ii].getAbsTimeStamp() >= startTimeStamp)) {
                    long packetTimeStamp = readDataFromCircularCache(arrDataPackets[ii], ruleTriggerType, ruleId, isCallFromBadTime, readFromAggrCache);
                    if (packetTimeStamp != -1) {
                        lastReadPacketTS = packetTimeStamp;
                    }
                    packetReadCount++;
                }
            }
        }
        // This is cleared so the first packet of the next pass always looks up GraphNames again
        // and resets the observer's graph indices, even if its key equals prevPacketGraphNamesKey.
        graphNames = null;
        lastPacketTimeStamp = lastReadPacketTS;
        logger.debug("****************** DATA HAS BEEN RECOVERED FROM CACHE  -----   Checking******************* \n Total time taken to read data from Cache : {},(ms) End Packet TS : {}, Total Packet Read : {}, readFromAggrCache : {}", (System.currentTimeMillis() - stTime), new Date(lastPacketTimeStamp), packetReadCount, readFromAggrCache);
        return lastPacketTimeStamp;
    }


    /**
     * This method is responsible for processing a single packet read from the cache.
     * The Graph Names object is refreshed when the packet's partition or version changes.
     *
     * @param dataPacket
     * @param ruleTriggerType   0 to process the packet for all rules, 1 to process it for the given rule
     * @param ruleId            (Pass -1, if want to read for all rules, in case of
     *                          loading of BD data and want to read rule specific
     *                          data then pass the rule ID)
     * @param isCallFromBadTime
     *
     * @return time stamp of the packet, or -1 if the packet was skipped
     */

    private long readDataFromCircularCache(data dataPacket, byte ruleTriggerType, int ruleId, byte isCallFromBadTime, boolean readFromAggrCache) {

        long packetTimeStamp = 0;

        try {
            logger.debug("Type : {}, Rule ID : {}", ruleTriggerType, ruleId);
            if (dataPacket == null) {
                logger.debug("Packet is null");
                return -1;
            }
            // Packets up to the last read time stamp are skipped
            if (dataPacket.getAbsTimeStamp() <= endRTGTS) {
                logger.debug("data packet TimeStamp is less then the last packet time so returning. data packet TS - {}", new Date((long) dataPacket.getAbsTimeStamp()));
                return -1;
            }

            packetTimeStamp = (long) dataPacket.getAbsTimeStamp();
            logger.info("Packet TS : {}", new Date(packetTimeStamp));

            String packetPartitionName = PartitionInfoUtils.convertDoubleAsString(dataPacket.getPartitionFileName());
            String partitionFileVersion = "" + dataPacket.getPartitionFileVersion();

            // A zero version is written into the key as the literal 0, whatever string form the
            // version itself has. For other versions the key is the partition name, a colon and
            // the version.
            if (dataPacket.getPartitionFileVersion() == 0) {
                packetGraphNamesKey = packetPartitionName + ":" + (0);
            } else {
                packetGraphNamesKey = packetPartitionName + ":" + partitionFileVersion;
            }
            logger.debug("partitionName : {}, partitionFileVersion : {}, packetGraphNamesKey : {}, prevPacketGraphNamesKey : {}, GraphNames : {}", packetPartitionName, partitionFileVersion, packetGraphNamesKey, prevPacketGraphNamesKey, graphNames);
            // GraphNames is looked up only when the key differs from that of the previous packet,
            // or after graphNames was cleared. The observer's graph data indices are reset on
            // every such lookup.
            if (graphNames == null || !packetGraphNamesKey.trim().equals(prevPacketGraphNamesKey)) {
                logger.debug("Getting/Creating Graph Names object and setting dependencies. partitionName : {}, partitionFileVersion : {}, packetGraphNamesKey : {}, prevPacketGraphNamesKey : {}", packetPartitionName, partitionFileVersion, packetGraphNamesKey, prevPacketGraphNamesKey);
                if (readFromAggrCache) {
                    graphNames = testRunAggrPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(packetPartitionName, partitionFileVersion);
                } else {
                    graphNames = testRunPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(packetPartitionName, partitionFileVersion);
                }
                if (graphNames == null) {
                    logger.debug("GraphNames object not available in cache. partitionName : {}, partitionFileVersion : {}", packetPartitionName, partitionFileVersion);
                    if (readFromAggrCache) {
                        // Aggregate packets without a cached GraphNames get one built for
                        // "aggr_1h". Raw packets go through createGraphNamesObj.
                        graphNames = new GraphNames(false, testRunNumber, (String[][]) null, null, "aggr_1h", packetPartitionName, partitionFileVersion, false, false);
                    } else {
                        graphNames = createGraphNamesObj(testRunNumber, packetPartitionName, partitionFileVersion);
                    }
                }
                logger.debug("graphNames partition : {}, graphNames version : {},opCode : {}", graphNames.getPartitionName(), graphNames.getGdfVersion(), dataPacket.getOpcode());
                prevPacketGraphNamesKey = packetGraphNamesKey;

                // With trigger type 0 the reset applies to all rules (-1); otherwise it applies
                // only to ruleId.
                dataPktObserver.resetGraphDataIdxOnGDFChange(graphNames, (ruleTriggerType == 0) ? -1 : ruleId);
            }
            // Opcodes 0 and 2 still refresh GraphNames above but are not forwarded. They return
            // -1, so they do not move the caller's last read time stamp.
            if (dataPacket.getOpcode() == 0 || dataPacket.getOpcode() == 2) {
                return -1;
            }

            switch (ruleTriggerType) {
                case 0:
                    logger.info("Recovering Data from Cache for All Rules.");
                    dataPktObserver.processDataPacket(dataPacket, readFromAggrCache, -1, isCallFromBadTime);
                    break;
                case 1:
                    logger.info("Recovering Data from Cache for Specified Rule.");
                    dataPktObserver.processDataPacket(dataPacket, readFromAggrCache, ruleId, isCallFromBadTime);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return packetTimeStamp;
    }

    /**
     * This method is responsible for reading the packets of the hour of the given
     * calendar from the cache for all rules.
     *
     * @param prevCal
     * @param isCallFromBadTime
     * @param readFromAggrCache
     *
     * @return -->  Timestamp of last packet processed
     */
    public long readFromCache(Calendar prevCal, byte isCallFromBadTime, boolean readFromAggrCache) {
        long lastReadPacketTS = 0;
        try {
            logger.info("prevCal : {}, isCallFromBadTime : {}", prevCal, isCallFromBadTime);

            // The container is initialised with the unmodified time, before the calendar is moved
            // to the start of the hour.
            baselineContainer.init(prevCal.getTimeInMillis());

            // Read from the start of the hour up to its last second
            int curHour = prevCal.get(Calendar.HOUR);
            prevCal.set(Calendar.MINUTE, 0);
            prevCal.set(Calendar.SECOND, 0);
            // endRTGTS is both the start of this read and the lower bound that
            // readDataFromCircularCache applies to all later reads.
            endRTGTS = prevCal.getTimeInMillis();
            baselineContainer.setCurrentDayType(prevCal);
            prevCal.set(Calendar.HOUR, curHour);
            prevCal.set(Calendar.MINUTE, 59);
            prevCal.set(Calendar.SECOND, 59);
            long endTimeStampToBePlotted = prevCal.getTimeInMillis();

            logger.info("Start TS for Cache : {}, End TS for Cache : {}, isFromAggrCache : {}", new Date(endRTGTS), new Date(endTimeStampToBePlotted), readFromAggrCache);
            // The end comes before the start in this signature. Trigger type 0 with rule -1
            // processes the packets for all rules.
            lastReadPacketTS = readFromTestRunCache((byte) 0, -1, endTimeStampToBePlotted, endRTGTS, isCallFromBadTime, readFromAggrCache);
        } catch (Exception e) {
            logger.error("Exception: ", e);
        }
        return lastReadPacketTS;

    }

    /**
     * This method is responsible for creating Graph names Object
     *
     * @param testRunNum
     * @param activeSessionDirName
     * @param sessionGDFVersion
     *
     * @return GraphNames Object
     */
    public GraphNames createGraphNamesObj(int testRunNum, String activeSessionDirName, String sessionGDFVersion) {
        logger.debug("Method Called. activeSessionDirName : {}, testRunNum : {}, sessionGDFVersion : {}", activeSessionDirName, testRunNum, sessionGDFVersion);
        return new GraphNames(testRunNum, (String[][]) null, null, activeSessionDirName, sessionGDFVersion, false);
    }

    /**
     * Returns the earliest time from which data must be read for the baselines in use. It returns
     * -1 when no entry moved the start below the current time, or when an exception occurred.
     * Entries with no referring conditions, a negative config index or no config are ignored. With
     * isIncrementalBD the start comes from the config's day count; otherwise it comes from each
     * entry's last sample time.
     */
    public long getStartTSToReadData(GraphNames graphNames, boolean isIncrementalBD) {
        long smallestEndTimeStampForBaseline = System.currentTimeMillis();
        long lastSmallestEndTimeStampForBaseline = smallestEndTimeStampForBaseline;
        try {
            logger.trace("isIncrementalBD:{},BD map : {}", isIncrementalBD, baselineContainer.getBaselineDataMap());
            Iterator<Map.Entry<MovingBaselineDataKey, MovingBaselineData>> it = baselineContainer.getBaselineDataMap().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<MovingBaselineDataKey, MovingBaselineData> pair = it.next();
                MovingBaselineDataKey pairKey = pair.getKey();
                MovingBaselineData movingBaselineData = pair.getValue();
                if (movingBaselineData == null || movingBaselineData.getConditionRefCount() < 1) {
                    continue;
                }
                short baselineConfigIdx = movingBaselineData.getBaselineConfigIdx();
                // Skip invalid baseline config index
                if (baselineConfigIdx < 0) {
                    continue;
                }

                BaselineConfig baselineConfig = baselineContainer.getArrBaselineConfig().get(baselineConfigIdx);

                // Skip if baseline config is missing
                if (baselineConfig == null) {
                    continue;
                }
                if (graphNames != null && !AlertUtility.isTierPresentInGroup(pairKey, graphNames)) {
                    //update current ts as last sampleTS in case of tier not present in string as we are not adding it's value
                    movingBaselineData.setLastSampleTS(System.currentTimeMillis());
                    logger.trace("Setting current time stamp for mbdKey: {}", pairKey);
                    continue;
                }

                // For a config end of 12:00:00 the cut-off is 11:58:00. A fixed-period entry whose
                // last sample is at or after it does not lower the start.
                long bclts = baselineConfig.getEndDateTimeSTR() - 2 * 60 * 1000L;// 2 Min as buffer
                logger.trace("mbdKey : {}, LSTS: {},Baseline Config ETS : {}, (BCLTS - 2min) : {}, baselineConfig.getTimePeriod() : {}, smallTS : {}, baseline name : {}", pairKey, new Date(movingBaselineData.getLastSampleTS()), baselineConfig.getEndDateTimeSTR(), new Date(bclts), baselineConfig.getTimePeriod(), new Date(smallestEndTimeStampForBaseline), baselineConfig.getBaselineName());
                if (isIncrementalBD) {
                    int numDays = AlertUtility.getTrendWiseNumDaysToReadIncrementalBD(baselineConfig.getTrendType(), baselineConfig.getLastNumDays());
                    logger.trace("numDays : {}", numDays);
                    long lastRTGTS = System.currentTimeMillis();
                    // Time period 1 is a fixed time period
                    if (baselineConfig.getTimePeriod() == 1) {
                        // This is whole days between start and end, rounded down: 3 days and 20
                        // hours gives 3. The larger of this and the trend-wise day count is used.
                        int dayDiff = (int) ((baselineConfig.getEndDateTimeSTR() - baselineConfig.getStartDateTimeSTR()) / (1000 * 60 * 60 * 24));
                        if (dayDiff > numDays) {
                            numDays = dayDiff;
                        }
                        lastRTGTS = BaselineUtility.getPreviousTimeStamp(numDays).getTimeInMillis();
                        // The config start is used when it is later than the day-count start, so
                        // reading does not begin before the fixed period.
                        if (baselineConfig.getStartDateTimeSTR() > lastRTGTS && smallestEndTimeStampForBaseline > baselineConfig.getStartDateTimeSTR()) {
                            smallestEndTimeStampForBaseline = baselineConfig.getStartDateTimeSTR();
                        } else if (smallestEndTimeStampForBaseline > lastRTGTS) {
                            smallestEndTimeStampForBaseline = lastRTGTS;
                        }

                    } else {
                        lastRTGTS = BaselineUtility.getPreviousTimeStamp(numDays).getTimeInMillis();
                        if (smallestEndTimeStampForBaseline > lastRTGTS) {
                            smallestEndTimeStampForBaseline = lastRTGTS;
                        }
                    }
                } else {
                    if (baselineConfig.getTimePeriod() == 1) {
                        // A fixed-period entry lowers the start only while its last sample is
                        // before the cut-off and its day index has not reached the configured
                        // number of days.
                        if (movingBaselineData.getLastSampleTS() < bclts && movingBaselineData.getCurDayIdx() != baselineConfig.getLastNumDays()) {
                            if (smallestEndTimeStampForBaseline > movingBaselineData.getLastSampleTS()) {
                                smallestEndTimeStampForBaseline = movingBaselineData.getLastSampleTS();
                            }
                        }

                    } else if (baselineConfig.getTrendType() == 3) {
                        // Trend type 3 is the special day configuration
                        logger.trace("day idx : {}", movingBaselineData.getCurDayIdx());
                        // Once the day index equals the number of special days, the entry does not
                        // affect the start.
                        if (movingBaselineData.getCurDayIdx() == baselineConfig.getArrSpecialDayConfigurationList().size()) {
                            continue;
                        }
                        if (smallestEndTimeStampForBaseline > movingBaselineData.getLastSampleTS()) {
                            smallestEndTimeStampForBaseline = movingBaselineData.getLastSampleTS();
                        }
                    } else if (smallestEndTimeStampForBaseline > movingBaselineData.getLastSampleTS()) {
                        smallestEndTimeStampForBaseline = movingBaselineData.getLastSampleTS();
                    }
                }
                logger.debug(" After updating smallTS : {}", new Date(smallestEndTimeStampForBaseline));
            }
        } catch (Exception exception) {
            logger.error("Exception - ", exception);
            smallestEndTimeStampForBaseline = -1;
        }
        // A value still equal to the current time means nothing needs reading, and -1 tells the
        // caller so. The exception path also gives -1.
        if (lastSmallestEndTimeStampForBaseline == smallestEndTimeStampForBaseline) {
            smallestEndTimeStampForBaseline = -1;
        }

        return smallestEndTimeStampForBaseline;
    }

    /***
     * This method is responsible for setting current day type.
     *
     * @param ts     -->  Current time stamp
     * @param ruleId (Pass -1, if want to read for all rules, in case of loading of BD data and want to read rule specific data then pass the rule ID)
     */

    private void setCurrDayType(long ts, int ruleId) {

        // With ruleId -1, every key in the map is visited. Otherwise only the keys in allMBDKeySet
        // are visited, and only initLastSampleTSinBD fills that set here. Entries with no
        // referring conditions, or whose day type is already set, are skipped, so each entry is
        // set once.
        logger.info("Method called TS : {}", new Date(ts));

        Iterator<MovingBaselineDataKey> itrMBDKey = null;
        if (ruleId == -1) {
            itrMBDKey = baselineContainer.getBaselineDataMap().keySet().iterator();
        } else {
            itrMBDKey = allMBDKeySet.iterator();
        }
        while (itrMBDKey.hasNext()) {
            MovingBaselineDataKey movingBaselineDataKey = itrMBDKey.next();
            MovingBaselineData movingBaselineData = baselineContainer.getBaselineDataMap().get(movingBaselineDataKey);

            if (movingBaselineData.getConditionRefCount() < 1 || movingBaselineData.isCurrDayTypeSet()) {
                continue;
            }
            baselineContainer.setCurrentDayTypeAndHour(movingBaselineDataKey, ts);
            movingBaselineData.setCurrDayTypeSet(true);
        }

    }

    /***
     * Returns the lowest last sample time stamp of all baseline conditions used in the rule,
     * or -1 if there is none.
     */
    public long initStartEndTSForRTG(RuleDataDTO alertRuleObj, boolean isIncrementalBD) {
        // Only behaviour-type conditions are considered. A level 1 rule uses one key per
        // condition, built from its indices; other rules use one key per tier. A ruleStTS of 0
        // means not yet set, so the result is the smallest last sample time found. It is -1 when
        // none was found or an exception occurred.
        logger.debug("Method Called. Rule Name : {}", alertRuleObj.getName());

        long ruleStTS = 0;
        try {
            for (SeverityDTO packetSeverityData : alertRuleObj.getSeverityList()) {
                for (ConditionDTO packetCondDTO : packetSeverityData.getConditionList()) {
                    if (!RuleUtility.isBehaviorType(packetCondDTO.getOperator()))
                        continue;
                    MovingBaselineData movingBaselineObj = null;
                    // Level 1 is a group wise rule
                    if (alertRuleObj.getLevel() == 1) {

                        MovingBaselineDataKey movingBaselineDataKey = null;
                        if (packetCondDTO.getThresholdConditionDTO() != null) {
                            movingBaselineDataKey = baselineContainer.getMBDKeyObject(packetCondDTO.getThresholdConditionDTO().getGroupInfo().getId(), packetCondDTO.getThresholdConditionDTO().getGraphInfo().getId(), AlertUtility.getThresholdIndicesName(packetCondDTO.getThresholdConditionDTO()), packetCondDTO.getBaselineName(), alertRuleObj.getScheduleConfigurationList());
                        } else {
                            movingBaselineDataKey = baselineContainer.getMBDKeyObject(packetCondDTO.getGroupInfo().getId(), packetCondDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(packetCondDTO), packetCondDTO.getBaselineName(), alertRuleObj.getScheduleConfigurationList());
                        }                        // If this object is null then this means we don't have data
                        movingBaselineObj = baselineContainer.getBaselineDataMap().get(movingBaselineDataKey);
                        if (movingBaselineObj == null) {
                            logger.debug("baseline data is not available for Rule Name : {}, Condition Name : {}, mbdKey : {}", alertRuleObj.getName(), packetCondDTO.getName(), movingBaselineDataKey);
                            continue;
                        }

                        // This is called before the last sample time is read, so an entry seen for
                        // the first time yields its start time instead of 0.
                        initLastSampleTSinBD(movingBaselineDataKey, movingBaselineObj);
                        if (ruleStTS > movingBaselineObj.getLastSampleTS() || ruleStTS == 0) {
                            ruleStTS = movingBaselineObj.getLastSampleTS();
                        }
                        logger.debug("minStartTS : {}, lastsampleTs : {}", ruleStTS, movingBaselineObj.getLastSampleTS());

                    } else {
                        for (String packetGroupData : alertRuleObj.getTiers()) {
                            MovingBaselineDataKey movingBaselineDataKey = null;
                            if (packetCondDTO.getThresholdConditionDTO() != null) {
                                movingBaselineDataKey = baselineContainer.getMBDKeyObject(packetCondDTO.getThresholdConditionDTO().getGroupInfo().getId(), packetCondDTO.getThresholdConditionDTO().getGraphInfo().getId(), packetGroupData, packetCondDTO.getBaselineName(), alertRuleObj.getScheduleConfigurationList());
                            } else {
                                movingBaselineDataKey = baselineContainer.getMBDKeyObject(packetCondDTO.getGroupInfo().getId(), packetCondDTO.getGraphInfo().getId(), packetGroupData, packetCondDTO.getBaselineName(), alertRuleObj.getScheduleConfigurationList());
                            }
                            // If this object is null then this means we don't have data
                            movingBaselineObj = baselineContainer.getBaselineDataMap().get(movingBaselineDataKey);
                            if (movingBaselineObj == null) {
                                logger.info("baseline data is not available for Rule Name : {}, Condition Name : {}, mbdKey : {}", alertRuleObj.getName(), packetCondDTO.getName(), movingBaselineDataKey);
                                continue;
                            }
                            initLastSampleTSinBD(movingBaselineDataKey, movingBaselineObj);

                            if (ruleStTS > movingBaselineObj.getLastSampleTS() || ruleStTS == 0) {
                                ruleStTS = movingBaselineObj.getLastSampleTS();
                            }
                        }
                    }
                }
            }
            logger.debug("minStartTS: {}, specifiedEndTime: {}", ruleStTS, specifiedEndTime);
            if (ruleStTS == 0)
                return -1;
            return ruleStTS;
        } catch (Exception e) {
            logger.error("Exception while setting start ts in baseline for rule: {}", alertRuleObj.getName(), e);
            ruleStTS = -1;
        }
        return ruleStTS;
    }

    /**
     * This method will initialize the lastSampleTs if it is the first time call made for baselineCalculation
     *
     * @param movingBaselineDataKey
     * @param movingBaselineObj
     */
    private void initLastSampleTSinBD(MovingBaselineDataKey movingBaselineDataKey, MovingBaselineData movingBaselineObj) {
        // specifiedEndTime becomes the latest end among fixed-period configs. Once any other
        // config is seen it becomes -1 and stays -1 until setSpecifiedEndTime changes it. Both key
        // sets only grow here.
        logger.debug("Last Sample TimeStamp is 0 in baselineDataObject so going to set Start Time. specifiedEndTime : {}, mbd last sample TS {}", new Date(specifiedEndTime), new Date(movingBaselineObj.getLastSampleTS()));

        BaselineConfig baselineConfig = baselineContainer.getArrBaselineConfig().get(movingBaselineObj.getBaselineConfigIdx());
        Calendar calSTTS = BaselineUtility.getPreviousTimeStamp(baselineConfig.getLastNumDays());
        // Time period 1 is a fixed time period
        if(baselineConfig.getTimePeriod() == 1){
            logger.debug("Start Time : {}, End Time : {}", new Date(baselineConfig.getStartDateTimeSTR()), new Date(baselineConfig.getEndDateTimeSTR()));
            calSTTS.setTimeInMillis(baselineConfig.getStartDateTimeSTR());
            logger.debug("Start Time : {}, End Time : {}", new Date(calSTTS.getTimeInMillis()), new Date(baselineConfig.getEndDateTimeSTR()));
            if(specifiedEndTime != -1 && specifiedEndTime < baselineConfig.getEndDateTimeSTR()) {
                specifiedEndTime = baselineConfig.getEndDateTimeSTR();
            }
            specifiedMBDKeySet.add(movingBaselineDataKey);
        }else{
            specifiedEndTime = -1;
        }
        if (movingBaselineObj.getLastSampleTS() == 0) {
            // The last sample time is set one second before the start. A fixed period starting at
            // 09:00:00 gives 08:59:59; other configs start lastNumDays back. An existing non-zero
            // last sample time is kept, so progress already made is not lost on a later call.
            calSTTS.add(Calendar.MILLISECOND, -1000);
            movingBaselineObj.setLastSampleTS(calSTTS.getTimeInMillis());
        }
        allMBDKeySet.add(movingBaselineDataKey);
    }

    public long getSpecifiedEndTime() {
        return specifiedEndTime;
    }

    public void setSpecifiedEndTime(long specifiedEndTime) {
        this.specifiedEndTime = specifiedEndTime;
    }

    public Set<MovingBaselineDataKey> getSpecifiedMBDKeySet() {
        return specifiedMBDKeySet;
    }

    public void setSpecifiedMBDKeySet(Set<MovingBaselineDataKey> specifiedMBDKeySet) {
        this.specifiedMBDKeySet = specifiedMBDKeySet;
    }

    public Set<MovingBaselineDataKey> getAllMBDKeySet() {
        return allMBDKeySet;
    }

    public void setAllMBDKeySet(Set<MovingBaselineDataKey> allMBDKeySet) {
        this.allMBDKeySet = allMBDKeySet;
    }

    public GraphStats getGraphStatsObj() {
        return graphStatsObj;
    }

    public void setGraphStatsObj(GraphStats graphStatsObj) {
        this.graphStatsObj = graphStatsObj;
    }

    public void setArrAlertRules(RuleDataDTO[] arrRuleData) {
        this.arrAlertRules = arrRuleData;
    }

    public void setBaselineContainer(BaselineContainer baselineContainer) {
        this.baselineContainer = baselineContainer;
    }
}
