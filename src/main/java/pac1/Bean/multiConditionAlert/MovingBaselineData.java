/*
 * Keeps a rolling per-tier, per-bucket baseline of sample values over a fixed cycle of days, with
 * optional grouping of days by day type. Samples arrive through addSample and go into each tier's
 * current-day buckets, or straight into the per-day and baseline buckets when they belong to an
 * earlier day. onDayChange moves the current day into its per-day slot, takes the outgoing slot's
 * contribution out of the baseline, adds the new day's contribution, recomputes min and max, and
 * advances curDayIdx. onNewSample instead folds current-day data into the baseline without
 * touching per-day slots. getBaselineAvg reads the result, and the tier array can be grown,
 * searched and cleared by tier name.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphStats;
import pac1.Bean.TimeBasedDataUtils;

public class MovingBaselineData implements Serializable
{
	private static final long serialVersionUID = 6890778954777777789L;
	private static final Logger logger = LogManager.getLogger(MovingBaselineData.class);
	/**
	 * Stored and returned through its accessors; nothing else in this class reads it.
	 */
	private boolean isBDInActive;
	/**
	 * Transient fields are not restored on deserialization, so after a reload they hold 0 or false
	 * until set again.
	 */
	private transient long nextDayTime;
	private transient long conditionRefCount;
	/**
	 * Day type recorded for each per-day slot, indexed by curDayIdx; it stays null until init,
	 * initBTD or initLoadBasedArray allocates it.
	 */
	private short pdDayType[];
	/**
	 * Index of the per-day slot the current day will fill; it may reach the configured day count,
	 * and the next onDayChange or incCurDayIdx wraps it to 0.
	 */
	private short curDayIdx;
	/**
	 * Starts at -1 in the constructor; it is only stored and returned here.
	 */
	private short baselineConfigIdx;
	private long lastSampleTS;
	private transient boolean isCurrDayTypeSet;
	private boolean cycleComplete;
	/**
	 * One entry per tier; entries may be null after removeBaselineTierData, and every loop over it
	 * skips nulls.
	 */
	private BaselineTierData[] arrBaselineTierData;
	
	private transient int numVectorUnderMaintenance;
	private byte maintenanceState;
	
	/**
	 * Reference count kept by callers through the inc, dec, set and reset methods; the class
	 * itself never acts on its value.
	 */
	public long getConditionRefCount() {
		return conditionRefCount;
	}
	
	public void incConditionRefCount()
	{
		conditionRefCount++;
	}
	
	public void setConditionRefCount(long conditionRefCount) {
		this.conditionRefCount = conditionRefCount;
	}
	
	/**
	 * Never goes below zero, so an extra decrement on an unreferenced object has no effect.
	 */
	public void decConditionRefCount()
	{
		if(conditionRefCount > 0)
		{
			conditionRefCount--;
		}
	}

	/**
	 * Leaves pdDayType null and curDayIdx 0; one of the init methods must run before sampling or
	 * day changes.
	 */
	public MovingBaselineData()
	{
		isBDInActive = false;
		nextDayTime = 0;
		conditionRefCount = 0;
		baselineConfigIdx = -1;
		isCurrDayTypeSet = false;
		cycleComplete = false;
		arrBaselineTierData = null;
		
		numVectorUnderMaintenance = 0;
		maintenanceState = 0;
	}

	public boolean isBDInActive() {
		return isBDInActive;
	}

	public void setBDInActive(boolean isBDInActive) {
		this.isBDInActive = isBDInActive;
	}

	public long getNextDayTime() {
		return nextDayTime;
	}

	public void setNextDayTime(long nextDayTime) {
		this.nextDayTime = nextDayTime;
	}

	public short getCurDayIdx() {
		return curDayIdx;
	}

	public void setCurDayIdx(short curDayIdx) {
		this.curDayIdx = curDayIdx;
	}

	public short getBaselineConfigIdx() {
		return baselineConfigIdx;
	}

	public void setBaselineConfigIdx(short baselineConfigIdx) {
		this.baselineConfigIdx = baselineConfigIdx;
	}

	public long getLastSampleTS() {
		return lastSampleTS;
	}

	public void setLastSampleTS(long lastSampleTS) {
		this.lastSampleTS = lastSampleTS;
	}

	public boolean isCurrDayTypeSet() {
		return isCurrDayTypeSet;
	}

	public void setCurrDayTypeSet(boolean isCurrDayTypeSet) {
		this.isCurrDayTypeSet = isCurrDayTypeSet;
	}

	public boolean isCycleComplete() {
		return cycleComplete;
	}

	public void setCycleComplete(boolean cycleComplete) {
		this.cycleComplete = cycleComplete;
	}
	
	public short[] getPdDayType() {
		return pdDayType;
	}
	
	public BaselineTierData[] getArrBaselineTierData() {
		return arrBaselineTierData;
	}
	
	/**
	 * Needs pdDayType allocated and curDayIdx below its length; when curDayIdx equals the day
	 * count, this index is out of range.
	 */
	public void setDayType(short dayType)
	{
		pdDayType[curDayIdx] = dayType;
	}
	
	public int getNumVectorUnderMaintenance() {
		return numVectorUnderMaintenance;
	}

	public void incNumVectorUnderMaintenance() {
		this.numVectorUnderMaintenance++;
	}
	
	public void setNumVectorUnderMaintenance(int numVectorUnderMaintenance) {
		this.numVectorUnderMaintenance = numVectorUnderMaintenance;
	}
	
	public byte getMaintenanceState() {
		return maintenanceState;
	}

	public void setMaintenanceState(byte maintenanceState) {
		this.maintenanceState = maintenanceState;
	}

	/**
	 * The new array starts with all nulls, so the null element passed to initBTD is ignored and
	 * replaced by a freshly built tier.
	 */
	public void init(short numTiers, short numDays, byte trendType, short sizeSD)
	{
		arrBaselineTierData = new BaselineTierData[numTiers];
		for(int index = 0; index < arrBaselineTierData.length; index++)
		{
			initBTD(index, arrBaselineTierData[index], numDays, trendType, sizeSD);
		}
	}

	/**
	 * Derives the tier shape from trendType. sizeHD starts at 7 and grows by sizeSD when positive.
	 * Trend 0 or 1 forces sizeHD to 1, and trend 0 also drops the bucket size from 24 to 1. Trend
	 * 3 sets both sizeHD and numDays to sizeSD. Examples: trend 2 with sizeSD 3 gives sizeHD 10
	 * and bucket size 24, and trend 3 with sizeSD 5 gives sizeHD 5, 5 days and bucket size 24.
	 */
	public void initBTD(int index, BaselineTierData btd, short numDays, byte trendType, short sizeSD)
	{
		logger.trace("numDays : {}, trendType : {}, sizeSD : {}", numDays, trendType, sizeSD);
		int bucketSize = 24;
		short sizeHD = 7;
		if(sizeSD > 0)
		{
			sizeHD += sizeSD;
		}
		
		if(0 == trendType || 1 == trendType)
		{
			sizeHD = 1;
			if(0 == trendType)
			{
				bucketSize = 1;
			}
		}
		
		if(3 == trendType)
		{
			sizeHD = sizeSD;
			numDays = sizeSD;
		}

		// The btd parameter is overwritten, so the caller's object is never used; only the array
		// slot receives the new tier.
		btd = new BaselineTierData();
		btd.init(numDays, sizeHD, (short)bucketSize);
		// Each call allocates a fresh pdDayType sized by numDays, so after init the array has the
		// length from the last tier's call.
		pdDayType = new short[numDays];
		
		arrBaselineTierData[index] = btd;
	}
	
	/**
	 * Allocates only empty containers; tiers are filled afterwards, one at a time, by
	 * initLoadBasedBTD or initLoadBasedBTDBlank. This must run first, or those methods fail on a
	 * null array.
	 */
	public void initLoadBasedArray(short numDays, int tierCount)
	{
		arrBaselineTierData = new BaselineTierData[tierCount];
		pdDayType = new short[numDays];
	}
	
	/**
	 * Load-based tiers use a single day-type row (the 1 passed to init) and a caller-chosen bucket
	 * count; index must be below the length given to initLoadBasedArray.
	 */
	public void initLoadBasedBTD(short index, short numDays, short numBucket, String tierName)
	{
		final String methodName = "initLoadBasedBTD";
		logger.trace("Method called. Number of Days : {}, tierIdx : {}, numBucket : {}, tierName : {}", numDays, index, numBucket, tierName);
		
		arrBaselineTierData[index] = new BaselineTierData();
		arrBaselineTierData[index].init(numDays, (short)1, numBucket);
		arrBaselineTierData[index].setTierName(tierName);
		logger.trace("method end. Final BaselineTier Object : {}", arrBaselineTierData[index]);
	}
	
	/**
	 * Unlike initLoadBasedBTD, init is not called on the new tier, so only its name is set.
	 */
	public void initLoadBasedBTDBlank(short index, String tierName)
	{
		arrBaselineTierData[index] = new BaselineTierData();
		arrBaselineTierData[index].setTierName(tierName);
	}
		
	/**
	 * Merges every tier's current-day buckets into its baseline without filling per-day slots or
	 * moving curDayIdx.
	 */
	public void onNewSample()
	{
		final String methodName = "onNewSample";
		
		if(arrBaselineTierData == null)
		{
			logger.error("BaselineTier Data is null. So returning.");
			return;
		}
		
		logger.debug("Total Number of Tiers : {}", arrBaselineTierData.length);
		// Tiers that are null or have no current-day data are skipped, so partly set-up arrays do
		// not stop the loop.
		for(int tierIndex = 0; tierIndex < arrBaselineTierData.length; tierIndex++)
		{
			if(arrBaselineTierData[tierIndex] == null)
			{
				continue;
			}
			logger.trace("Tier Index : {}, Tier Name : {}", tierIndex, arrBaselineTierData[tierIndex].getTierName());
			
			if(arrBaselineTierData[tierIndex].getArrCurrDayData() == null)
			{
				logger.trace("Baseline Tier Data CD data is not available.");
				continue;	
			}
			
			for(int hour = 0; hour < arrBaselineTierData[tierIndex].getArrCurrDayData().length; hour++)
			{
				try
				{
					logger.trace("Baseline Tier Data[{},] : {},\n at Interval : {}", tierIndex, arrBaselineTierData[tierIndex], hour);
					// Count and sum must be added before min, max and clearing, because these
					// calls read the current-day bucket and clearTierCDData empties it.
					arrBaselineTierData[tierIndex].addTierBDCount(hour, arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getCount());
					arrBaselineTierData[tierIndex].addTierBDSum(hour, arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getSum());
					arrBaselineTierData[tierIndex].setTierBDMin(hour);
					arrBaselineTierData[tierIndex].setTierBDMax(hour);
					arrBaselineTierData[tierIndex].clearTierCDData(hour);
				}
				catch(Exception e)
				{
					logger.error("Exception - ", e);
				}
			}
		}
	}
	
	/**
	 * Closes the current day: for every tier and bucket, it takes the overwritten per-day slot out
	 * of the baseline, adds the current day in, copies the current day into that slot and clears
	 * it. Afterwards it records the day type, recomputes min and max, and moves to the next slot.
	 */
	public void onDayChange(int congifNumDays, short currDayType, byte configTrendType)
	{
		logger.trace("method called. \n Current Day Index :  {}, Total Number of Days : {}, current Day Type : {}", curDayIdx, congifNumDays, currDayType);
		
		if(arrBaselineTierData == null)
		{
			logger.trace("For Load Based Baseline Data, No Tier Data is available. so returning.");
			return;
		}
		
		// curDayIdx was left equal to the day count by the previous increment; resetting it here,
		// before it is used as an index, starts the next cycle at slot 0 and marks the cycle as
		// complete.
		if(curDayIdx == congifNumDays)
		{
			logger.trace("Cycle of total number of days has been complete so setting Day Index to Zero.");
			cycleComplete = true;
			curDayIdx =  0;
		}		
		
		short oldDayType = 0, dayType = currDayType;
		
		// Only trend types 2 and 3 keep a separate baseline row per day type; for the others,
		// oldDayType stays 0, so the removal works on row 0.
		if(configTrendType == 2 || configTrendType == 3)
		{
			oldDayType = pdDayType[curDayIdx];
		}
		
		logger.trace("Trend Type : {}, Old Day Type : {}, Current Day Type : {}", configTrendType, oldDayType, dayType);
		
		boolean minMaxUpdationIsNeeded = false;
		for(int tierIndex = 0; tierIndex < arrBaselineTierData.length; tierIndex++)
		{
			if(arrBaselineTierData[tierIndex] == null || arrBaselineTierData[tierIndex].getArrCurrDayData() == null)
			{
				continue;
			}
			
			minMaxUpdationIsNeeded = true;
			for(int hour = 0; hour < arrBaselineTierData[tierIndex].getArrCurrDayData().length; hour++)
			{
				try
				{
					// Removal step: the slot at curDayIdx still holds the oldest day of the cycle,
					// and its count and indices count are taken out of the oldDayType baseline.
					long oldCount = arrBaselineTierData[tierIndex].getArrBaselineData()[oldDayType][hour].getCount();
					long oldIndicesCount = arrBaselineTierData[tierIndex].getArrBaselineData()[oldDayType][hour].getIndicesCount();
					logger.trace("Old BD Count by old Day type: {}", oldCount);
					
					oldCount -= arrBaselineTierData[tierIndex].getArrPerDayData()[curDayIdx][hour].getCount();
					oldIndicesCount -= arrBaselineTierData[tierIndex].getArrPerDayData()[curDayIdx][hour].getIndicesCount();
					logger.trace("New Count : {}", oldCount);
					
					arrBaselineTierData[tierIndex].setTierBDCount(oldDayType, hour, oldCount);
					arrBaselineTierData[tierIndex].setTierBDIndicesCount(oldDayType, hour, oldIndicesCount);
					logger.trace("Old Baseline Data : {}, Old PD Data : {}",
							arrBaselineTierData[tierIndex].getArrBaselineData()[oldDayType][hour].getSum(),
							arrBaselineTierData[tierIndex].getArrPerDayData()[curDayIdx][hour].getSum());
					
					// The stored value acts as a mean, so it is scaled back by the original count
					// (oldCount plus the slot's count), the slot's sum is taken away, and the
					// result is divided by the remaining count. Example: value 10 over 5 samples,
					// slot count 2 and sum 30 gives (10*5 - 30)/3 = 6.67. A zero remaining count
					// stores 0 instead of dividing by zero.
					if(oldCount != 0)
					{
						arrBaselineTierData[tierIndex].setTierBDData(oldDayType, hour, 
							((arrBaselineTierData[tierIndex].getArrBaselineData()[oldDayType][hour].getSum() * 
						(oldCount + arrBaselineTierData[tierIndex].getArrPerDayData()[curDayIdx][hour].getCount())) - 
						arrBaselineTierData[tierIndex].getArrPerDayData()[curDayIdx][hour].getSum())/ oldCount);
					}
					else
					{
						arrBaselineTierData[tierIndex].setTierBDData(oldDayType, hour, 0);
					}
					logger.trace("Baseline Data by oldDayType : {}", arrBaselineTierData[tierIndex].getArrBaselineData()[oldDayType][hour].getSum());
					
					// Addition step, for the day type of the closing day; it runs after the
					// removal, so when both types are the same it starts from the reduced values.
					long newCount = arrBaselineTierData[tierIndex].getArrBaselineData()[dayType][hour].getCount();
					long newIndicesCount = arrBaselineTierData[tierIndex].getArrBaselineData()[dayType][hour].getIndicesCount();
					logger.trace("Previous BD Count by current Day type: {}", newCount);
					
					newCount += arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getCount();
					newIndicesCount += arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getIndicesCount();
					logger.trace("Before updation Baseline Data : {}, Current Day Data : {}, New BD Count : {}",  
							arrBaselineTierData[tierIndex].getArrBaselineData()[dayType][hour], arrBaselineTierData[tierIndex].getArrCurrDayData()[hour], newCount);
	
					arrBaselineTierData[tierIndex].setTierBDCount(dayType, hour, newCount);
					arrBaselineTierData[tierIndex].setTierBDIndicesCount(dayType, hour, newIndicesCount);
					
					// Weighted mean of the old value over the old count and the current-day sum.
					// Example: value 6.67 over 3 samples plus a current day with count 4 and sum
					// 40 gives newCount 7 and (6.67*3 + 40)/7 = 8.57. A zero count stores 0.
					if(newCount != 0)
					{
					arrBaselineTierData[tierIndex].setTierBDData(dayType, hour, ((arrBaselineTierData[tierIndex].getArrBaselineData()[dayType][hour].getSum() 
						* (newCount - arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getCount())) + 
						arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getSum()) / newCount);
					}
					else
					{
						arrBaselineTierData[tierIndex].setTierBDData(dayType, hour, 0);
					}
					
					// The slot is overwritten only after the removal step has read its old
					// contents; done earlier, the removal would subtract the new day instead of
					// the outgoing one.
					arrBaselineTierData[tierIndex].setTierPDData(curDayIdx, hour, arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getSum());
					arrBaselineTierData[tierIndex].setTierPDCount(curDayIdx, hour, arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getCount());
					arrBaselineTierData[tierIndex].setTierPDIndicesCount(curDayIdx, hour, arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getIndicesCount());
					
					arrBaselineTierData[tierIndex].setTierPDMin(curDayIdx, hour, arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getMin());
					arrBaselineTierData[tierIndex].setTierPDMax(curDayIdx, hour, arrBaselineTierData[tierIndex].getArrCurrDayData()[hour].getMax());
					logger.info("After updation BaselineData[{}][{}] : {}", dayType, hour, arrBaselineTierData[tierIndex].getArrBaselineData()[dayType][hour]);
					
					// The current-day bucket is cleared last, because every step above reads from
					// it.
					arrBaselineTierData[tierIndex].clearTierCDData(hour);
				}
				catch(Exception e)
				{
					logger.error("Exception - ", e);	
				}
			}
		}
		
		// Runs only if at least one tier was processed. The day type must be stored before the
		// min/max pass so that this slot counts toward the new day type and not the outgoing one.
		// With no usable tiers, curDayIdx is not advanced.
		if(minMaxUpdationIsNeeded)
		{
			pdDayType[curDayIdx] = currDayType; // store current day type according with its day index in current day.
			updateMinMaxInBDOnDayChange(dayType, oldDayType, configTrendType, congifNumDays);
			curDayIdx++;
		}
	}
	
	/**
	 * Recomputes baseline min and max from the per-day slots for each tier and bucket. For trend
	 * types other than 2 and 3, it scans the first congifNumDays slots into the row for
	 * currentDayType. For types 2 and 3, it scans every slot and keeps separate extremes for slots
	 * tagged with currentDayType and with outDayType.
	 */
	private void updateMinMaxInBDOnDayChange(short currentDayType, short outDayType, byte configTrendType, int congifNumDays)
	{
		logger.trace("method called. currentDayType: {}", currentDayType);
		
		for(int tierIndex = 0; tierIndex < arrBaselineTierData.length; tierIndex++)
		{
			if(arrBaselineTierData[tierIndex] == null || arrBaselineTierData[tierIndex].getArrCurrDayData() == null)
			{
				continue;
			}
			
			for(int hour = 0; hour < arrBaselineTierData[tierIndex].getArrCurrDayData().length; hour++)
			{
				logger.trace("Before updation BD min: {}, BD max: {}", arrBaselineTierData[tierIndex].getArrBaselineData()[currentDayType][hour].getMin(), 
						arrBaselineTierData[tierIndex].getArrBaselineData()[currentDayType][hour].getMax());
				
				if(configTrendType != 2 && configTrendType != 3)
				{
					// Double.MIN_VALUE is the smallest positive double, not the most negative; the
					// equality checks below make the first scanned value always replace either
					// starting value, so a negative or zero max is still recorded.
					double minValueInBD = Double.MAX_VALUE;
					double maxValueInBD = Double.MIN_VALUE;
					for(int index = 0; index < congifNumDays; index++)
					{
						double minValueInPD = arrBaselineTierData[tierIndex].getArrPerDayData()[index][hour].getMin();
						double maxValueInPD = arrBaselineTierData[tierIndex].getArrPerDayData()[index][hour].getMax();
						logger.trace("minValueInPD: {}, maxValueInPD : {}, minValueInBD: {}, maxValueInBD : {}", 
								minValueInPD, maxValueInPD, minValueInBD, maxValueInBD);
						
						if(minValueInPD < minValueInBD || minValueInBD == Double.MAX_VALUE)
						{
							minValueInBD = minValueInPD;
						}
						
						if(maxValueInPD > maxValueInBD || maxValueInBD == Double.MIN_VALUE)
						{
							maxValueInBD = maxValueInPD;
						}
					}
					
					arrBaselineTierData[tierIndex].setTierBDMin(currentDayType, hour, minValueInBD);
					arrBaselineTierData[tierIndex].setTierBDMax(currentDayType, hour, maxValueInBD);
					
				}
				else
				{
					double minValueInBD = Double.MAX_VALUE;
					double maxValueInBD = Double.MIN_VALUE;
					double minValueInOutDayTypeBD = Double.MAX_VALUE;
					double maxValueInOutDayTypeBD = Double.MIN_VALUE;
					for(int index = 0; index < pdDayType.length; index++)
					{
						logger.trace("On setting min & max currentDayType : {}, pdDayType[{},]: {}", currentDayType, index, pdDayType[index]);
						if(pdDayType[index] == currentDayType)
						{
							double minValueInPD = arrBaselineTierData[tierIndex].getArrPerDayData()[index][hour].getMin();
							double maxValueInPD = arrBaselineTierData[tierIndex].getArrPerDayData()[index][hour].getMax();
							logger.trace("minValueInPD: {}, maxValueInPD : {}, minValueInBD: {}, maxValueInBD : {}", 
									minValueInPD, maxValueInPD, minValueInBD, maxValueInBD);
							
							if(minValueInPD < minValueInBD || minValueInBD == Double.MAX_VALUE)
							{
								minValueInBD = minValueInPD;
							}
							
							if(maxValueInPD > maxValueInBD || maxValueInBD == Double.MIN_VALUE)
							{
								maxValueInBD = maxValueInPD;
							}
						}
						
						if(pdDayType[index] == outDayType)
						{
							double minValueInPD = arrBaselineTierData[tierIndex].getArrPerDayData()[index][hour].getMin();
							double maxValueInPD = arrBaselineTierData[tierIndex].getArrPerDayData()[index][hour].getMax();
							logger.trace("minValueInPD: {}, maxValueInPD : {}, minValueInBD: {}, maxValueInBD : {}", 
									minValueInPD, maxValueInPD, minValueInBD, maxValueInBD);
							
							if(minValueInPD < minValueInOutDayTypeBD || minValueInOutDayTypeBD == Double.MAX_VALUE)
							{
								minValueInOutDayTypeBD = minValueInPD;
							}
							
							if(maxValueInPD > maxValueInOutDayTypeBD || maxValueInOutDayTypeBD == Double.MIN_VALUE)
							{
								maxValueInOutDayTypeBD = maxValueInPD;
							}
						}
					}
					
					// If no slot carries a given day type, that type's row receives the starting
					// values Double.MAX_VALUE and Double.MIN_VALUE unchanged.
					arrBaselineTierData[tierIndex].setTierBDMin(currentDayType, hour, minValueInBD);
					arrBaselineTierData[tierIndex].setTierBDMax(currentDayType, hour, maxValueInBD);
					arrBaselineTierData[tierIndex].setTierBDMin(outDayType, hour, minValueInOutDayTypeBD);
					arrBaselineTierData[tierIndex].setTierBDMax(outDayType, hour, maxValueInOutDayTypeBD);
				}
				
				logger.trace("After updation For In DayType BD min: {}, BD max: {},and Out DayType BD min: {}, BD max: {}", 
						arrBaselineTierData[tierIndex].getArrBaselineData()[currentDayType][hour].getMin(), 
						arrBaselineTierData[tierIndex].getArrBaselineData()[currentDayType][hour].getMax(),
						arrBaselineTierData[tierIndex].getArrBaselineData()[outDayType][hour].getMin(),
						arrBaselineTierData[tierIndex].getArrBaselineData()[outDayType][hour].getMax());
			}
		}
	}
	
	/**
	 * Routes one sample to a tier bucket. Samples whose timestamp falls on a date other than
	 * today, and that carry a day index (not -1), go straight into that day's per-day slot and the
	 * baseline. All others are written into the current-day bucket. Exceptions, including an
	 * out-of-range tier index or bucket, are logged and the sample is dropped. isCallFromBadTime
	 * is only logged.
	 */
	public void addSample(boolean isBadTimePrefferd, GraphStats sampleInfo, byte configTrendType, byte currHour, byte loadTierIdx, byte isCallFromBadTime, int curSampleDayIdx, byte indicesFlag)
	{
		try
		{
			boolean isCurrDayByDate = (AlertUtility.getDateTS((long) sampleInfo.getLastSample()) == AlertUtility.getDateTS(System.currentTimeMillis()));
			logger.trace("Method called. bucketIndex : {}, loadTierIdx : {}, isCallFromBadTime : {}, dayIndex : {}, curDayIdx : {}, isCurrDayByDate : {}",
					currHour, loadTierIdx, isCallFromBadTime, curSampleDayIdx, curDayIdx, isCurrDayByDate);
			
			double currentValue = sampleInfo.getGraphValue();
			// Only negative and null-tier cases are checked here; an index past the array end
			// throws and is handled by the catch below.
			if(loadTierIdx < 0 || arrBaselineTierData[loadTierIdx] == null)
			{
				logger.error("Either Tier Index is -1 or Tier Data is not Present for Tier Index : {}", loadTierIdx);
				return;
			}
			
			logger.trace("currHour : {}, Before BaselineBucketData : {}, Current Value : {}, Current Count : {}", 
					currHour, arrBaselineTierData[loadTierIdx].getArrCurrDayData()[currHour].toString(), currentValue, sampleInfo.getCount());
			
			// An empty or NaN sample is kept as value 0 with count 0, so it adds nothing to sums
			// or counts; with count 0, min and max are left unchanged below.
			if(TimeBasedDataUtils.isEmptyORNaNSample(currentValue))
			{
				logger.debug("Value of sample is NaN it is not valid. curr sample value : {}", currentValue);
				currentValue = 0;
				sampleInfo.setCount(0);
			}
			
			if(curSampleDayIdx != -1 && !isCurrDayByDate)
			{
				addBDPDSumCountForBadTime(configTrendType, loadTierIdx, curSampleDayIdx, currHour, 
						currentValue, sampleInfo.getCount(), sampleInfo.getMinData(), sampleInfo.getMaxData(), indicesFlag);
			}
			else
			{
				arrBaselineTierData[loadTierIdx].setTierCDSum(currHour, currentValue);
				arrBaselineTierData[loadTierIdx].setTierCDCount(currHour, sampleInfo.getCount());
				// indicesFlag 0 means the sample also counts toward the indices count; any other
				// value leaves the indices count as it is.
				if(indicesFlag == 0)
					arrBaselineTierData[loadTierIdx].setTierCDIndicesCount(currHour, 1);
				
				if(sampleInfo.getCount() > 0)
				{
					// With isBadTimePrefferd, the sample's own min and max are used. Otherwise
					// both are set to the sample's mean: a value of 120 over a count of 4 passes
					// 30 as both min and max.
					if(isBadTimePrefferd)
					{
						arrBaselineTierData[loadTierIdx].setTierCDMin(currHour, sampleInfo.getMinData());
						arrBaselineTierData[loadTierIdx].setTierCDMax(currHour, sampleInfo.getMaxData());
					}
					else
					{
						double avgValue = (currentValue/sampleInfo.getCount());
						arrBaselineTierData[loadTierIdx].setTierCDMin(currHour, avgValue);
						arrBaselineTierData[loadTierIdx].setTierCDMax(currHour, avgValue);
					}
				}
				
				logger.info("After setting BaselineBucketData for CD : {}.", arrBaselineTierData[loadTierIdx].getArrCurrDayData()[currHour].toString());
			}
		}
		catch(Exception e)
		{
			logger.error("Exception - ", e);
		}
	}
	
	/**
	 * Adds a sample from an earlier day directly into per-day slot dayIndex and into the baseline
	 * row for that slot's recorded day type, skipping the current-day buckets. Nothing but the
	 * indices count changes when currentCount is 0.
	 */
	private void addBDPDSumCountForBadTime(byte configTrendType, byte loadTierIdx, int dayIndex, byte hour, double currentValue, long currentCount, double minData, double maxData, byte indicesFlag)
	{
		logger.trace("method called. loadTierIdx: {},dayIndex: {},interval: {},currValue: {},currCount: {},min: {},max: {}", 
				loadTierIdx, dayIndex, hour, currentValue, currentCount, minData, maxData);
		
		if(currentCount > 0)
		{
			logger.trace("Before PDData : {}", arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour]);
			
			double minValue = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour].getMin();
			double maxValue = arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour].getMax();
			
			// The per-day min and max only widen; a sample inside the current range leaves them
			// unchanged.
			if(minValue > minData)
			{
				arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour].setMin(minData);
			}
			
			if(maxValue < maxData)
			{
				arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour].setMax(maxData);
			}
			
			arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour].addSum(currentValue);
			arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour].addCount(currentCount);
			logger.trace("After PDData : {}", arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour]);
			
			// Running-mean update computed before addCount, so the denominator uses the old count
			// plus the new one. Example: value 8 over 6 samples, plus a sum of 20 over 2 samples,
			// gives (8*6 + 20)/8 = 8.5.
			double data = (((arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][hour].getSum() 
					* arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][hour].getCount()) + currentValue)
					/ (arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][hour].getCount() + currentCount) );
			arrBaselineTierData[loadTierIdx].setTierBDData(pdDayType[dayIndex], hour, data);
			arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][hour].addCount(currentCount);
			
			// For trend types other than 2 and 3, the per-bucket setters of BaselineTierData take
			// the min and max; for types 2 and 3, they are rebuilt here from every per-day slot
			// that has the same day type as dayIndex.
			if(configTrendType != 2 && configTrendType != 3)
			{
				arrBaselineTierData[loadTierIdx].setTierBDMin(hour);
				arrBaselineTierData[loadTierIdx].setTierBDMax(hour);
			}
			else
			{
				double min = Double.MAX_VALUE;
				double max = Double.MIN_VALUE;
				for(int index = 0; index < pdDayType.length; index++)
				{
					if(pdDayType[index] == pdDayType[dayIndex])
					{
						if(min > arrBaselineTierData[loadTierIdx].getArrPerDayData()[index][hour].getMin())
						{
							min = arrBaselineTierData[loadTierIdx].getArrPerDayData()[index][hour].getMin();
						}
						
						// Slots whose max is still Double.MIN_VALUE are skipped for the max, so
						// they cannot lower the result; the min check has no such filter.
						if(arrBaselineTierData[loadTierIdx].getArrPerDayData()[index][hour].getMax() != Double.MIN_VALUE
								&& (max < arrBaselineTierData[loadTierIdx].getArrPerDayData()[index][hour].getMax() || max == Double.MIN_VALUE))
						{
							max = arrBaselineTierData[loadTierIdx].getArrPerDayData()[index][hour].getMax();
						}
					}
				}
				arrBaselineTierData[loadTierIdx].setTierBDMin(pdDayType[dayIndex], hour, min);
				arrBaselineTierData[loadTierIdx].setTierBDMax(pdDayType[dayIndex], hour, max);
			}
			logger.trace("Atlast BD is : {}", arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][hour]); 
		}
		
		// The indices count is updated even when currentCount is 0, so an empty sample with
		// indicesFlag 0 still adds one to both the per-day and baseline indices counts.
		if(indicesFlag == 0)
		{
			arrBaselineTierData[loadTierIdx].getArrPerDayData()[dayIndex][hour].addIndicesCount(1);
			arrBaselineTierData[loadTierIdx].getArrBaselineData()[pdDayType[dayIndex]][hour].addIndicesCount(1);
		}
	}
	
	/**
	 * Returns -1 when the tier slot is null or any lookup throws, for example when the day type,
	 * bucket or tier index is out of range.
	 */
	public double getBaselineAvg(short currDayType, byte currHour, byte baselineDataType, byte loadTierIdx)
	{
		logger.debug("Method called. Current Day Type : {}, Current Hour : {}, baselineDataType : {}, loadTierIdx : {}", currDayType, currHour, baselineDataType, loadTierIdx);
		
		try
		{
			if(arrBaselineTierData[loadTierIdx] == null)
			{
				logger.debug("Baseline Tier Data at index {}, is null so returning -1 ", loadTierIdx);
				return -1;
			}
			
			logger.trace("Baseline Data[{}][{}]:  {}", currDayType, currHour, arrBaselineTierData[loadTierIdx].getArrBaselineData()[currDayType][currHour]);
			
			// 1 = count, 2 = sum, 3 = min, 4 = max, 5 = indices count, anything else = average
			switch(baselineDataType)
			{
				case 1: return arrBaselineTierData[loadTierIdx].getArrBaselineData()[currDayType][currHour].getCount();
				
				case 2: return arrBaselineTierData[loadTierIdx].getArrBaselineData()[currDayType][currHour].getCurrentSum();
				
				case 3: return arrBaselineTierData[loadTierIdx].getArrBaselineData()[currDayType][currHour].getMin();
					
				case 4: return arrBaselineTierData[loadTierIdx].getArrBaselineData()[currDayType][currHour].getMax();
				
				case 5: return arrBaselineTierData[loadTierIdx].getArrBaselineData()[currDayType][currHour].getIndicesCount();
					
				default: return arrBaselineTierData[loadTierIdx].getArrBaselineData()[currDayType][currHour].getAverage();
			}
		}
		catch(Exception e)
		{
			logger.error("Exception - ", e);
			return -1;
		}
	}
	
	/**
	 * Same wrap rule as onDayChange: an index equal to totalDays goes to 0 and marks the cycle
	 * complete instead of being incremented. With totalDays 7, index 6 becomes 7, and the next
	 * call turns 7 into 0.
	 */
	public void incCurDayIdx(int totalDays)
	{
		if(curDayIdx == totalDays)
		{
			logger.debug("Cycle of total number of days has been complete so setting Day Index to Zero.");
			cycleComplete = true;
			curDayIdx =  0;
		}
		else
		{
			curDayIdx++;
		}
	}
	
	/**
	 * Compacts the tier array by dropping null entries while keeping the order of the rest; tiers
	 * after a removed entry get lower indices, so any tier index held elsewhere then points to a
	 * different tier.
	 */
	private void removeNullTier()
	{
		final String methodName = "removeNullTier";
		try
		{
			int tierLength = 0;
			logger.debug("Before Total Number of Tiers : {}", arrBaselineTierData.length);
			
			for(int index = 0; index < arrBaselineTierData.length; index++)
			{
				if(arrBaselineTierData[index] != null)
					tierLength++;
			}
			
			logger.debug("New Tier Length : {}", tierLength);
			
			if(tierLength == arrBaselineTierData.length)
			{
				logger.debug("No NULL Tiers is present so don't need to do anything so returning.");
				return;
			}
			
			BaselineTierData[] baselineTierData = new BaselineTierData[tierLength];
			int toBeCopiedIndex = 0;
			for(int index = 0; index < arrBaselineTierData.length; index++)
			{
				if(arrBaselineTierData[index] != null)
				{
					baselineTierData[toBeCopiedIndex] = arrBaselineTierData[index];
					toBeCopiedIndex++;
				}
			}
			arrBaselineTierData = baselineTierData;
			logger.trace("All NULL Tiers are removed from Baseline Tier Array. New Array Length : {}, To be Copied Data Length : {}", 
					arrBaselineTierData.length, baselineTierData.length);
		}
		catch(Exception ex)
		{
			logger.error("Exception - ", ex);
		}
	}
	
	/**
	 * Clears only the first tier whose name matches and keeps the array length, so the indices of
	 * the other tiers stay valid; an unknown name changes nothing.
	 */
	public void removeBaselineTierData(String tierName)
	{
		for(int index = 0; index < arrBaselineTierData.length; index++)
		{
			if(arrBaselineTierData[index] != null && arrBaselineTierData[index].getTierName().equals(tierName))
			{
				logger.debug("Tier matched so going to cleare the reference.");
				arrBaselineTierData[index] = null;
				break;
			}
		}
	}
	
	/**
	 * Inserts a new load-based tier at loadTierIdx and shifts that entry and every later one up by
	 * one. Example: [a, b, c] with index 1 becomes [a, new, b, c]. loadTierIdx must lie between 0
	 * and the current length, inclusive, or the array access throws.
	 */
	public void addNewTierInBaselineTierData(String tierName, short totalBucket, short numDay, byte loadTierIdx)
	{
		int sizeOfBaselineTierArray = arrBaselineTierData.length + 1;
		logger.trace("tierName : {}, totalBucket : {}, numDay : {}, loadTierIdx : {}, Befor Coppy arrBaselineTierData : {}",
				tierName, totalBucket, numDay, loadTierIdx, Arrays.toString(arrBaselineTierData));
		
		BaselineTierData[] coppiedArrBaselineTierData = new BaselineTierData[sizeOfBaselineTierArray];
		BaselineTierData baselineTierData = new BaselineTierData();
		baselineTierData.init(numDay, (short)1, totalBucket);
		baselineTierData.setTierName(tierName);
		coppiedArrBaselineTierData[loadTierIdx] = baselineTierData;
		
		for(int index = 0; index < sizeOfBaselineTierArray; index++)
		{
			if(index < loadTierIdx)
			{
				coppiedArrBaselineTierData[index] = arrBaselineTierData[index];
			}
			else if(index == loadTierIdx)
			{
				coppiedArrBaselineTierData[index] = baselineTierData;
			}
			else if(index > loadTierIdx)
			{
				coppiedArrBaselineTierData[index] = arrBaselineTierData[index-1];
			}
		}
		
		//assigning the data of new tier added
		arrBaselineTierData = coppiedArrBaselineTierData;
		logger.trace("After Coppy arrBaselineTierData : {}",  Arrays.toString(arrBaselineTierData));
	}
	
	/**
	 * Does not stop at the first match, so with duplicate names the last matching index is
	 * returned; -1 means no tier has that name.
	 */
	public int getBaselineTierDataIdx(String tierName)
	{
		int baselineTierDataIdx = -1;
		for(int index = 0; index < arrBaselineTierData.length; index++)
		{
			if(arrBaselineTierData[index] != null && arrBaselineTierData[index].getTierName().equals(tierName))
			{	
				baselineTierDataIdx = index;
			}
		}
		logger.debug("Baseline Tier Data Index : {}", baselineTierDataIdx);
		return baselineTierDataIdx;
	}
	
	public void resetConditionRefCount()
	{
		conditionRefCount = 0;
	}
		
	/**
	 * Resets only the day-cycle state; tier data, conditionRefCount, baselineConfigIdx and
	 * isBDInActive are kept. pdDayType must already be allocated.
	 */
	public void reset()
	{
		nextDayTime = 0;
		for(int index = 0; index < pdDayType.length; index++)
		{
			pdDayType[index] = 0;
		}
		curDayIdx = 0;
		lastSampleTS = 0;
		isCurrDayTypeSet = false;
		cycleComplete = false;
	}

	/**
	 * The maintenance fields are not part of this text.
	 */
	@Override
	public String toString() {
		return "BaselineData [isBDInActive=" + isBDInActive + ", nextDayTime=" + nextDayTime + ", conditionRefCount= "
				+ conditionRefCount + ", pdDayType="
				+ Arrays.toString(pdDayType) + ", curDayIdx=" + curDayIdx + ", baselineConfigIdx=" + baselineConfigIdx
				+ ", lastSampleTS=" + lastSampleTS + ", isCurrDayTypeSet=" + isCurrDayTypeSet + ", cycleComplete="
				+ cycleComplete + ", arrBaselineTierData="
				+ Arrays.toString(arrBaselineTierData) + "]";
	}
}
