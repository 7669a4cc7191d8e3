/*
 * Second tree level: a node type, a Boolean derived flag and a map of report groups, which
 * getGenricMap returns for the next step down.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.util.HashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

public class DerivedMergeInfo implements WebDashboardCustomTreeInterface {
	
	String nodeType;
	HashMap<String, ReportGroupInfo> hmReportGroups;
	/**
	 * Boxed Boolean, so it stays null when unset, and unboxing it in a condition would then throw
	 * NullPointerException.
	 */
	Boolean isDerived;

	public Boolean getIsDerived() {
		return isDerived;
	}

	public void setIsDerived(Boolean isDerived) {
		this.isDerived = isDerived;
	}

	public HashMap<String, ReportGroupInfo> getHmReportGroups() {
		return hmReportGroups;
	}

	public void setHmReportGroups(HashMap<String, ReportGroupInfo> hmReportGroups) {
		this.hmReportGroups = hmReportGroups;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public String toString() {
		return "DerivedMergeInfo [nodeType=" + nodeType + ", hmReportGroups=" + hmReportGroups + "]";
	}

	@Override
	public HashMap<String, ?> getGenricMap() {
		return hmReportGroups;
	}

	
	
}
