/*
 * Command-line tool that reads a test run number, a time range, a view-by step and an input file
 * of graph selectors, then fetches the matching graph samples and writes them out as text. main
 * stores the arguments in static fields and calls processInputAndFetchData, which runs these steps
 * in order: validate the inputs, parse the input file into arrInputs, resolve graph keys from the
 * graph name metadata, fill a TimeBasedTestRunData from aggregate and/or normal partitions, and
 * print raw samples or a derived series for each input line. All output goes through printOutput.
 * It opens a fresh file in a temp directory on first use and switches to the console if a write
 * fails. main closes the shared FileWriter at the end.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.rptUtilsBean;

/**
 * Arguments and output state are static so that main and the static printOutput helpers can share
 * them. Parsed times, view-by values and inputs live on the single instance that main creates.
 */
public class FetchDataUtility
{
  /**
   * Starts as a bare name. getValidFile replaces it with the absolute path of the file actually
   * chosen, so later messages show the full path.
   */
  static String outputFileName = "rtg-data-tool.txt";
  StringBuilder stringBuilder = new StringBuilder();
  /**
   * Opened lazily by the first printOutput call in file mode and closed only in main's finally
   * block.
   */
  static FileWriter fileWriter = null;
  BufferedWriter bufferedWriter = null;
  /**
   * Starts true and is cleared the first time a file write throws. It is never set back, so all
   * later output goes to the console.
   */
  static boolean fileOutputMode = true;

  static int testRun;
  /**
   * Parsed from the optional seventh argument. Any value above zero also clears the log prefix and
   * dumps the timestamp array.
   */
  static int debug;

  /**
   * Set by validateInputs from the view-by argument, e.g. '2-hours' gives 7200. It stays 0 if the
   * unit word matches none of the known prefixes.
   */
  int viewByInSec;
  String viewByType;
  static boolean discGraph;// Include graphs of vectors deleted in the input time range
  /**
   * Expected as MM/dd/yyyy-HH:mm:ss, which validateInputs checks before converting.
   */
  static String startDate;
  static String endDate;
  static String viewBy;
  static String inputFilePath;

  /**
   * Epoch milliseconds filled in by validateInputs. The start must be before the end, and neither
   * may precede the test run start.
   */
  long startTimeInMillies;
  long endTimeInMillies;
  long testRunStartTimeInMillies;

  /**
   * One entry per accepted line of the input file, in file order. getGraphs later attaches the
   * resolved graph keys to each entry, and the output step walks the list in the same order.
   */
  List<RTGToolInputs> arrInputs = new ArrayList<RTGToolInputs>();

  /**
   * Prints at most three decimals and drops trailing zeros, so 2.50 prints as 2.5 and 1.23456 as
   * 1.235.
   */
  private static DecimalFormat DOUBLE_FORMAT = new DecimalFormat("#.###");

  /**
   * Six arguments are mandatory and a seventh debug level is optional; with fewer than six it
   * prints help and returns. Any Throwable, including a NumberFormatException from the test run or
   * debug argument, is reported together with the help text.
   */
  public static void main(String args[])
  {
    try
    {
      long startTimeMillis = System.currentTimeMillis();

      if(args == null || args.length < 6)
      {
        System.out.println("ERROR: Inputs Not Valid. All inputs are mandatory.");
        System.out.println();
        printHelp();
        return;
      }

      testRun = Integer.parseInt(args[0]);
      startDate = args[1];
      endDate = args[2];
      // Boolean.parseBoolean yields true only for a case-insensitive 'true'; any other text means
      // false.
      discGraph = Boolean.parseBoolean(args[3]);
      viewBy = args[4];
      inputFilePath = args[5];

      // Reset explicitly because the field is static and otherwise keeps whatever an earlier run
      // in the same JVM left.
      debug = 0;
      if(args.length > 6)
        debug = Integer.parseInt(args[6]);

      FetchDataUtility fetchDataUtility = new FetchDataUtility();
      fetchDataUtility.processInputAndFetchData();

      long totalTimeTakeInMills = System.currentTimeMillis() - startTimeMillis;
      System.out.println("Total Time Taken (HH:mm:ss) = " + ExecutionDateTime.getTimeInFormattedString(totalTimeTakeInMills)
          + ", In Mills = " + totalTimeTakeInMills);
    }
    catch(Throwable e)
    {
      System.err.println("Inputs are not valid. Please provide correct Inputs.");
      e.printStackTrace();
      System.out.println();
      printHelp();
    }
    finally
    {
      // Closing here flushes whatever printOutput buffered. The writer is opened lazily, so it
      // stays null when nothing was printed in file mode.
      if(fileWriter != null)
      {
        try 
        {
          fileWriter.close();
        }
        catch(IOException e) {
          e.printStackTrace();
          System.out.println();
          printHelp();
        }
      }
    }
  }

