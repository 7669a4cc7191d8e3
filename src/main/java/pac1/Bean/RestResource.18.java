package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("/ddr")
public class RestResource {
	private TreeMap<String, String> inputCmdMap;
	TakeThreadDumpProcessor thrddump = null;
	NDTestRunMetaData ndTRMetaData = null;
	MibeLixExecuteQuery tracingExecuteQuery = null;
	
	@Context
	private UriInfo info;
	
	@GET
	@Path("/fpDetailsMCT")
	@Compress
	@Produces("text/plain")
	public String getMCT(@QueryParam("cacheId") String testRunNoForCache) {
		try {
			String testRunNo = testRunNo(testRunNoForCache);//for cached file name and use data
			long t = System.currentTimeMillis();
			String cachedData = "";
			String key = "";
			MultivaluedMap<String, String> map = info.getQueryParameters();
			if (validateField(testRunNo)) {
				generateMapOfInputs(map);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				cachedData = CachingManager.InitCache(key, 3 ,testRunNo);
			}
			if (null != cachedData && !isEmptyString(cachedData)) {
					return cachedData;
			}
			String qTestRunNo = (String) map.getFirst("testRun");
			// rejects a raw testRun parameter that is not a number
			Integer.decode(qTestRunNo);
			qTestRunNo = testRunNo(qTestRunNo);
			int iTestRun = Integer.decode(qTestRunNo);
			String isFromAngular = map.getFirst("FromAngular");
			if (null == isFromAngular || isFromAngular.equals("undefined") || isFromAngular.equals("NA"))
				isFromAngular = "";				
			if (null == ndTRMetaData) 
				ndTRMetaData = new NDTestRunMetaData(iTestRun);
			if(null == tracingExecuteQuery)
			tracingExecuteQuery = new MibeLixExecuteQuery(Integer.toString(iTestRun));
			String result = RestResourceHandler.getResultJSON(map, iTestRun, ndTRMetaData, tracingExecuteQuery, isFromAngular);
			if (validateField(testRunNo)) {
				CachingManager.saveDataIntoFile(key.hashCode(), result, 3 , testRunNo);			
				DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from DB for MCT....time " + (System.currentTimeMillis() - t) + "ms.");
			}
			return result;
		}
		catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data --outputmode 3", "", "", "Exception - ", e);
		}
		return "[]";
	}
	
	public HashMap  getMCTResultMap(MultivaluedMap<String, String> map) {
		String testRunNo = testRunNo((String) map.getFirst("testRun"));
		String isFromAngular = map.getFirst("FromAngular");
		Object object = null;
		if (null == isFromAngular || isFromAngular.equals("undefined") || isFromAngular.equals("NA"))
			isFromAngular = "";
		if (null == ndTRMetaData) {
			ndTRMetaData = new NDTestRunMetaData(Integer.parseInt(testRunNo));
		}
		if (null == tracingExecuteQuery) {
			tracingExecuteQuery = new MibeLixExecuteQuery(testRunNo);
		}
		return RestResourceHandler.getResultMap(map, Integer.parseInt(testRunNo), ndTRMetaData, tracingExecuteQuery, isFromAngular);
	}

	@GET
	@Path("handleMergeThreadDump")
	@Compress
	@Produces("text/plain")
	public String getMergedThreadDumpData(){
	MultivaluedMap<String, String> map = info.getQueryParameters();
	String testRun = testRunNo((String) map.getFirst("testRun"));
	String vecArrForGraph = (String) map.getFirst("vecArrForGraph");
	String startTime = (String) map.getFirst("startTime");
	String endTime = (String) map.getFirst("endTime");
	String dumpType = (String) map.getFirst("dumpType");
	String heapFilePath = (String) map.getFirst("heapFilePath");
	String loginUserName = (String) map.getFirst("loginUserName");
	String count = (String) map.getFirst("count");
	String interval = (String) map.getFirst("interval");
	String compressedFlag = (String) map.getFirst("isCompressed");
	String freeHeapPerc = (String) map.getFirst("freeHeapPerc");
	String threadData = "";
	String tierName = "";
	String serverName = "";
	String instName = "";	
	String threadDumpData = "";
	
	try{
		String tokens[] = vecArrForGraph.split(",");
		String vecName = "";
		Set<String> vectorName = new HashSet();
		for(int i=0; i<tokens.length;i++){
		  try{
			 vecName = tokens[i].substring((tokens[i].indexOf("-")+1), tokens[i].length());
			 vecName = vecName.substring(vecName.indexOf("-") + 1);
			 if(vecName.split(">").length > 3){
			  vecName = vecName.substring(0, vecName.lastIndexOf(">"));
			 }  
			 if(vecName.toLowerCase().indexOf("overall") == -1)
				vectorName.add(vecName);
	         }catch(Exception e){
		  continue;
	      }
		}
		
		for(String vNames : vectorName){
			String temp[] = vNames.split(">");
			tierName = temp[0];//Get Tier Name
			serverName = temp[1];//Get Server Name
			instName = temp[2];//Get Instance Name
			if("1".equals(dumpType)){
			    for(int i = 0; i < Integer.parseInt(count); i++){
				if(Integer.parseInt(count) > 1){
					int in = Integer.parseInt(interval) * 1000;//interval in Seconds converted into MS
					threadData = getThreadDumpData(testRun, tierName, serverName,instName, startTime, endTime, dumpType, heapFilePath, null, null, loginUserName,
						compressedFlag, null, null, null, null, null, null, freeHeapPerc);
						if(threadData.indexOf("[\"") != -1){
							threadDumpData = threadDumpData + threadData.replace("[\"", "").replace("\"]", "") + "|";
						} else {
							threadDumpData = threadDumpData + threadData;
						}
					Thread.sleep(in);
				    } else {
					threadData = getThreadDumpData(testRun, tierName, serverName,instName, startTime, endTime, dumpType, heapFilePath, null, null, loginUserName,
						compressedFlag, null, null, null, null, null, null, freeHeapPerc);
						if(threadData.indexOf("[\"") != -1){
							threadDumpData = threadDumpData + threadData.replace("[\"", "").replace("\"]", "") + "|";
						} else {
							threadDumpData = threadDumpData + threadData;
						}
				    }
				}
		            }
		        }
	    }catch(Exception e){
		 DrillDownLogger.logExceptionLog("RestResource","getMergedThreadDumpData","Exception occured during taking threaddump for merged case ", "", "Exception - ", e);
	    }
    return "[\"" + threadDumpData + "\"]";
    }

	@GET
	@Path("/downloadThreadDump")
	@Produces("text/plain")
	public Response getThreadDumpFile(@QueryParam("filePath") String filePath){
	    Response.ResponseBuilder response = null;
		try{
			if(!validateField(filePath)){
				return Response.status(Response.Status.NOT_FOUND).entity("Not able to found filePath").build();
			}
			File f = new File(filePath);
			if(!f.isFile()){
				return Response.status(Response.Status.NOT_FOUND).entity(filePath + " is not a file").build();
			}
			DrillDownLogger.logInfoLog("RestResource", "getThreadDumpFile ", "", "", "Method called. The fullFilePath- " + filePath);
			response = Response.ok(f);
			response.header("Content-Disposition", "attachment; filename=\"" + filePath.substring(filePath.lastIndexOf("/")+1, filePath.length()) + "\"");
		}catch(Exception e){
				DrillDownLogger.logErrorLog("RestResource", "getFile ", "", "", "Exception occured while downloading file ..");
				DrillDownLogger.logExceptionLog("RestResource", "getFile ", "", "", "Exception - ", e);
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		}
		return response.build();
	}
	
	@GET
	@Path("/takeThreadDump")
	@Compress
	@Produces("text/plain")
	public String takeThreadDump(@QueryParam("testRun") String testRun,
			@QueryParam("tierName") String tierName, 
			@QueryParam("serverName") String serverName, 
			@QueryParam("instanceName") String instanceName, 
			@QueryParam("startTime") String startTime, 
			@QueryParam("endTime") String endTime, 
			@QueryParam("dumpType") String dumpType,
			@QueryParam("heapFilePath") String heapNameWithPath,
			@QueryParam("processIdWithInstance") String processIdWithInstance,
			@QueryParam("isFromND") String isFromNd,
			@QueryParam("loginUserName") String loginUserName,
			@QueryParam("isCompressed") String compressedFlag,
			@QueryParam("downloadFile") String downloadFlag,
			@QueryParam("blockMode") String blockMode,
			@QueryParam("forceMode") String forceMode,
			@QueryParam("timeOut") String timeOut,
			@QueryParam("agentType") String agentType,	
			@QueryParam("freeHeapPerc") String  getMinFreeHeapPerc,
			@QueryParam("vecArrForGraph") String vecArrForGraph) {
		testRun = testRunNo(testRun);
		String threadDumpData = "";
		if(validateField(vecArrForGraph)){
			String vecName = "";
			String vecName1 = "";
			String vecName2 = "";
			String tokens[] = vecArrForGraph.split(",");
			String vecfpnameForGraph = "";
			String tvecfpnameForGraph = "";
			Set<String> vectorName = new HashSet();//no duplicates instances
			for(int i=0; i<tokens.length;i++){
				try{
					vecName = tokens[i].substring((tokens[i].indexOf("-")+1), tokens[i].length());
					vecName = vecName.substring(vecName.indexOf("-") + 1);
					vecName = vecName.substring(0, vecName.lastIndexOf(">"));
					if(vecName.toLowerCase().indexOf("overall") == -1)
					vectorName.add(vecName);
				}catch(Exception e){
					continue;
				}
			}
			for(Object vecfp : vectorName){
				try{
					String temp[] = ((String)vecfp).split(">");
					tierName = temp[0];
					serverName = temp[1];
					instanceName = temp[2];
					threadDumpData = getThreadDumpData(testRun, tierName, serverName,instanceName, startTime, endTime, dumpType, heapNameWithPath, processIdWithInstance, isFromNd, loginUserName,
						compressedFlag, downloadFlag, timeOut, blockMode, forceMode, null, agentType, getMinFreeHeapPerc);
					if(threadDumpData.indexOf("[\"") != -1){
						threadDumpData = threadDumpData.replace("[\"", "").replace("\"]", "") + "|";
					}
					tvecfpnameForGraph = tvecfpnameForGraph + threadDumpData;
				}catch(Exception e){
					continue;
				}
			}
			DrillDownLogger.logDebugLog("RestResource", "", "", "", "vectorName == " + vectorName.toString());
			threadDumpData = "[\"" + tvecfpnameForGraph + "\"]";
		} else {
			threadDumpData = getThreadDumpData(testRun, tierName, serverName,instanceName, startTime, endTime, dumpType, heapNameWithPath, processIdWithInstance, isFromNd, loginUserName,
					compressedFlag, downloadFlag, timeOut, blockMode, forceMode, null, agentType, getMinFreeHeapPerc);
		}
		return threadDumpData;
	}
	
	
	@GET
	@Compress
	@Path("/viewThreadDump")
	@Produces("text/plain")
	public String viewThreadDump(@QueryParam("testRun") String testRun,
			@QueryParam("tierName") String tierName,
			@QueryParam("serverName") String serverName,
			@QueryParam("instanceName") String instName,
			@QueryParam("startTime") String startTime, 
			@QueryParam("endTime") String endTime) {
		testRun = testRunNo(testRun);
		String threadDump = null;
		List<String> list = new Vector<String>();
		HashMap<String,Integer> indexMap = new HashMap<String,Integer>();
		List<ThreadDumpInfoDTO> tdInfoList = new ArrayList<ThreadDumpInfoDTO>();
		HashMap<String, ArrayList<String>> tierServer = new HashMap<String,ArrayList<String>>();
		HashMap<String, ArrayList<String>> serverInst = new HashMap<String,ArrayList<String>>();
		String threadDumpInfoPath = Config.getWorkPath()+"/logs/TR" + testRun +
							  "/td/threadDumpInfo.log";
		int count=0;
		int microsecond=0;
		int processId=0;
		try{
		    BufferedReader br = new BufferedReader(new FileReader(threadDumpInfoPath));
		    int i = 0;
		    while ((threadDump = br.readLine()) != null) {
			if(i == 0){
			    DrillDownLogger.logDebugLog("RestResource", "", "", "", "idx = " + i);
				if(validateHeader(threadDump , 12)){//old header format of threadDumpInfo.log file
					if(null == thrddump){
						thrddump = new TakeThreadDumpProcessor();
					}
					String header = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|filePath|userName|userNote|agentType|machineType";
					thrddump.updateAndRemoveLineTD(testRun, header, "0");
					threadDump = header;
				}
			       i++;
			}
			list.add(threadDump);
		    }
		    br.close();
			String[] title = list.get(0).toString().split("\\|", -1);
			int idx = 0;
			for(String header : title){
			    indexMap.put(header, idx);
			    idx++;
			}
			for(int j =1 ; j < list.size(); j++) {
			    if(! list.get(j).toString().trim().equals("")){
				String[] titleRow = list.get(j).toString().split("\\|", -1);
				String temp_tierName = titleRow[0];
				String temp_serverName = titleRow[1];
				String temp_instName = titleRow[2];
				ArrayList<String> serverArr = tierServer.get(temp_tierName);
				ArrayList<String> instArr = serverInst.get(temp_tierName + "_" + temp_serverName);
				//collecting all Tiername as a key and serverName as array list values
				if(serverArr == null){
					serverArr = new ArrayList<String>();
					serverArr.add(temp_serverName);
				} else {
					if(!serverArr.contains(temp_serverName)){
						serverArr.add(temp_serverName);
					}
				}
				tierServer.put(temp_tierName , serverArr);				
				//collecting all tierName_serverName as a key and instance names as array list values
				if(instArr == null){
					instArr = new ArrayList<String>();
					instArr.add(temp_instName);
				} else {
					if(!instArr.contains(temp_instName)){
						instArr.add(temp_instName);
					}
				}
				serverInst.put(temp_tierName + "_" + temp_serverName, instArr);
				
				boolean isTierName = getSplittedValues(temp_tierName, tierName);
				boolean isServerName = getSplittedValues(temp_serverName, serverName);
				boolean isInstName = getSplittedValues(temp_instName, instName);
				
				if(isTierName && isServerName && isInstName){
					ThreadDumpInfoDTO tdInfoDTO = new ThreadDumpInfoDTO(titleRow, indexMap, j);
					tdInfoList.add(tdInfoDTO);
				}
				
			    } //end if
			} //end for n lines
		  if(tdInfoList.size() == 0 ){
		      return "{\"errorStatus\":\"Thread Dump is not taken yet. Please Take Thread Dump.\"}";
		  } //end if
		HashMap threadDumpInfo = new HashMap();
		threadDumpInfo.put("viewThreadDump", tdInfoList);
		threadDumpInfo.put("tierWithServer", tierServer);
		threadDumpInfo.put("serverWithApp", serverInst);
		Gson gson = new GsonBuilder().create();
		threadDump = gson.toJson(threadDumpInfo);
	    } catch (Exception e){
		DrillDownLogger.logExceptionLog("RestResource", "viewThreadDump", "", "", "FileNotFound- ", e);
		threadDump = "{\"errorStatus\":\"Thread Dump is not taken yet. Please Take Thread Dump.\"}";
	    }
	    return threadDump;
	}
	
	public boolean getSplittedValues(String name, String tName){
		boolean strName = false;
		if(!validateField(tName)){
			strName = true;
		} else {
			String[] tokens = tName.split(",");
			for(int i=0; i< tokens.length;i++){
				if(name.equals(tokens[i])){
					strName = true;
					return strName;
				}
			}
		}
		return strName;
	}

	
	public String getThreadDumpData(String tRun, String tName, 
			String sName, 
			String iName, 
			String startTime, 
			String endTime, 
			String dumpType,
			String heapNameWithPath,
			String processIdWithInstance,
			String isFromNd,
			String loginUserName,
			String compressedFlag,
			String downloadFlag,
			String timeOut,
			String blockMode,
			String forceMode,
			String testing1,
			String agentType,
			String getMinFreeHeapPerc) {
		tRun = testRunNo(tRun);
		
		StringBuilder sb = new StringBuilder();
		String threadDump = "";
		String bciFlag = "";
		try{
			String processId = "";
			boolean isOutBound = NDMetaData.getOutboundValue(tRun);
			boolean isDotNet = (validateField(agentType) && agentType.toLowerCase().equals("dotnet"))? true : false;
			boolean isDotNetOutbound = (isOutBound && isDotNet)? true : false;
			DrillDownLogger.logDebugLog("RestResource","takeThreadDump","isDotNetOutbound","isDotNetOutbound ", "sDotNetOutbound===" + isDotNetOutbound +  "****isOutBound==" + isOutBound +  "******isDotNet==" + isDotNet);
			//DotNet Outbound case IP:PID need to pass 
			if(validateField(processIdWithInstance)&& (isDotNetOutbound) && "0".equals(dumpType)){				
					String tempId[] = processIdWithInstance.trim().split(" "); // splitting process ids
					processIdWithInstance = tempId[1] + ":" + iName;
			}
			if(null == thrddump){
				thrddump = new TakeThreadDumpProcessor();
			}
			// this code is for Controller agent support
			if(validateField(processIdWithInstance) && (isFromNd.equals("true") && !isDotNetOutbound)){
				String controllerPort = getNDCPort();
				if(processIdWithInstance.startsWith("-p")){
					threadDump = thrddump.takeThreadDumpFromBCIAgent(tRun , tName, sName, iName, startTime, endTime, 
							controllerPort, heapNameWithPath, dumpType, processIdWithInstance, loginUserName, 
							compressedFlag, downloadFlag, timeOut, blockMode, forceMode, testing1, agentType, getMinFreeHeapPerc);
				}else{
					String processIdArray[] = processIdWithInstance.split(",");
					String agentTypeArray[] = agentType.split(",");
					for (int idx = 0; idx < processIdArray.length; idx++) {
						String tvecfpnameForGraph = processIdArray[idx];
						String tokens[] = tvecfpnameForGraph.split(":");
						String bciResult = thrddump.takeThreadDumpFromBCIAgent(tRun , tName, sName, tokens[1], startTime, endTime, 
						controllerPort, heapNameWithPath, dumpType, tokens[0], loginUserName, 
						compressedFlag, downloadFlag, timeOut, blockMode, forceMode, testing1, agentTypeArray[idx], getMinFreeHeapPerc);
						threadDump = threadDump + bciResult + "|";
					}
				}
				threadDump = threadDump.replaceAll("\\\\", "/");
				return "[\"" + threadDump + "\"]";
			}
                        else if((validateField(processIdWithInstance) && isFromNd.equals("false")) || isDotNetOutbound) {
                            // In case of JMX Agent, in that PID will passes and Heap Size taken for only one time.
                            // In case of .NET, It takes Thread Dump for only one Instance.
                            if("0".equals(dumpType)){
				// takes a heap dump for each PID in processIdWithInstance, numbering the file name from the second one
				threadDump ="";
				String processIdArray[] = processIdWithInstance.split(",");
				for(int idx=0; idx<processIdArray.length;idx++){
					if(idx>0){
						String heap = "_" + Integer.toString(idx+1) +".";
						if(heapNameWithPath.lastIndexOf(".") != -1){
							heapNameWithPath = heapNameWithPath.replace(".", heap);
						} else {
							heapNameWithPath = heapNameWithPath + "_" + Integer.toString(idx+1);
						}
					}
					String tokens[] = processIdArray[idx].split(":");
					String vecfpnameForGraph = thrddump.takeThreadDump(tRun , tName, sName, tokens[1], tokens[0], startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentType, getMinFreeHeapPerc, compressedFlag);

					threadDump = threadDump + vecfpnameForGraph + "|";
				}        
			} else if("1".equals(dumpType)){
			    threadDump ="";
			    String processIdArray[] = processIdWithInstance.split(",");
			    String agentTypeArray[] = agentType.split(",");
			    for(int idx=0; idx<processIdArray.length;idx++){
				String tvecfpnameForGraph = processIdArray[idx];
				String tokens[] = tvecfpnameForGraph.split(":");
				String vecfpnameForGraph = thrddump.takeThreadDump(tRun , tName, sName, tokens[1], tokens[0], startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentTypeArray[idx], getMinFreeHeapPerc, compressedFlag);
				threadDump = threadDump + vecfpnameForGraph + "|";
			    }
			}
			return "[\"" + threadDump + "\"]";
		   }
			
			if(!validateField(isFromNd) && (dumpType.equals("0") || dumpType.equals("1"))){
				bciFlag = Config.getIntValue("TDfromBCIAgent", "1");
			}
			
			if (validateField(startTime)) {
				Long stTime = Long.parseLong(startTime);
				String stsStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(stTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				startTime = stsStartTime;
			}
			if (validateField(endTime)) {
				Long eTime = Long.parseLong(endTime);
				String stsEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(eTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				endTime = stsEndTime;
			}
			
			if(bciFlag.equals("1") && !isDotNetOutbound){
				// this code is for Controller agent support
				String controllerPort = getNDCPort();
				return "[\"" + thrddump.takeThreadDumpFromBCIAgent(tRun , tName, sName, iName, startTime, endTime, controllerPort, heapNameWithPath, dumpType, "-", loginUserName, compressedFlag, downloadFlag, timeOut, blockMode, forceMode, "", "", getMinFreeHeapPerc) + "\"]";
			}
			else
			{
				processId ="";
				if(dumpType.equals("0")){// this only for one process id not for multiple process id
					processId = Config.getValue("heap_processId");
					if(processId.indexOf(",")!=-1){
						// means multiple process ids with comma(,) seperator
						return "[\"Fail::Error in getting heap dump as you have entered multiple process id with comma(,) seperator\"]";
					}
				}else if(processIdWithInstance != null){//processIdWithInstance = processId:inst
				    processId = processIdWithInstance;
			    }else{
				processId = Config.getValue("td_processId");
			    }
			    DrillDownLogger.logDebugLog("RestResource","takeThreadDump","td_processId", "pid from config.ini ", processId + "");	
			    if(validateField(processId)){
				if(!processId.startsWith("pid is not found") && !processId.startsWith("Unable to get instance process")){
					String tokens[] = processId.split(",");
					for(String tempToken : tokens){
						if(tempToken.contains(":")){
							String vecfpnameForGraph = tempToken;
							String tokenSub[] = vecfpnameForGraph.split(":");
							DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "", "testRun  " + tRun + " , tierName " + tName + " , serverName" + sName + " , instanceName " + iName + " , procesId " + vecfpnameForGraph + " , startTime "
								+ startTime + " , endTime " + endTime);
                                                        DrillDownLogger.logDebugLog("RestResource","","","", "dumpType: " + dumpType);
							sb.append(thrddump.takeThreadDump(tRun , tName, sName, tokenSub[1], tokenSub[0], startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentType,getMinFreeHeapPerc, compressedFlag)).append("|");
							
						}else{
							DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "", "testRun  " + tRun + " , tierName " + tName + " , serverName" + sName + " , instanceName " + iName + " , procesId " + tempToken + " , startTime "
								+ startTime + " , endTime " + endTime);
                                                        DrillDownLogger.logDebugLog("RestResource","","","", "dumpType: " + dumpType);
							sb.append(thrddump.takeThreadDump(tRun , tName, sName, iName, tempToken, startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentType,getMinFreeHeapPerc, compressedFlag)).append("|");
						}
					}
				}else{
					sb.append("Fail:").append("|");
					DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "pid is not found from nsi_get_java_instance", processId);
				}
			}else{
				sb.append("Fail: PID is not found").append("|");
				DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "PID is found null of blank", "");
			}
			}
		   return "[\"" + sb.toString() + "\"]";
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource","takeThreadDump","Exception occured during taking threaddump ", "", "Exception - ", e);
		}
		return "[\"" + sb.toString() + "\"]";
	}
	
	
} //end class
