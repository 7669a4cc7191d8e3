package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

@Path ("/ddr")
public class RestResource
{
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  private TreeMap<String, String>    inputCmdMap;
  String userName = "appuser";

  @Context
  private UriInfo info;
  public void fiteredNonMergedCase(ArrayList<String[]> mergedMethodCallingData, String[][] dbCallingArray, String filter, String tcSpenttime)
  {
    String tmpstring1 = "";
    float totalMethodTimeAtLevel = 0;

    for(int i = 0; i < dbCallingArray.length; i++)
    {
      String tcPercentTime = "";
      String wallTime = "";
      float tcPercentTimes;
      String[] splittedLine = dbCallingArray[i];
      String applicationType = splittedLine[24];
      wallTime = splittedLine[1];

      if(wallTime.equals("< 1")) wallTime = "0";

      if(i == 0)
        tmpstring1 = splittedLine[1];

      
      //Need to set it to 0 if wall time comes as < 1 
      if(tmpstring1.equals("< 1")) tmpstring1 = "0";

      if(applicationType.equalsIgnoreCase("nodejs"))
      {
        tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tcSpenttime)) * 100;
        tcPercentTime = tcPercentTimes + "";
        splittedLine[25] = tcPercentTime;
      }
      else
      { 
        tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tmpstring1)) * 100; 

        tcPercentTime = tcPercentTimes + "";
        splittedLine[25] = tcPercentTime;
      }      

      if(splittedLine[0] != null)
      {
         if ((filter.equals("-1")) || (Integer.parseInt(filter) >= Integer.parseInt(splittedLine[2])))
        {
          mergedMethodCallingData.add(splittedLine);
        }
      }
    }
  }

