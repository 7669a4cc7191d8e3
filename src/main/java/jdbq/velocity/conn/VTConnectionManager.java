/*
 * Hands out connections from one shared DBCP pool for a local PostgreSQL database, built on the
 * first call and rebuilt once when borrowing fails.
 */
package jdbq.velocity.conn;

import java.sql.Connection;
import java.sql.SQLException;

import jdbq.velocity.logs.VTLogger;

import org.apache.commons.dbcp.BasicDataSource;

public class VTConnectionManager {

	private static BasicDataSource bds;
	private static String className = "DBConnectionManager";
	private static String userName = "dbuser";
	/**
	 * Reads userName only while building, so a user passed to getConnection reaches the pool only
	 * when it is built or rebuilt.
	 */
	private static void configurePGDataSource() {
		
		bds = new BasicDataSource();
		bds.setDriverClassName("org.postgresql.Driver");
		bds.setUrl("jdbc:postgresql://127.0.0.1:5432/test?ApplicationName=DDR");
		bds.setUsername(userName);
		bds.setPassword("");
		bds.setMaxActive(20);
		bds.setMaxWait(60000L);
		bds.setInitialSize(0);
		bds.setMaxIdle(1);
	}
	
	/**
	 * Synchronized so concurrent callers cannot build or rebuild the shared pool at the same time.
	 */
	public static synchronized Connection getConnection(String user) throws SQLException {
		userName = user;
		Connection connection=null;
		if(bds != null) {
			try {
				connection = bds.getConnection();
				if(connection != null)
					return connection;
			}catch (Exception e) {
				// The existing pool failed; close it, rebuild it and try once more
				try {
					bds.close();
				} catch (Exception closeEx) {
					VTLogger.debugLog(className, "getConnection", "", "", "Closing Basic Data Source failed");
				}
				configurePGDataSource();
				VTLogger.debugLog(className, "getConnection", "", "", "Basic Data Source created");
				// A second failure here propagates to the caller, with no further retry.
				connection = bds.getConnection();
				return connection;
				
			}
			
		}
		else {
			VTLogger.debugLog(className, "getConnection", "", "", "Creating Basic data source for pooling");
			configurePGDataSource();
			VTLogger.debugLog(className, "getConnection", "", "", "Basic Data Source created");
			return bds.getConnection();
		}
		// Reached only when the existing pool returned null, so null is returned.
		return connection;
	}
}
