/*
 * Models one node of an entity topology tree and rolls alert severities up into colour codes. Each
 * node keeps its children in topologyEntityMap, keyed by EntityDataKey, and keeps a transient link
 * to its parent in prevTopologyEntity. updateAlertCounter moves one alert between the node's
 * severity counters and derives entityEDColor. updateLevelOneAlertCounter does the same for the
 * level counters, sets entityLevelColor and entityColor, and then asks the parent to recompute.
 * The parent recomputes its colour from its share of red and yellow children against EDConfig
 * thresholds, and this repeats upward until a node has no parent.
 */
package pac1.Bean.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.Log;
import pac1.Bean.execDashboard.EDConfig;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

public class TopologyEntity implements Serializable {

	/**
	 * Gates the trace logs in the counter and colour methods; transient, so it is not serialised.
	 */
	private transient int debugLevel=0;
	private static final long serialVersionUID = -5692716233669457891L;
	public static String className = "TopologyEntity";
	/**
	 * Shared by all instances; when positive, the constructor, addTopologyEntity and reset log
	 * their calls.
	 */
	public static int debugLog = 0;

	/**
	 * Single-letter SerializedName keys keep the Gson output compact; the JSON uses these keys,
	 * not the field names.
	 */
	@SerializedName("l")
	private String entityLable = null;
	@SerializedName("t")
	private String entityType = null;
	@SerializedName("cr")
	private int criticalAlertCounter = 0;
	@SerializedName("cw")
	private int warningAlertCounter = 0;
	@SerializedName("cn")
	private int normalAlertCounter = 0;
	@SerializedName("cma")
	private int majorAlertCounter = 0;
	@SerializedName("cmi")
	private int minorAlertCounter = 0;
	@SerializedName("edc")
	private String entityEDColor = "G";
	@SerializedName("c")
	private String entityColor = "G";
	@SerializedName("lw")
	private int levelWarningCounter = 0;
	@SerializedName("lr")
	private int levelCriticalCounter = 0;
	@SerializedName("ln")
	private int levelNormalCounter = 0;
	@SerializedName("lc")
	private String entityLevelColor = "G";
	/**
	 * Direct children keyed by label and type; as a LinkedHashMap, both iteration and JSON output
	 * follow insertion order.
	 */
	@SerializedName("m")
	private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
	/**
	 * Parent node; transient, so neither Java serialisation nor Gson's default settings write it,
	 * and it comes back null after deserialisation.
	 */
	private transient TopologyEntity prevTopologyEntity = null;
	/**
	 * Optional alternate child map; when non-empty, updateColorsBasedOnConfig counts colours over
	 * it instead of topologyEntityMap.
	 */
	private transient LinkedHashMap<EntityDataKey, TopologyEntity> completeTopologyEntityMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();

	public LinkedHashMap<EntityDataKey, TopologyEntity> getCompleteTopologyEntityMap() {
		return completeTopologyEntityMap;
	}

	public void setCompleteTopologyEntityMap(
			LinkedHashMap<EntityDataKey, TopologyEntity> completeTopologyEntityMap) {
		this.completeTopologyEntityMap = completeTopologyEntityMap;
	}

	/**
	 * Adds or replaces the child under entityDataKey; a repeated key overwrites the value but
	 * keeps its original position. Exceptions are logged, not rethrown.
	 */
	public void addTopologyEntity(EntityDataKey entityDataKey,
			TopologyEntity topologyEntity) {
		try {
			if (debugLog > 0)
				Log.debugLogAlways(className, "addTopologyEntity", "", "",
						"Method Called. entityDataKey = " + entityDataKey
								+ ", topologyEntity = " + topologyEntity);
			this.topologyEntityMap.put(entityDataKey, topologyEntity);
		} catch (Exception e) {
			Log.stackTraceLog(className, "addTopologyEntity", "", "",
					"Exception - ", e);
		}
	}

	/**
	 * The first argument is stored as the label (serialised as l), which getEntityLevel and
	 * setEntityLevel read and write.
	 */
	public TopologyEntity(String entityLevel, String entityType) {
		if (debugLog > 0)
			Log.debugLogAlways(className, "TopologyEntity:Constructor", "", "",
					"entityLevel = " + entityLevel + ", entityType = "
							+ entityType);
		this.entityLable = entityLevel;
		this.entityType = entityType;
	}

	public String getEntityLevel() {
		return entityLable;
	}

