package pac1.Bean;

import java.util.HashMap;

/** Server id and the instance name to instance id map of one server of a tier (see TierMetaData). */
public class ServerMetaData {
  private int serverId = -1;
  private HashMap<String, Integer> instanceHashMap = new HashMap<>();

  public int getServerId() {
    return serverId;
  }

  public void setServerId(int serverId) {
    this.serverId = serverId;
  }

  public HashMap<String, Integer> getInstanceHashMap() {
    return instanceHashMap;
  }
}
