/*
 * Builds and caches sample series and aggregate stats for graphs whose data comes from a database
 * query, keyed by graph key, together with one timestamp list shared by all series. init sets the
 * test run's epoch offset, then processDBGraphs splits the requested graphs into those with no
 * field info and those with field values. Graphs with no field info are tabular: each aggregate
 * row becomes its own entry. Each group gets one split input per graph, one combined query through
 * VelocityResource and a fill pass that writes into the shared map. checkToUpdateDBGraphs gates
 * updateDBGraphsData, which reprocesses the cached keys, and mergeDBGraphsData copies results into
 * another processor.
 */
package pac1.Bean.dashboard.data.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pac1.Bean.GraphFieldInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.AggregateDataOutput;
import pac1.Bean.dashboard.data.BTGraphDataOutput;
import pac1.Bean.dashboard.data.BTSplitInfoInput;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.VelocityResource;

public class DBGraphsDataProcessor {

	
	/**
	 * Tag passed as the class argument of every Log call here.
	 */
	private final String className = "DBGraphsDataProcessor";
	/**
	 * Insertion-ordered cache. Tabular graphs add one key per aggregate row, built from the
	 * requested key plus that row's field values. Other graphs are stored under the requested key
	 * itself. Putting an equal key replaces its container.
	 */
	private LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer> hmDBGraphsData;
	/**
	 * Epoch milliseconds shared by every series in the map. It is filled only while empty, by the
	 * first matching series of a fill pass, and is never cleared here, so later passes reuse it.
	 */
	private ArrayList<Long> arrTimeStamp;
	/**
	 * Milliseconds added to each sample's relative time, set in init from the test run's epoch
	 * seconds.
	 */
	private long epochTimeDiff;
	/**
	 * That is 300,000 ms, compared with the age of lastUpdatedSampleTime in checkToUpdateDBGraphs.
	 */
	private int refreshInterval = (5 * 60 * 1000);  // refresh interval of 5 minutes.
	/**
	 * Wall-clock ms of the last fill pass that reached its end. It is 0 until then, so the first
	 * refresh check returns true.
	 */
	private long lastUpdatedSampleTime;	
	
	/**
	 * Starts with an empty map and list; init must still run to set epochTimeDiff before any fill.
	 */
	public DBGraphsDataProcessor() {
		hmDBGraphsData = new LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer>();
		arrTimeStamp = new ArrayList<Long>();
		epochTimeDiff = 0;
		lastUpdatedSampleTime = 0;
	}