	public void setEntityLevel(String entityLevel) {
		this.entityLable = entityLevel;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public int getCriticalAlertCounter() {
		return criticalAlertCounter;
	}

	public void setCriticalAlertCounter(int criticalAlertCounter) {
		this.criticalAlertCounter = criticalAlertCounter;
	}

	public String getEntityEDColor() {
		return entityEDColor;
	}

	public void setEntityEDColor(String entityEDColor) {
		this.entityEDColor = entityEDColor;
	}

	public int getWarningAlertCounter() {
		return warningAlertCounter;
	}

	public void setWarningAlertCounter(int warningAlertCounter) {
		this.warningAlertCounter = warningAlertCounter;
	}

	public String getEntityColor() {
		return entityColor;
	}

	public void setEntityColor(String entityColor) {
		this.entityColor = entityColor;
	}

	public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityMap() {
		return topologyEntityMap;
	}

	public void setTopologyEntityMap(
			LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap) {
		this.topologyEntityMap = topologyEntityMap;
	}

	public int getNormalAlertCounter() {
		return normalAlertCounter;
	}

	public void setNormalAlertCounter(int normalAlertCounter) {
		this.normalAlertCounter = normalAlertCounter;
	}

	public int getLevelWarningCounter() {
		return levelWarningCounter;
	}

	public void setLevelWarningCounter(int levelWarningCounter) {
		this.levelWarningCounter = levelWarningCounter;
	}

	public int getLevelCriticalCounter() {
		return levelCriticalCounter;
	}

	public void setLevelCriticalCounter(int levelCriticalCounter) {
		this.levelCriticalCounter = levelCriticalCounter;
	}

	public int getLevelNormalCounter() {
		return levelNormalCounter;
	}

	public void setLevelNormalCounter(int levelNormalCounter) {
		this.levelNormalCounter = levelNormalCounter;
	}

	public int getMajorAlertCounter() {
		return majorAlertCounter;
	}

	public void setMajorAlertCounter(int majorAlertCounter) {
		this.majorAlertCounter = majorAlertCounter;
	}

	public int getMinorAlertCounter() {
		return minorAlertCounter;
	}

	public void setMinorAlertCounter(int minorAlertCounter) {
		this.minorAlertCounter = minorAlertCounter;
	}

	/**
	 * Lists counters and colours only, without entityEDColor or the child map, so printing a node
	 * does not walk its subtree.
	 */
	@Override
	public String toString() {
		return "TopologyEntity [entityLable=" + entityLable + ", entityType="
				+ entityType + ", criticalAlertCounter=" + criticalAlertCounter
				+ ", warningAlertCounter=" + warningAlertCounter
				+ ", normalAlertCounter=" + normalAlertCounter
				+ ", majorAlertCounter=" + majorAlertCounter
				+ ", minorAlertCounter=" + minorAlertCounter
				+ ", entityColor=" + entityColor + ", levelWarningCounter="
				+ levelWarningCounter + ", levelCriticalCounter="
				+ levelCriticalCounter + ", levelNormalCounter="
				+ levelNormalCounter + ", entityLevelColor=" + entityLevelColor
				+ "]";
	}

	/**
	 * Moves one alert from its previous severity to its current one in the node counters. Severity
	 * byte 0 is normal, 3 is critical, 2 is major and any other value is minor; major and minor
	 * also both count as warning. Decrements stop at zero, so an unmatched previous severity
	 * cannot drive a counter negative.
	 */
	public void updateAlertCounter(ActiveAlerts advisoryAlertStatus) {
		try {
			if (debugLevel > 2)
				Log.debugLogAlways(className, "updateAlertCounter", "", "",
						"advisoryAlertStatus = " + advisoryAlertStatus);
			if (advisoryAlertStatus.getPreviousSeverityInByte() == 0) {
				if (this.normalAlertCounter > 0)
					--normalAlertCounter;
			} else if (advisoryAlertStatus.getPreviousSeverityInByte() == 3) {
				if (this.criticalAlertCounter > 0)
					--criticalAlertCounter;
			} else{
				if(warningAlertCounter > 0 )
					--warningAlertCounter;
				
				if (advisoryAlertStatus.getPreviousSeverityInByte() == 2) {
					if(majorAlertCounter > 0 )
						--majorAlertCounter;
				} else if(minorAlertCounter > 0 )
					--minorAlertCounter;
					
			}
			if (advisoryAlertStatus.getCurrentSeverityInByte() == 0)
				normalAlertCounter++;
			else if (advisoryAlertStatus.getCurrentSeverityInByte() == 3) {
				criticalAlertCounter++;
			} else
			{
				warningAlertCounter++;
				if(advisoryAlertStatus.getCurrentSeverityInByte() == 2)
					majorAlertCounter++;
				else
					minorAlertCounter++;
			}

			// The ED colour follows the worst non-zero counter: R for critical, O for major, Y for
			// minor, else G. Example: previous 2 and current 3 take major from 1 to 0 and critical
			// from 0 to 1, giving R.
			if (this.criticalAlertCounter > 0)
				this.entityEDColor = "R";
			else if (this.majorAlertCounter > 0)
				this.entityEDColor = "O"; // Orange color is assigned for major critical
			else if (this.minorAlertCounter > 0)
				this.entityEDColor = "Y";
			else
				this.entityEDColor = "G";
			if (this.debugLevel > 1){
				Log.debugLogAlways(
						className,
						"updateAlertCounter",
						"",
						"",
						"criticalAlertCounter = " + this.criticalAlertCounter
								+ ", warningAlertCounter = "
								+ this.warningAlertCounter);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateAlertCounter", "", "",
					"Exception - ", e);
		}
	}

	/**
	 * Pushes this node's colour, label and type to its parent, which recomputes its own colour; a
	 * node without a parent does nothing.
	 */
	public void updateColorsBased() {
		if (prevTopologyEntity == null)
			return;
		prevTopologyEntity.updateColorsBasedOnConfig(this.entityColor,this.entityLable,this.entityType);
	}
	/**
	 * Recomputes this node's entityColor after the child named by mentityLable/mentityType changed
	 * to mColor, then recurses into the parent. The child must exist under its EntityDataKey both
	 * in topologyEntityMap and in the map being counted; otherwise nothing changes and the upward
	 * walk stops here.
	 */
	public void updateColorsBasedOnConfig(String mColor,String mentityLable, String mentityType) {

		LinkedHashMap<EntityDataKey, TopologyEntity> currTMap =  null;
		// A non-empty completeTopologyEntityMap takes precedence; otherwise the direct children
		// are counted.
		if(this.completeTopologyEntityMap != null && this.completeTopologyEntityMap.size() != 0)
			currTMap = this.completeTopologyEntityMap;
		else
			currTMap =this.topologyEntityMap;

		// Returning on an empty map also keeps the percentage divisions below from dividing by
		// zero.
		if(currTMap.size() == 0)
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "updateAlertCounter", "", "","BUG: Here current topology to check should not zero:" + currTMap);
			
			return;
		}
		int rCount = 0;
		int oCount =0;
		int yCount=0;
		EntityDataKey eK = new EntityDataKey(mentityLable,mentityType);
		
