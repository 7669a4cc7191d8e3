package pac1.Bean.execDashboard;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Builds business-transaction rows for tiers, or for tier>server>instance entities, into a
 * TierBusinessTransactionDTO, reading each row's stats from TimeBasedTestRunData.
 */
public class ExtendedTierInfoJSONGenerator implements Serializable {

    private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
    private ExtendedTierInfo extendedTierInfo = null;

    /**
     * Entities are handled in array order. A null run data, a null entity, an unknown tier or a
     * null vector list ends the whole method, so later entities get no rows. Any exception is
     * logged and swallowed.
     */
    public void genAllBT(TimeBasedTestRunData timeBasedTestRunData, TierBusinessTransactionDTO tierBusinessTransactionDTO, String[] entityNameArr,
        String graphName, String vecName) {
        //Declare Variables
        ArrayList<String> arrVectorList;
        long startTime=0;
        try {
            startTime = System.currentTimeMillis();
            String tierName;
            logger.debug("Method called entityName = {}, reqGraphName = {}", rptUtilsBean.strArrayToStr(entityNameArr, ","), graphName);
            //Filter name, empty when not given
            String tierVecName = "";
            // The literal string "null" counts as no filter, the same as a null value.
            if(vecName != null && !"null".equals(vecName)) {
                tierVecName = vecName.trim();
            }
            for(int i = 0; i < entityNameArr.length; i++) {
                String entityName = entityNameArr[i];
                if(timeBasedTestRunData == null || entityName == null) {
                    logger.error("entityName was null for tierName = {}", entityName);
                    return;
                }
                // Entity without '>' is a tier only, otherwise tier>server>instance
                boolean isTierLevel = !entityName.contains(">");
                // An entity without '>' gives a one-element array. An instance-level entity needs
                // at least three parts (tier>server>instance) for indexes 1 and 2 below.
                String[] tierNameArr = entityName.split(">");
                tierName = tierNameArr[0];

                if(extendedTierInfo.getBusinessTransactionMap().get(tierName) == null) {
                    logger.error("arrVectorList was null for tierName = {}", tierName);
                    return;
                }
                if(isTierLevel) {
                    // A null map is passed, so getVectorList always reads from the tier's
                    // BusinessTransactionEntity here.
                    arrVectorList = getVectorList(isTierLevel, tierName, null, null, null);
                } else {
                    arrVectorList = getVectorList(isTierLevel, tierName, tierNameArr[1], tierNameArr[2], null);
                }
                if(arrVectorList == null) {
                    logger.error("arrVectorList was null for tierName = {}", tierName);
                    return;
                }
                GraphUniqueKeyDTO tierNormalGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierSlowGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierVerySlowGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierErrorGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierTotalCountGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierPVSGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extendedTierInfo.graphNames);
                int tierBTsTotalCount = getAllTotalNonZeroRowsCount(arrVectorList, tierTotalCountGraphKey,
                    tierNormalGraphKey, tierSlowGraphKey, tierVerySlowGraphKey, tierErrorGraphKey, timeBasedTestRunData, tierBusinessTransactionDTO);

                int rowVSize = 0;
                // A zero total leaves this entity's arrCount and arrTotalVecListLen slots
                // untouched.
                if(tierBTsTotalCount != 0) {
                    // With a filter, only one business transaction is wanted, so the count is set
                    // to 1 rather than summed across entities.
                    if(tierVecName.length() != 0) {
                        tierBusinessTransactionDTO.setCount(1);
                    } else {
                        tierBusinessTransactionDTO.setCount(tierBusinessTransactionDTO.getCount() + tierBTsTotalCount);
                    }
                    // Both arrays are indexed by the entity's position, so they must hold at least
                    // entityNameArr.length entries.
                    tierBusinessTransactionDTO.getArrCount()[i] = tierBTsTotalCount;
                    tierBusinessTransactionDTO.setBtCategory(graphName);

                    rowVSize = arrVectorList.size();
                    tierBusinessTransactionDTO.getArrTotalVecListLen()[i] = rowVSize;
                    for(int j = 0; j < rowVSize; j++) {
                        String breakArr[] = null;
                        String vector = arrVectorList.get(j);
                        // split takes a regex, so the separator is matched as a pattern. The last
                        // segment is the business transaction name, and the first is the tier.
                        breakArr = vector.split(ExtendedTierInfo.VECTOR_SEPERATOR);
                        // The filter must equal the whole last segment. A partial match does not
                        // count.
                        if(tierVecName.length() == 0 || tierVecName.equals(breakArr[breakArr.length - 1])) {
                            tierTotalCountGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierNormalGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierSlowGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierVerySlowGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierErrorGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierPVSGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            TierBusinessTransactionDTO.AllRowData tierBusinessTransactionAllRowData = new TierBusinessTransactionDTO.AllRowData();
                            long totalCount = 0;
                            long tierBTnormalCount = 0;
                            long tierBTslowCount = 0;
                            long tierBTVslowCount = 0;
                            long tierBTErrorCount = 0;
                            double tierBTnormalAvg = 0;
                            double tierBTslowAvg = 0;
                            double tierBTVslowAvg = 0;
                            double tierBTErrAvg = 0;

                            // Each call's result is copied into locals before that object is
                            // passed as the stats argument of the next call.
                            GraphStats tierGraphStats = new GraphStats();
                            timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierTotalCountGraphKey, tierGraphStats);
                            totalCount = tierGraphStats.getCount();

                            GraphStats normalTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierNormalGraphKey, tierGraphStats);
                            tierBTnormalCount = normalTimeRangeStat.getCount();
                            tierBTnormalAvg = normalTimeRangeStat.getAvgData();

                            GraphStats slowTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierSlowGraphKey, normalTimeRangeStat);
                            tierBTslowCount = slowTimeRangeStat.getCount();
                            tierBTslowAvg = slowTimeRangeStat.getAvgData();

                            GraphStats veryslowTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierVerySlowGraphKey, slowTimeRangeStat);
                            tierBTVslowCount = veryslowTimeRangeStat.getCount();
                            tierBTVslowAvg = veryslowTimeRangeStat.getAvgData();

                            GraphStats errTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierErrorGraphKey, veryslowTimeRangeStat);
                            tierBTErrorCount = errTimeRangeStat.getCount();
                            tierBTErrAvg = errTimeRangeStat.getAvgData();

