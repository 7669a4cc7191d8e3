/*
 * Keeps the KPI state for one test run and one data center: a ReportData and a TestRunData, plus
 * the time-based data objects kept for that test run. The constructor only stores identifiers, and
 * rptData and testRunData stay null until init runs, so init must come first. init builds
 * ReportData, then TestRunData with the graph names taken from it, then derives granularity from
 * the graph interval. After that it creates one time-based object for each default key and stores
 * it in TestRunData. putTimeBasedObject adds more objects later and evicts non-default ones once
 * the count passes KPIDataContainer.kpiTimeBasedObjectLimit. Every method logs and swallows its
 * exceptions, so a failure can leave fields null or only partly filled.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

public class KPIDataConsumer
{
	private static final Logger logger = LogManager.getLogger(KPIDataConsumer.class);
	int testRunNum=0;
	TestRunData testRunData = null;
	String dataCenterName="";
	String dataCenterId = "";

	/**
	 * Reset to 0 after each default time-based object is built successfully; otherwise it changes
	 * only through setLastTimeStamp.
	 */
	long lastTimeStamp = 0;
	/**
	 * Set by initTimeBasedRequestForLastDay to the millisecond time of the next midnight after the
	 * current day's start.
	 */
	long dateChangeTimeStamp = 0;
	
	boolean recoveryInProgress = false;
	public String activePartitionName = null;	//contains active partition name
	
	/**
	 * Default keys, built in this order by initTimeBasedTestRunDatas, and never evicted by
	 * putTimeBasedObject; the first key's object supplies activeGDFVersion, and keys starting with
	 * LAST_DAY take the last-day path.
	 */
	ArrayList<String> reqDefaultTBTRD = new ArrayList<String>(Arrays.asList("Last_60_Minutes", "Last_240_Minutes","LAST_DAY_120"));
	/**
	 * Added to and cleared only through the synchronized methods below; getBackUPQueue hands out
	 * this same list object.
	 */
	private ArrayList<data> backUPQueue = new ArrayList<data>();

	//reportData object that will need to initialize before processing any KPI objects/updates
	ReportData rptData = null;

	/**
	 * Taken from the first default key's object (Last_60_Minutes) when that object is not null;
	 * stays 0 otherwise.
	 */
	private int activeGDFVersion = 0;

	String className = "KPIDataConsumer";
	
	/**
	 * Copied from KPIDataContainer.debugLevel when the object is built; any value above 0 turns on
	 * the entry debug messages in init and initTimeBasedTestRunDatas.
	 */
	int debugLevel = 1;
	/**
	 * Stays -1 until init derives it, and it is passed as the granularity for every default
	 * time-based object.
	 */
	int granularity = -1;

	public KPIDataConsumer(int testRunNum, String dataCenterName, String dataCenterId)
	{
		this.testRunNum=testRunNum;
		this.dataCenterName=dataCenterName;
		this.dataCenterId=dataCenterId;
		this.debugLevel = KPIDataContainer.debugLevel;
	}
	
	public void init()
	{
		try
		{
			if(debugLevel>0)
				logger.debug("Method Called testRunNum ={}, dataCenterName = {}, dataCenterId = {}", testRunNum, dataCenterName, dataCenterId);

			// ReportData has to exist first because the graph names object for TestRunData is
			// created from it.
			rptData = new ReportData(this.testRunNum);
			testRunData = new TestRunData();
			testRunData.setTestNum(this.testRunNum);
			testRunData.graphNames=rptData.createGraphNamesObj();	//init|create here the graph names object	
			// Runs only after graphNames is assigned, and granularity below also reads graphNames,
			// so these steps must stay in this order.
			testRunData.initForNewTestRun();
			// The graph interval divided by 1000 with integer division, so an interval of 10000
			// gives 10 and 1500 gives 1.
			this.granularity = testRunData.graphNames.getInterval()/1000;
			// Must come after granularity is set, because each default object is requested with
			// this.granularity.
			initTimeBasedTestRunDatas();
		}
		catch (Exception e) 
		{
			logger.error("printStackTrace -> ",e);
		}
	}
	
	/**
	 * For each default key, asks ReportData for a time-based object and stores it in testRunData
	 * under that key; an exception on one key skips the keys after it.
	 */
	private void initTimeBasedTestRunDatas() 
	{
		try
		{
			if(debugLevel>0)
				logger.debug("Method Called for default TBTRD keys = Last_60_Minutes and Last_240_Minutes");
			
			for(int i=0; i<reqDefaultTBTRD.size(); i++)
			{
				String key = reqDefaultTBTRD.get(i);
				
				//Set the reporting parameter to 'true'
				rptData.reporting = true;
				GraphUniqueKeyDTO[] graphUniqueKeyDTO = rptData.graphNames.getGraphUniqueKeyDTO();
				TestRunDataType trdt = null;
				TimeBasedTestRunData tbtrd = null;
				TestRunDataType type = null;
				
				if(key.startsWith("LAST_DAY"))
				{
					// The last-day window has explicit start and end times, built from today's
					// start up to now.
					type =  initTimeBasedRequestForLastDay();
					tbtrd = rptData.getReqTimeBasedTestRunData(false, type.getStartDateTime(), type.getEndDateTime(), "NA", this.granularity, 1, false, rptData.graphNames.getInterval(), 9, "netstorm", graphUniqueKeyDTO, type, testRunData);
				}
				
				else
				{
					// Other keys are resolved to a predefined type by their last-N key, and the
					// type number from that lookup replaces explicit start and end times, which
					// are sent as "NA".
					trdt = TestRunDataType.getTestRunDataTypeObjByLastNKey(key);
					tbtrd = rptData.getReqTimeBasedTestRunData(false, "NA", "NA", "NA", this.granularity, trdt.getType(), false, rptData.graphNames.getInterval(), 9 , "netstorm", graphUniqueKeyDTO, trdt , testRunData);
				}
					
				// A null object is only logged here, and it is still inserted under its key at the
				// end of this iteration.
				if(tbtrd==null)
				{
					logger.error("TimeBasedTestRunData comming null for key = {}", key);
				}
				else
				{
					this.lastTimeStamp = 0;
					logger.debug("tbtrd inserted into hashmap sucessfully for key = {}, and lastTimeStmap = {}", key, this.lastTimeStamp);
					tbtrd.logInfo();
				}
				
				if(i==0 && tbtrd != null)
					this.activeGDFVersion = tbtrd.getCurrentPartitionGDFVersion();
				
				testRunData.insertDataInHashMap(key, tbtrd);
			}
		}
		catch(Exception e)
		{
			logger.error("printStackTrace -> ",e);
		}
	}
	
    /**
     * Builds the window for the LAST_DAY key. The start is today's midnight plus 180000 ms (3
     * minutes) and the end is the current time; for example, a call at 14:00 gives 00:03:00 to
     * 14:00:00. It also records the next midnight in dateChangeTimeStamp, and it returns null if
     * anything throws.
     */
    public TestRunDataType initTimeBasedRequestForLastDay()
    {  	  
    	try
    	{
        	logger.debug("Method Called. Current Day = {}",ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null));
        	Calendar current = Calendar.getInstance();
         			
         	int currentDate = current.get(Calendar.DAY_OF_MONTH);
          	int currentMonth = current.get(Calendar.MONTH)+1;
          	int currentYear = current.get(Calendar.YEAR);
        	// Month and day are not zero-padded here; the string is parsed back with the
        	// MM/dd/yyyy HH:mm:ss pattern below.
        	String date = currentMonth+"/"+currentDate+"/"+currentYear;
        	String time = "00:00:00";
        	String dateTime = date+" "+time;
         	
        	logger.debug("Date = {}, currMonth = {}, currYear = {}, dateString = {}, timeString = {}, dateTimeString = {}", currentDate, currentMonth, currentYear, date, time, dateTime);
        			  
        	long CurrentMs = System.currentTimeMillis();
         	long todayStartMs = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "MM/dd/yyyy HH:mm:ss", null);
         	// Used only in the debug output.
         	long diffMs = CurrentMs-todayStartMs;
         	current.setTimeInMillis(todayStartMs);
         	// Adding one calendar day to today's midnight gives the next midnight, and Calendar
         	// rolls month and year over on its own.
         	current.add(Calendar.DATE, 1);
         	long nextDayMillisecond = current.getTimeInMillis();
         	long startMs = todayStartMs +180000;
         	String nextDayString = ExecutionDateTime.convertDateTimeStampToFormattedString(nextDayMillisecond,"MM/dd/yy HH:mm:ss",null);
         		     
         	logger.debug("startTimeMillies = {}, endTimeMillies = {}, diffTime = {}", startMs, CurrentMs, diffMs);
         	logger.debug("Start Date/Time = {}", ExecutionDateTime.convertDateTimeStampToFormattedString(startMs,"MM/dd/yy HH:mm:ss",null));
         	logger.debug("End Date/Time = {}",ExecutionDateTime.convertDateTimeStampToFormattedString(CurrentMs,"MM/dd/yy HH:mm:ss",null));
         	logger.debug("Diff Time = {}",ExecutionDateTime.convertTimeToFormattedString(diffMs,":"));
    		logger.debug("Method Called. Next Day Time String = {}", nextDayString);
    		
    		String startTimeMillis = startMs+"";
    		String endTimeMillis = CurrentMs+"";
    		this.dateChangeTimeStamp = nextDayMillisecond;
    		
			// The window start and end are passed as millisecond values converted to strings.
			return new TestRunDataType(2, -1, -1, startTimeMillis, endTimeMillis, true, false);
    	}
       	
    	catch(Exception e)
    	{
    		logger.error("printStackTrace -> ",e);
    	}
		return null;
    }

	
	/**
	 * Stores tbtrdObj under dataKey and returns true, or returns false if an exception is thrown.
	 * When the current count is above the limit, it first removes every non-default entry that
	 * appears in both the key list and the map. Keys found only in the list stay there. Storing an
	 * existing key replaces its map entry but adds the key to the list a second time.
	 */
	public boolean putTimeBasedObject(String dataKey, TimeBasedTestRunData tbtrdObj)
	{
		try
		{
			logger.debug("Method Called. dataKey = {}", dataKey);
			
			int availableTBTRD = testRunData.getAllAvailableTestRunData().size();
			
			//check for limit exceed or not and free the place for new objects 
			if(availableTBTRD > KPIDataContainer.kpiTimeBasedObjectLimit)
			{
				logger.debug("KPI Data Center {} exceeds configured Time Based data limit. availableTBTRD = {}, Limit = {}", dataCenterName, availableTBTRD, KPIDataContainer.kpiTimeBasedObjectLimit);
				
				//search for the keys
				for(int i=0; i<testRunData.timeBasedTestRunDataHashMapKeys.size();i++)
				{
					String tbtrdKey = testRunData.timeBasedTestRunDataHashMapKeys.get(i);
					
					// The startsWith check is case-sensitive, so Last_60_Minutes and
					// Last_240_Minutes are protected by the contains check, and LAST_DAY_120 and
					// any other LAST-prefixed key by the prefix check.
					if(reqDefaultTBTRD.contains(tbtrdKey) || tbtrdKey.trim().startsWith("LAST"))	//do not remove default keys
					{
						logger.debug("Skipping Default Time Based Object {}.", tbtrdKey);
						continue;
					}

					if(testRunData.hMapTimeBasedTestRunData.containsKey(tbtrdKey))
					{
						testRunData.hMapTimeBasedTestRunData.remove(tbtrdKey);
						testRunData.timeBasedTestRunDataHashMapKeys.remove(i);
						// remove(i) shifts the following keys left by one, so the index steps back
						// and the same position is checked again.
						i--;
						logger.debug("Watermark limit reached. Time Based Object for {} deleted successfully from memory.", tbtrdKey);
					}
				}
			}

			testRunData.timeBasedTestRunDataHashMapKeys.add(dataKey);	//set hmap keys for future
			testRunData.getAllAvailableTestRunData().put(dataKey, tbtrdObj);
			return true;
		}
		catch(Exception e)
		{
			logger.error("printStackTrace -> ",e);
		}
		return false;
	}

	public int getTestRunNum() 
	{
		return testRunNum;
	}


	public void setTestRunNum(int testRunNum) 
	{
		this.testRunNum = testRunNum;
	}


	public TestRunData getTestRunData() 
	{
		return testRunData;
	}


	public void setTestRunData(TestRunData testRunData) 
	{
		this.testRunData = testRunData;
	}


	public String getDataCenterName() 
	{
		return dataCenterName;
	}


	public void setDataCenterName(String dataCenterName) 
	{
		this.dataCenterName = dataCenterName;
	}


	public String getDataCenterId() 
	{
		return dataCenterId;
	}


	public void setDataCenterId(String dataCenterId) 
	{
		this.dataCenterId = dataCenterId;
	}


	public long getLastTimeStamp() 
	{
		return lastTimeStamp;
	}


	public void setLastTimeStamp(long lastTimeStamp) 
	{
		this.lastTimeStamp = lastTimeStamp;
	}


	public ReportData getRptData() 
	{
		return rptData;
	}


	public void setRptData(ReportData rptData) 
	{
		this.rptData = rptData;
	}


	public int getDebugLevel() 
	{
		return debugLevel;
	}


	public void setDebugLevel(int debugLevel) 
	{
		this.debugLevel = debugLevel;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<data> getBackUPQueue() 
	{
		return backUPQueue;
	}

	/**
	 * Synchronized on this consumer, like clearBackupQueue, so adding and clearing never overlap.
	 */
	public synchronized void putDataObjInBackupQueue(data dataObj) 
	{
		this.backUPQueue.add(dataObj);
	}
	
	//clear the backUp
	public synchronized void clearBackupQueue()
	{
		this.backUPQueue.clear();
	}

	/**
	 * Replaces the list reference; later adds and clears act on the new list.
	 */
	public void setBackUPQueue(ArrayList<data> backUPQueue) 
	{
		this.backUPQueue = backUPQueue;
	}

	public int getActiveGDFVersion() 
	{
		return activeGDFVersion;
	}

	public void setActiveGDFVersion(int activeGDFVersion) 
	{
		this.activeGDFVersion = activeGDFVersion;
	}

	public static void main(String[] args) 
	{
		
	}
}
