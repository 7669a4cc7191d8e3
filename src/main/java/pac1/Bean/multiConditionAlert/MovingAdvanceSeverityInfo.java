/*
 * Keeps one condition expression plus, for each sample slot of a moving window, an alert value
 * string and a set of satisfied condition ids. init must run first to size both arrays. The
 * setters write one slot by index. The getters read a slot, and when it is empty they fall back to
 * the nearest filled slot before it, wrapping around the end of the array. reset empties every
 * slot and the expression but keeps the array size.
 */
package pac1.Bean.multiConditionAlert;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MovingAdvanceSeverityInfo {
	private static final Logger logger = LogManager.getLogger(MovingAdvanceSeverityInfo.class);
	private String[] arrAlertValueStrPerSample;
	private String conditionExpression;
	/**
	 * init creates this as a raw array; slot i holds the satisfied ids for sample i.
	 */
	private Set<Integer>[] arrSatisfiedConditionIdSet;
		
	public void setSatisfiedConditionIdSet(Set<Integer> satisfiedConditionIdSet, int mgdCurIndex) {
		arrSatisfiedConditionIdSet[mgdCurIndex] = satisfiedConditionIdSet;
	}
	
	/**
	 * Must run before any other slot method, and running it again discards every stored slot. Each
	 * index passed afterwards must lie between 0 and sampleSize-1.
	 */
	public void init(int sampleSize) {
		arrAlertValueStrPerSample = new String[sampleSize];
		arrSatisfiedConditionIdSet = new Set[sampleSize];
	}
	
	public String getConditionExpression() {
		return conditionExpression;
	}

	public void setConditionExpression(String conditionExpression) {
		this.conditionExpression = conditionExpression;
	}

	public String getAlertValueStr(int mgdCurIndex) {
		String alertValueStr;
		logger.trace("method called. mgdCurIndex: {}, arrAlertValueStrPerSample: {}", mgdCurIndex,
				Arrays.toString(arrAlertValueStrPerSample));

		if (arrAlertValueStrPerSample[mgdCurIndex] == null) {
			// Searches downward from the previous slot, then from the last slot back toward the
			// current one, treating the array as a ring. Example: with 5 slots, if slots 1 and 0
			// are empty and slot 4 is set, slot 4 is returned. If every slot is empty the result
			// is null.
			for (int index = mgdCurIndex - 1; index >= 0; index--) {
				if (arrAlertValueStrPerSample[index] != null) {
					alertValueStr = arrAlertValueStrPerSample[index];
					return alertValueStr;
				}
			}
			for (int index = arrAlertValueStrPerSample.length - 1; index > mgdCurIndex; index--) {
				if (arrAlertValueStrPerSample[index] != null) {
					alertValueStr = arrAlertValueStrPerSample[index];
					return alertValueStr;
				}
			}
		} else {
			return arrAlertValueStrPerSample[mgdCurIndex];
		}
		return null;
	}

	public Set<Integer> getSatisfiedConditionIdSet(int mgdCurIndex) {
		logger.trace("method called. mgdCurIndex: {}, arrSatisfiedConditionIdSet: {}", mgdCurIndex,
				Arrays.toString(arrSatisfiedConditionIdSet));

		// An empty set counts as missing here, and the same ring search follows. When nothing is
		// found, a new empty set is returned, never null.
		if (arrSatisfiedConditionIdSet[mgdCurIndex] == null || arrSatisfiedConditionIdSet[mgdCurIndex].size() == 0) {
			for (int index = mgdCurIndex - 1; index >= 0; index--) {
				if ((arrSatisfiedConditionIdSet[index] != null) && (arrSatisfiedConditionIdSet[index].size() != 0)) {
					return arrSatisfiedConditionIdSet[index];
				}
			}

			for (int index = arrSatisfiedConditionIdSet.length - 1; index > mgdCurIndex; index--) {
				if ((arrSatisfiedConditionIdSet[index] != null) && (arrSatisfiedConditionIdSet[index].size() != 0)) {
					return arrSatisfiedConditionIdSet[index];
				}
			}
		} else {
			return arrSatisfiedConditionIdSet[mgdCurIndex];
		}
		return new HashSet<Integer>();
	}

	public void setAlertValueStr(String alertValueStr, int mgdCurIndex) {
		arrAlertValueStrPerSample[mgdCurIndex] = alertValueStr;
		logger.trace("method called. mgdCurIndex: {}, alertValueStr: {},\narrAlertValueStrPerSample: {}", mgdCurIndex, alertValueStr, Arrays.toString(arrAlertValueStrPerSample));
	}

	public void reset() {
		// Skipped when init has not run. init gives both arrays the same length, so one loop
		// clears both.
		if (arrAlertValueStrPerSample != null) {
			for (int i = 0; i < arrAlertValueStrPerSample.length; i++) {
				arrAlertValueStrPerSample[i] = null;
				arrSatisfiedConditionIdSet[i] = null;
			}
		}
		this.conditionExpression = null;
	}

	@Override
	public String toString() {
		return "MovingAdvanceSeverityInfo [arrAlertValueStrPerSample=" + Arrays.toString(arrAlertValueStrPerSample)
				+ ", conditionExpression=" + conditionExpression + ", arrSatisfiedConditionIdSet = " + 
				Arrays.toString(arrSatisfiedConditionIdSet)+ "]";
	}
}
