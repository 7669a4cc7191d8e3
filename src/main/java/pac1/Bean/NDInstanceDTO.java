package pac1.Bean;

import java.util.HashMap;

/**
 * Carries one agent instance's process id, name, arguments, type, machine type and home path. It
 * is built either from a parsed row, with columns located by name, or from explicit values.
 */
public class NDInstanceDTO {
	private String pid;
	private String appName;
	private String arguments = "-";
	private String status = "-";
	private String agentType = "-"; // We are using this field to set Type of instance
	private String machineType = "-";
	private String ndHome = "";
	/**
	 * Being transient, this log tag is left out of Java and Gson serialization.
	 */
	private final transient String className = "NDInstanceDTO";

	/**
	 * Columns are located through fieldIndexMap, and an absent key gives "NA". With {Pid=0,
	 * Instance=2} and values ["1234","x","app"], pid is "1234", appName is "app", and arguments
	 * and agentType are "NA". An out-of-range index is logged and ends assignment early.
	 */
	public NDInstanceDTO(String[] fieldValues, HashMap<String, Integer> fieldIndexMap) {
		try {
			this.pid = (fieldIndexMap.get("Pid") == null) ? "NA" : fieldValues[fieldIndexMap.get("Pid")];
			this.appName = (fieldIndexMap.get("Instance") == null) ? "NA"
					: fieldValues[fieldIndexMap.get("Instance")];
			this.arguments = (fieldIndexMap.get("Arguments") == null) ? "NA"
					: fieldValues[fieldIndexMap.get("Arguments")];
			this.agentType = ((fieldIndexMap.get("AgentType") == null) ? "NA"
					: fieldValues[fieldIndexMap.get("AgentType")]);
		} catch (Exception ex) {
			Log.errorLog(className, "NDInstanceDTO", "", "", "Error in NDInstanceDTO" + ex);
		}
	}
	
	public NDInstanceDTO(String pid, String instanceName, String status, String agentType, String machineType,String ndHome) {
		try {
			this.pid = pid;
			this.appName = instanceName;
			this.status = status;
			this.agentType = agentType;
			this.machineType = machineType;
			this.ndHome = ndHome;
		} catch (Exception ex) {
			Log.errorLog(className, "NDInstanceDTO", "", "", "Error in NDInstanceDTO" + ex);
		}
	}
}
