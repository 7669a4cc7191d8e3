/*
 * Reads pipe-delimited audit log files from the work directory's audit folder, keeps lines whose
 * timestamp lies between a start and end string and that pass optional user and module filters,
 * and groups them by the fourth field into per-session records. fillAllUsersActivityLogs drives
 * the work: it lists and sorts file names, picks files by the date in each name, and feeds each
 * file through readLogFile into getUsersListAndFiles. For sessions lacking a login or logout, it
 * then widens the window by a configured lookup and rereads files through readUserActivities,
 * which only appends to sessions already known. The session map, module list, filters and the
 * startDate/endDate fields are instance state changed by these passes, and the map is not reset
 * between calls. getUserActivitiesForUsers then flattens the map into one list.
 */
package pac1.Bean.AuditLog.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.acl.dto.UniqueUserInfo;

public class AuditLogProcessor {
	private final static String className = "AuditLogProcessor";
	String startDate;
	String endDate;
	String logFilePath;
	/**
	 * When true, the first line of each reread file is checked against dateTimeFormat; the
	 * validateAuditLogDateFormat setting can change it.
	 */
	boolean checkDateFormat = true;
	/**
	 * Timestamps are compared as plain strings, so their order follows the month characters first,
	 * then day, then year.
	 */
	String dateTimeFormat = "MM-dd-yyyy HH:mm:ss SSS";
	/**
	 * Pattern the window bounds are reformatted to when a reread file's first timestamp does not
	 * match dateTimeFormat.
	 */
	String oldDateTimeFormat = "MM-dd-yyyy HH:mm";
	private String module = null;
	private String userToFilter = null;
	/**
	 * Field positions in a pipe-split log line; DESCRIPTION is read only when there are more than
	 * six fields and RESPONSE_TIME only when there are more than seven.
	 */
	public static final byte TIME_PERIOD = 0;
	public static final byte LOG_PRIORITY = 1;
	public static final byte USER_NAME = 2;
	public static final byte PRODUCT_KEY = 3;
	public static final byte PRODUCT_MODULE = 4;
	public static final byte USER_ACTIVITY = 5;
	public static final byte DESCRIPTION = 6;  
	public static final byte RESPONSE_TIME = 7;
	
	/**
	 * Taken from the output DTO at the start of each fill; if that is null, getUsersListAndFiles
	 * makes a new list that the DTO does not hold, reachable through getModuleList.
	 */
	private ArrayList<String> moduleList = null;
	/**
	 * Sessions keyed by the fourth log field; created on the first matching line and kept across
	 * calls unless an exception clears it.
	 */
	private HashMap<String, UniqueUserInfo> hmUniqueUser = null;
	public AuditLogProcessor(String startDate, String endDate) {
		// An absent or empty setting keeps the default true; other text goes through
		// Boolean.parseBoolean, so only "true" in any letter case enables the check.
		String validateDateFormat = Config.getValue("validateAuditLogDateFormat");
		// if flag present then only check
		if(validateDateFormat != null && !validateDateFormat.isEmpty())
			checkDateFormat = Boolean.parseBoolean(validateDateFormat);
		
		this.startDate = startDate;
		this.endDate = endDate;
		this.logFilePath = Config.getWorkPath() + "/.productLogs/.auditLogs/";;
	}



