/*
 * Holds the monitoring vector names for one tier in three levels: a flat list for the tier, a map
 * of lists for instances, and a map of maps of lists for servers.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessTransactionEntity {
	private String tierName = null;
	private ArrayList<String> tierVectorList = new ArrayList<String>();
	/**
	 * Each key maps to its own list of vector names.
	 */
	private HashMap<String, ArrayList<String>> instanceVectorList = new HashMap<String, ArrayList<String>>();
	/**
	 * Two-level map: outer key, then inner key, then a list of vector names.
	 */
	private HashMap<String, HashMap<String, ArrayList<String>>> serverVectorList = new HashMap<String, HashMap<String, ArrayList<String>>>();
	
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public ArrayList<String> getTierVectorList() {
		return tierVectorList;
	}
	public void setTierVectorList(ArrayList<String> tierVectorList) {
		this.tierVectorList = tierVectorList;
	}
	public HashMap<String, ArrayList<String>> getInstanceVectorList() {
		return instanceVectorList;
	}
	public void setInstanceVectorList(
			HashMap<String, ArrayList<String>> instanceVectorList) {
		this.instanceVectorList = instanceVectorList;
	}
	
	/**
	 * The accessor pair is named for server instances but reads and writes serverVectorList.
	 */
	public HashMap<String, HashMap<String, ArrayList<String>>> getServerInstanceList() {
		return serverVectorList;
	}
	public void setServerInstanceList(
			HashMap<String, HashMap<String, ArrayList<String>>> serverServerVectorList) {
		this.serverVectorList = serverServerVectorList;
	}

	@Override
	public String toString() {
		// Prints only the tier and instance lists; tierName and the server map are left out.
		return "tierVectorList: " + tierVectorList + " ------ > instanceVectorList: " + instanceVectorList;
	}
	
}
