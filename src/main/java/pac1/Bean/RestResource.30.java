package pac1.Bean;
import WelreRex.jdbc.DBConnectionManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

//REST resource for DDR reports
@Path("/ddr")
public class RestResource {
  
  private static final Logger logger = LogManager.getLogger(RestResource.class);

  FlightRecorderStart frcObj = null; // object for JFRFile Start class
  private TreeMap<String, String> inputCmdMap;
  TakeThreadDumpProcessor thrddump = null;
  //To do change user name for other user login
  String userName = "ddruser";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  
  @Context
  private UriInfo info;
  
//==========Transaction Details Report========================= 
 @GET
 @Path("/TransactionDetailsReport")
 @Compress
 @Produces("text/plain")
 public String getTransactionDetailsData(@Context HttpServletRequest request, @QueryParam("cacheId") String cacheId)
 {
   String cacheKey = "";
   String cachedData = "";
   long startTime = System.currentTimeMillis();
   
   String testRun = testRunNo(cacheId);
   
   MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();
   if (validateField(testRun)) {
     generateMapOfInputs(queryParams);
     cacheKey = CachingManager.getKeyForCaching(this.inputCmdMap);
     cachedData = CachingManager.InitCache(cacheKey, 702, testRun);
   }
   if (null != cachedData && !(isEmptyString(cachedData)))
   {
     return cachedData;
   }

   StringBuilder strCmdArgs = new StringBuilder();

   //the comand is nsi_db_get_tx_sess_data
   //Fetching all the input params into separate strings

   String strTestRun = (String) queryParams.getFirst("testRun");
    strTestRun = testRunNo(strTestRun);
   String strAbsoluteStartTime = (String) queryParams.getFirst("strStartTime");
   String strAbsoluteEndTime = (String) queryParams.getFirst("strEndTime");
   String strObject = (String) queryParams.getFirst("object");
   String strStatusCode = (String) queryParams.getFirst("statusCode");
   String strLocation = (String) queryParams.getFirst("location");
   String strAccess = (String) queryParams.getFirst("access");
   String strScript = (String) queryParams.getFirst("script");
   String strTransactionName = (String) queryParams.getFirst("transactionName");
   String strTransIdx = (String) queryParams.getFirst("transidx");
   String strRespTimeQMode = (String) queryParams.getFirst("resptimeqmode");
   String strPhaseIdx = (String) queryParams.getFirst("phaseidx");
   String strBrowser = (String) queryParams.getFirst("browser");
   String generatorName = (String) queryParams.getFirst("generatorName");
   String groupName = (String) queryParams.getFirst("groupName");
   String jsonQueryId=queryParams.getFirst("queryId");

   HttpSession session = request.getSession();
   String sessionToken = session.getId();

   String strGenId = "";
   String strGroupName="";
   if(validateField(generatorName)){
     strGenId = getGeneratorId(generatorName, strTestRun);
     
   }
   if(validateField(groupName)){
   strGroupName = getScriptNameFromMap(groupName, scriptMapOfGroup(strTestRun));
   }
   String startTimeStr = "";
   String endTimeStr = "";
   
   String strCmdName = "nsi_db_get_tx_sess_data";
   String strCmdName2 = "nsi_db_get_think_time_data";
   ArrayList<Object> allTransactionslist = new ArrayList<Object>();
   Vector thinkTimeVec = new Vector();
   String[][] dataRecords = null;
   CmdExec objCmdExec = new CmdExec();

   //Initial Settings before executing the command

    this.validateField(strCmdArgs, strTestRun," --testrun ");
    this.validateField(strCmdArgs, strObject," --object ");
    this.validateField(strCmdArgs, strStatusCode, " --status ");
    this.validateField(strCmdArgs, strLocation, " --location ");
    this.validateField(strCmdArgs, strAccess, " --access ");
    this.validateField(strCmdArgs, strScript, " --script ");
    this.validateField(strCmdArgs, strTransactionName, " --trans ");
    this.validateField(strCmdArgs, strTransIdx, " --transidx ");
    this.validateField(strCmdArgs, strRespTimeQMode, " --resptimeqmode ");
    this.validateField(strCmdArgs, strPhaseIdx, " --phaseidx ");
    this.validateField(strCmdArgs, strBrowser, " --browser ");
    this.validateField(strCmdArgs, strGenId, " --generatorid ");
    this.validateField(strCmdArgs, strGroupName, " --script ");
    
    if(this.validateField(strAbsoluteStartTime))
    {
      strCmdArgs.append(" --abs_starttime ");
      strCmdArgs.append(strAbsoluteStartTime);
      startTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsoluteStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }

    if(this.validateField(strAbsoluteEndTime))
    {
      strCmdArgs.append(" --abs_endtime ");
      strCmdArgs.append(strAbsoluteEndTime);
      endTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsoluteEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    
    DrillDownLogger.logDebugLog("RestResource","","",""," strCmdName  in TransactionDetailsReports is----  " +strCmdName+"*****and ThinktimeCmdName"+strCmdName2);
    
    DrillDownLogger.logDebugLog("RestResource","","","","Final strCmdArgs in TransactionDetailsReports is----  " +strCmdArgs);
    Vector detailVec = new Vector();

    HashMap<String, Object> allTransactionMap = new HashMap<String, Object>();
    HashMap<String, Integer> headerMap = new HashMap<String, Integer>();
    int i =0;
    
    boolean bolRsltFlag = false; 
    boolean bolTHRsltFlag = false;
    //Executing the command to retrieve the transactions details
    Vector javaQryOutput = new Vector();
    String msg = "";
     if ("1".equals(enableJavaQuery)) {
      bolRsltFlag = objCmdExec.getResultByCommand(javaQryOutput, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
      if(!bolRsltFlag){
        for (i = 0; i < detailVec.size(); i++)
          msg += detailVec.get(i).toString().trim().replace("'", " ");
        return "{\"Status\":\"" + msg +  "\",\"totalCount\":\"" + "0" + "\",\"data\":\"" + "" + "\"}";
      }
      if(null != javaQryOutput && javaQryOutput.size() > 0){
         StringBuilder stbQuery = new StringBuilder();
         stbQuery.setLength(0);
         for (String qryLine : (Vector<String>)javaQryOutput) {
           stbQuery.append(qryLine);
           stbQuery.append("\n");
         }
         DDRQueryLogger.log(10000, strTestRun, "RestResource", "getTransactionDetailsData", "Query is: " + stbQuery.toString());
         bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(stbQuery.toString(), userName,detailVec, "TransactionDetailsData Query", jsonQueryId, sessionToken);
         DDRQueryLogger.log(5000, strTestRun, "RestResource", "getTransactionDetailsData", "Query output is: " + detailVec.toString());
      }
     }else{
       bolRsltFlag = objCmdExec.getResultByCommand(detailVec, strCmdName, strCmdArgs.toString(), 0, userName, null);
       logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}",bolRsltFlag);
     }
      javaQryOutput = new Vector();
      if ("1".equals(enableJavaQuery)) {
      bolTHRsltFlag = objCmdExec.getResultByCommand(javaQryOutput, strCmdName2, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
      if(!bolTHRsltFlag){
        for (i = 0; i < thinkTimeVec.size(); i++)
          msg += thinkTimeVec.get(i).toString().trim().replace("'", " ");
        return "{\"Status\":\"" + msg +  "\",\"totalCount\":\"" + "0" + "\",\"data\":\"" + "" + "\"}";
      }
      if(null != javaQryOutput && javaQryOutput.size() > 0){
         StringBuilder stbQuery = new StringBuilder();
         stbQuery.setLength(0);
         for (String qryLine: (Vector<String>)javaQryOutput) {
           stbQuery.append(qryLine);
           stbQuery.append("\n");
         }
         DDRQueryLogger.log(10000, strTestRun, "RestResource", "getTransactionDetailsData", "Query is: " + stbQuery.toString());
         bolTHRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(stbQuery.toString(), userName,thinkTimeVec, "Think Time Query");
         DDRQueryLogger.log(5000, strTestRun, "RestResource", "getTransactionDetailsData", "Query output is: " + thinkTimeVec.toString());
      }
     }else{
      bolTHRsltFlag = objCmdExec.getResultByCommand(thinkTimeVec, strCmdName2, strCmdArgs.toString(), 0, userName, null);
    logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}",bolTHRsltFlag);
     }
    try
    {
        //If command executed successfully converting output into json format
        if(bolRsltFlag && bolTHRsltFlag)
          {
            //Converting vector of output into string format for accessing data easily
            String[] headers = detailVec.get(0).toString().split("\\|");
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "headers"+headers);
            for(i= 0; i< headers.length; i++)
            {
              headerMap.put(headers[i], i);
            }
          
            String thinkTimeColumnData = "";
            if(thinkTimeVec != null && thinkTimeVec.size()>1) {
              thinkTimeColumnData = thinkTimeVec.get(1).toString();
              thinkTimeColumnData = thinkTimeColumnData.split("\\|")[0];
            }
            int totalRespTime = 0;
            for(i = 1; i < detailVec.size(); i++)
            {
              String[] thinkTimeRow = detailVec.get(i).toString().split("\\|");
              totalRespTime = totalRespTime + Integer.parseInt(thinkTimeRow[3]); 
            }
            int thinkTimeVal = Integer.parseInt(thinkTimeColumnData);
            totalRespTime += thinkTimeVal;
          
            String percentThink = rptUtilsBean.calPct(thinkTimeColumnData, totalRespTime+"");
            DrillDownLogger.logDebugLog("RestResource", "", "", "","Total for pct "+ totalRespTime);
            String[] transactionRow = null;
            for(i = 1; i < detailVec.size(); i++)
            {
              transactionRow = detailVec.get(i).toString().split("\\|");
              String pct = rptUtilsBean.calPct(transactionRow[3], totalRespTime+"");
              allTransactionslist.add(new TransactionDetailsDTO(transactionRow,headerMap,pct));
            }
            allTransactionMap.put("data", allTransactionslist);
            allTransactionMap.put("thinkTime", thinkTimeColumnData);
            allTransactionMap.put("percentThink", percentThink);
            allTransactionMap.put("startTime", startTimeStr);
            allTransactionMap.put("endTime", endTimeStr);
            Gson gsonObj = new Gson();
            //Converting map into json string
            String finalData = gsonObj.toJson(allTransactionMap);
            if(validateField(testRun)) {
                CachingManager.saveDataIntoFile(cacheKey.hashCode(), finalData, 702, testRun);
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Transaction Details Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
            }
            return finalData;
          }
        else
          {
              logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}",strCmdArgs);
              if(!bolRsltFlag) {
                  for(i = 0; i < detailVec.size(); i++)
                    msg += detailVec.get(i).toString().trim().replace("'", " ");
                  return "{\"Status\":\"" + msg +  "\",\"data\":\"" + "" + "\"}";
                }
              else if(!bolTHRsltFlag) {
                for(i = 0; i < thinkTimeVec.size(); i++)
                  msg += thinkTimeVec.get(i).toString().trim().replace("'", " ");
                  return "{\"Status\":\"" + msg +  "\",\"data\":\"" + "" + "\"}";
                }
              return "[]";
          }
      
        }
        catch(Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , e);
          return "[]";
        }
  }
  
  public int getControllerMode()
  {
    String strCmdName = "nsi_show_config";
    String strCmdArgs = "-n";
    String mode = "0";
    CmdExec objCmdExec = new CmdExec();
    try
    {
      mode = (objCmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "netstorm", null).elementAt(0)).toString().trim();
      int intVal = Integer.decode(mode).intValue();
      return  intVal;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getControllerMode", "","", "Exception - ", e);
      return Integer.decode(mode).intValue();
    }
  }

 @GET
 @Path("/getJFRList")
 @Produces("text/plain")
 public String getJFRInfoList()
 {
   MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();
   String strTestRun = (String) queryParams.getFirst("testRun");
   strTestRun = testRunNo(strTestRun);
   String tierName = (String) queryParams.getFirst("tierName");
   String server = (String) queryParams.getFirst("server");
   String isAllData = (String) queryParams.getFirst("isAllData");
   String serverName ="";
   
   if (!validateField(isAllData)) {
     if (server.indexOf("(") != -1){
       serverName = server.substring(server.indexOf("(") + 1, server.indexOf(")"));
       server = server.substring(0, server.indexOf("("));
     }
   }
   BufferedReader br = null;
   Vector dataRecords = new Vector();
   HashMap<String, Integer> headerMap = new HashMap<String, Integer>();
   ArrayList<Object> allFlightlist = new ArrayList<Object>();
   String sCurrentLine = "";
   String path = Config.getWorkPath() + "/logs/TR"+ strTestRun +"/jfr/jfrDumpInfo.log";
   
   try
   {
     br = new BufferedReader(new FileReader(path));
     // reading file
     int count = 0;
     while ((sCurrentLine = br.readLine()) != null) {
       if (count == 0) {
         if (validateHeader(sCurrentLine, 10)) {
           if (null == frcObj) {
             frcObj = new FlightRecorderStart();
           }
           frcObj.updateAndRemoveLine(strTestRun, "tierName|serverName|instanceName|pid|partition|timestamp|filePath|userName|mode|isFrom|location", "0");
           sCurrentLine = "tierName|serverName|instanceName|pid|partition|timestamp|filePath|userName|mode|isFrom|location";
         }
         count++;
       }
       dataRecords.add(sCurrentLine);
     }
     br.close();
     String headers[] = dataRecords.get(0).toString().split("\\|",-1);
     int index = 0;
            for(String header: headers)
            {
              headerMap.put(header,index);
              ++index;
            }
            JFRInfoDTO data = null;
            for(int i = 1; i< dataRecords.size();++i)
            {
                if (dataRecords.get(i).toString().trim().equals("")) {
                    continue;
                }
                String record[] = dataRecords.get(i).toString().split("\\|",-1);
                if (!validateField(isAllData)) {
                  if (record[0].trim().equals(tierName) && (record[1].trim().equals(server.trim()) || record[1].trim().equals(serverName.trim()))) {
                    data = new JFRInfoDTO(record,headerMap,i);
                    allFlightlist.add(data);
                  }
                } else {
                    data = new JFRInfoDTO(record,headerMap,i);
                    allFlightlist.add(data);
                }
            }
            HashMap<String, Object> allFlightMap = new HashMap<String, Object>();
            allFlightMap.put("jfrList", allFlightlist);
            //To convert List into Json formatted string
            Gson gsonObj = new GsonBuilder().create();
            String finalData = gsonObj.toJson(allFlightMap);
            return finalData;
   }
   catch (Exception e)
   {
     DrillDownLogger.logExceptionLog("RestResource","getJFRInfoList","","","FileNotFound- ",e);
     String s= "{\"errorStatus\":\"JFR is not taken yet. Please First Take JFR.\"}";
     return s;
   }
   finally
   {
     try
     {
       if (br == null) {
         String s= "{\"errorStatus\":\"JFR is not taken yet. Please First Take JFR.\"}";
         return s;
       }
       br.close();
     }
     catch (IOException ex)
     {
       String s= "{\"errorStatus\":\"JFR is not taken yet. Please First Take JFR.\"}";
         return s;
     }
   }
 }
 
 @GET
 @Path("/downloadJFRFile")
 @Produces({"text/plain"})
 public Response downloadJFR()
 {
   File file = null;
   String entity = null;
   Response.ResponseBuilder response = null;
   try {
     MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();
     
     String testRun = (String)queryParams.getFirst("testRun");
     testRun = testRunNo(testRun);
     String tierName = (String)queryParams.getFirst("tierName");
     String serverName = (String)queryParams.getFirst("serverName");
     String instanceName = (String)queryParams.getFirst("instanceName");
     String pid = (String)queryParams.getFirst("pid");
     String partition = (String)queryParams.getFirst("partition");
     String timestamp = (String)queryParams.getFirst("timestamp");
     String filePath = (String)queryParams.getFirst("filePath");
     String user = (String)queryParams.getFirst("userName");
     String mode = (String)queryParams.getFirst("mode");
     String isFrom = (String)queryParams.getFirst("isFrom");
     String index = (String)queryParams.getFirst("index");
     String location = (String)queryParams.getFirst("location");
     
     DrillDownLogger.logDebugLog("RestResource", "", "", "", "Download request ");
     
     String fullFilePath = "";
     String fileNameWithOutExt = "";
     DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", "Method called. The fullFilePath- " + filePath);
     
     if (filePath.lastIndexOf("/") != -1)
       fileNameWithOutExt = filePath.substring(filePath.lastIndexOf("/") + 1);
     File f = new File(filePath);
     
    if(!location.equals("-"))
    {
     if (!isRecordedJFRFile(testRun, location, filePath)) {
       entity = "File not found and doesn't exist on server";
       return Response.status(Response.Status.NOT_FOUND).entity(entity).build();
     }
     file = new File(location + "/"+fileNameWithOutExt);
    }
    else{
     DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", filePath + " , is not Exist, Send Request to ndc to DownLoad file From Agent");
     if (filePath.trim().equals("-")) {
       entity = "File not found and doesn't exist on server";
       return Response.status(Response.Status.NOT_FOUND).entity(entity).build();
     }
     String ndcPort = getNDCPort();
     if (null == this.thrddump) {
       this.thrddump = new TakeThreadDumpProcessor( );
     }
     
     String result = this.thrddump.downLoadFileFromServer(fileNameWithOutExt, testRun, tierName, serverName, instanceName, ndcPort, filePath.substring(0, filePath.lastIndexOf("/")), partition, mode, isFrom, "jfr");
     DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", "Method called. Result file path is- " + result);
     if (result.trim().startsWith("Error")) {
       return Response.status(Response.Status.NOT_FOUND).entity(result).build();
     }
     
      String lineToBeReplaced = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + timestamp + "|" + filePath + "|" + user + "|" + mode + "|" + isFrom + "|" + result;
      file = new File(result +"/"+ fileNameWithOutExt);
      if (null == this.frcObj) {
        this.frcObj = new FlightRecorderStart();
      }
      if (file.exists()) {
        this.frcObj.updateAndRemoveLine(testRun, lineToBeReplaced, index);
      }
      DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", "Method called. File Path after Download" + file.getAbsolutePath());
    }

     if (!file.isFile()) {
       entity = "No such file at " + file.getAbsolutePath();
       return Response.status(Response.Status.NOT_FOUND).entity(entity).build();
     }
     
     response = Response.ok(file);
     response.header("Content-Disposition", "attachment; filename=\"" + fileNameWithOutExt + "\"");
   } catch (Exception ex) {
     DrillDownLogger.logErrorLog("RestResource", "downloadJFR ", "", "", "Exception occured while downloading file ..");
     DrillDownLogger.logExceptionLog("RestResource", "downloadJFR ", "", "", "Exception - ", ex);
     return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(ex.getMessage()).build();
   }
   return response.build();
 }

 private boolean isRecordedJFRFile(String testRun, String location, String filePath)
 {
   String path = Config.getWorkPath() + "/logs/TR" + testRun + "/jfr/jfrDumpInfo.log";
   try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
     String line = reader.readLine();
     if (line == null) {
       return false;
     }
     HashMap<String, Integer> columns = new HashMap<String, Integer>();
     String[] headers = line.split("\\|", -1);
     for (int i = 0; i < headers.length; i++) {
       columns.put(headers[i].trim(), i);
     }
     Integer locationIdx = columns.get("location");
     Integer filePathIdx = columns.get("filePath");
     if (locationIdx == null || filePathIdx == null) {
       return false;
     }
     while ((line = reader.readLine()) != null) {
       String[] record = line.split("\\|", -1);
       if (record.length > Math.max(locationIdx, filePathIdx)
           && record[locationIdx].trim().equals(location.trim())
           && record[filePathIdx].trim().equals(filePath.trim())) {
         return true;
       }
     }
   } catch (IOException e) {
     DrillDownLogger.logExceptionLog("RestResource", "isRecordedJFRFile", "", "", "Exception - ", e);
   }
   return false;
 }
 
 @GET
 @Path("/resTimeAlertData")
 @Produces("text/plain")
 public String resTimeAlertFlowpathData()
 {
   DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data");
   CmdExec objCmdExec;
   String target;
   String strCmdName;
   String[] array;
   long startTime = System.currentTimeMillis();

   MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();

   StringBuilder strCmdArgs = new StringBuilder();

   String strTestRun = (String)queryParams.getFirst("testRun");
   strTestRun = testRunNo(strTestRun);

   String tierId = (String)queryParams.getFirst("tierId");

   String serverId = (String)queryParams.getFirst("serverId");

   String appId = (String)queryParams.getFirst("appId");

   String urlIndex = (String)queryParams.getFirst("urlIndex");
   
   String absoluteStartTime = (String)queryParams.getFirst("strStartTime");

   String absoluteEndTime = (String)queryParams.getFirst("strEndTime");

   String statusCode = (String)queryParams.getFirst("statusCode");

   this.validateField(strCmdArgs, strTestRun," --testrun ");
   this.validateField(strCmdArgs, tierId," --tierid ");
   this.validateField(strCmdArgs, serverId," --serverid ");
   this.validateField(strCmdArgs, appId," --appid ");
   this.validateField(strCmdArgs, urlIndex," --urlidx ");

   this.validateField(strCmdArgs, absoluteStartTime," --abs_starttime ");
   this.validateField(strCmdArgs, absoluteEndTime," --abs_endtime ");
   strCmdArgs.append(" --status -2 ");

DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final Command args----***********" + strCmdArgs);
   Vector vecCmdOutput = new Vector();
   target = "netstorm";
   objCmdExec = new CmdExec();

strCmdName = "ndi_db_get_flowpath_data";

RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(strTestRun)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
   objCmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, target, null);
