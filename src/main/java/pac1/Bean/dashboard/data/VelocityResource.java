/*
 * Fetches dashboard data for a test run by running named Velocity query templates through VTStart
 * with a command-line style argument string, then splitting each returned row on "|" into output
 * objects. The public methods pick a numeric type code, and the private dispatcher maps that code
 * to a template name and a handler, returning null when the CommonParamInput is null. The
 * aggregate and graph handlers expand the input's BT split list into one argument string per
 * graph-type group, run the template once per string, and merge the rows so that only the first
 * result keeps its header. Each handler catches exceptions and returns whatever it had filled so
 * far, so a failed query yields a partial or empty object rather than an error. The only shared
 * state is the static template directory, computed once when the class loads.
 */
package pac1.Bean.dashboard.data;

import java.util.ArrayList;
import java.util.Vector;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import pac1.Bean.DrillDownLogger;
import pac1.Bean.Log;

public class VelocityResource {

	/**
	 * Tag passed to DrillDownLogger and Log so entries show which class wrote them.
	 */
	private static String className = VelocityResource.class.getSimpleName() + ".java";
	/**
	 * Array size for getAllMetaData, one slot for each metadata type code 1 to 3.
	 */
	private static final int MAX_TYPES_METADATA = 3; 
	
	/**
	 * Resolved once at class load from VTQueryUtils.getWorkPath(); each VTStart query in this
	 * class reads templates from this directory.
	 */
	static String templateHome =VTQueryUtils.getWorkPath()+"/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";

	
	/**
	 * Manual smoke test: prints the metadata for a fixed run, then runs the aggregate query and
	 * the combined aggregate and graph queries with a zeroed time window.
	 */
	public static void main(String[] args){

		System.out.println("VelocityResource started...");
		String testRunNo = "1409";

		System.out.println("Testing of Meta data...................................................................................");
		// Passing a null input makes the dispatcher return null for every type, so all three slots
		// are null and the loop below prints nothing.
		MetaDataOutput[] m = getAllMetaData(testRunNo , null); 
		int i =0;
		for(MetaDataOutput m1 : m)
		{
			if (m1 != null)
				m1.toString(i);
			i++;
		}

		System.out.println("Testing of aggregate data....................................................................................");


		CommonParamInput commonParamInput = new CommonParamInput();

		long absStartTime;
		long absEndTime;
		int viewBy;
		byte runForBaseline;
		byte runForMonitor ;
		int testRun;
		
		absStartTime = 0;
		absEndTime = 0;
		viewBy  = 0;
		runForBaseline =0;
		runForMonitor = 0;
		testRun = Integer.parseInt(testRunNo);
		ArrayList<BTSplitInfoInput> arrBtSplitInfo = new ArrayList<BTSplitInfoInput>();
		BTSplitInfoInput btSplitObj = new BTSplitInfoInput();
		arrBtSplitInfo.add(btSplitObj);

		// A single default BTSplitInfoInput goes in, so handleBTSplitInfo builds its argument
		// strings from whatever that object's getters return by default.
		commonParamInput.setAllParameters(testRun,absStartTime,absEndTime,viewBy,runForBaseline,runForMonitor, arrBtSplitInfo);
		getAggDataForBTAtLevelOne(commonParamInput);

		System.out.println("Testing of Aggregate and Graph Data....................................................................................");

		getAggDataAndGraphDataForBTAtLevelOne(commonParamInput);

	}

	/**
	 * Runs three separate queries and stores them in fixed slots: 0 topology, 1 BT, 2 split
	 * params; a slot is null when the dispatcher returns null.
	 */
	public static MetaDataOutput[] getAllMetaData(String testRun, CommonParamInput commonParaminput){

		MetaDataOutput[] m = new MetaDataOutput[MAX_TYPES_METADATA];
		byte metaType = 1;

		System.out.println("fetching topology metadata");
		metaType = 1; //used for topology metadata
		m[0] = (MetaDataOutput) getDataFromDBAndSendResult(testRun, metaType,commonParaminput);
		
		
		System.out.println("fetching bt metadata");
		metaType = 2; //used for bt metadata
		m[1] = (MetaDataOutput) getDataFromDBAndSendResult(testRun, metaType,commonParaminput);
		
		
		System.out.println("spliting param bt metadata");
		metaType = 3; //used for split parambt metadata
		m[2] = (MetaDataOutput) getDataFromDBAndSendResult(testRun,metaType,commonParaminput);

		return m;

	}

