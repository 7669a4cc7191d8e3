/*
 * Reads and rewrites a pipe-delimited configuration file at a fixed path under the work directory.
 * The file holds global settings (gap, instance auto restart, continue on failure, modified by)
 * and one rule line per tier, each with an interval, a check script, allowed time windows and a
 * status. loadJvmRecycleRuleConf reads the non-comment lines and hands them to parseRuleConfig,
 * which builds JVMRecycleRule objects and delegates the allowed-time field to setRecycleTimeInfo
 * and getdays. getConfigurationSettings turns that result into JSON with day names and 12-hour
 * times. The write path runs the other way: getRuleObjectFromJson and setDaysAndTime turn that
 * JSON shape back into objects, getRuleStringFromObject and daysFormat serialize them, and the
 * update, add and delete methods edit the line list from readRuleFile and rewrite the whole file.
 */
package pac1.Bean.irm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class JVMRecycleUtils {

	/**
	 * className tags every log call. filePath, just below, is built once at class load from
	 * Config.getWorkPath(), so every method here reads and writes that same file.
	 */
	private static String className = "JVMRecycleUtils";

	//file path
	private static String filePath = Config.getWorkPath()+"/webapps/.irm/instanceRestartRule.conf";
	/**
	 * Used only to join fields when lines are written. Reading splits on the escaped regex \\|
	 * instead, because String.split takes a pattern and a bare | would match the empty string.
	 */
	private static String pipeSeparator = "|";

	/**
	 * Returns the file's last-modified time in epoch milliseconds, or -1 when the file is missing,
	 * is a directory, or cannot be queried. Only the first two cases append a message to
	 * allowedTierList, so callers must check the return value rather than the buffer.
	 */
	public long getLastModificationTime(StringBuffer allowedTierList) {
		Log.debugLog(className, "getLastModificationTime", "", "", "method called.");
		try {
			File ruleFile = new File(filePath);
			if(!ruleFile.exists()) {
				allowedTierList.append("JVM Rule Configuration file not found.");
				return -1;
			}
			if(ruleFile.isDirectory()) {
				allowedTierList.append("JVM Rule Configuration file should be as directory");
				return -1;
			}
			return ruleFile.lastModified();
		} catch (Exception e) {
			Log.stackTraceLog(className, "getLastModificationTime", "", "", "Caught Exception in getting modification time of file : " + filePath, e);
		}
		return -1;
	}

	/**
	 * Returns null on a missing file, a directory or an I/O failure, each with a message appended
	 * to allowedTierList. A non-null result may still come back with messages appended for rule
	 * lines whose allowed-time field was rejected.
	 */
	public JVMRecycleRulesConfig loadJvmRecycleRuleConf(StringBuffer allowedTierList) {
		Log.debugLogAlways(className, "loadJvmRecycleRuleConf", "", "", "method called. JVM Recycle Config file path : " + filePath);

		try {	
			File ruleFile = new File(filePath);
			if(!ruleFile.exists()) {
				allowedTierList.append("JVM Rule Configuration file not found.");
				return null;
			}
			if(ruleFile.isDirectory()) {
				allowedTierList.append("JVM Rule Configuration file should be as directory");
				return null;
			}

			Log.debugLogAlways(className, "loadJvmRecycleRuleConf", "", "", "Starting reading instance recyle rule file = "+filePath);

			String str = null;
			FileReader fileReader = new FileReader(ruleFile);
			BufferedReader br = new BufferedReader(fileReader);
			ArrayList<String> lineList = new ArrayList<String>();
			// Only lines starting with # are dropped here. Blank lines are passed on and are later
			// logged as incorrect format by parseRuleConfig.
			while ((str = br.readLine()) != null) {
				if(str.startsWith("#"))
					continue;
				Log.debugLog(className, "loadJvmRecycleRuleConf", "", "", "IRM Line  : " + str);
				lineList.add(str);
			}

			br.close();
			fileReader.close();

			JVMRecycleRulesConfig jvmRecycleRuleConf = parseRuleConfig(lineList, allowedTierList);
			if(jvmRecycleRuleConf == null) {
				Log.errorLog(className, "loadJvmRecycleRuleConf", "", "", "Error in parsing rule: "+ allowedTierList);
			}
			return jvmRecycleRuleConf;
		} catch(Exception e) {
			allowedTierList.append("Caught Exception in parsing instance recycle rule config file = "+filePath);
			Log.stackTraceLog(className, "loadJvmRecycleRuleConf", "", "", "Caught Exception in parsing instance recycle rule config file = "+filePath, e);
		}
		return null;
	}


	/**
	 * Builds a config from the raw lines, where the first field, compared case-insensitively,
	 * picks the entry kind. Lines with too few fields or an unknown kind are logged and skipped. A
	 * bad value in a setting line falls back to a default rather than failing the whole file.
	 * Returns null only if something outside the per-entry handling throws.
	 */
	private JVMRecycleRulesConfig parseRuleConfig(ArrayList<String> lineList, StringBuffer allowedTierList) {
		Log.debugLog(className,"parseRuleConfig","","","method called.");
		try {
			JVMRecycleRulesConfig jvmRules = new JVMRecycleRulesConfig();
			for(int i = 0; i < lineList.size(); i++) {
				String line = lineList.get(i);
				// String.split drops trailing empty fields, so "Gap|" yields one field and fails
				// the length checks below.
				String[] lineArr = line.split("\\|");

				boolean isRuleEntry = lineArr[0].equalsIgnoreCase("Rule");
				boolean isGapEntry = lineArr[0].equalsIgnoreCase("Gap");
				boolean isInstanceAutoRestartEntry = lineArr[0].equalsIgnoreCase("InstanceAutoRestart");
				boolean isContinueOnFailureEntry = lineArr[0].equalsIgnoreCase("ContinueOnFailure");
				boolean isModifiedByEntry = lineArr[0].equalsIgnoreCase("ModifiedBy");

				// A rule needs at least six fields:
				// Rule|tier|interval|checkScript|allowedTime|status, for example
				// "Rule|web|3600000|0|2-6_09_18|1". A Rule line with fewer fields matches no
				// branch and is logged as incorrect.
				if(isRuleEntry && lineArr.length > 5) {

					Log.debugLogAlways(className, "parseRuleConfig", "","", "Rule Line in config file  : " + line);
					try {
						JVMRecycleRule conrule = new JVMRecycleRule();
						String tierName =lineArr[1];
						Log.debugLogAlways(className, "parseRuleConfig", "","", "Tier name : " + lineArr[1]);
						//set TierName
						conrule.setTierName(tierName);
						// This default is kept when the interval field is not a number: 60*60*1000
						// = 3,600,000.
						long interval = 60*60*1000;
						try {
							interval = Long.parseLong(lineArr[2]);
						} catch(Exception e) {
							Log.errorLog(className, "parseRuleConfig","","", "Caught Exception in converting interval into Long");
						}
						conrule.setInterval(interval);
						Log.debugLogAlways(className, "parseRuleConfig", "","", "Interval = " + interval);
						try{
							conrule.setCheckScript(Integer.parseInt(lineArr[3]));
						}catch(Exception e){
							conrule.setCheckScript(0);
							Log.errorLog(className,"parseRuleConfig","","","Caught Exception in converting check script into Integer");
						}
						Log.debugLogAlways(className, "parseRuleConfig", "","", "CheckScript going to set as: "+ lineArr[3]);

						// The allowed-time field decides whether the rule is kept at all. If
						// setRecycleTimeInfo rejects any window, this rule object is dropped and
						// never added to the list, even though its interval and check script were
						// already set.
						boolean statusTime = setRecycleTimeInfo(lineArr[4], conrule, allowedTierList);
						if(statusTime){
							Log.debugLogAlways(className, "parseRuleConfig", "","", "AllowedTime going to set as: "+ lineArr[4]);
							try{
								// An unparseable status is only logged. The rule is still added,
								// with its status not set by this code.
								conrule.setStatus(Integer.parseInt(lineArr[5]));
							}catch(Exception e){
								Log.errorLog(className,"parseRuleConfig","","","Caught Exception in converting check script into Integer");
							}
							Log.debugLogAlways(className, "parseRuleConfig", "","", "Status going to set as: "+ lineArr[5]);
							jvmRules.jvmRecycleRuleList.add(conrule);
							Log.debugLogAlways(className, "parseRuleConfig","", "", "No. of Rules in List : " + jvmRules.getJvmRecycleRuleList().size());
						}
					}catch(Exception e){
						Log.stackTraceLog(className, "parseRuleConfig", "", "", "Exception in parsing in rule", e);
					}

				} else if(isGapEntry && lineArr.length > 1) {
					Log.debugLogAlways(className, "parseRuleConfig", "","", "Gap find in config file  : " + lineArr[1]);
					try {
						// The number is stored as written, and a non-numeric value falls back to
						// 5*60*1000 = 300,000. Each setting line calls its setter again, so when a
						// key appears twice the later line is applied last.
						jvmRules.setGapInterval(Long.parseLong(lineArr[1]));
					} catch(Exception e) {
						jvmRules.setGapInterval(5*60*1000);
						Log.errorLog(className, "parseRuleConfig","","", "Caught Exception in converting Gap interval into Long");
					}
				} else if(isInstanceAutoRestartEntry && lineArr.length > 1) {
					Log.debugLogAlways(className, "parseRuleConfig", "","", "InstanceAutoRestart find in config file  : " + lineArr[1]);
					try {
						// A non-numeric value falls back to 0 here, and to 1 for ContinueOnFailure
						// below.
						jvmRules.setInstanceAutoRestart(Integer.parseInt(lineArr[1]));
					} catch(Exception e) {
						jvmRules.setInstanceAutoRestart(0);
						Log.errorLog(className, "parseRuleConfig","","", "Caught Exception in converting autoRestart into Int");
					}
				} else if(isContinueOnFailureEntry && lineArr.length > 1) {
					Log.debugLogAlways(className, "parseRuleConfig", "","", "ContinueOnFailure find in config file  : " + lineArr[1]);
					try {
						jvmRules.setContinueOnFailure(Integer.parseInt(lineArr[1]));
					} catch(Exception e) {
						jvmRules.setContinueOnFailure(1);
						Log.errorLog(className, "parseRuleConfig","","", "Caught Exception in converting continue on failure into Int then value set 1.");
					}
				}else if(isModifiedByEntry && lineArr.length > 1) {
					Log.debugLogAlways(className, "parseRuleConfig", "","", "ModifiedBy find in config file  : " + lineArr[1]);					
					// Only the second field is kept, trimmed. Anything after a further pipe is
					// ignored.
					jvmRules.setModifiedBy(lineArr[1].trim());

				}else {
					// Blank lines, unknown keys, and known keys with too few fields all end up
					// here.
					Log.errorLog(className, "parseRuleConfig","","", "Incorrect format line found: "+ line);
				}
			}			
			return jvmRules;
		} catch(Exception e) {
			Log.errorLog(className, "parseRuleConfig","","", "Exception in parsing configuration file" + e);
			return null;
		}
	}

	//Set recycle time info by parsing the line
	private boolean setRecycleTimeInfo(String allowedTimeStr, JVMRecycleRule conrule, StringBuffer allowedTierList){
		// Parses one allowed-time field: windows are separated by ;, and each window is
		// days_start_end with integer hours. The days part is a range "a-b", a comma list, or a
		// single number. For example, "1-5_09_18;7_10_12" yields days [1,2,3,4,5] from 9 to 18 and
		// days [7] from 10 to 12. Returns false on the first bad window, after any earlier windows
		// were already added to conrule.
		Log.debugLogAlways(className, "setRecycleTimeInfo", "", "", "method called. Allowed Time = "+allowedTimeStr);
		try {
			String[] allowedSplit = allowedTimeStr.split(";");

			for(int i = 0; i < allowedSplit.length ; i++) {
				Log.debugLogAlways(className, "setRecycleTimeInfo", "", "", "After split by semicolon(;) date time as: "+allowedSplit[i]);
				RecycleTimeInfo recTime = new RecycleTimeInfo();

				String[] splitByUnderScore = allowedSplit[i].split("_");
				// Fewer than three parts is reported into the caller's buffer, and parts beyond
				// the third are ignored. A non-numeric hour or day throws instead; it is caught
				// below and logged but not appended to the buffer.
				if(splitByUnderScore. length < 3) {
					Log.errorLog(className, "setRecycleTimeInfo", "", "", "Invalid allowed time format = "+allowedSplit[i]);
					allowedTierList.append("Invalid allowed time format = "+allowedSplit[i]);
					return false;  
				}

				String days = splitByUnderScore[0];
				recTime.setStartTime(Integer.parseInt(splitByUnderScore[1]));
				Log.debugLogAlways(className, "setRecycleTimeInfo", "", "", "Start time going to set as: "+splitByUnderScore[1]+" for date time: "+allowedSplit[i]);

				recTime.setEndTime(Integer.parseInt(splitByUnderScore[2]));
				Log.debugLogAlways(className, "setRecycleTimeInfo", "", "", "End time going to set as: "+splitByUnderScore[2]+" for date time: "+allowedSplit[i]);

				// The dash test comes first, so a mixed form such as "1-3,5" goes to getdays. Its
				// parse of "3,5" then throws and the window is rejected.
				if(days.contains("-")) {
					recTime.setDays(getdays(days));
				}else if(days.contains(",")) {
					String[] day = days.split(",");
					ArrayList<Integer> d = new ArrayList<Integer>();
					for(int j = 0; j < day.length; j++) {
						d.add(Integer.parseInt(day[j]));
					}
					recTime.setDays(d);
				}else {
					ArrayList<Integer> d = new ArrayList<Integer>(1);
					d.add(Integer.parseInt(splitByUnderScore[0]));
					recTime.setDays(d);
				}
				Log.debugLogAlways(className, "setRecycleTimeInfo", "", "", "Days going to set as: "+recTime.getDays().toString()+" for date time: "+allowedSplit[i]);
				conrule.recycleTimeInfoList.add(recTime);
			}

			return true;	
		} catch(Exception exp) {
			Log.stackTraceLog(className, "setRecycleTimeInfo", "", "", "Caught exception paring allowed time = "+allowedTimeStr, exp);
			return false;
		}
	}


	/**
	 * Expands "a-b" into a, a+1, …, b, so "2-5" gives [2,3,4,5]. When b is not greater than a the
	 * loop never runs, so "5-2" gives just [5]. Text after a second dash is ignored.
	 */
	private ArrayList<Integer> getdays(String days) {
		Log.debugLogAlways(className, "getdays", "", "", "method called.");
		ArrayList<Integer> d = new ArrayList<Integer>(7);
		d.add(Integer.parseInt(days.split("-")[0]));
		for(int i = d.get(0); i < Integer.parseInt(days.split("-")[1]); i++) {
			d.add(i+1);
		}
		return d;
	}

	/**
	 * Converts an hour of the day to a 12-hour label: 0 → "12 AM", 9 → "9 AM", 12 → "12 PM", 15 →
	 * "3 PM". getHour24Format reverses this.
	 */
	public static String getHour12Format(int hour) {
		String result = "";
		if(hour >= 12) {
			hour = hour - 12;
			result = (hour == 0 ? "12 PM" : hour+" PM" );
		} else {
			result = (hour == 0 ? "12 AM" : hour+" AM" );
		}
		return result;
	}

	/**
	 * Expects "<hour> <suffix>" separated by a space; a string without a space throws
	 * ArrayIndexOutOfBoundsException. Any suffix other than AM is handled as PM. Examples: "12 AM"
	 * → 0, "12 PM" → 12, "3 PM" → 15.
	 */
	public static int getHour24Format(String parseString) {
		String[] splitStr = parseString.split(" ");
		if(splitStr[1].trim().equals("AM")) {
			if(splitStr[0].trim().equals("12"))
				return 0;
			else
				return Integer.parseInt(splitStr[0].trim());
		} else {
			if(splitStr[0].trim().equals("12"))
				return 12;
			else 
				return Integer.parseInt(splitStr[0].trim()) + 12;
		}
	}

	/**
	 * Creates JSONObject of the recycle rule configuration file
	 */
	public JSONObject getConfigurationSettings(){

		try{
			Log.debugLog(className, "getConfigurationSettings", "", "", "method called");
			// Index 0 is a placeholder so that day numbers 1–7 map straight to Su–Sa. A stored day
			// outside 0–7 throws, and the catch below then returns an empty object.
			final String[] days= {"0","Su","Mo","Tu","We","Th","Fr","Sa"};
			StringBuffer error = new StringBuffer();

			JVMRecycleRulesConfig jrrObj = loadJvmRecycleRuleConf(error);
			// A load failure yields an empty object. A file with settings but no rules instead
			// yields configValues with an empty rules array below.
			if(jrrObj==null){
				Log.debugLog(className, "getConfigurationSettings", "", "", "Instance Rule Object is not able to fetch due to : "+ error);
				return new JSONObject();
			}

			JSONObject configValuesObj = new JSONObject();
			configValuesObj.put("Gap", String.valueOf(jrrObj.getGapInterval()));
			configValuesObj.put("AutoRestart",Integer.toString(jrrObj.getInstanceAutoRestart()));
			configValuesObj.put("Continue",Integer.toString(jrrObj.getContinueOnFailure()));
			configValuesObj.put("ModifiedBy", jrrObj.getModifiedBy());

			ArrayList<JVMRecycleRule> jvmRecycleRuleList = jrrObj.getJvmRecycleRuleList();

			if(jvmRecycleRuleList == null || jvmRecycleRuleList.size() <=0) {
				Log.errorLog(className, "getConfigurationSettings", "", "", "Instance Rule is not available in config file");
				JSONObject recyleRuleJSONObj = new JSONObject();
				recyleRuleJSONObj.put("configValues", configValuesObj);
				recyleRuleJSONObj.put("rules", new JSONArray());
				return recyleRuleJSONObj;
			}

			JSONArray ruleArr = new JSONArray();
			for(int i=0;i < jvmRecycleRuleList.size();i++) {
				JVMRecycleRule jvmRec = jvmRecycleRuleList.get(i);
				Log.debugLog(className, "getConfigurationSettings", "", "", "Available Recycle Rule = "+ jvmRec.toString());
				JSONObject ruleJsonObj = new JSONObject();
				// Rule values are stored as strings because getRuleObjectFromJson casts each back
				// to String before parsing, so this shape round-trips when a rule is saved.
				ruleJsonObj.put("Active", Integer.toString(jvmRec.getStatus()));
				ruleJsonObj.put("Tier",jvmRec.getTierName());
				ruleJsonObj.put("Interval", String.valueOf(jvmRec.getInterval()));
				ruleJsonObj.put("Check_Script", Integer.toString(jvmRec.getCheckScript()));

				// Allowed_Time maps each window's position (an Integer key) to a label such as
				// "Mo, Tu, We   9 AM-6 PM": comma-joined day names, three spaces, then start-end
				// in 12-hour form. getRuleObjectFromJson splits on those spaces to recover both
				// parts.
				JSONObject allowedTime = new JSONObject();
				ArrayList<RecycleTimeInfo> recycleTimeInfoArr = jvmRec.getRecycleTimeInfoList();
				for(int j=0 ; j < recycleTimeInfoArr.size();j++) {
					RecycleTimeInfo jvmRecTime = recycleTimeInfoArr.get(j);
					String startTime = getHour12Format(jvmRecTime.getStartTime());
					String endTime = getHour12Format(jvmRecTime.getEndTime());
					ArrayList<Integer> recycleDaysArr = jvmRecTime.getDays();
					ArrayList<String> selectedDays = new ArrayList<String>();
					String dayNames= "";
					for(int k =0; k < recycleDaysArr.size(); k++) {
						dayNames = dayNames+days[recycleDaysArr.get(k)]+", ";
					}
					// Drops the trailing ", " left by the loop.
					dayNames = dayNames.substring(0, dayNames.length()-2);
					allowedTime.put(j, dayNames+"   "+startTime +"-"+endTime); 
				}
				ruleJsonObj.put("Allowed_Time", allowedTime);
				ruleArr.add(ruleJsonObj);
			}

			JSONObject recyleRuleJSONObj = new JSONObject();
			recyleRuleJSONObj.put("configValues", configValuesObj);
			recyleRuleJSONObj.put("rules", ruleArr);

			Log.debugLog(className, "getConfigurationSettings", "", "", "Available Recycle Rule Configuration Object in JSON format : "+ recyleRuleJSONObj);
			return recyleRuleJSONObj;
		}catch (Exception e) {
			Log.stackTraceLog(className, "getConfigurationSettings", "", "", "Caught exception in fetching Instance Rule Configuration for controller", e);
		}
		return new JSONObject();
	}


	/**
	 * updates the given hash values into the file
	 * @param valuesMap 
	 * @return 
	 */
	public String updateConfigValues(HashMap<String,String> valuesMap){

		try {
			Log.debugLog(className, "updateConfigValues", "", "", "method called, Set config values as: "+ valuesMap.toString());
			// valuesMap must contain ModifiedBy; without it, get returns null, trim throws, and
			// the generic failure message is returned. readRuleFile uses this name only if it has
			// to create the file.
			Vector<String> linesArray = readRuleFile(valuesMap.get("ModifiedBy").trim());

			if(linesArray == null){
				Log.errorLog(className, "updateConfigValues", "", "", "Recycle Instance Rule does not exists and due to exception not able to create new file");
				return "Recycle Instance Rule does not exists and due to exception not able to create new file.";
			}

			//updating lines in linesArray according to the key of each value
			boolean isRuleFound=false;
			// For each key, the first non-blank, non-comment line that starts with the key
			// (case-sensitive prefix match) is replaced by "key|value". If no line matches, a new
			// one is appended at the end. All other lines, comments included, are written back
			// unchanged.
			for( String str : valuesMap.keySet() ) {
				isRuleFound= false;
				int index = -1;
				String lineStr = "";
				for(int i =0; i < linesArray.size(); i++){
					lineStr = linesArray.get(i);
					if(!lineStr.equals("") && !lineStr.startsWith("#")){
						if(lineStr.startsWith(str)) {
							isRuleFound= true;
							index = i;
							lineStr = str+"|"+ valuesMap.get(str);
							break;
						}
					}
				}

				if( ! isRuleFound ) {
					lineStr = str+"|"+ valuesMap.get(str);
					linesArray.add(lineStr);
				}else {
					if(index != -1){
						// Removing and then inserting at the same index keeps the replaced line in
						// its original position.
						linesArray.remove(index);
						linesArray.add(index,lineStr);
						index = -1;
						lineStr ="";
					}
				}
			}
			//writing modified rule to rule file
			BufferedWriter bw = new BufferedWriter(new FileWriter(new File(filePath)));
			// The whole file is rewritten from linesArray with \n line endings, replacing its
			// previous content.
			for(int j = 0; j < linesArray.size(); j++) {
				bw.write(linesArray.get(j)+"\n");
			}
			bw.close();
			return "Instance recycle manager settings have been saved successfully.";

		} catch (Exception e) {
			Log.stackTraceLog(className, "updateConfigValues", "", "", "Caught exception in updating configuration values", e);
		}
		return "Due to exception new config values not set in to configuration file.";
	}


	/**
	 * add new rule to the rules list
	 * @param ruleData 
	 * @param modifiedBy 
	 * @return 
	 */
	public String addTierRule(JSONObject ruleData, String modifiedBy){
		try {
			Log.debugLog(className, "addTierRule", "", "", "method called, Add Tier Rule : "+ ruleData);
			// readRuleFile creates the file with default settings if it is absent, so adding a
			// rule to a missing file still produces a complete file.
			Vector<String> linesArray = readRuleFile(modifiedBy);

			if(linesArray == null){
				Log.errorLog(className, "addTierRule", "", "", "Recycle Instance Rule does not exists and due to exception not able to create new file");
				return "Recycle Instance Rule does not exists and due to exception not able to create new file.";
			}

			// Throws on missing or non-string JSON values. The catch below then returns the
			// failure message, and the file has not been written at that point.
			JVMRecycleRule ruleddd = getRuleObjectFromJson(ruleData);
			String newRuleStr = getRuleStringFromObject(ruleddd);

			// The line is appended without checking whether the tier already has one.
			// updateTierRule replaces an existing line instead.
			linesArray.add(newRuleStr);

			//writing modified rule to rule file
			BufferedWriter bw = new BufferedWriter(new FileWriter(new File(filePath)));
			for(int j = 0; j < linesArray.size(); j++) {
				bw.write(linesArray.get(j)+"\n");
			}
			bw.close();

			Log.debugLog(className, "addTierRule", "", "", "Instance rule successfully added for tier "+ruleddd.getTierName());
			return "Instance rule successfully added for tier \""+ruleddd.getTierName()+"\".";

		} catch (Exception e) {
			Log.stackTraceLog(className, "addTierRule", "", "", "Caught exception in adding Instance Rule", e);
		}
		return "Due to exception Rule("+ruleData+") is not added in to configuration file.";

	}

	/**
	 * update rule name (tier) according to given ruleData
	 * @param ruleData
	 * @param modifiedBy 
	 * @param tierName
	 * @return
	 */
	public  String updateTierRule(JSONObject ruleData, String modifiedBy, String tierName){
		try {
			Log.debugLog(className, "updateTierRule", "", "", "method called, Update Tier Rule: "+ruleData+" for tier "+tierName);
			tierName = tierName.trim();
			Vector<String> linesArray = readRuleFile(modifiedBy.trim());

			if(linesArray == null){
				Log.errorLog(className, "updateTierRule", "", "", "Recycle Instance Rule does not exists and due to exception not able to create new file");
				return "Recycle Instance Rule does not exists and due to exception not able to create new file.";
			}

			JVMRecycleRule ruleddd = getRuleObjectFromJson(ruleData);

			String newRuleStr = getRuleStringFromObject(ruleddd);
			Log.debugLog(className, "updateTierRule", "", "", "Updating rule to file "+ newRuleStr);
			boolean isRuleFound= false;
			int index = 0;
			for(int i =0; i < linesArray.size(); i++) {

				// A line matches when the tier name appears between two pipes, which for rule
				// lines is the second field. Only the first match is replaced, and if none is
				// found the new line is appended. The tier inside ruleData is what gets written,
				// so it may rename the matched line.
				if(linesArray.get(i).contains(pipeSeparator+tierName+pipeSeparator)){
					isRuleFound = true;
					index = i;
					break;
				}
			}

			if(isRuleFound){
				linesArray.remove(index);
				linesArray.add(index, newRuleStr);
			} else {
				Log.debugLog(className, "updateTierRule", "", "", "Rule not found for tier "+tierName+", so adding new rule to the file");
				linesArray.add(newRuleStr);
			}

			//writing modified rule to rule file
			BufferedWriter bw = new BufferedWriter(new FileWriter(new File(filePath)));
			for(int j = 0; j < linesArray.size(); j++) {
				bw.write(linesArray.get(j)+"\n");
			}
			bw.close();

			Log.debugLog(className, "updateTierRule", "", "", "Instance rule successfully updated for tier "+ tierName);
			return "Instance rule successfully updated for tier \""+tierName+"\".";

		} catch (Exception e) {
			Log.stackTraceLog(className, "updateTierRule", "", "", "Caught exception in adding Instance Rule", e);
		}
		return "Due to exception Rule("+ruleData+") is not updated in to configuration file.";
	}


	/**
	 * delete rules (tiers) according to given tierNames
	 * @param tierNames
	 * @param modifiedBy 
	 * @return 
	 */
	public String deleteTierRules(ArrayList<String> tierNames, String modifiedBy){
		// Built before the file is read so that both the success and failure messages can name the
		// tiers. One tier gives "tier \"a\", " and several give "tiers \"a\", \"b\", ".
		String delSucTiers = "";

		if(tierNames.size() == 1)
			delSucTiers = delSucTiers+"tier \""+tierNames.get(0)+"\", ";
		else {
			delSucTiers = delSucTiers+"tiers ";
			for(int k =0;k< tierNames.size();k++)
				delSucTiers = delSucTiers+"\""+tierNames.get(k)+"\", ";
		}

		try {
			Log.debugLog(className, "deleteTierRules", "", "", "method called, Request Tiers for delete: "+tierNames);
			Vector<String> linesArray= readRuleFile(modifiedBy);

			if(linesArray == null){
				Log.errorLog(className, "deleteTierRules", "", "", "Recycle Instance Rule does not exists and due to exception not able to create new file");
				return "Recycle Instance Rule does not exists and due to exception not able to create new file.";
			}

			for(int i = 0; i < tierNames.size(); i++){
				for(int j =0; j < linesArray.size(); j++) {
					// Every line containing |name| is removed, not just the first. The j-- after
					// remove re-checks the index that the following line has shifted into.
					if(linesArray.get(j).contains(pipeSeparator+tierNames.get(i)+pipeSeparator)){
						linesArray.remove(j);
						j--;
					}
				}
			}

			//writing remaining rules to rule file
			BufferedWriter bw = new BufferedWriter(new FileWriter(new File(filePath)));
			for(int j = 0; j < linesArray.size(); j++) {
				bw.write(linesArray.get(j)+"\n");
			}
			bw.close();

			Log.debugLog(className, "deleteTierRules", "", "", "Instance rule successfully deleted for tiers "+tierNames);
			// substring strips the trailing ", " from the tier list; the failure message below
			// keeps it.
			return "Instance rule successfully deleted for "+delSucTiers.substring(0, delSucTiers.length()-2)+".";
		} catch (Exception e) {
			Log.stackTraceLog(className, "deleteTierRules", "", "", "Caught exception in deleting Instance Rules", e);
		}
		return "Due to exception rule for "+delSucTiers+" is not deleted from configuration file.";
	}


	/**
	 * Expects Tier, Active, Interval and Check_Script as strings, the last three numeric.
	 * Allowed_Time must be an object of labels in the form getConfigurationSettings produces. Cast
	 * and parse errors propagate to the caller's catch.
	 */
	private JVMRecycleRule getRuleObjectFromJson(JSONObject ruleData) {
		Log.debugLog(className, "getRuleObjectFromJson", "", "", "method called");
		String tierName = (String) ruleData.get("Tier");
		int status = Integer.parseInt((String) ruleData.get("Active"));
		long interval = Long.parseLong((String) ruleData.get("Interval"));
		int checkScript = Integer.parseInt((String) ruleData.get("Check_Script"));
		JSONObject allowedTimeJson = (JSONObject) ruleData.get("Allowed_Time");

		JVMRecycleRule ruler = new JVMRecycleRule();

		ruler.setTierName(tierName);
		ruler.setInterval(interval);
		ruler.setStatus(status);
		ruler.setCheckScript(checkScript);

		ArrayList<String> selectedDays = new ArrayList<String>();
		ArrayList<String> selectedHours= new ArrayList<String>();

		// A json-simple JSONObject is a HashMap, so keySet order is not the numeric key order. The
		// windows may therefore be stored in a different order than they were shown.
		Iterator<?> keys = allowedTimeJson.keySet().iterator();

		while( keys.hasNext() ) {
			Object nexttraversDay = keys.next();
			String date=(String) allowedTimeJson.get(nexttraversDay);

			// format is "<days>   <start>-<end>"
			String[] splitDateTime = date.split("  ");

			// Splitting on two spaces turns "Mo, Tu   9 AM-6 PM" into "Mo, Tu" and " 9 AM-6 PM",
			// and trim removes the third space. A label with no double space throws here.
			selectedHours.add(splitDateTime[1].trim());
			selectedDays.add(splitDateTime[0].trim());
		}

		// Both lists were filled in the same loop, so index i pairs each day part with its own
		// time part.
		for(int i=0; i < selectedDays.size(); i++){
			RecycleTimeInfo info = new RecycleTimeInfo();
			info = setDaysAndTime(selectedHours.get(i), selectedDays.get(i));
			ruler.recycleTimeInfoList.add(info);
		}
		Log.debugLog(className, "getRuleObjectFromJson", "", "", "returning jvm recycle rule object "+ ruler);
		return ruler;
	}


	/**
	 * set days and time for recycle time info
	 * @param selectedHours
	 * @param selectedDays
	 * @return
	 */
	private RecycleTimeInfo setDaysAndTime(String selectedHours, String selectedDays){
		Log.debugLog(className, "setDaysAndTime", "", "", "method called");
		final String[] weekdays= {"0","Su","Mo","Tu","We","Th","Fr","Sa"};

		// "9 AM-6 PM" splits into "9 AM" and "6 PM", which become 9 and 18.
		String[] hours= selectedHours.split("-");
		RecycleTimeInfo info = new RecycleTimeInfo();

		int startTime = getHour24Format(hours[0].trim());
		int endTime = getHour24Format(hours[1].trim());

		ArrayList<Integer> daysArr = new ArrayList<Integer>();

		// Two characters or fewer is treated as one abbreviation, matched exactly against Su..Sa.
		// Longer text is treated as a comma list, with each entry trimmed and matched. Unknown
		// names are skipped, so the list can end up empty. Days are numbered 1 = Su through 7 =
		// Sa, matching getConfigurationSettings.
		if(selectedDays.trim().length()<=2){
			for(int i=1; i <= 7; i++){
				if(selectedDays.equals(weekdays[i]))
					daysArr.add(i);
			}
		}else {
			String[] days= selectedDays.split(",");
			for(int k=0; k <days.length; k++){	

				for(int m=1;m <= 7; m++){
					if(days[k].trim().equals(weekdays[m])){
						daysArr.add(m);
						break;
					}	
				}
			}
		}

		info.setStartTime(startTime);
		info.setEndTime(endTime);
		info.setDays(daysArr);

		Log.debugLog(className, "setDaysAndTime", "", "", "returns the recycle time info object "+info);
		return info;
	}


	/**
	 * returns rule string for writing to file
	 * @param rule
	 * @return
	 */
	public String getRuleStringFromObject(JVMRecycleRule rule){
		// Builds "rule|tier|interval|checkScript|windows|status", with each window written as
		// days_start_end and windows joined by ;. For example, tier web, interval 3600000, check
		// script 0, one window with days [2,3,4,5,6] from 9 to 18, and status 1 gives
		// "rule|web|3600000|0|2-6_09_18|1".
		Log.debugLog(className, "getRuleStringFromObject", "", "", "method called");
		String enabledTierName = rule.getTierName();
		int enabledStatus = rule.getStatus();
		long enabledInterval = rule.getInterval();
		int enabledCheckScript = rule.getCheckScript();

		ArrayList<RecycleTimeInfo> rules = rule.getRecycleTimeInfoList();

		String updatedRule = "rule"+pipeSeparator+enabledTierName+pipeSeparator+enabledInterval+pipeSeparator+enabledCheckScript+pipeSeparator;

		for(int i=0; i < rules.size(); i++){
			RecycleTimeInfo recInfo = rules.get(i);

			String daysStr = daysFormat(recInfo.getDays());
			updatedRule = updatedRule+daysStr+"_";

			int startTime = recInfo.getStartTime();
			String strStartTime = startTime+"";

			// One-digit hours are zero-padded, so 9 is written as 09; Integer.parseInt reads both
			// forms back as 9.
			if(( strStartTime).length() > 1)
				updatedRule = updatedRule+recInfo.getStartTime()+"_";
			else updatedRule = updatedRule+"0"+recInfo.getStartTime()+"_";

			int endTime = recInfo.getEndTime();
			String strEndTime = endTime+"";

			if(( strEndTime).length() > 1)
				updatedRule = updatedRule+recInfo.getEndTime()+";";
			else updatedRule = updatedRule+"0"+recInfo.getEndTime()+";";
		}

		// Cuts the last character, the ; after the final window, before appending the status. With
		// no windows it cuts the pipe after the check script instead, leaving five fields.
		updatedRule = updatedRule.substring(0, updatedRule.length()-1)+pipeSeparator+enabledStatus;
		Log.debugLog(className, "getRuleStringFromObject", "", "", "returning rule "+ updatedRule);
		return updatedRule;
	}

	/**
	 * createNewFile both tests and creates in one step. False means the file already existed, and
	 * its lines are read as they are, comments and blank lines included. True means an empty file
	 * was just made; it is filled with default settings and a header, and the same lines are
	 * returned. Any exception, such as the path being a directory, gives null.
	 */
	public Vector<String> readRuleFile(String modifiedBy) {
		Log.debugLog(className, "readRuleFile", "", "", "method called");

		try{
			File ruleFileDir = new File(filePath);
			Vector<String> linesArray = new Vector<String>();

			if(!ruleFileDir.createNewFile()) {				
				Log.debugLog(className, "readRuleFile", "", "", "Instance Rule File already exists, reading rule from file: "+filePath);
				//reading existing rules
				FileReader fw = new FileReader(ruleFileDir);
				BufferedReader br = new BufferedReader(fw);
				String line = null;
				while((line=br.readLine()) != null) {
					linesArray.add(line);
				}
				br.close();
				fw.close();
			}else {
				Log.debugLog(className, "readRuleFile", "", "", "File does not exists, so new rule file is created in following path: "+ filePath);
				FileWriter fw = new FileWriter(ruleFileDir);
				BufferedWriter bw = new BufferedWriter(fw);

				bw.write("gap"+pipeSeparator+"5"+"\n");
				linesArray.add("gap"+pipeSeparator+"5");

				bw.write("InstanceAutoRestart"+pipeSeparator+"0"+"\n");
				linesArray.add("InstanceAutoRestart"+pipeSeparator+"0");

				bw.write("ContinueOnFailure"+pipeSeparator+"1"+"\n");
				linesArray.add("ContinueOnFailure"+pipeSeparator+"1");

				bw.write("ModifiedBy"+pipeSeparator+modifiedBy+"\n");
				linesArray.add("ModifiedBy"+pipeSeparator+modifiedBy);

				// The header starts with #, so loadJvmRecycleRuleConf skips it when parsing.
				bw.write("#Type"+pipeSeparator+"TierName"+pipeSeparator+"Interval"+pipeSeparator+"CheckScript"+pipeSeparator+"AllowedTime"+pipeSeparator+"status"+"\n");
				linesArray.add("#Type"+pipeSeparator+"TierName"+pipeSeparator+"Interval"+pipeSeparator+"CheckScript"+pipeSeparator+"AllowedTime"+pipeSeparator+"status");

				bw.close();
				fw.close();
			}

			return linesArray;
		} catch(Exception e){
			Log.stackTraceLog(className, "readRuleFile", "", "", "Caught exception in reading Instance Rule File", e);
		}
		return null;
	}


	/**
	 * Serializes day numbers in the shapes setRecycleTimeInfo accepts: [3] → "3", ascending
	 * consecutive [2,3,4] → "2-4", and anything else, such as [1,3,5] → "1,3,5". A descending run
	 * such as [5,4] does not count as consecutive here and is written as "5,4".
	 */
	private String daysFormat(ArrayList<Integer> days){
		Log.debugLog(className, "daysFormat", "", "", "method called");
		int i = 0;
		String dayStr = "";

		if(days.size() == 1) {
			return days.get(0)+"";
		}

		//Type-1 (consecutive days, written as a range)
		for(i=0; i < days.size()-1; i++) {
			// days.get(i)+1 unboxes to int, so == compares numbers rather than Integer references.
			if(days.get(i+1)== days.get(i)+1)
				continue;
			else break;
		}

		// The first loop reaches size-1 only when every step was +1; an earlier break leaves i
		// smaller.
		if(i==(days.size())-1){
			dayStr = days.get(0)+"-"+days.get(days.size()-1);
			return dayStr;
		}

		//Type-2 (non-consecutive days, written comma separated)
		for(i=0; i < days.size(); i++) {
			dayStr = dayStr+(days.get(i)+",");
		}
		dayStr= dayStr.substring(0, dayStr.length()-1);
		return dayStr;
	}
}
