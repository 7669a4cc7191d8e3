package pac1.Bean.execDashboard;
import com.google.gson.GsonBuilder;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ExtendedTierInfoJSONGenerator implements Serializable {
	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);

	/**
	 * Must be set before genExtAllBT runs; while null, the first map lookup throws and the catch
	 * only logs it.
	 */
	private ExtendedTierInfo extendedTierInfo = null;

	public void genExtAllBT(TimeBasedTestRunData dataObj, TimeBasedTestRunData compareDataObj,
			TierBusinessTransactionDTO beanObj, String[] entityNameArr, String reqGraphName, double cridicalPCT,
			double majorPCT, ConcurrentHashMap<String, EDTierNodeBTDTO> tierNodeBTDTOMap, String btNameFilter,
			String health, double resValue, byte resGra, double cpsValue, byte cpsGra, double epsValue, byte epsGra) {
		try {
			long timeStamp = System.currentTimeMillis();

			// The inner catch lets the timing still be logged after a failure part-way through the
			// entities.
			try {
				logger.debug("Method called entityName = {}, reqGraphName = {}",
						rptUtilsBean.strArrayToStr(entityNameArr, ","), reqGraphName);

				for (int entityCount = 0; entityCount < entityNameArr.length; entityCount++) {
					String entityName = entityNameArr[entityCount];

					// Returns rather than skipping, so a null entry, an unknown tier or an empty
					// vector list ends processing of every later entity as well.
					if (dataObj == null || entityName == null)
						return;

					boolean isTier = false;
					if (entityName.contains(">") == false) {
						isTier = true;
					}

					ArrayList<String> vectorList = null;

					// A name without '>' is a tier; otherwise it must split into tier, server and
					// instance, or the index error is caught below and processing stops.
					String[] entityNameSplitArr = entityName.split(">");

					String tierName = entityNameSplitArr[0];
					String serverName = null;
					String instanceName = null;

					if (extendedTierInfo.getBusinessTransactionMap().get(entityNameSplitArr[0]) == null) {
						return;
					}

					// If only tier then list will build based on tier if Tier > Server > Instance
					// then list will build for selected tier > server > instance
					if (isTier) {
						vectorList = getVectorList(isTier, tierName, serverName, instanceName, tierNodeBTDTOMap);
					} else {
						serverName = entityNameSplitArr[1];
						instanceName = entityNameSplitArr[2];
						vectorList = getVectorList(isTier, tierName, serverName, instanceName, tierNodeBTDTOMap);
					}

					// if no list was built simply return without building data
					if (vectorList == null) {
						return;
					}

					// One key per graph is built per entity and renamed for each vector below, so
					// all seven must be renamed together or stats from the previous vector are
					// read.
					GraphUniqueKeyDTO normalGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO slowGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO verySlowGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO errorRespGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_ERROR_SEC_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO errorCountGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO totalCountGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO pvsGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extendedTierInfo.graphNames);

					int totalNonZeroListLen = getExtAllTotalNonZeroRowsCount(vectorList, totalCountGukDTO, pvsGukDTO,
							errorRespGukDTO, dataObj, beanObj);

					if (totalNonZeroListLen != 0) {
						int filteredCount = 0;
						beanObj.setHltCriticalPCT(cridicalPCT);
						beanObj.setHltMajorPCT(majorPCT);
						// Provisional value, overwritten after filtering; both per-entity arrays
						// need at least entityNameArr.length slots.
						beanObj.getArrCount()[entityCount] = totalNonZeroListLen;

						beanObj.setBtCategory(reqGraphName);

						beanObj.getArrTotalVecListLen()[entityCount] = vectorList.size();

						String vectorSplit[];
						// process for each vector
						for (int count = 0; count < vectorList.size(); count++) {
							String vector = vectorList.get(count);
							normalGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							slowGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							verySlowGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							errorCountGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							totalCountGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							errorRespGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							pvsGukDTO.setVectorName(extendedTierInfo.graphNames, vector);

							// The last part of a vector is the BT name and the first the tier;
							// server and instance are read only when an instance was requested.
							vectorSplit = vector.split(ExtendedTierInfo.VECTOR_SEPERATOR);

							TierBusinessTransactionDTO.ExtRowData extRowData = new TierBusinessTransactionDTO.ExtRowData();

							long normalCount = 0;
							long slowCount = 0;
							long errorCount = 0;
							long totalCount = 0;
							double resAVG;
							double resMin;
							double resMax;
							double oldResAVG = 0;

							long oldTotalCount = 0;
							double oldTotalCallAVG = 0;
							double oldTotalCallMin = 0;
							double oldTotalCallMax = 0;
							double oldErrorAVG = 0;
							double oldErrorMin = 0;
							double oldErrorMax = 0;
							double oldResMin = 0;
							double oldResMax = 0;
							double totalCallAVG = 0;
							double totalCallMin = 0;
							double totalCallMax = 0;
							double errorAVG1 = 0;
							double errorMin = 0;
							double errorMax = 0;

							GraphStats graphStats = new GraphStats();
							// Response fields come from the total-count graph, calls per second
							// from the PVS graph and errors per second from the error-response
							// graph.
							dataObj.getGraphStatByGraphUniqueKeyDTO(totalCountGukDTO, graphStats);
							totalCount = graphStats.getCount();

							double graphAVG = graphStats.getAvgData();
							double graphMin = graphStats.getMinData();
							double graphMax = graphStats.getMaxData();

							totalCallAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
							totalCallMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
							totalCallMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

							dataObj.getGraphStatByGraphUniqueKeyDTO(pvsGukDTO, graphStats);
							graphAVG = graphStats.getAvgData();
							graphMin = graphStats.getMinData();
							graphMax = graphStats.getMaxData();

							resAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
							resMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
							resMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

							dataObj.getGraphStatByGraphUniqueKeyDTO(errorRespGukDTO, graphStats);
							graphAVG = graphStats.getAvgData();
							graphMin = graphStats.getMinData();
							graphMax = graphStats.getMaxData();

							errorAVG1 = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
							errorMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
							errorMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

							if (compareDataObj != null) {

								graphStats = new GraphStats();
								compareDataObj.getGraphStatByGraphUniqueKeyDTO(totalCountGukDTO, graphStats);
								oldTotalCount = graphStats.getCount();

								graphAVG = graphStats.getAvgData();
								graphMin = graphStats.getMinData();
								graphMax = graphStats.getMaxData();

								oldTotalCallAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
								oldTotalCallMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
								oldTotalCallMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

								compareDataObj.getGraphStatByGraphUniqueKeyDTO(pvsGukDTO, graphStats);
								graphAVG = graphStats.getAvgData();
								graphMin = graphStats.getMinData();
								graphMax = graphStats.getMaxData();

								oldResAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
								oldResMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
								oldResMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

								compareDataObj.getGraphStatByGraphUniqueKeyDTO(errorRespGukDTO, graphStats);
								graphAVG = graphStats.getAvgData();
								graphMin = graphStats.getMinData();
								graphMax = graphStats.getMaxData();

								oldErrorAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
								oldErrorMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
								oldErrorMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;
							}

							// Zero-call rows are not added to filteredCount; the final count
							// relies on totalNonZeroListLen already leaving them out.
							if (totalCount == 0) {
								continue;
							}

							if (true) {
								String health1 = getBTHealth(normalCount, slowCount, errorCount, cridicalPCT,
										majorPCT);
								String btNameTemp1 = vectorSplit[vectorSplit.length - 1];
								if (!filterationOnBTData(btNameTemp1, health1, totalCallAVG, resAVG, errorAVG1,
										btNameFilter, health, resValue, resGra, cpsValue, cpsGra, epsValue, epsGra)) {
									filteredCount++;
									continue;
								}

								if (beanObj.getTotalCount() != 0) {
									// Share of all calls taken by this BT, e.g. 25 of 200 calls
									// gives 12.5; skipped when the total is zero to avoid dividing
									// by it.
									double dblTemp = (totalCount / Double.valueOf(beanObj.getTotalCount()) * 100.0);
									extRowData.setoPct(roundUp(dblTemp, 2));
								}

								// Each call is handed the previous result to fill, so every count
								// and average is copied into locals before the next lookup.
								GraphStats normalGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(normalGukDTO,
										graphStats);
								long normalGraphCount = normalGraphStats.getCount();
								double normalGraphAVG = normalGraphStats.getAvgData();

								GraphStats slowGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(slowGukDTO,
										normalGraphStats);
								long slowGraphCount = slowGraphStats.getCount();
								double slowGraphAVG = slowGraphStats.getAvgData();

								GraphStats veryGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(verySlowGukDTO,
										slowGraphStats);
								long verySlowGraphCount = veryGraphStats.getCount();
								double verySlowGraphAVG = veryGraphStats.getAvgData();

								GraphStats errorGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(errorCountGukDTO,
										veryGraphStats);
								long errorGraphCount = errorGraphStats.getCount();
								double errorGraphAVG = errorGraphStats.getAvgData();

								extRowData.setBt(vectorSplit[vectorSplit.length - 1]);
								extRowData.setRes(Math.round(totalCallAVG));
								extRowData.setResMin(roundUp(totalCallMin, 3));
								extRowData.setResMax(roundUp(totalCallMax, 3));
								extRowData.setCalls(totalCount);

								extRowData.setCps(roundUp(resAVG, 3));
								extRowData.setCpsMin(roundUp(resMin, 3));
								extRowData.setCpsMax(roundUp(resMax, 3));

								extRowData.setEps(roundUp(errorAVG1, 2));
								extRowData.setEpsMin(roundUp(errorMin, 3));
								extRowData.setEpsMax(roundUp(errorMax, 3));

								// Compare fields are filled only with a second run, and
								// compareFlag tells readers they are present.
								if (compareDataObj != null) {
									extRowData.setCompareFlag(true);

									extRowData.setcCalls(oldTotalCount);
									extRowData.setcRes(Math.round(oldTotalCallAVG));
									extRowData.setcResMin(roundUp(oldTotalCallMin, 3));
									extRowData.setcResMax(roundUp(oldTotalCallMax, 3));

									extRowData.setcCps(roundUp(oldResAVG, 3));
									extRowData.setcCpsMin(roundUp(oldResMin, 3));
									extRowData.setcCpsMax(roundUp(oldResMax, 3));

									extRowData.setcEps(roundUp(oldErrorAVG, 2));
									extRowData.setcEpsMin(roundUp(oldErrorMin, 3));
									extRowData.setcEpsMax(roundUp(oldErrorMax, 3));
								}

								extRowData.setHealth(health1);
								extRowData.setNormalCount(normalGraphCount);
								extRowData.setNormalAvg(normalGraphAVG);
								extRowData.setSlowCount(slowGraphCount);
								extRowData.setSlowAvg(slowGraphAVG);
								extRowData.setVslowCount(verySlowGraphCount);
								extRowData.setVslowAvg(verySlowGraphAVG);
								extRowData.setErrorCount(errorGraphCount);
								extRowData.setErrorAvg(errorGraphAVG);

								extRowData.setCallData(getArrayWithSpeSize(
										dataObj.getTimeBasedDTO(pvsGukDTO).getArrGraphSamplesData(),
										dataObj.getDataItemCount(), 4));
								extRowData.setErrorData(getArrayWithSpeSize(
										dataObj.getTimeBasedDTO(errorRespGukDTO).getArrGraphSamplesData(),
										dataObj.getDataItemCount(), 4));
								extRowData.setResData(getArrayWithSpeSize(
										dataObj.getTimeBasedDTO(totalCountGukDTO).getArrGraphSamplesData(),
										dataObj.getDataItemCount(), 4));

								if (compareDataObj != null) {
									extRowData.setcCallData(getArrayWithSpeSize(compareDataObj
											.getTimeBasedDTO(pvsGukDTO).getArrGraphSamplesData(),
											compareDataObj.getDataItemCount(), 4));
									extRowData.setcErrorData(getArrayWithSpeSize(compareDataObj
											.getTimeBasedDTO(errorRespGukDTO).getArrGraphSamplesData(),
											compareDataObj.getDataItemCount(), 4));
									extRowData.setcResData(getArrayWithSpeSize(compareDataObj
											.getTimeBasedDTO(totalCountGukDTO).getArrGraphSamplesData(),
											compareDataObj.getDataItemCount(), 4));

								}

								extRowData.setTier(vectorSplit[0]);

								if (!isTier) {
									extRowData.setServer(vectorSplit[1]);
									extRowData.setInstance(vectorSplit[2]);
								}

								beanObj.addExtAllRowData(extRowData);
							}

						}

						// Only rows that passed the filter are added to the bean's running total
						// across entities.
						beanObj.setCount(beanObj.getCount() + (totalNonZeroListLen - filteredCount));
						beanObj.getArrCount()[entityCount] = totalNonZeroListLen - filteredCount;
					}
				}

			} catch (Exception e) {
				logger.error("Exception ", e);
			}

			logger.debug("Total Time taken to init ExtendedTierInfoObject = {} ms.",
					(System.currentTimeMillis() - timeStamp));
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Argument order differs from the names: vectorName is the BT name, health is the computed
	 * health, health1 is the health filter, resAVG1 is the response average, resAVG2 the
	 * calls-per-second average and resAVG the errors-per-second average. Returns false to drop the
	 * row; any exception keeps it.
	 */
	boolean filterationOnBTData(String vectorName, String health, double resAVG1, double resAVG2, double resAVG,
			String btNameFilter, String health1, double resValue, byte resGra, double cpsValue, byte cpsGra,
			double epsValue, byte epsGra) {
		try {
			if (btNameFilter.length() > 0) {
				if (vectorName.toLowerCase().indexOf(btNameFilter.toLowerCase()) == -1)
					return false;
			}

			if (health1.length() > 0) {
				if (health.indexOf(health1) == -1)
					return false;
			}

			// A gra of -1 disables that check; 0 keeps only values above the threshold, 1 only
			// values below, 2 only equal values. Response is rounded half-even to a whole number
			// first, so 12.6 compares as 13.
			if (resGra != -1) {
				if (resGra == 0 && Double.parseDouble(new DecimalFormat("#.").format(resAVG1)) <= resValue) {
					return false;
				} else if (resGra == 1 && Double.parseDouble(new DecimalFormat("#.").format(resAVG1)) >= resValue) {
					return false;
				} else if (resGra == 2 && Double.parseDouble(new DecimalFormat("#.").format(resAVG1)) != resValue) {
					return false;
				}

			}

			// Calls and errors per second are rounded to two decimals before comparing, so 4.256
			// matches an equal threshold of 4.26.
			if (cpsGra != -1) {
				if (cpsGra == 0 && Double.parseDouble(new DecimalFormat("#.##").format(resAVG2)) <= cpsValue) {
					return false;
				} else if (cpsGra == 1 && Double.parseDouble(new DecimalFormat("#.##").format(resAVG2)) >= cpsValue) {
					return false;
				} else if (cpsGra == 2 && Double.parseDouble(new DecimalFormat("#.##").format(resAVG2)) != cpsValue) {
					return false;
				}

			}

			if (epsGra != -1) {
				if (epsGra == 0 && Double.parseDouble(new DecimalFormat("#.##").format(resAVG)) <= epsValue) {
					return false;
				} else if (epsGra == 1 && Double.parseDouble(new DecimalFormat("#.##").format(resAVG)) >= epsValue) {
					return false;
				} else if (epsGra == 2 && Double.parseDouble(new DecimalFormat("#.##").format(resAVG)) != epsValue) {
					return false;
				}
			}

		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		return true;
	}

	/**
	 * Slow plus error share of all calls, e.g. 10 slow and 5 errors out of 100 gives 15, which is
	 * major.png with thresholds 20 and 10. Critical is tested first, so a share over both
	 * thresholds is critical; zero calls is normal.
	 */
	private String getBTHealth(double normalCount, double slowCount, double errorCount, double cricticalPCT,
			double majorPCT) {
		try {
			double total = normalCount + slowCount + errorCount;

			if (total == 0)
				return "normal.png";

			double chkPct = (slowCount + errorCount) / total * 100.0;

			logger.debug("total = {}, chkPct = {}, cricticalPCT = {}, majorPCT = {}, isCric = {}, ismajor = {}",
					total, chkPct, cricticalPCT, majorPCT, chkPct >= cricticalPCT, chkPct >= majorPCT);

			if (chkPct >= cricticalPCT)
				return "critical.png";
			else if (chkPct >= majorPCT)
				return "major.png";
			else
				return "normal.png";
		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		return "normal.png";
	}
	
	/**
	 * samples must hold at least spaceSize values. NaN becomes 0; any decimalCount other than -1
	 * rounds through the one-argument roundUp, and -1 keeps raw values.
	 */
	private double[] getArrayWithSpeSize(double[] samples, int spaceSize, int decimalCount) {

		double[] tempSamples = new double[spaceSize];

		for (int index = 0; index < tempSamples.length; index++) {
			// NaN check
			if (samples[index] != samples[index]) {
				tempSamples[index] = 0;
			} else {
				if (decimalCount != -1) {
					tempSamples[index] = roundUp(samples[index]);
				} else {
					tempSamples[index] = samples[index];
				}
			}
		}
		return tempSamples;
	}
	
	private long[] getArrayWithSpeSize(long[] samples, int spaceSize) {

		long[] tempSamples = new long[spaceSize];

		for (int index = 0; index < tempSamples.length; index++) {
			if (samples[index] != samples[index]) {
				tempSamples[index] = 0;
			} else {
				tempSamples[index] = samples[index];
			}
		}
		return tempSamples;
	}
	
	public String getIntegrationData(String reqGraphName, TimeBasedTestRunData dataObj) {
		
		return new GsonBuilder().create().toJson(getIntegrationData(reqGraphName, dataObj, true, null));

	}
}
