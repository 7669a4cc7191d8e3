/*
 * Holds one metric series for Gson: a metric path, an array of value entries and a sample count,
 * exposed through plain getters and setters.
 */
package pac1.Bean.jenkins;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Package-private, so only code in this package uses it directly; the SerializedName keys, not the
 * field names, are the names in the JSON.
 */
class GraphMetricEntity {

    @SerializedName("graphMetricPath")
    private String metricPath = null;
    @SerializedName("graphMetricValues")
    private GraphMetricValues[] graphMetricValues;
    @SerializedName("sampleCount")
    private int noOfSamples;

    public String getMetricPath() {
        return metricPath;
    }

    public void setMetricPath(String metricPath) {
        this.metricPath = metricPath;
    }

    public GraphMetricValues[] getGraphMetricValues() {
        return graphMetricValues;
    }

    public void setGraphMetricValues(GraphMetricValues[] graphMetricValues) {
        this.graphMetricValues = graphMetricValues;
    }

    public int getNoOfSamples() {
        return noOfSamples;
    }

    public void setNoOfSamples(int noOfSamples) {
        this.noOfSamples = noOfSamples;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each array element in turn; a null array prints as null.
        return "GraphMetricEntity{" +
                "metricPath=" + metricPath +
                ", graphMetricValues=" + Arrays.toString(graphMetricValues) +
                ", noOfSamples=" + noOfSamples +
                '}';
    }
}
