/*
 * Builds top-N style tables of business transactions for one tier and for its instances, each row
 * holding throughput (TPS), response (RES) and avg, min, max and count for one transaction vector.
 * initTierBTData fills either the tier-level lists or one instance's entry, and updateTierBTData
 * later rebuilds the tier lists and every instance already present, using the tierName field. Both
 * go through getBTData, which reads averages for each vector from TimeBasedTestRunData through two
 * graph keys, drops rows whose chosen metric is zero and sorts the rest high to low.
 * TierBTTableData rows can also be merged with group and postProcess into count-weighted averages.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class EDTierNodeBTDTO implements Cloneable{

	private static final Logger logger = LogManager.getLogger(EDTierNodeBTDTO.class);
	String tierName = null;
	transient String className = "EDTierNodeBTDTO";
	
	/**
	 * Stay null until a tier-level init or update builds them; an empty tier vector list in
	 * initTierBTData leaves them null.
	 */
	ArrayList<TierBTTableData> tierTPSTopList = null;
	ArrayList<TierBTTableData> tierRESTopList = null;
	/**
	 * Keyed by instance name; updateTierBTData refreshes only the keys already in these maps.
	 */
	ConcurrentHashMap<String, ArrayList<TierBTTableData>> instanceTPSTopList = new ConcurrentHashMap<String, ArrayList<TierBTTableData>>();
	ConcurrentHashMap<String, ArrayList<TierBTTableData>> instanceRESTopList = new ConcurrentHashMap<String, ArrayList<TierBTTableData>>();

	/**
	 * When isTierLevel is false, the argument is a ">"-separated path whose first segment is the
	 * tier and whose third is the instance key; with fewer than three segments the index throws
	 * and is logged.
	 */
	public void initTierBTData(String tierNameOrTierInstance, boolean isTierLevel, ExtendedTierInfo extTierInfo, TimeBasedTestRunData timeData) {
		try {

			GraphUniqueKeyDTO gkGRAPH_TRANS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extTierInfo.graphNames);
			GraphUniqueKeyDTO gkGRAPH_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extTierInfo.graphNames);
			ArrayList vectorNameList = null;
			// Tier Tps & Res List
			if (isTierLevel) {
				vectorNameList = extTierInfo.getBusinessTransactionMap().get(tierNameOrTierInstance).getTierVectorList();
				if (vectorNameList == null || vectorNameList.size() == 0) {
					return;
				}
				tierTPSTopList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, true, timeData);
				tierRESTopList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, false, timeData);
			} else {
				// Tier Instance Tps & Res List
				String[] arr = tierNameOrTierInstance.split(">");
				// An instance missing from the tier's instance vector map is skipped silently,
				// adding no entry.
				if (extTierInfo.getBusinessTransactionMap().get(arr[0]).getInstanceVectorList().containsKey(arr[2])) {
					vectorNameList = extTierInfo.getBusinessTransactionMap().get(arr[0]).getInstanceVectorList().get(arr[2]);
					ArrayList instanceTPSList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, true, timeData);
					ArrayList instanceRESList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, false, timeData);
					// Stored under the last path segment, which is the lookup key only when the
					// path has exactly three segments.
					instanceTPSTopList.put(arr[arr.length - 1], instanceTPSList);
					instanceRESTopList.put(arr[arr.length - 1], instanceRESList);
				}
			}
		} catch (Exception e) {
			logger.error("printStackTrace -> ",e);
		}
	}
	
	/**
	 * Rounds avg, min and max of each row in place; a null list throws and is only logged.
	 */
	public void roundOffValues(ArrayList<TierBTTableData>  topDataList)
	{
		try
		{
			for(int i=0;i<topDataList.size();i++)
			{
				TierBTTableData tierData = topDataList.get(i);
				tierData.roundOffValues();
			}
		}
		catch(Exception e)
		{
			logger.error("printStackTrace -> ",e);
		}
	}
	
	/**
	 * setTierName must have been called first, since the tier is looked up by the field; if the
	 * tier is absent from the map, the lookup throws and nothing after it is refreshed.
	 */
	public void updateTierBTData(ExtendedTierInfo extTierInfo, TimeBasedTestRunData timeData) {
		try {
			
			ArrayList vectorNameList = extTierInfo.getBusinessTransactionMap().get(tierName).getTierVectorList();
			
			GraphUniqueKeyDTO gkGRAPH_TRANS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extTierInfo.graphNames);
			GraphUniqueKeyDTO gkGRAPH_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extTierInfo.graphNames);
			
			tierTPSTopList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, true, timeData);
			tierRESTopList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, false, timeData);
			
			
			// Rebuilds each instance already in the TPS map; an instance whose vector list is gone
			// keeps its earlier lists.
			for(String instanceName : instanceTPSTopList.keySet()) {
				
				vectorNameList = extTierInfo.getBusinessTransactionMap().get(tierName).getInstanceVectorList().get(instanceName);
				
				if(vectorNameList == null ) {
					continue;
				}
				
				ArrayList<TierBTTableData> instanceTPSList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, true, timeData);
				ArrayList<TierBTTableData> instanceRESList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, false, timeData);
				instanceTPSTopList.put(instanceName, instanceTPSList);
				instanceRESTopList.put(instanceName, instanceRESList);
			}
			
			
			// Walks the RES map's keys as well, so an instance present only there is also rebuilt.
			for(String instanceName : instanceRESTopList.keySet()) {
				
				vectorNameList = extTierInfo.getBusinessTransactionMap().get(tierName).getInstanceVectorList().get(instanceName);
				
				if(vectorNameList == null ) {
					continue;
				}
				
				ArrayList<TierBTTableData> instanceTPSList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, true, timeData);
				ArrayList<TierBTTableData> instanceRESList = getBTData(vectorNameList, gkGRAPH_TRANS, gkGRAPH_PVS, false, timeData);
				instanceTPSTopList.put(instanceName, instanceTPSList);
				instanceRESTopList.put(instanceName, instanceRESList);
			}
			
		} catch (Exception e) {
			logger.error("Exception: ",e);
		}
	} 
	
	
	/**
	 * Takes the two keys by reference and overwrites their vector name on each pass, so the
	 * callers' key objects end up holding the last vector processed.
	 */
	private ArrayList<TierBTTableData> getBTData(ArrayList<String> vectorNameList, GraphUniqueKeyDTO gkGRAPH_TRANS, GraphUniqueKeyDTO gkGRAPH_PVS, boolean isTPS, TimeBasedTestRunData timeData) {
		String[] arr;
		GraphStats graphStats;
		TierBTTableData tierBTTableData;
		double tpsValue;
		double resValue;
		ArrayList<TierBTTableData> data = new ArrayList<TierBTTableData>();
		
		try {

			if (vectorNameList ==  null || vectorNameList.size() == 0) {
				return data;
			}

			double totalTPS = 0.0;
			double totalRES = 0.0;
			for (int i = 0; i < vectorNameList.size(); i++) {

				String vecName = vectorNameList.get(i);
				// Both keys must point at the same vector before the two lookups below.
				gkGRAPH_PVS.setVectorName(timeData.getGraphNamesObj(), vecName);
				gkGRAPH_TRANS.setVectorName(timeData.getGraphNamesObj(), vecName);
				// TPS
				graphStats = timeData.getGraphStatByGraphUniqueKeyDTO(gkGRAPH_PVS);
				// The PVS graph's average is the TPS value and the TRANS graph's average the RES
				// value; empty or NaN samples become 0 and both are rounded to three places.
				tpsValue = graphStats.getAvgData();
				tpsValue = TimeBasedDataUtils.isEmptyORNaNSample(tpsValue) ? 0 : tpsValue;
				tpsValue = roundUPTO(tpsValue,3);
				// RES
				graphStats = timeData.getGraphStatByGraphUniqueKeyDTO(gkGRAPH_TRANS);
				resValue = graphStats.getAvgData();
				resValue = TimeBasedDataUtils.isEmptyORNaNSample(resValue) ? 0 : resValue;
				resValue = roundUPTO(resValue,3);
				// A row is dropped when the metric this list ranks by is zero, so a vector with
				// RES but no TPS appears only in the RES list.
				if (isTPS) {
					if (tpsValue == 0.0) {
						continue;
					}
				} else {
					if (resValue == 0.0) {
						continue;
					}
				}
				
				tierBTTableData = new TierBTTableData(isTPS);
				arr = vecName.split(ExtendedTierInfo.VECTOR_SEPERATOR);
				tierBTTableData.setBtName(arr[arr.length - 1]);
				tierBTTableData.setTierName(arr[0]);
				tierBTTableData.setVecName(vecName);
				tierBTTableData.setRES(resValue);
				// graphStats still holds the TRANS graph's stats here, so avg, min, max and count
				// always describe the RES graph, even in the TPS list.
				tierBTTableData.setAvg(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0 : graphStats.getAvgData());
				tierBTTableData.setMin(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getMinData()) ? 0 : graphStats.getMinData());
				tierBTTableData.setMax(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getMaxData()) ? 0 : graphStats.getMaxData());
				tierBTTableData.setCount(graphStats.getCount());
				tierBTTableData.setTPS(tpsValue);
				data.add(tierBTTableData);
			}

		} catch (Exception e) {
			logger.error("printStackTrace -> ",e);
		}
		
		// Sorts whatever rows were built, even when an exception cut the loop short, so a partial
		// list is still returned in order.
		Collections.sort(data);
		return data;
	}

	/**
	 * Scales by 10^places, rounds half up and scales back; e.g. 1.23456 with 3 places gives
	 * 1234.56, then 1235, then 1.235.
	 */
	public static double roundUPTO(double value, int places) {
		try {
			double factor = 1;
			for (int i = 0; i < places; i++) {
				factor *= 10;
			}
			value = value * factor;
			return ((double) Math.round(value)) / factor;
		} catch (Exception e) {
			logger.error("printStackTrace -> ",e);
		}
		return ((double) Math.round(value));
	}
	
	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public ArrayList<TierBTTableData> getTierTPSTopList() {
		return tierTPSTopList;
	}

	public void setTierTPSTopList(ArrayList<TierBTTableData> tierTPSTopList) {
		this.tierTPSTopList = tierTPSTopList;
	}

	public ArrayList<TierBTTableData> getTierRESTopList() {
		return tierRESTopList;
	}

	public void setTierRESTopList(ArrayList<TierBTTableData> tierRESTopList) {
		this.tierRESTopList = tierRESTopList;
	}

	public ConcurrentHashMap<String, ArrayList<TierBTTableData>> getInstanceTPSTopList() {
		return instanceTPSTopList;
	}

	public void setInstanceTPSTopList(ConcurrentHashMap<String, ArrayList<TierBTTableData>> instanceTPSTopList) {
		this.instanceTPSTopList = instanceTPSTopList;
	}

	public ConcurrentHashMap<String, ArrayList<TierBTTableData>> getInstanceRESTopList() {
		return instanceRESTopList;
	}

	public void setInstanceRESTopList(ConcurrentHashMap<String, ArrayList<TierBTTableData>> instanceRESTopList) {
		this.instanceRESTopList = instanceRESTopList;
	}

	
	/**
	 * Rows are ordered by the isTPS flag given at construction. Transient fields are skipped by
	 * Java serialization and come back as defaults, so a deserialized row has isTPS false,
	 * groupCount 0 and null names.
	 */
	public static class TierBTTableData implements Comparable<TierBTTableData>, Cloneable, java.io.Serializable{
		public TierBTTableData()
		{
		}
		public TierBTTableData(boolean isTPS)
		{
			this.isTPS = isTPS;
		}
		
		String btName;
		double TPS;
		double RES;

		transient String instanceName;
		transient String serverName;
		transient String tierName;
		transient String vecName = null;

		long count;
		double min;
		double max;
		double avg;
		transient boolean isTPS = true;
		transient int groupCount = 1;
		
		/**
		 * Merges another row into this one: on the first merge, this row's own RES and avg are
		 * turned into count-weighted sums, and the other row's weighted values, count, TPS and
		 * extremes are added. postProcess must follow to turn the sums back into averages.
		 */
		public void group(TierBTTableData tierBTTableData)
		{
			try
			{
				if(groupCount == 1) 
				{
					RES = RES*count;
					avg = avg*count;
				}
				TPS += tierBTTableData.getTPS();
				RES += tierBTTableData.getRES()*tierBTTableData.getCount();
				if(min > tierBTTableData.getMin()) 
				{
					min = tierBTTableData.getMin();
				}
				if(max < tierBTTableData.getMax()) 
				{
					max = tierBTTableData.getMax();
				}
				count += tierBTTableData.getCount();
				avg += tierBTTableData.getAvg()*tierBTTableData.getCount();
				groupCount++;
			}
			catch(Exception e)
			{
				logger.error("printStackTrace -> ",e);
			}
		}
		
		/**
		 * Divides the weighted sums by the total count; e.g. RES 10 with count 2 merged with RES
		 * 20 with count 3 gives 80 / 5 = 16. A total count of zero yields NaN or infinity, since
		 * double division does not throw.
		 */
		public void postProcess()
		{
			try
			{
				if(groupCount == 1) 
				{
					return;
				}
				RES = RES/count;
				avg = avg/count;
			}
			catch(Exception e)
			{
				logger.error("printStackTrace -> ",e);
			}
		}
		
		public void roundOffValues()
		{
			try
			{
				avg = EDTierNodeBTDTO.roundUPTO(avg, 3);	
				min = EDTierNodeBTDTO.roundUPTO(min, 3);	
				max = EDTierNodeBTDTO.roundUPTO(max, 3);										
			}
			catch(Exception e)
			{
				logger.error("printStackTrace -> ",e);
			}
		}
		public String getBtName() {
			return btName;
		}

		public void setBtName(String btName) {
			this.btName = btName;
		}

		public double getTPS() {
			return TPS;
		}

		public void setTPS(double tPS) {
			TPS = tPS;
		}

		public double getRES() {
			return RES;
		}

		public void setRES(double rES) {
			RES = rES;
		}

		public String getInstanceName() {
			return instanceName;
		}

		public void setInstanceName(String instanceName) {
			this.instanceName = instanceName;
		}

		public String getServerName() {
			return serverName;
		}

		public void setServerName(String serverName) {
			this.serverName = serverName;
		}

		public String getTierName() {
			return tierName;
		}

		public void setTierName(String tierName) {
			this.tierName = tierName;
		}

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public double getMin() {
			return min;
		}

		public void setMin(double min) {
			this.min = min;
		}

		public double getMax() {
			return max;
		}

		public void setMax(double max) {
			this.max = max;
		}

		public double getAvg() {
			return avg;
		}

		public void setAvg(double avg) {
			this.avg = avg;
		}

		public boolean isTPS() {
			return isTPS;
		}

		public void setTPS(boolean isTPS) {
			this.isTPS = isTPS;
		}

		public int getGroupCount() {
			return groupCount;
		}

		public void setGroupCount(int groupCount) {
			this.groupCount = groupCount;
		}

		@Override
		public String toString() {
			return "TPS = "+TPS+", RES = "+RES+", count = "+count+", btName = "+btName;
		}

		/**
		 * Equality depends only on btName; a null btName in the other row throws inside the try
		 * and yields false.
		 */
		@Override
		public boolean equals(Object obj) {
			try
			{
				if(!(obj instanceof TierBTTableData))
				{
					return false;
				}
				TierBTTableData data = (TierBTTableData)obj;
				
				if(!(data.getBtName().equals(btName)))
				{
					return false;
				}			
			}
			catch(Exception e)
			{
				logger.error("printStackTrace -> ",e);
				return false;
			}		
			
			return true;
		}

		public String getVecName() {
			return vecName;
		}

		public void setVecName(String vecName) {
			this.vecName = vecName;
		}

		/**
		 * Returns -1 when this row's value is larger, so sorting puts the highest TPS or RES
		 * first; e.g. TPS 5 against 3 gives -1. A NaN value matches no branch and compares as 0.
		 */
		@Override
		public int compareTo(TierBTTableData tierBTTableData) {
			
			try
			{
				// descending order by TPS or RES
				if(isTPS)
				{
					if(tierBTTableData.TPS == TPS) {
						return 0;
					} else if(tierBTTableData.TPS < TPS) {
						return -1;
					} else if(tierBTTableData.TPS > TPS) {
						return 1;
					}
				}
				else
				{
					if(tierBTTableData.RES == RES) {
						return 0;
					} else if(tierBTTableData.RES < RES) {
						return -1;
					} else if(tierBTTableData.RES > RES) {
						return 1;
					}
				}
			}
			catch(Exception e)
			{
				logger.error("printStackTrace -> ",e);
			}
			
			return 0;
		}
	}
}
