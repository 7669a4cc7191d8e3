/*
 * Aggregates response time, call count and network delay for one backend, with a per-frontend
 * breakdown kept as FPData in fpCounters.
 */
package pac1.Bean;

import java.util.HashMap;

public class IPAggregateDataDTO{
	public String getBackendID() {
		return backendID;
	}
	public void setBackendID(String backendID) {
		this.backendID = backendID;
	}
	public long getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
	public double getTotalRespTime() {
		return totalRespTime;
	}
	public void setTotalRespTime(double totalRespTime) {
		this.totalRespTime = totalRespTime;
	}
	/**
	 * fpCounters starts null, so setFreshCounters must run first or the get throws. The third
	 * argument is added to network delay, and a first-seen frontend gets a new FPData built from
	 * this call's two values.
	 */
	public void updateCounters(double respTime, String frontendID, double responseTime){
		this.totalRespTime += respTime;	
        this.totalCount += 1;
        this.toalNetworkDelay+=responseTime;
        FPData fpCountersValue = fpCounters.get(frontendID);
        if(null == fpCountersValue){
        	fpCounters.put(frontendID, new FPData(respTime, responseTime));
        }else{
        	fpCountersValue.time += respTime;
        	fpCountersValue.count++;
        	fpCountersValue.totalNetworkDelay += responseTime;
        }
	}
	
	/**
	 * Replaces the time and delay totals and the frontend map, but still increments totalCount;
	 * for example, 3 becomes 4 rather than 1.
	 */
	public void setFreshCounters(double totalRespTime, String frontendID, double toalNetworkDelay){
		this.totalRespTime = totalRespTime;	
		this.totalCount += 1;
        this.toalNetworkDelay=toalNetworkDelay;
        fpCounters = new HashMap<>();
        fpCounters.put(frontendID, new FPData(totalRespTime, this.toalNetworkDelay));
	}
	
	String backendID = "-1";
	long totalCount = 0;
	double totalRespTime = 0;
	HashMap<String, FPData> fpCounters;
	double toalNetworkDelay = 0;
	public double getToalNetworkDelay() {
		return toalNetworkDelay;
	}
	public void setToalNetworkDelay(double toalNetworkDelay) {
		this.toalNetworkDelay = toalNetworkDelay;
	}
	
	
	
	
}
