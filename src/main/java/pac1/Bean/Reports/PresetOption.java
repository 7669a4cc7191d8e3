/*
 * Turns a named time preset and a test run number into a start and end timestamp for that run,
 * lists the reports generated for a run, and selects the vectors of a graph group that match a
 * wildcard pattern for table reports. calculateStartEndDateTime must run first, because it creates
 * formattedDate and endDate and sets testRunStartDateTime, presetValueInMillis and
 * testRunDurationInMillis, which getTestRunEndTime, getTimeInMillis and
 * setTestRunStartEndTimeInElapsedFormat then read. getReportsSummaryInfo reads processInfo.json
 * and availableInfo.json from the run's reports folder, drops in-progress entries created before a
 * given restart time, and returns the report objects newest first. calcDataForTableReport converts
 * the pattern to a regex, filters the group's vectors by tier and pattern, and stores the result
 * as JSON objects keyed by hierarchy level in patternJSONArrayForReports.
 */
package pac1.Bean.Reports;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Reporting.TemplateReportDTO;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TestRunPhaseInfo.Phases;
import pac1.Bean.rptUtilsBean;

/**
 * Instances carry mutable state from one call to the next, so the order of calls on one object
 * decides what each getter returns.
 */
public class PresetOption{
	
	 String className = "PresetOption";
	 /**
	  * Read once when the object is built; getReportSPath prefixes every reports path with it.
	  */
	 String workPath = Config.getWorkPath();
	 /**
	  * The preset string last stored by calculateStartEndDateTime on its fallback path, or by
	  * setTestRunStartEndTimeInElapsedFormat.
	  */
	 String presetValue;
	 /**
	  * Start of the selected window, formatted as MM/dd/yy HH:mm:ss; for Total Run it is the
	  * scenario start time.
	  */
	 String testRunStartDateTime;
	 String testRunEndDateTimeAfterPreset;
	 String testRunStartTimeInElapsedFormat;
	 String testRunEndTimeInElapsedFormat;
	 /**
	  * Run duration as a string of milliseconds from PartitionInfoUtils; getTimeInMillis
	  * overwrites it with the formatted phase end offset when a preset matches a phase.
	  */
	 String testDuration;
	 /**
	  * Width of the window in milliseconds; Total Run and non-ND Custom set it to Long.MAX_VALUE.
	  */
	 long presetValueInMillis;
	 /**
	  * Parsed from testDuration only on the fallback path of calculateStartEndDateTime;
	  * getTimeInMillis returns it for Total Run and Custom, so it stays 0 until that path has run.
	  */
	 long testRunDurationInMillis;
	 /**
	  * Filled by calcDataForTableReport with one object per matching vector.
	  */
	 private JsonArray patternJSONArrayForReports;
	 String productType;

 /**
  * Null until calculateStartEndDateTime runs, so getTestRunEndTime and
  * setTestRunStartTimeAfterPreset need that call first.
  */
 DateFormat formattedDate;

 Calendar presetEndDate;
 /**
  * End of the selected window; every branch of calculateStartEndDateTime and setStartEndDateTime
  * sets or moves it.
  */
 Calendar endDate;
 /**
  * Snapshot of the current time, taken before presetEndDate is moved, so presetValueInMillis can
  * be measured from now.
  */
 Calendar tempCal;

	 public JsonArray getPatternJSONArrayForReports() {
		return patternJSONArrayForReports;
	}
	public void setPatternJSONArrayForReports(JsonArray patternJSONArrayForReports) {
		this.patternJSONArrayForReports = patternJSONArrayForReports;
	}
	public String getTestRunDuration()
	{
		return testDuration;
	}
	public void setTestRunDuration(int trNumber) {
		// The partition type is looked up per run and passed on; the duration comes back as a
		// number and is stored as its decimal string.
		PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
		testDuration = "" + partitionInfoUtils.getTestRunDurationByTestRun(trNumber,TestRunDataType.getTestRunPartitionType(trNumber));
	}
	/**
	 * Builds "date elapsed datetime" strings for both window ends. With a one-hour run (3,600,000
	 * ms) and a 15-minute preset (900,000 ms), the end elapsed value is 3,600,000 and the start is
	 * 2,700,000; a preset at least as long as the run clamps the start to 0. Needs
	 * calculateStartEndDateTime first, since getTestRunEndTime reads formattedDate and endDate.
	 */
	public void setTestRunStartEndTimeInElapsedFormat(int trNumber, String presetVal) {
		long value=0;
		try{
			setTestRunDuration(trNumber);
			value = getTimeInMillis(presetVal,trNumber);
			long duration = Long.parseLong(getTestRunDuration());
			long remainingDuration;
			setPresetValue(presetVal);
			presetVal = getPresetValue();
			// Only the date part before the first space is kept, then followed by the elapsed time
			// and the full timestamp.
			String startDate = getTestRunStartTime().split(" ")[0];
			String endDate = getTestRunEndTime().split(" ")[0];
			remainingDuration = duration - value;
			if(value >= duration){
				testRunEndTimeInElapsedFormat = endDate +" "+ ExecutionDateTime.getTimeInFormattedString(duration)+" "+getTestRunEndTime();
				testRunStartTimeInElapsedFormat = startDate +" "+ ExecutionDateTime.getTimeInFormattedString(0L)+" "+getTestRunStartTime();
			}
			else{
				testRunEndTimeInElapsedFormat = endDate +" "+ ExecutionDateTime.getTimeInFormattedString(duration)+" "+getTestRunEndTime();
				testRunStartTimeInElapsedFormat = startDate +" "+ ExecutionDateTime.getTimeInFormattedString(remainingDuration)+" "+getTestRunStartTime();
			}
		}catch(Exception ex){
			// Failures are only logged; both elapsed-format fields keep whatever values they held
			// before.
			Log.stackTraceLog(className, "setTestRunStartEndTimeInElapsedFormat", "", "", "Exception -", ex);
		}
	}
	public String getTestRunEndTimeInElapsedFormat(){
		return testRunEndTimeInElapsedFormat;
	}
	public String getTestRunStartTimeInElapsedFormat(){
		return testRunStartTimeInElapsedFormat;
	}
	public String getTestRunEndTime() {	
		// Formats with the MM/dd/yy HH:mm:ss pattern set up in calculateStartEndDateTime.
		return formattedDate.format(endDate.getTime());
	}
	public void setTestRunStartTimeAfterPreset(Calendar calendar) {	
		testRunStartDateTime = formattedDate.format(calendar.getTime()).toString();
	}
	public String getTestRunStartTime() {	
		return testRunStartDateTime;
	}
	public void setPresetValue(String preset ) {	
		presetValue = preset;
	}
	public String getProductType(){
		return productType;
	}
	
