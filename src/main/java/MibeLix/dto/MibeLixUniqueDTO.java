/*
 * Holds one call-out row whose start time and sub type are numbers rather than text. It adds slots
 * for a SQL query name, a sequence blob, a backend id, a used flag and an attached CallOutInfo
 * list. All methods are plain accessors except getCallOutList, the SortDepth comparator and the
 * two string renderers. toString writes the rendered fields pipe-separated, ending with backend
 * id, backend duration, call-out type, backend type and sub type, which is the order
 * CallOutInfo.toString uses. toDefaultString writes a fixed placeholder line. Nothing here
 * validates values or ties the list to the scalar fields.
 */
package MibeLix.dto;

import java.util.ArrayList;
import java.util.Comparator;

public class MibeLixUniqueDTO{
    private int    depth;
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
     * Numeric here, whereas MibeLixDTO keeps its start time as text.
     */
    private long   startTime;
    private long   fpDuration;
    private int    methodscount;
    private String urlQueryParmStr;
    private int    statusCode;
    private int    threadID;
    private String beginSeqNum;
    private int    backendType;
    /**
     * A long here, whereas MibeLixDTO holds its backend duration as a float.
     */
    private long   backEndDuration; 
    private String callOutType;
    private String sqlQueryName;
    /**
     * An int, so a colon-separated sub type record cannot be stored in this field.
     */
    private int    backendSubType;
    private int    index;
    /**
     * Only stored and returned; no method here reads it.
     */
    private String flowPathSequenceBlob;
    /**
     * Only stored and returned; neither renderer includes it.
     */
    private boolean alreadyUsed;
    private int    backEndID;