		if(topologyEntityMap.get(eK) == null)
		{
			if (debugLevel > 2)
				Log.debugLogAlways(className, "updateAlertCounter", "", "","BUG: Here topologyEnitity map doesnot contians key" + topologyEntityMap + ", entity data key "+ eK);
			
			return;
		}
		if(currTMap.get(eK) == null)
		{
			if (debugLevel > 2)
				Log.debugLogAlways(className, "updateAlertCounter", "", "","BUG: Here topologyEnitity map doesnot contians key" + currTMap + ", entity data key "+ eK);
			return;	
		}
		// The child's new colour is recorded before counting so that the tally includes it.
		currTMap.get(eK).setEntityColor(mColor);
		
		//We are picking all the leaf node colors
		for (Map.Entry<EntityDataKey, TopologyEntity> entry : currTMap.entrySet()) 
		{
			// Counts R and Y; every other colour, including G and O, lands in oCount.
			String tcolor = entry.getValue().getEntityColor();
			if(tcolor.equals("R")) rCount++;
			else if(tcolor.equals("Y")) yCount++;
			else oCount++;
		}
		
		// Percent thresholds, defaulting to 50 and 20 when the configuration has no value.
		int edCritical = EDConfig.getIntValue("netstorm.executivedashboard.critical", 50);
		int edMajorMinor = EDConfig.getIntValue("netstorm.executivedashboard.majorminor", 20);
		double percentCriticalColor = ((rCount/(double)(oCount+yCount+rCount ))*100);
		double percentMajorColor = ((yCount/(double)(oCount+yCount+rCount))*100);

		
		// Example: 4 children with 2 R give 50%, which meets the default 50, so R; with 0 R and 1
		// Y, 25% meets 20, so Y; otherwise G.
		String color ="G";
		if(percentCriticalColor >= edCritical)
			color ="R";
		else if(percentMajorColor >= edMajorMinor)
			color ="Y";
		
