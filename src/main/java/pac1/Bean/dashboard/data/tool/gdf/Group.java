/*
 * Models a group entry: an id, its line split into fields, and two insertion-ordered maps that
 * hold the group's Vector and Graph objects, each mapped to a Boolean. Group, Graph and Vector
 * each define equality on an id or a name. So putting an entry whose key already exists replaces
 * the value but keeps the original key object and its position.
 */
package pac1.Bean.dashboard.data.tool.gdf;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Group {

	private int groupId;

	private String[] groupLine;

	private Map<Vector, Boolean> groupVectorMap;

	private Map<Graph, Boolean> groupGraphMap;

	public Group(int groupId, String[] groupLine, int graphMapCapacity, int vectorMapCapacity) {
		this.groupId = groupId;
		this.groupLine = groupLine;
		// LinkedHashMap keeps entries in the order they were put; the capacities are only initial
		// sizes, so more entries still fit.
		this.groupGraphMap = new LinkedHashMap<Graph, Boolean>(graphMapCapacity);
		this.groupVectorMap = new LinkedHashMap<Vector, Boolean>(vectorMapCapacity);
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String[] getGroupLine() {
		return groupLine;
	}

	public void setGroupLine(String[] groupLine) {
		this.groupLine = groupLine;
	}

	public Map<Vector, Boolean> getGroupVectorMap() {
		return groupVectorMap;
	}

	public void setGroupVectorMap(Map<Vector, Boolean> groupVectorMap) {
		this.groupVectorMap = groupVectorMap;
	}

	public Map<Graph, Boolean> getGroupGraphMap() {
		return groupGraphMap;
	}

	public void setGroupGraphMap(Map<Graph, Boolean> groupGraphMap) {
		this.groupGraphMap = groupGraphMap;
	}

	/**
	 * Uses the same '|' join as Graph and returns null when no fields are set.
	 */
	public String getGDFGroupLine() {
		if (groupLine != null) {
			return String.join("|", groupLine);
		} else {
			return null;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + groupId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Group other = (Group) obj;
		if (groupId != other.groupId)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Group [groupId=" + groupId + ", groupLine=" + Arrays.toString(groupLine) + ", groupVectorMap="
				+ groupVectorMap + ", groupGraphMap=" + groupGraphMap + "]";
	}

}
