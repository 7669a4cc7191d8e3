/*
 * Turns alert rules and a moving window of graph samples into severities, and keeps one capacity
 * and one behavioural ActiveAlerts object per rule vector up to date with them. The public
 * generate methods first run a private severity calculation through isNoCapacityAlertYet or
 * isNoBehaviouralAlertYet. That calculation leaves its result in the severity, thresholdValue and
 * derived-threshold fields, which setActiveCapacityAlert and setActiveBehaviourAlert then copy
 * into the alert. Rules judged over a share of data points keep running hit counters in a RuleInfo
 * held by the MovingGraphData. New alerts draw IDs from alertID, which AlertUtility.saveAlertID
 * persists, and generateCustomAlert builds alerts from a CustomAlertDTO's strings.
 */
package pac1.Bean.AlertEx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import pac1.Bean.DeepCopy;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/**
 * Instances carry state from one step to the next: a severity calculation writes severity,
 * thresholdValue and the three derived thresholds, and the alert-building step of the same call
 * reads them back. Calls for different rules or vectors must therefore not interleave on one
 * instance, or an alert could be stamped with another rule's severity or limits.
 */
public class AlertGenerator {

    private static String className = "AlertGenerator";
    private int alertDebugLevel = 0;
    /**
     * Test run number copied into capacity and behavioural alerts and passed to
     * AlertUtility.saveAlertID together with the next alert ID. It stays -1 until the constructor
     * or setTestRunNum supplies a value.
     */
    private int testRunNum = -1;
    /**
     * Scratch results of the last severity calculation. thresholdValue is what an alert reports as
     * its threshold: a breached capacity limit, a baseline, the sample value itself, or -2.0 for
     * NaN checks. The other three hold absolute behavioural limits derived from a baseline, which
     * setActiveBehaviourAlert copies into the alert.
     */
    private double thresholdValue, criticalThreshold, majorThreshold, minorThreshold;
    /**
     * Severity of the last calculation: 0 for normal, and 1, 2 and 3 for hits on the minor, major
     * and critical limits. generateCapacityAlert and generateBehavioralAlert read it through
     * getSeverity only after the calculation for the same rule has run.
     */
    private byte severity = 0;
    /**
     * Next alert ID to hand out. generateCapacityAlert, generateBehavioralAlert and
     * generateCustomAlert each stamp a new alert with the current value and then increment it.
     * setAlertID lets a caller restore the counter, for example from the value saved by
     * AlertUtility.saveAlertID.
     */
    private int alertID = 0;
    
