/*
 * Holds one alert baseline's settings (trend type, time window, list of special-day
 * configurations) together with transient per-day state worked out at runtime. Static methods load
 * baselines either from one serialized baselineConfig.obj per subdirectory of the baseline work
 * directory or from a single JSON file. On load they derive the day count for manual date ranges,
 * trim names and append an in-memory default load-index baseline when none was found. Saving goes
 * through Java serialization into a per-name directory or through Jackson JSON, and deletion
 * removes per-name directories; every name is turned into a path by getFilePath. On the instance
 * side, setCurDayType chooses which special-day entry applies to a date according to trendType,
 * and setCurHour depends on trendType already being set.
 */
package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import pac1.Bean.AlertEx.AlertEventDays;
import pac1.Bean.AlertEx.AlertSetting;

/**
 * Jackson skips the four runtime fields and any unknown JSON keys, so the JSON file carries only
 * configuration; the transient keyword keeps the same fields out of the .obj files.
 */
@JsonIgnoreProperties(value = {"ruleRefCount", "curDayType", "curHour", "curBDType"}, ignoreUnknown = true)
public class BaselineConfig implements Serializable
{
  private static final Logger logger = LogManager.getLogger(BaselineConfig.class);

  // A fixed serialVersionUID lets existing baselineConfig.obj files still deserialize after
  // compatible class changes.
  private static final long serialVersionUID = 6840752854775285706L;
  
  private boolean defaultBaseline = false;
  // setCurDayType treats 0, 1 and 4 as a single day type 0, uses special-day lookup for 2 and
  // golden-baseline lookup for 3; any other value leaves the current day types unchanged.
  private byte trendType = 0;
  private int baselineId = -1;

  private String baselineName;
  // time period 1 means a manual start/end date range
  private byte timePeriod = 0;
  // For timePeriod 1 both loaders overwrite this with a count derived from the start/end range, so
  // a stored value is only meaningful for other periods.
  private short lastNumDays;
  // Epoch milliseconds, as shown by the loaders subtracting the two values and dividing by
  // 86400000 ms per day.
  private long startDateTimeSTR;
  private long endDateTimeSTR;

  // Null until set, and setCurDayType (trend types 2 and 3) and copyBaselineConfig both
  // dereference it; the default load baseline gets an empty list for that reason.
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList = null;
  // Plain counter with no bounds checking; it is changed only through the inc, dec, reset and set
  // methods.
  private transient int ruleRefCount;
  // Starts at -1 for objects built with new or by Jackson, but Java deserialization of a
  // Serializable class skips field initializers, so a baseline read from a .obj file starts at 0
  // until setCurDayType runs.
  private transient short curDayType = -1;
  private transient byte curHour;
  // Same as curDayType except for trend type 3, where it comes from getCurrBDDayType, which can
  // fall back to a default entry.
  private transient short curBDType = 0; //BDType= baseline Day Type

  public boolean isDefaultBaseline()
  {
    return defaultBaseline;
  }

  public void setDefaultBaseline(boolean defaultBaseline)
  {
    this.defaultBaseline = defaultBaseline;
  }

  public short getCurBDType()
  {
    return curBDType;
  }

  public int getRuleRefCount()
  {
    return ruleRefCount;
  }

  public void incRuleRefCount()
  {
    ruleRefCount = ruleRefCount + 1;
  }

  public void decRuleRefCount()
  {
    ruleRefCount = ruleRefCount - 1;
  }

  public void resetRuleRefCount()
  {
    ruleRefCount = 0;
  }

  public void setRuleRefCount(int ruleRefCount)
  {
    this.ruleRefCount = ruleRefCount;
  }

  public byte getCurHour()
  {
    return curHour;
  }

  public void setCurHour(byte curHour)
  {
    // The hour is stored first and then overridden, so for trend type 0 every caller sees hour
    // index 0; trendType must be set before this call, because changing it later does not revisit
    // the stored hour.
    this.curHour = curHour;
    if(trendType == 0)
      this.curHour = 0;
  }

  public short getCurDayType()
  {
    return curDayType;
  }

