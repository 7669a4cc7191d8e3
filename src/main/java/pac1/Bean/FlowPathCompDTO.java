/*
 * Turns one record, already split into a String array, into a bean of display-ready text values,
 * using a map from column header names to array positions to find each value. The first
 * constructor fills per-flowpath fields such as tier, server, URL, timing, status and trace ids.
 * The second fills only the grouping columns whose keywords appear in a unit-type string, plus the
 * Min, Max, AvgFPDuration and Variance statistics. Both store a placeholder ("NA" or "-") when a
 * header is missing from the map, and for many fields also when the cell holds the literal text
 * "null". Any exception inside either constructor is logged and swallowed, so an instance can come
 * back partly filled, with later fields left null or 0.
 */
package pac1.Bean;

import java.util.HashMap;

/**
 * Every value is kept as a String except id and the two callout counts, so numeric columns keep
 * their text form and can share a field with a placeholder such as "-" or "NA".
 */
public class FlowPathCompDTO
{
    /**
     * Set by the first constructor from the matching columns. The second constructor also sets the
     * tier, server, app, URL and BT category fields, but only when its unit type contains the
     * matching keyword.
     */
    private String tierName;
    private String tierId;
    private String serverName;
    private String serverId;
    private String appName;
    private String appId;
    private String urlName;
    private String urlIndex;
    private String flowpathInstance;
    private String prevFlowpathInstance;
    /**
     * After the first constructor this holds formatted date text, not the raw column value; the
     * shifted numeric form lives in startTimeInMs.
     */
    private String startTime;
    private String fpDuration;
    private String methodsCount;
    private String urlQueryParamStr;
    /**
     * Raw codes "999" and "0" are stored as "-", so this is not always a number.
     */
    private String statusCode;
    private String callOutCount;
    private String threadId;
    private String btCatagory;
    private String correlationId;
    private String btCpuTime;
    private String flowpathCount;
    /**
     * These four statistics are set only by the second constructor, from the Min, Max,
     * AvgFPDuration and Variance columns, with "NA" when a column is missing; after the first
     * constructor they stay null.
     */
    private String min;
    private String max;
    private String average;
    private String vmr;
    
    /**
     * The signature, count, exception, page, transaction, session and generator fields are set
     * only by the second constructor, each only when its unit-type keyword matches; in every other
     * case they stay null.
     */
    private String flowpathSignature;
    private String fpSignatureCount;
    private String fpCount;
    private String exceptionclassname;
    private String exceptionclassid;
    private String exceptionthrowingclassname;
    private String exceptionthrowingclassid;
    private String exceptionthrowingmethodname;
    private String exceptionthrowingmethodid;
    private String exceptionmessage;
    private String exceptionmessageid;
    private String exceptioncause;
    private String exceptioncauseid;
    private String page;
    private String transaction;
    private String session;
    private String pageIndex;
    private String generatorName;
    /**
     * Set only by the first constructor: the start time after the same epoch shift as startTime,
     * but kept as a plain number string, or "-" when there is no StartTime column.
     */
    private String startTimeInMs;
    
    /**
     * Copied from the fpId argument. It stays 0 if a constructor throws before reaching that
     * assignment.
     */
    private int id;
    
    private String orderId;
    private String storeId;
    private String terminalId;
    /**
     * Tag passed to every DrillDownLogger call in this class and returned by getClassName.
     */
    private final transient String className ="FlowPathCompDTO";
    private String totalError;
    private String nvSessionId;
    private String ndSessionId;
    private String nvPageId;
    private String dbCallCounts;
    /**
     * The only fields parsed into numbers by a constructor. They are 0 when the column is missing,
     * and text that is not an integer throws, which ends the first constructor early.
     */
    private int coherenceCallOut;
    private int jmsCallOut;
    private String threadName;
    private String waitTime;
    private String syncTime;
    private String iotime;
    private String suspensiontime;
    /**
     * Compared against "dotnet", ignoring case, to decide whether btCpuTime is blanked to "-".
     */
    private String Instance_Type;
    private String QTimeInMS;
    private String flowpathtype;
    private String selfResponseTime;
    private String ParentFlowpathInstance;
    private String totalCpuTime;
    private String backendMaxDur;
    private String gcPause;
    /**
     * Like gcPause, the dynamicLoggingFlag, traceRequest and applicationName fields are assigned
     * only under a containsKey check. They therefore stay null, not "-", when their header is
     * absent.
     */
    private String dynamicLoggingFlag;
    private String traceRequest;
    private String applicationName;
    private String TraceId;
    private String ParentId;
    private String TraceFlag;
    
