package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("/ddr")
public class RestResource {
  @Context
  private UriInfo info; // uri info depending upon incoming requests
  TakeThreadDumpProcessor thrddump = null;
  FlightRecorderStart frcObj = null;
  String userName = "appuser";
  
  
  /**
   * This method decodes HTML numeric entities in a string.
   * @param str passing the string to be decoded.
   * @return It return the decoded string.
   */
  private String encodeHTMLStr(String str)
  {
    String strHtml="";
    if((str==null )||(str.equals(""))){
      return strHtml;
    }
    strHtml = str.toString().replaceAll("&#044;",",").replaceAll("&#58;",":").replaceAll("&#46;",".").replaceAll("&#010;","\n").replaceAll("&#039;","'");
    strHtml = strHtml.replaceAll("&#034;","\"").replaceAll("&#092;","\\\\").replaceAll("&#124;","|").replaceAll("&#123;","{").replaceAll("&#125;","}");
    strHtml =  strHtml.replaceAll("&#126;","~").replaceAll("&#11","").replaceAll("&#12","").replaceAll("/&#58",":").replaceAll("&#032"," ");  
    return strHtml;
  }
  
/**
 * This method is used to save user note for a Thread Dump.
 * @return
 */
  @GET
  @Path("/updateUserNoteTDLog")
  @Produces(MediaType.TEXT_PLAIN)
  public String updateUserNote() {
    try {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String testRun = testRunNo(queryParams.getFirst("testRun"));
      
      String tierName = queryParams.getFirst("tierName");
      String serverName = queryParams.getFirst("serverName");
      String appName = queryParams.getFirst("appName");
      String pid = queryParams.getFirst("pid");
      String partition = queryParams.getFirst("partition");
      String startTime = queryParams.getFirst("startTime");
      String endTime = queryParams.getFirst("endTime");
      String timestamp = queryParams.getFirst("timestamp");
      String filePath = queryParams.getFirst("filePath");
      String userName = queryParams.getFirst("userName");
      String userNote = queryParams.getFirst("userNote");
      String index = queryParams.getFirst("index");
      String agentType = queryParams.getFirst("agentType");
    
      if (null == thrddump) {// if no object yet, create one
        thrddump = new TakeThreadDumpProcessor();
      }
      return thrddump.updateUserNote(testRun, tierName, serverName, appName, pid, partition, startTime, endTime, timestamp, filePath, userName, userNote, index, agentType);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
    }
    return "Error while updating UserNote.";
  }

  /**
   * Returns the metadata for the given keyword.
   * @param  keyword jersey rest return the path parameter from path /metadata/<type> 
   * 
   * @return json object in String
   */

  @GET
  @Path("metadata/{var}")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getMetaData(@PathParam("var") String keyword) {
    try {
      RestResource rs = new RestResource();
      Object metaDataJsonObj = rs.getMetaDataJson(info.getQueryParameters(), keyword);
      Gson gson = new Gson();
      return gson.toJson(metaDataJsonObj);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
    }
    return "NA";
  }

  /**
   * This method returns the metadata for the keyword as a map.
   * @param queryParams
   * @param keyword
   * @return
   */
  public Object getMetaDataJson(MultivaluedMap<String, String> queryParams, String keyword) {
    RestResourceMetaData metaData = new RestResourceMetaData();
    String script = queryParams.getFirst("script");
    String page = queryParams.getFirst("page");
    String transaction = queryParams.getFirst("transaction");
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String limit = queryParams.getFirst("limit");
    String offset = queryParams.getFirst("offset");
    String get_count = queryParams.getFirst("get_count");
    String script_name = "", page_name = "";

    Vector<String> rows = new Vector<String>();
    Vector<String> countrows = new Vector<String>();


    CmdExec exec = new CmdExec();

    if (keyword.equals("url") ||//these keywords are fetched from the database
            keyword.equals("page") ||
            keyword.equals("script") ||
            keyword.equals("transaction")) {

      StringBuffer cmd = new StringBuffer(" --testrun " + testRun);
      if (keyword.equals("url")) {
        cmd.append(" --object 0 --limit 10000");
      }
      if (keyword.equals("page")) {
        cmd.append(" --object 1");
      }
      if (keyword.equals("transaction")) {
        cmd.append(" --object 2");
      }
      if (keyword.equals("script")) {
        cmd.append(" --object 3");
      }
      String exe_command = "nsi_db_get_obj_name_ids";
      int objectId = 0, pageid = 0;
      HashMap<String, String> script_obj_ids = new HashMap<String, String>();
      HashMap<String, String> metaDataCount = new HashMap<String, String>();

      if (validateField(get_count)) {
        if (validateField(script)) {
          cmd.append(" --script " + script);
        }
        if (validateField(page)) {
          cmd.append(" --page " + page);
        }
        exec.getResultByCommand(countrows, exe_command, cmd.append(" --get_count 1 ").toString(), 0, userName, null);
        String colId= countrows.get(0).toString();
        metaDataCount.put(colId, countrows.get(1));
        return metaDataCount;
      }
      
      if (validateField(limit)) {
        cmd.append(" --limit " + limit);
      }
      if (validateField(offset)) {
        cmd.append(" --offset " + offset);
      }

      if (validateField(script)) {
        cmd.append(" --script " + script);
      }

      if (validateField(page)) {
        cmd.append(" --page " + page);
      }

      exec.getResultByCommand(rows, exe_command, cmd.toString(), 0, userName, null); //execute command with device id and other parameter

      //parsing "id:name" rows, skipping the first row

      for(int i =1;i < rows.size();i++){
        String s1[]=rows.get(i).toString().split(":",2);
        script_obj_ids.put(s1[0],s1[1]);  
      }
      return script_obj_ids;

    } else { //if above condition not match
      return metaData.getMetaDataJSON(queryParams, keyword);
    }
  }

