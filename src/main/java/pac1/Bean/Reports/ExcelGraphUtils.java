/*
 * Static helpers for building Excel reports. They merge the graph keys found in formula
 * expressions with a list of normal graphs, after filtering that list by tier privilege levels.
 * They read report settings from Config and build "start|end" windows in epoch milliseconds from
 * phase text, aggregation steps or test-run phases. They also format report periods, copy a
 * workbook template into a run's report folder, and clone a template sheet whose cells are
 * rewritten as plain values. Most methods catch exceptions, log them and return null or a fallback
 * value instead of throwing, so callers must check results.
 */
package pac1.Bean.Reports;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PatternUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.rptUtilsBean;

public class ExcelGraphUtils{
	/**
	 * Tag passed as the class name in every log call made by these methods.
	 */
	public static String className = "ExcelGraphUtils";
	
	/**
	 * method returns GraphUniqueKeyDTO array of graphs of formulas contain in formula sheet template and normal graphs ng connected.
	 */
	public static GraphUniqueKeyDTO[] getArrayOfActiveGraphUniqueKeyDTO(String[] graphKeys, GraphNames graphNamesObj,ArrayList<GraphUniqueKeyDTO> graphsDTO, HashMap<String, Integer> mapTierInstancePrivilages){
		// Builds one array in two parts. First come the distinct graph keys found by parsing each
		// formula expression. Then come the entries of graphsDTO that survive the privilege check.
		// A null graphsDTO, or a null graphKeys array, ends in the catch block and a null result.
		try{
			int numDataSource;
			int vectorIndex;
			ArrayList<GraphUniqueKeyDTO> tempListGraphUniqueKeyDTOs;
			ArrayList<GraphUniqueKeyDTO> activeListGraphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>();
			for(int formulaIndex = 0; formulaIndex < graphKeys.length; formulaIndex++){
				// A null list means the expression was null or empty, so that formula adds no
				// graphs and the loop moves on to the next one.
				tempListGraphUniqueKeyDTOs = getListOfActiveGraphUniqueKeyDTO(graphKeys[formulaIndex], graphNamesObj, mapTierInstancePrivilages);
				if(tempListGraphUniqueKeyDTOs == null){
					Log.errorLog(className, "getArrayOfActiveGraphUniqueKeyDTO", "", "", "templistGraphUniqueKeyDTOs is null.");
					continue;
				}
				for(int GUDTOIndex = 0;GUDTOIndex < tempListGraphUniqueKeyDTOs.size(); GUDTOIndex++){
					// The check uses contains, so duplicates are judged by the DTO's equals. A key
					// used by several formulas is kept once, at the position where it was first
					// seen.
					if(!activeListGraphUniqueKeyDTOs.contains(tempListGraphUniqueKeyDTOs.get((GUDTOIndex)))){
						activeListGraphUniqueKeyDTOs.add(tempListGraphUniqueKeyDTOs.get(GUDTOIndex));
					}
				}
			}
			// Only the normal graph list is filtered here; the formula lists above were already
			// built with the same privilege map passed down to ReportUtils. With a null map, every
			// normal graph is kept.
			if(mapTierInstancePrivilages != null){//removing graphGUID from normal graph set for which privileges are less the expected.
				Log.debugLog(className, "getArrayOfActiveGraphUniqueKeyDTO", "", "", "check privilages for tier in normal graphs " + mapTierInstancePrivilages.toString());
				GraphUniqueKeyDTO graphUniqueKeyDTO;
				String dataGroupName;
				String vectorName;

				// An "All" level of 4 or lower drops every normal graph. The new empty list
				// replaces only the local reference, so the caller's list keeps its contents. An
				// "All" level above 4 skips both branches and keeps every graph.
				if(mapTierInstancePrivilages.get("All") != null && mapTierInstancePrivilages.get("All") <= 4){//if privileges of all tiers is none
					graphsDTO = new ArrayList<GraphUniqueKeyDTO>();
				}else if((mapTierInstancePrivilages.get("All") == null)){//if privilages of any tierinstance is none.
					// With no "All" entry, privileges are checked tier by tier. Matching entries
					// are removed from the caller's own list, in place.
					for(int GUDTOIndex = 0; GUDTOIndex < graphsDTO.size(); GUDTOIndex++){						
						graphUniqueKeyDTO = graphsDTO.get(GUDTOIndex);
						dataGroupName = graphNamesObj.getHirarchicalComponentByGroupId(graphUniqueKeyDTO.getGroupId());
						// Only graphs whose group's hierarchical component contains "Tier" are
						// checked; any other graph is always kept.
						if(dataGroupName != null && dataGroupName.contains("Tier")){
							vectorName = PatternUtils.getTierNameFromInfoLine(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getVectorName(), graphNamesObj);		
							// A tier with no entry in the map is kept; only a listed level of 4 or
							// lower removes the graph.
							if((mapTierInstancePrivilages.get(vectorName) != null) && (mapTierInstancePrivilages.get(vectorName) <= 4)){
								graphsDTO.remove(GUDTOIndex);
								// Stepping the index back after remove makes the loop revisit the
								// slot that the next element just shifted into; without it, that
								// element would escape the check.
								GUDTOIndex--;
							}
						}
					}
				}				
			}
			
			// Example: two distinct formula graphs and three normal graphs, one of them removed,
			// give a length of 4. Indexes 0 and 1 hold the formula graphs and indexes 2 and 3 hold
			// the normal ones.
			GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = new GraphUniqueKeyDTO[activeListGraphUniqueKeyDTOs.size() + graphsDTO.size()];
			numDataSource = activeListGraphUniqueKeyDTOs.size();
			for(vectorIndex = 0; vectorIndex < numDataSource; vectorIndex++){
				graphUniqueKeyDTOArr[vectorIndex] = activeListGraphUniqueKeyDTOs.get(vectorIndex);
			}
			for(int GUDTOIndex = 0; GUDTOIndex < graphsDTO.size(); GUDTOIndex++){
				graphUniqueKeyDTOArr[numDataSource + GUDTOIndex] = graphsDTO.get(GUDTOIndex);
			}
			return graphUniqueKeyDTOArr;
		}catch (Exception e) {
			Log.stackTraceLog(className, "getArrayOfActiveGraphUniqueKeyDTOs", "", "", "Exception = ", e);
			return null;
		}
	}

