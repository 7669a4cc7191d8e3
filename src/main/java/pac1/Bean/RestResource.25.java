package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource {
	
	private final static Logger logger = LogManager.getLogger(RestResource.class);

	private TreeMap<String, String> inputCmdMap;	
	
	@Context
	private UriInfo info;

	public static HashMap<String, String> PageErrorCodeMap = null;
	String userName = "svcuser";
	String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");


	@GET
	@Path("/pageInstance")
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	public String getInstance(@Context HttpServletRequest request, @QueryParam("cacheId") String testRunStr) {

		DrillDownLogger.logDebugLog("RestResource", "Page Instance Case ", "", "", " get Data From DB ... ");

		String cacheTestRun = testRunNo(testRunStr);
    long startTime = System.currentTimeMillis();		
    String jsonStr = "";
    String key = "";
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    if(validateField(cacheTestRun)) {
      generateMapOfInputs(queryParams);
      key =  CachingManager.getKeyForCaching(inputCmdMap); // create unique key using all filter
      jsonStr = CachingManager.InitCache(key, 713, cacheTestRun);
    }

    if(null != jsonStr && !isEmptyString(jsonStr))
      return jsonStr;

		String testRun = testRunNo(queryParams.getFirst("testRun"));
    String absStartTime = queryParams.getFirst("startTime");
    String absEndTime = queryParams.getFirst("endTime");
    String object=queryParams.getFirst("object");
    String status=queryParams.getFirst("status");
    String wanEnv=queryParams.getFirst("wanenv");
    String limit = queryParams.getFirst("limit");
    String offset = queryParams.getFirst("offset");
    String showCount = queryParams.getFirst("showCount");
    String page = queryParams.getFirst("pageName");
    String pageIdx = queryParams.getFirst("pageIndex");
    String script = queryParams.getFirst("scriptName");
    String scriptIdx = queryParams.getFirst("scriptidx");
    String pageSummaryToInstFlag = queryParams.getFirst("pageSummaryToInstFlag");
    String trans=queryParams.getFirst("transactionName");
    String location=queryParams.getFirst("location");
    String browser = queryParams.getFirst("browser");
    String access = queryParams.getFirst("access");
    String order = queryParams.getFirst("order");
    String group = queryParams.getFirst("group");
		String respTimeQ = queryParams.getFirst("resptimeqmode");
		String	respTime = queryParams.getFirst("responsetime");
    String phaseIdx = queryParams.getFirst("phaseidx");
    String nsErrorCodeDescription = queryParams.getFirst("nsErrorName");
		String generatorId="";
    String generatorName = queryParams.getFirst("generatorName");
		String groupScript="";
    String groupName = queryParams.getFirst("groupName");
		String queryId = queryParams.getFirst("queryId");
    String sessionId = request.getSession().getId();

		if(validateField(generatorName))
    generatorId = getGeneratorId(generatorName, testRun);
			
		if(validateField(groupName)){
    HashMap<String, String> groupScriptMap = scriptMapOfGroup(testRun);
    groupScript = getScriptNameFromMap(groupName, groupScriptMap);
		}	
		

		String cmdName = "nsi_db_get_obj_instance_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String absStDate = "";
		String absEdDate = "";

		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, absStartTime, " --abs_starttime");
		validateField(strCmdArgs, absEndTime, " --abs_endtime");
		validateField(strCmdArgs, page, " --page");
    validateField(strCmdArgs, script, " --script");
    validateField(strCmdArgs, scriptIdx, " --scriptidx");

			if (validateField(nsErrorCodeDescription) && !"all".equalsIgnoreCase(nsErrorCodeDescription))
			{
				String statusValue = getNSErrorCode("1", nsErrorCodeDescription);
				validateField(strCmdArgs, statusValue, " --status");
			}
			else
			{
				validateField(strCmdArgs, status, " --status");
			}
    validateField(strCmdArgs, status, " --status");
    validateField(strCmdArgs, object, " --object");
    validateField(strCmdArgs, wanEnv, " --wanenv");
    validateField(strCmdArgs, pageIdx, " --pageidx");
    validateField(strCmdArgs, trans, " --trans");
    validateField(strCmdArgs, location, " --location");
		validateField(strCmdArgs, browser, " --browser");
    validateField(strCmdArgs, access, " --access");
    validateField(strCmdArgs, order, " --order");
    validateField(strCmdArgs, group, " --group");
		validateField(strCmdArgs, respTime, " --responsetime");
    validateField(strCmdArgs, respTimeQ, " --resptimeqmode");
    validateField(strCmdArgs, phaseIdx, " --phaseidx");
    validateField(strCmdArgs, generatorId, " --generatorid ");
    validateField(strCmdArgs, groupScript, " --script ");

		if(validateField(absStartTime))
			absStDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		if(validateField(absEndTime))
			absEdDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs = " + strCmdArgs.toString() + " , limit = " + limit + " , offset = " + offset); 

		DrillDownLogger.logDebugLog("RestResource", "getInstanceData", "", "", "strCmdArgs are = " + strCmdArgs);
			
		int rc = 0;
		Vector<String> vecOutput = new Vector();
		Vector<String> strOutputCount = new Vector();
		CmdExec cmdObj = new CmdExec();
		boolean resultFlag;
		HashMap<String, Object> resultMap = new HashMap<String, Object>();	
    String errMsgbuffer="";

    ArrayList<NSPageInstanceDTO> res = new ArrayList<>();
      
    try {
      if(showCount.equals("false")) {
        if("1".equals(enableJavaQuery)) {
          // the command only prints the query, which is then run in Java
          Vector<String> queryLines = new Vector<String>();
          resultFlag = cmdObj.getResultByCommand(queryLines, cmdName, strCmdArgs.toString() + " --limit "+limit+ " --offset "+offset+" --only_query 1", 0, userName, null);
          if(!resultFlag) {
            for(int i = 0; i<queryLines.size(); i++)
	            errMsgbuffer = errMsgbuffer.concat((queryLines.get(i).toString().trim().replace("'"," ")));
            return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }

          if(null != queryLines && queryLines.size() > 0 ) {
            StringBuilder strbuild = new StringBuilder();
            strbuild.setLength(0);
            for (String str : queryLines) {
              strbuild.append(str).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getPgaeInstance","Query is: " + strbuild.toString());
            resultFlag = RunJavaQueryForDDR.executeJavaBasedQuery(strbuild.toString(), userName, vecOutput,"PageInstance Query", queryId, sessionId);
            DDRQueryLogger.log(5000, testRun , "RestResource", "getPageInstance","Query output is: " + vecOutput.toString());
          }
        } else {
          resultFlag = cmdObj.getResultByCommand(vecOutput, cmdName, strCmdArgs.toString() + " --limit "+limit+ " --offset "+offset, 0, userName, null);
          logger.debug("boolean result Flag: {}",resultFlag);
        }
        if(!resultFlag) {
          for(int i = 0; i<vecOutput.size(); i++)
	          errMsgbuffer = errMsgbuffer.concat((vecOutput.get(i).toString().trim().replace("'"," ")));
          return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        if(null == vecOutput) {
          DrillDownLogger.logErrorLog("RestResource", "executed nsi_db_get_obj_instance_data", "", "", "No results from query. Where command args are = : " + strCmdArgs);
          return "{\"Status\":\"" + "No results from query" +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        // first line holds the column names
        HashMap<String, Integer> mapIdx = new HashMap<>();

        String arr[] =  vecOutput.get(0).toString().split("\\|");
        for(int i = 0; i < arr.length; i++) {
          mapIdx.put(arr[i], i);
        }
      
        for(int i = 1; i< vecOutput.size(); i++) {
          String[] values = vecOutput.get(i).toString().split("\\|", -1);
          res.add(new NSPageInstanceDTO(values, mapIdx, pageSummaryToInstFlag));
        }

        resultMap.put("data", res);
        resultMap.put("startTimeInDateFormat", absStDate);
        resultMap.put("endTimeInDateFormat", absEdDate);
        String data = new Gson().toJson(resultMap);

        if(validateField(cacheTestRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), data, 713, cacheTestRun); //Save Data into file
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Instance Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }
        return data;
      } else {
        String totalCount = "";
        if("1".equals(enableJavaQuery)) {
          Vector<String> queryLines = new Vector<String>();
          resultFlag = cmdObj.getResultByCommand(queryLines, cmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);
          if(!resultFlag) {
            for(int i = 0; i<queryLines.size(); i++)
	            errMsgbuffer = errMsgbuffer.concat((queryLines.get(i).toString().trim().replace("'"," ")));
            return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }

          if(null != queryLines && queryLines.size() > 0 ) {
            StringBuilder strbuild = new StringBuilder();
            strbuild.setLength(0);
            for (String str : queryLines) {
              strbuild.append(str).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "PageInstance","Query string is: "+strbuild.toString());
            resultFlag = RunJavaQueryForDDR.executeJavaBasedQuery(strbuild.toString(), userName, strOutputCount, "PageInstance Count Query");
            DDRQueryLogger.log(5000, testRun , "RestResource","PageInstance","Query Output is: " + strOutputCount.toString());
          }
        } else {
          resultFlag = cmdObj.getResultByCommand(strOutputCount, cmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
          logger.debug("boolean count Flag: {}",resultFlag);
        }
        if(!resultFlag) {
          for(int i = 0; i<strOutputCount.size(); i++)
	          errMsgbuffer = errMsgbuffer.concat((strOutputCount.get(i).toString().trim().replace("'"," ")));
          return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        if((null != strOutputCount) && (strOutputCount.size() > 1))
          totalCount = strOutputCount.get(1).toString();
        resultMap.put("count", totalCount);
        String data = new Gson().toJson(resultMap);

        if(validateField(cacheTestRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), data, 713, cacheTestRun); //Save Data into file
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Instance Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }
        return data;
      } 
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getPageInstanceData", "", "", "Exception - ", e);

      return "{\"Status\":\"" + e.getLocalizedMessage() +"\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }

  @GET
  @Path("/pageFailure")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFailureData(@Context HttpServletRequest request, @QueryParam("cacheId") String testRunStr) {
    
    DrillDownLogger.logDebugLog("RestResource", "Page Failure Case ", "", "", " get Data From DB ... ");

    String cacheTestRun = testRunNo(testRunStr);
    long startTime = System.currentTimeMillis();		
    String jsonStr="";
    String key = "";

    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    
    //Create a key (hash code) using filter
    if(validateField(cacheTestRun)) {
      generateMapOfInputs(queryParams);
      key =  CachingManager.getKeyForCaching(inputCmdMap);
      jsonStr = CachingManager.InitCache(key, 712, cacheTestRun);
    }

    //Return cached data if present
    if(null != jsonStr && !isEmptyString(jsonStr))
      return jsonStr;

		String testRun = testRunNo(queryParams.getFirst("testRun"));
	  String object=queryParams.getFirst("object");
    String status=queryParams.getFirst("status");
    String objectId = queryParams.getFirst("objectId");
    String page = queryParams.getFirst("pageName");
    String absStartTime = queryParams.getFirst("startTime");
    String absEndTime = queryParams.getFirst("endTime");
		String script =queryParams.getFirst("scriptName");
    String phaseIdx = queryParams.getFirst("phaseidx");
    String location = queryParams.getFirst("location");
    String browser = queryParams.getFirst("browser");
    String access = queryParams.getFirst("access");
    String trans=queryParams.getFirst("trans");
    String url = queryParams.getFirst("url");
    String respTimeQ = queryParams.getFirst("resptimeqmode");
    String generatorName = queryParams.getFirst("generatorName");
    String nsErrorCodeDescription = queryParams.getFirst("nsErrorName");
    String generatorId="";
		String groupScript="";
  	String groupName = queryParams.getFirst("groupName");
    String queryId = queryParams.getFirst("queryId");
    String sessionId = request.getSession().getId();

		if(validateField(generatorName))
    generatorId = getGeneratorId(generatorName, testRun);
			
		if(validateField(groupName)){
    HashMap<String, String> groupScriptMap = scriptMapOfGroup(testRun);
    groupScript = getScriptNameFromMap(groupName, groupScriptMap);
		}	

		String cmdName = "nsi_db_get_failure_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String absStDate = "";
		String absEdDate = "";

		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, absStartTime, " --abs_starttime");
		validateField(strCmdArgs, absEndTime, " --abs_endtime");
		validateField(strCmdArgs, page, " --page");
    validateField(strCmdArgs, objectId, " --object_id");
    validateField(strCmdArgs, script, " --script");
    validateField(strCmdArgs, object, " --object");
    validateField(strCmdArgs, generatorId, " --generatorid ");
    validateField(strCmdArgs, groupScript, " --script ");
    validateField(strCmdArgs, phaseIdx, " --phaseidx");
    validateField(strCmdArgs, location, " --location");
    validateField(strCmdArgs, browser, " --browser");
    validateField(strCmdArgs, access, " --access");
    validateField(strCmdArgs, url, " --url");
    validateField(strCmdArgs, respTimeQ, " --resptimeqmode");
    validateField(strCmdArgs, trans, " --trans");
      
    if (validateField(nsErrorCodeDescription) && !"all".equalsIgnoreCase(nsErrorCodeDescription))
		{
			String statusValue = getNSErrorCode("1", nsErrorCodeDescription);
			validateField(strCmdArgs, statusValue, " --status");
		}
		else 
		{
      if(validateField(status)) {
        strCmdArgs.append(" --status " + status);
      } else {
			  strCmdArgs.append(" --status -1");			
      }
		}
		if(validateField(absStartTime))
			absStDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		if(validateField(absEndTime))
			absEdDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			
		int rc = 0;
		Vector<String> vecOutput = new Vector();
		CmdExec cmdObj = new CmdExec();
		boolean resultFlag;
		HashMap<String, Object> resultMap = new HashMap<String, Object>();	
    String errMsgbuffer="";
    ArrayList<PageFailureDTO> res = new ArrayList<>();
    PageFailureDTO obj;
    int failure = 0;

    try {
      if(null == PageErrorCodeMap) 
        getErrorCodeMap("1");
      if("1".equals(enableJavaQuery)) {
        Vector<String> data = new Vector<String>();
        resultFlag = cmdObj.getResultByCommand(data, cmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
        if(!resultFlag) {
          for(int i = 0; i<data.size(); i++)
	          errMsgbuffer = errMsgbuffer.concat((data.get(i).toString().trim().replace("'"," ")));
          return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        if(null != data && data.size() > 0 ) {
          StringBuilder strbuild = new StringBuilder();
          strbuild.setLength(0);
          for (String str : data) {
            strbuild.append(str).append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "RestResource", "getFailureData","Query is: "+strbuild.toString());
          resultFlag = RunJavaQueryForDDR.executeJavaBasedQuery(strbuild.toString(), userName, vecOutput," PageFailureData Query", queryId, sessionId);
          DDRQueryLogger.log(5000, testRun , "RestResource","getFailureData","Query output is: " + vecOutput.toString());
        }
      } else {
        resultFlag = cmdObj.getResultByCommand(vecOutput, cmdName, strCmdArgs.toString(), 0, userName, null);
        DrillDownLogger.logDebugLog("RestResource", "executing nsi_db_get_failure_data query", "", "", " boolean result Flag  = " + resultFlag);
      }
      if(!resultFlag) {
        for(int i = 0; i<vecOutput.size(); i++)
	        errMsgbuffer = errMsgbuffer.concat((vecOutput.get(i).toString().trim().replace("'"," ")));
        return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
      }
      if(null == vecOutput) {
        DrillDownLogger.logErrorLog("RestResource", "executed nsi_db_get_failure_data", "", "", "No results from query. Where command args are = : " + strCmdArgs);
        return "{\"Status\":\"" + "No results from query" +"\",\"totalCount\":\"0\",\"data\":\"\"}";
      }

      // first line holds the column names
      HashMap<String, Integer> mapIdx = new HashMap<>();
      String arr[] =  vecOutput.get(0).toString().split("\\|");
      for(int i = 0; i < arr.length; i++) {
        mapIdx.put(arr[i], i);
      }
      
      for(int i = 1; i< vecOutput.size(); i++) {
        String[] values = vecOutput.get(i).toString().split("\\|", -1);
        obj = new PageFailureDTO(values, mapIdx, getErrorCodeMap("1"));
        failure += Integer.parseInt(obj.getNoOfFailures());
        res.add(obj);
      }
				  
      resultMap.put("data", res);	
      resultMap.put("startTimeInDateFormat", absStDate);
      resultMap.put("endTimeInDateFormat", absEdDate);
      resultMap.put("totalFailure", failure);

      String data = new Gson().toJson(resultMap);

      //Save Data into file 
      if(validateField(cacheTestRun)) {
        CachingManager.saveDataIntoFile(key.hashCode(), data, 712, cacheTestRun);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS Page Failure Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
      }
      return data;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getPageInstanceData", "", "", "Exception - ", e);
      return "{\"Status\":\"" + e.getLocalizedMessage() +"\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }
}
