/*
 * Keeps one data center's topology, a map from EntityDataKey to TopologyEntity, together with a
 * color code of "G", "Y" or "R" that Gson writes under short JSON keys. Two independent paths set
 * the color. updateAlertCounter moves transient critical and warning counters as alerts change
 * severity, and updateDataCenter recomputes the color from the share of red and yellow nodes in
 * the map. Each path overwrites dataCenterColor, so whichever runs last decides the value.
 */
package pac1.Bean.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.Log;
import pac1.Bean.execDashboard.EDConfig;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

public class EntityDataCenter implements Serializable{
	private static final long serialVersionUID = 8670552768830044169L;
	/**
	 * Fixed at 0 within this class, so the debug log lines in its methods are skipped.
	 */
	transient private int debugLevel = 0;
	public static String className = "EntityDataCenter";
	
	@SerializedName("ts")
	private long topologyTS = 0l;
	
	/**
	 * Number of alerts now counted as critical or warning. Being transient, neither Java
	 * serialization nor Gson's default settings carry these counts, so a copy read back from
	 * either starts without them.
	 */
	private transient int criticalAlertCounter = 0;
	private transient int warningAlertCounter = 0;
	
	/**
	 * Starts green ("G") and becomes "Y" or "R" only through the setter or the two update methods
	 * below.
	 */
	@SerializedName("c")
	private String dataCenterColor = "G";
	
	@SerializedName("l")
	private String dataCenterName = null;
	
	@SerializedName("seperator")
	private String vectorSeperator = ">";
	
	@SerializedName("t")
	private String entityType = "Data Center";
	
	@SerializedName("isNew")
	private boolean isNewTopology = false;
	
	public void setNewTopology(boolean isNewTopology) {
		this.isNewTopology = isNewTopology;
	}

	public boolean isNewTopology() {
		return isNewTopology;
	}
	
	public String getVectorSeperator() {
		return vectorSeperator;
	}

	public void setVectorSeperator(String vectorSeperator) {
		this.vectorSeperator = vectorSeperator;
	}

	public EntityDataCenter(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}
	
	public String getDataCenterName() {
		return dataCenterName;
	}
	
	public void setDataCenterName(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}
	
	/**
	 * Insertion-ordered; the getter hands out this live map, so clearTopology and any caller's
	 * changes act on the same instance.
	 */
	@SerializedName("m")
	private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
	
	public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap() {
		return topologyEntityDataCenterMap;
	}
	
	public void setTopologyEntityDataCenterMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap) {
		this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
	}
	
	public String getDataCenterColor() {
		return dataCenterColor;
	}
	
	public void setDataCenterColor(String dataCenterColor) {
		this.dataCenterColor = dataCenterColor;
	}
	
	public String getEntityType() {
		return entityType;
	}
	
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
	
	public long getTopologyTS() {
		return topologyTS;
	}
	
	public void setTopologyTS(long topologyTS) {
		this.topologyTS = topologyTS;
	}
	
	/**
	 * Moves one alert from its previous severity bucket to its current one, then derives the color
	 * from the counters. Severity 3 is critical, 0 is not counted, and any other value is a
	 * warning. For example, with critical=1 and warning=0, a change from 3 to 2 gives critical=0,
	 * warning=1 and color "Y". A null argument throws inside the try, is logged, and leaves
	 * everything unchanged.
	 */
	public void updateAlertCounter(ActiveAlerts advisoryAlertStatus) {
		try {
			if (debugLevel > 0) Log.debugLogAlways(className, "updateAlertCounter", "", "", "advisoryAlertStatus = " + advisoryAlertStatus);
			
			// severity 3 is critical, 0 is unknown, anything else counts as warning
			if (advisoryAlertStatus.getPreviousSeverityInByte() == 3) {
				// This guard keeps the counter at zero or above when the previous severity was
				// never counted here.
				if (criticalAlertCounter > 0) {
					criticalAlertCounter--;
				} 
				
			} else if (advisoryAlertStatus.getPreviousSeverityInByte() == 0) {
					
			} else {
				if (warningAlertCounter > 0) {
					warningAlertCounter--;
				}
			}
			/*updating the new count*/
			if (advisoryAlertStatus.getCurrentSeverityInByte() == 3) {
				criticalAlertCounter++;	
			} else if (advisoryAlertStatus.getCurrentSeverityInByte() != 0) {
				warningAlertCounter++;
			}
			
			// Critical outranks warning: a single critical alert is enough for "R", whatever the
			// warning count.
			if (criticalAlertCounter > 0) {
				dataCenterColor = "R";
			} else if (warningAlertCounter > 0) {
				dataCenterColor = "Y";
			} else {
				dataCenterColor = "G";
			}
			
			if (debugLevel > 0) Log.debugLogAlways(className, "updateAlertCounter", "", "", "criticalAlertCounter = " + criticalAlertCounter + ", warningAlertCounter = " + warningAlertCounter);
		} catch(Exception ex) {
			Log.stackTraceLog(className, "updateAlertCounter", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * Counts the color of each direct entry of the map, not of nested child maps; any color other
	 * than "R" or "Y" counts as green. The thresholds come from EDConfig, with defaults of 50 and
	 * 20 percent. For example, 10 nodes with 5 red give 50% red and "R", while 1 red, 2 yellow and
	 * 7 green give 10% red, 20% yellow and "Y".
	 */
	public void updateDataCenter() {
		int greenNode = 0;
		int redNode = 0;
		int yellowNode = 0;
		
		for (Map.Entry<EntityDataKey, TopologyEntity> entry: topologyEntityDataCenterMap.entrySet()) {
			TopologyEntity nodeEntity = entry.getValue();
			
			String color = nodeEntity.getEntityColor();
			
			if (color.equals("R")) {
				redNode++;
			} else if (color.equals("Y") ){
				yellowNode++;
			} else {
				greenNode++;
			}
		}
		
		int dataCenterRedLimit = EDConfig.getIntValue("netstorm.executivedashboard.critical", 50);
		int dataCenterYellowLimit = EDConfig.getIntValue("netstorm.executivedashboard.majorminor", 20);
		
		// An empty map makes each share 0/0 in double arithmetic, which is NaN; both comparisons
		// below are then false and the color becomes "G".
		double redPct = ((double)redNode / (greenNode+ yellowNode + redNode)) * 100.0;
		double greenPct = ((double)greenNode / (greenNode+ yellowNode + redNode)) * 100.0;
		double yellowPct = ((double)yellowNode / (greenNode+ yellowNode + redNode)) * 100.0;
		
		// This local shadows the field until the assignment at the end of the method.
		String dataCenterColor = "";
		
		if(redPct >=  dataCenterRedLimit) {
			dataCenterColor = "R";
		} else if(yellowPct >= dataCenterYellowLimit) {
			dataCenterColor = "Y";
		} else {
			dataCenterColor = "G";
		}
		
		this.dataCenterColor = dataCenterColor;
		
	}
	
	@Override
	public String toString() {
		return "EntityDataCenter [topologyTS=" + topologyTS + ", dataCenterColor=" + dataCenterColor
				+ ", dataCenterName=" + dataCenterName + ", vectorSeperator=" + vectorSeperator + ", entityType="
				+ entityType + ", isNewTopology=" + isNewTopology +"]";
	}

	/**
	 * Empties the shared map in place rather than replacing it, so any reference obtained from the
	 * getter sees the empty map; exceptions are logged, not thrown.
	 */
	public void clearTopology() {
		try {
			if (debugLevel > 0) Log.debugLogAlways(className, "clearTopology", "", "", "Method Called.");
			this.getTopologyEntityDataCenterMap().clear();
		} catch(Exception ex) {
			Log.stackTraceLog(className, "clearTopology", "", "", "Exception - ", ex);
		}
	}
}
