package pac1.Bean.execDashboard;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.ExtendedIPThreadStats.ExtendedIPIndividualThreadStats;
import pac1.Bean.execDashboard.ExtendedIPThreadStats.TierThreadStats;
import pac1.Bean.execDashboard.IntergrationPointDTO.IntegrationData;
import pac1.Bean.execDashboard.KPIAlertMapProcessor.KPITierAlert;

/**
 * Builds integration-point (backend) rows for tiers from time-based test-run data, plus per-IP
 * thread statistics, for the execution dashboard.
 */
public class ExtendedTierInfoJSONGenerator implements Serializable
{
  private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
  private ExtendedTierInfo extendedTierInfo = null;
  private String bciToCmonIPMapFileName = null;
  private String graphTimeKey = null;
  private String dcName = null;
  private boolean isRunning = false;
  private Properties tierGroupMappingProperites = null;
  private Properties bciCMONMapPropObj = null;
  private HashMap<String, ArrayList<String>> zeroClsBackEndsMap = new HashMap<>();
  String storeName;
  String appName;
  List<String> appTierList = null;
  
  /**
   * Returns null when testRunData is null or when any exception is thrown, including a bad number
   * in the start or end time strings. tierList is a comma-separated list of tier names, each
   * trimmed. A filterKey of null, "null", "" or "NA" means no backend filter.
   */
  public IntergrationPointDTO getIntegrationData(String tierList, TimeBasedTestRunData testRunData, boolean isIpData, String filterKey)
  {
    logger.debug("Method called tierList = {}, tbtrd = {}, actualBackendName = {}", tierList,
        testRunData, filterKey);
    long startTimeStamp, endTimeStamp;
    
    try
    {
      if(testRunData == null)
      {
        logger.error("timeBasedTestRunData is null");
        return null;
      }

      HashMap<String, IntegrationData> backendMap = new HashMap();
      endTimeStamp = 0;
      startTimeStamp = 0;
      IntergrationPointDTO intPointDTO = new IntergrationPointDTO();
      ArrayList<Object> tsArray=null;
      ArrayList<IntegrationData> intDataList = intPointDTO.getExtRowData();    
      
      if ((testRunData != null) && (testRunData.getDataItemCount() > 0)) 
      {
        // The end time comes from the absolute timestamp, and falls back to the last sample's
        // timestamp when that is 0. Both stay 0 when there are no samples.
        endTimeStamp = (long) testRunData.getAbsTimeStamp();
        startTimeStamp = testRunData.getTimeStampArray()[0];

        if(endTimeStamp == 0)
          endTimeStamp = testRunData.getTimeStampArray()[testRunData.getDataItemCount() - 1];

        // For type 2 the requested range in TestRunDataType overrides the sample-based times. The
        // strings must parse as long milliseconds.
        if(testRunData.getTestRunDataTypeObj().getType() == 2)
        {
          endTimeStamp =  Long.parseLong(testRunData.getTestRunDataTypeObj().getEndDateTime());
          startTimeStamp =  Long.parseLong(testRunData.getTestRunDataTypeObj().getStartDateTime());
        }
      }

      intPointDTO.setDcName(dcName);
      intPointDTO.setTiersList(extendedTierInfo.getAllTiersList());
      intPointDTO.setStartTimeStamp(startTimeStamp);
      intPointDTO.setEndTimeStamp(endTimeStamp);
      
      tsArray= new ArrayList<Object>();
      // The timestamp list has exactly one entry per data item, so each series built below lines
      // up with it index by index.
      for(int i = 0; i < testRunData.getDataItemCount(); i++)
         tsArray.add(testRunData.getTimeStampArray()[i]);
      
      intPointDTO.setTsArray(tsArray);
      intPointDTO.setTimeZone(TimeZone.getDefault().getID());
      

      // The mapping file is read at most once per instance. If the file is missing, the empty
      // Properties object stays cached, so the file is not looked for again later.
      if(bciCMONMapPropObj == null)
      {
        bciCMONMapPropObj = new Properties();
        File obj = new File(bciToCmonIPMapFileName);
        if (obj.exists())
          bciCMONMapPropObj.load(new FileInputStream(obj));
      }

      logger.debug("derivedGraphInfo is startTimeStamp = {}, endTimeStamp = {}",
                    startTimeStamp, endTimeStamp);

      String arrTier[] = tierList.split(",");
      double epsAvg;
      double epsMin;
      double epsMax;
      double cpsAvg;
      double cpsMin;
      double cpsMax;
      double resAvg;
      double resMin;
      double resMax;
      double countAvg;
      double countMin;
      double countMax;
      KPIAlertMapProcessor kpiAlertMapProObj= extendedTierInfo.getKpiAlertMapProObj();      
      
      for(int index = 0; index < arrTier.length; index++)
      {
        //getting all backend tiers for a tier name
        String tierName = arrTier[index].trim();
        
        EntityDataKey entityDataKey = getEntityDataKey(tierName,extendedTierInfo.getTierMetaInfo());        
        
        KPITierAlert tierAlert=null;        
        
        if(kpiAlertMapProObj!=null)
          tierAlert=kpiAlertMapProObj.getTierAlert().get(entityDataKey);          
        
        // Tiers absent from the extended tier map produce no rows.
        ExtendedOneToOneTierInfo extInfo = extendedTierInfo.getExtendedTierMap().get(tierName);
        if(extInfo == null) 
        { 
          logger.error("ExtInfo was null for tierName = {}", tierName);
          continue;
        }
        HashMap<String, TierBackendInfo> dbTierMap = extInfo.getBackendTiers();
        
        Iterator<String> iterator=dbTierMap.keySet().iterator();
        ExtendedIPThreadStats extendedIPThreadStats=null;
        ArrayList<String> ipNameList=null;
        EntityDataKey key;
        while(iterator.hasNext())
        {
          extendedIPThreadStats=null;
          IntegrationData ipData = new IntegrationData();
          String backEndName = iterator.next();
          
          String displayName = null;

          //now here check for filter key
          if((filterKey != null) && (!filterKey.equals("null")) && (!filterKey.equals("")) && (!filterKey.equals("NA")))
          {
            if(!filterKey.equals(backEndName))
            {
              logger.debug("Skipping backEndName = {}",backEndName);
              continue;
            }
          }
          displayName = backEndName;

            if(testRunData != null)
            {     
              extendedIPThreadStats = new ExtendedIPThreadStats(); 
              // The backend name maps to a comma-separated list of qualified IP names. These are
              // collected here and resolved into thread stats in the second pass below.
              String qualNames = bciCMONMapPropObj.getProperty(backEndName);
              String arrIP[] = null;
              
              if((qualNames != null) && (qualNames.length() > 0))
              {
                arrIP = qualNames.split(",");
                for(int i=0 ; i<arrIP.length ; i++)
                {
                  ipNameList = extendedIPThreadStats.getIpList();
                  ipNameList.add(arrIP[i]);
                }
              }
              
              ipData.setExtendedIPThreadStats(extendedIPThreadStats);       
            }
            else
              logger.error("timeBasedTestRunData is null.");
            
                      
            if((extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey)!=null) && extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey)!=null)
            {
              logger.debug("backEndName  = {}, backendMap = {}", backEndName, backendMap);
              key=new EntityDataKey(backEndName,"Integration Points");
              TopologyEntity topologyEntityObj=(TopologyEntity) tierAlert.getBackEndMap().get(key);
              
              // Critical outranks warning. With no alert entity, or no topology entry for the
              // tier, health is normal.
              if(topologyEntityObj!=null)
              {
                if(topologyEntityObj.getCriticalAlertCounter()>0)
                  ipData.setHealth("critical.png");
                else
                if(topologyEntityObj.getWarningAlertCounter()>0)
                  ipData.setHealth("major.png");
                else
                  ipData.setHealth("normal.png");

                ipData.setCriticalCount(topologyEntityObj.getCriticalAlertCounter());
                ipData.setMajorCount(topologyEntityObj.getWarningAlertCounter());
              }   
              else
                ipData.setHealth("normal.png");
            }      
            else
              ipData.setHealth("normal.png");    

            ipData.setDiscoverName(backEndName);
            ipData.setDispalyName(displayName);
            // One GraphStats object is reused for every graph of this backend, and each lookup
            // overwrites its values.
            GraphStats graphStats = new GraphStats();
            {         
              logger.debug("intPointDTO = {}, is startTimeStamp = {}, endTimeStamp = {}", 
                        ipData, startTimeStamp, endTimeStamp);
              ipData.setAvailable(extendedTierInfo.isIPActive(backEndName, testRunData,graphStats));
              
              TierBackendInfo tierBackendInfo = dbTierMap.get(backEndName);

              // This continue drops the whole backend, not only its graphs, because the row is
              // never added.
              if(tierBackendInfo == null)
              {
                logger.error("tierBackendInfo is null");
                continue;
              }
              ArrayList<TierGraphInfo> tierGraphInfoList = tierBackendInfo.getTierGraphDTOList();

              for(int j = 0; j < tierGraphInfoList.size(); j++)
              { 
                TierGraphInfo tierGraphInfo = tierGraphInfoList.get(j);
                if(tierGraphInfo != null)
                {
                  String entityName = tierGraphInfo.getEntity();
                  String tierGraphName = tierGraphInfo.getTierGraphName();
                  TimeBasedDTO timeBasedDTO=null;
                  DerivedGraphInfo derivedGraphInfo = null;
                  if(tierGraphInfo.isDerivedGraph())
                  {
                    graphStats = testRunData.getGraphStatsForDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber(), graphStats);
                    derivedGraphInfo = testRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber());
                  
                    if(derivedGraphInfo == null)
                    {
                      logger.error("derivedGraphInfo is null");
                      // Each of these continues skips only the current graph, so the row can still
                      // be added with that metric left unset.
                      continue;
                    }
                  }
                  else {
                    graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(tierGraphInfo.getGraphUniqueKeyDTOList().get(0), graphStats);
                    timeBasedDTO = testRunData.getTimeBasedDTO((GraphUniqueKeyDTO)tierGraphInfo.getGraphUniqueKeyDTOList().get(0));
                    if(timeBasedDTO == null)
                    {
                      logger.error("timeBasedDTO coming null for tierGraphInfo = {}", timeBasedDTO);
                      continue;           
                    }
                  }

                  if(graphStats == null)
                  {
                    logger.error("graphStats coming null for tierGraphInfo = {}",tierGraphInfo);
                    continue;
                  }
                  //check whether entityName or display name is Total Calls
                  epsAvg = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? graphStats.getAvgData() : 0;
                  if(ExecDashboardConstants.STR_BE_TOTALCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALCALLS.equals(tierGraphName))
                  {
                    epsAvg = (double)graphStats.getCount();
                  }
                  epsAvg = ExecDashboardConstants.STR_BE_TOTALERRORS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALERRORS.equals(tierGraphName) ? (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? graphStats.getAvgData() : 0) : epsAvg;
                  epsMin = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getMinData()) ? graphStats.getMinData() : 0;
                  epsMax = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getMaxData()) ? graphStats.getMaxData() : 0;
                  // Calls rounds only the average, to 3 places. Response time rounds average, min
                  // and max to 3 places. Call count rounds the average to 2 places. Total Errors
                  // rounds the average to 2 places and also takes the last sample as its total.
                  if(ExecDashboardConstants.STR_BE_CALLS.equals(entityName) || ExecDashboardConstants.STR_BE_CALLS.equals(tierGraphName))
                  {
                    cpsAvg = epsAvg;
                    cpsMin = epsMin;
                    cpsMax = epsMax;
                    ipData.setCps(roundUp(cpsAvg,3));
                    ipData.setCpsMin(cpsMin);
                    ipData.setCpsMax(cpsMax);
                  }
                  else
                  if(ExecDashboardConstants.STR_BE_RESCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_RESCALLS.equals(tierGraphName))
                  {
                    resAvg = epsAvg;
                    resMin = epsMin;
                    resMax = epsMax;
                    ipData.setRes(roundUp(resAvg,3));
                    ipData.setResMin(roundUp(resMin,3));
                    ipData.setResMax(roundUp(resMax,3));
                  }else if(ExecDashboardConstants.STR_BE_CALLCOUNT.equals(entityName) || ExecDashboardConstants.STR_BE_CALLCOUNT.equals(tierGraphName))
                  {
                    
                    countAvg = epsAvg;
                    countMin = epsMin;
                    countMax = epsMax;
                    ipData.setCallCount(roundUp(countAvg,2));
                    ipData.setCountMin(countMin);
                    ipData.setCountMax(countMax);
                  }
                  else if(ExecDashboardConstants.STR_BE_TOTALERRORS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALERRORS.equals(tierGraphName))
                  {
                    double epsTotal = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getLastSample()) ? graphStats.getLastSample() : 0;
                    ipData.setEpsTotal(epsTotal);
                    ipData.setEps(roundUp(epsAvg,2));
                    ipData.setEpsMin(epsMin);
                    ipData.setEpsMax(epsMax);
                  }
                  double[] arrGraphSamplesData;
                  // A null timeBasedDTO means the graph is derived. In that case derivedGraphInfo
                  // is non-null, because the null case continued above.
                  if(timeBasedDTO != null)
                    arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
                  else
                    arrGraphSamplesData = derivedGraphInfo.getArrDerivedSampleData();
                  
                  
                  double totalCounter = 0;
                  if(ExecDashboardConstants.STR_BE_TOTALCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALCALLS.equals(tierGraphName))
                  {
                    // The total is the sum of per-sample counts. For example, counts 3, 0 and 5
                    // give 8.
                    long arrGraphCountData[] = timeBasedDTO.getArrCountData();
                    for(int k =0; k < arrGraphCountData.length; k++)
                    {
                      totalCounter = totalCounter + arrGraphCountData[k];
                    }
                    totalCounter = TimeBasedDataUtils.isEmptyORNaNSample(totalCounter) ? 0 : totalCounter;
                    ipData.setTotalCps(roundUp(totalCounter,2));
                  }
                 
