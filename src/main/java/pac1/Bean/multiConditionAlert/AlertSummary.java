/*
 * Holds alert counts split two ways, behavioural and capacity, each broken down by critical, major
 * and minor severity, as a Serializable value. Apart from plain getters and setters,
 * setAlertCounts pushes all six counts from this object into another instance. The copy runs from
 * this object into the argument, not the reverse. toString lists the six counts for logging.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AlertSummary implements Serializable{
	/**
	 * Used only to report a null target in setAlertCounts.
	 */
	private static final Logger logger = LogManager.getLogger(AlertSummary.class);
	/**
	 * A fixed serialization id; changing it prevents previously serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = 6857752845575285708L;
	
	/**
	 * All six counts start at zero and are never range-checked, so the setters accept negative
	 * values.
	 */
	private int behaviouralCriticalCount = 0;
	private int behaviouralMajorCount = 0;
	private int behaviouralMinorCount = 0;
	private int capacityCriticalCount = 0;
	private int capacityMajorCount = 0;
	private int capacityMinorCount = 0;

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

	// copies this summary's counts into the given summary
	public void setAlertCounts(AlertSummary alertSummaryDTO) {
		// A null target is logged at error level and ignored rather than thrown, so the log is the
		// caller's only signal.
		if(alertSummaryDTO == null){
			logger.error("AlertSummary is null so returning...");
			return;
		}
		// Writes the target's private fields directly, which Java allows within the same class;
		// the target's old values are overwritten and this object stays unchanged.
		alertSummaryDTO.behaviouralCriticalCount = behaviouralCriticalCount;
		alertSummaryDTO.behaviouralMajorCount = behaviouralMajorCount;
		alertSummaryDTO.behaviouralMinorCount = behaviouralMinorCount;
		alertSummaryDTO.capacityCriticalCount = capacityCriticalCount;
		alertSummaryDTO.capacityMajorCount = capacityMajorCount;
		alertSummaryDTO.capacityMinorCount = capacityMinorCount;
	}

	@Override
	public String toString() {
		return "AlertSummary [behaviouralCriticalCount="
				+ behaviouralCriticalCount + ", behaviouralMajorCount="
				+ behaviouralMajorCount + ", behaviouralMinorCount="
				+ behaviouralMinorCount + ", capacityCriticalCount="
				+ capacityCriticalCount + ", capacityMajorCount="
				+ capacityMajorCount + ", capacityMinorCount="
				+ capacityMinorCount + "]";
	}
}
