package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Product log. Lines "date|class|method|message" go to <logFilePath>/<Config.logFilePrefix>_debug.log
 * and _error.log under the work path (logFilePath from config.ini); an empty prefix sends them to the
 * console instead. debugLog writes only while config key debugFlag is "on"; the other debug forms always
 * write (their callers check their own levels). A file above maxLogSize bytes is moved to ".prev".
 */
public class Log
{
  public static void debugLog(String className, String methodName, String controllerName, String studyName, String msg)
  {
    if (Config.getValue("debugFlag").equalsIgnoreCase("on"))
      write(false, className, methodName, msg);
  }

  public static void debugLogAlways(String className, String methodName, String controllerName, String studyName, String msg)
  {
    write(false, className, methodName, msg);
  }

  public static void debugLogAlways(String className, String methodName, String controllerName, String studyName, String msg, String msg2)
  {
    write(false, className, methodName, msg + msg2);
  }

  public static void reportDebugLog(String className, String methodName, String controllerName, String studyName, String msg)
  {
    write(false, className, methodName, msg);
  }

  // output of commands run by the product (e.g. GitExec)
  public static void cmdLog(String className, String methodName, String controllerName, String studyName, String msg)
  {
    write(false, className, methodName, msg);
  }

  public static void errorLog(String className, String methodName, String controllerName, String studyName, String msg)
  {
    write(true, className, methodName, msg);
  }

  public static void stackTraceLog(String className, String methodName, String controllerName, String studyName, String msg, Throwable e)
  {
    StringWriter trace = new StringWriter();
    if (e != null)
      e.printStackTrace(new PrintWriter(trace));
    write(true, className, methodName, msg + " " + trace);
  }

  private static void write(boolean error, String className, String methodName, String msg)
  {
    String line = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()) + "|" + className + "|" + methodName + "|" + msg;
    if (Config.logFilePrefix.equals(""))
      (error ? System.err : System.out).println(line);
    else
      writeLine(Config.getValueWithPath("logFilePath") + "/" + Config.logFilePrefix + (error ? "_error.log" : "_debug.log"), line);
  }

  /** Appends one line to the file (creating its folder), then rotates the file to ".prev" past maxLogSize. */
  public static synchronized void writeLine(String fileName, String line)
  {
    File file = new File(fileName);
    try
    {
      file.getParentFile().mkdirs();
      try (PrintStream out = new PrintStream(new FileOutputStream(file, true), false, "UTF-8"))
      {
        out.println(line);
      }
      long maxLogSize = Long.parseLong(Config.getIntValue("maxLogSize", "10240000"));
      if (maxLogSize > 0 && file.length() > maxLogSize)
      {
        File prev = new File(fileName + ".prev");
        prev.delete();
        file.renameTo(prev);
      }
    }
    catch (Exception e)
    {
      System.err.println(line + " (cannot write " + fileName + ": " + e + ")");
    }
  }
}
