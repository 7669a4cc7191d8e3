/*
 * Static file helpers for report templates. openStream opens an existing file for reading,
 * deleteTemplate removes a file, and copyToFile copies one file to another with commons-io. Each
 * logs problems and reports failure as null or false instead of throwing.
 */
package pac1.Bean.custumerReport;

import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Log;

public class ExcelReportManagement 
{	
	public static String className = "ExcelReportManagement";
	  /*
	   * Method returns FileInputStream object - which can be used to read Excel File (with .xls/.xlsx extension). 
	   */
	   private static FileInputStream openStream(String file) {
			FileInputStream fileConn = null;
			try {
				File fo = new File(file);
				if (fo.exists())
					fileConn = new FileInputStream(fo);
				else {
					Log.debugLogAlways(className, "openStream", "","", "file = "+file+" does not exist.");
					return fileConn;
				}
			} catch (Exception e) {
				Log.stackTraceLog(className, "openStream", "","", "Exception - ", e);
			}
			return fileConn;
		}
	   
	
	/**
	 * True only when the file existed and File.delete succeeded; false when it is absent or an
	 * exception is logged.
	 */
	public static boolean deleteTemplate(String filePath) {
		try {
			Log.debugLogAlways(className, "deleteTemplate", "", "", "file = "+filePath);
			File fo = new File(filePath);
			if(fo.exists()){
				return fo.delete();
			}
			else{			
				Log.debugLogAlways(className, "deleteTemplate", "","", "file = "+filePath+" does not exist.");
				return false;
			}
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "deleteTemplate", "","", "Exception -", e);
		}
		return false;
	}
	
	 public static boolean copyToFile(String sourceFilePath, String destFilePath) {
		 try {
		 	
			 Log.debugLogAlways(className, "copyToFile", "", "", "file  source path = "+sourceFilePath+", file destination path ="+destFilePath);
		 	    	// Passing false as preserveFileDate gives the copy the current modification
		 	    	// time, not the source's.
		 	    	FileUtils.copyFile(new File(sourceFilePath), new File(destFilePath), false);
		 	       
		 	    } catch (Exception e) {
		 	    	// Only the exception's text is logged here, not its stack trace, and the
		 	    	// failure becomes a false result.
		 	    	Log.errorLog(className, "copyToFile", "", "", "Exception in copying file - " + e);
		 	    	return false;
		 	    }
		 return true;
		 }
	 
}
