/*
 * Carries a topology entity map keyed by EntityDataKey together with an AlertExInfo of alerts,
 * through plain getters and setters. Both fields start null, and nothing in this class fills them.
 */
package pac1.Bean.execDashboard;

import java.util.LinkedHashMap;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.multiConditionAlert.AlertExInfo;

public class KPIAlertDTO {

	/**
	 * Insertion-ordered map, so iterating it follows the order in which the caller added entries.
	 */
	LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = null;
	AlertExInfo allExAlerts = null;

	public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap() {
		return topologyEntityDataCenterMap;
	}

	public void setTopologyEntityDataCenterMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap) {
		this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
	}

	public AlertExInfo getAllExAlerts() {
		return allExAlerts;
	}

	public void setAllExAlerts(AlertExInfo allExAlerts) {
		this.allExAlerts = allExAlerts;
	}

	@Override
	public String toString() {
		return "KPIAlertDTO [topologyEntityDataCenterMap=" + topologyEntityDataCenterMap + ", allExAlerts=" + allExAlerts
				+ "]";
	}

}