	/**
	 * Each single-type getter runs just one of the three queries that getAllMetaData runs and
	 * casts the dispatcher's Object back to MetaDataOutput.
	 */
	public static MetaDataOutput getTopologyMetaData(String testRun, CommonParamInput commonParamInput)
	{
		byte metaType = 1; //used for topology metadata
		MetaDataOutput metaDataObjForTopology = (MetaDataOutput) getDataFromDBAndSendResult(testRun, metaType , commonParamInput);

		return metaDataObjForTopology;
	}

	public static MetaDataOutput getBusinessTrxMetaData(String testRun, CommonParamInput commonParamInput)
	{
		byte metaType = 2; //used for bt metadata
		MetaDataOutput metaDataObjForBT= (MetaDataOutput) getDataFromDBAndSendResult(testRun, metaType,commonParamInput);

		return metaDataObjForBT;
	}

	public static MetaDataOutput getSplitParamsMetaData(String testRun, CommonParamInput commonParamInput)
	{
		byte metaType = 3; //used for split parambt metadata
		MetaDataOutput metaDataObjForSplit = (MetaDataOutput) getDataFromDBAndSendResult(testRun, metaType,commonParamInput);

		return metaDataObjForSplit;
	}

	/**
	 * testRun is null here because the aggregate handler takes the run number from
	 * commonParamInput.getTestRun() instead.
	 */
	public static AggregateDataOutput getAggDataForBTAtLevelOne(CommonParamInput commonParamInput)
	{
		byte aggDataType = 4;
		AggregateDataOutput aggObjD = (AggregateDataOutput) getDataFromDBAndSendResult(null,aggDataType, commonParamInput);

		return aggObjD;
	}

	/**
	 * Two independent queries; the caller gets [aggregate, graph] in that order and must cast each
	 * element, and either element is null when the input is null.
	 */
	public static Object[] getAggDataAndGraphDataForBTAtLevelOne(CommonParamInput commonParamInput)
	{

		Object[] objArr = new Object[2];
		byte aggDataType = 4;
		AggregateDataOutput aggObj = (AggregateDataOutput) getDataFromDBAndSendResult(null,aggDataType, commonParamInput);
		objArr[0] = aggObj;

		byte graphDataType = 5; 
		BTGraphDataOutput  graphObj = (BTGraphDataOutput) getDataFromDBAndSendResult(null,graphDataType, commonParamInput);
		objArr[1] = graphObj;

		return objArr;
	}

	public static DBMonitorOutput getMonitorData(CommonParamInput commonParamInput, byte runForQueryPlan){

		// 6 fetches monitor data, 7 the query plan; any other value gives null
		// The test run goes in as text built from getTestRun.
		DBMonitorOutput dbMoObj = (DBMonitorOutput)getDataFromDBAndSendResult("" + commonParamInput.getTestRun(), runForQueryPlan,commonParamInput);
                return dbMoObj;

	}

