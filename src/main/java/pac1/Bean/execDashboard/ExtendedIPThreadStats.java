/*
 * Gathers per-tier thread counts reported for one or more IPs and merges several such objects into
 * one. group folds another instance into this one. It appends that instance's IP name to the
 * comma-joined ipName, records the name in ipList, and passes each of its tiers to
 * addTierStatsObj. addTierStatsObj matches tiers by name and either adds the tier or sums its
 * counts into the existing one. ipList also drives equals, so an instance built from several IPs
 * equals any instance whose name it has absorbed.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExtendedIPThreadStats implements Serializable {
	private static final Logger logger = LogManager.getLogger(ExtendedIPThreadStats.class);

	/**
	 * Merged tiers, with at most one entry per tier name as long as entries arrive through
	 * addTierStatsObj.
	 */
	ArrayList<TierThreadStats> tierThreadStats = new ArrayList<TierThreadStats>();
	ArrayList<ArrayList<TierThreadStats>> individualTierThreadStats = new ArrayList<ArrayList<TierThreadStats>>();
	String ipName;
	/**
	 * Every IP name given through setIpName or group, without duplicates; it is transient, so it
	 * is not serialized with the rest.
	 */
	transient ArrayList<String> ipList = new ArrayList<String>();
	
	/**
	 * For example, ipName "A" merged with an instance named "B" becomes "A,B", and ipList then
	 * holds both names; the first name comes from setIpName.
	 */
	public void group(ExtendedIPThreadStats ipThreadStats)
	{
		try{
			this.ipName = this.ipName+","+ipThreadStats.getIpName();
			if(!ipList.contains(ipThreadStats.getIpName()))
				ipList.add(ipThreadStats.getIpName());
			for(int idx=0; idx < ipThreadStats.getTierThreadStats().size(); idx++)
			{
				addTierStatsObj(ipThreadStats.getTierThreadStats().get(idx));
			}
		}catch(Exception ex){
			logger.error("printStackTrace -> ",ex);
		}
	}
	
	/**
	 * indexOf relies on TierThreadStats.equals, so any tier with the same name counts as a match.
	 * A new tier is stored by reference, so later merges change that object in place.
	 */
	public void addTierStatsObj(TierThreadStats tierThreadStatsObj)
	{
		try{
			int index = this.tierThreadStats.indexOf(tierThreadStatsObj);
			if(index==-1)
				this.tierThreadStats.add(tierThreadStatsObj);
			else
				this.tierThreadStats.get(index).group(tierThreadStatsObj);
		}catch(Exception ex){
			logger.error("printStackTrace -> ",ex);
		}
	}
	
	public void addIndividualTierThreadStats(ArrayList<TierThreadStats> individualTierThreadStats)
	{
		this.individualTierThreadStats.add(individualTierThreadStats);
	}
	
	public static class TierThreadStats implements Serializable
	{
		private String tName;
		private int cl;
		private int at;
		transient ArrayList<ExtendedIPIndividualThreadStats> tierThreadStats = new ArrayList<ExtendedIPIndividualThreadStats>();
		
		public TierThreadStats()
		{
			
		}
		public String getTierName(){
			return tName;
		}
		public void setTierName(String tName){
			this.tName = tName;
		}
		public int getCountLimit(){
			return cl;
		}
		public void setCountLimit(int cl){
			this.cl = cl;
		}
		public int getActiveThread(){
			return at;
		}
		public void setActiveThread(int at){
			this.at = at;
		}
		public ArrayList<ExtendedIPIndividualThreadStats> getTierThreadStats(){
			return tierThreadStats;
		}
		public void setTierThreadStats(ArrayList<ExtendedIPIndividualThreadStats> tierThreadStats){
			this.tierThreadStats =  tierThreadStats;
		}
		
		/**
		 * Equality is by tier name only; counts and instance lists are ignored. A null name on
		 * this side throws, which is logged and returns false.
		 */
		@Override
		public boolean equals(Object obj) {
			try{
				if(!(obj instanceof TierThreadStats))
					return false;
				TierThreadStats tierThreadStats = (TierThreadStats)obj;
				return this.tName.equals(tierThreadStats.getTierName());
			}catch(Exception ex){
				logger.error("printStackTrace -> ",ex);
				return false;
			}
		}
		
		/**
		 * Sums the count limit and active threads, then appends the other tier's instance rows;
		 * for example, cl 10 merged with cl 5 gives 15.
		 */
		public void group(TierThreadStats tierThreadStatsObj)
		{
			try{
				this.cl += tierThreadStatsObj.getCountLimit();
				this.at += tierThreadStatsObj.getActiveThread();
				this.tierThreadStats.addAll(tierThreadStatsObj.getTierThreadStats());
			}catch(Exception ex){
				logger.error("printStackTrace -> ",ex);
			}
		}
	}
	
	public static class ExtendedIPIndividualThreadStats
	{
		private String serverName;
		private String instanceName;
		private int cl;
		private int at;
		
		public ExtendedIPIndividualThreadStats()
		{
			
		}
		public String getServerName(){
			return serverName;
		}
		public void setServerName(String serverName){
			this.serverName = serverName;
		}
		public String getInstanceName(){
			return instanceName;
		}
		public void setInstanceName(String instanceName){
			this.instanceName = instanceName;
		}
		public int getCountLimit(){
			return cl;
		}
		public void setCountLimit(int cl){
			this.cl = cl;
		}
		public int getActiveThread(){
			return at;
		}
		public void setActiveThread(int at){
			this.at = at;
		}
	}
	
	public ArrayList<TierThreadStats> getTierThreadStats(){
		return tierThreadStats;
	}
	public void setTierThreadStats(ArrayList<TierThreadStats> tierThreadStats){
		this.tierThreadStats = tierThreadStats;
	}
	public String getIpName(){
		return ipName;
	}
	public void setIpName(String ipName){
		if(!ipList.contains(ipName))
			ipList.add(ipName);
		this.ipName = ipName;
	}
	public ArrayList<String> getIpList(){
		return ipList;
	}
	public void setIpList(ArrayList<String> ipList){
		this.ipList = ipList;
	}
	/**
	 * True when the other object's IP name is in this ipList, not when the names are equal; a
	 * wrong type or a null argument returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		try{
			ExtendedIPThreadStats threadStats = (ExtendedIPThreadStats) obj;
			return ipList.contains(threadStats.getIpName());
		}catch(ClassCastException ex){
			return false;
		}catch(NullPointerException ex){
			return false;
		}
	}
}
