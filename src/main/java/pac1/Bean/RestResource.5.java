package pac1.Bean;

import WelreRex.dto.BackendCalloutData;
import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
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
private TreeMap<String, String> inputCmdMap;
String userName = "ddruser";
String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");

@Context 
private UriInfo info;   

public static void filterNDMethods(String stackTrace, StringBuilder filteredTrace) {
  String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
  String[] stackParts = new String[0];
  String[] methods;
  if ("0".equals(disableVariableStackData)) {
    methods = stackTrace.split("\\|");
  } else {
    stackParts = stackTrace.split("%20");
    methods = stackParts[0].split("\\|");
  }
  StringBuilder methodBuilder = new StringBuilder();
  int skipFilter = 0;
  for (int i = 0; i < methods.length; i++) {
    methodBuilder.append(methods[i]);
    methodBuilder.append("|");
  }
  String result = methodBuilder.toString();
  StringBuilder resultBuilder = new StringBuilder(result);
  if (stackParts.length > 1 && skipFilter == 0) {
    String[] variables = stackParts[1].split("&");
    if (variables.length > 0) {
      resultBuilder.append("%20");
      for (int i = 0; i < variables.length; i++) {
        String[] keyAndStack = variables[i].split("#");
        if (keyAndStack.length > 1) {
          String[] frames = keyAndStack[1].split("\\|");
          String filtered = "";
          for (int j = 0; j < frames.length; j++) {
            String withFrame = filtered + frames[j];
            filtered = withFrame + "|";
            // a frame of the agent's own classes discards everything collected so far
            if (frames[j].startsWith("com.dorrerio.nd")) {
              filtered = "";
            }
          }
          if (!filtered.equals("")) {
            resultBuilder.append(keyAndStack[0] + "#");
            resultBuilder.append(filtered.substring(0, filtered.length() - 1));
          }
          if (i < variables.length - 1 && !filtered.equals("")) {
            resultBuilder.append("&");
          }
        }
      }
      result = resultBuilder.toString();
    }
  }
  filteredTrace.append(result);
}

private String handleNewFormatSeqB(ParseFlowPathSeqments parsePathSeq, String testRun, String appId, String sqbValue,
    String flowPathInstance, Set<Integer> backendIdList, Set<Integer> backendSubTypeIdSet) {
  try {
    parsePathSeq.getAggAllCalloutsEx(sqbValue, flowPathInstance, appId, backendIdList, backendSubTypeIdSet);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Completed Handling new formatted SQB for " + flowPathInstance + " size " + parsePathSeq.getAggMapForAllBackends().size());
  } catch (Exception ex) {
  }
  return "";
}
  
@GET
@Path("/backendNameForHotspot")
@Compress
@Produces(MediaType.TEXT_PLAIN)
public String getBackendData(@QueryParam("testRun") String testRun,
    @QueryParam("tierId") String tierId,
    @QueryParam("serverId") String serverId,
    @QueryParam("appId") String appId,
    @QueryParam("threadId") String threadId,
    @QueryParam("startTime") String startTime,
    @QueryParam("hsDuration") String hsDuration,
    @QueryParam("flowpathInstance") String flowpathInstance,
    @QueryParam("strStartTime") String strStartTime,
    @QueryParam("strEndTime") String strEndTime,
    @QueryParam("cacheId")String cacheId){

  String cacheIdNew = testRunNo(cacheId);
  String testRunNew = testRunNo(testRun);
  long startTimeMs = System.currentTimeMillis();
  String outputFromFile = "" ;  
  String key = ""; 
  //initializing multivalued map from uri info.
  MultivaluedMap<String, String> queryParams = info.getQueryParameters();
  if(validateField(cacheIdNew)){
    //filling the map declared in the beginning for creating key for caching and checking if data is already present in cache.
    generateMapOfInputs(queryParams);
    //creating key for cache using input parameters.
    key = CachingManager.getKeyForCaching(inputCmdMap);
    outputFromFile = CachingManager.InitCache(key,82,cacheIdNew);
  }
  if(null != outputFromFile && !isEmptyString(outputFromFile)){
    return outputFromFile ;
  }
  String output = getHotspotBackendDataJSON(testRunNew, tierId,
      serverId, appId,threadId, startTime, hsDuration, flowpathInstance, strStartTime, strEndTime,cacheIdNew);
  if(validateField(cacheIdNew)) {
    CachingManager.saveDataIntoFile(key.hashCode(),output,82, cacheIdNew);
    DrillDownLogger.logDebugLog("RestResource", "", "","", "Data fetched from DB for Hotspot BackendName....time " + (System.currentTimeMillis()-startTimeMs) +"ms.");
  }
  return output;
}  


