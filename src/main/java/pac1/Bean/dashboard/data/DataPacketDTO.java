/*
 * Serializable response carrying the data packets for one client connection. Along with the
 * packets it holds the last packet's timestamp, flags for a running test, a new sample and a
 * server state change, test control data, the active graph list and an error message.
 * resetDataPacketDTO clears the per-response fields, so one instance can be reused between
 * responses.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestControlData;
import pac1.Bean.data;

public class DataPacketDTO implements Serializable
{
	private static final long serialVersionUID = 527716430330757683L;
	private String client_connection_key = null;
	private data[] dataPackets = null;
	/**
	 * Epoch time kept across resets; toString prints it both raw and as MM/dd/yy HH:mm:ss.
	 */
	private long lastPacketTimeStamp = 0L;
	private boolean isTestRunning = true;
	private boolean isNewSampleAvailable = true;
	private TestControlData testCtrlDataObj = null;
	private boolean isServerStateChange = false;
	private ArrayList<GraphUniqueKeyDTO> arrActiveGraphList = null;
	/**
	 * Kept by reference, so appends made by the caller after setErrMsg show up here.
	 */
	private StringBuffer errMsg = null;
	/**
	 * Stays -1 until set and is not touched by resetDataPacketDTO.
	 */
	private int testRun = -1;

	public String getClient_connection_key()
	{
		return client_connection_key;
	}

	public void setClient_connection_key(String client_connection_key)
	{
		this.client_connection_key = client_connection_key;
	}

	public data[] getDataPackets() 
	{
		return dataPackets;
	}

	public void setDataPackets(data[] dataPackets) 
	{
		this.dataPackets = dataPackets;
	}

	public long getLastPacketTimeStamp() 
	{
		return lastPacketTimeStamp;
	}

	public void setLastPacketTimeStamp(long lastPacketTimeStamp) 
	{
		this.lastPacketTimeStamp = lastPacketTimeStamp;
	}

	public boolean isTestRunning() 
	{
		return isTestRunning;
	}

	public void setTestRunning(boolean isTestRunning) 
	{
		this.isTestRunning = isTestRunning;
	}

	public boolean isNewSampleAvailable()
	{
		return isNewSampleAvailable;
	}

	public void setNewSampleAvailable(boolean isNewSampleAvailable)
	{
		this.isNewSampleAvailable = isNewSampleAvailable;
	}

	public int getTestRun()
	{
		return testRun;
	}

	public void setTestRun(int testRun)
	{
		this.testRun = testRun;
	}

	public TestControlData getTestCtrlDataObj() 
	{
		return testCtrlDataObj;
	}

	public void setTestCtrlDataObj(TestControlData testCtrlDataObj) 
	{
		this.testCtrlDataObj = testCtrlDataObj;
	}

	public boolean isServerStateChange() 
	{
		return isServerStateChange;
	}

	public void setServerStateChange(boolean isServerStateChange) 
	{
		this.isServerStateChange = isServerStateChange;
	}

	public ArrayList<GraphUniqueKeyDTO> getArrActiveGraphList() 
	{
		return arrActiveGraphList;
	}

	public void setArrActiveGraphList(ArrayList<GraphUniqueKeyDTO> arrActiveGraphList) 
	{
		this.arrActiveGraphList = arrActiveGraphList;
	}

	public StringBuffer getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(StringBuffer errMsg) 
	{
		this.errMsg = errMsg;
	}

	/**
	 * Restores the field-initializer defaults for the per-response fields. client_connection_key,
	 * lastPacketTimeStamp and testRun keep their values, so the next response continues from the
	 * same timestamp.
	 */
	public void resetDataPacketDTO()
	{
		dataPackets = null;
		isTestRunning = true;
		isNewSampleAvailable = true;
		testCtrlDataObj = null;
		isServerStateChange = false;
		arrActiveGraphList = null;
		errMsg = null;
	}
	
	/**
	 * Omits the packets, control data, active graph list and error message; only the key,
	 * timestamp, flags and test run are printed.
	 */
	@Override
	public String toString() 
	{
		return "Client Connection Key = "+client_connection_key + ", Last Packet Time Stamp = "+lastPacketTimeStamp + ", In Format = " + ExecutionDateTime.convertDateTimeStampToFormattedString(lastPacketTimeStamp, "MM/dd/yy HH:mm:ss", null)+", isTestRunning = " + isTestRunning + ", isNewSampleAvailable = " + isNewSampleAvailable + ", Test Run = " + testRun + ", isServerStateChange = " + isServerStateChange;
	}
}
