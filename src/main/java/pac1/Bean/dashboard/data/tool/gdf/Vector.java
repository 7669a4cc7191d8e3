/*
 * Holds one vector entry: its name, its line split into fields, and a deleted flag that changes
 * how the line is written out. Equality and hashing use the name alone, so a Group's vector map
 * keeps one entry per name whatever its line or flag.
 */
package pac1.Bean.dashboard.data.tool.gdf;

import java.util.Arrays;

public class Vector {

	private String vectorName;

	private String[] vectorLine;

	/**
	 * The only constructor assigns this flag, so the false initializer never survives
	 * construction.
	 */
	private boolean deleted = false;

	public Vector(String vectorName, String[] vectorLine, boolean deleted) {
		this.vectorName = vectorName;
		this.vectorLine = vectorLine;
		this.deleted = deleted;
	}

	public String getVectorName() {
		return vectorName;
	}

	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}

	public String[] getVectorLine() {
		return vectorLine;
	}

	public void setVectorLine(String[] vectorLine) {
		this.vectorLine = vectorLine;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getGDFVectorLine() {
		if (vectorLine != null) {
			// Unlike the '|' joins in Graph and Group, fields are joined with single spaces;
			// {"a","b"} with deleted set gives "#-a b".
			String vectorLineStr = String.join(" ", vectorLine);
			// deleted vectors are written with a "#-" prefix
			if (deleted) {
				return "#-" + vectorLineStr;
			} else {
				return vectorLineStr;
			}
		} else {
			return null;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((vectorName == null) ? 0 : vectorName.hashCode());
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
		Vector other = (Vector) obj;
		if (vectorName == null) {
			if (other.vectorName != null)
				return false;
		} else if (!vectorName.equals(other.vectorName))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Vector [vectorName=" + vectorName + ", vectorLine=" + Arrays.toString(vectorLine) + ", deleted="
				+ deleted + "]";
	}

}
