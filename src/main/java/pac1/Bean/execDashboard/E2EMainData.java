package pac1.Bean.execDashboard;

import java.io.Serializable;

/**
 * End-to-end flow map data. Only its edges are carried, as they are, in ExtendedTierJSONData.
 */
public class E2EMainData {

	/**
	 * One edge of the end-to-end flow map, passed through to the JSON unchanged.
	 */
	public static class Edge implements Serializable {
	}
}
