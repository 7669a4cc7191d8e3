package pac1.Bean.jenkins;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Data holder that Gson turns into the response JSON. Annotated fields use the key in their
 * annotation. The two compare maps have none, so they appear under their field names.
 */
public class GraphDataContainer {
    
    @SerializedName("frequency")
    private long frequency = 0;
    @SerializedName("graphs")
    private HashMap<String, GraphMetricEntity> graphMetricMap;
    /**
     * Keyed by the compared test run number, then by the same group.graph id strings as
     * graphMetricMap. Stays null when no such run was found.
     */
    private HashMap<Integer, HashMap<String, GraphMetricEntity>> previousTestDataMap;
    private HashMap<Integer, HashMap<String, GraphMetricEntity>> baseLineTestDataMap;
    
    @SerializedName("graphCount")
    private int graphCount = 0;
    
    /**
     * Kept as a raw JsonObject, so the test suite report is embedded as a nested object rather
     * than a string.
     */
    @SerializedName("testReport")
    private JsonObject testReportData; 

    @SerializedName("status")
    private boolean status = false;
    /**
     * Holds URL-encoded HTML. The "Custem" getter and setter read and write this field despite the
     * spelling.
     */
    @SerializedName("customHTMLReport")
    private String customHTMLReport;
    
    /**
     * @return the custemHTMLReport
     */
    public String getCustemHTMLReport() {
        return customHTMLReport;
    }

    /**
     * @param custemHTMLReport the custemHTMLReport to set
     */
    public void setCustemHTMLReport(String custemHTMLReport) {
        this.customHTMLReport = custemHTMLReport;
    }



    /**
     * @return the status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * @return the graphCount
     */
    public int getGraphCount() {
        return graphCount;
    }

    /**
     * @param graphCount the graphCount to set
     */
    public void setGraphCount(int graphCount) {
        this.graphCount = graphCount;
    }

    /**
     * @return the frequency
     */
    public long getFrequency() {
        return frequency;
    }

    /**
     * @param frequency
     *            the frequency to set
     */
    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    /**
     * @return the graphMetricMap
     */
    public HashMap<String, GraphMetricEntity> getGraphMetricMap() {
        return graphMetricMap;
    }

    /**
     * @param graphMetricMap
     *            the graphMetricMap to set
     */
    public void setGraphMetricMap(HashMap<String, GraphMetricEntity> graphMetricMap) {
        this.graphMetricMap = graphMetricMap;
    }

    /**
     * @return the testReportData
     */
    public JsonObject getTestReportData() {
        return testReportData;
    }

    /**
     * @param testReportData the testReportData to set
     */
    public void setTestReportData(JsonObject testReportData) {
        this.testReportData = testReportData;
    }

    @Override
    public String toString() {
        // Leaves out the test report, HTML and compare maps, which keeps debug log lines short.
        return "GraphDataContainer{" + "frequency=" + frequency + ", graphMetricMap=" + graphMetricMap + ", graphCount=" + graphCount + ", status=" + status + '}';
    }

    /**
     * @return the previousTestData
     */
    public HashMap<Integer, HashMap<String, GraphMetricEntity>> getPreviousTestDataMap() {
        return previousTestDataMap;
    }

    /**
     * @param previousTestData the previousTestData to set
     */
    public void setPreviousTestDataMap(HashMap<Integer, HashMap<String, GraphMetricEntity>> previousTestData) {
        this.previousTestDataMap = previousTestData;
    }

    /**
     * @return the baseLineTestData
     */
    public HashMap<Integer, HashMap<String, GraphMetricEntity>> getBaseLineTestDataMap() {
        return baseLineTestDataMap;
    }

    /**
     * @param baseLineTestData the baseLineTestData to set
     */
    public void setBaseLineTestDataMap(HashMap<Integer, HashMap<String, GraphMetricEntity>> baseLineTestData) {
        this.baseLineTestDataMap = baseLineTestData;
    }
}
