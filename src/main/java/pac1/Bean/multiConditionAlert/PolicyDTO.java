/*
 * Holds one alert policy: its name and id, on/off and alert-type flags, one flag per severity
 * transition or start/end event, the rules it applies to and the action ids to run. State only
 * moves through the getters and setters; copyPolicyList hands back a second instance with every
 * field assigned from this one. Identity goes by name alone: equals and hashCode both read only
 * name, so two policies with the same name and different ids compare equal and collapse into one
 * entry in a hash set or as a map key.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson leaves eventInfo and actionInfo out of JSON when writing and ignores them when reading,
 * and unknown JSON properties are skipped instead of failing. Java serialization still writes both
 * strings, since neither is transient.
 */
@JsonIgnoreProperties(value = { "eventInfo", "actionInfo" }, ignoreUnknown = true)
public class PolicyDTO implements Serializable {

	// A fixed UID keeps previously serialized instances readable after a recompile, as long as the
	// field layout stays compatible.
	private static final long serialVersionUID = 808593623344885l;

	private String name=null;
	// Stays -1 until setId is called. Any id, including -1, passes through copyPolicyList
	// unchanged.
	private int id = -1;
	private boolean enable = false;
	private boolean forPredictiveAlert = false;
	// Has no initializer, so it starts false from the language default, like the explicitly
	// initialized flags around it.
	private boolean onlyForRestAPI;
	private boolean minorToCritical = false;
	private boolean minorToMajor = false;
	private boolean majorToMinor = false;
	private boolean majorToCritical = false;
	private boolean criticalToMajor = false;
	private boolean criticalToMinor = false;
	private boolean forceClear = false;
	private boolean continuous = false;
	private boolean clearDueToRuleChange = false;
	private boolean endedMinor = false;
	private boolean endedMajor = false;
	private boolean endedCritical = false;
	private boolean startedMinor = false;
	private boolean startedMajor = false;
	private boolean startedCritical = false;
	private byte alertType = 2; /* 1=real-time, predictive=2*/
	private byte policyRuleType = 0; /* 0 = NORMAL_POLICY , 1 = AUTO_SCALE */
	// Starts null, unlike actionIdList, which starts as an empty list, so callers of getRuleList
	// must handle null.
	private ArrayList<SpecifiedRule> ruleList = null; /* specified rule data */
	private ArrayList<Integer> actionIdList= new ArrayList<Integer>();
	//below variable matching for event criteria matching policy...
	private transient boolean customAlertPolicy = false;
	private String eventInfo = null;	
	private String actionInfo = null;	
	