    /**
     * Reads each field by looking up its header in headerIndexMap and indexing param with the
     * result, one field after another in a fixed order. A missing header gives a placeholder, but
     * an index beyond the array length throws. Every exception is caught at the end, so fields not
     * yet assigned stay null (or 0) and the caller gets no signal apart from the log entries.
     */
    public FlowPathCompDTO(final String[] param, final HashMap<String, Integer> headerIndexMap, final int fpId) {
        try {
            // Missing headers in this first block give "NA"; most fields further down use "-"
            // instead.
            this.tierName = (headerIndexMap.get("TierName") == null) ? "NA" : param[headerIndexMap.get("TierName")];
            this.tierId = (headerIndexMap.get("Tierid") == null) ? "NA" : param[headerIndexMap.get("Tierid")];
            this.serverName = (headerIndexMap.get("ServerName") == null) ? "NA" : param[headerIndexMap.get("ServerName")];
            this.serverId = (headerIndexMap.get("Serverid") == null) ? "NA" : param[headerIndexMap.get("Serverid")];
            this.appName = (headerIndexMap.get("AppName") == null) ? "NA" : param[headerIndexMap.get("AppName")];
            this.appId = (headerIndexMap.get("Appid") == null) ? "NA" : param[headerIndexMap.get("Appid")];
            this.urlName = (headerIndexMap.get("URLName") == null) ? "NA" : param[headerIndexMap.get("URLName")];
            this.urlIndex = (headerIndexMap.get("URLIndex") == null) ? "NA" : param[headerIndexMap.get("URLIndex")];
            this.flowpathInstance = (headerIndexMap.get("FlowPathInstance") == null) ? "NA" : param[headerIndexMap.get("FlowPathInstance")];
            this.prevFlowpathInstance = (headerIndexMap.get("PreviousFlowPathInstance") == null) ? "NA" : param[headerIndexMap.get("PreviousFlowPathInstance")];
            this.startTime = (headerIndexMap.get("StartTime") == null) ? "NA" : param[headerIndexMap.get("StartTime")];
            // The value is "NA" only when the header is missing; otherwise it must parse as a
            // long, or the constructor stops here.
            if (!this.startTime.equals("NA")) {
                // The raw value is integer-divided by 1000, shifted by cav_epoch_diff, then
                // multiplied back by 1000 before formatting. For raw "5000123" and a shift of D
                // this gives (5000 + D) * 1000, so the last three digits (123) are dropped.
                this.startTime = ExecutionDateTime.convertDateTimeStampToFormattedString((Long.parseLong(this.startTime) / 1000L + RestResourceProcessor.cav_epoch_diff) * 1000L, "MM/dd/yy HH:mm:ss",null);
            }
            this.fpDuration = (headerIndexMap.get("FPDuration") == null) ? "NA" : param[headerIndexMap.get("FPDuration")];
            this.methodsCount = (headerIndexMap.get("Methodscount") == null) ? "NA" : param[headerIndexMap.get("Methodscount")];
            this.urlQueryParamStr = (headerIndexMap.get("URLQueryParmStr") == null) ? "NA" : param[headerIndexMap.get("URLQueryParmStr")];
            // Maps the raw codes "999" and "0" to "-"; any other code, including an empty cell, is
            // kept as it is.
            this.statusCode = ((headerIndexMap.get("StatusCode") == null) ? "NA" : (param[headerIndexMap.get("StatusCode")].equals("999") ? "-" : (param[headerIndexMap.get("StatusCode")].equals("0") ? "-" : param[headerIndexMap.get("StatusCode")])));
            this.callOutCount = (headerIndexMap.get("CallOutCount") == null) ? "NA" : param[headerIndexMap.get("CallOutCount")];
            this.threadId = (headerIndexMap.get("ThreadID") == null) ? "NA" : param[headerIndexMap.get("ThreadID")];
            this.btCatagory = (headerIndexMap.get("BTCategory") == null) ? "NA" : param[headerIndexMap.get("BTCategory")];
            // A missing header or the text "null" gives "-" here, not the "NA" used for the
            // identity fields above.
            this.correlationId = ((headerIndexMap.get("Correlation Id") == null) ? "-" : (param[headerIndexMap.get("Correlation Id")].equals("null") ? "-" : ((param[headerIndexMap.get("Correlation Id")] == null) ? "-" : param[headerIndexMap.get("Correlation Id")])));
            this.Instance_Type = ((headerIndexMap.get("Instance_Type") == null) ? "-" : (param[headerIndexMap.get("Instance_Type")].equals("null") ? "-" : param[headerIndexMap.get("Instance_Type")]));
            this.btCpuTime = ((headerIndexMap.get("BTCpuTime") == null) ? "-" : (param[headerIndexMap.get("BTCpuTime")].equals("null") ? "-" : param[headerIndexMap.get("BTCpuTime")]));
            this.totalError = ((headerIndexMap.get("TotalError") == null) ? "-" : param[headerIndexMap.get("TotalError")]);
            this.orderId = ((headerIndexMap.get("orderId") == null) ? "-" : (param[headerIndexMap.get("orderId")].equals("null") ? "-" : param[headerIndexMap.get("orderId")]));
            
            this.storeId = ((headerIndexMap.get("StoreId") == null) ? "-" : (param[headerIndexMap.get("StoreId")].equals("null") ? "-" : param[headerIndexMap.get("StoreId")]));
            this.terminalId = ((headerIndexMap.get("TerminalId") == null) ? "-" : (param[headerIndexMap.get("TerminalId")].equals("null") ? "-" : param[headerIndexMap.get("TerminalId")]));
            this.backendMaxDur = ((headerIndexMap.get("backendmaxresptime") == null) ? "-" : (param[headerIndexMap.get("backendmaxresptime")].equals("null") ? "-" : param[headerIndexMap.get("backendmaxresptime")]));
            // The containsKey guard means gcPause is assigned only when the header exists. The
            // inner null test applies only when the map holds the key with a null index.
            if(headerIndexMap.containsKey("GarageCollectionOver")){
            	// Maps the cell text this way: "null" becomes "-", "0" becomes "No", "1" becomes
            	// "Yes", and any other text such as "2" is kept unchanged.
            	this.gcPause = ((headerIndexMap.get("GarageCollectionOver") == null) ? "-" : (param[headerIndexMap.get("GarageCollectionOver")].equals("null") ? "-" : param[headerIndexMap.get("GarageCollectionOver")].equals("0")?"No":param[headerIndexMap.get("GarageCollectionOver")].equals("1")?"Yes":param[headerIndexMap.get("GarageCollectionOver")]));
            }
            if(headerIndexMap.containsKey("DynamicLoggingFlag")){
            	this.dynamicLoggingFlag = ((headerIndexMap.get("DynamicLoggingFlag") == null) ? "-" : (param[headerIndexMap.get("DynamicLoggingFlag")].equals("null") ? "-" : param[headerIndexMap.get("DynamicLoggingFlag")]));
            }
            if(headerIndexMap.containsKey("TraceRequest")){
            	this.traceRequest = ((headerIndexMap.get("TraceRequest") == null) ? "-" : (param[headerIndexMap.get("TraceRequest")].equals("null") ? "-" : param[headerIndexMap.get("TraceRequest")]));
            }
            if(headerIndexMap.containsKey("ApplicationName")){
            	this.applicationName = ((headerIndexMap.get("ApplicationName") == null) ? "-" : (param[headerIndexMap.get("ApplicationName")].equals("null") ? "-" : param[headerIndexMap.get("ApplicationName")]));
            }
            // Instance_Type cannot be null at this point, because the step that sets it either
            // stores "-" or keeps a value it has just called equals on. A "dotnet" instance
            // therefore always ends with btCpuTime "-".
            if(Instance_Type.equalsIgnoreCase("dotnet"))
            	this.btCpuTime = "-";
            
            // Values other than "", "0" and "-" must parse as a double. They are divided by
            // 1,000,000 and rounded to 3 places, so "2500000" becomes 2.5 before rounding. The
            // text "null" was already mapped to "-" above. Other non-numeric text throws
            // NumberFormatException, and every field below stays unset.
            if(!btCpuTime.equals("") && !btCpuTime.equals("0") && !btCpuTime.equals("-"))
                this.btCpuTime= rptUtilsBean.convertTodecimal(Double.parseDouble(this.btCpuTime) / 1000000d, 3);	

            // This is read again from the raw StartTime column, because startTime itself now holds
            // formatted date text that would not parse as a long.
            this.startTimeInMs = ((headerIndexMap.get("StartTime") == null) ? "-" : param[headerIndexMap.get("StartTime")]);
            
            if (!this.startTimeInMs.equals("-")) {
                // Uses the same divide, shift and multiply as startTime, so raw "5000123" with
                // shift D becomes the string form of (5000 + D) * 1000.
                this.startTimeInMs = String.valueOf((Long.parseLong(this.startTimeInMs) / 1000L + RestResourceProcessor.cav_epoch_diff) * 1000L);
            }
            
            setStartTimeInMs(this.startTimeInMs);
            
            // Assigned only after the time parsing, so a bad StartTime or BTCpuTime value leaves
            // id at 0.
            this.id = fpId;
            this.nvSessionId = ((headerIndexMap.get("NVSessionId") == null) ? "-" : (param[headerIndexMap.get("NVSessionId")].equals("null") ? "-" : param[headerIndexMap.get("NVSessionId")]));
            this.ndSessionId = ((headerIndexMap.get("NDSessionId") == null) ? "-" : (param[headerIndexMap.get("NDSessionId")].equals("null") ? "-" : param[headerIndexMap.get("NDSessionId")]));
            this.nvPageId = ((headerIndexMap.get("NVPageId") == null) ? "-" : (param[headerIndexMap.get("NVPageId")].equals("null") ? "-" : param[headerIndexMap.get("NVPageId")]));
            this.dbCallCounts = ((headerIndexMap.get("DBCallCounts") == null) ? "-" : param[headerIndexMap.get("DBCallCounts")]);
            // Integer.parseInt rejects an empty cell or the text "null". That throws
            // NumberFormatException, and threadName, waitTime and every later field stay null.
            this.coherenceCallOut = ((headerIndexMap.get("CoherenceCount") == null) ? 0 : Integer.parseInt(param[headerIndexMap.get("CoherenceCount")]));
            this.jmsCallOut = ((headerIndexMap.get("JMSCallCount") == null) ? 0 : Integer.parseInt(param[headerIndexMap.get("JMSCallCount")]));
            this.threadName = ((headerIndexMap.get("ThreadName") == null) ? "-" : param[headerIndexMap.get("ThreadName")]);
            // Here a missing header and the text "null" are tested in one condition, and both give
            // "-".
            this.waitTime = ((headerIndexMap.get("WaitTime") == null || param[headerIndexMap.get("WaitTime")].equals("null")) ? "-" : param[headerIndexMap.get("WaitTime")]);
            this.syncTime = ((headerIndexMap.get("SyncTime") == null || param[headerIndexMap.get("SyncTime")].equals("null")) ? "-" : param[headerIndexMap.get("SyncTime")]);
            this.iotime = ((headerIndexMap.get("IOTime") == null || param[headerIndexMap.get("IOTime")].equals("null")) ? "-" : param[headerIndexMap.get("IOTime")]);
            this.suspensiontime = ((headerIndexMap.get("SuspensionTime") == null || param[headerIndexMap.get("SuspensionTime")].equals("null")) ? "-" : param[headerIndexMap.get("SuspensionTime")]);
            
            this.QTimeInMS = ((headerIndexMap.get("qtimeinms") == null) ? "-" : (param[headerIndexMap.get("qtimeinms")].equals("null") ? "-" : param[headerIndexMap.get("qtimeinms")]));
            this.flowpathtype = ((headerIndexMap.get("flowpathtype") == null) ? "-" : (param[headerIndexMap.get("flowpathtype")].equals("null") ? "-" : param[headerIndexMap.get("flowpathtype")]));
            // These two fields use "NA" as their placeholder while their neighbours use "-", so
            // code that checks for a placeholder must test the right text.
            this.selfResponseTime = ((headerIndexMap.get("SelfResponseTime") == null) ? "NA" : (param[headerIndexMap.get("SelfResponseTime")].equals("null") ? "NA" : param[headerIndexMap.get("SelfResponseTime")]));
            this.ParentFlowpathInstance = ((headerIndexMap.get("ParentFlowpathInstance") == null) ? "NA" : (param[headerIndexMap.get("ParentFlowpathInstance")].equals("null") ? "NA" : param[headerIndexMap.get("ParentFlowpathInstance")]));
            this.totalCpuTime = ((headerIndexMap.get("totalCpuTime") == null) ? "-" : (param[headerIndexMap.get("totalCpuTime")].equals("null") ? "-" : param[headerIndexMap.get("totalCpuTime")]));
            this.TraceId = ((headerIndexMap.get("TRACE_ID") == null) ? "-" : (param[headerIndexMap.get("TRACE_ID")].equals("null") ? "-" : param[headerIndexMap.get("TRACE_ID")]));
            this.ParentId = ((headerIndexMap.get("parentid") == null) ? "-" : (param[headerIndexMap.get("parentid")].equals("null") ? "-" : param[headerIndexMap.get("parentid")]));
            this.TraceFlag = ((headerIndexMap.get("traceflag") == null) ? "-" : (param[headerIndexMap.get("traceflag")].equals("null") ? "-" : param[headerIndexMap.get("traceflag")]));
        }
        catch (Exception ex) {
            // The error goes to both the error log and the exception log, and nothing is rethrown.
            DrillDownLogger.logErrorLog(className, "FlowPathCompDTO", "", "", "Error in FlowpathDTO" + ex);
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
        }
    }
    
