/*
 * Holds a slope fixed at construction plus a trend flag and ETA values; TrendDetector.getTrend
 * sets the flag and ETA, while ETA stays -1 and ETAinSecs 0 until set.
 */
package pac1.Bean.multiConditionAlert.prediction;

public class Trend 
{
	double slope;
	boolean trend;
	long ETA = -1;
	long ETAinSecs = 0;
	
	public Trend(double slope) 
	{
		this.slope = slope;
	}

	public double getSlope() {
		return slope;
	}

	public void setSlope(double slope) {
		this.slope = slope;
	}

	public boolean isTrend() {
		return trend;
	}

	public void setTrend(boolean trend) {
		this.trend = trend;
	}
	
	public long getETA() {
		return ETA;
	}

	public void setETA(long eTA) {
		ETA = eTA;
	}
	
	public long getETAinSecs() {
		return ETAinSecs;
	}

	public void setETAinSecs(long eTAinSecs) {
		ETAinSecs = eTAinSecs;
	}
}
