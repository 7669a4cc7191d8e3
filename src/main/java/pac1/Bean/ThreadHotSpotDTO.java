/*
 * Holds one thread hot spot record built from a positional string array plus a caller-supplied id,
 * with getters and setters for most fields. The constructor does all the parsing: numeric columns
 * become ints or longs, and index 5 is stored twice, once as formatted date text and once as raw
 * text.
 */
package pac1.Bean;

import java.util.TimeZone;

public class ThreadHotSpotDTO {

	private int tierId;
	private int serverId;
	private int appId;
	private long threadId;
	private String hotSpotStartTimeStamp;
	private long hotSpotDuration;
	private String threadState;
	private String threadPriority;
	private int threadStackDepth;
	private String flowpathInstance;
	private String threadName;
	private String tierName;
	private String serverName;
	private String appName;
	private String hsTimeInMs;
	private int id;
	private String instanceType;

	/**
	 * Needs at least 14 entries; a shorter array, or non-numeric text at index 0, 1, 2, 3, 5, 6 or
	 * 9, makes the constructor throw. Index 3 goes through Long.decode, so "0x1F" gives 31 and
	 * "017" gives 15 (octal).
	 */
	public ThreadHotSpotDTO(String[] data, int id) {
		this.tierId = Integer.parseInt(data[0]);
		this.serverId = Integer.parseInt(data[1]);
		this.appId = Integer.parseInt(data[2]);
		this.threadId = Long.decode(data[3]);
		this.threadName = data[4];
		// Index 5 is parsed as a long and rendered as "MM/dd/yy HH:mm:ss" in the JVM's default
		// time zone, so the same input can give different text on different hosts.
		this.hotSpotStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(data[5]),
				"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		this.hotSpotDuration = Long.parseLong(data[6]);
		this.threadState = data[7];
		this.threadPriority = data[8];
		this.threadStackDepth = Integer.parseInt(data[9]);
		this.flowpathInstance = data[10];
		this.tierName = data[11];
		this.serverName = data[12];
		this.appName = data[13];
		// Keeps the unformatted index 5 text, which the formatted timestamp above no longer
		// carries.
		this.hsTimeInMs = data[5];
		this.id = id;
		// Defaults to "java" when the instance type field is absent
		try {
			// With exactly 14 entries this index is out of range and the catch applies; an empty
			// string present at index 14 is kept as is.
			this.instanceType = data[14];
		} catch (Exception e) {
			this.instanceType = "java";
		}
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	public int getTierId() {
		return tierId;
	}

	public void setTierId(int tierId) {
		this.tierId = tierId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public long getThreadId() {
		return threadId;
	}

	public void setThreadId(long threadId) {
		this.threadId = threadId;
	}

	public String getHotSpotStartTimeStamp() {
		return hotSpotStartTimeStamp;
	}

	/**
	 * Takes already formatted text and leaves hsTimeInMs unchanged, so the two can drift apart.
	 */
	public void setHotSpotStartTimeStamp(String hotSpotStartTimeStamp) {
		this.hotSpotStartTimeStamp = hotSpotStartTimeStamp;
	}

	public long getHotSpotDuration() {
		return hotSpotDuration;
	}

	public void setHotSpotDuration(long hotSpotDuration) {
		this.hotSpotDuration = hotSpotDuration;
	}

	public String getThreadState() {
		return threadState;
	}

	public void setThreadState(String threadState) {
		this.threadState = threadState;
	}

	public String getThreadPriority() {
		return threadPriority;
	}

	public void setThreadPriority(String threadPriority) {
		this.threadPriority = threadPriority;
	}

	public int getThreadStackDepth() {
		return threadStackDepth;
	}

	public void setThreadStackDepth(int threadStackDepth) {
		this.threadStackDepth = threadStackDepth;
	}

	public String getFlowpathInstance() {
		return flowpathInstance;
	}

	public void setFlowpathInstance(String flowpathInstance) {
		this.flowpathInstance = flowpathInstance;
	}

	public String getHsTimeInMs() {
		return hsTimeInMs;
	}

	/**
	 * Changing the raw value does not reformat hotSpotStartTimeStamp.
	 */
	public void setHsTimeInMs(String hsTimeInMs) {
		this.hsTimeInMs = hsTimeInMs;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}
}
