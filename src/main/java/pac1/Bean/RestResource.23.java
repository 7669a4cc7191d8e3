package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

@Path("/ddr")
public class RestResource 
{
	private TreeMap<String, String> inputCmdMap;
	TakeThreadDumpProcessor thrddump = null;
	
	@Context
	private UriInfo info;

	
	@GET
	@Path("/takeHeapDump")
	@Compress    // call the dynamic provider, enables the compression
	@Produces({MediaType.TEXT_PLAIN})
	public String takeHeapDump(@QueryParam("testRun") String testRun, @QueryParam("tierName") String tierName, @QueryParam("serverName") String serverName,  @QueryParam("instanceName") String instanceName, @QueryParam("startTime") String startTime, @QueryParam("endTime") String endTime, @QueryParam("dumpType") String dumpType, @QueryParam("heapFilePath") String heapFilePath, @QueryParam("processIdWithInstance") String processIdWithInstance, @QueryParam("isFromND") String isFromND, @QueryParam("loginUserName") String loginUserName, @QueryParam("isCompressed") String isCompressed, @QueryParam("downloadFile") String downloadFile, @QueryParam("blockMode") String blockMode, @QueryParam("forceMode") String forceMode, @QueryParam("timeOut") String timeOut, @QueryParam("vecArrForGraph") String vecArrForGraph, @QueryParam("machineType") String machineType, @QueryParam("freeHeapPerc") String freeHeapPerc, @QueryParam("agentType") String agentType)
	{
		String testRunNumber = testRunNo(testRun);
		String vectorName = "";
		String result = "";
		HashSet<String> arrLstVector;
		if(vecArrForGraph != null && !vecArrForGraph.trim().equals("undefined") && !vecArrForGraph.trim().equals("")) {
			String[] strVectorName = vecArrForGraph.split(",");
			arrLstVector  = new HashSet<String>();
			for(int i = 0; i < strVectorName.length; i++) {
				try {
					vectorName = strVectorName[i].substring(strVectorName[i].indexOf("-") + 1, strVectorName[i].length());
					vectorName = vectorName.substring(vectorName.indexOf("-") + 1);
					if (vectorName.toLowerCase().indexOf("overall") == -1) {
						arrLstVector.add(vectorName);
					}
				} catch (Exception e) {
				}
			}
			Iterator<String>it = arrLstVector.iterator();
			while (it.hasNext()) {
				String strVec = it.next();
				try {
					String[] splitData = strVec.split(">");					
					String tempBlock = getThreadDumpData(testRunNumber, splitData[0], splitData[1], splitData[2], startTime, endTime, dumpType, heapFilePath, processIdWithInstance, isFromND, loginUserName, isCompressed, downloadFile, timeOut, blockMode, forceMode, "", agentType, freeHeapPerc);
					if(tempBlock.indexOf("[\"") != -1)
						result += tempBlock.replace("[\"", "").replace("\"]", "") + "|";
					else
						result += tempBlock;
				} catch (Exception e) {
				}
			}	
			DrillDownLogger.logDebugLog("RestResource", "", "", "", "vectorName == " + arrLstVector.toString());
			result = "[\"" + result + "\"]";
		}
		else
		{
			result  = getThreadDumpData(testRunNumber, tierName, serverName, instanceName, startTime, endTime, dumpType, heapFilePath, processIdWithInstance, isFromND, loginUserName, isCompressed, downloadFile, timeOut, blockMode, forceMode, machineType, agentType,freeHeapPerc); 
		}
		return result;
	}

	@POST
	@Path("/removeSelectedThreadDump")
	@Produces(MediaType.TEXT_PLAIN)
	public  String removeSelectedThreadDump(HashMap<String,Object> data)
	{
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "********Level.INFO_INT ========");
		try
		{
			MultivaluedMap<String, String> multifields = info.getQueryParameters();
			
			String testRunNumber = testRunNo((String)data.get("testRun"));
			String userName = (String)data.get("userName");
			String productKey = (String)data.get("productKey");
			
			String filepath  = String.join(",", (List<String>)data.get("filePathList"));
			List<Long> indexList = (List<Long>)data.get("indexList");
			List<String> temp = new ArrayList<>();
			
			for(Long index: indexList) {
				temp.add(String.valueOf(index));
			}
			String index = String.join(",", temp);
			
			if (null==thrddump)
			{
				thrddump = new TakeThreadDumpProcessor();
			}
			
			return thrddump.RemoveSelectedThreadDump(testRunNumber, filepath, index, userName, productKey);
		}
		catch (Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
	}
	