	public void setProductType(String productType){
		this.productType = productType;
	}
	public String getPresetValue() {	
		return presetValue;
	}
	
	/**
	 * Sums the month lengths from January through the previous month, using the Gregorian leap-year
	 * rule, then adds today's day of month less one. On 10 March of a non-leap year: 31+28+10-1 = 68.
	 */
	public int getNumberOfDays(){
		Calendar cal = Calendar.getInstance();
		int month = cal.get(cal.MONTH);
		int year = cal.get(cal.YEAR);
		int date = cal.get(cal.DATE);
		boolean leapYear = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)?true:false;
		int[] monthDays = {31, leapYear?29:28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		int days=0, i;		 
		// MONTH is zero-based, so in January the loop does not run and only the day of month
		// counts.
		for(i=month-1; i>=0; i--){
			days += monthDays[i];
		}
		return (days+date-1);
	}
	
	// so this method takes the preset in string and the test run number also and tell us the start date and end date of the preset.
	
	public void calculateStartEndDateTime(String preset,String trNumber, String tunIntvEnabled) {
		try{
			// The two-digit-year pattern is used both to parse the scenario start time and to
			// format every timestamp this class stores.
			formattedDate = new SimpleDateFormat("MM/dd/yy HH:mm:ss");   
			// A preset equal to a phase name of the run, ignoring spaces and case, selects that
			// phase: "Ramp Up" matches "RampUp". Start and end are the run start plus the phase's
			// start and end offsets.
			TestRunPhaseInfo objCalculateApplyGraph = new pac1.Bean.TestRunPhaseInfo(Integer.parseInt(trNumber),	Scenario.getScenarioName(Integer.parseInt(trNumber)), 0L);
			ArrayList<Phases> phaseArrayList = objCalculateApplyGraph.getPhaseInfo();
			if(null != phaseArrayList)
			{
				for(int i=0;i<phaseArrayList.size();i++)
				{
					if(phaseArrayList.get(i).getphaseName().replace(" ", "").equalsIgnoreCase(preset.replace(" ", "")))
					{
						String testRunStartTime = Scenario.getTestRunStartTime(Integer.parseInt(trNumber));
						long testRunStartTimeMilliSec = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", null);
						long phaseStartTimeMiliSec = testRunStartTimeMilliSec + rptUtilsBean.convStrToMilliSec(phaseArrayList.get(i).getstartTime());
						Date tempDate = new Date(phaseStartTimeMiliSec);
						Calendar startdt = Calendar.getInstance();
						startdt.setTime(tempDate);
						setTestRunStartTimeAfterPreset(startdt);
						long phaseEndTimeMiliSec = testRunStartTimeMilliSec + rptUtilsBean.convStrToMilliSec(phaseArrayList.get(i).getendTime());
						
						testRunStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(phaseStartTimeMiliSec, "MM/dd/yy HH:mm:ss", null);
						tempDate = new Date(phaseEndTimeMiliSec);
						endDate = Calendar.getInstance();
						endDate.setTime(tempDate);

						// The phase path returns here, so presetValue, testDuration and
						// presetValueInMillis keep the values from earlier calls.
						return;
					}
					
				}	
			} 
			
			// Fallback for every non-phase preset: the run end is the scenario start plus the run
			// duration, and the branches below narrow it.
			testRunStartDateTime = Scenario.getTestRunStartTime(Integer.parseInt(trNumber));
			setTestRunDuration(Integer.parseInt(trNumber));
			testDuration = getTestRunDuration();
			productType = getProductType();
			if(productType == null)
			productType = "ND";
			testRunDurationInMillis = Long.parseLong(testDuration);
			// The formatted duration is split on ":" and read as hours, minutes and seconds;
			// 5,025,000 ms is 1 h 23 min 45 s, and those three values are added to the start.
			String[] testRunDtn = ExecutionDateTime.getTimeInFormattedString(testRunDurationInMillis).split(":");
			endDate = Calendar.getInstance();			
			endDate.setTime(formattedDate.parse(testRunStartDateTime));
			int hour = Integer.parseInt(testRunDtn[0]);
			int min = Integer.parseInt(testRunDtn[1]);
			int sec = Integer.parseInt(testRunDtn[2]);
			// Adding each unit separately lets Calendar carry into later days, so hour counts
			// above 23 still give the right end.
			endDate.add(Calendar.HOUR_OF_DAY,hour);
			endDate.add(Calendar.MINUTE,min);
			endDate.add(Calendar.SECOND,sec);
			presetEndDate = (Calendar) endDate.clone();
			// Only "Last N unit" presets reach setStartEndDateTime, which parses the second word
			// as a number; Last Month, Last Year and Last Week carry no number and have branches
			// of their own.
			if(preset.contains("Last") && (!preset.equals("Last Month") && !preset.equals("Last Year") && !preset.equals("Last Week")))
				setStartEndDateTime(presetEndDate, preset, tunIntvEnabled, productType);
			else if(preset.equals("Today") || (preset.equals("Custom") && productType.startsWith("ND"))){
					Date tempEndDate = new Date();
					presetEndDate.setTime(tempEndDate);	
					presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
					presetEndDate.set(Calendar.MINUTE, 0);
					presetEndDate.set(Calendar.SECOND, 0);
					presetValueInMillis = tempEndDate.getTime() - presetEndDate.getTimeInMillis();
					endDate.setTime(tempEndDate);
			}
			else if(preset.equals("Yesterday")){
					Date tempEndDate = new Date();
					presetEndDate.setTime(tempEndDate);					
					presetEndDate.add(Calendar.DAY_OF_MONTH,-1);
					presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
					presetEndDate.set(Calendar.MINUTE, 0);
					presetEndDate.set(Calendar.SECOND, 0);
					presetValueInMillis = tempEndDate.getTime() - presetEndDate.getTimeInMillis();
					int date = presetEndDate.get(Calendar.DAY_OF_MONTH);
					endDate.setTime(presetEndDate.getTime());
					endDate.set(Calendar.DAY_OF_MONTH, date);
					endDate.set(Calendar.HOUR_OF_DAY, 23);
					endDate.set(Calendar.MINUTE, 59);
					endDate.set(Calendar.SECOND, 59);
			}
			else if(preset.equals("Last Month")){
					Date tempEndDate = new Date();
					presetEndDate.setTime(tempEndDate);
					tempCal = (Calendar) presetEndDate.clone(); 
					presetEndDate.add(Calendar.MONTH, -1);					
					presetEndDate.set(Calendar.DAY_OF_MONTH, 1);
					presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
					presetEndDate.set(Calendar.MINUTE, 0);
					presetEndDate.set(Calendar.SECOND, 0);
					presetValueInMillis = tempCal.getTimeInMillis() - presetEndDate.getTimeInMillis();					 
					int month = presetEndDate.get(Calendar.MONTH);					
					// getActualMaximum is read after moving to the previous month, so 15 March
					// yields 28 or 29 for February.
					int day = presetEndDate.getActualMaximum(Calendar.DAY_OF_MONTH); 					
					int year = presetEndDate.get(Calendar.YEAR);
					endDate.setTime(tempEndDate);
					endDate.set(Calendar.DAY_OF_MONTH,day);
					endDate.set(Calendar.MONTH, month);
					endDate.set(Calendar.YEAR, year);
					endDate.set(Calendar.HOUR_OF_DAY, 23);
					endDate.set(Calendar.MINUTE, 59);
					endDate.set(Calendar.SECOND, 59);
			}
			else if(preset.equals("Last Year")){
					Date tempEndDate = new Date();
					presetEndDate.setTime(tempEndDate);	
					tempCal = (Calendar) presetEndDate.clone(); 
					presetEndDate.add(Calendar.YEAR,-1);
					presetEndDate.set(Calendar.DAY_OF_MONTH, 1);
					presetEndDate.set(Calendar.MONTH, 0);
					presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
					presetEndDate.set(Calendar.MINUTE, 0);
					presetEndDate.set(Calendar.SECOND, 0);
					presetValueInMillis = tempCal.getTimeInMillis() - presetEndDate.getTimeInMillis();
					int year = presetEndDate.get(Calendar.YEAR);
					endDate.setTime(tempEndDate);
					endDate.set(Calendar.MONTH, 11);
					endDate.set(Calendar.DAY_OF_MONTH, 31);
					endDate.set(Calendar.YEAR, year);
					endDate.set(Calendar.HOUR_OF_DAY, 23);
					endDate.set(Calendar.MINUTE, 59);
					endDate.set(Calendar.SECOND, 59);
			}
			else if(preset.equals("Last Week")) {
					int day;
					Date tempEndDate = new Date();
					presetEndDate.setTime(tempEndDate);
					tempCal = (Calendar) presetEndDate.clone(); 
					int startDay = presetEndDate.getFirstDayOfWeek();
					int presentDay = presetEndDate.get(Calendar.DAY_OF_WEEK);	
					// Days elapsed since the locale's first day of the week: with Sunday (1) first
					// and today Wednesday (4), day is 3 and the start moves back 10 days to the
					// previous Sunday.
					day = (presentDay-startDay+7)%7;
					presetEndDate.add(Calendar.DATE, -day-7);
					presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
					presetEndDate.set(Calendar.MINUTE, 0);
					presetEndDate.set(Calendar.SECOND, 0);
					presetValueInMillis = tempCal.getTimeInMillis() - presetEndDate.getTimeInMillis();
					int lastDay = presetEndDate.get(Calendar.DAY_OF_MONTH);
					// The end is six days after the start. The default lenient Calendar rolls a
					// day past month end forward, so a start on 28 April gives 34, which becomes 4
					// May.
					lastDay = lastDay + 6;
					endDate.setTime(tempEndDate);
					endDate.add(Calendar.DATE, -day-7);
					endDate.set(Calendar.DAY_OF_MONTH, lastDay);
					endDate.set(Calendar.HOUR_OF_DAY, 23);
					endDate.set(Calendar.MINUTE, 59);
					endDate.set(Calendar.SECOND, 59);				
			}
			else if (preset.equals("This Week")){
				Date tempEndDate = new Date();
				presetEndDate.setTime(tempEndDate);
				tempCal = (Calendar) presetEndDate.clone();
				presetEndDate.set(Calendar.DAY_OF_WEEK, presetEndDate.getFirstDayOfWeek());
				presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
				presetEndDate.set(Calendar.MINUTE, 0);
				presetEndDate.set(Calendar.SECOND, 0);
				presetValueInMillis = tempCal.getTimeInMillis() - presetEndDate.getTimeInMillis();
				endDate.setTime(tempEndDate);
			}
			else if (preset.equals("This Month")){
				// Window runs from the first of the month at 00:00:00 to now.
				Date tempEndDate = new Date();
				presetEndDate.setTime(tempEndDate);
				presetEndDate.set(Calendar.DAY_OF_MONTH, 1);
				presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
				presetEndDate.set(Calendar.MINUTE, 0);
				presetEndDate.set(Calendar.SECOND, 0);
				// On the 10th at 06:30:00 this is 777,600,000 + 23,400,000 = 801,000,000 ms. The
				// hour, minute and second terms stay in int range because the hour is at most 23.
				presetValueInMillis = (Calendar.getInstance().get(Calendar.DATE)-1)*24L*60*60*1000 + Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60*60*1000 + Calendar.getInstance().get(Calendar.MINUTE)*60*1000 + Calendar.getInstance().get(Calendar.SECOND)*1000;
				endDate.setTime(tempEndDate);
			}
			else if (preset.equals("This Year")){
				// Window runs from 1 January at 00:00:00 to now; getNumberOfDays supplies the
				// whole days already elapsed this year.
				Date tempEndDate = new Date();
				presetEndDate.setTime(tempEndDate);
				presetEndDate.set(Calendar.MONTH, 0);
				presetEndDate.set(Calendar.DAY_OF_MONTH, 1);
				presetEndDate.set(Calendar.HOUR_OF_DAY, 0);
				presetEndDate.set(Calendar.MINUTE, 0);
				presetEndDate.set(Calendar.SECOND, 0);
				presetValueInMillis = getNumberOfDays()*24L*60*60*1000 + Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60*60*1000 + Calendar.getInstance().get(Calendar.MINUTE)*60*1000 + Calendar.getInstance().get(Calendar.SECOND)*1000;
				endDate.setTime(tempEndDate);
			}
			else if (preset.equals("Total Run") || (preset.equals("Custom") && !productType.startsWith("ND"))){
				// Long.MAX_VALUE makes the following check always true, so the start is reset to
				// the scenario start and the end stays at the run end.
				presetValueInMillis = Long.MAX_VALUE;
				if(presetValueInMillis >= testRunDurationInMillis){
					Date stDate = formattedDate.parse(testRunStartDateTime);  
					Calendar startdt = Calendar.getInstance();
					startdt.setTime(stDate);
					setTestRunStartTimeAfterPreset(startdt);
				}
			}			
			// Every other preset takes its start from presetEndDate; a preset no branch recognises
			// leaves it at the run end, making start equal to end.
			if(!(preset.equals("Total Run") || (preset.equals("Custom") && !productType.startsWith("ND"))))
			setTestRunStartTimeAfterPreset(presetEndDate);
			setPresetValue(preset);
		}catch(Exception e){
			// Errors such as a bad date string are logged, and the fields already updated keep
			// their new values.
			Log.stackTraceLog(className,"","","","Exception - ", e);
		}
	}
	// This method takes Preset & TRNO as input and returns its duration as long value
	public long getTimeInMillis(String preset,int TRNO) {
		if(preset.equals("Total Run") || preset.equals("Custom"))
			return testRunDurationInMillis;
		long getPresetInMilli = 0;
		int presetValue;
		String[] arrPreset;
		String presetUnit;
		arrPreset = preset.split(" ");
		
		// Presets of fewer than three words are tried as phase names first. A match also
		// overwrites testDuration with the phase end offset, formatted. Any other, such as
		// "Today" or "This Month", gives the span that calculateStartEndDateTime set for it.
		if(arrPreset.length < 3){
			TestRunPhaseInfo objCalculateApplyGraph = new pac1.Bean.TestRunPhaseInfo(TRNO,	Scenario.getScenarioName(TRNO), 0L);
			ArrayList<Phases> phaseArrayList = objCalculateApplyGraph.getPhaseInfo();
			for(int i=0;i<phaseArrayList.size();i++)
			{
				if(phaseArrayList.get(i).getphaseName().replace(" ", "").equalsIgnoreCase(preset.replace(" ", "")))
				{
					long phaseStartTimeMiliSec = rptUtilsBean.convStrToMilliSec(phaseArrayList.get(i).getstartTime());
					long phaseEndTimeMiliSec = rptUtilsBean.convStrToMilliSec(phaseArrayList.get(i).getendTime());
					testDuration =ExecutionDateTime.convertTimeToFormattedString(phaseEndTimeMiliSec, ":");
					return phaseEndTimeMiliSec - phaseStartTimeMiliSec;
				}
			}
			return presetValueInMillis;
		}
		
		// Three-word presets read like "Last 15 Minutes": the second word is the count and the
		// third is the unit.
		presetValue = Integer.parseInt(arrPreset[1]);
		presetUnit = arrPreset[2];
		
		// Units are matched by substring, so "Hour" covers "Hours" and "Day" covers "Days"; any
		// other unit, such as Years, falls through and returns 0.
		if(presetUnit.contains("Minutes")){
			getPresetInMilli = presetValue*60*1000L;
		}
		else if(presetUnit.contains("Hour")){
			getPresetInMilli = presetValue*60*60*1000L;
		}
		else if(presetUnit.contains("Week")){
			// "Last 2 Weeks" gives 2 × 604,800 × 1000 = 1,209,600,000 ms.
			getPresetInMilli = presetValue*7*24*60*60*1000L;
		}
		else if(presetUnit.contains("Day")){
			getPresetInMilli = presetValue*24*60*60*1000L;
		}
		else if(presetUnit.contains("Month")){
			// Months are counted as calendar months back from now, so the span depends on the
			// lengths of the months crossed.
			Calendar monthsBack = Calendar.getInstance();
			long nowInMillis = monthsBack.getTimeInMillis();
			monthsBack.add(Calendar.MONTH, -presetValue);
			getPresetInMilli = nowInMillis - monthsBack.getTimeInMillis();
		}
		return getPresetInMilli;
	}
	