  public void setCurDayType(Calendar cal)
  {
    // This mutates the caller's Calendar. The helpers compare timestamps with ==, against stored
    // dates passed through AlertUtility.getDateTS, so any leftover time of day would keep a date
    // from matching.
    cal.set(Calendar.MINUTE, 0); // IMP, set to 0
    cal.set(Calendar.SECOND, 0); // IMP, set to 0
    cal.set(Calendar.MILLISECOND, 0); // IMP, set to 0
    cal.set(Calendar.HOUR_OF_DAY, 0); // IMP, set to 0

    // A single-day-type trend keeps both indexes at 0, which is a valid index into any non-empty
    // special-day list.
    if ((trendType == 0) || (trendType == 1) || (trendType == 4))
    {
      curDayType = 0;
      curBDType =0;
    }
    else if (trendType == 2)
    {
      curDayType = SpecialDayConfiguration.getCurDayType(arrSpecialDayConfigurationList, cal);
      curBDType = curDayType;
    }
    else if (trendType == 3)//Golden Baseline
    {
      // Example: entries [0: default, 1: eventDayID 5]. On event day 5 both indexes become 1. On a
      // date matching nothing, curDayType is -1 while curBDType falls back to default index 0.
      curDayType = getGoldBaselineCurDayType(cal);
      curBDType = getCurrBDDayType(cal);
      
    }
    logger.debug("For date:{}, Trend Type:{}, Current Day Type:{}, Current BD Type:{}, Current Hour Index:{} ",new Date(cal.getTimeInMillis()), trendType, curDayType, curBDType, curHour);
  }

  private short getCurrBDDayType(Calendar currCal)
  {
    try
    {
      // The scan works out the index of the special-day entry that applies to the date. An
      // event-day match records an index but keeps scanning, a mapped-date match wins at once and
      // ends the loop, and with no match the last entry flagged default is used. Example: [0
      // default, 1 event 3, 2 mapped to today] on event day 3 gives 1 first, then 2 at the mapped
      // check. The result is -1 with no match and no default, or on any exception such as a null
      // list.
      short dayType = -1;
      byte eventDayID=-1;

      // A value of -1 is treated as "not an event day" by both lookups.
      eventDayID = AlertEventDays.isEventDay(currCal);

      // current date time stamp for date
      long currTS = currCal.getTimeInMillis();

      logger.debug("Event Day:{}, Current Date/Time:{} ",eventDayID, new Date(currTS));

      short iDefault =-1;
      for (short i = 0; i < arrSpecialDayConfigurationList.size(); i++)
      {
        SpecialDayConfiguration specialDayConfiguration = arrSpecialDayConfigurationList.get(i);

        logger.debug("SpecialDayConfiguration[{}]:{}",i, specialDayConfiguration);

        // If several entries are flagged default, the last one seen is the fallback.
        if(specialDayConfiguration.isDefaultFlag())
          iDefault=i;

        if(specialDayConfiguration.getEventDayID() != -1 && eventDayID != -1)
        {
          if(specialDayConfiguration.getEventDayID() == eventDayID)
          {
            logger.debug("{}, is an Event Day.",new Date(currTS));
            dayType = i;
          }
        }

        // This check comes after the event check in the same pass, so a mapped entry overrides an
        // event match found at an earlier index.
        if(isCurrentDayMapped(currTS, specialDayConfiguration.getMappedFutureDate()) == 1)
        {
          logger.debug("{}, is Mapped",new Date(currTS));
          dayType = i;
          break;
        }
      }
      if(dayType < 0)
      {
        logger.debug("{}, is neither an Event Day nor mapped with any Golden Baseline Day. So using default Golden Day.",new Date(currTS));
        dayType=iDefault;
      }
      return dayType;
    }
    catch (Exception e)
    {
      logger.error("Exception - ",e);
      return -1;
    }
  }
  
  private byte isCurrentDayMapped(long currTS, ArrayList<Long> mappedFuturedate)
  {
    try
    {
      // Returns 1 as soon as one stored date, normalized by AlertUtility.getDateTS, equals currTS
      // exactly, and 0 otherwise; a null list or other exception is logged and also yields 0.
      long mappDate; 
      logger.debug("Current Date:{}",new Date(currTS));
      for(int i =0; i< mappedFuturedate.size(); i++)
      {
        mappDate = (mappedFuturedate.get(i).longValue());
        mappDate = AlertUtility.getDateTS(mappDate);
        logger.debug("Mapped Date at index [{}]: {}", i, new Date(mappDate));
        if(currTS == mappDate)
        {
          logger.debug("Current Day matched with Mapped Day.");
          return 1;
        }
      }      
    }
    catch(Exception e)
    {  
      logger.error("Exception occur while mapped current day:", e);
    }
    return 0; 
  }

