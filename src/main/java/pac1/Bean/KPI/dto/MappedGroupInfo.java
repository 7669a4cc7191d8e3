/*
 * Names one graph within a tier by tier name, group id and graph id. It carries the same keys as
 * MappedTierInfo, without names or formulas. MappedInfo holds a list of these.
 */
package pac1.Bean.KPI.dto;

public class MappedGroupInfo {

	String tierName;
	Integer groupId;
	Short graphId;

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

	@Override
	public String toString() {
		return "MappedGroupInfo [tierName=" + tierName + ", groupId=" + groupId + ", graphId=" + graphId + "]";
	}
}
