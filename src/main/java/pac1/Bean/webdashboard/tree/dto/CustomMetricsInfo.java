/*
 * Root of the tree: it maps keys to DerivedMergeInfo entries and returns that same map from
 * getGenricMap, so generic tree code can descend one level.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.util.HashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

public class CustomMetricsInfo implements WebDashboardCustomTreeInterface {

	HashMap<String, DerivedMergeInfo> hmDerMergeInfo;

	public HashMap<String, DerivedMergeInfo> getHmDerMergeInfo() {
		return hmDerMergeInfo;
	}

	public void setHmDerMergeInfo(HashMap<String, DerivedMergeInfo> hmDerMergeInfo) {
		this.hmDerMergeInfo = hmDerMergeInfo;
	}

	@Override
	public String toString() {
		return "CustomMetricsInfo [hmDerMergeInfo=" + hmDerMergeInfo + "]";
	}

	@Override
	public HashMap<String, ?> getGenricMap() {
		
		// Returns the stored map itself, so it is null until the setter runs.
		return hmDerMergeInfo;
	}

	
	
}