public String getHotspotBackendDataJSON(String testRun, String tierId,
    String serverId, String appId,String threadId, String startTime, String hsDuration , String flowPathInstance,
    String strStartTime, String strEndTime, String cacheId) {
  logger.debug("Hotspot Backened Data Json Started ************************" );
  String json = "";
  try {
    HashMap<String, Object> mData = getHotspotBackendData(testRun, tierId, serverId, appId, threadId, startTime, hsDuration, flowPathInstance,strStartTime,strEndTime, cacheId);

    Gson gsonBuilder = new Gson();
    if(mData == null)
      json = gsonBuilder.toJson("[]");
    else
      json = gsonBuilder.toJson(mData);
  } catch (Exception ex) {
    DrillDownLogger.logDebugLog("RestResource", "", "", "","json>>>>>>>>" + json);
    HashMap<String , Object> messsageObj = getErrorData(ex.getLocalizedMessage());
    json = new Gson().toJson(messsageObj);
  }
  return json;
}

public HashMap<String, Object> getHotspotBackendData( String testRun, String tierId,
    String serverId, String appId,String threadId, String startTime, String hsDuration , String flowPathInstance,
    String strStartTime, String strEndTime, String cacheId) {
  
  long startTimeInEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
  long hsDurationInLong = Long.parseLong(hsDuration);
  long endTimeInEpoch = startTimeInEpoch + hsDurationInLong;
  
  // the query reaches 15 minutes past the hotspot end
  long queryEndTimeInEpoch = endTimeInEpoch + 15*60*1000;
  
  RestResourceProcessor processor = new RestResourceProcessor();
  String abs_startTime = Long.toString(startTimeInEpoch);
  String abs_endTime = Long.toString(queryEndTimeInEpoch);
  long cavEpochDiff = processor.getCavEpochDiff(Integer.parseInt(testRun));
  double strStartTimeInMs = 0.0;
  double endTimeInMs = 0.0;
  String fpStartTimeInMs = "";
  
  String cmdArgs = "";
  if(validateField(testRun)) cmdArgs = cmdArgs + " --testrun "+testRun;
  if(validateField(tierId)) cmdArgs = cmdArgs + " --tierid " + tierId;
  if(validateField(serverId)) cmdArgs = cmdArgs + " --serverid " + serverId;
  if(validateField(appId)) cmdArgs = cmdArgs + " --appid " + appId;
  if(validateField(threadId)) cmdArgs = cmdArgs + " --threadid " + threadId;
  if(validateField(abs_startTime)) cmdArgs = cmdArgs + " --abs_starttime " + abs_startTime;
  if(validateField(abs_endTime)) cmdArgs = cmdArgs + " --abs_endtime " + abs_endTime;
  if(validateField(flowPathInstance)){
    cmdArgs = cmdArgs + " --fpinstance " + flowPathInstance; 
    if(validateField(strStartTime)){
      strStartTimeInMs = Double.parseDouble(Long.toString(ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())));
    }
    endTimeInMs = strStartTimeInMs;

    fpStartTimeInMs = flowPathInstance;
  }
  cmdArgs = cmdArgs + " --get_seqbolb 1 ";
  
  Vector output = new Vector();
  CmdExec cmd = new CmdExec();
  boolean res = false;
  String controller = "ndi_db_get_flowpath_data";
  String errMsg = "";
  if("1".equals(enableJavaQuery)) {
    StringBuilder query = new StringBuilder();
    Vector backendData = new Vector();
    res = cmd.getResultByCommand(backendData, controller, cmdArgs+" --only_query 1",0, userName, null);
    if(!res) {
      for(int i =0; i< backendData.size(); i++) {
        errMsg = errMsg.concat(backendData.get(i).toString().trim().replace("'"," "));
      }
      HashMap<String , Object> messsageObj = getErrorData(errMsg);
      return messsageObj;
    }
    if(null != backendData && backendData.size() > 0){
      query.setLength(0);
      for(String table : (Vector<String>) backendData){
        query.append(table).append("\n");
      }
      DDRQueryLogger.log(10000, testRun, "RestResource", "getBackendData", " Query is: " + query.toString());
      res = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, output, "BackendData Query");
      DDRQueryLogger.log(5000, testRun, "RestResource", "getBackendData", " Query Output is: " + output.toString());
    }
  }else{
    res = cmd.getResultByCommand(output, controller, cmdArgs, 0, userName, null);
  }

  ArrayList<BackendHotSpotDTO> flowPathList = new ArrayList<BackendHotSpotDTO>();
  Set<Integer> backendIdList = new HashSet<Integer>();
  Set<Integer> backendSubTypeIdSet = new HashSet<Integer>();
  Map<Integer,String> backendIdNameMap = new HashMap<Integer,String>();
  Map<Integer,String> actualBackendIdNameMap = new HashMap<Integer,String>();
  Map<Integer, String> backendSubTypeNameMap = new HashMap<Integer, String>();
  HashMap<String,Object> map = new HashMap<String,Object>();
  String fileName = "";
  ParseFlowPathSeqments parsePathSeq = new ParseFlowPathSeqments(testRun);
  if(!res) { 
    DrillDownLogger.logDebugLog("RestResource", "getFlowpathData", "","", "getFlowpathData for error case hence returning ....cmdargs "+cmdArgs);
  } else {
    try{
      String title = output.get(0).toString();
      List<String> row = Arrays.asList(title.split("\\|"));
      int startTimeIndex = row.indexOf("StartTime");
 int appIdIndex =row.indexOf("Appid");
 int flowpathIndex =row.indexOf("FlowPathInstance");
 int blob = row.indexOf("flowpathsequenceblob");
 DrillDownLogger.logDebugLog("RestResource", "", "","", "sqbi:: "+blob);
 for (int i = 1; i < output.size(); i++) {
  String d = output.get(i).toString();
  row = Arrays.asList(d.split("\\|"));
  double startTime1 = (Double.parseDouble(row.get(startTimeIndex)) / 1000) + Double.parseDouble(cavEpochDiff + "");
  startTime1 = startTime1 * 1000;
  int isFlowpathEndsAfterCurrentHsEnd =Double.compare(startTime1, Double.parseDouble(endTimeInEpoch+""));
  //Sequence file blob value is printed here-----
  String sqbValue = (String)row.get(blob);
  DrillDownLogger.logDebugLog("RestResource", "", "","", "Sequence blob value------"+sqbValue);
 String appid = (String)row.get(appIdIndex);
 String fpInstance= row.get(flowpathIndex);
 DrillDownLogger.logDebugLog("RestResource", "", "","", "fp "+fpInstance+" seq "+ sqbValue +" appid " + appId+" tr "+ testRun);
 
 if(null != sqbValue && sqbValue.startsWith("C")){
   handleNewFormatSeqB(parsePathSeq, testRun,appId, sqbValue,fpInstance, backendIdList, backendSubTypeIdSet);
   continue;
 }
 if(isFlowpathEndsAfterCurrentHsEnd > 0) continue;
 double flowPathStartTimeInMs = startTime1;
 fpStartTimeInMs = fpStartTimeInMs + "," + fpInstance;
 boolean isFirstSeq = true;
 int index = -1;
  
  
 if (sqbValue != null && ! sqbValue.equals("")) {
   
    if(sqbValue.startsWith("B")){
     String[] keysValueArr = sqbValue.split(":");
     String compressFiledName = keysValueArr[1];
     long offset = Long.parseLong(keysValueArr[2]);
     int compressFileSzie = Integer.parseInt(keysValueArr[3]);
    
     fileName = Config.getWorkPath() + "/logs/" + "TR" + testRun + "/" + compressFiledName + "/nd/sqb/" + appid ;
     DrillDownLogger.logInfoLog("RestResource","executeQuery", "", "","File Path for decompress File: "+fileName);
     sqbValue = decompressFile(fileName,offset,compressFileSzie).trim();
 }
    //Sequence blob kept uncompressed in a file at the given offset
    if(sqbValue.startsWith("A")) { 
      String[] keysValueArr = sqbValue.split(":");
      String fileNameForOffSet = keysValueArr[1];
      long offsetOfData = Long.parseLong(keysValueArr[2]);
      int fileSize = Integer.parseInt(keysValueArr[3]);
  
      fileName = Config.getWorkPath() + "/logs/" + "TR" + testRun + "/" + fileNameForOffSet + "/nd/sqb/" + appid ;
      DrillDownLogger.logInfoLog("RestResource","executeQuery", "", "","File Path for compress File: "+fileName);
      sqbValue = getDataFromFile(fileName, offsetOfData, fileSize);
      
    }
    for (String logs : sqbValue.split("_")) {
      int backendId = 0, backendSubTypeId = 0;
      double backendTime = 0.0;
      double backendStartTimeInMs = 0.0;
      
      if (logs.startsWith("T") || logs.startsWith("E") ) {
        BackendHotSpotDTO backendHotSPOtDto = new BackendHotSpotDTO();
        String[] backendData = logs.split(":");
   
        if (backendData.length >= 6) 
          backendTime = Double.parseDouble(backendData[5]);
        
        backendStartTimeInMs = flowPathStartTimeInMs + backendTime * 1000;
        String st = ExecutionDateTime.convertDateTimeStampToFormattedString((long) backendStartTimeInMs, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        
        double backendEndTime = backendStartTimeInMs + Double.parseDouble(backendData[2]);
        double mBackendStartTime = backendStartTimeInMs;
        String modifiedBackendStTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) mBackendStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        
        int startTimeIsOutSide = Double.compare(backendStartTimeInMs, Double.parseDouble(endTimeInEpoch + ""));
        int endTimeIsInSide = Double.compare(backendEndTime, Double.parseDouble(startTimeInEpoch + ""));
        
        if (!(backendData.length < 6 || (!(startTimeIsOutSide > 0) && !(endTimeIsInSide < 0)))) {
          continue;
        }
        
        backendId = Integer.parseInt(backendData[1]);
        backendSubTypeId = Integer.parseInt(backendData[4]);
        
        if(backendSubTypeId != -1)
          backendSubTypeIdSet.add(backendSubTypeId);
        
        if (backendId != -1) 
          backendIdList.add(backendId);
        
        backendHotSPOtDto.setBackendId(backendId);
        backendHotSPOtDto.setBackendDuration(Float.parseFloat(backendData[2]));
        backendHotSPOtDto.setBackendType(Integer.parseInt(backendData[3]));
        backendHotSPOtDto.setBackendSubType(backendSubTypeId);
        backendHotSPOtDto.setBackendStartTime(st);
        backendHotSPOtDto.setModifiedBackendStartTime(modifiedBackendStTime); 
        backendHotSPOtDto.setStarttimeInMs((float) backendStartTimeInMs);
        backendHotSPOtDto.setFpInstance(row.get(9));
        backendHotSPOtDto.setSeqNumber(backendData[0].substring(1));
        if(logs.startsWith("E") && backendData.length >=9  && (Integer.parseInt(backendData[3]) == 1)){
          backendHotSPOtDto.setNetworkreq(backendData[8]);
          backendHotSPOtDto.setNetworkres(backendData[9]);
        }
       
        
        if(logs.startsWith("T") && backendData.length >=8  && (Integer.parseInt(backendData[3]) == 1)){
            backendHotSPOtDto.setNetworkreq(backendData[7]);
            backendHotSPOtDto.setNetworkres(backendData[8]);
          }
       
        if(logs.startsWith("E")){
          backendHotSPOtDto.setErrorCount(true);
        }
        flowPathList.add(backendHotSPOtDto);
      } else if (logs.startsWith("c") || logs.startsWith("C")) {
        String[] splitedLogs = logs.split(":");

        if (splitedLogs.length == 6){
          backendTime = Double.parseDouble(splitedLogs[5]);
        }
        backendStartTimeInMs = flowPathStartTimeInMs + backendTime * 1000;
        String st = ExecutionDateTime.convertDateTimeStampToFormattedString((long) backendStartTimeInMs, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        
        if (isFirstSeq) {
          BackendHotSpotDTO backendHotSPOtDto = new BackendHotSpotDTO();
          backendHotSPOtDto.setBackendId(Integer.parseInt(splitedLogs[1]));
          backendHotSPOtDto.setBackendDuration(Float.parseFloat(splitedLogs[2]));
          backendHotSPOtDto.setBackendType(Integer.parseInt(splitedLogs[3]));
          backendHotSPOtDto.setBackendSubType(Integer.parseInt(splitedLogs[4]));
          backendHotSPOtDto.setBackendStartTime(st);
          backendHotSPOtDto.setStarttimeInMs((float) backendStartTimeInMs);
          backendIdList.add(Integer.parseInt(splitedLogs[1]));
          index = flowPathList.size();
          backendHotSPOtDto.setCoherenceCallOuts(new ArrayList<BackendCalloutData>());
          flowPathList.add(backendHotSPOtDto);
          isFirstSeq = false;
        } else {
          List<BackendCalloutData> backendCalloutDataList = flowPathList.get(index).getCoherenceCallOuts();
          if(splitedLogs.length < 5) {
            DrillDownLogger.logInfoLog("RestResource","", "", "","WARNING :  Invalid format :-  "+ splitedLogs);
            backendCalloutDataList.add(new BackendCalloutData());
          } else {
            BackendCalloutData backData = new BackendCalloutData();
            backData.setBackendSubType(Integer.parseInt(splitedLogs[2]));
            backData.setCount(Integer.parseInt(splitedLogs[3]));
            backData.setMin(Float.parseFloat(splitedLogs[4]));
            backData.setMax(Float.parseFloat(splitedLogs[5]));
            backData.setCumAvg(Double.parseDouble(splitedLogs[6]));
            backendCalloutDataList.add(backData);        
          }
        }
      }
    }
    }
  }
    } catch (Exception ex) {
      DrillDownLogger.logDebugLog("RestResource", "", "","", "Exception in getting Query Result ---- " + ex);
      DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", ex);
    }
  }
     
   if(fpStartTimeInMs.startsWith(",")) fpStartTimeInMs = fpStartTimeInMs.substring(1, fpStartTimeInMs.length());
     
   MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
   //Getting backend name, instead of ID.
   ConcurrentHashMap<Integer,String> backendNames = mibeLixExecuteQuery.getBackendName(Integer.parseInt(testRun), backendIdList.toString().replace("[", "").replace("]", ""));

   for (int backendSubType : backendSubTypeIdSet) {
     String backendSubTypeName = mibeLixExecuteQuery.getBackendSubTypeName(backendSubType);
     backendSubTypeNameMap.put(backendSubType, backendSubTypeName);
   }
   
   for(int backendId : backendIdList){
     try {
       String backendName = backendNames.get(backendId);
       actualBackendIdNameMap.put(backendId, backendName);
       String renameBackend = MibeLix_2.getNameFromPropertiesFile(backendName);
       backendIdNameMap.put(backendId, renameBackend);
     } catch(Exception ex) {
       continue;
     }
   }
   map.put("actualBackendNameMap", actualBackendIdNameMap);
   map.put("renamebackendNameMap",backendIdNameMap);
   map.put("aggDataForBackends",parsePathSeq.getAggMapForAllBackends());
   map.put("backendInfoList",flowPathList);
   map.put("backendSubTypeNameMap", backendSubTypeNameMap);
   map.put("fpInst",fpStartTimeInMs);
   return map;
} 


