/*
 * Keeps per-rule baseline statistics together with the baseline definitions they are computed
 * against, and saves the statistics between runs through Java serialization to a work-path file
 * whose name changes in offline mode. Each rule owns one BaselineData slot in arrBaselineData.
 * That slot records the index of its BaselineConfig in arrBaselineConfig. Configs are only ever
 * nulled, never removed, so stored indexes stay valid. onNewSample drives hourly saving and day
 * rollover, day rollover walks the rule data before advancing the in-use configs, and addSample
 * feeds graph values into buckets. Only arrBaselineData is serialized, so configs must be reloaded
 * from file before use.
 */
package pac1.Bean.AlertEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Load-based baselines (trend type 4) live in the config named "Load Index Based Baseline", whose
 * special-day list holds one entry per tier. loadBaselineConfigIdx points at that config, and the
 * tier methods below read it through that index without searching again.
 */
public class BaselineContainer implements Serializable {
	/**
	 * Class name passed as the first argument of every log call.
	 */
	private static String className = BaselineContainer.class.getSimpleName();

	private static final long serialVersionUID = 6890778954892361889L;

	/**
	 * Timestamp at which onNewSample treats the day as rolled over; set by init and rearmed after
	 * each rollover. Like every transient field it is not written by saveBaselineContainer, so a
	 * loaded container needs init before its first sample.
	 */
	private transient long nextDayTS;
	/**
	 * Timestamp that triggers the hourly branch of onNewSample, which does the optional save and
	 * refreshes the hour index.
	 */
	private transient long nextHourTS;
	/**
	 * Hour index copied into every in-use config by setCurrentHourForBaselineConfig. It comes from
	 * BaselineUtility.getCurrentHourIdx() with no argument, not from a sample time.
	 */
	private transient byte currHour;
	/**
	 * Per-rule statistics indexed by rule id; a null slot means the rule has no baseline. This is
	 * the only instance field that serialization keeps, and its length is fixed when checkBD first
	 * creates it.
	 */
	private BaselineData[] arrBaselineData;
	/**
	 * Baseline definitions, indexed by the short stored in each BaselineData. Deleted entries are
	 * set to null instead of removed so that every later index keeps pointing at the same config;
	 * code reading this list must expect null slots.
	 */
	private transient ArrayList<BaselineConfig> arrBaselineConfig;

	/**
	 * Index of the config used by rules that ask for "Default Baseline"; -1 means none chosen. The
	 * initialisers on these transient fields run only for objects built with new. A container read
	 * from file starts with zero in each of them, so this reads 0 until setDefaultBaselineIdx or
	 * addBaseline sets it.
	 */
	private transient short defaultBaselineIdx = -1;
	/**
	 * When -1, a day rollover processes every rule through onDayChange; any other value limits it
	 * to that one rule through onDayChangeOfRule. loadAlertBaselineConfigFromFile resets it to -1.
	 */
	private transient int RULE_INDEX = -1;
	/**
	 * Value handed to AlertDBHistory.initCavEpochDiffTime when a baseline deletion is written to
	 * history; set through setEpochTime.
	 */
	private transient long epochTime = 0;
	/**
	 * Position of the load-based config in arrBaselineConfig, found by name in
	 * setLoadBaselineConfigIdx. Being a byte, it can only address the first 128 entries.
	 */
	private transient byte loadBaselineConfigIdx = -1;

	/**
	 * Chooses the file name suffix used by both the reader and saveBaselineContainer. Being static
	 * it is never serialized, and the transient keyword has no effect on it.
	 */
	public static transient boolean isOffline = false;

