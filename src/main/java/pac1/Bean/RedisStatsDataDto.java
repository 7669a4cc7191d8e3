/*
 * Holds one set of Redis statistics for the KPI stats interface: three name fields and seven
 * numeric metrics. Gson maps the metrics from short JSON keys through @SerializedName.
 */
package pac1.Bean;

import com.google.gson.annotations.SerializedName;

import pac1.Bean.execDashboard.KPIStatsDBInfo;

public class RedisStatsDataDto implements KPIStatsDBInfo {
	/**
	 * The three name fields have no annotation, so Gson matches them by their field names, and
	 * they stay null when absent.
	 */
	String tName = null;
	String acTName = null;
	String gName = null;
	/**
	 * The JSON key "mps" fills keySpaceMissesPerSec; any metric key missing from the input leaves
	 * its field at 0.0.
	 */
	@SerializedName("mps")
	double keySpaceMissesPerSec;
	
	@SerializedName("hps")
	double keySpaceHitsPerSec;
	
	@SerializedName("cc")
	double connectedClients;
	
	@SerializedName("totKS")
	double totalKeySpaces;
	
	@SerializedName("cps")
	double cmdProcessedPerSec;
	
	@SerializedName("dbOps")
	double dbOperationPerSec;
	
	@SerializedName("memUse")
	double usedMemory;

	public String gettName() {
		return tName;
	}
	public void settName(String tName) {
		this.tName = tName;
	}
	public String getAcTName() {
		return acTName;
	}
	public void setAcTName(String acTName) {
		this.acTName = acTName;
	}
	public String getgName() {
		return gName;
	}
	public void setgName(String gName) {
		this.gName = gName;
	}
	public double getKeySpaceMissesPerSec() {
		return keySpaceMissesPerSec;
	}
	public void setKeySpaceMissesPerSec(double keySpaceMissesPerSec) {
		this.keySpaceMissesPerSec = keySpaceMissesPerSec;
	}
	public double getKeySpaceHitsPerSec() {
		return keySpaceHitsPerSec;
	}
	public void setKeySpaceHitsPerSec(double keySpaceHitsPerSec) {
		this.keySpaceHitsPerSec = keySpaceHitsPerSec;
	}
	public double getConnectedClients() {
		return connectedClients;
	}
	public void setConnectedClients(double connectedClients) {
		this.connectedClients = connectedClients;
	}
	public double getTotalKeySpaces() {
		return totalKeySpaces;
	}
	public void setTotalKeySpaces(double totalKeySpaces) {
		this.totalKeySpaces = totalKeySpaces;
	}
	public double getCmdProcessedPerSec() {
		return cmdProcessedPerSec;
	}
	public void setCmdProcessedPerSec(double cmdProcessedPerSec) {
		this.cmdProcessedPerSec = cmdProcessedPerSec;
	}
	public double getDbOperationPerSec() {
		return dbOperationPerSec;
	}
	public void setDbOperationPerSec(double dbOperationPerSec) {
		this.dbOperationPerSec = dbOperationPerSec;
	}
	public double getUsedMemory() {
		return usedMemory;
	}
	public void setUsedMemory(double usedMemory) {
		this.usedMemory = usedMemory;
	}
	/**
	 * Prints the Java field names, not the short JSON keys.
	 */
	@Override
	public String toString() {
		return "RedisStatsDataDto [tName=" + tName + ", acTName=" + acTName + ", gName=" + gName
				+ ", keySpaceMissesPerSec=" + keySpaceMissesPerSec + ", keySpaceHitsPerSec=" + keySpaceHitsPerSec
				+ ", connectedClients=" + connectedClients + ", totalKeySpaces=" + totalKeySpaces
				+ ", cmdProcessedPerSec=" + cmdProcessedPerSec + ", dbOperationPerSec=" + dbOperationPerSec
				+ ", usedMemory=" + usedMemory + "]";
	}
	
	
}
