/*
 * Bean holding a list of E2ESrcDestBackendData entries, read and replaced only through its getter
 * and setter.
 */
package pac1.Bean.execDashboard;

import java.util.List;

public class TopologyBackendMapping {
    private List<E2ESrcDestBackendData> backendNamesMappings;

    public List<E2ESrcDestBackendData> getBackendNamesMappings() {
        return backendNamesMappings;
    }

    public void setBackendNamesMappings(List<E2ESrcDestBackendData> backendNamesMappings) {
        this.backendNamesMappings = backendNamesMappings;
    }
}