//Method to merge EVENT data with calling data
  public void mergeMethodCallingData(ArrayList<String[]> mergedMethodCallingData, HashMap<String, String[][]> methodCallingData, HashMap<String, Integer> usedSeqNum, String key, String offset, String filter, String tcSpenttime)
  {
    String[][] dbCallingArray = methodCallingData.get(key);
    String tmpstring1 = "";
    float totalMethodTimeAtLevel = 0;
    try
    {
      for(int i = 0; i < dbCallingArray.length; i++)
      {
        String tcPercentTime = "";

        String wallTime = "";
        float tcPercentTimes;
        String[] splittedLine = dbCallingArray[i];
        String applicationType = splittedLine[24];
        wallTime = splittedLine[1];

        //Need to set it to 0 if wall time comes as < 1 
        if(wallTime.equals("< 1")) wallTime = "0";
        

        String level = splittedLine[2];

        if(i == 0)
        {
          tmpstring1 = wallTime;
        }
        
        
        if(tmpstring1.equals("< 1")) tmpstring1 = "0";

       if (applicationType.equalsIgnoreCase("nodejs"))
        {
          tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tcSpenttime)) * 100;

          tcPercentTime = tcPercentTimes + "";
          splittedLine[25] = tcPercentTime;  
        }
        else if (wallTime.equals("0") && tmpstring1.equals("0")) //Both the case should be zero that is why "&&" is used
        {
          tcPercentTime = "0";
          splittedLine[25] = tcPercentTime;
        } 
        else
        {
          tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tmpstring1)) * 100; 

          tcPercentTime = tcPercentTimes + "";
          splittedLine[25] = tcPercentTime;
        }

        
        String newLevel = null;
        if (null != offset) 
        {
          if (level != null)
          {
            newLevel = (Integer.parseInt(level) + Integer.parseInt(offset)) + "";
          }
          else
          {
            newLevel = null;
          }
        }
        splittedLine[2] = newLevel;
        if(splittedLine[17] != null && splittedLine[6] != null)
        {
          splittedLine[17] = (Long.parseLong(splittedLine[17]) + Long.parseLong(splittedLine[6])) + "";
        }
        if (splittedLine[0] != null)
        {
           if ((filter.equals("-1")) || (Integer.parseInt(filter) >= Integer.parseInt(splittedLine[2])))
          {
            mergedMethodCallingData.add(splittedLine);
             if(splittedLine[0] != null && ((splittedLine[0].startsWith("HTTP")) ||  (splittedLine[0].toLowerCase().startsWith("asynchronous"))))
              {
                String[] setLineEntry = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                String[] setLineExit  = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                if(null != usedSeqNum.get(splittedLine[19] + ".1"))
                {
                  if(splittedLine[0].startsWith("HTTP"))
                  {
                    setLineEntry[0] = "Synchronous Call Entry";
                  }
                  else if(splittedLine[0].toLowerCase().startsWith("asynchronous"))
                  {
                    setLineEntry[0] = "ASynchronous Call Entry";
                  }
                  setLineEntry[2] = (Integer.parseInt(newLevel) + 1) + "";
                  if ((filter.equals("-1")) || (Integer.parseInt(setLineEntry[2]) <= Integer.parseInt(filter)))
                  {
                    mergedMethodCallingData.add(setLineEntry);
                  }
                  mergeMethodCallingData(mergedMethodCallingData, methodCallingData, usedSeqNum, splittedLine[19] + ".1", newLevel, filter, tcSpenttime);
                  if(splittedLine[0].startsWith("HTTP"))
                  {
                    setLineExit[0] = "Synchronous Call Exit";
                  }
                  else if(splittedLine[0].toLowerCase().startsWith("asynchronous"))
                  {
                    setLineExit[0] = "ASynchronous Call Exit";
                  }
                  setLineExit[2] = (Integer.parseInt(newLevel) + 1) + "";
                  if ((filter.equals("-1")) || (Integer.parseInt(setLineExit[2]) <= Integer.parseInt(filter)))
                  {
                    mergedMethodCallingData.add(setLineExit);
                  }     
                }
              }
          }
        }
      }
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource","","","", "Exception:", e);
    }  
  }
  
  String getNextSeqNumber(String currSeqNum, HashMap<String, Integer> usedSeqNumMap)
  {
    DrillDownLogger.logDebugLog("RestResource","","","","method getNextSeqNumber     currSeqNum ==" +currSeqNum+" and   usedSeqNumMap =  "+usedSeqNumMap);  
    String[] arrSeqNum = currSeqNum.split("\\.");
    int tmp;
    int min = -1;
    String seqNumPrefix = currSeqNum.substring(0, currSeqNum.lastIndexOf('.'));
    String key;
    String nextSeqNum = null;
    for(Map.Entry entry : usedSeqNumMap.entrySet())
    {
      key = (String)entry.getKey();
      String arrKey[] = key.split("\\.");
      if(arrKey.length == (arrSeqNum.length + 1) && ((Integer)entry.getValue()).intValue() == 0 && key.startsWith(seqNumPrefix))
      {
        tmp = Integer.parseInt(arrKey[arrSeqNum.length -1]);
        if(min == -1)
        {
          min = tmp;
        }
        else 
        {
          if(tmp < min)
            min = tmp;
        }
      }
    }
    if(min != -1)
    {
      nextSeqNum = seqNumPrefix + "." + min + ".1";
      usedSeqNumMap.put(nextSeqNum, 1);
    }
    return nextSeqNum;
  }

  @GET
  @Path("/sessionInfo")
  @Produces(MediaType.TEXT_PLAIN)
  public String getSessionID(@Context HttpServletRequest req)
  {
    HashMap<String, String> map = new HashMap<>();
    try
    {
      HttpSession session = req.getSession();
      session.invalidate();
      req.getSession(true);
      map.put("id", session.getId());
      return(new Gson().toJson(map));
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource","","","", "Exception:", e);
      return("");
    }
  }

  public void jsonToMap(String argString)
  {
    inputCmdMap = null;
    inputCmdMap = new TreeMap<String, String>();
    try
    {
      JSONParser parser = new JSONParser();
      JSONObject jsonObject = (JSONObject) parser.parse(argString);

      for (Map.Entry entry : (Set<Map.Entry>) jsonObject.entrySet())
      {
        String Key = entry.getKey() + "";
        String value = entry.getValue() + "";
        if (null == value || value.equalsIgnoreCase("NA") || value.equals("") || null == Key || Key.equalsIgnoreCase("NA") || Key.equals("") || Key.equalsIgnoreCase("undefined")||Key.equalsIgnoreCase("imageName"))
        {
          continue;
        }
        inputCmdMap.put(Key, value);
      }
    }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource","","","", "Exception:", e);
    }

    DrillDownLogger.logDebugLog("RestResource","","","", "inputCmdMap " + "-----" + " " + inputCmdMap.toString());
  }

  @POST
  @Path("/seqDiagram")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getSeqDiagramData(String script, @QueryParam("cmdArgs") String cmdArgs,
                                   @QueryParam("ndeIPAddr") String ndeIPAddr,
                                   @QueryParam("ndeTomcatPort") String ndeTomcatPort,
                                   @QueryParam("filterGreaterThan") int filterGreaterThan,
                                   @QueryParam("filterTop") int filterTop,
                                   @QueryParam("imageName") String imageName,
                                   @QueryParam("highLightWallTime") int highLightWallTime,
                                   @QueryParam("classWidth") int classWidth,
                                   @QueryParam("filters") String filters,
                                   @QueryParam("testRun") String testRun,
                                   @QueryParam("ignoreFilterCallOuts") String ignoreFilterCallOuts,
                                   @QueryParam("selectedNegativeMethod") String selectedNegativeMethod,
                                   @QueryParam("cacheId") String cacheId) throws ParseException
  {
    DrillDownLogger.logInfoLog("RestResource","getSeqDiagramData","","", "getSeqDiagramData CASE STARTED ...." + 
                                 "cmdargs " + cmdArgs + " ndeIPAddr " + ndeIPAddr + " ndeTomcatPort "+ ndeTomcatPort +" filterGreaterThan "+filterGreaterThan+" filterTop "+filterTop+" imageName "+imageName+" highLightWallTime "+highLightWallTime+" classWidth "+ classWidth+" filters "+ filters + ", ");

    String startTimeInDateFormat = "";
    String endTimeInDateFormat = "";
    long startCaching = System.currentTimeMillis();
    String resultFromCache="";
    String inputCmdMap_hascode = "";
    info.getQueryParameters();
    jsonToMap(script);
        
    if(!script.equals(""))
    {
      try
      {
        JSONParser parser = new JSONParser();
        JSONObject obj = (JSONObject)parser.parse(script);
        cmdArgs = obj.get("cmdArgs").toString();
        imageName = obj.get("imageName").toString();
        filterGreaterThan = Integer.parseInt(obj.get("filterGreaterThan").toString()) - 1;
        classWidth = Integer.parseInt(obj.get("classWidth").toString());
        highLightWallTime = Integer.parseInt(obj.get("highLightWallTime").toString());
        filterTop = Integer.parseInt(obj.get("filterTop").toString());
        filters = obj.get("filters").toString();
        testRun = obj.get("testRun").toString();
        testRun = testRunNo(testRun);
        ignoreFilterCallOuts = obj.get("ignoreFilterCallOuts").toString();
        selectedNegativeMethod = obj.get("selectedNegativeMethod").toString();
        String strStartTimeINMS ="";
        String strEndTimeINMS = "";
        
        strStartTimeINMS = obj.get("startTimeINMS").toString();
        strEndTimeINMS = obj.get("endTimeINMS").toString();
        
        if (obj.get("cacheId") != null )
          cacheId = obj.get("cacheId").toString();
        
        if(validateField(strStartTimeINMS))
          startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTimeINMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        if(validateField(strEndTimeINMS))
          endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTimeINMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }  
      catch (Exception e)
      { 
        DrillDownLogger.logDebugLog("RestResource","","","","Exception ----- " + e);
      }    
    }
    if (validateField(cacheId))
    {
      inputCmdMap_hascode = CachingManager.getKeyForCaching(inputCmdMap);    
      resultFromCache = CachingManager.InitCache(inputCmdMap_hascode, 5, cacheId);
    }
    if(null != resultFromCache && !isEmptyString(resultFromCache) ) 
    {
      return resultFromCache;
    }
    String method = "ndi_db_get_fp_data";
    String[][] dbCallingArray =null;

    boolean bolRsltFlag;
    Vector getResultVector = new Vector();

    CmdExec objCmdExecNDI = null;
    objCmdExecNDI = new CmdExec();
    bolRsltFlag  = objCmdExecNDI.getResultByCommand(getResultVector, method, cmdArgs, 0, userName, null);

    DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_fp_data", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + bolRsltFlag);

    if (bolRsltFlag == false)
    {
      DrillDownLogger.logDebugLog("RestResource", "getSeqDiagramData", "", "", "getMCT case for error case...." + "cmdargs " + cmdArgs);
      String ErrorMsg = "";

      for(int i = 0; i < getResultVector.size(); i++)
      {
        String tmpstr = getResultVector.get(i).toString().trim();
        tmpstr = tmpstr.replace("'", " ");
        ErrorMsg = ErrorMsg.concat(tmpstr);
      }
      return("{\"Status\":\"" + ErrorMsg + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}");
    }
    int sizeOfCol = 0;
    String[] splittedLine;

      sizeOfCol = rptUtilsBean.split(getResultVector.get(0).toString(), "|").length;

       dbCallingArray = new String[getResultVector.size()][sizeOfCol];
        
      try
      {
        for(int i = 0; i < getResultVector.size(); i++)
        {
          String tmpStr = getResultVector.get(i).toString();
          splittedLine = tmpStr.split("\\|", -1).clone();
          dbCallingArray[i] = splittedLine;
        }
        
      }
      catch (Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "ndi_get_fp_data", "", "", "Exception - ", e);
      }  
      NDGenerateSequenceDiagram obj1 = new NDGenerateSequenceDiagram(testRun);
      obj1.setFilterTop(filterTop);
      obj1.setFilterGreaterThan(filterGreaterThan);
      obj1.setHightlightWallTime(highLightWallTime);
      obj1.setWidthOfBox(classWidth);
      StringBuffer msg = new StringBuffer();
      HashMap jsonObject = new HashMap();
      String[] arr=null;
      String[] arrNameFilter=null;
      if (validateField(filters) || validateField(selectedNegativeMethod))
      {
        if (validateField(filters))
        {
          arr = filters.split(",");
          jsonObject.put("filters", arr);
        }
        if(validateField(selectedNegativeMethod))
        {
          arrNameFilter = selectedNegativeMethod.split(",");
        }
        dbCallingArray = obj1.getArrayBasedOnFilterOnlyIfPckg(dbCallingArray, arr, msg,arrNameFilter); 
      }

    obj1.createSequenceDiagram(dbCallingArray, imageName, msg, ignoreFilterCallOuts);

    try
    {
      if(msg.length() > 0)
      {
        DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_fp_data", "", "", "msg length is greater than 0 hence returning.." + msg.toString());
        jsonObject.put("errorMsg", msg.toString());
      }
      else
      {
          DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_fp_data", "", "", "returning image name with ip and port..");
          imageName = "/common/" + imageName;
          String scheme = info.getRequestUri().getScheme();
          if(ndeIPAddr!=null && ndeTomcatPort!=null)
          {
            imageName = scheme + "://" + ndeIPAddr + ":" + ndeTomcatPort + imageName;
          }
          jsonObject.put("img", imageName);
      }
      jsonObject.put("filterForTop", filterTop);     
      jsonObject.put("filterGreaterThan", filterGreaterThan);
      jsonObject.put("highLightWallTime", highLightWallTime);
      jsonObject.put("classWidth", classWidth);
      jsonObject.put("startTimeInDateFormat",startTimeInDateFormat);
      jsonObject.put("endTimeInDateFormat",endTimeInDateFormat);
      jsonObject.put("coordinates",obj1.getCoordinatesArrayList());
      jsonObject.put("uniqueMethods",obj1.getUniqueSignatureForFilter(dbCallingArray));

      String jsonToReturn = new GsonBuilder().create().toJson(jsonObject);
      if (validateField(cacheId))
      {
          CachingManager.saveDataIntoFile(inputCmdMap_hascode.hashCode(), jsonToReturn, 5, cacheId);
          long endCaching = System.currentTimeMillis();
          long timeSpent = endCaching - startCaching;
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Sequence Diagram...." + "time "+ timeSpent+"ms.");
      }
      return(jsonToReturn);
    }
    catch(Exception e) 
    {
       DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data ", "", "", "Exception - ", e);
       return("[]");
    }
  }

  @GET
  @Path("/hotSpotData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getThreadHotspotData(@QueryParam("cmdArgs") String cmdargs,
                                   @QueryParam("pagination") String page,@QueryParam("fpStartTime") String fpStartTime,@QueryParam("fpEndTime") String fpEndTime, @Context HttpServletRequest hsr,
                                   @QueryParam("flowpathInstance") String isDrillDownFP)
  {
    long startTime = System.currentTimeMillis();
    String requestURL = hsr.getRequestURL().toString();
    String queryString = hsr.getQueryString();
    if(queryString.indexOf("resetAllConfigParams") !=-1)
    {
      DrillDownConfig.destroy();
    }
    DrillDownConfig.init();

    logger.debug("Rest Call Occured for fetching hotspots. Requested URL :{} and Requested URL's Parameters :{}", requestURL, queryString);
    logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());

    MultivaluedMap<String, String> hubMap = info.getQueryParameters();
    String method = "ndi_db_get_thread_hotspot_data";
    String tierName, serverName, appName;
    if(null != cmdargs && !cmdargs.equals("undefined") && cmdargs.equals("fromED"))
    {
       tierName = hubMap.getFirst("tierName");
       serverName = hubMap.getFirst("serverName");
       appName = hubMap.getFirst("appName");
       String testRun = hubMap.getFirst("testRun");
       testRun = testRunNo(testRun);
       String tierIDs = "" ; 
       String serverIDs = "";
       String appIDs = "";
       DrillDownExecuteQuery cc = new DrillDownExecuteQuery(testRun, "", null);
      if (validateField(tierName)) 
      {
       String[] str = tierName.split(","); 
       for (int i = 0; i < str.length; i++)
       {
          if(!tierIDs.equals(""))
          tierIDs = tierIDs+","+cc.getFlowpathMetaDataMappedIds("13",str[i],"","");  
          else
          tierIDs =  cc.getFlowpathMetaDataMappedIds("13",str[i],"","");
       }// for
       if (validateField(serverName)) 
       serverIDs = cc.getFlowpathMetaDataMappedIds("12", tierName.trim(),serverName.trim(), appName.trim());
       if (validateField(appName)) 
       appIDs = cc.getFlowpathMetaDataMappedIds("11", tierName.trim(),serverName.trim(), appName.trim());  
         
      }// if validatefield tier name
       
       cmdargs = " --testrun " + testRun + " --tierid " + tierIDs + " --abs_startTime " + hubMap.getFirst("strStartTime") +" --abs_endTime " + hubMap.getFirst("strEndTime");
        
       if(validateField(serverName) && validateField(appName)) 
       {
          
        cmdargs = cmdargs + " --serverid " + serverIDs +" --appid " + appIDs; 
        
       }
        
    }// if fromED
    
    String templateName = hubMap.getFirst("templateName");
    String totalResultCount;

    String templatePath = VTQueryUtils.getWorkPath();
    templatePath = templatePath + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    
    /*Indicates template name is passed which means the new velocity framework is to be used.*/
    int isVelocityFrameworkUsed = 1;
    
    if(validateField(templateName) && validateField(templatePath)){
      isVelocityFrameworkUsed = 1;
    }
    else{
      isVelocityFrameworkUsed = 0;
    }
    
    /*This block will only be executed when velocity framework is used.*/
    if(isVelocityFrameworkUsed == 1){
      Vector getResultCount = new Vector();
      Vector getResultVector = new Vector();
      HashMap jsonObject = new HashMap();
      
      VTArgsModel argsModel = new VTStart(userName).getQueryDataInVector(cmdargs + page, templateName, templatePath);
      
      getResultVector = argsModel.getResult();
        
      
      List<ThreadHotSpotDTO> hsList = new ArrayList<ThreadHotSpotDTO>();
      
      try{
        
          for (int i = 1; i < getResultVector.size(); i++) 
          {
            String strSplittedLine[] = getResultVector.get(i).toString().split("\\|");
            hsList.add(new ThreadHotSpotDTO(strSplittedLine, i));
          }


          String jsonToReturn = "[]";
          
          totalResultCount = "0";
         
          jsonObject.put("totalCount", argsModel.getCount());
            
          jsonObject.put("data", hsList);
          jsonToReturn = new Gson().toJson(jsonObject);
          
          logger.debug("Rest Call Completed for fetching hotspots. Total Time Taken :{} ms. and Response JSON is :{}", (System.currentTimeMillis() - startTime), jsonToReturn);
          return (jsonToReturn);
          
       }
       catch (Exception e)
       {
         DrillDownLogger.logExceptionLog("RestResource", "getThreadHotspotData", "", "", "Exception - ", e);
         return ("[]");
       }
      
    }
    
    
    Vector getResultVector = new Vector();
    Vector getResultCount = new Vector();
    HashMap jsonObject = new HashMap();
    String[][] dbCallingArray = null;
    CmdExec objCmdExecNDI = null;
    objCmdExecNDI = new CmdExec();
    boolean bolRsltFlag = false;
    boolean bolCountFlag = false;
    int index = 0;
    
    if(isDrillDownFP.equals("NA"))
    {
      /* getting hotspot count */
      bolCountFlag  = objCmdExecNDI.getResultByCommand(getResultCount, method, cmdargs + " --get_count 1", 0, userName, null);
      cmdargs = cmdargs + cmdargs + page;
    }
    /* Getting hotspots */
    bolRsltFlag  = objCmdExecNDI.getResultByCommand(getResultVector, method, cmdargs, 0, userName, null);
    
    DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);

    if (bolRsltFlag == false && bolCountFlag == false || bolRsltFlag == false)
    {
      DrillDownLogger.logDebugLog("RestResource", "getThreadHotspotData", "", "", "getMCT case for error case...." + "cmdargs " + cmdargs);
      String ErrorMsg = "";

      if(bolRsltFlag == false)
      {
      for(int i = 0; i < getResultVector.size(); i++)
      {
        String tmpstr = getResultVector.get(i).toString().trim();
        tmpstr = tmpstr.replace("'", " ");
        ErrorMsg = ErrorMsg.concat(tmpstr);
      }
      return("{\"Status\":\"" + ErrorMsg + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}");
      }
      else
      {
      for(int i = 0; i < getResultCount.size(); i++)
      {
        String tmpstr = getResultCount.get(i).toString().trim();
        tmpstr = tmpstr.replace("'", " ");
        ErrorMsg = ErrorMsg.concat(tmpstr);
      }
      return("{\"Status\":\"" + ErrorMsg + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}");
      }
    }
    else if(bolRsltFlag == true)
    {
      
      List<ThreadHotSpotDTO> hsList = new ArrayList<ThreadHotSpotDTO>();
      
      try{
         
          for (int i = 1; i < getResultVector.size(); i++) 
          {
            String strSplittedLine[] = getResultVector.get(i).toString().split("\\|");
            ThreadHotSpotDTO t = new ThreadHotSpotDTO(strSplittedLine, i);
            
            if(validateField(isDrillDownFP) && validateField("fpStartTime") && validateField(fpEndTime))
            {
              long hsEndTime = Long.decode(t.getHsTimeInMs()) + t.getHotSpotDuration();
              if(Long.parseLong(fpEndTime) >= Long.parseLong(t.getHsTimeInMs()) && Long.parseLong(fpStartTime) <= hsEndTime)
              {
                hsList.add(t);
              }
            }
            else
            {
              hsList.add(t);
            }  
          }
            
            String jsonToReturn = "[]";
            
            totalResultCount = "0";
            if(getResultCount != null && getResultCount.size() > 1)
            {
              totalResultCount = getResultCount.get(1).toString();
            }
            
              jsonObject.put("totalCount", totalResultCount);
            
            jsonObject.put("data", hsList);
            jsonToReturn = new Gson().toJson(jsonObject);

            return (jsonToReturn);
       }
       catch (Exception e)
       {
         DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data ", "", "", "Exception - ", e);
         return ("[]");
       }
     }
   return ("[]");
  }
}
