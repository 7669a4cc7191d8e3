/*
 * Leaf entry of the dashboard tree. It holds derived or merged graph details, a node type string
 * and a min/max flag. Unlike the other tree levels, getGenricMap here returns null, so a walker
 * that descends through that method stops at this node.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.util.HashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

public class CommonNodeInfo implements WebDashboardCustomTreeInterface {

	DerivedNodeInfo derNodeInfo;
	MergedNodeInfo merNodeInfo;
	String nodeType;
	/**
	 * Defaults to false, so a node counts as a plain graph until a caller sets the flag.
	 */
	boolean isMinMaxGrph = false;

	public DerivedNodeInfo getDerNodeInfo() {
		return derNodeInfo;
	}

	public void setDerNodeInfo(DerivedNodeInfo derNodeInfo) {
		this.derNodeInfo = derNodeInfo;
	}

	public MergedNodeInfo getMerNodeInfo() {
		return merNodeInfo;
	}

	public void setMerNodeInfo(MergedNodeInfo merNodeInfo) {
		this.merNodeInfo = merNodeInfo;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public void setMinMaxGrph(boolean isMinMaxGrph) {
		this.isMinMaxGrph = isMinMaxGrph;
	}

	public boolean isMinMaxGrph() {
		return isMinMaxGrph;
	}

	@Override
	public String toString() {
		return "CommonNodeInfo [derNodeInfo=" + derNodeInfo + ", merNodeInfo=" + merNodeInfo + ", nodeType=" + nodeType
				+ ", isMinMaxGrphPanel=" + isMinMaxGrph + "]";
	}

	@Override
	public HashMap<String, ?> getGenricMap() {
		return null;
	}

}
