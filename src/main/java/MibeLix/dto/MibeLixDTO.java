/*
 * Builds one call-out row from string columns. The constructor parses each numeric column into an
 * int, long or float. It maps the "-" placeholder to -1 for ids and types, and to 0 for instances,
 * durations, counts and status code. Depending on call-out type and sub type, it also parses a
 * colon-separated sub type into a CoherenceCalloutData. After construction the object is a mutable
 * bean. getParentLevel derives an underscore key from the dotted level, and getUniqueAppName
 * builds a composite key from tier, server, app, depth, backend type, call-out type and backend
 * name.
 */
package MibeLix.dto;

import MibeLix.operationBean.TransactionIndividualInfo;

import java.io.Serializable;

import pac1.Bean.Log;

public class MibeLixDTO implements Serializable {
	/**
	 * Both coherenceCalloutData and className are neither static nor transient. Serializing an
	 * instance whose coherenceCalloutData is non-null therefore needs CoherenceCalloutData to be
	 * Serializable.
	 */
	private static final long serialVersionUID = 1L;
	private int    depth;
    /**
     * Dotted level text such as "1.2.3". getParentLevel derives its parent key from it.
     */
    private String level;
    private String tierName;
    private int    tierId;
    private String serverName;
    private int    serverId;
    private String appName;
    private int    appId;
    private String urlName;
    private int    urlIndex;
    private long   flowPathInstance;
    private long   previousFlowPathInstance;
    /**
     * Kept as the text passed in, unlike the long startTime in MibeLixUniqueDTO.
     */
    private String startTime;
    private long   fpDuration;
    private int    methodscount;
    private String urlQueryParmStr;
    private int    statusCode;
    private int    threadID;
    private String beginSeqNum;
    private int    backendType;
    private String backEndName;
    /**
     * Parsed with Long.parseLong and then widened to float.
     */
    private float  backEndDuration; 
    private String callOutType;
    /**
     * Keeps the raw sub type text, which is either an integer or a colon-separated record,
     * whichever the constructor received.
     */
    private String backendSubType;
    /**
     * Only set and read through its accessors; nothing in this class uses it.
     */
    private int    index;
    /**
     * Tag passed as the class argument to every Log call here.
     */
    private String className = "MibeLixDTO";
    
    /**
     * Stays null unless the constructor chose to parse coherence data.
     */
    private CoherenceCalloutData coherenceCalloutData;

    /**
     * Every numeric column must be digits or "-". Anything else throws NumberFormatException from
     * the constructor, and a null numeric column throws NullPointerException.
     */
    public MibeLixDTO(String depth, String level, String tierName, String tierId, String serverName,
            String serverId, String appName, String appId, String urlName, String urlIndex,
            String flowPathInstance, String previousFlowPathInstance, String startTime, String fpDuration, String methodsCount,
            String urlQueryParmStr, String statusCode, String threadID, String beginSeqNum, String backEndName,
            String backEndDuration, String _callOutType, String backendType, String _backendSubType) {
            super();

            // Depth has no "-" case, so a "-" here throws NumberFormatException.
            this.depth = Integer.parseInt(depth);
            this.level = level;
            this.tierName = tierName;
            // For example, tierId "-" gives -1 and "7" gives 7.
            this.tierId = (tierId.equals("-") ? -1: Integer.parseInt(tierId));
            this.serverName = serverName;
            this.serverId = (serverId.equals("-") ? -1: Integer.parseInt(serverId)) ;
            this.appName = appName;
            this.appId = (appId.equals("-") ? -1: Integer.parseInt(appId));
            this.urlName = urlName;
            this.urlIndex = (  urlIndex.equals("-") ? -1: Integer.parseInt(urlIndex));
            // Unlike the id columns, a "-" instance becomes 0, not -1.
            this.flowPathInstance = (flowPathInstance.equals("-") ? 0: Long.parseLong(flowPathInstance));
            this.previousFlowPathInstance =(previousFlowPathInstance.equals("-") ? 0: Long.parseLong(previousFlowPathInstance));
            this.startTime = startTime;
            // Both "-" and "-1" become 0. Any other value goes through Integer.parseInt, so text
            // beyond int range throws even though the field is a long.
            this.fpDuration = (fpDuration.equals("-") ? 0: fpDuration.equals("-1") ? 0 : Integer.parseInt(fpDuration));
            this.methodscount = (  methodsCount.equals("-") ? 0: Integer.parseInt(methodsCount));
            this.urlQueryParmStr = urlQueryParmStr;
            this.statusCode = (  statusCode.equals("-") ? 0: Integer.parseInt(statusCode));
            this.threadID = ( threadID.equals("-") ? -1: Integer.parseInt(threadID));
            this.beginSeqNum = beginSeqNum;
        
            this.backendType = ( backendType.equals("-") ? -1: Integer.parseInt(backendType));

            this.backEndName = (backEndName.equals("-1") ? "-1" :backEndName);
        
            // "-" and "-1" give 0, and "250" gives 250.0. Fractional text such as "2.5" throws
            // NumberFormatException, because it is parsed as a long.
            this.backEndDuration = (backEndDuration.equals("-") ? 0: backEndDuration.equals("-1") ? 0 : Long.parseLong(backEndDuration));
        
            this.callOutType = _callOutType;
            
            // A non-numeric sub type carries coherence call data
            if( TransactionIndividualInfo.isInteger(_backendSubType) ) {
                this.backendSubType = _backendSubType;
                // With an integer sub type, coherence data is parsed only for call-out type "c". A
                // plain integer such as "5" splits into one part, so the invalid-format warning is
                // logged and the field gets an unfilled object. Other types leave
                // coherenceCalloutData null. A null call-out type throws NullPointerException
                // here.
                if ( this.callOutType.equals("c") ) {
                    coherenceCalloutData = setCoherenceCallData(_backendSubType) ;
                }
            }
            else {
                // A non-integer sub type is parsed for every call-out type, and the raw text is
                // still kept.
                this.backendSubType = _backendSubType;
                coherenceCalloutData = setCoherenceCallData(backendSubType) ;
            }
            
    }

