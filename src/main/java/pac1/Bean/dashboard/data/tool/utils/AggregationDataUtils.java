/*
 * Maps aggregation type strings ("10m", "weekly", "monthly" or a whole number of hours) to
 * durations, sample counts and directory names, and reads the dated partition subdirectories under
 * a test run's aggregation folders. A caller typically gets the granularities on disk from
 * getAvailAggrDirs, then passes them with a shared map of AggregatePartition objects to
 * getBestFitAvailableAggr. That method picks one aggregation, loading or refreshing its partition
 * list in the map when it is missing or was last updated on an earlier day.
 * getPartitionListByTimeRangeAndAggrType then selects the partitions inside a requested range.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.dashboard.data.AggregatePartition;
import pac1.Bean.dashboard.data.tool.ADTLogger;
import pac1.Bean.dashboard.data.tool.RTGFileUtils;

public class AggregationDataUtils {

	/**
	 * Tag passed to every ADTLogger call in this class.
	 */
	private final static String className = "AggregationDataUtils";
	
	/**
	 * Span of one aggregate of the given type in milliseconds; any other string is read as hours,
	 * so "2" gives 2 * 3,600,000 = 7,200,000, and a non-numeric value or null throws.
	 */
	public static long getAggrValueInMills(String aggrType) {
		if ("10m".equals(aggrType)) {
			return 10 * 60 * 1000;
		}else if(aggrType.equals("weekly")){
			return 7 * 24 * 60 * 60 * 1000;
		}else if(aggrType.equals("monthly")) {
			// The L suffix makes this long arithmetic: 2,419,200,000 exceeds the int range, while
			// the weekly 604,800,000 still fits.
			return 4 * 7 * 24 * 60 * 60 * 1000L;
		}
		return Integer.parseInt(aggrType) * 60 * 60 * 1000L;
	}
	
	
	
	/**
	 * Spacing between samples inside an aggregate: weekly and monthly hold hourly samples, while
	 * "10m" and numeric types use their own span.
	 */
	public static long getAggrIntervalByType(String aggrType) {
		if ("10m".equals(aggrType)) {
			return 10 * 60 * 1000;
		} else if("weekly".equals(aggrType) || "monthly".equals(aggrType)) {
			return 1 * 60 * 60 * 1000;
		}
		return Integer.parseInt(aggrType) * 60 * 60 * 1000L;
	}
	
	/**
	 * Builds the folder name under the test run directory: "10m" gives "aggr_10m", "weekly" gives
	 * "aggr_weekly", and any other value gets an "h" suffix, so "2" gives "aggr_2h"; nothing here
	 * checks that value is numeric.
	 */
	public static String getAggrDirByAggrType(String aggrType) {
		String prefix = "aggr_";
		if ("10m".equals(aggrType)) {
			return prefix + aggrType;
		} else if("weekly".equals(aggrType) || "monthly".equals(aggrType)) {
			return prefix + aggrType;
		}
		return prefix + aggrType + "h";
	}

	
	/**
	 * Threshold used by getBestFitAvailableAggr: a type is skipped unless the requested range is
	 * strictly longer than this, so monthly needs more than 7 days, weekly more than 1 day and "2"
	 * more than 2 hours.
	 */
	public static long getAggrUseLimitByType(String aggrType) {
		if ("10m".equals(aggrType)) {
			return 10 * 60 * 1000;
		} else if("monthly".equals(aggrType)) {
			return 7 * 24 * 60 * 60 * 1000;
		} else if("weekly".equals(aggrType)) {
			return 24 * 60 * 60 * 1000;
		}
		return Integer.parseInt(aggrType) * 60 * 60 * 1000L;		
	}

	/**
	 * True for the three types whose newest partition can still be filling up; hourly types return
	 * false.
	 */
	public static boolean isPartialSupportedAggr(String aggrType) {
		if("weekly".equals(aggrType)
				|| "monthly".equals(aggrType)
				|| "10m".equals(aggrType)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Substring test, so full directory names such as "aggr_weekly" also match; null returns
	 * false.
	 */
	public static boolean isPartialAggrDir(String dirName) {
		if(dirName != null && (dirName.contains("weekly")
				|| dirName.contains("monthly")
				|| dirName.contains("10m"))) {
			return true;
		}
		
		return false;
	}

	//AGGREGATION Count Calculation
	public static int getMaxPossibleSampleInAggr(String aggrType) {
		// Numeric types divide a day by the hour count with integer division, so "2" gives 12, "5"
		// gives 4 and "0" throws ArithmeticException.
		if ("10m".equals(aggrType)) {
			return 144;  // (24 * 60 / 10)
		}else if(aggrType.equals("weekly")){
			return 7 * 24;
		}else if(aggrType.equals("monthly")){
			// Monthly uses the longest month, 31 days of hourly samples, so 744.
			return 31 * 24;
		}
		return 24 / Integer.parseInt(aggrType);
	}
	
	/**
	 * aggrType is ignored; a one-day range with a 600,000 ms interval gives 86,400,000 / 600,000 =
	 * 144, and an interval of zero throws.
	 */
	public static int getMaxPossibleSampleInAggr(String aggrType, long startDate, long endDate, long interval) {
		return (int)((endDate - startDate) / interval);
	}
	
	/**
	 * Returns the names of subdirectories that parse as yyyyMMddHHmmss, as longs, in directory
	 * listing order; files and other names are skipped, and any failure such as a missing folder
	 * returns null instead of an empty list.
	 */
	public static List<Long> getAggregateDirPartitions(String aggrDir) {
		try {
			List<Long> arrPartition = new ArrayList<>();
			try(DirectoryStream<Path> stream = Files.newDirectoryStream(Paths.get(aggrDir))) {
				for(Path path: stream) {
					if(Files.isDirectory(path)) {
						String partitionName = path.getFileName().toString();						
						if(AggregationDateUtils.isValidDateTime(partitionName, "yyyyMMddHHmmss")) {
							// Because the format runs from year to second with fixed widths,
							// numeric order of these longs matches time order, which is what the
							// callers' sort relies on.
							arrPartition.add(Long.parseLong(partitionName));
						}
					}
				}
			}
			return arrPartition;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getAggregateDirPartitions", "Exception - ", e);
			return null;
		}
	}
	
	
	/**
	 * For test run 1234 and "aggr_weekly" this gives the work path followed by
	 * "/webapps/logs/TR1234/aggr_weekly".
	 */
	public static String getAggregateDirPath(int testRunId, String aggrDir) {
		String trPath = getTestRunDirPath(testRunId); 
		return trPath + "/" + aggrDir;
		
	}
	
	
	public static String getTestRunDirPath(int testRunId) {
		return Config.getWorkPath() + "/webapps/logs/TR" + testRunId;
	}
	
	
	
	public static boolean isAggrDirExist(String aggrDir) {
		return Files.exists(Paths.get(aggrDir));
	}
	
	/**
	 * Builds a fresh AggregatePartition for one aggregation folder; null when the folder is absent
	 * or an exception occurs, while a failed listing still yields an object holding a null list.
	 */
	public static AggregatePartition getAggregatePartitionInfo(int testRunId, String aggrDir) {
		try {
			String aggrDirPath = getAggregateDirPath(testRunId, aggrDir);
			if(!isAggrDirExist(aggrDirPath)) {
				ADTLogger.errorLog(className, "getAggregatePartitionInfo", "Aggregation dir not exist. aggrDirPath = " + aggrDirPath);
				return null;
			}
			
			List<Long> arrPartitions = getAggregateDirPartitions(aggrDirPath);			
			if(arrPartitions != null) {
				// Sorted ascending so index 0 is the earliest partition and the last index the
				// newest, which isAggrPartitionAvail and clearCurrentPartitionProps depend on.
				Collections.sort(arrPartitions);
			}
			
			AggregatePartition info = new AggregatePartition(aggrDir, arrPartitions);
			
			return info;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getAggregatePartitionInfo", "Exception for testRun = " + testRunId + ", aggrDir = " + aggrDir , e);
			return null;
		}
	}
	
	
	
	/**
	 * Same lookup as getAggregatePartitionInfo, but when an existing object is given it is updated
	 * in place and returned, so entries in its file map survive except those cleared for the
	 * previous newest partition.
	 */
	public static AggregatePartition getOrUpdateAggregatePartitionInfo(int testRunId, String aggrDir, AggregatePartition aggrPartition) {
		try {
			String aggrDirPath = getAggregateDirPath(testRunId, aggrDir);
			if(!isAggrDirExist(aggrDirPath)) {
				ADTLogger.errorLog(className, "getOrUpdateAggregatePartitionInfo", "Aggregation dir not exist. aggrDirPath = " + aggrDirPath);			
				return null;
			}
			
			List<Long> arrPartitions = getAggregateDirPartitions(aggrDirPath);
			if(arrPartitions != null) {
				Collections.sort(arrPartitions);
			}
			
			if(aggrPartition == null) {
				//create new
				aggrPartition = new AggregatePartition(aggrDir ,arrPartitions);
			}else{
				//update
				clearCurrentPartitionProps(aggrPartition);
				aggrPartition.setArrPartitions(arrPartitions);
			}
			
			return aggrPartition;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getOrUpdateAggregatePartitionInfo", "Exception for testRun = " + testRunId + ", aggrDir = " + aggrDir , e);
		}
		
		return null;
	}
	
	//clear current (last) partition details
	private static void clearCurrentPartitionProps(AggregatePartition aggrPartition) {
		// Sets to null the file map entries of the last partition in the current list and its
		// "TRANSPOSE_" counterpart, leaving keys present with null values; an empty or null list
		// leaves the map untouched, and errors are only logged.
		try {
			if(aggrPartition.getArrPartitions() == null || aggrPartition.getArrPartitions().isEmpty()) {
				return;
			}
			
			String currentPartition = aggrPartition.getArrPartitions().get(aggrPartition.getArrPartitions().size() - 1) + "";
			
			aggrPartition.getPartitionFileMap().put(currentPartition, null);
			
			//transpose partition property
			aggrPartition.getPartitionFileMap().put("TRANSPOSE_" + currentPartition, null);
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "clearCurrentPartitionProps", "Exception for aggrPartition = " + aggrPartition , e);
		}
	}
	
	/**
	 * Outdated means the stored timestamp falls on a different calendar day than today, so an
	 * object refreshed earlier today counts as current even if new partition folders have appeared
	 * since; null or an exception also returns true, which leads callers to reload.
	 */
	public static boolean isAggrPartitionOutdated(AggregatePartition aggrPartition) {
		try {
			if(aggrPartition == null) {
				ADTLogger.errorLog(className, "isAggrPartitionOutdated", "aggregatePartition must not be null");
				return true;
			}
			
			LocalDate lastUpdatedDate = AggregationDateUtils.getLocalDateFromMS(aggrPartition.getTimestamp());
			LocalDate currDate = LocalDate.now();
			if(ModuleDebugLevel.testRunDataLog > 0) {
				ADTLogger.debugLog(className, "isAggrPartitionOutdated", 
						"Current date = " + AggregationDateUtils.getLocalDateInFormat(currDate) + ", last Updated Date = " + AggregationDateUtils.getLocalDateInFormat(lastUpdatedDate));
			}
			
			if(!lastUpdatedDate.isEqual(currDate)) {
				return true;
			}
			return false;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "isAggrPartitionOutdated", "Exception for aggregatePartition = " + aggrPartition , e);
			return true;
		}
	}
	
	/**
	 * Needs a non-empty list sorted ascending; returns true when the requested start is not before
	 * the first partition's time.
	 */
	public static boolean isAggrPartitionAvail(long startDate, long endDate, AggregatePartition aggrPartition) {
		try {
			if(aggrPartition == null) {
				ADTLogger.errorLog(className, "isAggrPartitionAvail", "aggregatePartition must not be null");			
				return false;
			}
			
			if(aggrPartition.getArrPartitions() == null || aggrPartition.getArrPartitions().isEmpty()) {
				ADTLogger.errorLog(className, "isAggrPartitionAvail", "aggregate partitions not available for diretory = " + aggrPartition.getAggrDir());			
				return false;
			}
			
			LocalDateTime inputStartDt = AggregationDateUtils.getLocalDateTimeFromMS(startDate);
			LocalDateTime inputEndDt = AggregationDateUtils.getLocalDateTimeFromMS(endDate); 
			
			long firstPartition = aggrPartition.getArrPartitions().get(0);
			long lastPartition = aggrPartition.getArrPartitions().get(aggrPartition.getArrPartitions().size() - 1);
		
			LocalDateTime firstPartitionDt = AggregationDateUtils.getLocalDateTimeFromFormat(firstPartition + "", "yyyyMMddHHmmss");
			LocalDateTime lastPartitionDt = AggregationDateUtils.getLocalDateTimeFromFormat(lastPartition + "", "yyyyMMddHHmmss");
			
			if(ModuleDebugLevel.testRunDataLog > 0) {
				ADTLogger.debugLog(className, "isAggrPartitionAvail", 
						"Input start date = " + AggregationDateUtils.getLocalTimeDateInFormat(inputStartDt) + ", end Date = " + AggregationDateUtils.getLocalTimeDateInFormat(inputEndDt) 
						+ ", first partition = " + AggregationDateUtils.getLocalTimeDateInFormat(firstPartitionDt)
						+ ", last partition = " + AggregationDateUtils.getLocalTimeDateInFormat(lastPartitionDt)
						+ ", aggr = " + aggrPartition 
						+ ", startDate = " + startDate
						+ ", endDate = " + endDate);
			}
			
			// Only the start decides the result; endDate and the last partition feed just the
			// debug log, so a range running past the newest partition still passes.
			if(inputStartDt.isBefore(firstPartitionDt)) {
				ADTLogger.debugLog(className, "isAggrPartitionAvail", "Input Start Date is lesser than first available partition of aggregation = " 
				+ aggrPartition.getAggrDir() + ", first partition = " + AggregationDateUtils.getLocalTimeDateInFormat(firstPartitionDt) 
				+ ", start time = " + AggregationDateUtils.getLocalTimeDateInFormat(inputStartDt));
				return false;
			}
			
			return true;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "isAggrPartitionAvail", "Exception for aggregatePartition = " + aggrPartition , e);
			return false;
		}
	}
	
	//using input aggregate partition map
	public static String getBestFitAvailableAggr(int testRunId, long viewByInSec, long startDate, long endDate, String[] aggregations, Map<String, AggregatePartition> arrAggrPartitions) {
		// Walks the aggregations array from its end and returns the first type whose use limit is
		// below the range and whose partitions reach back to startDate. With a 3 day range
		// (259,200,000 ms), monthly (604,800,000) is skipped and weekly (86,400,000) is tried.
		// Missing or outdated entries in arrAggrPartitions are loaded and written back, so the map
		// must be mutable and is changed by this call. If nothing fits, or on any exception, "1"
		// is returned, which getAggrDirByAggrType turns into "aggr_1h".
		try {
			if(aggregations == null || aggregations.length == 0) {
				ADTLogger.errorLog(className, "getBestFitAvailableAggr", "Aggregation and Inputs not available. viewByInSec = " + viewByInSec + ", aggregations = " + Arrays.toString(aggregations));
				return "1";
			}
			
			long diff = endDate - startDate;
			
			for(int i = aggregations.length - 1; i >= 0; i--) {
				String aggr = aggregations[i];
				if(diff <= getAggrUseLimitByType(aggr)) {
					continue;
				}
				
				AggregatePartition aggrPartition = arrAggrPartitions.get(aggr);
				if(aggrPartition == null || isAggrPartitionOutdated(aggrPartition)) {
					// Passing the old object, possibly null, lets
					// getOrUpdateAggregatePartitionInfo reuse it; a null result leaves the map
					// entry as it was.
					aggrPartition = getOrUpdateAggregatePartitionInfo(testRunId, getAggrDirByAggrType(aggr), aggrPartition);
					if(aggrPartition == null) {
						ADTLogger.errorLog(className, "getBestFitAvailableAggr", "Partitions not available for aggr = " + aggr);
						continue;
					}
					arrAggrPartitions.put(aggr, aggrPartition);
				}
				
				if(isAggrPartitionAvail(startDate, endDate, aggrPartition)) {
					ADTLogger.debugLog(className, "getBestFitAvailableAggr", "Found aggregation = " + aggrPartition.getAggrDir() + " based on viewByInSec = " + viewByInSec  + ", and start time = " + startDate + ", end time = " + endDate);
					return aggr;
				}
			}
			
			ADTLogger.warnLog(className, "getBestFitAvailableAggr", "No aggregation Found based on viewByInSec = " 
					+ viewByInSec  + ", and start time = " + startDate + ", end time = " + endDate + ". Returning default aggregation.");	
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getBestFitAvailableAggr", "Exception for viewByInSec = " + viewByInSec + ", map = " + arrAggrPartitions, e);			
		}
		
		return "1";
	}
	
	
	
	/**
	 * Lists the test run folder, keeps subdirectories starting with "aggr_" that appear in
	 * VALID_AGGR_DIR, and maps each to the granularity at the same index of
	 * VALID_AGGR_GRANULARITY, so those two lists must stay aligned.
	 */
	public static String[] getAvailAggrDirs(int testRunId) {
		try {
			ADTLogger.debugLog(className, "getAvailAggrDirs", "method called. testRun = " + testRunId);	
			
			String testRunPath = getTestRunDirPath(testRunId);
			List<String> arrAggrDirs = new ArrayList<>();
			
			try(DirectoryStream<Path> stream = Files.newDirectoryStream(Paths.get(testRunPath))) {
				for(Path path: stream) {
					if(Files.isDirectory(path)) {
						String directory = path.getFileName().toString();
						if(directory != null && directory.startsWith("aggr_")) {
							int indexOfAggr = AggregationConstants.VALID_AGGR_DIR.indexOf(directory);
							if(indexOfAggr >= 0) {
								arrAggrDirs.add(AggregationConstants.VALID_AGGR_GRANULARITY.get(indexOfAggr));
							}
						}
					}
				}
			}
			
			// Stays null when no aggregation folder matched, so callers get null rather than an
			// empty array, the same as on an exception.
			String[] aggrDirs = null;
			if(!arrAggrDirs.isEmpty()) {
				aggrDirs = new String[arrAggrDirs.size()];
				for(int i = 0 ; i < arrAggrDirs.size() ; i++) {
					aggrDirs[i] = arrAggrDirs.get(i);
				}
				
				if(aggrDirs.length > 1) {
					// Order is set by RTGFileUtils.aggrGranularityKeysort, which fixes the order
					// getBestFitAvailableAggr walks in from the end.
					RTGFileUtils.aggrGranularityKeysort(aggrDirs);
				}
			}
			
			ADTLogger.debugLog(className, "getAvailAggrDirs", "Available Aggregations = " + Arrays.toString(aggrDirs));
			
			return aggrDirs;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getAvailAggrDirs", "Exception - " , e);
			return null;
		}
	}

	
	//is current month or after
	public static boolean isCurrentMonthORAfter(LocalDate date) {
		// Both dates are moved to the first day of their month, so any day of the current month or
		// any later month returns true and every earlier month false.
		LocalDate currDate = LocalDate.now();
		currDate = currDate.with(TemporalAdjusters.firstDayOfMonth());		
		date = date.with(TemporalAdjusters.firstDayOfMonth());
		
		if(!currDate.equals(date) && !date.isAfter(currDate)) {
			return false;
		}
		
		return true;
	}
	
	//is current week or after
	public static boolean isCurrentWeekORAfter(LocalDate date) {
		LocalDate currDate = LocalDate.now();
		// Weeks start on Sunday: each date moves back to the Sunday on or before it, and the
		// same-or-later test is applied to those Sundays.
		currDate = currDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
		date = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
		
		if(!currDate.equals(date) && !date.isAfter(currDate)) {
			return false;
		}
		
		return true;
	}
	
	//is current day or after
	public static boolean isCurrentDayORAfter(LocalDate date) {
		// Compares whole days only; today or any later date returns true.
		LocalDate currDate = LocalDate.now();
		if(!currDate.isEqual(date) && !date.isAfter(currDate)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Decides from the partition's start time in milliseconds whether that partition lies in the
	 * current or a future period of its type; hourly types always return false, and errors return
	 * false.
	 */
	public static boolean checkForPartialAggr(String aggr, long partitionDate) {
		try {
			
			LocalDate date = AggregationDateUtils.getLocalDateFromMS(partitionDate);
			
			if("monthly".equals(aggr)) {
				if(isCurrentMonthORAfter(date)) {
					return true;
				}
			}else if("weekly".equals(aggr)) {
				if(isCurrentWeekORAfter(date)) {
					return true;
				}
			}else if(isCurrentDayORAfter(date) && "10m".equals(aggr)) {
				return true;
			}
			
			return false;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "checkForPartialAggr", "Exception - " , e);
			return false;
		}
	}
	
	/**
	 * Returns partition names whose date lies within startDate and endDate inclusive, compared by
	 * day only. For monthly and weekly types both ends are first moved to the start of their month
	 * or Sunday week, so a range beginning mid-month still includes the partition dated the first
	 * of that month. Null partition info, a null list or any error returns null.
	 */
	public static List<Long> getPartitionListByTimeRangeAndAggrType(long startDate, long endDate, AggregatePartition aggrPartition, String aggr) {
		try {
			if(aggrPartition == null) {
				ADTLogger.errorLog(className, "getPartitionListByTimeRangeAndAggrType", "Aggregate Partitions not available for aggrType = " + aggr);
				return null;
			}
			
			LocalDate startDt = AggregationDateUtils.getLocalDateFromMS(startDate);
			LocalDate endDt = AggregationDateUtils.getLocalDateFromMS(endDate);
			
			if("monthly".equals(aggr)) {
				startDt = startDt.with(TemporalAdjusters.firstDayOfMonth());
				endDt = endDt.with(TemporalAdjusters.firstDayOfMonth());
			}else if("weekly".equals(aggr)) {
				startDt = startDt.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
				endDt = endDt.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
			}
			
			List<Long> arrWeekList = new ArrayList<>();
			List<Long> arrPartition = aggrPartition.getArrPartitions();
			// Scanning from the end puts the result in the reverse of the stored order, so newest
			// first when the list was sorted ascending.
			for(int i = arrPartition.size() - 1; i >= 0 ; i--){
				long arr = arrPartition.get(i);
				LocalDate weekDt = AggregationDateUtils.getLocalDateFromFormat(arr + "", "yyyyMMddHHmmss");
				if(weekDt.isEqual(startDt)
						|| weekDt.isEqual(endDt)
						|| (weekDt.isAfter(startDt) && weekDt.isBefore(endDt))) {
					arrWeekList.add(arr);
				}
			}
			
			return arrWeekList;			
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getPartitionListByTimeRangeAndAggrType", "Exception - ", e);
			return null;
		}
	}
	
	
	/**
	 * Tells whether a named partition belongs to today, this week or this month, picking the check
	 * by substring of the directory name; hourly directories, null inputs and parse errors return
	 * false.
	 */
	public static boolean isCurrentPartialPartition(String aggrDir, String partition) {
		try {
			if(aggrDir == null || partition == null) {
				return false;
			}
			
			LocalDate date = AggregationDateUtils.getLocalDateFromFormat(partition, "yyyyMMddHHmmss");
			if(aggrDir.contains("weekly")) {
				return AggregationDateUtils.isCurrentWeek(date);
			}else if(aggrDir.contains("monthly")) {
				return AggregationDateUtils.isCurrentMonth(date);
			}else if(aggrDir.contains("10m")) {
				return AggregationDateUtils.isCurrentDay(date);
			}
			
			return false;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "isCurrentPartialPartition", "Exception - ", e);
			return false;
		}
	}
	
	
	/**
	 * Parses one sample partition name with the same format used above and prints the resulting
	 * date.
	 */
	public static void main(String[] args) {
		try {
			System.out.println("date = " + AggregationDateUtils.getLocalDateFromFormat("20200619000000", "yyyyMMddHHmmss"));
			
		}catch(Exception e) {
			
			e.printStackTrace();
		}
	}
}
