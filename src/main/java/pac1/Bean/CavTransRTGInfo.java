/*
 * Serializable holder for a partition name, a version number, a sample count and several start and
 * end index pairs, with plain getters and setters and a toString listing every field. Every int
 * field starts at -1 except startIndexOfTransRTG, which starts at 0, so -1 can be told apart from
 * a value that was actually set. The setters store whatever they are given without checks, so
 * keeping each start and end pair consistent is up to the caller.
 */
package pac1.Bean;

import java.io.Serializable;

public class CavTransRTGInfo  implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable across builds as long as the field layout
	 * remains compatible.
	 */
	private static final long serialVersionUID = -490235801958819793L;
	public static String className = "CavTransRTGInfo";
	
	/**
	 * Starts empty rather than null, so toString and callers reading it see a non-null string
	 * until it is set.
	 */
	private String partitionName = "";
	private int gdfFileVersion = -1;
	private int numOfSamplesInTransRTG = -1;
	private int startIndexofTS = -1;
	private int endIndexOfTs 		= -1;
	private int startIndexOfSeqNum = -1;
	private int endIndexOfSeqNum  = -1;
	private int startIndexOfOpCode = -1;
	private int endIndexOfOpCode = -1;
	private int startIndexOfTR = -1;
	private int endIndexOfTR = -1;
	private int startTSIndexOFTransRTG = -1;
	private int endTSIndexOFTransRTG = -1;
	
	/**
	 * Unlike the other indexes this defaults to 0, so an instance that was never set cannot be
	 * distinguished from one set to 0.
	 */
	private int startIndexOfTransRTG = 0 ;
		
	public String getPartitionName() {
		return partitionName;
	}

	public void setPartitionName(String partitionName) {
		this.partitionName = partitionName;
	}

	public int getGdfFileVersion() {
		return gdfFileVersion;
	}
	
	public void setGdfFileVersion(int gdfFileVersion) {
		this.gdfFileVersion = gdfFileVersion;
	}
	
	public int getNumOfSamplesInTransRTG() {
		return numOfSamplesInTransRTG;
	}

	public void setNumOfSamplesInTransRTG(int numOfSamplesInTransRTG) {
		this.numOfSamplesInTransRTG = numOfSamplesInTransRTG;
	}
	
	public int getStartIndexofTS() {
		return startIndexofTS;
	}
	public void setStartIndexofTS(int startIndexofTS) {
		this.startIndexofTS = startIndexofTS;
	}
	
	public int getEndIndexOfTs() {
		return endIndexOfTs;
	}
	public void setEndIndexOfTs(int endIndexOfTs) {
		this.endIndexOfTs = endIndexOfTs;
	}
	
	public int getStartIndexOfSeqNum() {
		return startIndexOfSeqNum;
	}
	public void setStartIndexOfSeqNum(int startIndexOfSeqNum) {
		this.startIndexOfSeqNum = startIndexOfSeqNum;
	}
	
	public int getEndIndexOfSeqNum() {
		return endIndexOfSeqNum;
	}
	public void setEndIndexOfSeqNum(int endIndexOfSeqNum) {
		this.endIndexOfSeqNum = endIndexOfSeqNum;
	}
	
	public int getStartIndexOfOpCode() {
		return startIndexOfOpCode;
	}

	public void setStartIndexOfOpCode(int startIndexOfOpCode) {
		this.startIndexOfOpCode = startIndexOfOpCode;
	}

	public int getEndIndexOfOpCode() {
		return endIndexOfOpCode;
	}

	public void setEndIndexOfOpCode(int endIndexOfOpCode) {
		this.endIndexOfOpCode = endIndexOfOpCode;
	}

	public int getStartIndexOfTR() {
		return startIndexOfTR;
	}

	public void setStartIndexOfTR(int startIndexOfTR) {
		this.startIndexOfTR = startIndexOfTR;
	}


	public int getEndIndexOfTR() {
		return endIndexOfTR;
	}

	public void setEndIndexOfTR(int endIndexOfTR) {
		this.endIndexOfTR = endIndexOfTR;
	}

	public int getStartTSIndexOFTransRTG() {
		return startTSIndexOFTransRTG;
	}

	public void setStartTSIndexOFTransRTG(int startTSIndexOFTransRTG) {
		this.startTSIndexOFTransRTG = startTSIndexOFTransRTG;
	}

	public int getEndTSIndexOFTransRTG() {
		return endTSIndexOFTransRTG;
	}

	public void setEndTSIndexOFTransRTG(int endTSIndexOFTransRTG) {
		this.endTSIndexOFTransRTG = endTSIndexOFTransRTG;
	}

	public int getStartIndexOfTransRTG() {
		return startIndexOfTransRTG;
	}

	public void setStartIndexOfTransRTG(int startIndexOfTransRTG) {
		this.startIndexOfTransRTG = startIndexOfTransRTG;
	}

	/**
	 * Prints every field by name, which makes unset -1 values visible in log output.
	 */
	@Override
	public String toString() {
		return "CavTransRTGInfo [partitionName=" + partitionName
				+ ", gdfFileVersion=" + gdfFileVersion
				+ ", numOfSamplesInTransRTG=" + numOfSamplesInTransRTG
				+ ", startIndexofTS=" + startIndexofTS + ", endIndexOfTs="
				+ endIndexOfTs + ", startIndexOfSeqNum=" + startIndexOfSeqNum
				+ ", endIndexOfSeqNum=" + endIndexOfSeqNum
				+ ", startIndexOfOpCode=" + startIndexOfOpCode
				+ ", endIndexOfOpCode=" + endIndexOfOpCode
				+ ", startIndexOfTR=" + startIndexOfTR + ", endIndexOfTR="
				+ endIndexOfTR + ", startTSIndexOFTransRTG="
				+ startTSIndexOFTransRTG + ", endTSIndexOFTransRTG="
				+ endTSIndexOFTransRTG + ", startIndexOfTransRTG="
				+ startIndexOfTransRTG + "]";
	}

	
	
}
