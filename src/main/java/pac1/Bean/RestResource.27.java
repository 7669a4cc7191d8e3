package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
    private static final Logger logger = LogManager.getLogger(RestResource.class);
  
    private TreeMap<String, String> inputCmdMap; // for storing the data with key and object value (both pair)
    public static HashMap<String,String> SeessionErrorCodeMap = null;
    public static HashMap<String,String> TransactionErrorCodeMap = null;
    public static HashMap<String,String> PageErrorCodeMap = null;
    public static HashMap<String,String> UrlErrorCodeMap = null;
    String userName = "appuser";
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery","1");

    @Context
    private UriInfo info;
  
    /**
     *  getSessionInstanceData is used as service, It is responsible for fetching data from DB and returning to client in the form of JSON response
     *  Caching data in file in json format with key 
     *  Also display data on client side in grid fild
     *  return data in JSON
     *
     * @return String
     */
    @GET
    @Path("/sessionInstance")
    @Compress
    @Produces({ MediaType.TEXT_PLAIN})
    public String getSessionInstanceData(@Context HttpServletRequest request, @QueryParam("cacheId") String caheId)
    {
      String testRun = testRunNo(caheId);
  
      long startTime = System.currentTimeMillis();

      String data = "";
      String cacheId = ""; 
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
  
      if(validateField(testRun))
      {
        generateMapOfInputs(queryParams);
        cacheId = CachingManager.getKeyForCaching(inputCmdMap);
        data = CachingManager.InitCache(cacheId, 707, testRun);
      }
  
      if(null != data && false == isEmptyString(data))
         return data;
    
      //Go and Fetch data related to session instance  
      Vector<String> statOutPutVector = new Vector();
      Vector<String> sessionCountOutputVector = new Vector();
  
      HashMap<String, Object> sessionObject = new HashMap<String, Object>();
      // Added for store index in the map against its field name
      HashMap<String, Integer> fieldMappingIndex = new HashMap<String, Integer>();
      //Below ArrayList is added to support unknown number of columns.
      ArrayList<SessionInstanceDTO> sessionInstanceDTOList = new ArrayList<SessionInstanceDTO>();
      String commandName = "nsi_db_get_obj_instance_data";
      StringBuilder cmdArgs = new StringBuilder();
      
      String testrun = testRunNo(queryParams.getFirst("testRun"));      
      String abs_starttime = queryParams.getFirst("startTime");
      String abs_endtime = queryParams.getFirst("endTime");
      String vectorName = queryParams.getFirst("vectorName");
      String noOfVectorGenerated = queryParams.getFirst("vectorMetaData");
      String groupName = queryParams.getFirst("groupId");
      String moduleIndex = queryParams.getFirst("graphId");
      String moduleName = queryParams.getFirst("graphName");
      String groupTimeData = queryParams.getFirst("graphTimeKey");
      String wan_env = queryParams.getFirst("wanEnv");
      String regExName = queryParams.getFirst("scriptName");
      String statusName = queryParams.getFirst("strStatus");
      String limit = queryParams.getFirst("limit");
      String offset = queryParams.getFirst("offset");
      String cumulative = queryParams.getFirst("showCount");
      String script = queryParams.getFirst("script");
      String location = queryParams.getFirst("location");
      String browser = queryParams.getFirst("browser");
      String access = queryParams.getFirst("access");
      String order = queryParams.getFirst("order");
      String respTimeQMode = queryParams.getFirst("resptimeqmode");
      String responseTime = queryParams.getFirst("responsetime");
      String nsErrorName = queryParams.getFirst("nsErrorName");
      String generatorName = queryParams.getFirst("generatorName");
      String groupNameGeneric = queryParams.getFirst("groupName");
      String statusValue = queryParams.getFirst("statusName");
      String queryId = queryParams.getFirst("queryId");
      String sessionKey = request.getSession().getId();

      String scriptName = "";
      String generatorId = "";
      if(validateField(generatorName))
        generatorId = getGeneratorId(generatorName, testrun);

      if(validateField(groupNameGeneric))
        scriptName = getScriptNameFromMap(groupNameGeneric, scriptMapOfGroup(testrun));

      String input;
      String startTime1 = "";
      String endTime2 = "";

      String phaseIndex = queryParams.getFirst("phaseidx");
      String scriptIndex = queryParams.getFirst("scriptidx");

      //form command here
      validateField(cmdArgs, testrun, " --testrun");
      cmdArgs.append(" --object 3");// 3 for session
      if(validateField(statusValue))// this filed can be blank
      { 
        cmdArgs.append(" --status " + statusName);
      }
      else if(validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName))
      { 
        validateField(cmdArgs, getNSErrorCode("3", nsErrorName), " --status");
      } 
      else if(validateField(statusName))// this conditing is done to cheack wheather Status filed is blank or all is selected
      {
        cmdArgs.append(" --status " + statusName);
      }
      else
      {
        cmdArgs.append(" --status -2");
      }
      validateField(cmdArgs, abs_starttime, " --abs_starttime");
      validateField(cmdArgs, abs_endtime, " --abs_endtime");
      validateField(cmdArgs, regExName, " --script");
      validateField(cmdArgs, order, " --order");
      validateField(cmdArgs, responseTime, " --responsetime");
      validateField(cmdArgs, respTimeQMode, " --resptimeqmode");

      if(validateField(wan_env)||(wan_env != null && wan_env.trim().equals("NA")))
        cmdArgs.append(" --wanenv " + wan_env);

      if(validateField(abs_starttime))
        startTime1 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_starttime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if(validateField(abs_endtime)) 
        endTime2 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_endtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

      validateField(cmdArgs, script, " --script");
      validateField(cmdArgs, location, " --location");
      validateField(cmdArgs, browser, " --browser");
      validateField(cmdArgs, access, " --access");
      validateField(cmdArgs, phaseIndex, " --phaseidx");
      validateField(cmdArgs, scriptIndex, " --scriptidx");
      validateField(cmdArgs, generatorId, " --generatorid ");
      validateField(cmdArgs, scriptName, " --script ");

      CmdExec cmdExecutor = new CmdExec();
      boolean statOutPutVectorResult = true;
      int counter = 0;
      String dummy = "";
      if(validateField(cumulative))
      {
        if("1".equals(enableJavaQuery))
        {
          Vector<String> query = new Vector();
          statOutPutVectorResult = cmdExecutor.getResultByCommand(query,commandName, cmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
          if(!statOutPutVectorResult)
          {
            for (counter = 0; counter < query.size(); counter++)
              dummy=dummy.concat(query.get(counter).toString().trim().replace("'"," "));  
            return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          else
          {
            if( null != query && query.size() > 0 )
            {
              StringBuilder queryString = new StringBuilder();
              queryString .setLength (0);

              Iterator<String> iterator = query.iterator();
              while(iterator.hasNext())
              {
                queryString.append(iterator.next());
                queryString.append("\n");
              }

              DDRQueryLogger.log(10000, testrun, "RestResource", "getSessionInstanceData", "Query is: "+queryString.toString());
              statOutPutVectorResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, sessionCountOutputVector, "SessionInstanceData Query");
              DDRQueryLogger.log(5000, testrun, "RestResource", "getSessionInstanceData", "Query output is: "+sessionCountOutputVector.toString());
            }
          }
        }
        else
          statOutPutVectorResult = cmdExecutor.getResultByCommand(sessionCountOutputVector,commandName, cmdArgs + " --get_count 1", 0, userName, null);                        
      }

      validateField(cmdArgs, limit, " --limit");
      validateField(cmdArgs, offset, " --offset");           
      boolean bolRsltFlag;
      if("1".equals(enableJavaQuery))
      {
        Vector<String> query = new Vector();
        bolRsltFlag = cmdExecutor.getResultByCommand(query,commandName, cmdArgs + " --only_query 1", 0, userName, null);
        if(!bolRsltFlag)
        {
          for (counter = 0; counter < query.size(); counter++)
            dummy=dummy.concat(query.get(counter).toString().trim().replace("'"," "));  
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        else
        {
          if( null != query && query.size() > 0 )
          {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength (0);

            Iterator<String> iterator = query.iterator();
            while(iterator.hasNext())
            {
              queryString.append(iterator.next());
              queryString.append("\n");
            }
            DDRQueryLogger.log(10000, testrun, "RestResource", "getSessionInstanceData", "Query is: "+queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, statOutPutVector, "SessionInstanceData Query", queryId, sessionKey);
            DDRQueryLogger.log(5000, testrun, "RestResource", "getSessionInstanceData", "Query output is: "+statOutPutVector.toString());
          }
        }
      }
      else
      {
        bolRsltFlag = cmdExecutor.getResultByCommand(statOutPutVector,commandName,cmdArgs.toString(), 0, userName, null);
        logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
      }

      if( bolRsltFlag && statOutPutVectorResult )
      {
         try{
          int index = 0;
           //Now add script,location,access,browser,scriptName
          String input1 = "scriptName|location|access|browser|userid|sessionid|childindex|starttime|absstarttime|duration|status" ;
          String[] arrMappingIndex = input1.split("\\|",-1);
          //Add all fields to hash map
          for(String temp : arrMappingIndex)
            fieldMappingIndex.put(temp, index++);
                
          for(int i=1; i < statOutPutVector.size() ; i++)
          {
            input=statOutPutVector.get(i).toString();
            String[] arr=input.split("\\|");
            sessionInstanceDTOList.add(new SessionInstanceDTO(arr,fieldMappingIndex));
          }

          String sessionInstanceCount = "0";
          if(sessionCountOutputVector != null)
          {
            if(sessionCountOutputVector.size() > 1)
              sessionInstanceCount = sessionCountOutputVector.get(1).toString(); //0 is header here
          }
          if(validateField(cumulative))
            sessionObject.put("count", sessionInstanceCount);

          sessionObject.put("data", sessionInstanceDTOList);
        } 
        catch(Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResource", "getInstanceData", "", "", "Exception - ", e);
          return "{\"Status\":\""+e.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":[]}";
        }
      } 
      else 
      {
          logger.debug("getSessionInstanceData for error case hence returning .... cmdargs: {}", cmdArgs);
        if(!bolRsltFlag)
        {
          for (counter = 0; counter < statOutPutVector.size(); counter++)
            dummy=dummy.concat(statOutPutVector.get(counter).toString().trim().replace("'"," "));  
          
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        if(validateField(cumulative))
        {
        for (counter = 0; counter < sessionCountOutputVector.size(); counter++)
            dummy=dummy.concat(sessionCountOutputVector.get(counter).toString().trim().replace("'"," "));
          
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
      }

      sessionObject.put("strStartTime", startTime1);
      sessionObject.put("strEndTime", endTime2);
      String sessionInstanceData = new Gson().toJson(sessionObject);

      if(validateField(testRun))
      {
      CachingManager.saveDataIntoFile(cacheId.hashCode(), sessionInstanceData, 707, testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session Instance Report....time " + (System.currentTimeMillis() - startTime)+"ms.");
      }
      return sessionInstanceData;
    }
  
    /**
     *  getSessionFailureData is used as service.It is responsible for fetching data from DB and returning to client in the 
     *  form of JSON response
     *
     * @return String
     */
    @GET
    @Path("/sessionFailure")
    @Compress
    @Produces({ MediaType.TEXT_PLAIN })
    public String getSessionFailureData(@Context HttpServletRequest request, @QueryParam("cacheId") String caheId) 
    {
      long startTime = System.currentTimeMillis();

      String testRun = testRunNo(caheId);

      String data = "";
      String cacheId = ""; 
  
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
 
      if(validateField(testRun))
      {
        generateMapOfInputs(queryParams);
        cacheId = CachingManager.getKeyForCaching(inputCmdMap);
        data = CachingManager.InitCache(cacheId, 706, testRun);
      }
  
      if(null != data && false == isEmptyString(data))
        return data;
   
      Vector<String> statOutPutVector = new Vector();
      HashMap<String, Object> sessionObject = new HashMap<String, Object>();
      // Added for store index in the map against its field name
      HashMap<String, Integer> fieldMappingIndex = new HashMap<String, Integer>();
      //Below ArrayList is added to support unknown number of columns.
      ArrayList<SessionFailureDTO> sessionFailureDTOList = new ArrayList<SessionFailureDTO>();
      String commandName = "nsi_db_get_failure_data";
      StringBuilder cmdArgs = new StringBuilder();

      String testrun = testRunNo(queryParams.getFirst("testRun"));
      String abs_starttime = queryParams.getFirst("startTime");
      String abs_endtime = queryParams.getFirst("endTime");
      String obj_type = queryParams.getFirst("objectType");
      String status = queryParams.getFirst("status");
      String statusValue = queryParams.getFirst("statusName");
      String regExName = queryParams.getFirst("scriptName");
      String pageTransName = queryParams.getFirst("objectId");
      String nsErrorName = queryParams.getFirst("nsErrorName");
      String generatorName = queryParams.getFirst("generatorName");
      String groupNameGeneric = queryParams.getFirst("groupName");
      String queryId = queryParams.getFirst("queryId");
      String sessionKey = request.getSession().getId();

      String scriptName = "";
      String generatorId = "";
      if(validateField(generatorName))
        generatorId = getGeneratorId(generatorName, testrun);

      if(validateField(groupNameGeneric))
        scriptName = getScriptNameFromMap(groupNameGeneric, scriptMapOfGroup(testrun));

      String startTime1 = "";
      String endTime2 = "";

      validateField(cmdArgs, testrun, " --testrun");
      validateField(cmdArgs, abs_starttime, " --abs_starttime");
      validateField(cmdArgs, abs_endtime, " --abs_endtime");
      validateField(cmdArgs, obj_type, " --object");
      validateField(cmdArgs, regExName, " --script");
      validateField(cmdArgs, pageTransName, " --object_id");
      validateField(cmdArgs, generatorId, " --generatorid ");
      validateField(cmdArgs, scriptName, " --script ");

      if(validateField(statusValue))// this filed can be blank
      { 
        validateField(cmdArgs, status, " --status");//for blank all
      } 
      else if(validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName))
      { 
        validateField(cmdArgs, getNSErrorCode("3", nsErrorName),  " --status");
      }
      else
      {
        validateField(cmdArgs, status,  " --status");//for blank all
      }

      if(validateField(abs_starttime))
        startTime1 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_starttime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if(validateField(abs_endtime)) 
        endTime2 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_endtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

      CmdExec cmdExecutor = new CmdExec();
      int counter = 0;
      String dummy = "";
      boolean bolRsltFlag;
      if("1".equals(enableJavaQuery))
      {
        Vector<String> query = new Vector();
        bolRsltFlag = cmdExecutor.getResultByCommand(query,commandName, cmdArgs + " --only_query 1", 0, userName, null);
        if(!bolRsltFlag)
        {
          for (counter = 0; counter < query.size(); counter++)
            dummy=dummy.concat(query.get(counter).toString().trim().replace("'"," "));  
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        else
        {
          if( null != query && query.size() > 0 )
          {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength (0);

            Iterator<String> iterator = query.iterator();
            while(iterator.hasNext())
            {
              queryString.append(iterator.next());
              queryString.append("\n");
            }

            DDRQueryLogger.log(10000, testrun, "RestResource", "getSessionFailureData", "Query is: "+queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, statOutPutVector, "SessionFailureData Query", queryId, sessionKey);
            DDRQueryLogger.log(5000, testrun, "RestResource", "getSessionFailureData", "Query output is: "+statOutPutVector.toString());
          }
        }
      }
      else  
      {
        bolRsltFlag = cmdExecutor.getResultByCommand(statOutPutVector,commandName,cmdArgs.toString(),0, userName, null);
        logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
      }

      if( !bolRsltFlag )
      {
        logger.debug("getSessionFailure for error case hence returning ....cmdargs: {}", cmdArgs);
        for (counter = 0; counter < statOutPutVector.size(); counter++)
          dummy=dummy.concat(statOutPutVector.get(counter).toString().trim().replace("'"," "));

        return "{\"Status\":\""+dummy+"\",\"data\":[]}";
      }
      else
      {
        try
        {
          if(SeessionErrorCodeMap == null)
            getErrorCodeMap("3");

          int index = 0;
          String input1 = "failureType|numberOfFailure|status|scriptName" ;
          String[] arrMappingIndex = input1.split("\\|",-1);
  
          for(String temp : arrMappingIndex)
            fieldMappingIndex.put(temp, index++);
  
          for(int i=1; i < statOutPutVector.size() ; i++)
          {
            String input=statOutPutVector.get(i).toString();
            String[] arrNew = new String[4];
            arrNew[0] = input.split("\\|")[0];
            arrNew[1] = input.split("\\|")[1];
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "length =" +arrNew.length);
           if(SeessionErrorCodeMap != null)
             arrNew[2] = SeessionErrorCodeMap.get(arrNew[0].trim()); 
            arrNew[3] = regExName; 
            sessionFailureDTOList.add(new SessionFailureDTO(arrNew, fieldMappingIndex));
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "sessionFailureDTOList size" +sessionFailureDTOList.size());
          }
          sessionObject.put("data", sessionFailureDTOList);
        } catch (Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResource", "getSessionfailure", "", "", "Exception - ", e);
          return "{\"Status\":\""+e.getLocalizedMessage()+"\",\"data\":[]}";
        }
      }
    
      sessionObject.put("starStartTime", startTime1);
      sessionObject.put("strEndTime", endTime2);
      String sessionFailureData = new Gson().toJson(sessionObject);

      if(validateField(testRun))
      {
      CachingManager.saveDataIntoFile(cacheId.hashCode(), sessionFailureData, 706, testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session Failure Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
      }

      return sessionFailureData;

    }

    /**
     *  getErrorCodeMap is used to send error code Map
     *
     * @return HashMap<String,String>
     */
    public HashMap<String,String> getErrorCodeMap(String errorType)
    {
       if(errorType.equals("3")) 
       {
         if( null == SeessionErrorCodeMap)
         {
           SeessionErrorCodeMap = setErrorCodeMap(errorType);
           return SeessionErrorCodeMap;
         }
         else 
           return SeessionErrorCodeMap;
       }
       else if(errorType.equals("2")) 
       {
         if( null == TransactionErrorCodeMap)
         {
           TransactionErrorCodeMap = setErrorCodeMap(errorType);
           return TransactionErrorCodeMap;
         }
         else 
           return TransactionErrorCodeMap;
       }
       else if(errorType.equals("1")) 
       {
         if( null == PageErrorCodeMap)
         {
           PageErrorCodeMap = setErrorCodeMap(errorType);
           return PageErrorCodeMap;
         }
         else 
           return PageErrorCodeMap;
       }

       else if(errorType.equals("0")) 
       {

         if( null == UrlErrorCodeMap)
         {
           UrlErrorCodeMap = setErrorCodeMap(errorType);
           return UrlErrorCodeMap;
         }
         else 
           return UrlErrorCodeMap;
       }
       else 
       return null;
    }

    /**
     *  setErrorCodeMap builds the error code Map from the nsu_get_errors command output
     *
     * @return HashMap<String,String>
     */
     public HashMap<String,String> setErrorCodeMap(String errorType)
     {
        HashMap<String,String> errorCodeMap = new HashMap<String,String>();

        String commandName = "nsu_get_errors";
        StringBuilder cmdArgs = new StringBuilder();
        cmdArgs.append(errorType+" 1 " + 0 + " 1");
        CmdExec cmdExecutor = null;
        
        Vector vcmdOutput = new Vector();

        cmdExecutor = new CmdExec();
        if (!cmdExecutor.getResultByCommand(vcmdOutput,commandName,cmdArgs.toString(), 0, userName, null))
          return null;
        for (int idx = 0; idx < vcmdOutput.size(); idx++)
        {
          String[] arrData = vcmdOutput.get(idx).toString().split("-");
          String errCode = arrData[0];
          String errDescription = arrData[1];
          errorCodeMap.put(errCode.trim(), errDescription.trim());
        }  

        if(errorType.equals("0"))
        {
          errorCodeMap.put("32", "UrlErr");
          errorCodeMap.put("33", "CVFail");
          errorCodeMap.put("34", "UnCompFail");

          errorCodeMap.put("35", "SizeTooSmall");
          errorCodeMap.put("36", "SizeTooBig");
        }
        return errorCodeMap;
     }
}
