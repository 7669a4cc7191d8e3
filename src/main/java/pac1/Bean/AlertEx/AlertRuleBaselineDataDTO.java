/*
 * Serializable holder for one rule's baseline data, sent as three groups of tables. Each group
 * pairs a header array with two Object[][] tables: count and sum for cd and for pd, count and
 * average for bd. A behavior baseline name and a trend type go with them. Setters keep the passed
 * arrays and getters hand back those same arrays, so edits on either side show through.
 * Serialization succeeds only if every non-null element in the tables is itself serializable.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AlertRuleBaselineDataDTO implements Serializable
{

    private int ruleId;
    private Object[][] cdCount;
    private Object[][] cdSum;
    private String[] cdHeader;
    private Object[][] pdCount;
    private Object[][] pdSum;
    private String[] pdHeader;
    private Object[][] bdCount;
    private Object[][] bdAvg;
    private String[] bdHeader;
    /**
     * Empty string rather than null, so readers get a non-null name before it is set.
     */
    private String behaviorBaselineName = "";
    /**
     * -1 marks a trend type that has not been set; any real type comes through
     * setBaselineTrendType.
     */
    private byte baselineTrendType = -1;
    /**
     * Fixes the serialization version, so a stream must carry this exact value to deserialize into
     * this class.
     */
    private static final long serialVersionUID = 6890778954999779789L;

    public String getBehaviorBaselineName()
    {
        return behaviorBaselineName;
    }

    public void setBehaviorBaselineName(String behaviorBaselineName)
    {
        this.behaviorBaselineName = behaviorBaselineName;
    }

    public int getRuleId()
    {
        return ruleId;
    }

    public void setRuleId(int ruleId)
    {
        this.ruleId = ruleId;
    }

    public Object[][] getCdCount()
    {
        return cdCount;
    }

    public void setCdCount(Object[][] cdCount)
    {
        this.cdCount = cdCount;
    }

    public Object[][] getCdSum()
    {
        return cdSum;
    }

    public void setCdSum(Object[][] cdSum)
    {
        this.cdSum = cdSum;
    }

    public Object[][] getPdCount()
    {
        return pdCount;
    }

    public void setPdCount(Object[][] pdCount)
    {
        this.pdCount = pdCount;
    }

    public Object[][] getPdSum()
    {
        return pdSum;
    }

    public void setPdSum(Object[][] pdSum)
    {
        this.pdSum = pdSum;
    }

    public Object[][] getBdCount()
    {
        return bdCount;
    }

    public void setBdCount(Object[][] bdCount)
    {
        this.bdCount = bdCount;
    }

    public Object[][] getBdAvg()
    {
        return bdAvg;
    }

    public void setBdAvg(Object[][] bdAvg)
    {
        this.bdAvg = bdAvg;
    }

    public String[] getCdHeader()
    {
        return cdHeader;
    }

    public void setCdHeader(String[] cdHeader)
    {
        this.cdHeader = cdHeader;
    }

    public String[] getPdHeader()
    {
        return pdHeader;
    }

    public void setPdHeader(String[] pdHeader)
    {
        this.pdHeader = pdHeader;
    }

    public String[] getBdHeader()
    {
        return bdHeader;
    }

    public void setBdHeader(String[] bdHeader)
    {
        this.bdHeader = bdHeader;
    }

    public byte getBaselineTrendType()
    {
        return baselineTrendType;
    }

    public void setBaselineTrendType(byte baselineTrendType)
    {
        this.baselineTrendType = baselineTrendType;
    }
}
