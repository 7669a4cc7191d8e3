package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

@Path("/ddr") 
public class RestResource 
{
  private TreeMap<String, String> inputCmdMap;
  boolean CacheAgg = true;
  @Context
  private UriInfo info;

  public String handleMDCChildrensToDraw(String rootFps,String requestUri,String testRun,boolean enableIps,String customQueryParam, String refresh,String cctx,String NodeInfo)
  {
    StringBuilder result = new StringBuilder();

    try 
    {
      String endpoint = "";
      String RestRTStr;
      if(requestUri.contains("Dash"))
        RestRTStr = requestUri.substring(requestUri.indexOf("Dash"));
      else
        RestRTStr = requestUri.substring(requestUri.indexOf("net"));
      String RestRTStrNew = RestRTStr.substring(0,RestRTStr.indexOf("&isSDC"));
      String RestRTStrNewTemp=RestRTStrNew;
      if(RestRTStrNew.contains("&btName=")){
        String[] temp1 = RestRTStrNew.split("&btName=");
        RestRTStrNewTemp=temp1[0]+temp1[1].substring(temp1[1].indexOf("&"));
        DrillDownLogger.logDebugLog("RestResource", "handleMDCChildrens called", "", "", "Child URL : "+RestRTStrNewTemp);
      }
      if(RestRTStrNewTemp.contains("&tierName=")){
        String[] temp1 = RestRTStrNewTemp.split("&tierName=");
        RestRTStrNewTemp=temp1[0]+temp1[1].substring(temp1[1].indexOf("&"));
      }
      HashMap<String, String[]> dataCntrMap = getMapFromDCInfo(getDDRDCInfo(testRun));
      for(Map.Entry<String,String[]> entry : dataCntrMap.entrySet())
      {
        String[] valArr = entry.getValue(); //IP,Port,Protocol,Datacntr,Def/Cust,displayName
        try
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Current DC -> "+entry.getKey());
          String children = "";
          String ip = valArr[0].toString().trim();
          String protocol = valArr[2].toString().trim().replaceAll("\\]", "");
          String port = valArr[1].toString().trim();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Properties : IP "+ip+"  , port : "+port+" , protocol : "+protocol+"customQueryParam--"+customQueryParam);
          String displayName = valArr[5].toString().trim();
          RestRTStrNewTemp = RestRTStrNewTemp.replaceAll(testRun, getNodeTestRun(displayName, NodeInfo));
          String[] fpsArr = rootFps.split(",");
          RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapDataToDraw/", "TrxFlowMapChildDataToDraw/");
          if(protocol.equalsIgnoreCase("https"))
          {
            if(fpsArr.length > 300)//too many root flowpaths for a GET URL
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
              RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
              String postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
              children = callHTTPSURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, cctx, NodeInfo);
            }
            else
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside GET Case");
              children = callHTTPSURL(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, ip, cctx, NodeInfo);
            }
          }
          else if(fpsArr.length > 300)
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
            RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
            String postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
            children = callURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, cctx, NodeInfo);
          }
          else
          {
            children = callURL(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, ip, cctx, NodeInfo);
          }
          if(null == children || children.length() == 0 || children.startsWith("{\"ERROR:"))//data not present
          {
            CacheAgg = false;
          }
          if(children != null && !children.isEmpty())
          {
            result.append(",");
            result.append(children);
          }
        }
        catch(Exception e)
        {
          e.printStackTrace();
          result.append(",{\"Error in retriving data for \" : \""+valArr[0]+"\"}");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result.toString();
  }

  @POST
  @Compress
  @Path("/TrxFlowMapDataV1/{var1}")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTrxFlowmapDataInfoData(@Context HttpServletRequest httpRequest,@PathParam("var1") String var1,@FormParam("genericFilters") String genericFiltersDataToParse) 
  {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "*************************genericFilters "+genericFiltersDataToParse);
    var1 = testRunNo(var1);
    MultivaluedMap<String, String> requestParameterMap = info.getQueryParameters();
    String tempTestRunNo =(String) requestParameterMap.getFirst("testRun");
    String testRunNum = testRunNo(tempTestRunNo);//decoding test_run
    String onlyRootFps = (String) requestParameterMap.getFirst("onlyRootFps");
    String cctx = httpRequest.getHeader("cctx");
    String NodeInfo = httpRequest.getHeader("NodeInfo");

    String genericFilterPathActual="";
    String nodeID="";

        try 
        {
          ObjectMapper objectMapper1 = new ObjectMapper();
          JsonNode jsonNode1 = objectMapper1.readTree("{\"genericFilters\":"+genericFiltersDataToParse+"}");
          DrillDownLogger.logDebugLog("RestResource", "", "", "", jsonNode1.toString());
          String filterData = checkFilter(jsonNode1);
          if(filterData.startsWith("Unsupported filter :"))
          {
            String templateEnrrochild2ms = "{ \"Error\" : \" "+filterData+"\"}";
            return templateEnrrochild2ms;
          }
          String genericFilterFileName = System.currentTimeMillis()+".txt";
          String genericFilterPath = Config.getWorkPath()+"/logs/TR"+testRunNum+"/nd/genericfilters/"+genericFilterFileName;

          try
          {
            File file = new File(genericFilterPath);
            String logsBasePath = new File(Config.getWorkPath()+"/logs").getCanonicalPath();
            if(!file.getCanonicalPath().startsWith(logsBasePath + File.separator))
            {
              throw new IOException("Invalid generic filter path for test run : "+testRunNum);
            }

            // Creating the parent folder if it does not exist
            if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            }
            if(!file.exists())
            {
              file.createNewFile();
            }

            FileWriter fw = new FileWriter(genericFilterPath);

            BufferedWriter bw = new BufferedWriter(fw);

            bw.write(filterData);

            bw.close();
            genericFilterPathActual = genericFilterPath;
          }
          catch(Exception e)
          {
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
          }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      }
 
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "POST request accessing");

    int defaultReportID = 41;//42 -> compressed 
    int refreshCount =0;
    long start = System.currentTimeMillis();
    long startTimeNew = 0;
    generateMapOfInputs(requestParameterMap);
    String  strStartTime =(String) requestParameterMap.getFirst("strStartTime");
    String strEndTime  =(String) requestParameterMap.getFirst("strEndTime");
    String statusCode=(String) requestParameterMap.getFirst("statusCode");
    String startstring = (String)requestParameterMap.getFirst("start");
    String endstring = (String) requestParameterMap.getFirst("end");
    String refresh = requestParameterMap.getFirst("refresh");
    String isCompressed = requestParameterMap.getFirst("isCompress");
    String isMDC = requestParameterMap.getFirst("isMDC");
    String isSDC= requestParameterMap.getFirst("isSDC");
    String rootFPsForMDC = requestParameterMap.getFirst("rootFPsForMDC");
    String tierName = requestParameterMap.getFirst("tierName");
    String serverName = requestParameterMap.getFirst("serverName");
    String appName = requestParameterMap.getFirst("appName");
    String customQueryParam = requestParameterMap.getFirst("customQueryParam");
    String cacheKey;
    cacheKey = CachingManager.getKeyForCaching(this.inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : "+cacheKey+" hashcode "+cacheKey.hashCode());
    String serverId = "";
    String appId = "";
    String tierId = "";
    String urlIndex = "";
    if(!validateField(tierId) && validateField(tierName))
    { 
      GetTierServerAppId obj = new GetTierServerAppId();
      String getValue = obj.getTierServerAppId(testRunNum,tierName,serverName,appName);
      if(getValue != null && !getValue.equals(""))
      {
        String[] arr = getValue.split(":");
        if(arr.length > 0)
        {
          tierId = arr[0];
          serverId = arr[1];
          appId = arr[2];
        }
      }
    }
    System.out.println("tierId::"+tierId+"serverId::"+serverId+"appId::"+appId);
    int reportID = (null != isCompressed && isCompressed.equals("1")) ? 42 : 41;
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID "+reportID);
    String result = CachingManager.getDataFromFile(cacheKey.hashCode(), reportID, var1);
    if(null != result && Integer.parseInt(refresh) == refreshCount)
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time "+(System.currentTimeMillis()-start)+"ms.");
      return result;
    }
  else
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");

    if(null==isSDC)
      isSDC = "0";
    if(null!=isMDC && !isMDC.equals("1"))
      isMDC = "0";

    String trxBtName = requestParameterMap.getFirst("btName");
    String trxBtCategory = requestParameterMap.getFirst("btCategory");

    try 
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data");
      long startTime = System.currentTimeMillis();
       StringBuilder argsBuff = new StringBuilder();
      if ( validateField(trxBtName) && !validateField(urlIndex))
      {
            MibeLixExecuteQuery mibeLixExecuteQueryobj = new MibeLixExecuteQuery(testRunNum);
            urlIndex = mibeLixExecuteQueryobj.getUrlIndexFromUrlName(Integer.parseInt(testRunNum), trxBtName);
      }
      boolean  enableIps=false;
      try{
      enableIps = Boolean.parseBoolean(requestParameterMap.getFirst("enableIps"));
      }
      catch(Exception e){enableIps = false;}
      validateField(argsBuff, genericFilterPathActual, " --genFilterFilePath  ");
      validateField(argsBuff, testRunNum, " --testrun ");
      validateField(argsBuff, tierId, " --tierid ");
      validateField(argsBuff, serverId, " --serverid ");
      validateField(argsBuff, appId, " --appid ");
      validateField(argsBuff, urlIndex, " --urlidx ");
      validateField(argsBuff, strStartTime, " --abs_starttime ");
      validateField(argsBuff, strEndTime, " --abs_endtime ");
      validateField(argsBuff, trxBtCategory, " --btcategory ");
      argsBuff.append(" --status -2 ");
      argsBuff.append(" --thread_fp 2 ");

      String cmd = "ndi_db_get_flowpath_data";
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : "+(System.currentTimeMillis()-startTime)+"ms. and Collecting all flowpaths ****Executing Shell -> "+cmd +" "+argsBuff);
      
      Vector<String> vRows = new Vector<String>();
      String user = "appuser";
      CmdExec cmdExec = new CmdExec();
      RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRunNum)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

      boolean isCmdSuccess = true;
      if( isSDC.equals("1"))  //it might be called from MDC ...no need to call locally if this cluster is not SDC.
      {
        isCmdSuccess = cmdExec.getResultByCommand(vRows, cmd, argsBuff.toString(),0,user,null);
      }
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->"+vRows.size()+" time taken : "+(System.currentTimeMillis()-startTime)+"ms.");

      //For Aggregated Trx MODEL
      TrxFlowmapDataInfo aggTrxobj = new TrxFlowmapDataInfo();
      int start1 = Integer.decode(startstring);
      int end = Integer.decode(endstring);
      boolean isRefresh = (refresh.equals("1"))?true:false;
      result = (("1".equals(onlyRootFps))?getfpsdata(vRows,info.getBaseUri().toString(),testRunNum) + "%%%123":(aggTrxobj.getAggModelOfTrxFlow(info.getBaseUri().toString(), vRows,testRunNum,trxBtName, start1, end,cacheKey.hashCode(),isRefresh,strStartTime,strEndTime,isMDC,rootFPsForMDC,enableIps,customQueryParam)));
      String[] resultArr = result.split("%%%");
      result = resultArr[0];
      if(resultArr.length >1 && isSDC.equals("1"))//this means there are MDC children.check if this cluster is SDC too
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Getting data from remote connected datacenters.");
        result = "["+result;
        result = result+handleMDCChildrensV1(resultArr[1],info.getRequestUri().toString(),var1,enableIps,customQueryParam,refresh,genericFiltersDataToParse,onlyRootFps,cctx,NodeInfo)+"]";
      }
      if(validateJson(result))
      {
        //Compression
        if(reportID == 42)
        {
          result = LZString.compressToEncodedURIComponent(result);
          CachingManager.saveDataIntoFile(cacheKey.hashCode(), result, reportID, var1);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+(System.currentTimeMillis()-start)+"ms.");
          return result;
        }
        CachingManager.saveDataIntoFile(cacheKey.hashCode(), result, defaultReportID, var1);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    } 
    File file = new File(genericFilterPathActual);
    if (file.exists()) { // checks file is created or not
      if (file.delete()) // deletes the file
       DrillDownLogger.logDebugLog("RestResource", "","","","File deleted successfully " + System.currentTimeMillis());
      else
       DrillDownLogger.logDebugLog("RestResource", "","","","Failed to delete file " + System.currentTimeMillis());
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+(System.currentTimeMillis()-start)+"ms.");
    return result;
  }

    private String handleMDCChildrensV1(String rootFps,String requestUri,String testRun,boolean enableIps,String customQueryParam, String refresh, String genericFiltersDataToParse,String onlyRootFps,String cctx,String NodeInfo)
  {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", " handleMDCChildrensV1 child generic filter genericFilters ************************" +genericFiltersDataToParse );
    StringBuilder result = new StringBuilder();
   
    try 
    {
      testRun = testRunNo(testRun);
      String RestRTStr = requestUri.substring(requestUri.indexOf("net"));
      String RestRTStrNew = RestRTStr.substring(0,RestRTStr.indexOf("&isSDC"));
      String RestRTStrNewTemp=RestRTStrNew;
      if(RestRTStrNew.contains("&btName=")){
        String[] temp1 = RestRTStrNew.split("&btName=");
        RestRTStrNewTemp=temp1[0].substring(0)+temp1[1].substring(temp1[1].indexOf("&"));
      }
      if(RestRTStrNewTemp.contains("&tierName=")){
        String[] temp1 = RestRTStrNewTemp.split("&tierName=");
        RestRTStrNewTemp=temp1[0].substring(0)+temp1[1].substring(temp1[1].indexOf("&"));
      }
      String dcInfo = this.getDDRDCInfo(testRun);// Pass current cluster testrun to get DCInfo
      HashMap<String, String[]> dataCntrMap =  getMapFromDCInfo(dcInfo);
      for(Map.Entry<String,String[]> entry : dataCntrMap.entrySet())
      {
        String[] valArr = entry.getValue(); //IP,Port,Protocol,Datacntr,Def/Cust,displayName
        try
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Current DC -> "+entry.getKey());
          String endpoint = "";
          String ip = valArr[0].toString().trim();
          String protocol = valArr[2].toString().trim().replaceAll("\\]", "");
          String port = valArr[1].toString().trim();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Properties : IP "+ip+"  , port : "+port+" , protocol : "+protocol+"customQueryParam--"+customQueryParam);
          String children = "";
          String displayName = valArr[5].toString().trim();
          String nodeTestRun = getNodeTestRun(displayName, NodeInfo);
          RestRTStrNewTemp = RestRTStrNewTemp.replaceAll(testRun, nodeTestRun);
          result.append(",");
          String[] fpsArr = rootFps.split(",");
          RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapDataV1/", "TrxFlowMapDataPostChild/");
          if(protocol.equalsIgnoreCase("https"))
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
            String  postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
            children = callHTTPSURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&genericFilters="+genericFiltersDataToParse+"&onlyRootFps="+onlyRootFps, cctx, NodeInfo);
          }
          else
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
            String  postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
            children = callURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&genericFilters="+genericFiltersDataToParse+"&onlyRootFps="+onlyRootFps, cctx, NodeInfo);//POST URL
          }
          if(null == children || children.length() == 0 || children.startsWith("{\"ERROR:"))//data not present
          {
            CacheAgg = false;
          } 

          result.append(children);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	result.append("{\"Error in retriving data for \": \""+valArr[0]+"\"}");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result.toString();
  }

}
