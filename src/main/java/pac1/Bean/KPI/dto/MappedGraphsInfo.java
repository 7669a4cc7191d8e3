/*
 * Describes one graph by its display name, an isBTTier flag, and the MappedTierInfo entries that
 * tie it to tiers, groups and formulas. BTStats.merge looks these up by graph name through
 * TierMap.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class MappedGraphsInfo implements Serializable {

	ArrayList<MappedTierInfo> listMappedTierInfo;
	String displayName;
	Boolean isBTTier;

	public Boolean getIsBTTier() {
		return isBTTier;
	}

	public void setIsBTTier(Boolean isBTTier) {
		this.isBTTier = isBTTier;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * BTStats.merge reads only the first element to choose its combining rule, so any graph it
	 * merges needs at least one entry here.
	 */
	public ArrayList<MappedTierInfo> getListMappedTierInfo() {
	
		return listMappedTierInfo;
	}

	public void setListMappedTierInfo(ArrayList<MappedTierInfo> listMappedTierInfo) {
		this.listMappedTierInfo = listMappedTierInfo;
	}

	@Override
	public String toString() {
		return "MappedGraphsInfo [listMappedTierInfo=" + listMappedTierInfo + ", displayName=" + displayName + ", isBTTier=" + isBTTier + "]";
	}

}
