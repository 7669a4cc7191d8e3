/*
 * Receives KPI packets from two remote data centers, keeps each center's time-based aggregates
 * current, and appends each packet's raw bytes to a message file for its partition. A
 * servlet-context startup hook builds one consumer per center from configuration. put then routes
 * each packet by center-name prefix and by data type. Ordinary data packets are checked for a
 * timestamp gap against the consumer's last timestamp. A gap is either ignored or switches the
 * consumer into recovery, during which packets are queued until recovery data arrives or five
 * packets are waiting. Accepted packets go first to the message file, where partition and GDF
 * changes are handled, then into the aggregates, including day-long ones that reset at a day
 * boundary.
 */
package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

/**
 * Every member is static, so all instances of this listener share the same consumers, caches and
 * settings, and the synchronized methods all lock on the class.
 */
public class KPIDataContainer implements ServletContextListener {

	private static final Logger logger = LogManager.getLogger(KPIDataContainer.class);
	/**
	 * Stays null until init builds it with one consumer per entry of dataCenterNames. Lookups made
	 * before then throw inside getKPIDataCenter, and that exception is caught and treated as an
	 * unknown center.
	 */
	public static HashMap<String, KPIDataConsumer> hMapKPIDataConsumer = null; //key = dataCenterName
	public static HashMap<String, String> hMapPrePartitionNames = null;
	public static ExecutiveFavDTO executiveFavDTO = null;
	public static ApplicationCache applicationCache = null;
	/**
	 * Parallel arrays: index i pairs a center name with its test run number and also becomes that
	 * consumer's id, so index 0 gives id "0".
	 */
	static String[] dataCenterNames = new String[]{"PKY", "SCS"};
	static int[] dataCenterTRNumbers = new int[]{88888, 99999};
	/**
	 * Built when the class loads, so it uses whatever work path Config reports at that moment.
	 */
	private static String favFileName = Config.getWorkPath() + "/webapps/profiles/kpi_gui_data.fav";

	public static int debugLevel = 0;
	public static int kpiTimeBasedObjectLimit = 0;
	public static int criticalPercentage = 50;
	public static int majorMinorPerentage = 10;
	private static int dataRecoveryMode = 0; //0 = disabled, 1 = using time based data recovery, otherwise = recovery by data packets
	public static int ordersDivident = 0;
	/**
	 * Set to true after a recovery or TBTRD sync packet is handled; nothing in this class sets it
	 * back to false.
	 */
	public static boolean recoveryDone = false;

	//Initializes data centers if public data centers are enabled
	public static void initKPICenters() {
		// Any value that does not trim to "1", including a missing key, leaves the consumer map
		// null, and put then fails every packet.
		String enableKPIPublic = Config.getValue("netstorm.execution.enablePublicDataCenters");
		if (enableKPIPublic != null && (enableKPIPublic.trim()).equals("1")) {
			init();
		}
	}

	//Loading Config Settings
	private static void loadConfigSettings() {
		try {
			logger.debug("Method Called.");

			try {
				// The parses run in order inside one try, so the first bad value skips the rest.
				// For example, if the debug level is not a number, kpiTimeBasedObjectLimit and
				// ordersDivident keep their earlier values.
				dataCenterTRNumbers[0] = Integer.parseInt(Config.getIntValue("testRunNum.PKY", "-1").trim());
				dataCenterTRNumbers[1] = Integer.parseInt(Config.getIntValue("testRunNum.SCS", "-1").trim());
				dataCenterNames[0] = Config.getIntValue("dataCenterName.PKY", "-1");
				dataCenterNames[1] = Config.getIntValue("dataCenterName.SCS", "-1");
				dataRecoveryMode = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIPublic.enableKPIDataRecovery", "0"));
				debugLevel = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIPublic.debugLevel", "0"));
				kpiTimeBasedObjectLimit = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIPublic.kpiTimeBasedObjectLimit", "30"));
				ordersDivident = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIPublic.ordersDivident", "" + 60));
			} catch (Exception e) {
				logger.error("execpection-   ");
			}
			// The names are set back to PKY and SCS whatever the config held, which keeps the map
			// keys equal to the two prefixes put recognizes.
			dataCenterNames[0] = "PKY";
			dataCenterNames[1] = "SCS";

			logger.debug("dataCenterNames = {}, {}", dataCenterNames[0], dataCenterNames[1]);

		} catch (Exception e) {
			logger.error("execpection-   ");
		}
	}

