/*
 * Adapts two logging interfaces onto the static DrillDownLogger methods, passing "-" for both
 * extra fields. Debug and trace calls go to the debug log, info and logAlways go to the info log,
 * and error and warn calls go to the error log. Where a Throwable is passed in, only the message
 * is logged.
 */
package pac1.Bean;

import com.dorrerio.commons.agent.api.Logger;
import com.dorrerio.commons.messages.MessageLogger;

public class DDRNDCLogger implements Logger, MessageLogger
{
  @Override
  public void debug(String className, String functionName, String message)
  {
    DrillDownLogger.logDebugLog(className, functionName, "-", "-", message);
  }

  /**
   * Always reports level 0, whatever DrillDownLogger is configured to write.
   */
  @Override
  public byte getDebugLevel()
  {
    return 0;
  }
  
  @Override
  public void error(String className, String functionName, String message)
  {
    DrillDownLogger.logErrorLog(className, functionName, "-", "-", message);
  }

  /**
   * The Throwable is not passed on, so no stack trace reaches the log.
   */
  @Override
  public void error(String className, String functionName, String message,
      Throwable e)
  {
    DrillDownLogger.logErrorLog(className, functionName, "-", "-", message);
  }

  @Override
  public void info(String className, String functionName, String message)
  {
    DrillDownLogger.logInfoLog(className, functionName, "-", "-", message);
  }
  
  @Override
  public void logAlways(String className, String functionName, String message)
  {
    DrillDownLogger.logInfoLog(className, functionName, "-", "-", message);
  }

  @Override
  public void trace(String className, String functionName, String message)
  {
    DrillDownLogger.logDebugLog(className, functionName, "-", "-", message);
  }

  /**
   * Warnings have no level of their own and are written to the error log.
   */
  @Override
  public void warn(String className, String functionName, String message)
  {
    DrillDownLogger.logErrorLog(className, functionName, "-", "-", message);
  }

  @Override
  public void warn(String className, String functionName, String message,
      Throwable e)
  {
    DrillDownLogger.logErrorLog(className, functionName, "-", "-", message);
  }

  @Override
  public void logMessageDebug(String className, String functionName, String message)
  {
    DrillDownLogger.logDebugLog(className, functionName, "-", "-", message);
  }

  @Override
  public void logMessageError(String className, String functionName, String message)
  {
    DrillDownLogger.logErrorLog(className, functionName, "-", "-", message);
  }

  @Override
  public void logMessageError(String className, String functionName, String message, Throwable e)
  {
    DrillDownLogger.logErrorLog(className, functionName, "-", "-", message);
  }

  @Override
  public void logMessageTrace(String className, String functionName, String message)
  {
    DrillDownLogger.logDebugLog(className, functionName, "-", "-", message);
  }
}
