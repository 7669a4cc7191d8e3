/*
 * Links one source tier to the backends it calls and to the tier at the far end of each call.
 */
package pac1.Bean.execDashboard;

import java.util.List;

public class E2ESrcDestBackendData {

	private String srcTier;
	private List<E2ESrcDestMapping> backendData;

	public String getSrcTier() {
		return srcTier;
	}

	public void setSrcTier(String srcTier) {
		this.srcTier = srcTier;
	}

	public List<E2ESrcDestMapping> getBackendData() {
		return backendData;
	}

	public void setBackendData(List<E2ESrcDestMapping> backendData) {
		this.backendData = backendData;
	}

}
