/*
 * Builds and maintains alert records for rule evaluations and for custom alert requests.
 * `generateAlert` first works out a severity and a threshold, either from the rule's thresholds or
 * from per-vector moving-window counters. It then creates a new `ActiveAlerts`, updates an
 * existing one or ends it, and keeps the capacity or behavioural list and the summary counters in
 * `AlertExInfo` in step. `generateCustomAlert` builds an alert from string fields, and
 * `generateAlertForNaN` raises or ends a no-data alert. The `severity` and `thresholdValue` fields
 * are written by the calculation methods and read later by `setActiveAlert`, so the calculation
 * must run first. `alertID` is handed to each new alert, incremented, and saved per test run.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.ExecutionDateTime;

/**
 * One instance serves one test run. Its fields carry results from one step of an evaluation to the
 * next, so calls on the same instance are not independent.
 */
public class AlertGenerator {

	private static final Logger logger = LogManager.getLogger(AlertGenerator.class);
	/**
	 * Test run number stamped on every alert built by setActiveAlert and used as the key when the
	 * next alert ID is saved.
	 */
	private int testRunNum = -1;
	/**
	 * Severity from the latest calculation: 0 none, 1 minor, 2 major, 3 critical, matching the
	 * threshold each value is compared against in calculateSeverity. setActiveAlert copies it into
	 * the alert.
	 */
	private byte severity = 0;
	/**
	 * Threshold crossed by the latest calculation. setActiveAlert copies it into the alert unless
	 * the alert value is -20.
	 */
	private double thresholdValue;
	/**
	 * Next ID to hand out. It is assigned to a new alert, then incremented, and the incremented
	 * value is what gets saved.
	 */
	private long alertID = 0;

	/**
	 * Only the test run number is set here; severity, threshold and the ID counter start from
	 * their field defaults until a setter or a calculation changes them.
	 */
	public AlertGenerator(int testRun) {

		logger.trace("Consturctor called");
		this.testRunNum = testRun;

	}

	public byte getSeverity() {
		return severity;
	}

	public void setSeverity(byte severity) {
		this.severity = severity;
	}

	public long getAlertID() {
		return alertID;
	}

	/**
	 * Seeds the counter; the given value goes to the next new alert and counting continues from
	 * there.
	 */
	public void setAlertID(long alertID) {
		this.alertID = alertID;
	}

	public void setTestRunNum(int testRunNum) {
		this.testRunNum = testRunNum;
	}

	/**
	 * set alert time of the active alert from its end time
	 * 
	 * @param activeAlert alert to update
	 * @param alertTime   alert time in milliseconds
	 * @return formatted alert time
	 */
	private String getAlertTime(ActiveAlerts activeAlert, long alertTime) {
		// The clock is read only when profiling is above level 1, so normal runs do not pay for
		// the timing.
		long startTime = 0;
		if (AlertSetting.alertProfilingLogLevel > 1) {
			startTime = System.currentTimeMillis();
		}
		String alertTimeStr = null;
		try {
			// The numeric alert time and the status-check time both become the given end time in
			// milliseconds, and the text alert time is copied from the end time string already on
			// the alert, so setEndTime must run before this method.
			activeAlert.setAlertTimeLong(alertTime);
			activeAlert.setCheckAlertStatusTime(activeAlert.getAlertTimeLong());
			alertTimeStr = activeAlert.getEndTime();
			activeAlert.setAlertTime(alertTimeStr);
			if (AlertSetting.alertProfilingLogLevel > 1) {
				logger.trace("Total time taken to calculate alert Time: {} (ms)", System.currentTimeMillis() - startTime);
			}
			return alertTimeStr;

		} catch (Exception ex) {
			logger.error("Exception occur while getting alert time:", ex);
			// Any failure yields this fixed placeholder instead of a time, and the alert keeps
			// whatever fields were set before the failure.
			return "00/00/00 00:00:00";
		}
	}

	/**
	 * Fills a fresh alert from the string DTO, gives it the next ID and registers it: type 0 goes
	 * to the capacity list and counters, type 1 to the behavioural list and counters. Any other
	 * type still uses up an ID but is neither listed nor counted. If parsing fails,
	 * setCustomActiveAlert throws before an ID is taken.
	 */
	public ActiveAlerts generateCustomAlert(CustomAlertDTO customAlertDetail, AlertExInfo alertInfo) {
		ActiveAlerts activeAlertInfo = new ActiveAlerts();
		setCustomActiveAlert(activeAlertInfo, customAlertDetail);
		activeAlertInfo.setAlertID(alertID);
		// The alert keeps the old counter value and the counter moves on, so the saved number is
		// the ID the next alert will get.
		alertID++;
		if (activeAlertInfo.getAlertType() == 0) {
			alertInfo.getActiveCapacityAlerts().add(activeAlertInfo);
			AlertUtility.updateCapacityAlertCounter(activeAlertInfo.getSeverity(), activeAlertInfo.getPreviousSeverity(),
					alertInfo.getAlertSummary(), activeAlertInfo.getEventStatus());
		} else if (activeAlertInfo.getAlertType() == 1) {
			alertInfo.getActiveBehaviouralAlerts().add(activeAlertInfo);
			AlertUtility.updateBehaviorAlertCounter(activeAlertInfo.getSeverity(), activeAlertInfo.getPreviousSeverity(),
					alertInfo.getAlertSummary(), activeAlertInfo.getEventStatus());
		}
		// persist latest alert ID
		AlertUtility.saveAlertID(testRunNum, alertID);
		return activeAlertInfo;
	}

