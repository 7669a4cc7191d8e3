/*
 * Sends sync-point log lines to a log4j Logger. A static initializer gets the logger and writes a
 * startup debug entry. Every log overload fills unused fields with "-" and calls the nine-argument
 * version, which joins fields with "|" and picks the logger method from the level code.
 * setLogLevel switches between INFO and DEBUG at run time, and getPath finds a work directory from
 * NS_WDIR or an OS default.
 */
package pac1.Bean;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class SyncPointExtLogger {
    static String workPath_syncpoint = null;
    private static final String className_syncpoint = "SyncPointExtLogger";
	private static final String debugLogFileName_syncpoint = "syncpoint.log";
	private static final String loggerConfigurationFile_syncpoint = "cavLog.xml";	
	private static final String SEPARATOR_syncpoint = "|";

	/**
	 * Set in the static initializer; while null, log only prints a notice to standard output.
	 */
	private static Logger syncpointLog_syncpoint=null;
	/**
	 * These codes equal log4j's own integer levels, and log matches them by exact value, so any
	 * other number is dropped silently.
	 */
	public static final int DEBUG = 10000;
	public static final int TRACE = 5000;
	public static final int INFO  = 20000;
	public static final int ERROR = 40000;
	public static final int WARN  = 30000;
	/**
	 * Public and mutable, and written first only in non-error messages.
	 */
	public static String EXTENSION_NAME_syncpoint = "-";
	private static File file_syncpoint = null;
	private static Logger log = null;

		
	static
	{
		try
		{
			// Calling getPath here resolves and caches workPath_syncpoint as a side effect.
			String config_file_name_syncpoint = getPath() + "/webapps/netstorm/logs/" + debugLogFileName_syncpoint;

			// Must be assigned before the next line, or that log call would only print the null
			// notice.
			syncpointLog_syncpoint = Logger.getLogger(SyncPointExtLogger.class);
			log(DEBUG,className_syncpoint,"LoggerConfiguration","SyncPointExtLogger Configured Successfully.");

			

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		
		log = Logger.getLogger(SyncPointExtLogger.class);
	}
	
	private static String getPath() 
	{
		// Unlocked fast path; getWorkPath checks again under its lock before resolving.
		if (workPath_syncpoint != null)
			return workPath_syncpoint;
		else
			workPath_syncpoint = getWorkPath();
		
		return workPath_syncpoint;
	}
	
	private static synchronized String getWorkPath()
	{
		try
		{
			if (workPath_syncpoint != null) return workPath_syncpoint;

			String os = null;
			// Lowercased so that a name such as "Windows 10" matches startsWith("win").
			os = (System.getProperty("os.name")).trim().toLowerCase();
			
			// The system property wins, then the environment variable, then the OS default; for
			// example, with neither set on Linux the result is "/home/netstorm/work".
			workPath_syncpoint = System.getProperty("NS_WDIR");

			if (workPath_syncpoint == null)
			{
				workPath_syncpoint = System.getenv("NS_WDIR");
				if (workPath_syncpoint != null)
				{
					return workPath_syncpoint;
				}
				else if (os.startsWith("win")) 
				{
					workPath_syncpoint = "C:/home/netstorm/work"; 
				}
				else
				{ 
					workPath_syncpoint = "/home/netstorm/work";
				}
			}		
		}
		catch (Exception ex)
		{

		}
		
		// If an exception occurs, for instance os.name being absent, this returns whatever was set
		// before it, possibly null.
		return workPath_syncpoint;
	}
	
	public static void log(int logLevel,String component,String action,String status)
	{
		log(logLevel,"-", component,action,"-", status,"-","-",(Throwable)null);
	}

	/**
	 * Runs a sample message at each level with the level set to DEBUG; log4j filters out the trace
	 * line because TRACE is below DEBUG.
	 */
	public static void main(String[] args){
		log.setLevel(Level.DEBUG);
		log.trace("Trace Message!");
		log.debug("Debug Message!");
		log.info("Info Message!");
		log.warn("Warn Message!");
		log.error("Error Message!");
		log.fatal("Fatal Message!");
	}
	public static void log(int logLevel,String component,String action,String status,Throwable cause)
	{
		log(logLevel,"-", component,action,"-", status,"-","-",cause);
	}
	
	public static void log(int logLevel,String extension,String component,String action,String reason,String status,String detail,String info)
	{
		log(logLevel,extension, component,action,reason, status,detail,info,(Throwable)null);
	}

	/**
	 * The match is exact and case-sensitive after trimming; null or any other text leaves the
	 * level unchanged and returns an explanatory message.
	 */
	public synchronized static String setLogLevel(String LogLeavel){
		try{
			if(LogLeavel != null && LogLeavel.trim().equals("INFO")){
				syncpointLog_syncpoint.setLevel(Level.INFO);
				return ("SyncPoint Logging Level Set to INFO");
			}else if(LogLeavel != null && LogLeavel.trim().equals("DEBUG")){
				syncpointLog_syncpoint.setLevel(Level.DEBUG);
				return ("SyncPoint Logging Level Set to DEBUG");
			}
			return "SyncPoint Logging Level not Set ,as we got the request for "+LogLeavel; 
		}catch(Exception ex){
			ex.printStackTrace();
			return "ERROR occured while changing the log level to "+LogLeavel;
		}
		
	}
	public static void log(int logLevel,String extension,String component,String action,String reason,String status,String detail,String info,Throwable cause)
	{
		try
		{
			if (syncpointLog_syncpoint !=  null)
			{
				// For example, log(INFO,"C","A","S") builds "-|-|C|A|-|S|-|-|", ending in a
				// separator.
				StringBuffer logMessage1 = new StringBuffer();
				logMessage1.append(EXTENSION_NAME_syncpoint)
						   .append(SEPARATOR_syncpoint)
						   .append(extension)
						   .append(SEPARATOR_syncpoint)
						   .append(component)
						   .append(SEPARATOR_syncpoint)
						   .append(action)
						   .append(SEPARATOR_syncpoint)
						   .append(reason)
						   .append(SEPARATOR_syncpoint)
						   .append(status)
						   .append(SEPARATOR_syncpoint)
						   .append(detail)
						   .append(SEPARATOR_syncpoint)
						   .append(info)
						   .append(SEPARATOR_syncpoint);
				if(logLevel == TRACE)
				{
					syncpointLog_syncpoint.trace(logMessage1.toString());
				}
				else if(logLevel == DEBUG)
				{
					syncpointLog_syncpoint.debug(logMessage1.toString());
				}
				else if(logLevel == INFO)
				{
					syncpointLog_syncpoint.info(logMessage1.toString());
				}
				else if(logLevel == WARN)
				{
					syncpointLog_syncpoint.warn(logMessage1.toString());
				}
				else if(logLevel == ERROR)
				{
					// Error lines leave out the EXTENSION_NAME_syncpoint prefix and the trailing
					// separator; only this branch passes cause on to log4j.
					StringBuffer logMessage = new StringBuffer();
					logMessage.append(extension)
							  .append(SEPARATOR_syncpoint)
							  .append(component)
							  .append(SEPARATOR_syncpoint)
							  .append(action)
							  .append(SEPARATOR_syncpoint)
							  .append(reason)
							  .append(SEPARATOR_syncpoint)
							  .append(status)
							  .append(SEPARATOR_syncpoint)
							  .append(detail)
							  .append(SEPARATOR_syncpoint)
							  .append(info);
					syncpointLog_syncpoint.error(logMessage.toString(), cause);
				}
			}
			else
			{
				{
					System.out.println("syncPointLog is null");
				}
			}
		}
		catch (Exception ex)
		{
		    // Logging failures are printed and swallowed, so callers never see an exception from
		    // log.
		    ex.printStackTrace();
		}
	}
}
