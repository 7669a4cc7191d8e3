package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

@Path("/ddr")
public class RestResource 
{
	TakeThreadDumpProcessor thrddump=null;
	JSONParser parser=null;
	
	ThreadDumpParser tDParser=null;
	@Context
	private UriInfo info;

	@POST
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/getSummaryOfThreadDumps")
	public String getSummarizedThreadDumps(String args)
	{
		DrillDownLogger.logDebugLog("RestResource", "getSummarizedThreadDumps", "", "", "method starts"+args);
		try
		{
			String filePaths=null;
			String topFrames=null;
			if(parser==null)
				parser=new JSONParser();
			JSONObject jsonData  = (JSONObject) parser.parse(args);
			filePaths  = jsonData.get("filePaths").toString();
			topFrames  = jsonData.get("topFrames").toString();
			
			String threadDumpData=null;
			if(tDParser==null)
				tDParser=new ThreadDumpParser();
			
			tDParser.setHotstackMatchedCount(Integer.parseInt(topFrames));
			
			HashMap summarizedDeadlockMap=new HashMap();
			tDParser.setSummarizedDeadlockMap(summarizedDeadlockMap);
			
		
			String[] splittedFps=filePaths.split("\\|");
			ArrayList totalActions=new ArrayList();
			for(int j=0;j<splittedFps.length;j++)
			{
				
				threadDumpData=ThreadDumpParser.readFile(splittedFps[j])+"\n";	
				
			    totalActions.addAll(ThreadDumpParser.parsedThreadDumpForSummary(threadDumpData));
				tDParser.parsedDeadlockForSummary(threadDumpData);
			}
			tDParser.getHotStackCountForSummary(totalActions);
			HashMap summarizedHotStackDTO=tDParser.getSummaryHotStackDTO();
			summarizedDeadlockMap=tDParser.getSummarizedDeadlockMap();
			HashMap datamap=new HashMap();
			datamap.put("summarizedHotStack",summarizedHotStackDTO);
			datamap.put("summarizedDeadlock",summarizedDeadlockMap);
			datamap.put("totalThreads",totalActions);
			
			Gson gson = new Gson();
			  return gson.toJson(datamap);
			
		}catch(Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "summarized ThreadDumps", "", "", "Exception - ",e);
			return "{}";
		}
		
		
	}
	
	

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/parseThreadDumpFile")
public String analyzedThreadDump(@QueryParam("filePath")String filePath)
{
	return ThreadDumpParser.parsedThreadDump(ThreadDumpParser.readFile(filePath));
}

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/ThreadDumpStatistics")
public String getThreadDumpStatisticsInfo(@QueryParam("filePath")String filePath)
{
	String fp[]=filePath.split(",");
	return new ThreadDumpParser().statisticsThreadDump(fp);
}

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getCommonMethods")
public String getCommonMethodCount(@QueryParam("filePath")String filePath,@QueryParam("agentType")String agentType)
{
		String threadDumpData=ThreadDumpParser.readFile(filePath);
		
		if(tDParser==null)
			tDParser=new ThreadDumpParser();
		
		tDParser.getHotStackCount(threadDumpData,agentType);
		HashMap hotStackRecords=tDParser.getHotStackMap();
		HashMap datamap=new HashMap();
		datamap.put("hotstack",hotStackRecords);
		  Gson gson = new Gson();
	      return gson.toJson(datamap);
}

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getHotstackBasedTopFrames")
public String getHotstackTopFrames(@QueryParam("filePath")String filePath,@QueryParam("topFrames")String topFrames,@QueryParam("agentType")String agentType)
{
		String threadDumpData=ThreadDumpParser.readFile(filePath);
		if(tDParser==null)
			tDParser=new ThreadDumpParser();
		
		tDParser.setHotstackMatchedCount(Integer.parseInt(topFrames));
		tDParser.getHotStackCount(threadDumpData,agentType);
		HashMap hotStackRecords=tDParser.getHotStackMap();
		HashMap datamap=new HashMap();
		datamap.put("hotstack",hotStackRecords);
		  Gson gson = new Gson();
	      return gson.toJson(datamap);
}


