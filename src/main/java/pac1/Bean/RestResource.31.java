package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

@Path("/ddr")
public class RestResource
{
  private TreeMap<String,String> inputCmdMap;
  FlightRecorderStart frcObj = null;
  String userName = "appuser";
  
  @Context
  private UriInfo info;
  
  
  @GET
  @Path("/removeJFR")
  @Produces(MediaType.TEXT_PLAIN)
  public String removeJFR()
  {
    try
    {
        MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        String tr= queryParams.getFirst("testRun");
        String testRun = testRunNo(tr); 
        String removeFile= queryParams.getFirst("removeFile");
        String tierName= queryParams.getFirst("tierName");
        String serverName= queryParams.getFirst("serverName");
        String instanceName= queryParams.getFirst("instanceName");
        String pid= queryParams.getFirst("pid");
        String partition= queryParams.getFirst("partition");
        String timestamp= queryParams.getFirst("timestamp");
        String filePath= queryParams.getFirst("filePath");
        String userName= queryParams.getFirst("userName");
        String mode= queryParams.getFirst("mode");
        String isFrom= queryParams.getFirst("isFrom");
        String index= queryParams.getFirst("index");
        String location= queryParams.getFirst("location");
        String productKey= queryParams.getFirst("productKey");
        
        String updatedLine = "";  

        updatedLine = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + timestamp + "|" + filePath + "|" + userName + "|" + mode + "|" + isFrom + "|" + "-";
     
        DrillDownLogger.logInfoLog("RestResource", "removeJFR ", "", "", "Method called. The updatedLine- " + updatedLine);
        
        if(null == frcObj)
        {
          frcObj = new FlightRecorderStart();
        }
       
        return frcObj.updateAndRemoveJFR(testRun, removeFile, index, updatedLine, userName, productKey);
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
  
      return ex.getMessage();
    }

    
  }
  @GET
  @Path("/getTestRunMode")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTestRunMode(@QueryParam("testRun")  String testRun)
  {
    String responseText = "";
    
    boolean isNDMode = false;
    try
    {
        
        testRun = testRunNo(testRun); 
       
        isNDMode = getNDKeyValue(testRun);
        if(!isNDMode)
          responseText = "false"; 
        else
          responseText = "true";
        
        return responseText;    
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      return "false";
    }
  }
  @GET
  @Path("/getTimeStamp")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTimeStampForDDR(@QueryParam("graphTimeKey")  String graphTimeKey, @QueryParam("testRun")  String testRun)
  {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside getTimeStamp");
    
    String responseText = "";
      
    // Fails early on a non-numeric test run
    Integer.decode(String.valueOf(testRun));
    
    testRun = testRunNo(testRun); 
    int testRunNoInt = Integer.decode(testRun);
    
    try
    {
      long trDuration = 0;
      
      HashMap<String, String> hm = new HashMap<>();
     // Getting starttime of test run
      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRunNoInt), "MM/dd/yy HH:mm:ss", null);

      long endTime = 0l;
      long trStartTime = 0l;
      // Getting duration of tst run and its endTime
      trDuration = new PartitionInfoUtils().getTestRunDurationByTestRun(testRunNoInt, TestRunDataType.getTestRunPartitionType(testRunNoInt));
      endTime = startTime + trDuration ;
      trStartTime = startTime + 0;
      long ddrStartTime = 0;
      long ddrEndTime = 0;
      if(graphTimeKey.startsWith("Whole")){
        DrillDownLogger.logDebugLog("RestResource", "getTimeStampForDDR", "", "", " Whole Scenario ...  graphTimeKey = " + graphTimeKey);
        ddrStartTime = trStartTime ; //trStartTime
        ddrEndTime = endTime; 
        
      }else{
        DrillDownLogger.logDebugLog("RestResource", "getTimeStampForDDR", "", "", " LastNMinutes .... graphTimeKey = " + graphTimeKey);
        long nMinInMilliSec = Integer.parseInt(graphTimeKey) * 60 * 1000;
        if(trDuration >= nMinInMilliSec){
          ddrStartTime = endTime - nMinInMilliSec; //endTime - (nminInMilliSec)
          ddrEndTime = endTime;
        }else{
          ddrStartTime = trStartTime;
          ddrEndTime = endTime;
        }
     }
     ///convert long value of ddrStartTime and ddrEndTime into orignal date format
    String ddrStartTimeInDateFormat =   ExecutionDateTime.convertDateTimeStampToFormattedString(ddrStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
    String ddrEndTimeInDateFormat =   ExecutionDateTime.convertDateTimeStampToFormattedString(ddrEndTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
    
    
    hm.put("ddrStartTime",String.valueOf(ddrStartTime));
    hm.put("ddrEndTime", String.valueOf(ddrEndTime));
    hm.put("trDuration", String.valueOf(trDuration));
    hm.put("ddrStartTimeInDateFormat",ddrStartTimeInDateFormat);
    hm.put("ddrEndTimeInDateFormat", ddrEndTimeInDateFormat);
    
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "hm---"+hm);
      Gson gson = new GsonBuilder().create();
      responseText = gson.toJson(hm);
      
      return responseText; 
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getTransactionFlowQueryData", "", "", "Exception - " , e);
      return "[]";
    }
  }
  @GET
  @Path("/getTestRunStatus")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTestRunStatus(@QueryParam("testRun") String trNo)
  {
    DrillDownLogger.logDebugLog("RestResource", "getTestRunStatus", "", "", "Method Called ...");
    String command ="nsu_show_netstorm"; 
    trNo = testRunNo(trNo); 
    Vector vec = new Vector();
    CmdExec obj = new CmdExec();
    String responseText = "";
    
    HashMap<String,Object> minMap = new HashMap<String, Object>();
    List<TRInfoDTO> listOfTRInfoDTO = new ArrayList<TRInfoDTO>();
    
    try
    {
       if(obj.getResultByCommand(vec, command, "",0, userName, null) && (vec.size() >= 2))
       {
         // first line holds the column names; lines 1 to n are mapped by those columns
          HashMap<String,Integer> keys = new HashMap<>();

          String[] keyArray = vec.get(0).toString().replaceAll("\\s+" , " ").split(" ");
          for(int k=0; k < keyArray.length; k++)
          {
             keys.put(keyArray[k],k);
          }
          
          for(int z=1 ; z< vec.size(); z++)
          {
             String[] temp = vec.get(z).toString().replaceAll("\\s+" , " ").split(" ");
             TRInfoDTO trInfoDTO = new TRInfoDTO(temp, keys);
             if(trInfoDTO.getTrNo().equals(trNo))
               listOfTRInfoDTO.add(trInfoDTO);
          }
       }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);        

    }
    minMap.put("data", listOfTRInfoDTO);
    responseText = new Gson().toJson(minMap);
    return responseText;
  }
  private void generateMapOfInputs(HashMap<String, String> cmdMap)
  {
    inputCmdMap = null;
    inputCmdMap = new TreeMap<String, String>();
  
    Set<String> inputSet = cmdMap.keySet();

    for(String key : inputSet)
    {
      String value = (String)cmdMap.get(key); 

      if( (null == key) || key.equalsIgnoreCase("NA") || key.equals("") || 
       ( (null == value) || (value.equalsIgnoreCase("NA")) || (value.equals("")) || value.equalsIgnoreCase("undefined"))  )
          continue;
      
      inputCmdMap.put(key, value);
    }
  }
}
