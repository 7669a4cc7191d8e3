package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource
{
  
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  
   private TreeMap<String, String> inputCmdMap;
   String userName="ddruser";  
   String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
   String enableJavaQueryForASStackTrace = Config.getIntValue("nd.ddr.enableJavaQueryForASStackTrace", "0");
   @Context
   private UriInfo info;
   
 @GET
 @Compress
 @Produces({ MediaType.TEXT_PLAIN })
 @Path("/compareFPQueries")
 public String getComparedFPJSONForQueries(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("cacheId") String cacheId)
 {
   try
   {
     DrillDownLogger.logDebugLog("RestResource", "getComparedFPJSONForQueries", "", "", "Comparison of fp queries started....cmdargs " + cmdArgs);
     String tr = testRunNo(cacheId)  ; 
     long startCacheTime  = System.currentTimeMillis();
     MultivaluedMap<String, String> map = this.info.getQueryParameters();
     String DbCahce = "";
     String encodeqrystr1 ="" ;
     if((validateField(tr)))
     {
       generateMapOfInputs(map); 
       encodeqrystr1 = CachingManager.getKeyForCaching(inputCmdMap);
       
       DbCahce =  CachingManager.InitCache(encodeqrystr1,62,tr);
     }
     if (null != DbCahce && !isEmptyString(DbCahce))
     {
       return DbCahce;
     }
     
     String commonStr = "ndi_db_get_sql_timing";
     Vector output = new Vector();
     CmdExec cmdExecObject = new CmdExec();
     String[] cmdArg; 
     String[] querywiseCmdArg =   cmdArgs.split(",%%%,");   // split with ,%%%,
     int querywiseCmdArgLen = querywiseCmdArg.length;
     String cmdArgLocal = "";
     NDCompareReportProcessor nDCompareReportProcessor = new NDCompareReportProcessor();
     nDCompareReportProcessor.setNumOfQueries(querywiseCmdArgLen);
     int queryId = 0;
     String testrunidd = "NA" ; 
     String stime= "NA" ;
     String etime= "NA" ;
     String tierid= "NA" ; 
     String serverid = "NA" ; 
     String appid = "NA" ; 
     String urlidx = "NA" ; 
     String fpinstance = "NA" ; 
     

     for (int x = 0; x < querywiseCmdArgLen; x++) {
       int deftype = 0;
       
       cmdArg = querywiseCmdArg[x].split(",");  // split with , 
       // creating cmdArg for ndi_db_get_sql_timing tool
       cmdArgLocal = ""; 
       String tempTestRun ;
       try 
       {
         tempTestRun = cmdArg[0] ;
         testrunidd = testRunNo(tempTestRun) ; 
       } catch (Exception e) 
       {
         testrunidd = "NA" ; 
       }
       try 
       {
         stime = cmdArg[1] ;
       } catch (Exception e) 
       {
           stime = "NA" ; 
       }
       
       try 
       {
         etime = cmdArg[2] ;

       } catch (Exception e) 
       {
           etime = "NA" ; 
       }
       
       try
       {
            tierid = cmdArg[4] ;
           if(tierid.contains("$"))
            {
            tierid = tierid.replace("$", ",");
            }
       }catch(Exception e)
       {
         tierid = "NA" ; 
       }
       try 
       {
         serverid = cmdArg[5] ;
           if(serverid.contains("$"))
            {
                serverid = serverid.replace("$", ",");
             }
       } catch (Exception e)
       {
         serverid = "NA" ; 
       }
       try 
       {
         appid = cmdArg[6] ;
           if(appid.contains("$"))
           {
             appid = appid.replace("$", ",");
           }
       }catch(Exception e)
       {
          appid = "NA" ; 
       }
       try
       {
         urlidx = cmdArg[3].toString().trim() ;
           if(urlidx.contains("$"))
           {
             urlidx = urlidx.replace("$", ",");
           }
       }catch(Exception e)
       {
         urlidx = "NA" ; 
       }
       try 
       {
         fpinstance = cmdArg[7] ;
       } catch (Exception e) 
       {
         fpinstance = "NA" ; 
       }
       if((validateField(testrunidd)))
       {
         cmdArgLocal = " --testrun "+testrunidd;
       }
       if((validateField(tierid)))
       {
         cmdArgLocal = cmdArgLocal +" --tierid "+tierid;
       }
       if((validateField(serverid)))
       {
         cmdArgLocal = cmdArgLocal +" --serverid "+serverid;
       }
       if((validateField(appid)))
       {
         cmdArgLocal = cmdArgLocal +" --appid "+appid;
       }
       if((validateField(stime)))
       {
         cmdArgLocal = cmdArgLocal +" --abs_starttime "+stime;
       }
       if((validateField(etime)))
       {
         cmdArgLocal = cmdArgLocal +" --abs_endtime "+etime;
       }
       if((validateField(urlidx)) && (!(urlidx.equalsIgnoreCase("addBT"))))
       {
         deftype = 2;  // 2 when a urlidx is given, 0 otherwise
         cmdArgLocal = cmdArgLocal +" --urlidx "+urlidx;
       }
       
       if((validateField(fpinstance))  && (!(fpinstance.equalsIgnoreCase("addBT"))))
       {
         cmdArgLocal = cmdArgLocal +" --fpinstance "+fpinstance;
       }
        

       DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : "+x+" command : "+cmdArgLocal);
       boolean bolRsltFlag = cmdExecObject.getResultByCommand(output, commonStr, cmdArgLocal,0,userName , null);
       int processingType = 2 ;
       nDCompareReportProcessor.processQueryResult( output,(byte) processingType , queryId, deftype);

       output.clear();
       queryId++;
     }
     String resultJson = nDCompareReportProcessor.getCompareResultJSONForDB();
     if((validateField(tr)))
     {
       CachingManager.saveDataIntoFile(encodeqrystr1.hashCode(),resultJson,62,tr);//tr = testrun number ; encodeqrystr1 = cache key built from the request
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Compare DB Queries Report....time " + (System.currentTimeMillis() - startCacheTime) + "ms.");
      }
     return resultJson;
   }
   catch (Exception e)
   {
     DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForQueries", "", "", "Exception - ", e);
     return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
   }
 }

  @GET
  @Compress
  @Produces({ MediaType.TEXT_PLAIN })
  @Path("/ASGroupFrameData")
  public String getASGroupFrameData(@QueryParam("cmdArgs") String cmdArgs)
  {
    MultivaluedMap<String, String> map = this.info.getQueryParameters();
    String commonStr = "ndi_db_get_thread_hotspot_data_ex";
    String testRun = testRunNo((String)map.getFirst("testRun"));

    String tierName = (String)map.getFirst("tierName");
    String serverName = (String)map.getFirst("serverName");
    String appName = (String)map.getFirst("appName");
    String strStartTime = (String)map.getFirst("strStartTime");
    String strEndTime = (String)map.getFirst("strEndTime");
    String searchKeyVal = (String)map.getFirst("searchKeyVal");
    String depth = (String)map.getFirst("depth");
    String avgDuration = (String)map.getFirst("avgDuration");
    String limit = (String)map.getFirst("hsLimit");
    String offset = (String)map.getFirst("hsOffset");



    String cmdArgLocal = " --group stsignature ";

    if (validateField(testRun))
    {
      cmdArgLocal = cmdArgLocal + " --testrun " + testRun;
    }

    if (validateField(tierName))
    {
      cmdArgLocal = cmdArgLocal + " --tiername " + tierName;
    }

    if ((validateField(serverName)) && (!serverName.equalsIgnoreCase("Overall")))
    {
      cmdArgLocal = cmdArgLocal + " --servername " + serverName;
    }

    if ((validateField(appName)) && (!appName.equalsIgnoreCase("Overall")))
    {
      cmdArgLocal = cmdArgLocal + " --appname " + appName;
    }

    if (validateField(searchKeyVal))
    {
      cmdArgLocal = cmdArgLocal + " --stackTraceFilter " + searchKeyVal;
    }
    if (validateField(depth))
    {
      cmdArgLocal = cmdArgLocal + " --depth " + depth;
    }
    if (validateField(avgDuration))
    {
      cmdArgLocal = cmdArgLocal + " --comp_avgduration " + avgDuration;
    }
    if (validateField(strStartTime))
    {
      cmdArgLocal = cmdArgLocal + " --StartTime " + strStartTime;
    }
    if (validateField(strEndTime))
    {
      cmdArgLocal = cmdArgLocal + " --EndTime " + strEndTime;
    }
    if (validateField(offset))
    {
      cmdArgLocal = cmdArgLocal + " --offset " + offset;
    }
    if (validateField(limit))
    {
      cmdArgLocal = cmdArgLocal + " --limit " + limit;
    }

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final CMD in case of all frame = " + cmdArgLocal);

    Vector output = new Vector();
    String[][] nsiArr = (String[][])null;
    CmdExec cmdExecObject = new CmdExec();
    boolean bolRsltFlag = cmdExecObject.getResultByCommand(output, commonStr, cmdArgLocal,0,userName , null);
    DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data_ex", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);
    if (!bolRsltFlag)
    {
      String res = "";
      DrillDownLogger.logDebugLog("RestResource", "getAutoSensorData", "", "", "error case....cmdargs " + cmdArgLocal);
      for (int i = 0; i < output.size(); i++)
      {
        res = res.concat(output.get(i).toString().trim().replace("'", " "));
      }
      return "{\"Status\":\"" + res + "\",\"totalCount\":\"0\",\"data\":\"\"}";
    }

    ArrayList<ASGroupDTO> asgroupDto = new ArrayList();
    try
    {
      HashMap startHashMap = new HashMap();
      String[] str = output.get(0).toString().split("\\,");

      for (int i = 0; i < str.length; i++) {
        startHashMap.put(str[i], Integer.valueOf(i));
      }

      for (int i = 1; i < output.size(); i++) {
        str = output.get(i).toString().split("\\,");
        ASGroupDTO asGroup = new ASGroupDTO(str, startHashMap);
        asgroupDto.add(asGroup);
      }

 if (validateField(strStartTime) && validateField(strEndTime))
      {
        strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }
      HashMap maindata = new HashMap();
      maindata.put("startTime", strStartTime);
      maindata.put("endTime", strEndTime);
      maindata.put("data", asgroupDto);
      Gson gson = new Gson();
      String json = gson.toJson(maindata);
      return json; 
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
      return "[]";
    }
  }

  @GET
  @Compress
  @Produces({ MediaType.TEXT_PLAIN })
  @Path("/ASStackTraceData")
  public String getASStackTraceData(@QueryParam("cacheId") String cacheId)
  {
    try
    {
      String tr = testRunNo(cacheId)  ; 
      long startCacheTime  = System.currentTimeMillis();
      MultivaluedMap<String, String> map = this.info.getQueryParameters();
      String DbCahce = "";
      String encodeqrystr1 ="" ;
      if((validateField(tr)))
      {
        generateMapOfInputs(map); 
        encodeqrystr1 = CachingManager.getKeyForCaching(inputCmdMap);
        
        DbCahce =  CachingManager.InitCache(encodeqrystr1,81,tr);
      }
      if (null != DbCahce && !isEmptyString(DbCahce))
      {
        return DbCahce;
      }
      String cacheJson = getASStackTraceDataJSON(map);
      if((validateField(tr)))
      {
        CachingManager.saveDataIntoFile(encodeqrystr1.hashCode(), cacheJson, 81, tr);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Hotspot stack Trace Data Report....time " + (System.currentTimeMillis() - startCacheTime) + "ms.");
       }
      return cacheJson;
      
      }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);

      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", e);
    }
    return "NA";
  }
  
  public String getASStackTraceDataJSON(MultivaluedMap<String, String> map) {
    long startTime = System.currentTimeMillis();
    logger.debug("StackTrace Json Started *************************************************");
    String res = "";
    long endtime = 0;
    String dataStr = null;
    try {
      
      HashMap stackTraceData;
      if ((stackTraceData = getStacktraceData(map)) == null) {
          res = new Gson().toJson("[]");
       } else {
          res = new Gson().toJson(stackTraceData);
       }   
      long stackTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (stackTime - startTime));

      return res;
      
      
    } catch (Exception ex) {

      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", ex);

      return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));
    }
  }
  
  public HashMap<String, Object> getStacktraceData(MultivaluedMap<String, String> map) {
    HashMap data= new HashMap<String, Object>();
    String cmdArgs=""; 
    String testrunidd = testRunNo((String)map.getFirst("testRun"));
    String tiername = (String)map.getFirst("tierId");
    String servername = (String)map.getFirst("serverId");
    String appname = (String)map.getFirst("appId");    
    String hotspotThreadId =(String)map.getFirst("threadId");
    String hotspotEventTimestamp = (String)map.getFirst("hsTimeInMs");
    String hotspotDuration = (String)map.getFirst("hotSpotDuration");
    String abs_startTime = (String)map.getFirst("strStartTime");
    String abs_endTime = (String)map.getFirst("strEndTime");
    String stsignature = (String)map.getFirst("stsignature");
    String depth = (String)map.getFirst("depth");
    String min_depth = (String)map.getFirst("minDepth");
    String max_depth = (String)map.getFirst("maxDepth");
    String flowpathinstance = (String)map.getFirst("flowpathInstance");
    String instanceType = (String)map.getFirst("instanceType");
    
    
    DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getAutoSensorStackTraceData CASE STARTED ....cmdargs " + cmdArgs);
    
    String commonStr = "ndi_db_get_thread_hotspot_thread_dump";

     ArrayList list = new ArrayList();
     ArrayList downloadlist = new ArrayList();
    Vector output = new Vector();
    String[][] nsiArr = (String[][]) null;
    CmdExec cmdExecObject = new CmdExec();

    if (validateField(testrunidd)) {
                cmdArgs = cmdArgs + " --testrun " + testrunidd;
              }
              
              if (validateField(tiername)) {
                cmdArgs = cmdArgs + " --TierID " + tiername;
              }
      
              if (validateField(servername)) {
                      cmdArgs = cmdArgs+  " --ServerID " + servername;
                    }
              
              if (validateField(appname)) {
                      cmdArgs =  cmdArgs + " --AppID " + appname;
                    }
              
              if (validateField(hotspotThreadId)) {
                      cmdArgs =  cmdArgs + " --ThreadId  " + hotspotThreadId;
                    }
              
               if (validateField(hotspotEventTimestamp)) {
                      cmdArgs =  cmdArgs + " --hotspotStartTimestamp " + hotspotEventTimestamp;
                    }
               
               if (validateField(stsignature)) {
                    cmdArgs =    cmdArgs + " --stsignature " + stsignature;
              }
               if (validateField(depth)) {
                  cmdArgs =  cmdArgs + " --depth " + depth;
                    }
               if (validateField(min_depth)) {
                   cmdArgs =   cmdArgs + " --min_depth " + min_depth;
                   }
               
               if (validateField(max_depth)) {
                    cmdArgs =  cmdArgs + " --max_depth " + max_depth;
                    }
               
               if (validateField(hotspotDuration)) {
                     cmdArgs = cmdArgs + " --hotspotDuration "+hotspotDuration;
                    }
               if (validateField(abs_startTime)) {
                    cmdArgs = cmdArgs + " --abs_startTime "+abs_startTime;
              }
               if (validateField(abs_endTime)) {
                   cmdArgs = cmdArgs + " --abs_endTime "+abs_endTime;
             }
               if ((validateField(flowpathinstance)) && (validateField(instanceType)) && (instanceType.equals("NodeJS")))
               {
                 cmdArgs = cmdArgs + " --fpinstance " + flowpathinstance;
               }
           
               Vector output1 = new Vector();
               boolean bolRsltFlag ;
               int startIdx=0;
               String res = "";
               // let the tool only print its query, run that query in Java, then read the blob data
               if(("1".equals(enableJavaQuery)) && ("100".equals(enableJavaQueryForASStackTrace))){
               
               Vector output_query = new Vector();
               bolRsltFlag = cmdExecObject.getResultByCommand(output_query, commonStr , cmdArgs.toString() + " --only_query 1", 0, userName , null); 
               if (!bolRsltFlag)
               {
                 for (int i = 0; i < output_query.size(); i++)
                 {
                   res = res.concat(((String)output_query.get(i)).toString().trim().replace("'", " "));
                 }
                 return getErrorData(res);
               }
               if ((null != output_query) && (output_query.size() > 0))
               {
                 StringBuilder toolQuery = new StringBuilder();
                 toolQuery.setLength(0);
                 for (String room : (Vector<String>)output_query)
                   toolQuery.append(room).append("\n");
                 DDRQueryLogger.log(10000, testrunidd, "RestResource", "getASStackTraceData", " Query is: " + toolQuery.toString());
                 bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(toolQuery.toString(), userName, output1, "getASStackTraceData Query");
         
                 if (!bolRsltFlag)
                 {
                   res =""; 
                   for (int i = 0; i < output1.size(); i++)
                   {
                     res = res.concat(output1.get(i).toString().trim().replace("'", " "));
                   }   
                   return getErrorData(res);
                 }
                 DDRQueryLogger.log(5000, testrunidd, "RestResource", "getASStackTraceData", " Query Output is: " + output1.toString());
               }
                    
               if ((null != output1) && (output1.size() > 1)) 
               {
                 String content = output1.get(1).toString();
                 output1.clear();
                 String toolName= "ndu_get_seq_blob_tool";
                 String cmdArgs1= "";
                 if (validateField(testrunidd)) {
                   cmdArgs1 = cmdArgs1 + " --testrun " + testrunidd;
                 }
                 if (validateField(appname)) {
                   cmdArgs1 = cmdArgs1 + " --appindex " + appname;
                 }
                 if (validateField(content)) {
                   cmdArgs1 = cmdArgs1 + " --sequence_blob_information " + content;
                 }

                 cmdArgs1 = cmdArgs1 + " --file_directory_type \"hs\" ";
                 boolean blobRsltFlag = cmdExecObject.getResultByCommand(output1, toolName, cmdArgs1, 0, userName , null);  
                 DrillDownLogger.logDebugLog("RestResource", "execute_ndu_get_seq_blob_tool", "", "", "Checking Commnad executed successfully or not. = " + blobRsltFlag);

                 if (!blobRsltFlag)
                 {
                   DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgs1);
                   for (int i = 0; i < output1.size(); i++)
                   {
                     res = res.concat(output1.get(i).toString().trim().replace("'", " "));
                   }   
                   return getErrorData(res);
                 }
               }
               } 
               else
               {
                 bolRsltFlag = cmdExecObject.getResultByCommand(output1, commonStr, cmdArgs,0,userName , null);
               }  
              DrillDownLogger.logDebugLog("RestResource", "execute_nsi_db_get_flowpath_thread_dump_data", "", "", "Checking Commnad executed successfully or not. = " + bolRsltFlag);
               
               if (!bolRsltFlag)
               {
                 DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgs);
                 for (int i = 0; i < output1.size(); i++)
                 {
                   res = res.concat(output1.get(i).toString().trim().replace("'", " "));
                 }
                 return getErrorData(res);
               }
               else
               {
                 try
                 {
                   if (output1.size() > 1) {
                     startIdx = 1;
                   }
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "else block index " + startIdx);
                   for (int idx = startIdx; idx < output1.size(); idx++) {
                     DrillDownLogger.logDebugLog("RestResource", "", "", "", "for loop " + idx);

                     String res1 = output1.get(idx).toString();

                     String dataStr1 = "";
              
                     StringBuilder dataStr2 = new StringBuilder();
                     filterNDMethods(res1, dataStr2);
                     res1 = dataStr2.toString();
                     dataStr1 = res1 = res1.substring(0, res1.length() - 1);
                    
                      HotspotStackTraceJson hotspot = new HotspotStackTraceJson();
                      list = hotspot.parseData(dataStr1, instanceType, hotspotDuration);
                      downloadlist = hotspot.getdownloadJSON();
                     
                   }
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "download json---"+downloadlist);
                   data.put("treedata", list);
                   data.put("downloadJSON", downloadlist);
                   return data;
                 } catch (Exception ex) {
                   DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);

                   DrillDownLogger.logExceptionLog("RestResource", "execute_nsi_db_get_flowpath_thread_dump_data ", "", "", "Exception - ", ex);
                   
                   return getErrorData(ex.getLocalizedMessage()); 
                 }
       
                 }
             }
          
   @GET
   @Compress
   @Produces({ MediaType.TEXT_PLAIN })
   @Path("/hotspotDataEX")
   public String getHotspotDataEx(@QueryParam("cacheId") String cacheId)
   {
     try
     {
       String tr = testRunNo(cacheId)  ; 
       long startCacheTime  = System.currentTimeMillis();
       MultivaluedMap<String, String> map = this.info.getQueryParameters();
       String DbCahce = "";
       String encodeqrystr1 ="" ;
       if((validateField(tr)))
       {
         generateMapOfInputs(map); 
         encodeqrystr1 = CachingManager.getKeyForCaching(inputCmdMap);
         
         DbCahce =  CachingManager.InitCache(encodeqrystr1,8,tr);
       }
       if (null != DbCahce && !isEmptyString(DbCahce))
       {
         return DbCahce;
       }
       String cacheJson = getHotspotDataExJSON(map);
       if((validateField(tr)))
       {
         CachingManager.saveDataIntoFile(encodeqrystr1.hashCode(), cacheJson, 8, tr);
         DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Hotspot Report....time " + (System.currentTimeMillis() - startCacheTime) + "ms.");
        }
       return cacheJson;
       
       }
     catch (Exception e)
     {
       DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);

       DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
     }
     return "NA";
   }
   
   public String getHotspotDataExJSON(MultivaluedMap<String, String> map) {
     long startTime = System.currentTimeMillis();
     logger.debug("Group Exception Json Started *************************************************");
     String res = "";
     long endtime = 0;
     String dataStr = null;
     try {
       
       HashMap hotspotData;
       if ((hotspotData = getHotspotData(map)) == null) {
           res = new Gson().toJson("[]");
        } else {
           res = new Gson().toJson(hotspotData);
        }   
       long stackTime = System.currentTimeMillis();
       logger.debug("JSON Creation completed. Total time taken : {} ms.", (stackTime - startTime));

       return res;
       
       
     } catch (Exception ex) {

       DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", ex);

       return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));
     }
   }
}
