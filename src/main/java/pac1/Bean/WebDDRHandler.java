/*
 * Serves the /webddr REST endpoints of the drill-down reports, answering with plain text or JSON
 * strings. Many endpoints return one configuration keyword. Heavier ones turn query parameters
 * into command arguments, run ndi_db_get_flowpath_data or another command through CmdExec, and
 * parse its pipe-separated rows; they read sequence blobs from byte ranges of files under
 * logs/TR<run>/<server>/nd/sqb, gunzipping them when the blob's prefix says so. Several endpoints
 * first consult a file cache keyed from the filtered, sorted parameters in inputCmdMap, then save
 * their answer under the same numeric code. Others handle GC logs, memory-leak comparisons, and
 * starting or cancelling a query tied to the caller's session.
 */
package pac1.Bean;

import WelreRex.jdbc.DBConnectionManager;
import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Most endpoints read their request parameters through the injected info field rather than method
 * arguments. inputCmdMap is overwritten by generateMapOfInputs right before each cache-key
 * computation, so building the key must follow that call within the same request.
 */
@Path("/webddr")
public class WebDDRHandler {
  private static final Logger logger = LogManager.getLogger(WebDDRHandler.class);
  /**
   * Holds only the query parameters that survived generateMapOfInputs' filtering. Being a TreeMap,
   * it iterates keys in sorted order, so the same parameters sent in a different order give the
   * same map order when the cache key is built from it.
   */
  private TreeMap<String, String> inputCmdMap;
  private static final String className = "WebDDRHandler";

  /**
   * Replaced in the constructor by the nd.ddr.user keyword. Only getStartQuery reads this field:
   * the command-running endpoints pass the literal "ddruser", and two endpoints declare a local
   * userName that shadows it.
   */
  String userName = "ddruser";
  /**
   * Read from nd.ddr.enableJavaQuery with "1" passed as the default, and forwarded unchanged to
   * RestResourceProcessor by the BTCalloutInfo endpoint.
   */
  String enableJavaQuery = "";

  public WebDDRHandler()
  {
    // Both keywords are read each time an instance is constructed, not once for the class.
    userName =  Config.getIntValue("nd.ddr.user", "ddruser");
    enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  }

  @Context
  private UriInfo info;

  @GET
  @Path("fetchAllMetaData/{var}")
  @Compress
  @Produces("text/plain")
  public String getMetadataOfAll(@QueryParam("flag") int flag, @Context HttpServletRequest request, @PathParam("var") String directoryPath) 
  {   
    // Flag 10 answers only whether metadata is enabled. enableMetadata set to "1" gives
    // {"keymetadata":1}; any other value, including the default "0", gives {"keymetadata":0}.
    // Neither the cache nor the database is touched.
    if(flag == 10)
    {
      boolean enableMetadata = Config.getIntValue("enableMetadata", "0").equals("1") ? true : false;  
      
      HashMap <String,Integer> map = new HashMap<String,Integer>();
      if(enableMetadata)
        map.put("keymetadata",1);
      else
        map.put("keymetadata",0);

      return new Gson().toJson(map);
    }  

    try 
    { 
      long st = System.currentTimeMillis();

      // The cache read uses the codes 151 and 15 together with the path segment. The save further
      // down passes the same codes and path, so a later call finds what this one stored.
      String data = CachingManager.getDataFromFile(151, 15, directoryPath);

      // The cached copy is used only for flag 0, and only when it is not the failure marker
      // {stat:fail}. Any other flag skips the cache and rebuilds from the database, and that fresh
      // result then overwrites the cached entry.
      if(null != data && flag == 0 && !data.equals("{stat:fail}"))
      {
        DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from cache....time " + (System.currentTimeMillis() - st) + "ms.");
        return data;  
      }
      else
      {
        DrillDownLogger.logDebugLog(className, "", "", "", "Data not available in cache, fetching from db.or");
      }

      st = System.currentTimeMillis();

      // The query string is searched as plain text, so resetAllConfigParams anywhere in it, even
      // inside another parameter's value, destroys the drill-down config before init reloads it.
      if(request.getQueryString() != null && request.getQueryString().indexOf("resetAllConfigParams") != -1)
       DrillDownConfig.destroy();

      DrillDownConfig.init();

      MetadataModel model = new MetadataModel();
      data = model.updateAllTiersServersInstances(directoryPath, flag);  

      DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from DB....time " + (System.currentTimeMillis() - st) + "ms.");
  
      // Saved for every flag that reaches this point, so a forced refresh (any flag other than 0)
      // also replaces what flag-0 callers read next.
      CachingManager.saveDataIntoFile(151, data, 15, directoryPath);
      return data;
    } 
    catch(Exception e){ 
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }   

    // Reached only after an exception; the caller gets the text "NA" rather than an error status.
    return "NA";
  }
  
  /**
   * Returns null for every key.
   */
  private String replace(String key)
  {
    return null;
  }

  /**
   * True only for a zero-length string, so whitespace counts as content. A null argument throws,
   * which is why callers test for null first.
   */
  private boolean isEmptyString(String url)
  {
    if(url.length() == 0)
      return true;
    return false;
  }

  /**
   * Rebuilds inputCmdMap from the first value of each query parameter. It skips pairs whose key or
   * value is null, empty or "NA" in any case, and values equal to "undefined" in any case. For
   * ?run=12&tier=NA&app=&mode=Undefined only run=12 is kept, and ?a=1&a=2 contributes only a=1.
   */
  private void generateMapOfInputs(MultivaluedMap<String, String> qParams)
  {
    this.inputCmdMap = null;
    this.inputCmdMap = new TreeMap<String, String>();

    String key;
    String value;
    Iterator<String> key_set = qParams.keySet().iterator();

    while(key_set.hasNext())
    {
      key = key_set.next();
      value = qParams.getFirst(key);
      if(null == key || key.equalsIgnoreCase("NA") || key.equals("") || null == value || value.equalsIgnoreCase("NA") || value.equals("") || value.equalsIgnoreCase("undefined"))
        continue;

      this.inputCmdMap.put(key, value);
    }
  }

  /**
   * Rejects null and the exact text "null", plus "undefined", "NA", "", "NaN" and "-" after
   * trimming. Only the "null" test is done untrimmed, so " null " passes while " NA " fails.
   * Callers use it to decide whether a cache id or test run is usable before touching the cache.
   */
  private boolean validateField(String inputField) {
    if(inputField == null)
      return false;
    else if(inputField.equals("null"))  
      return false;
    else if(inputField.trim().equals("undefined"))
      return false;
    else if(inputField.trim().equals("NA"))
      return false;
    else if(inputField.trim().equals(""))
      return false;
    else if(inputField.trim().equals("NaN"))
      return false;
    else if(inputField.trim().equals("-"))
      return false;
    else
      return true;
  }

  /**
   * The value argument plays no part: the response is just the getFpIndexForIP keyword, with
   * "1000" passed as its default.
   */
  @GET
  @Path("getFpIndexForIP")
  @Produces("text/plain")
  public String getFpIndexForIP(String value) 
  {   
    try 
    {      
      return Config.getIntValue("getFpIndexForIP", "1000");
      
    } 
    catch(Exception e){ 
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }   
    return "";     
  }


  @GET
  @Path("BTCalloutInfo/{var}")
  @Compress
  @Produces("text/plain")
  public String getCallOutDetailsForBT(@QueryParam("cmdArgs") String strCmdArgs, @Context HttpServletRequest request, @PathParam("var") String btInfoReport , @QueryParam("cacheId") String cacheId) 
  {
    logger.debug("going to register client with strCmdArgs:{}", strCmdArgs);
     
    try {
      // The test run resolved from cacheId does double duty: it gates the cache and names the
      // location of the cache entry. When it fails validateField, the method still runs the query
      // but neither reads nor writes the cache.
      String tr =  new RestResource().testRunNo(cacheId);
      long st = System.currentTimeMillis();
      
      String caching = "";
      String cachedData = "";
      MultivaluedMap<String, String> qParams = this.info.getQueryParameters();

      if(validateField(tr))
      { 
        generateMapOfInputs(qParams);
        caching = CachingManager.getKeyForCaching(inputCmdMap);
        // The lookup passes the key string with code 11. The save further down passes
        // caching.hashCode() with the same code and test run.
        cachedData = CachingManager.InitCache(caching, 11, tr);
      }

      // cachedData stays "" when the cache was skipped, so the empty-string test covers that case
      // too.
      if (null != cachedData && !isEmptyString(cachedData)) 
      {
        return cachedData;
      }

      String url = request.getRequestURL().toString();
      String reqAddr = request.getQueryString();
      String infoReport = btInfoReport;
      String queryId = qParams.getFirst("queryId");
      String sessionID = request.getSession().getId();

      // getQueryString returns null for a request without a query string. The indexOf call then
      // throws, and the catch turns the request into an "NA" response.
      if(reqAddr.indexOf("resetAllConfigParams") != -1)
        DrillDownConfig.destroy();

      DrillDownConfig.init();      
      logger.debug("Rest Call Occured for fetching Callouts. Requested URL: {},Requested URL's Parameters :{},All Configured keywords from config.ini are :{}", url,reqAddr, DrillDownConfig.showAllConfigParams());

      RestResourceProcessor resProcessor = new RestResourceProcessor();

      String getBTIPSummary = "";

      // Only the exact, case-sensitive path value AGG selects the aggregated BT-and-callout JSON.
      // Every other value, including agg, goes to getBTIPSummaryJSONNew. Both receive the full
      // query map, the raw cmdArgs, the queryId and the session id.
      if(infoReport.equals("AGG"))
        getBTIPSummary = resProcessor.getAllBTAndCalloutInfoJSON(qParams, strCmdArgs, "ndi_db_get_flowpath_data", enableJavaQuery, queryId, sessionID);
      else
        getBTIPSummary = resProcessor.getBTIPSummaryJSONNew(qParams, strCmdArgs, "ndi_db_get_flowpath_data", enableJavaQuery, queryId, sessionID);

      logger.debug("Rest Call Completed for fetching calloutinfo for BT. Total Time Taken :{} ms.", (System.currentTimeMillis() - st));
      
      // Re-validated rather than remembered; the answer matches the lookup check because tr has
      // not changed. The elapsed time logged here includes the query.
      if(validateField(tr))
      {
        CachingManager.saveDataIntoFile(caching.hashCode(), getBTIPSummary, 11, tr);
        DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from DB for BT IP Summary Report....time " + (System.currentTimeMillis() - st) + "ms.");
      }
      
      return getBTIPSummary;
    } 
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }

  @GET
  @Path("/ajaxTimeOut")
  @Produces("text/plain")
  public String getAjaxTimeOut(String timeOut)
  {
    try
    {
      // Returns the DC timeout keyword with "60000" passed as the default. The timeOut argument is
      // ignored, and "NA" comes back only if reading the keyword throws.
      return Config.getIntValue("netdiagnostics.transactionflow.dctimeout", "60000");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }

  @GET
  @Path("/lastIndexOfAgg")
  @Produces("text/plain")
  public String getlastIndexOfAgg(String timeOut)
  {
    try
    {
      // lastIndexOfAgg keyword with "100" passed as the default. Unlike most sibling endpoints, a
      // failure yields an empty string rather than "NA".
      String ret = Config.getIntValue("lastIndexOfAgg", "100");
      return ret;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "";
  }

  @GET
  @Path("/enableAggFlowmap")
  @Produces("text/plain")
  public String getAggFlowmapValue(String timeOut)
  {
    try
    {
      // enableAggFlowmap keyword with "1" passed as the default, and "NA" on exception.
      String ret = Config.getIntValue("enableAggFlowmap", "1");
      return ret;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }

  @GET
  @Path("/enableNode")
  @Produces("text/plain")
  public String getNodeInfo(String timeOut)
  {
    try
    {
      // enableNode keyword with "1" passed as the default.
      String ret = Config.getIntValue("enableNode", "1");
      return ret;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }

  @GET
  @Path("/enableAggView")
  @Produces("text/plain")
  public String getAggView(String timeOut)
  {
    try
    {
      // enableAggView differs from its neighbours by passing "0" as the default.
      String ret = Config.getIntValue("enableAggView", "0");
      return ret;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }

  /**
   * Finds the backend id recorded against one SQL index inside the sequence blobs of matching
   * flowpaths. It then maps that id to a name through MibeLixExecuteQuery.getBackendName and
   * returns {"backendId":…,"backendName":…}. There is no outer try, so an exception outside the
   * per-row handling leaves the method.
   */
  @GET
  @Path("/getIPNameForSqlIndex")
  @Produces("text/plain")
  public String getIPNameForSQLInex(@QueryParam("cacheId") String cacheId)
  {   
    long st = System.currentTimeMillis();

    //**********  Search query on Cache *********************
    String caching = "";
    String cachedData = "";
    RestResource resR = new RestResource();
    MultivaluedMap<String, String> qParams = this.info.getQueryParameters();

    // Cache lookup with code 61, keyed on the filtered query map. Here cacheId itself, not a
    // derived test run, selects the cache location.
    if(validateField(cacheId))
    { 
      generateMapOfInputs(qParams);
      caching = CachingManager.getKeyForCaching(inputCmdMap);
      cachedData = CachingManager.InitCache(caching, 61, cacheId);
    }
    if (null != cachedData && !isEmptyString(cachedData)) 
    {
      return cachedData;
    }
   //*************  search in cache end here  *****************
    String tierId = qParams.getFirst("tierId");
    String tierName =  qParams.getFirst("tierName");
    String serverName = qParams.getFirst("serverName");
    String serverId = qParams.getFirst("serverId");
    String appName =  qParams.getFirst("appName");
    String appId = qParams.getFirst("appId");
    String strStartTime = qParams.getFirst("strStartTime");
    String strEndTime = qParams.getFirst("strEndTime");
    String fpInstance = qParams.getFirst("fpInstance");
    String testRunNo = resR.testRunNo(qParams.getFirst("testRun"));
    String sqlIndex = qParams.getFirst("sqlIndex");
    String strCmdArgs = "";
    String backendId = "";

    // Each optional filter is appended only when present and not "NA", "undefined" or empty.
    // --status -2 --thread_fp 0 and --get_seqbolb 1 are always added. With testRun 12, tierId 5
    // and serverId NA, the arguments become " --testrun 12 --tierid 5 --status -2 --thread_fp 0
    // --get_seqbolb 1 ".
    if(testRunNo != null  && !testRunNo.equals("NA") && !testRunNo.equals("undefined") && !testRunNo.equals(""))
      strCmdArgs += " --testrun " + testRunNo;

    if(tierId != null  && !tierId.equals("NA") && !tierId.equals("undefined") && !tierId.equals(""))
      strCmdArgs += " --tierid " + tierId;

    strCmdArgs += " --status -2 --thread_fp 0";
    
    if(serverId != null   && !serverId.equals("NA") && !serverId.equals("undefined") && !serverId.equals(""))
      strCmdArgs += " --serverid " + serverId;

    if(appId != null  && !appId.equals("NA") && !appId.equals("undefined") && !appId.equals(""))  
      strCmdArgs += " --appid " + appId;

    if(fpInstance != null  && !fpInstance.equals("NA") && !fpInstance.equals("undefined") && !fpInstance.equals(""))
      strCmdArgs += " --fpinstance " + fpInstance;

    if(strStartTime != null  && !strStartTime.equals("NA") && !strStartTime.equals("undefined") && !strStartTime.equals(""))
      strCmdArgs += " --abs_starttime " + strStartTime;

    if(strEndTime != null  && !strEndTime.equals("NA") && !strEndTime.equals("undefined") && !strEndTime.equals(""))
      strCmdArgs += " --abs_endtime " + strEndTime;

    strCmdArgs += " --get_seqbolb 1 ";
    Vector<String> output = new Vector<String>();
    // Runs as the literal user ddruser. A false status means the output vector holds error text
    // instead of rows.
    boolean status = new CmdExec().getResultByCommand(output, "ndi_db_get_flowpath_data",strCmdArgs + "",0,"ddruser", null);
    String data = "";
    if(status == false)
    {
      for(int l=0; l< output.size(); l++)
      {
        // Each output line is trimmed, its single quotes become double quotes, and the two
        // characters backslash and n are appended. The lines therefore arrive in the Status field
        // as one string with JSON-style newline escapes.
        data = data.concat(output.get(l).toString().trim().replace("'", "\"") + "\\n");
      }
      return "{\"Status\":\"" + data + "\",\"totalCount\":\"0\",\"data\":\"\"}";
    }
    // Row 0 is the header. getSequeceblobindex finds the flowpathsequenceblob column in it,
    // falling back to column 37 when the header lacks that name.
    String header = output.get(0).toString();
    int sequeceblobindex = getSequeceblobindex(header, "flowpathsequenceblob");
    for(int i=1; i< output.size(); i++)
    {
      try
      {
        // Rows are parsed independently: any exception in one is logged by the outer catch, and
        // the remaining rows are still scanned. Column 8 is taken as the name of the sequence-blob
        // file under nd/sqb.
        String[] var = output.get(i).toString().split("\\|");
        String SeqBlobData =  var[sequeceblobindex].toString();
        String sqbFilename = var[8].toString();

        // split never yields null elements, so only the empty check matters; rows without a blob
        // are skipped.
        if(SeqBlobData == null || SeqBlobData.equals("")) 
          continue;

        String sqbData = null;
        String deCompressedFilePath = "";
        long offset = 0;
        int length = 0;

        if(SeqBlobData.startsWith("B"))
        {
          String[] blobInfo = SeqBlobData.split(":");
          String serverDir = blobInfo[1];
          offset = Long.parseLong(blobInfo[2]);
          length = Integer.parseInt(blobInfo[3]);

          deCompressedFilePath = Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + serverDir + "/nd/sqb/" + sqbFilename;
          DrillDownLogger.logInfoLog(className,"executeQuery","","","File Path for decompress File: " + deCompressedFilePath);
          SeqBlobData = decompressFile(deCompressedFilePath, offset, length).trim();
        }
        // uncompressed sequence blob
        else if(SeqBlobData.startsWith("A"))
        {
          // Same layout as B, but the byte range is returned as text without decompression or
          // trimming.
          String[] blobInfo = SeqBlobData.split(":");
          String serverDir = blobInfo[1];
          offset = Long.parseLong(blobInfo[2]);
          length = Integer.parseInt(blobInfo[3]);
          SeqBlobData = getDataFromFile(Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + serverDir + "/nd/sqb/" + sqbFilename, offset, length);
        }
        else if(SeqBlobData.startsWith("C"))  // sequence blob saved as multiple compressed segments
        {
          // The C layout carries one extra leading field, so serverDir, offset and length sit at
          // positions 2, 3 and 4. The decompressed range starts with a segment count, followed by
          // pipe-separated segment records.
          String[] blobInfo = SeqBlobData.split(":");
          String serverDir = blobInfo[2];
          offset = Long.parseLong(blobInfo[3]);
          length = Integer.parseInt(blobInfo[4]);

          String fileName = Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + serverDir + "/nd/sqb/" + sqbFilename;

          // Decompress multiple file segement
          String fpSegData = decompressFile(fileName, offset, length).trim();
          String[] fpSegMentArr  = fpSegData.split("\\|");

          // If the count is larger than the number of segment records,
          // fpSegMentArr[indFPSegment+1] throws, and the outer catch abandons this row.
          int totalSegment = Integer.parseInt(fpSegMentArr[0].trim());
          logger.debug("**FP Segment Length** " +totalSegment);

          SeqBlobData = "";
          for(int indFPSegment=0; indFPSegment < totalSegment ; indFPSegment++)
          {
            String[] indSegment  = fpSegMentArr[indFPSegment+1].split(",");
            logger.debug("*#*#*indFPSegment SQB*#*#* "  + indFPSegment + " " + Arrays.toString(indSegment));

            // A segment starts at its field 4 plus field 8, and field 9 is its length. A record
            // with field 4 = 1000, field 8 = 24 and field 9 = 512 is read as 512 gzipped bytes at
            // offset 1024. Segments are concatenated in count order with no separator.
            int offset_st = Integer.parseInt(indSegment[4]) + Integer.parseInt(indSegment[8]);
            int length_st = Integer.parseInt(indSegment[9]);

            SeqBlobData += decompressFile(fileName, offset_st, length_st);
            logger.debug("<==fpSeqBlob==> " + SeqBlobData);    
          }  
        }  
        else
        {
          // An unknown prefix is only logged; SeqBlobData keeps its raw text and is still scanned
          // below.
          DrillDownLogger.logInfoLog(className,"getIPNameForSQLInex","","","Can't get seqBlob data due to Invalid seqBlob found, neither compressed format-nor normal format" + SeqBlobData + "flopath : "  );
        }

        try{
          // The blob is a list of "_"-separated entries, and only those starting with T or E are
          // split on ":" and compared. For sqlIndex 5, the entry "T:17:a:b:5" sets backendId to
          // 17. The break ends only this row's scan, so a match in a later row overwrites an
          // earlier one and the last matching row wins. An entry with fewer than five parts
          // throws, and the inner catch ends this row's scan.
          String[] defaultArray = SeqBlobData.split("_");
          for(int a=0;a<defaultArray.length;a++){
            if(defaultArray[a].startsWith("T") || defaultArray[a].startsWith("E")){
              String[] arr = defaultArray[a].split(":");
              if(arr[4].equals(sqlIndex)){
                DrillDownLogger.logInfoLog(className,"getIPNameForSQLInex","","","sql index from sqb---4th index-- " + arr[4]);
                DrillDownLogger.logInfoLog(className,"getIPNameForSQLInex","","","first index value-- "  + arr[1]);
                backendId=arr[1];
                DrillDownLogger.logInfoLog(className,"getIPNameForSQLInex","","","backendId= " + backendId);
                break;
              }
            }else{
              continue;
            }
          }
        }catch(Exception e)
        {
          DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        }

      } catch(Exception e){
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
    }

    // Integer.parseInt on the test run has no catch in this method, so a non-numeric run number
    // ends the request with that exception instead of a JSON body.
    MibeLixExecuteQuery TTEQ = new MibeLixExecuteQuery(testRunNo);
    ConcurrentHashMap<Integer, String> metadataMap = TTEQ.getBackendName(Integer.parseInt(testRunNo),backendId);
    DrillDownLogger.logInfoLog(className,"getIPNameForSQLInex","","","metadataMap is---"+metadataMap);
    String backendName = "";
    HashMap<String ,String> hmap = new HashMap<String, String>();
    // backendId is still "" when no row matched. parseInt then throws inside the try, leaving
    // backendName empty. A backendId of "-" skips the lookup altogether.
    if(!backendId.equals("-"))
    {   
      try{
        backendName = metadataMap.get(Integer.parseInt(backendId));
      }catch(Exception e){
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
    }
    DrillDownLogger.logInfoLog(className,"getIPNameForSQLInex","","","backendName-------"+backendName);
    hmap.put("backendId",backendId);
    hmap.put("backendName",backendName);
    Gson gson = new Gson();
    String json = gson.toJson(hmap);
    if(validateField(cacheId))
    {
      // save query response in cache
      CachingManager.saveDataIntoFile(caching.hashCode(), json, 61, cacheId);
      // Saved with code 61 under the key's hashCode, mirroring the lookup above.
      DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from DB for Ip SQL Index report....time " + (System.currentTimeMillis() - st) + "ms.");
    } 
    return json;
  }

  /**
   * Opens the file, hands the stream to shovelCompressedFileToString and closes it in finally. Any
   * failure, including a missing file, is logged and gives "". Only the first line of the
   * decompressed data comes back, so every caller receives a single line per range.
   */
  public static String decompressFile(String fileName, long offset, int length) 
  {
    InputStream in = null;
    String data = "";

    try
    {
      in = new FileInputStream(fileName);
      data = shovelCompressedFileToString(in, offset, length);
    }
    catch(Exception e)
    {
       DrillDownLogger.logExceptionLog(className, "decompressFile", "", "", "Exception in decompress mode- ", e);
       DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    finally
    {
      if(in != null)
      {
        try
        {
          in.close();
        }
        catch(IOException e)
        {
          DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        }
      }
    }

    return data;
  }

  /**
   * Uncompressed counterpart of decompressFile: the byte range comes back as text, or "" when
   * opening or reading fails.
   */
  public static String getDataFromFile(String fileName, long offset, int length) 
  {
    InputStream in = null;
    String data = "";

    try
    {
      in = new FileInputStream(fileName);
      data = shovelUnCompressedFileToString(in, offset, length);
    }
    catch(Exception e)
    {
       DrillDownLogger.logExceptionLog(className, "getDataFromFile", "", "", "Exception in getDataFromFile - ", e);
    }
    finally
    {
      if(in != null)
      {
        try
        {
          in.close();
        }
        catch(Exception e)
        {
          DrillDownLogger.logExceptionLog(className, "getDataFromFile", "", "", "Exception in getDataFromFile - ", e);
        }
      }
    }

    return data;
  }

  @GET
  @Path("/ddrSourceType")
  @Produces("text/plain")
  public String getRequestType(String value)
  {
    try
    {
      // ddrSourceType keyword with "1" passed as the default.
      return Config.getIntValue("ddrSourceType", "1");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }

  @GET
  @Path("/enableQueryCaching")
  @Produces("text/plain")
  public String getenableQueryCaching(String value)
  {
    try
    {
      // enableQueryCaching keyword with "0" passed as the default.
      return Config.getIntValue("enableQueryCaching", "0");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }


  @GET
  @Path("/enableCalloutExpandCount")
  @Produces("text/plain")
  public String getEnableCalloutExpandCount(String value)
  {
    try
    {
      // enableCalloutExpandCount keyword with "200" passed as the default.
      return Config.getIntValue("enableCalloutExpandCount", "200");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }
   
  @GET
  @Path("/enableViewSourceCode")
  @Produces("text/plain")
  public String getenableViewSourceCode(String value)
  {
    try
    {
      // enableViewSourceCode keyword with "0" passed as the default. A failure here is printed to
      // standard error instead of the drill-down log.
      return Config.getIntValue("enableViewSourceCode", "0");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return "NA";
  }

  /**
   * Skips to offset and makes a single read of up to length bytes into a buffer 50 bytes larger
   * than needed. The text is built only from the bytes actually read, using the platform default
   * charset. A short read gives shorter text, and a read at end of file returns -1, leaving the
   * result empty.
   */
  private static String shovelUnCompressedFileToString(InputStream in, long offset, int length)  
  {
    try 
    {
      byte[] buf = new byte[length + 50];
      String str = "";
      int bytesRead = 0;

      in.skip(offset);
      bytesRead = in.read(buf, 0, length);
      if(bytesRead > 0)
        str = new String(buf, 0, bytesRead);
        
      return str;
    } 
    catch(Exception e) 
    {
      DrillDownLogger.logExceptionLog(className, "shovelInToOut", "", "", "Exception in shovelInToOut - " , e);
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "";
  }

  /**
   * Splits the header on "|" and returns the position of the first column exactly equal to the
   * given name. For "fpid|StartTime|flowpathsequenceblob" and "StartTime" the result is 1. An
   * absent name gives 37, and so does a null line, whose exception is logged.
   */
  public int getSequeceblobindex(String line,String sequeceblob)
  {
    int index = 37;
    try
    {
      String[] columnArray = line.split("\\|");
      for(int i=0;i<columnArray.length;i++)
      {
        if(columnArray[i].equals(sequeceblob))
        {
          index= i;
          break;
        }
      }
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return index;
  }

  /**
   * Reads the compressed byte range into a buffer with 50 spare bytes, gunzips that buffer and
   * returns only the first text line; later lines are dropped. Any exception, or an empty
   * decompressed stream, returns "".
   */
  private static String shovelCompressedFileToString(InputStream in, long offset, int length)  
  {
    byte[] buf;
    GZIPInputStream gz = null;
    ByteArrayInputStream bis = null;
    BufferedReader br = null;

    try 
    {
      buf = new byte[length+50]; // extra room in case the stored length is smaller than the actual data
      String line = "";
      int bytesRead = 0;
      in.skip(offset); // go to the begin point
      bytesRead = in.read(buf, 0, length);

      bis = new ByteArrayInputStream(buf);
      gz = new GZIPInputStream(bis);
      br = new BufferedReader(new InputStreamReader(gz));

      if((line = br.readLine()) != null) 
      {
        // Extra content logging happens only when the shared transactionDebugFlag is above 1.
        if(MibeLix_2.transactionDebugFlag > 1)
          DrillDownLogger.logInfoLog(line, "shovelCompressedFileToString", "", "", "After decomress file content- " + line  );

        return line;
      }
    } 
    catch(Exception e) 
    {
      DrillDownLogger.logExceptionLog(className, "shovelInToOut", "", "", "Exception in shovelInToOut - " , e);
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    finally
    {
      try
      {
        // All three streams are closed in finally whether decoding succeeded or not; an
        // IOException raised while closing is only logged.
        if(bis != null) bis.close();
        if(gz != null) gz.close();
        if(br != null) br.close();
      }
      catch(IOException e)
      {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
    }
    
    return "";
  }

  /**
   * Second overload of getCallOutDetailsForBT, bound to getChildFlowpath. It reloads the
   * drill-down config the same way as the BTCalloutInfo endpoint, gets the nested child-flowpath
   * map from getCallOutDetailsForBTMap and serializes it with Gson. A request without a query
   * string throws at indexOf and yields the exception status JSON.
   */
  @GET
  @Path("getChildFlowpath")
  @Compress
  @Produces("text/plain")
  public String getCallOutDetailsForBT(@Context HttpServletRequest request, @PathParam("var") String btInfoReport)
  {
    try
    {
      long st = System.currentTimeMillis();

      String url = request.getRequestURL().toString();
      String reqAddr = request.getQueryString();
      String infoReport = btInfoReport;
      Gson gson = new Gson();

      if(reqAddr.indexOf("resetAllConfigParams") != -1)
        DrillDownConfig.destroy();
      DrillDownConfig.init();
      logger.debug("Rest Call Occured for fetching Callouts. Requested URL:{},Requested URL's Parameters:{},All Configured keywords from config.ini are :{}", url, 
                           reqAddr,DrillDownConfig.showAllConfigParams());

      MultivaluedMap<String, String> qParams = this.info.getQueryParameters();

      HashMap<String, HashMap<String, BTIPSummaryReportDTO>> hmap = getCallOutDetailsForBTMap(qParams);

      String json = gson.toJson(hmap);

      logger.debug("Rest Call Completed for fetching calloutinfo for BT. Total Time Taken :{} ms.", (System.currentTimeMillis() - st));
      return json;
    }
    catch(Exception e)
    { 
     DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }

    return "{\"Status\":\"Exception is coming\"}";
  }

  public HashMap<String, HashMap<String, BTIPSummaryReportDTO>> getCallOutDetailsForBTMap(MultivaluedMap<String, String> qParams) {
    HashMap<String, HashMap<String, BTIPSummaryReportDTO>> hmap = new HashMap<String, HashMap<String, BTIPSummaryReportDTO>>();
    RestResource resR = new RestResource();
    try {
      // Integer.decode accepts hex and leading-zero octal, so "012" becomes run 10 for the
      // metadata objects. getChildResultJson, by contrast, receives the string from a second
      // testRunNo call. Any exception returns the empty map created above.
      int testRunNo = Integer.decode(resR.testRunNo(qParams.getFirst("testRun")));
      NDTestRunMetaData ndMeta = new NDTestRunMetaData(testRunNo);
      MibeLixExecuteQuery ttq = new MibeLixExecuteQuery(Integer.toString(testRunNo));
      hmap = RestResourceHandler.getChildResultJson(qParams, resR.testRunNo(qParams.getFirst("testRun")), ndMeta, ttq);
      return hmap;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return hmap;
  }


  /**
   * Method-calling details: checks the cache with code 3. On a miss it builds the JSON through
   * RestResourceHandler.getResultJSON for the decoded test run and saves it back under the key's
   * hashCode. Any exception returns "[]".
   */
  @GET
  @Path("/fpDetailsMCT")
  @Compress
  @Produces("text/plain")
  public String getMCT(@QueryParam("cacheId") String cacheId) {
    try {
      RestResource resR = new RestResource();
      long st = System.currentTimeMillis();
      //**********  Search query on Cache *********************
      String caching = "";
      String cachedData = "";
      MultivaluedMap<String, String> qParams = this.info.getQueryParameters();

      if(validateField(cacheId))
      { 
        generateMapOfInputs(qParams);
        caching = CachingManager.getKeyForCaching(inputCmdMap);
        cachedData = CachingManager.InitCache(caching, 3, cacheId);
      }

      if (null != cachedData && !isEmptyString(cachedData)) 
      {
        return cachedData;
      }   
      //*************  search in cache end here  *****************

      int testRunNo = Integer.decode(resR.testRunNo(qParams.getFirst("testRun")));
      // FromAngular is forwarded to getResultJSON; null, "undefined" and "NA" are normalised to ""
      // first.
      String dataFlow = qParams.getFirst("FromAngular");
      if(null == dataFlow || dataFlow.equals("undefined") || dataFlow.equals("NA"))
        dataFlow = "";

       String json = RestResourceHandler.getResultJSON(qParams, testRunNo,new NDTestRunMetaData(testRunNo),  new MibeLixExecuteQuery(Integer.toString(testRunNo)),dataFlow );

      if(validateField(cacheId))
      {
         // save query response in cache
        CachingManager.saveDataIntoFile(caching.hashCode(), json, 3, cacheId);
        DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from DB for webddr Method calling Details Report....time " + (System.currentTimeMillis() - st) + "ms.");
      }
      return json;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "ndi_db_get_fp_data --outputmode 3", "", "", "Exception - ", e);
    }

    return "[]";
  }

  // This if for fetching REST method type whether it will be GET or POST
  @GET
  @Path("/bTRequestType")
  @Produces("text/plain")
  public String getbTRequestType(String value)
  {
    try
    {
      return Config.getIntValue("restResourceMethodType", "2");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }

  @GET
  @Path("/msSqlFromDB")
  @Produces("text/plain")
  public String getMsSqlKeyword()
  {
    try
    {
      return Config.getIntValue("enableMsSqlIntegration", "0");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "0";
  }

  @GET
  @Path("/nsUserFilters")
  @Produces("text/plain")
  public String getNsUserFiltersKeyword()
  {
    try
    {
      return Config.getIntValue("enableNsUserFilters", "0");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "0";
  }

  /**
   * Reads the scheduled thread-dump list for the test run and the filters from the query. It then
   * takes the tier-to-servers and server-to-apps maps from the same ScheduleThreadDumpLog instance
   * after that read, and returns all three under tierWithServer, serveWithApp and scheduleList.
   * There is no try block, so exceptions leave the method.
   */
  @GET
  @Path("/getScheduleTDList")
  @Produces("text/plain")
  public String getScheduledThreadDumpList()
  {
    MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
 
    RestResource resR = new RestResource();
    String testRunNo = resR.testRunNo(qParams.getFirst("testRun"));
    String userName = qParams.getFirst("userName");
    String tierName = qParams.getFirst("tierName");
    String server = qParams.getFirst("serverName");
    String instance = qParams.getFirst("instanceName");
  
    //Get Data from File 
    ScheduleThreadDumpLog scheduleTDLOG = new ScheduleThreadDumpLog();
    ArrayList<ScheduleThreadDumpDTO> arrSchTh = scheduleTDLOG.readScheduleThreadDumpList(testRunNo, userName, tierName, server, instance);

    HashMap<String, ArrayList<String>> tierWithServerMap = scheduleTDLOG.getTierWithServerMap();
    HashMap<String, ArrayList<String>> serveWithApp = scheduleTDLOG.getServerWithAppMap();

    HashMap<String, Object> mp = new HashMap<String, Object>();
    mp.put("tierWithServer",tierWithServerMap);
    mp.put("serveWithApp",serveWithApp);
    mp.put("scheduleList",arrSchTh);
    return new Gson().toJson(mp);
  }
  

  /**
   * Runs the nsi_memory_leakage_int command on one server for a process and turns its output into
   * MemoryLeakAnalyzerDTO rows. When the caller passes the output file of a previous run, each
   * object present in both runs gets a growth rate, delta count, delta size and delta size in KB
   * computed against the earlier values.
   */
  @GET
  @Path("/getMemoryLeakAnalyzerData") 
  @Compress
  @Produces("text/plain")
  public String getMemoryLeakAnalyzerData()
  {
    MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
    RestResource resR = new RestResource();
    String node = qParams.getFirst("serverName");
    String testRun = resR.testRunNo(qParams.getFirst("testRun"));
    String pid = qParams.getFirst("pidwithapp");
    String userName = qParams.getFirst("userName");
    String filePath = qParams.getFirst("fileName");
    String firstExecutionTime = qParams.getFirst("firstExecutionTime");

    HashMap<String, MemoryLeakAnalyzerDTO> previousMap = new HashMap<String, MemoryLeakAnalyzerDTO>();
    ArrayList<MemoryLeakAnalyzerDTO> memoryLeakSummaryDTO = new ArrayList<MemoryLeakAnalyzerDTO>();
    Vector fileVector = new Vector();
    MemoryLeakAnalyzerDTO prevDTO = null;
    long lastExecutionTime = 0;
    long currentTime = System.currentTimeMillis();
    // The output file name joins node and currentTime with no separator: node node1 at time 1500
    // gives temp/servernode11500.info. The same currentTime value is passed to ServerCMD below.
    String outputPath = Config.getWorkPath() + "/webapps/netstorm/temp/server" + node + "" + currentTime + ".info";
    StringBuffer errMsg = new StringBuffer();
    try
    {
    // read the previous execution's output so growth can be computed against it.
    // the last line holds the begin time (second value) and the stat unit (third value).
    if(validateField(filePath))
    {
      fileVector = rptUtilsBean.readFileInVector(filePath);
      if(null != fileVector && fileVector.size() > 0)
      {
      String[] statUnitData  = fileVector.get(fileVector.size() - 1).toString().split("\\s+");
      double statUnit = Double.parseDouble(statUnitData[2]);
      long tbegin = Long.parseLong(statUnitData[1]);
      for(int i = 1; i < fileVector.size() - 1; i++)
      {
        String[] fileData = fileVector.get(i).toString().split("\\s+");
        if(fileData.length > 1)
        {
         // firstExecutionTime comes from the query. If it is missing or not a number, parseLong
         // throws and the outer catch returns the response with an empty list.
         MemoryLeakAnalyzerDTO memoryLeakAnalyzerdto = new MemoryLeakAnalyzerDTO(fileData,statUnit,tbegin,Long.parseLong(firstExecutionTime));
         previousMap.put(memoryLeakAnalyzerdto.getObjectName(), memoryLeakAnalyzerdto);
        }   
      }
      }
    }
  
    String scheduleWaitTime = "nsi_memory_leakage_int"; 
    String nsiWaitTime = Config.getIntValue("netstorm.execution.waitTime", "300");
    // Keeps only the part before the first colon, so "4321:app" becomes 4321. A missing pidwithapp
    // throws here and is caught below.
    pid = pid.split(":")[0];
    String options =  " -t " + testRun + " -p " + pid + " -u " + userName + " -w " + nsiWaitTime;
    String args = scheduleWaitTime + options;
    ServerCMD serverCMD = null;
    if(NDMetaData.getOutboundValue(testRun))
    {
      String accessLoggerIP= "127.0.0.1";
      String accessLoggerPort = "7892";
      String tempAccessLogger = RestResource.getNDCPort();
      // value is either "ip:port", a port with a leading/trailing ':' or just a port
      if(tempAccessLogger.indexOf(":") != -1)
      {
        // "host:7892" sets both IP and port, while ":7893" or "7893:" keeps the default IP and
        // takes 7893. A value with no colon, such as "7894", is used as the port alone. The port
        // goes through Integer.decode, so a non-numeric value throws and is caught below.
        if(tempAccessLogger.startsWith(":") || tempAccessLogger.endsWith(":"))
        {
          accessLoggerPort = tempAccessLogger.replaceAll(":","");
        }
        else
        {
          String data [] = tempAccessLogger.split(":");
          accessLoggerIP = data[0];
          accessLoggerPort = data[1];
        }
      }
      else
      {
        accessLoggerPort = tempAccessLogger;
      }
      serverCMD = new ServerCMD(Config.getWorkPath() + "/webapps/netstorm/temp", args, 0, currentTime, accessLoggerIP, Integer.decode(accessLoggerPort));
    }
    else
     serverCMD = new ServerCMD(Config.getWorkPath() + "/webapps/netstorm/temp", args, 0, currentTime);

    Vector serverDetails = new Vector();
    serverDetails.add(node);
  
    Vector allMsg = new Vector();
    allMsg.add(new StringBuffer());
    // runNsuServerCommand gets the node list and a message vector pre-filled with one
    // StringBuffer; the command's output is then read back from outputPath.
    ServerUtils.getInstance().runNsuServerCommand(serverDetails, allMsg, serverCMD);
    Vector vLines = rptUtilsBean.readFileInVector(outputPath);
 
    lastExecutionTime = System.currentTimeMillis();
    // A first line starting with "error" in any case marks failure. All lines but the last are
    // collected, so a one-line error collects nothing and the generic message naming the PID is
    // used instead.
    if(vLines.size() > 0 && ((String)vLines.get(0)).toLowerCase().startsWith("error"))
    {
        for (int i = 0; i < vLines.size() - 1; i++) 
        {
          errMsg.append(vLines.get(i).toString() + "\n");
        }
        if (errMsg.length() == 0) errMsg.append("Error in execution of command for PID " + pid);
        DrillDownLogger.logErrorLog(className, "getDataFromServer", "", "", "Command output : " + errMsg.toString()) ;
    }
    else
    {
    // If the output vector is empty, get(-1) throws and the catch leaves the list empty. Growth
    // figures are set only for objects that also appear in the previous run's map.
    String[] statUnitData  = vLines.get(vLines.size() - 1).toString().split("\\s+");
    double statUnit = Double.parseDouble(statUnitData[2]);
    long tbegin = Long.parseLong(statUnitData[1]);
   
    for(int i = 1; i < vLines.size() - 1; i++)
    {
        String[] fileData = vLines.get(i).toString().split("\\s+");
        if(fileData.length > 1)
        {
          MemoryLeakAnalyzerDTO memoryLeakAnalyzerdto = new MemoryLeakAnalyzerDTO(fileData,statUnit,tbegin,lastExecutionTime);
          prevDTO = previousMap.get(memoryLeakAnalyzerdto.getObjectName());
          if(prevDTO != null)
          { 
            memoryLeakAnalyzerdto.setGrowthRate(memoryLeakAnalyzerdto.calculateGrowthRate(memoryLeakAnalyzerdto,prevDTO));
            memoryLeakAnalyzerdto.setDeltaCount(memoryLeakAnalyzerdto.calculateDeltaCount(memoryLeakAnalyzerdto,prevDTO));
            memoryLeakAnalyzerdto.setDeltaSize(memoryLeakAnalyzerdto.calculateDeltaSize(memoryLeakAnalyzerdto,prevDTO));
            memoryLeakAnalyzerdto.setDeltaSizeInUnit(memoryLeakAnalyzerdto.convertInUnit(memoryLeakAnalyzerdto.getDeltaSize(),"KB"));
          }
          memoryLeakSummaryDTO.add(memoryLeakAnalyzerdto);
        } 
    }
  }
  }
  catch(Exception ex)
  {
    DrillDownLogger.logExceptionLog(className, "","","","Exception:", ex);
  }
    // The response is built even after an exception. fileName and firstExecutionTime are the keys
    // this endpoint reads from the query, so passing them back on the next call compares that run
    // with this one. firstExecutionTime is "0" when the failure happened before the command
    // finished.
    HashMap<String, Object> mp = new HashMap<String, Object>();
    mp.put("listData",memoryLeakSummaryDTO);
    mp.put("errorMsg",errMsg);
    mp.put("fileName",outputPath );
    mp.put("firstExecutionTime",lastExecutionTime + "");
    return new Gson().toJson(mp);
  } 


  @GET
  @Path("/reloadConfigFile")
  @Produces("text/plain")
  public String reloadConfigINI(@QueryParam("keyword") String keyword)
  {
    // Reloads the configuration file. It then echoes the requested keyword as keyword:value, or,
    // when no valid keyword is given, only the value of netdiagnostics.transactionflow.dctimeout
    // without its name.
    String restart = "No need to restart tomcat config property has been updated";
    Config.loadConfigFile();
    if(validateField(keyword))
    {
      restart += "\n" + keyword + ":" + Config.getValue(keyword); 
      return restart;
    }
    restart += "\n" + Config.getValue("netdiagnostics.transactionflow.dctimeout");
    return restart;
  }

  @GET
  @Path("/reloadMultiDC")
  @Produces("text/plain")
  public String reloadMultiDCInfo(@QueryParam("testRun")String testRun)
  {
    // A test run failing validateField is rejected with a message, and a non-numeric one throws at
    // parseInt and yields "NA". Otherwise the run's entry is added or taken from NDMetaData, its
    // DC and remote tier info is reloaded, and getNDEInfos is appended to the reply.
    String responseString = "No need to restart tomcat multidc property has been updated";
    try
    {
      if(!validateField(testRun)){
        return "invalid testRun: " + testRun;
      }
      int testRunNum = Integer.parseInt(testRun);
      NDTestRunMetaData ndmeta = NDMetaData.addTestRunEntryIntoMap(testRunNum);
      ndmeta.loadDCAndRemoteTierInfo(testRunNum); 
      responseString += "\n" + ndmeta.getNDEInfos();
      return responseString;
    }catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }  
    return "NA";
  }

  @GET
  @Path("/getServerCurrentTime")
  @Produces("text/plain")
  public String getCurrentServerTime()
  {
    try
    {
      // Formats the current time as month/day/year with 24-hour time in the JVM default time zone;
      // null comes back only on an exception.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      return sdf.format(new Date());
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    } 
    return null;
  }

  @GET
  @Path("/cancleQuery")
  @Produces("text/plain")
  public String getcancleQuery(@QueryParam("queryId") String queryId ,@Context HttpServletRequest request)
  {
    // getSession() creates a session when none exists, so an id is always available. The queryId
    // is passed along with this session id, and the boolean result only selects between the two
    // messages.
    String SESSION_ID = request.getSession().getId();
    int action = 0 ;
    boolean killed = RunJavaQueryForDDR.cancelJavaBasedQuery(queryId,SESSION_ID);
    if(!killed)
    {
       return "Query either Does not exist or Completed  :" +queryId + " With Session Id: "+SESSION_ID ;
       
    }else
    {
       return "Query Successfully Canceled : " +queryId + " With Session Id: "+SESSION_ID  ;
     
    }
  }

  @GET
  @Path("/startQuery")
  @Produces("text/plain")
  public String getStartQuery(@QueryParam("queryId") String queryId ,@Context HttpServletRequest request)
  {
  try{
  String SESSION_ID = request.getSession().getId();
  // Fixed query that includes pg_sleep(15), so it runs for at least that long. It is started under
  // the given queryId and session id, the same pair that /cancleQuery passes.
  String query = "select flowpathinstance,btcategory,statuscode,pid from FlowPath_12321,pg_stat_activity, pg_sleep(15)";
  Vector<String> dataBuffer = new Vector<String>();
  int action = 0 ;
  String data="";
  // On success the raw Vector.toString form, such as [row1, row2], is returned. On failure the
  // lines are joined with single quotes turned into spaces and placed in a Status field.
  if(RunJavaQueryForDDR.executeJavaBasedQuery(query, userName, dataBuffer, "Start Query" ,queryId, SESSION_ID))
    return dataBuffer.toString();
   else
    {
      for (int l = 0; l < dataBuffer.size(); l++)
      data = data.concat(dataBuffer.get(l).toString().trim().replace("'", " "));
    
      return "{\"Status\":\"" + data + "\",\"data\":[]}";
    }
   } catch(Exception e)
    {
       DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
       return "Fail";
    }
  
  }

  @GET
  @Path("/guiCancelationTimeOut")
  @Produces("text/plain")
  public String getGuiCancelationTimeOut(String timeOut)
  {
    try
    {
      // nd.ddr.guiCancelationTimeOut keyword with "120000" passed as the default.
      return Config.getIntValue("nd.ddr.guiCancelationTimeOut", "120000");
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return "NA";
  }
  
  /**
   * Builds flowpath query arguments as /getIPNameForSqlIndex does, but uses only the first data
   * row. Its sequence blob is read in the C layout, decompressFileForFPSegments gunzips the
   * segment references, and processdata turns them into trace-point JSON for one method sequence
   * number. Any exception, including a result with only a header row, prints the stack trace and
   * returns "{}".
   */
  @GET
  @Path("/actualTrackPoints")
  @Produces("text/plain")
  public String actualTrackPoints()
  {   
    try 
    {
    MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
    RestResource resR = new RestResource();
        
    //create Binary File Path
    String tierName = qParams.getFirst("tierName");
    String tierId = qParams.getFirst("tierId");
    String serverName = qParams.getFirst("serverName");
    String serverId = qParams.getFirst("serverId");
    String appName =  qParams.getFirst("appName");
    String appId = qParams.getFirst("appId");
    String fpInstance = qParams.getFirst("fpInstance");
    String testRunNo = resR.testRunNo(qParams.getFirst("testRun"));
    String targetMethods = qParams.getFirst("methSeqNo");
    String strStartTime = qParams.getFirst("strStartTime");
    String strEndTime = qParams.getFirst("strEndTime");

    String strSeqBlob = "";
    String strResult =  "";
    //Cmdargs for WebApp-TimeRange GUI
    StringBuilder strCmdArgs = new StringBuilder();

    // Same filters in the same order as the SQL-index endpoint, with isEmpty in place of
    // comparison to "". The trailing space after --get_seqbolb 1 is dropped here.
    if(null != testRunNo && !testRunNo.isEmpty() && !testRunNo.equals("NA") && !testRunNo.equals("undefined"))
      strCmdArgs.append(" --testrun ").append(testRunNo);
    
    if(null != tierId && !tierId.isEmpty() && !tierId.equals("NA") && !tierId.equals("undefined"))
      strCmdArgs.append(" --tierid ").append(tierId);

    strCmdArgs.append(" --status -2 --thread_fp 0");
    
    if(null != serverId && !serverId.isEmpty() && !serverId.equals("NA") && !serverId.equals("undefined"))
      strCmdArgs.append(" --serverid ").append(serverId);
    
    if(null != appId && !appId.isEmpty() && !appId.equals("NA") && !appId.equals("undefined"))
      strCmdArgs.append(" --appid ").append(appId);
    
    if(null != fpInstance && !fpInstance.isEmpty() && !fpInstance.equals("NA") && !fpInstance.equals("undefined"))
      strCmdArgs.append(" --fpinstance ").append(fpInstance);

    if(null != strStartTime && !strStartTime.isEmpty() && !strStartTime.equals("NA") && !strStartTime.equals("undefined"))
      strCmdArgs.append(" --abs_starttime ").append(strStartTime);

    if(null != strEndTime && !strEndTime.isEmpty() && !strEndTime.equals("NA") && !strEndTime.equals("undefined"))
      strCmdArgs.append(" --abs_endtime ").append(strEndTime);

    // Get sequence blob
    strCmdArgs.append(" --get_seqbolb 1");

    DrillDownLogger.logDebugLog(className, "", "", "", "strCmdArgs is " + strCmdArgs.toString());
    
    CmdExec cmdExec = new CmdExec();
    Vector outputBuffer = new Vector();
    boolean status = cmdExec.getResultByCommand(outputBuffer, "ndi_db_get_flowpath_data", strCmdArgs.toString() + "",0,"ddruser", null);
    String data = "";

    if(status == false)
    {
      for(int i=0; i< outputBuffer.size(); i++)
      {
        data = data.concat(outputBuffer.get(i).toString().trim().replace("'", "\"") + "\\n");
      }
      return "{\"Status\":\"" + data + "\",\"totalCount\":\"0\",\"data\":\"\"}";
    }
    String headerOfFlow = outputBuffer.get(0).toString();

    int sequeceblobindex = getSequeceblobindex(headerOfFlow, "flowpathsequenceblob");

    String[] infoHDRMetaData = outputBuffer.get(1).toString().split("\\|");
    strSeqBlob =  infoHDRMetaData[sequeceblobindex].toString();
    String seqBlobName = infoHDRMetaData[8].toString();
    // The StartTime column is found by name in the same header; like the blob column, it falls
    // back to index 37 when absent.
    String absStartTime = infoHDRMetaData[getSequeceblobindex(headerOfFlow, "StartTime")].toString();
    
    // The blob is read in the C layout, with serverDir, offset and length at positions 2, 3 and 4.
    // A B or A blob places those fields one position earlier.
    String[] strSeqBlob1 = strSeqBlob.split(":");

    String serverDir = strSeqBlob1[2];
    long offset = Long.parseLong(strSeqBlob1[3]);
    int length = Integer.parseInt(strSeqBlob1[4]);

    //Compressed binaray File  
    String binaryFilePath = Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + serverDir + "/nd/sqb/" + seqBlobName;

    DrillDownLogger.logDebugLog(className, " processdata() ", "", "", " strSeqBlob is " + Arrays.toString(strSeqBlob1));

    //skip the complete file content up to given offset and read only required chunk
    logger.trace("calling decompress with args :: "+binaryFilePath+ ":: "+offset+"::"+length);
    strResult =  decompressFileForFPSegments(binaryFilePath, offset, length);
    //JSON Response for Method call
    return processdata(strResult,targetMethods,testRunNo,absStartTime);
    }catch (Exception ex) {
      ex.printStackTrace();
      return"{}";
    }
  } 
  
  
  /**
   * processdata indexes both enums by ordinal, so the order of the constants is the mapping: type
   * code 2 is Integer, mode code 4 is StackTrace and mode code 6 is Message. Reordering or
   * inserting constants changes how stored data is read.
   */
  static enum types {String, Decimal, Integer, Object;}
  static enum modes {Custom, MethodArgument, ReturnValue, LocalVariable, StackTrace, ClassField, Message;}

  /**
   * The first decompressed line holds a segment count followed by pipe-separated segment records.
   * Field 42 of each record lists "@"-separated key:offset:length references into the same file;
   * each range is gunzipped and appended with a newline. A record whose field 42 is
   * "k1:100:40@k2:140:60" yields two lines, read from bytes 100 and 140.
   */
  public static String decompressFileForFPSegments(String fileName, long offset, int length)
  {
    String data = decompressFile(fileName, offset, length).trim();
    logger.trace("AllfpSegementStr------------" +data );

    String[] fpSegMentArr  = data.split("\\|");
    DrillDownLogger.logDebugLog(className, " decompressFileForFPSegments() ", "", "", "fpSegMentArr is " + Arrays.toString(fpSegMentArr));

    String allstrsqb = "";
    // A non-numeric count is not caught here and reaches the caller. A failure inside one segment
    // is printed, and the loop moves on to the next.
    int totalSegment = Integer.parseInt(fpSegMentArr[0].trim());

    for(int indFPSegment=0; indFPSegment < totalSegment ; indFPSegment++)
    {
      try
      {
        String[] indSegment  = fpSegMentArr[indFPSegment+1].split(",");
        DrillDownLogger.logDebugLog(className, " decompressFileForFPSegments() ", "", "", " indSegment is " + Arrays.toString(indSegment));

        // The parsed value is discarded; a non-numeric field 4 only makes this segment fail and be
        // skipped.
        Integer.parseInt(indSegment[4]);
        // '@' separated references, each as key:offset:length
        String combinedRefList = indSegment[42];
        logger.trace(combinedRefList);
        String[] refArr = combinedRefList.split("@");
        for(int i=0; i<refArr.length; i++)
        {
          String[] tArr = refArr[i].split(":");
          String key = tArr[0];
          String fpSegData = decompressFile(fileName, Integer.parseInt(tArr[1]), Integer.parseInt(tArr[2]));
          allstrsqb = allstrsqb + fpSegData +"\n";
        }
        logger.trace("allstrsqb------------" +allstrsqb );
      }
      catch (Exception e) 
      {
        e.printStackTrace();
      }
    }
    return allstrsqb;
  }


  /**
   * Each line of data is one trace-point occurrence: its first "|" part is a comma-separated
   * header, and the remaining parts are captured variables. The header fields used are 1 trace id,
   * 2 time offset, 3 method id, 4 method sequence number, 5 the first TrackPoint field and 6 an
   * integer; measurement points also use 7 the measure id and 9 a long. Lines for other sequence
   * numbers are dropped.
   */
  public static String processdata(String data, String targetMethSeq, String testRun, String absStartTime)
  {    
      ArrayList<TrackPoint> trackpoints = new ArrayList<>();

      DrillDownLogger.logDebugLog(className, " processdata() ", "", "", "data is " + data);
      
      // An empty data string still gives one empty line. Its header has no field 4, so the
      // exception escapes the stream to the caller.
      Arrays.stream(data.split("\n")).forEach(trackpointData -> {
          String[] trackpointRaw = trackpointData.split("\\|");
          
          String[] tpHeader = trackpointRaw[0].split(",");
          
          //filter out other methods.
          if(!tpHeader[4].equals(targetMethSeq))
              return;
          
          ArrayList<CapturedVariables> otherVariables = new ArrayList<>();
          ArrayList<CapturedVariables> stackTraceVariables = new ArrayList<>();
          ArrayList<CapturedVariables> messageVariables = new ArrayList<>();
          String absTime = absStartTime;

          RestResourceProcessor resProcessor = new RestResourceProcessor();

          // Fetched again for every occurrence, through a new RestResourceProcessor each time.
          long difference = resProcessor.getCavEpochDiff(Integer.parseInt(testRun));

          if(!absTime.equals("NA"))
          {         
            // absStartTime is cut to whole seconds, then the header offset and the difference (in
            // seconds, scaled to milliseconds) are added. Start 5123, offset 250 and difference 3
            // give 5000 + 250 + 3000 = 8250 ms, formatted in the default time zone. A start time
            // of "NA" stays as the text NA.
            absTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tpHeader[2]) + difference*1000 + ((Long.parseLong(absTime)/1000)*1000), "MM/dd/yy HH:mm:ss.SSS", TimeZone.getDefault());
          }
          //For measurement tracepoints
          Occurence trackPointOccurence = null;
          // More than seven header fields marks a measurement point, which reads fields 7 and 9,
          // so such a header needs at least ten fields. Its name comes from getMeasureName.
          if(tpHeader.length  > 7)
            trackPointOccurence = new Occurence(Integer.parseInt(tpHeader[6]), Long.valueOf(Long.parseLong(tpHeader[9])), getMeasureName(tpHeader[7]), otherVariables, messageVariables, stackTraceVariables, absTime);
          else
            trackPointOccurence = new Occurence(Integer.parseInt(tpHeader[6]), otherVariables, messageVariables, stackTraceVariables, absTime);
            
          Arrays.stream(trackpointRaw).skip(1).forEach(capturedData -> {
            String[] capturedDataRaw = capturedData.split(",");
            // Each captured entry is a name id, mode code, type code and URL-encoded value;
            // entries with three or fewer fields are skipped. Mode 4 goes to the stack-trace list,
            // mode 6 to messages, and all others to the general list. A mode or type code beyond
            // the enum's size throws, and getVarName runs one database query per variable.
            if(capturedDataRaw.length > 3)
            {
              String mode = modes.values()[Integer.parseInt(capturedDataRaw[1])].toString();
              String type = types.values()[Integer.parseInt(capturedDataRaw[2])].toString();
              String name = getVarName(capturedDataRaw[0], testRun);
              CapturedVariables capturedVar = new CapturedVariables(name , mode, type, URLDecoder.decode(capturedDataRaw[3]));
              if(Integer.parseInt(capturedDataRaw[1])  == 4)
                stackTraceVariables.add(capturedVar);
              else if(Integer.parseInt(capturedDataRaw[1] ) == 6)
                messageVariables.add(capturedVar);
              else otherVariables.add(capturedVar);
            }
          });
          // The first line for a trace id creates its TrackPoint, with the method name looked up
          // from header field 3. Later lines with that id only add occurrences, so their other
          // header fields are not used.
          if(trackpoints.stream().filter(tp -> tp.getTraceId().equals(tpHeader[1])).findFirst().isPresent())
          {
            for(TrackPoint tp : trackpoints)
            {
              if(tp.getTraceId().equals(tpHeader[1]))
                 tp.getOccurences().add(trackPointOccurence);
            }
          }
          else
          {
            ArrayList<Occurence> occurenceList = new ArrayList<>();
            occurenceList.add(trackPointOccurence);

            trackpoints.add(new TrackPoint(tpHeader[5], getMethodName(tpHeader[3], testRun), tpHeader[1]
            , tpHeader[4], occurenceList));
          }
      });

      // Pretty-printed JSON of the list, in the order trace ids were first seen.
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      String json = gson.toJson(trackpoints);
      return json;  
  }

  /**
   * Looks up entityname for metatype 0 in metadata_<testRun> through the dorrerio pool. With
   * several rows the last one wins, no row leaves "-", and any exception prints the trace and
   * returns "".
   */
  static String getMethodName(String methodId,String testRun)
  {
    String methodName = "-";
    Connection connection = null;
    try
    {
      String query = " select entityname from metadata_"+testRun+" where metatype =0 and entityid = "+methodId;
      logger.trace(query);
      try
      {
        connection = DBConnectionManager.getConnection("dorrerio");
        java.sql.PreparedStatement pstmt1 = connection.prepareStatement(query);
        ResultSet rs = pstmt1.executeQuery();
        while(rs.next())
        {
          methodName = rs.getString("entityname"); 
          logger.trace(methodName);
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return "";
      }
      finally
      {
        if(connection != null && !connection.isClosed())
         connection.close();//return into pool
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return "";
    }
    return methodName;
  }

  /**
   * Same pattern against config_<controller>.dl_data, matching dl_id and returning trace_name; "-"
   * when nothing matches, "" on failure.
   */
  static String getMeasureName(String trackPointMeasureName)
  {
    String measurementName = "-";
    Connection connection = null;
    try
    {
      String query = "Select trace_name from config_" + Config.getControllerName() + ".dl_data where dl_id="+trackPointMeasureName;
      DrillDownLogger.logDebugLog(className, " getMeasureName() ", "", "", " query is " + query);
      try
      {
        connection = DBConnectionManager.getConnection("dorrerio");
        java.sql.PreparedStatement pstmt1 = connection.prepareStatement(query);
        ResultSet rs = pstmt1.executeQuery();
        while(rs.next())
        {
          measurementName =  rs.getString("trace_name");  
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return "";
      }
      finally
      {
        if(connection != null && !connection.isClosed())
         connection.close();//return into pool
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return "";
    }
    return measurementName;
  }  

  /**
   * Same pattern against NDHTTPHEADERMETADATA_<testRun>, mapping a captured variable's header id
   * to its headernameorvalue.
   */
  static String getVarName(String varName, String testRun)
  {
    String name = "-";
    Connection connection = null;
    try
    {
      String query = "select headernameorvalue from NDHTTPHEADERMETADATA_"+testRun+" where headerid = "+varName;
      logger.trace(query);
      try
      {
        connection = DBConnectionManager.getConnection("dorrerio");
        java.sql.PreparedStatement pstmt1 = connection.prepareStatement(query);
        ResultSet rs = pstmt1.executeQuery();
        while(rs.next())
        {
          name = rs.getString("headernameorvalue"); 
          logger.trace(name);
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return "";
      }
      finally
      {
        if(connection != null && !connection.isClosed())
         connection.close();//return into pool
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return "";
    }
    return name;
  }  

  /**
   * Sends a GC log as an attachment. A file already present under the work path's logs folder is
   * served directly. Otherwise, when a location is given, TakeThreadDumpProcessor downloads it
   * into a folder, a line describing it is appended to the GC log list, and that file is served.
   */
  @GET
  @Path("/downloadGCFile")
  @Produces("text/plain")
  public Response getGCFile()
  {
    Response.ResponseBuilder response = null;
    try
    {
      MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
      RestResource resR = new RestResource();
      String testRunNo = resR.testRunNo(qParams.getFirst("testRun"));
      
      String tier = qParams.getFirst("tierName");
      String server = qParams.getFirst("serverName");
      String startTime = qParams.getFirst("startTime");
      String endTime = qParams.getFirst("endTime");
      String captureTime = qParams.getFirst("timestamp");
      String fileName = qParams.getFirst("fileName");
      String filePath = qParams.getFirst("filePath");
      String user    = qParams.getFirst("userName");
      String loc = qParams.getFirst("location");

      TakeThreadDumpProcessor tdp = null;
      String updatedFilePath = "";
      String strResult = "";

      String fullRemoteFilePath ="";
      // A filePath of "-" puts the file at the root: "-" with gc.log gives /gc.log, while /data/x
      // gives /data/x/gc.log.
      if(!filePath.trim().equals("-"))
        fullRemoteFilePath = filePath+"/"+fileName;
      else
        fullRemoteFilePath = "/"+fileName;

      // A blank timestamp is replaced by the current time as MM/dd/yy HH:mm:ss. A missing one
      // makes trim throw and gives a 500 response carrying the exception message.
      if(captureTime.trim().equals(""))
        captureTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

      PartitionInfoUtils pUtils = new PartitionInfoUtils();
      // The partition is passed to both the download and the appended line; a non-numeric run
      // throws into the 500 response.
      String partition = pUtils.getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRunNo));

      Log.debugLogAlways(className, "getGCFile ", "", "", "Method called. The fullFilePath- " + fullRemoteFilePath);

      File file = new File(fullRemoteFilePath);

      // If the file is not on this machine (among the test runs' logs), ask NDC to download it
      if(file.isFile() == false || !RestResource.isInsideDir(new File(Config.getWorkPath() + "/logs"), file))
      {
        // A path that is not a regular file, or that lies outside logs, is treated as remote.
        // Location "-" leaves nowhere to fetch it from, so 404 is returned.
        Log.debugLog(className,"","","", fullRemoteFilePath + " is not Exist, Send Request to ndc to DownLoad file");
        if(loc.trim().equals("-"))
        {
          Response.ResponseBuilder resp = Response.status(Response.Status.NOT_FOUND);
          resp.entity("File not found and doesn't exist on server");
          return resp.build();  
        }
        else
        {
          if(tdp == null)
            tdp = new TakeThreadDumpProcessor();
          strResult = tdp.downLoadGCFileFromServer(fileName ,testRunNo ,tier, server, RestResource.getNDCPort(), loc, partition);
          
         
          Log.debugLog(className,"","","","Result file Path  "+strResult);
          // A download error is returned as text with status 200, not as an error status.
          if(strResult.trim().startsWith("Error"))
          {
          Response.ResponseBuilder resp = Response.status(Response.Status.OK);
            resp.entity(strResult);
            return resp.build();  
          }
         
          // The downloaded file is looked for as <result folder>/<fileName>, and the line is
          // appended only when that file exists.
          file = new File(strResult+"/"+fileName);
          if(file.isFile())
            tdp.appendInGCLogFile(testRunNo,tier,server,startTime,endTime,captureTime,fileName,strResult, user, loc, partition);
          Log.debugLog(className,"","","","File Path after Download " + file.getAbsolutePath() + " , and updated Line= " +updatedFilePath);
        
        }
      }

      response = Response.ok(file);
      // Backslashes are escaped before quotes; in the other order, the backslash added for a quote
      // would itself be doubled. A name a"b.log becomes a\"b.log inside the quoted filename.
      response.header("Content-Disposition", "attachment; filename=\"" + file.getName().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");

    }
    catch (Exception e)
    {
      Log.errorLog(className,"getGCFile ","","", "Exception occured while downloading file ..");
      Log.stackTraceLog(className,"getGCFile ","","", "Exception - ",e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
    }

    return response.build();
  } 


  @GET
  @Path("/getGcDumpList")
  @Produces("text/plain")
  public String getGcDumpList()
  {
    MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
    
    RestResource resR = new RestResource();
    String testRunNo = resR.testRunNo(qParams.getFirst("testRun"));
    String tierName = qParams.getFirst("tierName");
    String server = qParams.getFirst("server");
    String allData = qParams.getFirst("isAllData");
    String Instance= "";

    if(!validateField(allData))
    {
      // Unless isAllData is valid, a server given as name(instance) is split: "srv1(inst2)" gives
      // server srv1 and Instance inst2. A "(" without ")" makes substring throw here, outside the
      // try, so the exception leaves the method.
      if(validateField(server) && server.indexOf("(") != -1)
    {
      Instance = server.substring(server.indexOf("(") + 1, server.indexOf(")"));
      server = server.substring(0, server.indexOf("(") );
    }
   }
    BufferedReader br = null;
    TakeThreadDumpProcessor tdp= null;
    Vector<String> lines = new Vector<String>();
    HashMap<String, Integer> hm = new HashMap<String, Integer>();
    ArrayList<GcInfoDTO> arrGcInfo = new ArrayList<GcInfoDTO>();

    //Location of file
    String fileName = Config.getWorkPath() + "/logs/TR"+testRunNo+ "/gc/gcInfo.log";  

    try 
    {
      String sCurrentLine;
      br = new BufferedReader(new FileReader(fileName)); 
      int line=0;
      while ((sCurrentLine = br.readLine()) != null) 
      {
        // Only the first line is checked. A header with fewer than ten columns is replaced in the
        // stored file through updateAndRemoveGcInfo, and for this read by the ten-column header,
        // so older files are read with the current column set.
        if(line == 0)
        {
          if(validateHeader(sCurrentLine, 10))
          {
            if(tdp == null)
              tdp = new TakeThreadDumpProcessor();
            tdp.updateAndRemoveGcInfo(testRunNo, "tierName|serverName|startTime|endTime|timestamp|fileName|filePath|userName|location|partition", "0");
            sCurrentLine = "tierName|serverName|startTime|endTime|timestamp|fileName|filePath|userName|location|partition";
          }
          line++;
        }
        lines.add(sCurrentLine);
      }
      br.close(); 

      //Validate Header.
      String columnName = lines.get(0).toString();
      // split with -1 keeps trailing empty columns, so every header name, even an empty last one,
      // gets its index in hm for GcInfoDTO.
      String[] columNameArray = columnName.split("\\|", -1);
      int count = 0;

      for(String column : columNameArray)
      {
        hm.put(column, count);
        count++;
      }

      //Store Data in POJO
      for(int a=1; a<lines.size();a++)
      {
        if(lines.get(a).toString().trim().equals(""))
          continue;
        else
        {
          String[] data = lines.get(a).toString().split("\\|",-1);
          if(!validateField(allData))
          {
            // A row matches when column 0 equals tierName and column 1 equals either the server or
            // the instance part. When isAllData is valid, every non-blank row is kept. The row's
            // line number a goes into the DTO.
            if(data[0].trim().equals(tierName) && ((data[1].trim().equals(server.trim()) || data[1].trim().equals(Instance.trim())) ))
            {
              GcInfoDTO gcInfo = new GcInfoDTO(data, hm, a);  
              arrGcInfo.add(gcInfo);

            }
          }else
          {
             GcInfoDTO gcInfo = new GcInfoDTO(data, hm, a);  
             arrGcInfo.add(gcInfo);
          }
        }
      }
         
      HashMap<String, ArrayList<GcInfoDTO>> mp = new HashMap<String, ArrayList<GcInfoDTO>>();
      mp.put("gcDumpList", arrGcInfo);
      GsonBuilder builder = new GsonBuilder(); 
      Gson gson = builder.create();
      return gson.toJson(mp);

    } catch (Exception e) 
    {
      // Any exception, not only a missing gcInfo.log, gets the same not-downloaded message.
      Log.stackTraceLog(className,"getGcDumpList","","", "FileNotFound- ",e);
      return "{\"errorStatus\":\"GC file is not Downloaded yet. Please First Download Gc file.\"}" ;
    }  
    //if after any exception then we also need to call close operation explicitely.  
    finally
    {
      try
      {
        // On success br was already closed after the loop; closing a BufferedReader again has no
        // effect.
        if(null != br) br.close();
      }catch (Exception e)
      {
        Log.stackTraceLog(className,"getGcDumpList","","", "FileNotFound- ",e);
        return "{\"errorStatus\":\"GC file is not Downloaded yet. Please First Download Gc file.\"}" ;

      } 
    }
    
  }
 
  /**
   * True means the header needs rewriting. split with -1 counts trailing empty fields, so "a|b|"
   * has three columns. With despectedColumn 10, nine columns give true and ten or more give false.
   */
  public boolean validateHeader(String header, int despectedColumn)
  {
    String[] hdrSplit = header.split("\\|", -1);

    if(hdrSplit.length < despectedColumn)
      return true;//when we update the file
     else
      return false;//ready for further processing
  }

  @GET
  @Path("/removeGcLogFile")
  @Produces("text/plain")
  public String removeThreadDump()
  {
    DrillDownLogger.logDebugLog(className, "", "", "", "********Level.INFO_INT ========");
    try
    {
      MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
     
      RestResource resR = new RestResource();
      String testRunNo = resR.testRunNo(qParams.getFirst("testRun"));

      String filePath = qParams.getFirst("filePath");
      String index = qParams.getFirst("index");
      String userName = qParams.getFirst("userName");
      String productKey = qParams.getFirst("productKey");
      
      TakeThreadDumpProcessor tdp = null;
      if(tdp == null)
         tdp = new TakeThreadDumpProcessor(); 

      // The index, user and product key are passed through unchanged; any exception returns its
      // message text as the response.
      return tdp.updateAndRemoveGcLog(testRunNo,filePath, index, userName, productKey);
    }catch(Exception e)
    {
    	DrillDownLogger.logExceptionLog(className,"","","", "Exception:" , e);
    	return e.getMessage();
    }
  }


  /**
   * Parses a GC log and returns its derived tables. The file must exist and lie under the work
   * path's logs or tmp/gclog folder; otherwise an Error text is returned. parseGcFile runs first,
   * and the print methods and the public result fields of GCAnalyseFileRead are read only after
   * it.
   */
  @Compress
  @GET
  @Path("analyzeGcFile")
  @Produces("text/plain")
  public String analyzeGcFile() 
  {  
    try 
    {
      MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
      String gcFileName = qParams.getFirst("fileName");
      String filePath = qParams.getFirst("filePath");

      String gcFile = filePath + "/" + gcFileName;

      DrillDownLogger.logDebugLog(className, "","","","filepath for gc :::::::::::::::::; " + gcFile);
      File GclogFile = new File(gcFile);

      // GC logs are the ones downloaded under the test runs' logs or uploaded under tmp/gclog
      if(!GclogFile.exists() || !(RestResource.isInsideDir(new File(Config.getWorkPath() + "/logs"), GclogFile)
          || RestResource.isInsideDir(new File(Config.getWorkPath() + "/tmp/gclog"), GclogFile))) return "Error: " + gcFile + " doesn't exist";
      
      GCAnalyseFileRead macf = new GCAnalyseFileRead();
      
      macf.parseGcFile(gcFile, filePath);
      ArrayList<GCCSVBean> arrCsv = null;
      ArrayList<GCCSVLineBean> arrCsvline = null;

      arrCsv = macf.printCSVFile(); 
      arrCsvline = macf.printCSVLineFile();
     
      ArrayList <GCSummaryBean> arrSummry = macf.printSummaryFile(); 
      //Read cmdline flag
      String commanLineFlag = macf.readCmdLineFlag(gcFile);
     
      HashMap<String, Object> mp = new HashMap<String, Object>();
      mp.put("calculatedata",macf.map);
      mp.put("csvdata", arrCsv);
      mp.put("csvlinedata", arrCsvline);
      mp.put("causewisedata", macf.arrGCLogCmdCauseData);
      mp.put("pausedata", macf.arrGCLogPauseData);
      mp.put("concurrentdata", macf.arrGCLogConcurrentData);
      mp.put("pausedurationmsdata",macf.arrGCPauseTimeDurationBeanMs);
      mp.put("summarydata", arrSummry);
      mp.put("commandLineFlagData",commanLineFlag);
     return new Gson().toJson(mp);

    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return e.getMessage();
    }
    
  }


  /**
   * Lists the server:instance entries of one tier from ndi_db_get_tsa_metadata --object 11. Row 0
   * is skipped, and each row is split on ":" into at most four parts, so extra colons stay in the
   * last part. For tier tierA, "1:tierA:srv1:inst:x" adds "srv1:inst:x". A row with fewer than two
   * parts, or a matching row with fewer than four, throws, and the exception message becomes the
   * response.
   */
  @GET
  @Path("/getServerInstance")
  @Produces("text/plain")
  public String getServerInstance()
  {
    try
    { 
      MultivaluedMap<String, String> qParams = this.info.getQueryParameters();
      RestResource resR = new RestResource();
      String testRunNo = resR.testRunNo(qParams.getFirst("testRun"));
      String tier = qParams.getFirst("tier");
      String data = "";            
      String strResult = "";
      String user = "ddruser";

      CmdExec cmdExec = new CmdExec();
      Vector<String> outputBuffers = new Vector<String>();
      ArrayList ar = new ArrayList();

      //Execute single command.
      boolean status = cmdExec.getResultByCommand(outputBuffers, "ndi_db_get_tsa_metadata", " --testrun " + testRunNo + "  --object 11",0,user, null);
      if(status == false)
        return "{\"Status\":\"error in query execution\",\"data\":\"\"}";
      if(outputBuffers == null)
        return "{\"Status\":\"no data from query\",\"data\":\"\"}";

      for(int b=1; b< outputBuffers.size(); b++)
      {
          String var[] = outputBuffers.get(b).toString().split(":", 4);
          if(var[1].equals(tier))
          {
             DrillDownLogger.logDebugLog(className, "", "", "", "inside if condition var[0]="+var[0]+"var[1]=="+var[1]+"var[2]=="+var[2]+"var[3]=="+var[3]);
             ar.add(var[2]+":"+var[3]);
          }
      }
          
      return new Gson().toJson(ar);
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return e.getMessage();
    }
    
  }
   
  /**
   * Runs nsi_import_db for the resolved test run as ddruser. A failed run returns the joined
   * output. Otherwise the Vector's text form, such as [line1, line2], is searched: "Error;"
   * anywhere gives an Unable to update DB message, and then "success" returns the output. If
   * neither appears, data is still "", so the response is an empty string.
   */
  @GET
  @Path("/getDbImportCheck")
  @Produces("text/plain")
  public String getDbImportCheck(@QueryParam("TestRun")  String testRunNo)
  {
    try
    { 
      RestResource resR = new RestResource();
      String data = "";
      int counter= 0;            
      String user = "ddruser";
     String command = "nsi_import_db";

     String strCmdArgs = " " + resR.testRunNo(testRunNo);
     DrillDownLogger.logDebugLog(className, "", "", "", "command args-------" + strCmdArgs);

      boolean status ;
      
      CmdExec cmdExec ;
      Vector<String> outputBuffers = new Vector<String>();

      cmdExec = new CmdExec();

      status = cmdExec.getResultByCommand(outputBuffers, command, strCmdArgs, 0,user,null);
      DrillDownLogger.logDebugLog(className, "", "", "", "data after Shell Execution ...." + outputBuffers);
      if(status == false)
      {
        for (int j = 0 ; j < outputBuffers.size(); j++)
        {
          data = data.concat(outputBuffers.get(j).toString().trim().replace("'", "\"") + "\\n");
        }

        DrillDownLogger.logDebugLog(className, "", "", "", "getting error case hence returning ....strCmdArgs "+ strCmdArgs);
        return "{\"data\":\""+ data +"\"}";
      }

    // import reported an error
    if(outputBuffers.toString().contains("Error;"))
    {
      String res = "Unable to update DB due to " + outputBuffers.toString();
      return "{\"data\":\""+ res +"\"}";
    }

    // import succeeded
    if(outputBuffers.toString().contains("success"))
    {
      String res = outputBuffers.toString();
      return "{\"data\":\""+ res +"\"}";
    }

      return data;
    }
    catch(Exception e)
    {
     return "{\"error\":\"Error while getting instance"+ e.getMessage() +"\";}";
    }
    
  }
	
}
