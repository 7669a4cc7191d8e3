/*
 * Carries one data-center snapshot: its topology, the same topology with alert colors applied, all
 * alerts and new alerts, the data-center name and the previous topology timestamp. Objects are
 * Serializable and built through one constructor that sets all six fields, after which setters
 * replace single parts.
 */
package pac1.Bean.Entity;

import java.io.Serializable;

import pac1.Bean.multiConditionAlert.AlertExInfo;

public class NDClientDataDTO implements Serializable{
	private static final long serialVersionUID = -3034313780144156753L;
	
	//DC Topology Info.
	private EntityDataCenter topology = null;
	
	//Topology with all alerts colors applied on it.
	private EntityDataCenter colorChangeMap = null;
	
	//Collection of all alerts of the data center.
	private AlertExInfo allExAlerts = null;
	
	//Collection of new alerts.
	private AlertExInfo newExAlerts = null;
	
	//Data center name.
	private String dataCenterName = "";
	
	//Previous topology timestamp.
	private long prevTS = 0;
	
	/**
	 * References are stored without copying, so later changes to the passed topology or alert
	 * objects show through this DTO.
	 */
	public NDClientDataDTO(EntityDataCenter topology, EntityDataCenter colorChangeMap, AlertExInfo allExAlerts, AlertExInfo newExAlerts, String dataCenterName, long prevTS) {
		this.topology = topology;
		this.colorChangeMap = colorChangeMap;
		this.allExAlerts = allExAlerts;
		this.newExAlerts = newExAlerts;
		this.dataCenterName = dataCenterName;
		this.prevTS = prevTS;
	}
	
	/**
	 * Alert accessors are named getAllAlerts and getNewAlerts although the fields are allExAlerts
	 * and newExAlerts.
	 */
	public AlertExInfo getAllAlerts() {
		return allExAlerts;
	}

	public void setAllAlerts(AlertExInfo allExAlerts) {
		this.allExAlerts = allExAlerts;
	}

	public AlertExInfo getNewAlerts() {
		return newExAlerts;
	}

	public void setNewAlerts(AlertExInfo newExAlerts) {
		this.newExAlerts = newExAlerts;
	}

	public long getPrevTS() {
		return prevTS;
	}

	public void setPrevTS(long prevTS) {
		this.prevTS = prevTS;
	}

	public String getDatCenterName() {
		return dataCenterName;
	}

	public void setDatCenterName(String datCenterName) {
		this.dataCenterName = datCenterName;
	}

	public EntityDataCenter getColorChangeMap() {
		return colorChangeMap;
	}

	public void setColorChangeMap(EntityDataCenter colorChangeMap) {
		this.colorChangeMap = colorChangeMap;
	}
	public EntityDataCenter getTopology() {
		return topology;
	}

	public void setTopology(EntityDataCenter topology) {
		this.topology = topology;
	}
	@Override
	public String toString() {
		// prevTS is printed under the label topologyTS, and neither topology nor colorChangeMap is
		// printed, which keeps log lines short.
		return "NDClientDataDTO [allAlerts=" + allExAlerts + ", newAlerts="
				+ newExAlerts + ", dataCenterName=" + dataCenterName
				+ ", topologyTS = " + prevTS + "]";
	}
}
