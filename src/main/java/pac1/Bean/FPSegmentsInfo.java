/*
 * Plain mutable holder for the values of one flow-path segment: identifiers, sizes, timings, call
 * counts and a list of callout entries. Each setter stores its argument unchecked and each getter
 * returns it unchanged, so no field is derived from another or checked against it. Numeric fields
 * start at zero, and String fields and callOutInfo start at null until set.
 */
package pac1.Bean;

import java.util.ArrayList;

/**
 * A caller must fill in every value it needs; no constructor or method sets any value other than
 * through its own setter.
 */
public class FPSegmentsInfo {

	/**
	 * Stored as given, with no range check on negative or very large depths.
	 */
	private int depth;
	private String segFPI;
	private String prevFPI;
	/**
	 * The partition is kept as a long, unlike most other counters here.
	 */
	private long partition;
	/**
	 * This count is separate from calloutCount, and the two never update each other.
	 */
	private int callOutCount;
	private int offset;
	private int callOutSize;
	private int sqbSize; 
	private int reqSize; 
	/**
	 * The compressed callout size is a long, while the uncompressed callout, sqb and request sizes
	 * are ints.
	 */
	private long compressedCallOutSize;
	private int compressedSqbSize;
	private int compressedReqSize;
	private long threadId; 
	private String beginSeqNo;
	
	private String btCategory;
	/**
	 * The response time is not computed from beginTS and endTS, and nothing checks that endTS is
	 * at least beginTS.
	 */
	private long responseTime; 
	private long beginTS; 
	private long endTS; 
	/**
	 * CPU, wait, sync, IO, suspension and queue times are doubles and get no unit conversion here.
	 */
	private double cumCPUTime;
	private String urlQueryParam;
	
	private int methodCount;
	private int statusCode;	
	/**
	 * Kept apart from callOutCount; getCalloutCount and getCallOutCount return different fields.
	 */
	private int calloutCount;
	private long urlIndex;
	private String corrID;
	
	private double btCPUTime;
	private int totalError;
	private int entryPointID;
	private int dbCount;
	private int httpCount;
	private int jmsCount;
	private int coherenceCount;
	/**
	 * The three session and page ids are longs with no validation.
	 */
	private long ndSessionID;
	private long nvSessionID;
	private long nvPageID;
	private String threadName;
	private int flowPathType;
	private double waitTime;
	private double syncTime;
	private double ioTime;
	private double suspensionTime;
	private double queueWaitTime;
	/**
	 * Stored as a String next to the numeric beginTS; neither one is converted into the other.
	 */
	private String beginStartTime;
  private String urlName;


	/**
	 * Stays null until setCallOutInfo is called; its elements are untyped Objects, so readers must
	 * cast them.
	 */
	private ArrayList<Object> callOutInfo;

	/**
	 * Returns the stored list itself, so changes a caller makes to it change this object's state.
	 */
	public ArrayList<Object> getCallOutInfo() {
		return callOutInfo;
	}

	/**
	 * Paired with seturlName below; both use a lowercase u after get or set.
	 */
	public String geturlName() {
		return urlName;
	}

