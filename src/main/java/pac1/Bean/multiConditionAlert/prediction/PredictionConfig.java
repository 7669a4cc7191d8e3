/*
 * Holds the settings of one predictive alert rule and is serialized both by Java serialization and
 * by Jackson. copyPredConfig builds an independent copy: conditions, the two MetricInformation
 * objects and the rule policies go through their own copy methods, while strings and primitives
 * are assigned directly. equals and hashCode use the same nine fields, so configs that differ only
 * in name, enable, conditions, messages or policies compare equal and share a hash. Both read the
 * graphInfo and groupInfo ids directly, so those two must be set before a config is compared or
 * put into a hash-based collection.
 */
package pac1.Bean.multiConditionAlert.prediction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.MetricInformation;
import pac1.Bean.multiConditionAlert.RuleCorrespondendPolicy;

/**
 * ignoreUnknown lets JSON with extra properties bind without error, and Jackson neither reads nor
 * writes the six listed names.
 */
@JsonIgnoreProperties(value={"gaphUniqueKeyDTOList","conditionExp","conditionInfo","ruleCategory","mataHierarchy", "rulePolicyList"}  , ignoreUnknown=true)
public class PredictionConfig implements Serializable
{
	// Java deserialization rejects a stream whose stored value differs from this one.
	private static final long serialVersionUID = 808354376868885l;
	
	private boolean enable= false;
	private int ruleId = 0;
	// A new config has category 1, type 1, tuning factor 4 and time window 300 until setters
	// change them.
	private byte ruleCategory = 1;
	private String name = "Predictive Rule";
	private double maxValue = 0;
	// Null on a freshly built config, but never null on one made by copyPredConfig, which always
	// installs a list.
	private ArrayList<PredictiveCondition> condition = null;
	private byte type = 1;
	private double tuningFactor = 4;
	private int timeWindow = 300;
	private MetricInformation groupInfo = null;
	private MetricInformation graphInfo = null;
	private String vectorName = "";
	private byte vectorMode = 0;
	private byte dataType = 0;
	private String message = "";
	private String predDescription = "";
	private String recommendation = "";
	// Both transient fields are dropped by Java serialization and are not carried over by
	// copyPredConfig, so they come back null.
	private transient ArrayList<GraphUniqueKeyDTO> gaphUniqueKeyDTOList = null;
	private transient String mataHierarchy = null;
	private String conditionExp = "";
	private String conditionInfo = "";
	// Stays null until set, and copyPredConfig leaves it null in the copy when the source list is
	// null or empty.
	private List<RuleCorrespondendPolicy> rulePolicyList = null;
	
	public PredictionConfig()
	{
		
	}
	
	// Example: a source with two conditions and an empty rulePolicyList yields a copy with two new
	// PredictiveCondition objects and a null rulePolicyList, because the copy's policy list is
	// only created inside the loop. graphInfo and groupInfo are written to the fields directly and
	// stay null in the copy when null in the source.
	public PredictionConfig copyPredConfig()
	{
		PredictionConfig copyConfig = new PredictionConfig();
		// A null source list and an empty one both become an empty list in the copy.
		if(this.getCondition() == null || this.getCondition().size() == 0)
		{
			copyConfig.setCondition(new ArrayList<PredictiveCondition>(0));
		}
		else
		{
			copyConfig.setCondition(new ArrayList<PredictiveCondition>(0));
			for(PredictiveCondition predCondition: condition)
				copyConfig.getCondition().add(predCondition.copyPredictiveCondition());
		}
		
		copyConfig.setConditionExp(conditionExp);
		copyConfig.setConditionInfo(conditionInfo);
		copyConfig.setDataType(dataType);
		copyConfig.setEnable(enable);
		copyConfig.setPredDescription(predDescription);
		copyConfig.setRuleId(ruleId);
		
		if(this.getGraphInfo() != null)
			copyConfig.graphInfo = this.getGraphInfo().copyMetricInformation();
		
		if(this.getGroupInfo() != null)
			copyConfig.groupInfo = this.getGroupInfo().copyMetricInformation();
		
		copyConfig.setMaxValue(maxValue);
		copyConfig.setMessage(message);
		copyConfig.setName(name);
		copyConfig.setRecommendation(recommendation);
		copyConfig.setTimeWindow(timeWindow);
		copyConfig.setTuningFactor(tuningFactor);
		copyConfig.setType(type);
		copyConfig.setVectorName(vectorName);
		copyConfig.setRuleCategory(ruleCategory);
		copyConfig.setVectorMode(vectorMode);
		
		// The copy's list is created on the first policy, so an empty source list produces no list
		// at all.
		if(this.rulePolicyList != null)
		{
			for(RuleCorrespondendPolicy ruleCorrespondendPolicyt: rulePolicyList) 
			{
				if(copyConfig.getRulePolicyList() == null)
					copyConfig.setRulePolicyList(new ArrayList<>(0));
				
				copyConfig.getRulePolicyList().add(ruleCorrespondendPolicyt.copyRuleCorsPolicy());
			}
		}
		
		return copyConfig;
	}
	
	
	public List<RuleCorrespondendPolicy> getRulePolicyList() {
		return rulePolicyList;
	}

