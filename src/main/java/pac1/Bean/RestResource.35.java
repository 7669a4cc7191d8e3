package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

// Rest API to get Json data of flow-map of transactions
@Path("/ddr")
public class RestResource
{
  @Context
  private UriInfo info;

  boolean CacheAgg = true;
  
  // Used to register deployment Name if exist for calling Node
  String checkNodeMultiDC ="-";
  
  private TreeMap<String, String> inputCmdMap;
 
  
  @GET
  @Compress
  @Path("TrxFlowMapDataToDraw")
  @Produces ("text/plain")
  public String getTrxFlowmapDataInfoToDraw(@Context HttpServletRequest req)
  {  
    CacheAgg = true;    
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    String testRun = queryParams.getFirst("testRun");
    String nodeInfo = req.getHeader("NodeInfo");
    String cctx = req.getHeader("cctx");
  
    //AGG_TRX_MODAL
    int reportId = 41;
    String isCompress = queryParams.getFirst("isCompress");
    String refresh = queryParams.getFirst("refresh");
    long start = System.currentTimeMillis();
    long end = 0;

    // Create a map to contain all the possible inputs.        
    generateMapOfInputs(queryParams);

    String keyDataRequested = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + keyDataRequested + " hashcode " + keyDataRequested.hashCode());    

    String displayName =queryParams.getFirst("displayName"); 

    // if isCompress is 1 then send compressed data to client
    if(null != isCompress && isCompress.equals("1"))
    {
      //AGG_TRX_MODAL compress
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID " + reportId);    

    // Check if we got data for this first
    String cacheData = CachingManager.getDataFromFile(keyDataRequested.hashCode(), reportId, testRun);
    
    if(null != cacheData && Integer.parseInt(refresh) == 0)
    {
      end = System.currentTimeMillis();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (end - start) + "ms.");
      return cacheData;      
    }
    else
    {
      // means data not found in cache
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }

    String data = cacheData;
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String test = queryParams.getFirst("testRun");
    testRun = this.testRunNo(testRun);
   
    String isMDC  = queryParams.getFirst("isMDC");
    String isSDC  = queryParams.getFirst("isSDC");    

    String fp_list  = queryParams.getFirst("rootFPsForMDC");
    if (isSDC == null) isSDC = "0";
    
    if(isMDC != null && !isMDC.equals("1")) isMDC = "0";


    String btName = queryParams.getFirst("btName");
    String tierName = queryParams.getFirst("tierName"); 

    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime   = queryParams.getFirst("strEndTime");

    try
    {    
      long dt1 = System.currentTimeMillis();

      StringBuilder fp_data_cmd_param = new StringBuilder();
      String tierId   = queryParams.getFirst("tierId");
      String serverId = queryParams.getFirst("serverId");
      String appId    = queryParams.getFirst("appId");
      String urlIndex = queryParams.getFirst("urlIndex");
      String start_idx = queryParams.getFirst("start");
      String end_idx = queryParams.getFirst("end");
      String btCategory = queryParams.getFirst("btCategory");


      boolean enableIps ; 
      try
      {
        enableIps = Boolean.parseBoolean(queryParams.getFirst("enableIps")); 
      }
      catch(Exception ex)
      {
        enableIps = false;
      }

      if (validateField(btName) && validateField(urlIndex) == false)
      {
        MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
        urlIndex = mibeLixExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);        
      }
      
      if (validateField(tierName) && validateField(tierId) == false)
      {
        MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
        tierId = mibeLixExecuteQuery.getTierIndexFromTierName(Integer.parseInt(testRun),tierName);
      }

      validateField(fp_data_cmd_param, testRun, " --testrun ");
      validateField(fp_data_cmd_param, tierId, " --tierid ");
      validateField(fp_data_cmd_param, serverId, " --serverid ");
      validateField(fp_data_cmd_param, appId, " --appid ");
      validateField(fp_data_cmd_param, urlIndex, " --urlidx ");
      validateField(fp_data_cmd_param, strStartTime, " --abs_starttime ");
      validateField(fp_data_cmd_param, strEndTime, " --abs_endtime ");     
      validateField(fp_data_cmd_param, btCategory, " --btcategory ");     
      
      fp_data_cmd_param.append(" --status -2 ");
      fp_data_cmd_param.append(" --thread_fp 2 ");

