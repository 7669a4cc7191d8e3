/*
 * Composite key built from a group id, a graph id, two vector names and a baseline name, for use
 * in hash-based collections. All five fields take part in both equals and hashCode. Null strings
 * are allowed and count as equal to each other. The fields are mutable, so a key must not change
 * while it sits in a map or set.
 */
package pac1.Bean.multiConditionAlert;

public class MGDProcessedInfoKey {

	private int groupId;
	private int graphId;
	private String mgdVector;
	private String mbdVector;
	private String baselineName;

	/**
	 * -1 ids and null strings mark an unset key; two unset keys are equal.
	 */
	public MGDProcessedInfoKey() {
		this.groupId = -1;
		this.graphId = -1;
		this.mgdVector = null;
		this.mbdVector = null;
		this.baselineName = null;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public String getMgdVector() {
		return mgdVector;
	}

	public void setMgdVector(String mgdVector) {
		this.mgdVector = mgdVector;
	}

	public String getMbdVector() {
		return mbdVector;
	}

	public void setMbdVector(String mbdVector) {
		this.mbdVector = mbdVector;
	}

	public String getBaselineName() {
		return baselineName;
	}

	public void setBaselineName(String baselineName) {
		this.baselineName = baselineName;
	}

	@Override
	public int hashCode() {
		// Each null string adds 0. Example: group 1, graph 2 and all strings null give 31+1 = 32,
		// then 31*32+2 = 994, then 30814, 955234 and 29612254.
		final int prime = 31;
		int result = 1;
		result = prime * result + groupId;
		result = prime * result + graphId;
		result = prime * result + (mgdVector == null ? 0 : mgdVector.hashCode());
		result = prime * result + (mbdVector == null ? 0 : mbdVector.hashCode());
		result = prime * result + (baselineName == null ? 0 : baselineName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		MGDProcessedInfoKey that = (MGDProcessedInfoKey) obj;
		// Each string is compared with nulls handled: null matches only null, otherwise
		// String.equals decides.
		if (this.baselineName == null) {
			if (that.baselineName != null) {
				return false;
			}
		} else if (!this.baselineName.equals(that.baselineName)) {
			return false;
		}
		if (this.graphId != that.graphId) {
			return false;
		}
		if (this.groupId != that.groupId) {
			return false;
		}

		if (this.mbdVector == null) {
			if (that.mbdVector != null) {
				return false;
			}
		} else if (!this.mbdVector.equals(that.mbdVector)) {
			return false;
		}
		if (this.mgdVector == null) {
			if (that.mgdVector != null) {
				return false;
			}
		} else if (!this.mgdVector.equals(that.mgdVector)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "MGDProcessedInfoKey [groupId=" + groupId + ", graphId=" + graphId + ", mgdVector=" + mgdVector + ", mbdVector=" + mbdVector
				+ ", baselineName=" + baselineName + "]";
	}

}
