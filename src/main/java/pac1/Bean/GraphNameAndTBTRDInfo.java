/*
 * Bundles a test run number with the GraphNames and TimeBasedTestRunData loaded for it. Equality
 * and hashing use only the run number, so two bundles for the same run match even when their graph
 * data differs.
 */
package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;

public class GraphNameAndTBTRDInfo 
{
	/**
	 * -1 stays when the loader skipped the run.
	 */
	private int testRunNum = -1;
	private GraphNames graphnames;
	private TimeBasedTestRunData tbtrd;
	
	public int getTestRunNum() {
		return testRunNum;
	}
	public void setTestRunNum(int testRunNum) {
		this.testRunNum = testRunNum;
	}
	public GraphNames getGraphnames() {
		return graphnames;
	}
	public void setGraphnames(GraphNames graphnames) {
		this.graphnames = graphnames;
	}
	public TimeBasedTestRunData getTbtrd() {
		return tbtrd;
	}
	public void setTbtrd(TimeBasedTestRunData tbtrd) {
		this.tbtrd = tbtrd;
	}
	
	@Override
	public String toString() {
		return "graphNmTbtrdOfTRNum [testRunNum=" + testRunNum + ", graphnames="
				+ graphnames + ", tbtrd=" + tbtrd + "]";
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: run 5 gives 31 * 1 + 5 = 36.
		result = prime * result + testRunNum;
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
		GraphNameAndTBTRDInfo other = (GraphNameAndTBTRDInfo) obj;
		if (testRunNum != other.testRunNum)
			return false;
		return true;
	}	
}
