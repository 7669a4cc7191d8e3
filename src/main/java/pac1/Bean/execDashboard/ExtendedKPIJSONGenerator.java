/*
 * Builds the executive-dashboard KPI data object from time-based test run data and an optional
 * comparison run, and can turn it into a JSON string. generateJSON fills the sections in a fixed
 * order: the order/revenue table (only when the view config enables it), the per-tier PVS/RES/CPU
 * table, Redis, MongoDB and MySQL stats, the stats-type tables and the common stats. Three
 * properties files supply display names, group names and certified capacity. They live in static
 * fields shared by all instances and are reread on construction when a file's modification time
 * has advanced. The tier list for the second table is fixed in the constructor, so the tier info
 * must be supplied before any generate call.
 */
package pac1.Bean.execDashboard;

import com.tdunning.math.stats.TreeDigest;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CommonStatsDataDto;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.MongoDBStatsDataDto;
import pac1.Bean.MySqlDBDataStatsDto;
import pac1.Bean.RedisStatsDataDto;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Each instance keeps its own tier info, allowed-tier set, percentile data and percentile index,
 * while the mapping properties and their load stamps are static and shared across instances.
 */
public class ExtendedKPIJSONGenerator
{
  private static final Logger logger = LogManager.getLogger(ExtendedKPIJSONGenerator.class);
  /**
   * Supplies every tier map, the order/revenue key lists and the stats maps read by the generate
   * methods. It is set once in the constructor and is never replaced afterwards.
   */
  private ExtendedTierInfo extendedTierInfo = null;
  /**
   * The paths are built once in the static initializer, and each is paired with the last-modified
   * time of the copy loaded into memory.
   */
  private static String kpiMapFileName = null;
  /**
   * Starts at -1 so that any existing file counts as newer on the first load. After that, a file
   * is reread only when its modification time grows.
   */
  private static long kpiMapFileLMD = -1;
  private static String kpiGroupMapFileName = null;
  private static long kpiGroupMapFileNameLMD = -1;
  private static String kpiCertifiedCapacityFileName = null;
  private static long kpiCertifiedCapacityLMD = -1;
  /**
   * Maps a tier key to its display name, read through getTierMappedName. It can also hold the
   * ALLOW_TIERS entry that limits which tiers the second table shows.
   */
  public static Properties kpiMappingProperites = null;
  /**
   * Maps a tier key to a group name. The group name becomes the row's gName and takes precedence
   * as the lookup key for certified capacity.
   */
  public static Properties kpiGroupMappingProperites = null;
  /**
   * Each value is a comma-separated pair: load per VM first, then certified capacity. Either part
   * can be blank, which gives -1.
   */
  public static Properties kpiCertifiedCapacityProp = null;
  /**
   * Marks a cell that has no data. setStatsObj writes it into every stats field, and the last-hour
   * calculation returns it when the range is shorter than an hour.
   */
  public static double DEFAULT_VALUE = -1;
  /**
   * Equal to 60 * 60 * 1000. isDayChanged compares it with milliseconds since local midnight, so
   * it means the first hour of the day.
   */
  public static long oneHRMS = 3600000l;

  /**
   * Rows of the second table come only from tiers in this set. A HashSet does not define iteration
   * order, so row order is not guaranteed. init only adds to the set and never clears it.
   */
  public HashSet<String> allowTiersSet = new HashSet<String>();
  String ALLOW_TIER_KEY = "ALLOW_TIERS";
  String valueType = "avg";
  int debugLevel = 0;
  /**
   * Copied into the result and into every table-2 row during generateJSON, so setPctIdx must be
   * called before generating to take effect.
   */
  private byte pctIdx = 90;   
  /**
   * Optional. When it is set and has a map, each non-derived PVS/RES/CPU stat gets the t-digest
   * stored for its graph key.
   */
  private PercentileDataDTO percentileDataDTO = null;


  /**
   * Only the file paths are built here, so Config.getWorkPath must already work when the class
   * loads. The files themselves are read by loadPropertieFiles on each construction.
   */
  static
  {
    initPropertieFiles();
  }

  /**
   * The tier info is assigned before init because loadAllowTierSet falls back to its tier maps
   * when ALLOW_TIERS is absent.
   */
  public ExtendedKPIJSONGenerator(ExtendedTierInfo extendedTierInfo)
  {
    this.extendedTierInfo = extendedTierInfo;

    init();
  }

  /**
   * Properties are loaded first because loadAllowTierSet reads kpiMappingProperites. Calling init
   * again rereads any changed files and adds more tiers to the existing set.
   */
  public void init()
  {
    loadPropertieFiles();
    loadAllowTierSet();
  }

