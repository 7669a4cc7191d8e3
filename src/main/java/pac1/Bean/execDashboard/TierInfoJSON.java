/*
 * Wraps a list of TierGraph objects, null until set. withTierGraphs sets the list and returns this
 * for chaining, and toString prints the list through each graph's toString.
 */
package pac1.Bean.execDashboard;

import java.util.List;

public class TierInfoJSON {

	private List<TierGraph> tierGraphs = null;

	public TierInfoJSON() {
	}
	
	public TierInfoJSON(List<TierGraph> tierGraphs) {
		this.tierGraphs = tierGraphs;
	}

	public List<TierGraph> getTierGraphs() {
		return tierGraphs;
	}

	public void setTierGraphs(List<TierGraph> tierGraphs) {
		this.tierGraphs = tierGraphs;
	}

	public TierInfoJSON withTierGraphs(List<TierGraph> tierGraphs) {
		this.tierGraphs = tierGraphs;
		return this;
	}

	@Override
	public String toString() {
		return "TierInfoJSON [tierGraphs=" + tierGraphs + "]";
	}
}
