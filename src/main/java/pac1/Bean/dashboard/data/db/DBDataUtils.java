/*
 * Static helpers for the dashboard's database data path. They resolve business transaction, tier,
 * server and instance names to numeric ids by scanning metadata rows from a MetaDataOutput array,
 * read a test run's epoch offset from its log directory, turn a test run's time selection into a
 * start/end millisecond pair, and unbox a list of doubles. Topology lookups read element 0 of the
 * array and the BT lookup reads element 1, so callers must pass an array filled in that order.
 * Each method catches its own exceptions, logs the stack trace and returns a fallback value (-1,
 * 0, 1 or null) instead of throwing.
 */
package pac1.Bean.dashboard.data.db;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.dashboard.data.MetaDataOutput;

public class DBDataUtils {

	private static String className = "DBDataUtils";
	
	/**
	 * Byte codes for three request kinds: aggregate only (0), aggregate plus graph samples (1) and
	 * percentile samples (2).
	 */
	public static byte AGGREGATE_DATA_ONLY_REQUEST = 0;
	public static byte AGGREGATE_AND_GRAPH_SAMPLES_REQUEST = 1;
	public static byte PERCENTILE_TIMES_SAMPLES_REQUEST = 2;
	
	/**
	 * Each BT row is read as a name in column 0 and a numeric id in column 1. The first row whose
	 * name equals bTName wins, so a later row with the same name is never reached. Returns -1 when
	 * nothing matches, and also when bTName is null, a row is too short or its id is not an
	 * integer, because those cases throw into the catch.
	 */
	public static int getBTIdByBTName(String bTName, MetaDataOutput []arrMetaDataOutput){
		String methodName = "getBTIdByBTName";
		try{
			if(ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, methodName, "", "", "Method Called. bTName = "+bTName);
			
			// index 1 holds the BT metadata
			ArrayList<String[]> btMetaData = arrMetaDataOutput[1].getAllBTMetadata();
			for(int i=0; i<btMetaData.size(); i++){
				// This per-row trace is logged regardless of the debug level checked above.
				Log.debugLogAlways(className, methodName, "", "", "bTName = "+bTName+", btMetaData = "+btMetaData.get(i)[0]);
				if(bTName.equals(btMetaData.get(i)[0])){
					return Integer.parseInt(btMetaData.get(i)[1]);
				}
			}
			
			return -1;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return -1;
		}
	}
	
	
	/**
	 * Matches a topology row on tier name (column 1), server name (column 3) and instance name
	 * (column 5) together, and returns the instance id parsed from column 4. The same instance
	 * name under another server does not match. A result of -1 means no match or a failure inside
	 * the scan.
	 */
	public static int getInstanceIdByTierAndServerName(String tierName, String serverName, String instanceName, MetaDataOutput []arrMetaDataOutput){
		String methodName = "getInstanceIdByTierAndServerName";
		try{
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, methodName, "", "", "Method Called. tierName = "+tierName+", serverName = "+serverName+", instanceName = "+instanceName);
			
			// index 0 holds the topology metadata
			ArrayList<String[]> topologyMetaData = arrMetaDataOutput[0].getAllTopologyMetaData();
			
			for(int i=0; i<topologyMetaData.size(); i++){
				if(tierName.equals(topologyMetaData.get(i)[1]) && serverName.equals(topologyMetaData.get(i)[3]) && instanceName.equals(topologyMetaData.get(i)[5]))
					return Integer.parseInt(topologyMetaData.get(i)[4]);
			}

			return -1;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return -1;
		}
	}
	
	/**
	 * Runs the same scan as the instance lookup but matches only tier (column 1) and server
	 * (column 3), and returns the server id from column 2 of the first matching row.
	 */
	public static int getServerIdByTierName(String tierName, String serverName, MetaDataOutput []arrMetaDataOutput){
		String methodName = "getServerNameByTierName";
		try{
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, methodName, "", "", "Method Called. tierName = "+tierName+", serverName = "+serverName);
			
			ArrayList<String[]> topologyMetaData = arrMetaDataOutput[0].getAllTopologyMetaData();
			
			for(int i=0; i<topologyMetaData.size(); i++){
				if(tierName.equals(topologyMetaData.get(i)[1]) && serverName.equals(topologyMetaData.get(i)[3]))
					return Integer.parseInt(topologyMetaData.get(i)[2]);
			}

			return -1;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return -1;
		}
	}
	
	/**
	 * Returns the tier id from column 0 of the first row whose column 1 equals tierName; when
	 * several rows carry the same tier, the first one decides.
	 */
	public static int getTierIdByTierName(String tierName, MetaDataOutput []arrMetaDataOutput){
		String methodName = "getTierIdByTierName";
		try{
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, methodName, "", "", "Method Called. tierName = "+tierName);
			
			ArrayList<String[]> topologyMetaData = arrMetaDataOutput[0].getAllTopologyMetaData();
			
			for(int i=0; i<topologyMetaData.size(); i++){
				if(tierName.equals(topologyMetaData.get(i)[1]))
					return Integer.parseInt(topologyMetaData.get(i)[0]);
			}

			return -1;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return -1;
		}
	}
	
	
	
	public static byte getDataTypeByGraphId(short graphId){
		String methodName = "getDataTypeByGraphId";
		try{
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, methodName, "", "", "Method Called. graphId = "+graphId);
			
			// graph ids 1..9 map to the data type of the same value
			if(graphId == 1)return 1;
			else if(graphId == 2)return 2;
			else if(graphId == 3)return 3;
			else if(graphId == 4)return 4;
			else if(graphId == 5)return 5;
			else if(graphId == 6)return 6;
			else if(graphId == 7)return 7;
			else if(graphId == 8)return 8;
			else if(graphId == 9)return 9;
				
			// Any other id, such as 0, 10 or a negative value, falls back to data type 1, as does
			// the catch.
			return 1;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return 1;
		}
	}
	
	
	/**
	 * Reads the first line of the run's .cav_epoch.diff file as a long. A missing file, an empty
	 * first line or non-numeric text all yield 0, so a caller cannot tell a real offset of 0 from
	 * a failure.
	 */
	public static long getEpocTime(int testRunNumber){
		String methodName = "getEpocTime";
		BufferedReader br = null;
		try{
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, methodName, "", "", "Method Called. testRun = "+testRunNumber);
			
			String fileNameWithPath = Config.getWorkPath()+"/"+"webapps"+"/"+"logs"+"/"+"TR"+testRunNumber+"/.cav_epoch.diff";
			if(ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, methodName, "", "", "fileNameWithPath = "+fileNameWithPath);
			
			br = new BufferedReader(new FileReader(fileNameWithPath));
			String data = br.readLine();
			
			if(data == null || data.equals("")){
				Log.errorLog(className, methodName, "", "", "Data is blank, so returning.");
				return 0;
			}
			
			if(ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, methodName, "", "", "data = "+data);
			
			return Long.parseLong(data);
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return 0;
		}finally{
			if(br != null){
				try{
					br.close();
				}catch(Exception e){}
				
				br = null;
			}
		}
	}
	
	
	
	/**
	 * Builds a {start, end} pair in epoch milliseconds. The run start is parsed from the scenario
	 * start time in MM/dd/yy HH:mm:ss form, and the run end is that start plus the
	 * partition-derived duration. Returns null if any step throws, so callers must check the
	 * result before indexing it.
	 */
	public static long[] getStartAndEndTimeByGraphTimeKey(int testRun, TestRunDataType testRunDataType){
		String methodName = "getStartAndEndTimeByGraphTimeKey";
		try{
			int testRunPartitionType = TestRunDataType.getTestRunPartitionType(testRun);
			PartitionInfoUtils partitionInfo = new PartitionInfoUtils();
			
			long testRunDuration = partitionInfo.getTestRunDurationByTestRun(testRun, testRunPartitionType);
			long testRunStartTimeInLong = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
			long testRunEndTimeInLong = testRunStartTimeInLong+testRunDuration;
			
			long arrStartAndEndTime[] = new long[2];
			
			// type 0: entire test duration, type 1: last N minutes, otherwise a given range
			if(testRunDataType.getType() == 0){
				arrStartAndEndTime[0] = testRunStartTimeInLong;
				arrStartAndEndTime[1] = testRunEndTimeInLong;
			}else if(testRunDataType.getType() == 1){
				// Example: 10 minutes gives 600000 ms. For a 3600000 ms run, the window is the
				// last 600000 ms before the run end. For a 300000 ms run, the window is longer
				// than the run, so it starts at the run start and ends 600000 ms later, past the
				// run end.
				int lastNDurationInMilliSeconds = testRunDataType.getLastNMinutesValue() * 60 * 1000;
				
				if(lastNDurationInMilliSeconds > testRunDuration){
					arrStartAndEndTime[0] = testRunStartTimeInLong;
					arrStartAndEndTime[1] = testRunStartTimeInLong+lastNDurationInMilliSeconds;
				}else{
					arrStartAndEndTime[0] = testRunEndTimeInLong-lastNDurationInMilliSeconds;
					arrStartAndEndTime[1] = testRunEndTimeInLong;
				}
			}else{
				// Only the start value is tested. If it is numeric, both bounds are taken as
				// absolute milliseconds, and a non-numeric end then throws and yields null.
				// Otherwise both bounds are colon-separated time offsets, converted to
				// milliseconds and added to the run start.
				if(PartitionInfoUtils.isNumeric(testRunDataType.getStartDateTime())){
					arrStartAndEndTime[0] = Long.parseLong(testRunDataType.getStartDateTime());
					arrStartAndEndTime[1] = Long.parseLong(testRunDataType.getEndDateTime());
				}else{
					arrStartAndEndTime[0] = testRunStartTimeInLong+ExecutionDateTime.convertFormattedTimeToMillisecond(testRunDataType.getStartDateTime(), ":");
					arrStartAndEndTime[1] = testRunStartTimeInLong+ExecutionDateTime.convertFormattedTimeToMillisecond(testRunDataType.getEndDateTime(), ":");
				}
			}
			
			return arrStartAndEndTime;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return null;
		}
	}
	
	
	
	/**
	 * Unboxes each element into a new array of equal length. An empty list gives an empty array,
	 * while a null list or a null element throws and yields null.
	 */
	public static double []convertDoubleListToArray(ArrayList<Double> doubleArrList){
		String methodName = "convertDoubleListToArray";
		
		try{
			double []arrDouble = new double[doubleArrList.size()];
			
			for(int i=0; i<doubleArrList.size(); i++){
				arrDouble[i] = doubleArrList.get(i);
			}
			
			return arrDouble;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			return null;
		}
	}
}