	/**
	 * Maps each DTO string onto the alert. A blank field either keeps the alert's current value or
	 * takes a default such as "-" or "NA", while the fields parsed without a blank check (test
	 * run, severity, status, event type and the three thresholds) are mandatory.
	 */
	public void setCustomActiveAlert(ActiveAlerts activeAlert, CustomAlertDTO alertData) {

		// Any parse failure, such as a null or non-numeric severity, status, event type or
		// threshold, is logged and rethrown as IllegalArgumentException, so no alert is
		// registered from partial input.
		try {
			// The test run comes from the DTO, not from testRunNum, and a null or non-numeric
			// value aborts the whole mapping.
			activeAlert.setTestRun(Integer.parseInt(alertData.getTrNum()));

			if (alertData.getRuleLevel() == null || alertData.getRuleLevel().length() == 0) {
				// A blank rule level defaults to 2.
				activeAlert.setLevel((byte) 2);
			} else {
				activeAlert.setLevel(Byte.parseByte(alertData.getRuleLevel()));
			}

			if (alertData.getRuleDesc() == null || alertData.getRuleDesc().length() == 0) {
				activeAlert.setRuleDesc("-");
			} else {
				// Free-text fields (description, recommendation, message) pass through the
				// AlertUtility newline decoder before being stored; blank ones become "-".
				activeAlert.setRuleDesc(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(alertData.getRuleDesc()));
			}

			if (alertData.getRecommendation() == null || alertData.getRecommendation().length() == 0) {
				activeAlert.setRecommendation("-");
			} else {
				activeAlert.setRecommendation(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(alertData.getRecommendation()));
			}

			if (alertData.getAlertMessage() == null || alertData.getAlertMessage().length() == 0) {
				activeAlert.setAlertMsg("-");
			} else {
				activeAlert.setAlertMsg(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(alertData.getAlertMessage()));
			}

			if (alertData.getThresholdValue() == null || alertData.getThresholdValue().length() == 0) {
				// A blank threshold keeps whatever threshold the alert object already holds.
				activeAlert.setThresholdValue(activeAlert.getThresholdValue());
			} else {
				activeAlert.setThresholdValue(Double.parseDouble(alertData.getThresholdValue()));
			}

			if (alertData.getPrevAlertValue() == null || alertData.getPrevAlertValue().length() == 0) {
				// The fallback is read before the alert value is set further down, so a blank
				// previous value takes the alert value the object held on entry, not the one from
				// this DTO.
				activeAlert.setPrevAlertValue(activeAlert.getAlertGenValue());
			} else {
				activeAlert.setPrevAlertValue(Double.parseDouble(alertData.getPrevAlertValue()));
			}

			if (alertData.getAlertValue() == null || alertData.getAlertValue().length() == 0) {
				activeAlert.setAlertGenValue(activeAlert.getAlertGenValue());
			} else {
				activeAlert.setAlertGenValue(Double.parseDouble(alertData.getAlertValue()));
			}

			if (alertData.getAlertValueStr() == null || alertData.getAlertValueStr().length() == 0) {
				activeAlert.setAlertGenValueStr("-");
			} else {
				activeAlert.setAlertGenValueStr(alertData.getAlertValueStr());
			}

			/** set severity and previous severity */
			if (alertData.getPrevSeverity() == null || alertData.getPrevSeverity().length() == 0) {
				activeAlert.setPreviousSeverity(activeAlert.getSeverity());
			} else {
				activeAlert.setPreviousSeverity(Byte.parseByte(alertData.getPrevSeverity()));
			}
			// Severity has no blank check: a null or empty value throws and the alert is rejected.
			activeAlert.setSeverity(Byte.parseByte(alertData.getAlertSeverity()));

			if (alertData.getConditionList() == null || alertData.getConditionList().size() == 0) {
				// An empty or missing condition list keeps the alert's existing list.
				activeAlert.setConditionList(activeAlert.getConditionList());
			} else {
				activeAlert.setConditionList(alertData.getConditionList());
			}

			if (alertData.getRuleExpression() == null || alertData.getRuleExpression().length() == 0) {
				activeAlert.setRuleExpression("-");
			} else {
				activeAlert.setRuleExpression(alertData.getRuleExpression());
			}

			// The derived expression is only ever overwritten, never cleared, because a blank
			// value leaves it untouched.
			if (alertData.getDerivedExpression() != null && alertData.getDerivedExpression().length() > 0) {
				activeAlert.setDerivedExpression(alertData.getDerivedExpression());
			}

			if (alertData.getEventState() == null || alertData.getEventState().length() == 0) {
				activeAlert.setEventState(activeAlert.getEventState());
			} else {
				activeAlert.setEventState(Byte.parseByte(alertData.getEventState()));
			}

			// Event status is mandatory, like severity.
			activeAlert.setEventStatus(Byte.parseByte(alertData.getStatus()));

			if (alertData.getRuleName() == null || alertData.getRuleName().length() == 0) {
				// Name precedence: the DTO name, else the name already on the alert, else "Custom
				// Rule".
				if (activeAlert.getRuleName() == null || activeAlert.getRuleName().length() == 0) {
					activeAlert.setRuleName("Custom Rule");
				} else {
					activeAlert.setRuleName(activeAlert.getRuleName());
				}
			} else {
				activeAlert.setRuleName(alertData.getRuleName());
			}
			// Every custom alert gets rule ID -2, whereas alerts built by setActiveAlert take the
			// rule's own ID.
			activeAlert.setRuleId(-2);

			if (alertData.getTier() == null || alertData.getTier().length() == 0) {
				// Tier, server and instance follow the same precedence as the rule name, with "NA"
				// as the last fallback.
				if (activeAlert.getTier() == null || activeAlert.getTier().length() == 0) {
					activeAlert.setTier("NA");
				} else {
					activeAlert.setTier(activeAlert.getTier());
				}
			} else {
				activeAlert.setTier(alertData.getTier());
			}

			if (alertData.getServer() == null || alertData.getServer().length() == 0) {
				if (activeAlert.getServer() == null || activeAlert.getServer().length() == 0) {
					activeAlert.setServer("NA");
				} else {
					activeAlert.setServer(activeAlert.getServer());
				}
			} else {
				activeAlert.setServer(alertData.getServer());
			}

			if (alertData.getInstance() == null || alertData.getInstance().length() == 0) {
				if (activeAlert.getInstance() == null || activeAlert.getInstance().length() == 0) {
					activeAlert.setInstance("NA");
				} else {
					activeAlert.setInstance(activeAlert.getInstance());
				}
			} else {
				activeAlert.setInstance(alertData.getInstance());
			}

			// One timestamp feeds every time default below, so the alert, start and end times of a
			// request that gives none of them are identical.
			Long currentTime = System.currentTimeMillis();
			String timeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime, "MM/dd/yy HH:mm:ss", null);
			if (alertData.getAlertTime() == null || alertData.getAlertTime().length() == 0) {
				activeAlert.setAlertTime(timeStr);
			} else {
				activeAlert.setAlertTime(alertData.getAlertTime());
			}

			if (alertData.getAlertTimeLong() == null || alertData.getAlertTimeLong().length() == 0) {
				// The numeric alert time and the status-check time both come from the same DTO
				// field, so they are always equal after this mapping.
				activeAlert.setAlertTimeLong(currentTime);
			} else {
				activeAlert.setAlertTimeLong(Long.parseLong(alertData.getAlertTimeLong()));
			}

			if (alertData.getAlertTimeLong() == null || alertData.getAlertTimeLong().length() == 0) {
				activeAlert.setCheckAlertStatusTime(currentTime);
			} else {
				activeAlert.setCheckAlertStatusTime(Long.parseLong(alertData.getAlertTimeLong()));
			}

			if (alertData.getStartTime() == null || alertData.getStartTime().length() == 0) {
				activeAlert.setStartTime(timeStr);
			} else {
				activeAlert.setStartTime(alertData.getStartTime());
			}

			if (alertData.getEndTime() == null || alertData.getEndTime().length() == 0) {
				activeAlert.setEndTime(timeStr);
			} else {
				activeAlert.setEndTime(alertData.getEndTime());
			}

			if (alertData.getVectorName() == null || alertData.getVectorName().length() == 0) {
				activeAlert.setVectorName(activeAlert.getVectorName());
			} else {
				activeAlert.setVectorName(alertData.getVectorName());
			}

			if (alertData.getThreshType() == null || alertData.getThreshType().length() == 0) {
				activeAlert.setThreshType(activeAlert.getThreshType());
			} else {
				activeAlert.setThreshType(Byte.parseByte(alertData.getThreshType()));
			}

			if (alertData.getAlertType() == null || alertData.getAlertType().length() == 0) {
				activeAlert.setAlertType(activeAlert.getAlertType());
			} else {
				activeAlert.setAlertType(Byte.parseByte(alertData.getAlertType()));
			}

			// Event type and the three threshold values have no blank check, so a missing one
			// rejects the whole alert.
			activeAlert.setEventType(Byte.parseByte(alertData.getEventType()));

			activeAlert.setMinorThreshHold(Double.parseDouble(alertData.getMinorThreshold()));
			activeAlert.setMajorThreshHold(Double.parseDouble(alertData.getMajorThreshold()));
			activeAlert.setCriticalThreshHold(Double.parseDouble(alertData.getCriticalThreshold()));

			if (alertData.getTimeWindow() == null || alertData.getTimeWindow().length() == 0) {
				activeAlert.setTimeWindow(activeAlert.getTimeWindow());
			} else {
				activeAlert.setTimeWindow(Integer.parseInt(alertData.getTimeWindow()));
			}

			if (alertData.getNumSamples() == null || alertData.getNumSamples().length() == 0) {
				activeAlert.setNumSamples(activeAlert.getNumSamples());
			} else {
				activeAlert.setNumSamples(Integer.parseInt(alertData.getNumSamples()));
			}

			// Only null falls back to the JVM default zone; an empty string is stored as given.
			if (alertData.getTimeZone() == null) {
				activeAlert.setTimeZone(TimeZone.getDefault().getID());
			} else {
				activeAlert.setTimeZone(alertData.getTimeZone());
			}

			if (alertData.getTopologyName() == null || alertData.getTopologyName().length() == 0) {
				activeAlert.setTopologyName("-");
			} else {
				activeAlert.setTopologyName(alertData.getTopologyName());
			}
			logger.debug("sourceProtocol:{}, SourceIP:{}, SourcePort:{}", alertData.getSourceProtocol(), alertData.getSourceIP(),
					alertData.getSourcePort());

			// Source protocol, IP and port come from the DTO, but a null or whitespace-only value
			// is replaced by the AlertUtility value, which is what setActiveAlert always uses.
			activeAlert.setSourceProtocol(alertData.getSourceProtocol());
			if (activeAlert.getSourceProtocol() == null || activeAlert.getSourceProtocol().trim().length() == 0) {
				activeAlert.setSourceProtocol(AlertUtility.getSourceProtocol());
			}

			activeAlert.setSourceIP(alertData.getSourceIP());
			if (activeAlert.getSourceIP() == null || activeAlert.getSourceIP().trim().length() == 0) {
				activeAlert.setSourceIP(AlertUtility.getSourceIP());
			}

			activeAlert.setSourcePort(alertData.getSourcePort());
			if (activeAlert.getSourcePort() == null || activeAlert.getSourcePort().trim().length() == 0) {
				activeAlert.setSourcePort(AlertUtility.getSourcePort());
			}

			// A blank category keeps the alert's current one.
			if (alertData.getRuleCategory() == null || alertData.getRuleCategory().length() == 0) {
				activeAlert.setRuleCategory(activeAlert.getRuleCategory());
			} else {
				activeAlert.setRuleCategory(Byte.parseByte(alertData.getRuleCategory()));
			}

			logger.trace("After setting active alert Info:{},  Vector Name:{}", activeAlert, activeAlert.getVectorName());
		} catch (Exception ex) {
			logger.error("Exception in setting active alert object", ex);
			throw new IllegalArgumentException("Invalid custom alert data", ex);
		}
	}

	/**
	 * Handles a vector with no data. With no active alert it raises a new capacity alert at the
	 * rule's NaN severity; with an active alert it ends that alert and removes it from the
	 * capacity list. Errors are logged and the alert is returned as it stands.
	 */
	public ActiveAlerts generateAlertForNaN(AlertExInfo alertInfo, String emptyVectorName, ActiveAlerts activeAlert, RuleDataDTO ruleData, long pollingInterval,
			long startTime, long endTime) {
		logger.trace("Method called. naNDataVector:{}, progressIntervalInMilli:{}", emptyVectorName, pollingInterval);
		try {

			/** calculate numSamples using timewindown and polling frequency */
			long timeWindowInMillisecond = ruleData.getTimeWindow() * 1000;
			// The time window is treated as seconds and the polling interval as milliseconds: a
			// 300 s window at 60000 ms polling gives 300000 / 60000 = 5 samples. A zero polling
			// interval throws here, and the catch returns the argument unchanged.
			int numSamples = (int) (timeWindowInMillisecond / pollingInterval);

			if (activeAlert == null) {
				activeAlert = new ActiveAlerts();
				// The severity field has to hold the NaN severity before setActiveAlert runs,
				// because that method copies the field into the alert.
				setSeverity(ruleData.getNanSeverity());
				// -20 marks data not found
				double alertValue = -20.0;
				// Special case -1, alert type 0 and the "No Data" value string. Because the value
				// is -20, setActiveAlert sets the threshold to -2, and
				// setInfoForDerivedAndEndAlert does not take its satisfied-condition branch.
				setActiveAlert((byte) -1, (byte) 0, activeAlert, ruleData, emptyVectorName, "", alertValue, startTime, endTime, numSamples, null, "No Data");
				StringBuilder message = new StringBuilder("Alert for no data available");
				// If the rule message was blank it is stored as "-", and only the prefix remains;
				// a message "CPU high" becomes "Alert for no data available: CPU high".
				if (!activeAlert.getAlertMsg().equals("-"))
					message.append(": ").append(activeAlert.getAlertMsg());
				activeAlert.setAlertMsg(message.toString());
				// ID, counters, list and saved ID are handled as in generateAlert, except that a
				// no-data alert always goes to the capacity side.
				activeAlert.setAlertID(alertID);
				alertID++;
				AlertUtility.updateCapacityAlertCounter(activeAlert.getSeverity(), activeAlert.getPreviousSeverity(),
						alertInfo.getAlertSummary(), activeAlert.getEventStatus());
				alertInfo.getActiveCapacityAlerts().add(activeAlert);
				AlertUtility.saveAlertID(testRunNum, alertID);
				logger.trace("capcityALertList:{}", alertInfo.getActiveCapacityAlerts());
			} else {
				// Ending path: the existing alert is rebuilt for no data and then marked as ended.
				activeAlert.setAlertModified(true);
				setSeverity(ruleData.getNanSeverity());
				// -20 marks data not found
				double alertValue = -20.0;
				// The start is pushed back one window from the end, so with end 1,000,000 ms and a
				// 300,000 ms window the alert spans 700,000 to 1,000,000.
				setActiveAlert((byte) -1, (byte) 0, activeAlert, ruleData, emptyVectorName, "", alertValue, endTime - timeWindowInMillisecond, endTime, numSamples, null, "No Data");
				// setActiveAlert has just written the NaN severity into the alert, so that is the
				// value recorded as previous severity before severity drops to 0.
				activeAlert.setPreviousSeverity(activeAlert.getSeverity());
				activeAlert.setSeverity((byte) 0);
				// Status 3, threshold -1 and state 2 are the same values updateActiveAlert uses
				// when a severity falls to 0.
				activeAlert.setEventStatus((byte) 3);
				activeAlert.setThresholdValue(-1);
				// The severity name from AlertUtility is wrapped into the message, for example
				// "Ended " + name + " Alert - " + the message.
				activeAlert.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlert.getPreviousSeverity()) + " Alert - " + activeAlert.getAlertMsg());
				activeAlert.setEventState((byte) 2);

				// The alert leaves the capacity list before the counters are updated with its
				// ended status.
				alertInfo.getActiveCapacityAlerts().remove(activeAlert);
				AlertUtility.updateCapacityAlertCounter(activeAlert.getSeverity(), activeAlert.getPreviousSeverity(),
						alertInfo.getAlertSummary(), activeAlert.getEventStatus());

			}

		} catch (Exception e) {
			// The exception is swallowed, so the caller may get an alert that was only partly
			// updated.
			logger.error("Exception for generate Alert For NaN ", e);
		}

		return activeAlert;
	}

	/**
	 * Main evaluation step for one rule and vector. It computes severity, may replace the value
	 * text, expression and satisfied conditions from moving-window slots, and then returns null, a
	 * new registered alert, or the existing alert updated or ended through updateActiveAlert.
	 */
	public ActiveAlerts generateAlert(byte specialCase, byte alertType, RuleDataDTO ruleData, String vectorName, String ruleExpression,
			long startTime, long endTime, int numSamples, int mgdCurIndex, int validVectorCount, int totalVectorCount,
			double alertValue, ActiveAlerts oldActiveAlert, AlertExInfo alertInfo,
			int specialCaseForSeverityDTOIndex, Set<Integer> satisfiedConditionIdSet, String alertValStr) {

		// calculateSeverity sets the severity and thresholdValue fields and returns the value to
		// store. For tier rules with percent or count levels this value is recomputed from the
		// vector counts rather than taken from alertValue.
		alertValue = calculateSeverity(ruleData, vectorName, validVectorCount, totalVectorCount, alertValue, specialCaseForSeverityDTOIndex);
		logger.trace("Calculated severity:{}, alertValue:{}", severity, alertValue);

		/** created or updated alert value string is set based on rule level */
		/** moving in advance, alert value is calculated for generated severity removed from advance configured severity alert values collection **/
		if (ruleData.getThreshType() == 4) {

			// Threshold type 4 uses per-vector counters kept in the rule's level map, keyed by
			// vector name. calculateSeverityMovingAdvance records the current sample and replaces
			// the severity just computed with one driven by those counters.
			AlertRuleCommonVector alertRuleCommonVector = ruleData.getAlertLevelMap().get(vectorName);
			alertValStr = calculateSeverityMovingAdvance(ruleData, validVectorCount, totalVectorCount,
					alertRuleCommonVector, getSeverity(), specialCaseForSeverityDTOIndex, mgdCurIndex, alertValStr,
					ruleExpression, satisfiedConditionIdSet, oldActiveAlert);

			// Slot 0 of the moving-window array holds the critical level, slot 1 major and slot 2
			// minor. The value text, expression and satisfied condition IDs come from the slot of
			// the severity chosen, at the sample position mgdCurIndex.
			if (getSeverity() == 3) {
				alertValStr = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[0].getAlertValueStr(mgdCurIndex);
				ruleExpression = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[0].getConditionExpression();
				satisfiedConditionIdSet = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[0].getSatisfiedConditionIdSet(mgdCurIndex);
			} else if (getSeverity() == 2) {
				alertValStr = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[1].getAlertValueStr(mgdCurIndex);
				ruleExpression = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[1].getConditionExpression();
				satisfiedConditionIdSet = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[1].getSatisfiedConditionIdSet(mgdCurIndex);
			} else if (getSeverity() == 1) {
				alertValStr = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[2].getAlertValueStr(mgdCurIndex);
				ruleExpression = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[2].getConditionExpression();
				satisfiedConditionIdSet = alertRuleCommonVector.getArrMovingAdvanceSevInfo()[2].getSatisfiedConditionIdSet(mgdCurIndex);
			} else if (getSeverity() == 0 && ruleData.getLevel() == 0) {
				// With no severity on a tier rule the value is recomputed as a percentage or a
				// count: 3 valid vectors out of 12 give 25.0 for level 0, and 3 for level 1.
				if (ruleData.getSeverityLevel() == 0) {
					alertValue = (double) validVectorCount / totalVectorCount * 100;
				} else if (ruleData.getSeverityLevel() == 1) {
					alertValue = validVectorCount;
				}
			}
		} else if (ruleData.getLevel() == 0 && (ruleData.getSeverityLevel() == 0 || ruleData.getSeverityLevel() == 1)
				&& ruleData.getThreshType() != 4) {
			// alert value is set depends on threshold type and severity Level
			/** 0 for %age, 1 for Count, 2 for numric, 3 for string value **/
			alertValStr = AlertUtility.skipZeroDecimal(alertValue) + "\n" + alertValStr;
		}

		/** for tier rule, severity is 0 and active alert is not found **/
		if (ruleData.getLevel() == 0 && getSeverity() == 0 && oldActiveAlert == null) {
			// A tier rule with nothing to raise and no open alert produces nothing and leaves
			// every list untouched.
			return null;
		}

		/** for server/instance rule, check next severity for alert **/
		if (ruleData.getLevel() == 1 && (getSeverity() == 0 || ruleData.getThreshType() == 4)) {
			// Checks the lower severity entries after the current index (0 critical, 1 major, 2
			// minor). For threshold type 4 this runs even when a severity was found.
			specialCaseForSeverityDTOIndex += 1;
			boolean isNextSeverityAlertAvailable = false;
			// Starting at index 0, entries 1 and 2 are checked. If the major entry's alert map
			// holds this vector, the method returns null without touching any alert. The severity
			// list must have at least three entries.
			while (specialCaseForSeverityDTOIndex < 3) {
				SeverityDTO severityData = ruleData.getSeverityList().get(specialCaseForSeverityDTOIndex);
				if (severityData != null && severityData.getSeverityAlertMap() != null && severityData.getSeverityAlertMap().get(vectorName) != null) {
					isNextSeverityAlertAvailable = true;
					break;
				}
				specialCaseForSeverityDTOIndex++;
			}
			logger.trace("isNextSeverityAvailable:{} ", isNextSeverityAlertAvailable);
			if (isNextSeverityAlertAvailable) {
				return null;
			} else if (getSeverity() == 0 && oldActiveAlert == null) {
				// With no lower entry for this vector, a server or instance rule still returns
				// null when there is nothing to raise and nothing to end.
				return null;
			}
		}

		if (oldActiveAlert == null) {
			// New alert: status 1, the next ID, then registration. Any alert type other than 0
			// goes to the behavioural side here, unlike generateCustomAlert, which only accepts
			// type 1.
			oldActiveAlert = new ActiveAlerts();
			setActiveAlert(specialCase, alertType, oldActiveAlert, ruleData, vectorName, ruleExpression, alertValue, startTime, endTime, numSamples, satisfiedConditionIdSet, alertValStr);
			oldActiveAlert.setEventStatus((byte) 1);
			oldActiveAlert.setAlertID(alertID);
			alertID++;
			logger.trace("After setting new activeAlert:{}", oldActiveAlert);

			if (oldActiveAlert.getAlertType() == 0) {
				alertInfo.getActiveCapacityAlerts().add(oldActiveAlert);
				AlertUtility.updateCapacityAlertCounter(oldActiveAlert.getSeverity(), oldActiveAlert.getPreviousSeverity(),
						alertInfo.getAlertSummary(), oldActiveAlert.getEventStatus());
			} else {
				alertInfo.getActiveBehaviouralAlerts().add(oldActiveAlert);
				AlertUtility.updateBehaviorAlertCounter(oldActiveAlert.getSeverity(), oldActiveAlert.getPreviousSeverity(),
						alertInfo.getAlertSummary(), oldActiveAlert.getEventStatus());
			}
			// persist latest alert ID
			AlertUtility.saveAlertID(testRunNum, alertID);
		} else {
			// An existing alert is changed only if its severity differs from the one just
			// computed.
			updateActiveAlert(oldActiveAlert, alertInfo, specialCase, alertType, ruleData, vectorName, ruleExpression, alertValue, startTime, endTime, numSamples, satisfiedConditionIdSet, alertValStr);
		}
		return oldActiveAlert;
	}

	// update active alert if severity will change
	private void updateActiveAlert(ActiveAlerts oldActiveAlert, AlertExInfo alertInfo, byte specialCase,
			byte alertType, RuleDataDTO ruleData, String vectorName, String ruleExpression, double alertValue,
			long startTime, long endTime, int numSamples, Set<Integer> satisfiedConditionIdSet, String alertValtr) {

		// The snapshot keeps the old severity and value for the previous-value fields below, and
		// it is the object handed to the list removal before the live alert is added back.
		ActiveAlerts newActiveAlert = oldActiveAlert.copyActiveAlert(true);

		logger.trace("Current severity:{}, old severity:{}", severity, oldActiveAlert.getSeverity());

		// Same severity: only the modified flag is cleared, and the stored value, times and
		// conditions stay as they were.
		if (oldActiveAlert.getSeverity() == getSeverity()) {
			oldActiveAlert.setAlertModified(false);
			return;
		}

		try {

			// The live alert is overwritten with the new data first; the previous severity and
			// value then come from the snapshot, because setActiveAlert has already replaced them
			// on the live object.
			setActiveAlert(specialCase, alertType, oldActiveAlert, ruleData, vectorName, ruleExpression, alertValue,
					startTime, endTime, numSamples, satisfiedConditionIdSet, alertValtr);
			oldActiveAlert.setPreviousSeverity(newActiveAlert.getSeverity());
			oldActiveAlert.setPrevAlertValue(newActiveAlert.getAlertGenValue());

			logger.trace("After setting updated activeAlert:{}", oldActiveAlert);

			// Severity 0 ends the alert with status 3, threshold -1 and state 2. It is removed
			// from its list, and the counters see the old severity as previous.
			if (getSeverity() == 0) {

				oldActiveAlert.setEventStatus((byte) 3);
				oldActiveAlert.setThresholdValue(-1);
				oldActiveAlert.setEventState((byte) 2);
				if (oldActiveAlert.getAlertType() == 0) {
					alertInfo.getActiveCapacityAlerts().remove(oldActiveAlert);
					AlertUtility.updateCapacityAlertCounter(oldActiveAlert.getSeverity(),
							oldActiveAlert.getPreviousSeverity(), alertInfo.getAlertSummary(),
							oldActiveAlert.getEventStatus());
				} else {
					alertInfo.getActiveBehaviouralAlerts().remove(oldActiveAlert);
					AlertUtility.updateBehaviorAlertCounter(oldActiveAlert.getSeverity(),
							oldActiveAlert.getPreviousSeverity(), alertInfo.getAlertSummary(),
							oldActiveAlert.getEventStatus());
				}
			} else {
				// A rise gives status 4 and a fall gives status 5, with state 1: going from 1 to 3
				// is 4, from 3 to 2 is 5. Equal severities returned earlier, so they never reach
				// here.
				if (newActiveAlert.getSeverity() < getSeverity()) {
					oldActiveAlert.setEventStatus((byte) 4);
				} else {
					oldActiveAlert.setEventStatus((byte) 5);
				}
				oldActiveAlert.setEventState((byte) 1);
				if (oldActiveAlert.getAlertType() == 0) {
					logger.trace("Before removing capacity list size:{}", alertInfo.getActiveCapacityAlerts().size());
					// The stale entry is removed using the snapshot and the updated object is
					// added, so the list holds the live alert.
					alertInfo.getActiveCapacityAlerts().remove(newActiveAlert);
					logger.trace("After removing capacity list size:{}", alertInfo.getActiveCapacityAlerts().size());
					alertInfo.getActiveCapacityAlerts().add(oldActiveAlert);
					logger.trace("After adding capacity list size:{}", alertInfo.getActiveCapacityAlerts().size());
					AlertUtility.updateCapacityAlertCounter(oldActiveAlert.getSeverity(),
							oldActiveAlert.getPreviousSeverity(), alertInfo.getAlertSummary(),
							oldActiveAlert.getEventStatus());
				} else {
					alertInfo.getActiveBehaviouralAlerts().remove(newActiveAlert);
					alertInfo.getActiveBehaviouralAlerts().add(oldActiveAlert);
					AlertUtility.updateBehaviorAlertCounter(oldActiveAlert.getSeverity(),
							oldActiveAlert.getPreviousSeverity(), alertInfo.getAlertSummary(),
							oldActiveAlert.getEventStatus());
				}
			}

		} catch (Exception ex) {
			// A failure is logged with the rule name, and the alert may be left partly updated.
			logger.error("Exception in updation alert for rule {}", ruleData.getName(), ex);
		}
	}

	/**
	 * check severity for the moving in advance
	 * 
	 * @param ruleData
	 * @param validVectorCount
	 * @param totalVectorCount
	 * @param alertRuleCommonVector
	 * @param calculatedSeverity
	 * @param specialCaseForSeverityVectorIndex
	 * @param mgdCurIndex
	 * @param alertValueStr
	 * @param ruleExpression
	 * @param satisfiedConditionIdSet
	 * @param oldActiveAlert
	 * @return the alert value string
	 */
	private String calculateSeverityMovingAdvance(RuleDataDTO ruleData, int validVectorCount, int totalVectorCount,
			AlertRuleCommonVector alertRuleCommonVector, byte calculatedSeverity, int specialCaseForSeverityVectorIndex,
			int mgdCurIndex, String alertValueStr, String ruleExpression, Set<Integer> satisfiedConditionIdSet, ActiveAlerts oldActiveAlert) {

		/** update counter data for minor,major and critical per level **/
		updateCountPerLevel(ruleData, validVectorCount, totalVectorCount, alertRuleCommonVector, mgdCurIndex,
				calculatedSeverity, specialCaseForSeverityVectorIndex, alertValueStr, ruleExpression, satisfiedConditionIdSet);

		/** once data is ready, severity follows the counters, else the old alert severity is kept **/
		if (alertRuleCommonVector.getDataReadyState() >= 1) {
			// Levels are tested from highest to lowest against the required sample count: with a
			// requirement of 3, a critical count of 1 and a major count of 4 give severity 2.
			if (alertRuleCommonVector.getCriticalCount() >= ruleData.getReqNumSample()) {
				setSeverity((byte) 3);
			} else if (alertRuleCommonVector.getMajorCount() >= ruleData.getReqNumSample()) {
				setSeverity((byte) 2);
			} else if (alertRuleCommonVector.getMinorCount() >= ruleData.getReqNumSample()) {
				setSeverity((byte) 1);
			} else {
				setSeverity((byte) 0);
			}
		} else if (oldActiveAlert != null) {	
			// While the window is not ready, an open alert keeps its severity, so it is neither
			// ended nor changed until enough samples exist.
			setSeverity(oldActiveAlert.getSeverity());
		} else {
			setSeverity((byte) 0);
		}

		if ((ruleData.getSeverityLevel() == 1
				|| ruleData.getSeverityLevel() == 0) && severity > 0) {

			// For percent or count levels the threshold follows the chosen severity. At severity 0
			// the threshold stays as calculateSeverity and updateCountPerLevel left it.
			if (severity == 3)
				thresholdValue = ruleData.getCriticalThreshold();
			else if (severity == 2)
				thresholdValue = ruleData.getMajorThreshold();
			else if (severity == 1)
				thresholdValue = ruleData.getMinorThreshold();
		}

		logger.trace("Method end. generated alert severity:{}, alertValStr:{}", severity, alertValueStr);

		return alertValueStr;
	}

	/**
	 * this used to calculate severity for server and instance rule
	 * 
	 * @param specialCaseForSeverityDTOIndex
	 * @param calculatedSeverity
	 * @return the severity for the given index
	 */
	private byte getSeverityByIndex(int specialCaseForSeverityDTOIndex, byte ruleLevel,
			byte maxSeverity, byte ruleSeverityLevel, byte calculatedSeverity) {
		byte generatedSeverity = 0;
		// Index 0 maps to 3, 1 to 2 and 2 to 1; any other index gives 0.
		if (specialCaseForSeverityDTOIndex == 0) {
			generatedSeverity = 3;
		} else if (specialCaseForSeverityDTOIndex == 1) {
			generatedSeverity = 2;
		} else if (specialCaseForSeverityDTOIndex == 2) {
			generatedSeverity = 1;
		}

		// Tier rules with severity level 2 or 3 use the rule's configured severity instead of the
		// index mapping.
		if (ruleLevel == 0 && (ruleSeverityLevel == 2 || ruleSeverityLevel == 3)) {
			generatedSeverity = maxSeverity;
		}

		return generatedSeverity;
	}

	/**
	 * calculate severity and alert value for the rule
	 * 
	 * @param ruleData
	 * @param vectorName
	 * @param validVectorCount
	 * @param totalVectorCount
	 * @param alertValue
	 * @param specialCaseForSeverityDTOIndex
	 * @return calculated alert value
	 */
	private double calculateSeverity(RuleDataDTO ruleData, String vectorName, double validVectorCount,
			double totalVectorCount, double alertValue, int specialCaseForSeverityDTOIndex) {

		logger.trace("method called. validVectorCount:{}, totalVectorCount:{}, alertValue:{}", validVectorCount,
				totalVectorCount, alertValue);

		// Returned unchanged as 0.0 when no branch below assigns it.
		double calculatedValue = 0.0;
		if (ruleData.getLevel() == 0) {

			/**
			 * number and string severity levels, or moving window in advance
			 */
			if (ruleData.getSeverityLevel() != 0 && ruleData.getSeverityLevel() != 1
					|| ruleData.getThreshType() == 4) {
				// Numeric and string levels take the rule's configured severity, unless the value
				// is -50, which gives 0. With threshold type 4 and level 0 or 1 neither inner case
				// applies, so 0.0 is returned and severity is left for
				// calculateSeverityMovingAdvance to set.
				if (ruleData.getSeverityLevel() == 2 || ruleData.getSeverityLevel() == 3) {
					calculatedValue = alertValue;
					// -50 marks data not applicable
					if (alertValue == -50.0) {
						setSeverity((byte) 0);
					} else {
						setSeverity(ruleData.getSeverity());
					}
				}
			} else {
				// Percent example: 3 valid out of 4 gives 75.0; with critical 80 and major 50 this
				// yields severity 2 and threshold 50. Thresholds are tested from highest down.
				// With a total of 0, 0/0 is NaN and matches nothing, while a positive count over 0
				// is Infinity and matches the first enabled threshold.
				if (ruleData.getSeverityLevel() == 0)
					calculatedValue = validVectorCount / totalVectorCount * 100;
				else if (ruleData.getSeverityLevel() == 1)
					calculatedValue = validVectorCount;

				/**
				 * set severity for percentile and count, a threshold of -1 is skipped
				 */
				if (ruleData.getCriticalThreshold() > -1 && calculatedValue >= ruleData.getCriticalThreshold()) {
					setSeverity((byte) 3);
					thresholdValue = ruleData.getCriticalThreshold();
				} else if (ruleData.getMajorThreshold() > -1 && calculatedValue >= ruleData.getMajorThreshold()) {
					setSeverity((byte) 2);
					thresholdValue = ruleData.getMajorThreshold();
				} else if (ruleData.getMinorThreshold() > -1 && calculatedValue >= ruleData.getMinorThreshold()) {
					setSeverity((byte) 1);
					thresholdValue = ruleData.getMinorThreshold();
				} else {
					setSeverity((byte) 0);
					thresholdValue = 0;
				}
			}
		} else {
			// Server and instance rules take severity from the severity entry index: 0 critical, 1
			// major, 2 minor, anything else 0. The threshold is always -1.
			if (specialCaseForSeverityDTOIndex == 0) {
				setSeverity((byte) 3);
			} else if (specialCaseForSeverityDTOIndex == 1) {
				setSeverity((byte) 2);
			} else if (specialCaseForSeverityDTOIndex == 2) {
				setSeverity((byte) 1);
			} else {
				setSeverity((byte) 0);
			}

			// -50 marks data not applicable
			if (alertValue == -50.0) {
				// Applied after the index mapping, so -50 forces severity 0 whatever the index.
				setSeverity((byte) 0);
			}
			calculatedValue = alertValue;
			thresholdValue = -1;
		}

		return calculatedValue;
	}

	/**
	 * this used to update other details related to alert object
	 * 
	 * @param specialCase
	 * @param alertType
	 * @param activeAlert
	 * @param ruleData
	 * @param vectorName
	 * @param ruleExpression
	 * @param alertValue
	 * @param startTime
	 * @param endTime
	 * @param numSamples
	 * @param satisfiedConditionIdSet
	 * @param alertValtr
	 */
	public void setActiveAlert(byte specialCase, byte alertType, ActiveAlerts activeAlert, RuleDataDTO ruleData, String vectorName, String ruleExpression,
			double alertValue, long startTime, long endTime, int numSamples, Set<Integer> satisfiedConditionIdSet, String alertValtr) {
		// Rule identity and configuration are copied onto the alert every time, whether the alert
		// is new or updated.
		activeAlert.setLevel(ruleData.getLevel());
		activeAlert.setRuleId(ruleData.getRuleId());
		activeAlert.setSpecialCase(specialCase);
		activeAlert.setRuleName(ruleData.getName());
		activeAlert.setThreshType(ruleData.getThreshType());

		if (activeAlert.getThreshType() == 4) {
			// Data-point check settings only matter for moving-window rules, so only those alerts
			// carry them.
			activeAlert.setCheckDataPointType(ruleData.getCheckDataPtType());
			activeAlert.setPctCheckDataPoint(ruleData.getPctCheckDataPoint());
		}

		if (ruleData.getMessage() == null || ruleData.getMessage().length() == 0) {
			activeAlert.setAlertMsg("-");
		} else {
			activeAlert.setAlertMsg(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(ruleData.getMessage()));
		}

		if (ruleData.getRuleDescription() == null || ruleData.getRuleDescription().length() == 0) {
			activeAlert.setRuleDesc("-");
		} else {
			activeAlert.setRuleDesc(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(ruleData.getRuleDescription()));
		}

		if (ruleData.getRecommendation() == null || ruleData.getRecommendation().length() == 0) {
			activeAlert.setRecommendation("-");
		} else {
			activeAlert.setRecommendation(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(ruleData.getRecommendation()));
		}

		// Start and end are formatted as MM/dd/yy HH:mm:ss, the same pattern setCustomActiveAlert
		// uses for its defaults.
		activeAlert.setStartTime(ExecutionDateTime.convertDateTimeStampToFormattedString(startTime,
				"MM/dd/yy HH:mm:ss", null));
		activeAlert.setEndTime(ExecutionDateTime.convertDateTimeStampToFormattedString(endTime,
				"MM/dd/yy HH:mm:ss", null));
		// The sample count and time window describe the evaluation that produced this alert.
		activeAlert.setNumSamples(numSamples);
		activeAlert.setTimeWindow(ruleData.getTimeWindow());

		if (ruleExpression == null || ruleExpression.length() == 0) {
			activeAlert.setRuleExpression("-");
		} else {
			activeAlert.setRuleExpression(ruleExpression);
		}

		/**
		 * derived or tier details are set for end alert with updation action
		 */
		setInfoForDerivedAndEndAlert(activeAlert, ruleData, satisfiedConditionIdSet, alertValue, specialCase, vectorName ,alertValtr);

		// The vector name and, a few lines down, the severity are written after
		// setInfoForDerivedAndEndAlert. That method reads the alert's previous severity, vector
		// name and tier when it ends an alert, so moving these lines above that call would change
		// which conditions it refreshes.
		activeAlert.setVectorName(vectorName);

		// Copied from the field, so calculateSeverity or setSeverity must already have run for
		// this evaluation.
		activeAlert.setSeverity(severity);
		activeAlert.setSeverityLevel(ruleData.getSeverityLevel());

		// At severity 0 the stored value and value text are not touched here;
		// setInfoForDerivedAndEndAlert may already have set them for ended tier rules.
		if (activeAlert.getSeverity() != 0) {
			activeAlert.setAlertGenValue(alertValue);
			activeAlert.setAlertGenValueStr(alertValtr);	
		}

		// -20 marks data not found
		if (alertValue == -20.0)
			activeAlert.setThresholdValue(-2);
		else {
			// Any value other than -20 takes the threshold from the last calculation.
			activeAlert.setThresholdValue(thresholdValue);
		}

		// Event type 0 and the modified flag mark an alert produced by rule evaluation.
		activeAlert.setEventType((byte) 0);
		activeAlert.setAlertType(alertType);
		activeAlert.setAlertModified(true);
		// Must follow setEndTime, because the alert time text is copied from the end time set
		// above; the numeric times become endTime.
		getAlertTime(activeAlert, endTime);
		// Rule-generated alerts always use the JVM default zone and this generator's test run.
		activeAlert.setTimeZone(TimeZone.getDefault().getID());
		activeAlert.setTestRun(testRunNum);

		// Unlike custom alerts, the source protocol, IP and port always come from AlertUtility.
		activeAlert.setSourceProtocol(AlertUtility.getSourceProtocol());
		activeAlert.setSourceIP(AlertUtility.getSourceIP());
		activeAlert.setSourcePort(AlertUtility.getSourcePort());
		activeAlert.setBusinessHealthGeoMap(ruleData.isBusinessHealthGeoMap());
		// Schedule status is always 1 for rule-generated alerts.
		activeAlert.setScheduleStatus((byte) 1);
		logger.trace("isBusinessHealthGeoMap:{}", activeAlert.isBusinessHealthGeoMap());
	}

	/**
	 * method used to get least tree (subtree) of satisfied Condition
	 * 
	 * @param satisfiedConditionIdSet
	 * @param satisfiedConditionList  used to save satisfied condition as deep clone
	 * @param alertConditionList
	 * @return true if a derived condition is satisfied
	 */
	private boolean getSatisfiedConditionList(Set<Integer> satisfiedConditionIdSet, ArrayList<ConditionDTO> satisfiedConditionList,
			ArrayList<ConditionDTO> alertConditionList, byte specialCase, StringBuilder derivedExpression) {

		// A null condition list adds nothing and reports no derived condition.
		boolean containDerived = false;
		if (alertConditionList == null)
			return containDerived;

		/** satisfiedVectorObject is used to store in filter format **/
		Map<String, Integer> satisfiedVectorObject = new LinkedHashMap<String, Integer>(alertConditionList.size());

		logger.debug("satisfiedConditionIdSet:{}", satisfiedConditionIdSet);

		// Keys are collected in a LinkedHashMap, so duplicates collapse while first-seen order is
		// kept for the joined expression.
		for (ConditionDTO currentCondition : alertConditionList) {
			// Only conditions whose ID is in the set are used, so the set must be non-null
			// whenever the list is non-null.
			if (satisfiedConditionIdSet.contains(currentCondition.getConditionId())) {

				// A copy of every satisfied condition is added whatever the special case; only the
				// expression keys depend on it.
				satisfiedConditionList.add(currentCondition.copyConditionDTOWithCommonVector(false));
				// A lone derived condition (graph type 2) always contributes a "$DERIVED_" key.
				// With several conditions, keys are added only when the special case is 0, using
				// the derived form or the vector name.
				if (currentCondition.getGraphType() == 2 && alertConditionList.size() == 1) {
					containDerived = true;
					satisfiedVectorObject.put("$DERIVED_" + currentCondition.getDerivedExpression(), 0);
				} else {
					if (specialCase == 0) {
						if (currentCondition.getGraphType() == 2) {
							containDerived = true;
							satisfiedVectorObject.put("$DERIVED_" + currentCondition.getDerivedExpression(), 0);
						} else {
							satisfiedVectorObject.put(currentCondition.getVectorName(), 0);
						}
					}

				}

			}
		}

		// Keys are joined with commas, for example "A" and "$DERIVED_x" give "A,$DERIVED_x". A
		// builder that already holds text gets a leading comma before the first key.
		if (derivedExpression != null) {
			for (Map.Entry<String, Integer> entry : satisfiedVectorObject.entrySet()) {
				if (derivedExpression.length() == 0) {
					derivedExpression.append(entry.getKey());
				} else {
					derivedExpression.append(",").append(entry.getKey());
				}
			}
		}
		satisfiedVectorObject = null;

		return containDerived;

	}

	/**
	 * Updates the counter of one severity level for the sample slot mgdCurIndex, then records the
	 * new outcome in that slot.
	 */
	private void updateCountMovingAdvance(RuleDataDTO ruleData, AlertRuleCommonVector alertRuleCommonVector,
			int mgdCurIndex, byte calculatedSeverity, byte ruleAlertSeverity, String alertValueStr, String ruleExpression, Set<Integer> satisfiedConditionIdSet) {

		// What this level recorded at this slot the last time round, before it is overwritten
		// below.
		byte oldSeverity = alertRuleCommonVector.getOldSeverityOnIndex(ruleAlertSeverity, mgdCurIndex);

		logger.debug("method called. oldSeverity:{}, ruleSeverity:{}, calculatedSeverity:{}, mgdCurIndex:{}, \nalertRuleCommonVector:{}",
				oldSeverity, ruleAlertSeverity, calculatedSeverity, mgdCurIndex, alertRuleCommonVector);

		// A slot that counted before loses its contribution first, so overwriting a slot never
		// counts twice: a critical slot hit again gives a decrement then an increment, leaving the
		// count unchanged.
		if (oldSeverity > 0) {
			if (ruleAlertSeverity == 3) {
				alertRuleCommonVector.decCriticalCounter();
			} else if (ruleAlertSeverity == 2) {
				alertRuleCommonVector.decMajorCounter();
			} else if (ruleAlertSeverity == 1) {
				alertRuleCommonVector.decMinorCounter();
			}
		}
		// On a miss with check-data-point type 0 the whole counter for this level is reset. Other
		// types only lose the slot's old contribution above.
		if (calculatedSeverity == 0) {
			if (ruleAlertSeverity == 3) {
				if (ruleData.getCheckDataPtType() == 0) {
					alertRuleCommonVector.resetCriticalCounter();
				}
			} else if (ruleAlertSeverity == 2) {
				if (ruleData.getCheckDataPtType() == 0) {
					alertRuleCommonVector.resetMajorCounter();
				}
			} else if (ruleAlertSeverity == 1) {
				if (ruleData.getCheckDataPtType() == 0) {
					alertRuleCommonVector.resetMinorCounter();
				}
			}
		} else if (calculatedSeverity == 3) {
			alertRuleCommonVector.incCriticalCount();
		} else if (calculatedSeverity == 2) {
			alertRuleCommonVector.incMajorCount();
		} else if (calculatedSeverity == 1) {
			alertRuleCommonVector.incMinorCount();
		}
		// The slot keeps the outcome together with its value text, expression and satisfied IDs,
		// which generateAlert later reads back by slot index.
		alertRuleCommonVector.updateArrSeverity(ruleAlertSeverity, calculatedSeverity, mgdCurIndex, alertValueStr,
				ruleExpression, satisfiedConditionIdSet);
		logger.debug("Method end. After updating alertRuleCommonVector:{} ", alertRuleCommonVector);
	}

	/**
	 * update data for distinct severity per level
	 * 
	 * @param ruleData
	 * @param validVectorCount
	 * @param totalVectorCount
	 * @param alertRuleCommonVector
	 * @param mgdCurIndex
	 * @param calculatedSeverity
	 * @param specialCaseForSeverityVectorIndex
	 * @param alertValueStr
	 * @param ruleExpression
	 * @param satisfiedConditionIdSet
	 */
	private void updateCountPerLevel(RuleDataDTO ruleData, double validVectorCount, double totalVectorCount, AlertRuleCommonVector alertRuleCommonVector,
			int mgdCurIndex, byte calculatedSeverity, int specialCaseForSeverityVectorIndex, String alertValueStr,
			String ruleExpression, Set<Integer> satisfiedConditionIdSet) {

		logger.debug("mgdCurIndex: {}", mgdCurIndex);
		/** severity on the basis on threshold count and percentile with alert value string save for select severity**/
		if (ruleData.getLevel() == 0 && (ruleData.getSeverityLevel() == 0 || ruleData.getSeverityLevel() == 1)) {

			// Same percent or count formula as calculateSeverity, recomputed here to test each
			// level on its own.
			double calAlertValue = 0.0;
			if (ruleData.getSeverityLevel() == 0) {
				calAlertValue = validVectorCount / totalVectorCount * 100;
			} else if (ruleData.getSeverityLevel() == 1) {
				calAlertValue = validVectorCount;
			}
			/**
			 * creating alert value string with percentile and servers count then append severity alert values for moving advance handling
			 */
			String alertValueTmp = AlertUtility.skipZeroDecimal(calAlertValue) + "\n" + alertValueStr;

			// Levels that are not reached record empty strings for the value text and expression.
			String emptyValue = "";

			boolean isPointArrived = false;
			// Each level is tested on its own, so a value above critical also counts for major and
			// minor. With thresholds 80/50/20, a value of 60 records a miss for critical and hits
			// for major and minor.
			if (ruleData.getCriticalThreshold() > -1 && calAlertValue >= ruleData.getCriticalThreshold()) {
				updateCountMovingAdvance(ruleData, alertRuleCommonVector, mgdCurIndex,
						(byte) 3, (byte) 3, alertValueTmp, ruleExpression,
						satisfiedConditionIdSet);
				isPointArrived = true;
			} else {
				updateCountMovingAdvance(ruleData, alertRuleCommonVector, mgdCurIndex,
						(byte) 0, (byte) 3, emptyValue, emptyValue, satisfiedConditionIdSet);
			}

			if (ruleData.getMajorThreshold() > -1 && calAlertValue >= ruleData.getMajorThreshold()) {
				updateCountMovingAdvance(ruleData, alertRuleCommonVector, mgdCurIndex,
						(byte) 2, (byte) 2, alertValueTmp, ruleExpression,
						satisfiedConditionIdSet);
				isPointArrived = true;
			} else {
				updateCountMovingAdvance(ruleData, alertRuleCommonVector, mgdCurIndex,
						(byte) 0, (byte) 2, emptyValue, emptyValue, satisfiedConditionIdSet);
			}

			if (ruleData.getMinorThreshold() > -1 && calAlertValue >= ruleData.getMinorThreshold()) {
				updateCountMovingAdvance(ruleData, alertRuleCommonVector, mgdCurIndex,
						(byte) 1, (byte) 1, alertValueTmp, ruleExpression,
						satisfiedConditionIdSet);
				isPointArrived = true;
			} else {
				updateCountMovingAdvance(ruleData, alertRuleCommonVector, mgdCurIndex,
						(byte) 0, (byte) 1, emptyValue, emptyValue, satisfiedConditionIdSet);
			}

			logger.debug("isSatisfiedAny:{}", isPointArrived);

			/** if none of the condition is matched then threshold value is set to 0 **/
			if (!isPointArrived) {
				// No level reached sets the threshold to 0; otherwise the threshold is left for
				// calculateSeverityMovingAdvance to set.
				thresholdValue = 0;
			}
		} else { /** for server/instance tier severity */
			// Server and instance rules update only the level mapped from the severity entry
			// index, or the rule's configured severity for tier rules with level 2 or 3.
			updateCountMovingAdvance(ruleData, alertRuleCommonVector, mgdCurIndex,
					calculatedSeverity, getSeverityByIndex(specialCaseForSeverityVectorIndex, ruleData.getLevel(), ruleData.getSeverity(),
							ruleData.getSeverityLevel(), calculatedSeverity),
					alertValueStr, ruleExpression, satisfiedConditionIdSet);
		}
	}

	/**
	 * updateAlert comes in case of clear and update to set derived expression or tier info
	 * 
	 * @param activeAlert
	 * @param ruleData
	 * @param satisfiedConditionIdSet
	 * @param alertValue
	 * @param specialCase
	 * @param vectorName
	 * @param alertValtr
	 */
	private void setInfoForDerivedAndEndAlert(ActiveAlerts activeAlert, RuleDataDTO ruleData, Set<Integer> satisfiedConditionIdSet,
			double alertValue, byte specialCase, String vectorName, String alertValtr) {
		// Stays false unless a satisfied derived condition is found, and it decides below whether
		// the vector name is split into tier, server and instance.
		boolean containsAnyDerivedCondition = false;
		// An alert that is raised and has data gets its satisfied conditions. Otherwise, when the
		// severity is 0, live data is copied into the conditions the alert already holds.
		if (severity != 0 && alertValue != -20.0) {
			if (ruleData.getLevel() == 0) {
				StringBuilder derivedExpression = null;
				// Tier rules always read severity entry 0, and the alert also receives all three
				// threshold values.
				ArrayList<ConditionDTO> conditionList = ruleData.getSeverityList().get(0).getConditionList();
				ArrayList<ConditionDTO> satisfiedConditionList = new ArrayList<ConditionDTO>();
				containsAnyDerivedCondition = getSatisfiedConditionList(satisfiedConditionIdSet, satisfiedConditionList,
						conditionList, specialCase, derivedExpression);
				activeAlert.setConditionList(satisfiedConditionList);
				activeAlert.setCriticalThreshHold(ruleData.getCriticalThreshold());
				activeAlert.setMajorThreshHold(ruleData.getMajorThreshold());
				activeAlert.setMinorThreshHold(ruleData.getMinorThreshold());
			} else {

				// Server and instance rules read the entry matching the new severity (3 uses entry
				// 0, 2 uses 1, 1 uses 2) and store the joined expression.
				StringBuilder derivedExpression = new StringBuilder();
				ArrayList<ConditionDTO> satisfiedConditionList = new ArrayList<ConditionDTO>();
				if (severity == 3) {
					containsAnyDerivedCondition = getSatisfiedConditionList(satisfiedConditionIdSet, satisfiedConditionList,
							ruleData.getSeverityList().get(0).getConditionList(), specialCase, derivedExpression);
					activeAlert.setConditionList(satisfiedConditionList);
					activeAlert.setDerivedExpression(derivedExpression.toString());
				} else if (severity == 2) {
					containsAnyDerivedCondition = getSatisfiedConditionList(satisfiedConditionIdSet, satisfiedConditionList,
							ruleData.getSeverityList().get(1).getConditionList(), specialCase, derivedExpression);
					activeAlert.setConditionList(satisfiedConditionList);
					activeAlert.setDerivedExpression(derivedExpression.toString());
				} else if (severity == 1) {
					containsAnyDerivedCondition = getSatisfiedConditionList(satisfiedConditionIdSet, satisfiedConditionList,
							ruleData.getSeverityList().get(2).getConditionList(), specialCase, derivedExpression);
					activeAlert.setConditionList(satisfiedConditionList);
					activeAlert.setDerivedExpression(derivedExpression.toString());
				}
			}
		} else {
			// set only current details of the condition which are present in
			// alert
			// clear rule because it is not available in alert

			if (severity == 0) {
				// -2 means not looked up yet, which is distinct from -1, the indexOf result for a
				// condition the alert does not hold.
				int currentConditionIndex = -2;
				ArrayList<ConditionDTO> activeAlertConditionList = activeAlert.getConditionList();
				// Covers tier rules except severity level 3, which is handled with the server and
				// instance rules below.
				if (ruleData.getLevel() == 0 && ruleData.getSeverityLevel() != 3) {
					/**
					 * in this case current data map is updated
					 */
					if (ruleData.getSeverityLevel() != 2) {
						// Percent or count tier rules refresh only vector keys equal to the
						// alert's tier or starting with it plus ">": tier "T1" matches "T1" and
						// "T1>S1" but not "T10>S1". The tier read here is the one left by the
						// previous evaluation.
						for (ConditionDTO ruleCond : ruleData.getSeverityList().get(0).getConditionList()) {
							currentConditionIndex = -2;
							for (Map.Entry<String, ConditonCommonVectorData> sameMetricCommonVector : ruleCond.getConditionCommonVectorMap().entrySet()) {
								String vectorName1 = sameMetricCommonVector.getKey();
								if (vectorName1.startsWith(activeAlert.getTier() + ">") || vectorName1.equals(activeAlert.getTier())) {
									// The condition is looked up once, on its first matching key,
									// and reused for that condition's other keys.
									if (currentConditionIndex == -2)
										currentConditionIndex = activeAlertConditionList.indexOf(ruleCond);

									if (currentConditionIndex == -1) {
										continue;
									}

									// A condition treated as true for NaN that has no per-vector
									// data is skipped, because there is nothing to refresh.
									if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
											&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
											|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
									} else {
										updateCurrentDataForEndedAlert(
												activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().get(vectorName1),
												ruleCond, vectorName1);
									}
								}
							}
						}
						// The ending value is stored even though the severity is 0; moving-window
						// alerts also get the value text.
						activeAlert.setAlertGenValue(alertValue);
						if (activeAlert.getThreshType() == 4) {
							activeAlert.setAlertGenValueStr(alertValtr);
						}	
						/** in this case current data store in alert value string */
					} else {
						// Severity level 2 refreshes every vector entry of each condition the
						// alert holds, with no tier filter.
						for (ConditionDTO ruleCond : ruleData.getSeverityList().get(0).getConditionList()) {
							currentConditionIndex = activeAlertConditionList.indexOf(ruleCond);
							if (currentConditionIndex == -1) {
								continue;
							}
							if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
									&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
									|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
							} else {
								for (Map.Entry<String, ConditonCommonVectorData> currentDataMap : activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().entrySet()) {
									updateCurrentDataForEndedAlert(currentDataMap.getValue(), ruleCond,
											currentDataMap.getKey());
								}
							}
						}
						activeAlert.setAlertGenValueStr(alertValtr);
					}
				} else {
					/** for server/instance rule, or tier rule with severity level 3 */
					if (activeAlert.getSeverity() == 3 || ruleData.getSeverityLevel() == 3) {
						// The alert still holds its previous severity, because setActiveAlert
						// writes the new one after this method returns, so the conditions
						// refreshed are those of the severity being ended. Tier rules with level 3
						// always use entry 0.
						for (ConditionDTO conditionRule : ruleData.getSeverityList().get(0).getConditionList()) {
							currentConditionIndex = activeAlertConditionList.indexOf(conditionRule);
							if (currentConditionIndex == -1) {
								continue;
							}
							// Special case 0 refreshes every vector entry; any other case
							// refreshes only the entry under the alert's stored vector name.
							if (specialCase == 0) {
								if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
										&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
										|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
									continue;
								}
								for (Map.Entry<String, ConditonCommonVectorData> currentDataMap : activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().entrySet()) {
									updateCurrentDataForEndedAlert(currentDataMap.getValue(), conditionRule, currentDataMap.getKey());
								}
							} else {

								if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
										&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
										|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
									continue;
								}

								updateCurrentDataForEndedAlert(activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().get(activeAlert.getVectorName()), conditionRule, activeAlert.getVectorName());
							}
						}
					} else if (activeAlert.getSeverity() == 2) {
						// Major alerts being ended use severity entry 1, with the same rules as
						// the critical case.
						for (ConditionDTO conditionRule : ruleData.getSeverityList().get(1).getConditionList()) {
							currentConditionIndex = activeAlertConditionList.indexOf(conditionRule);
							if (currentConditionIndex == -1) {
								continue;
							}
							if (specialCase == 0) {
								if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
										&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
										|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
									continue;
								}
								for (Map.Entry<String, ConditonCommonVectorData> currentDataMap : activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().entrySet()) {
									updateCurrentDataForEndedAlert(currentDataMap.getValue(), conditionRule, currentDataMap.getKey());
								}
							} else {
								if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
										&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
										|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
									continue;
								}
								updateCurrentDataForEndedAlert(activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().get(activeAlert.getVectorName()), conditionRule, activeAlert.getVectorName());
							}
						}
					} else if (activeAlert.getSeverity() == 1) {
						// Minor alerts being ended use severity entry 2, with the same rules as
						// the critical case.
						for (ConditionDTO conditionRule : ruleData.getSeverityList().get(2).getConditionList()) {
							currentConditionIndex = activeAlertConditionList.indexOf(conditionRule);
							if (currentConditionIndex == -1) {
								continue;
							}
							if (specialCase == 0) {
								if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
										&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
										|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
									continue;
								}
								for (Map.Entry<String, ConditonCommonVectorData> currentDataMap : activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().entrySet()) {
									updateCurrentDataForEndedAlert(currentDataMap.getValue(), conditionRule, currentDataMap.getKey());
								}
							} else {
								if (activeAlertConditionList.get(currentConditionIndex).isTreatedAsTrueForNaN()
										&& (activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap() == null
										|| activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().size() == 0)) {
									continue;
								}
								updateCurrentDataForEndedAlert(activeAlertConditionList.get(currentConditionIndex).getConditionCommonVectorMap().get(activeAlert.getVectorName()), conditionRule, activeAlert.getVectorName());
							}
						}
					}
				}
			}
		}

		// Tier rules use the whole vector name as the tier, and no server or instance is set here.
		if (ruleData.getLevel() == 0) {
			// for tier rule
			activeAlert.setTier(vectorName);
		} else {
			// When no derived condition was found, the vector name is split on
			// RuleUtility.vectorSeperator, which String.split treats as a regular expression. Part
			// one is the tier, part two the server, and all remaining parts are joined back as the
			// instance, so T sep S sep I1 sep I2 gives instance "I1 sep I2".
			if (!containsAnyDerivedCondition) {
				String[] array = vectorName.split(RuleUtility.vectorSeperator);
				int len = array.length;
				if (len > 0)
					activeAlert.setTier(array[0]);
				if (len > 1)
					activeAlert.setServer(array[1]);
				if (len > 2) {
					StringBuilder instanceValue = new StringBuilder();
					for (int ii = 2; ii < len; ii++) {
						if (ii == 2)
							instanceValue.append(array[ii]);
						else
							instanceValue.append(RuleUtility.vectorSeperator).append(array[ii]);
					}
					activeAlert.setInstance(instanceValue.toString());
				}
			}
		}
	}

	/**
	 * assign current data map to active alert
	 *
	 * @param currentCur
	 * @param currentRuleCond
	 * @param vectorName
	 */
	private void updateCurrentDataForEndedAlert(ConditonCommonVectorData currentCur, ConditionDTO currentRuleCond,
			String vectorName) {

		// Nothing is copied when the alert has no entry for this vector or the rule has no live
		// data for it.
		if (currentCur == null || currentRuleCond.getConditionCommonVectorMap().get(vectorName) == null) {
			return;
		}

		// Current value, previous value and NaN status are copied from the rule's live data into
		// the alert's own condition data, at each of three nesting levels. Per-threshold entries
		// get only the current value and NaN status.
		currentCur.setCurrentValue(currentRuleCond.getConditionCommonVectorMap().get(vectorName).getCurrentValue());
		currentCur.setPrevValue(currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPrevValue());
		currentCur.setNanStatus(currentRuleCond.getConditionCommonVectorMap().get(vectorName).getNanStatus());
		for (Map.Entry<String, ConditionPerVectorData> currentDataMapPerVector : currentCur.getPerVectorMap().entrySet()) {

			// Only keys present on both sides are refreshed; keys found only in the rule's data
			// are not added to the alert.
			if (currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPerVectorMap().get(currentDataMapPerVector.getKey()) == null) {
				continue;
			}
			currentDataMapPerVector.getValue().setCurrentValue(
					currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPerVectorMap().get(currentDataMapPerVector.getKey())
							.getCurrentValue());
			currentDataMapPerVector.getValue().setPrevValue(
					currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPerVectorMap().get(currentDataMapPerVector.getKey())
							.getPrevValue());
			currentDataMapPerVector.getValue().setNanStatus(
					currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPerVectorMap().get(currentDataMapPerVector.getKey())
							.getNanStatus());
			for (Map.Entry<String, ConditionThresholdPerVectorData> currentDataMapPerVectorThreshold : currentDataMapPerVector.getValue().getThresholdPerVectorMap().entrySet()) {
				if (currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPerVectorMap().get(currentDataMapPerVector.getKey()).getThresholdPerVectorMap().get(currentDataMapPerVectorThreshold.getKey()) == null) {
					continue;
				}
				currentDataMapPerVectorThreshold.getValue().setCurrentValue(
						currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPerVectorMap().get(currentDataMapPerVector.getKey()).getThresholdPerVectorMap().get(currentDataMapPerVectorThreshold.getKey()).getCurrentValue());
				currentDataMapPerVectorThreshold.getValue().setNanStatus(
						currentRuleCond.getConditionCommonVectorMap().get(vectorName).getPerVectorMap().get(currentDataMapPerVector.getKey()).getThresholdPerVectorMap().get(currentDataMapPerVectorThreshold.getKey()).getNanStatus());
			}
		}
	}

}