	// pure data getter function which will fetch the data from Velocity file
	private static MetaDataOutput[] getDataFromDBAndSendResult(String testRun1, String[] velocityTemplate1, String templateHome1,byte metaTypeToBeFetched, Object commonParamInput)
	{

		String testRun = null;
		String[] velocityTemplate = null;

		MetaDataOutput[] metaDataOutput;
		VTStart obj;

		Vector<String> Topology_Data;
		String cmdArgs = null;

		try
		{
			testRun = testRun1;
			velocityTemplate = velocityTemplate1;

			System.out.println("testrun : " + testRun);
			System.out.println("velocty template : " + velocityTemplate.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}


		// Slots are filled in template order, one MetaDataOutput per template name.
		metaDataOutput = new MetaDataOutput[3];

			int count = 0;
			for(String velTemp : velocityTemplate)
			{

				MetaDataOutput metaDataObjForSplit = new MetaDataOutput();

				try
				{

					// Only the run number is passed; no time window or view_by argument goes to
					// these templates.
					cmdArgs =  " --testrun "+ testRun;

					obj = new VTStart();
					Topology_Data = obj.getQueryDataInVector(cmdArgs, velTemp, templateHome).getResult();

					for(int i = 0;i < Topology_Data.size() ; i++) {

							// Every row goes into the topology list whatever template produced it.
							metaDataObjForSplit.addElementInTopologyList(Topology_Data.get(i).toString().split("\\|"));
					}

					System.out.println("RESULT CAPTURED ... " + metaDataObjForSplit.toString());
				}

				catch (Exception ex){ex.printStackTrace();}


				metaDataOutput[count] = metaDataObjForSplit;
				count++;

			}
	return metaDataOutput;
}



	//pure data getter function which will fetch the data from Velocity file

	private static Object getDataFromDBAndSendResult(String testRun, byte metaTypeToBeFetched, CommonParamInput commonParamInput)
	{

		Object object = null;

		String velocityTemplate;

		// Codes 1 to 7 each select a template and handler; any other code matches no case and
		// leaves object null.
		switch (metaTypeToBeFetched){
			case 1 : // topology metadata
			velocityTemplate = "DashBoardMetaData"; 
			// Every case checks for a null input before querying, so a null input always returns
			// null without touching the database.
			if(null == commonParamInput)
			return null;
			object  = handleMetDataCase(testRun, velocityTemplate, 1,commonParamInput); //metaTypeToBeFetched = metatype
			break;

			case 2 : // bt metadata
			velocityTemplate = "DashBoardMetaData2";
			if(null == commonParamInput)
			return null;
			object  =  handleMetDataCase(testRun, velocityTemplate, 2,commonParamInput); 
			break;

			case 3 : // split param bt metadata
			velocityTemplate = "DashBoardMetaData3";   
			if(null == commonParamInput)
			return null;
			object  = handleMetDataCase(testRun, velocityTemplate, 3,commonParamInput);
			break;

			case 4 : // aggregate data
			velocityTemplate = "DashboardAggData";
			if(null == commonParamInput)
			return null;
			// The testRun parameter is used only by codes 1 to 3; codes 4 to 7 build their
			// arguments from commonParamInput.
			object  =  (Object) handleAggDataCase(velocityTemplate,commonParamInput);
			break;

			case 5 : // graph data
			velocityTemplate = "DashboardGraphData";
			if(null == commonParamInput)
			return null;
		        object  = handleGraphDataCase(velocityTemplate,commonParamInput);
		  	break;
			case 6 : // monitor data
			velocityTemplate = "dbMonitor";
			if(null == commonParamInput)
			return null;
		        object  = handleMonitorData(velocityTemplate,commonParamInput);
			break;
			
			case 7 : // query plan
                        velocityTemplate = "dbQueryPlan";
                        if(null == commonParamInput)
                        return null;
                        object  = handleQueryMonitorData(velocityTemplate,commonParamInput);
                        break;


		}
		return object;
	}
		/**
		 * Same single query as handleMonitorData with an added --queryIdx taken from getSqlId, and
		 * it logs under the name handleMonitorData.
		 */
		private static Object handleQueryMonitorData(String velocityTemplate, CommonParamInput commonParamInput)
	{
		VTStart obj = null;

		Vector<String> out_data = null;
		DBMonitorOutput dbMonitor = new DBMonitorOutput();

		String cmdArgs = null;
		try
		{
			// For example, run 1409 with a zeroed window, view 0 and SQL id 5 gives " --testrun
			// 1409 --abs_starttime 0 --abs_endtime 0 --view_by 0 --queryIdx 5".
			cmdArgs = " --testrun " + commonParamInput.getTestRun() +  " --abs_starttime " + commonParamInput.getStartTime() +  " --abs_endtime " + commonParamInput.getEndTime()+ " --view_by " + commonParamInput.getViewBy() + " --queryIdx " + commonParamInput.getSqlId();

			obj = new VTStart();
			DrillDownLogger.logDebugLog(className, "handleMonitorData", "", "", " parsing cmdArgs from ArrayList of cmdArgs current " +
					" cmdArg ==" + cmdArgs);
			out_data = obj.getQueryDataInVector(cmdArgs, velocityTemplate, templateHome).getResult();

			ArrayList<String> arrOut = new ArrayList<String>();
			for (int j = 0; j < out_data.size(); j++){
			// Every row, including any header row, is appended; there is no BT split expansion
			// here.
			dbMonitor.addElementMonitorDataList(out_data.get(j).toString().split("\\|"));
			}		}
		catch (Exception ex)
		{    
						// The exception is logged and the method returns the rows that were
						// collected before the failure.
						Log.stackTraceLog(className, "handleMonitorData", "", "", "Exception - ",ex);
		}

	return  dbMonitor;
	}

	/**
	 * Runs one query over the run, the time window and view_by, appending every returned row to a
	 * DBMonitorOutput.
	 */
	private static Object handleMonitorData(String velocityTemplate, CommonParamInput commonParamInput)
	{
		VTStart obj = null;

		Vector<String> out_data = null;
		DBMonitorOutput dbMonitor = new DBMonitorOutput();

		String cmdArgs = null;
		try
		{
				String commonCmdArgs = " --testrun " + commonParamInput.getTestRun() +  " --abs_starttime " + commonParamInput.getStartTime() +  " --abs_endtime " + commonParamInput.getEndTime()+ " --view_by " + commonParamInput.getViewBy() ;

				cmdArgs = commonCmdArgs;

				obj = new VTStart();
				DrillDownLogger.logDebugLog(className, "handleMonitorData", "", "", " parsing cmdArgs from ArrayList of cmdArgs current " +
						" cmdArg ==" + cmdArgs);
				out_data = obj.getQueryDataInVector(cmdArgs, velocityTemplate, templateHome).getResult();

				ArrayList<String> arrOut = new ArrayList<String>();
				for (int i = 0; i < out_data.size(); i++){
				dbMonitor.addElementMonitorDataList(out_data.get(i).toString().split("\\|"));
				}
			}
		catch (Exception ex)
		{    
			Log.stackTraceLog(className, "handleMonitorData", "", "", "Exception - ",ex);
		}

		return  dbMonitor;

	}

	private static Object handleGraphDataCase(String velocityTemplate, CommonParamInput commonParamInput)
	{
		VTStart obj = null;

		Vector<String> out_data = null;
		BTGraphDataOutput graphDataObj = new BTGraphDataOutput();

		int j=0;

		String cmdArgs = null;
		try
		{
			String commonCmdArgs = " --testrun " + commonParamInput.getTestRun() +  " --abs_starttime " + commonParamInput.getStartTime() +  " --abs_endtime " + commonParamInput.getEndTime()+ " --view_by " + commonParamInput.getViewBy() ;

			// Yields one argument string per non-empty graph-type group, or just commonCmdArgs
			// when the split list is null.
			ArrayList<String> arrCmdArgs = handleBTSplitInfo(commonParamInput, commonCmdArgs);

			// Stays true until the first query's rows are added, so only that query starts at row
			// 0.
			boolean isHeaderFound = true;
			for (String cmdArg : arrCmdArgs)
			{
				cmdArgs = cmdArg;

				obj = new VTStart();
				DrillDownLogger.logDebugLog(className, "handleGraphDataCase", "", "", " parsing cmdArgs from ArrayList of cmdArgs current " +
						" cmdArg ==" + cmdArgs);
				out_data = obj.getQueryDataInVector(cmdArgs, velocityTemplate, templateHome).getResult();

				// only the first result keeps its header row
				if(isHeaderFound)
				{
					j = 0;
				}
				else
				{
					j = 1;
				}

				// Starting at j = 1 drops the repeated header; if the first result is empty,
				// nothing is added and later headers are still dropped.
				for (int i = j; i < out_data.size(); i++)
				{
					graphDataObj.addElementInGraphDataList(out_data.get(i).toString().split("\\|"));
				}

				isHeaderFound = false;
			}

			System.out.println("RESULT CAPTURED FOR Graph DATA ... " + graphDataObj.toString());
		}
		catch (Exception ex)
		{    
			// An exception in one query skips the remaining argument strings, and the partly
			// filled object is returned.
			ex.printStackTrace();
		}

		return  graphDataObj;
	}

	/**
	 * Same loop as handleGraphDataCase but fills an AggregateDataOutput, so both results share one
	 * header and the rows of every split group.
	 */
	private static AggregateDataOutput handleAggDataCase(String velocityTemplate, CommonParamInput commonParamInput)
	{
		VTStart obj = null;

		Vector<String> out_data = null;

		AggregateDataOutput aggDataObj = new AggregateDataOutput();

		int j = 0;
		String cmdArgs = null;

		try
		{
			// With the inputs main builds, this is " --testrun 1409 --abs_starttime 0
			// --abs_endtime 0 --view_by 0".
			String commonCmdArgs = " --testrun " + commonParamInput.getTestRun() +  " --abs_starttime " + commonParamInput.getStartTime() +  " --abs_endtime " + commonParamInput.getEndTime() + " --view_by " + commonParamInput.getViewBy() ;

			ArrayList<String> arrCmdArgs = handleBTSplitInfo(commonParamInput, commonCmdArgs);

			boolean isHeaderFound = true;
			for (String cmdArg : arrCmdArgs)
			{
				cmdArgs = cmdArg;

				obj = new VTStart();
				DrillDownLogger.logDebugLog(className, "handleAggDataCase", "", "", " parsing arraylist of cmdargs " +
						"  cmdArg ==" + cmdArgs);
				out_data = obj.getQueryDataInVector(cmdArgs, velocityTemplate, templateHome).getResult();

				// only the first result keeps its header row
				if (isHeaderFound)
				{
					j = 0;
				}	
				else
				{
					j = 1;
				}

				// populating aggregate object 
				for (int i = j; i < out_data.size(); i++){
				aggDataObj.addElementInAggDataList(out_data.get(i).toString().split("\\|"));
				}

				isHeaderFound = false;
			}

			System.out.println("RESULT CAPTURED FOR AGG DATA ... " + aggDataObj.toString());
		}
		catch (Exception ex){ex.printStackTrace();}

		return aggDataObj;
	}	
	
	/**
	 * Groups split entries by dataType into four OR-joined conditions (1, 2, 4, and 5 to 8
	 * together), then builds one argument string per non-empty group, each carrying the highest
	 * split level found across all entries.
	 */
	private static ArrayList<String> handleBTSplitInfo(CommonParamInput commonParamInput, String commonCmdArgs){

		String spare1="", spare2="", spare3="", spare4="";
		String customDataForCountGraph = "", customDataForAvgResGraph = "", customDataForErrCountGraph = "", customDataForResTypeGraphs = "";
		String cmdArgs = commonCmdArgs;
		
		DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", " begin of method handleBTSplitInfo " + " " +
					" coming cmdArgs in this method   ====" + cmdArgs);

		ArrayList<BTSplitInfoInput> arrBTSplitInfo = commonParamInput.getArrBTSplitInfo();

			// A null list means no split filtering, so the common arguments are run once as they
			// are.
			if (null == arrBTSplitInfo){
					ArrayList<String> arrListOfCmdArgs = new ArrayList<String>();
					arrListOfCmdArgs.add(cmdArgs);
					return arrListOfCmdArgs;
				}
			
			// Starts at 0, so entries without a level count as 0; a non-numeric level makes
			// Integer.parseInt throw NumberFormatException, which reaches the calling handler's
			// catch.
			int level_Max = 0;
			
			for (BTSplitInfoInput btSplitObj : arrBTSplitInfo){
				DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", "In for loop current btSplitObj " +
						"  =" + btSplitObj);
				
				// Null entries are skipped and do not affect level_Max.
				if (null == btSplitObj)
							continue;
				
				int level = 0;
				if (null != btSplitObj.getLevel())	
							level = Integer.parseInt(btSplitObj.getLevel());
				
				if (level > level_Max) 
					level_Max = level;

				// Entries whose dataType is 3, 0 or below, or 9 and above match no group; they
				// only raise level_Max.
				byte dataType = btSplitObj.getDataType();
				String btSplitQueryRow = returnBtSplitQueryStr(btSplitObj, "");
				DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", ""+
						" btSplitQueryRow    ===" + btSplitQueryRow + "   datatype ==" + dataType);
							
