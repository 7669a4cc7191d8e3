/*
 * Serializable holder pairing a map of TierTransGraphEntity objects, keyed by string, with a
 * mapped vector name. Both stay null until their setters run, and the getter returns the stored
 * map itself rather than a copy.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.HashMap;

public class TierTransactionInfo implements Serializable {
	
	HashMap<String, TierTransGraphEntity> hmGraphEntity = null;	
	private String 	mappedVectorName = null;		
	
	public  HashMap<String, TierTransGraphEntity> getHmGraphEntity() {
		return hmGraphEntity;
	}

	public  void setHmGraphEntity(
			HashMap<String, TierTransGraphEntity> hmGraphEntity) {
		this.hmGraphEntity = hmGraphEntity;
	}
	
	public String getMappedVectorName() {
		return mappedVectorName;
	}

	public void setMappedVectorName(String mappedVectorName) {
		this.mappedVectorName = mappedVectorName;
	}

	@Override
	public String toString() {
		return "TierTransactionInfo [hmGraphEntity=" + hmGraphEntity
				+ ", mappedVectorName=" + mappedVectorName + "]";
	}
	
	

}
