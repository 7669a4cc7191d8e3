/*
 * Top-level shape of the scenario configuration JSON. It holds a schedule list, a configuration
 * map, metadata strings (last modifier, version "1.0", modification time, a fixed notice), nested
 * scenario data and a map of script groups. Every collection here starts empty, not null, so a new
 * instance can be read or filled without null checks. ScenarioGroupJsonDTO is different, because
 * its flows, assertions and parameters start null.
 */
package pac1.Bean.scenario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

	/*
	 * Holds the scenario configuration JSON object structure.
	 */
	
public class ScenarioJsonDTO {

	/**
	 * An ArrayList, so entries keep the order they were added.
	 */
	ArrayList<HashMap<String,String>> schedule = new ArrayList<HashMap<String,String>>();
	HashMap<String,String> configuration = new HashMap<String,String>();
	/**
	 * Both modification fields start empty, and neither setter checks or formats its value.
	 */
	String lastModifedBy = "";
	String version = "1.0";
	String lastModifedTime = "";
	/**
	 * Every new instance carries this notice. It warns against editing the file by hand and names
	 * the command to run after any manual change.
	 */
	String info  = "This is auto generated scenario configuration JSON created by UI. You should not manually edit this file as any syntax error may result in loss of complete configuration. If you make any changes, you must run following program to validate and convert to scenario file used for the running test: nsu_json_to_cav_script  -p <project>/<sub-project>/<scenario_name> -u <username> -s <work space> (e.g admin/system or <username>/<profile>)"; 
	/**
	 * Same nested shape as ScenRequestParam's keyValueData, but the outer map here is a plain
	 * HashMap, so outer key order is not kept. Inner maps are LinkedHashMap by type, so their key
	 * order is kept.
	 */
	HashMap<String,LinkedHashMap<String,ArrayList<ArrayList<String>>>> scenario = new HashMap<String,LinkedHashMap<String,ArrayList<ArrayList<String>>>>();
	/**
	 * Keyed by string in a HashMap, so iteration order is not defined; each group carries its own
	 * order field.
	 */
	HashMap<String,ScenarioGroupJsonDTO> scripts = new HashMap<String,ScenarioGroupJsonDTO>();
	
	
	public ArrayList<HashMap<String, String>> getSchedule() {
		return schedule;
	}
	public void setSchedule(ArrayList<HashMap<String, String>> schedule) {
		this.schedule = schedule;
	}
	public HashMap<String, String> getConfiguration() {
		return configuration;
	}
	public void setConfiguration(HashMap<String, String> configuration) {
		this.configuration = configuration;
	}
	public String getLastModifedBy() {
		return lastModifedBy;
	}
	public void setLastModifedBy(String lastModifedBy) {
		this.lastModifedBy = lastModifedBy;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getLastModifedTime() {
		return lastModifedTime;
	}
	public void setLastModifedTime(String lastModifedTime) {
		this.lastModifedTime = lastModifedTime;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> getScenario() {
		return scenario;
	}
	public void setScenario(HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> scenario) {
		this.scenario = scenario;
	}
	public HashMap<String, ScenarioGroupJsonDTO> getScripts() {
		return scripts;
	}
	public void setScripts(HashMap<String, ScenarioGroupJsonDTO> scripts) {
		this.scripts = scripts;
	}
	
	
	/**
	 * Prints info in full, so the output always includes the whole notice text.
	 */
	@Override
	public String toString() {
		return "ScenarioJsonDTO [schedule=" + schedule + ", configuration=" + configuration + ", lastModifedBy="
				+ lastModifedBy + ", version=" + version + ", lastModifedTime=" + lastModifedTime + ", info=" + info
				+ ", scenario=" + scenario + ", scripts=" + scripts + "]";
	}
	

	
}