  private short getGoldBaselineCurDayType(Calendar currCal){

    // Returns the first index whose event id or custom date matches the day, scanning in list
    // order. Unlike getCurrBDDayType it has no default fallback and does not look at mapped future
    // dates, so an unmatched day gives -1.
    try
    {
      byte eventDayID = AlertEventDays.isEventDay(currCal);  
      short dayType = -1;
      // current date time stamp for date
      long currTS = currCal.getTimeInMillis();

      logger.debug("Event Day:{}, Current Date/Time: {}",eventDayID, new Date(currTS));
      
      for (short i = 0; i < arrSpecialDayConfigurationList.size(); i++)
      {
        SpecialDayConfiguration specialDayConfiguration = arrSpecialDayConfigurationList.get(i);

        logger.debug("SpecialDayConfiguration[{}]: {}",i, specialDayConfiguration);
        
        if(specialDayConfiguration.getEventDayID() != -1 && eventDayID != -1)
        {  
          if(specialDayConfiguration.getEventDayID() == eventDayID)//current day is event day 
          {
            logger.debug("{}, is an Event Day.",new Date(currTS));
            dayType = i;
            return dayType;
          }
        }
        if(customEventDay(currTS, specialDayConfiguration.getDate()) == 1)
        {
          dayType = i;
          return dayType;
        }
      }
      return dayType;
    }
    catch (Exception e)
    {
      logger.error("Exception - ",e);
      return -1;
    }  
  }

  private byte customEventDay(long currTS, ArrayList<Long> goldenDate)
  {
    // Same matching rule as isCurrentDayMapped, but applied to the entry's own dates: 1 on the
    // first exact normalized match, and 0 on no match or any exception.
    long goldDayTS;
    try
    {
      logger.debug("Current Date: {}",new Date(currTS));
      for(int i =0; i < goldenDate.size(); i++)
      {
        goldDayTS = goldenDate.get(i).longValue();
        goldDayTS = AlertUtility.getDateTS(goldDayTS);
        logger.debug("gold Day TS: {}",new Date(goldDayTS));
        if(currTS == goldDayTS)
        {
          logger.debug("Current Day matched with Custom Event Day.");
          return 1;
        }
      }
    }
    catch(Exception e)
    { 
      logger.error("Exception: ",e);
    }
    return 0;
  }
  //getter and setter methods
  public byte getTrendType()
  {
    return trendType;
  }

  public void setTrendType(byte trendType)
  {
    this.trendType = trendType;
  }

  public int getBaselineId()
  {
    return baselineId;
  }

  public void setBaselineId(int baselineId)
  {
    this.baselineId = baselineId;
  }
  
  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

  public byte getTimePeriod()
  {
    return timePeriod;
  }

  public void setTimePeriod(byte timePeriod)
  {
    this.timePeriod = timePeriod;
  }

  public int getLastNumDays()
  {
    // The short field is widened to int on the way out, while the setter still takes a short.
    return lastNumDays;
  }

  public void setLastNumDays(short lastNumDays)
  {
    this.lastNumDays = lastNumDays;
  }

  public long getStartDateTimeSTR()
  {
    return startDateTimeSTR;
  }

  public void setStartDateTimeSTR(long startDateTimeSTR)
  {
    this.startDateTimeSTR = startDateTimeSTR;
  }

  public long getEndDateTimeSTR()
  {
    return endDateTimeSTR;
  }

  public void setEndDateTimeSTR(long endDateTimeSTR)
  {
    this.endDateTimeSTR = endDateTimeSTR;
  }

  public ArrayList<SpecialDayConfiguration> getArrSpecialDayConfigurationList()
  {
    return arrSpecialDayConfigurationList;
  }

  public void setArrSpecialDayConfigurationList(ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList)
  {
    this.arrSpecialDayConfigurationList =  arrSpecialDayConfigurationList;
  }

