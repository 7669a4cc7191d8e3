/*
 * Loads the data packets of a test run for the window startTS to endTS and feeds them, in order,
 * into a TimeBasedTestRunData object. Packets come from the test run's shared packet cache when it
 * already holds the start timestamp. Otherwise they come from a new cache filled through
 * SessionReportData. Whenever the partition and GDF version change from one packet to the next, a
 * matching GraphNames object is attached to the TBTRD, taken from the cache or built empty.
 * startTS is a field that an update may move forward, so a later call on the same instance uses
 * the moved value.
 */
package pac1.Bean.dashboard.data;

import java.util.List;

import pac1.Bean.CavLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

public class NSTotalRunUpdate {
	private final static String className = "NSTotalRunUpdate";

	private TestRunData testRunData = null;
	private long startTS = 0;
	private long endTS = 0;

	public NSTotalRunUpdate(TestRunData testRunData, long startTS, long endTS) {
		this.testRunData = testRunData;
		this.startTS = startTS;
		this.endTS = endTS;
	}

	/**
	 * Checks run in a fixed order, and any failed check logs an error and returns before tbtrdObj
	 * is touched. Exceptions are caught and logged, so callers get no failure signal.
	 */
	public void updateNSTotalRunTBTRD(int testrun, TimeBasedTestRunData tbtrdObj) {

		try {

			if(startTS <= 0 || endTS <= 0) {
				CavLogger.errorLog(className, "updateNSTotalRunTBTRD", "StartTS/EndTS should be available. StartTS = " + startTS + ", EndTS = " + endTS);
				return;
			}

			if(tbtrdObj == null) {
				CavLogger.errorLog(className, "updateNSTotalRunTBTRD", "TBTRD should be available to update");
				return;
			}

			if(testRunData == null) {
				CavLogger.errorLog(className, "updateNSTotalRunTBTRD", "TestRunData should be avaialble for update");
				return;
			}

			//Start from the latest timestamp already held by the TBTRD
			if(tbtrdObj.getAbsTimeStamp() > startTS) {
				// This overwrites the field, not a local, so the moved start also applies to any
				// later call on this object.
				startTS = (long) tbtrdObj.getAbsTimeStamp();
			}

			// The window must be longer than one interval. For example, with interval 10000,
			// startTS 1000 and endTS 10000 the difference is 9000, which is not more than 10000,
			// so nothing is updated.
			if(endTS - startTS <= testRunData.interval) {
				CavLogger.errorLog(className, "updateNSTotalRunTBTRD", "diff should be greater than testrun interval. Interval = " + testRunData.interval);
				return;
			}

			// timeKey is used only in log messages, here and in getNSTotalRunDataPacket.
			String timeKey = tbtrdObj.getTestRunDataTypeObj().getHMapKey();

			TestRunPacketCache objNSTotalRunDataPacket = getNSTotalRunDataPacket(startTS, endTS, timeKey, testRunData.interval);
			if(objNSTotalRunDataPacket == null) {
				CavLogger.errorLog(className, "updateNSTotalRunTBTRD", "Error in getting data packets for startTimeStamp = " + startTS
						+", endTimeStamp = " + endTS + ", timeKey = " + timeKey);
				return;
			}

			// The list is raw, and each element is cast to data inside the loop.
			List lstAllDataPackets = objNSTotalRunDataPacket.getPacketsOfSpecifiedRange(startTS, endTS);
			if(lstAllDataPackets == null || lstAllDataPackets.isEmpty()) {
				CavLogger.errorLog(className, "updateNSTotalRunTBTRD", "data packets not available for startTimeStamp = " 
						+ ExecutionDateTime.getDateInFormattedString(startTS)
						+", endTimeStamp = " + ExecutionDateTime.getDateInFormattedString(endTS) + ", timeKey = " + timeKey);
				return;
			}
			
			long l1 = System.currentTimeMillis();

			// These values carry across loop iterations so that a GraphNames lookup happens only
			// when a packet's partition or version differs from the previous packet's.
			GraphNames currentGraphNames = null;
			String packetGraphNamesKey = "";
			String prevPacketGraphNamesKey = "";
			long partitionName = 0;

			for(int i=0; i < lstAllDataPackets.size(); i++) {

				data dataObj = (data)lstAllDataPackets.get(i);

				if(dataObj == null) {
					continue;
				}

				long newAbsTimeStamp = (long) dataObj.getAbsTimeStamp();
				// Packets earlier than startTS are skipped, because the returned range may begin
				// before it.
				if(newAbsTimeStamp < startTS) {
					continue;
				}

				partitionName = (long) dataObj.getPartitionFileName();
				String partitionFileVersion = dataObj.getPartitionFileVersion() + "";

				// The key joins the partition name and the file version with a colon, and it is
				// compared against the previous packet's key below.
				if(dataObj.getPartitionFileVersion() == 0) {
					packetGraphNamesKey = partitionName+":0";
				}
				else {
					packetGraphNamesKey = partitionName+":"+partitionFileVersion;
				}

				if(ModuleDebugLevel.dashbordDataUpdateLog > 1) {
					CavLogger.debugLog(className, "updateNSTotalRunTBTRD", "Updating Packet with timestamp = " 
							+ ExecutionDateTime.getDateInFormattedString(newAbsTimeStamp) 
							+ ", partitionName = " + partitionName 
							+ ", partitionFileVersion = " + partitionFileVersion
							+ ", packetGraphNamesKey = " + packetGraphNamesKey
							+ ", prevPacketGraphNamesKey = " + prevPacketGraphNamesKey
							+ ", timeKey = " + timeKey);
				}

				// On the first packet, or when the key changes, the GraphNames object is swapped.
				// Consecutive packets from the same partition and version reuse it.
				if(currentGraphNames == null || !packetGraphNamesKey.trim().equals(prevPacketGraphNamesKey)) {

					if(ModuleDebugLevel.dashbordDataUpdateLog > 0) {
						CavLogger.debugLog(className, "updateNSTotalRunTBTRD", "Getting/Creating Graph Names object and setting dependencies. partitionName = " 
								+ partitionName 
								+ ", partitionFileVersion = " + partitionFileVersion
								+ ", packetGraphNamesKey = " + packetGraphNamesKey
								+ ", prevPacketGraphNamesKey = " + prevPacketGraphNamesKey
								+ ", timeKey = " + timeKey);
					}

					currentGraphNames = objNSTotalRunDataPacket.getGraphNamesObjectByPartitionAndVersion(partitionName + "", partitionFileVersion);

					if(currentGraphNames == null) {
						CavLogger.errorLog(className, "updateNSTotalRunTBTRD", "GraphNames object not available in cache. partitionName = " 
								+ partitionName 
								+ ", partitionFileVersion = " + partitionFileVersion
								+ ", timeKey = " + timeKey);

						// When the cache has no entry, an empty GraphNames is built for this
						// partition and version so the packet is still applied.
						currentGraphNames = createGraphNamesObj(testrun, partitionName + "" , partitionFileVersion);
					}

					tbtrdObj.setGraphNamesObj(currentGraphNames);
					tbtrdObj.invalidateGraphDataIndex();	//Do not remove this.
				}

				// The partition and version are set on every packet, even when GraphNames is
				// unchanged.
				tbtrdObj.setActiveParitionName(partitionName + "");
				tbtrdObj.setCurrentPartitionGDFVersion(dataObj.getPartitionFileVersion());

				tbtrdObj.putTimeBasedTestRunData(dataObj);

				prevPacketGraphNamesKey = packetGraphNamesKey; //set previous used partitionName & version.
			}

			
			long l2 = System.currentTimeMillis();
			long diff = l2-l1;
			// diff is in milliseconds, and diffSecs truncates it, so 2500 ms gives 2.
			long diffSecs = diff/1000;
			
			CavLogger.debugLog(className,"updateNSTotalRunTBTRD","Total Time Taken in updating TBTRD for timeKey = " + timeKey + " is = "+ diff + " secs = "+ diffSecs +" secs.");

		}catch(Exception ex) {
			CavLogger.exceptionLog(className, "updateNSTotalRunTBTRD", "Exception on updating NS TotalRun Time data.", ex);
		}
	}

