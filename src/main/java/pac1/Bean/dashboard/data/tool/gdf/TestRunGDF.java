/*
 * Bundles one parsed GDF: its groups keyed by integer, its header, and the partition name and GDF
 * number it belongs to. Equality and hashing use only partition and gdfNumber, so two instances
 * with the same partition and number are equal even if their groups differ. Either field may be
 * null, and two nulls match.
 */
package pac1.Bean.dashboard.data.tool.gdf;

import java.util.Map;

public class TestRunGDF {

	/**
	 * The map is stored as passed without a copy, so later changes the caller makes to it show
	 * here too.
	 */
	private Map<Integer, Group> arrGDFGroups;

	private Header gdfHeader;

	private String partition;

	private String gdfNumber;

	public TestRunGDF(Map<Integer, Group> arrGDFGroups, Header gdfHeader, String partition, String gdfNumber) {
		this.arrGDFGroups = arrGDFGroups;
		this.gdfHeader = gdfHeader;
		this.partition = partition;
		this.gdfNumber = gdfNumber;
	}

	public Map<Integer, Group> getArrGDFGroups() {
		return arrGDFGroups;
	}

	public void setArrGDFGroups(Map<Integer, Group> arrGDFGroups) {
		this.arrGDFGroups = arrGDFGroups;
	}

	public Header getGdfHeader() {
		return gdfHeader;
	}

	public void setGdfHeader(Header gdfHeader) {
		this.gdfHeader = gdfHeader;
	}

	public String getPartition() {
		return partition;
	}

	public void setPartition(String partition) {
		this.partition = partition;
	}

	public String getGdfNumber() {
		return gdfNumber;
	}

	public void setGdfNumber(String gdfNumber) {
		this.gdfNumber = gdfNumber;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((gdfNumber == null) ? 0 : gdfNumber.hashCode());
		result = prime * result + ((partition == null) ? 0 : partition.hashCode());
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
		TestRunGDF other = (TestRunGDF) obj;
		if (gdfNumber == null) {
			if (other.gdfNumber != null)
				return false;
		} else if (!gdfNumber.equals(other.gdfNumber))
			return false;
		if (partition == null) {
			if (other.partition != null)
				return false;
		} else if (!partition.equals(other.partition))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "TestRunGDF [arrGDFGroups=" + arrGDFGroups + ", gdfHeader=" + gdfHeader + ", partition=" + partition
				+ ", gdfNumber=" + gdfNumber + "]";
	}

	/**
	 * A shorter form of toString that leaves out the group map, which can hold many vectors and
	 * graphs; the header still prints through Header.toString.
	 */
	public String getBasicInfo() {
		return "gdfHeader=" + gdfHeader + ", partition=" + partition + ", gdfNumber=" + gdfNumber;
	}

}
