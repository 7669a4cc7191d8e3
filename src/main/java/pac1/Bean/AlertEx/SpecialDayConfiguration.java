/*
 * Describes one special-day rule for alerting, and its static getCurDayType decides which day type
 * a calendar date falls under. A list of these entries is scanned in order, and each entry's
 * specialDayType selects which of its fields are compared with the date: day of month, last day of
 * month, weekday and week of month, month and day, an event-day ID, or a list of stored
 * timestamps. A match yields the entry's list index plus 7, and no match yields the plain weekday
 * 0 to 6, so callers can tell the two ranges apart. equals and hashCode compare the same fields,
 * and compareTo orders entries by their first stored date.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import pac1.Bean.Log;

/******************************************************************************
 * This Class is used to store the Special Day Configuration details          *
 *                                                                            *
 *                                                                            *
 ******************************************************************************/
public class SpecialDayConfiguration implements Serializable, Comparable<SpecialDayConfiguration> {

	private static final long serialVersionUID = 6840752854775365706l;

	private boolean defaultFlag = false;

	/**
	 * The default 0 makes getCurDayType match on ddOfMonth alone; values 0 to 6 each select a
	 * match rule, and any other value never matches.
	 */
	private byte specialDayType = 0;

	private byte ddOfMonth;

	/**
	 * Compared against Calendar.DAY_OF_WEEK, so it uses Calendar numbering where 1 is Sunday and 7
	 * is Saturday.
	 */
	private byte day;

	/**
	 * Compared against Calendar.MONTH, which is zero-based, so January must be stored as 0 for
	 * type 3 and type 4 entries to match.
	 */
	private byte month;

	private byte weekOfMonth;

	private String eventDay;

	/**
	 * For type 6 entries this list must be non-null, and each value is passed through
	 * AlertUtility.getDateTS before comparison; compareTo reads its first element.
	 */
	private ArrayList<Long> date;

	private ArrayList<Long> mappedFutureDate;

	private int year;

	private int groupID = -1;

	private String groupName = null;

	private int graphID = -1;

	private String graphName = null;

	private String vecNameWithTier = "ALL";

	private int minValue;

	private int maxValue;

	private int totalBuckets;

	private int timePeriod;

	private String loadMetric = null;

	private byte loadType = -1;

	/**
	 * Type 5 entries compare this with the byte returned by AlertEventDays.isEventDay for the
	 * date; it is -1 until set.
	 */
	private byte eventDayID = -1;//for event id