@GET
@Compress
@Produces(MediaType.TEXT_PLAIN)
@Path("/getTierServerListFromTopology")
public String getTierServerList(@QueryParam("testRun")String testRun,@QueryParam("user")String user,@QueryParam("protocol")String protocol,@QueryParam("ip")String ip)
{
	String tr=testRunNo(testRun);
	
	ArrayList ndTierList=null;
	ArrayList ndServerList=null;		
	NDTopologyHandler ndTopologyHandler=new NDTopologyHandler(tr);
	
	HashMap tierServerMap=new HashMap();

	if(ndTierList==null)
		ndTierList=new ArrayList();
	
	int isACLEnable=(Config.getIntValue("enableACLForHD","0").trim().equals("1"))?1:0;
	if(validateField(user) && validateField(protocol) && isACLEnable!=0)
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "ACL Enabled case");
	else
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "ACL Disabled case");
	
 
	if(ndServerList==null)
		ndServerList=new ArrayList();
	   int tdtcount=ndTierList.size();
	   for(int j=0;j<tdtcount;j++)
	   {
		HashMap serverMap=new HashMap();
		 String tierId=((NDTierDTO)ndTierList.get(j)).getTierId();
		 String tierName="";
		 if(validateField(user) && validateField(protocol))
			 tierName=((NDTierDTO)ndTierList.get(j)).getTierName()+":"+((NDTierDTO)ndTierList.get(j)).getPermission();
		 else
			 tierName=((NDTierDTO)ndTierList.get(j)).getTierName();
		 
		 int srvrcount=ndServerList.size();
		 
		 for(int i=0;i<srvrcount;i++)
		 {
			 if(tierId.equals(((NDServerDTO)ndServerList.get(i)).getTierId()))
			 {
				 serverMap.put(((NDServerDTO)ndServerList.get(i)).getServerDisplayName(),((NDServerDTO)ndServerList.get(i)).getServerName());
			 }
		 }
		 tierServerMap.put(tierName,serverMap);
	   }
	 
	 Gson gson = new Gson();
     return  gson.toJson(tierServerMap);
	   	
}


@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getJavaInstances")
public String getJavaInstances(@QueryParam("server") String server,@QueryParam("testRun") String testRun)
{
	String processString = "";
    String tr=testRunNo(testRun);
	if(validateField(server))
	{
		if(null==thrddump)
			thrddump = new TakeThreadDumpProcessor();
		if(!validateField(tr))
			tr="1";
		processString=thrddump.getInstanceProcessID(server,tr);
		
	}else
		processString = "{\"data\":\"\"}";//no data
	
	return processString;
}


@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getNDInstances")
public String getNDInstances(@QueryParam("tier") String tier,@QueryParam("server") String server)
{
	String processString = "";
	String ndcPort=getNDCPort();
	String isProcess=info.getQueryParameters().getFirst("isProcess");
	if(null!=tier && !tier.equals("undefined") && !tier.equals("") && null!=server && !server.equals("undefined") && !server.equals(""))
	{
		if(null==thrddump)
			thrddump = new TakeThreadDumpProcessor();
		
		if(validateField(isProcess))
			processString=thrddump.getNDInstanceProcessID(tier,server,ndcPort,true);
		else
			processString=thrddump.getNDInstanceProcessID(tier,server,ndcPort);
		
	}else
		processString = "{\"data\":\"\"}";//no data
	
	return processString;
}