    /**
     * Each group of fields is filled only when UnitType contains its keyword, found with
     * case-sensitive indexOf, so several groups can apply at once and "URL" would not match "url".
     * A null UnitType throws at the first check; the exception is caught and logged, leaving every
     * field unset and id at 0.
     */
    public FlowPathCompDTO(final String[] param, final HashMap<String, Integer> headerIndexMap, final String UnitType, final int fpId) {
        try {
            // Exactly one of the two count pairs is filled. With "flowpathsignature" it is Count
            // and FlowpathSignature; otherwise it is FPSignatureCount and FPCount, and the other
            // pair stays null.
            if (UnitType.indexOf("flowpathsignature") != -1) {
            	this.flowpathCount = ((headerIndexMap.get("Count") == null) ? "NA" : param[headerIndexMap.get("Count")]);
            	this.flowpathSignature = ((headerIndexMap.get("FlowpathSignature") == null) ? "NA" : param[headerIndexMap.get("FlowpathSignature")]);
            }
            else {
                this.fpSignatureCount = ((headerIndexMap.get("FPSignatureCount") == null) ? "NA" : param[headerIndexMap.get("FPSignatureCount")]);
                this.fpCount = ((headerIndexMap.get("FPCount") == null) ? "NA" : param[headerIndexMap.get("FPCount")]);
            }
            // Example: UnitType "flowpathsignature_url_tier" fills flowpathCount,
            // flowpathSignature, urlName, urlIndex, tierName and tierId, while fpSignatureCount,
            // fpCount, page, session and the exception fields stay null.
            if (UnitType.indexOf("url") != -1) {
                this.urlName = ((headerIndexMap.get("URLName") == null) ? "NA" : param[headerIndexMap.get("URLName")]);
                this.urlIndex = ((headerIndexMap.get("URLIndex") == null) ? "NA" : param[headerIndexMap.get("URLIndex")]);
            }
            if (UnitType.indexOf("page") != -1) {
                this.page = ((headerIndexMap.get("PageName") == null) ? "NA" : param[headerIndexMap.get("PageName")]);
                this.pageIndex = ((headerIndexMap.get("PageIndex") == null) ? "NA" : param[headerIndexMap.get("PageIndex")]);
            }
            if (UnitType.indexOf("session") != -1) {
                this.session = ((headerIndexMap.get("SessionName") == null) ? "NA" : param[headerIndexMap.get("SessionName")]);
            }
            if (UnitType.indexOf("transaction") != -1) {
                this.transaction = ((headerIndexMap.get("TransactionName") == null) ? "NA" : param[headerIndexMap.get("TransactionName")]);
            }
            if (UnitType.indexOf("tier") != -1) {
                this.tierName = ((headerIndexMap.get("TierName") == null) ? "NA" : param[headerIndexMap.get("TierName")]);
                this.tierId = ((headerIndexMap.get("Tierid") == null) ? "NA" : param[headerIndexMap.get("Tierid")]);
            }
            if (UnitType.indexOf("server") != -1) {
                this.serverName = ((headerIndexMap.get("ServerName") == null) ? "NA" : param[headerIndexMap.get("ServerName")]);
                this.serverId = ((headerIndexMap.get("Serverid") == null) ? "NA" : param[headerIndexMap.get("Serverid")]);
            }
            // indexOf matches "app" anywhere in UnitType, so any unit type containing those three
            // letters in a row fills appName and appId.
            if (UnitType.indexOf("app") != -1) {
                this.appName = ((headerIndexMap.get("AppName") == null) ? "NA" : param[headerIndexMap.get("AppName")]);
                this.appId = ((headerIndexMap.get("Appid") == null) ? "NA" : param[headerIndexMap.get("Appid")]);
            }
            // "excclass", "excthrowingclass" and "excthrowingmethod" do not contain one another,
            // so each exception group is enabled only by its own keyword.
            if (UnitType.indexOf("excclass") != -1) {
                this.exceptionclassname = ((headerIndexMap.get("exceptionclassname") == null) ? "NA" : param[headerIndexMap.get("exceptionclassname")]);
                this.exceptionclassid = ((headerIndexMap.get("exceptionclassid") == null) ? "NA" : param[headerIndexMap.get("exceptionclassid")]);
            }
            if (UnitType.indexOf("excthrowingclass") != -1) {
                this.exceptionthrowingclassname = ((headerIndexMap.get("exceptionthrowingclassname") == null) ? "NA" : param[headerIndexMap.get("exceptionthrowingclassname")]);
                this.exceptionthrowingclassid = ((headerIndexMap.get("exceptionthrowingclassid") == null) ? "NA" : param[headerIndexMap.get("exceptionthrowingclassid")]);
            }
            if (UnitType.indexOf("excthrowingmethod") != -1) {
                this.exceptionthrowingmethodname = ((headerIndexMap.get("exceptionthrowingmethodname") == null) ? "NA" : param[headerIndexMap.get("exceptionthrowingmethodname")]);
                this.exceptionthrowingmethodid = ((headerIndexMap.get("exceptionthrowingmethodid") == null) ? "NA" : param[headerIndexMap.get("exceptionthrowingmethodid")]);
            }
            if (UnitType.indexOf("excmessage") != -1) {
                this.exceptionmessage = ((headerIndexMap.get("exceptionmessage") == null) ? "NA" : param[headerIndexMap.get("exceptionmessage")]);
                this.exceptionmessageid = ((headerIndexMap.get("exceptionmessageid") == null) ? "NA" : param[headerIndexMap.get("exceptionmessageid")]);
            }
            if (UnitType.indexOf("exccause") != -1) {
                this.exceptioncause = ((headerIndexMap.get("exceptioncause") == null) ? "NA" : param[headerIndexMap.get("exceptioncause")]);
                this.exceptioncauseid = ((headerIndexMap.get("exceptioncauseid") == null) ? "NA" : param[headerIndexMap.get("exceptioncauseid")]);
            }
            if (UnitType.indexOf("generator") != -1) {
                this.generatorName = ((headerIndexMap.get("GeneratorName") == null) ? "NA" : param[headerIndexMap.get("GeneratorName")]);
            }
            if (UnitType.indexOf("btcategory") != -1) {
                this.btCatagory = ((headerIndexMap.get("BTCategory") == null) ? "NA" : param[headerIndexMap.get("BTCategory")]);
            }
            // The statistics and the fields below are read for every unit type. A missing header
            // gives "NA" for the statistics and threadName, and "-" for the timing fields.
            this.min = ((headerIndexMap.get("Min") == null) ? "NA" : param[headerIndexMap.get("Min")]);
            this.max = ((headerIndexMap.get("Max") == null) ? "NA" : param[headerIndexMap.get("Max")]);
            this.average = ((headerIndexMap.get("AvgFPDuration") == null) ? "NA" : param[headerIndexMap.get("AvgFPDuration")]);
            this.vmr = ((headerIndexMap.get("Variance") == null) ? "NA" : param[headerIndexMap.get("Variance")]);
            this.id = fpId;
            // The placeholder for threadName here is "NA", while the first constructor uses "-".
            this.threadName = ((headerIndexMap.get("ThreadName") == null) ? "NA" : param[headerIndexMap.get("ThreadName")]);
            this.waitTime = ((headerIndexMap.get("WaitTime") == null || param[headerIndexMap.get("WaitTime")].equals("null")) ? "-" : param[headerIndexMap.get("WaitTime")]);
            this.syncTime = ((headerIndexMap.get("SyncTime") == null || param[headerIndexMap.get("SyncTime")].equals("null")) ? "-" : param[headerIndexMap.get("SyncTime")]);
            this.iotime = ((headerIndexMap.get("IOTime") == null || param[headerIndexMap.get("IOTime")].equals("null")) ? "-" : param[headerIndexMap.get("IOTime")]);
            this.suspensiontime = ((headerIndexMap.get("SuspensionTime") == null || param[headerIndexMap.get("SuspensionTime")].equals("null")) ? "-" : param[headerIndexMap.get("SuspensionTime")]);
         	this.backendMaxDur = ((headerIndexMap.get("backendmaxresptime") == null) ? "-" : (param[headerIndexMap.get("backendmaxresptime")].equals("null") ? "-" : param[headerIndexMap.get("backendmaxresptime")]));
         	// Same guarded mapping as in the first constructor: "0" becomes "No", "1" becomes
         	// "Yes", "null" becomes "-", and any other text is kept.
         	if(headerIndexMap.containsKey("GarageCollectionOver")){
            this.gcPause = ((headerIndexMap.get("GarageCollectionOver") == null) ? "-" : (param[headerIndexMap.get("GarageCollectionOver")].equals("null") ? "-" : param[headerIndexMap.get("GarageCollectionOver")].equals("0")?"No":param[headerIndexMap.get("GarageCollectionOver")].equals("1")?"Yes":param[headerIndexMap.get("GarageCollectionOver")]));
         	}
            if(headerIndexMap.containsKey("DynamicLoggingFlag")){
            this.dynamicLoggingFlag = ((headerIndexMap.get("DynamicLoggingFlag") == null) ? "-" : (param[headerIndexMap.get("DynamicLoggingFlag")].equals("null") ? "-" : param[headerIndexMap.get("DynamicLoggingFlag")]));
            }
            if(headerIndexMap.containsKey("TraceRequest")){
            this.traceRequest = ((headerIndexMap.get("TraceRequest") == null) ? "-" : (param[headerIndexMap.get("TraceRequest")].equals("null") ? "-" : param[headerIndexMap.get("TraceRequest")]));
            }
            if(headerIndexMap.containsKey("ApplicationName")){
            this.applicationName = ((headerIndexMap.get("ApplicationName") == null) ? "-" : (param[headerIndexMap.get("ApplicationName")].equals("null") ? "-" : param[headerIndexMap.get("ApplicationName")]));
            }
         }
        catch (Exception ex) {
            // Only logs, so a bad index or a null UnitType leaves a partly filled object behind.
            DrillDownLogger.logErrorLog(className, "FlowPathCompDTO", "", "", "Error in FlowpathDTO" + ex);
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
        }
    }
	/**
	 * Reads the same field as getFlowpathtype, so both accessors always agree.
	 */
	public String getflowpathtype() {
		return flowpathtype;
	}

