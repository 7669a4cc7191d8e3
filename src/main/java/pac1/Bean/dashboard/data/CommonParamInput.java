/*
 * Holds the parameters for one data query: test run, start and end time, view settings, level, a
 * list of BTSplitInfoInput and an SQL id. Fields can be set one at a time or together through
 * setAllParameters. The seven-argument overload resets sqlId to an empty string.
 */
package pac1.Bean.dashboard.data;

import java.util.ArrayList;

public class CommonParamInput 
{
	private long startTime;
	private long endTime;
	private int viewBy;
	private byte viewType = 0;
	private byte level = 0;
	private int testRun;
	/**
	 * Stays null until set; the list is kept by reference, so later changes by the caller show
	 * through here.
	 */
	private ArrayList<BTSplitInfoInput> arrBTSplitInfo = null;
	/**
	 * Defaults to an empty string rather than null, so toString prints "sqlId=" with nothing after
	 * it when unset.
	 */
	private String sqlId = "";
	
	public String getSqlId() 
	{
		return sqlId;
	}
	
	public void setSqlId(String sqlId) 
	{
		this.sqlId = sqlId;
	}
	public long getStartTime() 
	{
		return startTime;
	}
	
	public void setStartTime(long startTime) 
	{
		this.startTime = startTime;
	}
	
	public long getEndTime() 
	{
		return endTime;
	}
	
	public void setEndTime(long endTime) 
	{
		this.endTime = endTime;
	}
	
	public int getViewBy() 
	{
		return viewBy;
	}
	
	public void setViewBy(int viewBy) 
	{
		this.viewBy = viewBy;
	}
	
	public byte getViewType() 
	{
		return viewType;
	}
	
	public void setViewType(byte viewType) 
	{
		this.viewType = viewType;
	}
	
	public byte getLevel() 
	{
		return level;
	}
	
	public void setLevel(byte level) 
	{
		this.level = level;
	}
	
	public int getTestRun() 
	{
		return testRun;
	}
	
	public void setTestRun(int testRun) 
	{
		this.testRun = testRun;
	}
	
	public ArrayList<BTSplitInfoInput> getArrBTSplitInfo() 
	{
		return arrBTSplitInfo;
	}
	
	public void setArrBTSplitInfo(ArrayList<BTSplitInfoInput> arrBTSplitInfo) 
	{
		this.arrBTSplitInfo = arrBTSplitInfo;
	}
	
	@Override
	public String toString() 
	{
		return "CommonParamInput [startTime=" + startTime + ", endTime=" + endTime + ", viewBy=" + viewBy + ", viewType=" + viewType + ", level=" + level + ", testRun=" + testRun + ", arrBTSplitInfo=" + arrBTSplitInfo + ", sqlId=" + sqlId + "]";
	}
	
	/**
	 * Passes "" as sqlId, which overwrites any sqlId set earlier by setSqlId.
	 */
	public void setAllParameters(int testRun, long startTime, long endTime, int viewBy, byte viewType, byte level, ArrayList<BTSplitInfoInput> arrBTSplitInfo)
	{
		setAllParameters(testRun, startTime, endTime, viewBy, viewType, level, arrBTSplitInfo, "");
	}
	
	/**
	 * Assigns every field in one call; fields not passed in keep no earlier values because all
	 * eight are overwritten.
	 */
	public void setAllParameters(int testRun, long startTime, long endTime, int viewBy, byte viewType, byte level, ArrayList<BTSplitInfoInput> arrBTSplitInfo, String sqlId)
	{
		this.testRun = testRun;
		this.startTime = startTime;
		this.endTime = endTime;
		this.viewBy = viewBy;
		this.viewType = viewType;
		this.level = level;
		this.arrBTSplitInfo = arrBTSplitInfo;
		this.sqlId = sqlId;
	}
}
