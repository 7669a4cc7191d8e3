package pac1.Bean;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ddr.FPUtils.FPAnalyzer.ClusterAnalyzer;
import ddr.FPUtils.FPAnalyzer.MethodInstance;
import ddr.FPUtils.FPDataManager.FPMethodTimingStat;
import ddr.FPUtils.FPDataManager.FPSignerDTO;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource
{
 // logger
  private static final Logger logger = LogManager.getLogger(RestResource.class);

  private TreeMap<String, String> inputCmdMap;
  MibeLixExecuteQuery tracingExecuteQuery = null ;
  String userName = "demouser"; 

  
    // Injecting UriInfo from the current context.
  @Context
  private UriInfo info;
  
    /**
     * This method would be used for fetching the Signer details. 
     * @param inputMap
     * @return
     */
  public HashMap<String,FPSignerDTO> getFPSignatureMap(MultivaluedMap<String, String> inputMap)
  {
    HashMap<String,FPSignerDTO> FPSignerMap = new HashMap<String,FPSignerDTO>();
    StringBuilder command = new StringBuilder();

    String clusterId = (String) inputMap.getFirst("numOfPatterns");
    String testRun = testRunNo((String) inputMap.getFirst("testRun"));
    String tierId = (String) inputMap.getFirst("tierId");
    String serverId = inputMap.getFirst("serverId");
    String appId = inputMap.getFirst("appId");
    String urlIndex = inputMap.getFirst("urlIndex");
    String strStartTime = inputMap.getFirst("strStartTime");
    String strEndTime = inputMap.getFirst("strEndTime");
    String status = inputMap.getFirst("statusCode");
    String btCategoryId = inputMap.getFirst("btcategoryId");

    String inputTierName = inputMap.getFirst("tierName");
    String inputserverName = inputMap.getFirst("serverName");
    String inputappName = inputMap.getFirst("appName");
    String urlName = inputMap.getFirst("urlName");

    String str = null;
    if( !validateField(tierId) && validateField(inputTierName)) {

      str = new GetTierServerAppId().getTierServerAppId(testRun, inputTierName, inputserverName, inputappName);
      if (str == null || str.equals("")) // because if we dont find tierid then we will process query like it is without tierid filter
      {
      } 
      else
      {
        String[] ids = str.split(":");
        if(ids.length>0)
        {
          tierId = ids[0];
          serverId = ids[1];
          appId = ids[2];
        }
      }
    }

    if( (!validateField(urlIndex)) && validateField(urlName))  
    {
      if(null == tracingExecuteQuery)
        tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
      // search into the database and get the url_idx. 
      if (validateField(urlName)) 
      {
        if(!urlName.trim().equals("AllTransactions"))
          urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
      }
    }

    validateField(command,testRun," --testrun ");
    validateField(command,tierId, " --tierid ");
    validateField(command,serverId, " --serverid ");
    validateField(command,appId, " --appid ");
    validateField(command,btCategoryId, " --btcategory ");
    validateField(command,urlIndex, " --urlidx ");
    validateField(command, strStartTime, " --abs_starttime ");
    validateField(command, strEndTime, " --abs_endtime ");
    command.append(" --status ").append(-2).append(" ");

    DrillDownLogger.logDebugLog("RestResource", "", "", "","Final Command args----***********" + command);

    int numberOfClusters = 10;
    int patternsPerCluster = 5;
    if(validateField(clusterId))
    {
       numberOfClusters =  Integer.parseInt(clusterId);
    }
    String clusterType = "KMean";
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    VTStart vtStartObj = new VTStart(userName);
    ResultSet rs;
    ArrayList<String> clusterDetail = new ArrayList<String>();
    DrillDownLogger.logDebugLog("RestResource", "", "", "","   vtStartObj  ==" + vtStartObj);
    ArrayList<HashMap> clusterInfoAndOverall = new ArrayList<>();
    ArrayList<HashMap> dataLineToSend = new ArrayList<>();
    ArrayList<String> timePeriov = new ArrayList<>();
    HashMap<String, ArrayList> hashOfDataansTimePeriod = new HashMap<>();

    try {
      rs = vtStartObj.getQueryDataInRS(command.toString(), clusterType, templatePath);
      StringBuilder line = new StringBuilder();
      int columnCount = rs.getMetaData().getColumnCount();
      int maxRows = 10000;
      int i = 0;
      // making data from resultSet into Arrtlist by adding rows of data at end of it
      while (rs.next() &&  i < maxRows) {
        i++;
        for (int col = 1; col <= columnCount; col++) {
          line.append(rs.getString(col) + "|");
        }
        clusterDetail.add(line.toString().substring(0, line.toString().lastIndexOf("|")));
        line.setLength(0);
      }

      for(int k=0;k<clusterDetail.size();k++)
      {
      }

      FPSignerMap = new FPMethodTimingStat().fpSignature(clusterDetail , testRun);

    } catch (Exception e) {
           DrillDownLogger.logExceptionLog("RestResource", "", "", "","Exception:", e);
    }
    return FPSignerMap;
  }
  
  
  /**
   * This method to return FPAnalyzer Data for BT Category wise.....
   * @param cacheId
   * @return 
   */
  @GET
  @Path("/FPAnalyzerEx")
  @Compress
  @Produces("text/plain")
  public String getFPAnalyzer(@QueryParam("cacheId") String cacheId) 
  {    
    DrillDownLogger.logDebugLog("RestResource", "Custom Data By BT Splitting", "", "","BT Splitting method called....");
    String testRun = testRunNo(cacheId);
    long startTime = System.currentTimeMillis();
    String jsonText = ""; 
    String mKey = "";
    MultivaluedMap<String, String> params = info.getQueryParameters();
    if(validateField(testRun))
    {
      generateMapOfInputs(params);
      mKey = CachingManager.getKeyForCaching(inputCmdMap);
      //Initialize Cache....
      jsonText = CachingManager.InitCache(mKey, 16, testRun);
      
    }
    if(null != jsonText && !isEmptyString(jsonText))
      return jsonText;
        
    jsonText = getFPAnalyserDataJSON(params);

    //Save data for caching....
    if(validateField(testRun)){
      CachingManager.saveDataIntoFile(mKey.hashCode(), jsonText, 16, testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "","Data fetched from DB for FP AnalyzerEX Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
    }

    return jsonText;
  } 
  
  public String getFPAnalyserDataJSON(MultivaluedMap<String, String> inputMap) {

    logger.debug("FPAnalyser Data Json Started ************************");
    Gson gson = new Gson();
    String jsonText = "";
    HashMap<String, ArrayList> customData  = null;
    try {
      customData = getFPAnalyserData(inputMap);
      
      if (customData == null ) {
        jsonText = gson.toJson("[]");
      } else {
        jsonText = gson.toJson(customData);
      }
    } catch (Exception e) {
      DrillDownLogger.logDebugLog("RestResource", "", "", "","json>>>>>>>>" +jsonText);
      jsonText = gson.toJson(getErrorData(e.getLocalizedMessage()));
    }
    return jsonText;

  }
    public HashMap<String, ArrayList> getFPAnalyserData(MultivaluedMap<String, String> inputMap) {

    StringBuilder command = new StringBuilder();

    String clusterId = (String) inputMap.getFirst("numOfPatterns");
    String testRun = testRunNo((String) inputMap.getFirst("testRun"));
    String tierId = (String) inputMap.getFirst("tierId");
    String serverId = inputMap.getFirst("serverId");
    String appId = inputMap.getFirst("appId");
    String urlIndex = inputMap.getFirst("urlIndex");
    String strStartTime = inputMap.getFirst("strStartTime");
    String strEndTime = inputMap.getFirst("strEndTime");
    String status = inputMap.getFirst("statusCode");
    String btCategoryId = inputMap.getFirst("btcategoryId");

    String inputTierName = inputMap.getFirst("tierName");
    String inputserverName = inputMap.getFirst("serverName");
    String inputappName = inputMap.getFirst("appName");
    String urlName = inputMap.getFirst("urlName");


    String str = null;
    if (!validateField(tierId) && validateField(inputTierName)) {

      str = new GetTierServerAppId().getTierServerAppId(testRun, inputTierName, inputserverName, inputappName);
      if (str == null || str.equals("")) // because if we dont find tierid then we will process query like it is without tierid filter
      {
      } else {
        String[] ids = str.split(":");
        if (ids.length > 0) {
          tierId = ids[0];
          serverId = ids[1];
          appId = ids[2];
        }
      }
    }

    if ((!validateField(urlIndex)) && validateField(urlName)) {
      if (null == tracingExecuteQuery) {
        tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
      }
      // search into the database and get the url_idx. 
      if (validateField(urlName)) {
        if (!urlName.trim().equals("AllTransactions")) {
          urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
        }
      }
    }

    validateField(command, testRun, " --testrun ");
    validateField(command, tierId, " --tierid ");
    validateField(command, serverId, " --serverid ");
    validateField(command, appId, " --appid ");
    validateField(command, btCategoryId, " --btcategory ");
    validateField(command, urlIndex, " --urlidx ");
    validateField(command, strStartTime, " --abs_starttime ");
    validateField(command, strEndTime, " --abs_endtime ");
    command.append(" --status ").append(-2).append(" ");

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final Command args----***********" + command);

    int numberOfClusters = 10;
    int patternsPerCluster = 5;
    if (validateField(clusterId)) {
      patternsPerCluster = Integer.parseInt(clusterId);
    }
    String clusterType = "KMean";
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    VTStart vtStartObj = new VTStart(userName);
    ResultSet rs;
    ArrayList<String> clusterDetail = new ArrayList<String>();
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "   vtStartObj  ==" + vtStartObj);
    ArrayList<HashMap> clusterInfoAndOverall = new ArrayList<>();
    ArrayList<HashMap> dataLineToSend = new ArrayList<>();
    ArrayList<String> timePeriov = new ArrayList<>();
    HashMap<String, ArrayList> hashOfDataansTimePeriod = new HashMap<>();

    try {
      rs = vtStartObj.getQueryDataInRS(command.toString(), clusterType, templatePath);
      StringBuilder line = new StringBuilder();
      int columnCount = rs.getMetaData().getColumnCount();
      int maxRows = 10000;
      int i = 0;
      // making data from resultSet into Arrtlist by adding rows of data at end of it
      while (rs.next() && i < maxRows) {
        i++;
        for (int col = 1; col <= columnCount; col++) {
          line.append(rs.getString(col) + "|");
        }
        clusterDetail.add(line.toString().substring(0, line.toString().lastIndexOf("|")));
        line.setLength(0);
      }

    FPMethodTimingStat fpObj = new FPMethodTimingStat();
    ClusterAnalyzer clusterAnalyzer = fpObj.collectFPMethodDetails(clusterDetail, testRun, numberOfClusters, patternsPerCluster);

    int numberOfClusterCentroids = clusterAnalyzer.Model.getClusterCentroids().numInstances();
    int numberOfAttributes = clusterAnalyzer.Model.getClusterCentroids().instance(0).numAttributes();

    //totals of Flowpath count and IDs for the overall cluster
    long sumFPcountofallClusters = 0;
    String listFPIDSforOverall = "";

    DecimalFormat df = new DecimalFormat("#.###");
    for (int c = 0; c < numberOfClusterCentroids; c++) {

      HashMap clusterFPInfo = new HashMap();

      //  FP counts in per clusters and its pName and clusterFPcount
      int numberOfFPInCluster = clusterAnalyzer.getAllClusters().get(c).size();
      clusterFPInfo.put("fpCountC" + c, "" + numberOfFPInCluster);

      //sum of all clusterFPCount for finding Avg time at overall cluster
      sumFPcountofallClusters = sumFPcountofallClusters + numberOfFPInCluster;

      //  FPIDs in per cluster for calcualation pid and its pcount
      String listFPIDSforPerClusters = "";
      //For getting any one records from ClusterDetail and get info of clusterId
      String clusters = (clusterAnalyzer.getAllClusters().get(c)).get(0).getClusterid();
      for (int cl = 0; cl < numberOfFPInCluster; cl++) {
        ArrayList<MethodInstance> sumofMethodInstances = clusterAnalyzer.getAllClusters().get(c).get(cl).methods;
        //for getting flowpathId and add it to list
        String flowpathID = sumofMethodInstances.get(0).flowpath_id;

        if (cl == 0) {
          listFPIDSforPerClusters = flowpathID;
        } else {
          listFPIDSforPerClusters = listFPIDSforPerClusters + "," + flowpathID;
        }
        //read pid, count and self time of each method
        for (MethodInstance m2 : sumofMethodInstances) {
          int pid = m2.pid;
          int pcount = m2.count;
          double pCST = m2.cst;
        }
      }

      if (c == 0) {
        listFPIDSforOverall = listFPIDSforPerClusters;
      } else {
        listFPIDSforOverall = listFPIDSforOverall + "," + listFPIDSforPerClusters;
      }


      //adding FPIDs detail with cluster
      clusterFPInfo.put("fpIdsC" + c, "" + listFPIDSforPerClusters);
      //adding fpAveragePerCluster
      clusterFPInfo.put("AverageFPTimeC" + c, "" + df.format(clusterAnalyzer.avgFPtimeperCluster[c]));
      clusterFPInfo.put("topContributorC" + c, "" + clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(clusterAnalyzer.topContributor[c]).name());
      //adding clusterFPInfo into List


      clusterInfoAndOverall.add(clusterFPInfo);
    }

    HashMap clusterOverallFPInfo = new HashMap();
    clusterOverallFPInfo.put("fpIdsOverall", "" + listFPIDSforOverall);
    clusterOverallFPInfo.put("fpCountOverall", "" + sumFPcountofallClusters);
    clusterOverallFPInfo.put("AverageFPTimeOverall", "" + df.format(clusterAnalyzer.averageflowpathtiming));

    clusterInfoAndOverall.add(clusterOverallFPInfo);

    Double countperCluster[][] = clusterAnalyzer.countperCluster;
    for (int at = 0; at < numberOfAttributes; at++) {

      HashMap overallFPInfo = new HashMap();

      overallFPInfo.put("methodName", clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(at).name());
      for (int v = 0; v < numberOfClusterCentroids; v++) {

        overallFPInfo.put("C" + v + "_methodCount", "" + df.format(countperCluster[at][v]));

        overallFPInfo.put("C" + v + "_cummST", "" + df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at)));             //Packages Cumulative SelfTime per Cluster
        if (Double.compare(countperCluster[at][v], 0.0) > 0) {
          overallFPInfo.put("C" + v + "_avgST", df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at) / countperCluster[at][v]) + "");  //CumulativeST / Count of Packages per cluster
        } else {
          overallFPInfo.put("C" + v + "_avgST", "0");
        }
      }
      overallFPInfo.put("overallCummST", "" + df.format(clusterAnalyzer.OverallClusters[at]) + "");  //Overall Cumulative Time
      overallFPInfo.put("overallCount", "" + df.format(clusterAnalyzer.countoverall[at]) + "");  //Overall Count

      dataLineToSend.add(overallFPInfo);
    }

    String durationStart = "";
    String durationEnd = "";

    if (validateField(strStartTime)) {
      timePeriov.add(strStartTime);
    }
    if (validateField(strEndTime)) {
      timePeriov.add(strEndTime);
    }

    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
   
    hashOfDataansTimePeriod.put("clusterInfo", clusterInfoAndOverall);
    hashOfDataansTimePeriod.put("data", dataLineToSend);
    hashOfDataansTimePeriod.put("timePeriod", timePeriov);

    return hashOfDataansTimePeriod;
    
    }
  
  /**
   * This method would be used for fetching the Cluster details. 
   * @param commandLine
   * @param testrun
   * @param clusterId
   * @return
   */
  @GET
  @Path("/FPAnalyzer")
  @Compress
  @Produces("text/plain")
  public String getFPAnalyzer(@QueryParam("cmdArgs") String commandLine, @QueryParam("testRun") String testrun, @QueryParam("numOfPatterns") String clusterId) 
  {
    int numberOfClusters = 10;
    int patternsPerCluster = 5;

    testrun = testRunNo(testrun);
    if(validateField(clusterId))
    {
       patternsPerCluster = Integer.parseInt(clusterId);
    }
    String clusterType = "KMean";
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    VTStart vtStartObj = new VTStart(userName);
    ResultSet rs;
    ArrayList<String> clusterDetail = new ArrayList<String>();
    DrillDownLogger.logDebugLog("RestResource", "", "", "","   vtStartObj  ==" + vtStartObj);
    ArrayList<HashMap> clusterInfoAndOverall = new ArrayList<>();
    ArrayList<HashMap> dataLineToSend = new ArrayList<>();
    HashMap<String, ArrayList> hashOfDataansTimePeriod = new HashMap<>();
    Gson gson = new Gson();

    try {
      rs = vtStartObj.getQueryDataInRS(commandLine, clusterType, templatePath);
      StringBuilder line = new StringBuilder();
      int columnCount = rs.getMetaData().getColumnCount();

      while (rs.next()) {
        for (int col = 1; col <= columnCount; col++) {
          line.append(rs.getString(col) + "|");
        }
        clusterDetail.add(line.toString().substring(0, line.toString().lastIndexOf("|")));
        line.setLength(0);
      }

      for(int k=0;k<clusterDetail.size();k++)
      {
      }


      FPMethodTimingStat fpObj = new FPMethodTimingStat();
      ClusterAnalyzer clusterAnalyzer = fpObj.collectFPMethodDetails(clusterDetail,testrun,numberOfClusters,patternsPerCluster);

      int numberOfClusterCentroids = clusterAnalyzer.Model.getClusterCentroids().numInstances();
      int numberOfAttributes = clusterAnalyzer.Model.getClusterCentroids().instance(0).numAttributes();

      //totals of Flowpath count and IDs for the overall cluster
      long sumFPcountofallClusters = 0;
      String listFPIDSforOverall = "";

      DecimalFormat df = new DecimalFormat("#.###");
      for (int c = 0; c < numberOfClusterCentroids; c++) {

        HashMap clusterFPInfo = new HashMap();

        //  FP counts in per clusters and its pName and clusterFPcount
        int numberOfFPInCluster = clusterAnalyzer.getAllClusters().get(c).size();
        clusterFPInfo.put("fpCountC" + c, "" + numberOfFPInCluster);

        //sum of all clusterFPCount for finding Avg time at overall cluster
        sumFPcountofallClusters = sumFPcountofallClusters + numberOfFPInCluster;

        //  FPIDs in per cluster for calcualation pid and its pcount
        String listFPIDSforPerClusters = "";
        //For getting any one records from ClusterDetail and get info of clusterId
        String clusters = (clusterAnalyzer.getAllClusters().get(c)).get(0).getClusterid();
        for (int cl = 0; cl < numberOfFPInCluster; cl++) {
          ArrayList<MethodInstance> sumofMethodInstances = clusterAnalyzer.getAllClusters().get(c).get(cl).methods;
          //for getting flowpathId and add it to list
          String flowpathID = sumofMethodInstances.get(0).flowpath_id;

          if (cl == 0) {
            listFPIDSforPerClusters = flowpathID;
          } else {
            listFPIDSforPerClusters = listFPIDSforPerClusters + "," + flowpathID;
          }
          //read pid, count and self time of each method
          for (MethodInstance m2 : sumofMethodInstances) {
            int pid = m2.pid;
            int pcount = m2.count;
            double pCST = m2.cst;
          }
         }

        if (c == 0) {
          listFPIDSforOverall = listFPIDSforPerClusters;
        } else {
          listFPIDSforOverall = listFPIDSforOverall + "," + listFPIDSforPerClusters;
        }


        //adding FPIDs detail with cluster
        clusterFPInfo.put("fpIdsC" + c, "" + listFPIDSforPerClusters);
        //adding fpAveragePerCluster
        clusterFPInfo.put("AverageFPTimeC" + c, "" + df.format(clusterAnalyzer.avgFPtimeperCluster[c]));
        clusterFPInfo.put("topContributorC" + c, "" + clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(clusterAnalyzer.topContributor[c]).name());
        //adding clusterFPInfo into List


        clusterInfoAndOverall.add(clusterFPInfo);
      }

      HashMap clusterOverallFPInfo = new HashMap();
      clusterOverallFPInfo.put("fpIdsOverall", "" + listFPIDSforOverall);
      clusterOverallFPInfo.put("fpCountOverall", "" + sumFPcountofallClusters);
      clusterOverallFPInfo.put("AverageFPTimeOverall", "" + df.format(clusterAnalyzer.averageflowpathtiming));

      clusterInfoAndOverall.add(clusterOverallFPInfo);

      Double countperCluster[][] = clusterAnalyzer.countperCluster;
      for (int at = 0; at < numberOfAttributes; at++) {

        HashMap overallFPInfo = new HashMap();

        overallFPInfo.put("methodName", clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(at).name());
        for (int v = 0; v < numberOfClusterCentroids; v++) {

          overallFPInfo.put("C" + v + "_methodCount", "" + df.format(countperCluster[at][v]));

          overallFPInfo.put("C" + v + "_cummST", "" + df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at)));             //Packages Cumulative SelfTime per Cluster
          if (Double.compare(countperCluster[at][v], 0.0) > 0) {
            overallFPInfo.put("C" + v + "_avgST", df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at) / countperCluster[at][v]) + "");  //CumulativeST / Count of Packages per cluster
          } else {
            overallFPInfo.put("C" + v + "_avgST", "0");
          }
        }
        overallFPInfo.put("overallCummST", "" + df.format(clusterAnalyzer.OverallClusters[at]) + "");  //Overall Cumulative Time
        overallFPInfo.put("overallCount", "" + df.format(clusterAnalyzer.countoverall[at]) + "");  //Overall Count

        dataLineToSend.add(overallFPInfo);
      }

    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "","Exception:", e);
    }
   
    hashOfDataansTimePeriod.put("clusterInfo", clusterInfoAndOverall);
    hashOfDataansTimePeriod.put("data", dataLineToSend);

    DrillDownLogger.logDebugLog("RestResource", "", "", "","successfully processed");
    return  gson.toJson(hashOfDataansTimePeriod);
  }

  
  @POST
  @Path("/getInsideObject")
  @Produces("text/plain")
  public String getInsideObject(String data)
  {
      String jsonText = "";
      ParseInsideObjectVariable parseInsideObjectVariableObj;
      HashMap<String , HashMap> mapOfString;
      try
      {
        parseInsideObjectVariableObj = new ParseInsideObjectVariable(); 
        mapOfString = parseInsideObjectVariableObj.getInsideObjectJSON(data);
        
        jsonText = new GsonBuilder().create().toJson(mapOfString);

      }
      catch(Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "getInsideObject", "getInsideObject exception ", "", "Exception - ", e);
        DrillDownLogger.logExceptionLog("RestResource", "", "", "","Exception:", e);
      }
      return jsonText;
  }
  
  private void validateField(StringBuilder command, String filedValue, String fieldString) 
  {
    if (null == filedValue) {
      return;
    }
    if (filedValue.equals("")) {
      return;
    }
    if (filedValue.equals("undefined")) {
      return;
    }
    if (filedValue.equals("null")) {
      return;
    }
    if (filedValue.trim().equals("NA")) {
      return ;
    }
    
   if (filedValue.trim().equalsIgnoreCase("Overall")) {
      return;
    }
    
    if (filedValue.trim().equals("NaN")) {
    
      return;
    }
    else
    {
     command.append(fieldString).append(" ").append(filedValue);
    }

  }
  private static boolean validateField(String filedValue) {
    if (filedValue == null) {
      return false;
    }
    if (filedValue.equals("null")) {
      return false;
    }
    if (filedValue.trim().equals("undefined")) {
      return false;
    }
    if (filedValue.trim().equals("NA")) {
      return false;
    }
    if (filedValue.trim().equals("")) {
      return false;
    }
    
    if (filedValue.trim().equals("NaN")) {
      return false; 
    }
    if (filedValue.trim().equals("-")) {
      return false; 
    }

    return true;
  }

   
}
