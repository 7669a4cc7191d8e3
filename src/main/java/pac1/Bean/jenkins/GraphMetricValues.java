package pac1.Bean.jenkins;

/**
 * One sample of a graph metric sent to Jenkins (GraphMetricEntity, written with Gson): the sample's
 * time and its current, lowest and highest value, and the run's average.
 */
class GraphMetricValues {
    private double avgValue, currentValue, maxValue, minValue;
    private long startTimeInMills;

    public void setAvgValue(double avgValue) { this.avgValue = avgValue; }
    public void setCurrentValue(double currentValue) { this.currentValue = currentValue; }
    public void setMaxValue(double maxValue) { this.maxValue = maxValue; }
    public void setMinValue(double minValue) { this.minValue = minValue; }
    public void setStartTimeInMills(long startTimeInMills) { this.startTimeInMills = startTimeInMills; }

    @Override
    public String toString() {
        return "GraphMetricValues{avgValue=" + avgValue + ", currentValue=" + currentValue + ", maxValue=" + maxValue + ", minValue=" + minValue
                + ", startTimeInMills=" + startTimeInMills + '}';
    }
}
