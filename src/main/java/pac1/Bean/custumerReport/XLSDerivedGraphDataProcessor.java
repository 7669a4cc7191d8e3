/*
 * Builds time-based data for derived-graph formulas over one start-to-end window. The constructor
 * stores the request, builds the graph-name lookup, sets the aggregation granularity and
 * resolution label on the shared TestRunDataType, and rewrites each formula's pattern into
 * concrete vector names, in that order, because the last two steps read graphNames. createTBTRD
 * then collects the graph keys the rewritten formulas use. It fills the result either from a
 * supplied TestRunData cache or by querying ReportData.
 */
package pac1.Bean.custumerReport;

import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class XLSDerivedGraphDataProcessor
{
  /**
   * Tag passed to every Log call so that log lines name this class.
   */
  public static String className = "XLSDerivedGraphDataProcessor";
  private int numTestRun = -1;
  private ReportData reportData = null;
  private GraphNames graphNames = null;
  private DerivedDataDTO derivedDataDTO = null;
  private TestRunDataType testRunDataTypeObj = null;
  /**
   * Becomes true once any formula holds both braces, and is never reset. From then on,
   * getParsedDerivedFormula also sends each later formula through ParseDerivedExp, even one
   * without braces.
   */
  private boolean isFormulaWithName = false;

  private String startTime = null;
  private String lastTime = null;
  private String phaseName = null;

  /**
   * Each setup step catches and logs its own exceptions, so a failed step leaves its fields at
   * their defaults and the steps after it still run.
   */
  public XLSDerivedGraphDataProcessor(TestRunDataType testRunDataTypeObj, String startTime, String lastTime, String phaseName, int numTestRun, DerivedDataDTO derivedDataDTO)
  {
    try
    {
      this.startTime = startTime;
      this.lastTime = lastTime;
      this.phaseName = phaseName;
      this.numTestRun = numTestRun;
      this.derivedDataDTO = derivedDataDTO;

      this.testRunDataTypeObj = testRunDataTypeObj;

      createGraphNames();
      getANdSetAggResolution();
    //replacing patterns in derived formulas with matching vector names
      replaceDerivedExp();
    } catch (Exception e)
    {
      Log.stackTraceLog(className, "XLSDerivedGraphDataProcessor", "", "", "Exception - ", e);
    }
  }

  /**
   * Rewrites the DTO's formula array in place and stores it back. A formula that fails to parse
   * (null result) keeps its original text.
   */
  private void replaceDerivedExp()
  {
    try
    {
      String[] arrDerivedGraphFormula = derivedDataDTO.getArrDerivedGraphFormula();
      for (int i = 0; i < arrDerivedGraphFormula.length; i++)
      {
        String trxFormula = arrDerivedGraphFormula[i];

        // The flag is raised before the current formula is parsed, so the formula that first shows
        // braces is already parsed by name. Formulas earlier in the array are not re-parsed.
        if(isFormulaWithName == false && trxFormula != null && !(trxFormula.trim().equals("")) && trxFormula.contains("{") && trxFormula.contains("}"))
          isFormulaWithName = true;

        String parsedTrxFormula = getParsedDerivedFormula(trxFormula);

        if(parsedTrxFormula != null)
          arrDerivedGraphFormula[i] = parsedTrxFormula;
      }

      derivedDataDTO.setArrDerivedGraphFormula(arrDerivedGraphFormula);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "replaceDerivedExp", "", "", "Exception - ", ex);
    }
  }


  /**
   * Synchronized because concurrent calls on one instance share reportData, derivedDataDTO and the
   * granularity stored in testRunDataTypeObj. Returns null if any step throws.
   */
  public synchronized TimeBasedTestRunData createTBTRD(TestRunData testRunDataObj)
  {
    TimeBasedTestRunData  timeBasedTestRunData = null;
    try
    {
      TestRunData isExistTestRunData = null;
      // The graph keys come from the formulas as rewritten by the constructor, so pattern formulas
      // contribute keys for every matched vector.
      GraphUniqueKeyDTO[] arraygraphUniqueKeyDTO = XLSGraphUtils.getArrayOfActiveGraphUniqueKeyDTO(derivedDataDTO.getArrDerivedGraphFormula(), graphNames);

      // A non-null TestRunData means the data is already loaded, so it is re-aggregated from the
      // cache. Otherwise it is read through ReportData.
      if (testRunDataObj != null)
      {
        isExistTestRunData = testRunDataObj;
        timeBasedTestRunData = createTBTRDFromCache(isExistTestRunData, arraygraphUniqueKeyDTO); //change granularity
      }
      else
      {
        int transactionNumber = 0;
        boolean isHMForDerived = true;
        String expName = "netstorm";

        // reportData is only created by createGraphNames when the phase is not "Custom".
        reportData.setDerivedDataDTO(derivedDataDTO);

        // The granularity passed here is the value computed by getANdSetAggResolution, which is -1
        // for windows of one day or less.
        timeBasedTestRunData = reportData.getReqTimeBasedTestRunData(isHMForDerived, startTime, lastTime, phaseName, testRunDataTypeObj.getGranularity(), transactionNumber, false, graphNames.getInterval(), 9, expName,arraygraphUniqueKeyDTO, testRunDataTypeObj);
      }
    } // end of try
    catch (Exception exception)
    {
      Log.stackTraceLog(className, "createTBTRD", "", "", "Exception - ", exception);
      return null;
    }
    return timeBasedTestRunData;
  }

  /**
   * Creates time based data from the already available TestRunData using getTBTRDFromCache.
   */
  private TimeBasedTestRunData createTBTRDFromCache(TestRunData testRunDataObj, GraphUniqueKeyDTO[] arraygraphUniqueKeyDTO)
  {
    TimeBasedTestRunData  timeBasedTestRunData = null;
    try
    {
      Log.debugLogAlways(className, "createTBTRDFromCache", "", "", "method called.");
      // The result object is keyed by the data type's HMapKey and is filled in by
      // getTBTRDFromCache below.
      timeBasedTestRunData = new TimeBasedTestRunData(testRunDataObj, testRunDataTypeObj.getHMapKey(), testRunDataTypeObj);

      testRunDataObj.setDependencyUpdateFlag(false);
      // startTime and lastTime must be numeric strings. A NumberFormatException is caught and
      // gives a null result.
      long overwriteStartTime = Long.parseLong(startTime);
      long overwriteEndTime = Long.parseLong(lastTime);
      testRunDataObj.getTBTRDFromCache(timeBasedTestRunData, testRunDataTypeObj, testRunDataTypeObj.getGranularity(), overwriteStartTime, overwriteEndTime, arraygraphUniqueKeyDTO, derivedDataDTO); //change granularity
    }
    catch (Exception exception)
    {
      Log.stackTraceLog(className, "createTBTRDFromCache", "", "", "Exception - ", exception);
      return null;
    }

    return timeBasedTestRunData;
  }

  /**
   *
   * creates object graph names
   */
  private void createGraphNames()
  {
    try
    {
      // A "Custom" phase takes graph names scoped to the numeric time window. Any other phase
      // builds a ReportData for the test run and gets the names from it.
      if("Custom".equals(phaseName))
        graphNames = ReportUtils.getGraphNameForDiscontinueReport(numTestRun, Long.parseLong(startTime), Long.parseLong(lastTime));
      else
      {
        reportData = new ReportData(numTestRun);
        graphNames = reportData.createGraphNamesObj();
      }
    }

    catch (Exception e)
    {
      Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", e);
    }
  }

  /**
   * Parses the derived formula and replaces its pattern part with the matching vector names.
   *
   * @param trxFormula
   * @return parsed formula, or null if the formula is wrong
   */

  private String getParsedDerivedFormula(String trxFormula)
  {
    try
    {
      // Name-based formulas are first converted by ParseDerivedExp, and only the first expression
      // of the returned list is kept.
      if(isFormulaWithName == true)
      {
        StringBuffer groupIdResult = new StringBuffer();
        trxFormula = ParseDerivedExp.getParsedDerivedExpList(trxFormula.trim(), groupIdResult, graphNames, true).get(0);
      }

      //Locating group id and pattern parts of the formula
      int groupIdIdx = trxFormula.indexOf("[");
      int graphExp1Idx = trxFormula.lastIndexOf("]");
      int groupIdEndIdx = trxFormula.indexOf(".");

      // If any of the three markers is missing, the method returns null, so the caller keeps the
      // unparsed formula.
      if(groupIdIdx == -1 || graphExp1Idx ==-1 || groupIdEndIdx == -1)
      {
        Log.errorLog(className, "getParsedDerivedFormula", "", "", "Derived formula is wrong. May be it do not contain ., [, ] for formula = " + trxFormula);
        return null;
      }

      String expressionName = "";
      int expName = trxFormula.indexOf("_");

      String groupIdStr = null;
      String patternString = null;

      // An "_" before the "[" marks a prefix that is skipped. For "x_5.[ALL]" the group id is "5".
      if(expName!= -1 && expName < groupIdIdx)
        groupIdStr = trxFormula.substring(expName + 1, groupIdEndIdx);
      else
        groupIdStr = trxFormula.substring(0, groupIdEndIdx);

      patternString = trxFormula.substring(groupIdIdx+1, graphExp1Idx); //Excluded []


      // Three spellings of the pattern marker are tried in turn. The one that matches fixes how
      // many characters are cut off before the expression.
      String matchingPattern = "PATTERN #";
      int matchingStartIndex = patternString.indexOf(matchingPattern);

      if(matchingStartIndex == -1)
      {
        matchingPattern = "PATTERN#";
        matchingStartIndex = patternString.indexOf(matchingPattern);
      }
      if(matchingStartIndex == -1)
      {
        matchingPattern = "PATTERN # ";
        matchingStartIndex = patternString.indexOf(matchingPattern);
      }

      // Only pattern or "ALL" selections are expanded. For "PATTERN#ab*" the expression is "ab*",
      // which recalculatePattern matches against the group's vector names.
      if (matchingStartIndex != -1 || patternString.equalsIgnoreCase("ALL"))
      {
        expressionName = "";
        if(patternString.equalsIgnoreCase("ALL"))
          expressionName = patternString;
        else
          expressionName = patternString.substring(matchingPattern.length(), patternString.length());

        ArrayList<String> vectorNamesList = XLSGraphUtils.recalculatePattern(expressionName.trim(), groupIdStr, graphNames);

        // If no vector matches, or the group is unknown, the formula is returned unchanged rather
        // than dropped.
        if(vectorNamesList == null || vectorNamesList.size() == 0)
          return trxFormula;

        return PatternUtils.recalculateDerivedGraphFormulaForPattern(vectorNamesList, trxFormula);
      }
      return trxFormula;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getParsedDerivedFormula", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Stores granularity in seconds, plus a label, on testRunDataTypeObj. Windows of one day or less
   * keep -1, which falls through to "Second".
   */
  private void getANdSetAggResolution()
  {
    try
    {
      Log.debugLogAlways(className, "getANdSetAggResolution", "", "", "testRunDataTypeObj = " + testRunDataTypeObj.getHMapKey());
      long overwriteStartTime = Long.parseLong(startTime);
      long overwriteEndTime = Long.parseLong(lastTime);
      int intervalMilli = graphNames.getInterval();
      long timePeriodMilliSec = overwriteEndTime - overwriteStartTime;
      int granularity = -1;
      // -1 is stored before the resolution is computed, so the lookup below runs with the default
      // granularity.
      testRunDataTypeObj.setGranularity(granularity);

      // 86400000 ms is one day. For longer windows the resolution returned in milliseconds is
      // divided by 1000 to get seconds.
      if(timePeriodMilliSec > 86400000l) //longer than one day
        granularity = (int)TestRunDataType.getResolutionBasedOnStartAndEndTime(overwriteStartTime, overwriteEndTime,intervalMilli, 0) / 1000;

      // Thresholds in seconds are 2592000 for Month, 604800 for Week, 86400 for Day, 3600 for Hour
      // and 60 for Minute. For example, 7200 gives "Hour".
      if(granularity >= 30 * 24 * 60 * 60) //month
        testRunDataTypeObj.setResolutionString("Month");
      else if(granularity >= 7 * 24 * 60 * 60) //week
        testRunDataTypeObj.setResolutionString("Week");
      else if(granularity >= 24 * 60 * 60) //Day
        testRunDataTypeObj.setResolutionString("Day");
      else if(granularity >= 60 * 60) //Hour
        testRunDataTypeObj.setResolutionString("Hour");
      else if(granularity >= 60) //Minute
        testRunDataTypeObj.setResolutionString("Minute");
      else  //Second
        testRunDataTypeObj.setResolutionString("Second");

      testRunDataTypeObj.setGranularity(granularity);
      Log.debugLogAlways(className, "getANdSetAggResolution", "", "", "granularity = " + granularity + ", resolution string = " + testRunDataTypeObj.getResolutionString());
    }
    catch (Exception exception)
    {
      Log.stackTraceLog(className, "getANdSetAggResolution", "", "", "Exception - ", exception);
    }
  }

  /**
 * @return the numTestRun
 */
public int getNumTestRun()
{
  return numTestRun;
}

/**
 * @param numTestRun the numTestRun to set
 */
public void setNumTestRun(int numTestRun)
{
  this.numTestRun = numTestRun;
}

/**
 * @return the reportData
 */
public ReportData getReportData()
{
  return reportData;
}

/**
 * @param reportData the reportData to set
 */
public void setReportData(ReportData reportData)
{
  this.reportData = reportData;
}

/**
 * @return the graphNames
 */
public GraphNames getGraphNames()
{
  return graphNames;
}

/**
 * @param graphNames the graphNames to set
 */
public void setGraphNames(GraphNames graphNames)
{
  this.graphNames = graphNames;
}

/**
 * @return the derivedDataDTO
 */
public DerivedDataDTO getDerivedDataDTO()
{
  return derivedDataDTO;
}

/**
 * @param derivedDataDTO the derivedDataDTO to set
 */
public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
{
  this.derivedDataDTO = derivedDataDTO;
}

public String getStartTime()
{
  return startTime;
}

public void setStartTime(String startTime)
{
  this.startTime = startTime;
}

public String getLastTime()
{
  return lastTime;
}

public void setLastTime(String lastTime)
{
  this.lastTime = lastTime;
}

public String getPhaseName()
{
  return phaseName;
}

public void setPhaseName(String phaseName)
{
  this.phaseName = phaseName;
}

}// End of class
