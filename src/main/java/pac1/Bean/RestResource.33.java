package pac1.Bean;
import WelreRex.jdbc.TransactionFlowQuery;

import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

@Path ("/ddr")
public class RestResource {

  private TreeMap<String, String> inputCmdMap;
  HeapDumpAnalyzer heapDumpAnalyzer = null;
  String userName = "appuser";

  @Context
  private UriInfo info;

  @POST
  @Path ("/pageDumpSnapShot")
  @Produces(MediaType.TEXT_PLAIN)
  public String getPageDumpSnapshot(HashMap<String, String> map, @QueryParam("cacheId")String cacheIdStr) {
    
    long currentMillis = System.currentTimeMillis();
         
    String trRun = testRunNo(cacheIdStr);    
    String json = "";
    String cacheKey = "";
    try {
      if(validateField(trRun)) {
        
        //generate map of starting search inputs
        generateMapOfInputs(map);
          
        //for create unique key used for caching
        cacheKey = CachingManager.getKeyForCaching(inputCmdMap);

        json = CachingManager.InitCache(cacheKey, 171, trRun);
       
      }
      if(null != json && !isEmptyString(json)) {
        return json;
      }   
         
      HashMap<String, String> buildDataMap = new HashMap<String, String>();
      //store value is local variable
      String testRun = testRunNo(map.get("testRun").trim());
      String pageName = map.get("pageName").trim();
      String flowName = map.get("flowName").trim();
      String scriptName = map.get("scriptName").trim();
      String partitionIdx = map.get("strPartitionNumber").trim();
      String pageDumpURL = map.get("pageDumpURL").trim();
      String projName = map.get("projectName").trim();
      String subProjName = map.get("subProjectName").trim();
      String selectedRow = map.get("selectedRowTmp").trim();
      String recUrl = map.get("recordedPageUrl").trim();
      String reqFile = map.get("reqFile").trim();
      String respFile = map.get("repFile").trim();    //response file
      String group = map.get("groupName").trim();
      String traceLevel = map.get("traceLevel").trim();
      String userName = map.get("loginUser").trim();
      String dD_Key = map.get("flagOfDrillDown").trim();
      String showRecFlag = map.get("showRecFrm").trim();
      String diagMode = "netstorm";
      String path = "";
      String commonPath = "";
      String fileType = "";

      String tmpShowFrame ;

      String newTestRun = "";
      String newTestRunC = "";

      if(new Boolean(showRecFlag)) {  //Checked from recording
        tmpShowFrame = "on";
      } else {
        tmpShowFrame = "off";
      } 

      if(0 < getControllerMode()) {  
        diagMode = "netdiagnostics";       
      }


      if(!validateField(projName)) {
        projName = "NA";
      }

      if(!validateField(subProjName)) {
        subProjName = "NA";
      }    

      ScriptFlowPageMap mapVal = new ScriptFlowPageMap();
      mapVal.setTestRun(testRun);            
      mapVal.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun +"/");
      ScriptUrlInfo scrInfo = null;

      try {
        scrInfo = mapVal.getUrlInfoForPage(scriptName, flowName, pageName);
      } catch(Exception e) {
        e.printStackTrace();
      }

      if(scrInfo == null) {
        scrInfo = new ScriptUrlInfo();  
      }
      if(scrInfo != null) {
        //To generate 12345.html or 5252.tar.gz,content.html
        String filePath = "";
        PageDumpUtils pdu = new PageDumpUtils(Integer.parseInt(testRun), Long.parseLong(partitionIdx), scriptName, flowName, scrInfo, projName, subProjName);
        pdu.setUserName(userName);
        pdu.changePageDumpURLPath("page_dump/docs/" + pageDumpURL);
        if(!partitionIdx.equals("") && !partitionIdx.equals("0")) {
          filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionIdx + "/page_dump/docs/" + pageDumpURL;
        } else {
          filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/page_dump/docs/" + pageDumpURL;
        }

        String command = "nsu_page_dump_post_proc";
        String args = "-p " + filePath;
        CmdExec ce = new CmdExec();
        ce.getResultByCommand(command, args, 0, "appuser", "root");

        //get archived file type(html , gz, tar.gz)
        fileType = pdu.getFileType();
        //If fileType is not html then it contains archived file path Example: 5252.tar.gz,content.html
        if(!filePath.contains(".html") && !pageDumpURL.contains(".html") && !fileType.contains("html")) {
          //Check if archived file exists or not
          File file = null;
          file = new File(filePath);
          if(file.exists()) {
            System.out.println("Exists");
          }else {
            //convert file(for normal html file we have to convert first (Ex:3434 to 3434.html))
            if(!fileType.equals("jpeg")){
              pageDumpURL = pageDumpURL + ".html";
            }
            System.out.println("Does not Exists");
          }
        }
      }

      if(Long.decode(partitionIdx) > 0) {
        commonPath = testRun + "/common_files";
        path = testRun + "/" + partitionIdx;
      } else {
        commonPath = testRun;
        path = testRun;
      }

      //add file type(jpeg,html,gz) to the page dump url
      if(fileType.trim() != "") {
         pageDumpURL = pageDumpURL +"."+fileType;
      }

      if(traceLevel.equals("4")) {
        if(recUrl.equals("PageMissMatch")) {
          if ( traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") &&  tmpShowFrame.equals("on")) ) {

            newTestRun = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;
            if(diagMode.equals("netdiagnostics")) { 
              newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
            } else { 
              newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";        
            }
          } else{
            newTestRunC = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;                    
            if(diagMode.equals("netdiagnostics"))
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
            else  
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
          }
        } else {
          if(recUrl.equals("-")) {    
            if(diagMode.equals("netdiagnostics")) { 
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
            } else { 
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";       
            }
          } else {
            if ((!tmpShowFrame.equals("on"))) {
              newTestRun = "../logs/TR" + commonPath + "/" + recUrl;
            } else {
              newTestRun = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;
            }
          }

          if(pageDumpURL.equals("-")) {
            if(diagMode.equals("netdiagnostics")) {
              newTestRunC = "../" + diagMode + "/analyze/actualDataNotAvailable.html";
            } else { 
              newTestRunC = "../" + diagMode + "/analyze/actualDataNotAvailable.html";
            }
          } else {
            if ((!tmpShowFrame.equals("on"))) {
              newTestRunC = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;
            } else {
              if (recUrl.equals("NA")) {
                if(diagMode.equals("netdiagnostics")) {
                  newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
                } else {
                  newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
                }
              } else {
                newTestRunC = "../logs/TR" + commonPath + "/" + recUrl;
              }
            }
          }

        }
      } else if ( traceLevel.equals("2")|| traceLevel.equals("3")) {
        if (respFile.equals("NA")) {
          if(diagMode.equals("netdiagnostics")) {
            newTestRun = "../" + diagMode + "/analyze/respDataNotAvailable.html";
          } else {
            newTestRun ="../" + diagMode + "/analyze/respDataNotAvailable.html";
          }
        } else {
          newTestRun = "../logs/TR" + path + "/ns_logs/req_rep/" + respFile;
        }

        if (reqFile.equals("NA")) {
          if(diagMode.equals("netdiagnostics")) {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          } else {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          }
        } else {
          newTestRunC = "../logs/TR" + path + "/ns_logs/req_rep/" + reqFile;
        }

      } else if (traceLevel.equals("1")) {
        if (reqFile.equals("NA")) {
          if(diagMode.equals("netdiagnostics")) {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          } else {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          }
        } else {
          newTestRunC = "../logs/TR" + path + "/ns_logs/req_rep/" + reqFile;
        }
        newTestRun = "NA";
      }

      if(traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") &&  tmpShowFrame.equals("on"))) {

        buildDataMap.put("urlFile", newTestRun);
        buildDataMap.put("urlRecFile", newTestRunC);
      }else {
        buildDataMap.put("urlFile", newTestRunC);
      }

      json = new Gson().toJson(buildDataMap);
      if(validateField(trRun)) {
        CachingManager.saveDataIntoFile(cacheKey.hashCode(), json, 171, trRun);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Dump SnapShot Report...."
                                   + "time " + (System.currentTimeMillis() - currentMillis) + "ms.");
      }  
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return json;
  }
  
  public String getPageParameter(String urlInfo, String paramName) {

    String[] primaryTokens;
    String paramValue;
    String returnPrameter = "";
    int size, i;

    urlInfo = urlInfo.replaceAll("\\$Cav\\$", "&");
    urlInfo = urlInfo.replaceAll("@Cav@", "+");
    urlInfo = urlInfo.replaceAll("\\*Cav\\*", "=");
    urlInfo = urlInfo.replaceAll("@\\*@", "%");
    urlInfo = urlInfo.replaceAll("@\\$@", "\\\\n");
    
    primaryTokens = urlInfo.split(";");
    for(i = 0; i < primaryTokens.length; i++) {
      String[] secondaryTokens = primaryTokens[i].split("=");
      paramValue = "";
      if(secondaryTokens[0].equals(paramName)){
        size = secondaryTokens.length;
        if(size > 1) {
          for(int j = 1; j < size; j++) {
            if(j == 1) {
              paramValue += secondaryTokens[j];
            } else {
              paramValue += "=" + secondaryTokens[j];
            }
          }
        }
       returnPrameter += secondaryTokens[0] + "="+ paramValue;
      }
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "returnPrameter= " + returnPrameter);
    return returnPrameter;
 
    }
  
  @POST
  @Path("/pageParameter")
  @Compress  
  @Produces("text/plain;charset=utf-8")
  public String getPageParameter(String reqBody) {


    String[] primaryTokens;
    String paramValue;
    String mainTable = "";
    int size, i;
    ArrayList <PageParDTO> dataObj = new ArrayList<PageParDTO>();

    reqBody = reqBody.replaceAll("\\$Cav\\$", "&");
    reqBody = reqBody.replaceAll("@Cav@", "+");
    reqBody = reqBody.replaceAll("\\*Cav\\*", "=");
    reqBody = reqBody.replaceAll("@\\*@", "%");
    reqBody = reqBody.replaceAll("@\\$@", "\\\\n");
    
    primaryTokens = reqBody.split(";");
    for(i = 0; i < primaryTokens.length; i++) {
      String[] secondaryTokens = primaryTokens[i].split("=", 2);
      paramValue = "";
    
      size = secondaryTokens.length;
      if(size > 1) {
        for(int j = 1; j < size; j++) {
          if(j == 1) {
            paramValue += secondaryTokens[j];
          } else {
            paramValue += "=" + secondaryTokens[j];
          }
        }
      } 
      String specialCharDecode = "";
      try {
        specialCharDecode  = rptUtilsBean.replaceSpecialCharacter(URLDecoder.decode(paramValue.replaceAll("\\$Cav_%3B", ";")));  
      } catch(Exception ex) {
        specialCharDecode  = rptUtilsBean.escapeHTML(rptUtilsBean.replaceSpecialCharacter(paramValue.replaceAll("\\$Cav_%3B", ";")));
      } 
      
      PageParDTO pageparmObj = new PageParDTO(secondaryTokens[0], paramValue.replaceAll("\\$Cav_%3B", ";"), specialCharDecode);
      dataObj.add(pageparmObj);
    
    }
    Gson json = new Gson();
    mainTable = json.toJson(dataObj);
    return mainTable;
  }
   
 
  //--- rest service of Page Dump Error Code
  @GET
  @Path("/pageDumpErrorCode")
  @Produces(MediaType.TEXT_PLAIN)
  public String getPageDumpErrorCode() {

    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String patchQuery = null;
    String trRun = queryParams.getFirst("testRun");    
    trRun = testRunNo(trRun);
    HashMap<String, Object> errorMapData = new HashMap<String, Object>();
    String cmdArgs = null;
    String userName = "appuser";
    String objects = queryParams.getFirst("object");

    patchQuery = " --testrun " + trRun + " --object ";
    
    if(validateField(objects)){
      cmdArgs = patchQuery + objects;
      errorMapData.put("errorData", parseQueryData(userName, cmdArgs));
    }
    return new Gson().toJson(errorMapData);
  }

  public String ReplaceAll(String Source, String stringToReplace, String replacementString) {
    String orgStr = Source;
    int i = orgStr.indexOf(stringToReplace);
    while (i != -1) {
      orgStr = orgStr.replace(stringToReplace, replacementString);
      i = orgStr.indexOf(stringToReplace);
    }
    return orgStr;
  }

  //Parse data from command output
  ArrayList<PageDumpErrorDTO> parseQueryData(String username, String cmdArgs) {
    String str;
    Vector<String> vector = new Vector<String>();
    CmdExec ce = new CmdExec();
    vector = (ce.getResultByCommand("nsi_db_get_tr_error_codes",cmdArgs,0,username,null));

    ArrayList dataObj = new ArrayList<PageDumpErrorDTO>();
    try{
      //get data in ArrayList(table data)
      for(int i = 1; i < vector.size(); i++) {

        str = vector.get(i).toString();
        String[] row = str.split("\\|");
        PageDumpErrorDTO pageDumpErrorDTO = new PageDumpErrorDTO(row[1], row[2]);
        dataObj.add(pageDumpErrorDTO);
      }
    } catch(Exception ex) {
      dataObj = new ArrayList<PageDumpErrorDTO>();
    }
    return dataObj;
  }
      
  ArrayList<PageScriptDTO> parseQuery(String username, String cmdArgs, String queryType, HashMap<String, String> mapData) {
    String str;
    Vector<String> vector = new Vector<String>();
    CmdExec ce = new CmdExec();
    vector = (ce.getResultByCommand("nsi_db_get_obj_name_ids",cmdArgs,0,username,null));
    //get data in ArrayList(table data)
    ArrayList dataObj = new ArrayList<PageScriptDTO>();
    for(int i = 1; i < vector.size(); i++) {

      str = vector.get(i).toString();
      String[] row = str.split("\\:");

      PageScriptDTO pageScriptDTO = null;
      if(queryType.equals("session")){
        mapData.put(row[1].trim(), row[0]);
        pageScriptDTO = new PageScriptDTO(row[0], row[1]);              
      } else {
        mapData.put(row[1].trim()+":"+row[2].trim(), row[0]);
        pageScriptDTO = new PageScriptDTO(row[0], row[1], row[2]);              
      }
      dataObj.add(pageScriptDTO);
    }
    return dataObj;
  }


  @GET
  @Path("trxFlowMap/rootFPCheck")
  @Produces("text/plain")
  public String getTransactionFlowRootFPData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("ndeId") int ndeId) {
    try {
      if(null == cmdArgs) {
        return "[]";
      }
      DrillDownLogger.logDebugLog("RestResource", "getTransactionFlowQueryData", "", "", "Service called, cmdArgs = " + cmdArgs);
      TransactionFlowQuery trxFlowQry = new TransactionFlowQuery(cmdArgs, ndeId, userName);
      String result = trxFlowQry.checkAndProvideInfo();
      DrillDownLogger.logInfoLog("RestResource", "getTransactionF lowQueryData", "", "", "Main data before compress = " + result.length());
      String compressData = LZString.compressToEncodedURIComponent(result);
      DrillDownLogger.logInfoLog("RestResource", "getTransactionFlowQueryData", "", "", "Compress data after compress = " + compressData.length());
      return compressData;
    }catch(Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getTransactionFlowQueryData", "", "", "Exception - ", e);
      return "[]";
    }
  }

  @GET
  @Path("getTimeZoneID")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTimeZoneID() {

    return ( Calendar.getInstance().getTimeZone().getID());
  }



  //External file data Start
  @GET
  @Path("/deleteCacheFile/{var1}")
  public boolean deleteCacheFile(@QueryParam("REPORT_ID") String id, @PathParam("var1") String trRun) {
    trRun = testRunNo(trRun);
    return(CachingManager.clearDataFromCache(id, trRun));
  }

  @GET
  @Path("getFile")
  @Produces("text/plain;charset=utf-8")
  public String getRespFile() {
    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String path = queryParams.getFirst("filePath");
    StringBuffer fileData = new StringBuffer();
    BufferedReader reader = null;
    if(null != path){
      path = Config.getWorkPath() + "/" + path;
      try {
        String currentLine;
        java.nio.file.Path baseDir = Paths.get(Config.getWorkPath() + "/").toAbsolutePath().normalize();
        java.nio.file.Path requested = Paths.get(path).toAbsolutePath().normalize();
        if(!requested.startsWith(baseDir)) {
          throw new IOException("Invalid file path: " + queryParams.getFirst("filePath"));
        }
        reader = new BufferedReader(new FileReader(requested.toFile()));
        while ((currentLine = reader.readLine()) != null) {
          fileData.append(currentLine);
          fileData.append("\n");

        }
        reader.close();
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
        fileData.append(ex.getMessage());
      }
    }

    return fileData.toString();
  }
  //External file data End

  //Heap Dump Analyzer called by analyze button
  @Compress
  @GET
  @Path("analyzeHeap")
  @Produces("text/plain")
  public String heapAnalyzer() {
    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String fileName = queryParams.getFirst("fileName");
    String filePath = queryParams.getFirst("filePath");
    String theme = queryParams.getFirst("theme");
    String phdargs = null;
    String remotefilePath = queryParams.getFirst("isFromBackend");
    if(null == heapDumpAnalyzer) {
      heapDumpAnalyzer = new HeapDumpAnalyzer();
    }
    phdargs = queryParams.getFirst("phdargs");

    if(validateField(remotefilePath) && (filePath.indexOf("/logs/") == -1))//not from logs
      filePath = heapDumpAnalyzer.copyHeapFileFromBackend(filePath, fileName);

    if(!validateField(theme)) {
      theme = "2";
    }

    String response = "";
    if(!filePath.startsWith("Error"))
      response = heapDumpAnalyzer.analyzeHeapDump(filePath, fileName, theme, phdargs);
    else
      response = filePath;

    Map<String, String> respMap = new HashMap<String, String>();
    if(response.startsWith("Error"))
      respMap.put("error", response);
    else {
      if(response.startsWith("{")) {
        return response;
      } else {
        respMap.put("path", response);
      }
    }
    return new Gson().toJson(respMap);
  }


  @POST
  @Path("/upload")
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  @Produces(MediaType.APPLICATION_JSON)
  public String uploadFile(@Context HttpServletRequest request, @Context HttpServletResponse response ) throws ServletException {

    DrillDownLogger.logDebugLog("RestResource","", "","","Request is coming fine for upload");
    String filePath = Config.getWorkPath() + "/logs/heapDump";
    File dir;;
    String successMsg = "";
    dir = new File(filePath);
    if(!dir.isDirectory())
      new File(filePath).mkdirs();


    try {
      successMsg = new CommonFileUpload().getFileDataFromFile(request, response, filePath);
      if(!successMsg.startsWith("Error")) {
        if(null == heapDumpAnalyzer) {
          heapDumpAnalyzer = new HeapDumpAnalyzer();
        }
        String theme = "2";
        successMsg = heapDumpAnalyzer.analyzeHeapDump(filePath, successMsg, theme, null);

      }
    } catch (Exception ex) {
      DrillDownLogger.logDebugLog("RestResource","", "","","errorr --- " + ex.getMessage());
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      return "Error: " + ex.getMessage();
    }

    Map<String, String> respMap = new HashMap<String, String>();
    if(successMsg.startsWith("Error"))
      respMap.put("error", successMsg);
    else {
      if(successMsg.startsWith("{"))
        return successMsg;
      else {
        successMsg = ".." + successMsg.substring(successMsg.indexOf("/logs/"));
        respMap.put("path", successMsg);
      }
    }
    return new Gson().toJson(respMap);
  }

  @GET
  @Path ("backendId")
  @Produces(MediaType.TEXT_PLAIN)
  public String getBackendId()
  {
    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String testRun = queryParams.getFirst("testRun");
    testRun = testRunNo(testRun);
    String backendName = queryParams.getFirst("backendName");
    
    if(!(validateField(testRun)))
    {
      return ( "Error : invalid Test Run" );
    }  
      
    if(!(validateField(backendName)))
    {
      return ("Error : invalid backend name found");
    } 
    
    int testRunNumber = Integer.decode(testRun);;
    NDTestRunMetaData tr = null;
    tr = NDMetaData.testRunDataMetaDataMap.get(testRunNumber);
    if(tr == null)
      tr = NDMetaData.addTestRunEntryIntoMap(testRunNumber);
    
    ConcurrentHashMap<Integer, String> backendIDs = tr.getEntityMap();
      
    if(null != backendIDs)
    {
      String backendId = getbackendIdFromMap(backendIDs, backendName);
      if ((backendId.startsWith("Error"))) 
      {
        new NDTestRunMetaData(testRunNumber, true);
        ConcurrentHashMap<Integer, String> backendIDss = tr.getEntityMap();
        if (backendIDss != null) {
          backendId = getbackendIdFromMap(backendIDss, backendName);
          return backendId;
        } else {
          return ("Error: backend id not available");
        }
      } else {
          return backendId;
        }
    }
    return ("Error: backend id not available");
  }  
  
  
  public String getbackendIdFromMap(ConcurrentHashMap<Integer, String> backendIDs, String backendName)
  {
    String Ids = "";
    int size = backendIDs.size();
    String err = "Error: backend id not available";
    //Get the set of entries
    Set entrySet = backendIDs.entrySet();
  
    //Get an iterator
    Iterator it = entrySet.iterator();
    
    DrillDownLogger.logDebugLog(" class RestResource Method  getbackendIdFromMap() ", "", "", "", " backendName " + backendName  + "Before Encode");

    String[] backendNames = backendName.split(",");
    

    for(int i = 0; i < backendNames.length; i++)
    {  
      backendName = escapeHTMLForBackend(backendNames[i]);
      
      DrillDownLogger.logDebugLog(" class RestResource Method  getbackendIdFromMap() ", "", "", "", " backendName " + backendName  + "After Encode");
      if (backendName.equalsIgnoreCase("overall")) 
      {
        return "-1";
      }
      it = entrySet.iterator();
      while (it.hasNext()) 
      { 
        Map.Entry entry = (Map.Entry) it.next();
        if (backendName.equals(((String) entry.getValue()).toString())) {
          if (backendNames.length == 1) {
            return entry.getKey() + "";
          } else {
            if (i < backendNames.length - 1) {
              Ids += entry.getKey() + ",";
            } else {
              Ids += entry.getKey();
            }
            if (i == backendNames.length - 1) {
              return Ids;
            }
          }

        }
      }
    }
    return err;
  }
        
  public static String escapeHTMLForBackend (String s)
  {
    StringBuffer sbuf = new StringBuffer();
    int len = s.length();

    sbuf.setLength(0);
    for (int i = 0; i < len; i ++)
    {
      char c = s.charAt(i);
      switch (c) {
        case '"': 
                   sbuf.append("&#034;");
                   break;
        case 39: 
                     sbuf.append("&#039;");
                     break;
        case 44: 
                     sbuf.append("&#044;"); 
                     break;
        case 46:   //.
                      sbuf.append("&#46;");
                      break;
        case '|': 
                     sbuf.append("&#124;"); 
                     break;
        case ':': 
                     sbuf.append("&#58;"); 
                     break;
        case '\n':
                       sbuf.append("&#010;");
                       break;
        case '\\': 
                        sbuf.append("&#092;");
                        break;
         default: sbuf.append(c);
      }
    }
    return (sbuf.toString());
  }
  
}