  /**
   * Each step stops the run with a message on standard output when it yields nothing, so later
   * steps can assume valid times, non-empty graph names and at least one graph key. Exceptions are
   * printed rather than rethrown.
   */
  private void processInputAndFetchData()
  {
    try
    {
      if(!validateInputs())
      {
        System.out.println("Inputs are not valid. Please check the inputs value.");
        return;
      }

      // Enable testRunDataLog for TimeBasedTestRunData Class
      ModuleDebugLevel.testRunDataLog = debug;
      if(debug > 0)
        Config.logFilePrefix = "";
      
      // The request spans startTimeInMillies to endTimeInMillies, passed as strings, with a step
      // of viewByInSec seconds; the remaining arguments are fixed values.
      TestRunDataType testRunDataType = new TestRunDataType(2, viewByInSec, -1, startTimeInMillies + "",
          endTimeInMillies + "", true, false);

      TestRunData testRunData = new TestRunData(testRunDataType);
      testRunData.isEnableAutoActivate = true;
      testRunData.trTimeZone = null;
      testRunData.setTestNum(testRun);
      // The test run start parsed in validateInputs.
      testRunData.trStartTimeStamp = testRunStartTimeInMillies;
      
      SessionReportData sessionReportData = new SessionReportData(testRun);
      DiscontinuedGraphDataHandler discGraphDataDirHandler= new DiscontinuedGraphDataHandler(testRun, sessionReportData);
      // Starts from the graph names of the latest partition.
      GraphNames graphNamesObject = discGraphDataDirHandler.getLastestPartitionGraphNamesObject();
      System.out.println("Fetch Graphs from testRun.gdf based discontined flag = " + discGraph);
      
      long graphFetchStartTime = System.currentTimeMillis();
      // With discGraph set, graphs for vectors deleted inside the input range are merged into the
      // set, so their data can be fetched as well.
      if(discGraph)
      	graphNamesObject = GraphNameRequestHandler.applyDiff(0,graphNamesObject,discGraphDataDirHandler.getGraphNamesObjectForDeletedVectors(startTimeInMillies, endTimeInMillies), false);
      
      // An empty group map leaves no groups to match input lines against, so nothing could be
      // fetched.
      if(graphNamesObject == null || graphNamesObject.getGroupGraphMap().isEmpty())
      {
        System.out.println("Error in getting graphs from GDF. Exiting.");
        return;
      }
      System.out.println("Fetching graphs done. Total Time Taken = " + (System.currentTimeMillis() - graphFetchStartTime) / 1000
          + " secs.");
      
      long startTime = System.currentTimeMillis();
      System.out.println("Processing Input and patterns ....");
      // Graph names, interval and partition type are set on testRunData before
      // TimeBasedTestRunData is built from it further down.
      testRunData.graphNames = graphNamesObject;
      testRunData.interval = graphNamesObject.getInterval();
      testRunData.setTestRun_Partition_Type(1);
      // Besides returning the flat key array, getGraphs stores each input line's own keys in its
      // RTGToolInputs; processAndWriteDataInFile reads them from there.
      GraphUniqueKeyDTO arrGraphs[] = getGraphs(graphNamesObject);
      
      if(arrGraphs == null || arrGraphs.length == 0)
      {
        System.out.println("No graphs found based on input file. Exiting ...");
        return;
      }
      
      System.out.println("Input processing completed. Total graphs now = " + arrGraphs.length + ". Time Taken = "
          + (System.currentTimeMillis() - startTime) / 1000 + " secs.");

      long startTime1 = System.currentTimeMillis();
      System.out.println("Fetching data for graphs .");
      TimeBasedTestRunData timeBasedTestRunData = new TimeBasedTestRunData(testRunData, testRunDataType.getHMapKey(),
          testRunDataType);
      timeBasedTestRunData.setGraphNamesObj(graphNamesObject);

      // Fills timeBasedTestRunData in place and returns nothing, so success is judged by the
      // sample count checked next.
      fetchDataAndUpdateTBTRD(timeBasedTestRunData, sessionReportData, testRunDataType, graphNamesObject, arrGraphs);
      
      System.out.println("Fetching data completed. Time Taken = " + (System.currentTimeMillis() - startTime1) / 1000 + " secs.");
      if(timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0) {
        System.out.println("Error in getting data based on input time. Exiting.");
        return;
      }

      System.out.println("Total Graph data readed = " + timeBasedTestRunData.getActiveGraphNum() + ", total Samples = "
          + timeBasedTestRunData.getDataItemCount());
      if(debug > 0)
      {
        System.out.println();
        System.out.println("Timestamp Array is:");
        // Debug-only dump of every sample timestamp to the console, independent of fileOutputMode.
        for(int arrIndex = 0; arrIndex < timeBasedTestRunData.getDataItemCount(); arrIndex++)
          System.out.print(ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[arrIndex]) + ", ");
        System.out.println("\n");
      }

      long startTime2 = System.currentTimeMillis();
      System.out.println("Processing graphs data and filling in csv file as per input file.");
      processAndWriteDataInFile(timeBasedTestRunData);
      System.out.println(fileOutputMode ? "Data written in file " + outputFileName
          : "Unable to write file " + outputFileName + ". Data written on console.");
      System.out.println("Data processing and writing completed. Time Taken = " + (System.currentTimeMillis() - startTime2) / 1000
          + " secs.");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Writes a header with the shared timestamp row. Then, for each input line, it writes either a
   * samples row and a count row per resolved graph, or a single derived row when the line names a
   * formula. Every row uses sample indexes 0 to getDataItemCount() - 1, so column N of every row
   * refers to the Nth timestamp.
   */
  private void processAndWriteDataInFile(TimeBasedTestRunData timeBasedTestRunData)
  {
    try
    {
      int graphIndex = 0;
      int sampleIndex = 0;
      TimeBasedDTO timeBasedDTO;
      String timestampLine = "";

      printOutput("Sample Timestamp array based on input time range ( "
          + ExecutionDateTime.getDateInFormattedString(startTimeInMillies) + " To "
          + ExecutionDateTime.getDateInFormattedString(endTimeInMillies) + " ) and view by ( " + viewBy + " )");
      // Builds a comma-separated list of formatted timestamps; for three samples it yields 't0,
      // t1, t2' with no trailing separator.
      for(sampleIndex = 0; sampleIndex < timeBasedTestRunData.getDataItemCount(); sampleIndex++)
      {
        timestampLine += ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[sampleIndex]);
        if(sampleIndex < timeBasedTestRunData.getDataItemCount() - 1)
          timestampLine += ", ";
      }
      printOutput("");
      printOutput(timestampLine);
      printOutput("");

      RTGToolInputs tinput = null;

      for(int inputIndex = 0; inputIndex < arrInputs.size(); inputIndex++)
      {
        tinput = arrInputs.get(inputIndex);
        printOutput("Printing data based on " + tinput.getInputString());
        List<GraphUniqueKeyDTO> arrPatternGraphs = tinput.getArrPatternGraphs();
        // A pattern line that matched nothing in getGraphs never had its list set, so it arrives
        // here null or empty and is reported instead of printed.
        if(arrPatternGraphs == null || arrPatternGraphs.isEmpty())
        {
          printOutput("");
          printOutput("No graphs found based on vector pattern.");
          printOutput("");
          continue;
        }

        // Without a formula, each graph of the line is printed on its own.
        if(tinput.getDerivedFormula() == null)
        {
          printOutput("Found " + tinput.getArrPatternGraphs().size() + " graphs based on vector pattern.");
          printOutput("");

          for(graphIndex = 0; graphIndex < arrPatternGraphs.size(); graphIndex++)
          {
            GraphUniqueKeyDTO gDto = arrPatternGraphs.get(graphIndex);
            if(gDto == null)
              continue;

            printOutput("Printing data for graph " + gDto.ggv());
            printOutput("");
            // A graph key with no fetched data prints a notice instead of arrays.
            timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(gDto);
            if(timeBasedDTO == null)
            {
              printOutput("No data available");
              printOutput("");
              continue;
            }

            String samples = "Samples = [ ";
            String count = "Count = [ ";
            
            // Both rows walk the same indexes. An empty or NaN sample prints NaN with a count of 0
            // whatever count is stored. E.g. samples 1.5, NaN, 3 with counts 4, 9, 6 print
            // 'Samples = [ 1.5, NaN, 3 ]' and 'Count = [ 4, 0, 6 ]'.
            for(sampleIndex = 0; sampleIndex < timeBasedTestRunData.getDataItemCount(); sampleIndex++)
            {
              double sample = timeBasedDTO.getArrGraphSamplesData()[sampleIndex];
              if(TimeBasedDataUtils.isEmptyORNaNSample(sample)) {
                samples += "NaN";
                count += "0";
              }else {
                samples += DOUBLE_FORMAT.format(sample);
                count += timeBasedDTO.getArrCountData()[sampleIndex];
              }
              
              // Only the last index closes the brackets; every other index appends a separator.
              if(sampleIndex == timeBasedTestRunData.getDataItemCount() - 1) {
                samples += " ]";
                count += " ]";
              }else {
                samples += ", ";
                count += ", ";
              }
            }
            printOutput(samples);
            printOutput(count);
            printOutput("");
          }
        }
        else
        {
          String derivedSamples = "";
          printOutput("Derived Data based on formula " + tinput.getDerivedFormula()
              + " calculated with " + arrPatternGraphs.size() + " graphs.");

          // Combines all graphs of this line into one value per sample index, using the line's
          // formula.
          double derivedData[] = genDerivedSampleData(timeBasedTestRunData, arrPatternGraphs, tinput.getDerivedFormula(), 
              timeBasedTestRunData.getDataItemCount());
          // null comes back for an unknown formula name or for an exception during the
          // calculation.
          if(derivedData == null) {
            printOutput("Error in processing derived data.");
          }else {
            derivedSamples = "Derived Samples = [ ";
            for(int arrIndex = 0; arrIndex < derivedData.length; arrIndex++)
            {
              double sample = derivedData[arrIndex];
              if(TimeBasedDataUtils.isEmptyORNaNSample(sample))
                derivedSamples += "NaN";
              else
                derivedSamples += DOUBLE_FORMAT.format(sample);

              // The closing bracket is keyed to getDataItemCount, which equals derivedData.length
              // because that count was passed as the array size.
              if(arrIndex == timeBasedTestRunData.getDataItemCount() - 1)
                derivedSamples += " ]";
              else
                derivedSamples += ", ";
            }
            printOutput(derivedSamples);
          }
          printOutput("");
        }
        printOutput("");
      }
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds one derived value per sample index across all pattern graphs. Formula names are
   * compared exactly and case-sensitively. Each graph's sample, count, min and max arrays must
   * hold at least sampleSize entries. Returns null for an unknown formula or if any exception occurs.
   */
  private double[] genDerivedSampleData(TimeBasedTestRunData timeBasedTestRunData, 
      List<GraphUniqueKeyDTO> arrPatternGraphs, String formula, int sampleSize)
  {
    // Sized to sampleSize so the result lines up index for index with the timestamp array.
    double arrDerivedSamples[] = new double[sampleSize];

    try
    {
      TimeBasedDTO timeBasedDTO = null;
      
      for(int sampleIndex = 0; sampleIndex < sampleSize; sampleIndex++)
      {
        // All accumulators are reset for every sample index, so each output value uses only that
        // column of each graph.
        long activeVectorCount = 0;
        double sumDerivedVal = 0;
        // MIN starts at Double.MAX_VALUE as a nothing-seen marker. MAX starts at 0, so a column
        // whose maxima are all negative or all NaN yields 0.
        double minDerivedVal = Double.MAX_VALUE;
        double maxDerivedVal = 0;
        double sampleVal;
        long sampleCount;
        double minSampleVal;
        double maxSampleVal;
        double avgRawSumDerivedVal = 0;
        double avgDerivedVal = 0;
        long totalSamplesRaw = 0;
        
        for(int arrIndex = 0; arrIndex < arrPatternGraphs.size(); arrIndex++)
        {
          GraphUniqueKeyDTO gDto = arrPatternGraphs.get(arrIndex);
          if(gDto == null)
            continue;
          
          timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(gDto);
          if(timeBasedDTO == null)
            continue;
          
          // Reads the four arrays at the same index; missing graph keys or graphs without data are
          // skipped before this point.
          sampleVal = timeBasedDTO.getArrGraphSamplesData()[sampleIndex];
          sampleCount = timeBasedDTO.getArrCountData()[sampleIndex];
          minSampleVal = timeBasedDTO.getArrMinData()[sampleIndex];
          maxSampleVal = timeBasedDTO.getArrMaxData()[sampleIndex];
          
          // NORAVG and SUM share a running sum of non-NaN samples. NORAVG also counts the
          // contributing graphs to use as its divisor.
          if(formula.equals("NORAVG") || formula.equals("SUM")) {
            if(isNotNaN(sampleVal)) {
              sumDerivedVal += sampleVal;
              activeVectorCount++;
            }
          }else if(formula.equals("AVG")) {
            // AVG weights each sample by its count, giving the mean over raw readings. E.g. an
            // average of 10 over 2 readings and 40 over 1 give (20 + 40) / 3 = 20, where NORAVG
            // would give (10 + 40) / 2 = 25.
            if(isNotNaN(sampleVal)){
              avgRawSumDerivedVal += (sampleVal * sampleCount);
              totalSamplesRaw += sampleCount;
            }
          }else if(formula.equals("MIN")) {
            // Only positive, non-NaN minima take part, so zero or negative minima are passed over.
            if(isNotNaN(minSampleVal) && minSampleVal > 0){
              if(minDerivedVal > minSampleVal)
                minDerivedVal = minSampleVal;
            }
          }else if(formula.equals("MAX")) {
            if(isNotNaN(maxSampleVal) && maxDerivedVal < maxSampleVal) {
              maxDerivedVal = maxSampleVal;
            }
          }
        }
        
        // Unknown formula names reach the final else at the first index and return null, so the
        // caller never gets a partial array. MIN writes 0 when no graph supplied a positive
        // minimum.
        if(formula.equals("MIN")) {
          if(minDerivedVal == Double.MAX_VALUE)
            arrDerivedSamples[sampleIndex] = 0;
          else
            arrDerivedSamples[sampleIndex] = minDerivedVal;
        }else if(formula.equals("MAX")) {
          arrDerivedSamples[sampleIndex] = maxDerivedVal;
        }else if(formula.equals("SUM")) {
          arrDerivedSamples[sampleIndex] = sumDerivedVal;
        }else if(formula.equals("AVG")) {
          // A total count of zero yields 0 instead of dividing by zero.
          if(totalSamplesRaw > 0){
            avgDerivedVal = (avgRawSumDerivedVal / totalSamplesRaw);
            arrDerivedSamples[sampleIndex] = avgDerivedVal;
          }else
            arrDerivedSamples[sampleIndex] = 0;
        }else if(formula.equals("NORAVG")) {
          // NORAVG divides by the number of graphs with a non-NaN sample, not by the size of the
          // list.
          if(activeVectorCount > 0) {
            avgDerivedVal = sumDerivedVal / activeVectorCount;
            arrDerivedSamples[sampleIndex] = avgDerivedVal;
          }else
            arrDerivedSamples[sampleIndex] = 0;
        }else
          return null;
      }
      return arrDerivedSamples;
    }catch(Exception e) {
      e.printStackTrace();
    }

    return null;
  }
  
  /**
   * Counts whatever TimeBasedDataUtils.isEmptyORNaNSample reports as empty or NaN as missing.
   * isNotNaN is its negation and is what the derived formulas use to skip missing samples.
   */
  public static boolean isNaN(double sample)
  {
    if(TimeBasedDataUtils.isEmptyORNaNSample(sample))
      return true;
    
    return false;
  }
  
  public static boolean isNotNaN(double sample)
  {
    return !isNaN(sample);
  }

  /**
   * Reads data in up to two passes into the same timeBasedTestRunData. For a view-by of one hour
   * or more it first tries hourly aggregate partitions. It then reads normal partitions up to the
   * input end, starting where the aggregate data ended, or at the input start if aggregates gave
   * nothing. The second pass is skipped when the aggregate data already reaches close enough to
   * the end.
   */
  private void fetchDataAndUpdateTBTRD(TimeBasedTestRunData timeBasedTestRunData, SessionReportData sessionReportData,
      TestRunDataType testRunDataType, GraphNames graphNamesObject, GraphUniqueKeyDTO arrGraphs[])
  {
    try
    {
      boolean isAggrFileExist = false;
      int interval = graphNamesObject.getInterval();
      long startTime = System.currentTimeMillis();
      
      // 3600 seconds: views of one hour or coarser, e.g. '2-hours' (7200) or '1-day' (86400), take
      // this path.
      if(viewByInSec >= 60 * 60)// If viewBy is 1 hour or more then fetch data from aggr files.
      {
        SessionReportData sessionReportDataAggr = new SessionReportData(testRun, "aggr_1h");
        System.out.println("Fetching aggregate partitions. Time Taken = " 
                        + ((System.currentTimeMillis() - startTime) / 1000)
                        + " secs.");

        startTime = System.currentTimeMillis();
        SessionDataInfo sessionDataInfo = sessionReportDataAggr.getSessionInfoForSpecifiedDates(startTimeInMillies, 
                                                                                            endTimeInMillies);
        if(sessionDataInfo == null) {
          System.out.println("Aggregate data not available for input time range. Now using normal samples.");
        }else {
          isAggrFileExist = true;
          timeBasedTestRunData.setSessionDataInfo(sessionDataInfo);
          // Aggregate samples are one hour apart, so the container is initialised with 3,600,000
          // ms.
          interval = 1 * 60 * 60 * 1000;//In millies
          timeBasedTestRunData.initForNewTimeBasedTestRunData(viewByInSec, arrGraphs, true, interval);
          // The reassignment means every later step here works on the object returned by the
          // aggregate read.
          timeBasedTestRunData = sessionReportDataAggr.readFileAndCreateTimeBasedData(sessionDataInfo, timeBasedTestRunData);
          System.out.println("Fetching data from aggregate partitions. Time Taken = "
                          + ((System.currentTimeMillis() - startTime) / 1000) + " secs.");
          startTime = System.currentTimeMillis();
        }
      }
      
      // The absolute timestamp left by the aggregate read marks where reading of normal partitions
      // resumes.
      long syncStartTime = (long)timeBasedTestRunData.getAbsTimeStamp();
      
      // A non-positive timestamp or zero samples means the aggregates gave nothing, so the normal
      // read covers the whole input range.
      if(syncStartTime <= 0 || timeBasedTestRunData.getDataItemCount() == 0) {
        syncStartTime = startTimeInMillies;
        System.out.println("No Reading from aggregate files for current input time with View By " + viewBy);
        System.out.println("Reading from normal testrun partitions.");
      }else {
        System.out.println("Aggregate data reading done with viewBy " + viewBy + " till sample time " 
                        +  ExecutionDateTime.getDateInFormattedString(syncStartTime) + " and total samples "
                        + timeBasedTestRunData.getDataItemCount());
      }
      
      // Now read from normal files where timestamp of last data is syncStartTimeStamp.
      long syncEndTime = endTimeInMillies;
        
      // Skips the normal read when the remaining gap is at most one aggregate interval plus one
      // hour. With the hourly interval set above, that limit is 7,200,000 ms: a 90-minute gap
      // returns here, while a 3-hour gap goes on to the normal partitions.
      if(isAggrFileExist && (syncEndTime - syncStartTime) <= (interval + (1 * 60 * 60 * 1000L))) {
        System.out.println("No need to sync. Diff = " 
            + ExecutionDateTime.getTimeInFormattedString((syncEndTime - syncStartTime)));
        return;
      }
      
      System.out.println("Reading data from normal partition from start date " + ExecutionDateTime.getDateInFormattedString(syncStartTime)
            + " and end time " + ExecutionDateTime.getDateInFormattedString(syncEndTime));

      // Restores the graph names' own interval for the normal partitions in place of the hourly
      // value.
      interval = graphNamesObject.getInterval();
      SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(syncStartTime, syncEndTime);
      timeBasedTestRunData.setSessionDataInfo(sessionDataInfo);
      
      // With aggregate data already loaded, the container is only adjusted to the normal interval.
      // Otherwise it is initialised here for the first time.
      if(isAggrFileExist) {
        //Now no need to create normal testRunData obj.
        //Data from aggr files is already filled here.
        timeBasedTestRunData.resetAvgValueBasedOnInterval(interval);
      }else
        timeBasedTestRunData.initForNewTimeBasedTestRunData(viewByInSec, arrGraphs, true, interval);

      // The check comes after the container is prepared, so a missing range still leaves it
      // initialised or adjusted.
      if(sessionDataInfo == null) {
        System.out.println("Data not available for input time range in normal partitions. Returning.");
        return;
      }
      sessionReportData.readFileAndCreateTimeBasedData(sessionDataInfo, timeBasedTestRunData);
      System.out.println("Fetching data from normal partitions. Time Taken = " + ((System.currentTimeMillis() - startTime) / 1000)
          + " secs.");
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Turns each input line into graph keys and returns them all as one array for fetching. Pattern
   * lines are expanded through getMatchingGraphs; other lines become a single key from the given
   * group, graph and vector. Keys are appended in input order, and the same key appearing on two
   * lines is added twice. Returns null when no key results or on any exception.
   */
  private GraphUniqueKeyDTO[] getGraphs(GraphNames graphNamesObject)
  {
    try
    {
      GraphUniqueKeyDTO arrGraphs[] = null;

      List<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>(1000);

      RTGToolInputs tinput = null;

      for(int inputIndex = 0; inputIndex < arrInputs.size(); inputIndex++)
      {
        tinput = arrInputs.get(inputIndex);
        if(tinput.isPattern())
        {
          List<GraphUniqueKeyDTO> arrPatternGraphs = getMatchingGraphs(graphNamesObject, tinput.getGroupId(),
              tinput.getGraphId(), tinput.getVector());
          // A pattern with no matches is skipped without setting its list.
          if(arrPatternGraphs == null || arrPatternGraphs.isEmpty())
          {
            System.out.println("No graphs found based on input = " + tinput + ". Skipping Input line.");
            continue;
          }

          tinput.setArrPatternGraphs(arrPatternGraphs);
          graphUniqueKeyList.addAll(arrPatternGraphs);
          continue;
        }

        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(tinput.getGroupId(), tinput.getGraphId(),
            tinput.getVector(), null);
        graphUniqueKeyList.add(graphUniqueKeyDTO);
        // Arrays.asList gives a fixed-size list holding only this key.
        List<GraphUniqueKeyDTO> graphUniqueKeyDTOlist =Arrays.asList(graphUniqueKeyDTO);
        tinput.setArrPatternGraphs(graphUniqueKeyDTOlist);
      }

      if(graphUniqueKeyList.isEmpty())
        return null;
      
      int index = 0;
      arrGraphs = new GraphUniqueKeyDTO[graphUniqueKeyList.size()];
      for(GraphUniqueKeyDTO gkey: graphUniqueKeyList)
        arrGraphs[index++] = gkey;
      return arrGraphs;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * A group Id other than -1 searches only that group and returns its result directly. That result
   * is null when the group has no vector names or no graph Ids, and an empty list when no vector
   * matches. If the group is not in the map, the loop ends and an empty list is returned. With -1,
   * every group is searched and the matches are collected, skipping groups that give null.
   */
  private ArrayList<GraphUniqueKeyDTO> getMatchingGraphs(GraphNames graphNamesObject, int groupId, int graphId,
      String vectorPattern)
  {
    try
    {
      ArrayList<GraphUniqueKeyDTO> arrPatternGraphs = new ArrayList<GraphUniqueKeyDTO>();

      String arrVectorsName[] = null;
      ArrayList<GraphUniqueKeyDTO> arrGraphs = null;

      for(Map.Entry<Integer, ?> entry : graphNamesObject.getGroupGraphMap().entrySet())
      {
        // -1 stands for any group.
        if(groupId != -1)
        {
          if(groupId == entry.getKey())
          {
            arrVectorsName = graphNamesObject.getVectorNamesArrByGroupId(groupId);
            arrGraphs = getGraphListByMatchingPattern(groupId, graphId, arrVectorsName, graphNamesObject, vectorPattern);
            if(arrGraphs == null)
            {
              System.out.println("No matching vectors found for group Id = " + groupId
                  + " based on provided vector pattern = " + vectorPattern);
              return null;
            }
            return arrGraphs;
          }
          continue;
        }

        arrVectorsName = graphNamesObject.getVectorNamesArrByGroupId(entry.getKey());
        // A positive graphId still restricts the graph within each group.
        arrGraphs = getGraphListByMatchingPattern(entry.getKey(), graphId, arrVectorsName, graphNamesObject, vectorPattern);
        if(arrGraphs == null) {
          System.out.println("No matching vectors found for group Id = " + entry.getKey()
              + " based on provided vector pattern = " + vectorPattern);
          continue;
        }

        System.out.println("Available Graphs based on vector pattern = " + arrGraphs.size() + " in group = "
            + entry.getKey() + " with vector Pattern = " + vectorPattern);
        arrPatternGraphs.addAll(arrGraphs);
      }

      return arrPatternGraphs;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The pattern must match the whole vector name because Matcher.matches is used. E.g.
   * 'WebTier.*>.*ui.*' matches 'WebTier1>mainui', but a bare 'ui' would not. A positive graphId
   * yields one key per matching vector; otherwise each graph Id of the group is paired with each
   * matching vector, so 3 matching vectors and 4 graph Ids give 12 keys.
   */
  private ArrayList<GraphUniqueKeyDTO> getGraphListByMatchingPattern(int groupId, int graphId, String arrVectorsName[],
      GraphNames graphNamesObject, String vectorPattern)
  {
    try
    {
      if(arrVectorsName == null || arrVectorsName.length == 0)
      {
        System.out.println("Vector List is null for group Id = " + groupId);
        return null;
      }

      // An invalid regular expression throws here and is caught below, which yields null.
      Pattern p = Pattern.compile(vectorPattern);
      ArrayList<GraphUniqueKeyDTO> graphList = new ArrayList<GraphUniqueKeyDTO>();

      if(graphId > 0)
      {
        for(int vectIndex = 0; vectIndex < arrVectorsName.length; vectIndex++)
        {
          if(p.matcher(arrVectorsName[vectIndex]).matches())
            graphList.add(new GraphUniqueKeyDTO(groupId, graphId, arrVectorsName[vectIndex], null));
        }
        return graphList;
      }

      short arrGraphId[] = graphNamesObject.getGraphIdArrayByGroupId(groupId);
      if(arrGraphId != null)
      {
        for(int vectIndex = 0; vectIndex < arrVectorsName.length; vectIndex++)
        {
          if(p.matcher(arrVectorsName[vectIndex]).matches())
          {
            for(int gIndex = 0; gIndex < arrGraphId.length; gIndex++)
              graphList.add(new GraphUniqueKeyDTO(groupId, arrGraphId[gIndex], arrVectorsName[vectIndex], null));
          }
        }
        return graphList;
      }

      System.out.println("Unable to find graph Ids based on group Id = " + groupId);
      return null;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Stops at the first failed check, printing a message. The checks run in this order: test run
   * directory under the work path, its start time, both dates in MM/dd/yyyy-HH:mm:ss, start before
   * end, neither before the test run start, the view-by value, and the input file. Along the way
   * it sets the millisecond fields and viewByInSec and reads the input file. Any exception, such
   * as a non-numeric view-by count, returns false.
   */
  private boolean validateInputs()
  {
    try
    {
      System.out.println("Validating inputs ...");
      String checkPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun;
      File file = new File(checkPath);
      if(!file.exists())
      {
        System.out.println("Test Run not exist in controller. Please check input test run number availability. Path = " + checkPath);
        return false;
      }

      String trStartTime = Scenario.getTestRunStartTime(testRun);
      if(trStartTime == null || trStartTime.trim().isEmpty())
      {
        System.out.println("Error in Getting Test Run Start Time. Please check the summary.top file in test run directory.");
        return false;
      }

      // The test run start uses a two-digit year and a space separator, unlike the user-supplied
      // dates.
      testRunStartTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", null);

      if(startDate == null || endDate == null || startDate.trim().isEmpty() || endDate.trim().isEmpty())
      {
        System.out.println("Start/End Date must not be null/Empty. Start Date = " + startDate + ", End Date = " + endDate);
        return false;
      }

      String datePattern = "MM/dd/yyyy-HH:mm:ss";
      if(!ExecutionDateTime.isValidDate(startDate, datePattern))
      {
        System.out.println("Start Date Format is not correct. The Date should be in (" + datePattern + ") format. startDate = "
            + startDate);
        return false;
      }

      if(!ExecutionDateTime.isValidDate(endDate, datePattern))
      {
        System.out.println("End Date Format is not correct. The Date should be in (" + datePattern + ") format. endDate = "
            + endDate);
        return false;
      }

      startTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, datePattern, null);
      endTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, datePattern, null);

      // Equal start and end are rejected as well.
      if(startTimeInMillies >= endTimeInMillies)
      {
        System.out.println("End Date should be greater than Start Date Time.");
        return false;
      }

      // E.g. a test run started at 10:00 rejects a start time of 09:59.
      if(testRunStartTimeInMillies > startTimeInMillies || testRunStartTimeInMillies > endTimeInMillies)
      {
        System.out.println("Start Date and End Date should be greater than Test Run Start Date. Please enter correct values");
        return false;
      }

      // View by is '<count>-<unit>', e.g. '10-seconds' or '1-month', and needs at least two parts.
      String arrViewBy[] = rptUtilsBean.split(viewBy, "-");
      if(arrViewBy == null || arrViewBy.length < 2)
      {
        System.out.println("viewBy is not correct. Please check the usage.");
        return false;
      }

      int viewByVal = Integer.parseInt(arrViewBy[0].trim());
      String viewByLower = arrViewBy[1].trim().toLowerCase();
      // Units match by lower-cased prefix, so 'min', 'minutes' and 'Minute' all work. Months count
      // as 30 days: '1-month' gives 2,592,000 seconds.
      if(viewByLower.startsWith("sec"))
      {
        viewByInSec = viewByVal;
        viewByType = "Seconds";
      }
      else if(viewByLower.startsWith("min"))
      {
        viewByInSec = viewByVal * 60;
        viewByType = "Minutes";
      }
      if(viewByLower.startsWith("hour"))
      {
        viewByInSec = viewByVal * 60 * 60;
        viewByType = "Hours";
      }
      if(viewByLower.startsWith("day"))
      {
        viewByInSec = viewByVal * 24 * 60 * 60;
        viewByType = "Days";
      }
      if(viewByLower.startsWith("week"))
      {
        viewByInSec = viewByVal * 7 * 24 * 60 * 60;
        viewByType = "Weeks";
      }
      if(viewByLower.startsWith("month"))
      {
        viewByInSec = viewByVal * 30 * 24 * 60 * 60;
        viewByType = "Months";
      }

      if(inputFilePath == null || inputFilePath.isEmpty())
      {
        System.out.println("Input file is mandatory. Exiting.");
        return false;
      }
      if(!new File(inputFilePath).exists())
      {
        System.out.println("Input file not exist. Exiting.");
        return false;
      }

      // readInputFile only appends to arrInputs, so an unreadable file or one with no valid lines
      // leaves it empty and fails here.
      readInputFile();
      if(arrInputs.isEmpty())
      {
        System.out.println("Error in processing input file. Input File must not be empty.");
        return false;
      }

      System.out.println("Inputs are validated successfully.");
      return true;
    }
    catch(Exception e)
    {
      System.out.println("Error while validating inputs for tool.");
      return false;
    }
  }

  /**
   * A line needs at least five comma-separated fields and a numeric first field; other lines are
   * skipped with a message. A literal 'null' in any case becomes 'NA' in the vector field and
   * means no formula in the formula field. A non-numeric graph Id throws, which ends reading at
   * that line and keeps the lines already added.
   */
  private void readInputFile()
  {
    try(BufferedReader br = new BufferedReader(new FileReader(new File(inputFilePath))))
    {
      String inputLine = null;
      while((inputLine = br.readLine()) != null)
      {
        // Blank lines are skipped silently.
        if(inputLine == null || inputLine.isEmpty())
          continue;

        // <groupId>,<graphId>,<vectorName/Pattern>,<isPattern>,<derivedFormula>
        String arrElements[] = rptUtilsBean.split(inputLine, ",");
        if(arrElements == null || arrElements.length < 5)
        {
          System.out.println("Input line in input file. Line = " + inputLine + ". Igonring Line.");
          continue;
        }

        if(!PartitionInfoUtils.isNumeric(arrElements[0]))
        {
          System.out.println("Found non numeric goupId. Ignoring line = " + inputLine);
          continue;
        }

        RTGToolInputs tinput = new RTGToolInputs();
        tinput.setGroupId(Integer.parseInt(arrElements[0]));
        tinput.setGraphId(Integer.parseInt(arrElements[1]));
        
        if(arrElements[2] == null || arrElements[2].trim().toLowerCase().equals("null"))
          tinput.setVector("NA");
        else
          tinput.setVector(arrElements[2]);

        // Any value other than a case-insensitive 'true' marks the line as a plain vector name.
        tinput.setPattern(Boolean.parseBoolean(arrElements[3]));
        
        if(arrElements[4] == null || arrElements[4].trim().toLowerCase().equals("null"))
          tinput.setDerivedFormula(null);
        else
          tinput.setDerivedFormula(arrElements[4]);

        arrInputs.add(tinput);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Picks the first name not yet taken in the temp directory: the bare name, then name.1, name.2
   * and so on. E.g. if rtg-data-tool.txt and rtg-data-tool.txt.1 exist, it returns
   * rtg-data-tool.txt.2 and stores that absolute path in outputFileName. The directory is /tmp/
   * unless the OS name contains 'win'.
   */
  private static File getValidFile()
  {
    try
    {
      File fileObj = null;
      int fileNum = 0;
      
      String osname = System.getProperty("os.name").toLowerCase();
      String dir = "/tmp/";
      if(osname.indexOf("win") >= 0)
        dir = "D:\\tmp\\";
      
      // Find the first output file name that does not exist yet.
      while(true)
      {
        if(fileNum == 0)
          fileObj = new File(dir + outputFileName);
        else
          fileObj = new File(dir + outputFileName + "." + fileNum);
        
        if(!fileObj.exists())
        {
          outputFileName = fileObj.getAbsolutePath();
          return fileObj;
        }
        
        fileNum++;
      }
    }catch(Exception e) {
      // On error it falls back to the current outputFileName resolved against the working
      // directory, deleting any existing file at that path first.
      e.printStackTrace();
      File f = new File(outputFileName);
      if(f.exists())
        f.delete();
      return f;
    }
  }
  
  /**
   * Writes the text followed by a line separator.
   */
  private static void printOutput(String str)
  {
    printOutput(str, false);
  }
  
  /**
   * In file mode the first call opens the file from getValidFile and writes a leading blank line.
   * Null or empty text writes just a line break, and ignoreNewLine suppresses the break after
   * non-empty text. On any error, file mode is switched off and the same text is retried on the
   * console; text already written stays in the file.
   */
  private static void printOutput(String str, boolean ignoreNewLine)
  {
    try
    {
      if(fileOutputMode)
      {
        if(fileWriter == null)
        {
          fileWriter = new FileWriter(getValidFile());
          fileWriter.write(System.lineSeparator());
        }
        if(str == null || str.length() == 0)
          fileWriter.write(System.lineSeparator());
        else {
          fileWriter.write(str);
          if(!ignoreNewLine)
            fileWriter.write(System.lineSeparator());
        }
      }else {
        if(str == null || str.length() == 0)
          System.out.println();
        else {
          if(!ignoreNewLine)
            System.out.println(str);
          else
            System.out.print(str);
        }
      }
    }catch(Exception e) {
      e.printStackTrace();
      if(fileOutputMode)
      {
        fileOutputMode = false;
        // The retry runs the console branch because fileOutputMode is now false, so the recursion
        // goes only one level deep.
        printOutput(str, ignoreNewLine);
      }
    }
  }

  /**
   * Prints usage, the meaning of each argument and sample input lines to standard output.
   */
  public static void printHelp()
  {
    try
    {
      System.out.println("<<----------------------- RTG Data Fetch Tool ------------------------------->>");
      System.out.println("This Tool helps you to fetch RTG data from command line.");
      System.out
          .println("Usage: <testRun> <startTime> <endTime> <incDistGraphs> <View By> <Input File Path>");
      System.out.println();
      System.out.println("The command line inputs details are ...");
      System.out.println("1. testRun => TestRun Number, should be available in current machine.");
      System.out.println("2. startTime => Start Time should be in MM/dd/yyyy-HH:mm:ss format.");
      System.out.println("3. endTime => End Time should be in MM/dd/yyyy-HH:mm:ss format.");
      System.out.println("4. incDistGraphs (true/false) -> Include graphs which are deleted in specified time period.");
      System.out.println("5. View By => The samples averaging. Values are like 10-seconds/1-minute/1-hour/1-day/1-week/1-month.");
      System.out.println("6. Input File => Full/Absolute Input file(like /tmp/input.csv) path contains the following information.");
      System.out.println("");
      System.out.println("<====== Input File Format (Input lines can be multiple) =====>");
      System.out.println("<groupId>, <graphId>, <vectorName/Pattern>, <isPattern>, <derivedFormula>");
      System.out.println("Input Like: 10245, 2, WebTier.*>.*ui.*, true, null");
      System.out.println("Input Like: 10245, 2, ExampleTier>ExampleServer, false, null");
      System.out.println("Input Like: 10245, 2, WebTier.*>.*ui.*, true, SUM");
      System.out.println();
      System.out.println("The inputs details in input csv file are ...");
      System.out.println("1. groupId => groupId as mentioned in GDF file.");
      System.out.println("2. graphId => graphId as mentioned in GDF file.");
      System.out.println("3. vectorName/Pattern => Single Vector/Pattern based on Tier>Server>.. metadata as in GDF file.");
      System.out.println("4. isPattern => true only when vector name contains pattern instead of vector name.");
      System.out.println("5. derivedFormula => Combined vector pattern data based on formula like (SUM, MIN, MAX, AVG, NORAVG)");
      System.out.println();
      System.out.println("*Note: All above inputs are mendatory. No space in input names.");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
