/*
 * Keeps KPI dashboard settings from KPIConfig.ini in static Properties, loaded when the class is
 * first used and reloaded when the file's modification time changes. Reads go through
 * getStringValue and getIntValue with caller defaults. setValue changes only memory and marks the
 * state dirty, and saveIfCurrentStateChaged or saveCurrentState writes the properties back to the
 * same path. All state is static, so the instance from getInstance holds none of its own.
 */
package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;

public class  EDConfig 
{

		// Logger.
	private static final Logger logger = LogManager.getLogger(EDConfig.class);
	static String className = "EDConfig";

		//maintain the current state of object
	private static boolean isStateChanged = false;
	/**
	 * Empty until init builds it under the work path's webapps/sys directory; once set, a repeated
	 * init reuses it.
	 */
	private static String kpiConfigPath = "";
	private static Properties kpiProps = null;
	private static String configFileName = "KPIConfig.ini";
	public  static int debugLevel = 0;
	private static File kpiConfigfileObj = null;
	/**
	 * The file's modification time at the last load; getDebugLevel and the reloading
	 * getStringValue compare against it to decide on a reload.
	 */
	private static long lastModifiedTS = 0;

	/**
	 * Starts at 60 and is replaced on every load from Config, not from KPIConfig.ini.
	 */
	public static int ordersDivident = 60;
	
	/**
	 * Runs at class load, so the first use of any member creates a missing file and loads it.
	 */
	static 
	{
		init();
	}	


	private EDConfig(){}

	public static void init()
	{
		try
		{
			if (kpiConfigPath == null || kpiConfigPath.length() == 0) {
				kpiConfigPath = Config.getWorkPath() + "/webapps/sys/" + configFileName;
			}
			kpiProps = new Properties();
			kpiConfigfileObj = new File(kpiConfigPath);
			
			if(!kpiConfigfileObj.exists())
			{
				// An empty file is created so that later loads and lastModified checks have a real
				// file to read.
				kpiConfigfileObj.createNewFile();
			
			}
			loadConfig();
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
	}
	
	//This class contain singleton instance that is initialized in a static way.
	private static class SingletonEDConfig 
	{
	    private static final EDConfig EDCONFIG_INSTANCE = new EDConfig();
	}
	
	public static EDConfig getInstance()
	{
		return SingletonEDConfig.EDCONFIG_INSTANCE;
	}
	
	public static void loadConfig() 
	{
		
		try 
		{
			// The time is recorded before reading, so a write during loading leaves a different
			// time and triggers a reload at the next check.
			lastModifiedTS = kpiConfigfileObj.lastModified();
			if (kpiProps == null) {
				kpiProps = new Properties();
			}
			try (FileInputStream in = new FileInputStream(kpiConfigfileObj)) {
				// load adds to the existing Properties, so keys removed from the file keep their
				// old values in memory.
				kpiProps.load(in);
			}
			
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}finally{
		
			
			
			// Placed in finally so both values are refreshed even when reading the file fails.
			debugLevel 		= getIntValue	("netstorm.dashboard.KPIPublic.debugLevel", 0);
			ordersDivident	= Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIPublic.ordersDivident", "60"));
			
		}
	}
	
	
	public static String getStringValue(final String key,final String defVal)
	{
		try
		{
			return kpiProps.getProperty(key, defVal);
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
		
		return defVal;
	}
	
	
	public static String getStringValue(final String key,final String defVal,boolean loadIfFileMofified)
	{
		try
		{
			logger.debug("EDConfig: lastModifiedTS = {}, CurrModifiedTS = {}, loadIfFileModified = {}", ExecutionDateTime.convertDateTimeStampToFormattedString(lastModifiedTS,"MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(kpiConfigfileObj.lastModified(),"MM/dd/yyyy HH:mm:ss", null), loadIfFileMofified);
			// Any difference in time, earlier or later, triggers a reload.
			if(loadIfFileMofified && lastModifiedTS != kpiConfigfileObj.lastModified())
			{
				loadConfig();
			}
			
			return kpiProps.getProperty(key, defVal);
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
		
		return defVal;
	}
	
	public static int getIntValue(final String key,final int defVal)
	{
		try
		{
			// A missing key parses the default's text; a non-integer value logs the error and
			// returns defVal.
			return Integer.parseInt(kpiProps.getProperty(key, defVal+""));
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
		
		return defVal;
	}
	
	

	public static boolean setValue(final String key,String value)
	{
		try
		{
			String oldValue = kpiProps.getProperty(key);
			
			kpiProps.setProperty(key, value);
			// Only a real change marks the state dirty. A null value makes setProperty throw, so
			// the method returns false.
			if (!value.equals(oldValue)) {
				isStateChanged = true;
			}
			
			return true;
			
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
		
		return false;
	}
	
	
	/**
	 * Writes even when nothing changed and leaves the dirty flag untouched.
	 */
	public static boolean saveCurrentState()
	{
		try
		{			
			FileOutputStream out = new FileOutputStream(kpiConfigPath);
			kpiProps.store(out, null);
			out.close();
			return true;
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
		
		return false;
	}
	
	
	public static boolean saveIfCurrentStateChaged()
	{
		try
		{	
			if(isStateChanged)
			{
				FileOutputStream out = new FileOutputStream(kpiConfigPath);
				kpiProps.store(out, null);
				out.close();
				// The flag is cleared only after a successful store, so a failed write is retried
				// on the next call. The method also returns true when nothing needed writing.
				isStateChanged = false;
			}
			return true;
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
		
		return false;
		
	}
	
	/**
	 * This method will tell if file was modified or not
	 * If modified then load the debug level, else return the old debug level
	 * 
	 */
	public static int getDebugLevel() 
	{
		try
		{
			// An unchanged timestamp returns the cached level without a reload.
			if(lastModifiedTS == kpiConfigfileObj.lastModified())
			{
				return debugLevel;
			}
			
			loadConfig();
		}
		catch(Exception ex)
		{
			logger.error("printStackTrace -> ",ex);
		}
	
		return debugLevel;
	}


	/**
	 * Changes only the in-memory value; the next reload overwrites it with the file's value.
	 */
	public static void setDebugLevel(final int debugLevel) {
		EDConfig.debugLevel = debugLevel;
	}
	
	public static void main(final String[] argv){

	}
	
}
