/*
 * Builds a GraphNames object that holds only discontinued graphs: group and vector pairs that some
 * partition in a time window defined, but that are absent from, or marked deleted in, the latest
 * partition's graph definitions. The entry point, getGraphNamesObjectForDeletedVectors, tries
 * three sources in turn: the last partition alone when the window starts inside it, then
 * aggregated partitions, then the raw partitions between the window's first and last data files.
 * Each source finds the missing graphs with getNotAvailableGraphList and passes them to
 * getGraphNamesBasedOnDeletedGraphs, which adds them to the shared deletedGraphNames.
 * fillGraphsNamesWithVectors then attaches the vector indexes collected for each group.
 * deletedGraphNames, hmProcessedGraphs and groupBasedVectorIndexList are never reset inside the
 * class, so each call on one instance adds to what earlier calls built.
 */
package pac1.Bean.dashboard.data;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphInfoBean;
import pac1.Bean.GraphName.GraphNameCommonInfo;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GraphVectorNameMapping;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.GraphName.GroupInfoBean;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.tool.utils.AggregationDataUtils;

/**
 * Holds per-instance accumulation state, so a single instance gathers discontinued graphs from
 * every partition it visits into one result.
 */
public class DiscontinuedGraphDataHandler {
	private static final String className = "DiscontinuedGraphDataHandler";
	
	private int testRun;
	private SessionReportData sessionReportDataObj = null;
	private GraphNames deletedGraphNames = null;
	
	/**
	 * Set of group and vector pairs already added to deletedGraphNames. It stops a graph missing
	 * in several partitions from being added more than once. The key's equality also includes the
	 * owning handler instance.
	 */
	private HashMap<GroupVector, Boolean> hmProcessedGraphs = new HashMap<GroupVector, Boolean>();
	/**
	 * Group id mapped to the vector-name indexes collected for that group.
	 * fillGraphsNamesWithVectors appends these to the group's vector arrays once all partitions
	 * are processed.
	 */
	private HashMap<Integer, ArrayList<Integer>> groupBasedVectorIndexList = new HashMap<Integer, ArrayList<Integer>>();
	/**
	 * Last vector-name index assigned. It is recomputed from the mapping size before each use, so
	 * its starting value of 1 is never read as an index.
	 */
	private int vectorMapCounter = 1;
	
	/**
	 * Optional cache of per-partition GraphNames and partition lists. When it is null, every
	 * lookup falls back to reading partition files through partitionInfoUtils or GraphNames
	 * constructors.
	 */
	private TestRunPacketCache testRunPacketCache = null;
		
	/**
	 * Source of the packet caches and of the aggregation directory and partition map, which
	 * getFromAggregations stores back into it so later calls can reuse them.
	 */
	private TestRunData testRunDataObj = null;
	
	PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
	/**
	 * File name read by readPartitionInfoFile from inside a partition directory under the test
	 * run's log path.
	 */
	private static String PARTITION_INFO_FILE_NAME = ".partition_info.txt";
	
	public DiscontinuedGraphDataHandler (int testRun) {
		this.testRun = testRun;
	}
	
	public DiscontinuedGraphDataHandler (int testRun, SessionReportData sessionReportDataObj) {
		this.testRun = testRun;
		this.sessionReportDataObj = sessionReportDataObj;
	}
	
	public DiscontinuedGraphDataHandler (int testRun, TestRunPacketCache testRunPacketCache) {
		this.testRun = testRun;
		this.testRunPacketCache = testRunPacketCache;
	}
	
	public DiscontinuedGraphDataHandler (int testRun, SessionReportData sessionReportDataObj, TestRunPacketCache testRunPacketCache) {
		this.testRun = testRun;
		this.sessionReportDataObj = sessionReportDataObj;
		this.testRunPacketCache = testRunPacketCache;
	}
	
	/**
	 * Takes the packet cache from the test-run data object, so this constructor and the
	 * aggregated-cache lookups share one source; with a null testRunDataObj both caches stay null.
	 */
	public DiscontinuedGraphDataHandler (int testRun, SessionReportData sessionReportDataObj, TestRunData testRunDataObj) {
		this.testRun = testRun;
		this.sessionReportDataObj = sessionReportDataObj;
		this.testRunDataObj = testRunDataObj;
		if (this.testRunDataObj != null) {
			this.testRunPacketCache = testRunDataObj.getTestRunPacketCacheObj();
		}
	}
	
	/**
	 * Looks up the GraphNames for a partition and GDF version in the packet cache first. On a
	 * miss, it logs at error level and builds a new object from files. The result is never null
	 * unless the constructor throws.
	 */
	private GraphNames getGraphNamesObject (String partitionName, String gdfVersion) {
		GraphNames graphNamesObjectByPartitionAndVersion = null;
		
		if (this.testRunPacketCache != null) {
			graphNamesObjectByPartitionAndVersion = testRunPacketCache.getGraphNamesObjectByPartitionAndVersion(partitionName, gdfVersion);
		}
		
		if (graphNamesObjectByPartitionAndVersion == null) {
			Log.errorLog(className, "getGraphNamesObject", "", "", "Creating graphNames from files. "
					+ "partitionName = " + partitionName + ", latestGDFVersion = " + gdfVersion + ", testRun = " + testRun);
			return new GraphNames(testRun, (String [][]) null, null, partitionName, gdfVersion, false);
		}
		
		return graphNamesObjectByPartitionAndVersion;
	}
	
	/**
	 * Resolves GraphNames for an aggregated partition. Only the "aggr_1h" directory is looked up
	 * in the aggregated packet cache; every other aggregation directory, or a cache miss, builds a
	 * fresh object from that directory's files.
	 */
	private GraphNames getGraphNamesObjectFromAggr (String aggrDir, String partitionName, String gdfVersion) {
		GraphNames graphNamesObjectByPartitionAndVersion = null;
		if ("aggr_1h".equals(aggrDir) && testRunDataObj != null) {
			TestRunPacketCache aggrTestRunPacketCacheObj = testRunDataObj.getAggrTestRunPacketCacheObj();
			if (aggrTestRunPacketCacheObj != null) {
				graphNamesObjectByPartitionAndVersion = aggrTestRunPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(partitionName, gdfVersion);
			}
		}
		if (graphNamesObjectByPartitionAndVersion == null) {
			if (ModuleDebugLevel.testRunDataLog > 1) {
				CavLogger.debugLog(className, "getGraphNamesObjectFromAggr", "Creating graphNames from files. "
						+ "partitionName = " + partitionName + ", gdf = " + gdfVersion + ", testRun = " + testRun + ", aggrDir = " + aggrDir);
			}
			return new GraphNames(false, testRun, (String [][]) null, null, aggrDir, partitionName, gdfVersion, false, false);
		}
		return graphNamesObjectByPartitionAndVersion;
	}
	