	public void setRulePolicyList(List<RuleCorrespondendPolicy> rulePolicyList) {
		this.rulePolicyList = rulePolicyList;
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
	// Returns the live list, and copyPredConfig adds the copied conditions through this getter.
	public ArrayList<PredictiveCondition> getCondition() {
		return condition;
	}
	public void setCondition(ArrayList<PredictiveCondition> condition) {
		this.condition = condition;
	}
	public double getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public double getTuningFactor() {
		return tuningFactor;
	}
	public void setTuningFactor(double tuningFactor) {
		this.tuningFactor = tuningFactor;
	}
	public int getTimeWindow() {
		return timeWindow;
	}
	public void setTimeWindow(int timeWindow) {
		this.timeWindow = timeWindow;
	}
	
	public String getVectorName() {
		return vectorName;
	}

	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}

	public byte getDataType() {
		return dataType;
	}
	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getPredDescription() {
		return predDescription;
	}

	public void setPredDescription(String predDescription) {
		this.predDescription = predDescription;
	}

	public String getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}

	public ArrayList<GraphUniqueKeyDTO> getGaphUniqueKeyDTOList() {
		return gaphUniqueKeyDTOList;
	}

	public void setGaphUniqueKeyDTOList(ArrayList<GraphUniqueKeyDTO> gaphUniqueKeyDTOList) {
		this.gaphUniqueKeyDTOList = gaphUniqueKeyDTOList;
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

	public byte getRuleCategory() {
		return ruleCategory;
	}

	public void setRuleCategory(byte ruleCategory) {
		this.ruleCategory = ruleCategory;
	}
	
	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
	public byte getVectorMode() {
		return vectorMode;
	}

	public void setVectorMode(byte vectorMode) {
		this.vectorMode = vectorMode;
	}

	
	public MetricInformation getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(MetricInformation groupInfo) {
		this.groupInfo = groupInfo;
	}

	public MetricInformation getGraphInfo() {
		return graphInfo;
	}

	public void setGraphInfo(MetricInformation graphInfo) {
		this.graphInfo = graphInfo;
	}
	
	public String getMataHierarchy() {
		return mataHierarchy;
	}

	public void setMetaHierarchy(String mataHierarchy) {
		this.mataHierarchy = mataHierarchy;
	}

	@Override
	public int hashCode() 
	{
		// Uses the usual 31-multiplier hash over the fields that equals compares; each double is
		// folded into an int by XORing the high and low halves of its bit pattern.
		final int prime = 31;
	    int result = 1;
	    result = prime * result + this.dataType;
	    result = prime * result + this.graphInfo.getId();
	    result = prime * result + this.groupInfo.getId();
	    result = prime * result + (this.ruleId);
	    long temp;
	    temp = Double.doubleToLongBits(this.maxValue);
	    result = prime * result + (int) (temp ^ (temp >>> 32));
	    result = prime * result + (this.timeWindow);
	    temp = Double.doubleToLongBits(this.tuningFactor);
	    result = prime * result + (int) (temp ^ (temp >>> 32));
	    result = prime * result + (this.type);
	    result = prime * result
	            + ((this.vectorName == null) ? 0 : this.vectorName.hashCode());
	    return result;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PredictionConfig other = (PredictionConfig) obj;
        if (this.dataType != other.dataType) {
            return false;
        }
        if (this.graphInfo.getId() != other.graphInfo.getId()) {
            return false;
        }
        if (this.groupInfo.getId() != other.groupInfo.getId()) {
            return false;
        }
        if (this.ruleId != other.ruleId) {
            return false;
        }
        // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, which
        // keeps equals in step with hashCode.
        if (Double.doubleToLongBits(this.maxValue) != Double.doubleToLongBits(other.maxValue)) {
            return false;
        }
        if (this.timeWindow != other.timeWindow) {
            return false;
        }
        if (Double.doubleToLongBits(this.tuningFactor) != Double
                .doubleToLongBits(other.tuningFactor)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        // A null vectorName matches only another null, mirroring the 0 that hashCode uses for
        // null.
        if (this.vectorName == null) {
            if (other.vectorName != null) {
                return false;
            }
        } else if (!this.vectorName.equals(other.vectorName)) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		// The label "id" prints ruleId; name, vectorMode, conditionExp, conditionInfo and
		// rulePolicyList are left out of the output.
		builder.append("PredictionConfig [id=");
		builder.append(ruleId);
		builder.append(", enable = ");
		builder.append(enable);
		builder.append(", ruleCategory =");
		builder.append(ruleCategory);
		builder.append(", maxValue=");
		builder.append(maxValue);
		builder.append(", condition=");
		// The condition list prints through ArrayList.toString, which calls each
		// PredictiveCondition.toString.
		builder.append(condition);
		builder.append(", type=");
		builder.append(type);
		builder.append(", tuningFactor=");
		builder.append(tuningFactor);
		builder.append(", timeWindow=");
		builder.append(timeWindow);
		builder.append(", groupInfo=");
		builder.append(groupInfo);
		builder.append(", graphInfo=");
		builder.append(graphInfo);
		builder.append(", vectorName=");
		builder.append(vectorName);
		builder.append(", dataType=");
		builder.append(dataType);
		builder.append(", gaphUniqueKeyDTOList = ");
		builder.append(gaphUniqueKeyDTOList);
		builder.append(", message=");
		builder.append(message);
		builder.append(", description=");
		builder.append(predDescription);
		builder.append(", recommendation=");
		builder.append(recommendation);
		builder.append("]");
		return builder.toString();
	}
	
}
