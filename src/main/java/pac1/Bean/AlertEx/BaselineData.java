/*
 * Keeps bucketed baselines for each tier. Samples build up in current-day buckets, and on each day
 * change those buckets are folded into per-day history and into running averages for each day
 * type, while the data of the day slot being reused is taken back out. Shared state is a
 * BaselineTierData array with one entry per tier (a slot may be null), one stored day type per
 * slot of the cycle (pdDayType), and a cycle position curDayIdx that wraps after numDays. init, or
 * initLoadBasedArray followed by initLoadBasedArrayData, must run before samples arrive. After
 * that, addSample writes current-day buckets or corrects past days, onDayChange or onNewSample
 * rolls them into the baseline, and getBaselineAvg reads it.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.Arrays;

import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;

/**
 * Serializable, so every non-transient field below is part of the saved state, including the
 * legacy arrays and the tier array; readFromRTG, isCurrDayTypeSet and nextDayTime come back as
 * false or 0 after deserialization.
 */
public class BaselineData implements Serializable {

	/**
	 * Tag passed to every Log call in this class.
	 */
	private static String className="BaselineData";
	private static final long serialVersionUID = 6890778954777777789L;
	//  [index for day in the cycle] = DayType
	private short[]	pdDayType;
	
	// baseline Idx
	private short baselineConfigIdx = -1;
	
	// curent day index wrt days in 1 cycle
	private short curDayIdx;
	//last updated sample time stamp
 	private long lastSampleTS;
	// transient variables to store some status information
	private transient boolean readFromRTG = false;
	private transient boolean isCurrDayTypeSet = false;

	// set once the day index has wrapped around after a full cycle of days
	private boolean	cycleComplete = false;

	// per tier baseline data
	private BaselineTierData[] arrBaselineTierData = null;
	
	// Legacy single tier arrays, moved into arrBaselineTierData by moveCDPDBDInBaselineTierData()
	// Per Day Common Data :- [CurDayIdx][Buckets Idx]
	// Baseline Data :- [DayType][Buckets Idx]
	private BaselineBucketData[] arrCurrDayData = null; 
	private BaselineBucketData[][] arrPerDayData = null;
	private BaselineBucketData[][] arrBaselineData = null;

	/**
	 * Saved with the object but only read and written through isBDInActive and setBDInActive; no
	 * update path in this class checks it.
	 */
	private boolean isBDInActive = false;
	/**
	 * Transient, so it is 0 after deserialization until setNextDayTime is called again.
	 */
	private transient long nextDayTime = 0l;

	public long getNextDayTime() {
		return nextDayTime;
	}

	public void setNextDayTime(long nextDayTime) {
		this.nextDayTime = nextDayTime;
	}

	public boolean isBDInActive(){
		return this.isBDInActive;
	}

	public void setBDInActive(boolean isBDInActive){
		this.isBDInActive = isBDInActive;
	}

	/**
	 * Builds a single tier sized by trend type. The bucket count starts at 24, and the step value
	 * passed to BaselineTierData.init starts at 7 plus any positive stepOffset. Trend 0 drops to
	 * one bucket and trend 1 keeps 24, both with step 1. Example: trend 2 with offset 3 gives 24
	 * buckets, step 10 and an unchanged numDays.
	 */
	public void init(short numDays, byte trend, short stepOffset) {
		if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "init", "", "", "Method called. Number of Days = "+numDays+", Trend Type = "+trend);

		short numBuckets = 24;
		short stepArrBaselineTierDataBuckets =  7;
		
		if(stepOffset > 0)
			stepArrBaselineTierDataBuckets +=stepOffset;

		if ( 0 == trend  
				|| 1 == trend ){
			if ( 0 == trend )
				numBuckets = 1;
			stepArrBaselineTierDataBuckets = 1; //For Single Day Calculation method
		}
		
		// Overrides the step set above, including the added offset, and also resizes numDays,
		// which is why pdDayType is allocated after this. Example: offset 5 gives a step of 5 and
		// 5 day-type slots.
		if ( 3 == trend){
			stepArrBaselineTierDataBuckets = stepOffset;
			numDays = stepOffset;
		}

		arrBaselineTierData = new BaselineTierData[1];
		arrBaselineTierData[0] = new BaselineTierData();
		arrBaselineTierData[0].init(numDays,stepArrBaselineTierDataBuckets,numBuckets); //numBuckets will be set as per Trend Type