	public void init () {}
	/**
	 * Wraps the discontinued lookup with a fallback. When nothing discontinued is found or the
	 * build fails, callers get the latest partition's full graph set rather than a
	 * discontinued-only set. It returns null only when an exception escapes both steps.
	 */
	public GraphNames getGraphNamesObject (long startTime,long endTime) {
		try {
			GraphNames graphNamesObjectForDeletedVectors = getGraphNamesObjectForDeletedVectors(startTime, endTime);
			
			if (graphNamesObjectForDeletedVectors == null) {
				Log.errorLog(className, "getGraphNamesObject", "", "", "Error while creating graphNames object based on "
						+ "start time = " + ExecutionDateTime.getDateInFormattedString(startTime) + " and end time = "
								+ ExecutionDateTime.getDateInFormattedString(endTime) + ". Using graphNames object based on current partition.");
				graphNamesObjectForDeletedVectors = getLastestPartitionGraphNamesObject();
			}
			
			return graphNamesObjectForDeletedVectors;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphNamesObject", "", "", "Exception -", e);
		}
		return null;
	}
	
	/**
	 * Returns the newest partition's graph definitions. A cached object is returned as a deepCopy,
	 * so the caller may change it without touching the packet cache; otherwise a new GraphNames is
	 * built from the partition named by partitionInfoUtils.
	 */
	public GraphNames getCurrentGraphNames () {
		try {
			if (this.testRunPacketCache != null && this.testRunPacketCache.getArrPartitionFileList().size() > 0) {
				// The last entry of the partition file list is taken as the newest partition, and
				// it is turned into a String to serve as the map key.
				String lastPartitionName = this.testRunPacketCache.getArrPartitionFileList().get(this.testRunPacketCache.getArrPartitionFileList().size() - 1) + "";
				GraphNames lastGraphNames = this.testRunPacketCache.getPartitionWiseGraphNamesObject().get(lastPartitionName);
				if (lastGraphNames != null)	return lastGraphNames.deepCopy();
			}
			String currentPartitionNameByTestRunNumber = partitionInfoUtils.getCurrentPartitionNameByTestRunNumber(this.testRun);
			
			String partitionDirPath = partitionInfoUtils.getPartitionDirPath (currentPartitionNameByTestRunNumber, this.testRun);
			String gdfVersion = partitionInfoUtils.getLatestGDFVersion(currentPartitionNameByTestRunNumber, partitionDirPath);
			return new GraphNames(this.testRun, (String [][]) null, null, currentPartitionNameByTestRunNumber, gdfVersion, false);
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCurrentGraphNames", "", "", "Exception -", e);
		}
		return null;
	}
	
	/**
	 * Same lookup as getCurrentGraphNames, but the cached object is returned without a copy.
	 * Callers here only read from it, and any change would alter the shared cache entry.
	 */
	public GraphNames getLastestPartitionGraphNamesObject () {
		try {
			if (this.testRunPacketCache != null && this.testRunPacketCache.getArrPartitionFileList().size() > 0) {
				String lastPartitionName = this.testRunPacketCache.getArrPartitionFileList().get(this.testRunPacketCache.getArrPartitionFileList().size() - 1) + "";
				GraphNames lastGraphNames = this.testRunPacketCache.getPartitionWiseGraphNamesObject().get(lastPartitionName);
				if (lastGraphNames != null)	return lastGraphNames;
			}
			String currentPartitionNameByTestRunNumber = partitionInfoUtils.getCurrentPartitionNameByTestRunNumber(this.testRun);
			
			String partitionDirPath = partitionInfoUtils.getPartitionDirPath (currentPartitionNameByTestRunNumber, this.testRun);
			String gdfVersion = partitionInfoUtils.getLatestGDFVersion(currentPartitionNameByTestRunNumber, partitionDirPath);
			// On a cache miss, this goes through getGraphNamesObject, so the packet cache is
			// checked a second time with the exact partition and GDF version before files are
			// read.
			return getGraphNamesObject(currentPartitionNameByTestRunNumber, gdfVersion);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getLastestPartitionGraphNamesObject", "", "", "Exception -", e);
		}
		
		return null;
	}
	
	/**
	 * Builds and returns deletedGraphNames for the window, or null when no partition data can be
	 * matched. Each stage that leaves deletedGraphNames null hands over to the next: last
	 * partition, then aggregations, then raw partitions. Because the state is shared, a stage that
	 * found nothing leaves no partial entries behind.
	 */
	public GraphNames getGraphNamesObjectForDeletedVectors (long startTime, long endTime) {
		try {
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Method Called with "
						+ "testRun = " + this.testRun + ", start Time = " + ExecutionDateTime.getDateInFormattedString(startTime) + 
						", End Time = " + ExecutionDateTime.getDateInFormattedString(endTime));
				CavLogger.debugLog(className, "getGraphNamesObjectForDeletedVectors", "Method Called with "
						+ "testRun = " + this.testRun + ", start Time = " + ExecutionDateTime.getDateInFormattedString(startTime) + 
						", End Time = " + ExecutionDateTime.getDateInFormattedString (endTime));
			}
			long startTS = System.currentTimeMillis();
			
			// True only when the window's start is at or after the newest partition's start time.
			// In that case older partitions cannot add graphs, and only the newest partition's own
			// deleted list matters.
			if (checkForLastPartition(startTime, endTime)) {
				if (ModuleDebugLevel.testRunDataLog > 0) {
					Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "start and end time comes under last partition. Creating discontinued data from last paritition only.");
				}
				
				getDiscontinuedDataForLastPartition ();
				