  public static ArrayList<BaselineConfig> readAlertBaselinesFromFile(String product)
  {
    // Each subdirectory of BASELINE_WORK_PATH is treated as one baseline holding
    // baselineConfig.obj. A missing file, unreadable stream, wrong type or null name skips that
    // entry, and any outer exception returns whatever was collected. The product argument only
    // decides whether a default load baseline is appended, while the skip of the load directory
    // asks RuleUtility for the product name.
    BaselineConfig baselineConfig = null;
    Object object;

    String baselinePath, baselineDirPath, objPath;
    File baselineConfigFile, baselineDir, baselineSubDir;

    ArrayList<BaselineConfig> arrBaselineList = new ArrayList<BaselineConfig>(); // to store all alert Baseline

    boolean isLoadBaseLinePresent = false;

    try
    {
      baselinePath = AlertConstants.BASELINE_WORK_PATH;
      baselineDir = new File(baselinePath);

      if (baselineDir.isDirectory())
      {
        // File.list gives no ordering guarantee, so the result list follows the filesystem's
        // order.
        String[] baselineDirs = baselineDir.list();

        for (int idx1 = 0; idx1 < baselineDirs.length; idx1++)
        {
          if(baselineDirs[idx1].equals("Load Index Based Baseline"))
          {
            // The directory counts as present even when it is skipped below, which keeps the
            // default from being added for that directory name.
            isLoadBaseLinePresent = true;

            if (RuleUtility.getProductName().equals("NVSM"))
              continue;
          }

          // The entry name is appended directly, so the path is only inside the work directory
          // when BASELINE_WORK_PATH ends with a separator.
          baselineDirPath = AlertConstants.BASELINE_WORK_PATH +baselineDirs[idx1];

          baselineSubDir = new File(baselineDirPath);

          if (!baselineSubDir.isDirectory())
          {
            logger.error("Directory{} is not present at {}",baselineDirs[idx1], baselineDirPath);
            continue;
          }

          objPath = AlertConstants.BASELINE_WORK_PATH +baselineDirs[idx1]+ "/" +"baselineConfig.obj";
          logger.debug("Loading Baseline Config: {}",objPath);
          baselineConfigFile = new File(objPath);

          if (baselineConfigFile.exists())
          {
            BaselineConfig baselineConfigObject = null;
            object = null;
            try (FileInputStream fis = new FileInputStream(baselineConfigFile))
            {
              // The ObjectInputStream is closed explicitly, while the FileInputStream is also
              // closed by try-with-resources.
              ObjectInputStream ois = new ObjectInputStream(fis);
              object = ois.readObject();
              ois.close();
            }
            catch (Exception e)
            {
              logger.error("Exception in reading baseline object at path: {}", objPath, e);
              continue;
            }

            // A null name is rejected here because the trim further down would otherwise throw and
            // abort the whole load.
            if (!(object instanceof BaselineConfig) || ((BaselineConfig) object).getBaselineName() == null)
            {
              logger.error("Object is not of BaselineConfig or has no name at path: {}",objPath);
              continue;
            }

            baselineConfigObject = (BaselineConfig) object;

            // manual time period: derive the number of days from the date range, a partial day counts as one
            if(baselineConfigObject.getTimePeriod() == 1)
            {
              // Example: a range of 90,000,000 ms is 1 whole day (86,400,000) with 3,600,000 left
              // over, so noOfDays becomes 2. The remainder is always below one day, so the int
              // cast keeps it; a negative range leaves a negative or zero remainder and no
              // increment.
              short noOfDays = (short)(int)((baselineConfigObject.getEndDateTimeSTR() - baselineConfigObject.getStartDateTimeSTR())/ 86400000L);
              if((int)((baselineConfigObject.getEndDateTimeSTR() - baselineConfigObject.getStartDateTimeSTR()) % 86400000L) > 0)
                noOfDays++;

              baselineConfigObject.setLastNumDays(noOfDays);
            }

            // The same object is trimmed and then added, because the cast on the next line refers
            // to the same reference.
            baselineConfigObject.setBaselineName(baselineConfigObject.getBaselineName().trim());
            arrBaselineList.add((BaselineConfig)object);
          }
        }
      }
      else
      {
        logger.warn("Baseline directory does not exist at path: {}. Baselines may not be configured",baselinePath);
      }

      logger.info("Load Baseline is present in baselined object or not:{}",isLoadBaseLinePresent);
      // The default baseline exists only in the returned list and is not written to disk.
      if(!isLoadBaseLinePresent && !(product.equals("NVSM")))
      {
        logger.info("Load Baseline is not present so going to add new load index based baseline without load configuration.");

        // Same values as setDefaultLoadBaseline: trend type 4, last 30 days, relative period,
        // empty special-day list.
        baselineConfig = new BaselineConfig();
        baselineConfig.setBaselineName("Load Index Based Baseline");
        baselineConfig.setTrendType((byte) 4);
        baselineConfig.setLastNumDays((short) 30);
        baselineConfig.setTimePeriod((byte) 0);
        baselineConfig.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
        arrBaselineList.add(baselineConfig);
      }
     }
    catch(Exception e)
    {
      logger.error("Exception in reading file:", e);
    }
    return arrBaselineList;
  }

