/*
 * Serializable holder for the details of one alert: rule, message, severity, value, thresholds,
 * time, data points, the group, graph and vector it concerns, and free-form metadata. It only
 * stores and returns strings, and toString gives a one-line text of part of them.
 */
package pac1.Bean.mailApi;

import java.io.Serializable;

public class AlertMailInfo implements Serializable {
    /**
     * Read and written through getAlertValue and setAlertValue, not through accessors named after
     * the field.
     */
    private String value;
    /**
     * The explicit null initialisers match the default, so every field starts null.
     */
    private String ruleName=null;
    private String alertMessage = null;
    private String severity = null;
    /**
     * Exposed as getSampleDataPoints and setSampleDataPoints, and labelled includedDataPoints by
     * toString.
     */
    private String includedDataPoints;
    private String timeRange=null;
    /**
     * Kept as text; nothing here parses or orders it.
     */
    private String alertTime;
    /**
     * The three thresholds are text, so nothing here compares them as numbers.
     */
    private String criticalThreshold;
    private String majorThreshold;
    private String minorThreshold;
    private String groupName;
    /**
     * The group and graph setters take parameters with other names but store the value unchanged.
     */
    private String graphName;
    private String vectorName;
    private String metaData;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupNameasd) {
        this.groupName = groupNameasd;
    }

    public String getGraphName() {
        return graphName;
    }

    public void setGraphName(String graphNameasd) {
        this.graphName = graphNameasd;
    }

    public String getVectorName() {
        return vectorName;
    }

    public void setVectorName(String vectorName) {
        this.vectorName = vectorName;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getAlertValue() {
        return value;
    }

    public void setAlertValue(String alertValue) {
        this.value = alertValue;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getSampleDataPoints() {
        return includedDataPoints;
    }

    public void setSampleDataPoints(String includedDataPoints) {
        this.includedDataPoints = includedDataPoints;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public String getCriticalThreshold() {
        return criticalThreshold;
    }

    public void setCriticalThreshold(String criticalThreshold) {
        this.criticalThreshold = criticalThreshold;
    }

    public String getMajorThreshold() {
        return majorThreshold;
    }

    public void setMajorThreshold(String majorThreshold) {
        this.majorThreshold = majorThreshold;
    }

    public String getMinorThreshold() {
        return minorThreshold;
    }

    public void setMinorThreshold(String minorThreshold) {
        this.minorThreshold = minorThreshold;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each label follows the previous value with no separator, so value 5 and rule R print as
        // "ALert Value = 5ruleName = R". alertTime, groupName, graphName, vectorName and metaData
        // are left out, and a null field prints as null.
        sb.append("ALert Value = ")
                .append(value)

                .append("ruleName = ")
                .append(ruleName)

                .append("alertMessage = ")
                .append(alertMessage)

                .append("severity = ")
                .append(severity)

                .append("includedDataPoints = ")
                .append(includedDataPoints)

                .append("timeRange = ")
                .append(timeRange)

                .append("criticalThreshold = ")
                .append(criticalThreshold)

                .append("majorThreshold = ")
                .append(majorThreshold)

                .append("minorThreshold = ")
                .append(minorThreshold)
                ;
        return sb.toString();
    }
}
