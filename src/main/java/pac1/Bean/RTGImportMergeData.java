/*
 * Holds two 2D double arrays and a message data index for one import/merge, tied to a partition
 * RTG file path that is fixed at construction and has no setter.
 */
package pac1.Bean;

public class RTGImportMergeData {
	
	private double[][] arrTestRunData = null;
	private double[][] arrApacheLogDataToMerge = null;
	private String partitionRTGFilePath = "";
	/**
	 * -1 until setMsgDataIndex is called.
	 */
	private int msgDataIndex = -1;
	
	public int getMsgDataIndex() {
		return msgDataIndex;
	}
	public void setMsgDataIndex(int msgDataIndex) {
		this.msgDataIndex = msgDataIndex;
	}
	public RTGImportMergeData(String partitionRTGFilePath){
		this.partitionRTGFilePath = partitionRTGFilePath;
	}
	
	public double[][] getArrTestRunData() {
		return arrTestRunData;
	}
	public void setArrTestRunData(double[][] arrTestRunData) {
		this.arrTestRunData = arrTestRunData;
	}
	public double[][] getArrApacheLogDataToMerge() {
		return arrApacheLogDataToMerge;
	}
	public void setArrApacheLogDataToMerge(double[][] arrApacheLogDataToMerge) {
		this.arrApacheLogDataToMerge = arrApacheLogDataToMerge;
	}
	public String getPartitionRTGFilePath() {
		return partitionRTGFilePath;
	}
	
}