  public static ArrayList<BaselineConfig> readBaselineConfigFromJsonFile(String product)
  {
    BaselineConfig data = null;
    BaselineConfig[] baselineConfigList;
    
    // When the alert config directory exists but the JSON file does not, the result is just the
    // default load baseline. Otherwise the file is read, unnamed or null entries are dropped,
    // manual ranges get their day count, and the default is appended if no entry is named exactly
    // "Load Index Based Baseline". An exception returns the entries gathered so far.
    String baselineConfigObjPath = AlertConstants.ALERT_WORK_PATH + "baselineConfig.json";
    boolean isLoadBaseLinePresent = false;
    ArrayList<BaselineConfig> configList = new ArrayList<BaselineConfig>();

    try
    {
      if (RuleUtility.isAlertConfDirExist() == true && (new File(baselineConfigObjPath)).exists() == false)
      {
        logger.info("Baseline Config file doesn't exist, so creating new BaselineConfig array");

        setDefaultLoadBaseline(configList);
        return configList;
      }

      baselineConfigList = (BaselineConfig[])AlertUtility.readJsonFileToObject(new BaselineConfig[1], baselineConfigObjPath);

      logger.trace("baselineConfigList:{}", Arrays.toString(baselineConfigList));
      // A null array returns an empty list, without the default load baseline.
      if(baselineConfigList == null)
      {
        logger.error("BaselineConfig array is null. So returning...");
        return configList;
      }
      
      for (int i = 0; i < baselineConfigList.length; i++)
      {
        data = baselineConfigList[i];
        if (data != null && data.getBaselineName() != null)
        {
          // The name is compared before trimming, so a stored name with surrounding spaces does
          // not count as the load baseline and a second one gets appended.
          if(data.getBaselineName().equals("Load Index Based Baseline"))
            isLoadBaseLinePresent = true;

          if(data.getTimePeriod() == 1)
          {
            // Same day-count rule as the object-file loader: whole days plus one for any partial
            // day.
            short noOfDays = (short)(int)((data.getEndDateTimeSTR() - data.getStartDateTimeSTR())/ 86400000L);
            if((int)((data.getEndDateTimeSTR() - data.getStartDateTimeSTR()) % 86400000L) > 0)
              noOfDays++;

            data.setLastNumDays(noOfDays);
          }

          data.setBaselineName(data.getBaselineName().trim());
          configList.add(data);
        }
      }

      if(!isLoadBaseLinePresent)
      {
        logger.info("Load Baseline is not present so going to add new load index based baseline without load configuration.");

        setDefaultLoadBaseline(configList);

      }
    }
    catch (Exception e)
    {
      logger.error("Exception in reading file ", e);
    }
    logger.trace("BaselineConfig:{}",configList);

    return configList;
  }

  private static void setDefaultLoadBaseline(ArrayList<BaselineConfig> configList)
  {
    // The empty special-day list keeps setCurDayType and copyBaselineConfig from dereferencing
    // null on this entry.
    BaselineConfig data;
    data = new BaselineConfig();
    data.setBaselineName("Load Index Based Baseline");
    data.setTrendType((byte) 4);
    data.setLastNumDays((short) 30);
    data.setTimePeriod((byte) 0);
    data.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
    configList.add(data);
  }

  public static boolean writeBaselineConfigIntoJsonFile(Object baselineConfigObj)
  {
    // The whole argument is written as one pretty-printed JSON document, replacing the previous
    // file contents; it returns false with the error logged on any exception.
    String baselineConfigObjPath = AlertConstants.ALERT_WORK_PATH+ "baselineConfig." + "json";

    try
    {
      File outputFile = new File(baselineConfigObjPath);
      if(!outputFile.exists())
      {
        // Ownership is changed only when the file is first created, so an existing file keeps its
        // current owner.
        outputFile.createNewFile();
        AlertUtility.changeOwnerOfFile(baselineConfigObjPath, "appuser.appuser");
      }

      ObjectMapper mapper = new ObjectMapper();
      // Null fields such as an unset name or special-day list are left out of the JSON rather than
      // written as null.
      mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
      mapper.writerWithDefaultPrettyPrinter().writeValue(outputFile, baselineConfigObj);
      return true;
    }
    catch (Exception e)
    {
      logger.error("Exception in writing to file: {}",baselineConfigObjPath, e);
      return false;
    }
  }

