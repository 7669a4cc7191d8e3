/*
 * Holds one metric's name with its baseline and current values through plain getters and setters;
 * toString prints all three fields.
 */
package pac1.Bean;

public class ContentTypeData {
	
	private String metricName;
	private double baseline;
	private double current;
	public String getMetricName() {
		return metricName;
	}
	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}
	public double getBaseline() {
		return baseline;
	}
	public void setBaseline(double baseline) {
		this.baseline = baseline;
	}
	public double getCurrent() {
		return current;
	}
	public void setCurrent(double current) {
		this.current = current;
	}
	@Override
	public String toString() {
		return "ContentTypeData [metricName=" + metricName + ", baseline=" + baseline + ", current=" + current + "]";
	}
	
	
	

}
