/*
 * Computes summary statistics, or a single percentile, for one derived graph over a time window of
 * a run's recorded samples. getGraphStatsObjForDerivedGraphNum looks up the run data by key. It
 * resolves the window into an inclusive index range with getAndSetStartAndEndIndex, then hands
 * that range to processDerivedGraphdata, which slices the derived sample and count arrays and
 * fills a GraphDataStats. The range passes between those two steps through the startIndex and
 * endIndex fields, so they must run in that order on the same instance. Resolved ranges are cached
 * per run data object, and the computing methods catch and log their exceptions rather than
 * throwing.
 */
package pac1.Bean.custumerReport;

import java.util.Arrays;
import java.util.HashMap;

import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.Percentile.PercentileDataUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class XLSTimeBasedDataUtils
{
	public static String className = "XLSTimeBasedDataUtils";
	
	/**
	 * Run data per key, looked up by dcName; set by the constructor and never replaced here.
	 */
	private HashMap<String, TimeBasedTestRunData > mapTBTRD = null;
	DerivedDataProcessor derivedDataProcessor = null;
	/**
	 * Inclusive bounds of the current window, written by getAndSetStartAndEndIndex and read by
	 * processDerivedGraphdata; they persist between calls.
	 */
	private int startIndex = 0;
	private int endIndex = 0;
	private int debugLevel = 0;
	/**
	 * Index caches keyed by the timestamp as a string, for the data of cachedTBTRD only. Start and
	 * end are cached independently of each other.
	 */
	private HashMap<String, Integer> startIndexMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> endIndexMap = new HashMap<String, Integer>();
	/**
	 * The run data whose indexes the two maps hold; compared by identity, so passing a different
	 * object empties both caches.
	 */
	private TimeBasedTestRunData cachedTBTRD = null;
	
	/**
	 * Keeps the map by reference; debugLevel above 0 turns on entry logging in the methods, and
	 * above 2 adds array dumps in processDerivedGraphdata.
	 */
	XLSTimeBasedDataUtils(HashMap<String, TimeBasedTestRunData > mapTBTRD, int debugLevel)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "XLSTimeBasedDataUtils:constructor called", "", "", "mapTBTRD = " + mapTBTRD);
		this.debugLevel = debugLevel;
		this.mapTBTRD = mapTBTRD;
	}
	
	/**
	 * Returns null when a timestamp string is not a decimal long (the NumberFormatException is
	 * caught), when dcName is null or has no run data, or when processing fails. graphType 1
	 * yields only a percentile value, and any other value yields full stats.
	 */
	public GraphDataStats getGraphStatsObjForDerivedGraphNum(String dcName, String startTime, String endTime, int derivedGraphNum, byte graphType, int percentileNum)
	{
		try
		{	
			if(debugLevel > 0)
			Log.debugLogAlways(className, "getGraphStatsObjForDerivedGraphNum", "", "", "dcName = " + dcName + ", startTime = " + startTime + ", endTime = " + endTime + ", derivedGraphNum = " + derivedGraphNum + ", graphType = " + graphType + ", percentileNum = " + percentileNum);
			
			long startTimeStamp = Long.parseLong(startTime);
			long endTimeStamp = Long.parseLong(endTime);
			
			TimeBasedTestRunData timeBasedTestRunData = null ;
			if(dcName != null)
				timeBasedTestRunData = mapTBTRD.get(dcName);
			if(timeBasedTestRunData == null)
			{
				Log.errorLog(className, "getGraphStatsObjForDerivedGraphNum", "", "", "timeBasedTestRunData is not created for dcName = " + dcName);
				return null;
			}
			// Must precede processDerivedGraphdata, which reads the indexes this call leaves in
			// the fields.
			getAndSetStartAndEndIndex(startTimeStamp, endTimeStamp, timeBasedTestRunData);
			
			int dataItemCount = timeBasedTestRunData.getDataItemCount();
			
			Log.debugLogAlways(className, "getGraphStatsObjForDerivedGraphNum", "", "", "total cpount = " + dataItemCount);
			
			GraphDataStats graphstats = processDerivedGraphdata(derivedGraphNum, graphType, percentileNum, timeBasedTestRunData.getDerivedDataProcessor(), timeBasedTestRunData);
			return graphstats;	
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getGraphStatsObjForDerivedGraphNum", "", "", "Exception = ", e);
			return null;
		}
	}

	/**
	 * Resolves the window to an inclusive index range. For timestamps 10,20,30,40,50 with start 15
	 * and end 40, startIndex is 1 and endIndex is 2. If no timestamp reaches startTime, the range
	 * is empty.
	 */
	private void getAndSetStartAndEndIndex(long startTime, long endTime, TimeBasedTestRunData timeBasedTestRunData)
	{
				
		try
		{	
			if(debugLevel > 0)
				Log.debugLogAlways(className, "getAndSetStartAndEndIndex", "", "", "startTime = " + startTime + ", endTime = " + endTime);	
			
			// Indexes are only valid for the arrays they were computed from, so switching run data
			// drops the cache.
			if (cachedTBTRD != timeBasedTestRunData)
			{
				startIndexMap.clear();
				endIndexMap.clear();
				cachedTBTRD = timeBasedTestRunData;
			}
			String startTimeKey = startTime+"";
			String endTimeKey = endTime+"";
			
			// reuse the cached indexes when this time range was already resolved
			if (startIndexMap.containsKey(startTimeKey) && endIndexMap.containsKey(endTimeKey))
			{
				startIndex = startIndexMap.get(startTimeKey);
				endIndex = endIndexMap.get(endTimeKey);
				return;
			}
			
			int dataItemCount = timeBasedTestRunData.getDataItemCount();
			
			// Clamping the end to the last timestamp lets the search below find a match whenever
			// the start lies within the data; for timestamps 10..50, an end of 100 becomes 50.
			// With no samples, the index -1 throws, the catch logs it, and the fields keep their
			// earlier values.
			if (endTime > timeBasedTestRunData.arrTimeStamp[dataItemCount - 1])
				endTime = timeBasedTestRunData.arrTimeStamp[dataItemCount - 1];
							
			startIndex = dataItemCount;
			for(int index = 0 ; index < dataItemCount ; index++)
			{		
				if(timeBasedTestRunData.arrTimeStamp[index] >= startTime)
				{
					startIndex = index;
					break;
				}
			}
			// endIndex becomes the index just before the first timestamp at or past endTime; if
			// none is found, it keeps the value from an earlier call.
			for(int index = startIndex ; index < dataItemCount ; index++)
			{
				if(timeBasedTestRunData.arrTimeStamp[index] >= endTime)
				{
					endIndex = index - 1;
					break;
				}
			}
			if (startIndex < 0)
				startIndex = 0;
			if (endIndex >= dataItemCount) // should not occur
				endIndex = dataItemCount-1 ;
			// An end index of 0 or below is widened to the whole run: timestamps 10..50 with start
			// 5 and end 12 give endIndex 0, which becomes 4.
			if (endIndex <= 0) // just case
				endIndex =  dataItemCount-1;
			// When the first timestamp at or past the end is the last sample, the loop stops one
			// short; this puts that sample back in, so an end of 45 or 50 over 10..50 first gives
			// 3 and then 4.
			if (endIndex == dataItemCount -2) // just case
				endIndex =  dataItemCount-1;

			startIndexMap.put(startTimeKey, startIndex);
			endIndexMap.put(endTimeKey, endIndex);
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "setStartEndIndex", "", "", "Exception - ", ex);
		}
	}
	
	
	/**
	 * Result holder: full stats for ordinary requests, or only percentileValue for percentile
	 * requests, where graphStats stays null. As an inner class, each instance is tied to an outer
	 * instance.
	 */
	class GraphDataStats
	{
		GraphStats graphStats = null;
		double percentileValue = 0.0;
		
		public GraphDataStats()
		{
			
		}

		public double getPercentileValue() 
		{
			return percentileValue;
		}

		public void setPercentileValue(double percentileValue) 
		{
			this.percentileValue = percentileValue;
		}

		public GraphStats getGraphStats() 
		{
			return graphStats;
		}

		public void setGraphStats(GraphStats graphStats) 
		{
			this.graphStats = graphStats;
		}

		@Override
		public String toString() 
		{
			return "graphStats = " + graphStats + ", percentileValue = " + percentileValue ;
		}
	}

	/**
	 * Returns null when the derived graph number is unknown or an exception is thrown; an empty or
	 * inverted range gives zeroed stats with count 0.
	 */
	private GraphDataStats processDerivedGraphdata(int derivedGraphNum, byte graphType, int percentileNum, DerivedDataProcessor derivedDataProcessor, TimeBasedTestRunData timeBasedTestRunData)
	{
		try
		{	
			if(debugLevel > 0)
			Log.debugLogAlways(className, "processDerivedGraphdata", "", "", "derivedGraphNum = " + derivedGraphNum + ", graphType = " + graphType + ", percentileNum = " + percentileNum);
			
			DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNum);
			if (derivedGraphInfo == null )
			{
				Log.errorLog(className, "processDerivedGraphdata", "", "", "Data is not present for derivedGraphNum " + derivedGraphNum);
				return null ;
			}
			
			// startIndex 1 and endIndex 3 give 3 samples; startIndex 5 over 5 samples with
			// endIndex 4 gives 0, which takes the zeroed branch.
			int dataItemCount = endIndex - startIndex + 1 ;

			GraphStats graphStats = new GraphStats();
			GraphDataStats graphDataStats = new GraphDataStats () ;

			if (derivedGraphInfo == null || dataItemCount <= 0)
			{
				graphStats.setMaxData(0.0);
				graphStats.setMinData(0.0);
				graphStats.setAvgData(0.0);
				graphStats.setCount(0l);
				graphStats.setGraphDataType(-1);
				graphStats.setLastSample(0.0);
				graphStats.setStdDev(0.0);
				graphDataStats.setGraphStats(graphStats);
				graphDataStats.setPercentileValue(0.0);
				return graphDataStats ;
			}

			// for derived
			double arrDerivedData[] = derivedGraphInfo.getArrDerivedSampleData();
			long arrDerivedCounts[] = derivedGraphInfo.getArrDerivedCountData() ;
			
			double [] arrDerivedDataRange = new double[dataItemCount] ;
			long [] arrDerivedCountsRange = new long [dataItemCount] ;
			
			// Copies the window into zero-based arrays so the helpers below can take a plain
			// length.
			for(int i = startIndex, j = 0 ; i <= endIndex ; i++, j++)
			{
				arrDerivedDataRange[j] = arrDerivedData[i] ;
				arrDerivedCountsRange[j] = arrDerivedCounts[i] ;				
			}
			
			if(debugLevel > 2)
			Log.debugLogAlways(className, "processDerivedGraphdata", "", "", "startTimeStamp = " + timeBasedTestRunData.arrTimeStamp[startIndex] + ", endTimeStamp = " + timeBasedTestRunData.arrTimeStamp[endIndex]);
			if(debugLevel > 2)
				Log.debugLogAlways(className, "processDerivedGraphdata", "", "", "start idx = " + startIndex + ", end idx = " + endIndex + ", dataItemCount = " + dataItemCount + ", arrDerivedData = " + Arrays.toString(arrDerivedDataRange));
			if(debugLevel > 2)
				Log.debugLogAlways(className, "processDerivedGraphdata", "", "", "dataItemCount = " + dataItemCount + ", arrDerivedCounts = " + Arrays.toString(arrDerivedCountsRange));

			// Percentile mode returns before any stats are computed, leaving graphStats null.
			if (graphType == 1) // percentile
			{				
				double percentileData = createPercentileData(arrDerivedDataRange, dataItemCount, percentileNum);
				if(debugLevel >  0 )
					Log.debugLogAlways(className, "processDerivedGraphdata", "", "","percentileValue = " + percentileData + " , for derivedGraphNum = " + derivedGraphNum);
				graphDataStats.setPercentileValue(percentileData);
				return graphDataStats;
			}

			double minData = TimeBasedDataUtils.getMinValueFromArray(arrDerivedDataRange, dataItemCount);
			double maxData = TimeBasedDataUtils.getMaxValueFromArray(arrDerivedDataRange, dataItemCount);
			// A result at or above Double.MAX_VALUE is replaced: min by 0 and max by the min.
			if(minData >= Double.MAX_VALUE)
			{
				minData = 0;
			}
			if(maxData >=  Double.MAX_VALUE)
			{
				maxData = minData;
			}
			long arrayCount = TimeBasedDataUtils.getSumOfArrayElements(arrDerivedCountsRange, dataItemCount);
			double avgSum = TimeBasedDataUtils.getAvgSum(arrDerivedDataRange, arrDerivedCountsRange, dataItemCount);
			double average = 0 ;
			// Average is the getAvgSum total divided by the summed counts; with zero counts it
			// stays 0 instead of becoming Infinity or NaN.
			if (arrayCount != 0)
				average = avgSum/arrayCount;
			
			double sumOfSlqr= TimeBasedDataUtils.getAvgSumSqrForDerived(arrDerivedDataRange, average, dataItemCount);
			// Divides by the number of samples in the window, not by the summed counts.
			double stdDev = Math.sqrt( sumOfSlqr / dataItemCount ) ;

			double lastSample = arrDerivedDataRange[dataItemCount - 1];
			if(lastSample >= Double.MAX_VALUE)
				lastSample = 0.0;

			// start code if derived graphs contains sample count
			graphStats.setMinData(minData);
			graphStats.setMaxData(maxData);
			graphStats.setAvgData(average);
			long sampleCountForTestRun = derivedGraphInfo.getDerivedSampleCount() ;
			
			// An avgCount of 1 drops the run-level sample count, so the count comes from the
			// window alone.
			if (timeBasedTestRunData.getAvgCount() == 1)
				sampleCountForTestRun = 0 ;
								
			// Count rule by the first derived graph type: with no type or an unmatched type, the
			// summed counts; for the sum-count type, the last sample truncated to int; for the
			// count type, the sum of the sample values truncated to int. Each case adds the
			// run-level count.
			if(derivedGraphInfo.getDerivedGraphType().size() == 0)
				graphStats.setCount(arrayCount + sampleCountForTestRun );
			else if(derivedGraphInfo.getDerivedGraphType().get(0) == DerivedGraphInfo.DERIVED_SUM_COUNT_TYPE_GRAPH)
				graphStats.setCount((int)lastSample + sampleCountForTestRun);
			else if(derivedGraphInfo.getDerivedGraphType().get(0) == DerivedGraphInfo.DERIVED_COUNT_TYPE_GRAPH)
				graphStats.setCount((int)TimeBasedDataUtils.getSumOfDoubleArrayElements(arrDerivedDataRange, dataItemCount) + sampleCountForTestRun);
			else
				graphStats.setCount(arrayCount + sampleCountForTestRun);
			
			graphStats.setStdDev(stdDev);
			graphStats.setGraphDataType(-1);
			graphStats.setLastSample(lastSample);
			graphStats.setGraphName(derivedGraphInfo.getDerivedGraphName());
			// end code if derived graphs contains sample count
			
			graphDataStats.setGraphStats(graphStats);
			
			return graphDataStats;		
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "processDerivedGraphdata", "", "", "Exception", ex);
			return null;
		}
	}
	
	/**
	 * Sorts a copy so the caller's array keeps its order, and returns the entry at percentileNum
	 * in the PercentileDataUtils result. An empty window gives NaN; an index outside that result
	 * throws, which is caught and gives 0.0.
	 */
	private double createPercentileData(double[] rawValue, int dataItemCount, int percentileNum)
	{
		try
		{
			double[] tempRawValue = Arrays.copyOfRange(rawValue, 0, dataItemCount);

			if(tempRawValue == null || tempRawValue.length == 0)
			{
				Log.errorLog(className, "createPercentileData", "", "", "rawValue may be null or zero length.");
				return Double.NaN;
			}

			Arrays.sort(tempRawValue);
			double[] percentileData = PercentileDataUtils.getPercentileData(debugLevel, tempRawValue);

			return percentileData[percentileNum];
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "createPercentileData", "", "", "Exception - ", ex);
			return 0.0;
		}
	}
	  
}
