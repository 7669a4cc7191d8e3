/*
 * Carries a TopologyBackendMapping with a long ndIntLastModTime through plain getters and setters
 * without checks; the long stays zero until set.
 */
package pac1.Bean.execDashboard;

public class TopologyBackendTRDTO {
    private TopologyBackendMapping backendMapping;

    private long ndIntLastModTime;

    public TopologyBackendMapping getBackendMapping() {
        return backendMapping;
    }

    public void setBackendMapping(TopologyBackendMapping backendMapping) {
        this.backendMapping = backendMapping;
    }

    public long getNdIntLastModTime() {
        return ndIntLastModTime;
    }

    public void setNdIntLastModTime(long ndIntLastModTime) {
        this.ndIntLastModTime = ndIntLastModTime;
    }

}
