/*
 * Loads dashboardConfig.properties from the Config.pathToSys() directory into one static
 * Properties that every instance and static getter shares. The constructor always reloads the
 * file, while getKeyWordValue and getConfigProp load it only while the set is still null. On
 * Windows the file is not read and an empty set is kept. If reading fails, the .bkp file is copied
 * over the main file and loaded instead.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;

public class DashboardConfigProperties implements Serializable{
	private static final long serialVersionUID = 4101275236020103738L;
	static String className = "DashboardConfigProperties";
	static String workPath = null;
	private static Properties configProp = null;
	/**
	 * getAllPermissibleViewBy hands out this same array, so a caller that changes an entry changes
	 * it for all later callers.
	 */
	private static String[] arrDefaultViewBy = {"5 Sec","10 Sec", "15 Sec", "20 Sec", "30 Sec", "1 Min", "2 Min", "4 Min", "5 Min", "10 Min",
												"30 Min", "1 Hour", "2 Hours", "4 Hours", "6 Hours", "12 Hours", "1 Day", "2 Days", "3 Days",
												"1 Week", "2 Weeks", "3 Weeks", "1 Month", "2 Months", "3 Months", "1 Year"};
	
	public DashboardConfigProperties() {
		try {
			loadConfigFile();
		} catch (Exception e) {
			Log.stackTraceLog(className, "loadConfigFile:1", "", "", "", e);
		}
	}
	public String[] getAllPermissibleViewBy() {
		return arrDefaultViewBy;
	}
	public static void loadConfigFile() {
		Properties props = new Properties();
		try {
			Log.debugLogAlways(className, "loadConfigFile", "", "", "Method Called.");
			String cfilePath = Config.pathToSys() + "dashboardConfig.properties"; 
			File mailFile = new File(cfilePath);

			String os = System.getProperty("os.name");
			if (os != null && os.trim().toLowerCase().startsWith("win")) 
			{ 
				Log.debugLogAlways(className, "loadConfigFile", "", "", "Preventing configuration files reading in windows enviroment.");
				configProp = props;
				return; 
			} 

			// A missing file throws here and takes the backup path below.
			FileInputStream fis = new FileInputStream(mailFile);
			try {
				props.load(fis);
			} finally {
				fis.close();
			}
			configProp = props;
		} catch (Exception e) {
			Log.stackTraceLog(className, "loadConfigFile:1", "", "", "", e);
			// The restore overwrites the main file with the backup and then loads it. configProp
			// is assigned even when the restore fails with an IOException, so the getters do not
			// retry after a failed load.
			String sBACPath = Config.pathToSys() + "dashboardConfig.properties.bkp"; 
			File sBACFile = new File(sBACPath);

			String sTArgetPath = Config.pathToSys() + "dashboardConfig.properties"; 
			File sTArgetFile = new File(sTArgetPath);
			try {
				copyFileUsingStream(sBACFile, sTArgetFile);
				props = new Properties();
				FileInputStream bis = new FileInputStream(sTArgetFile);
				try {
					props.load(bis);
				} finally {
					bis.close();
				}
			} catch (IOException e1) {
				Log.stackTraceLog(className, "loadConfigFile:2", "", "", "", e1);
			}
			configProp = props;
		}
	}
	
	/**
	 * Copies in 1 KB chunks. Open, read and write errors are logged, not thrown, so only a close
	 * error reaches the caller. dest is written only if source opened.
	 */
	public static void copyFileUsingStream(File source, File dest) throws IOException {
		Log.debugLog(className, "copyFileUsingStream", "", "", "Method Called.");
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(source);
			os = new FileOutputStream(dest);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "loadConfigFile:2", "", "", "", e);
		} finally {
			try {
				if (is != null) is.close();
			} finally {
				if (os != null) os.close();
			}
		}
		
	}
	
	public static String getKeyWordValue(String keyword, String deafultKey) {
		if(configProp == null){
			loadConfigFile();
		}
		String str = configProp.getProperty(keyword);
		// A key holding only spaces is not empty, so it returns "" rather than the default. A
		// value of " 30 " returns "30".
		if (str == null || str.equals(""))
			str = deafultKey;
		return str.trim();
	}
	
	public static Properties getConfigProp() {
		if(configProp == null){
			loadConfigFile();
		}
		return configProp;
	}
}
