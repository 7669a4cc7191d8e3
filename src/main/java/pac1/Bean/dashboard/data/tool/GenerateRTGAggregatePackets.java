/*
 * Builds aggregated RTG sample files for one aggregation partition from finer-grained raw or
 * hourly RTG packets. After init sets the window, resolution and sample bound, one of the two
 * process methods merges the source GDFs into one aggregate GDF, creates one RTGGraphData
 * accumulator per graph, optionally replays a partial partition left by an earlier run, then
 * groups packets into buckets of one resolution and turns each bucket into one aggregate packet.
 * Each packet goes to a memory-mapped transposed file and, for type "1", also to a sequential
 * normal file, with NaN packets filling empty buckets; a file that fills up rolls over to a new
 * version. The counters sample, aggrRTGPacketSeq, aggrGdfVersion and lastSampleTS are shared by
 * every step, and writeStatusAndHeaderFile must come last to flush the pending packet, write the
 * status, header and mapping files and close the writers.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.dorrerio.main.tdigest.api.PercentileSerivce;
import org.dorrerio.main.tdigest.api.PercentileServiceImpl;
import org.dorrerio.main.tdigest.api.dto.GroupGraphId;

import pac1.Bean.CommonStringUtils;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphInfoBean;
import pac1.Bean.GraphName.GraphNameCommonInfo;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.dashboard.data.BinaryFileWriter;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.dashboard.data.tool.gdf.TestRunGDF;
import pac1.Bean.dashboard.data.tool.gdf.TestRunPartition;
import pac1.Bean.dashboard.data.tool.utils.AggregationConstants;
import pac1.Bean.dashboard.data.tool.utils.AggregationDataUtils;
import pac1.Bean.dashboard.data.tool.utils.AggregationDateUtils;
import pac1.Bean.dashboard.data.tool.utils.GDFDataUtils;
import pac1.Bean.dashboard.data.tool.utils.PartialPartitionProps;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/**
 * Holds all state of one aggregation partition run: the merged GDF, the per-graph accumulators,
 * the open writers and the sample counters. Nothing resets these counters at the start of a
 * process call, so each partition needs its own instance, prepared by init before any other call.
 */
public class GenerateRTGAggregatePackets {
	
	private static String className = "GenerateRTGAggregatePackets";
	
	/**
	 * Name of the status file written into both the normal and the transposed partition directory;
	 * the code passes "1" with an error text on failure and "0" with a success text otherwise.
	 */
	public static final String AGGR_PARTITION_STATUS_FILE_NAME = ".status";
	
	private TestRunPacketCache testRunPacketCacheObj = null;
	private SessionReportData aggrSessionReportDataObj = null; 
	private SessionReportData sessionReportDataObj = null; 
	/**
	 * Aggregation type code. The code branches on "1", "10m", "weekly" and "monthly": only "1"
	 * also writes the normal sequential RTG file, "1" and "10m" merge raw partition GDFs, weekly
	 * and monthly read hourly data and may resume a partial partition, and any other value copies
	 * the hourly GDF unchanged.
	 */
	private String aggregationType = "1";
	/**
	 * Upper bound on samples for the whole window, set by init to the computed maximum plus one.
	 * calculateRTGFileSize sizes files from the samples still left below it, and
	 * generateAggregateSamples stops with errMsg once sample goes past it.
	 */
	private int maxSamples = 24;
	
	/*
	 *	Updated when any error will come like sample count is greater than maximum expected sample count
	 *  Later used to write in status file.
	 */
	private String errMsg = null;
	
	/**
	 * Width of one aggregate bucket in milliseconds; also the step used for NaN gap filling and
	 * the interval stored in each packet header.
	 */
	private long aggrResolutionInMillies = 0l;
	/**
	 * Window of the run. aggrStartTS is moved up to lastSampleTS after a partial partition has
	 * been replayed in processAndGenerateAggregateSample, so later fetching and bucketing start
	 * after the replayed samples; a packet later than aggrEndTS stops bucketing.
	 */
	private long aggrStartTS, aggrEndTS;
	private String processingDate = "";
	/**
	 * One accumulator per graph of the merged GDF, in the same order as its GraphUniqueKeyDTO
	 * array. Their DTOs are shared: generateAggregatePacket points each DTO's data index at the
	 * source GDF while reading and back at the aggregate GDF before writing.
	 */
	private RTGGraphData[] arrRTGGraphData = null;
	/**
	 * Partition name as a number; used as the output directory name under aggrDirPath and stamped
	 * into every packet header.
	 */
	private long aggrPartitionName = 0l;
	/**
	 * Version of the RTG file currently being filled. Version 0 uses the plain file names; each
	 * rollover to a new file adds one, and files of version n carry a ".n" suffix.
	 */
	private int aggrGdfVersion = 0;  // this will be sequentially incremented
	/**
	 * Version whose files are currently open. Starting at -1 makes the first write see a different
	 * version and open files for version 0; any mismatch with aggrGdfVersion opens a new file
	 * pair.
	 */
	private int prevAggrVersion = -1;
	private int testRun = 0;
	
	private byte debugLevel = 0;
	/**
	 * Aggregate packet built for the latest bucket and not yet written.
	 * fillPacketGapAndWriteSamples writes it and sets it back to null, so at most one packet is
	 * pending at a time.
	 */
	private RTGPacket aggrRTGPacket = null;
	/**
	 * Timestamps of every packet written, kept sorted and free of duplicates by the TreeSet;
	 * written out as the header mapping file at the end of the run.
	 */
	private Set<Long> arrRTGPacketHeaderTS = new TreeSet<Long>();
	private ArrayList<data> arrDataPackets = new ArrayList<data>();
	private PartitionInfoUtils partitionInfoUtilsObj = null;
	
	/*
	 * This object is required for percentile calculation
	 */
	PercentileSerivce percentileSerivce = null;
	/**
	 * Percentile group mapping from PartitionInfoUtils, passed unchanged to every t-digest
	 * percentile query.
	 */
	Map<GroupGraphId, GroupGraphId> arrPercentileGroupMap = null;
	/**
	 * Merged aggregate GDF of this partition. Its message data size is the size of every packet
	 * and file slot, and it supplies the aggregate data index and type of each graph.
	 */
	GraphNames aggrGraphNames = null;
	/*
	 * 	GDF Related Objects
	 */
	private GDFDataUtils gdfDataUtils = null;
	private RTGFileUtils rtgFileUtilsObj = null;
	
	/*
	 *	Final Location Where Aggregation Packet Files of Current Day To be written
	 */
	private String aggrDirPath = null;
	/**
	 * Graphs whose value is taken from t-digest instead of the bucket average. Cleared and
	 * refilled by generateGraphDTO; left empty for weekly and monthly runs, which makes the
	 * percentile lookups return at once.
	 */
	ArrayList<GraphUniqueKeyDTO> arrTDigestGraphs = new ArrayList<GraphUniqueKeyDTO>();
	
	/*
	 * The below variables are updated whenever the aggregation is executed.
	 * These variables are not getting reset till the execution of current object is complete.
	 */
	// Sample will be always one greater from the list size
	private int sample = 1; 
	/**
	 * Slot of the next packet within the current file, from 0 up to maxSamplesPerFile - 1. In the
	 * transposed file it selects the position inside each column.
	 */
	private int aggrRTGPacketSeq = 0;
	/**
	 * Slots in the current file. Zero, set once sample has reached maxSamples, makes
	 * writePacketInRTGFiles refuse to write.
	 */
	private int maxSamplesPerFile = 0;
	// In bytes
	private long rtgFileSize = 0;
	/**
	 * Bytes per packet, the merged GDF message size; kept here so NaN packets are built at the
	 * same size.
	 */
	private int sizePerPacket = 0;
	/**
	 * Length of the aggregation type in milliseconds. When it exceeds one hour, isGDFChange
	 * compares GDF versions of source packets even if the cache does not hold every GDF.
	 */
	private long aggrRange = 0l;
	
	/*
	 *	Timestamp of the last sample written in the RTG files.
	 */
	private long lastSampleTS = 0;
	/**
	 * True when samples of an earlier run must be carried into this partition. Set in init, either
	 * from the type and start time or because a partial partition with header timestamps exists;
	 * writeStatusAndHeaderFile recomputes it for the status file.
	 */
	private boolean isPartialAggr = false;
	/*
	 * Generated based on NSB Test Interval Information, This variable is used to calculate the 
	 * good poing count of current aggregation.
	 */
	private int testRunInterval = 0;
	/**
	 * Number of test intervals in one bucket, passed with every graph value to the packet writer.
	 * With a 3600000 ms bucket and a 60000 ms interval it is 60; it stays 0 when the interval is
	 * not positive.
	 */
	private int sampleCountByInterval = 0;
	
	/*
	 * 	This object is used when the partial partition of previous day need to written in RTG.
	 */
	private PartialPartitionProps partialPartitionProps = null;
	
	/*
	 *	BinaryFileWriter writer class object for normal raw RTG file
	 *	BinaryFileWriter writer class object for tranposed raw RTG file
	 */
	BinaryFileWriter tranposeFileWriter = new BinaryFileWriter(ModuleDebugLevel.testRunDataLog);
	/**
	 * The normal file is written as a sequential stream, packet after packet; the transposed file
	 * is memory mapped at rtgFileSize bytes and written by absolute position. Both stay open
	 * across packets and are closed in writeStatusAndHeaderFile or closeOpenedResources.
	 */
	BinaryFileWriter aggrFileWriter = new BinaryFileWriter(ModuleDebugLevel.testRunDataLog);
	

	/**
	 * Must run before any process call. Stores the window and paths, derives resolution, sample
	 * bound and range from the type, and loads the partial partition properties when the type
	 * supports them. Failures inside the try are only logged, so later fields may keep their
	 * defaults.
	 */
	public void init(TestRunPacketCache testRunPacketCacheObj, String aggrSampleResolution, int _testRun, int testRunInterval, 
					 long dayStartTimeStamp, long dayEndTimeStamp, long _partitionName, String gdfFilePath, 
					 String aggrDirPathVal, short interval, byte _debugLevel) {
		
		this.testRunPacketCacheObj = testRunPacketCacheObj;
		this.aggregationType = aggrSampleResolution;
		this.testRun = _testRun;
		this.testRunInterval = testRunInterval;
		this.debugLevel = _debugLevel;
		this.aggrStartTS = dayStartTimeStamp;
		this.aggrEndTS = dayEndTimeStamp;
		this.aggrPartitionName = _partitionName;
		this.aggrDirPath = aggrDirPathVal;
		
		gdfDataUtils = new GDFDataUtils();
		rtgFileUtilsObj = new RTGFileUtils(_debugLevel);
		
		try {
			
			ADTLogger.debugLog(className, "init", "", "", "Method Called. aggrSampleResolution = " + aggrSampleResolution + 
							", Aggregation Start TimeStamp in String = " + ExecutionDateTime.getDateInFormattedString(dayStartTimeStamp));
			
			// Start day in MM/dd/yyyy form, used in logs and passed when the partition and status
			// files are created; the weekly and monthly loop overwrites it per day.
			processingDate = ExecutionDateTime.convertDateTimeStampToFormattedString(dayStartTimeStamp, "MM/dd/yyyy", null);
			
			aggrResolutionInMillies = AggregationDataUtils.getAggrIntervalByType(aggrSampleResolution);
			maxSamples = AggregationDataUtils.getMaxPossibleSampleInAggr(aggrSampleResolution, dayStartTimeStamp, dayEndTimeStamp, aggrResolutionInMillies);
			maxSamples++; // room for one extra sample
			aggrRange = AggregationDataUtils.getAggrValueInMills(aggrSampleResolution);
			partitionInfoUtilsObj = new PartitionInfoUtils();
			percentileSerivce = new PercentileServiceImpl();
			arrPercentileGroupMap = PartitionInfoUtils.getGroupGraphPctGroupMapping();
			
			/*
			 * To check if the aggregated RTG to need to be written on the old partitions 
			 */
			isPartialAggr = AggregationDataUtils.checkForPartialAggr(aggrSampleResolution, aggrStartTS);
			/*
			 *	Getting the partial partition properties of current aggregation partition, if any.
			 */
			if (AggregationDataUtils.isPartialSupportedAggr(aggregationType)) {
				// An earlier run may have left a partial partition; its properties hold the header
				// timestamps and the last sample time used to resume.
				partialPartitionProps = RTGFileUtils.getPartialPartitionProps(aggrDirPath, aggrPartitionName, aggregationType);
				
				// A non-empty header timestamp list forces partial mode even when the type and
				// start time alone did not ask for it.
				if (partialPartitionProps != null && partialPartitionProps.getArrHeaderTS() != null && !partialPartitionProps.getArrHeaderTS().isEmpty()) {
					isPartialAggr = true;
				}
			}
			
			ADTLogger.debugLog(className, "init", "Calculated max samples = " + maxSamples + ", aggrResolutionInMillies = " + aggrResolutionInMillies +
							", for aggregation type = " + aggrSampleResolution + ", testRun = " + testRun + ", partition = " + aggrPartitionName);
		} catch (Exception e) {
			// Only logged; the caller gets no signal of the failure.
			ADTLogger.exceptionLog(className, "init", "Exception - ", e);
		}
	}
	
