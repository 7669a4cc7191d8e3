/*
 * Holds one timestamped revenue value, ordered by its timestamp alone, so sorting a list of points
 * puts them in time order.
 */
package pac1.Bean.predictors.revenue;

import java.util.Date;

public class RevenueDataPoint implements Comparable{
	private Date Time;
	private double Val;
	public Date StartTime;
	public Date EndTime;
	
	public RevenueDataPoint(Date time, double val) {
		super();
		Time = time;
		Val = val;
	}
	
	public Date getTime() {
		return Time;
	}
	public void setTime(Date time) {
		Time = time;
	}
	public Double getVal() {
		return Val;
	}
	public void setVal(double val) {
		Val = val;
	}

	@Override
	public int compareTo(Object that) {
		// A non-RevenueDataPoint argument throws ClassCastException here. Two points with the same
		// time compare as 0 whatever their values.
		RevenueDataPoint thatPt= (RevenueDataPoint)that;
		
		return this.Time.compareTo(thatPt.getTime());
	}

	@Override
	public String toString() {
		
		return this.Time.toString() + "," + this.Val;
	}
	
}