    /**
     * Only stores the run number and a debug level. No severity or threshold state exists until a
     * generate method runs a calculation.
     */
    public AlertGenerator(int testRunNum, int alertDebugLevel) {
        if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "AlertGenerator", "", "", "Consturctor called");
        this.alertDebugLevel = alertDebugLevel;
        this.testRunNum = testRunNum;
    }

    public int getAlertDebugLevel() {
        return alertDebugLevel;
    }

    public void setAlertDebugLevel(int alertDebugLevel) {
        this.alertDebugLevel = alertDebugLevel;
    }

    public byte getSeverity() {
        return severity;
    }

    public void setSeverity(byte severity) {
        this.severity = severity;
    }

    public int getAlertID() {
        return alertID;
    }

    public void setAlertID(int alertID) {
        this.alertID = alertID;
    }

    /**
     * Changing the run number affects alerts built afterwards and the run under which later IDs
     * are saved. Alerts already created keep the run they were stamped with.
     */
    public void setTestRunNum(int testRunNum) {
        this.testRunNum = testRunNum;
    }

    /**
     * This function calculates severity for Capacity(Static Fields).
     */
    private byte calculateSeverityForCapacity(MovingGraphData mgd, AlertRule rule) {
        // Capacity severity is the highest level whose limit the current moving average meets
        // under the rule's capacity operator, and a limit below 0 switches its level off.
        // Threshold types 3 and 4 are judged instead by how many recent data points hit a limit.
        // On the threshold path the result reaches the severity field through setSeverity at the
        // end; the data-point path sets the field inside calculateSeverityNumDataPoint.
        if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "calculateSeverityForCapacity", "", "", "Method called. threshType = " + rule.getThreshType());
        // This local shadows the severity field of the same name. The field changes only through
        // setSeverity, so a change to this method must keep that call on every path that should
        // publish a result.
        byte severity = 0;
        long l1 = System.currentTimeMillis();
        try {

            // if threshType is number of data points reached (3) or NaN reached (4), then calculate severity accordingly.
            if (rule.getThreshType() == 3 || rule.getThreshType() == 4) {
                // The value -2.0 tells calculateSeverityNumDataPoint that the call comes from the
                // capacity side. It then updates and reads the capacity counters instead of
                // comparing against a behavioural baseline.
                return calculateSeverityNumDataPoint(mgd, rule, -2.0);
            } else {
                // Severity is judged on the window's moving average rather than on the newest raw
                // sample. A single spike therefore raises severity only as far as it moves the
                // average.
                double sampleValue = mgd.getMovingAvg();
                double criticalVal = rule.getCapacityCritical();
                double majorVal = rule.getCapacityMajor();
                double minorVal = rule.getCapacityMinor();
                // Threshold value defaults to the sample value; it is replaced by the
                // breached threshold when severity is not normal.
                thresholdValue = sampleValue;
                if (AlertSetting.alertDebugLevel > 2)
                    Log.debugLogAlways(className, "calculateSeverityForCapacity", "", "", 
                            "critical value  = " + criticalVal + " Major value = " + majorVal
                            + " Minor value= " + minorVal + ", moving avg value = " + thresholdValue);

                
                // If all capacities are -1, then severity stays 0
                if (!(criticalVal == -1 && majorVal == -1 && minorVal == -1)) {
                    // Calculate Severity for capacity operator '=='
                    if (rule.getCapacityOperator() == 4) {
                        // Equality compares doubles exactly, so an average of 50.0000001 does not
                        // match a limit of 50. The levels are tried from critical down, and the
                        // first level that matches sets both severity and thresholdValue.
                        if (criticalVal >= 0 && sampleValue == criticalVal) {
                            severity = 3;
                            thresholdValue = criticalVal;
                        }
                        else if (majorVal >= 0 && sampleValue == majorVal) {
                            severity = 2;
                            thresholdValue = majorVal;
                        }
                        else if (minorVal >= 0 && sampleValue == minorVal) {
                            severity = 1;
                            thresholdValue = minorVal;
                        }
                        else
                            severity = 0;

                    } // Calculate Severity for capacity operator is '<' operator
                    else if (rule.getCapacityOperator() == 0) {

                        // Levels are tried from critical to minor, and the first hit wins; the
                        // else-if guards only re-state that the higher level missed. Example:
                        // critical 10, major 20, minor 30 and an average of 15 miss critical and
                        // pass major, giving severity 2 with thresholdValue 20.
                        if (criticalVal >= 0 && sampleValue < criticalVal) {
                            severity = 3;
                            thresholdValue = criticalVal;
                        }
                        else if (!(criticalVal >= 0) || (sampleValue >= criticalVal)) {
                            if (majorVal >= 0 && sampleValue < majorVal) {
                                severity = 2;
                                thresholdValue = majorVal;
                            }
                            else if (!(majorVal >= 0) || (sampleValue >= majorVal)) {
                                if (minorVal >= 0 && sampleValue < minorVal) {
                                    severity = 1;
                                    thresholdValue = minorVal;
                                }
                                else
                                    severity = 0;
                            }
                        }
                    } // Calculate Severity for capacity operator is '<=' operator
                    else if (rule.getCapacityOperator() == 2) {
                        // Inclusive form of '<': an average exactly equal to an enabled limit
                        // counts as a hit on that level. With critical 10, an average of 10 is
                        // therefore critical.
                        if (criticalVal >= 0 && sampleValue <= criticalVal) {
                            severity = 3;
                            thresholdValue = criticalVal;
                        }
                        else if (!(criticalVal >= 0) || (sampleValue > criticalVal)) {
                            if (majorVal >= 0 && sampleValue <= majorVal) {
                                severity = 2;
                                thresholdValue = majorVal;
                            }
                            else if (!(majorVal >= 0) || (sampleValue > majorVal)) {
                                if (minorVal >= 0 && sampleValue <= minorVal) {
                                    severity = 1;
                                    thresholdValue = minorVal;
                                }
                                else
                                    severity = 0;
                            }
                        }
                    }// Calculate Severity for capacity operator is '>' operator
                    else if (rule.getCapacityOperator() == 1) {
                        // For '>' the ladder still starts at critical. With critical 90, major 80
                        // and minor 70, an average of 85 misses critical and hits major, giving
                        // severity 2 with thresholdValue 80.
                        if (criticalVal >= 0 && sampleValue > criticalVal) {
                            severity = 3;
                            thresholdValue = criticalVal;
                        }
                        else if (!(criticalVal >= 0) || (sampleValue <= criticalVal)) {
                            if (majorVal >= 0 && sampleValue > majorVal) {
                                severity = 2;
                                thresholdValue = majorVal;
                            }
                            else if (!(majorVal >= 0) || (sampleValue <= majorVal)) {
                                if (minorVal >= 0 && sampleValue > minorVal) {
                                    severity = 1;
                                    thresholdValue = minorVal;
                                }
                                else
                                    severity = 0;
                            }
                        }
                    }// Calculate Severity for capacity operator is '>=' operator
                    else if (rule.getCapacityOperator() == 3) {
                        // Inclusive form of '>': with critical 90, an average of exactly 90 is
                        // critical, while under '>' it would fall to the next level.
                        if (criticalVal >= 0 && sampleValue >= criticalVal) {
                            severity = 3;
                            thresholdValue = criticalVal;
                        }
                        else if (!(criticalVal >= 0) || (sampleValue < criticalVal)) {
                            if (majorVal >= 0 && sampleValue >= majorVal) {
                                severity = 2;
                                thresholdValue = majorVal;
                            }
                            else if (!(majorVal >= 0) || (sampleValue < majorVal)) {
                                if (minorVal >= 0 && sampleValue >= minorVal) {
                                    severity = 1;
                                    thresholdValue = minorVal;
                                }
                                else
                                    severity = 0;
                            }
                        }
                    }// Calculate Severity for capacity operator is '!='operator
                    else if (rule.getCapacityOperator() == 6) {
                        // The first enabled level whose limit differs from the average fires. With
                        // a critical limit of 0 or more, any average other than that limit is
                        // critical; lower levels are reached only when the average equals the
                        // critical limit or critical is switched off.
                        if (criticalVal >= 0 && sampleValue != criticalVal) {
                            severity = 3;
                            thresholdValue = criticalVal;
                        }
                        else if (majorVal >= 0 && sampleValue != majorVal) {
                            severity = 2;
                            thresholdValue = majorVal;
                        }
                        else if (minorVal >= 0 && sampleValue != minorVal) {
                            severity = 1;
                            thresholdValue = minorVal;
                        }
                        else
                            severity = 0;
                    } // Calculate Severity for increase or decrease from baseline (12 is in percent)
                    else if (rule.getCapacityOperator() == 9 || rule.getCapacityOperator() == 12) {

                        // Baseline is the previous moving average unless the baseline type is user defined
                        double prevMovingAvg = mgd.getPrevMovingAvg();
                        if (rule.getCapBaselineType() == 1)
                            prevMovingAvg = rule.getCapBaselineValue();
                        // For the baseline operators thresholdValue reports the baseline, not a
                        // breached limit, whatever severity results below.
                        thresholdValue = prevMovingAvg;

                        // Operator 9 treats each limit as an absolute offset on both sides of the
                        // baseline. Operator 12 overwrites these six values just below with
                        // percentages of the baseline.
                        double criticalMovingInc = prevMovingAvg + criticalVal;
                        double majorMovingInc = prevMovingAvg + majorVal;
                        double minorMovingInc = prevMovingAvg + minorVal;
                        double criticalMovingDec = prevMovingAvg - criticalVal;
                        double majorMovingDec = prevMovingAvg - majorVal;
                        double minorMovingDec = prevMovingAvg - minorVal;

                        if (rule.getCapacityOperator() == 12) {
                            // Example for operator 12: a baseline of 200 and a critical value of
                            // 10 give 220 and 180, so an average of 225 or of 175 is critical.
                            criticalMovingInc = prevMovingAvg + criticalVal * prevMovingAvg / 100;
                            majorMovingInc = prevMovingAvg + majorVal * prevMovingAvg / 100;
                            minorMovingInc = prevMovingAvg + minorVal * prevMovingAvg / 100;

                            criticalMovingDec = prevMovingAvg - criticalVal * prevMovingAvg / 100;
                            majorMovingDec = prevMovingAvg - majorVal * prevMovingAvg / 100;
                            minorMovingDec = prevMovingAvg - minorVal * prevMovingAvg / 100;
                        }

                        if (AlertSetting.alertDebugLevel > 2)
                            Log.debugLogAlways(className, "calculateSeverityForCapacity", "", "", "capacity operator = " + rule.getCapacityOperator() + ","
                                    + "current moving value = " + sampleValue
                                    + ",prevMovingValue = " + prevMovingAvg + ","
                                    + " criticalMovingInc = " + criticalMovingInc + ", majorMovingInc = " + majorMovingInc + ", minorMovingInc = " + minorMovingInc + ", "
                                    + "criticalMovingDec = " + criticalMovingDec + ", majorMovingDec = " + majorMovingDec + ", minorMovingDec =" + minorMovingDec);

                        // A level fires when the average reaches either edge of its band. The
                        // checks run from critical down, and the first hit wins; limits below 0
                        // are skipped.
                        if (criticalVal >= 0 && (sampleValue >= criticalMovingInc
                                || (sampleValue <= criticalMovingDec)))
                            severity = 3;
                        else if (majorVal >= 0 && (sampleValue >= majorMovingInc
                                || (sampleValue <= majorMovingDec)))
                            severity = 2;
                        else if (minorVal >= 0 && (sampleValue >= minorMovingInc
                                || (sampleValue <= minorMovingDec)))
                            severity = 1;
                        else
                            severity = 0;
                    } // Calculate Severity for change from baseline operators
                    else if (rule.getCapacityOperator() == 10
                            || rule.getCapacityOperator() == 8
                            || rule.getCapacityOperator() == 7
                            || rule.getCapacityOperator() == 11) {

                        // Operators 7 and 8 use absolute offsets, and 10 and 11 use percentages of
                        // the baseline. Operators 7 and 10 look for a rise, while 8 and 11 look
                        // for a fall.
                        double prevMovingAvg = mgd.getPrevMovingAvg();
                        // Baseline is the previous moving average unless the baseline type is user defined
                        if (rule.getCapBaselineType() == 1)
                            prevMovingAvg = rule.getCapBaselineValue();
                        thresholdValue = prevMovingAvg;

                        // The absolute-rise limits computed here stay in use for operator 7. The
                        // branches below replace them for operators 10, 11 and 8.
                        double criticalMovingChange = prevMovingAvg + criticalVal;
                        double majorMovingChange = prevMovingAvg + majorVal;
                        double minorMovingChange = prevMovingAvg + minorVal;

                        if (rule.getCapacityOperator() == 10) {
                            criticalMovingChange = prevMovingAvg + criticalVal * prevMovingAvg / 100;
                            majorMovingChange = prevMovingAvg + majorVal * prevMovingAvg / 100;
                            minorMovingChange = prevMovingAvg + minorVal * prevMovingAvg / 100;
                        } else if (rule.getCapacityOperator() == 11) {
                            // Example for operator 11: a baseline of 100 with critical 50 and
                            // major 20 gives limits of 50 and 80. An average of 75 is above 50 but
                            // at or below 80, so severity is 2.
                            criticalMovingChange = prevMovingAvg - criticalVal * prevMovingAvg / 100;
                            majorMovingChange = prevMovingAvg - majorVal * prevMovingAvg / 100;
                            minorMovingChange = prevMovingAvg - minorVal * prevMovingAvg / 100;
                        } else if (rule.getCapacityOperator() == 8) {
                            criticalMovingChange = prevMovingAvg - criticalVal;
                            majorMovingChange = prevMovingAvg - majorVal;
                            minorMovingChange = prevMovingAvg - minorVal;
                        }

                        if (AlertSetting.alertDebugLevel > 2)
                            Log.debugLogAlways(className, "calculateSeverityForCapacity", "", "", "capacity operator = " + rule.getCapacityOperator() + ","
                                    + "current moving value = " + sampleValue
                                    + ", prevMovingValue = " + prevMovingAvg + ","
                                    + " criticalMovingChange = " + criticalMovingChange + ", majorMovingChange = " + majorMovingChange + ", minorMovingChange = " + minorMovingChange);

                        if (rule.getCapacityOperator() == 10
                                || rule.getCapacityOperator() == 7) {
                            // Rise operators fire when the average is at or above a level's limit,
                            // trying critical first.
                            if (criticalVal >= 0 && sampleValue >= criticalMovingChange)
                                severity = 3;
                            else if (majorVal >= 0 && sampleValue >= majorMovingChange)
                                severity = 2;
                            else if (minorVal >= 0 && sampleValue >= minorMovingChange)
                                severity = 1;
                            else
                                severity = 0;
                        } else if (rule.getCapacityOperator() == 8
                                || rule.getCapacityOperator() == 11) {
                            // Fall operators fire when the average is at or below a level's limit,
                            // trying critical first.
                            if (criticalVal >= 0 && sampleValue <= criticalMovingChange)
                                severity = 3;
                            else if (majorVal >= 0 && sampleValue <= majorMovingChange)
                                severity = 2;
                            else if (minorVal >= 0 && sampleValue <= minorMovingChange)
                                severity = 1;
                            else
                                severity = 0;
                        }
                    }
                }// End of checking all capacities
                // Operators not handled above, for example 5, leave severity at 0 and
                // thresholdValue equal to the average.
                if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(className, "calculateSeverityForCapacity", "", "", "return severity = " + severity + ", value = " + sampleValue);
                long l2 = System.currentTimeMillis();
                if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(className, "calculateSeverityForCapacity", "", "", "Total time to calculate severity = " + ((l2 - l1)) + "(ms)");
            }

            // Reached only on the threshold path. The data-point branch returned above after
            // setting the field itself.
            setSeverity(severity);
            return severity;
        } catch (Exception e) {
            // Returns the severity reached before the exception, which is 0 if no level had been
            // chosen.
            Log.errorLog(className, "calculateSeverityForCapapcity", "", "", "Wrong field for saverity, " + "returning NA for saverity.");
            return severity;
        }
    }

    /**
     * For threshold type based on number of data points, sends alert with the severity whose
     * threshold was reached by the required number of data points.
     */
    private byte calculateSeverityNumDataPoint(MovingGraphData mgd, AlertRule rule, double thresholdToCompareWithNumSample) {

        // Severity here is the highest level whose running hit counter in the rule's RuleInfo
        // reaches reqDataPoint, after the counters have first been advanced for the newest sample.
        // thresholdToCompareWithNumSample is either the capacity value -2.0 or a behavioural
        // baseline, and it selects which set of counters is updated and read.
        byte severity = 0;
        int reqDataPoint = 0;
        // The probe carries only the rule ID, so indexOf finds the window's entry through
        // RuleInfo's equality. The probe itself is not stored anywhere.
        RuleInfo searchRuleInfo = new RuleInfo();
        RuleInfo ruleInfo;
        searchRuleInfo.setRuleID(rule.getRuleID());
        // check whether RuleInfo exists in mgd or not
        int tempRuleIndex = mgd.getALRuleInfo().indexOf(searchRuleInfo);
        // A rule with no RuleInfo in this window yields normal severity, and the severity field
        // keeps its earlier value because setSeverity is skipped.
        if (tempRuleIndex < 0) {
            Log.debugLogAlways(className, "calculateSeverityNumDataPoint", "", "", " ruleInfo does not exist in MGD so return with NORMAL severity");
            return severity;
        }

        // if it exists then get the object and check
        ruleInfo = mgd.getALRuleInfo().get(tempRuleIndex);
        // The number of hits required is the rule's percentage of the window size, rounded half
        // up. Example: 60 percent of 10 samples needs 6 hits; 25 percent of 10 is 2.5, which
        // rounds to 3.
        reqDataPoint = (int) Math.round((rule.getPctCheckDataPoint() * mgd.getNumSamples()) / 100.0);

        if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "calculateSeverityNumDataPoint", "", "", " Rule Id = " + ruleInfo.getRuleID() + ", "
                    + "Rule Name = " + rule.getRuleName() + ", ruleInfoIndex = " + tempRuleIndex
                    + ", reqDataPoint = " + reqDataPoint
                    + ", MGD Sample array = " + Arrays.toString(mgd.getArrLastNSamples()) + ", MGD Sample Count array = " + Arrays.toString(mgd.getArrCountLastNSamples()));

        // Capacity counting runs only for the -2.0 value, so a behavioural baseline of exactly
        // -2.0 would also be read as a capacity call.
        if (thresholdToCompareWithNumSample == -2.0 && rule.isCapacityCondition()) {
            // Increase number of sample breach capacity 
            incNumSampleCap(rule, ruleInfo, mgd);

            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "calculateSeverityNumDataPoint", "", "", " reqDataPoint = " + reqDataPoint
                        + " ruleInfo Capacity: critical count = " + ruleInfo.getNumCapCriThreshReachSample()
                        + ", major count = " + ruleInfo.getNumCapMajThreshReachSample()
                        + ", minor count = " + ruleInfo.getNumCapMinThreshReachSample());
            }
            // Generate alert if mgdReadyState is OK
            if (mgd.getMGDReadyState() >= 1) {
                // The highest level meeting the requirement wins, and thresholdValue reports that
                // level's configured limit. If no level qualifies, severity stays 0 and
                // thresholdValue keeps whatever an earlier calculation left.
                if (ruleInfo.getNumCapCriThreshReachSample() >= reqDataPoint) {
                    severity = 3;
                    thresholdValue = rule.getCapacityCritical();
                } else if (ruleInfo.getNumCapMajThreshReachSample() >= reqDataPoint) {
                    severity = 2;
                    thresholdValue = rule.getCapacityMajor();
                } else if (ruleInfo.getNumCapMinThreshReachSample() >= reqDataPoint) {
                    severity = 1;
                    thresholdValue = rule.getCapacityMinor();
                }
            }
        }
        // Behavioural counting mirrors the capacity branch but uses its own counters. It passes
        // the baseline on so that incNumSampleBeh can derive absolute limits.
        if (thresholdToCompareWithNumSample != -2 && rule.isBehaviorCondition()) {
            // Increase number of sample breach behavior 
            incNumSampleBeh(rule, ruleInfo, mgd, thresholdToCompareWithNumSample);

            if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "calculateSeverityNumDataPoint", "", "", " reqDataPoint = " + reqDataPoint
                        + " ruleInfo Behavior: critical count = " + ruleInfo.getNumBehCriThreshReachSample()
                        + ", major count = " + ruleInfo.getNumBehMajThreshReachSample()
                        + ", minor count = " + ruleInfo.getNumBehMinThreshReachSample());

            // Generate alert if mgdReadyState is OK
            if (mgd.getMGDReadyState() >= 1) {
                if (ruleInfo.getNumBehCriThreshReachSample() >= reqDataPoint) {
                    severity = 3;
                } else if (ruleInfo.getNumBehMajThreshReachSample() >= reqDataPoint) {
                    severity = 2;
                } else if (ruleInfo.getNumBehMinThreshReachSample() >= reqDataPoint) {
                    severity = 1;
                }
                // For behavioural checks thresholdValue becomes the baseline once the window is
                // ready, even when severity stays 0.
                thresholdValue = thresholdToCompareWithNumSample;
            }
        }

        if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "calculateSeverityNumDataPoint", "", "", " CHECK_DATA_POINT thresh type alert is going to generated with severity = " + severity + ", thresholdValue = " + thresholdValue);

        // The field is set here for both capacity and behavioural calls, so the generate methods
        // can read it through getSeverity.
        setSeverity(severity);
        return severity;
    }

    /**
     * Advances or resets the capacity hit counters in ruleInfo for the newest sample under the
     * rule's capacity operator. In normal mode (check type 0) a miss resets counters, so only
     * consecutive hits build up. In moving mode (check type 1) nothing is reset here; once the
     * ready state is 2, the sample leaving the window is taken back by a matching decrement.
     */
    private void incNumSampleCap(AlertRule rule, RuleInfo ruleInfo, MovingGraphData mgd) {
        double criVal = rule.getCapacityCritical();
        double majVal = rule.getCapacityMajor();
        double minVal = rule.getCapacityMinor();
        // The newest sample sits one slot before getCurrIndex(), wrapping around the window.
        // Example: with 10 samples, a current index of 0 maps to slot 9 and an index of 4 maps to
        // slot 3.
        int curIndex = mgd.getCurrIndex();
        if (curIndex == 0) {
            curIndex = mgd.getNumSamples() - 1;
        } else {
            curIndex = curIndex - 1;
        }
        double sampleValueAtCurIndex = mgd.getSampleAvgAtIndex(curIndex);
        // outSampleAvg and outSampleCount describe the sample that has just left the window. They
        // are used only in moving mode, to withdraw the hit that sample added when it entered.
        double outSampleAvg = mgd.getOutSampleAvg();

        long currTS = mgd.getArrSampleTimeStamp()[curIndex];
        byte mgdReadyState = mgd.getMGDReadyState();
        long outSampleCount = mgd.getOutSampleCount();
        // A count of 0 means this slot received no data in the current interval. The operator
        // branches below treat that case as "no sample".
        long currSampleCount = mgd.getArrCountLastNSamples()[curIndex];

        if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "incNumSampleCap", "", "", "mgdReadyState = " + mgdReadyState
                    + ", Capacity operator = " + rule.getCapacityOperator()
                    + ", currTS = " + new Date(currTS)
                    + ", currSampleValue = " + sampleValueAtCurIndex + ", criThreshold = " + criVal
                    + ", majThreshold = " + majVal + ", minThreshold = " + minVal
                    + ", outSampleValue = " + outSampleAvg + ", curIndex = " + curIndex
                    + ", isMinimumCapacity = " + rule.isMinCapacityValue() + ", minimumCapacityThreshold=" + rule.getMinCapacityValue()
                    + ", outSampleCount = " + outSampleCount + ", currSampleCount = " + currSampleCount);

        // Switched-off capacity limits are stored as -1. With all three switched off, no counter
        // is touched.
        if (criVal == -1 && majVal == -1 && minVal == -1) {
            return;
        }

        // 0 = normal check, 1 = moving check of data points
        byte checkDataPtType = rule.getCheckDataPtType();

        // '<' operator
        if (rule.getCapacityOperator() == 0) {

            // Decrease out sample counter
            if (mgdReadyState == 2
                    && checkDataPtType == 1) {
                // An empty out slot added no hit when it entered, so nothing is taken back for it.
                if (outSampleCount != 0) {
                    // When the rule sets a minimum capacity value, the leaving sample must exceed
                    // that minimum to be taken back; without one, the minimum test passes. The
                    // levels are tried in the same order and with the same tests as the increments
                    // below, so a sample is withdrawn at the level where it was counted.
                    if (criVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg < criVal)) {
                        ruleInfo.decAllCapCount();
                    } else if (majVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg < majVal)) {
                        ruleInfo.decMajMinCapCount();
                    } else if (minVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg < minVal)) {
                        ruleInfo.decreNumCapMinThreshReachSample();
                    }
                }
            }

            // No sample in the current interval
            if (currSampleCount == 0) {
                // An empty interval breaks a run of consecutive hits in normal mode. In moving
                // mode it simply adds no hit.
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
                return;
            }

            // Example for '<' with critical 10, major 20, minor 30 and no minimum: a sample of 15
            // misses critical and hits major, so incMajMinCapCount runs. In normal mode the
            // critical counter is also reset, because the run of critical hits is broken.
            if (criVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                    && (sampleValueAtCurIndex < criVal)) {
                ruleInfo.incAllCapCount();
            } else if (majVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                    && (sampleValueAtCurIndex < majVal)) {
                ruleInfo.incMajMinCapCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumCapCriThreshReachSample();
                }
            } else if (minVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                    && (sampleValueAtCurIndex < minVal)) {
                // A minor-only hit ends any critical and major run in normal mode, through
                // resetCriMajCapCount.
                ruleInfo.increNumCapMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajCapCount();
                }
            } else {
                // A sample that hits no level ends every run in normal mode. In moving mode
                // earlier hits stay until they leave the window.
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
            }
        } // '>' operator
        else if (rule.getCapacityOperator() == 1) {

            // Decrease out sample counter
            if (mgdReadyState == 2
                    && checkDataPtType == 1) {
                // The same take-back ladder as for '<', with the comparison reversed.
                if (criVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                        && (outSampleAvg > criVal)) {
                    ruleInfo.decAllCapCount();
                } else if (majVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                        && (outSampleAvg > majVal)) {
                    ruleInfo.decMajMinCapCount();
                } else if (minVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                        && (outSampleAvg > minVal)) {
                    ruleInfo.decreNumCapMinThreshReachSample();
                }
            }

            // For '>' with critical 90, a sample of 95 that also exceeds any minimum capacity
            // value counts as critical. A sample equal to a limit does not count at that level.
            if (criVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                    && (sampleValueAtCurIndex > criVal)) {
                ruleInfo.incAllCapCount();
            } else if (majVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                    && (sampleValueAtCurIndex > majVal)) {
                ruleInfo.incMajMinCapCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumCapCriThreshReachSample();
                }
            } else if (minVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                    && (sampleValueAtCurIndex > minVal)) {
                ruleInfo.increNumCapMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajCapCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
            }
        // '<=' operator
        } else if (rule.getCapacityOperator() == 2) {

            // DEC
            if (mgdReadyState == 2
                    && checkDataPtType == 1) {
                // The empty-out-slot guard and the take-back ladder follow the '<' branch, with
                // inclusive comparisons.
                if (outSampleCount != 0) {
                    if (criVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg <= criVal)) {
                        ruleInfo.decAllCapCount();
                    } else if (majVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg <= majVal)) {
                        ruleInfo.decMajMinCapCount();
                    } else if (minVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg <= minVal)) {
                        ruleInfo.decreNumCapMinThreshReachSample();
                    }
                }
            }

            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
                return;
            }

            // Inclusive counterpart of '<': with critical 10, a sample of exactly 10 is a critical
            // hit.
            if (criVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex <= criVal)) {
                ruleInfo.incAllCapCount();
            } else if (majVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex <= majVal)) {
                ruleInfo.incMajMinCapCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumCapCriThreshReachSample();
                }
            } else if (minVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex <= minVal)) {
                ruleInfo.increNumCapMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajCapCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
            }
        } // '>=' operator
        else if (rule.getCapacityOperator() == 3) {

            // DEC
            if (mgdReadyState == 2
                    && checkDataPtType == 1) {
                // Take-back for '>=' uses the same inclusive comparison as the increments below.
                if (outSampleCount != 0) {
                    if (criVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg >= criVal)) {
                        ruleInfo.decAllCapCount();
                    } else if (majVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg >= majVal)) {
                        ruleInfo.decMajMinCapCount();
                    } else if (minVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                            && (outSampleAvg >= minVal)) {
                        ruleInfo.decreNumCapMinThreshReachSample();
                    }
                }
            }

            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
                return;
            }

            // Inclusive counterpart of '>': with major 80, a sample of exactly 80 counts as a
            // major hit if it misses critical.
            if (criVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex >= criVal)) {
                ruleInfo.incAllCapCount();
            } else if (majVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex >= majVal)) {
                ruleInfo.incMajMinCapCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumCapCriThreshReachSample();
                }
            } else if (minVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex >= minVal)) {
                ruleInfo.increNumCapMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajCapCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
            }
        } // '==' operator
        else if (rule.getCapacityOperator() == 4) {

            // Dec
            if (mgdReadyState == 2
                    && checkDataPtType == 1 && outSampleCount != 0) {
                // Equality ignores the minimum capacity value and compares doubles exactly.
                if (criVal >= 0 && (outSampleAvg == criVal)) {
                    ruleInfo.decAllCapCount();
                } else if (majVal >= 0 && (outSampleAvg == majVal)) {
                    ruleInfo.decMajMinCapCount();
                } else if (minVal >= 0 && (outSampleAvg == minVal)) {
                    ruleInfo.decreNumCapMinThreshReachSample();
                }
            }

            // Empty intervals are handled as for the other operators: a run restarts in normal
            // mode, and nothing is added in moving mode.
            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
                return;
            }

            // Each equality hit calls the single-level increment for its own level, and in normal
            // mode it calls the reset helper named for the other two levels. A sample equal to one
            // limit equals neither of the others.
            if (criVal >= 0 && (sampleValueAtCurIndex == criVal)) {
                ruleInfo.increNumCapCriThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetMajMinCapCount();
                }
            } else if (majVal >= 0 && (sampleValueAtCurIndex == majVal)) {
                ruleInfo.increNumCapMajThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetMinCriCapCount();
                }
            } else if (minVal >= 0 && (sampleValueAtCurIndex == minVal)) {
                ruleInfo.increNumCapMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajCapCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
            }
        }// '!=' operator
        else if (rule.getCapacityOperator() == 6) {

            // Dec
            if (mgdReadyState == 2
                    && checkDataPtType == 1 && outSampleCount != 0) {
                // The leaving sample is taken back at the first enabled level whose limit it
                // differs from, subject to the minimum capacity test.
                if (criVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                        && (outSampleAvg != criVal)) {
                    ruleInfo.decAllCapCount();
                } else if (majVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                        && (outSampleAvg != majVal)) {
                    ruleInfo.decMajMinCapCount();
                } else if (minVal >= 0 && (rule.isMinCapacityValue() && outSampleAvg > rule.getMinCapacityValue() || !rule.isMinCapacityValue())
                        && (outSampleAvg != minVal)) {
                    ruleInfo.decreNumCapMinThreshReachSample();
                }
            }

            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
                return;
            }

            // With '!=', the first enabled level whose limit differs from the sample takes the
            // hit. Lower levels are reached only when the sample equals the higher limits or those
            // levels are switched off.
            if (criVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex != criVal)) {
                ruleInfo.increNumCapCriThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetMajMinCapCount();
                }
            } else if (majVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex != majVal)) {
                ruleInfo.increNumCapMajThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetMinCriCapCount();
                }
            } else if (minVal >= 0 && (rule.isMinCapacityValue() && sampleValueAtCurIndex > rule.getMinCapacityValue() || !rule.isMinCapacityValue()) && (sampleValueAtCurIndex != minVal)) {
                ruleInfo.increNumCapMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajCapCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllCapCount();
                }
            }
        }
    }

    /**
     * Behavioural counterpart of incNumSampleCap. It turns the rule's relative limits into
     * absolute thresholds around baselineThreshold and, for most operators, stores them in the
     * threshold fields for setActiveBehaviourAlert. It then advances, resets or takes back the
     * behavioural hit counters in ruleInfo for the newest sample and for the one leaving the
     * window. A limit of -1 or less switches its level off and is kept as that level's stored
     * threshold.
     */
    private void incNumSampleBeh(AlertRule rule, RuleInfo ruleInfo, MovingGraphData mgd, double baselineThreshold) {
        double criVal = rule.getBehaviorCritical();
        double majVal = rule.getBehaviorMajor();
        double minVal = rule.getBehaviorMinor();
        // Same slot rule as incNumSampleCap: the newest sample is one slot before the current
        // index, wrapping to the last slot.
        int curIndex = mgd.getCurrIndex();
        if (curIndex == 0) {
            curIndex = mgd.getNumSamples() - 1;
        } else {
            curIndex = curIndex - 1;
        }
        double sampleValueAtCurIndex = mgd.getSampleAvgAtIndex(curIndex);
        double outSampleAvg = mgd.getOutSampleAvg();

        long currTS = mgd.getArrSampleTimeStamp()[curIndex];
        byte mgdReadyState = mgd.getMGDReadyState();
        long outSampleCount = mgd.getOutSampleCount();
        long currSampleCount = mgd.getArrCountLastNSamples()[curIndex];

        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "incNumSampleBeh", "", "", "curIndex = " + curIndex
                    + ", mgdReadyState = " + mgdReadyState
                    + ", Behavior operator = " + rule.getBehaviorOperator()
                    + ", currSampleValue = " + sampleValueAtCurIndex + ", "
                    + "outSampleValue = " + outSampleAvg + ", Critical value  = " + criVal
                    + ", Major value = " + majVal + ", Minor value= " + minVal
                    + ", baselineThreshold = " + baselineThreshold + ", currTS = " + new Date(currTS)
                    + ", outSampleCount = " + outSampleCount + ", currSampleCount = " + currSampleCount);


        // A behavioural level counts as set when its value is above -1. With none set, neither
        // counters nor threshold fields change.
        if (!(criVal > -1 || majVal > -1 || minVal > -1)) {
            return;
        }

        // 0 = normal check, 1 = moving check of data points
        byte checkDataPtType = rule.getCheckDataPtType();

        // PCT Decrease
        if (rule.getBehaviorOperator() == 1) {
            // The distance from the baseline feeds only the minimum-difference test, not the
            // threshold comparison.
            double diffFromBaseline = Math.abs(sampleValueAtCurIndex - baselineThreshold);

            // Calculate Absolute value for PCT Decrease
            criticalThreshold = criVal > -1 ? (baselineThreshold - (baselineThreshold * criVal / 100.0)) : criVal;
            // Example for a percentage decrease: a baseline of 200 with critical 30, major 20 and
            // minor 10 percent gives 140, 160 and 180. A sample of 150 is then a major hit.
            majorThreshold = majVal > -1 ? (baselineThreshold - (baselineThreshold * majVal / 100.0)) : majVal;
            minorThreshold = minVal > -1 ? (baselineThreshold - (baselineThreshold * minVal / 100.0)) : minVal;

            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {

                double outDiffFromBaseline = Math.abs(outSampleAvg - baselineThreshold);
                // With the minimum-difference option on, the leaving sample is taken back only
                // when its own distance from the baseline meets the minimum. An incoming sample
                // must pass the same test before it is counted.
                if (rule.getIsMinDiff() == 0
                        || (rule.getIsMinDiff() == 1
                        && outDiffFromBaseline >= rule.getMinDiffValue())) {

                    if (criVal > -1 && outSampleAvg <= criticalThreshold) {
                        ruleInfo.decAllBehCount();
                    } else if (majVal > -1 && outSampleAvg <= majorThreshold) {
                        ruleInfo.decMajMinBehCount();
                    } else if (minVal > -1 && outSampleAvg <= minorThreshold) {
                        ruleInfo.decreNumBehMinThreshReachSample();
                    }

                }
            }


            // IF ISMinDiff is ON then check only if diffFromBaseline is greater than equal to minDiffValue

            boolean isMinDifSatisfied = (rule.getIsMinDiff() == 0
                    || (rule.getIsMinDiff() == 1
                    && diffFromBaseline >= rule.getMinDiffValue())) ? true : false;

            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking PCT Decrease," + " criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                        + ", minorABs = " + minorThreshold + ", and currSampleValue = " + sampleValueAtCurIndex
                        + ", isMinDifSatisfied = " + isMinDifSatisfied);

            // No sample in the current interval or min diff not satisfied
            if (currSampleCount == 0 || !isMinDifSatisfied) {
                // Example: a baseline of 200, a minimum difference of 15 and a sample of 190
                // differ by 10. The sample is then treated like an empty interval, so in normal
                // mode every behavioural run restarts.
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }

            // Ladder for a fall: the first enabled threshold, from critical down, that the sample
            // is at or below takes the hit.
            if (criVal > -1 && sampleValueAtCurIndex <= criticalThreshold) {
                ruleInfo.incAllBehCount();
            } else if (majVal > -1 && sampleValueAtCurIndex <= majorThreshold) {
                ruleInfo.incMajMinBehCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumBehCriThreshReachSample();
                }
            } else if (minVal > -1 && sampleValueAtCurIndex <= minorThreshold) {
                // A minor-only hit ends critical and major runs in normal mode but keeps the minor
                // run going.
                ruleInfo.increNumBehMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajBehCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
            }

        } // PCT Increase
        else if (rule.getBehaviorOperator() == 0) {
            double diffFromBaseline = Math.abs(sampleValueAtCurIndex - baselineThreshold);

            // Calculate Absolute value for PCT Increase
            criticalThreshold = criVal > -1 ? (baselineThreshold + (baselineThreshold * criVal / 100.0)) : criVal;
            // Example for a percentage increase: a baseline of 200 with critical 30 percent gives
            // 260, so a sample of 265 is a critical hit.
            majorThreshold = majVal > -1 ? (baselineThreshold + (baselineThreshold * majVal / 100.0)) : majVal;
            minorThreshold = minVal > -1 ? (baselineThreshold + (baselineThreshold * minVal / 100.0)) : minVal;

            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {

                double outDiffFromBaseline = Math.abs(outSampleAvg - baselineThreshold);
                if (rule.getIsMinDiff() == 0
                        || (rule.getIsMinDiff() == 1
                        && outDiffFromBaseline >= rule.getMinDiffValue())) {

                    if (criVal > -1 && outSampleAvg >= criticalThreshold) {
                        ruleInfo.decAllBehCount();
                    } else if (majVal > -1 && outSampleAvg >= majorThreshold) {
                        ruleInfo.decMajMinBehCount();
                    } else if (minVal > -1 && outSampleAvg >= minorThreshold) {
                        ruleInfo.decreNumBehMinThreshReachSample();
                    }
                }
            }

            // IF ISMinDiff is ON then check only if diffFromBaseline is greater than equal to minDiffValue
            boolean isMinDifSatisfied = (rule.getIsMinDiff() == 0
                    || (rule.getIsMinDiff() == 1
                    && diffFromBaseline >= rule.getMinDiffValue())) ? true : false;

            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking PCT Increase," + " criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                        + ", minorABs = " + minorThreshold + ", AND currSampleValue = " + sampleValueAtCurIndex
                        + ", isMinDifSatisfied = " + isMinDifSatisfied);

            // No sample in the current interval or min diff not satisfied
            if (currSampleCount == 0 || !isMinDifSatisfied) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }

            // Ladder for a rise: the first enabled threshold, from critical down, that the sample
            // reaches takes the hit.
            if (criVal > -1 && sampleValueAtCurIndex >= criticalThreshold) {
                ruleInfo.incAllBehCount();
            } else if (majVal > -1 && sampleValueAtCurIndex >= majorThreshold) {
                ruleInfo.incMajMinBehCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumBehCriThreshReachSample();
                }
            } else if (minVal > -1 && sampleValueAtCurIndex >= minorThreshold) {
                ruleInfo.increNumBehMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajBehCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
            }
        } //ABS_DECREASE
        else if (rule.getBehaviorOperator() == 4) {

            // Absolute offsets: a baseline of 200 with critical 50 gives 150, so a sample of 140
            // is critical. This operator has no minimum-difference test.
            criticalThreshold = criVal > -1 ? (baselineThreshold - criVal) : criVal;
            majorThreshold = majVal > -1 ? (baselineThreshold - majVal) : majVal;
            minorThreshold = minVal > -1 ? (baselineThreshold - minVal) : minVal;

            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking Abs Decrease," + " criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                        + ", minorABs = " + minorThreshold + ", AND currSampleValue = " + sampleValueAtCurIndex);
            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {


                if (criVal > -1 && outSampleAvg <= criticalThreshold) {
                    ruleInfo.decAllBehCount();
                } else if (majVal > -1 && outSampleAvg <= majorThreshold) {
                    ruleInfo.decMajMinBehCount();
                } else if (minVal > -1 && outSampleAvg <= minorThreshold) {
                    ruleInfo.decreNumBehMinThreshReachSample();
                }
            }

            // Empty intervals restart runs in normal mode, as in the percentage branches.
            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }

            if (criVal > -1 && sampleValueAtCurIndex <= criticalThreshold) {
                ruleInfo.incAllBehCount();
            } else if (majVal > -1 && sampleValueAtCurIndex <= majorThreshold) {
                ruleInfo.incMajMinBehCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumBehCriThreshReachSample();
                }
            } else if (minVal > -1 && sampleValueAtCurIndex <= minorThreshold) {
                ruleInfo.increNumBehMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajBehCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
            }

        } //ABS_INCREASE
        else if (rule.getBehaviorOperator() == 3) {

            // A baseline of 200 with critical 50 gives 250, so any sample at or above 250 is a
            // critical hit.
            criticalThreshold = criVal > -1 ? (baselineThreshold + criVal) : criVal;
            majorThreshold = majVal > -1 ? (baselineThreshold + majVal) : majVal;
            minorThreshold = minVal > -1 ? (baselineThreshold + minVal) : minVal;

            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking Abs Increase," + " criticalABs=" + criticalThreshold + ", majorABS=" + majorThreshold + ", minorABs=" + minorThreshold + ", AND currSampleValue = " + sampleValueAtCurIndex);
            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {


                if (criVal > -1 && outSampleAvg >= criticalThreshold) {
                    ruleInfo.decAllBehCount();
                } else if (majVal > -1 && outSampleAvg >= majorThreshold) {
                    ruleInfo.decMajMinBehCount();
                } else if (minVal > -1 && outSampleAvg >= minorThreshold) {
                    ruleInfo.decreNumBehMinThreshReachSample();
                }
            }

            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }
            if (criVal > -1 && sampleValueAtCurIndex >= criticalThreshold) {
                ruleInfo.incAllBehCount();
            } else if (majVal > -1 && sampleValueAtCurIndex >= majorThreshold) {
                ruleInfo.incMajMinBehCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumBehCriThreshReachSample();
                }
            } else if (minVal > -1 && sampleValueAtCurIndex >= minorThreshold) {
                ruleInfo.increNumBehMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajBehCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
            }
        } //SD INCREASE
        else if (rule.getBehaviorOperator() == 6) {

            // The rule values are added to the baseline unscaled, which is the same arithmetic as
            // an absolute increase.
            criticalThreshold = criVal > -1 ? (baselineThreshold + criVal) : criVal;
            majorThreshold = majVal > -1 ? (baselineThreshold + majVal) : majVal;
            minorThreshold = minVal > -1 ? (baselineThreshold + minVal) : minVal;

            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking SD Increase," + " criticalABs=" + criticalThreshold + ", majorABS=" + majorThreshold + ", minorABs=" + minorThreshold + ", AND currSampleValue = " + sampleValueAtCurIndex);
            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {


                if (criVal > -1 && outSampleAvg >= criticalThreshold) {
                    ruleInfo.decAllBehCount();
                } else if (majVal > -1 && outSampleAvg >= majorThreshold) {
                    ruleInfo.decMajMinBehCount();
                } else if (minVal > -1 && outSampleAvg >= minorThreshold) {
                    ruleInfo.decreNumBehMinThreshReachSample();
                }
            }

            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }
            if (criVal > -1 && sampleValueAtCurIndex >= criticalThreshold) {
                ruleInfo.incAllBehCount();
            } else if (majVal > -1 && sampleValueAtCurIndex >= majorThreshold) {
                ruleInfo.incMajMinBehCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumBehCriThreshReachSample();
                }
            } else if (minVal > -1 && sampleValueAtCurIndex >= minorThreshold) {
                ruleInfo.increNumBehMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajBehCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
            }
        } //SD DECREASE
        else if (rule.getBehaviorOperator() == 7) {

            // Unscaled subtraction, as for an absolute decrease: a baseline of 200 with critical
            // 50 gives 150.
            criticalThreshold = criVal > -1 ? (baselineThreshold - criVal) : criVal;
            majorThreshold = majVal > -1 ? (baselineThreshold - majVal) : majVal;
            minorThreshold = minVal > -1 ? (baselineThreshold - minVal) : minVal;

            // This log line is written at any debug level.
            Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking SD Decrease," + " currentIndex = " + curIndex + ", criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                    + ", minorABs = " + minorThreshold + ", AND value = " + sampleValueAtCurIndex);
            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {


                if (criVal > -1 && outSampleAvg <= criticalThreshold) {
                    ruleInfo.decAllBehCount();
                } else if (majVal > -1 && outSampleAvg <= majorThreshold) {
                    ruleInfo.decMajMinBehCount();
                } else if (minVal > -1 && outSampleAvg <= minorThreshold) {
                    ruleInfo.decreNumBehMinThreshReachSample();
                }
            }

            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }
            if (criVal > -1 && sampleValueAtCurIndex <= criticalThreshold) {
                ruleInfo.incAllBehCount();
            } else if (majVal > -1 && sampleValueAtCurIndex <= majorThreshold) {
                ruleInfo.incMajMinBehCount();
                if (checkDataPtType == 0) {
                    ruleInfo.resetNumBehCriThreshReachSample();
                }
            } else if (minVal > -1 && sampleValueAtCurIndex <= minorThreshold) {
                ruleInfo.increNumBehMinThreshReachSample();
                if (checkDataPtType == 0) {
                    ruleInfo.resetCriMajBehCount();
                }
            } else {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
            }

        } // Percentage change from baseline in either direction
        else if (rule.getBehaviorOperator() == 2) {

            // Operator 2 builds a band around the baseline for each level and counts each level on
            // its own, so one sample can raise several counters.
            double diffFromBaseline = Math.abs(sampleValueAtCurIndex - baselineThreshold);

            // These band limits are locals. For operators 2, 5 and 8 on this counting path, the
            // criticalThreshold, majorThreshold and minorThreshold fields keep whatever the last
            // calculation stored.
            double minCriticalThreshold, minMajorThreshold, minMinorThreshold;
            double maxCriticalThreshold, maxMajorThreshold, maxMinorThreshold;

            // Upper limits for PCT change
            maxCriticalThreshold = criVal > -1 ? (baselineThreshold + (baselineThreshold * criVal / 100.0)) : criVal;
            maxMajorThreshold = majVal > -1 ? (baselineThreshold + (baselineThreshold * majVal / 100.0)) : majVal;
            maxMinorThreshold = minVal > -1 ? (baselineThreshold + (baselineThreshold * minVal / 100.0)) : minVal;

            // Lower limits for PCT change
            minCriticalThreshold = criVal > -1 ? (baselineThreshold - (baselineThreshold * criVal / 100.0)) : criVal;
            minMajorThreshold = majVal > -1 ? (baselineThreshold - (baselineThreshold * majVal / 100.0)) : majVal;
            minMinorThreshold = minVal > -1 ? (baselineThreshold - (baselineThreshold * minVal / 100.0)) : minVal;

            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking CHANGE_FROM_BASELINE"
                        + " minCriThresh = " + minCriticalThreshold + ", maxCriThresh = " + maxCriticalThreshold
                        + ", minMajThresh = " + minMajorThreshold + ", maxMajThresh = " + maxMajorThreshold
                        + ", minMinThresh = " + minMinorThreshold + ", maxMinThresh = " + maxMinorThreshold);
            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {

                double outDiffFromBaseline = Math.abs(outSampleAvg - baselineThreshold);
                if (rule.getIsMinDiff() == 0
                        || (rule.getIsMinDiff() == 1
                        && outDiffFromBaseline >= rule.getMinDiffValue())) {

                    // Each level is taken back on its own, matching the separate increments below.
                    if (criVal > -1 && (outSampleAvg <= minCriticalThreshold || outSampleAvg >= maxCriticalThreshold)) {
                        ruleInfo.decreNumBehCriThreshReachSample();
                    }
                    if (majVal > -1 && (outSampleAvg <= minMajorThreshold || outSampleAvg >= maxMajorThreshold)) {
                        ruleInfo.decreNumBehMajThreshReachSample();
                    }
                    if (minVal > -1 && (outSampleAvg <= minMinorThreshold || outSampleAvg >= maxMinorThreshold)) {
                        ruleInfo.decreNumBehMinThreshReachSample();
                    }
                }
            }

            // IF ISMinDiff is ON then check only if diffFromBaseline is greater than equal to minDiffValue
            boolean isMinDifSatisfied = (rule.getIsMinDiff() == 0
                    || (rule.getIsMinDiff() == 1
                    && diffFromBaseline >= rule.getMinDiffValue())) ? true : false;

            // No sample in the current interval or min diff not satisfied
            if (currSampleCount == 0 || !isMinDifSatisfied) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }

            // Example: a baseline of 100 with critical 50 and major 20 percent gives bands of 50
            // to 150 and 80 to 120. A sample of 130 lies outside the major band only, so the major
            // counter rises and, in normal mode, the critical counter resets.
            if (criVal > -1 && (sampleValueAtCurIndex <= minCriticalThreshold || sampleValueAtCurIndex >= maxCriticalThreshold)) {
                ruleInfo.increNumBehCriThreshReachSample();
            } else if (criVal > -1 && checkDataPtType == 0) {
                ruleInfo.resetNumBehCriThreshReachSample();
            }

            if (majVal > -1 && (sampleValueAtCurIndex <= minMajorThreshold || sampleValueAtCurIndex >= maxMajorThreshold)) {
                ruleInfo.increNumBehMajThreshReachSample();
            } else if (majVal > -1 && checkDataPtType == 0) {
                ruleInfo.resetNumBehMajThreshReachSample();
            }

            if (minVal > -1 && (sampleValueAtCurIndex <= minMinorThreshold || sampleValueAtCurIndex >= maxMinorThreshold)) {
                ruleInfo.increNumBehMinThreshReachSample();
            } else if (minVal > -1 && checkDataPtType == 0) {
                ruleInfo.resetNumBehMinThreshReachSample();
            }

        } // Absolute or SD change from baseline in either direction
        else if (rule.getBehaviorOperator() == 5
                || rule.getBehaviorOperator() == 8) {

            // Operators 5 and 8 use the same band shape with unscaled offsets and no
            // minimum-difference test. Example: a baseline of 100 and a critical value of 30 give
            // 70 and 130.
            double minCriticalThreshold, minMajorThreshold, minMinorThreshold;
            double maxCriticalThreshold, maxMajorThreshold, maxMinorThreshold;

            maxCriticalThreshold = criVal > -1 ? (baselineThreshold + (criVal)) : criVal;
            maxMajorThreshold = majVal > -1 ? (baselineThreshold + (majVal)) : majVal;
            maxMinorThreshold = minVal > -1 ? (baselineThreshold + (minVal)) : minVal;

            minCriticalThreshold = criVal > -1 ? (baselineThreshold - (criVal)) : criVal;
            minMajorThreshold = majVal > -1 ? (baselineThreshold - (majVal)) : majVal;
            minMinorThreshold = minVal > -1 ? (baselineThreshold - (minVal)) : minVal;

            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "incNumSampleBeh", "", "", "Checking CHANGE_FROM_BASELINE"
                        + " minCriThresh = " + minCriticalThreshold + ", maxCriThresh = " + maxCriticalThreshold
                        + ", minMajThresh = " + minMajorThreshold + ", maxMajThresh = " + maxMajorThreshold
                        + ", minMinThresh = " + minMinorThreshold + ", maxMinThresh = " + maxMinorThreshold);
            // Decrease out sample counter
            if (outSampleCount != 0 && mgdReadyState == 2
                    && checkDataPtType == 1) {

                if (criVal > -1 && (outSampleAvg <= minCriticalThreshold || outSampleAvg >= maxCriticalThreshold)) {
                    ruleInfo.decreNumBehCriThreshReachSample();
                }
                if (majVal > -1 && (outSampleAvg <= minMajorThreshold || outSampleAvg >= maxMajorThreshold)) {
                    ruleInfo.decreNumBehMajThreshReachSample();
                }
                if (minVal > -1 && (outSampleAvg <= minMinorThreshold || outSampleAvg >= maxMinorThreshold)) {
                    ruleInfo.decreNumBehMinThreshReachSample();
                }
            }

            // No sample in the current interval
            if (currSampleCount == 0) {
                if (checkDataPtType == 0) {
                    ruleInfo.resetAllBehCount();
                }
                return;
            }

            if (criVal > -1 && (sampleValueAtCurIndex <= minCriticalThreshold || sampleValueAtCurIndex >= maxCriticalThreshold)) {
                ruleInfo.increNumBehCriThreshReachSample();
            } else if (criVal > -1 && checkDataPtType == 0) {
                ruleInfo.resetNumBehCriThreshReachSample();
            }

            if (majVal > -1 && (sampleValueAtCurIndex <= minMajorThreshold || sampleValueAtCurIndex >= maxMajorThreshold)) {
                ruleInfo.increNumBehMajThreshReachSample();
            } else if (majVal > -1 && checkDataPtType == 0) {
                ruleInfo.resetNumBehMajThreshReachSample();
            }

            if (minVal > -1 && (sampleValueAtCurIndex <= minMinorThreshold || sampleValueAtCurIndex >= maxMinorThreshold)) {
                ruleInfo.increNumBehMinThreshReachSample();
            } else if (minVal > -1 && checkDataPtType == 0) {
                ruleInfo.resetNumBehMinThreshReachSample();
            }

        }

    }

    /**
     * Behavioural severity compares the moving average with limits derived from baseValue;
     * threshold types 3 and 4 take the data-point path instead. This method writes the severity
     * field directly, so its early returns still leave the field holding the value returned. It
     * also stores the derived limits in the threshold fields for setActiveBehaviourAlert. The
     * combined operators 2, 5 and 8 run two one-sided checks and return at the first non-zero
     * result.
     */
    private byte calculateSeverityForBehavior(MovingGraphData mgd, AlertRule rule, double baseValue) {
        if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "calculateSeverityForBehavior", "", "", "Method called. operation =" + rule.getBehaviorOperator() + ", Thresh type is : " + rule.getThreshType());
        severity = 0;
        try {
            // if threshType is based on data points then only calculate alert attributes related to number of data points reached.
            if (rule.getThreshType() == 3 || rule.getThreshType() == 4) {
                return calculateSeverityNumDataPoint(mgd, rule, baseValue);
            } else {

                double currValue = 0.0;

                double criticalVal = rule.getBehaviorCritical();
                double majorVal = rule.getBehaviorMajor();
                double minorVal = rule.getBehaviorMinor();

                currValue = mgd.getMovingAvg();
                // thresholdValue reports the baseline whatever severity results.
                this.thresholdValue = baseValue;
                if (AlertSetting.alertDebugLevel > 2)
                    Log.debugLogAlways(className, "calculateSeverityForBehavior", "", "", "Critical value  = " + criticalVal + ", Major value = " + majorVal
                            + ", Minor value= " + minorVal + ", Baseline Value = " + baseValue + ", value = " + currValue);

                // Levels above -1 are switched on. With none switched on, severity stays 0.
                if (criticalVal > -1 || majorVal > -1 || minorVal > -1) {
                    // PCT Decrease (1) or PCT change (2)
                    if (rule.getBehaviorOperator() == 1
                            || rule.getBehaviorOperator() == 2) {
                        // The minimum-difference test uses the absolute distance from the
                        // baseline, so it applies to rises and falls alike.
                        double changevalue = Math.abs(currValue - this.thresholdValue);
                        // IF ISMinDiff is ON then check only if changevalue is greater than equal to minDiffValue
                        if (rule.getIsMinDiff() == 0
                                || (rule.getIsMinDiff() == 1
                                && changevalue >= rule.getMinDiffValue())) {
                            // Example: a baseValue of 100 with critical 50, major 20 and minor 10
                            // percent gives 50, 80 and 90. An average of 85 is then a minor
                            // breach.
                            criticalThreshold = criticalVal > -1 ? (baseValue - (baseValue * criticalVal / 100.0)) : criticalVal;
                            majorThreshold = majorVal > -1 ? (baseValue - (baseValue * majorVal / 100.0)) : majorVal;
                            minorThreshold = minorVal > -1 ? (baseValue - (baseValue * minorVal / 100.0)) : minorVal;
                            if (AlertSetting.alertDebugLevel > 1) {
                                Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "Checking PCT Decrease, criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                                        + ", minorABs = " + minorThreshold + ", AND value = " + currValue);
                            }
                            if (criticalVal > -1 && currValue <= criticalThreshold)
                                severity = 3;
                            else if (majorVal > -1 && currValue <= majorThreshold)
                                severity = 2;
                            else if (minorVal > -1 && currValue <= minorThreshold)
                                severity = 1;
                            // Returning here stops the rise check that operator 2 runs next from
                            // overwriting a fall breach.
                            if (severity != 0) {
                                if (AlertSetting.alertDebugLevel > 1) {
                                    Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "return severity = " + severity + ", value = " + currValue
                                            + ", changeValue = " + changevalue + ", minDiff on/off = " + rule.getIsMinDiff() + "minDiffValue = " + rule.getMinDiffValue());
                                }
                                return severity;
                            }
                        }
                    }
                    // PCT Increase (0) or PCT change (2)
                    if (rule.getBehaviorOperator() == 0
                            || rule.getBehaviorOperator() == 2) {
                        // Reached for operator 0, and for operator 2 when the fall check found
                        // nothing. The rise limits then replace the fall limits in the threshold
                        // fields.
                        double changevalue = Math.abs(currValue - this.thresholdValue);
                        // IF ISMinDiff is ON then check only if changevalue is greater than equal to minDiffValue
                        if (rule.getIsMinDiff() == 0
                                || (rule.getIsMinDiff() == 1
                                && changevalue >= rule.getMinDiffValue())) {
                            // Example: a baseValue of 100 with critical 50 and major 20 percent
                            // gives 150 and 120, so an average of 125 is major.
                            criticalThreshold = criticalVal > -1 ? (baseValue + (baseValue * criticalVal / 100.0)) : criticalVal;
                            majorThreshold = majorVal > -1 ? (baseValue + (baseValue * majorVal / 100.0)) : majorVal;
                            minorThreshold = minorVal > -1 ? (baseValue + (baseValue * minorVal / 100.0)) : minorVal;

                            if (AlertSetting.alertDebugLevel > 1) {
                                Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "Checking PCT Increase, criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                                        + ", minorABs = " + minorThreshold + ", AND value = " + currValue);
                            }
                            if (criticalVal > -1 && currValue >= criticalThreshold)
                                severity = 3;
                            else if (majorVal > -1 && currValue >= majorThreshold)
                                severity = 2;
                            else if (minorVal > -1 && currValue >= minorThreshold)
                                severity = 1;
                            if (severity != 0) {
                                if (AlertSetting.alertDebugLevel > 1) {
                                    Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "return severity = " + severity + ", value = " + currValue
                                            + ", changeValue = " + changevalue + ", minDiff on/off = " + rule.getIsMinDiff() + "minDiffValue = " + rule.getMinDiffValue());
                                }
                                return severity;
                            }
                        }
                    }
                    // Abs Decrease (4) or Abs change (5)
                    if (rule.getBehaviorOperator() == 4
                            || rule.getBehaviorOperator() == 5) {

                        // Absolute limits have no minimum-difference test. Example: a baseValue of
                        // 100 with critical 30 gives 70, so an average of 65 is critical.
                        criticalThreshold = criticalVal > -1 ? (baseValue - criticalVal) : criticalVal;
                        majorThreshold = majorVal > -1 ? (baseValue - majorVal) : majorVal;
                        minorThreshold = minorVal > -1 ? (baseValue - minorVal) : minorVal;
                        if (AlertSetting.alertDebugLevel > 1)
                            Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "Checking Abs Decrease," + " criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                                    + ", minorABs = " + minorThreshold + ", AND value = " + currValue);
                        if (criticalVal > -1 && currValue <= criticalThreshold)
                            severity = 3;
                        else if (majorVal > -1 && currValue <= majorThreshold)
                            severity = 2;
                        else if (minorVal > -1 && currValue <= minorThreshold)
                            severity = 1;
                        else
                            severity = 0;
                        if (severity != 0) {
                            if (AlertSetting.alertDebugLevel > 1) {
                                Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "return severity = " + severity + ", value = " + currValue);
                            }
                            return severity;
                        }
                    }

                    // Abs Increase (3) or Abs change (5)
                    if (rule.getBehaviorOperator() == 3
                            || rule.getBehaviorOperator() == 5) {

                        // For operator 5 this runs only when the fall check above returned
                        // nothing, so its limits then replace the fall limits in the fields.
                        criticalThreshold = criticalVal > -1 ? (baseValue + criticalVal) : criticalVal;
                        majorThreshold = majorVal > -1 ? (baseValue + majorVal) : majorVal;
                        minorThreshold = minorVal > -1 ? (baseValue + minorVal) : minorVal;
                        if (AlertSetting.alertDebugLevel > 1)
                            Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "Checking Abs Increase," + " criticalABs=" + criticalThreshold + ", majorABS=" + majorThreshold
                                    + ", minorABs=" + minorThreshold + ", AND value = " + currValue);
                        if (criticalVal > -1 && currValue >= criticalThreshold)
                            severity = 3;
                        else if (majorVal > -1 && currValue >= majorThreshold)
                            severity = 2;
                        else if (minorVal > -1 && currValue >= minorThreshold)
                            severity = 1;
                        else
                            severity = 0;
                        if (severity != 0) {
                            if (AlertSetting.alertDebugLevel > 1) {
                                Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "return severity = " + severity + ", value = " + currValue);
                            }
                            return severity;
                        }
                    }
                    // SD Increase (6) or SD change (8)
                    if (rule.getBehaviorOperator() == 6 || rule.getBehaviorOperator() == 8) {

                        // Operator 8 checks the rise side first, the reverse of operators 2 and 5,
                        // and adds the values unscaled.
                        criticalThreshold = criticalVal > -1 ? (baseValue + criticalVal) : criticalVal;
                        majorThreshold = majorVal > -1 ? (baseValue + majorVal) : majorVal;
                        minorThreshold = minorVal > -1 ? (baseValue + minorVal) : minorVal;
                        if (AlertSetting.alertDebugLevel > 1)
                            Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "Checking SD Increase," + " criticalABs=" + criticalThreshold + ", majorABS=" + majorThreshold
                                    + ", minorABs=" + minorThreshold + ", AND value = " + currValue);
                        if (criticalVal > -1 && currValue >= criticalThreshold)
                            severity = 3;
                        else if (majorVal > -1 && currValue >= majorThreshold)
                            severity = 2;
                        else if (minorVal > -1 && currValue >= minorThreshold)
                            severity = 1;
                        else
                            severity = 0;
                        if (severity != 0) {
                            if (AlertSetting.alertDebugLevel > 1) {
                                Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "return severity = " + severity + ", value = " + currValue);
                            }
                            return severity;
                        }
                    }
                    // SD Decrease (7) or SD change (8)
                    if (rule.getBehaviorOperator() == 7 || rule.getBehaviorOperator() == 8) {

                        // Reached for operator 7, and for operator 8 when the rise side found
                        // nothing.
                        criticalThreshold = criticalVal > -1 ? (baseValue - criticalVal) : criticalVal;
                        majorThreshold = majorVal > -1 ? (baseValue - majorVal) : majorVal;
                        minorThreshold = minorVal > -1 ? (baseValue - minorVal) : minorVal;
                        if (AlertSetting.alertDebugLevel > 1)
                            Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "Checking SD Decrease," + " criticalABs = " + criticalThreshold + ", majorABS = " + majorThreshold
                                    + ", minorABs = " + minorThreshold + ", AND value = " + currValue);
                        if (criticalVal > -1 && currValue <= criticalThreshold)
                            severity = 3;
                        else if (majorVal > -1 && currValue <= majorThreshold)
                            severity = 2;
                        else if (minorVal > -1 && currValue <= minorThreshold)
                            severity = 1;
                        else
                            severity = 0;
                        if (severity != 0) {
                            if (AlertSetting.alertDebugLevel > 1) {
                                Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "return severity = " + severity + ", value = " + currValue);
                            }
                            return severity;
                        }
                    }

                } // End of checking all thresholds

                if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(className, "calculateSeverityForBeahvioural", "", "", "return severity = " + severity + ", value = " + currValue);
            }
            setSeverity(severity);
            return severity;

        } catch (Exception e) {
            // Returns the severity field as it stood when the exception occurred.
            Log.errorLog(className, "calculateSeverityForBehavioral", "", "", "Wrong field for saverity, " + "returning NA for saverity.");
            return severity;
        }

    }

    /**
     * Returns true if capacity severity is normal and no capacity alert is active for the vector.
     */
    public boolean isNoCapacityAlertYet(MovingGraphData mgd, AlertRule rule, int index) {
        // Calling calculateSeverityForCapacity here is what fills severity and thresholdValue for
        // generateCapacityAlert, so that method relies on this call even when it returns false.
        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "isNoCapacityAlertYet", "", "", "Method Called");
        try {

            // index selects the vector in the rule's per-vector list. An index outside the list
            // ends up in the catch below.
            AlertRulePerVector ruleVector = rule.getAlertRulePerVectorList().get(index);
            if (calculateSeverityForCapacity(mgd, rule) != 0 || ruleVector.getActiveAlertsCapacity() != null) {
                return false;
            } else {
                // if threshold is not crossed and this is first time generate alert then don't generate alert.
                return true;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "isNoCapacityAlertYet", "", "", "Exception", e);
            // An exception is reported as true, which makes generateCapacityAlert return null for
            // this round.
            return true;
        }
    }

    /**
     * Returns true if behavioural severity is normal and no behavioural alert is active for the vector.
     */
    public boolean isNoBehaviouralAlertYet(MovingGraphData mgd, AlertRule rule, int index, double baseValue) {
        // As in the capacity check, the severity calculation here fills the fields that
        // generateBehavioralAlert and setActiveBehaviourAlert read afterwards.
        try {

            AlertRulePerVector ruleVector = rule.getAlertRulePerVectorList().get(index);
            // An open behavioural alert forces false even at normal severity, so the caller can
            // move that alert back to normal.
            if (calculateSeverityForBehavior(mgd, rule, baseValue) != 0 || ruleVector.getActiveAlertsBehavioural() != null) {
                return false;
            } else {
                // if threshold is not crossed and this is first time generate alert then don't generate alert.
                return true;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "isNoBeahaviouralAlertYet", "", "", "Exception", e);
            return true;
        }
    }

    /**
     * Generates or updates the capacity alert of the given rule vector.
     */
    public ActiveAlerts generateCapacityAlert(MovingGraphData mgd, AlertRule rule, int index, AlertExInfo alertExInfo) {
        // Returns the vector's capacity alert after creating or updating it, or null when there is
        // nothing to report or an exception occurs. A severity change updates the alert in place,
        // records the old severity and value, updates the summary counters and refreshes the
        // alert's place in the active list. A return to 0 closes the alert and drops it from that
        // list.
        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateCapacityAlert", "", "", "Method Called. capacity operator = " + rule.getCapacityOperator());

        // For NaN capacity operator (5), if severity is NORMAL and no alert is active
        // then don't generate alert.
        if (rule.getCapacityOperator() == 5) {
            // Operator 5 judges missing samples instead of the moving average, so it sets severity
            // and thresholdValue here rather than through isNoCapacityAlertYet.
            setSeverityForNanSample(rule, mgd.getNumSamples(), mgd.getGoodSampleCount(), mgd.getMGDReadyState());
            AlertRulePerVector ruleVector = rule.getAlertRulePerVectorList().get(index);
            if (AlertSetting.alertDebugLevel > 3)
                Log.debugLogAlways(className, "generateCapacityAlert", "", "", "MGD = " + Arrays.toString(mgd.getArrLastNSamples()) + ", "
                        + "Alert is going to generate with severity for NaN sample = " + getSeverity());
            // As on the threshold path, a normal result with no open alert produces nothing.
            if (getSeverity() == 0 && ruleVector.getActiveAlertsCapacity() == null) {
                return null;
            }

        } else if (isNoCapacityAlertYet(mgd, rule, index)) {
            if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "generateCapacityAlert", "", "", "Severity is Normal and generated alert first time");
            // if threshold is not crossed and this is first time generate alert then don't generate alert.
            return null;
        }
        ActiveAlerts activeAlerts = null;
        try {

            AlertRulePerVector ruleVector = rule.getAlertRulePerVectorList().get(index);
            activeAlerts = ruleVector.getActiveAlertsCapacity();
            // if thresh is crossed and this is first time generation of alert.
            if (activeAlerts == null) {
                // A new alert is created only for a non-zero severity, because a normal result
                // without an open alert has already returned null above.
                activeAlerts = new ActiveAlerts();

                setActiveCapacityAlert(mgd, rule, ruleVector, activeAlerts);
                activeAlerts.setEventStatus((byte) 1);
                activeAlerts.setEventState((byte) 1);
                // Example: with alertID at 7, the alert gets 7 and 8 is saved as the next ID.
                activeAlerts.setAlertID(alertID);
                alertID++;
                if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(className, "generateCapacityAlert", "", "", "New Alert Generated = " + activeAlerts.toString());

                alertExInfo.getActiveCapacityAlerts().add(activeAlerts);
                AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
                AlertUtility.saveAlertID(testRunNum, alertID);
            } else {// Either Same threshold case and changed case.
                // The deep copy takes a snapshot of the alert before setActiveCapacityAlert
                // overwrites it in place. The old severity and value therefore survive for the
                // comparison and the history fields.
                ActiveAlerts oldActiveAlerts = DeepCopy.copy(activeAlerts, "activeAlertsRef");
                if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(className, "generateCapacityAlert", "", "", "Prevous  Alert = " + oldActiveAlerts.getSeverity() + ", Curreent Severity = " + getSeverity());

                if (oldActiveAlerts.getSeverity() != getSeverity()) {// Changed threshold case. i.e N->C, C->M, M->m
                    setActiveCapacityAlert(mgd, rule, ruleVector, activeAlerts);
                    // Save previous severity and previous value in active alert object
                    activeAlerts.setPreviousSeverity(oldActiveAlerts.getSeverity());
                    activeAlerts.setPrevAlertValue(oldActiveAlerts.getAlertGenValue());
                    if (AlertSetting.alertDebugLevel > 1)
                        Log.debugLogAlways(className, "generateCapacityAlert", "", "", "Old Alert = " + oldActiveAlerts.toString() + "\n Same Alert Came with Severity = "
                                + getSeverity() + " \nUpdate Alert = " + activeAlerts.toString());

                    // Closing sets status 3, state 2 and threshold -1. The alert leaves the active
                    // list but stays linked to the vector, because setActiveCapacityAlert has just
                    // linked it again.
                    if (getSeverity() == 0) {// returning to Normal alert generation case. i.e C->N, M->N, m->n. 

                        activeAlerts.setEventStatus((byte) 3);
                        activeAlerts.setThresholdValue(-1.0);
                        activeAlerts.setEventState((byte) 2);
                        alertExInfo.getActiveCapacityAlerts().remove(activeAlerts);

                    } else {
                        // Event status is WORSENING iff oldSeverity < currSeverity and vise versa
                        if (oldActiveAlerts.getSeverity() < getSeverity()) {
                            // Status 4 is used when severity rose, for example from minor to
                            // critical; status 5 when it fell but stayed above normal.
                            activeAlerts.setEventStatus((byte) 4);
                        } else {
                            activeAlerts.setEventStatus((byte) 5);
                        }

                        activeAlerts.setEventState((byte) 1);
                        // replace old alert object with the updated one
                        alertExInfo.getActiveCapacityAlerts().remove(oldActiveAlerts);
                        // Removal uses the snapshot, so it depends on ActiveAlerts equality
                        // matching the copy. The updated object is then added at the end of the
                        // list.
                        alertExInfo.getActiveCapacityAlerts().add(activeAlerts);
                    }
                    // Runs for both closing and level changes, with the new severity, the old
                    // severity and the status just chosen.
                    AlertUtility.updateCapacityAlertCounter(getSeverity(), oldActiveAlerts.getSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
                } else {
                    // same threshold case, so don't update active alert object
                    activeAlerts.setAlertModified(false);
                    // In the unchanged case the alert's value and times are not refreshed; only
                    // its modified flag is cleared.
                    if (AlertSetting.alertDebugLevel > 1)
                        Log.debugLogAlways(className, "generateThresholdEvents", "", "", "Old Alert = " + oldActiveAlerts.toString() + " Same Alert Came with Same Severity = "
                                + getSeverity() + " - " + activeAlerts.toString());
                }
            }
            return activeAlerts;
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateCapacityAlert", "", "", "Exception", e);
            return null;
        }
    }

    /**
     * Sets severity for the NaN operator from how many window slots lack a good sample, and marks
     * thresholdValue as -2.0 for such alerts. Nothing fires until the ready state is at least 1.
     */
    private void setSeverityForNanSample(AlertRule rule, int numSample, int goodSampleCount, byte mgdReadyState) {
        thresholdValue = -2.0;
        if (mgdReadyState >= 1) {
            if (rule.getThreshType() == 4) {
                // Example: 10 samples with 7 good ones and a 30 percent requirement give
                // reqdataPoint 3 and 3 NaN samples. The rule's no-data severity then applies, but
                // only in moving mode (check type 1).
                int reqdataPoint = (int) Math.round((rule.getPctCheckDataPoint() * numSample) / 100.0);
                int numNanSample = numSample - goodSampleCount;
                if (AlertSetting.alertDebugLevel > 2)
                    Log.debugLogAlways(className, "setSeverityForNanSample", "", "", "reqNumSample = " + reqdataPoint + ", numNanSample = " + numNanSample + ", CheckDataPtType = " + rule.getCheckDataPtType());

                if (rule.getCheckDataPtType() == 1 && reqdataPoint <= numNanSample) {
                    setSeverity(rule.getNoDataAvailSeverity());
                } else {
                    setSeverity((byte) 0);
                }
            } else if (goodSampleCount == 0) {
                setSeverity(rule.getNoDataAvailSeverity());
            } else {
                setSeverity((byte) 0);
            }
        } else {
            setSeverity((byte) 0);
        }
    }

    /**
     * Generates or updates the behavioural alert of the given rule vector.
     */
    public ActiveAlerts generateBehavioralAlert(MovingGraphData mgd, AlertRule rule, int index, AlertExInfo alertExInfo, double baseValue) {
        // Same flow as generateCapacityAlert, applied to the behavioural slot of the vector, with
        // baseValue as the baseline for the severity calculation. There is no NaN special case
        // here.
        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateBehavioralAlert", "", "", "Method Called");

        mgd.getMovingAvg();

        // A true result means a normal severity with no open behavioural alert, or an exception,
        // and both end the round with null.
        if (isNoBehaviouralAlertYet(mgd, rule, index, baseValue)) {
            if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "generateBehavioralAlert", "", "", "Severity is Normal and generated alert first time.");
            // if threshold is not crossed and this is first time generate alert then don't generate alert.
            return null;
        }

        ActiveAlerts activeAlerts = null;
        try {
            AlertRulePerVector ruleVector = rule.getAlertRulePerVectorList().get(index);
            activeAlerts = ruleVector.getActiveAlertsBehavioural();
            // if thresh is crossed and this is first time generation of alert.
            if (activeAlerts == null) {
                activeAlerts = new ActiveAlerts();
                setActiveBehaviourAlert(mgd, rule, ruleVector, activeAlerts);
                activeAlerts.setEventStatus((byte) 1);
                activeAlerts.setEventState((byte) 1);
                // Shares the alertID counter with capacity and custom alerts, so IDs increase
                // across all three kinds.
                activeAlerts.setAlertID(alertID);
                alertID++;
                if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(className, "generateBehavioralAlert", "", "", "New Alert Generated = " + activeAlerts.toString());

                alertExInfo.getActiveBehaviouralAlerts().add(activeAlerts);
                AlertUtility.updateBehaviorAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
                AlertUtility.saveAlertID(testRunNum, alertID);
            } else {// Either Same threshold case and changed case.
                // Snapshot taken before setActiveBehaviourAlert overwrites the live object, as in
                // the capacity flow.
                ActiveAlerts oldActiveAlerts = DeepCopy.copy(activeAlerts, "activeAlertsRef");
                // This line and the log before the return are written at any debug level.
                Log.debugLogAlways(className, "generateBehaviouralAlert", "", "", "Prevous  Alert = " + oldActiveAlerts.getSeverity() + ", Curreent Severity = " + getSeverity() + ", total behavior alert = " + alertExInfo.getActiveBehaviouralAlerts().size());

                if (oldActiveAlerts.getSeverity() != getSeverity()) {// Changed threshold case. i.e N->C, C->M, M->m
                    setActiveBehaviourAlert(mgd, rule, ruleVector, activeAlerts);
                    // Save previous severity and previous value in active alert object
                    activeAlerts.setPreviousSeverity(oldActiveAlerts.getSeverity());
                    activeAlerts.setPrevAlertValue(oldActiveAlerts.getAlertGenValue());
                    if (AlertSetting.alertDebugLevel > 1)
                        Log.debugLogAlways(className, "generateBehaviouralAlert", "", "", "Old Alert = " + oldActiveAlerts.toString() + "\n Same Alert Came with Severity = "
                                + getSeverity() + " \nUpdate Alert = " + activeAlerts.toString());

                    // Closing mirrors the capacity case: status 3, state 2, threshold -1, and
                    // removal from the active behavioural list.
                    if (getSeverity() == 0) {// returning to Normal alert generation case. i.e C->N, M->N, m->n. 
                        activeAlerts.setEventStatus((byte) 3);
                        activeAlerts.setThresholdValue(-1.0);
                        activeAlerts.setEventState((byte) 2);
                        alertExInfo.getActiveBehaviouralAlerts().remove(activeAlerts);

                    } else {
                        // Event status is WORSENING iff oldSeverity < currSeverity and vise versa
                        if (oldActiveAlerts.getSeverity() < getSeverity()) {
                            // Status 4 when severity rose and 5 when it fell to a non-zero level,
                            // with the same rule as for capacity alerts.
                            activeAlerts.setEventStatus((byte) 4);
                        } else {
                            activeAlerts.setEventStatus((byte) 5);
                        }

                        activeAlerts.setEventState((byte) 1);
                        // replace old alert object with the updated one
                        alertExInfo.getActiveBehaviouralAlerts().remove(oldActiveAlerts);
                        alertExInfo.getActiveBehaviouralAlerts().add(activeAlerts);
                    }
                    // Summary counters get the new severity, the old severity and the chosen
                    // status, for closing and level changes alike.
                    AlertUtility.updateBehaviorAlertCounter(getSeverity(), oldActiveAlerts.getSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
                } else {
                    // same threshold case, so don't update active alert object
                    activeAlerts.setAlertModified(false);
                    if (AlertSetting.alertDebugLevel > 1)
                        Log.debugLogAlways(className, "generateThresholdEvents", "", "", "Old Alert = " + oldActiveAlerts.toString() + " Same Alert Came with Same Severity = "
                                + getSeverity() + " - " + activeAlerts.toString());
                }
            }
            Log.debugLogAlways(className, "generateBehaviouralAlert", "", "", "activeAlerts = " + activeAlerts + ", total behavior alert = " + alertExInfo.getActiveBehaviouralAlerts().size());
            return activeAlerts;
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateBehaviouralAlert", "", "", "Exception", e);
            return null;
        }
    }

    /**
     * This function set the various attributes related to given MovingGraphData in the capacity active alert object.
     */
    private void setActiveCapacityAlert(MovingGraphData mgd, AlertRule rule, AlertRulePerVector ruleVector, ActiveAlerts activeAlerts) {
        // Fills the capacity alert's fields from the rule, the window and the results of the last
        // severity calculation, then links the alert to the vector so the next round finds it.
        // Severity and thresholdValue come from instance fields, so this must run after the
        // calculation for the same rule and vector.
        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLog(className, "setActiveCapacityAlert", "", "", "Prev active alert Info = " + activeAlerts);

        activeAlerts.setEventType((byte) 0);
        activeAlerts.setAlertType((byte) 0);
        activeAlerts.setRuleId(Integer.toString(rule.getRuleID()));
        activeAlerts.setRuleDesc(rule.getRuleDescription());
        activeAlerts.setRuleName(rule.getRuleName());
        activeAlerts.setRuleType(rule.getRuleType());
        activeAlerts.setGraphType(rule.getGraphType());
        // Derived graph
        if (rule.getGraphType() == 2) {

            // Derived graphs list their source vectors as one comma-separated string; sources A
            // and B give "A,B". Without derived-graph info the field is left as it was.
            if (mgd.getDerivedGraphInfo() != null) {
                StringBuilder drivedVectors = new StringBuilder();
                for (int i = 0; i < mgd.getDerivedGraphInfo().getArrGraphsList().size(); i++) {
                    GraphUniqueKeyDTO tempVector = mgd.getDerivedGraphInfo().getArrGraphsList().get(i);
                    if (i == 0) {
                        drivedVectors.append(tempVector.getVectorName());
                    } else {
                        drivedVectors.append("," + tempVector.getVectorName());
                    }
                }
                activeAlerts.setDrivedVectors(drivedVectors.toString());
            }
        }
        // The reported value is the current moving average, not the breached limit.
        activeAlerts.setAlertGenValue(mgd.getMovingAvg());
        activeAlerts.setNumSamples(mgd.getNumSamples());
        activeAlerts.setPrevAlertValue(activeAlerts.getPrevAlertValue());

        // Marks the alert as changed this round; generateCapacityAlert clears the flag when a
        // later round finds the same severity.
        activeAlerts.setAlertModified(true);

        String indexTxt = "{index}";

        String tempMessage = rule.getCapacityAlertMsg();
        String alertMessage = tempMessage;
        String alertMsgSubject = tempMessage;
        int tempIndex = tempMessage.indexOf(indexTxt);
        if (tempIndex != -1) {
            // When the template with {index} has no '_', the whole template is used as the mail
            // message.
            alertMsgSubject = tempMessage.lastIndexOf("_") != -1 ? tempMessage.substring(0, tempMessage.lastIndexOf("_")) : tempMessage;
            tempMessage = tempMessage.replace(indexTxt, ruleVector.getVectorName());
            alertMessage = tempMessage.replace(">", "_");
            if (AlertSetting.alertDebugLevel > 2)
                Log.debugLog(className, "setActiveCapacityAlert", "", "", "After replacing " + indexTxt + " = " + tempMessage);
        } else if (!tempMessage.equals("")) {
            // Without {index}, a real instance (neither "-" nor "NA") is appended to the subject
            // after '_', with '>' replaced. Example: "High CPU" and instance a>b give "High
            // CPU_a_b", while the mail message stays "High CPU".
            if (!ruleVector.getInstance().equals("-") && !ruleVector.getInstance().equals("NA")) {
                alertMessage = tempMessage + "_" + ruleVector.getInstance().replace(">", "_");
            }
        }

        // An empty template leaves any earlier alert message in place.
        if (!tempMessage.equals("")) {
            activeAlerts.setAlertMsg(tempMessage);
        }

        // Setting mail subject
        activeAlerts.setAlertMailSubject(alertMessage);
        activeAlerts.setAlertMailMessage(alertMsgSubject);

        getAlertTime(activeAlerts);

        // Capacity alerts carry the rule's configured limits, whereas behavioural alerts carry
        // limits derived from a baseline.
        activeAlerts.setCriticalThreshHold(rule.getCapacityCritical());
        activeAlerts.setMajorThreshHold(rule.getCapacityMajor());
        activeAlerts.setMinorThreshHold(rule.getCapacityMinor());

        // NaN capacity operator
        if (rule.getCapacityOperator() == 5) {
            activeAlerts.setAlertMsg("Generated for " + "NaN values " + tempMessage);
            // NaN alerts report fixed markers: a value of -20.0 and -1 for all three limits. Their
            // message is prefixed even when the template is empty.
            activeAlerts.setAlertGenValue(-20.0);
            activeAlerts.setCriticalThreshHold(-1.0);
            activeAlerts.setMajorThreshHold(-1.0);
            activeAlerts.setMinorThreshHold(-1.0);
        }
        activeAlerts.setSeverity(severity);
        activeAlerts.setTimeWindow(rule.getTimeWindow());
        // ID of the JVM default time zone, the same zone in which getAlertTime formats the alert
        // time.
        activeAlerts.setTimeZone(TimeZone.getDefault().getID());
        activeAlerts.setTestRun(testRunNum);
        activeAlerts.setStartTime(mgd.getStartTime());
        activeAlerts.setEndTime(mgd.getEndTime());
        // Derived graphs have no single graph data index, so only other graph types set it.
        if (rule.getGraphType() != 2) {
            activeAlerts.setGraphDataIndex(mgd.getGraphUniqueKeyDTO().getGraphDataIndex());
        }

        activeAlerts.setGraphNames(rule.getGraphName());
        activeAlerts.setGraphId(rule.getGraphID());
        activeAlerts.setGroupName(rule.getGroupName());
        activeAlerts.setGroupId(rule.getGroupID());

        activeAlerts.setVectorName(ruleVector.getVectorName());
        activeAlerts.setAlertRulePerVector(ruleVector);
        activeAlerts.setTier(ruleVector.getTier());
        activeAlerts.setServer(ruleVector.getServer());
        activeAlerts.setInstance(ruleVector.getInstance());
        // Holds the breached limit, the average itself, or -2.0 for NaN checks, as left by the
        // calculation.
        activeAlerts.setThresholdValue(thresholdValue);
        activeAlerts.setBaselineName("-");
        activeAlerts.setThreshType(rule.getThreshType());
        activeAlerts.setAlertCondition(rule.getCapacityOperator());
        activeAlerts.setSourceProtocol(AlertUtility.getSourceProtocol());
        activeAlerts.setSourceIP(AlertUtility.getSourceIP());
        activeAlerts.setSourcePort(AlertUtility.getSourcePort());
        activeAlerts.setBusinessHealthGeoMap(rule.isBusinessHealthGeoMap());

        // generateCapacityAlert reads this link on the next round to tell a new alert from an
        // update.
        ruleVector.setActiveAlertsCapacity(activeAlerts);

        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLog(className, "setActiveCapacityAlert", "", "", "Data line  = " + activeAlerts.toString());
        if (AlertSetting.alertDebugLevel > 3)
            Log.debugLog(className, "setActiveCapacityAlert", "", "", "  businessHealthGeoMap = " + activeAlerts.isBusinessHealthGeoMap());
    }

    /**
     * This function set the various attributes related to given MovingGraphData in the behavioural active alert object.
     */
    private void setActiveBehaviourAlert(MovingGraphData mgd, AlertRule rule, AlertRulePerVector ruleVector, ActiveAlerts activeAlerts) {
        // Fills a behavioural alert the same way setActiveCapacityAlert fills a capacity alert.
        // The differences are alert type 1, limits taken from the fields derived during the
        // behavioural calculation, and the rule's behavioural baseline name.
        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLog(className, "setActiveBehaviourAlert", "", "", "Prev active alert Info = " + activeAlerts);
        activeAlerts.setAlertType((byte) 1);
        activeAlerts.setEventType((byte) 0);
        activeAlerts.setRuleId(Integer.toString(rule.getRuleID()));
        activeAlerts.setRuleDesc(rule.getRuleDescription());
        activeAlerts.setRuleName(rule.getRuleName());
        activeAlerts.setRuleType(rule.getRuleType());

        activeAlerts.setGraphType(rule.getGraphType());
        // Derived graph
        if (rule.getGraphType() == 2) {
            if (mgd.getDerivedGraphInfo() != null) {
                StringBuilder drivedVectors = new StringBuilder();
                for (int i = 0; i < mgd.getDerivedGraphInfo().getArrGraphsList().size(); i++) {
                    GraphUniqueKeyDTO tempVector = mgd.getDerivedGraphInfo().getArrGraphsList().get(i);
                    if (i == 0) {
                        drivedVectors.append(tempVector.getVectorName());
                    } else {
                        drivedVectors.append("," + tempVector.getVectorName());
                    }
                }
                activeAlerts.setDrivedVectors(drivedVectors.toString());
            }
        }

        activeAlerts.setAlertGenValue(mgd.getMovingAvg());
        activeAlerts.setNumSamples(mgd.getNumSamples());
        activeAlerts.setPrevAlertValue(activeAlerts.getPrevAlertValue());

        activeAlerts.setAlertModified(true);

        String indexTxt = "{index}";

        String tempMessage = rule.getBehaviorAlertMsg();
        String alertMessage = tempMessage;
        String alertMsgSubject = tempMessage;
        int tempIndex = tempMessage.indexOf(indexTxt);
        // Template handling is the same as for capacity alerts, using the behavioural message
        // template.
        if (tempIndex != -1) {
            alertMsgSubject = tempMessage.lastIndexOf("_") != -1 ? tempMessage.substring(0, tempMessage.lastIndexOf("_")) : tempMessage;
            tempMessage = tempMessage.replace(indexTxt, ruleVector.getVectorName());
            alertMessage = tempMessage.replace(">", "_");

            if (AlertSetting.alertDebugLevel > 2)
                Log.debugLog(className, "setActiveBehaviourAlert", "", "", "after replacing dataLine = " + tempMessage);
        } else if (!tempMessage.equals("")) {
            if (!ruleVector.getInstance().equals("-") && !ruleVector.getInstance().equals("NA")) {
                alertMessage = tempMessage + "_" + ruleVector.getInstance().replace(">", "_");
            }
        }
        if (!tempMessage.equals("")) {
            activeAlerts.setAlertMsg(tempMessage);
        }

        // Setting mail subject
        activeAlerts.setAlertMailSubject(alertMessage);
        activeAlerts.setAlertMailMessage(alertMsgSubject);

        getAlertTime(activeAlerts);

        activeAlerts.setSeverity(severity);
        // These limits are absolute values around the baseline. When severity came from counted
        // data points under operators 2, 5 or 8, the counting step did not refresh them.
        activeAlerts.setCriticalThreshHold(criticalThreshold);
        activeAlerts.setMajorThreshHold(majorThreshold);
        activeAlerts.setMinorThreshHold(minorThreshold);

        activeAlerts.setTimeWindow(rule.getTimeWindow());
        activeAlerts.setTimeZone(TimeZone.getDefault().getID());
        activeAlerts.setTestRun(testRunNum);
        activeAlerts.setStartTime(mgd.getStartTime());
        activeAlerts.setEndTime(mgd.getEndTime());
        if (rule.getGraphType() != 2) {
            activeAlerts.setGraphDataIndex(mgd.getGraphUniqueKeyDTO().getGraphDataIndex());
        }

        activeAlerts.setGraphNames(rule.getGraphName());
        activeAlerts.setGraphId(rule.getGraphID());
        activeAlerts.setGroupName(rule.getGroupName());
        activeAlerts.setGroupId(rule.getGroupID());

        activeAlerts.setVectorName(ruleVector.getVectorName());
        activeAlerts.setAlertRulePerVector(ruleVector);
        activeAlerts.setTier(ruleVector.getTier());
        activeAlerts.setServer(ruleVector.getServer());
        activeAlerts.setInstance(ruleVector.getInstance());
        // For behavioural alerts this normally holds the baseline the limits were derived from.
        activeAlerts.setThresholdValue(thresholdValue);
        activeAlerts.setBaselineName(rule.getBehaviorBaselineName());
        activeAlerts.setThreshType(rule.getThreshType());
        activeAlerts.setAlertCondition(rule.getBehaviorOperator());

        activeAlerts.setSourceProtocol(AlertUtility.getSourceProtocol());
        activeAlerts.setSourceIP(AlertUtility.getSourceIP());
        activeAlerts.setSourcePort(AlertUtility.getSourcePort());
        
        activeAlerts.setBusinessHealthGeoMap(rule.isBusinessHealthGeoMap());

        // The link is what generateBehavioralAlert checks on the next round.
        ruleVector.setActiveAlertsBehavioural(activeAlerts);

        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLog(className, "setActiveBehaviourAlert", "", "", "Data line  = " + activeAlerts.toString());
        if (AlertSetting.alertDebugLevel > 3)
            Log.debugLog(className, "setActiveBehaviourAlert", "", "", "  businessHealthGeoMap = " + activeAlerts.isBusinessHealthGeoMap());
    
    }

    /**
     * Stamps the alert with the current time as epoch milliseconds and copies that time into the
     * status-check time. It also stores the time formatted as MM/dd/yy HH:mm:ss in the default
     * zone. The callers here use only these side effects.
     */
    private String getAlertTime(ActiveAlerts activeAlerts) {
        long l1 = System.currentTimeMillis();
        try {
            if (AlertSetting.alertDebugLevel > 3)
                Log.debugLog(className, "getAlertTime", "", "", "Method Called.");

            DateFormat dateFormat;
            // A formatter is created on every call, so no formatter state is shared between calls.
            dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
            Date date = new Date();
            activeAlerts.setAlertTimeLong(date.getTime());
            activeAlerts.setCheckAlertStatusTime(activeAlerts.getAlertTimeLong());
            String alertTime = dateFormat.format(date);
            activeAlerts.setAlertTime(alertTime);
            long l2 = System.currentTimeMillis();
            if (AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "getAlertTime", "", "", "Total time taken to calculate alert Time = " + ((l2 - l1)) + "(ms)");
            return alertTime;
        } catch (Exception ex) {
            Log.errorLog(className, "getAlertTime", "", "", "Exception - " + ex);
            // A fixed placeholder string is returned if anything in the stamping fails.
            return "00/00/00 00:00:00";
        }
    }

    /**
     * Builds a new alert from the DTO, gives it the next alert ID, adds it to the capacity or
     * behavioural active list according to its alert type, and updates the matching summary
     * counters. Alert types other than 0 and 1 join neither list but still use up an ID. If the
     * DTO fails to parse, the exception from setCustomActiveAlert propagates before any ID is
     * taken.
     */
    public ActiveAlerts generateCustomAlert(CustomAlertDTO customAlert, AlertExInfo alertExInfo) {
        if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "generateCustomAlert", "", "", " Method called.");

        ActiveAlerts activeAlerts = new ActiveAlerts();
        setCustomActiveAlert(activeAlerts, customAlert);
        activeAlerts.setAlertID(alertID);
        alertID++;
        // 0 = capacity, 1 = behavioural
        if (activeAlerts.getAlertType() == 0) {
            alertExInfo.getActiveCapacityAlerts().add(activeAlerts);
            AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
        } else if (activeAlerts.getAlertType() == 1) {
            alertExInfo.getActiveBehaviouralAlerts().add(activeAlerts);
            AlertUtility.updateBehaviorAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
        }
        // Saves the already incremented counter, which is the ID the next alert will receive.
        AlertUtility.saveAlertID(testRunNum, alertID);
        return activeAlerts;
    }

    /**
     * Copies the DTO's string fields into the alert and parses numbers where needed. A null field
     * keeps the alert's current value or takes a fixed default such as "-", "NA" or "Custom Rule";
     * several branches only assign back what the object already holds. Rule ID is set to -2 and
     * rule type to "-".
     */
    public void setCustomActiveAlert(ActiveAlerts activeAlerts, CustomAlertDTO customAlert) {
        try {
            // The test run number must parse as an integer. A failure here, or in any
            // unconditional parse below (severity, status, event type, graph type, the three
            // thresholds, the load values), is rethrown as IllegalArgumentException, so no alert
            // is added from partial input.
            int tr = Integer.parseInt(customAlert.getTrNum());
            activeAlerts.setTestRun(tr);
            activeAlerts.setAlertMsg(customAlert.getAlertMessage());

            if (customAlert.getThresholdValue() == null) {
                activeAlerts.setThresholdValue(activeAlerts.getThresholdValue());
            } else {
                activeAlerts.setThresholdValue(Double.parseDouble(customAlert.getThresholdValue()));
            }

            if (customAlert.getPrevAlertValue() == null) {
                // An absent previous value copies the alert's generated value as it stands before
                // the DTO's alert value is applied two steps below.
                activeAlerts.setPrevAlertValue(activeAlerts.getAlertGenValue());
            } else {
                activeAlerts.setPrevAlertValue(Double.parseDouble(customAlert.getPrevAlertValue()));
            }

            if (customAlert.getAlertValue() == null) {
                activeAlerts.setAlertGenValue(activeAlerts.getAlertGenValue());
            } else {
                activeAlerts.setAlertGenValue(Double.parseDouble(customAlert.getAlertValue()));
            }

            if (customAlert.getPrevSeverity() == null || customAlert.getPrevSeverity().length() == 0) {
                // An absent previous severity likewise copies the severity held before the DTO
                // severity is parsed next. Here an empty string also counts as absent, unlike for
                // most fields.
                activeAlerts.setPreviousSeverity(activeAlerts.getSeverity());
            } else {
                activeAlerts.setPreviousSeverity(Byte.parseByte(customAlert.getPrevSeverity()));
            }

            // Severity is mandatory: a null or non-numeric value throws, as does a number outside
            // the byte range.
            activeAlerts.setSeverity(Byte.parseByte(customAlert.getAlertSeverity()));

            if (customAlert.getCondition() == null) {
                activeAlerts.setAlertCondition(activeAlerts.getAlertCondition());
            } else {
                activeAlerts.setAlertCondition(Byte.parseByte(customAlert.getCondition()));
            }

            if (customAlert.getState() == null) {
                activeAlerts.setEventState(activeAlerts.getEventState());
            } else {
                activeAlerts.setEventState(Byte.parseByte(customAlert.getState()));
            }

            activeAlerts.setEventStatus(Byte.parseByte(customAlert.getStatus()));

            if (customAlert.getRuleName() == null) {
                if (activeAlerts.getRuleName() == null) {
                    activeAlerts.setRuleName("Custom Rule");
                } else {
                    activeAlerts.setRuleName(activeAlerts.getRuleName());
                }
            } else {
                activeAlerts.setRuleName(customAlert.getRuleName());
            }

            // Custom alerts are marked with rule ID -2 and rule type "-".
            activeAlerts.setRuleId("-2");
            activeAlerts.setRuleType("-");

            if (customAlert.getGroupID() == null) {
                activeAlerts.setGroupId(activeAlerts.getGroupId());
            } else {
                activeAlerts.setGroupId(Integer.parseInt(customAlert.getGroupID()));
            }

            if (customAlert.getGroupName() == null) {
                activeAlerts.setGroupName("-");
            } else {
                activeAlerts.setGroupName(customAlert.getGroupName());
            }

            if (customAlert.getGraphID() == null) {
                activeAlerts.setGraphId(activeAlerts.getGraphId());
            } else {
                activeAlerts.setGraphId(Integer.parseInt(customAlert.getGraphID()));
            }

            if (customAlert.getGraphName() == null) {
                if (activeAlerts.getGraphNames() == null) {
                    activeAlerts.setGraphNames("-");
                } else {
                    activeAlerts.setGraphNames(activeAlerts.getGraphNames());
                }
            } else {
                activeAlerts.setGraphNames(customAlert.getGraphName());
            }

            if (customAlert.getTier() == null) {
                if (activeAlerts.getTier() == null) {
                    activeAlerts.setTier("NA");
                } else {
                    activeAlerts.setTier(activeAlerts.getTier());
                }
            } else {
                activeAlerts.setTier(customAlert.getTier());
            }

            if (customAlert.getServer() == null) {
                if (activeAlerts.getServer() == null) {
                    activeAlerts.setServer("NA");
                } else {
                    activeAlerts.setServer(activeAlerts.getServer());
                }
            } else {
                activeAlerts.setServer(customAlert.getServer());
            }

            if (customAlert.getInstance() == null) {
                if (activeAlerts.getInstance() == null) {
                    activeAlerts.setInstance("NA");
                } else {
                    activeAlerts.setInstance(activeAlerts.getInstance());
                }
            } else {
                activeAlerts.setInstance(customAlert.getInstance());
            }

            //For Rule Desc
            if (customAlert.getRuleDesc() == null) {
                activeAlerts.setRuleDesc("-");
            } else {
                activeAlerts.setRuleDesc(customAlert.getRuleDesc());
            }

            // One timestamp feeds the default alert time, epoch time, start time and end time, so
            // the defaults agree with one another.
            Long currTime = System.currentTimeMillis();

            // Formatted as MM/dd/yy HH:mm:ss, the same pattern that getAlertTime uses.
            String alertTime = ExecutionDateTime.convertDateTimeStampToFormattedString(currTime, "MM/dd/yy HH:mm:ss", null);

            if (customAlert.getAlertTime() == null) {
                activeAlerts.setAlertTime(alertTime);
            } else {
                activeAlerts.setAlertTime(customAlert.getAlertTime());
            }

            if (customAlert.getAlertTimeLong() == null) {
                activeAlerts.setAlertTimeLong(currTime);
            } else {
                activeAlerts.setAlertTimeLong(Long.parseLong(customAlert.getAlertTimeLong()));
            }

            if (customAlert.getStartTime() == null) {
                activeAlerts.setStartTime(alertTime);
            } else {
                activeAlerts.setStartTime(customAlert.getStartTime());
            }

            if (customAlert.getEndTime() == null) {
                activeAlerts.setEndTime(alertTime);
            } else {
                activeAlerts.setEndTime(customAlert.getEndTime());
            }

            // The default vector name joins tier, server and instance from the raw DTO with the
            // run's vector separator. Java string concatenation writes an absent part as the text
            // "null".
            String nameSeparator = RuleUtility.getVectorSeparator(tr);
            String defVectorName = customAlert.getTier() + nameSeparator + customAlert.getServer() + nameSeparator + customAlert.getInstance();

            if (customAlert.getVectorName() == null) {
                activeAlerts.setVectorName(defVectorName);
            } else {
                activeAlerts.setVectorName(customAlert.getVectorName());
            }

            //For Baseline Name (only for behavioural alerts)
            if (customAlert.getAlertType() == null || Byte.parseByte(customAlert.getAlertType()) != 1 || customAlert.getBaselineName() == null) {
                // The baseline name is kept only for alert type 1. A present but non-numeric alert
                // type throws here.
                activeAlerts.setBaselineName("-");
            } else {
                activeAlerts.setBaselineName(customAlert.getBaselineName());
            }

            if (customAlert.getThreshType() == null) {
                activeAlerts.setThreshType(activeAlerts.getThreshType());
            } else {
                activeAlerts.setThreshType(Byte.parseByte(customAlert.getThreshType()));
            }

            if (customAlert.getAlertType() == null) {
                activeAlerts.setAlertType(activeAlerts.getAlertType());
            } else {
                activeAlerts.setAlertType(Byte.parseByte(customAlert.getAlertType()));
            }

            // Event type, graph type and the three limits are mandatory numbers, with no fallback
            // when they are absent.
            activeAlerts.setEventType(Byte.parseByte(customAlert.getEventType()));
            activeAlerts.setGraphType(Byte.parseByte(customAlert.getGraphType()));
            activeAlerts.setMinorThreshHold(Double.parseDouble(customAlert.getMinorThreshold()));
            activeAlerts.setMajorThreshHold(Double.parseDouble(customAlert.getMajorThreshold()));
            activeAlerts.setCriticalThreshHold(Double.parseDouble(customAlert.getCriticalThreshold()));

            if (customAlert.getTimeWindow() == null) {
                activeAlerts.setTimeWindow(activeAlerts.getTimeWindow());
            } else {
                activeAlerts.setTimeWindow(Integer.parseInt(customAlert.getTimeWindow()));
            }

            if (customAlert.getNumSamples() == null) {
                activeAlerts.setNumSamples(activeAlerts.getNumSamples());
            } else {
                activeAlerts.setNumSamples(Integer.parseInt(customAlert.getNumSamples()));
            }

            if (customAlert.getTimeZone() == null) {
                // A custom time zone is stored as given, while the default is the JVM zone ID, as
                // for generated alerts.
                activeAlerts.setTimeZone(TimeZone.getDefault().getID());
            } else {
                activeAlerts.setTimeZone(customAlert.getTimeZone());
            }

            if (customAlert.getTopologyName() == null) {
                activeAlerts.setTopologyName("-");
            } else {
                activeAlerts.setTopologyName(customAlert.getTopologyName());
            }

            //For MetaData
            if (customAlert.getMetaData() == null) {
                activeAlerts.setMetaData("-");
            } else {
                activeAlerts.setMetaData(customAlert.getMetaData());
            }

            // The load tier name is set only when given, while the three load values that follow
            // are mandatory numbers.
            if (customAlert.getLoadTierName() != null) {
                activeAlerts.setLoadTierName(customAlert.getLoadTierName());
            }

            activeAlerts.setLoadAvgValue(Double.parseDouble(customAlert.getLoadAvgValue()));
            activeAlerts.setLoadGroupId(Integer.parseInt(customAlert.getLoadGroupId()));
            activeAlerts.setLoadGraphId(Integer.parseInt(customAlert.getLoadGraphId()));
            
            // The mail message is the raw alert message; custom alerts get no template
            // substitution.
            activeAlerts.setAlertMailMessage(customAlert.getAlertMessage());

            if (AlertSetting.alertDebugLevel > 2)
                Log.debugLog(className, "setCustomActiveAlert", "", "", "sourceProtocol = " + customAlert.getSourceProtocol() + ", " 
                        + "SourceIP = " + customAlert.getSourceIP()+ ", SourcePort=" + customAlert.getSourcePort());
            
            // A missing or whitespace-only source protocol, IP or port falls back to
            // AlertUtility's own value.
            activeAlerts.setSourceProtocol(customAlert.getSourceProtocol());
            if (activeAlerts.getSourceProtocol() == null || activeAlerts.getSourceProtocol().trim().length() == 0)
                activeAlerts.setSourceProtocol(AlertUtility.getSourceProtocol());
            activeAlerts.setSourceIP(customAlert.getSourceIP());
            if (activeAlerts.getSourceIP() == null || activeAlerts.getSourceIP().trim().length() == 0)
                activeAlerts.setSourceIP(AlertUtility.getSourceIP());
            activeAlerts.setSourcePort(customAlert.getSourcePort());
            if (activeAlerts.getSourcePort() == null || activeAlerts.getSourcePort().trim().length() == 0)
                activeAlerts.setSourcePort(AlertUtility.getSourcePort());
            
            if (AlertSetting.alertDebugLevel > 2)
            Log.debugLog(className, "setCustomActiveAlert", "", "", "After setting active alert Info = " + activeAlerts + ", Vector Name = " + activeAlerts.getVectorName());

        } catch (Exception ex) {
            Log.stackTraceLog(className, "setCustomActiveAlert", "", "", "Exception in setting active alert object", ex);
            // The cause is logged with its stack trace before it is wrapped. At that point the
            // alert object may be partly filled.
            throw new IllegalArgumentException("Invalid custom alert data", ex);
        }
    }
}
