/*
 * Holds one row of per-method timing figures, built from a split text row plus a map from column
 * header to index in that row. For each header the constructor finds it takes the cell at that
 * index; for each header absent from the map it stores a default instead: "-" for text fields, -1
 * for numeric ones and "-1" for the CPU average. Self time and cumulative CPU time are parsed to
 * Double, the BCI argument id to int and the execution figure to long. The getters and setters
 * then expose or replace each value.
 */
package pac1.Bean;

import java.util.HashMap;

public class ServiceMethodTimingDTO
{
	private String JSPName;
	private int BCIArgId;
	private Double cumSelfTime;
	private Double avgSelfTime;
	private Double cumCPUTime;
	/**
	 * Unlike the other CPU and self-time figures this one stays as the raw cell text, so its
	 * default is the string "-1" rather than a number.
	 */
	private String avgCPUTime;
	/**
	 * Filled from the "Execution Count" column, not a timing column, and parsed as a long.
	 */
	private long executionTime;
	/**
	 * Wait, sync, IO and suspension values are stored as raw text, or "-" when their header is not
	 * mapped.
	 */
	private String waitTime;
	private String syncTime;
	private String iotime;
	private String suspensiontime;

	public String getWaitTime()
	{
		return this.waitTime;
	}

	public void setWaitTime(String waitTime)
	{
		this.waitTime = waitTime;
	}

	public String getSyncTime()
	{
		return this.syncTime;
	}

	public void setSyncTime(String syncTime)
	{
		this.syncTime = syncTime;
	}

	public String getIOTime()
	{
		return this.iotime;
	}

	public void setIOTime(String ioTime)
	{
		this.iotime = ioTime;
	}

	public String getSuspensionTime()
	{
		return this.suspensiontime;
	}

	public void setSuspensionTime(String suspensionTime)
	{
		this.suspensiontime = suspensionTime;
	}

	public String getJSPName()
	{
		return this.JSPName;
	}

	public void setJSPName(String jspName)
	{
		this.JSPName = jspName;
	}

	public int getBCIArgId()
	{
		return this.BCIArgId;
	}

	public void setBCIArgId(int bciArgId)
	{
		this.BCIArgId = bciArgId;
	}

	public Double getCumSelfTime()
	{
		return this.cumSelfTime;
	}

	public void setCumSelfTime(Double cumSelfTime)
	{
		this.cumSelfTime = cumSelfTime;
	}

	public Double getAvgSelfTime()
	{
		return this.avgSelfTime;
	}

	public void setAvgSelfTime(Double avgSelfTime)
	{
		this.avgSelfTime = avgSelfTime;
	}

	public Double getCumCPUTime()
	{
		return this.cumCPUTime;
	}

	public void setCumCPUTime(Double cumCPUTime)
	{
		this.cumCPUTime = cumCPUTime;
	}

	public String getAvgCPUTime()
	{
		return this.avgCPUTime;
	}

	public void setAvgCPUTime(String avgCPUTime)
	{
		this.avgCPUTime = avgCPUTime;
	}

	public long getExecutionTime()
	{
		return this.executionTime;
	}

	public void setExecutionTime(long executionTime)
	{
		this.executionTime = executionTime;
	}

	/**
	 * Header keys must match exactly, including case and spaces, e.g. "Cum Self Time". A mapped
	 * cell that does not parse, such as "abc" under "BCIArgId", throws NumberFormatException. An
	 * index at or past the row length throws ArrayIndexOutOfBoundsException. Example: with mapping
	 * {"Cum Self Time"=2} and row ["a","b","12.5"], cumSelfTime becomes 12.5 and avgSelfTime stays
	 * -1.0.
	 */
	public ServiceMethodTimingDTO(String[] columnData, HashMap<String, Integer> columnMapping)
	{
		this.JSPName = (columnMapping.get("JSPName") == null ? "-" : columnData[columnMapping.get("JSPName").intValue()]);
		this.BCIArgId = (columnMapping.get("BCIArgId") == null ? -1 : Integer.parseInt(columnData[columnMapping.get("BCIArgId").intValue()]));

		this.cumSelfTime = (columnMapping.get("Cum Self Time") == null ? Double.valueOf(-1.0D) : Double.valueOf(Double.parseDouble(columnData[columnMapping.get("Cum Self Time").intValue()])));

		this.avgSelfTime = (columnMapping.get("Avg Self Time") == null ? Double.valueOf(-1.0D) : Double.valueOf(Double.parseDouble(columnData[columnMapping.get("Avg Self Time").intValue()])));

		this.cumCPUTime = (columnMapping.get("Cum CPU Time") == null ? Double.valueOf(-1.0D) : Double.valueOf(Double.parseDouble(columnData[columnMapping.get("Cum CPU Time").intValue()])));

		this.avgCPUTime = (columnMapping.get("Avg CPU Time") == null ? "-1" : columnData[columnMapping.get("Avg CPU Time").intValue()]);

		this.executionTime = (columnMapping.get("Execution Count") == null ? -1L : Long.parseLong(columnData[columnMapping.get("Execution Count").intValue()]));

		this.waitTime = (columnMapping.get("WaitTime") == null ? "-" : columnData[columnMapping.get("WaitTime").intValue()]);
		this.syncTime = (columnMapping.get("SyncTime") == null ? "-" : columnData[columnMapping.get("SyncTime").intValue()]);
		this.iotime = (columnMapping.get("IOTime") == null ? "-" : columnData[columnMapping.get("IOTime").intValue()]);
		this.suspensiontime = (columnMapping.get("SuspensionTime") == null ? "-" : columnData[columnMapping.get("SuspensionTime").intValue()]);
	}
}