  /**
   * Returns the value of a config keyword.
   * @param keyword which config keyword data needed and return 
   * 
   * @return
   */
  @GET
  @Path("config/{var}")
  @Produces(MediaType.TEXT_PLAIN)
  public String getConfigKeywordValues(@PathParam("var") String keyword) {
    try {
      String response = "NA";
      if (keyword.equals("NetDiagnosticsQueryTimeVariance")) {
        response = Config.getIntValue(keyword, "900");
      } else {
        response = Config.getIntValue(keyword, "NA");
      }
      return response;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
    }
    return "NA";
  }

    
  /**
   * this method return the StartTime and EndTime
   */
  @GET
  @Path("/timeHandling")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTimeInMilliscond() {
    HashMap<String, String> timeMap = new HashMap<String, String>();
        
    String startTimeinDateFrmt = "";
    String endTimeInDateFrmt = "";
    //Times are converted using the default time zone.
    try {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String startTime = queryParams.getFirst("startTimeInDateFormat");//date time format MM/dd/yy HH:mm:ss
      String endTime = queryParams.getFirst("endTimeInDateFormat");

      if (validateField(startTime)) {//not null or empty
        startTimeinDateFrmt = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
      }

      if (validateField(endTime)) {
        endTimeInDateFrmt = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
      }

      timeMap.put("strStartTime", startTimeinDateFrmt);
      timeMap.put("strEndTime", endTimeInDateFrmt);

      Gson gson = new Gson();
      return gson.toJson(timeMap);
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
    }
    return "NA";
  }

  /**
   * Return all the basic info of NDDB side....Basically get data from ndi_get_nddbu_csvp_status
   * @param testRunNum which testrun required 
   * 
   * @return
   */


