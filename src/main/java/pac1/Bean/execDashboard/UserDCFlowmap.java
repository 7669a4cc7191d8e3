/*
 * Models one user's list of DC entries, where each DC carries one FlowMapInfo holding three string
 * lists and a default name. DC and FlowMapInfo are inner, non-static classes, so creating one
 * needs an enclosing instance, as in flowmap.new DC() or dc.new FlowMapInfo(). A fresh DC already
 * owns an empty FlowMapInfo.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;

public class UserDCFlowmap
{
	private String userName;
	/**
	 * Starts empty rather than null, so callers can append to the result of getDcs at once. setDcs
	 * replaces the list by reference.
	 */
	private ArrayList<DC> dcs = new ArrayList();
	
	public void setDcs(ArrayList<DC> dcs)
	{
		this.dcs = dcs;
	}
	
	public ArrayList<DC> getDcs()
	{
		return dcs;
	}
	
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public class DC
	{
		private String dcName;
		private FlowMapInfo flowMapInfo = new FlowMapInfo();
		
		public void setDcName(String dcName)
		{
			this.dcName = dcName;
		}
		
		public void setFlowMapInfo(FlowMapInfo flowMapInfo)
		{
			this.flowMapInfo = flowMapInfo;
		}
		
		public String getDcName()
		{
			return dcName;
		}
		
		public FlowMapInfo getFlowMapInfo()
		{
			return flowMapInfo;
		}
		
		public class FlowMapInfo
		{
			private ArrayList<String> fmList = new ArrayList();
			private ArrayList<String> rfmList = new ArrayList();
			private ArrayList<String> sfmList = new ArrayList();
			/**
			 * Holds the literal default until setDefaultFM replaces it.
			 */
			private String defaultFM = "default";
			
			public void setFmList (ArrayList<String> fmList)
			{
				this.fmList = fmList;
			}
			
			public void setRfmList (ArrayList<String> rfmList)
			{
				this.rfmList = rfmList;
			}
			
			public void setSfmList (ArrayList<String> sfmList)
			{
				this.sfmList = sfmList;
			}
			
			public ArrayList<String> getFmList()
			{
				return fmList;
			}
			
			public ArrayList<String> getRfmList()
			{
				return rfmList;
			}
			
			public ArrayList<String> getSfmList()
			{
				return sfmList;
			}
			
			public void setDefaultFM(String defaultFM)
			{
				this.defaultFM = defaultFM;
			}
			
			public String getDefaultFM()
			{
				return defaultFM;
			}
			
			@Override
			public String toString() {
				// With empty lists and the stock default this yields
				// |FM--->[]|RFM---->[]|SFM--->[]|default followed by a newline.
				return "|FM--->" + getFmList() + "|RFM---->" + getRfmList() + "|SFM--->" + getSfmList() + "|" + getDefaultFM() + "\n";
			}
		}
	}
}
