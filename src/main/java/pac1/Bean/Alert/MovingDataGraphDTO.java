/*
 * Keeps a fixed-size ring buffer of recent graph samples and their counts, with running totals so
 * that a moving average needs no rescan. addSample overwrites the slot at currIndex, subtracts the
 * value and count that slot held from the totals, and adds the new ones. getMovingAvg divides the
 * two totals, and the timestamp array lets getStartTime and getEndTime report the span covered.
 * currIndex runs from 0 up to numSamples and wraps only on the next addSample, so a value equal to
 * numSamples means the last slot was just filled.
 */
package pac1.Bean.Alert;

import java.util.Arrays;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;

public class MovingDataGraphDTO {
  private static String className = "MovingDataGraphDTO";
  private int currIndex =0;
  private double currValue = 0;
  private double sumOfNSamples = 0;
  private long countOfNSamples = 0;
  /**
   * Only changed through incRefCount and setRefCount; nothing in this class reads it.
   */
  private int refCount = 0;
  /**
   * addSample does not touch this; callers advance it with the no-argument setTotalSampleCount.
   */
  private int totalSampleCount = 0;
    
  private int numSamples ;
  private double arrLastNSamples[];
  private long arrCountLastNSamples[];
  private long arrSampleTimeStamp[];
  private String startTime;
  private String endTime;  
  private int alertDebugLevel = 0;

  
	public void incRefCount()	{
		refCount++;
	}
	
    /**
     * Starts with a 30-slot buffer.
     */
    public MovingDataGraphDTO (int alertDebugLevel)	{
    	init(30);
    	this.alertDebugLevel = alertDebugLevel;
    }

    /**
     * Resets only the index and current value; the arrays and running totals keep their contents.
     */
    public void init()	{
    	currIndex = 0;
    	currValue = 0;	
    }

	/**
	 * Allocates new zeroed arrays but leaves currIndex and the running totals as they are.
	 */
	public void init(int samples)	{
		numSamples = samples;
		arrLastNSamples = new double[numSamples];
		arrCountLastNSamples = new long[numSamples];
		arrSampleTimeStamp = new long[numSamples];
		
		Arrays.fill(arrLastNSamples, 0);
		Arrays.fill(arrCountLastNSamples, 0);		
		Arrays.fill(arrSampleTimeStamp, 0);		
	}

    public int getTotalSampleCount() {
		return totalSampleCount;
	}

	public void setTotalSampleCount() {
		totalSampleCount++;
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

	/**
	 * Does not resize the arrays, so a value larger than their length makes addSample index past
	 * the end.
	 */
	public void setNumSamples(int numSamples) {
		this.numSamples = numSamples;
	}

	/**
	 * Returns the live array, so writes by a caller change the buffer that the totals were built
	 * from.
	 */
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
	
	public void setTotalSampleCount(int totalSampleCount) {
		this.totalSampleCount = totalSampleCount;
	}

	public int getRefCount() {
		return refCount;
	}
	
	public void setRefCount(int refCount) {
		this.refCount = refCount;
	}

    public String getStartTime ()	{
    	// Once the buffer has wrapped, slot currIndex holds the oldest sample. Before that it is
    	// an unwritten slot whose timestamp is 0.
    	int indx = currIndex;
    	if (currIndex == numSamples)
    		indx = 0;    	
    	startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(arrSampleTimeStamp[indx], "MM/dd/yy HH:mm:ss", null);
    	return startTime;
    }

    private long endTimeLong = 0;
    public String getEndTime ()	{
    	// With currIndex 0, when nothing has been added yet, this falls back to the last slot,
    	// which still holds 0. The raw time is also recorded in endTimeLong.
    	int indx = currIndex-1;
    	if (indx == -1)
    		indx = numSamples-1;
    	
    	if (alertDebugLevel>2)
    		Log.debugLogAlways("MovingAverageDataDTO", "getEndTime", "", "","currentIndex = " + currIndex+ " Idx = " +indx);
    	
    	setEndTimeLong(arrSampleTimeStamp[indx]); 
    	endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(arrSampleTimeStamp[indx], "MM/dd/yy HH:mm:ss", null);
    	return endTime;
    }
    
    public void setEndTimeLong(long time) {
    	endTimeLong = time;
    }
    
    public long getEndTimeLong() {
    	return endTimeLong;
    }

    
    public void addSample (GraphStats graphStats)	{
    	if (alertDebugLevel>2)
    		Log.debugLogAlways(className, "addSample", "", "","currIndex = " + currIndex+ ", numSamples = " +numSamples);
    		
    	if (currIndex == numSamples)
    		currIndex = 0;
    	
    	arrSampleTimeStamp[currIndex] = System.currentTimeMillis();    	
    	long countOfSamples = graphStats.getCount();
    	currValue = graphStats.getGraphValue();
    			
    	if (alertDebugLevel>0)
    		Log.debugLogAlways(className, "getMovingAvg()", "", "", "Before Calculating currValue = " + currValue
    				+ "sumOfNSamples = " + sumOfNSamples 
    				+ "countOfNSamples = " + countOfNSamples);    	
    	
    	// Example with 3 slots holding 10, 20 and 30 at count 1 each: the sum is 60 and the count
    	// is 3. Adding 40 at count 1 wraps to slot 0, giving 60 - 10 + 40 = 90 and 3 - 1 + 1 = 3.
    	sumOfNSamples = (sumOfNSamples-arrLastNSamples[currIndex]) + currValue;
    	countOfNSamples = (countOfNSamples-arrCountLastNSamples[currIndex]) + countOfSamples;
    	
    	if (alertDebugLevel>0)
    		Log.debugLogAlways(className, "getMovingAvg()", "", "", "After Calculating sumOfNSamples = " + sumOfNSamples + "countOfNSamples = " + countOfNSamples);
    	
    	arrLastNSamples[currIndex] = currValue;    	
    	arrCountLastNSamples[currIndex] = countOfSamples;
     	currIndex++;
    }

    public double getMovingAvg ()	{
    	// The average is the value total over the count total, so values 10 and 20 with counts 2
    	// and 2 give 30 / 4 = 7.5. With no counts it returns -1.
    	if (countOfNSamples > 0)
    		return  sumOfNSamples/countOfNSamples;
    	else
    		return -1;  /* invalid value */
    }

   @Override
   public String toString ()	{
	   StringBuilder str = new StringBuilder();
	   str.append("Current Index of Circular Buffer = " + (currIndex) + ", ");
	   str.append("Current sample Value = " + currValue + ", ");
	   str.append("Sum of " + numSamples + " samples = " + sumOfNSamples + ", ");
	   str.append("Sum of Counts in  " + numSamples + " samples = " + countOfNSamples + ", ");
	   str.append("Moving Average of " + numSamples + " sampes = " + getMovingAvg());
	   return str.toString();
    }

}
