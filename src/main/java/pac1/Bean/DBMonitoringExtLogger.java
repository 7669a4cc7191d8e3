/*
 * Writes pipe-separated log lines for the DB monitoring extension through a log4j Logger. A static
 * initializer resolves the work directory, obtains the class logger and logs a start message.
 * Every short log overload fills the missing fields with '-' and delegates to the nine-argument
 * log, which picks the log4j method from the integer level. setLogLevel lets callers switch that
 * logger among INFO, DEBUG and TRACE at run time.
 */
package pac1.Bean;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DBMonitoringExtLogger {
	/**
	 * Cached work directory; once it is non-null it is returned without any further lookup.
	 */
	static String workPath_dbMonitoring = null;
	private final static String className_dbMonitoring = "DBMonitoringExtLogger";
	private final static String debugLogFileName_dbMonitoring = "dbmonitoring.log";
	private final static String loggerConfigurationFile_dbMonitoring = "cavLog.xml";
	private final static String SEPARATOR_dbMonitoring = "|";
	private static Logger dbMonitoringLog_dbMonitoring = null;
	/**
	 * These numbers equal log4j 1.x's own integer levels. The log method compares against them
	 * exactly, so any other number writes nothing.
	 */
	public static final int DEBUG = 10000;
	public static final int TRACE = 5000;
	public static final int INFO = 20000;
	public static final int ERROR = 40000;
	public static final int WARN = 30000;
	public static String EXTENSION_NAME_dbMonitoring = "-";
	private static File file_dbMonitoring = null;
	/**
	 * Same Logger instance as dbMonitoringLog_dbMonitoring, since log4j returns one logger per
	 * class name; in this class it is used only by main.
	 */
	private static Logger log = null;
	
	/**
	 * Unsynchronized fast path. Only a lookup that finds the field null goes through the
	 * synchronized getWorkPath, which rechecks the field under the lock.
	 */
	private static String getPath(){
		
		if ( workPath_dbMonitoring != null )
			return workPath_dbMonitoring;
		
		getWorkPath();
		return  workPath_dbMonitoring;
	}
	
	/**
	 * Resolution order is the NS_WDIR system property, then the NS_WDIR environment variable, then
	 * a fixed default chosen by whether os.name starts with 'win'. Any exception returns the field
	 * as it stands, which may still be null.
	 */
	private synchronized static String getWorkPath( ){
		try {
			
			if ( workPath_dbMonitoring != null )
				return workPath_dbMonitoring;
			
			String osName = System.getProperty("os.name").trim().toLowerCase();

			// Try JVM property
			workPath_dbMonitoring = System.getProperty("NS_WDIR");

			if (workPath_dbMonitoring == null) {
				// Try environment variable
				workPath_dbMonitoring = System.getenv("NS_WDIR");

				if (workPath_dbMonitoring != null)
					return workPath_dbMonitoring;

				if (osName.startsWith("win")) {
					workPath_dbMonitoring = "C:/home/netstorm/work";
				} else {
					//If Operating System is other than windows then NetStorm Work directory is /home/netstorm/work
					workPath_dbMonitoring = "/home/netstorm/work";
				}
			}

			return workPath_dbMonitoring;
		}
		catch (Exception e) {
			return workPath_dbMonitoring;
		}
	}
	

	/**
	 * The logger is assigned before the first log call, so that call does not fall into the null
	 * branch. The second getLogger sits outside the try, so log is set even if the first part
	 * throws.
	 */
	static
	{
		try {
			String filePath_dbMonitoring = getPath() + "/webapps/netstorm/logs/"+debugLogFileName_dbMonitoring ;
			dbMonitoringLog_dbMonitoring = Logger.getLogger(DBMonitoringExtLogger.class);
			log(DEBUG,className_dbMonitoring,"LoggerConfiguration", "dbMonitoringExtLogger Configured Successfully.");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		log = Logger.getLogger(DBMonitoringExtLogger.class);
	}
	
	/**
	 * The short overloads pass '-' for extension, test run, message body and extra info, and null
	 * for the throwable.
	 */
	public static void log(int logLevel, String className,
			String methodName, String localMsg) {
		log(logLevel, "-", className, methodName, "-", localMsg, "-", "-", null);		
	}
	
	/**
	 * Demonstrates the levels: with DEBUG set, log4j drops the trace line and prints the rest.
	 */
	public static void main(String[] args) {
		log.setLevel(Level.DEBUG);
		log.trace("Trace Message!");
		log.debug("Debug Message!");
		log.info("Info Message!");
		log.warn("Warn Message!");
		log.error("Error Message!");
		log.fatal("Fatal Message!");
	}
	
	public static void log(int logLevel, String className,
			String methodName, String localMsg, Throwable t) {
		log(logLevel, "-", className, methodName, "-", localMsg, "-", "-", t);		
	}

	public static void log(int logLevel, String extensionName, String className,
			String methodName, String testRunNumber, String localMsg, String msgBody) {
		log(logLevel, extensionName, className, methodName, testRunNumber, localMsg, msgBody, "-", null);
	}

	public static void log(int logLevel, String extensionName, String className,
			String methodName, String testRunNumber, String localMsg, String msgBody, Throwable t) {
		log(logLevel, extensionName, className, methodName, testRunNumber, localMsg, msgBody, "-", t);
	}

	public static void log(int logLevel, String extensionName, String className,
			String methodName, String testRunNumber, String localMsg, String msgBody, String extraInfo) {
		log(logLevel, extensionName, className, methodName, testRunNumber, localMsg, msgBody, extraInfo, null);
	}
	
	/**
	 * Matches the trimmed name case-sensitively. Only INFO, DEBUG and TRACE change the level; any
	 * other value, including null, leaves it unchanged and says so in the returned text.
	 */
	public static synchronized String setLogLevel(String logLevel) {
		try {
			String retmsg;
			
			if((logLevel != null) && (logLevel.trim().equals("INFO"))){
				dbMonitoringLog_dbMonitoring.setLevel(Level.INFO);
				retmsg="dbMonitoring Logging Level Set to INFO";
			}
			else if((logLevel != null) && (logLevel.trim().equals("DEBUG"))){
				dbMonitoringLog_dbMonitoring.setLevel(Level.DEBUG);
				retmsg="dbMonitoring Logging Level Set to DEBUG";
			}
			else if((logLevel != null) && (logLevel.trim().equals("TRACE"))){
				dbMonitoringLog_dbMonitoring.setLevel(Level.TRACE);
				retmsg="dbMonitoring Logging Level Set to TRACE";
			}
			else{
				retmsg = "dbMonitoring Logging Level not Set ,as we got the request for "+logLevel;
			}
			return retmsg;
		} catch(Exception e) {
			e.printStackTrace();
			return "ERROR occured while changing the log level to " + logLevel;
		}
	}
	
	/**
	 * Builds '|extension|class|method|testRun|localMsg|msgBody|extraInfo|' and sends it at the
	 * matching level. The throwable reaches log4j only at ERROR, so at other levels its stack
	 * trace is not recorded.
	 */
	public static void log(int logLevel, String extensionName, String className,
			String methodName, String testRunNumber, String localMsg, String msgBody, String extraInfo, Throwable t) {
		try
		{
			if(dbMonitoringLog_dbMonitoring != null){
			StringBuffer message = new StringBuffer();
			message.append(SEPARATOR_dbMonitoring).append(extensionName).append(SEPARATOR_dbMonitoring).append(className).
			append(SEPARATOR_dbMonitoring).append(methodName).append(SEPARATOR_dbMonitoring).append(testRunNumber).
			append(SEPARATOR_dbMonitoring).append(localMsg).append(SEPARATOR_dbMonitoring).append(msgBody).
			append(SEPARATOR_dbMonitoring).append(extraInfo).append(SEPARATOR_dbMonitoring);
			
			if(logLevel==TRACE){
				dbMonitoringLog_dbMonitoring.trace(message.toString());
			}
			else if(logLevel==DEBUG){
				dbMonitoringLog_dbMonitoring.debug(message.toString());
			}
			else if(logLevel==INFO){
				dbMonitoringLog_dbMonitoring.info(message.toString());
			}
			else if(logLevel==WARN){
				dbMonitoringLog_dbMonitoring.warn(message.toString());
			}
			else if(logLevel==ERROR){
				StringBuffer errorMsg = new StringBuffer();
				errorMsg.append(SEPARATOR_dbMonitoring).append(extensionName).append(SEPARATOR_dbMonitoring).append(className).
				append(SEPARATOR_dbMonitoring).append(methodName).append(SEPARATOR_dbMonitoring).append(testRunNumber).
				append(SEPARATOR_dbMonitoring).append(localMsg).append(SEPARATOR_dbMonitoring).append(msgBody).
				append(SEPARATOR_dbMonitoring).append(extraInfo).append(SEPARATOR_dbMonitoring);
				dbMonitoringLog_dbMonitoring.error(errorMsg.toString(),t);
				
			}
			}else{
				// Reached only when the logger field is null; this notice goes to standard output
				// and the log line itself is not written.
				System.out.println("dbMonitoringLog is null");
			}
		} catch(Exception e) {
			// Failures while logging are printed and never rethrown to the caller.
			e.printStackTrace();
		}
	}
}
