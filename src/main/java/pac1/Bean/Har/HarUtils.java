/*
 * Turns a time-period string into start and end timestamps in milliseconds. It also checks whether
 * a test run is the one a shell command reports as running. The period is either "last N", meaning
 * N hours back, or "specified_start_end", with both timestamps given. getStartEndTime either
 * delegates to the clock-based getStartEndTimeFromServer or, for "last N", clips the window to the
 * test run's own start time and duration. Every method catches its exceptions, logs them and
 * returns default values instead of throwing.
 */
package pac1.Bean.Har;

import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;

public class HarUtils {

    public static String className = "HarUtils";
    /**
     * Computes start and end time from the time period alone, without test run data.
     * @param timePeriod "last N" (hours) or "specified_start_end"
     * @return array of {start, end}, -1 where not known
     */
    public static long[] getStartEndTimeFromServer(String timePeriod) {
        // Both slots start at -1 and come back as -1 when the period matches neither prefix, such
        // as "today", or when it is null (the exception is caught).
        long[] lstStartEndTime = new long[2];
        lstStartEndTime[0] = -1;
        lstStartEndTime[1] = -1;
        try{
            if(timePeriod.toLowerCase().startsWith("last")) {
                // The hour count must be the second space-separated token; "last" alone throws,
                // which is caught and leaves both slots at -1.
                int intHours = Integer.parseInt(timePeriod.split(" ")[1]);
                long currentTimeStamp = System.currentTimeMillis();
                // For "last 2": start = now - 2 * 3,600,000 = now - 7,200,000 ms, and end = now.
                lstStartEndTime[0] = currentTimeStamp - intHours * 60 * 60 * 1000L;
                lstStartEndTime[1] = currentTimeStamp;
            } else if(timePeriod.toLowerCase().startsWith("specified")) {
                // "specified_100_200" gives {100, 200}. If the end token is missing, slot 0 is
                // already set when the parse fails, so the result is {100, -1}.
                lstStartEndTime[0] = Long.parseLong(timePeriod.split("_")[1]);
                lstStartEndTime[1] = Long.parseLong(timePeriod.split("_")[2]);
            }
        } catch(Exception ex) {
            Log.errorLog(className, "getStartEndTimeFromServer", "", "", "Error in getting Start Time and End Time." + timePeriod + ", Exception " + ex);
        }
        return lstStartEndTime;
    }
    /**
     * For a non-server run, "last N" is measured back from the test's end rather than from now,
     * and the window never starts before the test began.
     */
    public static long[] getStartEndTime(String timePeriod, int testRun, boolean isServer) {
        Log.debugLog(className, "getStartEndTime", "", "", "timePeriod = " + timePeriod + ", testRun = " + testRun + ", isNDE = " + isServer);
        long[] lstStartEndTime = new long[2];
        lstStartEndTime[0] = -1;
        lstStartEndTime[1] = -1;
        try{
            if(isServer == true) {  //Server or NDE
                lstStartEndTime = getStartEndTimeFromServer(timePeriod);
            } else {
                if(timePeriod.toLowerCase().startsWith("last")) {
                    if(isTestIsOnline(testRun) == true) {
                        Log.debugLog(className, "getStartEndTime", "", "", "Online test run is " + testRun);
                        getStartEndTimeFromServer(timePeriod);
                    }
                    long startTimeStamp = -1;
                    long endTimeStamp = -1;
                    String strTestStartTime= Scenario.getTestRunStartTime(testRun);
                    String strTestDuration = Scenario.getTestDuration(testRun);

                    if(ModuleDebugLevel.harReportLogs > 1) {
                        Log.debugLog(className, "getStartEndTime", "", "", "strTestStartTime = " + strTestStartTime);
                        Log.debugLog(className, "getStartEndTime", "", "", "strTestDuration = " + strTestDuration);
                    }

                    // The start time string must be in MM/dd/yy HH:mm:ss form and is read in the
                    // JVM's default time zone.
                    startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(strTestStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                    if(ModuleDebugLevel.harReportLogs > 1) Log.debugLog(className, "getStartEndTime", "", "", "After converting the time startTimeStamp = " + startTimeStamp);

                    if(!(strTestDuration.equals("NA")) && !(strTestDuration.equals("")))   //if strTestDuration is NA then it will be like testIsRunning
                    {
                        String[] intTestDuration = strTestDuration.split(":");
                        if (intTestDuration.length == 3) {
                            // The duration must have three colon-separated parts; "01:30:00" gives
                            // (3600 + 1800) * 1000 = 5,400,000 ms, added to the start.
                            long intConvDuration = (Long.parseLong(intTestDuration[0]) * 60 * 60 + Long.parseLong(intTestDuration[1]) * 60 + Long.parseLong(intTestDuration[2])) * 1000;
                            endTimeStamp = startTimeStamp + intConvDuration;
                        }
                    }
                    // A duration that is NA, empty or not in three parts leaves the end at -1, so
                    // the current time becomes the end.
                    if(endTimeStamp == -1) { //No need to check testRun status. always use current time
                        Log.debugLog(className, "", "", "", "Not able to get end time stamp from summary.top then we are set system time stamp as endtime ");
                        endTimeStamp = System.currentTimeMillis();
                    }
                    // Example: the test starts at 10:00 with duration 01:30:00, so it ends at
                    // 11:30. "last 1" gives 10:30, later than 10:00, so the start becomes 10:30.
                    // "last 4" gives 07:30, so the start stays at 10:00.
                    long calStartTimeStamp = endTimeStamp - Integer.parseInt(timePeriod.split(" ")[1]) * 60 * 60 * 1000L;
                    if(calStartTimeStamp > startTimeStamp){
                        startTimeStamp = calStartTimeStamp;
                    }else{
                        Log.debugLog(className, "getStartEndTime", "", "", "Calculate start time is greater than TestRun Start Time. then we need to set start time as TestRun StartTime.");
                    }
                    Log.debugLog(className, "getStartEndTime", "", "", "startTimeStamp = " + startTimeStamp + ", endTimeStamp = " + endTimeStamp);
                    // Results are written only here in this branch, so an exception earlier in it
                    // returns {-1, -1}.
                    lstStartEndTime[0] = startTimeStamp;
                    lstStartEndTime[1] = endTimeStamp;
                } else if(timePeriod.toLowerCase().startsWith("specified")) {
                    // Same parsing as getStartEndTimeFromServer, so a missing end token again
                    // leaves slot 1 at -1 while slot 0 is set.
                    lstStartEndTime[0] = Long.parseLong(timePeriod.split("_")[1]);
                    lstStartEndTime[1] = Long.parseLong(timePeriod.split("_")[2]);
                }
            }
        } catch(Exception ex)
        {
            Log.errorLog(className, "getStartEndTime", "", "", "Error in getting Start Time and End Time." + timePeriod + ", Exception " + ex);
        }
        return lstStartEndTime;
    }
    /**
     * Test Run is online or offline
     */
    public static boolean isTestIsOnline(int testRun) {
        // Runs nsu_show_netstorm through CmdExec and takes the output entry at index 1. When that
        // entry has more than one space-separated field, its first field is used as the running
        // test number.
        boolean flag = false;
        try {
            Log.debugLog(className, "isTestIsOnline", "", "", "TestRun = " + testRun);
            CmdExec cmdExec = new CmdExec();
            Vector lstoutPut = cmdExec.getResultByCommand("nsu_show_netstorm", "", 0, "netstorm", "root");
            String runningTest = "-1";
            // With fewer than two output entries, runningTest stays "-1", which matches only a
            // testRun of -1. A thrown exception leaves the flag false.
            if (lstoutPut.size() > 1) {
                String[] fields = lstoutPut.get(1).toString().split(" ");
                if (fields.length > 1) {
                    runningTest = fields[0];
                }
            }
            // Only this one entry is compared, so a test listed in any later entry is reported as
            // not online.
            if (runningTest.equals(String.valueOf(testRun))) {
                flag = true;
            }
        }catch(Exception ex)
        {
            Log.errorLog(className, "isTestIsOnline", "", "", "Exception " + ex);
        }
        return flag;
    }

    public static void main(String[] args) {

    }
}
