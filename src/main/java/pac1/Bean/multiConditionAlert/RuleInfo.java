/*
 * Holds one alert rule's identity and its load settings: a rule id, a list of load metric indexes,
 * a load tier name, a bucket index, a load average, and condition lists grouped per severity.
 * Setters that return this can be chained while a rule is built. Identity for equals and hashCode
 * rests on the rule id alone.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

public class RuleInfo implements Cloneable,Serializable  {

	private static final long serialVersionUID = 2345678908765432123L;
	public static final String className = "RuleInfo";
	private int ruleID; 
	private ArrayList<Integer> alLoadMetricIndex = new ArrayList<Integer>();
	private String loadTierName=null;
	/**
	 * Starts at -1, the same value that resetDefaultValue restores.
	 */
	private byte bucketIndex=-1;;
	private double loadAvgValue=-1;
	private ArrayList <ArrayList<ConditionInfo>> severityList = null;
	
	public byte getBucketIndex() {
		return bucketIndex;
	}
	public void setBucketIndex(byte bucketIndex) {
		this.bucketIndex = bucketIndex;
	}
	public int getRuleID() {
		return ruleID;
	}
	public RuleInfo setRuleID(int ruleID) {
		this.ruleID = ruleID;
		return this;
	}
	public ArrayList<Integer> getAlIoadMetricIndex() {
		return alLoadMetricIndex;
	}
	public RuleInfo addLoadMetricIndexInList(int loadMetric) {
		this.alLoadMetricIndex.add(loadMetric);
		return this;
	}
	public String getLoadTierName() {
		return loadTierName;
	}
	public RuleInfo setLoadTierName(String loadtierName) {
		this.loadTierName = loadtierName;
		return this;	
	}
	
	public double getLoadAvgValue() {
		return loadAvgValue;
	}
	public void setLoadAvgValue(double loadAvgValue) {
		this.loadAvgValue = loadAvgValue;
	}
	/**
	 * Clears the metric list in place and restores the tier name and bucket index to their
	 * starting values; ruleID, loadAvgValue and severityList keep their current values.
	 */
	public void resetDefaultValue(){
		this.alLoadMetricIndex.clear();
		this.loadTierName=null;
		bucketIndex=-1;
	}

	public ArrayList<ArrayList<ConditionInfo>> getSeverityList() {
		return severityList;
	}
	public void setSeverityList(ArrayList<ArrayList<ConditionInfo>> severityList) {
		this.severityList = severityList;
	}
	
	@Override
	public boolean equals(Object obj) {
		RuleInfo ruleInfo = (RuleInfo) obj;
		return (this.getRuleID() == ruleInfo.getRuleID());
	}

	@Override
	public int hashCode() {
		return ruleID;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	@Override
	public String toString() {
		return "RuleInfo [ruleID=" + ruleID + ", alLoadMetricIndex="
				+ alLoadMetricIndex + ", loadTierName=" + loadTierName
				+ ", bucketIndex=" + bucketIndex + ", loadAvgValue="
				+ loadAvgValue + ", severityList=" + severityList + "]";
	}
	
}
