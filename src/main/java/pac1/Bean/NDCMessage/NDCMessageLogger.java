/*
 * Implements both the agent Logger and the MessageLogger interfaces on top of log4j, so the
 * connection code, the agent factory and the message protocol all log through it. Each interface
 * method forwards its text to a static helper: debug and trace go to debug, info and logAlways go
 * to info, and warn and error go to error. logQueryLog writes instead to a plain file through
 * writeToFile, which rotates the file to ".prev" once it grows past the configured size. Only one
 * instance is created, lazily, by getInstance.
 */
package pac1.Bean.NDCMessage;

import com.dorrerio.commons.messages.MessageLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

import org.apache.logging.log4j.LogManager;

import pac1.Bean.Config;

public class NDCMessageLogger implements com.dorrerio.commons.agent.api.Logger, MessageLogger
{
  private static final String CLASS_NAME = "NDCMessageLogger";
  private static final org.apache.logging.log4j.Logger logger = LogManager.getLogger(NDCMessageLogger.class);
  
  public static final String LOG_FILE_DEBUG = "/ndc_msg_debug.log";
  public static final String LOG_FILE_ERROR = "/ndc_msg_error.log";
  public static final String LOG_FILE_QUERY = "/ndc_msg_query.log";
   
  
  /**
   * Lazily created single instance, handed to the agent factory and the message protocol as their
   * logger.
   */
  static NDCMessageLogger ndcLogger = null;
   
  private NDCMessageLogger()
  {
    
  }
  
  @Override
  public void debug(String className, String methodName, String str)
  {
    logDebugLog(className, methodName, "-", "-", str);
  }

  @Override
  public void error(String className, String methodName, String str)
  {
    logErrorLog(className, methodName, "-", "-", str);
  }

  @Override
  public void error(String className, String methodName, String str, Throwable t)
  {
    logErrorLog(className, methodName, "-", "-", str);
  }

  @Override
  public void info(String className, String methodName, String str)
  {
    logInfoLog(className, methodName, "-", "-", str);
  }

  @Override
  public void logAlways(String className, String methodName, String str)
  {
    logInfoLog(className, methodName, "-", "-", str);
  }

  @Override
  public void trace(String className, String methodName, String str)
  {
    logDebugLog(className, methodName, "-", "-", str);
  }

  /**
   * Warnings are written at log4j's error level, not at warn.
   */
  @Override
  public void warn(String className, String methodName, String str)
  {
    logErrorLog(className, methodName, "-", "-", str);
  }

  @Override
  public void warn(String className, String methodName, String str, Throwable t)
  {
    logErrorLog(className, methodName, "-", "-", str);
  }

  @Override
  public void logMessageDebug(String className, String methodName, String str)
  {
    logDebugLog(className, methodName, "-", "-", str);
  }

  @Override
  public void logMessageError(String className, String methodName, String str)
  {
    logErrorLog(className, methodName, "-", "-", str);
  }

  @Override
  public void logMessageError(String className, String methodName, String str, Throwable t)
  {
    logErrorLog(className, methodName, "-", "-", str);
  }

  @Override
  public void logMessageTrace(String className, String methodName, String str)
  {
    logDebugLog(className, methodName, "-", "-", str);
  }
  
  /**
   * Always reports debug level 0.
   */
  @Override
  public byte getDebugLevel()
  {
    byte debugLevel = 0;

    return debugLevel;
  }
 
  /**
   * Logs the current local time together with the class, the method and the text. The two context
   * arguments are not part of the logged message.
   */
  public static void logDebugLog(String className, String method, String ctx1, String ctx2, String log)
  {
    logger.debug("getDateTime():{}, className :{}, method :{},text :{}",getDateTime(), className, method, log);
  }
  
  public static void logInfoLog(String className, String method, String ctx1, String ctx2, String log)
  {
    
    logger.info("getDateTime():{}, className :{}, method :{},text :{}",getDateTime(), className, method, log);
  }
  
  public static void logErrorLog(String className, String method, String ctx1, String ctx2, String log)
  {
    logger.error("getDateTime():{}, className :{}, method :{},text :{}",getDateTime(), className, method, log);
  }
  
  /**
   * The logged text is the printed stack trace of ex, and with a null ex that text is empty. The
   * stack trace comes from printing ex into an in-memory writer.
   */
  public static void logExceptionLog(String className, String method, String ctx1, String ctx2, String log, Exception ex)
  {
    StringWriter sw = new StringWriter();
    if (ex != null)
      ex.printStackTrace(new PrintWriter(sw));
    String text = sw.toString();
    logger.error("getDateTime():{}, className :{}, method :{},text :{}",getDateTime(), className, method, text);
  }
  
  /**
   * Builds a line of the form time|class|method|text and appends it through writeToFile.
   */
  public static void logQueryLog(String className, String method, String ctx1, String ctx2, String log)
  {
    String text = getDateTime() + "|" + className + "|" + method + "|" + log;
    writeToFile(LOG_FILE_ERROR, "Debug", text);
  }
  
  /**
   * Creates a new SimpleDateFormat on every call and formats the current local time as MM/dd/yyyy
   * HH:mm:ss.
   */
  public static String getDateTime()
  {
    java.util.Calendar cal = java.util.Calendar.getInstance(); // get calender instance
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); // create date format object for format date object
    String datetime = sdf.format(cal.getTime()); // get date in format
    return datetime;
  }
  
  /**
   * Appends msg as one line, then checks the file size. When the size exceeds getMaxLogSize, any
   * existing ".prev" file is deleted and the log is renamed to ".prev". If the rename fails,
   * opening the file without append truncates it to empty. For example, with a 1048576-byte limit,
   * a file that reaches 1048600 bytes becomes name.prev and the next write starts a new file.
   */
  public static void writeToFile(String file_name, String name, String msg) {
    try {
        File fn = new File(file_name);
        FileOutputStream fos = new FileOutputStream(fn, true); // true is for append
        PrintStream fps = new PrintStream(fos);
        fps.println(msg);
        fps.close();
        fos.close();
      if (fn.length() > getMaxLogSize()) {//Handelling for file's size
        File fnPrev = new File(file_name + ".prev");
        if (fnPrev.exists())
          fnPrev.delete();
        if (!fn.renameTo(fnPrev)) 
        {
          fos = new FileOutputStream(fn);
         
        }
        fos.close();
      }
    }
    catch (Exception ex) 
    {
      // Failures, including a bad maxLogSize value, are reported only when name is "Debug"; for
      // any other name they are swallowed.
      if(name.equals("Debug"))
      {
        logger.error(CLASS_NAME, "writeToFile", "", "", "Exception - " + ex);
      }
    }
  }
  
  /**
   * Reads maxLogSize from Config. A value of 0 falls back to 1024 * 1024 = 1048576 bytes. A
   * missing or non-numeric value makes Long.parseLong throw NumberFormatException.
   */
  public static long getMaxLogSize()
  {
    long maxLogSize = 0;
    maxLogSize = Long.parseLong(Config.getValue("maxLogSize"));//get maximum log file size from config file   
    if (maxLogSize == 0) 
      maxLogSize = 1024 * 1024;//In case variable is not set properly
    return maxLogSize;
  } 

  /**
   * Creates the instance on first use. Later calls return the same object.
   */
  public static NDCMessageLogger getInstance()
  {
    if(ndcLogger == null)
    {
      ndcLogger = new NDCMessageLogger();
    }
    return ndcLogger;
  }
}
