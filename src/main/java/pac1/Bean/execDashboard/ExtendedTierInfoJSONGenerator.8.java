package pac1.Bean.execDashboard;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ExtendedTierInfoJSONGenerator implements Serializable{
    
    private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
    private ExtendedTierInfo extendedTierInfo = null;
    
    /**
     * Fills TierBusinessTransactionDTO with one extended row per business transaction vector of
     * each entity. startIndex and the DTO's per-entity arrays are indexed like entityName and must
     * be at least that long.
     */
    public void genExtAllBT(TimeBasedTestRunData currentData
                                    ,TimeBasedTestRunData compareTimeBasedData
                                    ,TierBusinessTransactionDTO TierBusinessTransactionDTO
                                    ,String[] entityName,String reqGraphName
                                    ,int limit,int[] startIndex,double criticalPCT,double majorPCT
                                    ,ConcurrentHashMap<String, EDTierNodeBTDTO>  tierNodeMap
                                    ,String resFlt,String calFlt,double res,byte resOpe,double cal,byte calOpe,double err,byte errOpe){
        try{
            long l1 = System.currentTimeMillis();
            try{
                logger.debug("Method called entityName = {}, reqGraphName = {}, limit = {}",rptUtilsBean.strArrayToStr(entityName, ","),reqGraphName,limit);
                
                int count = 0;
                for(int i=0; i<entityName.length; i++){
                    String entityNameStr = entityName[i];
                    // This returns rather than continues, so a null name stops all later entities
                    // too. The timing log below is also skipped.
                    if(currentData == null || entityNameStr == null){
                        return;
                    }

                    boolean isTier = false;
                    String tierName = null;
                    // A name without '>' is a whole tier. Otherwise it must read
                    // tier>server>instance, because parts 1 and 2 are read below.
                    if(entityNameStr.contains(">")){
                        tierName = entityNameStr.split(">")[0];
                    }else{
                        isTier = true;
                        tierName = entityNameStr.split(">")[0];
                    }
                    
                    // The tier must be a key in the business transaction map. If it is not, the
                    // method returns and later entities are not processed.
                    if(extendedTierInfo.getBusinessTransactionMap().get(entityNameStr.split(">")[0]) == null){
                        return;
                    }
                    
                    ArrayList<String> istList = null;
                    if(isTier){
                        istList = getVectorList(isTier, tierName, null, null, tierNodeMap);
                    }else{
                        istList = getVectorList(isTier, tierName, entityNameStr.split(">")[1], entityNameStr.split(">")[2], tierNodeMap);
                    }

                    if(istList == null){
                        return;
                    }

                    // The keys are built once per entity and re-pointed at each vector in the loop
                    // by setVectorName.
                    GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO slowKeys = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_SLOW_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO vslowKeys = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO eSecKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_SEC_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO eKeys = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO resKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO calKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID,"",extendedTierInfo.graphNames);

                    int totalNonZero = getExtAllTotalNonZeroRowsCount(istList,resKey,calKey,eSecKey, currentData,TierBusinessTransactionDTO);
                    // An entity with no non-zero rows leaves its DTO array slots untouched.
                    if(totalNonZero == 0) {
                        continue;
                    }
                    int skipedCount = 0;
                    TierBusinessTransactionDTO.setHltCriticalPCT(criticalPCT);
                    TierBusinessTransactionDTO.setHltMajorPCT(majorPCT);
                    TierBusinessTransactionDTO.getArrCount()[i] = totalNonZero;
                    TierBusinessTransactionDTO.setBtCategory(reqGraphName);
                    double calAvg=0,calMin=0,calMax=0,resAvg=0,resMin=0,resMax=0,errAvg=0,errMin=0,errMax=0;
                    long cResCount =0;
                    double cresAvg=0,cresMin=0,cresMax=0,ccalAvg=0,ccalMin=0,ccalMax=0,cerrAvg=0,cerrMin=0,cerrMax=0;
                    double p1TXN=0,p1CPS=0,p1Res=0,p1gfCount=0,p1Err=0;
                    double sCount=0,vSCount=0;
                    // The row limit is split evenly across entities and rounded, so the total can
                    // overshoot: limit 25 over 2 entities gives 12.5, rounded to 13 rows each, 26
                    // in all; limit 10 over 3 gives 3 each.
                    int subListSize = (int)Math.round(((double)limit/(double)entityName.length));
                    // startIndex[i] is where this entity's page begins.
                    int lastIndex = startIndex[i];
                    double avgCPS = 0;
                    double per5TXN = 0;
                    double per10TXN = 0;
                    
                    double savg = 0;
                    double vSavg = 0;
                    TierBusinessTransactionDTO.getArrTotalVecListLen()[i] = istList.size();
                    // Walks the vectors from the start index until the per-entity row limit is used up
                    int j;
                    // The budget drops only when a row is added, so rows with zero calls or rows
                    // removed by the filter do not use it up.
                    for(j=lastIndex; j<istList.size() && subListSize > 0; j++){
                        String entityTypeStr = istList.get(j);
                        key.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        slowKeys.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        vslowKeys.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        eKeys.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        resKey.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        eSecKey.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        calKey.setVectorName(extendedTierInfo.graphNames, entityTypeStr);

                        String[] vectorNameDetailArr = entityTypeStr.split(ExtendedTierInfo.VECTOR_SEPERATOR);
                        TierBusinessTransactionDTO.ExtRowData tRowData = new TierBusinessTransactionDTO.ExtRowData();
                        // These accumulators are declared outside the loop and must be cleared for
                        // each vector, or values would carry over from the previous row.
                        p1Res = p1CPS = p1Err = p1TXN = 0;
                        avgCPS = 0;
                        per5TXN = per10TXN = 0;

                        sCount = vSCount = savg = vSavg = 0;

                        long calCount = 0;
                        cResCount=0;
                        calAvg=calMin=calMax=resAvg=resMin=resMax=errAvg=errMin=errMax=0;
                        cresAvg=cresMin=cresMax=ccalAvg=ccalMin=ccalMax=cerrAvg=cerrMin=cerrMax=0;
                        // gs is filled in place by each lookup and reused for the response, call
                        // and error-per-second keys.
                        GraphStats  gs = new GraphStats();
                        currentData.getGraphStatByGraphUniqueKeyDTO(resKey,gs);
                        calCount = gs.getCount();
                        // Empty or NaN samples are shown as 0.
                        resAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 : gs.getAvgData();
                        resMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 : gs.getMinData();
                        resMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 : gs.getMaxData();      
                        currentData.getGraphStatByGraphUniqueKeyDTO(calKey,gs);
                        calAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 : gs.getAvgData();
                        calMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 : gs.getMinData();
                        calMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 : gs.getMaxData();
                        currentData.getGraphStatByGraphUniqueKeyDTO(eSecKey,gs);
                        errAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                        errMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                        errMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();
                        // Without compare data, the c* values stay 0 and compareFlag is not set.
                        if(compareTimeBasedData != null){
                            gs = new GraphStats();
                            compareTimeBasedData.getGraphStatByGraphUniqueKeyDTO(resKey,gs);
                            cResCount = gs.getCount();
                            cresAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                            cresMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                            cresMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();      
                            compareTimeBasedData.getGraphStatByGraphUniqueKeyDTO(calKey,gs);
                            ccalAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                            ccalMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                            ccalMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();
                            compareTimeBasedData.getGraphStatByGraphUniqueKeyDTO(eSecKey,gs);
                            cerrAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                            cerrMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                            cerrMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();
                        }

                        // Vectors with no calls produce no row and are not counted as skipped.
                        if(calCount == 0){
                            continue;
                        }

                        String health = getBTHealth(per5TXN,per10TXN,p1gfCount,criticalPCT,majorPCT);
                        // The last part of the vector name is the business transaction name.
                        String btName = vectorNameDetailArr[vectorNameDetailArr.length -1];
                        // A false result from filterationOnBTData drops the row and counts it in
                        // skipedCount; a true result keeps it.
                        boolean skipped = filterationOnBTData(btName,health,resAvg,calAvg,errAvg,resFlt,calFlt,res,resOpe,cal,calOpe,err,errOpe);
                        if(!skipped){
                            skipedCount++;
                            continue;
                        }
                        // oPct is this transaction's share of all calls, to 2 decimals: 150 of 600
                        // calls gives 25.0. A zero total leaves it unset.
                        if(TierBusinessTransactionDTO.getTotalCount()!= 0){
                            tRowData.setoPct(roundUp((((double)calCount/TierBusinessTransactionDTO.getTotalCount())*100), 2));
                        }
                        double npAvg = 0;
                        double spAvg = 0;
                        double vspAvg = 0;
                        double errCount = 0;
                        double errAvg2 = 0;
                        double errTotal = 0 ;
                        // gst is reused for the normal, slow, very slow and error keys. Each
                        // lookup's result replaces it.
                        GraphStats gst = gs;
                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(key,gst);
                        long tsctxCnt = gst.getCount();
                        npAvg = gst.getAvgData();

                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(slowKeys,gst);
                        long tssctxCnt =  gst.getCount();
                        spAvg = gst.getAvgData();

                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(vslowKeys,gst);
                        long tsvsctxCnt = gst.getCount();
                        vspAvg = gst.getAvgData();

                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(eKeys,gst);
                        errCount = gst.getCount();
                        errAvg2 = gst.getAvgData();

                        errTotal = errCount + gst.getCount();

                        tRowData.setBt(btName);

                        // The average response is rounded to a whole number. Its min and max keep
                        // 3 decimals.
                        tRowData.setRes(Math.round(resAvg));
                        tRowData.setResMin(roundUp(resMin, 3));
                        tRowData.setResMax(roundUp(resMax, 3));

                        tRowData.setCalls(calCount);
                        tRowData.setCps(roundUp(calAvg, 3));
                        tRowData.setCpsMin(roundUp(calMin, 3));
                        tRowData.setCpsMax(roundUp(calMax, 3));
                        tRowData.setEps(roundUp(errAvg, 2));
                        tRowData.setEpsMin(roundUp(errMin, 3));
                        tRowData.setEpsMax(roundUp(errMax, 3));
                        if(compareTimeBasedData != null){
                            tRowData.setCompareFlag(true);
                            tRowData.setcCalls(cResCount);
                            tRowData.setcRes(Math.round(cresAvg));
                            tRowData.setcResMin(roundUp(cresMin, 3));
                            tRowData.setcResMax(roundUp(cresMax, 3));
                            tRowData.setcCps(roundUp(ccalAvg, 3));
                            tRowData.setcCpsMin(roundUp(ccalMin, 3));
                            tRowData.setcCpsMax(roundUp(ccalMax, 3));
                            tRowData.setcEps(roundUp(cerrAvg, 2));
                            tRowData.setcEpsMin(roundUp(cerrMin, 3));
                            tRowData.setcEpsMax(roundUp(cerrMax, 3));
                        }

                        tRowData.setHealth(health);
                        tRowData.setNormalCount((long)tsctxCnt);
                        tRowData.setNormalAvg(npAvg);
                        tRowData.setSlowCount((long)tssctxCnt);
                        tRowData.setSlowAvg(spAvg);
                        tRowData.setVslowCount((long)tsvsctxCnt);
                        tRowData.setVslowAvg(vspAvg);
                        tRowData.setErrorCount((long)errCount);
                        tRowData.setErrorAvg(errAvg2);

                        tRowData.setCallData(getArrayWithSpeSize(currentData.getTimeBasedDTO(calKey).getArrGraphSamplesData(),currentData.getDataItemCount(),4));
                        tRowData.setErrorData(getArrayWithSpeSize(currentData.getTimeBasedDTO(eSecKey).getArrGraphSamplesData(),currentData.getDataItemCount(),4));
                        tRowData.setResData(getArrayWithSpeSize(currentData.getTimeBasedDTO(resKey).getArrGraphSamplesData(),currentData.getDataItemCount(),4));
                        if(compareTimeBasedData != null){
                            tRowData.setcCallData(getArrayWithSpeSize(compareTimeBasedData.getTimeBasedDTO(calKey).getArrGraphSamplesData(),compareTimeBasedData.getDataItemCount(),4));
                            tRowData.setcErrorData(getArrayWithSpeSize(compareTimeBasedData.getTimeBasedDTO(eSecKey).getArrGraphSamplesData(),compareTimeBasedData.getDataItemCount(),4));
                            tRowData.setcResData(getArrayWithSpeSize(compareTimeBasedData.getTimeBasedDTO(resKey).getArrGraphSamplesData(),compareTimeBasedData.getDataItemCount(),4));
                        }

                        // Part 0 of the vector name is the tier. Server and instance exist only
                        // for vectors under a server>instance entity.
                        tRowData.setTier(vectorNameDetailArr[0]);
                        if(!isTier){
                            tRowData.setServer(vectorNameDetailArr[1]);
                            tRowData.setInstance(vectorNameDetailArr[2]);
                        }                
                        TierBusinessTransactionDTO.addExtAllRowData(tRowData);
                        --subListSize;
                    }
                    // j is the first vector not yet visited. It is stored per entity in
                    // arrLastIndex so the next page can pass it back in startIndex and resume
                    // there.
                    lastIndex = j;
                    // count accumulates across entities, so setCount holds the running total.
                    // setLastIndex keeps only the value of the last entity processed.
                    count = count + (totalNonZero - skipedCount);
                    TierBusinessTransactionDTO.setCount(count);        
                    // This replaces the count set before the loop, now less the rows the filter
                    // dropped. Rows dropped for zero calls are not subtracted here.
                    TierBusinessTransactionDTO.getArrCount()[i] = totalNonZero - skipedCount;
                    TierBusinessTransactionDTO.setLastIndex(lastIndex);
                    TierBusinessTransactionDTO.getArrLastIndex()[i] = lastIndex;

                }

            }catch(Exception e){
                logger.error("Exception ",e);
            }
            l1 = System.currentTimeMillis() - l1;
            logger.debug("Total Time taken to init ExtendedTierInfoObject = {} ms.",l1);
        }catch(Exception e){
            logger.error("Exception ",e);

        }
    }    
}
