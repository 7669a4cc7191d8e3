/*
 * Serializable bean holding one alert rule's settings: its identity, the group, graph and vector
 * it watches, and two parallel conditions (capacity and behavior). Each condition has an operator,
 * critical, major and minor thresholds, a message and TD settings. Several fields are transient,
 * so they are not written out; after deserialization they hold Java defaults (null, 0), not their
 * declared initial values. The maintenance counter is changed only through reset, increment and
 * decrement. setIsMinDiff also clears minDiffValue, so the order of setter calls matters.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class AlertRule implements Serializable
{
    /**
     * Pins the serialization version, so a stream is accepted only if it carries this same value
     * rather than one computed from the class shape.
     */
    private static final long serialVersionUID = 6840752854775285709L;
    private String ruleType;
    private int ruleID;
    private byte threshType = 0;
    private int timeWindow = 5 * 60;//300 sec
    private int groupID;
    private String groupName;
    private int graphID;
    private String graphName;
    private String vectorName;
    private boolean capacityCondition = false;
    private byte capacityOperator = 0;
    /**
     * Critical, major and minor thresholds all start at -1 and stay there until a setter replaces
     * them.
     */
    private double capacityCritical = -1;
    private double capacityMajor = -1;
    private double capacityMinor = -1;
    private String capacityAlertMsg = "";
    private boolean capacityTDEnable = false;
    /**
     * TD severity 2, count 2 and interval 10 are the starting values for the capacity side; the
     * behavior side below starts with the same three values.
     */
    private byte capacityTDSeverity = 2;
    private int capacityTDNum = 2;
    private int capacityTDInterval = 10;
    private boolean behaviorCondition = false;
    private byte behaviorOperator = 0;
    /**
     * Starts as "NA" rather than null, so reading the name before it is set yields a non-null
     * string.
     */
    private String behaviorBaselineName = "NA";
    private double behaviorCritical = -1;
    private double behaviorMajor = -1;
    private double behaviorMinor = -1;
    private String behaviorAlertMsg = "";
    private boolean behaviorTDEnable = false;
    private byte behaviorTDSeverity = 2;
    private int behaviorTDNum = 2;
    private int behaviorTDInterval = 10;
    private String ruleDescription;
    private String ruleName = null;
    /**
     * Transient and never initialised here: it is null on a new rule and again after
     * deserialization until setAlertRulePerVectorList is called.
     */
    private transient ArrayList<AlertRulePerVector> alertRulePerVectorList;
    /**
     * Serialized and starts as an empty list; its VectorWithMode elements are inner-class
     * instances, so each also carries a reference to an enclosing AlertRule into the stream.
     */
    private ArrayList<VectorWithMode> alVectorList = new ArrayList<VectorWithMode>();
    private byte vectorMode;
    /**
     * Transient, so a deserialized rule reads 0 here until it is set again.
     */
    private transient short baselineConfigIdx;
    private boolean isCheckStatus = false;
    /**
     * The long literals make the product 1000 * 60 * 60 = 3,600,000 evaluate in long arithmetic.
     */
    private long checkStatus = 1000l * 60l * 60;
    private byte isMinDiff;
    private double minDiffValue;
    private boolean isSyncEnable = true;
    /**
     * Declared as -1, but field initializers are not rerun on deserialization, so a deserialized
     * rule reports 0 from getSyncTime until setSyncTime is called.
     */
    private transient long syncTime = -1;
    /**
     * Transient counter: 0 on a new rule and again after deserialization.
     */
    private transient int reqGoodSample = 0;// counter
    /**
     * Stored as a fraction, with 0.50 as the starting value, unlike pctCheckDataPoint, which
     * starts at 100.
     */
    private double goodSamplePct = 0.50;
    private boolean isInActive = false;
    private boolean businessHealthGeoMap = false;
    private byte checkDataPtType = 0;
    private int pctCheckDataPoint = 100;
    private byte noDataAvailSeverity = 0;
    /**
     * Transient, so the validity status drops back to 0 whenever the rule is deserialized.
     */
    private transient byte ruleValidityStatus = 0;
    /**
     * Transient running count, changed only through reset, inc and dec below; it reads 0 after
     * deserialization.
     */
    private transient int numVectorUnderMaintenance = 0;
    private byte ruleMaintenanceState = 0;
    private boolean isMinCapacityValue = false;
    /**
     * Starts at -1 and is not tied to isMinCapacityValue; setIsMinCapacityValue leaves it
     * unchanged.
     */
    private double minCapacityValue = -1;
    private byte capBaselineType = 0;
    private double capBaselineValue = 0.0;
    private byte graphType = 1;
    private String derivedExpression = null;

    public long getSyncTime()
    {
        return syncTime;
    }

    public boolean isInActive()
    {
        return isInActive;
    }

    public void setInActive(boolean isInActive)
    {
        this.isInActive = isInActive;
    }

    public boolean isBusinessHealthGeoMap()
    {
        return businessHealthGeoMap;
    }

    public void setBusinessHealthGeoMap(boolean businessHealthGeoMap)
    {
        this.businessHealthGeoMap = businessHealthGeoMap;
    }

    public void setSyncTime(long syncTime)
    {
        this.syncTime = syncTime;
    }

    public boolean isSyncEnable()
    {
        return isSyncEnable;
    }

    public void setSyncEnable(boolean isSyncEnable)
    {
        this.isSyncEnable = isSyncEnable;
    }

    public byte getIsMinDiff()
    {
        return isMinDiff;
    }

    public void setIsMinDiff(byte isMinDiff)
    {
        this.isMinDiff = isMinDiff;
        // Only a flag of 0 clears the value; any other flag keeps it. For example,
        // setMinDiffValue(5) then setIsMinDiff((byte) 0) leaves minDiffValue at 0, while setting
        // the flag to 1 first and then the value keeps 5.
        if (isMinDiff == 0)
        {
            minDiffValue = 0;
        }
    }

    public double getMinDiffValue()
    {
        return minDiffValue;
    }

    public void setMinDiffValue(double minDiffValue)
    {
        this.minDiffValue = minDiffValue;
    }

    public short getBaselineConfigIdx()
    {
        return baselineConfigIdx;
    }

    public void setBaselineConfigIdx(short baselineConfigIdx)
    {
        this.baselineConfigIdx = baselineConfigIdx;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this rule's list directly.
     */
    public ArrayList<VectorWithMode> getAlVectorList()
    {
        return alVectorList;
    }

    public void setAlVectorList(ArrayList<VectorWithMode> alVectorList)
    {
        // Replaces the reference outright; passing null makes getAlVectorList return null.
        this.alVectorList = alVectorList;
    }

    public byte getVectorMode()
    {
        return vectorMode;
    }

    public void setVectorMode(byte vectorMode)
    {
        this.vectorMode = vectorMode;
    }

    public String getRuleName()
    {
        return ruleName;
    }

    public void setRuleName(String ruleName)
    {
        this.ruleName = ruleName;
    }

    public String getRuleType()
    {
        return ruleType;
    }

    public void setRuleType(String ruleType)
    {
        this.ruleType = ruleType;
    }

    public int getRuleID()
    {
        return ruleID;
    }

    public void setRuleID(int ruleID)
    {
        this.ruleID = ruleID;
    }

    public byte getThreshType()
    {
        return threshType;
    }

    public void setThreshType(byte threshType)
    {
        this.threshType = threshType;
    }

    public int getTimeWindow()
    {
        return timeWindow;
    }

    public void setTimeWindow(int timeWindow)
    {
        this.timeWindow = timeWindow;
    }

    public int getGroupID()
    {
        return groupID;
    }

    public void setGroupID(int groupID)
    {
        this.groupID = groupID;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public int getGraphID()
    {
        return graphID;
    }

    public void setGraphID(int graphID)
    {
        this.graphID = graphID;
    }

    public String getGraphName()
    {
        return graphName;
    }

    public void setGraphName(String graphName)
    {
        this.graphName = graphName;
    }

    public String getVectorName()
    {
        return vectorName;
    }

    public void setVectorName(String vectorName)
    {
        this.vectorName = vectorName;
    }

    public boolean isCapacityCondition()
    {
        return capacityCondition;
    }

    public void setCapacityCondition(boolean capacityCondition)
    {
        this.capacityCondition = capacityCondition;
    }

    public byte getCapacityOperator()
    {
        return capacityOperator;
    }

    public void setCapacityOperator(byte capacityOperator)
    {
        this.capacityOperator = capacityOperator;
    }

    public double getCapacityCritical()
    {
        return capacityCritical;
    }

    public void setCapacityCritical(double capacityCritical)
    {
        this.capacityCritical = capacityCritical;
    }

    public double getCapacityMajor()
    {
        return capacityMajor;
    }

    public void setCapacityMajor(double capacityMajor)
    {
        this.capacityMajor = capacityMajor;
    }

    public double getCapacityMinor()
    {
        return capacityMinor;
    }

    public void setCapacityMinor(double capacityMinor)
    {
        this.capacityMinor = capacityMinor;
    }

    public String getCapacityAlertMsg()
    {
        return capacityAlertMsg;
    }

    public void setCapacityAlertMsg(String capacityAlertMsg)
    {
        this.capacityAlertMsg = capacityAlertMsg;
    }

    public boolean isCapacityTDEnable()
    {
        return capacityTDEnable;
    }

    public void setCapacityTDEnable(boolean capacityTDEnable)
    {
        this.capacityTDEnable = capacityTDEnable;
    }

    public byte getCapacityTDSeverity()
    {
        return capacityTDSeverity;
    }

    public void setCapacityTDSeverity(byte capacityTDSeverity)
    {
        this.capacityTDSeverity = capacityTDSeverity;
    }

    public int getCapacityTDNum()
    {
        return capacityTDNum;
    }

    public void setCapacityTDNum(int capacityTDNum)
    {
        this.capacityTDNum = capacityTDNum;
    }

    public int getCapacityTDInterval()
    {
        return capacityTDInterval;
    }

    public void setCapacityTDInterval(int capacityTDInterval)
    {
        this.capacityTDInterval = capacityTDInterval;
    }

    public boolean isBehaviorCondition()
    {
        return behaviorCondition;
    }

    public void setBehaviorCondition(boolean behaviorCondition)
    {
        this.behaviorCondition = behaviorCondition;
    }

    public byte getBehaviorOperator()
    {
        return behaviorOperator;
    }

    public void setBehaviorOperator(byte behaviorOperator)
    {
        this.behaviorOperator = behaviorOperator;
    }

    public String getBehaviorBaselineName()
    {
        return behaviorBaselineName;
    }

    public void setBehaviorBaselineName(String behaviorBaselineName)
    {
        this.behaviorBaselineName = behaviorBaselineName;
    }

    public double getBehaviorCritical()
    {
        return behaviorCritical;
    }

    public void setBehaviorCritical(double behaviorCritical)
    {
        this.behaviorCritical = behaviorCritical;
    }

    public double getBehaviorMajor()
    {
        return behaviorMajor;
    }

    public void setBehaviorMajor(double behaviorMajor)
    {
        this.behaviorMajor = behaviorMajor;
    }

    public double getBehaviorMinor()
    {
        return behaviorMinor;
    }

    public void setBehaviorMinor(double behaviorMinor)
    {
        this.behaviorMinor = behaviorMinor;
    }

    public String getBehaviorAlertMsg()
    {
        return behaviorAlertMsg;
    }

    public void setBehaviorAlertMsg(String behaviorAlertMsg)
    {
        this.behaviorAlertMsg = behaviorAlertMsg;
    }

    public boolean isBehaviorTDEnable()
    {
        return behaviorTDEnable;
    }

    public void setBehaviorTDEnable(boolean behaviorTDEnable)
    {
        this.behaviorTDEnable = behaviorTDEnable;
    }

    public byte getBehaviorTDSeverity()
    {
        return behaviorTDSeverity;
    }

    public void setBehaviorTDSeverity(byte behaviorTDSeverity)
    {
        this.behaviorTDSeverity = behaviorTDSeverity;
    }

    public int getBehaviorTDNum()
    {
        return behaviorTDNum;
    }

    public void setBehaviorTDNum(int behaviorTDNum)
    {
        this.behaviorTDNum = behaviorTDNum;
    }

    public int getBehaviorTDInterval()
    {
        return behaviorTDInterval;
    }

    public void setBehaviorTDInterval(int behaviorTDInterval)
    {
        this.behaviorTDInterval = behaviorTDInterval;
    }

    public String getRuleDescription()
    {
        return ruleDescription;
    }

    public boolean isCheckStatus()
    {
        return isCheckStatus;
    }

    /**
     * Overloaded with setCheckStatus(long): a boolean argument lands here, while an int literal
     * widens to long and goes to the other overload.
     */
    public void setCheckStatus(boolean isCheckStatus)
    {
        this.isCheckStatus = isCheckStatus;
    }

    public long getCheckStatus()
    {
        return checkStatus;
    }

    /**
     * Sets the numeric checkStatus value, not the isCheckStatus flag that shares this method name.
     */
    public void setCheckStatus(long checkStatus)
    {
        this.checkStatus = checkStatus;
    }

    public void setRuleDescription(String ruleDescription)
    {
        this.ruleDescription = ruleDescription;
    }

    /**
     * May return null, both on a new rule and after deserialization, because the field is
     * transient and has no initial list.
     */
    public ArrayList<AlertRulePerVector> getAlertRulePerVectorList()
    {
        return alertRulePerVectorList;
    }

    public void setAlertRulePerVectorList(ArrayList<AlertRulePerVector> alertRulePerVectorList)
    {
        this.alertRulePerVectorList = alertRulePerVectorList;
    }

    public int getReqGoodSample()
    {
        return reqGoodSample;
    }

    public void setReqGoodSample(int reqGoodSample)
    {
        this.reqGoodSample = reqGoodSample;
    }

    public double getGoodSamplePct()
    {
        return goodSamplePct;
    }

    public void setGoodSamplePct(double goodSamplePct)
    {
        this.goodSamplePct = goodSamplePct;
    }

    public byte getRuleValidityStatus()
    {
        return ruleValidityStatus;
    }

    public void setRuleValidityStatus(byte ruleValidityStatus)
    {
        this.ruleValidityStatus = ruleValidityStatus;
    }

    public byte getCheckDataPtType()
    {
        return checkDataPtType;
    }

    public void setCheckDataPtType(byte checkDataPtType)
    {
        this.checkDataPtType = checkDataPtType;
    }

    public int getPctCheckDataPoint()
    {
        return pctCheckDataPoint;
    }

    public void setPctCheckDataPoint(int pctCheckDataPoint)
    {
        this.pctCheckDataPoint = pctCheckDataPoint;
    }

    public byte getNoDataAvailSeverity()
    {
        return noDataAvailSeverity;
    }

    public void setNoDataAvailSeverity(byte noDataAvailSeverity)
    {
        this.noDataAvailSeverity = noDataAvailSeverity;
    }

    public void resetNumVectorUnderMaintenance()
    {
        // Sets the count straight back to 0, whatever increments came before.
        this.numVectorUnderMaintenance = 0;
    }

    public int getNumVectorUnderMaintenance()
    {
        return numVectorUnderMaintenance;
    }

    public void incNumVectorUnderMaintenance()
    {
        this.numVectorUnderMaintenance++;
    }

    public void decNumVectorUnderMaintenance()
    {
        // The guard keeps the count from going below zero. For example, at 0 a decrement is
        // ignored; from 2, three decrements give 1, 0, 0.
        if (numVectorUnderMaintenance != 0)
        {
            this.numVectorUnderMaintenance--;
        }
    }

    public byte getRuleMaintenanceState()
    {
        return ruleMaintenanceState;
    }

    public void setRuleMaintenanceState(byte ruleMaintenanceState)
    {
        this.ruleMaintenanceState = ruleMaintenanceState;
    }

    public boolean isMinCapacityValue()
    {
        return isMinCapacityValue;
    }

    /**
     * Only sets the flag, unlike setIsMinDiff, which also clears its paired value.
     */
    public void setIsMinCapacityValue(boolean isMinCapacityValue)
    {
        this.isMinCapacityValue = isMinCapacityValue;
    }

    public double getMinCapacityValue()
    {
        return minCapacityValue;
    }

    public void setMinCapacityValue(double minCapacityValue)
    {
        this.minCapacityValue = minCapacityValue;
    }

    public byte getCapBaselineType()
    {
        return capBaselineType;
    }

    public void setCapBaselineType(byte capBaselineType)
    {
        this.capBaselineType = capBaselineType;
    }

    public double getCapBaselineValue()
    {
        return capBaselineValue;
    }

    public void setCapBaselineValue(double capBaselineValue)
    {
        this.capBaselineValue = capBaselineValue;
    }

    public byte getGraphType()
    {
        return graphType;
    }

    public void setGraphType(byte graphType)
    {
        this.graphType = graphType;
    }

    public String getDerivedExpression()
    {
        return derivedExpression;
    }

    public void setDerivedExpression(String derivedExpression)
    {
        this.derivedExpression = derivedExpression;
    }

    @Override
    public String toString()
    {
        // Prints fields as name = value pairs. Active is printed as the negation of isInActive,
        // and minCapacityValue and reqGoodSample appear under the labels minCapacityAlertValue and
        // requiredGoodSample. Fields such as groupID, graphID, vectorMode, alVectorList and
        // checkStatus are not printed.
        return ("ruleType = " + ruleType + ", ruleID = " + ruleID + ", threshType = " + threshType
                + ", timeWindow = " + timeWindow + ", groupName = " + groupName
                + ", graphName = " + graphName + ", vectorName = " + vectorName
                + ", capacityCondition " + capacityCondition
                + ", capacityOperator = " + capacityOperator + ", capacityCritical = "
                + capacityCritical + "capacityMajor = " + capacityMajor
                + ", capacityMinor = " + capacityMinor + ", capacityAlertMsg = "
                + capacityAlertMsg + ", capacityTDEnable = " + capacityTDEnable
                + ", capacityTDSeverity = " + capacityTDSeverity
                + ", capacityTDNum = " + capacityTDNum + ", capacityTDInterval = "
                + capacityTDInterval + ",  behaviorCondition = " + behaviorCondition
                + ", behaviorOperator = " + behaviorOperator + ", behaviorBaselineName = "
                + behaviorBaselineName + ", behaviorCritical = " + behaviorCritical
                + ", behaviorMajor = " + behaviorMajor + ", behaviorMinor = "
                + behaviorMinor + ", behaviorAlertMsg = " + behaviorAlertMsg
                + ", behaviorTDEnable = " + behaviorTDEnable + ", behaviorTDSeverity = "
                + behaviorTDSeverity + ", behaviorTDNum = " + behaviorTDNum
                + ", behaviorTDInterval = " + behaviorTDInterval
                + ", ruleDescription = " + ruleDescription
                + ", isMinDiff = " + isMinDiff + ", minDiffValue = " + minDiffValue
                + ", ruleName = " + ruleName + ", Active = "
                + !isInActive + ", businessHealthGeoMap = " + businessHealthGeoMap
                + ", goodSamplePct = " + goodSamplePct + ", requiredGoodSample = "
                + reqGoodSample + ", ruleValidityStatus = " + ruleValidityStatus
                + ", checkDataPtType=" + checkDataPtType
                + ", pctCheckDataPoint = " + pctCheckDataPoint
                + ", noDataAvailSeverity = " + noDataAvailSeverity
                + ", numVectorUnderMaintenance =" + numVectorUnderMaintenance
                + ", ruleMaintenanceState = " + ruleMaintenanceState
                + ", isMinCapacityValue = " + isMinCapacityValue
                + ", minCapacityAlertValue = " + minCapacityValue
                + ", capBaselineType = " + capBaselineType
                + ", capBaselineValue = " + capBaselineValue
                + ", graphType = " + graphType
                + ", derivedExpression = " + derivedExpression);
    }

    /**
     * Non-static inner class pairing a vector name with a mode byte. Each instance holds a hidden
     * reference to an AlertRule, so it must be built through an existing rule, as rule.new
     * VectorWithMode(name, mode). Serializing one also serializes that enclosing rule. Its fields
     * are package-private, so code in this package can read them without the getters.
     */
    public class VectorWithMode implements Serializable
    {

        String vectorName;
        byte vectorMode;

        public VectorWithMode(String vectorName, byte vectorMode)
        {
            this.vectorName = vectorName;
            this.vectorMode = vectorMode;
        }

        public String getVectorName()
        {
            return vectorName;
        }

        public void setVectorName(String vectorName)
        {
            this.vectorName = vectorName;
        }

        public byte getVectorMode()
        {
            return vectorMode;
        }

        public void setVectorMode(byte vectorMode)
        {
            this.vectorMode = vectorMode;
        }
    }
}
