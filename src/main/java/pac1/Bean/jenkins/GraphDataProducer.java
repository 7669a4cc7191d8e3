/*
 * Builds the JSON for a test run's requested graphs. Each "group.graph" id becomes a key object,
 * and one data request fetches the samples of every requested graph of the current run. Each
 * sample becomes a value object holding the average, current, max and min values, rounded to three
 * decimals, plus its timestamp, and these are stored in a GraphDataContainer under the requested
 * id. An optional HTML file is attached URL-encoded. In test mode "T" a test suite report names a
 * previous and a baseline run, whose graphs are fetched one request per graph. Setters must run
 * before getGraphJSONData, and the run numbers found stay in fields between calls.
 */
package pac1.Bean.jenkins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Class used to create samples data for requested graphs of current and
 * compare test run no.
 */
public class GraphDataProducer {

    /**
     * Run whose graphs are fetched and whose logs folder holds the test suite report; -1 until a
     * constructor or setter gives a real number.
     */
    private int testRunNumber = -1;

    /**
     * Requested ids, each "groupId.graphId" such as "1.2"; the same strings become the keys of the
     * "graphs" map in the output, and their order lines up with the key array built from them.
     */
    private String[] groupGraphIdArray;

    /**
     * Only the exact value "T" makes getGraphJSONData read the test suite report; null or any
     * other value skips that step.
     */
    private String testMode;
    /**
     * Run numbers to compare against, with -1 meaning none; they are set from the report and are
     * package-visible, and a second call on the same object starts from the values the first call
     * left.
     */
    int prevTestRunNo = -1;
    int baseLineTestRunNo = -1;

    public String getHtmlReportPath() {
        return htmlReportPath;
    }

    public void setHtmlReportPath(String htmlReporPath) {
        this.htmlReportPath = htmlReporPath;
    }

    /**
     * @return the testRunNumber
     */
    public int getTestRunNumber() {
        return testRunNumber;
    }

    /**
     * @param testRunNumber
     *            the testRunNumber to set
     */
    public void setTestRunNumber(int testRunNumber) {
        this.testRunNumber = testRunNumber;
    }

    /**
     * @return the groupGraphIdArray
     */
    public String[] getGroupGraphIdArray() {
        return groupGraphIdArray;
    }

    /**
     * @param groupGraphIdArray
     *            the groupGraphIdArray to set
     */
    public void setGroupGraphIdArray(String[] groupGraphIdArray) {
        this.groupGraphIdArray = groupGraphIdArray;
    }
    /**
     * Tag passed to every Log call so messages show which class wrote them.
     */
    private final String className = "GraphDataProducer";
    /**
     * Above 0 turns on per-method debug logs; above 1 also logs the HTML path, the encoded HTML
     * and report file checks.
     */
    private int debugLevel = -1;

    /**
     * Optional file whose text is attached as the "customHTMLReport" value; null skips the step.
     */
    private String htmlReportPath;

    /**
     * Time window passed to the current run's data request, and in NDE mode also to the run type;
     * the four-argument constructor leaves both null.
     */
    private String curStartTime;
    private String curEndTime;

    /**
     * Selects the run type built from the time window instead of the fixed "NA" one, and lets
     * reportObj stand in for a missing report file.
     */
    private boolean isNDE = false;
    /**
     * Report used in NDE mode when no test suite report file exists; its "Previous Test Run" and
     * "Baseline Test Run" members are read the same way as the file's.
     */
    private JsonObject reportObj;

