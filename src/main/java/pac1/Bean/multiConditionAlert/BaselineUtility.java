/*
 * Static date and time helpers for baseline alerting, working in the JVM's default time zone
 * through Calendar and Date. They turn timestamps into hour, day and sync boundaries, count days
 * back from today, label day indices for trend types and expand special-day settings into concrete
 * dates. nextHourTimeStamp records the hour of its input in a static field that
 * getCurrentHourIdx() later reports, so that call has to come first. Many helpers log an exception
 * and return 0 or null instead of throwing.
 */
package pac1.Bean.multiConditionAlert;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertEventDays;
import pac1.Bean.Config;
import pac1.Bean.TestRunDataType;

public class BaselineUtility {
	private static final Logger logger = LogManager.getLogger(BaselineUtility.class);
	/**
	 * Hour of day, 0-23, taken from the last nextHourTimeStamp call; it stays 0 until that method
	 * runs.
	 */
	private static byte currHourIndex = 0;
	public static double PROGRESS_INTERVAL_MINUTE_PM = 0;
	public static double PROGRESS_INTERVAL_SEC_PS = 0;
	/**
	 * One Calendar shared by getCurrentHourIdx(long), getDateTS and getPrevDateInLong(int,long).
	 * Those methods are synchronized on the class, so one call cannot overwrite another's state.
	 */
	private static Calendar calenderBadTime=Calendar.getInstance();

