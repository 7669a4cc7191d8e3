/*
 * Holds one tier's baseline statistics as BaselineBucketData cells in three arrays: a single row
 * of buckets for the current day, a day-by-bucket grid of per-day data, and a day-by-bucket grid
 * of baseline data. Call init, or the array setters, before any indexed setter, because those
 * setters call methods on the array cells and throw NullPointerException while the arrays or cells
 * are null. Per-day and baseline cells are overwritten by value. Current-day cells and baseline
 * row 0 build up through add calls until they are cleared.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.Arrays;

import pac1.Bean.Log;

public class BaselineTierData implements Serializable{
	private static final long serialVersionUID = 6890778914777777789L;
	public static final String className = "BaselineTierData";
	
	private BaselineBucketData[] arrCurrDayData = null;
	private BaselineBucketData[][] arrPerDayData = null;
	private BaselineBucketData[][] arrBaselineData = null;
	
	private String tierName = null;
	
	public BaselineTierData() {
	}

	/**
	 * Builds each array from the counts and fills every cell with a new BaselineBucketData,
	 * replacing any earlier arrays. For example, pdDayCount 7, bdDayCount 1 and bucketCount 24
	 * give a 7x24 per-day grid, a 1x24 baseline grid and 24 current-day buckets. A count of zero
	 * gives empty arrays, and a negative count throws NegativeArraySizeException.
	 */
	public void init(short pdDayCount,short bdDayCount,short bucketCount){
		final String METHOD_NAME = "init";
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, METHOD_NAME , "","", "method called.");
			
		arrCurrDayData	= new BaselineBucketData[bucketCount];
		arrPerDayData	= new BaselineBucketData[pdDayCount][bucketCount];
		arrBaselineData	= new BaselineBucketData[bdDayCount][bucketCount];
		
		for (int i = 0; i < pdDayCount; i++)
			for (int j = 0; j < bucketCount; j++)
				arrPerDayData[i][j] = new BaselineBucketData();
		
		for (int i = 0; i < bdDayCount; i++)
			for (int j = 0; j < bucketCount; j++)
				arrBaselineData[i][j] = new BaselineBucketData();
		
		for (int i = 0; i < bucketCount; i++)
			arrCurrDayData[i] = new BaselineBucketData();
		
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, METHOD_NAME , "","", "method end.");
	}
	
	
	/*
	 * Setter methods
	 */
	public void setArrCurrDayData(BaselineBucketData[] arrCurrDayData) {
		// Keeps the caller's array reference, so the indexed setters later change that same array.
		this.arrCurrDayData = arrCurrDayData;
	}

	public void setArrPerDayData(BaselineBucketData[][] arrPerDayData) {
		this.arrPerDayData = arrPerDayData;
	}

	public void setArrBaselineData(BaselineBucketData[][] arrBaselineData) {
		this.arrBaselineData = arrBaselineData;
	}
	
	public void setTierPDData(int pdIdx,int bucketIdx,double dData ){
		this.arrPerDayData[pdIdx][bucketIdx].setSumOrAvg(dData);
	}
	
	public void setTierBDData(int bdIdx,int bucketIdx,double dData ){
		this.arrBaselineData[bdIdx][bucketIdx].setSumOrAvg(dData);
	}
	public void setTierPDCount(int pdIdx,int bucketIdx,long lCount ){
		this.arrPerDayData[pdIdx][bucketIdx].setCount(lCount);
	}
	public void setTierBDCount(int bdIdx,int bucketIdx,long lCount ){
		this.arrBaselineData[bdIdx][bucketIdx].setCount(lCount);
	}
	
	/**
	 * Adds lCount to the bucket's existing count instead of replacing it, so repeated calls sum
	 * until clearTierCDSumAndCount resets the bucket.
	 */
	public void setTierCDCount(int bucketIdx,long lCount){
		this.arrCurrDayData[bucketIdx].addCount(lCount);
	}
	/**
	 * Sets both the sum and the count to zero, so the next round of add calls for this bucket
	 * starts from nothing.
	 */
	public void clearTierCDSumAndCount(int bucketIdx){
		this.arrCurrDayData[bucketIdx].setSumOrAvg(.0);
		this.arrCurrDayData[bucketIdx].setCount(0L);
	}
	public void setTierCDSum(int bucketIdx,double dSum){
		this.arrCurrDayData[bucketIdx].addSum(dSum);
	}
	/**
	 * Adds only into baseline row 0. Other baseline rows change only through setTierBDData and
	 * setTierBDCount.
	 */
	public void addTierBDCount(int bucketIdx,long lCount){
		this.arrBaselineData[0][bucketIdx].addCount(lCount);
	}
	public void addTierBDSum(int bucketIdx,double dSum){
		this.arrBaselineData[0][bucketIdx].addSum(dSum);
	}
	
	/*
	 * Getter methods
	 */
	public BaselineBucketData[] getArrCurrDayData() {
		return arrCurrDayData;
	}

	public BaselineBucketData[][] getArrPerDayData() {
		return arrPerDayData;
	}

	public BaselineBucketData[][] getArrBaselineData() {
		return arrBaselineData;
	}
	
	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	/*
	 * To String method
	 */
	@Override
	public String toString() {
		return "BaselineTierData [arrCurrDayData="
				+ Arrays.toString(arrCurrDayData) + ", arrPerDayData="
				+ Arrays.toString(arrPerDayData) + ", arrBaselineData="
				+ Arrays.toString(arrBaselineData) + ", tierName=" + tierName
				+ "]";
	}
}
