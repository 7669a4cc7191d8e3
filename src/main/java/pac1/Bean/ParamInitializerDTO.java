/*
 * Carries the settings and current state of one test run between classes as a serializable bean.
 * It holds graph naming data, the run's time zone and number, partition and timing values, pause
 * and over flags, group details, and alert setting flags. Private fields are reached only through
 * getters and setters that store and return values as given, with no checks. Six timing and alert
 * fields are package-private, so code in the same package can also read and write them directly.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNames;

public class ParamInitializerDTO implements Serializable {

	/**
	 * A fixed version id keeps serialized copies readable after compatible edits, where a computed
	 * default id would change and make deserialization fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Non-transient fields take part in serialization, so a GraphNames value that is not
	 * Serializable makes writing this object throw NotSerializableException.
	 */
	private GraphNames graphNames;
	private TimeZone trTimeZone;
	private int testRunNum;
	/**
	 * Primitive flag that defaults to false; its accessors are isSuccess() and setSuccess, so bean
	 * tools see the property as "success".
	 */
	private boolean isSuccess;
	private String vectorSeparator;
	private String topologyName;
	private int testRun_Partition_Type;
	private String client_connection_Id;
	private String trStartTime;
	private long epochTS;
	private long testRunDuration;
	private String scenarioName;
	/**
	 * Wrapper Boolean rather than boolean, so the paused and over flags read as null until set,
	 * and callers unboxing them must allow for that.
	 */
	private Boolean isPaused;
	private Boolean isOver;
	private String elapsedTime;
	private String activePartitionName;
	/**
	 * Starts as an empty list so getGroupDetails returns a list before any setter call;
	 * setGroupDetails may replace it with null.
	 */
	private ArrayList<String[]> groupDetails = new ArrayList<String[]>();
	private String[][] graphNamesGdfData;
	private Vector<String> graphNamesPdfData;
	private int hierarchicalMode;
	private int netstorm_Port;
	
	/** The abs time stamp. */
	long absTimeStamp = 0;
	/** The tr duration. */
	String trDuration = "";
	/** The seq num. */
	long seqNum = 0;
	
	/** The interval. */
	long interval = 0;
	/**
	 * String flag defaulting to "0"; it is serialized and shown in toString like the private
	 * fields.
	 */
	String oldAlertSettingEnable = "0";
	
	String multiConditionSettingEnable = "0";
	
	public long getAbsTimeStamp() {
		return absTimeStamp;
	}

	public void setAbsTimeStamp(long absTimeStamp) {
		this.absTimeStamp = absTimeStamp;
	}

	public String getTrDuration() {
		return trDuration;
	}

	public void setTrDuration(String trDuration) {
		this.trDuration = trDuration;
	}

	public long getSeqNum() {
		return seqNum;
	}

	public void setSeqNum(long seqNum) {
		this.seqNum = seqNum;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public int getNetstorm_Port() {
		return netstorm_Port;
	}

	public void setNetstorm_Port(int netstorm_Port) {
		this.netstorm_Port = netstorm_Port;
	}
	
	public int getHierarchicalMode() {
		return hierarchicalMode;
	}

	public void setHierarchicalMode(int hierarchicalMode) {
		this.hierarchicalMode = hierarchicalMode;
	}

	/**
	 * Returns the stored array itself, so changing its cells changes the data held here.
	 */
	public String[][] getGraphNamesGdfData() {
		return graphNamesGdfData;
	}

	public void setGraphNamesGdfData(String[][] graphNamesGdfData) {
		this.graphNamesGdfData = graphNamesGdfData;
	}
	
	public Vector<String> getGraphNamesPdfData() {
		return graphNamesPdfData;
	}

	public void setGraphNamesPdfData(Vector<String> graphNamesPdfData) {
		this.graphNamesPdfData = graphNamesPdfData;
	}
		
	public long getTestRunDuration() {
		return testRunDuration;
	}

	public void setTestRunDuration(long testRunDuration) {
		this.testRunDuration = testRunDuration;
	}	

	public long getEpochTS() {
		return epochTS;
	}

	public void setEpochTS(long epochTS) {
		this.epochTS = epochTS;
	}

	public int getTestRun_Partition_Type() {
		return testRun_Partition_Type;
	}

	public void setTestRun_Partition_Type(int testRun_Partition_Type) {
		this.testRun_Partition_Type = testRun_Partition_Type;
	}		
	
	public String getClient_connection_Id() {
		return client_connection_Id;
	}

	public void setClient_connection_Id(String client_connection_Id) {
		this.client_connection_Id = client_connection_Id;
	}
		
	public String getTrStartTime() {
		return trStartTime;
	}

	public void setTrStartTime(String trStartTime) {
		this.trStartTime = trStartTime;
	}
	
	public String getTopologyName() {
		return topologyName;
	}

	public void setTopologyName(String topologyName) {
		this.topologyName = topologyName;
	}
	
	public String getVectorSeparator() {
		return vectorSeparator;
	}

	public void setVectorSeparator(String vectorSeparator) {
		this.vectorSeparator = vectorSeparator;
	}

	/**
	 * Named isSuccess rather than getIsSuccess, following the bean pattern for a primitive boolean
	 * property.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public GraphNames getGraphNames() {
		return graphNames;
	}

	public void setGraphNames(GraphNames graphNames) {
		this.graphNames = graphNames;
	}	

	public TimeZone getTrTimeZone() {
		return trTimeZone;
	}

	public void setTrTimeZone(TimeZone trTimeZone) {
		this.trTimeZone = trTimeZone;
	}
	
	public int getTestRunNum() {
		return testRunNum;
	}

	public void setTestRunNum(int testRunNum) {
		this.testRunNum = testRunNum;
	}
	
	
	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}
	
	
	/**
	 * Returns null if setIsPaused was never called.
	 */
	public Boolean getIsPaused() {
		return isPaused;
	}

	public void setIsPaused(Boolean isPaused) {
		this.isPaused = isPaused;
	}
	
	public Boolean getIsOver() {
		return isOver;
	}

	public void setIsOver(Boolean isOver) {
		this.isOver = isOver;
	}
	
	public String getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(String elapsedTime) {
		this.elapsedTime = elapsedTime;
	}	
	
	public String getActivePartitionName() {
		return activePartitionName;
	}

	public void setActivePartitionName(String activePartitionName) {
		this.activePartitionName = activePartitionName;
	}	

	/**
	 * Returns the live list, so adding to it adds to this object's group details.
	 */
	public ArrayList<String[]> getGroupDetails() {
		return groupDetails;
	}

	public void setGroupDetails(ArrayList<String[]> groupDetails) {
		this.groupDetails = groupDetails;
	}

	public String getOldAlertSettingEnable() {
		return oldAlertSettingEnable;
	}

	public void setOldAlertSettingEnable(String oldAlertSettingEnable) {
		this.oldAlertSettingEnable = oldAlertSettingEnable;
	}

	public String getMultiConditionSettingEnable() {
		return multiConditionSettingEnable;
	}

	public void setMultiConditionSettingEnable(String multiConditionSettingEnable) {
		this.multiConditionSettingEnable = multiConditionSettingEnable;
	}

	@Override
	public String toString() {
		// Covers only some fields: pause and over flags, elapsed time, scenario, partition name,
		// group details, graph data, mode, port and the package-private timing values are not
		// printed.
		return "ParamInitializerDTO [graphNames=" + graphNames + ", trTimeZone=" + trTimeZone + ", testRunNum="
				+ testRunNum + ", isSuccess=" + isSuccess + ", vectorSeparator=" + vectorSeparator + ", topologyName="
				+ topologyName + ", testRun_Partition_Type=" + testRun_Partition_Type + ", client_connection_Id="
				+ client_connection_Id + ", trStartTime=" + trStartTime + ", epochTS=" + epochTS + ", testRunDuration="
				+ testRunDuration + ", oldAlertSettingEnable=" + oldAlertSettingEnable
				+ ", multiConditionSettingEnable=" + multiConditionSettingEnable + "]";
	}
}