    /**
     * Has package access and starts null until setCallOutList is called.
     */
    ArrayList<CallOutInfo> callOutList;

    
    public int getBackEndID() {
		return backEndID;
	}
	public void setBackEndID(int backEndID) {
		this.backEndID = backEndID;
	}
	/**
	 * When no list has been set, each call returns a fresh empty list that is not stored, so
	 * elements added to it are lost; attach a list with setCallOutList first. Once a list is set,
	 * the same instance is returned, so changes made through it show here.
	 */
	public ArrayList<CallOutInfo> getCallOutList() {
        if (callOutList== null) 
            return new ArrayList<CallOutInfo>();
        else 
            return callOutList;
    }
    /**
     * Stores the reference as given, and null restores the fresh-empty-list behaviour of the
     * getter.
     */
    public void setCallOutList(ArrayList<CallOutInfo> callOutList) {
        this.callOutList = callOutList;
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
    
    public int getUrlIndex() {
        return urlIndex;
    }
    
    public void setUrlIndex(int urlIndex) {
        this.urlIndex = urlIndex;
    }
    
    public long getFlowPathInstance() {
        return flowPathInstance;
    }
    
    public void setFlowPathInstance(long flowPathInstance) {
        this.flowPathInstance = flowPathInstance;
    }
    
    public long getPreviousFlowPathInstance() {
        return previousFlowPathInstance;
    }
    
    public void setPreviousFlowPathInstance(long previousFlowPathInstance) {
        this.previousFlowPathInstance = previousFlowPathInstance;
    }
    
    public long getStartTime() {
        return startTime;
    }
    
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    public long getFpDuration() {
        return fpDuration;
    }
    
    public void setFpDuration(long fpDuration) {
        this.fpDuration = fpDuration;
    }
    public int getMethodscount() {
        return methodscount;
    }
    
    public void setMethodscount(int methodscount) {
        this.methodscount = methodscount;
    }
    
    public String getUrlQueryParmStr() {
        return urlQueryParmStr;
    }
    
    public void setUrlQueryParmStr(String urlQueryParmStr) {
        this.urlQueryParmStr = urlQueryParmStr;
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
    
    public String getBeginSeqNum() {
        return beginSeqNum;
    }
    
    public void setBeginSeqNum(String beginSeqNum) {
        this.beginSeqNum = beginSeqNum;
    }
    
    public int getBackendType() {
        return backendType;
    }
    
    public void setBackendType(int backendType) {
        this.backendType = backendType;
    }
    
    public long getBackEndDuration() {
        return backEndDuration;
    }
    
    public void setBackEndDuration(long backEndDuration) {
        this.backEndDuration = backEndDuration;
    }
    
    public String getCallOutType() {
        return callOutType;
    }
    
    public void setCallOutType(String callOutType) {
        this.callOutType = callOutType;
    }
    public String getSqlQueryName() {
		return sqlQueryName;
	}
	public void setSqlQueryName(String sqlQueryName) {
		this.sqlQueryName = sqlQueryName;
	}
	public int getBackendSubType() {
        return backendSubType;
    }

    public void setBackendSubType(int backendSubType) {
        this.backendSubType = backendSubType;
    }
    
    public int getIndex() {
        return index;
    }
    
    /**
     * The index is only stored; no method here reads it.
     */
    public void setIndex(int i) {
        this.index = i;        
    }
    public String getFlowPathSequenceBlob() {
        return flowPathSequenceBlob;
    }
    public void setFlowPathSequenceBlob(String flowPathSequenceBlob) {
        this.flowPathSequenceBlob = flowPathSequenceBlob;
    }
    public boolean isAlreadyUsed() {
		return alreadyUsed;
	}
	public void setAlreadyUsed(boolean alreadyUsed) {
		this.alreadyUsed = alreadyUsed;
	}

	 /**
	  * Orders ascending by depth; for example, depths 1 and 3 give -2, so depth 1 sorts first. The
	  * subtraction gives the correct sign only while the difference fits in an int, which holds
	  * whenever both depths are non-negative.
	  */
	 public static Comparator<MibeLixUniqueDTO> SortDepth = new Comparator<MibeLixUniqueDTO>() {
        public int compare(MibeLixUniqueDTO t1, MibeLixUniqueDTO t2) {
            return t1.getDepth() - t2.getDepth();
        }
    };

    /**
     * Produces 24 fields. sqlQueryName, index, flowPathSequenceBlob, alreadyUsed and callOutList
     * are not included, and null strings print as "null".
     */
    public String toString() {
        return this.getDepth()             + "|" +
               this.getLevel()             + "|" +
               this.getTierName()          + "|" +
               this.getTierId()            + "|" +
               this.getServerName()        + "|" +
               this.getServerId()          + "|" +
               this.getAppName()           + "|" +
               this.getAppId()             + "|" +
               this.getUrlName()           + "|" +
               this.getUrlIndex()          + "|" +
               this.getFlowPathInstance()  + "|" +
               this.getPreviousFlowPathInstance() + "|" +
               this.getStartTime()         + "|" +
               this.getFpDuration()        + "|" +
               this.getMethodscount()      + "|" +
               this.getUrlQueryParmStr()   + "|" +
               this.getStatusCode()        + "|" +
               this.getThreadID()          + "|" +
               this.getBeginSeqNum()       + "|" +
               this.getBackEndID()         + "|" +
               this.getBackEndDuration()   + "|" +
               this.getCallOutType()       + "|" +
               this.getBackendType()       + "|" +
               this.getBackendSubType();
    }
    
    /**
     * Returns a fixed line of 17 placeholders, with "-" at positions 1, 3, 5, 7 and 14 and "-1"
     * everywhere else. It reads no fields, so its result is the same for every instance.
     */
    public String toDefaultString() {
        String defaultString =  "-"  +"|"   +
                                "-1" +"|"   +
                                "-"  +"|"   +
                                "-1" +"|"   + 
                                "-"  +"|"   + 
                                "-1" +"|"   +
                                "-"  +"|"   +
                                "-1" +"|"   +
                                "-1" +"|"   +
                                "-1" +"|"   +
                                "-1" +"|"   +
                                "-1" +"|"   +
                                "-1" +"|"   +
                                "-"  +"|"   +
                                "-1" +"|"   +
                                "-1" +"|"   +
                                "-1";
        return defaultString;
    }
}
