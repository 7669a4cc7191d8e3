/*
 * Merges several existing test runs, given as comma-separated numbers on standard input, into one
 * new test run directory. main checks that the target directory is absent and every source
 * directory is present, then init creates the target directory and mergeTestRun walks the sources
 * in start-time order, partition by partition and file version by file version. For each version
 * it copies the GDF and RTG files into the target, then rewrites packet fields in place through a
 * memory-mapped buffer. lastPktTS, seqNumber, prevRTGPath, prevPartition and graphNamesObj carry
 * state from one file to the next. With them a later partition is either shifted to follow on
 * directly or separated by an appended packet of NaN values. The scenario, summary.top and
 * .curPartition files are written last, because they need the first and last partition found
 * during the walk.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import pac1.Bean.BinaryFileReader;
import pac1.Bean.CavByteBuffer;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Percentile.PctPartitionInfo;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.rptUtilsBean;

public class CavMergeTestRun {

	/**
	 * Class name passed to every log call.
	 */
	private static String className = "CavMergeTestRun";

	/**
	 * Shared reader that maps one file at a time; init must create it before mergeTestRun or the
	 * gap packet is used.
	 */
	private BinaryFileReader fileReader = null;
	private MappedByteBuffer buffer = null;
	/**
	 * Number of the new, merged test run; it is written into field 1 of every packet processed.
	 */
	private int baseTestRun = -1;
	/**
	 * Layout of the most recently accepted RTG file (packet size and sampling interval); it is
	 * restored when a file is discarded.
	 */
	private GraphNames graphNamesObj = null;
	private String[] arrTestRuns = null;
	private int debugLevel = ModuleDebugLevel.commonLogs;
	private String firstPartition = "";
	private String lastPartition = "";
	/**
	 * Cleared only when the user answers "No"; when false, later partitions are renamed and
	 * retimed to follow on without gaps.
	 */
	private boolean isTimeGapRequired = true;
	/**
	 * Timestamp (field 5) of the last packet processed, after any shift; the next file's packets
	 * are compared against it.
	 */
	private long lastPktTS = 0;
	/**
	 * Holds the timestamp of the packet currently being read, not only the first one of a file.
	 */
	private long firstPktTS = 0;
	/**
	 * Target RTG file most recently opened; a NaN gap packet is appended to it.
	 */
	private String prevRTGPath = null;
	private int seqNumber = -1;
	private String prevPartition = null;

	/**
	 * Interactive entry point: any answer other than "No" (trimmed, any case) to the time-gap
	 * question keeps gaps between runs.
	 */
	public static void main(String[] args) throws NumberFormatException, IOException {
		Scanner in = new Scanner(System.in);

		System.out.println("Enter the Test Run Numbers you want to merge");
		String strRunsList = in.nextLine();

		System.out.println("Enter the Test Run Number to which you want to merge");
		int testRunNo = Integer.parseInt(in.nextLine());

		System.out.println("Do you want time gap?");
		String result = in.nextLine();

		long tStartTime = System.currentTimeMillis();
		CavMergeTestRun cavMergeTestRun = new CavMergeTestRun();

		cavMergeTestRun.arrTestRuns = rptUtilsBean.strToArrayData(strRunsList, ",");
		cavMergeTestRun.baseTestRun = testRunNo;

		if (result.trim().equalsIgnoreCase("No"))
			cavMergeTestRun.isTimeGapRequired = false;

		// Stops before anything is created if the target exists or a source run is missing.
		if (!(cavMergeTestRun.validateInput()))
			return;

		cavMergeTestRun.init();
		cavMergeTestRun.mergeTestRun();

		long tEndTime = System.currentTimeMillis();
		long tDelta = tEndTime - tStartTime;

		System.out.println("Total time taken by Method = " + tDelta + " miliseconds");

	}

	/**
	 * Creates the file reader and the target TR directory; exceptions are logged and not rethrown,
	 * so mergeTestRun still runs.
	 */
	private void init() {
		String methodName = "init";

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method called.");
			fileReader = new BinaryFileReader();
			createTestRunDirectory();
		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
			ex.printStackTrace();
		}
	}

	/**
	 * Returns a copy of the entered run numbers ordered by start time, earliest first, parsed as
	 * MM/dd/yyyy HH:mm:ss; if any lookup or parse throws, the whole result is null.
	 */
	private ArrayList<String> sortTestRuns() {
		String methodName = "sortTestRuns";
		ArrayList<String> arrListTestRuns = null;

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method called.");

			arrListTestRuns = new ArrayList<String>(Arrays.asList(arrTestRuns));

			Collections.sort(arrListTestRuns, new Comparator<String>() {
				@Override
				public int compare(String s1, String s2) {
					String sTestTriggerTime1 = Scenario.getTestRunStartTime(Integer.parseInt(s1));
					String sTestTriggerTime2 = Scenario.getTestRunStartTime(Integer.parseInt(s2));
					long lTestTriggerTS1 = ExecutionDateTime.convertFormattedDateToMilliscond(sTestTriggerTime1,
							"MM/dd/yyyy HH:mm:ss", null);
					long lTestTriggerTS2 = ExecutionDateTime.convertFormattedDateToMilliscond(sTestTriggerTime2,
							"MM/dd/yyyy HH:mm:ss", null);
					// Equal start times return 0, so ties keep their entered order because the
					// list sort is stable.
					if (lTestTriggerTS1 < lTestTriggerTS2)
						return -1;
					else if (lTestTriggerTS1 > lTestTriggerTS2)
						return 1;
					else
						return 0;
				} // end function
			}); // end sorting
		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
			return null;
		}
		return arrListTestRuns;
	}

	/**
	 * Creates only the final directory level, so the logs directory under the work path must
	 * already exist.
	 */
	private void createTestRunDirectory() {
		String methodName = "createTestRunDirectory";

		try {
			String sTestRunPath = Config.getWorkPath() + "/webapps/logs/TR" + baseTestRun;
			File isTestRunDirExist = new File(sTestRunPath);
			if (!(isTestRunDirExist.exists())) {
				isTestRunDirExist.mkdir();
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
		}
	}

	/**
	 * Returns the target partition path, creating it under the merged TR directory; it depends on
	 * createTestRunDirectory having run first, because mkdir does not create parents.
	 */
	private String createPartitionDirectory(String sPartitionName) {
		String methodName = "createPartitionDirectory";
		String sParitionPath = null;
		try {
			sParitionPath = Config.getWorkPath() + "/webapps/logs/TR" + baseTestRun + "/" + sPartitionName;
			File isPartitionDirExist = new File(sParitionPath);
			if (!(isPartitionDirExist.exists())) {
				isPartitionDirExist.mkdir();
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
			return null;
		}

		return sParitionPath;
	}

	/**
	 * Returns the first run, in list order, whose Path + run + "/" + fileName exists. If none
	 * exists it returns the last run checked. For example [5,7,9] with the file only in TR7 gives
	 * 7. The list must be non-empty, because get(0) runs outside the try.
	 */
	private int fileavailableInTestRun(ArrayList<String> listTestRun, String Path, String fileName) {
		int tRunNo = Integer.parseInt(listTestRun.get(0));

		try {

			for (String runList : listTestRun) {

				tRunNo = Integer.parseInt(runList);
				File fileAvailable = new File(Path + tRunNo + "/" + fileName);
				if (fileAvailable.exists())
					break;
			}

		} catch (Exception ex) {
			Log.errorLog(className, "fileavailableInTestRun", "", "", "Exception - ");
		}

		return tRunNo;

	}

	// scenario related files
	private void copyTestRunRelatedFilesAndDirectory(ArrayList<String> listTestRun) {

		try {

			String defaultTestRunPath = Config.getWorkPath() + "/webapps/logs/TR";
			String sScenarioPath = defaultTestRunPath + baseTestRun + "/scenario";
			String sSortScenarioPath = defaultTestRunPath + baseTestRun + "/sorted_scenario.conf";
			String sSummaryPath = defaultTestRunPath + baseTestRun + "/summary.top";
			String sCurParitionPath = defaultTestRunPath + baseTestRun + "/.curPartition";

			// Only scenario is checked for existence; sorted_scenario.conf is taken from the same
			// run whether or not it exists there.
			int scenarioIndex = fileavailableInTestRun(listTestRun, defaultTestRunPath, "scenario");

			TransRTGFileUtils.copyFile(debugLevel, defaultTestRunPath + scenarioIndex + "/scenario", sScenarioPath);
			TransRTGFileUtils.copyFile(debugLevel, defaultTestRunPath + scenarioIndex + "/sorted_scenario.conf",
					sSortScenarioPath);
			TransRTGFileUtils.copyFile(debugLevel, defaultTestRunPath + listTestRun.get(0) + "/summary.top",
					sSummaryPath);

			String sTestRunStartTime = Scenario.getTestRunStartTime(Integer.parseInt(listTestRun.get(0)));
			List<String> allLines = Files.readAllLines(Paths.get(sSummaryPath), StandardCharsets.UTF_8);

			if (allLines != null && allLines.size() != 0) {
				// The first summary line is rebuilt with field 0 set to the merged run number and
				// field 2 set to the earliest run's start time. For example "12|a|t0|b" becomes
				// "base|a|start|b"; the other fields are kept.
				String[] arrSummaryData = rptUtilsBean.split(allLines.get(0), "|");
				String sSummary = baseTestRun + "";
				arrSummaryData[2] = sTestRunStartTime;

				for (int iSummary = 1; iSummary < arrSummaryData.length; iSummary++) {
					sSummary += "|" + arrSummaryData[iSummary];
				}

				allLines.set(0, sSummary);
				updateFile(sSummaryPath, allLines);

			} else {
				Log.errorLog(className, "copyTestRunRelatedFilesAndDirectory", "", "",
						"summary.top file does not exist on path " + sSummaryPath);
			}

			TransRTGFileUtils.copyFile(debugLevel, defaultTestRunPath + listTestRun.get(0) + "/.curPartition",
					sCurParitionPath);

			allLines = Files.readAllLines(Paths.get(sCurParitionPath), StandardCharsets.UTF_8);

			if (allLines != null && allLines.size() != 0) {
				// Keeps each key before '=' on the first two lines and replaces the values with
				// the first and last merged partitions; a file with one line throws on get(1) and
				// the exception is logged.
				String[] arrFirstTimeData = rptUtilsBean.split(allLines.get(0), "=");
				allLines.set(0, arrFirstTimeData[0] + "=" + firstPartition);

				String[] arrLastTimeData = rptUtilsBean.split(allLines.get(1), "=");
				allLines.set(1, arrLastTimeData[0] + "=" + lastPartition);

				updateFile(sCurParitionPath, allLines);

			} else {
				Log.errorLog(className, "copyTestRunRelatedFilesAndDirectory", "", "",
						".cuPartition file does not exist on path " + sCurParitionPath);
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "copyTestRunRelatedFilesAndDirectory", "", "", "Exception - ", e);
		}

	}

	// Update the data in file
	private void updateFile(String path, List<String> content) {

		try {

			BufferedWriter writer = Files.newBufferedWriter(Paths.get(path), StandardCharsets.UTF_8);
			String LS = System.getProperty("line.separator");

			for (String text : content) {
				writer.write(text);
				writer.write(LS);
			}
			writer.close();

			TransRTGFileUtils.ChangeOwnerOfFile(debugLevel, path, "netstorm", "netstorm");
			TransRTGFileUtils.ChangePermissionOfFile(debugLevel, path, "");

		} catch (Exception ex) {

			Log.stackTraceLog(className, "updateFile", "", "", "Exception - ", ex);
		}
	}

	/**
	 * Main merge loop: runs in start-time order, then each available partition, then each file
	 * version of that partition.
	 */
	private void mergeTestRun() {
		String methodName = "mergeTestRun";

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method called.");

			ArrayList<String> testRuns = sortTestRuns(); // sort test runs;
			GraphNames graphNamePrevPartition = null;

			for (int iTestRunCntr = 0; iTestRunCntr < testRuns.size(); iTestRunCntr++) {
				int testRun = Integer.parseInt(testRuns.get(iTestRunCntr));
				SessionReportData sessionReportDataObj = new SessionReportData(testRun);
				String availableSession = null;

				ArrayList<Long> arrAvailableSessionList = sessionReportDataObj.getAvailableSessionList();

				// The earliest run's first partition becomes the merged start partition.
				if (iTestRunCntr == 0)
					firstPartition = arrAvailableSessionList.get(0).toString();

				// The latest run's last partition is the merged end partition, unless no-gap
				// renaming overwrites it below.
				if (iTestRunCntr == (testRuns.size() - 1))
					lastPartition = arrAvailableSessionList.get(arrAvailableSessionList.size() - 1).toString();

				for (int iAvailableSessionCntr = 0; iAvailableSessionCntr < arrAvailableSessionList
						.size(); iAvailableSessionCntr++) {
					availableSession = arrAvailableSessionList.get(iAvailableSessionCntr).toString();
					String sPartition = availableSession;

					// Only partitions of runs after the first are retimed or gap-padded; the
					// earliest run is kept as recorded.
					if (iTestRunCntr > 0) {
						if (!(isTimeGapRequired)) {
							// Names the partition after the instant one interval past the last
							// packet, so the data continues directly from the previous partition.
							String sTempPartition = ExecutionDateTime.convertDateTimeStampToFormattedString(
									lastPktTS + graphNamesObj.getInterval(), DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
							lastPartition = sTempPartition;
							sPartition = sTempPartition;

						} else if ((isTimeGapRequired)
								&& (ExecutionDateTime.convertFormattedDateToMilliscond(availableSession, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null) > (lastPktTS + graphNamesObj.getInterval()))) {

							// Gap case: the mapping is one packet longer than the previous RTG
							// file, and the NaN packet is written at its old end. For example an
							// 8000-byte file with 800-byte packets is mapped to 8800 bytes, and
							// the new packet starts at 8000.
							int offset = (int) (new PartitionInfoUtils().getSizeOfSessionDataFile(prevRTGPath));

							fileReader.openFileStreaminReadWriteMode(prevRTGPath,
									(offset + graphNamesObj.getSizeOfMsgData()));

							// append one data packet with NaN values between partitions
							updateDataPktWithNaNDataValues(offset);
							fileReader.closeFileStream();
						}
					}

					// Default destination is the source partition itself, used only when the run
					// being processed is the merged run.
					String sDestPartitionPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/"
							+ sPartition;

					ArrayList<Integer> partitionFileVersionList = sessionReportDataObj
							.getPartitionDataPropertiesOfPartition(availableSession).getArrPartitionSequenceFileList();

					if ((partitionFileVersionList == null) || partitionFileVersionList.size() == 0) {
						Log.errorLog(className, methodName, "", "", "partitionFileVersionList is null or size is zero");
						continue;
					}

					if (baseTestRun != testRun) {
						sDestPartitionPath = createPartitionDirectory(sPartition);
						copyAllPDFFiles(sDestPartitionPath, testRun, availableSession);
					}

					// Version 0 uses the plain file names; version N>0 appends ".N", and the GDF
					// also gets ".<timestamp>" when one is known.
					for (int iFileVersionCntr = 0; iFileVersionCntr < partitionFileVersionList
							.size(); iFileVersionCntr++) {
						int iFileVersion = partitionFileVersionList.get(iFileVersionCntr);

						String sSourceGDFPath = sessionReportDataObj.getPartitionGDFFilePath(availableSession);
						String sSourceRTGPath = sessionReportDataObj.getSessionDataFilePath(availableSession,
								"rtgMessage.dat");
						String sTargetGDFPath = sDestPartitionPath + "/testrun.gdf";
						String sTargetRTGPath = sDestPartitionPath + "/rtgMessage.dat";

						if (iFileVersion > 0) {
							sSourceRTGPath += "." + iFileVersion;
							sSourceGDFPath += "." + iFileVersion;
							sTargetRTGPath += "." + iFileVersion;
							sTargetGDFPath += "." + iFileVersion;

							long fileTs = GraphNameUtils.getGDFFileTimestamp(testRun, availableSession,
									iFileVersion + "");
							if (fileTs > 0) {
								sSourceGDFPath += "." + fileTs;
								sTargetGDFPath += "." + fileTs;
							}
						}

						if (baseTestRun != testRun) {
							if (!(TransRTGFileUtils.copyFile(debugLevel, sSourceGDFPath, sTargetGDFPath))) {
								Log.errorLog(className, methodName, "", "",
										"GDF is not copied. GDF path " + sSourceGDFPath);
								continue;
							}

							if (!(TransRTGFileUtils.copyFile(debugLevel, sSourceRTGPath, sTargetRTGPath))) {
								Log.errorLog(className, methodName, "", "",
										"RTG is not copied. RTG path " + sSourceRTGPath);
								continue;
							}
						}

						// Versions whose target RTG is missing or empty are skipped before any
						// state changes.
						if ((new PartitionInfoUtils().getSizeOfSessionDataFile(sTargetRTGPath)) <= 0) {
							Log.errorLog(className, methodName, "", "", "partition " + availableSession
									+ " , and File Version/Sequence = " + iFileVersion
									+ " rtg File is not exist OR length is 0. At path = " + sSourceRTGPath
									+ ". Skipping Partition File Version.");
							continue; // no rtg file do not process. Process next rtg
						}

						// Kept so a discarded file can restore the layout that matches
						// prevRTGPath.
						GraphNames prevGraphNamesObj = graphNamesObj;
						// Built from the merged run and target partition name, so it reads the GDF
						// just copied into the target.
						graphNamesObj = new PartitionInfoUtils().createGraphNamesObj(baseTestRun, sPartition,
								iFileVersion + "");
						if (graphNamesObj == null) {
							Log.errorLog(className, methodName, "", "",
									"Error in creating GraphNames object for Partition " + availableSession
											+ " and sequence number = " + iFileVersion
											+ ". Skipping Partition File Version.");
							continue;
						}

						int startingPosition = 0;
						// load buffer map with a rtgMessage.dat path
						fileReader.openFileStreaminReadWriteMode(sTargetRTGPath, -1);
						// Snapshot of the shared state so that discarding this file leaves
						// everything as it was after the previous file.
						String sPrevRTGPath = prevRTGPath;
						long prevLastPktTS = lastPktTS;
						int prevSeqNumber = seqNumber;
						prevRTGPath = sTargetRTGPath;
						buffer = fileReader.getBuffer();
						int dataPktSize = graphNamesObj.getSizeOfMsgData();
						int samplingInterval = graphNamesObj.getInterval();

						// Walks fixed-size packets from offset 0 until the mapped limit; for
						// example 800-byte packets in a 2400-byte file are read at 0, 800 and
						// 1600.
						do {

							CavByteBuffer readDataPkt = new CavByteBuffer();
							readDataPkt.setMappedByteBuffer(buffer);
							readDataPkt.setStartPos(startingPosition);
							readDataPkt.setDouble(1, baseTestRun);

							if (iTestRunCntr > 0) {
								firstPktTS = (long) readDataPkt.getDouble(5);

								// A packet older than the last accepted one makes the whole target
								// file be deleted and the saved state restored.
								if (firstPktTS < lastPktTS) {
									String sLastPktTime = ExecutionDateTime.convertDateTimeStampToFormattedString(
											lastPktTS, "MM/dd/yy HH:mm:ss", null);
									String sCurPktTime = ExecutionDateTime.convertDateTimeStampToFormattedString(
											firstPktTS, "MM/dd/yy HH:mm:ss", null);

									Log.errorLog(className, methodName, "", "", "currPktTS " + sCurPktTime
											+ " time stamp is less than prevPktTS " + sLastPktTime + " so doing nothing..");

									fileReader.closeFileStream();
									Files.deleteIfExists(Paths.get(sTargetRTGPath));
									prevRTGPath = sPrevRTGPath;
									lastPktTS = prevLastPktTS;
									seqNumber = prevSeqNumber;
									graphNamesObj = prevGraphNamesObj;

									break; // rtg file discarded
								} else if (!(isTimeGapRequired)) {
									// The new timestamp is firstPktTS + interval - (firstPktTS -
									// lastPktTS) = lastPktTS + interval. For example last
									// 1,000,000, interval 10,000, current 5,000,000 gives
									// 1,010,000, so each packet follows the previous one.
									long pktTsDiff = firstPktTS - lastPktTS;

									// shift timestamp only when the packet flag is set
									if (readDataPkt.getDouble(0) != 0)
										readDataPkt.setDouble(5, firstPktTS + samplingInterval - pktTsDiff);

									// The partition field must match the renamed partition
									// directory.
									readDataPkt.setDouble(4, Double.parseDouble(sPartition));
								}
							}

							// These become the reference for the next packet and for any NaN gap
							// packet.
							lastPktTS = (long) readDataPkt.getDouble(5);
							seqNumber = (int)readDataPkt.getDouble(3);
							startingPosition += dataPktSize;

						} while (startingPosition < buffer.limit());

						fileReader.closeFileStream();
					}

					// remove the partition directory if its rtgMessage.dat was deleted and it is empty
					if (!(new File(sDestPartitionPath + "/rtgMessage.dat").exists())) {
						new File(sDestPartitionPath).delete();
					}
					// The NaN gap packet takes this source partition name, not a renamed one.
					prevPartition = availableSession;
				}
			}

			// Runs after the loop because it needs the final firstPartition and lastPartition.
			copyTestRunRelatedFilesAndDirectory(testRuns);

		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			e.printStackTrace();
		}
	}

	/**
	 * Writes one packet at offset in the buffer the caller has mapped. It marks the packet valid
	 * and sets the run, partition, interval and the timestamp and sequence one step past the last
	 * packet. For example, sequence 359 becomes 360.
	 */
	private void updateDataPktWithNaNDataValues(int offset) {
		String methodName = "createDataPktWithNaNDataValues";
		try {

			CavByteBuffer dataPktNaNBuffer = new CavByteBuffer();
			dataPktNaNBuffer.setMappedByteBuffer(fileReader.getBuffer());

			dataPktNaNBuffer.setStartPos(offset);

			dataPktNaNBuffer.setDouble(0, 1);// Valid data packet
			dataPktNaNBuffer.setDouble(1, baseTestRun);// testRun
			dataPktNaNBuffer.setDouble(4, Double.parseDouble(prevPartition));// Partition/Session
			dataPktNaNBuffer.setDouble(5, lastPktTS + graphNamesObj.getInterval());// last pktTS +
																				// interval
			dataPktNaNBuffer.setDouble(2, graphNamesObj.getInterval());// Interval
			dataPktNaNBuffer.setDouble(3, seqNumber + 1);// SequenceNum (last sequence + 1)

			// rest all data value set to NaN
			for (int index = 14; index < graphNamesObj.getSizeOfMsgData() / Double.BYTES; index++) {
				dataPktNaNBuffer.setDouble(index, Double.NaN);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception -", ex);
		}
	}

	/**
	 * Returns false, after printing a message, when the merged run's directory already exists or
	 * any source run's directory is missing.
	 */
	private boolean validateInput() {
		try {
			if (isTestRunAvaliable(baseTestRun + "")) {
				System.out.println("This Baseline Test Run is already present please enter the new Baseline Test Run");
				return false;
			}
			for (int iTestRunCntr = 0; iTestRunCntr < arrTestRuns.length; iTestRunCntr++) {

				if (!(isTestRunAvaliable(arrTestRuns[iTestRunCntr]))) {
					System.out.println("Test Run No. is not Present which you enter for merge.");
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Availability means only that the TR directory exists under the work path.
	 */
	private Boolean isTestRunAvaliable(String sTestRun) {

		String methodName = "isBaseLineTestRunAvaliable";
		String sTestRunPath = null;
		try {

			sTestRunPath = Config.getWorkPath() + "/webapps/logs/TR" + sTestRun;
			File isTestRunPathExist = new File(sTestRunPath);

			if (isTestRunPathExist.exists()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, methodName, "", "", "Exception -", ex);
			return false;
		}
	}

	// .pdf files : testrun,pctMessage
	private void copyAllPDFFiles(String sDestPartition, int testRun, String availableSession) {
		String methodName = "copyAllPDFFiles";
		try {

			if (debugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "partitionPath " + sDestPartition + ", testRun "
						+ testRun + ", partitionName " + availableSession);

			String sTestRunPartitionPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/"
					+ availableSession;
			String sSourcePCTFilePath = sTestRunPartitionPath + "/pctMessage.dat";
			String sSourcePDFFilePath = sTestRunPartitionPath + "/testrun.pdf";

			String sSourceNewPCTFile = sDestPartition + "/pctMessage.dat";
			String sSourceNewPDFFile = sDestPartition + "/testrun.pdf";

			PctPartitionInfo pctPartitionInfo = new PctPartitionInfo(sSourcePCTFilePath, availableSession);
			new PartitionInfoUtils().getPartitionAvailablePCTVersion(testRun, sTestRunPartitionPath,
					pctPartitionInfo);

			for (int iPctSeqrIndex = 0; iPctSeqrIndex < pctPartitionInfo.getArrAvailablePCTVersionList()
					.size(); iPctSeqrIndex++) {
				int iPCTSequence = pctPartitionInfo.getArrAvailablePCTVersionList().get(iPctSeqrIndex);
				long lModified = pctPartitionInfo.getArrPCTVersionTS().get(iPctSeqrIndex);

				// build the version paths from the base names for each version
				String sPCTSrc = sSourcePCTFilePath;
				String sPDFSrc = sSourcePDFFilePath;
				String sPCTDest = sSourceNewPCTFile;
				String sPDFDest = sSourceNewPDFFile;

				if (iPCTSequence > 0) {
					sPCTSrc += "." + iPCTSequence;
					sPDFSrc += "." + iPCTSequence;
					sPCTDest += "." + iPCTSequence;
					sPDFDest += "." + iPCTSequence;
				}

				if (lModified > 0) {
					sPDFSrc += "." + lModified;
					sPDFDest += "." + lModified;
				}

				// Copy results are not checked; a missing version file does not stop the remaining
				// versions.
				TransRTGFileUtils.copyFile(debugLevel, sPCTSrc, sPCTDest);
				TransRTGFileUtils.copyFile(debugLevel, sPDFSrc, sPDFDest);

			}

		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
	}
}