	//Initial configuration
	private static void init() {
		try {
			logger.debug("Method Called.");
			// These two objects are created ahead of the guard below, so a repeat call still fills
			// them in if they are null, while the consumer map is built only once.
			if (executiveFavDTO == null)
				executiveFavDTO = new ExecutiveFavDTO(favFileName);
			if (applicationCache == null)
				applicationCache = new ApplicationCache();

			if (hMapKPIDataConsumer != null) {
				logger.debug("KPIDataConsumer already initialized.... so exiting.");
				return;
			}

			// Settings must load before the loop, because the loop reads the test run numbers and
			// names they overwrite.
			loadConfigSettings();

			hMapKPIDataConsumer = new HashMap<String, KPIDataConsumer>();
			for (int i = 0; i < dataCenterTRNumbers.length; i++) {
				int testRunNum = dataCenterTRNumbers[i];
				String dataCenterName = dataCenterNames[i];
				String dataCenterId = i + "";
				logger.debug("Creating KPIDataConsumer for testRunNum ={}, dataCenterName = {}, dataCenterId = {}", testRunNum, dataCenterName,
						dataCenterId);
				KPIDataConsumer kpiDataConsumer = new KPIDataConsumer(testRunNum, dataCenterName, dataCenterId);
				// Each consumer is initialized before it is stored in the map under its center
				// name.
				kpiDataConsumer.init();
				hMapKPIDataConsumer.put(dataCenterName, kpiDataConsumer);
			}

		} catch (Exception e) {
			logger.error("execpection-   ");
		}
	}

	/**
	 * Handles one packet and returns pass, fail or lost. A packet whose type matches none of the
	 * three cases below, or that throws, ends at the fail status at the bottom.
	 */
	public static synchronized KPIPacketStatus put(KPIDataDTO kpiDataDTO) {
		KPIPacketStatus kpiPacketStatus = new KPIPacketStatus();
		try {
			logger.debug("Method Called ");
			if (kpiDataDTO == null) {
				logger.error("kpiDataDTO received null.");
				kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_FAIL);
				return kpiPacketStatus;
			}

			String centerName = "";
			logger.debug("dataCenter name = {}", kpiDataDTO.getDataCenterName());
			// Only the prefix counts: a name such as SCS-2 maps to SCS. Any other name leaves
			// centerName empty, which has no consumer and so fails, and a null name throws and
			// also fails.
			if ((kpiDataDTO.getDataCenterName().trim()).startsWith("SCS"))
				centerName = "SCS";
			else if ((kpiDataDTO.getDataCenterName().trim()).startsWith("PKY"))
				centerName = "PKY";

			KPIDataConsumer kpiDataConsumer = getKPIDataCenter(centerName);
			if (kpiDataConsumer == null) {
				logger.error("Data Center not available on NDE Public. dataCenterName = {}", centerName);
				kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_FAIL);
				return kpiPacketStatus;
			}
			logger.debug("kpiDataDTO = {}", kpiDataDTO);

