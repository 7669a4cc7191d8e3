package pac1.Bean.execDashboard;
import com.google.gson.GsonBuilder;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.GraphStats;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Builds per-tier chart series and donut data from extendedTierInfo and a test run. dcName labels
 * the output, and graphTimeKey selects the topology map used for alert counts.
 */
public class ExtendedTierInfoJSONGenerator implements Serializable {
	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
	private ExtendedTierInfo extendedTierInfo = null;
	private String graphTimeKey = null;
	private String dcName = null;

	/**
	 * Returns one JSONGraphData per distinct graph, merging series from several tiers. Returns
	 * null when the tier map is empty or any exception occurs.
	 */
	public ArrayList<JSONGraphData> generateChartData(String tierName, TimeBasedTestRunData timeBasedTestRunData,
			long time, boolean isGetObj) {

		long startTime = System.currentTimeMillis();
		
		try {
			
			HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();

			ArrayList<JSONGraphData> result = null;

			if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
				logger.error("extOneToOneMap coming empty");
				return null;
			}

			String[] tiers = rptUtilsBean.split(tierName, ",");

			if (tiers != null && tiers.length != 0) {

				JSONGraphData jsonGraphData = null;

				// Metrics are visited in this fixed order. A metric missing from a tier's map is
				// skipped for that tier only.
				String[] tiersMetricName = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES,
						ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_COUNT };

				// One GraphStats is reused and refilled by each lookup, so its values belong only
				// to the metric just fetched.
				GraphStats graphStats = new GraphStats();
				TimeBasedDTO timeBasedDTO = null;
				ArrayList<JSONGraphData.Series> listSeries = null;
				JSONGraphData.Series tempSeries = null;
				ArrayList<JSONGraphData.Series.Data> listData = null;
				JSONGraphData.Series.Data tempData = null;
				HashMap<String, TierGraphInfo> tierGraphDTOMap = null;
				result = new ArrayList<JSONGraphData>();
				TierGraphInfo tierInfo = null;
				double[] arrGraphSamplesData = null;
				DerivedGraphInfo derivedGraphInfo = null;

				for (int i = 0; i < tiers.length; i++) {

					String tier = tiers[i];

					if (extOneToOneMap.containsKey(tier) == false) {
						continue;
					}

					tierGraphDTOMap = extOneToOneMap.get(tier).getTierGraphDTOMap();

					for (int j = 0; j < tiersMetricName.length; j++) {

						jsonGraphData = new JSONGraphData();

						tierInfo = tierGraphDTOMap.get(tiersMetricName[j]);

						if (tierInfo == null) {
							logger.debug("tierInfo is null");
							continue;
						}

						jsonGraphData.setName(tierInfo.getTierGraphName());
						jsonGraphData.setDcName(dcName);

						if (timeBasedTestRunData == null) {
							logger.error("timeBasedTestRunData is null");
							continue;
						}

						// Both are reset for each metric so the source check below picks this
						// metric's samples, not a previous metric's array.
						timeBasedDTO = null;
						derivedGraphInfo = null;

						if (tierInfo.isDerivedGraph()) {
							timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierInfo.getDerivedGraphNumber(),
									graphStats);
							derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor()
									.getDerivedGraphInfoByDerivedGraphNumber(tierInfo.getDerivedGraphNumber());

							if (derivedGraphInfo == null) {
								logger.error("derivedGraphInfo is null");
								continue;
							}
						} else {
							// A non-derived graph uses only the first key of its list, for both
							// stats and samples.
							timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierInfo.getGraphUniqueKeyDTOList()
									.get(0), graphStats);
							timeBasedDTO = timeBasedTestRunData
									.getTimeBasedDTO(tierInfo.getGraphUniqueKeyDTOList().get(0));
						}

						// The DTO is non-null only on the non-derived path; otherwise the derived
						// sample array is used. Any exception here reaches the outer catch, and
						// the whole call returns null.
						if (timeBasedDTO != null) {
							arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
						} else {
							arrGraphSamplesData = derivedGraphInfo.getArrDerivedSampleData();
						}

						if (graphStats != null) {

							jsonGraphData.setCount(Math.round(graphStats.getCount()));// pvCount

							if (TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) == false) {
								jsonGraphData.setAvg(Math.round(graphStats.getAvgData()));// tps

								jsonGraphData.setSum(Math.round(graphStats.getAvgData()));
								
							}else{
								jsonGraphData.setAvg(0L);
							}
						}

