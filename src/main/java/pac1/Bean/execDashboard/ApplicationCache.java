/*
 * Keeps two work-path files in memory: a threshold file of pipe-delimited lines, and target.csv,
 * whose target rows carry a date, a time and numeric columns. The constructor and reset load both
 * files. Target rows dated within a window from seven days back to fourteen ahead are kept in
 * memory, and today's rows are summed per timestamp into revenue and order maps, with per-channel
 * splits. Edits change the in-memory vectors, rebuild today's maps, refresh the inherited per-day
 * Total map and rewrite the file. writeTarget depends on the line mark recorded by the last load
 * to splice disk lines with the in-memory blocks, and the file readers, writers and edit methods
 * are synchronized on the instance.
 */
package pac1.Bean.execDashboard;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;

/**
 * Extends ExecutiveFavDTO, whose getTargetValueHMap supplies the per-day Total map that
 * updateOrderRevMemoryData refreshes.
 */
public class ApplicationCache extends ExecutiveFavDTO {
	private static final Logger logger = LogManager.getLogger(ApplicationCache.class);
	private String thresholdFileName;
	private String orderRevenueFileName = null;
	/**
	 * Holds every threshold line, trimmed, with comments and blanks included and in file order;
	 * writeThreshold writes it back as it stands.
	 */
	private Vector<String> thresholdVector = null;
	/**
	 * Holds the trimmed target lines whose date fell in the window at load, plus in-window lines
	 * added through writeNewTarget; all per-day reads use only this vector.
	 */
	private Vector<String> orderRevenueVector = null;
	/**
	 * Holds the lines after the first in-window line that fall outside the window, plus lines
	 * appended by appendNewTarget; writeTarget puts these back only when StartMark is non-zero.
	 */
	private Vector<String> endOrderRevenueVector = null;
	private ArrayList<String> arrLstDate = new ArrayList<String>();
	
	/**
	 * Cached results for today, keyed by timestamp in milliseconds: summed revenue columns, summed
	 * order columns, and their per-channel splits with key 0 for the sum. They are rebuilt after
	 * each full load or target edit.
	 */
	private LinkedHashMap<Long,Double>  arrCurrTargetValue = new LinkedHashMap<Long,Double>();
	private LinkedHashMap<Long,Double>  arrCurrTargetOrderValue = new LinkedHashMap<Long,Double>();
	private Map<Integer, LinkedHashMap<Long,Double>>  currRevValueChannelMap = new HashMap<Integer, LinkedHashMap<Long,Double>>();
	private Map<Integer, LinkedHashMap<Long,Double>>  currOrderValueChannelMap = new HashMap<Integer, LinkedHashMap<Long,Double>>();
	/**
	 * 1-based line number in target.csv of the first in-window line at the last load, or 0 when
	 * there is none; writeTarget copies from disk only the lines above it. endMark is the line of
	 * the first out-of-window line after that, or the line count.
	 */
	private int StartMark = 0;
	private int endMark = 0;
	/**
	 * Set true after each load or target edit that reaches the rebuild step; only
	 * setUpdateTargetFlag clears it.
	 */
	boolean updateTargetFlag = false;
	/**
	 * Single dial infos for orders and revenue, which reset nulls on the shared appCache; the two
	 * maps below hold one info per channel number.
	 */
	OrderRevenueDialGraphInfo orderInfo = null;
	OrderRevenueDialGraphInfo revenueInfo = null;
	
	private Map<Integer, OrderRevenueDialGraphInfo> orderInfoChannelMap = new HashMap<Integer, OrderRevenueDialGraphInfo>();
	private Map<Integer, OrderRevenueDialGraphInfo> revInfoChannelMap = new HashMap<Integer, OrderRevenueDialGraphInfo>();
	public boolean isUpdateTargetFlag() {
		return updateTargetFlag;
	}
	
	public void setUpdateTargetFlag(boolean updateTargetFlag) {
		this.updateTargetFlag = updateTargetFlag;
	}

	public Vector<String> getThresholdVector() {
		return thresholdVector;
	}

	public void setThresholdVector(Vector<String> thresholdVector) {
		this.thresholdVector = thresholdVector;
	}
	public Vector<String> getOrderRevenueVector() {
		return orderRevenueVector;
	}

	public void setOrderRevenueVector(Vector<String> orderRevenueVector) {
		this.orderRevenueVector = orderRevenueVector;
	}
	/**
	 * A missing file leaves its vector empty rather than failing construction.
	 */
	public ApplicationCache() {		
		thresholdFileName = Config.getWorkPath() + "/webapps/sys/EDSpecifiedThreshold";
		orderRevenueFileName = Config.getWorkPath() + "/webapps/profiles/target.csv";
		readThreshold();
		readTarget();
	}

