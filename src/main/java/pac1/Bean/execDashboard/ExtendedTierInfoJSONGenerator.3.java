package pac1.Bean.execDashboard;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.DerivedCustomFunction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Builds backend and chart data for tier views, merging JMS producer and consumer backends under
 * one name and folding each backend's graph values into combined totals.
 */
public class ExtendedTierInfoJSONGenerator  implements Serializable{
	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);

	/**
	 * "average" reads each graph's average; any other value reads its last sample.
	 */
	public String requestType = "average";
	public TimeBasedTestRunData timeBasedTestRunData  = null;
	private Properties tierMappingProperites  = null;
	private Properties tierGroupMappingProperites = null;
	private Properties configEDPropObj = null;
	/**
	 * Static, so every instance shares the last list loaded from config.
	 */
	protected static List<String> dbIPNamesList = null;

	/**
	 * Only names starting with "JMSP" or "JMSC" are merged. Each call appends the actual node
	 * name, comma-separated, and renames the producer or consumer to the group of mappedBackend.
	 */
	public void prepareMergedBackendName(final TierBackendInfo backend, TierCallData.BackEnd be, Producer p, Consumer c,
			String mappedBackend) {
		if (backend == null)                     return;

		if(backend.getAcutalNodeName().startsWith("JMSP")) {
			if(p.getActulName() == null) {
				p.setActulName(backend.getAcutalNodeName());
			}else {
				p.setActulName(p.getActulName()+","+backend.getAcutalNodeName());
			}

		    p.setName(getGroupName(mappedBackend));
			be.setProducer(p);
		}

		if(backend.getAcutalNodeName().startsWith("JMSC")) {
			if(c.getActualName() == null) {
				c.setActualName(backend.getAcutalNodeName());
			}else {
				c.setActualName(c.getActualName()+","+backend.getAcutalNodeName());
			}
			c.setName(getGroupName(mappedBackend));
			be.setConsumer(c);
		}
	}

	/**
	 * Names that do not start with "JMS" or "jms" come back unchanged. Otherwise at most three "_"
	 * parts are kept, empty parts are dropped, and the first four characters become "JMS". For
	 * example, "JMSP_orders_x_y" and "JMSC_orders_x" both become "JMS_orders_x", and
	 * "JMSC_orders_NA" becomes "JMS_orders".
	 */
	protected String mergeJMSProducerConsumer(String backEndName) {
		try {
			if (!backEndName.startsWith("JMS") && !backEndName.startsWith("jms")) {
				return backEndName;
			}

			String destiantion = backEndName;
			String result_destiantion = null;
			String temp = null;

			String[] arr = backEndName.split("_");
			int n = arr.length;
			if (arr.length > 2) {
				// A third part of "NA" (any case) or "null" is blanked but n is not cut. So
				// "JMSP_q_NA_x" keeps its fourth part and becomes "JMS_q_x".
				if (("NA".equals(arr[2].toUpperCase()))||("null".equals(arr[2]))) {
					arr[2] = "";
				}
				else if (arr.length > 3) {
					arr[3] = "";
					n = 3;
				}
			}
			temp = arr[0];
			for (int i = 1; i < n; i++) {
				if(arr[i].length()>0) {
					temp = temp + "_" + arr[i];
				}
			}
			 // The substring throws for joined names shorter than four characters, such as "JMS".
			 // The catch below then returns the name unchanged.
			 result_destiantion = "JMS" + temp.substring(4, temp.length());

			
			// The mapping is stored before backEndName is reassigned, so a failure here, such as
			// null properties, still returns the original name.
			tierMappingProperites.put(destiantion, result_destiantion);
			backEndName = result_destiantion; 
			return backEndName; 
		}
		catch(Exception ex) {
			logger.error("Exception ", ex);
		}
		return backEndName;
	}

	/**
	 * Returns the name unchanged when no group mapping exists or the lookup throws.
	 */
	protected String getGroupName(String oName) {
		try {
		if (tierGroupMappingProperites == null)                                                                    return oName; 

		if (!tierGroupMappingProperites.containsKey(oName))                                                        return oName;
		return (String) tierGroupMappingProperites.get(oName.trim());
	}catch(Exception e) { 
		logger.error("Exception ", e);
		return oName; 
	}

	}

	private void getBackendMergedData(boolean flag, ArrayList<TierBackendInfo> result, TimeBasedTestRunData timeBasedTestRunData, TierCallData.BackEndData backEndData, ExtendedOneToOneTierInfo entityExtendedTierInfo) {   
		getBackendMergedData(flag, result, timeBasedTestRunData, backEndData, null, null, null, entityExtendedTierInfo);
	}

	/**
	 * Sums calls, call counts, errors and weighted response time over all backends into
	 * backEndData, and into producer or consumer for JMSP or JMSC names. Any exception is only
	 * logged, so backEndData can be left partly filled.
	 */
	private void getBackendMergedData(boolean flag, ArrayList<TierBackendInfo> result, TimeBasedTestRunData timeBasedTestRunData, TierCallData.BackEndData backEndData, ArrayList<String> zeroCallNodeList, Producer producer, Consumer consumer, ExtendedOneToOneTierInfo entityExtendedTierInfo) {
		// 0 = attribute not available, 1 = attribute found
		int statusCallsFoundOrNot = 0;
		// Each flag stays 0 unless at least one graph of that kind was read. A 0 flag makes the
		// matching output -1 instead of 0.
		int statusCallsCountFoundOrNot = 0;
		int statusResCallsFoundOrNot = 0;
		int statusErrorsFoundOrNot = 0;
		int statusTotalErrorsFoundOrNot = 0;

		double totalCalls = 0, totalCallCount = 0, totalErrorsPerSec = 0, totalErrors = 0 ,totalCallsTmp = 0, totalResTime = 0;

		String backendList = "";
		// One GraphStats instance is refilled for every graph read below.
		GraphStats statList = new GraphStats(); 
		try {
			logger.debug("Backend List Size = {}", result.size());

			for (int k = 0; k < result.size(); k++) {
				TierBackendInfo backendInfoObj = result.get(k);
				if (backendInfoObj == null) {
					continue;
				}


				ArrayList<TierGraphInfo> tierGraphInfoList = backendInfoObj.getTierGraphDTOList();
				logger.debug("TierGraphInfo List Size = {}", tierGraphInfoList.size());

				if (tierGraphInfoList == null || tierGraphInfoList.size() == 0)                                            continue;

				if (k < result.size() - 1) {
					backendList += backendInfoObj.getAcutalNodeName() + ",";
				} else {
					backendList += backendInfoObj.getAcutalNodeName();
				}

				double calls = 0, callCount = 0, resTime = 0, errors = 0, backendTotalErrors = 0;
				logger.debug("Processing backendName = {}", backendInfoObj.getAcutalNodeName());
				for (int i = 0; i < tierGraphInfoList.size(); i++) {
					TierGraphInfo tierGraphInfoObj = tierGraphInfoList.get(i);
					if(tierGraphInfoObj == null)               continue;
					if (timeBasedTestRunData != null) {
						double value = Double.NaN;

						// Type "S" graphs are computed from their formula rather than read from
						// run data.
						if("S".equals(tierGraphInfoObj.getType())) {
							value = getStaticGraphValue(tierGraphInfoObj, backendInfoObj, entityExtendedTierInfo);
						} else {

							if (tierGraphInfoObj.isDerivedGraph()) {
								timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierGraphInfoObj.getDerivedGraphNumber(), statList);
							} else {
								timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) tierGraphInfoObj.getGraphUniqueKeyDTOList().get(0), statList);
								if ( statList == null ) {
									logger.error("graphStats coming null for tierGraphInfo = {}", tierGraphInfoObj);
									continue;
								}

								// Any backend with a zero or negative count is reported through
								// zeroCallNodeList when a list is given.
								if (tierGraphInfoObj.getTierGraphName().equals("callCount")) {
									value = statList.getCount();
									if (value <= 0) {
										if (zeroCallNodeList != null) {
											zeroCallNodeList.add(backendInfoObj.getAcutalNodeName());
										}
									}
								} else if (tierGraphInfoObj.getTierGraphName().equals("totalErrors")) {
									// totalErrors always uses the last sample, whatever
									// requestType says.
									value = statList.getLastSample();
								} else {

									if (requestType.equals("average")) {
										value = statList.getAvgData();
									} else {
										value = statList.getLastSample();
									}
								}
							}


							// Version 1 nodes pass the read value through the graph's extra
							// formula.
							if (entityExtendedTierInfo.getVer() == 1) {
								logger.debug("graph value = {}for node:{} backend={} entity={}", value, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
								String dFormula = tierGraphInfoObj.getAddStrToDerivedFrmula();
								if( dFormula!= null ) {
									value = getValueUsingFormula(dFormula, tierGraphInfoObj.getEntity(), value);
									logger.debug("setting graph value as = {}after apaplying formaula = {} for node:{} backend={} entity={}", value, dFormula, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
								}
							}
						}

						// Empty or NaN samples count as 0 so one missing graph does not turn the
						// sums into NaN.
						if (TimeBasedDataUtils.isEmptyORNaNSample(value)) {		
							value = 0;
						}
						if (tierGraphInfoObj.getTierGraphName().equals("calls")) {
							calls = value;
							statusCallsFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("resCalls")) {
							resTime = value;
							statusResCallsFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("callCount")) {
							callCount = value;
							statusCallsCountFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("errors")) {
							errors = value;
							statusErrorsFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("totalErrors")) {
							backendTotalErrors = value;
							statusTotalErrorsFoundOrNot = 1;
						} else {
							logger.error("Unknown derivedGraphName type occured name = {}", tierGraphInfoObj.getTierGraphName());
						}
					}
				}

				logger.debug("\t\tcalls = {}, callCount = {}, resTime = {}, errors = {}", calls, callCount, resTime, errors);
				if(backendInfoObj.getAcutalNodeName().startsWith("JMSP")) {
					if(producer != null) {
						Producer.ProducerData tmpdata = producer.getData();
						tmpdata.setTotalCalls(tmpdata.getTotalCalls()+calls);
						tmpdata.setTotalCallCount(tmpdata.getTotalCallCount() + callCount);
						tmpdata.setTotalErrorsPerSec(tmpdata.getTotalErrorsPerSec() + errors);
						tmpdata.setTotalErrors(tmpdata.getTotalErrors() + backendTotalErrors);
						// With no call count the response time is added unweighted. Otherwise it
						// is weighted by the count and divided back at the end.
						if(callCount == 0.0) {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() + resTime);	
						} else {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() +  resTime * callCount);
						}
					}
				}

				if(backendInfoObj.getAcutalNodeName().startsWith("JMSC")) {
					if(consumer != null) {
						Consumer.ConsumerData tmpdata = consumer.getData();
						tmpdata.setTotalCalls(tmpdata.getTotalCalls()+calls);
						tmpdata.setTotalCallCount(tmpdata.getTotalCallCount() + callCount);
						tmpdata.setTotalErrorsPerSec(tmpdata.getTotalErrorsPerSec() + errors);
						tmpdata.setTotalErrors(tmpdata.getTotalErrors() + backendTotalErrors);	
						if(callCount == 0.0) {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() + resTime);	
						} else {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() +  resTime * callCount);
						}
					}	
				}
				totalCalls += calls;
				totalCallCount += callCount;
				totalErrorsPerSec += errors;
				totalErrors += backendTotalErrors;
				// response time is weighted by call count so it can be averaged over all backends
				if(callCount == 0.0) {
					totalResTime += resTime;	
				} else {
					totalResTime += resTime * callCount;
				}
			}

			logger.debug("*************Total******************");
			backEndData.setAsync(flag);


			if (statusCallsFoundOrNot != 0) {
				totalCallsTmp = totalCalls;

				// Rounds to two decimals, so 12.3456 becomes 12.35.
				backEndData.setCalls(Math.round(totalCallsTmp * 100) / 100.0);
			} else {
				backEndData.setCalls(-1);
			}


			if (statusResCallsFoundOrNot != 0) {
				if (totalCallCount != 0) {
					backEndData.setResCalls(totalResTime / totalCallCount);
				} else {
					backEndData.setResCalls(totalResTime);
				}
			} else {
				backEndData.setResCalls(-1.0);
			}

			if (statusCallsCountFoundOrNot != 0) {
				backEndData.setCallCount((int)totalCallCount);
			} else {
				backEndData.setCallCount(-1);
			}

			if (statusErrorsFoundOrNot != 0) {
				
				// The int casts truncate toward zero, so 2.9 errors becomes 2.
				backEndData.setErrors((int)totalErrorsPerSec);
			} else {
				backEndData.setErrors(-1);
			}
			if (statusTotalErrorsFoundOrNot != 0) {
				backEndData.setTotalErrors((int)totalErrors);
			} else {
				backEndData.setTotalErrors(-1);
			}

			// This turns the weighted sum into an average. It must run only after all backends
			// have been added.
			if(producer != null) {
				Producer.ProducerData tmp = producer.getData();
				if(tmp.getTotalCallCount() != 0) {
					tmp.setTotalResTime( tmp.getTotalResTime() / tmp.getTotalCallCount());
				}
				tmp.setTotalErrors(((int)(tmp.getTotalErrors()))); 
				tmp.setTotalCallCount((int)(tmp.getTotalCallCount()));
				tmp.setTotalErrorsPerSec((int)(tmp.getTotalErrorsPerSec()));
				tmp.setTotalCalls(roundUp(tmp.getTotalCalls(), 3));
			}

			if(consumer != null) {
				Consumer.ConsumerData tmp = consumer.getData();
				if(tmp.getTotalCallCount() != 0) {
					tmp.setTotalResTime( tmp.getTotalResTime() / tmp.getTotalCallCount());
				}
				tmp.setTotalErrors(((int)(tmp.getTotalErrors()))); 
				tmp.setTotalCallCount((int)(tmp.getTotalCallCount()));
				tmp.setTotalErrorsPerSec((int)(tmp.getTotalErrorsPerSec()));
				tmp.setTotalCalls(roundUp(tmp.getTotalCalls(), 3));
			}

			logger.debug("totalCalls = {}, totalCallCount = {}, totalResTime = {}, totalErrorsPerSec = {}", totalCalls, totalCallCount, totalResTime, totalErrorsPerSec);
		} catch (Exception ex) {
			logger.error("Exception ", ex);
		}
	}

	/**
	 * Replaces each "{name}" in the graph's formula with a value and evaluates the result. Returns
	 * NaN when the formula is null or anything fails.
	 */
	protected double getStaticGraphValue(TierGraphInfo tierGraphInfoObj, TierBackendInfo backendInfoObj,
			ExtendedOneToOneTierInfo entityExtendedTierInfo) {

		double retVal = Double.NaN;
		try {
			GraphStats graphStats = new GraphStats();
			Map<String, String> backEndPropMap = backendInfoObj.getPropMap();
			String derivedFrmula = tierGraphInfoObj.getAddStrToDerivedFrmula();
			if( derivedFrmula == null ) {
				logger.error("derived formula is null for node:{}backend = {} entity={}", entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
				return retVal;
			}

			// replace each {name} placeholder with a backend property or the current node graph value
			Pattern pattern = Pattern.compile("\\{[a-zA-Z]*\\}");
			Matcher matcher = pattern.matcher(derivedFrmula);
			while (matcher.find()) {
				String subStr = matcher.group();
				String str = subStr.substring(1,subStr.length()-1);
				String nodeValueStr = "0";
				// Backend properties win over node graphs. A name found in neither becomes "0".
				// For example, "{a}/{b}" with a=10 from properties and b averaging 4 becomes
				// "10/4", which evaluates to 2.5.
				if( backEndPropMap != null && backEndPropMap.containsKey(str) ) {
					logger.debug("found property in backend node params, value = {}",  backEndPropMap.get(str));
					nodeValueStr = backEndPropMap.get(str);
				} else {
					TierGraphInfo tierGraphInfo = (TierGraphInfo) entityExtendedTierInfo.getTierGraphDTOMap().get(str);
					if( tierGraphInfo != null ) {
						logger.debug("found property in node info graph = {}",  tierGraphInfo.getEntity());
						if (tierGraphInfo.isDerivedGraph()) {
							timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber(), graphStats);
						}else {
							timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) tierGraphInfo.getGraphUniqueKeyDTOList().get(0), graphStats);
						}
						if( graphStats != null ) {
							double nodeValue = Double.NaN;
							// A graph named "count" (any case) uses the sample count, not the
							// average or last sample.
							if( tierGraphInfo.getTierGraphName() != null && tierGraphInfo.getTierGraphName().equalsIgnoreCase("count") ) {
								nodeValue = graphStats.getCount();
							}
							else {
								if (requestType.equals("average")) {
									nodeValue = graphStats.getAvgData();
								} else {
									nodeValue = graphStats.getLastSample();
								}
							}
							if( TimeBasedDataUtils.isEmptyORNaNSample(nodeValue) ) {
								logger.error("nodevalue found isEmptyORNaNSample");
								nodeValue = 0;
							}

							logger.debug("found nodevalue = {}for node:{}backend = {} entity={}", nodeValue, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
							nodeValueStr = String.valueOf(nodeValue);
						}
					}
					else {
						logger.error("pattern not found in backend info as well as nodeinfo graph, setting value as 0.0 for node={}",entityExtendedTierInfo.getAcutalNodeName());
					}
				}
				logger.debug("replacing pattern = {} with value={} for node:{}backend = {} entity={}", subStr, nodeValueStr, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
				// replace swaps every occurrence, so a placeholder repeated later in the formula
				// is already resolved when found again.
				derivedFrmula = derivedFrmula.replace(subStr, nodeValueStr);
			}
			logger.debug("getting value using formula = {}for node:{}backend = {} entity={}", derivedFrmula, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
			// Property values are pasted into the expression as raw text, so a non-numeric value
			// makes evaluation throw.
			Expression expression = new ExpressionBuilder(derivedFrmula)
					.functions(new DerivedCustomFunction("CusFunction"))
					.build();
			retVal = expression.evaluate();
			logger.debug("setting static graph value as = {}for node:{}backend = {} entity={}", retVal,entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
		}
		catch(Exception e) {
			logger.error("Exception ",e);
		}
		return retVal;
	}

	/**
	 * Whitespace is removed and the value split on "|", so "db1 | db2" gives [db1, db2]. An empty
	 * or missing key leaves the previous list in place.
	 */
	private void readDBNamesFromConfig() {
		logger.debug("Method Called.");
		final String ednvKeyForDBIPNames = "netstorm.executivedashboard.tierstatus.dbIPNames";
		String dbIPNameStr = "";

		try {
			if (configEDPropObj.containsKey(ednvKeyForDBIPNames)) {
				dbIPNameStr = configEDPropObj.getProperty(ednvKeyForDBIPNames);
			}
			String refinedDBName = dbIPNameStr.replaceAll("\\s", "");
			if (!refinedDBName.equals("")) {
				dbIPNamesList = Arrays.asList(refinedDBName.split("\\|"));
			}
		} catch (Exception ex) {
			logger.error("Exception ", ex);
		}
	}

	/**
	 * zeroCallNodes is ignored. Every percentage is set to 0.
	 */
	public static void getColorPct(String zeroCallNodes, TierNodeInfo.ColorPct colorPct) {
		colorPct.setCritical(0);
		colorPct.setMajor(0);
		colorPct.setNormal(0);
		colorPct.setPropCritical(0);
		colorPct.setPropMajor(0);
		colorPct.setPropNormal(0);
	}
	/**
	 * The array order is normal, major, critical, propNormal, propMajor, propCritical. At least
	 * six entries are required.
	 */
	public static void getColorPct(int[] statusCountArr, TierNodeInfo.ColorPct colorPct) {
		colorPct.setNormal(statusCountArr[0]);
		colorPct.setMajor(statusCountArr[1]);
		colorPct.setCritical(statusCountArr[2]);
		colorPct.setPropNormal(statusCountArr[3]);
		colorPct.setPropMajor(statusCountArr[4]);
		colorPct.setPropCritical(statusCountArr[5]);
	}
	/**
	 * zeroCallNodes is ignored and all six keys are 0.
	 */
	public static JSONObject getColorPct(String zeroCallNodes) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("critical" , 0);
		jsonObject.put("major" , 0);
		jsonObject.put("normal" , 0);
		jsonObject.put("propNormal" , 0);
		jsonObject.put("propMajor" , 0);
		jsonObject.put("propCritical", 0);

		return jsonObject;
	}
	/**
	 * Only the first three entries are read and rounded. The prop keys are always 0.
	 */
	public static JSONObject getColorPct(double[] statusCountArr) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("normal" , TimeBasedDataUtils.formatValue(Math.round(statusCountArr[0]) , 0 ));
		jsonObject.put("major" , TimeBasedDataUtils.formatValue(Math.round(statusCountArr[1]) , 0 ));
		jsonObject.put("critical" , TimeBasedDataUtils.formatValue(Math.round(statusCountArr[2]) , 0 ));
		jsonObject.put("propNormal" , 0);
		jsonObject.put("propMajor" , 0);
		jsonObject.put("propCritical", 0);
		logger.debug("CHECK ExtendedAlertInfo jsonObject = {}", jsonObject);
		return jsonObject;
	}
	/**
	 * Returns null if building or serializing the chart data throws.
	 */
	public String generateChartData( String pair,TimeBasedTestRunData currentTimeBasedTestRunData, long endTime) {
		String jsonStr = null;
		try {
			ArrayList<JSONGraphData> chartDataList = generateChartData(pair, currentTimeBasedTestRunData, endTime, true);
			Gson gsonObj = new GsonBuilder().create();
			jsonStr = gsonObj.toJson(chartDataList);
		}
		catch(Exception ex) {
			logger.error("Exception ",ex);
		}
		return jsonStr;
	}
}
