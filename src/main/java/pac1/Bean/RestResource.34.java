package pac1.Bean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.AuditLog.main.CavAuditLogger;

@Path("/ddr")
public class RestResource
{
  public static HashMap<String, HashMap <String, String>> mapObjGroupAndScript = null;
  String userName = "appuser";
  boolean CacheAgg = true;
  
  @Context
  private UriInfo info;

 
  
  @POST
  @Path("UserDefinedQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String deleteUserDefinedQueries(HashMap<String, String> reqQueryMap) 
  {
    
    String testRun = reqQueryMap.get("testRun");
    testRun = testRunNo(testRun); 
    String queryArray = reqQueryMap.get("queryArray");
    String indexArray = reqQueryMap.get("indexArray");
    String deleteQuery = reqQueryMap.get("deleteQuery");
    HashMap<String, String> mapResultObj = new HashMap<String, String>();
    String path = Config.getWorkPath() +"/webapps/logs/TR"+testRun+"/userDefinedQuery";
    
   
    try
    {
      File fileDir = new File(path);
      
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "query" + queryArray+" *****  index " + indexArray);
      queryArray = queryArray.replace("{", "").replace("}", "");
      indexArray = indexArray.replace("{", "").replace("}", "");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "query" + queryArray.split(",")+" *****  index " + indexArray);
      if (!fileDir.exists())
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "path dir doesnt exist");
        fileDir.mkdirs();
      }
      
      UserDefinedQueries userDefinedQueries = new UserDefinedQueries();
      
      if (validateField(deleteQuery)) 
      {
        HashMap<String, String> tempMap =  userDefinedQueries.deleteUserQuery(queryArray.replace("\"", "").split(","), testRun, indexArray.replace("\"", "").split(","));
        mapResultObj.putAll(tempMap);
      } 
     
    }
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
        String json = new GsonBuilder().create().toJson(mapResultObj);
        return json;
  } //End of deleteUserDefinedQueries
  
  
  @GET
  @Path("UserDefinedQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String UserDefinedQueries() 
  {
    MultivaluedMap queryParams = info.getQueryParameters();
    String testRun = testRunNo((String) queryParams.getFirst("testRun"));
    String queryName = (String) queryParams.getFirst("queryName");
    String index = (String) queryParams.getFirst("index");
    String queryAutofill = (String) queryParams.getFirst("queryAutofill");
    String path = Config.getWorkPath() +"/webapps/logs/TR"+testRun+"/userDefinedQuery";
    String fileName = (String) queryParams.getFirst("fileName");
    String modify = (String) queryParams.getFirst("modify");
    HashMap mapResultObj = new HashMap();
    String saveQuery = (String) queryParams.getFirst("saveQuery");
    String deleteQuery = (String) queryParams.getFirst("deleteQuery");
    String showQuery = (String) queryParams.getFirst("showQuery");
    String showQueryData = (String) queryParams.getFirst("showQueryData");
    String user = (String) queryParams.getFirst("user");
    String description = (String) queryParams.getFirst("description");
    String queryData = (String) queryParams.getFirst("queryData");
    String openReport = (String) queryParams.getFirst("openReport");
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "dirPath" + path);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", validateField(showQueryData) + "validate show data  " + validateField(saveQuery) + " save  ");
    
    try
    {
      File fileDir = new File(path);
      if (!fileDir.exists())
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "path dir doesnt exist");
        mapResultObj.put("error", "Directory of user defined doesn't exist");
        fileDir.mkdirs();
      }
      
      UserDefinedQueries userDefinedQueries = new UserDefinedQueries();
      
      if (validateField(showQuery))
      {
        mapResultObj.putAll(userDefinedQueries.showQuery(testRun));
      }
      else if (validateField(saveQuery))
      {
        mapResultObj.putAll(userDefinedQueries.saveQuery(queryName, queryData, testRun, description, user, openReport, queryAutofill, modify));
      }
      else if (validateField(showQueryData))
      {
        mapResultObj.putAll(userDefinedQueries.showData(queryName, testRun));
      }
    }
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    String json = new GsonBuilder().create().toJson(mapResultObj);
    return json;
  } //End of UserDefinedQueries
  
  
  @GET
  @Path("/getSystemDefinedQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getSystemDefinedQueries() 
  {
    String testRun = info.getQueryParameters().getFirst("testRun");
    testRun = testRunNo(testRun); 
    boolean isNDTestRun = getNDKeyValue(testRun);
    
    BufferedReader br = null;
    BufferedReader br1 = null;
    
    Vector vec = new Vector(10,5);
    List listOfSysDefObj = new ArrayList();
    String systemDefinedDir = Config.getWorkPath() + "/.nd";
    String systemDefinedFileName= systemDefinedDir+"/systemdefinedquery.conf";
    File directory = new File(systemDefinedDir);
    
  //make directory if it is not exist
    try
    {
      if(!directory.exists())
      {
        if (directory.mkdirs()) 
        {
            DrillDownLogger.logDebugLog("System Defined Queries", "sysdef files", "", "", "Directory created successfully");
        } 
      }
    } 
    catch (Exception e) 
    {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    
    File file = new File(systemDefinedFileName);
    if(!file.exists())
    {
      createSysDefFile(systemDefinedFileName);
    }
    try 
    {
      br1 = new BufferedReader(new FileReader(systemDefinedFileName));
      String headerLine = br1.readLine().toString();
      String[] token = headerLine.split("\\|" ,-1);
      // an outdated header is replaced by a freshly written default file
      if(token.length <5)
      {
        file.delete();
        createSysDefFile(systemDefinedFileName);
      }
      br = new BufferedReader(new FileReader(systemDefinedFileName));
      String line =null;
      
      while ((line = br.readLine()) != null)
      {
        vec.add(line);
      }
      br.close();
      for(int i=1;i< vec.size();i++)
      {
        if((vec.get(i).toString().trim().equals("")) || (vec.get(i).toString().trim().startsWith("#")))
          continue;
        String[] parts = vec.get(i).toString().split("\\|" ,-1);
        if((isNDTestRun) && ("0".equals(parts[2])))
          {
            continue;
          }
        else if((!isNDTestRun) && ("0".equals(parts[3])))
          {
            continue;
          }
        else
        {
          SystemDefinedQueryDTO objSystemDefinedQueryDTO = new SystemDefinedQueryDTO();
          objSystemDefinedQueryDTO.setLabel(parts[0]);
          objSystemDefinedQueryDTO.setCode(parts[1]);
          if(isNDTestRun)
            objSystemDefinedQueryDTO.setVisible(parts[2]);
          else
            objSystemDefinedQueryDTO.setVisible(parts[3]);
          objSystemDefinedQueryDTO.setDescription(parts[4]);
          listOfSysDefObj.add(objSystemDefinedQueryDTO);
        }
      } 
      HashMap<String, List> mapSysDefQuery = new HashMap<String, List>();
      mapSysDefQuery.put("systemDefinedQueryList", listOfSysDefObj);
      Gson gson1 = new GsonBuilder().create();
      return gson1.toJson(mapSysDefQuery);
    } 
    catch (Exception ex) 
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", ex.toString());
      DrillDownLogger.logExceptionLog("RestResource", "systemDefinedQueries", "", "", "FileNotFound- " , ex);
      return "{\"errorStatus\":\"System Defined Queries file does not exist.\"}";
    } 
    finally 
    {
      try 
      {
        if (null != br) 
          br.close();
        if(null != br1)
          br1.close();
      } 
      catch (Exception ex) 
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", ex.toString());
        DrillDownLogger.logExceptionLog("RestResource", "systemDefinedQueries", "", "", "FileNotFound- " , ex);
        return "{\"errorStatus\":\"System Defined Queries file does not exist.\"}";
      }
    }
  }// End of getSystemDefinedQueries
  
  
  public void createSysDefFile(String systemDefinedFileName)
  {
    try
    {
      PrintWriter writer = new PrintWriter(systemDefinedFileName, "UTF-8");
      writer.println("label|code|displayND|displayNS|description");
      writer.println("URL|0|1|1|URL Summary Report");
      writer.println("Session|1|1|1|Session Summary Report");
      writer.println("Transaction|2|1|1|Transaction Summary Report");
      writer.println("DB Requests|3|1|0|DB Queries Report");
      writer.println("Exception|4|1|0|Exception Report");
      writer.println("Method Timing|7|1|0|Method Timing Report");
      writer.println("FlowPath|9|1|0|Flowpath Report");
      writer.println("Page|5|1|1|Page Summary Report");
      writer.println("Service|6|0|0|Service Report");
      writer.println("Logs|8|0|0|Logs Report");
      writer.close();
    }
    catch(Exception ex)
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", ex.toString());
    }
  }
  
  
  public  static String getGeneratorId(String generatorName ,String testRunNo)
  {
    
    String label = generatorName;
    HashMap<String, String> mapObj = new HashMap<String, String>();
    Vector vecComputingVector = NetCloudData.getNetCloudData(Integer.parseInt(testRunNo));
    if (vecComputingVector != null)
    {
      LinkedHashMap mapOfGen = NetCloudData.getGeneratorDetailsWithTR(vecComputingVector, Integer.parseInt(testRunNo));
      // maps generator name (second detail entry) to generator id
      for (Map.Entry e : (Set<Map.Entry>) mapOfGen.entrySet())
      {
        String token = (String) e.getKey();
        mapObj.put((String) ((ArrayList) mapOfGen.get(token)).get(1), token);
      }
    }

    if(null == mapObj)
      return "";
    return mapObj.get(label);
  }
  
  /**
   * This is method is used to get the Group name and script path.
   * @return map of group name to script for the test run, or null
   */
  public  static HashMap <String, String> scriptMapOfGroup(String Id)
  {
    String strId = Id+"";
    if(null == mapObjGroupAndScript)
    {
      readScenarioAndUpdateMap(Integer.decode(strId));
    }

    if(null != mapObjGroupAndScript)
    {
      HashMap <String, String> grpAndScript = mapObjGroupAndScript.get(strId);
      if(null == grpAndScript)
      {
        readScenarioAndUpdateMap(Integer.decode(strId));
        return mapObjGroupAndScript.get(strId);
      }
      return grpAndScript;
    }
    return null;
  }
  
  private static void  readScenarioAndUpdateMap(int testId)
  {
    HashSet <String> sgrp= getKeywordValues("SGRP",testId);
    HashMap <String, String> grpNameAndScript = new HashMap<String, String>();
    if ( (null != sgrp) && (sgrp.size() > 0))
    {
      Iterator <String> itr = sgrp.iterator();
      while(itr.hasNext())
      {
        String strGsVal = itr.next();
        String []token = strGsVal.split(" ", -1);
        grpNameAndScript.put(token[1], token[6]);
      }
    
      if( (null == mapObjGroupAndScript))
        mapObjGroupAndScript = new HashMap<String, HashMap <String, String>>();
      
      mapObjGroupAndScript.put(testId+"", grpNameAndScript);
    }
  }
  
  /**
   * This is method is used to get the record of specific keyword from GS file
   * @param keyword
   * @param testId
   * @return lines starting with the keyword, or null if the file is missing or unreadable
   */
  public static HashSet<String> getKeywordValues(String keyword,int testId)
  {
    DrillDownLogger.logDebugLog("RestResource", "getKeywordValues", "", "", "Method called. Keyword =  "+ keyword+" and TR"+testId);

    HashSet<String> hashSet = new HashSet<String>();
    FileInputStream fstream = null;
    BufferedReader bReader = null;
    try
    {
      String scenarioFile = "";
      scenarioFile = Scenario.getSortedTRScenFileWithAbsolutePath(testId);
      
      File checkAscFile = new File(scenarioFile);      
      
      if(!checkAscFile.exists())
      {
        DrillDownLogger.logErrorLog("RestResource", "getKeywordValues", "", "", "File do not exist on path scenarioFile = " + scenarioFile);
        return null;
      }
      
      fstream = new FileInputStream(scenarioFile);
      bReader = new BufferedReader(new InputStreamReader(fstream));

      String strLine = null;
      while ((strLine = bReader.readLine()) != null)
      {
        if (strLine.startsWith(keyword))
        {
          hashSet.add(strLine);
        }
      }
      bReader.close();
      fstream.close();
    }

    catch (Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getKeywordValues", "", "", "Exception", ex);
      return null;
    }
    return hashSet;
  }

  private String getScriptNameFromMap(String groupName ,HashMap <String, String> grp2ScriptMap)
  {
    String script ="";
    if((null != grp2ScriptMap) && (0 < grp2ScriptMap.size()))
    {
      script = grp2ScriptMap.get(groupName);
    }
    return script;
  }


  private String getNSErrorCode(String script_name, String err_desc)
  {
    String fname = "nsu_get_errors";
    String arg;
    String errCode = "";

    Vector out = new Vector();
    arg = script_name+" 1";
    CmdExec cmdExec = new CmdExec();
    boolean status = cmdExec.getResultByCommand(out, fname, arg, 0, userName, null);
    if (status == false)
    {
      return errCode ;
    }
    // each output line is "<code>-<description>"
    for (int i = 0; i < out.size(); i++)
    {
      String[] tk = out.get(i).toString().split("-");
      if(err_desc.equals(tk[1].trim()))
      {
        errCode = tk[0];
        break;
      }
    }
    return errCode.trim();
  }
  

  private boolean validateJson(String strjson)
  {
    if((null == strjson) || (0 >= strjson.length()) || (!CacheAgg) ||(strjson.equalsIgnoreCase("Error")) ||(strjson.startsWith("{\"ERROR:"))  )
      return false;
    else
      return true; 
  }
  

  @GET
  @Path("/getWanEnv")
  @Produces(MediaType.TEXT_PLAIN)
  public String getWanEnv() 
  {
    String testRunTemp = info.getQueryParameters().getFirst("testRun");
    String testRun = testRunNo(testRunTemp); 
    try
    {
      String TRData = TestRunDataUtils.getTestRunSummary_Top(Integer.parseInt(testRun));
      return TestRunDataUtils.getWanEnv(TRData)+""; 
    } 
    catch (Exception ex) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "getWanEnv", "", "", "Exception", ex);
    }
    return "0"; 
  }
  
  
  @GET
  @Path("/setCavAuditLog")
  @Produces(MediaType.TEXT_PLAIN)
  public String setCavAuditLog() 
  {

    MultivaluedMap queryParams = info.getQueryParameters();
    
    String userName = (String) queryParams.getFirst("userName");
    String productKey = (String) queryParams.getFirst("productKey");
    String action = (String) queryParams.getFirst("action");
    String moduleName = (String) queryParams.getFirst("module");
    String feature = (String) queryParams.getFirst("feature");
    String monitorName = (String) queryParams.getFirst("monitorName");
    String description = (String) queryParams.getFirst("description");
    
    
    if(!validateField(monitorName))
    {
      if(action.startsWith("Open "))
        action = action.substring(5).trim() + " Open";
      if(!validateField(description))
        description = action+" Successfully";
      monitorName = "AppMonitoring"; 
    }
    String module = rptUtilsBean.getModuleNameForAuditLog(monitorName, moduleName,feature);
    String errorMsg = "Cav Audit Logged Successfully";
    try
    {
      CavAuditLogger.log(20000, userName, productKey, module, action, description);
    } 
    catch (Exception ex) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      errorMsg = "error while logging CAV AUDIT "+ex.getMessage();
    }

    return errorMsg;
  }
  
  
  
  public String getBackendID(String id, String pttId)
  {
    if(!validateField(pttId))
      return "";
    
    int Id = Integer.decode(id);
    int TRId = Integer.decode(testRunNo(id));
    NDTestRunMetaData testRunMetaData = null;
    testRunMetaData = NDMetaData.testRunDataMetaDataMap.get(TRId);
    if(testRunMetaData == null)
    {
      testRunMetaData = NDMetaData.addTestRunEntryIntoMap(TRId);
    }
    
    ConcurrentHashMap pttWithBacked = testRunMetaData.getEntityMap();
    if(null != pttWithBacked)
    {
      return getbackendIdFromMap(pttWithBacked, pttId);
    }
    else 
      return "";
  } //End of getBackendID
  
}
