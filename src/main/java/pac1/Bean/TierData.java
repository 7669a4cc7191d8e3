/*
 * Holds one tier's id and name plus its ServerData entries keyed by server id; updateServerInfo
 * replaces any entry already stored under that id.
 */
package pac1.Bean;

import java.util.HashMap;

class TierData {
	long id = -1;
	String name = "";
	HashMap<Long, ServerData> sdMap = null;
	ServerData sdObj = null;

	TierData(long id, String name) {
		this.id = id;
		this.name = name;
		this.sdObj = new ServerData(-1L, "NA", -1L, -1L);
		sdMap = new HashMap<Long, ServerData>();
	}

	void updateServerInfo(ServerData obj, long serverId) {
		this.sdMap.put(serverId, obj);
	}
}
