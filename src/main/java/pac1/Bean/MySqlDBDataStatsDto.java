/*
 * Holds one sample of database KPI statistics exposed through KPIStatsDBInfo: three name strings
 * plus seven double metrics covering request and error rates, average query run time, connection
 * counts, CPU and available memory. The fields are plain data with paired getters and setters, and
 * Gson maps each metric field to a short JSON key.
 */
package pac1.Bean;

import com.google.gson.annotations.SerializedName;

import pac1.Bean.execDashboard.KPIStatsDBInfo;

public class MySqlDBDataStatsDto implements KPIStatsDBInfo {
//	Tname,	AcTname,	Gname, Rps,	AvgRT,	Eps,	ConnUse,	MaxConn,	CPU,	AvailMem
	String tName = null;
	String acTName = null;
	String gName = null;
	
	 /**
	  * Gson writes and reads this field as "rps"; each metric below likewise uses its short key,
	  * while tName, acTName and gName carry no annotation and keep their field names as keys.
	  */
	 @SerializedName("rps")
	 double requestsPerSec;
	 
	 @SerializedName("avgRt")
	 double queryAvgRunTime;
	 
	 @SerializedName("eps")
	 double queryErrorPerSec;

	 @SerializedName("connUse")
	 double connectionUsed;//Connection used
	 
	 /**
	  * The key here is "maxCon", not a form of the field name, so JSON producers and consumers
	  * must use that spelling.
	  */
	 @SerializedName ("maxCon")
	 double maxUsedConnections;
	 
	 @SerializedName ("cpu")
	 double cpuUtilization;
	 
	 @SerializedName ("availMem")
	 double availMemory;
	 
	 
	 /**
	  * Lists all ten fields; unset names print as null and unset metrics as 0.0, the Java
	  * defaults.
	  */
	 @Override
	 public String toString()
	 {
		return "MySqlDBDataStatsDto [tName=" + tName + 
        ", acTName=" + acTName + 
        ", gName=" + gName + 
        ", requestsPerSec=" + requestsPerSec + 
        ", queryAvgRunTime=" + queryAvgRunTime + 
        ", queryErrorPerSec=" + queryErrorPerSec + 
        ", connectionUsed=" + connectionUsed + 
        ", maxUsedConnections=" + maxUsedConnections + 
        ", cpuUtilization=" + cpuUtilization + 
        ", availMemory=" + availMemory + 
        "]";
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
	
	public double getRequestsPerSec() {
		return requestsPerSec;
	}

	public void setRequestsPerSec(double requestsPerSec) {
		this.requestsPerSec = requestsPerSec;
	}

	public double getQueryAvgRunTime() {
		return queryAvgRunTime;
	}

	public void setQueryAvgRunTime(double queryAvgRunTime) {
		this.queryAvgRunTime = queryAvgRunTime;
	}

	public double getQueryErrorPerSec() {
		return queryErrorPerSec;
	}

	public void setQueryErrorPerSec(double queryErrorPerSec) {
		this.queryErrorPerSec = queryErrorPerSec;
	}

	public double getConnectionUsed() {
		return connectionUsed;
	}

	public void setConnectionUsed(double connectionUsed) {
		this.connectionUsed = connectionUsed;
	}

	public double getMaxUsedConnections() {
		return maxUsedConnections;
	}

	public void setMaxUsedConnections(double maxUsedConnections) {
		this.maxUsedConnections = maxUsedConnections;
	}

	public double getCpuUtilization() {
		return cpuUtilization;
	}

	public void setCpuUtilization(double cpuUtilization) {
		this.cpuUtilization = cpuUtilization;
	}

	public double getAvailMemory() {
		return availMemory;
	}

	public void setAvailMemory(double availMemory) {
		this.availMemory = availMemory;
	}

}