		entityColor = color;
		
		// With a level colour that is neither R nor G, such as Y from updateLevelOneAlertCounter,
		// a computed R or Y stands and a computed G is raised to Y, so the level colour acts as a
		// floor.
		if(entityLevelColor.equals(color))	//if both parent and Child is same color then leave 
			entityColor = color;
		else if(entityLevelColor.equals("R")) //if Parent is Red then leaf whatever is you will be red
			entityColor = "R";
		else if(entityLevelColor.equals("G")) //if Parent is green then whatever leaf (Red or Green or Yellow)
			entityColor = color;
		else if(color.equals("R") || color.equals("Y"))
			entityColor = color;
		else
			entityColor = "Y";
		
		// Each call climbs one level, ending at the first node without a parent.
		if(prevTopologyEntity!=null)
			prevTopologyEntity.updateColorsBasedOnConfig(entityColor, entityLable, entityType);
	}
	public TopologyEntity getPrevTopologyEntity() {
		return prevTopologyEntity;
	}

	public void setPrevTopologyEntity(TopologyEntity prevTopologyEntity) {
		this.prevTopologyEntity = prevTopologyEntity;
	}

	/**
	 * Level counterpart of updateAlertCounter: it uses the same mapping (0 normal, 3 critical,
	 * anything else warning) but has no major/minor split.
	 */
	public void updateLevelOneAlertCounter(ActiveAlerts advisoryAlertStatus) {
		try {
			if (debugLevel > 2)
				Log.debugLogAlways(className, "updateAlertCounter", "", "",
						"advisoryAlertStatus = " + advisoryAlertStatus);
			if (advisoryAlertStatus.getPreviousSeverityInByte() == 0) {
				if (this.levelNormalCounter > 0)
					--levelNormalCounter;
			} else if (advisoryAlertStatus.getPreviousSeverityInByte() == 3) {
				if (this.levelCriticalCounter > 0)
					--levelCriticalCounter;
			} else if (this.levelWarningCounter > 0)
				--levelWarningCounter;
			if (advisoryAlertStatus.getCurrentSeverityInByte() == 0)
				levelNormalCounter++;
			else if (advisoryAlertStatus.getCurrentSeverityInByte() == 3) {
				levelCriticalCounter++;
			} else
				levelWarningCounter++;

			// Level colour is R if any level critical remains, Y if any level warning remains,
			// else G.
			if (this.levelCriticalCounter > 0) {
				this.entityLevelColor = "R";
			} else if (this.levelWarningCounter > 0)
				this.entityLevelColor = "Y";
			else
				this.entityLevelColor = "G";

			// An R entity colour is not downgraded here and a G level leaves the colour alone;
			// otherwise the level colour replaces it, e.g. entity G with level Y becomes Y.
			if(this.entityColor.equals("R") || this.entityLevelColor.equals("G") )
			{
				//Keep the current entity color
			}
			else
			{
				this.entityColor = this.entityLevelColor;
			}
			// Propagation runs after the local colours settle so that the parent sees the final
			// entityColor.
			updateColorsBased();

			if (this.debugLevel > 1)
				Log.debugLogAlways(className, "updateAlertCounter", "", "",
						"levelCriticalCounter = " + levelCriticalCounter
								+ ", levelNormalCounter = " + levelNormalCounter);
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateAlertCounter", "", "",
					"Exception - ", e);
		}
	}

	public String getEntityLevelColor() {
		return entityLevelColor;
	}

	public void setEntityLevelColor(String entityLevelColor) {
		this.entityLevelColor = entityLevelColor;
	}

	/**
	 * Clears every counter and resets every colour to G but leaves the child maps and parent link
	 * as they are, so the tree shape survives.
	 */
	public void reset() {
		if (debugLog > 0) {
			Log.debugLogAlways(className, "reset", "", "", "Method Called.");
		}
		this.warningAlertCounter = 0;
		this.criticalAlertCounter = 0;
		this.normalAlertCounter = 0;
		this.minorAlertCounter=0;
		this.majorAlertCounter=0;
		this.levelCriticalCounter = 0;
		this.levelWarningCounter = 0;
		this.levelNormalCounter = 0;
		this.entityColor = "G";
		this.entityLevelColor = "G";
		this.entityEDColor = "G";

	}
}
