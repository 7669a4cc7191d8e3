/*
 * Answers percentile queries for a test run over a time window by merging stored t-digests.
 * Requested series are grouped by group id, graph id and the first three parts of their vector
 * name. For every partition that covers the window, each group's folder gives an index map, a
 * chosen aggregation interval and a t_digest.idx/t_digest file pair, and the data processor folds
 * these into one shared digest map keyed by series. percentileByRangeAndInterval turns each digest
 * into percentile values, while getPercentileTDigestByTimeRangeAndInterval returns the digests
 * unchanged. The interval comes from the partition properties, with 5m as the fallback, and is
 * replaced by a stored interval picked by window length when the window spans about a day or
 * starts and ends on whole hours.
 */
package org.dorrerio.main.tdigest.api;

import com.tdunning.math.stats.TreeDigest;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dorrerio.main.tdigest.api.dto.GroupGraphId;
import org.dorrerio.main.tdigest.api.fileprocessor.PercentileDataProcessor;
import org.dorrerio.main.tdigest.api.fileprocessor.PercentileIndexFileProcessor;
import org.dorrerio.main.tdigest.api.util.PercentileDirUtil;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.rptUtilsBean;

public class PercentileServiceImpl implements PercentileSerivce {
	/**
	 * Joined between a path and its exists() result in the log message when a required file is
	 * missing.
	 */
	private static final String EXITS = " - exits? ";

	private static final String T_DIGEST_FILE = "t_digest";

	private static final String T_DIGEST_IDX_FILE = "t_digest.idx";
	
	/**
	 * Used when neither the partition properties nor the partition file give an interval for the
	 * vector.
	 */
	private static final String DEFAULT_T_DIGEST_AGGR_INTERVAL = "5m";

	private static final String BT_NAME_INDEX_MAP_CSV = "EntityNameIndexMap.csv";
	
	/**
	 * One minute of slack, so a window just under 24 hours still counts as a full day in
	 * checkAndFindBestFitAggregation.
	 */
	private static final long ADJUSTED_TIME = 60000;
	private String className = PercentileServiceImpl.class.getSimpleName();
	/**
	 * Replaced for every group key inside the partition loop, so it only holds the processor of
	 * the last group handled. Calls on one instance share this field.
	 */
	private PercentileIndexFileProcessor indexFileProcessor;
	/**
	 * Filled lazily by getPercentileDataProcessor, or injected through its setter.
	 */
	private PercentileDataProcessor percentileDataProcessor;

	public Map<GraphUniqueKeyDTO, TreeDigest>  getPercentileTDigestByTimeRangeAndInterval(int testRunNum, long startTime, long endTime,
			List<GraphUniqueKeyDTO> vectorNameList,Map<GroupGraphId, GroupGraphId> refAndDerivedGraphsMap, SessionReportData sessionreportData,GraphNames graphNames) throws IOException {
		
		return processInputAndGetTDigest(testRunNum,startTime, endTime,vectorNameList,
				refAndDerivedGraphsMap,sessionreportData,graphNames);
		
		

	}

	/**
	 * When no session data covers the window, the digest map is null and an empty map is returned
	 * instead of null.
	 */
	public Map<GraphUniqueKeyDTO, List<Double>> percentileByRangeAndInterval(int testRunNum, long startTime, long endTime,
																				List<GraphUniqueKeyDTO> vectorNameList,Map<GroupGraphId, 
																				GroupGraphId> refAndDerivedGraphsMap, SessionReportData sessionreportData, 
																				GraphNames graphNames, List<Integer> percentileList) throws IOException {
		
		Map<GraphUniqueKeyDTO, TreeDigest> percentileByRangeAndInterval = processInputAndGetTDigest( testRunNum, startTime, endTime,
																											vectorNameList,refAndDerivedGraphsMap,
																											sessionreportData,graphNames);

	
		// A LinkedHashMap keeps the series in the order the digest map returned them.
		LinkedHashMap<GraphUniqueKeyDTO,List<Double>> percentileMap = new LinkedHashMap<GraphUniqueKeyDTO,List<Double>>();
		
		if (percentileByRangeAndInterval != null) {
			createPercentileData(percentileList, percentileByRangeAndInterval, percentileMap);
		}
		
		return percentileMap;

	}

