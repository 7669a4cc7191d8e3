/*
 * Top-level holder for one environment's NF dashboard data. It carries connection details (IP,
 * port, protocol, name, key), an environment string array and the visualizations to show. The
 * string fields start as empty strings and the arrays as null, so the string getters return null
 * only after a setter stores null.
 */
package pac1.Bean.dashboard.data.nf.dto;

import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

public class WebDashboardNFDataDTO {

	private String environmentIP = "";
	private String environmentPort = "";
	private String environmentName = "";
	private String protocol = "";
	private String key = "";
	
	private String[] envArray = null;
	
	private NFVisualizationDataDTO []visualizationData = null;
	
	public NFVisualizationDataDTO[] getVisualizationData() {
		return visualizationData;
	}

	public void setVisualizationData(NFVisualizationDataDTO[] visualizationData) {
		this.visualizationData = visualizationData;
	}

	public String getEnvironmentIP() {
		return environmentIP;
	}

	public void setEnvironmentIP(String environmentIP) {
		this.environmentIP = environmentIP;
	}

	public String getEnvironmentPort() {
		return environmentPort;
	}

	public void setEnvironmentPort(String environmentPort) {
		this.environmentPort = environmentPort;
	}

	/**
	 * Prints only IP, port and visualizations; name, protocol, key and the environment array are
	 * omitted.
	 */
	@Override
	public String toString() {
		return "WebDashboardNFDataDTO [environmentIP=" + environmentIP + ", environmentPort=" + environmentPort
				+ ", visualizationData=" + Arrays.toString(visualizationData) + "]";
	}
	
	/**
	 * Standalone entry point that parses a local JSON file with Gson's JsonParser and discards the
	 * resulting tree. Try-with-resources closes the reader, and a missing file propagates as
	 * FileNotFoundException.
	 */
	public static void main(String args[]) throws FileNotFoundException, IOException{
        try(FileReader reader = new FileReader("C:\\Users\\jdoe\\Desktop\\rawData.json"))
        {
    		new JsonParser().parse(reader);
        }
	}

	public String getEnvironmentName() {
		return environmentName;
	}

	public void setEnvironmentName(String environmentName) {
		this.environmentName = environmentName;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String[] getEnvArray() {
		return envArray;
	}

	public void setEnvArray(String[] envArray) {
		this.envArray = envArray;
	}
}