	/**
	 * return the list of GraphUniqueKeyDTO data source present for each sheet which is used for formula calculation
	 */
	private static ArrayList<GraphUniqueKeyDTO> getListOfActiveGraphUniqueKeyDTO(String formulaExpression, GraphNames graphNamesObj, HashMap<String, Integer> mapTierInstancePrivilages){
		ArrayList<GraphUniqueKeyDTO> graphsDTO = null;
		// A null or empty expression returns null rather than an empty list, and the caller treats
		// null as "skip this formula".
		if(formulaExpression != null && formulaExpression.length() != 0 && !formulaExpression.equalsIgnoreCase("")){
			graphsDTO = ReportUtils.getExpressionGraphNumbers(formulaExpression, graphNamesObj, mapTierInstancePrivilages);
		}
		return graphsDTO;
	
	}
	
	public static String getDataCenterName(int debugLevel){
		String dataCenterName;
		try{
			if(debugLevel > 0)Log.debugLogAlways(className, "getDataCenterName", "", "", "Method Called.");
			// A missing or empty setting falls back to "NA"; only an exception gives the empty
			// string.
			dataCenterName = Config.getValue("netstorm.executivedashboard.ndclient.datacentername");
			if(dataCenterName == null || dataCenterName.equals("")){
				dataCenterName = "NA";
			}
			if(debugLevel > 0)Log.debugLogAlways(className, "getDataCenterName", "", "", "dataCenterName = " + dataCenterName);
			return dataCenterName;
		}catch (Exception e) {
			Log.stackTraceLog(className, "getDataCenterName", "", "", "Exception - ", e);
			return "";
		}
	}
    
    public static int getNDETest(){
    	int numTestRun = -1;
    	try{
    		String ndeTestRun = Config.getValue("nde.testRunNum");
    		// An unset, blank or negative value gives -1. A non-numeric value throws
    		// NumberFormatException from parseInt, which the catch logs, and numTestRun keeps its
    		// initial -1.
    		if(ndeTestRun == null || ndeTestRun.trim().equals("") || !(Integer.parseInt(ndeTestRun) >= 0)){
    			numTestRun = -1;
    		}
    		else{
    			numTestRun = Integer.parseInt(ndeTestRun);
   			}
    		Log.debugLogAlways(className, "getNDETest", "", "", "numTestRun = " + numTestRun);
    	}catch (Exception e) {
			Log.stackTraceLog(className, "getNDETest", "", "", "Exception - ", e);
		}
    	return numTestRun;
    }
    
