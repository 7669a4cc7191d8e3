package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MultivaluedMap;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource {
	
	private static final Logger logger = LogManager.getLogger(RestResource.class);
  String userName = "appuser";
  
  //switch for running java based queries
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  
  public  HashMap<String, Object>  getExceptionReport(MultivaluedMap<String, String> formParams, String jobInfo)
  {
	long startTime = System.currentTimeMillis();
  	String commandName = "ndi_db_get_exception_data";
  	String cmdArgs = ""; 
  	String testRun = testRunNo(formParams.getFirst("testRun"));
	String fpInstanceId = formParams.getFirst("flowPathInstance");
	String tierId = formParams.getFirst("tierid");
	String serverId = formParams.getFirst("serverid");
	String appId = formParams.getFirst("appid");
	String tierName = formParams.getFirst("tierName");
	String serverName = formParams.getFirst("serverName");
	String appName = formParams.getFirst("appName");
	String startTime1 = formParams.getFirst("strStartTime");
	String endTime1 = formParams.getFirst("strEndTime");
	String failedQuery = formParams.getFirst("failedQuery");
	String backendId = formParams.getFirst("backendid");
	String backendName = formParams.getFirst("backendName");
	String backendSubType = formParams.getFirst("backendSubType");
	String exceptionClassId = formParams.getFirst("exceptionClassId");
	String throwingClassId = formParams.getFirst("throwingClassId");
	String throwingMethodId = formParams.getFirst("throwingMethodId");
	String excMsgId = formParams.getFirst("excMsgId");
	String excCauseId = formParams.getFirst("excCauseId");
	String excStackTraceId = formParams.getFirst("excStackTraceId");
	String excStackTraceName = formParams.getFirst("excStackTraceName");
	String templateFileName = formParams.getFirst("templateName");
	String paginationParam = formParams.getFirst("pagination");
	String showCount = formParams.getFirst("showCount");
	String seqnum = formParams.getFirst("seqno");
	String errorCallout = formParams.getFirst("calloutError");
	String urlIdx = formParams.getFirst("urlIdx");
	String newCmdArgs = formParams.getFirst("cmdArgs");
	String nsUrlIdx = formParams.getFirst("nsUrlIndex");
	String page = formParams.getFirst("page");
	String pageIdx = formParams.getFirst("pageIndex");
	String script = formParams.getFirst("script");
	String trans = formParams.getFirst("transaction");
	String location = formParams.getFirst("location");
	String browser = formParams.getFirst("browser");
	String access = formParams.getFirst("access");
	String queryId = formParams.getFirst("queryId");
	String isApiOnly = formParams.getFirst("apiOnly");

	if(!validateField(tierId))
	{
		String getTierServerAppId = new GetTierServerAppId().getTierServerAppId(testRun,tierName,serverName,appName);
		if(getTierServerAppId!=null && !getTierServerAppId.equals("")){
			String temp[] = getTierServerAppId.split(":");
			if(temp.length>0)
			{
				tierId = temp[0];
				serverId = temp[1];
				appId = temp[2];
			}
		}
	}
          
	HashMap<String, Object> hashMap = new HashMap<String, Object>();
 	ArrayList<ExceptionReportDto> arrayList = new ArrayList<ExceptionReportDto>();
 	Vector vector = new Vector();
 	Vector countVector = new Vector();
 	String count = "0";
 	CmdExec cmd = new CmdExec();
 	String startTimeTmp = "";
 	String endTimeTmp = "";
         
	if(validateField(testRun))
		cmdArgs = " --testrun "+ testRun + " --object 15 --status -2";

	if(validateField(fpInstanceId))
		cmdArgs = cmdArgs + " --fpinstance " + fpInstanceId;

	if(validateField(tierId))
		cmdArgs = cmdArgs + " --tierid " + tierId;
	 	
	if(validateField(serverId))
		cmdArgs = cmdArgs +  " --serverid " + serverId;
	
	if(validateField(appId))
		cmdArgs = cmdArgs + " --appid " + appId;
	 		
	if(validateField(startTime1))
	{
		cmdArgs = cmdArgs + " --abs_starttime " + startTime1;
		startTimeTmp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime1), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
	}
	
	if(validateField(endTime1))
	{
		cmdArgs = cmdArgs + " --abs_endtime " + endTime1;
		endTimeTmp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime1), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
	}
        	
	if(validateField(failedQuery))
		cmdArgs = cmdArgs + " --error_callout " + failedQuery;
		
	//if only the backend name is passed, convert it into an id
	if(validateField(backendId))
	{
		cmdArgs = cmdArgs + " --backendid " + backendId;
	}else if(validateField(backendName)){
		backendId = getBackendID(testRun, backendName);
		if(validateField(backendId))
		{
			cmdArgs = cmdArgs + " --backendid " + backendId;
		}
	}
		
	if(validateField(backendSubType))
		cmdArgs = cmdArgs + " --backend_subtype " + backendSubType;
		
	//If BackendId is not found
	if(!validateField(backendId) && (validateField(backendName)))
		cmdArgs = cmdArgs + " --backendname "+"\""+backendName.replace(",", "&#044;").replace("|", "&#124;").replace(":", "&#58;")   		
		.replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\","&#092;").replace("\n", "&#010;")+"\"";
	
		if(validateField(exceptionClassId))
			cmdArgs = cmdArgs + " --excclsid " + exceptionClassId;
			
		if(validateField(throwingClassId))
			cmdArgs = cmdArgs + " --excthrclsid " + throwingClassId;
		if(validateField(throwingMethodId))
			cmdArgs = cmdArgs + " --excthrmtdid " + throwingMethodId;
			
		if(validateField(seqnum))
			cmdArgs = cmdArgs + " --seqnum " + seqnum;
			
		if(validateField(urlIdx))
			cmdArgs = cmdArgs + " --urlidx " + urlIdx;
				
		if(validateField(excMsgId))
			cmdArgs = cmdArgs + " --excmsgid " + excMsgId;
	
		if(validateField(excCauseId))
			cmdArgs = cmdArgs + " --exccauseid " + excCauseId;
		
		if(validateField(excStackTraceId))
			cmdArgs = cmdArgs + " --excstktrcid " + excStackTraceId;
		else if(validateField(excStackTraceName))
			cmdArgs = cmdArgs + " --excstacktrace " + excStackTraceName;
		
		if(validateField(nsUrlIdx))
			cmdArgs = cmdArgs+" --nsurlidx "+nsUrlIdx;
		
		if(validateField(page))
			cmdArgs = cmdArgs+" --page "+page;
		
		if(validateField(pageIdx))
			cmdArgs = cmdArgs+" --pageidx "+pageIdx;
		
		if(validateField(script))
			cmdArgs = cmdArgs+" --script "+script;
		
		if(validateField(trans))
			cmdArgs = cmdArgs+" --trans "+trans;
	
		if(validateField(access))
			cmdArgs = cmdArgs+" --access "+access;
		
		if(validateField(browser))
			cmdArgs = cmdArgs+" --browser "+browser;
		
		if(validateField(location))
			cmdArgs = cmdArgs+" --location "+location;
	
		if(validateField(errorCallout) && errorCallout.equals("true"))
			cmdArgs = cmdArgs + " --error_callout 1";
		
		if(validateField(isApiOnly) && isApiOnly.equals("1"))
			cmdArgs = cmdArgs + " --fp_excp_join 1";

		if(null != newCmdArgs)
			cmdArgs = newCmdArgs;
		
		if(null == paginationParam)
			paginationParam = "";
		
		MibeLixExecuteQuery TT = new MibeLixExecuteQuery(testRun);
		
    Set<Integer> backendIds = null;
    String isVelocity = Config.getIntValue("isVelocity", "0");
    String templateDirPath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed: {}", cmdArgs);
    if(isVelocity.equals("1") && null!= templateFileName && null!=templateDirPath)
		{
			logger.debug("going to get query data using velocity..............................................");
			VTStart VTS = new VTStart(userName);
			vector = VTS.getQueryDataInVector(cmdArgs+paginationParam, templateFileName, templateDirPath).getResult();
			count = VTS.getQueryDataInVector(cmdArgs+paginationParam, templateFileName, templateDirPath, "countQuery").getCount();
			logger.debug("total count:{}", count);
			try 
          {
          	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
          	
          	String temp[] = vector.get(0).toString().split("\\|");
            //ids of the backends found, used for converting BE Id to BE Name
            backendIds = new HashSet<Integer>();
          
          	for(int i=0;i<temp.length;i++)
          		metaDataIndex.put(temp[i], i);
         	
          	for(int i=1;i<vector.size();i++)
          	{ 
          		temp = vector.get(i).toString().split("\\|", -1);
          		ExceptionReportDto edDto = new ExceptionReportDto(temp, metaDataIndex);
          		if (!edDto.getBackendId().equals("-1") && !edDto.getBackendId().equals("-"))
          			backendIds.add(Integer.parseInt(edDto.getBackendId()));
          		arrayList.add(edDto);
          	}
          	if(backendIds.size() > 0){
        		ConcurrentHashMap<Integer, String> beList = TT.getBackendName(Integer.parseInt(testRun), backendIds.toString().replace("[", "").replace("]", ""));
        		HashMap<Integer, String> backends = new HashMap<Integer, String>();
    				for(int beId : backendIds)
    				{
    					String beName = beList.get(beId);
    					backends.put(beId, beName);
    					String encodeStr = MibeLix_2.getNameFromPropertiesFile(beName);
    					if(!encodeStr.equals(backends.get(beId))) 
                backends.put(beId, encodeStr);
    				}
    				hashMap.put("backendidandName", backends);
          	}
          	if(null == vector)
			{
				DrillDownLogger.logErrorLog("RestResource", "getExceptionData", "", "", "No results from query. Where command : " + cmdArgs);
				return getErrorData("No result from query");
			}
			hashMap.put("totalCount", count);
            hashMap.put("data", arrayList);
            hashMap.put("startTime",startTimeTmp);
            hashMap.put("endTime",endTimeTmp);
 			return hashMap;
          }
          catch(Exception ex)
          {
        	  DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
          	return getErrorData(ex.getLocalizedMessage());
          }
			
  		}

		int k=0,j=0;
		String status = "";
		String temp1[] = {"0","0","0"};

		if(showCount.equals("false")){
			boolean pass;
			if("1".equals(enableJavaQuery)){
				Vector<String> tempVector = new Vector<String>();
				pass = cmd.getResultByCommand(tempVector, commandName, cmdArgs+paginationParam+" --only_query 1", 0, userName, null);
				if(!pass){
					for(k=0;k<tempVector.size();k++)
						status= status + tempVector.get(k).toString().trim().replace("'", " ");

					return getErrorData(status);
				}
				if(null != tempVector && tempVector.size() > 0){
					StringBuilder tempStringBuild = new StringBuilder();
					tempStringBuild.setLength(0);
					for(String temp2 : tempVector) 
					tempStringBuild.append(temp2).append("\n");
					
					DDRQueryLogger.log(10000, testRun, "RestResource", "getExceptionData", " Query is: " + tempStringBuild.toString());
				
					pass = RunJavaQueryForDDR.executeJavaBasedQuery(tempStringBuild.toString(), userName, vector, "ExceptionData Query", queryId, jobInfo);
					DDRQueryLogger.log(5000, testRun, "RestResource", "getExceptionData", " Query Output is: " + vector.toString());

				}
			}else
				pass = cmd.getResultByCommand(vector, commandName, cmdArgs+paginationParam, 0, userName, null);

			if(!pass)
			{
	  			logger.debug("getExceptionData for error case hence returning ....:{}", cmdArgs);
	  			for(k=0;k<vector.size();k++)
	  				status= status + vector.get(k).toString().trim().replace("'", " ");

				return getErrorData(status);
	  		}
	  		
	  		try 
	          {
	          	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
	            //ids of the backends found, used for converting BE Id to BE Name
	            backendIds = new HashSet<Integer>();  	
	          	String temp[] = vector.get(0).toString().split("\\|");
	          	
	          	for(int i=0;i<temp.length;i++)
	          		metaDataIndex.put(temp[i], i);
	         	
	          	for(int i=1;i<vector.size();i++)
	          	{ 
	          		temp = vector.get(i).toString().split("\\|", -1);
	          		ExceptionReportDto edDto = new ExceptionReportDto(temp, metaDataIndex);
	          		if (!edDto.getBackendId().equals("-1") && !edDto.getBackendId().equals("-"))
	          			backendIds.add(Integer.parseInt(edDto.getBackendId()));
	          		arrayList.add(edDto);
	          	}
	          	
	          	if(backendIds.size() > 0){
		          	ConcurrentHashMap<Integer, String> beList = TT.getBackendName(Integer.parseInt(testRun), backendIds.toString().replace("[", "").replace("]", ""));
	        		HashMap<Integer, String> backends = new HashMap<Integer, String>();
	    				for(int beId : backendIds)
	    				{
	    					String beName = beList.get(beId);
	    					backends.put(beId, beName);
		    				String encodeStr = MibeLix_2.getNameFromPropertiesFile(beName);
		    				if(!encodeStr.equals(backends.get(beId))) 
		    					backends.put(beId, encodeStr);
	    				}
	    				hashMap.put("backendidandName", backends);
	          	}
	          	hashMap.put("data", arrayList);
	            hashMap.put("startTime",startTimeTmp);
	            hashMap.put("endTime",endTimeTmp);
	            hashMap.put("timeZoneOffset", new Date().getTimezoneOffset());

	          	return hashMap;
	          }
	          catch(Exception ex)
	          {
	        		DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
	          	return getErrorData(ex.getLocalizedMessage());
	          }
		}else{
			boolean pass1;
			if("1".equals(enableJavaQuery)){
				Vector<String> tempVector = new Vector<String>();
				pass1 = cmd.getResultByCommand(tempVector, commandName, cmdArgs+" --only_query 1"+" --get_count 1", 0, userName, null);
				if(!pass1){
					for(k=0;k<tempVector.size();k++)
						status= status + tempVector.get(k).toString().trim().replace("'", " ");

					return getErrorData(status);
				}
				if(null != tempVector && tempVector.size() > 0){
					StringBuilder tempStringBuild = new StringBuilder();
					tempStringBuild.setLength(0);
					for(String temp2 : tempVector) 
					tempStringBuild.append(temp2).append("\n");

					DDRQueryLogger.log(10000, testRun, "RestResource", "getExceptionData", " Query is: " + tempStringBuild.toString());

					pass1 = RunJavaQueryForDDR.executeJavaBasedQuery(tempStringBuild.toString(), userName, countVector, "Exception Count Query");
					DDRQueryLogger.log(5000, testRun, "RestResource", "getExceptionData", " Query Output is: " + countVector.toString());

				}
			}else
				pass1 = cmd.getResultByCommand(countVector, commandName, cmdArgs+" --get_count 1", 0 , userName, null);

	  		if(!pass1)
	  		{
	  			DrillDownLogger.logDebugLog("RestResource", "getExceptionDataCount", "", "", "getExceptionData for error case hence returning ....cmdargs " + cmdArgs);

	  			for(k=0;k<countVector.size();k++)
	 				status= status + countVector.get(k).toString().trim().replace("'", " ");
		
	  			return getErrorData(status);
			 }
		
			 try 
			  {
				if(countVector != null && countVector.size() > 1)
					temp1 = countVector.get(1).toString().split("\\|");
	
			 	hashMap.put("totalCount", temp1[0]);

			  	return  hashMap;
			  }
			  catch(Exception ex)
			  {
				  DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
			  	return getErrorData(ex.getLocalizedMessage());
			  }


		}
  }  
  
	@GET
	@Path("/logReport")
	@Compress
	@Produces("text/plain")
	public String getLogData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("pagination") String pagination){
		
		DrillDownLogger.logDebugLog("RestResource", "getLogData", "", "", "LOG CASE STARTED ....");
		String commandName = "ndi_db_get_app_logs";
		String status = "";
		
    	HashMap<String, Object> hashMap = new HashMap<String, Object>();
    	ArrayList<LogReportDTO> arrayList = new ArrayList<LogReportDTO>();
    	Vector vector = new Vector();
    	Vector countVector = new Vector();
    	CmdExec cmd = new CmdExec();
		
		boolean checkRes1 = cmd.getResultByCommand(vector, commandName, cmdArgs+pagination, 0, userName, null);
		boolean checkRes2 = cmd.getResultByCommand(countVector, commandName, cmdArgs+" --get_count 1", 0 , userName, null);

		if(checkRes1 && checkRes2){
			try 
			{
			  	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
				String temp[] = vector.get(0).toString().split("\\|");
				for(int i=0;i<temp.length;i++)
				metaDataIndex.put(temp[i], i);
			         	
				for(int i=1;i<vector.size();i++)
				{ 
					temp = vector.get(i).toString().split("\\|");
					LogReportDTO edDto = new LogReportDTO(temp, metaDataIndex);
					arrayList.add(edDto);
				}
				String temp1[] = {"0","0","0"};
				if(countVector != null && countVector.size() > 1)
					temp1 = countVector.get(1).toString().split("\\|");
					
				hashMap.put("totalCount", temp1[0]);

			  	hashMap.put("data", arrayList);
		  	}
			  catch(Exception ex)
			  {
				  DrillDownLogger.logExceptionLog("RestResource", "getLogData", "", "", "Exception - ", ex);
			  }				
			Gson gson = new Gson();
			return gson.toJson(hashMap);
		}else{
			DrillDownLogger.logDebugLog("RestResource", "getLogData", "", "", "getLogData for error case hence returning ....cmdargs " + cmdArgs);

			String errMsg = "";
			if(!checkRes1){
				for(int i=0;i<vector.size();i++)
					status= status + vector.get(i).toString().trim().replace("'", " ");
		
	  			errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
					
			}else{
				for(int i=0;i<countVector.size();i++)
					status= status + countVector.get(i).toString().replace("'", "\"")+"\\n";

				errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
			}
			return errMsg;
		}
	}
	
	@GET
	@Path("/httpReqResReport")
	@Compress
	@Produces("text/plain")
	public String getHttpReqResReport(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("pagination") String pagination){
		
		DrillDownLogger.logDebugLog("RestResource", "getHttpReqResReport", "", "", "HTTP CASE STARTED ....");
		String commandName = "ndi_db_get_http_headers_info";
		String status = "";
		
    	HashMap<String, Object> hashMap = new HashMap<String, Object>();
    	ArrayList<HttpReqResDTO> arrayList = new ArrayList<HttpReqResDTO>();
    	Vector vector = new Vector();
    	Vector statusVector = new Vector();
    	CmdExec cmd = new CmdExec();
		
		boolean checkRes1 = cmd.getResultByCommand(vector, commandName, cmdArgs, 0, userName, null);
		boolean checkRes2 = cmd.getResultByCommand(statusVector, commandName, cmdArgs+" --getstatus 1", 0 , userName, null);
		
		if(checkRes1 && checkRes2){

			try 
			{
			  	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
				String temp[] = vector.get(0).toString().split("\\|");
				for(int i=0;i<temp.length;i++)
					metaDataIndex.put(temp[i], i);
			         	
				for(int i=1;i<vector.size();i++)
				{ 
					temp = vector.get(i).toString().split("\\|");
					HttpReqResDTO edDto = new HttpReqResDTO(temp, metaDataIndex);
					arrayList.add(edDto);
				}
			
				String statusStr = "";
				if(statusVector != null && statusVector.size() > 1)
					statusStr = statusVector.get(1).toString();
				
			  	hashMap.put("statusCode", statusStr);
			  	hashMap.put("data", arrayList);
		  	}
			  catch(Exception ex)
			  {
				  DrillDownLogger.logExceptionLog("RestResource", "getHttpReqResReport", "", "", "Exception - ", ex);
			  }				  
			Gson gson = new Gson();
			return gson.toJson(hashMap);
		}else{
			DrillDownLogger.logDebugLog("RestResource", "getHttpReqResReport", "", "", "getHttpReqResReport for error case hence returning ....cmdargs " + cmdArgs);			

			String errMsg = "";
			if(!checkRes1){
				for(int i=0;i<vector.size();i++)
					status= status + vector.get(i).toString().trim().replace("'", " ");
		
	  			errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
					
			}else{
				for(int i=0;i<statusVector.size();i++)
					status= status + statusVector.get(i).toString().trim().replace("'", " ");

				errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
			}
			return errMsg;
		}		
	}
  
}
