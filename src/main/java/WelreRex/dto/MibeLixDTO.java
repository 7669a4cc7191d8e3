/*
 * Carries one flowpath row: where it ran (tier, server, app, URL), its timing and status, and the
 * fields of one backend callout. It also holds a list of CallOutInfo objects and a
 * BackendCalloutData of aggregated callout figures. Most members are plain accessors, and the few
 * with logic derive strings or parse input. SortDepth orders rows by depth, getParentLevel trims
 * the dotted level, and getUniqueAppName builds a key from identity and backend fields.
 */
package WelreRex.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

import pac1.Bean.DrillDownLogger;

public class MibeLixDTO implements Serializable {

	/**
	 * This is the pojo class for flowpath data with backends information
	 */

	private static final long serialVersionUID = 1L;
	private String TraceId;
	private int errorCount;
	private String gcpause;
	private int depth;
	private String level;
	private String tierName;
	private int tierId;
	private String serverName;
	private int serverId;
	private String appName;
	private int appId;
	private String urlName;
	private int urlIndex;
	private String flowPathInstance;
	private String justParentFPI;
	private String previousFlowPathInstance;
	private String startTime;
	private long fpDuration;
	private long selfRespTime;
	private int methodscount;
	private String urlQueryParmStr;
	private int statusCode;
	private int threadID;
	private String beginSeqNum;
	private int exceptionCount;

	private int backendType;

	private String backEndName;
	private float backEndDuration;
	private String callOutType;
	private int backendSubType;
	private boolean isAlreadyUsed;
	private int backEndId;
	private int ndeId;
	private int index;
	private String startTimeInMs;

	public String getTraceId() {
		return TraceId;
	}

