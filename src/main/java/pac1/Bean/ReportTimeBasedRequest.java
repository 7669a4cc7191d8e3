/*
 * Holds the parameters of one time-based data request for a test run: a lookup key, a
 * TestRunDataType descriptor, start and end times, granularity, interval, graph keys and a
 * date-change timestamp. An object is created with its test run number and then filled by one of
 * the init methods, each of which sets the key and builds or stores the descriptor; callers read
 * the results back through the getters. The yesterday and today initializers work out a local
 * calendar-day window, store its bounds as epoch-millisecond strings, and record the following
 * midnight in dateChangeTimeStamp. The minute-based initializers reuse whatever startTime and
 * endTime are held at that moment. Exceptions inside the init methods are logged and swallowed, so
 * fields assigned before the failure keep their new values.
 */
package pac1.Bean;

import java.util.Calendar;

/*This class use to store data related to data request*/
public class ReportTimeBasedRequest {
	/**
	 * Passed as the class tag in every log call below.
	 */
	private static String className = "ReportTimeBasedRequest";
	
	//request type
    public static byte REQUEST_TYPE_UPDATE = 1;
	
	//Last day request
	public static String LAST_DAY_REQUEST = "LAST_DAY";
	
	//Last 10 minute request	
	public static String LAST_10_MINUTE_REQUEST = "Last_10_Minutes";
	
	//request key 
	private String requestKey = "";
	
	//test run data type object
	private TestRunDataType testRunDataTypeObj = null;
	
	//start and end time
	private String startTime = "NA";
	/**
	 * Defaults to "NA" like startTime; the day initializers replace both with millisecond strings,
	 * and the minute initializers pass whatever the two currently hold into TestRunDataType.
	 */
	private String endTime = "NA";
	/**
	 * Stays -1 until initRequest or initLastNMinutesRequest sets it, as does interval.
	 */
	private int granularity = -1;
	/**
	 * Stored by reference as given, and set only by initRequest or the setter.
	 */
	private GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = null;

	/**
	 * Set only through its setter; no init method assigns it.
	 */
	private DerivedDataDTO derivedDataDTO = null;
	
	private int interval = -1;
	
	//test run
	private int testRun;
	
	//request type
    private byte requestType = 0;
	
	//time stamp at which date of this request will be changed
	private long dateChangeTimeStamp = 0;
	
	/**
	 * Only the test run is set; every other field keeps its default until an init method or setter
	 * runs.
	 */
	public ReportTimeBasedRequest(int testRun){
		this.testRun = testRun;
	}
	
	/**
	 * Copies each argument as given; requestType and dateChangeTimeStamp are left unchanged.
	 */
	public void initRequest(TestRunDataType testRunDataTypeObj, String startTime, String endTime, int granularity, int interval, GraphUniqueKeyDTO arrGraphUniqueKeyDTO[]){
		Log.debugLogAlways(className, "initRequest", "", "", "Method Called. startTime = " + startTime 
				+ ", endTime = " + endTime + ", granularity = " + granularity+ ", interval = " + interval);

		this.testRunDataTypeObj = testRunDataTypeObj;

		this.startTime = startTime;
		this.endTime = endTime;
		
		this.granularity = granularity;
		this.interval = interval;
		
		this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
		
		// With a null descriptor the earlier key stays, which is the empty string on a fresh
		// object.
		if(testRunDataTypeObj != null)
			requestKey = testRunDataTypeObj.getHMapKey();
	}
	
	//YESTERDAY
	//start and end time are set according to the previous date
	public void initTimeBasedRequestForYesterday(){
		try{
			Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Method Called. Current Day = " 
					+ ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null));
			// Same value as REQUEST_TYPE_UPDATE.
			requestType = 1;
			requestKey = "yesterday";
			
			Calendar c = Calendar.getInstance(); 
			// Field 5 is Calendar.DATE, so this steps back one calendar day and crosses month and
			// year ends, e.g. day 1 of month 3 becomes the last day of month 2.
			c.add(5, -1);
			int date = c.get(Calendar.DATE);
			// Calendar months are zero-based, hence the +1.
			int currMonth = c.get(Calendar.MONTH) + 1;
			int currYear = c.get(Calendar.YEAR);
			
			String dateString ,timeString, startTimeString, endTimeString;
			long  startTimeMilliseconds, endTimeMilliseconds, diffTime, nextDayTimeMilliseconds; 
			
			// Month and day are not zero-padded, e.g. month 3 and day 7 give "3/7/" followed by
			// the year.
			dateString = currMonth + "/" + date + "/" + currYear;
			timeString = "00:00:00";
			startTimeString = dateString + " " + timeString;
			
