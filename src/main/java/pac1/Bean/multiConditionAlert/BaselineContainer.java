/*
 * Holds the baseline configurations and the per-metric moving baseline data that alert conditions
 * compare against, rolls that data over at hour and day boundaries, and persists it with Java
 * serialization. Configurations are loaded from JSON and merged with vendor defaults into
 * arrBaselineConfig, whose list positions serve as baseline ids. Rules register through
 * createBDForNonLoadBaseline or createBDStructureForLoad, which add MovingBaselineData entries to
 * baselineDataMap and raise reference counts. Samples go through onNewSample for boundary checks
 * and addSample for accumulation, and getBaselineData and the client methods read the results.
 * Only baselineDataMap is serialized, so a loaded container needs its configurations reloaded,
 * init and createMBDMap before use.
 */
package pac1.Bean.multiConditionAlert;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertEventDays;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TimeBasedDataUtils;

public class BaselineContainer implements Serializable {
	private static final Logger logger = LogManager.getLogger(BaselineContainer.class);
	/**
	 * Must stay unchanged for saved container files to keep loading; a mismatch makes readObject
	 * throw, readBaselineContainerFromFile returns null, and loadBaselineContainer falls back to a
	 * fresh empty container.
	 */
	private static final long serialVersionUID = 6890778954892361889L;

	/**
	 * Start of the next day, compared with each sample's time in onNewSample; init and the
	 * day-change branch recompute it.
	 */
	private transient long nextDayTS;
	/**
	 * Start of the next hour, compared after the day test in onNewSample; a day change also resets
	 * it, so one sample never triggers both branches.
	 */
	private transient long nextHourTS;
	/**
	 * Hour bucket index copied into every in-use BaselineConfig by
	 * setCurrentHourForBaselineConfig; addSample and getBaselineData fall back to the config's
	 * copy when given bucket -1.
	 */
	private transient byte currHour;
	/**
	 * A config's position is its baseline id: loadVendorDefaultAlertBaseline and addBaseline write
	 * the position into the config, and MovingBaselineData stores it as baselineConfigIdx. Deleted
	 * configs leave null slots that later additions reuse, so entries are never shifted and stored
	 * indexes keep pointing at the same config.
	 */
	private transient ArrayList<BaselineConfig> arrBaselineConfig;
	/**
	 * -1 means no default baseline. Deserialization does not run this class's field initializers,
	 * so a container read from file starts at 0 here until loadVendorDefaultAlertBaseline or
	 * setDefaultBaselineIdx assigns it.
	 */
	private transient short defaultBaselineIdx = -1;
	/**
	 * Passed to AlertDBHistory in addInHistory; it stays 0 unless setEpochTime is called first.
	 */
	private transient long epochTime = 0;
	/**
	 * Index of the config named "Load Index Based Baseline", set by setLoadBaselineConfigIdx;
	 * every load-tier method reads the config at this position without checking the name again.
	 * Like defaultBaselineIdx, it is 0 rather than -1 after deserialization.
	 */
	private transient byte loadBaselineConfigIdx = -1;
	/**
	 * The only non-transient instance field, so it is all that saveBaselineContainer persists. It
	 * is null on a new container until createMBDMap creates a ConcurrentHashMap.
	 */
	private Map<MovingBaselineDataKey, MovingBaselineData> baselineDataMap = null;

	/**
	 * Returns the container stored on disk, or a new empty one when no usable file exists; null
	 * only when an exception escapes, which readBaselineContainerFromFile mostly prevents by
	 * catching its own errors. A new container has no map and no configurations, so createMBDMap
	 * and loadAlertBaselineConfigFromFile must run before samples arrive.
	 */
	public static BaselineContainer loadBaselineContainer() {
		try {
			BaselineContainer baselineContainer = readBaselineContainerFromFile();
			if (baselineContainer == null) {
				logger.info("Baseline Container Object is not available. So creating new object of BaselineConatiner.");
				baselineContainer = new BaselineContainer();
			} else {
				logger.info("Baseline Container is loaded successfully.");
			}
			return baselineContainer;
		} catch (Exception e) {
			logger.error("Exception occur while loading Baseline Container: ", e);
			return null;
		}
	}

	public byte getLoadBaselineConfigIdx() {
		return loadBaselineConfigIdx;
	}

	public void setLoadBaselineConfigIdx(byte loadBaselineConfigIdx) {
		this.loadBaselineConfigIdx = loadBaselineConfigIdx;
	}

	/**
	 * Returns null for a missing file, a file holding another type, or any read failure, so the
	 * caller cannot tell these cases apart except through the log.
	 */
	private static BaselineContainer readBaselineContainerFromFile() {
		BaselineContainer containerFromFile = null;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		ObjectInputStream ois = null;
		try {
			// The path rule (work path plus ".baselineContainer.obj", with "_Offline" appended
			// when the system property is "1") is repeated in saveBaselineContainer; both must
			// change together or saved data is not found on the next load.
			String workFilePath = AlertConstants.ALERT_WORK_PATH;
			String isOffline = System.getProperty("BaselineContainer.isOffline");
			String filePath = "";
			if (isOffline != null && isOffline.equals("1")) {
				filePath = workFilePath + ".baselineContainer.obj_Offline";
			} else {
				filePath = workFilePath + ".baselineContainer.obj";
			}
			File filePtr = new File(filePath);
			if (!filePtr.exists()) {
				logger.info("Baseline Conatiner File does not exists at path:{}", filePath);
				return containerFromFile;
			}
			try {
				fis = new FileInputStream(filePtr);
				bis = new BufferedInputStream(fis);
				ois = new ObjectInputStream(bis);
				Object object = ois.readObject();
				// The instanceof check turns a file holding some other serialized object into a
				// null result instead of a ClassCastException.
				if (object instanceof BaselineContainer) {
					logger.info("Baseline Container Object File found. Going to Load it..");
					containerFromFile = (BaselineContainer) object;
				} else {
					logger.info("Baseline Container Object file does not contain Baseline Container Object.");
				}
			} catch (Exception e) {
				logger.error("Exception occur while reading BaselineContainer From File: ", e);
				return containerFromFile;
			} finally {
				// Closing the ObjectInputStream already closes the wrapped streams; the further
				// closes only matter when construction failed part way and ois is still null.
				try {
					if (ois != null)
						ois.close();
					if (bis != null)
						bis.close();
					if (fis != null)
						fis.close();
				} catch (Exception e) {
					logger.error("Exception occur while closing FileInputStream class: ", e);
				}
			}
		} catch (Exception e) {
			logger.error("Exception in opening Baseline Conatiner file:", e);
			return null;
		}
		return containerFromFile;
	}

	/**
	 * Sets both boundaries from currTS, but currHour comes from getCurrentHourIdx() called without
	 * the timestamp, so an old currTS gives old boundaries with the hour index of the current
	 * clock.
	 */
	public void init(long currTS) {
		nextDayTS = BaselineUtility.nextDayTimeStamp(currTS);
		nextHourTS = BaselineUtility.nextHourTimeStamp(currTS);
		currHour = BaselineUtility.getCurrentHourIdx();
	}

	/**
	 * Replaces the whole configuration list with the JSON contents and then merges in vendor
	 * defaults; the size log throws if the reader returned null, and the caller gets that
	 * exception.
	 */
	public void loadAlertBaselineConfigFromFile() {
		arrBaselineConfig = BaselineConfig.readBaselineConfigFromJsonFile("NDE");
		loadVendorDefaultAlertBaseline();
		logger.debug("Total number of Baseline Config: {}", arrBaselineConfig.size());
	}

	/**
	 * Merges vendor default configs into the user list and settles which config is the default.
	 * The first pass renumbers every non-null config's id to its position, remembers the last
	 * config flagged as default, and finds the load baseline's position, 0 when there is none. The
	 * second pass appends vendor configs whose names are not yet present. If neither list has a
	 * default, the load baseline position becomes the default.
	 */
	public void loadVendorDefaultAlertBaseline() {
		boolean defaultConfigFound = false;
		boolean venderdefaultConfigFound = false;
		int loadConfigIdx = 0;
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			if (arrBaselineConfig.get(i) == null) {
				logger.error("Baseline Config has been deleted at index: {}", i);
			} else {
				if (arrBaselineConfig.get(i).isDefaultBaseline()) {
					defaultBaselineIdx = (short) i;
					defaultConfigFound = true;
				}

				if (arrBaselineConfig.get(i).getBaselineName().equals("Load Index Based Baseline")) {
					loadConfigIdx = i;
				}
				arrBaselineConfig.get(i).setBaselineId(i);
			}
		}
		// An empty array is handed to readJsonFileToObject together with the file name, and the
		// result replaces it; a null result ends the merge with the user list untouched.
		BaselineConfig[] baselineConfigsArr = new BaselineConfig[0];

		String fileName = AlertConstants.VENDOR_DEFAULT_ALERT_WORK_PATH + "baselineConfig.json";