    /**
     * Leaves the time window null and NDE mode off, so the fixed run type is used.
     */
    public GraphDataProducer(int testRunNo, String[] groupGraphIdArray, int debugLevel, String testMode) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "GraphDataProducer Constructor", "", "", "With parameters : " + testRunNo + "GroupId Array :" + Arrays.toString(groupGraphIdArray) + ", testMode = "
                    + testMode);
        }
        this.groupGraphIdArray = groupGraphIdArray;
        this.testRunNumber = testRunNo;
        this.debugLevel = debugLevel;
        this.testMode = testMode;
    }

    /**
     * Same as the shorter constructor, plus the time window, NDE flag and fallback report; nothing
     * is read or fetched until getGraphJSONData runs.
     */
    public GraphDataProducer(int testRunNo, String[] groupGraphIdArray, int debugLevel, String testMode, String curStartTime, String curEndTime, boolean isNDE, JsonObject reportObj) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "GraphDataProducer Constructor", "", "", "With parameters : " + testRunNo + "GroupId Array :" + Arrays.toString(groupGraphIdArray) + ", testMode = "
                    + testMode + ", curStartTime= " + curStartTime + ", curEndTime= " + curEndTime);
        }
        this.groupGraphIdArray = groupGraphIdArray;
        this.testRunNumber = testRunNo;
        this.debugLevel = debugLevel;
        this.testMode = testMode;
        this.curEndTime = curEndTime;
        this.curStartTime = curStartTime;
        this.isNDE = isNDE;
        this.reportObj = reportObj;
    }


    /**
     * Runs the whole pipeline and always returns JSON: any exception that reaches the outer catch
     * yields an empty container instead.
     */
    public String getGraphJSONData() {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "getGraphJSONData", "", "", "Method called with variables: TestRunNumber = " + testRunNumber + ", groupGraphIdArray = "
                    + Arrays.toString(groupGraphIdArray) + ", TestMode = " + testMode);
        }
        GraphDataContainer container;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            ReportData reportData = new ReportData(testRunNumber);
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "getGraphJSONData", "", "", "ReportData Object created : " + reportData);
            }
            GraphNames namesObj = reportData.createGraphNamesObj();
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "getGraphJSONData", "", "", "GraphNames Object created : " + namesObj);
            }
            // The map is created before the container and handed to it at once; the graphs are put
            // into this same map object later in the loop.
            HashMap<String, GraphMetricEntity> graphMetricMap = new HashMap<String, GraphMetricEntity>(groupGraphIdArray.length);
            // graphCount is the number of requested ids, not the number of graphs added; with ids
            // "1.1", "x.2" and "1.3" it is 3 while only two entries reach the map.
            container = initializeGraphDataContainer(namesObj.getInterval(), graphMetricMap, groupGraphIdArray.length);
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "getGraphJSONData", "", "", "GraphDataContainer Object created : " + container);
            }
            // NDE mode builds the run type from the current time window; otherwise fixed arguments
            // with "NA" times are used.
            TestRunDataType runType = null;
            if(isNDE){
                runType = new TestRunDataType(2, -1, -1, curStartTime, curEndTime, false, false);
            }else{
                runType = new TestRunDataType(0, -1, 0, "NA", "NA", false, false);
            }
            // The key array has the same length and order as groupGraphIdArray, with null in each
            // slot whose id could not be parsed.
            GraphUniqueKeyDTO[] reqGraphUniqueKeyDTOList = getGraphUniqueKeyDTOs(groupGraphIdArray, namesObj);
            reportData.reporting = true;
            // A single request covers every requested graph of the current run, using the names
            // object's interval as the sample interval.
            TimeBasedTestRunData timeBasedTestRunData = reportData.getReqTimeBasedTestRunData(true, curStartTime, curEndTime, "NA", 1, 0, false, namesObj.getInterval(),
                    9, "netstorm", reqGraphUniqueKeyDTOList, runType);
            
            timeBasedTestRunData.setGraphNamesObj(namesObj);
            // Index i pairs each key with the id string at the same position, which becomes its
            // map key.
            for (int i = 0; i < reqGraphUniqueKeyDTOList.length; i++) {
                GraphUniqueKeyDTO graphuniqueKeyDTO = reqGraphUniqueKeyDTOList[i];
                String grpGrphId = groupGraphIdArray[i];
                // An unparsable id is logged and left out of the map, and the remaining graphs are
                // still built.
                if (graphuniqueKeyDTO == null) {
                    Log.errorLog(className, "getGraphJSONData", "", "", "Getting graph unique key dto as null");
                } else {

                    // Metric path is "<group name>|<graph name>" taken from the names object for
                    // this key.
                    String metricPath = namesObj.getGroupNameByGraphUniqueKeyDTO(graphuniqueKeyDTO, false) + "|" + namesObj.getGraphNameByGraphUniqueKeyDTO(graphuniqueKeyDTO, true);
                    // One slot per data item; the loop below fills slot n with sample n.
                    GraphMetricValues[] metricValues = new GraphMetricValues[timeBasedTestRunData.getDataItemCount()];
                    graphMetricMap.put(grpGrphId, createAndIntializeGraphMetricEntity(metricPath, timeBasedTestRunData.getDataItemCount(), metricValues));
                    
                    timeBasedTestRunData.logInfo();

                    // Every graph shares this count because all of them come from the same data
                    // object.
                    int dataItemCount = timeBasedTestRunData.getDataItemCount();
                    
                    GraphMetricValues graphMetricValues;
                    for (int sampleNumber = 0; sampleNumber < dataItemCount; sampleNumber++) {
                        graphMetricValues = setGraphMetricValue(timeBasedTestRunData, graphuniqueKeyDTO, sampleNumber);
                        metricValues[sampleNumber] = graphMetricValues;
                    }
                }
            }
        
            // Marked true once the current run's graphs are built, even if some ids were skipped;
            // the fallback container keeps false.
            container.setStatus(true);
            
           
            // A missing path is logged; an existing path that is a directory is skipped without a
            // log; any read failure is logged and does not stop the rest of the method.
            if(getHtmlReportPath() != null){
                if(debugLevel > 1)
                    Log.debugLogAlways(className, "getGraphJSONData", "", "", "Html Table Report path: " + getHtmlReportPath());
                 
                try {
                    
                    File htmlFile = new File(getHtmlReportPath());
                    
                    if(htmlFile.exists()){
                        
                        if(htmlFile.isFile()){
                            // FileReader uses the platform default charset, and readLine drops
                            // line breaks, so the lines are joined with no separator.
                            BufferedReader br = new BufferedReader( new FileReader(htmlFile)); 
                            String htmlData = "";
                            String line;
                            while ((line=br.readLine())!=null){
                                htmlData+=line;
                            }
                            br.close();
                            
                            // URL encoding as UTF-8 turns spaces into '+' and other special
                            // characters into %XX escapes, so the HTML travels as a plain JSON
                            // string.
                            String encodedHtmlData = URLEncoder.encode(htmlData, "UTF-8");
                            
                            if(debugLevel > 1)
                                Log.debugLog(className, "getGraphJSONData", "", "", "Html Report Output Send - " + encodedHtmlData);
                            
                            container.setCustemHTMLReport(encodedHtmlData);
                        }
                    }else{
                        Log.errorLog(className, "getGraphJSONData", "", "", "Given Html Table report path not exist - " + getHtmlReportPath());
                    }
                } catch (Exception e) {
                    Log.stackTraceLog(className, "getGraphJSONData", "", "", "", e);
                }
            }
            
            // Reads the test suite report to find the previous and baseline test runs to compare with
            if ("T".equals(testMode)) {
                if (debugLevel > 1) {
                    Log.debugLogAlways(className, "getGraphJSONData", "", "", "test mode: " + testMode);
                }
                // A null or empty setting counts as "0"; the value is trimmed before the test, so
                // " 0 " also picks the New report.
                String report_mode = Config.getValue("cicd_transaction_stats");
                Log.debugLogAlways(className, "getGraphJSONData", "", "", "mode: " + report_mode);
                String cicd_transaction_stats = "0";
                Log.debugLogAlways(className, "getGraphJSONData", "", "", "report mode" + report_mode);
                if (report_mode != null && (report_mode.length() != 0)) {
                    cicd_transaction_stats = report_mode;
                }
                File filess;
                // For run 1040 with setting "0" this reads <work
                // path>/logs/TR1040/ready_reports/TestSuiteReportNew.json; any other value reads
                // TestSuiteReport.json in the same folder.
                if (cicd_transaction_stats.trim().equals("0")) {
                    filess = new File(Config.getWorkPath() + "/logs/TR" + testRunNumber + "/ready_reports/TestSuiteReportNew.json");
                    Log.debugLogAlways(className, "getGraphJSONData", "", "", "filess in 0" + filess);
                } else {
                    filess = new File(Config.getWorkPath() + "/logs/TR" + testRunNumber + "/ready_reports/TestSuiteReport.json");
                    Log.debugLogAlways(className, "getGraphJSONData", "", "", "filess in 1" + filess);
                }
                if (filess.exists()) {
                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "getGraphJSONData", "", "", "File Exists");
                    }
                    // The reader is closed in finally, so a parse error still releases the file
                    // before the outer catch handles it.
                    FileReader reportReader = new FileReader(filess);
                    try {
                        container.setTestReportData(new JsonParser().parse(reportReader).getAsJsonObject());
                    } finally {
                        reportReader.close();
                    }
                    JsonObject jsonObject = container.getTestReportData();
                    
                    // A missing member leaves the run number at -1; a value that is not a number
                    // throws from getAsInt and ends in the outer catch.
                    if(jsonObject.get("Previous Test Run") != null){
                        prevTestRunNo = jsonObject.get("Previous Test Run").getAsInt();
                        if(debugLevel > 0)
                            Log.debugLogAlways(className, "getGraphJSONData", "", "", "Previous Test Run Number : " + prevTestRunNo);
                    } 
                    
                    if(jsonObject.get("Baseline Test Run") != null){
                        baseLineTestRunNo = jsonObject.get("Baseline Test Run").getAsInt();
                        if(debugLevel > 0)
                            Log.debugLogAlways(className, "getGraphJSONData", "", "", "BaseLine Test Run Number : " + baseLineTestRunNo);
                    }
                    
                } else {
                    // With no report file, NDE mode takes the report given to the constructor and
                    // reads the same two members from it.
                    if (isNDE) {
                        container.setTestReportData(reportObj.getAsJsonObject());
                        JsonObject jsonObject = container.getTestReportData();
                        if(jsonObject.get("Previous Test Run") != null){
                            prevTestRunNo = jsonObject.get("Previous Test Run").getAsInt();
                            if(debugLevel > 0)
                                Log.debugLogAlways(className, "getGraphJSONData", "", "", "Previous Test Run Number : " + prevTestRunNo);
                        } 

                        if(jsonObject.get("Baseline Test Run") != null){
                            baseLineTestRunNo = jsonObject.get("Baseline Test Run").getAsInt();
                            if(debugLevel > 0)
                                Log.debugLogAlways(className, "getGraphJSONData", "", "", "BaseLine Test Run Number : " + baseLineTestRunNo);
                        }
                    }
                    // Logged whether or not the NDE fallback supplied a report.
                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "getGraphJSONData", "", "", "Given file : " + filess.getName() + " is not exists.");
                    }
                }
            }

            // The previous run's graphs go into a one-entry map keyed by that run number,
            // serialized as the container's previous test data.
            if (prevTestRunNo != -1) {
                HashMap<String, GraphMetricEntity> metricEntityMap = getGraphForCompareGraphJSONData(prevTestRunNo);
                HashMap<Integer, HashMap<String, GraphMetricEntity>> previousTestDataMap = new HashMap<Integer, HashMap<String, GraphMetricEntity>>();
                previousTestDataMap.put(prevTestRunNo, metricEntityMap);
                container.setPreviousTestDataMap(previousTestDataMap);
            }

            // Same as for the previous run, using the baseline run number and the baseline map.
            if (baseLineTestRunNo != -1) {
                HashMap<String, GraphMetricEntity> metricEntityMap = getGraphForCompareGraphJSONData(baseLineTestRunNo);
                HashMap<Integer, HashMap<String, GraphMetricEntity>> baseLineTestDataMap = new HashMap<Integer, HashMap<String, GraphMetricEntity>>();
                baseLineTestDataMap.put(baseLineTestRunNo, metricEntityMap);
                container.setBaseLineTestDataMap(baseLineTestDataMap);
            }

            return gson.toJson(container);
        } catch (Exception e) {
            Log.stackTraceLog(className, "getGraphJSONData", "", "", "", e);
            e.printStackTrace();
        }
        // Fresh container: frequency and graphCount 0, status false; its null fields are left out,
        // since Gson omits null fields by default.
        return gson.toJson(new GraphDataContainer());
    }

    /**
     * Returns one key per id in the same order, null for ids that fail to parse, or null for the
     * whole array if an exception escapes the loop.
     */
    private GraphUniqueKeyDTO[] getGraphUniqueKeyDTOs(String[] reqGroupGraphIdArray, GraphNames namesObj) {
        try {
            GraphUniqueKeyDTO[] graphUniqueKeyDTOs = new GraphUniqueKeyDTO[reqGroupGraphIdArray.length];

            for (int index = 0; index < reqGroupGraphIdArray.length; index++) {
                graphUniqueKeyDTOs[index] = getGraphUniqueKeyDTOFromGroupGraphIdString(reqGroupGraphIdArray[index], namesObj);
            }

            return graphUniqueKeyDTOs;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getGraphUniqueKeyDTOs", "", "", "Exception - ", e);
        }

        return null;
    }

    /**
     * Fetches the requested graphs for another run, such as the previous or baseline run, with one
     * data request per graph and "NA" times. Returns null if any id fails to parse or any
     * exception occurs, so a compare map is either complete or null.
     */
    public HashMap<String, GraphMetricEntity> getGraphForCompareGraphJSONData(int testRunNo) {
        try {
            ReportData reportData = new ReportData(testRunNo);
            GraphNames namesObj = reportData.createGraphNamesObj();
            GraphUniqueKeyDTO graphUniqueKeyDTO;
            // Keys are the same id strings as the current run's map, so entries for the same graph
            // line up across runs.
            HashMap<String, GraphMetricEntity> graphMetricMap = new HashMap<String, GraphMetricEntity>(groupGraphIdArray.length);
            TestRunDataType runType = null; 
            // In NDE mode the run type uses the current run's time window, while the request
            // itself still passes "NA" times.
            if(isNDE){
                ReportData reportData1 = new ReportData(testRunNumber);
                reportData1.reporting = true;
                reportData1.createGraphNamesObj();
                runType = new TestRunDataType(2, -1, -1, curStartTime, curEndTime, false, false);
            }else{
                runType = new TestRunDataType(0, -1, 0, "NA", "NA", false, false);
            }
            for (String groupGraphId : groupGraphIdArray) {
                graphUniqueKeyDTO = getGraphUniqueKeyDTOFromGroupGraphIdString(groupGraphId, namesObj);

                // One bad id discards the graphs already built for this run, not only the bad one.
                if (graphUniqueKeyDTO == null) {
                    Log.errorLog(className, "getGraphForCompareGraphJSONData", "", "", "Getting graph unique key dto as null");
                    return null;
                }

                //Create GraphUnique Key Dto Array
                GraphUniqueKeyDTO[] reqGraphUniqueKeyDTOList = new GraphUniqueKeyDTO[1];
                reqGraphUniqueKeyDTOList[0] = graphUniqueKeyDTO;

                // A one-element key array makes each request fetch just this graph, so each graph
                // gets its own data object and sample count.
                TimeBasedTestRunData timeBasedTestRunData = reportData.getReqTimeBasedTestRunData(true, "NA", "NA", "NA", 1, 0, false, namesObj.getInterval(),
                        9, "netstorm", reqGraphUniqueKeyDTOList, runType);
                
                timeBasedTestRunData.setGraphNamesObj(namesObj);

                String metricPath = namesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false) + "|" + namesObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                GraphMetricValues[] metricValues = new GraphMetricValues[timeBasedTestRunData.getDataItemCount()];
                graphMetricMap.put(groupGraphId, createAndIntializeGraphMetricEntity(metricPath, timeBasedTestRunData.getDataItemCount(), metricValues));

                int dataItemCount = timeBasedTestRunData.getDataItemCount();
                GraphMetricValues graphMetricValues;
                for (int sampleNumber = 0; sampleNumber < dataItemCount; sampleNumber++) {
                    graphMetricValues = setGraphMetricValue(timeBasedTestRunData, graphUniqueKeyDTO, sampleNumber);
                    metricValues[sampleNumber] = graphMetricValues;
                }
            }

            return graphMetricMap;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getGraphForCompareGraphJSONData", "", "", "", e);

        }

        return null;
    }

    /**
     * Creates GraphDataContainer object and intializes it's variables.
     *
     * @param interval
     *            test run graph time interval
     * @param graphMetricMap
     *            graphMetricEntity object
     * @param graphCount
     *            requested graph ids count
     * @return GraphDataContainer object
     */
    private GraphDataContainer initializeGraphDataContainer(int interval, HashMap<String, GraphMetricEntity> graphMetricMap, int graphCount) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "initializeGraphDataContainer", "", "", "intialzed method started with parameters : interval = " + interval + ", graphMetricEntityMap = " + graphMetricMap);
        }
        GraphDataContainer container = new GraphDataContainer();
        // The interval is stored as the container's frequency, widened to long.
        container.setFrequency(interval);
        container.setGraphMetricMap(graphMetricMap);
        container.setGraphCount(graphCount);

        if (debugLevel > 0) {
            Log.debugLogAlways(className, "initializeGraphDataContainer", "", "", "Returning GraphUniqueKeyDTO = " + container);
        }
        return container;
    }

    /**
     * Create and returns GraphUniqueKeyDTO object. Initializes with provided
     * groupId and graphId.
     *
     * @param groupGraphIdString
     *            groupGraphId String
     * @param namesObj
     * @return GraphUniqueKeyDTO object
     */
    private GraphUniqueKeyDTO getGraphUniqueKeyDTOFromGroupGraphIdString(String groupGraphIdString, GraphNames namesObj) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "getGraphUniqueKeyDTOFromGroupGraphIdString", "", "", "intialzed method started with parameters : groupGraphIdString = " + groupGraphIdString);
        }
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        // Null input is logged and yields null, which callers treat as a skipped or failed graph.
        if (groupGraphIdString == null) {
            Log.errorLog(className, "getGraphUniqueKeyDTOFromGroupGraphIdString", "", "", "groupGraphId string is getting null,so unable to create graphUniqueKeyDTO object");
            return null;
        }
        try {
            // The dot is escaped because split takes a regex; "1.2".split(".") would match every
            // character and give an empty array.
            String[] splitedGroupGraphId = groupGraphIdString.split("\\.");
            // "3.7" gives group 3 and graph 7, and "3.7.9" also gives 3 and 7 since parts after
            // the second are ignored; "3" is logged and yields null.
            if (splitedGroupGraphId.length >= 2) {
                int groupId = Integer.parseInt(splitedGroupGraphId[0]);
                int graphId = Integer.parseInt(splitedGroupGraphId[1]);
                // Every key built here uses the vector name "NA".
                String vectorName = "NA";
                if (debugLevel > 0) {
                    Log.debugLogAlways(className, "getGraphUniqueKeyDTOFromGroupGraphIdString", "", "", "groupId = " + groupId + ", GraphId =" + graphId + ", vectorName = " + vectorName);
                }
                graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, namesObj);
            } else {
                Log.errorLog(className, "getGraphUniqueKeyDTOFromGroupGraphIdString", "", "", "groupGraphIdString is not in proper format : " + groupGraphIdString);
            }
        } catch (NumberFormatException numberFormatException) {

            // A non-numeric part such as "a.7" lands here, so null is returned after the stack
            // trace is logged.
            Log.stackTraceLog(className, "getGraphUniqueKeyDTOFromGroupGraphIdString", "", "", "Exception in creating graph uniquekeydto", numberFormatException);

        }
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "getGraphUniqueKeyDTOFromGroupGraphIdString", "", "", "Returning GraphUniqueKeyDTO = " + graphUniqueKeyDTO);
        }
        return graphUniqueKeyDTO;
    }

    /**
     * Create graph metric value object.
     *
     * @param timeBasedTestRunData
     *            object
     * @param graphUniqueKeyDTO
     *            object
     * @param sampleNumber
     *            int number
     * @return GraphMetricValue object
     */
    private GraphMetricValues setGraphMetricValue(TimeBasedTestRunData timeBasedTestRunData, GraphUniqueKeyDTO graphUniqueKeyDTO, int sampleNumber) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "setGraphMetricValue", "", "", "Method started with parameter TimeBasedTestRunData = " + timeBasedTestRunData + ", GraphUniqueKeyDTO = " + graphUniqueKeyDTO
                    + ", sample number =" + sampleNumber);
        }
        // A values object is returned even when filling it fails, so every slot of the caller's
        // array is filled.
        GraphMetricValues graphMetricValues = new GraphMetricValues();
        try {
            TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
            // Average is the data object's last average value, so every sample of a graph carries
            // the same average.
            graphMetricValues.setAvgValue(fmtDouble(timeBasedDTO.getLastAvgSampleData()));
            graphMetricValues.setCurrentValue(fmtDouble(timeBasedDTO.getArrGraphSamplesData()[sampleNumber]));
            graphMetricValues.setMaxValue(fmtDouble(timeBasedDTO.getArrMaxData()[sampleNumber]));
            graphMetricValues.setMinValue(fmtDouble(timeBasedDTO.getArrMinData()[sampleNumber]));
            // Timestamp comes from the shared data object by sample index, so all graphs of one
            // request share the same time axis.
            graphMetricValues.setStartTimeInMills(timeBasedTestRunData.getTimeStampByIndex(sampleNumber));
        } catch (NullPointerException ne) {
            Log.stackTraceLog(className, "setGraphMetricValue", "", "", "Excetpion in setting values in graphMetricObject", ne);
        }
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "setGraphMetricValue", "", "", "Returning GraphMetricValues = " + graphMetricValues);
        }
        return graphMetricValues;
    }

    /**
     * Format double value.
     *
     * @param value
     *            double value
     * @return formated double value
     */
    private double fmtDouble(double value) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "fmtDouble", "", "", "Method started with value :" + value);
        }
        double formatedValue = 0.0d;
        try {
            // NaN is logged and turned into 0.0, since DecimalFormat would print a NaN symbol that
            // parseDouble cannot read back.
            if (Double.isNaN(value)) {
                Log.errorLog(className, "fmtDouble", "", "", "value is not a number : " + value);
                return formatedValue;
            }
            // Rounds half-even to at most three decimals with no grouping: 1.23456 becomes 1.235
            // and 12345.6 stays 12345.6. The text uses '.' whatever the default locale.
            DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
            // Formatting then parsing back yields a double with at most three decimals instead of
            // a string.
            formatedValue = Double.parseDouble(df.format(value));
        } catch (Exception e) {
            Log.stackTraceLog(className, "fmtDouble", "", "", "", e);
        }
        return formatedValue;
    }

    /**
     * Create and returns GraphMetricEntity object.
     *
     * @param metricPath
     * @param noOfSamples
     * @param metricValues
     * @return GraphMetricEntity object
     */
    private GraphMetricEntity createAndIntializeGraphMetricEntity(String metricPath, int noOfSamples, GraphMetricValues[] metricValues) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "createAndIntializeGraphMetricEntity", "", "", "Method Started with Parameters");
        }
        // Sample count and value array are set together; the caller passes the array's own length
        // as the count.
        GraphMetricEntity graphMetricEntity = new GraphMetricEntity();
        try {
            graphMetricEntity.setMetricPath(metricPath);
            graphMetricEntity.setNoOfSamples(noOfSamples);
            graphMetricEntity.setGraphMetricValues(metricValues);

        } catch (NullPointerException nu) {
            Log.stackTraceLog(className, "createAndIntializeGraphMetricEntity", "", "", "Exception in creating GraphMetricEntityObj", nu);
        }
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "createAndIntializeGraphMetricEntity", "", "", "Method ends and returns GraphMetricEntity Object: " + graphMetricEntity);
        }

        return graphMetricEntity;
    }

    /**
     * Manual check: fetches graphs 1.1 and 1.2 of run 1040 in test mode with debug logs on, prints
     * the JSON, then prints its "testReport" member.
     */
    public static void main(String[] args) {
        String[] groupGraphId = new String[2];
        groupGraphId[0] = "1.1";
        groupGraphId[1] = "1.2";
        GraphDataProducer producer = new GraphDataProducer(1040, groupGraphId, 4, "T");
        String graphJSONData = producer.getGraphJSONData();
        System.out.println(graphJSONData);
        JsonParser parser = new JsonParser();
        JsonElement parse = parser.parse(graphJSONData);
        JsonElement testReportPrim = parse.getAsJsonObject().get("testReport");
        System.out.println(testReportPrim.getAsJsonObject());
    }
}