	/**
	 * Writes the same field as setFlowpathtype; a later call to either one overwrites the other.
	 */
	public void setflowpathtype(String string) {
		this.flowpathtype = string;
	}
	/**
	 * Shares its field with getGcPause. Both return "Yes", "No", "-", the raw text, or null when
	 * the header was absent.
	 */
	public String getgcPause() {
		return gcPause;
	}

	public void setgcPause(String string) {
		this.gcPause = string;
	}
	/**
	 * Same field as getDynamicLoggingFlag; returns null when the DynamicLoggingFlag header was
	 * absent.
	 */
	public String getdynamicLoggingFlag() {
		return dynamicLoggingFlag;
	}

	public void setdynamicLoggingFlag(String string) {
		this.dynamicLoggingFlag = string;
	}
	/**
	 * Same field as getApplicationName; returns null when the ApplicationName header was absent.
	 */
	public String getapplicationName() {
		return applicationName;
	}

	public void setapplicationName(String string) {
		this.applicationName = string;
	}
	/**
	 * Same field as getTraceRequest; returns null when the TraceRequest header was absent.
	 */
	public String gettraceRequest() {
		return traceRequest;
	}

	public void settraceRequest(String string) {
		this.traceRequest = string;
	}
	/**
	 * Only the first constructor sets this field, so after the second one it returns null rather
	 * than "-".
	 */
	public String getQTimeInMS() {
		return QTimeInMS;
	}
	
