package pac1.Bean;

import pac1.Bean.acl.main.ACLPrivileges;

/**
 * Resolves the topology name of a test run when the handler is created.
 */
public class NDTopologyHandler {

  private final String className = "TopologyHandler";
  private static ACLPrivileges aclPrivilegesObj = null;
  
  String topologyName = null;
  String topologyDirPath = null;

  public NDTopologyHandler(String testRunStr)
  {
    topologyName = getTopologyName(testRunStr);
  }
  //Get topology name from HIERARCHICAL_VIEW keyword of the test run scenario
  
  public String getTopologyName(String testRunStr)
  {
    String tplgyName = "";
    try
    {
      // The value at index 1 is used, so a single-value keyword, or a non-numeric test run, throws
      // and leaves "".
      String[] keygroupValueArr = Scenario.getKeywordValues("HIERARCHICAL_VIEW", Integer.parseInt(testRunStr));
      if(keygroupValueArr.length > 0)
        tplgyName = keygroupValueArr[1];        
    }catch(Exception e){
        Log.errorLog(className, "getTopologyName", "", "", "Exception "+e);
    }
      return tplgyName;
    }
   
}