	/**
	 * Moves cal_Start, which is presetEndDate, back to the window start and sets endDate. For
	 * minutes and hours the window ends now when the product type starts with "ND" or flag is
	 * "true", and at the run end otherwise. Only those two units set presetValueInMillis.
	 */
	private void setStartEndDateTime(Calendar cal_Start, String preset,String flag, String productType) {
		String[] arrPreset;
		String presetUnit;
		int presetValue;
		arrPreset = preset.split(" ");
		// A second word that is not a number throws NumberFormatException, which the caller's
		// catch logs.
		presetValue = Integer.parseInt(arrPreset[1]);
		presetUnit = arrPreset[2];
		
		Log.debugLogAlways("","","","", "setStartEndDateTime method called");
		Log.debugLogAlways("","","","", "value of the preset is "+presetValue+"unitOfPreset is "+presetUnit);
		
		if(presetUnit.contains("Minutes")){
			if(productType.startsWith("ND") || flag.equals("true")){
				Date tempEndDate = new Date();
				cal_Start.setTime(tempEndDate);
				endDate.setTime(tempEndDate);
			}
			cal_Start.add(Calendar.MINUTE, -presetValue);
			presetValueInMillis = presetValue*60*1000L;
		}
		else if(presetUnit.contains("Hour")){
			if(productType.startsWith("ND") || flag.equals("true")){
				Date tempEndDate = new Date();
				cal_Start.setTime(tempEndDate);
				endDate.setTime(tempEndDate);
			}
			cal_Start.add(Calendar.HOUR_OF_DAY,-presetValue);
			presetValueInMillis = presetValue*60*60*1000L;
		}
		else if(presetUnit.contains("Week")){
				// Start is the week start N weeks before the current week start, at 00:00:00; end
				// is the day before the current week start at 23:59:59. On a Wednesday with a
				// Sunday week start, "Last 2 Weeks" goes back 3 + 14 = 17 days.
				int day;
				Date tempEndDate = new Date();
				cal_Start.setTime(tempEndDate);
				int startDay = cal_Start.getFirstDayOfWeek();
				int presentDay = cal_Start.get(Calendar.DAY_OF_WEEK);	
				day = (presentDay-startDay+7)%7;
				cal_Start.add(Calendar.DATE, -day-7*presetValue);
				cal_Start.set(Calendar.HOUR_OF_DAY, 0);
				cal_Start.set(Calendar.MINUTE, 0);
				cal_Start.set(Calendar.SECOND, 0);
				endDate.setTime(tempEndDate);
				endDate.set(Calendar.DAY_OF_WEEK,Calendar.getInstance().getFirstDayOfWeek());
				endDate.add(Calendar.DATE, -1);
				endDate.set(Calendar.HOUR_OF_DAY, 23);
				endDate.set(Calendar.MINUTE, 59);
				endDate.set(Calendar.SECOND, 59);
		}
		else if(presetUnit.contains("Day")){
			// Start is midnight N days back. With flag "true" the end is now; otherwise it is
			// yesterday at 23:59:59, so "Last 7 Days" on the 10th runs from the 3rd to the 9th.
			Date tempEndDate = new Date();
			cal_Start.setTime(tempEndDate);
			cal_Start.set(Calendar.HOUR_OF_DAY, 0);
			cal_Start.set(Calendar.MINUTE, 0);
			cal_Start.set(Calendar.SECOND, 0);
			endDate.setTime(tempEndDate);
				
			if(flag.equals("true")) {
				cal_Start.add(Calendar.DATE, -presetValue);
			}
			else {
				cal_Start.add(Calendar.DATE, -presetValue);
				endDate.add(Calendar.DATE, -1);
				endDate.set(Calendar.HOUR_OF_DAY, 23);
				endDate.set(Calendar.MINUTE, 59);
				endDate.set(Calendar.SECOND, 59);
			}
		}
		else if(presetUnit.contains("Month")){
			Date tempEndDate = new Date();
			cal_Start.setTime(tempEndDate);
			cal_Start.add(Calendar.MONTH, -presetValue);
			cal_Start.set(Calendar.DATE, 1);
			cal_Start.set(Calendar.HOUR_OF_DAY, 0);
			cal_Start.set(Calendar.MINUTE, 0);
			cal_Start.set(Calendar.SECOND, 0);
			endDate.setTime(tempEndDate);
			endDate.add(Calendar.MONTH,-1);
			endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
			endDate.set(Calendar.HOUR_OF_DAY, 23);
			endDate.set(Calendar.MINUTE, 59);
			endDate.set(Calendar.SECOND, 59);
		}
		else if(presetUnit.contains("Year")){
			Date tempEndDate = new Date();
			cal_Start.setTime(tempEndDate);
			cal_Start.add(Calendar.YEAR, -presetValue);
			cal_Start.set(Calendar.DATE, 1);
			cal_Start.set(Calendar.MONTH, 0);
			cal_Start.set(Calendar.HOUR_OF_DAY, 0);
			cal_Start.set(Calendar.MINUTE, 0);
			cal_Start.set(Calendar.SECOND, 0);
			endDate.setTime(tempEndDate);
			endDate.add(Calendar.YEAR, -1);
			endDate.set(Calendar.MONTH, 11);
			endDate.set(Calendar.DATE, 31);
			endDate.set(Calendar.HOUR_OF_DAY, 23);
			endDate.set(Calendar.MINUTE, 59);
			endDate.set(Calendar.SECOND, 59);
		}
	}