		pdDayType = new short[numDays];
		if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "init", "", "", "method end");
	}


	/**
	 * First half of multi-tier setup: only the tier slots and the day-type array are allocated.
	 * Each slot stays null until initLoadBasedArrayData fills it, and null slots are skipped by
	 * onNewSample and onDayChange.
	 */
	public void initLoadBasedArray(short numDays, byte numTiers) {
		String methodName = "initLoadBasedArray";
		if(AlertSetting.alertDebugLevel > 0){
				Log.debugLogAlways(className, methodName, "", "", "Method called. Number of Days = "+numDays+", numTier = "+numTiers);
		}
		arrBaselineTierData = new BaselineTierData[numTiers];
		pdDayType = new short[numDays];
		if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method end");
	}

	/**
	 * Fills one tier slot, so tierIdx must be below the numTiers given to initLoadBasedArray.
	 * Every tier built here uses step 1 and its own bucket count, and getBaselineTierDataIdx later
	 * finds it by name.
	 */
	public void initLoadBasedArrayData(short tierIdx, short numDays, short numBuckets, String tierName) {
		String methodName = "initLoadBasedArrayData";
		if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "Method called. Number of Days = "+numDays+", tierIdx = "+tierIdx+", numBucket = "+numBuckets+", tierName = "+tierName);
		arrBaselineTierData[tierIdx] = new BaselineTierData();
		arrBaselineTierData[tierIdx].init(numDays,(short)1,numBuckets);//int numDays, short stepNumDays, short stepNumBuckets		
		arrBaselineTierData[tierIdx].setTierName(tierName);

		if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method end. Final BaselineTier Object = "+ arrBaselineTierData[tierIdx]);
	}

	
	/**
	 * Folds the current-day count and sum of every bucket into the tier baseline through
	 * addTierBDCount and addTierBDSum, then clears the bucket. Per-day history is not written
	 * here, unlike onDayChange. A failure in one bucket is logged and the remaining buckets still
	 * run.
	 */
	public void onNewSample() {
		String methodName = "onNewSample";
		if(arrBaselineTierData == null){
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "BaselineTier Data is null. So returning.");
			return;

		}

		if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "Total Number of Tiers = "+arrBaselineTierData.length);

		for(int tierIdx = 0; tierIdx < arrBaselineTierData.length; tierIdx ++) {
			if(arrBaselineTierData[tierIdx] == null)
				continue;
			if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "Tier Index = "+tierIdx+", Tier Name = "+arrBaselineTierData[tierIdx].getTierName());

			if(arrBaselineTierData[tierIdx].getArrCurrDayData() == null){
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "Baseline Tier Data, CD data is not available.");
				continue;
			}

			for (int interval = 0; interval < arrBaselineTierData[tierIdx].getArrCurrDayData().length; interval++) {
				try{
					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "Baseline Tier Data["+tierIdx+"] = "+arrBaselineTierData[tierIdx]+"\n at Interval = "+interval);

					arrBaselineTierData[tierIdx].addTierBDCount(interval, arrBaselineTierData[tierIdx].getArrCurrDayData()[interval].getCount());//BDCount + currHourCDCount
					
					arrBaselineTierData[tierIdx].addTierBDSum(interval, arrBaselineTierData[tierIdx].getArrCurrDayData()[interval].getSumOrAvg());//Sum

					// Clearing after both adds keeps a bucket from being counted twice if this
					// runs again before new samples arrive.
					arrBaselineTierData[tierIdx].clearTierCDSumAndCount(interval);
				}catch(Exception e){
					Log.stackTraceLog(className, "onDayChange", "", "", "Exception - ", e);
				}
			}
		}
	}

	/**
	 * Closes the current day for every tier. For each bucket it removes the per-day data stored at
	 * curDayIdx from the old day type's baseline, adds the current-day data to today's day-type
	 * baseline, stores the current-day data as the new per-day entry and clears it. Then the
	 * slot's day type is recorded and curDayIdx advances, so the index can equal numDays until the
	 * next call wraps it.
	 */
	public void onDayChange(int numDays, short todaysDayType, byte trendType) {
		String methodName = "onDayChange";
		if(AlertSetting.alertDebugLevel > 0){
				Log.debugLogAlways(className, methodName, "", "", "method called. \n Current Day Index =  "+curDayIdx+", Total Number of Days = "+numDays+", current Day Type = "+todaysDayType);
		}
		if(arrBaselineTierData == null){
			if(AlertSetting.alertDebugLevel > 0){
				Log.debugLogAlways(className, methodName, "", "", "For Load Based Baseline Data, No Tier Data is available. so returning.");
			}
			return;
		}

		// The wrap happens here at entry, not after the increment below, so after the last day of
		// a cycle curDayIdx rests at numDays. Nothing in this class resets cycleComplete to false.
		if(curDayIdx ==  numDays) {
			if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "Cycle of total number of days has been complete so setting Day Index to Zero.");
			cycleComplete = true;
			curDayIdx = 0;
		}

		short oldDayType = 0;
		//Ordianl of Day Type TO Save In Per Day Array
		short currDayType = todaysDayType;

		// Only trend types 2 and 3 look up the day type stored for this slot; for other trends the
		// removal step always targets baseline row 0.
		if(trendType == 2 || trendType == 3){
			oldDayType = pdDayType[curDayIdx];
		}

		if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "Trend Type = "+trendType+", Old Day Type = "+oldDayType+", Current Day Type = "+currDayType);
				
		for(int tierIdx = 0; tierIdx < arrBaselineTierData.length; tierIdx ++){
			if(arrBaselineTierData[tierIdx] == null || arrBaselineTierData[tierIdx].getArrCurrDayData() == null)
				continue;
			for (int baseLIdx = 0; baseLIdx < arrBaselineTierData[tierIdx].getArrCurrDayData().length; baseLIdx++){
				try{
					// Remove the per day data of the day being overwritten from the old day type's baseline
					// ((BD(OldDay)*BD Count - PD)/(BD Count - PD Count))

					long oldDayBDCount = arrBaselineTierData[tierIdx].getArrBaselineData()[oldDayType][baseLIdx].getCount();
					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "Old BD Count by old Day type= "+oldDayBDCount);
					// Removal example: a baseline average of 10 over count 6, with a per-day sum
					// of 20 over count 2, gives count 4 and average (10*6-20)/4 = 10. The per-day
					// entry must be read here, before setTierPDData below overwrites it with
					// today's data.
					long currDayBDCount = oldDayBDCount - arrBaselineTierData[tierIdx].getArrPerDayData()[curDayIdx][baseLIdx].getCount();
					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "New Count = "+currDayBDCount);					
					arrBaselineTierData[tierIdx].setTierBDCount(oldDayType, baseLIdx, currDayBDCount);

					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "Old Baseline Data = "+arrBaselineTierData[tierIdx].getArrBaselineData()[oldDayType][baseLIdx].getSumOrAvg()+", Old PD Data = "+arrBaselineTierData[tierIdx].getArrPerDayData()[curDayIdx][baseLIdx].getSumOrAvg());

					if(currDayBDCount != 0){
									arrBaselineTierData[tierIdx].setTierBDData(oldDayType, baseLIdx,
										(arrBaselineTierData[tierIdx].getArrBaselineData()[oldDayType][baseLIdx].getSumOrAvg()*oldDayBDCount - arrBaselineTierData[tierIdx].getArrPerDayData()[curDayIdx][baseLIdx].getSumOrAvg()) / currDayBDCount);
					}
					else
						arrBaselineTierData[tierIdx].setTierBDData(oldDayType, baseLIdx,0) ; //if count==0, baseline is set to zero
					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "Baseline Data by oldDayType = "+arrBaselineTierData[tierIdx].getArrBaselineData()[oldDayType][baseLIdx].getSumOrAvg());

					//Current Day Type: add current day data into its baseline
					long  previousDayBDCount = arrBaselineTierData[tierIdx].getArrBaselineData()[currDayType][baseLIdx].getCount();
					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "Previous BD Count by current Day type= "+previousDayBDCount);
					// Addition reads the row after the removal above, so when the old and current
					// day types match, the new day replaces the old one within a single average.
					// Example: average 10 over count 4 plus a current-day sum of 30 over count 2
					// gives count 6 and (10*4+30)/6 ≈ 11.67. The current-day value is treated as a
					// sum, not an average.
					long newCurrDayBDCount = previousDayBDCount + arrBaselineTierData[tierIdx].getArrCurrDayData()[baseLIdx].getCount();
					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "New BD Count = "+newCurrDayBDCount);
					arrBaselineTierData[tierIdx].setTierBDCount(currDayType, baseLIdx, newCurrDayBDCount);
					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "Before updation Baseline Data = "+arrBaselineTierData[tierIdx].getArrBaselineData()[currDayType][baseLIdx].getSumOrAvg()+", Per Day Data = "+arrBaselineTierData[tierIdx].getArrCurrDayData()[baseLIdx].getSumOrAvg());
									
					if(newCurrDayBDCount != 0){
						arrBaselineTierData[tierIdx].setTierBDData(currDayType, baseLIdx,
							(arrBaselineTierData[tierIdx].getArrBaselineData()[currDayType][baseLIdx].getSumOrAvg()*previousDayBDCount + arrBaselineTierData[tierIdx].getArrCurrDayData()[baseLIdx].getSumOrAvg())/ newCurrDayBDCount);	
					}
					else
						arrBaselineTierData[tierIdx].setTierBDData(currDayType, baseLIdx, 0);

					if(AlertSetting.alertDebugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "", "After updation Baseline Data = "+arrBaselineTierData[tierIdx].getArrBaselineData()[currDayType][baseLIdx].getSumOrAvg());
					//Set current day data as the per day data of this day index
					arrBaselineTierData[tierIdx].setTierPDData(curDayIdx, baseLIdx, arrBaselineTierData[tierIdx].getArrCurrDayData()[baseLIdx].getSumOrAvg());
					arrBaselineTierData[tierIdx].setTierPDCount(curDayIdx, baseLIdx, arrBaselineTierData[tierIdx].getArrCurrDayData()[baseLIdx].getCount());
										
					// Clearing after the copy means the next day's samples start from zero in
					// every bucket.
					arrBaselineTierData[tierIdx].clearTierCDSumAndCount(baseLIdx);
				}catch(Exception e){
					Log.stackTraceLog(className, "onDayChange", "", "", "Exception - ", e);
				}
			}
		}
		
		// Written after the tier loop so the old type read above still comes from the previous
		// cycle. The next call that reuses this slot will remove data under this type.
		pdDayType[curDayIdx] = todaysDayType;
		curDayIdx++;
		
		if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "After Saving BaselineData = "+this.toStringDumpData(AlertSetting.alertDebugLevel));

	}

	/**
	 * The modulo maps curDayIdx equal to the array length, the value onDayChange leaves at the end
	 * of a cycle, onto slot 0. Example: length 7 and curDayIdx 7 write slot 0.
	 */
	public void setDayType(short dayType) {		
		pdDayType[curDayIdx % pdDayType.length] = dayType;
	}

	/**
	 * Routes one sample for bucket currHour of tier loadTierIdx. If dayIdx is -1, or the call is
	 * not type 2 and the last sample falls on today's date, the value and count go straight into
	 * the current-day bucket through setTierCDSum and setTierCDCount. Every other case goes to
	 * addBDPDSumCountForBadTime. Any exception, such as an index beyond the arrays, is logged and
	 * the sample is dropped.
	 */
	public void addSample(GraphStats graphStats, byte currHour, byte loadTierIdx, byte isCallFromBadTime, int dayIdx) {
		try{
			// whether the sample belongs to today's date
			boolean  isCurrDayByDate = (AlertUtility.getDateTS((long) graphStats.getLastSample()) == AlertUtility.getDateTS(System.currentTimeMillis()));
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "addSample", "", "", "Method called. bucketIndex = "+currHour+", loadTierIdx = "+loadTierIdx
					+", isCallFromBadTime = "+isCallFromBadTime+", dayIndex = "+dayIdx+", curDayIdx = "+this.curDayIdx
					+", isCurrDayByDate = "+isCurrDayByDate);
			
			double currValue = graphStats.getGraphValue();
			double currSqValue = graphStats.getSumSquare();
			
			// The negative check comes first because a negative index would throw before the null
			// test. If the tier array is unallocated, the resulting exception lands in the catch
			// below.
			if(loadTierIdx < 0 || arrBaselineTierData[loadTierIdx] == null){
				Log.errorLog(className, "addSample", "", "", "Either Tier Index is -1 or Tier Data is not Present for Tier Index = "+loadTierIdx);
				return;
			}
			
			if(AlertSetting.alertDebugLevel > 0){
				Log.debugLogAlways(className, "addSample", "", "",
					      "currHour = "+currHour+", Before BaselineBucketData = "
					      +arrBaselineTierData[loadTierIdx].getArrCurrDayData()[currHour].toString()+", Current Value = "+currValue
					      +", Current Count = "+graphStats.getCount()+", Square Current Value = "+currSqValue);
				
			}

			// empty or NaN samples are stored with zero value and zero count
			if(TimeBasedDataUtils.isEmptyORNaNSample(currValue)){
				if(AlertSetting.alertDebugLevel > 0)
						Log.debugLogAlways(className, "addSample", "", "", "Value of sample is NaN, it is not valid. curr sample value = "+currValue);
				
				currValue = 0.0;
				// This also resets the count on the caller's GraphStats. Since a zero count makes
				// addBDPDSumCountForBadTime do nothing, an invalid sample can only reach the
				// current-day bucket, as a zero.
				graphStats.setCount(0L);
			}

			if( dayIdx == -1 || ( isCallFromBadTime != 2 && isCurrDayByDate ) ){
				arrBaselineTierData[loadTierIdx].setTierCDSum(currHour, currValue);
				arrBaselineTierData[loadTierIdx].setTierCDCount(currHour, graphStats.getCount());
				
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "addSample", "", "", "After setting BaselineBucketData for CD = "+arrBaselineTierData[loadTierIdx].getArrCurrDayData()[currHour].toString()+"\n Method End.");
			}
			else{
				addBDPDSumCountForBadTime(loadTierIdx, dayIdx, currHour, currValue,graphStats.getCount(),isCallFromBadTime,isCurrDayByDate);
			}
		}//end of try
		catch(Exception e){
			Log.stackTraceLog(className, "addSample", "", "", "Exception - ", e);
		}
	}

	/**
	 * Corrects stored data for a sample that belongs to a past day or must be taken back out. Type
	 * 2 subtracts: from today's current-day bucket when the sample is dated today, otherwise from
	 * per-day row dayIndex and from the baseline row of that day's stored type. Any other type
	 * adds the sample to per-day row dayIndex and to that baseline row. Samples with a zero or
	 * negative count change nothing.
	 */
	private void addBDPDSumCountForBadTime(byte loadTierIdx, int dayIndex, byte interval, double currValue, long currCount, byte isCallFromBadTime, boolean isCurrDayByDate) {
				
		if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "method called. loadTierIdx = "+loadTierIdx+", dayIndex = "+dayIndex+", interval = "+interval
					+", currValue = "+currValue+", currCount = "+currCount+", isCallFromBadTime = "+isCallFromBadTime+", isCurrDayByDate = "+isCurrDayByDate);
		
		if(currCount >0 ){
			if(isCallFromBadTime == 2 ){
				if(isCurrDayByDate){
					
					double pdAvgLocal = arrBaselineTierData[loadTierIdx].getArrCurrDayData()[interval].getSumOrAvg();
					long pdCountLocal = arrBaselineTierData[loadTierIdx].getArrCurrDayData()[interval].getCount();
					if(AlertSetting.alertDebugLevel > 0)
						Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "Before CD Avg = "+pdAvgLocal+", And Count = "+pdCountLocal);
					
					pdAvgLocal -= currValue;
					pdCountLocal -= currCount;
					
					// Results below zero are clamped to 0, and a negative sum is also logged as an
					// error.
					if(pdAvgLocal<0){
						Log.errorLog(className, "addBDPDSumCountForBadTime", "", "","Average value is -ve for Load or No Trend in case of Maintenance for current day.");
						pdAvgLocal=0;
					}
					if(pdCountLocal<0){
						pdCountLocal=0;
					}
					
					if(AlertSetting.alertDebugLevel > 0)
						Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "After CD Avg = "+pdAvgLocal+", And Count = "+pdCountLocal);
					
					arrBaselineTierData[loadTierIdx].getArrCurrDayData()[interval].setSumOrAvg(pdAvgLocal);
					arrBaselineTierData[loadTierIdx].getArrCurrDayData()[interval].setCount(pdCountLocal);
					// Returning here keeps a removal for today away from per-day and baseline
					// rows, which only get today's data when it is rolled in later.
					return;
				}
				
				double pdAvgLocal = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].getSumOrAvg();
				long pdCountLocal = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].getCount();
				
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "Before PD Avg = "+pdAvgLocal+", And Count = "+pdCountLocal+", PD Day Type = "+pdDayType[dayIndex]);
								
				pdAvgLocal -= currValue;
				pdCountLocal -= currCount;
				
				if(pdAvgLocal<0){
					Log.errorLog(className, "addBDPDSumCountForBadTime", "", "","Average value is -ve for Load or No Trend in case of Maintenance for per day.");
					pdAvgLocal=0;
				}
				if(pdCountLocal<0){
					pdCountLocal=0;
				}
				
				arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].setSumOrAvg(pdAvgLocal);
				arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].setCount(pdCountLocal);
				
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "After PD Avg = "+pdAvgLocal+", And Count = "+pdCountLocal);
				
				// Baseline rows hold an average, so the total is rebuilt as average times count
				// before the sample is taken out. Example: average 10 over count 5 (total 50),
				// minus value 20 with count 2, gives count 3 and average 30/3 = 10.
				double bdSumLocal = arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getSumOrAvg()
												*arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getCount();
				
				long bdCount = arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getCount();
				double bdAvgLocal = 0;
				
				// If the stored count is already 0, the row is written back as average 0 and count
				// 0. If the count drops to exactly 0, the average also stays 0.
				if(bdCount>0)
				{
					bdCount -= currCount;
									
					if(bdCount!=0){
						bdAvgLocal = (bdSumLocal-currValue)/bdCount;
					}
					if(bdAvgLocal<0){
						Log.errorLog(className, "addBDPDSumCountForBadTime", "", "","Average value is -ve for Load or No Trend in case of Maintenance for BD.");
						bdAvgLocal=0;
		 			}
					if(bdCount<0){
						bdCount=0;
					}
				}
				
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "old bdSum = "+bdSumLocal+", bdCount New Count = "+bdCount+", New BDSum = "+bdAvgLocal);

				arrBaselineTierData[loadTierIdx].setTierBDData(pdDayType[dayIndex], interval, bdAvgLocal);
				arrBaselineTierData[loadTierIdx].setTierBDCount(pdDayType[dayIndex], interval, bdCount);
				return;
			}
			
			// Add path: the per-day row receives the sample through addSum and addCount. The
			// baseline row is chosen by the day type stored for dayIndex.
			double  pdAvgLocal = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].getSumOrAvg();
			long    pdCountLocal = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].getCount();
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "Before PD Avg = "+pdAvgLocal+", And Count = "+pdCountLocal);
			
			arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].addSum(currValue);	
			arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].addCount(currCount);
			
			
			pdAvgLocal = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].getSumOrAvg();
			pdCountLocal = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][interval].getCount();
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "After PD Avg = "+pdAvgLocal+", And PD Count = "+pdCountLocal);
			
			//Recalculating BD
			double bdAvgLocal = ((arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getSumOrAvg()
												*arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getCount())
												+ currValue)/(arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getCount()
														+ currCount);
						
			// The average is computed from the old count before addCount raises it, so these two
			// calls must stay in this order. Example: average 10 over count 4 plus value 30 with
			// count 2 gives (40+30)/6 ≈ 11.67, then the count becomes 6. The guard above ensures
			// the divisor is positive.
			arrBaselineTierData[loadTierIdx].setTierBDData(pdDayType[dayIndex], interval, bdAvgLocal);
			arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].addCount(currCount);
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "Atlast BD average = "+arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getSumOrAvg()+", BD count = "+arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][interval].getCount());
		}
		
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "addBDPDSumCountForBadTime", "", "", "method end. ");
	}

	/**
	 * Reads baseline row bcd (a day type), bucket idx, of one tier. Threshold types 6, 7 and 8
	 * return the bucket's standard deviation with no count check; any other type returns the
	 * average only when the count is positive. A result of -1 signals no data: a null tier, an
	 * empty bucket, or any exception such as an out-of-range index.
	 */
	public double getBaselineAvg(short bcd, byte idx, byte thresholdTypeId, byte tierIndex) {
		if(AlertSetting.alertDebugLevel > 0){
				Log.debugLogAlways(className, "getBaselineAvg", "", "", "Method called. Current Day Type = "+bcd+", Current Hour = "+idx);
		}
		try{
			if( arrBaselineTierData[tierIndex] == null ) {
				if(AlertSetting.alertDebugLevel > 0){
					Log.debugLogAlways(className, "getBaselineAvg", "", "", "Baseline Tier Data at index "+tierIndex+" is null so returning -1 ");
				}
				return -1;
			}
			
			if(AlertSetting.alertDebugLevel > 0){
					Log.debugLogAlways(className, "getBaselineAvg", "", "",
							"Baseline Data[" + bcd + "][" + idx + "]' Average = "
							+ arrBaselineTierData[tierIndex].getArrBaselineData()[bcd][idx].getSumOrAvg());
			}
			
			// standard deviation based threshold types
			switch (thresholdTypeId) {
				case 6:
					return arrBaselineTierData[tierIndex].getArrBaselineData()[bcd][idx].getStdDev();
				case 7:
					return arrBaselineTierData[tierIndex].getArrBaselineData()[bcd][idx].getStdDev();
				case 8:
					return arrBaselineTierData[tierIndex].getArrBaselineData()[bcd][idx].getStdDev();
			}
	
			if( arrBaselineTierData[tierIndex].getArrBaselineData()[bcd][idx].getCount() >  0L)
				return arrBaselineTierData[tierIndex].getArrBaselineData()[bcd][idx].getSumOrAvg();
			else{		
				if(AlertSetting.alertDebugLevel > 1){
						Log.debugLogAlways(className, "getBaselineAvg", "", "", "Baseline Data is not available.");
				}
				return -1;
			}
		}catch (Exception exception){
			Log.stackTraceLog(className, "getBaselineAvg", "", "", "Exception - ", exception);
			return -1;
		}
	}
	
	/**
	 * Full state dump for debug logs, including each tier's own toString.
	 */
	public String toStringDumpData(int debugLevel) {
		return "BaselineData [pdDayType=" + Arrays.toString(pdDayType) + ", baselineConfigIdx=" + baselineConfigIdx
				+ ", curDayIdx=" + curDayIdx + ", lastSampleTS=" + lastSampleTS + ", readFromRTG=" + readFromRTG
				+ ", isCurrDayTypeSet=" + isCurrDayTypeSet + ", cycleComplete=" + cycleComplete
				+ ", arrBaselineTierData=" + Arrays.toString(arrBaselineTierData) + "]";
	}
	
	/**
	 * Kept short: it prints only the day-type slots, not the tier arrays.
	 */
	@Override
    public String toString() {
		return "BaselineData [pdDayType=" + Arrays.toString(pdDayType) + "]";
	}
	
	/**
	 * Produces the same text as toStringDumpData.
	 */
	public String toStringDumpDataForTool(int debugLevel) {
		return "BaselineData [pdDayType=" + Arrays.toString(pdDayType) + ", baselineConfigIdx=" + baselineConfigIdx
				+ ", curDayIdx=" + curDayIdx + ", lastSampleTS=" + lastSampleTS + ", readFromRTG=" + readFromRTG
				+ ", isCurrDayTypeSet=" + isCurrDayTypeSet + ", cycleComplete=" + cycleComplete
				+ ", arrBaselineTierData=" + Arrays.toString(arrBaselineTierData) + "]";
	}

	public short getBaselineIdx() {
		return baselineConfigIdx;
	}


	public void setBaselineIdx(short baselineConfigIdx) {
		this.baselineConfigIdx = baselineConfigIdx;
	}


	public short getCurDayIdx() {
		return curDayIdx;
	}

	public boolean isReadFromRTG() {
		return readFromRTG;
	}

	public void setReadFromRTG(boolean readFromRTG) {
		this.readFromRTG = readFromRTG;
	}

	public boolean isCurrDayTypeSet() {
		return isCurrDayTypeSet;
	}

	public void setCurrDayTypeSet(boolean isCurrDayTypeSet) {
		this.isCurrDayTypeSet = isCurrDayTypeSet;
	}

	public void setLastSampleTS(long lastSampleTS) {
		this.lastSampleTS = lastSampleTS;
	}

	public long getLastSampleTS() {
		return this.lastSampleTS;
	}

	public boolean isCycleComplete() {
		return this.cycleComplete;
	}

	/**
	 * No range check. onDayChange uses this value directly as an index into pdDayType and the
	 * per-day rows, so it must stay between 0 and numDays inclusive.
	 */
	public void setCurDayIdx(short curDayIdx) {
		this.curDayIdx = curDayIdx;
	}

	public short[] getPdDayType() {
		return pdDayType;
	}

	/**
	 * The length must match the day count, because onDayChange indexes this array with curDayIdx
	 * and addBDPDSumCountForBadTime indexes it with dayIndex.
	 */
	public void setPdDayType(short[] pdDayType) {
		this.pdDayType = pdDayType;
	}
	
	/**
	 * Advances the cycle position without touching data. It wraps only when the index already
	 * equals numDays, and that call does not also increment, so with numDays 7 the sequence runs
	 * 5, 6, 7, 0, 1. Callers must allow the index to equal numDays in between, as setDayType does
	 * with its modulo.
	 */
	public void incCurDayIdx(int numDays){
		if(curDayIdx ==  numDays) {			
			if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "onDayChange", "", "", "Cycle of total number of days has been complete so setting Day Index to Zero.");
			cycleComplete = true;
			curDayIdx = 0;
			return;
		}
		curDayIdx++;
	}

	/**
	 * Compacts the tier array by dropping null slots left by removeBaselineTierData, keeping the
	 * remaining tiers in order. Later tiers shift down, so a tier index obtained earlier, such as
	 * a loadTierIdx, stops pointing at the same tier. If no slot is null, the array is left as it
	 * is.
	 */
	private void removeNullTier(){
		String methodName = "removeNullTier";
		try{
			int newTierLength = 0;
			//Take Out Length For New Array
			if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "Before Total Number of Tiers = "+arrBaselineTierData.length);
			
			for(int oldTierIdx = 0; oldTierIdx < arrBaselineTierData.length; oldTierIdx++)
				if(arrBaselineTierData[oldTierIdx] !=  null)
					newTierLength++;
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "New Tier Length = "+newTierLength);
			
			if(newTierLength == arrBaselineTierData.length ){
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "No NULL Tiers is present so don't need to do anything so returning.");
				
				return;//All Tier Data are Present [There Is No NULL Tier]
			}
			
			BaselineTierData[] tempArr = new BaselineTierData[newTierLength];
		
			//Copy TierData From Old Array To New New Which Are Not NULL
			for(int oldIdx =0, newIdx = 0; oldIdx < arrBaselineTierData.length; oldIdx++){
				if(arrBaselineTierData[oldIdx] !=  null){
					tempArr[newIdx] = arrBaselineTierData[oldIdx];
					newIdx++;
				}
			}

			arrBaselineTierData = tempArr;
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "All NULL Tiers are removed from Baseline Tier Array. New Array Length = "+arrBaselineTierData.length+", To be Copied Data Length = "+tempArr.length);
				
		}catch(Exception exception){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", exception);
		}
	}
	
	/**
	 * Migration step for saved objects. If the tier array already exists, it is only compacted;
	 * otherwise the three legacy arrays are wrapped as tier 0, the layout every other method
	 * reads. It needs to run after deserialization and before samples or day changes, since those
	 * skip or fail on a null tier array.
	 */
	public void moveCDPDBDInBaselineTierData() {
		try{
			// Tier data already present, only compact it
			if( arrBaselineTierData != null ) {
				Log.debugLogAlways(className, "moveCDPDBDInBaselineTierData", "", "", "Object is already compatible.");
				removeNullTier();
				return;
			}
			
			arrBaselineTierData = new BaselineTierData[1];
			arrBaselineTierData[0] = new BaselineTierData();
			arrBaselineTierData[0].setArrPerDayData(arrPerDayData);
			arrBaselineTierData[0].setArrBaselineData(arrBaselineData);
			arrBaselineTierData[0].setArrCurrDayData(arrCurrDayData);
		}catch(Exception exception){
			Log.stackTraceLog(className, "moveCDPDBDInBaselineTierData", "", "", "Exception - ", exception);
		}
	}

	public void setArrBaselineTierData(BaselineTierData arrBaselineTierData[]) {
		this.arrBaselineTierData = arrBaselineTierData;
	}

	public BaselineTierData[] getArrBaselineTierData() {
		return this.arrBaselineTierData;
	}
	
	public BaselineBucketData[] getArrCurrDayData() {
		return arrCurrDayData;
	}
	
	public void setArrCurrDayData(BaselineBucketData[] arrayCurrData) {
		this.arrCurrDayData = arrayCurrData;
	}

	public BaselineBucketData[][] getArrPerDayData() {
		return arrPerDayData;
	}

	public void setArrPerDayData(BaselineBucketData[][] arrayPerDayData) {
		this.arrPerDayData = arrayPerDayData;
	}

	public BaselineBucketData[][] getArrBaselineData() {
		return arrBaselineData;
	}

	public void setArrBaselineData(BaselineBucketData[][] arrayBaselineData) {
		this.arrBaselineData = arrayBaselineData;
	}

	/**
	 * Nulls the first tier whose name matches instead of shrinking the array, so other tiers keep
	 * their indexes. The per-sample and day-change loops skip the null slot until removeNullTier
	 * compacts it. If no name matches, the array is unchanged.
	 */
	public void removeBaselineTierData(String name){
		//use appropreate sync mechanism before calling this method
		for(int tierIdx=0; tierIdx<arrBaselineTierData.length; tierIdx++){
			if(arrBaselineTierData[tierIdx] != null 
				&& arrBaselineTierData[tierIdx].getTierName().equals(name)){
				
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "deleteBaselineTierData", "", "", "Tier matched so going to cleare the reference.");
				
				arrBaselineTierData[tierIdx] = null;
				break;
			}
		}
	}
	/**
	 * Appends a new tier at the end of a copy of the array that is one slot longer. Existing tier
	 * indexes stay valid, and the new tier's index equals the old length. The tier is built as in
	 * initLoadBasedArrayData, with step 1 and bucketSize buckets, and the field switches to the
	 * copy only once the tier is ready.
	 */
	public void addNewTierInBaselineTierData(
											String name,
											int tierPeriod,
											short bucketSize,
											short numDays){
		
		//use appropreate sync mechanism before calling this method
		
		int oldArrLen = arrBaselineTierData.length;
		
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "initilizeTierDataObj", "", "", 
					"Befor Coppy arrBaselineTierData = "+Arrays.toString(arrBaselineTierData));
		
		
		BaselineTierData[] copyTierData = Arrays.copyOf(arrBaselineTierData, oldArrLen+1);
		
		BaselineTierData tempTier = new BaselineTierData();
		tempTier.init(numDays,(short)1,bucketSize);
		tempTier.setTierName(name);
		
		copyTierData[oldArrLen ] = tempTier; 
		
		arrBaselineTierData = copyTierData;
	}
	
	/**
	 * Returns the index of the last tier whose name matches, since the loop does not stop at the
	 * first hit, or -1 if none matches. Null slots are skipped.
	 */
	public int getBaselineTierDataIdx(String name) {
		
		//use appropreate sync mechanism before calling this method
		int index = -1;
		for(int i=0;i<arrBaselineTierData.length;i++){
			if(arrBaselineTierData[i] != null && arrBaselineTierData[i].getTierName().equals(name)){
				index = i;
			}
		}
		
		if(AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "getBaselineTierDataIdx", "", "", "Baseline Tier Data Index = "+index);
		
		return index;
	}
}
