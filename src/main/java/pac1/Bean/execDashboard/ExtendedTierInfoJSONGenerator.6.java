package pac1.Bean.execDashboard;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.BTHealthDTO;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ExtendedTierInfoJSONGenerator implements Serializable {

	private static final Logger logger = LogManager
			.getLogger(ExtendedTierInfoJSONGenerator.class);
	
	private ExtendedTierInfo extendedTierInfo = null;
	
	// Extended Dashboard related graphs
	public EDRelatedGraphsData getEDRelatedTableData(int testRunNum,
			ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO,
			TimeBasedTestRunData sampleData, long tempStartTime,
			long tempEndTime, int preBuff, int mioInt, boolean isSmallImage) {
		
		logger.debug("getEDRelatedTableData method called testRunNum= {} arrGraphUniqueKeyDTO.size = {} TimeBasedTestRunData{}",
				testRunNum, arrGraphUniqueKeyDTO.size(),sampleData);
		
		if(arrGraphUniqueKeyDTO.size() == 0 || arrGraphUniqueKeyDTO == null) return null;
		if(sampleData == null) return null;
		
		long processStartTime = System.currentTimeMillis();
		
		EDRelatedGraphsData relatedTableGraphsData = new EDRelatedGraphsData();
		
		ArrayList<EDRelatedGraphsData.EDRelatedTableData> arrlEDRelTableData = new ArrayList<>();
		
		relatedTableGraphsData.setEdRelatedTableData(arrlEDRelTableData);
		
		ArrayList<EDRelatedGraphsData.EDRelatedGraphData> arrEdRelGraphData =  new ArrayList<>();
		
		relatedTableGraphsData.setEdRelatedGraphData(arrEdRelGraphData);
		
		long tempStartTime2 = tempStartTime;
		long tempEndTime2 = tempEndTime;
		
		// sample window widened by the requested number of samples on each side
		int intervalInSec = extendedTierInfo.graphNames.getInterval();
		// The window is widened by preBuff intervals before the start and mioInt intervals after
		// the end. For example, with an interval of 60, preBuff 2 and mioInt 1, it covers
		// tempStartTime - 120 to tempEndTime + 60.
		long startTimeInj = tempStartTime - (long)(preBuff*intervalInSec);
		long endTimeInj = tempEndTime + (long)(mioInt*intervalInSec);
		
		
		logger.debug("tempStartTime= {} tempEndTime = {} interval= {} startSample= {} endSample = {} startTime={} endTime={}", tempStartTime2,  tempEndTime2,
		intervalInSec, preBuff, mioInt, startTimeInj, endTimeInj);
		
		// The JVM default time zone id is sent along so the start and end times can be shown in
		// that zone.
		relatedTableGraphsData.setTimeZone(TimeZone.getDefault().getID());
		relatedTableGraphsData.setStartTime(tempStartTime2);
		relatedTableGraphsData.setEndTime(tempEndTime2);

		relatedTableGraphsData.setStartTime(tempStartTime2);
		relatedTableGraphsData.setEndTime(tempEndTime2);
		
		// Each key yields one table row and one graph series, both appended in the order of
		// arrGraphUniqueKeyDTO.
		for(int i = 0; i < arrGraphUniqueKeyDTO.size(); i++) {
			EDRelatedGraphsData.EDRelatedTableData tabData = new EDRelatedGraphsData.EDRelatedTableData();
			EDRelatedGraphsData.EDRelatedGraphData graphData = new EDRelatedGraphsData.EDRelatedGraphData();
			
			GraphStats gStats = new GraphStats();

			sampleData.getGraphStatByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i), gStats);

			// The key is sent as "groupId|graphId|vectorName".
			tabData.setGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i).getGroupId() + "|" + arrGraphUniqueKeyDTO.get(i).getGraphId() + "|" + arrGraphUniqueKeyDTO.get(i).getVectorName());

			// set graphName
			tabData.setGraphName(sampleData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i), true));

			// set min
			tabData.setMin(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getMinData()) ? 0 : gStats.getMinData());

			// set max
			tabData.setMax(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getMaxData()) ? 0 : gStats.getMaxData());

			// set avg
			tabData.setAvg(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getAvgData()) ? 0 : gStats.getAvgData());

			// set stdv
			tabData.setStdev(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getStdDev()) ? 0 : gStats.getStdDev());

			// set last
			tabData.setLast(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getLastSample()) ? 0 : gStats.getLastSample());
			
			// An empty or NaN statistic is reported as 0 rather than left blank.
			tabData.setCount(TimeBasedDataUtils.isEmptyORNaNSample(gStats
					.getCount()) ? 0 : gStats.getCount());

			// Rounding runs after the empty/NaN values have already been replaced by 0.
			tabData.roundUp();
			
			arrlEDRelTableData.add(tabData);

			// Generate sample data for graph.

			double[] arrSamplesData = sampleData
					.getTimeBasedDTO(arrGraphUniqueKeyDTO.get(i))
					.getArrGraphSamplesData();
			long timeStampArray[] = sampleData.getTimeStampArray();
			// Only the first getDataItemCount() timestamps and samples are read, even if the
			// arrays are longer.
			int sampleLen = sampleData.getDataItemCount();
			ArrayList arrData = new ArrayList<>();

			for (int idx = 0; idx < sampleLen; idx++) {

				long ts = timeStampArray[idx];
				// Both bounds are inclusive, so samples exactly at startTimeInj or endTimeInj are
				// kept.
				if (ts < startTimeInj || ts > (endTimeInj)) {
					continue;
				}

				ArrayList<Object> arrObjData = new ArrayList<Object>();
				arrObjData.add(ts);
				// The rounded value is written back into arrSamplesData before the empty/NaN
				// check. A NaN sample comes out of roundUp as 0, because Math.round(NaN) is 0.
				arrSamplesData[idx] = roundUp(arrSamplesData[idx]);
				arrObjData
						.add(TimeBasedDataUtils
								.isEmptyORNaNSample(arrSamplesData[idx]) ? 0
								: arrSamplesData[idx]);
				arrData.add(arrObjData);
			}

			graphData.setData(arrData);

			graphData.setName(extendedTierInfo.graphNames.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i), true));

			arrEdRelGraphData.add(graphData);
						
			// This is logged once per key and measures the time since the method started, so the
			// value grows with each key.
			logger.debug("Total Time Taken to generate related graphs date = {} ms.", (System.currentTimeMillis()-processStartTime));
		}
		return relatedTableGraphsData;
	}

	// round up to two decimal places.
	private double roundUp(double d) {
		// Zero is returned as is. Otherwise the value is rounded to two places, for example
		// 3.14159 -> 3.14. Because of binary doubles, 2.675 gives 2.67.
		if (d == 0)
			return d;

		try {
			double newValue = Math.round(d * 100.0) / 100.0;
			d = (double) newValue;
		} catch (Exception e) {
		}

		return d;
	}

	public static double roundUp(double d, int precision) {
		if (d == 0)
			return d;

		// Precision 0 returns the whole number from Math.round(d), widened to double.
		if (precision == 0)
			return Math.round(d);

		try {
			// precisionInt ends at 10^precision, so precision 3 gives 1000 and 1.23456 -> 1.235. A
			// negative precision leaves it at 1 and rounds to a whole number.
			int precisionInt = 1;
			for (int idx = 1; idx <= precision; idx++) {
				precisionInt = precisionInt * 10;
			}
			double newValue = Math.round(d * precisionInt)
					/ (double) precisionInt;
			d = (double) newValue;
		} catch (Exception e) {
		}

		return d;
	}



	public Object getAllTierName() 
	{		
		logger.debug("getAllTierName method called");
		
		ArrayList<Object> arrlTierName = new ArrayList<>();
		
		// The TreeSet merges tiers from both maps, drops duplicates and sorts the names.
		TreeSet<String> setTierName = new TreeSet<>();
		
		Set<String> setTierName1 = extendedTierInfo.getExtendedTierMap().keySet();
		
		Set<String> setTierName2 = extendedTierInfo.getSysStatusTierMap().keySet();
		
		setTierName.addAll(setTierName1);
		setTierName.addAll(setTierName2);
		
		for(Object o : setTierName) {
			arrlTierName.add(o);
		}
		
		return arrlTierName;
	}

	public String genBTJSONForAll(TimeBasedTestRunData sampleData,
			String entityName, String reqGraphName, int index,
			int limit, String strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> tierMapForBT, BTHealthDTO btHealthObj, String fbtName, String fHealth, double hltCriticalPct, byte hltCriticalVal, double hltMajorPct, byte hltMajorVal, double hltIsMaturePct, byte hltMatureVal) {
		// Delegates with no context sample data (ctxSampleData is null).
		return genBTJSONForAll(sampleData, null, entityName, reqGraphName, index, limit, strLastIndex, tierMapForBT, btHealthObj, fbtName, fHealth, hltCriticalPct, hltCriticalVal, hltMajorPct, hltMajorVal, hltIsMaturePct, hltMatureVal);
	}
	
	public String genBTJSONForAll(TimeBasedTestRunData sampleData, TimeBasedTestRunData ctxSampleData,
			String entityName, String reqGraphName, int index,
			int limit, String strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> dbTierMapBT, BTHealthDTO btHealthObj, String fbtName, String fHealth, double hltCriticalPct, byte hltCriticalVal, double hltMajorPct, byte hltMajorVal, double hltIsMaturePct, byte hltMatureVal) 
	{
		// useArray is always true here, and the result is serialized with toJSONString().
		return genBTJSONForAll(sampleData, ctxSampleData, entityName, reqGraphName, index, limit, strLastIndex, dbTierMapBT, btHealthObj, fbtName, fHealth, hltCriticalPct, hltCriticalVal, hltMajorPct, hltMajorVal, hltIsMaturePct, hltMatureVal, true).toJSONString();
		
	}

	/**
	 * Any exception is logged and the partly filled DTO is still returned, never null.
	 */
	public TierBusinessTransactionDTO genBTJSONForAll(TimeBasedTestRunData sampleData, TimeBasedTestRunData ctxSampleData,
			String entityName, String reqGraphName, int index, int limit, String strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> dbTierMapBT, BTHealthDTO btHealthObj, String fbtName, String fHealth, double hltCriticalPct, byte hltCriticalVal, double hltMajorPct, byte hltMajorVal, double hltIsMaturePct, byte hltMatureVal, boolean useArray)
	{
		logger.debug("entityName={}, reqGraphName={}, limit={}, strLastIndex={}, fbtName={}, fHealth={}", entityName,reqGraphName, limit,strLastIndex,fbtName,fHealth);
		long timeTaken = System.currentTimeMillis();
		TierBusinessTransactionDTO tbDTO = new TierBusinessTransactionDTO();
		try
		{
		// entityName is a comma-separated list. Every per-entity array below is indexed in that
		// order.
		String[] tierNameList = rptUtilsBean.split(entityName, ",");
		
		int[] arrCount = new int[tierNameList.length];
		tbDTO.setArrTotalVecListLen(new int[tierNameList.length]);
		int[] lastIndex = this.getLastIndexArray(entityName, strLastIndex);
		// The copy keeps the incoming resume positions after genAllBT advances arrLastIndex.
		int[] prevLastIndex = Arrays.copyOf(lastIndex, lastIndex.length);
		tbDTO.setArrLastIndex(lastIndex);
		tbDTO.setArrPrevLastIndex(prevLastIndex);
		tbDTO.setArrCount(arrCount);

		long absTimeStamp = 0;
		long graphStTimeStamp = 0;
		
		if(sampleData != null && sampleData.getDataItemCount() > 0)
		{
			absTimeStamp = (long) sampleData.getAbsTimeStamp();
			graphStTimeStamp = sampleData.getTimeStampArray()[0];
			
			// With no absolute timestamp, the last sample's timestamp is used as the end.
			if(absTimeStamp == 0)
				absTimeStamp = sampleData.getTimeStampArray()[sampleData.getDataItemCount()-1];
			
			// type 2 carries explicit start and end date times
			if(sampleData.getTestRunDataTypeObj().getType() == 2)
			{
				// These strings must hold numbers. A NumberFormatException is caught below, and
				// the DTO keeps the times already set.
				absTimeStamp = Long.parseLong(sampleData.getTestRunDataTypeObj().getEndDateTime());
				graphStTimeStamp = Long.parseLong(sampleData.getTestRunDataTypeObj().getStartDateTime());
			}
		}
			
		tbDTO.setStartTimeStamp(graphStTimeStamp);
		tbDTO.setEndTimeStamp(absTimeStamp);
		
		// The match is case-insensitive: "all" builds the all-BT table, "extbt" the extended
		// table, and anything else the named graph.
		if(reqGraphName.equalsIgnoreCase("all"))
		{
			tbDTO.setAllrowdata(new ArrayList<>());
			this.genAllBT(sampleData, tbDTO, tierNameList, reqGraphName, fbtName);
			tbDTO.postProcess();
		}
		else if(reqGraphName.equalsIgnoreCase("extbt"))
		{
			double hltCriti = 50;
			if(btHealthObj != null) btHealthObj.getHltCriticalPCT();
			double hltMaj = 10;
			if(btHealthObj != null) btHealthObj.getHltMajorPCT();
			tbDTO.setExtRowData(new ArrayList<>());
			// The timestamp array is trimmed to the data item count, so the output has no unused
			// slots.
			tbDTO.setTsArray(getArrayWithSpeSize(sampleData.arrTimeStamp, sampleData.getDataItemCount()));
			if(ctxSampleData != null) tbDTO.setCtsArray(getArrayWithSpeSize(ctxSampleData.arrTimeStamp, ctxSampleData.getDataItemCount()));
			tbDTO.setTimeZone(TimeZone.getDefault().getID());
			this.genExtAllBT(sampleData, ctxSampleData, tbDTO, tierNameList, reqGraphName, hltCriti, hltMaj, dbTierMapBT, fbtName, fHealth, hltCriticalPct, hltCriticalVal, hltMajorPct, hltMajorVal, hltIsMaturePct, hltMatureVal);
			tbDTO.postProcess();
		}
		else
		{
			tbDTO.setData(new ArrayList<>());
			this.genBusinessTransactionJSON(sampleData, tbDTO, entityName, reqGraphName, dbTierMapBT);
			tbDTO.postProcess();
		}
		
		}
		catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		timeTaken = System.currentTimeMillis() - timeTaken;
		logger.debug("Total time taken to process {}", timeTaken);
		return tbDTO;
	}
	
	private int[] getLastIndexArray(String entityName, String strLastIndex) {
	
		try
		{
			String[] arrLastIndex = null;
			
			// With no resume positions given, one "0" is built per entity. For example, "a,b,c"
			// gives "0,0,0".
			if(strLastIndex == null || strLastIndex.equals(""))
			{
				String[] eNameList = entityName.split(",");
				strLastIndex = "";
				for(int i=0; i<eNameList.length; i++)
				{
					if(i<eNameList.length-1)
						strLastIndex += "0,";
					else
						strLastIndex += "0";
				}
			}
			
			arrLastIndex = strLastIndex.split(",");
			int[] lastIndex = new int[arrLastIndex.length];
			for(int i=0; i<arrLastIndex.length; i++)
				lastIndex[i] = Integer.parseInt(arrLastIndex[i]);
			
			return lastIndex;
		}
		catch(Exception ex)
		{
			logger.error("Exception ", ex);
		}
		// On a parse failure a single zero is returned, whatever the number of entities.
		return new int[]{0};
	}

	
	public void genAllBT(TimeBasedTestRunData sampleData, TierBusinessTransactionDTO tbDTO, String[] entityNameList,
			String btCategory, int limit, int[] strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> dbTierMapBT, String fltBT)
	{
		try
		{
			long startTime = System.currentTimeMillis();
			// len is the row count this call may reach: the rows already present plus limit.
			int len = tbDTO.getAllrowdata().size() + limit;
			
		try
		{
		ArrayList<String> arrVecList = null;
		GraphUniqueKeyDTO entityCountDTO = null;
		GraphUniqueKeyDTO pvsDTO = null;
		logger.debug("Method called entityName = {}, reqGraphName = {}, limit = {}",rptUtilsBean.strArrayToStr(entityNameList, ","), btCategory, limit);
		for(int j=0; j<entityNameList.length; j++)
		{
			String entityName = entityNameList[j];
			
			// The method returns here, not continue, so the remaining entities are skipped as
			// well.
			if(sampleData == null || entityName == null)
			{
				logger.error("entityName was null for tierName = {}",entityName);
				return;
			}
			
			// An entity is either a tier name alone or "tier>server>instance".
			boolean isOnlyTierName = !entityName.contains(">");
			
			String[] eNameList = entityName.split(">");	
			if(extendedTierInfo.getBusinessTransactionMap().get(eNameList[0]) == null)
			{
				//No BT's are found
				logger.error("arrVectorList was null for tierName = {}",eNameList[0]);
				return;
			}
			
			if(isOnlyTierName == true)
			{
				arrVecList = getVectorList(isOnlyTierName, eNameList[0], null, null, null);
			}
			else
			{
				arrVecList = getVectorList(isOnlyTierName, eNameList[0], eNameList[1], eNameList[2], null);
			}
			
			if(arrVecList == null)
			{
				logger.error("arrVectorList was null for tierName = {}",eNameList[0]);
				return;
			}
			
			
			GraphUniqueKeyDTO normalCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", extendedTierInfo.graphNames);
			GraphUniqueKeyDTO slowCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", extendedTierInfo.graphNames);
			GraphUniqueKeyDTO veryCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", extendedTierInfo.graphNames);
			GraphUniqueKeyDTO errorCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", extendedTierInfo.graphNames);
			entityCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extendedTierInfo.graphNames);
			pvsDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extendedTierInfo.graphNames);
			
			//Check Non Zero rows count for each BT in All BT table.
			int totalNonZeroRowsCount = getAllTotalNonZeroRowsCount(arrVecList, entityCountDTO, normalCountDTO, slowCountDTO, veryCountDTO, errorCountDTO, sampleData, tbDTO);
			if(totalNonZeroRowsCount == 0)
				continue;
			
			// The total grows by this entity's count only when it differs from the stored
			// arrCount[j]. Repeated calls with an unchanged count add nothing.
			if(tbDTO.getArrCount()[j] != totalNonZeroRowsCount)
			{
				tbDTO.setCount(tbDTO.getCount() + totalNonZeroRowsCount);
				tbDTO.getArrCount()[j] = totalNonZeroRowsCount;
			}
			
			tbDTO.setBtCategory(btCategory);
			String lastBT = null;
			String firstBT = null;
			
			// The limit is shared across entities. For example, limit 10 over 3 entities gives
			// round(3.33) = 3 rows each. Limit 1 over 3 gives 0, which is raised to 1.
			int noOfTierSR = (int)Math.round((double)limit/entityNameList.length);
			if(noOfTierSR == 0 && limit > 0)
			{
				noOfTierSR = 1;
				// Once the rows added reach len, the loop stops processing any further entities.
				if(tbDTO.getAllrowdata().size() == len)
				break;	
			}				
			
			// Rows resume from the stored position. A position at or past the list size adds
			// nothing and leaves the position unchanged.
			int lastIndex = strLastIndex[j];
			tbDTO.getArrTotalVecListLen()[j] = arrVecList.size();
			if(lastIndex < arrVecList.size())
			{
				int eCount = 0;
				int i=lastIndex;
				// The loop ends at the end of the list or when this entity's quota is used. i is
				// then the first index not yet examined and becomes the next resume point.
				for(; i<arrVecList.size(); i++)
				{
					if(noOfTierSR<1)
						break;
					
					String fullBTName = arrVecList.get(i);
					
					// The same six keys are reused for every BT, so all must be repointed to the
					// current vector before any statistics are read.
					entityCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					normalCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					slowCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					veryCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					errorCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					pvsDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
									
					// The last part of the vector name is the BT name and the first is the tier.
					// Parts 1 and 2 are server and instance, read only when the entity is not a
					// tier alone.
					String[] tiersplit = fullBTName.split(ExtendedTierInfo.VECTOR_SEPERATOR);
					TierBusinessTransactionDTO.AllRowData allRowObj = new TierBusinessTransactionDTO.AllRowData();
					
					long normalCount, slowCount, veryslowCount, totalCount, errorCount = 0;
					double normalAvg, slowAvg, veryslowAvg, totalAvg, errorAvg;
					normalAvg = slowAvg = veryslowAvg = totalAvg = errorAvg = 0;
					
					GraphStats gStatsNormalCountDTO = new GraphStats();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(entityCountDTO, gStatsNormalCountDTO);
					
					totalCount = gStatsNormalCountDTO.getCount();
					
					GraphStats gStatsResDTO = new GraphStats();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(normalCountDTO, gStatsResDTO);
					
					normalCount = gStatsResDTO.getCount();
					normalAvg = gStatsResDTO.getAvgData();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(slowCountDTO, gStatsResDTO);
					
					slowCount = gStatsResDTO.getCount();
					slowAvg = gStatsResDTO.getAvgData();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(veryCountDTO, gStatsResDTO);
					
					veryslowCount = gStatsResDTO.getCount();
					veryslowAvg = gStatsResDTO.getAvgData();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(errorCountDTO, gStatsResDTO);
					
					errorCount = gStatsResDTO.getCount();
					errorAvg = gStatsResDTO.getAvgData();
					
					//Only BTs with a non zero count are displayed
					if(normalCount != 0 || slowCount != 0 || veryslowCount != 0 || errorCount != 0)
					{
						if(tbDTO.getTotalCount() != 0)
						{
							// oPct is this BT's share of the overall count, as a percentage. For
							// example, 25 of 200 gives 12.5.
							double oPct = roundUp((double)totalCount/(double)tbDTO.getTotalCount() * 100,2);
							allRowObj.setoPct(oPct);
						}
						
						noOfTierSR--;
						allRowObj.setBt(tiersplit[tiersplit.length-1]);
												
						allRowObj.setNormalCount(normalCount);
						allRowObj.setSlowCount(slowCount);
						allRowObj.setVslowCount(veryslowCount);
						allRowObj.setErrorCount(errorCount);
						
						allRowObj.setNormalAvg((TimeBasedDataUtils.isEmptyORNaNSample(normalAvg) ? 0 : normalAvg));
						allRowObj.setSlowAvg((TimeBasedDataUtils.isEmptyORNaNSample(slowAvg) ? 0 : slowAvg));
						allRowObj.setVslowAvg((TimeBasedDataUtils.isEmptyORNaNSample(veryslowAvg) ? 0 : veryslowAvg));
						allRowObj.setErrorAvg((TimeBasedDataUtils.isEmptyORNaNSample(errorAvg) ? 0 : errorAvg));
						
						sampleData.getGraphStatByGraphUniqueKeyDTO(entityCountDTO, gStatsResDTO);
						totalCount = gStatsResDTO.getCount();
						allRowObj.setTotalCount(totalCount);
						
						totalAvg = gStatsResDTO.getAvgData();
						allRowObj.setTotalAvg(totalAvg);					
						
						sampleData.getGraphStatByGraphUniqueKeyDTO(pvsDTO, gStatsResDTO);
						
						// TPS is the average of the PVS graph rounded to an int. For example, 12.6
						// gives 13.
						allRowObj.setTotalTPS((int)Math.round(gStatsResDTO.getAvgData()));
												
						allRowObj.setTier(tiersplit[0]);
						
						tbDTO.addAllRowData(allRowObj);
						
						if(!isOnlyTierName)
						{
							allRowObj.setServer(tiersplit[1]);
							allRowObj.setInstance(tiersplit[2]);
						}
					}
				}
				
				tbDTO.setLastIndex(i);
				tbDTO.getArrLastIndex()[j] = i;
			}
												
		}
				
		}catch(Exception ex)
		{
			logger.error("Exception ", ex);
		}
			// Integer division by 1000 gives whole seconds, so runs under one second log 0.
			String msg = (System.currentTimeMillis()-startTime)/1000+"";
			logger.debug("Total Time taken to init ExtendedTierInfoObject = {}",msg);
		}
		catch(Exception ex)
		{
			logger.error("Exception ", ex);
		}
	}


}
