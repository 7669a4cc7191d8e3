/*
 * Holds the fields of one backend callout, set and read through plain accessors that do no
 * checking. BackendCalloutData reads the duration, subtype, error count and status code from it to
 * build its figures, and toString joins six of the fields with '|' for output. Two collection
 * fields can hang further callout data off a single callout, and both stay null until their
 * setters run.
 */
package WelreRex.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CallOutInfo implements Serializable {

	/**
	 * This POJO is for hold each callout info e.g. seq num, duration,
	 * backendName, backendId, callOutType
	 */
	private String startTimeInMs_CallOut;
	private String backendName;
	private String thedtoSeqNum;
	String completeSqNum;
	/**
	 * Kept apart from errorCount; setEcount does not change errorCount, which is the value
	 * BackendCalloutData reads.
	 */
	private int Ecount;
	private String callOutType;
	private String seqNum;

	private int backendId;

	private float backEndDuration;
	private int backEndType;
	private int backEndSubType;
	private boolean alreadyUsed;
	private HashMap<Integer, BackendCalloutData> mapDBCallouts;
	private ArrayList coherenceCallOuts;

	public void setStartTimeInMs_CallOut(String startTime) {
		this.startTimeInMs_CallOut = startTime;
	}

	//getter and setter 
	public String getBackendName() {
		return backendName;
	}

	
	public void setBackendName(String backendName) {
		this.backendName = backendName;
	}
	//getter and setter 
	public String getThedtoSeqNum() {
		return thedtoSeqNum;
	}

	public void setThedtoSeqNum(String thedtoSeqNum) {
		this.thedtoSeqNum = thedtoSeqNum;
	}

	public String getCompleteSqNum() {
		return completeSqNum;
	}

	
	public void setCompleteSqNum(String completeSqNum) {
		this.completeSqNum = completeSqNum;
	}

	public int getEcount() {
		return Ecount;
	}

	
	public void setEcount(int ecount) {
		this.Ecount = ecount;
	}

	/**
	 * BackendCalloutData treats a callout as an error only when this is exactly 1, so other
	 * positive values are not counted there.
	 */
	private int errorCount = 0;
	
	private String statusCODE;
	
	private int resourceId;
	
	/**
	 * Stays -1 until setTotalNetworkDelay is called.
	 */
	private double totalNetworkDelay = -1;
	
	public double getTotalNetworkDelay() {
		return totalNetworkDelay ;
	}

	
	public void setTotalNetworkDelay(double totalNetworkDelay) {
		this.totalNetworkDelay = totalNetworkDelay;
	}

	public int getResourceId() {
		return resourceId;
	}

	
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public String getStatusCODE() {
		return statusCODE;
	}

	
	public void setStatusCODE(String statusCODE) {
		this.statusCODE = statusCODE;
	}

	public int getErrorCount() {
		return errorCount;
	}

	
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public int getBackendId() {
		return backendId;
	}

	
	public void setBackendId(int backendId) {
		this.backendId = backendId;
	}

	public boolean isAlreadyUsed() {
		return alreadyUsed;
	}

	public void setAlreadyUsed(boolean alreadyUsed) {
		this.alreadyUsed = alreadyUsed;
	}

	public String getcallOutType() {
		return callOutType;
	}

	public void setcallOutType(String callOutType) {
		this.callOutType = callOutType;
	}

	public String getseqNum() {
		return seqNum;
	}

	public void setseqNum(String seqNum) {
		this.seqNum = seqNum;
	}

	public float getbackEndDuration() {
		return backEndDuration;
	}

	public void setbackEndDuration(float backEndDuration) {
		this.backEndDuration = backEndDuration;
	}

	public int getbackEndType() {
		return backEndType;
	}

	public void setbackEndType(int backEndType) {
		this.backEndType = backEndType;
	}

	public int getbackEndSubType() {
		return backEndSubType;
	}

	public void setbackEndSubType(int backEndSubType) {
		this.backEndSubType = backEndSubType;
	}

	/**
	 * Example: seqNum "5", backendId 3, duration 12.5, callOutType "D", type 1 and subtype 2 give
	 * "5|3|12.5|D|1|2"; an unset String prints as "null".
	 */
	@Override
	public String toString() {
		return getseqNum() + "|" + getBackendId() + "|" + getbackEndDuration() + "|" + getcallOutType() + "|"
				+ getbackEndType() + "|" + getbackEndSubType() + "";
	}

	/**
	 * Returns a fixed string of five '|'-separated fields that does not depend on any field of
	 * this object.
	 */
	public String getDefaultCallOutInfo() {
		return "-1|0|-|-1|-1";
	}

	/**
	 * Returns the stored map itself, so changes by the caller show here, or null if
	 * setMapDBCallouts was never called.
	 */
	public HashMap<Integer, BackendCalloutData> getMapDBCallouts() {
		return mapDBCallouts;
	}

	public void setMapDBCallouts(HashMap<Integer, BackendCalloutData> mapDBCallouts) {
		this.mapDBCallouts = mapDBCallouts;
	}

	/**
	 * Like the map, returns the stored list itself, or null when it was never set.
	 */
	public ArrayList getCoherenceCallOuts() {
		return coherenceCallOuts;
	}

	public void setCoherenceCallOuts(ArrayList coherenceCallOuts) {
		this.coherenceCallOuts = coherenceCallOuts;
	}
	
}
