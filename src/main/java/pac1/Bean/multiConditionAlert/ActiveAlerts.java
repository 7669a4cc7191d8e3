/*
 * Holds one alert rule's evaluation result: rule identity, thresholds, generated value and
 * severity, timing, source, and the condition list. copyActiveAlert builds a copy that owns its
 * own condition list. equals treats two alerts as the same by rule id, vector name and alert id,
 * and a rule id of -2 skips the first two checks. Because that equality is loose, hashCode returns
 * a constant. ActiveAlertDataClient.updateAlert reads a subset of these fields to build the DTO
 * sent to observers.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.IllegalFormatException;

import pac1.Bean.Log;

public class ActiveAlerts implements Serializable{
	/**
	 * Fixed, so serialized instances are matched by this value rather than by one computed from
	 * the class shape.
	 */
	private static final long serialVersionUID = 6840752845575285708L;
	private int testRun;
	private byte level;		// Alert Level
	private byte specialCase;
	/**
	 * Compared in equals, where -2 on either alert acts as a wildcard.
	 */
	private int ruleId;
	private String ruleName;
	private byte threshType = -1; // threshold type: Calculated, BH or Agg_Other
	/**
	 * Stays -1 until set, and both branches of equals compare it, so two alerts whose ids were
	 * never set match on this field.
	 */
	private long alertID = -1;
	private String alertMsg;
	private String ruleDesc;
	private String recommendation;
	private String startTime;
	private String endTime;
	private int numSamples=0;
	/**
	 * Defaults to 5*60 = 300.
	 */
	private int timeWindow=5*60;
	private String tier;
	/**
	 * server, instance and vectorName default to "-" rather than null.
	 */
	private String server="-";
	private String instance="-";
	
	private String vectorName="-";
	private byte severity=0;

	private double thresholdValue;
	private double criticalThreshHold;
	private double majorThreshHold;
	private double minorThreshHold;
	/**
	 * Stays -1 until a value is generated; toString prints this default as "-1".
	 */
	private double alertGenValue=-1;
	private String alertGenValueStr;
	private boolean isAlertModified;
	private String alertTime;
	private long alertTimeLong=0;
	private String timeZone="IST";
	/**
	 * prevAlertValue starts at -1 and previousSeverity at 0 until a later evaluation records them.
	 */
	private double prevAlertValue=-1;
	private byte previousSeverity=0;
	private long checkAlertStatusTime=0;
	/**
	 * eventStatus and eventState both start at 1; updateAlert forwards only eventStatus to
	 * observers.
	 */
	private byte eventStatus=1;
	private byte eventState=1;
	/**
	 * checkDataPointType and pctCheckDataPoint start at -1 until a caller sets them.
	 */
	private byte checkDataPointType=-1;
	private double pctCheckDataPoint=-1;
	/**
	 * The three source fields default to the text "NA" rather than null.
	 */
	private String sourceProtocol="NA";
	private String sourceIP="NA";
	private String sourcePort="NA";
	private String ruleExpression;
	/**
	 * Null until set; copyActiveAlert gives each copy its own list but copies the entries through
	 * ConditionDTO's own methods.
	 */
	private ArrayList< ConditionDTO> conditionList;
	private byte severityLevel;
	private String derivedExpression;
	private long primarykey=-1; //this value is not coming from DB. Used in case of multiple test-runs in a output folder
	private byte eventType=0; //this value is not coming from DB. Can be 0=SLA or 1=Alert or 2=ProactiveAlert based on alert type and event type
	private byte alertType=2; //this value is not coming from DB. 0=System, 1=Business and 2=Service
	private int actionFlag=0; // 0 = no updation, 1=rule updated, 2 = rule deleted, 3 = rule is newly added 
	private String topologyName="";
	private boolean businessHealthGeoMap;
	private byte scheduleStatus = 1; // this variable indicates if the alert is going to expire or not; 1 : alert is equal to the value in database, 0 : alert will expire soon
	private byte ruleCategory = 0; // this variable indicates the category of rule; 0 : Health, ...

	
	/**
	 * Builds a new ActiveAlerts and assigns every field from this one. Scalars and Strings are
	 * copied by assignment. conditionList is the only field that gets a new container, so adding
	 * or removing entries on the copy's list does not change this alert's list. commonVector only
	 * decides which ConditionDTO copy method is used for each entry.
	 */
	public ActiveAlerts copyActiveAlert(boolean commonVector) {

		ActiveAlerts activeAlerts = new ActiveAlerts();

		activeAlerts.actionFlag = actionFlag;
		activeAlerts.alertGenValue = alertGenValue;
		activeAlerts.alertGenValueStr = alertGenValueStr;
		activeAlerts.alertID = alertID;
		activeAlerts.alertMsg = alertMsg;
		activeAlerts.alertTime = alertTime;
		activeAlerts.alertTimeLong = alertTimeLong;
		activeAlerts.alertType = alertType;
		activeAlerts.businessHealthGeoMap = businessHealthGeoMap;
		activeAlerts.checkAlertStatusTime = checkAlertStatusTime;
		activeAlerts.checkDataPointType = checkDataPointType;
		// A null source list leaves the copy's list null, and an empty source list yields a new
		// empty list.
		if(this.conditionList != null) {
			// The new object starts with a null list because the field has no initializer, so the
			// list is created here before any entry is added.
			if(activeAlerts.getConditionList() == null) {
				activeAlerts.setConditionList(new ArrayList<ConditionDTO>());
			}
			for (ConditionDTO conditionDTO : this.conditionList) {
				// Null entries are kept as null at the same position, so the copy's list has the
				// same length and order as the source.
				if (conditionDTO == null) {
					activeAlerts.getConditionList().add(conditionDTO);
				} else {
					// When true, each entry comes from copyConditionDTOWithCommonVector(true);
					// when false, it comes from the plain copyConditionDTO.
					if (commonVector) {
						activeAlerts.getConditionList().add(conditionDTO.copyConditionDTOWithCommonVector(true));
					} else {

						activeAlerts.getConditionList().add(conditionDTO.copyConditionDTO());
					}
				}
			}
		}
		// The remaining fields are assigned directly. Any field added to the class has to be added
		// here too, or copies will carry its default instead.
		activeAlerts.criticalThreshHold = criticalThreshHold;
		activeAlerts.derivedExpression = derivedExpression;
		activeAlerts.endTime = endTime;
		activeAlerts.eventState = eventState;
		activeAlerts.eventStatus = eventStatus;
		activeAlerts.eventType = eventType;
		activeAlerts.instance = instance;
		activeAlerts.isAlertModified = isAlertModified;
		activeAlerts.level = level;
		activeAlerts.majorThreshHold = majorThreshHold;
		activeAlerts.minorThreshHold = minorThreshHold;
		activeAlerts.numSamples = numSamples;
		activeAlerts.pctCheckDataPoint = pctCheckDataPoint;
		activeAlerts.prevAlertValue = prevAlertValue;
		activeAlerts.previousSeverity = previousSeverity;
		activeAlerts.primarykey = primarykey;
		activeAlerts.recommendation = recommendation;
		activeAlerts.ruleDesc = ruleDesc;
		activeAlerts.ruleExpression = ruleExpression;
		activeAlerts.ruleId = ruleId;
		activeAlerts.ruleName = ruleName;
		activeAlerts.server = server;
		activeAlerts.severity = severity;
		activeAlerts.severityLevel = severityLevel;
		activeAlerts.sourceIP = sourceIP;
		activeAlerts.sourcePort = sourcePort;
		activeAlerts.sourceProtocol = sourceProtocol;
		activeAlerts.specialCase = specialCase;
		activeAlerts.startTime = startTime;
		activeAlerts.testRun = testRun;
		activeAlerts.thresholdValue = thresholdValue;
		activeAlerts.threshType = threshType;
		activeAlerts.tier = tier;
		activeAlerts.timeWindow = timeWindow;
		activeAlerts.timeZone = timeZone;
		activeAlerts.topologyName = topologyName;
		activeAlerts.vectorName = vectorName;
		activeAlerts.scheduleStatus = scheduleStatus;
		activeAlerts.ruleCategory = ruleCategory;
		
		return activeAlerts;
	}
	
	public boolean isBusinessHealthGeoMap() {
		return businessHealthGeoMap;
	}

	public void setBusinessHealthGeoMap(boolean businessHealthGeoMap) {
		this.businessHealthGeoMap = businessHealthGeoMap;
	}

	public byte getThreshType() {
		return threshType;
	}

	public void setThreshType(byte threshType) {
		this.threshType = threshType;
	}

	public byte getRuleCategory() {
		return ruleCategory;
	}
	
	public void setRuleCategory(byte ruleCategory) {
		this.ruleCategory = ruleCategory;
	}

	public String getTimeZone() {
		return timeZone;
	}


	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}


	public long getAlertTimeLong() {
		return alertTimeLong;
	}


	public void setAlertTimeLong(long alertTimeLong) {
		this.alertTimeLong = alertTimeLong;
	}


	public long getCheckAlertStatusTime() {
		return checkAlertStatusTime;
	}


	public void setCheckAlertStatusTime(long checkAlertStatusTime) {
		this.checkAlertStatusTime = checkAlertStatusTime;
	}


	public double getPrevAlertValue() {
		return prevAlertValue;
	}


	public void setPrevAlertValue(double prevAlertValue) {
		this.prevAlertValue = prevAlertValue;
	}

	/**
	 * Reads the same field as getPreviousSeverity, so the two methods always return the same
	 * value.
	 */
	public byte getPreviousSeverityInByte() {
		return previousSeverity;
	}


	/**
	 * Reads the same field as getSeverity, so the two methods always return the same value.
	 */
	public byte getCurrentSeverityInByte() {
		return severity;
	}

	public void setPreviousSeverity(byte previousSeverity) {
		this.previousSeverity = previousSeverity;
	}


	public int getNumSamples() {
		return numSamples;
	}


	public void setNumSamples(int numSamples) {
		this.numSamples = numSamples;
	}


	public int getTimeWindow() {
		return timeWindow;
	}


	public void setTimeWindow(int timeWindow) {
		this.timeWindow = timeWindow;
	}



	public boolean isAlertModified() {
		return isAlertModified;
	}


	public void setAlertModified(boolean isAlertModified) {
		this.isAlertModified = isAlertModified;
	}





	public double getMajorThreshHold() {
		return majorThreshHold;
	}


	public void setMajorThreshHold(double majorThreshHold) {
		this.majorThreshHold = majorThreshHold;
	}


	public double getMinorThreshHold() {
		return minorThreshHold;
	}


	public void setMinorThreshHold(double minorThreshHold) {
		this.minorThreshHold = minorThreshHold;
	}


	public double getCriticalThreshHold() {
		return criticalThreshHold;
	}


	public void setCriticalThreshHold(double criticalThreshHold) {
		this.criticalThreshHold = criticalThreshHold;
	}


	public String getStartTime() {
		return startTime;
	}


	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}


	public String getEndTime() {
		return endTime;
	}


	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}




	public String getRuleDesc() {
		return ruleDesc;
	}


	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}




	public int getRuleId() {
		return ruleId;
	}


	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}


	public int getTestRun() {
		return testRun;
	}


	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}




	public String getRuleName() {
		return ruleName;
	}


	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}




	public byte getSeverity() {
		return severity;
	}


	public void setSeverity(byte severity) {
		this.severity = severity;
	}






	public String getAlertTime() {
		return alertTime;
	}


	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}




	public String getAlertMsg() {
		return alertMsg;
	}


	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}




	public String getVectorName() {
		return vectorName;
	}


	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}




	public void setAlertGenValue(double alertGenValue) {
		this.alertGenValue = alertGenValue;
	}




	public double getAlertGenValue() {
		return alertGenValue;
	}




	public String getAlertGenValueStr() {
		return alertGenValueStr;
	}


	public void setAlertGenValueStr(String alertGenValueStr) {
		this.alertGenValueStr = alertGenValueStr;
	}


	public byte getPreviousSeverity() {
		return previousSeverity;
	}




	public String getTier() {
		return tier;
	}


	public void setTier(String tier) {
		this.tier = tier;
	}




	public String getServer() {
		return server;
	}


	public void setServer(String server) {
		this.server = server;
	}




	public String getInstance() {
		return instance;
	}


	public void setInstance(String instance) {
		this.instance = instance;
	}




	public int getActionFlag() {
		return actionFlag;
	}


	public void setActionFlag(int actionFlag) {
		this.actionFlag = actionFlag;
	}




	public double getThresholdValue() {
		return thresholdValue;
	}


	public void setThresholdValue(double thresholdValue) {
		this.thresholdValue = thresholdValue;
	}




	public long getPrimarykey() {
		return primarykey;
	}


	public void setPrimarykey(long primarykey) {
		this.primarykey = primarykey;
	}






	public byte getAlertType() {
		return alertType;
	}


	public void setAlertType(byte alertType) {
		this.alertType = alertType;
	}


	public byte getEventType() {
		return eventType;
	}


	public void setEventType(byte eventType) {
		this.eventType = eventType;
	}






	public byte getEventStatus() {
		return eventStatus;
	}


	public void setEventStatus(byte eventStatus) {
		this.eventStatus = eventStatus;
	}


	public byte getEventState() {
		return eventState;
	}


	public void setEventState(byte eventState) {
		this.eventState = eventState;
	}








	public byte getCheckDataPointType() {
		return checkDataPointType;
	}


	public void setCheckDataPointType(byte checkDataPointType) {
		this.checkDataPointType = checkDataPointType;
	}


	public double getPctCheckDataPoint() {
		return pctCheckDataPoint;
	}


	public void setPctCheckDataPoint(double pctCheckDataPoint) {
		this.pctCheckDataPoint = pctCheckDataPoint;
	}



	public void setAlertID(long alertID) {
		this.alertID = alertID;
	}


	public long getAlertID() {
		return alertID;
	}


	public String getSourceProtocol() {
		return sourceProtocol;
	}


	public void setSourceProtocol(String sourceProtocol) {
		this.sourceProtocol = sourceProtocol;
	}


	public String getSourceIP() {
		return sourceIP;
	}


	public void setSourceIP(String sourceIP) {
		this.sourceIP = sourceIP;
	}


	public String getSourcePort() {
		return sourcePort;
	}


	public void setSourcePort(String sourcePort) {
		this.sourcePort = sourcePort;
	}


	public byte getLevel() {
		return level;
	}


	public void setLevel(byte level) {
		this.level = level;
	}


	public byte getSpecialCase() {
		return specialCase;
	}


	public void setSpecialCase(byte specialCase) {
		this.specialCase = specialCase;
	}


	public String getRecommendation() {
		return recommendation;
	}


	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}




	public String getRuleExpression() {
		return ruleExpression;
	}


	public void setRuleExpression(String ruleExpression) {
		this.ruleExpression = ruleExpression;
	}


	public ArrayList< ConditionDTO> getConditionList() {
		return conditionList;
	}


	public void setConditionList(ArrayList< ConditionDTO> conditionList) {
		this.conditionList = conditionList;
	}


	public byte getSeverityLevel() {
		return severityLevel;
	}


	public void setSeverityLevel(byte severityLevel) {
		this.severityLevel = severityLevel;
	}


	public String getTopologyName() {
		return topologyName;
	}


	public void setTopologyName(String topologyName) {
		this.topologyName = topologyName;
	}


	public String getDerivedExpression() {
		return derivedExpression;
	}


	public void setDerivedExpression(String derivedExpression) {
		this.derivedExpression = derivedExpression;
	}


	@Override
	public int hashCode() {


		// Every instance returns 7. equals can match alerts whose rule ids and vector names
		// differ, so a hash built from fields could split equal alerts into different buckets.
		// HashMap and HashSet still work, but they fall back to equals within one bucket.
		return 7;
	}
	public byte getScheduleStatus() {
		return scheduleStatus;
	}

	public void setScheduleStatus(byte scheduleStatus) {
		this.scheduleStatus = scheduleStatus;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of a subclass never equals an
		// ActiveAlerts.
		if (getClass() != obj.getClass())
			return false;
		// Example: ruleId 5 against -2, with alertID 10 on both, is equal even when the vector
		// names differ. ruleId 5 against 5 with alertID 10 is equal only if the vector names also
		// match, such as both "-".
		ActiveAlerts other = (ActiveAlerts) obj;

		//a rule id of -2 on either side matches on alert id alone
		if((this.ruleId==-2 || other.ruleId==-2) && this.alertID==other.alertID ){return true;}

		//normal check
		if(this.ruleId==other.ruleId && this.vectorName.equals(other.vectorName) && this.alertID==other.alertID){return true;}

		// Any other combination, including the same rule and vector with different alert ids, is
		// unequal.
		return false;
	}


	@Override
	public String toString() {
		String alertGenValue = "";

		try {

			double rounded = this.alertGenValue;


			// The pattern keeps at most three fraction digits and drops trailing zeros: 12.34567
			// becomes "12.346", 2.5 stays "2.5", and the default -1 prints as "-1".
			DecimalFormat df = new DecimalFormat("##.###");
			alertGenValue = df.format(rounded);



		} catch (Exception e) {
			// If formatting throws, the value falls back to the full Double.toString form. An
			// IllegalFormatException on that path is logged and the value prints as an empty
			// string.
			try {

				alertGenValue=Double.toString(this.alertGenValue);
			} catch (IllegalFormatException ex) {

				Log.stackTraceLog("ActiveAlerts", "toString", "", "", "parse Exception for alertGenValue--"
						+ "stack trace is- ", ex);

			}

		}

		// Leaves out ruleId, alertTimeLong, the source fields and the condition list, so the rule
		// is identified here only through ruleName.
		return "ActiveAlerts [level=" + level + ", ruleName=" + ruleName + ", "
				+ "vectorName=" + vectorName + ", topologyName=" + topologyName 
				+ ", alertGenValue=" + alertGenValue +", alertGenValueStr=" + alertGenValueStr
				+ ", severity=" + severity 
				+ ", alertTime=" + alertTime + ", startTime=" + startTime + ", endTime="
				+ endTime + ", numSamples=" + numSamples + ", tier=" + tier + ", eventStatus=" + eventStatus
				+ ", alertType=" + alertType + ", previousSeverity=" + previousSeverity
				+ ", thresholdValue=" + thresholdValue
				+ ", alertMsg=" + alertMsg + ", server=" + server + ", instance=" + instance + ""
				+ ", cThreshHold=" + criticalThreshHold   
				+ ", maThreshHold=" + majorThreshHold
				+ ", miThreshHold=" + minorThreshHold
				+ ", specialCase=" + specialCase 
				+ ", alertID=" + alertID
				+ ", scheduleStatus=" + scheduleStatus
				+ ", ruleCategory = " + ruleCategory
				+ "]";

				
	}






}
