// Stand-in for the maker's DDR query logger library (ddrlogger.com.dorrerio.logger.DDRQueryLogger):
// only the members the project calls. Writes drill-down queries and their outcome to
// $NS_WDIR/webapps/netstorm/logs/drillDownQueryInfo.log.
package ddrlogger.com.dorrerio.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DDRQueryLogger {
  /** Levels as the callers pass them: 5000 trace, 10000 debug, 20000 info, 30000 warn, 40000 error. */
  public static void log(int level, Object testRun, String className, String methodName, String msg) {
    write(level, testRun, className, methodName, msg);
  }

  public static void log(int level, Object testRun, String className, String methodName, String user, String msg) {
    write(level, testRun, className, methodName, user + "|" + msg);
  }

  public static void log(int level, Object testRun, String className, String methodName, String msg, Throwable e) {
    StringWriter trace = new StringWriter();
    if (e != null)
      e.printStackTrace(new PrintWriter(trace));
    write(level, testRun, className, methodName, msg + " " + trace);
  }

  private static synchronized void write(int level, Object testRun, String className, String methodName, String msg) {
    String workPath = System.getProperty("NS_WDIR", System.getenv("NS_WDIR"));
    File file = new File((workPath == null ? "/home/netstorm/work" : workPath) + "/webapps/netstorm/logs/drillDownQueryInfo.log");
    String levelName = level >= 40000 ? "ERROR" : level >= 30000 ? "WARN" : level >= 20000 ? "INFO" : level >= 10000 ? "DEBUG" : "TRACE";
    file.getParentFile().mkdirs();
    try (FileWriter out = new FileWriter(file, true)) {
      out.write(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS").format(new Date()) + "|" + levelName + "|" + testRun + "|" + className + "|" + methodName + "|" + msg + "\n");
    } catch (Exception e) {
      System.err.println("DDRQueryLogger: cannot write " + file + ": " + e);
    }
  }
}
