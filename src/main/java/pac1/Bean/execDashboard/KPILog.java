/*
 * Static front end for two java.util.logging loggers named kpi.debug and kpi.error, each writing
 * to its own set of rotating files. configureLogger loads Config and reads a properties file into
 * the LogManager, creating it empty if it is absent. It then attaches a size-limited FileHandler
 * with the RTGLog formatter to each logger and turns off parent handlers. debugLog and errorLog
 * configure the loggers on their first use, but setLogLevel, stackTraceLog and setLevel expect
 * this to have happened already.
 */
package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import pac1.Bean.Config;
import pac1.Bean.dashboard.data.tool.RTGLog;

public class KPILog
{
	private static String className = "KPILog";
	/**
	 * Null until configureLogger succeeds; if configuration fails, both loggers stay null.
	 */
	private static Logger serverDebugLog = null;
	private static Logger serverErrorLog = null;
	private static final LogManager logManager = LogManager.getLogManager();
	
	private static String debugLogFileName = "KPIDCServer.log";
	private static String errorLogFileName = "KPIDCError.log";

	private static int kpiLogLevel = 0;
	private static String contextPath = "";
	/**
	 * Fallback rotation size in bytes, used when the configured maxLogSize is 0 or negative.
	 */
	private static int maxLogFileSize = 10240000;
	
	/**
	 * Synchronized on the class, and errors are printed rather than thrown.
	 */
	public static synchronized void init(String context)
	{
		try
		{
			//Initilize and configure the loggers
			configureLogger();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets the level on the debug logger only; the error logger keeps its own level.
	 */
	public static void setLogLevel(Level logLevel)
	{
		serverDebugLog.setLevel(logLevel);;
	}

	
	
	public static void debugLog(Level level,String sourceClass, String sourceMethod, String msg)
	{
		synchronized(KPILog.class)
		{
			// The null check and init run under the class lock, but logp runs outside it; if
			// configuration failed, the logger is still null at that point.
			if(serverDebugLog == null)
				init("");
		}
		serverDebugLog.logp(level, sourceClass, sourceMethod, msg);
	}
	
	
	public static void errorLog(Level level,String sourceClass, String sourceMethod, String msg)
	{
		synchronized(KPILog.class)
		{
			if(serverErrorLog == null)
				init("");
		}
		serverErrorLog.logp(level, sourceClass, sourceMethod, msg);
	}
	
	public static void stackTraceLog(Level level,String sourceClass, String sourceMethod, String msg, Exception e)
	{
		// Unlike the two methods above, this one does not configure the loggers first, so init,
		// debugLog or errorLog must have run already.
		serverErrorLog.logp(level, sourceClass, sourceMethod, msg, e);
	}
	
	 
	/*
	 * Private method to configure the loggers.
	 * Different Loggers are configured as Errorlog and Debug Log.
	 * Errorlog File contain the Error messages for troubleshooting
	 * Debug Logs contain the information about operation of the Web application.
	 */
	private static void configureLogger()
	{
		try 
		{	
			// Must run before getWorkPath, which builds every path used below.
			Config.loadConfigFile();
			kpiLogLevel = 1;
			
			String filePath = Config.getWorkPath() + "/webapps/sys/KPILog.properties";
			File f= new File(filePath);
			
			// An empty file is created when none exists, so opening the stream below does not
			// throw FileNotFoundException.
			if(!f.exists())
				f.createNewFile();
			
			FileInputStream in = new FileInputStream(filePath);
			try
			{
				// readConfiguration resets the LogManager, which removes handlers from registered
				// loggers, so the file handlers are attached only after this call.
				logManager.readConfiguration(in);
			}
			finally
			{
				in.close();
			}
			serverDebugLog = Logger.getLogger("kpi.debug");
			serverErrorLog = Logger.getLogger("kpi.error");

			logManager.addLogger(serverDebugLog);
			logManager.addLogger(serverErrorLog);
			
			// The configured value arrives as a string; a value that is not a number throws, and
			// the outer catch then leaves both loggers without file handlers.
			maxLogFileSize = Integer.parseInt(Config.getIntValue("maxLogSize","10240000"));
			if(maxLogFileSize <=0)
				maxLogFileSize = 10240000;
			// Each handler writes up to maxLogFileSize bytes per file across 10 files and appends
			// on restart; since the pattern has no %g, the generation number is added to the file
			// name after a dot.
			FileHandler fh = new FileHandler(Config.getWorkPath()+"/webapps/netstorm/logs/"+debugLogFileName,maxLogFileSize,10,true);
			FileHandler err = new FileHandler(Config.getWorkPath()+"/webapps/netstorm/logs/"+errorLogFileName,maxLogFileSize,10,true);

			serverDebugLog.addHandler(fh);
			serverErrorLog.addHandler(err);
			
			RTGLog.LogFormatter eF = new RTGLog.LogFormatter();
			
			fh.setFormatter(eF);
			err.setFormatter(new RTGLog.LogFormatter());
			// Keeps these records from also reaching the root logger's handlers.
			serverDebugLog.setUseParentHandlers(false);
			serverErrorLog.setUseParentHandlers(false);
			
			serverDebugLog.logp(Level.INFO, className,"configureLogger", "Configuring Logger for KPI Server. Context = "+contextPath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the level on every handler of both loggers rather than on the loggers, so records below
	 * the level are still created but the handlers drop them; both loggers must be configured
	 * first.
	 */
	public void setLevel(Level level)
	{
		try
		{
			Handler[] handlers = serverDebugLog.getHandlers();
			for(int i=0;i<handlers.length;i++)
			{
				Handler h = handlers[i];
				h.setLevel(level);
			}
	
			handlers = serverErrorLog.getHandlers();
			for(int i=0;i<handlers.length;i++)
			{
				Handler h = handlers[i];
				h.setLevel(level);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args)
	{

	}
}
