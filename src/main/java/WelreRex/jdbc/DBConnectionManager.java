package WelreRex.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

import pac1.Bean.DrillDownLogger;

/**
 * Holds one static pool shared by all callers. It is built on first use and rebuilt whenever
 * taking a connection from the existing pool throws.
 */
public class DBConnectionManager
{
  private static BasicDataSource bds;
  private static String className = "DBConnectionManager";
  private static String userName = "dbuser";
  private static void configureDataSource()
  {
    bds = new BasicDataSource();
    bds.setDriverClassName("org.postgresql.Driver");
    bds.setUrl("jdbc:postgresql://127.0.0.1:5432/test?ApplicationName=DDR_txnFlow&stringtype=unspecified");
    bds.setUsername(userName);
    bds.setPassword("");
    // The pool allows up to 20 active connections, and a caller waits up to 60000 ms (one minute)
    // for a free one.
    bds.setMaxActive(20);
    bds.setMaxWait(60000);
    bds.setInitialSize(5);
    bds.setMaxIdle(1);              // at most one idle connection is kept in the pool
    bds.setTimeBetweenEvictionRunsMillis(60000); // run eviction of idle connections every minute
    bds.setRemoveAbandoned(true);
    // This timeout is in seconds, not milliseconds like the wait above. A borrowed connection
    // unused for 60 seconds counts as abandoned.
    bds.setRemoveAbandonedTimeout(60);
  }

  public static synchronized Connection getConnection(String userName) throws SQLException
  {
    // The user name is only applied when the pool is created or rebuilt below. An existing pool
    // keeps the user it was built with.
    DBConnectionManager.userName = userName;
    if(bds != null)
    {
      try {
         return bds.getConnection();
      } catch(Exception e) {
         // Getting a connection from the existing pool failed,
         // hence closing the old pool, creating the data source again and getting the connection from the new pool
         try {
            bds.close();
         } catch(Exception ce) {
            DrillDownLogger.logDebugLog(className, "getConnection", "", "", "Closing old Basic Data Source failed");
         }
         configureDataSource();
         DrillDownLogger.logDebugLog(className, "getConnection", "", "", "Basic Data Source created");
         // If this second attempt also fails, the exception goes to the caller.
         return bds.getConnection();
      }
    }
    else
    {
      DrillDownLogger.logDebugLog(className, "getConnection", "", "", "Creating Basic data source for pooling");
      configureDataSource();
      DrillDownLogger.logDebugLog(className, "getConnection", "", "", "Basic Data Source created");
      return bds.getConnection();
    }
  }
}