	@GET
	@Path("/removeThreadDumpFile")
	@Produces(MediaType.TEXT_PLAIN)
	public  String removeThreadDump()
	{
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "********Level.INFO_INT ========");
		try
		{
			MultivaluedMap<String, String> multifields = info.getQueryParameters();
			
			String testRunNumber = testRunNo(multifields.getFirst("testRun"));
			String filepath  = multifields.getFirst("filePath");
			String index  = multifields.getFirst("index");
			String userName  = multifields.getFirst("userName");
			String productKey  = multifields.getFirst("productKey");

			if (null==thrddump)
			{
				thrddump = new TakeThreadDumpProcessor();
			}
			
			return thrddump.updateAndRemoveThread(testRunNumber, filepath, index, userName, productKey);
		}
		catch (Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
	}
	
	@GET
	@Path("/removeSelectedGcFile")
	@Produces(MediaType.TEXT_PLAIN)
	public  String removeSelectedGcFile(@QueryParam("filePathList") String fpList, @QueryParam("indexList") String IHList)
	{
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "********Level.INFO_INT ========");
		try
		{
			MultivaluedMap<String, String> multifields = info.getQueryParameters();
			
			String testRunNumber = testRunNo(multifields.getFirst("testRun"));
			String userName = multifields.getFirst("userName");
			String productKey = multifields.getFirst("productKey");
			if (null==thrddump)
			{
				thrddump = new TakeThreadDumpProcessor();
			}
			
			return thrddump.removeSelectedGcFile(testRunNumber, fpList, IHList, userName, productKey);
		}
		catch (Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
	}

	public boolean validateHeader(String line, int size) {
		String compArray[] = line.split("\\|", -1);
		if (compArray.length < size)
			return true;
		else
			return false;
	}
	