                  ArrayList<Double> dataList = new ArrayList<Double>();
                  // The sample array must hold at least getDataItemCount() values. Empty or NaN
                  // samples become 0, and the rest are rounded to 3 places.
                  for(int i = 0; i < testRunData.getDataItemCount(); i++)
                  {
                    if(TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[i]))
                        dataList.add(0D);
                    else
                      dataList.add(roundUp(arrGraphSamplesData[i],3));
                  }
                  if(ExecDashboardConstants.STR_BE_CALLS.equals(entityName) || ExecDashboardConstants.STR_BE_CALLS.equals(tierGraphName))
                    ipData.setCallData(dataList);
                  else
                  if(ExecDashboardConstants.STR_BE_RESCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_RESCALLS.equals(tierGraphName))
                    ipData.setResData(dataList);
                  else
                  if(ExecDashboardConstants.STR_BE_TOTALERRORS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALERRORS.equals(tierGraphName))
                    ipData.setErrorData(dataList);
                }
              }
            }
          
          // When isNonZeroIP() is true, backends with a zero call rate are left out of the result.
          if(isNonZeroIP() && (ipData.getCps()==0))
            continue;
          
          // Group the data of an integration point that is already in the list
          int index1 = intDataList.indexOf(ipData);
          if(index1 != -1)
            intDataList.get(index1).group(ipData);
          else{
            intDataList.add(ipData);
          }
        }
        // This is updated after every tier, so the final value is the row count after all tiers.
        intPointDTO.setCount(intDataList.size());
      }
      
      
     //To calculate out activeThreads and countLimit of all IPs
      intDataList=intPointDTO.getExtRowData();
     // Second pass over the merged rows. Thread stats are rebuilt from the collected IP names with
     // isBCI true, so the names are used as given and not mapped again.
     for(int indx=0; indx<intDataList.size(); indx++)
     {
       IntegrationData intObj=intDataList.get(indx);
      
       if((intObj!=null) && (intObj.getExtendedIPThreadStats()!=null) && (intObj.getExtendedIPThreadStats().getIpList().size()!=0))
       {
        String arrIP=intObj.getUniqueNames(intObj.getExtendedIPThreadStats().getIpList());
        ExtendedIPThreadStats extendedIPThreadStats = genIPThreadStatsJSON(testRunData,arrIP,true,true);
        extendedIPThreadStats.setIpName(arrIP);
        // activeThread and countLimit values are being initialised here
        ArrayList<TierThreadStats> tierStatsObj=extendedIPThreadStats.getTierThreadStats();
        double counter=0;
        double totalThreadLimit=0;
        // Sums across tiers. For example, tiers with 4 active of 10 and 6 active of 20 give 10
        // active threads and a total of 30.
        for(int cnt=0; cnt<tierStatsObj.size(); cnt++)
        {
          counter=counter+tierStatsObj.get(cnt).getActiveThread();
          totalThreadLimit+=tierStatsObj.get(cnt).getCountLimit();
        }
         intObj.setActiveThread(counter);
         intObj.setTotalThread(totalThreadLimit);
         intObj.setExtendedIPThreadStats(extendedIPThreadStats);
      }
        
     }//end for loop
     
     // Runs once, after all rows are grouped and their thread stats are filled in.
     intPointDTO.postProcess();
      logger.debug("intergrationPointDTO = {}", intPointDTO);
      return intPointDTO;
    } 
    catch(Exception ex)
    {
    logger.error("Exception ",ex);
  }
  return null;
  }
  
  /**
   * Serializes the thread stats with Gson. It goes through the path with isBCI false, so each name
   * is first looked up in the BCI-to-CMON mapping.
   */
  public String genIPThreadStatsJSON(TimeBasedTestRunData testRunData, String arrIP)
  {
     ExtendedIPThreadStats extendedIPThreadStats = genIPThreadStatsJSON(testRunData,arrIP,true);
     Gson gson = new GsonBuilder().create();
     String json = gson.toJson(extendedIPThreadStats);
     return json;
  }

  /**
   * Equivalent to calling with isBCI false.
   */
  public ExtendedIPThreadStats genIPThreadStatsJSON(TimeBasedTestRunData testRunData, String arrIP, boolean isCmon)
  {
    return genIPThreadStatsJSON(testRunData, arrIP, false, isCmon);
  }
  
  /**
   * Returns empty stats when there is no thread info map. On an exception, it returns whatever was
   * gathered up to that point. arrIP is a comma-separated list of names.
   */
  public ExtendedIPThreadStats genIPThreadStatsJSON(TimeBasedTestRunData testRunData, String arrIP, boolean isBCI, boolean isCmon)
  {
    ExtendedIPThreadStats extendedIPThreadStats = new ExtendedIPThreadStats();
    try
    {
      if(extendedTierInfo.getIpThreadInfoMap() == null )
      {
        logger.error("getIpThreadInfoMap was null...");
        return extendedIPThreadStats;
      }
      
      String arrQualName[] = arrIP.split(",");
      HashMap<String, ArrayList<String>> tierMap;
      // Both keys are reused for every connection pool, and only the vector name changes per pool.
      GraphUniqueKeyDTO guk = new GraphUniqueKeyDTO(extendedTierInfo.IP_THREAD_STATS_GROUPID, extendedTierInfo.IP_THREAD_STATS_TCL, null, null);
      GraphUniqueKeyDTO guk2 = new GraphUniqueKeyDTO(extendedTierInfo.IP_THREAD_STATS_GROUPID, extendedTierInfo.IP_THREAD_STATS_NAT, null, null);
  
      //This obj is resused everywhere so simply pass this obj
      GraphStats graphStats = new GraphStats();
    
      if(bciCMONMapPropObj == null)
      {
        bciCMONMapPropObj = new Properties();
        File obj = new File(bciToCmonIPMapFileName);
        if (obj.exists())
          bciCMONMapPropObj.load(new FileInputStream(obj));
      }
      String qualifiedName[];
      int threadStatsCount = 0;
      int totalCountLimit = 0;
      logger.debug("CHECK2: bciToCmonIPMapFileName = {}, bciCMONMapPropObj = {}", bciToCmonIPMapFileName, bciCMONMapPropObj.keySet());
      for(int i = 0; i < arrQualName.length; i++)
      {
        String qualNames;
        if(!isBCI)
        {
          // Unmapped names fall back to themselves. A mapped value may itself be a comma-separated
          // list.
          qualNames = bciCMONMapPropObj.getProperty(arrQualName[i], arrQualName[i]);
        }
        else
        {
          qualNames = arrQualName[i];
        }
        qualifiedName = qualNames.split(",");
        logger.debug("CHECK: Test = {}, arrIP[i] = {}", qualNames, arrQualName[i]);
        for(int j = 0; j < qualifiedName.length; j++)
        {
          ArrayList<TierThreadStats> individualTierThreadStats = new ArrayList<TierThreadStats>();
          
          String qualifiedNameObj=qualifiedName[j];
          tierMap = extendedTierInfo.getIpThreadInfoMap().get(qualifiedNameObj);
          logger.debug("CHECK1:Tier HashMap = {}, arrIP[i] = {}, monitorName = {}", tierMap, arrQualName[i], qualifiedNameObj);
          // Names with no tier map are skipped and are not added to the IP list. Names already
          // listed are not added twice.
          if((tierMap != null) && (tierMap.size() != 0))
          {
            
            //this is done to avoid repeating the same name in the ip list
            if(!extendedIPThreadStats.getIpList().contains(qualifiedNameObj)){
              extendedIPThreadStats.getIpList().add(qualifiedNameObj);
            }
             
          }
          else
            continue;
          
          for(Map.Entry<String, ArrayList<String>> tierEntry : tierMap.entrySet()) 
          {
            TierThreadStats tierStatsObj = new TierThreadStats();
            
            tierStatsObj.setTierName(tierEntry.getKey());
           
            ArrayList<String> connectPoolNameList = tierEntry.getValue();
            ExtendedIPIndividualThreadStats eipitsObj=null;
            int countLimit=0;
            int activeThread=0;
            for(int i1=0;i1<connectPoolNameList.size();i1++)
            {
              guk.setVectorName(extendedTierInfo.getGraphNames(), connectPoolNameList.get(i1));
              guk2.setVectorName(extendedTierInfo.getGraphNames(), connectPoolNameList.get(i1));
              eipitsObj=new ExtendedIPIndividualThreadStats();
              try
              {
                // Pool names are split on '>'. For "a>b>c" the server is b and the instance is c.
                // With fewer parts the exception is swallowed, and the later names stay unset.
                String str[]=connectPoolNameList.get(i1).split(">");
                eipitsObj.setServerName(str[1]);
                eipitsObj.setInstanceName(str[2]);
              }
              catch(Exception e){};
              
              testRunData.getGraphStatByGraphUniqueKeyDTO(guk, graphStats);
              // The compound assignment narrows to int after each addition, so fractions are
              // dropped per pool. For example, averages 2.6 and 2.6 give 4, not 5.
              countLimit+=graphStats.getAvgData();
              eipitsObj.setCountLimit((int)graphStats.getAvgData());

              testRunData.getGraphStatByGraphUniqueKeyDTO(guk2, graphStats);
              activeThread+=graphStats.getAvgData();
              eipitsObj.setActiveThread((int)graphStats.getAvgData());
            }  
            tierStatsObj.setCountLimit(countLimit);
            tierStatsObj.setActiveThread(activeThread);
             
            extendedIPThreadStats.addTierStatsObj(tierStatsObj);
            // A deep copy keeps the per-name list independent of the aggregate object added just
            // above.
            individualTierThreadStats.add((TierThreadStats)DeepCopy.copy(tierStatsObj, "devuser"));
          }
          // Adds one per-name list for each qualified name that had a tier map.
          extendedIPThreadStats.addIndividualTierThreadStats(individualTierThreadStats);
        }
      }
    }
    catch(Exception ex)
    {
      logger.error("Exception ",ex);
    }
    
    return extendedIPThreadStats;
  }
  
   public void setGraphTimeKey(String graphTimeKey)
   {
     this.graphTimeKey = graphTimeKey;
   }
   
   public String getGraphTimeKey()
  {
    return graphTimeKey;
  }
   
  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }
  
  public boolean isRunning() {
    return isRunning;
  }

  public void setRunning(boolean isRunning) {
    this.isRunning = isRunning;
  }
  
 
  public static void main(String args[])
  {
    try
    {
      int DEFAULT_NUM_PAGES = 2500;
      GraphNames graphNames = new GraphNames(false, DEFAULT_NUM_PAGES, (String[][])null, null, null, "20190716121649", "", false, false);
      TierInfoJSONParser.DEBUG = true;
      ExtendedTierInfo tierInfo = new ExtendedTierInfo(DEFAULT_NUM_PAGES, graphNames);
      Config.logFilePrefix = "";
      GraphUniqueKeyDTO[] allTierAndBackendGraphs = tierInfo.chkGetAllGraphDTOFromTiersAndBackends();
      DerivedDataDTO derivedDataDTO = tierInfo.checkAndGetDerivedDataDTO();
      String startDateTime = ExecutionDateTime.convertFormattedDateToMilliscond("07/16/19 11:00:00", "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
      String endDateTime =   ExecutionDateTime.convertFormattedDateToMilliscond("07/16/19 13:00:00", "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";//7/16/19 13:00:00
      int   interval = graphNames.getInterval();
      int   timeInterval = interval/1000 ;
      ReportData reportData = new ReportData(DEFAULT_NUM_PAGES);
      reportData.setTestRun_Partition_Type(1);
      reportData.reporting = true;
      reportData.setDerivedDataDTO(derivedDataDTO);
      // Type 2 takes the branch in getIntegrationData that uses the start and end times carried by
      // TestRunDataType.
      TestRunDataType testRunDataTypeObj = new TestRunDataType(2, timeInterval, 60, startDateTime+"", endDateTime+"", true, false);
      reportData.getReqTimeBasedTestRunData(true, startDateTime+"", endDateTime+"", "NA", timeInterval, 1, true, interval, 9, "demouser", allTierAndBackendGraphs, testRunDataTypeObj);
      
      ExtendedTierInfoJSONGenerator extTierJSONInfo = new ExtendedTierInfoJSONGenerator(tierInfo, "demouser", "default",false);
      extTierJSONInfo.setNonZeroIP(false);

    } 
    catch(Exception ex)
    {
      logger.error("Exception ",ex);
    }
  } 
  public HashMap<String, ArrayList<String>> getZeroClsBackEndsMap() {
    return zeroClsBackEndsMap;
  }

  public List<String> getAppTierList() 
  {
    return appTierList;
  }
  
  public Properties getTierGroupMappingProperites()
  {
    return tierGroupMappingProperites;
  }
  
  public ExtendedTierInfo getExtendedTierInfo()
  {
    return extendedTierInfo;
  }
}