    /**
     * Returns the new object on every path that reaches the return. It is filled only when the
     * split yields at least five parts, and parts after the fifth are ignored. For example,
     * "3:10:2:40:12.5" gives sub type 3, count 10, min 2, max 40 and cumAvg 12.5.
     */
    private CoherenceCalloutData setCoherenceCallData(String _backendSubType) {
        Log.debugLog(className, "setCoherenceCalls", "", "", "Method Called, backendSubType = " + _backendSubType);
        
        CoherenceCalloutData coherenceCalloutData = new CoherenceCalloutData();
        
        try {
            // Expected format: subType:count:min:max:cumAvg
            String[] dataArray = _backendSubType.split(":");
            // Input with fewer than five parts is reported on standard output and the always-on
            // log. The object is then returned exactly as constructed.
            if ( dataArray.length < 5 ) { 
                System.out.println("WARNING :  Invalid format :-  " +  _backendSubType);
                Log.debugLogAlways(className, "", "", "", "WARNING :  Invalid format :-  " +  _backendSubType);
            }
            else { 
                coherenceCalloutData.backendSubType = Integer.parseInt(dataArray[0]);
                coherenceCalloutData.count          = Integer.parseInt(dataArray[1]);
                coherenceCalloutData.min            = Integer.parseInt(dataArray[2]);
                coherenceCalloutData.max            = Integer.parseInt(dataArray[3]);
                coherenceCalloutData.cumAvg         = Double.parseDouble(dataArray[4]);
                
            }
        }
        catch (Exception e) {
            // Values assigned before a parse failure are kept. For example, "3:10:x:40:1" leaves
            // sub type 3 and count 10 set, and min, max and cumAvg unassigned. A null argument
            // also ends up here, through the NullPointerException thrown by split.
            System.out.println("WARNING :  Invalid format in one of call out :-  " +  _backendSubType);

            e.printStackTrace();
            Log.debugLogAlways(className, "", "", "", "WARNING :  Invalid format in one of call out :-  " +  _backendSubType);
        }

        return coherenceCalloutData;
    }

    public int getDepth() {
        return depth;
    }
    
    public void setDepth(int depth) {
        this.depth = depth;
    }
    
    public String getLevel() {
        return level;
    }
    
    public void setLevel(String level) {
        this.level = level;
    }
    
    public String getTierName() {
        return tierName;
    }
    
    public void setTierName(String tierName) {
        this.tierName = tierName;
    }
    
    public int getTierId() {
        return tierId;
    }
    
    public void setTierId(int tierId) {
        this.tierId = tierId;
    }
    
    public String getServerName() {
        return serverName;
    }
    
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    
    public int getServerId() {
        return serverId;
    }
    
    public void setServerId(int serverId) {
        this.serverId = serverId;
    }
    
    public String getAppName() {
        return appName;
    }
    
    public void setAppName(String appName) {
        this.appName = appName;
    }
    
    public int getAppId() {
        return appId;
    }
    
    public void setAppId(int appId) {
        this.appId = appId;
    }
    
