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
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource
{
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  private TreeMap<String, String> inputCmdMap;
  public static HashMap<String,String> PageErrorCodeMap = null;
  String userName = "dorrerio";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");


  @Context
  private UriInfo info;
  
  @GET
  @Path("/pageSummary")
  @Compress
  @Produces("text/plain")
  public String getSummary(@Context HttpServletRequest request, @QueryParam("cacheId") String cacheId)
  {
    DrillDownLogger.logDebugLog("RestResource","Page Summary Case ", "", "", " get Data From DB ... " );

    String testVar = testRunNo(cacheId);

    long startMillis = System.currentTimeMillis();

    String result = "" ;
    String userDataId = "";

    MultivaluedMap multimap =info.getQueryParameters();

    // Return the cached report if one exists for these inputs
    if(validateField(testVar))
    {
      generateMapOfInputs(multimap);
      userDataId = CachingManager.getKeyForCaching(inputCmdMap);
      result = CachingManager.InitCache(userDataId, 710, testVar);
    }
    if(null != result && !isEmptyString(result)) return result;

    String testRun = testRunNo((String)multimap.getFirst("testRun"));
    String startTime = (String)multimap.getFirst("startTime");
    String endTime = (String)multimap.getFirst("endTime");
    String object = (String)multimap.getFirst("object");
    String status = (String)multimap.getFirst("status");
    String field = (String)multimap.getFirst("field");
    String limit = (String)multimap.getFirst("limit");
    String offset = (String)multimap.getFirst("offset");
    String showCount = (String)multimap.getFirst("showCount");    // for getting total count of selected time range
    String pageName = (String)multimap.getFirst("pageName");
    String pageIndex = (String)multimap.getFirst("pageIndex");
    String summaryByStatusFlag = (String)multimap.getFirst("summaryByStatusFlag");
    String summaryToSessionSummaryFlag = (String)multimap.getFirst("summaryToSessionSummaryFlag");
    String sTimeResult = "";
    String eTimeResult = "";

    String transName = (String)multimap.getFirst("transactionName");
    String transIdx = (String)multimap.getFirst("transidx");
    String scriptIdx = (String)multimap.getFirst("scriptidx");
    String script = (String)multimap.getFirst("script");
    String loc = (String)multimap.getFirst("location");
    String browser = (String)multimap.getFirst("browser");
    String access = (String)multimap.getFirst("access");
    String group = (String)multimap.getFirst("group");
    String order = (String)multimap.getFirst("order");

    String mode = (String)multimap.getFirst("resptimeqmode");
    String response = (String)multimap.getFirst("responsetime");
    String phaseIdx = (String)multimap.getFirst("phaseidx");
    String nsErrorName = (String)multimap.getFirst("nsErrorName");
    //For Generator Id and Script
    String generatorName = (String)multimap.getFirst("generatorName");
    String groupName = (String)multimap.getFirst("groupName");
    String scriptName = "";
    String generatorId = "";
    String queryId = (String)multimap.getFirst("queryId");
    String sessionId = request.getSession().getId();
    if(validateField(generatorName))
      generatorId = getGeneratorId(generatorName,testRun);
    if(validateField(groupName))
      scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRun));

    String executeCmd = "nsi_db_get_obj_data";
    String strCmdArgs = "";
    String cmdArgs = "";
    if(validateField(testRun)){
      cmdArgs = cmdArgs + " --testrun " + testRun;
    }
    if(validateField(startTime)){
      cmdArgs = cmdArgs + " --abs_starttime " + startTime;
      sTimeResult = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(endTime)){
      cmdArgs = cmdArgs + " --abs_endtime " +endTime ;

      eTimeResult = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }    
    if(validateField(transName)){
      cmdArgs = cmdArgs + " --trans " + transName;
    }
    if(validateField(transIdx)){
      cmdArgs = cmdArgs + " --transidx " + transIdx;
    }
    if(validateField(script)){
      cmdArgs = cmdArgs + " --script " + script;
    }
    if(validateField(scriptIdx)){
      cmdArgs = cmdArgs + " --scriptidx " + scriptIdx;
    }
    if(validateField(pageName)){
      cmdArgs = cmdArgs + " --page " + pageName;
    }
    if(validateField(pageIndex)){
      cmdArgs = cmdArgs + " --pageidx " + pageIndex;
    }
    if(validateField(loc)){
      cmdArgs = cmdArgs + " --location " + loc;
    }
    if(validateField(browser)){
      cmdArgs = cmdArgs + " --browser " + browser;
    }
    if(validateField(access)){
      cmdArgs = cmdArgs + " --access " + access;
    }
    if(validateField(mode)){
      cmdArgs = cmdArgs + " --resptimeqmode " + mode;
    }
    if(validateField(response)){
      cmdArgs = cmdArgs + " --responsetime " + response;
    }
    if(validateField(group)){
      cmdArgs = cmdArgs + " --group " + group;
    }
    if(validateField(order)){
      cmdArgs = cmdArgs + " --order " + order;
    }
    if(validateField(phaseIdx)){
      cmdArgs = cmdArgs + " --phaseidx " + phaseIdx;
    }
    if(validateField(generatorId)){
      cmdArgs = cmdArgs + " --generatorid " + generatorId;
    }
    if(validateField(scriptName)){
      cmdArgs = cmdArgs + " --script " + scriptName;
    }
    if(validateField(nsErrorName) && ! "all".equalsIgnoreCase(nsErrorName)){
      cmdArgs = cmdArgs + " --status " + getNSErrorCode("1",nsErrorName);    
    }else{
       cmdArgs = cmdArgs + " --status " + status;
    }


    cmdArgs = cmdArgs + " --object " + object + " --fields " + field;

    strCmdArgs = cmdArgs;
    
    DrillDownLogger.logDebugLog("RestResource","","", "", "strCmdArgs = "+strCmdArgs);

    DrillDownLogger.logDebugLog("RestResource","getSummaryData", "", "", "strCmdArgs are = " + strCmdArgs);

    int row = 0;
    int countRow = 0;
    Vector datarow = new Vector();
    Vector countrow = new Vector();
    CmdExec cmdExec = new CmdExec();

    HashMap<String,Object> map=new HashMap<String, Object>();

    String QueryErrorMessage = "";

    ArrayList<PageSummaryDTO> pagesummarylist=new ArrayList<PageSummaryDTO>();

    try 
    { 
      if(showCount.equals("false"))
      {
        boolean test1;

        // Prepare the error code map if it is not set yet
        if (null == PageErrorCodeMap) {
          getErrorCodeMap("1");
        }
        if("1".equals(enableJavaQuery))
        {
          Vector queryOutput = new Vector();
          test1 = cmdExec.getResultByCommand(queryOutput, executeCmd, strCmdArgs + " --limit " + limit + " --offset " + offset + " --only_query 1", row, userName, null);
          if (test1 == false) {
            for (int i = 0; i < queryOutput.size(); i++) {
              QueryErrorMessage = QueryErrorMessage.concat(queryOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          // Run the generated query through the Java based query runner
          if (queryOutput != null && queryOutput.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.setLength(0);
            for (String s : (Vector<String>) queryOutput) {
              builder.append(s).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getPageSummary", "Query is: " + builder.toString());
            test1 = RunJavaQueryForDDR.executeJavaBasedQuery(builder.toString(), userName, datarow, "PageSummary Query", queryId, sessionId);
            DDRQueryLogger.log(5000, testRun, "RestResource", "getPageSummary", "Query output is: " + datarow.toString());
          }
        }else
        {
          test1 = cmdExec.getResultByCommand(datarow, executeCmd, strCmdArgs + " --limit " + limit + " --offset " + offset, row, userName, null);
          DrillDownLogger.logDebugLog("RestResource","executing nsi_db_get_obj_data query", "", "", " boolean result Flag  = " + test1);
        }

        if(test1 == false)
        {  
           for (int i = 0; i < datarow.size(); i++) { 
            QueryErrorMessage = QueryErrorMessage.concat( datarow.get(i).toString().trim().replace("'", " "));
          } 
          
          return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";   
        }
         
        if(null == datarow)
        {
          String errorName = "No results from query";
          DrillDownLogger.logErrorLog("RestResource","executed nsi_db_get_obj_data", "", "", "No results from query. Where command args are = : " + strCmdArgs);
          return "{\"Status\":\"" + errorName + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
           
          // First row holds the column names; map each to its index
          HashMap<String, Integer> columnMap = new HashMap<String, Integer>(); 
               
          String columnName[] = datarow.get(0).toString().split("\\|");
          for(int j=0; j<columnName.length; j++)
          {
            columnMap.put(columnName[j], j);
          }
           
          for(int i=1; i<datarow.size(); i++)
          { 
            String[] currArr = ((datarow.get(i).toString()).split("\\|", -1));
            pagesummarylist.add(new PageSummaryDTO(currArr, columnMap, summaryByStatusFlag,summaryToSessionSummaryFlag, getErrorCodeMap("1")));
          }

        map.put("data", pagesummarylist);

        map.put("startTimeInDateFormat", sTimeResult);
        map.put("endTimeInDateFormat", eTimeResult);
        String str = new Gson().toJson(map); 

        if(validateField(testVar))
        {
          CachingManager.saveDataIntoFile(userDataId.hashCode(), str, 710, testVar);
          long endMillis = System.currentTimeMillis();
          
          DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from DB for Page Summary Report....time " + (endMillis-startMillis) + "ms.");
        }
          
        return str;
      }else  // if get_count is used
      {
        boolean test1;

        if("1".equals(enableJavaQuery))
        {
          Vector queryOutput = new Vector();
          test1 = cmdExec.getResultByCommand(queryOutput, executeCmd, strCmdArgs + " --only_query 1 --get_count 1", row, userName, null);
          if (test1 == false) {
            for (int i = 0; i < queryOutput.size(); i++) {
              QueryErrorMessage = QueryErrorMessage.concat( queryOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          // Run the generated query through the Java based query runner
          if (queryOutput != null && queryOutput.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.setLength(0);
            for (String s : (Vector<String>) queryOutput) {
              builder.append(s).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getpageSummary", "Query string is: " + builder.toString());
            test1 = RunJavaQueryForDDR.executeJavaBasedQuery(builder.toString(), userName, countrow, "PageSummary Count Query");
            DDRQueryLogger.log(5000, testRun, "RestResource", "getpageSummary", "Query Output is: " + countrow.toString());
          }
        }else
        {
          test1 = cmdExec.getResultByCommand(countrow, executeCmd, strCmdArgs + " --get_count 1", row, userName, null);
          logger.debug("boolean count Flag: {}", test1);
        }
          
        if(test1 == false)
        {
           for (int i = 0; i < countrow.size(); i++) { 
            QueryErrorMessage = QueryErrorMessage.concat( countrow.get(i).toString().trim().replace("'", " "));} 
           
          return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        
        String count = "";
        if(null != countrow && countrow.size() > 1)
          count = countrow.get(1).toString();
          
        map.put("count", count);

        String str = new Gson().toJson(map);

        if(validateField(testVar))
        {
          CachingManager.saveDataIntoFile(userDataId.hashCode(), str, 710, testVar);
          long endMillis = System.currentTimeMillis();
          
          DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from DB for Page Summary Report....time " + (endMillis-startMillis) + "ms.");
        }
          
        return str;
      }  
    }catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource","getPageSummaryData", "", "", "Exception - ", e); 
      return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }
}