	private synchronized void readThreshold() {
		logger.debug("readThreshold is called");
		BufferedReader bufferedReader = null;
		try {

			//reading infomartion in File Object
			// at one time, only one thread is allowed to read or write in file.
			thresholdVector = new Vector<String>();
			// The vector is replaced before the existence check, so a missing file yields an empty
			// vector and a read error keeps the lines read up to that point.
			File thresholdFile = new File(thresholdFileName);
			if (!(thresholdFile.exists())) {
				logger.debug("EDSpecifiedThreshold file does not exists");
				return;
			}
			bufferedReader = new BufferedReader(new FileReader(thresholdFile));
			String thresholdLine = null;
			while ((thresholdLine = bufferedReader.readLine()) != null) {
				thresholdLine = thresholdLine.trim();
				thresholdVector.add(thresholdLine);
			}
		} catch (Exception e) {
			logger.error("Exception in reading EDSpecifiedThreshold",e);
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e2) {
				logger.error("Exception in closing bufferedReader",e2);
			}
		}
	}

	private synchronized void readTarget() {
		logger.debug("readTarget method is called");
		BufferedReader bufferedReader = null;
		try {
			//reading infomartion in File Object
			// at one time, only one thread is allowed to read or write in file.
			boolean found = false;
			int count = 0;
			// Both vectors and marks are reset first, so a reload that finds no in-window line
			// leaves StartMark at 0, which changes how writeTarget rebuilds the file.
			orderRevenueVector = new Vector<String>();
			endOrderRevenueVector = new Vector<String>();
			StartMark = 0;
			endMark = 0;
			File bidFile = new File(orderRevenueFileName);
			if (!(bidFile.exists())) {
				logger.error("target.csv file does not exists");
				return;
			}
			// The window holds 22 zero-padded dates and is computed once for this load.
			arrLstDate = setDateArrayList();  // Method called to set Date
			
			bufferedReader = new BufferedReader(new FileReader(bidFile));
			String orderRevenueLine = null;
			while ((orderRevenueLine = bufferedReader.readLine()) != null) {
				count ++;
				orderRevenueLine = orderRevenueLine.trim();
				// The first pipe field is the date; a line with no pipe gives the whole line.
				String dt = orderRevenueLine.split("\\|")[0].trim();

				// Pad a single-digit day to two digits so it matches the MM/dd/yyyy date list
				if(dt.contains("/"))
				{
					// Only the day field is padded; a one-digit month stays as it is, so such a
					// line never matches the window.
					String dtTemp = dt.split("/")[1].trim();
					if(dtTemp.length()==1)
					dt = dt.replaceAll("/([0-9])/", "/0"+dtTemp+"/");
				}
				// An in-window line that comes after an out-of-window one still joins
				// orderRevenueVector, so the in-memory block can gather lines that were not
				// adjacent in the file; the marks record only the first line of each kind.
				if (arrLstDate.contains(dt)) {
					found = true;
					if(StartMark == 0){
						StartMark = count;
					}
					orderRevenueVector.add(orderRevenueLine);
				}
				else if(found) {
					if(endMark == 0) {
						endMark = count;
					}
					endOrderRevenueVector.add(orderRevenueLine);
				}
			}
			// With no trailing out-of-window line, the end mark becomes the total line count.
			if(endMark ==0) {
				endMark = count;
			}
			updateTargetFlag = true;
			// Runs only when the file exists and was read without error. readprojectData and
			// readprojectDataForOrders compare the raw first field, while the two readAll methods
			// compare the day-padded one.
			updateOrderRevMemoryData(null,false);
			arrCurrTargetValue = readprojectData(getCurrentYearDate());
			currRevValueChannelMap = readAllProjectData(getCurrentYearDate());
			arrCurrTargetOrderValue = readprojectDataForOrders(getCurrentYearDate());
			currOrderValueChannelMap = readAllProjectDataForOrders(getCurrentYearDate());
		} catch (Exception e) {
			logger.error("Exception in reading target.csv",e);
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e2) {
				logger.error("Exception in closing bufferedReader",e2);
			}
		}
	}
	
	/** This method returns true if line is in date range
	 * @param line
	 * @return
	 */
	private boolean checkAddable(String line) {
		// The window is rebuilt on each call and compared with the trimmed first field exactly,
		// with no day padding, so a one-digit day never matches. writeTarget calls this only when
		// StartMark is 0.
		logger.debug("checkAddable is called");
		boolean flag = false;
		arrLstDate = setDateArrayList();
		String[] arrForSplit = line.split("\\|");
		for(int count=0; count < arrLstDate.size(); count++){
			if(arrForSplit[0].trim().equals(arrLstDate.get(count))){
				flag = true;
				break;
			}

		}
		return flag;
	}
	
	private ArrayList<String> setDateArrayList(){
		String setDtTime = null;
		ArrayList<String> setDateToStringArray = new ArrayList<String>();
		// Offsets -7 through 14 inclusive give 22 entries in ascending order, each counted from
		// the current moment by a fresh Calendar.
		for (int no = -7; no <= 14; no++) {
			Calendar cal = Calendar.getInstance();
	        cal.add(Calendar.DATE, no);
	        Date dt = cal.getTime();
			setDtTime = new SimpleDateFormat("MM/dd/yyyy").format(dt);
			setDateToStringArray.add(setDtTime);
		}
		return setDateToStringArray;
	}

	/**
	 * Not synchronized itself; each reload takes the lock on its own. After both files are
	 * reloaded, this clears the lists of the static projected-graph DTO, nulls the single dial
	 * infos on ExtendedGraphicalInfo.appCache and reinitializes the processor.
	 */
	public void reset() {
		readThreshold();
		readTarget();
		ExtendedGraphicalInfo.kpiProjectedGraphDTO.getHourData().clear();
		ExtendedGraphicalInfo.kpiProjectedGraphDTO.getPlannedData().clear();
		ExtendedGraphicalInfo.kpiProjectedGraphDTO.getProjectedData().clear();
		ExtendedGraphicalInfo.kpiProjectedGraphDTO.getLastYearData().clear();
		ExtendedGraphicalInfo.kpiProjectedGraphDTO.getDeletedProjected().clear();
		ExtendedGraphicalInfo.appCache.setOrderInfo(null);
		ExtendedGraphicalInfo.appCache.setRevenueInfo(null);
		ExtendedGraphicalInfo.kpiProjectedGraphProcessor.initializeValue();
	}

	/**
	 * 
	 * @param thresholdLine
	 */
	public synchronized void updateThreshold(String thresholdLine) {
		// Each &&-separated entry is keyed by its first two pipe fields, and every non-blank,
		// non-comment threshold line with the same key is replaced by the whole entry. When two
		// entries share a key, the later one wins, and entries that match no line are dropped
		// rather than added. Example: "a|b|1&&c|d|2" gives keys "a|b" and "c|d". writeThreshold
		// runs even after an exception.
		logger.debug("updateThreshold method is called");
		try {
			String[] arrUpdateData = thresholdLine.split("&&");
			String[] arrFrameKey = new String[arrUpdateData.length];
			for (int count = 0; count < arrUpdateData.length; count++) {
				String[] arrForgetFrameKey = arrUpdateData[count].split("\\|");
				// An entry with fewer than two pipe fields throws here, which is caught before the
				// vector is touched.
				arrFrameKey[count] = arrForgetFrameKey[0] + "|" + arrForgetFrameKey[1];
			}
			for (int index = 0; index < thresholdVector.size(); index++) {
				String thrVec = thresholdVector.get(index);
				thrVec = thrVec.trim();
				if (thrVec != null && thrVec.length() != 0 && !(thrVec.startsWith("#"))) {
					String[] arrThrField = thrVec.split("\\|");
					for (int i = 0; i < arrFrameKey.length; i++) {
						// The length check skips lines with no second field, and the key is
						// trimmed only at its ends.
						if (arrThrField.length > 1 && (arrThrField[0] + "|" + arrThrField[1]).trim().equals(arrFrameKey[i].trim())) {
							thresholdVector.set(index, arrUpdateData[i]);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception in updateThreshold",e);
		}
		writeThreshold();
	}

	/**
	 * @param keyToDelete
	 */
	public synchronized void deleteTarget(String keyToDelete) {
		// Removes every non-blank, non-comment line whose trimmed text starts with keyToDelete.
		// This is a prefix test, so the key also matches lines whose first field only begins with
		// it. Today's four maps are then rebuilt, the key is dropped from the inherited Total map
		// and the remaining Total rows are re-read. writeTarget runs even if an earlier step
		// threw.
		logger.debug("deleteTarget method is called");
		try {
			String[] arrFrameKey = null;
			// Walking backwards means a removal never shifts an index still to be visited.
			for (int count = orderRevenueVector.size() - 1; count >= 0; count--) {
				String orderRevLine = orderRevenueVector.get(count);
				orderRevLine = orderRevLine.trim();
				if (!(orderRevLine.startsWith("#")) && orderRevLine.length() != 0) {
					if(orderRevLine.startsWith(keyToDelete)) {
						orderRevenueVector.remove(count);
					}
				}
			}
			arrCurrTargetValue = readprojectData(getCurrentYearDate());
			arrCurrTargetOrderValue = readprojectDataForOrders(getCurrentYearDate());
			currRevValueChannelMap = readAllProjectData(getCurrentYearDate());
			currOrderValueChannelMap = readAllProjectDataForOrders(getCurrentYearDate());
			updateOrderRevMemoryData(keyToDelete,true);
			updateTargetFlag = true;
		} catch (Exception e) {
			logger.error("Exception in deleting target",e);
		}
		writeTarget();
	}
	/**
	 * Sums every column from index 10 on, for each line whose raw first field equals projectDate
	 * exactly, skipping Total rows. The key is the date plus the untrimmed second field, parsed as
	 * MM/dd/yyyy HH:mm:ss. Example: revenue columns of 5 and 7 give 12. An empty vector gives an
	 * empty map, while any bad number or short line makes the whole result null.
	 */
	private synchronized LinkedHashMap<Long,Double> readprojectData(String projectDate){
		logger.debug("Method called. Date = {}", projectDate);
		LinkedHashMap<Long,Double> tempProjDataMap = new LinkedHashMap<Long,Double>();
		try {
			String[] arrFrameKey = null;
			double projectDataValue = 0;
			if(orderRevenueVector == null || orderRevenueVector.size() ==0) {
				return tempProjDataMap;
			}
			for (int count = 0; count < orderRevenueVector.size(); count++) {
				String orderRevLine =orderRevenueVector.get(count);
				if (!(orderRevLine.startsWith("#")) && orderRevLine.length() != 0) {
					arrFrameKey = orderRevLine.split("\\|");
					projectDataValue = 0;
					if(arrFrameKey[0].equals(projectDate) && !arrFrameKey[1].trim().equals("Total")) {
						// Date and time are combined in MM/dd/yyyy HH:mm:ss format
						long processTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(arrFrameKey[0] + " " + arrFrameKey[1], "MM/dd/yyyy HH:mm:ss", null);
						for (int index = 10; index < arrFrameKey.length; index++) {
							projectDataValue += Double.parseDouble(arrFrameKey[index]);
						}
						// A repeated timestamp overwrites the earlier sum but keeps its first
						// position in the map.
						tempProjDataMap.put(processTimeInMillis, projectDataValue);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception in reading projected data",e);
			tempProjDataMap = null;
		}
		return tempProjDataMap;
	}
	
	/**
	 * Works like readprojectData, but pads a one-digit day first and also splits the sum by
	 * column: column 10 goes under channel 1, column 11 under channel 2, and so on. Example:
	 * columns 10 and 11 holding 5 and 7 put 5 under key 1, 7 under key 2 and 12 under key 0.
	 * Channel 0 exists only when a row matched.
	 */
	public synchronized Map<Integer, LinkedHashMap<Long,Double>> readAllProjectData(String projectDate){
		logger.debug("Method called. Date = {}", projectDate);
		LinkedHashMap<Long,Double> tempProjDataMap = new LinkedHashMap<Long,Double>();
		Map<Integer, LinkedHashMap<Long,Double>>  tempChannelVsDataMap = new HashMap<Integer, LinkedHashMap<Long,Double>>();
		try {
			String[] arrFrameKey = null;
			double projectDataValue = 0;
			if(orderRevenueVector == null || orderRevenueVector.size() ==0) {
				return tempChannelVsDataMap;
			}
			for (int count = 0; count < orderRevenueVector.size(); count++) {
				String orderRevLine =orderRevenueVector.get(count);
				if (!(orderRevLine.startsWith("#")) && orderRevLine.length() != 0) {
					arrFrameKey = orderRevLine.split("\\|");
					projectDataValue = 0;
					String dt = arrFrameKey[0].trim();
					// Every non-comment, non-blank line needs a slash in its first field;
					// otherwise this throws and the whole result is null.
					String dtTemp = dt.split("/")[1].trim();
					if(dtTemp.length() == 1)
						dt = dt.replaceAll("/([0-9])/", "/0"+dtTemp+"/");
					if(dt.equals(projectDate) && !arrFrameKey[1].trim().equals("Total")) {
						long processTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(dt + " " + arrFrameKey[1], "MM/dd/yyyy HH:mm:ss", null);
						for (int index = 10; index < arrFrameKey.length; index++) {
							projectDataValue += Double.parseDouble(arrFrameKey[index]);
							LinkedHashMap<Long,Double> timeWiseValue = tempChannelVsDataMap.get(index-9);
							if(timeWiseValue == null) {
								timeWiseValue = new  LinkedHashMap<Long,Double>();
								tempChannelVsDataMap.put(index-9, timeWiseValue);
							}
							timeWiseValue.put(processTimeInMillis, Double.parseDouble(arrFrameKey[index]));
						}
						tempProjDataMap.put(processTimeInMillis, projectDataValue);
						tempChannelVsDataMap.put(0, tempProjDataMap);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception in reading projected data",e);
			tempChannelVsDataMap = null;
		}
		logger.debug("tempChannelVsDataMap = {}", tempChannelVsDataMap);
		return tempChannelVsDataMap;
	}

	/**
	 * Uses the same row selection as readprojectData, but sums the seven columns at indexes 3 to
	 * 9. Every matching line therefore needs at least ten fields, or the result is null. Keys
	 * follow the line order of orderRevenueVector.
	 */
	private synchronized LinkedHashMap<Long,Double> readprojectDataForOrders(String projectDate){
		logger.debug("Method called. Date = {}", projectDate);
		
		//**LinkedHashMap is used to maintain the inserting order of KEYS and so this way we get values in TIME ASCENDING order***//
		LinkedHashMap<Long,Double> tempProjDataMap = new LinkedHashMap<Long,Double>();
		
		try {
			String[] arrFrameKey = null;
			double projectDataValue = 0;
			if(orderRevenueVector == null || orderRevenueVector.size() ==0) {
				return tempProjDataMap;
			}
			for (int count = 0; count < orderRevenueVector.size(); count++) {
				String orderRevLine =orderRevenueVector.get(count);
				if (!(orderRevLine.startsWith("#")) && orderRevLine.length() != 0) {
					arrFrameKey = orderRevLine.split("\\|");
					projectDataValue = 0;
					if(arrFrameKey[0].equals(projectDate) && !arrFrameKey[1].trim().equals("Total")) {
						long processTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(arrFrameKey[0] + " " + arrFrameKey[1], "MM/dd/yyyy HH:mm:ss", null);
						for (int index = 3; index < 10; index++) {
							projectDataValue += Double.parseDouble(arrFrameKey[index]);
						}
						tempProjDataMap.put(processTimeInMillis, projectDataValue);
					}
				}
			}
		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
			logger.error("Exception in reading projected data",e);
			tempProjDataMap = null;
		}
		logger.debug("projected data created = {}", tempProjDataMap);
		return tempProjDataMap;
	}
	
	/**
	 * Splits the order columns: columns 3 to 9 become channels 1 to 7 (index minus 2), and channel
	 * 0 holds their sum. Example: columns holding 1, 2, 0, 0, 0, 0, 3 give channel 1 = 1, channel
	 * 2 = 2, channel 7 = 3 and channel 0 = 6. Any failure is logged and returns null.
	 */
	public synchronized Map<Integer, LinkedHashMap<Long,Double>> readAllProjectDataForOrders(String projectDate){
		logger.debug("Method called. Date = {}", projectDate);
		LinkedHashMap<Long,Double> tempProjDataMap = new LinkedHashMap<Long,Double>();
		Map<Integer, LinkedHashMap<Long,Double>>  tempChannelVsDataMap = new HashMap<Integer, LinkedHashMap<Long,Double>>();
		try {
			String[] arrFrameKey = null;
			double projectDataValue = 0;
			if(orderRevenueVector == null || orderRevenueVector.size() ==0) {
				return tempChannelVsDataMap;
			}
			for (int count = 0; count < orderRevenueVector.size(); count++) {
				String orderRevLine =orderRevenueVector.get(count);
				if (!(orderRevLine.startsWith("#")) && orderRevLine.length() != 0) {
					arrFrameKey = orderRevLine.split("\\|");
					projectDataValue = 0;
					String dt = arrFrameKey[0].trim();
					String dtTemp = dt.split("/")[1].trim();
					if(dtTemp.length() == 1)
						dt = dt.replaceAll("/([0-9])/", "/0"+dtTemp+"/");
					if(dt.equals(projectDate) && !arrFrameKey[1].trim().equals("Total")) {
						long processTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(dt + " " + arrFrameKey[1], "MM/dd/yyyy HH:mm:ss", null);
						for (int index = 3; index < 10; index++) {
							projectDataValue += Double.parseDouble(arrFrameKey[index]);
							LinkedHashMap<Long,Double> timeWiseValue = tempChannelVsDataMap.get(index-2);
							if(timeWiseValue == null) {
								timeWiseValue = new  LinkedHashMap<Long,Double>();
								tempChannelVsDataMap.put(index-2, timeWiseValue);
							}
							timeWiseValue.put(processTimeInMillis, Double.parseDouble(arrFrameKey[index]));
						}
						tempProjDataMap.put(processTimeInMillis, projectDataValue);
						tempChannelVsDataMap.put(0, tempProjDataMap);
					}
				}
			}
		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
			tempChannelVsDataMap = null;
		}
		logger.debug("projected data created = {}", tempChannelVsDataMap);
		return tempChannelVsDataMap;
	}
	
	/**
	 * Overwrites the threshold file with thresholdVector, one line per entry. If the file is
	 * absent, nothing is written and it is not created.
	 */
	private synchronized void writeThreshold() {
		logger.debug("writeThreshold method is called");
		File file = null;
		BufferedWriter bufferedWriter = null;
		try {
			file = new File(thresholdFileName);
			if (!(file.exists())) {
				logger.debug("Threshold file does not esixts");
				return;
			}
			bufferedWriter = new BufferedWriter(new FileWriter(file));
			for (int i = 0; i < thresholdVector.size(); i++) {
				bufferedWriter.write(thresholdVector.get(i));
				bufferedWriter.newLine();
			}
		} catch (Exception e) {
			logger.error("Exception in writing threshhold",e);
		} finally {
			try {
				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
				}
			} catch (Exception e2) {
				logger.error("Exception in final block of writeThreshold",e2);
			}
		}
	}

	/**
	 * @param linesForTarget
	 */
	public synchronized void writeNewTarget(String linesForTarget) {
		// Routes all &&-separated entries by the first pipe field of the second entry alone. On an
		// exact window match they join the in-memory block, are sorted and written, and today's
		// maps and Total rows are rebuilt. Otherwise they are appended to the file and to
		// endOrderRevenueVector, and today's maps stay as they were. Input with fewer than two
		// entries throws out of this method, since nothing here catches it.
		logger.debug("writeNewTarget method is called");
		String[] arrMoneyValues = linesForTarget.split("&&");

		String[] arrLine = arrMoneyValues[1].split("\\|");
		boolean dateFound = setDateArrayList().contains(arrLine[0]);

		if (dateFound) {
			updateTargetVector(arrMoneyValues);
			updateTargetFlag = true;
			arrCurrTargetValue = readprojectData(getCurrentYearDate());
			arrCurrTargetOrderValue = readprojectDataForOrders(getCurrentYearDate());
			currRevValueChannelMap = readAllProjectData(getCurrentYearDate());
			currOrderValueChannelMap = readAllProjectDataForOrders(getCurrentYearDate());
			updateOrderRevMemoryData(null,false);
		}
		else {
			appendNewTarget(arrMoneyValues);
		}
	}

	/**
	 * @param arrMoneyValues
	 */
	private synchronized void updateTargetVector(String[] arrMoneyValues) {
		// Collections.sort here uses the plain string order of whole lines, not date and time;
		// writeTarget then orders the data rows by time on disk. The file is rewritten before the
		// caller rebuilds today's maps.
		for (int index = 0; index < arrMoneyValues.length; index++) {
			orderRevenueVector.add(arrMoneyValues[index]);
		}
		Collections.sort(orderRevenueVector);
		writeTarget();
	}

	/**
	 * @param arrMoneyValues
	 */
	private synchronized void appendNewTarget(String[] arrMoneyValues) {
		// Append mode creates the file if it is absent. Each entry goes both to the file and to
		// endOrderRevenueVector, so a later writeTarget with a non-zero StartMark keeps it.
		logger.debug("appendNewTarget method is called");
		File file = null;
		BufferedWriter bufferedWriter = null;
		try {
			file = new File(orderRevenueFileName);
			bufferedWriter = new BufferedWriter(new FileWriter(file, true)); 
			for (int index = 0; index < arrMoneyValues.length; index++) {
				bufferedWriter.append(arrMoneyValues[index]);
				bufferedWriter.newLine();
				endOrderRevenueVector.add(arrMoneyValues[index]);
			}
		} catch (Exception e) {
			logger.error("Exception in appennding  target value",e);
		} finally {
			try {
				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
				}
			} catch (Exception e2) {
				logger.error("Exception in final block of appendNewTarget",e2);
			}
		}
	}

	/**
	 * Returns true for a line that is not a comment, not blank and not a "Total" row.
	 */
	private static boolean isDataRow(String line) {
		// Any other line must have at least two pipe fields, or the index on the split throws.
		if (line == null || line.length() == 0 || line.startsWith("#")) {
			return false;
		}
		return !line.split("\\|")[1].trim().equals("Total");
	}

	public synchronized void writeTarget() {
		// Rebuilds target.csv from three parts: the disk lines above StartMark, then
		// orderRevenueVector, then endOrderRevenueVector. The data rows among them are re-sorted
		// by time in place, and the result overwrites the file. A missing file is created empty
		// first. StartMark keeps the value from the last load and is not changed here.
		logger.debug("writeTarget is called");
		Vector<String> finalVec = new Vector<String>();
		File bidFile = null;
		BufferedWriter bufferedWriter = null;
		BufferedReader bufferedReader = null;
		String orderRevenueLine = null;
		int count = 0;
		try {
			bidFile = new File(orderRevenueFileName);
			if (!(bidFile.exists())) {
				logger.debug("target.csv file does not exists");
				bidFile.createNewFile();
			}
			bufferedReader = new BufferedReader(new FileReader(bidFile));
			
			// Keep only the lines before the first in-range target line
			while ((orderRevenueLine = bufferedReader.readLine()) != null) {
				count++;
				if (count != StartMark) {
					// With no in-window block at load, in-window lines on disk are already in orderRevenueVector.
					if (StartMark != 0 || !checkAddable(orderRevenueLine)) {
						finalVec.add(orderRevenueLine);
					}
				} else {
					break;
				}
			}
			// The reader must be closed before the writer below truncates the same file.
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			// Everything on disk from StartMark down is dropped and replaced by the in-memory
			// vectors.
			finalVec.addAll(orderRevenueVector);
			// With no in-window block at load, endOrderRevenueVector holds only appended lines already on disk.
			if (StartMark != 0) {
				finalVec.addAll(endOrderRevenueVector);
			}

			// For two data rows, the earlier date and time sorts first. Comment lines, blank lines
			// and "Total" rows are left out of the sort and keep their places.
			Vector<String> dataVec = new Vector<String>();
			for (int index = 0; index < finalVec.size(); index++) {
				if (isDataRow(finalVec.get(index))) {
					dataVec.add(finalVec.get(index));
				}
			}
			// Collections.sort is stable, and the comparator returns only 100, -100 or 0, so rows
			// with equal timestamps keep their relative order.
			Collections.sort(dataVec, new Comparator<Object>() {
				@Override
				public int compare(Object obj1, Object obj2) {
					String line1 = (String) obj1;
					String line2 = (String) obj2;
					int rowNo1 = 0;
					int rowNo2 = 0;
					if (!(line1.startsWith("#")) && !(line2.startsWith("#")) && line1.length() != 0
							&& line2.length() != 0 && line1 != null && line2 != null) {
						
						String arrForObj1[] = line1.split("\\|");
						String arrForObj2[] = line2.split("\\|");
						if( !arrForObj1[1].trim().equals("Total") && !arrForObj2[1].trim().equals("Total")){
							String comparableObject1 = arrForObj1[0] + " "+ arrForObj1[1];
							String comparableObject2 = arrForObj2[0] + " "+ arrForObj2[1];

							long timeInMillisForld1 = ExecutionDateTime.convertFormattedDateToMilliscond(comparableObject1, "MM/dd/yyyy HH:mm:ss", null);
							long timeInMillisForld2 = ExecutionDateTime.convertFormattedDateToMilliscond(comparableObject2, "MM/dd/yyyy HH:mm:ss", null);

							if (timeInMillisForld1 > timeInMillisForld2) {
								rowNo1 += 100;
							} else if (timeInMillisForld1 < timeInMillisForld2) {
								rowNo2 += 100;
							}
						}
					}
					return (rowNo1 - rowNo2);

				}
			});
			// Sorted rows go back into the slots that data rows held, in order. Example: slots 2,
			// 3 and 5 holding 10:00, 09:00 and 11:00 receive 09:00, 10:00 and 11:00, while a
			// comment at slot 4 stays.
			int next = 0;
			for (int index = 0; index < finalVec.size(); index++) {
				if (isDataRow(finalVec.get(index))) {
					finalVec.set(index, dataVec.get(next++));
				}
			}

			// Write to target.csv
			bufferedWriter = new BufferedWriter(new FileWriter(bidFile));
			// The FileWriter has truncated the file, and each line ends with the platform line
			// separator.
			for (int index = 0; index < finalVec.size(); index++) {
				bufferedWriter.write(finalVec.get(index));
				bufferedWriter.newLine();
			}
		} catch (Exception e) {
			logger.error("Exception in writing target.csv",e);
		} finally {
			try {

				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
				}
			} catch (Exception e2) {
				logger.error("Exception in finally block of writeTarget",e2);
			}
		}
	}

	/**
	 * This method returns Target(Rev) value
	 * @param currenntDate
	 * @return
	 */
	public LinkedHashMap<Long,Double>  getArrTargetValue(String currenntDate) {
		// Today's date, in zero-padded MM/dd/yyyy, returns the cached map, which is null after a
		// failed parse. Any other date is read fresh from orderRevenueVector, so only dates in the
		// window at load, or added since, can have values.
		if(currenntDate.equals(getCurrentYearDate())) {
			return arrCurrTargetValue;
		} else {
			return readprojectData(currenntDate);
		}
	}
	
	/**
	 * This method returns Target(Rev) value
	 * @param currenntDate
	 * @return
	 */
	public LinkedHashMap<Long,Double>  getArrTargetValue(String currenntDate, int channelCount) {
		// Channel 0 is the summed revenue, and channels 1 and up are the columns from index 10.
		// For today, a channel missing from the cache returns null, while other dates get an empty
		// map instead.
		if(currenntDate.equals(getCurrentYearDate())) {
			return currRevValueChannelMap == null ? null : currRevValueChannelMap.get(channelCount);
		} else {
			 Map<Integer, LinkedHashMap<Long,Double>> allMap = readAllProjectData(currenntDate);
			 LinkedHashMap<Long,Double> chMap = allMap == null ? null : allMap.get(channelCount);
			 if(chMap == null) {
				 chMap = new LinkedHashMap<Long,Double>();
			 }
			 return chMap;
		}
	}

	/**
	 * This method returns Target(Orders) value
	 * @param currenntDate
	 * @return
	 */
	public LinkedHashMap<Long,Double> getArrTargetOrdersValue(String currenntDate) {
		// Same split between cache and fresh read, for the order columns at indexes 3 to 9.
		if(currenntDate.equals(getCurrentYearDate())) {
			return arrCurrTargetOrderValue;
		} else {
			return readprojectDataForOrders(currenntDate);
		}
		
	}
	
	/**
	 * This method returns Target(Orders) value
	 * @param currenntDate
	 * @return
	 */
	public LinkedHashMap<Long,Double> getArrTargetOrdersValue(String currenntDate, int channelCount) {
		// Channels 1 to 7 map to columns 3 to 9 and channel 0 to their sum; the null-versus-empty
		// rule matches the revenue version.
		if(currenntDate.equals(getCurrentYearDate())) {
			return currOrderValueChannelMap == null ? null : currOrderValueChannelMap.get(channelCount);
		} else {
			Map<Integer, LinkedHashMap<Long,Double>> allMap = readAllProjectDataForOrders(currenntDate);
			LinkedHashMap<Long,Double> chMap = allMap == null ? null : allMap.get(channelCount);
			if(chMap == null) {
				 chMap = new LinkedHashMap<Long,Double>();
			 }
			 return chMap;
		}
		
	}
	
	/** 
	 * This method returns the Target(Rev) values of the current date
	 * @return
	 */
	public synchronized LinkedHashMap<Long,Double> getArrCurrTargetValue() {
		// Returns the field's current map; a later rebuild assigns a new map, which callers see
		// only by calling again.
		return arrCurrTargetValue;
	}
	
	/**
	 * This method is used to get CurrentDate Value
	 * @return
	 */
	private synchronized String getCurrentYearDate(){
		// Gives the zero-padded MM/dd/yyyy of the current moment, the form used by the window list
		// and the readAll comparisons.
		Date dt = Calendar.getInstance().getTime();
		String setDtTime = new SimpleDateFormat("MM/dd/yyyy").format(dt);
		return setDtTime;
	}
	
	/**
	 * This method is called when target.csv is updated and update memory data
	 * @param targetName
	 * @param isDelete
	 */
	private synchronized void updateOrderRevMemoryData(String targetName,boolean isDelete) {
		// Refreshes the inherited per-day map from the Total rows in orderRevenueVector: the
		// trimmed first field is the key and the trimmed fields from index 3 on are the values. On
		// delete, the key is removed first and is re-added only if a Total row for it remains.
		// Returns early when the map is null or the vector is empty.
		logger.debug("updateOrderRevMemoryData method is called");
		try {
			HashMap<String, ArrayList<String>> targetMemoryData = getTargetValueHMap();
			if(targetMemoryData == null) {
				return;
			}
			if(isDelete) {
				if(targetMemoryData.containsKey(targetName))
					targetMemoryData.remove(targetName);
			}
			Vector<String> tragetVector = getOrderRevenueVector();
			String[] temDataArray = null;
			if(tragetVector == null || tragetVector.size() == 0) {
				return;
			}
			for(int i=0;i<tragetVector.size();i++) {
				String data = tragetVector.get(i);
				temDataArray = data.split("\\|");
				if(temDataArray[1].trim().equals("Total")) {
					ArrayList<String> tempArrayList = new ArrayList<String>();
					String hmapKey = temDataArray[0].trim();
					for(int j = 3; j < temDataArray.length;j++){
						tempArrayList.add(temDataArray[j].trim());	
					}
					// An existing list is cleared and refilled in place, so holders of that list
					// see the new values.
					if(targetMemoryData.containsKey(hmapKey)) {
						targetMemoryData.get(hmapKey).clear();
						targetMemoryData.get(hmapKey).addAll(tempArrayList);
					} else {
						targetMemoryData.put(hmapKey, tempArrayList);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception in updateOrderRevMemoryData",e);
		}
	}
	/**
	 * reset sets both single infos to null through the shared appCache.
	 */
	public OrderRevenueDialGraphInfo getOrderInfo() {
		return orderInfo;
	}
	
	/**
	 * Returns the live per-channel map, so changes made by callers affect this instance.
	 */
	public Map<Integer, OrderRevenueDialGraphInfo> getOrderInfoMap() {
		return orderInfoChannelMap;
	}

	public void setOrderInfo(OrderRevenueDialGraphInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
	
	public void setOrderInfo(OrderRevenueDialGraphInfo orderInfo, int channel) {
		// Replaces any info already stored for the same channel.
		orderInfoChannelMap.put(channel, orderInfo);
	}

	public OrderRevenueDialGraphInfo getRevenueInfo() {
		return revenueInfo;
	}
	public Map<Integer, OrderRevenueDialGraphInfo> getRevenueInfoMap() {
		return revInfoChannelMap;
	}

	public void setRevenueInfo(OrderRevenueDialGraphInfo revenueInfo) {
		this.revenueInfo = revenueInfo;
	}
	
	public void setRevenueInfo(OrderRevenueDialGraphInfo revenueInfo, int channel) {
		revInfoChannelMap.put(channel, revenueInfo);
	}
	public static void main(String[] args) {
		// Building an instance only loads both files from the work path.
		ApplicationCache ap = new ApplicationCache();
	}


}
