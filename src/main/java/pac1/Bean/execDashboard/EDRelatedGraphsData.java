/*
 * Holds the data for a set of related graphs: a time zone, a start and end time, summary table
 * rows and per-graph time series, serialized to JSON with Gson by getJSONObject. genCorrelatedJSON
 * fills a fresh instance from a CorrelationRequestDTO by pairing each distinct graph's samples
 * with the shared timestamp array of its TimeBasedTestRunData, giving [timestamp, value] rows
 * rounded to two decimals. checkAndGetTBTRD is a separate step: when any requested graph is not
 * yet in memory, it reads the data through ReportData and hands it to MergeTimeBasedTestRunData
 * together with the caller's object. copyObject writes this object's state into a target supplied
 * by the caller.
 */
package pac1.Bean.execDashboard;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.GraphTimeRequestHandler;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.ReportData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class EDRelatedGraphsData implements Serializable {
    private static final Logger logger = LogManager.getLogger(EDRelatedGraphsData.class);

    /**
     * Time zone ID; genCorrelatedJSON takes it from the JVM default zone, not from the request.
     */
    String timeZone;
    /**
     * Window bounds as parsed with Long.parseLong from the request's start and end strings, in
     * whatever unit the request carries.
     */
    long startTime;
    long endTime;
    /**
     * Both lists stay null until set; Gson leaves null fields out of the JSON by default, so an
     * unset list does not appear in the output.
     */
    ArrayList<EDRelatedTableData> edRelatedTableData = null;
    ArrayList<EDRelatedGraphData> edRelatedGraphData = null;

    public EDRelatedGraphsData() {
        super();
    }

    /**
     * Returns the target it was given, so callers pass a new instance. Table rows and graph
     * entries are copied into fresh objects one by one. A null list here leaves the target's list
     * as it was rather than clearing it.
     */
    public EDRelatedGraphsData copyObject(EDRelatedGraphsData edRelatedGraphsData){
        edRelatedGraphsData.setTimeZone(this.timeZone);
        edRelatedGraphsData.setStartTime(this.startTime);
        edRelatedGraphsData.setEndTime(this.endTime);

        if(this.edRelatedTableData != null) {
            ArrayList<EDRelatedTableData> cEdRelatedTableData = new ArrayList<EDRelatedTableData>();
            for(EDRelatedTableData edRelatedTableData : this.edRelatedTableData)
                cEdRelatedTableData.add(edRelatedTableData.copyObject(new EDRelatedTableData()));
            edRelatedGraphsData.setEdRelatedTableData(cEdRelatedTableData);
        }

        if(this.edRelatedGraphData != null) {
            ArrayList<EDRelatedGraphData> cEdRelatedGraphData = new ArrayList<EDRelatedGraphData>();
            for(EDRelatedGraphData edRelatedGraphData : this.edRelatedGraphData)
                cEdRelatedGraphData.add(edRelatedGraphData.copyObject(new EDRelatedGraphData()));
            edRelatedGraphsData.setEdRelatedGraphData(cEdRelatedGraphData);
        }

        return edRelatedGraphsData;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Summary row for one graph: min, max, avg, stdev, last and a sample count, with the graph key
     * held as a string.
     */
    static class EDRelatedTableData {
        private String graphName;
        private double min, max, avg, stdev, last;
        private long count;
        private String graphUniqueKeyDTO;

        EDRelatedTableData() {
            super();
        }

        /**
         * Every field is a primitive or a String, so the copy shares nothing that can be changed
         * through the original.
         */
        public EDRelatedTableData copyObject(EDRelatedTableData edRelatedTableData){
            edRelatedTableData.setGraphName(this.graphName);
            edRelatedTableData.setMin(this.min);
            edRelatedTableData.setMax(this.max);
            edRelatedTableData.setAvg(this.avg);
            edRelatedTableData.setStdev(this.stdev);
            edRelatedTableData.setLast(this.last);
            edRelatedTableData.setCount(this.count);
            edRelatedTableData.setGraphUniqueKeyDTO(this.graphUniqueKeyDTO);
            return edRelatedTableData;
        }

        public String getGraphUniqueKeyDTO() {
            return graphUniqueKeyDTO;
        }

        public void setGraphUniqueKeyDTO(String graphUniqueKeyDTO) {
            this.graphUniqueKeyDTO = graphUniqueKeyDTO;
        }

        public String getGraphName() {
            return graphName;
        }

        public void setGraphName(String graphName) {
            this.graphName = graphName;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public double getAvg() {
            return avg;
        }

        public void setAvg(double avg) {
            this.avg = avg;
        }

        public double getStdev() {
            return stdev;
        }

        public void setStdev(double stdev) {
            this.stdev = stdev;
        }

        public double getLast() {
            return last;
        }

        public void setLast(double last) {
            this.last = last;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        /**
         * Rounds the five statistics to whole numbers with Math.round, which rounds halves toward
         * positive infinity, e.g. 2.5 gives 3.0, -2.5 gives -2.0 and 7.49 gives 7.0; count is left
         * as it is.
         */
        public void roundUp(){
            min = (double) Math.round(min);
            max = (double) Math.round(max);
            avg = (double) Math.round(avg);
            stdev = (double) Math.round(stdev);
            last = (double) Math.round(last);
        }
    }

    public ArrayList<EDRelatedTableData> getEdRelatedTableData() {
        return edRelatedTableData;
    }

    public void setEdRelatedTableData(ArrayList<EDRelatedTableData> edRelatedTableData) {
        this.edRelatedTableData = edRelatedTableData;
    }

    /**
     * If even one active key is not in memory, builds a GraphTimeRequestHandler from the data's
     * HMap key, the report id, the granularity and the interval, reads data for all the keys
     * through a ReportData for that report, and passes the result with timeBasedTestRunData to
     * getCombinedTBTRD. When every key is present, nothing is read. Any exception, including a
     * null key array, is logged and swallowed, so the caller gets no sign of failure.
     */
    public void checkAndGetTBTRD(int reportId , GraphUniqueKeyDTO[] arrActiveGraphUniqueDTO, TimeBasedTestRunData timeBasedTestRunData){
        try{
            boolean isPrePoluatedTBTRD = true;
            // All keys are checked, and a single miss makes the read cover the whole key array,
            // not just the missing keys.
            for (int index = 0; index < arrActiveGraphUniqueDTO.length; index++) {
                if(!timeBasedTestRunData.isGraphExistInMemory(arrActiveGraphUniqueDTO[index])){
                    isPrePoluatedTBTRD = false;
                }
            }
            if (!isPrePoluatedTBTRD) {
                    GraphTimeRequestHandler graphTimeRequestHandler = GraphTimeWindowUtils.getGraphTimeRequestHandlerByGraphTimeKey(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(),
                            reportId,
                            timeBasedTestRunData.getTestRunDataTypeObj().getGranularity() + "",
                            timeBasedTestRunData.getGraphNamesObj().getInterval(),
                            arrActiveGraphUniqueDTO,
                            null);
                    // The handler's granularity and time window are replaced with those of the
                    // data already held, so the read spans the same range as timeBasedTestRunData.
                    graphTimeRequestHandler.setGranularity(timeBasedTestRunData.getTestRunDataTypeObj().getGranularity());
                    graphTimeRequestHandler.setStartTime(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
                    graphTimeRequestHandler.setEndTime(timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime());
                    graphTimeRequestHandler.setTestRunDataTypeObj(timeBasedTestRunData.getTestRunDataTypeObj());
                    ReportData reportData = new ReportData(reportId);
                    // The ReportData uses the existing data's graph names object instead of its
                    // own.
                    reportData.graphNames = timeBasedTestRunData.getGraphNamesObj();
                    final TimeBasedTestRunData otherTbtrd = reportData.getReqTimeBasedTestRunData(true,
                            graphTimeRequestHandler.getStartTime(),
                            graphTimeRequestHandler.getEndTime(),
                            graphTimeRequestHandler.getPhaseName(),
                            graphTimeRequestHandler.getGranularity(),
                            1,
                            true,
                            graphTimeRequestHandler.getInterval(),
                            9,
                            "netstorm",
                            graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(),
                            graphTimeRequestHandler.getTestRunDataTypeObj());
                    MergeTimeBasedTestRunData.getCombinedTBTRD(0, otherTbtrd, timeBasedTestRunData);
            }
        }
    catch(Exception ex){
        logger.error("printStackTrace -> ", ex);
    }
}

    /**
     * Serializes this object, nested lists included, with a default Gson; the static logger is
     * left out because Gson skips static fields. Returns null only when serialization throws,
     * after logging the error.
     */
    public String getJSONObject(){
        try {
            return new GsonBuilder().create().toJson(this);
        } catch (Exception ex) {
            logger.error("printStackTrace -> ", ex);
        }
        return null;
    }

    public ArrayList<EDRelatedGraphData> getEdRelatedGraphData() {
        return edRelatedGraphData;
    }

    public void setEdRelatedGraphData(ArrayList<EDRelatedGraphData> edRelatedGraphData) {
        this.edRelatedGraphData = edRelatedGraphData;
    }

    /**
     * One chart series: a display name, its graph key and rows of [timestamp, value].
     */
    static class EDRelatedGraphData{
        String name;
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        ArrayList<ArrayList<Object>> data;

        EDRelatedGraphData(){
            super();
        }

        /**
         * The key object and the data list are assigned by reference, so the copy and the original
         * share the same rows.
         */
        public EDRelatedGraphData copyObject(EDRelatedGraphData edRelatedGraphData){
            edRelatedGraphData.setName(this.name);
            edRelatedGraphData.setGraphUniqueKeyDTO(this.graphUniqueKeyDTO);
            edRelatedGraphData.setData(this.data);
            return edRelatedGraphData;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ArrayList<Object>> getData() {
            return data;
        }

        public void setData(ArrayList<ArrayList<Object>> data) {
            this.data = data;
        }

        public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
            return graphUniqueKeyDTO;
        }

        public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
            this.graphUniqueKeyDTO = graphUniqueKeyDTO;
        }
    }


    /**
     * Builds the correlated object and serializes it. Gives null when the request is rejected or
     * when serialization fails.
     */
    public String genCorrelatedJSON(CorrelationRequestDTO corrReqDTOObj){
        EDRelatedGraphsData correlated = genCorrelatedJSON(corrReqDTOObj, true);
        return correlated == null ? null : correlated.getJSONObject();
    }

    /**
     * Builds a new instance from the request and does not read or change the current one. Returns
     * null when the request is null, not successful, has no TimeBasedTestRunData or has no
     * processed graphs. An exception after those checks is logged, and the partly filled object is
     * still returned.
     */
    public EDRelatedGraphsData genCorrelatedJSON(CorrelationRequestDTO corrReqDTOObj, boolean callFromEDServlet){

        EDRelatedGraphsData edRelatedGraphsData = new EDRelatedGraphsData();

        try {
            if (corrReqDTOObj == null)
                return null;

            logger.debug("Method called corrReqDTOObj no.of graphs = {}", corrReqDTOObj.getArrProcessedGraphDTOList());

            if (!corrReqDTOObj.isSuccessful()) {
                logger.error("Problem in correlating data: {}", corrReqDTOObj.getErrorMsg());
                return null;
            }
            
            TimeBasedTestRunData timeBasedTestRunDataObj = corrReqDTOObj.getTimeBasedTestRunDataObj();
            if (timeBasedTestRunDataObj == null) {
                logger.error("TBTRD was null of corrReqDTOObj = {}", corrReqDTOObj);
                return null;
            }

            if (corrReqDTOObj.getArrProcessedGraphDTOList().size() == 0) {
                logger.error("There are no graphs to correlate for corrReqDTOObj = {}", corrReqDTOObj);
                return null;
            }

            // The list is created before the times are parsed, so a non-numeric start time still
            // yields an object with the time zone set and an empty, non-null list.
            edRelatedGraphsData.setEdRelatedGraphData(new ArrayList<EDRelatedGraphData>());
            edRelatedGraphsData.setTimeZone(TimeZone.getDefault().getID());
            edRelatedGraphsData.setStartTime(Long.parseLong(corrReqDTOObj.getStartTime()));
            edRelatedGraphsData.setEndTime(Long.parseLong(corrReqDTOObj.getEndTime()));
            // Keys are deduplicated by their equals and hashCode, so a key listed twice gives one
            // series, e.g. keys [A, B, A] produce two entries.
            HashSet<GraphUniqueKeyDTO> hsGKey = new HashSet<>(corrReqDTOObj.getArrProcessedGraphDTOList().size());

            for (int i = 0; i < corrReqDTOObj.getArrProcessedGraphDTOList().size(); i++) {
                // skip graphs that were already processed
                if(hsGKey.contains(corrReqDTOObj.getArrProcessedGraphDTOList().get(i)))
                    continue;
                hsGKey.add(corrReqDTOObj.getArrProcessedGraphDTOList().get(i));
                EDRelatedGraphData graphData = new EDRelatedGraphData();
                // A graph's samples and the shared timestamp array are both read at the same
                // position j, so point j pairs timestamps[j] with samples[j].
                double [] arrSample = timeBasedTestRunDataObj.getTimeBasedDTO(corrReqDTOObj.getArrProcessedGraphDTOList().get(i)).getArrGraphSamplesData();
                long [] timeStampsObj = timeBasedTestRunDataObj.getTimeStampArray();
                ArrayList<ArrayList<Object>> graphSample = new ArrayList<>();
                // Only the first getDataItemCount() points are emitted. Both arrays must hold at
                // least that many entries; otherwise the index error ends the loop, and the graphs
                // built so far are returned.
                int modifiedSize = timeBasedTestRunDataObj.getDataItemCount();

                for (int j = 0; j < modifiedSize; j++) {
                    ArrayList<Object> arrPoint = new ArrayList<>();
                    arrPoint.add(timeStampsObj[j]);
                    // Empty or NaN samples become 0, and every other value is rounded to two
                    // decimals, e.g. 12.3456 becomes 12.35.
                    arrPoint.add(roundUp(TimeBasedDataUtils.isEmptyORNaNSample(arrSample[j])?0:arrSample[j]));
                    graphSample.add(arrPoint);
                }
                graphData.setData(graphSample);
                String graphName = timeBasedTestRunDataObj.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(corrReqDTOObj.getArrProcessedGraphDTOList().get(i), false);

                // The series name joins the graph name and the vector name with a dash, e.g. "CPU"
                // and "Host1" give "CPU-Host1".
                graphData.setName(graphName + "-" + corrReqDTOObj.getArrProcessedGraphDTOList().get(i).getVectorName());
                edRelatedGraphsData.getEdRelatedGraphData().add(graphData);
            }
        } catch (Exception ex) {
            logger.error("printStackTrace -> ", ex);
        }
        return edRelatedGraphsData;
    }

    /**
     * Scales by 100, rounds with Math.round and scales back, e.g. 3.14159 becomes 314.159, then
     * 314, then 3.14. Zero is returned as it is.
     */
    private double roundUp(double value){
        if(value == 0)
            return value;
        try {
          value = Math.round(value * 100.0)/100.0;
        } catch (Exception ex){

        }
        return value;
    }
}
