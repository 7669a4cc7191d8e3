package pac1.Bean;
import WelreRex.jdbc.DBConnectionManager;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.function.BiFunction;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource 
{
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  private TreeMap<String, String> inputCmdMap;
  String userName = "ddruser";
  
  @Context
  private UriInfo info;

  private String getThreadState(String cpuSampleMsg) 
  {
    String threadState = "";
    if (null != cpuSampleMsg)
    {
      switch (cpuSampleMsg) 
      {
        case "6":
          threadState = "BLOCKED";
          break;
        case "7":
          threadState = "RUNNABLE";
          break;
        case "8":
          threadState = "TIMED_WAITING";
          break;
        case "9":
          threadState = "WAITING";
          break;
        case "10":
          threadState = "TERMINATED";
          break;
        default:
          threadState = "NA";
          break;
      }
    }
    return threadState;
  }

   @GET
    @Path("/httpReportNew")
    @Compress
    @Produces("text/plain")
    public String getHttpReportNew(@Context HttpServletRequest request, @QueryParam("cmdArgs") String cmdArgs, @QueryParam("cacheId") String cacheId) 
    {
      try
      {
        String testRun = ((String) testRunNo(cacheId));
        DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "method called");
        long startTime = System.currentTimeMillis();
        String jsonData = "";
        String key = "";
        MultivaluedMap queryparams = info.getQueryParameters();
        if(validateField(testRun))
        {
          generateMapOfInputs(queryparams);
          key = CachingManager.getKeyForCaching(inputCmdMap);
          jsonData = CachingManager.InitCache(key, 10, testRun);
        }
        if(null != jsonData && !isEmptyString(jsonData))
          return jsonData;
        jsonData = getHttpReportJson(queryparams,cmdArgs,request.getSession().getId());
        if(validateField(testRun))
        {
          CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 10, testRun);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for HTTPReq Report....time "+(System.currentTimeMillis() - startTime) + "ms.");
        }
        return jsonData;
      }
      catch(Exception ex)
      {
         DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
         return "NA";
      }
    }
    
   public String getHttpReportJson(MultivaluedMap<String, String> params, String cmdArgs, String cacheIdAdv) 
   {
       long startTime = System.currentTimeMillis();
       logger.debug("RESTRESOURCE Started *************************************************");
       HashMap <String, Object> httpReport = new HashMap<>();
       long  longVal= 0;
       String json = "";
       try 
       {
           httpReport = getHttpReqRespData(params, cmdArgs,cacheIdAdv);  
           Gson gson = new Gson();
            if(httpReport == null) {
                json = gson.toJson("[]");
            } else {
           json = gson.toJson(httpReport);
            }
           long totalTimeTaken = System.currentTimeMillis();
           logger.debug("JSON Creation completed. Total time taken : {} ms.", (totalTimeTaken - startTime));
           return json;
       }
       catch(Exception e) 
       {
           DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "",  "", "Exception - ", e);
           return new Gson().toJson(getErrorData(e.getLocalizedMessage()));
       }
   }
   
    public HashMap<String, Object> getHttpReqRespData(MultivaluedMap<String, String> params, String cmdArgs,String cacheIdAdv) 
    {
      HashMap <String, Object> httpRepoData = new HashMap<>();
      HashMap <String, String> httpParamsMap = new HashMap<>();
      HashMap <String, String> httpReqData = new HashMap<>();  
      HashMap <String, String> httpRespData = new HashMap<>();  
      HashMap <String, String> httpderiveData = new HashMap<>();  
      HashMap <String, String> httpSessionData = new HashMap<>(); 
      HashMap <String, String> httpConditionData = new HashMap<>(); 
      HashMap <String, String> httpReqBodyData = new HashMap<>(); 
      HashMap <String, String> httpRespBodyData = new HashMap<>(); 
      HashMap <String, String> httpReqDownloadData = new HashMap<>();  
      HashMap <String, String> httpRespDownloadData= new HashMap<>();  
      HashMap <String, String> httpderiveDownloadData= new HashMap<>();  
      HashMap <String, String> httpSessionDownloadData= new HashMap<>(); 
      HashMap <String, String> httpConditionDownloadData= new HashMap<>(); 
      HashMap <String, String> httpReqBodyDownloadData= new HashMap<>(); 
      HashMap <String, String> httpRespBodyDownloadData= new HashMap<>(); 
      DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "method called");
      try 
      {
        long  longVal= 0;
        longVal = System.currentTimeMillis();
        HashMap <String, String> headerParams = new HashMap<>();
        ArrayList<HashMap<String, String>> httpinfo = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpReq = new ArrayList<HashMap<String, String>>();  
        ArrayList<HashMap<String, String>> httpresp = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpcondition = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpderive = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpSession = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpReqBody = new ArrayList<HashMap<String, String>>();  
        ArrayList<HashMap<String, String>> httpRespBody = new ArrayList<HashMap<String, String>>();
        String tierName = null;
        String serverName = null;
        String appName = null;
        String statusCode = null;
        String testRun1 = null;
        String appId = null;
        String flowPathInstance = "";

        String strStartTime = "";
        String strEndTime = "";

        String requestContentType = "";
        String responseContentType = "";

        String requestBody = "";
        String responseBody = "";

        flowPathInstance = ((String) params.getFirst("fpInstance"));

        tierName= ((String) params.getFirst("tierName"));
        serverName= ((String) params.getFirst("serverName"));
        appName= ((String) params.getFirst("appName"));
        statusCode= ((String) params.getFirst("statusCode"));
        testRun1 = ((String) params.getFirst("testRun"));
        String reqStartTime = ((String) params.getFirst("strStartTime"));
        String reqEndTime = ((String) params.getFirst("strEndTime"));
        String queryId = ((String) params.getFirst("queryId")); 
        String resourceId = ((String) params.getFirst("resourceId")); 
        testRun1 = testRunNo(testRun1);
          
        if(validateField(reqStartTime))
            strStartTime = reqStartTime;
          
        if(validateField(reqEndTime))
            strEndTime = reqEndTime;

        if(flowPathInstance != null && !flowPathInstance.equals(""))
        {
          String query = makeQueryForHttpReport(testRun1, flowPathInstance, reqStartTime, reqEndTime);

          //writing query to log file
          DDRQueryLogger.log(10000,testRun1, "RestResource", "getHttpReport", "Query is: " + query);

          Connection conn = DBConnectionManager.getConnection(userName);

          Statement stmtObj = conn.createStatement();
          stmtObj.setQueryTimeout(Integer.decode(Config.getIntValue("nd.ddr.queryTimeout", "300")));
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "putting in map : "+queryId);
          RunJavaQueryForDDR.putInMap(queryId, stmtObj, cacheIdAdv,(longVal+""));
          ResultSet rs = stmtObj.executeQuery(query);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "query completed and removed from map with id: "+queryId+(System.currentTimeMillis() - longVal) + " in ms.");
          RunJavaQueryForDDR.removeFromMap(queryId,cacheIdAdv);
          while(rs.next()) 
          {
            String seqblobData = rs.getString("flowpathsequenceblob");
            tierName= rs.getString("tierName");
            serverName= rs.getString("serverName");
            appName= rs.getString("appName");
            String queryParam = rs.getString("urlqueryparmstr");
            if(statusCode.equals("undefined"))
                statusCode = rs.getString("statuscode");
            appId = rs.getString("AppId");
            if(seqblobData != null && !seqblobData.equals(""))
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Reading sequence blob for flowpathInstance : "+ flowPathInstance + " sequence blob :  " + seqblobData);
              // B: sequence blob is stored compressed in the blob file
              if( seqblobData.startsWith("B") )
              {
                try
                {
                 String[] split = seqblobData.split(":");
                 String subDir = split[1];
                        
                 long offSet = Long.parseLong(split[2])+Long.parseLong(split[3]);
                         
                 int length2 = Integer.parseInt(split[4]);
                 seqblobData = decompressFile(Config.getWorkPath() + "/logs/TR" + testRun1 + "/" + subDir+ "/nd/sqb/" + appId, offSet, length2).trim();
                }  
                catch(Exception e)
                {
                   DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with B blob- ", e);
                }
              }
              // A: sequence blob is stored uncompressed in the blob file
              if( seqblobData.startsWith("A") )
               {
                try
                {
                 String[] split = seqblobData.split(":");
                 String subDir = split[1];
                        
                 long offSet = Long.parseLong(split[2])+Long.parseLong(split[3]);
                 int length2 = Integer.parseInt(split[4]);
                 seqblobData  = getDataFromFile(Config.getWorkPath() + "/logs/TR" + testRun1 + "/" + subDir + "/nd/sqb/" + appId, offSet, length2+1);
                }  
                catch(Exception e)
                {
                   DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with A blob- ", e);
                }
              }
             else
              {
                // C: blob holds the flowpath segments, each pointing to its own data
                if( seqblobData.startsWith("C"))
                {
                  try
                  {
                    String seqBlobSplits = "";

                    String[] split = seqblobData.split(":");
                    seqblobData = "";
                        
                    String subDir = split[2];
                        
                    long offSet = Long.parseLong(split[3]);
                    int length2 = Integer.parseInt(split[4]);
                    String path=Config.getWorkPath() + "/logs/TR" + testRun1 + "/" + subDir + "/nd/sqb/" + appId;
                    seqBlobSplits  = decompressFile(path, offSet, length2);
                    DrillDownLogger.logDebugLog("RestResource", "", "", "", "flowpath segements------------------"+seqBlobSplits);
                    String segmentArr[] = seqBlobSplits.split("\\|");

                    int segementsCount = Integer.parseInt(segmentArr[0].trim());
                    ArrayList<String> respBodyList=new ArrayList<String>();
                    ArrayList<String> reqBodyList=new ArrayList<String>();
                    if(resourceId!=null&&!resourceId.equals("")){
                      try
                      {
                        for(int counter = 0 ; counter < segementsCount; counter++)
                        {
                          System.out.println(segmentArr[counter+1]);
                          String [] callStackSegments=segmentArr[counter+1].split(",");
                          int offset1=Integer.parseInt(callStackSegments[4]);
                          int reqSize=Integer.parseInt(callStackSegments[8]);
                          int respSize=Integer.parseInt(callStackSegments[9]);
                          int reqRespSize=Integer.parseInt(callStackSegments[10]);
                          if(reqSize!=0)
                          {
                            String reqResp="";
                            reqResp= decompressFile(path, offset1, reqSize);
                            System.out.println(reqResp);
                            reqResp=reqResp.split("\\|")[0];
                            String [] reqRespParams=reqResp.split(",");
                            System.out.println("length ::"+reqRespParams.length+"reqbody :: "+reqRespParams[19]+"respbody :: "+reqRespParams[20]);
                            try
                            {
                              String rawrequest = reqRespParams[19];
                              String rawresponse = reqRespParams[20];
                              logger.debug("req ::"+rawrequest+"resp :: "+rawresponse);
                              String raw_splits[]=rawrequest.split("@");
                              for ( int j=0 ; j<raw_splits.length ; j++ )
                              {
                                if ( rawrequest.length() > 0 )
                                {
                                  String requestrawSplits[] = raw_splits[j].split(":");
                                  String compType = requestrawSplits[0];

                                  reqResp = decompressFile(path, Integer.parseInt(requestrawSplits[1]), Integer.parseInt(requestrawSplits[2]));
                                  System.out.println(reqResp);
                                  String[] params_val = reqResp.split(",");
                                  requestBody = requestBody + hexStringToByteArray(params_val[6]);
                                }
                              }

                              String raw_splitsresp[]=rawresponse.split("@");
                              for ( int p=0 ; p<raw_splitsresp.length ; p++ )
                              {
                                if ( rawresponse.length() > 0 )
                                {
                                  String responserawSplits[] = raw_splitsresp[p].split(":");
                                  String compType = responserawSplits[0];

                                  reqResp = decompressFile(path, Integer.parseInt(responserawSplits[1]), Integer.parseInt(responserawSplits[2]));
                                  System.out.println(reqResp);
                                  String[] params_val = reqResp.split(",");
                                  responseBody = responseBody + hexStringToByteArray(params_val[6]);
                                }
                              }

                              requestBody = encodeHTMLStr(requestBody).replace("%20"," ");
                              requestBody = requestBody.replace("&#010;","\n");
                              responseBody = encodeHTMLStr(responseBody).replace("%20"," ");
                              responseBody = responseBody.replace("&#010;","\n");
                              reqBodyList.add(requestBody);
                              respBodyList.add(responseBody);
                              System.out.println("coreqBody ::: "+requestBody+"\n coresp boby :::"+responseBody);
                            }

                            catch (Exception e)
                            {
                              DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                            }
                          }
                        }
                      }
                      catch(Exception e)
                      {
                        DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                        return null;
                      }
                      httpRepoData.put("ReqArray",reqBodyList);
                      httpRepoData.put("RespArray",respBodyList);
                      return httpRepoData;
                    }
                    for(int counter = 0 ; counter < segementsCount; counter++)
                    {
                      String [] callStackSegments=segmentArr[counter+1].split(",",-1);

                      int offset1=Integer.parseInt(callStackSegments[4]);
                      int reqSize=Integer.parseInt(callStackSegments[8]);
                      int respSize=Integer.parseInt(callStackSegments[9]);
                      int reqRespSize=Integer.parseInt(callStackSegments[10]);
                      try
                      {
                        String rawrequest = callStackSegments[43];
                        String rawresponse = callStackSegments[44];
                        logger.trace("req ::"+rawrequest+"resp :: "+rawresponse);
                        String raw_splits[]=rawrequest.split("@");
                        for ( int j=0 ; j<raw_splits.length ; j++ )
                        {
                          if ( rawrequest.length() > 0 )
                          {
                            String requestrawSplits[] = raw_splits[j].split(":");
                            String compType = requestrawSplits[0];

                            String reqResp = decompressFile(path, Integer.parseInt(requestrawSplits[1]), Integer.parseInt(requestrawSplits[2]));
                            System.out.println(reqResp);
                            String[] params_val = reqResp.split(",");
                            requestBody = requestBody + hexStringToByteArray(params_val[6]);
                            requestContentType = params_val[5];
                          }
                        }

                        String raw_splitsresp[]=rawresponse.split("@");
                        for ( int p=0 ; p<raw_splitsresp.length ; p++ )
                        {
                          if ( rawresponse.length() > 0 )
                          {
                            String responserawSplits[] = raw_splitsresp[p].split(":");
                            String compType = responserawSplits[0];

                            String reqResp = decompressFile(path, Integer.parseInt(responserawSplits[1]), Integer.parseInt(responserawSplits[2]));
                            System.out.println(reqResp);
                            String[] params_val = reqResp.split(",");
                            responseBody = responseBody + hexStringToByteArray(params_val[6]);
                            responseContentType = params_val[5];
                          }
                        }

                        requestBody = encodeHTMLStr(requestBody).replace("%20"," ");
                        requestBody = requestBody.replace("&#010;","\n");
                        responseBody = encodeHTMLStr(responseBody).replace("%20"," ");
                        responseBody = responseBody.replace("&#010;","\n");

                        logger.trace("before reqBody ::: "+requestBody+"\n resp boby :::"+responseBody);

                        if(requestContentType != null && requestContentType.toLowerCase().contains("json"))
                          requestBody = prettyFormatJson(requestBody);
                        if(responseContentType != null && responseContentType.toLowerCase().contains("json"))
                          responseBody = prettyFormatJson(responseBody);
                        if(requestContentType != null && requestContentType.toLowerCase().contains("xml"))
                          requestBody = prettyFormatXML(requestBody, 2);
                        if(responseContentType != null && responseContentType.toLowerCase().contains("xml"))
                          responseBody = prettyFormatXML(responseBody, 2);

                        logger.trace("after reqBody ::: " + requestBody + "\n resp boby :::" + responseBody);
                      }
                      catch (Exception e)
                      {
                        DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                      }

                      if(reqRespSize != 0 )
                      {
                        seqblobData = seqblobData + decompressFile(path, offset1 + reqSize + respSize, reqRespSize);

                        DrillDownLogger.logDebugLog("RestResource", "", "", "", "fpSeqBlob==>" + seqblobData);
                      }
                    }
                  }
                  catch(Exception e)
                  {
                    DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                  }
                }
              }
              DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "Final SQB = " + seqblobData);
              String[] sqBlob = encodeHTMLStr(seqblobData).split("&");
              for(String s : sqBlob)
              {
                try {
                  String temp[] = s.split(":");
                  String key_val = temp[0].trim();
                  String temp1[] = temp[1].trim().split("\\|");
                  for(String s1 : temp1)
                  {
                    try
                    {
                      String temp2[] = s1.split("=");
                      headerParams.put(temp2[0], temp2[1]);
                      HttpReportDTO httpReport = new HttpReportDTO(headerParams,key_val,tierName,serverName,appName);
                      httpReport.setReqBody(requestBody);
                      httpReport.setRespBody(responseBody);
                      if(httpReport.getHTTPObjType().equals("0"))
                      {
                        httpReqData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                        httpReqDownloadData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                      }
                      if(httpReport.getHTTPObjType().equals("1"))
                      {
                        httpRespData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                        httpRespDownloadData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                      }
                      if(httpReport.getHTTPObjType().equals("2"))
                      {
                        httpderiveData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue());
                        httpderiveDownloadData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName());
                      }
                      if(httpReport.getHTTPObjType().equals("3"))
                      {
                        httpSessionData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue());
                        httpSessionDownloadData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName());
                      }
                      if(httpReport.getHTTPHeaderName().startsWith("$"))
                      {
                        httpConditionData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue());
                        httpConditionDownloadData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName());
                      }
                        
                      if(!httpReport.getReqBody().equals(""))
                      {
                          httpReqBodyData.put("ReqBody", httpReport.getReqBody());
                          httpReqBodyDownloadData.put("ReqBody", httpReport.getReqBody());
                      }
                      if(!httpReport.getRespBody().equals(""))
                      {
                          httpRespBodyData.put("RespBody", httpReport.getRespBody());
                          httpRespBodyDownloadData.put("RespBody", httpReport.getRespBody());
                      }
                    }
                    catch(Exception e)
                    {
                        DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "","header value is not preset for this header" ,"Exception - ",e);
                    }
                  }
                } catch(Exception e)
                {
                          continue;
                }
              }
            }
          }
          conn.close();
        } 
        httpinfo.add( httpParamsMap); 
          httpParamsMap.put("TierName", tierName);
          httpParamsMap.put("ServerName", serverName);
          httpParamsMap.put("AppName", appName);
          httpParamsMap.put("StatusCode", statusCode);
        if(httpParamsMap.size() == 0) 
        {
            httpParamsMap.put("Http Info", "No Records Found");
        }
        if(httpReqData.size() == 0) 
        {
          httpReqData.put("Request Headers", "No Records Found");
          httpReqDownloadData.put("Request Headers", "Request Headers");
        }
      if(httpReqBodyData.size() == 0) {
            if(requestBody != null && !requestBody.equals("")){
                logger.trace("putting respbody = "+requestBody);
                httpReqBodyData.put("ReqBody", requestBody);
                httpReqBodyDownloadData.put("ReqBody", requestBody);
            }else{
                httpReqBodyData.put("ReqBody", "No Records Found");
                httpReqBodyDownloadData.put("ReqBody", "Request Headers");
            }
        }
        if(httpRespData.size() == 0)
        {
          httpRespData.put("Response Headers", "No Records Found");
          httpRespDownloadData.put("Response Headers", "Response Headers");
        }
        
        
        logger.trace("httpRespBodyMap.size() = "+httpRespBodyData.size());
        if(httpRespBodyData.size() == 0) 
        {
            logger.trace("inside httpRespBodyMap.size() = "+httpRespBodyData.size());
            logger.trace("respbody = "+responseBody);
            if(responseBody != null && !responseBody.equals("")){
                logger.trace("putting respbody = "+responseBody);
                httpRespBodyData.put("RespBody", responseBody);
                httpRespBodyDownloadData.put("RespBody", responseBody);
            }else{
            httpRespBodyData.put("RespBody", "No Records Found");
            httpRespBodyDownloadData.put("RespBody", "Response Body");
        }
        }
        if(httpderiveData.size() == 0) 
        {
          httpderiveData.put("Custom Data", "No Records Found");
          httpderiveDownloadData.put("Custom Data", "Custom Data");
        }
        if(httpSessionData.size() == 0) 
        {
          httpSessionData.put("Session Data", "No Records Found");
          httpSessionDownloadData.put("Session Data", "Session Data");
        }
        if(httpConditionData.size() == 0) 
        {
          httpConditionData.put("Condition Data", "No Records Found");
          httpConditionDownloadData.put("Condition Data", "Condition Data");
        }
        
        
         
        httpReq.add(httpReqData);
        httpresp.add(httpRespData);
        httpderive.add(httpderiveData);
        httpSession.add(httpSessionData);
        httpcondition.add(httpConditionData);
        httpReqBody.add(httpReqBodyData);
        httpRespBody.add(httpRespBodyData);
        httpRepoData.put("httpInfo",httpinfo);
        httpRepoData.put("reqData",httpReq);
        httpRepoData.put("respData",httpresp);
        httpRepoData.put("deriveData",httpderive);
        httpRepoData.put("sessionData",httpSession);
        httpRepoData.put("conditionData",httpcondition);
        httpRepoData.put("reqBodyData",httpReqBody);
        httpRepoData.put("respBodyData",httpRespBody);
        httpRepoData.put("reqType", requestContentType);
        httpRepoData.put("respType", responseContentType);
        httpRepoData.put("reqDownloadData",httpReqDownloadData);
        httpRepoData.put("respDownloadData",httpRespDownloadData);
        httpRepoData.put("derivedDownloadData",httpderiveDownloadData);
        httpRepoData.put("sessionDownloadData",httpSessionDownloadData);
        httpRepoData.put("conditionDownloadData",httpConditionDownloadData);
        httpRepoData.put("strStartTime",strStartTime);
        httpRepoData.put("strEndTime",strEndTime);
        httpRepoData.put("reqBodyDownloadData",httpReqBodyDownloadData);
        httpRepoData.put("respBodyDownloadData",httpRespBodyDownloadData);
      }
      catch(Exception e) 
      {
          DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "",  "Exception - ", e);
          httpRepoData = getErrorData(e.getLocalizedMessage());
      }
      return httpRepoData;
    }
}
