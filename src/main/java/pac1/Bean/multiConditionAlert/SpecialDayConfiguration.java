/*
 * Holds one special-day rule and the metric settings tied to it, and classifies a calendar date
 * against a list of such rules. The rule is a type code plus date fields (day of month, weekday,
 * month, week of month, event id, explicit dates). The static getCurDayType walks the list in
 * order and returns either the plain weekday 0–6 or 7 plus the index of the first rule that
 * matches. The code also provides field-by-field equality and hashing, ordering by the first
 * explicit date, and a copy method that shares the two date lists with the source.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertEventDays;

public class SpecialDayConfiguration implements Serializable, Comparable<SpecialDayConfiguration> {

	private static final long serialVersionUID = 6840752854775365706L;
	private static final Logger logger         = LogManager.getLogger(SpecialDayConfiguration.class);

	/**
	 * Only read or written through its accessors, equality, hashing and copying; getCurDayType
	 * does not consult it.
	 */
	private boolean defaultFlag               = false;

	// Special Day Type
	private byte specialDayType                = 0;

	/**
	 * Day of month; compared with Calendar.DAY_OF_MONTH by type 0 and type 3 rules.
	 */
	private byte ddOfMonth;
	/**
	 * Compared directly with Calendar.DAY_OF_WEEK by type 2 and type 4 rules, so it must use
	 * Calendar's numbering (1 = Sunday … 7 = Saturday), not the 0-based weekday that getCurDayType
	 * returns.
	 */
	private byte day;
	/**
	 * Compared directly with Calendar.MONTH, which is 0-based: a rule for 1 January needs month 0
	 * and ddOfMonth 1.
	 */
	private byte month;
	/**
	 * Compared with Calendar.WEEK_OF_MONTH, which counts calendar week rows under the Calendar's
	 * first-day-of-week and minimal-days settings.
	 */
	private byte weekOfMonth;
	private String eventDay;

	private String overrrideDays;
	private String dateEventDay;
	/**
	 * Epoch-millisecond values. A type 6 rule matches when AlertUtility.getDateTS of an entry
	 * equals the current time exactly, and compareTo orders rules by the first entry.
	 */
	private ArrayList<Long> date;
	/**
	 * Not used by any logic here; it only takes part in equality, hashing, toString and copying.
	 */
	private ArrayList<Long> mappedFutureDate;
	private int year;

	// Metric Information
	private int groupID                       = -1;
	private String groupName                  = null;

	/**
	 * -1 and the group counterpart mark an id that has not been set; neither takes part in day
	 * classification.
	 */
	private int graphID                       = -1;
	private String graphName                  = null;
	private String vecNameWithTier            = "ALL";

	private String catalogueName              = null;
	private int minValue, maxValue;
	

	private int totalBuckets;
	private int timePeriod;
	private String loadMetric                 = null;
	private byte loadType                     = -1;

	/**
	 * Matched against the result of AlertEventDays.isEventDay by type 5 rules; it stays -1 until
	 * it is set.
	 */
	private byte eventDayID                   = -1;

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

	public String getOverrrideDays() {
		return overrrideDays;
	}

	public void setOverrrideDays(String overrrideDays) {
		this.overrrideDays = overrrideDays;
	}

	public String getDateEventDay() {
		return dateEventDay;
	}

	public void setDateEventDay(String dateEventDay) {
		this.dateEventDay = dateEventDay;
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

	public byte getEventDayID() {
		return eventDayID;
	}

	public void setEventDayID(byte eventDayID) {
		this.eventDayID = eventDayID;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getGraphID() {
		return graphID;
	}

	public void setGraphID(int graphID) {
		this.graphID = graphID;
	}

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public String getVecNameWithTier() {
		return vecNameWithTier;
	}

	public void setVecNameWithTier(String vecNameWithTier) {
		this.vecNameWithTier = vecNameWithTier;
	}

	public String getCatalogueName() {
		return catalogueName;
	}

	public void setCatalogueName(String catalogueName) {
		this.catalogueName = catalogueName;
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getTotalBuckets() {
		return totalBuckets;
	}

	public void setTotalBuckets(int totalBuckets) {
		this.totalBuckets = totalBuckets;
	}

	public int getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(int timePeriod) {
		this.timePeriod = timePeriod;
	}

	public String getLoadMetric() {
		return loadMetric;
	}

	public void setLoadMetric(String loadMetric) {
		this.loadMetric = loadMetric;
	}

	public byte getLoadType() {
		return loadType;
	}

	public void setLoadType(byte loadType) {
		this.loadType = loadType;
	}
	/**
	 * Returns how many Fridays of the current month fall on or before today.
	 * The argument is not used.
	 */

	public static byte NumWeekDay (int weekDay) {
		// A fresh Calendar holds the current date. The loop below moves its day field, and that is
		// harmless because the instance is local.
		Calendar cal        = Calendar.getInstance(TimeZone.getDefault());
		int presentMonthDay = cal.get(Calendar.DAY_OF_MONTH);
		int count           = 0;

		// Visits every day from the 1st up to today. For example, if today is the 20th and the 1st
		// was a Monday, the Fridays on the 5th, 12th and 19th give a count of 3.
		for(int i = 1; i <= presentMonthDay; i++) {
			cal.set(Calendar.DAY_OF_MONTH, i);
			// Calendar's DAY_OF_WEEK uses 6 for Friday.
			if(cal.get(Calendar.DAY_OF_WEEK) == 6)
				count++;
		}
		return (byte)count;
	}

	/**
	 * Method returns type of currentday 
	 * @param specialDayList
	 * @param curDate
	 * @return short which is based on rule of below
	 * 
	 * <li> Normal day = DayOfWeek (0 = Sunday ... 6 = Saturday)</li>
	 * <li> Special day = index of the first matching entry in specialDayList + 7</li>
	 * 
	 * 
	 */
	public static short getCurDayType (ArrayList<SpecialDayConfiguration> specialDayList, Calendar curDate) {
		logger.debug(" Method. curDate : {}", new Date(curDate.getTimeInMillis()));
		// default: day of week, 0 (Sunday) to 6 (Saturday)
		short dayType = (short)(curDate.get(Calendar.DAY_OF_WEEK) - 1);
		// With a null list no rule can match, so the plain weekday is returned.
		if(specialDayList != null) {
			// The first match wins, so list order decides both which rule applies and the returned
			// code. With a day-of-month rule for the 1st at index 0, the 1st of any month returns
			// 7; moving that rule to index 2 makes it return 9.
			for(int i=0; i < specialDayList.size(); i++) {
				SpecialDayConfiguration sd = specialDayList.get(i);
				byte specialDayType = sd.getSpecialDayType();
				logger.debug("dayType :  {},Curent Time : {},\n Check Type of Special Day - {}", 
						specialDayType, curDate.getTime(), sd);
				switch (specialDayType) {
				// DAY OF MONTH i.e. 1,16
				case 0:
					if(curDate.get(Calendar.DAY_OF_MONTH) == sd.getDdOfMonth()) {
						logger.debug("Spcial Day Type : DAY OF MONTH");
						return (short) (i + 7);
					}
					break;
					// LAST DAY OF EVERY MONTH
				case 1:
					// getActualMaximum accounts for month length and leap years: on 29 February of
					// a leap year, 29 equals the maximum and the rule matches.
					if(curDate.getActualMaximum(Calendar.DAY_OF_MONTH) == curDate.get(Calendar.DAY_OF_MONTH)) {
						logger.debug("Spcial Day Type : LAST DAY OF EVERY MONTH");
						return (short) (i + 7);
					}
					break;
					// WEEKDAY OF MONTH i.e. 2, 2d sunday of the given month
				case 2:
					// Both the weekday and the week row must match; the month is ignored, so the
					// rule can match once in every month.
					if(curDate.get(Calendar.DAY_OF_WEEK) == sd.getDay() && curDate.get(Calendar.WEEK_OF_MONTH) == sd.getWeekOfMonth()) {
						logger.debug("Spcial Day Type : WEEKDAY OF MONTH");
						return (short) (i + 7);
					}
					break;
					// DAY OF A YEAR i.e. 01/01 January 01
				case 3:
					logger.debug("Server Month : {}, Client Month : {}, Server Date : {}, SD.getDdOfMonth() : {}", curDate.get(Calendar.MONTH), sd.getMonth(), curDate.get(Calendar.DAY_OF_MONTH),  sd.getDdOfMonth());
					// Both sides of the month comparison are 0-based, so a rule stored with month
					// 11 and ddOfMonth 25 matches 25 December.
					if(curDate.get(Calendar.MONTH) == sd.getMonth() && curDate.get(Calendar.DAY_OF_MONTH) == sd.getDdOfMonth() ) {
						logger.debug("Special Day Type : DAY OF A YEAR");
						return (short) (i + 7);
					}
					break;
					// WEEKDAY OF YEAR i.e. 2nd sunday of June month
				case 4:
					// Same test as type 2 with the month added, so it matches at most once a year.
					if(curDate.get(Calendar.DAY_OF_WEEK) == sd.getDay() && 
					( sd.getWeekOfMonth() == curDate.get(Calendar.WEEK_OF_MONTH)) && curDate.get(Calendar.MONTH) == sd.getMonth()) {
						logger.debug("Special Day Type : WEEKDAY OF YEAR");
						return (short) (i + 7);
					}
					break;
					// EVENT DAY i.e. Easter Day, Ramzan, Diwali
				case 5:		
					// Any rule whose eventDayID equals the value returned for this date matches,
					// whatever else the rule holds.
					if(AlertEventDays.isEventDay(curDate) == sd.getEventDayID()) {
						logger.debug("Special Day Type : EVENT DAY");
						return (short) (i + 7);
					}
					break;
					// CUSTOM EVENT DAY 
				case 6:
					ArrayList<Long> dateList = sd.getDate();
					for(int k=0; k<dateList.size();k++) {
						// The match is exact to the millisecond, so curDate must carry the same
						// time of day that getDateTS produces, or no entry matches.
						long configDate = AlertUtility.getDateTS(dateList.get(k));
						if(curDate.getTimeInMillis() == configDate) {
							logger.debug("Special Day Type : CUSTOM EVENT DAY");
							return (short) (i + 7);
						}	
					}
					break;
				// Type codes outside 0–6 never match, and the loop goes on to the next rule.
				default :
					break;
				}
			}
		}
		// Reached only when no rule matched, giving 0 for Sunday through 6 for Saturday.
		return dayType;
	}

	
	@Override
	public String toString() {
		
		return "SpecialDayConfiguration [defaultFlag=" + defaultFlag + ", specialDayType=" + specialDayType
				+ ", ddOfMonth=" + ddOfMonth + ", day=" + day + ", month=" + month + ", weekOfMonth=" + weekOfMonth
				+ ", eventDay=" + eventDay + ", overrrideDays=" + overrrideDays + ", dateEventDay=" + dateEventDay
				+ ", date=" + date + ", mappedFutureDate=" + mappedFutureDate + ", year=" + year + ", groupID="
				+ groupID + ", groupName=" + groupName + ", graphID=" + graphID + ", graphName=" + graphName
				+ ", vecNameWithTier=" + vecNameWithTier + ", catalogueName=" + catalogueName + ", minValue=" + minValue
				+ ", maxValue=" + maxValue + ", totalBuckets=" + totalBuckets + ", timePeriod=" + timePeriod
				+ ", loadMetric=" + loadMetric + ", loadType=" + loadType + ", eventDayID=" + eventDayID + "]";
	}

	/**
	 * Uses the same 20 fields as equals, so equal objects hash alike. catalogueName, loadMetric,
	 * loadType, overrrideDays and dateEventDay are left out of both.
	 */
	@Override
	public int hashCode() {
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
		// Exact class comparison, so an instance of a subclass is never equal to an instance of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		SpecialDayConfiguration other = (SpecialDayConfiguration) obj;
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

	/**
	 * Both objects need a non-null, non-empty date list, because element 0 is read from each;
	 * otherwise the call throws. The ordering looks at that first date only.
	 */
	@Override
	public int compareTo(SpecialDayConfiguration special) {
		return Long.compare(this.getDate().get(0), special.getDate().get(0));
	}

	/**
	 * Scalars and strings are copied by value, but date and mappedFutureDate are the same list
	 * objects. Adding to or removing from the copy's lists therefore changes the source too.
	 */
	public  SpecialDayConfiguration copySpecialDayConfiguration() {
		SpecialDayConfiguration sdc     = new SpecialDayConfiguration();
		sdc.defaultFlag                 = this.defaultFlag;
		sdc.specialDayType              = this.specialDayType;
		sdc.ddOfMonth                   = this.ddOfMonth;
		sdc.day                         = this.day;
		sdc.month                       = this.month;
		sdc.weekOfMonth                 = this.weekOfMonth;
		sdc.eventDay                    = this.eventDay;
		sdc.overrrideDays               = this.overrrideDays;
		sdc.dateEventDay                = this.dateEventDay;
		sdc.date                        = this.date;
		sdc.mappedFutureDate            = this.mappedFutureDate;
		sdc.year                        = this.year;
		sdc.groupID                     = this.groupID;
		sdc.groupName                   = this.groupName;
		sdc.graphID                     = this.graphID;
		sdc.graphName                   = this.graphName;
		sdc.vecNameWithTier             = this.vecNameWithTier;
		sdc.catalogueName               = this.catalogueName;
		sdc.minValue                    = this.minValue;
		sdc.maxValue                    = this.maxValue;
		sdc.totalBuckets                = this.totalBuckets;
		sdc.timePeriod                  = this.timePeriod;
		sdc.loadMetric                  = this.loadMetric;
		sdc.loadType                    = this.loadType;
		sdc.eventDayID                  = this.eventDayID;
		return sdc;
	}
}