  //delete baseline directories of the given baseline names
  public static boolean deleteBaselineConfigFromJsonFile(String[] arrBaselineName, StringBuffer responseStr)
  {
    // Deletes each named baseline directory under BASELINE_WORK_PATH along with its direct files,
    // and appends per-name warnings plus one summary to responseStr. It returns true unless an
    // exception escapes, even when nothing was deleted.
    String metaFileName, baselinePath, inputFilePath;
    int successFullCount = 0;
    String succ = "";

    try
    {
      // A null or empty array returns true without appending anything to responseStr.
      if (arrBaselineName == null || arrBaselineName.length <= 0)
        return true;

      baselinePath = AlertConstants.BASELINE_WORK_PATH;
      File baselineDir = new File(baselinePath);
      if(baselineDir.isDirectory())
      {
        for (int i = 0; i < arrBaselineName.length; i++)
        {
          metaFileName = arrBaselineName[i];
          // Existence is checked before getFilePath because getFilePath creates the directory;
          // without this flag a missing baseline would look present.
          boolean dirExisted = new File(baselinePath + metaFileName).exists();

          // create baseline path for each baseline
          inputFilePath = getFilePath(metaFileName);
          if (inputFilePath == null)
          {
            logger.error("Baseline name is not valid: {}", arrBaselineName[i]);
            responseStr.append("Warning - Baseline name " + arrBaselineName[i] + " is not valid. \n");
            continue;
          }
          File dirMetaFile = new File(inputFilePath);

          logger.debug("going to delete baseline:{}, from path: {}", arrBaselineName[i], dirMetaFile.getAbsolutePath());

          if (!dirExisted)
          {
            // Removes the empty directory that getFilePath just created for a name that did not
            // exist.
            dirMetaFile.delete();
            logger.error("Baseline directory is not exists at {}", dirMetaFile.getAbsolutePath());
            responseStr.append("Warning - Baseline directory " + arrBaselineName[i] + " doesnot exists. \n");
            continue;
          }

          // Only direct entries are removed; a non-empty subdirectory survives, which makes the
          // directory delete below fail and that name is not counted.
          String[] baselineFiles = dirMetaFile.list();

          for(int idx = 0; idx < baselineFiles.length; idx++)
          {
            File baselineFile = new File(dirMetaFile.getAbsolutePath() + "/" +baselineFiles[idx]);
            logger.debug("going to delete baseline object {}, from path: {}", baselineFiles[idx], baselineFile.getAbsolutePath());
            baselineFile.delete();
          }
            

          if(dirMetaFile.delete())
          {
            if(succ.equals(""))
              succ = arrBaselineName[i];
            else
              succ = succ+", "+arrBaselineName[i];
            
            successFullCount++;
            logger.debug("{} deleted successfully.", arrBaselineName[i]);
          }
          else
          {
            logger.error("Error in deleting directory {} because is not empty.", arrBaselineName[i]);
          }
        }
        // The message is chosen by how many deletions succeeded: none gives a warning, one the
        // singular form, and more the plural form.
        if(successFullCount == 0)
          responseStr.append("Warning - No baseline has been deleted. \n");
        else if(successFullCount ==  1)
          responseStr.append("Baseline '"+succ+"' has been deleted successfully. \n");
        else
          responseStr.append("Baselines '"+succ+"' have been deleted successfully. \n");
      }
      else
      {
        logger.error("Baseline directory is not present at path: {} ",baselinePath);
        responseStr.append("Baseline directory  doesnot exist at path = " + baselineDir.getAbsolutePath() +" \n");
      }
    }
    catch (Exception e)
    {
      logger.error("Exception in deleting baseline: {}",e);
      return false;
    }
    return true;
  }

  public static boolean writeAlertBaseline(BaselineConfig baselineConfig, StringBuffer responseStr)
  {
    File baselineConfigFile;
    String baselineConfigObjPath, filePath, baselineName;

    FileOutputStream fos = null;
    ObjectOutputStream out;

    try
    {
      if(baselineConfig == null)
      {
        logger.error("BaselineConfig object is comming null so returning false.");
        responseStr.append("Warning - Baseline is not valid.");
        return false;
      }
      baselineName = baselineConfig.getBaselineName();
      filePath = getFilePath(baselineName);
      if (filePath == null)
      {
        logger.error("Baseline name is not valid: {}", baselineName);
        responseStr.append("Warning - Baseline is not valid.");
        return false;
      }
      baselineConfigObjPath = filePath + "/" + "baselineConfig.obj";

      baselineConfigFile = new File(baselineConfigObjPath);

      // Opening with append false creates the file or truncates it, so the old object is fully
      // replaced.
      fos = new FileOutputStream(baselineConfigFile, false);
      out = new ObjectOutputStream(fos);

      if (!baselineConfigFile.exists())
      {
        logger.error("baseline file not exist so creating it at: {}", baselineConfigFile.getAbsolutePath());
        baselineConfigFile.createNewFile();
      }
      logger.debug("Going to write Baseline: {}", baselineConfigFile.getAbsolutePath());
      out.writeObject(baselineConfig);

      responseStr.append("Baseline " + baselineName+ " is successfully saved.");

      out.flush();

      out.close();
      fos.close();
      return true;
    }
    catch (Exception e)
    {
      logger.error("Exception in reading baseline object:", e);
      return false;
    }
    finally
    {
      try
      {
        // Closes the file stream again on every path, including when an exception is thrown before
        // the explicit closes.
        if (fos != null)
          fos.close();
      }
      catch (IOException e)
      {
        logger.error("Exception in closing baseline object:", e);
      }
    }
  }

