package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

@Path("/ddr")
public class RestResource {
  private TreeMap<String, String> inputCmdMap;
  public static String strDirectory = "";
  String userName = "appuser";
  @Context
  private UriInfo info;
  static TreeMap<String, String> supportedGenFilterMap;

  @SuppressWarnings({ "rawtypes" })
  @POST
  @Path("/TrxFlowMapDataPostChild/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfoChild(@PathParam("var1") String testRun, @FormParam("testRun") String testRun1, @FormParam("strStartTime") String strStartTime,
      @FormParam("strEndTime") String strEndTime, @FormParam("statusCode") String statusCode, @FormParam("start") String start, @FormParam("end") String end,
      @FormParam("refresh") String refresh, @FormParam("isCompress") String isCompress, @FormParam("isMDC") String isMDC, @FormParam("isSDC") String isSDC,
      @FormParam("rootFPsForMDC") String rootFPsForMDC, @FormParam("customQueryParam") String customQueryParam, @FormParam("genericFilters") String genericFilters,
      @FormParam("onlyRootFps") String onlyRootFps) {

    DrillDownLogger.logDebugLog("RestResource", "", "", "", " child generic filter genericFilters ************************" +genericFilters);

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "POST request accessing");
    MultivaluedMap<String, String> popupInputMap = info.getQueryParameters();
    // The path test run keys the cache, the form test run drives the query.
    String TestRun = testRunNo(testRun);
    String TestRun1 = testRunNo(testRun1);

    //For creating generic fliters file
    String filterPath = "";
    String fName = "";

