package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the dashboard JSON for business transactions (BTs) from TimeBasedTestRunData.
 * extendedTierInfo must be set before any generator runs. Otherwise the first lookup throws, the
 * exception is caught, and the caller gets the DTO's JSON as it stands.
 */
public class ExtendedTierInfoJSONGenerator implements Serializable{
	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
	
	private ExtendedTierInfo extendedTierInfo = null;

	/**
	 * Get the count of vectors with Non-zero value (across all BTs/Internals)
	 * @param arrVectorList
	 * @param graphUniqueKeyDTO
	 * @param data
	 * @return
	 */
	private int getTotalNonZeroRowsCount(ArrayList<String> arrVectorList, GraphUniqueKeyDTO graphUniqueKeyDTO, TimeBasedTestRunData data){
		logger.debug("Method Called.arrVectorList - {}",arrVectorList);

		int vecCnt = 0;
		try {
			for (int i = 0; i < arrVectorList.size(); i++) {
				// The caller's key object is changed in place and ends up holding the last
				// vector's name. Callers therefore set the vector name again before every later
				// lookup.
				graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames,arrVectorList.get(i));
				GraphStats graphUniqueKeyStatData = new GraphStats();
				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
				
				long count = graphUniqueKeyStatData.getCount();
				if(count != 0){
					vecCnt++;
				}
			}
		} catch (Exception e) {
			logger.error("Exception ",e);
		}
		// If an exception occurs, this returns the count reached so far rather than zero.
		return vecCnt;
	}

	/**
	 * Get Business Transactions for the BT dashboard, resuming each tier from arrLastIndex
	 * and taking at most its share of btLimit rows per tier
	 * - Returns JSON string representation of data to be displayed
	 * @param data
	 * @param tierDto
	 * @param tierName - tier name as seperated by comma
	 * @param BTCategory - normal, slow, veryslow, errors (maps to Graph ID)
	 * @param btOffset
	 * @param btLimit
	 * @param arrLastIndex
	 * @return
	 */
	public String genBusinessTransactionJSON(TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto, String tierName, String BTCategory, int btOffset, int btLimit, int[] arrLastIndex, ConcurrentHashMap<String,EDTierNodeBTDTO> nodeMap)
	{
		long checkTimeForComplete = System.currentTimeMillis();
		try{
			logger.debug("Method called entityName = {}, reqGraphName = {}, offset = {}, limit = {}", tierName, BTCategory, btOffset, btLimit);
			if ((data == null) || (tierName == null)) {
				return tierDto.toJSONString();
			}
			int reqCnt = 0;

			// Each entry is either "tier" or "tier>server>instance". An entry containing '>' must
			// carry both server and instance, because indexes 1 and 2 are read below.
			String[] inputVec =rptUtilsBean.split(tierName, ",");
			for (int i = 0; i < inputVec.length; i++) {
				String tierValue = inputVec[i].split(",")[0];
				String[] tierVector = null;
				boolean tierOnly = true;

				if (tierValue.contains(">"))
				{
					tierOnly = false;
				}
				tierVector = tierValue.split(">");
				String currentTier = tierVector[0];
				// An unknown tier ends the whole request, returning only the rows already added
				// for earlier tiers.
				if (this.extendedTierInfo.getBusinessTransactionMap().get(tierVector[0]) == null)
				{
					return tierDto.toJSONString();
				}
				
				ArrayList<String> arrVectorList = null;
				if(tierOnly)
					arrVectorList = getVectorList(tierOnly, currentTier,null, null,nodeMap);
				else
					arrVectorList = getVectorList(tierOnly, currentTier,tierVector[1], tierVector[2],nodeMap);

				if (arrVectorList == null)
				{
					return tierDto.toJSONString();
				}
				
				//BT Category wise BT data
				int graphid = ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID;//Default show NORMAL
				// Any other category, including "normal", falls back to the normal graph. A null
				// category throws and ends in the catch block.
				if (BTCategory.equalsIgnoreCase("slow")) {
					graphid = ExtendedTierInfo.BUSINESS_SLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("veryslow")) {
					graphid = ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("errors")) {
					graphid = ExtendedTierInfo.BUSINESS_ERROR_GRAPHID;
				}

				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_TotalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID,	"",	this.extendedTierInfo.graphNames);
				GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, graphid, "",this.extendedTierInfo.graphNames);	
				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PERCENTAGE_GRAPHID, "",	this.extendedTierInfo.graphNames);
				// Counted over every vector of the tier, not just the page, so the caller can size
				// the paging.
				int vecListLen = getTotalNonZeroRowsCount(arrVectorList, graphUniqueKeyDTO, data);
				
				reqCnt += vecListLen;

				// reqCnt only sums the tiers of this call, so any count already on tierDto is
				// replaced. The all-rows overload instead adds to it.
				tierDto.setCount(reqCnt);

				// These per-tier arrays, and arrLastIndex, are indexed by the entry's position.
				// They must hold at least one slot per tier entry.
				tierDto.getArrCount()[i] = vecListLen;
				tierDto.setBtCategory(BTCategory);

				double graphVal = 0.0D;
				double activeVal = 0.0D;

				//share of btLimit allowed for each tier
				int erecordLm = (int)Math.round(btLimit / (double)inputVec.length);

				int startIndex = arrLastIndex[i];

				tierDto.getArrTotalVecListLen()[i] = arrVectorList.size();
				int k;
				// A tier whose resume index is already past its list adds no rows, and its stored
				// last index is left unchanged.
				if (startIndex < arrVectorList.size()) {
					// Vectors with a zero count still advance k but use none of the tier's share.
					for (k = startIndex; (k < arrVectorList.size()) && (erecordLm > 0); k++) {

						graphUniqueKeyDTO_BT_TotalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
						graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
						graphUniqueKeyDTO_BT_PVS.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
						String arrVectorVal = arrVectorList.get(k);
						String[] vectorSplitVal = arrVectorVal.split(ExtendedTierInfo.VECTOR_SEPERATOR);
						TierBusinessTransactionDTO.RowData rowData = new TierBusinessTransactionDTO.RowData();

						double avgVal = 0.0D;
						GraphStats graphUniqueKeyStatData = new GraphStats();
						data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);

						long count = graphUniqueKeyStatData.getCount();
						if (count != 0) {
							// The share is used up as soon as the category count is non-zero, even
							// if the row is later dropped for a zero total count.
							erecordLm--;
							rowData.setCount(count);
							// The BT name is the last separator-delimited part of the vector, and
							// the tier is the first.
							rowData.setBt(vectorSplitVal[vectorSplitVal.length - 1]);
							rowData.setMin(graphUniqueKeyStatData.getMinData());
							rowData.setMax(graphUniqueKeyStatData.getMaxData());

							avgVal = TimeBasedDataUtils.isEmptyORNaNSample(graphUniqueKeyStatData.getAvgData()) ? 0.0D : graphUniqueKeyStatData.getAvgData();
							rowData.setAvg(avgVal);

							// The same GraphStats object is reused for the total-count lookup. The
							// category values were copied into rowData first, so they are not
							// lost.
							graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyStatData);
							if (graphUniqueKeyStatData.getCount() != 0)
							{
								rowData.setTotalCount(graphUniqueKeyStatData.getCount());
								rowData.setTier(vectorSplitVal[0]);
								tierDto.addRow(rowData);
								if(!tierOnly){
									rowData.setServer(vectorSplitVal[1]);
									rowData.setInstance(vectorSplitVal[2]);
								}
							}
						}
					}
					// k is the first unread index, so the next page resumes there. The scalar last
					// index keeps only the last tier's value, while the array keeps one value per
					// tier.
					tierDto.setLastIndex(k);
					tierDto.getArrLastIndex()[i] = k;
				}
			}
		} catch (Exception e){
			logger.error("Exception ",e);
		}
		long completeTime = System.currentTimeMillis();
		// Dividing by 1000 logs whole seconds, so any run under a second logs 0.
		logger.debug("Total Time taken to init ExtendedTierInfoObject = {}" , (completeTime-checkTimeForComplete)/1000);
		return tierDto.toJSONString();
	}


	/**
	 * Method to generate the BT data for all vectors of the given tiers
	 * @param data
	 * @param tierDto
	 * @param tierName
	 * @param BTCategory
	 * @param nodeMap
	 * @return
	 */
	public String genBusinessTransactionJSON(TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto, String tierName, String BTCategory,ConcurrentHashMap<String,EDTierNodeBTDTO> nodeMap)
	{
		long checkTimeForComplete = System.currentTimeMillis();
		try{
			logger.debug("Method called entityName = {}, reqGraphName = {}", tierName, BTCategory);
			if ((data == null) || (tierName == null)) {
				return tierDto.toJSONString();
			}


			int reqCnt = 0;

			String[] inputVec = rptUtilsBean.split(tierName,",");
			for (int i = 0; i < inputVec.length; i++) {
				String tierValue = inputVec[i].split(",")[0];
				String[] tierVector = null;
				boolean tierOnly = true;

				if (tierValue.contains(">"))
				{
					tierOnly = false;
				}
				tierVector = tierValue.split(">");
				String currentTier = tierVector[0];
				if (this.extendedTierInfo.getBusinessTransactionMap().get(tierVector[0]) == null)
				{
					return tierDto.toJSONString();
				}

				ArrayList<String> arrVectorList = null;
				if(tierOnly)
					arrVectorList = getVectorList(tierOnly, currentTier,null, null,nodeMap);
				else
					arrVectorList = getVectorList(tierOnly, currentTier,tierVector[1], tierVector[2],nodeMap);

				if (arrVectorList == null)
				{
					return tierDto.toJSONString();
				}

				int graphid = ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID;
				if (BTCategory.equalsIgnoreCase("slow")) {
					graphid = ExtendedTierInfo.BUSINESS_SLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("veryslow")) {
					graphid = ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("errors")) {
					graphid = ExtendedTierInfo.BUSINESS_ERROR_GRAPHID;
				}

				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_TotalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", this.extendedTierInfo.graphNames);
				GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, graphid, "", this.extendedTierInfo.graphNames);	
				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PERCENTAGE_GRAPHID, "", this.extendedTierInfo.graphNames);

				int vecListLen = getTotalNonZeroRowsCount(arrVectorList, graphUniqueKeyDTO, data);
				logger.debug("totalNonZeroCnt = {}, tierDto.getCount() = {}" ,vecListLen, tierDto.getCount());
				// Unlike the paged overload, this adds to the count already on tierDto, so
				// repeated calls with the same DTO accumulate.
				reqCnt = vecListLen + tierDto.getCount();
				tierDto.setCount(reqCnt);

				tierDto.getArrCount()[i] = vecListLen;
				tierDto.setBtCategory(BTCategory);

				double graphVal = 0.0D;
				double activeVal = 0.0D;

				tierDto.getArrTotalVecListLen()[i] = arrVectorList.size();

				// There is no limit or resume index here: every vector of the tier is read.
				for (int k = 0; k < arrVectorList.size(); k++) {
					graphUniqueKeyDTO_BT_TotalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
					graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
					graphUniqueKeyDTO_BT_PVS.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
					String arrVectorVal = arrVectorList.get(k);
					String[] vectorSplitVal = arrVectorVal.split(ExtendedTierInfo.VECTOR_SEPERATOR);
					TierBusinessTransactionDTO.RowData rowData = new TierBusinessTransactionDTO.RowData();

					double avgVal = 0.0D;
					GraphStats graphUniqueKeyStatData = new GraphStats();
					data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
					long count = graphUniqueKeyStatData.getCount();
					if (count != 0) {
						rowData.setBt(vectorSplitVal[vectorSplitVal.length - 1]);
						rowData.setCount(count);
						rowData.setMin(graphUniqueKeyStatData.getMinData());
						rowData.setMax(graphUniqueKeyStatData.getMaxData());

						avgVal = TimeBasedDataUtils.isEmptyORNaNSample(graphUniqueKeyStatData.getAvgData()) ? 0.0D : graphUniqueKeyStatData.getAvgData();
						rowData.setAvg(avgVal);

						graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyStatData);
						if (graphUniqueKeyStatData.getCount() != 0)
						{
							rowData.setTotalCount(graphUniqueKeyStatData.getCount());
							rowData.setTier(vectorSplitVal[0]);
							tierDto.addRow(rowData);
							if(!tierOnly){
								rowData.setServer(vectorSplitVal[1]);
								rowData.setInstance(vectorSplitVal[2]);
							}
						}
					}
				}
			}
		}catch(Exception e)
		{
			logger.error("Exception ",e);
		}
		long completeTime = System.currentTimeMillis();
		logger.debug("Total Time taken to init ExtendedTierInfoObject = {}" , (completeTime-checkTimeForComplete)/1000);
		return tierDto.toJSONString();
	}

	/**
	 * Method to generate JSON with normal, slow, very slow and error data of all BTs
	 * @param data
	 * @param tierName
	 * @param BTCategory
	 * @param offset
	 * @param limit
	 * @param startIndex
	 * @return
	 */
	public String genAllBusinessTransactionJSON(TimeBasedTestRunData data, String tierName, String BTCategory, int offset, int limit, int startIndex)
	{
		long checkTimeForComplete = System.currentTimeMillis();
		TierBusinessTransactionDTO tierDto = new TierBusinessTransactionDTO();
		tierDto.setData(null);
		try{
			logger.debug("Method called entityName = {}, reqGraphName = {}, offset = {}, limit = {}", tierName, BTCategory, offset, limit);
			if ((data == null) || (tierName == null)) {
				return tierDto.toJSONString();
			}
			int erecordLm = limit;
			
			
			// Only the first tier entry is used. Any further comma-separated entries are ignored.
			String[] inputVec = tierName.split(",");
			String tierValue = inputVec[0];
			String[] tierVector = null;
			boolean tierOnly = true;

			if (tierValue.contains(">"))
				tierOnly = false;
			
			tierVector = tierValue.split(">");
			String currentTier = tierVector[0];
			if (this.extendedTierInfo.getBusinessTransactionMap().get(tierVector[0]) == null)
				return tierDto.toJSONString();
			
			ArrayList<String> arrVectorList = null;
			if(tierOnly)
				arrVectorList = getVectorList(tierOnly, currentTier,null, null,null);
			else
				arrVectorList = getVectorList(tierOnly, currentTier,tierVector[1], tierVector[2],null);
			
			if (arrVectorList == null)
				return tierDto.toJSONString();

			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_NormalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_SlowCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_VerySlowCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_ErrorCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_TotalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", this.extendedTierInfo.graphNames);	
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "",	this.extendedTierInfo.graphNames);
			
			// Row count and summed total are taken over all vectors, regardless of startIndex or
			// limit.
			int vecListLen = getAllTotalNonZeroRowsCount(arrVectorList, graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyDTO_BT_NormalCount, graphUniqueKeyDTO_BT_SlowCount, graphUniqueKeyDTO_BT_VerySlowCount, graphUniqueKeyDTO_BT_ErrorCount, data, tierDto);
			
			tierDto.setCount(vecListLen);
			tierDto.setBtCategory(BTCategory);

			long normalCountVec = 0L;
			double normalAvgVec = 0.0D;
			long slowCountVec = 0L;
			double slowAvgVec = 0.0D;
			long veryslowCountVec = 0L;
			double veryslowAvgVec = 0.0D;
			long errorCountVec = 0L;
			double errorAvgVec = 0.0D;


			int k = 0;
			// A resume index past the end wraps back to the first vector.
			if (startIndex >= arrVectorList.size()){
				startIndex = 0;
			}
			for (k = startIndex; k < arrVectorList.size(); k++) 
			{
				// The limit is checked before any lookup, so a limit of 0 or less returns no rows
				// and records startIndex as the last index.
				if (erecordLm <= 0)
				{
					break;
				}

				graphUniqueKeyDTO_BT_TotalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_NormalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_SlowCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_VerySlowCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_ErrorCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_PVS.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				
				String arrVectorVal = arrVectorList.get(k);
				String[] vectorSplitVal = arrVectorVal.split(ExtendedTierInfo.VECTOR_SEPERATOR);
				TierBusinessTransactionDTO.AllRowData rowData = new TierBusinessTransactionDTO.AllRowData();

				long totalCount = 0L;
				double totalAvg = 0.0D;
				double pvs = 0.0D;


				normalCountVec = 0L;
				normalAvgVec = 0.0D;
				slowCountVec = 0L;
				slowAvgVec = 0.0D;
				veryslowCountVec = 0L;
				veryslowAvgVec = 0.0D;
				errorCountVec = 0L;
				errorAvgVec = 0.0D;

				GraphStats graphUniqueKeyStatData = new GraphStats();

				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_NormalCount, graphUniqueKeyStatData);
				normalCountVec = graphUniqueKeyStatData.getCount();
				normalAvgVec = graphUniqueKeyStatData.getAvgData();

				graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_SlowCount, graphUniqueKeyStatData);
				slowCountVec = graphUniqueKeyStatData.getCount();
				slowAvgVec = graphUniqueKeyStatData.getAvgData();

				graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_VerySlowCount, graphUniqueKeyStatData);
				veryslowCountVec = graphUniqueKeyStatData.getCount();
				veryslowAvgVec = graphUniqueKeyStatData.getAvgData();

				graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_ErrorCount, graphUniqueKeyStatData);
				errorCountVec = graphUniqueKeyStatData.getCount();
				errorAvgVec = graphUniqueKeyStatData.getAvgData();

				// A row is kept if any one category is non-zero, even when the total count is
				// zero.
				if ((normalCountVec != 0L) || (slowCountVec != 0L) || (veryslowCountVec != 0L) || (errorCountVec != 0L))
				{
					erecordLm--;
					rowData.setBt(vectorSplitVal[vectorSplitVal.length - 1]);

					rowData.setNormalCount(normalCountVec);
					rowData.setSlowCount(slowCountVec);
					rowData.setVslowCount(veryslowCountVec);
					rowData.setErrorCount(errorCountVec);


					// Empty or NaN category averages are reported as 0.
					rowData.setNormalAvg(TimeBasedDataUtils.isEmptyORNaNSample(normalAvgVec) ? 0.0D : normalAvgVec);
					rowData.setSlowAvg(TimeBasedDataUtils.isEmptyORNaNSample(slowAvgVec) ? 0.0D : slowAvgVec);
					rowData.setVslowAvg(TimeBasedDataUtils.isEmptyORNaNSample(veryslowAvgVec) ? 0.0D : veryslowAvgVec);
					rowData.setErrorAvg(TimeBasedDataUtils.isEmptyORNaNSample(errorAvgVec) ? 0.0D : errorAvgVec);

					graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyStatData);
					rowData.setTotalCount(graphUniqueKeyStatData.getCount());
					rowData.setTotalAvg(graphUniqueKeyStatData.getAvgData());
					graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_PVS, graphUniqueKeyStatData);
					// The average is rounded half up before narrowing to int, so 12.5 becomes 13.
					long pvsValue = Math.round(graphUniqueKeyStatData.getAvgData());
					rowData.setTotalTPS((int)pvsValue);
					rowData.setTier(vectorSplitVal[0]);
					tierDto.addAllRowData(rowData);
				}

			}
			// k is the index after the last vector examined, so the next page resumes there.
			tierDto.setLastIndex(k);
		}catch(Exception e)
		{
			logger.error("Exception ",e);
		}
		// This runs after a normal finish or a caught exception. The early returns inside the try
		// block skip it.
		tierDto.postProcess();
		long completeTime = System.currentTimeMillis();
		logger.debug("Total Time taken to init ExtendedTierInfoObject = {}" , (completeTime-checkTimeForComplete)/1000);
		return tierDto.toJSONString();
	}

	/**
	 * - writes every graph dto of the tbtrd with its samples to tbtrdDump.txt and logs the tbtrd
	 */
	public void dumpTBTRD(TimeBasedTestRunData data,ExtendedTierInfo eti)
	{
		logger.debug("Method Called");
		try
		{
			File dumpFile = new File(Config.getWorkPath() +"/webapps/netstorm/logs/" + "tbtrdDump.txt");
			if (!dumpFile.exists()) {
				dumpFile.createNewFile();
			}
			// false means each dump replaces the previous file instead of appending to it.
			FileWriter fwrite = new FileWriter(dumpFile, false);

			GraphUniqueKeyDTO graphUniqueKeyDTO = null;
			TimeBasedDTO timeBasedDTO = null;
			for(int i =0; i<data.getArrGraphUniqueKeyDTO().length; i++)
			{
				graphUniqueKeyDTO	= data.getArrGraphUniqueKeyDTO()[i];
				timeBasedDTO = data.getTimeBasedDTO(graphUniqueKeyDTO);

				fwrite.write("GraphDTO: " + graphUniqueKeyDTO + ", Data: " + rptUtilsBean.doubleArrayToList(timeBasedDTO.getArrGraphSamplesData()) + "\n");

			}
			fwrite.close();
			data.logInfo();
			data.logLastAvgGraphSamples();
			data.logGraphSamples();
		} catch (Exception ex)
		{
			logger.error("Exception ",ex);
		}

	}

	/**
	 * - returns the count of vectors with non-zero total count and sets the summed total count on tierDto
	 * @param arrVectorList
	 * @param graphUniqueKeyDTO
	 * @param graphUniqueKeyDTO_Normal
	 * @param graphUniqueKeyDTO_Slow
	 * @param graphUniqueKeyDTO_VerySlow
	 * @param graphUniqueKeyDTO_Error
	 * @param data
	 * @param tierDto
	 * @return
	 */
	private int getAllTotalNonZeroRowsCount(ArrayList<String> arrVectorList, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphUniqueKeyDTO graphUniqueKeyDTO_Normal, GraphUniqueKeyDTO graphUniqueKeyDTO_Slow, GraphUniqueKeyDTO graphUniqueKeyDTO_VerySlow,
			GraphUniqueKeyDTO graphUniqueKeyDTO_Error, TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto){
		
		logger.debug("Method Called.arrVectorList - {}",arrVectorList);

		int currentCount = 0;
		int nonZeroCount = 0;
		long graphCount = 0L;
		try {
			for (int i = 0; i < arrVectorList.size(); i++) {
				graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(i));
				GraphStats graphUniqueKeyStatData = new GraphStats();
				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
				
				long count = graphUniqueKeyStatData.getCount();
				if(count != 0){
					// The compound assignment narrows the long sum back to int, so totals beyond
					// Integer.MAX_VALUE wrap.
					currentCount += count;
					nonZeroCount++;
				}
			}
			// The total is stored only if every vector was read. After an exception, tierDto keeps
			// its previous total.
			tierDto.setTotalCount(currentCount);
		} catch (Exception e) {
			logger.error("Exception ",e);
		}
		
		// Only the key in graphUniqueKeyDTO decides what counts as non-zero. The category keys are
		// not read.
		return nonZeroCount;
	}

	/**
	 * - returns the count of vectors with non-zero total count and sets the summed total count on tierDto
	 * @param arrVectorList
	 * @param graphUniqueKeyDTO
	 * @param graphUniqueKeyDTO_Normal
	 * @param graphUniqueKeyDTO_Slow
	 * @param data
	 * @param tierDto
	 * @return
	 */
	private int getExtAllTotalNonZeroRowsCount(ArrayList<String> arrVectorList, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphUniqueKeyDTO graphUniqueKeyDTO_Normal, GraphUniqueKeyDTO graphUniqueKeyDTO_Slow,
			 TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto){
		
		logger.debug("Method Called.arrVectorList - {}",arrVectorList);

		int currentCount = 0;
		int nonZeroCount = 0;
		long graphCount = 0L;
		try {
			for (int i = 0; i < arrVectorList.size(); i++) {
				graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(i));
				GraphStats graphUniqueKeyStatData = new GraphStats();
				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
				
				long count = graphUniqueKeyStatData.getCount();
				if(count != 0){
					// The compound assignment narrows the long sum back to int, so totals beyond
					// Integer.MAX_VALUE wrap.
					currentCount += count;
					nonZeroCount++;
				}
			}
			// The total is stored only if every vector was read. After an exception, tierDto keeps
			// its previous total.
			tierDto.setTotalCount(currentCount);
		} catch (Exception e) {
			logger.error("Exception ",e);
		}
		
		return nonZeroCount;
	}
	
	protected HashSet<String> getDirectoryListings(String dirName)
	{
		File folder = new File(dirName);
		// File.list returns null when dirName is not a readable directory, which makes this throw
		// a NullPointerException.
		return new HashSet<String>(Arrays.asList(folder.list()));
	}
	
	protected EntityDataKey getEntityDataKey(String serverName, String testRun){
		EntityDataKey entityDataKey = new EntityDataKey(serverName, testRun);
		return entityDataKey;
	}
	
	//maps the part of each file name before '$' to the full file name
	protected HashMap<String,String> getDirectoryListingsFromServer(String dirName)
	{
		File folder = new File(dirName);
		// A null listing, when the path is not a readable directory, makes the loop below throw.
		String[] fileNames = folder.list(); 
		HashMap<String, String> fileAvailableMap = new HashMap<String,String>();
		for(String fileName : fileNames)
		{
			// "[$$]" is a character class matching a single '$'. A name without '$' maps to
			// itself. When two names share a prefix, the one listed later wins, and listing order
			// is unspecified.
			fileAvailableMap.put(fileName.split("[$$]")[0], fileName); 
		}
		return fileAvailableMap;
	}
}
