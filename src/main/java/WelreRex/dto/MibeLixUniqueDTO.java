/*
 * Carries one flowpath row together with a backend callout's fields, built through plain setters
 * and read back through getters. Rows can be ordered by depth with the shared SortDepth
 * comparator. Each row renders as a single '|'-separated line through toString, or as a fixed line
 * of placeholders through toDefaultString. getCallOutList never returns null, even when no list
 * was attached.
 */
package WelreRex.dto;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Holds the same flowpath fields as MibeLixDTO, but flowPathInstance,
 * previousFlowPathInstance and startTime are long here. This class is not Serializable.
 */
public class MibeLixUniqueDTO {

	/**
	 * This POJO contains the flowpath information with backend sequence data
	 */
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
	/**
	 * flowPathInstance, previousFlowPathInstance and startTime stay 0 until set, and toString
	 * prints them as 0.
	 */
	private long flowPathInstance;
	private long previousFlowPathInstance;
	private long startTime;
	private long fpDuration;
	private int methodscount;
	private String urlQueryParmStr;
	private int statusCode;
	private int threadID;
	private String beginSeqNum;

	private int backendType;

	private float backEndDuration;
	private String callOutType;
	/**
	 * sqlQueryName has no counterpart in MibeLixDTO and does not appear in toString.
	 */
	private String sqlQueryName;
	private int backendSubType;
	private int index;

	private String flowPathSequenceBlob;
	private boolean alreadyUsed;
	private int backEndID;

	public int getBackEndID() {
		return backEndID;
	}

	public void setBackEndID(int backEndID) {
		this.backEndID = backEndID;
	}

	/**
	 * Package-private and null until setCallOutList runs; getCallOutList hides that null from
	 * callers.
	 */
	ArrayList<CallOutInfo> callOutList;

	public ArrayList<CallOutInfo> getCallOutList() {
		// Hands back a new empty list each time the field is null and does not store it, so
		// callouts added to that list are lost; call setCallOutList to attach a list.
		if (callOutList == null)
			return new ArrayList<CallOutInfo>();
		return callOutList;
	}

	public void setCallOutList(ArrayList<CallOutInfo> callOutList) {
		this.callOutList = callOutList;
	}

	public int getDepth() {
		return depth;
	}

	/**
	 * depth is the only value SortDepth compares.
	 */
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

	public void setIndex(int index) {
		this.index = index;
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
	 * Shared comparator that keeps no state; pass it to Collections.sort or List.sort to order
	 * rows by ascending depth, the same rule as MibeLixDTO.SortDepth.
	 */
	public static Comparator<MibeLixUniqueDTO> SortDepth = new Comparator<MibeLixUniqueDTO>() {
		@Override
		public int compare(MibeLixUniqueDTO o1, MibeLixUniqueDTO o2) {
			// Negative when o1 is shallower, 0 for equal depths.
			return (o1.getDepth() - o2.getDepth());
		}

	};

	@Override
	public String toString() {
		// Emits 24 '|'-separated fields, from depth through backendSubType; sqlQueryName, index,
		// flowPathSequenceBlob, alreadyUsed and the callout list are left out. A row with depth 2
		// and level "1.2" starts "2|1.2|", and unset String fields print as "null".
		return getDepth() + "|" + level + "|" + tierName + "|" + tierId + "|" + serverName + "|" + serverId + "|"
				+ appName + "|" + appId + "|" + urlName + "|" + urlIndex + "|" + flowPathInstance + "|"
				+ previousFlowPathInstance + "|" + startTime + "|" + fpDuration + "|" + methodscount + "|"
				+ urlQueryParmStr + "|" + statusCode + "|" + threadID + "|" + beginSeqNum + "|" + backEndID + "|"
				+ backEndDuration + "|" + callOutType + "|" + backendType + "|" + backendSubType;

	}

	/**
	 * Returns the same 17-field string on every call, using "-" and "-1" as placeholders; it reads
	 * no field of this object.
	 */
	public String toDefaultString() {
		return "-" + "|" + "-1" + "|" + "-" + "|" + "-1" + "|" + "-" + "|" + "-1" + "|" + "-" + "|" + "-1"
				+ "|" + "-1" + "|" + "-1" + "|" + "-1" + "|" + "-1" + "|" + "-1" + "|" + "-" + "|" + "-1" + "|"
				+ "-1" + "|" + "-1";
	}
}
