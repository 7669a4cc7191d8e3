/*
 * A mutable holder for one KPI comparison graph request. It carries the test run, the time window
 * as millisecond values, filter timestamps and separate date and time strings, along with display
 * fields and the current and baseline sample counters. The start and end Date values are derived
 * on demand: an explicitly set Date wins, otherwise the date and time strings are parsed.
 * genTBTRDGraphKey combines graphTimeSelected with both derived Dates, so callers should set the
 * time selection and the date fields before asking for the key. No method is synchronized, so one
 * instance should be filled and read by a single thread at a time.
 */
package pac1.Bean.execDashboard;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class KPICompareDTO
{
	private static final Logger logger = LogManager.getLogger(KPICompareDTO.class);
	String className = "KPICompareDTO";
	
	private int testRun;					// test run no
	private int nGraphTimeBack = 0;
	private boolean isEventDay = false;
	private boolean isEndDate = false;		// In case of event to pick the start date or end date time
	private boolean dontFilterThisReq = false;
	private boolean useEventNameForLegend = false;
	private String eventDayName = null;
	
	/**
	 * genTBTRDGraphKey returns null while this is still null, so it must be set before a key can
	 * be built.
	 */
	private String graphTimeSelected = null;
	private String graphTimeKey = null;
	private boolean isBaseline = false;
	
	/**
	 * Nothing in this class keeps startTime and endTime consistent with the date and time strings
	 * or the Date objects; each is set independently by callers.
	 */
	private long startTime = 0;				// start time in mills. Between these intervals graph will show the record.
	private long endTime = 0;				// end time in mills.
	
	/**
	 * These are kept apart from startTime and endTime, so a request can carry a filter window that
	 * differs from its display window.
	 */
	private long filterStartTimeStamp = 0;	// timestamp for filter, to be used for getting online or db data
	private long filterEndTimeStamp = 0;
	
	/**
	 * Stored as a string, so callers compare or parse it themselves; "-1" stays in place until
	 * setGranularity is called.
	 */
	private String granularity = "-1";		// granularity -1 is by default NoGranule, and no aggregation applied
	private String phaseName = "NA";		// if like warmup, ramup etc phase to be marked, then name else NA
	/**
	 * "NA" acts as the unset marker, and the getters return null only when both the date and the
	 * time are still "NA". If just one of them is "NA", the literal text "NA" is joined into the
	 * parse string.
	 */
	private String strStartDate = "NA";		// mm/dd/yy
	private String strEndDate = "NA";
	private String strStartTime = "NA";		// HH:mm:ss
	private String strEndTime = "NA";
	
	private String measurementName = "";		// measurement name
	private String timeFormat = "Elapsed";	// by default elapsed
	private String testRunName = "NA";		// test run name for display purpose
	private String dataCenterName = "NA";
	
	private boolean isChangeOnDayChange = false;
	private boolean isOnlineRequest = false;	//online request or not
	/**
	 * A non-null value set here takes precedence over the strings. A parsed result is never stored
	 * back here, so each call to the getter parses again.
	 */
	private Date startDateObject = null;
	private Date endDateObject = null;
	
	private int graphIndex = 0;
	private String toolTip = "NA";
	
	/**
	 * These two pairs track the current and the baseline series separately; this class only stores
	 * them and applies no rule linking them.
	 */
	private long currLastSampleTimeStamp = 0;
	private int currAvgCount = 0;
	private long baseLastSampleTimeStamp = 0;
	private int baseAvgCount = 0;
	
	/**
	 * Starts at -1 until a caller sets a value; no method here reads it.
	 */
	private int currBaseStatus = -1;
	/**
	 * Like currBaseStatus, this holds -1 until set.
	 */
	private int todayDataItemCount = -1;
	
	int debugLevel = 0;
	
	
	public int getCurrBaseStatus() {
		return currBaseStatus;
	}

	public void setCurrBaseStatus(int currBaseStatus) {
		this.currBaseStatus = currBaseStatus;
	}

	/**
	 * Unlike most fields, this one has package access, so classes in this package can change it
	 * without going through setTbtrd.
	 */
	TimeBasedTestRunData tbtrd = null;
	private TestRunDataType testRunDataTypeObj = null; //Used to find the data type like XMD, HD, HR
	
	public String getGraphTimeSelected() {
		return graphTimeSelected;
	}

	public void setGraphTimeSelected(String graphTimeSelected) {
		this.graphTimeSelected = graphTimeSelected;
	}

	public String getGraphTimeKey() {
		return graphTimeKey;
	}

	public void setGraphTimeKey(String graphTimeKey) {
		this.graphTimeKey = graphTimeKey;
	}
	

	public boolean isUseEventNameForLegend() {
		return useEventNameForLegend;
	}

	public void setUseEventNameForLegend(boolean useEventNameForLegend) {
		this.useEventNameForLegend = useEventNameForLegend;
	}

	public TimeBasedTestRunData getTbtrd() {
		return tbtrd;
	}

	public void setTbtrd(TimeBasedTestRunData tbtrd) {
		this.tbtrd = tbtrd;
	}

	public int getTodayDataItemCount() {
		return todayDataItemCount;
	}

	public void setTodayDataItemCount(int todayDataItemCount) {
		this.todayDataItemCount = todayDataItemCount;
	}

	/**
	 * Returns the explicit startDateObject if one was set; otherwise it builds a Date from
	 * strStartDate and strStartTime. It returns null when both strings are "NA" or when anything
	 * fails.
	 */
	public Date getStartDateObject()
	{
		try
		{
			if(this.startDateObject != null)
				return startDateObject;
			
			if(strStartDate.equals("NA") && strStartTime.equals("NA"))
				return null;
			
			// Each part is trimmed and then joined with one space. For example, a time of "
			// 10:05:00" becomes "10:05:00" after the date, which matches the "MM/dd/yy HH:mm:ss"
			// pattern.
			String dateTime = strStartDate.trim() +" "+ strStartTime.trim();
			String dateFormat = "MM/dd/yy HH:mm:ss";
			logger.debug("dateTime = {}, format = {}", dateTime, dateFormat);
			
			return GraphTimeWindowUtils.getDateObject(dateTime, dateFormat);
		}
		catch(Exception e)
		{
			logger.error("Exception :", e);
		}
		
		return null;
	}

	/**
	 * Mirrors getStartDateObject, using endDateObject, strEndDate and strEndTime.
	 */
	public Date getEndDateObject()
	{
		try
		{
			if(this.endDateObject != null)
				return endDateObject;
			
			if(strEndDate.equals("NA") && strEndTime.equals("NA"))
				return null;
			
			String dateTime = this.strEndDate.trim() +" "+ this.strEndTime.trim();
			String dateFormat = "MM/dd/yy HH:mm:ss";
			logger.debug("dateTime = {}, format = {}", dateTime, dateFormat);
			
			return GraphTimeWindowUtils.getDateObject(dateTime, dateFormat);
		}
		catch(Exception e)
		{
			logger.error("Exception :", e);
		}
		
		return null;
	}
	
	/**
	 * Returns null if graphTimeSelected is null or the utility throws. Otherwise it passes the two
	 * derived Dates, either of which may be null, to GraphTimeWindowUtils to build the key.
	 * Nothing here stores the result into graphTimeKey; callers must do that with setGraphTimeKey.
	 */
	public String genTBTRDGraphKey()
	{
		try
		{
			if(graphTimeSelected==null)
				return null;
				
			return GraphTimeWindowUtils.getTBTRDGraphTimeKey(graphTimeSelected,getStartDateObject(), getEndDateObject());
		}
		catch(Exception e)
		{
			logger.error("Exception -",e);
		}

		return null;
	}


	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getGranularity() {
		return granularity;
	}

	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public TestRunDataType getTestRunDataTypeObj() {
		return testRunDataTypeObj;
	}

	public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj) {
		this.testRunDataTypeObj = testRunDataTypeObj;
	}

	public String getStrStartDate() {
		return strStartDate;
	}

	public void setStrStartDate(String strStartDate) {
		this.strStartDate = strStartDate;
	}

	public String getStrEndDate() {
		return strEndDate;
	}

	public void setStrEndDate(String strEndDate) {
		this.strEndDate = strEndDate;
	}

	public String getStrStartTime() {
		return strStartTime;
	}

	public void setStrStartTime(String strStartTime) {
		this.strStartTime = strStartTime;
	}

	public String getStrEndTime() {
		return strEndTime;
	}

	public void setStrEndTime(String strEndTime) {
		this.strEndTime = strEndTime;
	}

	public String getMeasurementName() {
		return measurementName;
	}

	public void setMeasurementName(String measurementName) {
		this.measurementName = measurementName;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	public int getTestRun() {
		return testRun;
	}

	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}

	public String getTestRunName() {
		return testRunName;
	}

	public void setTestRunName(String testRunName) {
		this.testRunName = testRunName;
	}

	public boolean isIsEventDay() {
		return isEventDay;
	}

	public void setIsEventDay(boolean isEventDay) {
		this.isEventDay = isEventDay;
	}

	public boolean isIsEndDate() {
		return isEndDate;
	}

	public void setIsEndDate(boolean isEndDate) {
		this.isEndDate = isEndDate;
	}

	public String getEventDayName() {
		return eventDayName;
	}

	public void setEventDayName(String eventDayName) {
		this.eventDayName = eventDayName;
	}

	public String getDataCenterName() {
		return dataCenterName;
	}

	public void setDataCenterName(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}

	public boolean isIsChangeOnDayChange() {
		return isChangeOnDayChange;
	}

	public void setIsChangeOnDayChange(boolean isChangeOnDayChange) {
		this.isChangeOnDayChange = isChangeOnDayChange;
	}

	public boolean isIsOnlineRequest() {
		return isOnlineRequest;
	}

	public void setIsOnlineRequest(boolean isOnlineRequest) {
		this.isOnlineRequest = isOnlineRequest;
	}

	public long getFilterStartTimeStamp() {
		return filterStartTimeStamp;
	}

	public void setFilterStartTimeStamp(long filterStartTimeStamp) {
		this.filterStartTimeStamp = filterStartTimeStamp;
	}

	public long getFilterEndTimeStamp() {
		return filterEndTimeStamp;
	}

	public void setFilterEndTimeStamp(long filterEndTimeStamp) {
		this.filterEndTimeStamp = filterEndTimeStamp;
	}

	/**
	 * Once this is non-null, getStartDateObject ignores strStartDate and strStartTime. Passing
	 * null here brings back string parsing.
	 */
	public void setStartDateObject(Date startDateObject) {
		this.startDateObject = startDateObject;
	}

	/**
	 * Once this is non-null, getEndDateObject ignores strEndDate and strEndTime. Passing null here
	 * brings back string parsing.
	 */
	public void setEndDateObject(Date endDateObject) {
		this.endDateObject = endDateObject;
	}

	public boolean isDontFilterThisReq() {
		return dontFilterThisReq;
	}

	public void setDontFilterThisReq(boolean dontFilterThisReq) {
		this.dontFilterThisReq = dontFilterThisReq;
	}

	public int getnGraphTimeBack() {
		return nGraphTimeBack;
	}

	public void setnGraphTimeBack(int nGraphTimeBack) {
		this.nGraphTimeBack = nGraphTimeBack;
	}

	public int getGraphIndex() {
		return graphIndex;
	}

	public void setGraphIndex(int graphIndex) {
		this.graphIndex = graphIndex;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	public long getCurrLastSampleTimeStamp() {
		return currLastSampleTimeStamp;
	}

	public void setCurrLastSampleTimeStamp(long currLastSampleTimeStamp) {
		this.currLastSampleTimeStamp = currLastSampleTimeStamp;
	}

	public int getCurrAvgCount() {
		return currAvgCount;
	}

	public void setCurrAvgCount(int currAvgCount) {
		this.currAvgCount = currAvgCount;
	}

	public long getBaseLastSampleTimeStamp() {
		return baseLastSampleTimeStamp;
	}

	public void setBaseLastSampleTimeStamp(long baseLastSampleTimeStamp) {
		this.baseLastSampleTimeStamp = baseLastSampleTimeStamp;
	}

	public int getBaseAvgCount() {
		return baseAvgCount;
	}

	public void setBaseAvgCount(int baseAvgCount) {
		this.baseAvgCount = baseAvgCount;
	}

	public boolean isBaseline() {
		return isBaseline;
	}

	public void setBaseline(boolean isBaseline) {
		this.isBaseline = isBaseline;
	}

	/**
	 * Used for logging the request. It leaves out granularity, the Date objects, the baseline
	 * flag, the sample timestamps and counts, and the tooltip and graph index, so those fields
	 * never show in log lines built from it.
	 */
	@Override
	public String toString() 
	{
		return ("Test Run No.="+testRun+", Start time in milis="+startTime+", End Time in milis="+endTime+", Phase name="+phaseName +", start date ="+strStartDate + ", start time ="+strStartTime + ", End date = "+strEndDate + ", End time="+strEndTime 
			+", Measurement Name="+measurementName+", Time Format"+timeFormat+", Test run Name ="+ testRunName +", eventDayName = "+eventDayName+", isEventDaySelected = "+isEventDay
			+", dataCenterName="+dataCenterName+", graphTimeKey ="+graphTimeKey+", isOnlineRequest = "+isOnlineRequest+", isChangeOnDayChange = "+isChangeOnDayChange+", graphTimeSelected = "+graphTimeSelected
			+", filterStartTimeStamp "+filterStartTimeStamp+", filterEndTimeStamp = "+filterEndTimeStamp);
	}
	
}
