/*
 * Key for the topology maps; two keys are equal when both entity type and level match, with a null
 * field equal only to another null.
 */
package pac1.Bean.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntityDataKey implements Serializable{

	private static final long serialVersionUID = 5359003118784123623L;
	
	@SerializedName("l")
	private String entityLevel = null;
	@SerializedName("t")
	private String entityType = null;
	
	/**
	 * Arguments come in the order level first, type second, while toString prints type:level.
	 */
	public EntityDataKey(String levelName, String entityType) {
		this.entityLevel = levelName;
		this.entityType = entityType;
	}
	
	/**
	 * Combines type then level as 31 * (31 + hash(type)) + hash(level), using 0 for a null field,
	 * which keeps it consistent with equals. The fields have setters, so changing a key after it
	 * is put in a hash map changes its hash and the map can no longer find it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entityType == null) ? 0 : entityType.hashCode());
		return prime * result + ((entityLevel == null) ? 0 : entityLevel.hashCode());
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EntityDataKey other = (EntityDataKey) obj;
		if (entityType == null) {
			if (other.entityType != null)
				return false;
		} else if (!entityType.equals(other.entityType))
			return false;
		if (entityLevel == null) {
			if (other.entityLevel != null)
				return false;
		} else if (!entityLevel.equals(other.entityLevel))
			return false;
		return true;
	}
		
	
	public String getEntityType() {
		return entityType;
	}
	
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
	
	public String getEntityLevel() {
		return entityLevel;
	}
	
	public void setEntityLevel(String entityLevel) {
		this.entityLevel = entityLevel;
	}
	
	@Override
	public String toString() {
		return entityType + ":" +  entityLevel;
	}
	
}
