package pac1.Bean;
import WelreRex.jdbc.DBConnectionManager;

import com.google.gson.Gson;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

@Path("/ddr")
public class RestResource {
  
  private TreeMap<String, String> inputCmdMap;
  String userName = "appuser";

  @Context
  private UriInfo info;

  @GET
  @Path("/GroupByCustomData")
  @javax.ws.rs.Produces("text/plain")
  @Compress
  public String getGroupByCustomData(@javax.ws.rs.QueryParam("cmdArgs") String cmdArgs,@javax.ws.rs.QueryParam("customDataOptions") String customDataOptions,@javax.ws.rs.QueryParam("url") String url, @javax.ws.rs.QueryParam("showCount") String showCount) {
    String jdbqTemplateName = "GroupByCustomData";
    String templateRootFolderPath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    
    try {
      if(url != null && (cmdArgs.indexOf("--urlidx") == -1) && url.indexOf("/") == -1){
        cmdArgs += " --url "+ URLEncoder.encode(url, "UTF-8");
      
        }else if (url != null && (cmdArgs.indexOf("--urlidx") != -1)) {
          cmdArgs += " --url " + url;
        }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    Vector colNameVector = new Vector(), colLabelData = new Vector();
    HashMap mapD = new HashMap();
    
    VTStart vtstart= new VTStart(userName);
    VTArgsModel vtsToHelper;
    String[] customDataFilds = {};
    if(validateField(customDataOptions))
      customDataFilds = customDataOptions.split(",");
    if(showCount.equals("false")){
      vtsToHelper = vtstart.getQueryDataInVector(cmdArgs, jdbqTemplateName, templateRootFolderPath, "dataQuery");
      Vector data = vtsToHelper.getResult();
      ArrayList<GroupByCustomDataDTO> grpCustomDataRpt = new ArrayList<>();
      try {
        int num = 0;
        // first row holds the column names
        HashMap<String, Integer> colIdxMap = new HashMap<>();
        String[] columns = data.get(num).toString().split("\\|");
        for (int i = 0; i < columns.length; i++) {
          colIdxMap.put(columns[i], i);
        }
        num++;
        for (int i = num; i < data.size(); i++)
        {
          String[] dataRows = data.get(i).toString().split("\\|");
          GroupByCustomDataDTO obj = new GroupByCustomDataDTO(dataRows, colIdxMap, customDataFilds, i);
          grpCustomDataRpt.add(obj);
        }

        mapD.put("data", grpCustomDataRpt);
        String jsonResult = new Gson().toJson(mapD);
        return jsonResult;

      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "getGroupByCustomData", "", "", "Exception - ", ex);
      }
      return "[]";
    }else{
        vtsToHelper = vtstart.getQueryDataInVector(cmdArgs, jdbqTemplateName, templateRootFolderPath, "countQuery");
      String totalCount="0";
      mapD.put("totalCount", vtsToHelper.getCount());
      String jsonResult = new Gson().toJson(mapD);
      return jsonResult;
    }
  }

  @GET
  @javax.ws.rs.Path("/httpReport")
  @javax.ws.rs.Produces("text/plain")
  @Compress
  public String getHttpReport(@javax.ws.rs.QueryParam("cmdArgs") String cmdArgs)
  {
    DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "method called");
    
    Connection con = null;

