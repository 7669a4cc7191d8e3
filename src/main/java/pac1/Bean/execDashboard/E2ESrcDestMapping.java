/*
 * One backend and the destination tier it leads to.
 */
package pac1.Bean.execDashboard;

public class E2ESrcDestMapping {
	private String backendName;
	private String destTier;
	
	public String getBackendName() {
		return backendName;
	}
	public void setBackendName(String backendName) {
		this.backendName = backendName;
	}
	public String getDestTier() {
		return destTier;
	}
	public void setDestTier(String destTier) {
		this.destTier = destTier;
	}
}
