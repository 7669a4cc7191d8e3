/*
 * Mutable settings for one graphical KPI view: three panel numbers, a row limit, a data center map
 * and list, a group ID, a data center string and a list of ChannelInfo entries. Callers fill it
 * through setters and read it back through the matching getters, and nothing here checks or links
 * the fields to each other.
 */
package pac1.Bean.KPI.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GraphicalKPIViewInfo
{
	LinkedHashMap<String,DataCenterInfo> dataCenterMap=null;

	/**
	 * The three panel fields start at -1, while ordRevMaxRows and ordRevGroupID start at 0, so
	 * reading -1 from a panel getter means the setter was never called or was passed -1.
	 */
	private int orderRevPanel=-1;
	private int plannedPanel=-1;
	private int ordersPanel=-1;
	
	private int ordRevMaxRows=0;
	
	private String OrdRevDcs="";
	private int ordRevGroupID=0;
	ArrayList<String> dataCenterList=null;
	/**
	 * Unlike the two data center fields, this list starts empty rather than null; the getter hands
	 * back this same list object, so adding to it changes this bean.
	 */
	private ArrayList<ChannelInfo> ordRevGraphIDs=new ArrayList<ChannelInfo>();
	
	public LinkedHashMap<String, DataCenterInfo> getDataCenterMap()
	{
		return dataCenterMap;
	}
	public void setDataCenterMap(LinkedHashMap<String, DataCenterInfo> dataCenterMap)
	{
		this.dataCenterMap = dataCenterMap;
	}
	public int getOrderRevPanel()
	{
		return orderRevPanel;
	}
	public void setOrderRevPanel(int orderRevPanel)
	{
		this.orderRevPanel = orderRevPanel;
	}
	
	public int getOrdRevMaxRows()
	{
		return ordRevMaxRows;
	}
	public void setOrdRevMaxRows(int ordRevMaxRows)
	{
		this.ordRevMaxRows = ordRevMaxRows;
	}
	public int getPlannedPanel()
	{
		return plannedPanel;
	}
	public void setPlannedPanel(int plannedPanel)
	{
		this.plannedPanel = plannedPanel;
	}
	public String getOrdRevDcs()
	{
		return OrdRevDcs;
	}
	public void setOrdRevDcs(String ordRevDcs)
	{
		OrdRevDcs = ordRevDcs;
	}
	
	public int getOrdersPanel()
	{
		return ordersPanel;
	}
	public void setOrdersPanel(int ordersPanel)
	{
		this.ordersPanel = ordersPanel;
	}
	
	public ArrayList<ChannelInfo> getOrdRevGraphIDs()
	{
		return ordRevGraphIDs;
	}
	public void setOrdRevGraphIDs(ArrayList<ChannelInfo> ordRevGraphIDs)
	{
		this.ordRevGraphIDs = ordRevGraphIDs;
	}
	public int getOrdRevGroupID()
	{
		return ordRevGroupID;
	}
	public void setOrdRevGroupID(int ordRevGroupID)
	{
		this.ordRevGroupID = ordRevGroupID;
	}
	public ArrayList<String> getDataCenterList()
	{
		return dataCenterList;
	}
	public void setDataCenterList(ArrayList<String> dataCenterList)
	{
		this.dataCenterList = dataCenterList;
	}
	@Override
	public String toString()
	{
		return "GraphicalKPIViewInfo [dataCenterMap=" + dataCenterMap + ", orderRevPanel=" + orderRevPanel + ", plannedPanel=" + plannedPanel + ", ordersPanel=" + ordersPanel + ", ordRevMaxRows="
				+ ordRevMaxRows + ", OrdRevDcs=" + OrdRevDcs + ", ordRevGroupID=" + ordRevGroupID + ", ordRevGraphIDs=" + ordRevGraphIDs + "]";
	}


}
