/*
 * Loads msSqlConfig.properties from the Config.pathToSys directory into one static Properties
 * object and answers key lookups from it, falling back to caller-supplied defaults. Loading is
 * lazy: getKeyWordValue and getConfigProp load on first use while nothing is loaded, and each new
 * instance reloads. On Windows the file is skipped and an empty set is kept, so every lookup
 * returns its default. If reading fails, the file is overwritten with a copy of
 * msSqlConfig.properties.bkp from the same directory and read again.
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

public class MsSqlConfigProperties implements Serializable {
	private static final long serialVersionUID = 8797079777378578766L;
	static String className = "MsSqlConfigProperties";
	
 	static String workPath = null;
 	/**
 	 * Null until the first load; every loadConfigFile call replaces it with a fresh object before
 	 * reading, so a failed read leaves it empty rather than null.
 	 */
 	private static Properties configProp = null;
 	
	public MsSqlConfigProperties()
	{
		try {
			loadConfigFile();
		} catch (Exception e) {
			Log.stackTraceLog(className, "loadConfigFile:1", "", "", "", e);
		}
	}

	public static void loadConfigFile() {
		try {
			Log.debugLogAlways(className, "loadConfigFile", "", "", "Method Called.");
			configProp = new Properties();
			String rootDDRpath = Config.pathToSys() + "msSqlConfig.properties";
			File rootToDDRPath = new File(rootDDRpath);
			String osName=System.getProperty("os.name");
			if (osName!= null && osName.trim().toLowerCase().startsWith("win")) {
				Log.debugLogAlways(className, "loadConfigFile", "", "", "Preventing configuration files reading in windows enviroment.");
				return;
			}
			try (InputStream rootToDDRInputStream = new FileInputStream(rootToDDRPath)) {
				configProp.load(rootToDDRInputStream);
			}
		} catch (Exception e) {
			// Any failure above lands here, including a missing, unreadable or unparsable file,
			// and in each case the backup replaces the main file.
			Log.stackTraceLog(className, "loadConfigFile:1", "", "", "", e);
			// Restore the config file from its backup and load it again
			String rootDDRpath = Config.pathToSys() + "msSqlConfig.properties.bkp";
			File rootToDDRPath = new File(rootDDRpath);
			String rootDDRpathA = Config.pathToSys() + "msSqlConfig.properties";
			File rootDDRpathA1 = new File(rootDDRpathA);
			try {
				copyFileUsingStream(rootToDDRPath, rootDDRpathA1);
				configProp = new Properties();
				try (InputStream rootToDDRInputStream = new FileInputStream(rootDDRpathA1)) {
					configProp.load(rootToDDRInputStream);
				}

			} catch (IOException e1) {
				Log.stackTraceLog(className, "loadConfigFile:2", "", "", "", e1);
			}
		}
	}
	/**
	 * Copies source to dest in 1024-byte chunks; open or read errors are logged, not thrown, so
	 * the caller goes on to read dest whatever happened.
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
			is.close();
			os.close();
		} catch (Exception e) {
			Log.stackTraceLog(className, "loadConfigFile:2", "", "", "", e);
		} finally {
			closeQuietly(is);
			closeQuietly(os);
		}
	}
	private static void closeQuietly(java.io.Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			Log.stackTraceLog(className, "copyFileUsingStream", "", "", "", e);
		}
	}
	public static String getKeyWordValue(String key, String Default)
	{	
         if (configProp == null)
        	 loadConfigFile();
		
		String Val = configProp.getProperty(key);
		// An empty value counts as missing; the chosen value is then trimmed, so a stored "  30 "
		// comes back as "30".
		if (Val == null || Val.equals("")) {
			Val = Default;
		}

		return Val.trim();
	}
	 public static Properties getConfigProp() {
		 if (configProp == null)
        	 loadConfigFile();
		return configProp;
	 }
}
