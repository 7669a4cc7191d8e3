/*
 * Builds the day-by-day and cumulative counts for an activity report. Test runs and scenarios come
 * from shell command listings, scripts from folder modification times, services from dates in
 * service.log files, and throughput from an HTTP graph query to the controller. Most results are
 * comma-separated strings with one value per day from the start to the end. The throughput path
 * runs getTPSCountFromGDF, then getTRList, then getOutputTPSCount, which builds a URL with
 * getNOIp, fetches it with getNetOceanTPSData and sums it with getOutputCount. The static
 * controllerIp is shared state that getTPSCountFromGDF must set before URLs are built. Most errors
 * are logged and give empty, partial or zero results instead of exceptions.
 */
package pac1.Bean.Reports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestAssetUtility;

public class UserSessionReportActivityCount {
  /**
   * Tag passed to every log call so entries can be traced to this class.
   */
  static String className = "UserSessionReportActivityCount";
  /**
   * Read once at class load. Above 0, each method logs its entry; above 3, methods also log
   * intermediate values.
   */
  private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  /**
   * Base of every query URL built by getNOIp. It is static and overwritten by each
   * getTPSCountFromGDF call, so all instances and threads share it; the default applies only until
   * the first such call.
   */
  public static String controllerIp = "https://127.0.0.1:443";

