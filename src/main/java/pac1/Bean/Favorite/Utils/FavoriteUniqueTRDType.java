/*
 * Serializable value pairing a data key with a granularity, and carrying a resolution, a selected
 * preset and a running flag. equals and hashCode use only dataKey and granularity. Two instances
 * that differ only in the other three fields are therefore equal, and in a HashSet the one added
 * first is kept.
 */
package pac1.Bean.Favorite.Utils;

import java.io.Serializable;

public class FavoriteUniqueTRDType implements Serializable {

	private static final long serialVersionUID = -7328112948705489041L;


	private String dataKey = null;
	private String granularity = null;
	private String resolutionString = null;
	private String selectedPreset = null;
	private boolean isRunning = false;

	/**
	 * Leaves resolution and preset null and isRunning false.
	 */
	public FavoriteUniqueTRDType(String dataKey, String granularity) {
		this.dataKey = dataKey;
		this.granularity = granularity;
	}

	public FavoriteUniqueTRDType(String dataKey, String granularity, String resolutionString, String selectedPreset, boolean isRunning) {
		this.dataKey = dataKey;
		this.granularity = granularity;
		this.resolutionString = resolutionString;
		this.selectedPreset = selectedPreset;
		this.isRunning = isRunning;
	}

	public String getResolutionString() {
		return resolutionString;
	}

	public void setResolutionString(String resolutionString) {
		this.resolutionString = resolutionString;
	}

	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getGranularity() {
		return granularity;
	}

	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}

	/**
	 * Both hashed fields have setters, so changing dataKey or granularity while the object sits in
	 * a hash collection leaves it stored under its old hash, where lookups miss it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dataKey == null) ? 0 : dataKey.hashCode());
		result = prime * result + ((granularity == null) ? 0 : granularity.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes, not instanceof, means an instance of a subclass never equals a base
		// instance, even when the fields match.
		if (getClass() != obj.getClass())
			return false;
		FavoriteUniqueTRDType other = (FavoriteUniqueTRDType) obj;
		// A null field matches only another null; for example, null and "1 min" are unequal.
		if (dataKey == null) {
			if (other.dataKey != null)
				return false;
		} else if (!dataKey.equals(other.dataKey))
			return false;
		if (granularity == null) {
			if (other.granularity != null)
				return false;
		} else if (!granularity.equals(other.granularity))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "FavoriteUniqueTRDType [dataKey=" + dataKey + ", granularity=" + granularity + ", resolutionString=" + resolutionString + ", selectedPreset="
				+ selectedPreset + ", isRunning=" + isRunning + "]";
	}

	public String getSelectedPreset() {
		return selectedPreset;
	}

	public void setSelectedPreset(String selectedPreset) {
		this.selectedPreset = selectedPreset;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

}
