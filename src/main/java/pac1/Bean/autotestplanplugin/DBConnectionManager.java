/*
 * Hands out pooled PostgreSQL connections from a lazily built static Apache DBCP BasicDataSource,
 * and offers helpers that run SQL text on them. On the first getConnection call, under a class
 * lock, parseConfigureDataSource reads settings into the static fields, and configureDataSource
 * then builds the pool from those fields. Every pooled connection handed out gets a session
 * statement timeout before it is returned. Query helpers copy results into a CachedRowSetImpl so
 * the connection, statement and result set can be closed before the data goes back to the caller.
 * The remote methods skip the pool and open a direct DriverManager connection instead.
 */
package pac1.Bean.autotestplanplugin;

import com.sun.rowset.CachedRowSetImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class DBConnectionManager 
{
  /**
   * Shared pool; it stays null until the first getConnection call, and that null is what triggers
   * configuration.
   */
  private static BasicDataSource bds;
  private static String port = "5432";
  private static String username = "appuser";
  private static String password = "";
  /**
   * In milliseconds; it serves both as the longest wait for a free pooled connection and as the
   * interval between eviction runs.
   */
  private static long connectiontimeout = 60*1000;
  private static int activeconnection = 8;
  /**
   * In seconds, because DBCP reads the abandoned-connection timeout in seconds.
   */
  private static int abandonedconnection = 60;
  /**
   * Sent as the PostgreSQL statement_timeout, which treats a bare number as milliseconds: 5 * 60 *
   * 1000 = 300000 ms.
   */
  private static int querytimeout = 5 * 60 * 1000; // 5 min
  private static String DBUrl = "";
  private static String host = "127.0.0.1";
  private static boolean sslCotextChanged = false;
  
  /**
   * Builds a new pool from the current static fields, so it must run after
   * parseConfigureDataSource or the Config overrides are ignored; exceptions are only logged.
   */
  private static void configureDataSource () 
  {
    Log.debugLog("DBConnectionManager", "configureDataSource","", "", "method called and configurations:- " +" port: "+port+","
                                                                                      +"username: "+username+","
                                                                                      +"password: "+"****"+","
                                                                                      +"connectiontimeout: "+connectiontimeout+","
                                                                                      +"activeconnection: "+activeconnection);
    try {
          bds = new BasicDataSource();

          bds.setDriverClassName("org.postgresql.Driver");
          // The database name is fixed to test; only host and port vary.
          bds.setUrl("jdbc:postgresql://" + host + ":" + port + "/test");
          bds.setUsername(username);
          bds.setPassword(password);
          bds.setMaxWait(connectiontimeout);
          bds.setMaxActive(activeconnection);
          // A maximum idle count of zero means connections returned to the pool are not kept idle
          // for reuse.
          bds.setMaxIdle(0);
          bds.setTimeBetweenEvictionRunsMillis(connectiontimeout);
          // A connection borrowed and not returned within abandonedconnection seconds may be
          // reclaimed by the pool.
          bds.setRemoveAbandoned(true);
          bds.setRemoveAbandonedTimeout(abandonedconnection);          //60 sec
        }
    catch(Exception ex)
      {Log.stackTraceLog("DBConnectionManager", "configureDataSource","", "", "Exception: ",ex);}
  }
	 
  /**
   * Overrides the defaults from Config keys; a key is applied only when its value is non-blank, so
   * blank keys keep the defaults. Numeric keys go through Long.valueOf or Integer.valueOf, whose
   * NumberFormatException leaves bds null and escapes getConnection, so the next call tries again.
   */
  private static void parseConfigureDataSource() 
  {
     String connectionDetails = "";
     String connectionDetailsPath = "";
     String [] arrDBConnection = null;
    
    if (!connectionDetails.equals("") && connectionDetails.split(" ").length >= 3)
    {
      arrDBConnection = connectionDetails.split(" ");
      host = arrDBConnection[0];
      port = arrDBConnection[1];
      username = arrDBConnection[2];
      
      if (arrDBConnection.length >= 4)
        password = arrDBConnection[3];
    }
    else
    {
      String port1 = Config.getValue("pgsql.port");
      if (!port1.trim().equals("")) port = port1;
      
      String username1 = Config.getValue("pgsql.username");
      if (!username1.trim().equals("")) username = username1;
      
      String password1 = Config.getValue("pgsql.password");
      if (!password1.trim().equals("")) password = password1;
      
      String connectiontimeout1 = Config.getValue("pgsql.connectiontimeout");
      if (!connectiontimeout1.trim().equals("")) connectiontimeout = Long.valueOf(connectiontimeout1);
      
      String activeconnection1 = Config.getValue("pgsql.activeconnection");
      if (!activeconnection1.trim().equals("")) activeconnection = Integer.valueOf(activeconnection1);
 
     String abandonedconnection1 = Config.getValue("pgsql.abandonedconnection");
      if (!abandonedconnection1.trim().equals("")) abandonedconnection = Integer.valueOf(abandonedconnection1);
      
      String querytimeoutStr = Config.getValue("nv.reporting.query.timeout");
      if (querytimeoutStr != null && !querytimeoutStr.trim().equals(""))   querytimeout = Integer.valueOf(querytimeoutStr);     
    }
    
    // The password is always logged as asterisks, never as its value.
    Log.debugLogAlways("DBConnectionManager", "parseConfigureDataSource","", "", "host - " + host + ", port - " + port + ", username " + username + ", password - " + "****" + 
     ", connectiontimeout - " + connectiontimeout + ", activeconnection - " + activeconnection + ", abandonedconnection - " + abandonedconnection + ", querytimeout - " + querytimeout);
  }
  /**
   * Only the one-time setup runs under the class lock; the borrow itself happens outside it, so
   * callers waiting on a busy pool do not block each other. The caller owns the returned
   * connection and must close it to give it back.
   */
  public static Connection getConnection () throws SQLException   
  {
    Connection con = null;
    
    synchronized (DBConnectionManager.class)
    {
      if(bds == null)
      {
        parseConfigureDataSource();
        configureDataSource();
      }
    }
    con = bds.getConnection();
     
    PreparedStatement st = null;
    try
    {
      // With the default querytimeout this sends "set session statement_timeout to 300000", and it
      // does so on every borrow.
      st = con.prepareStatement("set session statement_timeout to " + querytimeout);
      st.executeUpdate();
      st.close();
    }
    catch(SQLException e)
    {
      // The connection is closed before the rethrow so a failed timeout setup does not leak it.
      AutoTestPlanGeneration.closeDBResources(con, st, null);
      throw e;
    }

    return con;
  }
  /**
   * Prepares the query and passes both the connection and the statement to the two-argument
   * executeQuery, which closes them; the caller gets a detached row set.
   */
  public static ResultSet executeQuery (String query) throws SQLException   
  {
    ResultSet rset = null;
    PreparedStatement pst = null;
    
    Connection con = getConnection();
    if (con == null) 
      return null;

    pst = con.prepareStatement(query);
   
    rset =  executeQuery(con, pst);

    return rset;
  }
  /**
   * Returns the affected row count, or 0 on any failure, because exceptions are logged rather than
   * rethrown; resources are always closed in finally.
   */
  public static int updateQuery (String query) throws SQLException   
  {
    PreparedStatement pst = null;
    Connection con = null;
    int rs =0;
    try
    {
      // Get the Database Connection
      con = getConnection();
      pst = con.prepareStatement(query);
      rs = pst.executeUpdate();
    }catch(Exception ex)
    {
     Log.stackTraceLog("DBConnectionManager", "updateQuery","", "", "Failed to update Query",ex); 
    }finally
    {
      AutoTestPlanGeneration.closeDBResources(con, pst, null);
    }
   
    return rs;
  }
  /**
   * Takes ownership of con and pst. It copies all rows into a CachedRowSetImpl and then closes the
   * result set, statement and connection, in reverse order of creation. It returns null when
   * execution fails before the row set exists.
   */
  public static ResultSet executeQuery (Connection con, PreparedStatement pst) throws SQLException   
  {
    ResultSet rset = null;
    CachedRowSetImpl crs = null;

    try {
      rset = pst.executeQuery();
      crs = new CachedRowSetImpl();
      crs.populate(rset);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog("DBConnectionManager", "executeQuery","", "", "Failed to execute Query",ex);
    }
    finally 
    {
      if (rset != null){rset.close();rset = null;}
      if (pst != null){pst.close();pst = null;}
      if (con != null){con.close();con = null;}
    }

    rset = null;
    return crs;
  }

  /**
   * Exceptions from preparing or running the query are printed and swallowed, so the caller
   * receives null; only a failure inside getConnection reaches the caller.
   */
  public static ResultSet executeQueryWithException (String query) throws SQLException   
  {
    ResultSet rset = null;
    PreparedStatement pst = null;
    Connection con = null;
    
    CachedRowSetImpl crs = null;

    // Get the Database Connection
    con = getConnection();
    try {
    
      if (con == null) 
       return null;

      pst = con.prepareStatement(query);
      rset = pst.executeQuery();
      crs = new CachedRowSetImpl();
      crs.populate(rset);
     }
     catch(Exception ex)
     {
       ex.printStackTrace();
     }
     finally
     {
       AutoTestPlanGeneration.closeDBResources(con, pst, rset);
     }
    return crs;
  }
  
  /**
   * Returns null on every path, so success shows only in the log; an SQLException thrown while
   * closing in finally does reach the caller.
   */
  public static ResultSet insertQuery(String query) throws SQLException
  {
    PreparedStatement pst = null;
    Connection con = null; 
    try
    {  
      // Get the Database Connection
      con = getConnection();
      pst = con.prepareStatement(query);
      pst.executeUpdate();
    }
    catch(SQLException sex) 
    {
      Log.stackTraceLog("DBConnectionManager","insertQuery","","","Exception: ",sex);
      return null;
    }
    finally
    {
      //close connection, Prepared_Statement
      if( pst != null)
       pst.close();
      if( con != null)
       con.close();
    }
    return null;
  }
  
  /**
   * Same pattern as insertQuery: it runs one update, always returns null and closes the statement
   * and connection.
   */
  public static ResultSet deleteQuery(String query) throws SQLException
  {
    PreparedStatement pst = null;
    Connection con = null; 
    try
    {  
      // Get the Database Connection
      con = getConnection();
      pst = con.prepareStatement(query);
      pst.executeUpdate();
    }
    catch(SQLException sex) 
    {
      Log.stackTraceLog("DBConnectionManager","deleteQuery","","","Exception: ",sex);
      return null;
    }
    finally
    {
      //close connection, Prepared_Statement
      if( pst != null)
       pst.close();
      if( con != null)
       con.close();
    }
    return null;
  }
  
  /**
   * Opens an unpooled connection to port 5432, database test, on the given host, with the
   * credentials in the URL query string. No session timeout is set, and null is returned when
   * loading the driver or connecting fails.
   */
  public static Connection getRemoteConnection(String Host, String Username, String Password) throws SQLException   
  {
    Connection con = null;
    try
    { 
      Class.forName("org.postgresql.Driver");
      con = DriverManager.getConnection("jdbc:postgresql://"+Host+":5432/test?" +
                       "user="+Username+"&password="+Password);
     
    }catch(Exception ex)
    {
      Log.stackTraceLog("DBConnectionManager", "getRemoteConnection","", "", "Exception: ",ex);

    }
    return con;
  }
  
  /**
   * Returns a live ResultSet, not a cached copy, so the caller must close it together with its
   * statement and connection; returns null when no connection could be made.
   */
  public static ResultSet executeRemoteQuery (String query,String Host, String Username, String Password) throws SQLException   
  {
    ResultSet rset = null;
    PreparedStatement pst = null;
    Connection con = null;
    // Get the Database Connection
    con = getRemoteConnection(Host, Username, Password);
   
    if (con == null) 
      return null;

    pst = con.prepareStatement(query);
    rset =  pst.executeQuery();

    return rset;
  }
}