  /**
   * Lists the start times of test runs as Dates, in the order the command prints them, for the
   * "testrun" type of the day-wise counts. If the command fails, the list is empty.
   */
  public ArrayList<Date> getTestRunStartEndTime() {
    ArrayList<Date> trStartEnd = new ArrayList<Date>();
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getTestRunStartEndTime", "", "", "method called.");
      CmdExec cmdexec = new CmdExec();
      Vector cmdOut = new Vector();
      String shell_command = "nsu_show_test_logs";
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy hh:mm:ss");

      /*
       * The shell command output is tab separated; the sixth field holds the test run start time.
       * The first line is a header and is skipped.
       */
      if (cmdexec.getResultByCommand(cmdOut, shell_command, "", 0, "appuser", null)) {
        for (int i = 1; i < cmdOut.size(); i++) {
          String[] arr = cmdOut.get(i).toString().split("\t");
          // A line with fewer than six fields, or a time that does not parse, throws and ends the
          // loop inside the try, so the caller gets only the dates read before it.
          trStartEnd.add(format.parse(arr[5]));
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getTestRunStartEndTime", "", "", "Exception -  ", ex);
    }
    return trStartEnd;
  }

  /*
   * returns the modified date of all scenarios of admin/default
   */
  public ArrayList<Date> getModifiedDateOfScenarios() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getModifiedDateOfScenarios", "", "", "method called.");
    // Collects the modification time of each scenario in the admin/default workspace listing, for
    // the "scenario" type of getTestRunCountDateWise.
    ArrayList<Date> scListDate = new ArrayList<Date>();

    try {

      CmdExec cmdexec = new CmdExec();
      Vector cmdOut = new Vector();
      String shell_command = "nsu_show_scenarios";

      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");

      // Runs as appuser with the workspace option. Lines are pipe separated, the seventh field
      // holds the modification time, and the first line is skipped.
      if (cmdexec.getResultByCommand(cmdOut, shell_command, "-w admin/default", 0, "appuser", null)) {
        for (int i = 1; i < cmdOut.size(); i++) {
          String[] arr = cmdOut.get(i).toString().split("\\|");
          // A parse error or a short line ends the loop, returning the dates read so far.
          scListDate.add(format.parse(arr[6]));

        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getModifiedDateOfScenarios", "", "", "Exception -  ", ex);
    }
    return scListDate;
  }

  //start and endDate are comming MM-dd-yyyy HH:mm
  /*
   * this function returns testrun and scenario count from testrunstartTime
   * modifiedtime respectively
   * 
   */
  public ArrayList<String> getTestRunCountDateWise(String startDate, String endDate, String type) {
    // Returns one count per calendar day from startDate through endDate, as strings. Each count is
    // the number of test run starts ("testrun") or scenario modifications ("scenario") inside that
    // day's window. Any other type, or an empty source list, gives an empty list, because a count
    // is appended only after the last item is checked. An error part way returns the days already
    // finished.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTestRunCountDateWise", "", "", "method called.");
    ArrayList<String> countTR = new ArrayList<String>();

    try {
      Date startDateFromParam = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(startDate);
      Date endDateFromParam = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(endDate);

      // Move the boundaries by one second outwards, unless that would leave the day
      Calendar startDateCal = Calendar.getInstance();
      // Example: a start of 00:00 minus one second falls on the previous day, so the start becomes
      // 00:00:01 instead. A start of 10:30 becomes 10:29:59, so an item stamped exactly 10:30:00
      // still passes the strict after test below.
      startDateCal.setTimeInMillis(startDateFromParam.getTime() - (1 * 1000));
      if (startDateCal.get(Calendar.DAY_OF_MONTH) != startDateFromParam.getDate()) {
        startDateCal.clear();
        startDateCal.setTimeInMillis(startDateFromParam.getTime() + (1 * 1000));
      }

      Calendar endDateCal = Calendar.getInstance();
      // The end moves one second later so that an item stamped exactly at the end minute still
      // passes the strict before test below.
      endDateCal.setTimeInMillis(endDateFromParam.getTime() + (1 * 1000));
      if (endDateCal.get(Calendar.DAY_OF_MONTH) != endDateFromParam.getDate()) {
        endDateCal.clear();
        endDateCal.setTimeInMillis(endDateFromParam.getTime() - (1 * 1000));
      }
      // Whole calendar days between the adjusted bounds. The loop below runs days + 1 times, one
      // bucket per calendar day touched; a negative value gives no buckets.
      long days = getIntervalBtwStartAndEndDate(startDateCal, endDateCal);
      long endTimeStamp = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(endDate).getTime();

      ArrayList<Date> listDate = new ArrayList<Date>();

      // The source list is fetched once here and rescanned for every day.
      if (type.equals("testrun"))
        listDate = getTestRunStartEndTime();
      else if (type.equals("scenario"))
        listDate = getModifiedDateOfScenarios();

      int count = 0;

      // Example: a start at 10:30 on day D and an end at 15:00 on D+2 give days = 2 and three
      // buckets. They are D from 10:29:59 to midnight, all of D+1, and D+2 from midnight, capped
      // at 15:00:01 by endDateCal in the test below.
      for (int i = 0; i < (days + 1); i++) {

        long tstart = 0, tend = 0;
        count = 0;
        int temp = i + 1;

        Calendar trendDate = Calendar.getInstance();
        Calendar trstartDate = Calendar.getInstance();

        for (int j = 0; j < listDate.size(); j++) {

          Calendar scListDateTmp = Calendar.getInstance();
          scListDateTmp.clear();
          scListDateTmp.setTime(listDate.get(j));

          // tstart is the upper bound, one day later than tend, the lower bound. Both are offsets
          // from the adjusted start, so before truncation they keep its time of day.
          tstart = startDateCal.getTimeInMillis() + (temp * 86400000L);
          tend = startDateCal.getTimeInMillis() + (temp - 1) * 86400000L;

          trendDate.clear();
          trstartDate.clear();

          trendDate.setTimeInMillis(tstart);
          trstartDate.setTimeInMillis(tend);

          // From the second day on, both bounds are cut back to midnight of their day. On the first
          // day only the upper bound is cut, so the window keeps the start's time of day and ends
          // at midnight of the next day.
          if (i != 0) {
            // Building month/day/year text and parsing it back sets each calendar to local
            // midnight of its day.
            String endDateString = trendDate.get(Calendar.MONTH) + 1 + "/" + trendDate.get(Calendar.DAY_OF_MONTH) + "/" + trendDate.get(Calendar.YEAR);
            String startDateString = trstartDate.get(Calendar.MONTH) + 1 + "/" + trstartDate.get(Calendar.DAY_OF_MONTH) + "/" + trstartDate.get(Calendar.YEAR);

            //parsing date
            trendDate.setTime(new SimpleDateFormat("MM/dd/yy").parse(endDateString));
            trstartDate.setTime(new SimpleDateFormat("MM/dd/yy").parse(startDateString));
          } else {
            String endDateString = trendDate.get(Calendar.MONTH) + 1 + "/" + trendDate.get(Calendar.DAY_OF_MONTH) + "/" + trendDate.get(Calendar.YEAR);
            trendDate.setTime(new SimpleDateFormat("MM/dd/yy").parse(endDateString));
          }
          // Every comparison is strict, so an item must lie strictly inside both the day window
          // and the adjusted overall range.
          if (startDateCal.before(scListDateTmp) && trstartDate.before(scListDateTmp)
                  && trendDate.after(scListDateTmp) && endDateCal.after(scListDateTmp))
            count++;
          // The day's count is recorded once, after the last item has been examined.
          if (j == listDate.size() - 1) {
            countTR.add(String.valueOf(count));
          }
        }
      }

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getTestRunCountDateWise", "", "", "Exception - ", ex);
    }
    return countTR;
  }

  /*
   *get interval between startdate to enddate
   * 
   */
  public long getIntervalBtwStartAndEndDate(Calendar strt, Calendar end) {
    // Counts calendar days from strt's day to end's day by truncating both to local midnight and
    // dividing the difference by one day. Rounding instead of truncating keeps a day that is an
    // hour shorter or longer from losing a count. Example: a 10:29:59 start and a 15:00:01 end two
    // days later give 2. Returns 0 if parsing fails.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getIntervalBtwStartAndEndDate", "", "", "method called.");

    long diff = 0;
    try {
      //parsing in string
      String startDateString = strt.get(Calendar.MONTH) + 1 + "/" + strt.get(Calendar.DAY_OF_MONTH) + "/" + strt.get(Calendar.YEAR);
      String endDateString = end.get(Calendar.MONTH) + 1 + "/" + end.get(Calendar.DAY_OF_MONTH) + "/" + end.get(Calendar.YEAR);

      Calendar startDate = Calendar.getInstance();
      Calendar endDate = Calendar.getInstance();

      //parsing date
      startDate.setTime(new SimpleDateFormat("MM/dd/yy").parse(startDateString));
      endDate.setTime(new SimpleDateFormat("MM/dd/yy").parse(endDateString));

      //Convert millisecond to days and return
      diff = Math.round((endDate.getTimeInMillis() - startDate.getTimeInMillis()) / 86400000D);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getIntervalBtwStartAndEndDate", "", "", "Exception - ", ex);
    }
    return diff;
  }

  /**
   * Joins the strings with commas and no spaces. An empty list gives an empty string; a null list
   * throws NullPointerException.
   */
  public String convertArrayListToStr(ArrayList<String> arrList) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < arrList.size(); i++) {
      sb.append(arrList.get(i));
      if (i != (arrList.size() - 1))
        sb.append(",");
    }
    return sb.toString();
  }

  /**
   * Errors inside the day-wise count give a shorter or empty string rather than an exception.
   */
  public String getTestRunDateWiseString(String startDate, String endDate) throws ParseException {
    return convertArrayListToStr(getTestRunCountDateWise(startDate, endDate, "testrun"));
  }

  /**
   * The same comma-joined day-wise counts, taken from scenario modification times.
   */
  public String getScenarioDateWiseString(String startDate, String endDate) throws ParseException {
    return convertArrayListToStr(getTestRunCountDateWise(startDate, endDate, "scenario"));
  }

