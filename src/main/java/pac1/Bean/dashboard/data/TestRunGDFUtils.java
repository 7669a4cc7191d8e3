/*
 * Static helpers that read a test run's partition directory under the work path's
 * webapps/logs/TR<testRun>. getTestRunGDFTimestamp reads a timestamp from a GDF file name, and
 * getRTGFileSize measures an rtgMessage.dat file. updatePartitionGDFInfo calls both to append a
 * new GDF version's sequence number, file size and timestamp to a PartitionDataProperties, and it
 * also records the partition duration. Each method catches its own exceptions, logs them and
 * returns 0 or nothing.
 */
package pac1.Bean.dashboard.data;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.rptUtilsBean;

public class TestRunGDFUtils {

	private final static String className = "TestRunGDFUtils";

	/**
	 * The timestamp is the last dot-separated part of a file named testrun.gdf.<version>.<ts>; for
	 * example, testrun.gdf.3.12345 gives 12345. A version of 0 or less returns 0 without reading
	 * the disk.
	 */
	public static long getTestRunGDFTimestamp(int testRun, String partitionName, int gdfVersion) {
		try {

			if(ModuleDebugLevel.testRunDataLog > 0) {
				Log.debugLogAlways(className, "getTestRunGDFTimestamp", "", "", "TestRun = " + testRun + ", partitionName = " + partitionName + ", gdfVersion = " + gdfVersion);
			}

			if(gdfVersion <= 0) {
				return 0;
			}

			// The trailing dot keeps version 3 from matching files of version 31 or 30.
			String GDF_FILE = "testrun.gdf."+ gdfVersion + ".";
			String partitionPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partitionName;
			File partitionFile = new File(partitionPath);

			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					if (filename.trim().startsWith(GDF_FILE)) {
						String [] fileSplitArr = rptUtilsBean.split(filename, ".");
						// Only names with exactly four dot-separated parts are accepted, so a name
						// with any extra segment is ignored.
						if(fileSplitArr.length == 4) {
							return true;
						}
						else { 
							return false;
						}							
					}
					else return false;
				}
			};

			// listFiles returns null when the partition directory does not exist or is not a
			// directory, and that case is handled next.
			File[] files = partitionFile.listFiles(filter);

			if(files == null || files.length == 0) {
				return 0;
			}	
			
			// If several files match, the first one listFiles returns is used, and that order is
			// not defined by File.
			String [] gdfFileParts = rptUtilsBean.split(files[0].getName(), ".");

