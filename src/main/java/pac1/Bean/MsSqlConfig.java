/*
 * Holds MS SQL dashboard settings and fills them from Config when constructed; each key falls back
 * to a built-in default when its value is empty, and integer keys also fall back when the value
 * does not parse. The field initializers repeat those defaults, so if loading fails partway,
 * fields read before the failure keep their loaded values and the rest keep their initial values.
 * getKeyWordValue reads a separate Properties map that only setMsSqlConfigPropMap fills.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.Properties;

public class MsSqlConfig implements Serializable
{
	private final static String className = "MsSqlConfig";
	private static final long serialVersionUID = -757769689399263330L;
	private boolean display_only_non_zero_data = false;
	private int realtimeIdleUserAlertTime = 900;
	private boolean isJsPlumbQueryPlan = true;
	private int progressInterval = 60;
	private int timeOut = 60;
	/**
	 * Comma-separated list, kept as one string without splitting.
	 */
	private String excludeKillSwitch = "WAIT,BLOCKING";

	//Load  all configuration values inside it.
	private Properties msSqlConfigPropMap = null; 
	public boolean isDisplay_only_non_zero_data()
	{
		return display_only_non_zero_data;
	}

	public void setDisplay_only_non_zero_data(boolean display_only_non_zero_data)
	{
		this.display_only_non_zero_data = display_only_non_zero_data;
	}

	public Properties getMsSqlConfigPropMap()
	{
		return msSqlConfigPropMap;
	}

	public void setMsSqlConfigPropMap(Properties msSqlConfigPropMap)
	{
		this.msSqlConfigPropMap = msSqlConfigPropMap;
	}

	public int getRealtimeIdleUserAlertTime()
	{
		return realtimeIdleUserAlertTime;
	}

	public void setRealtimeIdleUserAlertTime(int realtimeIdleUserAlertTime)
	{
		this.realtimeIdleUserAlertTime = realtimeIdleUserAlertTime;
	}
	
	public boolean isJsPlumbQueryPlan() 
	{
		return isJsPlumbQueryPlan;
	}
	
	public void setJsPlumbQueryPlan(boolean isJsPlumbQueryPlan) 
	{
		this.isJsPlumbQueryPlan = isJsPlumbQueryPlan;
	}

	public int getProgressInterval()
	{
		return progressInterval;
	}

	public void setProgressInterval(int progressInterval)
	{
		this.progressInterval = progressInterval;
	}

	public int getTimeOut()
	{
		return timeOut;
	}

	public void setTimeOut(int timeOut)
	{
		this.timeOut = timeOut;
	}

	public String getExcludeKillSwitch()
	{
		return excludeKillSwitch;
	}

	public void setExcludeKillSwitch(String excludeKillSwitch)
	{
		this.excludeKillSwitch = excludeKillSwitch;
	}

	/**
	 * A null map, a missing key or an empty value all yield defaultValue, so defaultValue must be
	 * non-null in those cases because the result is trimmed. A value of only spaces counts as
	 * non-empty and comes back as an empty string after trimming.
	 */
	public String getKeyWordValue(String keyWord,String defaultValue)
	{
		String keywordVal = defaultValue;

		if(msSqlConfigPropMap == null)
		{
			if (ModuleDebugLevel.commonLogs > 0){Log.debugLog(className, "DashboardConfig", "", "", "msSqlConfigPropMap is null so,it can not load keyword from DashboardConfigProperties");}
		}
		else
		{
			keywordVal = msSqlConfigPropMap.getProperty(keyWord);
		}

		if (keywordVal == null || keywordVal.equals(""))
		{
			keywordVal = defaultValue;
		}
		return keywordVal.trim();
	}

	/**
	 * Loading errors are logged and not rethrown, so construction always completes.
	 */
	public MsSqlConfig()
	{
		try
		{
			if (ModuleDebugLevel.commonLogs > 0){Log.debugLog(className, "DashboardConfig", "", "", "Default contructor Called.");}			
			loadDashboardConfigurations();
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "DashboardConfig", "", "", "Exception - ", e);
		}
	}

	private void loadDashboardConfigurations()
	{			
		try 
		{
			// The config file is loaded again on every construction, before any key is read.
			Config.loadConfigFile();
			// parseBoolean returns true only for "true" in any letter case, so a value such as
			// "yes" becomes false.
			display_only_non_zero_data = Boolean.parseBoolean(getConfigStringVal("display_only_non_zero_data", "false"));
			realtimeIdleUserAlertTime = getConfigIntVal("realtimeIdleUserAlertTime", 900);
			isJsPlumbQueryPlan = Boolean.parseBoolean(getConfigStringVal("netstorm.mssql.isJsPlumbQueryPlan", "true"));
			progressInterval = getConfigIntVal("netstorm.mssql.query.progressInterval", 60);
			timeOut = getConfigIntVal("netstorm.mssql.timeOut", 60);
			excludeKillSwitch = getConfigStringVal("MSSQL_EXCLUDE_KILL_SWITCH", "WAIT,BLOCKING");

			if (ModuleDebugLevel.commonLogs > 0){Log.debugLogAlways(className, "loadDashboardConfigurations", "", "", "display_only_non_zero_data = " + display_only_non_zero_data + ", realtimeIdleUserAlertTime = " + realtimeIdleUserAlertTime + ", isJsPlumbQueryPlan = " + isJsPlumbQueryPlan + ", progressInterval = " + progressInterval + ", timeOut = "+ timeOut + ", excludeKillSwitch = " + excludeKillSwitch);}
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "loadDashboardConfigurations", "", "", "Exception = ", e);
		}
	}

	private int getConfigIntVal(String key, int defaultValue)
	{
		try 
		{
			// An empty value parses the default, for example 60 becomes "60" and then 60.
			// Non-numeric text such as "abc" throws inside parseInt, which is logged before the
			// default is returned.
			return Integer.parseInt(Config.getValue(key).equals("") ? defaultValue + "" : Config.getValue(key));
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getConfigIntVal", "", "", "", e);
			Log.errorLog(className, "getConfigIntVal", "", "", "in config.ini, "+ key +" value is not correct.");
			return defaultValue;
		}
	}

	private String getConfigStringVal(String key, String defaultValue)
	{
		// Unlike the integer reader, any non-empty value is returned unchanged and untrimmed.
		// Exceptions are not caught here, so a failure stops loadDashboardConfigurations before it
		// reads the remaining keys.
		return Config.getValue(key).equals("") ? defaultValue : Config.getValue(key);
	}

	@Override
	public String toString()
	{
		// Only two of the settings appear in this text.
		return "MsSqlConfig [display_only_non_zero_data=" + display_only_non_zero_data + ", msSqlConfigPropMap="+ msSqlConfigPropMap + "]";
	}
}
