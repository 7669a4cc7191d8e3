/*
 * Holds the placement data of one GDF vector line: its line number, assigned data index, the
 * group's byte factor, the raw line and its split fields, and an extra byte factor. Every int
 * field is -1 until set, and instances sort by data index.
 */
package pac1.Bean.dashboard.data.tool;

public class CavTestrunGDFLineVectorInfo implements Comparable<CavTestrunGDFLineVectorInfo> {
	
	private int lineNumber = -1;	
	private int graphDataIdx = -1;
	private int bytesFactorForGroup = -1;
	private String[] arrGDFLine = null;
	private String vecGDFLine = null;
		
	private int extraAddedBytesFactor = -1;
	
	public int getGraphDataIdx() {
		return graphDataIdx;
	}
	public void setGraphDataIdx(int graphDataIdx) {
		this.graphDataIdx = graphDataIdx;
	}
	public int getLineNumber() {
		return lineNumber;
	}
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}
	public int getBytesFactorForGroup() {
		return bytesFactorForGroup;
	}
	public void setBytesFactorForGroup(int bytesFactorForGroup) {
		this.bytesFactorForGroup = bytesFactorForGroup;
	}

	/**
	 * Ascending by graphDataIdx only; two lines with the same index compare as 0 even if their
	 * other fields differ.
	 */
	@Override
	public int compareTo(CavTestrunGDFLineVectorInfo cavTestrunGDFLineVectorInfo) {
		int returnVal = 0;
		if(this.graphDataIdx > cavTestrunGDFLineVectorInfo.getGraphDataIdx()) {
			returnVal = 1;
		} else if(this.graphDataIdx < cavTestrunGDFLineVectorInfo.getGraphDataIdx()){
			returnVal = -1;
		} else {
			returnVal = 0;
		}
		return returnVal;
	}

	public String getVecGDFLine() {
		return vecGDFLine;
	}

	public void setVecGDFLine(String vecGDFLine) {
		this.vecGDFLine = vecGDFLine;
	}

	public String[] getArrGDFLine() {
		return arrGDFLine;
	}

	public void setArrGDFLine(String[] arrGDFLine) {
		this.arrGDFLine = arrGDFLine;
	}

	/**
	 * Leaves out arrGDFLine and extraAddedBytesFactor.
	 */
	@Override
	public String toString() {
		return "CavTestrunGDFLineVectorInfo [LineNumber=" + lineNumber + ", graphDataIdx=" + graphDataIdx
				+ ", bytesFactorForGroup=" + bytesFactorForGroup + ", vecGDFLine=" + vecGDFLine + "]";
	}

	public int getExtraAddedBytesFactor() {
		return extraAddedBytesFactor;
	}

	public void setExtraAddedBytesFactor(int extraAddedBytesFactor) {
		this.extraAddedBytesFactor = extraAddedBytesFactor;
	}
	
	
}
