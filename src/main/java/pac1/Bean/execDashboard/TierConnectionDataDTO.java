/*
 * Pairs a tier name, "NA" until set, with a LinkedHashMap of OneToOneTierData keyed by string. The
 * map keeps insertion order when iterated, and its getter returns the live map.
 */
package pac1.Bean.execDashboard;

import java.util.LinkedHashMap;

import pac1.Bean.OneToOneTierData;

public class TierConnectionDataDTO {

	private String tierName = "NA";
	private LinkedHashMap<String,OneToOneTierData> hmTierConnection = new LinkedHashMap<>();
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public LinkedHashMap<String, OneToOneTierData> getHmTierConnection() {
		return hmTierConnection;
	}
	public void setHmTierConnection(LinkedHashMap<String, OneToOneTierData> hmTierConnection) {
		this.hmTierConnection = hmTierConnection;
	}
}
