/*
 * Turns one delimited input row into a thread hotspot record, picking each field by looking up its
 * header name in the header-to-column map and storing "NA" when that header is absent. Each
 * constructor first copies the raw values, keeping the raw start time and raw duration in separate
 * millisecond fields. It then formats the start timestamp as a date string and the duration as
 * seconds.milliseconds. Next it builds a tooltip from that formatted duration and an elapsed time
 * against a reference value. The order matters: the tooltip parses the already formatted duration,
 * and the elapsed time reads the raw timestamp saved before it was replaced.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.TimeZone;

public class ASNoGroupingDTO 
{
	private String tierid;
	private String serverid;
	private String appid;
	private String threadid;
	private String threadname;
	private String hotspotstarttimestamp;
	private	String hotspotduration;
	private String threadstate;
	private String threadpriority;
	private String threadstackdepth;
	private String FlowPathInstance;
	private String toolTipTextForHsDur;
	/**
	 * Raw start timestamp exactly as read from the row; it is kept because hotspotstarttimestamp
	 * is overwritten with a formatted date, and getElapsedTime parses this raw value.
	 */
	private String hsTimeInMs;
	/**
	 * Raw duration in milliseconds as read, while hotspotduration ends up in the
	 * seconds.milliseconds display form.
	 */
	private String hsDurationInMs;
	private String hotspotElapsedTime;
	/**
	 * Stays "java" when the row has no InstanceType column or reading that column throws.
	 */
	private String instanceType="java";
	
	/**
	 * These three names are filled only by the five-argument constructor; the four-argument
	 * constructor leaves them null.
	 */
	private String tierName;
	private String serverName;
	private String appName;
	
	/**
	 * The elapsed time is measured from firstValuePrivateMemoryMetaDataCTo; leastAnomalyTs is only
	 * forwarded to getElapsedTime as jvmUpdateTime, which does not affect the result.
	 */
	public ASNoGroupingDTO(String[] inputLineFromFile, HashMap<String, Integer> headerIndexMap,String leastAnomalyTs, long firstValuePrivateMemoryMetaDataCTo)
	{			
		this.tierid = headerIndexMap.get("tierid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("tierid")];
		this.serverid = headerIndexMap.get("serverid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("serverid")];
		this.appid = headerIndexMap.get("appid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("appid")];
		this.threadid = headerIndexMap.get("threadid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadid")];
		this.threadname = headerIndexMap.get("threadname") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadname")];
		
		hotspotstarttimestamp  = headerIndexMap.get("hotspotstarttimestamp") == null ? "NA" : inputLineFromFile[headerIndexMap.get("hotspotstarttimestamp")];
		// Snapshot the raw value before it is overwritten with the formatted date below.
		hsTimeInMs = hotspotstarttimestamp;
		hotspotduration = headerIndexMap.get("hotspotduration") == null ? "NA" : inputLineFromFile[headerIndexMap.get("hotspotduration")];
		hsDurationInMs = hotspotduration;
		threadstate = headerIndexMap.get("threadstate") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadstate")];
		threadpriority = headerIndexMap.get("threadpriority") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadpriority")];
		threadstackdepth = headerIndexMap.get("threadstackdepth") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadstackdepth")];
		FlowPathInstance = headerIndexMap.get("FlowPathInstance") == null ? "NA" : inputLineFromFile[headerIndexMap.get("FlowPathInstance")];
		
		// The raw start value is parsed as a long and rendered with the pattern MM/dd/yy HH:mm:ss
		// in the JVM's default time zone.
		hotspotstarttimestamp =ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(hotspotstarttimestamp), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		hotspotduration= getHsDurationInSsMsFormat(hotspotduration);
		// Must run after the duration is reformatted, because the tooltip splits the
		// seconds.milliseconds string rather than the raw milliseconds.
		toolTipTextForHsDur = generateTooltipForHotspotDuration(hotspotduration);
		hotspotElapsedTime = getElapsedTime(hsTimeInMs,leastAnomalyTs, firstValuePrivateMemoryMetaDataCTo);
		
		try {
		// A header index past the end of this row would throw here; the catch leaves instanceType
		// at its "java" default.
		this.instanceType = headerIndexMap.get("InstanceType") == null ? "java" : inputLineFromFile[headerIndexMap.get("InstanceType")];
		} catch (Exception e) {
			// keep the default instance type
		}
	}
	
	/**
	 * Same flow as the other constructor, but it reads the start time from the header
	 * "HotSpotStartTimeStamp" and also fills the tier, server and app names; ic1 is not read.
	 */
	public ASNoGroupingDTO(String[] inputLineFromFile, HashMap<String, Integer> headerIndexMap,String leastAnomalyTs, long firstValuePrivateMemoryMetaDataCTo,String ic1)
	{		
		this.tierid = headerIndexMap.get("tierid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("tierid")];
		this.serverid = headerIndexMap.get("serverid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("serverid")];
		this.appid = headerIndexMap.get("appid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("appid")];
		this.threadid = headerIndexMap.get("threadid") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadid")];
		this.threadname = headerIndexMap.get("threadname") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadname")];
		
		// Header lookup is case-sensitive, so this key must match the row's header exactly as
		// written.
		hotspotstarttimestamp  = headerIndexMap.get("HotSpotStartTimeStamp") == null ? "NA" : inputLineFromFile[headerIndexMap.get("HotSpotStartTimeStamp")];
		hsTimeInMs = hotspotstarttimestamp;
		hotspotduration = headerIndexMap.get("hotspotduration") == null ? "NA" : inputLineFromFile[headerIndexMap.get("hotspotduration")];
		hsDurationInMs = hotspotduration;
		threadstate = headerIndexMap.get("threadstate") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadstate")];
		threadpriority = headerIndexMap.get("threadpriority") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadpriority")];
		threadstackdepth = headerIndexMap.get("threadstackdepth") == null ? "NA" : inputLineFromFile[headerIndexMap.get("threadstackdepth")];
		
		this.tierName = headerIndexMap.get("TierName") == null ? "NA" : inputLineFromFile[headerIndexMap.get("TierName")];
		this.serverName = headerIndexMap.get("ServerName") == null ? "NA" : inputLineFromFile[headerIndexMap.get("ServerName")];
		this.appName = headerIndexMap.get("AppName") == null ? "NA" : inputLineFromFile[headerIndexMap.get("AppName")];
		FlowPathInstance = headerIndexMap.get("FlowPathInstance") == null ? "NA" : inputLineFromFile[headerIndexMap.get("FlowPathInstance")];
		
		hotspotstarttimestamp =ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(hotspotstarttimestamp), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		hotspotduration= getHsDurationInSsMsFormat(hotspotduration);
		toolTipTextForHsDur = generateTooltipForHotspotDuration(hotspotduration);
		hotspotElapsedTime = getElapsedTime(hsTimeInMs,leastAnomalyTs, firstValuePrivateMemoryMetaDataCTo);
		
		try {
		this.instanceType = headerIndexMap.get("InstanceType") == null ? "java" : inputLineFromFile[headerIndexMap.get("InstanceType")];
		} catch (Exception e) {
			// keep the default instance type
		}
	}
	
	/**
	 * Splits milliseconds into seconds and a three-digit millisecond part, e.g. 1234 gives
	 * "01.234", 5 gives "00.005", 50 gives "00.050" and 2000 gives "02.000". Any parse failure
	 * yields "00.00".
	 */
	private String getHsDurationInSsMsFormat(String hotspotduration)
	{
		try
		{
			long totalDurationInMs=Long.parseLong(hotspotduration);
			long milliSecondPart=totalDurationInMs%1000;
			long secondPart=(totalDurationInMs-milliSecondPart)/1000;
			
			String milliSecond=""+milliSecondPart;
			String second=""+secondPart;
			
			// A zero millisecond part skips the first branch and takes the second, giving "00";
			// the check further down then appends a third zero.
			if(milliSecondPart>0 && milliSecondPart<10)
				milliSecond="00"+milliSecondPart;
			else if(milliSecondPart<100)
				milliSecond="0"+milliSecondPart;
			// Seconds are only padded to two digits, so 125000 ms becomes "125.000".
			if(secondPart<10)
				second="0"+secondPart;
			
			String duration=second+"."+milliSecond;
			
			if(milliSecondPart!=0)
				return duration;
			else return duration+"0";
		}
		catch (Exception e)
		{
			return "00.00";
		}
	}
	
	/**
	 * Turns "SS.mmm" into readable text, e.g. "3725.050" gives "Hotspot duration is 1 hour(s),2
	 * minute(s),5 second(s) and 50 milisecond(s)". Zero units are omitted, so "00.000" yields just
	 * "Hotspot duration is ". Any exception returns "".
	 */
	private String generateTooltipForHotspotDuration(String HsDuration)
	{
		try
		{
			// Commas are removed before the split so that a grouped number such as "1,234.500"
			// still parses.
			String[] secondAndMiliSecondPart=rptUtilsBean.strToArrayData(HsDuration.replace(",", ""), ".");
			// Anything other than exactly a seconds part and a milliseconds part gets no tooltip.
			if(secondAndMiliSecondPart.length!=2)
				return "";
			
			long seconds=Long.parseLong(secondAndMiliSecondPart[0]);
			long miliSeconds=Long.parseLong(secondAndMiliSecondPart[1]);
			
			long hourPart=seconds/3600;
			long minutePart=(seconds%3600)/60;
			long secondPart=seconds%60;
			
			String tooltip="";
			if(hourPart>0)
			tooltip=tooltip.trim().equals("")?hourPart+" hour(s)":tooltip+","+hourPart+" hour(s)";
			if(minutePart>0)
			tooltip=tooltip.trim().equals("")?minutePart+" minute(s)":tooltip+","+minutePart+" minute(s)";
			if(secondPart>0)
			tooltip=tooltip.trim().equals("")?secondPart+" second(s)":tooltip+","+secondPart+" second(s)";
			if(miliSeconds>0)
			tooltip=tooltip.trim().equals("")?miliSeconds+" milisecond(s)":tooltip+","+miliSeconds+" milisecond(s)";
			tooltip="Hotspot duration is "+tooltip;
			
			// Only the last separator becomes " and "; earlier parts stay joined by a bare comma.
			int lastIndexOfComma=tooltip.lastIndexOf(",");
			if(lastIndexOfComma!=-1)
				tooltip=tooltip.substring(0, lastIndexOfComma)+" and "+tooltip.substring(lastIndexOfComma+1);
			
			return tooltip;
		}
		catch (Exception e)
		{
			return "";
		}
	}
	
	/**
	 * Takes the absolute difference between the raw hotspot time and the reference and shows it as
	 * HH:MM:SS. For example, a difference of 3725500 ms gives 3725 s, which is "01:02:05".
	 * Long.decode also accepts hex or octal prefixes. On failure the method prints the stack trace
	 * and returns "00:00:00".
	 */
	private String getElapsedTime(String hsTimeInMs, String jvmUpdateTime, long firstValuePrivateMemoryMetaDataCTo) 
	{
		try
		{
			long lastThreadTime=Long.decode(hsTimeInMs), diffTim=0, timeSecond;
			
			// absolute difference between hotspot time and reference time
			if (lastThreadTime>=firstValuePrivateMemoryMetaDataCTo)
				diffTim=lastThreadTime-firstValuePrivateMemoryMetaDataCTo;
			else
				diffTim=firstValuePrivateMemoryMetaDataCTo-lastThreadTime;
			
			// Dropping the remainder first truncates to whole seconds, so 999 ms counts as zero.
			timeSecond=(diffTim-diffTim%1000)/1000;
			
			long hour,min, sec;
			hour=timeSecond/3600;
			min=(timeSecond%3600)/60;
			sec=timeSecond%60;
			
			String structuredHour=""+hour, structuredMin=""+min, structuredSec=""+sec; 
			// Padding is to two digits only; 100 hours or more prints the full number.
			if(hour<10)
				structuredHour="0"+hour;
			if(min<10)
				structuredMin="0"+min;
			if(sec<10)
				structuredSec="0"+sec;
			
			return structuredHour+":"+structuredMin+":"+structuredSec;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return "00:00:00";
	}

	public String getTierid() 
	{
		return tierid;
	}

	public void setTierid(String tierid) 
	{
		this.tierid = tierid;
	}

	public String getServerid() 
	{
		return serverid;
	}

	public void setServerid(String serverid) 
	{
		this.serverid = serverid;
	}

	public String getAppid() 
	{
		return appid;
	}

	public void setAppid(String appid) 
	{
		this.appid = appid;
	}

	public String getThreadid() 
	{
		return threadid;
	}

	public void setThreadid(String threadid) 
	{
		this.threadid = threadid;
	}

	public String getThreadname() 
	{
		return threadname;
	}

	public void setThreadname(String threadname) 
	{
		this.threadname = threadname;
	}

	public String getHotspotstarttimestamp() 
	{
		return hotspotstarttimestamp;
	}

	public void setHotspotstarttimestamp(String hotspotstarttimestamp) 
	{
		this.hotspotstarttimestamp = hotspotstarttimestamp;
	}

	public String getHotspotduration() 
	{
		return hotspotduration;
	}

	public void setHotspotduration(String hotspotduration) 
	{
		this.hotspotduration = hotspotduration;
	}

	public String getThreadstate() 
	{
		return threadstate;
	}

	public void setThreadstate(String threadstate) 
	{
		this.threadstate = threadstate;
	}

	public String getThreadpriority() 
	{
		return threadpriority;
	}

	public void setThreadpriority(String threadpriority) 
	{
		this.threadpriority = threadpriority;
	}

	public String getThreadstackdepth() 
	{
		return threadstackdepth;
	}

	public void setThreadstackdepth(String threadstackdepth) 
	{
		this.threadstackdepth = threadstackdepth;
	}
	
	/**
	 * Package-private variants returning the same fields as the public getThreadstate and
	 * getThreadstackdepth.
	 */
	String getThreadState()
	{
		return threadstate;
	}
	
	String getthreadstackdepth()
	{
		return threadstackdepth;
	}

	public String getFlowPathInstance() {
		return FlowPathInstance;
	}

	public void setFlowPathInstance(String flowPathInstance) {
		FlowPathInstance = flowPathInstance;
	}

	public String getToolTipTextForHsDur() {
		return toolTipTextForHsDur;
	}

	public void setToolTipTextForHsDur(String toolTipTextForHsDur) {
		this.toolTipTextForHsDur = toolTipTextForHsDur;
	}

	/**
	 * Returns the raw millisecond timestamp, not the formatted date that getHotspotstarttimestamp
	 * returns.
	 */
	public String getHsTimeInMs() {
		return hsTimeInMs;
	}

	public void setHsTimeInMs(String hsTimeInMs) {
		this.hsTimeInMs = hsTimeInMs;
	}

	/**
	 * Raw milliseconds, as opposed to the seconds.milliseconds text from getHotspotduration.
	 */
	public String getHsDurationInMs() {
		return hsDurationInMs;
	}

	public void setHsDurationInMs(String hsDurationInMs) {
		this.hsDurationInMs = hsDurationInMs;
	}

	/**
	 * HH:MM:SS text computed once in the constructor; changing hsTimeInMs later does not recompute
	 * it.
	 */
	public String getHotspotElapsedTime() {
		return hotspotElapsedTime;
	}

	public void setHotspotElapsedTime(String hotspotElapsedTime) {
		this.hotspotElapsedTime = hotspotElapsedTime;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}

	/**
	 * Null when the object was built with the four-argument constructor.
	 */
	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