		File wrkdirToLdalt = new File(fileName);
		if (!wrkdirToLdalt.exists()) {
			logger.error("Vender Baseline configuration file doesn't exist so return.");
			return;
		}
		try {
			baselineConfigsArr = (BaselineConfig[]) AlertUtility.readJsonFileToObject(baselineConfigsArr, fileName);
			if (baselineConfigsArr == null) {
				logger.error("Vender AlertRule array is null...");
				return;
			}

			// Counts appended vendor configs; a config's new id is the list size at that moment
			// plus this count, so the first appended config of a 3-entry list gets id 3.
			int newAlertId = 0;
			for (int i = 0; i < baselineConfigsArr.length; i++) {
				// Set for any vendor default, even one skipped below because the user list already
				// has that name, which is enough to stop the fallback at the end from choosing the
				// load baseline.
				if (baselineConfigsArr[i].isDefaultBaseline()) {
					venderdefaultConfigFound = true;
				}
				BaselineConfig baselineConfig = baselineConfigsArr[i];
				boolean isPresent = false;
				// Names are compared exactly, so a vendor config differing only in case or
				// surrounding spaces is appended as a separate config.
				for (int j = 0; j < arrBaselineConfig.size(); j++) {
					if (arrBaselineConfig.get(j) != null && arrBaselineConfig.get(j).getBaselineName().equals(baselineConfig.getBaselineName())) {
						isPresent = true;
						break;
					}

				}
				if (!isPresent) {
					// When the user list already has a default, appended vendor configs lose their
					// default flag so that at most one config stays marked.
					if (defaultConfigFound) {
						baselineConfig.setDefaultBaseline(false);

					} else if (baselineConfig.isDefaultBaseline()) {
						// Only reached when the user list has no default, so the vendor default
						// takes over the default index at the position it is about to occupy.
						defaultBaselineIdx = (short) (arrBaselineConfig.size() + newAlertId);
					}
					baselineConfig.setBaselineId(arrBaselineConfig.size() + newAlertId);
					arrBaselineConfig.add(baselineConfig);
					logger.trace("newBaselineConfig: {}", baselineConfig);
					newAlertId++;
				}
			}

			// Fallback: with no default anywhere, the load baseline position (or 0 when no config
			// has that name) becomes the default and its flag is set; a null slot there throws and
			// is caught below.
			if (!defaultConfigFound && !venderdefaultConfigFound) {
				defaultBaselineIdx = (short) loadConfigIdx;
				arrBaselineConfig.get(loadConfigIdx).setDefaultBaseline(true);

			}
		} catch (Exception e) {
			logger.error("Exception in reading Vender baseline cofiguration file ", e);
		}
	}

	/**
	 * Null slots count toward the size, so a list whose configs were all deleted still reports
	 * true; a null list throws inside the try and yields false.
	 */
	public boolean isAnyBaselineConfigDefined() {
		try {
			if (arrBaselineConfig.size() <= 0) {
				return false;
			} else {
				logger.debug("Baseline Config Objects exists. Total Number of Baseline Config's: {} ", arrBaselineConfig.size());
				return true;
			}
		} catch (Exception e) {
			logger.error("Exceptiion: ", e);
		}
		return false;
	}

	/**
	 * Makes the config with the given name the default and returns its name. The previous
	 * default's flag is cleared first, so only one config stays flagged. With no match and no
	 * default yet, index 0 becomes the default. With no match but an existing default, the old
	 * index is kept and the alias "Default Baseline" is returned.
	 */
	public String setDefaultBaselineIdx(String userDefaultBaseline) {
		logger.debug("Default BaselineName: {}", userDefaultBaseline);
		try {
			for (short i = 0; i < arrBaselineConfig.size(); i++) {
				BaselineConfig baselineConfig = arrBaselineConfig.get(i);
				if (baselineConfig == null) {
					continue;
				}
				logger.trace("BaselineConfig[{}]: {}", i, baselineConfig);
				if (baselineConfig.getBaselineName().equals(userDefaultBaseline)) {
					logger.trace("Baseline is matched with User selected baseline.");
					// Clears the flag on the old default; if that slot was deleted the call
					// throws, the catch returns "Default Baseline", and the index is left
					// unchanged.
					if (defaultBaselineIdx != -1) {
						arrBaselineConfig.get(defaultBaselineIdx).setDefaultBaseline(false);
					}
					defaultBaselineIdx = i;
					baselineConfig.setDefaultBaseline(true);
					return baselineConfig.getBaselineName();
				}
			}
			// A null slot at position 0 makes the getBaselineName call below throw, which also
			// ends in the "Default Baseline" return.
			if (defaultBaselineIdx < 0) {
				defaultBaselineIdx = 0;
				if (arrBaselineConfig.size() <= 0) {
					return "Default Baseline";
				} else {
					logger.error("Error : Default baseline: {} does not exist. so  setting Baseline Config 0th index as Default. ", userDefaultBaseline);
					return arrBaselineConfig.get(0).getBaselineName();
				}
			}

		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return "Default Baseline";
	}

	/**
	 * Keeps a map restored from file and creates an empty concurrent map only when none exists, so
	 * calling it again never drops baseline data.
	 */
	public void createMBDMap() {
		try {
			if (baselineDataMap == null) {
				logger.info("No Baseline Data available.");
				baselineDataMap = new ConcurrentHashMap<MovingBaselineDataKey, MovingBaselineData>();
			} else {
				logger.info("Baseline Data available.");
			}
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
	}

	/**
	 * Builds the key used for baselineDataMap lookups; getMBDKeyObject sets the same five fields,
	 * so keys built by either method for the same inputs are interchangeable.
	 */
	public MovingBaselineDataKey createMBDKey(int groupId, int graphId, String vector, String baselineName, List<ScheduleConfiguration> schConfList) {
		MovingBaselineDataKey mbdKeyObj = new MovingBaselineDataKey();
		mbdKeyObj.setGroupId(groupId);
		mbdKeyObj.setGraphId(graphId);
		mbdKeyObj.setVector(vector);
		mbdKeyObj.setBaselineName(baselineName);
		mbdKeyObj.setSchConfList(schConfList);

		return mbdKeyObj;
	}

	/**
	 * Registers a rule's use of a non-load baseline and returns the config index, or -1 when the
	 * name is unknown or the slot was deleted. "Default Baseline" resolves to the current default.
	 * Each vector gets its own map entry whose condition count is raised, while the config's rule
	 * count rises once per call, however many vectors are given.
	 */
	public short createBDForNonLoadBaseline(int groupID, int graphID, ArrayList<String> uniqueVecList, String baselineName, List<ScheduleConfiguration> schConfList) {
		if (logger.isTraceEnabled()) {
			logger.trace("groupId: {}, graphId: {}, vectorNameList: {}, Baseline Name: {},  Default Baseline Index: {}, Total Number of Baseline: {}", groupID, graphID,
					uniqueVecList, baselineName, defaultBaselineIdx, arrBaselineConfig.size());
		}
		try {
			int baselineConfigIdx = getBaselineIdxByName(baselineName);
			if (baselineConfigIdx < 0) {
				logger.error("baseline :{} is not available.", baselineName);
				return (short) -1;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
			if (baselineConfig == null) {
				logger.error("Baseline Config has been deleted. Baseline Name: {} ", baselineName);
				return (short) -1;
			}

			MovingBaselineDataKey mbdKey = null;

			// Load based baseline (trend type 4) is not created here
			if (baselineConfig.getTrendType() != 4) {
				for (String vecName : uniqueVecList) {
					mbdKey = createMBDKey(groupID, graphID, vecName, baselineName, schConfList);
					// setBaselineData both creates missing entries and increments the count of
					// existing ones, so two rules on the same vector and baseline share one data
					// object with a count of 2.
					setBaselineData(mbdKey, (short) baselineConfigIdx, baselineConfig);
				}
				logger.debug("BaselineConfig: {} is found for Rule with Baseline Name: {}, , Before Increasing baselineConfig conditionRefCount: {}", baselineConfig, baselineName,
						baselineConfig.getRuleRefCount());
				baselineConfig.incRuleRefCount();
				logger.debug("After Increasing baselineConfig conditionRefCount: {} ", baselineConfig.getRuleRefCount());
			}

			// A load baseline still returns its index, but creates no data and leaves its rule
			// count alone; createBDStructureForLoad handles it.
			return (short) baselineConfigIdx;
		} catch (Exception e) {
			logger.error("Exception- ", e);
		}
		return -1;

	}

	/**
	 * Undoes one condition reference and removes the entry when its count reaches 0. The config's
	 * rule count is not touched here; decBaselineConfigConditionRefCount does that separately.
	 */
	public void decrementBaselineDataRefCount(MovingBaselineDataKey mbdKey) {
		MovingBaselineData movingBaselineData = baselineDataMap.get(mbdKey);
		if (movingBaselineData == null) {
			return;
		}
		logger.debug("Before decrementing MBD conditionRefCount: {}", movingBaselineData.getConditionRefCount());
		movingBaselineData.decConditionRefCount();
		logger.debug("After decrementing MBD conditionRefCount: {}", movingBaselineData.getConditionRefCount());
		// Removal happens only at exactly 0; a count pushed below 0 by extra calls keeps the entry
		// in the map.
		if (movingBaselineData.getConditionRefCount() == 0) {
			logger.debug("Going to Remove entry from map as No condition is pointing to MBDKey:{} ", mbdKey);
			baselineDataMap.remove(mbdKey);
			logger.trace("baselineDataMap after removing: {}", baselineDataMap);
		}
	}

	/**
	 * Creates the data object for a key on first use and always raises its condition count and
	 * refreshes its config index. A new object is sized from the config's day count and
	 * special-day count, and its lastSampleTS starts at the beginning of the look-back window, so
	 * later reads know where to continue.
	 */
	private void setBaselineData(MovingBaselineDataKey mbdKey, short baselineConfigIdx, BaselineConfig baselineConfig) {
		MovingBaselineData baselineData = baselineDataMap.get(mbdKey);
		logger.debug("mbdKey: {}, baselineConfigIdx: {}, baselineConfig: {}", mbdKey, baselineConfigIdx, baselineConfig);
		if (baselineConfig != null) {
			if (baselineData == null) {
				baselineData = new MovingBaselineData();
				logger.debug("baselineConfig timePeriod: {}", baselineConfig.getTimePeriod());

				boolean isSpecifiedTime = false;
				// For a specified time period, lastNumDays is recomputed from the start and end
				// times before init, so the per-day arrays match the real span rather than a stale
				// count.
				if (baselineConfig.getTimePeriod() == 1) {
					getLastNumDayForSpecified(baselineConfig);
					isSpecifiedTime = true;
				}

				baselineData.init((short) 1, (short) baselineConfig.getLastNumDays(), baselineConfig.getTrendType(),
						(short) baselineConfig.getArrSpecialDayConfigurationList().size());
				setLastSampleTSInMBD(baselineData, baselineConfig, isSpecifiedTime);
				baselineDataMap.put(mbdKey, baselineData);
			} else {
				logger.info(
						"MBD object is already exist for mbdKey, so not creating baseline data structure and going to read remaining samples after lastSampleTS for existing MBD object");
			}
			baselineData.incConditionRefCount();
			// The index is written on every call, so an existing entry follows the config index of
			// the latest registration.
			baselineData.setBaselineConfigIdx(baselineConfigIdx);
		} else {
			baselineData = null;
		}

	}

	/**
	 * Only configs with at least one rule are updated; a null calendar means the current time.
	 */
	public void setCurrentDayType(Calendar calendarTime) {
		try {
			if (calendarTime == null) {
				calendarTime = Calendar.getInstance();
			}
			for (int i = 0; i < arrBaselineConfig.size(); i++) {
				BaselineConfig baselineConfig = arrBaselineConfig.get(i);
				if (baselineConfig == null) {
					logger.error("Baseline Config has been deleted at index: {}", i);
					continue;
				}
				logger.trace("Before BaselineConfig[{}]: {}, Reference Count: {}", i, baselineConfig, baselineConfig.getRuleRefCount());
				if (baselineConfig.getRuleRefCount() == 0) {
					continue;
				}
				baselineConfig.setCurDayType(calendarTime);
				logger.trace("After BaselineConfig[{}]: {}, Reference Count: {}", i, baselineConfig, baselineConfig.getRuleRefCount());
			}
		} catch (Exception e) {
			logger.error("Exception", e);
		}

	}

	/**
	 * The day type comes from timeStamp, but the hour is the container's currHour and not the hour
	 * of timeStamp.
	 */
	public void setCurrentDayTypeAndHour(MovingBaselineDataKey mbdKey, long timeStamp) {
		try {
			logger.trace("mbdKey: {}, TS: {}", mbdKey, new Date(timeStamp));
			Calendar calendarTime = Calendar.getInstance();
			calendarTime.setTimeInMillis(timeStamp);
			MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
			if (mbdData == null) {
				logger.error("BaselineData[{}]: {}, so returning.", mbdKey, mbdData);
				return;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
			if (baselineConfig == null) {
				logger.error("BaselineConfig[{}]: {}, so returning.", mbdData.getBaselineConfigIdx(), baselineConfig);
				return;
			}
			// Configs no rule uses are left alone, matching the other day and hour setters, which
			// skip unreferenced configs.
			if (baselineConfig.getRuleRefCount() != 0) {
				baselineConfig.setCurDayType(calendarTime);
				baselineConfig.setCurHour(currHour);
			}
			logger.trace("baselineConfig: {}", baselineConfig);
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
	}

	/**
	 * Pushes currHour into every config that at least one rule uses; it must follow any change to
	 * currHour, or addSample and getBaselineData keep using the old bucket.
	 */
	public void setCurrentHourForBaselineConfig() {
		try {
			for (int i = 0; i < arrBaselineConfig.size(); i++) {
				BaselineConfig baselineConfig = arrBaselineConfig.get(i);
				logger.trace("BaselineConfig[{}]: {}", i, baselineConfig);
				if (baselineConfig == null || baselineConfig.getRuleRefCount() <= 0) {
					continue;
				}
				logger.debug("ruleRefCount: {}, rules are using this Baseline Config. Going to set current hour index.", baselineConfig.getRuleRefCount());
				baselineConfig.setCurHour(currHour);
			}
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
	}

	/**
	 * Sets only the day type from the given calendar; the hour is left as it is.
	 */
	public void setCurrentDayIndexInBaselineConfigForWeeklyTrend(Calendar calendar) {
		try {
			for (int i = 0; i < arrBaselineConfig.size(); i++) {
				BaselineConfig baselineConfig = arrBaselineConfig.get(i);
				logger.trace("BaselineConfig[{}]: {}", i, baselineConfig);
				if (baselineConfig == null || baselineConfig.getRuleRefCount() <= 0) {
					continue;
				}
				logger.debug("ruleRefCount: {}, rules are using this Baseline Config. Going to set current hour index.", baselineConfig.getRuleRefCount());
				baselineConfig.setCurDayType(calendar);
			}
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
	}

	/**
	 * Checks a sample's time against the stored boundaries. A day change rolls data over, either
	 * for this key alone in regression mode or for every entry, then recomputes both boundaries
	 * and the hour and saves when asked. An hour change alone saves first, then moves to the next
	 * hour. A sample exactly at nextDayTS counts as the new day because the tests use >=.
	 */
	public void onNewSample(MovingBaselineDataKey mbdKey, long currTS, boolean isSaveBCPerHr, boolean isRegressionThread) {
		logger.trace("Current Time: {}, Next Day Time: {}, Next Hour Time: {}", new Date(currTS), new Date(nextDayTS), new Date(nextHourTS));
		long befTime = System.nanoTime();
		try {
			if (currTS >= nextDayTS) {
				// Regression mode replays samples per rule, so only the entry for this key is
				// rolled; the shared boundaries still move, so other keys roll only when their own
				// samples reach onDayChangeOfRule.
				if (isRegressionThread) {
					onDayChangeOfRule(mbdKey, currTS, false);
				} else {
					onDayChange(currTS);
				}
				// Boundaries are rebuilt from the sample time rather than stepped by one day, so a
				// sample after a long gap jumps straight to the boundaries that follow it.
				nextDayTS = BaselineUtility.nextDayTimeStamp(currTS);
				nextHourTS = BaselineUtility.nextHourTimeStamp(currTS);
				currHour = BaselineUtility.getCurrentHourIdx();
				setCurrentHourForBaselineConfig();
				if (isSaveBCPerHr) {
					saveBaselineContainer();
				}
				logger.trace("Next Day Date: {}, Next Hour DateTime: {}, Current Hour: {}", new Date(nextDayTS), new Date(nextHourTS), currHour);
			} else if (currTS >= nextHourTS) {
				// The save happens before the boundaries move, so the file holds data up to the
				// end of the hour that just closed.
				logger.debug("Hour is changed. Save Baseline data flag, isSaveBCPerHr:{} ", isSaveBCPerHr);
				if (isSaveBCPerHr) {
					saveBaselineContainer();
				}
				nextHourTS = BaselineUtility.nextHourTimeStamp(currTS);
				currHour = BaselineUtility.getCurrentHourIdx();
				setCurrentHourForBaselineConfig();

				logger.debug("Next Hour DateTime: {}, Current Hour: {}", new Date(nextHourTS), currHour);
			}
			logger.trace("Total time in onNewSample = " + (System.nanoTime() - befTime) + "ns.");
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
	}

	/**
	 * Rolls one entry forward when its next-day time has passed. It returns early for missing
	 * data, data never sampled outside incremental mode, a specified period already fully covered,
	 * trend type 3 with all special days covered, or inactive data. Otherwise it advances the day
	 * index once, when not incremental, and lets recoverDayIndex catch up any skipped days.
	 */
	private void onDayChangeOfRule(MovingBaselineDataKey mbdKey, long currTS, boolean isReadIncremental) {
		logger.trace("sampleTS: {}, isIncrementalBDEnabled: {}, mbdKey: {}", new Date(currTS), isReadIncremental, mbdKey);
		long befTime = System.nanoTime();
		try {
			MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
			// A lastSampleTS of 0 means no sample has been recorded yet; incremental reads proceed
			// anyway because they set it at the end.
			if (mbdData == null || (mbdData.getLastSampleTS() == 0 && !isReadIncremental)) {
				logger.error("BaselineData for mbdKey [{}] is not available.", mbdKey);
				logger.trace("Total time taken onDayChangeOfRule: {} ns", System.nanoTime() - befTime);
				return;
			} else {
				logger.trace("BaselineData for mbdKey [{}]: {}", mbdKey, mbdData);
			}
			// nextDayTime is per entry, unlike the container's nextDayTS, so entries created at
			// different times roll over independently.
			if (currTS < mbdData.getNextDayTime()) {
				return;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
			// For a specified period the day index stops at lastNumDays; rolling further would
			// overwrite days inside the fixed window.
			if (baselineConfig.getTimePeriod() == 1 && mbdData.getCurDayIdx() == baselineConfig.getLastNumDays()) {
				logger.trace("Rule is using Specified Time Period and all days data has been covered. So continuing.");
				return;
			}
			// Trend type 3 keeps one slot per special-day configuration, so it stops when the
			// index reaches that list's size.
			if (baselineConfig.getTrendType() == 3
					&& mbdData.getCurDayIdx() == baselineConfig.getArrSpecialDayConfigurationList().size()) {
				logger.trace("Processing for applied number of days is completed so continueing...");
				return;
			}
			if (mbdData.isBDInActive()) {
				logger.trace("Baseline Data is Inactive so continuing.");
				return;
			}

			// In incremental mode currTS is replaced by the start of the window to read, and the
			// call returns if that start is earlier than data already recorded.
			if (isReadIncremental) {
				int numberOfDaysToRead = AlertUtility.getTrendWiseNumDaysToReadIncrementalBD(baselineConfig.getTrendType(),
						baselineConfig.getLastNumDays());
				if (baselineConfig.getTimePeriod() == 1) {
					// Whole days between start and end, truncated by integer division over
					// 86,400,000 ms: a span of 3.5 days gives 3. The larger of this and the
					// trend-wise count is used, counted back from the end time and truncated to
					// local midnight.
					int numofDays = (int) ((baselineConfig.getEndDateTimeSTR() - baselineConfig.getStartDateTimeSTR()) / (24 * 60 * 60 * 1000));
					if (numofDays > numberOfDaysToRead) {
						numberOfDaysToRead = numofDays;
					}
					Calendar startCal = Calendar.getInstance();
					startCal.setTimeInMillis(baselineConfig.getEndDateTimeSTR());
					startCal.add(Calendar.DAY_OF_YEAR, -numberOfDaysToRead);
					startCal.set(Calendar.HOUR_OF_DAY, 0);
					startCal.set(Calendar.MINUTE, 0);
					startCal.set(Calendar.SECOND, 0);
					startCal.set(Calendar.MILLISECOND, 0);
					currTS = startCal.getTimeInMillis();
				} else if (baselineConfig.getLastNumDays() >= numberOfDaysToRead) {
					currTS = BaselineUtility.getPreviousTimeStamp(numberOfDaysToRead).getTimeInMillis();
				}
				// The window start is already covered by recorded samples, so nothing is re-read
				// and lastSampleTS is not moved backwards.
				if (currTS < mbdData.getLastSampleTS()) {
					return;
				}
			}

			// For trend type 2 the day type follows the day of the last recorded sample rather
			// than currTS, so the closing day is filed under its own type.
			if (baselineConfig.getTrendType() == 2) {
				Calendar calobj = Calendar.getInstance();
				calobj.setTimeInMillis(mbdData.getLastSampleTS());
				logger.trace("Time stamp for setting CurDayType: {}", new Date(calobj.getTimeInMillis()));
				baselineConfig.setCurDayType(calobj);
			}
			// A day type of -1 means the config has no matching day type, so the day index is not
			// advanced; recoverDayIndex below may still move it.
			if (!isReadIncremental && baselineConfig.getCurDayType() != -1) {
				if (baselineConfig.getTrendType() == 3) {
					mbdData.onDayChange(baselineConfig.getArrSpecialDayConfigurationList().size(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
				} else {
					mbdData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
				}
			}
			// Catches up any whole days between the last sample and currTS, so a gap of several
			// days advances the index by several steps.
			recoverDayIndex(mbdKey, mbdData, currTS);
			// Incremental reads mark the window start as read, which the check above uses to avoid
			// re-reading it on the next call.
			if (isReadIncremental) {
				mbdData.setLastSampleTS(currTS);
			}
			logger.trace("Total time taken onDayChangeOfRule: {} ns", System.nanoTime() - befTime);
		} catch (Exception e) {
			logger.error("Exceptiion", e);
		}

	}

	/**
	 * Rolls every entry in baselineDataMap with the same gates as onDayChangeOfRule. Entries never
	 * sampled, sampled after currTS or not yet due are skipped. Errors are caught per entry so one
	 * bad entry does not stop the rest. Afterwards every config with rules gets onDayChange2 for
	 * the new day, which must come after all entries have rolled.
	 */
	private void onDayChange(long currTS) {
		long befTime = System.nanoTime();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currTS);
		for (Iterator<Map.Entry<MovingBaselineDataKey, MovingBaselineData>> iterator = baselineDataMap.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<MovingBaselineDataKey, MovingBaselineData> entry = iterator.next();
			MovingBaselineDataKey mbdKey = entry.getKey();
			MovingBaselineData mbdData = entry.getValue();
			try {
				// lastSampleTS beyond currTS means samples newer than the boundary already
				// arrived, so rolling now would misfile them.
				if (mbdData == null || mbdData.getLastSampleTS() == 0 || (mbdData.getLastSampleTS() > currTS) || currTS < mbdData.getNextDayTime()) {
					continue;
				}
				BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
				logger.trace("mbdKey: {}, Baseline Config: {}", mbdKey, baselineConfig);
				if (baselineConfig.getTimePeriod() == 1 && mbdData.getCurDayIdx() == baselineConfig.getLastNumDays()) {
					logger.debug("Rule is using Specified Time Period and all days data has been covered. So continuing.");
					continue;
				}
				if (baselineConfig.getTrendType() == 3
						&& mbdData.getCurDayIdx() == baselineConfig.getArrSpecialDayConfigurationList().size()) {
					logger.debug("Processing for applied number of days is completed so continueing...");
					continue;
				}
				if (mbdData.isBDInActive()) {
					logger.debug("Baseline Data is Inactive so continuing.");
					continue;
				}
				if (baselineConfig.getTrendType() == 2) {
					Calendar calobj = Calendar.getInstance();
					calobj.setTimeInMillis(mbdData.getLastSampleTS());
					logger.debug("Time stamp for setting CurDayType: {}", new Date(calobj.getTimeInMillis()));
					baselineConfig.setCurDayType(calobj);
				}

				if (baselineConfig.getCurDayType() != -1) {
					if (baselineConfig.getTrendType() == 3) {
						mbdData.onDayChange(baselineConfig.getArrSpecialDayConfigurationList().size(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
					} else {
						mbdData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
					}
				}
				recoverDayIndex(mbdKey, mbdData, currTS);
				logger.trace("After BaselineDataKey: {}, BaselineData: {}", mbdKey, AlertUtility.convertTOJSON(mbdData));

			} catch (Exception e) {
				logger.error("Exception in onDayChange for BaselineDataKey: {} is : ", mbdKey, e);
			}
		}
		// Configs are updated once each after all entries, so entries sharing a config all roll
		// with the same day state.
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			BaselineConfig baselineConfig = arrBaselineConfig.get(i);
			logger.trace("BaselineConfig[{}]: {}", i, baselineConfig);
			if (baselineConfig == null || baselineConfig.getRuleRefCount() == 0) {
				continue;
			}
			baselineConfig.onDayChange2(calendar);
		}
		logger.trace("Total Time taken in : {} ms", System.nanoTime() - befTime);
	}

	/**
	 * Advances an entry's day index for each whole day between its last sample and the day of
	 * currTS. Trend type 3 walks the remaining special days instead and rolls those dated inside
	 * the look-back window and before today. For a specified period it stops at lastNumDays and
	 * moves lastSampleTS with each step so later calls resume there.
	 */
	private void recoverDayIndex(MovingBaselineDataKey mbdKey, MovingBaselineData mbdData, long currTS) {
		BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
		if (mbdData == null || baselineConfig == null) {
			return;
		}
		// currTS is cut to local midnight, so a day counts as skipped only when its start falls
		// before today's start.
		Calendar currCal = Calendar.getInstance();
		currCal.setTimeInMillis(currTS);
		currCal.set(Calendar.HOUR_OF_DAY, 0);
		currCal.set(Calendar.MINUTE, 0);
		currCal.set(Calendar.SECOND, 0);
		currCal.set(Calendar.MILLISECOND, 0);
		long currDayTime = currCal.getTimeInMillis();
		// Special days are taken in list order from the current day index onward, each compared by
		// its first date.
		if (baselineConfig.getTrendType() == 3) {
			int year = currCal.get(Calendar.YEAR);
			ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList = baselineConfig.getArrSpecialDayConfigurationList();

			int currDayIndex = mbdData.getCurDayIdx();
			for (int dayIdx = currDayIndex; dayIdx < arrSpecialDayConfigurationList.size(); dayIdx++) {
				long currDayType = arrSpecialDayConfigurationList.get(dayIdx).getDate().get(0);

				Calendar actualdate = Calendar.getInstance();
				actualdate.setTimeInMillis(currDayType);
				actualdate.set(Calendar.HOUR_OF_DAY, 0);
				actualdate.set(Calendar.MINUTE, 0);
				actualdate.set(Calendar.SECOND, 0);

				// A special day whose event id equals its own list position is treated as
				// recurring, so its date is moved into the current year before the window test.
				if (arrSpecialDayConfigurationList.get(dayIdx).getEventDayID() == dayIdx) {
					actualdate.set(Calendar.YEAR, year);
				}

				logger.debug("Gold Day Date: {}, lastNumDayTS: {}", new Date(actualdate.getTimeInMillis()), BaselineUtility.getPrevDateInLong(baselineConfig.getLastNumDays()));
				// The window is [start of the last lastNumDays days, start of today); special days
				// outside it leave the index unchanged.
				if (BaselineUtility.getPrevDateInLong(baselineConfig.getLastNumDays()) <= actualdate.getTimeInMillis() && actualdate.getTimeInMillis() < currDayTime) {
					baselineConfig.setCurDayType(actualdate);
					mbdData.onDayChange(baselineConfig.getArrSpecialDayConfigurationList().size(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
				}
			}
		} else {
			logger.trace("MovingBaselineDataKey: {}, Last Sample TS: {}", mbdKey, new Date(mbdData.getLastSampleTS()));
			Calendar calobj = Calendar.getInstance();
			calobj.setTimeInMillis(mbdData.getLastSampleTS());
			calobj.set(Calendar.HOUR_OF_DAY, 0);
			calobj.set(Calendar.MINUTE, 0);
			calobj.set(Calendar.SECOND, 0);

			// Steps start at the day after the last sample, so the day of the last sample itself
			// is never rolled again here.
			long nextDay = BaselineUtility.nextDayTimeStamp(mbdData.getLastSampleTS());
			logger.trace("nextDayTime: {}, currTime: {}", new Date(nextDay), new Date(currDayTime));
			// The specified-period loop also stops when the index reaches lastNumDays, matching
			// the guard in onDayChangeOfRule.
			if (baselineConfig.getTimePeriod() == 1) {
				while (nextDay < currDayTime && (mbdData.getCurDayIdx() != baselineConfig.getLastNumDays())) {
					long currProcessTime = nextDay;
					nextDay = BaselineUtility.nextDayTimeStamp(nextDay);
					calobj.setTimeInMillis(currProcessTime);
					baselineConfig.setCurDayType(calobj);
					mbdData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
					mbdData.setLastSampleTS(currProcessTime);
				}
			} else {
				// Each step sets the day type from the day being closed before rolling, so each
				// day is filed under its own type.
				while (nextDay < currDayTime) {
					calobj.setTimeInMillis(nextDay);
					nextDay = BaselineUtility.nextDayTimeStamp(nextDay);
					baselineConfig.setCurDayType(calobj);
					mbdData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
				}
			}
		}
		logger.trace("MovingBaselineDataKey: {}, Day Index: {}, \n BaselineConfig: {}", mbdKey, mbdData.getCurDayIdx(), arrBaselineConfig.get(mbdData.getBaselineConfigIdx()));
	}

	/**
	 * Records a sample time as the entry's lastSampleTS when forced, when currentState is 1, or
	 * when currentState is 0 while all of the entry's vectors are under maintenance (state 2).
	 * Times after a specified period's end are ignored so the period's coverage cannot move past
	 * it.
	 */
	public void setBaselineTS(MovingBaselineDataKey mbdKey, long currTS, byte currentState, boolean forceFullyUpdate) {
		MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
		if (mbdData == null) {
			return;
		}
		short baselineConfigIdx = mbdData.getBaselineConfigIdx();
		if (baselineConfigIdx == -1) {
			return;
		}
		BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
		if (baselineConfig.getTimePeriod() == 1 && currTS > baselineConfig.getEndDateTimeSTR()) {
			return;
		}
		if (forceFullyUpdate || currentState == 1 || (currentState == 0 && mbdData.getMaintenanceState() == 2)) {
			mbdData.setLastSampleTS(currTS);
		}
	}

	/**
	 * Adds one sample to an entry's buckets. It runs only when the config has a current day type
	 * or the call replays bad-time data, and for a specified period only when the sample time lies
	 * within start and end inclusive. A missing entry throws inside the try and is only logged.
	 */
	public void addSample(GraphStats graphStats, MovingBaselineDataKey mbdKey, byte groupIdx, byte graphIdx, byte isCallFromBadTime, boolean isPeakOneAlreadyRegister,
			byte mbdUnderMaintenanceState) {
		long befTime = System.nanoTime();
		try {
			MovingBaselineData baselineData = baselineDataMap.get(mbdKey);
			long sampleTS = (long) graphStats.getLastSample();

			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineConfigIdx());

			logger.trace("Baseline key:{}, tierIdx:{},isCallFromBadTime:{} bucketIndex: {}, Sample TS: {}, baselineConfig: {}", mbdKey, groupIdx, isCallFromBadTime, graphIdx,
					new Date(sampleTS), baselineConfig);

			// A day type of -1 means today has no matching day type; live samples are then
			// dropped, while bad-time replays continue because they pick their day by timestamp.
			if (baselineConfig != null && (baselineConfig.getCurDayType() >= 0 || isCallFromBadTime != 0)) {
				if (baselineConfig.getTimePeriod() == 0
						|| (baselineConfig.getTimePeriod() == 1 && baselineConfig.getStartDateTimeSTR() <= sampleTS && baselineConfig.getEndDateTimeSTR() >= sampleTS)) {

					// Only live samples move lastSampleTS; replays of past data must not pull it
					// backwards.
					if (isCallFromBadTime == 0) {
						baselineData.setLastSampleTS(sampleTS);
					}

					byte bucketIndex = graphIdx;
					// -1 asks for the config's current hour, set by
					// setCurrentHourForBaselineConfig.
					if (bucketIndex == -1) {
						bucketIndex = baselineConfig.getCurHour();
					}

					int dayIndex = -1;

					// Replays file the sample under the day slot that matches its timestamp;
					// getDayIndex returns -1 when no slot covers it and the sample is dropped.
					if (isCallFromBadTime != 0) {
						dayIndex = getDayIndex(mbdKey, baselineConfig, sampleTS);
						// For replays the bucket is the sample's own hour, except for the load
						// baseline, whose buckets are load ranges, and trend type 0, which keeps
						// the given bucket.
						if (!baselineConfig.getBaselineName().equals("Load Index Based Baseline") && baselineConfig.getTrendType() != 0) {
							bucketIndex = BaselineUtility.getCurrentHourIdx(sampleTS);
						}
						logger.debug("dayIndex: {}, bucketIndex: {}", dayIndex, bucketIndex);
						if (dayIndex == -1) {
							return;
						}
					}
					baselineData.addSample(isPeakOneAlreadyRegister, graphStats, baselineConfig.getTrendType(), bucketIndex, groupIdx, isCallFromBadTime, dayIndex, mbdUnderMaintenanceState);
				}
			} else {
				logger.debug("Today is not event day so we are not adding samples.");
			}
			logger.trace("Total time to add sample: {} ms ", System.nanoTime() - befTime);

		} catch (Exception e) {
			logger.error("Exception", e);
		}
	}

	/**
	 * Writes the whole container with Java serialization; only baselineDataMap is stored because
	 * all other instance fields are transient. The previous file is deleted before the new one is
	 * written, so a failure in between leaves no file and the next load starts empty.
	 */
	public void saveBaselineContainer() {
		long befSavebaselineTime = System.nanoTime();
		try {
			String workFilePath = AlertConstants.ALERT_WORK_PATH;
			String isOffline = System.getProperty("BaselineContainer.isOffline");
			String filePath = "";
			// Same path rule as readBaselineContainerFromFile; both must agree for saved data to
			// be found.
			if (isOffline != null && isOffline.equals("1")) {
				filePath = workFilePath + ".baselineContainer.obj_Offline";
			} else {
				filePath = workFilePath + ".baselineContainer.obj";
			}
			File filePtr = new File(filePath);
			if (filePtr.exists()) {
				logger.debug("Baseline Conatiner File exists at path: {} ", filePath);
				filePtr.delete();
			}
			logger.debug("Creating new file for Baseline Container.");
			filePtr.createNewFile();
			FileOutputStream fos = new FileOutputStream(filePtr);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				logger.trace("Saving Baseline Container:{}", this.toString());
				// Serializes the live map while other threads may still change it; the entries
				// written are whatever the map iteration sees at that moment.
				oos.writeObject(this);
				oos.flush();
				oos.close();
				bos.close();
			} finally {
				fos.close();
			}
			logger.trace("Total time taken in saving baseline data: {} ns", System.nanoTime() - befSavebaselineTime);
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
	}

	/**
	 * Drops one rule reference from the entry's config. The map entry itself stays in place;
	 * decrementBaselineDataRefCount or removeBDNotPointingToRule removes entries once their counts
	 * reach 0.
	 */
	public void deleteBaselineData(MovingBaselineDataKey mbdKey) {
		MovingBaselineData baselineData = baselineDataMap.get(mbdKey);
		try {
			if (baselineData == null) {
				return;
			}
			logger.trace("Before MBDKey: {}", mbdKey);
			// A config index of -1 makes the get call throw; the exception is caught and only
			// logged.
			BaselineConfig baseLineConfig = arrBaselineConfig.get(baselineData.getBaselineConfigIdx());
			if (baseLineConfig != null) {
				baseLineConfig.decRuleRefCount();
			}
			baselineData = null;
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		logger.trace("After BaselineData[{}] : {}", mbdKey, baselineData);
	}

	/**
	 * Appends one record of a baseline deletion to the alert history file at path. The record
	 * carries the baseline name in the rule name field, rule id and level -1, and a message naming
	 * the user.
	 */
	public void addInHistory(String baselineName, AlertSetting alertSetting, String userName, String path) {

		logger.debug("historyFilePath: {}", path);
		AlertDBHistory alertHistory = new AlertDBHistory();
		alertHistory.setAlertSettingObj(alertSetting);
		// The two byte arguments choose the record kind inside AlertDBHistory; they are passed
		// through unchanged.
		ActiveAlerts alert = alertHistory.getActiveAlertObjforRuleChanges((byte) 2, (byte) 3);
		alert.setRuleName("-");
		alert.setLevel((byte) -1);
		alert.setRuleName(baselineName);
		alert.setRuleId(-1);
		alert.setAlertMsg("Deleteing baseline " + baselineName + " by user " + userName + ".");
		// epochTime is 0 unless setEpochTime ran before this call.
		alertHistory.initCavEpochDiffTime(epochTime);
		alertHistory.appendAlertToAlertHistoryBuf(alert);
		alertHistory.setHistoryFilePath(path);
		alertHistory.writeAlertHistory();
	}

	/**
	 * Stores a new config in the first null slot or at the end and makes its id equal to that
	 * position, so ids and indexes stay in step. Example: with [A, null, C] the new config lands
	 * at index 1 with id 1. A config added to an empty list becomes the default.
	 */
	public boolean addBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		try {
			int newBaselineConfigID = assignBaselineConfigID(arrBaselineConfig);
			logger.debug("Going to add baseline Config id: {}", newBaselineConfigID);
			BaselineConfig baselineConfig = alertExRuleManageDTO.getBaselineConfig();
			// The name is trimmed before storing because lookups compare names exactly.
			baselineConfig.setBaselineName(baselineConfig.getBaselineName().trim());
			baselineConfig.setBaselineId(newBaselineConfigID);
			if (newBaselineConfigID == arrBaselineConfig.size())
				arrBaselineConfig.add(baselineConfig);
			else
				arrBaselineConfig.set(newBaselineConfigID, baselineConfig);
			// Only a list of size 1 sets the default; filling a null slot in a longer list never
			// changes it, even if no default exists.
			if (arrBaselineConfig.size() == 1) {
				logger.debug("Only 1 Baseline Config is yet defined so update Default Baseline Index.");
				defaultBaselineIdx = 0;
			}
			return true;
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return false;

	}

	/**
	 * Returns the first null index, or the size when there are none, so ids of deleted configs are
	 * reused before the list grows.
	 */
	private int assignBaselineConfigID(ArrayList<BaselineConfig> arrBaselineConfig) {
		int newBaselineConfig = arrBaselineConfig.size();
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			if (arrBaselineConfig.get(i) == null) {
				newBaselineConfig = i;
				break;
			}
		}
		return newBaselineConfig;
	}

	/**
	 * Replaces a stored config when anything other than its name changed, using the new config's
	 * id as the index. Returns false for name-only edits, which updateBaselineConfigName handles.
	 * A config in use passes its rule count to the replacement, and its day type and hour are set
	 * at once so rules keep working. Data entries keep the same index, so they read the new config
	 * from then on.
	 */
	public boolean updateBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		logger.trace("Updating Baseline from Memory. new baselineDTO: {}", alertExRuleManageDTO.getBaselineConfig());
		try {
			int baselineconfigIdx = alertExRuleManageDTO.getBaselineConfig().getBaselineId();

			BaselineConfig newbaselineConfig = alertExRuleManageDTO.getBaselineConfig();

			BaselineConfig oldbaselineConfig = arrBaselineConfig.get(baselineconfigIdx);
			logger.trace("oldBaselineConfig: {}, \n newBaselineConfig: {}", oldbaselineConfig, newbaselineConfig);
			// Must run before the replacement: it reads the old config at this index, and for a
			// specified period it copies the old day count into the new config.
			boolean isConfigChanged = isBaselineConfigChangedExceptName((short) baselineconfigIdx, newbaselineConfig);
			if (!isConfigChanged) {
				return false;
			}
			// Without the copied count the new object would start at 0 and the next decrement from
			// a rule delete would go negative.
			if (oldbaselineConfig.getRuleRefCount() > 0) {
				newbaselineConfig.setRuleRefCount(oldbaselineConfig.getRuleRefCount());
				logger.debug("{} rules are using Baseline Config: {}, so going to delete all baseline data.", oldbaselineConfig.getRuleRefCount(), oldbaselineConfig);
				updateBaselineDataForBaselineConfig((short) baselineconfigIdx, newbaselineConfig);
				return true;
			}
			logger.debug("No rule is using Baseline Config: {}", oldbaselineConfig);
			// An unused config needs no day or hour state, which is set later by the day and hour
			// setters once rules reference it.
			arrBaselineConfig.set(baselineconfigIdx, newbaselineConfig);
			return true;
		} catch (Exception e) {
			alertExRuleManageDTO.setStatus(false);
			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Baseline Configuration is not updated. due to some error occur in server."));
			logger.error("Exception in adding baselineConfig ", e);
		}
		return false;
	}

	/**
	 * Renames in place; keys in baselineDataMap still hold the old name until
	 * updateBaselineNameInBaselinContainerKey rebuilds them.
	 */
	public void updateBaselineConfigName(AlertExRuleManageDTO alertExRuleManageDTO) {
		int baselineConfigIdx = alertExRuleManageDTO.getBaselineConfig().getBaselineId();
		arrBaselineConfig.get(baselineConfigIdx).setBaselineName(alertExRuleManageDTO.getBaselineConfig().getBaselineName());
	}

	/**
	 * Checks a load-tier edit without applying it. Returns -1 when the load config is missing or
	 * not a load config, -2 when none of the compared fields changed, or the load config index
	 * when the caller should apply the change. The stored tier is chosen by the first id in
	 * getBaselineConfigIds and the edited tier is the first entry of the DTO's list.
	 */
	public int editTierInLoadBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		logger.trace("Editing existing load in load baseline config. arrBaselineConfig: {}", arrBaselineConfig);
		try {
			BaselineConfig loadBasedObject = arrBaselineConfig.get(loadBaselineConfigIdx);
			if (loadBasedObject == null) {
				alertExRuleManageDTO.setStatus(false);
				alertExRuleManageDTO.setMessageBuffer(
						new StringBuffer("Error:Load Tier '" + alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier()
								+ "' is not update because 'Load Index Based Baseline' Configuration is not present in index = " + loadBaselineConfigIdx));
				logger.error("Load Index Based Baseline Configuration is not present in index: {}", loadBaselineConfigIdx);
				return -1;
			}
			// The check fails only when both the trend type is not 4 and the name differs, so
			// either one is enough for the config to be accepted.
			if (loadBasedObject.getTrendType() != 4 && !loadBasedObject.getBaselineName().equals("Load Index Based Baseline")) {
				return -1;
			}

			SpecialDayConfiguration oldTier = loadBasedObject.getArrSpecialDayConfigurationList().get(alertExRuleManageDTO.getBaselineConfigIds()[0]);
			SpecialDayConfiguration newTier = alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0);
			// Compared fields are catalogue name, tier name, load metric, minimum, maximum and
			// bucket count; other fields do not count as a change.
			if (oldTier.getCatalogueName().equals(newTier.getCatalogueName()) && oldTier.getVecNameWithTier().equals(newTier.getVecNameWithTier())
					&& oldTier.getLoadMetric().equals(newTier.getLoadMetric()) && oldTier.getMinValue() == newTier.getMinValue() && oldTier.getMaxValue() == newTier.getMaxValue()
					&& oldTier.getTotalBuckets() == newTier.getTotalBuckets()) {
				logger.debug("No change in Load Value so returning");
				alertExRuleManageDTO.setStatus(false);
				// -2 with status false tells the caller nothing needs saving, as distinct from -1
				// for an error.
				return -2;
			}
			alertExRuleManageDTO.setStatus(true);
			return loadBaselineConfigIdx;
		} catch (Exception e) {
			alertExRuleManageDTO.setStatus(false);
			alertExRuleManageDTO.setMessageBuffer(
					new StringBuffer("Error:Load Tier '" + alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is not edited due to some error."));
			logger.error("Exception in editing load tier ", e);
			return -1;
		}

	}

	/**
	 * Removes the first load tier whose name matches the DTO's first tier and sets status true.
	 * Status is left untouched when no tier matches or the config is not a load config (trend type
	 * 4).
	 */
	public void deleteTierfromLoadBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {

		logger.trace("Before Going to delete load from baseline config. arrBaselineConfig of Load: {}, loadBaselineConfigIdx:{}, loadBaselineConfigIdx: {}",
				arrBaselineConfig.get(loadBaselineConfigIdx), loadBaselineConfigIdx);

		try {

			if (arrBaselineConfig.get(loadBaselineConfigIdx).getTrendType() == 4) {
				ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList = arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList();
				for (int i = 0; i < arrSpecialDayConfigurationList.size(); i++) {
					if (arrSpecialDayConfigurationList.get(i).getVecNameWithTier()
							.equals(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier())) {
						arrSpecialDayConfigurationList.remove(i);
						alertExRuleManageDTO.setStatus(true);
						break;
					}
				}

			}

			logger.trace("Deleted load from load baseline completed. new Load arrBaselineConfig: {}", arrBaselineConfig.get(loadBaselineConfigIdx));
		} catch (Exception e) {
			alertExRuleManageDTO.setStatus(false);
			alertExRuleManageDTO.setMessageBuffer(new StringBuffer(
					"Error:Load Tier '" + alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is not deleted due to some error."));
			logger.error("Exception in deleting load Tier ", e);
		}
	}

	/**
	 * Compares two special-day lists as collections: the same list object or two nulls are equal,
	 * one null or different sizes are not. Otherwise every element of the first list must be
	 * contained in the second, regardless of order, using SpecialDayConfiguration.equals.
	 */
	public static boolean isArrayListSame(ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList1, ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList2) {
		try {
			if (arrSpecialDayConfigurationList1 == arrSpecialDayConfigurationList2) { // Check for references.
				logger.trace("Both ArrayList are same.");
				return true;
			} else if (arrSpecialDayConfigurationList1 == null && arrSpecialDayConfigurationList2 == null) {
				logger.trace("Both ArrayList are same..");
				return true;
			} else if ((arrSpecialDayConfigurationList1 == null && arrSpecialDayConfigurationList2 != null) || (arrSpecialDayConfigurationList1 != null && arrSpecialDayConfigurationList2 == null)) {
				logger.trace("Both ArrayList are not same.");
				return false;
			} else if (arrSpecialDayConfigurationList1.size() != arrSpecialDayConfigurationList2.size()) {
				logger.trace("Both ArrayList are not same..");
				return false;
			} else {
				// Containment is checked in one direction only, so with repeated elements [a, a]
				// and [a, b] compare as the same.
				for (int i = 0; i < arrSpecialDayConfigurationList1.size(); i++) {
					if (!arrSpecialDayConfigurationList2.contains(arrSpecialDayConfigurationList1.get(i))) {
						logger.trace("Both ArrayList are not same...");
						return false;
					}
				}
				return true;
			}
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return false;
	}

	/**
	 * Returns true when trend type, day count, start, end, time period or special-day list differ
	 * between the stored config and the new one; the name is not compared. An exception returns
	 * false, so the caller treats the update as a no-op.
	 */
	private boolean isBaselineConfigChangedExceptName(short baselineConfigIdx, BaselineConfig newbaselineConfig) {
		try {
			BaselineConfig oldbaselineConfig = arrBaselineConfig.get(baselineConfigIdx);
			// The stored config's day count may have been recomputed from its start and end by
			// getLastNumDayForSpecified; copying it into the new config keeps that recomputation
			// from counting as a change when start and end are unchanged.
			if (newbaselineConfig.getTimePeriod() == 1 && oldbaselineConfig.getStartDateTimeSTR() == newbaselineConfig.getStartDateTimeSTR()
					&& oldbaselineConfig.getEndDateTimeSTR() == newbaselineConfig.getEndDateTimeSTR()) {
				newbaselineConfig.setLastNumDays((short) oldbaselineConfig.getLastNumDays());
			}
			boolean isSameConfig = oldbaselineConfig.getTrendType() == newbaselineConfig.getTrendType() && oldbaselineConfig.getLastNumDays() == newbaselineConfig.getLastNumDays()
					&& oldbaselineConfig.getStartDateTimeSTR() == newbaselineConfig.getStartDateTimeSTR() && oldbaselineConfig.getEndDateTimeSTR() == newbaselineConfig.getEndDateTimeSTR()
					&& oldbaselineConfig.getTimePeriod() == newbaselineConfig.getTimePeriod() && isArrayListSame(oldbaselineConfig.getArrSpecialDayConfigurationList(),
							newbaselineConfig.getArrSpecialDayConfigurationList());
			logger.debug("baselineConfigIndex: {}, success:{}, newBaselineConfig:{}", baselineConfigIdx, isSameConfig, newbaselineConfig);
			if (isSameConfig) {
				return false;
			}
			return true;
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}

		return false;
	}

	/**
	 * Swaps the config in place at the same index, so every data entry that stores this index
	 * reads the new config on its next access.
	 */
	private void updateBaselineDataForBaselineConfig(short baselineConfigIdx, BaselineConfig newbaselineConfig) {
		logger.trace("Baseline Config Index:{}, \n Old Baseline Config[{}]: {}, , New Baseline Config: {}", baselineConfigIdx, baselineConfigIdx, arrBaselineConfig.get(baselineConfigIdx),
				newbaselineConfig);
		arrBaselineConfig.set(baselineConfigIdx, newbaselineConfig);
		// A load config (trend type 4) is left without day type and hour, matching
		// createBDForNonLoadBaseline, which never sets them for it.
		if (newbaselineConfig.getTrendType() != 4) {
			newbaselineConfig.setCurDayType(Calendar.getInstance());
			newbaselineConfig.setCurHour(currHour);

		}
	}

	public ArrayList<BaselineConfig> getArrBaselineConfig() {
		return arrBaselineConfig;
	}

	public void set(ArrayList<BaselineConfig> arrBaselineConfig) {
		this.arrBaselineConfig = arrBaselineConfig;
	}

	/**
	 * Returns deep copies of the non-null configs, taken while holding the list's monitor. Null
	 * slots are skipped, so positions in the copy match baseline ids only until the first deleted
	 * slot; callers should use each copy's id.
	 */
	public ArrayList<BaselineConfig> getCopyArrBaselineConfig() {
		// The lock only excludes other code that synchronizes on the same list; methods of this
		// class change the list without it.
		synchronized (this.arrBaselineConfig) {
			ArrayList<BaselineConfig> copyOfArrBaselineConfig = new ArrayList<BaselineConfig>();
			for (int i = 0; i < arrBaselineConfig.size(); i++) {
				BaselineConfig baselineConfig = arrBaselineConfig.get(i);
				if (baselineConfig == null) {
					continue;
				}
				copyOfArrBaselineConfig.add(baselineConfig.copyBaselineConfig());
			}
			return copyOfArrBaselineConfig;
		}
	}

	/**
	 * Index equals baseline id, so a deleted id makes copyBaselineConfig throw on the null slot.
	 */
	public BaselineConfig getCopyOfSingleBaselineConfig(int baselineConfigId) {
		return arrBaselineConfig.get(baselineConfigId).copyBaselineConfig();
	}

	/**
	 * Copies one special-day entry of the config at the first index; the caller must know the
	 * tier's list position.
	 */
	public SpecialDayConfiguration getCopyOfSingleSpecialDayConfiguration(int specialDayConfigID, int tierId) {
		return arrBaselineConfig.get(specialDayConfigID).getArrSpecialDayConfigurationList().get(tierId).copySpecialDayConfiguration();
	}

	/**
	 * Moves entries to keys carrying a new baseline name while keeping their data objects. For
	 * each old key the map is searched by equals, a new key is built with the same group, graph
	 * and vector plus the new name and schedule list, and the value is moved across.
	 */
	public void updateBaselineNameInBaselinContainerKey(SortedSet<MovingBaselineDataKey> mbdKeyList, String baselineNameNew, List<ScheduleConfiguration> schConfList) {
		for (MovingBaselineDataKey mbdKeyInArrayList : mbdKeyList) {
			for (Iterator<Map.Entry<MovingBaselineDataKey, MovingBaselineData>> iterator = baselineDataMap.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<MovingBaselineDataKey, MovingBaselineData> entry = iterator.next();
				// A linear scan rather than a get, but it matches with the same equals that a get
				// would use.
				if (entry.getKey().equals(mbdKeyInArrayList)) {
					MovingBaselineDataKey newMBDKeyObject = getMBDKeyObject(mbdKeyInArrayList.getGroupId(), mbdKeyInArrayList.getGraphId(), mbdKeyInArrayList.getVector(), baselineNameNew,
							schConfList);
					MovingBaselineData movingBaselineData = entry.getValue();
					baselineDataMap.remove(entry.getKey());
					baselineDataMap.put(newMBDKeyObject, movingBaselineData);
					// Stops as soon as the entry is moved, so the iteration does not go on over a
					// map that was just changed.
					break;
				}
			}
		}
	}

	/**
	 * Returns the baseline average for one bucket of one entry, or -1.0 when the entry, its config
	 * index or its config is missing. The average depends on the config's current baseline day
	 * type, so it changes at day boundaries without the data changing.
	 */
	public double getBaselineData(MovingBaselineDataKey mbdKey, byte baseLineIdx, byte tierIdx, byte bucketIndex) {
		try {
			logger.debug("mbdKey: {}, baselineDataType: {}, loadTierIdx: {}, bucketIndex: {}", mbdKey, baseLineIdx, tierIdx, bucketIndex);
			MovingBaselineData movingBaselineData = baselineDataMap.get(mbdKey);
			if (movingBaselineData == null) {
				return -1.0;
			}
			short baselineConfigIdx = movingBaselineData.getBaselineConfigIdx();
			// An entry whose config index is -1 can never be used, so it is removed on first read.
			if (baselineConfigIdx == -1) {
				logger.error("No Baseline Config is present for this rule so removing baseline data.");
				movingBaselineData = null;
				baselineDataMap.remove(mbdKey);
				return -1.0;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
			if (baselineConfig == null) {
				logger.trace("BaselineConfig[{}]: {}", baselineConfigIdx, baselineConfig);
				return -1.0;
			}
			byte bucketIndexNew = bucketIndex;
			// -1 means the current hour stored in the config.
			if (bucketIndexNew == -1) {
				bucketIndexNew = baselineConfig.getCurHour();
			}
			double baseLineValue = movingBaselineData.getBaselineAvg(baselineConfig.getCurBDType(), bucketIndexNew, baseLineIdx, tierIdx);
			return baseLineValue;
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return -1.0;
	}

	/**
	 * Builds a LoadTierConfiguration for each tier of the load baseline and stores it under the
	 * tier name, replacing any entry already in the map. Tiers for which no graph could be
	 * resolved give null and are left out.
	 */
	public void fillLoadTierMap(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames grpObject, DerivedDataProcessor derivedDataProcessor) {

		try {
			logger.trace("loadTierMap: {}", loadTierMap);
			BaselineConfig loadBasedObject = arrBaselineConfig.get(loadBaselineConfigIdx);
			logger.trace("loadBasedObject: {}", loadBasedObject);

			for (int i = 0; i < loadBasedObject.getArrSpecialDayConfigurationList().size(); i++) {
				SpecialDayConfiguration specialDayConfiguration = loadBasedObject.getArrSpecialDayConfigurationList().get(i);
				String loadTierName = specialDayConfiguration.getVecNameWithTier();
				logger.trace("loadTierName: {}, specialDayConfiguration: {}", loadTierName, specialDayConfiguration);
				boolean isRTGRule = false;
				// isRTGRule is always false here, so data indexes come from the regular graph
				// lookup.
				LoadTierConfiguration loadTierConfiguration = createLoadTierConfiguration(specialDayConfiguration, grpObject, derivedDataProcessor, isRTGRule);
				if (loadTierConfiguration != null) {
					logger.trace("Tier: {} is added in Load Tier Map: {}", loadTierName, loadTierConfiguration);
					loadTierMap.put(loadTierName, loadTierConfiguration);
				}
			}
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
	}

	/**
	 * Finds the load baseline's tier entry with an exactly matching tier name; returns null when
	 * none matches or when the load config is missing.
	 */
	private SpecialDayConfiguration getSpecialDayConfig(String loadTierName) {
		try {
			BaselineConfig baselineConfig = arrBaselineConfig.get(loadBaselineConfigIdx);
			logger.trace("baselineConfig: {}", baselineConfig);
			for (int i = 0; i < baselineConfig.getArrSpecialDayConfigurationList().size(); i++) {
				SpecialDayConfiguration specialDayConfiguration = baselineConfig.getArrSpecialDayConfigurationList().get(i);
				if (specialDayConfiguration.getVecNameWithTier().equals(loadTierName)) {
					return specialDayConfiguration;
				}
			}
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return null;
	}

	/**
	 * Resolves a tier's load metric into derived graph objects and stores them on
	 * loadTierConfiguration. The metric is parsed into expressions, one DerivedGraphInfo is built
	 * per expression, and each member graph gets its data index, formula and data type from
	 * grpObject. Returns false when the tier is unknown or parsing fails, leaving the existing
	 * list untouched.
	 */
	public boolean setDerivedGraphs(LoadTierConfiguration loadTierConfiguration, GraphNames grpObject, SpecialDayConfiguration specialDayConfiguration, DerivedDataProcessor derivedDataProcessor,
			String tierName, boolean isRTGRule) {
		try {
			logger.trace("loadTierConfiguration: {}, specialDayConfiguration: {}, tierName: {}, derivedDataProcessor: {}", loadTierConfiguration, specialDayConfiguration, tierName,
					derivedDataProcessor);
			if (specialDayConfiguration == null) {
				specialDayConfiguration = getSpecialDayConfig(tierName);
				logger.trace("specialDayConfiguration: {}", specialDayConfiguration);
				if (specialDayConfiguration == null) {
					logger.debug("No Tier Information is Found for Tier: {}", tierName);
					return false;
				}
			}
			StringBuffer errMsgBuf = new StringBuffer();
			// A null result means no listed graph exists; errMsgBuf then holds the parser's
			// reason.
			ArrayList<String> parsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(specialDayConfiguration.getLoadMetric(), errMsgBuf, grpObject, false, false, true);
			if (parsedDerivedExpList == null) {
				logger.error("No Graphs Exist so returning. errMsg = ", errMsgBuf);
				return false;
			}
			logger.debug("Total Number of Dervied Graph Expression: {}", parsedDerivedExpList.size());
			ArrayList<DerivedGraphInfo> derivedGraphList = new ArrayList<DerivedGraphInfo>(parsedDerivedExpList.size());

			// The list is built in full and only then replaces the old one, so a failure part way
			// leaves the previous graphs in place.
			for (int expListIdx = 0; expListIdx < parsedDerivedExpList.size(); expListIdx++) {
				logger.trace("Going to process derived Expression: {}", parsedDerivedExpList.get(expListIdx));
				DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - " + specialDayConfiguration.getVecNameWithTier(),
						250000, parsedDerivedExpList.get(expListIdx), grpObject);

				for (int builtIdx = 0; builtIdx < derivedGraphInfo.getArrGraphsList().size(); builtIdx++) {
					logger.trace("Before Graph Unique Key DTO: {}", derivedGraphInfo.getArrGraphsList().get(builtIdx));
					int dataIndex = -1;
					// RTG rules take data indexes from a separate lookup; using the wrong one
					// points the graph at the wrong data.
					if (isRTGRule) {
						dataIndex = grpObject.getRTGGraphDataIndexByGraphDTO(derivedGraphInfo.getArrGraphsList().get(builtIdx));
					} else {
						dataIndex = grpObject.getGraphDataIndexByGraphUniqueKeyDTO(derivedGraphInfo.getArrGraphsList().get(builtIdx));
					}
					derivedGraphInfo.getArrGraphsList().get(builtIdx).setGraphDataIndex(dataIndex,
							grpObject.getGraphFormula(derivedGraphInfo.getArrGraphsList().get(builtIdx).getGroupId(), derivedGraphInfo.getArrGraphsList().get(builtIdx).getGraphId()),
							grpObject.getDataTypeNum(derivedGraphInfo.getArrGraphsList().get(builtIdx).getGroupId(), derivedGraphInfo.getArrGraphsList().get(builtIdx).getGraphId()));
					logger.trace("After Graph Unique Key DTO:{}", derivedGraphInfo.getArrGraphsList().get(builtIdx));
				}
				derivedGraphList.add(derivedGraphInfo);
			}
			loadTierConfiguration.setDerivedGraphInfoList(derivedGraphList);
			return true;
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return false;

	}

	/**
	 * Builds the bucket layout and graph list for one load tier. Returns null when a derived
	 * metric yields no graphs, or when a simple metric resolves no graph beyond the placeholder at
	 * index 0. An exception after construction returns the partly filled object instead of null.
	 */
	public LoadTierConfiguration createLoadTierConfiguration(SpecialDayConfiguration specialDayConfig, GraphNames grpObject, DerivedDataProcessor derivedDataProcessor, boolean isRTGRule) {
		LoadTierConfiguration loadTierConfiguration = new LoadTierConfiguration();
		try {
			// Locale.ROOT keeps '.' as the decimal separator, so Double.valueOf can parse the
			// formatted text back on any system locale.
			DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
			logger.trace("Load Type: {}, Metric is: {}", specialDayConfig.getLoadType(), specialDayConfig.getLoadMetric());
			// load type 2 is derived, 1 is non derived
			if (specialDayConfig.getLoadType() == 2) {
				if (!setDerivedGraphs(loadTierConfiguration, grpObject, specialDayConfig, derivedDataProcessor, null, isRTGRule)) {
					logger.debug(" No Derived Graph Information is found. So returning null.");
					return null;
				}
			}
			ArrayList<LoadPerVector> alLoadPerVector = getAllLoadPerVector(specialDayConfig.getLoadType(), specialDayConfig.getLoadMetric(), grpObject, isRTGRule);
			// getAllLoadPerVector always puts a placeholder first, so a size of 1 or less means no
			// graph was found.
			if (specialDayConfig.getLoadType() == 1 && alLoadPerVector.size() <= 1) {
				logger.debug(" No Graph Information is found. So returning null.");
				return null;
			}
			loadTierConfiguration.setAlLoadPerVector(alLoadPerVector);
			// Interval = (max - min) / buckets, kept to three decimals. Example: min 0, max 100, 3
			// buckets gives 33.333, and the first bucket's upper limit becomes 0 + 33.333. A
			// bucket count of 0 formats as infinity, which Double.valueOf cannot parse, so the
			// exception leaves interval and limits unset.
			loadTierConfiguration.setInterval(
					Double.valueOf(df.format((double) (specialDayConfig.getMaxValue() - specialDayConfig.getMinValue()) / (double) specialDayConfig.getTotalBuckets())));
			loadTierConfiguration.setMinLimit(specialDayConfig.getMinValue());
			loadTierConfiguration.setMinUpperLimit(Double.valueOf(df.format(specialDayConfig.getMinValue() + loadTierConfiguration.getInterval())));
			loadTierConfiguration.setMaxLimit(specialDayConfig.getMaxValue());
			loadTierConfiguration.setTotalBucket(specialDayConfig.getTotalBuckets());
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return loadTierConfiguration;
	}

	/**
	 * Brings the load tier map up to date with current graph data, adding and never removing.
	 * Missing tiers are created in full, derived tiers gain expressions not yet present, and
	 * simple tiers gain graphs not yet listed. When isGDFChangeForRule is set with a non-null name
	 * set, only tiers named in that set are processed.
	 */
	public void loadNewGraphs(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames grpObject, DerivedDataProcessor derivedDataProcessor, boolean isGDFChangeForRule,
			Set<String> deletedGraphNameVectorHashSet, boolean isRTGRule) {

		try {
			BaselineConfig loadBasedObject = arrBaselineConfig.get(loadBaselineConfigIdx);
			logger.trace("isGDFChangeForRule: {}, loadBasedObject: {}", isGDFChangeForRule, loadBasedObject);
			for (int i = 0; i < loadBasedObject.getArrSpecialDayConfigurationList().size(); i++) {
				SpecialDayConfiguration specialDayConfiguration = loadBasedObject.getArrSpecialDayConfigurationList().get(i);
				String loadTierName = specialDayConfiguration.getVecNameWithTier();

				// Tiers whose names are not in the changed set keep their existing configuration.
				if (isGDFChangeForRule && deletedGraphNameVectorHashSet != null && !deletedGraphNameVectorHashSet.contains(loadTierName)) {

					continue;
				}

				logger.trace("loadTierName: {}, specialDayConfiguration: {}", loadTierName, specialDayConfiguration);
				LoadTierConfiguration loadTierConfiguration = loadTierMap.get(loadTierName);
				if (loadTierConfiguration == null) {
					loadTierConfiguration = createLoadTierConfiguration(specialDayConfiguration, grpObject, derivedDataProcessor, isRTGRule);
					if (loadTierConfiguration != null) {
						logger.trace("Tier: {} is added in Load Tier Map: {}", loadTierName, loadTierConfiguration);
						loadTierMap.put(loadTierName, loadTierConfiguration);
					}
				} else if (specialDayConfiguration.getLoadType() == 2) {
					// Expressions are matched to existing ones by formula text, so an unchanged
					// expression keeps its DerivedGraphInfo and only new ones are created.
					StringBuffer errMsgBuf = new StringBuffer();
					ArrayList<String> parsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpList(specialDayConfiguration.getLoadMetric(), errMsgBuf, grpObject, false);
					if (parsedDerivedExpList != null) {
						logger.debug("Total Number of Dervied Graph Expression: {}", parsedDerivedExpList.size());
						ArrayList<DerivedGraphInfo> derivedGraphList = loadTierConfiguration.getDerivedGraphInfoList();
						boolean isSame = false;
						for (int expListIdx = 0; expListIdx < parsedDerivedExpList.size(); expListIdx++) {
							logger.trace("Going to process derived Expression: {}", parsedDerivedExpList.get(expListIdx));
							isSame = false;
							for (int tierIdx = 0; tierIdx < derivedGraphList.size(); tierIdx++) {
								if (derivedGraphList.get(tierIdx).getDerivedGraphFormula().equals(parsedDerivedExpList.get(expListIdx))) {
									isSame = true;
									break;
								}
							}
							if (isSame) {
								logger.debug("Same Graph so continuing.");
								continue;
							}
							DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - " + specialDayConfiguration.getVecNameWithTier(),
									250000, parsedDerivedExpList.get(expListIdx), grpObject);
							derivedGraphList.add(derivedGraphInfo);
						}
						loadTierConfiguration.setDerivedGraphInfoList(derivedGraphList);
					}
				} else {
					// loadPerVec is a reusable probe: setting its graph key and calling indexOf
					// finds a match through LoadPerVector.equals, and a fresh object is added only
					// when none exists.
					LoadPerVector loadPerVec = new LoadPerVector();
					ArrayList<GraphUniqueKeyDTO> guKeyDTOList = getGUKDTOList(specialDayConfiguration.getLoadMetric(), grpObject, isRTGRule);
					logger.trace("loadTierConfiguration: {}", loadTierConfiguration);
					for (int tierIdx = 0; tierIdx < guKeyDTOList.size(); tierIdx++) {
						loadPerVec.setGraphUniqueDTO(guKeyDTOList.get(tierIdx));
						int index = loadTierConfiguration.getAlLoadPerVector().indexOf(loadPerVec);
						logger.trace("index in load per vector is:{} for GraphUniqueKeyDTO {}", index, guKeyDTOList.get(tierIdx));
						if (index == -1) {
							LoadPerVector newLoadPerVector = new LoadPerVector();
							newLoadPerVector.setMetricMode(specialDayConfiguration.getLoadType());
							newLoadPerVector.setGraphUniqueDTO(guKeyDTOList.get(tierIdx));
							loadTierConfiguration.getAlLoadPerVector().add(newLoadPerVector);
							logger.trace("loadPerVector:", newLoadPerVector);
						}
					}
				}
			}
			logger.trace("loadTierMap: {}", loadTierMap);
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
	}

	/**
	 * Returns a list whose first element is a placeholder carrying only the metric mode, followed
	 * for simple graphs by one element per resolved graph. Derived metrics get only the
	 * placeholder; createLoadTierConfiguration relies on that first element when it tests the
	 * size.
	 */
	private ArrayList<LoadPerVector> getAllLoadPerVector(byte loadType, String vecStr, GraphNames grpObject, boolean isRTGRule) {
		logger.trace("loadType: {}, vecStr: {}, AlertConstants.SIMPLE_GRAPH: {}", loadType, vecStr, AlertConstants.SIMPLE_GRAPH);
		ArrayList<LoadPerVector> alLoadPerVector = new ArrayList<LoadPerVector>();
		try {
			LoadPerVector loadPerVector = new LoadPerVector();
			loadPerVector.setMetricMode(loadType);
			alLoadPerVector.add(loadPerVector);
			if (loadType == AlertConstants.SIMPLE_GRAPH) {
				logger.debug("Load Type is Normal(Non Dervied)");
				ArrayList<GraphUniqueKeyDTO> alGukeyDTO = getGUKDTOList(vecStr, grpObject, isRTGRule);
				for (int i = 0; i < alGukeyDTO.size(); i++) {
					LoadPerVector tmpLoadPerVector = new LoadPerVector();
					tmpLoadPerVector.setMetricMode(loadType);
					tmpLoadPerVector.setGraphUniqueDTO(alGukeyDTO.get(i));
					alLoadPerVector.add(tmpLoadPerVector);
				}
			} else {
				logger.debug("Load Type is Dervied");
			}
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return alLoadPerVector;
	}

	/**
	 * Parses a metric of the form group.graph.vectors and returns the graph keys that have a data
	 * index. The third part is "NA" or a vector spec wrapped in one character on each side, which
	 * is stripped. "ALL" or "*" selects every vector, a spec containing "PATTERN#" gives
	 * '>'-separated patterns after the '#', and anything else is a comma list. Any parsing error
	 * returns what was collected so far.
	 */
	private ArrayList<GraphUniqueKeyDTO> getGUKDTOList(String vecStr, GraphNames grpObject, boolean isRTGRule) {
		logger.trace("loadMetric: {}, graphNames: {}", vecStr, grpObject);
		ArrayList<GraphUniqueKeyDTO> guKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
		try {
			// Splitting on every dot means a vector name that contains a dot is cut into further
			// parts; only the first three parts are read.
			String vectorListPart[] = vecStr.split("\\.");
			String vecListArr[] = null;
			String vectorLisStr = null;
			int vectorType = -1;
			if (vectorListPart[2].equals("NA")) {
				vectorLisStr = "NA";
			} else {
				// Drops the first and last character, so "{a,b}" yields "a,b".
				vectorLisStr = vectorListPart[2].substring(1, vectorListPart[2].length() - 1);
			}

			logger.trace("Group ID: {}, Graph ID: {}, Vector Name: {}", vectorListPart[0], vectorListPart[1], vectorLisStr);
			if (vectorLisStr.equalsIgnoreCase("ALL") || vectorLisStr.equals("*")) {
				vectorType = 1;
			} else if (vectorLisStr.contains("PATTERN#")) {
				// Text after the first '#' is split on '>', giving one pattern per piece.
				vectorType = 3;
				vecListArr = vectorLisStr.substring(vectorLisStr.indexOf("#") + 1).split("\\>");
			} else {
				vectorType = 2;
				vecListArr = vectorLisStr.split("\\,");
			}

			ArrayList<String> vectorList = new ArrayList<String>();
			if (vecListArr != null) {
				for (int j = 0; j < vecListArr.length; j++) {
					vectorList.add(vecListArr[j]);
				}
			}
			int groupID = Integer.parseInt(vectorListPart[0]);
			int graphID = Integer.parseInt(vectorListPart[1]);

			logger.debug("Vector Type:{}, groupID: {}, graphID: {}", vectorType, groupID, graphID);
			// vectorType 1, 2 or 3 tells RuleUtility whether the list is all vectors, named
			// vectors or patterns; null means none could be resolved.
			String unqVecLst[] = RuleUtility.getVectorListByGroupGraphID(groupID, graphID, vectorList, (byte) vectorType, grpObject);
			if (unqVecLst == null) {
				logger.error("Vector List is not Valid.");
				return guKeyDTOList;
			}
			for (int i = 0; i < unqVecLst.length; i++) {
				GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupID, graphID, unqVecLst[i], grpObject);

				int dataIndx = -1;
				if (isRTGRule) {
					dataIndx = grpObject.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO);
				} else {
					dataIndx = grpObject.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
				}

				TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(grpObject, graphUniqueKeyDTO, dataIndx);
				logger.trace("graphUniqueKeyDTO: {}", graphUniqueKeyDTO);
				// Graphs without a data index (negative) are dropped, so the result holds only
				// graphs whose values can be read.
				if (graphUniqueKeyDTO.getGraphDataIndex() >= 0) {
					guKeyDTOList.add(graphUniqueKeyDTO);
				}
			}
			logger.trace("Final GUKDTOList: {}", guKeyDTOList);
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return guKeyDTOList;
	}

	/**
	 * Creates or extends data entries for a load baseline and returns its config index, or -1 when
	 * the name is null or unknown. With multi-tier configuration each tier gets its own entry
	 * holding one tier. Otherwise one entry for vectorName holds every tier, and when isTierAdded
	 * is set an existing entry gains tiers it lacks. The config's rule count rises once per call.
	 */
	public short createBDStructureForLoad(boolean isMultiTierConfigurationFound, int groupID, int graphID, String vectorName, String baselineName, ArrayList<String> uniqueTierList,
			boolean isTierAdded, List<ScheduleConfiguration> schConfList) {

		try {
			logger.debug("groupId: {}, graphId: {}, vectorName: {} baselineName:{}, uniqueTierList: {}, isAppendTier: {}", groupID, graphID, vectorName, baselineName, uniqueTierList, isTierAdded);

			if (baselineName == null) {
				logger.error("groupId:{}, graphId:{}, vectorName:{} is not behaviour type so returning.", groupID, graphID, vectorName);
				return -1;
			}

			short baselineConfigIdx = getBaselineIdxByName(baselineName);
			if (baselineConfigIdx < 0) {
				logger.error("groupId:{}, graphId:{}, baseline:{} is not available.", groupID, graphID, baselineName);
				return -1;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
			MovingBaselineDataKey mbdKey = null;
			MovingBaselineData baselineData = null;
			boolean isSpecifiedTime = false;
			// As in setBaselineData, a specified period's day count is recomputed from start and
			// end before any array is sized.
			if (baselineConfig.getTimePeriod() == 1) {
				getLastNumDayForSpecified(baselineConfig);
				isSpecifiedTime = true;
			}

			if (isMultiTierConfigurationFound) {

				// Each tier's key uses the tier name in place of the vector, so separate tiers
				// never share an entry.
				for (String uniqueTierName : uniqueTierList) {
					mbdKey = getMBDKeyObject(groupID, graphID, uniqueTierName, baselineName, schConfList);
					baselineData = baselineDataMap.get(mbdKey);
					if (baselineData == null) {
						baselineData = new MovingBaselineData();
						baselineData.initLoadBasedArray((short) baselineConfig.getLastNumDays(), 1);
						ArrayList<String> uniqueTier = new ArrayList<String>(1);
						uniqueTier.add(uniqueTierName);
						// Start index 0 puts the tier in slot 0 of its one-slot array.
						initLoadBDStructure((byte) 0, baselineConfig, uniqueTier, baselineData, isTierAdded);
						setLastSampleTSInMBD(baselineData, baselineConfig, isSpecifiedTime);
						baselineDataMap.put(mbdKey, baselineData);
					}
					baselineData.incConditionRefCount();
					// Store baselineConfig index in BaselineData
					baselineData.setBaselineConfigIdx(baselineConfigIdx);
				}
			} else {
				mbdKey = getMBDKeyObject(groupID, graphID, vectorName, baselineName, schConfList);
				baselineData = baselineDataMap.get(mbdKey);
				if (baselineData == null) {
					baselineData = new MovingBaselineData();
					baselineData.initLoadBasedArray((short) baselineConfig.getLastNumDays(), uniqueTierList.size());
					initLoadBDStructure((byte) -1, baselineConfig, uniqueTierList, baselineData, isTierAdded);
					setLastSampleTSInMBD(baselineData, baselineConfig, isSpecifiedTime);
					baselineDataMap.put(mbdKey, baselineData);
				} else if (isTierAdded) {
					// Tiers already stored are removed from the caller's uniqueTierList, so the
					// list passed in is changed by this call.
					BaselineTierData[] arrBaselineTierData = baselineData.getArrBaselineTierData();

					logger.trace("uniqueTierList before removing: {}", uniqueTierList);
					for (BaselineTierData baselineDataTier : arrBaselineTierData) {
						if (baselineDataTier == null) {
							continue;
						}
						uniqueTierList.remove(baselineDataTier.getTierName());
					}
					// New tiers are placed after the existing slots, one at a time with increasing
					// indexes, so existing tier positions stay fixed.
					byte numberOftiers = (byte) arrBaselineTierData.length;
					for (int i = 0; i < uniqueTierList.size(); i++) {
						initLoadBDStructure(numberOftiers, baselineConfig, new ArrayList<String>(uniqueTierList.subList(i, i + 1)), baselineData, isTierAdded);
						numberOftiers++;
					}
					setLastSampleTSInMBD(baselineData, baselineConfig, isSpecifiedTime);
					logger.trace("uniqueTierList After removing:{}", uniqueTierList);
				}
				baselineData.incConditionRefCount();
				// Store baselineConfig index in BaselineData
				baselineData.setBaselineConfigIdx(baselineConfigIdx);
			}

			logger.debug("BaselineConfig is found for Rule with Baseline Name, Before Increasing baselineConfig conditionRefCount{}", baselineName, baselineConfig.getRuleRefCount());
			// Counts rules, not entries: one call with ten tiers raises the count by one, which is
			// what decBaselineConfigConditionRefCount undoes.
			baselineConfig.incRuleRefCount();
			logger.debug("After Increasing baselineConfig conditionRefCount:{}", baselineConfig.getRuleRefCount());

			return baselineConfigIdx;
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return -1;

	}

	/**
	 * Starts a new entry's read position at the window start: the specified start time, or the
	 * beginning of the last lastNumDays days.
	 */
	private void setLastSampleTSInMBD(MovingBaselineData baselineData, BaselineConfig baselineConfig, boolean isSpecifiedTime) {
		if (isSpecifiedTime) {
			baselineData.setLastSampleTS(baselineConfig.getStartDateTimeSTR());
		} else {
			baselineData.setLastSampleTS(BaselineUtility.getPrevDateInLong(baselineConfig.getLastNumDays()));
		}
		logger.trace("MBD lastSampleTS:{}", baselineData.getLastSampleTS());
	}

	/**
	 * Sets up tier slots in baselineData from the load config's tier entries with matching names.
	 * startIndex -1 fills slots in list order; otherwise the slot at startIndex is created or
	 * appended, so callers pass one name at a time. Names with no tier entry get a blank slot at
	 * their list position.
	 */
	private void initLoadBDStructure(byte startIndex, BaselineConfig baselineConfig, ArrayList<String> uniqueTierList, MovingBaselineData baselineData, boolean isTierAdded) {
		logger.trace("uniqueTierList before removing:{} ", uniqueTierList);

		for (short uniqueTierIdx = 0; uniqueTierIdx < uniqueTierList.size(); uniqueTierIdx++) {
			boolean isFound = false;
			String tierName = uniqueTierList.get(uniqueTierIdx);
			for (short specialDayConfigIdx = 0; specialDayConfigIdx < baselineConfig.getArrSpecialDayConfigurationList().size(); specialDayConfigIdx++) {
				SpecialDayConfiguration specialDayConfiguration = baselineConfig.getArrSpecialDayConfigurationList().get(specialDayConfigIdx);
				if (!specialDayConfiguration.getVecNameWithTier().equals(tierName)) {
					continue;
				}
				isFound = true;
				// Array size comes from the config's day count and the tier's bucket count, so
				// tiers may differ in bucket width.
				if (startIndex == -1) {
					baselineData.initLoadBasedBTD(uniqueTierIdx, (short) baselineConfig.getLastNumDays(), (short) specialDayConfiguration.getTotalBuckets(),
							specialDayConfiguration.getVecNameWithTier().trim());
				} else {
					// Appending grows the tier array, while the init call fills a slot that
					// already exists.
					if (isTierAdded) {
						baselineData.addNewTierInBaselineTierData(specialDayConfiguration.getVecNameWithTier().trim(), (short) specialDayConfiguration.getTotalBuckets(),
								(short) baselineConfig.getLastNumDays(), startIndex);
					} else {
						baselineData.initLoadBasedBTD((short) startIndex, (short) baselineConfig.getLastNumDays(), (short) specialDayConfiguration.getTotalBuckets(),
								specialDayConfiguration.getVecNameWithTier().trim());
					}
				}
				// Callers call setLastSampleTSInMBD afterwards, which decides the final start for
				// a specified period.
				baselineData.setLastSampleTS(BaselineUtility.getPrevDateInLong(baselineConfig.getLastNumDays()));
				break;
			}
			// A blank slot keeps positions aligned with the list, so later indexes still match
			// tier names.
			if (!isFound) {
				baselineData.initLoadBasedBTDBlank(uniqueTierIdx, tierName);
			}
		}
		logger.debug("created Baseline for {} number of tiers.", startIndex);

	}

	/**
	 * Returns the index of the config with this exact name, or -1. The name "Default Baseline" is
	 * an alias that returns defaultBaselineIdx unless no default is set or that slot was deleted.
	 * A null name throws inside the try and returns -1.
	 */
	public short getBaselineIdxByName(String baselineName) {
		logger.debug("Baseline Name:{}, Default Baseline Index:{}, arrBaselineConfig:{}", baselineName, defaultBaselineIdx, arrBaselineConfig);
		try {
			if (baselineName.equals("Default Baseline")) {
				logger.info("Default Baseline Name:{}", baselineName);
				if (defaultBaselineIdx == -1) {
					logger.error("Default Baseline is not set for Rule");
					return -1;
				}
				if (arrBaselineConfig.get(defaultBaselineIdx) == null) {
					logger.error("Baseline Config has been deleted. Baseline Name:{}", baselineName);
					return -1;
				}
				return defaultBaselineIdx;
			}
			// The first match wins; names are unique only as long as callers keep them so.
			for (short baselineConfigIdx = 0; baselineConfigIdx < arrBaselineConfig.size(); baselineConfigIdx++) {
				BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
				if (baselineConfig == null) {
					logger.error("Baseline Config has been deleted. Baseline Name:{}", baselineName);
					continue;
				}

				if (baselineName.equals(baselineConfig.getBaselineName())) {
					return baselineConfigIdx;
				}
			}
			return -1;
		} catch (Exception e) {
			logger.error("Exception- ", e);
		}
		return -1;

	}

	/**
	 * Sets lastNumDays to the number of days from the start of the start date (as given by
	 * getDateTS) to the end time, rounding up any part day. Example: 2.5 days gives 2, and the
	 * remainder raises it to 3. The count is cast to short.
	 */
	private void getLastNumDayForSpecified(BaselineConfig baselineConfig) {
		long startSTR = baselineConfig.getStartDateTimeSTR();
		long endSTR = baselineConfig.getEndDateTimeSTR();

		// Measuring from the start of the start date counts a partly covered first day as a whole
		// day.
		long diff = endSTR - AlertUtility.getDateTS(startSTR);
		short numberOfDays = (short) (diff / (24 * 60 * 60 * 1000));
		if (diff % (24 * 60 * 60 * 1000) > 0) {
			numberOfDays++;
		}
		logger.debug("Number of Days in Specified Time:{}", numberOfDays);
		baselineConfig.setLastNumDays(numberOfDays);
	}

	/**
	 * Finds the first config named "Load Index Based Baseline" and stores its position; if none
	 * exists the old value is kept. The cast to byte holds positions up to 127 only.
	 */
	public void setLoadBaselineConfigIdx() {
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			try {
				if (arrBaselineConfig.get(i) == null) {
					logger.error("Information : BaselineConfig[{}]  has been deleted.", i);
					continue;
				}

				if (arrBaselineConfig.get(i).getBaselineName().equals("Load Index Based Baseline")) {
					loadBaselineConfigIdx = (byte) i;
					logger.debug("Load Baseline Config Index in List:{}", loadBaselineConfigIdx);
					return;
				}
			} catch (NullPointerException e) {
				logger.error("Baseline found, so skipping", e);
			}
		}
	}

	/**
	 * Returns the load baseline's tier names in list order, an empty array when it has no tiers,
	 * or null when the test is not continuous or no load baseline exists.
	 */
	public String[] getLoadBaselineTierArr(boolean isContinuousTest) {
		String arrBaselineTierName[];

		try {
			if (!isContinuousTest) {
				logger.error("ERROR : Test is not running in Continuous Mode or either Product is NVSM so cannot find Tier List for Load Baseline.");
				return null;
			}
			ArrayList<String> arrBaselineTierNameList = new ArrayList<String>();
			for (int i = 0; i < arrBaselineConfig.size(); i++) {
				try {
					if (arrBaselineConfig.get(i) == null) {
						logger.error("Information : BaselineConfig[{}] has been deleted.", i);
						continue;
					}

					if (arrBaselineConfig.get(i).getBaselineName().equals("Load Index Based Baseline")) {
						if (arrBaselineConfig.get(i).getArrSpecialDayConfigurationList().size() > 0) {
							for (int j = 0; j < arrBaselineConfig.get(i).getArrSpecialDayConfigurationList().size(); j++) {
								arrBaselineTierNameList.add(arrBaselineConfig.get(i).getArrSpecialDayConfigurationList().get(j).getVecNameWithTier());
							}
						}
						arrBaselineTierName = new String[arrBaselineTierNameList.size()];
						for (int tierIdx = 0; tierIdx < arrBaselineTierNameList.size(); tierIdx++) {
							arrBaselineTierName[tierIdx] = arrBaselineTierNameList.get(tierIdx);
							logger.trace("arrBaselineTierName[{}]: {}", tierIdx, arrBaselineTierName[tierIdx]);
						}
						return arrBaselineTierName;
					}
				} catch (NullPointerException e) {
					logger.error("Baseline not found, so skipping", e);
				}
			}
		} catch (Exception e) {
			logger.error("baseline not found, so skipping", e);
		}
		return null;
	}

	/**
	 * Lists every stored config name. The load baseline is included only when isFetchAllTier is
	 * set and it has at least one tier.
	 */
	public Object[] getBaselineNameList(boolean isFetchAllTier) {
		ArrayList<Object> baselineName = new ArrayList<Object>();
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			try {
				if (arrBaselineConfig.get(i) == null) {
					logger.error("Information : BaselineConfig[{}] has been deleted.", i);
					continue;
				}
				if (arrBaselineConfig.get(i).getBaselineName().equals("Load Index Based Baseline")) {
					if (isFetchAllTier) {
						if (arrBaselineConfig.get(i).getArrSpecialDayConfigurationList().size() > 0) {
							baselineName.add(arrBaselineConfig.get(i).getBaselineName());
						}
					}
				} else {
					baselineName.add(arrBaselineConfig.get(i).getBaselineName());
				}
			} catch (NullPointerException e) {
				logger.error("Baseline not found, so skipping", e);
			}
		}
		Object baseline[] = new Object[baselineName.size()];
		for (int i = 0; i < baseline.length; i++) {
			baseline[i] = baselineName.get(i);
		}
		return baseline;
	}

	/**
	 * With no default set (-1), ArrayList.get throws; callers should check getDefaultBaselineIdx
	 * first.
	 */
	public String getDefaultBaselineName() {
		return arrBaselineConfig.get(defaultBaselineIdx).getBaselineName();
	}

	public short getDefaultBaselineIdx() {
		return this.defaultBaselineIdx;
	}

	/**
	 * Returns the trend type of the config at this index, or -1 for index -1 or a deleted config.
	 */
	public byte getBaselineType(short baselineConfigIdx) {
		try {
			if (baselineConfigIdx == -1) {
				return -1;
			} else {
				BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
				if (baselineConfig == null) {
					return -1;
				} else {
					return baselineConfig.getTrendType();
				}
			}
		} catch (Exception e) {
			logger.error("Exception in flushing BD data -", e);
		}

		return -1;
	}

	/**
	 * Fills baselineDataObj with display data for every key of one condition and sets its message
	 * and status. Results per condition are collected in one list inside the DTO, created on first
	 * use. The first failing key ends the loop: missing data, missing config and conversion
	 * failure each map to their own message with status 500.
	 */
	public boolean getBaselineDataForClient(GraphNames grpObject, AlertRuleBaselineDataDTO baselineDataObj, String conditionName, SortedSet<MovingBaselineDataKey> mbdKeyList, byte filterType,
			StringBuffer loadKey, byte showTodayBD, byte isForLoadConfig) {
		try {
			logger.debug("conditionName:{}, MBDKey:{}", conditionName, mbdKeyList);
			// The list is shared by all keys of the condition, so several keys can add their rows
			// to the same list.
			ArrayList<Object> arrTierListForLoad = baselineDataObj.getBaselineDataMap().get(conditionName);
			if (arrTierListForLoad == null) {
				arrTierListForLoad = new ArrayList<Object>();
				baselineDataObj.getBaselineDataMap().put(conditionName, arrTierListForLoad);
			}
			// -1 stays when mbdKeyList is empty, and that case is reported as missing baseline
			// data.
			int flag = -1;
			for (MovingBaselineDataKey mbdKey : mbdKeyList) {

				MovingBaselineData movingBaselineData = baselineDataMap.get(mbdKey);
				if (movingBaselineData == null) {
					logger.error("Baseline Data is not available for this Rule. May be deleted or Behavior Alert is off.");
					flag = 0;
					break;
				}
				BaselineConfig baselineConfig = arrBaselineConfig.get((int) movingBaselineData.getBaselineConfigIdx());
				if (baselineConfig == null) {
					logger.error("Baseline Configuration is not available for this rule.");
					flag = 1;
					break;
				}
				if (!convertBaselineDataInObject(grpObject, arrTierListForLoad, baselineDataObj, mbdKey, movingBaselineData, filterType, showTodayBD, isForLoadConfig)) {
					flag = 3;
					break;
				}

				logger.debug("Baseline Data is received successfully. for mbdKey:{}", mbdKey);
				flag = 2;

			}

			// 2 is reached only when every key converted, because any failure breaks out before
			// flag is set to 2.
			if (flag == 3) {
				baselineDataObj.setMsg("Problem occured while fetching Baseline Data for client.");
				baselineDataObj.setStatus(500);
				return false;
			} else if (flag == 2) {
				baselineDataObj.setMsg("Baseline Data is received successfully.");
				baselineDataObj.setStatus(200);
				return true;
			} else if (flag == 1) {
				baselineDataObj.setMsg("Baseline Configuration is not available for this rule.");
				baselineDataObj.setStatus(500);
				return false;
			} else {
				baselineDataObj.setMsg("Baseline Data is not available for this Rule. May be deleted or Behavior Alert is off.");
				baselineDataObj.setStatus(500);
				return false;
			}

		} catch (Exception e) {
			baselineDataObj.setMsg("Problem occured while fetching Baseline Data.");
			baselineDataObj.setStatus(500);
			logger.error("Exception in getting BD data:", e);
		}
		return false;
	}

	/**
	 * Turns one entry into display maps, one row map per tier holding names, current-day, per-day
	 * and baseline tables. Existing row maps in the list are reused when found, otherwise a new
	 * one is appended. Load baselines skip tiers without data and get load-range column labels
	 * instead of hour numbers.
	 */
	private boolean convertBaselineDataInObject(GraphNames grpObject, ArrayList<Object> arrTierListForLoad, AlertRuleBaselineDataDTO baselineDataObj, MovingBaselineDataKey mbdKey,
			MovingBaselineData movingBaselineData, byte filterType, byte showTodayBD, byte isForLoadConfig) {
		try {

			BaselineConfig baselineConfig = arrBaselineConfig.get((int) movingBaselineData.getBaselineConfigIdx());
			logger.debug("Current Day Index:{}, Current Hour:{}", movingBaselineData.getCurDayIdx(), baselineConfig.getCurHour());
			LinkedHashMap<String, Object> tierLoadMap = null;
			int tierIndex = -1;
			SpecialDayConfiguration specialDayConfiguration = null;
			for (int tierIdx = 0; tierIdx < movingBaselineData.getArrBaselineTierData().length; tierIdx++) {

				byte trendType = baselineConfig.getTrendType();
				if (trendType == 4) {

					if (movingBaselineData.getArrBaselineTierData()[tierIdx] == null || movingBaselineData.getArrBaselineTierData()[tierIdx].getArrCurrDayData() == null) {
						logger.error("Baseline data is not available for:{} ", mbdKey);
						continue;
					}
				}

				// The last row map with an entry for this key's vector is chosen; tierIndex keeps
				// its value across tiers.
				for (int loadIdx = 0; loadIdx < arrTierListForLoad.size(); loadIdx++) {
					String indicesName = ((LinkedHashMap<String, String>) arrTierListForLoad.get(loadIdx)).get(mbdKey.getVector());
					if (indicesName != null) {
						tierIndex = loadIdx;
					}
				}
				tierLoadMap = null;

				// No row map found yet, so a new one is appended and later calls for the same
				// vector can find it.
				if (tierIndex < 0) {
					tierLoadMap = new LinkedHashMap<String, Object>();
					arrTierListForLoad.add(tierLoadMap);
				} else {
					tierLoadMap = (LinkedHashMap<String, Object>) arrTierListForLoad.get(tierIndex);
				}

				// Baseline, group and graph names are written once per row map, on first use.
				if (tierLoadMap.get("baselineName") == null) {
					tierLoadMap.put("baselineName", baselineConfig.getBaselineName());
					tierLoadMap.put("groupName", grpObject.getGroupNameByGroupId(mbdKey.getGroupId()));
					tierLoadMap.put("graphName", grpObject.getGraphNameByGroupIdGraphId(mbdKey.getGroupId(), mbdKey.getGraphId()));
				}
				String vectorName = (String) tierLoadMap.get("indicesName");
				if (baselineConfig.getTrendType() != 4 && vectorName == null) {
					tierLoadMap.put("indicesName", mbdKey.getVector());
				}
				LinkedHashMap<String, Object> currentDayMap = (LinkedHashMap<String, Object>) tierLoadMap.get("currDayData");
				if (currentDayMap == null) {
					currentDayMap = new LinkedHashMap<String, Object>();
					tierLoadMap.put("currDayData", currentDayMap);
				}

				LinkedHashMap<String, Object> perDayMap = (LinkedHashMap<String, Object>) tierLoadMap.get("perDayData");
				if (perDayMap == null) {
					perDayMap = new LinkedHashMap<String, Object>();
					tierLoadMap.put("perDayData", perDayMap);
				}

				LinkedHashMap<String, Object> baselineMap = (LinkedHashMap<String, Object>) tierLoadMap.get("baselineData");
				if (baselineMap == null) {
					baselineMap = new LinkedHashMap<String, Object>();
					tierLoadMap.put("baselineData", baselineMap);
				}

				BaselineBucketData[] currDayArr = movingBaselineData.getArrBaselineTierData()[tierIdx].getArrCurrDayData();
				ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList = baselineConfig.getArrSpecialDayConfigurationList();

				double interval = 0;
				String[] arrLimitOfBucket = null;

				arrLimitOfBucket = new String[currDayArr.length];
				DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));

				// Only load baselines label columns by load range; the other trends keep hour
				// indexes as column names.
				if (trendType == 4) {
					String tierNameFromBaseline = movingBaselineData.getArrBaselineTierData()[tierIdx].getTierName();
					if (vectorName == null)
						tierLoadMap.put("indicesName", tierNameFromBaseline);
					for (int loadIdx = 0; loadIdx < arrSpecialDayConfigurationList.size(); loadIdx++) {
						if (arrSpecialDayConfigurationList.get(loadIdx).getVecNameWithTier().equals(movingBaselineData.getArrBaselineTierData()[tierIdx].getTierName())) {
							specialDayConfiguration = arrSpecialDayConfigurationList.get(loadIdx);
							// Same interval formula as createLoadTierConfiguration, but here left
							// unrounded.
							interval = (double) (specialDayConfiguration.getMaxValue() - specialDayConfiguration.getMinValue()) / specialDayConfiguration.getTotalBuckets();
							break;
						}
					}
					// Labels are built from the previous label's number. Example: min 0, max 30, 3
					// buckets gives interval 10 and labels "<= 10", "<= 20", "> 20".
					for (int loadIdx = 0; loadIdx < arrLimitOfBucket.length; loadIdx++) {
						if (loadIdx == 0) {
							arrLimitOfBucket[loadIdx] = "<= " + AlertUtility.skipZeroDecimal(Double.valueOf(df.format(specialDayConfiguration.getMinValue() + interval)));
						} else if (loadIdx == arrLimitOfBucket.length - 1) {
							// The last label repeats the previous bucket's upper bound with ">"
							// instead of adding another interval.
							arrLimitOfBucket[loadIdx] = "> "
									+ AlertUtility.skipZeroDecimal(Double.valueOf(df.format(Double.parseDouble(arrLimitOfBucket[loadIdx - 1].replaceAll("[^0-9.]", "")))));
						} else {
							// Re-parsing keeps only digits and '.', so a negative bound loses its
							// minus sign in the next label.
							arrLimitOfBucket[loadIdx] = "<= "
									+ AlertUtility.skipZeroDecimal(Double.valueOf(df.format(Double.parseDouble(arrLimitOfBucket[loadIdx - 1].replaceAll("[^0-9.]", "")) + interval)));
						}
					}
				}

				setTableHeaderForClient(baselineConfig, movingBaselineData, tierLoadMap, tierIdx, arrLimitOfBucket);
				setCurDatDataForClient(baselineConfig, movingBaselineData, currentDayMap, tierIdx, arrLimitOfBucket, filterType, showTodayBD);

				setPerDayDataForClient(baselineConfig, movingBaselineData, perDayMap, tierIdx, arrLimitOfBucket, filterType, tierLoadMap, showTodayBD);
				setBDDataForClient(baselineConfig, movingBaselineData, baselineMap, tierIdx, arrLimitOfBucket, filterType, showTodayBD);
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
			return false;
		}
		return true;
	}

	/**
	 * Appends the column list for one tier: Name, Date, then one column per bucket, named by hour
	 * index or by load-range label for load baselines.
	 */
	private void setTableHeaderForClient(BaselineConfig baselineConfig, MovingBaselineData movingBaselineData, LinkedHashMap<String, Object> tierLoadMap, int tierIdx, String[] arrLimitOfBucket) {
		ArrayList<Object> arrCommonTableHeader = (ArrayList<Object>) tierLoadMap.get("tableHeader");
		if (arrCommonTableHeader == null) {
			arrCommonTableHeader = new ArrayList<Object>();
			tierLoadMap.put("tableHeader", arrCommonTableHeader);
		}
		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		objectMap.put("field", "Name");
		objectMap.put("header", "Name");
		arrCommonTableHeader.add(objectMap);

		objectMap = new HashMap<String, Object>();
		objectMap.put("field", "Date");
		objectMap.put("header", "Date");
		arrCommonTableHeader.add(objectMap);
		BaselineBucketData[] currDayArr = movingBaselineData.getArrBaselineTierData()[tierIdx].getArrCurrDayData();
		for (int hrdIdx = 0; hrdIdx < currDayArr.length; hrdIdx++) {
			objectMap = new HashMap<String, Object>();
			String headerName = hrdIdx + "";
			if (baselineConfig.getTrendType() == 4) {
				headerName = arrLimitOfBucket[hrdIdx];
			}

			objectMap.put("field", headerName);
			objectMap.put("header", headerName);
			arrCommonTableHeader.add(objectMap);
		}
	}

	/**
	 * Adds today's table for one tier: a root node with one row per statistic, each row holding a
	 * single child with today's date and one value per bucket.
	 */
	private void setCurDatDataForClient(BaselineConfig baselineConfig, MovingBaselineData movingBaselineData, LinkedHashMap<String, Object> map, int tierIdx, String[] arrLimitOfBucket,
			byte filterType, byte showTodayBD) {

		ArrayList<Object> dataArr = (ArrayList<Object>) map.get("data");
		if (dataArr == null) {
			dataArr = new ArrayList<Object>();
			map.put("data", dataArr);
		}

		LinkedHashMap<String, Object> rootNode1 = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, Object> rootNode1Data = new LinkedHashMap<String, Object>();
		rootNode1Data.put("Name", "Data Types");

		rootNode1.put("data", rootNode1Data);
		rootNode1.put("children", new ArrayList<Object>());
		rootNode1.put("expanded", true);

		ArrayList<Object> rootChildrenArray = (ArrayList<Object>) rootNode1.get("children");
		// Five statistic rows, plus a sixth for indices count when showTodayBD is 0.
		int dataRowCount = 5;
		if (showTodayBD == 0) {
			dataRowCount = 6;
		}
		for (int group = 0; group < dataRowCount; group++) {
			LinkedHashMap<String, Object> rootRow = new LinkedHashMap<String, Object>();
			LinkedHashMap<String, Object> rootRowData = new LinkedHashMap<String, Object>();
			rootRow.put("data", rootRowData);

			rootRow.put("children", new ArrayList<Object>());
			// Only the row whose position equals filterType starts expanded.
			if (group == filterType) {
				rootRow.put("expanded", true);
			} else {
				rootRow.put("expanded", false);
			}

			ArrayList<Object> rootRowChildren = (ArrayList<Object>) rootRow.get("children");

			LinkedHashMap<String, Object> rootColumnNode = new LinkedHashMap<String, Object>();
			LinkedHashMap<String, Object> rootColumnNodeData = new LinkedHashMap<String, Object>();
			rootColumnNode.put("data", rootColumnNodeData);
			BaselineBucketData[] currDayArr = movingBaselineData.getArrBaselineTierData()[tierIdx].getArrCurrDayData();
			String todatDate = getDateWithDay((String) BaselineUtility.getPrevDate(System.currentTimeMillis(), (short) 0));
			rootColumnNodeData.put("Date", todatDate);
			if (group == 0) {
				rootRowData.put("Name", "Average");
			} else if (group == 1) {
				rootRowData.put("Name", "Sample count");
			} else if (group == 2) {
				rootRowData.put("Name", "Sum");
			} else if (group == 3) {
				rootRowData.put("Name", "Min");
			} else if (group == 4) {
				rootRowData.put("Name", "Max");
			} else if (group == 5) {
				rootRowData.put("Name", "Indices count");
			}
			for (int hr = 0; hr < currDayArr.length; hr++) {
				String headerName = hr + "";
				if (baselineConfig.getTrendType() == 4)
					headerName = arrLimitOfBucket[hr];
				// Average is sum/count; with count 0 the sum is shown, which is 0 when the bucket
				// never received a value.
				if (group == 0) {
					if (currDayArr[hr].getCount() == 0) {
						rootColumnNodeData.put(headerName, AlertUtility.skipZeroDecimal(currDayArr[hr].getSum()));
					} else {
						rootColumnNodeData.put(headerName + "", AlertUtility.skipZeroDecimal(currDayArr[hr].getSum() / currDayArr[hr].getCount()));
					}
				} else if (group == 1) {
					rootColumnNodeData.put(headerName, AlertUtility.skipZeroDecimal(currDayArr[hr].getCount()));
				} else if (group == 2) {
					rootColumnNodeData.put(headerName, AlertUtility.skipZeroDecimal(currDayArr[hr].getSum()));
				} else if (group == 3) {
					updateMinValueInMap(rootColumnNodeData, headerName, currDayArr[hr].getMin());
				} else if (group == 4) {
					updateMaxValueInMap(rootColumnNodeData, headerName, currDayArr[hr].getMax());
				} else if (group == 5) {
					rootColumnNodeData.put(headerName, AlertUtility.skipZeroDecimal(currDayArr[hr].getIndicesCount()));
				}
			}

			rootRowChildren.add(rootColumnNode);

			rootChildrenArray.add(rootRow);
		}
		dataArr.add(rootNode1);

	}

	/**
	 * Adds the per-day history table for one tier, one child row per stored day under each
	 * statistic. Trend type 3 shows only the special-day slots in use. Other trends show
	 * lastNumDays rows dated backwards from the last sample, and placeholder zero rows when fewer
	 * days have been filled.
	 */
	private void setPerDayDataForClient(BaselineConfig baselineConfig, MovingBaselineData movingBaselineData, LinkedHashMap<String, Object> map, int tierIdx, String[] arrLimitOfBucket,
			byte filterType, LinkedHashMap<String, Object> tierLoadMap, byte showTodayBD) {

		ArrayList<Object> dataArr = (ArrayList<Object>) map.get("data");
		if (dataArr == null) {
			dataArr = new ArrayList<Object>();
			map.put("data", dataArr);
		}

		LinkedHashMap<String, Object> rootNode1 = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, Object> rootNode1Data = new LinkedHashMap<String, Object>();
		rootNode1Data.put("Name", "Data Types");
		rootNode1.put("data", rootNode1Data);
		rootNode1.put("children", new ArrayList<Object>());
		rootNode1.put("expanded", true);

		ArrayList<Object> rootChildrenArray = (ArrayList<Object>) rootNode1.get("children");

		int dataRowCount = 5;
		if (showTodayBD == 0) {
			dataRowCount = 6;
		}
		for (int group = 0; group < dataRowCount; group++) {

			LinkedHashMap<String, Object> rootRow = new LinkedHashMap<String, Object>();
			LinkedHashMap<String, Object> rootRowData = new LinkedHashMap<String, Object>();
			rootRow.put("data", rootRowData);
			rootRow.put("children", new ArrayList<Object>());
			if (group == filterType) {
				rootRow.put("expanded", true);
			} else {
				rootRow.put("expanded", false);
			}

			ArrayList<Object> rootRowChildren = (ArrayList<Object>) rootRow.get("children");
			BaselineBucketData[][] pdData = movingBaselineData.getArrBaselineTierData()[tierIdx].getArrPerDayData();
			int numberOfDaysToPopulate = 0;
			short pdIdx = movingBaselineData.getCurDayIdx();
			long nextDay = movingBaselineData.getLastSampleTS();
			int numOfDays = 0;
			// Trend type 3 skips slots whose day type is -1; values come from slot i, while the
			// date comes from the spIndex-th special day, counting only slots in use.
			if (baselineConfig.getTrendType() == 3) {
				numberOfDaysToPopulate = baselineConfig.getArrSpecialDayConfigurationList().size();
			} else {
				numberOfDaysToPopulate = baselineConfig.getLastNumDays();
			}
			numOfDays = numberOfDaysToPopulate;
			if (group == 0) {
				rootRowData.put("Name", "Average");
			} else if (group == 1) {
				rootRowData.put("Name", "Sample count");
			} else if (group == 2) {
				rootRowData.put("Name", "Sum");
			} else if (group == 3) {
				rootRowData.put("Name", "Min");
			} else if (group == 4) {
				rootRowData.put("Name", "Max");
			} else if (group == 5) {
				rootRowData.put("Name", "Indices count");
			}
			int spIndex = -1;
			if (baselineConfig.getTrendType() == 3) {
				for (int i = 0; i < baselineConfig.getArrSpecialDayConfigurationList().size(); i++) {
					if (movingBaselineData.getPdDayType()[i] == -1) {
						continue;
					}
					spIndex++;
					LinkedHashMap<String, Object> rootSubRow = new LinkedHashMap<String, Object>();
					LinkedHashMap<String, Object> rootSubRowData = new LinkedHashMap<String, Object>();
					rootSubRowData.put("Date", getDateWithDay((String) BaselineUtility.getEventDate(baselineConfig.getArrSpecialDayConfigurationList().get(spIndex).getDate().get(0))));
					for (int hrIdx = 0; hrIdx < pdData[0].length; hrIdx++) {
						String headerName = hrIdx + "";
						if (baselineConfig.getTrendType() == 4)
							headerName = arrLimitOfBucket[hrIdx];
						if (group == 0) {

							if (pdData[i][hrIdx].getCount() == 0) {
								rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[i][hrIdx].getSum()));
							} else {
								rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[i][hrIdx].getSum() / pdData[i][hrIdx].getCount()));
							}
						} else if (group == 1) {
							rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[i][hrIdx].getCount()));
						} else if (group == 2) {
							rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[i][hrIdx].getSum()));
						} else if (group == 3) {
							updateMinValueInMap(rootSubRowData, headerName, pdData[i][hrIdx].getMin());
						} else if (group == 4) {
							updateMaxValueInMap(rootSubRowData, headerName, pdData[i][hrIdx].getMax());
						} else if (group == 5) {
							rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[i][hrIdx].getIndicesCount()));
						}
					}
					rootSubRow.put("data", rootSubRowData);
					rootRowChildren.add(rootSubRow);
				}

			} else {
				// A specified period that is fully covered has its dates shifted forward one day,
				// so the last covered day is included in the dates.
				if (baselineConfig.getTimePeriod() == 1) {
					if (movingBaselineData.getCurDayIdx() == baselineConfig.getLastNumDays()) {
						// Populate all.
						Calendar nextCal = Calendar.getInstance();
						nextCal.setTimeInMillis(movingBaselineData.getLastSampleTS());
						nextCal.add(Calendar.DATE, 1);
						nextDay = nextCal.getTimeInMillis();

					}
				}

				int pdidxCOunt = 0;
				// Number of leading rows that are placeholders before the cycle completes. Example
				// with 7 days stored and a day index of 3: rows 0 to 3 are zeros dated 7 to 4 days
				// back, and rows 4 to 6 show slots 0 to 2 dated 3 to 1 days back.
				int skipIndices = pdData.length - pdIdx;
				for (int i = 0; i < numOfDays; i++) {
					LinkedHashMap<String, Object> rootSubRow = new LinkedHashMap<String, Object>();
					LinkedHashMap<String, Object> rootSubRowData = new LinkedHashMap<String, Object>();

					// After a full cycle, the first pdIdx slots hold the newest days, so they are
					// dated pdIdx, pdIdx-1 and so on days back; the rest count down from the full
					// window.
					if (movingBaselineData.isCycleComplete() && pdidxCOunt < pdIdx) {
						rootSubRowData.put("Date", getDateWithDay((String) BaselineUtility.getPrevDate(nextDay, (short) (pdIdx - pdidxCOunt))));
					} else {
						rootSubRowData.put("Date", getDateWithDay((String) BaselineUtility.getPrevDate(nextDay, (short) numberOfDaysToPopulate)));
						numberOfDaysToPopulate--;

						// Before the cycle completes, early rows have no data, so they are filled
						// with "0" and the slot counter does not advance.
						if (movingBaselineData.isCycleComplete() == false && i < skipIndices) {
							for (int hrIdx = 0; hrIdx < pdData[0].length; hrIdx++) {
								String headerName = hrIdx + "";
								if (baselineConfig.getTrendType() == 4)
									headerName = arrLimitOfBucket[hrIdx];
								rootSubRowData.put(headerName, "0");
							}
							rootSubRow.put("data", rootSubRowData);
							rootRowChildren.add(rootSubRow);
							continue;
						}
					}
					for (int hrIdx = 0; hrIdx < pdData[0].length; hrIdx++) {
						logger.debug("Day Index:{}, Hour Index:{}, currDayIdxTemp2:{}", pdidxCOunt, hrIdx, numberOfDaysToPopulate);
						String headerName = hrIdx + "";
						if (baselineConfig.getTrendType() == 4)
							headerName = arrLimitOfBucket[hrIdx];
						if (group == 0) {
							if (pdData[pdidxCOunt][hrIdx].getCount() == 0) {
								rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[pdidxCOunt][hrIdx].getSum()));
							} else {
								rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[pdidxCOunt][hrIdx].getSum() / pdData[pdidxCOunt][hrIdx].getCount()));
							}
						} else if (group == 1) {
							rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[pdidxCOunt][hrIdx].getCount()));
						} else if (group == 2) {
							rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[pdidxCOunt][hrIdx].getSum()));
						} else if (group == 3) {
							updateMinValueInMap(rootSubRowData, headerName, pdData[pdidxCOunt][hrIdx].getMin());
						} else if (group == 4) {
							updateMaxValueInMap(rootSubRowData, headerName, pdData[pdidxCOunt][hrIdx].getMax());
						} else if (group == 5) {
							rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(pdData[pdidxCOunt][hrIdx].getIndicesCount()));
						}
					}
					pdidxCOunt++;
					rootSubRow.put("data", rootSubRowData);
					rootRowChildren.add(rootSubRow);
				}
			}
			rootChildrenArray.add(rootRow);
			// The flag is rewritten on every statistic row; since every row is built the same way,
			// the last row decides its final value.
			if (rootRow.get("children") != null && ((ArrayList<Object>) rootRow.get("children")).size() > 0) {
				tierLoadMap.put("hidePDBDData", false);
			} else {
				tierLoadMap.put("hidePDBDData", true);
			}
		}

		dataArr.add(rootNode1);

	}

	/**
	 * Appends the weekday to a date in MM/dd/yyyy format, such as " (Mon)" for a Monday; any other
	 * format is returned unchanged. Parsing uses the default calendar and time zone.
	 */
	private String getDateWithDay(String date) {
		String dateWithWeek = "";

		if (ExecutionDateTime.isValidDate(date, "MM/dd/yyyy")) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

			int dayType = 0;
			try {
				Date curDate = sdf.parse(date);

				Calendar cal = Calendar.getInstance();
				cal.setTime(curDate);
				dayType = cal.get(Calendar.DAY_OF_WEEK);

			} catch (Exception e) {
				logger.error("Exception in date format conversion .", e);
			}

			if (dayType == Calendar.SUNDAY) {
				dateWithWeek = date + " (Sun)";
			} else if (dayType == Calendar.MONDAY) {
				dateWithWeek = date + " (Mon)";
			} else if (dayType == Calendar.TUESDAY) {
				dateWithWeek = date + " (Tue)";
			} else if (dayType == Calendar.WEDNESDAY) {
				dateWithWeek = date + " (Wed)";
			} else if (dayType == Calendar.THURSDAY) {
				dateWithWeek = date + " (Thu)";
			} else if (dayType == Calendar.FRIDAY) {
				dateWithWeek = date + " (Fri)";
			} else if (dayType == Calendar.SATURDAY) {
				dateWithWeek = date + " (Sat)";
			} else {
				dateWithWeek = date + "";
			}

		} else {
			dateWithWeek = date + "";
		}
		return dateWithWeek;
	}

	/**
	 * Double.MAX_VALUE is the minimum's "no value yet" value, shown as "-" instead of a huge
	 * number.
	 */
	private void updateMinValueInMap(LinkedHashMap<String, Object> rootRowData, String headerName, double value) {

		if (value == Double.MAX_VALUE) {
			rootRowData.put(headerName, "-");
		} else {
			rootRowData.put(headerName, AlertUtility.skipZeroDecimal(value));
		}
	}

	/**
	 * Double.MIN_VALUE is the maximum's "no value yet" value and shows as "-";
	 * deleteBadTimeBaselineData starts its max search from the same value.
	 */
	private void updateMaxValueInMap(LinkedHashMap<String, Object> rootColumnNodeData, String headerName, double value) {

		if (value == Double.MIN_VALUE) {
			rootColumnNodeData.put(headerName, "-");
		} else {
			rootColumnNodeData.put(headerName, AlertUtility.skipZeroDecimal(value));
		}

	}

	/**
	 * Adds the baseline table for one tier, one child row per day type with a label from
	 * fillDayType. The caller passes its "baselineData" map as tierLoadMap, so the table lands
	 * under that map's "data" key.
	 */
	private void setBDDataForClient(BaselineConfig baselineConfig, MovingBaselineData baselineData, LinkedHashMap<String, Object> tierLoadMap, int tierIdx, String[] arrLimitOfBucket,
			byte filterType, byte showTodayBD) {

		ArrayList<Object> dataArr = (ArrayList<Object>) tierLoadMap.get("data");
		if (dataArr == null) {
			dataArr = new ArrayList<Object>();
			tierLoadMap.put("data", dataArr);
		}

		LinkedHashMap<String, Object> rootNode1 = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, Object> rootNode1Data = new LinkedHashMap<String, Object>();
		rootNode1Data.put("Name", "Data Types");

		rootNode1.put("data", rootNode1Data);
		rootNode1.put("children", new ArrayList<Object>());
		rootNode1.put("expanded", true);

		ArrayList<Object> rootChildrenArray = (ArrayList<Object>) rootNode1.get("children");
		int dataRowCount = 5;
		if (showTodayBD == 0) {
			dataRowCount = 6;
		}
		for (int group = 0; group < dataRowCount; group++) {
			LinkedHashMap<String, Object> rootRow = new LinkedHashMap<String, Object>();
			LinkedHashMap<String, Object> rootRowData = new LinkedHashMap<String, Object>();
			rootRow.put("data", rootRowData);

			rootRow.put("children", new ArrayList<Object>());
			if (group == filterType) {
				rootRow.put("expanded", true);
			} else {
				rootRow.put("expanded", false);
			}

			ArrayList<Object> rootRowChildren = (ArrayList<Object>) rootRow.get("children");
			// Baseline rows are per day type, not per calendar day, so their count follows the
			// trend rather than lastNumDays.
			BaselineBucketData[][] bdData = baselineData.getArrBaselineTierData()[tierIdx].getArrBaselineData();
			logger.debug("Total number of Days in BD:{}", bdData.length);
			if (group == 0) {
				rootRowData.put("Name", "Average");
			} else if (group == 1) {
				rootRowData.put("Name", "Sample count");
			} else if (group == 2) {
				rootRowData.put("Name", "Sum");
			} else if (group == 3) {
				rootRowData.put("Name", "Min");
			} else if (group == 4) {
				rootRowData.put("Name", "Max");
			} else if (group == 5) {
				rootRowData.put("Name", "Indices count");
			}

			for (int i = 0; i < bdData.length; i++) {
				LinkedHashMap<String, Object> rootSubRow = new LinkedHashMap<String, Object>();
				LinkedHashMap<String, Object> rootSubRowData = new LinkedHashMap<String, Object>();
				// Labels come from the trend and the special-day list, for example a weekday or
				// special-day name.
				String dayData = (String) BaselineUtility.fillDayType(baselineConfig.getTrendType(), i, baselineConfig.getArrSpecialDayConfigurationList());
				rootSubRowData.put("Date", dayData);
				for (int hrIdx = 0; hrIdx < bdData[0].length; hrIdx++) {
					String headerName = hrIdx + "";
					if (baselineConfig.getTrendType() == 4) {
						headerName = arrLimitOfBucket[hrIdx];
					}
					if (group == 0) {
						// baseline bucket sum holds the average
						rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(bdData[i][hrIdx].getSum()));
					} else if (group == 1) {
						rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(bdData[i][hrIdx].getCount()));
					} else if (group == 2) {
						// The baseline sum field holds an average, so the displayed total is
						// average times count: 12.5 over 4 samples shows 50.
						rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(bdData[i][hrIdx].getSum() * bdData[i][hrIdx].getCount()));
					} else if (group == 3) {
						updateMinValueInMap(rootSubRowData, headerName, bdData[i][hrIdx].getMin());

					} else if (group == 4) {
						updateMaxValueInMap(rootSubRowData, headerName, bdData[i][hrIdx].getMax());

					} else if (group == 5) {
						rootSubRowData.put(headerName, AlertUtility.skipZeroDecimal(bdData[i][hrIdx].getIndicesCount()));
					}
				}

				rootSubRow.put("data", rootSubRowData);
				rootRowChildren.add(rootSubRow);
			}

			rootChildrenArray.add(rootRow);

		}

		dataArr.add(rootNode1);

	}

	/**
	 * Returns the slot of the tier with this exact name in the entry, or -1; a missing entry
	 * throws inside the try and also returns -1.
	 */
	public int indexOfBaselineTier(MovingBaselineDataKey mbdKey, String name) {
		logger.debug("mbdKey:{}, tierName: {}", mbdKey, name);
		try {
			MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
			BaselineTierData[] arrBaselineTierData = mbdData.getArrBaselineTierData();
			for (int i = 0; i < arrBaselineTierData.length; i++) {
				if (arrBaselineTierData[i] == null) {
					continue;
				}
				logger.debug("tierName:{}, BD Tier:{}", name, arrBaselineTierData[i].getTierName());
				if (name.equals(arrBaselineTierData[i].getTierName())) {
					logger.debug("Index is found so returning index:{}", i);
					return i;
				}
			}
		} catch (Exception e) {
			logger.error("Exception:" + e);
		}
		return -1;

	}

	/**
	 * Lists tier names that have both a name and current-day data, skipping empty or blank slots;
	 * the result can be shorter than the slot array.
	 */
	public ArrayList<String> getNonNULLTierFromBaselineData(MovingBaselineDataKey mbdKeyFromGroupGraph) {
		ArrayList<String> arrUniqueTierName = new ArrayList<String>();
		try {
			MovingBaselineData movingBaselineData = baselineDataMap.get(mbdKeyFromGroupGraph);
			if (movingBaselineData == null) {
				return arrUniqueTierName;
			}
			BaselineTierData[] arrBaselineTierData = movingBaselineData.getArrBaselineTierData();
			if (arrBaselineTierData== null) {
				logger.error("No Baseline Tier data is yet Available.");
				return arrUniqueTierName;
			} else {
				for (int i = 0; i < arrBaselineTierData.length; i++) {
					if (arrBaselineTierData[i] == null) {
						continue;
					}

					if (arrBaselineTierData[i].getTierName() == null || arrBaselineTierData[i].getArrCurrDayData() == null) {
						continue;
					}
					arrUniqueTierName.add(arrBaselineTierData[i].getTierName());
				}
			}
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return arrUniqueTierName;
	}

	/**
	 * Lists one string per slot, with "null" for an empty slot or a slot without a name, so list
	 * positions equal tier indexes.
	 */
	public ArrayList<String> getAllTierListFromBaselineTierData(MovingBaselineDataKey mbdKeyFromGroupGraph) {
		ArrayList<String> arrUniqueTierName = new ArrayList<String>();
		try {
			MovingBaselineData movingBaselineData = baselineDataMap.get(mbdKeyFromGroupGraph);
			if (movingBaselineData == null) {
				return arrUniqueTierName;
			}
			BaselineTierData[] arrBaselineTierData = movingBaselineData.getArrBaselineTierData();
			if (arrBaselineTierData== null) {
				return arrUniqueTierName;
			} else {
				for (int i = 0; i < arrBaselineTierData.length; i++) {
					// Concatenating the null reference with "" produces the string "null" rather
					// than throwing.
					if (arrBaselineTierData[i] == null) {
						arrUniqueTierName.add(arrBaselineTierData[i] + "");
					} else if (arrBaselineTierData[i].getTierName() == null) {
						arrUniqueTierName.add(null + "");
					} else {
						arrUniqueTierName.add(arrBaselineTierData[i].getTierName());
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return arrUniqueTierName;
	}

	/**
	 * Appends a tier to an existing entry, sized from the load baseline's day count: whole days
	 * between start and end for a specified period, by integer division, otherwise lastNumDays.
	 * newNumDays is passed in the same argument slot that initLoadBDStructure uses for the tier's
	 * start index.
	 */
	public void initilizeTierDataObj(MovingBaselineDataKey mbdKeyFromGroupGraph, String tierName, short numBuckets, byte newNumDays) {
		try {
			logger.debug("mbdKey:{}, tierName:{}, loadBaselineConfigIdx:{}, totalBucket:{}", mbdKeyFromGroupGraph, tierName, loadBaselineConfigIdx, numBuckets);
			BaselineConfig baselineConfig = arrBaselineConfig.get(loadBaselineConfigIdx);
			short totalDays = -1;
			// Truncating division: 6.9 days between start and end gives 6, unlike
			// getLastNumDayForSpecified, which rounds up.
			if (baselineConfig.getTimePeriod() == 1) {
				totalDays = (short) ((baselineConfig.getEndDateTimeSTR() - baselineConfig.getStartDateTimeSTR()) / (24 * 60 * 60 * 1000));
			} else {
				totalDays = (short) baselineConfig.getLastNumDays();
			}

			MovingBaselineData mbdData = baselineDataMap.get(mbdKeyFromGroupGraph);
			if (mbdData != null) {
				// A missing entry is only logged; nothing is created for it.
				mbdData.addNewTierInBaselineTierData(tierName, numBuckets, totalDays, newNumDays);
				logger.trace("After Coppy arrBaselineTierData: {}", Arrays.toString(mbdData.getArrBaselineTierData()));
			} else {
				logger.error("mbdObj is not available for mbdKey:{}", mbdKeyFromGroupGraph);
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Returns the tier name at list position k of the load baseline; k out of range throws to the
	 * caller.
	 */
	public String getTierNameFromSpecialDayConfig(int k) {
		return arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList().get(k).getVecNameWithTier();
	}

	public static void main(String[] args) {
	}

	/**
	 * Rolls one entry through the day containing currTS and then refreshes the container's shared
	 * boundaries from the present clock. The timestamp is moved to the next midnight so
	 * onDayChangeOfRule treats the sample's day as finished. The container is saved afterwards
	 * only in incremental mode.
	 */
	public void onDayChangeForSpecifiedBaseline(MovingBaselineDataKey mbdKey, long currTS, boolean isReadIncremental) {
		logger.debug("mbdKey:{}, timeStamp:{}", mbdKey, new Date(currTS));
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currTS);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Adding a day after cutting to midnight gives the start of the following day, which is at
		// or past any nextDayTime set within the sample's day.
		cal.add(Calendar.DATE, 1);
		onDayChangeOfRule(mbdKey, cal.getTimeInMillis(), false);
		Calendar currCal = Calendar.getInstance();
		// Boundaries and hour come from now, not from currTS, so live sampling continues from the
		// current time after replaying old days.
		setNextDayTSOnSample(currCal.getTimeInMillis());
		setCurrentDayIndexInBaselineConfigForWeeklyTrend(currCal);

		if (isReadIncremental) {
			saveBaselineContainer();
		}

	}

	/**
	 * Returns the earliest non-zero lastSampleTS among the given keys, or 0 when none has been
	 * sampled. Example: values 0, 500 and 300 give 300.
	 */
	public long getStartTimeToReadBDAmongMBD(Set<MovingBaselineDataKey> mbdKeySet) {
		long minLastSampletime = 0;
		for (MovingBaselineDataKey mbdKey : mbdKeySet) {
			MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
			if (mbdData == null) {
				continue;
			}
			// 0 marks "never sampled", so it is skipped instead of winning the minimum.
			if (mbdData.getLastSampleTS() != 0 && (minLastSampletime == 0 || mbdData.getLastSampleTS() < minLastSampletime)) {
				minLastSampletime = mbdData.getLastSampleTS();
			}
		}
		return minLastSampletime;
	}

	/**
	 * Uses the wall clock as the day-change time, so every day up to today can be caught up.
	 */
	public void onDayChangeForIncrementalBD(MovingBaselineDataKey mbdKey, boolean isReadIncremental) {
		logger.debug("mbdKey:{}, isIncrementalBDEnabled:{}", mbdKey, isReadIncremental);
		onDayChangeOfRule(mbdKey, System.currentTimeMillis(), isReadIncremental);
	}

	public void setEpochTime(long epochTime) {
		this.epochTime = epochTime;
	}

	public Map<MovingBaselineDataKey, MovingBaselineData> getBaselineDataMap() {
		return baselineDataMap;
	}

	public long getNextDayTS() {
		return nextDayTS;
	}

	public long getNextHourTS() {
		return nextHourTS;
	}

	public byte getCurrHour() {
		return currHour;
	}

	@Override
	public String toString() {
		return "BaselineContainer [nextDayTS=" + nextDayTS + ", nextHourTS=" + nextHourTS + ", currHour=" + currHour + ", arrBaselineConfig=" + arrBaselineConfig + ", defaultBaselineIdx="
				+ defaultBaselineIdx + ", epochTime=" + epochTime + ", loadBaselineConfigIdx=" + loadBaselineConfigIdx + ", baselineDataMap=" + baselineDataMap + "]";
	}

	/**
	 * Maps a replayed sample's timestamp to the per-day slot it belongs to, or -1 when none
	 * matches. Trend type 3 compares the sample's date with each special day's date, or with the
	 * sample date itself when both share an event id. Other trends walk slots in storage order,
	 * computing each slot's date back from sampleTS and accounting for the wrap after a full
	 * cycle. A match needs exact equality with sampleTS.
	 */
	private int getDayIndex(MovingBaselineDataKey mbdKey, BaselineConfig baselineConfig, long sampleTS) {
		MovingBaselineData movingBaselineData = baselineDataMap.get(mbdKey);
		int numberOfDaysToRead = baselineConfig.getLastNumDays();
		int currDayIndTemp = numberOfDaysToRead;

		// A completed cycle covers lastNumDays days; before that only curDayIdx days hold data.
		if (movingBaselineData.isCycleComplete() == true) {
			currDayIndTemp = baselineConfig.getLastNumDays();
		} else {
			currDayIndTemp = movingBaselineData.getCurDayIdx();
		}

		numberOfDaysToRead = currDayIndTemp;
		int currDayIndex = movingBaselineData.getCurDayIdx();
		logger.debug("Number of Days:{}, currDayIndex:{}", numberOfDaysToRead, currDayIndex);
		int loopEndIndex = numberOfDaysToRead;
		// Trend type 3 checks every special-day slot, since its slots follow the special-day list
		// and not the calendar.
		if (baselineConfig.getTrendType() == 3) {
			loopEndIndex = baselineConfig.getArrSpecialDayConfigurationList().size() - 1;
		} else {
			loopEndIndex = currDayIndTemp + currDayIndex;
		}
		for (short dayIdx = 0; dayIdx <= loopEndIndex; dayIdx++) {
			long tmpDate = 0;
			if (baselineConfig.getTrendType() == 3) {
				long currDate = AlertUtility.getDateTS(sampleTS);

				Calendar bdCal = Calendar.getInstance();
				bdCal.setTimeInMillis(currDate);
				SpecialDayConfiguration specialDayConfig = baselineConfig.getArrSpecialDayConfigurationList().get(dayIdx);
				byte evrntDayId = AlertEventDays.isEventDay(bdCal);

				// A matching event id means the special day recurs on the sample's own date, so
				// that date is used instead of the stored one.
				if (specialDayConfig.getEventDayID() != -1 && evrntDayId != -1 && specialDayConfig.getEventDayID() == evrntDayId) {
					tmpDate = bdCal.getTimeInMillis();
				} else {
					tmpDate = baselineConfig.getArrSpecialDayConfigurationList().get(dayIdx).getDate().get(0);
				}

				if (tmpDate == currDate) {
					return dayIdx;
				}
			} else {
				// After a full cycle, slots below curDayIndex hold the newest days and are dated
				// curDayIndex - dayIdx days back; the remaining slots count down from the full
				// window.
				if (movingBaselineData.isCycleComplete() && dayIdx < currDayIndex) {
					tmpDate = BaselineUtility.getPrevDateInLong(currDayIndex - dayIdx, sampleTS);
				} else {
					tmpDate = BaselineUtility.getPrevDateInLong(currDayIndTemp, sampleTS);
					currDayIndTemp--;
				}
				logger.debug("BD Date:{}, TS:{}, Day Index:{}", new Date(tmpDate), new Date(sampleTS), dayIdx);
				if (tmpDate == sampleTS) {
					return dayIdx;
				}
			}

		}
		return -1;
	}

	/**
	 * Removes one day's contribution from an entry's data for the given hours and returns true
	 * when a slot for that date was found. If the date is the current day, only the current-day
	 * buckets are flushed. Otherwise the day's per-day values are subtracted from the baseline of
	 * its day type, the per-day buckets are flushed, and min and max are rebuilt. With action 0
	 * indices counts are removed as well.
	 */
	public boolean deleteBadTimeBaselineData(MovingBaselineDataKey mbdKey, long baselineCreateTS, ArrayList<Byte> hourList, byte action) {
		MovingBaselineData mbdData = null;
		boolean isDateMatched = false;
		try {
			logger.debug("Date:{}, hourList:{}", new Date(baselineCreateTS), hourList);
			if (baselineDataMap == null) {
				logger.error("No Baseline Data is present so returning.");
				return isDateMatched;
			}
			mbdData = baselineDataMap.get(mbdKey);
			if (mbdData == null) {
				logger.error("Baseline Data for mbdKey: {} is null so continuing.", mbdKey);
				return isDateMatched;
			}

			BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
			if (baselineConfig == null) {
				logger.error("Baseline Config  is null so continuing.");
				return isDateMatched;
			}
			// Works on a copy so the caller's hour list is never changed, even when it is replaced
			// by all hours below.
			ArrayList<Byte> tmpHourList = new ArrayList<Byte>(hourList);
			for (int tierIdx = 0; tierIdx < mbdData.getArrBaselineTierData().length; tierIdx++) {
				if (mbdData.getArrBaselineTierData()[tierIdx] == null) {
					continue;
				}
				short currDayIndTemp = (short) baselineConfig.getLastNumDays();
				if (mbdData.isCycleComplete() == true) {
					currDayIndTemp = (short) baselineConfig.getLastNumDays();
				} else {
					currDayIndTemp = mbdData.getCurDayIdx();
				}
				short currDayIndex = mbdData.getCurDayIdx();
				logger.debug("Number of Days:{}, currDayIndex:{}, isCycleComplete:{}", currDayIndTemp, currDayIndex, mbdData.isCycleComplete());
				// Same slot-walking rule as getDayIndex, except that dates are counted back from
				// the present rather than from the given timestamp.
				int loopEndIndex = currDayIndTemp;
				if (baselineConfig.getTrendType() == 3) {
					loopEndIndex = baselineConfig.getArrSpecialDayConfigurationList().size() - 1;
				} else {
					loopEndIndex = currDayIndTemp + currDayIndex;
				}
				for (short dayIdx = 0; dayIdx <= loopEndIndex; dayIdx++) {
					long tmpDate = 0;
					if (baselineConfig.getTrendType() == 3) {
						long currDate = AlertUtility.getDateTS(baselineCreateTS);

						Calendar bdCal = Calendar.getInstance();
						bdCal.setTimeInMillis(currDate);

						SpecialDayConfiguration specialDayConfig = baselineConfig.getArrSpecialDayConfigurationList().get(dayIdx);
						byte evrntDayId = AlertEventDays.isEventDay(bdCal);
						if (specialDayConfig.getEventDayID() != -1 && evrntDayId != -1 && specialDayConfig.getEventDayID() == evrntDayId) {
							tmpDate = bdCal.getTimeInMillis();
						} else {
							tmpDate = baselineConfig.getArrSpecialDayConfigurationList().get(dayIdx).getDate().get(0);
						}
					} else {
						if (mbdData.isCycleComplete() && dayIdx < currDayIndex) {
							tmpDate = BaselineUtility.getPrevDateInLong(currDayIndex - dayIdx);
						} else {
							tmpDate = BaselineUtility.getPrevDateInLong(currDayIndTemp);
							currDayIndTemp--;
						}
					}

					// Trend type 0 and the load baseline clear every bucket of the day, whatever
					// hours were requested.
					if (baselineConfig.getTrendType() == 0 || baselineConfig.getBaselineName().equals("Load Index Based Baseline")) {
						tmpHourList.clear();
						for (byte hrIdx = 0; hrIdx < mbdData.getArrBaselineTierData()[tierIdx].getArrCurrDayData().length; hrIdx++) {
							tmpHourList.add(hrIdx);
						}
					}
					logger.debug("Date:{}, BD date:{}, dayIndex:{}, tmpHrList:{}", new Date(baselineCreateTS), new Date(tmpDate), dayIdx, tmpHourList);

					if (baselineCreateTS == tmpDate) {
						isDateMatched = true;
						logger.debug("Date is Matched so Going to delete BD and Flush PD. currDayIndex:{}, dayIndex:{}, numDays:{}", currDayIndex, dayIdx, loopEndIndex);

						// The slot being filled today is cleared in the current-day buckets only,
						// because its values have not yet been merged into the per-day and
						// baseline data; the method returns without checking further tiers.
						if (mbdData.isCycleComplete() && dayIdx == loopEndIndex || (mbdData.isCycleComplete() == false && currDayIndex == dayIdx)) {
							for (int i = 0; i < tmpHourList.size(); i++) {
								mbdData.getArrBaselineTierData()[tierIdx].getArrCurrDayData()[tmpHourList.get(i)].flush();
								if (action == 0) {
									mbdData.getArrBaselineTierData()[tierIdx].getArrCurrDayData()[tmpHourList.get(i)].setIndicesCount(0);
								}
							}
							return isDateMatched;
						}
						BaselineBucketData[][] pdData = mbdData.getArrBaselineTierData()[tierIdx].getArrPerDayData();
						BaselineBucketData[][] bdData = mbdData.getArrBaselineTierData()[tierIdx].getArrBaselineData();
						short[] pdDayType = mbdData.getPdDayType();
						for (int k = 0; k < tmpHourList.size(); k++) {
							// The baseline bucket to correct is found through the day's type, so
							// all days of one type share a baseline bucket.
							double bdsum = bdData[pdDayType[dayIdx]][tmpHourList.get(k)].getSum();
							long bdcount = bdData[pdDayType[dayIdx]][tmpHourList.get(k)].getCount();
							long bdIndices = bdData[pdDayType[dayIdx]][tmpHourList.get(k)].getIndicesCount();

							double pdsum = pdData[dayIdx][tmpHourList.get(k)].getSum();
							long pdcount = pdData[dayIdx][tmpHourList.get(k)].getCount();
							long pdIndices = pdData[dayIdx][tmpHourList.get(k)].getIndicesCount();

							// A per-day bucket with no samples contributed nothing, so only its
							// indices count may need removing.
							if (pdcount != 0) {
								if (bdcount == pdcount) {
									bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setSum((double) 0);
									bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setCount((long) 0);
								} else {
									// The stored sum is an average, so the total is rebuilt before
									// subtracting. Example: average 10 over 5 samples (50),
									// removing 20 over 2 gives (50 - 20) / 3 = 10 with count 3.
									double newSum = ((bdsum * bdcount) - pdsum) / (bdcount - pdcount);
									long newCount = bdcount - pdcount;
									bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setSum(newSum);
									bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setCount(newCount);
								}

								pdData[dayIdx][tmpHourList.get(k)].flush();
								double min = Double.MAX_VALUE;
								double max = Double.MIN_VALUE;

								// Trend types 2 and 3 rebuild min and max only from days of the
								// same type; other trends use every stored day.
								if (baselineConfig.getTrendType() == 2 || baselineConfig.getTrendType() == 3) {
									for (int tmpIdx = 0; tmpIdx < pdDayType.length; tmpIdx++) {
										if (pdDayType[dayIdx] == pdDayType[tmpIdx]) {
											if (min > pdData[tmpIdx][tmpHourList.get(k)].getMin()) {
												min = pdData[tmpIdx][tmpHourList.get(k)].getMin();
											}
											if (max < pdData[tmpIdx][tmpHourList.get(k)].getMax() || max == Double.MIN_VALUE) {
												max = pdData[tmpIdx][tmpHourList.get(k)].getMax();
											}
										}
									}

								} else {
									for (int tmpIdx = 0; tmpIdx < pdData.length; tmpIdx++) {

										if (min > pdData[tmpIdx][tmpHourList.get(k)].getMin()) {
											min = pdData[tmpIdx][tmpHourList.get(k)].getMin();
										}
										if (max < pdData[tmpIdx][tmpHourList.get(k)].getMax() || max == Double.MIN_VALUE) {
											max = pdData[tmpIdx][tmpHourList.get(k)].getMax();
										}
									}
								}

								bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setMin(min);
								bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setMax(max);
							}

							// Action 0 also removes the day's indices count from the baseline and
							// the per-day bucket.
							if (action == 0) {

								if (bdIndices == pdIndices) {
									bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setIndicesCount(0);
								} else {
									long newIndices = bdIndices - pdIndices;
									bdData[pdDayType[dayIdx]][tmpHourList.get(k)].setIndicesCount(newIndices);
								}
								pdData[dayIdx][tmpHourList.get(k)].setIndicesCount(0);
							}
							if (logger.isTraceEnabled()) {
								logger.trace("After bdData: {} \n pdData:{}", bdData[pdDayType[dayIdx]][tmpHourList.get(k)], pdData[dayIdx][tmpHourList.get(k)]);
							}
						}
						// Only the first matching slot per tier is corrected; dates are unique
						// among slots, so no further slot can match.
						break;
					}
				}
			}

		} catch (Exception e) {
			logger.error("Exception - ", e);
		}

		return isDateMatched;
	}

	/**
	 * Marks an entry active or inactive; inactive entries are skipped by both day-change paths.
	 */
	public void setActiveModeStatus(MovingBaselineDataKey mbdKey, boolean status) {
		logger.debug("status: {}, mbdKey:{}", status, mbdKey);
		MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
		if (mbdData == null) {
			logger.error("Baseline Data for mbdKey:{} is null so continuing.", mbdKey);
			return;
		}
		mbdData.setBDInActive(status);
	}

	/**
	 * Sets the entry's first day boundary. A specified period starts at midnight after its start
	 * day. A rolling window starts at midnight lastNumDays - 1 days ago: with 7 days, six days
	 * back, so replay rolls days from the start of the window.
	 */
	public void initNextDayTimeInBDforFirstTime(MovingBaselineDataKey mbdKey) {
		MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
		if (mbdData == null) {
			return;
		}
		BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
		if (baselineConfig == null) {
			return;
		}
		Calendar currCal = Calendar.getInstance();
		// A specified period counts from its own start date, not from today.
		if (baselineConfig.getTimePeriod() == 1) {

			currCal.setTimeInMillis(baselineConfig.getStartDateTimeSTR());
			currCal.set(Calendar.HOUR_OF_DAY, 0);
			currCal.set(Calendar.MINUTE, 0);
			currCal.set(Calendar.SECOND, 0);
			currCal.set(Calendar.MILLISECOND, 0);
			currCal.add(Calendar.DAY_OF_YEAR, 1);
		} else {
			int numOfdays = baselineConfig.getLastNumDays();
			currCal.set(Calendar.HOUR_OF_DAY, 0);
			currCal.set(Calendar.MINUTE, 0);
			currCal.set(Calendar.SECOND, 0);
			currCal.set(Calendar.MILLISECOND, 0);
			// Counting back numOfdays - 1 days leaves today as the last day of the window.
			currCal.add(Calendar.DAY_OF_YEAR, -(numOfdays - 1));
		}
		mbdData.setNextDayTime(currCal.getTimeInMillis());
	}

	/**
	 * Returns the names of all stored configs, the load baseline included, skipping deleted slots.
	 */
	public ArrayList<String> getListOfBaselineName() {

		ArrayList<String> baselineList = new ArrayList<String>();

		Iterator<BaselineConfig> iterator = arrBaselineConfig.iterator();
		while (iterator.hasNext()) {
			BaselineConfig config = iterator.next();
			if (config == null) {
				continue;
			}
			baselineList.add(config.getBaselineName());
		}

		return baselineList;
	}

	/**
	 * Returns the trend type of the config an entry uses, or -1 when the entry, its index or its
	 * config is missing.
	 */
	public byte getBaselineTrendType(MovingBaselineDataKey mbdKeyFromGroupGraph) {

		MovingBaselineData mbdData = baselineDataMap.get(mbdKeyFromGroupGraph);
		if (mbdData == null) {
			return -1;
		}
		if (mbdData.getBaselineConfigIdx() == -1) {
			return -1;
		}
		BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
		if (baselineConfig == null) {
			return -1;
		}
		logger.debug("mbdKey:{},Baseline Name:{}, Trend Type:{}", mbdKeyFromGroupGraph, baselineConfig.getBaselineName(), baselineConfig.getTrendType());
		return baselineConfig.getTrendType();
	}

	/**
	 * Same fields as createMBDKey, so either method builds keys that match the other's.
	 */
	public MovingBaselineDataKey getMBDKeyObject(int groupId, int graphId, String vector, String baseline, List<ScheduleConfiguration> schConfList) {
		MovingBaselineDataKey mbdKey = new MovingBaselineDataKey();
		mbdKey.setGroupId(groupId);
		mbdKey.setGraphId(graphId);
		mbdKey.setVector(vector);
		mbdKey.setBaselineName(baseline);
		mbdKey.setSchConfList(schConfList);
		return mbdKey;
	}

	/**
	 * Removes every entry whose condition count is exactly 0, removing by key through the map
	 * instead of through the iterator.
	 */
	public void removeBDNotPointingToRule() {
		for (Iterator<Map.Entry<MovingBaselineDataKey, MovingBaselineData>> iterator = baselineDataMap.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<MovingBaselineDataKey, MovingBaselineData> entry = iterator.next();
			MovingBaselineData mbdData = entry.getValue();
			if (mbdData == null) {
				continue;
			}
			if (mbdData.getConditionRefCount() == 0) {
				logger.debug("Going to Remove entry from map as No condition is pointing to MBDKey:{}", entry.getKey());
				// The concurrent map allows removal during iteration; entries with negative counts
				// stay.
				baselineDataMap.remove(entry.getKey());
			}
		}
	}

	/**
	 * Clears the condition counts of a rule's entries and the rule counts of their configs. Level
	 * 0 rules have one key per tier; each key is decremented first and may be removed, and the
	 * counts are reset only if it remains. Other levels build a single key from the indices name
	 * and reset it without decrementing.
	 */
	public void resetBDRefCount(RuleDataDTO ruleDataDTO, ConditionDTO conditionObj) {
		MovingBaselineData mbdData;
		// Level 0 rules list tiers, so their keys use the tier names as vectors, as in
		// getMBDKeyListInRuleCondition.
		if (ruleDataDTO.getLevel() == 0) {
			for (int tierIdx = 0; tierIdx < ruleDataDTO.getTiers().size(); tierIdx++) {
				MovingBaselineDataKey mbdKeyFromGroupGraph = createMBDKey(conditionObj.getGroupInfo().getId(), conditionObj.getGraphInfo().getId(), ruleDataDTO.getTiers().get(tierIdx),
						conditionObj.getBaselineName(), ruleDataDTO.getScheduleConfigurationList());

				// Decrementing first can remove the entry; the null check below then skips the
				// reset.
				decrementBaselineDataRefCount(mbdKeyFromGroupGraph);
				mbdData = baselineDataMap.get(mbdKeyFromGroupGraph);
				if (mbdData != null) {
					mbdData.resetConditionRefCount();
					BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
					if (baselineConfig != null) {
						baselineConfig.resetRuleRefCount();
					}
				}
			}

		} else {
			// The key must be built exactly as at registration, with the same indices name and
			// schedule list, or the lookup finds nothing.
			MovingBaselineDataKey mbdKeyFromGroupGraph = createMBDKey(conditionObj.getGroupInfo().getId(), conditionObj.getGraphInfo().getId(), AlertUtility.getIndicesName(conditionObj),
					conditionObj.getBaselineName(), ruleDataDTO.getScheduleConfigurationList());

			mbdData = baselineDataMap.get(mbdKeyFromGroupGraph);
			if (mbdData == null) {
				return;
			}
			mbdData.resetConditionRefCount();
			BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
			if (baselineConfig != null) {
				baselineConfig.resetRuleRefCount();
			}
		}
	}

	/**
	 * Rolls one entry for an RTG sample and saves the container every time, even when no day
	 * change happened.
	 */
	public void checkForDayChangeOnNewSampleOnRTG(MovingBaselineDataKey mbdKeyFromGroupGraph, long sampleTS) {
		onDayChangeOfRule(mbdKeyFromGroupGraph, sampleTS, false);
		saveBaselineContainer();

	}

	/**
	 * Moves the hour without checking nextHourTS; the caller decides that the hour has changed.
	 */
	public void checkForHourChangeOnNewSampleOnRTG(long sampleTS) {
		nextHourTS = BaselineUtility.nextHourTimeStamp(sampleTS);
		currHour = BaselineUtility.getCurrentHourIdx();
		setCurrentHourForBaselineConfig();
		logger.debug("Next Hour DateTime:{}, Current Hour:{}", new Date(nextHourTS), currHour);
	}

	/**
	 * Recomputes both boundaries and the hour index from cuTS and pushes the hour into every
	 * config in use.
	 */
	public void setNextDayTSOnSample(long cuTS) {
		init(cuTS);
		setCurrentHourForBaselineConfig();
		logger.debug("nextDayTS data:{}, Next Hour DateTime:{}, Current Hour:{}", new Date(nextDayTS), new Date(nextHourTS), currHour);

	}

	/**
	 * Undoes one createBDForNonLoadBaseline or createBDStructureForLoad registration; an index of
	 * -1 makes the get call throw.
	 */
	public void decBaselineConfigConditionRefCount(short baseLineIdx) {
		BaselineConfig baselineConfig = getArrBaselineConfig().get(baseLineIdx);
		if (baselineConfig != null) {
			logger.debug("Before decrementing baselineConfig:{}", baselineConfig.getRuleRefCount());
			baselineConfig.decRuleRefCount();
			logger.debug("After decrementing baselineConfig conditionRefCount:{} ", baselineConfig.getRuleRefCount());
		}
	}

	/**
	 * Updates the day state of each config used by the given entries; entries never sampled are
	 * skipped, and a config shared by several keys is updated once per key.
	 */
	public void updateBaselineConfigForRule(Set<MovingBaselineDataKey> mbdKeyList, long currTS) {
		logger.debug("sampleTS: {}", new Date(currTS));
		Calendar calobj = Calendar.getInstance();
		calobj.setTimeInMillis(currTS);
		for (MovingBaselineDataKey mbdKey : mbdKeyList) {
			MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
			if (mbdData == null || mbdData.getLastSampleTS() == 0) {
				continue;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(mbdData.getBaselineConfigIdx());
			logger.trace("For mbdKey:{} going to update currDayType & currBDType in baseline config: {}", mbdKey, baselineConfig);
			baselineConfig.onDayChange2(calobj);
		}

	}

	/**
	 * Builds the keys a rule condition's entries were stored under: one per tier for level 0,
	 * otherwise one from the condition's indices name. When the condition has a threshold part,
	 * its group and graph ids are used instead of the condition's own.
	 */
	public ArrayList<MovingBaselineDataKey> getMBDKeyListInRuleCondition(RuleDataDTO ruleDataObject, ConditionDTO conditionDto) {
		ArrayList<MovingBaselineDataKey> mbdKeyList;
		int tierSize = 1;
		if (ruleDataObject.getLevel() == 0) {
			tierSize = ruleDataObject.getTiers().size();
		}

		mbdKeyList = new ArrayList<MovingBaselineDataKey>(tierSize);
		MovingBaselineDataKey movingBaselineDataKey = null;

		if (ruleDataObject.getLevel() == 0) {

			for (String tierName : ruleDataObject.getTiers()) {

				// The threshold part carries the graph the baseline was created on, so keys built
				// from it match the stored entries.
				if (conditionDto.getThresholdConditionDTO() != null) {
					movingBaselineDataKey = createMBDKey(conditionDto.getThresholdConditionDTO().getGroupInfo().getId(), conditionDto.getThresholdConditionDTO().getGraphInfo().getId(), tierName,
							conditionDto.getBaselineName(), ruleDataObject.getScheduleConfigurationList());
				} else {

					movingBaselineDataKey = createMBDKey(conditionDto.getGroupInfo().getId(), conditionDto.getGraphInfo().getId(), tierName, conditionDto.getBaselineName(),
							ruleDataObject.getScheduleConfigurationList());
				}
				mbdKeyList.add(movingBaselineDataKey);
			}

		} else {

			if (conditionDto.getThresholdConditionDTO() != null) {
				movingBaselineDataKey = createMBDKey(conditionDto.getThresholdConditionDTO().getGroupInfo().getId(), conditionDto.getThresholdConditionDTO().getGraphInfo().getId(),
						AlertUtility.getThresholdIndicesName(conditionDto.getThresholdConditionDTO()), conditionDto.getBaselineName(), ruleDataObject.getScheduleConfigurationList());
			} else {
				movingBaselineDataKey = createMBDKey(conditionDto.getGroupInfo().getId(), conditionDto.getGraphInfo().getId(), AlertUtility.getIndicesName(conditionDto), conditionDto.getBaselineName(),
						ruleDataObject.getScheduleConfigurationList());
			}

			mbdKeyList.add(movingBaselineDataKey);
		}

		return mbdKeyList;
	}

	/**
	 * Returns the time range to read for a baseline as [start, end], or null for an unknown name.
	 * A specified period ends at its end time and starts at its start time, or in regression mode
	 * at the larger of the trend-wise count and its whole-day span before the end, cut to
	 * midnight. A rolling window starts the day count back and ends at getPrevHrTimeStamp(0).
	 */
	public long[] getStartEndTSForByBaselineName(String baselineName, boolean isRegressionEnable) {
		int baselineIdx = getBaselineIdxByName(baselineName);
		if (baselineIdx == -1) {
			return null;
		}
		BaselineConfig baselineConfig = getArrBaselineConfig().get(baselineIdx);
		long startEndTime[] = new long[2];
		if (baselineConfig.getTimePeriod() == 1) {
			logger.trace("Specified Start Time:{}, End Time:{}", new Date(baselineConfig.getStartDateTimeSTR()), new Date(baselineConfig.getEndDateTimeSTR()));
			long startDate = baselineConfig.getStartDateTimeSTR();
			// Same window rule as the incremental branch of onDayChangeOfRule, so both read the
			// same days.
			if (isRegressionEnable) {
				int numberOfDaysToRead = AlertUtility.getTrendWiseNumDaysToReadIncrementalBD(baselineConfig.getTrendType(), baselineConfig.getLastNumDays());
				int numofDays = (int) ((baselineConfig.getEndDateTimeSTR() - baselineConfig.getStartDateTimeSTR()) / (24 * 60 * 60 * 1000));
				if (numofDays > numberOfDaysToRead) {
					numberOfDaysToRead = numofDays;
				}
				Calendar startCal = Calendar.getInstance();
				startCal.setTimeInMillis(baselineConfig.getEndDateTimeSTR());
				startCal.add(Calendar.DAY_OF_YEAR, -numberOfDaysToRead);
				startCal.set(Calendar.HOUR_OF_DAY, 0);
				startCal.set(Calendar.MINUTE, 0);
				startCal.set(Calendar.SECOND, 0);
				startCal.set(Calendar.MILLISECOND, 0);
				startDate = startCal.getTimeInMillis();
			}
			startEndTime[0] = startDate;
			startEndTime[1] = baselineConfig.getEndDateTimeSTR();
			logger.debug("Start Time:{}, End Time:{}", new Date(startEndTime[0]), new Date(startEndTime[1]));
		} else {
			Calendar calobj = null;
			// Regression mode reads the trend-wise number of days instead of lastNumDays.
			if (isRegressionEnable) {
				calobj = BaselineUtility.getPreviousTimeStamp(AlertUtility.getTrendWiseNumDaysToReadIncrementalBD(baselineConfig.getTrendType(), baselineConfig.getLastNumDays()));
			} else {
				calobj = BaselineUtility.getPreviousTimeStamp(baselineConfig.getLastNumDays());
			}
			startEndTime[0] = calobj.getTimeInMillis();
			// The end is taken from getPrevHrTimeStamp(0), computed at call time.
			startEndTime[1] = BaselineUtility.getPrevHrTimeStamp(0);
		}

		return startEndTime;
	}

	/**
	 * Counts, for each entry of a condition, how many of its vectors appear in maintenanceVecMap
	 * and sets its maintenance state from that count. Example: 1 of 3 vectors listed gives state
	 * 1, all 3 give state 2, none gives 0. An entry whose vector list is empty also gets 0.
	 */
	public void setMBDMaintenanceState(ConditionDTO conditionObj, RuleDataDTO ruleDataObject, GraphNames grpObject, HashMap<Integer, ArrayList<Byte>> maintenanceVecMap) {

		ArrayList<MovingBaselineDataKey> arrMBDkeyList = getMBDKeyListInRuleCondition(ruleDataObject, conditionObj);
		for (MovingBaselineDataKey mbdKey : arrMBDkeyList) {
			MovingBaselineData mbdData = baselineDataMap.get(mbdKey);
			if (mbdData == null) {
				continue;
			}
			Vector<String> arrVecListOfMBD = getMBDVectorList(mbdKey, grpObject);
			mbdData.setNumVectorUnderMaintenance(0);
			for (String vecName : arrVecListOfMBD) {
				// The map is keyed by vector name hash codes, so a vector counts when its hashCode
				// is a key.
				if (maintenanceVecMap.containsKey(vecName.hashCode())) {
					mbdData.incNumVectorUnderMaintenance();
				}
			}
			// 0: no vector under maintenance, 2: all vectors under maintenance, 1: some vectors under maintenance
			if (mbdData.getNumVectorUnderMaintenance() == 0) {
				mbdData.setMaintenanceState((byte) 0);
			} else {
				if (mbdData.getNumVectorUnderMaintenance() == arrVecListOfMBD.size()) {
					mbdData.setMaintenanceState((byte) 2);
				} else {
					mbdData.setMaintenanceState((byte) 1);
				}
			}
			logger.debug("MBDKey:{}, mbdVectorList:{}, num of MBD vector under maintenance:{}", mbdKey, arrVecListOfMBD, mbdData.getNumVectorUnderMaintenance() + ", maintenanceState= "
					+ mbdData.getMaintenanceState());
		}
	}

	/**
	 * Expands an entry's vector field into concrete vector names: the field is split on
	 * RuleUtility.vectorSeperator, "all" in any case becomes "*", and RuleUtility resolves the
	 * pieces within the entry's group.
	 */
	private Vector<String> getMBDVectorList(MovingBaselineDataKey mbdKey, GraphNames grpObject) {
		ArrayList<String> arrVecList = new ArrayList<String>();
		String[] vecNameList = mbdKey.getVector().split(RuleUtility.vectorSeperator);
		for (int i = 0; i < vecNameList.length; i++) {
			// The comparison ignores case and surrounding spaces, so " ALL " also matches.
			if (vecNameList[i].toLowerCase().trim().equals("all")) {
				arrVecList.add("*");
			} else {
				arrVecList.add(vecNameList[i]);
			}
		}

		Vector<String> resultVecList = RuleUtility.getVectorListForAdvance(arrVecList, mbdKey.getGroupId(), grpObject);
		return resultVecList;
	}

	/**
	 * Returns true and writes a message and status false when the tier name is already used by the
	 * load baseline; returns false when it is not, or when the config at the load index is not
	 * trend type 4.
	 */
	public boolean isPresentTierInloadTierMap(AlertExRuleManageDTO alertExRuleManageDTO, String loadTierName) {
		if (arrBaselineConfig.get(loadBaselineConfigIdx).getTrendType() == 4) {
			ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList = arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList();
			for (int i = 0; i < arrSpecialDayConfigurationList.size(); i++) {
				if (arrSpecialDayConfigurationList.get(i).getVecNameWithTier().equals(loadTierName)) {
					alertExRuleManageDTO.setMessageBuffer(
							new StringBuffer("'" + loadTierName + "' tier is already used for Load Index Based Baseline, you can edit or delete this before reuse."));
					alertExRuleManageDTO.setStatus(false);
					return true;
				}
			}
		}
		return false;

	}
}
