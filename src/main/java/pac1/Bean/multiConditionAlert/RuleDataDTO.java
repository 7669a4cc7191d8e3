/*
 * Carries one alert rule: thresholds, severities, tier patterns, schedule settings and the
 * policies tied to it, together with in-memory evaluation state. The evaluation state lives in the
 * transient fields and is also listed in the Jackson ignore list. copyRuleDataDTO builds a new
 * rule from this one. It copies the scalar fields and makes per-element copies of severityList and
 * rulePolicyList. tiers and scheduleConfigurationList stay shared, and the two runtime maps start
 * out null. There is no equals or hashCode override, so two rules are equal only when they are the
 * same object.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * These names are dropped from JSON in both directions and unknown JSON properties are skipped.
 * Some listed names are not transient, among them conditionExp, conditionInfo, scheduleEnable,
 * scheduleEnableForSpecified, ruleCategory and rulePolicyList. They still go through Java
 * serialization while staying out of JSON.
 */
@JsonIgnoreProperties(value={"conditionExp","conditionInfo","alertLevelMap","naNDataVectorMap","syncTime","reqGoodSample",
                             "reqNumSample","ruleType","alertType","scheduleEnable","scheduleEnableForSpecified",
                             "currDayTimeDurationList","ruleCategory","rulePolicyList"},ignoreUnknown=true)
public class RuleDataDTO implements Serializable{
	
	// Fixed so already serialized rules stay readable after recompiles that keep the field layout
	// compatible.
	private static final long serialVersionUID = 808876213344885L;
	
	private boolean enable =true;
	// -1 until setRuleId is called. The copy keeps the same value.
	private int ruleId=-1;
	private byte ruleCategory = 0; /*(0 = Standard/Resource Rule , 1 = Composite Rule)*/
	private String name=null;
	private byte threshType = 1;
	private int timeWindow = 300;
	private boolean businessHealthGeoMap=false;
	private byte fixedWindowTimeType=0;
	private boolean checkStatus = true;
	private long checkStatusTime =1800000l;
	private boolean syncEnable = true;
	private byte checkDataPtType = 0;
	private double pctCheckDataPoint =100.0;
	private byte level = 0;
	private ArrayList<String> tiers =null; /*monitor pattern or tiers matching pattern*/
	private ArrayList<SeverityDTO> severityList = null; /* List of object instance matching pattern and object severity*/
	private byte vectorMode = 0; /*0=all, 1=matching not matching*/
	private String pattern = null;
	private byte severityLevel = 0; /*condition severity critical,major,minor*/
	private byte severity = 3; /*rule overall severity*/
	private boolean generateAlertForNaN=false; /*At least one tier matches , use as rule NaN then value set by default*/ 
	private byte nanSeverity = 3; /*rule severity when tiers is Nan*/
	// All three thresholds start at -1 until a setter replaces them. The copy carries whatever
	// values are set.
	private double criticalThreshold=-1;
	private double majorThreshold=-1;
	private double minorThreshold=-1;
	private String ruleDescription = null;
	private String message = null;
	private String recommendation = null;
	// Field initializers do not run when a Serializable object is rebuilt by Java deserialization,
	// because Object is the first non-serializable superclass. So this transient field comes back
	// as 0, not -1, and the other transient fields come back as 0, false or null.
	private transient long syncTime = -1;
	private transient int reqGoodSample =0;
	private transient int reqNumSample =0;
	private transient HashMap<String, ActiveAlerts> naNDataVectorMap = null;
	private String conditionExp = null; /*conditionexpression of multi conditon rule */
	private String conditionInfo = null; /* detail info of multi conditon rule */
	private transient long lastChkContinuousAlertTime = 0;
	private transient TreeMap<String, AlertRuleCommonVector> alertLevelMap = null;
	private transient byte ruleType = 0;
	// Comes back as 0, not 1, after Java deserialization, for the same reason as syncTime.
	private transient byte alertType = 1; /*1=real-time , 2=predictive */
	// Starts null. copyRuleDataDTO hands the copy this same list object.
	private List<ScheduleConfiguration> scheduleConfigurationList= null; 
    private boolean scheduleEnable= true;
    private byte scheduleEnableForSpecified = 2; /* scheduleEnableForSpecified = 0 ;specified , 1=all , default 2 */
    private transient List<TimeDuration> currDayTimeDurationList = null; //for current day only(transient)
    private boolean autoScaleSkipSamples=false;//if no autoscale rule then it is false else true
    private List<RuleCorrespondendPolicy> rulePolicyList= null; /*correspond policy for custom rule with predictive*/

