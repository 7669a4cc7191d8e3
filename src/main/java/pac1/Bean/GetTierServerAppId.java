/*
 * Resolves comma-separated tier names, plus a server name and an app name, to mapped ids through
 * DrillDownExecuteQuery. Returns them as "tier:server:app", with NA for any part not resolved.
 */
package pac1.Bean;

public class GetTierServerAppId{

    public String getTierServerAppId(String workUser, String tierName, String serverName, String appName) {

	String tierIds = "NA";
	String serverIds = "NA";
	String appIds = "NA";

        Log.debugLog("GetTierServerAppId", "getTierServerAppId", " == ", "Insdie new file getTierServerAppId...", " ");

        DrillDownExecuteQuery drill = new DrillDownExecuteQuery(workUser, "", null);

	if (null != tierName && !tierName.equals("NA") && !tierName.equals("")) {
	    // Each tier is looked up on its own, ids that are found are comma-joined and tiers mapping
	    // to NA are dropped; tiers mapping to 3, NA and 5 give "3,5".
	    String tierNameArr[] = tierName.split(","); 
	    String tierNameStr = "";
	    // metadata type "13" = tier, "12" = server, "11" = app
	    for (int i = 0; i < tierNameArr.length; i++) {
		String tierId = drill.getFlowpathMetaDataMappedIds("13", tierNameArr[i], "", "");
		if (!tierId.equals("NA")) {
		    if (!tierIds.equals("NA")) {
			tierIds = tierIds + "," + tierId;
		    } else {
			tierIds = tierId;
		    }
		}
	    }

	    // Server and app lookups run only inside the tier check and pass the whole tier string,
	    // not the split names.
	    if (null != serverName && !serverName.equals("undefined") && !serverName.equals("NA") && !serverName.equals("")) {
		serverIds = drill.getFlowpathMetaDataMappedIds("12", tierName.trim(), serverName.trim(), null != appName ? appName.trim() : "");
	    }

	    if (null != appName && !appName.equals("undefined") && !appName.equals("NA") && !appName.equals("")) {
		appIds = drill.getFlowpathMetaDataMappedIds("11", tierName.trim(), null != serverName ? serverName.trim() : "", appName.trim());
	    }
	}
        Log.debugLog("GetTierServerAppId", "getTierServerAppId", "Tier:Server:App id ", "",  " " + tierIds.trim() + ":" + serverIds.trim() + ":" + appIds.trim() + "");
	return "" + tierIds.trim() + ":" + serverIds.trim() + ":" + appIds.trim() + "";
    }
}