	public void setSelfResponseTime(final String selfResponseTime) {
        this.selfResponseTime = selfResponseTime;
    }
    
    public String getSelfResponseTime() {
        return this.selfResponseTime;
    }
    
    /**
     * Writes backendMaxDur, the same field as setBackendMaxDur.
     */
    public void setBackendMaxResTime(final String backendMaxDur) {
        this.backendMaxDur = backendMaxDur;
    }
    
    /**
     * Despite its name, this returns backendMaxDur, exactly as getBackendMaxDur does.
     */
    public String getBackendResTime() {
        return this.backendMaxDur;
    }
	/**
	 * Holds the ParentFlowpathInstance column, or "NA" for a missing header or the text "null".
	 */
	public void setParentFlowpathInstance(final String ParentFlowpathInstance) {
        this.ParentFlowpathInstance = ParentFlowpathInstance;
    }
    
    public String getParentFlowpathInstance() {
        return this.ParentFlowpathInstance;
    }
    public void setTotalCpuTime(final String totalCpuTime) {
        this.totalCpuTime = totalCpuTime;
    }
    
    /**
     * Set only by the first constructor, from the totalCpuTime column with no scaling, unlike
     * btCpuTime.
     */
    public String getTotalCpuTime() {
        return this.totalCpuTime;
    }
	
