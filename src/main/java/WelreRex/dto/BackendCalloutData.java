/*
 * Gathers timing figures for calls to one backend. The CallOutInfo constructor seeds min, max,
 * cumAvg and count from a first callout, and addBackendCalloutData folds in each later one, also
 * tallying errors and collecting distinct status codes. The fields are package-private, so
 * MibeLixDTO fills them directly.
 */
package WelreRex.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class BackendCalloutData implements Serializable {
	float min;
	float max;
	double cumAvg;
	int count;
	int backendSubType;
	int errorCount = 0;
	Set statusCODE = new HashSet();
	
	/**
	 * Seeds every figure from the first callout, so min and max both equal its duration and count
	 * is 1.
	 */
	public BackendCalloutData(CallOutInfo coInfo) {
		min = coInfo.getbackEndDuration();
		max = coInfo.getbackEndDuration();
		cumAvg = coInfo.getbackEndDuration();
		this.backendSubType = coInfo.getbackEndSubType();
		if (coInfo.getErrorCount() == 1 )
			errorCount++;
		count++;
		this.statusCODE.add(coInfo.getStatusCODE());
	}

	/**
	 * Leaves every number at zero and the status set empty.
	 */
	public BackendCalloutData() {
	}

	// when a new callout is found, this method update old data
	public void addBackendCalloutData(CallOutInfo coInfo) {

		if (min > coInfo.getbackEndDuration()) { // min
			min = coInfo.getbackEndDuration();
		}
		if (max < coInfo.getbackEndDuration()) { // max
			max = coInfo.getbackEndDuration();
		}
		// Keeps a running total, not a mean: after durations 5, 3 and 9, min is 3, max 9, cumAvg
		// 17 and count 3.
		cumAvg = cumAvg + coInfo.getbackEndDuration(); // avg
		// Counts the callout as an error only when its error count is exactly 1.
		if (coInfo.getErrorCount() == 1 )
			errorCount++;
		count++;	// count
		this.statusCODE.add(coInfo.getStatusCODE());
	}

	public float getMin() {
		return min;
	}

	public void setMin(float min) {
		this.min = min;
	}

	public float getMax() {
		return max;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getBackendSubType() {
		return backendSubType;
	}

	public void setBackendSubType(int backendSubType) {
		this.backendSubType = backendSubType;
	}

	public double getCumAvg() {
		return cumAvg;
	}

	public void setCumAvg(double cumAvg) {
		this.cumAvg = cumAvg;
	}

	public Set getStatusCODE() {
		return statusCODE;
	}

	public void setStatusCODE(Set statusCODE) {
		this.statusCODE = statusCODE;
	}
}