  /*
   * Cumulative:It will count all testrun which are started before start date
  */
  public ArrayList<String> getCumulativeTestRunDateWise(String startDate, String endDate, String type) throws ParseException {
    // Turns the day-wise counts into running totals, seeded with the number of items before the
    // exact start minute. Example: 4 earlier items and daily counts 1, 0, 2 give 5, 5, 7. The
    // source command runs twice, once inside getTestRunCountDateWise and once here. A malformed
    // startDate throws ParseException from here, even though the day-wise call catches its own
    // errors.
    int totalcount = 0;
    ArrayList<String> testRunDateWise = getTestRunCountDateWise(startDate, endDate, type);
    //getting date wise all testrun count

    Calendar startDateCal = Calendar.getInstance();
    startDateCal.clear();
    // The baseline uses the start as given, not the start shifted by one second as in the day-wise
    // method.
    startDateCal.setTime(new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(startDate));

    ArrayList<Date> listDate = new ArrayList<Date>();

    if (type.equals("testrun"))
      listDate = getTestRunStartEndTime();
    else if (type.equals("scenario"))
      listDate = getModifiedDateOfScenarios();

    Calendar trStartTime = Calendar.getInstance();

    for (int i = 0; i < listDate.size(); i++) {
      //getting all testrun startDate which are before start date
      trStartTime.clear();
      trStartTime.setTime(listDate.get(i));
      // Strictly before, so an item at the exact start minute is not part of the baseline.
      if (trStartTime.before(startDateCal))
        totalcount++;
    }

    /* converting date wise month count or date wise testrun count( both are comming from above method
     * into a cumlative graph
    */
    for (int i = 0; i < testRunDateWise.size(); i++) {
      // Each element becomes the baseline plus the counts of all days up to and including it.
      totalcount = Integer.parseInt(testRunDateWise.get(i)) + totalcount;
      testRunDateWise.set(i, String.valueOf(totalcount));
    }
    return testRunDateWise;
  }

  public String getCumulativeTestRunDateWiseString(String startDate, String endDate, String type) throws ParseException {
    return convertArrayListToStr(getCumulativeTestRunDateWise(startDate, endDate, type));
  }

  //===================================================================================================//
  // This is common function, which will calculate count on static and dynamic scripts.
  //In this:
  //@param startDate : Is a string parameter, start date of report.
  //@param endDate : Is a string parameter, end date of report.
  //@param type : Is a string parameter, which is communicate to caller funciton that count it should for dynamic or static
  //@return : Is a comma separated String, It is day wise list of script count
  public String getLastScripts(String startDate, String endDate, String type) {
    // Scripts are the directories three levels below the chosen root: getScriptPath returns the
    // second-level folders, and each subdirectory of those counts as one script. Its date is the
    // folder's own last-modified day. Type "true" selects the scenarios folder of appuser's active
    // test-asset profile; anything else selects the scripts folder under the work path. An end
    // before the start, or any exception, gives an empty string.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getLastScripts", "", "", "method called.");
    try {

      SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
      Date parsedStartDate = format.parse(startDate);
      Date parsedendDate = format.parse(endDate);

      // Both bounds are midnight at the start of their day; the range test below compares each
      // time's day with the end, so the whole end day is included.
      long strtDate = format.parse(startDate).getTime();
      long edDate = format.parse(endDate).getTime();
      if (edDate < strtDate) {
        return "";
      }
      TestAssetUtility testAsset = new TestAssetUtility();
      // Resolved for appuser's active work profile with "default" for the two remaining arguments.
      String taPath = testAsset.getTAPath("appuser", testAsset.getActiveWorkProfile("appuser"), "default", "default");

      String scriptsPath;
      String workPath = Config.getWorkPath();
      if (type.equals("true"))
        scriptsPath = taPath + "scenarios/";
      else
        scriptsPath = workPath + "/scripts/";

      File scriptsFolder = new File(scriptsPath);
      // A missing folder is only reported at debug level above 3. The listing in getScriptPath
      // then fails and the catch returns an empty string.
      if (!scriptsFolder.isDirectory()) {
        if (debugLevel > 3)
          System.err.println("Script dir not found.");
      }

      ArrayList<File> dirs = getScriptPath(scriptsFolder);
      TreeMap<Date, Integer> dateWiseScriptsCount = new TreeMap<Date, Integer>();

      Calendar scriptCal = Calendar.getInstance();
      scriptCal.setTime(parsedStartDate);
      Calendar StartCal = Calendar.getInstance();
      StartCal.setTime(parsedendDate);

      //First we will initialize all the days between start and end date with count zero.
      Date tempDate = scriptCal.getTime();
      // Example: start and end three days apart give four keys, the last one added after the loop
      // and equal to the end. With start equal to end, the loop adds nothing and only the final
      // put adds the single key.
      while (scriptCal.before(StartCal)) {
        dateWiseScriptsCount.put(tempDate, 0);
        scriptCal.add(Calendar.DATE, 1);
        tempDate = scriptCal.getTime();
      }
      dateWiseScriptsCount.put(scriptCal.getTime(), 0);

      //Now we will traverse each directory and check if the script is created/modified between given dates. If it is, we will increment the count for corresponding date
      for (int i = 0; i < dirs.size(); i++) {
        // Only subdirectories count. Plain files at this level are ignored, and the directory's
        // modification time stands for the script's date.
        for (File f : dirs.get(i).listFiles()) {
          if (f.isDirectory()) {
            long lm = f.lastModified();
            //Checking if the script was modified within given dates
            if (lm >= strtDate && format.parse(format.format(new Date(lm))).getTime() <= edDate) {
              // Truncating to midnight makes the key equal one placed by the loop above, since
              // TreeMap lookup compares exact millisecond values.
              Date scriptDate = format.parse(format.format(new Date(lm)));
              //We are checking if the lastModified day of script lies between Start and End Date.
              if (dateWiseScriptsCount.get(scriptDate) != null) {
                int c = dateWiseScriptsCount.get(scriptDate);
                c++;
                dateWiseScriptsCount.put(scriptDate, c);
              }
            }
          }
        }
      }

      String output = "";

      // TreeMap keeps the days in ascending order, so the values line up with the dates from start
      // to end; a comma follows every value except the last.
      for (Iterator<Date> iterator = dateWiseScriptsCount.keySet().iterator(); iterator.hasNext();) {
        Date dates = iterator.next();
        //Checking if its not the end
        if (iterator.hasNext()) {
          output += dateWiseScriptsCount.get(dates) + ",";
        } else {
          output += dateWiseScriptsCount.get(dates);
        }
      }


      return output;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getLastScripts", "", "", "Error:", ex);
      return "";
    }

  }