			if(gdfFileParts.length < 4) {
				return 0;
			}
			else {
				// A last part that is not numeric throws NumberFormatException, which is caught
				// and gives 0.
				return Long.parseLong(gdfFileParts[gdfFileParts.length - 1]);
			}

		} catch(Exception ex) {
			Log.stackTraceLog(className, "getTestRunGDFTimestamp", "", "", "Exception with testRun = " + testRun 
					+ ", partitionName = " + partitionName 
					+ ", gdfVersion =" + gdfVersion, ex);

		}
		
		return 0;
	}
	
	/**
	 * Entries whose sequence id is at least mgetDataFileId have their sizes re-read from disk.
	 * Then gdfVersion, its RTG size and its GDF timestamp are appended. Calling this twice with
	 * the same version appends it twice. Existing lists are changed in place and then set back on
	 * the properties object.
	 */
	public static void updatePartitionGDFInfo(int testRun, String partitionName, int gdfVersion, long partitionEndTimeStamp, PartitionDataProperties objPartitionDataProperties, int mgetDataFileId) {
		try {
			if(objPartitionDataProperties == null) {
				return;
			}
			
			ArrayList<Integer> arrPartitionSequenceFileList = objPartitionDataProperties.getArrPartitionSequenceFileList();
			ArrayList<Long> arrPartitionSequenceFileSizeList = objPartitionDataProperties.getArrPartitionSequenceFileSizeList();
			ArrayList<Long> arrGDFFileTS = objPartitionDataProperties.getAvailableGDFTimeStampList();
			
			if(arrPartitionSequenceFileList == null) {
				arrPartitionSequenceFileList = new ArrayList<Integer>();
			}
			
			if(arrPartitionSequenceFileSizeList == null) {
				arrPartitionSequenceFileSizeList = new ArrayList<Long>();
			}
			
			// The sequence list and the size list are index-aligned, so set needs the size list to
			// have an entry at each index of the sequence list.
			for(int index=0; index < arrPartitionSequenceFileList.size(); index++) {
			   if(arrPartitionSequenceFileList.get(index) >= mgetDataFileId) {
				   arrPartitionSequenceFileSizeList.set(index, getRTGFileSize(testRun, partitionName, arrPartitionSequenceFileList.get(index)));   
			   }
			}
			
			//Update Sequence & File Size Info
			arrPartitionSequenceFileList.add(gdfVersion);
			arrPartitionSequenceFileSizeList.add(getRTGFileSize(testRun, partitionName, gdfVersion));
			
			//Update Available GDF TimeStamp
			if(arrGDFFileTS == null) {
				arrGDFFileTS = new ArrayList<Long>();
			}
			
			// A 0 is appended when no timestamp is found, which keeps this list in step with the
			// sequence list.
			arrGDFFileTS.add(getTestRunGDFTimestamp(testRun, partitionName, gdfVersion));
			
			//Update PartitionDuration
			long partitionStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(partitionName, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);

			// The duration is set only when both times are positive and the end is later. For
			// example, a start of 1000 and an end of 61000 store 60000.
			if(partitionStartTimeStamp > 0 && partitionEndTimeStamp > 0 && partitionEndTimeStamp > partitionStartTimeStamp) {
				objPartitionDataProperties.setPartitionDuration(partitionEndTimeStamp - partitionStartTimeStamp);
			}
			
			objPartitionDataProperties.setArrPartitionSequenceFileList(arrPartitionSequenceFileList);
			objPartitionDataProperties.setArrPartitionSequenceFileSizeList(arrPartitionSequenceFileSizeList);
			objPartitionDataProperties.setAvailableGDFTimeStampList(arrGDFFileTS);
			
		} catch(Exception ex) {
			Log.stackTraceLog(className, "updatePartitionGDFInfo", "", "", "Exception with testRun = " + testRun 
					+ ", partitionName = " + partitionName 
					+ ", gdfVersion =" + gdfVersion, ex);
		}
	}
	
	/**
	 * Version 0 or less reads rtgMessage.dat, while version 3 reads rtgMessage.dat.3. A missing
	 * file or an exception gives 0.
	 */
	private static long getRTGFileSize(int testRun, String partitionName, int gdfVersion) {
		try {
			String partitionPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partitionName;
			String fileName = "rtgMessage.dat";
			
			if(gdfVersion > 0) {
				fileName = fileName + "." + gdfVersion;
			}
			
			File rtgFile = new File(partitionPath + "/" + fileName);
			if(!rtgFile.exists()) {
				return 0;
			}
			else {
				return rtgFile.length();
			}
		} catch(Exception ex) {
			Log.stackTraceLog(className, "getRTGFileSize", "", "", "Exception with testRun = " + testRun 
					+ ", partitionName = " + partitionName 
					+ ", gdfVersion =" + gdfVersion, ex);
		}
		
		return 0;
	}

	/**
	 * Manual checks against one fixed test run and partition. Versions 0 to 3 are applied in turn
	 * to the same properties object, so each printout shows the lists growing.
	 */
	public static void main(String [] args) {

		try {
			System.out.println("TestCase 1: Getting TS of gdf = " + getTestRunGDFTimestamp(4786, "20191102133816", 3));
			System.out.println("TestCase 2: Getting TS of gdf = " + getTestRunGDFTimestamp(4786, "20191102133816", 0));
			System.out.println("TestCase 3: Getting Size of RTG = " + getRTGFileSize(4786, "20191102133816", 0));
			System.out.println("TestCase 4: Getting Size of RTG = " + getRTGFileSize(4786, "20191102133816", 3));
			
			PartitionDataProperties objPartitionDataProperties = new PartitionDataProperties();
			updatePartitionGDFInfo(4786, "20191102133816", 0, System.currentTimeMillis(), objPartitionDataProperties, 0);
			System.out.println("TestCase 5: Updating Partition Info = " + objPartitionDataProperties);
			
			updatePartitionGDFInfo(4786, "20191102133816", 1, System.currentTimeMillis(), objPartitionDataProperties, 0);
			System.out.println("TestCase 6: Updating Partition Info = " + objPartitionDataProperties);
			
			updatePartitionGDFInfo(4786, "20191102133816", 2, System.currentTimeMillis(), objPartitionDataProperties, 0);
			System.out.println("TestCase 7: Updating Partition Info = " + objPartitionDataProperties);
			
			updatePartitionGDFInfo(4786, "20191102133816", 3, System.currentTimeMillis(), objPartitionDataProperties, 0);
			System.out.println("TestCase 8: Updating Partition Info = " + objPartitionDataProperties);
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
