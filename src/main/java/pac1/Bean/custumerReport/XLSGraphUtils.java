/*
 * Static helpers for building Excel derived-graph reports. The main path creates a TestRunDataType
 * for the window, hands it to XLSDerivedGraphDataProcessor and returns the time-based data. That
 * processor calls back here to list the graph keys a formula set uses and to match wildcard
 * patterns against a group's vector names. The remaining helpers read configuration values, split
 * or format time windows and build label strings. Most of them log exceptions and return null, an
 * empty value or a default instead of throwing.
 */
package pac1.Bean.custumerReport;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedTestRunData;

public class XLSGraphUtils
{
  public static String className = "XLSGraphUtils";

  /**
   * Merges the keys of all formulas into one array, keeping first-seen order. Duplicates are
   * removed with the DTO's equals via contains. Null or empty formulas are skipped. Returns null
   * if anything throws, such as a null array.
   */
  public static GraphUniqueKeyDTO[] getArrayOfActiveGraphUniqueKeyDTO(String[] arrDerivedGraphFormula, GraphNames graphNames)
  {
    try
    {
      ArrayList<GraphUniqueKeyDTO> arraygraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOTempList = null;

      for(int i = 0; i < arrDerivedGraphFormula.length; i ++)
      {
        graphUniqueKeyDTOTempList = getListOfActiveGraphUniqueKeyDTO(arrDerivedGraphFormula[i], graphNames);
        if(graphUniqueKeyDTOTempList == null)
          continue;

        for(int j = 0; j < graphUniqueKeyDTOTempList.size(); j++)
          if(!arraygraphUniqueKeyDTOList.contains(graphUniqueKeyDTOTempList.get(j)))
            arraygraphUniqueKeyDTOList.add(graphUniqueKeyDTOTempList.get(j));
      }
      GraphUniqueKeyDTO[] arraygraphUniqueKeyDTO = new GraphUniqueKeyDTO[arraygraphUniqueKeyDTOList.size()];
      for(int i = 0; i < arraygraphUniqueKeyDTOList.size(); i ++)
      {
        arraygraphUniqueKeyDTO[i] = arraygraphUniqueKeyDTOList.get(i);
      }
      return arraygraphUniqueKeyDTO;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getArrayOfActiveGraphUniqueKeyDTOs", "", "", "Exception = ", ex);
    }
    return null;
  }

  private static ArrayList<GraphUniqueKeyDTO> getListOfActiveGraphUniqueKeyDTO(String trxFormula, GraphNames graphNames)
  {
    ArrayList<GraphUniqueKeyDTO> graphListDTO = null;

    // A null or empty formula gives null, which the caller treats as "no keys".
    if(trxFormula == null || trxFormula.length() == 0 || trxFormula.equalsIgnoreCase(""))
      return graphListDTO;

    graphListDTO = AutoActiveHandler.getExpressionGraphNumbers(trxFormula, graphNames);

    return graphListDTO;
  }

  /**
   * Returns "NA" when the configuration key is missing or blank, and "" if the lookup throws.
   */
  public static String getDataCenterName(int debugLevel)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getDataCenterName", "", "", "Method Called.");

      String dataCenterName = Config.getValue("netstorm.executivedashboard.ndclient.datacentername");

      if(dataCenterName == null || dataCenterName.equals(""))
        dataCenterName = "NA";

      if(debugLevel > 0)
        Log.debugLogAlways(className, "getDataCenterName", "", "", "dataCenterName = " + dataCenterName);

