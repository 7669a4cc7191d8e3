/*
 * Keeps a moving window of graph samples in a circular buffer of numSamples slots, 30 by default,
 * with running sums so the window average costs one division. Each addSample call stamps the slot
 * at currIndex and lets addSampleForCum clean the value, turning it into a rate for cumulative
 * formulas. It then saves the previous average, swaps the outgoing slot out of the running totals
 * and advances currIndex with wrap-around. The ready state records whether the window has filled
 * once. resetMGD clears the window and the counters of the attached rules.
 */
package pac1.Bean.AlertEx;

import java.util.ArrayList;
import java.util.Arrays;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;

public class MovingGraphData {
	private static String className = "MovingGraphData";
	/**
	 * Window length that goes with the 30 slots the constructor builds; setting it does not resize
	 * the buffer.
	 */
	private int timeWindow = 300;
	private GraphUniqueKeyDTO graphUniqueKeyDTO = null;

	private int currIndex = 0;         //index where this sample needs to be added and *before adding the sum of these numbers 
	                                   //need to be calculated
	private double currValue = 0;      // current sample value, incoming sample     
	private double prevValue = -1.0;   // this needs to be used to calculate the CumTOPM type of value  
	private double sumOfNSamples = 0;  // sum of numSamples (x30) values,  + CurrValue - LastNSamples[currIndex]
	private long countOfNSamples = 0;  // sum of numSamples counts, + countValue - arrCountLastNSamples[currIndex]
	private double outSampleValue = 0; // value from curr index and this value will go out.  
	private long outSampleCount = 0;  // count from curr index and this value will go out. 
	private double prevMovingAvg = 0; // moving average before the latest sample was added

	private int refCount = 0;
        /**
         * Number of slots in the window whose stored count is non-zero, kept in step by addSample
         * as slots are overwritten.
         */
        private int goodSampleCount = 0; 

	private int numSamples;                    // number of samples in the window (300/10)
	private double[] arrLastNSamples;          // sample values of the window
	private long[] arrCountLastNSamples;       // sample counts of the window
	/**
	 * Sample time of each slot, read by getStartTime and getEndTime; zero marks a slot not written
	 * since the last reset.
	 */
	private long [] arrSampleTimeStamp;

	//Moving Graph DTO ready state
	private byte mgdReadyState = 0; // 0 - not full even after first sample
					// 1 - at least one loop done, all values are filled (first time exceeded)
                                        // 2  - after first loop done and some new samples are also arrived.
                                       
	private byte threshType = -1;
	/**
	 * Rules evaluated against this window; resetMGD clears their cap and behaviour counters.
	 */
	private ArrayList<RuleInfo> alRuleInfo = new ArrayList<RuleInfo>();
	private int tierID = -1;

	private DerivedGraphInfo derivedGraphInfo = null;

        public ArrayList<RuleInfo> getALRuleInfo() {
		return alRuleInfo;
	}

	public int getTierID() {
		return tierID;
	}

	public void setTierID(int tierID) {
		this.tierID = tierID;
	}

	public void addRuleInfoInList(RuleInfo ruleInfo){
		alRuleInfo.add(ruleInfo);
	}
	public void incRefCount(){
		this.refCount = (this.refCount + 1);
	}
	/**
	 * graphUniqueKeyDTO must be set before addSample, because addSampleForCum reads its formula
	 * when no derived graph is attached.
	 */
	public MovingGraphData() {
		this.init(30);	
	}

	/**
	 * Rewinds the write position only; the arrays and running totals keep their contents.
	 */
	public void init() {
		currIndex = 0;
		currValue = 0;
	}
	/**
	 * Allocates fresh zeroed arrays of the given length; the running sums are left alone, so
	 * resetMGD clears them separately.
	 */
	public void init(int numSamples) {
		this.numSamples = numSamples;
		arrLastNSamples = new double[numSamples];
		arrCountLastNSamples = new long[numSamples];
		arrSampleTimeStamp = new long[numSamples];
		initByZero();
	}
	public void initByZero() {
		Arrays.fill(arrLastNSamples, 0);
		Arrays.fill(arrCountLastNSamples, 0);
		Arrays.fill(arrSampleTimeStamp, 0);
	}

	public int getTimeWindow() {
		return timeWindow;
	}

	public void setTimeWindow(int timeWindow) {
		this.timeWindow = timeWindow;
	}

	public double getPrevValue() {
		return prevValue;
	}

