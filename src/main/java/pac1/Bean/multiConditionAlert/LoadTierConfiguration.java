/*
 * Holds the settings shared by one load tier: a list of per-vector load entries, the lower and
 * upper limits, an interval, a bucket count, a list of derived graph info, and a count of rules
 * that refer to the tier. Callers raise the rule count as rules attach and lower it as they
 * detach; reset zeroes only that count. Both lists are stored and returned by reference, so a
 * change made through one holder is seen by every other holder.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;

import pac1.Bean.DerivedGraphInfo;

public class LoadTierConfiguration {
	private ArrayList<LoadPerVector> alLoadPerVector;
	private double minUpperLimit;
	private double interval;
	/**
	 * The decrement methods never drive this below zero.
	 */
	private int numRuleRefCount;

	private double maxLimit = 0.0;
	private int totalBucket = 0;
	private ArrayList<DerivedGraphInfo> derivedGraphInfoList = null;
	private double minLimit = 0.0;
	
	public double getMinLimit() {
		return minLimit;
	}
	public void setMinLimit(double minLimit) {
		this.minLimit = minLimit;
	}
	public ArrayList<DerivedGraphInfo> getDerivedGraphInfoList() {
		return derivedGraphInfoList;
	}
	public void setDerivedGraphInfoList(ArrayList<DerivedGraphInfo> derivedGraphInfoList) {
		this.derivedGraphInfoList = derivedGraphInfoList;
	}
	public int getTotalBucket() {
		return totalBucket;
	}
	public void setTotalBucket(int totalBucket) {
		this.totalBucket = totalBucket;
	}
	/**
	 * alLoadPerVector stays null until it is set, and interval starts at 0.
	 */
	public LoadTierConfiguration(){
		this.numRuleRefCount = 0;
		this.minUpperLimit = 0.0;
	}
	public double getMaxLimit() {
		return maxLimit;
	}
	public void setMaxLimit(double maxLimit) {
		this.maxLimit = maxLimit;
	}
	public int getNumRuleRefCount() {
		return numRuleRefCount;
	}
	public void incRuleRefCount() {
		this.numRuleRefCount++;
	}
	public void incRuleRefCount(int incrementVal) {
		this.numRuleRefCount += incrementVal;
	}	
	public void decRuleRefCount() {
		if(this.numRuleRefCount > 0) numRuleRefCount--;
	}
	/**
	 * Clamps at zero: 3 minus 4 leaves 0.
	 */
	public void decRuleRefCount(int incrementVal){
		this.numRuleRefCount -= incrementVal;
		if(this.numRuleRefCount < 0) this.numRuleRefCount=0;
	}
	
	/**
	 * Limits, interval, buckets and both lists are left untouched.
	 */
	public void reset(){
		this.numRuleRefCount = 0;
	}
	public ArrayList<LoadPerVector> getAlLoadPerVector() {
		return alLoadPerVector;
	}
	
	public void setAlLoadPerVector(ArrayList<LoadPerVector> alLoadPerVector) {
		this.alLoadPerVector = alLoadPerVector;
	}
	
	public double getMinUpperLimit() {
		return minUpperLimit;
	}
	public void setMinUpperLimit(double minUpperLimit) {
		this.minUpperLimit = minUpperLimit;
	}
	public double getInterval() {
		return interval;
	}
	public void setInterval(double interval) {
		this.interval = interval;
	}
	
	/**
	 * Leaves out maxLimit, minLimit, totalBucket and the derived graph list.
	 */
	@Override
	public String toString() {
		return "LoadTierConfiguration [alLoadPerVector=" + alLoadPerVector + ", minUpperLimit=" + minUpperLimit
				+ ", interval=" + interval + ", numRuleRefCount=" + numRuleRefCount +"]";
	}
}