	/**
	 * Builds a GraphNames with no group data (null arrays) for the given test run, partition and
	 * version.
	 */
	public GraphNames createGraphNamesObj(int testrun, String partitionFileName, String partitionFileVersion) {

		if(ModuleDebugLevel.dashbordDataUpdateLog > 1) {
			CavLogger.debugLog(className, "createGraphNamesObj", "Method Called. partitionName = " + partitionFileName 
					+ " testRunNum = " + testrun
					+ " gdfVersion = " + partitionFileVersion);
		}

		return new GraphNames(testrun, (String[][])null, null, partitionFileName, partitionFileVersion,false);
	}

	/**
	 * Only startTimeStamp is checked against the shared cache. If the cache holds it, the shared
	 * cache is returned unchanged. A failed session lookup or any exception returns null. An
	 * interval of zero makes the packet-count division throw, which is caught here and also
	 * returns null.
	 */
	private TestRunPacketCache getNSTotalRunDataPacket(long startTimeStamp, long newAbsTimeStamp, String timeKey, long interval) {
		try {
			TestRunPacketCache objNSTotalRunDataPacket = testRunData.getTestRunPacketCacheObj();
			boolean isDataAvailableOfSpecifiedTimeRange = objNSTotalRunDataPacket.isDataAvailableOfSpecifiedTimeRange(startTimeStamp);

			if(ModuleDebugLevel.dashbordDataUpdateLog > 1) {
				CavLogger.debugLog(className, "getNSTotalRunDataPacket", "newAbsTimeStamp " + newAbsTimeStamp + " startTimeStamp : "+ startTimeStamp +" isDataAvailableInCache : " + isDataAvailableOfSpecifiedTimeRange + ", timeKey = " + timeKey);
			}

			if (!isDataAvailableOfSpecifiedTimeRange) {

				// The session report is built from the shared cache's partition file list and
				// partition properties.
				SessionReportData objSessionReportData = new SessionReportData(testRunData.getTestRun(), testRunData.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());

				SessionDataInfo objSessionDataInfo = objSessionReportData.getSessionInfoForSpecifiedDates(startTimeStamp, newAbsTimeStamp);

				if(objSessionDataInfo != null) {
					// This sizes the new cache. For example, a window of 600000 with an interval
					// of 10000 gives 60 packets, so init receives 70, keeping 10 slots spare.
					int numberOfPackets = (int)((newAbsTimeStamp - startTimeStamp)/interval);
					objNSTotalRunDataPacket = new TestRunPacketCache(testRunData.dashboardConfig.isCacheAllGDF());
					objNSTotalRunDataPacket.init(1, numberOfPackets + 10);

					objSessionReportData.getDataPacketsOfSpecifiedTimeRange(objSessionDataInfo, objNSTotalRunDataPacket);
				}
				else {
					CavLogger.errorLog(className, "getNSTotalRunDataPacket", "Getting sessionDataInfo null for startTimeStamp = " 
							+ startTimeStamp +", newAbsTimeStamp = "+ newAbsTimeStamp + ", timeKey = " + timeKey);
					return null;
				}
			}

			return objNSTotalRunDataPacket;

		}catch(Exception ex) {
			CavLogger.exceptionLog(className, "getNSTotalRunDataPacket", "Exception in updating data with timeKey = " + timeKey, ex);
		}

		return null;
	}
	
	public static void main(String [] args) 
	{ 
		
	}
}