	public void setPrevValue(double prevValue) {
		this.prevValue = prevValue;
	}

	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}

	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}

	public int getGoodSampleCount() {
		return goodSampleCount;
	}

	public double getSumUp() {
		return sumOfNSamples;
	}

	public void setSumUp(double sumUp) {
		this.sumOfNSamples = sumUp;
	}


	public int getCurrIndex() {
		return currIndex;
	}

	public void setCurrIndex(int currIndex) {
		this.currIndex = currIndex;
	}

	public double getCurrValue() {
		return currValue;
	}

	public void setCurrValue(double currValue) {
		this.currValue = currValue;
	}

	public double getSumOfNSamples() {
		return sumOfNSamples;
	}

	public void setSumOfNSamples(double sumOfNSamples) {
		this.sumOfNSamples = sumOfNSamples;
	}

	public long getCountOfNSamples() {
		return countOfNSamples;
	}

	public void setCountOfNSamples(long countOfNSamples) {
		this.countOfNSamples = countOfNSamples;
	}

	public int getNumSamples() {
		return numSamples;
	}

	public void setNumSamples(int numSamples) {
		// Stores the length only; the arrays keep their old size until init(int) runs, while
		// addSample wraps at this value.
		this.numSamples = numSamples;
	}

	public double[] getArrLastNSamples() {
		return arrLastNSamples;
	}

	public void setArrLastNSamples(double[] arrLastNSamples) {
		this.arrLastNSamples = arrLastNSamples;
	}

	public long[] getArrCountLastNSamples() {
		return arrCountLastNSamples;
	}

	public void setArrCountLastNSamples(long[] arrCountLastNSamples) {
		this.arrCountLastNSamples = arrCountLastNSamples;
	}

	public long[] getArrSampleTimeStamp() {
		return arrSampleTimeStamp;
	}

	public void setArrSampleTimeStamp(long[] arrSampleTimeStamp) {
		this.arrSampleTimeStamp = arrSampleTimeStamp;
	}

	public int getRefCount() {
		return refCount;
	}

	public void setRefCount(int refCount) {
		this.refCount = refCount;
	}

	public byte getMGDReadyState() {
		return mgdReadyState;
	}

	public byte getThreshType() {
		return threshType;
	}

	public void setThreshType(byte threshType) {
		this.threshType = threshType;
	}

	public double getOutSampleValue() {
		return outSampleValue;
	}

	public void setOutSampleValue(double outSampleValue) {
		this.outSampleValue = outSampleValue;
	}

	public long getOutSampleCount() {
		return outSampleCount;
	}

	public void setOutSampleCount(long outSampleCount) {
		this.outSampleCount = outSampleCount;
	}

	public double getPrevMovingAvg() {
		return prevMovingAvg;
	}

	public void setPrevMovingAvg(double prevMovingAvg) {
		this.prevMovingAvg = prevMovingAvg;
	}
	public DerivedGraphInfo getDerivedGraphInfo() {
		return derivedGraphInfo;
	}
        public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo) {
		this.derivedGraphInfo = derivedGraphInfo;
	}
	public String getStartTime(){
		// the slot at currIndex holds the oldest sample of the window
		int currentIndex = currIndex;
		// Before the first wrap this slot is still zero from the last reset, so the time formatted
		// is that of an empty slot.
		return ExecutionDateTime.convertDateTimeStampToFormattedString(arrSampleTimeStamp[currentIndex], "MM/dd/yy HH:mm:ss", null);
	}

	private long endTimeLong = 0;
	/**
	 * Reads the most recently written slot, one before currIndex, wrapping to the last slot: with
	 * 30 slots and currIndex 0 it reads slot 29. It also caches that raw timestamp for
	 * getEndTimeLong.
	 */
	public String getEndTime(){
		int currentIndex = 0;
		if(currIndex == 0)
			currentIndex = numSamples-1;
		else
			currentIndex = currIndex-1;
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways("MovingAverageDataDTO", "getEndTime", "", "", "currentIndex = " + currIndex +" Idx = " + currentIndex);
		setEndTimeLong(arrSampleTimeStamp[currentIndex]);
		return ExecutionDateTime.convertDateTimeStampToFormattedString(arrSampleTimeStamp[currentIndex], "MM/dd/yy HH:mm:ss", null);
	}

	public void setEndTimeLong(long endTimeLong) {
		this.endTimeLong = endTimeLong;
	}

	public long getEndTimeLong() {
		return endTimeLong;
	}

	/**
	 * Trace with 3 slots holding values 4, 6, 0, counts 1, 1, 0, sum 10, count 2 and currIndex 2:
	 * value 8 with count 1 gives sum 18, count 3 and average 6, then currIndex wraps to 0 and the
	 * state goes from 0 to 1. The next sample, value 2 with count 1, replaces slot 0: sum 18 - 4 +
	 * 2 = 16, and the state goes to 2.
	 */
	public void addSample(GraphStats currentSample){
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className,"addSample", "","", "currIndex = " + currIndex + ", numSamples = " + numSamples);
                
		arrSampleTimeStamp[currIndex] = (long) currentSample.getLastSample();
		// Must run before the sums change, since it sets currValue and may zero the count that
		// enters the window.
		long sampleCnt = addSampleForCum(currentSample);
                
		if(AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "addSample", "","", "Before Calculating prevValue = " + prevValue + ", currValue = " + currValue+ ", sumOfNSamples = "+ sumOfNSamples + ", countOfNSamples = " + countOfNSamples + ", count = "+ sampleCnt 
			    + ", currIndex = " + currIndex +", arrCountLastNSamples[currIndex] = " + arrCountLastNSamples[currIndex]);
		
		// Taken before the totals change, so it holds the average of the window without the
		// incoming sample; with threshType 2 it keeps its earlier value.
		if(threshType != 2)
			prevMovingAvg = getMovingAvg();

		// The slot at currIndex still holds the sample leaving the window, so subtracting it keeps
		// the sum over exactly numSamples slots; unwritten slots hold zero, so nothing is
		// subtracted while the window fills.
		sumOfNSamples = sumOfNSamples - arrLastNSamples[currIndex] + currValue;
		countOfNSamples = countOfNSamples - arrCountLastNSamples[currIndex] + sampleCnt;

		if(sampleCnt != 0)
			 goodSampleCount++;

                // Checked before the slot is overwritten below, because an outgoing good slot
                // leaves the window.
                if( arrCountLastNSamples[currIndex] != 0)
                        goodSampleCount--;
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "addSample", "","", "After Calculating sumOfNSamples = " + sumOfNSamples + "countOfNSamples = " + countOfNSamples + ", goodSampleCount = " + goodSampleCount);
		this.outSampleValue = arrLastNSamples[currIndex]; //value which goes out
		this.outSampleCount = arrCountLastNSamples[currIndex];  //count which goes out 
		arrLastNSamples[currIndex] = currValue;
		arrCountLastNSamples[currIndex] = sampleCnt; 

                currIndex++;

		// Tested before the wrap check, so state 2 comes with the first sample after a full loop,
		// not with the sample that completes it.
		if(mgdReadyState == 1) //new sample after the first loop is done
				mgdReadyState = 2;

		if(currIndex == numSamples)
		{	
			if(mgdReadyState == 0) //first loop is complete, so setting flag
				mgdReadyState = 1;
			currIndex = 0;
		}
	}

  /**
   * Returns the count to store and leaves the cleaned value in currValue; empty or NaN values
   * become value 0 with count 0 and add nothing to the sums.
   */
  public long addSampleForCum(GraphStats currentSample) {
                long sampleCnt =  currentSample.getCount();
		currValue = currentSample.getGraphValue();

		if(TimeBasedDataUtils.isEmptyORNaNSample(currValue)){
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "addSampleForCum", "", "", "Value of sample is NaN, it is not valid. curr sample value = " + currValue );
			currValue = 0;
			sampleCnt = 0;
		}
		
	       // cumulative formulas (5 = per minute, 6 = per second) are turned into a rate from the previous value
	       if (derivedGraphInfo == null) {   
		       // With no baseline (prevValue -1.0), a valid sample only becomes the baseline and
		       // enters with count 0; a drop below the baseline also just rebases. Otherwise the
		       // rise is divided by the interval constant: for formula 5, baseline 100 and value
		       // 160 store 60 divided by PROGRESS_INTERVAL_MINUTE_PM, and 160 becomes the
		       // baseline. An invalid sample clears the baseline.
		       if (graphUniqueKeyDTO.getGraphFormula() == 5 || graphUniqueKeyDTO.getGraphFormula() == 6) {
		       
		               if(AlertSetting.alertDebugLevel > 0)
		                       Log.debugLogAlways(className, "addSampleForCum", "", "", "prevValue = " + prevValue );
		       
		               if(prevValue != -1.0 && sampleCnt != 0){ 
		                       if(currValue < prevValue) {
		                               Log.errorLog(className, "addSampleForCum", "", "", "for Formula Type CumTOPM current value " + currValue + " is less than previous value " + prevValue + ", so setting previous Value to Zero.");
		                               prevValue = currValue;
		                               currValue = 0;
		                               sampleCnt = 0;
		                       } else {
		                               if (graphUniqueKeyDTO.getGraphFormula() == 5)
		                                       currValue = (currValue - prevValue)/BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM;
		                               else
		                                       currValue = (currValue - prevValue)/BaselineUtility.PROGRESS_INTERVAL_SEC_PS;
		                               // Rereads the raw value, which still holds because the
		                               // sample object is overwritten only after this branch.
		                               prevValue = currentSample.getGraphValue();
		                       }
		               } else if (sampleCnt != 0) {
		                       prevValue = currValue;
		                       currValue = 0;
		                       sampleCnt = 0;
		               } else {
		               //no valid sample, reset previous value
		               prevValue = -1.0;
		               }
		       // Writes the rate and count back into the caller's GraphStats, only for formulas 5
		       // and 6 without a derived graph.
		       currentSample.setGraphValue(currValue);
		       currentSample.setCount(sampleCnt);
		
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "addSampleForCum", "", "", "After setting graphStat Value = " + currValue + ", count = " + sampleCnt);
		       }
	       }

		return sampleCnt;
	}

	public void resetMGD(){
		// outSampleCount and outSampleValue are not reset
		// resetting only those which will impact evaluation
		this.prevValue = -1.0;
		this.sumOfNSamples = 0;
		this.countOfNSamples = 0;
		// Back to state 0, so the window must complete a full loop again before it counts as
		// ready.
		this.mgdReadyState = 0;
                this.goodSampleCount = 0;
		this.prevMovingAvg = 0;
		// resetting current index and all value of counts and last samples.
		init();
		init(numSamples);
		//reset all cap and behaviour counts of RuleInfo
		for(int arrItr = 0; arrItr < alRuleInfo.size(); arrItr++) {
			alRuleInfo.get(arrItr).resetAllCapCount(); 
			alRuleInfo.get(arrItr).resetAllBehCount(); 
		}
	}

	/**
	 * The average is total value over total count, not over slots; -1.0 marks a window with no
	 * counted sample, so it cannot be mistaken for a zero average.
	 */
	public double getMovingAvg(){
		if( countOfNSamples > 0)
			return (sumOfNSamples/countOfNSamples) ; 
		return -1.0;
	}

	/**
	 * Unlike getMovingAvg, an empty outgoing slot yields 0 here.
	 */
	public double getOutSampleAvg() {
		if(outSampleCount > 0)
			return (outSampleValue / outSampleCount);
		return 0;
	}

	public double getSampleAvgAtIndex(int index) {
		if(arrCountLastNSamples[index] > 0)
			return (arrLastNSamples[index]/arrCountLastNSamples[index]);
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder tempStr = new StringBuilder();
		tempStr.append("Current Index of Circular Buffer = " + currIndex + ", ");
		tempStr.append("Current sample Value = " + currValue + ", ");
		tempStr.append("Sum of " + numSamples + " samples = " + sumOfNSamples + ", ");
		tempStr.append("outSampleValue = " + outSampleValue + ", ");
		tempStr.append("Sum of Counts in  " + numSamples + " samples = " + countOfNSamples + ", ");
		tempStr.append("prevMovingAvg " + prevMovingAvg+ ", current Moving Average of " + numSamples + " samples = " + getMovingAvg() + ", ");
		if(derivedGraphInfo != null){
			tempStr.append("derived graph type = " + derivedGraphInfo.getDerivedGraphType() + ", ");
			tempStr.append("derived formula = " + derivedGraphInfo.getDerivedGraphFormula() + ", ");
		}
		tempStr.append("TierId = " + tierID);

		return tempStr.toString();
	}

		@Override
		public boolean equals(Object o) {
			// Non-derived windows match on graph key, time window and threshold type. Derived
			// windows match when the text joined from derived type, derived formula, time window
			// and threshold type is the same. When this window is derived and o is not, the result
			// is false.
			if (o instanceof MovingGraphData) {
				MovingGraphData mgd = (MovingGraphData) o;
				if(derivedGraphInfo == null){
					if (this.graphUniqueKeyDTO.equals(mgd.graphUniqueKeyDTO) && this.timeWindow == mgd.timeWindow && this.threshType == mgd.threshType) {
						return true;
					}
				} else {
					if(mgd.derivedGraphInfo == null)
						return false;
					String temp1 = derivedGraphInfo.getDerivedGraphType()+""+derivedGraphInfo.getDerivedGraphFormula()+""+ timeWindow +""+threshType;
					String temp2 = mgd.derivedGraphInfo.getDerivedGraphType()+""+mgd.derivedGraphInfo.getDerivedGraphFormula()+""+ mgd.timeWindow +""+mgd.threshType;
					if(temp1.equals(temp2))
						return true;
				}
					return false;
				}
				return false;
			}

		@Override
		public int hashCode() {
			// The non-derived hash leaves out the graph key, so windows with the same length and
			// threshold type share a bucket and equals tells them apart.
			if(derivedGraphInfo == null)
				return 31 * timeWindow + threshType;
			// Built from the same joined text that equals compares for derived windows.
			return (derivedGraphInfo.getDerivedGraphType()+""+derivedGraphInfo.getDerivedGraphFormula()+""+ timeWindow +""+threshType).hashCode();
		}
	} // class MovingGraphData
