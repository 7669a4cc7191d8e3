package pac1.Bean;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

@Path("/ddr")
public class RestResource {

  private TreeMap<String, String> inputCmdMap;
  String userName = "appuser";
  @Context
  private UriInfo info;

  /**
   * This API is used to get the exception summary report data
   *
   * param[in]  \
   * 1.)cmdArgs                  Name - cmdArgs                     Usage   -  cmdline arguments needed to get the data from DB
   * 2.)pagination               Name - pagination                  Usage   -  pagination arguments appended to cmdArgs
   * 
   * @returns
   *JSON data, string JSON value
   */
  
  @GET
  @Path("/exceptionSummaryReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getExceptionSummaryReport(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("pagination") String pagination)
  {
      DrillDownLogger.logDebugLog("RestResource","getExceptionSummaryReport","","","Summary exception CASE STARTED ....");
      String currQueryCmd = "ndi_db_get_exception_data";
      Vector cmdResultVector = new Vector();
      Vector cmdResultVector2 = new Vector();
      HashMap<String,Object>  finalResultMap = new HashMap<String,Object>();
      ArrayList<ExceptionSummaryReportDTO> resultList = new ArrayList<>();
      CmdExec cmd = new CmdExec();
      boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, cmdArgs+pagination, 0, userName, null);
      boolean isCmdCalled2 = cmd.getResultByCommand(cmdResultVector2, currQueryCmd, cmdArgs+" --get_count 1", 0, userName, null);
      if(isCmdCalled && isCmdCalled2)
      {
          try
          {
            HashMap<String, Integer> columnPosMap = new HashMap<String, Integer>();
            
            String[] props = cmdResultVector.get(0).toString().split("\\|");
            for (int currDataInfo = 0; currDataInfo < props.length; currDataInfo++)
            {
                columnPosMap.put(props[currDataInfo], currDataInfo);
            }
            
            
            for(int counter = 1  ; counter < cmdResultVector.size(); counter++ )
            {
                String[] arrOfStr = cmdResultVector.get(counter).toString().split("\\|");
                resultList.add(new ExceptionSummaryReportDTO(arrOfStr, columnPosMap));
            }
            
           //Here removing 0 index because cmdResultVector2.get(0) contains column names
            String[] arrOfCount = {"0","0","0"};     
            
            if(cmdResultVector2!= null && cmdResultVector2.size() > 1)
            {
                arrOfCount = cmdResultVector2.get(1).toString().split("\\|");
            }
            
            finalResultMap.put("totalCount",arrOfCount[0]);
            finalResultMap.put("data",resultList);
          }
          catch (Exception ex)
          {
              DrillDownLogger.logExceptionLog("RestResource", "getExceptionSummaryReport", "", "", "Exception - ", ex);
          }          
          return new Gson().toJson(finalResultMap);
      }
      else
      {
          DrillDownLogger.logDebugLog("RestResource","getExceptionSummaryReport","","","getExceptionSummaryReport for error case hence returning ...."+ "cmdargs " + cmdArgs);
        
        String errorMessage = "";
        if(!isCmdCalled)
          {
              for(int counter = 0 ; counter < cmdResultVector.size() ; counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          else
          {
            for (int counter = 0; counter < cmdResultVector2.size(); counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector2.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
      }
  }
  
  /**
   * This API is used to get the exception aggregate report data
   *
   * param[in]  \
   * 1.)cmdArgs                  Name - cmdArgs                     Usage   -  cmdline arguments needed to get the data from DB
   * 2.)pagination               Name - pagination                  Usage   -  pagination arguments appended to cmdArgs
   * 
   * @returns
   *JSON data, string JSON value
   */
  
  @GET
  @Path("/exceptionAggReport")
  @Compress
  @Produces( MediaType.TEXT_PLAIN )
  public String getExceptionAggReport(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("pagination") String pagination)
  {
      DrillDownLogger.logDebugLog("RestResource","exceptionAggReport","","","aggregate exception CASE STARTED ....");
      String currQueryCmd = "ndi_db_get_exception_data";
      Vector cmdResultVector = new Vector();
      Vector cmdResultVector2 = new Vector();
      HashMap<String,Object>  finalResultMap = new HashMap<String,Object>();
      ArrayList<ExceptionAggReportDTO> resultList = new ArrayList<>();
      CmdExec cmd = new CmdExec();
      boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, cmdArgs + pagination, 0, userName, null);
      boolean isCmdCalled2 = cmd.getResultByCommand(cmdResultVector2, currQueryCmd, cmdArgs+" --get_count 1", 0, userName, null);
      if(isCmdCalled && isCmdCalled2)
      {
          try
          {
            HashMap<String, Integer> columnPosMap = new HashMap<String, Integer>();
            String[] props = cmdResultVector.get(0).toString().split("\\|");
            for (int currDataInfo = 0; currDataInfo < props.length; currDataInfo++)
            {
                columnPosMap.put(props[currDataInfo], currDataInfo);
            }
            for(int counter = 1  ; counter < cmdResultVector.size(); counter++ )
            {
                String[] arrOfStr = cmdResultVector.get(counter).toString().split("\\|");
                resultList.add(new ExceptionAggReportDTO(arrOfStr, columnPosMap));
            }
            
            //Here removing 0 index because cmdResultVector2.get(0) contains column names
            String [] arrOfCount = {"0","0","0"};     
            
            if(cmdResultVector2!= null && cmdResultVector2.size() > 1)
            {
                arrOfCount = cmdResultVector2.get(1).toString().split("\\|");
            }
            finalResultMap.put("totalCount",arrOfCount[0]);
            finalResultMap.put("data",resultList);
          }
          catch (Exception ex)
          {
             DrillDownLogger.logExceptionLog("RestResource", "exceptionAggReport", "", "", "Exception - ", ex);
          }
          
          return new Gson().toJson(finalResultMap);
      }
      else
      {
          DrillDownLogger.logDebugLog("RestResource","exceptionAggReport","","","exceptionAggReport for error case hence returning ...."+ "cmdargs " + cmdArgs);
        
        String errorMessage = "";
        if(!isCmdCalled)
          {
              for(int counter = 0 ; counter < cmdResultVector.size() ; counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          else
          {
            for (int counter = 0; counter < cmdResultVector2.size(); counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector2.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
      }
  }
  
  
  /**
   * Get Compare JSON data
   */
  @GET
  @Path("/compareMethods")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getComparedJSONForMethods(@QueryParam("cmdArgs") String cmdArgs)
  {
    try
    {
      DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Comparison of methods started...." + "cmdargs " + cmdArgs);
      String currQueryCmd = "ndi_get_entity_time_ex";
      Vector<String> cmdResultVector = new Vector<String>();
      CmdExec cmd = new CmdExec();
      //queries are separated by ",%%%," and the values of one query by ","
      String[] params = cmdArgs.split(",%%%,");
      int numOfQueries = params.length;
      NDCompareReportProcessor ndcp = new NDCompareReportProcessor();
      ndcp.setNumOfQueries(numOfQueries);
                              
      for(int counter = 0; counter < numOfQueries; counter++)
      {
        String[] valuesArr = params[counter].split(",",-1);
        String finalQueryCondition = "", testRun = "", startTime ="", endTime = "", tierId ="", tierName ="";
        String serverId = "", serverName ="", applicationId ="", applicationName ="", urlIndex = "", methodId ="";
        
        try
        {
          testRun = testRunNo(valuesArr[0]);
        }
        catch(Exception exception)
        {
          testRun = "NA" ;
        }
        
        try
        {
          tierId = valuesArr[6];

          if (tierId.contains("$"))
          {
              tierId = tierId.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          tierId = "NA" ;
        }
        
        try
        {
          serverId = valuesArr[7];

          if (serverId.contains("$"))
          {
              serverId = serverId.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          serverId = "NA" ;
        }
        
        try
        {
          applicationId = valuesArr[8];

          if (applicationId.contains("$"))
          {
              applicationId =applicationId.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          applicationId = "NA" ;
        }
        
        try
        {
          if(!valuesArr[1].equals("") && !valuesArr[2].equals(""))
          {
            startTime = valuesArr[1] + " " + valuesArr[2];
          }
        }
        catch(Exception exception)
        {
          startTime = "NA";
        }
        
        try
        {
          if(!valuesArr[3].equals("") && !valuesArr[4].equals(""))
          {
            endTime = valuesArr[3] + " " + valuesArr[4];
          }
        }
        catch(Exception exception)
        {
          endTime = "NA";
        }
        
        try
        {
          urlIndex = valuesArr[5].toString().trim();

          if(urlIndex.contains("$"))
          {
              urlIndex =urlIndex.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          urlIndex = "NA";  
        }
        
        if(RestResource.validateField(testRun)) 
        { 
          finalQueryCondition = " --testrun "+testRun;
        }
      
        if(RestResource.validateField(tierId)) 
        { 
          finalQueryCondition += " --tierid "+tierId; 
        }
      
        if(RestResource.validateField(serverId)) 
        { 
          finalQueryCondition += " --serverid "+serverId; 
        }
        
        if(RestResource.validateField(applicationId)) 
        { 
          finalQueryCondition += " --appid "+applicationId; 
        }
        
        if(RestResource.validateField(startTime)) 
        {
        
          String abs_starttime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + "";
          finalQueryCondition += " --abs_starttime " + abs_starttime;
        }
       
        if(RestResource.validateField(endTime)) 
        { 
           String abs_endtime = ExecutionDateTime.convertFormattedDateToMilliscond(endTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + ""; 
           finalQueryCondition += " --abs_endtime " + abs_endtime ;
        }
        
        if(RestResource.validateField(urlIndex) && !urlIndex.equalsIgnoreCase("addBT")) 
        {
          finalQueryCondition += " --urlidx "+urlIndex;
        }
      
        finalQueryCondition +=  " --entity 0";
      
        DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : " + counter + " command : " + finalQueryCondition);
        String currQueryCmd1 =  finalQueryCondition;
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "currQueryCmd in Compare MT ---- "+ currQueryCmd1);
        cmdResultVector.clear();
        boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, currQueryCmd1, 0, userName, null);
      
        // process this result and make necessary data
        ndcp.processQueryResult(cmdResultVector, (byte) 1, counter,0);
      }//end of for each num of Queries.
      
      // now get final json and return it.
      return ndcp.getCompareResultJSON();//This will be called for method compare queries
    }
    catch (Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForMethods", "", "", "Exception - ", ex);
      return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }

  @GET
  @Path("/compareQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getComparedJSONForQueries(@QueryParam("cmdArgs") String cmdArgs)
  {
    try
    {
      DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Comparison of queries started...." + "cmdargs " + cmdArgs);
      String currQueryCmd = "ndi_db_get_sql_timing";
      Vector<String> cmdResultVector = new Vector<String>();
      CmdExec cmd = new CmdExec();
      //queries are separated by ",%%%," and the values of one query by ","
      String[] params = cmdArgs.split(",%%%,");
      
      int numOfQueries = params.length;
      NDCompareReportProcessor ndcp = new NDCompareReportProcessor();
      ndcp.setNumOfQueries(numOfQueries);
    
      for(int counter = 0; counter < numOfQueries; counter++)
      {
        String[] valuesArr = params[counter].split(",");
        int urlFlag = 0;
        String finalQueryCondition = "", testRun = "", startTime ="", endTime = "", tierId ="", tierName ="";
        String serverId = "", serverName ="", applicationId ="", applicationName ="", urlIndex = "";
        
        try
        {
          testRun = testRunNo(valuesArr[0]);
        }
        catch(Exception exception)
        {
          testRun = "NA" ;
        }
        
        try
        {
          tierId = valuesArr[6];

          if(tierId.contains("$"))
          {
              tierId = tierId.replace("$",",");
          }
        }
        catch(Exception exception)
        {
          tierId = "NA" ;
        }
        
        try
        {
          serverId = valuesArr[7];

          if(serverId.contains("$"))
          {
              serverId = serverId.replace("$",",");
          }
        }
        catch(Exception exception)
        {
          serverId = "NA" ;
        }
        
        try
        {
          applicationId = valuesArr[8];

          if(applicationId.contains("$"))
          {
              applicationId = applicationId.replace("$",",");
          }
        }
        catch(Exception exception)
        {
          applicationId = "NA" ;
        }
        
        try
        {
          if(!valuesArr[1].equals("") && !valuesArr[2].equals(""))
          {
            startTime = valuesArr[1] + " " + valuesArr[2];
          }
        }
        catch(Exception exception)
        {
          startTime = "NA" ;
        }
        
        try
        {
          if(!valuesArr[3].equals("") && !valuesArr[4].equals(""))
          {
            endTime = valuesArr[3] + " " + valuesArr[4];
          }
        }
        catch(Exception exception)
        {
          endTime = "NA" ;
        }
        
        try
        {
          urlIndex = valuesArr[5].toString().trim();

          if(urlIndex.contains("$"))
          {
              urlIndex =urlIndex.replace("$", "," );
          }
        }
        catch(Exception exception)
        {
          urlIndex = "NA" ;
        }
      
        if(RestResource.validateField(testRun)) 
        { 
          finalQueryCondition = " --testrun " + testRun;
        }
    
        if(RestResource.validateField(tierId)) 
        { 
          finalQueryCondition += " --tierid "+tierId; 
        }

        if(RestResource.validateField(serverId)) 
        { 
          finalQueryCondition += " --serverid "+serverId; 
        }
        
        if(RestResource.validateField(applicationId)) 
        { 
          finalQueryCondition += " --appid "+applicationId; 
        }
        
        if(RestResource.validateField(startTime)) 
        { 
           String abs_starttime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + ""; 
           finalQueryCondition += " --abs_starttime " + abs_starttime ;
        }
        
        if(RestResource.validateField(endTime)) 
        { 
           String abs_endtime = ExecutionDateTime.convertFormattedDateToMilliscond(endTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + ""; 
           finalQueryCondition += " --abs_endtime " + abs_endtime ;
        }
        
        if(RestResource.validateField(urlIndex) && !urlIndex.equalsIgnoreCase("addBT")) 
        { 
          finalQueryCondition += " --urlidx " + urlIndex;
          urlFlag = 2;
        } 
    
        DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : " + counter + " command : " + finalQueryCondition);
      
        String currQueryCmd1 =  finalQueryCondition;
        cmdResultVector.clear();
        boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, currQueryCmd1, 0, userName, null);
      
        // process this result and make necessary data
        ndcp.processQueryResult(cmdResultVector, (byte) 2, counter, urlFlag);
      }//end of for each num of Queries.
    // now get final json and return it.
      return ndcp.getCompareResultJSONForDB(); // this method will be called from DB Compare
    }
    catch (Exception ex)
    {
          DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForQueries", "", "", "Exception - ", ex);
        return "{\"Status\":\""+ex.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }


  
  /**
   * This API is used to get the report as the format provided by the user, we are allowing user to download the report in pdf, excel, word and csv,
   * and the sequence diagram as HTML
   *
   * param[in]  \
   *  varFilterCriteria   Name - varFilterCriteria        Usage - filter criteria shown in the report
   *  downloadType        Name - downloadType             Usage - format of the report (HTML, pdf, excel, word, csv)
   *  strSessionId        Name - strSessionId             Usage - get this parameter to get the complete path of the file.
   *  strSrcFileName      Name - strSrcFileName           Usage - this variable is to get the path of logo which is to be display in report.
   *  strRptTitle         Name - strRptTitle              Usage - the name of the report which will be display in file name
   *  jsonData            Name - jsonData                 Usage - data to display in the report
   *  renameArray         Name - renameArray              Usage - used to rename the columns header
   *  colOrder            Name - colOrder                 Usage - used to order the columns
   *  strOperName         Name - strOperName              Usage - operation name for which report to be generated
   *  strHtmlFileName     Name - strHtmlFileName          Usage - the name of file for sequence diagram
   *  testRun             Name - testRun                  Usage - testrun of the report
   *  arrDataValues3json  Name - arrDataValues3json       Usage - json of the sequence diagram data which need to generate to a file. 
   *  isNDMode            Name - isNDMode                 Usage - mode used for the sequence diagram
   *
   * @returns
   * String path of the file
   */
  @POST
  @Path("/downloadReport")
  @Produces(MediaType.TEXT_PLAIN)
  public String getDownloadReport(@FormParam("varFilterCriteria") String varFilterCriteria, @FormParam("downloadType") String strDownloadType,@FormParam("strSessionId") String strSessionId,@FormParam("strSrcFileName") String strSrcFileName,@FormParam("strRptTitle") String strRptTitle,@FormParam("jsonData") String jsonData,@FormParam("renameArray") String renameArray, @FormParam("colOrder")String colOrder, @FormParam("strOperName")String strOperName, @FormParam("strHtmlFileName")String strHtmlFileName, @FormParam("testRun")String testRunNotmp, @FormParam("arrDataValues3json")String arrDataValues3json, @FormParam("isNDMode")String mode)
  {
    
    DrillDownLogger.logDebugLog("RestResource", "getDownloadReport", "", "", "download report is started...." + "Download Type: " + strDownloadType);
   
      String strReportPath = "";
      String testRunNo = testRunNo(testRunNotmp);
      
      if(strOperName != null && strOperName.equals("SeqDiag"))
      {
        ExportMethodCallToHTML exportMethodCallToHTML = new ExportMethodCallToHTML();
        
        if(strDownloadType.equals("HTML"))
        {
          boolean isHTMLGenerated = false;
          exportMethodCallToHTML.setTestRun(testRunNo);
      
          if(!varFilterCriteria.equals(""))
          {
            exportMethodCallToHTML.setFilterCriteria(varFilterCriteria);
          }
          try
          { 
            arrDataValues3json = LZString.decompressFromEncodedURIComponent(arrDataValues3json);
          }
          catch(Exception ex)
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "exception while uncompressing ------" + ex);
          }
          String strData = arrDataValues3json;
          strData = strData.substring(2, strData.length() - 2);
        
          strData = strData.replaceAll("\"", "");
          String strrowsplitValue[] =strData.split("\\],\\[");
          String[][] strArrFullData = new String[strrowsplitValue.length][12];
          for (int i = 0; i < strArrFullData.length; i++)
          {
            strArrFullData[i]= strrowsplitValue[i].split(",");
            strArrFullData[i][0] = strArrFullData[i][0].replace("%2C", ",");
          }
          try
          {
            isHTMLGenerated = exportMethodCallToHTML.exportMethodCallToHTML(strArrFullData, (String[][]) null, strHtmlFileName, mode);
          } 
          catch (Exception e)
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Exception in NDSequenceDiagram.jsp - " + e);
          }
            
          if(isHTMLGenerated)
          {
            strReportPath = strHtmlFileName;
          }
        }
      }
      else
      {
        try
        { 
          jsonData = LZString.decompressFromEncodedURIComponent(jsonData);
        }
        catch(Exception ex)
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "exception while uncompressing ------" + ex);
        }

        String[] arrOfSearchParams = new String[1];
        arrOfSearchParams[0] = varFilterCriteria;
        String[][] gridData = PDF.get2DArrayFromJSON2(jsonData,renameArray,"",colOrder);

        ArrayList<String[][]> listGridData = new ArrayList<String[][]>();
        listGridData.add(gridData);

        ArrayList<String[]> listSearchParams = new ArrayList<String[]>();
        listSearchParams.add(arrOfSearchParams);
        if(strDownloadType.equals("pdf"))
        {
          String[][] sheetLegends = null;
          strReportPath = PDF.generatePDF(strRptTitle, strSessionId, strSrcFileName, arrOfSearchParams, "", gridData,gridData[0].length,"",null,"",sheetLegends,0,"","");
        }
        else if(strDownloadType.equals("excel"))
        {
          String[] colNames = new String[]{""};
          String[][] strArrSheetCharts = null;
          strArrSheetCharts = new String[2][];
          strArrSheetCharts[0] = new String[]{""};
          String strArrTempChart[]={"table"};
          strArrSheetCharts[1] = strArrTempChart;
          strReportPath = Excel.generateExcel(strRptTitle, strSessionId, strSrcFileName, listGridData,new ArrayList<String[][]>(),listSearchParams, strArrSheetCharts, colNames, "");
        }
        else if(strDownloadType.equals("word"))
        {
          String[][] sheetLegends = null;
          strReportPath = WordDoc.generateWordDoc(strRptTitle, strSessionId, strSrcFileName, arrOfSearchParams, "", gridData,gridData[0].length,"",null,"",sheetLegends,0,"","");
        }
        else if(strDownloadType.equals("csv"))
        {
          String[][] sheetLegends = null;
          strReportPath = GenerateCSV.generateCSVDoc(strRptTitle, strSessionId, strSrcFileName, arrOfSearchParams, "", gridData,gridData[0].length,"",null,"",sheetLegends,0,"","");
        }
      }
      return strReportPath;
  }
  
  /**
   * This API is used to get the compare FP report data
   *
   * param[in]  \
   * 1.)cmdArgs                  Name - cmdArgs                     Usage   -  cmdline arguments needed to get the data from DB
   * 2.)cacheId                  Name - cacheId                     Usage   -  cache id is used to maintain the report for specific cache key
   * 
   * @returns
   *JSON data, string JSON value
   */
  @GET
  @Path("/compareFPMethods")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getComparedJSONForFPMethods(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("cacheId") String cacheId)
  {
      try
      {
        DrillDownLogger.logDebugLog("RestResource", "getComparedJSONForFPMethods", "", "", "Comparison of fp methods started...." + "cmdargs " + cmdArgs);
        String testRunId = testRunNo(cacheId);      
        long start = System.currentTimeMillis();
        String result = "";
        String cacheKey = "";

        MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        
        if(RestResource.validateField(testRunId)) 
        {  
          generateMapOfInputs(queryParams);
          cacheKey = CachingManager.getKeyForCaching(inputCmdMap);
          result = CachingManager.InitCache(cacheKey,92,testRunId);
        }
      
        if(null == result || isEmptyString(result))
        { 
          String currQueryCmd = "ndi_get_entity_time_ex";
          Vector<String> cmdResultVector = new Vector<String>();
          CmdExec cmd = new CmdExec();
          String[] params = cmdArgs.split(",%%%,"); //queries are separated by ",%%%," and the values of one query by ","
          int numOfQueries = params.length;
          NDCompareReportProcessor ndcp = new NDCompareReportProcessor();
          ndcp.setNumOfQueries(numOfQueries);  
        
          for(int counter = 0; counter < numOfQueries; counter++)
          {
            String[] valuesArr = params[counter].split(",",-1);
            String finalQueryCondition = "",testRun = "", startTime ="", endTime = "", tierId ="", tierName ="";
            String serverId = "", serverName ="", applicationId ="", applicationName ="", urlIndex = "", fpInstance = "";
          
            try
            {
              testRun = testRunNo(valuesArr[0]);
            }
            catch(Exception exception)
            {
              testRun = "NA" ;
            }
            
            try
            {
              startTime = valuesArr[1];
            }
            catch(Exception exception)
            {
              startTime = "NA";
            }
            
            try
            {
              endTime = valuesArr[2];
            }
            catch(Exception exception)
            {
              endTime = "NA";
            }
            
            try
            {
              tierId = valuesArr[4];
              if(tierId.contains("$"))
              {
                  tierId = tierId.replace("$",",");
              }
            }
            catch(Exception exception)
            {
              tierId = "NA" ;
            }            
            
            try
            {
              serverId = valuesArr[5];
              if(serverId.contains("$"))
              {
                  serverId = serverId.replace("$",",");
              }
            }
            catch(Exception exception)
            {
              serverId = "NA" ;
            }
            
            try
            {
              applicationId = valuesArr[6];
              if(applicationId.contains("$"))
              {
                applicationId = applicationId.replace("$",",");
              }
            }
            catch(Exception exception)
            {
              applicationId = "NA" ;
            }
            
            try
            {
              urlIndex = valuesArr[3].toString().trim();
              if(urlIndex.contains("$"))
              {
                  urlIndex = urlIndex.replace("$", ",");
              }
            }
            catch(Exception exception)
            {
              urlIndex = "NA";  
            }

            try
            {
              fpInstance = valuesArr[7];
            }
            catch(Exception exception)
            {
              fpInstance = "NA";
            }
          
            if(RestResource.validateField(testRun)) 
            { 
              finalQueryCondition = " --testrun "+testRun;
            }
          
            if(RestResource.validateField(tierId)) 
            { 
              finalQueryCondition += " --tierid "+tierId;
            }
          
            if(RestResource.validateField(serverId)) 
            { 
              finalQueryCondition += " --serverid "+serverId;
            }
            
            if(RestResource.validateField(applicationId)) 
            { 
              finalQueryCondition += " --appid "+applicationId;
            }
            
            if(RestResource.validateField(startTime)) 
            {             
              finalQueryCondition += " --abs_starttime "+startTime;
            }
           
            if(RestResource.validateField(endTime)) 
            { 
              finalQueryCondition += " --abs_endtime " + endTime;
            }
            
            if(RestResource.validateField(urlIndex) && !urlIndex.equalsIgnoreCase("addBT")) 
            {
              finalQueryCondition += " --urlidx "+urlIndex;
            }

            if(RestResource.validateField(fpInstance)&& !fpInstance.equalsIgnoreCase("addBT")) 
            { 
              finalQueryCondition += " --fpinstance "+fpInstance; 
            }
          
            finalQueryCondition +=  " --entity 0";
          
            DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : " + counter + " command : " + finalQueryCondition);
            String currQueryCmd1 =  finalQueryCondition;
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "currQueryCmd in Compare MT ---- "+ currQueryCmd1);
            cmdResultVector.clear();
            boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, currQueryCmd1, 0, userName, null);      
  
            // process this result and make necessary data
            ndcp.processQueryResult(cmdResultVector, (byte) 1, counter,0);
          }//end of for each num of Queries.
        
          // now get final json and return it.
          result = ndcp.getCompareResultJSON();//This will be called for method compare queries
          if(RestResource.validateField(testRunId)) 
          { 
            CachingManager.saveDataIntoFile(cacheKey.hashCode(), result, 92, testRunId);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Compare MethodTiming Report....time " + (System.currentTimeMillis()-start) + "ms.");
          }
        }
        return result;
      }
      catch (Exception ex)
      {
          DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForMethods", "", "", "Exception - ", ex);
          return "{\"Status\":\""+ex.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":[]}";
      }
  }

}