			// A recovery reply replays its derived packets and ends the consumer's recovery state.
			// A missing or empty packet list fails and leaves recovery pending.
			if (kpiDataDTO.getDataType() == KPIDataDTO.RECOVERY_MODE) {
				if (kpiDataDTO.getKpiClientDerivedDataObj() != null
						&& kpiDataDTO.getKpiClientDerivedDataObj().getArrDerivedDataPackets() != null
						&& kpiDataDTO.getKpiClientDerivedDataObj().getArrDerivedDataPackets().size() != 0) {

					logger.debug("Received recoveryDataPktsList with size = {}, for Data Center - {}", kpiDataDTO.getKpiClientDerivedDataObj()
							.getArrDerivedDataPackets().size(), kpiDataDTO.getDataCenterName());
					KPIProcessPacket.getInstance(kpiDataDTO, debugLevel).recoverDataPackets();

					recoveryDone = true;
					kpiDataConsumer.recoveryInProgress = false;
					logger.debug("KPI Data Recovery is done successfully.");
					kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_PASS);
					return kpiPacketStatus;

				} else {
					logger.error("recoveryDataPktsList was null for Data Center - {}", kpiDataDTO.getDataCenterName());
					kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_FAIL);
					return kpiPacketStatus;
				}
			}

			// A full time-based snapshot from the center is synced into the aggregates and also
			// ends recovery.
			if (kpiDataDTO.getDataType() == KPIDataDTO.TBTRD_OBJ) {

				logger.debug("Getting TBTRD From Data Center {}", kpiDataDTO.getDataCenterName());
				if (kpiDataDTO.getTimeBasedTestRunData() == null) {
					logger.error("Getting Time Based Object null from Data Center - {}", kpiDataDTO.getDataCenterName());
					kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_FAIL);
					return kpiPacketStatus;
				}

				KPIProcessPacket.getInstance(kpiDataDTO, debugLevel).syncKPITBTRDs();

				recoveryDone = true;
				kpiDataConsumer.recoveryInProgress = false;
				logger.debug("KPI Recovery TBTRD upgraded successfully.");

				if (logger.isTraceEnabled())
					printTBTRD(kpiDataDTO.getDataCenterName());
				kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_PASS);
				return kpiPacketStatus;

			}

			if (kpiDataDTO.getDataType() == KPIDataDTO.DATA_OBJ) {
				data dataObj = kpiDataDTO.getDataObj();
				if (dataObj == null) {
					logger.error("dataObj received null.");
					kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_FAIL);
					return kpiPacketStatus;
				}

				logger.debug("kpiDataConsumer.recoveryInProgress = {}, for dataObj timeStamp = {}", kpiDataConsumer.recoveryInProgress,
						ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataObj.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null));

				// While recovery is pending, packets are queued instead of applied. When the fifth
				// packet is queued, the queue is processed as it stands, emptied, and recovery is
				// abandoned, which limits how long a center waits for a recovery reply.
				if (kpiDataConsumer.recoveryInProgress) {
					logger.debug("Queue size = {}, Adding new packet in to queue of timeStamp = {}", kpiDataConsumer.getBackUPQueue().size(),
							ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataObj.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null));
					kpiDataConsumer.putDataObjInBackupQueue(dataObj);
					if (kpiDataConsumer.getBackUPQueue().size() >= 5) {
						logger.debug("Problem in KPI Data Recovery. Recovery not happing upto 5 packets. so filling packets from backup Queue.");
						KPIProcessPacket.getInstance(kpiDataDTO, debugLevel).processDataPackets(kpiDataConsumer.getBackUPQueue());
						kpiDataConsumer.clearBackupQueue();
						kpiDataConsumer.recoveryInProgress = false;
					}

					kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_PASS);
					return kpiPacketStatus;
				}
				logger.debug("kpiDataConsumer.getLastTimeStamp = {}, ", kpiDataConsumer.getLastTimeStamp());
				// A last timestamp of zero means no packet has been accepted yet. It is seeded
				// from the Last_60_Minutes aggregate, so the first gap check compares against
				// stored data instead of zero.
				if (kpiDataConsumer.getLastTimeStamp() == 0) {
					long lastReceivedTimeStamp = (long) kpiDataConsumer.getTestRunData().getTimeBasedTestRunDataByKey("Last_60_Minutes").getAbsTimeStamp();
					kpiDataConsumer.setLastTimeStamp(lastReceivedTimeStamp);
					logger.debug("Initializing Previous Time Stamp on first time = {}, FormatedDate = {}", lastReceivedTimeStamp,
							ExecutionDateTime.convertDateTimeStampToFormattedString(lastReceivedTimeStamp, "MM/dd/yy HH:mm:ss", null));
				}
				logger.debug(
						"Received data object received time stamp ={}, opCode = {}, testRunNum = {}, interval = {}, kpiDataDTO.getPrevTimeStamp = {}, kpiDataConsumer.getLastTimeStamp() = {}, kpiDataDTO.getCurrTimeStamp() = {}",
						ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataObj.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null),
						dataObj.getOpcode(), dataObj.getTestRun(), dataObj.getInterval(),
						ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataDTO.getPrevTimeStamp(), "MM/dd/yy HH:mm:ss", null),
						ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataConsumer.getLastTimeStamp(), "MM/dd/yy HH:mm:ss", null),
						ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataDTO.getCurrTimeStamp(), "MM/dd/yy HH:mm:ss", null));

				//Detect missing packets by the gap since the last received packet
				long packetDiff = kpiDataDTO.getCurrTimeStamp() - kpiDataConsumer.getLastTimeStamp();
				// A gap counts only when it exceeds one and a half intervals, using integer
				// division. With an interval of 60, expectedPacketDiff is 60 + 30 = 90, so a
				// packetDiff of 90 passes and 91 is a gap. With an interval of 45 the limit is 45
				// + 22 = 67.
				int interval = kpiDataConsumer.getTestRunData().graphNames.getInterval();
				int expectedPacketDiff = interval + (interval / 2);
				if (expectedPacketDiff < packetDiff) {
					logger.debug("packetDiff = {}, interval = {}, expectedPacketDiff = {}, dataRecoveryMode = {}", packetDiff, interval,
							expectedPacketDiff, dataRecoveryMode);
					// In mode 0 the gap is only logged, and the packet is accepted normally below.
					if (dataRecoveryMode == 0) {
						logger.error("TimeStamp not Matching. kpiDataDTO.getPrevTimeStamp() = {}, But ignoring this as data Recovery Mode was disabled.",
								kpiDataDTO.getPrevTimeStamp());
					} else if (dataRecoveryMode == 1) {
						logger.error("TimeStamp not Matching. kpiDataDTO.getPrevTimeStamp() = {}, dataCenterName = {}. Start Data Recovery By Time Based Data Recovery.",
								kpiDataDTO.getPrevTimeStamp(), centerName);

						// The lost status and backup type tell the sender which recovery to
						// supply. The packet itself is not written, and the last timestamp stays
						// where it was.
						kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_LOST);
						kpiPacketStatus.setBackup_Type(KPIPacketStatus.TBTRD_RECOVERY);
						if (logger.isTraceEnabled()) {
							logger.trace(
									"Recovery Mode set and sending request to server where, kpiDataDTO.getPrevTimeStamp() = {}, kpiDataDTO.getCurrTimeStamp() = {}, dataCenterName = {}",
									ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataDTO.getPrevTimeStamp(), "MM/dd/yy HH:mm:ss",
											null),
									ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataDTO.getCurrTimeStamp(), "MM/dd/yy HH:mm:ss",
											null), centerName);
							printTBTRD(centerName);
						}
						kpiDataConsumer.recoveryInProgress = true;
						return kpiPacketStatus;
					} else {
						logger.error("TimeStamp not Matching. kpiDataDTO.getPrevTimeStamp() = {}, dataCenterName = {}, Start Data Recovery By Data Packets.",
								kpiDataDTO.getPrevTimeStamp(), centerName);
						kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_LOST);
						kpiPacketStatus.setBackup_Type(KPIPacketStatus.DATA_PACKETS_RECOVERY);
						if (logger.isTraceEnabled()) {
							logger.debug(
									"Recovery Mode set and sending request to server where, kpiDataDTO.getPrevTimeStamp() = {}, kpiDataDTO.getCurrTimeStamp() = {}, dataCenterName = {}",
									ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataDTO.getPrevTimeStamp(), "MM/dd/yy HH:mm:ss",
											null),
									ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataDTO.getCurrTimeStamp(), "MM/dd/yy HH:mm:ss",
											null), centerName);
							printTBTRD(centerName);
						}
						kpiDataConsumer.recoveryInProgress = true;
						return kpiPacketStatus;

					}
				}

				// The last timestamp advances before the writes, and both writes catch their own
				// exceptions, so a failure in either does not make the next packet look like a
				// gap.
				kpiDataConsumer.setLastTimeStamp(kpiDataDTO.getCurrTimeStamp());
				// The file write comes before the aggregate update because it detects partition
				// and GDF changes, and those rebuild the graph layout the aggregates then use.
				writeDataInRTGFile(dataObj, centerName);

				if (logger.isTraceEnabled())
					printTBTRD(centerName);
				updateTBTRD(dataObj, centerName);
				kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_PASS);
				return kpiPacketStatus;
			}
		} catch (Exception e) {
			logger.error("execpection-   ");
		}
		kpiPacketStatus.setStatus(KPIPacketStatus.PACKET_FAIL);
		return kpiPacketStatus;
	}

	/*
	 * It synchronize time based counters of all intervals present in test run data
	 */
	private static synchronized boolean updateTBTRD(data dataObj, String dataCenterName) {
		try {
			logger.debug("Method Called. dataCenterName = {}", dataCenterName);
			// Returns false only when no consumers exist; an unknown center returns true, as does
			// any caught exception.
			if (hMapKPIDataConsumer == null) {
				logger.error("hMapKPIDataConsumer was null.");
				return false;
			}

			if (!hMapKPIDataConsumer.containsKey(dataCenterName)) {
				logger.error("Time Based Data not available for dataCenter - {}", dataCenterName);
				return true;
			}

			logger.debug("Updating Time Based Objects for data Center = {}", dataCenterName);

			KPIDataConsumer kpiDataConsumer = hMapKPIDataConsumer.get(dataCenterName);

			//update time based objects
			kpiDataConsumer.getTestRunData().putTestRunData(dataObj);

			//Updating last day data
			String key = "LAST_DAY";
			// The boundary is read before either day update. Say it starts at B: if LAST_DAY moves
			// it to B plus one day, it is put back to B for LAST_DAY_120 so that key also resets
			// on the same packet, and Math.max then keeps B plus one day. With only one key
			// present, the boundary advances once.
			long dayChangeTimeStamp = kpiDataConsumer.dateChangeTimeStamp;
			if (kpiDataConsumer.testRunData.getAllAvailableTestRunData().containsKey(key))
				updateLastDayTBTRD(kpiDataConsumer, dataObj, dataCenterName, key);

			//Updating last day data of last 120 Days
			key = "LAST_DAY_120";
			if (kpiDataConsumer.testRunData.getAllAvailableTestRunData().containsKey(key)) {
				long nextDayChangeTimeStamp = kpiDataConsumer.dateChangeTimeStamp;
				kpiDataConsumer.dateChangeTimeStamp = dayChangeTimeStamp;
				updateLastDayTBTRD(kpiDataConsumer, dataObj, dataCenterName, key);
				kpiDataConsumer.dateChangeTimeStamp = Math.max(nextDayChangeTimeStamp, kpiDataConsumer.dateChangeTimeStamp);
			}

			logger.debug("data object updated into TBTRD's for {} sucessfully.", dataCenterName);

		} catch (Exception e) {
			logger.error("execpection-   ");
		}

		return true;
	}

	//Updates day based time data, resetting it when the day changes
	private static synchronized void updateLastDayTBTRD(KPIDataConsumer kpiDataConsumer, data dataObj, String dataCenterName, String key) {
		try {
			logger.debug("Method Called. dataCenterName = {}, lastDaykey = {}", dataCenterName, key);

			// Each missing link logs and returns without touching any aggregate.
			if (kpiDataConsumer == null) {
				logger.error("kpiDataConsumer was null so, not able to update {} timebased test run data for dataCenterName = {}", key, dataCenterName);
				return;
			}

			TestRunData testRunData = kpiDataConsumer.getTestRunData();
			if (testRunData == null) {
				logger.error("TestRunData was null so, not able to update {} timebased test run data for dataCenterName = {}", key, dataCenterName);
				return;
			}

			if (!testRunData.getAllAvailableTestRunData().containsKey(key)) {
				logger.error("{} key not available in testRunData for dataCenterName = {}", key, dataCenterName);
				return;
			}

			TimeBasedTestRunData tbtrd = testRunData.getAllAvailableTestRunData().get(key);

			if (tbtrd == null) {
				logger.error("tbtrd was null for {} key in testrundata for dataCenterName = {}", key, dataCenterName);
				return;
			}

			long currentTimeStamp = (long) dataObj.getAbsTimeStamp();
			String currentTimeStampStr = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTimeStamp, "MM/dd/yy HH:mm:ss", null);
			String dayTimeChangeString = ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataConsumer.dateChangeTimeStamp, "MM/dd/yy HH:mm:ss", null);
			logger.debug("currentTimeString = {}, dayTimeChangeString = {}, opcode == {}", currentTimeStampStr, dayTimeChangeString, dataObj.getOpcode());

			// A reset needs both opcode 1 and a timestamp at or past the boundary. Packets with
			// other opcodes are added to the current day even after the boundary.
			if (dataObj.getOpcode() == 1 && currentTimeStamp >= kpiDataConsumer.dateChangeTimeStamp) {
				//Changing day.
				logger.debug("currentTimeString = {} >= dayTimeChangeString = {} so, reseting tbtrd.", currentTimeStampStr, dayTimeChangeString);
				// The boundary belongs to the consumer and is shared by both day keys. The first
				// key to pass the check moves it forward, and updateTBTRD gives the second key the
				// old boundary on the same packet.
				Calendar nextDay = Calendar.getInstance();
				// The boundary moves one calendar day from its old value, not from the packet
				// time. After a three-day pause, the next three qualifying packets each trigger a
				// reset until it catches up.
				nextDay.setTimeInMillis(kpiDataConsumer.dateChangeTimeStamp);
				nextDay.add(Calendar.DATE, 1);
				kpiDataConsumer.dateChangeTimeStamp = nextDay.getTimeInMillis();

				String newDayTimeChangeString = ExecutionDateTime.convertDateTimeStampToFormattedString(kpiDataConsumer.dateChangeTimeStamp, "MM/dd/yy HH:mm:ss", null);

				logger.debug("Day Changed. Next Day = {}. Resetting Time Based Data of Day.", newDayTimeChangeString);

				// The shared application cache is cleared along with the aggregate, once for each
				// day key that resets, which can be twice for one packet.
				tbtrd.resetTimeBasedTestRunData();
				applicationCache.reset();

				if (KPIDataContainer.debugLevel > 0)
					logger.debug("After reinitilizing currentTimeString = {} >= dayTimeChangeString = {}", currentTimeStampStr, newDayTimeChangeString);
			} else {
				if (KPIDataContainer.debugLevel > 0)
					logger.debug("updating tbtrd for key {}.", key);
			}

			// The packet is added after any reset, so it becomes the first entry of the new day.
			tbtrd.putTimeBasedTestRunData(dataObj);
		} catch (Exception e) {
			logger.error("execpection-   ");
		}
	}

	private static KPIDataConsumer getKPIDataCenter(String dataCenterName) {
		try {
			logger.debug("Method Called. dataCenterName = {}", dataCenterName);
			// With the map still null, containsKey throws; the exception is caught and null is
			// returned, as for any unknown center.
			if (!hMapKPIDataConsumer.containsKey(dataCenterName)) {
				logger.error("dataCenter - {} not available.", dataCenterName);
				return null;
			}

			logger.debug("{} dataCenter.", dataCenterName);
			return hMapKPIDataConsumer.get(dataCenterName);

		} catch (Exception e) {
			logger.error("execpection-   ");
		}
		return null;
	}

	public static synchronized boolean writeDataInRTGFile(data dataObj, String dataCenterName) {
		try {
			logger.debug("Method Called. dataCenterName = {}", dataCenterName);

			if (hMapKPIDataConsumer == null) {
				logger.error("hMapKPIDataConsumer was null.");
				return false;
			}

			if (!hMapKPIDataConsumer.containsKey(dataCenterName)) {
				logger.error("Time Based Data not available for dataCenter - {}", dataCenterName);
				return true;
			}

			logger.debug("Writing data into RTGFile for {} dataCenter.", dataCenterName);

			KPIDataConsumer kpiDataConsumer = hMapKPIDataConsumer.get(dataCenterName);

			// The partition name is the packet's numeric partition value printed without decimals
			// or grouping; for example, 123456.0 gives "123456".
			String partitionName = convertDoubleAsString(dataObj.getPartitionFileName());

			// The directory is resolved first because creating a new partition resets the active
			// GDF version to 0, and the file-name choice below then reads that version.
			String directoryPath = checkAndGetDirectoryFilePath(partitionName, dataCenterName, kpiDataConsumer.getTestRunNum(),
					(long) dataObj.getAbsTimeStamp(), kpiDataConsumer);

			if (directoryPath != null) {
				//create rtgMessageFile as per latest partition
				String rtgFileName = checkGDFChanges(partitionName, dataCenterName, kpiDataConsumer.getTestRunNum(), dataObj, kpiDataConsumer);

				String rtgFilePath = directoryPath + "/" + rtgFileName;

				File rtgFile = new File(rtgFilePath);
				// A missing file is created and logged, then appended to below. If creation fails,
				// opening the output stream creates the file anyway, provided the directory
				// exists.
				if (!rtgFile.exists()) {
					try {
						rtgFile.createNewFile();
					} catch (IOException e) {
						logger.error("printStackTrace -> ", e);
					}
					logger.error("rtgFile does not exist path = {}", rtgFilePath);
				}
				writeDataInToFile(rtgFilePath, dataObj);
				return true;
			} else {
				logger.error("Problem in creating directory structure.");
				return false;
			}

		} catch (Exception e) {
			logger.error("execpection-   ");
		}
		return true;
	}

	private static synchronized String checkGDFChanges(String currentPartitionName, String dataCenterName, int testRunNum, data obj, KPIDataConsumer kpiDataConsumer) {
		try {
			logger.debug("Method Called. dataCenterName = {}, testRunNum = {}, graphNameSize = {}, dataObject Msg size = {}", dataCenterName, testRunNum,
					kpiDataConsumer.getTestRunData().graphNames.getSizeOfMsgData(), obj.getMsgDataLength());
			int gdfVersion = kpiDataConsumer.getActiveGDFVersion();
			// A message length different from the size the current graph layout expects is treated
			// as a GDF change.
			if (obj.getMsgDataLength() != kpiDataConsumer.getTestRunData().graphNames.getSizeOfMsgData()) {
				//report change has been occured
				logger.debug("GDF Change occured for dataCenterName = {}, testRunNum = {}, currentPartitonName = {}", dataCenterName, testRunNum, currentPartitionName);
				String exeFile = "nsi_update_nde_public_gdf";
				String parameter = " -t " + testRunNum;
				CmdExec cmd = new CmdExec();
				logger.debug("Running command {} {}", exeFile, parameter);
				// An external command updates the GDF for this test run before the partition's
				// version list is read, so the list reflects the change.
				cmd.getResultByCommand(exeFile, parameter, 0, "netstorm", "netstorm");

				PartitionInfoUtils partitionInfo = new PartitionInfoUtils();
				String partitionFilePath = partitionInfo.getPartitionDirPath(currentPartitionName, testRunNum);
				ArrayList<Integer> arrAvailableGDFVersionList = partitionInfo.getPartitionAvailableGDFVersion(new PartitionDataProperties(), partitionFilePath);

				// The last entry of the available version list becomes the active version; a null
				// or empty list keeps the previous one.
				if (arrAvailableGDFVersionList != null && arrAvailableGDFVersionList.size() > 0)
					gdfVersion = arrAvailableGDFVersionList.get(arrAvailableGDFVersionList.size() - 1);

				logger.debug("currentPartitonName = {}, partitionFilePath = {}, arrAvailableGDFVersionList = {}, gdfVersion = {}", currentPartitionName, partitionFilePath,
						arrAvailableGDFVersionList, gdfVersion);
				kpiDataConsumer.setActiveGDFVersion(gdfVersion);
				// The graph layout is rebuilt from report data after the new version is stored.
				// Once its size matches the new message length, later packets skip this branch.
				injectGDFDependency(kpiDataConsumer);

			} else {
				logger.debug("There is no GDF versioning occured. gdfVersion = {}", gdfVersion);
			}

			// Version 0 or below maps to the base name, and version 3 gives rtgMessage.dat.3. Any
			// exception also falls back to the base name.
			if (gdfVersion <= 0)
				return "rtgMessage.dat";
			else
				return "rtgMessage.dat" + "." + gdfVersion;

		} catch (Exception e) {
			logger.error("execpection-   ");
		}
		return "rtgMessage.dat";
	}

	private static void injectGDFDependency(KPIDataConsumer kpiDataConsumer) {
		try {
			TestRunData testRunData = kpiDataConsumer.getTestRunData();

			// One new layout object is created here, and every time-based entry is pointed at it,
			// so the container and all its aggregates share the same graph names.
			testRunData.graphNames = kpiDataConsumer.getRptData().createGraphNamesObj();

			HashMap<String, TimeBasedTestRunData> testRundataObj = testRunData.getAllAvailableTestRunData();

			if (testRundataObj == null || testRundataObj.size() == 0)
				return;

			for (Iterator<String> iterator = (testRundataObj.keySet()).iterator(); iterator.hasNext(); ) {
				String timerKey = "";
				timerKey = iterator.next();

				TimeBasedTestRunData timeBasedData = testRundataObj.get(timerKey);
				timeBasedData.setGraphNamesObj(testRunData.graphNames);
			}

		} catch (Exception e) {
			logger.error("execpection-   ");
		}
	}

	//check and create data directory structure
	private static String checkAndGetDirectoryFilePath(String partitionName, String dataCenterName, int testRunNum, long currentTimeStamp, KPIDataConsumer kpiDataConsumer) {
		try {

			//check for TR Num
			String configWorkPath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum;
			File file = new File(configWorkPath);
			logger.debug("Method Called partitionName = {}, configWorkPath = {}", partitionName, configWorkPath);
			if (!file.exists()) {
				logger.error("TR{} does not exists please check. filePath = {}", testRunNum, configWorkPath);
				return null;
			}

			// A null or empty partition name means writing straight into the test run directory.
			if (partitionName == null || partitionName.length() <= 0)
				return configWorkPath;

			configWorkPath = configWorkPath + "/" + partitionName;
			file = new File(configWorkPath);
			if (!file.exists()) {
				logger.error("TR{} does not exists Creating Directory. filePath = {}", testRunNum, configWorkPath);
				PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
				// The partition currently on record for the run is passed as the previous one to
				// the switch command.
				String prePartitionName = partitionInfoUtils.getCurrentPartitionNameByTestRunNumber(testRunNum);
				if (createKPITRPartition(testRunNum, partitionName, prePartitionName)) {
					// A new partition starts at GDF version 0, so its file is named rtgMessage.dat
					// until a length change is seen.
					kpiDataConsumer.setActiveGDFVersion(0);
					return configWorkPath;
				} else {
					logger.error("Error in creating partition. prevPartitionName = {}, currPartitionName = {}, testRunNum = {}", prePartitionName, partitionName, testRunNum);
					return null;
				}
			}

			return configWorkPath;

		} catch (Exception e) {
			logger.error("execpection-   ");
		}

		return null;
	}

	public static boolean createKPITRPartition(int testRunNum, String currPartitionName, String prevPartitionName) {
		try {
			logger.debug("testRunNum = {}, currentPartitionName = {}, prePartitionName = {}", testRunNum, currPartitionName, prevPartitionName);

			String exeFile = "nsi_switch_partition";
			// Arguments are the test run, the previous partition and the new one. For example, run
			// 88888 moving from P1 to P2 gives " -t 88888 -p P1 -n P2".
			String parameter = " -t " + testRunNum + " -p " + prevPartitionName + " -n " + currPartitionName;

			CmdExec cmd = new CmdExec();
			cmd.getResultByCommand(exeFile, parameter, 0, "netstorm", "netstorm");

			// Success means only that the command call returned without throwing.
			return true;
		} catch (Exception e) {
			logger.error("execpection-   ");
		}
		return false;
	}

	public static boolean writeDataInToFile(String filePath, data dataObj) {
		FileOutputStream fos = null;
		try {
			logger.debug("Method Called fileName = {}", filePath);
			// The stream opens in append mode, so each packet's raw bytes follow the earlier ones.
			// The finally block closes it on every path, including the early return for null
			// bytes.
			fos = new FileOutputStream(filePath, true);
			byte[] byteForRawData = dataObj.getByteArrayForRawData();
			if (byteForRawData == null) {
				logger.error("data object comming null for absTimeStamp = {}, partitionFileName = {}, opcode = {}, seq = {}", dataObj.getAbsTimeStamp(),
						(long) dataObj.getPartitionFileName(), dataObj.getOpcode(), dataObj.getSeqNum());
				return false;
			}
			fos.write(byteForRawData);

		} catch (Exception e) {
			logger.error("Exception - ", e);
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				logger.error("execpection-   ");
			}
		}
		return false;
	}

	private static void printTBTRD(String dataCenterName) {
		try {
			logger.trace("Method Called. dataCenterName = {}", dataCenterName);
			// Trace-only dump of each aggregate's item count, last timestamp and average fields.
			// The timestamp shown is the array entry at position count minus one.
			KPIDataConsumer dataCenter = hMapKPIDataConsumer.get(dataCenterName);
			HashMap<String, TimeBasedTestRunData> testRundataObj = dataCenter.getTestRunData().getAllAvailableTestRunData();

			for (Iterator iterator = testRundataObj.keySet().iterator(); iterator.hasNext(); ) {
				String key = "";
				key = (String) iterator.next();

				TimeBasedTestRunData timeBasedData = testRundataObj.get(key);
				logger.trace("key = {}, dataItemCOunt = {}, lastTimeStamp = {}, avgCounter = {}, avgCount = {}", key, timeBasedData.getDataItemCount(),
						ExecutionDateTime.convertDateTimeStampToFormattedString(timeBasedData.getTimeStampArray()[timeBasedData.getDataItemCount() - 1],
								"MM/dd/yy HH:mm:ss", null), timeBasedData.getAvgCounter(), timeBasedData.getAvgCount());
			}

		} catch (Exception e) {
			logger.error("execpection-   ");
		}

	}

	/**
	 * Locks on the class, like put and the other synchronized methods here.
	 */
	public static synchronized ApplicationCache getApplicationCache() {
		return applicationCache;
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		System.setProperty("vaadin.charts.developer.license", "YOUR-VAADIN-CHARTS-LICENSE-KEY");
		// Runs at web-application startup; whether any center is set up depends on the enable flag
		// that initKPICenters reads.
		initKPICenters();
	}

	/**
	 * Nothing is torn down on shutdown; the static consumers and caches stay as they are.
	 */
	@Override
	public void contextDestroyed(ServletContextEvent sce) {

	}

	private static String convertDoubleAsString(double partitionFileName) {
		// DecimalFormat rounds half-even by default, so a fractional value such as 2.5 becomes "2"
		// and 3.5 becomes "4".
		return new DecimalFormat("#").format(partitionFileName);
	}

}
