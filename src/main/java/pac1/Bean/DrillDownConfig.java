/*
 * Holds drill-down settings as static fields loaded lazily from Config. Each getter reads its key
 * through Config.getValue on the first call that finds the field null, then returns the cached
 * value. Setters overwrite the cache, init loads every field up front, and destroy clears them so
 * the next getter reads Config again. showAllConfigParams prints the fields as they stand without
 * loading them.
 */
package pac1.Bean;

public class DrillDownConfig {

	/**
	 * Each field is static and shared by every caller; null means "not loaded yet", not an empty
	 * setting.
	 */
	private static String drillDownLogFilesPath;
	private static String drillDownDebugLogLevel;
	private static String drillDownErrorLogLevel;
	private static String drillDownQueryLogLevel;
	
	private static String drillDownVelTemplatePath;
	private static String drillDownDatabaseDriverClassName;
	private static String drillDownDatabaseURL;
	private static String drillDownDatabaseUser;
	private static String drillDownDatabasePasswd;
	private static String drillDownDatabaseMaxActive;
	private static String drillDownDatabaseMaxWait;
	private static String drillDownDatabaseInitialSize;

	/**
	 * Unlike the other getters, this one never returns null or empty. A missing or blank
	 * nd.drillDown.logFilesPath is replaced with the work path plus /webapps/netstorm/temp, and
	 * that fallback is cached. Example: a work path of /opt/app gives
	 * /opt/app/webapps/netstorm/temp.
	 */
	public static String getDrillDownLogFilesPath() {
		
		if (null == DrillDownConfig.drillDownLogFilesPath) {
			DrillDownConfig.drillDownLogFilesPath = Config.getValue("nd.drillDown.logFilesPath");
		}
		
		if(null == DrillDownConfig.drillDownLogFilesPath || DrillDownConfig.drillDownLogFilesPath.equals("")){
			DrillDownConfig.drillDownLogFilesPath = Config.getWorkPath() +"/webapps/netstorm/temp";
		}
		
		
		return drillDownLogFilesPath;
	}

	/**
	 * When Config.getValue returns null the field stays null, so each later call queries Config
	 * again; an empty string, once read, is cached and returned as is. The same holds for every
	 * getter below.
	 */
	public static String getDrillDownDebugLogLevel() {
		if (null == DrillDownConfig.drillDownDebugLogLevel) {
			DrillDownConfig.drillDownDebugLogLevel = Config.getValue("nd.drillDown.debugLogLevel");
		}
		return drillDownDebugLogLevel;
	}
	
	public static String getDrillDownErrorLogLevel() {
		if (null == DrillDownConfig.drillDownErrorLogLevel) {
			DrillDownConfig.drillDownErrorLogLevel = Config.getValue("nd.drillDown.errorLogLevel");
		}
		return drillDownErrorLogLevel;
	}
	
	public static String getDrillDownQueryLogLevel() {
		if (null == DrillDownConfig.drillDownQueryLogLevel) {
			DrillDownConfig.drillDownQueryLogLevel = Config.getValue("nd.drillDown.queryLogLevel");
		}
		return drillDownQueryLogLevel;
	}

	/**
	 * The template path and database settings use nd.velocity.* keys, while the log settings above
	 * use nd.drillDown.* keys.
	 */
	public static String getDrillDownVelTemplatePath() {
		
		if (null == DrillDownConfig.drillDownVelTemplatePath) {
			DrillDownConfig.drillDownVelTemplatePath = Config.getValue("nd.velocity.queryTemplatePath");
		}
	
		return drillDownVelTemplatePath;
	}

	public static String getDrillDownDatabaseURL() {
		
		if (null == DrillDownConfig.drillDownDatabaseURL) {
			DrillDownConfig.drillDownDatabaseURL = Config.getValue("nd.velocity.databaseURL");
		}
		return drillDownDatabaseURL;
	}

	public static String  getDrillDownDatabaseDriverClassName() {
		
		if (null == DrillDownConfig.drillDownDatabaseDriverClassName) {
			DrillDownConfig.drillDownDatabaseDriverClassName = Config.getValue("nd.velocity.databaseDriverClassName");
			}
		return drillDownDatabaseDriverClassName;
	}
	
	/**
	 * Pool sizes and the wait time are kept as strings; any conversion to numbers happens in the
	 * caller.
	 */
	public static String getDrillDownDatabaseMaxActive(){
		
		if (null == DrillDownConfig.drillDownDatabaseMaxActive) {
			DrillDownConfig.drillDownDatabaseMaxActive = Config.getValue("nd.velocity.databaseMaxActive");
		}
		return drillDownDatabaseMaxActive;
	}
	
	public static String getDrillDownDatabaseMaxWait(){
		
		if (null == DrillDownConfig.drillDownDatabaseMaxWait) {
			DrillDownConfig.drillDownDatabaseMaxWait = Config.getValue("nd.velocity.databaseMaxWait");
		}
		return drillDownDatabaseMaxWait;
	}
	
	public static String getDrillDownDatabaseInitialSize() {
		
		if (null == DrillDownConfig.drillDownDatabaseInitialSize) {
			DrillDownConfig.drillDownDatabaseInitialSize = Config.getValue("nd.velocity.databaseInitialSize");
		}
		return drillDownDatabaseInitialSize;
	}

	public static String getDrillDownDatabasePasswd() {
		
		if (null == DrillDownConfig.drillDownDatabasePasswd) {
			DrillDownConfig.drillDownDatabasePasswd = Config.getValue("nd.velocity.databasePasswd");
		}
		return drillDownDatabasePasswd;
	}

