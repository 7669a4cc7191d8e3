/*
 * Records drill-down log entries, mostly through a log4j logger and, for queries, by appending
 * lines to a file with size-based rotation. The logger methods pass getDateTime(), the class name,
 * the method name and a text value as parameters of one shared message pattern. writeToFile relies
 * on getMaxLogSize to decide when to rotate.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DrillDownLogger {
    private static final Logger logger = LogManager.getLogger(DrillDownLogger.class);
    public static final String LOG_FILE_DEBUG = "/drill_down_debug.log";
    public static final String LOG_FILE_ERROR = "/drill_down_error.log";
    public static final String LOG_FILE_QUERY = "/drill_down_query.log";
    
    private static final  String CLASS_NAME = "DrillDownLogger";

	public static void logDebugLog(String className,String method, String transctionId, String srcUserId, String text) {
		logger.debug("getDateTime():{}, className :{}, method :{},text :{}",  getDateTime(), className,method,text);
	}

	public static void logInfoLog(String className, String method, String transctionId, String srcUserId, String text) {
		logger.info("getDateTime():{}, className :{}, method :{},text :{}",  getDateTime(), className,method,text);
	}
	
	public static void logErrorLog(String className, String method, String transctionId, String srcUserId, String text) {
		logger.error("getDateTime():{}, className :{}, method :{},text :{}",  getDateTime(), className,method,text);
	}

	/**
	 * The text slot carries the full stack trace of e, captured through a StringWriter, in place
	 * of the text argument.
	 */
	public static void logExceptionLog(String className, String method, String transctionId, String srcUserId, String text,Exception e) {
		try{
		   StringWriter errors = new StringWriter();
		    e.printStackTrace(new PrintWriter(errors));
		    String stack = errors.toString();
			logger.error("getDateTime():{}, className :{}, method :{},text :{}",  getDateTime(), className,method,stack);
		}catch(Exception e1){ 
			e1.printStackTrace();
		}
	}

	
	public static void logQueryLog(String className, String method, String transctionId, String srcUserId, String text) {
		writeToFile(LOG_FILE_ERROR, "Debug", getDateTime() + "|"+ className + "|" + method + "|"+ text);
	}
	
	/**
	 * Formats the current local time as month/day/year with 24-hour time; a new SimpleDateFormat
	 * is built on every call.
	 */
	public static String getDateTime(){
		Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
     return sdf.format(cal.getTime());		
		
	}
	
	/**
	 * Appends txt as one line to filename, creating the file if needed, then rotates it. Once the
	 * file is larger than getMaxLogSize() it is renamed to filename + ".prev", replacing any
	 * earlier one. If the rename fails, opening a non-append stream truncates the file to zero
	 * length instead.
	 */
	public static void writeToFile(
			String filename,String status,String txt)
	{

	    try {
	    	
	    			File f1 = new File(filename);
					FileOutputStream fop = new FileOutputStream(f1, true);
					PrintStream out = new PrintStream(fop);
					out.println(txt);
					out.close();
					fop.close();
					
			//Max log file size check to rotate log file
			if(f1.length() > getMaxLogSize())
			{
				File f = new File(filename + ".prev");
				if (f.exists()) {
					f.delete();
				}

				if (!f1.renameTo(f))	{
					fop = new FileOutputStream(f1);
				}
				fop.close();
			}

			}
			catch (Exception e){
				// Failures, including an unparsable maxLogSize, are logged only when status is
				// "Debug"; otherwise they are dropped.
				if(status.equals("Debug")){
					logger.error(CLASS_NAME , "writeToFile" ,"","" , "Exception - "+ e );
				}
			}
	}
	
	/**
	 * Reads maxLogSize from Config on every call; 0 selects the default 1*1024*1024 = 1048576
	 * bytes. A missing or non-numeric value makes Long.parseLong throw NumberFormatException.
	 */
	public static long getMaxLogSize(){
		
		long maxLogSize = Long.parseLong(Config.getValue("maxLogSize"));
		
		if(maxLogSize==0){
			maxLogSize = 1*1024*1024;
		}
		
		return maxLogSize;
	}
	

}