	@GET
	@Path("/migrateHeapDumpList")
	@Produces(MediaType.TEXT_PLAIN)
	public String migrateHeapDumpList()
	{
		MultivaluedMap<String, String> multifields = info.getQueryParameters();
		String testRunNumber = testRunNo(multifields.getFirst("testRun"));
		String sTierName = multifields.getFirst("tierName");
		String sServer = multifields.getFirst("server");
		String vecArrForGraph = multifields.getFirst("vecArrForGraph");
		String vectorName;
		HashSet<String> arrLstVector = new HashSet<String>();
		String vectorServerName = "";
		String json = "";
		if(validateField(sServer) && sServer.indexOf("(") != -1) {
			vectorServerName = sServer.substring(sServer.indexOf("(") + 1, sServer.indexOf(")"));
			sServer = sServer.substring(0, sServer.indexOf("("));
		}
		if(validateField(vecArrForGraph)) {
			String[] strVectorName = vecArrForGraph.split(",");
			for(int i = 0; i < strVectorName.length; i++) {
				try {
					vectorName = strVectorName[i].substring(strVectorName[i].indexOf("-") + 1, strVectorName[i].length());
					vectorName = vectorName.substring(vectorName.indexOf("-") + 1);
					vectorName = vectorName.substring(0, vectorName.lastIndexOf(">"));
					if (vectorName.toLowerCase().indexOf("overall") == -1) {
						arrLstVector.add(vectorName);
					}
				} catch (Exception e) {
					DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
				}
			}
		}
		BufferedReader reader = null;
		Vector<String> content = new Vector<String>();
		HashMap<String,Integer> columnMap = new HashMap<String,Integer>();
		ArrayList<HeapDumpInfoDTO> heapDumpInfoDTOList = new ArrayList<HeapDumpInfoDTO>();
		String fileName = Config.getWorkPath()+"/logs/"+"TR"+testRunNumber+"/hd/heapDumpInfo.log";
		if (null==thrddump)
		{
			thrddump = new TakeThreadDumpProcessor();
		}

		try {
			File logsDir = new File(Config.getWorkPath() + "/logs").getCanonicalFile();
			File heapDumpInfoFile = new File(fileName).getCanonicalFile();
			if (!heapDumpInfoFile.toPath().startsWith(logsDir.toPath()))
				throw new IOException("Invalid test run: " + testRunNumber);
			reader = new BufferedReader(new FileReader(heapDumpInfoFile));
			String line;
			
			int index = 0;
			while ((line = reader.readLine()) != null) {
				if(index == 0)
				{
					// an outdated header is replaced by the current one
					if(validateHeader(line, 14))
					{
						thrddump.updateAndRemoveLine(testRunNumber,"tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location", "0");
						line = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location";
					}
					index++;
				}
				content.add(line);
			}
			
			reader.close();
			
			String Temparray[] = content.get(0).toString().split("\\|", -1);
			int i = 0;
			for (String header : Temparray) {
				columnMap.put(header, i++);
			}
			
			String[] tempArr;
			for (i = 1; i < content.size(); i++) {
				if (!content.get(i).toString().trim().equals("")){
					tempArr = content.get(i).toString().split("\\|", -1);
	
					if(tempArr[13].trim().equals("AppServer"))
					{
						if(tempArr[9].trim().startsWith("\\/"))
						{
							tempArr[13]=tempArr[9];
							tempArr[9]="-";
						}
						else
						{
							tempArr[13]="-";
						}
					}
					else if(tempArr[13].trim().equals("NDE") || tempArr[13].trim().equals("Both"))
					{
						tempArr[13]="-";
					}
					if(tempArr[13].trim().equals("-")  && tempArr[9].trim().equals("-"))
					{
						thrddump.updateAndRemoveLine(testRunNumber,"", i + "");
						continue;
					}
	
					String Tempcontent=tempArr[0]+"|"+tempArr[1]+"|"+tempArr[2]+"|"+tempArr[3]+"|"+tempArr[4]+"|"+tempArr[5]+"|"+tempArr[6]+"|"+tempArr[7]+"|"+tempArr[8]+"|"+tempArr[9]+"|"+tempArr[10]+"|"+tempArr[11]+"|"+tempArr[12]+"|"+tempArr[13];
	
					String result = thrddump.updateAndRemoveLine(testRunNumber, Tempcontent, i + "");
					DrillDownLogger.logDebugLog("RestResource", "", "", "", "result " + result);

					if (validateField(vecArrForGraph)) {
						Iterator<String> it = arrLstVector.iterator();
						while (it.hasNext()) {
							try {
								String strVec = it.next();
								String data[] = strVec.split(">");
								sTierName = data[0].trim();
								sServer = data[1].trim();
								if (tempArr[0].trim().equals(sTierName)) {
									if (tempArr[1].trim().equals(sServer.trim()) || tempArr[1].trim().equals(vectorServerName.trim())) {
										heapDumpInfoDTOList.add(new HeapDumpInfoDTO(tempArr, columnMap, i));
									}
								}
							} catch (Exception e) {
								DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
							}
						}
					} 
					else {
						if (tempArr[0].trim().equals(sTierName)){
							if (tempArr[1].trim().equals(sServer.trim()) || tempArr[1].trim().equals(vectorServerName.trim())) {
								heapDumpInfoDTOList.add(new HeapDumpInfoDTO(tempArr, columnMap, i));
							}
						}
					}
				}
			}
			HashMap<String, Object> hm =  new HashMap<String, Object>();
			hm.put("heapDumpList", heapDumpInfoDTOList);
			Gson gson = new GsonBuilder().create();
			json = gson.toJson(hm);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "mergeHeapDumpList", "", "", "FileNotFound- ", e);
			json = "{\"errorStatus\":\"Heap Dump is not taken yet. Please First Take Heap Dump.\"}";
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
			}
		}
		return json;
	}
	@GET
	@Compress    // call the dynamic provider, enables the compression
	@Path("/iphealth")
	@Produces(MediaType.TEXT_PLAIN)
	public String  getIPData(@QueryParam("cacheId") String cacheId) {
		String testRunNumber = testRunNo(cacheId);
		long start = System.currentTimeMillis();
		String lookupId = "";
		String iPHealthData = "";
		MultivaluedMap<String, String> multifields = info.getQueryParameters();
		if(validateField(testRunNumber)) {
			generateMapOfInputs(multifields);
			lookupId = CachingManager.getKeyForCaching(inputCmdMap);
			iPHealthData = CachingManager.InitCache(lookupId, 12, testRunNumber);
		}
		
		if(null != iPHealthData && !isEmptyString(iPHealthData) ) {
			return iPHealthData;
		} 
		
		String protocol = multifields.getFirst("protocol");
		String sIP = multifields.getFirst("serverIP");
		String iPort = multifields.getFirst("port");
		String dashBoardServerName = multifields.getFirst("dcName");
		String testRunNo = testRunNo(multifields.getFirst("testRun"));
		String strGraphKey = multifields.getFirst("strGraphKey");
		String specialDay = multifields.getFirst("specialDay");
		String offSet = multifields.getFirst("offSet");
		String limit = multifields.getFirst("limit");
		String sesLoginName = multifields.getFirst("sesLoginName");
		String sCriticalComparision = multifields.getFirst("critical");
		String sMajorComparision = multifields.getFirst("major");
		String sActualBTName = multifields.getFirst("btName");
		String sHealth = multifields.getFirst("health");
		double dFactValue = Double.parseDouble(multifields.getFirst("rt"));
		byte bFactType = Byte.parseByte(multifields.getFirst("rtt"));
		double dTPSValue = Double.parseDouble(multifields.getFirst("tps"));
		byte bTPSFactType = Byte.parseByte(multifields.getFirst("tpst"));
		double dErrorValue = Double.parseDouble(multifields.getFirst("es"));
		byte bErrorFactType = Byte.parseByte(multifields.getFirst("est"));
		Boolean isCompare = Boolean.parseBoolean(multifields.getFirst("isCompare"));
		String strCGraphKey = multifields.getFirst("strCGraphKey");
		String graphTime = multifields.getFirst("graphTime");
		Boolean mustHavePercent = Boolean.parseBoolean(multifields.getFirst("nonZeroIP"));
		String isAll = multifields.getFirst("isAll");
		String flowmapName = multifields.getFirst("flowmapName");
		String backendActualName = multifields.getFirst("backendActualName");
		String btCategory = multifields.getFirst("btCategory");
		String vecName =  multifields.getFirst("vecName");
		String lastIndex = multifields.getFirst("lastIndex");
		String getData = multifields.getFirst("getData");
		Boolean isIncDisGraph = Boolean.parseBoolean(multifields.getFirst("isIncDisGraph")); // true for Increase & Decrease Graph
		Boolean isPreviousDisplayed = Boolean.parseBoolean(multifields.getFirst("isPrevious"));
		DrillDownReportQuery ddQuery = null;
		String resultBuffer = "";
		Date currentDate = new Date();
		String customDataOptions = Config.getIntValue("customDataOptions","");
		String serverType = Config.getValue("IServerIP") == null && Config.getValue("IServerPort") == null ? "DashboardServer" : "IntegratedServer";
		DrillDownExecuteQuery ddExeQuery = new DrillDownExecuteQuery(testRunNo, "netstorm", ddQuery);
		TimeZone timeZone = TimeZone.getDefault();

		LinkedHashMap<String, String> eventDays = null;
		String graphTimeLabel = "";
		try {
			int iZoneOffset = ExecutionDateTime.getSystemTimeZoneGMTOffset().getRawOffset();
			eventDays = Event_Days.setEventDays(currentDate.getYear() + 1900);
			graphTimeLabel = GraphTimeWindowUtils.getGraphTimeLabel(strGraphKey, specialDay);

			resultBuffer = ddExeQuery.getIPData(protocol, sIP, iPort, serverType, dashBoardServerName, testRunNo, strGraphKey, offSet, limit, sesLoginName, vecName, btCategory, lastIndex, isPreviousDisplayed, true, sCriticalComparision, sMajorComparision, sActualBTName, sHealth, dFactValue, bFactType, dTPSValue, bTPSFactType, dErrorValue, bErrorFactType, isCompare, strCGraphKey, graphTime, mustHavePercent, isAll, flowmapName, backendActualName, isIncDisGraph);
			
			String jsonEventDays = new Gson().toJson(eventDays);

			resultBuffer = resultBuffer + "%%%" +iZoneOffset + "%%%"  + jsonEventDays + "%%%" + graphTimeLabel + "%%%" + customDataOptions + "%%%"  + timeZone.getID();

			if(validateField(testRunNumber)) {
				CachingManager.saveDataIntoFile(lookupId.hashCode(), resultBuffer, 12, testRunNumber);
				DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for IP Health Report....time " + (System.currentTimeMillis()-start) + "ms.");
			}
		}
		catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
		return resultBuffer;
	}
	@POST
	@Compress    // call the dynamic provider, enables the compression
	@Path("/iphealth")
	@Produces(MediaType.TEXT_PLAIN)
	public String  getIPData(HashMap<String, String> multifields) {
		long start = System.currentTimeMillis();
		String lookupId = "";
		String iPHealthData = "";
		if(validateField(multifields.get("cacheId"))) {
			generateMapOfInputs(multifields);
			lookupId = CachingManager.getKeyForCaching(inputCmdMap);
			iPHealthData = CachingManager.InitCache(lookupId, 12, multifields.get("cacheId"));
		}
		
		if(null != iPHealthData && !isEmptyString(iPHealthData) ) {
			return iPHealthData;
		} 
		
		String protocol = multifields.get("protocol");
		String sIP = multifields.get("serverIP");
		String iPort = multifields.get("port");
		String dashBoardServerName = multifields.get("dcName");
		String testRunNo = testRunNo(multifields.get("testRun"));
		String strGraphKey = multifields.get("strGraphKey");
		String specialDay = multifields.get("specialDay");
		String offSet = multifields.get("offSet");
		String limit = multifields.get("limit");
		String sesLoginName = multifields.get("sesLoginName");
		String sCriticalComparision = multifields.get("critical");
		String sMajorComparision = multifields.get("major");
		String sActualBTName = multifields.get("btName");
		String sHealth = multifields.get("health");
		double dFactValue = Double.parseDouble(multifields.get("rt"));
		byte bFactType = Byte.parseByte(multifields.get("rtt"));
		double dTPSValue = Double.parseDouble(multifields.get("tps"));
		byte bTPSFactType = Byte.parseByte(multifields.get("tpst"));
		double dErrorValue = Double.parseDouble(multifields.get("es"));
		byte bErrorFactType = Byte.parseByte(multifields.get("est"));
		Boolean isCompare = Boolean.parseBoolean(multifields.get("isCompare"));
		String strCGraphKey = multifields.get("strCGraphKey");
		String graphTime = multifields.get("graphTime");
		Boolean mustHavePercent = Boolean.parseBoolean(multifields.get("nonZeroIP"));
		String isAll = multifields.get("isAll");
		String flowmapName = multifields.get("flowmapName");
		String backendActualName = multifields.get("backendActualName");
		String btCategory = multifields.get("btCategory");
		String vecName =  multifields.get("vecName");
		String lastIndex = multifields.get("lastIndex");
		String getData = multifields.get("getData");
		Boolean isIncDisGraph = Boolean.parseBoolean(multifields.get("isIncDisGraph")); // true for Increase & Decrease Graph
		Boolean isPreviousDisplayed = Boolean.parseBoolean(multifields.get("isPrevious"));
		DrillDownReportQuery ddQuery = null;
		String resultBuffer = "";
		Date currentDate = new Date();
		String customDataOptions = Config.getIntValue("customDataOptions","");
		String serverType = Config.getValue("IServerIP") == null && Config.getValue("IServerPort") == null ? "DashboardServer" : "IntegratedServer";
		DrillDownExecuteQuery ddExeQuery = new DrillDownExecuteQuery(testRunNo, "netstorm", ddQuery);
		TimeZone timeZone = TimeZone.getDefault();

		LinkedHashMap<String, String> eventDays = null;
		String graphTimeLabel = "";
		try {
			int iZoneOffset = ExecutionDateTime.getSystemTimeZoneGMTOffset().getRawOffset();
			eventDays = Event_Days.setEventDays(currentDate.getYear() + 1900);
			graphTimeLabel = GraphTimeWindowUtils.getGraphTimeLabel(strGraphKey, specialDay);

			resultBuffer = ddExeQuery.getIPData(protocol, sIP, iPort, serverType, dashBoardServerName, testRunNo, strGraphKey, offSet, limit, sesLoginName, vecName, btCategory, lastIndex, isPreviousDisplayed, true, sCriticalComparision, sMajorComparision, sActualBTName, sHealth, dFactValue, bFactType, dTPSValue, bTPSFactType, dErrorValue, bErrorFactType, isCompare, strCGraphKey, graphTime, mustHavePercent, isAll, flowmapName, backendActualName, isIncDisGraph);
			
			String jsonEventDays = new Gson().toJson(eventDays);

			resultBuffer = resultBuffer + "%%%" +iZoneOffset + "%%%"  + jsonEventDays + "%%%" + graphTimeLabel + "%%%" + customDataOptions + "%%%"  + timeZone.getID();

			if(validateField(multifields.get("cacheId"))) {
				CachingManager.saveDataIntoFile(lookupId.hashCode(), resultBuffer, 12, multifields.get("cacheId"));
				DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for IP Health Report....time " + (System.currentTimeMillis()-start) + "ms.");
			}
		}
		catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
		return resultBuffer;
	}
	@GET
	@Path("/getGraphKey")
	@Produces(MediaType.TEXT_PLAIN)
	public String getGraphKey() {
		MultivaluedMap<String, String> multifields = info.getQueryParameters();
		String sFilter = multifields.getFirst("graphTime");
		String startTime = multifields.getFirst("startTime");
		String endTime = multifields.getFirst("endTime");
		String result = "";
		Date startDate= null;
		Date endDate = null;
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "startDate========>"+startTime+"<========endDate=====>"+endTime);
		if((!startTime.equals("") && !endTime.equals("")) || (!startTime.equals(null) && !endTime.equals(""))) {
			startDate = new Date(startTime);
			endDate = new Date(endTime);
		}
		
		String graphKey =  GraphTimeWindowUtils.getTBTRDGraphTimeKey(sFilter, startDate, endDate);
		return new Gson().toJson(graphKey);
	}
}
