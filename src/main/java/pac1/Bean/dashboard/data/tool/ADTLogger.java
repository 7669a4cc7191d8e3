/*
 * Static logging facade that sends a class name, method name and message to one Log4j logger.
 * Every level helper passes its arguments to logInFile, which picks the Log4j call from the given
 * Level. TRACE, DEBUG, INFO and WARN use the parameterised "{}, {}, {}" pattern. ERROR builds its
 * own comma-joined text and attaches a Throwable when one is supplied.
 */
package pac1.Bean.dashboard.data.tool;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ADTLogger
{
  private static Logger logger = LogManager.getLogger(ADTLogger.class);
  
  public static final Level DEBUG = Level.DEBUG;
  public static final Level TRACE = Level.TRACE;
  public static final Level INFO = Level.INFO;
  public static final Level ERROR = Level.ERROR;
  public static final Level WARN = Level.WARN;
  
  
  public static void debugLog(String className, String method, String data, String msgCause, String msg)
  {
    logInFile(DEBUG, className, method, msg, null);
  }
  
  public static void debugLog(String className, String methodName, String message)
  {
    logInFile(DEBUG, className, methodName, message, null);
  }
  
  public static void warnLog(String className, String methodName, String message)
  {
    logInFile(WARN, className, methodName, message, null);
  }
  
  public static void infoLog(String className, String methodName, String message)
  {
    logInFile(INFO, className, methodName, message, null);
  }
  
  public static void traceLog(String className, String methodName, String message)
  {
    logInFile(TRACE, className, methodName, message, null);
  }
  
  public static void errorLog(String className, String methodName, String message)
  {
    logInFile(ERROR, className, methodName, message, null);
  }
  
  public static void exceptionLog(String className, String methodName, String message, Throwable throwable)
  {
    logInFile(ERROR, className, methodName, message, throwable);
  }

  /**
   * Levels are matched by reference against the five constants, so any other Level is dropped
   * without output. The throwable is used only on the ERROR branch; at other levels it is ignored.
   */
  public static void logInFile(Level level, String className, String methodName, String message, Throwable throwable)
  {
    if (logger == null)
      return;

    if (level == TRACE)
      logger.trace("{}, {}, {}", className, methodName, message);
    else if (level == DEBUG)
      logger.debug("{}, {}, {}", className, methodName, message);
    else if (level == INFO)
      logger.info("{}, {}, {}", className, methodName, message);
    else if (level == WARN)
      logger.warn("{}, {}, {}", className, methodName, message);
    else if (level == ERROR)
    {
      // Unlike the other levels, the parts are joined with "," and no space, so the text is built
      // even when ERROR output is disabled.
      StringBuilder message2 = new StringBuilder();
      message2.append(className).append(",").append(methodName).append(",").append(message);

      if (throwable == null)
        logger.error(message2);
      else
        logger.error(message2, throwable);
    }
  }
  
  public static void main(String []args)
  {
    
  }
  
}
