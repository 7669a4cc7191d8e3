/*
 * Reads a source test run number, a destination test run number and a start and end time from
 * standard input, then builds derived KPI graph samples of the source run over that range and
 * appends them as little-endian binary packets to a per-partition rtgMessage.dat file under the
 * destination run. All work happens in the constructor, in a fixed order: read input, create the
 * message holder, build graph names from the KPI GDF file, load the favorite, then generate in
 * startTool. Fields set by getInputFromCmd (testNum, newTestRun, the two dates) are read by every
 * later step. One msgDataObj is reused for every packet, so genAndWriteDataForTBTRDSample must not
 * run for two samples at once.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;

public class RtgMsgGenerator
{
	/**
	 * Tag passed as the class argument of every log call.
	 */
	private static String className = "RtgMsgGenerator";
	/**
	 * Zero keeps only the always-logged messages; above 0 adds method entry and per-graph logs,
	 * and above 2 also dumps buffers, keys and whole data objects.
	 */
	private int debugLevel = 0;
	
	/**
	 * Loaded by readFavorite; startTool dereferences it, so readFavorite has to run first.
	 */
	private ExecutiveServerFavoriteDTO executiveServerFavoriteDTO = null;
	/**
	 * Source test run; stays -1 until the first input line parses as an integer.
	 */
	private int testNum = -1;
	/**
	 * Destination test run used in packet headers and in the TR directory path; stays -1 if its
	 * input line is missing or not numeric.
	 */
	private int newTestRun = -1;
	/**
	 * Expected in the form MM/dd/yy HH:mm:ss; if input stops early it stays "NA", and parsing it
	 * in startTool throws, which startTool logs.
	 */
	private String startDateTime = "NA";
	private String endDateTime = "NA";
	/**
	 * Holder refilled for each packet by genAndWriteDataForTBTRDSample before it is written.
	 */
	private data msgDataObj = null;
	/**
	 * Stays null if the GDF file cannot be read, since createGraphNamesforDerivedGDFGraphs returns
	 * null on failure.
	 */
	public GraphNames kpiGraphNamesObj = null;
	/**
	 * Captured once at construction and used for the source run, GDF and favorite paths.
	 */
	private String workPath = Config.getWorkPath();
	/**
	 * Milliseconds; replaced in startTool by the interval of the report's graph names.
	 */
	private int interval = 10000;
	
	/**
	 * Runs the whole tool; exceptions are logged here rather than thrown to the caller.
	 */
	public RtgMsgGenerator()
	{
		try
		{
			Log.debugLogAlways(className, "RtgMsgGenerator:Constructor", "", "", "Method Called.");
			// The debug level is read first so the logging inside initRtgMsgGenerator already
			// honours it.
			setDebugLevelFromConfig();
			initRtgMsgGenerator();
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "RtgMsgGenerator:Constructor", "", "", "", e);
		}
	}

	
	private void initRtgMsgGenerator()
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "initRtgMsgGenerator", "", "", "Method Called.");
			}
			//1. Get the test run from command line and check that test run exists
			//2. Create GraphNamesObj
			//3. Read the favorite
			//4. Start the tool from test run
			//		4.1 Create TestRunDataType and TestRunData based on time range
			getInputFromCmd();
			// getInputFromCmd must come first, because the graph names are built for testNum and
			// the output paths use newTestRun.
			msgDataObj = new data();
			kpiGraphNamesObj = createGraphNamesforDerivedGDFGraphs();
			readFavorite();
			startTool();
			// Written whenever readFavorite does not throw, because the other steps catch and log
			// their own exceptions.
			Log.debugLogAlways(className, "initRtgMsgGenerator", "", "", "Data successfully generated and written into test run " + newTestRun);
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "initRtgMsgGenerator", "", "", "Method End.");
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "initRtgMsgGenerator", "", "", "Exception - ", e);
		}
	}
	
	
	/**
	 * Builds time based test run data of the source test run for the entered time range.
	 * Only supported for partition mode test runs.
	 */
	private void startTool()
	{
		try
		{
			// A value above zero means the source run uses partitions; zero or below ends the tool
			// with an error log.
			int testrunTypeVal = TestRunDataType.getTestRunPartitionType(testNum);
			boolean partitionEnabled = (testrunTypeVal > 0 ? true: false);
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "startTool", "", "", "Method Called. partitionEnabled = " + partitionEnabled);
			}
			if(partitionEnabled)
			{
				// Both dates are read in the system GMT offset zone with a two-digit year and
				// become epoch milliseconds.
				TimeZone tz = ExecutionDateTime.getSystemTimeZoneGMTOffset();
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
				sdf.setTimeZone(tz);
				long ststartDateTime = sdf.parse(startDateTime).getTime();
				long stendDateTime = sdf.parse(endDateTime).getTime();
				DerivedDataDTO derivedDataDTO = executiveServerFavoriteDTO.getDerivedDataDTO();
				DerivedGraphReportUtils derivedGraphReportUtils = new DerivedGraphReportUtils();
				// Keys of the graphs selected by the favorite's derived data.
				GraphUniqueKeyDTO[] gudto = derivedGraphReportUtils.getGraphUniqueKeyDTOByDerivedDataDTO(derivedDataDTO);
				if(debugLevel > 2)
				{
					for (int i = 0; i < gudto.length; i++)
					{
						Log.debugLogAlways(className, "startTool", "", "", "i = " + i + ", GraphUniqueKeyDTO" + gudto[i]);
					}
				}
				ReportData reportData = new ReportData(testNum);
				reportData.reporting = true;
				// The report keeps a reference to this generator; startTool itself never writes a
				// packet.
				reportData.rtgMsgGenerator = this;
				reportData.setDerivedDataDTO(derivedDataDTO);
				reportData.createGraphNamesObj();
				interval = reportData.graphNames.getInterval();
				// Interval in seconds, e.g. 10000 ms gives 10.
				int dayNirmalInterval = interval/1000;
				//---- Write Time Based Test Run Data for all the graphs---
				Log.debugLogAlways(className, "startTool", "", "","Creating Time Based Test Run Data. It may take time. Please wait...");
				long tempOracleTime = System.currentTimeMillis();
				// Start and end go in as strings of epoch milliseconds.
				TestRunDataType newTestDataType = new TestRunDataType(2, dayNirmalInterval, 0, ststartDateTime + "", stendDateTime + "", true, false);
				// The returned data is used here only for debug logging.
				TimeBasedTestRunData newTestRunData = reportData.getReqTimeBasedTestRunData(true, ststartDateTime + "",stendDateTime + "", "NA", dayNirmalInterval, 1, true, interval, 9, "netstorm",gudto, newTestDataType);
				
				long currTime = System.currentTimeMillis();
				Log.debugLogAlways(className, "startTool", "", "", "Total time taken in Creating time based test run data = " + ((currTime - tempOracleTime) / 1000) + " seconds.");
				Log.debugLogAlways(className, "startTool", "", "", "Going to write into destination test run. Please wait...");
				if(debugLevel > 2)
				{
					newTestRunData.logInfo();
				}
			}else
			{
				Log.errorLog(className, "startTool", "", "", "Pertition setting is off in Test Run So tool is not supported in non-partition mode test run.");
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "startTool", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Builds one packet for sample number index: a header, then one 8-byte double per derived
	 * graph in the order of getDerivedGraphNumbers, taken from each graph's sample array at index.
	 * The packet is then loaded into msgDataObj and appended to the destination partition file
	 * named by activePartition.
	 */
	public void genAndWriteDataForTBTRDSample(DerivedDataProcessor derivedDataProcessor, int index, GraphNames myKpiGraphNamesObj, TimeBasedTestRunData newTestRunDataLocal, double activePartition)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "genAndWriteDataForTBTRDSample", "", "", "Method called. index = " + index + ", activePartition = " + (long)activePartition);
			}
			//prepare the data Object
			msgDataObj.initForNewTimeBasedData(myKpiGraphNamesObj);
			int elementSize = myKpiGraphNamesObj.getDataElementSize();
			// Sizes counted in elements, e.g. a message of 800 bytes with 8-byte elements gives
			// dataLen 100.
			int dataLen = myKpiGraphNamesObj.getSizeOfMsgData()/elementSize;
			int msgHdrLen = myKpiGraphNamesObj.getStartIndex()/elementSize;
			int msgDataLen = myKpiGraphNamesObj.getSizeOfMsgData();
			int processedDataLen = dataLen - msgHdrLen;
			if(debugLevel > 2)
			{
				Log.debugLogAlways(className, "genAndWriteDataForTBTRDSample", "", "", "dataElementSize = " + elementSize + ", rawDataLen = " + dataLen + ", msgHdrLen = " + msgHdrLen
						+ ", msgDataLen = " + msgDataLen + ", processedDataLen = " + processedDataLen);
			}
			//create the buffer
			ByteBuffer buffer = ByteBuffer.allocate(msgDataLen);
			// Every putDouble into this buffer, header and data, is little-endian.
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			// The sequence number is passed as 0 and the timestamp comes from the same index as
			// the sample values.
			getHeaderInformation(buffer, msgHdrLen, 0, newTestRun, activePartition, newTestRunDataLocal.arrTimeStamp[index], myKpiGraphNamesObj.getInterval());
			// Data slots start right after the header, at getStartIndex bytes.
			int byteCount = myKpiGraphNamesObj.getStartIndex();
			// List order sets slot order: the third graph lands at getStartIndex + 16.
			ArrayList graphsList = derivedDataProcessor.getDerivedGraphNumbers();
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "genAndWriteDataForTBTRDSample", "", "", "graphsList = " + graphsList);
			}
			for(int i = 0; i < graphsList.size(); i++)
			{
				DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber((Integer) graphsList.get(i));
				// A graph with no info still advances byteCount, so its slot keeps the zero that
				// ByteBuffer.allocate filled in.
				if(derivedGraphInfo == null)
				{
					Log.errorLog(className, "genAndWriteDataForTBTRDSample", "", "", "derivedGraphInfo = null for derivedGraphNum = " + graphsList.get(i));
					byteCount = byteCount + 8;
				}else
				{
					// index must lie inside each graph's sample array; otherwise the exception is
					// logged and this packet is not written.
					double sampleData = derivedGraphInfo.getArrDerivedSampleData()[index];
					// Absolute put, so the buffer position stays at zero for later readers.
					buffer.putDouble(byteCount, sampleData);
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "genAndWriteDataForTBTRDSample", "", "", "Getting Data for graphNumber = " + graphsList.get(i) + ", sampleData = " + sampleData + ", byteCount = " + byteCount);
					}
					byteCount = byteCount + 8;
				}
			}
			//put byte array in msgData Object
			msgDataObj.genRawDataByByteBuffer(buffer, msgDataObj);
			msgDataObj.setTestRunInfo(buffer);
			// Marks the packet with the destination run, not the source run the samples came from.
			msgDataObj.setTestRun(newTestRun);//set the destination test run num 
			// The partition value is a double and is printed without a fraction.
			Log.debugLogAlways(className, "startTool", "", "", "Going to write packet number = " + (index + 1) + ", test run = " + msgDataObj.getTestRun() + " into partition = " + convertDoubleAsString(msgDataObj.getPartitionFileName()));
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "startTool", "", "", "msgDataObj = " + msgDataObj);
			}
			//write into file
			writeDataInRTGFile(msgDataObj);
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "genAndWriteDataForTBTRDSample", "", "", "Exception - ", e);
		}
	}
	
	
	/**
	 * Turns the packet's partition value into a directory name, makes sure the test run and
	 * partition directories exist, creates rtgMessage.dat when absent and appends the packet's raw
	 * bytes to it.
	 */
	private void writeDataInRTGFile(data msgDataObj)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "writeDataInRTGFile", "", "",	"Method Called. currentPartitonName = " + msgDataObj.getPartitionFileName());
			}
			
			if(debugLevel > 2)
			{
				Log.debugLogAlways(className, "writeDataInRTGFile", "", "",	"dataObj = " + msgDataObj);
			}
			
			// e.g. 12345.0 becomes "12345", the partition directory name.
			String currentPartitonName = convertDoubleAsString(msgDataObj.getPartitionFileName());
			String filePath = checkAndGetDirectoryFilePath(currentPartitonName, newTestRun);
			// Null means the directories could not be prepared, and this packet is dropped.
			if(filePath == null)
			{
				Log.errorLog(className, "writeDataInRTGFile", "", "",	"Problem in creating directory structure. currentPartitonName = " + currentPartitonName + ", filePath = " + filePath);
				return;
			}
			String rtgDatPath = filePath + "/" + "rtgMessage" + ".dat";
			File rtgDatFile = new File(rtgDatPath);
			
			if (!rtgDatFile.exists())
			{
				try
				{
					Log.debugLogAlways(className, "writeDataInRTGFile", "", "",	"rtgFile does not exist path = " + rtgDatPath + ". So creating file.");
					// A failure here is only logged; the append stream opened next also creates a
					// missing file.
					rtgDatFile.createNewFile();
				} catch (IOException e)
				{
					Log.stackTraceLog(className, "writeDataInRTGFile", "", "",	"IOException - ", e);
				}
			}
			
			writeDataInToFile(rtgDatPath, msgDataObj);
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "writeDataInRTGFile", "", "",	"Exception - ", e);
		}
	}
	
	/**
	 * Appends the raw bytes of msgDataObj to filePath, returning false when there are no bytes or
	 * an exception occurs; the stream is closed in finally on every path.
	 */
	private boolean writeDataInToFile(String filePath,data msgDataObj)
	{
		FileOutputStream outputStream = null;
		try
		{
			Log.debugLogAlways(className, "writeDataInToFile", "", "", "Method Called fileName = "+filePath);
			// Append mode, so packets accumulate in the order they are written.
			outputStream = new FileOutputStream(filePath, true);
			byte[]byteArray = msgDataObj.getByteArrayForRawData();
			if(byteArray ==null)
			{
				Log.errorLog(className, "writeDataInToFile", "", "", "data object comming null for absTimeStamp = "+ msgDataObj.getAbsTimeStamp() 
				+", partitionFileName = "+(long)msgDataObj.getPartitionFileName()+", opcode = "+msgDataObj.getOpcode()+", seq = "+msgDataObj.getSeqNum());
				return false;
			}
			outputStream.write(byteArray);
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "writeDataInToFile", "", "", "Exception - ", e);
			return false;
		}finally
		{
			try
			{
			if(outputStream!=null)
				outputStream.close();
			}catch(Exception e)
			{
				Log.stackTraceLog(className, "writeDataInToFile", "", "", "Exception - ", e);
			}
		}
		return true;
	}
	
	/**
	 * Returns the destination directory for the partition, creating the test run and partition if needed.
	 * @param currentPartitonName
	 * @param testRunNum
	 * @return
	 */
	private String checkAndGetDirectoryFilePath(String currentPartitonName, int testRunNum)
	{
		try
		{	
			// e.g. test run 5 gives <work path>/webapps/logs/TR5; the run directory is created
			// with an external command when absent.
			String filePath = Config.getWorkPath()+ "/webapps/logs/TR"+testRunNum;
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "checkAndGetDirectoryFilePath", "", "", "Method Called partitionName = " + currentPartitonName + ", filePath = " + filePath);
			}
			//prepare the directory path for particular partition
			File dir = new File(filePath);
			if(!dir.exists())
			{
				Log.debugLogAlways(className, "checkAndGetDirectoryFilePath", "", "", "TR" + testRunNum + " does not exists. filePath = " + filePath + ". So creating nde test...");
				createNDETestRun(testRunNum);
			}
			// A null or empty partition name selects the test run directory itself.
			if(currentPartitonName == null || currentPartitonName.length() <= 0)
			{
				return filePath;
			}else
			{
				filePath = filePath + "/" + currentPartitonName;//Add Direcoty name with partition name
				dir = new File(filePath);
				if(dir.exists())
				{
					return filePath;
				}
				else
				{
					//A new partition came so create the directory structure
					Log.debugLogAlways(className, "checkAndGetDirectoryFilePath", "", "", "TR" + testRunNum + " does not exists Creating Directory. filePath = " + filePath);
					PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
					// Looked up before switching, so it is still the partition that was current
					// for this run.
					String prePartitonName = partitionInfoUtils.getCurrentPartitionNameByTestRunNumber(testRunNum);//Previous partition means just before one partition
					// Treated as success once the command runs without throwing; the new directory
					// is not checked afterwards.
					if(createTestRunPartition(testRunNum, currentPartitonName, prePartitonName))
					{
						return filePath;
					}else
					{
						Log.errorLog(className, "checkAndGetDirectoryFilePath", "", "", "Error in creating partition. prevPartitionName = " + prePartitonName + ", currPartitionName = " + currentPartitonName + ", testRunNum = " + testRunNum);
						return null;
					}
				}
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "checkAndGetDirectoryFilePath", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Runs nsi_switch_partition with arguments such as " -t 5 -p 111 -n 222" (run, previous
	 * partition, new partition); true means only that no exception was thrown.
	 */
	private boolean createTestRunPartition(int testRunNum, String currentPartitonName, String prePartitonName)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "createTestRunPartition", "", "", "Method Called, testRunNum = " + testRunNum 
						+ ", currentPartitionName = " + currentPartitonName + ", prePartitionName = " + prePartitonName);
			}
			String testName = "nsi_switch_partition";
			String testName1 = " -t " + testRunNum + " -p " +prePartitonName +" -n " + currentPartitonName;
			CmdExec cmdExecObj = new CmdExec();
			int timeOut = 0;
			cmdExecObj.getResultByCommand(testName,testName1,timeOut,"netstorm","root");
			return true;
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "createTestRunPartition", "", "", "Exception - ", e);
		}
		return false;
	}
	
	
	//nsi_create_nde_public_trs -t <new_test_run>
	private boolean createNDETestRun(int testRunNum)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "createNDETestRun", "", "", "Method Called. testRunNum = " + testRunNum);
			}
			String testName = "nsi_create_nde_public_trs";
			String testName1 = " -t "+testRunNum;
			CmdExec cmdExecObj = new CmdExec();
			int timeOut = 0;
			cmdExecObj.getResultByCommand(testName,testName1,timeOut,"netstorm","root");
			return true;
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "createNDETestRun", "", "", "Exception - ", e);
		}
		return false;
	}
	
	/**
	 * The "#" pattern prints no fraction and no grouping and rounds half-even, so 12345.0 gives
	 * "12345" and 2.5 gives "2".
	 */
	private static String convertDoubleAsString(double value)
	{
		DecimalFormat df = new DecimalFormat("#");
		return df.format(value);
	}
	

	/**
	 * Writes the packet header as doubles at absolute offsets 0, 8, 16, ...: 1.0, testRun,
	 * intervalVal, incrementValue, partitionFileName, absTmStmp and 0, which is 56 bytes. It then
	 * writes further zeros while byteCount < msgHdrLen. A buffer shorter than 56 bytes throws, and
	 * the exception is logged.
	 */
	public void getHeaderInformation(ByteBuffer buffer, int msgHdrLen, int incrementValue, int testRun, double partitionFileName, double absTmStmp, int intervalVal)
	{
		try
		{
			if(debugLevel > 2)
			{
				Log.debugLogAlways(className, "getHeaderInformation", "", "", "Method Called. seqNum = " + incrementValue 
						+ ", msgHeaderLength = " + msgHdrLen + ", interval = " + intervalVal + ", testRun = " + testRun 
						+ ", partitionName = " + partitionFileName + ", timestamp = " + absTmStmp);
			}
			int byteCount = 0;
			buffer.putDouble(byteCount, 1.0);
			byteCount = byteCount + 8;

			buffer.putDouble(byteCount, testRun);
			byteCount = byteCount + 8;

			buffer.putDouble(byteCount,intervalVal);
			byteCount = byteCount + 8;

			buffer.putDouble(byteCount, incrementValue);
			byteCount = byteCount + 8;

			
			buffer.putDouble(byteCount, partitionFileName);
			byteCount = byteCount + 8;

			buffer.putDouble(byteCount,absTmStmp);
			byteCount = byteCount + 8;

			buffer.putDouble(byteCount, 0);
			byteCount = byteCount + 8;
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getHeaderInformation", "", "", "index = " + byteCount + ", msgHeaderLength = " + msgHdrLen);
			}
			
			// Padding advances in 8-byte steps.
			while(byteCount < msgHdrLen)
			{
				buffer.putDouble(byteCount, 0);
				byteCount = byteCount + 8;
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "getHeaderInformation", "", "", "Exception - ", e);
		}
	}
	
	/*
	 * Create GraphNames object for Derived Graphs from the KPI GDF file.
	 */
	private GraphNames createGraphNamesforDerivedGDFGraphs()
	{
		// Builds graph names for testNum from <work path>/sys/system_kpi.gdf; null when the file
		// cannot be read or parsed.
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "createGraphNamesforDerivedGDFGraphs", "", "", "Method Called.");
			}
			String[][] gdfData = GraphNameUtils.readGDFFile(getKPIGDFFilePath());
			GraphNames graphNamesObj = new GraphNames(testNum,gdfData,null,null, false);
			return graphNamesObj;
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "createGraphNamesforDerivedGDFGraphs", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Read the favorite file and get the derived graph properties
	 */
	private void readFavorite()
	{
		// Not caught here, so a failure goes to initRtgMsgGenerator's catch and startTool is
		// skipped.
		executiveServerFavoriteDTO = new ExecutiveServerFavoriteDTO(getKpiFavoriteFilePath());
	}
	
	private String getKPIGDFFilePath()
   	{
		return workPath + "/sys/system_kpi.gdf";
   	}
    
	private String getKpiFavoriteFilePath()
    {
    	return workPath +"/webapps/sys/kpi_data.fav";
    }

	/**
	 * Reads four lines from standard input: source run, destination run, start time and end time.
	 * Only the two times get a prompt. A non-numeric first line ends input in the inner catch, and
	 * a missing source run directory returns early, leaving the other fields at their defaults.
	 */
	private void getInputFromCmd() 
	{
		try
		{
			Log.debugLogAlways(className, "getInputFromCmd", "", "", "Method Called.");
			BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(System.in));
			try
			{
				String testRunNumS = bufferedreader.readLine();
				testNum = Integer.parseInt(testRunNumS);
				//Check Test Run Exist Or Not 
				if(!checkTestRunDirExist())
				{
					Log.debugLogAlways(className, "getInputFromCmd", "", "", "for test num = " + testRunNumS + " directory not exist. So returing...");
					return;
				}
				
				try
				{
					String newTestRunS = bufferedreader.readLine();
					newTestRun = Integer.parseInt(newTestRunS);
				}catch(Exception ex)
				{
					// print leaves no newline at the end of the message.
					System.out.print("Please enter correct destination test run number and re-run the tool.");
					return;
				}
				
				System.out.print("Enter The Start Date Time (MM/dd/yy HH:mm:ss) : ");
				String startDateTimeS = bufferedreader.readLine();
				startDateTime = startDateTimeS;
				
				System.out.print("Enter The End Date Time (MM/dd/yy HH:mm:ss) : ");
				String endDateTimeS = bufferedreader.readLine();
				endDateTime = endDateTimeS;
				
				System.out.println("Generating data, Please wait...");
			}catch(Exception exception)
			{
				Log.stackTraceLog(className, "getInputFromCmd", "", "", "Exception - ", exception);
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "getInputFromCmd", "", "", "Exception - ", e);
		}
	}

	private boolean checkTestRunDirExist() 
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "checkTestRunDirExist", "", "", "Method Called.");
			}
			// <work path>/webapps/logs/TR<testNum>; only existence is checked, not contents.
			String testRunDirPath = getTestRunDirPath();
			File testRunObj = new File(testRunDirPath);
			if(testRunObj.exists())
			{
				Log.debugLogAlways(className, "checkTestRunDirExist", "", "", "Test Run Number = " + testNum + " is exist.");
				return true;
			}else
			{
				Log.debugLogAlways(className, "checkTestRunDirExist", "", "", "Test Run Number = " + testNum + " does not exist.");
				return false;
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "checkTestRunDirExist", "", "", "Exception - ", e);
		}
		return false;
	}
	
	private String getTestRunDirPath()
	{
		return workPath + "/webapps/logs/TR" + testNum;
	}
	
	
	private void setDebugLevelFromConfig()
	{
		try
		{
			// An empty setting counts as 0; a non-numeric one throws, is logged, and leaves
			// debugLevel at 0.
			this.debugLevel = Integer.parseInt(Config.getValue("netstorm.execution.debugLevel").equals("")? "0" : Config.getValue("netstorm.execution.debugLevel"));
			Log.debugLogAlways(className, "getDebugLevelFromConfigs", "", "", "value of " + "netstorm.execution.debugLevel" + " = " + debugLevel);
		}catch(Exception ex)
		{
			Log.stackTraceLog(className, "getDebugLevelFromConfig", "", "", "Exception - " , ex);
		}
	}
	
	public static void main(String[] args)
	{
		// The constructor performs the whole run; nothing else happens here.
		new RtgMsgGenerator();
	}
}
