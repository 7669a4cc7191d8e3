/*
 * Keeps moving-window alert state for three severities, critical, major and minor: one byte slot
 * array for each severity, a matching MovingAdvanceSeverityInfo for each, running counters and a
 * readiness flag. init(len) must run first, because it allocates the three windows with equal
 * length along with the three info objects, and several methods use them without a null check.
 * Callers write a slot with updateArrSeverity, read it back with getOldSeverityOnIndex, and adjust
 * counters with the inc and dec methods; the dec methods never let a counter go below zero. reset
 * clears the counters, the readiness flag and the windows together.
 */
package pac1.Bean.multiConditionAlert;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AlertRuleCommonVector {
	private ActiveAlerts activeAlert = null;
	/**
	 * Holds one byte per window slot; init gives this array and the major and minor arrays the
	 * same length.
	 */
	private byte[] arrMovingCritical = null;
	private byte[] arrMovingMajor = null;
	private byte[] arrMovingMinor = null;
	/**
	 * Holds three entries in the order critical, major, minor (indices 0, 1, 2); updateArrSeverity
	 * and resetWithSeverity both rely on this order.
	 */
	private MovingAdvanceSeverityInfo [] arrMovingAdvanceSevInfo  = null;
	/**
	 * Stays 0 until the last window slot is written, then becomes 2; only reset returns it to 0.
	 */
	private byte dataReadyState = 0;

	/**
	 * The counters are independent of the window contents; only the per-severity reset methods and
	 * resetWithSeverity clear a counter and its window together.
	 */
	private int criticalCount = 0;
	private int majorCount = 0;
	private int minorCount = 0;
	
	public ActiveAlerts getActiveAlert() {
		return activeAlert;
	}
	
	public void setActiveAlert(ActiveAlerts activeAlert) {
		this.activeAlert = activeAlert;
	}

	public byte getDataReadyState() {
		return dataReadyState;
	}

	public int getCriticalCount() {
		return criticalCount;
	}

	public int getMajorCount() {
		return majorCount;
	}

	public int getMinorCount() {
		return minorCount;
	}

	public void incCriticalCount() {
		this.criticalCount++;
	}
	public void incMajorCount() {
		this.majorCount++;
	}
	public void incMinorCount() {
		this.minorCount++;
	}

	/**
	 * Lowers each counter by one but stops at zero, so counts 0, 3, 1 become 0, 2, 0.
	 */
	public void decAllSeverityCount() {
		if(criticalCount > 0)
		   criticalCount--;
		if(majorCount > 0)
		   majorCount--;
		if(minorCount > 0)
		   minorCount--;
	}

	public void decMajMinorCounter() {
		if(majorCount > 0)
		   majorCount--;
		if(minorCount > 0)
		   minorCount--;
	}

	public void decCriticalCounter() {
		if(criticalCount > 0)
		   criticalCount--;
	}
	public void decMajorCounter() {
		if(majorCount > 0)
		   majorCount--;
	}
	public void decMinorCounter() {
		if(minorCount > 0)
		   minorCount--;
	}

	/**
	 * Clears only the counters; the window arrays and info objects keep their contents.
	 */
	public void resetAllSeverityCounter() {
		criticalCount = 0;
		majorCount = 0;
		minorCount = 0;
	}

	/**
	 * Also zeroes the critical window, so it throws NullPointerException if init has not run.
	 */
	public void resetCriticalCounter() {
		criticalCount = 0;
		Arrays.fill(arrMovingCritical, (byte) 0);
	}

	public void resetMajorCounter() {
		majorCount = 0;
		Arrays.fill(arrMovingMajor, (byte) 0);
	}

	public void resetMinorCounter() {
		minorCount = 0;
		Arrays.fill(arrMovingMinor, (byte) 0);
	}

	// severity: 3 = critical, 2 = major, anything else = minor
	public byte getOldSeverityOnIndex(byte severity, int index) {
		// Severity code 1 and any other unexpected code, such as 0, both read from the minor
		// window; an index outside 0..len-1 throws ArrayIndexOutOfBoundsException.
		if (severity == 3)
			return arrMovingCritical[index];
		else if (severity == 2)
			return arrMovingMajor[index];
		else
			return arrMovingMinor[index];
	}

	// severity: 3 = critical, 2 = major, 1 = minor
	public void updateArrSeverity(byte severity, byte value, int index, String alertValueStr, String conditionExpression, Set<Integer> satisfiedConditionIds){ 
		// A code outside 1..3 writes nothing, but the readiness check below still runs.
		if (severity == 3) {
			arrMovingCritical[index] = value;
			setMovingSevInfo(arrMovingAdvanceSevInfo [0], alertValueStr, conditionExpression, index, satisfiedConditionIds);
		} else if (severity == 2) {
			arrMovingMajor[index] = value;
			setMovingSevInfo(arrMovingAdvanceSevInfo [1], alertValueStr, conditionExpression, index, satisfiedConditionIds);
		}else if(severity == 1){
			arrMovingMinor[index] = value;
			setMovingSevInfo(arrMovingAdvanceSevInfo [2], alertValueStr, conditionExpression, index, satisfiedConditionIds);
		}
		// once the last slot of the moving window is filled, data becomes ready
		if(index == arrMovingCritical.length - 1 && dataReadyState == 0){
			dataReadyState = 2;
		}
	}

	private void setMovingSevInfo(MovingAdvanceSeverityInfo movingSev, String alertValueStr,
			String conditionExpression, int index, Set<Integer> satisfiedConditionIds) {
		movingSev.setAlertValueStr(alertValueStr, index);
		movingSev.setConditionExpression( conditionExpression);
		// Copies the set, so later changes the caller makes do not alter the stored history; a
		// null set throws NullPointerException.
		movingSev.setSatisfiedConditionIdSet( new HashSet<Integer>(satisfiedConditionIds), index);
	}

	public void reset () {
		// Counters and readiness are cleared even when init has not run, because initByZero skips
		// the arrays when they are null.
		resetAllSeverityCounter();
		this.dataReadyState = 0;
		initByZero();
	}

	private void initByZero(){
		// Checks only the critical array, relying on init to allocate every array together.
		if(this.arrMovingCritical != null){
			Arrays.fill(arrMovingCritical, (byte) 0);
			Arrays.fill(arrMovingMajor, (byte) 0);
			Arrays.fill(arrMovingMinor, (byte) 0);
			for(int i = 0; i < arrMovingAdvanceSevInfo.length; i++) {
				arrMovingAdvanceSevInfo [i].reset ();
			}
		}
	}

	// sevIndex: 0 = critical, 1 = major, 2 = minor
	public void resetWithSeverity (byte sevIndex){
		// Uses a 0-based index (0..2), unlike the 1..3 codes of updateArrSeverity; it leaves
		// dataReadyState unchanged and does nothing for any other value.
		if (sevIndex == 0){
			if(this.arrMovingCritical != null){
				Arrays.fill(arrMovingCritical, (byte) 0);
			}
			criticalCount = 0;
			if(this.arrMovingAdvanceSevInfo != null){
				arrMovingAdvanceSevInfo [sevIndex].reset ();
			}
		} else if (sevIndex == 1){
			if(this.arrMovingMajor != null){
				Arrays.fill(arrMovingMajor, (byte) 0);
			}
			majorCount = 0;
			if(this.arrMovingAdvanceSevInfo != null){
				arrMovingAdvanceSevInfo [sevIndex].reset ();
			}
		} else if (sevIndex == 2){
			if(this.arrMovingMinor != null){
				Arrays.fill(arrMovingMinor, (byte) 0);
		    }
			minorCount = 0;
			if(this.arrMovingAdvanceSevInfo != null){
				arrMovingAdvanceSevInfo [sevIndex].reset ();
			}
		}
	} 

	public void init(int len) {
		// Replaces any earlier arrays, which discards previous window data and info; each info
		// object is sized with the same len.
		arrMovingCritical = new byte[len];
		arrMovingMajor = new byte[len];
		arrMovingMinor = new byte[len];
		arrMovingAdvanceSevInfo = new MovingAdvanceSeverityInfo [3];
		for(int i = 0; i < arrMovingAdvanceSevInfo.length; i++) {
			arrMovingAdvanceSevInfo [i] = new MovingAdvanceSeverityInfo ();
			arrMovingAdvanceSevInfo [i].init (len);
		}
	}

	public MovingAdvanceSeverityInfo [] getArrMovingAdvanceSevInfo () {
		// Returns the live array, so changes made through it affect this object.
		return arrMovingAdvanceSevInfo;
	}

	@Override
	public String toString() {
		return "AlertRuleCommonVector [arrMovingCritical="
				+ Arrays.toString(arrMovingCritical) + ", arrMovingMajor="
				+ Arrays.toString(arrMovingMajor) + ", arrMovingMinor="
				+ Arrays.toString(arrMovingMinor) + ", arrMovingAdvanceSevInfo = "
				+ Arrays.toString(arrMovingAdvanceSevInfo)
				+ ", dataReadyState=" + dataReadyState + ", criticalCount="
				+ criticalCount + ", majorCount=" + majorCount
				+ ", minorCount=" + minorCount + ", activeAlert=" + activeAlert
				+ "]";
	}

}