  public static boolean deleteAlertBaseline(String[] arrBaselineName, StringBuffer responseStr)
  {
    // Same steps and messages as deleteBaselineConfigFromJsonFile: remember whether the directory
    // existed, resolve it through getFilePath, clear its direct files, then delete it and count
    // successes for the summary.
    String metaFileName, baselinePath, inputFilePath;
    int successFullCount = 0;
    String succ = "";

    try
    {
      if (arrBaselineName == null || arrBaselineName.length <= 0)
        return true;

      baselinePath = AlertConstants.BASELINE_WORK_PATH;
      File baselineDir = new File(baselinePath);
      if(baselineDir.isDirectory())
      {
        for (int i = 0; i < arrBaselineName.length; i++)
        {
          metaFileName = arrBaselineName[i];
          // Must run before getFilePath, which would create the directory and hide the fact that
          // it was missing.
          boolean dirExisted = new File(baselinePath + metaFileName).exists();
          inputFilePath = getFilePath(metaFileName);
          if (inputFilePath == null)
          {
            logger.error("Baseline name is not valid: {}", arrBaselineName[i]);
            responseStr.append("Warning - Baseline name " + arrBaselineName[i] + " is not valid. \n");
            continue;
          }
          File dirMetaFile = new File(inputFilePath);

          logger.debug("going to delete baseline: {} from path: {}", arrBaselineName[i], dirMetaFile.getAbsolutePath());

          if (!dirExisted)
          {
            // Undoes the directory getFilePath created for a name that was not there.
            dirMetaFile.delete();
            logger.error("Baseline directory is not exists at: {}", dirMetaFile.getAbsolutePath());
            responseStr.append("Warning - Baseline directory " + arrBaselineName[i] + " doesnot exists. \n");
            continue;
          }

          String[] baselineFiles = dirMetaFile.list();

          for(int idx = 0; idx < baselineFiles.length; idx++)
          {

            File baselineFile = new File(dirMetaFile.getAbsolutePath() + "/" +baselineFiles[idx]);
            logger.debug("going to delete baseline object {} from path: {}", baselineFiles[idx], baselineFile.getAbsolutePath());
            baselineFile.delete();
          }

          if(dirMetaFile.delete())
          {
            if(succ.equals(""))
              succ = arrBaselineName[i];
            else
              succ = succ+", "+arrBaselineName[i];
            successFullCount++;
            logger.info("{} deleted successfully.", arrBaselineName[i]);
          }
          else
          {
            logger.error("Error in deleting directory {} because is not empty.", arrBaselineName[i]);
          }
        }
        // None deleted gives a warning, one gives the singular message, and more give the plural
        // one.
        if(successFullCount == 0)
          responseStr.append("Warning - No baseline has been deleted. \n");
        else if(successFullCount ==  1)
          responseStr.append("Baseline '"+succ+"' has been deleted successfully. \n");
        else
          responseStr.append("Baselines '"+succ+"' have been deleted successfully. \n");
      }
      else
      {
        logger.debug("Baseline directory is not present at path {}", baselinePath);
        responseStr.append("Baseline directory  doesnot exist at path = " + baselineDir.getAbsolutePath() +" \n");
      }
    }
    catch (Exception e)
    {
      logger.error("Exception in deleting baseline {}",e);
      return false;
    }
    return true;
  }

  private static String getFilePath(String name)
  {
    logger.info("Baseline Name: {}"+name);

    // Returns BASELINE_WORK_PATH plus the name, creating the work directory and the named
    // directory as side effects. It returns null for a null name, a name that resolves outside the
    // work directory, or any exception.
    try
    {
      File baselineDirectory;
      String baselinePath = AlertConstants.BASELINE_WORK_PATH;
      baselineDirectory = new File(baselinePath);

      //Create baseline dir if it is not there.
      if (!baselineDirectory.exists())
      {
        logger.debug("Baseline directory is not exist at path {} so creating it.",baselinePath);
        // The work directory is created before the name check, so even a rejected name leaves it
        // in place.
        baselineDirectory.mkdirs();
      }

      String path = baselinePath + name;
      // The concatenation runs before the null check but cannot throw, so a null name still ends
      // up returning null here.
      if (name == null || !isInsideBaselineDir(baselinePath, path))
      {
        logger.error("Baseline path {} is outside of baseline directory {}", path, baselinePath);
        return null;
      }
      File directory = new File(path);

      if (!directory.exists())
      {
        logger.debug("Baseline name directory is not exist at path: {} so creating it.",path);
        directory.mkdirs();
      }
      logger.debug("File Path: {}", path);
      return path;
    }
    catch (Exception e)
    {
      logger.error("Exception: {}",e);
      return null;
    }
  }

