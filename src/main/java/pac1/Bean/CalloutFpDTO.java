/*
 * Builds a record from one split line of text. dataIndexMap gives each column name's index in
 * bufferArray, and a column whose key is absent becomes "-". Start and end times arrive as
 * numbers, are shifted by epochTime and are rewritten as "MM/dd/yy HH:mm:ss" strings in the JVM's
 * default time zone. All other values are stored as read. After construction every field is a
 * string with a getter and setter.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.TimeZone;

public class CalloutFpDTO {

	/**
	 * bufferArray must have an entry at every index the map holds, or an
	 * ArrayIndexOutOfBoundsException is thrown. epochTime is added in the same unit as the time
	 * value divided by 1000.
	 */
	public CalloutFpDTO(String[] bufferArray,HashMap <String,Integer>dataIndexMap, long epochTime) {
		
		// Keys are matched exactly, so a column name spelled differently from these keys, such as
		// "serverid" for "Serverid", yields "-".
		flowpathInstance =  dataIndexMap.get("fpinstance")==null ? "-":bufferArray[dataIndexMap.get("fpinstance")] ;
		methodCount = dataIndexMap.get("method_count")==null ? "-":bufferArray[dataIndexMap.get("method_count")];
		tierId = dataIndexMap.get("TierId")==null ? "-":bufferArray[dataIndexMap.get("TierId")];
		tierName = dataIndexMap.get("TierName")==null ? "-":bufferArray[dataIndexMap.get("TierName")];
		serverId = dataIndexMap.get("Serverid")==null ? "-":bufferArray[dataIndexMap.get("Serverid")];
		serverName = dataIndexMap.get("ServerName")==null ? "-":bufferArray[dataIndexMap.get("ServerName")];
		appId = dataIndexMap.get("Appid")==null ? "-":bufferArray[dataIndexMap.get("Appid")];
		appName = dataIndexMap.get("AppName")==null ? "-":bufferArray[dataIndexMap.get("AppName")];
		urlIndex = dataIndexMap.get("URLIndex")==null ? "-":bufferArray[dataIndexMap.get("URLIndex")];
		startTime = dataIndexMap.get("StartTime")==null ? "-":bufferArray[dataIndexMap.get("StartTime")];
		endTime = dataIndexMap.get("EndTime")==null ? "-":bufferArray[dataIndexMap.get("EndTime")];
		
		// "NA" and the "-" of a missing key skip conversion. Any other value must parse as a long,
		// or NumberFormatException is thrown.
		if(!(startTime.equals("NA") || startTime.equals("-"))){
			// Integer division drops the sub-second part. For example, startTime "2500" with
			// epochTime 100 gives 2500/1000 = 2, then 2 + 100 = 102, then 102 * 1000 = 102000
			// passed to the formatter.
			startTime = ExecutionDateTime.convertDateTimeStampToFormattedString((Long.parseLong(startTime)/1000+epochTime)*1000,"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
		}
		// Checked separately from startTime, so one time can be formatted while the other stays
		// "NA" or "-".
		if(!(endTime.equals("NA") || endTime.equals("-"))){
			endTime = ExecutionDateTime.convertDateTimeStampToFormattedString((Long.parseLong(endTime)/1000+epochTime)*1000,"MM/dd/yy HH:mm:ss",TimeZone.getDefault());
		}
	}

	public void setFlowpathInstance(String flowpathInstance) {
		this.flowpathInstance = flowpathInstance;
	}

	public String getFlowpathInstance() {
		return flowpathInstance;
	}

	public void setMethodCount(String methodCount) {
		this.methodCount = methodCount;
	}

	public String getMethodCount() {
		return methodCount;
	}

	public void setTierId(String tierId) {
		this.tierId = tierId;
	}

	public String getTierId() {
		return tierId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getTierName() {
		return tierName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * The constructor assigns every one of these fields, from the array or as "-".
	 */
	private String flowpathInstance;
	private String methodCount;
	private String tierId;
	private String tierName;
	private String serverId;
	private String serverName;
	private String appId;
	private String appName;
	private String urlIndex;
	private String startTime;
	private String endTime;
}