	private Map<GraphUniqueKeyDTO, TreeDigest> processInputAndGetTDigest(int testRunNum, long startTime, long endTime,
			List<GraphUniqueKeyDTO> vectorNameList, Map<GroupGraphId, GroupGraphId> refAndDerivedGraphsMap,
			SessionReportData sessionreportData, GraphNames graphNames) throws IOException {
		
		// Without report data from the caller, it is loaded for the test run number.
		if (sessionreportData == null) {
			sessionreportData = new SessionReportData(testRunNum);
		}
		SessionDataInfo sessionDataFileInfo = sessionreportData.getSessionInfoForSpecifiedDates(startTime, endTime);
		
		if (sessionDataFileInfo == null) {
			Log.errorLog(className, "processInputAndGetTDigest", "", "", "Data not available for input time range. startTime = "+startTime+", endTime = "+endTime+", testRun = "+testRunNum);
			return null;
		}
		Map<GroupGraphId, List<GraphUniqueKeyDTO>> vectorMap = new HashMap<>();
		for (GraphUniqueKeyDTO dto : vectorNameList) {
			
			String vectorName = dto.getVectorName();
			// Each vector name needs at least three ">"-separated parts, because parts 0 to 2 form
			// the group key and the directory path.
			String[] vectorMetaData = vectorName.split(">");
			GroupGraphId newGroupGraphId = new GroupGraphId(dto.getGroupId(),dto.getGraphId(),vectorMetaData[0]+">"+vectorMetaData[1]+">"+vectorMetaData[2]);
			newGroupGraphId.setVectorParts(vectorMetaData);
			// Part 0 of the vector name is stored as the tier name.
			newGroupGraphId.setTierName(vectorMetaData[0]);
			List<GraphUniqueKeyDTO> list = vectorMap.get(newGroupGraphId);
			if(list == null) {
				list = new LinkedList<>();
				vectorMap.put(newGroupGraphId, list);
			}
			list.add(dto);
		}

		

		ArrayList<Long> arrPartitionFileList = sessionreportData.getArrPartitionFileList();
		// Partition numbers of the first and last session data files become positions in the
		// partition list; indexOf gives -1 when a number is not listed.
		int startFileIndex = arrPartitionFileList.indexOf(Long.parseLong(sessionDataFileInfo.getFirstSessionDataFile()));
		int endFileIndex = arrPartitionFileList.indexOf(Long.parseLong(sessionDataFileInfo.getLastSessionDataFile()));

		if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className, "percentileByRangeAndInterval", "", "", "startFileIndex = "+startFileIndex+", endFileIndex = "+endFileIndex);

		LinkedHashMap<GraphUniqueKeyDTO, TreeDigest> percentileByRangeAndInterval = new LinkedHashMap<>();
		percentileDataProcessor = getPercentileDataProcessor(); 

		// A -1 start index stops the loop before it begins. The size check keeps the index inside
		// the list.
		for (int partitionIndex = startFileIndex; partitionIndex >= 0 && partitionIndex <= endFileIndex && partitionIndex < arrPartitionFileList.size() ; partitionIndex++) {
			String partition = arrPartitionFileList.get(partitionIndex)+"";
			PartitionDataProperties partitionDataPropertiesOfPartition = sessionreportData.getPartitionDataPropertiesOfPartition(partition);

			if(partitionDataPropertiesOfPartition == null) {
				Log.errorLog(className, "percentileByRangeAndInterval", "", "", "Partition Props not available for Partition = "+partition+", testRun = "+testRunNum);
				continue;
			} 

			if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className, "percentileByRangeAndInterval", "", "", "Processing Partition = "+partition);

