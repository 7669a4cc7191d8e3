/*
 * Holds an application's list of tier names and the name of its front tier.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.List;

public class AppTierDetails {
	
	private List<String> tierList = null;
	private String frontTier = null;
	
	public List<String> getTierList() {
		return tierList;
	}
	public void setTierList(List<String> tierList) {
		this.tierList = tierList;
	}
	public String getFrontTier() {
		return frontTier;
	}
	public void setFrontTier(String frontTier) {
		this.frontTier = frontTier;
	}
	/**
	 * Gives the copy its own new list, so adding tiers to the copy leaves this list alone; a null
	 * tierList makes addAll throw NullPointerException.
	 */
	public AppTierDetails copyObject() {
		AppTierDetails appTierDetails = new AppTierDetails();
		List<String> objList = new ArrayList<>();
		objList.addAll(this.tierList);
		appTierDetails.setTierList(objList);
		appTierDetails.setFrontTier(this.frontTier);
		return appTierDetails;
	}
	

}
