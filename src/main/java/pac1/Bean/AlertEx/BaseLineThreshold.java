package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import pac1.Bean.Log;

/**
 * Holds one metric's hourly baseline for a single tier. Identity, equality and hash depend only on
 * the metric and tier names.
 */
public class BaseLineThreshold implements Serializable {

	private static String className = "BaseLineThreshold";
	private static final long serialVersionUID = 6840752854777777789L;

	private String metricName = null;
	private String tierName = null;

	/**
	 * Both indexes start at -1, so the first no-argument increment lands on slot 0.
	 */
	private int dayIndex = -1;
	private int currHourIndex = -1;

	private String groupName = null;
	private String vectorName = null;

	private double[] dayThreshold = null;
	private HourlyAvgData[] arrCurrNumHourAvgData = null;
	private HourlyAvgData[][] arrNumDayHourAvgData = null;
	private int totalDays = 0;

	// Baseline & Alert
	private int numDays = 0;
	/**
	 * The transient fields are not serialized, so they read as 0 after deserialization. With
	 * alertDebugLevel at 0, all debug logging is off.
	 */
	private transient long nextDayTimeStamp = 0;
	private transient long nextHourTimeStamp = 0;

	private transient int alertDebugLevel = 0;
	private int isAlertGenerated = 0;

	private boolean isHourComplete = false;

	public BaseLineThreshold(int dm) {
		this.alertDebugLevel = dm;
	}

	/**
	 * method initializes the hourly and day-hourly HourlyAvgData arrays
	 * and the day threshold array for a metric
	 * @param  dayIndex  number of days
	 * @param  hourIndex number of hours
	 */
	public void init(int dayIndex, int hourIndex) {
		if (this.alertDebugLevel > 0) {
			Log.debugLogAlways(BaseLineThreshold.className, "init", "", "", "Method called. "
					+ "Number of Days = " + dayIndex + ", Number of Hours = " + hourIndex);
		}
		int index1, index2;

		this.arrCurrNumHourAvgData = new HourlyAvgData[hourIndex];
		this.arrNumDayHourAvgData = new HourlyAvgData[dayIndex][hourIndex];
		// There is one threshold per hour slot. For example, init(7, 24) gives 24 thresholds and a
		// 7x24 grid.
		this.dayThreshold = new double[hourIndex];

		// Create HourlyAvgData instance
		for (index1 = 0; index1 < dayIndex; index1++) {
			for (index2 = 0; index2 < hourIndex; index2++) {
				// Each day-hour cell gets its own instance, so cells can be updated independently.
				this.arrNumDayHourAvgData[index1][index2] = new HourlyAvgData();
			}
		}

		// Like the grid above, each slot holds its own instance, so slots can be updated independently.
		for (index2 = 0; index2 < hourIndex; index2++) {
			this.arrCurrNumHourAvgData[index2] = new HourlyAvgData();
		}

		if (this.alertDebugLevel > 0) {
			Log.debugLogAlways(BaseLineThreshold.className, "init", "", "", "method is end");
		}
	}

	public void initAtRunTime(int dayIndex, int hourIndex) {
	}

	/**
	 * method returns number of Days
	 * @return numDays
	 */
	public int getNumDays() {
		return this.numDays;
	}

	/**
	 * method sets number of Days 
	 * @param numDays
	 */
	public void setNumDays(int numDays) {
		this.numDays = numDays;
	}

	/**
	 * method checks whether hour is complete
	 * @return isHourComplete
	 */
	public boolean isHourComplete() {
		return isHourComplete;
	}

	/**
	 * method sets boolean value on hourly complete
	 * @param isHourComplete
	 */
	public void setHourComplete(boolean isHourComplete) {
		this.isHourComplete = isHourComplete;
	}

	/**
	 * method gets the total number of days which is incremented on setDayIndex
	 * @return totalDays
	 */
	public int getTotalDays() {
		return totalDays;
	}

	/**
	 * method checks whether an alert has been generated
	 * @return isAlertGenerated
	 */
	public int isAlertGenerated() {
		return isAlertGenerated;
	}

	/**
	 * method sets Alert generated or not
	 * @param  isAlertGenerated
	 */
	public void setAlertGenerated(int isAlertGenerated) {
		this.isAlertGenerated = isAlertGenerated;
	}

	/**
	 * method to fetch the array of threshold of all the hours
	 * @return dayThreshold
	 */
	public double[] getDayThreshold() {
		// The array is returned by reference, so caller writes change this object's thresholds.
		return dayThreshold;
	}

	/**
	 * method to set all future values of all future hours
	 */
	public void setDayThreshold(double[] dayThreshold) {
		this.dayThreshold = dayThreshold;
	}

