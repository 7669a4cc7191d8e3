/*
 * Computes summary figures (minimum, maximum, average, count, standard deviation, last sample or a
 * percentile) over a time window of per-data-center time-based test run data, for regular graphs
 * keyed by GraphUniqueKeyDTO and for derived graphs keyed by number. Each public entry point looks
 * up the data-center's data and turns the window's start and end times into inclusive sample
 * indices held in the fields startIndex, endIndex and isLastColumnOrTab, which the processing
 * methods then read. The mode flags, the percentile map and the test run data type are set through
 * setters before the entry points are called. In single column or tab mode, percentile requests
 * read stored percentile data instead of slicing samples. Because the window state lives in
 * fields, each entry call overwrites what the previous call left there.
 */
package pac1.Bean.Reports;

import java.util.Arrays;
import java.util.HashMap;

import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileDataUtils;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Every method catches its own exceptions, logs the stack trace and returns null, NaN or 0, so
 * callers must check results rather than catch.
 */
public class ExcelTimeBasedDataUtils
{
	/**
	 * Used as the class tag on every log call.
	 */
	public static String className = "ExcelTimeBasedDataUtils";

	/**
	 * Keyed by data-center name; read by initTimeBasedTestRunData, which reports an error when a
	 * name has no entry.
	 */
	private HashMap<String, TimeBasedTestRunData> mapTBTRD = null;
	DerivedDataProcessor derivedDataProcessor = null;

	/**
	 * Inclusive bounds into the sample arrays for the current window; -1 means no sample was
	 * found, which makes the processing methods return zeroed or null results.
	 */
	private int startIndex = -1;
	private int endIndex = -1;
	private int debugLevel = 0;

	private HashMap<String, Integer> startIndexMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> endIndexMap = new HashMap<String, Integer>();
	/**
	 * Keyed by data-center name; only the single column or tab percentile path reads it, and if it
	 * is null that path throws, logs the exception and returns null.
	 */
	private HashMap<String, PercentileDataDTO[]> percentileDataDTOMap = null;
	/**
	 * Its map key goes into every PercentileDataKey built, so it must be set before any single
	 * column or tab percentile request.
	 */
	private TestRunDataType testRunDataType = null;

	/**
	 * Set by getAndSetStartAndEndIndex when the window reaches the final sample; regular graphs
	 * then fold in the stored "last" min, max, count, sum and sum of squares, and derived graphs
	 * add the derived sample count.
	 */
	private boolean isLastColumnOrTab = false;
	/**
	 * When true, the window always covers every sample and the timestamps are ignored.
	 */
	private boolean isTotalRunPreset = false;
	/**
	 * When true, percentile graph types read precomputed percentile data, and the window is never
	 * computed for them.
	 */
	private boolean isOneColoumnOrTab = false;
	/**
	 * Picks whether a sample exactly at the window start belongs to this window (true) or to the
	 * one before it (false).
	 */
	private boolean isFirstTabOrCol = false;

	public ExcelTimeBasedDataUtils(HashMap<String, TimeBasedTestRunData> mapTBTRD, int debugLevel)
	{
		if (debugLevel > 0)
			Log.debugLogAlways(
					className,
					"XLSTimeBasedDataUtils:constructor called",
					"",
					"",
					"mapTBTRD = "+mapTBTRD);

		this.debugLevel = debugLevel;
		this.mapTBTRD = mapTBTRD;
	}

	/**
	 * Stats for one derived graph; graphType 3 and 4 load and index the data, 4 being the
	 * percentile form, while any other type gets null data and comes back with zeroed stats.
	 */
	public GraphDataStats getGraphStatsObjForDerivedGraphNum(String dcName, String startTime, String endTime, int derivedGraphNum,
	                                                         String derivedGraphName, byte graphType, int percentileNum)
	{
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(
						className,
						"getGraphStatsObjForDerivedGraphNum",
						"",
						"",
						"dcName = "+dcName+", startTime = "+ExecutionDateTime.getDateInFormattedString(Long.parseLong(startTime))+", endTime = "+ExecutionDateTime.getDateInFormattedString(Long.parseLong(endTime))+", derivedGraphNum = "+derivedGraphNum+", graphType = "+graphType+", percentileNum = "+percentileNum);

			TimeBasedTestRunData timeBasedTestRunData = null;

			// In single column or tab mode a type-4 request is served from stored percentile data,
			// so the window lookup is skipped and null is passed on.
			if ((graphType == 3) ||
					(!isOneColoumnOrTab && graphType == 4))
				timeBasedTestRunData = initTimeBasedTestRunData(dcName, startTime, endTime);

			return processDerivedGraphdata(dcName, derivedGraphNum, derivedGraphName, graphType, percentileNum, timeBasedTestRunData);
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getGraphStatsObjForDerivedGraphNum", "", "", "Exception = ", e);
		}