    try
    {
      JsonNode node = new ObjectMapper().readTree("{\"genericFilters\":"+genericFilters+"}");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", node.toString());
      String fils = checkFilter(node);
      if(fils.startsWith("Unsupported filter :"))
        return "{ \"Error\" : \" " + fils + "\"}";

      fName = System.currentTimeMillis() + ".txt";
      String filePath = Config.getWorkPath() + "/logs/TR" + TestRun1 + "/nd/genericfilters/" + fName;

      try
      {
         File file = new File(filePath);

         if (!isInsideDirectory(new File(Config.getWorkPath() + "/logs"), file))
         {
           throw new IOException("Invalid test run: " + TestRun1);
         }

         if( !file.getParentFile().exists())
         {
           file.getParentFile().mkdirs();
         }

         if( !file.exists())
         {
           file.createNewFile();
         }

         FileWriter fstream = new FileWriter(filePath);
         BufferedWriter out = new BufferedWriter(fstream);
         out.write(fils);

         out.close();
         // Only a successfully written filter file is passed on
         filterPath = filePath;
      }
      catch (Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      }

    }

    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }

    String serverId = "";
    String appId ="";
    String tierId = "";
    String btNumber = "";
    int reportID = null != isCompress && isCompress.equals("1")? 42:41 ;

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID "+reportID);

    long startTime = System.currentTimeMillis();
    long aCtr = 0;

    generateMapOfInputs(popupInputMap);
    String uniqueId = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + uniqueId + " hashcode " + uniqueId.hashCode());
    String outStr = CachingManager.getDataFromFile(uniqueId.hashCode(), reportID, TestRun);
    if(null != outStr && Integer.parseInt(refresh) == 0){
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time "+((System.currentTimeMillis() - startTime)) + "ms.");
      return outStr;
    }

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db." );
    if(isSDC == null){
      isSDC = "0";
    }

    if(isMDC != null && !isMDC.equals("1")){
      isMDC = "0";
    }
    String urlName = popupInputMap.getFirst("btName");
        try{

          DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data" );
          long startTime1 = System.currentTimeMillis();

          StringBuilder argCmdBuffer = new StringBuilder();

          if(validateField(urlName) && !validateField(btNumber))
            btNumber = new MibeLixExecuteQuery(TestRun1).getUrlIndexFromUrlName(Integer.parseInt(TestRun1), urlName);

          boolean isEnableIps = false;
         try{
          isEnableIps = Boolean.parseBoolean(popupInputMap.getFirst("enableIps"));
          }
          catch(Exception e)
          {
          }

          validateField(argCmdBuffer,filterPath,   " --genFilterFilePath  ");
          validateField(argCmdBuffer,TestRun1,                    " --testrun ");
          validateField(argCmdBuffer,tierId,                        " --tierid ");
          validateField(argCmdBuffer,serverId,                      " --serverid ");
          validateField(argCmdBuffer,appId,                         " --appid ");
          validateField(argCmdBuffer,btNumber,                            " --urlidx ");
          validateField(argCmdBuffer,strStartTime,                  " --abs_starttime ");
          validateField(argCmdBuffer,strEndTime,                    " --abs_endtime ");
          argCmdBuffer.append(" --status " + "-2" + " ");
          argCmdBuffer.append(" --thread_fp " + 2 + " ");
          String strCmd = "ndi_db_get_flowpath_data";

          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : "+(System.currentTimeMillis()-startTime1)+"ms. and Collecting all flowpaths ****Executing Shell -> ndi_db_get_flowpath_data "+argCmdBuffer);
          Vector<String> vecOptionOut = new Vector<String>();
          String strUserName = "appuser";
          int timeout = 0;
          CmdExec cmdExecObj = new CmdExec();
          RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(TestRun1)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          // Flowpaths are only fetched for root flowpath or SDC requests
          boolean blResultFlag = "1".equals(onlyRootFps) || isSDC.equals("1")? cmdExecObj.getResultByCommand(vecOptionOut, strCmd, argCmdBuffer.toString(), timeout,strUserName, null): true;
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->"+vecOptionOut.size() +" time taken : "+(System.currentTimeMillis()-startTime1)+"ms.");
            TrxFlowmapDataInfo tfInfo = new TrxFlowmapDataInfo();
            int startIndex = Integer.decode(start);
            int endIndex = Integer.decode(end);
            boolean isRefresh = refresh.equals("1");
            String CRIUrl= this.info.getBaseUri().toString();
            if("1".equals(onlyRootFps)){
              outStr = getfpsdata(vecOptionOut,CRIUrl,TestRun1);
            }
            else{
              outStr = tfInfo.getAggModelOfTrxFlow(CRIUrl,vecOptionOut,TestRun1,urlName,startIndex,endIndex,uniqueId.hashCode(), isRefresh,strStartTime, strEndTime,isMDC,rootFPsForMDC,isEnableIps,customQueryParam);
            }

            outStr = outStr.split("%%%")[0];

        //If json is not valid then no need to save it into cache, that would increase load on server(Fd and memory)
            if(validateJson(outStr))
            {
              if(reportID == 42)
              {
                String enCodedStr = LZString.compressToEncodedURIComponent(outStr);
                CachingManager.saveDataIntoFile(uniqueId.hashCode(),enCodedStr,reportID,TestRun);
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+((System.currentTimeMillis() - startTime)) + "ms.");
                return enCodedStr;
              }
              else
              {
                CachingManager.saveDataIntoFile(uniqueId.hashCode(),outStr,41,TestRun);
              }
            }
          }
          catch(Exception e)
           {
             e.printStackTrace();
           }

            //Remove the generic filter file here
            File f = new File(filterPath);
            if (f.exists()) {
              if(f.delete()){
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "File deleted successfully "+System.currentTimeMillis());
               }else{
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "Failed to delete file "+System.currentTimeMillis());
               }
            }

            DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+((System.currentTimeMillis() - startTime)) + "ms.");
            return outStr;
  }



  @Compress
  @POST
  @Path("/TrxFlowMapDataV2")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfoV1(@FormParam("testRun") String testRun, @FormParam("strStartTime") String strStartTime, @FormParam("strEndTime") String strEndTime,
      @FormParam("statusCode") String statusCode, @FormParam("start") String start, @FormParam("end") String end, @FormParam("refresh") String refresh,
      @FormParam("isCompress") String isCompress, @FormParam("isMDC") String isMDC, @FormParam("isSDC") String isSDC, @FormParam("rootFPsForMDC") String rootFPsForMDC,
      @FormParam("customQueryParam") String customQueryParam, @FormParam("genericFilters") String genericFilters) {

    DrillDownLogger.logDebugLog("RestResource", "", "",  "", testRun + "\n" + genericFilters);

    try {
      testRunNo(testRun);
      JsonNode node = new ObjectMapper().readTree("{\"genericFilters\":" + genericFilters + "}");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", node.toString());
      return checkFilter(node);
    }
    catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "Error";
  }


  //Applying Generic filters
  public static String checkFilter(JsonNode node) {
    Iterator<String> iterator = node.getFieldNames();
    while (iterator.hasNext()) {
      String key = iterator.next();
      JsonNode jsonNodeValue = node.get(key);
      DrillDownLogger.logDebugLog("RestResouce", "", "",  "", key + " : " + jsonNodeValue);
      if (jsonNodeValue.isObject()) {
        checkFilter(jsonNodeValue);
      } else if (jsonNodeValue.isArray()) {

        if (key.trim().equals("genericFilters")) {
          return validateGenricFilters(jsonNodeValue);
        }

        for (Iterator<JsonNode> jsonNuiterator = jsonNodeValue.iterator(); jsonNuiterator.hasNext();) {
          JsonNode jsonNode = jsonNuiterator.next();
          checkFilter(jsonNode);
        }
      }
    }
    return "no generic filter";
  }

  public static String validateGenricFilters(JsonNode jsonNode) {

    initializeMap();

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "validate generic filter" + jsonNode);

    String filterArray = "";

    try {

      for (Iterator<JsonNode> iterator = jsonNode.iterator(); iterator.hasNext();) {
        JsonNode jjjNode = iterator.next();
        String filtersetString = "";
        Iterator<String> itr = jjjNode.getFieldNames();

        while (itr.hasNext()) {
          String key = itr.next();
          try {
            if (supportedGenFilterMap.containsKey(key.trim())) {
              String filterKey = supportedGenFilterMap.get(key.trim());
              String FlPK = filterKey + "=" + jjjNode.get(key).getTextValue() + ",";
              filtersetString = filtersetString + FlPK;
            } else {
              return "Unsupported filter : " + key.trim();
            }

          } catch (Exception e) {
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
          }
        }

        filterArray = filterArray + "(" + filtersetString.substring(0, filtersetString.length() - 1) + ")\n";

      }
      return filterArray;

    }
    catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      return "OK";
    }
  }

  private static boolean isInsideDirectory(File base, File file) throws IOException {
    String basePath = base.getCanonicalPath();
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return file.getCanonicalPath().startsWith(prefix);
  }

  static void initializeMap() {
    if (supportedGenFilterMap == null) {
      supportedGenFilterMap = new TreeMap<String, String>();
      supportedGenFilterMap.put("NVSessionId", "NVSessionId");
      supportedGenFilterMap.put("PageInstance", "NVPageID");

    }
  }


  public static HashMap<String, String> assignTypeVarValue(HashMap<String, HashMap> hash) {
    HashMap<String, String> finalMap = new HashMap<String, String>();
    try {
      for (Map.Entry<String, HashMap> entry : hash.entrySet()) {
        finalMap.put(entry.getKey(), createTypeVarValue(entry.getValue()));
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return finalMap;
  }

  public static String createTypeVarValue(HashMap<String,ArrayList<String>> sessionhelpers) {
    ArrayList<String> typeList,valueList,varList;
    String nStrData  = "";
    if(sessionhelpers.containsKey("nLogsList"))
    {
      ArrayList<String> nlogList = sessionhelpers.get("nLogsList");
      for(int i=0;i<nlogList.size();i++)
      {
        nStrData =nStrData+nlogList.get(i)+"\n";
      }
      return nStrData;
    }
    else
    {
      typeList = sessionhelpers.get("type");
      varList = sessionhelpers.get("var");
      valueList = sessionhelpers.get("value");
      StringBuilder nsessHelpers = new StringBuilder();
      for (int i = 0; i < typeList.size(); i++) {
        nsessHelpers.append((typeList.size() > i ? typeList.get(i) : " ") + " " + (varList.size() > i ? varList.get(i) : " ") + " = " + (valueList.size() > i ? valueList.get(i) : " ") + "\n");
      }
      return nsessHelpers.toString();
    }
  }



  static String getfpsdata(Vector<String> vecOut, String uri, String TestRun) {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "getfpsdata called. Count -->"+vecOut.size());
    try {
      HashMap<String, Integer> inputMap = new HashMap<String,Integer>();
      // First line holds the column names
      String[] header = vecOut.get(0).toString().split("\\|");

      ArrayList<TRxFlowmapFlowpathInfo> rootfp  = new ArrayList<TRxFlowmapFlowpathInfo>();

      for(int i=0;i < header.length;i++)
      {
        inputMap.put(header[i],i);
      }

      TRxFlowmapFlowpathInfo trF;
      for(int j=1;j<vecOut.size();j++)
      {
        String str = vecOut.get(j);
        String[] data = str.split("\\|",-1);
        String previousFP = (inputMap.get("PreviousFlowPathInstance") == null)?"NA":data[inputMap.get("PreviousFlowPathInstance")];

        trF = new TRxFlowmapFlowpathInfo();

        // Only root flowpaths are collected
        if(previousFP.equals("0") )
        {
          rootfp.add(trF);

          mapdata(trF, inputMap, data);

        }
      }

      // Drop duplicate flowpath instances
      HashSet<String> hs = new HashSet<>();
      rootfp.removeIf(e -> hs.add(e.F) == false);

      Map<String, Object> jsonMap = new HashMap<>();
      jsonMap.put("RootFps", rootfp);
      jsonMap.put("CRI", uri + TestRun);

      String jsonString = new Gson().toJson(jsonMap);
      return jsonString;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "Error";
  }


  private static void mapdata(TRxFlowmapFlowpathInfo trF, HashMap<String, Integer> inputHash, String[] data)
  {
    trF.F = inputHash.get("FlowPathInstance") == null?"NA":data[inputHash.get("FlowPathInstance")];
    trF.pF = inputHash.get("PreviousFlowPathInstance") == null?"NA":data[inputHash.get("PreviousFlowPathInstance")];
    trF.nvS = (inputHash.get("NVSessionId") == null)?"-": (data[inputHash.get("NVSessionId")].equals("null")? "-" : data[inputHash.get("NVSessionId")]);
    trF.nvP = (inputHash.get("NVPageId") == null)?"-" : (data[inputHash.get("NVPageId")].equals("null")?"-" : data[inputHash.get("NVPageId")]);

    trF.tI = Integer.parseInt(inputHash.get("Tierid") == null?"-1":data[inputHash.get("Tierid")]);
    trF.sI = Integer.parseInt(inputHash.get("Serverid") == null ? "-1" : data[inputHash.get("Serverid")]);
    trF.aI = Integer.parseInt(inputHash.get("Appid") == null? "-1" : data[inputHash.get("Appid")]);
    trF.btI = Integer.parseInt(inputHash.get("URLIndex") == null?"-1":data[inputHash.get("URLIndex")]);

  }


  public synchronized String handleDecompilingClass(String FQCode, String fqcFolder, String tierName, String serverName, String instanceNumber, String isBTNotFound, String isEnabled, String methodName) {
    DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "method called");

    String msg = "OK";
    int shouldDecompile = 1;
    String decompilerSetting = Config.getIntValue("decompilerSetting", "2");// above 1 uses Procyon, otherwise CFR
    DecompilerJarFile decomilingJar = new DecompilerJarFile();
    String javaFilePathStr = Config.getWorkPath() + "/.netdiagnostics/" + fqcFolder + "/" + FQCode;
    strDirectory = javaFilePathStr;
    DrillDownLogger.logDebugLog("RestResource", "handleDecomilingClass", "", "", "javaFilePathStr =" + javaFilePathStr + " ,  , " + ", ");

    File javaFile = new File(javaFilePathStr + ".java");
    try {
      if (!isInsideDirectory(new File(Config.getWorkPath() + "/.netdiagnostics"), javaFile)) {
        throw new IOException("Invalid class path: " + fqcFolder + "/" + FQCode);
      }
      if (javaFile.isFile()) {
        return msg;
      } else
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Java file not exist.... going to decomile class file.....");
        DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Java file not exist,going to decomile class file.");

        File filedd = new File(javaFilePathStr + ".class");
        if (filedd.isFile())
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Class file exis.. so decomplie it......");
          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Class file found so going to decompile the .class file");

          if (Integer.parseInt(decompilerSetting) > 1) {
            DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
            msg = "Decompiling successfull.";
          } else {
            decomilingJar.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
            msg = "Decompiling successfull.";
          }
        } else {
          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingClass", "", "", "Checking for class in .netdiagnostics/FQC folder , not present in that folder ,going to request for class to NDC");

          msg = getClassFromNDC(tierName, serverName, instanceNumber, FQCode);
          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingClass", "", "", "Message return from NDC is = " + msg);
          if (msg.equals("OK")) {
            if (Integer.parseInt(decompilerSetting) > 1) {
              DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
            } else {
              decomilingJar.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
            }
          }
        }
      }
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "handleDecompilingJar", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return msg;
  }

  public String getClassFromNDC(String tierName, String serverName, String instanceNumber, String FQCode) {
    DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "getJarFromNDC method called...");
    try {
      String msg = "OK";
      String strHost = "127.0.0.1";
      String strPort = "7892";
      // Either "port", ":port", "port:" or "host:port"
      String nsPort = getNDCPort();
      if (nsPort.indexOf(":") != -1)
      {
        if (nsPort.startsWith(":") || nsPort.endsWith(":"))
        {
          nsPort = nsPort.replaceAll(":", "");
        }
        else
        {
          String[] arrNSPort = nsPort.split(":");
          strHost = arrNSPort[0];
          nsPort = arrNSPort[1];
        }
      }
      String command = "ndi_send_msg_ex";
      Vector<String> vecOut = new Vector<String>();
      String strCmdArgs = " " + strHost + " " + nsPort + " 'nd_control_req:action=send_classContent;";
      if(validateField(tierName))
      {
        strCmdArgs = strCmdArgs + "Tier=" + tierName + ";";
      } else {
        strCmdArgs = strCmdArgs + "Tier=ALL;";
      }
      if(validateField(serverName))
      {
        strCmdArgs = strCmdArgs + "Server=" + serverName + ";";
      }
      else
      {
        strCmdArgs = strCmdArgs + "Server=ALL;";
      }
      if(validateField(instanceNumber))
      {
        strCmdArgs = strCmdArgs + "Instance=" + instanceNumber + ";";
      }
      else
      {
        strCmdArgs = strCmdArgs + "Instance=ALL;";
      }

      if(validateField(FQCode))
      {
        strCmdArgs = strCmdArgs + "FQC=" + FQCode + ";";
      }
      strCmdArgs = strCmdArgs + "\n'";
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs --- for class " +strCmdArgs);
      DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "strCmdArgs is = " + strCmdArgs);
      CmdExec cmdExecObj = new CmdExec();
      boolean bolRsltFlag = cmdExecObj.getResultByCommand(vecOut, command, strCmdArgs, 0, userName, null);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "bolRsltFlag in ndc control msg: " + bolRsltFlag + " and vecoOut= "+  vecOut.toString());
      try {
        if (!bolRsltFlag) {
          msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
        }
        if (vecOut.toString().contains("ERROR") || vecOut.toString().contains("Error") || vecOut.toString().contains("Connection closed by NDCollector") || vecOut.toString().contains("Error"))
        {
          String errorMsg = vecOut.toString().substring(vecOut.toString().lastIndexOf("Message=") + 8, vecOut.toString().length() - 1);

          msg = ("Unable to fetch source code due to "+errorMsg).replaceAll("=","-");
        }
        return msg;
      }
      catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getJarFromNDC", "", "", "Exception - ", e);
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        return "Error: Unable to execute command 'ndi_send_msg_ex'";
      }
    }catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "Error: Unable to execute command 'ndi_send_msg_ex'";
  }

  public boolean getPDKeyValue(String testRunNum) {
    DrillDownLogger.logDebugLog("RestResource", "getPDKeyValue", "", "", "Method called.");

    String testRun = testRunNo(testRunNum);
    String value = "0";
    boolean status = false;
    try
    {
      String[] keywordValues = Scenario.getKeywordValues("G_TRACING", Integer.parseInt(testRun));
      if(keywordValues == null){
        return status;
      }
      if (keywordValues.length >= 2)
        value = keywordValues[1];

      if (!value.trim().equals("0"))
        status = true;

      return status;
    }
    catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      DrillDownLogger.logExceptionLog("RestResource", "getPDKeyValue", "", "", "Exception - ", e);
    }
    return status;
  }

}
