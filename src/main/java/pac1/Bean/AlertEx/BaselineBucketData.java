package pac1.Bean.AlertEx;

import java.io.Serializable;

import pac1.Bean.Log;

/**
 * 
 * This class is responsible for
 * keeping the baseline bucket data
 *
 */
public class BaselineBucketData implements Serializable {

	private static final String className = "BaselineBucketData";
	private static final long serialVersionUID = 9214778954777777789L;

	private long count;
	/**
	 * stdDev collects the square sum through addSqurSum, and setStdDev overwrites it with a final
	 * value.
	 */
	private double sumOrAvg, stdDev;

	public BaselineBucketData() {
		this.count = 0;
		this.sumOrAvg = 0;
		this.stdDev = 0;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public double getSumOrAvg() {
		return sumOrAvg;
	}

	public void setSumOrAvg(double sumOrAvg) {
		this.sumOrAvg = sumOrAvg;
	}

	/**
	 * method adds new sum to the existing one
	 * @param toAdd
	 */
	public void addSum(double toAdd) {
		this.sumOrAvg += toAdd;
	}

	/**
	 * method adds square sum to the existing one
	 * 
	 * @param toAdd
	 */
	public void addSqurSum(double toAdd) {
		this.stdDev += toAdd;
	}

	/**
	 * method adds count to the existing one
	 * @param toAdd
	 */
	public void addCount(long toAdd) {
		this.count += toAdd;
	}

	/**
	 * method flushes the sum, count and standard deviation to zero
	 */
	public void flush() {
		// This reads the shared static debug level, not a per-instance one.
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(BaselineBucketData.className, "addCount", "", "", "Method called. \n" + "Before SumOrAvg = "
					+ this.sumOrAvg + ", and count = " + this.count);
		}

		this.sumOrAvg = 0;
		this.count = 0;
		this.stdDev = 0;
		
		if (AlertSetting.alertDebugLevel > 2) {
			Log.debugLogAlways(BaselineBucketData.className, "addCount", "", "", "After SumOrAvg = "
					+ this.sumOrAvg + ", and count = " + this.count + ", Method end.");
		}
	}

	/**
	 * method returns the stored standard deviation,
	 * or -1 when the count is not greater than one
	 * @return stdDev
	 */
	public double getStdDev() {
		// Fewer than two samples give the sentinel -1 whatever is stored. For example, count 1
		// with stdDev 4.0 returns -1, so callers must check for a negative value.
		if (this.count <= 1) {
			if (AlertSetting.alertDebugLevel > 0) {
				Log.debugLogAlways(BaselineBucketData.className, "getStdDev", "", "", "Baseline Standard Deviation is not available");
			}

			return -1;
		}

		return this.stdDev;
	}

	/**
	 * method sets the standard deviation
	 * @param stdDev
	 */
	public void setStdDev(double stdDev) {
		this.stdDev = stdDev;
	}

	/**
	 * method prints the BaseLineBucket data into string format
	 */
	@Override
	public String toString() {
		return "Sum or Average = " + this.sumOrAvg + ", Count = " + this.count + ", Standard Deviation = " + this.stdDev;
	}

}