	/**
	 * method to fetch the next day timestamp
	 * @return nextDayTimeStamp
	 */
	public long getNextDayTimeStamp() {
		if (this.alertDebugLevel > 2) {
			Log.debugLogAlways(BaseLineThreshold.className, "generateEvents", "", "", "Next Day Date = "
					+ new Date(nextDayTimeStamp));
		}
		return nextDayTimeStamp;
	}

	/**
	 * method to set the next day timestamp
	 */
	public void setNextDayTimeStamp(long nextDayTimeStamp) {
		this.nextDayTimeStamp = nextDayTimeStamp;
	}

	/**
	 * method to fetch the next hour timestamp
	 * @return nextHourTimeStamp
	 */
	public long getNextHourTimeStamp() {
		if (this.alertDebugLevel > 2) {
			Log.debugLogAlways(BaseLineThreshold.className, "generateEvents", "", "", "Next Hour Date = "
					+ new Date(nextHourTimeStamp));
		}
		return nextHourTimeStamp;
	}

	/**
	 * method to set the next hour timestamp to the next hour instance
	 */
	public void setNextHourTimeStamp(long nextHourTimeStamp) {
		this.nextHourTimeStamp = nextHourTimeStamp;
	}

	/**
	 * method to fetch the group name 
	 * @return groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * method to set the group name as the group to which the metric belongs to
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * method to fetch the virtual metric or vector name 
	 * @return vectorName
	 */
	public String getVectorName() {
		return vectorName;
	}

	/**
	 * method to set the virtual metric or vector name
	 */
	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}

	/**
	 * method to fetch the metric name
	 * @return metricName
	 */
	public String getMetricName() {
		return metricName;
	}

	/**
	 * method to set the metric name
	 */
	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	/**
	 * method to fetch the tier name
	 * @return tierName
	 */
	public String getTierName() {
		return tierName;
	}

	/**
	 * method to set the tier name
	 */
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	/**
	 * method to fetch the current day index
	 * @return dayIndex
	 */
	public int getDayIndex() {
		return dayIndex;
	}

	/**
	 * method increments the day index and the total number of days
	 */
	public void setDayIndex() {
		// totalDays only ever grows here. setDayIndex(int) resets dayIndex alone, so totalDays can
		// run ahead of dayIndex.
		this.totalDays++;
		this.dayIndex++;
	}

	/**
	 * method sets the day index to the given parameter
	 * @param    dayIndex
	 */
	public void setDayIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}

	/**
	 * method to fetch the current hour index
	 * which is incremented as the hours go by 
	 * @return currHourIndex
	 */
	public int getCurrHourIndex() {
		return currHourIndex;
	}

	/**
	 * method increments the current hour index
	 * to index into the HourlyAvgData array
	 */
	public void setCurrHourIndex() {
		// This does no bounds check, so the index can pass the hour array length and must be reset
		// by the caller.
		this.currHourIndex++;
	}

	/**
	 * method sets the current hour index
	 * @param currHourIndex
	 */
	public void setCurrHourIndex(int currHourIndex) {
		this.currHourIndex = currHourIndex;
	}

	/**
	 * method returns the array of HourlyAvgData
	 * @return arrCurrNumHourAvgData
	 */
	public HourlyAvgData[] getHourDataArr() {
		return this.arrCurrNumHourAvgData;
	}

	/**
	 * method returns the array of HourlyAvgData 
	 * considering number of days and hour array
	 * @return arrNumDayHourAvgData
	 */
	public HourlyAvgData[][] getDayHourlyAvgDataArr() {
		return this.arrNumDayHourAvgData;
	}

	/**
	 * method to check the Equality of two BaseLineThreshold objects
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof BaseLineThreshold)) {
			return false;
		}

		if (obj == this) {
			return true;
		}

		try {
			BaseLineThreshold blt = (BaseLineThreshold) obj;

			// Both names must be set first. A null metric or tier name throws
			// NullPointerException, which the catch below does not handle.
			boolean isEqualMetric = this.metricName.equals(blt.getMetricName());
			boolean isEqualTier = this.tierName.equals(blt.getTierName());

			return isEqualMetric && isEqualTier;
		} catch (ClassCastException e) {
			e.printStackTrace();

			return false;
		}

	}

	/**
	 * method to calculate the hash code of a metric
	 */
	@Override
	public int hashCode() {
		// This matches equals, which uses only these two names. It also throws if either name is
		// null.
		return metricName.hashCode() + tierName.hashCode();
	}

	/**
	 * method to print a BaseLineThreshold object into string format
	 */
	@Override
	public String toString() {
		return "Metric Name = " + this.metricName + ", Tier Name = " + this.tierName 
				+ ", Day Index = " + this.dayIndex + ", Current Hour Index = " + this.currHourIndex
				+ ", Group Name = " + this.groupName + ", Vector Name = " + this.vectorName;
	}
}
