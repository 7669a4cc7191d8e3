/*
 * Holds a tier id, which stays -1 until set, and an initially empty map of ServerMetaData keyed by
 * string; the getter exposes that map directly.
 */
package pac1.Bean;

import java.util.HashMap;

public class TierMetaData {
	private int tierId = -1;
	private HashMap<String, ServerMetaData> serverHashMap = new HashMap<>();

	public HashMap<String, ServerMetaData> getServerHashMap() {
		return serverHashMap;
	}

	public void setServerHashMap(HashMap<String, ServerMetaData> serverHashMap) {
		this.serverHashMap = serverHashMap;
	}

	public int getTierId() {
		return tierId;
	}

	public void setTierId(int tierId) {
		this.tierId = tierId;
	}
}
