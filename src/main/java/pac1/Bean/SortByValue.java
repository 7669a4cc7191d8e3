/*
 * Holds an int key and a long value that sort by the value alone: ascending by default, descending
 * when sortOrderDescend is set.
 */
package pac1.Bean;

@SuppressWarnings("rawtypes")
class SortByValue implements Comparable {
	private int key;
	private long value;
	public boolean sortOrderDescend;

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public boolean isSortOrderDescend() {
		return sortOrderDescend;
	}

	public void setSortOrderDescend(boolean sortOrderDescend) {
		this.sortOrderDescend = sortOrderDescend;
	}

	/**
	 * Only this object's sortOrderDescend is consulted. Comparing to an object that is not a
	 * SortByValue throws ClassCastException.
	 */
	public int compareTo(Object o) {
		if (sortOrderDescend) {
			long value2 = ((SortByValue) o).getValue();
			if (value2 > this.value)
				return 1;
			if (value2 < this.value)
				return -1;
			if (value2 == this.value)
				return 0;
		} else {
			long value2 = ((SortByValue) o).getValue();
			if (value2 < this.value)
				return 1;
			if (value2 > this.value)
				return -1;
			if (value2 == this.value)
				return 0;
		}
		return 0;
	}

	public String toString() {
		return "Key = " + key + ", Value = " + value;
	}
}