    public String getUrlName() {
        return urlName;
    }
    
    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }
    
    public long getFlowPathInstance() {
        return flowPathInstance;
    }
    
    /**
     * Takes an int that is widened to long, so this setter cannot store values outside int range
     * even though the constructor can.
     */
    public void setFlowPathInstance(int flowPathInstance) {
        this.flowPathInstance = flowPathInstance;
    }
    
    public int getUrlIndex() {
        return urlIndex;
    }

    public void setUrlIndex(int urlIndex) {
        this.urlIndex = urlIndex;
    }

    public long getPreviousFlowPathInstance() {
        return previousFlowPathInstance;
    }
    
    public void setPreviousFlowPathInstance(int previousFlowPathInstance) {
        this.previousFlowPathInstance = previousFlowPathInstance;
    }
    
    public String getStartTime() {
        return startTime;
    }
    
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    
    public long getFpDuration() {
        return fpDuration;
    }
    
    public void setFpDuration(int fpDuration) {
        this.fpDuration = fpDuration;
    }
    
    public String getUrlQueryParmStr() {
        return urlQueryParmStr;
    }
    
    public void setUrlQueryParmStr(String urlQueryParmStr) {
        this.urlQueryParmStr = urlQueryParmStr;
    }
    
    public int getMethodscount() {
        return methodscount;
    }
    
    public void setMethodscount(int methodscount) {
        this.methodscount = methodscount;
    }
    
    public int getStatusCode() {
        return statusCode;
    }
    
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }   
    
    public int getThreadID() {
        return threadID;
    }
    
    public void setThreadID(int threadID) {
        this.threadID = threadID;
    }
    
    /**
     * There is no setter for this field, so the begin sequence number is fixed at construction.
     */
    public String getBeginSeqNum() {
        return beginSeqNum;
    }
    
    public String getBackEndName() {
        return backEndName;
    }
    
    public void setBackEndName(String backEndName) {
        this.backEndName = backEndName;
    }
    
    public float getBackEndDuration() {
        return backEndDuration;
    }
    
    public void setBackEndDuration(float backEndDuration) {
        this.backEndDuration = backEndDuration;
    }
    
    public String getCallOutType() {
        return callOutType;
    }
    
    public void setCallOutType(String callOutType) {
        this.callOutType = callOutType;
    }
    
    public int getBackendType() {
        return backendType;
    }
    
    public void setBackendType(int backendType) {
        this.backendType = backendType;
    }

    public String getBackendSubType() {
        return backendSubType;
    }

    public void setBackendSubType(String backendSubType) {
        this.backendSubType = backendSubType;
    }

    /**
     * Writes values one per line in field order, starting with a fixed label followed by depth.
     * There is an empty line before backEndName and another before backEndDuration. backendType,
     * backendSubType, index and coherenceCalloutData are not included.
     */
    public String toString() {
        String callout =    " Backend Name : " + depth + "\n" 
                            + level + "\n" 
                            + tierName + "\n" 
                            + tierId + "\n"
                            + serverName + "\n" 
                            + serverId + "\n" 
                            + appName + "\n" 
                            + appId + "\n"
                            + urlName + "\n" 
                            + urlIndex + "\n" 
                            + flowPathInstance + "\n" 
                            + previousFlowPathInstance + "\n" 
                            + startTime + "\n" 
                            + fpDuration + "\n" 
                            + methodscount + "\n" 
                            + urlQueryParmStr + "\n" 
                            + statusCode + "\n" 
                            + threadID + "\n" 
                            + beginSeqNum + "\n" 
                            + "\n"
                            + backEndName + "\n" 
                            + "\n"
                            + backEndDuration + "\n" 
                            + callOutType; 
        return callout;
    }
    
    /**
     * Drops the last dot-separated segment and turns the remaining dots into underscores, so
     * "1.2.3" gives "1_2". With no dot, lastIndexOf returns -1 and substring throws. The catch
     * then returns the whole level with dots replaced, so "4" gives "4". A null level throws
     * NullPointerException again inside the catch.
     */
    public String getParentLevel() {
        String backendParentlevel = "";
        try {
            backendParentlevel = this.level.substring(0, this.level.lastIndexOf("."));
            backendParentlevel = backendParentlevel.replace(".", "_");
        }
        catch(Exception e) {
            backendParentlevel = this.level.replace(".", "_");
        }
        return backendParentlevel;
    }
    
    /**
     * The local callOutType shadows the field. Only "c" is upper-cased, and only in the key, never
     * in the stored field. For example, tier T1, server S1, app A1, depth 2, backend type 4, type
     * c and name db give "T1_S1_A1_2_4_C_db". A null call-out type throws NullPointerException.
     */
    public String getUniqueAppName(){
        String callOutType  = this.getCallOutType();
        if ( callOutType.equals("c")   ) {
            callOutType = "C";
        }
        
        String uniqueAppName =  this.getTierName() + "_" + this.getServerName() + "_" + this.getAppName() + "_" + this.getDepth() + "_" + this.getBackendType() +"_" + callOutType + "_" + this.getBackEndName();
        return uniqueAppName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    
    /**
     * Null when the constructor parsed no coherence data.
     */
    public CoherenceCalloutData getCoherenceCalloutData() {
        return coherenceCalloutData;
    }

    public void setCoherenceCalloutData(CoherenceCalloutData coherenceCalloutData) {
        this.coherenceCalloutData = coherenceCalloutData;
    }
}
