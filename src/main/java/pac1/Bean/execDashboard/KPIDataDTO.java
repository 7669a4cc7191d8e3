/*
 * Serializable carrier for one KPI item from a data center. It can hold a data object, a
 * TimeBasedTestRunData, a derived-data object, the data center name and a previous and current
 * time stamp. dataType is set by the constructor, usually to one of DATA_OBJ, TBTRD_OBJ or
 * RECOVERY_MODE. All payload fields start null and are filled only through the setters.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;

import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

public class KPIDataDTO implements Serializable
{
	private static final long serialVersionUID = 1L;
	private data dataObj = null;
	/**
	 * These type codes are static and not final, so they are not part of the serialized form, and
	 * assigning them changes the value for every later reader.
	 */
	public static int DATA_OBJ=1;
	public static int TBTRD_OBJ=2;
	public static int RECOVERY_MODE=3;
	
	private TimeBasedTestRunData timeBasedTestRunData = null;
	
	/**
	 * Stays "NA" until a name is set.
	 */
	private String dataCenterName ="NA";

	private long currTimeStamp=0;
	private long prevTimeStamp=0;
	
	/**
	 * The constructor always overwrites this initial value.
	 */
	private int dataType=DATA_OBJ;
	
	private KPIClientDerivedData kpiClientDerivedDataObj = null;

	public KPIDataDTO(int dataType)
	{
		this.dataType = dataType;
	}

	public data getDataObj() 
	{
		return dataObj;
	}

	public void setDataObj(data dataObj) 
	{
		this.dataObj = dataObj;
	}

	public TimeBasedTestRunData getTimeBasedTestRunData() 
	{
		return timeBasedTestRunData;
	}

	public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) 
	{
		this.timeBasedTestRunData = timeBasedTestRunData;
	}

	public String getDataCenterName() 
	{
		return dataCenterName;
	}

	public void setDataCenterName(String dataCenterName) 
	{
		this.dataCenterName = dataCenterName;
	}

	public int getDataType() 
	{
		return dataType;
	}

	public void setDataType(int dataType) 
	{
		this.dataType = dataType;
	}

	public long getCurrTimeStamp() 
	{
		return currTimeStamp;
	}

	public void setCurrTimeStamp(long currTimeStamp) 
	{
		this.currTimeStamp = currTimeStamp;
	}

	public long getPrevTimeStamp() 
	{
		return prevTimeStamp;
	}

	public void setPrevTimeStamp(long prevTimeStamp) 
	{
		this.prevTimeStamp = prevTimeStamp;
	}

	public KPIClientDerivedData getKpiClientDerivedDataObj() 
	{
		return kpiClientDerivedDataObj;
	}

	public void setKpiClientDerivedDataObj(KPIClientDerivedData kpiClientDerivedDataObj)
	{
		this.kpiClientDerivedDataObj = kpiClientDerivedDataObj;
	}

	@Override
	public String toString()
	{
		// Includes only the name, the time stamps and the type code, and leaves out the payload
		// objects.
		return "DataCenter = " +dataCenterName +", Previous Time Stamp = " +prevTimeStamp +", current Time Stamp = " +currTimeStamp +", dataType = " +dataType;
	}
}