	public boolean isDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(boolean defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public byte getSpecialDayType() {
		return specialDayType;
	}
	public void setSpecialDayType(byte specialDayType) {
		this.specialDayType = specialDayType;
	}
	public byte getDay() {
		return day;
	}
	public void setDay(byte day) {
		this.day = day;
	}
	public byte getMonth() {
		return month;
	}
	public void setMonth(byte month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public byte getDdOfMonth() {
		return ddOfMonth;
	}
	public void setDdOfMonth(byte ddOfMonth) {
		this.ddOfMonth = ddOfMonth;
	}
	public byte getWeekOfMonth() {
		return weekOfMonth;
	}
	public void setWeekOfMonth(byte weekOfMonth) {
		this.weekOfMonth = weekOfMonth;
	}
	public String getEventDay() {
		return eventDay;
	}
	public void setEventDay(String eventDay) {
		this.eventDay = eventDay;
	}
	public ArrayList<Long> getDate() {
		return date;
	}

	public void setDate(ArrayList<Long> date) {
		this.date = date;
	}


	public ArrayList<Long> getMappedFutureDate() {
		return mappedFutureDate;
	}

	public void setMappedFutureDate(ArrayList<Long> mappedFutureDate) {
		this.mappedFutureDate = mappedFutureDate;
	}
	/**
	 * @return the eventdayid
	 */
	public byte getEventDayID() {
		return eventDayID;
	}
	/**
	 * @param eventDayID the eventdayid to set
	 */
	public void setEventDayID(byte eventDayID) {
		this.eventDayID = eventDayID;
	}

	/**
	 * @return the groupID
	 */
	public int getGroupID() {
		return groupID;
	}
	/**
	 * @param groupID the groupID to set
	 */
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}
	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * @return the graphID
	 */
	public int getGraphID() {
		return graphID;
	}
	/**
	 * @param graphID the graphID to set
	 */
	public void setGraphID(int graphID) {
		this.graphID = graphID;
	}
	/**
	 * @return the graphName
	 */
	public String getGraphName() {
		return graphName;
	}
	/**
	 * @param graphName the graphName to set
	 */
	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	/**
	 * @return the vecNameWithTier
	 */
	public String getVecNameWithTier() {
		return vecNameWithTier;
	}
	/**
	 * @param vecNameWithTier the vecNameWithTier to set
	 */
	public void setVecNameWithTier(String vecNameWithTier) {
		this.vecNameWithTier = vecNameWithTier;
	}
	/**
	 * @return the minValue
	 */
	public int getMinValue() {
		return minValue;
	}
	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
	/**
	 * @return the maxValue
	 */
	public int getMaxValue() {
		return maxValue;
	}
	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
	/**
	 * @return the totalBuckets
	 */
	public int getTotalBuckets() {
		return totalBuckets;
	}
	/**
	 * @param totalBuckets the totalBuckets to set
	 */
	public void setTotalBuckets(int totalBuckets) {
		this.totalBuckets = totalBuckets;
	}
	/**
	 * @return the timePeriod
	 */
	public int getTimePeriod() {
		return timePeriod;
	}
	/**
	 * @param timePeriod the timePeriod to set
	 */
	public void setTimePeriod(int timePeriod) {
		this.timePeriod = timePeriod;
	}

	/**
	 * @return the loadMetric
	 */
	public String getLoadMetric() {
		return loadMetric;
	}

	/**
	 * @param loadMetric the loadMetric to set
	 */
	public void setLoadMetric(String loadMetric) {
		this.loadMetric = loadMetric;
	}

	/**
	 * @return the loadType
	 */
	public byte getLoadType() {
		return loadType;
	}

	/**
	 * @param loadType the loadType to set
	 */
	public void setLoadType(byte loadType) {
		this.loadType = loadType;
	}


	@Override
	public String toString() {
		return "SpecialDayConfiguration [defaultFlag=" + defaultFlag + ", specialDayType=" + specialDayType
				+ ", ddOfMonth=" + ddOfMonth + ", day=" + day + ", month=" + month + ", weekOfMonth=" + weekOfMonth
				+ ", eventDay=" + eventDay + ", date=" + date + ", mappedFutureDate=" + mappedFutureDate + 
				", year=" + year + ", groupID=" + groupID + ", groupName=" + groupName + ", graphID=" + graphID
				+ ", graphName=" + graphName + ", vecNameWithTier=" + vecNameWithTier + ", minValue=" + minValue
				+ ", maxValue=" + maxValue + ", totalBuckets=" + totalBuckets + ", loadMetric = " + loadMetric + ",loadType = "+ loadType
				+ ", timePeriod=" + timePeriod + ", eventDayID=" + eventDayID + "]";
	}

	/**
	 * This method counts the Fridays from the first day of the current
	 * month up to today.
	 *
	 * @param weekDay - not used.
	 * @return number of Fridays.
	 */
	public static byte NumWeekDay(int weekDay)
	{
		// Walks each day from the 1st up to today in a calendar set to the current time in the
		// default zone, counting days whose DAY_OF_WEEK is 6, which is Calendar.FRIDAY. For
		// example, if today is the 10th and the 1st was a Monday, only the 5th is a Friday and the
		// result is 1.
		byte weekCont = 0;

		Calendar fdRef = Calendar.getInstance(TimeZone.getDefault()); //Current server time.

		int lastDay = fdRef.get(Calendar.DAY_OF_MONTH); //get the current day of the month.

		for (int counter = 1; counter <= lastDay; counter++) {
			// Setting the day on the same instance moves the date but keeps the time of day;
			// lastDay was read before the loop, so the loop bound does not change.
			fdRef.set(fdRef.DAY_OF_MONTH, counter);

			if (fdRef.get(fdRef.DAY_OF_WEEK) == 6) {
				weekCont++;
			}
		}
		return weekCont;
	}

	/**
	 * This method is used to find the day type of the given date.
	 *
	 * @param specialDayTimeTable - The SpecialDayTimeTable object.
	 * @param curDate - The date to check.
	 * @return Index of the first matched Special Day plus 7, or Default Special Day(Simple Day).
	 */
	public static short getCurDayType(ArrayList<SpecialDayConfiguration> specialDayTimeTable,  Calendar curDate) {

		if (AlertSetting.alertDebugLevel > 1) {
			Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", " Method. curDate = " + new Date(curDate.getTimeInMillis()));
		}

		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this value is 0 for Sunday
		// through 6 for Saturday. It is returned when no entry matches or the table is null.
		short SpecialDay = (short) (curDate.get(Calendar.DAY_OF_WEEK) - 1); // Simple day.

		if (specialDayTimeTable != null) {
			// Entries are checked in list order and the first match returns at once, so when two
			// entries cover the same date the one with the lower index wins.
			for (int i = 0; i < specialDayTimeTable.size(); i++) {
				SpecialDayConfiguration SD = specialDayTimeTable.get(i);
				byte dayType = SD.getSpecialDayType();

				if (AlertSetting.alertDebugLevel > 1) {
					Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "dayType =  " + dayType + "Curent Time = " + curDate.getTime()
							+ "\n Check Type of Special Day - " + SD);
				}

				switch (dayType) {

				case 0: // Day of month.
					if (curDate.get(Calendar.DAY_OF_MONTH) == SD.getDdOfMonth()) {
						if (AlertSetting.alertDebugLevel > 1) {
							Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Spcial Day Type = DAY OF MONTH");
						}
						// A matched entry returns its index plus 7, which keeps it above the plain
						// weekday range 0 to 6; for example, a match at index 2 returns 9.
						return (short) (i + 7); // Day of the Month.
					}
					break;

				case 1: // Last day of every month.
					// getActualMaximum gives the length of curDate's own month, so this matches on
					// the 28th or 29th of February and on the 30th or 31st of other months.
					if (curDate.getActualMaximum(Calendar.DAY_OF_MONTH) == curDate.get(Calendar.DAY_OF_MONTH)) {
						if (AlertSetting.alertDebugLevel > 1) {
							Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Spcial Day Type = LAST DAY OF EVERY MONTH");
						}
						return (short) (i + 7); // Last day of month.
					}
					break;

				case 2: // Weekday of month.


					// WEEK_OF_MONTH depends on the calendar's first day of week and minimal days
					// in the first week, so the same date can get a different week number under
					// other locale settings.
					if ((curDate.get(Calendar.DAY_OF_WEEK) == SD.getDay())
							&& (curDate.get(Calendar.WEEK_OF_MONTH) == SD.getWeekOfMonth())) {
						if (AlertSetting.alertDebugLevel > 1) {
							Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Spcial Day Type = WEEKDAY OF MONTH");
						}
						return (short) (i + 7); // week of month..
					}
					break;

				case 3: // Day of a year.
					if(AlertSetting.alertDebugLevel > 1){
						Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Server Month = " + curDate.get(Calendar.MONTH) + ", Client Month = " + SD.getMonth() + ", Server Date = " + curDate.get(Calendar.DATE) + ", SD.getDdOfMonth() = " + SD.getDdOfMonth());
					}
					// Calendar.DATE is the same field as DAY_OF_MONTH, so ddOfMonth is reused here
					// together with the zero-based month; for example, month 11 with ddOfMonth 25
					// matches 25 December.
					if ((curDate.get(Calendar.MONTH) == SD.getMonth() ) && (curDate.get(Calendar.DATE) == SD.getDdOfMonth() )) {
						if (AlertSetting.alertDebugLevel > 1) {
							Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Special Day Type = DAY OF A YEAR");
						}
						return (short) (i + 7); // day of year..
					}
					break;

				case 4: // Weekday of year.
					// Applies the same weekday and week test as type 2, limited further to one
					// month of the year.
					if( (curDate.get(Calendar.DAY_OF_WEEK) == SD.getDay())
							&& (SD.getWeekOfMonth() == curDate.get(Calendar.WEEK_OF_MONTH))
							&& (curDate.get(Calendar.MONTH) == SD.getMonth()) ){
						if (AlertSetting.alertDebugLevel > 1) {
							Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Special Day Type = WEEKDAY OF YEAR");
						}
						return (short) (i + 7); // weekday of year..
					}
					break;

				case 5: // Event day.

					// isEventDay is called once for each type 5 entry, and the entry matches only
					// when the returned byte equals its eventDayID.
					byte eventDay = AlertEventDays.isEventDay(curDate);
					if (eventDay == SD.getEventDayID() ) {
						if (AlertUtility.alertDebugLevel > 1) {
							Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Special Day Type = EVENT DAY");
						}
						return (short) (i + 7); // Event day..
					}
					break;

				case 6: // Custom event day.
					ArrayList<Long> customDate = SD.getDate();//Date stored here is in long format 
					for(int j = 0; j < customDate.size(); j++){
						long serverDate = AlertUtility.getDateTS((long)(customDate.get(j)));;
						// Equality is to the millisecond, so curDate must carry exactly the
						// instant that getDateTS returns for a stored value; a date with any other
						// time of day does not match.
						if(curDate.getTimeInMillis() == serverDate){ 
							if(AlertUtility.alertDebugLevel > 1){		
								Log.debugLogAlways("SpecialDayConfiguration", "getCurDayType", "", "", "Special Day Type = CUSTOM EVENT DAY");
							}
							return (short) (i + 7); // custom event day..
						}
					}
				}
			}
		}
		return SpecialDay;
	}

