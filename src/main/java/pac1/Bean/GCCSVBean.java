/*
 * Holds one garbage-collection event as text: start and end timestamps, memory before and after,
 * total memory, GC type, cause, duration and reclaimed bytes. A minimum time, a maximum time and a
 * per-cause count are carried as well, and those are set only through setters. No value is parsed
 * or checked, so the caller decides the units and format of every string.
 */
package pac1.Bean;

public class GCCSVBean  {
	
	private static final long serialVersionUID = 1L;
	
	private String initialTimeStamp;
	private String initialMemory;
	private String totalMemory;
	private String gcType;
    private String gcCause;
    private String finalTimeStamp;
    private String finalMemory;
    private String time;
    private String minTime;
	private String maxTime; 
	/**
	 * An int, unlike the other values, so it starts at 0 until setCountGCCause runs.
	 */
	private int countGCCause;
	private String reclaimedByte;

	/**
	 * Arguments are stored exactly as passed. After construction, minTime and maxTime hold null
	 * and countGCCause holds 0. The order puts finalTimeStamp and finalMemory after gcCause, so
	 * callers must match it positionally.
	 */
	public GCCSVBean(String initialTimeStamp, String initialMemory, String totalMemory, String gcType,
			String gcCause, String finalTimeStamp, String finalMemory, String time, String reclaimedByte) 
	{
		this.initialTimeStamp=initialTimeStamp;
		this.initialMemory=initialMemory;
		this.totalMemory=totalMemory;
		this.gcType=gcType;
		this.gcCause=gcCause;
		this.finalTimeStamp=finalTimeStamp;
		this.finalMemory=finalMemory;
		this.time=time;
		this.minTime=minTime;
	    this.maxTime=maxTime;
		this.countGCCause=countGCCause;
		this.reclaimedByte=reclaimedByte;	
	}
	public String getInitialTimeStamp() {
		return initialTimeStamp;
	}
	public void setInitialTimeStamp(String initialTimeStamp) {
		this.initialTimeStamp = initialTimeStamp;
	}
	public String getInitialMemory() {
		return initialMemory;
	}
	public void setInitialMemory(String initialMemory) {
		this.initialMemory = initialMemory;
	}
	public String getTotalMemory() {
		return totalMemory;
	}
	public void setTotalMemory(String totalMemory) {
		this.totalMemory = totalMemory;
	}
	public String getGcType() {
		return gcType;
	}
	public void setGcType(String gcType) {
		this.gcType = gcType;
	}
	public String getGcCause() {
		return gcCause;
	}
	public void setGcCause(String gcCause) {
		this.gcCause = gcCause;
	}
	public String getFinalTimeStamp() {
		return finalTimeStamp;
	}
	public void setFinalTimeStamp(String finalTimeStamp) {
		this.finalTimeStamp = finalTimeStamp;
	}
	public String getFinalMemory() {
		return finalMemory;
	}
	public void setFinalMemory(String finalMemory) {
		this.finalMemory = finalMemory;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getMinTime() {
		return minTime;
	}
	public void setMinTime(String minTime) {
		this.minTime = minTime;
	}
	public String getMaxTime() {
		return maxTime;
	}
	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}
	public int getCountGCCause() {
		return countGCCause;
	}
	public void setCountGCCause(int countGCCause) {
		this.countGCCause = countGCCause;
	}
	public String getReclaimedByte() {
		return reclaimedByte;
	}
	public void setReclaimedByte(String reclaimedByte) {
		this.reclaimedByte = reclaimedByte;
	}
	/**
	 * A static accessor that returns the constant 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
	
}