  //===================================================================================================//
  // This function, match the modify date and creation data and count
  //In this:
  //@param scriptDir : Is a file, pointed to path of script directory.
  //@param format : Is a SimpleDateFormat, which is used to converting string to date object.
  //@param lm : Is the long parameter, which is last modified time stamp.
  public void getScriptModificationNCreationCount(File scriptDir, SimpleDateFormat format, long lm) throws IOException, ParseException {
    // Reads the generation timestamp written in a script's init_script file and compares it with
    // the given last-modified time lm, after truncating it to the caller's format. The file is
    // init_script.java when that name is in the folder, otherwise init_script.c. Nothing is
    // returned. Read errors propagate as IOException, and a missing marker or an unparseable date
    // propagates as ParseException.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getScriptModificationNCreationCount", "", "", "method called.");
    String ext = "c";
    ext = Arrays.asList(scriptDir.list()).contains("init_script.java") ? "java" : "c";

    String line = null;
    String output = "";
    int noRecord = 0;
    int match = 0;

    RandomAccessFile file = null;
    try {
      file = new RandomAccessFile(scriptDir.getAbsoluteFile() + "/init_script." + ext, "r");
      // Stops at the first line containing the marker and keeps the text after "Date of
      // generation:". If no line matches, the text stays empty and the parse below throws.
      while ((line = file.readLine()) != null) {
        if (line.indexOf("Date of generation") != -1) {
          output = line.split("Date of generation:")[1];
          break;
        }
      }
      String sdgDate = output.replaceAll("/", "-");
      long generationtime;

      SimpleDateFormat formatforgenerationdate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss`");
      Date parsedGenerationDate = formatforgenerationdate.parse(sdgDate);
      // Formatting and reparsing with the caller's format drops whatever that format does not
      // hold, such as the time of day for a date-only pattern, before comparing with lm.
      generationtime = format.parse(format.format(parsedGenerationDate)).getTime();

      if (lm != generationtime) {
        noRecord++;
      } else {
        match++;
      }
    } finally {
      // Closed in finally, so the file handle is released even when the search or the parse
      // throws.
      if (file != null)
        file.close();
    }
  }

  /**
   * Returns the subdirectories of each subdirectory of directory, which are the folders two levels
   * down, in listing order. Example: root/a/x, root/a/y and root/b/z give x, y and z; plain files
   * at either level are skipped. A directory that cannot be listed gives null and a
   * NullPointerException, which both callers catch.
   */
  public ArrayList<File> getScriptPath(File directory) throws IOException {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getScriptPath", "", "", "method called.");
    ArrayList<File> dirs = new ArrayList<File>();
    File[] path = null;

    path = directory.listFiles();

    FileFilter filter = new FileFilter() {
      @Override
      public boolean accept(File file) {
        return file.isDirectory();
      }
    };
    // Only directories pass at the first level, and the same filter is reused for the second
    // level.
    path = directory.listFiles(filter);

    for (File f : path)
      dirs.addAll(Arrays.asList(f.listFiles(filter)));

    return dirs;
  }

  //===================================================================================================//
  // This is common function, which will give count on static and dynamic scripts cumulatively.
  //In this:
  //@param startDate : Is a string parameter, start date of report.
  //@param endDate : Is a string parameter, end date of report.
  //@return : Is a comma separated count of all scripts which are prior to start date plus number of each day newly created scripts
  public String getCumulativeScripts(String startDate, String endDate, String type) {
    // Uses the same day buckets and folder choice as getLastScripts, but each output value is a
    // running total. The total is seeded with the number of script directories modified before the
    // start day's midnight. Example: 10 earlier scripts and daily counts 2, 0, 1 give "12,12,13".
    // An end before the start, or any error, gives an empty string.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getCumulativeScripts", "", "", "method called.");
    try {

      SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
      Date parsedStartDate = format.parse(startDate);
      Date parsedendDate = format.parse(endDate);
      long strtDate = parsedStartDate.getTime();
      long endDt = parsedendDate.getTime();
      if (endDt < strtDate) {
        return "";
      }

      String workPath = Config.getWorkPath();
      String scriptsPath;

      TestAssetUtility testAsset = new TestAssetUtility();
      String taPath = testAsset.getTAPath("appuser", testAsset.getActiveWorkProfile("appuser"), "default", "default");

      if (type.equals("true"))
        scriptsPath = taPath + "scenarios/";
      else
        scriptsPath = workPath + "/scripts/";

      File scriptsFolder = new File(scriptsPath);
      // Only logged; the listing in getScriptPath then fails and the method returns an empty
      // string.
      if (!scriptsFolder.isDirectory() && debugLevel > 3) {
        Log.debugLogAlways(className, "getCumulativeScripts", "", "", "Script dir not found.");
      }

      ArrayList<File> dirs = getScriptPath(scriptsFolder);

      //First we will traverse each directory and check if the script is created/modified before the start date. If it is, we will increment the count.
      int totalCount = 0;
      // lm is compared raw with the start's midnight. Anything from the start day onward is left
      // to the day buckets below, so no script is counted both in the baseline and in a day.
      for (int i = 0; i < dirs.size(); i++) {
        for (File f : dirs.get(i).listFiles()) {
          if (f.isDirectory()) {
            long lm = f.lastModified();
            //Cumulating the count for all the script before startDate
            if (lm < strtDate) {
              ++totalCount;
            }
          }
        }
      }

      TreeMap<Date, Integer> dateWiseScriptsCount = new TreeMap<Date, Integer>();
      if (debugLevel > 3)
        Log.debugLogAlways(className, "getCumulativeScripts", "", "", "Total Scripts before date = " + totalCount);
      Calendar scriptCal = Calendar.getInstance();
      scriptCal.setTime(parsedStartDate);
      Calendar EndCal = Calendar.getInstance();
      EndCal.setTime(parsedendDate);

      //Now initializing all the days between start and end date with count zero.
      Date tempDate = scriptCal.getTime();
      while (scriptCal.before(EndCal)) {
        dateWiseScriptsCount.put(tempDate, 0);
        scriptCal.add(Calendar.DATE, 1);
        tempDate = scriptCal.getTime();
      }
      dateWiseScriptsCount.put(scriptCal.getTime(), 0);

      //Now we will traverse each directory and check if the script is created/modified between start and end date. If it is, we will increment the count for corresponding date.
      for (int i = 0; i < dirs.size(); i++) {
        for (File f : dirs.get(i).listFiles()) {
          if (f.isDirectory()) {
            long lm = f.lastModified();
            //Checking if the script was modified within given dates
            if (lm >= strtDate && format.parse(format.format(new Date(lm))).getTime() <= endDt) {

              Date scriptDate = format.parse(format.format(new Date(lm)));
              // There is no null check here because lm lies between the start midnight and the end
              // of the end day, so its truncated day is one of the keys filled above.
              int c = dateWiseScriptsCount.get(scriptDate);
              c++;
              dateWiseScriptsCount.put(scriptDate, c);
            }
          }
        }
      }

      String output = "";
      //Now we are going to accumulate the day wise counts
      for (Iterator<Date> iterator = dateWiseScriptsCount.keySet().iterator(); iterator.hasNext();) {
        Date dates = iterator.next();
        // totalCount already holds the baseline, so each value adds that day's count to everything
        // before it.
        totalCount += dateWiseScriptsCount.get(dates);
        //Checking if its not the end
        if (iterator.hasNext()) {
          output += totalCount + ",";
        } else {
          output += totalCount;
        }
      }
      if (debugLevel > 3)
        Log.debugLogAlways(className, "getCumulativeScripts", "", "", output);
      return output;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCumulativeScripts", "", "", "Error:", ex);
      return "";
    }
  }

  //Function to get the count of services modified within a specified range (Starting Date to Ending Date), day wise and cumulative
public static String[] getModificationCount(String startDate, String endDate) {
    // Returns two comma-separated strings covering each day from startDate through endDate. Data
    // comes from the service folders under hpd/correlation/<project>/default/services. Element 0
    // holds the number of services whose service.log date falls on each day. Element 1 holds
    // running totals, seeded with the services dated before the start. Only the first ten
    // characters of each argument are used, with dashes turned into slashes. A start after the end
    // returns null.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getModificationCount", "", "", "method called.");
    String[] getModificationCountArray = new String[2];
    String sampleArray = new String();
    String sum = "";
    try {

      String curDt = startDate.replaceAll("-", "/");
      String afterDate = endDate.replaceAll("-", "/");
      // Parsed to local midnight, the same form as the keys from getDaysBetweenDates and the dates
      // read from service.log, so map lookups compare equal.
      Date cDate = new SimpleDateFormat("MM/dd/yyyy").parse(curDt.substring(0, 10));
      Date after = new SimpleDateFormat("MM/dd/yyyy").parse(afterDate.substring(0, 10));

      if (cDate.compareTo(after) > 0) {
        if (debugLevel > 3)
          Log.errorLog(className, "getModificationCount", "", "", "Start Date cannot be greater than end Date");
        return null;
      }
      int serviceCount = 0;
      String hpdHomeDirPath = Config.getWorkPath() + "/hpd/correlation/";
      // Keys run from the start day to one day past the end, all set to zero.
      LinkedHashMap<Date, Integer> rangeBetweenDatesMap = getDaysBetweenDates(cDate, after);

      File hpdHomeDirFiles = null;
      hpdHomeDirFiles = new File(hpdHomeDirPath);

      String projectNames[] = hpdHomeDirFiles.list(new FilenameFilter() {
        @Override
        public boolean accept(File current, String name) {
          return new File(current, name).isDirectory();
        }
      });

      if (projectNames != null) {
        for (String projectName : projectNames) {
          String fptSubHomeDirPath = hpdHomeDirPath + projectName + "/default/services/";
          // Each subdirectory of a project's services folder is one service. A folder that cannot
          // be listed gives null and is skipped.
          String scenarioFiles[] = new File(fptSubHomeDirPath).list(new FilenameFilter() {
            @Override
            public boolean accept(File current, String name) {
              return new File(current, name).isDirectory();
            }
          });

          if (scenarioFiles != null) {
            for (String sc : scenarioFiles) {
              // An error for one service is logged and only that service is skipped.
              try {

                File serviceLogFile = new File(fptSubHomeDirPath + sc + "/service.log");
                if (serviceLogFile.exists()) {
                  try (BufferedReader br = new BufferedReader(new FileReader(serviceLogFile))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                      if (line.startsWith("LMD")) {
                        // The date is the text between the first '=' and the first space, read as
                        // MM/dd/yyyy. Only the first line starting with "LMD" in each file is
                        // used.
                        Date lmd = new SimpleDateFormat("MM/dd/yyyy").parse(line.substring(line.indexOf("=") + 1, line.indexOf(" ")));
                        // serviceCount counts every service dated on or before the end day,
                        // whether inside the range or earlier. The step below subtracts the
                        // in-range part to get the earlier ones.
                        if (lmd.compareTo(after) <= 0) {
                          serviceCount++;
                        }
                        // Dates that are not map keys are not counted for any day.
                        if (rangeBetweenDatesMap.get(lmd) != null) {
                          int existingValue = rangeBetweenDatesMap.get(lmd);
                          rangeBetweenDatesMap.replace(lmd, ++existingValue);
                        }
                        break;
                      }
                    }
                  }
                }
              } catch (Exception e) {
                Log.stackTraceLog(className, "getModificationCount", "", "", "Error:", e);
              }
            }
          }
        }

        Calendar forCal = new GregorianCalendar();
        forCal.setTime(cDate);
        // Walks from start to end day by day, adding a comma after each value. The last value is
        // appended after the loop, and the extra key past the end is never read.
        while (forCal.getTime().before(after)) {
          Date mapKey = forCal.getTime();
          sum += rangeBetweenDatesMap.get(mapKey) + ",";
          forCal.add(Calendar.DATE, 1);
        }
        sum += rangeBetweenDatesMap.get(forCal.getTime());
        getModificationCountArray[0] = sum;
      }

      if (debugLevel > 3)
        Log.debugLogAlways(className, "getCumulativeScripts", "", "", "Service Count : " + serviceCount);
      // If the correlation folder could not be listed, sum is empty and parsing its single empty
      // element throws. Element 0 then stays null and element 1 stays empty.
      String temp[] = sum.split(",");
      for (int i = 0; i < temp.length; i++) {
        // Example: 7 services on or before the end with daily counts 1, 0, 2 leave a baseline of
        // 4, and the loop below produces 5,5,7.
        serviceCount = serviceCount - Integer.parseInt(temp[i]);
      }

      if (debugLevel > 3)
        Log.debugLogAlways(className, "getCumulativeScripts", "", "", "Fianl Service Count : " + serviceCount);
      StringBuffer sb = new StringBuffer();
      for (int j = 0; j < temp.length; j++) {
        serviceCount = serviceCount + Integer.parseInt(temp[j]);
        sb.append(serviceCount);
        sb.append(",");
      }
      // Drops the trailing comma.
      if (sb.toString().contains(",")) {
        sampleArray = sb.substring(0, sb.length() - 1);
      }
      if (debugLevel > 3)
        Log.debugLogAlways(className, "getModificationCount", "", "", "Final getModificationCount Output : " + sampleArray);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getModificationCount", "", "", "Error:", ex);
    }
    getModificationCountArray[1] = sampleArray;
    return getModificationCountArray;
  }

  /**
   * Maps each day from cDate through after, in order, to zero. Because the final put runs after
   * the loop exits, one more day past the end is also added. Example: start D and end D+1 give
   * keys D, D+1 and D+2. Days advance by calendar date, so every key keeps cDate's time of day.
   */
  public static LinkedHashMap<Date, Integer> getDaysBetweenDates(Date cDate, Date after) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getDaysBetweenDates", "", "", "method called.");
    LinkedHashMap<Date, Integer> rangeMap = new LinkedHashMap<Date, Integer>();
    Calendar startCal = new GregorianCalendar();
    startCal.setTime(cDate);
    while (startCal.getTime().compareTo(after) <= 0) {
      rangeMap.put(startCal.getTime(), 0);
      startCal.add(Calendar.DATE, 1);
    }
    rangeMap.put(startCal.getTime(), 0);
    return rangeMap;
  }

  /**
   * For each day key from getTRList, sums the throughput values of all test runs active at that
   * key. Each sum is formatted with at most four decimals and the sums are joined by commas; a day
   * without runs gives 0. Example: 12.5 and 3.33333 give 15.8333. The method is synchronized
   * because it overwrites the static controllerIp, which getNOIp reads during the calls below. Any
   * error gives an empty string.
   */
  public static synchronized String getTPSCountFromGDF(String startDate, String endDate, String controllerProtocol, String controllerIPAddr, String portNo) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTPSCountFromGDF", "", "", "method called.");

    try {

      controllerIp = controllerProtocol + "://" + controllerIPAddr + ":" + portNo;
      StringBuffer sb = new StringBuffer();
      LinkedHashMap<Date, ArrayList<String>> trlist = getTRList(startDate, endDate);
      if (trlist != null) {
        Iterator it = trlist.entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry<Date, ArrayList<String>> entry = (Map.Entry<Date, ArrayList<String>>) it.next();
          ArrayList<String> trList = entry.getValue();
          double total = 0;
          // The day goes out as MM/dd/yyyy, and the query covers that whole day whatever the key's
          // time of day.
          String startdate = new SimpleDateFormat("MM/dd/yyyy").format(entry.getKey());
          if (trList != null) {
            for (int i = 0; i < trList.size(); i++)
              total += getOutputTPSCount(startdate, trList.get(i));
          }
          DecimalFormat df = new DecimalFormat("#.####");
          sb.append(df.format(total) + ",");
        }
      }

      String result = "";
      // Empty when no days were produced, for example when getTRList returned null.
      if (sb.toString().contains(","))
        result = sb.substring(0, sb.length() - 1);
      if (debugLevel > 3)
        Log.debugLogAlways(className, "getTPSCountFromGDF", "", "", "OutPut Buffer :" + result);
      return result;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTPSCountFromGDF", "", "", "Error:", e);
      return "";
    }
  }

  /**
   * Maps each day key from startDate to endDate to the numbers of the test runs in progress at
   * that key's exact instant, using the listing from getShellOutput. A run matches when it starts
   * at or before the key and its end, start plus duration, is at or after it. Keys keep the
   * start's time of day, so with a 10:00 start a run from 08:00 to 09:30 that day is not listed.
   * Days without runs map to null. A start after the end, or any outer error, returns null.
   */
  public static LinkedHashMap<Date, ArrayList<String>> getTRList(String startDate, String endDate) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTRList", "", "", "method called.");
    try {
      // Only the first 16 characters, the MM-dd-yyyy HH:mm part, are parsed; shorter input throws
      // and the method returns null.
      Date cDate = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(startDate.substring(0, 16));
      Date after = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(endDate.substring(0, 16));
      LinkedHashMap<Date, ArrayList<String>> startEndMap = getRangeBetweenDates(cDate, after);

      if (cDate.compareTo(after) > 0) {
        if (debugLevel > 3)
          Log.debugLogAlways(className, "getTRList", "", "", "Start Date cannot be greater than end Date");
        return null;
      }

      ArrayList<String> shellOut = getShellOutput();
      Object[] shellOutArr = shellOut.toArray();
      Iterator it = startEndMap.keySet().iterator();
      while (it.hasNext()) {
        Date d = (Date) it.next();
        // Starts at 1 to skip the first line. Each line splits on '|': the third field is the run
        // number, the sixth its start time and the seventh its duration. The whole listing is
        // rescanned for every day key.
        for (int i = 1; i < shellOutArr.length; i++) {
          try {
            String[] temp = shellOutArr[i].toString().split("\\|");
            Date startTs = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(temp[5]);
            Date endTs = getEndTimestamp(startTs, temp[6]);
            //If date fetched lies in range, Insert into map
            if ((d.compareTo(startTs) >= 0) && (d.compareTo(endTs) <= 0)) {
              //Insert value into map with key as the date fetched from Start Date->End Date LinkedHashMap.
              //If value is new, create a new array and insert.
              if (startEndMap.get(d) == null) {
                ArrayList<String> tmp = new ArrayList<String>();
                tmp.add(temp[2]);
                startEndMap.put(d, tmp);
              } else {
                startEndMap.get(d).add(temp[2]);
              }
            }
          } catch (Exception ex) {
            // A malformed line is logged and skipped for this key only.
            Log.stackTraceLog(className, "getTRList", "", "", "Error:", ex);
          }
        }
      }
      if (debugLevel > 3)
        Log.debugLogAlways(className, "getTRList", "", "", "Final map with TR's :" + Arrays.asList(startEndMap));
      return startEndMap;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getTRList", "", "", "Error:", ex);
      return null;
    }

  }

  /**
   * Maps each day from cDate through after, inclusive, stepping by calendar date so every key
   * keeps cDate's time of day. Values start as null and getTRList fills them in. Unlike
   * getDaysBetweenDates, no extra day past the end is added. A start after the end gives an empty
   * map.
   */
  public static LinkedHashMap<Date, ArrayList<String>> getRangeBetweenDates(Date cDate, Date after) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getRangeBetweenDates", "", "", "method called.");
    LinkedHashMap<Date, ArrayList<String>> rangeMap = new LinkedHashMap<Date, ArrayList<String>>();
    Calendar startCal = new GregorianCalendar();
    startCal.setTime(cDate);
    while (startCal.getTime().compareTo(after) <= 0) {
      rangeMap.put(startCal.getTime(), null);
      startCal.add(Calendar.DATE, 1);
    }
    return rangeMap;
  }

  /**
   * Adds a duration written as hours:minutes to the start; any further colon-separated fields are
   * ignored. Example: a start of 08:00 and "01:30:45" give 09:30. A value without a colon, or with
   * non-numeric parts, throws, and getTRList catches that per line.
   */
  public static Date getEndTimestamp(Date startTime, String endtime) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getEndTimestamp", "", "", "method called.");
    Calendar cal = new GregorianCalendar();
    cal.setTime(startTime);
    cal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(endtime.split(":")[0]));
    cal.add(Calendar.MINUTE, Integer.parseInt(endtime.split(":")[1]));
    if (debugLevel > 3)
      Log.debugLogAlways(className, "getEndTimestamp", "", "", "Final Time:" + cal.getTime());
    return cal.getTime();
  }

  /**
   * Runs the test run listing with the -lr options and returns its standard output lines in order.
   * Output is read to the end before waitFor. On any error the lines collected so far are
   * returned, so the list is never null.
   */
  public static ArrayList<String> getShellOutput() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getShellOutput", "", "", "method called.");
    Process process = null;
    ArrayList<String> sb = null;
    try {
      sb = new ArrayList<String>();
      process = Runtime.getRuntime().exec("nsu_show_test_logs -lr");
      BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      while ((line = br.readLine()) != null)
        sb.add(line);
      process.waitFor();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getShellOutput", "", "", "Error:", ex);
    }
    return sb;
  }

  /**
   * Fetches one test run's throughput graph for a whole day and sums it with getOutputCount. The
   * date is MM/dd/yyyy and "%20" is the URL-encoded space before each time, giving a range from
   * 00:00:00 to 23:59:59. The group, graph, vector pattern and mode are fixed. Any error gives
   * 0.0, so a failing run adds nothing to the day's total.
   */
  public static double getOutputTPSCount(String startDate, String testRunNumber) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getOutputTPSCount", "", "", "method called.");
    try {
      String netOceanUrl;
      netOceanUrl = getNOIp(testRunNumber, startDate + "%2000:00:00", startDate + "%2023:59:59", "10293", "1", "Dorrerio%3ENOAppliance%3E.*%3EOverall", "2");

      double op = getOutputCount(getNetOceanTPSData(netOceanUrl));
      return op;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getOutputTPSCount", "", "", "Error:", ex);
      return 0.0;
    }
  }

  /**
   * Sums the sample values in a graph response. The response is a JSON object whose "data" array
   * holds objects with a "Samples" array; each sample carries "graphValue" and "count". Samples
   * where either value is zero or negative are skipped. Example: graphValue 50 with count 5 adds
   * 50 when isRecentBuild is true and 10 otherwise. Empty or unparseable text, which the HTTP
   * fetch returns on failure, gives 0.0.
   */
  public static double getOutputCount(String jsonLine) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getOutputTPSCount", "", "", "method called.");
    JSONParser parser = new JSONParser();
    try {
      JSONObject tempJsonObj = (JSONObject) parser.parse(jsonLine);
      // Checked on every call, so each call starts the version command again.
      boolean recentBuild = isRecentBuild();
      if (tempJsonObj == null) {
        return 0.0;
      }
      // A missing "data" key leaves null, the loop throws, and the catch returns 0.0.
      JSONArray valueArray = (JSONArray) tempJsonObj.get("data");
      double tempValue = 0.0;
      for (int dataSize = 0; dataSize < valueArray.size(); dataSize++) {
        JSONObject object = (JSONObject) valueArray.get(dataSize);
        JSONArray temp = (JSONArray) object.get("Samples");
        for (int j = 0; j < temp.size(); j++) {
          double graphValue = (Double) ((JSONObject) temp.get(j)).get("graphValue");
          double count = Double.parseDouble((((JSONObject) temp.get(j)).get("count")).toString());
          if (count > 0 && graphValue > 0) {
            if (recentBuild)
              tempValue = tempValue + graphValue;
            else
              tempValue = tempValue + (graphValue / count);
          }
        }
      }
      return tempValue;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getOutputCount", "", "", "Error:", ex);
      return 0.0;
    }
  }

  /**
   * Decides how getOutputCount reads samples. It runs the version command and uses the first line
   * starting with "GUI": the second space-separated token is the GUI version, and the fourth,
   * minus its last character, is the build number. It returns true for 4.2.0, for 4.1.15 at build
   * 200 or above, when no such line exists, and on any error. Other versions give false.
   */
  public static boolean isRecentBuild() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "isRecentBuild", "", "", "method called.");
    Process process = null;
    String guiVersion = null, buildVersion = null;
    try {
      process = Runtime.getRuntime().exec("nsu_get_version");
      process.waitFor();
      BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      while ((line = br.readLine()) != null) {
        if (line.startsWith("GUI")) {
          guiVersion = line.split(" ")[1];
          buildVersion = line.split(" ")[3].substring(0, line.split(" ")[3].length() - 1);
          break;
        }
      }
      if (guiVersion == null) {
        if (debugLevel > 3)
          Log.errorLog(className, "isRecentBuild", "", "", "Couldn't get build version");
        return true;
      }
      if (guiVersion.equals("4.2.0"))
        return true;
      else if (guiVersion.equals("4.1.15") && Integer.parseInt(buildVersion) >= 200)
        return true;
      else
        return false;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isRecentBuild", "", "", "Error:", ex);
      return true;
    }
  }

  //testRun, startTime, endTime, GroupID, GraphID, VectorName, mode, isPattern

  public static String getNOIp(String testRun, String startTime, String endTime, String groupID, String graphID, String vectorName, String mode) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getOutputTPSCount", "", "", "method called.");
    try {
      // The URL is plain concatenation on controllerIp and the arguments are not encoded here, so
      // callers pass already-encoded text such as "%20". isPattern is always true.
      String temp = controllerIp + "/DashboardServer/web/dev/checkGraphDatav2?testRun=" + testRun + "&startTime=" + startTime + "&endTime=" + endTime + "&groupId=" + groupID + "&graphId=" + graphID + "&vectorName=" + vectorName + "&mode=" + mode + "&isPattern=true";
      return temp;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getNOIp", "", "", "Error:", ex);
      return "";
    }
  }

  /**
   * Reads the whole response body of a GET on urlString as text. It asks for gzip and unzips only
   * when the server reports gzip encoding. Characters are decoded with the platform default
   * charset. Errors are caught inside, logged and turned into an empty string.
   */
  public static String getNetOceanTPSData(String urlString) throws Exception {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getOutputTPSCount", "", "", "method called.");
    try {
      URL url = new URL(urlString); // the url you want to send to
      HttpURLConnection con = (HttpURLConnection) url.openConnection();

      con.setRequestProperty("Accept-Encoding", "gzip");
      Reader reader = null;
      if ("gzip".equals(con.getContentEncoding())) {
        reader = new InputStreamReader(new GZIPInputStream(con.getInputStream()));
      } else {
        reader = new InputStreamReader(con.getInputStream());
      }
      StringBuffer buffer = new StringBuffer();
      int read;
      char[] chars = new char[1024];
      // Reads in 1024-character chunks until the end of the stream.
      while ((read = reader.read(chars)) != -1) {
        buffer.append(chars, 0, read);
      }
      return buffer.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getNetOceanTPSData", "", "", "Error:", ex);
      return "";
    }
  }

  /**
   * Creates a TLS context and installs its socket factory as the process-wide default for every
   * HttpsURLConnection opened afterwards, including graph fetches when controllerIp uses https. If
   * the context cannot be obtained or initialised, the failure is logged and the previous default
   * stays in place.
   */
  public static void disableSslVerification() {
    try {
      // Install a socket factory using the platform's default trust managers
      SSLContext sc = SSLContext.getInstance("TLS");
      sc.init(null, null, new java.security.SecureRandom());
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    } catch (NoSuchAlgorithmException e) {
      Log.stackTraceLog(className, "disableSslVerification", "", "", "Error :", e);
    } catch (KeyManagementException e) {
      Log.stackTraceLog(className, "disableSslVerification", "", "", "Error:", e);
    }
  }

}