    public static int getDebugLevel(){
    	try{
	    	String strDebugLevel = Config.getValue("netstorm.execution.debugLevel");
	    	int debugLevel = 0;
	    	// Mirrors getNDETest with a fallback of 0. Only NumberFormatException is caught here,
	    	// so any other exception from Config reaches the caller.
	    	if(strDebugLevel == null || strDebugLevel.trim().equals("") || !(Integer.parseInt(strDebugLevel) >= 0)){
	    		debugLevel = 0;
	    	}else{
	    		debugLevel = Integer.parseInt(strDebugLevel);
	    	}
	    	return debugLevel;
    	}catch (NumberFormatException e){
			Log.stackTraceLog(className, "getDebugLevel", "", "", "NumberFormatException - ", e);
			return 0;
		}
    	
    }
    
    public static ArrayList<String> recalculatePattern(String pattern, String strGroupId, GraphNames graphNamesObj){
    	try{
	    	// A non-numeric group id throws here and returns null through the catch, the same
	    	// result as an unknown group.
	    	int  groupId = Integer.parseInt(strGroupId);
			if(graphNamesObj.isGroupIdExist(groupId)){
				ArrayList<String> listOFVectorNames = new ArrayList<String>();
				// Turns the wildcard pattern into a regex. Other regex characters in the pattern
				// keep their regex meaning. The order of the replacements matters: "*" is handled
				// first, so the ".*" produced for "ALL" is not rewritten again. If "ALL" were
				// replaced first, the later "*" pass would turn its ".*" into "..*", which needs
				// at least one character. Example: "Tier*" becomes "Tier.*".
				Pattern graphPattern = Pattern.compile(pattern.replace("*",".*").replace("+",".+").replace("ALL",".*"));
				String vectorNames[] = graphNamesObj.getVectorNamesArrByGroupId(groupId);
				for(int vectorIndex = 0; vectorIndex < vectorNames.length; vectorIndex++){
					Matcher matchedPattern = graphPattern.matcher(vectorNames[vectorIndex]);
					// matches() needs the whole vector name to fit the pattern. So "Tier.*"
					// accepts "Tier1" but not "AppTier1".
					if(matchedPattern.matches()){
						listOFVectorNames.add(vectorNames[vectorIndex]);
					}
				}
				// An existing group with no matching vector gives an empty list, while a missing
				// group gives null, so callers can tell the two cases apart.
				return listOFVectorNames;
			}else{
				Log.errorLog(className, "recalculatePattern", "", "", "GroupId does not exist in testrun.gdf.");
				return null;
			}
    	}catch (Exception e) {
			Log.stackTraceLog(className, "recalculatePattern", "", "", "Exception - ", e);
			return null;
		}
    }
    
    
    /**
	 * finding sample value is empty or not or NaN
	 * @param sampleValue
	 * @return - if sample value is empty or NaN then return true else false
	 */
	public static boolean isEmptyORNaNSample(double sampleValue) {
		double value;
		try {
				value = sampleValue;
				// NaN is the only double that is not equal to itself, so this returns true only
				// for NaN. Any real number, including 0, returns false.
				if (value == value)
					return false;
				else
					return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "isEmptyORNaNSample", "", "","Exception on checking empty graph sample availability = " + e.getMessage(), e);
		}
		return false;
	}
    
    public static ArrayList<String> calculateTimeListBasedOnDuration(String startTimeLong, String endTimeLong, boolean isAggregateTimePeriod, int indexOfAggregateBy, int aggregateValue, LinkedHashMap<Integer, String> phaseList) {
		try {
			Log.debugLogAlways(className, "calculateTimeListBasedOnDuration", "", "", "method called with  aggConst = "+ indexOfAggregateBy + "  ,aggBy = " + aggregateValue);
			// Both times are epoch-millisecond strings, and each list entry has the form
			// "from|to".
			ArrayList<String> startEndTimeList = new ArrayList<String>();
			// put report start and end time as split if by field is entire time
			// period
			if (isAggregateTimePeriod) {
				for (Map.Entry<Integer, String> entry : phaseList.entrySet()) {
					Log.debugLogAlways(className, "calculateTimeListBasedOnDuration", "", "", "isAggTimePeriod = "+ isAggregateTimePeriod);
					startEndTimeList.add(startTimeLong + "|" + endTimeLong);
				}
				return startEndTimeList;
			} else {
				// calculate split time periods based on time by criteria
				Calendar startCal = Calendar.getInstance();
				startCal.setTimeInMillis(Long.parseLong(startTimeLong));
				Calendar endCal = Calendar.getInstance();
				endCal.setTimeInMillis(Long.parseLong(endTimeLong));
				String fromTime = null;
				String toTime = null;
				
				// Each pass records the current start, advances the calendar by aggregateValue
				// units of the chosen field, and closes the window there. Example: a 10-hour range
				// stepped by 4 hours gives 0-4h, 4h-8h and 8h-10h. A start at or after the end
				// gives an empty list.
				while (startCal.getTime().before(endCal.getTime())) {
					fromTime = startCal.getTimeInMillis() + "";
                    // aggregate index is the Calendar field to step by
                    switch(indexOfAggregateBy){
                    case Calendar.DATE:
                    	startCal.add(Calendar.DATE, aggregateValue);
                    	break;
                    case Calendar.WEEK_OF_MONTH:
                    	startCal.add(Calendar.WEEK_OF_MONTH, aggregateValue);
                    	break;
                    case Calendar.HOUR:
                    	startCal.add(Calendar.HOUR, aggregateValue);
                    	break;
                    case Calendar.MINUTE:
                    	startCal.add(Calendar.MINUTE, aggregateValue);
                    	break;
                    case Calendar.MONTH:
                    	startCal.add(Calendar.MONTH, aggregateValue);
                    	break;
                    case Calendar.YEAR:
                    	startCal.add(Calendar.YEAR, aggregateValue);
                    	break;
                    }
					// The last window is clipped to the report end, so no window runs past
					// endTimeLong.
					if (startCal.getTimeInMillis() > Long.parseLong(endTimeLong)) {
						toTime = endTimeLong;
					} else {
						toTime = startCal.getTimeInMillis() + "";
					}
					startEndTimeList.add(fromTime + "|" + toTime);
				}
				Log.debugLogAlways(className, "calculateTimeListBasedOnDuration", "", "", "startEndTimeList  is   "+ Arrays.toString(startEndTimeList.toArray()));
				return startEndTimeList;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "calculateTimeListBasedOnDuration", "","", "Exception - ", e);
			return null;
		}
	}
    
	public static ArrayList<String> calculateTimeAccFormulaSheet(LinkedHashMap<Integer, String>phaseList, String progRepStartTimeLong, String progRepEndTimeLong, byte debugLevel) {
		try{
			ArrayList<String> startEndTimeList = new ArrayList<String>();
			// Without phases, the result is a single window covering the whole report time.
			if (phaseList == null || phaseList.keySet() == null) {
				startEndTimeList.add(progRepStartTimeLong + "|"	+ progRepEndTimeLong);
				return startEndTimeList;
			}
			// now check if formula sheet has taken some specific time or set to
			// default.
			for (int index : phaseList.keySet()) {
				String setTime = phaseList.get(index);
				if(debugLevel > 2)Log.debugLog(className, "calculateTimeAccFormulaSheet", "", "", "set time: " + setTime);
	
				if (setTime != null	&& setTime.length() != 0) {
					if (setTime.indexOf("to") != -1) {
						// An entry produces a window only when the split yields exactly two
						// pieces. Any other count adds nothing, so the result can hold fewer
						// entries than phaseList.
						String timePeriod[] = rptUtilsBean.split(setTime, "to");
						if (timePeriod.length == 2) {
							// A "/" in the first piece means full "MM/dd/yy HH:mm:ss" timestamps;
							// both ends are parsed with a null time zone argument.
							if (timePeriod[0].indexOf("/") != -1) {
								long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(timePeriod[0].trim(),"MM/dd/yy HH:mm:ss", null);
								long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(timePeriod[1].trim(),"MM/dd/yy HH:mm:ss", null);
								startEndTimeList.add(startTime + "|" + endTime);
							} else {
								// For time-only text, today's date is formatted in the JVM default
								// zone and put in front of both times. So "10:00:00 to 11:00:00"
								// becomes today's 10:00 to 11:00.
								SimpleDateFormat outFormat = new SimpleDateFormat(
										"MM/dd/yy");
								Date date = new Date();
								String time = outFormat.format(date);
								String timePeriodWithDate = time + " "+ timePeriod[0];
								String endTimePeriodWithDate = time + " "	+ timePeriod[1];
								long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(timePeriodWithDate,	"MM/dd/yy HH:mm:ss", null);
								long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endTimePeriodWithDate,"MM/dd/yy HH:mm:ss", null);
								if (date.getTime() < startTime) {
									timePeriodWithDate = time + " "	+ timePeriod[0];
									startTime = ExecutionDateTime.convertFormattedDateToMilliscond(timePeriodWithDate,"MM/dd/yy HH:mm:ss", null);
								}
								startEndTimeList.add(startTime + "|" + endTime);
							}
						}
					} else {
						Log.errorLog(className,
								"calculateTimeAccFormulaSheet", "", "",
								"Error in parsing time of Formula sheet,time is "
										+ setTime);
						startEndTimeList.add(progRepStartTimeLong + "|"	+ progRepEndTimeLong);
					}
				} else {
					// A null or empty entry silently takes the full report window.
					startEndTimeList.add(progRepStartTimeLong + "|"	+ progRepEndTimeLong);
					continue;
				}
			}
			return startEndTimeList;
		}catch (Exception e) {
			Log.stackTraceLog(className, "calculateTimeAccFormulaSheet", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Works the same way as calculateTimeAccFormulaSheet, but the phase times are read in the
	 * given zone id instead of with a null zone.
	 */
	public static ArrayList<String> calculateTimeAccFormulaSheetzoneId(LinkedHashMap<Integer, String>phaseList, String progRepStartTimeLong, String progRepEndTimeLong, byte debugLevel, String zoneId) {
		try{
			ArrayList<String> startEndTimeList = new ArrayList<String>();
			if (phaseList == null || phaseList.keySet() == null) {
				startEndTimeList.add(progRepStartTimeLong + "|"	+ progRepEndTimeLong);
				return startEndTimeList;
			}
			// now check if formula sheet has taken some specific time or set to
			// default.
			for (int index : phaseList.keySet()) {
				String setTime = phaseList.get(index);
				if(debugLevel > 2)Log.debugLog(className, "calculateTimeAccFormulaSheetzoneId", "", "", "set time: " + setTime);
	
				if (setTime != null	&& setTime.length() != 0) {
					if (setTime.indexOf("to") != -1) {
						String timePeriod[] = rptUtilsBean.split(setTime, "to");
						if (timePeriod.length == 2) {
							if (timePeriod[0].indexOf("/") != -1) {
								// Both full timestamps are read in zoneId, so the same text gives
								// different epoch values in different regions.
								long startTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(timePeriod[0].trim(),"MM/dd/yy HH:mm:ss", zoneId);
								long endTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(timePeriod[1].trim(),"MM/dd/yy HH:mm:ss", zoneId);
								startEndTimeList.add(startTime + "|" + endTime);
							} else {
								SimpleDateFormat outFormat = new SimpleDateFormat(
										"MM/dd/yy");
								Date date = new Date();
								String time = outFormat.format(date);
								String timePeriodWithDate = time + " "+ timePeriod[0];
								String endTimePeriodWithDate = time + " "	+ timePeriod[1];
								// Today's date still comes from the JVM default zone, while the
								// combined time is read in zoneId.
								long startTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(timePeriodWithDate,	"MM/dd/yy HH:mm:ss", zoneId);
								long endTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(endTimePeriodWithDate,"MM/dd/yy HH:mm:ss", zoneId);
								if (date.getTime() < startTime) {
									timePeriodWithDate = time + " "	+ timePeriod[0];
									startTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(timePeriodWithDate,"MM/dd/yy HH:mm:ss", zoneId);
								}
								startEndTimeList.add(startTime + "|" + endTime);
							}
						}
					} else {
						Log.errorLog(className,
								"calculateTimeAccFormulaSheetzoneId", "", "",
								"Error in parsing time of Formula sheet,time is "
										+ setTime);
						startEndTimeList.add(progRepStartTimeLong + "|"	+ progRepEndTimeLong);
					}
				} else {
					startEndTimeList.add(progRepStartTimeLong + "|"	+ progRepEndTimeLong);
					continue;
				}
			}
			return startEndTimeList;
		}catch (Exception e) {
			Log.stackTraceLog(className, "calculateTimeAccFormulaSheetzoneId", "", "", "Exception - ", e);
			return null;
		}
	}
	
	public static String getReportTimePeriod(String startTime, String endTime){
		try{   
			TimeZone systemTZ = ExecutionDateTime.getSystemTimeZone();
	        // Both arguments must be epoch-millisecond strings; non-numeric text returns null
	        // through the catch.
	        long startTimeLong = Long.parseLong(startTime);
	        long endTimeLong = Long.parseLong(endTime);
	        startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeLong, "MM/dd/yy HH:mm:ss",systemTZ);
	        endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeLong, "MM/dd/yy HH:mm:ss",systemTZ);
	        // Gives text such as "01/02/24 10:00:00 To 01/02/24 12:00:00", with both ends in the
	        // system time zone.
	        return startTime + " To " + endTime;
			
		}catch(Exception e){
			Log.stackTraceLog(className, "getReportTimePeriod", "", "", "Exception - ", e);
			return null;
		}
   }
	
	/**
	 * this method return current time
	 */
	public static String getCurrentTimePeriod(){
		return getCurrentTimePeriod(null);
	}
	
	public static String getCurrentTimePeriod(String zoneIdOfRegion){
		try{   
			long currentTimeLong = System.currentTimeMillis();
			// The system-zone text is always computed first and replaced only when a region zone
			// id is given; the no-argument overload passes null and keeps the system form.
			String currentTime = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTimeLong, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
			if(zoneIdOfRegion != null){
				currentTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(currentTimeLong, "MM/dd/yy HH:mm:ss", zoneIdOfRegion);				
			}
			return currentTime;			
		}catch (Exception e) {
			Log.stackTraceLog(className, "getCurrentTimePeriod", "", "", "Exception - ", e);
			return null;
		}
   }
	
	public static String getAggrigateString(boolean checkEntireReport, int progressInterval,
            String currentAggregateCriteria) {
        // When checkEntireReport is true, the criteria text is never read, so it may then be null.
        // Otherwise it must be non-null.
        String aggregationString = "over the entire report time period";
        if (checkEntireReport != true) {
            int index = -1;
            // Everything from the last "(" onward is dropped before comparing. So "Day(s)" is read
            // as "Day".
            if (currentAggregateCriteria.contains("(")) {
                index = currentAggregateCriteria.lastIndexOf("(");
            }
            if (index != -1) {
                currentAggregateCriteria = currentAggregateCriteria.substring(0,
                        index);
            }
            // Example: criteria "Week" with progressInterval 2 gives "by 2 week(s)".
            if (currentAggregateCriteria.equalsIgnoreCase("Day")) {
                aggregationString = "by " + progressInterval + " day(s)";
            } else if (currentAggregateCriteria.equalsIgnoreCase("Week")) {
                aggregationString = "by " + progressInterval + " week(s)";
            } else if (currentAggregateCriteria.equalsIgnoreCase("Minute")) {
                aggregationString = "by " + progressInterval + " minute(s)";
            } else if (currentAggregateCriteria.equalsIgnoreCase("Month")) {
                aggregationString = "by " + progressInterval + " month(s)";
            } else {
                // Any criteria not listed above, including "Hour" and anything unknown, is
                // reported in hours.
                aggregationString = "by " + progressInterval + " hour(s)";
            }
        }
        return aggregationString;
    }
	
	public static ArrayList<String> getStartTimeEndTimeByDuration(int numRun, int baseLine){
    	ArrayList<String> startTimeEndTimeList = new ArrayList<String>();
    	try{
    		TestRunPhaseInfo testRunPhaseInfoObj = new TestRunPhaseInfo(numRun, Scenario.getScenarioName(numRun), baseLine);
    		ArrayList<TestRunPhaseInfo.Phases> phaseInfo = testRunPhaseInfoObj.getPhaseInfo();
    		// The condition phaseIndex - size < 0 is the same test as phaseIndex < size for these
    		// int values.
    		for(int phaseIndex = 0; phaseIndex -  phaseInfo.size() < 0; phaseIndex++  ){
    			// For every phase whose name starts with "Duration", its start and then its end
    			// are appended as a pair. One such phase gives exactly two entries.
    			if(phaseInfo.get(phaseIndex).getphaseName().startsWith("Duration")){
    				startTimeEndTimeList.add(phaseInfo.get(phaseIndex).getstartTime());
    				startTimeEndTimeList.add(phaseInfo.get(phaseIndex).getendTime());
    			}
    		}
    	}catch(Exception e){
    		// On an exception the entries gathered so far are still returned, never null.
    		Log.errorLog(className, "getStartTimeEndTimeByDuration", "", "", "Exception - " + e);
    	}
    	return startTimeEndTimeList;
    }
	
    public static String setTimeRange(byte debugLevel, int numRun, String startDate, String startTime, String endDate, String endTime, String phaseName, boolean isElapsedRange){
    	String startDateTime = null;
    	String endDateTime = null;
    	try{
    		if(debugLevel > 0) Log.debugLogAlways(className, "setTimeRange", "", "", "numTestRun = " + numRun + ", startDate = " + startDate + ", startTime = " + startTime + ", endDate = " + endDate + ", endTime = " + endTime + ", phaseName = " + phaseName + ", isElapsed = " + isElapsedRange);
    		ArrayList<String> startTimeEndTimeList = null;
    		long startTimeLong, endTimeLong;
    		// "Total Run" starts at the test-run start and ends after the scenario's full test
    		// duration, converted to milliseconds.
    		if(phaseName.equalsIgnoreCase("Total Run")){
    			String testRunStartTime = Scenario.getTestRunStartTime(numRun);
    			// The first two tokens are taken as the date and the time and joined in "MM/dd/yy
    			// HH:mm:ss" form.
    			String[] testRunStartTimeArr = rptUtilsBean.split(testRunStartTime, "\t \t\b");
    			startTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTimeArr[0] + " " + testRunStartTimeArr[1], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
    			endTimeLong = startTimeLong + rptUtilsBean.convStrToMilliSec(Scenario.getTestDuration(numRun));
    			startDateTime = startTimeLong + "";
				endDateTime = endTimeLong + "";
    		}else if(phaseName.equalsIgnoreCase("Run Phase Only")){
    			TimeZone systemTimeZone = ExecutionDateTime.getSystemTimeZone();
    			String testRunStartTime = Scenario.getTestRunStartTime(numRun) + "";
    			String[] testRunStartTimeArr = rptUtilsBean.split(testRunStartTime, "\t \t\b");
    			startTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTimeArr[0] + " " + testRunStartTimeArr[1], "MM/dd/yy HH:mm:ss", systemTimeZone);
    			// The Duration phase's start and end are offsets from the test-run start.
    			startTimeEndTimeList = getStartTimeEndTimeByDuration(numRun, Scenario.getProgressInterval(numRun));
    			String startTimeRunPhase = "NA";
    			String endTimeRunPhase = "NA";
    			// Only a list with exactly one start and end pair is used; any other size leaves
    			// both offsets at "NA".
    			if(startTimeEndTimeList != null && startTimeEndTimeList.size() == 2){
    				startTimeRunPhase = startTimeEndTimeList.get(0);
    				endTimeRunPhase = startTimeEndTimeList.get(1);
    			}
    			// The identity check works because endTimeRunPhase still refers to the same "NA"
    			// literal when no pair was found. The scenario's test duration then becomes the
    			// end offset.
    			if(endTimeRunPhase == "NA"){
    				endTimeRunPhase = Scenario.getTestDuration(numRun);
    			}
				// The end must be computed before startTimeLong is shifted by the start offset,
				// because both offsets are measured from the raw test-run start. Reversing the
				// order would add the start offset to the end as well.
				endTimeLong = startTimeLong + rptUtilsBean.convStrToMilliSec(endTimeRunPhase);
				startTimeLong = startTimeLong + rptUtilsBean.convStrToMilliSec(startTimeRunPhase);
				startDateTime = startTimeLong + "";
				endDateTime = endTimeLong + "";
    		}else if(!isElapsedRange){
    			// Absolute range: the dates are expected as "MM/dd/yy" and the times as
    			// "HH:mm:ss", both read in the system time zone.
    			String dateTime = startDate + " " + startTime;
    			TimeZone systemTimeZone = ExecutionDateTime.getSystemTimeZone();
    			startTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "MM/dd/yy HH:mm:ss", systemTimeZone);
    			startDateTime = startTimeLong + "";
    			dateTime = endDate + " " + endTime;
    			endTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "MM/dd/yy HH:mm:ss", systemTimeZone);
    			endDateTime = endTimeLong + "";
    		}else{
    			// Elapsed range: startTime and endTime are durations, each converted to
    			// milliseconds and added to the test-run start.
    			String testRunStartTime = Scenario.getTestRunStartTime(numRun);
    			String[] testRunStartTimeArr = rptUtilsBean.split(testRunStartTime, "\t \t\b");
    			startTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTimeArr[0] + " " + testRunStartTimeArr[1], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
    			startDateTime = startTimeLong + rptUtilsBean.convStrToMilliSec(startTime) + "";
				endDateTime = startTimeLong + rptUtilsBean.convStrToMilliSec(endTime) + "";
    		}
    		if(debugLevel > 0) Log.debugLogAlways(className, "setTimeRange", "", "", "value for phaseName = " + phaseName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime );
    		// Every branch returns "start|end" in epoch milliseconds; any exception, such as an
    		// unknown run or bad text, returns null.
    		return startDateTime + "|" + endDateTime;
    	}catch(Exception e){
    		Log.stackTraceLog(className, "setTimeRange", "", "", "Exception - ", e);
    		return null;
    	}
    	
    }
    
    public static void copyXLS(String templateName, String reportName, String formatType, int numRun, String runType){
    	try{
    		Log.debugLogAlways(className, "copyXLS", "", "", "method called.");
    		templateName = templateName.trim();
    		// formatType is the file extension appended to the template name, and the template
    		// name is trimmed first.
    		String srcFilePath = ExcelReportUtils.getCustomerTemplatePath() + "/" + templateName + formatType;
    		File srcFile = new File(srcFilePath);
    		// The copy goes to a folder named after the report, and the file inside it also takes
    		// the report name.
    		String destFilePath = ExcelReportUtils.getAutomationReportPath(numRun) + "/" + reportName + "/" + reportName + formatType;
    		// A run type of "ALL", in any case, sends the copy to the other report root instead of
    		// the per-run one.
    		if(runType != null && runType.equalsIgnoreCase("ALL")){
    			destFilePath = ExcelReportUtils.getAutomationReportPathInMD(numRun) + "/" + reportName + "/" + reportName + formatType;
    		}
    		File destFile = new File(destFilePath);
    		// Commons IO creates any missing parent folders, overwrites an existing file, and with
    		// false does not keep the source's modified date.
    		FileUtils.copyFile(srcFile, destFile, false);
    		// Owner, group and mode 775 are set on the copied file after the copy.
    		rptUtilsBean.changeFilePerm(destFilePath, "netstorm", "netstorm", "775");
    	}catch (Exception e) {
    		Log.stackTraceLog(className, "copyXLS", "", "", "Exception - ", e);
		}
    	return;
    }
    
    public static void makeCloneSheet(byte debugLevel, int currentSheetIndex, String destFilePath, String imageName, HSSFWorkbook workbook) {
		try{
			if(debugLevel > 0) Log.debugLogAlways(className, "makeCloneSheet", "", "", "debugLevel = " + debugLevel + ", sheetNum = " + currentSheetIndex + ", reportPath = " + destFilePath + ", startEndTime = " + imageName);
			// cloneSheet appends the copy of sheet 0 after the last sheet, and only that sheet is
			// renamed here. So currentSheetIndex must equal the new sheet's index: with three
			// sheets, the clone sits at index 2 + 1 = 3. The name must also be a valid Excel sheet
			// name, or the call throws and nothing more is done.
			workbook.cloneSheet(0);
			workbook.setSheetName(currentSheetIndex, imageName);
			
			HSSFSheet sheet = workbook.getSheetAt(currentSheetIndex);
			Cell cell;
			// Walks every existing row and cell of the clone so that its contents end up as plain
			// values.
			for (Iterator<?> rowIterator = sheet.iterator(); rowIterator.hasNext();) {
				Row row = (Row) rowIterator.next();
				for (Iterator<?> cellIterator = row.cellIterator(); cellIterator.hasNext();) {
					cell = (Cell) cellIterator.next();
					int cellType = cell.getCellType();
					switch (cellType) {
					case Cell.CELL_TYPE_BLANK:
						break;
					// Boolean, numeric and string cells are written back with the value they
					// already hold.
					case Cell.CELL_TYPE_BOOLEAN:
						boolean boolValue = cell.getBooleanCellValue();
						cell.setCellValue(boolValue);
						break;
					case Cell.CELL_TYPE_ERROR:
						break;
					// A formula whose cached result is numeric or string is switched to that type.
					// In HSSF this replaces the formula with its cached value, so the clone no
					// longer recalculates. Formulas with blank, boolean or error results stay
					// formulas.
					case Cell.CELL_TYPE_FORMULA:
						int formulaType = cell.getCachedFormulaResultType();
						switch (formulaType) {
						case Cell.CELL_TYPE_BLANK:
							break;
						case Cell.CELL_TYPE_BOOLEAN:
							break;
						case Cell.CELL_TYPE_ERROR:
							break;
						case Cell.CELL_TYPE_NUMERIC:
							cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
							break;
						case Cell.CELL_TYPE_STRING:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							break;
						}
						break;
					case Cell.CELL_TYPE_NUMERIC:
						double doubleValue = cell.getNumericCellValue();
						cell.setCellValue(doubleValue);
						break;
					case Cell.CELL_TYPE_STRING:
						String strValue = cell.getStringCellValue();
						cell.setCellValue(strValue);
						break;
					}
				}
			}
		}catch (Exception ex) {
			// Failures are logged with "removeFormulaSheet" as the method name, not
			// "makeCloneSheet".
			Log.stackTraceLog(className, "removeFormulaSheet", "", "", "Exception - ", ex);
		}
	}
	
}
