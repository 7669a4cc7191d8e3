/*
 * Runs the test-log listing command with filter flags built from the caller's arguments and parses
 * its pipe-separated output into TestRunDetailsDTO objects. Rows after the header line that starts
 * with "Project|" are read by fixed column positions. Files under the work path's logs/TR<run>
 * directory can add YAML, pass/fail and performance-report details, and each row can also get a
 * time offset. Running runs (mode "RU") are placed ahead of the others. getAccesibleTestRun then
 * keeps only the runs the access map permits, and the static helpers sort lists in place.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TestRunDetailsUtils {
  private static final String className = "TestRunDetailsUtils";
  private static final Logger logger = LogManager.getLogger(TestRunDetailsUtils.class);

  /**
   * Row currently being built; it is replaced for each parsed line, so after a call it refers to
   * the last row parsed.
   */
  TestRunDetailsDTO testRunDetailsDTO = null;
  /**
   * Raw output lines of the most recent listing command; each call to getFilterTestRunData
   * replaces them.
   */
  Vector vecCmdOut = new Vector();
  /**
   * Result of the most recent call; it stays null until getFilterTestRunData creates it, and is
   * returned null if that call fails before then.
   */
  ArrayList<TestRunDetailsDTO> testRunList = null;


  /**
   * A filter adds its flag only when it is non-empty, the command output is parsed row by row, and
   * the result lists running runs first and then the rest, each group in output order; userName
   * only matters when isUserFilter is true.
   */
  public ArrayList<TestRunDetailsDTO> getFilterTestRunData(String project, String subProject, String tag, String smode, String searchString, String statusPeriod, String SearchBy, String userName, boolean isUserFilter, boolean readPass, boolean checkPreportAval, boolean getTimeOffset, boolean getCMTTestRun) {
    try {


      String projArg = "";
      String subProjArg = "";
      String tagArg = "";
      String testModeArg = "";
      String search = "";
      // subProject is sent only joined to a non-empty project, e.g. project "P" and subProject "S"
      // give " -p P/S"; with an empty project it is ignored.
      if (!project.equals("")) {
        projArg = " -p " + project + "/" + subProject;
      }

      if (!SearchBy.equals("")) {
        subProjArg = " -s " + SearchBy;
      }

      if (!tag.equals("")) {
        tagArg = " -c " + tag;
      }
      if (!smode.equals("")) {
        testModeArg = " -m " + smode;
      }

      if (!searchString.equals("")) {
        search = " -k \"" + searchString + "\"";
      }

      String testRunArg = "nsu_show_test_logs";
      // statusPeriod is always sent under -d, even when empty, and the fixed flags close the list;
      // e.g. project "P", subProject "S", statusPeriod "00:00:00-NA" and all else empty give " -p
      // P/S -d \"00:00:00-NA\" -r -l -g -O".
      String testRunArg1 = projArg + " -d \"" + statusPeriod + "\"" + subProjArg + tagArg + testModeArg + search + " -r " + "-l " + "-g -O";
      if(getCMTTestRun){
        // The -T cmt flag is appended after the fixed flags, and only when CMT runs are requested.
        testRunArg1 =  testRunArg1 +" -T cmt ";
      }

      CmdExec cmdExec = new CmdExec();
      vecCmdOut = cmdExec.getResultByCommand(testRunArg, testRunArg1, 0, "netstorm", null);
      // count and secondCount always equal the sizes of testRunList and testRunListActive, so each
      // indexed add appends at the end.
      int count = 0;
      int secondCount = 0;

      int i = 0;
      testRunList = new ArrayList<TestRunDetailsDTO>();
      ArrayList<TestRunDetailsDTO> testRunListActive = new ArrayList<TestRunDetailsDTO>();
      // When no header line is found this is -1, so parsing starts at the first line and every
      // line is treated as a row.
      int headerIndex = getHeaderIndex(vecCmdOut);
      if (vecCmdOut != null) {
        for (i = headerIndex + 1; i < vecCmdOut.size(); i++) {

          // Fields are addressed by position from here on, so the column order of the command
          // output must not change.
          String[] vecCmdOutOne = rptUtilsBean.split(vecCmdOut.get(i) + "", "|");
          try {
            // Rows with fewer than 16 fields are skipped. A field read past the end of a row
            // throws, and the handlers below then log it and drop that row.
            if (vecCmdOutOne.length >= 16) {
              testRunDetailsDTO = new TestRunDetailsDTO();
              testRunDetailsDTO.setProject(vecCmdOutOne[0]);
              testRunDetailsDTO.setSubProject(vecCmdOutOne[1]);
              testRunDetailsDTO.setTestRun(vecCmdOutOne[2]);
              testRunDetailsDTO.setTestName(vecCmdOutOne[3]);
              testRunDetailsDTO.setScenarioName(vecCmdOutOne[4]);
              testRunDetailsDTO.setStartTime(vecCmdOutOne[5]);
              testRunDetailsDTO.setRunTime(vecCmdOutOne[6]);
              // Columns 51 and 52 are seconds converted to milliseconds, e.g. "90" becomes 90000.
              testRunDetailsDTO.setStartTimeInMS(Long.parseLong(vecCmdOutOne[51]) * 1000); // in ms
              testRunDetailsDTO.setRunTimeInMS(Long.parseLong(vecCmdOutOne[52]) * 1000); // in ms
              testRunDetailsDTO.setUsers(vecCmdOutOne[7]);

              testRunDetailsDTO.setReportSummary(vecCmdOutOne[8]);
              testRunDetailsDTO.setRptProg(vecCmdOutOne[9]);
              testRunDetailsDTO.setRptDet(vecCmdOutOne[10]);
              testRunDetailsDTO.setRptUser(vecCmdOutOne[11]);
              testRunDetailsDTO.setRptFail(vecCmdOutOne[12]);
              testRunDetailsDTO.setRptPgBrDown(vecCmdOutOne[13]);

              testRunDetailsDTO.setWAN_ENV(vecCmdOutOne[14]);
              testRunDetailsDTO.setReporting(vecCmdOutOne[15]);
              testRunDetailsDTO.setTestMode(vecCmdOutOne[16]);
              testRunDetailsDTO.setPageDump(vecCmdOutOne[17]);
              testRunDetailsDTO.setNotes(vecCmdOutOne[18]);
              testRunDetailsDTO.setStartedBy(vecCmdOutOne[19]);
              // Any failure while reading these columns logs the exception, and continue drops the
              // row before the file checks and list insertion.
              try {
                testRunDetailsDTO.setTestRunType(vecCmdOutOne[20]);
                testRunDetailsDTO.setTestRunSize(vecCmdOutOne[21]);
                testRunDetailsDTO.setTestRunRemoveDate(vecCmdOutOne[22]);
                testRunDetailsDTO.setGraphDataName(vecCmdOutOne[23]);
                testRunDetailsDTO.setGraphDataSize(vecCmdOutOne[24]);
                testRunDetailsDTO.setGraphDataRemoveDate(vecCmdOutOne[25]);
                testRunDetailsDTO.setCsvName(vecCmdOutOne[26]);
                testRunDetailsDTO.setCsvSize(vecCmdOutOne[27]);
                testRunDetailsDTO.setCsvRemoveDate(vecCmdOutOne[28]);
                testRunDetailsDTO.setRawFileName(vecCmdOutOne[29]);
                testRunDetailsDTO.setRawFileSize(vecCmdOutOne[30]);
                testRunDetailsDTO.setRawFileRemoveDate(vecCmdOutOne[31]);
                testRunDetailsDTO.setDbName(vecCmdOutOne[32]);
                testRunDetailsDTO.setDbSize(vecCmdOutOne[33]);
                testRunDetailsDTO.setDbRemoveDate(vecCmdOutOne[34]);
                testRunDetailsDTO.setKeyFileName(vecCmdOutOne[35]);
                testRunDetailsDTO.setKeyFileSize(vecCmdOutOne[36]);
                testRunDetailsDTO.setKeyFileRemoveDate(vecCmdOutOne[37]);
                testRunDetailsDTO.setHarFileName(vecCmdOutOne[38]);
                testRunDetailsDTO.setHarFileSize(vecCmdOutOne[39]);
                testRunDetailsDTO.setHarFileRemoveDate(vecCmdOutOne[40]);
                testRunDetailsDTO.setPageDumpName(vecCmdOutOne[41]);
                testRunDetailsDTO.setPageDumpSize(vecCmdOutOne[42]);
                testRunDetailsDTO.setPageDumpRemoveDate(vecCmdOutOne[43]);
                testRunDetailsDTO.setLogsName(vecCmdOutOne[44]);
                testRunDetailsDTO.setLogsSize(vecCmdOutOne[45]);
                testRunDetailsDTO.setLogsRemoveDate(vecCmdOutOne[46]);
                // Columns 48 and 49 overwrite the size and remove date set from columns 21 and 22
                // above.
                testRunDetailsDTO.setTestRunSize(vecCmdOutOne[48]);
                testRunDetailsDTO.setTestRunRemoveDate(vecCmdOutOne[49]);
                  testRunDetailsDTO.setProgressInterval(vecCmdOutOne[53] == null ? 0 : Long.parseLong(vecCmdOutOne[53]));
                  testRunDetailsDTO.setGeneratorInfo(vecCmdOutOne[55]); //generator info
                  // A value of "0" in column 56 means not group based; any other value means group
                  // based.
                  testRunDetailsDTO.setGroupBased(vecCmdOutOne[56].equals("0") ? false : true);
                  testRunDetailsDTO.setDdrPCTDetail(vecCmdOutOne[57]); // DDR PCT details
                // Column 59 is read only when the row has more than 59 fields; otherwise the JSON
                // string is left unset.
                if(vecCmdOutOne.length > 59) // JSON column is optional
                  testRunDetailsDTO.setJsonStr(vecCmdOutOne[59]);
              } catch (Exception e) {
                Log.stackTraceLog(className, "getFilterTestRunData", "", "", "Exception = ", e);
                continue;
              }

              // The YAML flag is true only if scenario.yaml exists in the run's log directory.
              File file = new File(Config.getWorkPath() +"/logs/TR"+ testRunDetailsDTO.getTestRun()+"/scenario.yaml");
              if(file.exists()) {
                testRunDetailsDTO.setYaml(true);
              } else {
                testRunDetailsDTO.setYaml(false);
              }
              // The pass/fail value is the text after the first line starting with
              // "TestSuiteStatus:", e.g. "TestSuiteStatus:PASS" gives "PASS". A missing file gives
              // "NA", and a file with no such line leaves the value unset.
              if (readPass) {

                String logArgs = Config.getWorkPath() + "/logs/TR" + testRunDetailsDTO.getTestRun() + "/TestSuiteStatus.data";
                File f = new File(logArgs);
                if(f.exists()){
                try (BufferedReader reader = new BufferedReader(new FileReader(f))) {
                  String line = "";
                  while ((line = reader.readLine()) != null) {
                    if (line.startsWith("TestSuiteStatus:")) {
                      testRunDetailsDTO.setPassFailCrit(line.split("TestSuiteStatus:")[1]);
                      break;
                    }
                  }
                }
              } else {
                testRunDetailsDTO.setPassFailCrit("NA");
              }
              }

              // The report is marked "Available" only when its index.html exists under the run's
              // reports directory.
              if (checkPreportAval) {
                String cavmonLogs = Config.getWorkPath() + "/logs/TR" + testRunDetailsDTO.getTestRun() + "/reports/htmlReports/PerformanceReport/index.html";
                file = new File(cavmonLogs);
                if (file.exists()) {
                  testRunDetailsDTO.setPerformanceReport("Available");
                } else {
                  testRunDetailsDTO.setPerformanceReport("Unavailable");
                }
              }

              // The date command runs once per row. Its offset is sign-flipped and converted to
              // minutes. Example: "+0530" becomes "-0530", then -530, so -5*60 + (-30) gives
              // "-330". "-0800" becomes "+0800", then 800, so 8*60 gives "+480". An offset of zero
              // gives "0".
              if (getTimeOffset) {
                Vector vecTimeOffset = cmdExec.getResultByCommand("date", "+'%z'", 1, null, "dorrerio");
                String timeOffset = vecTimeOffset.get(0).toString();
                String positiveOffset;
                if (timeOffset.charAt(0) == '+') {
                  positiveOffset = timeOffset.replace('+', '-');
                } else {
                  positiveOffset = timeOffset.replace('-', '+');
                }
                int timeOffsetInt = Integer.parseInt(positiveOffset);
                int offsetToSend = 0;

                int firstTwoDigit = timeOffsetInt / 100;
                offsetToSend = firstTwoDigit * 60 + timeOffsetInt % 100;

                String sendingTimeOff;
                if (offsetToSend > 0) {
                  sendingTimeOff = "+" + offsetToSend;
                } else {
                  sendingTimeOff = String.valueOf(offsetToSend);
                }
                testRunDetailsDTO.setTimeOffset(sendingTimeOff);
              }

              // With the user filter on, only rows whose starter exactly equals userName are kept;
              // the rest are discarded.
              if (isUserFilter) {
                if (testRunDetailsDTO.getStartedBy().equals(userName)) {
                  // Column 16 is the test mode, and "RU" sends the row to the active list.
                  if (vecCmdOutOne[16].equals("RU")) {
                    testRunListActive.add(secondCount, testRunDetailsDTO);
                    secondCount++;
                  } else {
                    testRunList.add(count, testRunDetailsDTO);
                    count++;
                  }
                }
              } else {
                //Sorting into two lists
                if (vecCmdOutOne[16].equals("RU")) {
                  testRunListActive.add(secondCount, testRunDetailsDTO);
                  secondCount++;
                } else {
                  testRunList.add(count, testRunDetailsDTO);
                  count++;
                }
              }
            }
          } catch (Exception e) {
            Log.stackTraceLog(className, "getFilterTestRunData", "", "", "Exception = ", e);
          }
        }
      }
      // Putting the active list in front makes running runs precede all others in the returned
      // list.
      testRunList.addAll(0, testRunListActive);

    } catch (Exception e) {
      // The exception is logged and the list is returned as it stands, which is null if the
      // failure came before the list was created.
      Log.stackTraceLog(className, "getFilterTestRunData", "", "", "Exception = ", e);
    }
    return testRunList;
  }

  /**
   * The map is project to (sub-project to permission). A top-level "All" key grants every run the
   * permission stored under its inner "All" key. Otherwise each run is looked up by project, then
   * sub-project, and runs with no entry are dropped. Permissions are set on the given DTOs
   * themselves, and the returned list holds those same objects.
   */
  public ArrayList<TestRunDetailsDTO> getAccesibleTestRun(HashMap<String, HashMap<String, Integer>> accessDetailsMap, ArrayList<TestRunDetailsDTO> testRunList) {
    ArrayList<TestRunDetailsDTO> accesibleTestRunList = new ArrayList<TestRunDetailsDTO>();
    // Any exception is swallowed and the runs collected so far are returned, e.g. a null
    // testRunList yields an empty list.
    try {
      //checking if user have maximum access(all access)
      if (accessDetailsMap.get("All") != null) {

        HashMap<String, Integer> permss = accessDetailsMap.get("All");
        if (permss != null) {
          // If the inner map lacks "All" this is null, yet every run is still kept, with a null
          // permission.
          Integer accessPermission = permss.get("All");
          for (int i = 0; i < testRunList.size(); i++) {
            TestRunDetailsDTO testRunDetailsDTO = testRunList.get(i);
            testRunDetailsDTO.setTestRunPermission(accessPermission);
            testRunDetailsDTO = testRunList.get(i);
            testRunDetailsDTO.setTestRunPermission(accessPermission);
            accesibleTestRunList.add(testRunDetailsDTO);
          }
        }
      } else {
        for (int i = 0; i < testRunList.size(); i++) {
          TestRunDetailsDTO testRunDetailsDTO = testRunList.get(i);
          // Example: with map {"P": {"S": 5}}, a run in P/S gets 5 and is kept, while a run in P/T
          // or in project Q is dropped.
          HashMap<String, Integer> permss = accessDetailsMap.get(testRunDetailsDTO.getProject());
          if (permss != null) {
            Integer accessPermission = permss.get(testRunDetailsDTO.getSubProject());
            if (accessPermission != null) {
              testRunDetailsDTO.setTestRunPermission(accessPermission);
              accesibleTestRunList.add(testRunDetailsDTO);
            }
          }
        }
      }
    } catch (Exception e) {
    }
    return accesibleTestRunList;
  }

  /**
   * Fetches every run with no filters, period "00:00:00-NA" and no user filter or file checks,
   * then grants permission 7 through an "All"/"All" map so every parsed run is kept. A null fetch
   * result becomes an empty list, because getAccesibleTestRun catches the failure.
   */
  public static ArrayList<TestRunDetailsDTO> getfilterArrayListOfTestRundeails(boolean getCMTTestRun) {
    long timeBeforeShellTR = System.currentTimeMillis();
    ArrayList<TestRunDetailsDTO> testRunList = new ArrayList<TestRunDetailsDTO>();
    TestRunDetailsUtils testRunDetailsUtils = new TestRunDetailsUtils();
    testRunList = testRunDetailsUtils.getFilterTestRunData("", "", "", "", "", "00:00:00-NA", "", "dorrerio", false, false, false, false, getCMTTestRun);
    long timeAfterShellTR = System.currentTimeMillis();
    HashMap<String, HashMap<String, Integer>> prjSprjList = new HashMap<String, HashMap<String, Integer>>();
    HashMap<String, Integer> sprjList = new HashMap<String, Integer>();
    sprjList.put("All", 7);
    prjSprjList.put("All", sprjList);
    testRunList = testRunDetailsUtils.getAccesibleTestRun(prjSprjList, testRunList);

    // The logged time covers only the command run and parsing, not the access step.
    logger.debug("Total time taken by the shell nsu_show_test_logs -r -l -g -O ={} ", timeAfterShellTR - timeBeforeShellTR + " ms");

    return testRunList ;
  }

  /**
   * Sorts in place by ascending start time in ms. Collections.sort is stable, so runs with equal
   * start times keep their order.
   */
  public static void sortTestRunDetailDTOByStartTime(List<TestRunDetailsDTO> testRunList){
    Collections.sort(testRunList, new Comparator<TestRunDetailsDTO>() {
      @Override
      public int compare(final TestRunDetailsDTO object1, final TestRunDetailsDTO object2) {
        return Long.compare(object1.getStartTimeInMS(), object2.getStartTimeInMS());
      }
    });

  }

  /**
   * Sorts in place by descending end time (start plus run time). Example: A at 1000+500=1500 comes
   * before B at 1200+100=1300.
   */
  public static void sortTestRunDetailDTOByDurationTime(List<TestRunDetailsDTO> testRunList){
    Collections.sort(testRunList, new Comparator<TestRunDetailsDTO>() {
      @Override
      public int compare(final TestRunDetailsDTO object1, final TestRunDetailsDTO object2) {
        return Long.compare(object2.getStartTimeInMS() + object2.getRunTimeInMS(), object1.getStartTimeInMS() + object1.getRunTimeInMS());
      }
    });

  }
  /**
   * Returns the index of the first line starting with "Project|", or -1 when there is none or the
   * vector is null. Each element goes through string concatenation, so a null element reads as
   * "null".
   */
  public static int getHeaderIndex(Vector vecCmdOut) {
    String grepForProject = "Project|";
    if(vecCmdOut != null) {
      for (int i = 0; i < vecCmdOut.size(); i++) {
        {
          if((vecCmdOut.get(i)+"").startsWith(grepForProject)) {
            return i;
          }
        }
      }
    }
    return -1;
  }
}
