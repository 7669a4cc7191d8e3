/*
 * Carries one threshold condition: group and graph metric information, a graph type, a derived
 * expression, and a vector mode and name. copyThresholdConditionDTO duplicates both
 * MetricInformation objects through their own copy method and shares the strings, which are
 * immutable.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class ThresholdConditionDTO implements Serializable {

	private static final long serialVersionUID = 808098312828765L;

	private MetricInformation groupInfo        = null;
	private MetricInformation graphInfo        = null;
	private byte graphType                     = 1;

	private String derivedExpression           = null;
	private byte vectorMode                    = 0;
	private String vectorName                  = null;

	public ThresholdConditionDTO () {
		
	}
	
	/**
	 * groupInfo and graphInfo must both be set before calling, since each is dereferenced to copy
	 * it. The resulting copy does not share those two objects with the source.
	 */
	public ThresholdConditionDTO copyThresholdConditionDTO() {
		ThresholdConditionDTO tcdto = new ThresholdConditionDTO();
		tcdto.groupInfo = this.groupInfo.copyMetricInformation();
		tcdto.graphInfo = this.graphInfo.copyMetricInformation();
		tcdto.graphType = this.graphType;
		tcdto.derivedExpression = this.derivedExpression;
		tcdto.vectorMode = this.vectorMode;
		tcdto.vectorName = this.vectorName;
		return tcdto;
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

	public byte getGraphType() {
		return graphType;
	}

	public void setGraphType(byte graphType) {
		this.graphType = graphType;
	}

	public String getDerivedExpression() {
		return derivedExpression;
	}

	public void setDerivedExpression(String derivedExpression) {
		this.derivedExpression = derivedExpression;
	}

	public byte getVectorMode() {
		return vectorMode;
	}

	public void setVectorMode(byte vectorMode) {
		this.vectorMode = vectorMode;
	}

	public String getVectorName() {
		return vectorName;
	}

	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}

	/**
	 * Nested MetricInformation values are rendered through their own toString, and unset fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder thresholdCondition = new StringBuilder();
		thresholdCondition.append("ThresholdConditionDTO [groupInfo=");
		thresholdCondition.append(groupInfo);
		thresholdCondition.append(", graphInfo=");
		thresholdCondition.append(graphInfo);
		thresholdCondition.append(", graphType=");
		thresholdCondition.append(graphType);
		thresholdCondition.append(", derivedExpression=");
		thresholdCondition.append(derivedExpression);
		thresholdCondition.append(", vectorMode=");
		thresholdCondition.append(vectorMode);
		thresholdCondition.append(", vectorName=");
		thresholdCondition.append(vectorName);
		thresholdCondition.append("]");
		return thresholdCondition.toString();
	}
}
