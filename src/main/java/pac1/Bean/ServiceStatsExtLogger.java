/*
 * Writes pipe-separated log lines to one log4j logger through a set of static log overloads, and
 * resolves a work directory once per class load. Every shorter overload fills the missing fields
 * with "-" and calls the nine-argument log. That method builds the line and picks the log4j call
 * from an exact integer level. The static block obtains the logger and then writes a first debug
 * entry. setLogLevel can later switch that same logger between INFO and DEBUG.
 */
package pac1.Bean;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ServiceStatsExtLogger
{
	static String workPath_serviceStats = null;
	private static final String className_serviceStats = "ServiceStatsExtLogger";
	private static final String debugLogFileName_serviceStats = "ServiceStats.log";
	private static final String loggerConfigurationFile_serviceStats = "cavLog.xml";
	private static final String SEPARATOR_serviceStats = "|";
	/**
	 * The explicit null initializer runs before the static block below, so the block's assignment
	 * is kept; moving this declaration below the block would reset the logger to null.
	 */
	private static Logger Log_serviceStats = null;
	/**
	 * These level numbers are the same integers log4j uses for its levels, but log() compares the
	 * int argument against these constants directly.
	 */
	public static final int DEBUG = 10000;
	public static final int TRACE = 5000;
	public static final int INFO = 20000;
	public static final int ERROR = 40000;
	public static final int WARN = 30000;

	/**
	 * Public and mutable; it prefixes every non-error line, so setting it changes the first field
	 * of all later entries.
	 */
	public static String EXTENSION_NAME_serviceStats = "-";
	private static File file_serviceStats = null;

	static
	{
		try
		{
			// getPath() also resolves and caches the work directory
			String logFilePath = getPath() + "/webapps/netstorm/logs/" + "ServiceStats.log";

			Log_serviceStats = Logger.getLogger(ServiceStatsExtLogger.class);
			log(10000, "ServiceStatsExtLogger", "LoggerConfiguration", "Service Stats Logger Configured Successfully.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the cached directory without locking and enters the synchronized getWorkPath only
	 * while nothing is cached yet.
	 */
	private static String getPath()
	{
		if (workPath_serviceStats != null) {
			return workPath_serviceStats;
		}

		getWorkPath();

		return workPath_serviceStats;
	}

	/**
	 * Checks the cache again under the lock so that only the first caller resolves the path. The
	 * order is the NS_WDIR system property, then the NS_WDIR environment variable, then a fixed
	 * home path chosen by whether the OS name starts with "win". If an exception is thrown, such
	 * as when os.name is absent, whatever value is already set is returned, possibly null.
	 */
	private static synchronized String getWorkPath()
	{
		try
		{
			if (workPath_serviceStats != null) {
				return workPath_serviceStats;
			}
			String osName = System.getProperty("os.name").trim().toLowerCase();

			workPath_serviceStats = System.getProperty("NS_WDIR");
			if (workPath_serviceStats == null)
			{
				workPath_serviceStats = System.getenv("NS_WDIR");

				if (workPath_serviceStats != null) {
					return workPath_serviceStats;
				}
				if (osName.startsWith("win")) {
					workPath_serviceStats = "C:/home/netstorm/work";
				} else {
					workPath_serviceStats = "/home/netstorm/work";
				}

			}

		}
		catch (Exception e)
		{
			return workPath_serviceStats;
		}

		return workPath_serviceStats;
	}
	/**
	 * Asks for the logger of the same class as Log_serviceStats, so log4j returns the same named
	 * logger and main's level change affects it too.
	 */
	private static Logger log = Logger.getLogger(ServiceStatsExtLogger.class);

	public static void log(int level, String className, String methodName, String message)
	{
		// Maps className to field2, methodName to field3 and message to field5. Example output:
		// "-|-|ServiceStatsExtLogger|LoggerConfiguration|-|Service Stats Logger Configured
		// Successfully.|-|-|".
		log(level, "-", className, methodName, "-", message, "-", "-", null);
	}

	public static void main(String[] args)
	{
		// At DEBUG level log4j drops the trace call below, so only debug and higher messages are
		// emitted.
		log.setLevel(Level.DEBUG);

		log.trace("Trace Message!");

		log.debug("Debug Message!");

		log.info("Info Message!");

		log.warn("Warn Message!");

		log.error("Error Message!");

		log.fatal("Fatal Message!");
	}

	public static void log(int level, String className, String methodName, String message, Throwable throwable)
	{
		log(level, "-", className, methodName, "-", message, "-", "-", throwable);
	}

	public static void log(int level, String field1, String field2, String field3, String field4, String field5, String field6, String field7)
	{
		log(level, field1, field2, field3, field4, field5, field6, field7, null);
	}

	public synchronized static String setLogLevel(String mode)
	{
		try
		{
			// Only the exact words INFO or DEBUG after trimming change the level; any other value,
			// null included, returns the "not Set" text. If the logger is null, the resulting
			// exception is caught and the error text is returned.
			if ((mode != null) && (mode.trim().equals("INFO")))
			{
				Log_serviceStats.setLevel(Level.INFO);
				return "Service Stats Logging Level Set to INFO";
			}
			if ((mode != null) && (mode.trim().equals("DEBUG")))
			{
				Log_serviceStats.setLevel(Level.DEBUG);
				return "Service Stats Logging Level Set to DEBUG";
			}
			return "Service Stats Logging Level not Set ,as we got the request for " + mode;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "ERROR occured while changing the log level to " + mode;
	}

	public static void log(int level, String field1, String field2, String field3, String field4, String field5, String field6, String field7, Throwable throwable)
	{
		try
		{
			if (Log_serviceStats != null)
			{
				StringBuffer buffer = new StringBuffer();

				buffer.append(EXTENSION_NAME_serviceStats).append("|").append(field1).append("|").append(field2).append("|").append(field3).append("|").append(field4).append("|").append(field5).append("|").append(field6).append("|").append(field7).append("|");

				// A level matching none of the five constants writes nothing. The throwable is
				// passed on only for ERROR.
				if (level == TRACE)
					Log_serviceStats.trace(buffer.toString());
				else if (level == DEBUG)
					Log_serviceStats.debug(buffer.toString());
				else if (level == INFO)
					Log_serviceStats.info(buffer.toString());
				else if (level == WARN)
					Log_serviceStats.warn(buffer.toString());
				else if (level == ERROR) {
					// Error lines leave out the extension prefix and the trailing separator that
					// the other levels add.
					String errorMessage = field1 + "|" + field2 + "|" + field3 + "|" + field4 + "|" + field5 + "|" + field6 + "|" + field7;

					Log_serviceStats.error(errorMessage, throwable);
				}
			}
			else
			{
				System.out.println("serviceStats is null");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