@GET
@Path("downloadProcessDumpFile")
@Produces(MediaType.TEXT_PLAIN)
public Response getProcessDumpFile(  ) 
{ 
	Response.ResponseBuilder response=null; 
	try 
	{ 
		MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
		String testRun = testRunNo((String) formdata.getFirst("testRun")); 
		String tierName = (String)formdata.getFirst("tierName"); 
		String serverIP = (String)formdata.getFirst("serverName");  
		
		String instance = (String)formdata.getFirst("instanceName"); 
		String pid = (String)formdata.getFirst("pid"); 
		String procName = (String)formdata.getFirst("partition"); 
		String startTimeStamp = (String)formdata.getFirst("startTime"); 
		String endTimeStamp = (String)formdata.getFirst("endTime"); 
		String timeStamp = (String)formdata.getFirst("timestamp"); 
		String fileName=(String)formdata.getFirst("fileName");
		String dumpFilePath=(String)formdata.getFirst("filePath");
		String loginUserName=(String)formdata.getFirst("userName");
		String mode=(String)formdata.getFirst("mode");
		String isFromND=(String)formdata.getFirst("isFrom");
		String index=(String)formdata.getFirst("index");
		String fileLocation=(String)formdata.getFirst("location");
		
		 String fullFilePath="";
		
		 if(!dumpFilePath.trim().equals("-"))
			 fullFilePath=dumpFilePath+"/"+fileName;
		 else
			 fullFilePath="/"+fileName;
			 
		 
		 DrillDownLogger.logInfoLog("RestResource", "getFile ", "", "", "Method called. The fullFilePath- "+fullFilePath);
		 String resultPath="";
		 File file = new File(fullFilePath);
			if (file.isFile()) 
			{
			
			} 
			else
			{
				//File is not exist in machine
				DrillDownLogger.logDebugLog("RestResource", "", "", "", fullFilePath+" is not Exist, Send Request to ndc to DownLoad file From Agent");
				DrillDownLogger.logInfoLog("RestResource", "getFile ", "", "",fullFilePath+" , is not Exist, Send Request to ndc to DownLoad file From Agent");
				 TakeThreadDumpProcessor drillDownfuncObj=null;
						
				 if(null==drillDownfuncObj)
					 drillDownfuncObj = new TakeThreadDumpProcessor();
				 
				 resultPath=drillDownfuncObj.downLoadProcessDumpFileFromServer(testRun, tierName, serverIP, instance,fileName, fileLocation,pid,getNDCPort(),procName,mode,isFromND);
				 
				 DrillDownLogger.logDebugLog("RestResource", "", "", "", "Result file Path  "+resultPath);
					
					if(resultPath.trim().startsWith("Error"))
					{
						return Response.status(Response.Status.NOT_FOUND).entity(resultPath).build();
					}
				String updatedLine=""+tierName+"|"+serverIP+"|"+instance+"|"+pid+"|"+procName+"|"+startTimeStamp+"|"+endTimeStamp+"|"+timeStamp+"|"+fileName+"|"+resultPath+"|"+loginUserName+"|"+mode+"|"+isFromND+"|"+fileLocation;
				
				//again Check file is exists or not
				file = new File(resultPath+"/"+fileName);
				if(file.isFile())
					drillDownfuncObj.updateAndRemoveProcessDumpLine(testRun,updatedLine,index);
				
				DrillDownLogger.logDebugLog("RestResource", "", "", "", "File Path after Download "+file.getAbsolutePath()+" , and updated Line= "+updatedLine);
				
			}
		 
		 	response = Response.ok(file); 
		 	response.header("Content-Disposition","attachment; filename=\""+fileName+"\""); 
	} 
	catch (Exception e) 
		{ 
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
				DrillDownLogger.logErrorLog("RestResource", "getFile ", "", "", "Exception occured while downloading file ..");
	    	 DrillDownLogger.logExceptionLog("RestResource", "getFile ", "", "", "Exception - ", e);
	    	 return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		} 
	return response.build();
	}


	@GET
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/removeProcessDump")
	public String removeProcessDump()
	{	
		try
		{
			MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
			 String testRun=testRunNo((String)formdata.getFirst("testRun"));  
			
			 String removeFilePath=(String)formdata.getFirst("removeFile");
			 
			 String tierName = (String)formdata.getFirst("tierName");	
			 String serverIP = (String)formdata.getFirst("serverName");  
			 String instance = (String)formdata.getFirst("instanceName");	
			 String pid = (String)formdata.getFirst("pid");
			 String procName = (String)formdata.getFirst("partition");	
			 String startTimeStamp = (String)formdata.getFirst("startTime");	
			 String endTimeStamp = (String)formdata.getFirst("endTime");	
			 String timeStamp = (String)formdata.getFirst("timestamp");	
			 String fileName=(String)formdata.getFirst("fileName");
			 String dumpFilePath=(String)formdata.getFirst("filePath");
			 String loginUserName=(String)formdata.getFirst("userName");
			 String mode=(String)formdata.getFirst("mode");
			 String isFromND=(String)formdata.getFirst("isFrom");
			 String index=(String)formdata.getFirst("index");
			 String fileLocation=(String)formdata.getFirst("location");
		 String agentType=(String)formdata.getFirst("productKey");
		
		 String removeLine="";
		 	
		 	if(null==thrddump)
		 		thrddump = new TakeThreadDumpProcessor();
		 	
		 	removeLine=""+tierName+"|"+serverIP+"|"+instance+"|"+pid+"|"+procName+"|"+startTimeStamp+"|"+endTimeStamp+"|"+timeStamp+"|"+fileName+"|"+'-'+"|"+loginUserName+"|"+mode+"|"+isFromND+"|"+fileLocation;
		 	
			return thrddump.updateAndRemoveProcessDump(testRun,removeFilePath,index,removeLine,loginUserName,agentType);
			
		}
		catch(Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
			
			return e.getMessage();
		}
	}
	
	
	@GET
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/captureProcessDump")
	public String getProcessDumpData()
	{
		 MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
		 String testRun=testRunNo((String)formdata.getFirst("testRun"));  
		 String tierName = (String)formdata.getFirst("tierName");	
		 String serverName = (String)formdata.getFirst("serverName");  
		 String appName = (String)formdata.getFirst("appName");	
		 String startTimeStamp = (String)formdata.getFirst("startTime");	
		 String endTimeStamp = (String)formdata.getFirst("endTime");
		 String processFilePath = (String)formdata.getFirst("processFilePath");
		 String processFileName = (String)formdata.getFirst("processFileName");
		 String isFromND=(String)formdata.getFirst("isFromND");
		 String loginUserName=(String)formdata.getFirst("loginUserName");
		 String downloadFile=(String)formdata.getFirst("downloadFile");
		 String processIdWithInstance=(String)formdata.getFirst("processIdWithInstance");
		 String blockMode=(String)formdata.getFirst("blockMode");
		 
		 String vecArrForGraph=(String)formdata.getFirst("vecArrForGraph");
		 
		 String machineType=(String)formdata.getFirst("machineType");
		 String forceMode=(String)formdata.getFirst("forceMode");
		 String dumptype=(String)formdata.getFirst("dumpType");
		 String agentType=(String)formdata.getFirst("agentType");
		 String timeOut=(String)formdata.getFirst("timeOut");
		 
		 String ndcProtocol=getNDCPort();
		 thrddump = new TakeThreadDumpProcessor();
		 DrillDownLogger.logDebugLog("RestResource", "", "", "", "ndcPort------"+ndcProtocol);
		 String result="";
		 
		 if(vecArrForGraph!=null && !vecArrForGraph.trim().equals("undefined") && !vecArrForGraph.trim().equals("")){
			 String tierData="";
			 String ndcIPPort="";
			 String serverIP="";
			 String[] dataSet=vecArrForGraph.split(",");
			 
			 String tierName1="";
			 String serverName1="";
			 String appName1="";
			 Set vTierServerData=new HashSet();
			 for(int i=0;i<dataSet.length;i++ ){
				 
				 try{
					
					 tierData=dataSet[i].substring(dataSet[i].indexOf("-")+1,dataSet[i].length());
					 tierData=tierData.substring(tierData.indexOf("-")+1);
					 if(tierData.split(">").length>3){
						 tierData = tierData.substring(0,tierData.lastIndexOf(">"));
					 }
					 
					 if(tierData.toLowerCase().indexOf("overall")==-1)
					 	vTierServerData.add(tierData);
					 
					
			 		}catch(Exception e){
				}
			 }
			 int tcount=0;
			 Iterator itr=vTierServerData.iterator();
			 while(itr.hasNext())
			 {
				 String ep=(String)itr.next();
				 
			 		try{
			 		String result_data="";
			 		DrillDownLogger.logDebugLog("RestResource", "", "", "", "asddds "+ep);
			 		String[] resultData=ep.split(">");
			 		tierName1=resultData[0] ;
			 		serverName1=resultData[1];
					 appName1=resultData[2];
					 
					 result_data	= thrddump.getprocessDumpData(testRun, tierName1, serverName1, appName1, startTimeStamp, endTimeStamp, dumptype,processFilePath,processFileName+"_"+tcount, processIdWithInstance, isFromND, loginUserName,downloadFile,timeOut,blockMode,forceMode,"",agentType,ndcProtocol );
					 tcount++;
					 DrillDownLogger.logDebugLog("RestResource", "", "", "", "ProcessDump result--->"+result_data);
					 result=result+result_data+"|";
			 		}catch(Exception e){
					}
			 
				 }
			 }else{
		
				 result = thrddump .getprocessDumpData( testRun, tierName, serverName, appName,  startTimeStamp, endTimeStamp,dumptype, processFilePath, processFileName, processIdWithInstance, isFromND, loginUserName, downloadFile,timeOut, blockMode,forceMode,machineType,agentType,ndcProtocol)+"|";
				 
			 }
		
			return "[\""+result+"\"]";
	}
	
	@GET
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/getProcessDumpList")
	public String getProcessDumpList()
	{
		
		 MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
		 String testRun=testRunNo((String)formdata.getFirst("testRun"));  
		 String tierName = (String)formdata.getFirst("tierName");	
		 String serverName = (String)formdata.getFirst("server");  
		 String vecArrForGraph=(String)formdata.getFirst("vecArrForGraph");
		 String isAllData=(String)formdata.getFirst("isAllData");
		 
		 BufferedReader br = null;
		 Vector<String>  phdps = new Vector<String>();
		 HashMap headerColumnMap = new HashMap();
		 ArrayList lHeapDumpInfoList = new ArrayList();
	     String phdpfile = Config.getWorkPath() + "/logs/TR" + testRun + "/pd/ProcessDumpInfo.log";
	     
	     Set vecList=new HashSet();
	         String tierData="";
	         
			 String instanceProcessID="";
			 if(!validateField(isAllData))
			 {
				 if(validateField(serverName) && serverName.indexOf("(")!=-1)
				 {
					 instanceProcessID=serverName.substring(serverName.indexOf("(")+1,serverName.indexOf(")"));
					 serverName=serverName.substring(0,serverName.indexOf("("));
				 }
				 if(validateField(vecArrForGraph))
				 {
				  String[] dataSet=vecArrForGraph.split(",");
				  
				    for(int i=0;i<dataSet.length;i++)
				    {
					try{
						tierData=dataSet[i].substring(dataSet[i].indexOf("-")+1,dataSet[i].length());
						tierData=tierData.substring(tierData.indexOf("-")+1);
						String lastTierData = tierData.substring(0,tierData.lastIndexOf(">"));
						if(lastTierData.toLowerCase().indexOf("overall")==-1)
							vecList.add(lastTierData);
						} catch (Exception e) 
						{
							DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
							
						}
				    
				    }
		            			}
			 }
	        try 
	        {
	            br = new BufferedReader(new FileReader(phdpfile));
	            int lineno = 0;
	            
	            String currentLine ;
	            
	            String header="tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location";
	            
	            final int columnCount=14;
	            while ((currentLine = br.readLine()) != null) 
	            {
	                if (lineno == 0) 
	                {
	                    if (validateHeader(currentLine,columnCount)) 
	                    {
	                    	if(null==thrddump)
			            	thrddump=new TakeThreadDumpProcessor();
				            	
			            	thrddump.updateAndRemoveLine(testRun,header,"0");
			            	
	                    	currentLine = header;
	                    }
	                    lineno = 1;
	                }
	                phdps.add(currentLine);
	            }
	            br.close();
	            int columnIndex = 0;
	            String[] headerNames = ((String) phdps.get(0)).toString().split("\\|",-1);
	            
	            //packing of header
	            for (String headerName : headerNames) 
	            {
	                headerColumnMap.put(headerName, columnIndex);
	                columnIndex++;
	            }
	            //now read all dump info
	            for (int i=1;i < phdps.size(); i++) 
	            {	            	
	            	if(phdps.get(i).toString().trim().equals(""))
                		continue;
	            	String value=phdps.get(i).toString();
	            	String[] values=value.split("\\|",-1);
	            	if(validateField(vecArrForGraph) && !validateField(isAllData)){
	            	
	            	Iterator itr=vecList.iterator();
	            	while(itr.hasNext()){
	            		try{
	            			String vecData =(String) itr.next();
	            			
			            	String[] arr=vecData.split(">");
			            	
			            	tierName=arr[0].trim();
			            	serverName=arr[1].trim();
			            
	            			if(values[0].trim().equals(tierName) && (values[1].trim().equals(serverName.trim())||values[1].trim().equals(instanceProcessID.trim())))
			            	lHeapDumpInfoList.add(new HeapDumpInfoDTO(values,headerColumnMap,i));
	            		}catch(Exception e){
	            			 DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
	            			
	            		}
	            	}
	            }else if(!validateField(isAllData))
	            {
	            	if(values[0].trim().equals(tierName) && (values[1].trim().equals(serverName.trim())||values[1].trim().equals(instanceProcessID.trim())))
		            	lHeapDumpInfoList.add(new HeapDumpInfoDTO(values,headerColumnMap,i));
	            }
	            
	            else
	            	lHeapDumpInfoList.add(new HeapDumpInfoDTO(values,headerColumnMap,i));	            	
	            }
	            HashMap processDumpInfoApi = new HashMap();
	            processDumpInfoApi.put("processDumpList", lHeapDumpInfoList);
	            
	            GsonBuilder processDumpBuilder = new GsonBuilder();
	            Gson processDumpData = processDumpBuilder.create(); 
	            
	            return  processDumpData.toJson(processDumpInfoApi);
	            
	        } catch (Exception e) 
	        {	
	            DrillDownLogger.logExceptionLog("RestResource", "processDumpList", "", "", "FileNotFound- ", e);
	           
	            return "{\"errorStatus\":\"Process Dump is not taken yet. Please First Take Process Dump.\"}";
	        }finally
	        {
	        	try
	        	{
	        		if(null!=br)
	        			br.close();
	        		
	        	}catch (Exception e)
	        	{
	        		DrillDownLogger.logExceptionLog("RestResource", "processDumpList", "", "", "FileNotFound- ", e);
	        		
	        		return "{\"errorStatus\":\"Process Dump is not taken yet. Please First Take Process Dump.\"}";
	        	}
	        }
	    
	}
}
