/*
 * Groups a list of per-vector load entries with the numeric limits, interval and bucket count that
 * go with them, plus a list of derived graph info. All state is set through setters except the
 * rule reference count, which changes only by one step through incRuleRefCount and
 * decRuleRefCount.
 */
package pac1.Bean.AlertEx;

import java.util.ArrayList;

import pac1.Bean.DerivedGraphInfo;

public class LoadTierConfiguration {

	/**
	 * Null until setAlLoadPerVector is called, as is derivedGraphInfoList until its setter runs.
	 */
	private ArrayList<LoadPerVector> alLoadPerVector ;
	private double minUpperLimit = 0.0;
	/**
	 * Defaults to 0.0, like the limit fields.
	 */
	private double interval ;
	private int numRuleRefCount = 0;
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
		this.numRuleRefCount ++;
	}
	public void decRuleRefCount() {
		this.numRuleRefCount --;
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
	@Override
	public String toString() {
		// Prints only the vector list, minUpperLimit, interval and the rule count; minLimit,
		// maxLimit, totalBucket and the derived graph list are left out.
		return "LoadTierConfiguration [alLoadPerVector=" + alLoadPerVector + ", minUpperLimit=" + minUpperLimit
				+ ", interval=" + interval + ", numRuleRefCount=" + numRuleRefCount + "]";
	}
	
	
}
