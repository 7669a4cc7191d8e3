/*
 * Rewrites the row-per-sample RTG data files of a test run's partitions into column-ordered
 * transposed files, one column per header field or graph, each placed beside a copy of the
 * matching GDF. A caller picks a range in one of two ways: main calls init, or a caller uses a
 * constructor and then getSessionDataInfoObject or setSessionDataInfo. startTransposeToolThread
 * then runs startTransposeTool on a one-thread executor after the configured delay.
 * startTransposeTool walks each partition in the range, maps every RTG file version, groups
 * consecutive versions into output files that stay inside the int size range, and calls
 * readDataColumnWise once per header and graph column. The current output mapping and the index
 * range of the group being written live in instance fields, so one instance should carry out one
 * transposition at a time; the static sequence counter is shared by every instance.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pac1.Bean.BinaryFileReader;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GDFInfoBean;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;

public class CavTransposeFile {

	public String className = "CavTransposeFile";
	private int debugLevel = -1;

	/**
	 * Width in bytes of each header column; the header loop in startTransposeTool steps through
	 * msgHdrLen in these units.
	 */
	private static int UNIT_SIZE = 8;
	/**
	 * Byte width of the packet header: 112 / 8 gives 14 header columns at offsets 0, 8, ..., 104,
	 * which are copied before any graph column.
	 */
	private int msgHdrLen = 112;
	/**
	 * Read-write mapping of the transposed file being written. openFileStream opens it, and
	 * readDataColumnWise and fillNaNByDataType fill it. It is null after a failed open.
	 */
	private MappedByteBuffer transposedByteBuffer = null;
	private FileChannel fileChannel = null;
	private int numOfSamplesInTransFile = 0;
	/**
	 * Static, so every instance shares it. It is reset to 0 at the start of each transposed file
	 * and written, one value per packet, as the column at offset 24.
	 */
	private static int seqNumCounter = 0;
	private long interval = -1;
	/**
	 * Inclusive range of positions in rTGInfoList that go into the transposed file now being
	 * built; readDataColumnWise loops over exactly these entries.
	 */
	private int transFileStartIdx = 0;
	private int transFileEndIdx = -1;
	private int testRunNum = -1;
	private String startDate = null;
	private String endDate = null;
	/**
	 * Compared against TransRTGFileUtils.MODE_NORMAL and MODE_AGG. Normal mode drops each file's
	 * first packet; aggregate mode reads from the aggr_<resolutionHour>h subdirectory and
	 * transposes versions one by one.
	 */
	private byte mode = 0;
	private long startTimeInMillies = 0;
	private long endTimeInMillies = 0;

	private BinaryFileReader fileReader = null;
	private PartitionInfoUtils partitionInfoUtils = null;
	private SessionReportData sessionReportData = null;

	/**
	 * Sleep applied by the worker before it builds partition info. An interrupt during the sleep
	 * is only logged, and the work goes on.
	 */
	private long delay = 0;//In millies

	/**
	 * Passed to the aggregate status check. When it equals TransRTGFileUtils.REPLACE_AGG_RTG in
	 * aggregate mode, files are copied after a partition completes.
	 */
	private byte replaceAggData = 0;
	/**
	 * Range and first/last partition to process. When already set, the worker uses it instead of
	 * querying startTimeInMillies to endTimeInMillies.
	 */
	private SessionDataInfo sessionDataInfo = null;
	private TestRunData testRunData = null;
	/**
	 * Names the aggregate subdirectory and is passed to every TransRTGFileUtils path helper.
	 */
	private int resolutionHour = 1;

	/**
	 * Return codes of startTransposeTool; TASK_DONE is returned only when the partition loop ends
	 * without an exception.
	 */
	public static int TASK_DONE = 1;
    public static int TASK_FAIL = 0;

	/**
	 * Only stores the debug level. main uses this constructor and then init, which builds the
	 * readers itself.
	 */
	public CavTransposeFile(int debugLevel)
	{
		this.debugLevel = debugLevel;
	}

	public CavTransposeFile(int debugLevel, int testRun, byte mode)
	{
		this.debugLevel = debugLevel;
		this.testRunNum = testRun;
		this.mode = mode;

		initForConstructor();
	}

	/**
	 * Time-window constructor. When no sessionDataInfo has been set, the worker passes these
	 * millisecond bounds to getSessionInfoForSpecifiedDates. testRunData supplies cached partition
	 * lists and receives the last transposed time; mode stays 0.
	 */
	public CavTransposeFile(int debugLevel, int testRun,long startTime,long endTime, TestRunData testRunData) {
		
		this.debugLevel = debugLevel;
		this.testRunNum = testRun;
		this.startTimeInMillies = startTime;
		this.endTimeInMillies = endTime;
		this.testRunData = testRunData;
		
		initForConstructor();
	}
	
	public CavTransposeFile(int debugLevel, int testRun, byte mode,byte replaceAggData)
	{
		this.debugLevel = debugLevel;
		this.testRunNum = testRun;
		this.mode = mode;
		this.setReplaceAggData(replaceAggData);
		initForConstructor();
	}

	public CavTransposeFile(int debugLevel, int testRun, byte mode, int resolutionHour, byte replaceAggData)
	{
		this.debugLevel = debugLevel;
		this.testRunNum = testRun;
		this.mode = mode;
		this.resolutionHour = resolutionHour;
		this.setReplaceAggData(replaceAggData);
		initForConstructor();
	}

	/**
	 * Creates the shared BinaryFileReader and a PartitionInfoUtils that reads through it;
	 * startTransposeTool uses both. An exception is only logged, leaving any object not yet built
	 * null.
	 */
	private void initForConstructor()
	{
		try
		{
			// This runs after each constructor has stored its mode argument, so that mode is kept.
			fileReader = new BinaryFileReader();
			partitionInfoUtils = new PartitionInfoUtils(fileReader);
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "initForConstructor", "", "", "Exception - ", e);
		}
	}


	/**
	 * Command-line path. It sets the run parameters and validates them. In normal mode it then
	 * builds a fresh SessionReportData and reader pair and hands the work to the worker; otherwise
	 * it returns after validation. The mode field is set to 0 here, while the mode argument
	 * decides whether the worker starts.
	 */
	private void init(byte debugLevel,int testRunNum,String startDate,String endDate,byte mode,String skipPartitionName, byte replaceAggData)
	{
		try {

			if(debugLevel > 0)
				Log.debugLogAlways(className, "init", "", "", "method called. debugLevel = "+debugLevel+", testRun = "+testRunNum+", startDate = "+startDate+", endDate = "+endDate+", replaceAggData = "+replaceAggData);

			this.debugLevel = debugLevel;
			this.testRunNum = testRunNum;
			this.startDate = startDate;
			this.endDate = endDate;
			this.mode = 0;
			this.replaceAggData = replaceAggData;
			// Besides checking, validateInputs converts the dates into startTimeInMillies and
			// endTimeInMillies, which the worker reads later.
			if(!validateInputs()) {
				Log.errorLog(className, "init", "", "", "Inputs are not valid. Please check the inputs value.");
				return;
			}

			if(mode == TransRTGFileUtils.MODE_NORMAL)
			{
				sessionReportData = new SessionReportData(this.testRunNum);
				fileReader = new BinaryFileReader();
				partitionInfoUtils = new PartitionInfoUtils(fileReader);

				startTransposeToolThread();
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Builds sessionReportData only once; later calls keep the first object. When the test run's
	 * packet cache is present, its partition file list and property map are passed in; otherwise
	 * the object is built from the test run number alone.
	 */
	private void createNormalPartitionInfo() 
	{
		if(sessionReportData == null)
		{
			if(testRunData != null && testRunData.getTestRunPacketCacheObj() != null)
				sessionReportData = new SessionReportData(testRunNum,testRunData.getTestRunPacketCacheObj().getArrPartitionFileList(),testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());
			else
				sessionReportData = new SessionReportData(testRunNum);	
		}
	}

	/**
	 * Returns as soon as the task is queued, so the caller does not learn the result of
	 * startTransposeTool.
	 */
	public void startTransposeToolThread() {
		try {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					
					try {
						Thread.sleep(delay);
					} catch (InterruptedException e1) {
						Log.errorLog(className, "startTransposeToolThread", "", "", "error while delaying the thread for transposing the RTGs");
					}
					
					createNormalPartitionInfo();

					// A range set earlier through getSessionDataInfoObject or setSessionDataInfo
					// takes priority over the constructor's millisecond bounds.
					if(sessionDataInfo == null) 
						sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(startTimeInMillies, endTimeInMillies);

					long startTime = System.currentTimeMillis();
					startTransposeTool(sessionDataInfo);
					Log.debugLogAlways(className, "startTransposeToolThread", "", "", "Total Time Taken to generate normal transposed data = "+ (System.currentTimeMillis() - startTime) + " ms. Inputs are: testRun = "+testRunNum+", startTime = "+startTimeInMillies+", endTime = "+endTimeInMillies);

					// Only mode 0 records the end of the processed range on testRunData. The
					// return value of startTransposeTool is not checked before this.
					if (mode == 0 && testRunData!=null) 
					{
						testRunData.setTransLastDayTime(sessionDataInfo.getEndTimeStamp());
					}
				}
			};

			// The Thread object serves only as a Runnable; its run executes on the executor's
			// worker thread. shutdown lets that queued task finish before the pool ends.
			Thread thread = new Thread(runnable,"transposeToolThread");
			ExecutorService exser=Executors.newFixedThreadPool(1);
			exser.execute(thread);	
			exser.shutdown();

		} catch (Exception e) {
			Log.stackTraceLog(className, "startTransposeToolThread", "", "", "Exception - ", e);
		}
	}

	/**
	 * Processes every partition from the range's first to its last session data file. It skips the
	 * newest available partition and any partition whose status file already marks it transposed,
	 * and writes a "0" status file for each completed partition. Returns TASK_FAIL when the
	 * partition list or range is missing or an exception occurs, and otherwise TASK_DONE, even if
	 * some partitions were skipped.
	 */
	public int startTransposeTool(SessionDataInfo sessionDataInfo) {

		MappedByteBuffer buffer = null;
		ArrayList availableSessionList = null;
		
		try 
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "startTransposeTool", "", "", "method called. mode = "+mode+", resoltion = "+resolutionHour);

			availableSessionList = sessionReportData.getAvailableSessionList();//partitions having data
			if(availableSessionList == null || availableSessionList.size() == 0)
			{
				Log.errorLog(className, "startTransposeTool", "", "", "No Partitions are there in test run num "+testRunNum);
				return TASK_FAIL;
			}

			if(sessionDataInfo == null)
			{
				Log.errorLog(className, "startTransposeTool", "", "", "sessionDataInfo is null for mode = "+mode+", resolutionHour = "+resolutionHour);
				return TASK_FAIL;
			}
			
			String startPartitionName = sessionDataInfo.getFirstSessionDataFile();
			String endPartitionName = sessionDataInfo.getLastSessionDataFile();
			// The last element of the available list is treated as the current partition and is
			// never transposed.
			String currentPartitionName = availableSessionList.get((availableSessionList.size() - 1))+""; 
			
			if(startPartitionName == null || startPartitionName.isEmpty())
			{
				Log.errorLog(className, "startTransposeTool", "", "", "firstSessionDataFile may be null or empty.So can't transposed data for mode = "+mode);
				return TASK_FAIL;
			}
			
			if(endPartitionName == null || endPartitionName.isEmpty())
			{
				Log.errorLog(className, "startTransposeTool", "", "", "lastSessionDataFile may be null or empty.So can't transposed data for mode = "+mode);
				return TASK_FAIL;
			}
			
			String startTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(sessionDataInfo.getStartTimeStamp(), "MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone());
			String endTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(sessionDataInfo.getEndTimeStamp(), "MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone());

			CavLogger.log(20000, className, "startTransposeTool", "startTime = "+startTimeStamp+", endTime = "+endTimeStamp+", Transposition will be perform for this time period. mode = "+mode);
			Log.debugLogAlways(className, "startTransposeTool", "", "", "startTime = "+startTimeStamp+", endTime = "+endTimeStamp+", Transposition will be perform for this time period. mode = "+mode);

			// The list holds Long values, so each name is parsed to Long first; indexOf with the
			// String would find nothing. A non-numeric name throws, and the run ends in the catch
			// with TASK_FAIL.
			int startPartition = availableSessionList.indexOf(Long.parseLong(startPartitionName));
			int endPartition = availableSessionList.indexOf(Long.parseLong(endPartitionName));
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "startTransposeTool", "", "", "FirstSessionDataFile = "+sessionDataInfo.getFirstSessionDataFile()+", lastSessionDataFile = "+sessionDataInfo.getLastSessionDataFile()+", startFileIndex = "+startPartition+", endFileIndex = "+endPartition);

			if(startPartition == -1 || endPartition == -1)
			{
				Log.errorLog(className, "startTransposeTool", "", "", "partition Data File Not Found. startFileIndex = "+startPartition+" endFileIndex = "+endPartition);
				return TASK_FAIL;
			}

			RTGInfo rTGInfo = null;
			ArrayList<RTGInfo> rTGInfoList = null;
			String partitionName = null;
						
			for(int partitionIndex = startPartition; partitionIndex <= endPartition; partitionIndex++)
			{
				partitionName = availableSessionList.get(partitionIndex)+"";
				
				if(partitionName.equals(currentPartitionName))
				{
					Log.errorLog(className, "startTransposeTool", "", "", "Skipping transpose data generation of current partition. Current Partition = "+currentPartitionName);
					continue;
				}

				String skipCheckFile = null;		
				// Recomputed for each partition because aggregate mode appends a subdirectory to
				// it below.
				String testRunDirPath = Config.getWorkPath()+"/webapps/logs/TR"+testRunNum;
			
				if(this.mode==TransRTGFileUtils.MODE_AGG)
				{
					// Example: resolutionHour 1 gives aggr_1h, so the partition files are read
					// from TR<n>/aggr_1h/<partition>.
					skipCheckFile = "aggr_"+resolutionHour+"h";
					testRunDirPath = testRunDirPath + "/" + skipCheckFile;
					
					if(TransRTGFileUtils.checkAndGetStatusOfAggTransPartition(debugLevel, testRunDirPath, replaceAggData, partitionName, ".status"))
					{
						Log.debugLogAlways(className, "startTransposeTool", "", "", "partitionName  = " + partitionName+", is already transposed. mode = "+this.mode);
						continue;
					}
				}
				else {
					if(TransRTGFileUtils.checkAndGetStatusOfTransPartition(debugLevel, testRunDirPath, partitionName,  ".status"))
					{
						Log.debugLogAlways(className, "startTransposeTool", "", "", "partitionName  = " + partitionName+", is already transposed. mode = "+this.mode);
						continue;
					}
				}
				
				PartitionDataProperties partitionDataProperties = sessionReportData.getPartitionDataPropertiesOfPartition(partitionName);

				// A partition with no sequence files is only logged, and no status file is written
				// for it.
				if(partitionDataProperties == null || (partitionDataProperties.getArrPartitionSequenceFileList() == null || partitionDataProperties.getArrPartitionSequenceFileList().size() == 0))
				{
					Log.errorLog(className, "startTransposeTool", "", "","partition "+partitionName+" doesn't contains either rtg,GDF file or both.");

				}else
				{
					if(debugLevel > 0)
						Log.debugLogAlways(className, "startTransposeTool", "", "", "partitionName = "+partitionName+", startFileIndex = "+startPartition+" endFileIndex = "+endPartition+", mode = "+this.mode);

					String parititionRTGFilePath = testRunDirPath+"/"+partitionName+"/rtgMessage.dat";
					String testRunConfigGDFPath = testRunDirPath+"/"+partitionName+"/testrun.gdf";
					int currentFileVersion = -1;
					// Position i of the sequence list gives the file version. The size list and,
					// outside aggregate mode, the GDF timestamp list are indexed by the same i.
					ArrayList arrPartitionSequenceFileList = partitionDataProperties.getArrPartitionSequenceFileList();
					int numOfRtgFiles = arrPartitionSequenceFileList.size();
					ArrayList arrFileSize = partitionDataProperties.getArrPartitionSequenceFileSizeList();
					GraphNames graphNamesObj = null;
					rTGInfoList = new ArrayList<RTGInfo>();
					// The graph layout comes from the partition's last valid GDF version and is
					// applied to every RTG version of the partition. recordSize below is that
					// layout's packet size, while each file's own packet size comes from its GDF
					// header.
					String validGdfVersion = this.partitionInfoUtils.getPartitionLastValidGDFVersion(testRunDirPath+"/"+partitionName, partitionDataProperties);

					if(validGdfVersion == null)
					{
						Log.errorLog(className, "startTransposeTool", "", "", "Error in processing partition "+partitionName+". No vaild gdf files available.");
						continue;
					}
					
					graphNamesObj = this.partitionInfoUtils.createGraphNamesObj(testRunNum,skipCheckFile,partitionName,validGdfVersion+"", false);

					if(graphNamesObj == null)
					{
						Log.errorLog(className, "startTransposeTool", "", "", "Getting null GraphNames object for partition = "+partitionName+". Skipping Partition.");
						continue;
					}

					GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = graphNamesObj.getGraphUniqueKeyDTO();

					// Reset for each partition because rTGInfoList is a new list here.
					transFileStartIdx = 0;
					transFileEndIdx = 0;//0 means only first file is to be transposed in loop
					int totalPktInRTG = 0;
					int sampleCount = 0;//total number of packets collected for the current transposed file
					int transFileCount = 0;
					long totalSizeOfTransFile = 0;
					boolean isFileFound = true;

					//In aggregate mode, once a next file version is known, each RTG file is transposed on its own.
					int nextFileVersion=-1;

					int recordSize = graphNamesObj.getSizeOfMsgData();
					boolean isPartitionHavingIssue = false;
					
					for(int i= 0; i < numOfRtgFiles; i++)
					{
						totalSizeOfTransFile = 0;//num of pkt * size per pkt. 
						isFileFound = true;
						isPartitionHavingIssue = false;
						currentFileVersion = (int)arrPartitionSequenceFileList.get(i);

						String rtgFilePath = parititionRTGFilePath;
						String gdfFilePath = testRunConfigGDFPath;
						if(mode == TransRTGFileUtils.MODE_AGG && numOfRtgFiles >= 2 && i<numOfRtgFiles-1)
							nextFileVersion=(int)arrPartitionSequenceFileList.get(i+1);

						// Version 0 uses the bare names rtgMessage.dat and testrun.gdf. Version 2
						// uses rtgMessage.dat.2 and, outside aggregate mode with a positive
						// timestamp T, testrun.gdf.2.T.
						if(currentFileVersion > 0) 
						{
							rtgFilePath += "."+currentFileVersion;
							gdfFilePath += "."+currentFileVersion;
							
							if(mode != TransRTGFileUtils.MODE_AGG)
							{
								long gdfFileTimeStamp = partitionDataProperties.getAvailableGDFTimeStampList().get(i);
								if(gdfFileTimeStamp > 0)
									gdfFilePath += "."+gdfFileTimeStamp;
							}
						}

						File file = new File(rtgFilePath);

						// A missing or empty file skips only this version; the group being built
						// keeps its other entries.
						if (!fileReader.isFileAvailable(file) || this.partitionInfoUtils.getSizeOfSessionDataFile(rtgFilePath) <= 0){
							isFileFound = false;
						}

						if(!isFileFound)
						{
							Log.errorLog(className, "startTransposeTool", "", "", "partition "+partitionName+" , and File Version/Sequence. rtg File is not exist OR length is 0. At path = "+rtgFilePath+". Skipping Partition File Version.");
							continue;
						}

						// Any stream still open in fileReader is closed before the next file
						// opens. Each RTGInfo keeps its own reference to the buffer returned for
						// its file.
						if(fileReader.getBuffer() != null)
							fileReader.closeFileStream();

						fileReader.openFileStream(rtgFilePath);

						int rtgPktSize = graphNamesObj.getSizeOfMsgData();

						GDFInfoBean gdfInfoBean = this.partitionInfoUtils.getGDFHeaderOfGDFFile(gdfFilePath);

						if(gdfInfoBean != null && gdfInfoBean.getSizeOfMsgData() > 0)
						{
							rtgPktSize = gdfInfoBean.getSizeOfMsgData();
						}

						// The packet count comes from the recorded file size, not file.length().
						// Example: 10,000 bytes at 500 bytes per packet gives 20 packets.
						totalPktInRTG = (int) ((Long) arrFileSize.get(i)/rtgPktSize);

						rTGInfo = new RTGInfo();
						rTGInfo.setMappedByteBuffer(fileReader.getBuffer());
						// numOfPckt keeps the raw count. readDataColumnWise starts at packet 1 in
						// normal mode, so it reads 19 of those 20 packets, matching the reduced
						// count below.
						rTGInfo.setNumOfPckt(totalPktInRTG);
						rTGInfo.setSizeOfPckt(rtgPktSize);
						// The buffer's current position and limit are saved so readDataColumnWise
						// can restore them after each slice.
						rTGInfo.setStPosOfBuffer(fileReader.getBufferPosition());
						rTGInfo.setEndPosOfBuffer(fileReader.getBuffer().limit());
						rTGInfo.setFileVersion(currentFileVersion);
						rTGInfo.setPartitionName(partitionName);
						rTGInfo.setRtgFileSize(file.length());

						if(mode == TransRTGFileUtils.MODE_NORMAL	)
						{
							//first sample(0th index), containing no data. All are no data bytes
							totalPktInRTG = totalPktInRTG - 1;
						}

						// Checks this file alone against the int range a single mapping can hold.
						// Example: 19 packets at a recordSize of 500 give 9,500 bytes.
						totalSizeOfTransFile = (long)totalPktInRTG*recordSize;

						if(totalSizeOfTransFile < 0 || totalSizeOfTransFile >= Integer.MAX_VALUE)
						{
							//file size is more than 2GB. There is not support for handling.
							Log.errorLog(className, "startTransposeTool", "", "", "Preventing transposition of partition "+partitionName+", testRun = "+testRunNum+". Single file size going out of 2GB range. Path = "+rtgFilePath);

							// The oversized partition gets a "1" status file with the reason, and
							// the whole partition is abandoned: the break leaves the version loop,
							// and isPartitionHavingIssue skips the success status.
							TransRTGFileUtils.createTransposedDirIfNotExist(debugLevel, testRunNum, partitionName,mode,resolutionHour);
							boolean status = TransRTGFileUtils.createTransPartitionStatusFile(debugLevel, testRunDirPath, partitionName, ".status", "1","Partition RTG "+rtgFilePath+" size is going out of 2GB size. Total Packets In RTG "+totalPktInRTG+" and the partition RTG packet size is "+recordSize+".");

							if(status)
							{
								Log.errorLog(className, "startTransposeTool", "", "", "Status File of partition = "+partitionName+" is written successfully with error message. Path = "+rtgFilePath);
							}

							totalSizeOfTransFile = 0;
							isPartitionHavingIssue = true;
							break;
						}
						// sampleCount runs across the versions grouped into the current output
						// file, so each entry's totalPacketsRTG is cumulative. Example: versions
						// with 19 and 30 packets give 19 and 49.
						sampleCount = sampleCount + totalPktInRTG;
						rTGInfo.setTotalPacketsRTG(sampleCount);						
						rTGInfoList.add(rTGInfo);
						
						totalSizeOfTransFile = (long)rTGInfo.getTotalPacketsRTG()*recordSize;

						if(debugLevel > 0)
							Log.debugLogAlways(className, "startTransposeTool", "", "", "parititionRTGFilePath = "+rtgFilePath+", size of RTG = "+totalPktInRTG*rtgPktSize + ", partition index = " + partitionIndex + ", gdfVersion index = " + i + ", totalSizeOfTransFile = " + totalSizeOfTransFile);
						
						// There are three cases. If adding this version passes Integer.MAX_VALUE,
						// the group before it is written and this version starts the next file. If
						// the size hits the limit exactly, aggregate mode has a next version, or
						// this is the last version, the group including it is written. Otherwise
						// the loop keeps collecting.
						boolean transposition =false;

						if(totalSizeOfTransFile > Integer.MAX_VALUE)
						{
							transFileEndIdx = rTGInfoList.size()-2;
							transposition = true;
						}
						else if((mode == TransRTGFileUtils.MODE_AGG && nextFileVersion!=-1) || totalSizeOfTransFile == Integer.MAX_VALUE ||  
								(i == numOfRtgFiles-1 && (transFileEndIdx <= i) && totalSizeOfTransFile < Integer.MAX_VALUE))
						{
							transFileEndIdx = rTGInfoList.size()-1;
							transposition = true;
						}

						if(transposition)
						{
							seqNumCounter = 0;
							setInterval(graphNamesObj.getInterval());
							// The output size is the cumulative packet count of the last grouped
							// entry times recordSize, which leaves out the overflowing version in
							// the split case.
							totalSizeOfTransFile = (long)rTGInfoList.get(transFileEndIdx).getTotalPacketsRTG()*recordSize;

							if(debugLevel > 0)
								Log.debugLogAlways(className, "startTransposeTool", "", "", " transposing and merging the RTGs...");

							if(debugLevel > 0)
								Log.debugLogAlways(className, "startTransposeTool", "", "", "partition index = " + partitionIndex + ", gdf index = " + i + ", totalSizeOfTransFile = " + totalSizeOfTransFile + ", partitionName = "+partitionName +", transFileStartIdx = "+transFileStartIdx+", transFileEndIdx = "+transFileEndIdx);
							if(debugLevel > 0)
								Log.debugLogAlways(className, "startTransposeTool", "", "", "size of RTGInfoList = "+rTGInfoList.size());

							TransRTGFileUtils.createTransposedDirIfNotExist(debugLevel, testRunNum, partitionName,mode,resolutionHour);
							// transFileCount numbers the output files of this partition, so a
							// split partition produces files 0, 1 and so on, each with a matching
							// GDF copy.
							String transRTGPath = TransRTGFileUtils.createRTGFileIfNotExist(debugLevel, testRunNum,partitionName,transFileCount,mode,resolutionHour);

							CavLogger.log(20000, className, "startTransposeTool", "partitionName = "+partitionName+", num of pckts to be transposed = "+rTGInfoList.get(transFileEndIdx).getTotalPacketsRTG()+", size of pckt = "+rTGInfoList.get(transFileEndIdx).getSizeOfPckt()+", size of transposed RTG = "+totalSizeOfTransFile+", transRTGPath = "+transRTGPath);
							Log.debugLogAlways(className, "startTransposeTool", "", "", "partitionName = "+partitionName+", num of pckts to be transposed = "+rTGInfoList.get(transFileEndIdx).getTotalPacketsRTG()+", size of pckt = "+rTGInfoList.get(transFileEndIdx).getSizeOfPckt()+", size of transposed RTG = "+totalSizeOfTransFile+", transRTGPath = "+transRTGPath);
						
							// Mapping with this size grows a shorter file to it. A failed mapping
							// abandons the partition like the oversize case, but without a status
							// file.
							openFileStream(transRTGPath, (int)totalSizeOfTransFile);
							if(transposedByteBuffer == null)
							{
								closeFileChannel();
								isPartitionHavingIssue = true;
								break;
							}

							int startColumn = 0;
							int col = UNIT_SIZE;//size of double is 8 bytes

							if(debugLevel > 1)
								Log.debugLogAlways(className, "startTransposeTool", "", "", "Transposing header data...");

							// Header columns are written in order from position 0 with no explicit
							// seek. The column at offset o of N packets therefore lands at o*N,
							// the same layout graph columns get by seeking.
							while(startColumn < msgHdrLen)
							{							
								readDataColumnWise(rTGInfoList, startColumn, col, null,totalSizeOfTransFile);
								startColumn = startColumn + col;
							}

							if(debugLevel > 1)
								Log.debugLogAlways(className, "startTransposeTool", "", "", "Header data has transposed.");

							if(debugLevel > 1)
								Log.debugLogAlways(className, "startTransposeTool", "", "", "Transposing graphs data...");

							int numOfbytes = 0;
							// Each graph column seeks to graphDataIndex times the group's packet
							// count. Example: 100 packets and a graph at byte 200 of the packet
							// write from position 20,000.
							for(int i1 = 0; i1 < graphUniqueKeyDTOArr.length; i1++)
							{
								GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i1];

								if(graphUniqueKeyDTO != null)
								{
									graphNamesObj.updateRTGGraphIndexFormulaAndType(graphUniqueKeyDTO);
									// The data type decides both how many bytes per packet are
									// copied and which filler is written for missing values.
									byte dataType = graphNamesObj.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
									graphUniqueKeyDTO.setGraphDataType(dataType);
									numOfbytes = getNumberOfBytesToRead(graphUniqueKeyDTO.getGraphDataType());
									readDataColumnWise(rTGInfoList, -1, numOfbytes, graphUniqueKeyDTO,totalSizeOfTransFile);//start index is taken from the graph key
								}
							}

							// The mapping is released only after every column is written; the GDF
							// copy below reuses fileReader.
							closeFileChannel();

							if(debugLevel > 1)
								Log.debugLogAlways(className, "startTransposeTool", "", "", "Graphs data has transposed.");

							// Normal mode copies the GDF of the last valid version, the one the
							// graph layout came from, rather than the per-version file. Aggregate
							// mode copies the GDF path of the version just processed.
							if(mode == TransRTGFileUtils.MODE_NORMAL)		
							{
								gdfFilePath = testRunConfigGDFPath;
								if(Integer.parseInt(validGdfVersion) > 0) 
								{
									gdfFilePath += "."+validGdfVersion;
									long gdfFileTimeStamp = GraphNameUtils.getGDFFileTimestamp(testRunNum,partitionName,validGdfVersion);
									if(gdfFileTimeStamp > 0)
										gdfFilePath += "."+gdfFileTimeStamp;
								}
								
								this.fileReader.openFileStream(gdfFilePath);
							}
							else
								this.fileReader.openFileStream(gdfFilePath);

							buffer = fileReader.getBuffer();

							//gdf file creation start
							String transTestRunConfigPath = TransRTGFileUtils.createGDFFileIfNotExist(debugLevel, testRunNum, partitionName,transFileCount,mode,resolutionHour);
							// Copies buffer.limit() bytes of the source GDF into the numbered
							// output GDF.
							writeBufferedDataToFile(testRunNum,transTestRunConfigPath,null,buffer,buffer.limit());
							//gdf file creation end

							//resetting the variables for next file transposition (i.e.,.1,.2). 
							if(transFileEndIdx == rTGInfoList.size()-2)
							{								
								// Split case: version i's entry is dropped and i is stepped back,
								// so the loop reads version i again as the first entry of the next
								// file with sampleCount at 0. The indices are positions in
								// rTGInfoList, not version numbers.
								rTGInfoList.remove(rTGInfoList.size()-1);
								transFileStartIdx = rTGInfoList.size();								
								i = i-1;
							}else
								transFileStartIdx = rTGInfoList.size();

							// The counters restart so the next group's cumulative totals and sizes
							// count only its own versions.
							totalSizeOfTransFile = 0;
							sampleCount = 0;
							transFileCount = transFileCount + 1;
						}
					}//for(int i= 0; i < numOfRtgFiles; i++) loop end

					// A partition abandoned for its size or a failed mapping gets no "0" status.
					// Output files already written for it are left in place by this method.
					if(isPartitionHavingIssue)
						continue;

					boolean status = TransRTGFileUtils.createTransPartitionStatusFile(debugLevel, testRunDirPath, partitionName, ".status", "0", "Successfully Created.");
					if(status)
					{
						Log.debugLogAlways(className, "startTransposeTool", "", "", "Status File of partitionName = "+partitionName+" is written successfully.");
					}
					// The copy happens only after the success status has been written.
					if(replaceAggData == TransRTGFileUtils.REPLACE_AGG_RTG && this.mode==TransRTGFileUtils.MODE_AGG) {
						TransRTGFileUtils.copyFiles(testRunDirPath,partitionName);
					}

				}
			}//partition loop end

			return TASK_DONE;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "startTransposeTool", "", "", "Exception - ", e);
		}
		finally 
		{
			// Runs on every return, so the shared reader is reset even after TASK_DONE.
			try {
				if(fileReader != null)
					fileReader.resetAndCloseStream();
			} catch (Exception e) {
				Log.stackTraceLog(className, "startTransposeTool", "", "", "Exception in closing stream.", e);
			}
		}
		return TASK_FAIL;
	}
	/**
	 * Resets hour, minute and second of the start and end timestamps; the end time is moved back by one millisecond.
	 * @param sessionDataInfo
	 */
	private void resetTimeStampOfSessionDataInfo(SessionDataInfo sessionDataInfo) 
	{
		try
		{
			// Both ends move to the start of their day. The end then goes back 1 ms, so the range
			// stops just before the end day. Example: an end at 15:30 becomes 23:59:59.999 of the
			// day before.
			long startTime = resetTimeInDateTimeStamp(sessionDataInfo.getStartTimeStamp());
			long endTime = resetTimeInDateTimeStamp(sessionDataInfo.getEndTimeStamp());
			sessionDataInfo.setStartTimeStamp(startTime);
			sessionDataInfo.setEndTimeStamp(endTime-1);
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "resetTimeStampOfSessionDataInfo", "", "", "Exception - ", e);
		}
	}

	/**
	 * clear only resets the mapping's position and limit; it does not release it. fileChannel is
	 * nulled, so a second call does not touch the channel again.
	 */
	private void closeFileChannel() {
		try {
			if(fileChannel != null)
			{
				fileChannel.close();
				fileChannel = null;
			}

			if(transposedByteBuffer != null)
				transposedByteBuffer.clear();

		} catch (Exception e) {
			Log.stackTraceLog(className, "closeFileChannel", "", "", "Exception - ", e);
		}
	}

	/**
	 * One RTG file version within a partition. It holds the mapped buffer and its saved bounds,
	 * the raw packet count and size, and the cumulative packet count of the group up to and
	 * including this version.
	 */
	private class RTGInfo
	{
		private MappedByteBuffer mappedByteBuffer = null;
		private int sizeOfPckt = -1;
		private int numOfPckt = -1;
		private int fileVersion = -1;
		private int stPosOfBuffer = -1;
		private int endPosOfBuffer = -1;
		private String partitionName = "";
		/**
		 * Actual length of the file on disk. readDataColumnWise uses it to stop before reading
		 * past the end; it can differ from the recorded size used for the packet count.
		 */
		private long rtgFileSize = 0;
		private int totalPacketsRTG = -1;

		public long getRtgFileSize() {
			return rtgFileSize;
		}
		public void setRtgFileSize(long rtgFileSize) {
			this.rtgFileSize = rtgFileSize;
		}
		public int getStPosOfBuffer() {
			return stPosOfBuffer;
		}
		public void setStPosOfBuffer(int stPosOfBuffer) {
			this.stPosOfBuffer = stPosOfBuffer;
		}
		public int getEndPosOfBuffer() {
			return endPosOfBuffer;
		}
		public void setEndPosOfBuffer(int endPosOfBuffer) {
			this.endPosOfBuffer = endPosOfBuffer;
		}
		public MappedByteBuffer getMappedByteBuffer() {
			return mappedByteBuffer;
		}
		public void setMappedByteBuffer(MappedByteBuffer mappedByteBuffer) {
			this.mappedByteBuffer = mappedByteBuffer;
		}
		public int getNumOfPckt() {
			return numOfPckt;
		}
		public void setNumOfPckt(int numOfPckt) {
			this.numOfPckt = numOfPckt;
		}
		public int getSizeOfPckt() {
			return sizeOfPckt;
		}
		public void setSizeOfPckt(int sizeOfPckt) {
			this.sizeOfPckt = sizeOfPckt;
		}

		public void setFileVersion(int fileVersion) {
			this.fileVersion = fileVersion;
		}
		public void setPartitionName(String partitionName) {
			this.partitionName = partitionName;
		}
		public int getTotalPacketsRTG() {
			return totalPacketsRTG;
		}
		public void setTotalPacketsRTG(int totalPacketsRTG) {
			this.totalPacketsRTG = totalPacketsRTG;
		}
		public int getFileVersion() {
			return fileVersion;
		}
		public String getPartitionName() {
			return partitionName;
		}
		@Override
		public String toString() {
			return "RTGInfo [sizeOfPckt=" + sizeOfPckt + ", numOfPckt="
					+ numOfPckt + ", partitionName = "+partitionName+", fileVersion=" + fileVersion + ", stPosOfBuffer="
					+ stPosOfBuffer + ", endPosOfBuffer=" + endPosOfBuffer +", totalPacketsRTG= "+totalPacketsRTG+"]";
		}
	}

	/**
	 * Copies one column (numOfBytesToRead bytes starting at startIndex of every packet) of all RTG files
	 * between transFileStartIdx and transFileEndIdx into the transposed buffer.
	 * index starts with 0
	 * @param rTGInfoList
	 * @param startIndex
	 * @param numOfBytesToRead
	 */
	public void readDataColumnWise(ArrayList<RTGInfo> rTGInfoList, int startIndex,int numOfBytesToRead, GraphUniqueKeyDTO graphUniqueKeyDTO, long totalSizeOfTransFile)
	{
		try{

			if(debugLevel > 3)
				Log.debugLogAlways(className, "readDataColumnWise", "", "", "method called.");

			ByteBuffer sliceOfBuffer = null;
			RTGInfo rtgInfoObj = null;

			int currPacketPosition = -1;
			// Graph columns seek to their own block. Header calls pass null and keep writing where
			// the previous column ended. An index of -1 leaves the position unchanged, and every
			// packet gets filler.
			if(graphUniqueKeyDTO != null)
			{
				startIndex = graphUniqueKeyDTO.getGraphDataIndex();
				if(startIndex != -1)
				{
					currPacketPosition = startIndex*rTGInfoList.get(transFileEndIdx).getTotalPacketsRTG();//0 base indexing of finalRtg(complete rtg)
					transposedByteBuffer.position(currPacketPosition);
				}
			}

			// Versions are written one after another, so within a column the samples of all
			// grouped files follow in order.
			for(int j = transFileStartIdx; j <= transFileEndIdx; j++)
			{
				rtgInfoObj = rTGInfoList.get(j);

				if(debugLevel > 2)
					Log.debugLogAlways(className, "readDataColumnWise", "", "", "partitionName "+rtgInfoObj.getPartitionName()+", GDF file version = "+rtgInfoObj.getFileVersion()+", numOfPkts = "+rtgInfoObj.getNumOfPckt());

				//transposing header data of all rtg files
				int index = startIndex;

				int numOfPackets = 0;
				if(mode == TransRTGFileUtils.MODE_NORMAL)
				{
					//first Packet is with no data, so it will come as a zero index
					numOfPackets = 1;
					index = startIndex + rtgInfoObj.getSizeOfPckt();
				}

				boolean isValidGraph = true;

				// k counts packets, and index is the byte offset of this column inside packet k.
				for (int k = numOfPackets; k < rtgInfoObj.getNumOfPckt(); k++) 
				{
					isValidGraph = true;
					// Offsets 24 and 0 never read the source; they write the running sequence
					// number and 1.0 for every packet.
					if(startIndex == 24)//packet sequence number column
					{
						transposedByteBuffer.putDouble(seqNumCounter++);
						continue;
					}
					else if(startIndex == 0)//for point column
					{
						transposedByteBuffer.putDouble(1.0);
						continue;
					}else if(startIndex == -1 || (graphUniqueKeyDTO != null && rtgInfoObj.getSizeOfPckt() <= graphUniqueKeyDTO.getGraphDataIndex()))
						isValidGraph = false;

					if(isValidGraph)
					{
						MappedByteBuffer buffer = rtgInfoObj.getMappedByteBuffer();

						// When the read would pass the file length, the packet is stepped over
						// without writing to the transposed buffer.
						if(index+numOfBytesToRead > rtgInfoObj.getRtgFileSize())//values beyond the end of the file are skipped
						{
							isValidGraph = false;
							index = index + rtgInfoObj.getSizeOfPckt();
							continue;
						}

						// The slice covers exactly numOfBytesToRead bytes. The shared buffer's
						// position and limit are then restored for the next column or packet.
						buffer.position(index);
						buffer.limit(index+numOfBytesToRead);

						sliceOfBuffer = buffer.slice();
						transposedByteBuffer.put(sliceOfBuffer);					

						buffer.position(rtgInfoObj.getStPosOfBuffer());
						buffer.limit(rtgInfoObj.getEndPosOfBuffer());						
					}

					if(!isValidGraph)
						fillNaNByDataType(graphUniqueKeyDTO.getGraphDataType(),numOfBytesToRead,startIndex,k,rtgInfoObj,index);

					index = index + rtgInfoObj.getSizeOfPckt();
				}//packet loop end

			}//loop for all rtgInfo objects end

		}catch(Exception e)
		{
			Log.stackTraceLog(className, "readDataColumnWise", "", "", "Exception - ", e);
		}
	}

	/**
	 * Filling NaN by data type.
	 * @param dataType
	 * @param numOfBytes
	 * @param readStartIndex
	 * @param k (iteration count)
	 * @param rtgInfoObj
	 * @param index
	 */
	private void fillNaNByDataType(int dataType, int numOfBytes, int readStartIndex, int k, RTGInfo rtgInfoObj,int index) 
	{
		// The filler is as long as the column width. Bytes not written below stay zero, and the
		// whole array is written, so the output advances by exactly numOfBytes.
		ByteBuffer byteBuffer = ByteBuffer.allocate(numOfBytes);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

		// Codes 3 and 4 write three NaN doubles and a 0, and code 4 adds one more NaN. Example:
		// code 4 fills 40 bytes when the column is that wide.
		if(dataType == 4 || dataType == 3)
		{
			byteBuffer.putDouble(Double.NaN);
			byteBuffer.putDouble(Double.NaN);
			byteBuffer.putDouble(Double.NaN);
			byteBuffer.putDouble(0);

			if(dataType == 4)
				byteBuffer.putDouble(Double.NaN);
		}else if(dataType == 0 || dataType == 1 || dataType == 2 || dataType == 5 || dataType == 16)
		{
			byteBuffer.putDouble(Double.NaN);
		}else if(dataType == 9 || dataType == 6 || dataType == 10 || dataType == 13 || dataType == 17)
		{
			byteBuffer.putInt(Integer.MIN_VALUE+1);
		}else if(dataType == 7 || dataType == 15 || dataType == 11)
		{
			byteBuffer.putInt(Integer.MIN_VALUE+1);
			byteBuffer.putInt(Integer.MIN_VALUE+1);
			byteBuffer.putInt(Integer.MIN_VALUE+1);
			byteBuffer.putInt(0);

			if(dataType == 11)
				byteBuffer.putInt(Integer.MIN_VALUE+1);
		}else if(dataType == 8)
		{
			byteBuffer.putShort((short)(Short.MIN_VALUE+1));
		}else if(dataType == 12)
		{
			byteBuffer.putShort((short)(Short.MIN_VALUE+1));
			byteBuffer.putInt(0);
		}else if(dataType == 14)
		{
			byteBuffer.put((byte)(Byte.MIN_VALUE+1));
		}

		transposedByteBuffer.put(byteBuffer.array());
	}

	/**
	 * Per-packet width of a column, taken from GraphNameUtils for the type code.
	 */
	public int getNumberOfBytesToRead(byte dataType) {
		return GraphNameUtils.getDataTypeSize(dataType);
	}

	/**
	 * Maps sizeOfGDF bytes of filePath read-write, which grows a shorter file to that size, and
	 * copies the remaining bytes of gdfDataBuffer into it. Errors are only logged, so a failed
	 * copy does not stop the partition from being marked done.
	 */
	private void writeBufferedDataToFile(int testRunNum, String filePath,ByteBuffer eventDataBuffer,ByteBuffer gdfDataBuffer,int sizeOfGDF) 
	{
		try
		{
			if(debugLevel > 2)
				Log.debugLogAlways(className, "writeBufferedDataToFile", "", "", "method called. testRunNum = "+testRunNum+", filePath = "+filePath+", fileSize = "+sizeOfGDF);

			RandomAccessFile memoryMappedFile = new RandomAccessFile(filePath, "rw");
			FileChannel fileChnl = memoryMappedFile.getChannel();
			MappedByteBuffer mappedByteBuffer = fileChnl.map(FileChannel.MapMode.READ_WRITE, 0, sizeOfGDF);
			mappedByteBuffer.put(gdfDataBuffer);

			fileChnl.close();

			mappedByteBuffer.clear();

			if(debugLevel > 0)
				Log.debugLogAlways(className, "writeBufferedDataToFile", "", "", "GDFFilePath = "+filePath);

		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "writeBufferedDataToFile", "", "", "Exception - ", e);
		}
	}

	/**
	 * Replaces fileChannel and transposedByteBuffer with a fresh mapping of sizeOfRTG bytes from
	 * offset 0. On any failure the buffer is null, which startTransposeTool checks.
	 */
	private void openFileStream(String filePath, int sizeOfRTG)
	{
		RandomAccessFile memoryMappedFile;
		try 
		{
			memoryMappedFile = new RandomAccessFile(filePath, "rw");
			fileChannel = memoryMappedFile.getChannel();
			transposedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, sizeOfRTG);
		} catch(Exception e) {
			transposedByteBuffer = null;
			Log.stackTraceLog(className, "openFileStream", "", "", "Exception - ", e);
		} 
	}//openFileStream() end

	/*
	 * Validate Inputs, Start Date, End Date, Test Runs and Mode
	 */
	private boolean validateInputs()
	{
		try 
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "validateInputs", "", "", "Method Called.Validating inputs.");

			String testRunDirPath = Config.getWorkPath()+"/webapps/logs/TR"+testRunNum;
			File file = new File(testRunDirPath);
			if (!file.exists())
			{
				Log.errorLog(className, "validateInputs", "", "", "Test Run not exist in controller. Please check input test run number availability. Path = "+testRunDirPath);
				return false;
			}

			String testRunStartTime = Scenario.getTestRunStartTime(testRunNum);
			if(testRunStartTime == null || testRunStartTime.trim().length() == 0)
			{
				Log.errorLog(className, "validateInputs", "", "", "Error in Getting Test Run Start Time. Please check the summary.top file in test run directory.");
				return false;
			}
			long testRunStartTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", null);
			// Moved to the start of the test run's day, so a range starting on that same day
			// passes.
			testRunStartTimeInMs = ExecutionDateTime.resetTimeInDateTimeStamp(testRunStartTimeInMs);

			//Date input validation
			if(startDate == null || endDate== null || startDate.trim().length() == 0 || endDate.trim().length() == 0)
			{
				Log.errorLog(className, "validateInputs", "", "", "Start/End Date must not be null/Empty. Start Date = "+startDate+", End Date = "+endDate);
				return false;
			}

			//Date Format Validation
			if (!ExecutionDateTime.isValidDate(startDate, "MM/dd/yyyy")) 
			{
				Log.errorLog(className, "validateInputs", "", "", "Start Date Format is not correct. The Date should be in (MM/dd/yyyy) format. startDate = "+startDate);
				return false;
			}
			if (!ExecutionDateTime.isValidDate(endDate, "MM/dd/yyyy")) 
			{
				Log.errorLog(className, "validateInputs", "", "", "End Date Format is not correct. The Date should be in (MM/dd/yyyy) format. endDate = "+endDate);
				return false;
			}

			startTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yyyy", null);
			endTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yyyy", null);

			// Equal dates fail, so the shortest valid range is one day.
			if(startTimeInMillies >= endTimeInMillies)	
			{
				Log.errorLog(className, "validateInputs", "", "", "End Date should be greater than Start Date Time.");
				return false;
			}

			if(testRunStartTimeInMs > startTimeInMillies || testRunStartTimeInMs > endTimeInMillies)
			{
				Log.errorLog(className, "validateInputs", "", "", "Start Date and End Date should be greater than Test Run Start Date. Please enter correct values");
				return false;
			}

			// Checks the mode field, which init has already set to 0.
			if(mode == -1 || mode > 1)
			{
				Log.errorLog(className, "validateInputs", "", "", "mode should be 0 or 1 . Please enter correct mode value");
				return false;
			}

			//reduce the endTime by 1 milli second so that it stays before the end date boundary.
			endTimeInMillies = endTimeInMillies-1;

			Log.debugLogAlways(className, "validateInputs", "", "", "Inputs are validated successfully.");
			return true;
		} 
		catch (Exception e) {

			Log.errorLog(className, "validateInputs", "", "", "Error while validating inputs for transpose tool.");
			Log.stackTraceLog(className, "validateInputs", "", "", "Exception -",e);
			return false;
		}
	}//validateInputs() end

	/*
	 * This method will return session data info for the last specified minutes,
	 * with start and end time reset to the beginning of their day.
	 */
	public SessionDataInfo getTimeRangeforSpecifedMinutes(int duration)
	{
		try
		{
			createNormalPartitionInfo();
			SessionDataInfo sessionDataInfo = this.sessionReportData.getTimeRangeOfLastNMinutes(duration);
			resetTimeStampOfSessionDataInfo(sessionDataInfo);
			sessionDataInfo = this.sessionReportData.getSessionInfoForSpecifiedDates(sessionDataInfo.getStartTimeStamp(), sessionDataInfo.getEndTimeStamp());
			return sessionDataInfo;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getTimeRangeforSpecifedMinutes", "", "", "Exception -", e);
		}
		return null;
	}//getTimeRangeforSpecifedMinutes() end

	/*
	 * Getting Session Data Info for specified start time and end time.
	 */
	public SessionDataInfo getSessionDataInfoObject(long startTime,long endTime)
	{
		try
		{
			createNormalPartitionInfo();
			sessionDataInfo = this.sessionReportData.getSessionInfoForSpecifiedDates(startTime, endTime);
			return sessionDataInfo;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getSessionDataInfoObject", "", "", "Exception - ", e);
		}
		return null;
	}//getSessionDataInfoObject()
	
	
	/*
	 * Getting Session Data Info object
	 */
	public SessionDataInfo getSessionDataInfo(SessionDataInfo sessionDataInfo)
	{
		try
		{
			resetTimeStampOfSessionDataInfo(sessionDataInfo);
			sessionDataInfo = this.sessionReportData.getSessionInfoForSpecifiedDates(sessionDataInfo.getStartTimeStamp(), sessionDataInfo.getEndTimeStamp());
			return sessionDataInfo;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getTimeRangeforSpecifedMinutes", "", "", "Exception -", e);
		}
		return null;
	}//getSessionDataInfo() end


	public long resetTimeInDateTimeStamp(long timeStamp) 
	{
		try
		{
			// Uses the default time zone. Milliseconds are cleared too, so the result is local
			// midnight.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(timeStamp);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return cal.getTimeInMillis();
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "resetTimeInDateTimeStamp", "", "", "Exception -", e);
		}
		// Reached only when the calendar throws; the input is then returned unchanged.
		return timeStamp;
	}

	/**
	 * Expects debugLevel, testRun, startDate and endDate, with both dates in MM/dd/yyyy; mode and
	 * replaceAggData are fixed at 0. Missing or non-numeric arguments land in the catch, which
	 * prints the usage.
	 */
	public static void main(String... args)
	{
		try
		{
			System.out.println("Inputs == "+Arrays.toString(args));
			System.out.println("Reading User Inputs...");

			String startDate = null;
			String endDate = null;
			System.out.println("Checking Inputs. Please Wait ...");
			int v = 0;						//setting arguments
			long startTime = System.currentTimeMillis();

			byte dbgLvl = Byte.parseByte(args[v++]);
			int testRun = Integer.parseInt(args[v++]);
			startDate = args[v++];
			endDate = args[v++];
			int mode = 0;
			System.out.println("Debug Level = "+dbgLvl);
			System.out.println("testRun = "+testRun);
			System.out.println("Start Date Time : "+startDate);
			System.out.println("End Date Time : "+endDate);
			int replaceAggData = 0;

			String workPath = Config.getWorkPath();
			// The log path properties are set before ModuleDebugLevel.init is called, so they
			// exist when it runs.
			System.setProperty("dashboardLogFilePath",workPath+ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH+ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
			System.setProperty("alertLogFilePath",workPath+ModuleDebugLevel.ALERT_LOGGER_FILE_PATH+ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
			System.setProperty("aclLogFilePath",workPath+ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH+ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
			System.setProperty("productUILogFilePath",workPath+ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH+ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
			System.setProperty("auditLogFilePath",workPath+ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH+ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);
			System.setProperty("aggregateDataLogFilePath",workPath+"/"+"webapps"+"/"+"netstorm"+"/logs/.aggregateToolLogs/.aggregateDataLogs");
			ModuleDebugLevel.init();

			CavTransposeFile transformObject = new CavTransposeFile(dbgLvl);

			System.out.println("Starting Transpose Tool. It may take time to generate data. Please Wait ...");
			// init returns once the work is queued on the executor, so the time printed below
			// covers validation and setup. Transposition continues on the worker thread, whose
			// pool was shut down but not awaited.
			transformObject.init(dbgLvl, testRun, startDate, endDate, (byte)mode, null,(byte)replaceAggData);

			long timeTaken = System.currentTimeMillis() - startTime; 
			System.out.println("Total Time Taken in processing data = "+ExecutionDateTime.getTimeInFormattedString(timeTaken)+"(Secs), In millies = "+timeTaken+"(ms).");

		}catch(Exception e)
		{
			System.out.println("Please enter the inputs in proper format. The order should be as follows.");
			System.out.println("-- debugLevel testRun StartDate EndDate --");
			System.out.println("-> Where debugLevel, testRun, must be numeric values.");
			e.printStackTrace();
		}
	}

	public int getSizeOfPktForTransFile() {
		return numOfSamplesInTransFile;
	}

	public void setSizeOfPktForTransFile(int sizeOfPktForTransFile) {
		this.numOfSamplesInTransFile = sizeOfPktForTransFile;
	}

	public long getInterval()
	{
		return interval;
	}

	/**
	 * Set from the GraphNames interval at the start of each output file; the latest value remains
	 * for callers.
	 */
	public void setInterval(long interval)
	{
		this.interval = interval;
	}

	public long getDelay() {
		return delay;
	}

	/**
	 * The worker reads this when it starts running, so it must be set before
	 * startTransposeToolThread queues the task.
	 */
	public void setDelay(long delay) {
		this.delay = delay;
	}

	public byte getReplaceAggData() {
		return replaceAggData;
	}

	public void setReplaceAggData(byte replaceAggData) {
		this.replaceAggData = replaceAggData;
	}

	public SessionDataInfo getSessionDataInfo() {
		return sessionDataInfo;
	}

	public void setSessionDataInfo(SessionDataInfo sessionDataInfo) {
		this.sessionDataInfo = sessionDataInfo;
	}

	public TestRunData getTestRunData() {
		return testRunData;
	}

	public void setTestRunData(TestRunData testRunData) {
		this.testRunData = testRunData;
	}
	
};