			// The end is the last whole second of the day, so the final 999 ms before midnight
			// fall outside the window.
			endTimeString = dateString + " 23:59:59";
			
			Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Date = " + date + ", currMonth = " + currMonth + ", currYear = " + currYear 
					+ ", dateString = " + dateString + ", timeString = " + timeString
					+ ", startTimeString = " + startTimeString + ", endTimeString = " + endTimeString);
			
			// Both bounds go through the same pattern; diffTime below feeds only the debug logs.
			startTimeMilliseconds = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeString, "MM/dd/yyyy HH:mm:ss", null);
			endTimeMilliseconds = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeString, "MM/dd/yyyy HH:mm:ss", null);
			diffTime = endTimeMilliseconds - startTimeMilliseconds;

			// Moving the calendar forward one day, rather than adding 24 hours of milliseconds,
			// lands on the next local midnight even when that day is 23 or 25 hours long.
			c.setTimeInMillis(startTimeMilliseconds);
			c.add(Calendar.DATE, 1);
			nextDayTimeMilliseconds = c.getTimeInMillis();	//Next local midnight, one calendar day later
			String nextDayTimeString = ExecutionDateTime.convertDateTimeStampToFormattedString(nextDayTimeMilliseconds, "MM/dd/yy HH:mm:ss", null);

			// The detailed lines appear only when the KPI debug level is above zero;
			// nextDayTimeString is used nowhere else.
			if(ModuleDebugLevel.KPILogs > 0){
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "startTimeMillies = " + startTimeMilliseconds + ", endTimeMillies = " + endTimeMilliseconds + ", diffTime = " + diffTime);
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Start Date/Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMilliseconds, "MM/dd/yy HH:mm:ss", null));
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "End Date/Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMilliseconds, "MM/dd/yy HH:mm:ss", null));
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Diff Time = " + ExecutionDateTime.convertTimeToFormattedString(diffTime, ":"));
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Method Called. Next Day Time String = " + nextDayTimeString);
			}
			
			// Bounds are kept as decimal strings of the millisecond values, which is the form
			// TestRunDataType receives below.
			startTime = startTimeMilliseconds + "";
			endTime = endTimeMilliseconds + "";
			// The date-change time is taken from the parsed start moved forward one calendar day,
			// not from a second parse of the next date.
			dateChangeTimeStamp = nextDayTimeMilliseconds;
			
			// Built with 2 as the first argument and the computed window; both minute-based
			// requests pass 1 instead.
			testRunDataTypeObj = new TestRunDataType(2, -1, -1, startTime, endTime, true, false);
		}catch(Exception e){
			// If a parse fails, requestType and requestKey are already changed while the times,
			// date-change stamp and descriptor keep their previous values.
			Log.stackTraceLog(className, "initTimeBasedRequestForYesterday", "", "", "Exception", e);
		}
	}
	
	//LAST DAY i.e TODAY
	//start and end time are set according to the current date
	public void initTimeBasedRequestForLastDay(){
		// Same steps as the yesterday initializer without stepping the calendar back, so the
		// window is today from 00:00:00 to 23:59:59 local time and dateChangeTimeStamp is
		// tomorrow's midnight.
		try{
			Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Method Called. Current Day = " 
					+ ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null));
			requestType = 1;
			requestKey = "last_day";
			
			Calendar c = Calendar.getInstance(); 
			int date = c.get(Calendar.DATE);
			int currMonth = c.get(Calendar.MONTH) + 1;
			int currYear = c.get(Calendar.YEAR);
			
			String dateString ,timeString, startTimeString, endTimeString;
			long  startTimeMilliseconds, endTimeMilliseconds, diffTime, nextDayTimeMilliseconds; 
			
			dateString = currMonth + "/" + date + "/" + currYear;
			timeString = "00:00:00";
			startTimeString = dateString + " " + timeString;
			
			endTimeString = dateString + " 23:59:59";
			
			Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Date = " + date + ", currMonth = " + currMonth + ", currYear = " + currYear 
					+ ", dateString = " + dateString + ", timeString = " + timeString
					+ ", startTimeString = " + startTimeString + ", endTimeString = " + endTimeString);
			
			startTimeMilliseconds = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeString, "MM/dd/yyyy HH:mm:ss", null);
			endTimeMilliseconds = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeString, "MM/dd/yyyy HH:mm:ss", null);
			diffTime = endTimeMilliseconds - startTimeMilliseconds;

			c.setTimeInMillis(startTimeMilliseconds);
			c.add(Calendar.DATE, 1);
			nextDayTimeMilliseconds = c.getTimeInMillis();	//Next local midnight, one calendar day later
			String nextDayTimeString = ExecutionDateTime.convertDateTimeStampToFormattedString(nextDayTimeMilliseconds, "MM/dd/yy HH:mm:ss", null);

			if(ModuleDebugLevel.KPILogs > 0){
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "startTimeMillies = " + startTimeMilliseconds + ", endTimeMillies = " + endTimeMilliseconds + ", diffTime = " + diffTime);
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Start Date/Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMilliseconds, "MM/dd/yy HH:mm:ss", null));
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "End Date/Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMilliseconds, "MM/dd/yy HH:mm:ss", null));
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Diff Time = " + ExecutionDateTime.convertTimeToFormattedString(diffTime, ":"));
				Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Method Called. Next Day Time String = " + nextDayTimeString);
			}
			
			startTime = startTimeMilliseconds + "";
			endTime = endTimeMilliseconds + "";
			// Only this method, the yesterday initializer and the setter assign this field.
			dateChangeTimeStamp = nextDayTimeMilliseconds;
			
			testRunDataTypeObj = new TestRunDataType(2, -1, -1, startTime, endTime, true, false);
		}catch(Exception e){
			Log.stackTraceLog(className, "initTimeBasedRequestForLastDay", "", "", "Exception", e);
		}
	}
	
	//LAST 10 MINUTES
	public void initLast10MinuteRequest(){
		Log.debugLogAlways(className, "initLast10MinuteRequest", "", "", "Method Called. Current Day = " 
				+ ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null));

		try{
			// The key is a literal equal to LAST_10_MINUTE_REQUEST rather than the descriptor's
			// getHMapKey value; granularity, interval and requestType are left as they were.
			requestKey = "Last_10_Minutes";
			// Granularity -1 and a span of 10 are passed along with the current startTime and
			// endTime, which are "NA" unless set earlier.
			testRunDataTypeObj = new TestRunDataType(1, -1, 10, startTime, endTime, true, false);
		}catch(Exception e){
			Log.stackTraceLog(className, "initLast10MinuteRequest", "", "", "Exception", e);
		}
	}
	
	//LAST N MINUTES
	public void initLastNMinutesRequest(int lastXMinutes, int interval){
		Log.debugLogAlways(className, "initLastNMinutesRequest", "", "", "Method Called. Current Day = " 
				+ ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null)
				+ ", lastNMinutes = " + lastXMinutes + ", granularity = " + interval+ ", interval = " + interval);

		try{
			// Integer division, e.g. an interval of 60000 gives 60 and any interval under 1000
			// gives 0.
			granularity  = interval/1000;
			this.interval = interval;
			// The derived granularity and the caller's minute count go into the descriptor with
			// the current startTime and endTime.
			testRunDataTypeObj = new TestRunDataType(1, granularity, lastXMinutes, startTime, endTime, true, false);
			
			// Read only after the descriptor is built, so if construction throws, the earlier key
			// stays.
			requestKey = testRunDataTypeObj.getHMapKey();
		}catch(Exception e){
			Log.stackTraceLog(className, "initLastNMinutesRequest", "", "", "Exception", e);
		}
	}
	
	public String getRequestKey() {
		return requestKey;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public TestRunDataType getTestRunDataTypeObj() {
		return testRunDataTypeObj;
	}

	public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj) {
		this.testRunDataTypeObj = testRunDataTypeObj;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getGranularity() {
		return granularity;
	}

	public void setGranularity(int granularity) {
		this.granularity = granularity;
	}

	public int getTestRun() {
		return testRun;
	}

	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public byte getRequestType() {
		return requestType;
	}

	public void setRequestType(byte requestType) {
		this.requestType = requestType;
	}

	public long getDateChangeTimeStamp() {
		return dateChangeTimeStamp;
	}

	public void setDateChangeTimeStamp(long dateChangeTimeStamp) {
		this.dateChangeTimeStamp = dateChangeTimeStamp;
	}

	public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO() {
		return arrGraphUniqueKeyDTO;
	}

	public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO) {
		this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
	}
	
	public DerivedDataDTO getDerivedDataDTO() {
		return derivedDataDTO;
	}

	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
		this.derivedDataDTO = derivedDataDTO;
	}

	@Override
	public String toString() {
		// The test run number is joined straight to the next label, e.g. "Test Run = 5Start Time =
		// NA"; the descriptor, graph keys and date-change stamp are not printed.
		return "Test Run = " + testRun + "Start Time = " + startTime + ", End Time = " + endTime + ", interval = " + interval 
						+ ", requestKey = " + requestKey + ", requestType = " + requestType + ", granularity = " + granularity;
	}
	public static void main(String args[]){
	}
}