	/**
	 * Returns the container read from file, or a fresh empty one when no usable file exists; null
	 * comes back only if an exception escapes the reader. A fresh container has no rule array
	 * until checkBD runs.
	 */
	public static BaselineContainer loadBaselineContainer() {
		BaselineContainer baselineContainer = null;
		try {
			baselineContainer = readBaselineContainerFromFile();
			if (baselineContainer == null) {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "loadBaselineContainer", "", "",  "Baseline Container Object is not available. So creating new object of BaselineConatiner.");
				}
				baselineContainer = new BaselineContainer();
			} else {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "loadBaselineContainer", "", "",  "Baseline Container is loaded successfully");
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "loadBaselineContainer", "", "", "Exception- ", e);
			return null;
		}
		return baselineContainer;
	}

	public byte getLoadBaselineConfigIdx() {
		return loadBaselineConfigIdx;
	}

	public void setLoadBaselineConfigIdx(byte loadBaselineConfigIdx) {
		this.loadBaselineConfigIdx = loadBaselineConfigIdx;
	}

	/**
	 * Runs the per-rule moveCDPDBDInBaselineTierData conversion on each non-null slot of a freshly
	 * deserialized array. An exception stops the loop and is only logged, so the slots after the
	 * failing one stay unconverted.
	 */
	private static void makeBaselineDataCompatible(BaselineData arrBaselineData[]) {
		String methodName = "makeBaselineDataCompatible";
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(className, methodName, "", "", "method called.");
		}
		try {
			for (int i = 0; i < arrBaselineData.length; i++) {
				BaselineData baselineData = arrBaselineData[i];
				if (baselineData != null) {
					baselineData.moveCDPDBDInBaselineTierData();
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
		}
	}
	
	/**
	 * Deserializes the container file for the current mode. A missing file, a file holding some
	 * other object, or an exception before the cast all lead to null, which loadBaselineContainer
	 * turns into a new container; failures are logged rather than thrown.
	 */
	private static BaselineContainer readBaselineContainerFromFile() {
		
		BaselineContainer baselineContainer = null;
		String filePath = AlertConstants.ALERT_WORK_PATH;
		File containerFile = null;
		// The offline flag selects a separate file name, so offline and online runs read and write
		// different files.
		if (isOffline) {
			filePath += ".baselineContainer.obj_Offline";
		} else {
			filePath += ".baselineContainer.obj";
		}
		try {
			containerFile = new File(filePath);
			if (!containerFile.exists()) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "readBaselineContainerFromFile", "", "", "Baseline Conatiner File does not exists at path = " + filePath);
				}
				return baselineContainer;
			}
		} catch (Exception e) {
			Log.errorLog(className, "readBaselineContainerFromFile", "", "", "Exception in opening Baseline Conatiner file." + e);
			return null;
		}
		
		FileInputStream fileInputStream = null;
		ObjectInputStream objectInputStream = null;
		try {
			
			fileInputStream = new FileInputStream(containerFile);
			objectInputStream = new ObjectInputStream(fileInputStream);
			Object obj = objectInputStream.readObject();
			if (obj instanceof BaselineContainer) {
				
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "readBaselineContainerFromFile", "", "", "Baseline Container Object File found. Going to Load it..");
				}
				
				baselineContainer = (BaselineContainer)obj;
				// Only arrBaselineData comes back from the stream. Every transient field holds its
				// Java default on the returned object, including arrBaselineConfig, which stays
				// null until loadAlertBaselineConfigFromFile runs.
				BaselineData arrBaselineData[] = baselineContainer.arrBaselineData;
				
				// makeBaselineDataCompatible is called inside this debug-level check, so at
				// alertDebugLevel 0 the loaded data is returned without that conversion.
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "readBaselineContainerFromFile", "", "", "*****************************  Before Making Compatibilty  *****************************");
					
					for (int i = 0; i < arrBaselineData.length; i++) {
						BaselineData baselineData = arrBaselineData[i];
						if (baselineData != null) {
							Log.debugLogAlways(className, "readBaselineContainerFromFile", "", "", "BaselineData[" + i + "] = " + baselineData.toStringDumpData(AlertSetting.alertDebugLevel));
						}
					}
					
					makeBaselineDataCompatible(arrBaselineData);
					
					Log.debugLogAlways(className, "readBaselineContainerFromFile", "", "", "*****************************  After Making Compatibilty  *****************************");
					for (int i = 0; i < arrBaselineData.length; i++) {
						BaselineData baselineData = arrBaselineData[i];
						if (baselineData != null) {
							Log.debugLogAlways(className, "readBaselineContainerFromFile", "", "", "BaselineData[" + i + "] = " + baselineData.toStringDumpData(AlertSetting.alertDebugLevel));
						}
					}
				}
				
			} else {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "readBaselineContainerFromFile", "", "", "Baseline Container Object file does not contain Baseline Container Object.");
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "readBaselineContainerFromFile", "", "", "Exception = ", e);
		} finally {
			// Both streams are closed in finally, so the file is released whether the read
			// succeeded or not; a close failure is only logged.
			try {
				if (objectInputStream != null) {
					objectInputStream.close();
				}
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (Exception e) {
				Log.stackTraceLog(className, "readBaselineContainerFromFile", "", "", "Exception - ", e);
			}
		}
		return baselineContainer;
	}

	/**
	 * Arms the day and hour thresholds from currTime and refreshes the current hour index. It must
	 * run before the first onNewSample, because both thresholds otherwise start at zero and the
	 * first sample would at once trigger a day rollover.
	 */
	public void init(long currTime) {
		nextDayTS = BaselineUtility.nextDayTimeStamp(currTime);
		nextHourTS = BaselineUtility.nextHourTimeStamp(currTime);
		currHour = BaselineUtility.getCurrentHourIdx();
	}
	
	/**
	 * Replaces the config list with what BaselineConfig.readAlertBaselinesFromFile returns for
	 * "NDE" and clears RULE_INDEX. Indexes stored in BaselineData keep their meaning only while
	 * the file lists configs in the same positions.
	 */
	public void loadAlertBaselineConfigFromFile() {
		arrBaselineConfig =  BaselineConfig.readAlertBaselinesFromFile("NDE");
		RULE_INDEX = -1;
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "loadAlertBaselineConfigFromFile", "", "", "Total number of Baseline Config =  " + arrBaselineConfig.size());
		}
	}
	
	/**
	 * Counts list slots, not live configs: nulled (deleted) entries still make the size positive,
	 * so this returns true even when every config has been deleted. A null list throws inside the
	 * try and yields false.
	 */
	public boolean isAnyBaselineConfigDefined() {
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, "isAnyBaselineConfigDefined", "", "", "method called.");
			}
			if (arrBaselineConfig.size() <= 0) {
				return false;
			} else {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "isAnyBaselineConfigDefined", "", "", "Base line Config Objects exists. Total Number of Baseline Config's = " + arrBaselineConfig.size());
				}
				return true;
			}
		} catch (Exception excp) {
			Log.stackTraceLog(className, "isAnyBaselineConfigDefined", "", "", "Exceptiion", excp);
		}
		return false;
	}

	/**
	 * Finds the config whose name equals baselineName, stores its index as the default and returns
	 * that name; null slots are skipped. With no match, a default set earlier is kept and "Default
	 * Baseline" is returned. Otherwise index 0 becomes the default, and the first config's name is
	 * returned, or "Default Baseline" when the list is empty. Index 0 is stored even for an empty
	 * list.
	 */
	public String setDefaultBaselineIdx(String baselineName) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "setDefaultBaselineIdx", "", "", "method called. Default Baseline = " + baselineName);
		}
		try {
			for (short i = 0; i < arrBaselineConfig.size(); ++i) {
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
				if (tmpBaselineConfig != null) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "setDefaultBaselineIdx", "", "", "BaselineConfig[" + i + "] = " + tmpBaselineConfig);
					}
					if (tmpBaselineConfig.getBaselineName().equals(baselineName)) {
						if (AlertSetting.alertDebugLevel > 0) {
							Log.debugLogAlways(className, "setDefaultBaselineIdx", "", "", "Baseline is matched with User selected baseline.");
						}
						this.defaultBaselineIdx = i;
						return tmpBaselineConfig.getBaselineName();
					}
				}
			}
			// Reached only when no config matched; a default chosen earlier stays in force.
			if (this.defaultBaselineIdx >= 0) {
				return "Default Baseline";
			}
			this.defaultBaselineIdx =0;
			if (arrBaselineConfig.size() > 0) {
				Log.errorLog(className, "setDefaultBaselineIdx", "", "", "Error : Default baseline " + baselineName +" does not exist. so  setting Baseline Config 0th index as Default.");
				return arrBaselineConfig.get(0).getBaselineName();
			} else {
				return "Default Baseline";
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "setDefaultBaselineIdx", "", "", "Exception", e);
		}
		return "Default Baseline";
	}
	
	/**
	 * Allocates a rule array of count empty slots only when none exists. An array loaded from file
	 * keeps its saved length whatever count is passed, so rule ids are bounded by that saved
	 * length.
	 */
	public void checkBD(int count) {
		try {
			if (arrBaselineData == null) {
				if (AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "checkBD", "", "", "No Baseline Data available.");
				arrBaselineData = new BaselineData[count];
			} else {
				if (AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "checkBD", "", "", "Baseline Data available.");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkBD", "", "", "Exception - ", e);
		}
	}

	/**
	 * Resolves a rule's baseline by name, raises that config's reference count and binds the
	 * rule's data slot to it through setBaselineData. It returns the config index, or -1 when the
	 * name is unknown, the default is unset or the default slot is deleted. "Default Baseline" is
	 * resolved through defaultBaselineIdx, not by name. checkBD must already have sized
	 * arrBaselineData so that ruleIdx is a valid slot.
	 */
	public short getBaselineIdxIncRefCount(int ruleIdx, String baselineName) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "getBaselineIdxIncRefCount", "", "", "Method called. Rule Id = " + ruleIdx + ", Baseline Name = " + baselineName + ", Default Baseline Index = " + defaultBaselineIdx);
		}
		try {
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "getBaselineIdxIncRefCount", "", "", "Total Number of Baseline = " + arrBaselineConfig.size());
			}
			if (baselineName.equals("Default Baseline")) {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "getBaselineIdxIncRefCount", "", "", "Baseline Name = " + baselineName);
				}
				if (defaultBaselineIdx == -1) {
					Log.errorLog(className, "getBaselineIdxIncRefCount", "", "", "Default Baseline is not set for Rule with rule id = " + ruleIdx);
					return -1;
				}
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(defaultBaselineIdx);
				if (tmpBaselineConfig == null) {
					Log.errorLog(className, "getBaselineIdxIncRefCount", "", "", "Baseline Config has been deleted. Baseline Name = " + baselineName);
					return -1;
				}
				// The count is raised before the slot is bound. deleteBaselineData lowers it
				// again, and deleteBaseline refuses to remove a config while it is above zero.
				tmpBaselineConfig.incRuleRefCount();
				setBaselineData(ruleIdx, defaultBaselineIdx);
				return defaultBaselineIdx;
			}
			// Linear search in which the first config with an equal name wins, so duplicate names
			// resolve to the lowest index.
			for (short i = 0; i < arrBaselineConfig.size(); ++i) {
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
				if(AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "getBaselineIdxIncRefCount", "", "", "Baseline Config = " + tmpBaselineConfig);
				}
				if (tmpBaselineConfig != null && baselineName.equals(tmpBaselineConfig.getBaselineName())) {
					if(AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "getBaselineIdxIncRefCount", "", "", "BaselineConfig = " + tmpBaselineConfig
								+ " is found for Rule with Baseline Name = " + baselineName + ", Before Baseline Reference Count = " + tmpBaselineConfig.getRuleRefCount());
					}
					tmpBaselineConfig.incRuleRefCount();
					setBaselineData(ruleIdx, i);
					if(AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "getBaselineIdxIncRefCount", "", "", "After BaselineConfig Reference Count = " + tmpBaselineConfig.getRuleRefCount());
					}
					return i;
				} else if (tmpBaselineConfig == null) {
					Log.errorLog(className, "getBaselineIdxIncRefCount", "", "", "Baseline Config has been deleted. Baseline Name = " + baselineName);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getBaselineIdxIncRefCount", "", "", "Exception- ", e);
		}
		return -1;
	}

	/**
	 * Binds rule ruleIdx to config baselineConfigIdx. A new BaselineData is created only for an
	 * empty slot; an existing one keeps its collected data and only gets the new index. A null
	 * (deleted) config clears the slot instead.
	 */
	private void setBaselineData(int ruleIdx, short baselineConfigIdx) {
		BaselineData baselineData = arrBaselineData[ruleIdx];
		
		BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
		if (AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "setBaselineData", "", "", "Method called. BaselineData Index = " + ruleIdx + ", Baseline Config Index = " + baselineConfigIdx + ", baselineConfig = " + baselineConfig);
		if (baselineConfig != null) {
			if (baselineData == null) {
				baselineData = new BaselineData();
				arrBaselineData[ruleIdx] = baselineData;
				
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "setBaselineData", "", "", "baselineConfig.getTimePeriod() = " +
							baselineConfig.getTimePeriod() + ", AlertConstants.SPECIFIED_TIME_RANGE_PERIOD = " + AlertConstants.SPECIFIED_TIME_RANGE_PERIOD);
				}
				// For a specified date range the day count is derived from the range, with the
				// start passed through AlertUtility.getDateTS. It is written back into the config
				// as lastNumDays, which the init call below and the day-change checks then read.
				if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD) {
					long diff = baselineConfig.getEndDateTimeSTR() - AlertUtility.getDateTS(baselineConfig.getStartDateTimeSTR());
					// 86400000 ms per day; a partial day counts as a full day
					short numberOfDays = (short)(diff / 86400000L);
					// Rounds up: a range of 2 days and 3 hours divides to 2 with a remainder, so
					// numberOfDays becomes 3.
					if ((diff % 86400000L) > 0) {
						numberOfDays = (short)(numberOfDays + 1l);
					}
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "setBaselineData", "", "", "Number of Days in Specified Time = " + numberOfDays);
					}
					baselineConfig.setLastNumDays(numberOfDays);
				}
				// Load-based data (trend type 4) is not sized here, because createBDForMappedTier
				// builds its per-tier arrays. Other trends are sized by day count, trend type and
				// number of special days.
				if (4 != baselineConfig.getTrendType()) {
					arrBaselineData[ruleIdx].init((short)baselineConfig.getLastNumDays(), baselineConfig.getTrendType(), (short)baselineConfig.getArrSpecialDayConfigurationList().size());
				}
			}
			
			// Runs for both new and existing data, so rebinding a rule to another config keeps its
			// old buckets.
			arrBaselineData[ruleIdx].setBaselineIdx(baselineConfigIdx);
		} else {
			arrBaselineData[ruleIdx] = null;
		}
		if (AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "setBaselineData", "", "", "Method end.");
	}
	
	/**
	 * Sets the current day type on every config that at least one rule uses, and a null calendar
	 * means now. Unused and deleted configs are left as they are.
	 */
	public void setCurrentDayType(Calendar currTime) {
		try {
			if (currTime == null) {
				currTime = Calendar.getInstance();
			}
			for (int i = 0; i < arrBaselineConfig.size(); ++i) {
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
				if (tmpBaselineConfig == null) {
					Log.errorLog(className, "setCurrentDayType", "", "", "Baseline Config has been deleted at index = " + i);
				} else {
					if (AlertSetting.alertDebugLevel > 0)
						Log.debugLogAlways(className, "setCurrentDayType", "", "", "Before BaselineConfig[" + i + "] = " + tmpBaselineConfig + ", Reference Count = " + tmpBaselineConfig.getRuleRefCount());
					if (tmpBaselineConfig.getRuleRefCount() != 0) {
						tmpBaselineConfig.setCurDayType(currTime);
						if (AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, "setCurrentDayType", "", "", "After BaselineConfig[" + i + "] = " + tmpBaselineConfig + ", Reference Count = " + tmpBaselineConfig.getRuleRefCount());
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "setCurrentDayType", "", "", "Exception", e);
		}
	}
	
	/**
	 * Refreshes day type and hour on the single config behind one rule. The day type follows
	 * currTS, while the hour is the container's currHour, not the hour of currTS. Nothing changes
	 * when the rule has no data, its config is deleted, or the config's reference count is zero.
	 */
	public void setCurrentDayTypeAndHour(int baselineDataIdx, long currTS) {
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, "setCurrentDayTypeAndHour", "", "", "Method called.");
			}
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(currTS);
			BaselineData baselineData = arrBaselineData[baselineDataIdx];
			if (baselineData == null) {
				Log.errorLog(className, "setCurrentDayTypeAndHour", "", "", "BaselineData[" + baselineDataIdx + "] = " + baselineData + ", so returning.");
				return;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
			if (baselineConfig == null) {
				Log.errorLog(className, "setCurrentDayTypeAndHour", "", "", "BaselineConfig[" + baselineData.getBaselineIdx() + "] = " + baselineConfig + ", so returning.");
				return;
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "setCurrentDayTypeAndHour", "", "", "Baseline Config = " + baselineConfig + "\n baselineConfig.getRuleRefCount() = " + baselineConfig.getRuleRefCount());
			}
			if (baselineConfig.getRuleRefCount() != 0) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "setCurrentDayTypeAndHour", "", "", "Method End.");
				}
				baselineConfig.setCurDayType(c);
				baselineConfig.setCurHour(currHour);
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "setCurrentDayTypeAndHour", "", "", "baselineConfig = " + baselineConfig + ", Method End.");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "setCurrentDayTypeAndHour", "", "", "Exception", e);
		}
	}
	
	/**
	 * Pushes currHour into each in-use config. onNewSample calls it after crossing either
	 * threshold, so getBaselineAvg and addSample, which fall back to the config's hour when given
	 * -1, use the new hour.
	 */
	public void setCurrentHourForBaselineConfig() {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "setCurrentHourForBaselineConfig", "", "", "method called.");
		}
		try {
			for (int i = 0; i < arrBaselineConfig.size(); ++i) {
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "setCurrentHourForBaselineConfig", "", "", "BaselineConfig[" + i + "] = " + tmpBaselineConfig);
				}
				if (tmpBaselineConfig == null) {
					continue;
				}
				if (tmpBaselineConfig.getRuleRefCount() != 0) {
					if(AlertSetting.alertDebugLevel>1) {
						Log.debugLogAlways(className, "setCurrentHourForBaselineConfig", "", "", tmpBaselineConfig.getRuleRefCount() + ", rules are using this Baseline Config. Going to set current hour index.");
					}
					tmpBaselineConfig.setCurHour(currHour);
				}
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "setCurrentHourForBaselineConfig", "", "", "method end.");
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "setCurrentHourForBaselineConfig", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Calls BaselineData.onNewSample on every rule whose config is load based (trend type 4);
	 * empty slots, deleted configs and other trends are skipped.
	 */
	public void moveCDDataIntoBDForLoadBased() {
		String methodName = "moveCDDataIntoBDForLoadBased";
		try {
			for (int i = 0; i < arrBaselineData.length; i++) {
				BaselineData baselineData = arrBaselineData[i];
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", "baselineData = " + baselineData);
				}
				if (baselineData == null) {
					continue;
				}
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", "Baseline Config Index = " + baselineData.getBaselineIdx());
				}
				BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", "Rule Id = " + i + ", Baseline Config = " + baselineConfig);
				}
				
				// Trend type 4 is the load based trend
				if (baselineConfig == null || baselineConfig.getTrendType() != 4) {
					if (AlertSetting.alertDebugLevel > 1) {
						Log.debugLogAlways(className, methodName, "", "", "Not a Load Based Trend so continuing. =  " + baselineConfig);
					}
					continue;
				}
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, methodName, "", "", "Trend Type = " + baselineConfig.getTrendType() + ", Before BaselineData[" + i + "] = " + baselineData.toStringDumpData(AlertSetting.alertDebugLevel));
				}
				baselineData.onNewSample();
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, methodName, "", "", "After BaselineData[" + i + "] = " + baselineData.toStringDumpData(AlertSetting.alertDebugLevel));
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
	}

	/**
	 * Checks the sample time against the day and hour thresholds. Crossing the day threshold runs
	 * the rollover for all rules or only RULE_INDEX, rearms both thresholds from currTS, refreshes
	 * the hour and may then save. Crossing only the hour threshold may save first and then rearms
	 * the hour. The day branch wins when both are crossed, and one call moves each threshold at
	 * most once however many hours passed.
	 */
	public void onNewSample(long currTS, boolean isSaveBCPerHr, byte alertTestMode) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "onNewSample", "", "", "method called. \n Current Time = " + new Date(currTS) + ", Next Day Time = " + new Date(nextDayTS) + ", Next Hour Time = " + new Date(nextHourTS) + ", alertTestMode = " + alertTestMode);
		}
		long startTime = System.nanoTime();
		try {
			if (currTS >= nextDayTS) {
				if (RULE_INDEX == -1) {
					onDayChange(currTS);
				} else {
					onDayChangeOfRule(currTS);
				}
				
				nextDayTS = BaselineUtility.nextDayTimeStamp(currTS);
				nextHourTS = BaselineUtility.nextHourTimeStamp(currTS);
				currHour = BaselineUtility.getCurrentHourIdx();
				setCurrentHourForBaselineConfig();
				// In the day branch the save follows the rollover, so the file holds the
				// post-rollover state; in the hour branch below, the save comes before the hour is
				// advanced.
				if (isSaveBCPerHr) {
					saveBaselineContainer();
				}
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "onNewSample", "", "", "Next Day Date = " + new Date(nextDayTS) + ", Next Hour DateTime = " + new Date(nextHourTS) + ", Current Hour = " + currHour);
				}
			} else if (currTS >= nextHourTS) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "onNewSample", "", "", "Hour is changed. Save Baseline data flag, isSaveBCPerHr = " + isSaveBCPerHr);
				}
				if (isSaveBCPerHr) {
					saveBaselineContainer();
				}
				nextHourTS = BaselineUtility.nextHourTimeStamp(currTS);
				currHour = BaselineUtility.getCurrentHourIdx();
				setCurrentHourForBaselineConfig();
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "onNewSample", "", "", "Next Hour DateTime = " + new Date(nextHourTS) + ", Current Hour = " + currHour);
				}
			}
			if (AlertSetting.alertProfilingLogLevel > 0) {
				Log.debugLogAlways(className, "onNewSample", "", "", "Total time in onNewSample = " + (System.nanoTime() - startTime) + "ns.");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "onNewSample", "", "", "Exception- ", e);
		}
	}
	
	/**
	 * Day rollover for the single rule RULE_INDEX. Unlike onDayChange it returns at once on each
	 * stop condition, and it advances (onDayChange2) only this rule's config, and only when that
	 * config has users.
	 */
	private void onDayChangeOfRule(long currTS) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "method called. sampleTS = " + new Date(currTS));
		}
		long startTime = System.nanoTime();
		try {
			Calendar currTime = Calendar.getInstance();
			currTime.setTimeInMillis(currTS);
			BaselineData baselineData = arrBaselineData[RULE_INDEX];
			// A rule that has never received a sample (last sample time 0) has nothing to roll
			// over.
			if (baselineData != null && baselineData.getLastSampleTS() != 0) {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "BaselineData[" + RULE_INDEX + "] = " + baselineData.toStringDumpData(AlertSetting.alertDebugLevel));
				}
				
				// Each BaselineData carries its own next-day time, set by
				// initNextDayTimeInBDforFirstTime, and nothing happens before currTS reaches it.
				if (currTS < baselineData.getNextDayTime()) {
					return;
				}
				
				BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
				// Stop conditions, checked in this order: a specified range whose days are all
				// collected (current day index equals the day count), a trend type 3 baseline
				// whose special days are all processed, or data for which isBDInActive() is true.
				if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD && baselineData.getCurDayIdx() == baselineConfig.getLastNumDays()) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "Rule is using Specified Time Period and all days data has been covered. So continuing.");
					}
					return;
				} else if (baselineConfig.getTrendType() == 3 && baselineData.getCurDayIdx() == baselineConfig.getArrSpecialDayConfigurationList().size()) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "Processing for applied number of days is completed so continueing...");
					}
					return;
				} else if (baselineData.isBDInActive()) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "Baseline Data is Inactive so continuing.");
					}
					return;
				} else {
					// For trend type 2 the day type is recomputed from the last sample's date, so
					// the closing day is classified by the day its data came from rather than by
					// currTS.
					if (baselineConfig.getTrendType() == 2) {
						Calendar tmp = Calendar.getInstance();
						tmp.setTimeInMillis(baselineData.getLastSampleTS());

						if (AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "*****Time stamp for setting CurDayType  = " + new Date(tmp.getTimeInMillis()));
						baselineConfig.setCurDayType(tmp);
					}
					// A day type of -1 skips rolling over the collected data but still lets
					// recoverDayIndex replay missed days.
					if (baselineConfig.getCurDayType() != -1) {
						if (baselineConfig.getTrendType() == 3) {
							baselineData.onDayChange(baselineConfig.getArrSpecialDayConfigurationList().size(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
						} else {
							baselineData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
						}
					}
					// Replays any whole days between the last sample and currTS that passed
					// without a rollover.
					recoverDayIndex(RULE_INDEX, currTS);
					if (baselineConfig.getRuleRefCount() != 0) {
						baselineConfig.onDayChange2(currTime);
					}
				}
			} else {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "BaselineData[" + RULE_INDEX + "] is not available.");
				}
			}
			if (AlertSetting.alertProfilingLogLevel > 0) {
				Log.debugLogAlways(className, "onDayChangeOfRule", "", "", "Method End. Total time taken onDayChangeOfRule = " + (System.nanoTime() - startTime) + "ns."); 
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "onDayChangeOfRule", "", "", "Exceptiion", e);
		}
	}
	
	/**
	 * Day rollover for every rule. A rule is skipped when it has no data, no sample yet, a last
	 * sample later than currTS, or a per-rule next-day time not yet reached. The rest follow the
	 * same stop conditions and catch-up as onDayChangeOfRule. Exceptions are caught per rule, so
	 * one failing rule does not stop the others.
	 */
	private void onDayChange(long currTS) {
		long startTime = System.nanoTime();
		BaselineData baselineData;
		Calendar currTime = Calendar.getInstance();
		currTime.setTimeInMillis(currTS);
		for (int i = 0; i < arrBaselineData.length; i++) {
			try {
				baselineData = arrBaselineData[i];
				if (baselineData == null || baselineData.getLastSampleTS() == 0) {
					continue;
				}
				if (baselineData.getLastSampleTS() > currTS) {
					continue;
				}
				if (currTS < baselineData.getNextDayTime()) {
					continue;
				}
				BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "onDayChange", "", "", "Baseline Index = " + i + ", Data = " + baselineData + ", Baseline Config = " + baselineConfig);
				}
				if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD && baselineData.getCurDayIdx() == baselineConfig.getLastNumDays()) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "onDayChange", "", "", "Rule is using Specified Time Period and all days data has been covered. So continuing.");
					}
				} else if (baselineConfig.getTrendType() == 3 && baselineData.getCurDayIdx() == baselineConfig.getArrSpecialDayConfigurationList().size()) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "onDayChange", "", "", "Processing for applied number of days is completed so continueing...");
					}
				} else if (baselineData.isBDInActive()) {
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "onDayChange", "", "", "Baseline Data is Inactive so continuing.");
					}
				} else {
					if (baselineConfig.getTrendType() == 2) {
						Calendar tmp = Calendar.getInstance();
						tmp.setTimeInMillis(baselineData.getLastSampleTS());
						if (AlertSetting.alertDebugLevel > 0) {
							Log.debugLogAlways(className, "onDayChange", "", "", "*****Time stamp for setting CurDayType  = " + new Date(tmp.getTimeInMillis()));
						}
						baselineConfig.setCurDayType(tmp);
					}
					if (baselineConfig.getCurDayType() != -1) {
						if (baselineConfig.getTrendType() == 3) {
							baselineData.onDayChange(baselineConfig.getArrSpecialDayConfigurationList().size(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
						} else {
							baselineData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
						}
					}
					recoverDayIndex(i, currTS);
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "onDayChange", "", "", "After BaselineData[" + i + "] = " + baselineData.toStringDumpData(AlertSetting.alertDebugLevel));			
					}
				}
			} catch (Exception e) {
				Log.stackTraceLog(className, "onDayChange", "", "", " Exception in onDayChange for rulrID : "+ i +" is : ", e);
			}
		}
		// Configs are advanced only after all rule data has rolled over, so each rule's
		// onDayChange read the config's day type as it was before onDayChange2. Every in-use
		// config is advanced exactly once, however many rules share it.
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "onDayChange", "", "", "BaselineConfig[" + i + "] = " + tmpBaselineConfig);
			}
			if (tmpBaselineConfig != null && tmpBaselineConfig.getRuleRefCount() != 0) {
				tmpBaselineConfig.onDayChange2(currTime);
			}
		}
		if (AlertSetting.alertProfilingLogLevel > 0) {
			Log.debugLogAlways(className, "onDayChange", "", "", "Total Time taken in =" + (System.nanoTime() - startTime) + "ns.");
		}
	}

	/**
	 * Replays day rollovers for days skipped while no samples arrived. currTS is cut to local
	 * midnight, and only days strictly before that midnight are replayed, so the current day is
	 * never closed here.
	 */
	private void recoverDayIndex(int idx, long currTS) {
		BaselineData baselineData = arrBaselineData[idx];
		BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
		if (baselineData == null || baselineConfig == null) {
			return;
		}
		Calendar currTime = Calendar.getInstance();
		currTime.setTimeInMillis(currTS);
		currTime.set(Calendar.HOUR_OF_DAY, 0);
		currTime.set(Calendar.MINUTE, 0);
		currTime.set(Calendar.SECOND, 0);
		currTime.set(Calendar.MILLISECOND, 0);
		long currDateTime = currTime.getTimeInMillis();
		long goldTime = 0;

		// Gold day handling
		if (baselineConfig.getTrendType() == 3) {
			// Trend type 3: special days from the current day index onward whose date falls before
			// today are each rolled over with that date as the day type. An entry whose event-day
			// id equals its list position has its year replaced by the current year, so its stored
			// date is compared within the current year.
			int year = currTime.get(Calendar.YEAR);
			ArrayList<SpecialDayConfiguration> applieNumDayConfigList = baselineConfig.getArrSpecialDayConfigurationList();
			for (int i = baselineData.getCurDayIdx(); i < applieNumDayConfigList.size(); i++) {
				goldTime = applieNumDayConfigList.get(i).getDate().get(0);
				Calendar goldDateObj = Calendar.getInstance();
				goldDateObj.setTimeInMillis(goldTime);

				goldDateObj.set(Calendar.HOUR_OF_DAY, 0);
				goldDateObj.set(Calendar.MINUTE, 0);
				goldDateObj.set(Calendar.SECOND, 0);

				if (applieNumDayConfigList.get(i).getEventDayID() == i) {
					goldDateObj.set(Calendar.YEAR, year);
				}
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "recoverDayIndex", "", "", "BaselineData[" + idx + "] Gold Day Date = " + new Date(goldDateObj.getTimeInMillis()));
				}
				if (goldDateObj.getTimeInMillis() < currDateTime) {
					baselineConfig.setCurDayType(goldDateObj);
					baselineData.onDayChange(baselineConfig.getArrSpecialDayConfigurationList().size(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
				}
			}
		} else {
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "recoverDayIndex", "", "", "BaselineData[" + idx + "] Last Sample TS = " + new Date(baselineData.getLastSampleTS()));
			}
			// Other trends step from the day after the last sample, one day at a time, calling
			// onDayChange with each skipped day's type. For example, if each nextDayTimeStamp step
			// reaches the following midnight, a last sample on day 1 and a current time on day 4
			// replay days 2 and 3.
			Calendar lastSampleTS = Calendar.getInstance();
			lastSampleTS.setTimeInMillis(baselineData.getLastSampleTS());
			lastSampleTS.set(Calendar.HOUR_OF_DAY, 0);
			lastSampleTS.set(Calendar.MINUTE, 0);
			lastSampleTS.set(Calendar.SECOND, 0);

			long nextDayTime = BaselineUtility.nextDayTimeStamp(baselineData.getLastSampleTS());
			
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "recoverDayIndex", "", "", "nextDayTime = " + new Date(nextDayTime) + ", currTime = " + new Date(currDateTime));
			}
			// A specified range also stops once all its days are filled, and moves the rule's last
			// sample time forward with each replayed day. A moving window replays every skipped
			// day and leaves the last sample time unchanged.
			if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD) {
				while (nextDayTime < currDateTime && baselineData.getCurDayIdx() != baselineConfig.getLastNumDays()) {
					long dateInLong = nextDayTime;
					nextDayTime = BaselineUtility.nextDayTimeStamp(nextDayTime);
					lastSampleTS.setTimeInMillis(dateInLong);
					baselineConfig.setCurDayType(lastSampleTS);
					baselineData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
					baselineData.setLastSampleTS(dateInLong);
				}
			} else {
				while (nextDayTime < currDateTime) {
					long dateInLong = nextDayTime;
					nextDayTime = BaselineUtility.nextDayTimeStamp(nextDayTime);
					lastSampleTS.setTimeInMillis(dateInLong);
					baselineConfig.setCurDayType(lastSampleTS);
					baselineData.onDayChange(baselineConfig.getLastNumDays(), baselineConfig.getCurDayType(), baselineConfig.getTrendType());
				}
			}
		}
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "recoverDayIndex", "", "", "BaselineData[" + idx + "] Day Index = " + baselineData.getCurDayIdx() + "\n BaselineData = " + baselineData + "\n BaselineConfig = " + arrBaselineConfig.get(baselineData.getBaselineIdx()));
		}
	}

	/**
	 * Records sampleTS as the rule's last sample time; rules without data or without a bound
	 * config index are ignored.
	 */
	public void setBaselineTS(long sampleTS, int baselineIdx) {
		if (arrBaselineData[baselineIdx] == null) {
			return;
		}
		short baselineConfigIdx = arrBaselineData[baselineIdx].getBaselineIdx();
		if (baselineConfigIdx == -1) {
			return;
		}
		BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);
		// Samples after the end of a specified time range are not recorded
		if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD && sampleTS > baselineConfig.getEndDateTimeSTR()) {
			return;
		}
		arrBaselineData[baselineIdx].setLastSampleTS(sampleTS);
	}

	/**
	 * Adds one graph statistic to a rule's baseline. The sample is used only when the config's
	 * current day type is 0 or more (or isCallFromBadTime is 1) and its time lies inside a
	 * specified range or the config uses a moving window. Normal samples update the last sample
	 * time and go to the current day. Bad-time replays are routed by getDayIndex to the stored day
	 * matching the sample and are dropped when none matches.
	 */
	public void addSample(GraphStats graphStat, int baselineDataIdx, byte graphDataIdx, byte hourIdx, byte isCallFromBadTime) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "addSample", "", "", "method called. Baseline index = " + baselineDataIdx + ", Total Number of Baseline  = " + arrBaselineData.length + ", isCallFromBadTime = " + isCallFromBadTime + ", bucketIndex = " + hourIdx);
		}
		long startTime = System.nanoTime();
		int dayIndex = -1;
		try {
			if (arrBaselineData[baselineDataIdx] != null) {
				// The sample time is GraphStats.getLastSample() truncated to a long.
				long ts = (long)graphStat.getLastSample();
				BaselineConfig baselineConfig = arrBaselineConfig.get(arrBaselineData[baselineDataIdx].getBaselineIdx());
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "addSample", "", "", "baselineConfig = " + baselineConfig + ", Sample TS = " + new Date(ts));
				}
				if (baselineConfig != null && (baselineConfig.getCurDayType() >= 0 || isCallFromBadTime == 1)) {
					if ((baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD && baselineConfig.getStartDateTimeSTR() <= ts && baselineConfig.getEndDateTimeSTR() >= ts) || (baselineConfig.getTimePeriod() == AlertConstants.MOVING_TIME_WINDOW_PERIOD)) {
						if (isCallFromBadTime == 0)
							arrBaselineData[baselineDataIdx].setLastSampleTS(ts);
						// hourIdx -1 means the config's current hour bucket.
						byte bucketIndex = hourIdx == -1 ? baselineConfig.getCurHour() : hourIdx;
						if (AlertSetting.alertDebugLevel > 2) {
							Log.debugLogAlways(className, "addSample", "", "", "bucketIndex = " + bucketIndex);
						}
						// For replays the bucket becomes the sample's own hour, except for the
						// load baseline, trend type 0, or isCallFromBadTime values other than 1,
						// which keep the bucket chosen above.
						if (isCallFromBadTime != 0) {
							dayIndex = getDayIndex(baselineDataIdx, ts);
							if (!baselineConfig.getBaselineName().equals("Load Index Based Baseline") && (baselineConfig.getTrendType() != 0) && (isCallFromBadTime == 1)) {
								bucketIndex = BaselineUtility.getCurrentHourIdx(ts);
							}
							if (AlertSetting.alertDebugLevel > 2) {
								Log.debugLogAlways(className, "addSample", "", "", "dayIndex = " + dayIndex + ", bucketIndex = " + bucketIndex);
							}
							if (dayIndex == -1) {
								return;
							}
						}
						arrBaselineData[baselineDataIdx].addSample(graphStat, bucketIndex, graphDataIdx, isCallFromBadTime, dayIndex);
					}
				} else {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, "addSample", "", "", "Today is not event day so we are not adding samples.");
					}
				}
			}
			if (AlertSetting.alertProfilingLogLevel > 0) {
				Log.debugLogAlways(className, "addSample", "", "", "Total time to add sample = " + (System.nanoTime() - startTime) + "ns.");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "addSample", "", "", "Exception", e);
		}
	}

	/**
	 * Writes the whole container to the current mode's file with Java serialization, deleting any
	 * existing file first. Only arrBaselineData is written, since every other instance field is
	 * transient. Errors are logged, not thrown.
	 */
	public void saveBaselineContainer() {
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(className, "saveBaselineContainer", "", "", "method Called.");
		}
		
		long startTime = System.nanoTime();
		
		File containerFile;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			String filePath = AlertConstants.ALERT_WORK_PATH;
			if (isOffline) {
				filePath += ".baselineContainer.obj_Offline";
			} else {
				filePath += ".baselineContainer.obj";
			}			
			containerFile = new File(filePath);
			if (containerFile.exists()) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "saveBaselineContainer", "", "", "Baseline Conatiner File exists at path = " + filePath);
				}
				containerFile.delete();
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "saveBaselineContainer", "", "", "Creating new file for Baseline Container.");
			}
			containerFile.createNewFile();

			fos = new FileOutputStream(containerFile);
			oos = new ObjectOutputStream(fos);
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "saveBaselineContainer", "", "", "Saving Baseline Container = " + this.toString());
			}
			oos.writeObject(this);
			oos.flush();
			oos.close();
			fos.close();
			if (AlertSetting.alertProfilingLogLevel > 2) {
				Log.debugLogAlways(className, "saveBaselineContainer", "", "", "method end. Total time taken in saving baseline data = " + (System.nanoTime()-startTime) + "ns.");
			}
		} catch(Exception e) {
			Log.errorLog(className, "saveBaselineContainer", "", "", "Exception = " + e);
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				Log.errorLog(className, "saveBaselineContainer", "", "", "Exception = " + e);
			}
		}
	}
	
	/**
	 * Unbinds a rule from its baseline: lowers the config's reference count and clears the slot,
	 * discarding the rule's collected data. An empty slot is a no-op.
	 */
	public void deleteBaselineData(int ruleId) {
		try {
			if (arrBaselineData[ruleId] == null) {
				return;
			}
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, "deleteBaselineData", "", "", "Method called. Rule Id = " + ruleId + ", Before BaselineData[" + ruleId + "] = " + arrBaselineData[ruleId].toStringDumpData(AlertSetting.alertDebugLevel));
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(arrBaselineData[ruleId].getBaselineIdx());
			if (baselineConfig != null) {
				baselineConfig.decRuleRefCount();
			}
			arrBaselineData[ruleId] = null;
			if (arrBaselineData[ruleId] != null && AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, "deleteBaselineData", "", "", "After BaselineData[" + ruleId + "] = " + arrBaselineData[ruleId].toStringDumpData(AlertSetting.alertDebugLevel));
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "deleteBaselineData", "", "", "Exception - ", e);
		}
	}

	/**
	 * Deletes each requested config whose reference count is zero, writing a history entry and
	 * nulling its slot; configs still in use are kept. The result is true when at least one config
	 * was deleted. The message holds one sentence per requested index, joined without separators,
	 * and the updated list goes back through the DTO.
	 */
	public boolean deleteBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "deleteBaseline", "", "", "Method called.");
		}
		boolean success = false;
		try {
			int baselineConfigIndex = 0;
			StringBuffer message = new StringBuffer();
			for (int i = 0; i < alertExRuleManageDTO.getBaselineDTO().getBaselineIndex().length; ++i) {
				baselineConfigIndex = alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[i];
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(baselineConfigIndex);
				if (tmpBaselineConfig.getRuleRefCount() == 0) {
					if (AlertSetting.alertDebugLevel > 1) {
						Log.debugLogAlways(className, "deleteBaseline", "", "", "refrence count is 0. so deleting baseline from memory, tmpBaselineConfig = " + tmpBaselineConfig);
					}
					addInHistory(arrBaselineConfig.get(baselineConfigIndex).getBaselineName(), alertExRuleManageDTO.getUserName(), alertExRuleManageDTO.getAlertFileNameWithPath());
					// Slot is kept as null so that indexes of other baselines stay valid
					arrBaselineConfig.set(baselineConfigIndex, null);
					message.append("Baseline is successfully deleted.");
					success = true;
				} else {
					message.append("Baseline is already in used.");
				}
			}
			alertExRuleManageDTO.getBaselineDTO().setArrBaselineConfig(arrBaselineConfig);
			alertExRuleManageDTO.setMessageBuffer(message);
			return success;
		} catch (Exception e) {
			Log.stackTraceLog(className, "addBaseline", "", "", "Exception in deleting rule - ", e);
		}
		return false;
	}

	/**
	 * Writes one history record for the deletion of a baseline, with rule name "-" and rule id
	 * "-1", to the file at alertFileNameWithPath, after passing epochTime to initCavEpochDiffTime.
	 */
	private void addInHistory(String deletedRuleName, String userName, String alertFileNameWithPath) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "addIntoHistory", "", "", "Method called. historyFilePath = " + alertFileNameWithPath);
		}
		AlertDBHistory alertDBHistory = new AlertDBHistory();
		ActiveAlerts activealerts = alertDBHistory.getActiveAlertObjforRuleChanges((byte) 2, (byte) 3);
		activealerts.setRuleName("-");
		activealerts.setRuleId("-1");
		activealerts.setBaselineName(deletedRuleName);
		activealerts.setAlertMsg("Deleteing baseline " + deletedRuleName + " by user " + userName + ".");
		alertDBHistory.initCavEpochDiffTime(epochTime);
		alertDBHistory.appendAlertToAlertHistoryBuf(activealerts, 2);
		alertDBHistory.setHistoryFilePath(alertFileNameWithPath);
		alertDBHistory.writeAlertHistory();
	}

	/**
	 * Appends the DTO's config with its name trimmed, so its index is the list size before the
	 * call. When the list holds exactly one entry afterwards, that entry becomes the default.
	 * Returns false only when something throws, for example on a null name.
	 */
	public boolean addBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "addBaseline", "", "", "Method called.");
		}
		try {
			BaselineConfig addedBaselineConfig = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig();
			addedBaselineConfig.setBaselineName(addedBaselineConfig.getBaselineName().trim());
			arrBaselineConfig.add(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig());
			if(arrBaselineConfig.size() == 1) {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "addBaseline", "", "", "Only 1 Baseline Config is yet defined so update Default Baseline Index.");
				}
				defaultBaselineIdx = 0;
			}
			
		    return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "addBaseline", "", "", "Exception - ", e);
		}
		return false;
	}
	
	/**
	 * Replaces the config at the DTO's first index. When no field other than the name differs,
	 * nothing changes and false is returned, so a rename alone is not applied. An in-use config
	 * passes its reference count to the new one, and every rule bound to it has its data rebuilt;
	 * an unused one is swapped in place.
	 */
	public boolean updateBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(className, "updateBaseline", "", "", "Method called. Updating Baseline from Memory.");
		}
		try {
			int baselineConfigIndex = alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0];
			BaselineConfig newBaselineConfig = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig();
			BaselineConfig oldBaselineConfig = arrBaselineConfig.get(baselineConfigIndex);
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "updateBaseline", "", "", "oldBaselineConfig = " + oldBaselineConfig + ", newBaselineConfig = " + newBaselineConfig);
			}
			
			if (!(isBaselineConfigChangedExceptName((short) baselineConfigIndex, newBaselineConfig))) {
				return false;
			}
			
			if (oldBaselineConfig.getRuleRefCount() > 0) {
				newBaselineConfig.setRuleRefCount(oldBaselineConfig.getRuleRefCount());
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "updateBaseline", "", "", oldBaselineConfig.getRuleRefCount() + ", rules are using Baseline Config = " + oldBaselineConfig + ", so going to delete all baseline data.");
				}
				updateBaselineDataForBaselineConfig((short) baselineConfigIndex, newBaselineConfig);
			} else {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "updateBaseline", "", "", "No rule is using Baseline Config = " + oldBaselineConfig);
				}
				//Set this config at the same position in array of Baseline Config.
				arrBaselineConfig.set(baselineConfigIndex, newBaselineConfig);
			}

			return true;
		} catch (Exception e) {
			Log.errorLog(className, "updateBaseline", "", "", "Exception in adding rule " + e);
		}
		return false;
	}
	
	public void addTierInLoadBaselineConfig(AlertExRuleManageDTO alertExRuleManageDTO) {
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(className, "addTierInLoadBaselineConfig", "", "", "Method called. Adding load in load baseline config. arrBaselineConfig = " + arrBaselineConfig);
		}
		try {
				arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList().add(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0));
				alertExRuleManageDTO.getBaselineDTO().setBaselineConfig(arrBaselineConfig.get(loadBaselineConfigIdx));
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "addTierInLoadBaselineConfig", "", "", "End of Add load in baseline completed. new arrBaselineConfig = " + arrBaselineConfig);
			}		
		} catch (Exception e) {
			Log.errorLog(className, "addTierInLoadBaselineConfig", "", "", "Exception in adding load tier " + e);
			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier '" + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is not added due to some error."));
			return;
		}
	}
	
	/**
	 * Finds the load baseline by trend type 4 or by name, then replaces the tier at the DTO's
	 * first index with the DTO's first tier entry. If tier name, metric, min, max and bucket count
	 * all match, nothing is replaced and status is false. When no load config exists, status and
	 * message are left as they were.
	 */
	public void editTierInLoadBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(className, "editLoadInLoadBaseline", "", "", "Method called. Editing existing load in load baseline config. arrBaselineConfig = " + arrBaselineConfig);
		}
		try {
			int index =0;
			for (; index < arrBaselineConfig.size(); index++) {
				if (arrBaselineConfig.get(index) != null && (arrBaselineConfig.get(index).getTrendType() == 4
						|| arrBaselineConfig.get(index).getBaselineName().equals("Load Index Based Baseline"))) {
					break;
				}
			}
			
			if (index < arrBaselineConfig.size()) {
				SpecialDayConfiguration specialDayConfigurationExisting = arrBaselineConfig.get(index).getArrSpecialDayConfigurationList().get(alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0]);
				SpecialDayConfiguration specialDayConfigurationNew = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0);
				
				if (specialDayConfigurationExisting.getVecNameWithTier().equals(specialDayConfigurationNew.getVecNameWithTier())
						&& specialDayConfigurationExisting.getLoadMetric().equals(specialDayConfigurationNew.getLoadMetric())
						&& specialDayConfigurationExisting.getMinValue() == specialDayConfigurationNew.getMinValue()
						&& specialDayConfigurationExisting.getMaxValue() == specialDayConfigurationNew.getMaxValue()
						&& specialDayConfigurationExisting.getTotalBuckets() == specialDayConfigurationNew.getTotalBuckets()) {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, "editLoadInLoadBaseline", "", "", "No change in Load Value so returning");
					}
					alertExRuleManageDTO.setStatus(false);
				} else {
					arrBaselineConfig.get(index).getArrSpecialDayConfigurationList().set(alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0], alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0));
					alertExRuleManageDTO.setStatus(true);
					alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is edited successfully."));
					alertExRuleManageDTO.getBaselineDTO().setBaselineConfig(arrBaselineConfig.get(index));
				}
			}
							
			Log.debugLogAlways(className, "editLoadInLoadBaseline", "", "", "Edit load in baseline completed. new arrBaselineConfig = " + arrBaselineConfig);
		} catch (Exception e) {
			Log.errorLog(className, "editLoadInLoadBaseline", "", "", "Exception in editing load tier " + e);
			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier '" + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is not edited due to some error."));
			return;
		}
	}

	/**
	 * Removes the first tier whose name equals the DTO's tier from the load config and reports
	 * success, also when no tier matched. If the config at loadBaselineConfigIdx is not trend type
	 * 4, nothing is removed and no status is set.
	 */
	public void deleteTierfromLoadBaseline(AlertExRuleManageDTO alertExRuleManageDTO) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "deleteLoadfromLoadBaseline", "", "", "Method called. Going to delete load from baseline config. arrBaselineConfig = " + arrBaselineConfig + ", loadBaselineConfigIdx = " + loadBaselineConfigIdx);
		}
		try {
			if (arrBaselineConfig.get(loadBaselineConfigIdx).getTrendType() == 4) {
				ArrayList<SpecialDayConfiguration> arrSpecialDayConfiguration = arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList();
				for (int i = 0; i < arrSpecialDayConfiguration.size(); i++) {
					if (arrSpecialDayConfiguration.get(i).getVecNameWithTier().equals(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier())) {
						arrSpecialDayConfiguration.remove(i);
						break;
					}
				}
				alertExRuleManageDTO.setStatus(true);
				alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is deleted successfully."));
				alertExRuleManageDTO.getBaselineDTO().setBaselineConfig(arrBaselineConfig.get(loadBaselineConfigIdx));
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "deleteLoadfromLoadBaseline", "", "", "Deleted load from load baseline completed. new arrBaselineConfig = " + arrBaselineConfig);
			}		
		} catch (Exception e) {
			Log.errorLog(className, "deleteLoadfromLoadBaseline", "", "", "Exception in deleting load Tier " + e);
			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier '" + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is not deleted due to some error."));
			return;
		}
	}
	
	/**
	 * Treats the lists as equal when both are null, when they are the same object, or when they
	 * have equal size and every element of the first is contained in the second by equals. Order
	 * is ignored and duplicates are not counted, so [a, a, b] and [a, b, b] compare as the same.
	 */
	public static boolean isArrayListSame(ArrayList<SpecialDayConfiguration> myList, ArrayList<SpecialDayConfiguration> otherList) {
		try {
			if (myList == otherList) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "isArrayListSame", "", "", "Both ArrayList are same.");
				}
				return true;
			}
			if (myList == null && otherList == null) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "isArrayListSame", "", "", "Both ArrayList are same.");
				}
				return true;
			} else if (myList != null && otherList != null) {
				if (myList.size() != otherList.size()) {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, "isArrayListSame", "", "", "Both ArrayList are not same.");
					}
					return false;
				}
				for (int i = 0; i < myList.size(); i++) {
					if (!otherList.contains(myList.get(i))) {
						if (AlertSetting.alertDebugLevel > 2) {
							Log.debugLogAlways(className, "isArrayListSame", "", "", "Both ArrayList are not same.");
						}
						return false;
					}
				}
				return true;
			} else {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "isArrayListSame", "", "", "Both ArrayList are not same.");
				}
				return false;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "isArrayListSame", "", "", "Exception - ", e);
			return false;
		}
	}

	/**
	 * Returns true when the new config differs from the one at the index in trend type, day count,
	 * range start or end, period kind or special-day list; names are ignored. It also edits
	 * newBaselineConfig: when a specified range keeps its start and end, the old day count is
	 * copied over, so a count derived earlier by setBaselineData does not count as a change. An
	 * exception yields false.
	 */
	private boolean isBaselineConfigChangedExceptName(short baselineConfigIndex, BaselineConfig newBaselineConfig) {
		try {
			BaselineConfig oldBaselineConfig = arrBaselineConfig.get(baselineConfigIndex);
			//For a specified time range whose start and end dates are unchanged, keep the old number of days.
			if (newBaselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD) {
				if (oldBaselineConfig.getStartDateTimeSTR() == newBaselineConfig.getStartDateTimeSTR()
						&& oldBaselineConfig.getEndDateTimeSTR() == newBaselineConfig.getEndDateTimeSTR()) {
					
					newBaselineConfig.setLastNumDays((short) oldBaselineConfig.getLastNumDays());
				}
			}
			boolean success = oldBaselineConfig.getTrendType() == newBaselineConfig.getTrendType() 
			&& oldBaselineConfig.getLastNumDays() == newBaselineConfig.getLastNumDays() 
			&& oldBaselineConfig.getStartDateTimeSTR() == newBaselineConfig.getStartDateTimeSTR() 
			&& oldBaselineConfig.getEndDateTimeSTR() == newBaselineConfig.getEndDateTimeSTR() 
			&& oldBaselineConfig.getTimePeriod() == newBaselineConfig.getTimePeriod() 
			&& isArrayListSame(oldBaselineConfig.getArrSpecialDayConfigurationList(), newBaselineConfig.getArrSpecialDayConfigurationList());
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "isBaselineConfigChangedExceptName", "", "", "baselineConfigIndex = " + baselineConfigIndex + ", success = " + success + ", newBaselineConfig = " + newBaselineConfig);
			}
			if (success) {
				return false;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "isBaselineConfigChangedExceptName", "", "", "Exception - ", e);
			return false;
		}
		return true;
	}
	
	/**
	 * Installs the new config at the same index and rebuilds from scratch the data of every rule
	 * bound to it. Reference counts are not touched here, because updateBaseline has already
	 * copied them. Non-load configs get the current day type and hour at once, and load-based
	 * rules then get one tier entry per tier of the load config.
	 */
	private void updateBaselineDataForBaselineConfig(short baselineConfigIndex, BaselineConfig newBaselineConfig) {
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(className, "updateBaselineDataForBaselineConfig", "", "", "method called. Baseline Config Index = " + baselineConfigIndex + "\n Old Baseline Config[" + baselineConfigIndex + "] = " + arrBaselineConfig.get(baselineConfigIndex) + ", New Baseline Config = " + newBaselineConfig);
		}
		arrBaselineConfig.set(baselineConfigIndex, newBaselineConfig);
		if (newBaselineConfig.getTrendType() != 4) {
			newBaselineConfig.setCurDayType(Calendar.getInstance());
			newBaselineConfig.setCurHour(currHour);
		}
		// Clearing the slot first makes setBaselineData create fresh data instead of reusing the
		// old buckets.
		for (int i = 0; i < arrBaselineData.length; ++i) {
			BaselineData baselineData = arrBaselineData[i];
			if (baselineData == null || baselineConfigIndex != baselineData.getBaselineIdx()) {
				continue;
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "updateBaselineDataForBaselineConfig", "", "", "BaselineData[" + i + "] is found using Old Baseline Config[" + baselineConfigIndex + "] = " + arrBaselineConfig.get(baselineConfigIndex) + ", so deleting all baseline data.");
			}
			arrBaselineData[i] = null;
			setBaselineData(i, baselineConfigIndex);
			// Tier arrays are sized from the config at loadBaselineConfigIdx, which is
			// newBaselineConfig only when that index equals baselineConfigIndex.
			if (newBaselineConfig.getTrendType() == 4) {
				int uniqueTierSize = arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList().size();

				ArrayList<String> uniqueTierList = new ArrayList<String>();
				for (int p = 0; p < uniqueTierSize; p++) {
					SpecialDayConfiguration tierObject = arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList().get(p);
					uniqueTierList.add(tierObject.getVecNameWithTier());
				}
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "updateBaselineDataForBaselineConfig", "", "", "uniqueTierList = " + uniqueTierList);
				}
				createBDForMappedTier(uniqueTierList, i, false);
			}
		}
	}

	/**
	 * Returns the list itself, so callers' changes act directly on the container's configs.
	 */
	public ArrayList<BaselineConfig> getArrBaselineConfig() {
		return arrBaselineConfig;
	}
	
	/**
	 * Returns the baseline value for one rule and bucket, or -1.0 when the rule has no data, no
	 * bound config or a deleted config. bucketIdx -1 selects the config's current hour. hourIdx
	 * and graphDataIdx go on to BaselineData.getBaselineAvg together with the config's current
	 * baseline day type. A rule whose stored config index is -1 also has its slot cleared.
	 */
	public double getBaselineAvg(int baselineDataIdx, byte hourIdx, byte graphDataIdx, byte bucketIdx) {
		try {
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLog(className, "getBaselineAvg", "", "", "method called. Rule Id = " + baselineDataIdx + ", behaviorOpr = " + hourIdx + ", loadTierIdx = " + graphDataIdx + ", bucketIndex = " + bucketIdx);
			}
			BaselineData baselineData = arrBaselineData[baselineDataIdx];
			if (baselineData == null) {
				return -1.0;
			}

			short baselineConfigIdx = baselineData.getBaselineIdx();
			if (baselineConfigIdx == -1) {
				Log.errorLog(className, "getBaselineAvg", "", "", "No Baseline Config is present for this rule so setting baseline data to null");
				arrBaselineData[baselineDataIdx] = null;
				return -1.0;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineConfigIdx);

			if (baselineConfig == null) {
				Log.errorLog(className, "getBaselineAvg", "", "", "BaselineConfig[" + baselineConfigIdx + "] = " + baselineConfig);
				return -1.0;
			}
			byte currHour = bucketIdx == -1 ? baselineConfig.getCurHour() : bucketIdx;

			return baselineData.getBaselineAvg(baselineConfig.getCurBDType(), currHour, hourIdx, graphDataIdx);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getBaselineAvg", "", "", "Exception - ", e);
		}
		return -1.0;
	}

	/**
	 * Builds a LoadTierConfiguration for each tier of the load baseline and stores it under the
	 * tier name, replacing any existing entry; tiers whose configuration comes back null are left
	 * out of the map.
	 */
	public void fillLoadTierMap(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames graphNamesObj, DerivedDataProcessor derivedDataProcessor) {
		String methodName = "fillLoadTierMap";
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "method called. loadTierMap = " + loadTierMap);
			}
			BaselineConfig loadBasedObject = arrBaselineConfig.get(loadBaselineConfigIdx);
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "loadBasedObject = " + loadBasedObject);
			}
			String loadTierName = null;
			LoadTierConfiguration loadObject = null;
			for (int i = 0; i < loadBasedObject.getArrSpecialDayConfigurationList().size(); i++) {
				SpecialDayConfiguration specialDayConfiguration = loadBasedObject.getArrSpecialDayConfigurationList().get(i);
				loadTierName = specialDayConfiguration.getVecNameWithTier();
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, methodName, "", "", "loadTierName = " + loadTierName + ", specialDayConfiguration = " + specialDayConfiguration);
				}
				loadObject = createLoadTierConfiguration(specialDayConfiguration, graphNamesObj, derivedDataProcessor);
				if (loadObject == null) {
					continue;
				}
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, methodName, "", "", "Tier = " + loadTierName + " is added in Load Tier Map = " + loadObject);
				}
				loadTierMap.put(loadTierName, loadObject);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		} 	
	}
	
	/**
	 * Returns the first tier entry of the load baseline with exactly this name, or null.
	 */
	private SpecialDayConfiguration getSpecialDayConfig(String tierName) {
		String methodName = "getSpecialDayConfig";
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "method called. tierName = " + tierName);
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(loadBaselineConfigIdx);
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "baselineConfig = " + baselineConfig);
			}
			for (int i = 0; i < baselineConfig.getArrSpecialDayConfigurationList().size(); i++) {
				SpecialDayConfiguration specialDayConfiguration = baselineConfig.getArrSpecialDayConfigurationList().get(i);
				if (specialDayConfiguration.getVecNameWithTier().equals(tierName)) {
					return specialDayConfiguration;
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Resolves the tier's load metric into derived graph expressions and stores one
	 * DerivedGraphInfo per expression on loadTierConfiguration, with data index, formula and data
	 * type of each member graph filled in from graphNamesObj. Without a tier entry, it is looked
	 * up by tierName. Returns false when the tier or its graphs are missing or something throws;
	 * the list is replaced only on success.
	 */
	public boolean setDerivedGraphs(LoadTierConfiguration loadTierConfiguration, GraphNames graphNamesObj, SpecialDayConfiguration specialDayConfiguration, DerivedDataProcessor derivedDataProcessor, String tierName) {
		String methodName = "setDerivedGraphs";
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "method called. loadTierConfiguration = " + loadTierConfiguration + ", specialDayConfiguration = " + specialDayConfiguration + ", tierName = " + tierName + ", derivedDataProcessor = " + derivedDataProcessor);
			}
			if (specialDayConfiguration == null) {
				specialDayConfiguration = getSpecialDayConfig(tierName);
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", "specialDayConfiguration = " + specialDayConfiguration);
				}
				if (specialDayConfiguration == null) {
					if (AlertSetting.alertDebugLevel > 1) {
						Log.debugLogAlways(className, methodName, "", "", "No Tier Information is Found for Tier = " + tierName);
					}
					return false;
				}
			}
			StringBuffer errMsg = new StringBuffer();
			ArrayList<String> derivedExpList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(specialDayConfiguration.getLoadMetric(), errMsg, graphNamesObj, false, false, true);
			
			if (derivedExpList == null) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.errorLog(className, methodName, "", "", "No Graphs Exist so returning. errMsg = " + errMsg);
				}
				return false;
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, methodName, "", "", "Total Number of Dervied Graph Expression - " + derivedExpList.size());
			}
			ArrayList<DerivedGraphInfo> derivedGraphInfoList = new ArrayList<DerivedGraphInfo>(derivedExpList.size());
			
			for (int i = 0; i < derivedExpList.size(); i++) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, methodName, "", "", "Going to process derived Expression - " + derivedExpList.get(i));
				}
				DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - " + specialDayConfiguration.getVecNameWithTier(), 250000, derivedExpList.get(i), graphNamesObj);
				for (int j = 0; j < derivedGraphInfo.getArrGraphsList().size(); j++) {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, methodName, "", "", "Before Graph Unique Key DTO = " + derivedGraphInfo.getArrGraphsList().get(j));
					}
					int dataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(derivedGraphInfo.getArrGraphsList().get(j));
					derivedGraphInfo.getArrGraphsList().get(j).setGraphDataIndex(dataIndex, graphNamesObj.getGraphFormula(derivedGraphInfo.getArrGraphsList().get(j).getGroupId(), derivedGraphInfo.getArrGraphsList().get(j).getGraphId()), graphNamesObj.getDataTypeNum(derivedGraphInfo.getArrGraphsList().get(j).getGroupId(), derivedGraphInfo.getArrGraphsList().get(j).getGraphId()));
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, methodName, "", "", "After Graph Unique Key DTO = " + derivedGraphInfo.getArrGraphsList().get(j));
					}
				}
				derivedGraphInfoList.add(derivedGraphInfo);
			}
			loadTierConfiguration.setDerivedGraphInfoList(derivedGraphInfoList);
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return false;
	}
	
	/**
	 * Creates the runtime settings of one load tier: its graph list and bucket layout. The
	 * interval is (max - min) / totalBuckets rounded to three decimals, so min 0, max 10 and 3
	 * buckets give 3.333, which is also the first bucket's upper limit. Returns null when a
	 * derived metric has no graphs or a simple metric resolves to none; other failures are logged
	 * and the partly filled object is still returned.
	 */
	public LoadTierConfiguration createLoadTierConfiguration(SpecialDayConfiguration specialDayConfiguration, GraphNames graphNamesObj, DerivedDataProcessor derivedDataProcessor) {
		LoadTierConfiguration loadObject = new LoadTierConfiguration();
		try {
			// Locale.ROOT keeps the decimal separator a dot, which Double.valueOf needs to parse
			// the formatted text back.
			DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "createLoadTierConfiguration", "", "", "Load Type = " + specialDayConfiguration.getLoadType() + ", Metric is - " + specialDayConfiguration.getLoadMetric());
			}
			// Load type 2 is a derived graph metric
			if (specialDayConfiguration.getLoadType() == 2) {
				if (!setDerivedGraphs(loadObject, graphNamesObj, specialDayConfiguration, derivedDataProcessor, null)) {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, "createLoadTierConfiguration", "", "", " No Derived Graph Information is found. So returning null.");
					}
					return null;
				}
			}
			ArrayList<LoadPerVector> alLoadPerVector = getAllLoadPerVector(specialDayConfiguration.getLoadType(), specialDayConfiguration.getLoadMetric(), graphNamesObj);
			
			// The list always starts with a placeholder entry, so a size of 1 or less means no
			// graph matched.
			if (specialDayConfiguration.getLoadType() == 1 && alLoadPerVector.size() <= 1) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "createLoadTierConfiguration", "", "", " No Graph Information is found. So returning null.");
				}
				return null;
			}
			loadObject.setAlLoadPerVector(alLoadPerVector);
			loadObject.setInterval(Double.valueOf(df.format((double)(specialDayConfiguration.getMaxValue() - specialDayConfiguration.getMinValue()) / (double)specialDayConfiguration.getTotalBuckets())));
			loadObject.setMinLimit(specialDayConfiguration.getMinValue());
			loadObject.setMinUpperLimit(Double.valueOf(df.format(specialDayConfiguration.getMinValue() + loadObject.getInterval())));
			loadObject.setMaxLimit(specialDayConfiguration.getMaxValue());
			loadObject.setTotalBucket(specialDayConfiguration.getTotalBuckets());
		} catch (Exception e) {
			Log.stackTraceLog(className, "createLoadTierConfiguration", "", "", "Exception - ", e);
		}
		return loadObject;
	}
	
	/**
	 * Brings an existing tier map up to date after graph definitions change; with
	 * isGDFChangeForRule set and a tier list given, only listed tiers are handled. Tiers missing
	 * from the map are created. Derived tiers gain a DerivedGraphInfo for each expression not
	 * already present by formula, and simple tiers gain a LoadPerVector for each graph key not
	 * already present. Nothing is removed.
	 */
	public void loadNewGraphs(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames graphNamesObj, DerivedDataProcessor derivedDataProcessor, boolean isGDFChangeForRule, ArrayList<String> tierChangedList) {
		String methodName = "loadNewGraphs";
		try {
			BaselineConfig loadBasedBaselineObject = arrBaselineConfig.get(loadBaselineConfigIdx);
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "isGDFChangeForRule = " + isGDFChangeForRule + ", loadBasedObject = " + loadBasedBaselineObject);
			}
			String loadTierName = null;
			SpecialDayConfiguration specialDayConfiguration = null;
			for (int i = 0; i < loadBasedBaselineObject.getArrSpecialDayConfigurationList().size(); i++) {
				specialDayConfiguration = loadBasedBaselineObject.getArrSpecialDayConfigurationList().get(i);
				loadTierName = specialDayConfiguration.getVecNameWithTier();
				
				//If tier is located in TierChangedList then only process further else continue.
				if (isGDFChangeForRule && tierChangedList != null && !tierChangedList.contains(loadTierName))
					continue;
				
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, methodName, "", "", "loadTierName = " + loadTierName + ", specialDayConfiguration = " + specialDayConfiguration);
				}
				LoadTierConfiguration loadTierConfiguration = loadTierMap.get(loadTierName);
				if (loadTierConfiguration == null) {
					LoadTierConfiguration loadConfig = createLoadTierConfiguration(specialDayConfiguration, graphNamesObj, derivedDataProcessor);
					if(loadConfig == null) {
						continue;
					}
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, methodName, "", "", "Tier = " + loadTierName + " is added in Load Tier Map = " + loadConfig);
					}
					loadTierMap.put(loadTierName, loadConfig);
				} else {
					if (specialDayConfiguration.getLoadType() == 2) {
						ArrayList<String> derivedExpList = ParseDerivedExp.getParsedDerivedExpList(specialDayConfiguration.getLoadMetric(), new StringBuffer(), graphNamesObj, false);
						if (derivedExpList == null) {
							continue;
						}
						if (AlertSetting.alertDebugLevel > 2) {
							Log.debugLogAlways(className, methodName, "", "", "Total Number of Dervied Graph Expression - " + derivedExpList.size());
						}
						// The existing list is extended in place and then set back on the
						// configuration.
						ArrayList<DerivedGraphInfo> alDerivedGraphInfo = loadTierConfiguration.getDerivedGraphInfoList();
						boolean foundDerivedGraphFormula = false;
						for (int j = 0; j < derivedExpList.size(); j++) {
							if (AlertSetting.alertDebugLevel > 2) {
								Log.debugLogAlways(className, methodName, "", "", "Going to process derived Expression - " + derivedExpList.get(j));
							}
							for (int k = 0; k < alDerivedGraphInfo.size(); k++) {
								DerivedGraphInfo derivedGraphInfo = alDerivedGraphInfo.get(k); 
								if (derivedGraphInfo.getDerivedGraphFormula().equals(derivedExpList.get(j))) {
									foundDerivedGraphFormula = true;
									break;
								}
							}
							if (foundDerivedGraphFormula) {
								foundDerivedGraphFormula = false;
								if (AlertSetting.alertDebugLevel > 2) {
									Log.debugLogAlways(className, methodName, "", "", "Same Graph so continuing.");
								}
								continue;
							}
							alDerivedGraphInfo.add(derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - " + specialDayConfiguration.getVecNameWithTier(), 250000, derivedExpList.get(j), graphNamesObj));
						}
						loadTierConfiguration.setDerivedGraphInfoList(alDerivedGraphInfo);
					} else {
						LoadPerVector loadPerVectorTemp = new LoadPerVector();
						ArrayList<GraphUniqueKeyDTO> newGraphList = getGUKDTOList(specialDayConfiguration.getLoadMetric(), graphNamesObj);
						GraphUniqueKeyDTO graphUniqueKeyDTO = null;
						if (AlertSetting.alertDebugLevel > 2) {
							Log.debugLogAlways(className, methodName, "", "", "loadTierConfiguration = " + loadTierConfiguration);
						}
						for (int k = 0; k < newGraphList.size(); ++k) {
							if (AlertSetting.alertDebugLevel > 2) {
								Log.debugLogAlways(className, methodName, "", "", "Graph Key DTO = " + newGraphList.get(k));
							}
							graphUniqueKeyDTO = newGraphList.get(k);
							loadPerVectorTemp.setGraphUniqueDTO(graphUniqueKeyDTO);
							// Membership is decided by indexOf, so it follows LoadPerVector.equals
							// applied to a temporary object carrying only the graph key.
							int indexOf = loadTierConfiguration.getAlLoadPerVector().indexOf(loadPerVectorTemp);
							if (AlertSetting.alertDebugLevel > 2) {
								Log.debugLogAlways(className, methodName, "", "", "indexOf = " + indexOf);
							}
							if (indexOf == -1) {
								LoadPerVector loadPerVector = new LoadPerVector();
								loadPerVector.setMetricMode(specialDayConfiguration.getLoadType());
								loadPerVector.setGraphUniqueDTO(graphUniqueKeyDTO);
								loadTierConfiguration.getAlLoadPerVector().add(loadPerVector);
								if (AlertSetting.alertDebugLevel > 2) {
									Log.debugLogAlways(className, methodName, "", "", "loadPerVector = " + loadPerVector);
								}
							}
						}
					}
				}
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, methodName, "", "", "loadTierMap = " + loadTierMap);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
	}

	
	/**
	 * Returns the LoadPerVector list for a tier metric. The first element is always a placeholder
	 * that carries only the metric mode. Simple graphs add one element per resolved graph key
	 * after it, while derived metrics get only the placeholder.
	 */
	private ArrayList<LoadPerVector> getAllLoadPerVector(byte loadType, String metric, GraphNames graphNamesObj) {
		String methodName = "getAllLoadPerVector";
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "", "method called. loadType = " + loadType + ", vecStr = " + metric + ", AlertConstants.SIMPLE_GRAPH = " + AlertConstants.SIMPLE_GRAPH);
		}
		ArrayList<LoadPerVector> alLoadPerVector = new ArrayList<LoadPerVector>();
		try {
			LoadPerVector dummyLoadPerVector = new LoadPerVector();
			dummyLoadPerVector.setMetricMode(loadType);
			alLoadPerVector.add(dummyLoadPerVector);
			// Load type 1 is a simple (non derived) graph metric
			if (loadType == AlertConstants.SIMPLE_GRAPH) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, methodName, "", "", "Load Type is Normal(Non Dervied)");
				}
				ArrayList<GraphUniqueKeyDTO> graphUniqueList = getGUKDTOList(metric, graphNamesObj);
				for (int i = 0; i < graphUniqueList.size(); ++i) {
					LoadPerVector loadPerVector = new LoadPerVector();
					loadPerVector.setMetricMode(loadType);
					loadPerVector.setGraphUniqueDTO(graphUniqueList.get(i));
					alLoadPerVector.add(loadPerVector);
				}
			} else {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, methodName, "", "", "Load Type is Dervied");
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return alLoadPerVector;
	}

	/**
	 * Resolves a metric written as group.graph.vector into graph keys with valid data indexes. The
	 * vector part is NA or has its first and last characters removed; ALL selects mode 1, text
	 * with PATTERN# splits the part after '#' on '>' (mode 3), anything else splits on commas
	 * (mode 2). For example 10.5.[a,b] gives group 10, graph 5 and vectors a and b, and NA becomes
	 * a one-name list. Malformed input yields an empty list.
	 */
	private ArrayList<GraphUniqueKeyDTO> getGUKDTOList(String metric, GraphNames graphNamesObj) {
		String methodName = "getGUKDTOList";
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "", "loadMetric = " + metric + ", graphNames = " + graphNamesObj);
		}
		ArrayList<GraphUniqueKeyDTO> alGUKDTO = new ArrayList<GraphUniqueKeyDTO>();
		try {
			String[] strArr = metric.split("\\.");
			String tmpVec = null;
			if (strArr[2].equals("NA")) {
				tmpVec = "NA";
			} else {
				tmpVec = strArr[2].substring(1, strArr[2].length() - 1);
			}
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "Group ID = " + strArr[0] + ", Graph ID = " + strArr[1] + ", Vector Name = " + tmpVec);
			}
			// Vector mode: 1 = all, 2 = specified, 3 = pattern based
			byte vectorMode = -1;

			String vMode;
			String[] vctArr = null;
			if (tmpVec.equals("ALL")) {
				vectorMode = 1;
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", " All Indices. ");
				}
			} else if (tmpVec.contains("PATTERN#")) {
				vectorMode = 3;
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", " Pattern Indices. ");
				}
				vMode = tmpVec.substring(tmpVec.indexOf("#") + 1);
				vctArr = vMode.split("\\>");
			} else {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", " Specified Indices. ");
				}
				vectorMode = 2;
				vctArr = tmpVec.split("\\,");
			}
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", " Vector Type = " + vectorMode);
			}
			ArrayList<String> vctList = new ArrayList<String>();
			if (vctArr != null) {
				for (int k = 0; k < vctArr.length; ++k) {
					vctList.add(vctArr[k]);
				}
			}
			int groupID = Integer.parseInt(strArr[0]);
			int graphID = Integer.parseInt(strArr[1]);
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "groupID = " + groupID + ", graphID = " + graphID);
			}
			String[] validVectorArr = RuleUtility.getVectorListByGroupGraphID(groupID, graphID, vctList, vectorMode, graphNamesObj);
			if (validVectorArr == null) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", "Vector List is not Valid.");
				}
				return alGUKDTO;
			}

			GraphUniqueKeyDTO tmpGkdto;
			for (int k = 0; k < validVectorArr.length; ++k) {
				tmpGkdto = new GraphUniqueKeyDTO(groupID, graphID, validVectorArr[k], graphNamesObj);
				TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, tmpGkdto, graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(tmpGkdto));
				if(AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "", "graphUniqueKeyDTO = " + tmpGkdto);
				}
				// Keys whose data index is negative are dropped.
				if (tmpGkdto.getGraphDataIndex() >= 0) {
					alGUKDTO.add(tmpGkdto);					
				}
			}
			if(AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "Final GUKDTOList = " + alGUKDTO);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return alGUKDTO;
	}
	
	/**
	 * Builds a load-based rule's per-tier arrays. Without isAppendTier the tier array is created
	 * fresh, sized by uniqueTierList. With it, an existing array of length N grows to the list's
	 * size, the first N names are removed from uniqueTierList (the caller's list), and the
	 * remaining tiers fill from index N on. For example, 2 existing tiers and [A, B, C] leave only
	 * C, stored at index 2. Tiers fill in the load config's order, not the list's.
	 */
	public void createBDForMappedTier(ArrayList<String> uniqueTierList, int ruleId, boolean isAppendTier) {
		String methodName = "createBDForMappedTier";
		try {
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, methodName, "", "", "ruleID = " + ruleId + ", uniqueTierList = " + uniqueTierList + ", baselineConfigIdx = " + loadBaselineConfigIdx+ ", isAppendTier = " + isAppendTier);
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(loadBaselineConfigIdx);
			short tierObjIndex =0;// Index of filled tiers. 
			// Without appending, the rule's BaselineData must already exist; setBaselineData
			// creates it.
			if (!isAppendTier) {
				arrBaselineData[ruleId].initLoadBasedArray((short) baselineConfig.getLastNumDays(), (byte) uniqueTierList.size());
			} else {
				if(arrBaselineData[ruleId] == null) {
					Log.errorLog(className, methodName, "", "", "For Rule ID = " + ruleId +" Baseline Data is null. so Returning.");
					return;
				}
				if (arrBaselineData[ruleId].getArrBaselineTierData() == null) {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, methodName, "", "", "Going to create Baseline Tier Data Structure...");
					}
					arrBaselineData[ruleId].initLoadBasedArray((short) baselineConfig.getLastNumDays(), (byte) uniqueTierList.size());
				} else {
					tierObjIndex = (short)arrBaselineData[ruleId].getArrBaselineTierData().length;// Getting Baseline Tier Data length as index for next BD
					int uniqueTierListSize = uniqueTierList.size();
					for (int p = arrBaselineData[ruleId].getArrBaselineTierData().length - 1; p >= 0; p--) {
						uniqueTierList.remove(p);
					}
					arrBaselineData[ruleId].getArrBaselineTierData();
					// Arrays.copyOf keeps the existing tier objects and leaves the new positions
					// null until they are initialised below.
					BaselineTierData[] arrBaselineTierData = Arrays.copyOf(arrBaselineData[ruleId].getArrBaselineTierData(), uniqueTierListSize);
					arrBaselineData[ruleId].setArrBaselineTierData(arrBaselineTierData);
				}
			}
			for (short j = 0; j < baselineConfig.getArrSpecialDayConfigurationList().size(); ++j) {
				SpecialDayConfiguration tierObjectFromConfig = baselineConfig.getArrSpecialDayConfigurationList().get(j);
				if (uniqueTierList.contains(tierObjectFromConfig.getVecNameWithTier())) {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, methodName, "", "", "Going to initialize Object for Load Baseline for Tier = " + tierObjectFromConfig.getVecNameWithTier() + ", Number of Days = " + baselineConfig.getLastNumDays() + ", Total Buckets = " + tierObjectFromConfig.getTotalBuckets());
					}
					arrBaselineData[ruleId].initLoadBasedArrayData(tierObjIndex, (short) baselineConfig.getLastNumDays(), (short) tierObjectFromConfig.getTotalBuckets(), tierObjectFromConfig.getVecNameWithTier().trim());
					tierObjIndex++;
				}
			}
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, methodName, "", "", "Method End. Total Baseline Tier Data = " + tierObjIndex);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
	}

	/**
	 * Points loadBaselineConfigIdx at the config named "Load Index Based Baseline". The scan does
	 * not stop at a match, so with duplicate names the last one wins, and with no match the
	 * previous value stays.
	 */
	public void setLoadBaselineConfigIdx() {
		String methodName = "setLoadBaselineConfigIdx";
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "", "method called.");
		}
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			try {
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
				if (tmpBaselineConfig != null) {
					if (tmpBaselineConfig.getBaselineName().equals("Load Index Based Baseline")) {
						loadBaselineConfigIdx = (byte) i;
						if (AlertSetting.alertDebugLevel > 2) {
							Log.debugLogAlways(className, methodName, "", "", "Load Baseline Config Index in List = " + loadBaselineConfigIdx);
						}
					}
				} else {
					Log.errorLog(className, methodName, "", "", "Information : BaselineConfig[" + i + "] = has been deleted.");
				}
			} catch (NullPointerException e) {
				Log.stackTraceLog(className, methodName, "", "", "null baseline found, so skipping", e);
			}
		}
	}
	
	/**
	 * Returns the tier names of the first config named "Load Index Based Baseline", or null when
	 * not in continuous mode or when no such config exists. A load config with no tiers gives an
	 * empty array.
	 */
	public String[] getLoadBaselineTierArr(boolean isContinuousMode) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "getLoadBaselineTierArr", "", "", "method called. isContinuous = " + isContinuousMode);
		}
		try {
			if (!isContinuousMode) {
				Log.errorLog(className, "getLoadBaselineTierArr", "", "", "ERROR : Test is not running in Continuous Mode or either Product is NVSM so cannot find Tier List for Load Baseline.");
				return null;
			}
			ArrayList<String> tierList = new ArrayList<String>();
			for (int i = 0; i < arrBaselineConfig.size(); i++) {
				try {
					BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
					if (tmpBaselineConfig != null) {
						if (tmpBaselineConfig.getBaselineName().equals("Load Index Based Baseline")) {
							if (arrBaselineConfig.get(i).getArrSpecialDayConfigurationList().size() > 0) {
								for (int j = 0; j < arrBaselineConfig.get(i).getArrSpecialDayConfigurationList().size(); j++) {
									tierList.add(arrBaselineConfig.get(i).getArrSpecialDayConfigurationList().get(j).getVecNameWithTier());
								}
							}
							String[] arrBaselineTierName = new String[tierList.size()];
							for (int j = 0; j < tierList.size(); j++) {
								arrBaselineTierName[j] = tierList.get(j);
								if (AlertSetting.alertDebugLevel > 1) {
									Log.debugLogAlways(className, "getLoadBaselineTierArr", "", "", "arrBaselineTierName[" + j + "] = " + arrBaselineTierName[j]);
								}
							}
							return arrBaselineTierName;
						}
					} else {
						Log.errorLog(className, "getLoadBaselineTierArr", "", "", "Information : BaselineConfig[" + i + "] = has been deleted.");
					}
				} catch (NullPointerException e) {
					Log.stackTraceLog(className, "getLoadBaselineTierArr", "", "", "null baseline found, so skipping", e);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getLoadBaselineTierArr", "", "", "null baseline found, so skipping", e);
		}
		return null;
	}
	
	/**
	 * Lists the names offered for selection: every live config except the load baseline, which
	 * appears only in continuous mode and only when it has at least one tier. Deleted slots are
	 * skipped.
	 */
	public Object[] getBaselineNameList(boolean isContinuousMode) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "getBaselineNameList", "", "", "method called. isContinuous = " + isContinuousMode);
		}
		ArrayList<String> comboArrList = new ArrayList<String>();
		for (int i = 0; i < arrBaselineConfig.size(); i++) {
			try {
				BaselineConfig tmpBaselineConfig = arrBaselineConfig.get(i);
				if (tmpBaselineConfig != null) {
					if (!(tmpBaselineConfig.getBaselineName().equals("Load Index Based Baseline"))) {
						comboArrList.add(tmpBaselineConfig.getBaselineName());
					} else {
						if (isContinuousMode) {
							if (tmpBaselineConfig.getArrSpecialDayConfigurationList().size() > 0) {
								comboArrList.add(tmpBaselineConfig.getBaselineName());
							}
						}
					}
				} else {
					Log.errorLog(className, "getBaselineNameList", "", "", "Information : BaselineConfig[" + i + "] = has been deleted.");
				}
			} catch (NullPointerException e) {
				Log.stackTraceLog(className, "getBaselineNameList", "", "", "null baseline found, so skipping", e);
			}
		}
		Object[] arrStr = new Object[comboArrList.size()];
		for (int i = 0; i < arrStr.length; i++) {
			arrStr[i] = comboArrList.get(i);
		}
		return arrStr;
	}

	public short getDefaultBaselineIdx() {
		return defaultBaselineIdx;
	}
	
	/**
	 * The index is used on the config list. A deleted slot or a failure gives "Default_Baseline",
	 * which is not the "Default Baseline" string getBaselineIdxIncRefCount treats as the default.
	 */
	public String getBaselineName(short baselineDataIdx) {
		try {
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineDataIdx);
			if (baselineConfig != null) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "getBaselineName", "", "", "Baseline Config is present");
				}
				return baselineConfig.getBaselineName();
			} else {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "getBaselineName", "", "", "Baseline Config is not present");
				}
				return "Default_Baseline";
			}	
		} catch (Exception e) {
			Log.stackTraceLog(className, "getBaselineName", "", "", "Exception in flushing BD data -", e);
		}
		return "Default_Baseline";
	} 
	
	/**
	 * Fills the DTO with one rule's tier names in array order and a success status; a rule without
	 * data gets a failure message. A null tier entry makes the loop throw, which is reported as a
	 * fetch problem.
	 */
	public void getRuleTierList(AlertExRuleManageDTO alertExRuleManageDTO) {
		StringBuffer returnMsg = new StringBuffer();
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, "getRuleTierList", "", "", "method called. Rule Id = " + alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId());
			}
			BaselineData baselineData = arrBaselineData[alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()];

			if (baselineData == null) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "getBaselineName", "", "", "Baseline Data is not available for this Rule. May be deleted or Behavior Alert is off.");
				}
				returnMsg.append("Baseline Data is not available for this Rule. May be deleted or Behavior Alert is off.");
				alertExRuleManageDTO.setMessageBuffer(returnMsg);
				alertExRuleManageDTO.setStatus(false);
				return;
			}
			String[] arrRuleTiers = new String[baselineData.getArrBaselineTierData().length];
			for (int i = 0; i < baselineData.getArrBaselineTierData().length; i++) {
				arrRuleTiers[i] = baselineData.getArrBaselineTierData()[i].getTierName();
			}
			alertExRuleManageDTO.setLoadBaselineTiers(arrRuleTiers);
			returnMsg.append("Tier(s) for Rule " + alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId() + " fetched successfully.");
			alertExRuleManageDTO.setMessageBuffer(returnMsg);
			alertExRuleManageDTO.setStatus(true);
		} catch (Exception e) {
			returnMsg.append("Problem occured while fetching Baseline Data.");
			alertExRuleManageDTO.setMessageBuffer(returnMsg);
			alertExRuleManageDTO.setStatus(false);
			Log.stackTraceLog(className, "getBaselineName", "", "", "Exception in getting BD data -", e);
		}
	} 
	
	/**
	 * Checks that the rule has data and a live config, then fills the DTO's current-day, per-day
	 * and baseline tables through convertBaselineDataInObject, setting status and message from its
	 * result.
	 */
	public void getBaselineData(AlertExRuleManageDTO alertExRuleManageDTO, boolean isLoadBaseline, byte alertTestMode, byte baseLineDataViewMode) {
		StringBuffer returnMsg = new StringBuffer();
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, "getBaselineData", "", "", "method called. Rule Id = " + alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId() + ", isLoadBaseline = " + isLoadBaseline +", alertTestMode = "+alertTestMode);
			}
			BaselineData baselineData = arrBaselineData[alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()];
			
			if (baselineData == null) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "getBaselineName", "", "", "Baseline Data is not available for this Rule. May be deleted or Behavior Alert is off.");
				}
				returnMsg.append("Baseline Data is not available for this Rule. May be deleted or Behavior Alert is off.");
				alertExRuleManageDTO.setMessageBuffer(returnMsg);
				alertExRuleManageDTO.setStatus(false);
				return;
			}

			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
			if (baselineConfig == null) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "getBaselineName", "", "", "Baseline Configuration is not available for this rule.");
				}
				returnMsg.append("Baseline Configuration is not available for this rule.");
				alertExRuleManageDTO.setMessageBuffer(returnMsg);
				alertExRuleManageDTO.setStatus(false);
				return;
			}

			if (convertBaselineDataInObject(alertExRuleManageDTO, isLoadBaseline, alertTestMode, baseLineDataViewMode)) {
				returnMsg.append("Baseline Data is received successfully.");
				alertExRuleManageDTO.setMessageBuffer(returnMsg);
				alertExRuleManageDTO.setStatus(true);
			} else {
				returnMsg.append("Problem occured in getting Baseline Data.");
				alertExRuleManageDTO.setMessageBuffer(returnMsg);
				alertExRuleManageDTO.setStatus(false);
			}
		} catch (Exception e) {
			returnMsg.append("Problem occured while fetching Baseline Data.");
			alertExRuleManageDTO.setMessageBuffer(returnMsg);
			alertExRuleManageDTO.setStatus(false);
			Log.stackTraceLog(className, "getBaselineName", "", "", "Exception in getting BD data -", e);
		}
	}

	/**
	 * Turns one rule's buckets into display tables: current day (CD), per-day history (PD) and
	 * per-day-type baseline (BD), each as a value table and a count table whose first column is a
	 * date or day type. For load baselines the requested tier, or on first open the first tier,
	 * selects the data; otherwise tier 0 is used. When the current day index is 0, only the CD
	 * tables are filled.
	 */
	private boolean convertBaselineDataInObject(AlertExRuleManageDTO alertExRuleManageDTO, boolean isLoadBaseline, byte alertTestMode, byte baseLineDataViewMode) {
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "method called. isLoadBaseline = " + isLoadBaseline + ", alertTestMode = " + alertTestMode + ", baseLineDataViewMode = " + baseLineDataViewMode);
		}
		try {
			BaselineData baselineData = this.arrBaselineData[alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()];
			int tierIndex = 0;
			String strUserTier = null;
			SpecialDayConfiguration tierConfig = null;
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "Current Day Index = " + baselineData.getCurDayIdx() + ", Current Hour = " + baselineConfig.getCurHour());
			}
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setBehaviorBaselineName(baselineConfig.getBaselineName());
			if (isLoadBaseline) {
				if (AlertSetting.alertDebugLevel > 2) {
					Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "Requested Tier Name = " + alertExRuleManageDTO.getTierName() + ", Baseline Name = " + baselineConfig.getBaselineName());
				}
				// Also hands the rule's non-null tier names back to the caller.
				alertExRuleManageDTO.setRuleTiers(getNonNULLTierFromBaselineData(alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()));
				if (alertExRuleManageDTO.getTierName() == null) {
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "Baseline Data Window is opening first Time, so Giving 0th index data to GUI.");
					}
					strUserTier = alertExRuleManageDTO.getRuleTiers().get(0);
					alertExRuleManageDTO.setTierName(strUserTier);
				}
				boolean isSameTier = false;
				for (tierIndex = 0; tierIndex < baselineData.getArrBaselineTierData().length; tierIndex++) {
					BaselineTierData tempTierData = baselineData.getArrBaselineTierData()[tierIndex];
					if (AlertSetting.alertDebugLevel > 2) {
						Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "baselineTierData = " + tempTierData);
					}
					if (tempTierData != null && tempTierData.getTierName() != null) {
						if (tempTierData.getTierName().equals(alertExRuleManageDTO.getTierName())) {
							isSameTier = true;
							strUserTier = baselineData.getArrBaselineTierData()[tierIndex].getTierName();
							if (AlertSetting.alertDebugLevel > 2) {
								Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "Matched ==== baselineTierData.getTierName() = " + tempTierData.getTierName() + ", alertExRuleManageDTO.getTierName() = " + alertExRuleManageDTO.getTierName());
							}
							break;
						}
					} else {
						if (AlertSetting.alertDebugLevel > 2) {
							Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "baselineTierData = " + tempTierData + ", baselineTierData.getTierName() = " + tempTierData.getTierName());
						}
					}
				}
				// A requested tier not present in this rule's data produces no tables.
				if (isSameTier == false) {
					return false;
				}
			}
			BaselineBucketData[] arrBbd = baselineData.getArrBaselineTierData()[tierIndex].getArrCurrDayData();
			long curTime = baselineData.getLastSampleTS();
			short curDayIndex = baselineData.getCurDayIdx();
			byte baseLineType = baselineConfig.getTrendType();
			ArrayList<SpecialDayConfiguration> arrSpe = baselineConfig.getArrSpecialDayConfigurationList();
			String celHeader[] = null;
			Object arrCDSum[][] = new Object[1][arrBbd.length + 1];
			Object arrCDCount[][] = new Object[1][arrBbd.length + 1];
			// Trend type 4 is load based: headers are the bucket limits
			if(baseLineType == 4) {
				celHeader = new String[arrBbd.length + 1];
				double interval = 0.0;
				for (int i = 0; i < arrSpe.size(); i++) {
					if (arrSpe.get(i).getVecNameWithTier().equals(strUserTier)) {
						tierConfig = arrSpe.get(i);
						interval = (tierConfig.getMaxValue() - tierConfig.getMinValue()) / (double) tierConfig.getTotalBuckets();
						break;
					}
				}
				// Bucket limits grow by the interval from min, and the last bucket repeats the
				// previous limit so its header reads "greater than" it. For example min 0, max
				// 100, 4 total buckets and five CD buckets give limits 25, 50, 75, 100, 100 and
				// headers Date, <= 25, <= 50, <= 75, <= 100, > 100.
				double[] BUCKET_VALUE = new double[arrBbd.length];
				DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
				interval = Double.valueOf(df.format(interval));
				for (int j = 0; j < arrBbd.length; j++) {
					if (j == 0) {
						BUCKET_VALUE[j] = Double.valueOf(df.format(tierConfig.getMinValue() + interval));
					} else if (j == arrBbd.length - 1) {
						BUCKET_VALUE[j] = Double.valueOf(df.format(BUCKET_VALUE[j - 1]));
					} else {
						BUCKET_VALUE[j] = Double.valueOf(df.format(BUCKET_VALUE[j - 1] + interval));
					}
				}
				for (int k = 0; k < arrBbd.length + 1; k++) {
					if (k == 0) {
						celHeader[k] = "Date";
					} else if (k == arrBbd.length) {
						celHeader[k] = " > " + BUCKET_VALUE[k - 1];
					} else {
						celHeader[k] = " <= " + BUCKET_VALUE[k - 1];
					}
				}
			} else {
				// Other trends label columns by bucket number, starting at 0.
				celHeader = new String[arrBbd.length + 1];
				for (int i = 0; i < arrBbd.length + 1; i++) {
					if (i == 0) {
						celHeader[i] = "Date";
					} else {
						celHeader[i] = (i - 1) + "";
					}
				}
			}

			// The CD row is labelled with the date BaselineUtility.getPrevDate gives for offset 0
			// from the wall clock, not from the last sample.
			arrCDSum[0][0] = (BaselineUtility.getPrevDate(System.currentTimeMillis(), (short) 0));
			// View mode 0 shows averages
			if (baseLineDataViewMode == 0) {
				// A bucket with count 0 shows its stored value unchanged; otherwise the stored
				// value is divided by the count. Other view modes show the stored value as it is.
				for (int j = 1; j < arrBbd.length + 1; j++) {
					if (arrBbd[j - 1].getCount() == 0) {
						arrCDSum[0][j] = rptUtilsBean.convertTodecimal(arrBbd[j - 1].getSumOrAvg(), 3);
					} else {
						arrCDSum[0][j] = rptUtilsBean.convertTodecimal((arrBbd[j - 1].getSumOrAvg()/arrBbd[j - 1].getCount()), 3);
					}
				}
			} else {
				for (int j = 1; j < arrBbd.length + 1; j++) {
					arrCDSum[0][j] = rptUtilsBean.convertTodecimal(arrBbd[j - 1].getSumOrAvg(), 3);
				}
			}
			arrCDCount[0][0] = (BaselineUtility.getPrevDate(System.currentTimeMillis(), (short) 0));
			for (int j = 1; j <= arrBbd.length; j++) {
				arrCDCount[0][j] = arrBbd[j-1].getCount();
			}

			if (curDayIndex == 0) {
				alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setCdSum(arrCDSum);
				alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setCdCount(arrCDCount);
				alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setCdHeader(celHeader);
				return true;
			}

			BaselineBucketData[][] arrPdBuckets = baselineData.getArrBaselineTierData()[tierIndex].getArrPerDayData();
			String[] celHeaderPD = null;
			int pdRowIndex = 0;
			Object[][] arrPDAvg = null;
			String[] celHeaderBDPD = null;
			// PD row count: all special days for trend type 3, the full day count once the cycle
			// is complete, otherwise only the days collected so far.
			int numOfDays = -1;
			if (baselineConfig.getTrendType() == 3) {
				numOfDays = baselineConfig.getArrSpecialDayConfigurationList().size();
			} else {
				if (baselineData.isCycleComplete()) {
					numOfDays = baselineConfig.getLastNumDays();
				} else {
					numOfDays = curDayIndex;
				}
			}
			arrPDAvg = new Object[numOfDays][arrPdBuckets[0].length + 1];
			celHeaderPD = new String[arrPdBuckets[0].length + 1];
			celHeaderBDPD = celHeader;
			pdRowIndex = numOfDays;
			if (baselineConfig.getTrendType() == 3) {
				int specIdx = -1;
				for (int i = 0; i < baselineConfig.getArrSpecialDayConfigurationList().size(); ++i) {
					// Days whose recorded day type is -1 leave their row null. specIdx advances
					// only over used days, so row i is dated with the specIdx-th special day.
					if (baselineData.getPdDayType()[i] == -1) {
						continue;
					}
					specIdx = specIdx + 1;
					arrPDAvg[i][0] = BaselineUtility.getEventDate(baselineConfig.getArrSpecialDayConfigurationList().get(specIdx).getDate().get(0));
					if (baseLineDataViewMode == 0) {
						for (int j = 1; j <= arrPdBuckets[0].length; ++j) {
							if (arrPdBuckets[i][j - 1].getCount() == 0) {
								arrPDAvg[i][j] = rptUtilsBean.convertTodecimal(arrPdBuckets[i][j - 1].getSumOrAvg(), 3);
							} else {
								arrPDAvg[i][j] = rptUtilsBean.convertTodecimal((arrPdBuckets[i][j - 1].getSumOrAvg() / arrPdBuckets[i][j - 1].getCount()), 3);
							}
						}
					} else {
						for (int j = 1; j <= arrPdBuckets[0].length; ++j) {
							arrPDAvg[i][j] = rptUtilsBean.convertTodecimal(arrPdBuckets[i][j - 1].getSumOrAvg(), 3);
						}
					}
				}
			} else {
				// When a specified range is complete, dates count back from the day after the last
				// sample instead of from the last sample itself.
				if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD && baselineData.getCurDayIdx() == baselineConfig.getLastNumDays()) {
					Calendar tmp = Calendar.getInstance();
					tmp.setTimeInMillis(baselineData.getLastSampleTS());
					tmp.add(Calendar.DAY_OF_MONTH, 1);
					curTime = tmp.getTimeInMillis();
				}
				// Rows below the current day index get offsets counting down from that index; the
				// others count down from the day total. For example, with 7 days, a complete cycle
				// and index 2, rows 0 and 1 get offsets 2 and 1 and rows 2 to 6 get 7, 6, 5, 4, 3.
				// Before the cycle completes, index 3 gives rows 0 to 2 the offsets 3, 2, 1.
				for (int i = 0; i < numOfDays; i++) {

					//This case is for the scenario that baseline has filled completely, or an entirely new day is started since last sample captured
					if (baselineData.isCycleComplete() && i < curDayIndex) { 
						arrPDAvg[i][0] = (BaselineUtility.getPrevDate(curTime, (short) (curDayIndex - i)));
					} else {
						arrPDAvg[i][0] = (BaselineUtility.getPrevDate(curTime, (short) pdRowIndex));
						--pdRowIndex;
					}
					Log.debugLogAlways(className, "", "", "", "baselineData.isCycleComplete() = " + baselineData.isCycleComplete() + ", dayIndex = " + i + ", currDayIndex = " + curDayIndex + ", currDayIdxTemp1 = " + pdRowIndex + ", arrPDSum[" + i + "][0] = " + arrPDAvg[i][0]);
					if (baseLineDataViewMode == 0) {
						for (int j = 1; j <= arrPdBuckets[0].length; j++) {

							if (AlertSetting.alertDebugLevel > 2) {
								Log.debugLogAlways(className, "", "", "", "Day Index = " + i + ", Hour Index = " + j + ", currDayIdxTemp2 = " + pdRowIndex);
							}
							if (arrPdBuckets[i][j - 1].getCount() == 0) {
								arrPDAvg[i][j] = rptUtilsBean.convertTodecimal(arrPdBuckets[i][j - 1].getSumOrAvg(), 3);
							} else {
								arrPDAvg[i][j] = rptUtilsBean.convertTodecimal((arrPdBuckets[i][j - 1].getSumOrAvg() / arrPdBuckets[i][j - 1].getCount()), 3);
							}
						}
					} else {
						for (int j = 1; j <= arrPdBuckets[0].length; j++) {
							if (AlertSetting.alertDebugLevel > 2) {
								Log.debugLogAlways(className, "", "", "", "Day Index = " + i + ", Hour Index = " + j + ", currDayIdxTemp2 = " + pdRowIndex);
							}
							arrPDAvg[i][j] = rptUtilsBean.convertTodecimal(arrPdBuckets[i][j - 1].getSumOrAvg(), 3);
						}
					}
				}
			}

			//PD count
			pdRowIndex = numOfDays;
			// The count table repeats the same row dating, with pdRowIndex reset so its offsets
			// match the value table.
			Object[][] arrCDPD = new Object[numOfDays][arrPdBuckets[0].length + 1];
			if (baselineConfig.getTrendType() == 3) {
				int specIdx = -1;
				for (int i = 0; i < baselineConfig.getArrSpecialDayConfigurationList().size(); i++) {
					if (baselineData.getPdDayType()[i] == -1) {
						continue;
					} else {
						specIdx = specIdx + 1;
					}
					arrCDPD[i][0] = BaselineUtility.getEventDate(baselineConfig.getArrSpecialDayConfigurationList().get(specIdx).getDate().get(0));
					for (int k = 1; k <= arrPdBuckets[0].length; k++) {
						arrCDPD[i][k] = arrPdBuckets[i][k - 1].getCount();
					}
				}
			} else {
				for (int i = 0; i < numOfDays; i++) {
					for (int k = 0; k <= arrPdBuckets[0].length; k++) {
						if (k == 0) {
							if (baselineData.isCycleComplete() && i < curDayIndex) {//This case is for the scenario that baseline has filled completely, or an entirely new day is started since last sample captured
								arrCDPD[i][k] = (BaselineUtility.getPrevDate(curTime, (short) (curDayIndex - i)));
							} else {
								arrCDPD[i][k] = (BaselineUtility.getPrevDate(curTime, (short) pdRowIndex));
								--pdRowIndex;
							}
						} else {
							arrCDPD[i][k] = arrPdBuckets[i][k - 1].getCount();
						}
					}
				}
			}

			// BD rows are indexed by day type, labelled through BaselineUtility.fillDayType, and
			// show stored values without dividing by count.
			BaselineBucketData[][] arrBaselineTierData = baselineData.getArrBaselineTierData()[tierIndex].getArrBaselineData();
			
			Object[][] arrBDAvg = new Object[arrBaselineTierData.length][arrBaselineTierData[0].length + 1];
			
			String[] celHeaderBucket = new String[arrBaselineTierData[0].length + 1];
			
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "Total number of Days in BD = " + arrBaselineTierData.length);
			}
			
			celHeaderBucket = celHeader;
			for (int i = 0; i < arrBaselineTierData.length; i++) {
				for (int j = 0; j <= arrBaselineTierData[0].length; j++) {
					if (j == 0) {
						arrBDAvg[i][j] = BaselineUtility.fillDayType(baseLineType, i, arrSpe);
					} else {
						arrBDAvg[i][j] = rptUtilsBean.convertTodecimal(arrBaselineTierData[i][j - 1].getSumOrAvg(), 3);
					}
				}
			}

			//BD count
			Object[][] arrBaselineData = new Object[arrBaselineTierData.length][arrBaselineTierData[0].length + 1];

			for (int i = 0; i < arrBaselineTierData.length; i++) {
				for (int j = 0; j <= arrBaselineTierData[0].length; j++) {
					if (j == 0) {
						arrBaselineData[i][j] = BaselineUtility.fillDayType(baseLineType, i, arrSpe);
					} else {
						arrBaselineData[i][j] = arrBaselineTierData[i][j - 1].getCount();
					}
				}
			}
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setCdSum(arrCDSum);
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setCdCount(arrCDCount);
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setCdHeader(celHeader);
			
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setPdSum(arrPDAvg);
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setPdCount(arrCDPD);
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setPdHeader(celHeaderBDPD);
			
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setBdAvg(arrBDAvg);
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setBdCount(arrBaselineData);
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setBdHeader(celHeaderBucket);
			alertExRuleManageDTO.getAlertRuleBaselineDataDTO().setBaselineTrendType(baselineConfig.getTrendType());
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "convertBaselineDataInObject", "", "", "method end.");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "convertBaselineDataInObject", "", "", "", e);
			return false;
		}
		return true;
	}
	
	/**
	 * Removes the named tier from a rule's data; a rule without data is ignored.
	 */
	public void deleteBaselineTierData(int ruleId, String tierName) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "deleteBaselineTierData", "", "", "Method called. Rule Id = " + ruleId + ", TierName = " + tierName + ", Before removing = " + arrBaselineData[ruleId]);
		}
		if (arrBaselineData[ruleId] == null) {
			return;
		}
		arrBaselineData[ruleId].removeBaselineTierData(tierName);
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "deleteBaselineTierData", "", "", "Method called. After removing Tier BaselineData= " + arrBaselineData[ruleId]);
		}
	}
	
	/**
	 * Returns the tier's index within the rule's data, or -1 when the rule has no data.
	 */
	public int getBselineTierDataIdx(int ruleId, String tierName) {
		if (arrBaselineData[ruleId] == null) {
			return -1;
		}
		return arrBaselineData[ruleId].getBaselineTierDataIdx(tierName);
	}
	
	/**
	 * Linear search over non-null tier entries by exact name. Returns -1 when the name is absent
	 * or when the rule has no data, in which case the resulting exception is logged.
	 */
	public int indexOfBaselineTier(String tierName, int ruleId) {
		String methodName = "indexOfBaselineTier";
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "", "Method called. ruleId = " + ruleId + ", tierName = " + tierName);
		}
		try {
			BaselineTierData[] arrBaselineTierData = arrBaselineData[ruleId].getArrBaselineTierData();
			for(int i = 0; i <arrBaselineTierData.length ; i++) {
				if (arrBaselineTierData[i] != null) {
					if (AlertSetting.alertDebugLevel > 1) {
						Log.debugLogAlways(className, methodName, "", "", "tierName = " + tierName + ", BD Tier = " + arrBaselineTierData[i].getTierName());
					}
					if (tierName.equals(arrBaselineTierData[i].getTierName())) {
						if (AlertSetting.alertDebugLevel > 1) {
							Log.debugLogAlways(className, methodName, "", "", "Index is found so returning index = " + i);
						}
						return i;
					}
				}
			}
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", "Exception - " + e.getMessage());
		}
		return -1;
	}
	
	/**
	 * Tier names of a rule in array order, skipping empty entries and unnamed tiers. An empty list
	 * comes back when there is no tier array or anything fails.
	 */
	public ArrayList<String> getNonNULLTierFromBaselineData(int ruleId) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "getNonNULLTierFromBaselineData", "", "", "Method called. ruleId = " + ruleId);
		}
		ArrayList<String> arrList = new ArrayList<String>();
		try {
			BaselineTierData[] arrBaselineTierData = arrBaselineData[ruleId].getArrBaselineTierData();
			if (arrBaselineTierData == null) {
				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways(className, "getNonNULLTierFromBaselineData", "", "", "No Baseline Tier data is yet Available.");
				}

				return arrList;
			}
			for(int i = 0; i <arrBaselineTierData.length ; i++) {
				if (arrBaselineTierData[i] != null && arrBaselineTierData[i].getTierName() != null) {
					arrList.add(arrBaselineTierData[i].getTierName());
				}
			}
		} catch (Exception e) {
			Log.errorLog(className, "getNonNULLTierFromBaselineData", "", "", "Exception - " + e.getMessage());
		}
		return arrList;
	}
	
	/**
	 * Like getNonNULLTierFromBaselineData but keeps positions: empty entries and unnamed tiers
	 * appear as the string "null", so list index i still matches tier array index i.
	 */
	public ArrayList<String> getAllTierListFromBaselineTierData(int ruleId) {
		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways(className, "getAllTierListFromBaselineTierData", "", "", "Method called. ruleId = " + ruleId);
		}
		ArrayList<String> arrList = new ArrayList<String>();
		try {
			BaselineTierData[] arrBaselineTierData = arrBaselineData[ruleId].getArrBaselineTierData();
			if (arrBaselineTierData == null) {
				return arrList;
			}
			for (int i = 0; i < arrBaselineTierData.length; i++) {

				if (arrBaselineTierData[i] == null) {
					arrList.add(arrBaselineTierData[i] + "");
					continue;
				}

				if (arrBaselineTierData[i].getTierName() == null) {
					arrList.add(arrBaselineTierData[i].getTierName() + "");
					continue;
				}

				arrList.add(arrBaselineTierData[i].getTierName());
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "getAllTierListFromBaselineTierData", "", "", "Exception - ", e);
		}
		return arrList;
	}

	/**
	 * Adds one tier to a rule's load data, sized by totalBucket and a day count. For a specified
	 * range the count is the whole days between start and end, rounded down, so 2 days and 3 hours
	 * give 2, whereas setBaselineData rounds up. Otherwise it is the config's last-N-days value.
	 */
	public void initilizeTierDataObj(String tierName, int ruleIdx, short totalBucket) {
		try {
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, "initilizeTierDataObj", "", "", "Method called. tierName = " + tierName + ", ruleIdx = " + ruleIdx + ", loadBaselineConfigIdx = " + loadBaselineConfigIdx + ", totalBucket = " + totalBucket);
			}
			int tierIdx = -1;
			BaselineConfig baselineConfig = arrBaselineConfig.get(loadBaselineConfigIdx);

			short numberOfDays;
			if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD)  {
				numberOfDays = (short) ((baselineConfig.getEndDateTimeSTR() - baselineConfig.getStartDateTimeSTR())/86400000L);
			} else {
				numberOfDays = (short) baselineConfig.getLastNumDays();
			}
			arrBaselineData[ruleIdx].addNewTierInBaselineTierData(tierName, ruleIdx, totalBucket, numberOfDays);
			if (AlertSetting.alertDebugLevel > 2) {
				Log.debugLogAlways(className, "initilizeTierDataObj", "", "", "After Coppy arrBaselineTierData = " + Arrays.toString(arrBaselineData[ruleIdx].getArrBaselineTierData()));
			}
		} catch (Exception exp) {
			Log.stackTraceLog(className, "initilizeTierDataObj", "", "", "exception ", exp);
		}
	}
	
	/**
	 * Name of the tier at idx in the load baseline's tier list; a bad index throws.
	 */
	public String getTierNameFromSpecialDayConfig(int idx) {
		return arrBaselineConfig.get(loadBaselineConfigIdx).getArrSpecialDayConfigurationList().get(idx).getVecNameWithTier();
	}

	/**
	 * Command-line dump of a saved container: for each rule with data it prints the current-day
	 * data, then the per-day and baseline buckets of the rule's first tier. It reads the container
	 * file without loading configs.
	 */
	public static void main(String[] args) {
		BaselineContainer baselineContainer = BaselineContainer.loadBaselineContainer();
		if (baselineContainer == null) {
			System.out.println("Baseline Container is not yet saved.");
			return;
		}
		System.out.println("container = " + baselineContainer);
		BaselineData[] arrBaselineData = baselineContainer.getArrBaselineData();
		for(int ruleIdx = 0; ruleIdx < arrBaselineData.length; ruleIdx++){
			try {
				BaselineData baselineData = arrBaselineData[ruleIdx];
				if(baselineData != null) {
					System.out.println("---------------------------------------   Rule Id = " + ruleIdx + "   --------------------------------------");
					System.out.println("******************************************************************************************************");
					System.out.println("CurrDayData = " + baselineData.toStringDumpDataForTool(1));
					BaselineTierData[] arrBaselineTierData = baselineData.getArrBaselineTierData();
					BaselineBucketData arrpdBuckets[][] = arrBaselineTierData[0].getArrPerDayData();
					BaselineBucketData arrBdData[][]  = arrBaselineTierData[0].getArrBaselineData();
					System.out.println("PD Day Type = " + Arrays.toString(baselineData.getPdDayType()) + "\n*************************************PDData for dayIndex = ***************************************** ");
					for(int dayIndex = 0; dayIndex < arrpdBuckets.length; dayIndex++){
						System.out.println("DayIndex =" +  dayIndex + "\n PDData for hourIndex =" + Arrays.toString(arrpdBuckets[dayIndex]));
					}
					System.out.println("\nPD Day Type = " + Arrays.toString(baselineData.getPdDayType()) +  "\n*******************************************BDData for dayType**************************************** ");
					for(int dayIndex = 0; dayIndex < arrBdData.length; dayIndex++){
						System.out.println("DayIndex=" +dayIndex + "\nPDData for hourIndex ="+ Arrays.toString(arrBdData[dayIndex]));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Prints one rule's CD, PD and BD tables to standard output for offline inspection. For the
	 * load baseline the tier name is first read as one line from standard input. The config list
	 * must already be loaded.
	 */
	public void readBaselineDataForRuleInOffline(int baselineIdx, byte baseLineDataViewMode) {
		try {
			byte alertTestMode = 0;
			String methodName = "readBaselineDataForRuleInOffline";
			AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO();
			AlertRuleBaselineDataDTO baseData = new AlertRuleBaselineDataDTO();
			baseData.setRuleId(baselineIdx);
			alertExRuleManageDTO.setAlertRuleBaselineDataDTO(baseData);
			BaselineData baselineData = getArrBaselineData()[baselineIdx];
			if (baselineData == null) {
				Log.debugLogAlways(className, methodName, "", "", "Baseline Data is not available for ruleId = " + baselineIdx);
				return;
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
			boolean isLoadBaseline = false;
			if (baselineConfig.getBaselineName().equals("Load Index Based Baseline")) {
				isLoadBaseline = true;
				BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
				String tierName = br.readLine();
				tierName = tierName.trim();
				alertExRuleManageDTO.setTierName(tierName);
			}
			
			if (AlertSetting.alertDebugLevel > 1) {
				Log.debugLogAlways(className, methodName, "", "", "BaselineName = " + baselineConfig.getBaselineName());
			}
			getBaselineData(alertExRuleManageDTO, isLoadBaseline, alertTestMode, baseLineDataViewMode);
			AlertRuleBaselineDataDTO alertRuleBaselineDataDTO = alertExRuleManageDTO.getAlertRuleBaselineDataDTO();
			if(AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, " readBaselineDataForRuleInOffline ", " -- ", "Loging BD Data ==  ", Arrays.toString(alertRuleBaselineDataDTO.getBdHeader()));
			}
			Object[][] bdAvg = alertRuleBaselineDataDTO.getBdAvg();
			if(bdAvg != null) {
				System.out.println("BD Average");
				for (Object[] objects : bdAvg) {
					System.out.println(Arrays.toString(objects));
				}
			}
			Object[][] bdCount = alertRuleBaselineDataDTO.getBdCount();
			if(bdCount != null) {
				System.out.println("BD Count");
				for (Object[] objects : bdCount) {
					System.out.println(Arrays.toString(objects));
				}
			}
			System.out.println("\n"+ Arrays.toString(alertRuleBaselineDataDTO.getPdHeader()));
			
			Object[][] pdSum = alertRuleBaselineDataDTO.getPdSum();
			if(pdSum != null) {
				System.out.println("PD Average");
				for (Object[] objects : pdSum) {
					System.out.println(Arrays.toString(objects));
				}
			}
			
			Object[][] pdCount = alertRuleBaselineDataDTO.getPdCount();
			if(pdCount != null) {
				System.out.println("PD Count");
				for (Object[] objects : pdCount) {
					System.out.println(Arrays.toString(objects));
				}
			}
			
			System.out.println("\n"+ Arrays.toString(alertRuleBaselineDataDTO.getCdHeader()));
			Object[][] cdSum = alertRuleBaselineDataDTO.getCdSum();
			if(cdSum != null) {
				System.out.println("CD Average");
				for (Object[] objects : cdSum) {
					System.out.println(Arrays.toString(objects));
				}
			}
			Object[][] cdCount = alertRuleBaselineDataDTO.getCdCount();
			if(cdCount != null) {
				System.out.println("CD Count");
				for (Object[] objects : cdCount) {
					System.out.println(Arrays.toString(objects));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the day containing ts for a single rule and rearms the container's thresholds. The
	 * rollover acts on RULE_INDEX, so setRULE_INDEX must already name the rule. The time passed on
	 * is the local midnight after ts, so onDayChangeOfRule sees a time in the following day.
	 */
	public void onDayChangeForSpecifiedBaseline(int ruleIdx, long ts, boolean isSaveBCPerHr) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "onDayChangeForSpecifiedBaseline", "", "", "Method called. ruleId = " + ruleIdx + ", timeStamp = " + new Date(ts));
		}
		Calendar tmp = Calendar.getInstance();
		tmp.setTimeInMillis(ts);
		tmp.set(Calendar.HOUR_OF_DAY, 0);
		tmp.set(Calendar.MINUTE, 0);
		tmp.set(Calendar.SECOND, 0);
		tmp.set(Calendar.MILLISECOND, 0);
		tmp.add(Calendar.DAY_OF_MONTH, 1);
		onDayChangeOfRule(tmp.getTimeInMillis());
		// init uses the current time, not ts, so after this call the container's thresholds follow
		// the wall clock.
		init(Calendar.getInstance().getTimeInMillis());
		setCurrentHourForBaselineConfig();
		if (isSaveBCPerHr) {
			saveBaselineContainer();
		}
	}

	public void setEpochTime(long epochTime) {
		this.epochTime = epochTime;
	}
	
	public int getRULE_INDEX() {
		return RULE_INDEX;
	}
	
	/**
	 * Any value other than -1 switches day rollover to that single rule.
	 */
	public void setRULE_INDEX(int rule_index) {
		RULE_INDEX = rule_index;
	}
	
	public BaselineData[] getArrBaselineData() {
		return arrBaselineData;
	}

	/**
	 * Includes isAnyBaselineConfigDefined(), so each call also runs that method and its debug
	 * logging.
	 */
	@Override
	public String toString() {
		return "BaselineContainer [nextDayTS=" + nextDayTS + ", nextHourTS=" + nextHourTS + ", currHour=" + currHour + ", arrBaselineData=" + Arrays.toString(arrBaselineData) + ", arrBaselineConfig=" + arrBaselineConfig + ", defaultBaselineIdx=" + defaultBaselineIdx + ", isAnyBaselineConfigDefined()=" + isAnyBaselineConfigDefined() + ", getArrBaselineConfig()=" + getArrBaselineConfig() + ", getDefaultBaselineIdx()=" + getDefaultBaselineIdx() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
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
	
	/**
	 * Maps a timestamp to the PD row whose date equals it, or -1. Trend type 3 compares the date
	 * with each special day, or with the date itself when that special day is today's event day.
	 * Other trends rebuild row dates with the same offsets as the display code and compare them
	 * with ts for exact equality.
	 */
	private int getDayIndex(int baselineDataIdx, long ts) {
		int dayIndex = -1;
		BaselineData baselineData = arrBaselineData[baselineDataIdx];
		BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
		if (baselineConfig == null) {
			if (AlertSetting.alertDebugLevel > 0) 
				Log.debugLogAlways(className, "getDayIndex", "", "", "Baseline Config  is null so continuing.");
			return dayIndex; 
		}
		// numberOfDays is the full day count once the cycle is complete, else the current day
		// index; it is counted down as later positions are checked.
		int numberOfDays = baselineConfig.getLastNumDays();
		if (baselineData.isCycleComplete()) {
			numberOfDays = baselineConfig.getLastNumDays();
		} else {
			numberOfDays = baselineData.getCurDayIdx();
		}
		short currDayIndex = baselineData.getCurDayIdx();
		if(AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "getDayIndex", "", "", "Number of Days = " + numberOfDays + ", currDayIndex = " + currDayIndex);
		}
		int endIdx = numberOfDays;
		if(baselineConfig.getTrendType() == 3) {
			endIdx = baselineConfig.getArrSpecialDayConfigurationList().size() - 1;
		} else {
			// For an incomplete cycle at index 3, positions 0 to 6 are scanned with offsets 3, 2,
			// 1, 0, -1, -2, -3.
			endIdx = numberOfDays + currDayIndex; 
		}
		long bdDate = 0;
		for (int i = 0; i <= endIdx; ++i) {
			bdDate = 0;
			if (baselineConfig.getTrendType() == 3) {
				long curDate = AlertUtility.getDateTS(ts);
				Calendar curDateCal = Calendar.getInstance();
				curDateCal.setTimeInMillis(curDate);
				SpecialDayConfiguration specialDayConfiguration = baselineConfig.getArrSpecialDayConfigurationList().get(i);
				byte idx = AlertEventDays.isEventDay(curDateCal);
				if (specialDayConfiguration.getEventDayID() != -1 && idx != -1 && specialDayConfiguration.getEventDayID() == idx) {
					bdDate = curDateCal.getTimeInMillis();
				} else {
					bdDate = baselineConfig.getArrSpecialDayConfigurationList().get(i).getDate().get(0);
				}
				if (bdDate == curDate) {
					dayIndex = i;
					break;
				}
			} else {
				if (baselineData.isCycleComplete() && i < currDayIndex) {//This case is for the scenario that baseline has filled completely, or an entirely new day is started since last sample captured
					bdDate = BaselineUtility.getPrevDateInLong(currDayIndex - i, ts);
				} else {
					bdDate = BaselineUtility.getPrevDateInLong(numberOfDays, ts);
					--numberOfDays;
				}

				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "getDayIndex", "", "", "BD Date = " + new Date(bdDate) + ", TS = " + new Date(ts) + ", Day Index = " + i);
				}
				if (bdDate == ts) {
					dayIndex = i;
					break;
				}
			}
		}
		return dayIndex;
	}

	/**
	 * Removes one date's data for the listed hour buckets from a rule's first tier, matching the
	 * date against row dates built as in getDayIndex with the one-argument getPrevDateInLong. For
	 * the current day those CD buckets are zeroed. Otherwise the matching PD buckets are flushed
	 * and their share is taken out of the BD bucket for that day's type. Load baselines and trend
	 * type 0 are left alone, and the result is true when a date matched.
	 */
	public boolean deleteBadTimeBaselineData(long date, ArrayList<Byte> badTimesHourIdxList, int baselineIdx) {
		boolean deleteStatus = false;
		try {
			if(AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Method Called. Date = " + new Date(date) + ", hourList = " + badTimesHourIdxList);
			}
			if (arrBaselineData == null) {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "No Baseline Data is present so returning.");
				}
				return deleteStatus;
			}
			BaselineData baselineData = arrBaselineData[baselineIdx];
			if (baselineData == null) {
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Baseline Data at position = " + baselineIdx + " is null so continuing.");
				}
				return deleteStatus; 
			}
			BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
			if (baselineConfig == null) {
				if (AlertSetting.alertDebugLevel > 0) 
					Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Baseline Config  is null so continuing.");
				return deleteStatus;
			}
			if (baselineConfig.getBaselineName().equals("Load Index Based Baseline") || baselineConfig.getTrendType() == 0) {
				return deleteStatus;
			}
			
			int numberOfDays = baselineConfig.getLastNumDays();
			if (baselineData.isCycleComplete()) {
				numberOfDays = baselineConfig.getLastNumDays();
			} else {
				numberOfDays = baselineData.getCurDayIdx();
			}
			short currDayIndex = baselineData.getCurDayIdx();
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Number of Days = " + numberOfDays + ", currDayIndex = " + currDayIndex + ", baselineData.isCycleComplete() = " + baselineData.isCycleComplete());
			}
			int dayIndex = 0;
			if(baselineConfig.getTrendType() == 3) {
				dayIndex = baselineConfig.getArrSpecialDayConfigurationList().size() - 1;
			} else {
				dayIndex = numberOfDays + currDayIndex; 
			}

			long bdDate = 0;
			for (int i = 0; i <= dayIndex; ++i) {
				bdDate = 0;
				if (baselineConfig.getTrendType() == 3) {
					long curDate = AlertUtility.getDateTS(date);
					Calendar curDateCal = Calendar.getInstance();
					curDateCal.setTimeInMillis(curDate);
					SpecialDayConfiguration specialDayConfiguration = baselineConfig.getArrSpecialDayConfigurationList().get(i);
					byte idx = AlertEventDays.isEventDay(curDateCal);
					if (specialDayConfiguration.getEventDayID() != -1 && idx != -1 && specialDayConfiguration.getEventDayID() == idx) {
						bdDate = curDateCal.getTimeInMillis();
					} else {
						bdDate = baselineConfig.getArrSpecialDayConfigurationList().get(i).getDate().get(0);
					}
				} else {
					if (baselineData.isCycleComplete() && i < currDayIndex) {//This case is for the scenario that baseline has filled completely, or an entirely new day is started since last sample captured
						bdDate = BaselineUtility.getPrevDateInLong(currDayIndex - i);
					} else {
						bdDate = BaselineUtility.getPrevDateInLong(numberOfDays);
						--numberOfDays;
					}
				}
				if (AlertSetting.alertDebugLevel > 0) {
					Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Date = " + new Date(date) + ", BD date = " + new Date(bdDate) + ", dayIndex = " + i);
				}
				if (date == bdDate) {
					deleteStatus = true;
					if (AlertSetting.alertDebugLevel > 0) {
						Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Date is Matched so Going to delete BD and Flush PD. currDayIndex = " + currDayIndex + ", dayIndex = " + (i) + ", numDays = " + dayIndex);
					}
					
					// The current day is the position where the offset reaches 0: the last scanned
					// position once the cycle is complete, or the current day index before that.
					if (baselineData.isCycleComplete() && i == dayIndex) {
						if (AlertSetting.alertDebugLevel > 0) {
							Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Going to delete CD Data. ");
						}
						for (int bucketIdx = 0; bucketIdx < badTimesHourIdxList.size(); bucketIdx++) {
							BaselineBucketData[] arrCurrDayData = baselineData.getArrBaselineTierData()[0]
									.getArrCurrDayData();
							arrCurrDayData[badTimesHourIdxList.get(bucketIdx)].setSumOrAvg(0.0);
							arrCurrDayData[badTimesHourIdxList.get(bucketIdx)].setCount(0l);
						}
					} else if (!baselineData.isCycleComplete() && currDayIndex == i) {
						if (AlertSetting.alertDebugLevel > 0) {
							Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Going to delete CD Data. ");
						}
						for (int bucketIdx = 0; bucketIdx < badTimesHourIdxList.size(); bucketIdx++) {
							BaselineBucketData[] arrCurrDayData = baselineData.getArrBaselineTierData()[0]
									.getArrCurrDayData();
							arrCurrDayData[badTimesHourIdxList.get(bucketIdx)].setSumOrAvg(0.0);
							arrCurrDayData[badTimesHourIdxList.get(bucketIdx)].setCount(0l);
						}
					} else {
						BaselineBucketData[][] arrpdBuckets = baselineData.getArrBaselineTierData()[0]
								.getArrPerDayData();
						BaselineBucketData[][] arrBdData = baselineData.getArrBaselineTierData()[0]
								.getArrBaselineData();
						short[] pdDayType = baselineData.getPdDayType();
						for (int bucketIdx = 0; bucketIdx < badTimesHourIdxList.size(); bucketIdx++) {
							if (AlertSetting.alertDebugLevel > 0) {
								Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Hour to be deleted = " + badTimesHourIdxList.get(bucketIdx) + ", dayIndex = " + i);
							}
							if (AlertSetting.alertDebugLevel > 0) {
								Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "BD data length = " + arrBdData.length + ", 1st Index = " + arrBdData[0].length + "PD Day Type = " + pdDayType[i]);
							}
							double before_bdSum = arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].getSumOrAvg();
							long before_bdCount = arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].getCount();
							double before_pdSum = arrpdBuckets[i][badTimesHourIdxList.get(bucketIdx)].getSumOrAvg();
							long before_pdCount = arrpdBuckets[i][badTimesHourIdxList.get(bucketIdx)].getCount();
							if (AlertSetting.alertDebugLevel > 0) {
								Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "Before BD Sum  = " + before_bdSum + ", BD Count = " + before_bdCount + ", PD Sum = " + before_pdSum + ", PD Count = " + before_pdCount);
							}
							// The formula treats the BD value as an average and the PD value as a
							// sum: (avg × count - pdSum) / (count - pdCount). For example, avg 10
							// over 4 samples with a PD sum of 12 from 2 samples gives (40 - 12) /
							// 2 = 14 over 2 samples. When every BD sample came from this day the
							// BD bucket is zeroed, and an empty PD bucket leaves BD untouched.
							if (before_pdCount != 0) {
								if (before_bdCount == before_pdCount) {
									arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].setSumOrAvg(0.0);
									arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].setCount(0);
								} else {
									double finalBdSum = (before_bdSum * before_bdCount) - before_pdSum;
									finalBdSum = finalBdSum / (before_bdCount - before_pdCount);
									long finalBdCount = before_bdCount - before_pdCount;
									arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].setSumOrAvg(finalBdSum);
									arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].setCount(finalBdCount);
								}
							}
							arrpdBuckets[i][badTimesHourIdxList.get(bucketIdx)].flush();
							if (AlertSetting.alertDebugLevel > 0) {
								Log.debugLogAlways(className, "deleteBadTimeBaselineData", "", "", "After BD Sum  = " + arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].getSumOrAvg() + ", BD Count = " + arrBdData[pdDayType[i]][badTimesHourIdxList.get(bucketIdx)].getCount() + ", PD Sum = " + arrpdBuckets[i][badTimesHourIdxList.get(bucketIdx)].getSumOrAvg() + ", PD Count = " + arrpdBuckets[i][badTimesHourIdxList.get(bucketIdx)].getCount());
							}

						}
					}
					break;
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className,"deleteBadTimeBaselineData", "", "", "Exception - ", e);
		}
		return deleteStatus;
	}

	/**
	 * Passes isActive to the rule data's setBDInActive; a rule without data is ignored.
	 */
	public void setActiveModeStatus(boolean isActive, int ruleIdx) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className,"setActiveModeStatus", "", "", "status = " + isActive + ", idx = " + ruleIdx);
		}
		BaselineData baselineData = arrBaselineData[ruleIdx];
		if (baselineData == null) {
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(className,"setActiveModeStatus", "", "", "Baseline Data at position = " + ruleIdx + " is null so continuing.");
			}
			return; 
		}
		baselineData.setBDInActive(isActive);
	}

	/**
	 * Sets a rule's first day boundary. A specified range starts from the midnight after its start
	 * date. A moving window of N days starts from today's midnight moved back N - 1 days, so with
	 * N = 7 the boundary is midnight six days ago and already lies in the past.
	 */
	public void initNextDayTimeInBDforFirstTime(int baselineDataIdx) {
		BaselineData baselineData = getArrBaselineData()[baselineDataIdx];
		if(baselineData == null) {
			return;
		}
		BaselineConfig baselineConfig = arrBaselineConfig.get(baselineData.getBaselineIdx());
		if(baselineConfig == null) {
			return;
		}
		Calendar currDateCal = Calendar.getInstance();
		if (baselineConfig.getTimePeriod() == AlertConstants.SPECIFIED_TIME_RANGE_PERIOD) {
			currDateCal.setTimeInMillis(baselineConfig.getStartDateTimeSTR());
			currDateCal.set(Calendar.HOUR_OF_DAY, 0);
			currDateCal.set(Calendar.MINUTE, 0);
			currDateCal.set(Calendar.SECOND, 0);
			currDateCal.set(Calendar.MILLISECOND, 0);
			currDateCal.add(Calendar.DAY_OF_YEAR, 1);
		} else {
			int lastDays = baselineConfig.getLastNumDays();
			currDateCal.set(Calendar.HOUR_OF_DAY, 0);
			currDateCal.set(Calendar.MINUTE, 0);
			currDateCal.set(Calendar.SECOND, 0);
			currDateCal.set(Calendar.MILLISECOND, 0);
			currDateCal.add(Calendar.DAY_OF_YEAR, - (lastDays - 1));
		}
		baselineData.setNextDayTime(currDateCal.getTimeInMillis());
	}
	
	/**
	 * Trend type of the rule's config, or -1 when the rule has no data, no bound index or a
	 * deleted config.
	 */
	public byte getBaselineTrendType(int ruleId) {
		String methodName = "getBaselineTrendType";
		BaselineData bd = arrBaselineData[ruleId];
		if (bd == null) {
			return (byte) -1;
		}
		if (bd.getBaselineIdx() == -1) {
			return (byte) -1;
		}
		BaselineConfig bc = arrBaselineConfig.get(bd.getBaselineIdx());
		if (bc == null) {
			return (byte) -1;
		}
		if(AlertSetting.alertDebugLevel>1) {
			Log.debugLogAlways(className, methodName, "", "", "Rule Id = " + ruleId + ",Baseline Name = " + bc.getBaselineName() + ", Trend Type = " + bc.getTrendType());
		}
		return bc.getTrendType();
	}
}
