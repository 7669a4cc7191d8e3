/*
 * Third tree level: a group with a name, id, description, node type and chart type, holding a map
 * of ReportInfo entries. getGenricMap returns that map, the same object getHmReports returns, so a
 * tree walker and direct callers share one instance.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.util.HashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

public class ReportGroupInfo implements WebDashboardCustomTreeInterface {

	HashMap<String, ReportInfo> hmReports;
	String nodeType;
	String groupName;
	Integer groupId;
	String groupDesc;
	/**
	 * Starts at -1 like the other chart type fields in this package; the toString below does not
	 * print it.
	 */
	byte chartType = -1;

	public byte getChartType() {
		return chartType;
	}

	public void setChartType(byte chartType) {
		this.chartType = chartType;
	}

	public HashMap<String, ReportInfo> getHmReports() {
		return hmReports;
	}

	public void setHmReports(HashMap<String, ReportInfo> hmReports) {
		this.hmReports = hmReports;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	@Override
	public String toString() {
		return "ReportGroupInfo [hmReports=" + hmReports + ", nodeType=" + nodeType + ", groupName=" + groupName
				+ ", groupId=" + groupId + ", groupDesc=" + groupDesc + "]";
	}

	@Override
	public HashMap<String, ?> getGenricMap() {
		// Returns null if setHmReports was never called, since the field has no initializer.
		return hmReports;
	}

}
