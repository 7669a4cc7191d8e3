/*
 * Reads dashboard packet-cache settings and converts them into numbers. A cache limit such as
 * "Last_25_Hours" becomes hours, hours and a sample interval become a packet count, and an
 * aggregate resolution such as "6h" becomes hours; a KPI setting is read through CmdExec. Each
 * method catches its exceptions, logs them and returns a fixed fallback instead of throwing.
 */
package pac1.Bean.dashboard.data;

import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class DashboardServerUtils 
{
	private static String className = "DashboardServerUtils";
	private static String DEFAULT_PACKET_CACHE_LIMIT = "Last_25_Hours";
	/**
	 * Hours returned when the cache limit string cannot be parsed.
	 */
	private static int DEFAULT_PACKET_CACHE_TIME = 24;
	/**
	 * Packet count returned when the packet-count calculation throws.
	 */
	private static int DEFAULT_MAX_CACHED_PACKETS = 720;
	private static int DEFAULT_AGGR_INTERVAL = 1;
	private static int MAX_AGGR_INTERVAL = 24;
	private int debugLevel = 0;

	public DashboardServerUtils(int debugLevel)
	{
		this.debugLevel = debugLevel;
	}
	
	/**
	 * With offline caching on, it returns the DashboardConfigProperties value, with "Last_1_day"
	 * as that lookup's default, and skips the empty check. Otherwise a null or empty Config value
	 * falls back to "Last_25_Hours".
	 */
	public String getMaxPacketLimitFromConfig(boolean isOfflineCacheEnabled)
	{
		try
		{
			String strPacketCacheLimit = null;
			
			if(isOfflineCacheEnabled)
			{
				strPacketCacheLimit = DashboardConfigProperties.getKeyWordValue("OfflineCacheTestRunMaxCacheLimit", "Last_1_day");
				Log.debugLogAlways(className, "getMaxPacketLimitFromConfig", "", "","OfflineCacheTestRunMaxCacheLimit =" + strPacketCacheLimit);
				return strPacketCacheLimit;
			}
			
			strPacketCacheLimit = Config.getValue("netstorm.execution.dashboardServerPacketCacheLimit");
			
			Log.debugLogAlways(className, "getMaxPacketLimitFromConfig", "", "","Packet Cache Limit = " + strPacketCacheLimit);
			
			if(strPacketCacheLimit == null || strPacketCacheLimit.isEmpty())
				strPacketCacheLimit = DEFAULT_PACKET_CACHE_LIMIT;
			
			return strPacketCacheLimit;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getMaxPacketLimitFromConfig", "", "","Exception - ", e);
		}
		
		return DEFAULT_PACKET_CACHE_LIMIT;
	}
	
	public int getMaxPacketLimit(int packetLimitTime, int interval)
	{
		try
		{
			Log.debugLogAlways(className, "getMaxPacketLimit", "", "","Method Called. hours = " + packetLimitTime + ", interval = " + interval);
			
			// The 1000l literal makes the arithmetic long before the int cast. For 24 hours at an
			// interval of 120000 ms the result is 86,400,000 / 120000 = 720. An interval of 0
			// throws ArithmeticException, so 720 is returned.
			int packetsLimit = (int)(packetLimitTime * 60 * 60 * 1000l/interval);
			
			return packetsLimit;
		}
		catch(Exception e)
		{
			Log.errorLog(className, "getPacketLimitTimeInMinutes", "", "","Exception in Getting Maximum Packets for Cache.");
			Log.stackTraceLog(className, "getPacketLimitTimeInMinutes", "", "", "Exception - ", e);
		}
		
		return DEFAULT_MAX_CACHED_PACKETS;
	}
	
	/**
	 * Returns -1 for null, blank or no 'h' anywhere; otherwise the last character is dropped and
	 * the rest parsed. "6h" gives 6 because 24 % 6 == 0, and "5h" gives 1 because 24 % 5 is 4.
	 * "0h" divides by zero and non-numeric text fails to parse, so both return 1.
	 */
	public int getAggregateResolutionValue(String strAggregateResolution)
	{
		try
		{
			if(strAggregateResolution == null || strAggregateResolution.trim().isEmpty())
			{
				Log.errorLog(className, "getAggregateResolutionValue", "", "","Aggregation Resolution not available.Using Default. aggrResolution = " + strAggregateResolution);
				return -1;
			}

			if(!(strAggregateResolution.contains("h") || strAggregateResolution.contains("H")))
			{
				Log.errorLog(className, "getAggregateResolutionValue", "", "","Invalid value of Aggregation Resolution. Using Default. aggrResolution = " + strAggregateResolution);
				return -1;
			}
			
			int temp = Integer.parseInt(strAggregateResolution.trim().substring(0, strAggregateResolution.trim().length() - 1));
			
			if(MAX_AGGR_INTERVAL % temp == 0)
			{
				return temp;
			}
			else
			{
				Log.errorLog(className, "getAggregateResolutionValue", "", "","Invalid value of aggregate sample interval. The value must be in between 1h to 24h.");
				return DEFAULT_AGGR_INTERVAL;
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getAggregateResolutionValue", "", "","Exception -", e);
		}
		
		return DEFAULT_AGGR_INTERVAL;
	}	
	
	/**
	 * Reads the second "_" part as a count and the third as a unit. "Last_25_Hours" gives 25 and
	 * "Last_1_day" gives 24. Minutes use integer division, so "Last_90_Minutes" gives 1 and
	 * "Last_30_Minutes" gives 0. An unknown unit returns the count unchanged, and fewer than three
	 * parts or a non-numeric count returns 24.
	 */
	public int getPacketLimitTimeInHours(String packetCacheLimit)
	{
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "getPacketLimitTimeInHours", "", "","Method Called. packetCacheLimit = " + packetCacheLimit);
			
			String arr[] = rptUtilsBean.split(packetCacheLimit, "_");
			
			int packetLimitTime = Integer.parseInt(arr[1]);
			
			if(arr[2].toLowerCase().trim().startsWith("minute"))
			{
				return packetLimitTime/60;
			}
			else if(arr[2].toLowerCase().trim().startsWith("hour"))
			{
				return packetLimitTime;
			}
			else if(arr[2].toLowerCase().trim().startsWith("day"))
			{
				packetLimitTime = packetLimitTime * 24; //Changing into hours
			}

			if(debugLevel > 0)
				Log.debugLogAlways(className, "getPacketLimitTimeInHours", "", "","Maximum limit of packet cache in hours = " + packetLimitTime + " hours.");

			return packetLimitTime;
		}
		catch(Exception e)
		{
			Log.errorLog(className, "getPacketLimitTimeInHours", "", "","Exception in Getting Max Packet Limit.");
			Log.stackTraceLog(className, "getPacketLimitTimeInHours", "", "", "Exception - ", e);
		}
		
		return DEFAULT_PACKET_CACHE_TIME;
	}
	
	/**
	 * Returns the first element of the command result as a string. An empty or null result, or any
	 * other exception, makes the method return "0".
	 */
	public String isEnableKPI()
	{
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "isEnableKPI", "", "","Method Called.");
			
			CmdExec obj1 = new CmdExec();
            Vector al_result = obj1.getResultByCommand("nsi_show_config","-n", 0, "netstorm", null);
            String enableKPI = (String) al_result.get(0);
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "isEnableKPI", "", "","enableKPI = " + enableKPI);
			
			return enableKPI;			
		}
		catch(Exception e)
		{
			Log.errorLog(className, "isEnableKPI", "", "","Exception "+e);			
		}
		return "0";
	}
}
