/*
 * Holds one named channel together with two integer graph IDs, exposed through plain getters and
 * setters. Until set, both IDs read as 0 and the name as null, and toString prints all three.
 */
package pac1.Bean.KPI.bean;

public class ChannelInfo
{

	String channelName;
	int ordGraphID;
	int revGraphID;
	
	public String getChannelName()
	{
		return channelName;
	}
	public void setChannelName(String channelName)
	{
		this.channelName = channelName;
	}
	public int getOrdGraphID()
	{
		return ordGraphID;
	}
	public void setOrdGraphID(int ordGraphID)
	{
		this.ordGraphID = ordGraphID;
	}
	
	public int getRevGraphID()
	{
		return revGraphID;
	}
	public void setRevGraphID(int revGraphID)
	{
		this.revGraphID = revGraphID;
	}
	@Override
	public String toString()
	{
		return "ChannelInfo [channelName=" + channelName + ", ordGraphID=" + ordGraphID + ", revGraphID=" + revGraphID + "]";
	}
}