	// this method returns the difference between the two dates in number of days
	public long daysBetween(Calendar startDate, Calendar endDate) {
		// The absolute difference is truncated to whole days, so argument order does not matter
		// and 36 hours gives 1.
		long endDateInMilisecond = endDate.getTimeInMillis();
		long startDateInMilisecond = startDate.getTimeInMillis();
		return TimeUnit.MILLISECONDS.toDays(Math.abs(endDateInMilisecond - startDateInMilisecond));
		}
	
	
	/**
	 * Changes the given Calendar in place and returns it. Day-level presets first truncate to
	 * midnight. Calendar.SUNDAY equals 1, so setting DAY_OF_MONTH or DAY_OF_YEAR to it selects the
	 * first day of the month or year. A preset not listed comes back unchanged.
	 */
	private Calendar getUpdatedCalendar(Calendar cal_Start, String preset) {
		 try{
			if(preset.equals("Last 1 Hour")){
				cal_Start.add(Calendar.HOUR, -1);
			}
			else if(preset.equals("Last 2 Hours")){
				cal_Start.add(Calendar.HOUR, -2);	
			}
			else if(preset.equals("Last 4 Hours")){
				cal_Start.add(Calendar.HOUR, -4);
			}
			else if(preset.equals("Last 6 Hours")){
				cal_Start.add(Calendar.HOUR, -6);
			}
			else if(preset.equals("Last 12 Hours")){
				cal_Start.add(Calendar.HOUR, -12);
			}
			else if(preset.equals("Last 24 Hours")){
				cal_Start.add(Calendar.HOUR, -24);
			}
			else if(preset.equals("Today")){		
				cal_Start = setTimeForOption(cal_Start);
			}
			else if(preset.equals("Yesterday")){
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.DATE, -1);	
			}
			else if(preset.equals("Last 7 Days")){
			
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.DATE, -7);
			}
			else if(preset.equals("Last 30 Days")){
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.DATE, -30);
			}
			else if(preset.equals("Last 90 Days")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.DAY_OF_YEAR, -90);
			}
			else if(preset.equals("This Week")){
				
				cal_Start = setTimeForOption(cal_Start);
				// The week start is fixed to Sunday here, whatever the locale's first day is.
				cal_Start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			}
			else if(preset.equals("Last Week")){
				
				cal_Start = setTimeForOption(cal_Start);
				// Adding to WEEK_OF_MONTH moves by whole weeks, so the start is the Sunday of the
				// week one week back.
				cal_Start.add(Calendar.WEEK_OF_MONTH, -1);
				cal_Start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			}
			else if(preset.equals("Last 2 Weeks")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.WEEK_OF_MONTH, -2);
				cal_Start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			}
			else if(preset.equals("Last 3 Weeks")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.WEEK_OF_MONTH, -3);
				cal_Start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			}
			else if(preset.equals("Last 4 Weeks")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.WEEK_OF_MONTH, -4);
				cal_Start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			}
			else if(preset.equals("This Month")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.set(Calendar.DAY_OF_MONTH, Calendar.SUNDAY);
			}
			else if(preset.equals("Last Month")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.MONTH, -1);
				cal_Start.set(Calendar.DAY_OF_MONTH, Calendar.SUNDAY);
			}
			else if(preset.equals("Last 2 Months")){
				
				cal_Start = setTimeForOption(cal_Start);
				// The day is set before the months are subtracted, and both orders land on the
				// first of the month N months back.
				cal_Start.set(Calendar.DAY_OF_MONTH,Calendar.SUNDAY);
				cal_Start.add(Calendar.MONTH, -2);
			}
			else if(preset.equals("Last 3 Months")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.set(Calendar.DAY_OF_MONTH,Calendar.SUNDAY);
				cal_Start.add(Calendar.MONTH, -3);
			}
			else if(preset.equals("Last 6 Months")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.set(Calendar.DAY_OF_MONTH,Calendar.SUNDAY);
				cal_Start.add(Calendar.MONTH, -6);
			}
			else if(preset.equals("This Year")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.set(Calendar.DAY_OF_YEAR, Calendar.SUNDAY);
			}
			else if(preset.equals("Last Year")){
				
				cal_Start = setTimeForOption(cal_Start);
				cal_Start.add(Calendar.YEAR, -1);
				cal_Start.set(Calendar.MONTH, Calendar.JANUARY);
				cal_Start.set(Calendar.DAY_OF_MONTH,Calendar.SUNDAY);
			}
			return cal_Start;
		}catch(Exception ex){
			Log.stackTraceLog(className, "getUpdatedCalendar", "", "", "Exception -", ex);
			return cal_Start;
		 }
		
	 }
	 
	/**
	 * applyGraphTime is only logged; the result is cal formatted with a four-digit year in cal's
	 * own time zone, or "" if formatting throws.
	 */
	public String applyGraphTimeWithCurrentData(String applyGraphTime,Calendar cal) {
			
			String _CurrentInterval = "";
			try{
					Log.debugLogAlways(className,"applyGraphTimeWithCurrentData","","","applyGraphTime = "+applyGraphTime);
					
					_CurrentInterval = ExecutionDateTime.convertDateTimeStampToFormattedString(cal.getTimeInMillis(),"MM/dd/yyyy HH:mm:ss", cal.getTimeZone());
			}catch(Exception e){
				Log.stackTraceLog(className,"applyGraphTimeWithCurrentData","","","Exception = ",e);
			}
		
		return _CurrentInterval;
	}
	
	/**
	 * Truncates to midnight in place and returns the same object, so callers can chain or
	 * reassign.
	 */
	public Calendar setTimeForOption(Calendar cal_Start){
		cal_Start.set(Calendar.HOUR_OF_DAY, 0);
		cal_Start.set(Calendar.MINUTE, 0);
		cal_Start.set(Calendar.SECOND, 0);
		cal_Start.set(Calendar.MILLISECOND, 0);
		return cal_Start;
	}
	
	//---------------------------reports---------------------------------

	 public ArrayList<JSONObject> getReportsSummaryInfo(int testRun,boolean isAutoRPT, boolean isReportsMD, long timeOfTCRestart){    	
		ArrayList<JSONObject> sortedReportsArray = null;
		ArrayList<JSONObject> unsortedReportsArray = null;
		JSONArray availableReports = null;
		JSONArray generatingReports = null;
			
		try{
				unsortedReportsArray = new ArrayList<JSONObject>();
				String reportsSPath = getReportSPath(testRun,isReportsMD);
				
				File avlInfoFile = new File(reportsSPath +"/availableInfo.json");
				File prsInfoFilePath = new File(reportsSPath +"/processInfo.json");
				boolean isChanged = false;
				
				Object obj = null;
				JSONParser parser1 = new JSONParser();
				
				// processInfo.json lists reports still being generated; an entry created before
				// timeOfTCRestart belongs to a generation cut off by the server restart and is
				// removed.
				if (prsInfoFilePath.exists()) {
					generatingReports = new JSONArray();
					if (prsInfoFilePath.length() > 0) {
						FileReader fileReader = new FileReader(prsInfoFilePath);
						try {
						obj = parser1.parse(fileReader);
						generatingReports = (JSONArray) obj;
						if (generatingReports.size() > 0) {
							for (int i = 0; i < generatingReports.size(); i++) {
								JSONObject jsObj = (JSONObject) generatingReports.get(i);
								Set<Entry<String, JSONObject>> entrySet = jsObj.entrySet();
								Iterator<Entry<String, JSONObject>> iterator = entrySet.iterator();
								
								// Only the first value of each wrapper object is checked against
								// the restart time.
								JSONObject generatingObj = iterator.next().getValue();
												
								long generatingTime = ExecutionDateTime.convertFormattedDateToMilliscond(generatingObj.get("_CDATE").toString(), "MM/dd/yy HH:mm:ss", null);
								if(generatingTime < timeOfTCRestart){
									Log.errorLog(className,"getReportsSummaryInfo","","","tomcat is restarted before the generation of report "+generatingObj.get("_RN").toString()+",for test run "+testRun);
									isChanged = true;
									// Stepping i back after removal keeps the index on the element
									// that shifted into slot i.
									generatingReports.remove(i);
									i--;
								}
								else
									unsortedReportsArray.add(jsObj);
							}
						}
						} finally {
						fileReader.close();
						}
					}
					// The file is rewritten only when an entry was removed, keeping the surviving
					// entries.
					if(isChanged){
						OutputStream outputStream;
						outputStream = new BufferedOutputStream(new FileOutputStream(prsInfoFilePath));
						PrintWriter writer = new PrintWriter(outputStream);
						writer.print(generatingReports.toJSONString());
						writer.flush();
						writer.close();
						outputStream.flush();
						outputStream.close();
					}

				}		
				if (avlInfoFile.exists()) {
					availableReports = new JSONArray();
					if (avlInfoFile.length() > 0) {
						FileReader fileReader = new FileReader(avlInfoFile);
						try {
                        try{
				 		obj = parser1.parse(fileReader);
                        }catch (Exception e) {
                        	// a truncated file is repaired before parsing it again
                        	if(e.toString().startsWith("Unexpected token END OF FILE")){
                        		obj = parser1.parse(ReportUtils.handleUnexpectedTokenException(reportsSPath, avlInfoFile));
                        	}
                        	else
                        		throw e;
						}
						availableReports = (JSONArray) obj;
						if (availableReports.size() > 0) {
							for (int i = 0; i < availableReports.size(); i++) {
								JSONObject jsObj = (JSONObject) availableReports.get(i);
								unsortedReportsArray.add(jsObj);
							}
						}
						} finally {
						fileReader.close();
						}
					}
				}

				ArrayList listInfo = new ArrayList();
				JSONObject jsonObj = null;
				int len;
				for (int i = 0; i < unsortedReportsArray.size(); i++) {
					jsonObj = unsortedReportsArray.get(i);
					Set<String> objSet = jsonObj.keySet();
					Iterator<String> iterator = objSet.iterator();
					len = 0;
					// Every key of each wrapper object is read, so one wrapper may hold several
					// report records.
					while (len < objSet.size()) {
						listInfo.add((JSONObject) jsonObj.get(iterator.next()));
						len++;
					}
				}
			
			// newest report first
			Collections.sort(listInfo, new Comparator<JSONObject>(){
					
					@Override
					public int compare(JSONObject o1, JSONObject o2) {
						// A missing _CDATE becomes "null", which fails validateDateTime; invalid
						// dates map to Long.MIN_VALUE and sort last.
						String s1 = o1.get("_CDATE")+"";
						String s2 = o2.get("_CDATE")+"";
			
						long s1dateTimeInMSeconds = getAndConvertDateTimeToMillis2(s1);
						long s2dateTimeInMSeconds = getAndConvertDateTimeToMillis2(s2);
							
						// Returning 1 when o2 is newer puts o2 first, giving descending order.
						if(s2dateTimeInMSeconds > s1dateTimeInMSeconds)
							return 1;
						else if(s2dateTimeInMSeconds < s1dateTimeInMSeconds)
							return -1;
						else
							return 0;
					}
				});
			sortedReportsArray = listInfo;
	}catch(Exception exception){
		Log.stackTraceLog(className, "getReportsSummaryInfo", "", "", "Exception - ", exception);
		return null;
	}
		return sortedReportsArray;
	}

	/**
	 * Expects a pipe-separated record with the date in field index 4; a record with fewer than
	 * five fields throws ArrayIndexOutOfBoundsException.
	 */
	public long getAndConvertDateTimeToMillis(String sinfo) {
		
		long dateTimeInMSeconds = -1;
		String dateTime = sinfo.split("\\|")[4];
		String TR = sinfo.split("\\|")[1];
		String dateFormat = "MM/dd/yy HH:mm:ss";
		if (validateDateTime(dateTime))
			dateTimeInMSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, dateFormat, null);
		else
			dateTimeInMSeconds = Long.MIN_VALUE;
		return dateTimeInMSeconds;
	}
	
	/**
	 * Same conversion for a bare date string; an invalid shape gives Long.MIN_VALUE.
	 */
	public long getAndConvertDateTimeToMillis2(String dateTime) {
	
		long dateTimeInMSeconds = -1;
		String dateFormat = "MM/dd/yy HH:mm:ss";
		if (validateDateTime(dateTime))
			dateTimeInMSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, dateFormat, null);
		else
			dateTimeInMSeconds = Long.MIN_VALUE;
		return dateTimeInMSeconds;
	}
	
	 
	/**
	 * Shape check only: exactly two space-separated parts, the first containing "/" and the second
	 * ":"; field values are not range-checked.
	 */
	public boolean validateDateTime(String dateTime) {
		boolean validFormat = false;
		String arr[] = dateTime.split(" ");
		if (arr.length == 2) {
			String s = arr[0];
			String d = arr[1];
			if (s.contains("/") && d.contains(":"))
				validFormat = true;

		}
		return validFormat;
	}
	
	 /**
	  * Holds a split summary record and orders by field index 3, parsed as MM/dd/yy HH:mm:ss,
	  * oldest first.
	  */
	 public  class SortedReportSummary implements Comparable<SortedReportSummary>{

			private String[] summaryArray = null;

			public String[] getSummaryArray() {
				return summaryArray;
			}

			public void setSummaryArray(String[] summaryArray) {
				this.summaryArray = summaryArray;
			}

			@Override
			public int compareTo(final SortedReportSummary sortedSummaryInfoObj) {
				
				String[] externalSummaryArray = sortedSummaryInfoObj.getSummaryArray();

				long internalDateTimeInMilliSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(this.summaryArray[3], "MM/dd/yy HH:mm:ss", null);
				long externalDateTimeInMilliSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(externalSummaryArray[3], "MM/dd/yy HH:mm:ss", null);

				// Returning 1 when this record is later sorts in ascending time order.
				if(externalDateTimeInMilliSeconds < internalDateTimeInMilliSeconds)
					return 1;

				if(externalDateTimeInMilliSeconds > internalDateTimeInMilliSeconds)
					return -1;
					
				
				return 0;
			}

		}
	 
	 /**
	  * Test run 1234 gives workPath + "/webapps/logs/TR1234/reports", or "/reportsMD" when the
	  * flag is true.
	  */
	 private String getReportSPath(int testRun, boolean isAutoRPT) {
		try {
				String reportsSPath = workPath + "/webapps/logs/TR" + testRun + "/reports";
				if(isAutoRPT)
					reportsSPath = workPath + "/webapps/logs/TR" + testRun + "/reportsMD";
				
				return reportsSPath;
		} catch (Exception exception) {
				Log.stackTraceLog(className,"getReportSPath","","","Exception - ",exception);
				return null;
		}
	}
	 
	/**
	 * Set by the four-argument overload and kept for later calls; while it is null, each call
	 * builds one through ReportData.
	 */
	private GraphNames graphNamesObj = null;
	
	public boolean calcDataForTableReport(String patternString, TemplateReportDTO dto,GraphNames graphNamesObj,HashMap<String, Integer> hmTableDS){
		this.graphNamesObj = graphNamesObj;
		return calcDataForTableReport(patternString,dto,hmTableDS);
	}
	
	/**
	 * Keeps vectors of the group whose status flag is false, that pass the tier filter and match
	 * the pattern level by level. Returns true even when none match; the array is replaced only on
	 * success.
	 */
	public boolean calcDataForTableReport(String patternString, TemplateReportDTO dto,HashMap<String, Integer> hmTableDS) {
		boolean response = false;
		try{
				Log.debugLogAlways(className, "calcDataForTable", "", "",
						"Method Called. Pattern = " + patternString +"     "+hmTableDS);
				
				String strTestRun=dto.getTrNumber();
				String groupID=dto.getGroupID();
				
				ReportData objReportData = new ReportData(Integer.parseInt(strTestRun));
				GraphNames graphNamesInstance = this.graphNamesObj;
				if(graphNamesInstance == null)
					graphNamesInstance = objReportData.createGraphNamesObj();
				
				int intGroupId = Integer.parseInt(groupID);
				String[] nameOfGroupIndices = graphNamesInstance.getNameOfGroupIndicesByGroupId(intGroupId);
				String strHierarchyIndices = graphNamesInstance.getHirarchicalComponentByGroupId(intGroupId);
				boolean tierExists = false;
				// The tier filter applies only when the group's hierarchy includes a Tier level.
				if(strHierarchyIndices.contains("Tier"))
					tierExists = true;
				String[] hierarchyIndices = strHierarchyIndices.split(">");
				// Wildcards become regex: "*" → ".*", "+" → ".+", "ALL" → ".*", so "Tier1>*"
				// becomes "Tier1>.*".
				if(patternString.contains("*"))
					patternString = patternString.replace("*", ".*");
				if(patternString.contains("+"))
					patternString = patternString.replace("+", ".+");
				if(patternString.contains("ALL"))
					patternString = patternString.replace("ALL", ".*");
				Pattern pattern = Pattern.compile(patternString);
				
				int vectorIndex = 0;
				JsonArray patternJSONArrayForReportsTemp = new JsonArray();
				
				GroupGraphInfo grpGraphInfo = graphNamesInstance.getGroupGraphMap().get(intGroupId);
				boolean[] arrVectorStatus = grpGraphInfo.getGraphNameCommonInfo().getArrVectorStatus();
				// arrVectorStatus is indexed in step with nameOfGroupIndices, and only vectors
				// whose flag is false are considered.
				for(vectorIndex = 0; vectorIndex < nameOfGroupIndices.length; vectorIndex++){
					Log.debugLogAlways(className, "getDerivedGraph", "", "", "arrCheckIndicesExistOrNot : " + arrVectorStatus[vectorIndex]+", Vector name : "+nameOfGroupIndices[vectorIndex]);
					if (arrVectorStatus[vectorIndex] == false) {
						String vectorName = nameOfGroupIndices[vectorIndex];
						// used for filtering vectors based on tier
						String tier = getTierNameFromInfoLine(intGroupId, vectorName, graphNamesInstance);
						
						boolean isTierMatched = false;
						// A tier passes when hmTableDS maps "All" or that tier name to a value
						// above 4; a null map passes nothing here.
						if(((hmTableDS != null && hmTableDS.get("All") != null && hmTableDS.get("All") > 4)) || (hmTableDS != null && (hmTableDS.get(tier) != null  && hmTableDS.get(tier) > 4)))
							isTierMatched = true;
						
						// Groups without a Tier level accept every vector.
						if(!tierExists)
							isTierMatched =  true;
						
						if(isVectorMachesPattern(vectorName, pattern) && isTierMatched) {
							
							String vectorComponents[] = null;
							String vectorAttributes[] = null;
							vectorComponents = vectorName.split(">");
							
							// missing hierarchy levels are filled with "NA"
							if(vectorComponents.length < hierarchyIndices.length) {
								int index = 0;
								vectorAttributes = new String[hierarchyIndices.length];
								for(int i = 0; i < vectorComponents.length; i++) {
									vectorAttributes[index] = vectorComponents[i];
									index++;
								}
								int difference = hierarchyIndices.length - vectorComponents.length;
								for (int i = 0; i < difference; i++) {
									vectorAttributes[index] = "NA";
									index++;
								}
							} else
								vectorAttributes = vectorName.split(">");
								
							// Keys are the hierarchy level names, so each object maps a level to
							// the vector's component at that level.
							JsonObject jsonObject = new JsonObject();
							int attrIndex = 0;
							while(attrIndex < hierarchyIndices.length){
								jsonObject.addProperty(hierarchyIndices[attrIndex], vectorAttributes[attrIndex]);
								attrIndex++;
							}
							
								patternJSONArrayForReportsTemp.add(jsonObject.getAsJsonObject());
						}
					}
				}
				
				if(patternJSONArrayForReportsTemp.size() == 0){
					Log.errorLog(className, "showEntityInTable", "", "", "Selected pattern does not exist in the selected group.");	
				}

				setPatternJSONArrayForReports(patternJSONArrayForReportsTemp);
				response = true;
				Log.debugLogAlways(className, "calcDataForTable", "", "", "*************** PRINTING MATCHED PATTERN VECTORS JSON ***************\n"+patternJSONArrayForReportsTemp); 
		}catch(Exception exception) {
			// Any exception, including an invalid regex, returns false and leaves the previous
			// array in place.
			response = false;
			Log.errorLog(className, "calcDataForTable", "", "", "Pattern is not correct.");
		}
		return response;
	}
		
	/**
	 * Splits both vector and pattern on ">" and fully matches component i against pattern
	 * component i. True only when every vector component matches: "T1>S1" matches "T.*>S1". A
	 * pattern with fewer components than the vector throws and returns false.
	 */
	public boolean isVectorMachesPattern(String vectorName, Pattern pattern) {
		try {
				Log.debugLogAlways(className, "isVectorMachesPattern", "", "",
				"Method Called. vectorName = " + vectorName	+ ", patternString = " + pattern);
				int patternCounter = 0;
				String[] patternComponents = null;
				Matcher mat = null;
				boolean boolVar = false;
				int lengthOfVectorName = 0;
				
				patternComponents = Pattern.compile(">").split(vectorName);
		
				String[] patternStr = pattern.toString().split(">");
				String str = null;
				for (int size = 0; size < patternStr.length; size++) {
					if (!patternStr[size].equals(">..*")) {
						if (str == null)
							str = patternStr[size];
						else
							str += "~" + patternStr[size];
					}
				}
				int x = 0, y = 0;
				mat = null;
				boolVar = false;
				String[] patternArray = str.split("~");
				lengthOfVectorName = 0;
				// each vector component is matched against the pattern component at the same level
				if (0 < pattern.toString().toCharArray().length) {
					Pattern patternToCompile = null;
					for (int size = 0; size < patternComponents.length; size++) {
						str = patternComponents[size];
						y += 1;
						// The inner loop runs once, with x equal to size.
						for (x = size; x < y; x++) {
							patternToCompile = Pattern.compile(patternArray[x]);
							mat = patternToCompile.matcher(str);
							boolVar = mat.matches();
							if (boolVar) {
								lengthOfVectorName++;
							}
						}
					}
				}
				// The match count must equal the number of vector components; any miss gives
				// false.
				if (lengthOfVectorName != patternComponents.length) {
					return false;
				}
				
				return true;
	    }
		catch (Exception e) {
				Log.stackTraceLog(className, "isVectorMachesPattern", "", "","Exception - ", e);
				return false;
		}
	}
	
	/**
	 * The tier index is the last position of "Tier" in the hierarchy. If the vector has a
	 * different number of components, the first component is used. "Tier>Server>Instance" with
	 * "T1>S1>I1" gives "T1". Returns null for a null hierarchy or on an exception.
	 */
	public static String getTierNameFromInfoLine(int graphId, String infoLine,GraphNames graphNamesInstance) {
		try{

			String hierarchicalComponent = graphNamesInstance.getHirarchicalComponentByGroupId(graphId);
			if(hierarchicalComponent == null)
				return null;
			String[] hiercoms = hierarchicalComponent.split(">");
			String[] iLSplitVals = infoLine.split(">");
			int tierPos = 0;
			for (int y = 0; y < hiercoms.length; y++) {
				if (hiercoms[y].equals("Tier")) {
					tierPos = y;
				}
			}
			if (hiercoms.length != iLSplitVals.length)
				tierPos = 0;

			String tierName = iLSplitVals[tierPos].trim();
			return tierName;
		} catch (Exception e) {
			Log.stackTraceLog("PresetOptions", "", "", "isFavoriteEligibleToAddOrUpdate", "Exception :-", e);
		}
		return null;
	}
}
