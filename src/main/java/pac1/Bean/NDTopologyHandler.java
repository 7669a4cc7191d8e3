package pac1.Bean;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import MibeLix.jdbc.DBConnectionManager;
import pac1.Bean.acl.main.ACLPrivileges;

/**
 * Resolves the topology name of a test run when the handler is created, and lists the run's tiers and
 * servers from its tier and server tables (ndtier_<tr>, ndappserver_<tr>, as MetadataModel reads them).
 */
public class NDTopologyHandler {

  private final String className = "TopologyHandler";
  private static ACLPrivileges aclPrivilegesObj = null;
  
  String topologyName = null;
  String topologyDirPath = null;
  String testRun = null;

  public NDTopologyHandler(String testRunStr)
  {
    testRun = testRunStr;
    topologyName = getTopologyName(testRunStr);
  }

  /** The run's tiers; none when its tier table cannot be read. */
  public ArrayList<NDTierDTO> getTierList()
  {
    ArrayList<NDTierDTO> tierList = new ArrayList<NDTierDTO>();
    for (String[] row : readTable("select tierid, tiername from ndtier_"))
      tierList.add(new NDTierDTO(row[0], row[1], null));
    return tierList;
  }

  /** The run's servers, each under its tier id and shown by its name; none when its server table cannot be read. */
  public ArrayList<NDServerDTO> getServerList()
  {
    ArrayList<NDServerDTO> serverList = new ArrayList<NDServerDTO>();
    for (String[] row : readTable("select tierid, serverid, servername from ndappserver_"))
      serverList.add(new NDServerDTO(row[0], row[1], row[2], row[2]));
    return serverList;
  }

  private ArrayList<String[]> readTable(String query)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    try (Connection con = DBConnectionManager.getConnection("appuser"); Statement st = con.createStatement();
         ResultSet rs = st.executeQuery(query + Integer.parseInt(testRun)))
    {
      while (rs.next())
      {
        String[] row = new String[rs.getMetaData().getColumnCount()];
        for (int i = 0; i < row.length; i++)
          row[i] = rs.getString(i + 1);
        rows.add(row);
      }
    }catch(Exception e){
        Log.errorLog(className, "readTable", "", "", "Exception "+e);
    }
    return rows;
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