	public void setQTimeInMS(final String QTimeInMS) {
        this.QTimeInMS = QTimeInMS;
    }

	/**
	 * Returns the same field as getInstance_Type.
	 */
	public String getInstanceType() {
        return Instance_Type;
    }
    
    public void setInstanceType(final String Instance_Type) {
        this.Instance_Type = Instance_Type;
    }
    public String getWaitTime() {
        return waitTime;
    }
    
    public void setWaitTime(final String waitTime) {
        this.waitTime = waitTime;
    }
    
    public String getSyncTime() {
        return syncTime;
    }
    
    public void setSyncTime(final String syncTime) {
        this.syncTime = syncTime;
    }
    
    /**
     * Returns the same field as getIotime; both give "-" for a missing header or "null" text.
     */
    public String getIOTime() {
        return iotime;
    }
    
    public void setIOTime(final String iotime) {
        this.iotime = iotime;
    }
    
    /**
     * Returns the same field as getSuspensiontime.
     */
    public String getSuspensionTime() {
        return suspensiontime;
    }
    
    public void setSuspensionTime(final String suspensiontime) {
        this.suspensiontime = suspensiontime;
    }
    
    public void setTierName(final String tierName) {
        this.tierName = tierName;
    }
    
    public String getTierName() {
        return this.tierName;
    }
    
    public void setTierId(final String tierId) {
        this.tierId = tierId;
    }
    
    public String getTierId() {
        return this.tierId;
    }
    
    public void setServerName(final String serverName) {
        this.serverName = serverName;
    }
    
    public String getServerName() {
        return this.serverName;
    }
    
    public void setServerId(final String serverId) {
        this.serverId = serverId;
    }
    
    public String getServerId() {
        return this.serverId;
    }
    
    public void setAppName(final String appName) {
        this.appName = appName;
    }
    
    public String getAppName() {
        return this.appName;
    }
    
    public void setAppId(final String appId) {
        this.appId = appId;
    }
    
    public String getAppId() {
        return this.appId;
    }
    
    public void setUrlName(final String urlName) {
        this.urlName = urlName;
    }
    
    public String getUrlName() {
        return this.urlName;
    }
    
    public void setUrlIndex(final String urlIndex) {
        this.urlIndex = urlIndex;
    }
    
    public String getUrlIndex() {
        return this.urlIndex;
    }
    
    public void setFlowpathInstance(final String flowpathInstance) {
        this.flowpathInstance = flowpathInstance;
    }
    
    public String getFlowpathInstance() {
        return this.flowpathInstance;
    }
    
    public void setPrevFlowpathInstance(final String prevFlowpathInstance) {
        this.prevFlowpathInstance = prevFlowpathInstance;
    }
    
    public String getPrevFlowpathInstance() {
        return this.prevFlowpathInstance;
    }
    