    try {
      MultivaluedMap qParams = info.getQueryParameters();
      HashMap<String, String> mapH = new HashMap<String, String>();
      JSONObject scriptNameToRefScriptName = null;
      HashMap mapD = new HashMap();
      ArrayList<HttpReportDTO> httpReportDTOlist = new ArrayList<HttpReportDTO>();
      String fpInstance = (String)qParams.getFirst("fpInstance");
      String testRun = (String)qParams.getFirst("testRun");
      String startTime = (String)qParams.getFirst("strStartTime");
      String endTime = (String)qParams.getFirst("strEndTime");
      String testRunNumber = testRunNo(testRun);
      String statusCode = "NA";
      
      if ((fpInstance != null) && (!fpInstance.equals("")))
      {
        String query = makeQueryForHttpReport(testRunNumber, fpInstance, startTime, endTime);
        DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "Query construct = " + query);
        try
        {
          con = DBConnectionManager.getConnection(this.userName);
          java.sql.PreparedStatement ps1 = con.prepareStatement(query);
          ResultSet rs = ps1.executeQuery();

          while (rs.next()) {
            String sequenceBlob = rs.getString("flowpathsequenceblob");
            String TierName = rs.getString("TierName");
            String ServerName = rs.getString("ServerName");
            String AppName = rs.getString("AppName");
            String urlqueryparmstr = rs.getString("urlqueryparmstr");
            statusCode = rs.getString("statuscode");
            
            String AppId = rs.getString("AppId");
            if (sequenceBlob != null && !sequenceBlob.equals(""))
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Reading sequence blob for flowpathInstance : " + fpInstance + " sequence blob :  " + sequenceBlob);
              String sequenceBlobData = null;
              
              String instance = "";
              long aBlobMode = 0;
              // "B" blobs are compressed, "A" blobs are plain; both point into the sqb file of the app
              if (sequenceBlob.startsWith("B")) {
                try {
                  String[] sqenceBlobArray = sequenceBlob.split(":");
                  instance = sqenceBlobArray[1];
                  aBlobMode = Long.parseLong(sqenceBlobArray[2]) + Long.parseLong(sqenceBlobArray[3]);
                  int partialBlobSize = Integer.parseInt(sqenceBlobArray[4]);
                  sequenceBlob = decompressFile(Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + instance + "/nd/sqb/" + AppId, aBlobMode, partialBlobSize);
                  sequenceBlob = sequenceBlob.trim();
                } catch (Exception e) {
                  DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with B blob- ", e);
                }
              }
              if (sequenceBlob.startsWith("A")) {
                try
                {
                  String[] sqenceBlobArray = sequenceBlob.split(":");
                  instance = sqenceBlobArray[1];
                  aBlobMode = Long.parseLong(sqenceBlobArray[2]) + Long.parseLong(sqenceBlobArray[3]);
                  int partialBlobSize = Integer.parseInt(sqenceBlobArray[4]);
                  sequenceBlob = getDataFromFile(Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + instance + "/nd/sqb/" + AppId, aBlobMode, partialBlobSize + 1);
                }
                catch (Exception e) {
                  DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with A blob- ", e);
                }
              }
              DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "Final SQB = " + sequenceBlob); 
              String[] functionDataArray = sequenceBlob.split("&");
              
              for (String functionData : functionDataArray)
              {
                try
                {
                  String[] functionDataArrayWithColon = functionData.split(":");
                  
                  String methodSignature = functionDataArrayWithColon[0].trim();

                  String getVar = functionDataArrayWithColon[1].trim();
                  String[] getVarArray = getVar.split("\\|");
                  
                  for (String paramValue : getVarArray)
                  {
                    try{
                      String[] paramArray = paramValue.split("=");

                      mapH.put(paramArray[0], paramArray[1]);
                      httpReportDTOlist.add(new HttpReportDTO(mapH, methodSignature, TierName, ServerName, AppName));
                    }catch(Exception ex){
                      DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "header value is not preset for this header", "Exception - ", ex);
                    }
                  }
                }
                catch (Exception exception) {}
                
              }
              
            }
            
          }
          
        }
        catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception - ", e);
          return "";
        }
        finally {
          if ((con != null) && (!con.isClosed())) {
            con.close();
          }
        }
      }
      mapD.put("statusCode", statusCode);
      mapD.put("data", httpReportDTOlist);
      String jsonResult = new Gson().toJson(mapD);
      return jsonResult;
    }
    catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception - ", ex);
    }
    return "";
  }
  
  private String makeQueryForHttpReport(String testRun, String fpInstance, String startTime, String endTime)
  {
    DrillDownLogger.logDebugLog("RestResource", "makeQueryForHttpReport", "", "", "method called");
    StringBuilder queryBuilder = new StringBuilder();
    
    try {
      RestResourceProcessor restResourceProcessorInstance = new RestResourceProcessor();
      long cavEpochDiff = restResourceProcessorInstance.getCavEpochDiff(Integer.parseInt(testRun));
      long st = Long.parseLong(startTime);
      long et = Long.parseLong(endTime);
      st = st / 1000L - cavEpochDiff;
      et = et / 1000L - cavEpochDiff;
      queryBuilder.append("select FlowPath_" + testRun + ".flowpathsequenceblob,\n");
      queryBuilder.append("NDTier_" + testRun + ".TierName,\n");
      queryBuilder.append("NDAppServer_" + testRun + ".ServerName,\n");
      queryBuilder.append("NDAppInstance_" + testRun + ".AppName,\n");
      queryBuilder.append("NDAppInstance_" + testRun + ".AppId,\n");
      queryBuilder.append("FlowPath_" + testRun + ".urlqueryparmstr,\n");
      queryBuilder.append("FlowPath_" + testRun + ".statuscode\n");
      queryBuilder.append("from\n");
      queryBuilder.append("FlowPath_" + testRun + ",\n");
      queryBuilder.append("NDAppInstance_" + testRun + ",\n");
      queryBuilder.append("NDAppServer_" + testRun + ",\n");
      queryBuilder.append("NDTier_" + testRun + "\n");
      queryBuilder.append("where\n");
      // the flowpath instance is numeric; parsing it keeps arbitrary text out of the query
      queryBuilder.append("FlowPath_" + testRun + ".flowpathinstance =" + Long.parseLong(fpInstance) + "\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".AppIndex = NDAppInstance_" + testRun + " .Appid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".ServerIndex = NDAppInstance_" + testRun + " .Serverid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".ServerIndex = NDAppServer_" + testRun + " .Serverid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".TierIndex = NDAppInstance_" + testRun + " .Tierid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".TierIndex = NDAppServer_" + testRun + " .Tierid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".TierIndex = NDTier_" + testRun + " .Tierid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".flowpathendtimestamp >= " + st + "\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".flowpathendtimestamp <= " + et + "\n");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Constructed Query is : " + queryBuilder.toString());
      return queryBuilder.toString();
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "makeQueryForHttpReport", "", "", "Exception - ", ex);
    }
    return "";
  }
  
  @POST
  @javax.ws.rs.Path("/downloadAngularReport")
  @javax.ws.rs.Produces("text/plain")
  public String downloadAngularReport(String input)
  {
    String inputData = "";
    try {
      inputData = DownloadAngReport.downloadForAngularReport(input);
    } catch(Exception ex) {}
    return inputData;
  }
  
  /* Builds the Auto Sensor report (two or three tables) as PDF, Excel or Word
   * and returns what the generator returns.
   */
  @POST
  @javax.ws.rs.Path("/downloadAutoSensorReport")
  @javax.ws.rs.Produces("text/plain")
  @Compress
  public String downloadAutoSensorReport(String downLoadData)
  {
    String downloadLink = "";
    try{
      JSONParser parser = new JSONParser();
      JSONObject jsonArrayObj = (JSONObject)parser.parse(downLoadData);
      
      String strRptTitle = jsonArrayObj.get("strRptTitle").toString();
      String jsonData = jsonArrayObj.get("jsonData").toString();
      String renameArray = jsonArrayObj.get("renameArray").toString();
      String downloadType = jsonArrayObj.get("downloadType").toString();
      String strSrcFileName = jsonArrayObj.get("strSrcFileName").toString();
      String secondTableData = jsonArrayObj.get("secondTableData").toString();
      String secondRenameArray = jsonArrayObj.get("secondRenameArray").toString();
      String thirdTableData = jsonArrayObj.get("thirdTableData").toString();
      String varFilterCriteria = jsonArrayObj.get("varFilterCriteria").toString();
      String colOrder = (String)jsonArrayObj.get("colOrder").toString();
      String colOrder1 = (String)jsonArrayObj.get("colOrder1").toString();
      String thirdRenameArray = (String)jsonArrayObj.get("thirdRenameArray").toString();
      String colOrder2 = (String)jsonArrayObj.get("colOrder2").toString();
      
      String[][] tableDataInArray = null;
      String[][] headerTypes = null;
      
      //define headerTypes 
      if (thirdTableData.equals("[]"))
        headerTypes = new String[][] { {  "table" }, {  "table" } };
      else {
        headerTypes = new String[][] { {  "table" }, {  "table" }, {  "table" } };
      }
      
      tableDataInArray = PDF.get2DArrayFromJSON2(jsonData, renameArray, "", colOrder);
      String[][] tableDataInArray1 = PDF.get2DArrayFromJSON2(secondTableData, secondRenameArray, "", colOrder1);

      String[][] tableDataInArray2 = null;
      if (!thirdTableData.equals("[]")) {
        tableDataInArray2 = PDF.get2DArrayFromJSON2(thirdTableData, thirdRenameArray, "", colOrder2);
      }
      ArrayList headerData = new ArrayList();
      ArrayList tableData = new ArrayList();
      
      ArrayList<String[][]> tableStrings = new ArrayList();
      tableStrings.add(tableDataInArray);
      tableStrings.add(tableDataInArray1);
      if (!thirdTableData.equals("[]"))
        tableStrings.add(tableDataInArray2);
      String[] header = new String[1];

      header[0] = ("Filter Criteria :" + varFilterCriteria);
      headerData.add(header);

      if (downloadType.equals("pdf")) {
        downloadLink = PDF.generatePDF(strRptTitle, "66788999", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("excel")) {
        downloadLink = Excel.generateExcel(strRptTitle, "899000", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("word")) {
        downloadLink = WordDoc.generateWordDoc(strRptTitle, "888999", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }

    }catch(Exception ex){
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    return downloadLink;
  }
  
  @POST
  @javax.ws.rs.Path("/downloadAdvanceExpReport")
  @javax.ws.rs.Produces("text/plain")
  public String downloadAdvanceExpReport(String downLoadData)
  {
    String downloadLink = "";
    try{
      JSONParser parser = new JSONParser();
      JSONObject jsonArrayObj = (JSONObject)parser.parse(downLoadData);

      String strRptTitle = jsonArrayObj.get("strRptTitle").toString();
      String downloadType = jsonArrayObj.get("downloadType").toString();
      String strSrcFileName = jsonArrayObj.get("strSrcFileName").toString();
      String aggData = jsonArrayObj.get("aggData").toString();
      String expData = jsonArrayObj.get("expData").toString();
      String stackTraceData = jsonArrayObj.get("stackTraceData").toString();
      String aggregateTableRenameArray = jsonArrayObj.get("aggregateTableRenameArray").toString();
      String exceptionTableRenameArray = jsonArrayObj.get("exceptionTableRenameArray").toString();
      String stackTraceRenameArray = jsonArrayObj.get("stackTraceRenameArray").toString();
      String aggColOrder = (String)jsonArrayObj.get("aggColOrder").toString();
      String expColOrder = (String)jsonArrayObj.get("expColOrder").toString();
      String stackTraceColOrder = (String)jsonArrayObj.get("stackTraceColOrder").toString();
      String varFilterCriteria = jsonArrayObj.get("varFilterCriteria").toString();

      String[][] tableDataInArray = null;
      String[][] headerTypes = null;
      
      headerTypes = new String[][] { {  "table" }, {  "table" },  { "table" } };

      tableDataInArray = PDF.get2DArrayFromJSON2(aggData, aggregateTableRenameArray, "", aggColOrder);
      String[][] tableDataInArray1 = PDF.get2DArrayFromJSON2(expData, exceptionTableRenameArray, "", expColOrder);
      String[][] tableDataInArray2 = PDF.get2DArrayFromJSON2(stackTraceData, stackTraceRenameArray, "", stackTraceColOrder);

      ArrayList headerData = new ArrayList();
      ArrayList tableData = new ArrayList();

      ArrayList<String[][]> tableStrings = new ArrayList();
      tableStrings.add(tableDataInArray);
      tableStrings.add(tableDataInArray1);
      tableStrings.add(tableDataInArray2);
      String[] header = new String[1];

      header[0] = ("Filter Criteria :" + varFilterCriteria);
      headerData.add(header);

      if (downloadType.equals("pdf")) {
        downloadLink = PDF.generatePDF(strRptTitle, "1021", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("excel")) {
        downloadLink = Excel.generateExcel(strRptTitle, "1053", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("word")) {
        downloadLink = WordDoc.generateWordDoc(strRptTitle, "1089", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }

    }catch(Exception ex){
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    return downloadLink;
  }
  
 
    // get method for generating read Method body
    @GET
    @Path("/readMethodBody")
    @Compress
    @Produces("text/plain")
    public String getMethodBody(@QueryParam("fqm")String fqm,@QueryParam("j_uid")String j_uid,@QueryParam("tierName")String tierName,@QueryParam("serverName")String serverName,
                                @QueryParam("instanceName")String instanceName,@QueryParam("testRun")String testRun,@QueryParam("cacheId")String cacheId){
  
      String testRunNumber = testRunNo(testRun);
      String cacheIdForMethodReport = testRunNo(cacheId);
  
      long startTime = System.currentTimeMillis();
      String cachedData ="";
      String catchedKey="";
  
      MultivaluedMap qParams = info.getQueryParameters();
  
       if(validateField(cacheIdForMethodReport))
      {
        generateMapOfInputs(qParams);
        catchedKey = CachingManager.getKeyForCaching(inputCmdMap);
        cachedData = CachingManager.InitCache(catchedKey,13,cacheIdForMethodReport);
      }
      if (null != cachedData && !isEmptyString(cachedData)){
        return cachedData;
      }
      String packageName="";
      String className="";
      String methodName="";
      String cavMailSetup = "";
      String startLineTag="";
      String endLineTag = "";
  
      HashMap mapD = new HashMap();
      try{
        DrillDownLogger.logDebugLog("RestResource", "getMethodBody", "", "", "getMethodBody CASE STARTED ....fqm= " + fqm);
  
        if(validateField(fqm)) { // fqm looks like package.Class.method(Source:line)
          String lineNo = fqm.substring(fqm.indexOf(":")+1,fqm.indexOf(")"));
          startLineTag= "/*SL:"+lineNo+"*/";
          endLineTag= "/*EL:"+lineNo+"*/" ;
          int openParenIndex = fqm.indexOf("(");
          className = fqm.substring(openParenIndex+1,fqm.indexOf(":"));
          String funcName= fqm.substring(0, openParenIndex);
          int lastIndexDot= funcName.lastIndexOf(".");
          String classPath = funcName.substring(0,lastIndexDot);
           packageName = classPath.substring(0,classPath.lastIndexOf("."));
           methodName = funcName.substring(lastIndexDot+1, funcName.length());
        }
  
        String readMethodBody = readMethodBody(fqm,j_uid,tierName,serverName,instanceName,testRunNumber,startLineTag, endLineTag, packageName , className, methodName);
  
        Gson gson = new Gson();
        mapD.put("methodBody", readMethodBody);
        String jsonResult = gson.toJson(mapD);
  
        if(validateField(cacheIdForMethodReport))
        {
          CachingManager.saveDataIntoFile(catchedKey.hashCode(),jsonResult,13,cacheIdForMethodReport);
          String fetchTimeExplaination = "";
          fetchTimeExplaination = "Data fetched from DB for Read Method body Report....time " + (System.currentTimeMillis() - startTime) + "ms.";
          DrillDownLogger.logDebugLog("RestResource", "", "", "", fetchTimeExplaination);
        }
        return jsonResult;
  
  
      }catch(Exception ex){
        DrillDownLogger.logExceptionLog("RestResource", "getMethodBody", "", "", "Exception - ", ex);
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
        return "";
      }
  
    }
}
