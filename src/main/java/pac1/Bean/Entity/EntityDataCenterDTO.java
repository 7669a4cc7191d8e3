/*
 * Holds data centers in an insertion-ordered map keyed by string, with an initial capacity of
 * five. addDataCenter replaces any entry with a duplicate key, and the getter returns the live
 * map.
 */
package pac1.Bean.Entity;

import java.util.LinkedHashMap;

public class EntityDataCenterDTO {
	
	public static String className = "TopologyDataCenterDTO";
	private LinkedHashMap<String, EntityDataCenter> mapDataCenter = new LinkedHashMap<String, EntityDataCenter>(5);

	public LinkedHashMap<String, EntityDataCenter> getMapDataCenter() {
		return mapDataCenter;
	}
	
	public void setMapDataCenter(LinkedHashMap<String, EntityDataCenter> mapDataCenter) {
		this.mapDataCenter = mapDataCenter;
	}
	
	public void addDataCenter(String key, EntityDataCenter value) {
		mapDataCenter.put(key, value);
	}
}