	@Override
	public int hashCode() {
		// Combines the same fields that equals compares. loadMetric and loadType are left out of
		// both, so two entries that differ only in those are equal and hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		result = prime * result + day;
		result = prime * result + ddOfMonth;
		result = prime * result + (defaultFlag ? 1231 : 1237);
		result = prime * result + ((eventDay == null) ? 0 : eventDay.hashCode());
		result = prime * result + eventDayID;
		result = prime * result + graphID;
		result = prime * result + ((graphName == null) ? 0 : graphName.hashCode());
		result = prime * result + groupID;
		result = prime * result + ((groupName == null) ? 0 : groupName.hashCode());
		result = prime * result + ((mappedFutureDate == null) ? 0 : mappedFutureDate.hashCode());
		result = prime * result + maxValue;
		result = prime * result + minValue;
		result = prime * result + month;
		result = prime * result + specialDayType;
		result = prime * result + timePeriod;
		result = prime * result + totalBuckets;
		result = prime * result + ((vecNameWithTier == null) ? 0 : vecNameWithTier.hashCode());
		result = prime * result + weekOfMonth;
		result = prime * result + year;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SpecialDayConfiguration other = (SpecialDayConfiguration) obj;
		// The list fields are compared with ArrayList.equals, so both the order and each Long
		// value must match.
		if (date == null) {
			if (other.date != null)
				return false;
		} else if (!date.equals(other.date))
			return false;
		if (day != other.day)
			return false;
		if (ddOfMonth != other.ddOfMonth)
			return false;
		if (defaultFlag != other.defaultFlag)
			return false;
		if (eventDay == null) {
			if (other.eventDay != null)
				return false;
		} else if (!eventDay.equals(other.eventDay))
			return false;
		if (eventDayID != other.eventDayID)
			return false;
		if (graphID != other.graphID)
			return false;
		if (graphName == null) {
			if (other.graphName != null)
				return false;
		} else if (!graphName.equals(other.graphName))
			return false;
		if (groupID != other.groupID)
			return false;
		if (groupName == null) {
			if (other.groupName != null)
				return false;
		} else if (!groupName.equals(other.groupName))
			return false;
		if (mappedFutureDate == null) {
			if (other.mappedFutureDate != null)
				return false;
		} else if (!mappedFutureDate.equals(other.mappedFutureDate))
			return false;
		if (maxValue != other.maxValue)
			return false;
		if (minValue != other.minValue)
			return false;
		if (month != other.month)
			return false;
		if (specialDayType != other.specialDayType)
			return false;
		if (timePeriod != other.timePeriod)
			return false;
		if (totalBuckets != other.totalBuckets)
			return false;
		if (vecNameWithTier == null) {
			if (other.vecNameWithTier != null)
				return false;
		} else if (!vecNameWithTier.equals(other.vecNameWithTier))
			return false;
		if (weekOfMonth != other.weekOfMonth)
			return false;
		if (year != other.year)
			return false;
		return true;
	}

	@Override
	public int compareTo(SpecialDayConfiguration o) {
		// Orders entries by the first element of each date list, so both entries need a non-empty
		// date list, and entries with earlier first dates sort first. Entries with the same first
		// date compare as 0 even when their other fields differ.
		return Long.compare(getDate().get(0), o.getDate().get(0));
	}
}
