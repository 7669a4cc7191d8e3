/*
 * Serializable holder pairing a list of tier names with a map from string keys to
 * MappedGraphsInfo. The list starts empty, but the map stays null until setHmGraphsInfo is called.
 * The getters return the stored collections themselves, so changes made by callers affect this
 * object.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.KPI.dto.MappedGraphsInfo;

public class TierMap implements Serializable {

	private ArrayList<String> tierList = new ArrayList<>();
	private HashMap<String, MappedGraphsInfo> hmGraphsInfo;

	public HashMap<String, MappedGraphsInfo> getHmGraphsInfo() {
		return hmGraphsInfo;
	}

	public void setHmGraphsInfo(HashMap<String, MappedGraphsInfo> hmGraphsInfo) {
		this.hmGraphsInfo = hmGraphsInfo;
	}

	public ArrayList<String> getTierList() {
		return tierList;
	}

	public void setTierList(ArrayList<String> tierList) {
		this.tierList = tierList;
	}

	@Override
	public String toString() {
		return "TierMap [tierList=" + tierList + ", hmGraphsInfo=" + hmGraphsInfo + "]";
	}
}
