/*
 * Reads per-module debug levels from moduleDebugLevel.properties under the sys folder of the work
 * directory into public static int fields, and makes sure the logger folders and log files exist.
 * init resets the levels, loads the file, then creates the folders and files, in that order. Other
 * classes read the static fields directly, for example ServerCMD checks commonLogs. The work
 * directory is resolved once by getWorkPath and cached in the static workPath field.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class ModuleDebugLevel {
	static String className = "ModuleDebugLevel";
	
	/**
	 * Each path is joined directly onto the work directory, so it starts and ends with a slash;
	 * the matching FILE_NAME constant is appended to it to form the full log file path.
	 */
	public static String DASHBOARD_SERVER_LOGGER_FILE_PATH = "/webapps/netstorm/logs/.serverActionLogs/";
	public static String ALERT_LOGGER_FILE_PATH = "/webapps/netstorm/logs/";
	public static String ACCESS_CONTROL_LOGGER_FILE_PATH = "/webapps/netstorm/logs/.serverActionLogs/";
	public static String PRODUCT_UI_LOGGER_FILE_PATH = "/webapps/ProductUI/logs/";
	public static String AUDIT_LOGGER_FILE_PATH = "/.productLogs/.auditLogs/";
	public static String AGGREGATE_LOGGER_FILE_PATH = "/webapps/netstorm/logs/.serverActionLogs/.aggregateDataLogs/";

	public static String DASHBOARD_SERVER_LOGGER_FILE_NAME = ".dashboardserverlog.csv";
	public static String ALERT_LOGGER_FILE_NAME = "extensions.log";
	public static String ACCESS_CONTROL_LOGGER_FILE_NAME = ".accessControlLogs.csv";
	public static String PRODUCT_UI_LOGGER_FILE_NAME = "productlog.csv";
	public static String AUDIT_LOGGER_FILE_NAME = ".auditLog";
	public static String AGGREGATE_LOGGER_FILE_NAME = ".aggregateLog.csv";
	public static String NETHAVOC_LOGGER_FILE_NAME = "nethavoc.log";
	public static String GENERATOR_LOGGER_FILE_NAME = "generator.log";
	public static String SYNCPOINT_LOGGER_FILE_NAME = "syncpoint.log";
	public static String SERVICESTATS_LOGGER_FILE_NAME = "ServiceStats.log";
	public static String NETOCEAN_LOGGER_FILE_NAME = "netocean.log";
	public static String DBMONITORING_LOGGER_FILE_NAME = "dbmonitoring.log";
	public static String DDRQUERY_LOGGER_FILE_NAME = "drillDownQueryInfo.log";

	/**
	 * Stays null until a load finds the file; if the file is later missing, the object from the
	 * earlier load is kept.
	 */
	public static Properties ModuleDebugLevelProp = null;
	/**
	 * Cache for getWorkPath; once set, later calls return it without reading system properties
	 * again.
	 */
	static String workPath = null;
	
	public static int dashbordDataUpdateLog;
	public static int cacheLog;
	public static int testRunDataLog;
	public static int dashbordClientRequestLog;
	public static int KPILogs;
	public static int graphNamesLogs;
	public static int webDashboardLogs;
	public static int reportLogs;
	public static int commonLogs;
	public static int favoriteLogs;
	public static int harReportLogs;
	/**
	 * Not touched by init, so a value from an earlier load lasts until the file sets it again.
	 */
	public static int profileMode = 0;
	public static int transposeLogs;
	public static int gdfUpdateLogs;
	public static int rbuReportLogs;
	public static int jenkinsLogs;
	public static int configUILogs;
	/**
	 * Defaults to -1 rather than 0, both here and in init.
	 */
	public static int txSuccessNotBySuccessPerSec = -1;
	public static int msSqlLogs;
	
	/**
	 * Must run before the levels are used; a key missing from the file keeps the value set here,
	 * and a missing or empty file leaves all of them at these defaults.
	 */
	public static void init()
	{
		//reset module defaults before reading moduleDebugLevel.properties
		dashbordDataUpdateLog = 0;
		cacheLog = 0;
		testRunDataLog = 0;
		dashbordClientRequestLog = 0;
		KPILogs=0;
		graphNamesLogs=0;
		webDashboardLogs=0;
		reportLogs=0;
		commonLogs=0;
		favoriteLogs=0;
		harReportLogs=0;
		 transposeLogs = 0;
		 gdfUpdateLogs  = 0;
		 rbuReportLogs= 0;
		 configUILogs= 0;
		 txSuccessNotBySuccessPerSec = -1;						 
		 msSqlLogs = 0;
		
		loadModuleDebugLevelProertiesFile();
		checkAndCreateLoggerFolderAndFile();
	}
	
	
	/**
	 * Folders are created before files because createNewFile needs an existing parent. The
	 * aggregate mkdirs also creates .serverActionLogs and the logs folder above it, which the
	 * dashboard, access-control and alert files need. The first exception skips all later steps
	 * and is only logged.
	 */
	private static void checkAndCreateLoggerFolderAndFile() {
		try{
			
			// Local variable taken from Config, not the cached field of this class.
			String workPath = Config.getWorkPath();
			
			File productLogsTmpDR = new File(workPath+PRODUCT_UI_LOGGER_FILE_PATH);
			if(!productLogsTmpDR .exists())
				productLogsTmpDR .mkdirs();
			
			File aggregateLogsTmpDR = new File(workPath+AGGREGATE_LOGGER_FILE_PATH);
			if(!aggregateLogsTmpDR .exists())
				aggregateLogsTmpDR .mkdirs();
			
			File auditLogsTmpDR = new File(workPath+AUDIT_LOGGER_FILE_PATH);
			if(!auditLogsTmpDR .exists())
				auditLogsTmpDR .mkdirs();
			
			File dashboardServerLoggerTmpDR = new File(workPath+DASHBOARD_SERVER_LOGGER_FILE_PATH+DASHBOARD_SERVER_LOGGER_FILE_NAME);
			if(!dashboardServerLoggerTmpDR .exists())
				dashboardServerLoggerTmpDR .createNewFile();
			
			File alertLoggerTmpDR = new File(workPath+ALERT_LOGGER_FILE_PATH+ALERT_LOGGER_FILE_NAME);
			if(!alertLoggerTmpDR .exists())
				alertLoggerTmpDR .createNewFile();
			
			File accessControlLogsTmpDR = new File(workPath+ACCESS_CONTROL_LOGGER_FILE_PATH+ACCESS_CONTROL_LOGGER_FILE_NAME);
			if(!accessControlLogsTmpDR .exists())
				accessControlLogsTmpDR .createNewFile();
			
			File aggregateLoggerTmpDR = new File(workPath+AGGREGATE_LOGGER_FILE_PATH+AGGREGATE_LOGGER_FILE_NAME);
			if(!aggregateLoggerTmpDR .exists())
				aggregateLoggerTmpDR .createNewFile();
			
			File auditLoggerTmpDR = new File(workPath+AUDIT_LOGGER_FILE_PATH+AUDIT_LOGGER_FILE_NAME);
			if(!auditLoggerTmpDR .exists())
				auditLoggerTmpDR .createNewFile();
			
			File productUILoggerTmpDR = new File(workPath+PRODUCT_UI_LOGGER_FILE_PATH+PRODUCT_UI_LOGGER_FILE_NAME);
			if(!productUILoggerTmpDR .exists())
				productUILoggerTmpDR .createNewFile();
				
		}catch(Exception e){
			Log.stackTraceLog(className, "loadModuleDebugLevelProertiesFile", "", "", "exception", e);
		}
	}

	/**
	 * Lookup order is the NS_WDIR system property, then the NS_WDIR environment variable, then a
	 * fixed default picked by whether the OS name starts with "win". Whichever is found is stored
	 * in workPath and returned on later calls.
	 */
	public static String getWorkPath() {
		try {
			if(workPath == null){
				String os = System.getProperty("os.name").trim().toLowerCase();
				workPath = System.getProperty("NS_WDIR");
				if (workPath == null) {
					workPath = System.getenv("NS_WDIR");
					// Already cached in workPath by the assignment above, so returning here skips
					// the default.
					if (workPath != null)
						return workPath;

					if (os.startsWith("win"))
						workPath = "C:/home/netstorm/work";
					else
						workPath = "/home/netstorm/work";
				}
			}
		} catch (Exception e) {

		}

		return workPath;
	}
	
	/**
	 * The logged value comes from Config.getWorkPath while the returned path is built from this
	 * class's getWorkPath; the result always ends with a slash so a file name can be appended.
	 */
	public static String pathToSys()
    {
		Log.debugLogAlways(className,"pathToSys","","","pathToSys = " +Config.getWorkPath());
    	return getWorkPath() + "/webapps/sys/";
    }
	
	
	public static void loadModuleDebugLevelProertiesFile()
	{
		
		try{
			Log.debugLogAlways(className, "loadModuleDebugLevelProertiesFile", "", "", "method called");
			// Example: with work path "/w" this is "/w/webapps/sys/moduleDebugLevel.properties".
			String propertyFilePath = pathToSys() + "moduleDebugLevel.properties";
			Log.debugLogAlways(className, "loadModuleDebugLevelProertiesFile", "", "", "propertyFilePath = " + propertyFilePath);
			
			File propFileInstance = new File(propertyFilePath);
			if (!propFileInstance.exists()) {
				Log.errorLog(className, "loadModuleDebugLevelProertiesFile", "", "", "property File Not available on following path = " + propertyFilePath);
				return;
			}
			
			ModuleDebugLevelProp = new Properties();
			
			InputStream in = new FileInputStream(propertyFilePath);
			// The stream is closed in finally so a failed load does not leave the file open.
			try {
				ModuleDebugLevelProp.load(in);
			} finally {
				in.close();
			}
			
			// An empty file leaves every level at its current value.
			if (ModuleDebugLevelProp == null || ModuleDebugLevelProp.size() == 0) {
				Log.errorLog(className, "loadModuleDebugLevelProertiesFile", "", "", "Status File is not vaild on path = " + propertyFilePath + ". Need manually delete file from this path to generate again.");
				return;
			}
			
			//reading the logs for Dashboard Data Update
			if (ModuleDebugLevelProp.containsKey("dashbordDataUpdateLog") && ModuleDebugLevelProp.getProperty("dashbordDataUpdateLog") != null ) {
				
				//setting the field from property
				dashbordDataUpdateLog = Integer.parseInt(ModuleDebugLevelProp.getProperty("dashbordDataUpdateLog").trim());
			}
			
			//reading the debug level for cache logs
			if (ModuleDebugLevelProp.containsKey("cacheLog") && ModuleDebugLevelProp.getProperty("cacheLog") != null ) {
				
				//setting the field from property
				cacheLog = Integer.parseInt(ModuleDebugLevelProp.getProperty("cacheLog").trim());
			}
			
			//reading the debug level for testrun data logs
			if (ModuleDebugLevelProp.containsKey("testRunDataLog") && ModuleDebugLevelProp.getProperty("testRunDataLog") != null ) {
				
				//setting the field from property
				testRunDataLog = Integer.parseInt(ModuleDebugLevelProp.getProperty("testRunDataLog").trim());
			}
			
			//reading the debug level for Dashboard Client Request logs
			if (ModuleDebugLevelProp.containsKey("dashbordClientRequestLog") && ModuleDebugLevelProp.getProperty("dashbordClientRequestLog") != null ) {
				
				//setting the field from property
				dashbordClientRequestLog = Integer.parseInt(ModuleDebugLevelProp.getProperty("dashbordClientRequestLog").trim());
			}
			
			//reading the debug level for KPILogs logs
			if (ModuleDebugLevelProp.containsKey("KPILogs") && ModuleDebugLevelProp.getProperty("KPILogs") != null ) {
				
				//setting the field from property
				KPILogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("KPILogs").trim());
			}
			
			//reading the debug level for GraphNamesLog logs
			if (ModuleDebugLevelProp.containsKey("graphNamesLogs") && ModuleDebugLevelProp.getProperty("graphNamesLogs") != null ) {
				
				//setting the field from property
				graphNamesLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("graphNamesLogs").trim());
			}
			
			//reading the debug level for this var from Prop file
			if (ModuleDebugLevelProp.containsKey("webDashboardLogs") && ModuleDebugLevelProp.getProperty("webDashboardLogs") != null ) {
				
				//setting the field from property
				webDashboardLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("webDashboardLogs").trim());
			}
			//reading the debug level
			if (ModuleDebugLevelProp.containsKey("reportLogs") && ModuleDebugLevelProp.getProperty("reportLogs") != null ) {
				
				//setting the field from property
				reportLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("reportLogs").trim());
			}
			
			//reading the debug level
			if (ModuleDebugLevelProp.containsKey("commonLogs") && ModuleDebugLevelProp.getProperty("commonLogs") != null ) {
				
				//setting the field from property
				commonLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("commonLogs").trim());
			}
			
			//reading the debug level
			if (ModuleDebugLevelProp.containsKey("favoriteLogs") && ModuleDebugLevelProp.getProperty("favoriteLogs") != null ) {
				
				//setting the field from property
				favoriteLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("favoriteLogs").trim());
			}
			
			//reading the debug level for HAR
			if (ModuleDebugLevelProp.containsKey("harReportLogs") && ModuleDebugLevelProp.getProperty("harReportLogs") != null ) {
				
				//setting the field from property
				harReportLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("harReportLogs").trim());
			}
			
			//reading profile mode 
			if (ModuleDebugLevelProp.containsKey("profileMode") && ModuleDebugLevelProp.getProperty("profileMode") != null ) {
				
				//setting the field from property
				profileMode = Integer.parseInt(ModuleDebugLevelProp.getProperty("profileMode").trim());
			}
			
			//reading the debug level for transpose
			if (ModuleDebugLevelProp.containsKey("transposeLogs") && ModuleDebugLevelProp.getProperty("transposeLogs") != null ) {
				
				//setting the field from property
				transposeLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("transposeLogs").trim());
			}
			
			//reading the debug level for gdf update
			if (ModuleDebugLevelProp.containsKey("gdfUpdateLogs") && ModuleDebugLevelProp.getProperty("gdfUpdateLogs") != null ) {
				
				//setting the field from property
				gdfUpdateLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("gdfUpdateLogs").trim());
			}
			
			//reading the debug level for RBU report
			if (ModuleDebugLevelProp.containsKey("rbuReportLogs") && ModuleDebugLevelProp.getProperty("rbuReportLogs") != null ) {
				
				//setting the field from property
				rbuReportLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("rbuReportLogs").trim());
			}
			// Each key is parsed after trim, so "txSuccessNotBySuccessPerSec = 3 " sets 3. A value
			// that is not an integer throws NumberFormatException, which the outer catch logs;
			// keys after it are not read, and earlier ones keep their new values.
			if (ModuleDebugLevelProp.containsKey("txSuccessNotBySuccessPerSec") && ModuleDebugLevelProp.getProperty("txSuccessNotBySuccessPerSec") != null ) {
				
				//setting the field from property
				txSuccessNotBySuccessPerSec = Integer.parseInt(ModuleDebugLevelProp.getProperty("txSuccessNotBySuccessPerSec").trim());
			}
			if (ModuleDebugLevelProp.containsKey("jenkinsLogs") && ModuleDebugLevelProp.getProperty("jenkinsLogs") != null ) {
				
				//setting the field from property
				jenkinsLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("jenkinsLogs").trim());
			}
			
			// To set configUI log
			if (ModuleDebugLevelProp.containsKey("configUILogs") && ModuleDebugLevelProp.getProperty("configUILogs") != null ) {
				//setting the field from property
				configUILogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("configUILogs").trim());
			}
			
			//reading the debug level for msSql logs
			if (ModuleDebugLevelProp.containsKey("msSqlLogs") && ModuleDebugLevelProp.getProperty("msSqlLogs") != null ) {
				
				//setting the field from property
				msSqlLogs = Integer.parseInt(ModuleDebugLevelProp.getProperty("msSqlLogs").trim());
			}
			
			// Logs only some of the levels read.
			Log.debugLogAlways(className, "loadModuleDebugLevelProertiesFile", "", "", "dashboarddataupdateLogs = " + dashbordDataUpdateLog + 
					" , cache = log" + cacheLog + " , testRunData = " + testRunDataLog + " , dashboardClientRequestlogs = " + dashbordClientRequestLog
					+ " kpilog = " + KPILogs + " , graphNamelogs = " + graphNamesLogs + " , webDashboardLogs = " + webDashboardLogs + ",txSuccessNotBySuccessPerSec = " 
			        + txSuccessNotBySuccessPerSec+", configUILogs"+configUILogs );

		}catch(Exception e){
			Log.stackTraceLog(className, "loadModuleDebugLevelProertiesFile", "", "", "exception", e);
		}
	}

}
