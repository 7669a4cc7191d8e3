/*
 * Holds one report's description, graph settings and time-window options, and turns the chosen
 * window into elapsed start and end strings checked against the test run. The four-argument
 * setRptOptions records the run start date and total time, and when granularity is not "0" it
 * loads override time options from a '|'-separated string. The array-based setters then fill the
 * description and graph fields and load the time options only when no override is set. All three
 * setters finish in absoluteToElapsed, which fills elapsedStartTime and elapsedEndTime and returns
 * false when the window falls outside the run. Status logging and the test run number come from
 * the RptGenUsingRtpl given to the public constructor.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class RptOptions implements Serializable {
    private String className = "RptOptions";
    String rptDesc = "";
    String graphViewType = "";
    String graphType = "";
    /**
     * The value "0" is the sentinel that setRptOptions(String, String, String, long) treats as "no
     * override".
     */
    String granularity = "0";
    String updatedOptions = "";  // Set only when Override Rpt Options is true

    /**
     * Any value above zero turns on the Log.reportDebugLog calls in absoluteToElapsed.
     */
    byte reportDebugLevel = 0;

    String xAxisTimeFormat = "";
    String timeOption = "";
    String timeSelectionFormat = "";
    /**
     * The date and time fields stay "NA" until setOptions copies the seven time options.
     */
    String startDate = "NA";
    String startTime = "NA";
    String endDate = "NA";
    String endTime = "NA";

    /**
     * Once the four-argument overload sets this, setRptOptions(String[]) keeps the override time
     * options and returns true without recalculating.
     */
    boolean overrideRptOptions = false;
    String testRunStartDate = "";
    /**
     * Milliseconds; compared directly with the results of convStrToMilliSec and
     * convertDateToMilliSec.
     */
    long testRunTotalTime = 0;

    /**
     * These hold the results of absoluteToElapsed: formatted offsets from the run start,
     * epoch-millisecond strings for partitioned runs, or "NA".
     */
    String elapsedStartTime = "NA";
    String elapsedEndTime = "NA";

    /**
     * Used for status logging, numTestRun and testRun inside absoluteToElapsed; the no-argument
     * constructor leaves it null.
     */
    private RptGenUsingRtpl rptGenUsingRtpl = null; 

    /**
     * Created lazily by getTestRunInfoObject on the first "Run Phase Only" calculation.
     */
    TestRunInfoUtils testRunInfoUtils = null; 

    /**
     * The same testRunTotalTime value is printed under two labels.
     */
    public String toString() {
      return 
        "rptDesc = " + rptDesc +
        ", graphViewType = " + graphViewType +
        ", graphType = " + graphType +
        ", granularity = " + granularity + 
        ",xAxisTimeFormat = " + xAxisTimeFormat +
        ", timeOption = " + timeOption +
        ", timeSelectionFormat = " + timeSelectionFormat +
        ", startDate = " + startDate +
        ", startTime = " + startTime +
        ", endDate = " + endDate +
        ", endTime = " + endTime +
        
        ", testRunStartDateTime = " + testRunStartDate +
        ", testRunTotalTime = " + testRunTotalTime +
        ", testDuration = " + testRunTotalTime +
        ", elapsedStartTime = " + elapsedStartTime +
        ", elapsedEndTime = " + elapsedEndTime;
    }

    RptOptions() {
    }

    public RptOptions(RptGenUsingRtpl rptGenUsingRtpl) {
      this.rptGenUsingRtpl = rptGenUsingRtpl;
    }

    /**
     * Call this before setRptOptions(String[]) so that the run start, total time and override flag
     * are in place when the array overload checks them.
     */
    public boolean setRptOptions(String granularity, String updatedOptions, String testRunStartDate, long testRunTotalTime)
    {
      this.testRunStartDate = testRunStartDate;
      this.testRunTotalTime = testRunTotalTime;
      if(granularity.equals("0")) // Nothing to override
        return true;
      
      overrideRptOptions = true;
      this.updatedOptions = updatedOptions;
      // The override string must supply all seven time options in setOptions order, starting at
      // index 0.
      setOptions(0, rptUtilsBean.strToArrayData(updatedOptions, "|"));
      return absoluteToElapsed();
    }

    public boolean setRptOptions(String[] retVal)
    {
      /**
       * [0] = rptDesc
       * [1] = graphViewType
       * [2] = graphType
       * [3] = granularity
       * [4] = xAxisTimeFormat
       * [5] = timeOption
       * [6] = timeSelectionFormat
       * [7] = startDate
       * [8] = startTime
       * [9] = endDate
       * [10] = endTime
       */

      rptDesc = retVal[0];
      // The first four fields are always taken from the array, even when an override is active.
      graphViewType = retVal[1];
      graphType     = retVal[2];
      granularity   = retVal[3];

      if(overrideRptOptions)
        return true;

      // Indices 4 to 10 hold the time options; a shorter array throws
      // ArrayIndexOutOfBoundsException here, and this overload does not catch it.
      setOptions(4, retVal);
      return absoluteToElapsed();
    }

    /**
     * Copies the time options from retVal, starting at index i.
     */
    private void setOptions(int i, String[] retVal){
      // Needs at least i + 7 entries; the fields are assigned in order, so a short array leaves
      // the earlier ones already updated.
      xAxisTimeFormat       = retVal[i++];
      timeOption            = retVal[i++];
      timeSelectionFormat   = retVal[i++];
      startDate             = retVal[i++];
      startTime             = retVal[i++];
      endDate               = retVal[i++];
      endTime               = retVal[i++];
    }

    /**
     * Sets and validates all report options.
     * @return true or false
     */
    public boolean setRptOptionForContinuous(String[] retVal)
    {
    	// Unlike setRptOptions(String[]), this ignores overrideRptOptions and turns any exception,
    	// including a too-short array, into false.
    	try
    	{
	      rptDesc = retVal[0];
	      graphViewType = retVal[1];
	      graphType     = retVal[2];
	      granularity   = retVal[3];
	
          setOptions(4, retVal);
          return absoluteToElapsed();
    	}
    	catch(Exception e)
    	{
    		return false;
    	}
    }


    /**
     * If construction throws, the exception is swallowed and testRunInfoUtils stays null.
     */
    private void getTestRunInfoObject()
    {
      try
      {
        if(testRunInfoUtils == null)
          testRunInfoUtils = new TestRunInfoUtils();
      }
      catch(Exception e)
      {
      }
    }

    public String optionsString() {
      return
        "Override Rpt Options = " + overrideRptOptions +
        ", XAxis Time Format = " + xAxisTimeFormat +
        ", Time Option = " + timeOption +
        ", Time Selection Format = " + timeSelectionFormat +
        ", Start Date = " + startDate +
        ", Start Time = " + startTime +
        ", End Date = " + endDate +
        ", End Time = " + endTime;
    }

    /**
     * Adds the description and graph fields in front of optionsString, so both strings share one
     * format for the time options.
     */
    public String rptString() {
      return 
        "Report Description = " + rptDesc +
        ", Graph View Type = " + graphViewType +
        ", Graph Type = " + graphType +
        ", Granularity = " + granularity +
        ", " + optionsString();
    }
    
    /**
     * Converts the selected window into elapsed values. Any time option other than "Specified
     * Time" or "Run Phase Only" leaves both results at "NA" and returns true. Exceptions are
     * logged only when debugging is on, and the method then returns false.
     */
    private boolean absoluteToElapsed()
    {
      if(reportDebugLevel > 0)
        Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Method called. testRunStartDate = " + testRunStartDate);

      long startTimeOffset = 0;
      long endTimeOffset = 0;

      try
      {

        // Defaulting
        elapsedStartTime = "NA";
        elapsedEndTime = "NA";

        long testRunStartTime = rptUtilsBean.convertDateToMilliSec(testRunStartDate);
        if(reportDebugLevel > 0)
         Log.reportDebugLog(className, "absoluteToElapsed", "", "", "testRunStartTime = " + testRunStartTime + ", timeOption = " + timeOption + ", timeSelectionFormat = " + timeSelectionFormat);

        if(timeOption.equals("Specified Time")) 
        {
          if(timeSelectionFormat.equals("Elapsed")) // Check if elasped time range provided is within the testRunTotalTime
          {
            if(reportDebugLevel > 0)
              Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Checking if elapsed time specified is within the test run time range. startTime = " + startTime + ", endTime = " + endTime);

            long inputstartTime = rptUtilsBean.convStrToMilliSec(startTime);
            long inputEndTime = rptUtilsBean.convStrToMilliSec(endTime);
            if(reportDebugLevel > 0)
              Log.reportDebugLog(className, "absoluteToElapsed", "", "", "testRunTotalTime = " + testRunTotalTime + ", inputstartTime = " + inputstartTime);

            // Only the start is checked, and the end time is copied without a range check. For
            // example, a start of 5,400,000 ms against a total of 3,600,000 ms fails.
            if(testRunTotalTime < inputstartTime) {
              if(reportDebugLevel > 0)
                Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Error: Elapsed Start Time (" + startTime + ") is less than test run total run time (" + rptUtilsBean.convMilliSecToStr(testRunTotalTime) + ").");
              rptGenUsingRtpl.reportStatusLog(rptGenUsingRtpl.reportSetName, rptGenUsingRtpl.numTestRun, "absoluteToElapsed", "", "", "Error: Elapsed Start Time (" + startTime + ") is less than test run total run time (" + rptUtilsBean.convMilliSecToStr(testRunTotalTime) + ").");
              return false;
            }
            // A valid elapsed window is stored exactly as the user typed it, not reformatted.
            elapsedStartTime = startTime;
            elapsedEndTime = endTime;
          }
          else // Check if absolute date/time range provided is within test run date/time
          {
            if(reportDebugLevel > 0)
              Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Checking if absolute time specified is withing the test run time range");
            long startDateTime = rptUtilsBean.convertDateToMilliSec(startDate + " " + startTime);
            long endDateTime = rptUtilsBean.convertDateToMilliSec(endDate + " " + endTime);
            if(reportDebugLevel > 0)
              Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Absolute Start Date/Time (" +  startDate + " " + startTime + ", testRun = " + rptGenUsingRtpl.numTestRun);

            // For partitioned runs, the absolute epoch-millisecond values are stored as strings
            // and returned with no range check or clamping.
            if(TestRunDataType.getTestRunPartitionType(rptGenUsingRtpl.numTestRun) > 0 ){
              elapsedStartTime = startDateTime + "";
              elapsedEndTime   = endDateTime + "";
              if(reportDebugLevel > 0)
                Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Process absoluteToElapsed sucessfully.");
              return true;
            }
            // A start before the run is clamped to offset 0 with a warning rather than rejected.
            if(startDateTime < testRunStartTime) { // Means start date/time before test run start date/time
              if(reportDebugLevel > 0)
                Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Warning: Absolute Start Date/Time (" +  startDate + " " + startTime + ") is < test run start date/time (" + testRunStartTime + "). Using test run start date/time as start date/time for report generation.");
              rptGenUsingRtpl.reportStatusLog(rptGenUsingRtpl.reportSetName, rptGenUsingRtpl.numTestRun, "absoluteToElapsed", "", "", "Warning: Absolute Start Date/Time (" + startDate + " " + startTime + ") is < test run start date/time (" + testRunStartTime + "). Using test run start date/time as start date/time for report generation."); 
              startTimeOffset = 0;
            } else
              startTimeOffset = startDateTime - testRunStartTime;

            // An offset equal to the total time also fails, so the window must begin strictly
            // before the run ends.
            if(startTimeOffset >= testRunTotalTime) {        // Start date/time after test run end date/time
              if(reportDebugLevel > 0)
                Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Error: Absolute Start Date/Time (" + startDate + " " + startTime + ") is >= test run end date/time.");
              rptGenUsingRtpl.reportStatusLog(rptGenUsingRtpl.reportSetName, rptGenUsingRtpl.numTestRun, "absoluteToElapsed", "", "", "Error: Absolute Start Date/Time (" + startDate + " " + startTime + ") is >= test run end date/time.");
              return false;
            }
            // An end past the run is not fatal. It is logged, clamped to the run end, and processing continues.
            if(endDateTime - testRunStartTime > testRunTotalTime) { // End date/time after test run end date/time
              if(reportDebugLevel > 0)
                Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Error: Absolute End Date/Time (" + endDate + " " + endTime + ") is >= test run end date/time.");
              rptGenUsingRtpl.reportStatusLog(rptGenUsingRtpl.reportSetName, rptGenUsingRtpl.numTestRun, "absoluteToElapsed", "", "", "Warning: Absolute End Date/Time (" + endDate + " " + endTime + ") is > test run end date/time. Using test run end date/time as end date/time for report generation.");
              // For example, with a total of 3,600,000 ms and an end 4,000,000 ms after the run
              // start, the end offset becomes 3,600,000.
              endTimeOffset = testRunTotalTime;
            } else
              endTimeOffset = endDateTime - testRunStartTime;

            // Both offsets are turned back into time strings by convMilliSecToStr; for example,
            // offsets of 600,000 and 3,600,000 ms become the stored start and end.
            elapsedStartTime = rptUtilsBean.convMilliSecToStr(startTimeOffset);
            elapsedEndTime = rptUtilsBean.convMilliSecToStr(endTimeOffset);
          }
        }
        else if(timeOption.equals("Run Phase Only"))
        {
          if(reportDebugLevel > 0)
            Log.reportDebugLog(className, "absoluteToElapsed", "", "", "timeOption = " + timeOption + "rptGenTestRUn = " + rptGenUsingRtpl.numTestRun);
          getTestRunInfoObject();
          HashMap testRunInfoMap = testRunInfoUtils.getTestRunInfo();
          // Searches every loaded test run for the one whose trimmed id equals
          // rptGenUsingRtpl.testRun; when none matches, both values stay "NA".
          Iterator it = testRunInfoMap.keySet().iterator();
          TestRunInfo testRunInfo = null;
          String startTimeStr = "NA";
          String endTimeStr = "NA";
          while(it.hasNext())
          {
            String testRun = (String)it.next();
            testRunInfo = (TestRunInfo)testRunInfoMap.get(testRun);
            if(testRunInfo == null)
              continue;
            if(testRunInfo.getTestRun().trim().equals(rptGenUsingRtpl.testRun))
            {
              ArrayList phaseTimingInfHashMap = testRunInfo.getPhaseNameTimingInfo();
              if(null != phaseTimingInfHashMap)
              {  
                for(int i = 0 ; i < phaseTimingInfHashMap.size() ; i++)
                {
                  TestRunPhaseInfo.Phases phases = (TestRunPhaseInfo.Phases) phaseTimingInfHashMap.get(i);
                  if(reportDebugLevel > 0)
                    Log.reportDebugLog(className, "absoluteToElapsed", "", "", "timeOption = " + timeOption + "rptGenTestRUn = " + rptGenUsingRtpl.testRun + ", TestRIn = " + testRunInfo.getTestRun() + ", phases.getphaseName() = " + phases.getphaseName());

                  // Every phase is scanned, so when several phase names start with "Duration", the
                  // last one wins.
                  if(phases.getphaseName().startsWith("Duration"))
                  {
                    startTimeStr = phases.getstartTime();
                    endTimeStr   = phases.getendTime();
                  }
                }
              }
              else
              {
                startTimeStr = "NA";
                endTimeStr   = "NA";
              }
              // Stops after the first matching test run, whether or not it had phase data.
              break;
            }
          }
          // For partitioned runs, the phase offsets are converted to milliseconds and added to the
          // run start, giving absolute epoch-millisecond strings, as in the "Specified Time"
          // branch.
          if(TestRunDataType.getTestRunPartitionType(rptGenUsingRtpl.numTestRun) > 0 ){
            long start = rptUtilsBean.convStrToMilliSec(startTimeStr);
            long end = rptUtilsBean.convStrToMilliSec(endTimeStr);

            startTimeStr = (testRunStartTime + start) +  "";
            endTimeStr = (testRunStartTime + end) + "";
          }
          elapsedStartTime = startTimeStr;
          elapsedEndTime = endTimeStr;
        }

        if(reportDebugLevel > 0) {
          Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Elapsed Start/End Time = " + elapsedStartTime + "/" + elapsedEndTime + ", testRunNum = " + rptGenUsingRtpl.testRun);
        }

        return true;
      }
      catch(Exception ex)
      {
        if(reportDebugLevel > 0)
          Log.reportDebugLog(className, "absoluteToElapsed", "", "", "Exception - " + ex);
        return false;
      }
    }
}
