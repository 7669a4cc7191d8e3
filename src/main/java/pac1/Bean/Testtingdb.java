/*
 * Hands out JDBC connections from one shared pool that is built lazily, and offers a check that a
 * connection can be opened. getConnection builds the pool on first use inside a lock on the class,
 * rechecking the shared field so that only one thread configures it, then borrows a connection
 * from it; dbstats calls getConnection, reports whether a connection came back, and closes it.
 */
package pac1.Bean;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

import pac1.Bean.AlertEx.AlertSetting;

public class Testtingdb{
  
  /**
   * Written once by configureDataSource and read without a lock on the fast path of getConnection;
   * volatile lets that unlocked read see the pool after it is assigned.
   */
  private static volatile BasicDataSource bds;
  private static String className = "TestingDB";
  
  /**
   * The field is assigned only after every setting is made. On an exception the stack trace is
   * logged and the field stays null.
   */
  private static void configureDataSource() 
  {
      if(AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "configureDataSource", "", "", "Method starts. Configure data source");
      
      try 
      {
          // Create a new instance of BasicDataSource
          BasicDataSource ds = new BasicDataSource();

          // Configure BasicDataSource with PostgreSQL connection details
          ds.setDriverClassName("org.postgresql.Driver"); // PostgreSQL JDBC driver class
          ds.setUrl("jdbc:postgresql://127.0.0.1:5432/servers"); // PostgreSQL JDBC URL
          ds.setUsername("app_user");
          ds.setPassword("");
          bds = ds;
      } 
      catch (Exception e) 
      {
        Log.stackTraceLog(className, "configureDataSource", "", "", "Exception : ", e);
      }
  }

  public static Connection getConnection() 
  {
      try 
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "getConnection", "", "", "Method starts. creating connection");  
        if (bds != null) 
            return bds.getConnection();
        else 
        {
            synchronized (Testtingdb.class)
            {
                // Rechecked under the lock so that threads which waited for the lock do not build
                // a second pool.
                if (bds == null)
                    configureDataSource();
            }
            // If configuration failed, the field is still null here; the exception this raises is
            // caught below.
            return bds.getConnection();
        }
      } 
      catch (Exception e) 
      {
          // Every failure, whether from setup or from the pool, ends here, so callers must test
          // the result for null.
          return null;
      }
  }

  /**
   * Returns true only when getConnection gave back a non-null connection. The connection is closed
   * in finally, and any error while closing is swallowed, so the result reflects opening alone.
   */
  public static boolean dbstats() throws SQLException
  {  
            Connection conn = getConnection();
            boolean result=false;
            try
            {  
                      if(conn != null)
                      { 
                        System.out.println("db exist");
                        result =true;
                      }        
                      else
                      {
                        System.out.println("unable to create connection");
                      }
            } 
            catch(Exception e)
            {  
                      System.out.println("connection issue");
            } 
            finally  
            {  
                      try
                      {

                          if (conn != null) 
                            conn.close();
                      } 
                      catch(SQLException sqle)
                      {  
                      }  
            }
    return result; 
  }  
}