DrillDownLogger.logDebugLog("RestResource", "", "", "", "Vector size------->" + vecCmdOutput.size());

   array = (String[])vecCmdOutput.toArray(new String[vecCmdOutput.size()]);
DrillDownLogger.logDebugLog("RestResource", "", "", "", array[0]);
DrillDownLogger.logDebugLog("RestResource", "", "", "", array[(array.length - 1)]);

   return "";
 }

 @GET
 @Path("/getAgent")
 @Produces({ "text/plain"})
 public String getAgentType(@QueryParam("testRun") String testRun,@QueryParam("tierId") String tierId,@QueryParam("serverId") String serverId,@QueryParam("appId") String appId)
 {
	 String Instance_Type_Id = "";
	 String query = "";
	 Connection con = null;
	 PreparedStatement preparedStatement = null;
   ResultSet rs = null;
	testRun=testRunNo(testRun);
	 try {
		// only plain identifiers and numbers may be placed into the query text
		if (!String.valueOf(testRun).matches("\\w+") || !String.valueOf(tierId).matches("-?\\d+")
				|| !String.valueOf(serverId).matches("-?\\d+") || !String.valueOf(appId).matches("-?\\d+")) {
			return Instance_Type_Id;
		}
		 
		query = "select instance_type from ndappInstance_" + testRun + " where tierid = " + tierId + " and serverid = " + serverId + " and appid = " + appId;
	
		DrillDownLogger.logInfoLog("RestResource", "getAgentType ", "", "", "Method called. query is :  " + query);
		 try {
		
		 con = DBConnectionManager.getConnection(userName);//Get the database connection
		 preparedStatement = con.prepareStatement(query);//Fire the query and get the result in resultset
		 rs = preparedStatement.executeQuery();
			while (rs.next()) {
				Instance_Type_Id = rs.getString("instance_type");

			}

		 } catch (Exception ex) {
			 DrillDownLogger.logExceptionLog("RestResource", "get Agent Type ... ", "", "", "Exception - ", ex);
		} finally {
			if (con != null && !con.isClosed()) {
				con.close();
			}
		}
	} catch (Exception e) {
		
		DrillDownLogger.logExceptionLog("RestResource", "get Agent Type ... ", "", "", "Exception - ", e);
	}
	return Instance_Type_Id;
 }
 
}
