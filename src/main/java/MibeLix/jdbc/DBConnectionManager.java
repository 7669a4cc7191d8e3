/*
 * Keeps one process-wide commons-dbcp pool for a PostgreSQL database and hands out its connections
 * through the synchronized getConnection. The pool is built on the first call and rebuilt whenever
 * borrowing from it throws. Callers own each returned connection and must close it to give it back
 * to the pool.
 */
package MibeLix.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

import pac1.Bean.Log;

public class DBConnectionManager {
  private static BasicDataSource bds;
  private static String className = "DBConnectionManager";
  private static String userName = "ddr_user";

  /**
   * Reads userName when the pool is built, so a user name passed to getConnection only takes
   * effect when the pool is built or rebuilt.
   */
  private static void configureDataSource(){
    bds = new BasicDataSource();

    bds.setDriverClassName("org.postgresql.Driver");
    bds.setUrl("jdbc:postgresql://127.0.0.1:5432/test?ApplicationName=DDR_MetaData");
    bds.setUsername(userName);
    bds.setPassword("");

    bds.setMaxActive(20);
    bds.setMaxWait(60000);
    bds.setInitialSize(10);
    // With at most one idle connection kept, most of the ten initial connections are closed as
    // they are returned.
    bds.setMaxIdle(1);
    bds.setTimeBetweenEvictionRunsMillis(60000);
    bds.setRemoveAbandoned(true);
    bds.setRemoveAbandonedTimeout(60);
  }

  // Returns a pooled connection, recreating the data source if it fails
  public static synchronized Connection getConnection(String uName) throws SQLException {
    userName = uName;
    if (bds != null) {
      try{
        return bds.getConnection();
      }catch(Exception e){
        // Closes the pool and replaces it with a new one. If the retry also fails, the exception
        // reaches the caller.
        try {
          bds.close();
        } catch (SQLException ce) {
          Log.debugLog(className, "getConnection", "", "", "Error closing Basic Data Source: " + ce);
        }
        configureDataSource();
        Log.debugLog(className, "getConnection", "", "", "Basic Data Source created");
        return bds.getConnection();
      }
    }
    else {
      Log.debugLog(className, "getConnection", "", "", "Creating Basic data source for pooling");
      configureDataSource();
      Log.debugLog(className, "getConnection", "", "", "Basic Data Source created");
      return bds.getConnection();
    }
  }
}
