/*
 * Routes application logging through one SLF4J logger as a ten-field comma-separated line, with
 * overloads that fill unused fields with dashes. A static block obtains the logger once. Every
 * call then funnels into the twelve-argument log, which picks the logger method by comparing the
 * level with the int constants.
 */
package pac1.Bean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CavLogger
{	
	/**	This is the static instance of this class which will be used for logging */
	private static Logger cavLog = null;

	/** Logger Configuration files */
	private static final String loggerConfigurationFile = "cavLog.xml";
	
	//Static variables for logger

	private static final String className = "CavLogger";
	private static final String debugLogFileName = ".dashboardserverlog.csv";
	
	/**
	 * Levels are matched by equality in log, so an int other than these five constants logs
	 * nothing.
	 */
	public static final int DEBUG = 10000;
	public static final int TRACE = 5000;
	public static final int INFO = 20000;
	public static final int ERROR = 40000;
	public static final int WARN = 30000;

	//This block will configure the logger
	static{
		String lconfigurationFile = null;
		String logFilePath = null;

		// If anything here throws, the error goes to standard output and cavLog may stay null,
		// which turns every later log call into a no-op.
		try{
			/** Set the Configuration File for the logger */
			lconfigurationFile = Config.getWorkPath() + "/webapps/sys/" + loggerConfigurationFile;
			/** Set the Log File Path */
			logFilePath = Config.getWorkPath() + "/webapps/netstorm/logs/.serverActionLogs/" + debugLogFileName;

			/** Configure the Logger */
			cavLog = LoggerFactory.getLogger(CavLogger.class);

			log(DEBUG, className, "LoggerConfiguration", "CavLogger Configured Successfully.");
		}catch(Exception ex){
			System.out.println("Error in configuring Logger for application.");
			ex.printStackTrace();
		}
	}

	/**
	 * Logs a debug message.
	 * 
	 * @param className class name from which log has been called
	 * @param methodName method name from  which log has been called
	 * @param msg message to be logged
	 */
	public static void debugLog(String className, String methodName, String msg)
	{
		log(DEBUG, className, methodName, msg);
	}
	public static void errorLog(String className, String methodName, String msg)
	{
		// Positions shift the caller's values: class name goes to parentObjectNames, method name
		// to objectNames and msg to methodName, so the line reads -, -, -, -, MyClass, run, -,
		// failed, -, -.
		log(ERROR, "-", "-", "-", "-", className, methodName, "-", msg, "-", "-");
	}
	public static void exceptionLog(String className, String methodName, String msg, Throwable throwable)
	{
		log(ERROR, "-", "-", "-", "-", className, methodName, "-", msg, "-", "-", throwable);
	}

	/**
	 * Same field layout as errorLog: className and methodName land in the fifth and sixth fields,
	 * msg in the eighth.
	 */
	public static void log(int level, String className, String methodName, String msg)
	{
		log(level, "-", "-", "-", "-", className, methodName, "-", msg, "-", "-");
	}
	
	public static void log(int level, String className, String methodName, String msg, Throwable throwable)
	{
		log(level, "-", "-", "-", "-", className, methodName, "-", msg, "-", "-", throwable);
	}
	
	/**
	 * Delegates with a null throwable, so the ERROR branch logs no stack trace.
	 */
	public static void log(int level, String parentObjectName, String objectName, String varDevNameFilterText, String msg, 
			String parentObjectNames, String objectNames, String className, String methodName, String reqModel, String responseError)
	{
		log(level, parentObjectName, objectName, varDevNameFilterText, msg, parentObjectNames, objectNames, className, methodName, reqModel, responseError, null);
	}

	public static void log(int level, String parentObjectName, String objectName, String varDevNameFilterText, String msg, 
			String parentObjectNames, String objectNames, String className, String methodName, String reqModel, String responseError, Throwable throwable)
	{	
		// Null only when the static block failed; calls then return silently.
		if(cavLog != null)
		{
			if(level == TRACE)
			{
				cavLog.trace("{}, {}, {}, {}, {}, {}, {}, {}, {}, {}", parentObjectName, objectName, varDevNameFilterText, msg, parentObjectNames, objectNames, className, methodName, reqModel, responseError);
			}
			else if(level == DEBUG)
			{
				cavLog.debug("{}, {}, {}, {}, {}, {}, {}, {}, {}, {}", parentObjectName, objectName, varDevNameFilterText, msg, parentObjectNames, objectNames, className, methodName, reqModel, responseError);
			}
			else if(level == INFO)
			{
				cavLog.info("{}, {}, {}, {}, {}, {}, {}, {}, {}, {}", parentObjectName, objectName, varDevNameFilterText, msg, parentObjectNames, objectNames, className, methodName, reqModel, responseError);
			}
			else if(level == WARN)
			{
				cavLog.warn("{}, {}, {}, {}, {}, {}, {}, {}, {}, {}", parentObjectName, objectName, varDevNameFilterText, msg, parentObjectNames, objectNames, className, methodName, reqModel, responseError);
			}
			else if(level == ERROR)
			{
				// ERROR builds the message itself rather than using placeholders so the throwable
				// can go as the second argument to error; the other branches pass no throwable, so
				// it is dropped at those levels.
				String concatinatedLog = parentObjectName + ", " + objectName + ", " + varDevNameFilterText + ", " + msg + ", " + parentObjectNames + ", " + objectNames + ", " + className + ", " + methodName + ", " + reqModel + ", " + responseError;
				cavLog.error(concatinatedLog, throwable);
			}
		}
	}
	
	public static void main(String[] args) 
	{
	}
}
