/*
 * Accumulates data for one baseline bucket: a stored value, a count, min, max and a separate
 * indices count. The sum field is read as the average, so getAverage returns it unchanged and
 * getCurrentSum rebuilds a total by multiplying it by count. flush restores sum, count, min and
 * max to their starting values but leaves indicesCount alone.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BaselineBucketData implements Serializable{
	private static final Logger logger = LogManager.getLogger(BaselineBucketData.class);
	private static final long serialVersionUID = 9214778954777777789L;
	/**
	 * setSum and addSum both write this field, and getAverage reads the same field.
	 */
	private double sum = 0.0;
	private long count = 0;
	/**
	 * flush restores min and max to these same starting values; nothing in this class compares
	 * incoming values against them.
	 */
	private double min = Double.MAX_VALUE;
	private double max = Double.MIN_VALUE;
	private long indicesCount = 0;

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}
	
	public void addSum(double sum) {
		this.sum += sum;
	}
	
	public void addCount(long count) {
		this.count += count;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	// the sum field holds the average value
	public double getAverage() {
		return sum;
	}

	public double getCurrentSum() {
		// For example, a stored value of 2.5 with count 4 gives 10.0, and count 0 gives 0.0.
		return sum*count;
	}
	
	public long getIndicesCount() {
		return indicesCount;
	}
	
	public void addIndicesCount(long indicesCount) {
		// Keeps growing across flush calls because flush does not touch it; only setIndicesCount
		// can lower it.
		this.indicesCount += indicesCount;
	}
	
	public void setIndicesCount(long indicesCount) {
		this.indicesCount =  indicesCount;
	}

	public void flush() {
		// Trace output before and after the reset shows which values were cleared.
		logger.trace("Before sum:{}, count:{}, min:{}, max:{}, avg:{}", sum, count, min, max, getAverage());
		sum = 0.0;
		count = 0;
		min = Double.MAX_VALUE;
		max = Double.MIN_VALUE;
		logger.trace("After sum:{}, count:{}, min:{}, max:{}, avg:{}", sum, count, min, max, getAverage());
	}

	@Override
	public String toString() {
		// Prints the stored value as avg and sum*count as sum, matching getAverage and
		// getCurrentSum.
		return "BucketData [avg=" + sum + ", sum = "
				+ sum*count + ", count="
				+ count + ", min=" + min + ", max=" + max + ", indicesCount="
				+ indicesCount + "]";
	}

}
