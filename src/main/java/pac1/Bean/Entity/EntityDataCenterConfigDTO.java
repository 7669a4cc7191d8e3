/*
 * Wraps an insertion-ordered map from a string key to EntityDataCenterConfig.
 * addEntityDataCenterConfig replaces any earlier entry with the same key, the getter returns the
 * live map, and toString prints the map itself.
 */
package pac1.Bean.Entity;

import java.util.LinkedHashMap;

public class EntityDataCenterConfigDTO {
	private LinkedHashMap<String, EntityDataCenterConfig> mapEntityDataCenterConfig = new LinkedHashMap<String, EntityDataCenterConfig>();

	public LinkedHashMap<String, EntityDataCenterConfig> getMapEntityDataCenterConfig() {
		return mapEntityDataCenterConfig;
	}
	
	public void addEntityDataCenterConfig(String key, EntityDataCenterConfig value) {
		mapEntityDataCenterConfig.put(key, value);
	}

	public void setMapEntityDataCenterConfig(LinkedHashMap<String, EntityDataCenterConfig> mapEntityDataCenterConfig) {
		this.mapEntityDataCenterConfig = mapEntityDataCenterConfig;
	}

	@Override
	public String toString() {
		return ""+mapEntityDataCenterConfig;
	}
}
