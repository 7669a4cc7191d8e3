/*
 * Holds the fields of a backend entry, each with its own getter and setter, and does no validation
 * or derivation. The start time is kept as two separate strings and as a float in milliseconds,
 * and nothing keeps these in step. The two network fields are strings that read "0.0" until set,
 * while the callout list, fpInstance and seqNumber read null until set.
 */
package pac1.Bean;

import java.util.ArrayList;

public class BackendHotSpotDTO {
	private int backendType ;
	/**
	 * Int fields start at 0, so an unset type, id or subtype reads as 0.
	 */
	private int backendId; 
	private float backendDuration; 
	private int backendSubType;
	
	private String backendStartTime;
	/**
	 * Kept apart from backendStartTime; setting one never updates the other.
	 */
	private String modifiedBackendStartTime; 
	/**
	 * Not computed from either start-time string; callers must set it themselves.
	 */
	private  float starttimeInMs; 
	
	
		/**
		 * Starts as "0.0" rather than null, so getNetworkreq returns a usable number string before
		 * any setter call.
		 */
		private String networkreq = "0.0";

	private String networkres = "0.0";
	
	
	public String getNetworkreq() {
		return networkreq;
	}

	public void setNetworkreq(String networkreq) {
		this.networkreq = networkreq;
	}

	public String getNetworkres() {
		return networkres;
	}

	public void setNetworkres(String networkres) {
		this.networkres = networkres;
	}

	public ArrayList getCoherenceCallOuts() {
		return coherenceCallOuts;
	}

	/**
	 * Stores the given list reference, so later changes the caller makes to that list show through
	 * getCoherenceCallOuts.
	 */
	public void setCoherenceCallOuts(ArrayList coherenceCallOuts) {
		this.coherenceCallOuts = coherenceCallOuts;
	}

	public float getStarttimeInMs() {
		return starttimeInMs;
	}

	public void setStarttimeInMs(float starttimeInMs) {
		this.starttimeInMs = starttimeInMs;
	}

	private  ArrayList coherenceCallOuts;
	
	/**
	 * Package-private boolean flag, false until set; isErrorCount returns it unchanged.
	 */
	boolean errorCount=false;
	
	public boolean isErrorCount() {
		return errorCount;
	}

	public void setErrorCount(boolean errorCount) {
		this.errorCount = errorCount;
	}

	public String getBackendStartTime() {
		return backendStartTime;
	}

	public void setBackendStartTime(String backendStartTime) {
		this.backendStartTime = backendStartTime;
	}

	public String getModifiedBackendStartTime() {
		return modifiedBackendStartTime;
	}

	public void setModifiedBackendStartTime(String modifiedBackendStartTime) {
		this.modifiedBackendStartTime = modifiedBackendStartTime;
	}

	public int getBackendSubType() {
		return backendSubType;
	}

	public void setBackendSubType(int backendSubType) {
		this.backendSubType = backendSubType;
	}

	public int getBackendType() {
		return backendType;
	}

	public void setBackendType(int backendType) {
		this.backendType = backendType;
	}

	public int getBackendId() {
		return backendId;
	}

	public void setBackendId(int backendId) {
		this.backendId = backendId;
	}

	public float getBackendDuration() {
		return backendDuration;
	}

	public void setBackendDuration(float backendDuration) {
		this.backendDuration = backendDuration;
	}

	public String getFpInstance() {
		return fpInstance;
	}

	public void setFpInstance(String fpInstance) {
		this.fpInstance = fpInstance;
	}

	public String getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	private String fpInstance;
	private String seqNumber;
}
