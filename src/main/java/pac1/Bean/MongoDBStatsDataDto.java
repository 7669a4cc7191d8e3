/*
 * Holds one set of MongoDB statistics as three name strings and six numeric metrics, implementing
 * KPIStatsDBInfo. Gson fills it from JSON, with SerializedName tying short keys to the numeric
 * fields, and getters, setters and a toString of every field expose the data.
 */
package pac1.Bean;

import com.google.gson.annotations.SerializedName;

import pac1.Bean.execDashboard.KPIStatsDBInfo;

public class MongoDBStatsDataDto implements KPIStatsDBInfo {

	 /**
	  * Package-private and unannotated, so Gson reads and writes these under their field names
	  * tName, acTName and gName; they start as null.
	  */
	 String tName=null;
	 String acTName=null;
	 String gName=null;
	 
	 /**
	  * SerializedName makes Gson map the JSON keys "rpm", "activeCon", "curCon", "rlatPop",
	  * "wlatPop" and "cpu" onto these fields, and a key absent from the input leaves its field at
	  * 0.0.
	  */
	 @SerializedName("rpm")
	 double requestsPerMin; 
	 @SerializedName("activeCon")
	 double activeConnections;
	 @SerializedName("curCon")
	 double currentConnections; 
	 @SerializedName("rlatPop")
	 double readLatencyPerOperation; 
	 @SerializedName("wlatPop")
	 double writeLatencyPerOperation; 
	 @SerializedName("cpu")
	 double cpuUtilization; 
	@Override
	public String toString() {
		// Prints the Java field names rather than the JSON keys, so this text does not match the
		// serialized form.
		return "MongoDBStatsDataDto [tName=" + tName + ", acTName=" + acTName + ", gName=" + gName
				+ ", requestsPerMin=" + requestsPerMin + ", activeConnections=" + activeConnections
				+ ", currentConnections=" + currentConnections + ", readLatencyPerOperation=" + readLatencyPerOperation
				+ ", writeLatencyPerOperation=" + writeLatencyPerOperation + ", cpuUtilization=" + cpuUtilization + "]";
	}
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
	public double getRequestsPerMin() {
		return requestsPerMin;
	}
	public void setRequestsPerMin(double requestsPerMin) {
		this.requestsPerMin = requestsPerMin;
	}
	public double getActiveConnections() {
		return activeConnections;
	}
	public void setActiveConnections(double activeConnections) {
		this.activeConnections = activeConnections;
	}
	public double getCurrentConnections() {
		return currentConnections;
	}
	public void setCurrentConnections(double currentConnections) {
		this.currentConnections = currentConnections;
	}
	public double getReadLatencyPerOperation() {
		return readLatencyPerOperation;
	}
	public void setReadLatencyPerOperation(double readLatencyPerOperation) {
		this.readLatencyPerOperation = readLatencyPerOperation;
	}
	public double getWriteLatencyPerOperation() {
		return writeLatencyPerOperation;
	}
	public void setWriteLatencyPerOperation(double writeLatencyPerOperation) {
		this.writeLatencyPerOperation = writeLatencyPerOperation;
	}
	public double getCpuUtilization() {
		return cpuUtilization;
	}
	public void setCpuUtilization(double cpuUtilization) {
		this.cpuUtilization = cpuUtilization;
	}
	
	
}