  @GET
  @Path("/nddbprocessstatus")
  @Produces(MediaType.TEXT_PLAIN)
  public String getNDDBProcessData(@QueryParam("testRun") String testRunNum) {
    DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "inside nddb process function----TR----" + testRunNum);
    String exe_command = "ndi_get_nddbu_csvp_status";
    testRunNum = testRunNo(testRunNum);
    String cmd = "-n " + testRunNum;
    Vector<String> rows = new Vector<String>();
    String[][] keyvalpair = null;
    String purpose = "";
    boolean status = new CmdExec().getResultByCommand(rows, exe_command, cmd, 0, userName, null); //execute command with device id and other parameter
    if (!status) {
      return "[]";
    } else {
      keyvalpair = rptUtilsBean.getRecFlds(rows, purpose, "", "|");
    }
    Gson gson = new Gson();
    return gson.toJson(keyvalpair);
  }

 /**
  * Return all available heap dump files from work/logs/TR<testRun>/hd/heapDumpInfo.log
  * Query parameters: testRun, tierName, server, vecArrForGraph, isAllData
  * 
  * @return
  */


  @GET
  @Path("/getHeapDumpList")
  @Produces(MediaType.TEXT_PLAIN)
  public String getHeapDumpList() {
        
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String tierName = queryParams.getFirst("tierName");
    String server = queryParams.getFirst("server");
    String vecArrForGraph = queryParams.getFirst("vecArrForGraph");
    String isAllData = queryParams.getFirst("isAllData");
    Set<String> set = new HashSet<String>();
    String servernameOnly = "";
    String otherServerName = "";
    if(!validateField(isAllData)){
     if(validateField(server) && server.indexOf("(") != -1){
        otherServerName  = server.substring(server.indexOf("(") + 1, server.indexOf(")"));
        server = server.substring(0, server.indexOf("("));
      }

       if(validateField(vecArrForGraph)){

        String vecArr[] = vecArrForGraph.split(",");
        for(int i = 0; i < vecArr.length; i++){

        try{
        String s4 = vecArr[i].substring(vecArr[i].indexOf("-") + 1, vecArr[i].length());
        String s = s4.substring(s4.indexOf("-") + 1);
        String serverName = s.substring(0, s.lastIndexOf(">"));
        if(serverName.toLowerCase().indexOf("overall") == -1){
        set.add(serverName);
        }
           }catch(Exception e){
            DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
              }
          }
          }
            }
    BufferedReader br = null;
    Vector<String> vecforLog = new Vector<String>();
    HashMap<String, Integer> keyValueMap = new HashMap<String, Integer>();
    ArrayList<HeapDumpInfoDTO> diagnosticlist = new ArrayList<HeapDumpInfoDTO>();
    String seperator = "\\|";
    int count = 0;

    String heapInfoLogFilePath = Config.getWorkPath() + "/logs/TR" + testRun + "/hd/heapDumpInfo.log";
    try {
      try {
        br = new BufferedReader(new FileReader(heapInfoLogFilePath));
        String line = null;
        while ((line = br.readLine()) != null) {
          if (count == 0) {
            String updatedHeader = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location";
            if (validateHeader(line, 14)) {//if header is old
              if (null == thrddump) {
                thrddump = new TakeThreadDumpProcessor();
              }

              thrddump.updateAndRemoveLine(testRun, updatedHeader, "0");
              line = updatedHeader;
            }
            count++;
          }
          vecforLog.add(line);
        }

        br.close();
        String headerLine[] = vecforLog.get(0).toString().split(seperator, -1);
        int index = 0;
        for (String header : headerLine) {
          keyValueMap.put(header, index);
          index++;
        }

        for (int i = 1; i < vecforLog.size(); i++) {
          if (vecforLog.get(i).toString().trim().equals("")) {
            continue;//skip empty lines
          }
          String[] strarr = vecforLog.get(i).toString().split(seperator, -1);//create array  --- 
          if ((!validateField(vecArrForGraph)) || validateField(isAllData)){
            if (!validateField(isAllData) && strarr[0].trim().equals(tierName) && (strarr[1].trim().equals(server.trim()) || strarr[1].trim().equals(otherServerName.trim())) ) {
              //Adding the Obj to current collection...
              HeapDumpInfoDTO hd = new HeapDumpInfoDTO(strarr, keyValueMap, i);
              diagnosticlist.add(hd);
            } else if(!validateField(isAllData)) {
              continue;
            } else{
            HeapDumpInfoDTO hd = new HeapDumpInfoDTO(strarr, keyValueMap, i);
            diagnosticlist.add(hd);
            }
          }else{
            for (String s : set) {
              try {
                String vecArr1[] = s.split(">");
                tierName = vecArr1[0].trim();
                server = vecArr1[1].trim();
                if (strarr[0].trim().equals(tierName) && (strarr[1].trim().equals(server.trim()) || strarr[1].trim().equals(otherServerName.trim()))) {
                  //Adding the Obj to current collection...
                  HeapDumpInfoDTO hd = new HeapDumpInfoDTO(strarr, keyValueMap, i);
                  diagnosticlist.add(hd);
                }
              } catch (Exception e) {
                DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
              }
            }
          }
        }

        //Creating the Hash map...
        HashMap<String, ArrayList> map = new HashMap<String, ArrayList>();
        map.put("heapDumpList", diagnosticlist);
        Gson gsonBuilder = new GsonBuilder().create();
        return gsonBuilder.toJson(map);
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "getHeapDumpList", "", "", "FileNotFound- ", ex);
        return "{\"errorStatus\":\"Heap Dump is not taken yet. Please First Take Heap Dump.\"}";
      }
    } finally {
      try {
        if (null != br) {
          br.close();
        }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "getHeapDumpList", "", "", "FileNotFound- ", e);
        return "{\"errorStatus\":\"Heap Dump is not taken yet. Please First Take Heap Dump.\"}";
      }
    }
        
        
    }
  
  /**
   * Returns a specific heap dump file, downloading it from the agent when it is not present locally.
   * Query parameters: testRun, tierName, serverName, instanceName, pid, partition, startTime, endTime,
   * timestamp, fileName, filePath, userName, mode, isFrom, index, location, isAnalyze
   * 
   * @return
   */
    @GET
    @Path("/downloadHeapFile")
    @Produces(MediaType.TEXT_PLAIN)
    public Response getFile()  {
        File f = null;
        Response.ResponseBuilder response = null;
        try{
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String testRun = testRunNo(queryParams.getFirst("testRun"));
      
      String tierName = queryParams.getFirst("tierName");
      String serverName = queryParams.getFirst("serverName");
      String instanceName = queryParams.getFirst("instanceName");
      String pid = queryParams.getFirst("pid");
      String partition = queryParams.getFirst("partition");
      String startTime = queryParams.getFirst("startTime");
      String endTime = queryParams.getFirst("endTime");
      String timestamp = queryParams.getFirst("timestamp");
      String fileName = queryParams.getFirst("fileName");
      String filePath = queryParams.getFirst("filePath");
      String userName = queryParams.getFirst("userName");
      String mode = queryParams.getFirst("mode");
      String isFrom = queryParams.getFirst("isFrom");
      String index = queryParams.getFirst("index");
      String location = queryParams.getFirst("location");
      String isAnalyze = queryParams.getFirst("isAnalyze");
      String fullFilePath = "";
      
      if(!filePath.trim().equals("-")){
        fullFilePath = filePath+"/"+fileName;
      }else{
        fullFilePath = "/"+fileName;
      }
      DrillDownLogger.logInfoLog(this.getClass().getSimpleName(), "getFile ", "", "", "Method called. The fullFilePath- "+fullFilePath); 
      f = new File(fullFilePath);
      
      if (!f.isFile()) {
        DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", fullFilePath+" is not Exist, Send Request to ndc to DownLoad file From Agent");
        DrillDownLogger.logInfoLog(this.getClass().getSimpleName(), "getFile ", "", "", fullFilePath+" , is not Exist, Send Request to ndc to DownLoad file From Agent");  
        if(location.trim().equals("-")){
          return Response.status(Response.Status.NOT_FOUND).entity("File not found and doesn't exist on server").build();
          }
        
          TakeThreadDumpProcessor processor = null;
          if(null == processor){
            processor = new TakeThreadDumpProcessor();
          }
          String ndcPort  = getNDCPort();
          
          // in mode 1 request the file without its .gz extension
         if("1".equals(mode.trim()) && fileName.lastIndexOf(".gz") != -1){ 
              fileName = fileName.substring(0, fileName.lastIndexOf(".gz"));
              }
          
          String resultFilePath = processor.downLoadFileFromServer(fileName, testRun, tierName, serverName, instanceName, ndcPort, location, partition, mode, isFrom, "heapdump");
            
          DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "Result file Path  "+resultFilePath);  
          if(resultFilePath.trim().startsWith("Error")){
              return Response.status(Response.Status.OK).entity(resultFilePath).build();
          }
           if("1".equals(mode) && fileName.lastIndexOf(".gz") == -1){
             fileName = fileName + ".gz"; 
              }
         String updatedLine = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + startTime + "|" + endTime + "|" + timestamp + "|" + fileName + "|" + resultFilePath + "|" + userName+"|"+ mode +"|"+ isFrom +"|"+ location;
            f = new File(resultFilePath+"/"+fileName);
            if(f.isFile())
                processor.updateAndRemoveLine(testRun, updatedLine, index);
            DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "File Path after Download "+f.getAbsolutePath()+" , and updated Line= "+updatedLine);
            if(validateField(isAnalyze)){//analyze requests get the downloaded path instead of the file
              return Response.status(Response.Status.OK).entity(resultFilePath).build();
            }
            DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "File Path after Download "+f.getAbsolutePath()+" , and updated Line= "+updatedLine);
      }
      response = Response.ok(f);
      response.header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
    }catch(Exception ex){
      DrillDownLogger.logErrorLog(this.getClass().getSimpleName(), "getFile ", "", "", "Exception occured while downloading file ..");  
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "getFile ", "", "", "Exception - ", ex);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(ex.getMessage()).build();
    }
    return response.build();
    
  }
  /**
 * Provide the details of multiDC from metadata in json form
 * @param testRunNum which test run is used for
 * 
 * @return
 */
  @GET
  @Path("/multiDC")
  @Produces(MediaType.TEXT_PLAIN)
  public String getMultiDCData(@QueryParam("testRun") String testRunNum) {
    testRunNum = testRunNo(testRunNum);
    return getMultiDCInfo(testRunNum);

  }
  /**
 * provide the details of multiDC for sidebar information only
 * @param testRunNum which test run is used for
 * 
 * @return
 */
  @GET
  @Path("/multiDCForSidebar")
  @Produces(MediaType.TEXT_PLAIN)
  public String getMultiDCSideBar(@QueryParam("testRun") String testRunNum) {
    testRunNum = testRunNo(testRunNum);
    return getMultiDCInfo(testRunNum);
  }

  public String getMultiDCInfo(String testRunNum) {
    try {
      NDMetaData ndMetadataForTR = NDMetaData.addTestRunEntryIntoMap(Integer.parseInt(testRunNo(testRunNum)));
      return ndMetadataForTR.getNDEInfos();
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
    }
    return "NA";
  }
  
   /**
  * Handles flight recorder requests for the given process
  * @return
  */


  @GET
  @Path("/missionControl")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getMissonControl() {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    
    String pidwithApp = queryParams.getFirst("pidwithapp");
    DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "pidwithApp===="+pidwithApp);
    String cmdArgs = queryParams.getFirst("cmdArgs");
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String tierName = queryParams.getFirst("tierName");
    String serverName = queryParams.getFirst("serverName");
    String userName = queryParams.getFirst("userName");
    String filePath = queryParams.getFirst("filePath");
    String isNDCase = queryParams.getFirst("isNDCase");
    String operation = queryParams.getFirst("operation");
    String rowData = queryParams.getFirst("rowData");
    String isCompress = queryParams.getFirst("isCompress");
    String timeout = queryParams.getFirst("timeout");      
    String resultPath = "";
      
    if(null == frcObj){
      frcObj = new FlightRecorderStart();
    }

    String shellSplitChar = "\\:";

    // pidwithapp is "<pid>:<application>"
    String[] splitStr = pidwithApp.split(shellSplitChar);

    String pid = String.valueOf(splitStr[0]);
    String application = String.valueOf(splitStr[1]);
      
    if (validateField(pidwithApp)) {
           // Sending portNum of nde
            String ndcPort =  getNDCPort();
          resultPath =  frcObj.takeFlightRecording(testRun, tierName, serverName, application, ndcPort, pid, userName, filePath, cmdArgs, operation, isNDCase, rowData, isCompress, timeout);
    }
    return resultPath;
  }

   /**
    * Remove Heap dump from agent
  * Query parameters: testRun, removeFile, tierName, serverName, instanceName, pid, partition, startTime,
  * endTime, timestamp, fileName, filePath, userName, mode, isFrom, index, location, productKey
  * 
  * @return
  */


  @GET
  @Path("/removeHeapDump")
  @Produces(MediaType.TEXT_PLAIN)
  public String removeHeapDump() {
    try {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    
    String removeFile = queryParams.getFirst("removeFile");
    String tierName = queryParams.getFirst("tierName");
    String serverName = queryParams.getFirst("serverName");
    String instanceName = queryParams.getFirst("instanceName");
    String pid = queryParams.getFirst("pid");
    String partition = queryParams.getFirst("partition");
    String startTime = queryParams.getFirst("startTime");
    String endTime = queryParams.getFirst("endTime");
    String timestamp = queryParams.getFirst("timestamp");
    String fileName = queryParams.getFirst("fileName");
    String filePath = queryParams.getFirst("filePath");
    String userName = queryParams.getFirst("userName");
    String mode = queryParams.getFirst("mode");
    String isFrom = queryParams.getFirst("isFrom");
    String index = queryParams.getFirst("index");
    String location = queryParams.getFirst("location");
    String productKey = queryParams.getFirst("productKey");
    String updatedLine = "";
       
    if(null == thrddump){
      thrddump = new TakeThreadDumpProcessor();
    }
 
    if("1".equals(mode.trim()) && fileName.lastIndexOf(".gz") != -1){ 
        fileName = fileName.substring(0, fileName.lastIndexOf(".gz"));
    }
    
    if(location.trim().equals("-")){
      updatedLine = "";
    }else{
      updatedLine = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + startTime + "|" + endTime + "|" + timestamp + "|" + fileName + "|" + "-" + "|" + userName+"|"+ mode + "|" + isFrom + "|" + location;

    }
    
    return thrddump.updateAndRemoveHeap(testRun, removeFile, index, updatedLine, userName, productKey);
    }catch(Exception ex){
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
      return ex.getMessage();
    }
  }
  
  }
