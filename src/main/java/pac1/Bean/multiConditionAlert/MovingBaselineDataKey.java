/*
 * Serializable, sortable key built from a group id, a graph id, a vector, a baseline name and a
 * list of schedule configurations. equals and hashCode use all five fields. compareTo orders first
 * by a group_graph_vector_baseline string, then by the vector and the baseline name themselves, so
 * the schedule list does not affect ordering. The fields are mutable, so a key must not change
 * while it sits in a map, set or sorted collection.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class MovingBaselineDataKey implements Serializable, Comparable<MovingBaselineDataKey> {

	/**
	 * Java serialization matches streams by this value, not by a computed one.
	 */
	private static final long serialVersionUID = 852741963852741852L;
	private int groupId;
	private int graphId;
	private String vector;
	private String baselineName;
	/**
	 * Compared with List.equals, so both element order and element equality matter for equals and
	 * hashCode.
	 */
	private List<ScheduleConfiguration> schConfList;

	/**
	 * Starts unset, with -1 ids and null fields; baselineName has a setter but no getter.
	 */
	public MovingBaselineDataKey() {
		this.groupId = -1;
		this.graphId = -1;
		this.vector = null;
		this.baselineName = null;
		this.schConfList = null;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public void setVector(String vector) {
		this.vector = vector;
	}

	public String getVector() {
		return vector;
	}

	public void setBaselineName(String baselineName) {
		this.baselineName = baselineName;
	}

	public List<ScheduleConfiguration> getSchConfList() {
		return schConfList;
	}

	public void setSchConfList(List<ScheduleConfiguration> schConfList) {
		this.schConfList = schConfList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((baselineName == null) ? 0 : baselineName.hashCode());
		result = prime * result + graphId;
		result = prime * result + groupId;
		result = prime * result + ((schConfList == null) ? 0 : schConfList.hashCode());
		result = prime * result + (vector == null ? 0 : vector.hashCode());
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

		MovingBaselineDataKey that = (MovingBaselineDataKey) obj;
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

		if (this.schConfList == null) {
			if (that.schConfList != null) {
				return false;
			}
		} else if (!this.schConfList.equals(that.schConfList)) {
			return false;
		}
		if (this.vector == null) {
			if (that.vector != null) {
				return false;
			}
		} else if (!this.vector.equals(that.vector)) {
			return false;
		}
		return true;
	}

	private String getStringKey() {

		// A null field is appended as the text null. Example: group 3, graph 10, vector v and
		// baseline b give 3_10_v_b.
		StringBuffer stringbuffer = new StringBuffer();

		stringbuffer.append(groupId).append("_");
		stringbuffer.append(graphId).append("_");
		stringbuffer.append(vector).append("_");
		stringbuffer.append(baselineName);

		return stringbuffer.toString();
	}

	@Override
	public String toString() {
		return "MovingBaselineDataKey [groupId=" + groupId + ", graphId=" + graphId + ", vector=" + vector + ", baselineName=" + baselineName
				+ ", schConfList=" + schConfList + "]";
	}

	

	@Override
	public int compareTo(MovingBaselineDataKey movBaselineDataKey) {
		int compared;
		// The order is by string, not by number: group 10 sorts before group 9 because '1' comes
		// before '9'.
		compared = this.getStringKey().compareTo(movBaselineDataKey.getStringKey());
		Comparator<String> nullsFirst = Comparator.nullsFirst(Comparator.naturalOrder());
		// A tie in the string is settled by the fields themselves, nulls first. Such ties arise
		// from a null vector against the literal vector null, or from underscores moving between
		// vector and baseline. Keys that differ only in schConfList compare as 0 even though
		// equals returns false.
		if (compared == 0) {
			compared = nullsFirst.compare(this.vector, movBaselineDataKey.vector);
		}
		if (compared == 0) {
			compared = nullsFirst.compare(this.baselineName, movBaselineDataKey.baselineName);
		}

		return compared;
	}

}
