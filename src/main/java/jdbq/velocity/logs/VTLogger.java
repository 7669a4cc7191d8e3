package jdbq.velocity.logs;

import java.io.PrintWriter;
import java.io.StringWriter;

import jdbq.velocity.utils.VTQueryUtils;
import pac1.Bean.Log;

/**
 * Log of the velocity query code: lines "date|class|method|message" in the files that VTQueryUtils
 * names (logFilePath key, VTQueryUtils.logFilePrefix + "_debug.log" / "_error.log"). debugLog writes
 * only while the config key debugFlag is "on".
 */
public class VTLogger {

  public static void debugLog(String className, String methodName, String controllerName, String studyName, String msg) {
    if (VTQueryUtils.getValue("debugFlag").equalsIgnoreCase("on"))
      write("_debug.log", className, methodName, msg);
  }

  public static void stackTraceLog(String className, String methodName, String controllerName, String studyName, String msg, Exception e) {
    StringWriter trace = new StringWriter();
    if (e != null)
      e.printStackTrace(new PrintWriter(trace));
    write("_error.log", className, methodName, msg + " " + trace);
  }

  private static void write(String fileSuffix, String className, String methodName, String msg) {
    Log.writeLine(VTQueryUtils.getLogFilePath() + "/" + VTQueryUtils.getLogFileName(fileSuffix),
        VTQueryUtils.getDateTime() + "|" + className + "|" + methodName + "|" + msg);
  }
}
