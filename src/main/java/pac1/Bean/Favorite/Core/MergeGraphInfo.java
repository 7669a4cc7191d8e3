/*
 * Serializable node of a merged graph group, holding a group-node flag, the panel graphs it
 * contains and the names of its parent nodes, each set and read through plain accessors.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

public class MergeGraphInfo implements Serializable{
	
	private static final long serialVersionUID = -614667503885587135L;
	
	
	private boolean isGroupNode = false;
	private PanelGraphInfo[] panelGraphInfoArr = null;
	private String []arrParentNodes = null;	
	
	public PanelGraphInfo[] getPanelGraphInfoArr() {
		return panelGraphInfoArr;
	}
	/**
	 * Named without the Arr suffix that its getter has, yet it is the only method here that writes
	 * panelGraphInfoArr.
	 */
	public void setPanelGraphInfo(PanelGraphInfo[] panelGraphInfoArr) {
		this.panelGraphInfoArr = panelGraphInfoArr;
	}
	public String[] getArrParentNodes() {
		return arrParentNodes;
	}
	public void setArrParentNodes(String[] arrParentNodes) {
		this.arrParentNodes = arrParentNodes;
	}
	public boolean isGroupNode() {
		return isGroupNode;
	}
	public void setGroupNode(boolean isGroupNode) {
		this.isGroupNode = isGroupNode;
	}
	
	@Override
	public String toString() {
		return "panelGraphInfo = " + panelGraphInfoArr + ", arrParentNodes = "
				+ arrParentNodes;
	}
	
}
