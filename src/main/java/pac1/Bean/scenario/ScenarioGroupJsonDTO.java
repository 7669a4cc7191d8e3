/*
 * Settings for one script group inside the scenario JSON, held as values of ScenarioJsonDTO's
 * scripts map. headers starts as an empty map. flows, assertions and parameters start null until
 * set. scriptType defaults to "c", genCapacity and order to 0, and scriptMode to false.
 */
package pac1.Bean.scenario;

import java.util.ArrayList;
import java.util.HashMap;

public class ScenarioGroupJsonDTO {

	HashMap<String,String> headers = new HashMap<String,String>();
	/**
	 * Unlike headers, this is null until setFlows is called, so iterating getFlows() on a new
	 * object throws NullPointerException.
	 */
	HashMap<String,ScenarioFlowJsonDTO> flows = null;
	ArrayList<HashMap<String,String>> assertions = null;;
	/**
	 * Each key maps to a list of rows, and each row is a string-to-string map; like flows, it
	 * starts null.
	 */
	HashMap<String,ArrayList<HashMap<String,String>>> parameters = null;
	String scriptType = "c";
	int genCapacity = 0;
	/**
	 * Starts at 0 for every group, so groups whose order is never set share the same value.
	 */
	int order = 0;
	/**
	 * Left to Java's default of false.
	 */
	boolean scriptMode;
	
	
	public HashMap<String, String> getHeaders() {
		return headers;
	}
	public void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}
	public HashMap<String, ScenarioFlowJsonDTO> getFlows() {
		return flows;
	}
	public void setFlows(HashMap<String, ScenarioFlowJsonDTO> flows) {
		this.flows = flows;
	}

	public ArrayList<HashMap<String, String>> getAssertions() {
		return assertions;
	}
	public void setAssertions(ArrayList<HashMap<String, String>> assertions) {
		this.assertions = assertions;
	}
	public HashMap<String, ArrayList<HashMap<String, String>>> getParameters() {
		return parameters;
	}
	public void setParameters(
			HashMap<String, ArrayList<HashMap<String, String>>> parameters) {
		this.parameters = parameters;
	}
	public String getScriptType() {
		return scriptType;
	}
	public void setScriptType(String scriptType) {
		this.scriptType = scriptType;
	}
	public int getGenCapacity() {
		return genCapacity;
	}
	public void setGenCapacity(int genCapacity) {
		this.genCapacity = genCapacity;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public boolean isScriptMode() {
		return scriptMode;
	}
	public void setScriptMode(boolean scriptMode) {
		this.scriptMode = scriptMode;
	}
	@Override
	public String toString() {
		return "ScenarioGroupJsonDTO [headers=" + headers + ", flows=" + flows
				+ ", assertions=" + assertions + ", parameters=" + parameters
				+ ", scriptType=" + scriptType + ", genCapacity=" + genCapacity
				+ ", order=" + order + ", scriptMode=" + scriptMode + "]";
	}
	

}
