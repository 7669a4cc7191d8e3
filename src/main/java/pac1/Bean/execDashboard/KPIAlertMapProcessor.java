/*
 * Builds per-tier alert summaries from a nested topology map (tier, then server, then instance
 * children), along with one map of backend entities merged across all tiers. The constructor takes
 * the topology map from an ExtendedTierInfo and runs init. For each tier name in the extended tier
 * map, init gathers servers, instances and "Integration Points" children through
 * getAlertsEntityList, then folds duplicate backends together with processBackendsList and
 * mergeBackendEntity. Results are kept in tierAlert and backendEDataCMap; update swaps in a new
 * topology map, clears both and reruns init. printInfo renders one tier's summary and the merged
 * backend map as text lines ending in "<br>".
 */
package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;

public class KPIAlertMapProcessor {

	private static final Logger logger = LogManager.getLogger(KPIAlertMapProcessor.class);

	/**
	 * Source map; tiers are looked up in it by a key of tier name plus the tier meta info from
	 * extInfo, and servers, instances and backends hang off each entity's own topology map.
	 */
	private transient LinkedHashMap<EntityDataKey, TopologyEntity> topologyEDataCMap = null;

	/**
	 * Backends from every tier, merged by entity level and type; it stays null until init finds at
	 * least one tier in the topology map.
	 */
	private HashMap<EntityDataKey, TopologyEntity> backendEDataCMap = null; // Only this map should go on client side

	/**
	 * One KPITierAlert per tier found, stored under the same key used to look the tier up.
	 */
	private HashMap<EntityDataKey, KPITierAlert> tierAlert = null;
	private transient ExtendedTierInfo extInfo = null;
	/**
	 * Static, so setClassName changes it for every instance at once.
	 */
	static String className = "KPIAlertMapProcessor";
	

	/**
	 * extInfo must not be null: it is dereferenced here, before init's own null check is reached.
	 */
	public KPIAlertMapProcessor(ExtendedTierInfo extInfo) { 
		topologyEDataCMap = extInfo.getTopologyEntityDataCenterMap();
		this.extInfo = extInfo;
		init();
	}

