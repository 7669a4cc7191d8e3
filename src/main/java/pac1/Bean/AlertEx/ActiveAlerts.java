/*
 * Holds the state of one alert instance: the rule that raised it, the graph and vector it watches,
 * thresholds, current and previous severity, timing, location (tier, server, instance), load
 * context and event bookkeeping. Nearly every member is a plain getter or setter. The logic sits
 * in equals, which decides whether two alerts are the same alert by graph type, rule id, vector or
 * derived vectors, and alert id. hashCode returns a constant that agrees with equals. toString
 * writes a fixed-order, pipe-delimited record of selected fields.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.IllegalFormatException;

import pac1.Bean.Log;

/**
 * Serializable, so every non-transient field, including the two AlertRulePerVector references, is
 * written when an instance is serialized; those references must be null or of a serializable class
 * or serialization fails.
 */
public class ActiveAlerts implements Serializable {

    /**
     * Pinned so that serialized forms stay readable across recompiles as long as this value is
     * unchanged, even if members are added.
     */
    private static final long serialVersionUID = 6840752845575285708L;
    /**
     * Starts at -1 and changes only through its setter; nothing in this class reads it besides the
     * getter.
     */
    private double prevAlertValue = -1;
    /**
     * Starts at -1 and is formatted into the third field of toString with at most three decimals.
     */
    private double alertGenValue = -1;
    private boolean isAlertModified;
    /**
     * Both severities start at 0; previousSeverity can be read through getPreviousSeverity and
     * getPreviousSeverityInByte, which return the same field.
     */
    private byte previousSeverity = 0;
    /**
     * Has no default; equals calls methods on this value, so it must be set before an instance is
     * compared or looked up in a collection.
     */
    private String ruleId;
    private int testRun;
    private String ruleName;
    private String ruleDesc;
    private String ruleType;
    private byte severity = 0;
    private String alertTime;
    /**
     * Placeholder "-" is what toString prints until a message is set.
     */
    private String alertMsg = "-";
    private String startTime;
    private String endTime;
    private String graphNames;
    private String groupName;
    /**
     * Has no default; equals calls this.vectorName.equals when graph type is not 2 and neither
     * rule id is "-2", so it must be non-null in that case.
     */
    private String vectorName;
    private int graphDataIndex = -1;
    private String baseLineTR = "NA";
    private String graphDataIndexBaseline = "-1";
    private String baselineName = "default";
    private short baselineIndex = -1;
    private double majorThreshHold;
    private double minorThreshHold;
    private double criticalThreshHold;
    /**
     * Starts at 300; this class only stores it.
     */
    private int timeWindow = 300;
    private int numSamples = 0;
    /**
     * Plain and behavioural rule objects are held separately; each is null until its setter is
     * called.
     */
    private AlertRulePerVector alertRulePerVector;
    private AlertRulePerVector alertRulePerVectorBehavioural;
    private long alertTimeLong = 0;
    private long checkAlertStatusTime = 0;
    private String timeZone = "IST";
    private String topologyName = "";
    private String metaData = "";
    private String tier = "-";
    private String server = "-";
    private String instance = "-";
    private int actionFlag = 0;
    private double thresholdValue;
    private double loadAvgValue = -1;
    private String loadTierName = "-";
    private int loadGroupId = -1;
    private int loadGraphId = -1;
    /**
     * Starts at 1; the value 2 switches equals from vector-name matching to derived-vector
     * matching, and toString prints it as field 32.
     */
    private byte graphType = (byte) 1;
    /**
     * Starts at -1 and is not used by equals or toString.
     */
    private byte threshType = -1;

    public byte getThreshType() {
        return threshType;
    }

    public void setThreshType(byte threshType) {
        this.threshType = threshType;
    }
    /**
     * Starts at -1 and is not part of equals or toString.
     */
    private long primarykey = -1;
    private byte alertType = (byte) 2;
    private byte eventType = (byte) 0;
    private byte eventStatus = (byte) 1;
    private byte eventState = (byte) 1;
    private String alertMailSubject = "-";
    private String alertMailMessage = "-";
    /**
     * Starts at -1; when either rule id is "-2", equals compares this field alone.
     */
    private int alertID = -1;
    private byte alertCondition = -1;
    private int groupId = -1;
    private int graphId = -1;
    /**
     * Default "NA"; for graph type 2 it is half of the equality key, so two such alerts with the
     * same rule id that both keep "NA" compare equal.
     */
    private String drivedVectors = "NA";
    private String sourceProtocol = "NA";
    private String sourceIP = "NA";
    private String sourcePort = "NA";
    private boolean businessHealthGeoMap;