      String command = "ndi_db_get_flowpath_data"; 

      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - dt1) + "ms. and Collecting all flowpaths ****Executing Shell -> " + command + " " + fp_data_cmd_param);

      Vector<String> l= new Vector<String>();
      boolean result;
      String server = "dorrerio";

      CmdExec cmdExec = new CmdExec();
      RestResourceProcessor restResProcessor  = new RestResourceProcessor();
      restResProcessor.getCavEpochDiff(Integer.parseInt(testRun));   
     
      if(isSDC.equals("1"))
      {
        result = cmdExec.getResultByCommand(l, command, fp_data_cmd_param.toString(), 0, server, null); 
      }
      else
      {
        result = true;
      }  

      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->" + l.size() + " time taken : " + (System.currentTimeMillis() - dt1) + "ms.");

      TrxFlowmapDataInfo alc = new TrxFlowmapDataInfo();

      int n1 = Integer.decode(start_idx).intValue();
      int n2 = Integer.decode(end_idx).intValue();

      // refresh is true then data will be feched from database and will be chached. if false then data wiil be fetched from cache if exists      
      boolean isRefresh = refresh.equals("1") ? true: false;      

      if(null != displayName){
      displayName = displayName+"/";
      checkNodeMultiDC = displayName;
      }else{
      displayName = "-/";
      }
      data = alc.getAggModelOfTrxFlow(this.info.getBaseUri().toString()+displayName,l, testRun, btName, n1, n2, keyDataRequested.hashCode(), isRefresh, strStartTime, strEndTime, isMDC, fp_list,enableIps,customQueryParam);
      
      // Split data; the remote part is used only for SDC
      String[] output = data.split("%%%");
      
      data = output[0];
      if(output.length >1 && isSDC.equals("1")){ 
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Getting data from remote connected datacenters.");
      data ="["+data;
      data = data+handleMDCChildrensToDraw(output[1],this.info.getRequestUri().toString(),test,enableIps,customQueryParam,refresh,cctx,nodeInfo)+"]";
      }
      
      if(isSDC.equals("1") && data.charAt(0) != '[')
      {
        data ="["+data+"]";
      }
      // Caching the data
      if(validateJson(data))
      {
        // if report id is compressed then save data into compressed file
        if(reportId == 42)
        {
           String compressData = LZString.compressToEncodedURIComponent(data);
           CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), compressData, reportId, test);
           end = System.currentTimeMillis();
           DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
           return compressData;
        }

        CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), data, 41 ,test);
   
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    end = System.currentTimeMillis();
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
    return data;
  } // end of getData

  @POST 
  @Path("TrxFlowMapDataPostToDraw/{var1}") 
  @Produces ("text/plain")

  public String getTrxFlowmapDataInfoToDraw(@PathParam("var1") String testRun_1, @FormParam("testRun") String testRun,@FormParam("strStartTime") String strStartTime,@FormParam("strEndTime") String strEndTime,@FormParam("statusCode") String statusCode,@FormParam("start") String start_idx,@FormParam("end") String end_idx,@FormParam("refresh") String refresh,@FormParam("isCompress") String isCompress,@FormParam("isMDC") String isMDC,@FormParam("isSDC") String isSDC,@FormParam("rootFPsForMDC") String fp_list, @FormParam("customQueryParam") String customQueryParam, @FormParam("displayName") String displayName)
  {
       testRun = this.testRunNo(testRun);
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "POST request accessing");    
       
       MultivaluedMap<String, String> queryParams = info.getQueryParameters();
       
       
       //AGG_TRX_MODAL
       int reportId = 41;
       long start = System.currentTimeMillis();
       long end = 0;

       // Create a map to contain all the possible inputs.        
       generateMapOfInputs(queryParams);

       String keyDataRequested = CachingManager.getKeyForCaching(inputCmdMap);
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + keyDataRequested + " hashcode " + keyDataRequested.hashCode());    

       String btName  = "", urlIndex = "";

       // if isCompress is 1 then send compressed data to client
       if(null != isCompress && isCompress.equals("1"))
       {
         //AGG_TRX_MODAL compress
         reportId = 42;
       }
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID " + reportId);

       // Check if we got data for this first
       String cacheData = CachingManager.getDataFromFile(keyDataRequested.hashCode(), reportId, testRun_1);
       if(null != cacheData && Integer.parseInt(refresh) == 0)
       {
         // means data found in cache, so returning cached data
         end = System.currentTimeMillis();
         DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (end - start) + "ms.");
         return cacheData;      
       }
       else
       {
         // means data not found in cache
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
       }

       String data = cacheData;

       if(isSDC == null) isSDC = "0";
       
       if(isMDC != null && !isMDC.equals("1")) isMDC = "0";
       
       btName = queryParams.getFirst("btName"); 

      try
      {    
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data" );

        long dt1 = System.currentTimeMillis();

        StringBuilder fp_data_cmd_param = new StringBuilder();
        String tierId   = "";
        String serverId = "";
        String appId    = "";
        boolean enableIps ; 
      try
      {
        enableIps = Boolean.parseBoolean(queryParams.getFirst("enableIps")); 
      }
      catch(Exception ex)
      {
        enableIps = false;
      }

        if (validateField(btName) && validateField(urlIndex) == false)
        {
          MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
          urlIndex = mibeLixExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
        }

        validateField(fp_data_cmd_param, testRun, " --testrun ");
        validateField(fp_data_cmd_param, tierId, " --tierid ");
        validateField(fp_data_cmd_param, serverId, " --serverid ");
        validateField(fp_data_cmd_param, appId, " --appid ");
        validateField(fp_data_cmd_param, urlIndex, " --urlidx ");
        validateField(fp_data_cmd_param, strStartTime, " --abs_starttime ");
        validateField(fp_data_cmd_param, strEndTime, " --abs_endtime ");     
        fp_data_cmd_param.append(" --status -2 ");
        fp_data_cmd_param.append(" --thread_fp 2 ");

        String command = "ndi_db_get_flowpath_data"; 

        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - dt1) + "ms. and Collecting all flowpaths ****Executing Shell -> " + command + " " + fp_data_cmd_param);

        Vector<String> l= new Vector<String>();
        boolean result;
        String server = "dorrerio";

        CmdExec cmdExec = new CmdExec();
        RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRun)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

        if(isSDC.equals("1"))
        {
          result = cmdExec.getResultByCommand(l, command, fp_data_cmd_param.toString(), 0, server, null); 
        }
        else
        {
          result = true;
        }          
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->" + l.size() + " time taken : " + (System.currentTimeMillis() - dt1) + "ms.");

        TrxFlowmapDataInfo alc = new TrxFlowmapDataInfo();

        int n1 = Integer.decode(start_idx).intValue();
        int n2 = Integer.decode(end_idx).intValue();

        // refresh is true then data will be feched from database and will be chached. if false then data wiil be fetched from cache if exists
        boolean isRefresh = refresh.equals("1") ? true: false;

        
        if(null != displayName){
          displayName = displayName+"/"; 
        }else{
          displayName ="-/";
        }
         
       data = alc.getAggModelOfTrxFlow(this.info.getBaseUri().toString()+displayName,l, testRun, btName, n1, n2, keyDataRequested.hashCode(), isRefresh, strStartTime, strEndTime, isMDC, fp_list, enableIps, customQueryParam);

        String[] output_response = data.split("%%%");
           
        data = output_response[0];
       
        /*****Caching the data*******/
        if(validateJson(data))
        {
          // if report id is compressed then save data into compressed file
          if(reportId == 42)
          {
             String compressData = LZString.compressToEncodedURIComponent(data);
             CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), compressData, reportId, testRun_1);
             end = System.currentTimeMillis();
             DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
             
             return compressData;
          }  

          CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), data, 41 , testRun_1);

        }//Saving into cache is completed.


      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
      end = System.currentTimeMillis();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
       
    return data;
  } //End Of POST-REQUEST

  @GET
  @Path("TrxFlowMapChildDataToDraw/{var1}")
  @Produces ("text/plain")
  public String getTrxFlowmapChildDataInfoToDraw(@Context HttpServletRequest req, @PathParam("var1") String testRunForPacket)
  {
    String testRunForCompIndex = testRunNo(testRunForPacket);

    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    
    //AGG_TRX_MODAL
    int reportId = 41;
    
    String isCompress = queryParams.getFirst("isCompress");
    String cctx = req.getHeader("cctx");
    String nodeInfo = req.getHeader("NodeInfo");
    String displayName = queryParams.getFirst("displayName");
    
    String refresh = queryParams.getFirst("refresh");
    long start = System.currentTimeMillis();
    long end = 0;

    // Create a map to contain all the possible inputs.        
    generateMapOfInputs(queryParams);

    String keyDataRequested = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + keyDataRequested + " hashcode " + keyDataRequested.hashCode());    

    // if isCompress is 1 then send compressed data to client
    if(null != isCompress && isCompress.equals("1"))
    {
      //AGG_TRX_MODAL compress
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID " + reportId);    

    // Check if we got data for this first
    String cacheData = CachingManager.getDataFromFile(keyDataRequested.hashCode(), reportId, testRunForCompIndex);
    if(null != cacheData && Integer.parseInt(refresh) == 0)
    {
      // means data found in cache, so returning cached data
      end = System.currentTimeMillis();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (end - start) + "ms.");
      return cacheData;      
    }
    else
    {
      // means data not found in cache
     DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }

    String data = cacheData;
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String test = queryParams.getFirst("testRun");
    String testRun = this.testRunNo(test);
    String isMDC  = queryParams.getFirst("isMDC");
    String isSDC  = queryParams.getFirst("isSDC");
    
    String fp_list  = queryParams.getFirst("rootFPsForMDC");
    if (isSDC == null) isSDC = "0";
    
    if(isMDC != null && !isMDC.equals("1")) isMDC = "0";

    String btName = queryParams.getFirst("btName"); 

    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime   = queryParams.getFirst("strEndTime");

    try
    {    
     DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data");

      long dt1 = System.currentTimeMillis();

      StringBuilder fp_data_cmd_param = new StringBuilder();
      String tierId   = queryParams.getFirst("tierId");
      String serverId = queryParams.getFirst("serverId");

      String appId    = queryParams.getFirst("appId");
      String urlIndex = queryParams.getFirst("urlIndex");
      String start_idx = queryParams.getFirst("start");
      String end_idx = queryParams.getFirst("end");

      boolean enableIps ; 
      try
      {
        enableIps = Boolean.parseBoolean(queryParams.getFirst("enableIps")); 
      }
      catch(Exception ex)
      {
        enableIps = false;
      }

      if (validateField(btName) && validateField(urlIndex) == false)
      {
        MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
        urlIndex = mibeLixExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
      }

      validateField(fp_data_cmd_param, testRun, " --testrun ");
      validateField(fp_data_cmd_param, tierId, " --tierid ");
      validateField(fp_data_cmd_param, serverId, " --serverid ");
      validateField(fp_data_cmd_param, appId, " --appid ");
      validateField(fp_data_cmd_param, urlIndex, " --urlidx ");
      validateField(fp_data_cmd_param, strStartTime, " --abs_starttime ");
      validateField(fp_data_cmd_param, strEndTime, " --abs_endtime ");     
      
      fp_data_cmd_param.append(" --status -2 ");
      fp_data_cmd_param.append(" --thread_fp 2 ");

      String command = "ndi_db_get_flowpath_data"; 


      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - dt1) + "ms. and Collecting all flowpaths ****Executing Shell -> " + command + " " + fp_data_cmd_param);

      Vector<String> l= new Vector<String>();
      boolean result;
      String server = "dorrerio";

      CmdExec cmdExec = new CmdExec();
      RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRun)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if(isSDC.equals("1"))
      {
        result = cmdExec.getResultByCommand(l, command, fp_data_cmd_param.toString(), 0, server, null); 
      }
      else
      {
        result = true;
      }  
      
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->" + l.size() + " time taken : " + (System.currentTimeMillis() - dt1) + "ms.");

      TrxFlowmapDataInfo alc = new TrxFlowmapDataInfo();

      int n1 = Integer.decode(start_idx).intValue();
      int n2 = Integer.decode(end_idx).intValue();

      // refresh is true then data will be feched from database and will be chached. if false then data wiil be fetched from cache if exists
      boolean isRefresh = refresh.equals("1") ? true: false;      
       if(null != displayName){
         displayName = displayName+"/";
       }else{
         displayName = "-/";
       }
       data = alc.getAggModelOfTrxFlow(this.info.getBaseUri().toString()+displayName,l, testRun, btName, n1, n2, keyDataRequested.hashCode(), isRefresh, strStartTime, strEndTime, isMDC, fp_list, enableIps, customQueryParam);

      // Split data; the remote part is used only for SDC
      String[] output = data.split("%%%");
      data = output[0];
      if(output.length >1 && isSDC.equals("1"))
      { 
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Getting data from remote connected datacenters.");
      data ="["+data;
      data = data+handleMDCChildrensToDraw(output[1],this.info.getRequestUri().toString(),testRunForCompIndex,enableIps,customQueryParam,refresh,cctx,nodeInfo)+"]";
      }

      if(isSDC.equals("1") && data.charAt(0) != '[')
      {
        data ="["+data+"]";
      }


      // Caching the data
      if(validateJson(data))
      {
        // if report id is compressed then save data into compressed file
        if(reportId == 42)
        {
           String compressData = LZString.compressToEncodedURIComponent(data);
           CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), compressData, reportId, testRunForCompIndex);
           end = System.currentTimeMillis();
           DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
           return compressData;
        }

        CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), data, 41, testRunForCompIndex);       

      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    end = System.currentTimeMillis();
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
    
    return data;
  } // end of getData
  
  private static String getNodeTestRun(String nodeName, String nodesObject){
  
    org.json.simple.JSONObject obj1 = null;
    org.json.simple.JSONArray arrayTemp = null;
    JSONParser parser = new JSONParser();
    try {
    arrayTemp = (JSONArray) parser.parse(new String(java.util.Base64.getDecoder().decode(nodesObject)));
    for(Object o:arrayTemp){
      obj1 = (JSONObject) o;
      String name = (String) obj1.get("name");
      if(name.equals(nodeName))
        return (String) obj1.get("tr");

    }
    }catch (Exception e) {
          e.printStackTrace();
        }
    return "-1";
  }
}
