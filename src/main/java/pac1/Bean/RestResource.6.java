package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

@Path("/ddr")
public class RestResource {
  private final static Logger logger = LogManager.getLogger(RestResource.class);
  private TreeMap<String, String> inputCmdMap;
  MibeLixExecuteQuery tracingExecuteQuery = null;

  String userName = "appuser";
  // Flag to enable or disable the Java query
  String enableJavaQuery = (Config.getIntValue("nd.ddr.enableJavaQuery", "1"));

  @Context
  private UriInfo info;

  @POST
  @Path("/flowpathreportForFPAnalyserEX")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathDataForFPAnalyserEX(HashMap<String, String> inputMap)
  {
    long startTime = System.currentTimeMillis();
    String cmdArgs = inputMap.get("cmdArgs");

    String tempTestRun = inputMap.get("testRun");
    String testRun = testRunNo(tempTestRun);
    String btName = inputMap.get("btName");
    String aPagination = inputMap.get("pagination");
    
    String tempfpCount = null;
    int intFpCount=0;
    
    if(inputMap.get("fpCount")!= null)
    {
      tempfpCount = inputMap.get("fpCount");
      intFpCount = Integer.parseInt(tempfpCount);
    }
    
    Long startT = null;
    Long endT = null;
    String fileName =  inputMap.get("FileName");
      
    String FileNameAbsPath = null;
    if(cmdArgs != null && !cmdArgs.equals("NA") && !cmdArgs.equals("") && !cmdArgs.equals("undefined"))
    {
      fileName = btName + "_" + System.currentTimeMillis() + ".json";
      FileNameAbsPath = Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink/" + fileName;
      try{
        if(!isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink", FileNameAbsPath))
          throw new IOException("Invalid file name: " + fileName);
        File file = new File(FileNameAbsPath);
        if(!file.getParentFile().exists())
        file.getParentFile().mkdirs();
        if(!file.exists())
          file.createNewFile();
        
        FileWriter fstream = new FileWriter(FileNameAbsPath);
        BufferedWriter out = new BufferedWriter(fstream);
        
        String[] cmdData = cmdArgs.split("--");

        JSONObject objJ= new JSONObject(); 
        String[] dataReq ;
        for(int i = 1; i < cmdData.length; i++)
        {
          dataReq = cmdData[i].split("\\s+");
          objJ.put(dataReq[0], dataReq[1]);
        }
        out.write(objJ.toJSONString());
        out.close();
        
      }catch(Exception e){//catch exception if any
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      }
    }
    
    /* Reading data from file and processing it */
    JSONParser parser = new JSONParser();
    if(fileName != null && !fileName.equals("") && !fileName.equals("undefined") && !fileName.equals("NA"))
    {
      FileNameAbsPath = Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink/" + fileName;
      try
      {
        FileNameAbsPath = FileNameAbsPath.replace("%2F", "/");
        if(!isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink", FileNameAbsPath))
          throw new IOException("Invalid file name: " + fileName);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "FileName2 in Read area" +fileName);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "FileName in Read area" +FileNameAbsPath);
        FileReader reader = new FileReader(FileNameAbsPath);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "unxpected error"+reader);
        Object obj = parser.parse(reader);
        JSONObject jsonObject = (JSONObject) obj;
        
        if(jsonObject.get("testrun")!= null)
          cmdArgs = " --testrun  "+ testRunNo(jsonObject.get("testrun").toString()) + "  ";
        if(jsonObject.get("tierid")!= null)
          cmdArgs = cmdArgs + " --tierid  "+ jsonObject.get("tierid") +  "  ";
        
        String jsonAryFpinsLst = "";
        if(jsonObject.get("fpinstance")!= null)
          jsonAryFpinsLst = jsonObject.get("fpinstance").toString();
        if(intFpCount == 0 && jsonAryFpinsLst != null)
          intFpCount = jsonAryFpinsLst.split(",").length; 
        
        // Large instance lists are handed over through a file instead of the command line
        if(intFpCount >= 7000)
        {
          
          fileName = btName + "_" + System.currentTimeMillis() + ".json";
          String fpListPath = Config.getWorkPath() + "/logs/TR" + testRun +"/nd/fpInstance/" + fileName;
          if(!isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/fpInstance", fpListPath))
            throw new IOException("Invalid file name: " + fileName);
          FileNameAbsPath = fpListPath;
          try{
                File file = new File(FileNameAbsPath);
               if(!file.getParentFile().exists())
                 file.getParentFile().mkdirs();
               if(!file.exists())
                 file.createNewFile();

                FileWriter fstream = new FileWriter(FileNameAbsPath);
                BufferedWriter out = new BufferedWriter(fstream);
                out.write(jsonAryFpinsLst);
                out.close();

              }catch(Exception e){//catch exception if any
                  DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
              }          
          cmdArgs = cmdArgs + " --fp_list "+ FileNameAbsPath;
        }
        else  if(jsonAryFpinsLst != null)
          cmdArgs = cmdArgs + " --fpinstance "+ jsonAryFpinsLst + "  ";
        
        if(jsonObject.get("abs_starttime")!= null && !jsonObject.get("abs_starttime").equals("NA"))
          cmdArgs = cmdArgs + " --abs_starttime "+ jsonObject.get("abs_starttime") +  "  ";
        if(jsonObject.get("abs_endtime")!= null && !jsonObject.get("abs_endtime").equals("NA"))
          cmdArgs = cmdArgs + " --abs_endtime "+ jsonObject.get("abs_endtime") +  "  ";
        if(jsonObject.get("status")!= null)
          cmdArgs = cmdArgs + " --status "+ jsonObject.get("status") +  "  ";
        
      } catch (FileNotFoundException e) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      } catch (IOException e) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      }    
    }
    if(inputMap.get("startTime") != null && !inputMap.get("startTime").equals("NA"))
      startT = Long.parseLong(inputMap.get("startTime"));
    if(inputMap.get("endTime") != null && !inputMap.get("endTime").equals("NA"))
      endT = Long.parseLong(inputMap.get("endTime"));
    
    String tempStart = ""; 
    String tempEnd =""; 
    if(startT != null && !startT.equals("NA"))
      tempStart = startT.toString();
    if(endT != null && !endT.equals("NA"))
      tempEnd   = endT.toString();
      
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "CommandArgs------------>" + cmdArgs +"---\n" +testRun+ "--\n"+btName+"-\n"+aPagination+"-\n"+startT+"-\n"+endT);
    List<FlowPathCompDTO> flowpathlist = new ArrayList<FlowPathCompDTO>();

    logger.debug("Started. Command Arguments: {}", cmdArgs);

    String commandName = new String("ndi_db_get_flowpath_data");
    //When URL comes in filter instead of transaction then we have to send the URL name to ndi_db_get_flowpath_data executable
    if (validateField(btName))
    {
      if(!btName.equals("AllTransactions")){
        try {
          if (null == tracingExecuteQuery) {
            tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
          }

           cmdArgs = cmdArgs + " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
        }
      }
    }

    Vector<String> Vector = new Vector<String>();
    Vector<String> vectorForCount = new Vector<String>();
    Map<String, Object> returnMap = new HashMap<String, Object> ();

    CmdExec cmdExec = new CmdExec();
    RestResourceProcessor rrp = new RestResourceProcessor();
    long startTimeEpoch = rrp.getCavEpochDiff(Integer.parseInt(testRun));
    DrillDownLogger.logDebugLog("RestResource", "", "", "", " test run starttime === "+startTimeEpoch);

    long difference = rrp.getCavEpochDiff(Integer.parseInt(testRun));

    boolean executeResult = cmdExec.getResultByCommand(Vector, commandName, (cmdArgs+aPagination), 0, userName, null);
    boolean executeResult1 = cmdExec.getResultByCommand(vectorForCount, commandName, (cmdArgs+" --get_count 1"), 0, userName, null);

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Vector size------->" + Vector.size());
    if(executeResult && executeResult1)
    {
      try 
      {
        HashMap<String,Integer> colMap = new HashMap<String,Integer>();
        FlowPathCompDTO flowPathCompDTO;

        // First line holds the column names
        String[] header = Vector.get(0).toString().split("\\|");

        for(int i=0; i < header.length; i++)
          colMap.put(header[i], i);

        int index = 0;
        for (int i = 1; i < Vector.size() ; i++)   
        {
          String [] valuesArray = Vector.get(i).toString().split("\\|", -1);
          String logData = null;

          flowPathCompDTO = new FlowPathCompDTO(valuesArray, colMap,i);
          
          flowpathlist.add(flowPathCompDTO);
        }
        String totalRecords = "0";

        if (vectorForCount != null && vectorForCount.size() >1 )
          totalRecords = vectorForCount.get(1).toString();

        returnMap.put("totalCount", totalRecords);
        returnMap.put("data", flowpathlist);
        returnMap.put("strStartTime",tempStart);
        returnMap.put("strEndTime",tempEnd);
        returnMap.put("fileName",fileName);
        
      } catch(Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ",e);
          return "{" + "\"Status\":" + "\"" + e.getLocalizedMessage() + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
       }
      if (null == Vector) {
        DrillDownLogger.logErrorLog("RestResource", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + cmdArgs);
        return "{" + "\"Status\":" + "\"" + "No results from query" + "\"" + ","+ "\"totalCount\":" + "\"0\""+ "," + "\"data\":" + "\"" + "" + "\"" + "}";
      }
      Gson gson = new Gson();
      String jsonString = gson.toJson(returnMap);

      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Using C Query: End Time in Ms : " + System.currentTimeMillis());
      
      if(intFpCount >= 7000 && isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/fpInstance", FileNameAbsPath))
      {
        File file = new File(FileNameAbsPath);
        if (file.exists())
        {
          if (file.delete())
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "File deleted successfully "+System.currentTimeMillis());
          }
          else
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Failed to delete file "+System.currentTimeMillis());
          } 
        }
      }
      return jsonString;
    }
    else{
        DrillDownLogger.logDebugLog("RestResource", "getFlowpathData", "", "", "getFlowpathData for error case hence returning ....cmdargs " + cmdArgs);
        String errMsg="";
                 
        if(!executeResult)
        {           
          for (int i = 0; i < Vector.size(); i++)
            errMsg+=Vector.get(i).toString().trim().replace("'", " ");
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
        else
        {

          for (int i = 0; i < vectorForCount.size(); i++)
            errMsg+=vectorForCount.get(i).toString().trim().replace("'", " ");
          
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+ ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
    }
  }

  @POST
  @Path("/flowpathreportForFPAnalyser")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathDataForFPAnalyser(@FormParam("cmdArgs") String cmdArgs, @FormParam("pagination") String aPagination, @QueryParam("testRun") String tempTestRun, @FormParam("btName") String btName)
  {
    String testRun = testRunNo(tempTestRun);
    long startTime = System.currentTimeMillis();

    List<FlowPathCompDTO> flowpathlist = new ArrayList<FlowPathCompDTO>();

    logger.debug("Started. Command Arguments : {}", cmdArgs);

    String commandName = new String("ndi_db_get_flowpath_data");
    //When URL comes in filter instead of transaction then we have to send the URL name to ndi_db_get_flowpath_data executable
    if (validateField(btName))
    {
      if(!btName.equals("AllTransactions")){
        try {
          if (null == tracingExecuteQuery) {
            tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
          }

           cmdArgs = cmdArgs + " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
        }
      }
    }

    Vector<String> Vector = new Vector<String>();
    Vector<String> vectorForCount = new Vector<String>();
    Map<String, Object> returnMap = new HashMap<String, Object> ();

    CmdExec cmdExec = new CmdExec();
    RestResourceProcessor rrp = new RestResourceProcessor();

    long difference = rrp.getCavEpochDiff(Integer.parseInt(testRun));

    boolean executeResult = cmdExec.getResultByCommand(Vector, commandName, (cmdArgs+aPagination), 0, userName, null);
    boolean executeResult1 = cmdExec.getResultByCommand(vectorForCount, commandName, (cmdArgs+" --get_count 1"), 0, userName, null);

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Vector size------->" + Vector.size());
    if(executeResult && executeResult1)
    {
      try 
      {
        HashMap<String,Integer> colMap = new HashMap<String,Integer>();
        FlowPathCompDTO flowPathCompDTO;

        // First line holds the column names
        String[] header = Vector.get(0).toString().split("\\|");

        for(int i=0; i < header.length; i++)
          colMap.put(header[i], i);

        int index = 0;
        for (int i = 1; i < Vector.size() ; i++)   
        {
          String [] valuesArray = Vector.get(i).toString().split("\\|", -1);
          String logData = null;

          flowPathCompDTO = new FlowPathCompDTO(valuesArray, colMap,i);
               
          flowpathlist.add(flowPathCompDTO);
        }
        String totalRecords = "0";

        if (vectorForCount != null && vectorForCount.size() >1 )
          totalRecords = vectorForCount.get(1).toString();

        returnMap.put("totalCount", totalRecords);
        returnMap.put("data", flowpathlist);

      } catch(Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ",e);
          return "{" + "\"Status\":" + "\"" + e.getLocalizedMessage() + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
       }
      if (null == Vector) {
        DrillDownLogger.logErrorLog("RestResource", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + cmdArgs);
        return "{" + "\"Status\":" + "\"" + "No results from query" + "\"" + ","+ "\"totalCount\":" + "\"0\""+ "," + "\"data\":" + "\"" + "" + "\"" + "}";
      }
      Gson gson = new Gson();
      String jsonString = gson.toJson(returnMap);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Using C Query: End Time in Ms : " + System.currentTimeMillis());
      return jsonString;
    }
    else{
        DrillDownLogger.logDebugLog("RestResource", "getFlowpathData", "", "", "getFlowpathData for error case hence returning ....cmdargs " + cmdArgs);
        String errMsg="";
                 
        if(!executeResult)
        {           
          for (int i = 0; i < Vector.size(); i++)
            errMsg+=Vector.get(i).toString().trim().replace("'", " ");
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
        else
        {

          for (int i = 0; i < vectorForCount.size(); i++)
            errMsg+=vectorForCount.get(i).toString().trim().replace("'", " ");
          
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+ ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
    }
  }

  private boolean isEmptyString(String aString)
  {
    return (aString.length() == 0);
  }

  private static boolean isInsideFolder(String baseDir, String path)
  {
    if (path == null)
      return false;
    try {
      String base = new File(baseDir).getCanonicalPath();
      return new File(path).getCanonicalPath().startsWith(base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }

  @GET
  @Path("/flowpathreport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathData(@QueryParam("cmdArgs") String cmdArgs, @Context HttpServletRequest request, @QueryParam("cacheId")String cacheId)
  {
    try {
         
          String testRun = testRunNo(cacheId);
          long start =  System.currentTimeMillis();
          String data = "";
          String key = "";
          MultivaluedMap<String, String> map = info.getQueryParameters();
          if (validateField(testRun))
          {
            generateMapOfInputs(map);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            data = CachingManager.InitCache(key,2, testRun);
          }
          
          if(null != data) 
          {
            if(!isEmptyString(data))
              return data;
          }
      
          long startTime = System.currentTimeMillis();
          String requestedURL = request.getRequestURL().toString();
          String queryString = request.getQueryString();
          String queryId = map.getFirst("queryId");
          HttpSession session = request.getSession();
          String cookieID = session.getId();

          if (queryString.indexOf("resetAllConfigParams") != -1)
             DrillDownConfig.destroy();

          DrillDownConfig.init();

          logger.debug("Rest Call Occured for fetching flowpaths. Requested URL :{} and Requested URL's Parameters :{}", requestedURL, queryString);
          logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());
          String str= new RestResourceProcessor().getFlowPathReportJSON(map, cmdArgs, enableJavaQuery, queryId, cookieID);
    
            logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          if (validateField(testRun))
          {
              data = str;
              CachingManager.saveDataIntoFile(key.hashCode(), data, 2, testRun);
              logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - start));
          }
          
          return str ;
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
        }    
    return "NA";
  }

  @GET
  @Path("/flowpathquery")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathQuery(@QueryParam("cacheId") String cacheId)
  {
    DrillDownLogger.logInfoLog("RestResource", "flowpathquery", "", "", "flowpathquery CASE STARTED ....");

     String testRun = testRunNo(cacheId);
     long start =  System.currentTimeMillis();
     String data = "";
     String key = "";
     MultivaluedMap<String, String> map = info.getQueryParameters();
     if (validateField(testRun))
     {
       generateMapOfInputs(map);
       key = CachingManager.getKeyForCaching(inputCmdMap);
       data = CachingManager.InitCache(key,21, testRun);
     }
   
     if(null != data)
     {
       if(!isEmptyString(data))
         return data;
     }

     String str=new RestResourceProcessor().getFlowPathQueryJSON(map);

     if (validateField(testRun))
     {
       data = str;
       CachingManager.saveDataIntoFile(key.hashCode(), data, 21, testRun);
       DrillDownLogger.logDebugLog("RestResource", "", "", "","Data fetched from DB for FP Query Report....time " + (System.currentTimeMillis() - start) +"ms.");
     }

     return str;
  }

  @GET
  @Path("/erroneousflowpath")
  @Produces(MediaType.TEXT_PLAIN)
  public String getErroneousflowpath(@QueryParam("flowpathtype") String flowpathtype)
  {
    if(validateField(flowpathtype))
      return myResultCalcu(Integer.parseInt(flowpathtype));
    else
      return "";
  }

  // Returns the 1-based positions of the set bits, lowest bit first, comma separated
  private String myResultCalcu(int number)
  {
    String aBinary = Integer.toBinaryString(number);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Entered number is : "+ number);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "In Binary : "+ aBinary);
    int strLen = aBinary.length();
    int i = 1;
    String temp1 = "";
    while (strLen != 0)
    {
      if (aBinary.charAt(strLen-1) == '1')
      {
        temp1+=(i +",");

      }
      i++;
      strLen--;
    }
    if (temp1.isEmpty())
      return temp1;
    return temp1.substring(0,temp1.length()-1);
  }

  @GET
  @Path("/flowpathqueryEx")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathQueryEx(@Context HttpServletRequest request , @QueryParam("cacheId")String cacheId)
  {
       String testRun = testRunNo(cacheId);
       long start =  System.currentTimeMillis();
       String data = "";
       String key = "";
       MultivaluedMap<String, String> map = info.getQueryParameters();
       if (validateField(testRun))
       {
         generateMapOfInputs(map);
         key = CachingManager.getKeyForCaching(inputCmdMap);
         data = CachingManager.InitCache(key,6, testRun);
       }

       if(null != data)
       {
         if(!isEmptyString(data))
           return data;
       }
        
    String requestedURL = request.getRequestURL().toString();
    String queryString = request.getQueryString();
    String queryId = map.getFirst("queryId");
    HttpSession session = request.getSession();
    String cookieID = session.getId();
    if (queryString.indexOf("resetAllConfigParams") != -1)
       DrillDownConfig.destroy();
    DrillDownConfig.init();
    logger.debug("Rest Call Occured for fetching DBQueries. Requested URL :{} and Requested URL's Parameters :{}", requestedURL, queryString);
    logger.debug("All Config params are :{}", DrillDownConfig.showAllConfigParams());
    String str=  new RestResourceProcessor().getFlowPathQueryExJSON(map, enableJavaQuery, queryId, cookieID);
    logger.debug("Rest Call Completed for fetching DBQueries. Total Time Taken :{} ms.", (System.currentTimeMillis() - start));
    if (validateField(testRun))
    {
            data = str;
            CachingManager.saveDataIntoFile(key.hashCode(), data, 6, testRun);
            logger.debug("Data fetched from DB for DBReq Report....time :{} ms.", (System.currentTimeMillis() - start));
    }
    return str;
  }

  @GET
  @Path("/groupExceptionData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getGroupedExceptionData(@Context HttpServletRequest request,@QueryParam("cacheId") String cacheId)
  {
    try {
        String testRun = testRunNo(cacheId);
        long start =  System.currentTimeMillis();
        String data = "";
        String key = "";
        MultivaluedMap<String, String> map = info.getQueryParameters();
        if (validateField(testRun))
        {
          generateMapOfInputs(map);
          key = CachingManager.getKeyForCaching(inputCmdMap);
          data = CachingManager.InitCache(key, 71, testRun);
         }

         if(null != data)
         {
         if(!isEmptyString(data))
           return data;
         }
          HttpSession session = request.getSession();
          String cookieID = session.getId();
              
          String str=getGroupedExceptionJSON(map, cookieID);
          if (validateField(testRun))
          {
             data = str;
             CachingManager.saveDataIntoFile(key.hashCode(), data, 71, testRun);
             DrillDownLogger.logDebugLog("RestResource", "", "", "","Data fetched from DB for Group Exception Report....time " + (System.currentTimeMillis() - start) +"ms.");
          }
          return str;
      } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
    }
   
    return "NA";
  }
}
