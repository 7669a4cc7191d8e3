/*
 * Holds one row of a baseline-versus-current comparison: a page and metric name with the baseline
 * value, current value, delta and delta percentage. Values are only stored and returned, so
 * callers set delta and deltaPCT themselves and keep them consistent with the two values.
 */
package pac1.Bean;

/**
 * This is a Bean for SummaryData
 */
public class SummaryData {

	/**
	 * Until set, the names read "Home" and "Graph1" and every double reads 0.0.
	 */
	private String pageName = "Home";
	private String metricName = "Graph1";
	private double baseLineValue;
	private double currentValue;
	private double delta;
	private double deltaPCT;
	
	public SummaryData() {
		
	}
	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public double getBaseLineValue() {
		return baseLineValue;
	}

	public void setBaseLineValue(double baseLineValue) {
		this.baseLineValue = baseLineValue;
	}

	public double getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(double currentValue) {
		this.currentValue = currentValue;
	}

	public double getDelta() {
		return delta;
	}

	public void setDelta(double delta) {
		this.delta = delta;
	}

	public double getDeltaPCT() {
		return deltaPCT;
	}

	public void setDeltaPCT(double deltaPCT) {
		this.deltaPCT = deltaPCT;
	}


	@Override
	public String toString() {
		// Lists every field in declaration order, which helps when logging a row.
		return "SummaryData [pageName=" + pageName + ", metricName=" + metricName + ", baseLineValue=" + baseLineValue
				+ ", currentValue=" + currentValue + ", delta=" + delta + ", deltaPCT=" + deltaPCT + "]";
	}

}