		return null;
	}

	private TimeBasedTestRunData initTimeBasedTestRunData(String dcName, String startTime, String endTime)
	{
		try
		{
			if (debugLevel > 1)
				Log.debugLogAlways(
						className, "initTimeBasedTestRunData", "", "", "dcName = "+dcName);

			// Non-numeric strings throw here, which is caught below and yields null; with debug
			// on, the same parse in the caller's log line already fails first.
			long startTimeInLong = Long.parseLong(startTime);
			long endTimeInLong = Long.parseLong(endTime);

			TimeBasedTestRunData timeBasedTestRunData = null;

			// A null dcName leaves the data null, so the error below is logged and null is
			// returned.
			if (dcName != null)
				timeBasedTestRunData = mapTBTRD.get(dcName);

			if (timeBasedTestRunData == null)
			{
				Log.errorLog(
						className,
						"initTimeBasedTestRunData",
						"",
						"",
						"timeBasedTestRunData is not created for dcName = "+dcName);

				return null;
			}

			//Compute start and end index for the given time range.
			getAndSetStartAndEndIndex(startTimeInLong, endTimeInLong, timeBasedTestRunData);

			// The index fields now describe this data's window, and the processing methods rely on
			// them being set by this call.
			return timeBasedTestRunData;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "initTimeBasedTestRunData", "", "", "Exception - ", e);
		}

		return null;
	}

	/**
	 * Stats for one regular graph; graphType 0 and 1 load and index the data, 1 being the
	 * percentile form, and any other type gets null data and therefore a null result.
	 */
	public GraphDataStats getGraphDataStatsForGraphUniqueKeyDTO(String dcName, String startTime, String endTime,
	                                                            GraphUniqueKeyDTO graphUniqueKeyDTO, byte graphType, int percentileNum)
	{
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getGraphDataStatsForGraphUniqueKeyDTO", "", "",
				                   "startTime = "+startTime+", endTime = "+endTime+", graphUniqueKeyDTO = "+graphUniqueKeyDTO+
				                   ", dcName = "+dcName+", graphType = "+graphType+", percentileNum = "+percentileNum);

			TimeBasedTestRunData timeBasedTestRunData = null;

			// As in the derived entry point, a single column or tab percentile request needs no
			// window.
			if ((graphType == 0) ||
					(!isOneColoumnOrTab && graphType == 1))
				timeBasedTestRunData = initTimeBasedTestRunData(dcName, startTime, endTime);

			return processGraphData(dcName, graphUniqueKeyDTO, graphType, percentileNum, timeBasedTestRunData);
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getGraphDataStatsForGraphUniqueKeyDTO", "", "", "Exception - ", e);
		}

		return null;
	}

	/**
	 * Slices the window [startIndex, endIndex] out of the graph's per-sample arrays and reduces it
	 * to either one percentile or the full stats set.
	 */
	private GraphDataStats processGraphData(String dcName, GraphUniqueKeyDTO graphUniqueKeyDTO, byte graphType, int percentileNum,
	                                        TimeBasedTestRunData timeBasedTestRunData)
	{
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(
						className, "processGraphData", "", "",
				                   "graphType = "+graphType+", graphUniqueKeyDTO = "+graphUniqueKeyDTO+", percentileNum = "+percentileNum+
				                   " ,isLastColumnOrTab =  "+isLastColumnOrTab);

			GraphStats graphStats = new GraphStats();
			GraphDataStats graphDataStats = new GraphDataStats();

			//For single column or tab percentile, take the value from the percentile data.
			if ((graphType == 1) && (isOneColoumnOrTab))
			{
				// Passes null for the derived graph name because the key is built from
				// graphUniqueKeyDTO for type 1.
				graphDataStats = getGraphDataStatsForPercentileGraph(dcName, graphType, graphUniqueKeyDTO, null, percentileNum);

				if (debugLevel > 1)
					Log.debugLogAlways(
							className, "processGraphData", "", "",
					                   "graphDataStats  for percentile graph graphUniqueKeyDTO is = "+graphDataStats+", isOneColoumnOrTab = "+isOneColoumnOrTab);

				return graphDataStats;
			}

			//If timeBasedTestRunData is null then return.
			if (timeBasedTestRunData == null)
			{
				// This is also reached for graph types other than 0 and 1, since no data was
				// loaded for them.
				Log.errorLog(className, "processGraphData", "", "", "timeBasedTestRunData is null for dc = "+dcName);
				return null;
			}

			TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

			// Inclusive range, for example startIndex 3 and endIndex 7 give 5 samples.
			int dataItemCount = endIndex - startIndex + 1;

			// The -1 checks are needed because start and end both at -1 would still give a count
			// of 1.
			if (timeBasedDTO == null || dataItemCount <= 0 || startIndex == -1 || endIndex == -1)
			{
				graphStats.setMaxData(0);
				graphStats.setMinData(0);
				graphStats.setAvgData(0);
				graphStats.setCount(0);
				// A data type of -1 marks the returned stats as holding no graph data.
				graphStats.setGraphDataType(-1);
				graphStats.setLastSample(0);
				graphStats.setStdDev(0);
				graphDataStats.setGraphStats(graphStats);
				graphDataStats.setPercentileValue(0);

				Log.errorLog(
						className,
						"processGraphData",
						"",
						"",
						"timeBasedDTO is null for graphUniqueKeyDTO = "+graphUniqueKeyDTO+", may be graph is not present.");

				return graphDataStats;
			}

			// Copies only the window into fresh arrays so the TimeBasedDataUtils helpers can run
			// from index 0 over dataItemCount items.
			double[] graphSamplesDataArr = new double[dataItemCount];
			double[] minDataArr = new double[dataItemCount];
			double[] maxDataArr = new double[dataItemCount];
			long[] countDataArr = new long[dataItemCount];
			double[] sumSqrDataArr = new double[dataItemCount];

			int k = 0;

			for(int i = startIndex; i <= endIndex; i++)
			{
				graphSamplesDataArr[k] = timeBasedDTO.getArrGraphSamplesData()[i];
				minDataArr[k] = timeBasedDTO.getArrMinData()[i];
				maxDataArr[k] = timeBasedDTO.getArrMaxData()[i];
				countDataArr[k] = timeBasedDTO.getArrCountData()[i];
				sumSqrDataArr[k] = timeBasedDTO.getArrSumSqrData()[i];

				k++;
			}

			if (debugLevel > 1)
				Log.debugLogAlways(
						className,
						"processGraphData",
						"",
						"",
						"dataItemCount = "+dataItemCount+", sampleDataArr = "+Arrays.toString(graphSamplesDataArr));

			//For percentile graph, create percentile data.
			if (graphType == 1)
			{
				// The percentile comes from the window's raw samples alone; the stored last values
				// are not folded in, and graphStats stays null in the result.
				graphDataStats.setPercentileValue(createPercentileData(graphSamplesDataArr, dataItemCount, percentileNum));

				if(debugLevel > 1)
					Log.debugLogAlways(
							className,
							"processGraphData",
							"",
							"",
							"graphDataStats  for percentile graph graphUniqueKeyDTO is = "+graphDataStats);

				return graphDataStats;
			}

			// When the window ends at the final sample, the stored last minimum is used if it is
			// lower and not an empty or NaN sample.
			double minData = TimeBasedDataUtils.getMinValueFromArray(minDataArr, dataItemCount);

			if (isLastColumnOrTab && !TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastMinData()) &&
					minData > timeBasedDTO.getLastMinData())
			{
				minData = timeBasedDTO.getLastMinData();
			}

			// An empty or NaN minimum, such as one from a window of only empty samples, is
			// reported as 0.
			if (TimeBasedDataUtils.isEmptyORNaNSample(minData))
				minData = 0;

			// The stored last maximum is folded in the same way, but without the empty or NaN
			// check applied to the other last values.
			double maxData = TimeBasedDataUtils.getMaxValueFromArray(maxDataArr, dataItemCount);
			if (isLastColumnOrTab && maxData < timeBasedDTO.getLastMaxData())
			{
				maxData = timeBasedDTO.getLastMaxData();
			}

			// Total count across the window, plus the stored last count when the window ends at
			// the final sample.
			long count = TimeBasedDataUtils.getSumOfArrayElements(countDataArr, dataItemCount);
			if (isLastColumnOrTab && !TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastCountData()))
			{
				count +=  timeBasedDTO.getLastCountData();
			}

			// avgSum is divided by the total count below to give the average, so both must cover
			// the same samples, including the last-value additions.
			double avgSum = TimeBasedDataUtils.getAvgSum(graphSamplesDataArr, countDataArr, dataItemCount);
			if (isLastColumnOrTab && !TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastAvgSampleData()))
			{
				avgSum +=  timeBasedDTO.getLastAvgSampleData();
			}

			// A window with zero total count reports an average of 0 instead of dividing by zero.
			double avgData = 0;
			if (count != 0)
				avgData = avgSum / count;

			double sumSqr = TimeBasedDataUtils.getSumOfDoubleArrayElements(sumSqrDataArr, dataItemCount);
			if (isLastColumnOrTab && !TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastSumSqrData()))
			{
				sumSqr += timeBasedDTO.getLastSumSqrData();
			}
			byte graphDataType = graphUniqueKeyDTO.getGraphDataType();

			// For graph data type 4 the sum of squares is divided by 1000 before it is stored and
			// used for the deviation.
			if (graphDataType == 4)
				sumSqr = (sumSqr/1000);

			// Sample standard deviation from running sums: with count 3, avgSum 6, avgData 2 and
			// sumSqr 14 (values 1, 2, 3) it gives sqrt((14 - 12) / 2) = 1; a count of 0 or 1
			// leaves it at 0.
			double stdDev = 0;
			if (count > 1)
			{
				stdDev = (sumSqr - avgSum*avgData)/(count-1);
				stdDev = Math.sqrt(stdDev);
			}

			double lastSample = 0.0;
			// For graph data type 5 the "last sample" is the sum of every sample in the window,
			// plus the stored last sample value at the final column.
			if (graphDataType == 5)
			{
				lastSample = TimeBasedDataUtils.getSumOfDoubleArrayElements(graphSamplesDataArr, dataItemCount);

				if (isLastColumnOrTab && !TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastAvgSampleData()))
				{
					lastSample +=  timeBasedDTO.getLastAvgSampleData();
				}
			}
			else
			{
				// Otherwise it is the window's final sample, and a value at or above
				// Double.MAX_VALUE, which includes positive infinity, is reported as 0.
				lastSample = graphSamplesDataArr[dataItemCount - 1];

				if (lastSample >= Double.MAX_VALUE)
					lastSample = 0;
			}

			if (TimeBasedDataUtils.isEmptyORNaNSample(lastSample))
				lastSample = 0;

			// Repeated here so a NaN minimum can never reach the result.
			if (TimeBasedDataUtils.isEmptyORNaNSample(minData))
				minData = 0;

			graphStats.setSumSquare(sumSqr);
			graphStats.setMinData(minData);
			graphStats.setMaxData(maxData);
			graphStats.setCount(count);
			graphStats.setAvgData(avgData);
			graphStats.setGraphDataType(graphDataType);
			graphStats.setStdDev(stdDev);
			graphStats.setLastSample(lastSample);
			graphDataStats.setGraphStats(graphStats);

			if (debugLevel > 2)
				Log.debugLogAlways(className, "processGraphData", "", "",
				                   "graphDataStats for normal graph = "+graphDataStats);

			return graphDataStats;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "processGraphData", "", "", "Exception - ", e);
		}

		return null;
	}

	//Get startIndex and endIndex based on startTime and endTime.
	private void getAndSetStartAndEndIndex(long startTime, long endTime, TimeBasedTestRunData timeBasedTestRunData)
	{
		// Finds the first sample inside (startTime, endTime], or [startTime, endTime] for the
		// first tab or column, and then the last sample not after endTime, leaving both at -1 when
		// nothing matches.
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(
						className,
						"getAndSetStartAndEndIndex",
						"",
						"",
						"startTime = "+ExecutionDateTime.getDateInFormattedString(startTime)+", endTime = "+ExecutionDateTime.getDateInFormattedString(endTime));

			// Reset first so values left by an earlier call never leak into this window.
			isLastColumnOrTab = false;
			startIndex = -1;
			endIndex = -1;
			int dataItemCount = timeBasedTestRunData.getDataItemCount();

			//For TotalRun preset, use the whole data range.
			if (isTotalRunPreset)
			{
				// Covers every sample; isLastColumnOrTab stays false here, so the stored last
				// values are not folded in.
				startIndex = 0;
				endIndex = dataItemCount - 1;
				return;
			}

			// With no timestamps both indices stay -1, and the processing methods then return
			// zeroed or null results.
			if (timeBasedTestRunData.arrTimeStamp != null)
			{
				if (debugLevel > 0)
					Log.debugLogAlways(
							className, "getAndSetStartAndEndIndex", "", "", "First Sample time = "+ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[0])+
							", last sample time = "+ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[dataItemCount - 1]));

				// Clamping endTime to the last timestamp lets a window that runs past the data end
				// exactly on the final sample and mark it as the last column.
				if (endTime > timeBasedTestRunData.arrTimeStamp[dataItemCount - 1])
					endTime = timeBasedTestRunData.arrTimeStamp[dataItemCount - 1];

				int i;
				// Example with timestamps 100, 200, 300 and window 200 to 300: as the first tab
				// the start is index 1, otherwise index 2, so a boundary sample is counted only in
				// the earlier window.
				for (i = 0; i < dataItemCount; i++)
				{
					if (isFirstTabOrCol && timeBasedTestRunData.arrTimeStamp[i] >= startTime && timeBasedTestRunData.arrTimeStamp[i] <= endTime)
					{
						startIndex = i;
						break;
					}
					else if (!isFirstTabOrCol && timeBasedTestRunData.arrTimeStamp[i] > startTime && timeBasedTestRunData.arrTimeStamp[i] <= endTime)
					{
						startIndex = i;
						break;
					}
				}

				// No sample lies in the window, so endIndex stays -1 as well.
				if (startIndex == -1)
					return;

				// Scans forward from the start for the end bound; timestamps are expected in
				// ascending order.
				for (i = startIndex; i < dataItemCount; i++)
				{
					//Sample exactly at end time is included in the range.
					if (timeBasedTestRunData.arrTimeStamp[i] == endTime)
					{
						// A match on the final sample flags the window as ending at the data's
						// end.
						endIndex = i;

						if (i == dataItemCount - 1)
							isLastColumnOrTab = true;

						break;
					}
					else if (timeBasedTestRunData.arrTimeStamp[i] > endTime)
					{
						//If Last Tab
						if (i == dataItemCount - 1)
						{
							// When the first timestamp past endTime is the final sample, it is
							// still included and the window is flagged as the last column.
							isLastColumnOrTab = true;
							endIndex = i;
							break;
						}

						// Otherwise the window ends at the sample before the first one past
						// endTime.
						endIndex = i-1;
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			// Logged under the name "setStartEndIndex".
			Log.stackTraceLog(className, "setStartEndIndex", "", "", "Exception - ", e);
		}
	}

	/**
	 * Slices the derived graph's sample and count arrays to the window and reduces them to a
	 * percentile or to min, max, average, deviation, last sample and a count chosen by the derived
	 * graph's type.
	 */
	private GraphDataStats processDerivedGraphdata(String dcName, int derivedGraphNum, String derivedGraphName,
	                                               byte graphType, int percentileNum, TimeBasedTestRunData timeBasedTestRunData)
	{
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(
						className,
						"processDerivedGraphdata",
						"",
						"",
						"derivedGraphNum = "+derivedGraphNum+", graphType = "+graphType+", percentileNum = "+percentileNum);

			GraphStats graphStats = new GraphStats();
			GraphDataStats graphDataStats = new GraphDataStats();

			//If graph type is percentile and isOneColumnOrTab then return.
			if (((graphType == 4)) && (isOneColoumnOrTab))
			{
				// Passes null for the GraphUniqueKeyDTO because the key is built from the derived
				// graph name for type 4.
				graphDataStats = getGraphDataStatsForPercentileGraph(dcName, graphType, null, derivedGraphName, percentileNum);

				if (debugLevel > 1)
					Log.debugLogAlways(
							className, "processDerivedGraphdata", "", "",
					                   "graphDataStats  for percentile graph graphUniqueKeyDTO is = "+graphDataStats+", isOneColoumnOrTab = "+isOneColoumnOrTab);

				return graphDataStats;
			}

			// These zeroed defaults are what every early exit below returns, so callers get a
			// non-null object in those cases.
			graphStats.setMaxData(0);
			graphStats.setMinData(0);
			graphStats.setAvgData(0);
			graphStats.setCount(0);
			graphStats.setGraphDataType(-1);
			graphStats.setLastSample(0);
			graphStats.setStdDev(0);

			graphDataStats.setGraphStats(graphStats);
			graphDataStats.setPercentileValue(0);

			if (timeBasedTestRunData == null)
			{
				Log.errorLog(
						className,
						"processDerivedGraphdata",
						"",
						"",
						"timeBasedTestRunData  is null for dc = "+dcName);

				return graphDataStats;
			}

			if (startIndex == -1 || endIndex == -1)
			{
				Log.errorLog(
						className,
						"processDerivedGraphdata",
						"",
						"",
						"startIndex "+startIndex+", endIndex = "+endIndex);

				return graphDataStats;
			}

			// The derived graph is looked up by number in the data's own DerivedDataProcessor.
			DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNum);

			if (derivedGraphInfo == null)
			{
				Log.errorLog(
						className,
						"processDerivedGraphdata",
						"",
						"",
						"Data is not present for derivedGraphNum "+derivedGraphNum);

				return graphDataStats;
			}

			int dataItemCount = endIndex - startIndex + 1;
			double[] arrDerivedData = derivedGraphInfo.getArrDerivedSampleData();
			long[] arrDerivedCounts = derivedGraphInfo.getArrDerivedCountData();

			double[] sampleDataArr = new double[dataItemCount];
			long[] countDataArr = new long[dataItemCount];

			int k = 0;
			// Copies the window so the helpers below can run from index 0.
			for (int i = startIndex; i <= endIndex; i++)
			{
				sampleDataArr[k] = arrDerivedData[i];
				countDataArr[k] = arrDerivedCounts[i];

				k++;
			}

			if (debugLevel > 2)
			{
				// The timestamps are guarded separately because derived data can exist without a
				// timestamp array.
				if (timeBasedTestRunData.arrTimeStamp != null)
					Log.debugLogAlways(
							className, "processDerivedGraphdata", "", "", "startTimeStamp = "+timeBasedTestRunData.arrTimeStamp[startIndex]+
							", endTimeStamp = "+timeBasedTestRunData.arrTimeStamp[endIndex]);

				Log.debugLogAlways(
						className, "processDerivedGraphdata", "", "", "start idx = "+startIndex+", end idx = "+endIndex+
						", dataItemCount = "+dataItemCount+", arrDerivedData = "+Arrays.toString(sampleDataArr));

				Log.debugLogAlways(
						className, "processDerivedGraphdata", "", "", "dataItemCount = "+dataItemCount+", arrDerivedCounts = "+Arrays.toString(countDataArr));
			}

			//For percentile graph, create percentile data.
			if (graphType == 4)
			{
				// The percentile uses only the window's derived samples; the zeroed graphStats set
				// above stays in the result.
				graphDataStats.setPercentileValue(createPercentileData(sampleDataArr, dataItemCount, percentileNum));

				if (debugLevel > 1)
					Log.debugLogAlways(
							className, "processDerivedGraphdata", "", "", "graphDataStats = "+graphDataStats+" , for derivedGraphNum = "+derivedGraphNum);

				return graphDataStats;
			}

			double minData = TimeBasedDataUtils.getMinValueFromArray(sampleDataArr, dataItemCount);
			double maxData = TimeBasedDataUtils.getMaxValueFromArray(sampleDataArr, dataItemCount);

			// A minimum at or above Double.MAX_VALUE becomes 0, and a maximum there falls back to
			// the minimum.
			if (minData >= Double.MAX_VALUE)
				minData = 0;

			if (maxData >= Double.MAX_VALUE)
				maxData = minData;

			long count = TimeBasedDataUtils.getSumOfArrayElements(countDataArr, dataItemCount);
			double avgSum = TimeBasedDataUtils.getAvgSum(sampleDataArr, countDataArr, dataItemCount);

			double avgData = 0;
			if (count != 0)
				avgData = avgSum / count;

			// Unlike regular graphs, the deviation divides by the number of samples, not the
			// summed count: samples 2 and 4 with average 3 give sqrt(2 / 2) = 1, assuming the
			// helper returns the sum of squared differences from the average.
			double sumSqr = TimeBasedDataUtils.getAvgSumSqrForDerived(sampleDataArr, avgData, dataItemCount);
			double stdDev = Math.sqrt(sumSqr/dataItemCount);

			// The window's final derived sample; it also feeds the count for sum-count graphs
			// below.
			double lastSample = sampleDataArr[dataItemCount-1];

			if (lastSample >= Double.MAX_VALUE)
				lastSample = 0;

			graphStats.setMinData(minData);
			graphStats.setMaxData(maxData);
			graphStats.setAvgData(avgData);

			// The stored derived sample count is added only in the count branches below, and is
			// zeroed when the data's average count is 1.
			long derviedCount = derivedGraphInfo.getDerivedSampleCount();

			if (timeBasedTestRunData.getAvgCount() == 1)
				derviedCount = 0;

			// Branch order matters: the empty-type check must come before the next branch, which
			// calls get(0) and would throw on an empty list; count-type graphs sum their samples
			// into the count whether or not this is the last column.
			if ((isLastColumnOrTab) && (derivedGraphInfo.getDerivedGraphType().size() == 0))
			{
				if (debugLevel > 3)
					Log.debugLogAlways(
							className,
							"processDerivedGraphdata",
							"",
							"",
							"isLastColumnOrTab = "+isLastColumnOrTab+" , count 1= "+(count + derviedCount));

				graphStats.setCount(count + derviedCount);
			}
			else if ((isLastColumnOrTab) && (derivedGraphInfo.getDerivedGraphType().get(0).intValue() == DerivedGraphInfo.DERIVED_SUM_COUNT_TYPE_GRAPH))
			{
				if (debugLevel > 3)
					Log.debugLogAlways(
							className,
							"processDerivedGraphdata",
							"",
							"",
							"isLastColumnOrTab = "+isLastColumnOrTab+" , count 2= "+((int)lastSample+derviedCount));

				// For sum-count graphs at the last column the count is the final sample truncated
				// to an int, for example 41.7 gives 41, plus the derived count.
				graphStats.setCount((int)lastSample + derviedCount);
			}
			else if ((derivedGraphInfo.getDerivedGraphType().size() > 0) && (derivedGraphInfo.getDerivedGraphType().get(0).intValue() == DerivedGraphInfo.DERIVED_COUNT_TYPE_GRAPH))
			{
				double countValueSum = TimeBasedDataUtils.getSumOfDoubleArrayElements(sampleDataArr, dataItemCount);

				if (debugLevel > 3)
					Log.debugLogAlways(
							className,
							"processDerivedGraphdata",
							"",
							"",
							"isLastColumnOrTab = "+isLastColumnOrTab+" , count 3= "+(countValueSum+derviedCount));

				// The summed samples are truncated to an int, so 2.0 and 3.5 give 5 before the
				// derived count is added.
				graphStats.setCount((int)countValueSum + derviedCount);
			}
			else if (isLastColumnOrTab)
			{
				if (debugLevel > 3)
					Log.debugLogAlways(
							className,
							"processDerivedGraphdata",
							"",
							"",
							"isLastColumnOrTab = "+isLastColumnOrTab+" , count 4= "+(count+derviedCount));

				graphStats.setCount(count + derviedCount);
			}
			else
			{
				if (debugLevel > 3)
					Log.debugLogAlways(
							className,
							"processDerivedGraphdata",
							"",
							"",
							"isLastColumnOrTab = "+isLastColumnOrTab+" , count 5= "+count);

				graphStats.setCount(count);
			}

			graphStats.setStdDev(stdDev);
			// Derived results always carry data type -1 and the derived graph's own name.
			graphStats.setGraphDataType((byte)-1);
			graphStats.setLastSample(lastSample);
			graphStats.setGraphName(derivedGraphInfo.getDerivedGraphName());

			graphDataStats.setGraphStats(graphStats);

			return graphDataStats;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "processDerivedGraphdata", "", "", "Exception", e);
		}

		return null;
	}

	//Creates the percentile value from the given sample data.
	private double createPercentileData(double[] rawValue, int dataItemCount, int percentileNum)
	{
		try
		{
			// Copies only the first dataItemCount values so the caller's array is not reordered by
			// the sort; an empty copy yields NaN, while an exception yields 0.0.
			double []temp = Arrays.copyOfRange(rawValue, 0, dataItemCount);

			if(temp == null || temp.length == 0)
			{
				Log.errorLog(className, "createPercentileData", "", "", "rawValue may be null or zero length.");
				return 0.0/0.0;//return NaN
			}

			// Sorted ascending before being handed to PercentileDataUtils.
			Arrays.sort(temp);

			double[] percentileDataArr = PercentileDataUtils.getPercentileData(debugLevel, temp);

			double percentileData = 0;

			// percentileNum indexes the returned array; an index out of range throws and ends in
			// 0.0, and a null array gives 0.
			if (percentileDataArr != null)
				percentileData = percentileDataArr[percentileNum];

			return percentileData;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "createPercentileData", "", "", "Exception - ", e);
		}

		return 0.0;
	}

	/**
	 * Reads a stored percentile for the data-center instead of computing one from samples;
	 * graphType 1 keys by GraphUniqueKeyDTO and 4 by derived graph name.
	 */
	private GraphDataStats getGraphDataStatsForPercentileGraph(String dcName, byte graphType, GraphUniqueKeyDTO graphUniqueKeyDTO,
	                                                           String derivedGraphName, int percentileNum)
	{
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(
						className,
						"getGraphDataStatsForPercentileGraph",
						"",
						"",
						"method called for dc = "+dcName+", percentileNum = "+percentileNum+", graphType = "+graphType);

			PercentileDataDTO[] percentileDataDTOArr = null;

			// A null dcName leaves the array null for the lookup below.
			if (dcName != null)
				percentileDataDTOArr = percentileDataDTOMap.get(dcName);

			GraphDataStats graphDataStats = new GraphDataStats();
			PercentileDataKey percentileDataKey = null;

			// For any other type the key stays null and the lookup decides the result.
			if (graphType == 1)
			{
				percentileDataKey =
						new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
			}
			else if (graphType == 4)
			{
				percentileDataKey =
						new PercentileDataKey(0, testRunDataType.getHMapKey(), null, derivedGraphName, false, "CONTROLLER");
			}

			PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, percentileDataDTOArr);

			if (percentileInfo == null)
			{
				Log.errorLog(
						className, "getGraphDataStatsForPercentileGraph", "", "", "percentileInfo is null");

				// Missing percentile data gives an object with percentile 0 and null graphStats
				// rather than null.
				return graphDataStats;
			}

			double[] percentileGraphData = percentileInfo.getArrPercentileData();

			if (percentileGraphData == null)
			{
				Log.errorLog(
						className, "getGraphDataStatsForPercentileGraph", "", "", "percentileGraphData is null.");

				return graphDataStats;
			}

			// percentileNum must be a valid index into the stored percentile array, or the
			// exception path returns null.
			graphDataStats.setPercentileValue(percentileGraphData[percentileNum]);

			return graphDataStats;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getGraphDataStatsForPercentileGraph", "", "", "Exception - ", e);
		}

		return null;
	}

	public HashMap<String, PercentileDataDTO[]> getPercentileDataDTOMap()
	{
		return percentileDataDTOMap;
	}

	public void setPercentileDataDTOMap(HashMap<String, PercentileDataDTO[]> percentileDataDTOMap)
	{
		this.percentileDataDTOMap = percentileDataDTOMap;
	}

	public boolean isOneColoumnOrTab()
	{
		return isOneColoumnOrTab;
	}

	/**
	 * Must be set before the entry points are called, since it decides both whether the window is
	 * computed and which percentile path runs.
	 */
	public void setOneColoumnOrTab(boolean isOneColoumnOrTab)
	{
		this.isOneColoumnOrTab = isOneColoumnOrTab;
	}

	/**
	 * Result holder: percentile requests fill percentileValue, other requests fill graphStats;
	 * being a non-static inner class, it needs an enclosing instance to be created.
	 */
	public class GraphDataStats
	{
		GraphStats graphStats = null;
		double percentileValue = 0;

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
			return "graphStats = "+graphStats+", percentileValue = "+percentileValue;
		}
	}

	public boolean isTotalRunPreset()
	{
		return isTotalRunPreset;
	}

	/**
	 * When set, every later window spans all samples regardless of the requested times.
	 */
	public void setTotalRunPreset(boolean isTotalRunPreset)
	{
		this.isTotalRunPreset = isTotalRunPreset;
	}

	public TestRunDataType getTestRunDataType()
	{
		return testRunDataType;
	}

	public void setTestRunDataType(TestRunDataType testRunDataType)
	{
		this.testRunDataType = testRunDataType;
	}

	public HashMap<String, TimeBasedTestRunData> getMapTBTRD()
	{
		return mapTBTRD;
	}

	public void setMapTBTRD(HashMap<String, TimeBasedTestRunData> mapTBTRD)
	{
		this.mapTBTRD = mapTBTRD;
	}

	public boolean isFirstTabOrCol()
	{
		return isFirstTabOrCol;
	}

	/**
	 * Only affects where the next window starts, as described in getAndSetStartAndEndIndex.
	 */
	public void setFirstTabOrCol(boolean isFirstTabOrCol)
	{
		this.isFirstTabOrCol = isFirstTabOrCol;
	}
}
