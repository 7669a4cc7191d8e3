/*
 * Serializable request sent for dashboard data. It always carries a client connection key and a
 * request type, and optionally carries test run, time window, phase, granularity, graph
 * selections, user, test-run data objects, interval and a byte payload. Fields keep their declared
 * defaults until a setter is called.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class DashboardDataRequestDTO implements Serializable
{
	/**
	 * Must stay unchanged for instances serialized by one build to deserialize in another.
	 */
	private static final long serialVersionUID = 5678844296754924981L;
	/**
	 * Values for requestType: TIME_BASED_DATA_REQUEST is 1 and TEST_RUN_DATA_REQUEST is 2.
	 */
	public static byte TIME_BASED_DATA_REQUEST = 1;
	public static byte TEST_RUN_DATA_REQUEST = 2;
	
	private String client_connection_key = null;
	private byte requestType = -1;
	/**
	 * testRun and granularity stay -1 until set; startTime, endTime and phaseName stay null.
	 */
	private int testRun = -1;
	private String startTime = null;
	private String endTime = null;
	private String phaseName = null;
	private int granularity = -1;
	private boolean testOnline = true;
	private boolean isAutoActivateEnabled = true;
	private GraphUniqueKeyDTO arrActivateGraphs[] = null;
	private DerivedDataDTO derivedDataDTO = null;
	/**
	 * Panel count defaults to 9 when no setter is called.
	 */
	private int numPanels = 9;
	private String userName = null;
	private TestRunDataType testRunDataTypeObj = null;
	private TestRunData testRunDataObj = null;
	private TimeBasedTestRunData timeBasedTRD = null;
	private int interval = 0;
	private ArrayList<GraphUniqueKeyDTO> arrPanelActiveGraphList = null;
	/**
	 * Raw bytes kept by reference; isCompressedObject is only a stored flag, and nothing here
	 * compresses or decompresses the bytes.
	 */
	private byte[] arrObjectInBytes = null;
	private boolean isCompressedObject = false;
	
	/**
	 * Sets only the key and type; testOnline and isAutoActivateEnabled start true, numPanels 9 and
	 * interval 0.
	 */
	public DashboardDataRequestDTO(String client_connection_key, byte requestType)
	{
		this.client_connection_key = client_connection_key;
		this.requestType = requestType;
	}
	
	public String getClient_connection_key()
	{
		return client_connection_key;
	}

	public void setClient_connection_key(String client_connection_key) 
	{
		this.client_connection_key = client_connection_key;
	}

	/**
	 * The byte field widens to int, so -1 stays -1 and 2 stays 2.
	 */
	public int getRequestType()
	{
		return requestType;
	}

	public void setRequestType(byte requestType)
	{
		this.requestType = requestType;
	}

	public int getTestRun()
	{
		return testRun;
	}

	public void setTestRun(int testRun) 
	{
		this.testRun = testRun;
	}

	public String getStartTime() 
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime() 
	{
		return endTime;
	}

	public void setEndTime(String endTime) 
	{
		this.endTime = endTime;
	}

	public int getGranularity()
	{
		return granularity;
	}

	public void setGranularity(int granularity)
	{
		this.granularity = granularity;
	}

	public String getPhaseName() 
	{
		return phaseName;
	}

	public void setPhaseName(String phaseName) 
	{
		this.phaseName = phaseName;
	}

	public TestRunDataType getTestRunDataTypeObj() 
	{
		return testRunDataTypeObj;
	}

	public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj) 
	{
		this.testRunDataTypeObj = testRunDataTypeObj;
	}

	public boolean isTestOnline()
	{
		return testOnline;
	}

	public void setTestOnline(boolean testOnline)
	{
		this.testOnline = testOnline;
	}

	public boolean isAutoActivateEnabled()
	{
		return isAutoActivateEnabled;
	}

	public void setAutoActivateEnabled(boolean isAutoActivateEnabled) 
	{
		this.isAutoActivateEnabled = isAutoActivateEnabled;
	}

	/**
	 * Returns the array itself, so changes made by the caller alter this request.
	 */
	public GraphUniqueKeyDTO[] getArrActivateGraphs() 
	{
		return arrActivateGraphs;
	}
	
	public void setArrActivateGraphs(GraphUniqueKeyDTO[] arrActivateGraphs)
	{
		this.arrActivateGraphs = arrActivateGraphs;
	}

	public DerivedDataDTO getDerivedDataDTO() 
	{
		return derivedDataDTO;
	}

	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) 
	{
		this.derivedDataDTO = derivedDataDTO;
	}

	public int getNumPanels() 
	{
		return numPanels;
	}

	public void setNumPanels(int numPanels) 
	{
		this.numPanels = numPanels;
	}	
	
	public String getUserName() 
	{
		return userName;
	}

	public void setUserName(String userName) 
	{
		this.userName = userName;
	}
	
	public TestRunData getTestRunDataObj() 
	{
		return testRunDataObj;
	}

	public void setTestRunDataObj(TestRunData testRunDataObj) 
	{
		this.testRunDataObj = testRunDataObj;
	}

	public TimeBasedTestRunData getTimeBasedTRD() 
	{
		return timeBasedTRD;
	}

	public void setTimeBasedTRD(TimeBasedTestRunData timeBasedTRD) 
	{
		this.timeBasedTRD = timeBasedTRD;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int interval) 
	{
		this.interval = interval;
	}

	public ArrayList<GraphUniqueKeyDTO> getArrPanelActiveGraphList() 
	{
		return arrPanelActiveGraphList;
	}

	public void setArrPanelActiveGraphList(ArrayList<GraphUniqueKeyDTO> arrPanelActiveGraphList) 
	{
		this.arrPanelActiveGraphList = arrPanelActiveGraphList;
	}

	public byte[] getArrObjectInBytes() 
	{
		return arrObjectInBytes;
	}

	public void setArrObjectInBytes(byte[] arrObjectInBytes) 
	{
		this.arrObjectInBytes = arrObjectInBytes;
	}

	public boolean isCompressedObject() 
	{
		return isCompressedObject;
	}

	public void setCompressedObject(boolean isCompressedObject) 
	{
		this.isCompressedObject = isCompressedObject;
	}

	/**
	 * Omits the graph arrays, the derived and test-run data objects and the byte payload; only
	 * their scalar companions are printed.
	 */
	@Override
	public String toString() 
	{
		return "Client Key = " + client_connection_key +  ", userName = " + userName + ", request type = " + requestType + ", test run = " + testRun + ", isAutoActivate = " + isAutoActivateEnabled +", start time = "+startTime+", end time = "+endTime+", phase name = "+phaseName + ", granularity = " + granularity + ", isRunningTest = " + testOnline + ", Default panels = " + numPanels + ", interval = " + interval + ", isCompressedObject = " + isCompressedObject;
	}
}