	public void setTraceId(String TraceId) {
		this.TraceId = TraceId;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public String getGcpause() {
		return gcpause;
	}

	public void setGcpause(String gcpause) {
		this.gcpause = gcpause;
	}

	private String correlationid;
	/**
	 * Starts as an empty list so callers can add callouts without a null check; setCallOutList may
	 * replace it, including with null.
	 */
	private ArrayList<CallOutInfo> callOutList = new ArrayList();
	/**
	 * Passed as the class tag on every DrillDownLogger call in this class.
	 */
	private String className = "MibeLixDTO";
	private BackendCalloutData backendCalloutData;
	/**
	 * Transient: Java serialization skips it, so a deserialized copy holds null here.
	 */
	private transient String flowpathSeqBlob;

	public String getFlowPathSequenceBlob() {
		return flowpathSeqBlob;
	}

	public void setFlowPathSequenceBlob(String flowpathSequenceBlob) {
		this.flowpathSeqBlob = flowpathSequenceBlob;

	}
	

	// sorting by 'depth'
	public static Comparator<MibeLixDTO> SortDepth = new Comparator<MibeLixDTO>() {
		@Override
		public int compare(MibeLixDTO o1, MibeLixDTO o2) {
			// Negative when o1 is shallower, so a sort puts lower depths first; rows of equal
			// depth compare as 0.
			return (o1.getDepth() - o2.getDepth());
		}
	};

	/**
	 * Parses a colon-separated string into a new BackendCalloutData, reading subtype, count, min,
	 * max and cumAvg from its first five parts in that order and ignoring any parts after that.
	 * For "22:20:8:4:0" this gives subtype 22, count 20, min 8, max 4 and cumAvg 0.0. It never
	 * throws: with fewer than five parts, or a part that fails to parse, it logs a warning and
	 * returns the object anyway.
	 */
	private BackendCalloutData setCoherenceCallData(String data) {
		DrillDownLogger.logDebugLog(className, "setCoherenceCalls", "", "", "Method Called, backendSubType = " + data);
		BackendCalloutData coherenceCallData = new BackendCalloutData();
		try {
			// 22:20:8:4:0
			String[] arrey = data.split(":");
			// Returns the object untouched, with every number at zero and an empty status set.
			if (arrey.length < 5) {
				DrillDownLogger.logDebugLog(className, "", "", "", "WARNING :  Invalid format :-  " + data);
				DrillDownLogger.logInfoLog(className, "", "", "", "WARNING :  Invalid format :-  " + data);
				return coherenceCallData;
			}
			coherenceCallData.backendSubType = Integer.parseInt(arrey[0]);
			coherenceCallData.count = Integer.parseInt(arrey[1]);
			// min and max are parsed as int, so a decimal such as "8.5" throws and ends the parse,
			// while cumAvg accepts decimals.
			coherenceCallData.min = Integer.parseInt(arrey[2]);
			coherenceCallData.max = Integer.parseInt(arrey[3]);
			coherenceCallData.cumAvg = Double.parseDouble(arrey[4]);

		} catch (Exception e) {
			DrillDownLogger.logDebugLog(className, "", "", "", "WARNING :  Invalid format in one of call out :-  " + data);
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
			DrillDownLogger.logInfoLog(className, "", "", "", "WARNING :  Invalid format in one of call out :-  " + data);
		}
		return coherenceCallData;
	}

	private String instanceTypeTopology;

	public void setInstanceType(String instType) {
		this.instanceTypeTopology = instType;
	}

	public String getInstanceType() {
		return instanceTypeTopology;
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

	public String getFlowPathInstance() {
		return flowPathInstance;
	}

	public void setFlowPathInstance(String flowPathInstance) {
		this.flowPathInstance = flowPathInstance;
	}

	public int getUrlIndex() {
		return urlIndex;
	}

	public void setUrlIndex(int urlIndex) {
		this.urlIndex = urlIndex;
	}

	public String getPreviousFlowPathInstance() {
		return previousFlowPathInstance;
	}

	public void setPreviousFlowPathInstance(String previousFlowPathInstance) {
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

	public void setFpDuration(long fpDuration) {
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

	public String getBeginSeqNum() {
		return beginSeqNum;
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

	public int getBackendSubType() {
		return backendSubType;
	}

	public void setBackendSubType(int backendSubType) {
		this.backendSubType = backendSubType;
	}

	@Override
	public String toString() {
		// Lists the fields one per line, with blank lines around backEndName; TraceId, the backend
		// id and types, and the callout list are left out.
		return " Backend Name : " + depth + "\n" + level + "\n" + tierName + "\n" + tierId + "\n" + serverName + "\n"
				+ serverId + "\n" + appName + "\n" + appId + "\n" + urlName + "\n" + urlIndex + "\n" + flowPathInstance
				+ "\n" + previousFlowPathInstance + "\n" + startTime + "\n" + fpDuration + "\n" + methodscount + "\n"
				+ urlQueryParmStr + "\n" + statusCode + "\n" + threadID + "\n" + beginSeqNum + "\n\n" + backEndName
				+ "\n\n" + backEndDuration + "\n" + callOutType;
	}

	// level without its last '.' part; the level itself if it has none
	public String getParentLevel() {
		String parentLevel = "";
		try {
			// lastIndexOf gives -1 when there is no dot, and substring(0, -1) then throws, which
			// sends that case to the catch. A null level also lands there, and the method returns
			// null. Example: "1.2.3" gives "1.2".
			int index = this.level.lastIndexOf(".");
			parentLevel = this.level.substring(0, index);
		} catch (Exception e) {
			parentLevel = this.level;
		}
		return parentLevel;
	}

	public String getUniqueAppName() {
		// callOutType must be set: a null type throws NullPointerException at equals, and nothing
		// here catches it.
		String type = this.getCallOutType();
		// Folds lower-case "c" into "C" so both spellings give the same key; other types pass
		// through unchanged.
		if (type.equals("c"))
			type = "C";
		// Example: tier T1, server S1, app A1, depth 2, backend type 3, type "c" and backend id 7
		// give "T1_S1_A1_2_3_C_7".
		return getTierName() + "_" + getServerName() + "_" + getAppName() + "_" + getDepth() + "_" + getBackendType()
				+ "_" + type + "_" + getBackEndID();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Reads the backendCalloutData field; setCoherenceCalloutData writes the same field.
	 */
	public BackendCalloutData getCoherenceCalloutData() {
		return backendCalloutData;
	}

	public void setCoherenceCalloutData(BackendCalloutData coherenceCalloutData) {
		this.backendCalloutData = coherenceCalloutData;
	}

	public boolean isAlreadyUsed() {
		return isAlreadyUsed;
	}

	public void setAlreadyUsed(boolean isAlreadyUsed) {
		this.isAlreadyUsed = isAlreadyUsed;
	}

	public void setBeginSeqNum(String seqNo) {
		beginSeqNum = seqNo;
	}

	/**
	 * Returns the live list, so changes made by the caller show up in this object.
	 */
	public ArrayList<CallOutInfo> getCallOutList() {
		return callOutList;
	}

	public void setCallOutList(ArrayList<CallOutInfo> callOutList) {
		this.callOutList = callOutList;
	}

	public int getNdeId() {
		return ndeId;
	}

	public void setNdeId(int ndeId) {
		this.ndeId = ndeId;
	}

	public int getBackEndID() {
		return backEndId;
	}

	public void setBackEndID(int backEndID) {
		this.backEndId = backEndID;
	}

	public String getStartTimeInMs() {
		return startTimeInMs;
	}

	public void setStartTimeInMs(String startTimeInMs) {
		this.startTimeInMs = startTimeInMs;
	}

	public String getCorrelationid() {
		return correlationid;
	}

	public void setCorrelationid(String correlationid) {
		this.correlationid = correlationid;
	}

	private String btcputime;

	public String getBtcputime() {
		return btcputime;
	}

	public void setBtcputime(String btcputime) {
		this.btcputime = btcputime;
	}

	private String flowpathtype;

	public String getFlowpathType() {
		return flowpathtype;
	}

	public void setFlowpathType(String flowpathtype) {
		this.flowpathtype = flowpathtype;
	}

	public int getExceptionCount() {
		return exceptionCount;
	}

	public void setExceptionCount(int exceptionCount) {
		this.exceptionCount = exceptionCount;
	}

	/**
	 * Any value Long.parseLong rejects, including null, a blank string or a decimal, is stored as
	 * -1.
	 */
	public void setSelfResponseTime(String string) {
		try {
			this.selfRespTime = Long.parseLong(string);
		} catch (Exception e) {
			this.selfRespTime = -1;
		}

	}

	public void setJustParent(String string) {

		this.justParentFPI = string;

	}

}
