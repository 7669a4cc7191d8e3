/*
 * Turns web-server access log files into per-interval response-time samples aligned to a test run,
 * with one block of columns per vector. The constructor copies the import settings.
 * processFilesToGetData then sizes a blank sample array from the test-run times and builds one
 * vector object per configured name, with its files. It validates each file's first and last dated
 * lines and spreads the vectors over a thread pool that bins every line into its sample row.
 * Finally it turns the sums into averages and concatenates the vector blocks column-wise. The
 * isOrderServer flag, set while first lines are read, changes how later lines are tokenized.
 */
package pac1.Bean.IALParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JFrame;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ProgressBar;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class ParseAccessLogFile
{
  private String className = "ParseAccessLogFile";
  /**
   * Joins the levels of a vector name (level 0 is the tier, 1 the server, 2 the instance). The
   * constructor replaces it with the test run's HIERARCHICAL_VIEW setting, and it is used both to
   * split names and to build new ones.
   */
  String hierarchicalViewSeparator     = ">"; 
  /**
   * Values of timeZoneOption. Any other value makes convertTimeToMille parse in the formatter's
   * zone with no shift.
   */
  private final int STANDARD_TIME_ZONE               = 0; //for standard timezones like GMT +5.30
  private final int USER_DEFINED_TIME                = 1; //for user given zone time +01.01:01
  private final int SYNCHRONIZE_WITH_TESTRUN         = 3; //for using TestRun time zone by readjusting logs 
  
  /**
   * Values of durationImportOption, read in calculateSamplesWithColomn. Any other value imports
   * the whole test-run span.
   */
  private final int PERCENTAGE_TEST_RUN_DURATION  = 1;
  private final int SPECIFIED_DURATION            = 2;
  
  /**
   * Columns per sample row. Standard rows hold hits, response sum, lowest, highest and a count.
   * Extended rows hold seven six-column groups (overall, 1xx to 5xx, others) starting at 0, 6,
   * ..., 36, plus column 42.
   */
  private final int COLUMN_COUNT_FOR_STANDARD      = 5;
  private final int COLUMN_COUNT_FOR_EXTENDED      = 43;
  
  /**
   * Maps each vector name to its log file paths. Every key needs at least three
   * separator-delimited levels because initVectorFileDataObjectList reads levels 1 and 2 as server
   * and instance.
   */
  private Map<String,List<String>> vectorNameToFilesMap            = null;
  String fileSeperator                                             = "";
  /**
   * Column positions are one-based: every lookup subtracts one before indexing the tokenized line.
   */
  private int dateTimeFieldIndex                                   = 4;
  private int dataSizeFieldIndex                                   = 5;
  private int statusFieldIndex                                     = 7;
  private int responseTimeFieldIndex                               = 8;
  private int urlFieldIndex                                        = 6;
  /**
   * The constructor normalizes this to sec, mis or mic. calculateResTimeData divides by 1000 for
   * mis and by 1000000 for mic, so stored response times are in seconds.
   */
  String unitOption                                                = "mis"; //sec, mis and mic
  
  private final double CONVERTER_UNIT_SEC_TO_MICRO                = 1000000.00;
  private final double CONVERTER_UNIT_SEC_TO_MILI                 = 1000.00;
  
  /**
   * Output switches. All-URL fills each vector's own array, specific-URL fills one array per URL
   * pattern, and tier aggregation fills a per-thread array that is folded into one extra Overall
   * vector.
   */
  private boolean isForAllUrl                                      = true;
  private boolean isStandard                                       = true;
  private boolean isForSpecificURL           = false;
  private boolean isRequestLine              = false;
  private boolean isAggregateAtTierLevel     = false;
  /**
   * Pattern for the log's date column. Its length also caps how many characters convertTimeToMille
   * parses, so trailing text such as a zone offset is cut off.
   */
  private String  dataTimeFormat             = "dd/MMM/yyyy:hh:mm:ss";
  
  private int timeZoneOption                 = SYNCHRONIZE_WITH_TESTRUN;
  private String  timeZoneValue              = "";
  private int durationImportOption           = 0;
  private String durationImportValue         = "";
  private String dateTimeFormateForTestRun   = "dd/MM/yy HH:mm:ss"; 
  private String trStartTime                 = "";
  private String trEndTime                   = "";
  /**
   * Sample width in milliseconds. Row n of every sample array covers the interval starting at
   * test-run start plus n times this value.
   */
  private int trIntreval                     = 10000; //in MiliSec 
  private String trTimeZone                  = "Asia/calcutta";
  
  /**
   * Parallel lists: entry i of pageNameList names the vector for the URL pattern at entry i of
   * urlPatternList.
   */
  private List pageNameList                  = null;
  private List urlPatternList                = null;
  
  /**
   * Offset of the lowest-response column in each extended group (group n starts at n*6, so its
   * slot is n*6+2). calculateSamplesWithColomn seeds these with MAXIMUM_VALUE instead of NaN, so
   * the first real time replaces them.
   */
  private final int MAX_INDEX_AVG_RES        = 2;
  private final int MAX_INDEX_AVG_RES_1XX    = (1*6) +2;
  private final int MAX_INDEX_AVG_RES_2XX    = (2*6) +2;
  private final int MAX_INDEX_AVG_RES_3XX    = (3*6) +2;
  private final int MAX_INDEX_AVG_RES_4XX    = (4*6) +2;
  private final int MAX_INDEX_AVG_RES_5XX    = (5*6) +2;
  private final int MAX_INDEX_AVG_RES_OTHERS = (6*6) +2;
  
  /**
   * Seed for the lowest-response columns. Any real response time is smaller, and averageAllData
   * resets it to 0 for groups without hits.
   */
  private final double MAXIMUM_VALUE         = 9999999999999.0;
  
  /**
   * Worker count from getNumberThreads, later capped at the number of vectors.
   */
  int numberOfThread           = 1;
  /**
   * Opening and closing characters matched by position: index 0 pairs a double quote with itself
   * and index 1 pairs square brackets. A column wrapped in such a pair has the pair stripped.
   */
  String [] Specialcharacters  = {"\"","[","{","<","(","'"};
  String [] Specialcharacters2 = {"\"","]","}",">",")","'"};
  
  /**
   * Formatter built from dataTimeFormat and used on the calling thread. Worker tasks build their
   * own because SimpleDateFormat keeps mutable parse state.
   */
  SimpleDateFormat fileDateFormat                                  = null;
  /**
   * Scratch column list used by getSpecifiedColumnData calls made on the calling thread, which
   * clear and refill it each time.
   */
  ArrayList<String> arrDataListCol                                 = new ArrayList(); 
  /**
   * Only ever set to true, by getfirstLine when a line looks like name='value' tokens. From then
   * on, later line reads pass lines through convertToParsebleFormate before splitting.
   */
  private boolean isOrderServer                                    = false;
  
  /**
   * Copies all import settings into fields. testRun must be a numeric test-run number for the
   * separator lookup, and fileDateFormat is built last from the copied date pattern.
   */
  public ParseAccessLogFile(ImportApacheLogSettingDTO importApacheLogSettingDTO, String testRun) 
  {
    //check to change hierarchy view sepearator
    hierarchicalViewSeparator = setHierarchalViewSeparator(testRun);
    numberOfThread            = getNumberThreads();
    
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "ParseAccessLogFile", "", "", "constructor called...with numberOfThread = " + numberOfThread + ", hierarchicalViewSeparator = " + hierarchicalViewSeparator);
    
    vectorNameToFilesMap                                           = importApacheLogSettingDTO.getVectorNameToFilesMap();
    
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "ParseAccessLogFile", "", "", "vectorNameToFilesMap = " + vectorNameToFilesMap);
    
    fileSeperator                                                  = importApacheLogSettingDTO.getSepratorField();
    if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, "ParseAccessLogFile", "", "", "fileSeperator = " + fileSeperator);
    
    dateTimeFieldIndex                                             = importApacheLogSettingDTO.getDateTimeField();
    dataSizeFieldIndex                                             = importApacheLogSettingDTO.getDataSizeField();
    statusFieldIndex                                               = importApacheLogSettingDTO.getStatusField();
    responseTimeFieldIndex                                         = importApacheLogSettingDTO.getResponseTimeField();
    urlFieldIndex                                                  = importApacheLogSettingDTO.getUrlField();
    unitOption                                                     = importApacheLogSettingDTO.getResponseTimeUnit();
    
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "ParseAccessLogFile", "", "", "dateTimeFieldIndex = " + dateTimeFieldIndex + ", dataSizeFieldIndex = " + dataSizeFieldIndex
              + ", statusFieldIndex = " + statusFieldIndex + ", responseTimeFieldIndex = " + responseTimeFieldIndex + ", urlFieldIndex = " + urlFieldIndex + ", unitOption = " + unitOption);
    
    // Any unit text other than Seconds or Milliseconds, including an unknown value, becomes mic.
    if(unitOption.trim().equalsIgnoreCase("Seconds"))
      unitOption = "sec";
    else if(unitOption.trim().equalsIgnoreCase("Milliseconds"))
      unitOption = "mis";
    else
      unitOption = "mic";
    
    isForAllUrl                                                    = importApacheLogSettingDTO.isForAllUrl();
    isStandard                                                     = importApacheLogSettingDTO.getStanderd();
    isForSpecificURL                                               = importApacheLogSettingDTO.isForSpecificUrl();
    isRequestLine                                                  = importApacheLogSettingDTO.isRequestLineUsed();
    isAggregateAtTierLevel                                         = importApacheLogSettingDTO.getAggregateTierLevel();
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "ParseAccessLogFile", "", "", "isForAllUrl = " + isForAllUrl+ ", isStandard = " + isStandard+ ", isForSpecificURL = " + isForSpecificURL+ ", isRequestLine = " + isRequestLine
              + ", isAggregateAtTierLevel = " + isAggregateAtTierLevel);
    
    dataTimeFormat                                                 = importApacheLogSettingDTO.getDateTimeFormat();
    timeZoneOption                                                 = importApacheLogSettingDTO.getDateTimeSelectionZoneFlag();
    timeZoneValue                                                  = importApacheLogSettingDTO.getDateTimeSelectionZone();
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "ParseAccessLogFile", "", "", "dataTimeFormat for the file = " + dataTimeFormat + ", timeZoneOption = " 
              + timeZoneOption + ", timeZoneValue = " + timeZoneValue);
    
    durationImportOption                                           = importApacheLogSettingDTO.getImportDataTimeSelectionFlag();
    durationImportValue                                            = importApacheLogSettingDTO.getImportDataTimeSelection();
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "ParseAccessLogFile", "", "", "durationImportOption by the user is = " + durationImportOption + ", durationImportValue  = " 
              + durationImportValue);
    
    dateTimeFormateForTestRun                                      = importApacheLogSettingDTO.getDateTimeFormatForTestRun();
    trStartTime                                                    = importApacheLogSettingDTO.getStartTestRunTime();
    trEndTime                                                      = importApacheLogSettingDTO.getEndTestRunTime();
    trIntreval                                                     = importApacheLogSettingDTO.getInterval();
    trTimeZone                                                     = importApacheLogSettingDTO.getTimeZoneForTestRun();
    if(ModuleDebugLevel.webDashboardLogs > 0 )
      Log.debugLogAlways(className , "ParseAccessLogFile", "", "", "dateTimeFormateForTestRun for the test run = " + dateTimeFormateForTestRun + ", and trStartTime = " 
              + trStartTime + ", trEndTime =" + trEndTime + ", trTimeZone = " + trTimeZone + ", trIntreval = " + trIntreval);
       
    pageNameList                                                   = importApacheLogSettingDTO.getUrlVectorName();
    urlPatternList                                                 = importApacheLogSettingDTO.getUrlName();
    
    fileDateFormat = new SimpleDateFormat(dataTimeFormat);

  } 
  
  /**
   * Reads AccessLogThreadSetting. Zero, a negative value or the default 0 falls back to the CPU
   * count minus two, but at least one: 8 CPUs give 6, and 2 or 3 CPUs give 1. A non-numeric value
   * lands in the catch and yields 1.
   */
  private int getNumberThreads() 
  {
    try
    {
      int numberThreads = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("AccessLogThreadSetting", "0"));
      if(numberThreads <= 0)
      {
        int numberCPU = Runtime.getRuntime().availableProcessors();
        numberThreads = (numberCPU < 3)?1:(numberCPU-2);
      }
      return numberThreads;
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "getNumberThreads ", "", "", "Exception occurs in getting thread........");
      return 1;
    }
  }

  /**
   * Runs the whole import. On success the list holds one String[12] report row per file, added by
   * worker tasks in no fixed order, then the vector name list, the isStandard Boolean and the
   * merged double[][]. Callers must therefore read the last three from the end. It returns null
   * with a message in errorMsg when there are no vectors, no samples or no valid file, and null
   * without a message on any other exception.
   */
  public ArrayList processFilesToGetData(StringBuffer errorMsg)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "processFilesToGetData", "", "", "Method called..");
      
      if(vectorNameToFilesMap == null || vectorNameToFilesMap.size() == 0)
      {
        Log.errorLog(className, "processFilesToGetData" , "","", "vectorNameToFilesMap is null.");
        errorMsg.append("Due to some wrong filling file(s) are not parsed.");
        return null; 
      }
      
      // More threads than vectors would leave empty slices, so the count is capped. The cap stays
      // on this instance for later calls.
      if(numberOfThread > vectorNameToFilesMap.size())
      {
        if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "processFilesToGetData", "", "", "numberOfThread = " + numberOfThread+ " is greater then the number of instance so making it equal = " 
                + vectorNameToFilesMap.size());
        numberOfThread = vectorNameToFilesMap.size();
      }
      
      double arrData[][]                                    = null;
      // The blank array fixes the row count used everywhere later: each vector, pattern and thread
      // aggregate gets a deep copy of it.
      arrData = calculateSamplesWithColomn();

      if(arrData == null || arrData.length == 0)
      {
        Log.errorLog(className, "", "", "", "Samples should not be zero.");
        errorMsg.append("Samples not found in import.");
        return null;
      }
     
      // This also validates every file, setting its status, start time and end time, which
      // listValidFile then reads.
      ArrayList<VectorFileDataDTO> listVectorFileDataDTO  = initVectorFileDataObjectList(arrData);
        
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "processFilesToGetData", "", "", "number of vectors inside the import process is = " + listVectorFileDataDTO.size());
        
      if(!listValidFile(listVectorFileDataDTO))
      {
        Log.errorLog(className, "processFilesToGetData", "", "", "Not having any valid file.");
        errorMsg.append("File can not be parsed. Verify date field and date time format.");
        return null;
      }
      
      ArrayList dataToReturn                              = new ArrayList();
      // Adds the per-file report rows to dataToReturn and, with tier aggregation, appends the
      // Overall vector to listVectorFileDataDTO. It must therefore run before mergeData.
      processVectorList(listVectorFileDataDTO, dataToReturn, arrData);
      
      ArrayList vectorTobeFill                            = new ArrayList();
      // arrData is reused for the merged result, and vectorTobeFill gets one name per column
      // block, in block order.
      arrData = mergeData(listVectorFileDataDTO, vectorTobeFill);
      
      dataToReturn.add(vectorTobeFill);
      dataToReturn.add(isStandard);
      dataToReturn.add(arrData);
      
      return dataToReturn;
      
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "processFilesToGetData", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Returns true as soon as any file of any vector has status true. An empty or null list is
   * logged and gives false.
   */
  private boolean listValidFile(ArrayList<VectorFileDataDTO> listVectorFileDataDTO)
  {
    try
    {
      if(listVectorFileDataDTO != null && listVectorFileDataDTO.size() != 0)
      {
          for(int i=0; i< listVectorFileDataDTO.size(); i++)
          {
            ArrayList<AccessLogFileDTO> listAccessLogFileDTO = listVectorFileDataDTO.get(i).getFileList();
            if(listAccessLogFileDTO != null && listAccessLogFileDTO.size() != 0)
            {
              for(int j=0; j< listAccessLogFileDTO.size(); j++)
              {
                if(listAccessLogFileDTO.get(j).isStatus())
                  return true;
              }
            }
          }
          return false;
      }
      else
      {
        Log.errorLog(className, "listValidFile", "", "", "finalVectorObjectList is null...");
        return false;
      }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "listValidFile ", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Averages each vector's sums and appends its columns to the right of the result, adding its
   * name to vectorNameTobefill so names and column blocks stay in step. Example with standard
   * rows: two vectors give width 10, with name 0 for columns 0-4 and name 1 for columns 5-9.
   * Returns null if nothing was added or an exception occurs.
   */
  private double[][] mergeData(ArrayList<VectorFileDataDTO> arrListFinalVector, ArrayList<String> vectorNameTobefill)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "mergeData", "", "", " Method called...");
      
      double [][] returnArray                             = null;
      double [][] tempArrAvg                              = null;
      
      for(int i=0;i<arrListFinalVector.size();i++)
      {
        VectorFileDataDTO vectorFileDataDTO               = arrListFinalVector.get(i);
        tempArrAvg                                        = averageAllData(vectorFileDataDTO.getArrData());
        String vectorName                                 = vectorFileDataDTO.getVectorName();
        
        // The tier aggregate vector is kept whenever aggregation is on, even when all-URL output
        // is off, and it bypasses the pattern loop below.
        if(isAggregateAtTierLevel && vectorFileDataDTO.isAggregateVector())
        {
            returnArray = mergeTwoArrayColumnWise(returnArray, tempArrAvg);
            vectorNameTobefill.add(vectorName);
        }
        else
        {
          // An ordinary vector's own block goes in only for all-URL output. Without it, its array
          // was never set in initVectorFileDataObjectList.
          if(isForAllUrl)
          {
            if(ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(className, "mergeData", "", "", " Adding vector in the list = " + vectorName);
            returnArray = mergeTwoArrayColumnWise(returnArray, tempArrAvg);
            vectorNameTobefill.add(vectorName);
          }
          
          
          ArrayList patternList                      = vectorFileDataDTO.getListPatternVectorObject();
          if(patternList != null && patternList.size() != 0)
          {
            for(int j=0;j <patternList.size();j++)
            {
              VectorFileDataDTO patternVectorObj = (VectorFileDataDTO)patternList.get(j);
              double arrData[][]                 = averageAllData(patternVectorObj.getArrData());
              vectorName                         = patternVectorObj.getVectorName();
              
              // Pattern blocks follow their parent's block, in the order of urlPatternList.
              if(isForSpecificURL)
              {
                  if(ModuleDebugLevel.webDashboardLogs > 0)
                    Log.debugLogAlways(className, "mergeData", "", "", " Adding vector in the list = " + vectorName);
                  returnArray = mergeTwoArrayColumnWise(returnArray, arrData);
                  vectorNameTobefill.add(vectorName);
              }
            }
            
          }
        }
      }
      
      return returnArray;

    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "mergeData ", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  /**
   * Turns accumulated sums into rates and averages in place and returns the same array. For each
   * column group: hits become hits per second, the response sum becomes the mean, and the lowest
   * slot is set to 0 when there were no hits. In extended rows the byte sum also becomes kilobits
   * per second.
   */
  private double[][] averageAllData(double[][] fillileForAvg)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className , "averageAllData ", "","", "Method called........");
    try
    {
      
      if(fillileForAvg == null || fillileForAvg.length == 0)
        return fillileForAvg;
      
      // Group width is 5 for standard rows (a single group) and 6 for extended rows. The loop
      // bound length-1 keeps column 42 from starting a group.
      int offSetForStandAloneAndExtented   = 5;
      
      if(!isStandard)
        offSetForStandAloneAndExtented   = 6;
      
      for(int i=0; i<fillileForAvg.length; i++)
      {
        for(int k=0; k <(fillileForAvg[i].length -1); k+=offSetForStandAloneAndExtented)
        {
          // hitCount keeps the raw count from the group's first column before it is turned into a
          // rate, so the later steps divide by the count and not by the rate.
          double hitCount   = 0;
          for(int j=0; j< offSetForStandAloneAndExtented; j++)
          {
            if(j == 0)
            {
              hitCount = fillileForAvg[i][(k+j)];
              
              // Example: 25 hits in a 10000 ms interval become 25*1000/10000 = 2.5 per second. A
              // NaN count fails the > 0 test and stays NaN.
              if(hitCount > 0)
                fillileForAvg[i][(k+j)] = (fillileForAvg[i][(k+j)] * 1000) / trIntreval;
            }
            
            if(j == 1 && hitCount > 0)
            {
               // Example: a response sum of 5.0 over 25 hits gives a mean of 0.2 seconds.
               fillileForAvg[i][(k+j)] = fillileForAvg[i][(k+j)]/hitCount;
            }
            
            // Without hits, the MAXIMUM_VALUE seed would otherwise remain in the lowest-response
            // slot.
            if(j == 2 && !(hitCount > 0))
            {
              fillileForAvg[i][(k+j)] = 0;
            }
            
            // Converts bytes to kilobits per second: 128000 bytes in 10000 ms give
            // 128000*1000*8/(1024*10000) = 100.
            if( !isStandard && j==5 && hitCount > 0)
              fillileForAvg[i][(k+j)] = (fillileForAvg[i][(k+j)] * 1000 * 8) / (1024 * trIntreval);
            
          }

        }

      }
      
      return fillileForAvg;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "averageAllData ", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  /**
   * Builds a new array whose row i is row i of the first argument followed by row i of the second,
   * so 3x5 and 3x43 give 3x48. The row count comes from the first array. If either side is null,
   * the other argument itself is returned.
   */
  private double[][] mergeTwoArrayColumnWise(double [][] toBeMergedArr, double[][] fromBeMergedArrAvg)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "mergeTwoArrayColumnWise ","","", "Method called........");
    
    try
    {
      
      if(toBeMergedArr == null)
        return fromBeMergedArrAvg;

      if(fromBeMergedArrAvg == null)
        return toBeMergedArr;
      
      double[][] tempArr                  = null;    
  

        tempArr = new double[toBeMergedArr.length][(toBeMergedArr[0].length + fromBeMergedArrAvg[0].length)];
        
        for(int i=0;i<tempArr.length;i++)
        {
          for(int j=0; j< toBeMergedArr[i].length; j++)
          {
            tempArr[i][j]= toBeMergedArr[i][j];
          }
          for(int k=toBeMergedArr[i].length; k< tempArr[i].length; k++)
          {
            tempArr[i][k] = fromBeMergedArrAvg[i][(k-toBeMergedArr[i].length)];
          }
        }

      return tempArr;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "mergeTwoArrayColumnWise ", "","", "Exception - ", ex);
      return null;
      
    }

  }
  
  
  /**
   * Splits the vectors into one slice per thread and runs each slice as a task. Each task reads
   * the valid files of its vectors and bins their lines into the vector, pattern and
   * slice-aggregate arrays. Report rows go into finalImportListToReturn under a lock, and the
   * method returns only after every task has ended.
   */
  private void processVectorList(ArrayList<VectorFileDataDTO> finalListToExecute, ArrayList<Object> finalImportListToReturn, double[][] arrData)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "processVectorList ", "", "", "Method called........");
    try
    {
      ArrayList<ImportInstanceThreadList> listInstanceWise = devideFinalListToMultipleList(finalListToExecute, arrData);
        
      if(listInstanceWise == null || listInstanceWise.size() == 0)
        {
          Log.errorLog(className, "", "", "", "Not able to create the multiple list for the final list on instance" );
          return;
        }
        
        
      // A cached pool starts a new thread when none is idle, so the slices run in parallel.
      ExecutorService crunchifyExecutor = Executors.newCachedThreadPool();
      for(int i=0;i < listInstanceWise.size();i++)
      {
        final ImportInstanceThreadList importInstanceThreadList           = listInstanceWise.get(i);
        // Each task writes only to its own slice's vectors and their files, its own aggregate
        // array and, under a lock, the shared report list.
        final ArrayList partFinalListToExecute                            = importInstanceThreadList.getListInstanseVectorThread();
        
        Runnable process  = new Runnable() 
        {
              
            @Override
          public void run() 
            {
                try
                {
                 // SimpleDateFormat is not thread-safe, so each task parses with its own instance
                 // and its own column scratch list.
                 SimpleDateFormat dateFormatFile = new SimpleDateFormat(dataTimeFormat);
                 ArrayList<String> dataListColomns = new ArrayList();
                 
                 if(ModuleDebugLevel.webDashboardLogs > 0)
                   Log.debugLogAlways(className, "processVectorList", "", "", "Going to Start the thraed - " + Thread.currentThread().getName());
                 for(int i=0;i <partFinalListToExecute.size();i++)
                 {
                  VectorFileDataDTO vectorFileDataDTO                            = (VectorFileDataDTO)partFinalListToExecute.get(i);
                  ArrayList<AccessLogFileDTO> fileList                           = vectorFileDataDTO.getFileList();
                  for(int j=0; j< fileList.size();j++)
                  {
                    AccessLogFileDTO accessLogFileDTO                            = fileList.get(j);
                    // A file found missing or unreadable only reports its status comment.
                    if(!accessLogFileDTO.isStatus())
                    {
                      fillInformationFile(accessLogFileDTO, finalImportListToReturn);
                      continue;
                    }
                    // The file is mapped read-only and copied whole into a byte array, so memory
                    // use grows with file size. The reader then decodes it with the platform
                    // default charset.
                    FileInputStream stream                                       = new FileInputStream(accessLogFileDTO.getFileName());
                    FileChannel chennel                                          = stream.getChannel();
                    MappedByteBuffer mappedByteBuffer                            = chennel.map(FileChannel.MapMode.READ_ONLY, 0, chennel.size());
                    byte[] buffer                                                = new byte[mappedByteBuffer.remaining()];
                    mappedByteBuffer.get(buffer);
                    BufferedReader bReaderMainfile                               = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(buffer)));
                    // Bins every line of the file, using the adjusted start time that validateFile
                    // stored on the file object.
                    fetchDataFromFile(bReaderMainfile, vectorFileDataDTO, accessLogFileDTO, dateFormatFile, dataListColomns, importInstanceThreadList, arrData);
                    
                    // These closes run only after a successful fetch. An IOException jumps to the
                    // catch below, which also ends the remaining files of this task.
                    if(chennel != null)
                    {
                    chennel.close();
                    
                    stream.close();
                    bReaderMainfile.close();
                    }
                    fillInformationFile(accessLogFileDTO, finalImportListToReturn);
                  }


                }
                }
                catch(FileNotFoundException ex)
                {
                  if(ModuleDebugLevel.webDashboardLogs > 0)
                    Log.stackTraceLog(className, "processVectorList ", "", "", "Exception - ", ex);
                }
                catch(IOException ex1)
                {
                  if(ModuleDebugLevel.webDashboardLogs > 0)
                    Log.stackTraceLog(className, "processVectorList ", "", "", "Exception - ", ex1);
                }
                
                if(ModuleDebugLevel.webDashboardLogs > 0)
                  Log.debugLogAlways(className, "processVectorList", "", "", "Going to exit the thraed - " + Thread.currentThread().getName());
                 
            }
          };
            // The Runnable is wrapped in a Thread object only as a task. The pool runs its run
            // method on a pool thread, so logged thread names are the pool's, not Thread plus i.
            crunchifyExecutor.execute(new Thread(process, "Thread" +i));
        
      }
      // shutdown accepts no new tasks. The loop below spins until all submitted tasks have ended,
      // because their results are read right after.
      crunchifyExecutor.shutdown();
      // Wait until all threads finish
      while (!crunchifyExecutor.isTerminated()) 
      {}
      
      if(isAggregateAtTierLevel)
      {
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "processVectorList", "", "", "Going to aggrigate at tier level");
        // The tier name is the first level of the first vector's name, so T>S>I>Overall gives T.
        // The new Overall vector is appended to the caller's list so that mergeData sees it.
        String name = finalListToExecute.get(0).getVectorName().split(hierarchicalViewSeparator)[0];
        VectorFileDataDTO aggregated =averageAggregateData(listInstanceWise, name);
        finalListToExecute.add(aggregated);
      }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "processVectorList ", "", "", "Exception - ", ex);
    }
  }

  /**
   * Folds the aggregate arrays of all slices into one and wraps it as a vector named
   * tier>Overall>Overall>Overall. The aggregate flag is set on it, and mergeData checks that flag.
   */
  private VectorFileDataDTO averageAggregateData(ArrayList<ImportInstanceThreadList> listInstanceWise, String tierName)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "averageAggregateData", "", "", "method called for aggreagating list of size = " + listInstanceWise.size());
       double aggregatedData[][] = null;
      for(int i=0;i<listInstanceWise.size();i++)
      {
        ImportInstanceThreadList ilist = listInstanceWise.get(i);
        aggregatedData = averageAllAggregateDaat(aggregatedData, ilist.getArrAggregateData());
      }
      String aggregationVectorName = tierName + hierarchicalViewSeparator + "Overall" + hierarchicalViewSeparator + "Overall" + hierarchicalViewSeparator + "Overall";
      VectorFileDataDTO aggregatedVectorDto = new VectorFileDataDTO(aggregationVectorName);
      aggregatedVectorDto.setArrData(aggregatedData);
      aggregatedVectorDto.setAggregateVector(true);
      return aggregatedVectorDto;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "averageAggregateData ", "", "", "Exception - ", ex);
      
      return null;
    }
  }
  
  /**
   * Combines two aggregate arrays cell by cell into a fresh blank array. Counts, response sums and
   * byte sums add, the lowest slot keeps the smaller value, and the highest slot keeps the larger.
   * A null argument returns the other argument unchanged.
   */
  private double[][] averageAllAggregateDaat(double[][] mergedSum, double[][] dataToMerge)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className , "averageAllAggregateDaat ", "","", "Method called........");
    try
    {
      if(mergedSum== null)
        return dataToMerge;
      if(dataToMerge == null)
        return mergedSum;
      double[][] tempArr                  = null;
      // The fresh blank array supplies a shape that matches the per-thread copies, since both come
      // from the same settings, along with the seeded start values.
      tempArr = calculateSamplesWithColomn();
      
      for(int i=0;i<tempArr.length;i++)
      {
        for(int j=0; j< tempArr[i].length; j++)
        {
          // Cells NaN in both inputs are left alone, so their sum stays NaN and an interval with
          // no hits anywhere still reads as empty. A NaN on one side is zeroed in that input, in
          // place, so the sum keeps the other side's value.
          if(Double.isNaN(dataToMerge[i][j]) && Double.isNaN(mergedSum[i][j]))
            continue;
          if(Double.isNaN(dataToMerge[i][j]))
            dataToMerge[i][j] = 0;
          if(Double.isNaN(mergedSum[i][j]))
            mergedSum[i][j] = 0;
        }
      }
      
      for(int i=0;i<tempArr.length;i++)
      {
        if(isStandard)
        {
          tempArr[i][0] = mergedSum[i][0] + dataToMerge[i][0];
          tempArr[i][1] = mergedSum[i][1] + dataToMerge[i][1];
          tempArr[i][4] = mergedSum[i][4] + dataToMerge[i][4];
          if(mergedSum[i][3] < dataToMerge[i][3])
            tempArr[i][3] = dataToMerge[i][3];
          else
            tempArr[i][3] = mergedSum[i][3];
          if(mergedSum[i][2] > dataToMerge[i][2])
            tempArr[i][2] = dataToMerge[i][2];
          else
            tempArr[i][2] = mergedSum[i][2];
        }
        else
        {
          int extendedColumnCount = 6;
          // Columns are handled by their offset inside the six-wide group: offset 2 keeps the
          // minimum, offset 3 the maximum, and offsets 0, 1, 4 and 5 add.
          for(int k=0;k < (tempArr[i].length - 1);k+=extendedColumnCount)
          {
            for(int j=k; j< k+extendedColumnCount; j++)
              {
                if(j%6 == 2)
                  {if(mergedSum[i][j] > dataToMerge[i][j])
                    tempArr[i][j] = dataToMerge[i][j];
                  else
                    tempArr[i][j] = mergedSum[i][j];
                  }
                  else if (j%6 == 3)
                  {
                    if(mergedSum[i][j] < dataToMerge[i][j])
                      tempArr[i][j] = dataToMerge[i][j];
                    else
                      tempArr[i][j] = mergedSum[i][j];
                      
                  }
                  else tempArr[i][j] = mergedSum[i][j] + dataToMerge[i][j];
              }
          }
        }
      }
     
      return tempArr;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "averageAllAggregateDaat ", "", "", "Exception - ", ex);
      return null;
      
    }
  }

  /**
   * Packs twelve report fields of one file into a String array. The order is path, status text,
   * request count, size, start, end, bad-line count, first-line JSON, display name, server,
   * instance and sample bad lines. The lock is needed because several tasks add rows at once.
   */
  protected void fillInformationFile(AccessLogFileDTO accessLogFileDTO, ArrayList<Object> finalImportListToReturn)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
     Log.debugLogAlways(className, "fillInformationFile ", "", "", "Method called........");
    try
    {
      
        String[] data = new String[12];
        
        data[0] = accessLogFileDTO.getFileName();
        data[1] = accessLogFileDTO.getStatusComment();
        data[2] = accessLogFileDTO.getRequestCount() +"";
        data[3] = accessLogFileDTO.getFileSize() +"";
        data[4] = accessLogFileDTO.getStartTime();
        data[5] = accessLogFileDTO.getEndTime();
        data[6] = accessLogFileDTO.getBadLineCount() +"";
        data[7] = accessLogFileDTO.getFirstLineJson();
        data[8] = accessLogFileDTO.getFileNameToShow();
        data[9] = accessLogFileDTO.getServerName();
        data[10] = accessLogFileDTO.getInstanceName();
        data[11] = accessLogFileDTO.getBadLinesOfFile();
        synchronized(finalImportListToReturn)
        {
          finalImportListToReturn.add(data);
        }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "fillInformationFile ", "", "", "Exception - ", ex);
    }
    
  }

  /**
   * Cuts the vector list into numberOfThread contiguous slices of size/numberOfThread each, then
   * hands the leftover vectors one each to the first slices. Example: 7 vectors and 3 threads give
   * slices 0-1, 2-3 and 4-5, and vector 6 joins the first slice. numberOfThread must be between 1
   * and the list size, which processFilesToGetData ensures.
   */
  private ArrayList<ImportInstanceThreadList> devideFinalListToMultipleList(ArrayList<VectorFileDataDTO> finalListToExecute, double[][] arrData)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "devideFinalListToMultipleList", "", "", "Method called for the list of size " + finalListToExecute.size()+ ", for deviding into the " + numberOfThread + ", lists");
      
      ArrayList<ImportInstanceThreadList> returnListInstanceWise = new ArrayList<ImportInstanceThreadList>();
      
      for(int i=0;i < numberOfThread;i++)
      {
        ArrayList<VectorFileDataDTO> listInstanseVectorThread    = new ArrayList<VectorFileDataDTO>();
        for(int j=(i * (finalListToExecute.size()/numberOfThread)); j<((i+1) * (finalListToExecute.size()/numberOfThread));j++)
        {
          listInstanseVectorThread.add(finalListToExecute.get(j));
        }

        ImportInstanceThreadList importInstanceThreadList = new ImportInstanceThreadList();
        importInstanceThreadList.setListInstanseVectorThread(listInstanseVectorThread);
        // Each slice gets its own blank copy of the sample array for tier aggregation, so tasks
        // never add into the same aggregate.
        importInstanceThreadList.setArrAggregateData(deepCopy(arrData));
        returnListInstanceWise.add(importInstanceThreadList);
      }
      
      if(finalListToExecute.size() % numberOfThread != 0)
      {
        int i = 0;
        // Leftover indexes start at numberOfThread*(size/numberOfThread). Fewer than
        // numberOfThread of them remain, so i never runs past the last slice.
        for(int j=(numberOfThread *  (finalListToExecute.size()/numberOfThread)); j<(finalListToExecute.size());j++)
        {
          ArrayList<VectorFileDataDTO> part = returnListInstanceWise.get(i).getListInstanseVectorThread();
          if(part == null)
          {
            ArrayList<VectorFileDataDTO> listInstanseVectorThread    = new ArrayList<VectorFileDataDTO>();
            listInstanseVectorThread.add(finalListToExecute.get(j));
          }
          else
            part.add(finalListToExecute.get(j));
          i++;
        }
      }
      
      for(int i=0;i < returnListInstanceWise.size();i++)
      {
        if(ModuleDebugLevel.webDashboardLogs > 0 && returnListInstanceWise.get(i).getListInstanseVectorThread() != null)
          Log.debugLogAlways(className, "devideFinalListToMultipleList", "", "", "Devides list " + (i+1) + " having size = " + returnListInstanceWise.get(i).getListInstanseVectorThread().size());
      }
       
      return returnListInstanceWise;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "devideFinalListToMultipleList ", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Builds one vector object per map entry, one child per URL pattern when specific-URL output is
   * on, and one file object per path. Each file is checked for existence and for a dated first
   * line. The survivors are sorted and validated in that order, which matters because in
   * SYNCHRONIZE mode the first validated file fixes the vector's time shift. Any exception returns
   * null for the whole list.
   */
  private ArrayList<VectorFileDataDTO> initVectorFileDataObjectList(double[][] arrData)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "initVectorFileDataObjectList ", "", "", "Method called............");
    
    try
    {
      String vectorName                          = "";
      String pathPattern                          = "";
      List<String> listFiles                 = null;
      PatternMatcher patternMather                = null;
      
      ArrayList<VectorFileDataDTO> arrListFinalVector = new ArrayList<VectorFileDataDTO>();
      
      for (Entry<String, List<String>> entry : vectorNameToFilesMap.entrySet()) 
      {
          vectorName      = entry.getKey();
          listFiles       = entry.getValue();
          AccessLogFileDTO accessLogFileDTO = null;

        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "initVectorFileDataObjectList", "", "", "vectorName for thread is running  = " + vectorName + ",  having listFiles = " + listFiles);
          
        VectorFileDataDTO vectorFileDataDTO      = new VectorFileDataDTO(vectorName);
        
        
        ArrayList<AccessLogFileDTO> accessLogFileDTOs            = new ArrayList<AccessLogFileDTO>();
        ArrayList patternVectorObject            = new ArrayList();

        // The same file list instance goes to the parent and to every pattern child, so file
        // status and counts set through any of them are shared.
        vectorFileDataDTO.setFileList(accessLogFileDTOs);
        
        if(isForAllUrl)
          vectorFileDataDTO.setArrData(deepCopy(arrData));

        vectorFileDataDTO.setListPatternVectorObject(patternVectorObject);
        arrListFinalVector.add(vectorFileDataDTO);
       
        if(isForSpecificURL)
        {
          for(int i =0;i<urlPatternList.size();i++)
          {
            // Pattern vector names replace the last level of the parent name with the page name,
            // so T>S>I>Overall with page P becomes T>S>I>P.
            String vectorNameWithPattern = vectorName.substring(0, vectorName.lastIndexOf(hierarchicalViewSeparator)) + hierarchicalViewSeparator + ""+ pageNameList.get(i).toString();
            pathPattern = urlPatternList.get(i).toString();
            
            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "initVectorFileDataObjectList", "", "", "vectorName = " + vectorNameWithPattern + ",  having pattern  = " + pathPattern );
            patternMather  = new PatternMatcher(pathPattern);
            VectorFileDataDTO vectorFileDataDTOForPattern               = new VectorFileDataDTO(vectorNameWithPattern);
            vectorFileDataDTOForPattern.setPatternMatcherObj(patternMather);
            vectorFileDataDTOForPattern.setFileList(accessLogFileDTOs);
            vectorFileDataDTOForPattern.setArrData( deepCopy(arrData));
            
            patternVectorObject.add(vectorFileDataDTOForPattern);
           
          }
        }
        
        for(int i = 0; i< listFiles.size(); i++)
        {
          String filePath     = listFiles.get(i);
          
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "initVectorFileDataObjectList", "", "", "file processes is " + filePath);
          accessLogFileDTO = new AccessLogFileDTO(filePath);
          
          // Level 1 of the vector name is the server and level 2 the instance, so T>S>I>Overall
          // gives S and I. A name with fewer levels throws here.
          String[] str = vectorName.split(hierarchicalViewSeparator);
          String serverName = str[1];
          String instanceName = str[2];
          accessLogFileDTO.setServerName(serverName);
          accessLogFileDTO.setInstanceName(instanceName);
          
          
          accessLogFileDTOs.add(accessLogFileDTO);

          
          File mainFile         = new File(filePath);
          if(!mainFile.exists())
          {
            accessLogFileDTO.setStatusComment("ERROR File not found in the given path " + filePath);
            accessLogFileDTO.setStatus(false);
            continue;
          }
         
          //Get information of the file to fill
            accessLogFileDTO.setFileNameToShow(mainFile.getName());
            // getfirstLine skips leading lines without a parseable date and returns the first one
            // with a date. A file with no dated line gives null.
            String firstLine                       = getfirstLine(mainFile);
            
            if(firstLine == null)
            {
              accessLogFileDTO.setStatusComment("ERROR File is not in correct format.");
              accessLogFileDTO.setStatus(false);
              continue;
            }
            
            accessLogFileDTO.setFirstLineJson(getFirstLineMap(firstLine));
            
            String dateTimeCol                     = getSpecifiedColumnData(firstLine, dateTimeFieldIndex, true, arrDataListCol);
            if(dateTimeCol == null)
            {
              accessLogFileDTO.setStatusComment("ERROR File is not in correct format.");
              accessLogFileDTO.setStatus(false);
              continue;
            }
            accessLogFileDTO.setStartTime(dateTimeCol);
            // This start time uses the file's own clock with no zone adjustment. validateFile
            // later replaces it with the adjusted value.
            long startTime                          = convertTimeToValidate(dateTimeCol, fileDateFormat);
          
            accessLogFileDTO.setStartTimeInMile(startTime);
            accessLogFileDTO.setStatus(true);
           
        }
        
        // Sorting uses AccessLogFileDTO's own ordering, and validation below follows the sorted
        // order.
        if(accessLogFileDTOs.size() > 1)
          Collections.sort(accessLogFileDTOs);
        
        for(int i=0;i < accessLogFileDTOs.size(); i++)
        {
          AccessLogFileDTO finalAccessLogFileDTO = accessLogFileDTOs.get(i);
          if(finalAccessLogFileDTO.isStatus())
            validateFile(vectorFileDataDTO,finalAccessLogFileDTO, getStartTimeTRInMille(), arrData);
          
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "initVectorFileDataObjectList", "", "", "accessLogFileDTO = " +  finalAccessLogFileDTO.toString());
        }
        
          
      }
      
      return arrListFinalVector;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "initVectorFileDataObjectList", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  /**
   * Detects the name='value' line style. It returns true if any token, split on fileSeperator as a
   * regular expression, contains =' and ends with a single quote, e.g. status='200'.
   */
  private boolean fileFormateOrderServer(String dataLine)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fileFormateOrderServer", "", "", "Method called for the line = " + dataLine);
    
    String[] tokens = dataLine.split(fileSeperator);
    boolean isOrdSvrFormate = false;
    for(int i=0;i<tokens.length;i++)
    {
      String data = tokens[i].trim();
      if(data.indexOf("='") > -1 && data.endsWith("'"))
      {
        isOrdSvrFormate = true;
        break;
      }
    }
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "fileFormateOrderServer", "", "", "returning the status = " + isOrdSvrFormate);
    return isOrdSvrFormate;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "fileFormateOrderServer", "", "", "Exception - ", ex);
      return false;
    }
   
  }

  /**
   * Builds a JSON object of the first line's columns for display. Configured columns get labels
   * such as Date Time and Status, and the others become field plus their one-based position.
   * Returns null on any exception, for example a date index beyond the line's columns.
   */
  private String getFirstLineMap(String dataLine)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, "getFirstLineMap ","", "", "Method called.............");
    try
    {
       int specialcharWasIn = 0;
       ArrayList<String> arrDataList  = new ArrayList();
       String[] arrData = null;
       String tab       = "tab";
       String space     = "space";

     if(fileSeperator.equalsIgnoreCase(tab))
       arrData = dataLine.split("\t");
     else if(fileSeperator.equalsIgnoreCase(space))
       arrData = dataLine.split(" ");  
     else
       arrData = rptUtilsBean.split(dataLine, fileSeperator);
     int dateTimeIndex = dateTimeFieldIndex - 1;
     String temp = "";
     boolean isInQuote = false;
     boolean isInSquare = false;
     // Regrouping: a token opening with [ or a double quote starts a span, later tokens are
     // appended until one closes it, and the span becomes one column. A token that both opens and
     // closes is a column by itself. With a space separator, tokens [d:t and +z] become the single
     // column [d:t +z]. Grouped columns keep a leading space, so readers trim.
     for (int i = 0; i < arrData.length; i++) 
     {
     
     if (arrData[i].trim().startsWith("[") && arrData[i].trim().endsWith("]")) {
        if (!isInSquare && !isInQuote) {
            arrDataList.add(temp + " " + arrData[i]);
        } else {
            temp = temp + " " + arrData[i];
        }
    } else if (arrData[i].trim().startsWith("\"") && arrData[i].trim().endsWith("\"") && !arrData[i].trim().endsWith("\\\"")) {
        if (!isInSquare && !isInQuote) {
            arrDataList.add(temp + " " + arrData[i]);
        } else {
            temp = temp + " " + arrData[i];
        }
    } else if (arrData[i].trim().startsWith("[")) {
        isInSquare = true;
        temp = temp + " " + arrData[i];
    } else if (arrData[i].trim().startsWith("\"")) {
        isInQuote = true;
        temp = temp + " " + arrData[i];
    } else if (isInQuote && arrData[i].trim().endsWith("\"") && !arrData[i].trim().endsWith("\\\"")) {
        isInQuote = false;
        arrDataList.add(temp + " " + arrData[i]);
        temp = "";
    } else if (isInSquare && arrData[i].trim().endsWith("]")) {
        isInSquare = false;
        arrDataList.add(temp + " " + arrData[i]);
        temp = "";
    } else if (isInSquare) {
        temp = temp + " " + arrData[i];
    } else if (isInQuote) {
        temp = temp + " " + arrData[i];
    } else 
    {
       arrDataList.add(arrData[i]);
    }
}


    String dateTime = arrDataList.get(dateTimeIndex).toString().trim();


     // For name='value' logs, every column also loses its enclosing pairs of special characters,
     // and the date value is stripped in the same pass.
     if(isOrderServer && arrDataList != null)
     {
       for(int j =0;j < arrDataList.size();j++)
       {
     String str = arrDataList.get(j).toString().trim();
       for(int k=0;k<Specialcharacters.length;k++)
       {
        if(str.startsWith(Specialcharacters[k]) && str.endsWith(Specialcharacters2[k]))
        {
          str = str.substring(1, str.length()-1);
          arrDataList.remove(j);
          arrDataList.add(j, str);
        }

           if(dateTime.startsWith(Specialcharacters[k]) && dateTime.endsWith(Specialcharacters2[k]))
           {
             specialcharWasIn = 1;
             dateTime = dateTime.substring(1, dateTime.length()-1);
           }

            }
          }

       }
     else
     {
       for(int i = 0; i < Specialcharacters.length;i++)
         if(dateTime.startsWith(Specialcharacters[i]) && dateTime.endsWith(Specialcharacters2[i]))
         {
           specialcharWasIn = 1;
           dateTime = dateTime.substring(1, dateTime.length()-1);
         }

     }
     
     boolean isTwoColumnJoin = false;
     
     // When the date had no enclosing pair and the separator is tab or space, date and time sit in
     // two columns, and they are joined here. Adding the join at the date index and removing the
     // next entry leaves the time part at position dateTimeFieldIndex, which the map loop skips.
     // Example: [a, d, t, b] with the date at index 1 becomes [a, d t, t, b].
     if(specialcharWasIn == 0 && arrDataList.size() >= dateTimeIndex+1 && (fileSeperator.equalsIgnoreCase(tab) || fileSeperator.equalsIgnoreCase(space)))
     {
       //merge two columns and then add
    
       arrDataList.add(dateTimeIndex, dateTime + " "+ arrDataList.get(dateTimeIndex + 1).toString().trim());
       arrDataList.remove(dateTimeIndex + 1);

      isTwoColumnJoin = true;   
      
    }
    
     LinkedHashMap map = new LinkedHashMap();
     for(int i=0;i<arrDataList.size();i++)
     {
       if((isTwoColumnJoin && dateTimeFieldIndex == i))
         continue;
       
       // Configured field numbers are one-based, hence the minus one. If two settings name the
       // same column, the first match in this chain wins.
       if((dateTimeFieldIndex -1) == i)
         map.put("Date Time",arrDataList.get(i).toString()); 
       else if((urlFieldIndex -1) == i)
         map.put("Request Line",arrDataList.get(i).toString());
       else if((dataSizeFieldIndex -1) == i)
         map.put("Response Size",arrDataList.get(i).toString());
       else if((statusFieldIndex -1) == i)
         map.put("Status",arrDataList.get(i).toString());
       else if((responseTimeFieldIndex -1) == i)
         map.put("Response Time",arrDataList.get(i).toString());
       else
         map.put("field"+(i+1),arrDataList.get(i).toString());
         

     }
     
     return JSONUtils.convertTOJSONString(map);
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "initVectorFileDataObjectList", "", "", "Exception - ", ex);
      return null;
      
    }

  }

  /**
   * Replaces the file's start time with the zone-adjusted one, finds its last dated line, and
   * keeps the file only if its span touches the sample window. The window runs from the test-run
   * start to start plus rows times interval. Each failure sets status false with a message, while
   * an exception leaves the status as it was.
   */
  protected void validateFile(VectorFileDataDTO vectorFileDataDTO,AccessLogFileDTO accessLogFileDTO, long startTimeTRInMille, double[][] arrData)
  {
    try{
     String filePathToParse     = accessLogFileDTO.getFileName();
     
     if(ModuleDebugLevel.webDashboardLogs > 1)
       Log.debugLogAlways(className, "validateFile", "", "", "Method called for the file = " + filePathToParse);
     // In SYNCHRONIZE mode, the first such call on a vector stores the shift that maps this line
     // onto the test-run start, and later calls on the vector reuse it.
     long startTime             = convertTimeToMille(accessLogFileDTO.getStartTime(), vectorFileDataDTO, startTimeTRInMille, fileDateFormat);
     accessLogFileDTO.setStartTimeInMile(startTime);
     
     File file                  = new File(filePathToParse);
     
     String lastLine            = getlastLine(file,vectorFileDataDTO, startTimeTRInMille);
     
     if(lastLine == null)
     {
       accessLogFileDTO.setStatusComment("ERROR File is not in correct format.");
       accessLogFileDTO.setStatus(false);
       return;
     }
     
     // getlastLine returns the raw text, so the name='value' rewrite is applied here.
     if(isOrderServer)
       lastLine = convertToParsebleFormate(lastLine);
     
     String endTimeStr          = getSpecifiedColumnData(lastLine, dateTimeFieldIndex, true, arrDataListCol);
     accessLogFileDTO.setEndTime(endTimeStr);
     
     if(endTimeStr == null)
     {
       accessLogFileDTO.setStatusComment("ERROR File is not in correct format.");
       accessLogFileDTO.setStatus(false);
       return;
     }
     
     long endTime               = convertTimeToMille(endTimeStr, vectorFileDataDTO, startTimeTRInMille, fileDateFormat);
     accessLogFileDTO.setEndTimeInMile(endTime);
     
     // 0 is what convertTimeToMille returns when parsing fails.
     if(startTime == 0 || endTime == 0)
     {
       accessLogFileDTO.setStatusComment("ERROR Response date-time is not found.");
       accessLogFileDTO.setStatus(false);
       return;
     }
     
     // Example: test-run start S with 12 rows of 10000 ms gives a window end of S+120000. The test
     // passes when at least one end of the file is at or after S and at least one is at or before
     // the window end.
     long lastSampleTime =(startTimeTRInMille + ((long) arrData.length * trIntreval));
     if((startTime >=  startTimeTRInMille || endTime >= startTimeTRInMille) 
             && (startTime <=  lastSampleTime || endTime <= lastSampleTime))
     {
       // Size is stored in thousands of bytes, integer-divided, so a 2500-byte file shows 2.
       accessLogFileDTO.setFileSize( (file.length())/1000);
       accessLogFileDTO.setStatusComment("File processed successfully.");
       accessLogFileDTO.setStatus(true);
     }
     else
     {
       accessLogFileDTO.setStatusComment("ERROR No data found for the test time duration.");
       accessLogFileDTO.setStatus(false);
     }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "validateFile", "", "", "Exception - ", ex);
    }
   
  }

  /**
   * Bins the file's lines into sample rows. The outer loop walks the rows, moving endTimeTRInMille
   * one interval further each time. The inner loop reads lines until one falls at or after that
   * end, holds it in lastLine and processes it at the start of the next row. Blank lines, undated
   * lines and lines with a non-integer status count as bad, and the first five undated or
   * bad-status lines are kept for display.
   */
  protected void fetchDataFromFile(BufferedReader bReader, VectorFileDataDTO finalVectorFileDataDTO, AccessLogFileDTO finalAccessLogFileDTO, SimpleDateFormat dateFormatFile, ArrayList<String> dataListColomns, ImportInstanceThreadList importInstanceThreadList, double[][] arrData)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fetchDataFromFile", "", "", "Method called. For the number of samples = " + arrData.length);
      
      long numberOfSamples                 = arrData.length;
      long startTimeTRInMille              = getStartTimeTRInMille();
      long endTimeTRInMille                = startTimeTRInMille;

      long startFileTime                   = finalAccessLogFileDTO.getStartTimeInMile();
      
      String lastLine = null;
      
      for(int j = 1; j <= numberOfSamples;j++)
        {
          // Only when the file starts before the test run does the reader skip ahead, to the
          // offset ignoreDataToParse finds for the first line not earlier than the run start.
          if(startFileTime < startTimeTRInMille && j == 1)
          {
            // The expression reduces to startTimeTRInMille.
            long stopTimeToRead = startTimeTRInMille - startFileTime + startFileTime;
            long offSetToSkip = ignoreDataToParse(finalAccessLogFileDTO.getFileName(), stopTimeToRead,finalVectorFileDataDTO, startTimeTRInMille);
            // A result of -1 (every line earlier than the run start, or an error) fails this test,
            // so nothing is skipped.
            if((int)offSetToSkip > 0)
            bReader.skip((int)offSetToSkip);
          }
          endTimeTRInMille = endTimeTRInMille + trIntreval;

        String line               = null;
        // The held line is consumed first, and readLine is not called while lastLine is set, so no
        // line is lost between rows.
        while(lastLine != null || (line = bReader.readLine()) != null)
        {
          if(lastLine != null)
          {
            line     = lastLine;
            lastLine = null;
          }
          else if(isOrderServer)
            line = convertToParsebleFormate(line);
          
          // Blank lines count as bad but are not kept for display.
          if(line.trim().equals(""))
          {
            finalAccessLogFileDTO.setBadLineCount(finalAccessLogFileDTO.getBadLineCount() + 1);
            continue;
          }

          String dateTimeCol      = getSpecifiedColumnData(line,dateTimeFieldIndex, true, dataListColomns);
          long dateMilliSec       = convertTimeToMille(dateTimeCol, finalVectorFileDataDTO, startTimeTRInMille, dateFormatFile);
          
          if(dateMilliSec == 0)
          {
            int count           = finalAccessLogFileDTO.getBadLineCount();
            finalAccessLogFileDTO.setBadLineCount(count+1);
            
            // count is read before the increment, so only lines counted 0 to 4, the first five bad
            // lines, are kept.
            if(count < 5)
              finalAccessLogFileDTO.setBadLinesOfFile(finalAccessLogFileDTO.getBadLinesOfFile() + line + "<br>");
            continue;
          }
          
          // The line belongs to a later row and is held for the next pass of the outer loop. Once
          // the last row is done, the held line and the rest of the file are left unread.
          if(dateMilliSec >= endTimeTRInMille)
          {
             lastLine = line;
             break;
          }
          else
          {
            finalAccessLogFileDTO.setRequestCount(finalAccessLogFileDTO.getRequestCount() + 1);
            
            
            //for url data
            String url                      = getSpecifiedColumnData(line, urlFieldIndex, true, dataListColomns);
            // A request line such as GET /a HTTP/1.1 splits into three parts, and only the path /a
            // is kept unless the whole request line is wanted.
            String[] urlSplit                 = rptUtilsBean.split(url, " ");
            if(urlSplit.length == 3 && !isRequestLine)
              url = urlSplit[1];
          
            
            //for response time
            String svcTimeStr               = getSpecifiedColumnData(line, responseTimeFieldIndex, isOrderServer, dataListColomns);
            Double resTime                  = calculateResTimeData(svcTimeStr);
            
            //for status code
            String responceCodeStr          = getSpecifiedColumnData(line, statusFieldIndex, isOrderServer, dataListColomns);
            // A status that is not an integer, such as -, makes the line bad even though it was
            // already counted as a request.
            if(!isNumeric(responceCodeStr))
            {
              int count           = finalAccessLogFileDTO.getBadLineCount();
              finalAccessLogFileDTO.setBadLineCount(count+1);
              
              if(count < 5)
                finalAccessLogFileDTO.setBadLinesOfFile(finalAccessLogFileDTO.getBadLinesOfFile() + line + "<br>");
              continue;
            }
            Double statusCode               = Double.parseDouble(responceCodeStr);

            //for data size   
            String dataSizeStr              = getSpecifiedColumnData(line, dataSizeFieldIndex, isOrderServer, dataListColomns);
            String temp                     = null;
            // Sizes wrapped in single quotes are unwrapped, so '512' gives 512, and any other
            // non-integer such as - becomes 0. Text that still fails to parse as a long also
            // becomes 0 below.
            if(!isNumeric(dataSizeStr))
            {
              if(dataSizeStr.startsWith("'"))
                {temp = dataSizeStr.substring(1, dataSizeStr.length());
                 if(temp.endsWith("'"))
                   dataSizeStr = temp.substring(0, temp.length()-1);
                 else
                   dataSizeStr = temp;
                }
              else if(dataSizeStr.endsWith("'"))
                dataSizeStr = dataSizeStr.substring(0, dataSizeStr.length()-1);
              else
                dataSizeStr = "0";
            }
            
            Long  dataSize                      = Long.valueOf(0L);
            try{
              dataSize = Long.parseLong(dataSizeStr);
            }
            catch(Exception ex)
            {
              dataSize = 0l;
              if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.stackTraceLog(className, "fetchDataFromFile", "", "", "Exception - ", ex);
            }
            // Row index from the line's own time is floor((t - start)/interval). Example: with
            // start S and a 10000 ms interval, a line at S+25000 gives 2. A negative result, for a
            // line before the run, keeps the current row j-1.
            int difInTime                    = (int) Math.floor((double)(dateMilliSec - startTimeTRInMille)/trIntreval);
            int indextofill                     = j-1;
              if(indextofill != difInTime && difInTime >= 0 )
                indextofill = difInTime;
            if(isForAllUrl)
            {
              fillDataInArray(finalVectorFileDataDTO.getArrData(), indextofill,resTime, dataSize, statusCode);
            }
            
            if(isForSpecificURL)
            {
              ArrayList arrList                 = finalVectorFileDataDTO.getListPatternVectorObject();
              if(arrList == null || arrList.size() == 0)
                continue;
              for(int x=0;x<arrList.size();x++)
              {
                VectorFileDataDTO patternObj  = (VectorFileDataDTO)arrList.get(x);
                double[][] tempArr            = patternObj.getArrData();
                PatternMatcher patter         = patternObj.getPatternMatcherObj(); 
                // Patterns see the path alone unless request-line mode keeps the whole request
                // line.
                if(patter.matches(url))
                {
                  fillDataInArray(tempArr, indextofill, resTime, dataSize, statusCode);
                }
              }
            }
            //for aggregate at tier level 
            if(isAggregateAtTierLevel)
            {
              // Each task owns its aggregate array, so these additions need no lock.
              fillDataInArray(importInstanceThreadList.getArrAggregateData(), indextofill, resTime, dataSize, statusCode);
            }

          }
        }
      }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "fetchDataFromFile", "", "", "Exception - ", ex);
    }
  }

  /**
   * Rewrites a name='value' line into space-separated double-quoted values and drops everything
   * outside the single quotes. Example: a='1' b='x y' becomes "1" "x y". A final quote left open
   * keeps its text without a closing mark, and any exception gives an empty string.
   */
  private String convertToParsebleFormate(String dataLine)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "", "", "", "dataLine = " + dataLine);
      
      char[] data                       = dataLine.toCharArray();
      String toReturn                      = "";
      
      boolean isCopyStart            = false;
      boolean isEndCopy                 = true;
      
      for(int k=0;k<data.length;k++)
      {
        if(data[k] == '\'' && isEndCopy)
        {
          isCopyStart = true;
          isEndCopy   = false;
          toReturn += "\"";
        }
        else if (data[k] == '\'' && isCopyStart)
        {
          isCopyStart = false;
          isEndCopy   = true;
          toReturn += "\" ";
        }
        else if(isCopyStart)
        {
          toReturn = toReturn + data[k];
        }

      }
      
      return toReturn.trim();
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.stackTraceLog(className, "fetchDataFromFile", "", "", "Exception - ", ex);
      return "";
      
    }
  }

  /**
   * Adds one request to row i. In standard rows, columns 0 and 4 count the hit, column 1 adds the
   * response time, column 3 keeps the highest and column 2 the lowest; data size and status are
   * not stored. Extended rows update the overall group and the group chosen by status class in the
   * same way, plus the byte sum.
   */
  private void fillDataInArray(double[][] arrData, int i, Double resTime, Long dataSize, double statusCode)
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "fillDataInArray ", "", "", "Method called .........");
    try
    {
      if(isStandard)
      {
        // NaN marks an untouched cell and is zeroed before adding. The lowest slot keeps its
        // MAXIMUM_VALUE seed because it is not NaN.
        isNanFillZero(arrData[i]);

        arrData[i][0] = arrData[i][0] + 1;
        arrData[i][1] = arrData[i][1] + resTime;
        if(arrData[i][3] < resTime)
          arrData[i][3] = resTime;
        if(arrData[i][2] > resTime)
          arrData[i][2] = resTime;
        arrData[i][4] = arrData[i][4] + 1;
      }
      else
      {
        // Twelve column indexes: 0 to 5 for the overall group, then the six columns of the status
        // group, so 404 gives 24 to 29.
        int[] colToFillNum = getColoumIndexForExtended(statusCode);
        isNanFillZeroForExtended(arrData[i], colToFillNum);
        
        //Hit Count
        arrData[i][colToFillNum[0]] = arrData[i][colToFillNum[0]] + 1;
        //Reponse Time Sum
        arrData[i][colToFillNum[1]] = arrData[i][colToFillNum[1]] + resTime;
       //Count in higest
        if(arrData[i][colToFillNum[3]] < resTime)
          arrData[i][colToFillNum[3]] = resTime;
        //Count in lowest
        if(arrData[i][colToFillNum[2]] > resTime)
          arrData[i][colToFillNum[2]] = resTime;
        //ToTAL
        arrData[i][colToFillNum[4]] = arrData[i][colToFillNum[4]] + 1;
        arrData[i][colToFillNum[5]] = arrData[i][colToFillNum[5]] + dataSize;
        
        arrData[i][colToFillNum[6]] = arrData[i][colToFillNum[6]] + 1;
        arrData[i][colToFillNum[7]] = arrData[i][colToFillNum[7]] + resTime;
        if(arrData[i][colToFillNum[9]] < resTime)
          arrData[i][colToFillNum[9]] = resTime;
        if(arrData[i][colToFillNum[8]] > resTime)
          arrData[i][colToFillNum[8]] = resTime;
        arrData[i][colToFillNum[10]] = arrData[i][colToFillNum[10]] + 1;
        arrData[i][colToFillNum[11]] = arrData[i][colToFillNum[11]] + dataSize;
      }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "fillDataInArray ", "", "", "Exception - ", ex);
    }
  }

  /**
   * Picks the status group by the first character of the status text. String.valueOf on a Double
   * gives text such as 302.0, so 302 maps to base 18 and 600 maps to 36. Entries 0 to 5 are the
   * overall group, and entries 6 to 11 are base to base+5.
   */
  private int[] getColoumIndexForExtended(Double statusCode)
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "getColoumIndexForExtended ", "", "", "Method called .........");
    int[] returnIndexList = new int[(COLUMN_COUNT_FOR_EXTENDED - 31)];
    try{
    for(int i=0;i<(COLUMN_COUNT_FOR_EXTENDED - 37); i++)
      returnIndexList[i] = i;
    int extCount = 6;

    if(String.valueOf(statusCode).startsWith("1"))
      extCount = 6;
    else if(String.valueOf(statusCode).startsWith("2"))
      extCount = 12;
    else if(String.valueOf(statusCode).startsWith("3"))
      extCount = 18;
    else if(String.valueOf(statusCode).startsWith("4"))
      extCount = 24;
    else if(String.valueOf(statusCode).startsWith("5"))
      extCount = 30;
    else
      extCount = 36;
    
    int check = 0;
    for(int i=(COLUMN_COUNT_FOR_EXTENDED - 37);i<(COLUMN_COUNT_FOR_EXTENDED - 31);i++)
    {
      returnIndexList[i] =  extCount + check;
      check++;
    }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "getColoumIndexForExtanded", "", "", "Exception - ", ex);
    }
    
    return returnIndexList;  
  }
  
  /**
   * Zeroes NaN only in the listed cells, so the other groups of the row still read as empty.
   */
  private void isNanFillZeroForExtended(double[] arr, int[] indexList )
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "isNanFillZeroForExtended ", "", "", "Method called .........");
    try
    {
      for(int i=0;i<indexList.length;i++)
      {
        int indexToFillZero = indexList[i];
        if (Double.isNaN(arr[indexToFillZero])) 
           arr[indexToFillZero] = 0;
      }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "isNanFillZeroForExtended ", "", "", "Exception - ", ex);
    }
  }

  /**
   * Zeroes every NaN cell of a standard row. The row has a single group, so all cells are touched
   * together.
   */
  private void isNanFillZero(double[] dArr)
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "isNanFillZero ", "", "", "Method called .........");
    try
    {
      for(int i=0; i<dArr.length;i++)
      {
        if (Double.isNaN(dArr[i])) 
           dArr[i] = 0;
      }
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "isNanFillZero ", "", "", "Exception - ", ex);
    }
  }

  private long getStartTimeTRInMille()
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "getStartTimeTRInMille ", "", "", "Method called .........");
    try
    {
      Calendar curformatedTimezone                        = Calendar.getInstance();
      SimpleDateFormat tempdateFormatTestRun              = new SimpleDateFormat(dateTimeFormateForTestRun);
      
      if(timeZoneOption == STANDARD_TIME_ZONE)
        tempdateFormatTestRun.setTimeZone(TimeZone.getTimeZone(trTimeZone));
      Date tempStartTime = tempdateFormatTestRun.parse(trStartTime);
      curformatedTimezone.setTime(tempStartTime);
      
      // With the standard zone option this is parsed in the test-run zone, otherwise in the JVM
      // default zone. A parse failure returns 0.
      return curformatedTimezone.getTimeInMillis();
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "getStartTimeTRInMille ", "", "", "Exception - ", ex);
      return 0;
    }  
  }

  /**
   * Also sets isOrderServer from the first line read that looks like name='value', and from then
   * on returns lines in the rewritten form. Any exception gives null.
   */
  public String getfirstLine(File mainFile)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getfirstLine ", "", "", "Method called .........");
    try
    {
      FileInputStream stream                     = new FileInputStream(mainFile);
      BufferedReader sbReader                    = new BufferedReader(new InputStreamReader(stream));
      String line                                = "";
      long data                                  = 0;
      while ((line = sbReader.readLine()) != null) {

        if (!isOrderServer) {
          isOrderServer = fileFormateOrderServer(line);
        }
        if (isOrderServer) {
          line = convertToParsebleFormate(line);
        }
        // An unparseable date yields 0, so the loop keeps reading. If no line parses, line ends as
        // null.
        data = convertTimeToValidate(getSpecifiedColumnData(line, dateTimeFieldIndex, true, arrDataListCol), fileDateFormat);
        if (data == 0) {
          continue;
        } else {
          break;
        }
      }
      sbReader.close();
      stream.close();
      return line;
    }
    catch(FileNotFoundException ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "getfirstLine ", "", "", "Exception - ", ex);
      return null;
    }
    catch(IOException ex1)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "getfirstLine ", "", "", "Exception - ", ex1);
      return null;
    }
    catch(Exception ex2)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.stackTraceLog(className, "getfirstLine ", "", "", "Exception - ", ex2);
      return null;
    }
    
  }

  
  /**
   * Parses the text with the given formatter and no zone adjustment. Unparseable input, including
   * null, gives 0.
   */
  private long convertTimeToValidate(String dateTimeStr, SimpleDateFormat dateformatToparse)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "convertTimeToValidate ", "", "", "Method called. dateTimeStr = " + dateTimeStr);
    try
    {
      Calendar curformatedTimezone                        = Calendar.getInstance();
    
      
      Date tempStartTime = dateformatToparse.parse(dateTimeStr);
      curformatedTimezone.setTime(tempStartTime);
      
      return curformatedTimezone.getTimeInMillis();
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "convertTimeToValidate ", "", "", "Exception - ", ex);
      return 0;
    }
  }
  
  /**
   * Parses a log time and maps it onto the test-run clock according to timeZoneOption. It returns
   * 0 on any parse failure, which callers treat as an undated line.
   */
  private long convertTimeToMille(String dateTimeStr, VectorFileDataDTO vectorFileDataDTO, long trStartTime, SimpleDateFormat dateformatToparse)
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "convertTimeToMille ", "", "", "Method called. dateTimeStr = " + dateTimeStr+", trStartTime- "+trStartTime);
    try
    {
      long CONV_MILLI_SEC_FOR_DIFERENCE                 = 0;
      Calendar dateSegment                                = Calendar.getInstance();
      long dateTimeInLong                                 = 0;
      
      // Text beyond the pattern's length is cut off. With dd/MMM/yyyy:HH:mm:ss (20 characters), a
      // zone offset after the seconds is dropped.
      if(dateTimeStr.length() > (dataTimeFormat.length()) && dateTimeStr.length() >= dataTimeFormat.length())
          dateTimeStr = dateTimeStr.substring(0,dataTimeFormat.length());
        
      if(timeZoneOption == STANDARD_TIME_ZONE)
      {
        //setting date formatter and date parser
        //set default system time zone to read format date
        dateformatToparse.setTimeZone(TimeZone.getTimeZone(timeZoneValue));
        // This changes the JVM-wide default time zone, which affects every later default-zone
        // parse in the process, including parses on other threads.
        TimeZone.setDefault(TimeZone.getTimeZone(trTimeZone));
        
        //parse date and get data segments 
        dateSegment.setTime(dateformatToparse.parse(dateTimeStr));

        //get time stamp milli second
        dateTimeInLong = dateSegment.getTimeInMillis();
       
      }
     else
     {
       //parse date and get milli secoond
       dateSegment.setTime(dateformatToparse.parse(dateTimeStr));

       //get time stamp milli second
       dateTimeInLong = dateSegment.getTimeInMillis();
       
       // The first character of timeZoneValue is the sign. The rest is converted to milliseconds
       // by rptUtilsBean.convStrToMilliSec, then subtracted for - and added otherwise.
       if(timeZoneOption == USER_DEFINED_TIME) 
       {
         String timeBefOreAfterGMT = timeZoneValue.substring(0, 1);
         CONV_MILLI_SEC_FOR_DIFERENCE = rptUtilsBean.convStrToMilliSec(timeZoneValue.substring(1));
         
         if(timeBefOreAfterGMT.equals("-")) //subtract time
            dateTimeInLong -= CONV_MILLI_SEC_FOR_DIFERENCE;
         else
            dateTimeInLong += CONV_MILLI_SEC_FOR_DIFERENCE;
       }
       else if(timeZoneOption == SYNCHRONIZE_WITH_TESTRUN) 
       {  
          CONV_MILLI_SEC_FOR_DIFERENCE              = vectorFileDataDTO.getDiffFileToTR();
          long diffGenFromTR                        = (trStartTime - dateTimeInLong);
          
          
          // -1 marks a vector whose shift is not yet set. The first line converted for the vector
          // fixes the shift as run start minus that line's time, so that line maps exactly onto
          // the run start. Example: a first line one hour before the run start gives plus one hour
          // on every later line of the vector.
          if(CONV_MILLI_SEC_FOR_DIFERENCE == -1)
          {
            CONV_MILLI_SEC_FOR_DIFERENCE            = diffGenFromTR;
            vectorFileDataDTO.setDiffFileToTR(CONV_MILLI_SEC_FOR_DIFERENCE);
            
          }
          dateTimeInLong += CONV_MILLI_SEC_FOR_DIFERENCE;
        }
     }
   return dateTimeInLong;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "convertTimeToMille ", "", "", "Exception - ", ex);
      return 0;
    }
  }
  /**
   * Returns the one-based column indexOfRequiredData of the line, after regrouping bracketed and
   * quoted spans into single columns as getFirstLineMap does. All regrouped columns are also left
   * in dataArrayListColomns. With a space separator, asking with stripping for the column built
   * from tokens [d:t and +z] gives d:t +z. Any exception, such as an index past the last column,
   * gives an empty string.
   */
  private String getSpecifiedColumnData(String dataLine, int indexOfRequiredData, boolean isToRemoveSplChar, ArrayList<String> dataArrayListColomns)
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "getSpecifiedColumnData ", "", "", "Method called. dataLine = " + dataLine + ", isToRemoveSplChar - " + isToRemoveSplChar + ", indexOfRequiredData = " + indexOfRequiredData);
    try
    {
     ArrayList<String> arrDataList  = new ArrayList();
     // The caller's scratch list is cleared first, so it holds only this line's columns.
     dataArrayListColomns.clear();
     String[] arrData               = null;
     String tab                     = "tab";
     String space                   = "space";
     int specialcharWasIn = 0;
     
     if(fileSeperator.equalsIgnoreCase(tab))
       arrData = dataLine.split("\t");
     else if(fileSeperator.equalsIgnoreCase(space))
       arrData = dataLine.split(" ");  
     else
       arrData = rptUtilsBean.split(dataLine, fileSeperator);
     int dateTimeIndex = indexOfRequiredData - 1;
     String temp = "";
     boolean isInQuote = false;
     boolean isInSquare = false;
     for (int i = 0; i < arrData.length; i++) 
     {
     
     if (arrData[i].trim().startsWith("[") && arrData[i].trim().endsWith("]")) {
         if (!isInSquare && !isInQuote) {
             arrDataList.add(temp + " " + arrData[i]);
         } else {
             temp = temp + " " + arrData[i];
         }
     } else if (arrData[i].trim().startsWith("\"") && arrData[i].trim().endsWith("\"") && !arrData[i].trim().endsWith("\\\"")) {
         if (!isInSquare && !isInQuote) {
             arrDataList.add(temp + " " + arrData[i]);
         } else {
             temp = temp + " " + arrData[i];
         }
     } else if (arrData[i].trim().startsWith("[")) {
         isInSquare = true;
         temp = temp + " " + arrData[i];
     } else if (arrData[i].trim().startsWith("\"")) {
         isInQuote = true;
         temp = temp + " " + arrData[i];
     } else if (isInQuote && arrData[i].trim().endsWith("\"") && !arrData[i].trim().endsWith("\\\"")) {
         isInQuote = false;
         arrDataList.add(temp + " " + arrData[i]);
         temp = "";
     } else if (isInSquare && arrData[i].trim().endsWith("]")) {
         isInSquare = false;
         arrDataList.add(temp + " " + arrData[i]);
         temp = "";
     } else if (isInSquare) {
         temp = temp + " " + arrData[i];
     } else if (isInQuote) {
         temp = temp + " " + arrData[i];
     } else {
         arrDataList.add(arrData[i]);
     }
}

    dataArrayListColomns.addAll(arrDataList);
     String data = arrDataList.get(dateTimeIndex).toString().trim();
    
     if(isToRemoveSplChar)
     {
       // Pairs are tried in order, so a value wrapped first in double quotes and then in brackets,
       // like "[x]", loses both and gives x.
       for(int j=0;j<Specialcharacters.length;j++)
       {
        if(data.startsWith(Specialcharacters[j]) && data.endsWith(Specialcharacters2[j]))
        {
          specialcharWasIn = 1;
          if(data.length() > 1)
          data = data.substring(1, data.length()-1);
        }
       }
     }

     // For the date column only: with tab or space separators and no enclosing pair, the next
     // column is appended after a space, because date and time then arrive as two tokens.
     if(dateTimeFieldIndex == indexOfRequiredData)
     {
       if(specialcharWasIn == 0 && arrDataList.size() >= dateTimeIndex+1 && (fileSeperator.equalsIgnoreCase(tab) || fileSeperator.equalsIgnoreCase(space)))
         data = data + " "+arrDataList.get(dateTimeIndex + 1).toString().trim();
     }
     
       
     return data;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.stackTraceLog(className, "getSpecifiedColumnData ", "", "", "Exception - ", ex);
      return "";
    }

  }

  //To calculate numberOfRow and colomn of the final clsample array wich is to be filled
  private double[][] calculateSamplesWithColomn()
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "calculateSamplesWithColomn ", "", "", "Method called........");
    try
    {
      double durationInDouble            = 0;
      int numberOfSample                 = 0;
      
      // Specified duration: rows = duration in ms / interval, so 600000 ms at 10000 ms gives 60
      // rows. The double is cast to int before dividing.
      if(durationImportOption == SPECIFIED_DURATION) //Get samples from the stated duration
      {
        durationInDouble                 = rptUtilsBean.convStrToMilliSec(durationImportValue);
        numberOfSample                   = (int)durationInDouble/trIntreval;
      }
      else if (durationImportOption == PERCENTAGE_TEST_RUN_DURATION) //Get samples from the percentage
      {
        Calendar curformatedTimezone                        = Calendar.getInstance();
        SimpleDateFormat tempdateFormatTestRun              = new SimpleDateFormat(dateTimeFormateForTestRun);
        
        Date tempStartTime = tempdateFormatTestRun.parse(trStartTime);
        curformatedTimezone.setTime(tempStartTime);
        
        long trStartTimeLong = curformatedTimezone.getTimeInMillis();       
        
        Date tempEndTime = tempdateFormatTestRun.parse(trEndTime);
        curformatedTimezone.setTime(tempEndTime);
        
        long trEndTimeLong = curformatedTimezone.getTimeInMillis();
        
        // Percentage of the test run: rows = span*percent/(interval*100), so a 120000 ms run at 50
        // percent with a 10000 ms interval gives 6 rows. The run times here are parsed in the JVM
        // default zone.
        numberOfSample = (int)(((trEndTimeLong - trStartTimeLong) * Integer.parseInt(durationImportValue))/ (trIntreval * 100));
      }
      else //import till end of the file
      {
        Calendar curformatedTimezone                        = Calendar.getInstance();
        SimpleDateFormat tempdateFormatTestRun              = new SimpleDateFormat(dateTimeFormateForTestRun);
        
        Date tempStartTime = tempdateFormatTestRun.parse(trStartTime);
        curformatedTimezone.setTime(tempStartTime);
        
        long trStartTimeLong = curformatedTimezone.getTimeInMillis();       
        
        Date tempEndTime = tempdateFormatTestRun.parse(trEndTime);
        curformatedTimezone.setTime(tempEndTime);
        
        long trEndTimeLong = curformatedTimezone.getTimeInMillis();
        
        // Whole run: rows = span/interval, so 120000 ms at 10000 ms gives 12 rows. A partial last
        // interval is dropped.
        numberOfSample = (int)((trEndTimeLong - trStartTimeLong)/ (trIntreval));
      }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "calculateSamplesWithColomn", "", "", "numberOfSample  = " + numberOfSample);
      
      int colomnToCreate = 0;
      
      if(isStandard)
        colomnToCreate = colomnToCreate + COLUMN_COUNT_FOR_STANDARD;
      else
        colomnToCreate = colomnToCreate + COLUMN_COUNT_FOR_EXTENDED;

      // Every cell starts as NaN (no data) except the lowest-response slots, which are seeded with
      // MAXIMUM_VALUE for the minimum comparisons in fillDataInArray.
      double[][] arrData               = new double[numberOfSample][colomnToCreate];
      
      for(int i=0;i<arrData.length;i++)
      {
        for(int j=0; j< arrData[i].length; j++)
        {
          if(isStandard)
          {
            if(j == 2)
              arrData[i][j] = MAXIMUM_VALUE;
            else
              arrData[i][j] = Double.NaN;
          }
          else
          {
            if(j == MAX_INDEX_AVG_RES || j == MAX_INDEX_AVG_RES_1XX ||
                j == MAX_INDEX_AVG_RES_2XX || j == MAX_INDEX_AVG_RES_3XX ||
                j == MAX_INDEX_AVG_RES_4XX || j == MAX_INDEX_AVG_RES_5XX 
                || j == MAX_INDEX_AVG_RES_OTHERS)
              arrData[i][j] = MAXIMUM_VALUE;
            else
              arrData[i][j] = Double.NaN;
          }
        }
      }
      return arrData;
    }
    catch(Exception ex)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.stackTraceLog(className, "calculateSamplesWithColomn", "", "", "Exception in Process Files.", ex);
      return null;
    }
  }
  
  /**
   * Reads the HIERARCHICAL_VIEW keyword of the numbered test run and uses its third value as the
   * separator. Fewer values, a non-numeric run number or any exception give >. The value is also
   * used as a regular expression wherever String.split cuts names.
   */
  private String setHierarchalViewSeparator( String testRun)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className , "setHierarchalViewSeparator ", "", "", "Method called. testRunNumber = " + testRun);
        
    try
    {
      
       String [] maxNumberInList = Scenario.getKeywordValues("HIERARCHICAL_VIEW", Integer.parseInt(testRun)); 
      
       if(maxNumberInList != null && maxNumberInList.length > 2)
         return maxNumberInList[2].trim();
       else 
         return ">";
      
    }
    catch(Exception ex)
    {   
      if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.stackTraceLog(className, "setHierarchalViewSeparator ", "", "", "Exception ", ex);
    }
    return ">";
        
  }
  

  
    /**
     * Scans the file backwards one byte at a time, collecting characters in reverse. At each LF or
     * CR the collected text is tested for a parseable date, and the first dated line from the end
     * stops the scan. Bytes are widened to chars one by one. Returns null if the file cannot be
     * opened or read.
     */
    public String getlastLine(File file, VectorFileDataDTO vectorFileDataDTO, long startTimeTR)
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getlastLine ", "", "", "Method called. trStartTime =  " + startTimeTR );
      
      RandomAccessFile raf                                 = null;
      String lastLine                                      = null; 
      try
      {
         raf                                                 = new RandomAccessFile(file, "r");
         long endPosition =  file.length() - 1;
         StringBuilder builder   =  new StringBuilder();
         long count              =  0;
         long pointer;
         for(pointer = endPosition; pointer != -1 ; pointer-- )
         {
           
             raf.seek(pointer);
             int b                                           = raf.readByte();
             if(b == 10) //new line
             {
               // A newline as the very last byte ends the final line, so it is skipped rather than
               // treated as cutting off an empty line.
               if(pointer == endPosition)
                 continue;
               if(!builder.toString().trim().equals(""))
                 {
                   // reverse() mutates the builder, so after a break it already holds the line in
                   // reading order.
                   String strs                                 = builder.reverse().toString().trim();
                   
                   if(isOrderServer)
                     strs = convertToParsebleFormate(strs);
                   
                   String dateTimeCol                          = getSpecifiedColumnData(strs, dateTimeFieldIndex, true, arrDataListCol);
                   // This goes through convertTimeToMille, so in SYNCHRONIZE mode it uses the
                   // shift already fixed by validateFile's start-time call.
                   long data                                   = convertTimeToMille(dateTimeCol, vectorFileDataDTO, startTimeTR,fileDateFormat);
                   if(data !=0)
                   break;
                 }
                   builder =new StringBuilder();
             }
             else if(b == 13)
             {
               // For CRLF endings, the CR just before the final LF is skipped in the same way.
               if(pointer == endPosition-1)
                 continue;
               if(!builder.toString().trim().equals(""))
               {
                 String strs =   builder.reverse().toString().trim();
                 String dateTimeCol                            = getSpecifiedColumnData(strs, dateTimeFieldIndex, true, arrDataListCol);
                 long data                                     = convertTimeToMille(dateTimeCol, vectorFileDataDTO, startTimeTR,fileDateFormat);
                 if(data !=0)
                 break;
               }
                        builder =new StringBuilder();
             }
             builder.append((char)b);
         }
         
          // A scan that reached the start of the file holds the first line still reversed.
          if(pointer == -1)
            builder.reverse();
          lastLine  =   builder.toString();
          raf.close();
          return lastLine;
          
      }
      catch(FileNotFoundException ex)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.stackTraceLog(className , "getlastLine ", "", "", "Exception ", ex);
        return null;
      }

      catch(Exception ex)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.stackTraceLog(className , "getlastLine ", "", "", "Exception ", ex);
        return null;
      }
    }
    
    /**
     * Reads the file forward and returns the byte offset just past the lines that come before the
     * first line at or after stopTimeToRead. Undated lines convert to 0 and are passed over as
     * well. Returns 0 if the file is missing, and -1 if every line is earlier or an error occurs.
     */
    public long ignoreDataToParse(String filePathToParse, long stopTimeToRead, VectorFileDataDTO vectorFileDataDTO, long startTimeTR )
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "ignoreDataToParse ", "", "", "Method called. trStartTime =  " + startTimeTR + ", filePathToParse - " + filePathToParse + ", stopTimeToRead = " + stopTimeToRead);
      
      RandomAccessFile raf                    = null;
      try
      {
        long CURRENT_POINTER_LOCATION         = 0;
        // Uses its own formatter and column list, because this runs inside worker tasks.
        SimpleDateFormat dateFormatLocal      = new SimpleDateFormat(dataTimeFormat);
        ArrayList<String> dataListColLocal    = new ArrayList();
        String line                           = "";
        int offSetCount                       = 0;
        File file                             = new File(filePathToParse);
        
        if(!file.exists())
          return 0;
       
        raf       =   new RandomAccessFile(filePathToParse, "r");
        
        while((line = raf.readLine()) != null)
        {
          line = getSpecifiedColumnData(line, dateTimeFieldIndex, true, dataListColLocal);
          long dateTimeLong = convertTimeToMille(line, vectorFileDataDTO, startTimeTR,dateFormatLocal);
          if(dateTimeLong < stopTimeToRead)
          {
            CURRENT_POINTER_LOCATION = raf.getFilePointer();
            offSetCount++;
            
            continue;
          }
          else
            break;
        }

        // Reaching the end means no line was at or after the stop time.
        if(line == null)
          return -1;
        
        raf.close();
        return CURRENT_POINTER_LOCATION;
      }
      catch(Exception ex)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.stackTraceLog(className, "ignoreDataToParse ", "", "", "Exception ", ex);
      }
      finally
      {
        if(raf != null)
        {
          try
          {
            raf.close();
          }
          catch(IOException ex)
          {
            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.stackTraceLog(className, "ignoreDataToParse ", "", "", "Exception ", ex);
          }
        }
      }
      return -1;
    }

    /**
     * Converts the response-time column to seconds using unitOption; - means no time and gives 0.
     * A value a/b keeps a as it is, converts b and returns the larger, so in mis 0.5/800 gives
     * max(0.5, 0.8) = 0.8. A plain value is only converted, so 250 in mis gives 0.25. Unparseable
     * or null text gives 0.
     */
    private double calculateResTimeData(String strSVCTimeData)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "calculateResTimeData ", "", "", "Method called. strSVCTimeData =  " + strSVCTimeData );
      try
      {
        double svcSumData =0, svcMaxData = 0, svcTimeData = 0;
        
        if(strSVCTimeData.trim().equals("-")) // no response time given
          return 0;
        
        if (strSVCTimeData.contains("/")) 
        {
          String temp[] = rptUtilsBean.strToArrayData(strSVCTimeData,"/");
          svcSumData = Double.parseDouble(temp[0]);
          svcMaxData = Double.parseDouble(temp[1]);

          if(unitOption.equalsIgnoreCase("mis"))
            svcMaxData = (svcMaxData/CONVERTER_UNIT_SEC_TO_MILI);
          else if(unitOption.equalsIgnoreCase("mic"))
            svcMaxData = (svcMaxData/CONVERTER_UNIT_SEC_TO_MICRO);

          if(svcMaxData < svcSumData )
            svcMaxData = svcSumData;

          svcTimeData                   = svcMaxData;
        } 
        else
        {
          svcSumData = Double.parseDouble(strSVCTimeData);
        
          if(unitOption.equalsIgnoreCase("mis"))
            svcSumData = (svcSumData/CONVERTER_UNIT_SEC_TO_MILI);
          else if(unitOption.equalsIgnoreCase("mic"))
            svcSumData = (svcSumData/CONVERTER_UNIT_SEC_TO_MICRO);
        
          svcTimeData                   = svcSumData;
        }
        return svcTimeData;
      }
      catch(Exception ex)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.stackTraceLog(className, "calculateResTimeData ", "", "", "Exception ", ex);
      }
      return 0;
    }

    /**
     * True only for text Integer.parseInt accepts, such as 200. Values like -, 200.0 or null give
     * false, and each failure is written to the log whatever the debug level.
     */
    private boolean isNumeric(String str)
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "isNumeric ", "", "", "Method called. str =  " + str);
      try
      {
         int k =Integer.parseInt(str);
         Integer lk = Integer.valueOf(k);
        return true;
      }
      catch(NumberFormatException n)
      {
        Log.stackTraceLog(className, "isNumeric ", "", "", "Exception ", n);
        return false;
      }
    }
    
    /**
     * Copies row by row so each caller can fill its own copy independently. Every row gets the
     * width of row 0, and null gives null.
     */
    public static double[][] deepCopy(double[][] original) {
        if (ModuleDebugLevel.webDashboardLogs > 0) {
            Log.debugLogAlways("ParseAccessLogFile", "deepCopy ", "", "", "Method called.");
        }

        if (original == null) {
            return null;
        }

        int length = original[0].length;

        double[][] result = new double[original.length][length];

        for (int i = 0; i < original.length; i++) {

            System.arraycopy(original[i], 0, result[i], 0, original[i].length);
        }

        return result;

    }
    
    /**
     * Stand-alone run. It sets debug level 2 and fills a settings object for standard rows,
     * space-separated columns, SYNCHRONIZE time mode and tier aggregation with all-URL output off.
     * It then times one full import and prints the elapsed milliseconds.
     */
    public static void main(String[] args) 
    {
      ModuleDebugLevel.webDashboardLogs = 2;
      
      long currentTimeMillis = System.currentTimeMillis();
      ArrayList arrUrl = new ArrayList();
      ImportApacheLogSettingDTO dto = new ImportApacheLogSettingDTO();
      dto.setUrlName(arrUrl);
      dto.setUrlVectorName(arrUrl);
      ArrayList arr1 = new ArrayList();
      arr1.add("/home/demo/Desktop/OrderServerLogs");
      ArrayList arr2 = new ArrayList<>();
      Map m = new HashMap<String, ArrayList<String>>();
      m.put("T1>S1>I1>Overall", arr1);
      dto.setVectorNameToFilesMap(m);
      arr2.addAll(arr1);
      dto.setSelectedFileList(arr2);
      dto.setUrlField(6);
      dto.setResponseTimeField(10);
      dto.isRequestLineUsed(true);
      dto.setDataSizeField(9);
      dto.setStatusField(8);
      dto.setDateTimeField(1);
      dto.setStanderd(true);
      dto.setVectorName("AllURL");
      dto.setForAllUrl(false);
      dto.setAggregateTierLevel(true);
      dto.setForSpecificUrl(false);
      dto.setResponseTimeUnit("Seconds");
      dto.setDateTimeFormat("dd/MMM/yyyy:HH:mm:ss");
      dto.setSepratorField("space");
      dto.setStartTestRunTime("05/23/2015 10:40:00");
      dto.setEndTestRunTime("05/23/2015 10:42:00");
      dto.setTimeZoneForTestRun("Asia/Calcutta");
      dto.setDateTimeFormatForTestRun("MM/dd/yyyy HH:mm:ss");
      dto.setImportDataTimeSelectionFlag(0);
      dto.setImportDataTimeSelection("50");
      dto.setDateTimeSelectionZoneFlag(3);
      dto.setDateTimeSelectionZone("+00:10:00");
      List arrUrlName=new ArrayList<String>();
      arrUrlName.add("*store*");
      List arrUrlVectorName = new ArrayList<String>();
      arrUrlVectorName.add("store");
      dto.setUrlName(arrUrlName);
      dto.setUrlVectorName(arrUrlVectorName);


       JFrame frame = new JFrame("TestData");
       frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
       
      ProgressBar progressBar = new ProgressBar(frame, 333666L, "Start process");
        progressBar.setLabelMsg("Start process");
        progressBar.setVisible(false);
      ParseAccessLogFile parseforma = new ParseAccessLogFile(dto, "18802");
      ArrayList arrList = parseforma.processFilesToGetData(new StringBuffer());
      long currentTimeMillis2 = System.currentTimeMillis();
      System.out.println("Total time to parse = " + (currentTimeMillis2 - currentTimeMillis) + " ms");
    }
}
