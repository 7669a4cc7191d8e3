package pac1.Bean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceProcessor 
{
	private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);
	private ConcurrentHashMap<Integer, Long> testRunCavEpochDiffMap = new ConcurrentHashMap<Integer, Long>();
	
 	public static long cav_epoch_diff;

	String userName = "appuser";

	public String getFlowPathQueryExJSON(MultivaluedMap<String, String> multiMap,String strGroupBy,String srcIp,String strSrcPort) 
	{
		long endTime  = 0;
		long startTime = System.currentTimeMillis();
		logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
		String str = "";

		try 
		{
			HashMap<String, Object> result = getFlowPathQueryExData(multiMap,strGroupBy,srcIp,strSrcPort);
			Gson gson = new Gson();

			if(result==null)
			{
				str = gson.toJson("[]");
			}
			else
			{
				str = gson.toJson(result);
			}
			endTime = System.currentTimeMillis();

			logger.debug("JSON Creation completed. Total time taken : {} ms." , (endTime - startTime));
		}
		catch(Exception ex) 
		{
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathDataCount", "", "", "Exception - ", ex);
			str = new Gson().toJson(getErrorData(ex.getLocalizedMessage()));
		}
		return str;
	}

	public String getFlowPathQueryJSON(MultivaluedMap<String, String> multiMap) {
		DrillDownLogger.logInfoLog("RestResourceProcessor", "getFlowPathQueryJSON", "", "", "method started");
		String command = "ndi_db_get_query_data";;
		String urlName = multiMap.getFirst("urlName");
		String tierName = multiMap.getFirst("tierName");
		String serverName = multiMap.getFirst("serverName");
		String appName = multiMap.getFirst("appName");
		String strGroupBy = multiMap.getFirst("strGroupBy");
		String strOrderBy = multiMap.getFirst("strOrderBy");
		String urlIndex = multiMap.getFirst("urlIndex");
		String sqlIndex = multiMap.getFirst("sqlIndex");
		String tierId = multiMap.getFirst("tierId");
		String serverId = multiMap.getFirst("serverId");
		String appId = multiMap.getFirst("appId");
		String queryType = multiMap.getFirst("queryType");
		String srcIp ="";
		String isFromDashboard = multiMap.getFirst("isFromDashboard");
		String testRunNumber = multiMap.getFirst("testRun");
		String isGroupByURL = multiMap.getFirst("isGroupByURL");
		String abs_StartTime = multiMap.getFirst("strStartTime");
		String abs_EndTime = multiMap.getFirst("strEndTime");
		String queryTimeMode = multiMap.getFirst("queryTimeMode");
		String queryTime = multiMap.getFirst("queryTime");
		
		new DrillDownExecuteQuery(testRunNumber,"",null);
		
		ArrayList<Object> queryDrillDownList = new ArrayList<Object>();
		
		String strCmdArg = "";
		strCmdArg = "--testrun " + multiMap.getFirst("testRun");
		strCmdArg += " --object 6 --status -2"; 
		if(null != queryTimeMode && !queryTimeMode.equals("") &&!queryTimeMode.equals("NA") && !queryTimeMode.equals("undefined"))
		{
			strCmdArg += " --querytimemode " + queryTimeMode;
		}
		if(null != queryTime && !queryTime.equals("") &&!queryTime.equals("NA") && !queryTime.equals("undefined"))
		{
			strCmdArg += " --querytime " + queryTime;
		}

		if(null != tierId && !tierId.equals("undefined") && !tierId.equals("") && !tierId.equals("NA"))
		{
			strCmdArg += " --tierid " + tierId;
		}
		if(null != serverId && !serverId.equals("undefined") && !serverId.equals("") && !serverId.equals("NA"))
		{
			strCmdArg += " --serverid " + serverId;
		}
		if(null != appId && !appId.equals("undefined") && !appId.equals("") && !appId.equals("NA"))
		{
			strCmdArg += " --appid " + appId;
		}
		if(null != sqlIndex && !sqlIndex.equals("undefined") && !sqlIndex.equals("") && !sqlIndex.equals("NA"))
		{
			strCmdArg += " --sqlindex " + sqlIndex;
		}

		if (null != strGroupBy && !strGroupBy.equals("NA") && !strGroupBy.equals("undefined") && !strGroupBy.equals(""))
		{
			if(strGroupBy.equalsIgnoreCase("query"))
			strCmdArg += " --group " + strGroupBy+" --order count_desc";
			else
				strCmdArg += " --group " + strGroupBy;
		}
		if(null != queryType && !queryType.equals("NA") && !queryType.equals("undefined") && !queryType.equals(""))
		{
			strCmdArg += " --querytype " + queryType;
		}
		
		if(null != abs_StartTime && !abs_StartTime.equals("NA") && !abs_StartTime.equals("undefined") && !abs_StartTime.equals(""))
		{
			strCmdArg += " --abs_starttime " + abs_StartTime;
		}
		if(null != abs_EndTime && !abs_EndTime.equals("NA") && !abs_EndTime.equals("undefined") && !abs_EndTime.equals(""))
		{
			strCmdArg += " --abs_endtime " + abs_EndTime;
		}
		// Paging applies only to the data query, not to the count query
		String strLimitOffset = " --limit " + multiMap.getFirst("limit") + " --offset " + multiMap.getFirst("offset");
		Vector<String> apiReturnStringArrayQuery  =   new Vector<String>();
		Vector<String> getCountIsArrayQuery  =   new Vector<String>();

		HashMap<String, Object> mapQuery  =   new HashMap<String, Object>();

		CmdExec cmdExec = new CmdExec();
		boolean is_success = cmdExec.getResultByCommand(apiReturnStringArrayQuery, command, strCmdArg + strLimitOffset,0,userName, null);
		boolean is_success_getcount = cmdExec.getResultByCommand(getCountIsArrayQuery, command, strCmdArg + " --get_count 1",0,userName, null);

		if (!is_success || !is_success_getcount)
		{
			Log.debugLog("RestResourceProcessor", "getFlowpathData", "", "", "getFlowpathData for error case hence returning ....cmdargs " + strCmdArg);
			String  str = "{}";
			return  str;
		}
		try{

			HashMap<String, Integer> hmIndex =  new HashMap<String, Integer>();
			String[] headings1 = apiReturnStringArrayQuery.get(0).toString().split("\\|");
			int k = 0;
			while (k < headings1.length)
			{
				hmIndex.put(headings1[k], k);
				k++;

			}
			int i = 1;
			while (i < apiReturnStringArrayQuery.size())
			{
				String[] data1 = apiReturnStringArrayQuery.get(i).toString().split("\\|",headings1.length);
					
					if(null != strGroupBy && (strGroupBy.equalsIgnoreCase("query") || strGroupBy.equalsIgnoreCase("url,query") || strGroupBy.equalsIgnoreCase("query,url")))
					{
						queryDrillDownList.add(new FlowpathGroupQueryDTO(data1, hmIndex));
					}
					else
						queryDrillDownList.add(new FpQueryBySalDTO(data1, hmIndex, i));

				i++;

			}
			String[] dataCounts = {"0","0","0"};
			if(getCountIsArrayQuery!= null && getCountIsArrayQuery.size() > 1)
			{
				dataCounts = getCountIsArrayQuery.get(1).toString().split("\\|");
			}
			mapQuery.put("totalCount", dataCounts[0]);
			
			
			mapQuery.put("data", queryDrillDownList);


		}catch(Exception exception)
		{
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "getFlowpathData", "", "", "Exception - ",exception);
		}
				
		String response = null;

		if (null == apiReturnStringArrayQuery)
		{
			DrillDownLogger.logErrorLog("RestResourceProcessor", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + strCmdArg);
			response = "{}";
		}
		else
		{
			Gson gson = new Gson();
			response = gson.toJson(mapQuery);
		}

		return response;
 	}
	
	/*
	 * Builds the command line arguments for the query tool from the URL parameters.
	 * Parameters that are missing, empty, "NA" or "undefined" are skipped.
	 */
	public static String getCmdArgsFromUrlParam(MultivaluedMap<String, String> multiMap) 
	{
		StringBuilder strCmdArg = new StringBuilder();
		String strGroupBy = multiMap.getFirst("strGroupBy");
		String testRunNumber = multiMap.getFirst("testRun");
		String tierName = multiMap.getFirst("tierName");
		String serverName = multiMap.getFirst("serverName");
		String appName = multiMap.getFirst("appName");
		String strStartTime = multiMap.getFirst("strStartTime");
		String strEndTime = multiMap.getFirst("strEndTime");
		String object = multiMap.getFirst("object");
		String tierId = multiMap.getFirst("tierId");
		String serverId = multiMap.getFirst("serverId");
		String appId = multiMap.getFirst("appId");
		String fields = multiMap.getFirst("fields");
		String status = multiMap.getFirst("statusCode");
		String limit = multiMap.getFirst("limit");
		String offset = multiMap.getFirst("offset");
		String start_time = multiMap.getFirst("startTime");
		String end_time = multiMap.getFirst("endTime");
		String strStatusName = multiMap.getFirst("strStatusName");
		String object_id = multiMap.getFirst("objid");
		String group = multiMap.getFirst("group");
		String pageName=multiMap.getFirst("pageName");
		String scriptName=multiMap.getFirst("scriptName");
		String urltype=multiMap.getFirst("urltype");
		String pageindx=multiMap.getFirst("pageidx");
		String order=multiMap.getFirst("order");
		String location=multiMap.getFirst("location");
		String access=multiMap.getFirst("access");
		String script=multiMap.getFirst("script");
		String resptimeqmode=multiMap.getFirst("resptimeqmode");
		String responsetime=multiMap.getFirst("responsetime");
		String browser=multiMap.getFirst("browser");
		String scriptIdx=multiMap.getFirst("scriptidx");
		String transindx=multiMap.getFirst("transidx");
		String tranactionName=multiMap.getFirst("transactionName");
		String phaseIndex=multiMap.getFirst("phaseidx");
		DrillDownExecuteQuery dlobj = new DrillDownExecuteQuery(testRunNumber,"",null);
		
		if(!strStatusName.equals("NA") && !object.equals("NA")  && !strStatusName.equals("All"))
		dlobj.getObjectErrorCodeAndName(object, strStatusName, "ErrorName");
	
				
		if(null != testRunNumber && !testRunNumber.equals("") &&!testRunNumber.equals("NA") && !testRunNumber.equals("undefined"))
		{
			strCmdArg.append(" --testrun " + testRunNumber);
		}
		if(null != object && !object.equals("") &&!object.equals("NA") && !object.equals("undefined"))
		{
			strCmdArg.append( " --object " + object);
		}
		if(null != tierId && !tierId.equals("") &&!tierId.equals("NA") && !tierId.equals("undefined"))
		{
			strCmdArg.append(" --tierid " + tierId);
		}
		if(null != serverId && !serverId.equals("") &&!serverId.equals("NA") && !serverId.equals("undefined"))
		{
			strCmdArg.append(" --serverid " + serverId);
		}
		if(null != appId && !appId.equals("") &&!appId.equals("NA") && !appId.equals("undefined"))
		{
			strCmdArg.append(" --appid " + appId);
		}
		if(null != fields && !fields.equals("NA") && !fields.equals("undefined") && !fields.equals(""))
		{
			strCmdArg.append(" --fields " + fields);
		}
		if(null != start_time && !start_time.equals("NA") && !start_time.equals("undefined") && !start_time.equals(""))
		{
			strCmdArg.append(" --abs_starttime " + start_time);
		}
		if(null != end_time && !end_time.equals("NA") && !end_time.equals("undefined") && !end_time.equals(""))
		{
			strCmdArg.append(" --abs_endtime " + end_time);
		}
		if(null != strGroupBy && !strGroupBy.equals("NA") && !strGroupBy.equals("undefined") && !strGroupBy.equals(""))
		{
			strCmdArg.append(" --group " + strGroupBy);
		}
		if(null != object_id && !object_id.equals("NA") && !object_id.equals("undefined") && !object_id.equals(""))
		{
			strCmdArg.append(" --object_id " + object_id);
		}
		if(null != group && !group.equals("NA") && !group.equals("undefined") && !group.equals(""))
		{
			strCmdArg.append(" --group " + group);
		}
		if(null != pageName && !pageName.equals("NA") && !pageName.equals("undefined") && !pageName.equals(""))
		{
			strCmdArg.append(" --page " + pageName);
		}
		if(null != scriptName && !scriptName.equals("NA") && !scriptName.equals("undefined") && !scriptName.equals(""))
		{
			strCmdArg.append(" --script " + scriptName);
		}
		if(null != urltype && !urltype.equals("NA") && !urltype.equals("undefined") && !urltype.equals(""))
		{
			strCmdArg.append(" --urltype " + urltype);
		}
		if(null != pageindx && !pageindx.equals("NA") && !pageindx.equals("undefined") && !pageindx.equals(""))
		{
			strCmdArg.append(" --pageidx " + pageindx);
		}
		if(null != scriptIdx && !scriptIdx.equals("NA") && !scriptIdx.equals("undefined") && !scriptIdx.equals(""))
		{
			strCmdArg.append(" --scriptidx " + scriptIdx);
		}
		if(null != transindx && !transindx.equals("NA") && !transindx.equals("undefined") && !transindx.equals(""))
		{
			strCmdArg.append(" --transidx " + transindx);
		}
		if(null != tranactionName && !tranactionName.equals("NA") && !tranactionName.equals("undefined") && !tranactionName.equals(""))
		{
			strCmdArg.append(" --trans " + tranactionName);
		}
		
		
		if(null != location && !location.equals("NA") && !location.equals("undefined") && !location.equals(""))
		{
			strCmdArg.append(" --location " + location);
		}
		if(null != access && !access.equals("NA") && !access.equals("undefined") && !access.equals(""))
		{
			strCmdArg.append(" --access " + access);
		}
		if(null != browser && !browser.equals("NA") && !browser.equals("undefined") && !browser.equals(""))
		{
			strCmdArg.append(" --browser " + browser);
		}
		if(null != resptimeqmode && !resptimeqmode.equals("NA") && !resptimeqmode.equals("undefined") && !resptimeqmode.equals(""))
		{
			strCmdArg.append(" --resptimeqmode " + resptimeqmode);
		}
		if(null != responsetime && !responsetime.equals("NA") && !responsetime.equals("undefined") && !responsetime.equals(""))
		{
			strCmdArg.append(" --responsetime " + responsetime);
		}
		if(null != order && !order.equals("") &&!order.equals("NA") && !order.equals("undefined"))
		{
			strCmdArg.append(" --order " + order);
		}
		if(null != phaseIndex && !phaseIndex.equals("NA") && !phaseIndex.equals("undefined") && !phaseIndex.equals(""))
		{
			strCmdArg.append(" --phaseidx " + phaseIndex);
		}
		return strCmdArg.toString();
	}

	// Returns "true" or "false" depending on the NetStorm version of the test run, "NA" if it cannot be determined
	public String getTestRunVersion(String TestRun)
	{
		BufferedReader brPartition = null;
		BufferedReader brVersion = null;
		String testRunVersion = "NA";
		String sCurPartitionPath = null, sCurPartition="", sVersionPath =""; 

		try
		{
			sCurPartitionPath = Config.getWorkPath() + "/logs/TR" + TestRun +"/.curPartition";

			brPartition = new BufferedReader(new FileReader(sCurPartitionPath));

			String sCurrentLine;
			while ((sCurrentLine = brPartition.readLine()) != null) 
			{
				if(sCurrentLine.startsWith("CurPartitionIdx"))
				{
					sCurPartition = sCurrentLine.split("=",-1)[1];
				}
			}
			brPartition.close();

			sVersionPath = Config.getWorkPath() + "/logs/TR" + TestRun +"/" + sCurPartition + "/version" ;
			brVersion = new BufferedReader(new FileReader(sVersionPath));

			while ((sCurrentLine = brVersion.readLine()) != null) 
			{
				if(sCurrentLine.startsWith("NetStorm"))
				{
					String[] str = sCurrentLine.split(" ",-1);
					String version="NA";
					String[] str1 = str[1].split("\\.",-1);
					version=str[1].replaceAll("\\.", "");
					Log.debugLog("RestResourceProcessor", "", "", "", "testRunVersion --" + version);
					if(version != "" && Integer.decode(version) >= 4110)
					{
					testRunVersion="true";
					}
					else if(str1!=null && Integer.decode(str1[0])>4)
					{
					testRunVersion="true";
					}
					else
					testRunVersion="false";

					break;
				}

			}
			brVersion.close();

		}catch(Exception exception){
			DrillDownLogger.logExceptionLog("RestResourceProcessor","","","","Exception:",exception);
			DrillDownLogger.logExceptionLog("RestResourceProcessor","getTestRun version","","","FileNotFound- ",exception);
		}
		finally
		{
			try 
			{
				if(brPartition != null)
					brPartition.close();
				if(brVersion != null)
					brVersion.close();
			} catch (IOException e) 
			{
				DrillDownLogger.logExceptionLog("RestResourceProcessor","","","","Exception:",e);
			}
		}
		return testRunVersion;
	}

	public long findStartTimeFromFlowpath(String  flowpathStr, String testRun)
	{
		long cav_epoch_diff_ms = 0;

		cav_epoch_diff_ms = getCavEpochDiff(Integer.parseInt(testRun))*1000;
		return (findStartTime(flowpathStr) + cav_epoch_diff_ms);
	}

	public long findStartTime(String  flowpath)
	{
		if(flowpath.indexOf(",") != -1) //When multiple flowpaths are getting passed
		{
			long[] temp = null;
			String[] finalPaths = null;
			int fpCtr = 0;

			finalPaths = flowpath.split(",");
			temp = new long[finalPaths.length];
			for (String name: finalPaths) 
			{ 
				temp[fpCtr] = getFPStartTime(name);
				fpCtr++;
			} 

			long min = temp[0];

			for (int i = 1; i < temp.length; i++) 
				if (min > temp[i]) 
					min = temp[i];

			return min;
		}
		else 
			return getFPStartTime(flowpath);
	}

	private long getFPStartTime (String name) //Get start time from individual fp name
	{
		long decodedVal = 0;
		long ret = 0;

		decodedVal = Long.decode(name);
		if (decodedVal == 0)
			ret = decodedVal;
		else
			ret = ((decodedVal >> 8) & 0x3fffffffffL);

		return ret;
	}
	public long getCavEpochDiff(int testRunNumber)
	{

		if(this.testRunCavEpochDiffMap.containsKey(testRunNumber))
		{
			return this.testRunCavEpochDiffMap.get(testRunNumber);
		}
		

		String arrCmdArg[] = {"-t",testRunNumber+"","-e"};
		String strCmdArg = arrCmdArg[0] + " " + arrCmdArg[1] + " " + arrCmdArg[2];
		Vector<String> returnVector = new Vector<String>();

		try
		{
			String commandName = "nsu_show_test_logs";
			String userName = "netstorm";
			CmdExec cmdExec = new CmdExec();
			returnVector = cmdExec.getResultByCommand(commandName, strCmdArg,0, userName, null); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
			DrillDownLogger.logExceptionLog("RestResourceProcessor","","","","Exception:",e);
		}

		//Get diff value from output
		cav_epoch_diff = 0;
		if(!returnVector.isEmpty())
		{
			String str[] = returnVector.get(0).toString().split("=");

			if(str.length > 1)
				cav_epoch_diff = Long.parseLong(str[1]);
		}
		this.testRunCavEpochDiffMap.put(testRunNumber, cav_epoch_diff);
		return cav_epoch_diff;
	}
}