	/**
	 * First load: sets epochTimeDiff, then fills the map for arrDBGraphList. bTSplitInfoInput
	 * supplies the level and ids for graphs without field info, and levelThreeMetaData is their
	 * comma-separated field-name list. Any exception is logged and swallowed, leaving whatever the
	 * map already held.
	 */
	public void init(int testRun, int viewBy, TestRunDataType testRunDataType, ArrayList<GraphUniqueKeyDTO> arrDBGraphList, MetaDataOutput[] metaDataOutput, BTSplitInfoInput bTSplitInfoInput, String levelThreeMetaData)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "init", "", "", "Method Called. Size of arrTimeStamp = " + arrTimeStamp.size() + ", bTSplitInfoInput = " + bTSplitInfoInput);
			
			// The 1000L literal keeps the product in long arithmetic; e.g. 5 seconds gives 5000
			// ms.
			epochTimeDiff = DBDataUtils.getEpocTime(testRun)*1000L;
						
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "init", "", "", "epochTimeDiff = " + epochTimeDiff);
			
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "init", "", "", "lastUpdatedSampleTime = " + lastUpdatedSampleTime);
			 
			processDBGraphs(testRun, viewBy, testRunDataType, arrDBGraphList , metaDataOutput, bTSplitInfoInput, levelThreeMetaData);
		}
		catch (Exception e)
		{
			Log.errorLog(className, "init", "", "", "Error while initializing instance of DB data processor.");
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}
		
	/**
	 * Puts every entry of this map into the destination's map, replacing entries under equal keys.
	 * It then hands the destination this processor's timestamp list by reference, so both share
	 * one list and the destination's own list is dropped.
	 */
	public void mergeDBGraphsData(DBGraphsDataProcessor destinationGraphsDataProcessor)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "mergeDBGraphsData", "", "", "Method Called.");	
			
			Iterator<Map.Entry<GraphUniqueKeyDTO, DBDataContainer>> iterator = hmDBGraphsData.entrySet().iterator();
			
			Map.Entry<GraphUniqueKeyDTO, DBDataContainer> entry;
			
			while(iterator.hasNext())
			{
				entry = iterator.next();
				
				destinationGraphsDataProcessor.getHmDBGraphsData().put(entry.getKey(), entry.getValue());
			}
		
			destinationGraphsDataProcessor.setArrTimeStamp(arrTimeStamp);
			
		}
		catch (Exception e)
		{
			Log.errorLog(className, "mergeDBGraphsData", "", "", "Error while initializing instance of DB data processor.");
			Log.stackTraceLog(className, "mergeDBGraphsData", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Returns the graphs whose data source type is 1 and that have no map entry yet, in input
	 * order. The result is an empty list when none qualify, and null for empty input or on any
	 * exception.
	 */
	public ArrayList<GraphUniqueKeyDTO> checkDBRelatedGraphs(ArrayList<GraphUniqueKeyDTO> arrGraphDTOList)
	{
		ArrayList<GraphUniqueKeyDTO> arrDBGraphDTOList = null;
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "checkDBRelatedGraphs", "", "", "Method Called. Size of arrGraphDTOList = " + arrGraphDTOList.size());			
			
			arrDBGraphDTOList = new ArrayList<>();
			
			GraphUniqueKeyDTO graphDTO;
			
            // Null or empty input returns null rather than an empty list, so callers must check
            // for null.
            if(arrGraphDTOList == null || arrGraphDTOList.size() == 0)
            {
            	Log.errorLog(className, "checkDBRelatedGraphs", "", "", "Graph DTO array must not be null.");
            	return null;
            }
            
            for(int iterator = 0; iterator < arrGraphDTOList.size(); iterator++)
            {
            	graphDTO = arrGraphDTOList.get(iterator);
            	
            	if(ModuleDebugLevel.webDashboardLogs > 2)
    				Log.debugLogAlways(className, "checkDBRelatedGraphs", "", "", "graphDTO = " + graphDTO);
            	
            	// containsKey relies on GraphUniqueKeyDTO equality, so a graph already cached
            	// under an equal key is not requested again.
            	if(graphDTO.getDataSourceType() == 1 && (!hmDBGraphsData.containsKey(graphDTO)))
            	{
            		arrDBGraphDTOList.add(graphDTO);
            	}
            }
            
            return arrDBGraphDTOList;
		}
		catch (Exception e)
		{
			Log.errorLog(className, "checkDBRelatedGraphs", "", "", "Error while checking DB related graphs.");
			Log.stackTraceLog(className, "checkDBRelatedGraphs", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Builds one request covering the test run's time window and dispatches graphs in two batches,
	 * tabular first. Both batches share dataRequstParam, and the second batch replaces the split
	 * list set by the first.
	 */
	private void processDBGraphs(int testRun, int viewBy, TestRunDataType testRunDataType, ArrayList<GraphUniqueKeyDTO> arrDBGraphs, MetaDataOutput[] metaDataOutput, BTSplitInfoInput bTSplitInfoInput, String levelThreeMetaData)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "processDBGraphs", "", "", "Method Called. bTSplitInfoInput = " + bTSplitInfoInput);
			
			CommonParamInput dataRequstParam = new CommonParamInput();
			dataRequstParam.setTestRun(testRun);
			dataRequstParam.setViewBy(viewBy);
			dataRequstParam.setViewType((byte)1);
			
			// Element 0 is the start and element 1 the end of the window chosen by
			// testRunDataType.
			long[] timeArray = DBDataUtils.getStartAndEndTimeByGraphTimeKey(testRun, testRunDataType);
			
			dataRequstParam.setStartTime(timeArray[0]);
			dataRequstParam.setEndTime(timeArray[1]);
	        
	        ArrayList<GraphUniqueKeyDTO> arrBTLevelOneGraphs = new ArrayList<GraphUniqueKeyDTO>();
			ArrayList<GraphUniqueKeyDTO> arrGraphsForTabular = new ArrayList<GraphUniqueKeyDTO>();
			
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "processDBGraphs", "", "", "Size of arrDBGraphs = " + arrDBGraphs.size());
			for(int iterator = 0; iterator < arrDBGraphs.size(); iterator++)
			{
				GraphUniqueKeyDTO gDTO = arrDBGraphs.get(iterator); 
				
				// A graph with a non-null but empty field list matches neither test and is dropped
				// from this pass.
				if(gDTO.getGraphFieldInfo() == null)
					arrGraphsForTabular.add(gDTO);
				if((gDTO.getGraphFieldInfo() != null) && (gDTO.getGraphFieldInfo().size() >= 1))
				{
					arrBTLevelOneGraphs.add(gDTO);
				}
			}
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "processDBGraphs", "", "", "Size of arrBTLevelOneGraphs = " + arrBTLevelOneGraphs.size() + ", Size of arrGraphsForTabular = " + arrGraphsForTabular.size());
			
			// Only the tabular batch gets levelThreeMetaData; the other batch reads its field
			// values from each key.
			if(arrGraphsForTabular.size() > 0)
				processDBGraphsOfLevelOneMetaData(arrGraphsForTabular, metaDataOutput, dataRequstParam, bTSplitInfoInput, true, levelThreeMetaData);
			
			if(arrBTLevelOneGraphs.size() > 0)
				processDBGraphsOfLevelOneMetaData(arrBTLevelOneGraphs, metaDataOutput, dataRequstParam, bTSplitInfoInput, false, null);
			
		}
		catch (Exception e) 
		{
			Log.errorLog(className, "processDBGraphs", "", "", "Error while procesing DB related graphs.");
			Log.stackTraceLog(className, "processDBGraphs", "", "", "Exception - ", e);
		}
	}

	/**
	 * Builds one split input per graph in list order, sets the list on the request and runs the
	 * query. The fill step pairs graphs and split inputs by index, so the two lists must stay
	 * aligned. bTSplitInfoInput is read only for graphs without field info, and it must then be
	 * non-null with a numeric level.
	 */
	private void processDBGraphsOfLevelOneMetaData(ArrayList<GraphUniqueKeyDTO> arrBTLevelOneGraphs, MetaDataOutput[] metaDataOutput, CommonParamInput dataRequstParam, BTSplitInfoInput bTSplitInfoInput, boolean isTabularGraphs, String levelThreeMetaData)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "processDBGraphsOfLevelOneMetaData", "", "", "Method Called. Size of arrBTLevelOneGraphs  = " + arrBTLevelOneGraphs.size() + ", dataRequstParam = " + dataRequstParam + ", paramSplitInfo = " + levelThreeMetaData);
			
			ArrayList<BTSplitInfoInput> arrBTSplitInfoInput = new ArrayList<BTSplitInfoInput>();
			
			for(int iterator = 0; iterator < arrBTLevelOneGraphs.size(); iterator++)
			{
				GraphUniqueKeyDTO gDTO = arrBTLevelOneGraphs.get(iterator);
				
				BTSplitInfoInput bdBTSplitInfoInput = new BTSplitInfoInput();
				
				// Graphs without field info copy ids from the caller by its level: 0 copies the
				// store id, 1 adds the terminal id, 2 adds the associate id, and any other level
				// copies none. Keys with field info use their values in order as store, terminal
				// and associate ids.
				if(gDTO.getGraphFieldInfo() == null)
				{
					if(Integer.parseInt(bTSplitInfoInput.getLevel()) == 0)
						bdBTSplitInfoInput.setStoreId(bTSplitInfoInput.getStoreId());
					else if(Integer.parseInt(bTSplitInfoInput.getLevel()) == 1)
					{
						bdBTSplitInfoInput.setStoreId(bTSplitInfoInput.getStoreId());
						bdBTSplitInfoInput.setTerminalId(bTSplitInfoInput.getTerminalId());
					}
					else if(Integer.parseInt(bTSplitInfoInput.getLevel()) == 2)
					{
						bdBTSplitInfoInput.setStoreId(bTSplitInfoInput.getStoreId());
						bdBTSplitInfoInput.setTerminalId(bTSplitInfoInput.getTerminalId());
						bdBTSplitInfoInput.setAssociateId(bTSplitInfoInput.getAssociateId());
					}
				}
				else if(gDTO.getGraphFieldInfo().size() == 1)
					bdBTSplitInfoInput.setStoreId(gDTO.getGraphFieldInfo().get(0).getValue());
				else if(gDTO.getGraphFieldInfo().size() == 2)
				{
					bdBTSplitInfoInput.setStoreId(gDTO.getGraphFieldInfo().get(0).getValue());
					bdBTSplitInfoInput.setTerminalId(gDTO.getGraphFieldInfo().get(1).getValue());
				}
				else if(gDTO.getGraphFieldInfo().size() == 3)
				{
					bdBTSplitInfoInput.setStoreId(gDTO.getGraphFieldInfo().get(0).getValue());
					bdBTSplitInfoInput.setTerminalId(gDTO.getGraphFieldInfo().get(1).getValue());
					bdBTSplitInfoInput.setAssociateId(gDTO.getGraphFieldInfo().get(2).getValue());
				}
					
				// Splitting on '>' turns "T1>S1>I1>B1" into tier T1, server S1, instance I1 and BT
				// B1; a name with no '>' sets only the BT.
				String[] metaResourceName = gDTO.getVectorName().split(">"); 					
				
				if(metaResourceName.length > 1)
				{
					bdBTSplitInfoInput.setTierId(DBDataUtils.getTierIdByTierName(metaResourceName[0], metaDataOutput));
					bdBTSplitInfoInput.setTierName(metaResourceName[0]);
				}
				
				// Server lookup is scoped by tier name, and instance lookup by tier and server
				// names.
				if(metaResourceName.length > 2)
				{
					bdBTSplitInfoInput.setServerId(DBDataUtils.getServerIdByTierName(metaResourceName[0], metaResourceName[1], metaDataOutput));
					bdBTSplitInfoInput.setServerName(metaResourceName[1]);
				}
				
				if(metaResourceName.length > 3)
				{
					bdBTSplitInfoInput.setInstanceId(DBDataUtils.getInstanceIdByTierAndServerName(metaResourceName[0], metaResourceName[1], metaResourceName[2] , metaDataOutput));
					bdBTSplitInfoInput.setInstanceName(metaResourceName[2]);
				}
				
				// The last segment is taken as the BT whatever the segment count.
				bdBTSplitInfoInput.setBtID(DBDataUtils.getBTIdByBTName(metaResourceName[metaResourceName.length-1], metaDataOutput));
				bdBTSplitInfoInput.setBtName(metaResourceName[metaResourceName.length-1]);
				
				bdBTSplitInfoInput.setDataType(DBDataUtils.getDataTypeByGraphId(gDTO.getGraphId()));
				
				// Level follows the id count: one field value gives level 0, two give 1, three
				// give 2. With more than three values neither ids nor level are set.
				if(gDTO.getGraphFieldInfo() == null)
				{
					bdBTSplitInfoInput.setLevel(bTSplitInfoInput.getLevel()+"");
				}
				else if(gDTO.getGraphFieldInfo().size() == 1)
				{
					bdBTSplitInfoInput.setLevel("0");
				}
				else if(gDTO.getGraphFieldInfo().size() == 2)
				{
					bdBTSplitInfoInput.setLevel("1");
				}
				else if(gDTO.getGraphFieldInfo().size() == 3)
				{
					bdBTSplitInfoInput.setLevel("2");
				}
								
				if(ModuleDebugLevel.webDashboardLogs > 2)
					Log.debugLogAlways(className, "processDBGraphsOfLevelOneMetaData", "", "", "bTSplitInfoInput = " + bdBTSplitInfoInput);
				
				arrBTSplitInfoInput.add(bdBTSplitInfoInput);
			}
			
			// The split list goes on the shared request before the query, which reads it.
			dataRequstParam.setArrBTSplitInfo(arrBTSplitInfoInput);
			
			executeQueryAndFillDBGraphsData(arrBTLevelOneGraphs, dataRequstParam, isTabularGraphs, metaDataOutput, levelThreeMetaData);
		}
		catch (Exception e) 
		{
			Log.errorLog(className, "processDBGraphsOfLevelOneMetaData", "", "", "Error while procesing DB related graphs.");
			Log.stackTraceLog(className, "processDBGraphsOfLevelOneMetaData", "", "", "Exception - ", e);
		}
	}

	/**
	 * Runs one combined query for the whole batch. Element 0 of the result is the aggregate table
	 * and element 1 the per-sample graph data. If either is null nothing is filled, and the map is
	 * unchanged for this batch.
	 */
	private void executeQueryAndFillDBGraphsData(ArrayList<GraphUniqueKeyDTO> arrBTLevelOneGraphs, CommonParamInput dataRequstParam, boolean isTabularGraphs, MetaDataOutput[] metaDataOutput, String levelThreeMetaData)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "executeQueryAndFillDBGraphsData", "", "", "Method Called. dataRequestParam = " + dataRequstParam + ", Size of arrBTLevelOneGraphs = " + arrBTLevelOneGraphs.size());
			
			Object[] arrAllDataForBT = VelocityResource.getAggDataAndGraphDataForBTAtLevelOne(dataRequstParam);
			
			AggregateDataOutput aggregateDataOutput = (AggregateDataOutput)arrAllDataForBT[0];
			BTGraphDataOutput bTGraphDataOutput = (BTGraphDataOutput)arrAllDataForBT[1];
			
			if(aggregateDataOutput == null){
				
				Log.errorLog(className, "executeQueryAndFillDBGraphsData", "", "", "Aggregate Data Output is null, so returning");
				return;		
			}
			if(bTGraphDataOutput == null){
				
				Log.errorLog(className, "executeQueryAndFillDBGraphsData", "", "", "Graph Data Output is null, so returning");
				return;		
			}
		
			BTSplitInfoInput bTSplitInfoInput;
			GraphUniqueKeyDTO graphUniqueKeyDTO;
			
			for(int index = 0; index < arrBTLevelOneGraphs.size(); index++)
			{
				graphUniqueKeyDTO = arrBTLevelOneGraphs.get(index);
				
				// Index i of the split list belongs to graph i, as built by the caller.
				bTSplitInfoInput = dataRequstParam.getArrBTSplitInfo().get(index); 
				
				if(isTabularGraphs)
				{
					// A fresh GraphNames for the test run is built for each tabular graph and
					// passed into every key created from its rows.
					GraphNames graphNames = new GraphNames(dataRequstParam.getTestRun());
					
					fillDBDataForTabular(graphUniqueKeyDTO, bTSplitInfoInput, aggregateDataOutput, bTGraphDataOutput, dataRequstParam.getLevel(), graphNames, levelThreeMetaData);
				}
				else
					fillDBDataForGraph(graphUniqueKeyDTO, bTSplitInfoInput, aggregateDataOutput, bTGraphDataOutput, dataRequstParam.getLevel());
			}
		}catch (Exception e) 
		{
			Log.errorLog(className, "executeQueryAndFillDBGraphsData", "", "", "Error while procesing DB related graphs.");
			Log.stackTraceLog(className, "executeQueryAndFillDBGraphsData", "", "", "Exception - ", e);
		}
	}

	/**
	 * Expands one tabular graph into one map entry per aggregate row. Each row's field values,
	 * named by levelThreeMetaData's comma-separated names, form the new key's field list.
	 * Graph-data rows that match those values and the graph id supply its samples. The BT id
	 * column is not compared on this path.
	 */
	private void fillDBDataForTabular(GraphUniqueKeyDTO gDTO, BTSplitInfoInput bTSplitInfoInput, AggregateDataOutput aggregateDataOutput, BTGraphDataOutput bTGraphDataOutput,
	                                        byte level, GraphNames graphNames, String levelThreeMetaData)
	{
		try
		{
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "fillDBDataForTabular", "", "", "Method Called. gDTO = " + gDTO
				        + ", bTSplitInfoInput = " + bTSplitInfoInput + ", Size of graph data = "
				        + bTGraphDataOutput.getArrDBGraphsData().size() + ", Size of aggregateDataOutput = "
				        + aggregateDataOutput.getArrDBAggrTableData().size());
			
			String btId = bTSplitInfoInput.getBtID() + "";
			String levelOneMetaData = bTSplitInfoInput.getStoreId();
			String levelTwoMetaData = bTSplitInfoInput.getTerminalId();
			String levelThreeMetaData_1 = bTSplitInfoInput.getAssociateId();
			
			DBDataContainer dbDataContainer;
			GraphUniqueKeyDTO tempGraphUniqueKeyDTO = new GraphUniqueKeyDTO();
			ArrayList<GraphFieldInfo> arrGraphInfo = null;
			
			List<String> levelsMetaDataList = new ArrayList<String>();
			
			// levelThreeMetaData must hold at least level + 1 names. With fewer, get throws and
			// the catch below ends this graph's pass, keeping the entries already put.
			if(levelThreeMetaData != null)
				levelsMetaDataList = Arrays.asList(levelThreeMetaData.split(","));
			
			if(ModuleDebugLevel.webDashboardLogs > 3)
				Log.debugLogAlways(className, "fillDBDataForTabular", "", "", "btId = " + btId + ", levelOneMetaData = " + levelOneMetaData + 
						", levelTwoMetaData = " + levelTwoMetaData + ", levelThreeMetaData = " + levelThreeMetaData_1);
			
			ArrayList<Double> arrGraphSamplesData;
			
			boolean isFirstTimeRequest = false;
			
			// Row 0 of both tables is skipped, here and in the graph-data loop.
			for(int rowIterator = 1; rowIterator < aggregateDataOutput.getArrDBAggrTableData().size(); rowIterator++)
			{
				arrGraphSamplesData = new ArrayList<Double>();
				
				dbDataContainer = new DBDataContainer();
				
				arrGraphInfo = new ArrayList<GraphFieldInfo>();
				
				// Each row gets its own key, so rows never share a field list.
				tempGraphUniqueKeyDTO = new GraphUniqueKeyDTO(gDTO.getGroupId(), gDTO.getGraphId(), gDTO.getVectorName(), graphNames);
				
				String[] recordAggr = aggregateDataOutput.getArrDBAggrTableData().get(rowIterator);
				
				// A row whose first column is null still produces an entry. Its key carries an
				// empty field list and its data container holds no aggregate stats.
				if(recordAggr[0] == null)
				{
					if(ModuleDebugLevel.webDashboardLogs > 0)
						Log.debugLogAlways(className, "fillDBDataForTabular", "", "", "Skipping adding graph. BT graph is already available in panel.");
				}
				else
				{
					// Type 1 is what checkDBRelatedGraphs selects, so keys with a first field
					// value are treated as database graphs.
					if(recordAggr[1] != null)
					{
						tempGraphUniqueKeyDTO.setDataSourceType((byte)1);
					}
					
					// Level 0 column layout: field value 1, count 2, min 3, max 4, avg 5, percent
					// failure 6.
					if(Integer.parseInt(bTSplitInfoInput.getLevel()) == 0)
					{
						arrGraphInfo.add(new GraphFieldInfo(levelsMetaDataList.get(0), recordAggr[1].trim()));
						
						dbDataContainer.setAvg(Double.parseDouble(recordAggr[5]));
						dbDataContainer.setMax(Double.parseDouble(recordAggr[4]));
						dbDataContainer.setMin(Double.parseDouble(recordAggr[3]));
						dbDataContainer.setPctFailure(Double.parseDouble(recordAggr[6]));
						dbDataContainer.setCount(Long.parseLong(recordAggr[2]));
					}					
					else if(Integer.parseInt(bTSplitInfoInput.getLevel()) > 0)
					{
						// Pass j adds field j from column j+1 and rewrites all stats from columns
						// j+2 to j+6, so only the last pass, j = level, sticks. For level 2 that
						// means fields in columns 1 to 3, count 4, min 5, max 6, avg 7 and percent
						// failure 8. Columns read by earlier passes must parse as numbers too.
						for(int j = 0; j < (Integer.parseInt(bTSplitInfoInput.getLevel()) + 1); j++)
						{
							arrGraphInfo.add(new GraphFieldInfo(levelsMetaDataList.get(j), recordAggr[j+1].trim()));
							
							dbDataContainer.setAvg(Double.parseDouble(recordAggr[j+5]));
							dbDataContainer.setMax(Double.parseDouble(recordAggr[j+4]));
							dbDataContainer.setMin(Double.parseDouble(recordAggr[j+3]));
							dbDataContainer.setPctFailure(Double.parseDouble(recordAggr[j+6]));
							dbDataContainer.setCount(Long.parseLong(recordAggr[j+2]));
						}
					}		
				}
			
				// This also runs for a null first column, giving that key an empty list.
				tempGraphUniqueKeyDTO.setGraphFieldInfo(arrGraphInfo);				
				
				long epochTime = 0;
				
				// Reset per aggregate row. Timestamps come from the first row whose scan finds
				// matches while the list is still empty.
				isFirstTimeRequest = (arrTimeStamp.size() == 0);
								
				for (int index = 1; index < bTGraphDataOutput.getArrDBGraphsData().size(); index++)
				{
					// Timestamps are collected only while none are stored yet.
					if (arrTimeStamp.size() == 0)
						isFirstTimeRequest = true;

					String[] recordBT = bTGraphDataOutput.getArrDBGraphsData().get(index);

					// Graph-data columns shift by one per level. Level 0 matches column 1, takes
					// time from 2 and value from 3. Level 1 matches 1 and 2, with time in 3 and
					// value in 4. Level 2 matches 1 to 3, with time in 4 and value in 5. The last
					// column must equal the graph id.
					if (Integer.parseInt(bTSplitInfoInput.getLevel()) == 0)
					{
						if ((tempGraphUniqueKeyDTO.getGraphFieldInfo().size() == 1)
						        && (recordBT[1].equals(tempGraphUniqueKeyDTO.getGraphFieldInfo().get(0).getValue()))
						        && (recordBT[recordBT.length - 1].equals(String.valueOf(tempGraphUniqueKeyDTO.getGraphId()))))
						{

							arrGraphSamplesData.add(Double.parseDouble(recordBT[3]));

							if (isFirstTimeRequest)
							{
								// Relative seconds become epoch ms: 60 with epochTimeDiff 5000
								// gives 65,000.
								epochTime = Long.parseLong(recordBT[2]) * 1000 + epochTimeDiff;

								arrTimeStamp.add(epochTime);
							}
						}
					} else if (Integer.parseInt(bTSplitInfoInput.getLevel()) == 1)
					{

						if ((tempGraphUniqueKeyDTO.getGraphFieldInfo().size() == 2)
						        && (recordBT[1].equals(tempGraphUniqueKeyDTO.getGraphFieldInfo().get(0).getValue()))
						        && (recordBT[recordBT.length - 1].equals(String.valueOf(tempGraphUniqueKeyDTO.getGraphId())))
						        && (recordBT[2].equals(tempGraphUniqueKeyDTO.getGraphFieldInfo().get(1).getValue())))
						{

							arrGraphSamplesData.add(Double.parseDouble(recordBT[4]));

							if (isFirstTimeRequest)
							{
								epochTime = Long.parseLong(recordBT[3]) * 1000 + epochTimeDiff;

								arrTimeStamp.add(epochTime);
							}
						}

					} else if (Integer.parseInt(bTSplitInfoInput.getLevel()) == 2)
					{
						if ((tempGraphUniqueKeyDTO.getGraphFieldInfo().size() == 3)
						        && (recordBT[1].equals(tempGraphUniqueKeyDTO.getGraphFieldInfo().get(0).getValue()))
						        && (recordBT[recordBT.length - 1].equals(String.valueOf(tempGraphUniqueKeyDTO.getGraphId())))
						        && (recordBT[2].equals(tempGraphUniqueKeyDTO.getGraphFieldInfo().get(1).getValue()))
						        && (recordBT[3].equals(tempGraphUniqueKeyDTO.getGraphFieldInfo().get(2).getValue())))
						{

							arrGraphSamplesData.add(Double.parseDouble(recordBT[5]));

							if (isFirstTimeRequest)
							{
								epochTime = Long.parseLong(recordBT[4]) * 1000 + epochTimeDiff;

								arrTimeStamp.add(epochTime);
							}

						}
					}
				}
				
				// Samples keep graph-data row order; a row with no matches gets an empty array.
				dbDataContainer.setArrGraphSamplesData(DBDataUtils.convertDoubleListToArray(arrGraphSamplesData));
			
				if(ModuleDebugLevel.webDashboardLogs > 3)
					Log.debugLogAlways(className, "fillDBDataForTabular", "", "", "DB data for graph " + tempGraphUniqueKeyDTO + " is => " + dbDataContainer);
				
				// An equal key already present is replaced, so a repeated row overwrites the
				// earlier one.
				hmDBGraphsData.put(tempGraphUniqueKeyDTO, dbDataContainer);
			}
			
			// Set only when every row was processed; an exception skips it and keeps the previous
			// time.
			lastUpdatedSampleTime = System.currentTimeMillis();
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "fillDBDataForTabular", "", "", "Exception - ", e);
		}
	}

	/**
	 * Fills one graph whose split ids came from its own field values and stores the result under
	 * the requested key. The non-null ids pick the column layout: store only, store and terminal,
	 * or all three. A non-null associate id needs a non-null terminal id. Column 0 must equal the
	 * BT id, and the level argument is only logged.
	 */
	private void fillDBDataForGraph(GraphUniqueKeyDTO gDTO, BTSplitInfoInput bTSplitInfoInput, AggregateDataOutput aggregateDataOutput, BTGraphDataOutput bTGraphDataOutput, int level)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "fillDBDataForGraph", "", "", "Filling data for graph = " + gDTO + ", Split parameters = " + bTSplitInfoInput + ", level = " + level);
			
			String btId = bTSplitInfoInput.getBtID() + "";
			String levelOneMetaData = bTSplitInfoInput.getStoreId();
			String levelTwoMetaData = bTSplitInfoInput.getTerminalId();
			String levelThreeMetaData = bTSplitInfoInput.getAssociateId();
			
			short graphId = gDTO.getGraphId(); 
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "fillDBDataForGraph", "", "", "btId = " + btId + ", levelOneMetaData = " + levelOneMetaData + 
						", levelTwoMetaData = " + levelTwoMetaData + ", levelThreeMetaData = " + levelThreeMetaData + ", graphId = " + graphId);
			
			ArrayList<Double> arrGraphSamplesData;
			
			// Once set in a call it stays true, so every match of this call adds a timestamp. The
			// first graph filled while the list is empty supplies the axis.
			boolean isFirstTimeRequest = false;
			
			arrGraphSamplesData = new ArrayList<Double>();
			
			for(int index = 1; index < bTGraphDataOutput.getArrDBGraphsData().size(); index++)
			{	
				// Timestamps are collected only while none are stored yet.
				if(arrTimeStamp.size() == 0)
					isFirstTimeRequest = true;
						
				String[] record = bTGraphDataOutput.getArrDBGraphsData().get(index);
				
				// Store only: time in column 2, value in 3. With terminal: time in 3, value in 4.
				// With associate: time in 4, value in 5.
				if(levelThreeMetaData == null)
				{
					if(levelTwoMetaData == null)
					{
						if(btId.equals(record[0]) && (graphId == Short.parseShort(record[record.length - 1])) && levelOneMetaData.equals(record[1]))
						{
							arrGraphSamplesData.add(Double.parseDouble(record[3]));

							if(isFirstTimeRequest)
							{
								long tempEpocTime = Long.parseLong(record[2]) * 1000 + epochTimeDiff;		
								
								arrTimeStamp.add(tempEpocTime);
							}
						}
					}
					else{
									
						if(btId.equals(record[0]) && (graphId == Short.parseShort(record[record.length - 1])) && levelOneMetaData.equals(record[1]) && levelTwoMetaData.equals(record[2]))
						{
							arrGraphSamplesData.add(Double.parseDouble(record[4]));

							if(isFirstTimeRequest)
							{
								long tempEpocTime = Long.parseLong(record[3]) * 1000 + epochTimeDiff;													
								
								arrTimeStamp.add(tempEpocTime);
							}
						}
					}
				}else
				{
					if(btId.equals(record[0]) && (graphId == Short.parseShort(record[record.length - 1])) && levelOneMetaData.equals(record[1])
							&& levelTwoMetaData.equals(record[2]) && levelThreeMetaData.equals(record[3]))
					{
						arrGraphSamplesData.add(Double.parseDouble(record[5]));

						if(isFirstTimeRequest)
						{
							long tempEpocTime = Long.parseLong(record[4]) * 1000 + epochTimeDiff;													
							
							arrTimeStamp.add(tempEpocTime);
						}
					}
				}
				
			}
			
			// Set before the aggregate scan, so the pass is recorded even if the stats step later
			// throws.
			lastUpdatedSampleTime = System.currentTimeMillis();
						
			DBDataContainer dbDataContainer = new DBDataContainer();
			
			double[] tempArrGraphData = DBDataUtils.convertDoubleListToArray(arrGraphSamplesData);
			
			dbDataContainer.setArrGraphSamplesData(tempArrGraphData);
			
			// Takes stats from the first matching aggregate row only. With store only, min is
			// column 3, max 4, avg 5 and percent failure 6. Count is not set on this path, and
			// with no match the stats keep DBDataContainer's initial values.
			for(int rowIterator = 1; rowIterator < aggregateDataOutput.getArrDBAggrTableData().size(); rowIterator++)
			{
				String[] recordAggr = aggregateDataOutput.getArrDBAggrTableData().get(rowIterator);
				
				if(ModuleDebugLevel.webDashboardLogs > 3)
					Log.debugLogAlways(className, "fillDBDataForGraph", "", "", "btId = " + btId + ", RECORD[0] = " + recordAggr[0] + ", levelOneMetaData = " + levelOneMetaData + 
							", RECORD[1] = " + recordAggr[1]);
				
				if(levelThreeMetaData == null)
				{
					if(levelTwoMetaData == null)
					{
						if(btId.equals(recordAggr[0]) && (graphId == Short.parseShort(recordAggr[recordAggr.length - 1])) && levelOneMetaData.equals(recordAggr[1]))
						{
							dbDataContainer.setAvg(Double.parseDouble(recordAggr[5]));
							dbDataContainer.setMax(Double.parseDouble(recordAggr[4]));
							dbDataContainer.setMin(Double.parseDouble(recordAggr[3]));
							dbDataContainer.setPctFailure(Double.parseDouble(recordAggr[6]));
							
							break;
						}
					}
					else{
									
						// The terminal id shifts the stats one column right: min 4, max 5, avg 6,
						// percent failure 7.
						if(btId.equals(recordAggr[0]) && (graphId == Short.parseShort(recordAggr[recordAggr.length - 1])) && levelOneMetaData.equals(recordAggr[1]) && levelTwoMetaData.equals(recordAggr[2]))
						{
							dbDataContainer.setAvg(Double.parseDouble(recordAggr[6]));
							dbDataContainer.setMax(Double.parseDouble(recordAggr[5]));
							dbDataContainer.setMin(Double.parseDouble(recordAggr[4]));
							dbDataContainer.setPctFailure(Double.parseDouble(recordAggr[7]));
							
							break;
						}
					}
				}else
				{
					if(btId.equals(recordAggr[0]) && (graphId == Short.parseShort(recordAggr[recordAggr.length - 1])) && levelOneMetaData.equals(recordAggr[1])
							&& levelTwoMetaData.equals(recordAggr[2]) && levelThreeMetaData.equals(recordAggr[3]))
					{
						// With all three ids the stats run from min in column 5 to percent failure
						// in column 8.
						dbDataContainer.setAvg(Double.parseDouble(recordAggr[7]));
						dbDataContainer.setMax(Double.parseDouble(recordAggr[6]));
						dbDataContainer.setMin(Double.parseDouble(recordAggr[5]));
						dbDataContainer.setPctFailure(Double.parseDouble(recordAggr[8]));
						
						break;
					}
				}
			}
			
			if(ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, "fillDBDataForGraph", "", "", "Data for " + gDTO + " is => " + dbDataContainer);
			
			// A graph with no matching rows is still stored, with an empty sample array.
			hmDBGraphsData.put(gDTO, dbDataContainer);
			
		}
		catch (Exception e)
		{
			Log.errorLog(className, "fillDBDataForGraph", "", "", "Error while filling DB related graphs.");
			Log.stackTraceLog(className, "fillDBDataForGraph", "", "", "Exception - ", e);
		}
	}

	/**
	 * Returns the live map; mergeDBGraphsData writes into another processor through it.
	 */
	public LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer> getHmDBGraphsData() {
		return hmDBGraphsData;
	}

	/**
	 * Replaces the cache reference; later fills and merges use the new map.
	 */
	public void setHmDBGraphsData(LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer> hmDBGraphsData) {
		this.hmDBGraphsData = hmDBGraphsData;
	}

	public ArrayList<Long> getArrTimeStamp() {
		return arrTimeStamp;
	}

	/**
	 * Stores the given reference, so the caller and this instance share one list.
	 */
	public void setArrTimeStamp(ArrayList<Long> arrTimeStamp) {
		this.arrTimeStamp = arrTimeStamp;
	}
	
	/**
	 * Reprocesses every cached key, with the test run number parsed from testRun and viewBy set to
	 * the graph interval divided by 1000. It keeps epochTimeDiff from init and does not clear
	 * arrTimeStamp, so refreshed samples reuse the stored time axis and add no timestamps.
	 */
	public void updateDBGraphsData(TimeBasedTestRunData testRunDataObject, String testRun, MetaDataOutput[] activeBTsMetaDataOutput)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "updateDBGraphsData", "", "", "Method Called. testRun = " + testRun );		
			
			// A separate list keeps the graph list stable while the fill step puts into the map.
			ArrayList<GraphUniqueKeyDTO> arrDBGraphs = new ArrayList<>();
			arrDBGraphs.addAll(hmDBGraphsData.keySet());
			
			int dbTestRun = Integer.parseInt(testRun);
			
			int viewBy = testRunDataObject.getGraphNamesObj().getInterval()/1000;
			TestRunDataType testRunDataType = testRunDataObject.getTestRunDataTypeObj();
			
			// Keys added by the fill methods all carry a non-null field list, so they take the
			// per-graph path, where the null split input and the last argument are not read. Keys
			// with an empty field list are skipped.
			processDBGraphs(dbTestRun, viewBy, testRunDataType, arrDBGraphs, activeBTsMetaDataOutput, null, testRun);
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "updateDBGraphsData", "", "", "Exception - ", e);
		}
	}

	/**
	 * True when more than refreshInterval ms have passed since the last fill: 300,000 ms later
	 * gives false and 300,001 gives true. Before any fill the age is the full current time, so the
	 * result is true. An exception gives false. The clock is reset by the fill methods, not here.
	 */
	public boolean checkToUpdateDBGraphs()
	{
		boolean result = false;
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "checkToUpdateDBGraphs", "", "", "Method Called. lastUpdatedSampleTime = " + lastUpdatedSampleTime 
			+ ", refreshInterval = " + refreshInterval );		
			
			long currentTime  = System.currentTimeMillis();
			
			long timeDiff = currentTime - lastUpdatedSampleTime;
			
			if(timeDiff <= refreshInterval)
				return false;
			else if(ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, "checkToUpdateDBGraphs", "", "", "Refreshing DB Graphs.");
			
			result = true;
			
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "checkToUpdateDBGraphs", "", "", "Exception - ", e);
		}
		
		return result;
	}
	
	
}