  private static void initPropertieFiles()
  {
    try
    {
      // All three files sit under the work path. The two mapping files share a directory, and the
      // capacity file is under the sys directory.
      kpiMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/KPITierMapping.properties";
      kpiGroupMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/KPITierGroupMapping.properties";
      kpiCertifiedCapacityFileName = Config.getWorkPath() + "/webapps/sys/kpiCertifiedCapacity.properties";
      logger.debug("Method initialized with tierGroupMapFileName = {}, tierMapFileName = {}", kpiGroupMapFileName, kpiMapFileName);
    }
    catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
    }
  }


  /**
   * The same check runs for each of the three files: it is reloaded only if it exists and its
   * modification time is newer than the stored one. Clearing before the load drops keys removed
   * from the file, while a deleted file leaves the last contents in place. A single try covers all
   * three, so a failed load skips the remaining files for this call. In that case the cleared
   * properties stay empty and the unchanged stamp makes the next construction try again.
   */
  private void loadPropertieFiles()
  {
    try
    {
      File file = new File(kpiMapFileName);
      // The properties object is created even when the file is missing, so later getProperty calls
      // return null rather than throwing.
      if(kpiMappingProperites == null)kpiMappingProperites = new Properties();

      // Example: with a stored stamp of -1, any existing file passes the check, gets loaded, and
      // its modification time becomes the stamp.
      if(file.exists() && file.lastModified() > kpiMapFileLMD)
      {
        kpiMappingProperites.clear();
        try(FileInputStream in = new FileInputStream(file))
        {
          kpiMappingProperites.load(in);
        }
        kpiMapFileLMD = file.lastModified();
      }

      file = new File(kpiGroupMapFileName);
      if(kpiGroupMappingProperites == null)kpiGroupMappingProperites = new Properties();
  
      if(file.exists() && file.lastModified() > kpiGroupMapFileNameLMD)
      {
        kpiGroupMappingProperites.clear();
        try(FileInputStream in = new FileInputStream(file))
        {
          kpiGroupMappingProperites.load(in);
        }
        kpiGroupMapFileNameLMD = file.lastModified();
      }


      file = new File(kpiCertifiedCapacityFileName);
      if(kpiCertifiedCapacityProp == null) kpiCertifiedCapacityProp = new Properties();
  
      if(file.exists() && file.lastModified() > kpiCertifiedCapacityLMD)
      {
        kpiCertifiedCapacityProp.clear();
        try(FileInputStream in = new FileInputStream(file))
        {
          kpiCertifiedCapacityProp.load(in);
        }
        kpiCertifiedCapacityLMD = file.lastModified();
      }

    }
    catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
    }
  }

  /**
   * When ALLOW_TIERS is missing, every tier key from both the sys-status map and the extended map
   * is allowed. Otherwise only the listed names are allowed, split on commas with no trimming, so
   * "A, B" adds "A" and " B".
   */
  private void loadAllowTierSet()
  {
    try
    {
      String allowTierSetStr = kpiMappingProperites.getProperty(ALLOW_TIER_KEY);
      if(allowTierSetStr == null)
      {
        allowTiersSet.addAll(extendedTierInfo.getSysStatusTierMap().keySet());
        allowTiersSet.addAll(extendedTierInfo.getExtendedTierMap().keySet());
        logger.trace("ALLOW_TIER_KEY was not specified in kpiMappingProperites = {}, so loaded all provided Tiers = {}" , kpiMapFileName, allowTiersSet);
        return;
      }
      

      String[] arr = allowTierSetStr.split(",");

      for(String temp : arr)
        allowTiersSet.add(temp);

      logger.debug("allowTiersSet = {}", allowTiersSet);
    }
    catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
    }
  }

  /**
   * Convenience form: it always passes true for the last flag and serializes the resulting DTO
   * with the DTO's own converter.
   */
  public String generateJSON(TimeBasedTestRunData tbtrdData, TimeBasedTestRunData comparisonTestRunData, String dateTime, ExtendedGraphicalInfo extendedGraphicalInfo, KpiViewConfig kpiViewConfig)
  {
    ExtendedKPIDataDTO extendedKPIDataDTO = generateJSON(tbtrdData, comparisonTestRunData, dateTime, extendedGraphicalInfo, kpiViewConfig, true);

    return extendedKPIDataDTO.cnvrtObjToJSONString();
  }

  /**
   * The header fields (dc, pctIdx, date) are filled before the try block, so an error there
   * escapes to the caller. The order/revenue table needs a comparison run and a view config with
   * order/revenue enabled; otherwise t1 is set to null. The remaining sections always run in
   * order. A section that throws past its own catch stops the ones after it, but the partly filled
   * DTO is still returned.
   */
  public ExtendedKPIDataDTO generateJSON(TimeBasedTestRunData tbtrdData, TimeBasedTestRunData comparisonTestRunData, String dateTime, ExtendedGraphicalInfo extendedGraphicalInfo, KpiViewConfig kpiViewConfig, boolean isUMService)
  {
    ExtendedKPIDataDTO extendedKPIDataDTO = new ExtendedKPIDataDTO();

    extendedKPIDataDTO.setDc(dateTime);
    extendedKPIDataDTO.setPctIdx(pctIdx);   // Setting Percentile Index
    long timeMillis = 0;
    // The display date uses the absolute timestamp. When that is 0 it falls back to the last
    // collected timestamp, which needs at least one data item; with none, the index is -1 and the
    // call throws.
    timeMillis = (long)tbtrdData.getAbsTimeStamp();
    if(timeMillis == 0)
      timeMillis = tbtrdData.getTimeStampArray()[tbtrdData.getDataItemCount()-1];
    
    extendedKPIDataDTO.setDate(ExecutionDateTime.convertDateTimeStampToFormattedString(timeMillis, "MM/dd/yyyy HH:mm:ss", null)); // Setting Date

    try
    {
      if(comparisonTestRunData != null && kpiViewConfig != null && kpiViewConfig.isEnableOrdRev())
      {
        ApplicationCache applicationCache = ExtendedGraphicalInfo.appCache; 
        // The date for the target lookup comes from the first comparison sample, or from the
        // current time when the comparison run is empty.
        long todayLong = 0;
        long timsstamp[] = comparisonTestRunData.getTimeStampArray();
        logger.trace("  getTimeStampArray size:{} ",timsstamp.length);
        if(comparisonTestRunData.getDataItemCount() > 0)
          todayLong = comparisonTestRunData.getTimeStampArray()[0];
        else
          todayLong = System.currentTimeMillis();
        // For type 2 data the date instead comes from the primary run's start time. A start of
        // "NA" or 0 falls back to its first sample timestamp.
        if(tbtrdData.getTestRunDataTypeObj().getType() == 2) 
        {
          todayLong = tbtrdData.getTestRunDataTypeObj().getStartDateTime().equals("NA") ? 0: Long.parseLong(tbtrdData.getTestRunDataTypeObj().getStartDateTime());
    
          if(todayLong == 0)todayLong = tbtrdData.getTimeStampArray()[0];
        }
  
        // The target cache is keyed by a MM/dd/yyyy string. A null result is allowed and simply
        // leaves the projected cells unfilled.
        String todayDate = ExecutionDateTime.convertDateTimeStampToFormattedString(todayLong, "MM/dd/yyyy", null);
        ArrayList<String> arrTarget =  applicationCache.getTargetValueByDate(todayDate);
        // This divisor turns a stored target into a projected order figure for the order rows. See
        // fillProjectedData.
        int orderDivident = extendedGraphicalInfo.getOrderDevident();

        logger.debug("CHECK: arrTarget = {}, Target Date = {}", arrTarget, todayDate);
        generateTable1Data(tbtrdData, comparisonTestRunData, extendedKPIDataDTO, arrTarget, orderDivident);
      }
      else
        extendedKPIDataDTO.setT1(null);
      
      generateTable2Data(tbtrdData, extendedKPIDataDTO, comparisonTestRunData);

      generateRedisStatsData(tbtrdData, extendedKPIDataDTO, comparisonTestRunData);

      generateMongoDBStatsData(tbtrdData, extendedKPIDataDTO, comparisonTestRunData);

      generateMySqlDBStatsData(tbtrdData, extendedKPIDataDTO, comparisonTestRunData);
      
      generateStatsTypeData(tbtrdData, extendedKPIDataDTO, comparisonTestRunData);
      
      generateCommonStatsata(tbtrdData, extendedKPIDataDTO, comparisonTestRunData);

    }
    catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
    }

    return extendedKPIDataDTO;
  }

  /**
   * Creates the orders and revenue rows with default values and then fills them from the key
   * lists. Lists 0 and 1 feed orders and lists 2 onward feed revenue; within a row, even indexes
   * fill the last-5-minute cells and other indexes fill last hour and today. Sums are computed
   * only after every list is processed. An empty or null list logs and returns with neither row
   * attached.
   */
  public void generateTable1Data(TimeBasedTestRunData tbtrdData, TimeBasedTestRunData comparisonTestRunData, ExtendedKPIDataDTO extendedKPIDataDTO, ArrayList<String> arrTarget, int orderDivident)
  {
    try
    {
      ArrayList<ArrayList<GraphUniqueKeyDTO>> orderRevnueDTOList = extendedTierInfo.orderRevnueDTOList;

      if(orderRevnueDTOList == null || orderRevnueDTOList.size() == 0)
      {
        logger.error("Order revenue list was = {}, plz chekc file {}", orderRevnueDTOList, extendedTierInfo.scsKpiFav);
        return;
      }

      ExtendedKPIDataDTO.table1.data order = new ExtendedKPIDataDTO.table1.data(extendedKPIDataDTO.getT1());
      order.addDefaultValues();
      extendedKPIDataDTO.getT1().setOrders(order);

      ExtendedKPIDataDTO.table1.data rev = new ExtendedKPIDataDTO.table1.data(extendedKPIDataDTO.getT1());
      rev.addDefaultValues();
      extendedKPIDataDTO.getT1().setRev(rev);

      for(int i = 0; i < orderRevnueDTOList.size(); i++)
      {
        ExtendedKPIDataDTO.table1.data temp;
        // The lists must be processed in ascending order. Index 0 writes the orders l5m cells
        // before index 1 reads them, both as a fallback for the last hour and as the value clamped
        // against it; indexes 2 and 3 do the same for revenue.
        if(i <= 1)
          temp = extendedKPIDataDTO.getT1().getOrders();
        else
          temp = extendedKPIDataDTO.getT1().getRev();

        generateOrderRevenueData(tbtrdData, comparisonTestRunData, orderRevnueDTOList.get(i), temp, i, arrTarget, orderDivident);
      }

      extendedKPIDataDTO.getT1().getOrders().findSum();
      extendedKPIDataDTO.getT1().getRev().findSum();
    }catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
  }

  /**
   * Fills columns 1 to n of the given row, one per graph key; column 0 is never written here. A
   * key with no time-based data is skipped and its cells keep their defaults. When the list is
   * done, the projected targets are filled. Any exception ends this row early, which also skips
   * the projection fill.
   */
  public void generateOrderRevenueData(TimeBasedTestRunData tbtrdData, TimeBasedTestRunData comparisonTestRunData, ArrayList<GraphUniqueKeyDTO> graphDTOList, ExtendedKPIDataDTO.table1.data obj, int index, ArrayList<String> arrTarget, int orderDivident)
  {
    try
    {
      int sampleCount = tbtrdData.getDataItemCount();

      for(int i = 0; i < graphDTOList.size(); i++)
      {
        GraphUniqueKeyDTO graphDTO = graphDTOList.get(i);

        TimeBasedDTO timeBasedDTO = tbtrdData.getTimeBasedDTO(graphDTO);

        if(timeBasedDTO == null)
        {
          if(debugLevel > 3)logger.error("graphDTO = {}, timeBasedDTO = {}, index = {}", graphDTO, timeBasedDTO, index);
          continue;
        }

        GraphStats graphStat = tbtrdData.getGraphStatByGraphUniqueKeyDTO(graphDTO);

        double value = 0;

        // Empty or NaN last samples count as 0 rather than passing NaN into the sums.
        if(!TimeBasedDataUtils.isEmptyORNaNSample(graphStat.getLastSample()))
          value = graphStat.getLastSample();

        logger.debug("value Type = {}, for current = {}", valueType, value);

        if(index == 0 || index == 2)
        {
          // Example: a last sample of 12 gives an l5m cell of 60.
          obj.getL5m().set(i+1, value * 5);  // (1 min average * 5 = 5 min)
        }
        else
        {
          // The flag passed here only shows up in debug logging inside getLast1HourDataFromTBTRD
          // and does not change the returned figure.
          double last1HourValue = getLast1HourDataFromTBTRD(tbtrdData, graphDTO, isTBTRDSame(tbtrdData, comparisonTestRunData));

          obj.getL1h().set(i+1, last1HourValue);

          try
          {
            // A last-hour value of 0 is replaced with the l5m value already written by the
            // even-index list for the same column. The surrounding empty catch hides index errors
            // on these cells.
            if(obj.getL1h().get(i+1) == 0)
            {
              logger.trace(" sample data try case last 1 hour sample is 0");
              obj.getL1h().set(i+1, obj.getL5m().get(i+1));                           // last 1 hr = last 5m 
            }
          }catch(Exception e){
          }

    
          // The 5-minute figure is capped by the last-hour figure, except when the last hour is -1
          // (range under an hour). Example: l5m 60 and l1h 40 make l5m 40.
          if((obj.getL5m().get(i+1) > obj.getL1h().get(i+1)) && obj.getL1h().get(i+1) != DEFAULT_VALUE)
          {
            logger.debug("Last 5 Min data = {}{} is greater than Last 1 Hour = {}{}, graphDTO = {}", obj.getL5m().get(i+1), obj.getL1h().get(i+1), graphDTO);

            obj.getL5m().set(i+1, obj.getL1h().get(i+1));  // Assigning last 5m data from  last 1 hr data 
          }


          // Today comes from the comparison run's last sample when the primary run is type 1 or
          // both arguments are the same object. The continue skips the summary log below, but the
          // projection fill after the loop still runs.
          if(comparisonTestRunData != null && (tbtrdData.getTestRunDataTypeObj().getType() == 1 || isTBTRDSame(tbtrdData, comparisonTestRunData)))
          {
            TimeBasedDTO timeBasedDTO1 = comparisonTestRunData.getTimeBasedDTO(graphDTO);
            // If the comparison run lacks this key, today keeps its default for this column.
            if(timeBasedDTO1 == null) continue;
            int sampleCount1 = comparisonTestRunData.getDataItemCount();
            double lastSampleData = 0;
            if(!TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO1.getLastSampleData()))
              lastSampleData = timeBasedDTO1.getLastSampleData();

            obj.getToday().set(i+1, lastSampleData);
            logger.trace(" Data Item Count: {}, Today Sample: {} ", sampleCount1, lastSampleData );
            continue;
           
          /* today sample when the time range covers the whole day (00:00:00 to 23:59:59 within a 2 min margin)
             is the last sample, otherwise it is calculated from the samples
           */
          }
          else
          {
            // The end time is parsed without an "NA" check. A non-numeric end throws, and the
            // method's catch then ends this row.
            String startDateTime = tbtrdData.getTestRunDataTypeObj().getStartDateTime();
            long startTimeStamp = startDateTime.equals("NA") ? 0 : Long.parseLong(startDateTime);
            if(startTimeStamp == 0) startTimeStamp = tbtrdData.getTimeStampArray()[0];
            long testEndTime = Long.parseLong(tbtrdData.getTestRunDataTypeObj().getEndDateTime());
                
            // Formatting to HH:mm:ss and parsing back puts both instants on the same base date, so
            // only the time of day is compared against 00:00:00 and 23:59:59.
            String time =  ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "HH:mm:ss", null);
            String endTime =  ExecutionDateTime.convertDateTimeStampToFormattedString(testEndTime, "HH:mm:ss", null);
            long testStartTime = Long.parseLong((ExecutionDateTime.convertFormattedDateToMilliscond(time, "HH:mm:ss",null))+"");
            long testEndTimeStamp = Long.parseLong((ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "HH:mm:ss",null))+"");

            long testEndTimeLimit = Long.parseLong((ExecutionDateTime.convertFormattedDateToMilliscond("23:59:59", "HH:mm:ss",null))+"");
            long testStartTimeLimit = Long.parseLong((ExecutionDateTime.convertFormattedDateToMilliscond("00:00:00", "HH:mm:ss",null))+"");

            // A range counts as a whole day when the start is within 2 minutes of midnight and the
            // end is within 2 minutes of 23:59:59. Example: 00:01:00 to 23:58:30 uses the last
            // sample; 09:00:00 to 23:59:00 sums the samples instead.
            long marginLimit = 2*60*1000;
            if((testEndTimeStamp > (testEndTimeLimit-marginLimit)) && (testEndTimeStamp < (testEndTimeLimit+marginLimit))
                && (testStartTime > (testStartTimeLimit-marginLimit)) && (testStartTime < (testStartTimeLimit+marginLimit)))
            {
              timeBasedDTO = tbtrdData.getTimeBasedDTO(graphDTO);
              double lastSample = 0;
                  
              if(!TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastSampleData()))
                lastSample = timeBasedDTO.getLastSampleData();
                  
              obj.getToday().set(i+1, lastSample);
              logger.trace("if Last Sample: {} ", lastSample);
            }
            else
            {
              // For a partial day, the increase is summed across counter resets rather than taking
              // the last value.
              double totalTodaySampleData = calculateTodaySampleData(timeBasedDTO, sampleCount);
              obj.getToday().set(i+1, totalTodaySampleData);
              logger.trace("else Last Sample: {} " + totalTodaySampleData);
            }
          }//else
          
        }
        
        // Log arguments are evaluated even when debug logging is off, so a second last-hour
        // calculation runs here on every pass that reaches this line.
        logger.debug("DTO = {}, i = {}, l5m = {}, last1hr = {}, today = {}", graphDTO, i, value*5, getLast1HourDataFromTBTRD(tbtrdData, graphDTO), value);
      }

      // Runs once per list, so the orders and revenue target cells are each written twice with the
      // same values.
      fillProjectedData(obj, arrTarget, index, orderDivident);
    }catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
  }

  /*
   * checks weather two TBTRDAta is same or not.
   */
  public boolean isTBTRDSame(TimeBasedTestRunData tbtrd1, TimeBasedTestRunData tbtrd2)
  {
   try{
      // Same means the very same object, not equal contents. Nulls, and a type 1 run on either
      // side, always give false.
      if(tbtrd1 == null || tbtrd2 == null)
        return false;

      logger.debug("tbtrd1 HmapKey = {}, tbtrd2 HmapKey = {}, startTime1 = {}, endTime1 = {}, startTime2 = {}, endTime2 = {}", tbtrd1.getTestRunDataTypeObj().getHMapKey(), tbtrd2.getTestRunDataTypeObj().getHMapKey(), tbtrd1.getTestRunDataTypeObj().getStartDateTime(), tbtrd1.getTestRunDataTypeObj().getEndDateTime(), tbtrd2.getTestRunDataTypeObj().getStartDateTime(), tbtrd2.getTestRunDataTypeObj().getEndDateTime());

      if(tbtrd1.getTestRunDataTypeObj().getType() == 1 || tbtrd2.getTestRunDataTypeObj().getType() == 1)
        return false;


      logger.debug("comparison of tbtrd = {}", tbtrd1 == tbtrd2);

      if(tbtrd1 != tbtrd2)return false;
      return true;

    }catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
    }
    return false;
  }

  /**
   * Returns the span between the last and first collected timestamps. Example: 1,000 to 61,000
   * gives 60,000. Null, empty, negative spans and errors all give Long.MAX_VALUE.
   */
  public long getTBTRDTimeDiff(TimeBasedTestRunData tbtrd)
  {
    try{

      if(tbtrd == null || tbtrd.getDataItemCount() <= 0)
        return Long.MAX_VALUE;

      long timeDiff = tbtrd.getTimeStampArray()[tbtrd.getDataItemCount()-1] - tbtrd.getTimeStampArray()[0];

      if(timeDiff < 0)
        timeDiff = Long.MAX_VALUE;

      return timeDiff;
    }catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
      return Long.MAX_VALUE;
    }
  }

  /**
   * Treats the samples as a counter that can drop back toward zero, and returns the total increase
   * over the first sampleCount entries. Empty or NaN samples count as 0, and the first sample
   * falls back to the second when the first is empty. Example: [10, 20, 30, 5, 15] banks 30 - 10 =
   * 20 at the drop, then adds 15 - 0, for 35. With no samples the indexing throws and 0 is
   * returned.
   */
  public double calculateTodaySampleData(TimeBasedDTO timeBasedDTO, int sampleCount)
  {
    try
    {
      logger.debug("Method called.");
      double todayData = 0;

      double arrSampleData [] = timeBasedDTO.getArrGraphSamplesData();

      double firstSample = arrSampleData[0];
      if(TimeBasedDataUtils.isEmptyORNaNSample(firstSample) && sampleCount > 1)
        firstSample = arrSampleData[1];
      if(TimeBasedDataUtils.isEmptyORNaNSample(firstSample)) firstSample = 0;
      
      boolean irregularData = false;
      double prevData = firstSample, curData = 0;
      double lastSample = 0;

      for(int j = 1; j < sampleCount; j++)
      {
        curData = arrSampleData[j];
        lastSample = arrSampleData[j-1];
        if(TimeBasedDataUtils.isEmptyORNaNSample(curData)) curData = 0;
        if(TimeBasedDataUtils.isEmptyORNaNSample(lastSample)) lastSample = 0;
        logger.debug("lastSample = {}, prevData {}", curData, prevData);

        // A non-decreasing step means the counter is still rising, and nothing is banked.
        if(lastSample <= curData)
          continue;

        // On a drop, the rise since the current start is banked, and the next run is assumed to
        // start from zero.
        todayData +=  (lastSample - prevData);
        irregularData = true;
        prevData = 0;
      }

      double todaySampleData;

      if(!irregularData)
      {
        // Without a reset the result is the last sample minus the start value. When the two are
        // equal, as in [7, 7, 7], the result is 0.
        if(arrSampleData[sampleCount-1] != prevData)
        {
          todaySampleData = arrSampleData[sampleCount-1] - prevData; 
        }
        else
        {
          todaySampleData = 0;
        }
      }
      else
        todaySampleData = todayData + (curData - prevData);

      // Guards against a NaN final sample in the no-reset branch, since NaN never equals prevData.
      if(TimeBasedDataUtils.isEmptyORNaNSample(todaySampleData)) todaySampleData = 0;

      logger.debug("dataItemCount = {}, isSampleExist {}, todayData = {}, firstSample = {}, lastSample = {}", sampleCount, irregularData, todaySampleData, arrSampleData[0], arrSampleData[sampleCount-1]);

      return todaySampleData;
    }catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
   return 0; 
  }


  /**
   * Order rows read target entries 0 to 6 into columns 1 to 7. An entry of 0 is replaced by entry
   * j+7 divided by orderDivident; for example "0" and "7000" with a divisor of 100 give 70.0.
   * Revenue rows copy entries 7 to the end into columns starting at 1. Order rows therefore need
   * at least 14 entries. A non-integer in the first seven throws NumberFormatException, which the
   * caller logs.
   */
  private void fillProjectedData(ExtendedKPIDataDTO.table1.data obj, ArrayList<String> arrTarget, int index, int orderDivident)
  {
    if(arrTarget == null)return;

    int k = 1;
    if(index <= 1 )
    {
      for(int j = 0; j <= 6; j++)
      {
        if(Integer.parseInt(arrTarget.get(j)) == 0)
        {
          obj.getPt().set(k, Double.parseDouble(arrTarget.get(j+7))/orderDivident);
        }
        else
        {
          obj.getPt().set(k, Double.parseDouble(arrTarget.get(j)));
        }
        k++;
      }
    }
    else
    {
      for(int j = 7; j < arrTarget.size(); j++)
      {
        obj.getPt().set(k, Double.parseDouble(arrTarget.get(j)));
        k++;
      }
    }
  }


  /**
   * Same calculation, with the flag off.
   */
  public double getLast1HourDataFromTBTRD(TimeBasedTestRunData tbtrdData, GraphUniqueKeyDTO graphDTO)
  {
    return getLast1HourDataFromTBTRD(tbtrdData, graphDTO, false);
  }

  /**
   * Returns the change of one graph over the last hour of the range: the sample at the end minus
   * the first non-empty sample at or after an hour before it. Type 1 takes its duration in minutes
   * from the second '_' field of the map key. Type 2 takes start and end milliseconds from the
   * third and fourth fields and clips the end to the last collected timestamp. Any other type has
   * duration 0. A range under an hour or missing data gives -1, and no data items gives 0.
   */
  public double getLast1HourDataFromTBTRD(TimeBasedTestRunData tbtrdData, GraphUniqueKeyDTO graphDTO, boolean isToday)
  {
    try
    {
      logger.debug("Method called isToday = {}", isToday);
      int startIndex = 0;

      if(tbtrdData.getDataItemCount() <= 0)
      {
        logger.error("timeBasedTestRunData.getDataItemCount() == 0, returning DEFAULT_VALUE");
        return 0;
      }

      long duration = 0, endTimeStamp = 0;

      if(tbtrdData.getTestRunDataTypeObj().getType() == 1)
      {
        // Example: a second field of 30 gives 1,800,000 ms, which is under an hour, so the method
        // returns -1 below.
        duration = Integer.parseInt(tbtrdData.getTestRunDataTypeObj().getHMapKey().split("_")[1].trim()) * 60 * 1000;
      }
      else if(tbtrdData.getTestRunDataTypeObj().getType() == 2)
      {
        String[] arr = tbtrdData.getTestRunDataTypeObj().getHMapKey().split("_");
        long startTimeStamp = Long.parseLong(arr[2].trim());
        endTimeStamp = Long.parseLong(arr[3].trim());

        duration = endTimeStamp - startTimeStamp; 
        logger.trace( " startTimeStamp = {}",
        ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yyyy HH:mm:ss", null));
        logger.trace(" endTimeStamp = {} ",
        ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", null));
        logger.trace(" duration = {}", duration);

        // The end is pulled back to the newest collected timestamp when the requested end lies
        // beyond it, so the one-hour window ends where data ends.
        if(tbtrdData.getDataItemCount()-1 < tbtrdData.getTimeStampArray().length && endTimeStamp > tbtrdData.getTimeStampArray()[tbtrdData.getDataItemCount()-1])
        {
          endTimeStamp = tbtrdData.getTimeStampArray()[tbtrdData.getDataItemCount()-1];
          logger.trace( " endTimeStamp 2 = {} ",
          ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", null));
        }
      }

      logger.debug("duration = {}, endTimeStamp = {}", duration, endTimeStamp);

      long timeStampArray[] = tbtrdData.getTimeStampArray();
      logger.trace("  getDataItemCount : {}  ",tbtrdData.getDataItemCount());
      logger.trace(" timeStampArray array length: {} ",timeStampArray.length);
      int endIndex = tbtrdData.getDataItemCount()-1;

      // When the item count exceeds the timestamp array, endIndex is capped at the array's last
      // index so it stays in bounds.
      if(tbtrdData.getDataItemCount() > timeStampArray.length)
      {
        logger.error("ERROR - timeBasedTestRunData.getDataItemCount() > timeStampArray.length, timeBasedTestRunData.getDataItemCount() = {}, timeStampArray.length = {}   ", tbtrdData.getDataItemCount(), timeStampArray.length);
        endIndex = timeStampArray.length-1;
      }
     
      TimeBasedDTO timeBasedDTO = tbtrdData.getTimeBasedDTO(graphDTO);

      if(timeBasedDTO == null || endIndex < 0)
      {
        logger.error("graphUniqueKeyDTO = {}, dataNotavailable , endIndex = {}", graphDTO, endIndex);
        return DEFAULT_VALUE;
      }

      double arrSampleData [] = timeBasedDTO.getArrGraphSamplesData();
      logger.trace(" arrSampleData legth = {}", arrSampleData.length);
      if(logger.isTraceEnabled())
      {
        for(int i = 0; i < arrSampleData.length; i++)
          logger.trace(" [" + i +"]=", arrSampleData[i] );
      }

      // Type 1 never sets an end timestamp above, so the timestamp of the last usable sample is
      // used.
      if(endTimeStamp == 0)
      {
        endTimeStamp = tbtrdData.getTimeStampArray()[endIndex];

        logger.trace("endTimeStamp 0 case, endTimeStamp is : {} ",
        ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", null));
      }

      long oneHour = 1*60*60*1000;

      if(duration < oneHour)
      {
        return DEFAULT_VALUE;
      }
      else if(duration >=  oneHour)
      {
        long startTimeStamp = endTimeStamp - oneHour;

        logger.trace(" startTimeStamp ={} ",
        ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yyyy HH:mm:ss", null));

        logger.trace(" timeStampArray legth = {} ", timeStampArray.length);
        if(logger.isTraceEnabled())
        {
          for(int i = 0; i < timeStampArray.length; i++)
            logger.trace(" [" + i +"]={}", ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray[i], "MM/dd/yyyy HH:mm:ss", null));
        }

        // Scans backward for the newest timestamp at or before end minus one hour. Example: with
        // one-minute samples and endIndex 120, this stops at index 60. Index 0 is never tested and
        // is the fallback when nothing qualifies.
        for(int i = endIndex; i > startIndex; i--)
        {
          if(timeStampArray[i] <= startTimeStamp)
          {
            startIndex = i;
            break;
          }
        }

        logger.debug("startTimeStamp = {}, endTimeStamp = {}, startIndex = {}, endIndex = {}", ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", null), startIndex, endIndex);
      }

      if(startIndex > endIndex)
      {
        logger.error("start Index is greater then end index, Start index = {}, endIndex = {}", startIndex, endIndex);
        return DEFAULT_VALUE;
      }
      
      logger.trace(" Start index: {} ,endIndex:{} ",startIndex,endIndex);

     
      
      double lastSampleData = 0, firstSampleData = 0;
      
      double sampleData = 0;
      
      firstSampleData = arrSampleData[startIndex];

      // Type 1 takes the end value from the graph's stats rather than the array, while other types
      // read the array at endIndex.
      if(tbtrdData.getTestRunDataTypeObj().getType() == 1)
      {
        GraphStats graphStat = tbtrdData.getGraphStatByGraphUniqueKeyDTO(graphDTO);

        lastSampleData = graphStat.getLastSample();

        logger.trace(" if case  lastSampleData: {} ", lastSampleData );
      }
      else 
      {
        lastSampleData = arrSampleData[endIndex];
        logger.trace("else case  lastSampleData: {}", lastSampleData );
      }

      // An empty start sample moves forward to the first non-empty one within the window. If none
      // is found, the result becomes NaN and is turned into 0 below.
      if(TimeBasedDataUtils.isEmptyORNaNSample(firstSampleData))
      {
        logger.trace(" if case  firstSampleData:{} ", firstSampleData );
        for(int i = startIndex+1;i <= endIndex; i++ )
        {
          if(TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i])) continue;
          
          firstSampleData = arrSampleData[i];
          break;
        }
      }

      logger.debug("getLast1HourDataFromTBTRD startIndex = {}, endIndex = {}, duration = {}, graphUniqueKeyDTO = {}, firstSampleData = {}, lastSampleData = {}", startIndex, endIndex, duration, graphDTO, firstSampleData, lastSampleData);
      
      // During the first local hour after midnight, by wall clock rather than by sample times, the
      // last value is returned as is, treating the counter as restarted at midnight.
      if(isDayChanged(oneHRMS))
      {
        logger.debug("Day Change in last 1 hr. FirstSampleData = {} , last sample data = {}", firstSampleData, lastSampleData);
        logger.trace(" sample data if case : sample data is:{} ", sampleData);
        sampleData = lastSampleData;
      }
      else
      {
        sampleData = lastSampleData - firstSampleData;
        logger.trace(" sample data lastSampleData:{} firstSampleData:{}", lastSampleData, firstSampleData);
        logger.trace(" sample data else case , sample data is:{} ", sampleData);
      }
      
      logger.debug("sampleData = {}, isToday = {}", sampleData, isToday);
      
      if(TimeBasedDataUtils.isEmptyORNaNSample(sampleData)) 
      {
        logger.trace(" sample data is {} hence set to 0", sampleData);
        sampleData = 0.0;
      }
      
      return sampleData;

    }catch(Exception e) { logger.error("Exception - ", e); }

    return DEFAULT_VALUE;
  }
  
  /**
   * True when the current time of day, in ms since local midnight, is at or below the given value.
   * Example: at 00:30:00 it is 1,800,000, so a limit of 3,600,000 gives true.
   */
  private boolean isDayChanged(long time)
  {
    long currentTime = getCurrentTimeMillis();
    
    if(currentTime <= time)
    {
      return true;
    }
    else
    {
      return false;
    }
    
  }
  
  /**
   * Returns milliseconds since local midnight at one-second resolution, not an epoch time.
   * Example: 01:02:03 gives 3,723,000.
   */
  private long getCurrentTimeMillis()
  {
    Calendar calendar = Calendar.getInstance();

    //need to convert in millisecond
    long milliSecTimeStamp = 1000L*(calendar.get(Calendar.HOUR_OF_DAY)*3600L + calendar.get(Calendar.MINUTE)*60L + calendar.get(Calendar.SECOND));

    return milliSecTimeStamp;
  }

  /**
   * Builds one row per allowed tier, looking the tier up first in the extended map and then in the
   * sys-status map; unknown tiers are skipped. Each row gets PVS, RES and CPU stats in that order.
   * A missing graph or missing data stores -1 defaults for that entry instead of dropping the row.
   * Certified capacity is applied to the PVS stats after the row is added. postProcess runs once
   * after all rows; an exception skips it and any remaining tiers.
   */
  public void generateTable2Data(TimeBasedTestRunData tbtrdData, ExtendedKPIDataDTO extendedKPIDataDTO, TimeBasedTestRunData todayTestRunData)
  {
    try
    {
      if(extendedTierInfo == null)
      {
        logger.error("extendedTierInfo was null");
        return;
      }
      HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();

      if(extOneToOneMap == null || extOneToOneMap.size() == 0)
      {
        logger.error("extOneToOneMap coming empty");
        return;
      }

      if(allowTiersSet == null || allowTiersSet.size() == 0)
      {
        logger.error("allowTiersSet coming empty/null");
        return;
      }

      HashMap<String, TierGraphInfo> graphMap = null;

      for(String key: allowTiersSet)
      {
        logger.debug("CHECK TierName Processing = {}", key);
      
        ExtendedOneToOneTierInfo teirInfo = null;
        // Only decides whether a missing graph is logged as an error. Sys-status tiers are
        // processed the same way otherwise.
        boolean stateTypeCase = false;
        if(extOneToOneMap.containsKey(key))
        {
          teirInfo = extOneToOneMap.get(key);
          graphMap = teirInfo.getTierGraphDTOMap();
        }
        //check in sys status tier
        else if(extendedTierInfo.getSysStatusTierMap().containsKey(key))
        {
          stateTypeCase = true;
          teirInfo = extendedTierInfo.getSysStatusTierMap().get(key);
          graphMap = teirInfo.getTierGraphDTOMap();
        }
        else
        {
          logger.error("TierName Processing = {}, not exists in both NDE and NON_NDE.", key);
          continue;
        }

        ExtendedKPIDataDTO.table2 table2Obj =  new ExtendedKPIDataDTO.table2();
        table2Obj.setAcTName(key);
        table2Obj.settName(getTierMappedName(key));
        table2Obj.setgName(kpiGroupMappingProperites.getProperty(key));
        table2Obj.setPctIdx(extendedKPIDataDTO.getPctIdx());
        

        String [] graphNames = {ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU};
        for(int i = 0; i < graphNames.length; i++)
        {
          TierGraphInfo graphStats = graphMap.get(graphNames[i]);

          //stats for the PVS, RES and CPU graphs
          ExtendedKPIDataDTO.table2.Stats statsObj = new ExtendedKPIDataDTO.table2.Stats(table2Obj);

          if(graphStats == null)
          {
            setStatsObj(graphNames[i], table2Obj, statsObj, true);
            if(!stateTypeCase)
              logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}", key, graphNames[i], graphStats);
            continue;
          }

          GraphUniqueKeyDTO  GraphDTO = null;
          GraphStats todayGraphStats = null;
          double arrSample [] = null;
          TimeBasedTestRunData tempTestRunData = tbtrdData;

          if(graphStats.isDerivedGraph())
          {
            if(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphStats.getDerivedGraphNumber()) == null)
            {
              logger.error("DerivedInfo null tierName = {}", key);
              logger.trace("DerivedInfo null tierName = {}, isDerived = {}, teirInfo = {}, derivedFormula = {}, AvailableNumbers = {}" , key, graphStats.isDerivedGraph(), graphStats, graphStats.getDerivedFormula(), tbtrdData.getDerivedDataProcessor().getDerivedGraphNumbers());
              logger.trace("DerivedInfo null graphStats = {}, isAvailable = {}", todayGraphStats, tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphStats.getDerivedGraphNumber()));
              setStatsObj(graphNames[i], table2Obj, statsObj, true);
              continue;
            }

            todayGraphStats = tbtrdData.getGraphStatsForDerivedGraphNumber(graphStats.getDerivedGraphNumber(), todayGraphStats);
            
            // Index 1 is RES, so sample arrays are taken only for PVS and RES. For CPU, arrSample
            // stays null.
            if(graphNames[i].equals(ExecDashboardConstants.STR_TIER_PVS) || i==1) //sample values are needed for PVS and RES
              arrSample = getArrayWithSpeSize(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphStats.getDerivedGraphNumber()).getArrDerivedSampleData(), tbtrdData.getDataItemCount());
          }
          else
          {
            // A non-derived graph uses only the first key in its list.
            GraphDTO = graphStats.getGraphUniqueKeyDTOList().get(0);
            this.logger.trace("tier Name = {}GraphUniqueKeyDTO = {}",key,GraphDTO);
            todayGraphStats = tbtrdData.getGraphStatByGraphUniqueKeyDTO(GraphDTO, todayGraphStats);
            if(tbtrdData.getTimeBasedDTO(graphStats.getGraphUniqueKeyDTOList().get(0)) == null)
            {
              logger.error("TimeBasedDTO null");
              logger.trace("Normal: teirInfo = {}, TimeBasedDTO null", graphStats);
              setStatsObj(graphNames[i], table2Obj, statsObj, true);
              continue;
            }
            
            if(percentileDataDTO != null && percentileDataDTO.getPercentileDataMap() != null) 
              statsObj.setPctTDigest(percentileDataDTO.getPercentileDataMap().get(GraphDTO));  // Setting PctTDigest for stats

            if(graphNames[i].equals(ExecDashboardConstants.STR_TIER_PVS) || i==1) //sample values are needed for PVS and RES
              arrSample = getArrayWithSpeSize( tbtrdData.getTimeBasedDTO(GraphDTO).getArrGraphSamplesData(), tbtrdData.getDataItemCount());
          }

          if(todayGraphStats == null)
          {
            setStatsObj(graphNames[i], table2Obj, statsObj, true);
            logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", key, graphNames[i], graphStats, todayGraphStats);
            continue;
          }

          logger.trace("tier Name = {} , graph stats = {} for derived graph number = {}", key, todayGraphStats, graphStats.getDerivedGraphNumber());

          // mint is the last sample, hr the average and count the sample count. Empty or NaN
          // values become 0.
          statsObj.setMint(TimeBasedDataUtils.isEmptyORNaNSample(todayGraphStats.getLastSample()) ? 0 : todayGraphStats.getLastSample());
          statsObj.setHr(TimeBasedDataUtils.isEmptyORNaNSample(todayGraphStats.getAvgData()) ? 0 : todayGraphStats.getAvgData());
          statsObj.setCount(TimeBasedDataUtils.isEmptyORNaNSample(todayGraphStats.getCount())? 0 :todayGraphStats.getCount());
        
          // PVS only: divides mint and hr by the tier's derived-vector length when it is positive.
          // Example: a mint of 300 over 4 gives 75 per VM.
          if(i ==0)
          {
            // calculate  JPM = Last 1 Min value of TPS / number of VMs
            int derivedVecGraphLen = teirInfo.getDerivedVecGraphLen();
            if(derivedVecGraphLen > 0)
            {
              double derivedVecGraphJpmint = statsObj.getMint()/derivedVecGraphLen; //Last 1Min  
              double derivedVecGraphJphr = statsObj.getHr()/derivedVecGraphLen; //Last 1hr
              statsObj.setJpmint(derivedVecGraphJpmint);  //last1min/dervedvec
              statsObj.setJphr(derivedVecGraphJphr);  //last1hr/derivedvec
              statsObj.setNoOfVM(derivedVecGraphLen);
            }
          }
          
          // For type 1 data, the day's max and the sample array come from the comparison run. The
          // mint, hr and count already set from the primary run are kept. A missing comparison run
          // or graph replaces this entry with defaults.
          if(tbtrdData.getTestRunDataTypeObj().getType() == 1)
          {
            if(graphStats.isDerivedGraph())
            {
              if(todayTestRunData == null || todayTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphStats.getDerivedGraphNumber()) == null)
              {
                logger.error("tierName = {}, isDerived = {}, teirInfo = {}, derivedFormula = {}, AvailableNumbers = {}" , key, graphStats.isDerivedGraph(), graphStats, graphStats.getDerivedFormula(), tbtrdData.getDerivedDataProcessor().getDerivedGraphNumbers());
                logger.error("graphStats = {}, isAvailable = {}", todayGraphStats, tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphStats.getDerivedGraphNumber()));
                setStatsObj(graphNames[i], table2Obj, statsObj, true);
                continue;
              }
    
              todayGraphStats = todayTestRunData.getGraphStatsForDerivedGraphNumber(graphStats.getDerivedGraphNumber(), todayGraphStats);
    
              if(graphNames[i].equals(ExecDashboardConstants.STR_TIER_PVS) || i==1) 
                arrSample = getArrayWithSpeSize(todayTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphStats.getDerivedGraphNumber()).getArrDerivedSampleData(), todayTestRunData.getDataItemCount());
            }
            else
            {
              if(todayTestRunData == null || todayTestRunData.getTimeBasedDTO(graphStats.getGraphUniqueKeyDTOList().get(0)) == null)
              {
                logger.error("Normal todayTBTRD: teirInfo = {}, TimeBasedDTO null", graphStats);
                setStatsObj(graphNames[i], table2Obj, statsObj, true);
                continue;
              }
      
              GraphDTO = graphStats.getGraphUniqueKeyDTOList().get(0);
              todayGraphStats = todayTestRunData.getGraphStatByGraphUniqueKeyDTO(GraphDTO, todayGraphStats);
              if(graphNames[i].equals(ExecDashboardConstants.STR_TIER_PVS) || i==1)    //sample values are needed for PVS and RES
                arrSample = getArrayWithSpeSize(todayTestRunData.getTimeBasedDTO(GraphDTO).getArrGraphSamplesData(), todayTestRunData.getDataItemCount());
            }
    
            tempTestRunData = todayTestRunData;
          }
            
          /*
           * For CPU, day's max is taken from the CPU max graph when it is configured
           */
          logger.debug("Day'sMax case, tier Name = {}GraphStats Data = {}",key,todayGraphStats);
          // For CPU, a configured CPU-max graph replaces the stats used for the day's max, read
          // from the comparison run in the type 1 case.
          if(i == 2 && (graphMap.get(ExecDashboardConstants.STR_TIER_CPU_MAX) != null) && tempTestRunData != null
          )
          {
            TierGraphInfo tierGraphInfo = graphMap.get(ExecDashboardConstants.STR_TIER_CPU_MAX);
            if(tierGraphInfo != null)
              todayGraphStats = tempTestRunData.getGraphStatsForDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber(), todayGraphStats);
          }
                
        // The day's max is never shown below the last value. Example: max 80 with mint 95 gives
        // 95. An empty max gives 0.
        statsObj.setDmax(TimeBasedDataUtils.isEmptyORNaNSample(todayGraphStats.getMaxData()) ? 0 : ((todayGraphStats.getMaxData() < statsObj.getMint()) ? statsObj.getMint() : todayGraphStats.getMaxData()));  
        
        this.logger.debug("tier name = {}data = {}",key,Arrays.asList(arrSample));
        
        if(i == 1)
          statsObj.setArrRes(arrSample);
        else
          statsObj.setArrMax(arrSample);
          
        // false keeps the computed values and only attaches the stats to the row.
        setStatsObj(graphNames[i], table2Obj, statsObj, false);
        }
       
        extendedKPIDataDTO.addT2Object(table2Obj);

        // The capacity lookup uses the group name when one is mapped, otherwise the display name.
        String tempName = table2Obj.getgName() != null ?  table2Obj.getgName() : table2Obj.gettName();
        
        String value = kpiCertifiedCapacityProp.getProperty(tempName);
        if(value != null)
        {
          // Example: "120,5000" sets load per VM to 120 and certified capacity to 5000. "120"
          // alone leaves capacity at -1. A non-numeric part throws, ending the whole table.
          String temp [] = value.trim().split(",");
          if((!temp[0].equals(null)) && !(temp[0].equals(" ")) && !(temp[0].isEmpty()))
            table2Obj.getPvs().setLodPerVM(Double.parseDouble(temp[0]));
          else
            table2Obj.getPvs().setLodPerVM(Double.parseDouble("-1"));
          
          if((temp.length < 2))
          {
            table2Obj.getPvs().setCerCap(Double.parseDouble("-1"));
            continue;
          }
  
          if((!temp[1].equals(null)) && !(temp[1].equals(" ")) && !(temp[1].isEmpty()))
            table2Obj.getPvs().setCerCap(Double.parseDouble(temp[1]));
          else
            table2Obj.getPvs().setCerCap(Double.parseDouble("-1"));
        }
        else
          table2Obj.getPvs().setCerCap(-1);
      }

      extendedKPIDataDTO.postProcess();
    }catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
      logger.error("Exception - ", e);
    }
  }
  
  

  /**
   * For each stats type, adds one entry per tier with one cell per graph holding the graph's
   * average, labelled by the header name. Lists already present in the DTO are appended to rather
   * than replaced. A cell whose graph data is missing is skipped, but its tier entry still
   * appears. An empty or null source map sets the result map to null.
   */
  public void generateCommonStatsata(TimeBasedTestRunData tbtrdData, ExtendedKPIDataDTO extendedKPIDataDTO, TimeBasedTestRunData todayTestRunData)
  {
    logger.debug("method called.");
    try
    {
      HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> commonStatsMap = extendedTierInfo.getCommonStatsMap();
      if(commonStatsMap == null || commonStatsMap.size() == 0)
      {
        logger.error("commonStatsMap is empty or null.");
        extendedKPIDataDTO.setCommonStatsMap(null);
        return;
      }
      
      logger.trace("commonStatsMap={}", commonStatsMap);
      
      HashMap<String, ArrayList<CommonStatsDataDto>> resultMap = extendedKPIDataDTO.getCommonStatsMap();
      if(resultMap == null)
      {
        resultMap = new HashMap<String, ArrayList<CommonStatsDataDto>>();
        extendedKPIDataDTO.setCommonStatsMap(resultMap);
      }
      
      int derivedGraphNumber;
      GraphStats graphStats;
      
      for (Map.Entry<String, HashMap<String, ArrayList<KPITableCellInfo>>> statsTypeEntry : commonStatsMap.entrySet())
      {
        String statsType = statsTypeEntry.getKey();
        logger.debug("statsType={}", statsType);
        
        ArrayList<CommonStatsDataDto> statsDataDtoList = resultMap.get(statsType);
        if(statsDataDtoList == null)
        {
          statsDataDtoList = new ArrayList<CommonStatsDataDto>();
          resultMap.put(statsType, statsDataDtoList);
        }
        
        HashMap<String, ArrayList<KPITableCellInfo>> tierVsDataMap = statsTypeEntry.getValue();
        logger.trace("tierVsDataMap={}", tierVsDataMap);
        
        for (Map.Entry<String, ArrayList<KPITableCellInfo>> tierNameEntry : tierVsDataMap.entrySet())
        {
          String tierName = tierNameEntry.getKey();
          logger.debug("tierName={}", tierName);
          
          CommonStatsDataDto commonStatsDto = new CommonStatsDataDto();
          // The raw key goes into tierName and the mapped display name into actualTierName.
          commonStatsDto.setTierName(tierName);
          commonStatsDto.setActualTierName(getTierMappedName(tierName));
          commonStatsDto.setGroupName(kpiGroupMappingProperites.getProperty(tierName));
          statsDataDtoList.add(commonStatsDto);
          
          ArrayList<CommonStatsDataDto.CommonStatsCellDto> statsCellDtoList = commonStatsDto.getStatsCellList();
          if(statsCellDtoList == null)
          {
            statsCellDtoList = new ArrayList<CommonStatsDataDto.CommonStatsCellDto>();
            commonStatsDto.setStatsCellList(statsCellDtoList);
          }
          
          ArrayList<KPITableCellInfo> kpiTableCellInfo = tierNameEntry.getValue();
          logger.trace("tableCellInfo={}", kpiTableCellInfo);
          for (int i = 0; i < kpiTableCellInfo.size(); i++)
          {
            KPITableCellInfo cellInfo = kpiTableCellInfo.get(i);
            if(cellInfo == null)
            {
              logger.error("kpiTableCellInfo is null for tierName = {}", tierName);
              continue;
            }
            
            graphStats = null;
            if(cellInfo.isDerivedGraph())
            {
              // Derived cells are resolved to a derived graph number through ExtendedKPIUtils and
              // must exist in the primary run's derived data processor.
              derivedGraphNumber = ExtendedKPIUtils.getDerivedGraphNumberUsingHashCode(cellInfo);
              if(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber) == null)
              {
                logger.error("DerivedInfo is null for derivedGraphNumber  = {} , with tier Name = {}", derivedGraphNumber, tierName);
                continue;
              }
              graphStats = tbtrdData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, graphStats);
            }
            else
            {
              graphStats = tbtrdData.getGraphStatByGraphUniqueKeyDTO(cellInfo.getGraphUniqueKeyDto(), graphStats);
              if(tbtrdData.getTimeBasedDTO(cellInfo.getGraphUniqueKeyDto()) == null)
              {
                logger.error("TimeBasedDTO null");
                logger.trace("Normal: teirInfo = {}, TimeBasedDTO null" , cellInfo);
                continue;
              }
            }
            
            if(graphStats == null)
            {
              logger.error("graph stats is null for tierName = {}", tierName);
              continue;
            }
            logger.debug("graph stats = {}", graphStats);
            
            double avgValue = TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0 : graphStats.getAvgData();
            CommonStatsDataDto.CommonStatsCellDto statsCellDo = new CommonStatsDataDto.CommonStatsCellDto();
            statsCellDo.setColumn(cellInfo.getHeaderName());
            statsCellDo.setValue(avgValue);
            
            statsCellDtoList.add(statsCellDo);
          }
        }
      }
    }
    catch (Exception e)
    {
      logger.error("Exception occurs while creating common stats data", e);
    }
  }
  
 
  /**
   * One entry per tier. Only derived cells are used; non-derived ones are skipped. The header name
   * chooses which field receives the graph's average, and unknown headers are ignored, so fields
   * with no matching cell keep the DTO's initial values. The list is attached only after all tiers
   * succeed.
   */
  public void generateRedisStatsData(TimeBasedTestRunData tbtrdData, ExtendedKPIDataDTO extendedKPIDataDTO, TimeBasedTestRunData todayTestRunData)
  {
    try
    {
      HashMap<String, ArrayList<KPITableCellInfo>> redisTiersStatsMap = extendedTierInfo.getRedisTblStatsMap();
      ArrayList<KPIStatsDBInfo> redisStatsWriterDtoList = new ArrayList<KPIStatsDBInfo>();
      
      if(redisTiersStatsMap == null || redisTiersStatsMap.size() == 0)
      {
        logger.error("redisTiersStatsMap is empty or null. redisTiersStatsMap = {}", redisTiersStatsMap);
        extendedKPIDataDTO.setRedisStatsDataDtoList(null);
        return;
      }
      
      RedisStatsDataDto redisStatsDataDto = null;
      
      String tierName;
      ArrayList<KPITableCellInfo> kpiTableCellInfo = null;
      KPITableCellInfo cellInfo = null;
      int derivedGraphNumber;
      GraphStats graphStats;
      double value;
      
      for (Iterator iterator = redisTiersStatsMap.keySet().iterator(); iterator.hasNext();) 
      {
        tierName = (String) iterator.next();
        logger.debug("CHECK TierName Processing = {}", tierName);
        
        redisStatsDataDto = new RedisStatsDataDto();
        redisStatsDataDto.setAcTName(tierName);
        redisStatsDataDto.settName(getTierMappedName(tierName));
        redisStatsDataDto.setgName(kpiGroupMappingProperites.getProperty(tierName));
        
        redisStatsWriterDtoList.add(redisStatsDataDto);
        
        kpiTableCellInfo = redisTiersStatsMap.get(tierName);
        for (int i = 0; i < kpiTableCellInfo.size(); i++) 
        {
          cellInfo = kpiTableCellInfo.get(i);
          if(cellInfo == null)
          {
            logger.error("kpiTableCellInfo is null for tierName = {}", tierName);
            continue;
          }
          
          graphStats = null;
          if(cellInfo.isDerivedGraph())
          {
            derivedGraphNumber = ExtendedKPIUtils.getDerivedGraphNumberUsingHashCode(cellInfo);
            if(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber) == null)
            {
              logger.error("DerivedInfo is null for derivedGraphNumber  = {} , with tier Name = {}", derivedGraphNumber, tierName);
              continue;
            }
            graphStats = tbtrdData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, graphStats);
          }
          else
            continue;
          
          if(graphStats == null)
          {
            logger.error("graph stats is null for tierName = {} with derived graph number = {}", tierName, derivedGraphNumber);
            continue;
          }
          logger.debug("graph stats for derived Graph number = {} is = {}", derivedGraphNumber, graphStats);
          
          // Every Redis field takes the average over the range, with empty or NaN treated as 0.
          value = TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0 : graphStats.getAvgData();
          
          if(cellInfo.getHeaderName().equals("KEY_SPACE_MISSES_PER_SEC"))
            redisStatsDataDto.setKeySpaceMissesPerSec(value);
          else if(cellInfo.getHeaderName().equals("KEY_SPACE_HITS_PER_SEC"))
            redisStatsDataDto.setKeySpaceHitsPerSec(value);
          else if(cellInfo.getHeaderName().equals("CONNECTED_CLIENTS"))
            redisStatsDataDto.setConnectedClients(value);
          else if(cellInfo.getHeaderName().equals("TOTAL_KEY_SPACES"))
            redisStatsDataDto.setTotalKeySpaces(value);
          else if(cellInfo.getHeaderName().equals("CMD_PROCESSED_PER_SEC"))
            redisStatsDataDto.setCmdProcessedPerSec(value);
          else if(cellInfo.getHeaderName().equals("DB_OPERATION_PER_SEC"))
            redisStatsDataDto.setDbOperationPerSec(value);
          else if(cellInfo.getHeaderName().equals("USED_MEMORY"))
            redisStatsDataDto.setUsedMemory(value);
        }
      }
      
      extendedKPIDataDTO.setRedisStatsDataDtoList(redisStatsWriterDtoList);
    }
    catch (Exception e)
    {
      logger.error("Exception occurs while creating redid data", e);
    }
  }
  
  /**
   * Builds one table-2 list per stats type, with one row per cell rather than per tier. A cell's
   * non-blank zone is appended to the row's display name after an underscore. Only PVS stats are
   * filled; RES and CPU get fresh default stats. An "apigee" type, in any case, becomes T3 and
   * every other type becomes T4. With several non-apigee types, T4 keeps the list of the last one
   * visited in HashMap order.
   */
  public void generateStatsTypeData(TimeBasedTestRunData tbtrdData, ExtendedKPIDataDTO extendedKPIDataDTO, TimeBasedTestRunData todayTestRunData)
  {
    logger.debug("method called.");
    HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> statsTypeHMap = extendedTierInfo.getCommonTblStatsMap();
    try
    {
      if(statsTypeHMap == null || statsTypeHMap.size() == 0)
      {
        extendedKPIDataDTO.setT3(null);
        extendedKPIDataDTO.setT4(null);
        return;
      }
      
      logger.debug("statsTypeHMap size = {}", statsTypeHMap.size());
      
      ArrayList<ExtendedKPIDataDTO.table2> arrList = null;
      
      int derivedGraphNumber;
      
      String name;
      HashMap<String, ArrayList<KPITableCellInfo>> tierInfo = null;
      
      for (Iterator iterator = statsTypeHMap.keySet().iterator(); iterator.hasNext();) 
      {
        arrList = new ArrayList<ExtendedKPIDataDTO.table2>();
        name = (String) iterator.next();
        tierInfo = statsTypeHMap.get(name);
        
        Iterator iterator1 = tierInfo.keySet().iterator();
  
        while(iterator1.hasNext())
        {
          String key = (String)iterator1.next();
          ArrayList<KPITableCellInfo> kpiTableCellInfo = tierInfo.get(key);
          
          
          logger.debug("tableCellInfo size = {}", kpiTableCellInfo.size());
          for (int i = 0; i < kpiTableCellInfo.size(); i++) 
          {
            KPITableCellInfo cellInfo = kpiTableCellInfo.get(i);
            if(cellInfo == null)
            {
              logger.error("kpiTableCellInfo is null for tierName = {}", key);
              continue;
            }
            
            ExtendedKPIDataDTO.table2 table2Obj =  new ExtendedKPIDataDTO.table2();
            table2Obj.setAcTName(key);
            table2Obj.settName(getTierMappedName(key));
            table2Obj.setgName(kpiGroupMappingProperites.getProperty(key));
            
            arrList.add(table2Obj);
  
            // Makes rows of the same tier and different zones distinguishable by name.
            if(cellInfo.getZone() != null && !cellInfo.getZone().trim().equals(""))  //if zone is properly come in case of apigee, akamai
            {
              //setting new zone in tNmae of table2 
              table2Obj.settName(getTierMappedName(key) + "_"+ cellInfo.getZone());
            }
           
            ExtendedKPIDataDTO.table2.Stats statsObj = new ExtendedKPIDataDTO.table2.Stats(table2Obj);
           
            GraphStats todayTestRunGraphStats = null;
            double arrSample[] = null;
            
            if(cellInfo.isDerivedGraph())
            {
              derivedGraphNumber = ExtendedKPIUtils.getDerivedGraphNumberUsingHashCode(cellInfo);
              if(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber) == null)
              {
                logger.error("DerivedInfo is null for derivedGraphNumber  = {} , with tier Name = {}", derivedGraphNumber, key);
                // A missing graph still leaves the row in the list, with -1 PVS stats.
                setStatsObj(ExecDashboardConstants.STR_TIER_PVS, table2Obj, statsObj, true);
                continue;
              }
              
              todayTestRunGraphStats = tbtrdData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, todayTestRunGraphStats);
    
              arrSample = getArrayWithSpeSize(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(cellInfo.getDerivedGraphNumber()).getArrDerivedSampleData(), tbtrdData.getDataItemCount());
            }
            else
            {
              todayTestRunGraphStats = tbtrdData.getGraphStatByGraphUniqueKeyDTO(cellInfo.getGraphUniqueKeyDto(), todayTestRunGraphStats);
              
              if(tbtrdData.getTimeBasedDTO(cellInfo.getGraphUniqueKeyDto()) == null)
              {
                logger.error("TimeBasedDTO null");
                logger.trace("Normal: teirInfo = {}, TimeBasedDTO null" , cellInfo);
                setStatsObj(ExecDashboardConstants.STR_TIER_PVS, table2Obj, statsObj, true);
                continue;
              }
              arrSample = getArrayWithSpeSize( tbtrdData.getTimeBasedDTO(cellInfo.getGraphUniqueKeyDto()).getArrGraphSamplesData(), tbtrdData.getDataItemCount());
            }
            if(todayTestRunGraphStats == null)
            {
              logger.error("graph stats is null for tierName = {}", key);
              setStatsObj(ExecDashboardConstants.STR_TIER_PVS, table2Obj, statsObj, true);
              continue;
            }
            logger.debug("graph stats = {}", todayTestRunGraphStats);
  
            statsObj.setMint(TimeBasedDataUtils.isEmptyORNaNSample(todayTestRunGraphStats.getLastSample()) ? 0 : todayTestRunGraphStats.getLastSample());
            statsObj.setHr(TimeBasedDataUtils.isEmptyORNaNSample(todayTestRunGraphStats.getAvgData()) ? 0 : todayTestRunGraphStats.getAvgData());
  
            // For type 1 data, the day's max and samples come from the comparison run, while mint
            // and hr stay from the primary run.
            if(tbtrdData.getTestRunDataTypeObj().getType() == 1)
            {
              
              if(cellInfo.isDerivedGraph())
              {
                if(todayTestRunData == null || todayTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(cellInfo.getDerivedGraphNumber()) == null)
                {
                  logger.error("tierName = {}, isDerived = {}, teirInfo = {}, derivedFormula = {}, AvailableNumbers = {}" , key, cellInfo.isDerivedGraph(), cellInfo, cellInfo.getDerivedFromula(), tbtrdData.getDerivedDataProcessor().getDerivedGraphNumbers());
                  logger.error("graphStats = {}, isAvailable = {}", todayTestRunGraphStats, tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(cellInfo.getDerivedGraphNumber()));
                  setStatsObj(ExecDashboardConstants.STR_TIER_PVS, table2Obj, statsObj, true);
                  continue;
                }
      
                todayTestRunGraphStats = todayTestRunData.getGraphStatsForDerivedGraphNumber(cellInfo.getDerivedGraphNumber(), todayTestRunGraphStats);
      
                arrSample = getArrayWithSpeSize(todayTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(cellInfo.getDerivedGraphNumber()).getArrDerivedSampleData(), todayTestRunData.getDataItemCount());
              }
              else
              {
                if(todayTestRunData == null || todayTestRunData.getTimeBasedDTO(cellInfo.getGraphUniqueKeyDto()) == null)
                {
                  logger.error("Normal todayTBTRD: teirInfo = {}, TimeBasedDTO null", cellInfo);
                  setStatsObj(ExecDashboardConstants.STR_TIER_PVS, table2Obj, statsObj, true);
                  continue;
                }
      
                todayTestRunGraphStats = todayTestRunData.getGraphStatByGraphUniqueKeyDTO(cellInfo.getGraphUniqueKeyDto(), todayTestRunGraphStats);
      
                arrSample = getArrayWithSpeSize(todayTestRunData.getTimeBasedDTO(cellInfo.getGraphUniqueKeyDto()).getArrGraphSamplesData(), todayTestRunData.getDataItemCount());
              }
              // Reassigns the parameter, so every later cell and stats type in this call reads
              // from the comparison run as its primary data too.
              tbtrdData = todayTestRunData;
            }
            // Same day's-max rule as the tier table: never below the last value, 0 when empty.
            statsObj.setDmax(TimeBasedDataUtils.isEmptyORNaNSample(todayTestRunGraphStats.getMaxData()) ? 0 : ((todayTestRunGraphStats.getMaxData() < statsObj.getMint()) ? statsObj.getMint() : todayTestRunGraphStats.getMaxData()));
            logger.debug("Day's max = {}, last 1 hour = {}, last 2 min{}", statsObj.getDmax(), statsObj.getHr(), statsObj.getMint());
  
            setStatsObj(ExecDashboardConstants.STR_TIER_PVS, table2Obj, statsObj, false);
            setStatsObj(ExecDashboardConstants.STR_TIER_RES, table2Obj, new ExtendedKPIDataDTO.table2.Stats(table2Obj), true);   
            statsObj.setArrMax(arrSample);
            setStatsObj(ExecDashboardConstants.STR_TIER_CPU, table2Obj, new ExtendedKPIDataDTO.table2.Stats(table2Obj), true);
          }
        }
        // Runs once per stats type's list, before the list is attached to T3 or T4.
        extendedKPIDataDTO.postProcess(arrList);
        
        if(name.equalsIgnoreCase("apigee"))
        {
          logger.debug(" creating apigee data {}",arrList);
          extendedKPIDataDTO.setT3(arrList);
        }
        else
        {
          logger.debug(" creating akamai data {}",arrList);
          extendedKPIDataDTO.setT4(arrList);
        }
      }
    }catch(Exception e)
    {
      logger.error("Exception = ", e);
    }
  }
  
  /**
   * Follows the same per-tier, derived-only pattern as the Redis stats. The header name chooses
   * the field that receives the average, and unknown headers are ignored.
   */
  public void generateMongoDBStatsData(TimeBasedTestRunData tbtrdData, ExtendedKPIDataDTO extendedKPIDataDTO, TimeBasedTestRunData todayTestRunData)
  {
    try
    {
      HashMap<String, ArrayList<KPITableCellInfo>> mongoDbTblStatsMap = extendedTierInfo.getMongoDBTblStatsMap();
      ArrayList<KPIStatsDBInfo> mongoDBStatsDtoList = new ArrayList<KPIStatsDBInfo>();
      
      if(mongoDbTblStatsMap == null || mongoDbTblStatsMap.size() == 0)
      {
        logger.error("mongoDbTblStatsMap is empty or null. redisTiersStatsMap = {}", mongoDbTblStatsMap);
        extendedKPIDataDTO.setMongoDbStatsDataDtoList(null);
        return;
      }
      
      MongoDBStatsDataDto mongoDBStatsDataDto = null;
      
      String tierName;
      ArrayList<KPITableCellInfo> kpiTableCellInfo = null;
      KPITableCellInfo cellInfo = null;
      int derivedGraphNumber;
      GraphStats graphStats;
      double value;
      
      for (Iterator iterator = mongoDbTblStatsMap.keySet().iterator(); iterator.hasNext();) 
      {
        tierName = (String) iterator.next();
        logger.debug("CHECK TierName Processing = {}", tierName);
        
        mongoDBStatsDataDto = new MongoDBStatsDataDto();
        mongoDBStatsDataDto.setAcTName(tierName);
        mongoDBStatsDataDto.settName(getTierMappedName(tierName));
        mongoDBStatsDataDto.setgName(kpiGroupMappingProperites.getProperty(tierName));
        
        mongoDBStatsDtoList.add(mongoDBStatsDataDto);
        
        kpiTableCellInfo = mongoDbTblStatsMap.get(tierName);
        for (int i = 0; i < kpiTableCellInfo.size(); i++) 
        {
          cellInfo = kpiTableCellInfo.get(i);
          if(cellInfo == null)
          {
            logger.error("kpiTableCellInfo is null for tierName = {}", tierName);
            continue;
          }
          
          graphStats = null;
          if(cellInfo.isDerivedGraph())
          {
            derivedGraphNumber = ExtendedKPIUtils.getDerivedGraphNumberUsingHashCode(cellInfo);
            if(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber) == null)
            {
              logger.error("DerivedInfo is null for derivedGraphNumber  = {} , with tier Name = {}", derivedGraphNumber, tierName);
              continue;
            }
            graphStats = tbtrdData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, graphStats);
          }
          else
            continue;
          
          if(graphStats == null)
          {
            logger.error("graph stats is null for tierName = {} with derived graph number = {}", tierName, derivedGraphNumber);
            continue;
          }
          logger.debug("graph stats for derived Graph number = {} is = {}", derivedGraphNumber, graphStats);
          
          value = TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0 : graphStats.getAvgData();
          
          if(cellInfo.getHeaderName().equals("REQ_PER_MIN"))
            mongoDBStatsDataDto.setRequestsPerMin(value);
          else if(cellInfo.getHeaderName().equals("ACTIVE_CONNECTIONS"))
            mongoDBStatsDataDto.setActiveConnections(value);
          else if(cellInfo.getHeaderName().equals("CURRENT_CONNECTIONS"))
            mongoDBStatsDataDto.setCurrentConnections(value);
          else if(cellInfo.getHeaderName().equals("READ_LATENCY_PER_OPERATION"))
            mongoDBStatsDataDto.setReadLatencyPerOperation(value);
          else if(cellInfo.getHeaderName().equals("WRITE_LATENCY_PER_OPERATION"))
            mongoDBStatsDataDto.setWriteLatencyPerOperation(value);
          else if(cellInfo.getHeaderName().equals("CPU_UTILIZATION"))
            mongoDBStatsDataDto.setCpuUtilization(value);
        }
      }
      
      extendedKPIDataDTO.setMongoDbStatsDataDtoList(mongoDBStatsDtoList);
    }
    catch (Exception e)
    {
      logger.error("Exception occurs while creating redid data", e);
    }
  }
  
  /**
   * Follows the same pattern for MySQL. The header name maps each derived graph's average to one
   * field, and non-derived cells and unknown headers are skipped.
   */
  public void generateMySqlDBStatsData(TimeBasedTestRunData tbtrdData, ExtendedKPIDataDTO extendedKPIDataDTO, TimeBasedTestRunData todayTestRunData)
  {
    try
    {
      HashMap<String, ArrayList<KPITableCellInfo>> mySqlDbTblStatsMap = extendedTierInfo.getMySqlTblStatsMap();
      ArrayList<KPIStatsDBInfo> mySqlDBStatsDtoList = new ArrayList<KPIStatsDBInfo>();
      
      if(mySqlDbTblStatsMap == null || mySqlDbTblStatsMap.size() == 0)
      {
        logger.error("mySqlDbTblStatsMap is coming empty or null. mySqlDbTblStatsMap = {}", mySqlDbTblStatsMap);
        extendedKPIDataDTO.setMySqlStatsDataDtoList(null);
        return;
      }
      
      MySqlDBDataStatsDto mySqlDbStatsDataDto = null;
      
      String tierName;
      ArrayList<KPITableCellInfo> kpiTableCellInfo = null;
      KPITableCellInfo cellInfo = null;
      int derivedGraphNumber;
      GraphStats graphStats;
      double value;
      
      for (Iterator iterator = mySqlDbTblStatsMap.keySet().iterator(); iterator.hasNext();) 
      {
        tierName = (String) iterator.next();
        logger.debug("CHECK TierName Processing = {}", tierName);
        
        mySqlDbStatsDataDto = new MySqlDBDataStatsDto();
        mySqlDbStatsDataDto.setAcTName(tierName);
        mySqlDbStatsDataDto.settName(getTierMappedName(tierName));
        mySqlDbStatsDataDto.setgName(kpiGroupMappingProperites.getProperty(tierName));
        
        mySqlDBStatsDtoList.add(mySqlDbStatsDataDto);
        
        kpiTableCellInfo = mySqlDbTblStatsMap.get(tierName);
        for (int i = 0; i < kpiTableCellInfo.size(); i++) 
        {
          cellInfo = kpiTableCellInfo.get(i);
          if(cellInfo == null)
          {
            logger.error("kpiTableCellInfo is null for tierName = {}", tierName);
            continue;
          }
          
          graphStats = null;
          if(cellInfo.isDerivedGraph())
          {
            derivedGraphNumber = ExtendedKPIUtils.getDerivedGraphNumberUsingHashCode(cellInfo);
            if(tbtrdData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber) == null)
            {
              logger.error("DerivedInfo is null for derivedGraphNumber  = {} , with tier Name = {}", derivedGraphNumber, tierName);
              continue;
            }
            graphStats = tbtrdData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, graphStats);
          }
          else
            continue;
          
          if(graphStats == null)
          {
            logger.error("graphStats is null for tierName = {} , with derivedGraphNumber = {}", tierName, derivedGraphNumber);
            continue;
          }
          logger.debug("graph stats for derived Graph number = {} is = {}", derivedGraphNumber, graphStats);
          
          value = TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0 : graphStats.getAvgData();
          
          if(cellInfo.getHeaderName().equals("REQ_PER_SEC"))
            mySqlDbStatsDataDto.setRequestsPerSec(value);
          else if(cellInfo.getHeaderName().equals("QUERY_AVG_RUNTIME"))
            mySqlDbStatsDataDto.setQueryAvgRunTime(value);
          else if(cellInfo.getHeaderName().equals("CONNECTIONS_USED_PCT"))
            mySqlDbStatsDataDto.setConnectionUsed(value);
          else if(cellInfo.getHeaderName().equals("MAX_CONNECTIONS"))
            mySqlDbStatsDataDto.setMaxUsedConnections(value);
          else if(cellInfo.getHeaderName().equals("AVAILABLE_MEMORY"))
            mySqlDbStatsDataDto.setAvailMemory(value);
          else if(cellInfo.getHeaderName().equals("CPU_UTILIZATION"))
            mySqlDbStatsDataDto.setCpuUtilization(value);
          else if(cellInfo.getHeaderName().equals("QUERY_ERROR_PER_SEC"))
            mySqlDbStatsDataDto.setQueryErrorPerSec(value);
        }
      }
      
      extendedKPIDataDTO.setMySqlStatsDataDtoList(mySqlDBStatsDtoList);
    }
    catch (Exception e)
    {
      logger.error("Exception occurs while creating redid data", e);
    }
  }

  /**
   * Copies the first size entries, turning NaN (the only value not equal to itself) and negatives
   * into 0. Example: [3, NaN, -2, 4] with size 3 gives [3, 0, 0]. An input shorter than size
   * throws.
   */
  public double[] getArrayWithSpeSize(double[] arr, int size)
  {
    double[] graphSampleValues = new double[size];

    for(int i = 0; i < graphSampleValues.length; i++)
    {
      if(arr[i] != arr[i] || arr[i] < 0)   // NaN check 
      {
        graphSampleValues[i] = 0;
        continue;
      }
      graphSampleValues[i] = arr[i];
    }

    return graphSampleValues;
  }
  /**
   * With flag true, all six value fields are first reset to -1. The stats are then attached as
   * PVS, RES or CPU according to the graph type; any other type attaches nothing.
   */
  private void setStatsObj(String graphType, ExtendedKPIDataDTO.table2 tbl2, ExtendedKPIDataDTO.table2.Stats statsObj, boolean flag)
  {
    try
    {
    if(flag)
    {
      statsObj.setHr(DEFAULT_VALUE);
      statsObj.setMint(DEFAULT_VALUE);
      statsObj.setDmax(DEFAULT_VALUE);
      statsObj.setPctl(DEFAULT_VALUE);
      statsObj.setPctl95(DEFAULT_VALUE);
      statsObj.setPctl99(DEFAULT_VALUE);
    }

    if(graphType.equals(ExecDashboardConstants.STR_TIER_PVS))
      tbl2.setPvs(statsObj);
    else if(graphType.equals(ExecDashboardConstants.STR_TIER_RES))
      tbl2.setRes(statsObj);
    else if(graphType.equals(ExecDashboardConstants.STR_TIER_CPU))
      tbl2.setCpu(statsObj);
    }catch(Exception e)
    {
      logger.error("printStackTrace -> ", e); 
    }
  }

  /**
   * Only the part before the first comma is looked up. An unmapped key is returned unchanged.
   * Example: a key "X,Y" returns the mapping for "X", or "X" itself if there is none.
   */
  public String getTierMappedName(String key)
  {
    try
    {
      if(key.contains(","))
        key = key.split(",")[0];

      if(!kpiMappingProperites.containsKey(key)) 
        return key;

      String value = kpiMappingProperites.getProperty(key);
      return value;
    }catch(Exception e) { logger.error("printStackTrace -> ", e); }

    return key;
  }

  public PercentileDataDTO getPercentileDataDTO()
  {
    return percentileDataDTO;
  }

  public void setPercentileDataDTO(PercentileDataDTO percentileDataDTO)
  {
    this.percentileDataDTO = percentileDataDTO;
  }
  public byte getPctIdx()
  {
    return pctIdx;
  }
  public void setPctIdx(byte pctIdx)
  {
    this.pctIdx = pctIdx;
  }
 /**
  * Reads the view config from kpiViewInfo.json under the work path with Gson. It returns null when
  * the file is missing or reading fails, and a null config makes generateJSON skip the
  * order/revenue table.
  */
 private static  KpiViewConfig getKPIViewFromConfiguration()
  {
  try
  {
    KpiViewConfig kpiViewConfig = new KpiViewConfig();

    String filePath = Config.getWorkPath() + "/webapps/sys/kpiViewInfo.json";
    logger.debug("File Path is : {}", filePath);
    Gson gson = new Gson();
    
    File jsonFile = new File(filePath);
    if(jsonFile.exists() == false)
      return null;
    
    try(JsonReader reader = new JsonReader(new FileReader(jsonFile)))
    {
      kpiViewConfig = gson.fromJson(reader, KpiViewConfig.class);
    }
    return kpiViewConfig;
  }catch(Exception e)
  {
    logger.error("printStackTrace -> ", e);
  }

  return null;

  }


  /**
   * Builds tier info and a one-hour type 2 data set for a fixed test run, then generates with that
   * data set as both primary and comparison run. Being the same object makes isTBTRDSame true, so
   * the today cells come from the comparison run's last samples.
   */
  public static void main(String[] args)
  {
  try{
      int testRun = 11111;
      
      GraphNames graphNames = new GraphNames(false, testRun, (String[][])null, null, null, "20190605001931", "178", false, false);
      TierInfoJSONParser.DEBUG = true;
      ExtendedTierInfo tierInfo = new ExtendedTierInfo(testRun, graphNames);
      Config.logFilePrefix = "";    

      ExtendedKPIJSONGenerator kpiJson = new ExtendedKPIJSONGenerator(tierInfo);

      GraphUniqueKeyDTO graphDTOs[] = tierInfo.chkGetAllGraphDTOFromTiersAndBackends();

      DerivedDataDTO derivedDataDTO = tierInfo.checkAndGetDerivedDataDTO();

      String startTime = ExecutionDateTime.convertFormattedDateToMilliscond("06/05/19 00:00:00", "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
      String endTime = ExecutionDateTime.convertFormattedDateToMilliscond("06/05/19 01:00:00", "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";

      int testDuration = graphNames.getInterval();
      // The graph interval is divided by 1000 before it is passed as the data interval.
      int interval = testDuration/ 1000 ;
      ModuleDebugLevel.testRunDataLog = 1;
      ModuleDebugLevel.KPILogs = 1;

      ReportData reader = new ReportData(testRun);
      reader.setTestRun_Partition_Type(1);
      reader.reporting = true;
      reader.setDerivedDataDTO(derivedDataDTO);

      // Type 2 with explicit start and end strings, matching the range used for the data request
      // below.
      TestRunDataType testRunDataType = new TestRunDataType(2, interval, 60, startTime + "", endTime + "", true, false);

      TimeBasedTestRunData testRunData = reader.getReqTimeBasedTestRunData(true, startTime + "", endTime + "", "NA", interval, 1, true, testDuration, 9, "sample-user", graphDTOs, testRunDataType); 
      ExtendedKPIDataDTO object = kpiJson.generateJSON(testRunData, testRunData, "SCS" , new ExtendedGraphicalInfo(), getKPIViewFromConfiguration(), true);
      System.out.println("extendedKPIDataDTO = " + object.cnvrtObjToJSONString());
    }catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
    }
  }
}