				if (dataType == 1)
				{
					// An empty condition row is not joined, so no dangling " OR " is produced.
					if (customDataForCountGraph.trim().equals(""))
						customDataForCountGraph = btSplitQueryRow;
					else 
						customDataForCountGraph = btSplitQueryRow.trim().equals("") ? customDataForCountGraph : customDataForCountGraph + " OR " + btSplitQueryRow ;

					DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", 
							"   graph type = " + 1 + "  and  customDataForCountGraph " + 
							customDataForCountGraph);
					
						continue;
				}

				if (dataType == 2)
				{
					if (customDataForAvgResGraph.trim().equals(""))
						customDataForAvgResGraph = btSplitQueryRow;
					else 
						customDataForAvgResGraph = btSplitQueryRow.trim().equals("") ? customDataForAvgResGraph : customDataForAvgResGraph + " OR " + btSplitQueryRow;

					DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", 
							"   graph type = " + 2 + "  and  customDataForAvgResGraph " + 
							customDataForAvgResGraph);
					
						continue;
				}

				if (dataType == 4)
				{ 
					if (customDataForErrCountGraph.trim().equals(""))
						customDataForErrCountGraph = btSplitQueryRow;
					else
						customDataForErrCountGraph = btSplitQueryRow.trim().equals("") ? customDataForErrCountGraph : customDataForErrCountGraph + " OR " + btSplitQueryRow ;

					DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", 
							"   graph type = " + 4 + "  and  customDataForErrCountGraph " + 
							customDataForErrCountGraph);
					
					continue;
				}

				// returnBtSplitQueryStr always adds an ff1 term for types 5 to 8, so here the row
				// is never empty and is joined directly.
				if (dataType > 4 
						&& dataType < 9)
				{
					if (customDataForResTypeGraphs.trim().equals(""))
						customDataForResTypeGraphs = btSplitQueryRow;
					else
						customDataForResTypeGraphs = customDataForResTypeGraphs + " OR " + btSplitQueryRow;

					DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", 
							"   graph type = " + 5 + "-" +
							8 +
							" and  customDataForResTypeGraphs " + customDataForResTypeGraphs);
			
				}
		} // end for loop

		
			// If no group got a condition, for example when every entry is null, this list stays
			// empty and the caller runs no query, returning an empty output object.
			ArrayList<String> arrListOfCmdArgs = new ArrayList<String>();
			
			
			if(!customDataForCountGraph.trim().equals("")){
				String cmdArgsForCountGraph = commonCmdArgs;
				cmdArgsForCountGraph = cmdArgsForCountGraph + " --split_level " + level_Max;
				cmdArgsForCountGraph = cmdArgsForCountGraph + " --graphType " + 1 ;
				// For example, type-1 entries at levels 1 and 2 with tier 3 and bt 7 give "...
				// --split_level 2 --graphType 1 --customDataQuery | ( ( tierid = 3 ) OR ( btid = 7
				// ) )|", spacing aside.
				cmdArgsForCountGraph = cmdArgsForCountGraph + " --customDataQuery" + " | (" + customDataForCountGraph + ")|";
					arrListOfCmdArgs.add(cmdArgsForCountGraph);		
						
				DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", "   cmdArgsForCountGraph " + 
							cmdArgsForCountGraph);
			}
			
			if(!customDataForAvgResGraph.trim().equals("")){
				String cmdArgsForAvgResGraph = commonCmdArgs;
				cmdArgsForAvgResGraph = cmdArgsForAvgResGraph + " --split_level " + level_Max;
				cmdArgsForAvgResGraph = cmdArgsForAvgResGraph + " --graphType " + 2 ;
				cmdArgsForAvgResGraph = cmdArgsForAvgResGraph + " --customDataQuery" + " | (" + customDataForAvgResGraph + ")|";
				arrListOfCmdArgs.add(cmdArgsForAvgResGraph);
						
				DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", "   cmdArgsForAvgResGraph " + 
							cmdArgsForAvgResGraph);
			}

			if(!customDataForErrCountGraph.trim().equals("")){
							String cmdArgsForErrCountGraph = commonCmdArgs;
							cmdArgsForErrCountGraph = cmdArgsForErrCountGraph + " --split_level " + level_Max;
							cmdArgsForErrCountGraph = cmdArgsForErrCountGraph + " --graphType " + 4 ;
							cmdArgsForErrCountGraph = cmdArgsForErrCountGraph + " --customDataQuery" + " | (" + customDataForErrCountGraph + ")|";
						
							arrListOfCmdArgs.add(cmdArgsForErrCountGraph);
						
					DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", "   cmdArgsForErrCountGraph " + 
							cmdArgsForErrCountGraph);
			}

			if(!customDataForResTypeGraphs.trim().equals("")){
				String cmdArgsForResTypeGraphs = commonCmdArgs;
				cmdArgsForResTypeGraphs = cmdArgsForResTypeGraphs + " --split_level " + level_Max;
				// The graph type is passed as the literal text "5-8", because one query covers
				// that whole group.
				cmdArgsForResTypeGraphs = cmdArgsForResTypeGraphs + " --graphType " + 5 +
						"-" + 8;
				cmdArgsForResTypeGraphs = cmdArgsForResTypeGraphs + " --customDataQuery" + " | (" + customDataForResTypeGraphs + ")|";
				arrListOfCmdArgs.add(cmdArgsForResTypeGraphs);
						
				DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", "   cmdArgsForResTypeGraphs " + 
							cmdArgsForResTypeGraphs);
			}
		
		DrillDownLogger.logDebugLog(className, "handleBTSplitInfo", "", "", "   final arraylist of comd args ==" + arrListOfCmdArgs);
		return arrListOfCmdArgs;
		
	}// end method

	// handle meta data for cases 1,2,3
	private static Object handleMetDataCase(String testRun, String velocityTemplate, int metaType,CommonParamInput commonParamInput)
	{
		Vector<String> metaDataVect = new Vector<String>();
		VTStart obj;

		MetaDataOutput metaDataObj = new MetaDataOutput();
		String cmdArgs = null;

		try
		{
			// Metadata arguments carry the given testRun and the time window but no view_by.
			cmdArgs = " --testrun "+ testRun + " --abs_starttime " + commonParamInput.getStartTime() + " --abs_endtime " + commonParamInput.getEndTime();

			obj = new VTStart();
			metaDataVect = obj.getQueryDataInVector(cmdArgs, velocityTemplate, templateHome).getResult();

			for(int i=0;i<metaDataVect.size();i++) {
				String test = metaDataVect.get(i).toString();

				// The type code selects the list that receives each row; any other code leaves the
				// object empty. All rows, including any header, are kept.
				if(metaType == 1)
					metaDataObj.addElementInTopologyList(test.split("\\|"));
				else if (metaType == 2) 
					metaDataObj.addElementInBTMetadata(test.split("\\|"));
				else if (metaType == 3)	
					metaDataObj.addElementInSplitParamList(test.split("\\|"));
			}
		}
		catch (Exception ex){ex.printStackTrace();}

		return (Object)metaDataObj;
	}

	// ids are compared as numeric literals in the query condition
	private static String numericValue(String value) {
		// Accepts an optional minus sign, digits and an optional fraction, so " 42 " becomes "42"
		// and "4a" throws IllegalArgumentException, which ends handleBTSplitInfo and leaves the
		// handler's output empty; callers check for null before calling.
		String trimmed = value.trim();
		if (!trimmed.matches("-?\\d+(\\.\\d+)?"))
			throw new IllegalArgumentException("Invalid numeric id value");
		return trimmed;
	}

	/**
	 * Maps graph types 5, 6, 7 and 8 to ff1 values 10, 11, 12 and 13; any other value also gives
	 * 10, though the only caller passes 5 to 8.
	 */
	private static byte btCategoryFrmGraphType(byte graphType){

		if (graphType == 5)
			return 10;
		else if (graphType == 6)		
			return 11;
		else if (graphType == 7)	
			return 12;
		else if (graphType == 8)	
			return 13;

		return 10;
		
	}

	/**
	 * Builds an AND-joined condition from the fields that are set: int ids count when above -1,
	 * string ids when non-null and numeric, plus an ff1 term for dataType 5 to 8. The result is
	 * wrapped in parentheses, or returned unchanged when nothing applied. Example: tierId 3,
	 * instanceId 2, other ids -1 or null, dataType 1 gives " (  tierid = 3 AND appid = 2 ) ".
	 */
	private static String returnBtSplitQueryStr(BTSplitInfoInput btSplitObj, String btSplitQueryRow) {

		int tierId = btSplitObj.getTierId();
		if(tierId > -1)
			btSplitQueryRow = " tierid = " + tierId;

		int serverId = btSplitObj.getServerId();
		if(serverId > -1){
			if(	btSplitQueryRow.trim().equals(""))
				btSplitQueryRow = btSplitQueryRow + " serverid = " + serverId;
			else	btSplitQueryRow = btSplitQueryRow + " AND serverid = " + serverId;
		}

		int instanceId = btSplitObj.getInstanceId();
		if(instanceId > -1){
			if(btSplitQueryRow.trim().equals(""))
				btSplitQueryRow = btSplitQueryRow + " appid = " + instanceId;
			else	btSplitQueryRow = btSplitQueryRow + " AND appid = " + instanceId;
		}

		int btID = btSplitObj.getBtID();
		if(btID > -1){
			if(btSplitQueryRow.trim().equals(""))
				btSplitQueryRow = btSplitQueryRow + " btid = " + btID;
			else	btSplitQueryRow = btSplitQueryRow + " AND btid = " + btID;
		}


		String storeId = btSplitObj.getStoreId();
		if(null != storeId){
				storeId = numericValue(storeId);
				if(btSplitQueryRow.trim().equals(""))
							btSplitQueryRow = btSplitQueryRow + " storeid = " + storeId;
					else	btSplitQueryRow = btSplitQueryRow + " AND storeid = " + storeId;
			}

		String terminalId = btSplitObj.getTerminalId();
		if(null != terminalId){
				terminalId = numericValue(terminalId);
				if(btSplitQueryRow.trim().equals(""))
							btSplitQueryRow = btSplitQueryRow + " terminalid = " + terminalId;
					else	btSplitQueryRow = btSplitQueryRow + " AND terminalid = " + terminalId;
			}

		String associateId = btSplitObj.getAssociateId();
		if(null != associateId){
				associateId = numericValue(associateId);
				if(btSplitQueryRow.trim().equals(""))
							btSplitQueryRow = btSplitQueryRow + " associateid = " + associateId;
					else	btSplitQueryRow = btSplitQueryRow + " AND associateid = " + associateId;
			}

		byte dataType = btSplitObj.getDataType();
		if(dataType > 4 &&
			dataType < 9){

				if(btSplitQueryRow.trim().equals(""))
							btSplitQueryRow = btSplitQueryRow + " ff1 = " + btCategoryFrmGraphType(dataType);
					else	btSplitQueryRow = btSplitQueryRow + " AND ff1 = " + btCategoryFrmGraphType(dataType);
			}	

		if(!btSplitQueryRow.trim().trim().equals(""))
				btSplitQueryRow = " ( " + btSplitQueryRow + " ) ";	

		DrillDownLogger.logDebugLog(className, "returnBtSplitQueryStr", "", "", "  btSplitQueryRow  ==" + btSplitQueryRow);	

	return btSplitQueryRow;	
}	

}
