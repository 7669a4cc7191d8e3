/*
 * Hands out JDBC connections from one lazily built, process-wide DBCP pool to a local PostgreSQL
 * database. getConnection builds the pool through configureDataSource on first use and rebuilds it
 * once if borrowing fails.
 */
package pac1.Bean.irm;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

import pac1.Bean.Log;

public class DBConnectionManager {
	
	private static BasicDataSource bds;
	private static String className = "DBConnectionManager";
	private static Connection con=null;
	
	private static void configureDataSource()
	{   
		bds = new BasicDataSource();
	    bds.setDriverClassName("org.postgresql.Driver");
	    bds.setUrl("jdbc:postgresql://localhost:5432/test"); 
	    bds.setUsername("netstorm");
	    bds.setPassword("<db-password>");
	    // The pool allows up to 20 active connections and opens 10 on first use. A borrow waits at
	    // most 10 milliseconds for a free connection before failing.
	    bds.setMaxActive(20);
	    bds.setMaxWait(10);
	    bds.setInitialSize(10);
    }
	
	public static synchronized Connection getConnection() throws SQLException
	{
		String methodName= "getConnection";
		Log.debugLog(className, methodName, "", "", "method called");
		
	    if (bds != null) 
	    {
	      try 
	      {
	       con = bds.getConnection();
	      }
	      catch(Exception e)
	      {
	        // pool unusable, close it, rebuild it and retry once
	        try {
	          bds.close();
	        } catch (SQLException ce) {
	          Log.debugLog(className, methodName, "", "", "Error closing Basic Data Source: " + ce);
	        }
	        configureDataSource();
	        Log.debugLog(className, methodName, "", "", "Basic Data Source created");
	        // A second failure is not caught here, so its SQLException reaches the caller.
	        con = bds.getConnection();
	      }	
	    } 
	    else 
	    {
	 	   Log.debugLog(className, methodName, "", "", "Creating Basic data source for pooling");
	       configureDataSource();
	       Log.debugLog(className, methodName, "", "", "Basic Data Source created");
	       con = bds.getConnection();
	    }
	
	    // Closing the returned connection gives it back to the pool rather than ending the
	    // database session.
	    return con;
	} 
}
