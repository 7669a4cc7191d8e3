/*
 * Holds one server's id, name, tier id and agent port, a default InstanceData filled with -1 and
 * "NA", and a map of instance data keyed by instance id.
 */
package pac1.Bean;

import java.util.HashMap;

/**
 * This class holds server ip related data
 */

class ServerData{
  
  long id;
  String name = "";
  long tierId = -1;
  long agentPort = -1;
  InstanceData idObj = null;
  HashMap<Long, InstanceData> iObjM = null;
  ServerData(long id, String name, long tierId, long agentPort)
  {
    this.id = id;
    this.name = name;
    this.tierId = tierId;
    this.agentPort = agentPort;
    idObj = new InstanceData(-1, -1, -1,"NA", "NA", -1);
    iObjM  = new HashMap<>();
  }
  
  void updateInstanceInfo(Long instnceId, InstanceData iObj)
  {
    // put replaces any earlier entry for the same instance id.
    iObjM.put(instnceId, iObj);
  }
}
