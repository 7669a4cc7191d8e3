/*
 * Keeps six active-alert counters: critical, major and minor, each for the behavioural type and
 * the capacity type. The counters start at 0 and are set only through setters. One method makes a
 * fresh copy, and another pushes these counts into an existing summary.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

import pac1.Bean.Log;

public class AlertSummary implements Serializable {
	private static final long serialVersionUID = 6857752845575285708L;
	// to contain count of active alerts.
	private int behaviouralCriticalCount = 0;
	private int behaviouralMajorCount = 0;
	private int behaviouralMinorCount = 0;

	private int capacityCriticalCount = 0;
	private int capacityMajorCount = 0;
	private int capacityMinorCount = 0;

	/**
	 * Builds a new, independent summary with the same six counts, so later changes to either
	 * object do not affect the other.
	 */
	public AlertSummary copyAlertSummary() {
		AlertSummary summary = new AlertSummary();
		summary.behaviouralCriticalCount = behaviouralCriticalCount;
		summary.behaviouralMajorCount = behaviouralMajorCount;
		summary.behaviouralMinorCount = behaviouralMinorCount;

		summary.capacityCriticalCount = capacityCriticalCount;
		summary.capacityMajorCount = capacityMajorCount;
		summary.capacityMinorCount = capacityMinorCount;
		return summary;
	}

	public int getBehaviouralCriticalCount() {
		return behaviouralCriticalCount;
	}

	public void setBehaviouralCriticalCount(int behaviouralCriticalCount) {
		this.behaviouralCriticalCount = behaviouralCriticalCount;
	}

	public int getBehaviouralMajorCount() {
		return behaviouralMajorCount;
	}

	public void setBehaviouralMajorCount(int behaviouralMajorCount) {
		this.behaviouralMajorCount = behaviouralMajorCount;
	}

	public int getBehaviouralMinorCount() {
		return behaviouralMinorCount;
	}

	public void setBehaviouralMinorCount(int behaviouralMinorCount) {
		this.behaviouralMinorCount = behaviouralMinorCount;
	}

	public int getCapacityCriticalCount() {
		return capacityCriticalCount;
	}

	public void setCapacityCriticalCount(int capacityCriticalCount) {
		this.capacityCriticalCount = capacityCriticalCount;
	}

	public int getCapacityMajorCount() {
		return capacityMajorCount;
	}

	public void setCapacityMajorCount(int capacityMajorCount) {
		this.capacityMajorCount = capacityMajorCount;
	}

	public int getCapacityMinorCount() {
		return capacityMinorCount;
	}

	public void setCapacityMinorCount(int capacityMinorCount) {
		this.capacityMinorCount = capacityMinorCount;
	}

	/**
	 * Copies the counts from this summary into ami, not the other way round, and overwrites all
	 * six of ami's counters. For example, if this object has capacityMajorCount 3 and ami has 7,
	 * ami ends with 3. A null ami is logged as an error and nothing changes.
	 */
	public void setAlertCounts(AlertSummary ami) {
		if (ami == null) {
			Log.errorLog("AlertMetaInfo", "setAlertMetaInfo", "", "", "ami is null so returning...");
			return;
		}

		ami.behaviouralCriticalCount = behaviouralCriticalCount;
		ami.behaviouralMajorCount = behaviouralMajorCount;
		ami.behaviouralMinorCount = behaviouralMinorCount;

		ami.capacityCriticalCount = capacityCriticalCount;
		ami.capacityMajorCount = capacityMajorCount;
		ami.capacityMinorCount = capacityMinorCount;
	}

	@Override
	public String toString() {
		return "AlertSummary [behaviouralCriticalCount=" + behaviouralCriticalCount
				+ ", behaviouralMajorCount=" + behaviouralMajorCount
				+ ", behaviouralMinorCount=" + behaviouralMinorCount
				+ ", capacityCriticalCount=" + capacityCriticalCount
				+ ", capacityMajorCount=" + capacityMajorCount
				+ ", capacityMinorCount=" + capacityMinorCount + "]";
	}
}