    public RuleDataDTO() {
    	
    }
    
	// Returns a new rule built from this one. Deep copies are made only of the severity and
	// rule-policy entries, through their own copy methods. Order matters for tiers: level and
	// vectorMode must already be set on the copy before the tiers check, as explained there.
	public RuleDataDTO copyRuleDataDTO() {
    	
		RuleDataDTO ruleDataDTO = new RuleDataDTO();
		// The new object already holds null here. Assigning it explicitly makes the copy start
		// with no alert-level or NaN tracking state of its own.
		ruleDataDTO.alertLevelMap =null;
		ruleDataDTO.alertType =this.alertType;
		ruleDataDTO.businessHealthGeoMap =this.businessHealthGeoMap;
		ruleDataDTO.checkDataPtType =this.checkDataPtType;
		ruleDataDTO.checkStatus =this.checkStatus;
		ruleDataDTO.checkStatusTime = this.checkStatusTime;
		ruleDataDTO.conditionExp = this.conditionExp;
		ruleDataDTO.conditionInfo = this.conditionInfo;
		ruleDataDTO.criticalThreshold = this.criticalThreshold;
		ruleDataDTO.enable= this.enable;
		ruleDataDTO.fixedWindowTimeType = this.fixedWindowTimeType;
		ruleDataDTO.generateAlertForNaN = this.generateAlertForNaN;
		ruleDataDTO.level = this.level;
	    ruleDataDTO.vectorMode = this.vectorMode;
		ruleDataDTO.majorThreshold =this.majorThreshold;
		ruleDataDTO.message=this.message;
		ruleDataDTO.minorThreshold = this.minorThreshold;
		ruleDataDTO.name =this.name;
		ruleDataDTO.naNDataVectorMap = null;
		ruleDataDTO.nanSeverity = this.nanSeverity;
		ruleDataDTO.pattern = this.pattern;
		ruleDataDTO.pctCheckDataPoint = this.pctCheckDataPoint;
		ruleDataDTO.recommendation = this.recommendation;
		// These transient counters, with syncTime and ruleType, are copied, so the copy starts
		// with the same in-memory sampling state as the source.
		ruleDataDTO.reqGoodSample = this.reqGoodSample;
		ruleDataDTO.reqNumSample = this.reqNumSample;
		ruleDataDTO.ruleDescription = this.ruleDescription;
		ruleDataDTO.ruleId =this.ruleId;
		ruleDataDTO.ruleType = this.ruleType;
		ruleDataDTO.severity = this.severity;
		ruleDataDTO.severityLevel = this.severityLevel;
		// Each SeverityDTO is copied through copySeverityDTO, and the copy's list is only created
		// when the first element arrives. An empty source list therefore leaves the copy's
		// severityList null, not empty. A null source leaves it null too.
		if(severityList!=null) {
			for (SeverityDTO severityDTO : getSeverityList()) {
				if(ruleDataDTO.getSeverityList() ==null) {
					ruleDataDTO.setSeverityList(new ArrayList<SeverityDTO>());
				}
				ruleDataDTO.getSeverityList().add(severityDTO.copySeverityDTO());
			}
		}
		ruleDataDTO.syncEnable = this.syncEnable;
		ruleDataDTO.syncTime =this.syncTime;
		ruleDataDTO.threshType = this.threshType;
		// tiers is the same list object as this.tiers, not a copy, unless it is replaced below.
		ruleDataDTO.tiers = this.tiers;
		// This reads level and vectorMode from the copy, so both must be assigned above it; moved
		// below, they would still be 0 and the replacement would never run. The copy gets a list
		// of its own for the placeholder, so the source rule keeps its tiers.
		if(ruleDataDTO.getLevel()==0 && ruleDataDTO.getVectorMode()!=0) {
			ruleDataDTO.setTiers(new ArrayList<String>());
			ruleDataDTO.getTiers().add("Select Pattern");
		}
		ruleDataDTO.timeWindow = this.timeWindow;
		ruleDataDTO.scheduleConfigurationList=this.scheduleConfigurationList;
		ruleDataDTO.autoScaleSkipSamples = this.autoScaleSkipSamples;
		// scheduleEnable and scheduleEnableForSpecified are not assigned in this method, so the
		// copy keeps the field defaults true and 2. The same goes for lastChkContinuousAlertTime
		// (0) and currDayTimeDurationList (null).
		ruleDataDTO.setRuleCategory(this.ruleCategory);
		// Built the same way as severityList: each entry is copied through copyRuleCorsPolicy into
		// a list created at the first entry, so an empty source list yields null on the copy.
		if(rulePolicyList!=null) {
			for (RuleCorrespondendPolicy rulePoliDTO : this.rulePolicyList) {
				if(ruleDataDTO.getRulePolicyList()==null) {
					ruleDataDTO.setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
				}
				ruleDataDTO.getRulePolicyList().add(rulePoliDTO.copyRuleCorsPolicy());
			}
		}
		return ruleDataDTO;
	}
	
