package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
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

@Path("/ddr")
public class RestResource {
  private TreeMap<String, String> inputCmdMap;
  boolean CacheAgg = true;
  @Context
  private UriInfo info;
  
  @POST
  @Path("/TrxFlowMapDataPost/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfo(@PathParam("var1") String testRun1, @FormParam("testRun") String testRun,@FormParam("strStartTime") String strStartTime, @FormParam("strEndTime") String strEndTime, @FormParam("statusCode") String statusCode, @FormParam("start") String start, @FormParam("end") String end, @FormParam("refresh") String refresh, @FormParam("isCompress") String isCompress,  @FormParam("isMDC") String isMDC, @FormParam("isSDC") String isSDC, @FormParam("rootFPsForMDC") String rootFPsForMDC,  @FormParam("customQueryParam") String customQueryParam)
  {
    DrillDownLogger.logDebugLog("RestResource","", "", "", "POST request accessing");
    String testRun1No = testRunNo(testRun1);
    String tierId  = "", serverId = "", appId = ""; 
    String url = "";
    testRun = testRunNo(testRun);
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    RestResourceProcessor rscProcessor = new RestResourceProcessor();
    int reportId = 41; // 41 or 42
    long st = System.currentTimeMillis();
    long processingStartTime = 0;

    generateMapOfInputs(queryParams);
    
    String AggTrxkey   = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource","", "", "", "Generated" + " AGG_TRX key : " + AggTrxkey + " hashcode " +  AggTrxkey.hashCode());
    String mergedJson = "";
    if(null != isCompress && isCompress.equals("1"))
    {
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "reportID " + reportId);
    mergedJson = CachingManager.getDataFromFile(AggTrxkey.hashCode(), reportId, testRun1No);
    
    if(null != mergedJson && Integer.parseInt(refresh) == 0)
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
      return mergedJson;
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }

    if(isSDC == null) {
       isSDC = "0";
    }
    
    if(null != isMDC && !isMDC.equals("1")) { // 1 for main DC and 0 for child DCs
      isMDC = "0";
    }
    String btNameUrl = queryParams.getFirst("btName");
    try
    {
      int status = -2;
    
      DrillDownLogger.logDebugLog("RestResource","", "", "", "inside Alert Data");
          
      long preTime = System.currentTimeMillis();
      StringBuilder fPathFilterSb = new StringBuilder();

        if(validateField(btNameUrl) && !validateField(url))
        {
          MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
          int testRunInt = Integer.parseInt(testRun);
          url = TTdb.getUrlIndexFromUrlName(testRunInt, btNameUrl);    
        }
      boolean ignoreIP = false;
      try {
        ignoreIP = Boolean.parseBoolean( (String)queryParams.getFirst("enableIps"));
      } catch (Exception e) {}
    
      validateField(fPathFilterSb, testRun, " --testrun ");
        validateField(fPathFilterSb, tierId, " --tierid ");
        validateField(fPathFilterSb, serverId, " --serverid ");
        validateField(fPathFilterSb, appId, " --appid ");
        validateField(fPathFilterSb, url, " --urlidx ");
        
      validateField(fPathFilterSb, strStartTime, " --abs_starttime ");
      validateField(fPathFilterSb, strEndTime, " --abs_endtime ");
      fPathFilterSb.append(" --status ").append(status).append(" ");
      fPathFilterSb.append(" --thread_fp ").append(2).append(" ");
      
        
      String extractionCmd = "ndi_db_get_flowpath_data";
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - preTime) + "ms. and Collecting all flowpaths ****Executing Shell -> "+ extractionCmd + " " + fPathFilterSb+"");
      

      
      /**********************Collect all flow paths for all servers on the basis of filter provided*************/
      Vector<String> flowPaths = new Vector<String>();
      String cmdKeyword = "dorrerio";
      CmdExec cmdExec = new CmdExec();
      rscProcessor.getCavEpochDiff(Integer.parseInt(testRun)); 
        
      boolean errCode = true; 
      if(isSDC.equals("1"))
      {
        errCode = cmdExec.getResultByCommand(flowPaths, extractionCmd, fPathFilterSb.toString(), 0, cmdKeyword, null);
      }

