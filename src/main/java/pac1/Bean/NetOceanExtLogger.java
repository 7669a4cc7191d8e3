/*
 * Formats pipe-separated log records and sends them to a log4j Logger, at a level picked by an
 * integer code. Class loading runs the first static block, which resolves a working directory,
 * sets up the logger and writes a debug line through the same log path callers use. The shorter
 * log overloads fill unused fields with "-" and forward to the nine-argument method, which does
 * all formatting and level dispatch. setLogLevel can switch that logger between INFO and DEBUG
 * while it runs, and every member is static, so all callers share one logger and one work path.
 */
package pac1.Bean;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class NetOceanExtLogger 
{
	
	static String workPath_netocean = null;
	private static final String className_netocean = "NetOceanExtLogger";
	private static final String debugLogFileName_netocean = "netocean.log";
	private static final String loggerConfigurationFile_netocean = "cavLog.xml";
	private static final String SEPARATOR_netocean = "|";
	private static Logger netOceanLog_netocean = null;
	/**
	 * These codes match the integer codes of log4j's Level; the nine-argument log method compares
	 * them exactly, so only these five values produce output.
	 */
	public static final int DEBUG = 10000;
	public static final int TRACE = 5000;
	public static final int INFO = 20000;
	public static final int ERROR = 40000;
	public static final int WARN = 30000;
	/**
	 * Public and mutable, this string starts every non-error record, so changing it affects all
	 * later TRACE, DEBUG, INFO and WARN lines.
	 */
	public static String EXTENSION_NAME_netocean = "-";
	private static File file_netocean = null;
	
	/**
	 * This block runs before the later static block, since static initializers run in text order;
	 * the logger it sets is the one that log and setLogLevel use.
	 */
	static
	{
		
		try
		{
			// Calling getPath here resolves and caches workPath_netocean as a side effect of
			// building this path.
			String loggerFile = getPath() + "/webapps/netstorm/logs/" + debugLogFileName_netocean;
		netOceanLog_netocean = Logger.getLogger(NetOceanExtLogger.class);
			
			// Goes through the full log path, so this line shows only if the logger's effective
			// level allows DEBUG.
			log(DEBUG, className_netocean, "LoggerConfiguration","NetOceanExtLogger Configured Successfully.");
		
	    
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	
	}
	
	
	 /**
	  * The unsynchronized null check returns the cached value cheaply; the first caller falls
	  * through to the synchronized method, which checks again.
	  */
	 private static String getPath() 
     {
          if (workPath_netocean != null) 
          {
               return workPath_netocean;
          }
          getWorkPath();
          return workPath_netocean;
     }
	 
	 /**
	  * Lookup order is the NS_WDIR system property, then the NS_WDIR environment variable, then a
	  * default chosen by OS name; for example, os.name "Windows 10" lowercases to "windows 10",
	  * which starts with "win", giving the C: path.
	  */
	 private static synchronized String getWorkPath() 
     {
          try 
		{
               if (workPath_netocean != null) 
          	{
                    return workPath_netocean;
               }
               // If os.name is absent, trim throws; the empty catch then returns whatever the
               // field holds, which may still be null.
               String osName = System.getProperty("os.name").trim().toLowerCase();
               workPath_netocean = System.getProperty("NS_WDIR");
               if (workPath_netocean == null) {
                    workPath_netocean = System.getenv("NS_WDIR");
                    if (workPath_netocean != null)
                         return workPath_netocean;
                    
                    if (osName.startsWith("win"))
                    {
                    	workPath_netocean = "C:/home/netstorm/work";
                    }
                    else
                    {
                    	workPath_netocean = "/home/netstorm/work";
                    }
               }
          } 
          catch (Exception e)
          {
          	
          }
          return workPath_netocean;
     }
	 
	 /**
	  * A second logger for the same class, used here only by main; it is set in the static block
	  * below, after the first block has run.
	  */
	 private static Logger log = null;
	
	 
	 
	 static
	{
		log = Logger.getLogger(NetOceanExtLogger.class);
	}
	
	/**
	 * Maps className to extendedCategoryName, methodName to messageTextName and message to
	 * instanceName, with "-" in the other text fields and no throwable.
	 */
	public static void log(int logLevel,String className ,  String methodName,String message)
	{
		log(logLevel, "-", className ,  methodName, "-", message, "-", "-",null);
		
	}
	
	public static void main(String [] args)
	{
		
		
		// With the level at DEBUG, the trace call below is filtered out and the other five
		// messages are emitted.
		log.setLevel(Level.DEBUG);
		
	    
	    log.trace("Trace Message!");
	    log.debug("Debug Message!");
	    log.info("Info Message!");
	    log.warn("Warn Message!");
	    log.error("Error Message!");
	    log.fatal("Fatal Message!");
		
	}
	
	/**
	 * The throwable reaches log4j only when logLevel is ERROR; the other levels drop it.
	 */
	public static void log(int logLevel,String className ,  String methodName,String message, Throwable t)
	{
		log(logLevel, "-", className ,  methodName, "-", message, "-", "-",t);
		
	}
	
	public static void log(int logLevel , String baseCategoryName  , String extendedCategoryName , String messageTextName, String metricName , String instanceName , String baseMessageText , String extendedMessageText )
	{
		log(logLevel, baseCategoryName, extendedCategoryName, messageTextName, metricName, instanceName, baseMessageText, extendedMessageText, null);
		
	}
	
	 /**
	  * Matching is exact and case-sensitive after trimming, so "info" or null leaves the level
	  * unchanged and returns the "not Set" message; an exception, such as an unset logger, is
	  * printed and reported in the returned text instead of being thrown.
	  */
	 public static synchronized String setLogLevel(String logLevel)
	 {
	  try
	  {
		   if(logLevel != null && logLevel.trim().equals("INFO"))
		   {  
			    netOceanLog_netocean.setLevel(Level.INFO);
		    return "NetOcean Logging Level Set to INFO";
	       }
		   else if(logLevel != null && logLevel.trim().equals("DEBUG"))
		   {
			    netOceanLog_netocean.setLevel(Level.DEBUG);
		    return "NetOcean Logging Level Set to DEBUG";
		   }
		   else
		   {
		    return "NetOcean Logging Level not Set ,as we got the request for "+logLevel;
		   }
    	}
	    catch(Exception e)
    	{
        	e.printStackTrace();
       	return "ERROR occured while changing the log level to "+logLevel;
    	}
   }
		
	
	public static void log(int logLevel , String baseCategoryName  , String extendedCategoryName , String messageTextName, String metricName , String instanceName , String baseMessageText , String extendedMessageText , Throwable throwableObj)
	{
		try
		{
			// Messages are dropped silently if the static block could not set up the logger.
			if (netOceanLog_netocean == null)
			{
				return;
			}
		
			// Each field is followed by the separator, so the record ends with "|"; null fields
			// print as "null". For example, the static block's call yields
			// "-|-|NetOceanExtLogger|LoggerConfiguration|-|NetOceanExtLogger Configured
			// Successfully.|-|-|".
			StringBuffer logString = new StringBuffer();
			logString.append(EXTENSION_NAME_netocean).append(SEPARATOR_netocean);
			logString.append(baseCategoryName).append(SEPARATOR_netocean);
			logString.append(extendedCategoryName).append(SEPARATOR_netocean);
			logString.append(messageTextName).append(SEPARATOR_netocean);
			logString.append(metricName).append(SEPARATOR_netocean);
			logString.append(instanceName).append(SEPARATOR_netocean);
			logString.append(baseMessageText).append(SEPARATOR_netocean);
			logString.append(extendedMessageText).append(SEPARATOR_netocean);
			
			
		
			// Any code other than the five constants, such as 40001, matches no branch and logs
			// nothing.
			if (logLevel == TRACE)
			{
				netOceanLog_netocean.trace(logString.toString());
			}
			else if (logLevel == DEBUG)
			{
				netOceanLog_netocean.debug(logString.toString());
			}
			else if (logLevel == INFO)
			{
				netOceanLog_netocean.info(logString.toString());
			}
			else if (logLevel == WARN)
			{
				netOceanLog_netocean.warn(logString.toString());
			}
			else if (logLevel == ERROR)
			{
				// ERROR records omit the extension-name prefix and the trailing separator, unlike
				// the other levels, and carry the throwable.
				String eventTextString =	 baseCategoryName+SEPARATOR_netocean+extendedCategoryName+SEPARATOR_netocean+messageTextName+SEPARATOR_netocean+metricName+SEPARATOR_netocean+instanceName+SEPARATOR_netocean+baseMessageText+SEPARATOR_netocean+extendedMessageText;
				netOceanLog_netocean.error(eventTextString ,throwableObj);
			}
		}catch (Exception e) 
		{
			// Failures while logging are printed to standard error and never reach the caller.
			e.printStackTrace();
		}
		
	}
	
	
	

}