	public static String getDrillDownDatabaseUser() {
		
		if (null == DrillDownConfig.drillDownDatabaseUser) {
			DrillDownConfig.drillDownDatabaseUser = Config.getValue("nd.velocity.databaseUser");
		}
		return drillDownDatabaseUser;
	}

	/**
	 * Setters replace the cached value without touching Config. Passing null makes the next getter
	 * reload from Config, and for the log path an empty string also triggers the fallback on the
	 * next get.
	 */
	public static void setDrillDownLogFilesPath(String drillDownLogFilesPath) {
		DrillDownConfig.drillDownLogFilesPath = drillDownLogFilesPath;
	}
	public static void setDrillDownDebugLogLevel(String drillDownDebugLogLevel) {
		DrillDownConfig.drillDownDebugLogLevel = drillDownDebugLogLevel;
	}

	public static void setDrillDownErrorLogLevel(String drillDownErrorLogLevel) {
		DrillDownConfig.drillDownErrorLogLevel = drillDownErrorLogLevel;
	}

	public static void setDrillDownQueryLogLevel(String drillDownQueryLogLevel) {
		DrillDownConfig.drillDownQueryLogLevel = drillDownQueryLogLevel;
	}
	
	public static void setDrillDownDatabaseDriverClassName(String drillDownDatabaseDriverClassName){
		DrillDownConfig.drillDownDatabaseDriverClassName = drillDownDatabaseDriverClassName;
	}
	
	
	public static void setDrillDownVelTemplatePath(String drillDownVelTemplatePath){
		DrillDownConfig.drillDownVelTemplatePath = drillDownVelTemplatePath;
	}
	
	public static void setDrillDownDatabaseURL(String drillDownDatabaseURL){
		DrillDownConfig.drillDownDatabaseURL = drillDownDatabaseURL;
	}
	
	public static void setDrillDownDatabaseUser(String drillDownDatabaseUser){
		DrillDownConfig.drillDownDatabaseUser = drillDownDatabaseUser;
	}
	
	public static void setDrillDownDatabasePasswd(String drillDownDatabasePasswd){
		DrillDownConfig.drillDownDatabasePasswd = drillDownDatabasePasswd;
	}
	
	public static void setDrillDownDatabaseMaxActive(String drillDownDatabaseMaxActive){
		DrillDownConfig.drillDownDatabaseMaxActive = drillDownDatabaseMaxActive;
	}

	public static void setDrillDownDatabaseInitialSize(String drillDownDatabaseInitialSize) {
		DrillDownConfig.drillDownDatabaseInitialSize = drillDownDatabaseInitialSize;
	}
	
	public static void setDrillDownDatabaseMaxWait(String drillDownDatabaseMaxWait){
		DrillDownConfig.drillDownDatabaseMaxWait = drillDownDatabaseMaxWait;
	}
	
	
	/**
	 * Calls each of the twelve getters once so every field is loaded up front; the getters are
	 * independent, so their order does not matter. Keys that Config returns as null stay null and
	 * are retried on the next get.
	 */
	public static void init(){
		
		getDrillDownLogFilesPath();
		getDrillDownDebugLogLevel();
		getDrillDownErrorLogLevel();
		getDrillDownQueryLogLevel();
		getDrillDownVelTemplatePath();
		getDrillDownDatabaseURL();
		getDrillDownDatabaseDriverClassName();
		getDrillDownDatabaseMaxActive();
		getDrillDownDatabaseMaxWait();
		getDrillDownDatabaseInitialSize();
		getDrillDownDatabasePasswd();
		getDrillDownDatabaseUser();
		
	}
	
	/**
	 * Resets all twelve fields to null through the setters; afterwards the getters reload from
	 * Config, so calling init again picks up changed configuration.
	 */
	public static void destroy(){

		setDrillDownLogFilesPath(null);
		setDrillDownDebugLogLevel(null);
		setDrillDownErrorLogLevel(null);
		setDrillDownQueryLogLevel(null);
		setDrillDownVelTemplatePath(null);
		setDrillDownDatabaseURL(null);
		setDrillDownDatabaseDriverClassName(null);
		setDrillDownDatabaseMaxActive(null);
		setDrillDownDatabaseMaxWait(null);
		setDrillDownDatabaseInitialSize(null);
		setDrillDownDatabasePasswd(null);
		setDrillDownDatabaseUser(null);

	}
	
	/**
	 * Reads the fields directly rather than through the getters, so a value never loaded prints as
	 * "null"; call init first for a full listing. Entries are separated only by the leading space
	 * of each label.
	 */
	public static String showAllConfigParams(){
		
		StringBuilder sb = new StringBuilder();
		sb	.append(" drillDownLogFilesPath : ").append(drillDownLogFilesPath)
			.append(" drillDownDebugLogLevel : ").append(drillDownDebugLogLevel)
			.append(" drillDownErrorLogLevel : ").append(drillDownErrorLogLevel)
			.append(" drillDownQueryLogLevel : ").append(drillDownQueryLogLevel)
			.append(" drillDownVelTemplatePath : ").append(drillDownVelTemplatePath)
			.append(" drillDownDatabaseDriverClassName : ").append(drillDownDatabaseDriverClassName)
			.append(" drillDownDatabaseURL : ").append(drillDownDatabaseURL)
			.append(" drillDownDatabaseUser : ").append(drillDownDatabaseUser)
			.append(" drillDownDatabasePasswd : ").append(drillDownDatabasePasswd)
			.append(" drillDownDatabaseMaxActive : ").append(drillDownDatabaseMaxActive)
			.append(" drillDownDatabaseMaxWait : ").append(drillDownDatabaseMaxWait)
			.append(" drillDownDatabaseInitialSize : ").append(drillDownDatabaseInitialSize);
		
		return sb.toString();
	}

}