      DrillDownLogger.logDebugLog("RestResource","", "", "", "Flowpaths collected. Count -->" + flowPaths.size() + " time taken : " + (System.currentTimeMillis() - preTime) + "ms.");
      
      TrxFlowmapDataInfo processFlowMapData = new TrxFlowmapDataInfo();
      int startTime = Integer.decode(start);
      int endTime = Integer.decode(end);
      
      boolean refreshFlag = false;
      if(refresh.equals("1"))
      {
        refreshFlag = true;
      }
        
        mergedJson = processFlowMapData.getAggModelOfTrxFlow(info.getBaseUri().toString(), flowPaths, testRun, btNameUrl, startTime, endTime, AggTrxkey.hashCode(), refreshFlag, strStartTime, strEndTime, isMDC, rootFPsForMDC, ignoreIP, customQueryParam);
        
        String[] arrSpliteedStr = mergedJson.split("%%%");
        mergedJson = arrSpliteedStr[0];
        
        if(validateJson(mergedJson))
        {
          if(reportId == 42) {
            String compressedJson = LZString.compressToEncodedURIComponent(mergedJson);
            CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), compressedJson, reportId, testRun1No);
            DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
            return compressedJson;
          }
          else
            CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), mergedJson, 41, testRun1No);
        }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms."); 
    return mergedJson;
  }

  /*
   * Returns the aggregated transaction flow map of the current DC; when isSDC is 1 the data of
   * the connected child DCs is fetched as well and everything is returned as one json array.
   */
  @GET
  @Path("/TrxFlowMapChildData/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapChildDataInfo(@Context HttpServletRequest request, @PathParam("var1") String testRun1)
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    int reportId = 41;
    String isCompress = queryParams.getFirst("isCompress");
    String cctx = request.getHeader("cctx");
    String nodeInfo = request.getHeader("NodeInfo");
    String refresh   = (String)queryParams.getFirst("refresh");
    long st = System.currentTimeMillis();
    generateMapOfInputs(queryParams);
   
    String AggTrxkey   = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource","", "", "", "Generated AGG_TRX key : " + AggTrxkey + " hashcode " +  AggTrxkey.hashCode());
    String mergedJson = "";
    if(null != isCompress && isCompress.equals("1"))
    {
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "reportID " + reportId);
    mergedJson = CachingManager.getDataFromFile(AggTrxkey.hashCode(), reportId, testRun1);
    if(null != mergedJson && Integer.parseInt(refresh) == 0)
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
      return mergedJson;
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String btName = "", tierId  = "", serverId = "", appId = ""; 
    String url = "-2";
    String testRun = queryParams.getFirst("testRun");
    
     String isMDC = queryParams.getFirst("isMDC");
     String isSDC = queryParams.getFirst("isSDC");
     if(isSDC == null) isSDC = "0";
     String rootFPsForMDC = queryParams.getFirst("rootFPsForMDC");
      
      if(null != isMDC && !isMDC.equals("1")) {
        isMDC = "0";
      } 
      btName = queryParams.getFirst("btName");
      String strStartTime = queryParams.getFirst("strStartTime");
      String strEndTime = queryParams.getFirst("strEndTime");
      try
      {
        DrillDownLogger.logDebugLog("RestResource","", "", "", "inside Alert Data");
            
        long preTime = System.currentTimeMillis();
        StringBuilder fPathFilterSb = new StringBuilder();

            String key = btName;

            tierId = queryParams.getFirst("tierId");
              
            serverId = queryParams.getFirst("serverId");
            appId = queryParams.getFirst("appId");
            url = queryParams.getFirst("urlIndex");
            String start  =(String)queryParams.getFirst("start");
            String end =(String)queryParams.getFirst("end");
            
            boolean ignoreip = false;
            try {
              ignoreip = Boolean.parseBoolean((String)queryParams.getFirst("enableIps"));
            } catch (Exception e) {}
            if(validateField(btName) && !validateField(url))
            {
              MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
              int testRunInt = Integer.parseInt(testRun);
              url = TTdb.getUrlIndexFromUrlName(testRunInt, btName);    
            }    
            
            validateField(fPathFilterSb, testRun, " --testrun ");
            validateField(fPathFilterSb, tierId, " --tierid ");
            validateField(fPathFilterSb, serverId, " --serverid ");
            validateField(fPathFilterSb, appId, " --appid ");
            validateField(fPathFilterSb, url, " --urlidx ");
            
            validateField(fPathFilterSb, strStartTime, " --abs_starttime ");
            validateField(fPathFilterSb, strEndTime, " --abs_endtime ");
            int status = -2;
            fPathFilterSb.append(" --status ").append(status).append(" "); 
            fPathFilterSb.append(" --thread_fp ").append(2).append(" "); 
            
            String extractionCmd = "ndi_db_get_flowpath_data";
            DrillDownLogger.logDebugLog("RestResource","", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - preTime) + "ms. and Collecting all flowpaths ****Executing Shell -> "+ extractionCmd + " " + fPathFilterSb+"");
            
            /**********************Collect all flow paths for all servers on the basis of filter provided*************/
            Vector<String> flowPaths = new Vector<String>();
            String cmdKeyword = "dorrerio";
            CmdExec cmdExec = new CmdExec();
            RestResourceProcessor rscProcessor = new RestResourceProcessor();
            rscProcessor.getCavEpochDiff(Integer.parseInt(testRun)); 
            boolean errCode = true; 
            if(isSDC.equals("1")) // if isSDC flag is 1 then only we will collect data of current DC 
            {
               errCode = cmdExec.getResultByCommand(flowPaths, extractionCmd, fPathFilterSb.toString(), 0, cmdKeyword, null);
            }
            DrillDownLogger.logDebugLog("RestResource","", "", "", "Flowpaths collected. Count -->" + flowPaths.size() + " time taken : " + (System.currentTimeMillis() - preTime) + "ms.");
            TrxFlowmapDataInfo processFlowMapData = new TrxFlowmapDataInfo();
            int startTime = Integer.decode(start);
            int endTime = Integer.decode(end);
            boolean refreshFlag = false;
            if(refresh.equals("1")) {
               refreshFlag = true;
            }
        mergedJson = processFlowMapData.getAggModelOfTrxFlow(info.getBaseUri().toString(), flowPaths, testRun, key, startTime, endTime, AggTrxkey.hashCode(), refreshFlag, strStartTime, strEndTime, isMDC, rootFPsForMDC, ignoreip, customQueryParam);
      String[] arrSpliteedStr = mergedJson.split("%%%");
      mergedJson = arrSpliteedStr[0];
      
      if(arrSpliteedStr.length > 1)
      {
        if(isSDC.equals("1")) { // if isSDC flag is 1 then only we will get data from child DCs if any
        DrillDownLogger.logDebugLog("RestResource","", "", "", "Getting data from remote connected datacenters.");
        mergedJson = "[" + mergedJson;
        String childrenJson = handleMDCChildrens(arrSpliteedStr[1], info.getRequestUri().toString(), testRun1, ignoreip, customQueryParam, refresh, cctx, nodeInfo);
        mergedJson += childrenJson + "]";
        }
      }
      
      if(isSDC.equals("1")) { // add extra [] to print complete json format
       if(mergedJson.charAt(0) != '[' )
         mergedJson = "[" + mergedJson + "]";
      }
      
      if(validateJson(mergedJson))
      {
        if(reportId == 42) {
          String compressedJson = LZString.compressToEncodedURIComponent(mergedJson);
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), compressedJson, reportId, testRun1);
          DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
          return compressedJson;
        }
        else
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), mergedJson, 41, testRun1);
      }
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms."); 
      return mergedJson;
  }
  
  
  @GET
  @Compress
  @Path("/TrxFlowMapData/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfo(@Context HttpServletRequest request, @PathParam("var1") String testRun1)
  {
    String testRun1No = testRunNo(testRun1);
    if(testRun1No.equals(Integer.toString(-1)))
      return "Invalid Test Run Number: " + testRun1No;
    CacheAgg = true;
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    int reportId = 41;
    String isCompress = queryParams.getFirst("isCompress");
    String cctx = request.getHeader("cctx");
    String nodeInfo = request.getHeader("NodeInfo");
    String refresh   = (String)queryParams.getFirst("refresh");
    long st = System.currentTimeMillis();
    generateMapOfInputs(queryParams);
   
    String AggTrxkey   = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource","", "", "", "Generated AGG_TRX key : " + AggTrxkey + " hashcode " +  AggTrxkey.hashCode());
    String mergedJson = "";
    if(null != isCompress && isCompress.equals("1"))
    {
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "reportID " + reportId);
    mergedJson = CachingManager.getDataFromFile(AggTrxkey.hashCode(), reportId, testRun1No);
    if(null != mergedJson && Integer.parseInt(refresh) == 0)
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
      return mergedJson;
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String btName = "";
    String url = "-2";
    String testRun = testRunNo((String)queryParams.getFirst("testRun"));
    
    String isMDC = queryParams.getFirst("isMDC");
    String isSDC = queryParams.getFirst("isSDC");
    if(isSDC == null) isSDC = "0";
    String rootFPsForMDC = queryParams.getFirst("rootFPsForMDC");
    
    if(null != isMDC && !isMDC.equals("1")) {
      isMDC = "0";
    } 
    btName = queryParams.getFirst("btName");
    String tierName = queryParams.getFirst("tierName");
    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime = queryParams.getFirst("strEndTime");
    try
    {
       long preTime = System.currentTimeMillis();
       StringBuilder fPathFilterSb = new StringBuilder();
       String tierId = queryParams.getFirst("tierId");
       String serverId = queryParams.getFirst("serverId");
       String appId = queryParams.getFirst("appId");
       
       url = (String)queryParams.getFirst("urlIndex");
       String start = queryParams.getFirst("start");
       String end =  queryParams.getFirst("end");
       String btCategory = (String)queryParams.getFirst("btCategory");
       
       boolean ignoreIP;
       try{
         ignoreIP = Boolean.parseBoolean( (String)queryParams.getFirst("enableIps"));
       }catch (Exception e) {
         ignoreIP = false;
       }
       // Resolve the url index from the BT name when no url index is given
       if(validateField(btName) && !validateField(url))
       {
         MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
         int testRunInt = Integer.parseInt(testRun);
         url = TTdb.getUrlIndexFromUrlName(testRunInt, btName);
       }
       // Resolve the tier index from the tier name when no tier id is given
       if(validateField(tierName) && !validateField(tierId))
       {
         MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
         int testRunInt = Integer.parseInt(testRun);
         tierId = TTdb.getTierIndexFromTierName(testRunInt, tierName);
       }
       validateField(fPathFilterSb, testRun, " --testrun ");
       validateField(fPathFilterSb, tierId, " --tierid ");
       validateField(fPathFilterSb, serverId, " --serverid ");
       validateField(fPathFilterSb, appId, " --appid ");
       validateField(fPathFilterSb, url, " --urlidx ");
     
       validateField(fPathFilterSb, strStartTime, " --abs_starttime ");
       validateField(fPathFilterSb, strEndTime, " --abs_endtime ");
       validateField(fPathFilterSb, btCategory, " --btcategory ");
       fPathFilterSb.append(" --status -2 ");
       fPathFilterSb.append(" --thread_fp 2 ");

       String extractionCmd = "ndi_db_get_flowpath_data";
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - preTime) + "ms. and Collecting all flowpaths ****Executing Shell -> "+ extractionCmd + " " + fPathFilterSb+"");
       /**********************Collect all flow paths for all servers on the basis of filter provided*************/
       Vector<String> flowPaths = new Vector<String>();
       String cmdKeyword = "dorrerio";
       CmdExec cmdExec = new CmdExec();
       RestResourceProcessor rscProcessor = new RestResourceProcessor();
       rscProcessor.getCavEpochDiff(Integer.parseInt(testRun)); 
       boolean errCode = true; 
       if(isSDC.equals("1"))
       {
         errCode = cmdExec.getResultByCommand(flowPaths, extractionCmd, fPathFilterSb.toString(), 0, cmdKeyword, null);
       }
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Flowpaths collected. Count -->" + flowPaths.size() + " time taken : " + (System.currentTimeMillis() - preTime) + "ms.");
       TrxFlowmapDataInfo processFlowMapData = new TrxFlowmapDataInfo();
       int startTime = Integer.decode(start);
       int endTime = Integer.decode(end);
       boolean refreshFlag = false;
       if(refresh.equals("1"))
       {
         refreshFlag = true;
       }
        mergedJson = processFlowMapData.getAggModelOfTrxFlow(info.getBaseUri().toString(), flowPaths, testRun, btName, startTime, endTime, AggTrxkey.hashCode(), refreshFlag, strStartTime, strEndTime, isMDC, rootFPsForMDC, ignoreIP, customQueryParam);
      String[] arrSpliteedStr = mergedJson.split("%%%");
      mergedJson = arrSpliteedStr[0];
      
      if(arrSpliteedStr.length > 1)
      {
        if(isSDC.equals("1")) { // if isSDC flag is 1 then only we will get data from child DCs if any
        DrillDownLogger.logDebugLog("RestResource","", "", "", "Getting data from remote connected datacenters.");
        mergedJson = "[" + mergedJson;
        String childrenJson = handleMDCChildrens(arrSpliteedStr[1], info.getRequestUri().toString(), testRun1No, ignoreIP, customQueryParam, refresh, cctx, nodeInfo);
        mergedJson += childrenJson + "]";
        }
      }
      
      if(isSDC.equals("1")) { // add extra [] to print complete json format
       if(mergedJson.charAt(0) != '[' )
         mergedJson = "[" + mergedJson + "]";
      }
      
      if(validateJson(mergedJson))
      {
        if(reportId == 42) {
          String compressedJson = LZString.compressToEncodedURIComponent(mergedJson);
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), compressedJson, reportId, testRun1No);
          DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
          return compressedJson;
        }
        else
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), mergedJson, 41, testRun1No);
      }
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
    return mergedJson;
  }
  
  /* 
   * Parses the DC info string into a map keyed by DC number, skipping the entry flagged as MDC.
  */
  public HashMap<String, String[]> getMapFromDCInfo(String mDCInfo)
  {
    HashMap<String, String[]> info = new HashMap<String, String[]>();
    String[] info_arr = mDCInfo.split("\\{\"");
    
    for(String tmp_str: info_arr)
    {
      try
      {
        String str = tmp_str.replaceAll("\"", "").replaceAll("\\}", "").trim();
        String tmp[] = str.split(",");
        if(tmp.length >= 3)
        {
          String isMDC = tmp[7].toString().split(":")[1].toString() ;
          if(!isMDC.equals("1"))
          {
            String arr[] = new String[7];
            arr[0] = tmp[2].toString().split(":")[1].toString() ; // dc number
            arr[1] = tmp[3].toString().split(":")[1].toString() ; // dc name
            arr[2] = tmp[8].toString().split(":")[1].toString() ; // ns ip
            arr[3] = tmp[7].toString().split(":")[1].toString() ; // isMDC
            arr[4] = tmp[1].toString().split(":")[1].toString() ; // hc
            arr[5] = tmp[0].toString().split(":")[1].toString() ; // path
            arr[6] = tmp[9].toString().split(":")[1].toString() ; // test run number of DC
            arr[6] = testRunNo(arr[6]);
            info.put(arr[0], arr);
            DrillDownLogger.logDebugLog("RestResource","", "", "", " Is current DC " + isMDC + " line " + str );
          }
        }
      }
      catch(Exception e)
      {
      DrillDownLogger.logExceptionLog("RestResource","", "", "", "Exception:", e); 
      } 
    }
    return info;
  }

  /**
   * Returns the response body of the given url, or an error json naming the DC when the
   * response status is not 200.
   */
  
   private String callURL(String finalURL, String dcName, String cctx, String nodeInfo) throws Exception
   {
       URL url = new URL(finalURL);
       HttpURLConnection conn = (HttpURLConnection) url.openConnection();
       conn.setRequestMethod("GET");
       conn.setRequestProperty("cctx", cctx);
       conn.setRequestProperty("NodeInfo", nodeInfo);
       int status = conn.getResponseCode();
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Status code : " + status);
       if(status != 200)
       {
         return "{\"ERROR\": \"HTTP Request Fail for " + dcName + "\"}";
       }
       
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Status code " + status);
       BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
       String inputLine;
       StringBuffer response = new StringBuffer();
       while ((inputLine = in.readLine()) != null) 
       {
         response.append(inputLine);
       }
       String out = response.toString();
       DrillDownLogger.logDebugLog("RestResource","", "", "", "response : " + out);
       in.close();
       
      conn.disconnect();
      return out;
   }
   }
