/*
 * Computes local-time boundaries, the start of the next hour and the start of the next day, and
 * stores them with the current hour of day into a BaseLineThreshold. The static currHourIndex is
 * shared state: nextHourTimeStamp writes it and getCurrentHourIdx reads it. Because of that, both
 * public setters call nextHourTimeStamp before getCurrentHourIdx. Debug logging is on while
 * alertDebugLevel is above 2, which holds for the default of 4.
 */
package pac1.Bean.AlertEx;

import java.util.Calendar;
import java.util.Date;

import pac1.Bean.Log;

public class AlertScheduleUtility {
	private static String className = "AlertScheduleUtility";
	/**
	 * Written only as a side effect of nextHourTimeStamp; it holds the hour of day, 0 to 23, seen
	 * on the last call.
	 */
	private static int currHourIndex = 0;
	private static int alertDebugLevel = 4;


	public static void setAlertDebugLevel(int debugLevelFromPref) {

		alertDebugLevel = debugLevelFromPref;
	}

	/**
	 * Records the current hour, zeroes the minutes, seconds and milliseconds, then sets the hour
	 * to one more than now. For example, at 14:37:12 this gives 15:00:00.000 the same day. At
	 * 23:10 the hour becomes 24, and the default lenient Calendar rolls that over to 00:00 of the
	 * next day. Any exception is logged and 0 is returned.
	 */
	private static long nextHourTimeStamp() {
		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "nextHourTimeStamp", "", "", "method called.");

		long timeStamp = 0;
		try {
			Calendar c = Calendar.getInstance();

			currHourIndex = c.get(Calendar.HOUR_OF_DAY);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);// set to first second 00 minute
			c.set(Calendar.MILLISECOND, 0);// set to first Millisecond.

			c.set(Calendar.HOUR_OF_DAY, c.getTime().getHours() + 1);// set the next hour

			timeStamp = c.getTimeInMillis();
			if(alertDebugLevel > 2)
				Log.debugLogAlways(className, "nextHourTimeStamp", "", "", "Set nextHourTimeStamp = "+ new Date(timeStamp));

			if (alertDebugLevel > 2)
				Log.debugLogAlways(className, "nextHourTimeStamp", "", "", "Method ends.");

			return timeStamp;
		} catch (Exception e) {
			Log.stackTraceLog(className, "nextHourTimeStamp", "", "", "Exception- ", e);
			return 0;
		}
	}

	private static int getCurrentHourIdx() {
		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "getCurrentHourIdx", "", "", "method called... Current Hour Index = "
					+ currHourIndex);
		return currHourIndex;
	}
	
	/**
	 * Truncates the current local time to midnight and then adds one day. For example, any moment
	 * on a given day yields 00:00:00.000 of the following day. Any exception is logged and 0 is
	 * returned.
	 */
	public static long nextDayTimeStamp() {
		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "nextDayTimeStamp", "", "", "Method called.");
		long timeStamp = 0;
		try {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 0);// set to first hour 00.
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);// set to first second 00 minute
			c.set(Calendar.MILLISECOND, 0);// set to first Millisecond.

			c.add(Calendar.DAY_OF_MONTH, 1); // increment to next day

			timeStamp = c.getTimeInMillis();
			if(alertDebugLevel > 2)
				Log.debugLogAlways(className, "nextDayTimeStamp", "", "", "Set nextDayTimeStamp = "+ new Date(timeStamp));
			
			if (alertDebugLevel > 2)
				Log.debugLogAlways(className, "nextDayTimeStamp", "", "", "Method ended.");

			return timeStamp;
		} catch (Exception e) {
			Log.stackTraceLog(className, "nextDayTimeStamp", "", "", "Exception- ", e);
			return 0;
		}
	}

	//get time of next hour of current day. 
	public static void setNextHour(BaseLineThreshold baseLineThreshold) {
		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "setNextHour", "", "", "Method called.");

		// This call must come first, because it refreshes currHourIndex, which the next line
		// reads.
		baseLineThreshold.setNextHourTimeStamp(nextHourTimeStamp());
		baseLineThreshold.setCurrHourIndex(getCurrentHourIdx());

		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "setNextHour", "", "", "Now BaseLineThreshold = "
					+ baseLineThreshold);
		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "setNextHour", "", "", "Method end.");
	}

	// set start of next day, next hour and current hour index.
	public static void setNextDayHour(BaseLineThreshold baseLineThreshold) {
		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "setNextDayHour", "", "", "Method called.");
		
		// Sets all three values; the next-hour call must run before getCurrentHourIdx reads the
		// shared hour index.
		baseLineThreshold.setNextDayTimeStamp(nextDayTimeStamp());
		baseLineThreshold.setNextHourTimeStamp(nextHourTimeStamp());
		baseLineThreshold.setCurrHourIndex(getCurrentHourIdx());
		
		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "setNextDayHour", "", "", "Now BaseLineThreshold = "+ baseLineThreshold);

		if (alertDebugLevel > 2)
			Log.debugLogAlways(className, "setNextDayHour", "", "", "Method ended.");
	}
}
