/*
 * Holds the alert subsystem's settings: on/off switches for alert kinds and diagnostic actions,
 * mail and SMS delivery details, clear and maintenance options, and display preferences. The
 * settings persist through Java serialization to a single file, alertSettings.obj, under
 * AlertConstants.ALERT_WORK_PATH. writeAlertSettingToFile saves that file and
 * readAlertSettingFromFile loads it. Mail and SMS fields can also be filled from the JSON file
 * cavMailSms.json: readAlertMailSMSConfFromJson reads it and passes the result to setAlertSetting.
 * Two static byte levels are shared by every instance and are overwritten by instance setters,
 * including during copyAlertSetting. The static methods check alertDebugLevel to decide whether to
 * write debug log lines.
 */
package pac1.Bean.AlertEx;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.MailSmsConfigDTO;
import pac1.Bean.multiConditionAlert.HistoryEvent;

/**
 * When JSON is bound to this class through Jackson, properties that have no matching field are
 * skipped instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertSetting implements Serializable {

	/**
	 * Serialized files store this value, so changing it stops readAlertSettingFromFile from
	 * reading files written before the change; that read then fails and returns a default object.
	 */
	private static final long serialVersionUID = 6840752838775365706L;
	/**
	 * Used as the class label in every log call here.
	 */
	private static final String className = "AlertSetting";
	
	private boolean isAlertOn = false;
	private boolean isCapacityAlertOn = false;
	private boolean isBehaviorAlertOn = false;
	private boolean predictionAlert = true;
	private boolean isThreadDumpOn = false;
	private boolean isHeapDumpOn = true;
	private boolean isCpuProfilingOn = true;
	private boolean isTcpDumpOn = true;
	private boolean isSNMPOn = true;
	private boolean isJfrOn = true;
	private boolean isRunScriptOn = true;
	private boolean isAlertToExtOn = true;
	/**
	 * Each element maps Integer keys to Integer values; copyAlertSetting copies every map entry by
	 * entry, so the copy's maps are independent of this instance's.
	 */
	private ArrayList<HashMap<Integer, Integer>> moduleLog = new ArrayList<>();
	/**
	 * Per-instance debug level; setAlertDebugLevelObj also copies it into the static
	 * alertDebugLevel, and that static value is what the logging checks read.
	 */
	private byte alertDebugLevelObj = 0;
	/**
	 * Static and therefore not serialized; after readAlertSettingFromFile it keeps its current
	 * value until setAlertDebugLevelObj runs again. Values above 1 turn on method-entry logging in
	 * the file I/O methods, and values above 2 turn on the DTO dumps in setAlertSetting.
	 */
	public static byte alertDebugLevel = 0;
	/**
	 * Static, so it holds the value from the most recent setAlertProfilingLevel call on any
	 * instance.
	 */
	public static byte alertProfilingLogLevel = 1;
	private byte alertProfilingLevel = 0;
	private boolean clearAlertOnMaintenance = false;
	private boolean policyEnable = false;
	/**
	 * Package-private, and copyAlertSetting gives the copy this same list object, so changes
	 * through either instance show in both.
	 */
	ArrayList<String> selectedExtensions = new ArrayList<>();

	private boolean isMailOn = false;
	private boolean isSMSOn = false;
	private String SMTPHost;
	private int SMTPPort;
	private boolean isUseSecureCon = false;
	private byte useSecureConType;
	private byte SMSCarrierType = 0;
	private String SMSCarrierName;
	private String SMSCarrier;
	private boolean isAuthenticateOn = false;
	private boolean isUseSecureAuthenticate = false;
	private String userAuthenticate;
	/**
	 * Stored as a char array. setAlertSetting keeps it when the incoming password is exactly the
	 * placeholder token, and substitutes it into other incoming passwords. toString prints only a
	 * mask for it.
	 */
	private char[] pwdAuthenticate;
	private String confirmAuthenticate;
	private boolean isSavePassword = false;
	private String emailTo;
	private String SMSTo;
	private String defaultBaseline = "Default Baseline";
	/**
	 * This byte and the two below are read through getters named isClearAllAlerts, isClearAllMail
	 * and isClearAllSms, which return the byte rather than a boolean.
	 */
	private byte enableDisableAlert = 0;
	private byte enableDisableAlertMail = 1;
	private byte enableDisableAlertSms = 1;
	private boolean isExcludeOn = false;
	private boolean isAlertHisLog = true;
	/**
	 * Starts as null, unlike most collections here, so callers of getBadTimeData must handle null.
	 */
	ArrayList<MaintenanceSetting> badTimeData;
	private byte alertTestMode = 0;
	private byte alertDataViewMode = 0;
	private String mailMsgAppend;
	private double minReqAlertValue = 0.0;
	private boolean isExternalAlertClearOnInterval = false;
	private int externalAlertClearTimeInMin = 30;
	private boolean isExternalAlert = true;
	private boolean clearExternalAlertOnDisable = true;
	private boolean clearCapacityAlert = true;
	private boolean clearBehaviorAlert = true;
	private boolean clearPredictionAlert = true;
	private int graphTime = 30;
	private String selectedViewBy = "2 Minute";
	private boolean incrementalBaselineData = true;
	private int numSkipSampleOnSR = 0;
	private int autoScaleSkipDuration = 0;
	/**
	 * Null until set; copyAlertSetting keeps null as null and otherwise builds a new list.
	 */
	private List<HistoryEvent> hisEventRecords = null;

	/**
	 * Builds a new instance and copies each field through its setter. Because
	 * setAlertDebugLevelObj and setAlertProfilingLevel also write the static levels, copying
	 * resets those statics to this instance's values. badTimeData and hisEventRecords get new
	 * lists that hold the same element objects. moduleLog is copied down to new maps.
	 * selectedExtensions and pwdAuthenticate are passed as the same references.
	 */
	public AlertSetting copyAlertSetting() {
		AlertSetting copySetting = new AlertSetting();
		copySetting.setAlertDataViewMode(this.alertDataViewMode);
		copySetting.setAlertDebugLevelObj(this.alertDebugLevelObj);
		copySetting.setAlertHisLog(this.isAlertHisLog);
		copySetting.setAlertOn(this.isAlertOn);
		copySetting.setAlertProfilingLevel(this.alertProfilingLevel);
		copySetting.setAlertTestMode(this.alertTestMode);
		copySetting.setAlertToExtOn(this.isAlertToExtOn);
		copySetting.setAuthenticateOn(this.isAuthenticateOn);
		copySetting.setAutoScaleSkipDuration(this.autoScaleSkipDuration);

		// Null stays null so the copy keeps the same "not set" state; otherwise the list is new
		// but each MaintenanceSetting object is shared.
		if (this.badTimeData == null) {
			copySetting.setBadTimeData(this.badTimeData);
		} else {
			ArrayList<MaintenanceSetting> copyBadTimeData = new ArrayList<>(0);
			for (MaintenanceSetting maintSetting : this.badTimeData) {
				copyBadTimeData.add(maintSetting);
			}
			copySetting.setBadTimeData(copyBadTimeData);
		}

		copySetting.setBehaviorAlertOn(this.isBehaviorAlertOn);
		copySetting.setCapacityAlertOn(this.isCapacityAlertOn);
		copySetting.setClearAlertOnMaintenance(this.clearAlertOnMaintenance);
		copySetting.setClearAllAlerts(this.enableDisableAlert);
		copySetting.setClearAllMail(this.enableDisableAlertMail);
		copySetting.setClearAllSms(this.enableDisableAlertSms);
		copySetting.setClearBehaviorAlert(this.clearBehaviorAlert);
		copySetting.setClearCapacityAlert(this.clearCapacityAlert);
		copySetting.setClearExternalAlertOnDisable(this.clearExternalAlertOnDisable);
		copySetting.setClearPredictionAlert(this.clearPredictionAlert);
		copySetting.setConfirmAuthenticate(this.confirmAuthenticate);
		copySetting.setCpuProfilingOn(this.isCpuProfilingOn);
		copySetting.setDefaultBaseline(this.defaultBaseline);
		copySetting.setEmailTo(this.emailTo);
		copySetting.setExcludeOn(this.isExcludeOn);
		copySetting.setExternalAlert(this.isExternalAlert);
		copySetting.setExternalAlertClearOnInterval(this.isExternalAlertClearOnInterval);
		copySetting.setExternalAlertClearTimeInMin(this.externalAlertClearTimeInMin);
		copySetting.setGraphTime(this.graphTime);
		copySetting.setHeapDumpOn(this.isHeapDumpOn);
		copySetting.setHeapDumpOn(this.isHeapDumpOn);

		// Same null-preserving pattern as badTimeData: the list is new, but each HistoryEvent
		// object is shared with the original.
		if (this.hisEventRecords == null) {
			copySetting.setHisEventRecords(this.hisEventRecords);
		} else {
			List<HistoryEvent> copyHisEventRecords = new ArrayList<>(0);
			for(HistoryEvent event : this.hisEventRecords){
				copyHisEventRecords.add(event);
			}
			
			copySetting.setHisEventRecords(copyHisEventRecords);
		}

		copySetting.setIncrementalBaselineData(this.incrementalBaselineData);
		copySetting.setJfrOn(this.isJfrOn);
		copySetting.setMailMsgAppend(this.mailMsgAppend);
		copySetting.setMailOn(this.isMailOn);
		copySetting.setMinReqAlertValue(this.minReqAlertValue);

		// Two-level copy, for example [{1=2}] becomes a new list holding a new map {1=2}. Putting
		// a key into the copy's map leaves the original's map unchanged.
		if (this.moduleLog == null) {
			copySetting.setModuleLog(this.moduleLog);
		} else {
			ArrayList<HashMap<Integer, Integer>> copyModuleLog = new ArrayList<>(0);
			for (HashMap<Integer, Integer> module : this.moduleLog) {
				HashMap<Integer, Integer> copyHashMap = new HashMap<>(0);
				for (Map.Entry<Integer, Integer> entry : module.entrySet()) {
					copyHashMap.put(entry.getKey(), entry.getValue());
				}
				copyModuleLog.add(copyHashMap);
			}
			copySetting.setModuleLog(copyModuleLog);
		}

		copySetting.setNumSkipSampleOnSR(this.numSkipSampleOnSR);
		copySetting.setPolicyEnable(this.policyEnable);
		copySetting.setPredictionAlert(this.predictionAlert);
		// The char array is shared, not duplicated, so clearing its contents through one instance
		// also clears it in the other.
		copySetting.setPwdAuthenticate(this.pwdAuthenticate);
		copySetting.setRunScriptOn(this.isRunScriptOn);
		copySetting.setSavePassword(this.isSavePassword);
		copySetting.setSelectedExtensions(this.selectedExtensions);
		copySetting.setSelectedViewBy(this.selectedViewBy);
		copySetting.setSMSCarrier(this.SMSCarrier);
		copySetting.setSMSCarrierName(this.SMSCarrierName);
		copySetting.setSMSCarrierType(this.SMSCarrierType);
		copySetting.setSMSOn(this.isSMSOn);
		copySetting.setSMSTo(this.SMSTo);
		copySetting.setSMTPHost(this.SMTPHost);
		copySetting.setSMTPPort(this.SMTPPort);
		copySetting.setSNMPOn(this.isSNMPOn);
		copySetting.setTcpDumpOn(this.isTcpDumpOn);
		copySetting.setThreadDumpOn(this.isThreadDumpOn);
		copySetting.setUserAuthenticate(this.userAuthenticate);
		copySetting.setUseSecureAuthenticate(this.isUseSecureAuthenticate);
		copySetting.setUseSecureCon(this.isUseSecureCon);
		copySetting.setUseSecureConType(this.useSecureConType);

		return copySetting;
	}

	public int getAutoScaleSkipDuration() {
		return autoScaleSkipDuration;
	}

	public void setAutoScaleSkipDuration(int autoScaleSkipDuration) {
		this.autoScaleSkipDuration = autoScaleSkipDuration;
	}

	public int getNumSkipSampleOnSR() {
		return numSkipSampleOnSR;
	}

	public void setNumSkipSampleOnSR(int numSkipSampleOnSR) {
		this.numSkipSampleOnSR = numSkipSampleOnSR;
	}

	public void setMailMsgAppend(String mailMsgAppend) {
		this.mailMsgAppend = mailMsgAppend;
	}

	public String getMailMsgAppend() {
		return mailMsgAppend;
	}

	/**
	 * @return the isSNMPOn
	 */
	public boolean isSNMPOn() {
		return isSNMPOn;
	}

	/**
	 * @param isSNMPOn
	 *            the isSNMPOn to set
	 */
	public void setSNMPOn(boolean isSNMPOn) {
		this.isSNMPOn = isSNMPOn;
	}

	public byte getAlertTestMode() {
		return alertTestMode;
	}

	public void setAlertTestMode(byte alertTestMode) {
		this.alertTestMode = alertTestMode;
	}

	public byte getAlertDataViewMode() {
		return alertDataViewMode;
	}

	public void setAlertDataViewMode(byte alertDataViewMode) {
		this.alertDataViewMode = alertDataViewMode;
	}

	public boolean isCapacityAlertOn() {
		return isCapacityAlertOn;
	}

	public void setCapacityAlertOn(boolean isCapacityAlertOn) {
		this.isCapacityAlertOn = isCapacityAlertOn;
	}

	public boolean isBehaviorAlertOn() {
		return isBehaviorAlertOn;
	}

	public void setBehaviorAlertOn(boolean isBehaviorAlertOn) {
		this.isBehaviorAlertOn = isBehaviorAlertOn;
	}

	public boolean isPredictionAlert() {
		return predictionAlert;
	}

	public void setPredictionAlert(boolean predictionAlert) {
		this.predictionAlert = predictionAlert;
	}

	public boolean isClearPredictionAlert() {
		return clearPredictionAlert;
	}

	public void setClearPredictionAlert(boolean clearPredictionAlert) {
		this.clearPredictionAlert = clearPredictionAlert;
	}

	public boolean isThreadDumpOn() {
		return isThreadDumpOn;
	}

	public void setThreadDumpOn(boolean isThreadDumpOn) {
		this.isThreadDumpOn = isThreadDumpOn;
	}

	public boolean isHeapDumpOn() {
		return isHeapDumpOn;
	}

	public void setHeapDumpOn(boolean isHeapDumpOn) {
		this.isHeapDumpOn = isHeapDumpOn;
	}

	public ArrayList<HashMap<Integer, Integer>> getModuleLog() {
		return moduleLog;
	}

	/**
	 * Stores the given list as is; no copy is made.
	 */
	public void setModuleLog(ArrayList<HashMap<Integer, Integer>> moduleLog) {
		this.moduleLog = moduleLog;
	}

	public byte getAlertDebugLevelObj() {
		return alertDebugLevelObj;
	}

	public boolean isAlertOn() {
		return isAlertOn;
	}

	public void setAlertOn(boolean isAlertOn) {
		this.isAlertOn = isAlertOn;
	}

	/**
	 * Setting the instance field also overwrites the shared static level, so the latest call on
	 * any instance decides logging for all of them.
	 */
	public void setAlertDebugLevelObj(byte alertDebugLevelObj) {
		this.alertDebugLevelObj = alertDebugLevelObj;
		alertDebugLevel = alertDebugLevelObj;
	}

	public byte getAlertProfilingLevel() {
		return alertProfilingLevel;
	}

	/**
	 * Mirrors the value into the static alertProfilingLogLevel in the same way
	 * setAlertDebugLevelObj does for debug.
	 */
	public void setAlertProfilingLevel(byte alertProfilingLevel) {
		this.alertProfilingLevel = alertProfilingLevel;
		alertProfilingLogLevel = alertProfilingLevel;
	}

	public boolean isMailOn() {
		return isMailOn;
	}

	public void setMailOn(boolean isMailOn) {
		this.isMailOn = isMailOn;
	}

	public String getSMTPHost() {
		return SMTPHost;
	}

	public void setSMTPHost(String sMTPHost) {
		SMTPHost = sMTPHost;
	}

	public int getSMTPPort() {
		return SMTPPort;
	}

	public void setSMTPPort(int sMTPPort) {
		SMTPPort = sMTPPort;
	}

	public boolean isSMSOn() {
		return isSMSOn;
	}

	public void setSMSOn(boolean isSMSOn) {
		this.isSMSOn = isSMSOn;
	}

	public byte getSMSCarrierType() {
		return SMSCarrierType;
	}

	public void setSMSCarrierType(byte sMSCarrierType) {
		SMSCarrierType = sMSCarrierType;
	}

	public String getSMSCarrierName() {
		return SMSCarrierName;
	}

	public void setSMSCarrierName(String sMSCarrierName) {
		SMSCarrierName = sMSCarrierName;
	}

	public String getSMSCarrier() {
		return SMSCarrier;
	}

	public void setSMSCarrier(String sMSCarrier) {
		SMSCarrier = sMSCarrier;
	}

	public String getUserAuthenticate() {
		return userAuthenticate;
	}

	public void setUserAuthenticate(String userAuthenticate) {
		this.userAuthenticate = userAuthenticate;
	}

	public char[] getPwdAuthenticate() {
		return pwdAuthenticate;
	}

	public void setPwdAuthenticate(char[] pwdAuthenticate) {
		this.pwdAuthenticate = pwdAuthenticate;
	}

	public String getConfirmAuthenticate() {
		return confirmAuthenticate;
	}

	public void setConfirmAuthenticate(String confirmAuthenticate) {
		this.confirmAuthenticate = confirmAuthenticate;
	}

	public String getEmailTo() {
		return emailTo;
	}

	public void setEmailTo(String emailTo) {
		this.emailTo = emailTo;
	}

	public String getSMSTo() {
		return SMSTo;
	}

	public void setSMSTo(String sMSTo) {
		SMSTo = sMSTo;
	}

	public boolean isExcludeOn() {
		return isExcludeOn;
	}

	public void setExcludeOn(boolean isExcludeOn) {
		this.isExcludeOn = isExcludeOn;
	}

	public boolean getAlertHisLog() {
		return isAlertHisLog;
	}

	public void setAlertHisLog(boolean isAlertHisLog) {
		this.isAlertHisLog = isAlertHisLog;
	}

	public boolean isUseSecureCon() {
		return isUseSecureCon;
	}

	public void setUseSecureCon(boolean isUseSecureCon) {
		this.isUseSecureCon = isUseSecureCon;
	}

	public byte getUseSecureConType() {
		return useSecureConType;
	}

	public void setUseSecureConType(byte useSecureConType) {
		this.useSecureConType = useSecureConType;
	}

	public boolean isAuthenticateOn() {
		return isAuthenticateOn;
	}

	public void setAuthenticateOn(boolean isAuthenticateOn) {
		this.isAuthenticateOn = isAuthenticateOn;
	}

	public boolean isSavePassword() {
		return isSavePassword;
	}

	public void setSavePassword(boolean isSavePassword) {
		this.isSavePassword = isSavePassword;
	}

	public ArrayList<MaintenanceSetting> getBadTimeData() {
		return badTimeData;
	}

	public void setBadTimeData(ArrayList<MaintenanceSetting> badTimeData) {
		this.badTimeData = badTimeData;
	}

	public boolean isUseSecureAuthenticate() {
		return isUseSecureAuthenticate;
	}

	public void setUseSecureAuthenticate(boolean isUseSecureAuthenticate) {
		this.isUseSecureAuthenticate = isUseSecureAuthenticate;
	}

	public void setDefaultBaseline(String defaultBaseline) {
		this.defaultBaseline = defaultBaseline;
	}

	public String getDefaultBaseline() {
		return defaultBaseline;
	}

	/**
	 * Stores a byte; the matching getter below keeps an "is" prefix but returns that byte
	 * unchanged.
	 */
	public void setClearAllAlerts(byte enableDisableAlert) {
		this.enableDisableAlert = enableDisableAlert;
	}

	public byte isClearAllAlerts() {
		return enableDisableAlert;
	}

	public void setClearAllMail(byte enableDisableAlertMail) {
		this.enableDisableAlertMail = enableDisableAlertMail;
	}

	public byte isClearAllMail() {
		return enableDisableAlertMail;
	}

	public void setClearAllSms(byte enableDisableAlertSms) {
		this.enableDisableAlertSms = enableDisableAlertSms;
	}

	public byte isClearAllSms() {
		return enableDisableAlertSms;
	}

	public double getMinReqAlertValue() {
		return minReqAlertValue;
	}

	public void setMinReqAlertValue(double minReqAlertValue) {
		this.minReqAlertValue = minReqAlertValue;
	}

	public boolean isRunScriptOn() {
		return isRunScriptOn;
	}

	public void setRunScriptOn(boolean isRunScriptOn) {
		this.isRunScriptOn = isRunScriptOn;
	}

	public boolean isAlertToExtOn() {
		return isAlertToExtOn;
	}

	public void setAlertToExtOn(boolean isAlertToExtOn) {
		this.isAlertToExtOn = isAlertToExtOn;
	}

	public boolean isExternalAlertClearOnInterval() {
		return isExternalAlertClearOnInterval;
	}

	public void setExternalAlertClearOnInterval(boolean isExternalAlertClearOnInterval) {
		this.isExternalAlertClearOnInterval = isExternalAlertClearOnInterval;
	}

	public int getExternalAlertClearTimeInMin() {
		return externalAlertClearTimeInMin;
	}

	public void setExternalAlertClearTimeInMin(int externalAlertClearTimeInMin) {
		this.externalAlertClearTimeInMin = externalAlertClearTimeInMin;
	}

	public boolean isExternalAlert() {
		return isExternalAlert;
	}

	public void setExternalAlert(boolean isExternalAlert) {
		this.isExternalAlert = isExternalAlert;
	}

	public boolean isClearExternalAlertOnDisable() {
		return clearExternalAlertOnDisable;
	}

	public void setClearExternalAlertOnDisable(boolean clearExternalAlertOnDisable) {
		this.clearExternalAlertOnDisable = clearExternalAlertOnDisable;
	}

	public boolean isClearCapacityAlert() {
		return clearCapacityAlert;
	}

	public void setClearCapacityAlert(boolean clearCapacityAlert) {
		this.clearCapacityAlert = clearCapacityAlert;
	}

	public boolean isClearBehaviorAlert() {
		return clearBehaviorAlert;
	}

	public void setClearBehaviorAlert(boolean clearBehaviorAlert) {
		this.clearBehaviorAlert = clearBehaviorAlert;
	}

	public boolean isClearAlertOnMaintenance() {
		return clearAlertOnMaintenance;
	}

	public void setClearAlertOnMaintenance(boolean clearAlertOnMaintenance) {
		this.clearAlertOnMaintenance = clearAlertOnMaintenance;
	}

	public boolean isPolicyEnable() {
		return policyEnable;
	}

	public void setPolicyEnable(boolean policyEnable) {
		this.policyEnable = policyEnable;
	}

	public ArrayList<String> getSelectedExtensions() {
		return selectedExtensions;
	}

	public void setSelectedExtensions(ArrayList<String> selectedExtensions) {
		this.selectedExtensions = selectedExtensions;
	}

	public int getGraphTime() {
		return graphTime;
	}

	public void setGraphTime(int graphTime) {
		this.graphTime = graphTime;
	}

	public String getSelectedViewBy() {
		return selectedViewBy;
	}

	public void setSelectedViewBy(String selectedViewBy) {
		this.selectedViewBy = selectedViewBy;
	}

	public boolean isIncrementalBaselineData() {
		return incrementalBaselineData;
	}

	public void setIncrementalBaselineData(boolean incrementalBaselineData) {
		this.incrementalBaselineData = incrementalBaselineData;
	}

	public List<HistoryEvent> getHisEventRecords() {
		return hisEventRecords;
	}

	public void setHisEventRecords(List<HistoryEvent> hisEventRecords) {
		this.hisEventRecords = hisEventRecords;
	}

	
	/**
	 * Lists the fields in declaration order inside "AlertSetting [...]". Collections are printed
	 * with their own toString, and an unset String shows as "null". Both password fields print
	 * "****" when set and null otherwise.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AlertSetting [isAlertOn=");
		builder.append(isAlertOn);
		builder.append(", isCapacityAlertOn=");
		builder.append(isCapacityAlertOn);
		builder.append(", isBehaviorAlertOn=");
		builder.append(isBehaviorAlertOn);
		builder.append(", predictionAlert=");
		builder.append(predictionAlert);
		builder.append(", isThreadDumpOn=");
		builder.append(isThreadDumpOn);
		builder.append(", isHeapDumpOn=");
		builder.append(isHeapDumpOn);
		builder.append(", isCpuProfilingOn=");
		builder.append(isCpuProfilingOn);
		builder.append(", isTcpDumpOn=");
		builder.append(isTcpDumpOn);
		builder.append(", isSNMPOn=");
		builder.append(isSNMPOn);
		builder.append(", isJfrOn=");
		builder.append(isJfrOn);
		builder.append(", isRunScriptOn=");
		builder.append(isRunScriptOn);
		builder.append(", isAlertToExtOn=");
		builder.append(isAlertToExtOn);
		builder.append(", alertDebugLevelObj=");
		builder.append(alertDebugLevelObj);
		builder.append(", alertProfilingLevel=");
		builder.append(alertProfilingLevel);
		builder.append(", clearAlertOnMaintenance=");
		builder.append(clearAlertOnMaintenance);
		builder.append(", policyEnable=");
		builder.append(policyEnable);
		builder.append(", selectedExtensions=");
		builder.append(selectedExtensions);
		builder.append(", isMailOn=");
		builder.append(isMailOn);
		builder.append(", isSMSOn=");
		builder.append(isSMSOn);
		builder.append(", SMTPHost=");
		builder.append(SMTPHost);
		builder.append(", SMTPPort=");
		builder.append(SMTPPort);
		builder.append(", isUseSecureCon=");
		builder.append(isUseSecureCon);
		builder.append(", useSecureConType=");
		builder.append(useSecureConType);
		builder.append(", SMSCarrierType=");
		builder.append(SMSCarrierType);
		builder.append(", SMSCarrierName=");
		builder.append(SMSCarrierName);
		builder.append(", SMSCarrier=");
		builder.append(SMSCarrier);
		builder.append(", isAuthenticateOn=");
		builder.append(isAuthenticateOn);
		builder.append(", isUseSecureAuthenticate=");
		builder.append(isUseSecureAuthenticate);
		builder.append(", userAuthenticate=");
		builder.append(userAuthenticate);
		// passwords are masked so they never reach the logs
		builder.append(", pwdAuthenticate=");
		builder.append(pwdAuthenticate == null ? null : "****");
		builder.append(", confirmAuthenticate=");
		builder.append(confirmAuthenticate == null ? null : "****");
		builder.append(", isSavePassword=");
		builder.append(isSavePassword);
		builder.append(", emailTo=");
		builder.append(emailTo);
		builder.append(", SMSTo=");
		builder.append(SMSTo);
		builder.append(", defaultBaseline=");
		builder.append(defaultBaseline);
		builder.append(", enableDisableAlert=");
		builder.append(enableDisableAlert);
		builder.append(", enableDisableAlertMail=");
		builder.append(enableDisableAlertMail);
		builder.append(", enableDisableAlertSms=");
		builder.append(enableDisableAlertSms);
		builder.append(", isExcludeOn=");
		builder.append(isExcludeOn);
		builder.append(", isAlertHisLog=");
		builder.append(isAlertHisLog);
		builder.append(", badTimeData=");
		builder.append(badTimeData);
		builder.append(", alertTestMode=");
		builder.append(alertTestMode);
		builder.append(", alertDataViewMode=");
		builder.append(alertDataViewMode);
		builder.append(", mailMsgAppend=");
		builder.append(mailMsgAppend);
		builder.append(", minReqAlertValue=");
		builder.append(minReqAlertValue);
		builder.append(", isExternalAlertClearOnInterval=");
		builder.append(isExternalAlertClearOnInterval);
		builder.append(", externalAlertClearTimeInMin=");
		builder.append(externalAlertClearTimeInMin);
		builder.append(", isExternalAlert=");
		builder.append(isExternalAlert);
		builder.append(", clearExternalAlertOnDisable=");
		builder.append(clearExternalAlertOnDisable);
		builder.append(", clearCapacityAlert=");
		builder.append(clearCapacityAlert);
		builder.append(", clearBehaviorAlert=");
		builder.append(clearBehaviorAlert);
		builder.append(", clearPredictionAlert=");
		builder.append(clearPredictionAlert);
		builder.append(", graphTime=");
		builder.append(graphTime);
		builder.append(", selectedViewBy=");
		builder.append(selectedViewBy);
		builder.append(", incrementalBaselineData=");
		builder.append(incrementalBaselineData);
		builder.append(", numSkipSampleOnSR=");
		builder.append(numSkipSampleOnSR);
		builder.append(", hisEventRecords= ");
		builder.append(hisEventRecords);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Returns false only when an exception is caught and logged. A null argument writes nothing
	 * and still returns true. An existing file is truncated, because the output stream opens with
	 * append set to false.
	 */
	public static boolean writeAlertSettingToFile(AlertSetting alertSetting) {
		String methodName = "writeAlertSettingToFile";

		// The static debug level gates this log line, so it reflects the last level set on any
		// instance.
		if (alertDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "", "Method Called.");
		}

		try {
			if (alertSetting != null) {
				// The file name is joined directly onto this path, so ALERT_WORK_PATH must end
				// with a separator or the file lands beside the folder under a merged name.
				String folderPath = AlertConstants.ALERT_WORK_PATH;
				File folder = null;
				folder = new File(folderPath);

				// mkdirs creates any missing parent folders as well; its boolean result is not
				// checked, and a folder that still does not exist makes the stream open below
				// throw.
				if (!(folder.exists())) {
					folder.mkdirs();
				}

				final File file = new File(folderPath + "alertSettings.obj");
				if (alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "",
							"Method Called. file path " + file.getAbsolutePath());
				}

				// Stream order matters: object stream over buffer over file, so writeObject output
				// is buffered and flushed before the resources close in reverse order.
				try (FileOutputStream fos = new FileOutputStream(file, false);
						BufferedOutputStream bos = new BufferedOutputStream(fos);
						ObjectOutputStream oos = new ObjectOutputStream(bos)) {
					if (!file.exists()) {
						file.createNewFile();
					}
					// Writes the whole object graph, including badTimeData, moduleLog and
					// hisEventRecords, so their element types must also be serializable or a
					// NotSerializableException is caught below.
					oos.writeObject(alertSetting);
					oos.flush();
					oos.close();
					bos.close();
					fos.close();
				}
			}
		} catch (Exception ex) {
			// Any I/O or serialization failure is logged with its stack trace and reported as
			// false rather than thrown.
			Log.stackTraceLog(className, methodName, "", "", "Exception- ", ex);
			return false;
		}
		return true;
	}

	/**
	 * Has three outcomes. A missing file gives a new default object. Any exception is logged and
	 * also gives a new default object. A file whose object is not an AlertSetting gives null.
	 * Static levels are not restored from the file.
	 */
	public static AlertSetting readAlertSettingFromFile() {
		String methodName = "readAlertSettingToFile";

		if (alertDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "", "Method Called.");
		}

		try {
			AlertSetting alertSetting = null;
			// Must match the path built by writeAlertSettingToFile, including the direct join with
			// no separator.
			String fileName = AlertConstants.ALERT_WORK_PATH + "alertSettings.obj";

			final File file = new File(fileName);
			// Only an existing file is opened, so a first run without a saved file follows the
			// else branch and gets defaults instead of an exception.
			if (file.exists()) {
				if (alertDebugLevel > 1) {
					Log.debugLogAlways(className, methodName, "", "",
							"Method Called. file path " + file.getAbsolutePath());
				}

				try (FileInputStream fis = new FileInputStream(file);
						BufferedInputStream bis = new BufferedInputStream(fis);
						ObjectInputStream ois = new ObjectInputStream(bis)) {
					// Reading fails with an exception if the file was written under a different
					// serialVersionUID or is corrupt; the outer catch then returns defaults.
					Object o = ois.readObject();
					// Any other object type leaves alertSetting null, and that null is returned to
					// the caller.
					if (o instanceof AlertSetting) {
						alertSetting = (AlertSetting) o;
					}
					ois.close();
					bis.close();
					fis.close();
				}
			} else {
				Log.debugLogAlways(className, methodName, "", "", "alertSettings.objfile does not exists.");
				// A missing file is logged on every call, regardless of the debug level.
				return new AlertSetting();
			}
			return alertSetting;
		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception- ", ex);
		}
		// Reached only after a caught exception, so callers never see that exception and get
		// default settings instead.
		return new AlertSetting();
	}

	/**
	 * Loads cavMailSms.json from the sys folder under Config.getWorkPath() into a MailSmsConfigDTO
	 * and applies it through setAlertSetting. The boolean returned by setAlertSetting is
	 * discarded, so a failed apply is visible only in the log.
	 */
	public void readAlertMailSMSConfFromJson() {
		String methodName = "readAlertMailSMSConfFromJson";

		if (alertDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "", "Method Called.");
		}
		String filePath = Config.getWorkPath() + "/webapps/sys/" + "cavMailSms.json";
		// The DTO is dereferenced right away below, so this depends on readJsonFileToObject
		// returning an object with a non-null password.
		MailSmsConfigDTO mailSmsConfigDTO = (MailSmsConfigDTO) AlertUtility
				.readJsonFileToObject(new MailSmsConfigDTO(), filePath);
		// Only a non-empty password is passed through getEncryptDecryptTxt with mode 1; an empty
		// password is applied as empty.
		if (mailSmsConfigDTO.getPwd().length() > 0) {
			mailSmsConfigDTO.setPwd(AlertUtility.getEncryptDecryptTxt(mailSmsConfigDTO.getPwd(), (byte) 1));
		}
		setAlertSetting(mailSmsConfigDTO);
	}

	/**
	 * Copies the mail and SMS fields of the DTO onto this instance and returns true, or returns
	 * false after logging when an exception is thrown. Fields set before the exception stay
	 * changed, so a failure can leave the settings partly updated.
	 */
	public boolean setAlertSetting(MailSmsConfigDTO mailSmsConfigDTO) {

		String methodName = "setAlertSetting";
		boolean isSuccess = true;
		try {
			if (alertDebugLevel > 2) {
				Log.debugLogAlways(className, methodName, "", "",
						"Method called. mailSmsConfigDTO = " + mailSmsConfigDTO);
			}

			setSMTPHost(mailSmsConfigDTO.getHost());
			setSMTPPort(mailSmsConfigDTO.getPort());
			setAuthenticateOn(mailSmsConfigDTO.isAuthReq());
			setUseSecureAuthenticate(mailSmsConfigDTO.isSecAuth());
			// Exactly "NA" turns the secure connection off; any other value, including an
			// unrecognised one, turns it on.
			if (mailSmsConfigDTO.getSecConn().equals("NA")) {
				setUseSecureCon(false);
			} else {
				setUseSecureCon(true);
			}
			// Maps the text to a type byte: "TLS, if Available" gives 0, "TLS" gives 1 and "SSL"
			// gives 2. Any other text leaves the previous type unchanged even though the secure
			// connection was just turned on.
			String secConn = mailSmsConfigDTO.getSecConn();
			if (secConn.equals("TLS, if Available")) {
				setUseSecureConType((byte) 0);
			} else if (secConn.equals("TLS")) {
				setUseSecureConType((byte) 1);
			} else if (secConn.equals("SSL")) {
				setUseSecureConType((byte) 2);
			}
			// Repeats the earlier setAuthenticateOn call with the same DTO value, so the result is
			// the same either way.
			setAuthenticateOn(mailSmsConfigDTO.isAuthReq());
			setUserAuthenticate(mailSmsConfigDTO.getUser());
			// With no stored password, the incoming one is taken as is. With a stored password, an
			// incoming value equal to the token "$*$*$*$" keeps the stored one. Any other value is
			// taken after each occurrence of the token in it is replaced by the stored password.
			// For example, stored "abc" and incoming "$*$*$*$" keep "abc", while incoming "new"
			// gives "new".
			if (pwdAuthenticate == null) {
				setPwdAuthenticate(mailSmsConfigDTO.getPwd().toCharArray());
			} else if (!mailSmsConfigDTO.getPwd().equals("$*$*$*$")) {
				setPwdAuthenticate(
						mailSmsConfigDTO.getPwd().replace("$*$*$*$", String.valueOf(pwdAuthenticate)).toCharArray());
			}

			// The DTO's SMS entries are joined into one comma-separated string, so a list [a, b]
			// is stored as "a,b".
			setSMSCarrier(AlertUtility.convertListToString(mailSmsConfigDTO.getSms(), ","));
			setSMSCarrierType(mailSmsConfigDTO.getSmsCType());

			// At this level the full toString is logged, with both passwords masked.
			if (alertDebugLevel > 2) {
				Log.debugLogAlways(className, methodName, "", "", " After alertSetting = " + this);
			}
			isSuccess = true;
		} catch (Exception e) {
			// The catch covers any runtime failure in the steps above, for example a null secConn
			// or a null password in the DTO.
			isSuccess = false;
			Log.stackTraceLog(className, methodName, "", "", "Exception in Mail and SMS setting : ", e);
		}
		return isSuccess;
	}
	
	public boolean isTcpDumpOn() {
		return isTcpDumpOn;
	}

	public void setTcpDumpOn(boolean isTcpDumpOn) {
		this.isTcpDumpOn = isTcpDumpOn;
	}

	public boolean isCpuProfilingOn() {
		return isCpuProfilingOn;
	}

	public void setCpuProfilingOn(boolean isCpuProfilingOn) {
		this.isCpuProfilingOn = isCpuProfilingOn;
	}

	public boolean isJfrOn() {
		return isJfrOn;
	}

	public void setJfrOn(boolean isJfrOn) {
		this.isJfrOn = isJfrOn;
	}
	
}