	/**
	 * Weekly and monthly path: merges the GDF once, optionally replays the partial partition, then
	 * walks the days in [startDate, endDate), loading each day's hourly packets separately and
	 * bucketing them. Bucket state restarts each day, but sample, file version and lastSampleTS
	 * carry over, so a gap between days is filled with NaN packets.
	 */
	public void processAggregationForWeekAndMonthType(SessionReportData sessionReportDataObj, SessionReportData aggrSessionReportDataObj, LocalDate startDate, LocalDate endDate) {
		
		try {
			if (debugLevel > 0) {
				ADTLogger.debugLog(className, "processAggregationForWeekAndMonthType", "", "", "Method Called. dayStartTimeStamp = " + 
						aggrStartTS + ", In Format = " + processingDate);
			}
			// Stored first because merging the GDF and fetching day data read the partition list
			// and session info from aggrSessionReportDataObj, and the percentile query uses
			// sessionReportDataObj.
			this.aggrSessionReportDataObj = aggrSessionReportDataObj;
			this.sessionReportDataObj = sessionReportDataObj;
			
			/*
			 * 	STEP 1 TO ATC - Generate the GDF by using all the date's corresponding partition
			 */
			aggrGraphNames = getMergedGDFForCurrentAggregation();
			// An empty group map means there are no graphs to aggregate, so the run stops before
			// any RTG file is opened.
			if (aggrGraphNames == null || aggrGraphNames.getGroupGraphMap().isEmpty()) {
				ADTLogger.errorLog(className, "processAggregationForWeekAndMonthType", "Error in creating merged aggregated GDF for date = " + processingDate
						+ ", aggregtionType = " + aggregationType + ". Skipping.");
				return;
			}
			
			/*
			 * 	STEP 2 TO ATC - Generate Graph DTO information from Aggregated GDF and all other 
			 *					byte buffer and map variables.
			 */
			generateGraphDTO(aggrGraphNames);
			// No accumulators means no packet layout; stopping here keeps calculateRTGFileSize and
			// the writers from running against an empty graph list.
			if (arrRTGGraphData == null || arrRTGGraphData.length == 0) {
				ADTLogger.errorLog(className, "processAggregationForWeekAndMonthType", "Error in getting graphs from merged aggregated GDF for date = " + processingDate
						+ ", aggregtionType = " + aggregationType + ". Skipping.");
				return;
			}
			
			/*
			 * 	STEP 3	TO ATC - Calculate Total size of each file								
			 */
			calculateRTGFileSize();
			
			
			/*
			 * 	STEP 4	TO ATC -  Calcualte partial aggregation properties. 
			 */
			if (isPartialAggr) {
				/*
				 *	Partial partition exists, so write its samples in the new transposed RTG.
				 */
				long partialStartTime = System.currentTimeMillis();
				// On success this advances sample and aggrRTGPacketSeq, possibly aggrGdfVersion,
				// and sets lastSampleTS to the last replayed sample.
				boolean isPartialProcessingSuccess = writePartialAggregationInNewIndexes();
				
				/*
				 * 	Delete the partial partition from partial aggr dir and remove from backup dir so that this can be processed
				 * 			for next run. 
				 */
				RTGFileUtils.processAndDeletePartialPartitionAndBackup(aggrDirPath, aggrPartitionName);
				
				// Resume from the day that holds the last replayed sample; the per-day start is
				// then clamped to lastSampleTS inside the loop so replayed buckets are not
				// rebuilt.
				if (isPartialProcessingSuccess && lastSampleTS > 0) {
					startDate = AggregationDateUtils.getLocalDateFromMS(lastSampleTS);
					ADTLogger.debugLog(className, "processAggregationForWeekAndMonthType", "Processed partial data successfully. " + 	
							"Last Written Packet = " + ExecutionDateTime.getDateInFormattedString(lastSampleTS) + 
							", aggrGDFVersion = " + aggrGdfVersion + ", aggrRTGPacketSeq = " + aggrRTGPacketSeq + 
							", maxSampleInFile = " + maxSamplesPerFile + ", sample = " + sample + ", aggrType = " + aggregationType + ", aggrDirPath = "
							+ aggrDirPath);
					ADTLogger.debugLog(className, "processAggregationForWeekAndMonthType", "Total Time Taken to process the partial aggregation for type "
							+ "  " + aggregationType + " = " + (System.currentTimeMillis() - partialStartTime) + " ms.");
				} else {
					// Replay failed or wrote nothing: close the writers, drop the partly written
					// files while keeping the merged GDF, and rewind every counter so the window
					// is rebuilt from its original start.
					closeOpenedResources();
					RTGFileUtils.deletePartitionDirectoryExceptGDF(aggrDirPath, aggrPartitionName);
					// -1 makes the next write open fresh files for version 0 again.
					prevAggrVersion = -1;
					lastSampleTS = 0;
					aggrGdfVersion = 0;
					aggrRTGPacketSeq = 0;
					sample = 1;
					
					// Recomputed because sample was rewound to 1, which changes the remaining
					// size.
					calculateRTGFileSize();
				}
			}
			
			/*
			 * 	STEP 5 TO ATC - Generate the aggregate samples for each day
			 */
			for (LocalDate day = startDate; day.isBefore(endDate); day = day.plusDays(1)) {
				/*
				 * Stop when the processing day is the current day or after.
				 */
				if (AggregationDataUtils.isCurrentDayORAfter(day)) {
					// The loop breaks instead of skipping, since every later day is also today or
					// later.
					ADTLogger.warnLog(className, "processAggregationForWeekAndMonthType", "Skipping current day OR after processing of aggregation. processing day = "
							+ AggregationDateUtils.formatLocalDate(day, "MM/dd/yyyy") + ", current day = " + AggregationDateUtils.formatLocalDate(LocalDate.now(), "MM/dd/yyyy"));
					break;
				}
				LocalDate nextDay = day.plusDays(1);
				// This local cache shadows the field: it is the field itself when that already
				// holds this day's data, otherwise a new cache loaded from the session report for
				// this day.
				TestRunPacketCache testRunPacketCacheObj = getDataForSpecifiedTimeRange(day, nextDay);
				processingDate = AggregationDateUtils.getLocalDateInFormat(day);
				
				// A cache whose start and current positions are both 0 holds no packets, so the
				// day is skipped.
				if (testRunPacketCacheObj == null || (testRunPacketCacheObj.getStartPosition() == testRunPacketCacheObj.getCurrentPosition() && testRunPacketCacheObj.getCurrentPosition() == 0)) {
					ADTLogger.errorLog(className, "processAggregationForWeekAndMonthType", "Unable to fetch data for date = " + processingDate + ", aggregtionType = " + aggregationType);
					continue;
				}
				
				// Day boundaries in milliseconds, using the system time zone.
				long dayStartTimeStamp = AggregationDateUtils.getDateInMSBySystemZone(day);
				long nextDayTimestamp = AggregationDateUtils.getDateInMSBySystemZone(nextDay);
				
				/*
				 * If partial aggregation is there and also last sample TS is there, then set the start timestamp to 
				 * 	the last written sample timestamp
				 */
				if (isPartialAggr && lastSampleTS > dayStartTimeStamp) {
					// Only moves the start forward, and only on the day that contains replayed
					// samples.
					dayStartTimeStamp = lastSampleTS;
				}
				
				// Fetching begins 10 ms after the start, keeping a packet stamped exactly at the
				// start (the day boundary or the last replayed sample) out of the requested range;
				// bucketing still starts at dayStartTimeStamp.
				long fetchStartTS = dayStartTimeStamp + 10;
				
				if (debugLevel > 0) {
					ADTLogger.debugLog(className, "processAggregationForWeekAndMonthType", "Fetching data from hourly aggregation for input based on Start Date = " + processingDate +
							", End Date = " + AggregationDateUtils.getLocalDateInFormat(nextDay) + " for aggregation type = " + aggregationType);
				}
				
				// Raw list; its elements are data packets, cast where they are read.
				ArrayList testRunPackets = testRunPacketCacheObj.getPacketsOfSpecifiedRange(fetchStartTS, nextDayTimestamp);
				
				if (testRunPackets == null || testRunPackets.size() == 0) {
					ADTLogger.errorLog(className, "processAggregationForWeekAndMonthType", "Data is not available for date = " + processingDate + ", aggregtionType = " + aggregationType);
					continue;
				}
				
				if (debugLevel > 0) {
					ADTLogger.debugLog(className, "processAggregationForWeekAndMonthType", "Total Packets Found For Day = " + testRunPackets.size() + ", based on Start Date = " + processingDate +
							", End Date = " + AggregationDateUtils.getLocalDateInFormat(nextDay) + " for aggregation type = " + aggregationType);
				}
				
				// Trace level only: dumps each packet time, which helps when packets are dropped
				// for being older than the current bucket.
				if (debugLevel > 2) {
					for (int i = 0; i < testRunPackets.size(); i++) {
						ADTLogger.traceLog(className, "processAggregationForWeekAndMonthType", "Packet i = " + i + ", Time = " + 
							ExecutionDateTime.getDateInFormattedString((long)((data)testRunPackets.get(i)).getAbsTimeStamp()));
					}
				}
				
				/*
				 * 	Here we need to generate aggregated samples based on RTG Related to that day 
				 */
				generateAggregateSamples(dayStartTimeStamp, testRunPackets, testRunPacketCacheObj);
			}
			
			ADTLogger.debugLog(className, "processAggregationForWeekAndMonthType", "", "", "Processing Total Graphs = " + arrRTGGraphData.length);
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "processAggregationForWeekAndMonthType", "Exception - ", e);
		}
	}
	
	/**
	 * Single-window counterpart of processAggregationForWeekAndMonthType: the same GDF,
	 * accumulator, sizing and partial steps, then one fetch over [aggrStartTS, aggrEndTS] from the
	 * cache given to init, bucketed in one pass.
	 */
	public void processAndGenerateAggregateSample() {
		try {
			ADTLogger.debugLog(className, "processAndGenerateAggregateSample", "", "", "Method Called. dayStartTimeStamp = " + 
							aggrStartTS + ", In Format = " + processingDate);
			
			// This path reads every packet from the cache passed to init, so without it there is
			// nothing to aggregate.
			if(testRunPacketCacheObj == null) {
				ADTLogger.errorLog(className, "processAndGenerateAggregateSample", "Cache Object must not be null for date = " + processingDate);
				return;
			}
			
			/*
			 * 	Get merged GDF of all partitions of current aggregation.
			 */
			aggrGraphNames =  getMergedGDFForCurrentAggregation();
			if (aggrGraphNames == null || aggrGraphNames.getGroupGraphMap().isEmpty()) {
				ADTLogger.errorLog(className, "processAndGenerateAggregateSample", "Error in creating merged aggregated GDF for date = " + processingDate + ". Skipping.");
				return;
			}
			
			/*
			 * 	STEP 2 TO ATC - Generate Graph DTO information from Aggregated GDF and all other 
			 *					byte buffer and map variables.
			 */
			generateGraphDTO(aggrGraphNames);
			if (arrRTGGraphData == null || arrRTGGraphData.length == 0) {
				ADTLogger.errorLog(className, "processAndGenerateAggregateSample", "Error in getting graphs from merged aggregated GDF for date = " + processingDate + ". Skipping.");
				return;
			}
			
			/*
			 * 	STEP 3	TO ATC - Calculate Total size of each file								
			 */
			calculateRTGFileSize();
			
			/*
			 * 	STEP 4	TO ATC -  Calcualte partial aggregation properties. 
			 */
			if (isPartialAggr) {
				/*
				 *	Partial partition exists, so write its samples in the new transposed RTG.
				 */
				long partialStartTime = System.currentTimeMillis();
				boolean isPartialProcessingSuccess = writePartialAggregationInNewIndexes();
				
				/*
				 * 	Delete the partial partition from partial aggr dir and remove from backup dir so that this can be processed
				 * 			for next run. 
				 */
				RTGFileUtils.processAndDeletePartialPartitionAndBackup(aggrDirPath, aggrPartitionName);
				
				if (isPartialProcessingSuccess && lastSampleTS > 0) {
					// Later fetching and bucketing start at the last replayed sample, so replayed
					// buckets are not rebuilt and bucket boundaries now line up with that sample.
					aggrStartTS = lastSampleTS;
					ADTLogger.debugLog(className, "processAndGenerateAggregateSample", "Processed partial data successfully. " + 	
							"Last Written Packet = " + ExecutionDateTime.getDateInFormattedString(lastSampleTS) + 
							", aggrGDFVersion = " + aggrGdfVersion + ", aggrRTGPacketSeq = " + aggrRTGPacketSeq + 
							", maxSampleInFile = " + maxSamplesPerFile + ", sample = " + sample + ", aggrType = " + aggregationType + ", aggrDirPath = "
							+ aggrDirPath);
					ADTLogger.debugLog(className, "processAndGenerateAggregateSample", "Total Time Taken to process the partial aggregation for type "
							+ "  " + aggregationType + " = " + (System.currentTimeMillis() - partialStartTime) + " ms.");
				} else {
					closeOpenedResources();
					RTGFileUtils.deletePartitionDirectoryExceptGDF(aggrDirPath, aggrPartitionName);
					prevAggrVersion = -1;
					lastSampleTS = 0;
					aggrGdfVersion = 0;
					aggrRTGPacketSeq = 0;
					sample = 1;
					
					calculateRTGFileSize();
				}
			}
			
			// Unlike the weekly and monthly path, the start of the range is not offset by 10 ms.
			arrDataPackets = testRunPacketCacheObj.getPacketsOfSpecifiedRange(aggrStartTS, aggrEndTS);
			
			// Besides an empty result, a cache with both positions at 0 also counts as having no
			// data.
			if (arrDataPackets == null || arrDataPackets.size() == 0 || 
					(testRunPacketCacheObj.getStartPosition() == testRunPacketCacheObj.getCurrentPosition() && testRunPacketCacheObj.getCurrentPosition() == 0)) {
				ADTLogger.errorLog(className, "processAndGenerateAggregateSample", "Data is not available for date = " + processingDate + 
						", startTime = " + ExecutionDateTime.getDateInFormattedString(aggrStartTS) + ", endTime = " +
						ExecutionDateTime.getDateInFormattedString(aggrEndTS) + ", isPartial = "
						+ isPartialAggr + ", aggrType = " + aggregationType);
				return;
			}
			
			ADTLogger.debugLog(className, "processAndGenerateAggregateSample", "Total Packets Found For Day = " + arrDataPackets.size() + ", based on startTime = " + 
					ExecutionDateTime.getDateInFormattedString(aggrStartTS) + ", endTime = " +
					ExecutionDateTime.getDateInFormattedString(aggrEndTS) + ", isPartial = " + isPartialAggr + ", aggrType = " + aggregationType + ", aggrDir = " + aggrDirPath
					+ ", current partition = " + aggrPartitionName);
			
			if (debugLevel > 2) {
				for (int i = 0; i < arrDataPackets.size(); i++) {
					ADTLogger.traceLog(className, "processAndGenerateAggregateSample", "Packet i = " + i + ", Time = " + 
						ExecutionDateTime.getDateInFormattedString((long)arrDataPackets.get(i).getAbsTimeStamp()));
				}
			}
			
			/*
			 * 	STEP 4 TO ATC - Generate the aggregate samples.
			 */
			ADTLogger.debugLog(className, "processAndGenerateAggregateSample", "", "", "Processing Total Graphs = " + arrRTGGraphData.length);
			// Bucketing starts at aggrStartTS, which after a successful replay is the last
			// replayed sample.
			generateAggregateSamples(aggrStartTS, arrDataPackets, testRunPacketCacheObj);
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "processAndGenerateAggregateSample", "Exception - ", e);
		}
	}
	
	
	/**
	 * 
	 * @param dayStartTS = the start time for hourly input wise run
	 * @param testRunPackets = packets of day which needs to be summarized
	 * @param testRunPacketCacheObj = cache holding the packets and their GraphNames objects
	 */
	private void generateAggregateSamples (long dayStartTS, ArrayList<data> testRunPackets, TestRunPacketCache testRunPacketCacheObj) {
		
		// Groups packets into buckets of one resolution starting at dayStartTS, each closed at
		// both ends, and writes one aggregate packet per non-empty bucket, stamped with the bucket
		// end. A packet past the bucket triggers the write and the window moves on without
		// consuming it, so it is tested again. Example with 3600000 ms from 0: packets at 1000 and
		// 3600000 fill [0, 3600000]; one at 5000000 writes that bucket at 3600000, then joins
		// [3600000, 7200000], written after the loop at 7200000.
		try {
			long startWriteTS = dayStartTS;
			long writeTSForMultipleSampleSeq = startWriteTS + aggrResolutionInMillies;
			ArrayList<data> tempAggregatePackets = new ArrayList<data>();
			
			// The i is raw rtg samples, so based on the testRunPackets size below loop will be executed
			for (int i = 0; i < testRunPackets.size();) {
				data testRunPacket = testRunPackets.get(i);
				long packetTS = (long)testRunPacket.getAbsTimeStamp();
				
				// Packets before the day start belong to an earlier day and are skipped.
				if (packetTS < dayStartTS) {
					ADTLogger.errorLog(className, "generateAggregateSamples", "Ignoring Previous day sample. Packet Time = " + ExecutionDateTime.getDateInFormattedString(packetTS) 
										+ ", Processing date = " + AggregationDateUtils.formatMSInDate(dayStartTS, "MM/dd/yyyy"));
					i++;
					continue;
				}
				
				/*
				 * 	Stop at packets after the aggregation end time.
				 */
				if (packetTS > aggrEndTS) {
					
					// Breaks rather than skips, so no packet after this one in the list is
					// examined.
					ADTLogger.errorLog(className, "generateAggregateSamples", "Preventing processing sample greater than end date. Packet Time = " 
									+ ExecutionDateTime.getDateInFormattedString(packetTS) + ", Processing Date = " + AggregationDateUtils.formatMSInDate(dayStartTS, "MM/dd/yyyy")
									+ ", End Date = " + ExecutionDateTime.getDateInFormattedString(aggrEndTS) + ", aggrType = " + aggregationType);
					break;
				}

				// Reached only when a packet is older than the current bucket, that is when the
				// list is not in ascending order; such a packet is dropped.
				if (packetTS < startWriteTS) {
					ADTLogger.errorLog(className, "generateAggregateSamples", "Ignoring sample less than start bucket time. Packet Time = " + 
								ExecutionDateTime.getDateInFormattedString(packetTS) + ", Start bucket time = " + AggregationDateUtils.formatMSInDate(startWriteTS, "MM/dd/yyyy"));
					i++;
					continue;
				}
				
				// The upper bound is inclusive, so a packet stamped exactly at the bucket end
				// joins this bucket rather than the next.
				if (packetTS >= startWriteTS && packetTS <= writeTSForMultipleSampleSeq) {
					tempAggregatePackets.add(testRunPacket);
					i++;
					continue;
				}
				
				/*
				 * 	Packet is beyond the current bucket, so aggregate and write the collected packets.
				 */
				if (tempAggregatePackets.size() > 0) {
					if (debugLevel > 0) {
						ADTLogger.infoLog(className, "generateAggregateSamples", "Sample = " + sample + " , Max = " + 2147482623 + ", aggrGdfVersion = "  + aggrGdfVersion);
					}
					/*
					 *  writeTSForMultipleSampleSeq is the end time of aggregated raw packet
					 */
					generateAggregatePacket(tempAggregatePackets, writeTSForMultipleSampleSeq, sample, testRunPacketCacheObj);
					// Writes NaN packets for any empty buckets between the last written sample and
					// this packet, then the packet itself; sample grows by one per packet written.
					boolean isSuccess = fillPacketGapAndWriteSamples(false);
					if (isSuccess) {
						ADTLogger.infoLog(className, "generateAggregateSamples", "Aggregate RTG sample number = " + sample + " is successfully written in RTG version = " + 
							aggrGdfVersion + " for the day = " + processingDate + ", for aggregation type = " + aggregationType + "." + " Total Packet Written = " + sample);
					}
					// Cleared only after the write attempt; the same list collects the next
					// window.
					tempAggregatePackets.clear();
				}
				
				// i is not advanced, so the packet that closed the bucket is tested again against
				// the next window; empty windows pass through here with nothing written and are
				// filled with NaN later.
				startWriteTS = writeTSForMultipleSampleSeq;
				writeTSForMultipleSampleSeq += aggrResolutionInMillies;
				
				// sample grows only when packets are written, so this trips once written samples
				// pass the window bound; errMsg makes writeStatusAndHeaderFile record a failure
				// status instead of a success.
				if (sample > maxSamples) {
					errMsg = "Error while creating aggregate data of day " + processingDate + ". Total RTG samples " + testRunPackets.size() + ". Aggregate samples count " + sample 
						+ " must not be greater than day maximum aggregate samples which is " + maxSamples + ". Looks like RTG packets timestamp is not in proper order. " +
						"Please check the RTG samples timestamp for more detail.";
					
					ADTLogger.errorLog(className, "generateAggregateSamples", errMsg);
					break;
				}
			}
			
			/*
			 * 	Aggregate and write the remaining collected packets.
			 */
			if (tempAggregatePackets.size() > 0) {
				ADTLogger.infoLog(className, "generateAggregateSamples", "Day End Sample = " + sample + " , Max = " + 2147482623 + ", aggrGdfVersion = "  + aggrGdfVersion);
				// The last bucket is stamped with the end of the current window, even if its
				// packets stop earlier.
				generateAggregatePacket(tempAggregatePackets, writeTSForMultipleSampleSeq, sample, testRunPacketCacheObj);
				boolean isSuccess = fillPacketGapAndWriteSamples(false);
				if (isSuccess) {
					ADTLogger.infoLog(className, "generateAggregateSamples", "Aggregate RTG sample number = " + sample + " is successfully written in RTG version = " + 
						aggrGdfVersion + " for the day = " + processingDate + ", for aggregation type = " + aggregationType + "." + " Total Packet Written = " + sample);
				}
			}
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "generateAggregateSamples", "Exception - ", e);
		}
	}
	
	/**
	 * 
	 * @param packets
	 * @param packetTS
	 * @param packetSequence
	 * @param testRunPacketCacheObj
	 */
	private void generateAggregatePacket(ArrayList<data> packets, long packetTS, int packetSequence, TestRunPacketCache testRunPacketCacheObj) {
		
		// Turns one bucket into aggrRTGPacket in two passes. First it resets every accumulator
		// and, for each source packet, resolves that packet's GraphNames (cache, then files), maps
		// each graph to the packet's layout and adds value, count, min, max and sum of squares.
		// Then it sizes the packet to the merged GDF, writes the header, swaps percentile graphs
		// to t-digest values and stores each graph at its aggregate index.
		try {
			if (debugLevel > 0) {
				ADTLogger.debugLog(className, "generateAggregatePacket", "", "", "Method Called. Packet Time = " + ExecutionDateTime.getDateInFormattedString(packetTS));
				ADTLogger.debugLog(className, "generateAggregatePacket", "", "", "Processing Packet Sequence = " + 
						packetSequence + ", Available Packets in Packet Sequence = " + packets.size());
			}
			
			// this is required since in multiple packets are constructed 
			aggrRTGPacket = new RTGPacket();
			
			// Reset all counters before generating RTG packet
			for (int i = 0; i < arrRTGGraphData.length; i++) {
				// Accumulators are reused across buckets, so they must be cleared before each
				// packet is built.
				if (arrRTGGraphData[i] != null) {
					arrRTGGraphData[i].reset();			
				} 
			}
			
			// An empty bucket still yields a packet, flagged empty and later filled by
			// generateEmptyDataPacket.
			if (packets.size() == 0) {
				ADTLogger.errorLog(className, "generateAggregatePacket", "Putting Empty Packet of Packet Sequence = " + packetSequence + 
						" Packet Sequenceay = " + processingDate + ", due to un availability of packet.");
								
				aggrRTGPacket.setEmptyPacket(true);
			} else {

				if (debugLevel > 2) {
					for (int i = 0; i < packets.size(); i++) {
						ADTLogger.traceLog(className, "generateAggregatePacket", "Type = " + aggregationType + ", Packet i = " + i + " of Packet Sequence = " + packetSequence + 
								", Time = " + ExecutionDateTime.getDateInFormattedString((long)packets.get(i).getAbsTimeStamp()));
					}
				}
				GraphNames graphNamesObj = null;
				// One stats holder is refilled for every graph read instead of allocating one per
				// graph.
				GraphStats graphStats = new GraphStats();
				

				/*
				 * 	STEP OneTO Aggregate each packet and for each sample and for each graph. The below loop is graph wise
				 */
				for (int i = 0; i < packets.size(); i++) {
					data _RTGPacket = packets.get(i);

					// The packet stores its partition name as a double; the "#" pattern prints it
					// as plain digits without fraction or exponent, so 12345678.0 becomes
					// "12345678" and can be used as a lookup key.
					String partitionFileName = convertDoubleAsString(_RTGPacket.getPartitionFileName());
					String partitionFileVersion = _RTGPacket.getPartitionFileVersion() + "";
					boolean isGdfChanged = false;

					/*
					 *  Find if GDF is updated and offsets is to be recalculated. If the GDF will is same then there is no need to refresh the 
					 *  offset for each sample since all index remains same
					 */
					if (graphNamesObj == null || isGDFChange(testRunPacketCacheObj, graphNamesObj, partitionFileName, partitionFileVersion)) {
						if(debugLevel > 0)
							ADTLogger.debugLog(className, "generateAggregatePacket", "", "", "Fetching Graph Names object for partition Date = " + processingDate + 
								", Packet Sequence = " + packetSequence + ", partitionName = " + partitionFileName
								+ ", partitionFileVersion = " + partitionFileVersion + ", packet timestamp = " + ExecutionDateTime.getDateInFormattedString(packetTS));

						// Forces every graph to be remapped to this source GDF below.
						isGdfChanged = true;
						graphNamesObj = testRunPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(partitionFileName, partitionFileVersion);

						if(graphNamesObj == null) {
							ADTLogger.errorLog(className, "generateAggregatePacket", "GraphNames object not available in cache. partitionName = " + 
							 				partitionFileName + ", partitionFileVersion = " + partitionFileVersion + ", Packet Sequence = " + packetSequence + 
							 				", Packet Timestamp = " + _RTGPacket.getAbsTimeStamp());

							// Cache miss: the GraphNames is built from the partition's GDF files
							// instead.
							graphNamesObj = createGraphNamesObjectFromFiles(partitionFileName, partitionFileVersion, testRun);

							if(graphNamesObj == null) {
								ADTLogger.errorLog(className, "generateAggregatePacket", "Unable to create GraphNames object from files. partitionName = " + partitionFileName + 
									", partitionFileVersion = " + partitionFileVersion + ", Packet Sequence = " + packetSequence + ", Packet Timestamp = " + _RTGPacket.getAbsTimeStamp() + ". Skipping Packet.");
								// The packet contributes nothing; graphNamesObj stays null, so the
								// next packet repeats the lookup.
								continue;
							}
						}
					} 

					for (int j = 0; j < arrRTGGraphData.length; j++) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = arrRTGGraphData[j].getGraphUniqueKeyDTO();

						// A graph missing from an earlier source GDF keeps index -1 and is looked
						// up again on every packet, in case this packet's GDF has it.
						if (isGdfChanged || graphUniqueKeyDTO.getGraphDataIndex() < 0) {
							/*
							 *	Set the graph index 
							 */
							if (debugLevel > 3) {
								ADTLogger.traceLog(className, "generateAggregatePacket", "Changing Graph Data Index for Partition Name "
										+ partitionFileName + " and GDF version " + partitionFileVersion + " of Graph = " + graphUniqueKeyDTO);
							}

							// Points the shared DTO's data index, formula and type at this source
							// GDF's packet layout; the aggregate layout is restored before the
							// packet is written.
							graphNamesObj.updateRTGGraphIndexFormulaAndType(graphUniqueKeyDTO);
						}

						// Still -1: the graph is absent from this source partition and adds
						// nothing for this packet.
						if (graphUniqueKeyDTO.getGraphDataIndex() == -1) {
							if (debugLevel > 3) {
								ADTLogger.traceLog(className, "generateAggregatePacket", "GraphUniqueKeyDTO " + graphUniqueKeyDTO +
										" does not exist in Partition " + graphNamesObj.getPartitionDirName() + " GDF version " + graphNamesObj.getGdfVersion());
							}
							continue;
						}

						/*
						 * 	Here we are setting the graph value for each packet from original RTG file and do the calculation 
						 *  
						 */
						_RTGPacket.getGraphStatsWithoutFormula(graphUniqueKeyDTO, graphStats);
						// The raw value is added for every resolved graph; only the count below is
						// guarded.
						arrRTGGraphData[j].updateGraphSampleData(graphStats.getGraphValue());

						/*
						 * 	These floating points are done because of GDF which will have 0 when any graph will be disappear.
						 */
						if (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getGraphValue())) {	
							// Empty or NaN values add no count, so graphs that have disappeared do
							// not inflate the bucket's count.
							arrRTGGraphData[j].updateGraphCountData(graphStats.getCount());
						}
						
						// The packet position i is passed along with min and max.
						arrRTGGraphData[j].updateGraphMinData(graphStats.getMinData(), i);
						arrRTGGraphData[j].updateGraphMaxData(graphStats.getMaxData(), i);
						arrRTGGraphData[j].updateGraphSumSquareData(graphStats.getSumSquare());
					}
				}
			}	
			
			/*
			 * 	TILL THIS POINT WE WILL HAVE ALL THE DATA WHICH WILL FILL THE RTG SAMPLE
			 */
			
			/*
			 * 	Init the packet buffer with the size of aggregate message data
			 */
			aggrRTGPacket.init(aggrGraphNames.getSizeOfMsgData());
			
			/*
			 * Initialize the Packet Header and get the Packet buffer from Packet Object
			 */
			aggrRTGPacket.initPacketHeader(testRun, packetTS, packetSequence, aggrResolutionInMillies, aggrPartitionName, aggrGdfVersion);
			
			// Empty bucket: the packet body comes from generateEmptyDataPacket instead of the
			// accumulators.
			if (aggrRTGPacket.isEmptyPacket()) {
				ADTLogger.debugLog(className, "generateAggregatePacket", "", "", "Generating Empty packet For Day = " + processingDate + 
						", Packet Sequence = " + packetSequence);
				aggrRTGPacket.generateEmptyDataPacket(arrRTGGraphData, aggrGraphNames);
			} else {
				ADTLogger.traceLog(className, "generateAggregatePacket", "Generating Aggregate packet For Day = " + processingDate + 
						", Packet Sequence = " + packetSequence);
				
				/*
				 * 	Below line of code is needed to generate packet header and update in the packet object
				 */
				aggrRTGPacket.generateDataPacketHeader();
				
				// The percentile window is taken from the header generated just above, so the
				// header must exist before this call; the result is null when there are no
				// t-digest graphs.
				Map<GraphUniqueKeyDTO, List<Double>> hmTDigestPctDataMap = getPctGraphSampleFromTDigest(arrTDigestGraphs, aggrRTGPacket.getRtgPacketHeader());
				/*
				 * 	STEP THREE - Perform average / percentile calculation for each graphs
				 */
				//Below code is updated graphValue in aggregate RTG Packet Object
				for (int i = 0; i < arrRTGGraphData.length; i++) {
	
					RTGGraphData rtgGraphDataObj = arrRTGGraphData[i];
					GraphUniqueKeyDTO graphUniqueKeyDTO = rtgGraphDataObj.getGraphUniqueKeyDTO();
					
					// Switches each DTO back to the aggregate GDF's data type and packet index,
					// undoing the source mapping; writeInAggregateTransposeFile later reads these
					// same indexes.
					graphUniqueKeyDTO.setGraphDataType(aggrGraphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
					aggrGraphNames.updateRTGGraphIndexFormulaAndType(graphUniqueKeyDTO);
					
					// Only for percentile types (data types 16 and 17)
					if (graphUniqueKeyDTO.getGraphDataType() == 16
							|| graphUniqueKeyDTO.getGraphDataType() == 17) {
						
						// For data types 16 and 17 the t-digest value replaces the bucket average.
						updateTDigestPctGraphData(rtgGraphDataObj, hmTDigestPctDataMap, packetSequence);
					}
					
					// sampleCountByInterval is handed to the packet with each graph's accumulated
					// data.
					aggrRTGPacket.putGraphDataInPacket(graphUniqueKeyDTO, rtgGraphDataObj, sampleCountByInterval);
				}
			}
			
			ADTLogger.traceLog(className, "generateAggregatePacket", "Packet created successfully of Packet Sequence = " + packetSequence 
					+ ". Header = " + aggrRTGPacket.getRtgPacketHeader());
			ADTLogger.debugLog(className, "generateAggregatePacket", "", "", "Aggregate Data Packet of Packet Sequence = " + packetSequence + ", of Day = " + processingDate +
				" is successfully added. Total Available written in current RTG = " + aggrRTGPacketSeq);
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "generateAggregatePacket", "Exception - ", e);
		}
	}
	
	
	/**
	 * 
	 * @param rtgGraphDataObj
	 * @param hmTDigestPctDataMap
	 * @param packetSequence
	 */
	private void updateTDigestPctGraphData(RTGGraphData rtgGraphDataObj, Map<GraphUniqueKeyDTO, List<Double>> hmTDigestPctDataMap, int packetSequence) {
		
		// Overwrites a percentile graph's sample value with the t-digest value for its percentile
		// number. Any missing input (no t-digest graphs, no map, no list for the graph, no
		// percentile number, or a NaN value) leaves the accumulated value in place.
		try {
			
			if(arrTDigestGraphs.isEmpty()) {
				return;
			}
			
			/* if percentile object is not available or not returned any percentile object
				*  Here negative test is done.
				*/
			if (hmTDigestPctDataMap == null) {
				if (debugLevel > 1) {
					ADTLogger.errorLog(className, "updateTDigestPctGraphData", "hmTDigestPctDataMap getting null for Packet Sequence = " + packetSequence);
				}
				return;
			}
			
			List<Double> lstPctValueList = hmTDigestPctDataMap.get(rtgGraphDataObj.getGraphUniqueKeyDTO());
			
			// Percentile graph present in t-digest returned from API
			// different percentile number can be present
			if (lstPctValueList == null || lstPctValueList.isEmpty()) {
				if (debugLevel > 1) {
					ADTLogger.traceLog(className, "updateTDigestPctGraphData", "Pecentile data not available in t-digest file for graph = " + 
								rtgGraphDataObj.getGraphUniqueKeyDTO().ggv() + " for Packet Sequence = " + packetSequence);
				}
				return;
			}
			
			byte vecPctNum = rtgGraphDataObj.getVecPCTNumber();

			// Skip setting the pct value when the pct number is not available or the returned list is smaller than it
			if (!(vecPctNum > 0 && lstPctValueList.size() >= vecPctNum)) {
				return;
			}

			// The list is indexed directly by the percentile number taken from the vector name.
			double graphValue = lstPctValueList.get(vecPctNum);
			if (Double.isNaN(graphValue)) {
				return;
			}
			else {
				rtgGraphDataObj.setGraphSampleData(graphValue);
			}
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "updateTDigestPctGraphData", "Exception - ", e);
		}
	}
	
	/**
	 * 
	 * @return true if the packet's partition or GDF version differs from the given GraphNames object
	 */
	private boolean isGDFChange(TestRunPacketCache testRunPacketCache, GraphNames graphNames, String partitionName, String gdfVersion) {
		// Decides whether a source packet needs another GraphNames. A different partition returns
		// true. Within one partition the GDF version is compared only when the cache holds every
		// GDF or the range exceeds 60 * 60 * 1000 = 3600000 ms; otherwise the GraphNames already
		// in use is kept. A null or blank version counts as "0", and an exception returns true so
		// the caller fetches again.
		try {
			if(debugLevel > 1)
				ADTLogger.debugLog(className, "isGDFChange", "", "", "Method Called. partitionName = " + partitionName + ", gdfVersion = " + gdfVersion);
			if(!graphNames.getPartitionDirName().trim().equals(partitionName)) {
				return true;
			}
			
			if (testRunPacketCache.isCacheAllGDF() || aggrRange > (60 * 60 * 1000)) {
				String tempGDF = graphNames.getGdfVersion();
				if (tempGDF == null || tempGDF.trim().isEmpty()) {
					tempGDF = "0";
				}
				if (tempGDF.equals(gdfVersion)) {
					return false;
				} else {
					return true;
				}
			}
			
			return false;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "isGDFChange", "Exception - ", e);
			return true;
		}
	}

	/**
	 * 
	 * @param partitionName
	 * @param partitonFileVersion
	 * @param _testRun
	 * @return
	 */
	public GraphNames createGraphNamesObjectFromFiles(String partitionName, String partitonFileVersion, int _testRun) {
		// Fallback when the cache has no GraphNames for a packet. Type "1" reads the raw partition
		// through PartitionInfoUtils; every other type reads the GDF under the "aggr_1h"
		// directory. Returns null on any exception.
		try {
			ADTLogger.traceLog(className, "createGraphNamesObjectFromFiles", "Method Called. Partition Name = " + partitionName + 
					", Version = " + partitonFileVersion + ", Test Run = " + _testRun);
			
			if (aggregationType.equals("1")) {
				return partitionInfoUtilsObj.createGraphNamesObj(_testRun, partitionName, partitonFileVersion);
			} else {
				return new GraphNames(false, _testRun, (String[][]) null, null, "aggr_1h", partitionName, partitonFileVersion, false, false);
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createGraphNamesObjectFromFiles", "Exception - ", e);
			return null;
		}
	}
	
	

	/**
	 * 
	 * @param arrTDigestGraphs
	 * @param pktHeader
	 * @return
	 */
	private Map<GraphUniqueKeyDTO, List<Double>> getPctGraphSampleFromTDigest(ArrayList<GraphUniqueKeyDTO> arrTDigestGraphs, RTGPacketHeader pktHeader) {
		
		// Queries t-digest percentiles for the bucket that ends at the packet time, from that time
		// minus the header interval up to the time itself; a header at 7200000 with interval
		// 3600000 gives 3600000 to 7200000. A SessionReportData is created on first use if none
		// was set. Returns null without t-digest graphs, without a header, or on error.
		try {
			if (arrTDigestGraphs.isEmpty()) {
				return null;
			}
			
			if (pktHeader == null) {
				ADTLogger.errorLog(className, "getPctGraphSampleFromTDigest", "Aggregate RTG packet header must not be null.");  
				return null;
			}
			
			long packetTS = (long)pktHeader.getAbsTimeStamp();
			
			long startTime = packetTS - pktHeader.getInterval();
			long endTime = packetTS;
			
			if (debugLevel > 1) {
				ADTLogger.debugLog(className, "getPctGraphSampleFromTDigest", "Getting Percentile Value for startTime = " + startTime + ", endTime = " + endTime + 
								", Total Graphs = " + arrTDigestGraphs.size());
			}
			
			long t1 = System.currentTimeMillis();
			int testRun = pktHeader.getTestRun();
			
			if(sessionReportDataObj == null) {
				sessionReportDataObj = new SessionReportData(testRun);
			}
			
			Map<GraphUniqueKeyDTO, List<Double>> hmTDigestPctDataMap = percentileSerivce.percentileByRangeAndInterval(testRun, startTime, endTime, arrTDigestGraphs, arrPercentileGroupMap, sessionReportDataObj, 
					aggrGraphNames, AggregationConstants.arrTDigestDefaultPCTNumbers);
			
			if(hmTDigestPctDataMap == null || hmTDigestPctDataMap.isEmpty()) {
				if (debugLevel > 1) {
					ADTLogger.traceLog(className, "getPctGraphSampleFromTDigest", "Getting percentile data map empty for graph = " + ", arrPercentileGroupMap = " + 
								arrPercentileGroupMap + ", testRun = " + testRun + ", startTime = " + ExecutionDateTime.getDateInFormattedString(startTime) + ", endTime = " + 
								ExecutionDateTime.getDateInFormattedString(endTime));
				}
			} else {
				if (debugLevel > 1) {
					ADTLogger.debugLog(className, "getPctGraphSampleFromTDigest", "Input Graphs = " + arrTDigestGraphs.size() + 
						", output graphs having percentile data = " + hmTDigestPctDataMap.size());
				}
			}
			
			long t2 = System.currentTimeMillis();
			ADTLogger.debugLog(className, "getPctGraphSampleFromTDigest", "Total Time Taken for getting t-digest data for " + 
						arrTDigestGraphs.size() + " graphs = " + (t2 - t1) + " (ms), startTime = " + ExecutionDateTime.getDateInFormattedString(startTime)
						+ ", endTime = " + ExecutionDateTime.getDateInFormattedString(endTime));
			
			return hmTDigestPctDataMap;
		} catch (Exception e) {
			ADTLogger.errorLog(className, "getPctGraphSampleFromTDigest", "Error while getting percentile from t-digest file.");
			ADTLogger.exceptionLog(className, "getPctGraphSampleFromTDigest", "Exception - ", e);
		}
		
		return null;
	}
	
	/***
	 * 	Creates the merged aggregate GDF of the current aggregation partition.
	 * @return GraphNames object of the merged GDF, or null on failure
	 */
	private GraphNames getMergedGDFForCurrentAggregation() {
		
		// Produces the merged aggregate GDF in the partition directory and returns a GraphNames
		// over it. Weekly and monthly first try to extend the partial partition's GDF and
		// otherwise merge the hourly partitions of the window; "1" and "10m" merge the last valid
		// GDF of each raw partition in the window; other types copy the hourly partition's GDF
		// unchanged. Returns null on any failure.
		try {
			ADTLogger.traceLog(className, "getMergedGDFForCurrentAggregation", "Current Aggregation for aggregationType = " + aggregationType + ", current day = " + processingDate);
			String partitionDirName = aggrPartitionName + "";
			// The directory must exist before any GDF is written into it.
			boolean isAggrPartitionCreated = rtgFileUtilsObj.createAggregatePartitionIfNotExist(partitionDirName, aggrDirPath, processingDate);
			
			if (!isAggrPartitionCreated) {
				ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Error in creating aggregate partition directory of day = " + processingDate);
				return null;
			}
			
			String aggrDirPartitionPath = aggrDirPath + "/" + partitionDirName;
			String gdfFilePath = aggrDirPartitionPath + "/" + "testrun.gdf";
			
			if ("monthly".equals(aggregationType) || "weekly".equals(aggregationType)) {
				
				ADTLogger.debugLog(className, "getMergedGDFForCurrentAggregation", "Creating Big GDF based on aggregationType = " + aggregationType);
				
				// A non-null result already has the partial GDF merged and written; only on
				// failure is the full merge below used.
				GraphNames graphNames = checkAndCreateGDFFromPartialPartition(aggrDirPartitionPath, partitionDirName);
				if (graphNames != null) {
					ADTLogger.infoLog(className, "getMergedGDFForCurrentAggregation", "GDF processed successfully from previous day partial partition. " + 
								"processingDate = " + processingDate + ", aggrDirPartitionPath = " + aggrDirPartitionPath); 
					return graphNames;
				}
				
				ADTLogger.warnLog(className, "getMergedGDFForCurrentAggregation", "Unable to process GDF from partial partition. Creating new from begining for " + 
							"processingDate = " + processingDate + ", aggregationType = " + aggregationType);
			} else if (aggregationType.equals("1") || aggregationType.equals("10m")) {
				/*
				 * 	STEP1 TO ATC - get all the partition info from which this aggregation will be done. 
				 * 					Which is same for v1, v2, v3...so on
				 */
			} else {
				//get merged GDF from hourly gdf
				String hourlyGDFPartitionPath = partitionInfoUtilsObj.getPartitionDirPath("aggr_1h" + 
								"/" + aggrPartitionName, testRun);
				
				File srcFile = new File(hourlyGDFPartitionPath);
				if(!srcFile.exists()) {
					ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Hourly aggregation 1h files not available for Partition. Path = " + 
							hourlyGDFPartitionPath + ". Current aggregation = " + aggregationType); 
					return null;
				}
				
				// The hourly GDF is copied without merging, and the returned GraphNames reads it
				// from the hourly directory as version "0".
				RTGFileUtils.copyFileUsingStream(new File(hourlyGDFPartitionPath + "/" + "testrun.gdf"), new File(gdfFilePath));
				
				return new GraphNames(false, testRun, (String[][]) null, null, "aggr_1h", aggrPartitionName + "", "0", false, false);
			} 
			
			List<Long> arrPartitionFileList = null;
			// The aggregate session report's partition list is preferred; the packet cache's list
			// is the fallback.
			if (aggrSessionReportDataObj != null) {
				arrPartitionFileList = aggrSessionReportDataObj.getArrPartitionFileList();
			} else if (testRunPacketCacheObj != null) {
				arrPartitionFileList = testRunPacketCacheObj.getArrPartitionFileList();
			}
			
			if (arrPartitionFileList == null || arrPartitionFileList.isEmpty()) {
				ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Error in getting partition information for day = " + processingDate + ", aggregationType = " + aggregationType);
				return null;
			}
			
			List<TestRunPartition> arrAggrGDFPartition = new ArrayList<TestRunPartition>();
			// This is done from last since only those partitions will be taken which falls in range [startTS, endTS)
			for (int i = arrPartitionFileList.size() - 1; i >= 0; i--) {
				String partitionName = arrPartitionFileList.get(i) + "";
				long tempPartitionTS = ExecutionDateTime.convertFormattedDateToMilliscond(partitionName, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
				
				if (tempPartitionTS < aggrStartTS) {
					break;
				}
				
				// Partitions starting at aggrEndTS or later belong to the next window.
				if (tempPartitionTS >= aggrStartTS && tempPartitionTS < aggrEndTS) {
				
					String gdfName = "";
					
					// Pick the last GDF version whose file is not empty
					if ("1".equals(aggregationType) || "10m".equals(aggregationType)) {
						// Raw partitions may hold several GDF versions and only the newest
						// existing, non-empty one is merged; hourly partitions keep an empty
						// version and gain the "aggr_1h" prefix instead.
						gdfName = getPartitionLastValidGDFVersion(partitionName);
					} else {
						partitionName = "aggr_1h" + "/" + partitionName;
					}
					
					// Null comes only from getPartitionLastValidGDFVersion, when a raw partition
					// has no usable GDF.
					if (gdfName == null) {
						ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Skipping Partition " + partitionName + ". No GDF Found.");
						continue;
					}
					
					TestRunPartition testRunPartition = new TestRunPartition(partitionName, gdfName);
					arrAggrGDFPartition.add(testRunPartition);
					
					ADTLogger.debugLog(className, "getMergedGDFForCurrentAggregation", "Adding Partition = " + testRunPartition);
				}
			}
			
			if (arrAggrGDFPartition.isEmpty()) {
				ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Current aggregation partition list found empty for day = " + processingDate);
				return null;
			}
			
			ADTLogger.debugLog(className, "getMergedGDFForCurrentAggregation", "Found " + arrAggrGDFPartition.size() + " GDFs for current aggregation for day = " + processingDate);
			// The first readable GDF in the newest-first list becomes the base; idx ends just past
			// it, so the merge loop starts with the following partition.
			int idx = 0;
			TestRunGDF baseTestRunGDF = null;
			for (TestRunPartition testRunPartition : arrAggrGDFPartition) {
				if (testRunPartition == null) {
					idx++;
					continue;
				}
				
				baseTestRunGDF = gdfDataUtils.getTestRunGDF(testRun, testRunPartition.getPartitionName(), testRunPartition.getLastGDF());
				
				if (baseTestRunGDF == null) {
					ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Skipping Invalid Partition " + testRunPartition + ", aggrType = " + aggregationType);
					idx++;
					continue;
				}
				
				idx++;
				break;
			}
			
			if (baseTestRunGDF == null) {
				ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Normal Base GDF found null for date = " + processingDate + ", aggrType = " + aggregationType);
				return null;
			}
			
			// Every later partition is merged into the base in turn, in the list's
			// newest-to-oldest order.
			for (int i = idx; i < arrAggrGDFPartition.size(); i++) {
				
				TestRunPartition testRunPartition = arrAggrGDFPartition.get(i);
				TestRunGDF mergeTestRunGDF = gdfDataUtils.getTestRunGDF(testRun, testRunPartition.getPartitionName(), testRunPartition.getLastGDF());
				
				baseTestRunGDF = gdfDataUtils.mergeGDF(baseTestRunGDF, mergeTestRunGDF);
			}
			
			// Converts the merged GDF to the aggregate resolution before it is written.
			baseTestRunGDF = gdfDataUtils.generateAggregateGDF(baseTestRunGDF, aggrResolutionInMillies);
			if (baseTestRunGDF == null) {
				ADTLogger.errorLog(className, "getMergedGDFForCurrentAggregation", "Aggregated GDF found null for date = " + processingDate);
				return null;
			}
			
			boolean isWriteSuccess = gdfDataUtils.writeGDFFile(gdfFilePath, baseTestRunGDF);
			if (isWriteSuccess) {
				// The returned GraphNames reads the written file from this type's aggregate
				// directory as version "0".
				return new GraphNames(false, testRun, (String[][]) null, null, AggregationDataUtils.getAggrDirByAggrType(aggregationType), aggrPartitionName + "", "0", false, false);
			}
				
			return null;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "getMergedGDFForCurrentAggregation", "Exception - ", e);
		}
		
		return null;
	}
	
	/**
	 * Checks if a partial partition is available for current partition.
	 * If available, merges its GDF with the hourly partitions after its last sample and writes
	 * the aggregate GDF in the current partition.
	 * @param currPartitionPath
	 * @param partitionName
	 * @return
	 */
	private GraphNames checkAndCreateGDFFromPartialPartition(String currPartitionPath, String partitionName) {

		// Builds the GDF for a weekly or monthly run that continues a partial partition: starts
		// from the partial partition's GDF, merges the GDF of each hourly partition starting at or
		// after its last sample and before aggrEndTS, converts it to the aggregate resolution and
		// writes it into the current partition. Returns null when there is no partial partition,
		// its GDF file is missing, or a step fails.
		try {
			
			if (partialPartitionProps == null) {
				ADTLogger.errorLog(className, "checkAndCreateGDFFromPartialPartition", "Partial partition not available " + 
							"for aggregationType = " + aggregationType + ", partition = " + partitionName + ", prcessingDate = " + processingDate);
				return null;
			}
		
			// Partial partitions live in the ".partial_aggr_temp_dir" directory under the
			// aggregate directory.
			String partialPartitionPath = aggrDirPath + "/" + ".partial_aggr_temp_dir" + "/" + partitionName;
			String partialGDFFilePath = partialPartitionPath + "/" + "testrun.gdf";
			if (!new File(partialGDFFilePath).exists()) {
				ADTLogger.errorLog(className, "checkAndCreateGDFFromPartialPartition", "Partial partition GDF not available " + 
						"for aggregationType = " + aggregationType + ", partition = " + partitionName + ", gdfFilePath = " + partialGDFFilePath);
				return null;
			}
			
			// Local value from the partial properties, not the field; hourly partitions starting
			// before it are already covered by the partial GDF.
			long lastSampleTS = partialPartitionProps.getLastAvailableSample();
			List<TestRunPartition> arrAggrGDFPartition = new ArrayList<TestRunPartition>();
			List<Long> arrPartitionFileList =  aggrSessionReportDataObj.getArrPartitionFileList();
			
			for (int i = arrPartitionFileList.size() - 1; i >= 0; i--) {
				String tempPartitionName = arrPartitionFileList.get(i) + "";
				long tempPartitionTS = ExecutionDateTime.convertFormattedDateToMilliscond(tempPartitionName, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
				
				// Same backward walk as in getMergedGDFForCurrentAggregation, stopping at the
				// first partition older than the partial data.
				if (tempPartitionTS < lastSampleTS) {
					break;
				}
				
				// Need to add those partition which start after lastSampleTS and before aggr end time
				if (tempPartitionTS >= lastSampleTS && tempPartitionTS < aggrEndTS) {
				
					/*
					 *	For weekly and monthly aggregation the hourly partitions are taken directly.
					 */
					tempPartitionName = "aggr_1h" + "/" + tempPartitionName;
					
					TestRunPartition testRunPartition = new TestRunPartition(tempPartitionName, "");
					arrAggrGDFPartition.add(testRunPartition);
					
					ADTLogger.debugLog(className, "checkAndCreateGDFFromPartialPartition", "Adding Partition = " + testRunPartition
								+ ", aggrType = " + aggregationType);
				}
			}
			
			ADTLogger.debugLog(className, "checkAndCreateGDFFromPartialPartition", "Found " + arrAggrGDFPartition.size() 
						+ " GDFs for current aggregation for day = " + processingDate);
			
			String currHourlyAggrPartitionPath = AggregationDataUtils.getAggrDirByAggrType(aggregationType);
			// Relative path of the partial partition in the form getTestRunGDF takes: the type's
			// aggregate directory, the temp directory, then the partition.
			String partialTempPartitionDirName = currHourlyAggrPartitionPath + "/" + ".partial_aggr_temp_dir" + "/" + partitionName;
			
			TestRunGDF partialAggrTestRunGDF = gdfDataUtils.getTestRunGDF(testRun, partialTempPartitionDirName, "");
			if (partialAggrTestRunGDF == null) {
				ADTLogger.errorLog(className, "checkAndCreateGDFFromPartialPartition", "Partial Aggregated GDF found null for date = " + processingDate
							+ ", partialGDFPartition = " + partialTempPartitionDirName);
				return null;
			}
			
			for (int i = 0; i < arrAggrGDFPartition.size(); i++) {
				
				TestRunPartition testRunPartition = arrAggrGDFPartition.get(i);
				TestRunGDF mergeTestRunGDF = gdfDataUtils.getTestRunGDF(testRun, testRunPartition.getPartitionName(), testRunPartition.getLastGDF());
				
				partialAggrTestRunGDF = gdfDataUtils.mergeGDF(partialAggrTestRunGDF, mergeTestRunGDF);
			}
			
			partialAggrTestRunGDF = gdfDataUtils.generateAggregateGDF(partialAggrTestRunGDF, aggrResolutionInMillies);
			if (partialAggrTestRunGDF == null) {
				ADTLogger.errorLog(className, "checkAndCreateGDFFromPartialPartition", "Aggregated GDF found null for date = " + processingDate);
				return null;
			}
			
			// Written to the current partition directory, the same path the normal merge writes
			// to.
			String currGDFFilePath = aggrDirPath + "/" + partitionName + "/" + "testrun.gdf";
			boolean isWriteSuccess = gdfDataUtils.writeGDFFile(currGDFFilePath, partialAggrTestRunGDF);
			if (isWriteSuccess) {
				GraphNames graphNames = new GraphNames(false, testRun, (String[][]) null, null, AggregationDataUtils.getAggrDirByAggrType(aggregationType), aggrPartitionName + "", "0", false, false);
				return graphNames;
			}
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "checkAndCreateGDFFromPartialPartition", "Exception - ", e);
		}
		return null;
	}
	
	private String convertDoubleAsString(double value) {
		// The "#" pattern keeps only the rounded integer part, with no grouping or exponent.
		return new DecimalFormat("#").format(value);
	}
	
	/**
	 * Creates one RTGGraphData per graph of the merged GDF, in GDF order, sets the bucket
	 * granularity and the interval sample count, and for runs other than weekly and monthly
	 * registers percentile graphs for t-digest with their percentile number. On an empty graph
	 * list it logs GDF and cache details and leaves arrRTGGraphData unchanged.
	 */
	private void generateGraphDTO(GraphNames _graphNames) {
		try {
			
			if(debugLevel > 0) 
				ADTLogger.debugLog(className, "generateGraphDTO", "", "", "Method Called. Day = " + processingDate);
			GraphUniqueKeyDTO[] arrGraphDTO = _graphNames.getGraphUniqueKeyDTO();;
			if (arrGraphDTO == null || arrGraphDTO.length == 0) {
				ADTLogger.errorLog(className, "generateGraphDTO", "Graph DTO Array must not be null.");
				ADTLogger.debugLog(className, "generateGraphDTO", "DTO array null for PartitionName = " + _graphNames.getPartitionDirName() 
						+ ", GDF version = " + _graphNames.getGDFVersion());
				printGraphNamesDetails(_graphNames.getPartitionDirName(), _graphNames.getGdfVersion(), _graphNames);
				printCacheGraphNamesDetails(_graphNames.getPartitionDirName(), _graphNames.getGdfVersion());
				return;
			}
			
			if(debugLevel > 0) 
				ADTLogger.debugLog(className, "generateGraphDTO", "", "", "Initializing DTO with total graphs = " + arrGraphDTO.length
					+ ", Partition = " + _graphNames.getPartitionDirName() + ", gdfVersion = " + _graphNames.getGDFVersion() 
					+ ", packet size = " + _graphNames.getSizeOfMsgData()); 
			
			if (testRunInterval > 0) {
				sampleCountByInterval= (int)(aggrResolutionInMillies /testRunInterval);
			}
			
			/*
			 * 	In case aggregationType is 1 its required to calculate the size of good points in a sample
			 *  Which required in writing the size of packet 
			 */
			arrRTGGraphData = new RTGGraphData[arrGraphDTO.length];
			// Cleared so repeated calls do not register the same graph twice.
			arrTDigestGraphs.clear();
			
			int idx = 1;
			int granularity = 1;
			
			// Granularity is the number of finer samples in one bucket: test intervals, or minutes
			// when no interval is known, for "1" and "10m", and hours for other types. A 600000 ms
			// bucket with no interval gives 10; an 86400000 ms bucket of another type gives 24.
			if ("1".equals(aggregationType) || "10m".equals(aggregationType)) {
				if (testRunInterval > 0) {
					granularity = (int)(aggrResolutionInMillies /testRunInterval);
				} else {
					granularity = (int)(aggrResolutionInMillies / 60000L);
				}
			} 
			else {
				granularity = (int)(aggrResolutionInMillies / 3600000L);
			}
			
			boolean isWeekAndMonthlyAggr = "weekly".equals(aggregationType) || "monthly".equals(aggregationType);
			byte graphDataType;
			for (GraphUniqueKeyDTO graphUniqueKeyDTO : arrGraphDTO) {

				arrRTGGraphData[idx - 1] = new RTGGraphData(graphUniqueKeyDTO, granularity);

				// Percentile graphs are not taken from t-digest for weekly and monthly aggregation
				if (!isWeekAndMonthlyAggr) {	
					// Data types 16, 17 and 18 are the ones this code registers for t-digest.
					graphDataType = _graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());

					// percentile data types
					if (graphDataType == 16 || graphDataType == 17
							|| graphDataType == 18) {
						getAndUpdatePercentileNumber(arrRTGGraphData[idx - 1], graphUniqueKeyDTO.getVectorName());
						arrTDigestGraphs.add(graphUniqueKeyDTO);
					}
				}
				idx++;
			}
		} catch (Exception e) {
			ADTLogger.errorLog(className, "generateGraphDTO", "Exception while Generating Graph DTO.");
			ADTLogger.exceptionLog(className, "generateGraphDTO", "Exception = ", e);
		}
	}
	
	/**
	 * Here we set the pct number needs to be fetched from T-digest
	 * @param rtgGraphDataObj
	 * @param vecName
	 */
	private void getAndUpdatePercentileNumber(RTGGraphData rtgGraphDataObj, String vecName) {
		
		// Takes the text after the last ">" of the vector name and parses the number
		// CommonStringUtils extracts from its start as the percentile number. No number leaves the
		// setting unchanged; a value outside the byte range makes Byte.parseByte throw, which is
		// only logged.
		try {
			String vecNameArr[] = rptUtilsBean.split(vecName, ">");
			String tempPctNum = CommonStringUtils.extractStringNumFromStart(vecNameArr[vecNameArr.length - 1]);
			if (tempPctNum == null) {
				if (debugLevel > 0) {
					ADTLogger.errorLog(className, "getAndUpdatePercentileNumber", "PctNumber getting null for vector = " + vecName 
								+ " , partition = " + aggrDirPath);
				}
				return;
			}
			
			byte pctNum = Byte.parseByte(tempPctNum);
			rtgGraphDataObj.setVecPCTNumber(pctNum);
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "getAndUpdatePercentileNumber", "Exception = ", e);
		}
	}
	
	/**
     * Return last gdf version available for a partition 
     * @param partitionName
     * @return 
     */
    private String getPartitionLastValidGDFVersion(String partitionName)
    {
    	// Returns the newest GDF version of a raw partition whose file exists and is not empty, or
    	// null when none does. Versions come from the cache's partition properties, or are read
    	// from the partition directory when the cache has none; the list is scanned from its end.
    	String lastGDF = null;
        try {
        	
        	PartitionDataProperties partitionDataProperties = testRunPacketCacheObj.getHmPartitionPropsList().get(partitionName);
        	String partitionDirPath = partitionInfoUtilsObj.getPartitionDirPath(partitionName, testRun);
        	
	        if(partitionDataProperties == null || (partitionDataProperties.getArrPartitionSequenceFileList() == null || 
	        		partitionDataProperties.getArrPartitionSequenceFileList().size() == 0)) {
	            partitionDataProperties  = new PartitionDataProperties();
	            partitionInfoUtilsObj.getPartitionAvailableGDFVersion(partitionDataProperties, partitionDirPath);
	        }
	        
	        ArrayList<Integer> gdfFileList = partitionDataProperties.getArrPartitionSequenceFileList();
				        
	        if (gdfFileList == null || gdfFileList.isEmpty()) {
	        	return lastGDF;
	        }
	        
	        for (int i = gdfFileList.size() - 1; i >= 0; i--) {
	        	int gdfVersion = gdfFileList.get(i);
	        	
	        	if (isValidGDFVersion(partitionDirPath, gdfVersion)) {
	        		lastGDF = gdfFileList.get(i) + "";
	        		break;
	        	}
	        	
	        	ADTLogger.errorLog(className, "getPartitionLastValidGDFVersion", "GDF file not valid for partitionName = " + 
	        			partitionName + ", GDF = " + gdfFileList.get(i));
	        }
	        
        }catch (Exception exp) {
            ADTLogger.exceptionLog(className, "getPartitionLastValidGDFVersion", "Exception -", exp);
        }
        return lastGDF;
    }
    
    /**
     * 
     * @param partitionPath
     * @param gdfVersion
     * @return true if the GDF file of the version exists and is not empty
     */
    private boolean isValidGDFVersion(String partitionPath, int gdfVersion) {
    	// Version 0 checks the plain "testrun.gdf"; version 3 checks "testrun.gdf.3". An empty
    	// file counts as invalid.
    	String gdfFileName = partitionPath + "/" + "testrun.gdf";
    	
    	
    	if (gdfVersion > 0) {
    		gdfFileName += ("." + gdfVersion);
    	}
    	
    	File gdfFile = new File(gdfFileName);
    	
    	if (gdfFile.exists() && gdfFile.length() > 0) {
    		return true;
    	}
    	
    	return false;
    }
	
	/**
	 * Final call of a run. Records an error status if errMsg is set; writes no files when no
	 * packet was written; otherwise flushes the pending packet and fills NaN up to the window end,
	 * then writes the status files of both directories, the common GDF header file of the
	 * transposed directory and the header mapping file. Both writers are closed in every case.
	 */
	public void writeStatusAndHeaderFile() {
		
		try {
			
			/*
			 * 	An error is encountered, so write the status in error file and exit.
			 */
			if (errMsg != null && errMsg.length() > 0) {
				rtgFileUtilsObj.createAggregatePartitionStatusFile(aggrDirPath, aggrPartitionName + "", AGGR_PARTITION_STATUS_FILE_NAME, "1", errMsg.toString(), 
						processingDate, true);
				return;
			}
			
			/*
			 * 	If no valid packet is there for aggregation, no need to create Status file.
			 */
			if (sample <= 1) {
				// sample starts at 1 and grows once per written packet, so 1 means nothing was
				// written and no status file is created.
				ADTLogger.errorLog(className, "writeStatusAndHeaderFile", "No aggregate packet available for the day = " + processingDate + ", type = " + aggregationType);
				return;
			}
			
			// True flushes the last pending packet and fills NaN samples up to the window end.
			boolean isSuccess = fillPacketGapAndWriteSamples(true);
			if (isSuccess) {
				ADTLogger.infoLog(className, "writeStatusAndHeaderFile", "Aggregate RTG with last packet with version = " + aggrGdfVersion + " is successfully written for the day = " + processingDate
					+ ", for aggregation type = " + aggregationType);
			} else {
				errMsg = "Error in writing Aggregate RTG for version " + aggrGdfVersion + " for the day " + processingDate + " and for aggregation type " 
						+ aggregationType + ". Stopping Aggregation.";
				ADTLogger.errorLog(className, "writeStatusAndHeaderFile", errMsg);
				rtgFileUtilsObj.createAggregatePartitionStatusFile(aggrDirPath, aggrPartitionName + "", AGGR_PARTITION_STATUS_FILE_NAME, "1", errMsg, 
						processingDate, true);
				return;
			}
			
			ADTLogger.debugLog(className, "writeStatusAndHeaderFile", "", "", "Writing Status File for normal RTG files for Day = " + processingDate);
			// Recomputed from the type and aggrStartTS only, and aggrStartTS may have moved to the
			// last replayed sample; the partial flag set in init from existing header timestamps
			// is not reused here.
			isPartialAggr = AggregationDataUtils.checkForPartialAggr(aggregationType, aggrStartTS);
			boolean isSuccessStatusWrite = rtgFileUtilsObj.createAggregatePartitionStatusFile(aggrDirPath, aggrPartitionName + "", AGGR_PARTITION_STATUS_FILE_NAME, 
					"0", "Successfully Created.", processingDate, isPartialAggr);
			if (isSuccessStatusWrite) {
				ADTLogger.debugLog(className, "writeStatusAndHeaderFile", "", "", "Status File of Day = " + processingDate + 
					" is written successfully.");
			} else {
				ADTLogger.errorLog(className, "writeStatusAndHeaderFile", "Error in writing status file for aggregation = " + aggrDirPath
					+ ", for partition = " + aggrPartitionName);
			}
			
			ADTLogger.debugLog(className, "writeStatusAndHeaderFile", "", "", "Writing Status File for transposed partition for Day = " + processingDate);
			// The transposed directory gets its own status file under the same name.
			isSuccessStatusWrite = rtgFileUtilsObj.createAggregatePartitionStatusFile(aggrDirPath, aggrPartitionName + "/" + "transposed", AGGR_PARTITION_STATUS_FILE_NAME, 
					"0", "Successfully Created.", processingDate, isPartialAggr);
			if (isSuccessStatusWrite) {
				ADTLogger.debugLog(className, "writeStatusAndHeaderFile", "", "", "Status File of Day = " + processingDate + 
					" is written successfully.");
			} else {
				ADTLogger.errorLog(className, "writeStatusAndHeaderFile", "Error in writing status file for tranposed aggregation = " + aggrDirPath
					+ ", for partition = " + aggrPartitionName);
			}
			
			// This common header file is built for the transposed directory only; the normal
			// directory receives a header line per file version from writeGDFHeaderInCommonFile.
			boolean isHeaderWriteSuccess = RTGFileUtils.createCommonGDFHeaderFile(aggrDirPath + "/" + aggrPartitionName + "/" + 
					"transposed", testRun, aggrPartitionName + "", partitionInfoUtilsObj);
			if (isHeaderWriteSuccess) {
				ADTLogger.debugLog(className, "writeStatusAndHeaderFile", "", "", "Common GDF Header file for date = " + processingDate + 
					" is written successfully on path = " + aggrDirPath + ", aggrPartitionName = " + aggrPartitionName);
			} else {
				ADTLogger.errorLog(className, "writeStatusAndHeaderFile", "Error in writing common GDF header file for tranposed aggregation = " + aggrDirPath
					+ ", for partition = " + aggrPartitionName);
			}
			
			// Uses the sorted set of every written timestamp, including those copied from a
			// partial partition.
			boolean isHeaderMappingFileWrite = rtgFileUtilsObj.generateAndWriteRTGPacketHeaderMappingFile(arrRTGPacketHeaderTS, aggrDirPath, aggrPartitionName + "", processingDate);
			if (isHeaderMappingFileWrite) {
				ADTLogger.debugLog(className, "writeStatusAndHeaderFile", "", "", "Header Mapping File of Day = " + processingDate + 
						" is written successfully on path = " + aggrDirPath + ", partition = " + aggrPartitionName);
			} else {
				ADTLogger.errorLog(className, "writeStatusAndHeaderFile", "Error in writing header mapping file for aggregation = " + aggrDirPath
						+ ", for partition = " + aggrPartitionName);
			}
			
			ADTLogger.debugLog(className, "writeStatusAndHeaderFile", "", "", "Aggregate Partition created successfully of Date = " + processingDate
					+ ", Total written packets = " + sample);
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "writeStatusAndHeaderFile", "Exception -", e);
		} finally {
			// Closed even after an error, so the mapped transposed file and the normal stream are
			// released.
			aggrFileWriter.closeFileAndDataStream();
			tranposeFileWriter.resetAndCloseStream();
		}
	}
	

	/**
	 * Writes the pending aggregate packet after filling NaN samples for the missing intervals before it.
	 * On the final call, also fills NaN samples up to the aggregation end time.
	 * @param isFinal
	 * @return
	 */
	private boolean fillPacketGapAndWriteSamples(boolean isFinal) {
		// With isFinal false, writes NaN packets for each missing bucket between the last written
		// sample (or aggrStartTS if none) and the pending packet, then the packet. With true,
		// writes the pending packet if any and fills NaN up to aggrEndTS. Example at 3600000 ms:
		// last sample 3600000 and pending packet 14400000 give NaN packets at 7200000 and
		// 10800000, then the packet.
		try {
			if (debugLevel > 0) {
				ADTLogger.debugLog(className, "fillPacketGapAndWriteSamples", "Method Called. Date = " + processingDate 
						+ ", Writing packet number = " + aggrRTGPacketSeq + ", aggrDirPath = " + aggrDirPath + ", aggrGdfVersion = "
						+ aggrGdfVersion);
			}
			
			if (isFinal) {
				if (aggrRTGPacket != null) {
					boolean isLastWriteSuccess = writePacketInRTGFiles(aggrRTGPacket);
					aggrRTGPacket = null;
					if (!isLastWriteSuccess) {
						return false;
					}
				}
				
				if (lastSampleTS <= 0) {
					ADTLogger.errorLog(className, "fillPacketGapAndWriteSamples", "Last sample not available. Looks like RTG has no aggregate samples. aggrDirPath = " + aggrDirPath 
							+ ", lastSampleTS = " + lastSampleTS);
					return true;
				}
				
				// Less than one bucket before the window end means nothing remains to fill.
				if (aggrEndTS - lastSampleTS < aggrResolutionInMillies) {
					ADTLogger.debugLog(className, "fillPacketGapAndWriteSamples", "All samples successfully written in RTG. aggrDirPath = " + aggrDirPath);
					return true;
				}
				
				// The fill end is exclusive, so adding one resolution lets it reach aggrEndTS
				// itself: last sample 7200000, end 14400000 and resolution 3600000 yield NaN
				// packets at 10800000 and 14400000.
				return fillSamplesGap(lastSampleTS, aggrEndTS + aggrResolutionInMillies);
			}
			
			/*
			 *	If no sample is written yet, the gap is filled from the aggregation start time.
			 */
			long lastBufferedSampleTS = lastSampleTS;
			// Before the first write the gap is measured from aggrStartTS, so a first packet one
			// bucket after the start needs no filling.
			if (lastBufferedSampleTS <= 0) {
				lastBufferedSampleTS = aggrStartTS;
			}
			
			long currSampleTS = (long)aggrRTGPacket.getRtgPacketHeader().getAbsTimeStamp();
			
			// The gap is filled before the packet so timestamps in the files stay ascending.
			fillSamplesGap(lastBufferedSampleTS, currSampleTS);
			
			if (aggrRTGPacket == null) {
				return true;
			}
			
			boolean isSuccessWrite = writePacketInRTGFiles(aggrRTGPacket);
			aggrRTGPacket = null;
			return isSuccessWrite;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "fillPacketGapAndWriteSamples", "Exception -", e);
		}
		
		return false;
	}
	
	/**
	 * Writes NaN packets for each interval between startTS and endTS.
	 * @param startTS
	 * @param endTS
	 */
	private boolean fillSamplesGap(long startTS, long endTS) {
		
		// Writes one NaN packet at every resolution step strictly between startTS and endTS; a gap
		// of at most one resolution writes nothing. A failed write is logged and the loop
		// continues, but false is returned at the end.
		boolean isAllWritten = true;
		try {
			
			if (endTS - startTS <= aggrResolutionInMillies) {
				return true;
			}
			
			if (debugLevel > 0) {
				ADTLogger.debugLog(className, "fillSamplesGap", "Filling NaN samples from sample = " + startTS + ", upto = " + endTS
					+ " for testRun = " + testRun + ", aggrType = " + aggregationType + ", aggrPartitionName = " + aggrPartitionName
					+ ", aggrPartitionName = " + aggrPartitionName);
			}
			
			for (long ts = startTS + aggrResolutionInMillies; ts < endTS; ts += aggrResolutionInMillies) {
				
				// NaN packets take the current sample, version and packet size;
				// writePacketInRTGFiles stamps sequence and version again before writing.
				RTGPacket rtgPacket = RTGPacket.getNaNPacket(sample, testRun, aggrResolutionInMillies, aggrPartitionName, ts, aggrGdfVersion, sizePerPacket, 
						arrRTGGraphData, aggrGraphNames);
				
				boolean isWriteSuccess = writePacketInRTGFiles(rtgPacket);
				
				if (!isWriteSuccess) {
					isAllWritten = false;
					ADTLogger.errorLog(className, "fillSamplesGap", "Error in filling NaN samples for testRun = " + testRun + 
							", aggrType = " + aggregationType + ", aggrPartitionName = " + aggrPartitionName 
							+ ", aggrPartitionName = " + aggrPartitionName + ", timestamp = " + ts);
				}
			}
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "fillSamplesGap", "Exception -", e);
			return false;
		}
		return isAllWritten;
	}
	
	
	/**
	 * 
	 * @param aggrRTGPacket
	 * @return
	 */
	public boolean writePacketInRTGFiles(RTGPacket aggrRTGPacket) {
		
		// Writes one packet to the files of the current version and advances the counters. A
		// packet without a header, or with an opcode other than 1, is skipped but reported as
		// success; zero file slots return false. Files are opened whenever the version differs
		// from the open one, the normal file is written for type "1" only, and the transposed file
		// for every type.
		try {
			
			ADTLogger.debugLog(className, "writePacketInRTGFiles", "Method Called. Date = " + processingDate 
					+ ", sample = " + sample + ", aggrDirPath = " + aggrDirPath + ", aggrGdfVersion = "
					+ aggrGdfVersion + ", maxSamplesPerFile = " + maxSamplesPerFile +  ", RTG file size = " + rtgFileSize 
					+ ", current RTG packet = " + aggrRTGPacketSeq);
			
			if (aggrRTGPacket == null || aggrRTGPacket.getRtgPacketHeader() == null || aggrRTGPacket.getRtgPacketHeader().getOpcode() != 1) {
				ADTLogger.errorLog(className, "writePacketInRTGFiles", "Aggregate packet is not valid for current RTG packet sequence = " + aggrRTGPacketSeq 
						+ ", aggrDirPath = " + aggrDirPath + ", aggrGdfVersion = " + aggrGdfVersion + ", aggregationType = " + aggregationType + 
						". Skipping packet.");
				return true;
			}
			
			if (maxSamplesPerFile <= 0 || rtgFileSize <= 0) {
				ADTLogger.errorLog(className, "writePacketInRTGFiles", "maxSamplesPerFile = " + maxSamplesPerFile + ", rtgFileSize = " + rtgFileSize 
						+ " must be non zero. aggrDirPath = " + aggrDirPath + ", partition = " + aggrPartitionName);
				return false;
			}
			
			// Stamps the packet with the current version and sample before any bytes are written.
			aggrRTGPacket.updatePacketSeqAndVersion(aggrGdfVersion, sample);
			String aggrDayPartitionPath = aggrDirPath + "/" + aggrPartitionName;
			
			boolean isNewAggrRTG = false;
			// A version change means the previous file is full or nothing is open yet, so new
			// files are created for this version.
			if (aggrGdfVersion != prevAggrVersion) {
				isNewAggrRTG = true;
				prevAggrVersion = aggrGdfVersion;
			}
			
			if ("1".equals(aggregationType)) {
				boolean isSuccess = writeInNormalRTGFiles(aggrRTGPacket, aggrDayPartitionPath, isNewAggrRTG);
				
				if (!isSuccess) {
					ADTLogger.errorLog(className, "writePacketInRTGFiles", "Error in writing normal aggregate files.");
					return false;
				}
			}
			
			boolean isSuccess = writeInTransposedRTGFiles(aggrRTGPacket, aggrDayPartitionPath, isNewAggrRTG);
			
			if(!isSuccess) {
				ADTLogger.errorLog(className, "writePacketInRTGFiles", "Error in writing normal aggregate files.");
				return false;
			}
			
			// lastSampleTS tracks the latest written timestamp and drives gap filling.
			lastSampleTS = (long)aggrRTGPacket.getRtgPacketHeader().getAbsTimeStamp();
			arrRTGPacketHeaderTS.add(lastSampleTS);
			
			aggrRTGPacketSeq++;
			sample++;
			
			// If sample count in RTG buffer is maxed or sample will be in not in range of maxSamplesPerFile
			if (aggrRTGPacketSeq >= maxSamplesPerFile) {
				/*
				 * 	Reset the value of aggrRTGPacketSeq
				 */
				aggrGdfVersion++;
				// Rollover: the next slot is 0 in a new version and the file size is recomputed
				// from the samples still left; the next write sees the version mismatch and opens
				// the new files.
				aggrRTGPacketSeq = 0;
				calculateRTGFileSize();
			}
			
			return true;
			
		} catch (Exception e) {
			ADTLogger.errorLog(className, "writePacketInRTGFiles", "Error while writing RTG Packets of Date = " + processingDate);
			ADTLogger.exceptionLog(className, "writePacketInRTGFiles", "Exception -", e);
			return false;
		}
	}
	
	
	/**
	 * Calculates the RTG file size and max samples per file for the remaining samples.
	 */
	public void calculateRTGFileSize() {
		
		// Sizes the next file for every remaining sample, capped at 2147482623 bytes, which still
		// fits the int used to map the transposed file. Example: maxSamples 25, sample 1 and
		// 1000-byte packets give 24000 bytes and 24 slots; with 100000000-byte packets and 30
		// samples left the cap applies and 21 slots result, leaving the rest to later files. When
		// sample has reached maxSamples both values become 0.
		if (sample >= maxSamples) {
			/*
			 * Here set the values to zero so that no files are created later on
			 */
			maxSamplesPerFile = 0;	
			rtgFileSize = 0;
			return;
		}
		
		// aggrGraphNames must already be set, so this can run only after the merged GDF is built.
		sizePerPacket = aggrGraphNames.getSizeOfMsgData();
		
		// In bytes
		rtgFileSize = (long)(maxSamples - sample) * sizePerPacket;
			
		// rtg file size is capped to 2147482623 bytes
		rtgFileSize = rtgFileSize > 2147482623L ? 2147482623L : rtgFileSize;
		
		// Whole packets only.
		maxSamplesPerFile = (int)(rtgFileSize / sizePerPacket);
	}
	
	/**
	 * 
	 * @param isTransposeDir
	 * @param aggrDayRTGPacket
	 */
	private void writeGDFHeaderInCommonFile (boolean isTransposeDir, RTGPacket aggrDayRTGPacket) {
		
		// Appends a header line for a new file version, carrying the packet time, the merged GDF
		// header and the packet's version. This class calls it only for the normal directory.
		// Returns without writing when the GDF or the packet header is missing.
		try {
			
			if (aggrGraphNames == null || aggrDayRTGPacket == null || aggrDayRTGPacket.getRtgPacketHeader() == null) {
				return;
			}
			
			String gdfFilePath = aggrDirPath + "/" + aggrPartitionName;
			if (isTransposeDir) {
				gdfFilePath += ("/" + "transposed");
			}
			
			RTGFileUtils.writeGDFHeaderLine(gdfFilePath, testRun, aggrPartitionName + "", 
					(long)aggrDayRTGPacket.getRtgPacketHeader().getAbsTimeStamp(), aggrGraphNames.getGDFHeader(), 
					aggrDayRTGPacket.getRtgPacketHeader().getPartitionFileVersion());
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "writeGDFHeaderInCommonFile", "Exception -", e);
		}
	}
	
	/**
	 * Normal layout: packets appended one after another. On a new version it first copies the base
	 * GDF to "testrun.gdf.<version>" (version 0 uses the base file itself), adds the header line,
	 * creates the RTG file and opens the stream; then it appends the packet's raw bytes.
	 */
	private boolean writeInNormalRTGFiles(RTGPacket aggrDayRTGPacket, String aggrDayPartitionPath, boolean isNewAggrRTG) {
		
		try {
			
			if (isNewAggrRTG) {
				// For a new RTG version, copy the base GDF as the versioned GDF.
				if (aggrGdfVersion > 0) {
					File src = new File(aggrDayPartitionPath + "/" + "testrun.gdf");
					if (!src.exists()) {
						ADTLogger.errorLog(className, "writeInNormalRTGFiles", "Base GDF file " + src.getAbsolutePath() + " not available. Exiting.");
						return false;
					}
					
					File dst = new File(aggrDayPartitionPath + "/" + "testrun.gdf" + "." + aggrGdfVersion);
					// An existing versioned GDF is kept, not overwritten.
					if (!dst.exists()) {
						dst.createNewFile();
						RTGFileUtils.copyFileUsingStream(src, dst);
					}
				}
				
				writeGDFHeaderInCommonFile(false, aggrDayRTGPacket);
				
				String rtgFilePath = rtgFileUtilsObj.createRTGFiles(aggrDayPartitionPath, aggrGdfVersion);
				
				if (rtgFilePath == null) {
					ADTLogger.errorLog(className, "writeInNormalRTGFiles", "Error in creating RTG File. Stopping writing of Aggregate Packet. " +
							"aggrDayPartitionPath = " + aggrDayPartitionPath + ", aggrGdfVersion = " + aggrGdfVersion);
					return false;
				}
				aggrFileWriter.openFileStreamThroughDataStream(rtgFilePath, true);
			}
			
			if (debugLevel > 0) {
				ADTLogger.debugLog(className, "writeInNormalRTGFiles", "", "", "Writing Packet in normal aggregate RTG File. "
					+ "Day = " + processingDate + ", Packet Number = " + sample + ", Packet Header = "
					+ aggrDayRTGPacket.getRtgPacketHeader() + ", Timestamp = " 
					+ ExecutionDateTime.getDateInFormattedString((long)aggrDayRTGPacket.getRtgPacketHeader().getAbsTimeStamp()));
			}
			
			aggrFileWriter.writePackets(aggrDayRTGPacket.getRawDataOfPacket());
			return true;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "writeInNormalRTGFiles", "Exception -", e);
		}
		return false;
	}
	
	/**
	 * copies GDF in transpose dir from normal dir 
	 * @param aggrRegularPath
	 * @param aggrDayRTGPacket
	 * @return
	 */
	private boolean checkAndCopyGDFFileInTransposeDir(String aggrRegularPath, RTGPacket aggrDayRTGPacket) {
		
		// Makes sure the transposed subdirectory exists and holds the GDF of the current version,
		// copied from the normal directory's base GDF: "testrun.gdf" for version 0,
		// "testrun.gdf.<version>" otherwise. An existing copy is left as it is. Fails when the
		// normal directory or its base GDF is missing.
		try {
			File regularDir = new File(aggrRegularPath);
			if (!regularDir.exists()) {
				ADTLogger.errorLog(className, "checkAndCopyGDFFileInTransposeDir", "Aggregate directory not exist on path " + aggrRegularPath + ". Exiting.");
				return false;
			}
			
			String transaggrPath = aggrRegularPath + "/" + "transposed";
			File tranpaggrContainer = new File(transaggrPath);
			if (!tranpaggrContainer.exists()) {
				tranpaggrContainer.mkdirs();
			}
			
			/*
			 * 	File copy from normal partition path to transposed path is being done here if the GDF file is not present separately.
			 *  When a RTG file will be created, a ascending version file corrosponding to the version is copied.
			 */
			File src = new File(aggrRegularPath + "/" + "testrun.gdf");
			if (!src.exists()) {
				ADTLogger.errorLog(className, "checkAndCopyGDFFileInTransposeDir", "Base GDF file " + src.getAbsolutePath() + " not available. Exiting.");
				return false;
			}
			
			File dst = null;
			if (aggrGdfVersion <= 0) {
				dst = new File(transaggrPath + "/" + "testrun.gdf");
			} else {
				dst = new File(transaggrPath + "/" + "testrun.gdf" + "." + aggrGdfVersion);
			}
			
			
			if (!dst.exists()) {
				dst.createNewFile();
				RTGFileUtils.copyFileUsingStream(src, dst);
			}
			
			return true;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "checkAndCopyGDFFileInTransposeDir", "Exception -", e);
		}
		
		return false;
	}
	
	/**
	 * Transposed layout: on a new version, copies the GDF, creates the RTG file and maps
	 * rtgFileSize bytes of it, then places the packet column by column.
	 */
	private boolean writeInTransposedRTGFiles(RTGPacket aggrDayRTGPacket, String aggrDayPartitionPath, boolean isNewAggrRTG) {
		
		try {
			
			String transposeFilePath = aggrDayPartitionPath + "/" + "transposed";
			
			if (isNewAggrRTG) {
				// Here the GDF files are copied from original aggregation path for easy processing of RTG file.
				boolean isCopySuccess = checkAndCopyGDFFileInTransposeDir(aggrDayPartitionPath, aggrDayRTGPacket);
				
				if (!isCopySuccess) {
					ADTLogger.errorLog(className, "writeInTransposedRTGFiles", "Error in copying GDF files to aggregate transposed directory from aggregate directory = " +
							aggrDayPartitionPath + ". Skipping Writing in Transpose Files.");
					return false;
				}
				
				String transposeRTGPath = rtgFileUtilsObj.createRTGFiles(transposeFilePath, aggrGdfVersion);
				
				if (transposeRTGPath == null) {
					ADTLogger.errorLog(className, "writeInTransposedRTGFiles", "Error in creating RTG File. Stopping writing of tranposed Aggregate Packet. " +
							"transposeFilePath = " + transposeFilePath + ", aggrGDFVersion = " + aggrGdfVersion);
					return false;
				}
				// The int cast keeps the exact value because calculateRTGFileSize caps the size
				// below Integer.MAX_VALUE.
				tranposeFileWriter.openMemoryMappedFile(transposeRTGPath, (int)rtgFileSize);
			}
			
			boolean isSuccessWrite = writeInAggregateTransposeFile(aggrGdfVersion, aggrDayRTGPacket, transposeFilePath);
			if (isSuccessWrite) {
				return true;
			}
			
			ADTLogger.errorLog(className, "writeInTransposedRTGFiles", "Error in writing in aggregate transpose file for path = " + transposeFilePath 
							+ ", for partition = " + aggrPartitionName);
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "writeInTransposedRTGFiles", "Exception -", e);
		}
		return false;
	}
	
	/**
	 * Writes the packet in the transposed RTG file column wise:
	 * 		1. The header fields (first 112 bytes) as 8 byte values, each in its own column
	 * 		2. The data bytes of each graph at its data index column
	 * 
	 * @param gdfVersion = version of GDF for which file has been created
	 * @param rtgPacket = the packet which will be turned into transpose
	 * @param transposeFilePath = the file path where write will go on
	 * @return
	 */
	private boolean writeInAggregateTransposeFile(int gdfVersion, RTGPacket rtgPacket, String transposeFilePath) {
		
		// Each byte offset b of a packet owns a column of maxSamplesPerFile bytes starting at b *
		// maxSamplesPerFile, so a field of s bytes at offset d owns s such columns and the packet
		// in slot k lands at d * maxSamplesPerFile + k * s. Example: 24 slots and slot 3 put the
		// header field at 16 at 16 * 24 + 3 * 8 = 408, and an 8-byte graph at index 112 at 112 *
		// 24 + 24 = 2712.
		try {
			MappedByteBuffer mappedBuffer = tranposeFileWriter.getBuffer();
			int sampleCountPacketPos = 0, countPacketPos = 0;
			int minPacketPos = 0, maxPacketPos = 0, filePos = 0;
			ByteBuffer valueBuffer = null;
			ByteBuffer packetBuffer = rtgPacket.getPacketBuffer();
			ByteBuffer buffer = ByteBuffer.allocate(8);
			
			if (debugLevel > 2) {
				ADTLogger.debugLog(className, "writeInAggregateTransposeFile", "", "", "Writing Packet in RTG File. Day = " + 
						processingDate + ", Packet Header = " + rtgPacket.getRtgPacketHeader() + ", Timestamp = " 
						+ ExecutionDateTime.getDateInFormattedString((long)rtgPacket.getRtgPacketHeader().getAbsTimeStamp())
						 + ", Packet Number = " + aggrRTGPacketSeq);
			}
			
			// Header fields at byte 0 and 24 are written big endian, the rest little endian.
			for (int dataLength = 0; dataLength < 112; dataLength += 8) {
				
				if (dataLength == 0 || dataLength == 24) {
					buffer.order(ByteOrder.BIG_ENDIAN);
				} else {
					buffer.order(ByteOrder.LITTLE_ENDIAN);
				}
				
				// The double is read in the packet buffer's own order and re-encoded in the order
				// chosen above, then flipped for the copy.
				buffer.putDouble(packetBuffer.getDouble(dataLength));
				buffer.flip();
				
				filePos = dataLength * maxSamplesPerFile + aggrRTGPacketSeq * 8;
				mappedBuffer.position(filePos);
				mappedBuffer.put(buffer);
				
				// Reset so the same 8-byte buffer serves the next header field.
				buffer.clear();
			}
			
			// Graph bytes are read straight from the backing array, so the packet buffer must be
			// heap backed.
			byte[] packetByteArr = packetBuffer.array();
			for (int i = 0; i < arrRTGGraphData.length; i++) {
				
				GraphUniqueKeyDTO graphUniqueKeyDTO = arrRTGGraphData[i].getGraphUniqueKeyDTO();
				int dataIndex = graphUniqueKeyDTO.getGraphDataIndex();
				
				// A graph unresolved in the aggregate GDF gets one more lookup; still -1 means it
				// has no column.
				if(dataIndex == -1) {
					aggrGraphNames.updateRTGGraphIndexFormulaAndType(graphUniqueKeyDTO);
					dataIndex = graphUniqueKeyDTO.getGraphDataIndex();
				}
				
				if (dataIndex == -1) {
					if(debugLevel > 2)
						ADTLogger.traceLog(className, "writeInAggregateTransposeFile", "Found -1 data index for graph = " +
								graphUniqueKeyDTO.ggv() + ". For transpose file = " + transposeFilePath);
					continue;
				}
				// Byte width from the graph's data type; a width of zero or less has no column.
				int byteArrCnt = GraphNameUtils.getDataTypeSize(graphUniqueKeyDTO.getGraphDataType());
				if (byteArrCnt <= 0) {
					ADTLogger.errorLog(className, "writeInAggregateTransposeFile", "Invalid data type for graph = " + 
							graphUniqueKeyDTO.ggv() + ". For transpose file = " + transposeFilePath);
					continue;
				}
				
				int midPosVal = dataIndex + byteArrCnt;
				
				filePos = maxSamplesPerFile * dataIndex + aggrRTGPacketSeq * byteArrCnt;
				mappedBuffer.position(filePos);
				
				// Bytes are copied in packet order, keeping whatever byte order the packet used.
				for (int j = dataIndex; j < midPosVal; j++) {
					mappedBuffer.put(packetByteArr[j]);
				}
			}
			
			return true;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "writeInAggregateTransposeFile", "Exception -", e);
		}
		return false;
	}
	
	
	/**
	 * Moves the samples of a partial partition into the new transposed files under the current
	 * GDF's indexes. The processor opens the partial partition's transposed files and maps its old
	 * graphs; each RTG version is copied in chunks that fit the free slots of the current new
	 * file, advancing sample, aggrRTGPacketSeq and timestamps per chunk. Any invalid file or
	 * failed chunk returns false, and the processor's resources are closed in every case.
	 */
	private boolean writePartialAggregationInNewIndexes() {

		if (partialPartitionProps == null || partialPartitionProps.getArrHeaderTS() == null || 
			partialPartitionProps.getArrHeaderTS().isEmpty()) {
			ADTLogger.errorLog(className, "writePartialAggregationInNewIndexes", "Partial data not available for " +
								"aggregtaion = " + aggrDirPath + ", partition = " + aggrPartitionName);
			return false;
			
		}
		
		AggregateTransposedDataProcessor aggrTransDataProcessor = new AggregateTransposedDataProcessor(debugLevel, testRun, 
							aggrDirPath, aggregationType, aggrPartitionName, partitionInfoUtilsObj);
		
		try {
			// Here below method will do following task
			// 1. Read old info of transposed file
			// 2. Do verify partial gdf and old verion gdf and created older GDF map.
			// 3. Verify and read transposed aggregated path info
			if(!aggrTransDataProcessor.initTransposedDirectory()) {
				return false;
			}
			
			List<Integer> arrPartitionSequenceFileList = aggrTransDataProcessor.getPartitionProps().
														 getArrPartitionSequenceFileList();
			String aggrPartitionTransposedPath = aggrTransDataProcessor.getTransAggrDir();
			String aggrPartialPartitionTransPath = aggrTransDataProcessor.getAggrPartialPartitionTransDir();
			Map<GraphUniqueKeyDTO, GraphUniqueKeyDTO> oldTransposeGraphMap = aggrTransDataProcessor.getOldTransposedGraphs();
			if(oldTransposeGraphMap == null || oldTransposeGraphMap.isEmpty()) {
				ADTLogger.errorLog(className, "writePartialAggregationInNewIndexes", "Error in getting old GDF graphs from directory = " 
						+ aggrPartialPartitionTransPath);
				return false;
			}
			
			for(int j = 0; j < arrPartitionSequenceFileList.size(); j++){
				// Partial RTG files follow the GDF naming scheme: "rtgMessage.dat" for version 0
				// and "rtgMessage.dat.<n>" otherwise.
				String transRTGFilePath = aggrPartialPartitionTransPath + "/" + "rtgMessage.dat";
				
				int i = (int)arrPartitionSequenceFileList.get(j);
				
				if(i > 0) {
					transRTGFilePath += "." + i;
				}
				
				TransposeRTGFile transRTGFileObj = aggrTransDataProcessor.getTransposedRTGFile(transRTGFilePath);
				
				if ((transRTGFileObj == null)) {
					ADTLogger.errorLog(className, "writePartialAggregationInNewIndexes", "Partial RTG file not available with version = " 
									+ i + " on aggregated path = " + aggrPartialPartitionTransPath + ", partialRTGFilePath = " + transRTGFilePath);
					return false;
				}
				
				// Start and end times and the packet count must be positive and in order, or the
				// whole replay is abandoned.
				if (transRTGFileObj.getStartPKTTime() <= 0 || transRTGFileObj.getEndPKTTime() <= 0 || transRTGFileObj.getTotalPKT() <= 0 || 
						transRTGFileObj.getEndPKTTime() < transRTGFileObj.getStartPKTTime()) {
					ADTLogger.errorLog(className, "writePartialAggregationInNewIndexes", "Partial RTG file not valid with version = " 
									+ i + " on aggregated path = " + aggrPartialPartitionTransPath + ", transRTGFile = " + transRTGFileObj);
					return false;
				}
				
				int totalPktProcessed = 0;
				int totalPkt = transRTGFileObj.getTotalPKT();
				
				int idx = 0;
				int maxSampleTemp = this.maxSamplesPerFile; // local copy since it is advanced chunk by chunk in the loop
				
				// to process chunks of total packets of 1 selected partial transtransposed RTG file.
				if (maxSampleTemp > totalPkt) {
					maxSampleTemp = totalPkt;
				}
				
				boolean isWrite = true;
				while (idx < totalPkt) {

					// in case of new buffer, need to update the position of file as well.
					checkAndOpenNewTransRTG(aggrPartitionTransposedPath);
					// the chunk ends where the current file is full
					maxSampleTemp = Math.min(idx + maxSamplesPerFile - aggrRTGPacketSeq, totalPkt);
					
					isWrite = writeInNewTransBuffer(tranposeFileWriter.getBuffer(), aggrTransDataProcessor.getTransBuffer(), transRTGFileObj, 
																oldTransposeGraphMap, idx, maxSampleTemp);
					
					if (!isWrite) {
						break;
					}
					
					// Number of packets in this chunk; the sample and slot counters move by it as
					// if each packet had been written.
					totalPktProcessed = maxSampleTemp - idx;
					sample += totalPktProcessed;
					aggrRTGPacketSeq += totalPktProcessed;
					
					// Appends the chunk's header timestamps and moves lastSampleTS to the last
					// copied packet.
					boolean isSuccess = updateTimestampFromPartialPartitions();
					if (!isSuccess) {
						isWrite = false;
						break;
					}
					
					idx = maxSampleTemp;
					maxSampleTemp += this.maxSamplesPerFile;
					
					if (maxSampleTemp > totalPkt) {
						maxSampleTemp = totalPkt;
					}
				}
				
				if (!isWrite) {
					ADTLogger.errorLog(className, "writePartialAggregationInNewIndexes", "Error in writing in new RTG from Partial RTG with version = " 
									+ i + " on aggregated path = " + aggrPartialPartitionTransPath + ", transRTGFile = " + transRTGFileObj);
					return false;
				}
			}
			
			// Carries the partial partition's GDF info file over to the new transposed directory.
			copyFilesToNewPartition(aggrPartitionTransposedPath, aggrPartialPartitionTransPath);
			
			return true;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "writePartialAggregationInNewIndexes", "Exception -", e);
		} finally {
			aggrTransDataProcessor.closeAllResources();
		}
		return false;
	}
	
	/**
	 * 
	 * @param currTransAggrDir
	 * @param partialPartitionTransDir
	 */
	private void copyFilesToNewPartition(String currTransAggrDir, String partialPartitionTransDir) {
		
		try {
			
			String testrungdfInfoFile = partialPartitionTransDir + "/" + "testrun_all_gdf_info.txt";
			File file = new File(testrungdfInfoFile);
			if (file.exists()) {
				RTGFileUtils.copyFileUsingStream(file, new File(currTransAggrDir + "/" + "testrun_all_gdf_info.txt"));
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "copyFilesToNewPartition", "Exception -", e);
		}
	}
	
	/**
	 * Copies the partial partition's header timestamps for packets counted since the last call.
	 * sample - 1 is the number of packets so far, and entries from the current set size up to that
	 * number are added. Example: a set of 4 and sample 11 add entries 4 to 9 and set lastSampleTS
	 * to entry 9. Fails when nothing was counted or the count exceeds the list.
	 */
	private boolean updateTimestampFromPartialPartitions() {

		try {
			List<Long> arrHeaderTS = partialPartitionProps.getArrHeaderTS();
			if (arrHeaderTS == null) {
				return false;
			}
			
			int lastSampleNum = sample - 1;
			
			if (lastSampleNum <= 0) {
				ADTLogger.errorLog(className, "updateTimestampFromPartialPartitions", "No sample available to update. sample = " + lastSampleNum);
				return false;
			}
			
			if (lastSampleNum > arrHeaderTS.size()) {
				ADTLogger.errorLog(className, "updateTimestampFromPartialPartitions", "sample cannot be greater than header available sample. sample = " + 
							lastSampleNum + ", arrHeaderTS = " + arrHeaderTS.size() + ", aggrDir = " + aggrDirPath);
				return false;
			}
			
			int arrListCnt = arrRTGPacketHeaderTS.size();
			arrRTGPacketHeaderTS.addAll(arrHeaderTS.subList(arrListCnt, lastSampleNum));
			lastSampleTS = arrHeaderTS.get(lastSampleNum - 1);
			
			return true;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "updateTimestampFromPartialPartitions", "Exception -", e);
		}
		
		return false;
	}
	
	/**
	 * It checks required GDF if not present and copy from source to dest dir, then opens the transposed RTG file.
	 * @param transFilePath
	 * @return
	 */
	private boolean checkAndOpenNewTransRTG(String transFilePath) {

		// Prepares the transposed file of the current version for a replay chunk: copies the GDF,
		// rolls to the next version when all slots are used, creates the RTG file and maps
		// rtgFileSize bytes of it.
		try {
           if (!checkAndCopyGDFFileInTransposeDir(this.aggrDirPath + "/" + aggrPartitionName, null)) {
        		ADTLogger.errorLog(className, "checkAndOpenNewTransRTG", "Error in copying GDF in transposed directory. transposeFolderPath = " 
						+ transFilePath + ", aggrGDFVersion = " + aggrGdfVersion);
				return false;
            }
			
			// prevAggrVersion is left one behind the new version, so the first regular write after
			// the replay opens files for the current version again.
			if (aggrRTGPacketSeq >= maxSamplesPerFile) {
				prevAggrVersion = aggrGdfVersion;
				aggrGdfVersion++;
				aggrRTGPacketSeq = 0;
				calculateRTGFileSize();
			}

			String transposeRTGPath = rtgFileUtilsObj.createRTGFiles(transFilePath, aggrGdfVersion);
			if (transposeRTGPath == null) {
				ADTLogger.errorLog(className, "checkAndOpenNewTransRTG", "Error in creating RTG File. Stopping writing of tranposed Aggregate Packet. " +
						"transposeFilePath = " + transposeRTGPath + ", aggrGDFVersion = " + aggrGdfVersion);
				return false;
			}
			
			tranposeFileWriter.openMemoryMappedFile(transposeRTGPath, (int)rtgFileSize);
			return true;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "checkAndOpenNewTransRTG", "Exception -", e);
		}

		return false;
	}
	
	/**
	 * Copies the packets [startIdx, totalPktProcessed) of the partial transposed RTG into the new transposed RTG,
	 * using the graph indexes of the current GDF. Graphs missing in the old GDF are filled with NaN.
	 * @param destBuffer
	 * @param sourceBuffer
	 * @param transRTGFileObj
	 * @param oldTransposeGraphMap
	 * @param startIdx
	 * @param totalPktProcessed
	 * @return
	 */
	private boolean writeInNewTransBuffer(MappedByteBuffer destBuffer, MappedByteBuffer sourceBuffer, TransposeRTGFile transRTGFileObj,
		Map<GraphUniqueKeyDTO, GraphUniqueKeyDTO> oldTransposeGraphMap, int startIdx, int totalPktProcessed) {

		// Copies source packets [startIdx, totalPktProcessed) of a partial transposed file into
		// the destination from the current slot on. The source has getTotalPKT slots per column
		// and the destination maxSamplesPerFile, so offsets are rebuilt per column: header field d
		// starts at lastTotalPkt * d + startIdx * 8 in the source. Example: 10 source packets,
		// field 8 and startIdx 4 read from 112.
		try {
			
			byte[] sourceArr = null;

			int idx = 0;
			int graphIdx = 0;
			int dataIndex = 0;
			int byteArrCnt = 0;
			int dstIdx = 0;
			int srcIdx = 0;
			
			int cntMaxLimit = sourceBuffer.limit();
			int lastTotalPkt = transRTGFileObj.getTotalPKT();
			int totalTempBufferLen = totalPktProcessed - startIdx;
			
			ByteBuffer keyBuffer = null;
			ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
			sourceBuffer.order(byteOrder);
			
			for (int dataLength = 0; dataLength < 112; dataLength += 8) {
				destBuffer.position(maxSamplesPerFile * dataLength);
				// Column 0 of the header is filled with 1.0 in every slot of the file, not only
				// the copied ones.
				if (dataLength == 0) {
					for (int i = 0; i < maxSamplesPerFile; i++)
						destBuffer.putDouble(1);
				} else {
					
					destBuffer.position(maxSamplesPerFile * dataLength + aggrRTGPacketSeq * 8);
					srcIdx = lastTotalPkt * dataLength + startIdx * 8;
					sourceBuffer.position(srcIdx);
					// The limit is narrowed so the slice covers only this chunk, then restored so
					// later positions stay reachable.
					sourceBuffer.limit(srcIdx + 8 * totalTempBufferLen);
					keyBuffer = sourceBuffer.slice();
					
					destBuffer.put(keyBuffer);
					sourceBuffer.limit(cntMaxLimit);
				}
			}
			
			// needs to be fetched for all the graphs present in current gdf version
			GraphUniqueKeyDTO currGraphDTO = null;
			GraphUniqueKeyDTO oldGraphDTO = null;
			for (int i = 0; i < arrRTGGraphData.length; i++) {
				
				currGraphDTO = arrRTGGraphData[i].getGraphUniqueKeyDTO();
				dataIndex = currGraphDTO.getGraphDataIndex();
				
				if(dataIndex == -1){
					aggrGraphNames.updateRTGGraphIndexFormulaAndType(currGraphDTO);
					dataIndex = currGraphDTO.getGraphDataIndex();
				}

				if (dataIndex == -1) {
					if (debugLevel > 2) 
						ADTLogger.traceLog(className, "writeInNewTransBuffer", "Found -1 data index for graph = " + currGraphDTO.ggv());
					continue;
				}
				
				byteArrCnt = GraphNameUtils.getDataTypeSize(currGraphDTO.getGraphDataType());
				if (byteArrCnt <= 0) {
					ADTLogger.errorLog(className, "writeInNewTransBuffer", "Invalid data type for graph = " + currGraphDTO.ggv());
					continue;
				}
				
				destBuffer.position(maxSamplesPerFile * dataIndex + aggrRTGPacketSeq * byteArrCnt);
				
				// The old graph is looked up by the current graph's key to find its column in the
				// partial file.
				oldGraphDTO = oldTransposeGraphMap.get(currGraphDTO);
				
				// Graphs that are new or unresolved in the old GDF get NaN for every copied
				// packet.
				if (oldGraphDTO == null || oldGraphDTO.getGraphDataIndex() < 0) {
					for (int j = 0; j < totalTempBufferLen; j++) {
						RTGPacket.fillNaNByGraphSize(byteArrCnt, destBuffer);
					}
					continue;
				}
				
				// The source offset uses the old GDF's index but the current data type's width.
				srcIdx = lastTotalPkt * oldGraphDTO.getGraphDataIndex() + startIdx * byteArrCnt;
				sourceBuffer.position(srcIdx);
				sourceBuffer.limit(srcIdx + byteArrCnt * totalTempBufferLen);
				
				destBuffer.put(sourceBuffer.slice());
				sourceBuffer.limit(cntMaxLimit);
			}
			return true;
		} catch (Throwable e) {
			ADTLogger.exceptionLog(className, "writeInNewTransBuffer", "Exception -", e);
		}
		return false;
	}
	
	/**
	 * Returns the packet cache for one day: the field's cache when it already has data from the
	 * day start, otherwise a new cache filled from the aggregate session report for that day.
	 * Returns null on any exception.
	 */
	private TestRunPacketCache getDataForSpecifiedTimeRange(LocalDate startDate, LocalDate endDate) {

		try {
			long startDateInMs = AggregationDateUtils.getDateInMSBySystemZone(startDate);
			long endDateInMs = AggregationDateUtils.getDateInMSBySystemZone(endDate);

			ADTLogger.debugLog(className, "getDataForSpecifiedTimeRange", "Getting data packets based on Start Date = " + 
					AggregationDateUtils.getLocalDateInFormat(startDate) + ", End Date = " + AggregationDateUtils.getLocalDateInFormat(endDate));

			if (testRunPacketCacheObj != null && testRunPacketCacheObj.isDataAvailableOfSpecifiedTimeRange(startDateInMs)) {
				ADTLogger.debugLog(className, "getDataForSpecifiedTimeRange", "Data is already available in cache for day = " + 
							processingDate + ", aggregationType = " + aggregationType);
				return testRunPacketCacheObj;
			}

			SessionDataInfo sessionDataInfo = aggrSessionReportDataObj.getSessionInfoForSpecifiedDates(startDateInMs, endDateInMs);
			TestRunPacketCache testRunPacketCache = new TestRunPacketCache(true);
			testRunPacketCache.init(1, 25);
			aggrSessionReportDataObj.getDataPacketsOfSpecifiedTimeRange(sessionDataInfo, testRunPacketCache);

			return testRunPacketCache;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "getDataForSpecifiedTimeRange", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Closes the normal and transposed RTG file writers.
	 */
	private void closeOpenedResources () {
		
		// Releases both writers; called before the partition is deleted after a failed replay.
		try {
			aggrFileWriter.closeFileAndDataStream();
			tranposeFileWriter.resetAndCloseStream();
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "closeOpenedResources", "Exception - ", e);
		}
	}
	
	/**
	 * Debug dump of every cached GraphNames header, run when the merged GDF yields no graphs.
	 */
	private void printCacheGraphNamesDetails(String partitionName, String gdfVersion) {
		
		try {
			if (testRunPacketCacheObj == null) {
				return;
			}
			
			ADTLogger.debugLog(className, "printCacheGraphNamesDetails", "Debugging for partitionDirName = " + partitionName 
					+ ", gdfVersion = " + gdfVersion + ", Cache Mode = " + testRunPacketCacheObj.getCacheAllGDFMode());
			
			LinkedHashMap<String, GraphNames> cacheMap = testRunPacketCacheObj.getPartitionWiseGraphNamesObject();
			
			ADTLogger.debugLog(className, "printCacheGraphNamesDetails", "Total Available partition GraphNames = " + cacheMap.size());
			for (Map.Entry<String, GraphNames> object : cacheMap.entrySet()) {
				if (object.getValue() == null) {
					ADTLogger.debugLog(className, "printCacheGraphNamesDetails", "GraphNames object found null for Partition = " + object.getKey());
					continue;
				}
				
				ADTLogger.debugLog(className, "printCacheGraphNamesDetails", "Printing GraphNames of  " + object.getKey() 
					+ ", header = " + object.getValue().getGDFHeaderInfo());
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "printCacheGraphNamesDetails", "Exception = ", e);
		}
	}
	
	/**
	 * Debug dump of one GraphNames: its header, then each group with its graph details and vector
	 * arrays. Null groups, graph arrays or vector info are logged and skipped.
	 */
	private void printGraphNamesDetails(String partitionDirName, String gdfVersion, GraphNames graphNames) {
		
		try {
			
			LinkedHashMap<Integer, GroupGraphInfo> hmGroups = graphNames.getGroupGraphMap();
			ADTLogger.debugLog(className, "printGraphNamesDetails", "Header Information = " + graphNames.getGDFHeaderInfo());
			
			if (hmGroups == null) {
				ADTLogger.errorLog(className, "printGraphNamesDetails", "Groups not available in GraphNames object for partition = " 
						+ partitionDirName + ", GDF = " + gdfVersion);
				return;
			}
			
			for (Map.Entry<Integer, GroupGraphInfo> entry: hmGroups.entrySet()) {
				
				if (entry.getValue()== null) {
					ADTLogger.errorLog(className, "printGraphNamesDetails", "Group Information not available for group = " + 
							entry.getKey());
					continue;
				}
				
				ADTLogger.debugLog(className, "printGraphNamesDetails", "Printing group Details of group = " + entry.getKey() + 
						" with details are = " + entry.getValue().getGroupInfoBean());
				
				GraphInfoBean[] arrGraphDetails = entry.getValue().getGraphInfoBeanArr();
				
				if (arrGraphDetails == null) {
					ADTLogger.errorLog(className, "printGraphNamesDetails", "Graphs Detail Information not available for group = " + 
							entry.getKey());
					continue;
				}
				
				for (int i = 0; i < arrGraphDetails.length; i++) {
					
					if (arrGraphDetails[i] == null) {
						ADTLogger.errorLog(className, "printGraphNamesDetails", "null entry found for group id = " + 
										entry.getKey() + " at index = " + i);
						continue;
					}
					
					ADTLogger.debugLog(className, "printGraphNamesDetails", "Graph Detail  = " + arrGraphDetails[i]);
				}
				
				GraphNameCommonInfo vecInfo = entry.getValue().getGraphNameCommonInfo();
				if (vecInfo == null) {
					ADTLogger.errorLog(className, "printGraphNamesDetails", "Vector information not available for group = " 
							+ entry.getKey());
					continue;
				}
				
				ADTLogger.debugLog(className, "printGraphNamesDetails", "Graph Ids = " + Arrays.toString(vecInfo.getArrGraphId()));
				ADTLogger.debugLog(className, "printGraphNamesDetails", "Group Vector Status = " + Arrays.toString(vecInfo.getArrVectorStatus()));
				ADTLogger.debugLog(className, "printGraphNamesDetails", "Group Vector Index = " + Arrays.toString(vecInfo.getArrMsgVectorIndex()));
				ADTLogger.debugLog(className, "printGraphNamesDetails", "Group Vector Name Mapping Index = " + Arrays.toString(vecInfo.getArrVectorNames()));
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "printGraphNamesDetails", "Exception = ", e);
		}
	}

	/**
	 * Lets the caller supply the session report used for percentile queries; without it
	 * getPctGraphSampleFromTDigest creates one from the packet's test run.
	 */
	public void setSessionReportDataObj(SessionReportData sessionReportDataObj) {
		this.sessionReportDataObj = sessionReportDataObj;
	}
	
	
	
	/**
	 * Standalone check: splits a sample aggregate partition path on "/" and prints its first two
	 * parts; it uses no instance state.
	 */
	public static void main(String[] args) {
		String aggrPartitionDir = "aggr_1h/201500000000000";
		
		if (aggrPartitionDir.contains("/")) {
			String[] temp = rptUtilsBean.split(aggrPartitionDir, "/");
			
			System.out.println(temp[0] + ", --> " + temp[1]);
		}
	}

}