	/**
	 * Truncates the input to the top of its hour and adds one hour, so 10:15:30 gives
	 * 11:00:00.000. It also stores the input's hour in currHourIndex, and the last caller's hour
	 * is the one kept.
	 */
	public static long nextHourTimeStamp(long currentHourTS) {
		try {
			long nextHourTS = 0 ;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(currentHourTS);
			currHourIndex = (byte) calendar.get(Calendar.HOUR_OF_DAY);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.HOUR_OF_DAY, 1);
			nextHourTS = calendar.getTimeInMillis();
			logger.debug("Set nextHourTimeStamp:{}",new Date(nextHourTS));
			return (nextHourTS);
		} catch (Exception e) {
			logger.error("Exception- ", e);
			return 0;
		}
	}
	
	/**
	 * Rounds the same way, but an input already on an exact hour is returned unchanged.
	 * 10:00:00.000 gives itself because the rounded result is exactly 3600000 ms later, while
	 * 10:15 gives 11:00.
	 */
	public static long getNextHourTimeStamp(long currentHourTS) {
		try {
			long nextHourTS = 0 ;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(currentHourTS);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.HOUR_OF_DAY, 1);
			nextHourTS = calendar.getTimeInMillis();
			logger.debug("currentHourTS: {}, nextHourTimeStamp:{}",new Date(currentHourTS),new Date(nextHourTS));
			if((nextHourTS - currentHourTS) == (long)(3600000))
				return currentHourTS;
			return (nextHourTS);
		} catch (Exception e) {
			logger.error("Exception- ", e);
			return 0;
		}
	}
	
	/**
	 * Computes the next sync point after lastBaseLineTS. The first argument is a duration in
	 * seconds, divided by 60 here to get minutes. With syncTimeOpt off, the result is the last
	 * time plus that duration minus offsetFromLastSync seconds.
	 */
	public static long getSyncTime(int syncTimeInMin, long lastBaseLineTS, boolean syncTimeOpt, int offsetFromLastSync, boolean offsetAdd) {

		logger.debug("timeWindowInSec:{}, sampleTimeStamp: {}", syncTimeInMin, lastBaseLineTS);
		int syncTimeInMinute = syncTimeInMin/60;
		Date sampleDate = new Date(lastBaseLineTS);

		if (syncTimeOpt) {
			if (syncTimeInMinute < 60) {
				int sampleMinute = sampleDate.getMinutes();
				//If sample is less than sync minute then increase minute and return. 
				if(sampleMinute < syncTimeInMinute)
				{
					sampleDate.setMinutes(syncTimeInMinute);
					
				} else {
					// Moves to the next multiple of the interval within the hour. With a 15-minute
					// interval, minute 22 gives 22+15-7=30, and minute 45 gives 60 unless
					// offsetAdd keeps the exact multiple 45.
					int nextSyncMinute = 0;
					if(offsetAdd && sampleMinute % syncTimeInMinute == 0){
						nextSyncMinute = sampleMinute;
					}else{
						nextSyncMinute = sampleMinute + syncTimeInMinute - sampleMinute % syncTimeInMinute;
					}
					logger.debug("nextSyncMinute: {}", nextSyncMinute);
					if (nextSyncMinute < 60) {
						sampleDate.setMinutes(nextSyncMinute);
					} else {
						sampleDate.setHours(sampleDate.getHours() + 1);
						if(nextSyncMinute == 60){
							sampleDate.setMinutes(0);
						}
						else
						sampleDate.setMinutes(syncTimeInMinute);
					}
				}
				
				// Only seconds are cleared, so the milliseconds of lastBaseLineTS carry into the
				// result.
				sampleDate.setSeconds(0);
				
				logger.debug("sampleDate in millisecond:{}", sampleDate.getTime());
				
				return sampleDate.getTime();
			} else {
				// Intervals of an hour or more are rounded down to whole hours, so 90 minutes
				// counts as 1.
				int syncHours = syncTimeInMinute / 60;
				logger.debug("Sync Hour:{}", syncHours);
				if (syncHours < 24) {
					// Steps through multiples of the interval until reaching the sample's hour. A
					// 6-hour interval gives 18:00 at 13:xx and 12:00 at 12:xx. A total of 24 or
					// more rolls into the next day through Date's lenient setHours, so a 5-hour
					// interval at 22:xx gives 01:00.
					int virtualHour = syncHours;
					while (virtualHour < sampleDate.getHours()) {
						virtualHour = virtualHour + syncHours;
					}
					sampleDate.setHours(virtualHour);
					sampleDate.setMinutes(0);
					sampleDate.setSeconds(0);
					logger.trace("Sync Hour in  ms:{}", sampleDate.getTime());
					return (sampleDate.getTime());
				} else if (syncHours == 24) {
					return BaselineUtility.nextDayTimeStamp(lastBaseLineTS); // Next day , first millisecond
				} else {
					logger.error("SynsTimeInHours:{} is greater than 24 , Not Valid So,returning -1 ", syncHours);
					return -1;
				}
			}

		} else {

			return (syncTimeInMin * 1000) + lastBaseLineTS - (offsetFromLastSync * 1000); // syncTimeInMin contains time in seconds
		}

	}

	public static byte getCurrentHourIdx() {
		logger.debug("Current Hour Index: {}", currHourIndex);
		return currHourIndex;
	}

	/**
	 * Hour of day, 0-23, of the given time, read through the shared calendar.
	 */
	public static synchronized byte getCurrentHourIdx(long currentTimes) {
		calenderBadTime.setTimeInMillis(currentTimes);
		return ((byte) calenderBadTime.get(Calendar.HOUR_OF_DAY));
	}
	
	/**
	 * Local midnight at the start of the given time's day.
	 */
	public static synchronized long getDateTS(long currentTimes) {
		
		calenderBadTime.setTimeInMillis(currentTimes);
		calenderBadTime.set(Calendar.HOUR_OF_DAY, 0);
		calenderBadTime.set(Calendar.MINUTE, 0);
		calenderBadTime.set(Calendar.SECOND, 0);
		calenderBadTime.set(Calendar.MILLISECOND, 0);
		
		return (calenderBadTime.getTimeInMillis());
	}

	/**
	 * Local midnight at the start of the following day; returns 0 on exception.
	 */
	public static long nextDayTimeStamp(long currentDayTS) {
		try {
			long nextDayTS = 0 ;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(currentDayTS);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			nextDayTS = calendar.getTimeInMillis();
			logger.trace("nextDayTimeStamp: {}", new Date(nextDayTS));
			return (nextDayTS);
		} catch (Exception e) {
			logger.error("Exception- ", e);
			return 0;
		}
	}
	
	/**
	 * Last millisecond of the given time's day, 23:59:59.999; returns 0 on exception.
	 */
	public static long getCurrentDayLastTimeStamp(long currentDayTS) {
		try {
			long currentDayLastTS = 0 ;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(currentDayTS);
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			calendar.set(Calendar.MILLISECOND, 999);
			currentDayLastTS = calendar.getTimeInMillis();
			logger.trace("CurrentDayLastTimeStamp: {}", new Date(currentDayLastTS));
			return (currentDayLastTS);
		} catch (Exception e) {
			logger.error("Exception- ", e);
			return 0;
		}
	}
	
	/**
	 * Returns the configured run number only in continuous mode. Outside that mode, or when the
	 * value is missing, empty, "NA", non-numeric or negative, the result is -1.
	 */
	public static int getNDContinousTRNumber() {
		try {
			String testRunNum = "-1";
			if (TestRunDataType.isNDE_Continuous_Mode()) {
				testRunNum = Config.getValue("nde.testRunNum");
			}
			if (testRunNum == null || testRunNum.equals("") || testRunNum.equals("NA")) {
				return -1;
			}
			int trNum = Integer.parseInt(testRunNum.trim());
			if (trNum >= 0) {
				return trNum;
			}
			return -1;
		} catch (Exception e) {
			return -1;
		}

	}

	/**
	 * Gives a display label for a day index. Trend types 0 and 1 and unknown types give "NA". Type
	 * 2 maps 0-6 to Sunday through Saturday and any higher index to arrSD shifted by 7, so index 9
	 * reads entry 2. Type 3 reads arrSD at the index itself, and an index past the list throws
	 * from ArrayList.get.
	 */
	public static Object fillDayType(byte trendType, int currentDayCount, ArrayList<SpecialDayConfiguration> arrSD) {

		logger.trace("trendType: {}, dayIndex: {}, arrSD:{}", trendType, currentDayCount, arrSD);

		switch (trendType) {
		case 0:
			return "NA";

		case 1:
			return "NA";

		case 2:
			// Indices 0-6 are week days starting at Sunday, later ones map to special days
			switch (currentDayCount) {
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
				return getEventDayBySpecialDayType(arrSD.get(currentDayCount - 7).getEventDay(), arrSD.get(currentDayCount - 7).getSpecialDayType());

			}
		case 3:
			return arrSD.get(currentDayCount).getEventDay();

		default:
			return "NA";
		}
	}

	/**
	 * Returns eventDay as passed unless it is null or empty; in that case a label is chosen from
	 * specialDayType 0-6, and any other type gives back the null or empty value.
	 */
	private static String getEventDayBySpecialDayType(String eventDay, byte specialDayType) {
		logger.debug("eventDay: {}, specialDayType: {}", eventDay, specialDayType);
		String returnValue = eventDay;
		if (eventDay == null || eventDay.equals("")) {
			if (specialDayType == 0) {
				returnValue = "Day of Month";
			} else if (specialDayType == 1) {
				returnValue = "Last Day of Every Month";
			} else if (specialDayType == 2) {
				returnValue = "Weekday of Month";
			} else if (specialDayType == 3) {
				returnValue = "Day of a Year";
			} else if (specialDayType == 4) {
				returnValue = "Weekday of a Year";
			} else if (specialDayType == 5) {
				returnValue = "Event Day";
			} else if (specialDayType == 6) {
				returnValue = "Custom Event Day";
			}
		}
		return returnValue;
	}

	/**
	 * Formats the local date of the given time as MM/dd/yyyy; returns null on exception.
	 */
	public static Object getEventDate(long currentTimes) {
		try {
			long checkDate = 0;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(currentTimes);
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			checkDate = calendar.getTimeInMillis();
			return formatter.format(new Date(checkDate));
		} catch (Exception e) {
			logger.error("Exception - ",e);
			return null;
		}
	}

	/**
	 * Local midnight today moved back prevDate days; a negative count moves forward.
	 */
	public static long getPrevDateInLong(int prevDate) {
		long prevDateTime = 0;
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.DATE, -prevDate);
			prevDateTime = calendar.getTimeInMillis();

		} catch (Exception e) {
			logger.error("Exception - ",e);
		}
		return prevDateTime;
	}
	
	/**
	 * Combines today's date, not the date of currentTS, with currentTS's time of day, then moves
	 * back prevDate days. A 14:30 input with 2 gives 14:30 two days before today. It holds the
	 * class lock because it uses the shared calendar.
	 */
	public static synchronized long getPrevDateInLong(int prevDate,long currentTS) {
		long prevDateTime = 0;
		try {
			Calendar calendar = Calendar.getInstance();
			calenderBadTime.setTimeInMillis(currentTS);
			calendar.set(Calendar.HOUR_OF_DAY, calenderBadTime.get(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, calenderBadTime.get(Calendar.MINUTE));
			calendar.set(Calendar.SECOND, calenderBadTime.get(Calendar.SECOND));
			calendar.set(Calendar.MILLISECOND, calenderBadTime.get(Calendar.MILLISECOND));
			calendar.add(Calendar.DATE, -prevDate);
			prevDateTime = calendar.getTimeInMillis();

		} catch (Exception e) {
			logger.error("Exception - ",e);
		}
		return prevDateTime;
	}
	

	/**
	 * Local midnight of currentTime's day moved back prevDate days, then formatted as MM/dd/yyyy.
	 */
	public static Object getPrevDate(long currentTime, short prevDate) {
		try {
			long checkDate = 0;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(currentTime);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.DATE, -prevDate);
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			checkDate = calendar.getTimeInMillis();
			return formatter.format(new Date(checkDate));
		} catch (Exception e) {
			logger.error("Exception - ",e);
			return null;
		}
	}

	/**
	 * Counts the midnights between the timestamp and the start of today by stepping with
	 * nextDayTimeStamp. Yesterday at 15:00 gives 1, and any time from today's midnight onward
	 * gives 0.
	 */
	public static int getDaysDiffFromCurrent(long lastFBTimeStamp) {
		int count = 0;  
		try {
			long checkDate = 0;
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			checkDate = calendar.getTimeInMillis();
			
			while(lastFBTimeStamp < checkDate){
				lastFBTimeStamp = BaselineUtility.nextDayTimeStamp(lastFBTimeStamp);
				count++;
			}
			
		} catch (Exception e) {
			logger.error("Exception - ",e);
		}
		return count;
	}

	/**
	 * Returns a Calendar set to local midnight numOfDays before today, for callers that keep
	 * working with it.
	 */
	public static Calendar getPreviousTimeStamp(int numOfDays) {
		Calendar calendar = Calendar.getInstance();
		try {
			logger.debug("Number of Days: {}, Current Date: {}",numOfDays, calendar.getTime());
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.DAY_OF_YEAR, -numOfDays);
			logger.debug("{}, back date: {}", numOfDays, new Date(calendar.getTimeInMillis()));
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return calendar;
	}
	
	/**
	 * Subtracts the argument from the current time as milliseconds.
	 */
	public static long getPrevHrTimeStamp(long offsetSeconds) {
		Calendar calendarCurrent = Calendar.getInstance();
		calendarCurrent.setTimeInMillis(calendarCurrent.getTimeInMillis() - (offsetSeconds));
		return calendarCurrent.getTimeInMillis();
	}

	/**
	 * Turns one special-day setting into dates, starting from local midnight maxBaseLineDays
	 * before today. Each branch except the custom one adds at most one date and works within the
	 * start date's month or year. On an exception, the dates gathered so far are returned.
	 */
	public static ArrayList<Long> getPreviousTSForSpecialDays(SpecialDayConfiguration sdConfig, int maxBaseLineDays) {
		byte specialDayType = sdConfig.getSpecialDayType();
		ArrayList<Long> dateList = new ArrayList<Long>();
		try {
			Calendar calendar = Calendar.getInstance();
			int currentMonth = calendar.get(Calendar.MONTH);
			int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
			try {
				logger.trace("Current Date:{} ", calendar.getTime());
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.DAY_OF_YEAR, -maxBaseLineDays);
				logger.trace("{}, back date: {}",maxBaseLineDays, calendar.getTime());
			} catch (Exception e) {
				logger.error("Exception - ",e);
			}
			if (specialDayType == 0) {
				logger.info("DAY_OF_MONTH.");
				boolean temp = false;
				// The month is advanced until the start day is not past the target day. Example:
				// target 10 starting on the 20th gives next month's 10th. The date is kept only if
				// it is not after today.
				while(sdConfig.getDdOfMonth() < calendar.get(Calendar.DAY_OF_MONTH)){
					calendar.add(Calendar.MONTH, 1);
					calendar.set(Calendar.DAY_OF_MONTH, sdConfig.getDdOfMonth());
					temp = true;
				}
				if(temp || sdConfig.getDdOfMonth() > calendar.get(Calendar.DAY_OF_MONTH)){
					calendar.set(Calendar.DAY_OF_MONTH, sdConfig.getDdOfMonth());
				}
				if(!calendar.after(Calendar.getInstance())){
					dateList.add(calendar.getTimeInMillis());
				}
				
			} else if (specialDayType == 1) {
				logger.info("LAST_DAY_OF_EVERY_MONTH.");
				// Picks the last day of the starting month.
				calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				dateList.add(calendar.getTimeInMillis());
			} else if (specialDayType == 2) {
				logger.info("WEEKDAY_OF_MONTH.");
				// Sets day of week and week of month on the start date's month, and Calendar
				// resolves the pair within that month.
				calendar.set(Calendar.DAY_OF_WEEK, sdConfig.getDay());
				calendar.set(Calendar.WEEK_OF_MONTH, sdConfig.getWeekOfMonth());
				dateList.add(calendar.getTimeInMillis());
			} else if (specialDayType == 3) {
				logger.info("DAY_OF_A_YEAR.");
				// The configured month is 1-based, while Calendar months start at 0.
				calendar.set(Calendar.MONTH, sdConfig.getMonth()-1);
				calendar.set(Calendar.DAY_OF_MONTH, sdConfig.getDdOfMonth());
				dateList.add(calendar.getTimeInMillis());
			} else if (specialDayType == 4) {
				logger.info("WEEKDAY_OF_YEAR.");
				calendar.set(Calendar.MONTH, sdConfig.getMonth()-1);
				calendar.set(Calendar.DAY_OF_WEEK, sdConfig.getDay());
				calendar.set(Calendar.WEEK_OF_MONTH, sdConfig.getWeekOfMonth());
				dateList.add(calendar.getTimeInMillis());
			} else if (specialDayType == 5) {
				logger.info("EVENT_DAY.");
				// Looks up the date stored for the configured event day among the dates supplied
				// by AlertEventDays.
				dateList.add(AlertEventDays.getEventDaysDateInLong(1).get(sdConfig.getEventDay()));
			} else if (specialDayType == 6 || specialDayType == 3) {
				logger.info("CUSTOM_EVENT_DAY || GOLD_BASELINE_DAYS.");
				// Copies every configured date in order.
				for (int index = 0; index < sdConfig.getDate().size(); index++) {
					dateList.add(sdConfig.getDate().get(index));
				}
			}
			
			
		} catch (Exception e) {
			logger.error("Exception - ",e);
		}
		for(int i=0;i<dateList.size();i++){
			logger.trace("Date[{}]: {}",i,new Date(dateList.get(i)));
		}
		
		return dateList;
	}

	/**
	 * Gives the same local midnight as getDateTS, but uses its own Calendar, so it needs no lock.
	 */
	public static long getDateInLong(long currentTimes) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTimes);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}