    /**
     * Stores the text as given, without the epoch shift and formatting the first constructor
     * applies.
     */
    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }
    
    /**
     * Returns "MM/dd/yy HH:mm:ss" text, "NA" when the column was absent, or null after the second
     * constructor.
     */
    public String getStartTime() {
        return this.startTime;
    }
    
    public void setFpDuration(final String fpDuration) {
        this.fpDuration = fpDuration;
    }
    
    public String getFpDuration() {
        return this.fpDuration;
    }
    
    public void setMethodsCount(final String methodsCount) {
        this.methodsCount = methodsCount;
    }
    
    public String getMethodsCount() {
        return this.methodsCount;
    }
    
    public void setUrlQueryParamStr(final String urlQueryParamStr) {
        this.urlQueryParamStr = urlQueryParamStr;
    }
    
    public String getUrlQueryParamStr() {
        return this.urlQueryParamStr;
    }
    
    public void setStatusCode(final String statusCode) {
        this.statusCode = statusCode;
    }
    
    /**
     * Returns "-" where the raw code was "999" or "0", so callers cannot assume the result parses
     * as a number.
     */
    public String getStatusCode() {
        return this.statusCode;
    }
    
    public void setCallOutCount(final String callOutCount) {
        this.callOutCount = callOutCount;
    }
    
    public String getCallOutCount() {
        return this.callOutCount;
    }
    
    public void setThreadId(final String threadId) {
        this.threadId = threadId;
    }
    
    public String getThreadId() {
        return this.threadId;
    }
    
    public void setBtCatagory(final String btCatagory) {
        this.btCatagory = btCatagory;
    }
    
    public String getBtCatagory() {
        return this.btCatagory;
    }
    
    public void setCorrelationId(final String correlationId) {
        this.correlationId = correlationId;
    }
    
    public String getCorrelationId() {
        return this.correlationId;
    }
    
    public void setBtCpuTime(final String btCpuTime) {
        this.btCpuTime = btCpuTime;
    }
    
    /**
     * Returns "-" for dotnet instances or a missing column, the raw "" or "0" unchanged, and
     * otherwise the value divided by 1,000,000 and rounded to three places.
     */
    public String getBtCpuTime() {
        return this.btCpuTime;
    }
    
    /**
     * Returns a number string only when a StartTime column was present; otherwise "-" after the
     * first constructor and null after the second.
     */
    public String getStartTimeInMs() {
        return startTimeInMs;
    }

    public void setStartTimeInMs(String startTimeInMs) {
        this.startTimeInMs = startTimeInMs;
    }
    
    public void setFlowpathCount(final String flowpathCount) {
        this.flowpathCount = flowpathCount;
    }
    
    /**
     * Non-null only after the second constructor ran with a unit type containing
     * "flowpathsignature".
     */
    public String getFlowpathCount() {
        return this.flowpathCount;
    }
    
    public void setMin(final String min) {
        this.min = min;
    }
    
    public String getMin() {
        return this.min;
    }
    
    public void setMax(final String max) {
        this.max = max;
    }
    
    public String getMax() {
        return this.max;
    }
    
    public void setAverage(final String average) {
        this.average = average;
    }
    
    public String getAverage() {
        return this.average;
    }
    
    public void setVmr(final String vmr) {
        this.vmr = vmr;
    }
    
    public String getVmr() {
        return this.vmr;
    }
    
    public void setFlowpathSignature(final String flowpathSignature) {
        this.flowpathSignature = flowpathSignature;
    }
    
    public String getFlowpathSignature() {
        return this.flowpathSignature;
    }
    
    public void setFpSignatureCount(final String fpSignatureCount) {
        this.fpSignatureCount = fpSignatureCount;
    }
    
    /**
     * Non-null only after the second constructor ran with a unit type that lacks
     * "flowpathsignature".
     */
    public String getFpSignatureCount() {
        return this.fpSignatureCount;
    }
    
    public void setFpCount(final String fpCount) {
        this.fpCount = fpCount;
    }
    
    public String getFpCount() {
        return this.fpCount;
    }
    
    public void setExceptionclassname(final String exceptionclassname) {
        this.exceptionclassname = exceptionclassname;
    }
    
    public String getExceptionclassname() {
        return this.exceptionclassname;
    }
    
    public void setExceptionclassid(final String exceptionclassid) {
        this.exceptionclassid = exceptionclassid;
    }
    
    public String getExceptionclassid() {
        return this.exceptionclassid;
    }
    
    public void setExceptionthrowingclassname(final String exceptionthrowingclassname) {
        this.exceptionthrowingclassname = exceptionthrowingclassname;
    }
    
    public String getExceptionthrowingclassname() {
        return this.exceptionthrowingclassname;
    }
    
    public void setExceptionthrowingclassid(final String exceptionthrowingclassid) {
        this.exceptionthrowingclassid = exceptionthrowingclassid;
    }
    
    public String getExceptionthrowingclassid() {
        return this.exceptionthrowingclassid;
    }
    
    public void setExceptionthrowingmethodname(final String exceptionthrowingmethodname) {
        this.exceptionthrowingmethodname = exceptionthrowingmethodname;
    }
    
    public String getExceptionthrowingmethodname() {
        return this.exceptionthrowingmethodname;
    }
    
    public void setExceptionthrowingmethodid(final String exceptionthrowingmethodid) {
        this.exceptionthrowingmethodid = exceptionthrowingmethodid;
    }
    
    public String getExceptionthrowingmethodid() {
        return this.exceptionthrowingmethodid;
    }
    
    public void setExceptionmessage(final String exceptionmessage) {
        this.exceptionmessage = exceptionmessage;
    }
    
    public String getExceptionmessage() {
        return this.exceptionmessage;
    }
    
    public void setExceptionmessageid(final String exceptionmessageid) {
        this.exceptionmessageid = exceptionmessageid;
    }
    
    public String getExceptionmessageid() {
        return this.exceptionmessageid;
    }
    
    public void setExceptioncause(final String exceptioncause) {
        this.exceptioncause = exceptioncause;
    }
    
    public String getExceptioncause() {
        return this.exceptioncause;
    }
    
    public void setExceptioncauseid(final String exceptioncauseid) {
        this.exceptioncauseid = exceptioncauseid;
    }
    
    public String getExceptioncauseid() {
        return this.exceptioncauseid;
    }
    
    public void setPage(final String page) {
        this.page = page;
    }
    
    public String getPage() {
        return this.page;
    }
    
    public void setTransaction(final String transaction) {
        this.transaction = transaction;
    }
    
    public String getTransaction() {
        return this.transaction;
    }
    
    public void setSession(final String session) {
        this.session = session;
    }
    
    public String getSession() {
        return this.session;
    }
    
    public void setPageIndex(final String pageIndex) {
        this.pageIndex = pageIndex;
    }
    
    public String getPageIndex() {
        return this.pageIndex;
    }
    
    /**
	 * @return the generatorName
	 */
    public String getGeneratorName() {
		return generatorName;
	}

	/**
	 * @param generatorName
	 *            the generatorName to set
	 */
	public void setGeneratorName(String generatorName) {
		this.generatorName = generatorName;
	}

	/**
	 * Returns 0 when a constructor failed before assigning fpId, which may look like a real id.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
	
	public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    
    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
    
    public String getTotalError() {
        return totalError;
    }

    public void setTotalError(String totalError) {
        this.totalError = totalError;
    }

	public String getNvSessionId() {
		return nvSessionId;
	}

	public void setNvSessionId(String nvSessionId) {
		this.nvSessionId = nvSessionId;
	}

	public String getNdSessionId() {
		return ndSessionId;
	}

	public void setNdSessionId(String ndSessionId) {
		this.ndSessionId = ndSessionId;
	}

	public String getNvPageId() {
		return nvPageId;
	}

	public void setNvPageId(String nvPageId) {
		this.nvPageId = nvPageId;
	}

	public String getDbCallCounts() {
		return dbCallCounts;
	}

	public void setDbCallCounts(String dbCallCounts) {
		this.dbCallCounts = dbCallCounts;
	}

	/**
	 * Returns 0 both for a missing CoherenceCount column and for a real count of zero; the two
	 * cases cannot be told apart.
	 */
	public int getCoherenceCallOut() {
		return coherenceCallOut;
	}

	public void setCoherenceCallOut(int coherenceCallOut) {
		this.coherenceCallOut = coherenceCallOut;
	}

	/**
	 * Same behaviour as the coherence count: 0 covers both a missing JMSCallCount column and a
	 * zero count.
	 */
	public int getJmsCallOut() {
		return jmsCallOut;
	}

	public void setJmsCallOut(int jmsCallOut) {
		this.jmsCallOut = jmsCallOut;
	}
	
	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	/**
	 * Reads the same field as getIOTime.
	 */
	public String getIotime() {
		return iotime;
	}
	
	public void setIotime(String iotime) {
		this.iotime = iotime;
	}

	/**
	 * Reads the same field as getSuspensionTime.
	 */
	public String getSuspensiontime() {
		return suspensiontime;
	}
	
	public void setSuspensiontime(String suspensiontime) {
		this.suspensiontime = suspensiontime;
	}
	
    /**
     * Returns "-" when the column was absent or held "null", and otherwise the raw text, which the
     * constructor compares with "dotnet" ignoring case.
     */
    public String getInstance_Type() {
		return Instance_Type;
	}
	
	public void setInstance_Type(String Instance_Type) {
		this.Instance_Type = Instance_Type;
	}
	/**
	 * Shares its field with getflowpathtype.
	 */
	public String getFlowpathtype() {
		return flowpathtype;
	}
	
	public void setFlowpathtype(String flowpathtype) {
		this.flowpathtype = flowpathtype;
	}
	  /**
	   * Same field as getBackendResTime, so a value written through setBackendMaxResTime is
	   * returned here too.
	   */
	  public String getBackendMaxDur() {
			return backendMaxDur;
		}
		public void setBackendMaxDur(String backendMaxDur) {
			this.backendMaxDur = backendMaxDur;
		}
  /**
   * Same field as getgcPause.
   */
  public String getGcPause() {
			return gcPause;
		}
		public void setGcPause(String gcPause) {
			this.gcPause = gcPause;
		}
  /**
   * Same field as getdynamicLoggingFlag.
   */
  public String getDynamicLoggingFlag() {
			return dynamicLoggingFlag;
		}
		public void setDynamicLoggingFlag(String dynamicLoggingFlag) {
			this.dynamicLoggingFlag = dynamicLoggingFlag;
		}
  /**
   * Same field as gettraceRequest.
   */
  public String getTraceRequest() {
			return traceRequest;
		}
		public void setTraceRequest(String traceRequest) {
			this.traceRequest = traceRequest;
		}
  /**
   * Same field as getapplicationName.
   */
  public String getApplicationName() {
				return applicationName;
			}
		public void setApplicationName(String applicationName) {
				this.applicationName = applicationName;
			}
		/**
		 * Set only by the first constructor, from the TRACE_ID column, with "-" for a missing
		 * header or "null" text.
		 */
		public String getTraceId() {
			return TraceId;
		}

		public void setTraceId(String TraceId) {
			this.TraceId = TraceId;
		}
		
		/**
		 * Filled from the lower-case "parentid" header, which is separate from the
		 * ParentFlowpathInstance column.
		 */
		public String getParentId() {
			return ParentId;
		}

		public void setParentId(String ParentId) {
			this.ParentId = ParentId;
		}
		
		public String getTraceFlag() {
			return TraceFlag;
		}

		public void setTraceFlag(String TraceFlag) {
			this.TraceFlag = TraceFlag;
		}
  /**
   * Returns the fixed tag used in this class's log calls; the field is final, so there is no
   * setter.
   */
  public String getClassName() {
		return className;
	}
}