			for (Map.Entry<GroupGraphId, List<GraphUniqueKeyDTO>> entry : vectorMap.entrySet()) {
				List<GraphUniqueKeyDTO> tdigestVectorList = entry.getValue();
				if(tdigestVectorList.isEmpty()) continue;
				GroupGraphId key = entry.getKey();
				
				// The index map CSV sits in the same group, graph and vector folder as the
				// t-digest files.
				String indexMapPath = getFilepath(testRunNum, partition, key, refAndDerivedGraphsMap, BT_NAME_INDEX_MAP_CSV);
				indexFileProcessor = getIndexFileProcessor( indexMapPath);

				String pctAggrInterval = getPctAggrInterval(key, testRunNum, partition, partitionDataPropertiesOfPartition);

				String tdigestFolderPath = getFilepath(testRunNum, partition, key, refAndDerivedGraphsMap, "");
				ArrayList<String> arrAggrInterval = findAllTdigestAggregation(partition, tdigestFolderPath);
				
				// A choice is made only when more than one interval is stored. The list is sorted
				// longest first, which getIntervalByTimeDiff needs.
				if (arrAggrInterval != null && arrAggrInterval.size() > 1) {
					if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className, "percentileByRangeAndInterval", "", "", "arrAggrInterval = " + arrAggrInterval + ", tdigestFolderPath = " + tdigestFolderPath);
					String newPctAggrInterval = checkAndFindBestFitAggregation(startTime, endTime, arrAggrInterval);
					if(newPctAggrInterval != null) pctAggrInterval = newPctAggrInterval;  		
				} 

			
				// The file names end with the interval, for example t_digest.idx.5m and
				// t_digest.5m.
				String indexRefFilepath = tdigestFolderPath+"/"+T_DIGEST_IDX_FILE+"."+pctAggrInterval;
				String tdigestFilepath = tdigestFolderPath+"/"+T_DIGEST_FILE+"."+pctAggrInterval;
				if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className, "percentileByRangeAndInterval", "", "", "indexRefFilepath = " + indexRefFilepath + ", tdigestFilepath = " + tdigestFilepath);

				if(!valid(indexMapPath, indexRefFilepath, tdigestFilepath, indexFileProcessor,startFileIndex, endFileIndex)){
					Log.errorLog(className, "percentileByRangeAndInterval", "", "", "One or more inputs provided is/are not valid for partition = "+partition+". Skipping Partition.");
					continue;
				}
				GroupGraphId inputGroupGraphId = new GroupGraphId(key.getGroupId(),key.getGraphId());
				
				int vectorMetaDataIndex = getMetaDataIndex(inputGroupGraphId,refAndDerivedGraphsMap,graphNames);
				// All partitions and groups write into the same map, so a series found in several
				// partitions is accumulated across them.
				percentileDataProcessor.processTDigestFile(startTime, endTime, percentileByRangeAndInterval,
						tdigestVectorList,indexFileProcessor, indexRefFilepath,tdigestFilepath,vectorMetaDataIndex);
			}
		}
		return percentileByRangeAndInterval;
	}

	/**
	 * Returns an interval only for windows of about a day or more, or windows whose start and end
	 * both fall on a whole hour in the JVM's default time zone. Milliseconds are not checked.
	 * Otherwise it returns null and the caller keeps the partition interval. Example: a window
	 * from 00:00:30 to 00:00:00 the next day gives diff 86,370,000 ms; adding 60,000 reaches
	 * 86,430,000, which passes the one-day test.
	 */
	private String checkAndFindBestFitAggregation(long startTimeStamp, long endTimeStamp, ArrayList<String> arrAggrInterval) {
		try {
			//diff should be in millisecond
			long diff = endTimeStamp-startTimeStamp;
			if(diff + ADJUSTED_TIME >= 86400000L) {
				if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className, "checkAndFindBestFitAggregation", "", "", "Diff is more than one day. Using other aggregation interval. startTimeStamp = "+startTimeStamp+", endTimeStamp = "+endTimeStamp+", diff = "+diff+", adjustedTime = "+ADJUSTED_TIME);
				return getIntervalByTimeDiff(diff, arrAggrInterval);
			} else {
				Calendar startCal = Calendar.getInstance();
				startCal.setTimeInMillis(startTimeStamp);
				Calendar endCal = Calendar.getInstance();
				endCal.setTimeInMillis(endTimeStamp);

				if( startCal.get(Calendar.MINUTE) == 0 && startCal.get(Calendar.SECOND) == 0 && 
					endCal.get(Calendar.MINUTE) == 0 && endCal.get(Calendar.SECOND) == 0){
					return getIntervalByTimeDiff(diff, arrAggrInterval);
				}
			}
		} catch(Exception e) {
			Log.stackTraceLog(className, "checkAndFindBestFitAggregation", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Returns the first, and so the longest, interval whose duration fits inside the window.
	 * Example: with [1h, 5m], a 2 hour diff gives 1h, 30 minutes gives 5m and 3 minutes gives
	 * null. Names with an unknown unit have duration 0 and match any diff that reaches them.
	 */
	private String getIntervalByTimeDiff(long diff, ArrayList<String> arrAggrInterval) {
		for (int i = 0; i < arrAggrInterval.size(); i++) {
			if(diff >= getDuration(arrAggrInterval.get(i))) {
				return arrAggrInterval.get(i);
			}
		}
		return null;
	}
	/**
	 * Accepts only non-empty files whose names begin with the index file name, so an interval
	 * counts only when its index file holds data.
	 */
	FileFilter tdigestFileFilter = new FileFilter() {
		public boolean accept(File pathname) {
			final Pattern patternReg = Pattern.compile(T_DIGEST_IDX_FILE+".*");
			Matcher matcher = patternReg.matcher(pathname.getName());
			if (matcher.matches()  && pathname.length() > 0){
				return true;
			}else {
				return false;
			}
		}
	};

	/**
	 * Returns the intervals named by the index files in the folder, longest first. It returns null
	 * when the folder has no matching files, cannot be listed, or an exception is raised.
	 */
	private ArrayList<String> findAllTdigestAggregation(String partition, String tdigestFolderPath) {
		try {
			if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className, "findAllTdigestAggregation", "", "", "Getting all t-digest aggregation for graph. tdigestFolderPath = "+tdigestFolderPath);
			ArrayList<String> arrAggrIntervals = new ArrayList<String>();
			File folder = new File(tdigestFolderPath);
			File[] listOfFiles = folder.listFiles(tdigestFileFilter);

			if (listOfFiles != null && listOfFiles.length > 0) {
				for (int i = 0; i < listOfFiles.length; i++) {
					// For a name such as t_digest.idx.1h, the third dot-separated field is the
					// interval suffix.
					String fileNameArr[] = rptUtilsBean.split(listOfFiles[i].getName(), ".");
					if(fileNameArr != null && fileNameArr.length >= 3) {
						arrAggrIntervals.add(fileNameArr[2]);
					}
				}
			
				Collections.sort(arrAggrIntervals,new Comparator<String>() {

					// Sorts in descending duration. Equal durations return 1 and never 0, so their
					// relative order is not defined.
					@Override
					public int compare(String o1, String o2) {
						long dur1 = getDuration(o1);
						long dur2 = getDuration(o2);
						if (dur1 > dur2) {
							return -1;
						} else {
							return 1;
						}
					}
					
				});
			} else {
				Log.errorLog(className, "findAllTdigestAggregation", "", "", "tdigest files not available in partition = "+partition+", tdigestFolderPath = "+tdigestFolderPath);
				return null;
			}
			return arrAggrIntervals;
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "findAllTdigestAggregation", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Converts an interval label to milliseconds from its leading digits and suffix. "h" or "hr"
	 * multiplies by 3,600,000 and "m" by 60,000, so "15m" gives 900,000 and "2hr" gives 7,200,000.
	 * Labels with no leading digits or another suffix give 0.
	 */
	private long getDuration(String interval) {
		if(interval.toLowerCase().endsWith("h") || interval.toLowerCase().endsWith("hr")){
			String startNum = extractStringNumFromStart(interval);
			if(startNum != null && !startNum.isEmpty()) {
				return Integer.parseInt(startNum) * 60*60*1000; 				
			}
		} else if(interval.toLowerCase().endsWith("m")){
			String startNum = extractStringNumFromStart(interval);
			if(startNum != null && !startNum.isEmpty()) {
				return Integer.parseInt(startNum) * 60* 1000; 				
			}
		}  
		return 0;
	}

	/**
	 * Collects the leading ASCII digits, because '/' sits just below '0' and ':' just above '9'.
	 * Returns null for empty input or when the first character is not a digit, so "15m" gives
	 * "15".
	 */
	private String extractStringNumFromStart(String interval) {
		if(interval == null || interval.length() == 0) return null;
		String resultInt = null;
		for (int i = 0; i < interval.length(); i++) {
            char c = interval.charAt(i);
            if ((c <= '/') || (c >= ':')) {
            	break;
            } else {
            	if(resultInt == null) resultInt = interval.charAt(i)+"";
            	else resultInt += interval.charAt(i)+"";
            }
		}
		return resultInt;
	}
	
	//return meta data index like for Tier is 0, L1 is 1 and so on
	private int getMetaDataIndex(	GroupGraphId inputGroupGraphId, 
			Map<GroupGraphId, GroupGraphId> refAndDerivedGraphsMap, 
			GraphNames graphNames) {
		try {
			// -1 means no level was found, and it is passed on to the data processor.
			if(refAndDerivedGraphsMap == null || graphNames == null) return -1;
			GroupGraphId entrySameAsInputGroupGrpahId = null;
			
			//find same entry
			for (Map.Entry<GroupGraphId, GroupGraphId> entry : refAndDerivedGraphsMap.entrySet()) {
				// The input may match either a reference graph (key) or its derived graph (value).
				// The first match found wins.
				if(inputGroupGraphId.equals(entry.getKey())) {
					entrySameAsInputGroupGrpahId = entry.getKey();
					break;
				} else if(inputGroupGraphId.equals(entry.getValue())) {
					entrySameAsInputGroupGrpahId = entry.getValue();
					break;
				}
			}
			
			if(entrySameAsInputGroupGrpahId == null) return -1;
			
			
			String entityMetaData = entrySameAsInputGroupGrpahId.getEntityMetadata();
			String vectorMetaData = graphNames.getHirarchicalComponentByGroupId(entrySameAsInputGroupGrpahId.getGroupId());
			Log.debugLogAlways(className, "getMetaDataIndex", "", "", "Calculating meta data index for entity = "+entityMetaData+", vectorMetaData = "+vectorMetaData);

			if(vectorMetaData == null) return -1;

			String[] arrVectorMetaData = rptUtilsBean.split(vectorMetaData, ">");
			if(arrVectorMetaData == null) return -1;

			// The position of the entity's name in the group's ">"-separated hierarchy is the
			// vector part index it refers to.
			for (int i = 0; i < arrVectorMetaData.length; i++) {
				if(arrVectorMetaData[i].equals(entityMetaData)) {
					return i;
				}
			}
			
		} catch(Exception e) {
			Log.stackTraceLog(className, "getMetaDataIndex", "", "", "Exception = ", e);
		}
		return -1;
	}

	/**
	 * 
	 * @param key
	 * @param testRunNum
	 * @param parition
	 * @param partitionDataProperties
	 * @return t-digest aggregation interval for vector
	 */
	private String getPctAggrInterval(GroupGraphId key, int testRunNum, String parition, PartitionDataProperties partitionDataProperties) {
		
		Map<String, Map<String,String>> groupTierPCTIntervalMap = partitionDataProperties.getGroupTierPerIntervalMap();
		
		//if null try reading from file. This is not expected...
		if(groupTierPCTIntervalMap == null) {
			// Falls back to reading the map from the partition's own directory under the test run
			// logs.
			groupTierPCTIntervalMap = PartitionInfoUtils.getGroupTierPCTIntervalMap(Config.getWorkPath()+"/webapps/logs/TR"+testRunNum+"/"+parition);
		}
		
		if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className,"getPctAggrInterval", "","", "groupTierPCTIntervalMap = "+groupTierPCTIntervalMap);
		
		if(groupTierPCTIntervalMap != null){
			Map<String, String> tierIntervalMap = groupTierPCTIntervalMap.get(new GroupGraphId(key.getGroupId(),key.getGraphId()));
			if(tierIntervalMap != null) {
				//may be pctIntervalWithUnit is null in case vector is not part of file.
				String pctIntervalWithUnit = getPctAggrIntervalForVector(tierIntervalMap, key);
				
				if(pctIntervalWithUnit != null) return pctIntervalWithUnit;
				Log.errorLog(className,"getPctAggrInterval", "","", "pctIntervalWithUnit found null for tier "+key.getTierName()+", and vector = "+key.getVector()+". so returning default.");
			} else {
				Log.errorLog(className,"getPctAggrInterval", "","", "tierIntervalMap found null so returning default for GroupGraphKey = "+key);
			}
		} else {
			Log.errorLog(className,"getPctAggrInterval", "","", "groupTierPCTIntervalMap found null so returning default for partition = "+parition);
		}
		return DEFAULT_T_DIGEST_AGGR_INTERVAL;
	}
	
	/**
	 * Tries prefixes of the vector parts, most specific first. With parts [A, B, C, D], the
	 * lookups are "A>B>C", "A>B", "A", and then the null returned for index 0. The prefix made of
	 * all parts is never tried.
	 */
	private String getPctAggrIntervalForVector(Map<String, String> tierIntervalMap, GroupGraphId key) {
		
		String[] arrMetaData = key.getVectorParts();
		if(arrMetaData == null) return null;
		//find entry with clear matches
		for (int i = arrMetaData.length-1; i >= 0 ; i--) {
			String metaData = getCombinedString(arrMetaData, i);
			String pctIntervalWithUnit = tierIntervalMap.get(metaData);
			if(pctIntervalWithUnit != null) 
				return pctIntervalWithUnit;
		}
		
		return null;
	}
	
	/**
	 * Joins the first index elements with ">". Index 0 returns null, and an index past the array
	 * length joins every element.
	 */
	private String getCombinedString(String[] arrMetaData, int index) {
		String combStr = null;
		if(arrMetaData == null) return combStr;
		for (int i = 0; i < arrMetaData.length && i < index; i++) {
			if(i == 0) {
				combStr = arrMetaData[i];
			} else {
				combStr += ">"+arrMetaData[i];
			}
		}
		return combStr;
	}

	/**
	 * Every digest adds one list to percentileMap, which is filled in place.
	 */
	public void createPercentileData( List<Integer> pctList, Map<GraphUniqueKeyDTO, TreeDigest> percentileByRangeAndInterval,  Map<GraphUniqueKeyDTO,List<Double>> percentileMap){

		for (Map.Entry<GraphUniqueKeyDTO, TreeDigest> entry : percentileByRangeAndInterval.entrySet()) {

			TreeDigest tdigest = entry.getValue();
			List<Double> percentileValueList = null;
			if(pctList != null && !pctList.isEmpty()) {
				int size = pctList.size();
				percentileValueList = new ArrayList<>(size);
				for (int i = 0; i < size; i++) {
					// Percentiles are converted to quantile fractions, so [50, 95, 99] queries
					// 0.5, 0.95 and 0.99.
					percentileValueList.add(tdigest.quantile(pctList.get(i)/(double) 100));
				}
			} else {
				// With no requested percentiles, 101 values are produced. Index 0 holds a 0.0
				// placeholder and index i holds quantile i/100, so list positions equal
				// percentiles.
				percentileValueList = new ArrayList<>(101);
				percentileValueList.add(0.0);
				
				for (int i = 1; i <= 100; i++) {
					percentileValueList.add(tdigest.quantile(i/(double) 100));
				}
			}
		
			percentileMap.put(entry.getKey(), percentileValueList);

		}
	}

	/**
	 * Rejects the partition when a file index is -1, when any of the three files is missing or
	 * empty, or when the processor's index-to-name map is empty.
	 */
	public boolean valid(String indexFilePath, String indexRefFilepath, String tdigestFilepath,
			PercentileIndexFileProcessor indexFileProcessor, int startFileIndex, int endFileIndex) {
		
		if(startFileIndex == -1 || endFileIndex == -1){
			Log.errorLog(className, "percentileByRangeAndInterval", "", "", "Partition Data File Not Found. startFileIndex = "+startFileIndex+" endFileIndex = "+endFileIndex);
			return false;
		}
		
		File indexFile = new File(indexFilePath);
		File refIndexFile = new File(indexRefFilepath);
		File tdigestFile = new File(tdigestFilepath);

		if(!indexFile.exists() || !refIndexFile.exists() || !tdigestFile.exists()){
			Log.errorLog(className, "percentileByRangeAndInterval", "", "", indexFilePath + EXITS + indexFile.exists()
					+ "\n" + indexRefFilepath + EXITS + refIndexFile .exists()
					+ "\n" + tdigestFilepath + EXITS + tdigestFile.exists());
			return false;
		}

		// The processor was built from indexFilePath, so an empty map means no entity names can be
		// resolved from that file.
		if(indexFileProcessor.getIndexToNameMap().isEmpty() || indexFile.length() <= 0){
			Log.errorLog(className, "percentileByRangeAndInterval", "", "", "Index to BT Name map is empty. Path = "+indexFilePath);
			return false;
		}

		if(refIndexFile.length() <= 0){
			Log.errorLog(className, "percentileByRangeAndInterval", "", "", "t-digest.idx file is empty. Path = "+indexRefFilepath);
			return false;
		}

		if(tdigestFile.length() <= 0){
			Log.errorLog(className, "percentileByRangeAndInterval", "", "", "t-digest file is empty. Path = "+tdigestFilepath);
			return false;
		}
		return true;
	}

	/**
	 * Builds
	 * <work>/webapps/logs/TR<run>/<partition>/percentile/<group>/<graph>/<part0>/<part1>/<part2>/<sessionDirName>.
	 * An empty sessionDirName gives the folder with a trailing slash, and a file name gives that
	 * file.
	 */
	public String getFilepath(int testRun, String parition, GroupGraphId key, Map<GroupGraphId, GroupGraphId> refAndDerivedGraphsMap, String sessionDirName) {

		String[] vectorMetaData = key.getVector().split(">");
		// The derived group and graph from the map decide the directory when one is mapped.
		// refAndDerivedGraphsMap must not be null here.
		GroupGraphId groupGraphKey = refAndDerivedGraphsMap.get(new GroupGraphId(key.getGroupId(), key.getGraphId()));
		if(groupGraphKey == null){ //if derived group graph id not exits
			groupGraphKey = key;
		}
		
		if(ModuleDebugLevel.testRunDataLog > 1) Log.debugLogAlways(className, "getFilepath","", "", "sessionDirFilter = "+sessionDirName+", testRunNum = "+testRun+" sessionDirName = "+sessionDirName);
		String userDirectory = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/"+parition+"/percentile"+"/"+groupGraphKey.getGroupId()+"/"+groupGraphKey.getGraphId()+"/"+vectorMetaData[0]+"/"+vectorMetaData[1]+"/"+vectorMetaData[2]+"/"+sessionDirName;
		return userDirectory;
	}

	public PercentileIndexFileProcessor getIndexFileProcessor( String indexFilePath) {
		return PercentileDirUtil.getBtIndexMapping(indexFilePath);
	}

	public void setIndexFileProcessor(PercentileIndexFileProcessor indexFileProcessor) {
		this.indexFileProcessor = indexFileProcessor;
	}

	/**
	 * Fetches the processor once and then reuses the cached instance.
	 */
	public PercentileDataProcessor getPercentileDataProcessor() {
		if(percentileDataProcessor == null) {
			percentileDataProcessor = PercentileDirUtil.getPercentileDataProcessor();
		}
		return percentileDataProcessor;
	}

	public void setPercentileDataProcessor(PercentileDataProcessor percentileDataProcessor) {
		this.percentileDataProcessor = percentileDataProcessor;
	}
}
