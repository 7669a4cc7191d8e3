/*
 * Builds sample topology trees and prints them. For each data center, every metaData pattern is
 * applied to that data center's paths, creating or reusing TopologyEntity nodes level by level,
 * and the result is stored in an EntityDataCenterDTO. The DTO is then walked and each tree is
 * printed depth-first as comma-separated keys.
 */
package pac1.Bean.Entity;

import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.rptUtilsBean;

public class TopologyTest {

	static String[] metaData = {  "Tier>Server>Instance",
									"Tier>Server>FileStats",
									"Tier>CPU Utilization"
	};
	
	static String []topology1 = {"ATG-Burst>M2253>STF-01",
									"ATG-Burst>M2254>STF-02",
									"ATG-Normal>M2253>STF-01",
									"ATG-Normal>M2254>STF-02",
									"ATG-Burst>M2253>STS-01>Received Request"
	};
	static String [] topology2 = {"ATG-Burst>M2253>/home/df1",
									"ATG-Burst>M2254>/home/df2",
									"ATG-Normal>M2253>/home/df3",
									"ATG-Normal>M2254>/home/df4"
	};
	
	static String [] topology3 = {"ATG-Burst>M2253>CPU Utilization (Pct)",
									"ATG-Burst>M2254>CPU Utilization (Pct)"
				};

	static String[][] topology = {topology1,topology2,topology3};
	/**
	 * Index i pairs each data center with topology[i], so only the first two path sets are used.
	 */
	static String[] dataCenterNames = {"PKY","SCS"};
	static String seperator = ">";

	private static void fill() {
		EntityDataCenterDTO edDTO = new  EntityDataCenterDTO();
		for (int i = 0; i < dataCenterNames.length; i++) {
			EntityDataCenter eDataCenter = new EntityDataCenter(dataCenterNames[i]);
			LinkedHashMap<EntityDataKey, TopologyEntity> cmap = eDataCenter.getTopologyEntityDataCenterMap();
			
			for (int j = 0; j < metaData.length; j++) {
				String[] metaInfo =  rptUtilsBean.strToArrayData(metaData[j], seperator);
				String[] architecture = topology[i];
				for (int k = 0; k < architecture.length; k++) {
					// Each path starts again at the data center's root map.
					cmap = eDataCenter.getTopologyEntityDataCenterMap();
					String[] info = rptUtilsBean.strToArrayData(architecture[k], seperator);
					for (int l = 0; l < metaInfo.length; l++) {
						String entityType = metaInfo[l];
						// Pattern levels beyond the path's pieces keep the label Unknown. Example:
						// pattern Tier>CPU Utilization with ATG-Burst>M2253>STF-01 gives
						// Tier=ATG-Burst and CPU Utilization=M2253>STF-01.
						String entityLevel = "Unknown";
						// Last meta level takes the rest of the path joined together
						if(l == (metaInfo.length-1) && (info.length>metaInfo.length) )
						{
						String tempLevel ="";
						int tempCount = 0;
						for (int m = l; m < info.length; m++)
						{
							if(tempCount == 0) tempLevel = info[m]; else tempLevel = tempLevel + seperator + info[m]; 
							tempCount++;
						}
						entityLevel = tempLevel;
						}
						else if(l < info.length) entityLevel = info[l];
						EntityDataKey entityKey = new EntityDataKey(entityLevel, entityType);
						// Reusing a child matched by EntityDataKey equality lets paths that share
						// a prefix share nodes.
						if(cmap.containsKey(entityKey) ) 
						{
							cmap = cmap.get(entityKey).getTopologyEntityMap();
						}
						else {
							TopologyEntity tmap = new TopologyEntity(entityLevel, entityType);
							cmap.put(entityKey, tmap);
							cmap = tmap.getTopologyEntityMap();
						}
					}
				}
			}
			edDTO.addDataCenter(dataCenterNames[i], eDataCenter);
		}
		
		// Prints each data center's root keys, recursing into any root that has children.
		for (Map.Entry<String, EntityDataCenter> entrySet : edDTO.getMapDataCenter().entrySet()) 
		{
			String dc = entrySet.getKey();
			EntityDataCenter edc = entrySet.getValue();
			System.out.println("****** Data Center Name = " + dc + " **************");
			LinkedHashMap<EntityDataKey, TopologyEntity> cmap = edc.getTopologyEntityDataCenterMap();
			for (Map.Entry<EntityDataKey, TopologyEntity> entry : cmap.entrySet()) {
				System.out.print(entry.getKey() + ",");
				if(entry.getValue().getTopologyEntityMap().size() != 0) printMap(entry.getValue().getTopologyEntityMap());
			}
			System.out.print(",");
			System.out.println("\n***********************************************************");
		}
		
	}
	
	/**
	 * Prints keys depth-first in insertion order; the trailing comma marks the end of each map
	 * level.
	 */
	private static void printMap( LinkedHashMap<EntityDataKey, TopologyEntity>  map)
	{
		for (Map.Entry<EntityDataKey, TopologyEntity> clEntry : map.entrySet()) 
		{
			EntityDataKey ek = clEntry.getKey();
			TopologyEntity te = clEntry.getValue();
			System.out.print(ek + ",");
			if(te.getTopologyEntityMap().size() == 0) continue;
			printMap(te.getTopologyEntityMap());
		}
		System.out.print(",");
	}

	/**
	 * Runs only the build-and-print demo; no arguments are read.
	 */
	public static void main(String[] args) {	
		fill();
	}
}