public static String decompressFile(String fileName , long offSet , int fileSize) {
  InputStream is = null;
  String content = "";
  try {
    is = new FileInputStream(fileName);
    //Shovel all the bytes from the compressed steam to buffer.
    content = shovelCompressedFileToString(is,offSet,fileSize);
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
  }
  finally {
    try {
      if(is != null) is.close();
    }catch(IOException e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    }
  }
  return content;
}

public static String getDataFromFile(String fileName, long offSet , int fileSize) {
  InputStream is = null;
  String content = "";
  try {
    is = new FileInputStream(fileName);
    //Read the uncompressed bytes at the given offset.
    content = shovelUnCompressedFileToString(is,offSet,fileSize);
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
  }
  finally {
    try {
      if(is != null) is.close();
    }catch(IOException e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    }
  }
  return content;
}

private static String shovelUnCompressedFileToString(InputStream is , long offSet,int fileSize) {
  try {
    int byteReaded = 0;
    byte[] data = new byte[(fileSize+50)];
    is.skip(offSet);
    //Reading data from uncompressed file
    byteReaded = is.read(data,0,fileSize);
    String str = "";
    if(byteReaded > 0) {
    str = (new String(data));
    }
    return str;
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    return "";
  }
}


private static String shovelCompressedFileToString(InputStream fs, long offSet ,int fileSize){
  ByteArrayInputStream Bis = null;
  GZIPInputStream in = null;
  BufferedReader bufferedReader = null;
  
  try{
    byte[] data = new byte[(fileSize+50)];
    fs.skip(offSet);
    //Reading data from compressed file
    fs.read(data,0,fileSize);
    Bis = new ByteArrayInputStream(data);
    in = new GZIPInputStream(Bis);
    bufferedReader = new BufferedReader(new InputStreamReader(in));
    String decomressed = "";
    if ((decomressed = bufferedReader.readLine()) != null) {
      if(MibeLix_2.transactionDebugFlag > 1)
        DrillDownLogger.logInfoLog(decomressed, "shovelCompressedFileToString", "", "","After decomress file content- "+decomressed);
      return decomressed;
    }
    return decomressed;
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    return "";
  }finally{
   try{
     if(bufferedReader != null)bufferedReader.close();
     if(in != null)in.close();
     if(Bis != null)Bis.close();
   }catch(IOException e) {
     DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception while closing streams:", e); 
   }
    
  }
}

}
