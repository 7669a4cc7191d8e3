/*
 * Pairs one MergeGraphInfo with a node type byte in a serializable holder, set together through
 * setAllArgs or one at a time through the setters.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

public class MergeNodeInfo implements Serializable {

	private static final long serialVersionUID = 6800794428825629575L;
	private MergeGraphInfo mergeGraphInfo = null;
	private byte nodeType = 0; 
	
	public void setAllArgs(MergeGraphInfo mergeGraphInfo, byte nodeType) {
		this.mergeGraphInfo = mergeGraphInfo;
		this.nodeType = nodeType;
	}
		
	public byte getNodeType() {
		return nodeType;
	}

	public void setNodeType(byte nodeType) {
		this.nodeType = nodeType;
	}

	public MergeGraphInfo getMergeGraphInfo() {
		return mergeGraphInfo;
	}

	public void setMergeGraphInfo(MergeGraphInfo mergeGraphInfo) {
		this.mergeGraphInfo = mergeGraphInfo;
	}

	@Override
	public String toString() {
		// Nests MergeGraphInfo's own text, whose arrays print as type and hash code rather than as
		// their elements.
		return "mergeGraphInfo = " + mergeGraphInfo + ", nodeType = "
				+ nodeType;
	}

}