  private static boolean isInsideBaselineDir(String baselinePath, String path) throws IOException
  {
    // Both paths are canonicalized, and the target must lie strictly below the base. Example: with
    // base "/x/b", the name "../y" resolves to "/x/y", which does not start with "/x/b/" and is
    // rejected, while "" or "." resolve to the base itself and fail the length check.
    String base = new File(baselinePath).getCanonicalPath();
    String target = new File(path).getCanonicalPath();
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    return target.startsWith(prefix) && target.length() > prefix.length();
  }

  public void onDayChange2(Calendar cal)
  {
    // Recomputes both day types for the new date without touching curHour, so the hour index
    // carries over until setCurHour is called.
    logger.debug("Previous Hour Index: {} ",curHour);
    setCurDayType(cal);
  }

  @Override
  public String toString()
  {
    // Includes the transient runtime fields, which is useful when logging a baseline at runtime.
    return "BaselineConfig [defaultBaseline ="+defaultBaseline+ ", baselineId =" + baselineId + "trendType=" + trendType + ", baselineName=" + baselineName + ", timePeriod=" + timePeriod
        + ", lastNumDays=" + lastNumDays + ", startDateTimeSTR=" + startDateTimeSTR + ", endDateTimeSTR=" + endDateTimeSTR + ", arrSpecialDayConfigurationList="
        + arrSpecialDayConfigurationList + ", ruleRefCount=" + ruleRefCount + ", curDayType=" + curDayType
        + ", curHour=" + curHour + ", curBDType=" + curBDType + "]";
  }


  public static void main(String[] args) 
  {
    // Diagnostic entry point: loads baselines from the object files and prints each one; the alert
    // setting is read only to report whether it has been saved.
    ArrayList<BaselineConfig> arrBaseline = readAlertBaselinesFromFile("NDE");
    
    AlertSetting alertSetting = AlertSetting.readAlertSettingFromFile();
    
    if(alertSetting == null)
      System.out.println("Alert Setting is not yet saved.");
    
    BaselineConfig baselineConfig;
    
    if(arrBaseline == null || arrBaseline.size() == 0)
    {
      System.out.println("Baseline Config is not yet saved.");   
      return;
    }
    
    for(int i=0; i< arrBaseline.size(); i++)
    {  
      baselineConfig = arrBaseline.get(i);
      System.out.println("---------------------------------------  baseline name = "+baselineConfig.getBaselineName()+" --------------------------------------");
      System.out.println(baselineConfig.toString());
      System.out.println("------------------------------------------------------- End of first Baseline data -------------------------------------------------------");
    }
    
  }

  public BaselineConfig copyBaselineConfig()
  {
    // Copies the configuration fields and deep-copies each special-day entry, but leaves runtime
    // state at constructor defaults (reference count 0, curDayType -1). The source list must not
    // be null, since its size is read first.
    BaselineConfig baselineConfig = new BaselineConfig();
    baselineConfig.defaultBaseline = this.defaultBaseline;
    baselineConfig.trendType = this.trendType;
    baselineConfig.baselineId = this.baselineId;
    baselineConfig.baselineName = this.baselineName;
    baselineConfig.timePeriod = this.timePeriod;
    baselineConfig.lastNumDays = this.lastNumDays;
    baselineConfig.startDateTimeSTR = this.startDateTimeSTR;
    baselineConfig.endDateTimeSTR = this.endDateTimeSTR;
    // Whatever the branch, the copy always ends up with a non-null list of its own, empty when the
    // source list is empty.
    if(arrSpecialDayConfigurationList.size() > 0)
    {
      for(SpecialDayConfiguration specialDayConfiguration : this.arrSpecialDayConfigurationList)
      {
        if(baselineConfig.getArrSpecialDayConfigurationList() == null){
          baselineConfig.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
        }  
        
        baselineConfig.getArrSpecialDayConfigurationList().add(specialDayConfiguration.copySpecialDayConfiguration());
      }
    }else{
      baselineConfig.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
    }  
    return baselineConfig;  
  }
}