	public PolicyDTO() {
		
	}
	// Shallow copy that assigns every instance field, including the transient customAlertPolicy.
	// That flag survives an in-memory copy but comes back false after Java deserialization.
	public PolicyDTO copyPolicyList() {
		PolicyDTO policyDTO=new PolicyDTO();
		// The copy shares this actionIdList, and ruleList further down, by reference. Adding to or
		// removing from either list through one instance changes it for the other.
		policyDTO.actionIdList=this.actionIdList;
		policyDTO.actionInfo=this.actionInfo;
		policyDTO.alertType=this.alertType;
		policyDTO.continuous=this.continuous;
		policyDTO.criticalToMajor=this.criticalToMajor;
		policyDTO.criticalToMinor=this.criticalToMinor;
		policyDTO.customAlertPolicy=this.customAlertPolicy;
		policyDTO.enable=this.enable;
		policyDTO.endedCritical=this.endedCritical;
		policyDTO.endedMajor=this.endedMajor;
		policyDTO.endedMinor=this.endedMinor;
		policyDTO.eventInfo=this.eventInfo;
		policyDTO.forceClear=this.forceClear;
		policyDTO.clearDueToRuleChange=this.clearDueToRuleChange;
		policyDTO.id=this.id;
		policyDTO.majorToCritical=this.majorToCritical;
		policyDTO.majorToMinor=this.majorToMinor;
		policyDTO.minorToCritical=this.minorToCritical;
		policyDTO.minorToMajor=this.minorToMajor;
		policyDTO.name=this.name;
		policyDTO.forPredictiveAlert=this.forPredictiveAlert;
		policyDTO.onlyForRestAPI=this.onlyForRestAPI;
		policyDTO.policyRuleType=this.policyRuleType;
		policyDTO.ruleList=this.ruleList;
		policyDTO.startedCritical=this.startedCritical;
		policyDTO.startedMajor=this.startedMajor;
		policyDTO.startedMinor=this.startedMinor;
		return policyDTO;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isForPredictiveAlert() {
		return forPredictiveAlert;
	}

	public void setForPredictiveAlert(boolean forPredictiveAlert) {
		this.forPredictiveAlert = forPredictiveAlert;
	}

	public boolean isOnlyForRestAPI() {
		return onlyForRestAPI;
	}

	public void setOnlyForRestAPI(boolean onlyForRestAPI) {
		this.onlyForRestAPI = onlyForRestAPI;
	}

	public boolean isMinorToCritical() {
		return minorToCritical;
	}

	public void setMinorToCritical(boolean minorToCritical) {
		this.minorToCritical = minorToCritical;
	}

	public boolean isMinorToMajor() {
		return minorToMajor;
	}

	public void setMinorToMajor(boolean minorToMajor) {
		this.minorToMajor = minorToMajor;
	}

	public boolean isMajorToMinor() {
		return majorToMinor;
	}

	public void setMajorToMinor(boolean majorToMinor) {
		this.majorToMinor = majorToMinor;
	}

	public boolean isMajorToCritical() {
		return majorToCritical;
	}

	public void setMajorToCritical(boolean majorToCritical) {
		this.majorToCritical = majorToCritical;
	}

	public boolean isCriticalToMajor() {
		return criticalToMajor;
	}

	public void setCriticalToMajor(boolean criticalToMajor) {
		this.criticalToMajor = criticalToMajor;
	}

	public boolean isCriticalToMinor() {
		return criticalToMinor;
	}

	public void setCriticalToMinor(boolean criticalToMinor) {
		this.criticalToMinor = criticalToMinor;
	}

	public boolean isForceClear() {
		return forceClear;
	}

	public void setForceClear(boolean forceClear) {
		this.forceClear = forceClear;
	}

	public boolean isClearDueToRuleChange() {
		return clearDueToRuleChange;
	}

	public void setClearDueToRuleChange(boolean clearDueToRuleChange) {
		this.clearDueToRuleChange = clearDueToRuleChange;
	}

	public boolean isContinuous() {
		return continuous;
	}

	public void setContinuous(boolean continuous) {
		this.continuous = continuous;
	}

	public boolean isEndedMinor() {
		return endedMinor;
	}

	public void setEndedMinor(boolean endedMinor) {
		this.endedMinor = endedMinor;
	}

	public boolean isEndedMajor() {
		return endedMajor;
	}

	public void setEndedMajor(boolean endedMajor) {
		this.endedMajor = endedMajor;
	}

	public boolean isEndedCritical() {
		return endedCritical;
	}

	public void setEndedCritical(boolean endedCritical) {
		this.endedCritical = endedCritical;
	}

	public boolean isStartedMinor() {
		return startedMinor;
	}

	public void setStartedMinor(boolean startedMinor) {
		this.startedMinor = startedMinor;
	}

	public boolean isStartedMajor() {
		return startedMajor;
	}

	public void setStartedMajor(boolean startedMajor) {
		this.startedMajor = startedMajor;
	}

	public boolean isStartedCritical() {
		return startedCritical;
	}

	public void setStartedCritical(boolean startedCritical) {
		this.startedCritical = startedCritical;
	}

	public byte getAlertType() {
		return alertType;
	}

	public void setAlertType(byte alertType) {
		this.alertType = alertType;
	}

	public byte getPolicyRuleType() {
		return policyRuleType;
	}

	public void setPolicyRuleType(byte policyRuleType) {
		this.policyRuleType = policyRuleType;
	}

	public ArrayList<SpecifiedRule> getRuleList() {
		return ruleList;
	}

	// Stores the caller's list itself, so later changes the caller makes to that list show up
	// here.
	public void setRuleList(ArrayList<SpecifiedRule> ruleList) {
		this.ruleList = ruleList;
	}

	public ArrayList<Integer> getActionIdList() {
		return actionIdList;
	}

	public void setActionIdList(ArrayList<Integer> actionIdList) {
		this.actionIdList = actionIdList;
	}

	public boolean isCustomAlertPolicy() {
		return customAlertPolicy;
	}

	public void setCustomAlertPolicy(boolean customAlertPolicy) {
		this.customAlertPolicy = customAlertPolicy;
	}

	public String getEventInfo() {
		return eventInfo;
	}

	public void setEventInfo(String eventInfo) {
		this.eventInfo = eventInfo;
	}

	public String getActionInfo() {
		return actionInfo;
	}

	public void setActionInfo(String actionInfo) {
		this.actionInfo = actionInfo;
	}

	// Hash depends only on name, matching equals. A null name gives 31 * 1 + 0 = 31. A name "x"
	// gives 31 + "x".hashCode(). Renaming a policy while it sits in a hash set or map key leaves
	// it in the wrong bucket.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}
	// Two policies are equal when their names are equal, whatever their ids, flags or rules.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass instead of instanceof, so an instance of a subclass is never equal to a
		// plain PolicyDTO.
		if (getClass() != obj.getClass())
			return false;
		PolicyDTO other = (PolicyDTO) obj;
		// Two null names count as equal. A null name never equals a non-null one.
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
	// Leaves out customAlertPolicy, eventInfo and actionInfo. ruleList and actionIdList print
	// through their elements' own toString.
	@Override
	public String toString() {
		return "PolicyDTO [name=" + name + ", id=" + id + ", enable=" + enable
				+ ", forPredictiveAlert=" + forPredictiveAlert
				+ ", onlyForRestAPI=" + onlyForRestAPI + ", minorToCritical="
				+ minorToCritical + ", minorToMajor=" + minorToMajor
				+ ", majorToMinor=" + majorToMinor + ", majorToCritical="
				+ majorToCritical + ", criticalToMajor=" + criticalToMajor
				+ ", criticalToMinor=" + criticalToMinor + ", forceClear="
				+ forceClear +", clearDueToRuleChange="+ clearDueToRuleChange+ ", continuous=" + continuous
				+ ", endedMinor=" + endedMinor + ", endedMajor=" + endedMajor
				+ ", endedCritical=" + endedCritical + ", startedMinor="
				+ startedMinor + ", startedMajor=" + startedMajor
				+ ", startedCritical=" + startedCritical + ", alertType="
				+ alertType + ", policyRuleType=" + policyRuleType
				+ ", ruleList=" + ruleList + ", actionIdList=" + actionIdList
				+ "]";
	}
}