						jsonGraphData.setTimeZone(TimeZone.getDefault().getID());

						listSeries = jsonGraphData.getSeries();
						tempSeries = new JSONGraphData.Series();
						tempSeries.setName(tier);
						tempSeries.setDcName(dcName);
						listData = tempSeries.getData();

						// With time == 0 every sample is emitted. Otherwise only samples stamped
						// strictly after time are kept. For example, time = 1000 with stamps 900,
						// 1000, 1100 keeps only 1100, so a caller can fetch just the points newer
						// than its last one.
						for (int k = 0; k < timeBasedTestRunData.getDataItemCount(); k++) {
							tempData = new JSONGraphData.Series.Data();
							if (time == 0L) {
								tempData.setX(timeBasedTestRunData.getTimeStampArray()[k]);
								if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[k]) == false) {
									tempData.setY(arrGraphSamplesData[k]);
								} else {
									tempData.setY(0.0);
								}
							} else {
								if (time < timeBasedTestRunData.getTimeStampArray()[k]) {
									tempData.setX(timeBasedTestRunData.getTimeStampArray()[k]);
									if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[k]) == false) {
										tempData.setY(arrGraphSamplesData[k]);
									} else {
										tempData.setY(0.0);
									}
								} else {
									continue;
								}
							}

							listData.add(tempData);
						}

						listSeries.add(tempSeries);

							int indexOf = result.indexOf(jsonGraphData);

							/*
							 * Check result list already contains jsonGraphData
							 * object. If it's contain and then add jsonGraphData
							 * data objects in previous object.
							 */
							if (indexOf != -1) {
								result.get(indexOf).group(jsonGraphData);
							} else {
								result.add(jsonGraphData);
							}
					}
				}

				// postProcess runs once per graph, after all tiers have been merged into it.
				for (int i = 0; i < result.size(); i++) {
					result.get(i).postProcess();
				}

			}

			return result;
		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		// This is reached only after an exception; the normal path returns at 190.
		logger.debug("Total Time taken = {}", ((System.currentTimeMillis() - startTime) / 1000L));

		return null;
	}
	
	/**
	 * Any failure, such as an index outside the colour array, yields "" instead of throwing.
	 */
	public static String getColor(int index){
		try {
			return ExtendedTierInfo.arrColors[index];
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Reorders the given array in place, highest average first, and returns the same array. If an
	 * exception occurs while stats are collected, the sort is skipped and the original order comes
	 * back.
	 */
	private String[] getOrderdTiersByTPS(String[] tiers, TimeBasedTestRunData timeBasedTestRunData) {

		try {
			double[] arrTiersTps = new double[tiers.length];
			GraphStats graphStats = new GraphStats();

			for (int i = 0; i < tiers.length; i++) {

				HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();

				if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
					logger.error("extOneToOneMap coming empty");
					continue;
				}

				String tier = tiers[i];

				if (extOneToOneMap.containsKey(tier) == false) {
					continue;
				}

				TierGraphInfo tierInfo = extOneToOneMap.get(tier).getTierGraphDTOMap().get(ExecDashboardConstants.STR_TIER_PVS);

				if (tierInfo.isDerivedGraph()) {
					timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierInfo.getDerivedGraphNumber(), graphStats);
				} else {
					timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(
							tierInfo.getGraphUniqueKeyDTOList().get(0), graphStats);
				}

				arrTiersTps[i] = graphStats.getAvgData();
			}

			// insertion sort, highest TPS first
			int len = arrTiersTps.length;
			for (int i = 1; i < len; i++) {
				double curr = arrTiersTps[i];
				String tierName = tiers[i];
				int j = i - 1;
				// The strict < keeps ties in input order, so the sort is stable. Example: A=5,
				// B=9, C=5 sorts to B, A, C. Tiers absent from the map keep 0.0 and fall behind
				// any tier with positive TPS.
				while (j > -1 && arrTiersTps[j] < curr) {
					arrTiersTps[j + 1] = arrTiersTps[j];
					tiers[j + 1] = tiers[j];
					j--;
				}
				arrTiersTps[j + 1] = curr;
				tiers[j + 1] = tierName;
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		return tiers;
	}
	
	/**
	 * Gson writes a null list as "null", so a failed build still returns a string.
	 */
	public String generateDonutWithChartData(String tierName, TimeBasedTestRunData timeBasedTestRunData) {
		ArrayList<MainDonut> mainDonutList = generateDonutWithChartData(tierName, timeBasedTestRunData, true);

		return new GsonBuilder().create().toJson(mainDonutList);
	}
	
	public ArrayList<MainDonut> generateDonutWithChartData(String tierName, TimeBasedTestRunData timeBasedTestRunData,
			boolean isGetObj) {

		logger.debug("tierName={}, isGetObj={}", tierName, isGetObj);

		long startTime = System.currentTimeMillis();

		GraphStats graphStats = new GraphStats();
		ArrayList<MainDonut> mainDonutList = new ArrayList<MainDonut>();

		try {

			// String.split drops trailing empty strings, so a trailing comma adds no tier.
			String[] tiers = tierName.split(",");

			// Donuts are emitted in descending TPS order, not the order given in tierName.
			tiers = getOrderdTiersByTPS(tiers, timeBasedTestRunData);

			for (int iCount = 0; iCount < tiers.length; iCount++) {

				MainDonut mainDonut = new MainDonut();

				ArrayList<ArrayList<Object>> donut = new ArrayList<ArrayList<Object>>();

				HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();

				if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
					logger.error("extOneToOneMap coming empty");
					continue;
				}

				String tier = tiers[iCount];

				if (extOneToOneMap.containsKey(tier) == false) {
					continue;
				}

				ArrayList<Object> foo = new ArrayList<Object>();
				ArrayList<Object> foo1 = new ArrayList<Object>();
				ArrayList<Object> foo2 = new ArrayList<Object>();

				double normalPCT = 0.0;
				double majorPCT = 0.0;
				double criticalPCT = 0.0;
				mainDonut.setName(tier);

				// An exception here leaves whatever percentages were already set. If it happens
				// before they are computed, all three stay 0.0, and the tier is still emitted with
				// its graphs.
				try {
					ArrayList<TopologyEntity> topologyEntitiesList = null;
					LinkedHashMap<EntityDataKey, TopologyEntity> currentTopologyEntitiesList = null;
					ArrayList<TopologyEntity> childEntityMap = null;

					EntityDataKey entityDataKey = getEntityDataKey(tier, extendedTierInfo.getTierMetaInfo());
					logger.debug("ExtendedAlertInfo entityDataKey = {}", entityDataKey);

					if (extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey) != null && extendedTierInfo
							.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey) != null) {
						logger.debug("ExtendedAlertInfo KpiDataGenerator comming something for entityDataKey = {}",
								entityDataKey);
						currentTopologyEntitiesList = extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey)
								.get(entityDataKey).getTopologyEntityMap();
						childEntityMap = new ArrayList<TopologyEntity>();
						topologyEntitiesList = new ArrayList<TopologyEntity>();
						ArrayList<TopologyEntity> endTopologyEntityList = new ArrayList<TopologyEntity>();
						getAlertsEntityList(currentTopologyEntitiesList, childEntityMap, topologyEntitiesList,
								endTopologyEntityList);

						int[] arrColorPCT = getAlertColorPCT(childEntityMap);

						int[] nodeCountArr = extendedTierInfo.getServerAndInstanceCountByGroupIdAndTierName(
								ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID, tier);

						// The server count comes from the system-stats group and the instance
						// count from the business-transaction group. Both are replaced by topology
						// counts when components were found.
						nodeCountArr[1] = extendedTierInfo.getServerAndInstanceCountByGroupIdAndTierName(
								ExtendedTierInfo.BUSINESS_TRANS_GROUPID, tier)[1];

						// set server and instance count.
						if (childEntityMap != null && childEntityMap.size() > 0) {
							nodeCountArr[0] = childEntityMap.size();
							nodeCountArr[1] = topologyEntitiesList.size();
						}

						if (arrColorPCT != null) {
							// Percentages are of nodeCountArr[0]. Index 0 of arrColorPCT is never
							// incremented, so major is the orange share. Example: 4 servers with 1
							// red and 1 orange gives 25 critical, 25 major and 50 normal. Normal
							// is 100 minus the other two, so the three always sum to 100.
							criticalPCT = (double) Math.round(
									((double) (arrColorPCT[2]) / (double) (nodeCountArr[0])) * 100.0);
							majorPCT = (double) Math
									.round(((double) (arrColorPCT[0] + arrColorPCT[1]) / (double) (nodeCountArr[0]))
											* 100.0);
							normalPCT = (double) Math
									.round(100.0 - (criticalPCT + majorPCT));
						} else {
							criticalPCT = 0.0;
							majorPCT = 0.0;
							normalPCT = 100.0;
						}

					} else {
						logger.debug("ExtendedAlertInfo KpiDataGenerator comming null for entityDataKey = {}",
								entityDataKey);
						criticalPCT = 0.0;
						majorPCT = 0.0;
						normalPCT = 100.0;
					}
				} catch (Exception e) {
					logger.error("Exception ", e);
				}

				// Each donut slice is a [label, percentage] pair, always in the order Normal,
				// Major, Critical.
				foo.add("Normal");
				foo.add(normalPCT);
				foo1.add("Major");
				foo1.add(majorPCT);
				foo2.add("Critical");
				foo2.add(criticalPCT);
				donut.add(foo);
				donut.add(foo1);
				donut.add(foo2);

				mainDonut.setDonut(donut);

				HashMap<String, TierGraphInfo> tierGraphDTOMap = extOneToOneMap.get(tier).getTierGraphDTOMap();

				ArrayList<JSONGraphData> graphInfo = mainDonut.getGraphInfo();

				JSONGraphData jsonGraphData = null;

				String[] tiersMetricName = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES,
						ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_COUNT };

				TimeBasedDTO timeBasedDTO = null;
				DerivedGraphInfo derivedGraphInfo = null;
				long[] timestampr = null;
				ArrayList<JSONGraphData.Series> listSeries = null;
				JSONGraphData.Series tempSeries = null;
				ArrayList<JSONGraphData.Series.Data> listData = null;
				JSONGraphData.Series.Data tempData = null;
				TierGraphInfo tierInfo = null;
				double[] arrGraphSamplesData = null;
				// Unlike generateChartData, the series here are neither filtered by time nor
				// merged across tiers, and they carry no dcName.
				for (int i = 0; i < tiersMetricName.length; i++) {

					jsonGraphData = new JSONGraphData();

					tierInfo = tierGraphDTOMap.get(tiersMetricName[i]);
					if (tierInfo == null) {
						logger.error("tierInfo is null");
						continue;
					}

					jsonGraphData.setName(tierInfo.getTierGraphName());

					if (timeBasedTestRunData == null) {
						logger.error("timeBasedTestRunData is null");
						continue;
					}

					timestampr = timeBasedTestRunData.getTimeStampArray();
					timeBasedDTO = null;
					derivedGraphInfo = null;

					if (tierInfo.isDerivedGraph()) {
						timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierInfo.getDerivedGraphNumber(),
								graphStats);
						derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor()
								.getDerivedGraphInfoByDerivedGraphNumber(tierInfo.getDerivedGraphNumber());

						if (derivedGraphInfo == null) {
							logger.error("derivedGraphInfo is null");
							continue;
						}
					} else {
						timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierInfo.getGraphUniqueKeyDTOList()
								.get(0), graphStats);
						timeBasedDTO = timeBasedTestRunData
								.getTimeBasedDTO(tierInfo.getGraphUniqueKeyDTOList().get(0));
					}

					if (timeBasedDTO != null) {
						arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
					} else {
						arrGraphSamplesData = derivedGraphInfo.getArrDerivedSampleData();
					}

					if (graphStats == null) {
						logger.error("graphStats is null");
						continue;
					}

					jsonGraphData.setCount(Math.round(graphStats.getCount()));// pvCount

					if (TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) == false) {
						jsonGraphData.setAvg(Math.round(graphStats.getAvgData()));// tps
					}else{
						jsonGraphData.setAvg(0L);
					}

					jsonGraphData.setTimeZone(TimeZone.getDefault().getID());

					listSeries = jsonGraphData.getSeries();
					tempSeries = new JSONGraphData.Series();
					tempSeries.setName(tier);
					listData = tempSeries.getData();

					// timestampr and the sample array must each hold at least getDataItemCount()
					// entries.
					for (int j = 0; j < timeBasedTestRunData.getDataItemCount(); j++) {
						tempData = new JSONGraphData.Series.Data();
						tempData.setX(timestampr[j]);
						if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[j]) == false) {
							tempData.setY(arrGraphSamplesData[j]);
						} else {
							tempData.setY(0.0);
						}

						listData.add(tempData);
					}

					listSeries.add(tempSeries);

					graphInfo.add(jsonGraphData);
				}
				mainDonut.setGraphInfo(graphInfo);

				mainDonutList.add(mainDonut);
			}
			return mainDonutList;
		} catch (Exception e) {
			logger.error("Exception ", e);
			logger.debug("Total Time taken to init ExtendedTierInfoObject = {}",
					((System.currentTimeMillis() - startTime) / 1000L));
			return null;
		}
	}
	
	public static class MainDonut {
		ArrayList<JSONGraphData> graphInfo = new ArrayList<JSONGraphData>();
		ArrayList<ArrayList<Object>> donut;
		private String name;
		private int entitytype;
		ArrayList<String> colorCode;

		public ArrayList<JSONGraphData> getGraphInfo() {
			return graphInfo;
		}

		public void setGraphInfo(ArrayList<JSONGraphData> graphInfo) {
			this.graphInfo = graphInfo;
		}

		public ArrayList<ArrayList<Object>> getDonut() {
			return donut;
		}

		public void setDonut(ArrayList<ArrayList<Object>> donut) {
			this.donut = donut;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		public int getEntityType() {
			return entitytype;
		}

		public void setEntityType(int entitytype) {
			this.entitytype = entitytype;
		}

		public ArrayList<String> getColorCode() {
			return colorCode;
		}

		public void setColorCode(ArrayList<String> colorCode) {
			this.colorCode = colorCode;
		}
	}
	
	/**
	 * Copies one tier's critical, major and minor counters into alertNodeInfo, with the minor
	 * count reported as normal. Negatives are clamped to 0. If an exception occurs, alertNodeInfo
	 * is left untouched.
	 */
	public void getEventAlert(String tierName, TierNodeInfo.ColorPct alertNodeInfo) {

		logger.debug("Method called tierName = {}", tierName);

		int critical = 0;
		int major = 0;
		int normal = 0;

		try {
			// entityDataKey is userdefined class for key in map
			EntityDataKey entityDataKey = getEntityDataKey(tierName, extendedTierInfo.getTierMetaInfo());
			logger.debug("EventAlertInfo entityDataKey = {}", entityDataKey);

			if (extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey) != null && extendedTierInfo
					.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey) != null) {

				TopologyEntity temp = extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey);
				if (temp != null) {
					critical = temp.getCriticalAlertCounter();
					major = temp.getMajorAlertCounter();
					normal = temp.getMinorAlertCounter();
				}

			} else {
				logger.debug("ExtendedAlertInfo KpiDataGenerator comming null for entityDataKey = {}", entityDataKey);
				normal = 0;
			}

			if (critical < 0) {
				critical = 0;
			}

			if (major < 0) {
				major = 0;
			}

			if (normal < 0) {
				normal = 0;
			}

			logger.debug("critical = {}, major = {}, normal = {}", critical, major, normal);
			alertNodeInfo.setCritical(critical);
			alertNodeInfo.setMajor(major);
			alertNodeInfo.setNormal(normal);

		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}
	
	/**
	 * Returns six counts, never null: [0] normal, [1] orange, [2] red, [3] minor, [4] major, [5]
	 * critical. A null or empty list yields all zeros. Index 0 is always 0 because normal is never
	 * incremented.
	 */
	public static int[] getAlertColorPCT(ArrayList<TopologyEntity> entityList) {

		logger.debug("Method called");

		int alertColorPCT[] = { 0, 0, 0, 0, 0, 0 };

		try {
			if ((entityList == null) || (entityList.size() == 0)) {

				logger.error("entityList was null/zeroSize.");
				return alertColorPCT;
			}

			int red = 0;
			int orange = 0;
			int normal = 0;

			int minor = 0;
			int major = 0;
			int critical = 0;
			TopologyEntity entityInfo = null;
			for (int i = 0; i < entityList.size(); i++) {
				entityInfo = entityList.get(i);
				if (entityInfo == null)
					continue;

				// Colours are matched case-insensitively. Any other colour counts toward no index.
				if (entityInfo.getEntityColor().equalsIgnoreCase("R")) {
					red++;
				}
				if (entityInfo.getEntityColor().equalsIgnoreCase("O")) {
					orange++;
				}
				// Only positive counters are summed, so negative values never lower the totals.
				if (entityInfo.getCriticalAlertCounter() > 0)
					critical += entityInfo.getCriticalAlertCounter();
				if (entityInfo.getMajorAlertCounter() > 0)
					major += entityInfo.getMajorAlertCounter();
				if (entityInfo.getMinorAlertCounter() > 0)
					minor += entityInfo.getMinorAlertCounter();
			}

			logger.debug("normal = {}, major = {}, critical = {}, size = {}", minor, major, critical, entityList.size());

			alertColorPCT[0] = normal;
			alertColorPCT[1] = orange;
			alertColorPCT[2] = red;

			alertColorPCT[3] = minor;
			alertColorPCT[4] = major;
			alertColorPCT[5] = critical;
		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		return alertColorPCT;
	}
	
	/**
	 * Walks three levels of the topology. Components go into componentNodeList and their children
	 * into interFaceNodeList. Grandchildren of type "Integration Points" go into
	 * transactionNodeList. Entries at level "Overall" are skipped at every level.
	 */
	private static void getAlertsEntityList(LinkedHashMap<EntityDataKey, TopologyEntity> childEntity,
			ArrayList<TopologyEntity> componentNodeList, ArrayList<TopologyEntity> interFaceNodeList,
			ArrayList<TopologyEntity> transactionNodeList) {
		try {
			logger.debug("Method called");
			TopologyEntity childTopologyEntity = null,inTopologyEntity=null,jvmTopologyEntity=null;
			// A null list is replaced only locally, so the caller receives nothing back through
			// it. The caller must pass its own lists to see the results.
			if (componentNodeList == null)
				componentNodeList = new ArrayList<TopologyEntity>();

			if (interFaceNodeList == null)
				interFaceNodeList = new ArrayList<TopologyEntity>();

			if (childEntity != null && childEntity.size() > 0) {
				for (Map.Entry<EntityDataKey, TopologyEntity> entitySet : childEntity.entrySet()) {
					childTopologyEntity = (TopologyEntity) entitySet.getValue();
					if(childTopologyEntity.getEntityLevel().equals("Overall"))
						continue;
					componentNodeList.add(childTopologyEntity);
					
					for(Map.Entry<EntityDataKey, TopologyEntity> jvmEntitySet : childTopologyEntity.getTopologyEntityMap().entrySet()){
						jvmTopologyEntity = jvmEntitySet.getValue();
						if(jvmTopologyEntity.getEntityLevel().equals("Overall"))
							continue;
						
						interFaceNodeList.add(jvmTopologyEntity);
						for(Map.Entry<EntityDataKey, TopologyEntity> entrySet : jvmTopologyEntity.getTopologyEntityMap().entrySet()){
							if(entrySet == null)
								continue;
							
							inTopologyEntity = (TopologyEntity)entrySet.getValue();
							if(inTopologyEntity == null)
								continue;
							
							if(inTopologyEntity.getEntityType().equals("Integration Points") && !inTopologyEntity.getEntityLevel().equals("Overall"))
								transactionNodeList.add(inTopologyEntity);
						}
					}
				}
			} else {
				logger.error("childTopology coming null/zeroSize.");
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

}
