/*
 * Maps one graph onto a tier by tier name, group id and name, and graph id and name. It also
 * carries the two formulas that shape the graph's values. BTStats.merge compares derivedFormula
 * against the DerivedGraphInfo sum, plain-average and weighted-average names to decide how records
 * combine. Any other value leaves averages and per-interval values untouched during a merge.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

public class MappedTierInfo implements Serializable 
{
	String tierName;
	Integer groupId;
	Short graphId;
	String groupName;
	String graphName;
	/**
	 * Text of the value conversion. toString prints it but leaves out the group name, graph name
	 * and derived formula.
	 */
	String typeConversionFormula;
	String derivedFormula;
	
	public String getDerivedFormula() {
		return derivedFormula;
	}

	public void setDerivedFormula(String derivedFormula) {
		this.derivedFormula = derivedFormula;
	}

	public String getTypeConversionFormula() {
		return typeConversionFormula;
	}

	public void setTypeConversionFormula(String typeConversionFormula) {
		this.typeConversionFormula = typeConversionFormula;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Short getGraphId() {
		return graphId;
	}

	public void setGraphId(Short graphId) {
		this.graphId = graphId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	@Override
	public String toString() {
		return "MappedTierInfo [tierName=" + tierName + ", groupId=" + groupId + ", graphId=" + graphId + ", typeConversionFormula=" + typeConversionFormula + "]";
	}
	
	


}