	public void seturlName(String urlName) {
	  this.urlName = urlName;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setCallOutInfo(ArrayList<Object> callOutInfo) {
		this.callOutInfo = callOutInfo;
	}

	public String getSegFPI() {
		return segFPI;
	}

	public void setSegFPI(String segFPI) {
		this.segFPI = segFPI;
	}

	public String getPrevFPI() {
		return prevFPI;
	}

	public void setPrevFPI(String prevFPI) {
		this.prevFPI = prevFPI;
	}

	public long getPartition() {
		return partition;
	}

	public void setPartition(long partition) {
		this.partition = partition;
	}

	/**
	 * Reads callOutCount, not calloutCount.
	 */
	public int getCallOutCount() {
		return callOutCount;
	}

	public void setCallOutCount(int callOutCount) {
		this.callOutCount = callOutCount;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getCallOutSize() {
		return callOutSize;
	}

	public void setCallOutSize(int callOutSize) {
		this.callOutSize = callOutSize;
	}

	public int getSqbSize() {
		return sqbSize;
	}

	public void setSqbSize(int sqbSize) {
		this.sqbSize = sqbSize;
	}

	public int getReqSize() {
		return reqSize;
	}

	public void setReqSize(int reqSize) {
		this.reqSize = reqSize;
	}

	public long getCompressedCallOutSize() {
		return compressedCallOutSize;
	}

	public void setCompressedCallOutSize(long compressedCallOutSize) {
		this.compressedCallOutSize = compressedCallOutSize;
	}

	public int getCompressedSqbSize() {
		return compressedSqbSize;
	}

	public void setCompressedSqbSize(int compressedSqbSize) {
		this.compressedSqbSize = compressedSqbSize;
	}

	public int getCompressedReqSize() {
		return compressedReqSize;
	}

	public void setCompressedReqSize(int compressedReqSize) {
		this.compressedReqSize = compressedReqSize;
	}

	public long getThreadId() {
		return threadId;
	}

	public void setThreadId(long threadId) {
		this.threadId = threadId;
	}

	public String getBeginSeqNo() {
		return beginSeqNo;
	}

	public void setBeginSeqNo(String beginSeqNo) {
		this.beginSeqNo = beginSeqNo;
	}

	public String getBtCategory() {
		return btCategory;
	}

	public void setBtCategory(String btCategory) {
		this.btCategory = btCategory;
	}

	public long getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}

	public long getBeginTS() {
		return beginTS;
	}

	public void setBeginTS(long beginTS) {
		this.beginTS = beginTS;
	}

	public long getEndTS() {
		return endTS;
	}

	public void setEndTS(long endTS) {
		this.endTS = endTS;
	}

	public double getCumCPUTime() {
		return cumCPUTime;
	}

	public void setCumCPUTime(double cumCPUTime) {
		this.cumCPUTime = cumCPUTime;
	}

	public String getUrlQueryParam() {
		return urlQueryParam;
	}

	public void setUrlQueryParam(String urlQueryParam) {
		this.urlQueryParam = urlQueryParam;
	}

	public int getMethodCount() {
		return methodCount;
	}

	public void setMethodCount(int methodCount) {
		this.methodCount = methodCount;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Reads calloutCount, which setCallOutCount does not change.
	 */
	public int getCalloutCount() {
		return calloutCount;
	}

	public void setCalloutCount(int calloutCount) {
		this.calloutCount = calloutCount;
	}

	public long getUrlIndex() {
		return urlIndex;
	}

	public void setUrlIndex(long urlIndex) {
		this.urlIndex = urlIndex;
	}

	public String getCorrID() {
		return corrID;
	}

	public void setCorrID(String corrID) {
		this.corrID = corrID;
	}

	public double getBtCPUTime() {
		return btCPUTime;
	}

	public void setBtCPUTime(double btCPUTime) {
		this.btCPUTime = btCPUTime;
	}

	public int getTotalError() {
		return totalError;
	}

	public void setTotalError(int totalError) {
		this.totalError = totalError;
	}

	public int getEntryPointID() {
		return entryPointID;
	}

	public void setEntryPointID(int entryPointID) {
		this.entryPointID = entryPointID;
	}

	public int getDbCount() {
		return dbCount;
	}

	public void setDbCount(int dbCount) {
		this.dbCount = dbCount;
	}

	public int getHttpCount() {
		return httpCount;
	}

	public void setHttpCount(int httpCount) {
		this.httpCount = httpCount;
	}

	public int getJmsCount() {
		return jmsCount;
	}

	public void setJmsCount(int jmsCount) {
		this.jmsCount = jmsCount;
	}

	public int getCoherenceCount() {
		return coherenceCount;
	}

	public void setCoherenceCount(int coherenceCount) {
		this.coherenceCount = coherenceCount;
	}

	public long getNdSessionID() {
		return ndSessionID;
	}

	public void setNdSessionID(long ndSessionID) {
		this.ndSessionID = ndSessionID;
	}

	public long getNvSessionID() {
		return nvSessionID;
	}

	public void setNvSessionID(long nvSessionID) {
		this.nvSessionID = nvSessionID;
	}

	public long getNvPageID() {
		return nvPageID;
	}

	public void setNvPageID(long nvPageID) {
		this.nvPageID = nvPageID;
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	public int getFlowPathType() {
		return flowPathType;
	}

	public void setFlowPathType(int flowPathType) {
		this.flowPathType = flowPathType;
	}

	public double getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(double waitTime) {
		this.waitTime = waitTime;
	}

	public double getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(double syncTime) {
		this.syncTime = syncTime;
	}

	public double getIoTime() {
		return ioTime;
	}

	public void setIoTime(double ioTime) {
		this.ioTime = ioTime;
	}

	public double getSuspensionTime() {
		return suspensionTime;
	}

	public void setSuspensionTime(double suspensionTime) {
		this.suspensionTime = suspensionTime;
	}

	public double getQueueWaitTime() {
		return queueWaitTime;
	}

	public void setQueueWaitTime(double queueWaitTime) {
		this.queueWaitTime = queueWaitTime;
	}

	/**
	 * Returns the depth as set, or zero if it was never set.
	 */
	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}
	
	public String getBeginStartTime() {
		return beginStartTime;
	}
	
	public void setBeginStartTime(String beginStartTime) {
		this.beginStartTime = beginStartTime;
	}

}