	private void init() {
		try {
			logger.debug("Method called topologyEDataCMap null = {}, extInfo null = {}", topologyEDataCMap == null , extInfo == null);
			// With either input null, the result maps keep their current state: null on the first
			// build, or empty after update has cleared them.
			if (topologyEDataCMap == null || extInfo == null) {
				logger.error("topologyEDataCMap null = {}, extInfo null = {}", topologyEDataCMap == null , extInfo == null);
				return;
			}
			// Created once and reused; update clears it instead of replacing it, so a reference
			// returned by getTierAlert sees each rebuild's results.
			if (tierAlert == null)
				tierAlert = new HashMap<EntityDataKey, KPITierAlert>();
			for (String tierName : extInfo.getExtendedTierMap().keySet()) {
				// A tier listed in the extended tier map but absent from the topology map is
				// skipped and gets no KPITierAlert.
				EntityDataKey tierKey = new EntityDataKey(tierName, extInfo.getTierMetaInfo());
				TopologyEntity tierAlertEData = topologyEDataCMap.get(tierKey);
				if (tierAlertEData == null)
					continue;

				KPITierAlert obj = new KPITierAlert();

				obj.setTierAlert(tierAlertEData);
				ArrayList<TopologyEntity> serversList = new ArrayList<TopologyEntity>();
				ArrayList<TopologyEntity> instancesList = new ArrayList<TopologyEntity>();
				ArrayList<TopologyEntity> backendsList = new ArrayList<TopologyEntity>();

				// get list of Servers, Instances and backends in a Tier
				getAlertsEntityList(tierAlertEData.getTopologyEntityMap(), serversList, instancesList, backendsList);
				obj.setServersList(serversList);
				obj.setInstancesList(instancesList);
				obj.setBackendsList(backendsList);
				tierAlert.put(tierKey, obj);
				if (backendEDataCMap == null) {
					backendEDataCMap = new HashMap<EntityDataKey, TopologyEntity>();
				}
				// Per-tier dedup: backends that share a level and type under different instances
				// collapse into one merged entity. For example, a backend reached from three
				// instances appears once, with the counters of all three added together.
				HashMap<EntityDataKey, TopologyEntity> backendEDataCMap1 = new HashMap<EntityDataKey, TopologyEntity>();
				processBackendsList(backendsList, backendEDataCMap1);
				ArrayList<TopologyEntity> uniqueBackendsEdataList = new ArrayList<TopologyEntity>(
						backendEDataCMap1.values());
				// A tier with no backends yields an empty dedup result, and the original, equally
				// empty, list stays set.
				if (uniqueBackendsEdataList.size() != 0) { 
					obj.setBackendsList(uniqueBackendsEdataList);
				}
				obj.setBackEndMap(backendEDataCMap1);

				// Merging into the class-wide map creates separate entities there. Totals for a
				// backend shared by several tiers therefore add up across tiers, while each tier's
				// own merged entities are left unchanged.
				processBackendsList(uniqueBackendsEdataList, backendEDataCMap);
			}
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Groups entries by entity level and type. The first occurrence of a key gets a fresh
	 * TopologyEntity and the input is merged into it; later occurrences merge into that same
	 * entity. Entries already in outBackendsMap are added to, not replaced, which is how the
	 * class-wide map accumulates over tiers.
	 */
	private void processBackendsList(ArrayList<TopologyEntity> backendsList,
			HashMap<EntityDataKey, TopologyEntity> outBackendsMap) {
		try {
			for (int i = 0; i < backendsList.size(); i++) {

				EntityDataKey backKey = new EntityDataKey(backendsList.get(i).getEntityLevel(),
						backendsList.get(i).getEntityType());

				TopologyEntity curEData = outBackendsMap.get(backKey);
				if (curEData == null) { // create New
					curEData = new TopologyEntity(backKey.getEntityLevel(), backKey.getEntityType());

					mergeBackendEntity(curEData, backendsList.get(i));
					outBackendsMap.put(backKey, curEData);
				} else { // merge

					mergeBackendEntity(curEData, backendsList.get(i));
				}

			}
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Adds every alert counter and level counter of input onto me, then combines colours. "R" on
	 * either side wins; otherwise "Y" on either side gives "Y"; otherwise me takes input's colour.
	 * For example, me "Y" merged with any non-"R" input stays "Y", and any me merged with an "R"
	 * input becomes "R".
	 */
	private void mergeBackendEntity(TopologyEntity me, TopologyEntity input) {
		try {
			if (me == null || input == null)
				return;
			me.setCriticalAlertCounter(me.getCriticalAlertCounter() + input.getCriticalAlertCounter());
			me.setWarningAlertCounter(me.getWarningAlertCounter() + input.getWarningAlertCounter());
			me.setNormalAlertCounter(me.getNormalAlertCounter() + input.getNormalAlertCounter());

			me.setMajorAlertCounter(me.getMajorAlertCounter() + input.getMajorAlertCounter());
			me.setMinorAlertCounter(me.getMinorAlertCounter() + input.getMinorAlertCounter());

			me.setLevelCriticalCounter(me.getLevelCriticalCounter() + input.getLevelCriticalCounter());
			me.setLevelWarningCounter(me.getLevelWarningCounter() + input.getLevelWarningCounter());
			me.setLevelNormalCounter(me.getLevelNormalCounter() + input.getLevelNormalCounter());

			// Once me is "R" its colour no longer changes, although the counters above have still
			// been added.
			if (me.getEntityColor().equals("R")) {
				return;
			} else if (input.getEntityColor().equals("R")) {
				me.setEntityColor("R");
			} else if (input.getEntityColor().equals("Y") || me.getEntityColor().equals("Y")) {
				me.setEntityColor("Y");
			} else {
				me.setEntityColor(input.getEntityColor());
			}

		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Walks three levels under one tier, appending into the caller's lists. Each child of the tier
	 * goes to serversList, each child of those goes to instancesList, and each instance child of
	 * type "Integration Points" goes to backendsList. Any entity whose level is "Overall" is
	 * skipped, and at the first two levels so is everything beneath it.
	 */
	private static void getAlertsEntityList(LinkedHashMap<EntityDataKey, TopologyEntity> eDataCMap,
			ArrayList<TopologyEntity> serversList, ArrayList<TopologyEntity> instancesList,
			ArrayList<TopologyEntity> backendsList) {
		try {
			if(KPIDataContainer.debugLevel > 1) logger.debug("Method called");
			if (serversList == null)
				serversList = new ArrayList<TopologyEntity>();
			if (instancesList == null)
				instancesList = new ArrayList<TopologyEntity>();
			// A null or empty tier map is logged and leaves the caller's lists as they were.
			if (eDataCMap != null && eDataCMap.size() > 0) {
				for (Map.Entry<EntityDataKey, TopologyEntity> tEntry : eDataCMap.entrySet()) {
					TopologyEntity tierAlertEData = tEntry.getValue();
					if (tierAlertEData.getEntityLevel().equals("Overall"))
						continue;
					serversList.add(tierAlertEData);
					LinkedHashMap<EntityDataKey, TopologyEntity> serverEDtaCMap = tierAlertEData
							.getTopologyEntityMap();
					for (Map.Entry<EntityDataKey, TopologyEntity> sEntry : serverEDtaCMap.entrySet()) {

						TopologyEntity serverEData = sEntry.getValue();
						if (serverEData.getEntityLevel().equals("Overall"))
							continue;
						instancesList.add(serverEData);
						LinkedHashMap<EntityDataKey, TopologyEntity> innerChild = serverEData
								.getTopologyEntityMap();
						for (Map.Entry<EntityDataKey, TopologyEntity> intEntry : innerChild.entrySet()) {
							if (intEntry == null)
								continue;
							TopologyEntity backEndData = intEntry.getValue();
							if (backEndData == null || !backEndData.getEntityType().equals("Integration Points")
									|| backEndData.getEntityLevel().equals("Overall"))
								continue;

							backendsList.add(backEndData);

						}

					}
				}
			} else {
				logger.error("childTopology coming null/zeroSize.");
			}
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Keeps the same extInfo, so tier names and meta info still come from it while the entities
	 * now come from newMap; both result maps are cleared in place before the rebuild.
	 */
	public void update(LinkedHashMap<EntityDataKey, TopologyEntity> newMap) {
		try {
			this.topologyEDataCMap = newMap;
			if (backendEDataCMap != null)
				backendEDataCMap.clear();
			if (tierAlert != null)
				tierAlert.clear();
			init();
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Per-tier result built by init: the tier's own entity, its servers and instances, its
	 * backends, and backEndMap keyed by level and type. backendsList holds the deduplicated merged
	 * backends whenever the tier has any.
	 */
	public static class KPITierAlert {
		TopologyEntity tierAlert = null;
		ArrayList<TopologyEntity> serversList = null;
		ArrayList<TopologyEntity> instancesList = null;
		ArrayList<TopologyEntity> backendsList = null;
		HashMap<EntityDataKey, TopologyEntity> backEndMap = null;

		public TopologyEntity getTierAlert() {
			return tierAlert;
		}

		public void setTierAlert(TopologyEntity tierAlert) {
			this.tierAlert = tierAlert;
		}

		public ArrayList<TopologyEntity> getServersList() {
			return serversList;
		}

		public void setServersList(ArrayList<TopologyEntity> serversList) {
			this.serversList = serversList;
		}

		public ArrayList<TopologyEntity> getInstancesList() {
			return instancesList;
		}

		public void setInstancesList(ArrayList<TopologyEntity> instancesList) {
			this.instancesList = instancesList;
		}

		public ArrayList<TopologyEntity> getBackendsList() {
			return backendsList;
		}

		public void setBackendsList(ArrayList<TopologyEntity> backendsList) {
			this.backendsList = backendsList;
		}

		public HashMap<EntityDataKey, TopologyEntity> getBackEndMap() {
			return backEndMap;
		}

		public void setBackEndMap(HashMap<EntityDataKey, TopologyEntity> backEndMap) {
			this.backEndMap = backEndMap;
		}

	}

	/**
	 * Prints only tiers whose key level equals tName, then every entry of the class-wide backend
	 * map. It returns "" for a null processor, and whatever text was already built if an exception
	 * stops it partway.
	 */
	public static String printInfo(KPIAlertMapProcessor obj, String tName) {
		StringBuilder sb = new StringBuilder();
		try {
			if (obj == null)
				return "";
			sb.append("backendEDataCMap was null = " + (obj.backendEDataCMap == null) + ", tierAlert was null = "
					+ (obj.tierAlert == null) + "<br>\n");
			if (obj.tierAlert != null) {
				sb.append("total Size obj.tierAlert =: " + obj.tierAlert.size() + "<br>\n");
				for (EntityDataKey tierKey : obj.tierAlert.keySet()) {
					KPITierAlert tObj = obj.tierAlert.get(tierKey);
					if (!tierKey.getEntityLevel().equals(tName))
						continue;
					sb.append("TierName: " + tierKey.getEntityLevel() + "<br>\n");
					sb.append("Total Servers: " + tObj.getServersList().size() + "<br>\n");
					sb.append("Total Instances: " + tObj.getInstancesList().size() + "<br>\n");
					sb.append("Total Backends: " + tObj.getBackendsList().size() + "<br>\n");
					sb.append("TierAlerts<br>\n");
					TopologyEntity tdata = tObj.getTierAlert();
					sb.append("name = " + tdata.getEntityLevel() + ",type = " + tdata.getEntityType() + ",color = "
							+ tdata.getEntityColor() + ", cric = " + tdata.getCriticalAlertCounter() + ", war = "
							+ tdata.getWarningAlertCounter() + ", Lcric = " + tdata.getLevelCriticalCounter()
							+ ", Lwar = " + tdata.getLevelWarningCounter() + "<br>\n");
					sb.append("**********BackEnd List***************<br>\n");
					for (int i = 0; i < tObj.getBackendsList().size(); i++) {
						TopologyEntity edata = tObj.getBackendsList().get(i);
						sb.append("i = " + i + "," + "name = " + edata.getEntityLevel() + ",type = "
								+ edata.getEntityType() + ",color = " + edata.getEntityColor() + ", cric = "
								+ edata.getCriticalAlertCounter() + ", war = " + edata.getWarningAlertCounter()
								+ ", Lcric = " + edata.getLevelCriticalCounter() + ", Lwar = "
								+ edata.getLevelWarningCounter() + "<br>\n");
					}
					sb.append("**********Servers List***************<br>\n");
					for (int i = 0; i < tObj.getServersList().size(); i++) {
						TopologyEntity edata = tObj.getServersList().get(i);
						sb.append("i = " + i + "," + "name = " + edata.getEntityLevel() + ",type = "
								+ edata.getEntityType() + ",color = " + edata.getEntityColor() + ", cric = "
								+ edata.getCriticalAlertCounter() + ", war = " + edata.getWarningAlertCounter()
								+ ", Lcric = " + edata.getLevelCriticalCounter() + ", Lwar = "
								+ edata.getLevelWarningCounter() + "<br>\n");
					}
					sb.append("**********Instance List***************<br>\n");
					for (int i = 0; i < tObj.getInstancesList().size(); i++) {
						TopologyEntity edata = tObj.getInstancesList().get(i);
						sb.append("i = " + i + "," + "name = " + edata.getEntityLevel() + ",type = "
								+ edata.getEntityType() + ",color = " + edata.getEntityColor() + ", cric = "
								+ edata.getCriticalAlertCounter() + ", war = " + edata.getWarningAlertCounter()
								+ ", Lcric = " + edata.getLevelCriticalCounter() + ", Lwar = "
								+ edata.getLevelWarningCounter() + "<br>\n");
					}
					sb.append("///////////////////////////////\n\n<br>\n");

				}
			} else {
				sb.append("tierAlert was null <br>\n");
			}
			if (obj.backendEDataCMap != null) {
				sb.append("total Size obj.backendEDataCMap =: " + obj.backendEDataCMap.size() + "<br>\n");
				// Type is not printed here because every entry comes from "Integration Points"
				// children.
				for (EntityDataKey bkKey : obj.backendEDataCMap.keySet()) {
					TopologyEntity bkObj = obj.backendEDataCMap.get(bkKey);

					sb.append("BackEnd: " + "name = " + bkObj.getEntityLevel() + ",color = " + bkObj.getEntityColor()
							+ ", cric = " + bkObj.getCriticalAlertCounter() + ", war = "
							+ bkObj.getWarningAlertCounter() + ", Lcric = " + bkObj.getLevelCriticalCounter()
							+ ", Lwar = " + bkObj.getLevelWarningCounter() + "<br>\n");
				}
			} else
				sb.append("backendEDataCMap was null <br>\n");
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
		return sb.toString();
	}
	
	/**
	 * Reads a serialized topology map from a local file and attaches it to an ExtendedTierInfo
	 * created for the given tier id.
	 */
	public static void main(String[] args) {
		try {
				int tId = 11127; 
				String tName = "ATG-OPEN-API-SAL-NORMAL";
				ExtendedTierInfo extTierInfo = new ExtendedTierInfo(tId);
				try {
					File file = new File("/home/user/Desktop/alertsMap.txt");
					FileInputStream fin = new FileInputStream(file);
					ObjectInputStream sin = new ObjectInputStream(fin);
					
				 	 @SuppressWarnings("unchecked")
					 LinkedHashMap<EntityDataKey, TopologyEntity> recData = (LinkedHashMap<EntityDataKey, TopologyEntity>)sin.readObject();
				 	 sin.close();
					 fin.close();
					 extTierInfo.setTopologyEntityDataCenterMap(recData);
					 new EntityDataKey(tName,"Tier");
				} catch (Exception e) {
					logger.error("printStackTrace -> ", e);
				}
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEDataCMap() {
		return topologyEDataCMap;
	}

	public void setTopologyEDataCMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEDataCMap) {
		this.topologyEDataCMap = topologyEDataCMap;
	}

	/**
	 * Returns the live map, which update clears and refills; it is null until init finds a tier.
	 */
	public HashMap<EntityDataKey, TopologyEntity> getBackendEDataCMap() {
		return backendEDataCMap;
	}

	public void setBackendEDataCMap(HashMap<EntityDataKey, TopologyEntity> backendEDataCMap) {
		this.backendEDataCMap = backendEDataCMap;
	}

	public HashMap<EntityDataKey, KPITierAlert> getTierAlert() {
		return tierAlert;
	}

	public void setTierAlert(HashMap<EntityDataKey, KPITierAlert> tierAlert) {
		this.tierAlert = tierAlert;
	}

	public ExtendedTierInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(ExtendedTierInfo extInfo) {
		this.extInfo = extInfo;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		KPIAlertMapProcessor.className = className;
	}
	

}
