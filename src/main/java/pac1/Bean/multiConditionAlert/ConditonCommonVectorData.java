/*
 * Keeps one condition's combined state across its vectors: current and previous values, a vector
 * total, a satisfied flag, a baseline, a NaN status and a map of per-vector entries keyed by
 * string. A transient part records the size of that map once per sample in a ring buffer and keeps
 * the current and previous moving averages of those sizes. initVectorCountStructure must run
 * before addVectorCountEachSample, which advances commonVecReadyState from 0 to 1 when the buffer
 * first fills and to 2 on the next sample. updateCurrentValue and updatePrevValue fold in new
 * values according to an aggregation type. Only the non-transient fields survive serialization,
 * and copyConditonCommonVectorData copies only non-transient fields.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConditonCommonVectorData implements Serializable
{
	private static final long serialVersionUID = 805443213344885L;
    private static final Logger logger = LogManager.getLogger(ConditonCommonVectorData.class);

	private double currentValue = 0;
	private double prevValue = 0;
	private double totalVector = 0;
	private boolean satisfied = false;
	private double baselineValue = 0;
	private byte nanStatus = 0;
	/**
	 * Stays -1 until initVectorCountStructure sets it; types 5 and 6 never update
	 * prevIndicesCountAvg.
	 */
	private transient byte threshType = -1;
	/**
	 * 0 while the ring buffer has not yet filled once, 1 right after the first wrap, and 2 from
	 * the sample after that.
	 */
	private transient byte commonVecReadyState = 0;
	/**
	 * Ring buffer of per-sample map sizes, numSamples long; currIndex is the next slot to write.
	 */
	private transient long[] arrLastNSVectorCount;
	private transient int currIndex = 0;
	private transient int numSamples = 0;
	private transient double prevIndicesCountAvg = 0;
	private transient long prevIndicesCount = 0;
	private transient double currIndicesCountAvg = 0;
	private transient long currIndicesCount = 0;
	private transient byte fixedMovingUpdated = 0;
	
	private HashMap<String, ConditionPerVectorData> perVectorMap = new HashMap<String, ConditionPerVectorData>();

	public ConditonCommonVectorData copyConditonCommonVectorData()
	{
		ConditonCommonVectorData ccvdCopied = new ConditonCommonVectorData();
		ccvdCopied.currentValue =  this.currentValue;
		ccvdCopied.prevValue = this.prevValue;
		ccvdCopied.totalVector =  this.totalVector;
		ccvdCopied.satisfied =  this.satisfied;
		ccvdCopied.baselineValue =  this.baselineValue;

		// only satisfied per-vector entries are copied
		Iterator<Entry<String, ConditionPerVectorData>> itr = null;
		// A new map, so the copy never shares its map with this object; each value is copied
		// through copyConditonPerVectorData.
		HashMap<String, ConditionPerVectorData> hmpCCVectorCopy = new HashMap<String, ConditionPerVectorData>();
		// With a null map the iterator stays null, the loop is skipped, and the copy gets an empty
		// map.
		if(this.perVectorMap != null)
			itr = this.perVectorMap.entrySet().iterator();
		while(itr != null && itr.hasNext())
		{
			Map.Entry<String, ConditionPerVectorData> mEntry=itr.next();  
			if (mEntry.getValue().isSatisfied())
				hmpCCVectorCopy.put(mEntry.getKey(), mEntry.getValue().copyConditonPerVectorData());

		}
		ccvdCopied.perVectorMap = hmpCCVectorCopy;
		
		ccvdCopied.nanStatus = this.nanStatus;
		return ccvdCopied;
	}	
	
	/**
	 * samples must be at least 1, or the first write in addVectorCountEachSample goes past the end
	 * of the array; currIndex is not reset here.
	 */
	public void initVectorCountStructure(int samples, byte aggType)
	{
		this.numSamples = samples;
		this.threshType = aggType;
		this.arrLastNSVectorCount = new long[numSamples];

		logger.trace("numSamples : {},threshType : {},currIndex : {},arrLastNSVectorCount : {},fixedMovingUpdated : {}",this.numSamples,this.threshType,this.currIndex,Arrays.toString(this.arrLastNSVectorCount),this.fixedMovingUpdated);
		
	}

	public void addVectorCountEachSample()
	{
		this.prevIndicesCount = this.currIndicesCount;
		if(this.threshType == 5 || this.threshType == 6)// previous average is not kept for these threshold types
			;
		else if(this.commonVecReadyState > 0)
		{
			// Taken before the new slot is written, so this is the average of the window as it
			// stood at the previous sample.
			this.prevIndicesCountAvg = getMovingAvgIndicesCount();
		}
		
		// getPerVectorMap returns an empty map when the field is null, so a null map counts as 0.
		this.arrLastNSVectorCount[this.currIndex] = this.getPerVectorMap().size();
		
		this.currIndicesCount = this.arrLastNSVectorCount[this.currIndex];
		this.currIndex++;
		
		// Example: numSamples 3, threshType 5, state 0, first sample with 4 entries gives buffer
		// [4,0,0], currIndex 1, average 4/1 = 4; any other type averages all three slots, 4/3.
		this.currIndicesCountAvg = getMovingAvgIndicesCount();
		if(this.commonVecReadyState == 1)
			this.commonVecReadyState = 2;
		// On wrap the index returns to 0 and the oldest slot is overwritten next.
		if(this.currIndex == numSamples)
		{
			if(this.commonVecReadyState == 0)
				this.commonVecReadyState = 1;
			this.currIndex = 0;
		}

		logger.trace("currIndex: {},arrLastNSVectorCount: {},currIndicesCountAvg: {},prevIndicesCountAvg: {}",this.currIndex,Arrays.toString(this.arrLastNSVectorCount),this.currIndicesCountAvg,this.prevIndicesCountAvg);
		
	}
	
	/**
	 * Slot most recently written by addVectorCountEachSample; when currIndex is 0 that is the last
	 * slot, numSamples - 1.
	 */
	public int getPreviousIndex()
	{
		int previousIndex =0;
		if (currIndex == 0) 
			previousIndex = numSamples - 1;
		else
			previousIndex = currIndex - 1;
			
		return previousIndex;
	}

	public double getMovingAvgIndicesCount()
	{
		int maxIndex;
		double avgIndicesNumber;
		// Type 5 averages only the slots written so far until the buffer first fills; before any
		// sample maxIndex is 0 and the result is 0.0/0, which is NaN.
		if(this.threshType == 5 && this.commonVecReadyState == 0)
			maxIndex = this.currIndex;
		else
			maxIndex = this.arrLastNSVectorCount.length;
		
		double sum = 0;
		for (int i = 0; i < maxIndex; i++) 
			sum += this.arrLastNSVectorCount[i];
		
		avgIndicesNumber = sum / maxIndex;

		return avgIndicesNumber;
	}

	
	public byte getCommonVecReadyState() 
	{
		return commonVecReadyState;
	}

	public void setCommonVecReadyState(byte commonVecReadyState) 
	{
		this.commonVecReadyState = commonVecReadyState;
	}

	public double getPrevIndicesCount() 
	{
		return prevIndicesCount;
	}

	public void setPrevIndicesCount(long prevIndicesCount) 
	{
		this.prevIndicesCount = prevIndicesCount;
	}

	public double getCurrIndicesCount() 
	{
		return currIndicesCount;
	}

	public void setCurrIndicesCount(long currIndicesCount) 
	{
		this.currIndicesCount = currIndicesCount;
	}

	public byte getFixedMovingUpdated() 
	{
		return fixedMovingUpdated;
	}

	public void setFixedMovingUpdated(byte fixedMovingUpdated) 
	{
		this.fixedMovingUpdated = fixedMovingUpdated;
	}

	public double getPrevIndicesCountAvg() {
		return prevIndicesCountAvg;
	}

	public void setPrevIndicesCountAvg(double prevIndicesCountAvg) {
		this.prevIndicesCountAvg = prevIndicesCountAvg;
	}

	public double getCurrIndicesCountAvg() {
		return currIndicesCountAvg;
	}

	public void setCurrIndicesCountAvg(double currIndicesCountAvg) {
		this.currIndicesCountAvg = currIndicesCountAvg;
	}

	public double getCurrentValue() {
		return currentValue;
	}
	public void setCurrentValue(double currentValue) {
		this.currentValue = currentValue;
	}
	public double getPrevValue() {
		return prevValue;
	}
	
	public double getTotalVector() {
		return totalVector;
	}
	
	public void updateCurrentValue(double cValue , byte aggType) 
	{
		// Types 0, 1 and 2 add cValue to currentValue and divide by totalVector, with a total of 0
		// giving 0; for example, 10 plus 6 over 4 gives 4.
		if(aggType == 0 || 
				aggType == 2 || aggType == 1)
		{
			if(totalVector == 0)
			{
				currentValue = 0;
			}
			else
				currentValue = (currentValue + cValue) / totalVector;
		}
		else if (aggType == 3)
		{
			// Type 3 keeps the minimum and type 4 keeps the maximum, but 0 counts as unset, so the
			// next value always replaces a 0.
			if(currentValue > cValue || currentValue == 0)
				currentValue = cValue;
		}
		else if (aggType == 4)
		{
			if(currentValue < cValue || currentValue == 0)
				currentValue = cValue;
		}
		else if (aggType == 5)
		{
			// Type 5 keeps the latest value; any type not handled above leaves currentValue
			// unchanged.
			currentValue = cValue;
		}
	}

	public void updatePrevValue(double pValue , byte aggType) 
	{
		// The same per-type rules as updateCurrentValue, applied to prevValue.
		if(aggType == 0 || 
				aggType == 2 || aggType == 1)
		{
			if(totalVector == 0)
			{
				prevValue = 0;
			}
			else
				prevValue = (prevValue + pValue) / totalVector;
		}
		else if (aggType == 3)
		{
			if(prevValue > pValue || prevValue == 0)
				prevValue = pValue;
		}
		else if (aggType == 4)
		{
			if(prevValue < pValue || prevValue == 0)
				prevValue = pValue;
		}
		else if (aggType == 5)
		{
			prevValue = pValue;
		}
	}

	public void setPrevValue(double prevValue) {
		this.prevValue = prevValue;
	}
	public void incTotalVector(int totalVector) 
	{
		this.totalVector = this.totalVector + totalVector;
	}
	
	public void setTotalVector(double totalVector) {
		this.totalVector = totalVector;
	}
	public boolean isSatisfied() {
		return satisfied;
	}
	public void setSatisfied(boolean vectorSatisfied) {
		this.satisfied = vectorSatisfied;
	}
	public double getBaselineValue() {
		return baselineValue;
	}
	public void setBaselineValue(double baselineValue) {
		this.baselineValue = baselineValue;
	}
	public HashMap<String, ConditionPerVectorData> getPerVectorMap() 
	{
		// The empty map returned here is not stored, so entries put into it are lost.
		if(perVectorMap == null)
			return new HashMap<String, ConditionPerVectorData>();
		return perVectorMap;
	}
	public void setPerVectorMap(HashMap<String, ConditionPerVectorData> erVectorMap) {
		this.perVectorMap = erVectorMap;
	}

	public byte getNanStatus() 
	{
		return nanStatus;
	}

	public void setNanStatus(byte nanStatus) 
	{
		this.nanStatus = nanStatus;
	}

	/**
	 * Clears the serialized values only; the per-vector map and the ring-buffer state stay as they
	 * are.
	 */
	public void reset()
	{
		this.currentValue = 0;
		this.prevValue = 0;
		this.totalVector = 0;
		this.satisfied = false;
		this.baselineValue = 0;
		this.nanStatus = 0;
	}
	/**
	 * Labels the map "erVectorMap" and leaves out nanStatus and the transient fields.
	 */
	@Override
	public String toString() {
		return "ConditonCommonVectorData [currentValue=" + currentValue + ", prevValue=" + prevValue + ", totalVector="
				+ totalVector + ", satisfied=" + satisfied + ", baselineValue=" + baselineValue + ", erVectorMap="
				+ perVectorMap + "]";
	}
	
	
}
