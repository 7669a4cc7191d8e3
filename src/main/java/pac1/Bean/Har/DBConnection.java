/*
 * Manages one static Apache Commons DBCP connection pool to a PostgreSQL database and runs read
 * queries against it. A private constructor, run once for the eagerly created shared instance,
 * reads pool settings from Config through parseConfigureDataSource and then builds the pool in
 * configureDataSource. The public constructors rebuild that same static pool with a given host and
 * credentials, so every instance shares it. getConnection borrows a pooled connection and sets a
 * per-session statement timeout, and getResultSet copies query results into a disconnected
 * CachedRowSetImpl so the connection can be returned before the caller reads any rows.
 */
package pac1.Bean.Har;

import com.sun.rowset.CachedRowSetImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;

import org.apache.commons.dbcp.BasicDataSource;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class DBConnection {

	private String userName = "dbuser";
	private String password = "";
	private static final String className = "DBConnection";

	/**
	 * The pool shared by every instance; configureDataSource replaces it under the class lock and
	 * closes the previous one.
	 */
	private static BasicDataSource bds;
 	/**
 	 * Used in milliseconds both as the pool's maximum wait for a free connection and as the
 	 * interval between idle-eviction runs, so the default of 60000 means one minute for each.
 	 */
 	private static long connectiontimeout = 60000;
 	private static int activeconnection = 8;
 	/**
 	 * Seconds after which a borrowed connection counts as abandoned and may be reclaimed by the
 	 * pool.
 	 */
 	private static int abandonedconnection = 60;
 	private static int maxactiveconnection = 32;
 	private static int maxidleconnection = 1;
 	private static int minidleconnection = 0;
 	private static int initialSize = 0;
 	private static String host = "127.0.0.1"; 
 	private static String port = "5432"; 
 	public static boolean isDBLocal = false;  
 	/**
 	 * Milliseconds sent as the PostgreSQL statement_timeout for each borrowed connection; the
 	 * default of 300000 is five minutes.
 	 */
 	private static int querytimeout = 300000; 
 	
 	/*instance of DBConnection*/
 	private static DBConnection dbConnection = new DBConnection();
 	
	/** 
	 * Constructor when DB is on the local .
	 */
	private DBConnection()
	{
		// Runs during class initialization for the shared instance; because that instance is
		// declared after the other static fields, their defaults are already set when the config
		// is read.
		Log.debugLogAlways(className, "DBConnection", "", "",  "Calling Constructor.");
 		makeConnection();
	}

	public static DBConnection getInstance() {
		if (ModuleDebugLevel.harReportLogs > 0) Log.debugLog(className, "getInstance", "", "",  "Return DBConnection Instance.");
		return dbConnection;
	}
 	/**
 	 * Constructor when DB is not on the local .
 	 * @param host
 	 * @param userName
 	 * @param password
 	 */
	public DBConnection(String host, String userName, String password) {
 		// this() has already read the config and built the pool, so the pool is built again
 		// below with the given host and credentials.
 		this();
 		// Host is static, so setting it retargets the whole pool and any later rebuild, including
 		// rebuilds done for other instances.
 		DBConnection.host = host;
		this.userName = userName;
		this.password = password;
		// Rebuilds the pool with the new host and credentials and closes the pool built by this().
		configureDataSource();
	}

	/**
	 * 
	 * @param host
	 * @param userName
	 * @param password
	 * @param otherpostgresqlconf
	 */
 
	public DBConnection(String host, String userName, String password, String otherpostgresqlconf) {
 		this(host, userName, password);
	}
		
	/**
	 * Each pgsql.* key overrides its default only when its value is non-blank; a non-numeric value
	 * makes valueOf throw NumberFormatException, which stops the keys after it from being read and
	 * is caught in makeConnection.
	 */
	private void parseConfigureDataSource()throws ParseException
	{
		String str = "";
		
		Config config = new Config();
		
		// For example, pgsql.port set to 5433 replaces 5432 in the JDBC URL built later.
		if (!(str = config.getValue("pgsql.port")).trim().equals(""))
			port = str;
		
		if (!(str = config.getValue( "pgsql.username")).trim().equals(""))
			userName = str;
		
		if (!(str = config.getValue( "pgsql.password")).trim().equals(""))
			password = str;
		
		if (!(str = config.getValue( "pgsql.connectiontimeout")).trim().equals(""))
			connectiontimeout = Long.valueOf(str);
			
		if (!(str = config.getValue( "pgsql.activeconnection")).trim().equals(""))
			activeconnection = Integer.valueOf(str);
			
		if (!(str = config.getValue( "pgsql.abandonedconnection")).trim().equals(""))
			abandonedconnection = Integer.valueOf(str);
			
		if (!(str = config.getValue("pgsql.maxidleconnection")).trim().equals(""))
			maxidleconnection = Integer.valueOf(str);
		
		if (!(str = config.getValue("pgsql.minidleconnection")).trim().equals(""))
			minidleconnection = Integer.valueOf(str);
			
		if (!(str = config.getValue("pgsql.maxactiveconnection")).trim().equals(""))
			maxactiveconnection = Integer.valueOf(str);
		
		if (!(str = config.getValue("pgsql.initialSize")).trim().equals(""))
			initialSize = Integer.valueOf(str);
		
		if((str = config.getValue("pgsql.query.timeout")) != null)
		{	
			if(!str.trim().equals(""))
				querytimeout = Integer.valueOf(str);
		}
				
		Log.debugLogAlways(className, "parseConfigureDataSource", "", "", "host - " + host + ", port - " + port + ", username " + userName + ", password - ****" + ", connectiontimeout - " + connectiontimeout + 
			", activeconnection - " + activeconnection + ", abandonedconnection - " + abandonedconnection + ", maxidleconnection: " + maxidleconnection + ", minidleconnection: " + minidleconnection + ", maxactiveconnection: " + maxactiveconnection+ ", initialSize: " + initialSize + ", querytimeout: " + querytimeout);
	}
				
 	/**
 	 * Configuration errors are logged and the pool is still built, using whatever values were read
 	 * before the failure and defaults for the rest.
 	 */
 	private void makeConnection() 
 	{
 		try
		{
 			Log.debugLogAlways(className, "makeConnection", "", "",  "Making connection to Postgresql DB.");
 			try{
				parseConfigureDataSource();
			}catch (Exception ex){
				Log.stackTraceLog(className, "makeConnection", "", "",  "Exception in parseConfigureDataSource ", ex);
			}
		
			configureDataSource ();
 			Log.debugLogAlways(className, "makeConnection", "", "",  "Opened database successfully.");
 			
 		}catch(Exception ex){ 
 			Log.errorLog(className, "makeConnection", "", "",  "Method called. Exception" + ex);
 			Log.stackTraceLog(className, "makeConnection", "", "",  "Method called. Exception", ex);
 		}
 	}
 	
	/**
	 * Returns a row set holding every row, or null on any SQLException, after which the pool is
	 * rebuilt, so callers must handle null; the borrowed connection goes back to the pool in
	 * finally.
	 */
	public ResultSet getResultSet(String query)
	{ 
		if (ModuleDebugLevel.harReportLogs > 3) Log.debugLog(className, "getResultSet", "", "",  "Query for Result Set = " + query);

		Connection con = null;
		Statement stmt = null; 
		
		try
		{
			con = getConnection();
			if (ModuleDebugLevel.harReportLogs > 1) Log.debugLog(className, "getResultSet", "", "",  "Is connection is closed = " + con.isClosed());
			// Check connection 
 			if(con == null ||  con.isClosed())
 			{
 				Log.debugLogAlways(className, "getResultSet", "", "",  "Connection is either nulll or closed. Need to make connection to Postgresql DB."); 
 			    // Borrows a second pooled connection when the first one came back closed.
 			    con = getConnection();
 			}
 			
 			long tempTime = System.currentTimeMillis();
			stmt = con.createStatement();  
			ResultSet rs = stmt.executeQuery( query );
			// The cached copy holds all rows in memory, so it stays readable after the statement
			// and connection are closed in finally.
			CachedRowSetImpl crs = new CachedRowSetImpl();
            crs.populate(rs);
           
            tempTime = System.currentTimeMillis() - tempTime;
            if (ModuleDebugLevel.harReportLogs > 3) Log.debugLog(className, "getResultSet", "", "",  "Query executing time= " + tempTime);
			return crs;
		}
		catch ( SQLException  ex )
		{   
			Log.errorLog(className, "getResultSet", "", "",  "Method called. Exception" + ex);
 			Log.stackTraceLog(className, "getResultSet", "", "",  "Method called. Exception", ex);
 			Log.debugLogAlways(className, "getResultSet", "", "",  "Connection has beed closed. then Need to make connection to Postgresql DB."); 
			// A failed query re-reads the config and builds a new pool, which closes the old one.
			makeConnection();
			return null;
		}finally
		{
			try 
			{
				if (con != null) con.close();
				if (stmt != null) stmt.close();
			} catch (Exception ex) {
				Log.stackTraceLog(className, "getResultSet", "", "",  "Exception in close connection", ex);
			}
		}
	}
	/**
	 * Builds a new pool for the database named test on host:port from the current static settings,
	 * swaps it in under the class lock, and closes the replaced pool only after the new one is in
	 * place.
	 */
	private void configureDataSource() {
        Log.debugLog(className, "configureDataSource", "", "",  "method called and configurations:-  port: " + port +",username: "+ userName + ",password: ****" + ",connectiontimeout: " + connectiontimeout + ",activeconnection: "+ activeconnection);
        
        try {
            BasicDataSource ds = new BasicDataSource();
            ds.setDriverClassName("org.postgresql.Driver");
            ds.setUrl("jdbc:postgresql://" + host + ":" + port + "/test?ApplicationName=RBU_Report&logUnclosedConnections=true");           
            ds.setUsername(userName);
            ds.setPassword(password);
            // Time in milliseconds a caller waits for a free connection once maxactiveconnection
            // (default 32) are borrowed.
            ds.setMaxWait(connectiontimeout);
            ds.setMaxActive(maxactiveconnection);
            ds.setMaxIdle(maxidleconnection);
            ds.setInitialSize(initialSize);
            ds.setMinIdle(minidleconnection);
            ds.setTimeBetweenEvictionRunsMillis(connectiontimeout);
            // With this on, a connection kept borrowed longer than abandonedconnection seconds
            // (default 60) may be reclaimed.
            ds.setRemoveAbandoned(true);
            ds.setRemoveAbandonedTimeout(abandonedconnection);
            BasicDataSource old;
            synchronized (DBConnection.class) {
                old = bds;
                bds = ds;
            }
            if (old != null) old.close();
            
        } catch (Exception ex) {
        Log.stackTraceLog(className, "configureDataSource", "", "",  "Exception: ", ex);
        }
    }

	/**
	 * Borrows a connection, building the pool first if none exists, then sets statement_timeout
	 * for that session; with the default of 300000, PostgreSQL cancels any statement on this
	 * connection that runs over five minutes. A failure to set the timeout is only logged, and the
	 * connection is still returned.
	 */
	public Connection getConnection() throws SQLException {
    	Log.debugLog(className, "getConnection", "", "",  "method called. query timeout - " + querytimeout); 
        Connection connection = null;

        if (bds != null) {
            Log.debugLog(className, "getConnection", "", "",  "max active: " + bds.getMaxActive() + ", current active: " + bds.getNumActive() + " , maxidle connection: " + bds.getMaxIdle() + " current idle: " + bds.getNumIdle());
            connection = bds.getConnection();
        } else {
            makeConnection();
            connection = bds.getConnection();
        }

        // The timeout can be concatenated into the SQL because it is an int, parsed through
        // Integer.valueOf.
        try (PreparedStatement statement = connection.prepareStatement("set session statement_timeout to " + querytimeout)) {
            statement.executeUpdate();
        }catch(Exception e) {
        	Log.stackTraceLog(className, "getConnection", "", "",  "Exception in prepare statement to set queryTimeout: ", e);
        }
		return connection;
   	}

	public static void main (String[] args) {
	}
}