				// deletedGraphNames stays null when the last partition has no deleted graphs, so
				// an empty result falls through to the aggregation and raw-partition searches
				// instead of being returned.
				if (this.deletedGraphNames != null) {
					if (ModuleDebugLevel.testRunDataLog > 0) {
						Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Created discontinued data from last partition only. Total time taken = "
								+ (System.currentTimeMillis() - startTS) + " ms.");
						CavLogger.debugLog(className, "getGraphNamesObjectForDeletedVectors", "Created discontinued data from last partition only. Total time taken = "
								+ (System.currentTimeMillis() - startTS) + " ms. Start Time = " + startTime + ", End Time = " + endTime);
					}
					
					return this.deletedGraphNames;
				}
			}
			
			
			// Errors and empty aggregations are logged inside getFromAggregations and leave
			// deletedGraphNames null, which sends control on to the raw-partition scan below.
			getFromAggregations (startTime, endTime);
			
			if (this.deletedGraphNames != null) {
				if (ModuleDebugLevel.testRunDataLog > 0) {
					Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Created discontinued data from aggregations. "
							+ "Total time taken = " + (System.currentTimeMillis() - startTS) + " ms.");
					CavLogger.debugLog(className, "getGraphNamesObjectForDeletedVectors", "Created discontinued data from aggregations. "
							+ "Total time taken = " + (System.currentTimeMillis() - startTS) + " ms. Start Time = " + startTime + ", End Time = " + endTime);
				}
				
				return this.deletedGraphNames;
			}				
			
			// The session report is built lazily. Its partition list and properties come from the
			// packet cache when one exists, so the scan sees the same partitions as the cache.
			if (this.sessionReportDataObj == null) {
				if (testRunPacketCache != null) {
					this.sessionReportDataObj = new SessionReportData(this.testRun, testRunPacketCache.getArrPartitionFileList(), testRunPacketCache.getHmPartitionPropsList());
				} else {
					this.sessionReportDataObj = new SessionReportData(this.testRun);
				}
			}
			
			ArrayList<Long> sessionList = this.sessionReportDataObj.getAvailableSessionList();
			if (sessionList == null || sessionList.size() == 0) {
				Log.errorLog(className, "getGraphNamesObjectForDeletedVectors", "", "", "Error in getting partition list for testRun = " + this.testRun);
				return null;
			}
			
			// Maps the time window to its first and last session data files. Their positions in
			// sessionList bound the partition loop below.
			SessionDataInfo partitionDetails = this.sessionReportDataObj.getSessionInfoForSpecifiedDates(startTime, endTime);
			
			if (partitionDetails == null) {
				Log.errorLog(className, "getGraphNamesObjectForDeletedVectors", "", "", "SessionDataInfo object must not be null. Please check timestamp and partiton list.");
				return null;
			}
			
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Partition Detail = " + partitionDetails);
			}
			
			// Partition names are numeric strings here, so they are parsed to Long to match the
			// element type of sessionList; a non-numeric name throws and the method returns null.
			int startFileIndex = sessionList.indexOf(Long.parseLong(partitionDetails.getFirstSessionDataFile()));
			int endFileIndex   = sessionList.indexOf(Long.parseLong(partitionDetails.getLastSessionDataFile()));
			
			if (startFileIndex == -1 || endFileIndex == -1) {
				Log.errorLog(className, "getGraphNamesObjectForDeletedVectors", "", "", "partition Data File Not Found. startFileIndex = " + startFileIndex + " endFileIndex = " + endFileIndex);
				return null;
			}
			
			// The newest partition that has a GDF is the reference definition set. Partitions
			// newer than it without a GDF cannot serve as the baseline.
			String lastPartitionName = getLastValidPartitionForGDF(sessionReportDataObj);
			PartitionDataProperties partitionDetailsByPartitionName = sessionReportDataObj.getPartitionDataPropertiesOfPartition(lastPartitionName);
			
			if (lastPartitionName == null || partitionDetailsByPartitionName == null) {
				Log.errorLog(className, "getGraphNamesObjectForDeletedVectors", "", "", "Error while getting valid partition in testRun = " + this.testRun);
				return null;
			}
			
			// The last entry of the partition's sequence list is its newest GDF version. For
			// example, a list ending in 3 gives "3", and a list ending in 0 gives the empty
			// version string that denotes the base GDF.
			int lastGdf = partitionDetailsByPartitionName.getArrPartitionSequenceFileList().get(partitionDetailsByPartitionName.getArrPartitionSequenceFileList().size() - 1);
			String latestGDFVersion = (lastGdf == 0) ? "" : lastGdf + "";
			
			GraphNames latestGraphNames = getGraphNamesObject(lastPartitionName, latestGDFVersion);
			
			// Every graph key present in the reference partition. A graph from another partition
			// counts as discontinued when its key is not in this map.
			HashMap<GraphUniqueKeyDTO, Byte> allAvailableGraphs = latestGraphNames.getAllAvailableGroupAndGraphVectorMap();
			
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Latest Graph Names Information. Partition Name = " + lastPartitionName + ", GDF Version = " + lastGdf);
			}
			
			// Walks the window's partitions in list order, and the extra size bound stops an end
			// index past the list. The earliest partition that reports a graph therefore supplies
			// that group's metadata, because later duplicates are skipped by hmProcessedGraphs.
			for (int itr = startFileIndex; itr <= endFileIndex && itr < sessionList.size(); itr++) {
				String curPartitionName = sessionList.get(itr) + "";
				// The reference partition is skipped in the loop because its graphs are all in
				// allAvailableGraphs by definition. Its own deleted graphs are handled after the
				// loop.
				if (curPartitionName.equals(lastPartitionName)) {
					Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Skipping current partition processing. curPartitionName = " + curPartitionName);
					continue;
				}
				
				if (ModuleDebugLevel.webDashboardLogs > 0) {
					Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Processing curPartitionName = " + curPartitionName);
				}
				
				PartitionDataProperties currentPartitionDetails = this.sessionReportDataObj.getPartitionDataPropertiesOfPartition(curPartitionName);
				// Partitions with no properties or no GDF sequence files are skipped rather than
				// failing the whole window.
				if (currentPartitionDetails == null || (currentPartitionDetails.getArrPartitionSequenceFileList() == null || currentPartitionDetails.getArrPartitionSequenceFileList().size() == 0)) {
					Log.errorLog(className, "getGraphNamesObjectForDeletedVectors", "", "", "partition " + curPartitionName + " doesn't contains either rtg,GDF file or both.");
					continue;
				}
				
				int lastGdfCurretPartiton = currentPartitionDetails.getArrPartitionSequenceFileList().get(currentPartitionDetails.getArrPartitionSequenceFileList().size() - 1);
				String latestGDFVersionCurrentPartitonName = (lastGdfCurretPartiton == 0) ? "" : lastGdfCurretPartiton + "";
				
				GraphNames graphNamesCurPartition = getGraphNamesObject(curPartitionName, latestGDFVersionCurrentPartitonName);
				List<GraphUniqueKeyDTO> graphsWithoutDiscontinued = graphNamesCurPartition.getGraphsWithoutDiscontinued();
				
				
				if (ModuleDebugLevel.testRunDataLog > 0) {
					Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Comparing GDF of partition = " + graphNamesCurPartition.getPartitionDirName() + " and GDF = " + graphNamesCurPartition.getGdfVersion() + " with "
							+ "partition = " + latestGraphNames.getPartitionDirName() + ", GDF = "
							+ latestGraphNames.getGdfVersion());
				}
				// Collects the graphs of this partition, both its active ones and those it marks
				// deleted, whose keys the reference partition lacks.
				LinkedList<GraphUniqueKeyDTO> arrNotAvailableGraphs = getNotAvailableGraphList (allAvailableGraphs, graphsWithoutDiscontinued, graphNamesCurPartition.getAllDeletedGraphList());
				
				if (ModuleDebugLevel.testRunDataLog > 2) {
					Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Getting Discontinued graphs for partition = " + curPartitionName + " and graphs = " + arrNotAvailableGraphs);
				}
				
				if (arrNotAvailableGraphs != null && arrNotAvailableGraphs.size() > 0) {
					getGraphNamesBasedOnDeletedGraphs (graphNamesCurPartition, arrNotAvailableGraphs);
				} else if (ModuleDebugLevel.testRunDataLog > 0) {
					Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Partition " + curPartitionName + " and gdf version " + latestGDFVersionCurrentPartitonName + " all graphs available in current GDF.");
				}
				
			}
			
			// Graphs marked deleted inside the reference GDF itself are discontinued too, even
			// though they still appear in its definitions.
			LinkedList<GraphUniqueKeyDTO> discontinuedGraphList = latestGraphNames.getAllDeletedGraphList();
			if (discontinuedGraphList != null && discontinuedGraphList.size() > 0) {
				getGraphNamesBasedOnDeletedGraphs(latestGraphNames, discontinuedGraphList);
			} else if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Partition " + lastPartitionName + " and gdf version " + latestGDFVersion + " all graphs available in current GDF.");
			}
			
			// Runs once after all partitions, so each group's vector arrays are extended in one
			// step with every index gathered across partitions.
			fillGraphsNamesWithVectors ();
			
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getGraphNamesObjectForDeletedVectors", "", "", "Created discontinued graphNames for startTime = " + startTime + ", endTime = " + endTime + ". Total Time Taken = "
						+ (System.currentTimeMillis() - startTS) + " ms.");
				CavLogger.debugLog(className, "getGraphNamesObjectForDeletedVectors", "Created discontinued graphNames for startTime = " + startTime + ", endTime = " + endTime + ". Total Time Taken = "
						+ (System.currentTimeMillis() - startTS) + " ms.");
			}
			
			return deletedGraphNames;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphNamesObjectForDeletedVectors", "", "", "Exception -", e);
		}
		
		return null;
	}
	
	/**
	 * Same comparison as the raw-partition scan, but over aggregated partitions picked for the
	 * window. It uses the latest raw partition's graph names as the reference, and it reads every
	 * aggregated partition at GDF version "0".
	 */
	private void getFromAggregations(long startTime, long endTime) {
		try {
			String[] availAggrDirs = null;

			Map<String, AggregatePartition> aggrPartitionMap = null;
			// Aggregation directories and the per-type partition map are reused from
			// testRunDataObj when present; otherwise they are computed here and stored back when
			// possible.
			if (testRunDataObj != null) {
				availAggrDirs = testRunDataObj.getAvailAggrDirs();
				aggrPartitionMap = testRunDataObj.getAggrPartitionMap();
			}

			if (availAggrDirs == null) {
				availAggrDirs = AggregationDataUtils.getAvailAggrDirs(testRun);

				if (testRunDataObj != null) {
					testRunDataObj.setAvailAggrDirs(availAggrDirs);
				}
			}

			if (aggrPartitionMap == null) {
				aggrPartitionMap = new ConcurrentHashMap<String, AggregatePartition>();

				if (testRunDataObj != null) {
					testRunDataObj.setAggrPartitionMap(aggrPartitionMap);
				}
			}

			// Checked again after the fallback lookup, because AggregationDataUtils may also
			// return no directories.
			if (availAggrDirs == null) {
				CavLogger.errorLog(className, "getFromAggregations", "Aggregations directories not available for testrun = " + testRun);
				return;
			}

			
			// Chooses one aggregation type for the whole window and maps it to its directory, so
			// every partition below comes from a single aggregation level.
			String aggrIntervalType = AggregationDataUtils.getBestFitAvailableAggr(testRun, -1L, startTime, endTime, availAggrDirs, aggrPartitionMap);
			String aggrDir = AggregationDataUtils.getAggrDirByAggrType(aggrIntervalType);
			
			AggregatePartition aggrPartition = aggrPartitionMap.get(aggrIntervalType);
			// Partition info for this aggregation type is loaded on first use and kept in the
			// shared map for later calls.
			if (aggrPartition == null) {
				aggrPartition = AggregationDataUtils.getOrUpdateAggregatePartitionInfo(testRun, aggrDir, aggrPartition);
				if (aggrPartition == null) {
					CavLogger.errorLog(className, "getFromAggregations", "Aggregations directories not available for testrun = " + testRun + ", aggrDir = " + aggrDir + ", aggrType = " + aggrIntervalType);
					return;
				}
				aggrPartitionMap.put(aggrIntervalType, aggrPartition);
			}
			/* Finding all available partitions for aggr partition details based on start and end time */
			List<Long> arrPartitionList = AggregationDataUtils.getPartitionListByTimeRangeAndAggrType(startTime, endTime, aggrPartition, aggrIntervalType);
			if (arrPartitionList == null || arrPartitionList.isEmpty()) {
				CavLogger.errorLog(className, "getFromAggregations", String.format("No aggregation partition available based on testrun %s, aggrType %s, startTime %s, endTime %s.", testRun, aggrIntervalType, startTime, endTime));
				return;
			}
			
			if (ModuleDebugLevel.testRunDataLog > 0) {
				CavLogger.debugLog(className, "getFromAggregations", "Found partitions " + arrPartitionList + " based on startTime = " + startTime + ", endTime = " + endTime + ", testRun = " + testRun + ", aggrDir = " + aggrDir);
			}
			
			// This depends on the latest raw partition resolving; if it returns null, the next
			// line throws and the exception is logged, leaving earlier state in place.
			GraphNames latestGraphNames = getLastestPartitionGraphNamesObject();
			HashMap<GraphUniqueKeyDTO, Byte> allAvailableGraphs = latestGraphNames.getAllAvailableGroupAndGraphVectorMap();
			
			for (int i = 0; i < arrPartitionList.size(); i++) {
				String curPartitionName = arrPartitionList.get(i) + "";
				
				// Aggregated partitions carry a single definition set, read here as GDF version
				// "0".
				GraphNames graphNamesCurPartition = getGraphNamesObjectFromAggr(aggrDir, curPartitionName, "0");
				List<GraphUniqueKeyDTO> graphsWithoutDiscontinued = graphNamesCurPartition.getGraphsWithoutDiscontinued();
				
				if (ModuleDebugLevel.testRunDataLog > 0) {
					CavLogger.debugLog(className, "getFromAggregations", "Comparing GDF of partition = " + graphNamesCurPartition.getPartitionDirName() + " and GDF = " + graphNamesCurPartition.getGdfVersion() + " with "
							+ "current partition = " + latestGraphNames.getPartitionDirName() + ", GDF = "
							+ latestGraphNames.getGdfVersion() + ", aggrDir = " + aggrDir);
				}
				
				LinkedList<GraphUniqueKeyDTO> arrNotAvailableGraphs = getNotAvailableGraphList (allAvailableGraphs, graphsWithoutDiscontinued, graphNamesCurPartition.getAllDeletedGraphList());
				
				if (ModuleDebugLevel.testRunDataLog > 2) {
					CavLogger.debugLog(className, "getFromAggregations", "Getting Discontinued graphs for partition = " + curPartitionName + " and graphs = " + arrNotAvailableGraphs);
				}
				
				if (arrNotAvailableGraphs != null && arrNotAvailableGraphs.size() > 0) {
					getGraphNamesBasedOnDeletedGraphs (graphNamesCurPartition, arrNotAvailableGraphs);
				} else {
					CavLogger.debugLog(className, "getFromAggregations", "Partition " + curPartitionName + " and gdf version 0 graphs available in current GDF.");
				}
			}
			
			// As in the raw scan, graphs deleted within the latest partition's own GDF are added
			// last.
			LinkedList<GraphUniqueKeyDTO> discontinuedGraphList = latestGraphNames.getAllDeletedGraphList();
			if (discontinuedGraphList != null && discontinuedGraphList.size() > 0) {
				getGraphNamesBasedOnDeletedGraphs(latestGraphNames, discontinuedGraphList);
			}
			fillGraphsNamesWithVectors ();
			
		} catch (Exception e) {
			CavLogger.exceptionLog(className, "getFromAggregations", "Exception -", e);
		}
	}
	
	/**
	 * Adds only the newest partition's internally deleted graphs. Vector filling runs only when at
	 * least one deleted graph was found, so deletedGraphNames stays null when there is none.
	 */
	private void getDiscontinuedDataForLastPartition() {
		try {
			GraphNames latestGraphNames = getLastestPartitionGraphNamesObject();
			LinkedList<GraphUniqueKeyDTO> discontinuedGraphList = latestGraphNames.getAllDeletedGraphList();
			if (discontinuedGraphList != null && discontinuedGraphList.size() > 0) {
				getGraphNamesBasedOnDeletedGraphs(latestGraphNames, discontinuedGraphList);
				fillGraphsNamesWithVectors ();
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDiscontinuedDataForLastPartition", "", "", "Exception -", e);
		}
	}
	
	/**
	 * Decides whether the window starts inside the newest partition by parsing that partition's
	 * name as a start date. It returns false when the name is missing, does not parse to a
	 * positive time, or raises an exception.
	 */
	private boolean checkForLastPartition(long startTime, long endTime) {
		try {
			String LastPartitonName = null;
			if (this.testRunPacketCache != null && this.testRunPacketCache.getArrPartitionFileList().size() > 0) {
				LastPartitonName = this.testRunPacketCache.getArrPartitionFileList().get(this.testRunPacketCache.getArrPartitionFileList().size() - 1) + "";
			} else {
				LastPartitonName = partitionInfoUtils.getCurrentPartitionNameByTestRunNumber(this.testRun);
			}
			
			if (LastPartitonName == null) return false;
			
			// Partition names encode their start time in
			// DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, so the name alone gives the
			// partition's start in milliseconds.
			long lastPartitionEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(LastPartitonName, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
			if (lastPartitionEpoch <= 0) return false;
			
			if (startTime >= lastPartitionEpoch) {
				return true;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkForLastPartition", "", "", "Exception -", e);
		}
		
		return false;
	}
	
	/**
	 * Extends each group's vector-name indexes and vector status arrays with the indexes gathered
	 * in groupBasedVectorIndexList. It does nothing when no discontinued graph was collected.
	 */
	private void fillGraphsNamesWithVectors () {
		try {
			if (this.deletedGraphNames == null) return;
			
			for (Map.Entry<Integer, GroupGraphInfo> entry : deletedGraphNames.getGroupGraphMap().entrySet()) {
				int groupId = entry.getKey();
				GraphNameCommonInfo graphNameCommonInfo = entry.getValue().getGraphNameCommonInfo();
				// Every group added to the group map also gets an entry here in the same loop pass
				// of getGraphNamesBasedOnDeletedGraphs, so the list exists for each group
				// iterated.
				ArrayList<Integer> vectorIdxList = groupBasedVectorIndexList.get(groupId);

				int [] arrVectorNamesIndex = GraphNameUtils.appendIntegerData(vectorIdxList, graphNameCommonInfo.getArrVectorNamesIndex(), false);
				boolean [] arrVectorStatus = GraphNameUtils.appendBooleanData(vectorIdxList, graphNameCommonInfo.getArrVectorStatus());

				graphNameCommonInfo.setArrVectorNames(arrVectorNamesIndex);
				graphNameCommonInfo.setArrVectorStatus(arrVectorStatus);
			}
			
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "fillGraphsNamesWithVectors", "", "", "Total Groups = " + this.deletedGraphNames.getGroupGraphMap().size());
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "fillGraphsNamesWithVectors", "", "", "Exception :-", e);
		}
	}

	/**
	 * Merges the given graphs into deletedGraphNames, copying group and graph metadata from the
	 * partition's GraphNames that defined them. Each group and vector pair is handled once per
	 * instance. Group metadata and graph info come from whichever partition first adds the group.
	 */
	private void getGraphNamesBasedOnDeletedGraphs (GraphNames graphNames, LinkedList<GraphUniqueKeyDTO> arrGraphs) {
		try {
			// The result object is created on the first call that reaches this method, so it stays
			// null when no source supplies any graph.
			if (this.deletedGraphNames == null) {
				this.deletedGraphNames = new GraphNames(this.testRun, true);
			}
			
			LinkedHashMap<Integer, GroupGraphInfo> groupGraphMap = this.deletedGraphNames.getGroupGraphMap();
			GraphVectorNameMapping graphVectorNameMapping = this.deletedGraphNames.getGraphVectorNameMapping();
			
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getGraphNamesBasedOnDeletedGraphs", "", "", "Processing Partition = " + graphNames.getPartitionDirName() + ", GDF Version = " 
						+ graphNames.getGdfVersion() + ", deleted graphs = " + arrGraphs);
			}
			
			// The emptiness check comes after the lazy creation, so an empty call still leaves a
			// non-null, empty deletedGraphNames.
			if (arrGraphs == null || arrGraphs.size() == 0) return;
			
			int arrSize = arrGraphs.size();
			Set<Integer> groupId_List = new HashSet<Integer>();
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getGraphNamesBasedOnDeletedGraphs", "", "", "arrSize - " + arrSize);
			}
			
			for (GraphUniqueKeyDTO deletedGraph : arrGraphs) {
				GroupVector groupVector = new GroupVector();
				groupVector.setGroupID(deletedGraph.getGroupId());
				groupVector.setVector(deletedGraph.getVectorName());
				
				// A duplicate pair is skipped before anything is recorded, so its group id is not
				// added again either.
				if (hmProcessedGraphs.get(groupVector) != null) continue;
				
				hmProcessedGraphs.put(groupVector, true);
				
				int groupId = deletedGraph.getGroupId();
				groupId_List.add(groupId);
				
				GraphInfoBean[] arrGraphInfoBean = null;
				GroupInfoBean groupInfoBean = null;
				GraphNameCommonInfo graphNameCommonInfo = null;
				
				// Group Graph Info
				GroupGraphInfo groupGraphInfo = null;
				if (groupGraphMap.get(groupId) == null) {
					groupGraphInfo = new GroupGraphInfo();
				} else {
					groupGraphInfo = groupGraphMap.get(groupId);
				}
				
				// groupInfoBean
				if (groupGraphInfo.getGroupInfoBean() == null) {
					// Group descriptions are read from the partition that first reports a graph in
					// this group; later partitions do not overwrite them.
					groupInfoBean = new GroupInfoBean ();
					groupInfoBean.setGroupName(graphNames.getGroupNameByGroupId(groupId));
					groupInfoBean.setMetricsName(graphNames.getMetricsNameByGroupId(groupId));
					groupInfoBean.setGroupTypeVector(graphNames.isGroupTypeVector(groupId));
					groupInfoBean.setHierarchicalComponent(graphNames.getHirarchicalComponentByGroupId(groupId));
					groupInfoBean.setGroupDescription(graphNames.getGroupDescriptionByGroupId(groupId));
					
					groupGraphInfo.setGroupInfoBean(groupInfoBean);
				} else {
					groupInfoBean = groupGraphInfo.getGroupInfoBean();
				}
				
				// graphNameCommonInfo
				if (groupGraphInfo.getGraphNameCommonInfo() == null) {
					graphNameCommonInfo = new GraphNameCommonInfo();
					groupGraphInfo.setGraphNameCommonInfo(graphNameCommonInfo);
				} else {
					graphNameCommonInfo = groupGraphInfo.getGraphNameCommonInfo();
				}

				// VectorNames
				int vectorNameIndex = -1;
				// Vector names share one index space across all groups. A name already mapped
				// reuses its index, and a new name gets size plus one. For example, with three
				// names mapped, the next new name gets 4.
				Integer vectorIndex = graphVectorNameMapping.getVectorMappingIndxMap().get(deletedGraph.getVectorName());
				if (vectorIndex == null || vectorIndex == -1) {
					vectorMapCounter = graphVectorNameMapping.getVectorMappingIndxMap().size() + 1;
					graphVectorNameMapping.addVectorNameIdx(vectorMapCounter, deletedGraph.getVectorName());
					graphVectorNameMapping.addVectorName(deletedGraph.getVectorName(), vectorMapCounter);
					vectorNameIndex = vectorMapCounter;
				} else {
					vectorNameIndex = vectorIndex;
				}
				
				// Group Based Vector Index List
				if (groupBasedVectorIndexList.get(groupId) == null) {
					ArrayList<Integer> groupBasedArrVector = new ArrayList<Integer>();
					groupBasedVectorIndexList.put(groupId, groupBasedArrVector);
				}
				// One index per distinct vector in this group, because hmProcessedGraphs already
				// removed repeated group and vector pairs.
				groupBasedVectorIndexList.get(groupId).add(vectorNameIndex);
				
				// Getting GraphInfoBean Array
				arrGraphInfoBean = groupGraphInfo.getGraphInfoBeanArr();
				// The graph info array and graph ids are copied from the source partition only
				// while the group has none, so the first partition's graph layout is kept for the
				// group.
				if (arrGraphInfoBean == null || arrGraphInfoBean.length == 0) {
					if (graphNames.getGroupGraphMap().get(groupId) != null) {
						arrGraphInfoBean = graphNames.getGroupGraphMap().get(groupId).getGraphInfoBeanArr();
					}
					
					groupGraphInfo.setGraphInfoBeanArr(arrGraphInfoBean);
					graphNameCommonInfo.setArrGraphId(graphNames.getGraphIdArrayByGroupId(groupId));
				}
				
				groupGraphInfo.setGraphNameCommonInfo(graphNameCommonInfo);
				groupGraphInfo.setGroupInfoBean(groupInfoBean);
				
				// Writing the group back is needed for groups created in this pass; for existing
				// ones it reassigns the same object.
				groupGraphMap.put(groupId, groupGraphInfo);
				
			}
			
			// The set of group ids touched in this call is merged into the result's group id
			// array.
			this.deletedGraphNames.setGroupIdArray(appendIfNotAvailable (this.deletedGraphNames.getGroupIdArray(), groupId_List));
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphNamesBasedOnDeletedGraphs", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Returns the union of the existing group ids and the new set, or the original array unchanged
	 * when the set is empty, even if that array is null. Order follows HashSet iteration, not the
	 * original array order. The passed set is changed in place.
	 */
	private int[] appendIfNotAvailable (int[] groupIdArray, Set<Integer> groupIdList) {
		try {
			if (groupIdList.isEmpty()) return groupIdArray;
			
			if (groupIdArray != null) {
				for (int i = 0; i < groupIdArray.length; i++) {
					groupIdList.add(groupIdArray[i]);
				}
			}

			int[] groupIdNameArr = new int[groupIdList.size()];
			int k = 0;
			for (Integer val : groupIdList) {
				groupIdNameArr[k] = val;
				k++;
			}
			return groupIdNameArr;
		} catch (Exception e) {
			Log.stackTraceLog(className, "appendIfNotAvailable", "", "", "Exception - ", e);
		}
		
		return groupIdArray;
	}
	
	private LinkedList<GraphUniqueKeyDTO> getNotAvailableGraphList (HashMap<GraphUniqueKeyDTO, Byte> allGraphMap, List<GraphUniqueKeyDTO> currentPartitionGraphs, LinkedList<GraphUniqueKeyDTO> arrDeletedGraphs) {
		try {
			int currentPartition = currentPartitionGraphs.size();
			
			if (ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getNotAvailableGraphList", "", "", "currentGraphs = " + currentPartition + " , "
						+ "restartedPartitionGraphs = " + currentPartitionGraphs.size() + ", " + "arrDeletedGraphs = " + (arrDeletedGraphs == null ? 0 : arrDeletedGraphs.size()));
			}
			
			// The result may hold the same key twice when a graph is in both input lists;
			// getGraphNamesBasedOnDeletedGraphs drops such repeats. On an exception, for example a
			// null currentPartitionGraphs, null is returned and callers treat it as nothing
			// missing.
			LinkedList<GraphUniqueKeyDTO> arrNotAvailGraphs = new LinkedList<GraphUniqueKeyDTO>();
			
			// Between current and last partition graphs
			for (GraphUniqueKeyDTO curPartitionGraphs : currentPartitionGraphs) {
				if (allGraphMap.get(curPartitionGraphs) == null) {
					arrNotAvailGraphs.add(curPartitionGraphs);
				}
			}
			
			// Graphs the partition marks deleted still count when the reference partition lacks
			// them, so discontinued graphs carried in older GDFs are not lost.
			if (arrDeletedGraphs != null) {
				// Between current, last partition and graph with deletedTS graphs.
				for (GraphUniqueKeyDTO arrDeletedGraph : arrDeletedGraphs) {
					if (allGraphMap.get(arrDeletedGraph) == null) {
						arrNotAvailGraphs.add(arrDeletedGraph);
					}
				}
				
				if (ModuleDebugLevel.testRunDataLog > 0) {
					Log.debugLogAlways(className, "getNotAvailableGraphList", "", "", "arrNotAvailGraphs size = " + arrNotAvailGraphs.size());
				}
			}
			
			return arrNotAvailGraphs;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getNotAvailableGraphList", "", "", "Exception -", e);
		}
		
		return null;
	}
	
	/**
	 * Scans the available session list from its end backwards and returns the first partition that
	 * isValidPartitionWithGDF accepts. It returns null when none qualifies, when the input is
	 * null, or on an exception.
	 */
	private String getLastValidPartitionForGDF (SessionReportData sessionDetailsObj) {
		try {
			Log.debugLogAlways(className, "getLastValidPartitionForGDF", "", "", "Method Called.");
			
			if (sessionDetailsObj == null) {
				Log.errorLog(className, "getLastValidPartitionForGDF", "", "", "Getting Session object null");
				return null;
			}
			
			for (int itr = sessionDetailsObj.getAvailableSessionList().size() - 1; itr >=0; itr--) {
				if (sessionDetailsObj.isValidPartitionWithGDF(sessionDetailsObj.getAvailableSessionList().get(itr) + ""))
					return sessionDetailsObj.getAvailableSessionList().get(itr) + "";
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getLastValidPartitionForGDF", "", "", "Exception - ", e);
		}
		
		return null;
	}
	
	/**
	 * Loads the partition's info file as Properties from the test run's log directory under the
	 * work path. It returns null when the file does not exist or when opening or parsing it
	 * throws.
	 */
	public Properties readPartitionInfoFile (String partitionName) {
		Properties prop = null;
        String filePath = null;
        File partitionInfoFileObj = null;
        try {
        	if (ModuleDebugLevel.testRunDataLog > 0) {
        		Log.debugLogAlways(className, "readPartitionInfoFile", "", "", "Method Called. partitionName = " + partitionName);
        	}
            filePath = Config.getWorkPath() + "/" + "webapps/logs/TR" + testRun + "/" + partitionName + "/" + PARTITION_INFO_FILE_NAME;
            partitionInfoFileObj = new File(filePath);
            if (!partitionInfoFileObj.exists()) {
                Log.errorLog(className, "readPartitionInfoFile", "", "", "Partition Information File " + PARTITION_INFO_FILE_NAME + " is not available in test run " + testRun + " and Partition " + partitionName + ".");
                return null;
            }

            prop = new Properties();
            // try-with-resources closes the stream even when load throws.
            try (InputStream in = FileUtils.openInputStream(partitionInfoFileObj)) {
                prop.load(in);
            }
        } catch (Exception e) {
            // Read errors are not logged here, unlike the missing-file case above.
            return null;
        }
        return prop;
    }
	
	/**
	 * Key for hmProcessedGraphs made from a group id and a vector name. A null vector name is
	 * allowed and equals only another null.
	 */
	class GroupVector {
		private int groupID;
		private String vector = null;
		
		public int getGroupID() {
			return groupID;
		}
		public void setGroupID(int groupID) {
			this.groupID = groupID;
		}
		public String getVector() {
			return vector;
		}
		public void setVector(String vector) {
			this.vector = vector;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The enclosing handler takes part in hashing and equality, so keys made by two
			// different handler instances never compare equal.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + groupID;
			result = prime * result
					+ ((vector == null) ? 0 : vector.hashCode());
			return result;
		}
		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null) return false;
			if (getClass() != obj.getClass()) return false;

			GroupVector other = (GroupVector) obj;
			if (!getOuterType().equals(other.getOuterType())) return false;
			if (groupID != other.groupID) return false;
			if (vector == null) {
				if (other.vector != null) return false;
			} else if (!vector.equals(other.vector)) {
				return false;
			}
			
			return true;
		}

		private DiscontinuedGraphDataHandler getOuterType() {
			return DiscontinuedGraphDataHandler.this;
		}
	}
	
	/**
	 * Pairs a partition's GraphNames with a list of its graphs, and toString prints both.
	 */
	class DiscontinuedPartitionProps {
		private GraphNames graphNames;
		private LinkedList<GraphUniqueKeyDTO> arrGraphs = null;
		
		public GraphNames getGraphNames() {
			return graphNames;
		}
		public void setGraphNames(GraphNames graphNames) {
			this.graphNames = graphNames;
		}

		public LinkedList<GraphUniqueKeyDTO> getArrGraphs() {
			return arrGraphs;
		}
		public void setArrGraphs(LinkedList<GraphUniqueKeyDTO> arrGraphs) {
			this.arrGraphs = arrGraphs;
		}
		
		@Override
		public String toString() {
			return "DiscontinuedPartitionProps [graphNames=" + graphNames
					+ ", arrGraphs=" + arrGraphs + "]";
		}
		
	}
	
	/**
	 * Standalone run of the full flow for one test run and a fixed window: it builds the
	 * discontinued set, loads the current graph names, merges the two and prints graph counts for
	 * each.
	 */
	public static void main(String[] args) {
		try {
			Config.logFilePrefix = "";
			String workPath = Config.getWorkPath();

			System.setProperty("dashboardLogFilePath", workPath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
			System.setProperty("alertLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
			System.setProperty("aclLogFilePath", workPath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
			System.setProperty("productUILogFilePath", workPath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
			System.setProperty("auditLogFilePath", workPath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);
			System.setProperty("aggregateDataLogFilePath", workPath + "/webapps/netstorm/logs/.aggregateToolLogs/.aggregateDataLogs");
			ModuleDebugLevel.init();
			
			// Raising these levels turns on the detailed logging in this class and in GraphNames
			// during the run.
			ModuleDebugLevel.testRunDataLog = 2;
			ModuleDebugLevel.graphNamesLogs = 2;
			
			int testRun = 11165;
			SessionReportData	sessionReportDataObj = null;
			long startTimeTest = System.currentTimeMillis();
			
			long startTime = ExecutionDateTime.convertFormattedDateToMilliscond("05/18/2020 00:00:00", "MM/dd/yyyy HH:mm:ss", null);
			long endTime = ExecutionDateTime.convertFormattedDateToMilliscond("06/19/2020 00:00:00", "MM/dd/yyyy HH:mm:ss", null);
			
			DiscontinuedGraphDataHandler g = new DiscontinuedGraphDataHandler (testRun);
			// A null result makes the next call throw, and the exception is printed by the catch
			// below.
			GraphNames deletedGraphNames = g.getGraphNamesObjectForDeletedVectors(startTime, endTime);
			System.out.println("One Day data. Time Taken = " + (System.currentTimeMillis() - startTimeTest) + " ms.");
			
			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = deletedGraphNames.getGraphUniqueKeyDTO();
			System.err.println("Group Id = " + Arrays.toString(deletedGraphNames.getGraphIdArray()));
			System.out.println("Total Graphs In DC GN = " + arrGraphUniqueKeyDTO.length);

			for (GraphUniqueKeyDTO deleteEntryDTO : arrGraphUniqueKeyDTO) {
				System.err.println("disc graph ====> " + deleteEntryDTO.ggv());
			}
			
			GraphNames currentGraphNames = g.getCurrentGraphNames();
			
			arrGraphUniqueKeyDTO = currentGraphNames.getGraphUniqueKeyDTO();
			System.err.println("Group Id = " + Arrays.toString(currentGraphNames.getGraphIdArray()));
			System.out.println("Total Graphs In CURR GN = " + arrGraphUniqueKeyDTO.length);

			// Merges the discontinued graphs into the current graph names so the printed totals
			// can be compared against the two inputs.
			GraphNames mergeDiscontinuedDataInGraphNames = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(0, currentGraphNames, deletedGraphNames);
			
			arrGraphUniqueKeyDTO = mergeDiscontinuedDataInGraphNames.getGraphUniqueKeyDTO();
			System.err.println("Group Id = " + Arrays.toString(mergeDiscontinuedDataInGraphNames.getGraphIdArray()));
			System.out.println("Total Graphs In Merged GN = " + arrGraphUniqueKeyDTO.length);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