      return dataCenterName;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"getDataCenterName", "", "", "Exception - ", ex);
    }
    return "";
  }

  public static TimeBasedTestRunData createTBTRD(XLSDerivedDataRequestDTO xlsDerivedDataRequestDTO, TestRunData latestTestRunDataObj)
  {
    TimeBasedTestRunData timeBasedTestRunData = null;
    try
    {
      int testRunNum = xlsDerivedDataRequestDTO.getTestNum();

      // A test number of -1 falls back to the one in configuration, which may itself be -1.
      if (testRunNum == -1) { testRunNum = XLSGraphUtils.getNDETest(); }

      DerivedDataDTO derivedDataDTO = xlsDerivedDataRequestDTO.getDerivedDataDTO();

      String startTime = xlsDerivedDataRequestDTO.getStartTime();
      String lastTime = xlsDerivedDataRequestDTO.getLastTime();
      String phaseName = xlsDerivedDataRequestDTO.getPhaseName();
      int duration = xlsDerivedDataRequestDTO.getReportDuration();
      // This overload passes isElapsed directly as the aggregate flag.
      TestRunDataType testRunDataType = createTestRunDataTypeObj(startTime, lastTime, phaseName, xlsDerivedDataRequestDTO.isElapsed(), duration);

      XLSDerivedGraphDataProcessor xlsDerivedGraphDataProcessor = new XLSDerivedGraphDataProcessor(testRunDataType, startTime, lastTime, phaseName, testRunNum, derivedDataDTO);
      xlsDerivedGraphDataProcessor.setStartTime(startTime);
      xlsDerivedGraphDataProcessor.setLastTime(lastTime);

      timeBasedTestRunData = xlsDerivedGraphDataProcessor.createTBTRD(latestTestRunDataObj);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"createCurrentDCTBTRD", "", "", "Exception - ", ex);
    }
    return timeBasedTestRunData;
  }

  /**
   * This overload passes !isElapsed as the aggregate flag, the inverse of the overload above.
   */
  public static TimeBasedTestRunData createTBTRD(TestRunData latestTestRunDataObj, int testNum, String startTime, String lastTime, String phaseName, DerivedDataDTO derivedDataDTO, int duration, boolean isElapsed, boolean isPhaseDuration)
  {
    TimeBasedTestRunData timeBasedTestRunData = null;
    try
    {
      TestRunDataType testRunDataType = createTestRunDataTypeObj(startTime, lastTime, phaseName, !isElapsed, duration);

      XLSDerivedGraphDataProcessor xlsDerivedGraphDataProcessor = new XLSDerivedGraphDataProcessor(testRunDataType, startTime, lastTime, phaseName, testNum, derivedDataDTO);

      timeBasedTestRunData = xlsDerivedGraphDataProcessor.createTBTRD(latestTestRunDataObj);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"createCurrentDCTBTRD", "", "", "Exception - ", ex);
    }
    return timeBasedTestRunData;
  }

  /**
   * Returns -1 when "nde.testRunNum" is missing, blank or negative. A non-numeric value throws, is
   * logged, and also leaves -1.
   */
  public static int getNDETest()
  {
   int numTestRun = -1; // default

    try
    {
      String testRun = Config.getValue("nde.testRunNum");

      if (testRun != null && testRun.trim().equals("") == false)
      {
        if(Integer.parseInt(testRun) >=0 )
          numTestRun = Integer.parseInt(testRun);
        else
          numTestRun = -1;
      }
      else
      {
        numTestRun = -1;
      }

      Log.debugLogAlways(className,"getNDETest", "", "", "numTestRun = " + numTestRun);

    } catch (Exception e)
    {
      Log.stackTraceLog(className, "getNDETest", "", "", "Exception - ", e);
    }
    return numTestRun;
  } // getNDETest

  /**
   * Returns 0 when the setting is missing, blank, negative or not a number.
   */
  public static int getDebugLevel()
  {
  int debugLevel = 0;
    try
    {
      String debugLevel_string = Config.getValue("netstorm.execution.debugLevel");
      if (debugLevel_string != null && debugLevel_string.trim().equals("") == false)
      {
          if (Integer.parseInt(debugLevel_string) >=0 )
            debugLevel = Integer.parseInt(debugLevel_string);
          else
            debugLevel = 0;
      }
      else
      {
        debugLevel = 0;
      }
    } catch (NumberFormatException nfe)
    {
      Log.stackTraceLog(className, "getDebugLevel", "", "", "NumberFormatException - ", nfe);
      return 0;
    }
    return debugLevel;
  }

  /**
   * Returns the vector names of the group that fully match the wildcard expression. Returns null
   * if groupId is not a number, the group does not exist, or the expression is not a valid regex.
   */
  public static ArrayList<String> recalculatePattern(String patternGroupName, String groupId, GraphNames graphNames)
  {
    try
    {
      int iGroupId = Integer.parseInt(groupId);

      if (graphNames.isGroupIdExist(iGroupId) == false)
      {
        Log.errorLog(className, "recalculatePattern", "", "", "GroupId does not exist in testrun.gdf.");
        return null;
      }

      ArrayList<String> vectorNamesListForPattern = new ArrayList<String>();

      // "*" becomes ".*", "+" becomes ".+" and "ALL" becomes ".*". Other regex characters are left
      // as they are. With matches(), "ab*" (regex "ab.*") accepts "abc" but not "xabc".
      String logic = patternGroupName.replace("*", ".*").replace("+", ".+").replace("ALL", ".*");

      Pattern pThread = Pattern.compile(logic);

      String[] vectorNamesArrayOfGroup = graphNames.getVectorNamesArrByGroupId(iGroupId);

      for (int i = 0; i < vectorNamesArrayOfGroup.length; i++)
      {
        Matcher matchThread = pThread.matcher(vectorNamesArrayOfGroup[i]);

        if(matchThread.matches())
          vectorNamesListForPattern.add(vectorNamesArrayOfGroup[i]);
      }

      return vectorNamesListForPattern;
    } catch (Exception e)
    {
      Log.stackTraceLog(className, "recalculatePattern", "", "", "Exception - ", e);
    }

    return null;
  }

  /**
   * Returns true only for NaN, because NaN is the only double that is not equal to itself.
   */
  public static boolean isEmptyORNaNSample(double val)
  {
    try
    {
      if(val == val)
        return false;
    } catch (Exception e)
    {
      Log.stackTraceLog(className, "isEmptyORNaNSample", "", "", "Exception on checking empty graph sample availability = " + e.getMessage(), e);
      return false;
    }

    return true;
  }

  /**
   * Splits the time period into "start|end" entries, each covering the given duration in hours.
   * If aggregated, a single entry for the whole period is returned.
   *
   * @param startTime
   * @param endTime
   * @param durationInHour
   * @param isAggregate
   * @return list of "start|end" entries
   */
  public static ArrayList<String> calculateTimeListBasedOnDuration(String startTime, String endTime, int durationInHour, boolean isAggregate)
  {
    try
    {
      // The product is in milliseconds: 2 hours gives 7200000. The 60L operand makes the
      // multiplication long, so a large hour count does not overflow int.
      long durationInSeconds = durationInHour * 60L * 60 * 1000;

      long lendTime = 0L;
      long lstartTime = 0L;

      lendTime = Long.parseLong(endTime);
      lstartTime = Long.parseLong(startTime);

      ArrayList<String> aggregateBasedTimePeriod = new ArrayList<String>();

      // In aggregate mode the original strings are returned as a single "start|end" entry.
      if(isAggregate)
      {
        Log.debugLogAlways(className, "calculateTimeListBasedOnDuration", "", "", "isAggTimePeriod = " + isAggregate);
        aggregateBasedTimePeriod.add(startTime + "|" + endTime);
      }
      else
      {
        // Slices are half-open, with each end one millisecond before the next start. For start 0,
        // end 10800000 and 2 hours, this yields "0|7199999" and "7200000|10799999". The last slice
        // always ends at endTime-1, so it can be shorter than the others.
        long j = lstartTime;
        while((j + durationInSeconds) < lendTime)
        {
          aggregateBasedTimePeriod.add(j + "|" + (j + durationInSeconds - 1));
          j = j + durationInSeconds;
        }

        aggregateBasedTimePeriod.add(j + "|" + (lendTime - 1));
      }

      return aggregateBasedTimePeriod;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "calculateTimeListBasedOnDuration", "", "", "Exception - ", e);
    }
    return null;
  }

  public static TestRunDataType createTestRunDataTypeObj(String startTime, String lastTime, String phaseName, boolean isAggTimePeriod, int duration)
  {
    TestRunDataType testRunDataType = null;

    try
    {
      boolean discontinueFlag = false;

      // A phase name that is non-null, not "NA" and not empty marks the window as discontinuous.
      if(phaseName != null && !phaseName.equals("NA") && !phaseName.equals(""))
        discontinueFlag = true;

      // The aggregate flag is inverted when passed to the TestRunDataType constructor.
      testRunDataType = new TestRunDataType(2, -1, -1, startTime, lastTime, !isAggTimePeriod, discontinueFlag);
    }

    catch (Exception e)
    {
      Log.stackTraceLog(className, "createTestRunDataTypeObj", "", "", "Exception - ", e);
    }

    return testRunDataType;
  }

  /**
   * Formats both epoch-millisecond times as "MM/dd/yy HH:mm:ss" in the system time zone and joins
   * them with " To ". Returns null if either time is not numeric.
   */
  public static String getReportTimePeriod(String startTime, String lastTime)
  {
    try
    {
      TimeZone systemTimeZone = ExecutionDateTime.getSystemTimeZone();

      long lstartTime = Long.parseLong(startTime);
      long lendTime = Long.parseLong(lastTime);

      String stringST = ExecutionDateTime.convertDateTimeStampToFormattedString(lstartTime, "MM/dd/yy HH:mm:ss", systemTimeZone);
      String stringET = ExecutionDateTime.convertDateTimeStampToFormattedString(lendTime, "MM/dd/yy HH:mm:ss", systemTimeZone);

      return stringST + " To " + stringET;
    } catch (Exception ex)
    {
      Log.stackTraceLog(className, "getReportTimePeriod", "", "", "Exception - ", ex);
    }
    return null;
  }

  public static String getCurrentTimePeriod()
  {
    try
    {
      return ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
    } catch (Exception ex)
    {
      Log.stackTraceLog(className, "getCurrentTimePeriod", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Custom reports always describe the whole period. Otherwise "Day" and "Week" get their own
   * unit, and any other resolution, including "Month", is labelled in hours. For example, (false,
   * 3, "Week") gives "by 3 week(s)".
   */
  public static String getAggrigateString(boolean customReport, int aggrigateOverTimePeriod, String resolution)
  {
    String xAxisNotationString = "over the entire report time period";
    if(!customReport)
      if(resolution.equalsIgnoreCase("Day"))
        xAxisNotationString = "by " + aggrigateOverTimePeriod + " day(s)";
      else if(resolution.equalsIgnoreCase("Week"))
        xAxisNotationString = "by " + aggrigateOverTimePeriod + " week(s)";
      else
        xAxisNotationString = "by " + aggrigateOverTimePeriod + " hour(s)";
    return xAxisNotationString;
  }

  /**
   * Returns a flat list of start and end pairs, in phase order, for each phase whose name starts
   * with "Duration". It is empty if none match or an exception occurs.
   */
  public static ArrayList<String> getStartTimeEndTimeByDuration(int testRunNum, int durationInHour)
  {
    ArrayList<String> startTimeEndTimeList = new ArrayList<String>();
    try
    {
      TestRunPhaseInfo testRunPhaseInfo = new TestRunPhaseInfo(testRunNum, Scenario.getScenarioName(testRunNum), durationInHour);

      ArrayList<TestRunPhaseInfo.Phases> phaseList = testRunPhaseInfo.getPhaseInfo();
      for(int j = 0; j < phaseList.size(); j++)
      {
        if(phaseList.get(j).getphaseName().startsWith("Duration"))
        {
          startTimeEndTimeList.add(phaseList.get(j).getstartTime());
          startTimeEndTimeList.add(phaseList.get(j).getendTime());
        }
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getStartTimeEndTimeByDuration", "", "", "Exception - " + e);
    }
    return startTimeEndTimeList;
  }

  /**
   * Converts a count of days, weeks or months into hours, with a month taken as 30 days. For
   * example, 2 weeks gives 336. Other calendar values, or a null one (caught), return the duration
   * unchanged.
   */
  public static int getReportDuraion(String calender, int duration)
  {
    try
    {
      if(calender.equalsIgnoreCase("Day"))
        duration = 24 * duration;
      else if (calender.equalsIgnoreCase("Week"))
        duration = 24 * 7 * duration;
      else if(calender.equalsIgnoreCase("Month"))
        duration = 24 * 30 * duration;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getReportDuraion", "", "", "Exception - ", e);
    }

    return duration;
  }

} // end of class
