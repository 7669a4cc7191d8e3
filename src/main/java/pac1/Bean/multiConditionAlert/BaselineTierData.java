/*
 * Keeps baseline statistics for one tier as bucket records in three sets: one current-day row, a
 * table of per-day rows and a table of baseline rows, each row bucketSize long. init must run
 * first, because every other accessor indexes the arrays it builds. Current-day setters add onto
 * what a bucket already holds, while per-day and baseline setters overwrite it. Baseline row 0 can
 * also be filled by adding into it, or by folding the per-day minimum and maximum into it.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.Arrays;

public class BaselineTierData implements Serializable
{
	private static final long serialVersionUID = 6890778914777777789L;

	public static final String className = "BaselineTierData";
	
	private BaselineBucketData arrCurrDayData[] = null;
	private BaselineBucketData arrPerDayData[][] = null;
	private BaselineBucketData arrBaselineData[][] = null;
	private String tierName = null;
	
	/**
	 * Builds all three sets and puts a fresh record in every slot, so the setters can call methods
	 * on any in-range slot without a null check. For example, (2, 1, 24) gives a 2x24 per-day
	 * table, a 1x24 baseline table and 24 current-day records.
	 */
	public void init(short perDayConfigCount , short baseLineConfigCount , short bucketSize)
	{
		arrCurrDayData = new BaselineBucketData[bucketSize];
		arrPerDayData = new BaselineBucketData[perDayConfigCount][bucketSize];
		arrBaselineData = new BaselineBucketData[baseLineConfigCount][bucketSize];
		
		for(int i=0;i<perDayConfigCount;i++)
		{
			for(int j=0;j<bucketSize;j++)
				arrPerDayData[i][j] = new BaselineBucketData();
		}
		
		for(int i=0;i<baseLineConfigCount;i++)
		{
			for(int j=0;j<bucketSize;j++)
				arrBaselineData[i][j] = new BaselineBucketData();
		}
		
		for(int i=0;i<bucketSize;i++)
		{
			arrCurrDayData[i] = new BaselineBucketData();
		}
	}
	
	
	

	/**
	 * Replaces the array as a whole; its sizes are not checked against the ones init used.
	 */
	public void setArrCurrDayData(BaselineBucketData[] arrCurrDayData) {
		this.arrCurrDayData = arrCurrDayData;
	}




	public void setArrPerDayData(BaselineBucketData[][] arrPerDayData) {
		this.arrPerDayData = arrPerDayData;
	}




	public void setArrBaselineData(BaselineBucketData[][] arrBaselineData) {
		this.arrBaselineData = arrBaselineData;
	}




	public void setTierPDData(int index , int bucket , double sum)
	{
		arrPerDayData[index][bucket].setSum(sum);
	}
	
	public void setTierBDData(int index , int bucket , double sum)
	{
		arrBaselineData[index][bucket].setSum(sum);
	}
	
	public void setTierPDCount(int index , int bucket , long count)
	{
		arrPerDayData[index][bucket].setCount(count);
	}
	
	public void setTierBDCount(int index , int bucket , long count)
	{
		arrBaselineData[index][bucket].setCount(count);
	}
	
	/**
	 * Despite the set prefix, the count is added to the bucket's running total, so clearTierCDData
	 * must run to restart it.
	 */
	public void setTierCDCount(int index , long count)
	{
		arrCurrDayData[index].addCount(count);
	}
	
	
	public void setTierPDIndicesCount(int index , int bucket , long indicesCount)
	{
		arrPerDayData[index][bucket].setIndicesCount(indicesCount);
	}
	public void setTierBDIndicesCount(int index , int bucket , long indicesCount)
	{
		arrBaselineData[index][bucket].setIndicesCount(indicesCount);
	}
	
	public void setTierCDIndicesCount(int index, long count)
	{
		arrCurrDayData[index].addIndicesCount(count);
	}


	/**
	 * Resets a current-day bucket for reuse; MAX_VALUE as the minimum and MIN_VALUE as the maximum
	 * act as unset markers, which setTierBDMin, setTierBDMax and setTierCDMax test for.
	 */
	public void clearTierCDData(int bucket)
	{
		arrCurrDayData[bucket].setSum(0);
		arrCurrDayData[bucket].setCount(0L);
		arrCurrDayData[bucket].setIndicesCount(0L);
		arrCurrDayData[bucket].setMin(Double.MAX_VALUE);
		arrCurrDayData[bucket].setMax(Double.MIN_VALUE);
	}
	
	public void setTierCDSum(int index,double sum)
	{
		arrCurrDayData[index].addSum(sum);
	}
	
	/**
	 * Adds into baseline row 0 only; other baseline rows are written only through the indexed
	 * setters.
	 */
	public void addTierBDCount(int bucket , long count)
	{
		arrBaselineData[0][bucket].addCount(count);
	}
	
	public void addTierBDSum(int bucket,double sum)
	{
		arrBaselineData[0][bucket].addSum(sum);
	}

	/**
	 * Returns the internal array itself, so a caller's changes to it change this object.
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




	/**
	 * Takes the lowest minimum of this bucket across all per-day rows and writes it to baseline
	 * row 0, e.g. per-day minima 5, MAX_VALUE and 3 give 3. If every row still holds MAX_VALUE,
	 * the baseline minimum is left as it was.
	 */
	public void setTierBDMin(int bucketIdx)
	{
		double min = Double.MAX_VALUE;
		for(BaselineBucketData arrpd[] : arrPerDayData)
		{
			if(min > arrpd[bucketIdx].getMin())
				min = arrpd[bucketIdx].getMin();
		}
		if(min != Double.MAX_VALUE)
			arrBaselineData[0][bucketIdx].setMin(min);
	}
	
	
	public void setTierBDMin(int index, int bucketIdx,double min)
	{
		arrBaselineData[index][bucketIdx].setMin(min);
	}
	
	public void setTierPDMin(int index, int bucketIdx,double min)
	{
		arrPerDayData[index][bucketIdx].setMin(min);
	}
	
	public void setTierCDMin(int bucket,double min)
	{
		if(arrCurrDayData[bucket].getMin() >  min)
			arrCurrDayData[bucket].setMin(min);
	}
	
	/**
	 * Skips rows whose maximum is still the MIN_VALUE marker, takes the first real value outright
	 * and later ones only if larger; e.g. two markers plus 4 and 9 give 9. With no real value,
	 * baseline row 0 is left untouched.
	 */
	public void setTierBDMax(int bucketIdx)
	{
		double max = Double.MIN_VALUE;
		for(BaselineBucketData arrpd[] : arrPerDayData)
		{
			if(arrpd[bucketIdx].getMax() != Double.MIN_VALUE && (max < arrpd[bucketIdx].getMax() || max == Double.MIN_VALUE))
				max = arrpd[bucketIdx].getMax();
		}
		if(max != Double.MIN_VALUE)
			arrBaselineData[0][bucketIdx].setMax(max);
	}
	
	public void setTierBDMax(int index, int bucketIdx,double max)
	{
		arrBaselineData[index][bucketIdx].setMax(max);
	
	}
	
	public void setTierPDMax(int index, int bucketIdx,double max)
	{
		arrPerDayData[index][bucketIdx].setMax(max);
	}
	
	/**
	 * Takes the new value if it is larger, or outright while the bucket still holds the MIN_VALUE
	 * marker.
	 */
	public void setTierCDMax(int bucket,double max)
	{
		
		if(arrCurrDayData[bucket].getMax() < max || arrCurrDayData[bucket].getMax() == Double.MIN_VALUE){
			arrCurrDayData[bucket].setMax(max);
			
		}
	}
	
	public String getTierName() {
		return tierName;
	}




	public void setTierName(String tierName) {
		this.tierName = tierName;
	}




	/**
	 * If init has not run, only the tier name is printed; per-day and baseline rows are appended
	 * back to back with no separator.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if(arrCurrDayData!=null){
			builder.append("BaselineTierData [arrCurrDayData=");
			builder.append(Arrays.toString(arrCurrDayData));
			builder.append(", arrPerDayData=");
			for (int i = 0; i < arrPerDayData.length; i++) {
				builder.append(Arrays.toString(arrPerDayData[i]));
			}
			
			builder.append(", arrBaselineData=");	
			for (int i = 0; i < arrBaselineData.length; i++) {
				builder.append(Arrays.toString(arrBaselineData[i]));
			}
		}
		builder.append(", tierName=");
		builder.append(tierName);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
