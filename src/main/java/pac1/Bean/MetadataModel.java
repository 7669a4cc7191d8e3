/*
 * Loads a test run's tiers, servers, instances, code metadata, URL names, table row counts and
 * running database queries into static lookup maps, and returns all of them as one JSON string.
 * Callers pass a test run id and a mode. Modes 0 and 1 reload every group, modes 2 to 6 each
 * reload one group, and any other mode reloads nothing but still returns the current maps. A test
 * run id different from the last successful one forces a full reload. The reload runs under a
 * class-wide lock, and the connection, statement and result-set fields are reused from one query
 * to the next.
 */
package pac1.Bean;

import MibeLix.jdbc.DBConnectionManager;

import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MetadataModel 

{  

  /**
   * Database user passed to the connection manager; it also tags the log lines.
   */
  private String userName = "appuser";
  
  /**
   * These are shared by each query step and by the two closing helpers, which close whatever the
   * fields hold at that moment.
   */
  ResultSet rs = null;
  Statement smt = null;
  PreparedStatement preparedStatement = null;
  Connection con;
  
  /**
   * Test run id of the last successful load; it is set only after the JSON is built, so a failed
   * call keeps the old id.
   */
  static String prvsTr= null;
  
  /**
   * Maps tier id to a TierData that holds its servers by server id, and each server holds its
   * instances.
   */
  public static ConcurrentHashMap<Long,TierData> tStore = new ConcurrentHashMap<Long,TierData>();
  
  /**
   * Name-to-id lookups; when a name repeats, the id from the last row read is kept.
   */
  public static ConcurrentHashMap<String,Long>  tierOnly = new ConcurrentHashMap<String,Long>();
  public static ConcurrentHashMap<String,Long>  serverOnly = new ConcurrentHashMap<String,Long>();
  public static ConcurrentHashMap<String,Long>  instanceOnly = new ConcurrentHashMap<String,Long>();
  
  public static ConcurrentHashMap<String,Long>  methodOnly = new ConcurrentHashMap<String,Long>();
  public static ConcurrentHashMap<String,Long>  backendOnly = new ConcurrentHashMap<String,Long>();
  public static ConcurrentHashMap<String,Long>  classOnly = new ConcurrentHashMap<String,Long>();
  public static ConcurrentHashMap<String,Long>  packageOnly = new ConcurrentHashMap<String,Long>(); 
  
  /**
   * URL index to URL name, and PostgreSQL backend pid to the text of its current query.
   */
  public static ConcurrentHashMap<Long,String> btOnly = new ConcurrentHashMap<Long,String>();   
  public static ConcurrentHashMap<Long,String> pqOnly = new ConcurrentHashMap<Long,String>(); 
  
  /**
   * Public table name to row count, for the tables belonging to the test run.
   */
  public static ConcurrentHashMap<String,Long> tbOnly = new ConcurrentHashMap<String, Long>(); 
  
  public ArrayList<ServerData> allServers = new ArrayList<ServerData>();
  public ArrayList<ServerData> allInstances = new ArrayList<ServerData>();
  
    /**
     * Returns the shared static map itself, so its contents change on the next reload.
     */
    public ConcurrentHashMap<String,Long>  getAllTiers() 
    {
        return tierOnly;
    }

    public ConcurrentHashMap<String,Long>  getAllServers() 
    {
        return serverOnly;
    }
  
    public ConcurrentHashMap<String,Long>  getAllInstances()
    {
        return instanceOnly;
    }
   
  public String updateAllTiersServersInstances(String tr, int mode)
  { 
   synchronized(MetadataModel.class)
   {
    // A new test run makes every cached group stale, so the call becomes a full reload; a null tr
    // throws here, before the try, and reaches the caller.
    if(!tr.equals(prvsTr))
    {
       mode = 1;
    }
    
    try
    {  
       HashMap hmp = new HashMap();           
      
       String tierStr;    
       String serverStr;    
       String instanceStr; 
       
       String metadataStr;
       String urlstr;  
       
       // Rejects the id unless it is word characters only, because it is appended to table names;
       // the exception is caught below and turns into the failure string.
       checkTestRun(tr);
       
       con = DBConnectionManager.getConnection(userName);     
       
       if( mode == 1 || mode == 2 || mode == 0)
       {
         // The maps are emptied before refilling so rows removed from the tables disappear; if a
         // later query fails, the maps stay partly filled.
         tStore.clear(); 
         tierOnly.clear();
         serverOnly.clear();
         instanceOnly.clear();      
                    
         tierStr = "select * from ndtier_"+tr;
         preparedStatement = con.prepareStatement(tierStr);        
         rs = preparedStatement.executeQuery(); 

         while(rs.next())
         {  
           String tiername = rs.getString("tiername");  
           long tierid = rs.getLong("tierid");
           tStore.put(tierid, new TierData(tierid, tiername));
           tierOnly.put(tiername, tierid);          
         }      
            
         serverStr = "select * from ndappserver_"+tr; 
         closeStatement();
         preparedStatement = con.prepareStatement(serverStr);        
         rs = preparedStatement.executeQuery(); 
         
         while(rs.next())
         {
           String servername = rs.getString("servername");  
           long serverid = rs.getLong("serverid");
           long tierid = rs.getLong("tierid");
           long ndagentport = rs.getLong("ndagentport");
           ServerData sd = new ServerData(serverid, servername, tierid, ndagentport);  
           // A server whose tier row is absent is filed under a placeholder tier named DEFAULT.
           TierData td = tStore.get(tierid);
           if(null == td) td = new TierData(tierid, "DEFAULT");
           td.updateServerInfo(sd, serverid);
           tStore.put(tierid, td);
           serverOnly.put(servername, serverid);
         }             
  
         instanceStr = "select * from ndappinstance_"+tr;
         closeStatement();
         preparedStatement = con.prepareStatement(instanceStr);        
         rs = preparedStatement.executeQuery();                  
            
         while(rs.next())
         {
           long appid = rs.getLong("appid");
           long sid = rs.getLong("serverid"); 
           String appname = rs.getString("appname");  
           long tid = rs.getLong("tierid");
           String itype = rs.getString("instance_type");
           long port = rs.getLong("bciport");
           
           InstanceData id = new InstanceData(appid, sid, tid, appname, itype, port);
           TierData tD = tStore.get(tid); 
           // The server is looked up inside its own tier; when the tier or server is missing, a
           // placeholder is built, and a placeholder server has tier and port -1.
           ServerData sD = (tD == null) ? null : tD.sdMap.get(sid);
           if(tD == null) tD = new TierData(tid, "DEFAULT");
           if(sD == null) sD = new ServerData(sid, "DEFALUT_SERVER", -1L, -1L);
           sD.updateInstanceInfo(appid, id);
           tD.updateServerInfo(sD,sid); 
           tStore.put(tid,tD);
           instanceOnly.put(appname, appid);  
        }
     }

      // Metatype 0 rows go to methods or backends, 1 to classes and 2 to packages; rows with any
      // other metatype are read but kept nowhere.
      if( mode == 1 || mode == 3 || mode == 0)
      {
         methodOnly.clear();
         backendOnly.clear();
         classOnly.clear();
         packageOnly.clear();

         metadataStr = "select * from metadata_"+tr;
         closeStatement();
         preparedStatement = con.prepareStatement(metadataStr);
         rs = preparedStatement.executeQuery();

         while(rs.next())
         {
           long entityid = rs.getLong("entityid");
           long metatype = rs.getLong("metatype");
           String entityname = rs.getString("entityname");
           MetadataData mdd = new MetadataData(entityid, metatype, entityname);

           if(metatype == 0){
             // A name containing an opening parenthesis, such as run(), counts as a method.
             if(entityname.indexOf("(") != -1){
              //method entity
              methodOnly.put(entityname, entityid);
             }else{
               //backend entity
               backendOnly.put(entityname, entityid);
             }
           }else if(metatype == 1){
             //class entity
             classOnly.put(entityname, entityid);
           }else if(metatype == 2){
             //package entity
             packageOnly.put(entityname, entityid);
           }
         }
      }
     
   
      // Only the URL index and URL name are kept from each row.
      if( mode == 1 || mode == 4 || mode == 0)
      {
         btOnly.clear();
         urlstr = "select * from URLTable_"+tr ;  
         closeStatement();
         preparedStatement = con.prepareStatement(urlstr);        
         rs = preparedStatement.executeQuery();       
    
         while(rs.next())
         {   
           long testind = rs.getLong("testindex");
           long urlind = rs.getLong("urlindex");
           long pageind = rs.getLong("pageindex");
           long hashid = rs.getLong("hashid");        
           long hashcode = rs.getLong("hashcode"); 
           long len = rs.getLong("len");
           String urlname = rs.getString("urlname");
           long pageurlnamelen = rs.getLong("pageurlnamelen");
           String pageurlname = rs.getString("pageurlname");       
           BT bt = new BT(testind, urlind, pageind, hashid, hashcode, len, urlname, pageurlnamelen, pageurlname);        
           btOnly.put(urlind, urlname);      
         }
      }     
      
      if(mode == 1 || mode == 6 || mode == 0)
      {
        tbOnly.clear();  
        // Defines a PL/pgSQL helper that counts rows of a schema-qualified table, so the catalog
        // query below returns a count for each table in one statement.
        String createFunction = "create or replace function count_rows(schema text, tablename text) returns integer as $body$ declare result integer; query varchar; begin query := 'SELECT count(1) FROM ' || schema || '.' || tablename;execute query into result; return result; end; $body$ language plpgsql";   
        String dbName = "select table_schema, table_name, count_rows(table_schema, table_name) from information_schema.tables WHERE table_schema ='public' AND table_name LIKE ?";   
        // This statement lives in smt, which closeStatement does not touch; closeDBRes closes it
        // at the end.
        smt = con.createStatement();             
        smt.execute(createFunction);  
        closeStatement();
        preparedStatement = con.prepareStatement(dbName);
        // This matches public tables whose names end in an underscore followed by tr.
        preparedStatement.setString(1, "%\\_" + tr.replace("_", "\\_"));
        rs = preparedStatement.executeQuery();
           
        while(rs.next())
        {
          long rows = rs.getLong("count_rows");        
          String table_name = rs.getString("table_name");  
          tbOnly.put(table_name,rows);       
        } 
      }
      
      // To get postgresql current running query
      if(mode == 1 || mode == 5 || mode == 0)
      {
        // Takes a snapshot of the sessions in pg_stat_activity; a repeated pid keeps the last
        // query read.
        pqOnly.clear();
        long pid;
        String query;
        String pgQueryStr = "select pid,query from pg_stat_activity";
        closeStatement();
        preparedStatement = con.prepareStatement(pgQueryStr);
        rs = preparedStatement.executeQuery(); 

        while(rs.next()){
          pid = rs.getLong("pid");
          query = rs.getString("query");
          pqOnly.put(pid,query);
        }
      }
      
      // Every group is written out, including groups this mode did not reload, which keep their
      // earlier contents.
      hmp.put("tiers", tierOnly);
      hmp.put("servers", serverOnly);
      hmp.put("instances", instanceOnly);
      hmp.put("methods", methodOnly);
      hmp.put("backends", backendOnly);
      hmp.put("class", classOnly);
      hmp.put("packages", packageOnly);
      hmp.put("bt", btOnly);
      hmp.put("T_S_I", tStore);
      hmp.put("pq", pqOnly);
      hmp.put("table_records", tbOnly);

      // Gson writes the long map keys as strings, so tStore and the pid and URL maps appear as
      // objects keyed by number text.
      String json = new Gson().toJson(hmp); 
      prvsTr = tr;
      return json;
    }
    catch(Exception e)
    {
      e.printStackTrace(); 
      // Any validation, SQL or JSON exception ends here with this fixed string, and prvsTr stays
      // unchanged.
      return("{stat:fail}");    
    }
    finally
    {
      // Runs after success and failure alike and releases the connection and statements used by
      // this call.
      closeDBRes();     
    }
   }
  }
  
  private static void checkTestRun(String tr)
  {
    // Accepts one or more ASCII letters, digits or underscores; a null or empty id is rejected.
    if(tr == null || !tr.matches("\\w+"))
      throw new IllegalArgumentException("Invalid test run: " + tr);
  }
  
  private void closeStatement() throws SQLException
  {
    // Closes the previous query's cursor and statement before the fields are reassigned; closing
    // one a second time is a no-op under JDBC.
    if(rs != null){ rs.close(); }
    if(preparedStatement != null){ preparedStatement.close(); }
  }
  
  private void closeDBRes()
  {
    try
    {
      if(preparedStatement != null){ preparedStatement.close(); } 
      if(smt != null){ smt.close(); }     
      if(rs != null){ rs.close(); }     
    
      // The connection is closed only if it is still open; the log line then reports its closed
      // state.
      if(con != null && !con.isClosed())
      {      
        con.close();
        Log.debugLog(userName, "", "", "", " DB connection closed :  " + con.isClosed());     
      }
    } 
    catch (SQLException e)
    {     
      Log.stackTraceLog(userName, "closeDBRes", "", "", "DB Connection Closing Exception - ", e);
      e.printStackTrace(); 
    } 
  }
}
