/*
 * Holds one KPI graph series: its legend, name, three string values, an x-axis index, a
 * minute-data flag and an ordered list of KPISeriesData points. Two series compare equal when
 * their xAxis values match, whatever their other fields hold. group merges another series into
 * this one point by point, and postProcess then applies an operation code to every point. Both
 * methods log exceptions and do not rethrow them.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KPIGraphSeries
{

	private static final Logger logger =LogManager.getLogger(KPIGraphSeries.class);
	private String legend;
	private String name;
	private String rValue;
	private String yValue;
	private String gValue;
	private int xAxis;
	private boolean isMinuteData=false;

	private ArrayList<KPISeriesData> data = new ArrayList<KPISeriesData>();
	
	/**
	 * Equality depends on xAxis alone, so series with different legends or data but the same axis
	 * are equal; null or any other type gives false, because instanceof is false for them.
	 */
	@Override
	public boolean equals(Object obj)
	{
		try
		{
			if(!(obj instanceof KPIGraphSeries))
			{
				return false;
			}
			if(this.xAxis==((KPIGraphSeries)obj).getXAxis())
				return true;
			
			return false;

		}catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Merges points at matching indexes, stopping at the shorter of the two lists. For example,
	 * with 5 points here and 3 in series, only the first 3 points here are changed and the last 2
	 * stay as they were. A null series is caught and logged.
	 */
	public void group(KPIGraphSeries series,byte op)
	{
		try
		{
			logger.debug(" Method called with series 1st = {} ,series 1st  = {}",data.size(),series.getData().size());
			int size = data.size();
			if(series.getData().size() < size)
				size = series.getData().size();
			logger.debug("small size array length = {}",size);
			for(int i=0;i<size;i++)
			{
				data.get(i).group(series.getData().get(i));
			}
		}catch(Exception e)
		{
			logger.error("printStackTrace -> ",e);
		}
	}

	/**
	 * Calls postProcess with op on each point in list order; an exception stops the remaining
	 * points and is logged.
	 */
	public void postProcess(byte op)
	{
		try
		{
			for(int i=0;i<data.size();i++)
			{
				data.get(i).postProcess(op);
			}
		}catch(Exception e)
		{
			logger.error("printStackTrace -> ",e);
		}
	}


	public String getLegend() 
	{
		return legend;
	}

	public void setLegend(String legend) 
	{
		this.legend = legend;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getXAxis() 
	{
		return xAxis;
	}

	public void setXAxis(int axis)
	{
		xAxis = axis;
	}

	public ArrayList<KPISeriesData> getData()
	{
		return data;
	}

	/**
	 * Replaces the list reference itself, so changes made later through the passed list show up in
	 * this series.
	 */
	public void setData(ArrayList<KPISeriesData> data)
	{
		this.data = data;
	}
	public String getrValue() {
		return rValue;
	}
	public void setrValue(String rValue) {
		this.rValue = rValue;
	}
	public String getyValue() {
		return yValue;
	}
	public void setyValue(String yValue) {
		this.yValue = yValue;
	}
	public String getgValue() {
		return gValue;
	}
	public void setgValue(String gValue) {
		this.gValue = gValue;
	}

	public boolean isMinuteData() {
		return isMinuteData;
	}

	public void setMinuteData(boolean isMinuteData) {
		this.isMinuteData = isMinuteData;
	}

	@Override
	public String toString()
	{
		// Leaves out the three string values and the minute-data flag.
		return "KPIGraphSeries [legend=" + legend + ", name=" + name
				+ ", xAxis=" + xAxis + ", data=" + data + "]";
	}

	
	

}
