/*
 * Pairs a partition name with the name of its last GDF as plain strings; with no equals or
 * hashCode override, two instances are equal only when they are the same object.
 */
package pac1.Bean.dashboard.data.tool.gdf;

public class TestRunPartition {

	private String partitionName;

	private String lastGDF;

	public TestRunPartition(String partitionName, String lastGDF) {
		this.partitionName = partitionName;
		this.lastGDF = lastGDF;
	}

	public String getPartitionName() {
		return partitionName;
	}

	public void setPartitionName(String partitionName) {
		this.partitionName = partitionName;
	}

	public String getLastGDF() {
		return lastGDF;
	}

	public void setLastGDF(String lastGDF) {
		this.lastGDF = lastGDF;
	}

	@Override
	public String toString() {
		return "TestRunPartition [partitionName=" + partitionName + ", lastGDF=" + lastGDF + "]";
	}

}
