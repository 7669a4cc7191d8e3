/*
 * Writes pipe-separated log lines through a log4j logger obtained for this class, configured once
 * in the static initializer. The short log overloads fill unused fields with "-" and forward to
 * the nine-argument log method, which builds the line and picks the log4j method from the integer
 * level. The working directory is resolved lazily and cached in a static field. setLogLevel
 * switches the shared logger between INFO and DEBUG at runtime.
 */
package pac1.Bean;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class NetHavocExtLogger {
     static String workPath_nethavoc = null;
    private static final String className_nethavoc = "NetHavocExtLogger";
    private static final String debugLogFileName_nethavoc = "nethavoc.log";    
    private static final String loggerConfigurationFile_nethavoc = "cavLog.xml";    
    private static final String SEPARATOR_nethavoc = "|";
    private static Logger netHavocLog_nethavoc= null;
    /**
     * Level codes are matched by exact value in the nine-argument log method; any other integer
     * logs nothing.
     */
    public static final int DEBUG = 10000;
    public static final int TRACE = 5000;
    public static final int INFO = 20000;
    public static final int ERROR = 40000;
    public static final int WARN = 30000;
    /**
     * Public and mutable; its value starts every non-ERROR line.
     */
    public static String EXTENSION_NAME_nethavoc= "-";
    private static File file_nethavoc = null;
    
    static {
        try {
            String debugLogFilepath = getPath() + "/webapps/netstorm/logs/"+ debugLogFileName_nethavoc;
            netHavocLog_nethavoc      = Logger.getLogger(NetHavocExtLogger.class);            
            log (DEBUG, className_nethavoc, "LoggerConfiguration", "NetHavocExtLogger Configured Successfully." );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
     private static Logger log = Logger.getLogger(NetHavocExtLogger.class);
    private static String getPath()
    {      
        // Unsynchronized fast path; the synchronized method repeats the check before resolving.
        if (workPath_nethavoc != null) {
            return workPath_nethavoc;
        }
        getWorkPath();        
        return workPath_nethavoc;
    }
    private static synchronized String getWorkPath() {
        try {
            if (workPath_nethavoc != null) {
                return workPath_nethavoc;
            }
            String osName = System.getProperty("os.name").trim().toLowerCase();
            // Order of lookup: the NS_WDIR system property, then the NS_WDIR environment variable,
            // then a fixed default chosen by whether os.name starts with "win".
            workPath_nethavoc = System.getProperty("NS_WDIR");
            if (workPath_nethavoc == null) {
                workPath_nethavoc = System.getenv("NS_WDIR");
                if (workPath_nethavoc != null) {
                    return workPath_nethavoc;
                }
                if (osName.startsWith("win")) {
                    workPath_nethavoc = "C:/home/netstorm/work";
                } else {
                    workPath_nethavoc = "/home/netstorm/work";
                }
            }
            return workPath_nethavoc;
        } catch (Exception e) {
        }
        return workPath_nethavoc;
    }
     public static void log(int logLevel, String className, String functionName, String message)
    {
        // Parameters shift one place right. For example, log(INFO, "Cls", "fn", "msg") writes
        // "-|-|Cls|fn|-|msg|-|-|".
        log(logLevel, "-", className, functionName, "-", message, "-", "-", null);

    }
    public static void main(String[] args) {
         // log4j returns one logger per name, so this changes the level of the same logger the log
         // methods use. At DEBUG, the trace message below is dropped.
         log.setLevel(Level.DEBUG);
         log.trace("Trace Message!") ;
        log.debug("Debug Message!");
        log.info("Info Message!");
        log.warn("Warn Message!");
        log.error("Error Message!");
        log.fatal("Fatal Message!");
    }

    public static void log(int logLevel, String className, String functionName, String message, Throwable throwable)
    {
        log(logLevel, "-", className, functionName, "-", message, "-", "-", throwable);
    }

    public static void log(int logLevel,String userIP, String functionName, String message, String userID, String classname, String stkTr, String stackTrace)
    {
        // Arguments fill the nine-argument method's parameters by position, whatever their names
        // here, and the throwable is null.
        log(logLevel,userIP, functionName, message, userID, classname, stkTr, stackTrace,null);
    }

    public static synchronized String setLogLevel(String logLevel)
    {
        try 
        {
            // The match is exact and case-sensitive after trimming. Null, "info" or "WARN" falls
            // through to the "not Set" reply.
            if(logLevel != null && logLevel.trim().equals("INFO"))
            {
                netHavocLog_nethavoc.setLevel(Level.INFO);
            return "NetHavoc Logging Level Set to INFO";
            }
            else
            if(logLevel != null && logLevel.trim().equals("DEBUG"))
            {
                netHavocLog_nethavoc.setLevel(Level.DEBUG);
                
            return "NetHavoc Logging Level Set to DEBUG";
            }
            
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            // For example, this runs if the logger is null and setLevel throws.
            return "ERROR occured while changing the log level to "+logLevel;
        }
        
        return "NetHavoc Logging Level not Set ,as we got the request for "+logLevel;
    }

   public static void log(int logLevel, String processName, String functionName, String message, String separator, String userIP, String noIdea1, String noIdea2,  
                                                                    Throwable throwable)
    {
        try
        {
            if (netHavocLog_nethavoc != null) 
            {
                StringBuffer buffer = new StringBuffer();
                buffer.append(EXTENSION_NAME_nethavoc).append(SEPARATOR_nethavoc).append(processName).append(SEPARATOR_nethavoc).append(functionName).append(SEPARATOR_nethavoc).append(message).append(SEPARATOR_nethavoc).append(separator).append(SEPARATOR_nethavoc).append(userIP)
                .append(SEPARATOR_nethavoc).append(noIdea1).append(SEPARATOR_nethavoc).append(noIdea2).append(SEPARATOR_nethavoc);
                
                // The throwable is passed to log4j only on the ERROR branch; it is ignored at the
                // other levels.
                if (logLevel == TRACE) {
                    netHavocLog_nethavoc.trace(buffer.toString());
                } else {
                    if (logLevel == DEBUG) {
                        netHavocLog_nethavoc.debug(buffer.toString());
                    } else {
                        if (logLevel == INFO) {
                            netHavocLog_nethavoc.info(buffer.toString());
                        } else {
                            if (logLevel == WARN) {
                                netHavocLog_nethavoc.warn(buffer.toString());
                            } else if (logLevel == ERROR) {
                                // ERROR lines leave out the extension-name prefix and the trailing
                                // separator that the buffer above carries.
                                String error = new StringBuilder().append(processName).append(SEPARATOR_nethavoc).append(functionName)
                                    .append(SEPARATOR_nethavoc).append(message).append(SEPARATOR_nethavoc).append(separator)
                                    .append(SEPARATOR_nethavoc).append(userIP).append(SEPARATOR_nethavoc).append(noIdea1)
                                    .append(SEPARATOR_nethavoc).append(noIdea2).toString();
                                netHavocLog_nethavoc.error(error, throwable);
                            }
                        }
                    }
                }
            } else {
                System.out.println("netHavocLog is null");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