	public List<RuleCorrespondendPolicy> getRulePolicyList() {
		return rulePolicyList;
	}

	public void setRulePolicyList(List<RuleCorrespondendPolicy> rulePolicyList) {
		this.rulePolicyList = rulePolicyList;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getRuleId() {
		return ruleId;
	}

	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getThreshType() {
		return threshType;
	}

	public void setThreshType(byte threshType) {
		this.threshType = threshType;
	}

	public int getTimeWindow() {
		return timeWindow;
	}

	public void setTimeWindow(int timeWindow) {
		this.timeWindow = timeWindow;
	}

	public boolean isBusinessHealthGeoMap() {
		return businessHealthGeoMap;
	}

	public void setBusinessHealthGeoMap(boolean businessHealthGeoMap) {
		this.businessHealthGeoMap = businessHealthGeoMap;
	}

	public byte getFixedWindowTimeType() {
		return fixedWindowTimeType;
	}

	public void setFixedWindowTimeType(byte fixedWindowTimeType) {
		this.fixedWindowTimeType = fixedWindowTimeType;
	}

	public boolean isCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(boolean checkStatus) {
		this.checkStatus = checkStatus;
	}

	public long getCheckStatusTime() {
		return checkStatusTime;
	}

	public void setCheckStatusTime(long checkStatusTime) {
		this.checkStatusTime = checkStatusTime;
	}

	public boolean isSyncEnable() {
		return syncEnable;
	}

	public void setSyncEnable(boolean syncEnable) {
		this.syncEnable = syncEnable;
	}

	public long getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(long syncTime) {
		this.syncTime = syncTime;
	}

	public byte getCheckDataPtType() {
		return checkDataPtType;
	}

	public void setCheckDataPtType(byte checkDataPtType) {
		this.checkDataPtType = checkDataPtType;
	}

	public double getPctCheckDataPoint() {
		return pctCheckDataPoint;
	}

	public void setPctCheckDataPoint(double pctCheckDataPoint) {
		this.pctCheckDataPoint = pctCheckDataPoint;
	}

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public ArrayList<String> getTiers() {
		return tiers;
	}

	// Keeps the caller's list as is. In a copy that did not get the placeholder list, that list is
	// shared with the source rule.
	public void setTiers(ArrayList<String> tiers) {
		this.tiers = tiers;
	}

	public ArrayList<SeverityDTO> getSeverityList() {
		return severityList;
	}

	public void setSeverityList(ArrayList<SeverityDTO> severityList) {
		this.severityList = severityList;
	}

	public byte getVectorMode() {
		return vectorMode;
	}

	public void setVectorMode(byte vectorMode) {
		this.vectorMode = vectorMode;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public byte getSeverityLevel() {
		return severityLevel;
	}

	public void setSeverityLevel(byte severityLevel) {
		this.severityLevel = severityLevel;
	}

	public byte getSeverity() {
		return severity;
	}

	public void setSeverity(byte severity) {
		this.severity = severity;
	}

	public boolean isGenerateAlertForNaN() {
		return generateAlertForNaN;
	}

	public void setGenerateAlertForNaN(boolean generateAlertForNaN) {
		this.generateAlertForNaN = generateAlertForNaN;
	}

	public byte getNanSeverity() {
		return nanSeverity;
	}

	public void setNanSeverity(byte nanSeverity) {
		this.nanSeverity = nanSeverity;
	}

	// Returns the live transient map, or null. It is null in every copy, and after Java
	// deserialization.
	public HashMap<String, ActiveAlerts> getNaNDataVectorMap() {
		return naNDataVectorMap;
	}

	public void setNaNDataVectorMap(HashMap<String, ActiveAlerts> naNDataVectorMap) {
		this.naNDataVectorMap = naNDataVectorMap;
	}

	public double getCriticalThreshold() {
		return criticalThreshold;
	}

	public void setCriticalThreshold(double criticalThreshold) {
		this.criticalThreshold = criticalThreshold;
	}

	public double getMajorThreshold() {
		return majorThreshold;
	}

	public void setMajorThreshold(double majorThreshold) {
		this.majorThreshold = majorThreshold;
	}

	public double getMinorThreshold() {
		return minorThreshold;
	}

	public void setMinorThreshold(double minorThreshold) {
		this.minorThreshold = minorThreshold;
	}

	public String getRuleDescription() {
		return ruleDescription;
	}

	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}

	public int getReqGoodSample() {
		return reqGoodSample;
	}

	public void setReqGoodSample(int reqGoodSample) {
		this.reqGoodSample = reqGoodSample;
	}

	public int getReqNumSample() {
		return reqNumSample;
	}

	public void setReqNumSample(int reqNumSample) {
		this.reqNumSample = reqNumSample;
	}

	public String getConditionExp() {
		return conditionExp;
	}

	public void setConditionExp(String conditionExp) {
		this.conditionExp = conditionExp;
	}

	public String getConditionInfo() {
		return conditionInfo;
	}

	public void setConditionInfo(String conditionInfo) {
		this.conditionInfo = conditionInfo;
	}

	// Returns the live transient map, or null. It is always null in a fresh copy.
	public TreeMap<String, AlertRuleCommonVector> getAlertLevelMap() {
		return alertLevelMap;
	}

	public void setAlertLevelMap(TreeMap<String, AlertRuleCommonVector> alertLevelMap) {
		this.alertLevelMap = alertLevelMap;
	}

	public byte getRuleType() {
		return ruleType;
	}

	public void setRuleType(byte ruleType) {
		this.ruleType = ruleType;
	}

	public byte getAlertType() {
		return alertType;
	}

	public void setAlertType(byte alertType) {
		this.alertType = alertType;
	}

	public long getLastChkContinuousAlertTime() {
		return lastChkContinuousAlertTime;
	}

	public void setLastChkContinuousAlertTime(long lastChkContinuousAlertTime) {
		this.lastChkContinuousAlertTime = lastChkContinuousAlertTime;
	}

	public List<ScheduleConfiguration> getScheduleConfigurationList() {
		return scheduleConfigurationList;
	}

	public void setScheduleConfigurationList(List<ScheduleConfiguration> scheduleConfigurationList) {
		this.scheduleConfigurationList = scheduleConfigurationList;
	}
	public boolean isScheduleEnable() {
		return scheduleEnable;
	}

	public void setScheduleEnable(boolean scheduleEnable) {
		this.scheduleEnable = scheduleEnable;
	}

	public byte getScheduleEnableForSpecified() {
		return scheduleEnableForSpecified;
	}

	public void setScheduleEnableForSpecified(byte scheduleEnableForSpecified) {
		this.scheduleEnableForSpecified = scheduleEnableForSpecified;
	}

	public List<TimeDuration> getCurrDayTimeDurationList() {
		return currDayTimeDurationList;
	}

	public void setCurrDayTimeDurationList(List<TimeDuration> currDayTimeDurationList) {
		this.currDayTimeDurationList = currDayTimeDurationList;
	}

	public boolean isAutoScaleSkipSamples() {
		return autoScaleSkipSamples;
	}

	public void setAutoScaleSkipSamples(boolean autoScaleSkipSamples) {
		this.autoScaleSkipSamples = autoScaleSkipSamples;
	}

	public byte getRuleCategory() {
		return ruleCategory;
	}

	public void setRuleCategory(byte ruleCategory) {
		this.ruleCategory = ruleCategory;
	}

	// Omits vectorMode, pattern, conditionInfo, ruleCategory, lastChkContinuousAlertTime and
	// currDayTimeDurationList. It does print both runtime maps, through their entries' own
	// toString, so the output grows with the tracked state.
	@Override
	public String toString() {
		return new StringBuilder().append("RuleDataDTO[")
		            .append("enable= ")
		            .append(this.enable)
		            .append(", ruleId= ")
		            .append(this.ruleId)
		            .append(", name= ")
		            .append(this.name)
		            .append(", threshType= ")
		            .append(this.threshType)
		            .append(", timeWindow= ")
		            .append(this.timeWindow)
		            .append(", businessHealthGeoMap= ")
		            .append(this.businessHealthGeoMap)
		            .append(", fixedWindowTimeType= ")
		            .append(this.fixedWindowTimeType)
		            .append(", checkStatus= ")
		            .append(this.checkStatus)
		            .append(", checkStatusTime= ")
		            .append(this.checkStatusTime)
		            .append(", syncEnable= ")
		            .append(this.syncEnable)
		            .append(", checkDataPtType= ")
		            .append(this.checkDataPtType)
		            .append(", pctCheckDataPoint= ")
		            .append(this.pctCheckDataPoint)
		            .append(", level= ")
		            .append(this.level)
		            .append(", tiers= ")
		            .append(this.tiers)
		            .append(", reqNumSample= ")
		            .append(this.reqNumSample)
		            .append(", ruleType= ")
		            .append(this.ruleType)
		            .append(",alertType= ")
		            .append(this.alertType)
		            .append(", severityLevel= ")
		            .append(this.severityLevel)
		            .append(", severity= ")
		            .append(this.severity)
		            .append(", generateAlertForNaN= ")
		            .append(this.generateAlertForNaN)
		            .append(", nanSeverity= ")
		            .append(this.nanSeverity)
		            .append(", naNDataVectorMap= ")
		            .append(this.naNDataVectorMap)
		            .append(", criticalThreshold= ")
		            .append(this.criticalThreshold)
		            .append(", majorThreshold= ")
		            .append(this.majorThreshold)
		            .append(", minorThreshold= ")
		            .append(this.minorThreshold)
		            .append(", ruleDescription= ")
		            .append(this.ruleDescription)
		            .append(", message= ")
		            .append(this.message)
		            .append(", recommendation= ")
		            .append(this.recommendation)
		            .append(", syncTime= ")
		            .append(this.syncTime)
		            .append(", reqGoodSample= ")
		            .append(this.reqGoodSample)
		            .append("\n severityList= ")
		            .append(this.severityList)
		            .append("\n alertLevelMap= ")
		            .append(this.alertLevelMap)
		            .append(", conditionExp= ")
		            .append(this.conditionExp)
		            .append(",scheduleConfList= ")
		            .append(this.scheduleConfigurationList)
					.append(",scheduleEnable= ")
					.append(this.scheduleEnable)
					.append(",scheduleEnableForSpecified= ")
					.append(this.scheduleEnableForSpecified)
					.append(", autoScaleSkipSamples= ")
					.append(this.autoScaleSkipSamples)
					.append(", rulePolicyList = ")
					.append(this.rulePolicyList)
		            .append("]").toString();
	}
}
