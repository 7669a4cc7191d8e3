package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/*
 * Stores merged graphs info
 * Referred by serializable interface and stored into serialized file
 * member variables are as follows
 * 1)String mergeGroup name:Stores merge group name
 * 2)String mergeGroup desc:Stores merge group description
 * 3)int mergeGroupId:Stores Merge group ID for merge group(-1 by default)
 * 4)int numOfGraphs:No of graphs in a merge group(0 by default)
 * 5)byte nodeType:Stores the node type
 * 6)MergeNodeInfo[] arrMergeNodeInfo: An array containing contents for merged graphs
 */
public class MergeInfo implements Serializable {

	/**
	 * Fixed so that saved merge groups keep deserializing.
	 */
	private static final long serialVersionUID = -7314475191053072846L;
	/**
	 * Its length and numOfGraphs are set separately, and nothing keeps the two in step.
	 */
	private MergeNodeInfo[] arrMergeNodeInfo = null;
	public static String className = "MergeInfo";

	private String mergeGroupName = null;
	private String mergeGroupDesc = null;
	/**
	 * -1 marks a group id that has not been assigned.
	 */
	private int mergeGroupId = -1;
	private int numOfGraphs = 0;
	/**
	 * Separate from the nodeType of each MergeNodeInfo. Setting one does not change the other.
	 */
	private byte nodeType = 0;

	public int getMergeGroupId() {
		return mergeGroupId;
	}

	public void setMergeGroupId(int mergeGroupId) {
		this.mergeGroupId = mergeGroupId;
	}

	public MergeNodeInfo[] getArrMergeNodeInfo() {
		return arrMergeNodeInfo;
	}

	public void setArrMergeNodeInfo(MergeNodeInfo[] arrMergeNodeInfo) {
		this.arrMergeNodeInfo = arrMergeNodeInfo;
	}

	public String getMergeGroupName() {
		return mergeGroupName;
	}

	public void setMergeGroupName(String mergeGroupName) {
		this.mergeGroupName = mergeGroupName;
	}

	public String getMergeGroupDesc() {
		return mergeGroupDesc;
	}

	public void setMergeGroupDesc(String mergeGroupDesc) {
		this.mergeGroupDesc = mergeGroupDesc;
	}

	public int getNumOfGraphs() {
		return numOfGraphs;
	}

	public void setNumOfGraphs(int numOfGraphs) {
		this.numOfGraphs = numOfGraphs;
	}

	public byte getNodeType() {
		return nodeType;
	}

	public void setNodeType(byte nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public String toString() {
		// Prints only the name, description and id. numOfGraphs, nodeType and the node array are
		// left out.
		return "mergeGroupName = " + mergeGroupName + ", mergeGroupDesc = "
				+ mergeGroupDesc + ", mergeGroupId = " + mergeGroupId;
	}

}