	public String getStartDate() {
		return this.startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns null when no files are selected, when no line matched, or on any exception;
	 * otherwise the session map, whose logs the caller then flattens with
	 * getUserActivitiesForUsers.
	 */
	public HashMap<String, UniqueUserInfo> fillAllUsersActivityLogs(AuditLogDTO output, String module , String userName) {
		try {
			ArrayList<String> sortedFile = getSortedFileListPresentInLogDir();
			// Files are chosen by date part only, so whole days are read and each line is then
			// filtered by its full timestamp.
			ArrayList<String> sortedFilesList = getListOfFilesToRead(sortedFile, startDate, endDate);
			ArrayList<UserActivityLogs> logList = output.getLogs();
			moduleList = output.getModuleList();
			this.module = module;
			this.userToFilter=userName;
			// Only ensures the DTO has a non-null list; this method adds nothing to it.
			if(logList == null)
				output.setLogs(new ArrayList<UserActivityLogs>());

			if (sortedFilesList == null || sortedFilesList.size() == 0) {
				Log.errorLog(className, "getListOfFilesToRead", "", "", "sortedFilesList is null, no audit logs are present");
				return null;
			}
			for (int i = 0; i < sortedFilesList.size(); i++) {
				// readLogFile swallows its own read errors, but a file that cannot be opened
				// throws here, reaches the outer catch and nulls the map.
				BufferedReader br = new BufferedReader(new FileReader(logFilePath + "/" + sortedFilesList.get(i)));
				readLogFile(br);
				br.close();
			}
			if(hmUniqueUser == null) {
				return null;
			}
			Iterator<Map.Entry<String, UniqueUserInfo>> iterator = hmUniqueUser.entrySet().iterator(); 
			// Each bound is widened only while it still equals the original, so the first session
			// lacking a login (or logout) sets the new start (or end).
			String newStartDate = startDate;
			String newEndDate = endDate;
			String oldStartDate = this.startDate;
			String oldEndDate = this.endDate;
			int counter = 0;
			// Sessions without login or logout widen the search window by the lookup duration
			while (iterator.hasNext()) {
				UniqueUserInfo uniqueUserInfo = iterator.next().getValue();
				if(uniqueUserInfo.getLoginTime() == null) {
					long tStartDate = ExecutionDateTime.convertFormattedDateToMilliscond(this.startDate, dateTimeFormat, TimeZone.getDefault());
					if(this.startDate.equals(newStartDate)) {
						// With auditLogLookUpDuration set to 30, a start of 10:00:00 000 becomes
						// 09:30:00 000 on the same day.
						newStartDate = getStartEndDateTimeActivity( tStartDate, true);
					}
				}
				else if(uniqueUserInfo.getLogoutTime() == null) {
					long tEndate = ExecutionDateTime.convertFormattedDateToMilliscond(this.endDate, dateTimeFormat, TimeZone.getDefault());
					if(this.endDate.equals(newEndDate)) {
						newEndDate = getStartEndDateTimeActivity( tEndate, false);
					}
				}
			}
			// Rereads happen only if a bound moved; files are picked for the whole widened window,
			// and each pass then narrows startDate/endDate to just the added slice.
			if(!(this.startDate.equals(newStartDate) && this.endDate.equals(newEndDate))) {
				ArrayList<String> newSortedFilesList = getListOfFilesToRead(sortedFile, newStartDate, newEndDate);
				if (!this.startDate.equals(newStartDate)) {
					// The window becomes newStartDate up to the old start, so only the earlier
					// slice is scanned again.
					this.endDate = oldStartDate;
					this.startDate = newStartDate;
					for (int i = 0; i < newSortedFilesList.size(); i++) {
						readAndFillActivityLogs(newSortedFilesList.get(i));
					}
				}
				if (!oldEndDate.equals(newEndDate)) {
					// The window becomes old end up to newEndDate for the later slice; startDate
					// and endDate keep these values after the method returns.
					this.startDate = oldEndDate;
					this.endDate = newEndDate;
					for (int i = 0; i < newSortedFilesList.size(); i++) {
						readAndFillActivityLogs(newSortedFilesList.get(i));
					}
				}
			}
		
		} catch (Exception e) {
			// Any failure discards all gathered sessions so the caller gets null.
			hmUniqueUser = null; 
			e.printStackTrace();
		}
		return hmUniqueUser;
	}

	/**
	 * Opens one file by name under logFilePath; an error is printed and that file is skipped.
	 */
	private void readAndFillActivityLogs(String string) {
		try {
			BufferedReader br = new BufferedReader(new FileReader(logFilePath + "/" + string));
			readUserActivities(br);
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Second-pass reader: after a failed first-line format check, the window bounds are rewritten
	 * in oldDateTimeFormat and stay changed in the fields for later files.
	 */
	private void readUserActivities(BufferedReader br) {
		try {
			String line = null;
			UniqueUserInfo uniqueUserInfo = null;
			UserActivityLogs uLogs = null; 
			int counter = 1;
			while ((line = br.readLine()) != null) {
				String[] data = line.split("\\|");
				// counter starts at 1 and is cleared on the first line, so the format check runs
				// once per file.
				if(checkDateFormat && counter != 0) {
					counter = 0;
					if(!ExecutionDateTime.isValidDate(data[TIME_PERIOD], dateTimeFormat)) {
						startDate = ExecutionDateTime.convertDateTimeToFormattedString(startDate, oldDateTimeFormat, TimeZone.getDefault());
						endDate = ExecutionDateTime.convertDateTimeToFormattedString(endDate, oldDateTimeFormat, TimeZone.getDefault());
					}
				}

				// Inclusive range test on the raw timestamp text, done after any reformatting of
				// the bounds.
				if (startDate.compareTo(data[TIME_PERIOD]) <= 0 && endDate.compareTo(data[TIME_PERIOD]) >= 0) {
					if(checkIfUserFilterApplied(data) && checkIfModuleFilterApplied(data)) {
						fillcompleteSessions(data );	
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Appends a line only to a session found in the first pass and only while it lacks a login or
	 * logout; lines for unknown keys are dropped.
	 */
	private void fillcompleteSessions(String[] data) {
		try {
			UniqueUserInfo uniqueUserInfo = hmUniqueUser.get(data[PRODUCT_KEY]);
			if(uniqueUserInfo != null) {
				ArrayList<UserActivityLogs> completeSession =  uniqueUserInfo.getLogs();  
			    if(uniqueUserInfo.getLoginTime() == null || uniqueUserInfo.getLogoutTime() == null) {
					String description = "NA", moduleName;
					if(data.length > 6)
						description=URLDecoder.decode(data[DESCRIPTION],"UTF-8");
					
					UserActivityLogs uLogs = new UserActivityLogs();
					moduleName = data[PRODUCT_MODULE];
					uLogs.setActivityTime(data[TIME_PERIOD]);
					uLogs.setUserName(data[USER_NAME]);
					uLogs.setSessionId(data[PRODUCT_KEY]);
					uLogs.setModuleName(moduleName);
					uLogs.setActivityName(data[USER_ACTIVITY]);
					// Expects a key with at least one colon, such as user:ip:time; a key without
					// one throws here and the catch drops the line.
					uLogs.setIp(data[PRODUCT_KEY].split(":")[1]);
					uLogs.setResponseTime(data.length > 7 ? data[RESPONSE_TIME] : "NA");
					if(description.contains("[TOPO")) {
						// Cuts one character before the first '[', so "Saved [TOPO x]" becomes
						// "Saved"; a '[' at position 0 gives a negative end and the catch drops
						// the line.
						description = description.substring(0, description.indexOf("[") - 1);
					}
					uLogs.setDescription(description);
					// moduleList must be non-null here; it comes from the DTO or from the first
					// pass.
					if(!moduleList.contains(moduleName))
						moduleList.add(moduleName);
					completeSession.add(uLogs);
			    }
				// Re-sorted with UserActivityLogs as the comparator after each matched line, so
				// the session's list stays in that comparator's order.
				Collections.sort(completeSession, new UserActivityLogs());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Moves a millisecond time back for a start or forward for an end and formats it in
	 * dateTimeFormat; any failure returns null.
	 */
	private String getStartEndDateTimeActivity(long startEndDate, boolean isNewStartDate) {
		try {
			long newStartEndDate = 0;
			// Minutes times 60000 gives milliseconds: 15 gives 900000, and the default 0 leaves
			// the time unchanged.
			long duration = Integer.parseInt(Config.getIntValue("auditLogLookUpDuration", "0")) * 60000L;
			if(isNewStartDate) {
				newStartEndDate = startEndDate - duration;
			}else {
				newStartEndDate = startEndDate + duration;
			}
			return ExecutionDateTime.convertDateTimeStampToFormattedString(newStartEndDate, dateTimeFormat, TimeZone.getDefault());
		}catch(Exception e) {
			
		}
		return null;
	}



	/**
	 * First pass: every in-window line passing both filters is recorded, creating sessions as new
	 * keys appear.
	 */
	private void readLogFile(BufferedReader br) {
		try {
			String line = null;
			UniqueUserInfo uniqueUserInfo = null;
			UserActivityLogs uLogs = null; 
			while ((line = br.readLine()) != null) {

				String[] data = line.split("\\|");
				if (startDate.compareTo(data[TIME_PERIOD]) <= 0 && endDate.compareTo(data[TIME_PERIOD]) >= 0) {
					if(checkIfUserFilterApplied(data) && checkIfModuleFilterApplied(data))
						getUsersListAndFiles(data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Records one split line into its session, creating the session map, module list and the
	 * session's log list on first need.
	 */
	public void getUsersListAndFiles(String[] data) {
		try {
			String description = "NA", responseTime = "NA";
			String timeStamp = data[TIME_PERIOD];
			String userName = data[USER_NAME];
			String productKey = data[PRODUCT_KEY];
			String productName = data[PRODUCT_MODULE];
			String userActivity = data[USER_ACTIVITY];
			
			if(data.length > 6)
				description=URLDecoder.decode(data[DESCRIPTION],"UTF-8");
			
			if(data.length > 7) {
				responseTime = data[RESPONSE_TIME];
			}
			
			if(moduleList == null)
				moduleList = new ArrayList<String>();
			if(!moduleList.contains(productName))		
				moduleList.add(productName);
			if(hmUniqueUser==null)
				hmUniqueUser = new HashMap<String, UniqueUserInfo>();
			
			UniqueUserInfo uniqueUserInfo = hmUniqueUser.get(productKey);
			if (uniqueUserInfo == null) { 
				uniqueUserInfo = new UniqueUserInfo();
				uniqueUserInfo.setProductKey(productKey);
				uniqueUserInfo.setName(userName);
				hmUniqueUser.put(productKey, uniqueUserInfo);
			}

			// LOGIN and LOGOUT, in any letter case, set the session bounds; a later one overwrites
			// an earlier one, and every line updates the last access time.
			if (userActivity.equalsIgnoreCase("LOGIN")) {
				uniqueUserInfo.setLoginTime(timeStamp);
			}
			if (userActivity.equalsIgnoreCase("LOGOUT")) {
				uniqueUserInfo.setLogoutTime(timeStamp);
			}

			uniqueUserInfo.setLastAccessTime(timeStamp);
			ArrayList<UserActivityLogs> logs = uniqueUserInfo.getLogs();
			if(logs == null){
				logs  = new ArrayList<UserActivityLogs>();
				uniqueUserInfo.setLogs(logs);
			}

			UserActivityLogs uLogs = new UserActivityLogs();
			uLogs.setActivityName(userActivity);
			uLogs.setActivityTime(timeStamp);
			// The IP is the second colon-separated part, taken only when a colon appears after the
			// first character; otherwise it stays unset.
			if(productKey.indexOf(":") > 0)
				uLogs.setIp(productKey.split(":")[1]);
			uLogs.setSessionId(productKey);
			uLogs.setModuleName(productName);
			uLogs.setUserName(userName);
			uLogs.setResponseTime(responseTime);
			if(description.contains("[TOPO")) {
				description = description.substring(0, description.indexOf("[") - 1);
			}
			uLogs.setDescription(description);
			logs.add(uLogs);

		} catch (Exception e) {
			e.printStackTrace();
			Log.errorLog(className, "getUsersListAndFiles", "", "", "Error in Getting Users List and Files." + e);
		}

	}

	/**
	 * The live ".auditLog" file is kept when today's date matches either bound's date, from the
	 * given window or the current fields; other names must split on dots into at least three
	 * parts, the third starting with a date inside the bounds by string order. An exception
	 * returns the list built so far.
	 */
	private ArrayList<String> getListOfFilesToRead(ArrayList<String> sortedFiles, String givenStartTimeStamp, String givenEndTimeStamp) {
		ArrayList<String> listOfFilesToRead = null;
		try {
			listOfFilesToRead = new ArrayList<String>();
			if (sortedFiles == null) {
				Log.errorLog(className, "getListOfFilesToRead", "", "", "sortedFilesList is null, no audit logs are present");
			    return null;
			}

			for (int i = 0; i < sortedFiles.size(); i++) {
				String file = sortedFiles.get(i);

				String[] startTimeArray = givenStartTimeStamp.split(" ");
				String[] endTimeArray = givenEndTimeStamp.split(" ");
				String startDate = startTimeArray[0];
				String endDate = endTimeArray[0];

				if (file.equals(".auditLog")) {
					String currentTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), dateTimeFormat, TimeZone.getDefault());
					String currentDate = currentTimeStr.split(" ")[0];
					if(currentDate.equals(startDate) || currentDate.equals(endDate))
						listOfFilesToRead.add(sortedFiles.get(i));
					else if (currentDate.equals(this.startDate.split(" ")[0]) || currentDate.equals(this.endDate.split(" ")[0])) {
						listOfFilesToRead.add(sortedFiles.get(i));
					}
				} else {
					String fileNameDate = file.split("\\.")[2].split(" ")[0];
					if (fileNameDate.compareTo(startDate) >= 0 && fileNameDate.compareTo(endDate) <= 0)
						listOfFilesToRead.add(sortedFiles.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listOfFilesToRead;
	}

	/**
	 * Returns plain file names sorted by name, null when the directory is missing, empty or
	 * unreadable, and an empty list when it holds only subdirectories.
	 */
	private ArrayList<String> getSortedFileListPresentInLogDir() {
		try {
			File logDir = new File(logFilePath);
			if (!logDir.exists()) {
				Log.errorLog(className, "getSortedFileListPresentInLogDir", "", "", "No Audit Log directory is Present!");
				return null;
			}
			File fileList[] = logDir.listFiles();
			if (fileList.length == 0) {
				Log.errorLog(className, "getSortedFileListPresentInLogDir", "", "", "No Audit Logs are Present!");
				return null;
			}
			ArrayList<String> sortedList = new ArrayList<String>();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isFile()) {
					sortedList.add(fileList[i].getName());
				}
			}
			Collections.sort(sortedList);
			return sortedList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Removes entries whose user name is the text "null" or "undefined" from the sessions' own
	 * lists, then appends each list to the caller's; a null log list or user name throws and makes
	 * it return null.
	 */
	public ArrayList<UserActivityLogs> getUserActivitiesForUsers(HashMap<String, UniqueUserInfo> hmUniqueUsers, ArrayList<UserActivityLogs> logs) {
		try {
			for (Map.Entry hmEntry : hmUniqueUsers.entrySet()) {
				UniqueUserInfo uniqueUserInfo = (UniqueUserInfo)hmEntry.getValue();
				ArrayList<UserActivityLogs> uLogs = uniqueUserInfo.getLogs();
				Iterator<UserActivityLogs> it = uLogs.iterator();
				while (it.hasNext()) {
					UserActivityLogs activities = it.next();
					if (activities.getUserName().equalsIgnoreCase("null") || activities.getUserName().equalsIgnoreCase("undefined")) {
						it.remove();
					}
				}
				logs.addAll(uLogs);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return logs;
	}
	
	/**
	 * True when no user filter is set or the third field equals it exactly, letter case included.
	 */
	private boolean checkIfUserFilterApplied(String[] data) {
		int matchSatisfied = 0;
		boolean isMatchSatisfied = false;
		if(userToFilter ==null){
			isMatchSatisfied = true;
		} else if(userToFilter.equals(data[USER_NAME])) {
			isMatchSatisfied = true;
		} else {
			isMatchSatisfied = false;
		}
		return isMatchSatisfied;
	}
	
	/**
	 * Same rule applied to the module field.
	 */
	private boolean checkIfModuleFilterApplied(String[] data) {
		int matchSatisfied = 0;
		boolean isMatchSatisfied = false;
		if(module == null){
			isMatchSatisfied = true;
		} else if(module.equals(data[PRODUCT_MODULE])) {
			isMatchSatisfied = true;
		} else {
			isMatchSatisfied = false;
		}
		return isMatchSatisfied;
	}
	
	/**
	 * Copies the netstorm.LOBName and netstorm.ENVName settings into the DTO, leaving its fields
	 * as they were when a setting is missing or empty.
	 */
	public void getLOBAndEnvName(AuditLogDTO log) {
		try {
			String lobName = Config.getValue("netstorm.LOBName");
			if(lobName != null && !lobName.equalsIgnoreCase("")){
				log.setLobName(lobName);
			}
			
			String envName = Config.getValue("netstorm.ENVName");
			if(envName != null && !envName.equalsIgnoreCase("")){
				log.setEnvName(envName);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
			
	}



	public ArrayList<String> getModuleList() {
		return moduleList;
	}
}
