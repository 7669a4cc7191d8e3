/*
 * Sets up two java.util.logging loggers, one for debug output and one for errors, each writing to
 * its own file. init must run first: it loads Config, reads a logging properties file into the
 * global LogManager, then attaches file handlers that use LogFormatter. The static log methods
 * forward straight to those loggers.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import pac1.Bean.Config;

public class RTGLog {

	private static String className = "RTGLog";
	private static Logger serverDebugLog = null; 
	private static Logger serverErrorLog = null;
	private static final LogManager logManager = LogManager.getLogManager();
	private static String debugLogFileName       = "PacketDebug.log";
	private static String errorLogFileName       = "PacketError.log";
	
	// context path will be <work path>/webapps/DashboardServer
	private static String contextPath = "";
	
	/**
	 * Failures are printed and swallowed, so if setup fails before the loggers are obtained they
	 * stay null and the log methods below throw NullPointerException.
	 */
	public static void init(){
		try{
			configureLogger();
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	public static void setLogLevel(Level logLevel) {
		serverDebugLog.setLevel(logLevel);
	}
	
	/**
	 * logp records the caller-supplied class and method names, which LogFormatter prints.
	 */
	public static void debugLog(Level logLevel, String className, String methodName, String logMessage){
		serverDebugLog.logp(logLevel, className, methodName, logMessage);
	}	
	
	public static void errorLog(Level logLevel, String className, String methodName, String logMessage){
		serverErrorLog.logp(logLevel, className, methodName, logMessage);
	}	
	
	public static void stackTraceLog(Level logLevel, String className, String methodName, String logMessage, Exception exceptionObj) {
		serverErrorLog.logp(logLevel, className, methodName, logMessage, exceptionObj);
	}

	public static void main(String[] args) {
	}
	
	private static void configureLogger(){
		try{
			Config.loadConfigFile();
			contextPath = Config.getWorkPath() + "/webapps/DashboardServer";
			String propertiesFilePath = contextPath + "/WEB-INF/dashboardserverlog.properties";
			FileInputStream propertiesStream = new FileInputStream(propertiesFilePath);
			try {
				// The stream is closed even if reading the configuration fails.
				logManager.readConfiguration(propertiesStream);
			} finally {
				propertiesStream.close();
			}
			// The debug logger's name is a child of the error logger's name, so without
			// setUseParentHandlers(false) its records would also reach PacketError.log.
			String logHandlerName = "pac1.Bean.dashboard.data.tool";
			serverDebugLog = Logger.getLogger(logHandlerName);
			logHandlerName = "pac1.Bean.dashboard.data";
			serverErrorLog = Logger.getLogger(logHandlerName);
			logManager.addLogger(serverDebugLog);
			logManager.addLogger(serverErrorLog);
			
			// FileHandler opens the file at once; a missing logs directory throws and skips the
			// remaining setup.
			FileHandler debuglogFileHandler = new FileHandler(Config.getWorkPath()+"/webapps/netstorm/logs/"+debugLogFileName);
			FileHandler errorlogFileHandler = new FileHandler(Config.getWorkPath()+"/webapps/netstorm/logs/"+errorLogFileName);
			serverDebugLog.addHandler(debuglogFileHandler);
			serverErrorLog.addHandler(errorlogFileHandler);
			
			LogFormatter customFormatter = new LogFormatter();
			debuglogFileHandler.setFormatter(customFormatter);
			errorlogFileHandler.setFormatter(new LogFormatter());
			
			serverDebugLog.setUseParentHandlers(false);
			serverErrorLog.setUseParentHandlers(false);
			
			serverDebugLog.logp(Level.INFO, className, "configureLogger", "Configuring Logger for RTG Aggregation. Context = " + contextPath);
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}

    /**
     * Writes one line per record as "date time - [class.method] - [LEVEL] => message", with any
     * thrown exception's stack trace appended before the newline.
     */
    public static class LogFormatter extends Formatter {

		private final DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");

		@Override
		public String format(LogRecord record) {

			StringBuilder sb = new StringBuilder(500);
			sb.append(df.format(new Date(record.getMillis()))).append(" - ");
			sb.append("[").append(record.getSourceClassName()).append(".");
			sb.append(record.getSourceMethodName()).append("] - ");
			sb.append("[").append(record.getLevel()).append("] => ");
			sb.append(formatMessage(record));

			if (record.getThrown() != null) {
				StringWriter sw = new StringWriter();
				record.getThrown().printStackTrace(new PrintWriter(sw));
				sb.append(sw.toString());
			}
			sb.append("\n");
			return sb.toString();
		}

		@Override
		public String getHead(Handler h) {
			return super.getHead(h);
		}

		@Override
		public String getTail(Handler h) {
			return super.getTail(h);
		}
	}
}