                            //Skip vectors that have no samples in any time range
                            if(tierBTnormalCount != 0 || tierBTslowCount != 0 || tierBTVslowCount != 0 || tierBTErrorCount != 0) {
                                if(tierBusinessTransactionDTO.getTotalCount() != 0) {
                                    // Share of the DTO total as a percentage with two decimals.
                                    // For example, 25 of 200 gives 12.5. With a zero DTO total,
                                    // oPct keeps its default.
                                    tierBusinessTransactionAllRowData.setoPct(roundUp(((double) totalCount / tierBusinessTransactionDTO.getTotalCount()) *100, 2));
                                }
                                tierBusinessTransactionAllRowData.setBt(breakArr[breakArr.length - 1]);
                                tierBusinessTransactionAllRowData.setNormalCount(tierBTnormalCount);
                                tierBusinessTransactionAllRowData.setSlowCount(tierBTslowCount);
                                tierBusinessTransactionAllRowData.setVslowCount(tierBTVslowCount);
                                tierBusinessTransactionAllRowData.setErrorCount(tierBTErrorCount);
                                // if value is NaN or empty it sets 0
                                tierBusinessTransactionAllRowData.setNormalAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTnormalAvg) ? 0.0 : tierBTnormalAvg);
                                tierBusinessTransactionAllRowData.setSlowAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTslowAvg) ? 0.0 : tierBTslowAvg);
                                tierBusinessTransactionAllRowData.setVslowAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTVslowAvg) ? 0.0 : tierBTVslowAvg);
                                tierBusinessTransactionAllRowData.setErrorAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTErrAvg) ? 0.0 : tierBTErrAvg);
                                // The total-count key is queried again, after the error values
                                // have been copied, to fill the row's total count and average.
                                timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierTotalCountGraphKey, errTimeRangeStat);
                                tierBusinessTransactionAllRowData.setTotalCount(errTimeRangeStat.getCount());
                                tierBusinessTransactionAllRowData.setTotalAvg(errTimeRangeStat.getAvgData());

                                timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierPVSGraphKey, errTimeRangeStat);
                                // The average of the PVS graph becomes TPS. Math.round gives a
                                // long, cast to int, so 12.6 becomes 13.
                                tierBusinessTransactionAllRowData.setTotalTPS((int) Math.round(errTimeRangeStat.getAvgData()));

                                tierBusinessTransactionAllRowData.setTier(breakArr[0]);
                                tierBusinessTransactionDTO.addAllRowData(tierBusinessTransactionAllRowData);
                                // For instance-level entities, vector names need at least three
                                // segments: tier, server and instance.
                                if(!isTierLevel) {
                                    tierBusinessTransactionAllRowData.setServer(breakArr[1]);
                                    tierBusinessTransactionAllRowData.setInstance(breakArr[2]);
                                }
                            }
                        }
                    }
                }
            }
        } catch(Exception ex) {
            logger.error("Exception ", ex);
        }
        // Skipped when the loop returns early, because that return leaves the method.
        logger.debug("Total Time taken to init ExtendedTierInfoObject in genAllBT method is = {}", System.currentTimeMillis()-startTime);
    }

    /**
     * Returns the vector names for a tier, or for one server/instance of it. Returns null when the
     * server or instance is unknown or an exception occurs. With a non-empty map, the top-TPS
     * lists are used instead of the BusinessTransactionEntity.
     */
    private ArrayList<String> getVectorList(boolean isTierLevel, String tierName, String serverName, String instanceName,
        ConcurrentHashMap<String, EDTierNodeBTDTO> edTierNodeBTDTOMap) {
        ArrayList<String> arrVecList = null;
        try {
            if (edTierNodeBTDTOMap != null && edTierNodeBTDTOMap.size() != 0) {
                ArrayList<EDTierNodeBTDTO.TierBTTableData> arrayList;
                if (isTierLevel) {
                    arrayList = edTierNodeBTDTOMap.get(tierName).getTierTPSTopList();
                } else {
                    // This branch looks up the instance by name only, so serverName is not used.
                    arrayList = edTierNodeBTDTOMap.get(tierName).getInstanceTPSTopList().get(instanceName);
                }
                // Builds a new list holding the vector names in the order of the top-TPS list.
                arrVecList = new ArrayList<String>();
                for (int i = 0; i < arrayList.size(); i++) {
                    arrVecList.add(arrayList.get(i).getVecName());
                }
            } else {
                if (isTierLevel) {
                    arrVecList = ((BusinessTransactionEntity) extendedTierInfo.getBusinessTransactionMap().get(tierName)).getTierVectorList();
                } else {
                    // The server map is cast without a check. A value of another type throws
                    // ClassCastException, which the catch below logs before null is returned.
                    HashMap<String, ArrayList<String>> instanceVectHashMap =
                        (HashMap<String, ArrayList<String>>) ((BusinessTransactionEntity) extendedTierInfo.getBusinessTransactionMap().get(tierName)).getServerInstanceList()
                            .get(serverName);
                    if (instanceVectHashMap == null) {
                        logger.error("arrVecList was null for Server, tierName = {}, serverName = {}, instance = {}", tierName, serverName, instanceName);
                    } else if (instanceVectHashMap.containsKey(instanceName)) {
                        arrVecList = instanceVectHashMap.get(instanceName);
                    } else {
                        logger.error("arrVecList was null for Instance, tierName = {}, serverName = {}, instance = {}", tierName, serverName, instanceName);
                    }
                }
            }
        } catch(Exception ex) {
            logger.error("Exception ", ex);
        }
        return arrVecList;
    }

}
