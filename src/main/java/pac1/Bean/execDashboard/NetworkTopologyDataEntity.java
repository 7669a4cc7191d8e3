package pac1.Bean.execDashboard;

import java.io.Serializable;

/**
 * One network topology entry of a tier node, passed through to the flow map JSON unchanged.
 */
public class NetworkTopologyDataEntity implements Serializable {
}