    public boolean isBusinessHealthGeoMap() {
        return businessHealthGeoMap;
    }

    public void setBusinessHealthGeoMap(boolean businessHealthGeoMap) {
        this.businessHealthGeoMap = businessHealthGeoMap;
    }

    public String getAlertMailSubject() {
        return alertMailSubject;
    }

    public void setAlertMailSubject(String alertMailSubject) {
        this.alertMailSubject = alertMailSubject;
    }

    public String getAlertMailMessage() {
        return alertMailMessage;
    }

    public void setAlertMailMessage(String alertMailMessage) {
        this.alertMailMessage = alertMailMessage;
    }

    public String getTopologyName() {
        return topologyName;
    }

    public void setTopologyName(String topologyName) {
        this.topologyName = topologyName;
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
     * Returns the same field as getPreviousSeverity.
     */
    public byte getPreviousSeverityInByte() {
        return this.previousSeverity;
    }

    /**
     * Returns the same field as getSeverity.
     */
    public byte getCurrentSeverityInByte() {
        return this.severity;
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

    public AlertRulePerVector getAlertRulePerVector() {
        return alertRulePerVector;
    }

    public void setAlertRulePerVector(AlertRulePerVector alertRulePerVector) {
        this.alertRulePerVector = alertRulePerVector;
    }

    public AlertRulePerVector getAlertRulePerVectorBehavioural() {
        return alertRulePerVectorBehavioural;
    }

    public void setAlertRulePerVectorBehavioural(AlertRulePerVector alertRulePerVectorBehavioural) {
        this.alertRulePerVectorBehavioural = alertRulePerVectorBehavioural;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGraphNames() {
        return graphNames;
    }

    public void setGraphNames(String graphNames) {
        this.graphNames = graphNames;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public int getGraphDataIndex() {
        return graphDataIndex;
    }

    public void setGraphDataIndex(int graphDataIndex) {
        this.graphDataIndex = graphDataIndex;
    }

    public String getBaseLineTR() {
        return baseLineTR;
    }

    public void setBaseLineTR(String baseLineTR) {
        this.baseLineTR = baseLineTR;
    }

    public String getGraphDataIndexBaseline() {
        return graphDataIndexBaseline;
    }

    public void setGraphDataIndexBaseline(String graphDataIndexBaseline) {
        this.graphDataIndexBaseline = graphDataIndexBaseline;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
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

    /**
     * Every instance hashes to 7, which keeps hashCode consistent with equals whatever fields
     * equals compares; the cost is that hash-based collections put all alerts in one bucket and
     * fall back to equals for each lookup.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        return hash;
    }

    public String getBaselineName() {
        return baselineName;
    }

    public void setBaselineName(String baselineName) {
        this.baselineName = baselineName;
    }

    public short getBaselineIndex() {
        return baselineIndex;
    }

    public void setBaselineIndex(short baselineIndex) {
        this.baselineIndex = baselineIndex;
    }

    public byte getPreviousSeverity() {
        return previousSeverity;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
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

    public void setAlertID(int alertID) {
        this.alertID = alertID;
    }

    public int getAlertID() {
        return alertID;
    }

    public byte getAlertCondition() {
        return alertCondition;
    }

    public void setAlertCondition(byte alertCondition) {
        this.alertCondition = alertCondition;
    }

    public double getLoadAvgValue() {
        return loadAvgValue;
    }

    public void setLoadAvgValue(double loadAvgValue) {
        this.loadAvgValue = loadAvgValue;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGraphId() {
        return graphId;
    }

    public void setGraphId(int graphId) {
        this.graphId = graphId;
    }

    public String getLoadTierName() {
        return loadTierName;
    }

    public void setLoadTierName(String loadTierName) {
        this.loadTierName = loadTierName;
    }

    public int getLoadGroupId() {
        return loadGroupId;
    }

    public void setLoadGroupId(int loadGroupId) {
        this.loadGroupId = loadGroupId;
    }

    public int getLoadGraphId() {
        return loadGraphId;
    }

    public void setLoadGraphId(int loadGraphId) {
        this.loadGraphId = loadGraphId;
    }

    public byte getGraphType() {
        return graphType;
    }

    public void setGraphType(byte graphType) {
        this.graphType = graphType;
    }

    public String getDrivedVectors() {
        return drivedVectors;
    }

    public void setDrivedVectors(String drivedVectors) {
        this.drivedVectors = drivedVectors;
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

    /**
     * Equality has three modes chosen by graphType and ruleId; fields like severity, times,
     * thresholds and values are ignored, so an alert whose value changes still matches its earlier
     * instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals an ActiveAlerts even with
        // identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ActiveAlerts alertObj = (ActiveAlerts) obj;
        // An alert of graph type 2 never equals one of any other type, whatever their ids.
        if (this.graphType == (byte) 2 && alertObj.graphType != (byte) 2 || this.graphType != (byte) 2 && alertObj.graphType == (byte) 2) {
            return false;
        }
        // Graph type 2 alerts match on rule id and derived vectors
        if (this.graphType == (byte) 2 && alertObj.graphType == (byte) 2) {
            // If rule id or derived vectors differ, control skips the else branch and reaches the
            // final return false.
            if (this.ruleId.equals(alertObj.ruleId) && this.drivedVectors.equals(alertObj.drivedVectors)) {
                return true;
            }
        } else {
            // Rule id "-2" on either side: only the alert id is compared
            if (!this.ruleId.equals("-2") && !alertObj.ruleId.equals("-2")) {
                // Example: A(ruleId "5", vector "v1", alertID 3) against B(ruleId "5", vector
                // "v2", alertID 3) gives false because vectors differ; setting B's ruleId to "-2"
                // instead gives true because only alertID 3 is compared.
                if (this.ruleId.equals(alertObj.ruleId) && this.vectorName.equals(alertObj.vectorName) && this.alertID == alertObj.alertID) {
                    return true;
                }
            } else {
                // Vector name and the other rule id are not checked here, so any two alerts
                // sharing an alert id match once one side has rule id "-2".
                if (this.alertID == alertObj.alertID) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Fields are positional and joined with "|" with no trailing delimiter, 39 in all; inserting
     * or reordering one shifts every later position. Null string fields print as "null". Several
     * fields, such as vectorName, groupName and the baseline fields, are not written.
     */
    @Override
    public String toString() {
        String alertGenString;
        try {
            double alertGenV = this.alertGenValue;
            // The pattern caps the fraction at three digits without capping the integer part, e.g.
            // 12.34567 gives "12.346", 1234.5 gives "1234.5", and the default -1 gives "-1".
            DecimalFormat df = new DecimalFormat("##.###");
            alertGenString = df.format(alertGenV);
        } catch (Exception e) {
            // Fallback if formatting throws: the unformatted Double.toString form, e.g.
            // "12.34567".
            try {
                alertGenString = Double.toString(this.alertGenValue);
            } catch (IllegalFormatException ex) {
                Log.errorLog("ActiveAlerts", "toString", "", "", "parse Exception for alertGenValue--stack trace is-" + e);
                alertGenString = "";
            }
        }
        // Literal "NA", "NA" and "-1" fill positions 7, 9 and 11, so graphDataIndex lands at
        // position 8 and timeZone at position 10; the two severities follow at 12 and 13, and
        // alertID, alertType and eventStatus close the record.
        return graphNames + "|" + ruleDesc + "|" + alertGenString + "|" + startTime + "|" + endTime + "|" + ruleType + "|NA|" + graphDataIndex + "|NA|" + timeZone + "|-1|" + previousSeverity + "|" + severity + "|" + ruleName + "|" + ruleId + "|" + alertMsg + "|" + alertTime + "|" + testRun + "|" + minorThreshHold + "|" + majorThreshHold + "|" + criticalThreshHold + "|" + metaData + "|" + tier + "|" + server + "|" + instance + "|" + actionFlag + "|" + thresholdValue + "|" + loadAvgValue + "|" + loadTierName + "|" + loadGroupId + "|" + loadGraphId + "|" + graphType + "|" + drivedVectors + "|" + sourceProtocol + "|" + sourceIP + "|" + sourcePort + "|"
                + alertID + "|"
                + alertType + "|" + eventStatus;
    }
}
