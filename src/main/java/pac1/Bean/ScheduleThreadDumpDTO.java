/*
 * Holds one scheduled thread dump's target, timing, run count and status as it passes between the
 * servlet, the executor and the log helper. The servlet fills it through setters, and the row
 * constructor rebuilds it from a parsed record using a map of column names to positions. Executors
 * update its completionStatus in place while runs proceed. The static count hands out indexes for
 * new schedules.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.TimeZone;

public class ScheduleThreadDumpDTO {
	
	/**
	 * Static, so every instance shares one value, and getCount and setCount read and write this
	 * shared counter rather than any per-object state.
	 */
	private static int count;
    /**
     * Key under which the servlet stores this schedule's future in scheduleMap.
     */
    private int index;
	private String testRun;
	private String tierName;
	private String serverName;
	private String instanceName;
    private long scheduleStartTime;
    /**
     * Start and end times formatted as MM/dd/yyyy HH:mm:ss in the server zone. Only the row
     * constructor fills them.
     */
    private String scheduleSTInDate;
    private long scheduleEndTime;
    private String scheduleETInDate;
    private String Status;
    private String userName;
    private String isNDCase;
    /**
     * Milliseconds between runs, used as the fixed-rate period.
     */
    private long interval;
    /**
     * Number of runs the executor counts before it writes a final status.
     */
    private int scheduleCount;
    private String processId;
    private String isCompressed;
    private String agentType;
    private String completionStatus;
    private String freeHeapPerc;
    
    public int getCount() {
		return count;
	}

	public void setCount(int count) {
		ScheduleThreadDumpDTO.count = count;
	}

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public String getFreeHeapPerc() {
		return freeHeapPerc;
	}

	public void setFreeHeapPerc(String freeHeapPerc) {
		this.freeHeapPerc = freeHeapPerc;
	}

	public String getCompletionStatus() {
		return completionStatus;
	}

	public void setCompletionStatus(String completionStatus) {
		this.completionStatus = completionStatus;
	}

	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public String getIsCompressed() {
		return isCompressed;
	}

	public void setIsCompressed(String isCompressed) {
		this.isCompressed = isCompressed;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public int getScheduledCount() {
		return scheduleCount;
	}

	public void setScheduledCount(int scheduleCount) {
		this.scheduleCount = scheduleCount;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public String getIsNDCase() {
		return isNDCase;
	}

	public void setIsNDCase(String isNDCase) {
		this.isNDCase = isNDCase;
	}

	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Package-private, so only classes in this package create an empty DTO and fill it through
	 * setters.
	 */
	ScheduleThreadDumpDTO()
	{
		
	}

	/**
	 * map gives each column's position in result. A column missing from the map yields "-" for
	 * text and 0 for numbers: map {tierName=2} with result[2]="T1" sets tierName to T1, and with
	 * no pid key processId becomes "-". Keys must match exactly as spelled. A position past the
	 * end of result throws ArrayIndexOutOfBoundsException, and a non-numeric time, interval or
	 * count throws NumberFormatException.
	 */
	public ScheduleThreadDumpDTO(String[] result, HashMap<String, Integer> map, int index) 
	{
			this.index=index;
			tierName = map.get("tierName")==null ? "-" : result[map.get("tierName")];
			testRun = map.get("testRun")==null ? "-" : result[map.get("testRun")];
			serverName = map.get("serverName")==null ? "-" : result[map.get("serverName")];
			instanceName = map.get("instanceName")==null ? "-" : result[map.get("instanceName")];
			scheduleStartTime = map.get("SchdueleStartTime")==null ? 0 : Long.parseLong(result[map.get("SchdueleStartTime")]);
			// Formatting happens even when the time is 0, so a missing start column still yields a
			// formatted epoch-0 date.
			scheduleSTInDate=ExecutionDateTime.convertDateTimeStampToFormattedString(scheduleStartTime, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
			scheduleEndTime = map.get("ScheduleEndDateTime")==null ? 0 : Long.parseLong(result[map.get("ScheduleEndDateTime")]);
			scheduleETInDate=ExecutionDateTime.convertDateTimeStampToFormattedString(scheduleEndTime, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
			Status = map.get("Status")==null ? "-" : result[map.get("Status")];
			userName=map.get("userName")==null ?"-":result[map.get("userName")];
			isNDCase=map.get("isNDcase")==null ?"-":result[map.get("isNDcase")];
			interval=map.get("interval")==null ?0:Long.parseLong( result[map.get("interval")]);
			scheduleCount =map.get("count")==null ?0: Integer.parseInt(result[map.get("count")]);
			processId=map.get("pid")==null ? "-":result[map.get("pid")];
			isCompressed=map.get("iscompressed")==null ? "-":result[map.get("iscompressed")];
			agentType=map.get("agentType")==null ? "-":result[map.get("agentType")];
			completionStatus=map.get("CompletionStatus")==null ? "-":result[map.get("CompletionStatus")];
	
	}
	
	

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public long getScheduleStartTime() {
		return scheduleStartTime;
	}

	public void setScheduleStartTime(long scheduleStartTime) {
		this.scheduleStartTime = scheduleStartTime;
	}

	public long getScheduleEndTime() {
		return scheduleEndTime;
	}

	public void setScheduleEndTime(long scheduleEndTime) {
		this.scheduleEndTime = scheduleEndTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}
  
	
}
