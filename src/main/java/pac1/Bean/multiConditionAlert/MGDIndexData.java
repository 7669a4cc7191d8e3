/*
 * Pairs one index with a set of threshold indexes collected for it. Identity rests on the index
 * alone, so instances can serve as set or map keys while their threshold sets grow.
 */
package pac1.Bean.multiConditionAlert;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class MGDIndexData {
	private Integer mgdIndex;
	private Set<Integer> mgdIndexOfThresholdSet;
	
	public MGDIndexData() {
		mgdIndex = -1;
		// With capacity 10 and load factor 0.5, the set resizes once it holds more than 5 entries.
		mgdIndexOfThresholdSet = new HashSet<>(10, 0.50f);
	}
	
	public Integer getMgdIndex() {
		return mgdIndex;
	}
	public void setMgdIndex(Integer mgdIndex) {
		this.mgdIndex = mgdIndex;
	}
	
	public Set<Integer> getMgdIndexOfThresholdSet() {
		return mgdIndexOfThresholdSet;
	}
	/**
	 * Adds to the set instead of replacing it, so repeated calls accumulate and a duplicate is
	 * ignored.
	 */
	public void setMgdIndexOfThresholdSet(Integer mgdIndexOfThreshold) {
		mgdIndexOfThresholdSet.add(mgdIndexOfThreshold);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// mgdIndex is unboxed here, so it must be non-null whenever the object is hashed.
		result = prime * result + mgdIndex;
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
		MGDIndexData other = (MGDIndexData) obj;
		// The threshold set plays no part, so two objects with the same index but different sets
		// collapse into one entry in a hash set.
		if (!Objects.equals(mgdIndex, other.mgdIndex))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MGDIndexData [mgdIndex=");
		builder.append(mgdIndex);
		builder.append(", mgdIndexOfThresholdSet=");
		builder.append(mgdIndexOfThresholdSet);
		builder.append("]");
		return builder.toString();
	}
}
