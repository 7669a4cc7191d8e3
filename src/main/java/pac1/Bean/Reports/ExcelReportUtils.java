/*
 * Builds file-system paths under the configured work path for Excel templates and generated Excel
 * reports, and lists the report files in a folder. getAndCreateFileIfNotAvail chains the month
 * folder and the generated name into one full path and creates the folder, but not the file.
 * getConfigIntVal reads the debug level setting and falls back to a default.
 */
package pac1.Bean.Reports;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class ExcelReportUtils{

	/**
	 * Read once when the class loads; every path method uses it as the prefix.
	 */
	private static String workPath = Config.getWorkPath();
	private static String className = "XLSUtils";
	private static int debugLevel = 0;
	public static short REPORT_TYPE_SYSTEM_STATUS = 0;
	public static short REPORT_TYPE_OPEN_API = 1;
	public static short REPORT_TYPE_WCS = 1;
	private static String XLS_EXTENSION = ".xls";
	
	public static String getCustomerTemplatePath() {
		return workPath + "/webapps/templates/excel_templates";
	}
	   
	public static String getAutomationReportPath(int testNum) {
		return workPath + "/webapps/logs/TR" + testNum + "/reports/excelReports/" ;
    }

	public static String getAutomationReportPathInMD(int testNum) {
		return workPath + "/webapps/logs/TR" + testNum + "/reportsMD/excelReports/" ;
    }
	
	private static String getAutomationReportMonthDir(int testNum) {
        Date date = new Date();
        String dir = getAutomationReportPath(testNum);
        // The month folder comes from the current date formatted as MMyyyy, a two-digit month then
        // a four-digit year; the base path already ends in a slash, so this adds a second one.
        dir += "/" + (new SimpleDateFormat("MMyyyy")).format(date) + "/";
        return dir;
	}
	
	private static String generateReportName(String lastXTime, short reportType, String startTime, String endTime, String userName) {
		try {
			String reportName = "";

			// Pieces are joined with no separator between lastXTime and startTime; with main's
			// inputs the name is 030519150000_0519150003_OpenAPIStatus.xls.
			reportName = lastXTime;
			reportName += startTime;
			reportName += "_" + endTime;
			reportName += "_" + userName;
			reportName += XLS_EXTENSION;

			return reportName;
		}catch (Exception e) {
			Log.stackTraceLog(className, "generateReportName", "",  "", "Exception - ", e);
		}
		return "";
	}
	
    
    public static File[] getAllFileName(String reportPath) {
		Log.debugLog(className, "getAllFileName", "", "", "Method Called report path = " + reportPath);
		try {
			File dir = new File(reportPath);
			
			//create java FilenameFilter
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// Matching is case sensitive, so a name ending in .XLS is left out.
					if (name.endsWith(".xls"))
						return true;
					if (name.endsWith(".xlsx"))
						return true;
					return false;
				}
			};
			// File.listFiles returns null when the path is not a directory or cannot be read, so
			// callers must check for null as well as for an empty array.
			return dir.listFiles(filter);
		}catch (Exception e) { Log.stackTraceLog(className, "getAllFileName", "",  "", "Exception - ", e); }
		return null;
	}
    
    public static String getAndCreateFileIfNotAvail(String lastXTime , int testNum, short reportType, 
												    String startTime, String endTime, String userName) {
		try {
			if (debugLevel>0)
				Log.debugLogAlways(className, "getAndCreateFileIfNotAvail", "",  "", "Method Called, testNum = " + testNum);
			//Step 1: Get Monthly Folder Name
			String monthFolderPath = getAutomationReportMonthDir(testNum);

			//Step 2: Get Report Name
	    	String reportName = generateReportName(lastXTime, reportType, startTime, endTime, userName);
	    	String reportPath = monthFolderPath + reportName;

	    	//Step 3: If path not exists, create.
	    	File file = new File(monthFolderPath);
			// Only the folder is created; the returned path may name a file that does not exist
			// yet, and on an exception the empty string is returned instead.
			if (!file.exists())
			    file.mkdirs();
	    	return reportPath;
		}catch (Exception e) {
			Log.stackTraceLog(className, "getAndCreateFileIfNotAvail" , "",  "", "Exception - ", e);
		}
		return "";
    }
    

    
    public static int getConfigIntVal(int defaultVal){
		String data = "";
		try{
			String configKey = "netstorm.execution.debugLevel";
			data = Config.getValue(configKey);
			// An empty setting falls back to defaultVal; a null or non-numeric value throws inside
			// the try and also returns defaultVal.
			if (data.equals(""))
				data = "" + defaultVal;
			
			return Integer.parseInt(data);
		}catch (Exception e){
			Log.stackTraceLog(className, "getConfigIntVal" , "",  "", "" , e);
			return defaultVal;
		}
	}
  
    public static void main(String[] args) {   	
    	String userName = "OpenAPIStatus";
    	int testNum = 6498;
    	short reportType = REPORT_TYPE_OPEN_API;
    	String startTime = "0519150000";
    	String endTime = "0519150003";
    	String lastXTime = "03";
	    	
    	getAndCreateFileIfNotAvail(lastXTime, testNum, reportType, startTime, endTime, userName);
    }
}
