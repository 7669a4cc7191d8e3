/*
 * Turns one sampled metric value per rule into alert state. It grades the value against the rule's
 * critical, major and minor thresholds. It keeps one live AdvisoryAlertStatus per rule in a static
 * map shared by every instance, and records new, changed and cleared alerts in the caller's
 * AlertInfo list and severity counters. Callers must run isNewAlertGenerateWithSeverity before
 * generateThresholdEvents for the same sample, because the former stores the computed severity in
 * the instance's severity field and the latter reads only that field. Status objects are filled in
 * place, so the map entry, the list entry and the rule's back-reference all point at the same
 * object.
 */
package pac1.Bean.Alert;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import pac1.Bean.AdvisoryRuleInfo;
import pac1.Bean.DeepCopy;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class AlertGenerator {
    private static String className = "AlertGenerator";
    /**
     * Levels above 1, 2 and 3 turn on progressively more debug logging; at 0 no debug output is
     * written, only errors.
     */
    private int alertDebugLevel = 0;
    /**
     * Written into every alert as text by setAdvisoryAlertStatus.
     */
    private int testRunNum = -1;
    /**
     * Severity from the most recent grading, "Normal" before the first one; it can also hold "NA".
     * It is shared by every rule this instance grades, so it only describes the rule graded last.
     */
    private String severity = "Normal";
    /**
     * Active alerts keyed by rule, static so every AlertGenerator sees the same entries.
     * generateThresholdEvents adds an entry on the first call for a rule and removes it when a
     * later call moves the rule to "Normal".
     */
    public static HashMap<AdvisoryRuleInfo, AdvisoryAlertStatus> alertHashMap = new HashMap<>();

    public AlertGenerator(int testRunNum, int alertDebugLevel) {
        if (alertDebugLevel > 1)
            Log.debugLogAlways(className, "AlertGenerator", "", "", "Consturctor called");
        this.alertDebugLevel = alertDebugLevel;
        this.testRunNum = testRunNum;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getSeverity() {
        return severity;
    }

    /**
     * Checks critical first, then major, then minor, each only when that threshold is zero or
     * more; the first match wins, and each later test also requires the value to miss the higher
     * configured level. Example for greaterThan with critical 90, major 70 and minor 50: 95 is
     * Critical. 75 fails 75 > 90 but passes 75 > 70, so it is Major. 40 passes none and is Normal.
     * With critical -1, 95 skips the critical test and is Major.
     */
    private String getSeverity(double operatorValue, String operator, AdvisoryRuleInfo ruleInfo) {
        if (alertDebugLevel > 1)
            Log.debugLogAlways(className, "getSeverity", "", "", "Method called. operation =" + operator + ", value = " + operatorValue);

        // "NA" remains when all three thresholds are exactly -1 or the operator is none of the
        // four names. An exception also returns "NA" but skips setSeverity, leaving the earlier
        // severity in the field.
        String severityValue = "NA";
        long startTime = System.currentTimeMillis();
        try {
            double crtValue = ruleInfo.getCritical();
            double majValue = ruleInfo.getMajor();
            double minValue = ruleInfo.getMinor();
            if (alertDebugLevel > 2)
                Log.debugLogAlways(className, "getSeverity", "", "", "critical value  = " + crtValue + " Major value = " + majValue + " Minor value= " + minValue);
            // A negative threshold means that level is not configured
            if (crtValue != -1 || majValue != -1 || minValue != -1) {
                // Strict and non-strict variants differ only at the boundary: with critical 10, a
                // value of 10 falls through to the major test under lessThan but is Critical under
                // lessThanEqual.
                if (operator.equals("lessThan")) {
                    if (crtValue >= 0 && (operatorValue < crtValue)) {
                        severityValue = "Critical";
                    } else if ((crtValue < 0 || operatorValue >= crtValue) && (majValue >= 0) && (operatorValue < majValue)) {
                        severityValue = "Major";
                    } else if ((majValue < 0 || operatorValue >= majValue) && (minValue >= 0) && (operatorValue < minValue)) {
                        severityValue = "Minor";
                    } else {
                        severityValue = "Normal";
                    }
                } else if (operator.equals("lessThanEqual")) {
                    if (crtValue >= 0 && (operatorValue <= crtValue)) {
                        severityValue = "Critical";
                    } else if ((crtValue < 0 || operatorValue > crtValue) && (majValue >= 0) && (operatorValue <= majValue)) {
                        severityValue = "Major";
                    } else if ((majValue < 0 || operatorValue > majValue) && (minValue >= 0) && (operatorValue <= minValue)) {
                        severityValue = "Minor";
                    } else {
                        severityValue = "Normal";
                    }
                } else if (operator.equals("greaterThan")) {
                    if (crtValue >= 0 && (operatorValue > crtValue)) {
                        severityValue = "Critical";
                    } else if ((crtValue < 0 || operatorValue <= crtValue) && (majValue >= 0) && (operatorValue > majValue)) {
                        severityValue = "Major";
                    } else if ((majValue < 0 || operatorValue <= majValue) && (minValue >= 0) && (operatorValue > minValue)) {
                        severityValue = "Minor";
                    } else {
                        severityValue = "Normal";
                    }
                } else if (operator.equals("greaterThanEqual")) {
                    if (crtValue >= 0 && (operatorValue >= crtValue)) {
                        severityValue = "Critical";
                    } else if ((crtValue < 0 || operatorValue < crtValue) && majValue >= 0 && (operatorValue >= majValue)) {
                        severityValue = "Major";
                    } else if ((majValue < 0 || operatorValue < majValue) && (minValue >= 0) && (operatorValue >= minValue)) {
                        severityValue = "Minor";
                    } else {
                        severityValue = "Normal";
                    }
                }
            }

            if (alertDebugLevel > 1)
                Log.debugLogAlways(className, "getSeverity", "", "", "return severity = " + severityValue + ", value = " + operatorValue);
            long endTime = System.currentTimeMillis();
            if (alertDebugLevel > 1)
                Log.debugLogAlways(className, "getSeverity", "", "", "Total time to calculate severity = " + (endTime - startTime) + "(ms)");
            // Stored so generateThresholdEvents and setAdvisoryAlertStatus can read it later
            // through getSeverity().
            setSeverity(severityValue);
        } catch (Exception e) {
            Log.errorLog(className, "getSeverity", "", "", "Wrong field for saverity, returning NA for saverity.");
        }
        return severityValue;
    }

    /**
     * Applies the severity already stored by isNewAlertGenerateWithSeverity to the rule's alert.
     * It returns that alert, or null if building it failed or any exception was thrown. A rule
     * with no map entry gets a new status that is stored, listed in alertInfo and counted; a rule
     * with an entry is rewritten only when its severity has changed.
     */
    public AdvisoryAlertStatus generateThresholdEvents(double operatorValue, String prevSampleTime, String currenttime, AdvisoryRuleInfo ruleInfo, AlertInfo alertInfo, int numSamples, long timeInmiliSec) {
        if (alertDebugLevel > 1)
            Log.debugLogAlways(className, "generateThresholdEvents", "", "", "Method Called");
        try {
            AdvisoryAlertStatus advisoryAlertStatus = null;

            if (alertHashMap.get(ruleInfo) == null) {
                advisoryAlertStatus = setAdvisoryAlertStatus(operatorValue, prevSampleTime, currenttime, ruleInfo, numSamples, timeInmiliSec, new AdvisoryAlertStatus());
                // setAdvisoryAlertStatus returns null after a null-pointer or index error, so
                // nothing is stored or counted for this sample.
                if (advisoryAlertStatus == null)
                    return null;
                if (alertDebugLevel > 1)
                    Log.debugLogAlways(className, "generateThresholdEvents", "", "", "New Alert Generated = " + advisoryAlertStatus.toString());
                alertHashMap.put(ruleInfo, advisoryAlertStatus);
                alertInfo.getArrAlertInfoList().add(advisoryAlertStatus);
                // The new alert adds one to the counter of its severity; "Normal" adds nothing.
                updateNewAlertCounter(advisoryAlertStatus.getSeverity(), alertInfo.getAlertMetaInfo());
            } else {
                advisoryAlertStatus = alertHashMap.get(ruleInfo);
                // The deep copy preserves the previous severity and value, because the call below
                // rewrites the same map object in place and resets its previous-severity and
                // previous-value fields.
                AdvisoryAlertStatus clone = (AdvisoryAlertStatus) DeepCopy.copy(advisoryAlertStatus, "advisoryAlertStatusRef");
                if (alertDebugLevel > 1)
                    Log.debugLogAlways(className, "generateThresholdEvents", "", "", "Prevous  Alert = " + clone.getSeverity() + ", Curreent Severity = " + getSeverity());
                // The comparison ignores case, so "major" against "Major" counts as unchanged and
                // leaves the alert untouched.
                if (!clone.getSeverity().equalsIgnoreCase(getSeverity())) {
                    advisoryAlertStatus = setAdvisoryAlertStatus(operatorValue, prevSampleTime, currenttime, ruleInfo, numSamples, timeInmiliSec, advisoryAlertStatus);
                    advisoryAlertStatus.setAlertModified(true);
                    // These two setters must come after setAdvisoryAlertStatus, which clears both
                    // fields to empty strings.
                    advisoryAlertStatus.setPreviousSeverity(clone.getSeverity());
                    advisoryAlertStatus.setPrevAlertValue(clone.getValue());
                    if (alertDebugLevel > 1)
                        Log.debugLogAlways(className, "generateThresholdEvents", "", "", "Old Alert = " + clone.toString() + "\n Same Alert Came with Severity = " + getSeverity() + " \n" + "Update Alert = " + advisoryAlertStatus.toString());

                    // A return to "Normal" clears the alert. The rule leaves the map, so its next
                    // non-normal sample creates a fresh alert, and the object is dropped from the
                    // active list.
                    if (getSeverity().equalsIgnoreCase("Normal")) {
                        alertHashMap.remove(ruleInfo);
                        alertInfo.getArrAlertInfoList().remove(advisoryAlertStatus);
                    } else {
                        // Removes the list entry equal to the snapshot and appends the updated
                        // object at the end.
                        alertInfo.getArrAlertInfoList().remove(clone);
                        alertInfo.getArrAlertInfoList().add(advisoryAlertStatus);
                    }
                    // Moves one count from the old severity to the new one; for example, Major to
                    // Critical lowers major by one and raises critical by one.
                    updateAlertCounter(getSeverity(), clone.getSeverity(), alertInfo.getAlertMetaInfo());
                } else {
                    // Same severity: only the modified flag changes, so the stored value and times
                    // stay those of the last severity change.
                    advisoryAlertStatus.setAlertModified(false);
                    if (alertDebugLevel > 1)
                        Log.debugLogAlways(className, "generateThresholdEvents", "", "", "Old Alert = " + clone.toString() + " " + "Same Alert Came with Same Severity = " + getSeverity() + " - " + advisoryAlertStatus.toString());
                }
            }
            return advisoryAlertStatus;
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateThresholdEvents", "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Fills the given status from the rule and the sample, links rule and status to each other,
     * and derives severity and message. Numbers become strings by concatenation, so a value of 75
     * is stored as "75.0". Null is returned only on a null-pointer or index error; other
     * exceptions reach the caller's handler.
     */
    private AdvisoryAlertStatus setAdvisoryAlertStatus(double operatorValue, String prevSampleTime, String currenttime, AdvisoryRuleInfo ruleInfo, int sampleSize, long timeInmiliSec, AdvisoryAlertStatus advisoryAlertStatus) {
        try {
            if (alertDebugLevel > 2)
                Log.debugLogAlways(className, "setAlertInfoInObject", "", "", "Method called.  Rule Name = " + ruleInfo.getRuleName());
            advisoryAlertStatus.setNumSamples(sampleSize);
            advisoryAlertStatus.setTimeWindow(ruleInfo.getTimeWindow());
            advisoryAlertStatus.setTestRun(testRunNum + "");
            advisoryAlertStatus.setGraphNames(ruleInfo.getStrGraphName());
            advisoryAlertStatus.setGroupName(ruleInfo.getStrGroupName());
            advisoryAlertStatus.setRuleDesc(ruleInfo.getDescription());
            advisoryAlertStatus.setValue(operatorValue + "");
            advisoryAlertStatus.setStartTime(prevSampleTime);
            advisoryAlertStatus.setEndTime(currenttime);
            advisoryAlertStatus.setTimeZone(currentTimeZone());
            advisoryAlertStatus.setEndTimeLong(timeInmiliSec);
            advisoryAlertStatus.setRuleType(ruleInfo.getRuleType());
            advisoryAlertStatus.setGraphDataIndex(ruleInfo.getGraphDataIndex() + "");
            advisoryAlertStatus.setRuleName(ruleInfo.getRuleName());
            advisoryAlertStatus.setRuleId(ruleInfo.getRuleId());
            advisoryAlertStatus.setAdvisoryRuleInfo(ruleInfo);
            ruleInfo.setAdvisoryAlertStatus(advisoryAlertStatus);
            advisoryAlertStatus.setAlertModified(true);
            // The vector name and the hierarchical display name both come from the rule's graph
            // key; a null key or names object ends in the null-pointer branch.
            GraphUniqueKeyDTO graphUniqueKeyDTO = ruleInfo.getGraphUniqueKeyDTO();
            String vectorKey = graphUniqueKeyDTO.getVectorName();
            String htmlDisplayName = ruleInfo.getGraphNamesObj().getHirarchicalComponentByGroupId(graphUniqueKeyDTO.getGroupId());
            advisoryAlertStatus.setVectorName(vectorKey);
            advisoryAlertStatus.setMetaData(htmlDisplayName);
            advisoryAlertStatus.setCriticalThreshHold(ruleInfo.getCritical() + "");
            advisoryAlertStatus.setMajorThreshHold(ruleInfo.getMajor() + "");
            advisoryAlertStatus.setMinorThreshHold(ruleInfo.getMinor() + "");
            // Cleared on every fill, so a new alert starts with no previous severity or value.
            advisoryAlertStatus.setPreviousSeverity("");
            advisoryAlertStatus.setPrevAlertValue("");
            advisoryAlertStatus.setAlertGenValue(advisoryAlertStatus.getValue());
            // A "NA" result from grading is stored on the alert as "Normal".
            String severity = getSeverity();
            if (severity.equals("NA"))
                advisoryAlertStatus.setSeverity("Normal");
            else
                advisoryAlertStatus.setSeverity(severity);

            if (alertDebugLevel > 2)
                Log.debugLog(className, "setAlertInfoInObject", "", "", "Severity = " + advisoryAlertStatus.getSeverity() + ", Rule name = " + advisoryAlertStatus.getRuleName() + ", Graph Name = " + advisoryAlertStatus.getGraphNames());
            advisoryAlertStatus.setAlertTime(getAlertTime());
            String indexTag = "{index}";
            String dataLine = ruleInfo.getAlertMessage();
            // Example: a message "Load high on {index}" with vecName "host1" becomes "Load high on
            // host1"; String.replace changes every occurrence.
            if (ruleInfo.getAlertMessage().indexOf(indexTag) != -1) {
                dataLine = dataLine.replace(indexTag, ruleInfo.getVecName());
                if (alertDebugLevel > 2)
                    Log.debugLog(className, "setAlertInfoInObject", "", "", "after replacing dataLine = " + dataLine);
            }
            advisoryAlertStatus.setAlertMsg(dataLine);
            if (alertDebugLevel > 2)
                Log.debugLog(className, "setAlertInfoInObject", "", "", "Data line  = " + advisoryAlertStatus.toString());
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.stackTraceLog(className, "addAlertStatusLine", "", "", "Array Index out of bounds Exception - ", e);
            return null;
        } catch (NullPointerException e) {
            Log.stackTraceLog(className, "addAlertStatusLine", "", "", "Null pointer Exception - ", e);
            return null;
        }
        return advisoryAlertStatus;
    }

    /**
     * Grades the value, which also stores the severity for the following generateThresholdEvents
     * call. It returns false only when the result is "Normal" and the rule has no active alert. A
     * "Normal" result for a rule that has an alert returns true so that alert can be cleared; "NA"
     * also returns true.
     */
    public boolean isNewAlertGenerateWithSeverity(double operatorValue, AdvisoryRuleInfo ruleInfo) {
        if (alertDebugLevel > 2)
            Log.debugLogAlways(className, "isNewAlertOrModifyAlert", "", "", "Method called");
        String severityValue = getSeverity(operatorValue, ruleInfo.getOperation(), ruleInfo);

        if (severityValue.equalsIgnoreCase("Normal") && alertHashMap.get(ruleInfo) == null) {
            if (alertDebugLevel > 2)
                Log.debugLogAlways(className, "isNewAlertOrModifyAlert", "", "", "No Alert will be generated as Severity found Normal for Rule = " + ruleInfo.toString());
            return false;
        }
        return true;
    }

    /**
     * Adds one to the counter for currSeverity and subtracts one from the counter for prevSevity.
     * "Normal" or any other name changes nothing on its side, so Critical to Normal only lowers
     * critical by one. The same object is changed in place and returned.
     */
    private AlertMetaInfo updateAlertCounter(String currSeverity, String prevSevity, AlertMetaInfo alertMetaInfo) {
        if (alertDebugLevel > 2)
            Log.debugLogAlways(className, "updateAlertCounter", "", "", "Method called. Current Servity = " + currSeverity + ", Previous Severity = " + prevSevity + "\n " + alertMetaInfo.toString());

        if (currSeverity.equalsIgnoreCase("Major"))
            alertMetaInfo.setMajorCount(alertMetaInfo.getMajorCount() + 1);
        else if (currSeverity.equalsIgnoreCase("Minor"))
            alertMetaInfo.setMinCount(alertMetaInfo.getMinCount() + 1);
        else if (currSeverity.equalsIgnoreCase("Critical"))
            alertMetaInfo.setCriticalCount(alertMetaInfo.getCriticalCount() + 1);

        if (prevSevity.equalsIgnoreCase("Major"))
            alertMetaInfo.setMajorCount(alertMetaInfo.getMajorCount() - 1);
        else if (prevSevity.equalsIgnoreCase("Minor"))
            alertMetaInfo.setMinCount(alertMetaInfo.getMinCount() - 1);
        else if (prevSevity.equalsIgnoreCase("Critical"))
            alertMetaInfo.setCriticalCount(alertMetaInfo.getCriticalCount() - 1);
        if (alertDebugLevel > 2)
            Log.debugLogAlways(className, "updateAlertCounter", "", "", "Updated Counter = " + alertMetaInfo.toString());

        return alertMetaInfo;
    }

    /**
     * Adds one to the matching counter only; it is called once for each newly stored alert.
     */
    private AlertMetaInfo updateNewAlertCounter(String severityValue, AlertMetaInfo alertMetaInfo) {
        if (alertDebugLevel > 2) {
            Log.debugLogAlways(className, "updateNewAlertCounter", "", "", "Method called. Counter = " + alertMetaInfo.toString());
        }
        if (severityValue.equalsIgnoreCase("Major"))
            alertMetaInfo.setMajorCount(alertMetaInfo.getMajorCount() + 1);
        else if (severityValue.equalsIgnoreCase("Minor"))
            alertMetaInfo.setMinCount(alertMetaInfo.getMinCount() + 1);
        else if (severityValue.equalsIgnoreCase("Critical"))
            alertMetaInfo.setCriticalCount(alertMetaInfo.getCriticalCount() + 1);
        if (alertDebugLevel > 2)
            Log.debugLogAlways(className, "updateNewAlertCounter", "", "", "Updated Counter = " + alertMetaInfo.toString());
        return alertMetaInfo;
    }

    /**
     * The ID of the JVM default zone, stored with each alert next to its time strings.
     */
    private String currentTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }

    /**
     * Formats the current time as two-digit month, day and year with 24-hour hours, minutes and
     * seconds in the default zone. A new SimpleDateFormat is built on each call. The fixed
     * fallback string is returned if formatting throws.
     */
    private String getAlertTime() {
        long startTime = System.currentTimeMillis();
        try {
            if (alertDebugLevel > 3)
                Log.debugLog(className, "getAlertTime", "", "", "Method Called.");
            String logFormat = "MM/dd/yy HH:mm:ss";

            SimpleDateFormat dateFormat = new SimpleDateFormat(logFormat);
            Date today = new Date();
            String date = dateFormat.format(today);
            long endTime = System.currentTimeMillis();
            if (alertDebugLevel > 1)
                Log.debugLogAlways(className, "updateMovingSample", "", "", "Total time taken to calculate alert Time = " + (endTime - startTime) + "(ms)");
            return date;
        } catch (Exception e) {
            Log.errorLog(className, "getAlertTime", "", "", "Exception - " + e);
            return "00/00/00 00:00:00";
        }

    }
}
