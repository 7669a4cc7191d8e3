package pac1.Bean.AlertEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;

/**
 * In this We will write all utilities Methods which are related to baseline .
 */
public class BaselineUtility 
{
	private final static String className = "BaselineUtility";
	
	// Hour of day of the last time stamp passed to nextHourTimeStamp
	private static byte currHourIndex = 0;	
	public static double PROGRESS_INTERVAL_MINUTE_PM	= 0;
	public static double PROGRESS_INTERVAL_SEC_PS		= 0;

	/**
	 * Shared by getCurrentHourIdx(long), getDateTS and getPrevDateInLong(int, long), which are
	 * synchronized on the class, so one call cannot overwrite another's state.
	 */
	private static Calendar calenderBadTime = Calendar.getInstance();
	
	/**
	 * This method will return the next hours time stamp
	 * @param hourRecordTS
	 * @return nextHourTimeStamp
	 */
	public static long nextHourTimeStamp(long hourRecordTS){
		final String	METHOD_NAME	= "nextHourTimeStamp";
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, METHOD_NAME , "","", "method called.");
		try {
			long nextHourTimeStamp = 0, currentTS = 0;
			Calendar currentCal = Calendar.getInstance();
			currentCal.setTimeInMillis(hourRecordTS);
			// Records the hour of the given stamp for getCurrentHourIdx(). The no-argument
			// overload reflects only the last call here.
			currHourIndex = (byte) currentCal.get(Calendar.HOUR_OF_DAY);
			currentCal.set(Calendar.MINUTE, 0);
			currentCal.set(Calendar.SECOND, 0);
			currentCal.set(Calendar.MILLISECOND, 0);
			// Truncating to the hour and then adding one through Calendar rolls over days. For
			// example, 14:23:45 gives 15:00:00, and 23:10 gives 00:00 on the next day. Returns 0
			// if anything throws.
			currentCal.add(Calendar.HOUR_OF_DAY, 1);
			nextHourTimeStamp = currentCal.getTimeInMillis();
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, METHOD_NAME , "","", "Set nextHourTimeStamp = "+ new Date(nextHourTimeStamp));
			
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, METHOD_NAME , "","", "Method ends.");
			return nextHourTimeStamp;
		} catch (Exception e) {
			Log.stackTraceLog(className, METHOD_NAME , "","", "Exception- " , e);
		}
		return 0;
	}
	
	/**
	 * This method will return the synchronous Time according to user given time.
	 * Eg, synsTime = 4, presentTime =14:23, will return synsTime = 16:00
	 * @param presentTime
	 * @param presentTimeStamp
	 * @param isSyncToHours
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static long getSyncTime(long presentTime, long presentTimeStamp, boolean isSyncToHours) {
		final String	METHOD_NAME	= "getSyncTime";
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, METHOD_NAME , "","", "method called. Current Sec = " + presentTime + ", Sample Time stamp = " + presentTimeStamp);
		// convert Sec to Minute
		long presentTimeInmnts = presentTime/60;
		Date presentDate = new Date(presentTimeStamp);
		
		if(isSyncToHours) {
			// Handle scenario when Time will be like 30 minutes, 1 hours minutes etc. eg. 01,00/01,30/02,30/03,00...
			if(presentTimeInmnts < 60) {
				long stepMinutes = Math.max(presentTimeInmnts, 1);
				presentDate.setMinutes((int) ((presentDate.getMinutes() / stepMinutes + 1) * stepMinutes));
				presentDate.setSeconds(0);
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, METHOD_NAME , "","", "Current date in millisecond = "+presentDate.getTime());
				return presentDate.getTime();
			}
			// convert minute to Hours
			int presentTimeInHours = (int) (presentTimeInmnts/60);
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, METHOD_NAME , "","", "Sync Hour = " + presentTimeInHours);
			// return sync time
			if(presentTimeInHours < 24) {
				int synctime=presentTimeInHours;
				// Steps through multiples of the interval until reaching the current hour.
				// Example: 14400 seconds is 4 hours; at 14:23 it goes 4, 8, 12, 16 and returns
				// 16:00. An hour that is already a multiple is kept, so at 16:05 the result is
				// 16:00. The loop needs presentTimeInHours of at least 1 to advance.
				while(synctime < presentDate.getHours())
					synctime+=presentTimeInHours;

				// A value past 23 rolls into the next day. Every 5 hours at 21:xx gives 25, which
				// Date normalises to 01:00 tomorrow.
				presentDate.setHours(synctime);
				presentDate.setMinutes(0);
				presentDate.setSeconds(0);
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, METHOD_NAME , "","", "Sync Hour in  ms = "+presentDate.getTime());
				return presentDate.getTime();
			} else if(presentTimeInHours == 24) {
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, METHOD_NAME , "","", "Sync Hour after 1 day = "+ nextDayTimeStamp(presentTimeStamp));
				return nextDayTimeStamp(presentTimeStamp);
			}
			else {
				// Intervals above one day are rejected with -1, so callers must treat -1 as having
				// no sync time.
				Log.errorLog(className, METHOD_NAME , "","", "SynsTimeInHours = "+presentTimeInHours+" is greater than 24 , Not Valid So,returning -1 ");
				return -1;
			}
		} else {
			// Without hour sync, presentTime seconds are added directly. For example, 60 seconds
			// gives a stamp 60000 ms after presentTimeStamp.
			return ((1000 * presentTime) + presentTimeStamp);
		}
	}
	
	public static byte getCurrentHourIdx () {
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "getCurrentHourIdx" , "","", "method called... Current Hour Index = "+currHourIndex);
		return currHourIndex;
	}
	
	public static synchronized byte getCurrentHourIdx (long currentTS) {
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "getCurrentHourIdx" , "","", "method called... Date = "+ new Date(currentTS));
		calenderBadTime.setTimeInMillis(currentTS);
		return (byte) calenderBadTime.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * Following method return Current date without hour, minute and seconds. In milliseconds
	 */
	public static synchronized long getDateTS (long currentTS) {
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "getCurrentHourIdx" , "","", "method called... Date = "+ new Date(currentTS));
		calenderBadTime.setTimeInMillis(currentTS);
		// Gives the same result as getDateInLong, but uses the shared calendar.
		calenderBadTime.set(Calendar.HOUR_OF_DAY, 0);
		calenderBadTime.set(Calendar.MINUTE, 0);
		calenderBadTime.set(Calendar.SECOND, 0);
		calenderBadTime.set(Calendar.MILLISECOND, 0);
		return calenderBadTime.getTimeInMillis();
	}
	
	/**
	 * This method will return the time stamp for next day
	 * @param nextDayTime
	 * @return long nextDay's time stamp
	 */
	public static long nextDayTimeStamp(long nextDayTime) {
		final String	METHOD_NAME	= "nextDayTimeStamp";
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, METHOD_NAME, "", "", "Method called.");
		try {
			long nextDayTimeStamp = 0, currentTS = 0;
			Calendar currentCal = Calendar.getInstance();
			currentCal.setTimeInMillis(nextDayTime);
			currentCal.set(Calendar.HOUR_OF_DAY, 0);
			currentCal.set(Calendar.MINUTE, 0);
			currentCal.set(Calendar.SECOND, 0);
			currentCal.set(Calendar.MILLISECOND, 0);
			// Gives midnight of the following day. Calendar carries over month and year ends, so
			// 31 Dec 14:23 gives 1 Jan 00:00. Returns 0 if anything throws.
			currentCal.add(Calendar.DAY_OF_MONTH, 1);
			nextDayTimeStamp = currentCal.getTimeInMillis();
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, METHOD_NAME, "", "", "Set nextDayTimeStamp = " + new Date(nextDayTimeStamp));
			return nextDayTimeStamp;
		} catch (Exception e) {
			Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception- ", e);
		}
		return 0;
	}
	
	public static int getNDContinousTRNumber() {
		final String	METHOD_NAME	= "getNDContinousTRNumber";
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, METHOD_NAME , "","", "Method called.");
		try {
			String TRNumber = "-1";
			if(TestRunDataType.isNDE_Continuous_Mode()) {
				TRNumber = Config.getValue("nde.testRunNum");
			}
			// Returns -1 when not in continuous mode, or when the value is missing, empty, "NA",
			// unparsable or negative. Parse errors are swallowed.
			if(TRNumber == null || TRNumber.equals("") || TRNumber.equals("NA")) {
				return -1;
			} else {
				int value = Integer.parseInt(TRNumber.trim());
				if(value >= 0)
					return value;
			}
		} catch (Exception e) {
		}
		return -1;
	}
	
	/**
	 * This Method Will return day type.
	 * @param algoType
	 * @param i : dayIndex
	 * @param arrSD: user defined arraylist of special days
	 * @return
	 */
	public static Object fillDayType( byte algoType, int i ,ArrayList<SpecialDayConfiguration> arrSD){
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "fillDayType" , "","", "trendType = " + algoType + ", dayIndex = " + i + ", arrSD = " + arrSD);
		
		switch(algoType){
		case 0:
			return "NA";
		case 1:
			return "NA";
		case 2:
			// Indexes 0-6 are week days, later indexes are special days
			switch(i){
			case 0:
				return "Sunday";
			case 1:
				return "Monday";
			case 2:
				return "Tuesday";
			case 3:
				return "Wednesday";
			case 4:
				return "Thursday";
			case 5:
				return "Friday";
			case 6:
				return "Saturday";
			default:
				// Indexes from 7 on map to arrSD[i - 7], so arrSD must hold at least i - 6
				// entries.
				return getEventDayBySpecialDayType( arrSD.get(i-7).getEventDay(), arrSD.get(i-7).getSpecialDayType() );
			}
		case 3:
			// Here i indexes arrSD directly, with no weekday offset.
			return arrSD.get(i).getEventDay();
		default:
				return "NA";
		}
	}// end of fillDayType method.
	
	/**
	 * With the Help of specialDayType we will return the eventDay and will change that eventDay accordingly
	 * @param eventDay
	 * @param specialDayType
	 * @return
	 */
	private static String getEventDayBySpecialDayType(String eventDay, byte specialDayType) {
		
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "getEventDayBySpecialDayType" , "","", "eventDay = " + eventDay + ", specialDayType = " + specialDayType);
		
		// A non-empty configured event day always wins over the type label. A type outside 0 to 6
		// returns eventDay unchanged, null or empty.
		if(eventDay!=null && !eventDay.equals(""))
			return eventDay;
		
		if( specialDayType == 0 )
			eventDay = "Day of Month" ;
		else if( specialDayType == 1 )
			eventDay = "Last Day of Every Month" ;
		else if( specialDayType == 2 )
			eventDay = "Weekday of Month" ;
		else if( specialDayType == 3 )
			eventDay = "Day of a Year" ;
		else if( specialDayType == 4 )
			eventDay = "Weekday of a Year" ;
		else if( specialDayType == 5 )
			eventDay = "Event Day" ;
		else if ( specialDayType == 6 )
			eventDay = "Custom Event Day" ;
		
		return eventDay;
	}
	
	/**
	 * In this method we will return the date of the given time stamp in MM/dd/yyyy format
	 * @param presentTimeStamp
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Object getEventDate(long presentTimeStamp) {
		try {
			long prevTime = 0;
			
			Calendar currTimeCal = Calendar.getInstance();
			currTimeCal.setTimeInMillis(presentTimeStamp);
			
			// Formatted in the default time zone. Returns null if formatting throws.
			SimpleDateFormat strDate = new SimpleDateFormat("MM/dd/yyyy");
			prevTime = currTimeCal.getTimeInMillis();
			return strDate.format(new Date(prevTime));
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPrevDate" , "","", "Exception - " , e);
		}
		return null;
	}// end of getEventDate method.
	
	/**
	 * This Method Will return the start of the day daysBack days before today, in long.
	 * @param daysBack
	 * @return
	 */
	public static long getPrevDateInLong(int daysBack) {
		try {
			long prevTime = 0;
			Calendar currTimeCal = Calendar.getInstance();
			currTimeCal.set(Calendar.HOUR_OF_DAY, 0);
			currTimeCal.set(Calendar.MINUTE, 0);
			currTimeCal.set(Calendar.SECOND, 0);
			currTimeCal.set(Calendar.MILLISECOND, 0);
			
			// Counts back from midnight today; a negative daysBack moves forward.
			currTimeCal.add(Calendar.DATE, -1 * daysBack);
			
			prevTime = currTimeCal.getTimeInMillis();
			return prevTime;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPrevDateInLong" , "","", "Exception - " , e);
		}
		return 0;
	}// end of getPrevDateInLong method.
	
	/**
	 * This Method Will return the date daysBack days before today, at the time of day of currentDate, in long.
	 * @param daysBack
	 * @param currentDate
	 * @return
	 */
	public static synchronized long getPrevDateInLong(int daysBack, long currentDate) {
		try {
			long prevTime = 0;
			Calendar currTimeCal = Calendar.getInstance();
			calenderBadTime.setTimeInMillis(currentDate);
			// Only the time of day comes from currentDate; the date is today. Example: currentDate
			// at 09:15 with daysBack 2 gives 09:15 two days before today.
			currTimeCal.set(Calendar.HOUR_OF_DAY, calenderBadTime.get(Calendar.HOUR_OF_DAY));
			currTimeCal.set(Calendar.MINUTE, calenderBadTime.get(Calendar.MINUTE));
			currTimeCal.set(Calendar.SECOND, calenderBadTime.get(Calendar.SECOND));
			currTimeCal.set(Calendar.MILLISECOND, calenderBadTime.get(Calendar.MILLISECOND));
			
			currTimeCal.add(Calendar.DATE, -1 * daysBack);
			
			prevTime = currTimeCal.getTimeInMillis();
			return prevTime;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPrevDateInLong" , "","", "Exception - " , e);
		}
		return 0;
	}
	
	/**
	 * This Method Will return previous date of a given time ,with respect to daysBack in Date Format [MM/dd/yyyy].
	 * @param presentTimeStamp
	 * @param daysBack
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Object getPrevDate(long presentTimeStamp,short daysBack) {
		try {
			long prevTime = 0;
			Calendar currTimeCal = Calendar.getInstance();
			// Unlike getPrevDateInLong, the count starts from the date of presentTimeStamp, not
			// from today.
			currTimeCal.setTimeInMillis(presentTimeStamp);
			currTimeCal.set(Calendar.HOUR_OF_DAY, 0);
			currTimeCal.set(Calendar.MINUTE, 0);
			currTimeCal.set(Calendar.SECOND, 0);
			currTimeCal.set(Calendar.MILLISECOND, 0);
			
			currTimeCal.add(Calendar.DATE, -1 * daysBack);
			
			SimpleDateFormat strDate = new SimpleDateFormat("MM/dd/yyyy");
			prevTime = currTimeCal.getTimeInMillis();
			return strDate.format(new Date(prevTime));
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPrevDate" , "","", "Exception - " , e);
		}
		return null;
	}// end of getPrevDate method.
	
	/**
	 * This method will return the number of days difference from current date.
	 * @param nextDayTime
	 * @return
	 */
	public static int getDaysDiffFromCurrent(long nextDayTime) {
		final String	METHOD_NAME	= "getDaysDiffFromCurrent";
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, METHOD_NAME , "","", "Method called.");
		int days = 0;
		try {
			//*** get current time ***
			long currTime = 0;
			Calendar currTimeCal = Calendar.getInstance();
			
			//*** set hours to 00:00:00 ***
			currTimeCal.set(Calendar.HOUR_OF_DAY, 0);
			currTimeCal.set(Calendar.MINUTE, 0);
			currTimeCal.set(Calendar.SECOND, 0);
			currTimeCal.set(Calendar.MILLISECOND, 0);
			
			currTime = currTimeCal.getTimeInMillis();
			
			//*** Find number of days diffrence from nextDayTime ***
			while(nextDayTime < currTime){
				nextDayTime = nextDayTimeStamp(nextDayTime);
				days += 1;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, METHOD_NAME , "","", "Exception - " , e);
		}
		
		return days;
	}// end of getDaysDiffFromCurrent method.
	
	/**
	 * This Method will return timestamps of numDays in the form of Calendar type.
	 * @param numDays
	 * @return
	 */
	public static Calendar getPreviousTimeStamp(int numDays){
		
		final String	METHOD_NAME	= "getPreviousTimeStamp";
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, METHOD_NAME , "","", "Method called. Number of Days = " + numDays);
		
		long prevTime = 0;
		Calendar prevTSCal = Calendar.getInstance();
		
		try {
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, METHOD_NAME , "","", "Current Date = " + prevTSCal.getTime());
			
			prevTSCal.set(Calendar.HOUR_OF_DAY, 0);
			prevTSCal.set(Calendar.MINUTE, 0);
			prevTSCal.set(Calendar.SECOND, 0);
			prevTSCal.set(Calendar.MILLISECOND, 0);
			
			prevTSCal.add(Calendar.DAY_OF_YEAR, -numDays);
			
			prevTime = prevTSCal.getTimeInMillis();
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, METHOD_NAME , "","", numDays + " back date = "+new Date(prevTime));
		} catch (Exception e) {
			Log.stackTraceLog(className, METHOD_NAME , "","", "Exception - " , e);
		}
		
		// Returned even if an exception was logged, in whatever state the calendar reached.
		return prevTSCal;
	}// end of getPreviousTimeStamp method.
	
	/**
	 * It will return the current TimeStamp minus the given amount in milliseconds
	 * @param hour
	 * @return
	 */
	public static long getPrevHrTimeStamp(long hour) {
		Calendar cal = Calendar.getInstance();
		long currentTS = cal.getTimeInMillis();
		
		// The argument is subtracted as milliseconds, so one hour is 3600000.
		currentTS -= hour ;
		cal.setTimeInMillis(currentTS);
		return cal.getTimeInMillis();
	}// end of getPrevHrTimeStamp method.
	
	/**
	 * This Method currently returns an empty list of previous Special Days dates.
	 * @return
	 */
	public static ArrayList<Long> getPrevSpclDaysDate() {
		
		// Nothing is ever added, so callers always get an empty list.
		ArrayList<Long> arrPrevDate = new ArrayList<Long>();
		try {
			
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "method called.");
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPrevSpclDaysDate" , "","", "Exception - " , e);
		}
		
		return arrPrevDate;
	}// end of getPrevSpclDaysDate method.
	
	@SuppressWarnings("deprecation")
	public static ArrayList<Long> getPreviousTSForSpecialDays(SpecialDayConfiguration objSDConfig,int prevDays) {
		//*** based on special day type we have to provide previous time stamps,
		// starting from the day prevDays days back.
		
		byte specialDayType = objSDConfig.getSpecialDayType();
		
		// If something fails partway, the dates gathered so far are still returned.
		ArrayList<Long> arrDate = new ArrayList<Long>();
		try {
			Calendar prevTSCal = Calendar.getInstance();
			
			//Special Cases
			int currMonth = prevTSCal.get(Calendar.MONTH);
			int dayOfMonth = prevTSCal.get(Calendar.DAY_OF_MONTH);
			try {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPreviousTimeStamp" , "","", "Current Date = " + prevTSCal.getTime());
				
				prevTSCal.set(Calendar.HOUR_OF_DAY, 0);
				prevTSCal.set(Calendar.MINUTE, 0);
				prevTSCal.set(Calendar.SECOND, 0);
				prevTSCal.set(Calendar.MILLISECOND, 0);
				
				prevTSCal.add(Calendar.DAY_OF_YEAR, -prevDays);
				
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, "getPreviousTimeStamp" , "","", prevDays + " back date = " + prevTSCal.getTime());
			} catch (Exception e) {
				Log.stackTraceLog(className, "getPreviousTimeStamp" , "","", "Exception - " , e);
			}
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "calendar = " + prevTSCal);
			
			//*** Take Action on Special days according to our requirement.
			
			if(specialDayType == 0) {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "DAY_OF_MONTH." );
				boolean isMonthChanged = false;
				// This while loop is req, because on particular month there may be different days of month 
				// eg.31,30,28/29,31 so if month is feb then directly put 31 or 30 or 28 will not work. Hence this while loop mechanism required
				while(objSDConfig.getDdOfMonth() < prevTSCal.get(Calendar.DAY_OF_MONTH)) {
					prevTSCal.add(Calendar.MONTH, 1);
					prevTSCal.set(Calendar.DAY_OF_MONTH, objSDConfig.getDdOfMonth());
					isMonthChanged = true;
				}
				if(isMonthChanged || objSDConfig.getDdOfMonth() > prevTSCal.get(Calendar.DAY_OF_MONTH))
					prevTSCal.set(Calendar.DAY_OF_MONTH, objSDConfig.getDdOfMonth());
				// Kept only if the date is not after today.
				if(!prevTSCal.after(Calendar.getInstance()))
					arrDate.add(prevTSCal.getTimeInMillis());
			}
			else if(specialDayType == 1) {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "LAST_DAY_OF_EVERY_MONTH." );
				Calendar cal = Calendar.getInstance();
				// The maximum is taken from the month of the shifted date.
				prevTSCal.set(Calendar.DATE, prevTSCal.getActualMaximum(Calendar.DAY_OF_MONTH));
				arrDate.add(prevTSCal.getTimeInMillis());
			}
			else if(specialDayType == 2) {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "WEEKDAY_OF_MONTH." );
				// getDay() is passed straight to Calendar, so it must be a Calendar day-of-week
				// value.
				prevTSCal.set(Calendar.DAY_OF_WEEK, objSDConfig.getDay());
				prevTSCal.set(Calendar.WEEK_OF_MONTH, objSDConfig.getWeekOfMonth());
				arrDate.add(prevTSCal.getTimeInMillis());					
			}
			else if(specialDayType == 3) {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "DAY_OF_A_YEAR." );
				// getMonth() is 1-based, and Calendar months start at 0.
				prevTSCal.set(Calendar.MONTH, objSDConfig.getMonth() - 1);
				prevTSCal.set(Calendar.DATE,  objSDConfig.getDdOfMonth());
				arrDate.add(prevTSCal.getTimeInMillis());					
			}
			else if(specialDayType == 4) {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "WEEKDAY_OF_YEAR." );
				prevTSCal.set(Calendar.MONTH, objSDConfig.getMonth() - 1);
				prevTSCal.set(Calendar.DAY_OF_WEEK, objSDConfig.getDay());
				prevTSCal.set(Calendar.WEEK_OF_MONTH, objSDConfig.getWeekOfMonth());
				arrDate.add(prevTSCal.getTimeInMillis());
			}						
			else if(specialDayType == 5) {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "EVENT_DAY." );
				// Looks the event day up by name in the map from AlertEventDays.
				arrDate.add(AlertEventDays.getEventDaysDateInLong(1).get(objSDConfig.getEventDay()));
			}
			else if(specialDayType == 6 || specialDayType == 3) {
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "CUSTOM_EVENT_DAY || GOLD_BASELINE_DAYS." );
				for(int i = 0; i < objSDConfig.getDate().size(); i++) {
					arrDate.add(objSDConfig.getDate().get(i));
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPreviousTimeStamp" , "","", "Exception - " , e);
		}

		if(AlertSetting.alertDebugLevel > 0)
			for(int i=0 ; i<arrDate.size() ;i++){
				Log.debugLogAlways(className, "getPrevSpclDaysDate" , "","", "Date["+i+"] = "+ new Date(arrDate.get(i)));
			}

		return arrDate;
	}// end of getPreviousTSForSpecialDays method.
	
	/**
	 * Create a Calendar instance using a timestamp and return timestamp
	 * Set hour, minutes, seconds and milliseconds to zero.
	 * @param tst
	 * @return timestamp
	 */
	public static long getDateInLong(long tst){
		long timestamp;
		// Uses its own Calendar, so unlike getDateTS it leaves the shared calendar untouched.
		Calendar calendarInstance = Calendar.getInstance();
		calendarInstance.setTimeInMillis(tst);
		calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
		calendarInstance.set(Calendar.MINUTE, 0);
		calendarInstance.set(Calendar.SECOND, 0);
		calendarInstance.set(Calendar.MILLISECOND, 0);
		timestamp = calendarInstance.getTimeInMillis();
		return timestamp;
	}
	
}// end of BaselineUtility class.
