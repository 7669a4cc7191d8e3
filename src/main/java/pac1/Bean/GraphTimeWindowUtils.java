/*
 * Turns a user's graph time choice (a last-N window, today, yesterday, whole test run, phase,
 * event day or custom range) into string keys and into GraphTimeRequestHandler objects that carry
 * start and end times, granularity and a resolution name. chkAndCreateReqTBTRD is the top-level
 * path: it validates the window, reads the interval and graph keys from a new GraphDataProvider,
 * builds a handler through getGraphTimeRequestHandler, applies it and returns the key the provider
 * should default to. getTBTRDGraphTimeKey produces keys of the form Last_N_Minutes, Today,
 * yesterday, WholeScenario and SPECIFIED_TIME_start_end, and the label, default-date and
 * compare-window helpers parse them back. Granularity for long windows comes from getbestViewBy,
 * which filters the configured view-by choices by sample count. The date helpers work in the JVM
 * default time zone, and failures are logged and mostly yield null, "NA", 0 or an empty key rather
 * than an exception.
 */
package pac1.Bean;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Every member is static and there are no instance fields, so implementing Serializable adds no
 * state to serialize.
 */
public class GraphTimeWindowUtils implements Serializable {
  /**
   * Pattern with a two-digit year and whole seconds; getGraphTimeRequestHandler round-trips its
   * dates through it and getGraphTimeLabel prints key times with it. It is public and not final,
   * so reassigning it changes both.
   */
  public static String DATE_TIME_FORMAT = "MM/dd/yy HH:mm:ss";
  /**
   * Fixed list of event-day names, exposed through getEventDaysArray.
   */
  private static final String eventDaysArray[] = { "Black Friday", "Christmas Day", "Cyber Monday", "Good Friday",
      "New Years Day",
      "President's Day", "Thanks Giving Day", "Valentines Day" };
  /**
   * Tag passed as the first argument of every Log call in this class.
   */
  private final static String className = "GraphTimeWindowUtils";

  /**
   * @return the eventDays
   */
  public static String[] getEventDaysArray() {
    // Returns the array instance itself, not a copy, so a caller writing into it changes what
    // every later caller sees.
    return eventDaysArray;
  }

  /**
   * Tests the month and day of the instant in the JVM default time zone. Calendar.MONTH is
   * zero-based, so the first clause matches days 1 to 8 of January, February and March. The second
   * clause matches every day of November and December, since any day of month is at least 1; all
   * other days give false.
   */
  public static Boolean isCSTDate(long timeInMillis) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeInMillis);

    if ((cal.get(Calendar.MONTH) <= 2 && cal.get(Calendar.DATE) <= 8)
        || (cal.get(Calendar.MONTH) >= 10 && cal.get(Calendar.DATE) >= 1)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns the date text mapped to eventName for the given year, or "NA" when the name has no
   * entry, its value is empty or the lookup throws.
   */
  public static String getDateForEvent(int year, String eventName) {
    try {
      // -1 stands for the current calendar year.
      if (year == -1) {
        year = Calendar.getInstance().get(Calendar.YEAR);
      }

      // Event_Days.setEventDays is called on each lookup to get the name-to-date map for that
      // year; a name missing from the map gives null, which is reported as "NA".
      String evenDate = Event_Days.setEventDays(year).get(eventName);
      if ((evenDate == null) || (evenDate.length() == 0)) {
        return "NA";
      } else {
        return evenDate;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDateForEvent", "", "", "Exception - ", e);
    }
    return "NA";
  }

  /**
   * Parses strDate with a fresh SimpleDateFormat for strFormat. A parse failure, a null argument
   * or a bad pattern is logged and returns null, so callers must check the result.
   */
  public static Date getDateObject(String strDate, String strFormat) {
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strFormat);
      return simpleDateFormat.parse(strDate);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDateObject", "", "", "Exception - ", e);
    }
    return null;
  }

  // Builds the request handler for the selected graph time (last N, today, yesterday, hours back, whole scenario or
  // specified time)
  public static GraphTimeRequestHandler getGraphTimeRequestHandler(int testRun, String currGraphTime, Date startTimeStamp,
      Date endTimeStamp, String strResolutionType, int PI, GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO) {
    // Logging runs before the try, so it also runs when currGraphTime is null; the array is
    // printed only as its type-and-hash text.
    if (ModuleDebugLevel.KPILogs > 3)
      Log.debugLogAlways(className, "getGraphTimeRequestHandler", "", "",
          "testRunNum = " + testRun + ", graphTimeKey = " + currGraphTime + ", startDate = " + startTimeStamp
              + ", endDate = " + endTimeStamp + ", resolution = " + strResolutionType + ", interval = " + PI
              + ", arrActiveGraphUniqueKeyDTO =" + arrActiveGraphUniqueKeyDTO);

    // Any exception inside is logged and makes the method return null. Causes include a null
    // currGraphTime, an unparsable "NA" timestamp and a null TestRunDataType from the day helpers.
    try {
      GraphTimeRequestHandler graphTimeRequestHandler = new GraphTimeRequestHandler(testRun);
      TestRunDataType testRunDataType = null;

      // Start and end stay "NA" when the matching Date is null. Only the hours-back and specified
      // branches parse them, and there "NA" throws NumberFormatException, so those branches need
      // both dates.
      String startDate = "NA";
      String endDate = "NA";
      String phaseName = "NA";
      String resolution = "Seconds";
      // -1 marks granularity as not chosen; it stays -1 for an Auto or null resolution unless a
      // branch below sets it.
      int granuality = -1;

      SimpleDateFormat sdfm = new SimpleDateFormat(GraphTimeWindowUtils.DATE_TIME_FORMAT);
      // The Date is formatted with DATE_TIME_FORMAT and converted back to epoch milliseconds. That
      // format has no milliseconds, so the sub-second part is dropped: 12:00:05.750 becomes
      // 12:00:05.000.
      if (startTimeStamp != null)
        startDate = ExecutionDateTime.convertFormattedDateToMilliscond(sdfm.format(startTimeStamp),
            GraphTimeWindowUtils.DATE_TIME_FORMAT, null) + "";
      if (endTimeStamp != null)
        endDate = ExecutionDateTime.convertFormattedDateToMilliscond(sdfm.format(endTimeStamp),
            GraphTimeWindowUtils.DATE_TIME_FORMAT, null) + "";

      // A non-Auto resolution uses the sampling interval PI (milliseconds) as the granularity in
      // seconds. PI 60000 gives 60; PI 3600000 gives 3600, which sets the resolution name to
      // Minute. A negative PI gives -1.
      if (strResolutionType != null && !strResolutionType.trim().equalsIgnoreCase("Auto")) {
        granuality = PI < 0 ? -1 : PI / 1000;
        if (granuality >= 3600)
          resolution = "Minute";
      }

      // The interval choice repeats the division without the negative guard, so a negative PI ends
      // as PI / 1000 truncated toward zero; PI -1 gives 0 here, not -1.
      if (strResolutionType != null && strResolutionType.trim().equalsIgnoreCase("interval")) {
        granuality = PI / 1000;
        if (granuality >= 3600)
          resolution = "Minute";
      }

      // Last-N keys such as Last_4_Hours or Last_30_Minutes take this branch. The three excluded
      // names also start with last: last_day goes to the today branch, and the other two fall to
      // the final else.
      if (currGraphTime.toLowerCase().startsWith("last") && !currGraphTime.toLowerCase().equals("last week same day")
          && !currGraphTime.toLowerCase().equals("last month same date")
          && !currGraphTime.toLowerCase().equals("last_day")) {
        int PIInSec = PI / 1000;
        boolean isMinute = false;
        // The second underscore field is the count and the third the unit. A key with fewer fields
        // or a non-numeric count throws, and the whole method returns null.
        long lastNHours = Integer.parseInt(rptUtilsBean.split(currGraphTime, "_")[1]);
        String strSubArr = rptUtilsBean.split(currGraphTime, "_")[2];
        if (strSubArr.trim().equalsIgnoreCase("minutes"))
          isMinute = true;

        // The window length is turned into milliseconds for getbestViewBy: Last_30_Minutes gives
        // 1,800,000 and Last_4_Hours gives 14,400,000.
        if (isMinute)
          lastNHours = lastNHours * 60 * 1000;
        else
          lastNHours = lastNHours * 60 * 60 * 1000;

        // The chosen view-by is a configured entry, such as "15 Min", whose size in seconds
        // divides evenly by PIInSec and gives 20 to 100 points over the window. An entry equal to
        // PIInSec also qualifies.
        String strBestViewBy = getbestViewBy(PIInSec, lastNHours);

        if (ModuleDebugLevel.KPILogs > 4)
          Log.debugLogAlways(className, "getGraphTimeRequestHandler", "", "", "Last N Key bestViewBy == " + strBestViewBy);

        // A view-by such as "15 Min" splits into count and unit text: granularity becomes 900
        // seconds and resolution becomes Minute.
        if (strBestViewBy != null) {
          String[] arrFromBestViewBy = strBestViewBy.trim().split(" ");
          granuality = getSecondsByValues(arrFromBestViewBy[0], strBestViewBy);
          resolution = getSecondsByValues(arrFromBestViewBy[1]);
        } else {
          // With no matching view-by, the raw interval is used with Minute resolution.
          granuality = PI < 0 ? -1 : PI / 1000;
          resolution = "Minute";
        }

        // The TestRunDataType records this window as a last-N-minutes value instead of start and
        // end times, and carries the granularity chosen above.
        testRunDataType = getTestRunDataTypeObjByLastNKey(currGraphTime, granuality);
      } else if (currGraphTime.toLowerCase().equals("today") || currGraphTime.toLowerCase().equals("last_day")) {
        // Today and last_day share a window from local midnight to 23:59:59. The handler is
        // flagged as current-day, which chkAndCreateReqTBTRD turns into a LAST_DAY or LAST_DAY_120
        // key. A null result from the helper throws at setGranularity, and the method returns
        // null.
        testRunDataType = getTestRunDataTypeForLastDay();
        granuality = PI < 0 ? -1 : PI / 1000;
        resolution = "Minute";
        testRunDataType.setGranularity(granuality);
        graphTimeRequestHandler.setIsForCurrentDay(true);
      } else if (currGraphTime.toLowerCase().equals("yesterday")) {
        // Yesterday uses the previous calendar day from midnight to 23:59:59. Unlike today, the
        // granularity is not copied into the TestRunDataType and the current-day flag stays unset.
        testRunDataType = getTestRunDataTypeForYesterdayDay();
        granuality = PI < 0 ? -1 : PI / 1000;
        resolution = "Minute";
      } else if (currGraphTime.toLowerCase().equals("hours back")) {
        // Hours back is built as type 3 from both dates, and the end is pushed one hour (3,600,000
        // ms) later. A start of 10:00 and an end of 12:00 request 10:00 to 13:00.
        testRunDataType = new TestRunDataType(3, granuality, -1, startDate,
            endDate, false, false);
        long sTime = Long.parseLong(startDate);
        long eTime = Long.parseLong(endDate);
        eTime = eTime + 1 * 60 * 60 * 1000;
        testRunDataType.setStartTimeInMillis(sTime);
        testRunDataType.setEndTimeInMillis(eTime);
        // This branch initialises the handler itself and returns early, so no resolution string is
        // set on its TestRunDataType.
        graphTimeRequestHandler.initRequest(testRunDataType, sTime + "", eTime + "", phaseName, granuality, PI,
            arrActiveGraphUniqueKeyDTO);
        return graphTimeRequestHandler;

      } else if (currGraphTime.toLowerCase().equals("wholescenario")) {
        // Whole scenario is built with null start and end and -1 for both numeric fields; the
        // local granularity from the resolution block still goes to initRequest.
        testRunDataType = new TestRunDataType(0, -1, -1, null, null, false, false);
      } else {
        // Every remaining name, including last week same day and last month same date, becomes a
        // type-2 specified range. The data type receives the granularity as it stood before the
        // next line resets it.
        testRunDataType = new TestRunDataType(2, granuality, -1, startDate,
            endDate, false, false);
        // This reset value, not the one stored in the data type, is what initRequest receives,
        // unless a view-by below replaces it.
        granuality = PI < 0 ? -1 : PI / 1000;
        resolution = "Minute";
        long sTime = Long.parseLong(startDate);
        long eTime = Long.parseLong(endDate);
        long duration = eTime - sTime;

        // Only windows longer than 24 hours (86,400,000 ms) look for a coarser view-by. A 3-day
        // range with PI 60000 can pick "1 Hour" if it is configured, because 259,200,000 /
        // 3,600,000 = 72 points falls within 20 to 100.
        if (duration > ExecutionDateTime.convertFormattedTimeToMillisecond("24:00:00", ":")) {
          String strBestViewByObj = getbestViewBy(PI / 1000, duration);

          if (ModuleDebugLevel.KPILogs > 1)
            Log.debugLogAlways(className, "getGraphTimeRequestHandler", "", "",
                "SPECIFIED_PHASE_OR_TIME bestViewBy == " + strBestViewByObj);

          if (strBestViewByObj != null) {
            String[] arrFromBestViewByObj = strBestViewByObj.trim().split(" ");
            granuality = getSecondsByValues(arrFromBestViewByObj[0], strBestViewByObj);
            resolution = getSecondsByValues(arrFromBestViewByObj[1]);
          }
        }
      }

      // The resolution name (Seconds, Minute, Hour and so on) is stored on the data type before
      // initRequest receives it.
      testRunDataType.setResolutionString(resolution);

      if (ModuleDebugLevel.KPILogs > 2)
        Log.debugLogAlways(className, "getGraphTimeRequestHandler", "", "",
            "Granularity = " + granuality + ", Resolution = " + strResolutionType + ", Interval = " + PI
                + " , resolutionString = " + resolution);

      // initRequest takes start and end from the data type's getters rather than from the local
      // startDate and endDate strings.
      graphTimeRequestHandler.initRequest(testRunDataType, testRunDataType.getStartDateTime(),
          testRunDataType.getEndDateTime(), phaseName, granuality, PI, arrActiveGraphUniqueKeyDTO);
      return graphTimeRequestHandler;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphTimeRequestHandler", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Builds a type-1 TestRunDataType that describes a trailing window in minutes. Spaces become
   * underscores first, so "Last 2 Hours" and "Last_2_Hours" both give 120 minutes.
   */
  public static TestRunDataType getTestRunDataTypeObjByLastNKey(String strRequestedTimeBasedKey, int granularity) {
    TestRunDataType objTestRunDataType = null;
    // Default count used when the key cannot be parsed. The unit flag then stays false, so a bad
    // key ends up as 4 hours, that is 240 minutes.
    int lastNMinutes = 4;
    boolean isMinute = false;

    if (strRequestedTimeBasedKey.trim().contains(" "))
      strRequestedTimeBasedKey = strRequestedTimeBasedKey.trim().replace(" ", "_");

    try {
      if (ModuleDebugLevel.KPILogs > 1) {
        Log.debugLog(className, "getTestRunDataTypeObjByKey", "", "",
            "Method Called. key = " + strRequestedTimeBasedKey);
      }
      lastNMinutes = Integer.parseInt(rptUtilsBean.split(strRequestedTimeBasedKey, "_")[1]);
      String strSubArr = rptUtilsBean.split(strRequestedTimeBasedKey, "_")[2];
      if (strSubArr.trim().equalsIgnoreCase("minutes"))
        isMinute = true;
    } catch (Exception e) {
      Log.errorLog(className, "getTestRunDataTypeObjByLastNKey", "", "",
          "Invalid Requested Time Based Key. Key = " + strRequestedTimeBasedKey);
    }
    // Any unit other than minutes is read as hours: Last_3_Hours becomes 180.
    if (isMinute == false) {
      lastNMinutes = lastNMinutes * 60;
    }

    // Granuality ,LAST_N_MINUTES_VALUE
    objTestRunDataType = new TestRunDataType(1, granularity, lastNMinutes, "NA", "NA",
        false, false);
    return objTestRunDataType;
  }

  /**
   * Builds a type-2 TestRunDataType for the current local day, 00:00:00 to 23:59:59. Times are
   * stored as epoch-millisecond strings with -1 granularity, and the caller sets the granularity
   * afterwards.
   */
  public static TestRunDataType getTestRunDataTypeForLastDay() {
    try {
      if (ModuleDebugLevel.KPILogs > 1) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Method Called. Current Day = " + ExecutionDateTime.convertDateTimeStampToFormattedString(
                System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null));
      }

      Calendar cal = Calendar.getInstance();
      int date = cal.get(Calendar.DAY_OF_MONTH);
      int currentMonth = cal.get(Calendar.MONTH) + 1;
      int currentYear = cal.get(Calendar.YEAR);
      // Month and day are not zero-padded and the year has four digits, to match the MM/dd/yyyy
      // HH:mm:ss pattern given to the converter.
      String dateString = currentMonth + "/" + date + "/" + currentYear;
      String timeString = "00:00:00";
      String startTimeString = dateString + " " + timeString;
      String endTimeString = dateString + " 23:59:59";
      // dayInMillis (86,400,000), the next-day text date2 and diffTime feed only the debug logs
      // below.
      long dayInMillis = 1 * 24 * 60 * 60 * 1000;

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "Date = " + date + ", currMonth = "
            + currentMonth + ", currYear = " + currentYear + ", dateString = " + dateString + ", timeString = "
            + timeString + ", startTimeString = " + startTimeString + ", endTimeString = " + endTimeString);
      }

      long startTimeMillies = 0, endTimeMillies = 0;
      // The end is 23:59:59, so the window is 86,399,000 ms long on a day without a clock change.
      endTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeString, "MM/dd/yyyy HH:mm:ss", null);
      startTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeString, "MM/dd/yyyy HH:mm:ss",
          null);

      long diffTime = endTimeMillies - startTimeMillies;
      String date2 = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMillies + dayInMillis,
          "MM/dd/yy HH:mm:ss", null);

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "startTimeMillies = " + startTimeMillies
            + ", endTimeMillies = " + endTimeMillies + ", diffTime = " + diffTime);
      }

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "Start Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "End Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Diff Time = " + ExecutionDateTime.convertTimeToFormattedString(diffTime, ":"));
      }
      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Method Called. Next Day Time String = " + date2);
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "startTimeMillies = " + startTimeMillies
            + ", endTimeMillies = " + endTimeMillies + ", diffTime = " + diffTime);
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "Start Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "End Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Diff Time = " + ExecutionDateTime.convertTimeToFormattedString(diffTime, ":"));
      }
      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Method Called. Next Day Time String = " + date2);
      }

      String strTbtrdStartDate = startTimeMillies + "";
      String strTbtrdEndDate = endTimeMillies + "";
      // Type 2 marks an explicit start/end range. The first boolean is true here and in the
      // yesterday helper, and false for every other TestRunDataType built in this class.
      return new TestRunDataType(2, -1, -1, strTbtrdStartDate, strTbtrdEndDate,
          true, false);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTestRunDataTypeForLastDay", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Same construction as getTestRunDataTypeForLastDay, but for the calendar day before today. Its
   * debug logs use the getTestRunDataTypeForLastDay method tag, which matters when searching logs.
   */
  public static TestRunDataType getTestRunDataTypeForYesterdayDay() {
    try {
      if (ModuleDebugLevel.KPILogs > 1) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Method Called. Current Day = " + ExecutionDateTime.convertDateTimeStampToFormattedString(
                System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null));
      }

      Calendar cal = Calendar.getInstance();
      // Calendar.add rolls month and year, so on the first of a month the previous month's last
      // day is used.
      cal.add(Calendar.DATE, -1);
      int date = cal.get(Calendar.DAY_OF_MONTH);
      int currentMonth = cal.get(Calendar.MONTH) + 1;
      int currentYear = cal.get(Calendar.YEAR);
      String dateString = currentMonth + "/" + date + "/" + currentYear;
      String timeString = "00:00:00";
      String dateTimeString = dateString + " " + timeString;
      long dayInMillis = 1 * 24 * 60 * 60 * 1000;

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Date = " + date + ", currMonth = " + currentMonth + ", currYear = " + currentYear + ", dateString = "
                + dateString + ", timeString = " + timeString + ", dateTimeString = " + dateTimeString);
      }

      long startTimeMillies = 0, endTimeMillies = 0;
      // The window runs from that day's 00:00:00 to 23:59:59, the span that getTBTRDGraphTimeKey
      // compares against 23:59:59 to recognise a yesterday selection.
      endTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(dateString + " 23:59:59",
          "MM/dd/yyyy HH:mm:ss", null);
      startTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeString, "MM/dd/yyyy HH:mm:ss",
          null);

      long diffTime = endTimeMillies - startTimeMillies;

      String date2 = ExecutionDateTime
          .convertDateTimeStampToFormattedString(startTimeMillies + dayInMillis, "MM/dd/yy HH:mm:ss", null);

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "startTimeMillies = " + startTimeMillies
            + ", endTimeMillies = " + endTimeMillies + ", diffTime = " + diffTime);
      }

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "Start Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "End Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Diff Time = " + ExecutionDateTime.convertTimeToFormattedString(diffTime, ":"));
      }
      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Method Called. Next Day Time String = " + date2);
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "startTimeMillies = " + startTimeMillies
            + ", endTimeMillies = " + endTimeMillies + ", diffTime = " + diffTime);
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "Start Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "", "End Date/Time = "
            + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMillies, "MM/dd/yy HH:mm:ss", null));
      }

      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Diff Time = " + ExecutionDateTime.convertTimeToFormattedString(diffTime, ":"));
      }
      if (ModuleDebugLevel.KPILogs > 4) {
        Log.debugLogAlways(className, "getTestRunDataTypeForLastDay", "", "",
            "Method Called. Next Day Time String = " + date2);
      }

      String strTbtrdStartDate = startTimeMillies + "";
      String strTbtrdEndDate = endTimeMillies + "";
      return new TestRunDataType(2, -1, -1, strTbtrdStartDate, strTbtrdEndDate,
          true, false);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTestRunDataTypeForYesterdayDay", "", "", "Exception - ", e);
    }
    return null;
  }

  // validates the selected graph time and its start/end dates
  public static boolean applyValidationOnGraphTimeWindow(String graphTime, Date startTime, Date endTime,
      String specialDay, StringBuffer errMsg) {
    // errMsg belongs to the caller and is only appended to; the first failing check adds one
    // message and returns false. A null errMsg at that point throws, and the catch turns that into
    // false.
    try {
      if (graphTime == null || graphTime.length() == 0) {
        errMsg.append("Please select Graph Time");
        return false;
      }
      // Only these four selections carry user dates to check; any other non-empty graph time
      // passes without looking at the dates.
      if (graphTime.trim().equalsIgnoreCase("eventday") || graphTime.equalsIgnoreCase("Custom Date")
          || graphTime.trim().equalsIgnoreCase("Yesterday") || graphTime.trim().equalsIgnoreCase("Last Week Same Day")) {
        if (graphTime.equalsIgnoreCase("eventday") && (specialDay == null || specialDay.length() == 0)) {
          errMsg.append("Please select Day(Special/Custom day).");
          return false;
        }

        if (startTime == null) {
          errMsg.append("Start DateTime shouldn't be empty.");
          return false;
        }

        if (endTime == null) {
          errMsg.append("End DateTime shouldn't be empty.");
          return false;
        }

        // Equal start and end pass; only a start strictly after the end fails.
        if (startTime.getTime() > endTime.getTime()) {
          errMsg.append("Start DateTime can't be greater than End DateTime.");
          return false;
        }

        // The end is compared with the current clock, so a window reaching even one second into
        // the future fails.
        if (endTime.getTime() > new Date().getTime()) {
          errMsg.append("End DateTime can't be greater than Current DateTime");
          return false;
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "applyValidationOnGraphTimeWindow", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }

  /**
   * Overload without graph keys; the provider's own key list is used.
   */
  public static String chkAndCreateReqTBTRD(int testRunNum, String graphTime, Date startTime, Date endTime,
      String strResolutionType, String specialDay, StringBuffer errMsg) {
    return chkAndCreateReqTBTRD(testRunNum, graphTime, startTime, endTime, strResolutionType, specialDay, null, errMsg);
  }

  /**
   * Overload that stores the resulting key as the provider default.
   */
  public static String chkAndCreateReqTBTRD(int testRunNum, String graphTime, Date startTime, Date endTime,
      String strResolutionType, String specialDay, GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO,
      StringBuffer errMsg) {
    return chkAndCreateReqTBTRD(testRunNum, graphTime, startTime, endTime, strResolutionType, specialDay,
        arrActiveGraphUniqueKeyDTO, true, errMsg);
  }

  /**
   * Validates the window, builds and applies a request handler, and returns the time key. With
   * applyKey true, the key is set as the provider default and read back. With applyKey false,
   * validation failures are only recorded in errMsg, the handler is still built and applied, and
   * the computed key is returned without being set.
   */
  public static String chkAndCreateReqTBTRD(int testRunNum, String graphTime, Date startTime, Date endTime,
      String strResolutionType, String specialDay, GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO, boolean applyKey,
      StringBuffer errMsg) {
    try {
      String defaultKey = null;

      if (ModuleDebugLevel.KPILogs > 0)
        Log.debugLogAlways(className, "chkAndCreateReqTBTRD", "", "",
            "testRunNum = " + testRunNum + ", graphTimKey = " + graphTime + ", startDate = " + startTime + ", endDate = "
                + endTime + ", resolution = " + strResolutionType + ", specialDay = " + specialDay);

      // Validation blocks the request only when applyKey is true.
      if (applyValidationOnGraphTimeWindow(graphTime, startTime, endTime, specialDay, errMsg) == false && applyKey)
        return null;

      // A new provider is created and started on each call; its graph names supply the sampling
      // interval and the default graph keys.
      GraphDataProvider graphDataProvider = new GraphDataProvider();
      graphDataProvider.initStart();

      if (graphDataProvider.getGraphNames() == null) {
        errMsg.append("Problem in getting graphNames object form graphDataProvider.");
        return null;
      }

      // Interval in milliseconds; getGraphTimeRequestHandler divides it by 1000 to get seconds.
      int PI = graphDataProvider.getGraphNames().getInterval();

      // Graph keys come from the provider only when the caller passed none.
      if (arrActiveGraphUniqueKeyDTO == null) {
        arrActiveGraphUniqueKeyDTO = graphDataProvider.getGraphNames().getGraphUniqueKeyDTO();
      }

      // A null handler means getGraphTimeRequestHandler caught an exception, which it has already
      // logged.
      GraphTimeRequestHandler graphTimeRequestHandler = getGraphTimeRequestHandler(testRunNum, graphTime, startTime,
          endTime, strResolutionType, PI, arrActiveGraphUniqueKeyDTO);

      if (graphTimeRequestHandler == null) {
        errMsg.append("Problem in creating graphTimeRequestHandler object please check error logs.");
        return null;
      }

      // Last-N windows above 1500 minutes (25 hours) are refused without an errMsg entry.
      // Last_24_Hours is 1440 and passes; Last_26_Hours is 1560 and returns null. Every other type
      // is built with -1 here.
      if (graphTimeRequestHandler.getTestRunDataTypeObj().getLastNMinutesValue() > 1500) {
        Log.errorLog(className, "chkAndCreateReqTBTRD", "", "",
            "requesting large data which was not supported " + graphTimeRequestHandler);
        return null;
      }

      if (ModuleDebugLevel.KPILogs > 2)
        Log.debugLogAlways(className, "chkAndCreateReqTBTRD", "", "",
            "graphTimeRequestHandler = " + graphTimeRequestHandler);

      // If applyGraphTime returns false, the handler's text and an error note go into errMsg and
      // the result is null.
      if (graphDataProvider.applyGraphTime(graphTimeRequestHandler)) {

        if (ModuleDebugLevel.KPILogs > 1)
          Log.debugLogAlways("InitEnvSetup", "applyGraphTimeOnPanels", "", "",
              "setting defalut key = " + graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey());
        defaultKey = null;
        // Today and last_day selections map to fixed keys: LAST_DAY_120 when a positive
        // granularity was chosen, LAST_DAY otherwise. Every other selection uses the key its data
        // type reports.
        if (graphTimeRequestHandler.isIsForCurrentDay()) {
          if (graphTimeRequestHandler.getGranularity() > 0)
            defaultKey = "LAST_DAY_120";
          else
            defaultKey = "LAST_DAY";
        } else {
          defaultKey = graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey();
        }
        if (applyKey) {
          graphDataProvider.setDefaultTbtrdKey(defaultKey);
          return graphDataProvider.getDefaultTbtrdKey();
        } else
          return defaultKey;
      } else {
        errMsg.append(graphTimeRequestHandler).append("Error in applying graphTime: ");
        return null;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "chkAndCreateReqTBTRD", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Reports whether either source holds data items. A null source keeps its flag true, so with one
   * source null the result is true whatever the other's count. Only both null returns false, and
   * an exception returns true.
   */
  public static boolean checkGraphTimeDataAvailable(String graphTimeKey, TimeBasedTestRunData pkyTBTRD,
      TimeBasedTestRunData scsTBTRD) {
    try {
      if (ModuleDebugLevel.KPILogs > 1)
        Log.debugLogAlways(className, "checkGraphTimeDataAvailable", "", "",
            "Method called for graphTimeKey = " + graphTimeKey);

      boolean isDataAvailPky = true;
      boolean isDataAvailScs = true;

      if (pkyTBTRD == null && scsTBTRD == null) {
        Log.errorLog(className, "checkGraphTimeDataAvailable", "", "",
            "Both PKY and SCS TBTRD are null for key = " + graphTimeKey);
        return false;
      }

      if (pkyTBTRD != null) {
        if (ModuleDebugLevel.KPILogs > 2)
          Log.debugLogAlways(className, "checkGraphTimeDataAvailable", "", "",
              "pkyTBTRD dataItemCount = " + pkyTBTRD.getDataItemCount());

        if (pkyTBTRD.getDataItemCount() <= 0)
          isDataAvailPky = false;
      }

      if (scsTBTRD != null) {
        if (ModuleDebugLevel.KPILogs > 2)
          Log.debugLogAlways(className, "checkGraphTimeDataAvailable", "", "",
              "scsTBTRD dataItemCount = " + scsTBTRD.getDataItemCount());

        if (scsTBTRD.getDataItemCount() <= 0)
          isDataAvailScs = false;
      }

      if (ModuleDebugLevel.KPILogs > 3)
        Log.debugLogAlways(className, "checkGraphTimeDataAvailable", "", "",
            "Method End with output = " + (isDataAvailPky || isDataAvailScs));

      return (isDataAvailPky || isDataAvailScs);
    } catch (Exception e) {
      Log.stackTraceLog(className, "checkGraphTimeDataAvailable", "", "", "Exception - ", e);
    }
    return true;
  }

  /**
   * Builds a display label from a time key. The checks run in order, so last_day keys are labelled
   * Today before the general last prefix is tried. A null defaultKey is logged and returns null.
   */
  public static String getGraphTimeLabel(String defaultKey, String specialDay) {
    try {
      String label = "Time Period : ";

      if (ModuleDebugLevel.KPILogs > 1)
        Log.debugLogAlways(className, "getGraphTimeLabel", "", "",
            "defaultKey = " + defaultKey + ", specialDay = " + specialDay);

      if (defaultKey.trim().toLowerCase().startsWith("today")
          || defaultKey.trim().toLowerCase().startsWith("last_day")) {
        label = label + "Today";
      } else if (defaultKey.trim().toLowerCase().startsWith("last")) {
        // Last-N keys hold minutes, shown in hours from 60 upward using integer division.
        // Last_30_Minutes shows 30 Minutes, Last_90_Minutes shows 1 hour and Last_150_Minutes
        // shows 2 hours.
        int dispTime = getNMinuteFromKey(defaultKey);

        if (dispTime / 60 < 1)// less than 1 -- simply consider minutes
          label = label + "Last " + getNMinuteFromKey(defaultKey) + " Minutes";
        else if (dispTime / 60 == 1)
          label = label + "Last " + (dispTime / 60) + " hour";
        else
          label = label + "Last " + (dispTime / 60) + " hours";

      } else if (defaultKey.trim().toLowerCase().startsWith("wholescenario")) {
        label = label + "Total Test Run";
      } else if (defaultKey.trim().toLowerCase().startsWith("yesterday")) {
        label = label + "Yesterday";
      } else if (defaultKey.trim().startsWith("SPECIFIED")) {
        // Split on underscore, SPECIFIED keys give the start and end epoch milliseconds in fields
        // 2 and 3, as in SPECIFIED_TIME_start_end.
        String keyArr[] = defaultKey.split("_");
        long startTime = Long.parseLong(keyArr[2]);
        long endTime = Long.parseLong(keyArr[3]);
        // A missing special day, or the literal text null or NA, gives a plain start-to-end label.
        // Phase names get a Phase prefix, and any other name is printed before the range.
        if (specialDay == null || specialDay.length() == 0 || specialDay.trim().equals("null")
            || specialDay.trim().equals("NA")) {
          label = label + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, DATE_TIME_FORMAT, null);
          label = label + " To "
              + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, DATE_TIME_FORMAT, null);
        } else if (specialDay.toLowerCase().trim().equals("all") || specialDay.toLowerCase().trim().equals("start")
            || specialDay.toLowerCase().trim().equals("ramp up")
            || specialDay.toLowerCase().trim().equals("stabilization")
            || specialDay.toLowerCase().trim().equals("duration")
            || specialDay.toLowerCase().trim().equals("ramp down")) {
          label = "Phase : " + specialDay + " , " + label;
          label = label + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, DATE_TIME_FORMAT, null);
          label = label + " To "
              + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, DATE_TIME_FORMAT, null);
        } else {
          label = label + specialDay + " ";
          label = label + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, DATE_TIME_FORMAT, null);
          label = label + " To "
              + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, DATE_TIME_FORMAT, null);
        }
      } else
        label = label + specialDay;

      return label;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphTimeLabel", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Returns the integer in the second underscore field, so Last_90_Minutes gives 90. A missing or
   * non-numeric field is logged and gives 0, which getGraphTimeLabel shows as Last 0 Minutes.
   */
  private static int getNMinuteFromKey(String lastNMinutes) {
    try {
      String arr[] = lastNMinutes.split("_");
      return Integer.parseInt(arr[1].trim());
    } catch (Exception e) {
      Log.stackTraceLog(className, "getNMinuteFromKey", "", "", "Exception - ", e);
    }
    return 0;
  }

  /**
   * Rebuilds a handler from a stored time key and attaches the derived-data object. A null handler
   * throws at that step, and the method returns null.
   */
  public static GraphTimeRequestHandler getGraphTimeRequestHandlerByGraphTimeKey(String graphTimeKey, int testRunNum,
      String resolution, int interval, GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO, DerivedDataDTO derivedDataDTO) {
    if (ModuleDebugLevel.KPILogs > 1)
      Log.debugLogAlways(className, "getGraphTimeRequestHandlerByGraphTimeKey", "", "",
          "graphTimeKey = " + graphTimeKey + ", testRunNum = " + testRunNum + ", resolution = " + resolution
              + ", interval = " + interval + ", arrActiveGraphUniqueKeyDTO = " + arrActiveGraphUniqueKeyDTO
              + ", derivedDataDTO = " + derivedDataDTO);

    try {
      Date startDate = null;
      Date endDate = null;
      String sDate = GraphTimeWindowUtils.getStartDateFromGraphTimeKey(graphTimeKey, true);
      String eDate = GraphTimeWindowUtils.getEndDateFromGraphTimeKey(graphTimeKey, true);

      // Dates are parsed only when both strings exist, so wholeScenario or null keys reach
      // getGraphTimeRequestHandler with null dates.
      if (sDate != null && eDate != null) {
        startDate = GraphTimeWindowUtils.getDateObject(sDate, "MM/dd/yyyy HH:mm:ss");
        endDate = GraphTimeWindowUtils.getDateObject(eDate, "MM/dd/yyyy HH:mm:ss");
      }

      GraphTimeRequestHandler graphTimeRequestHandler = GraphTimeWindowUtils.getGraphTimeRequestHandler(testRunNum,
          graphTimeKey, startDate, endDate, resolution, interval, arrActiveGraphUniqueKeyDTO);

      graphTimeRequestHandler.setDerivedDataDTO(derivedDataDTO);

      return graphTimeRequestHandler;

    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphTimeLabel", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Fetches time-based data for a built handler. It creates a ReportData for the handler's test
   * run, prepares graph names and derived data, then passes the handler's window, granularity,
   * interval, graph keys and data type to getReqTimeBasedTestRunData. Any failure is logged and
   * returns null.
   */
  public static TimeBasedTestRunData getTBTRDByGraphTimeRequestHandler(GraphTimeRequestHandler graphTimeRequestHandler) {
    try {
      int testRunNum = graphTimeRequestHandler.getTestRun();
      ReportData dashData = new ReportData(testRunNum);
      dashData.createGraphNamesObj();
      dashData.setDerivedDataDTO(graphTimeRequestHandler.getDerivedDataDTO());

      return dashData.getReqTimeBasedTestRunData(true, graphTimeRequestHandler.getStartTime(),
          graphTimeRequestHandler.getEndTime(), graphTimeRequestHandler.getPhaseName(),
          graphTimeRequestHandler.getGranularity(), 1, true, graphTimeRequestHandler.getInterval(),
          9, "netstorm",
          graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getTestRunDataTypeObj());
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTBTRDByGraphTimeRequestHandler", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Date-only form, MM/dd/yyyy.
   */
  public static String getStartDateFromGraphTimeKey(String graphTimeKey) {
    return getStartDateFromGraphTimeKey(graphTimeKey, false);
  }

  /**
   * Returns the window start a key describes, as text: null for a null or wholeScenario key, field
   * 2 of a SPECIFIED_TIME_ key formatted, or today's midnight for any other key. Any failure gives
   * null.
   */
  public static String getStartDateFromGraphTimeKey(String graphTimeKey, boolean withTime) {
    String startDate = null;
    Date date;

    try {
      if (graphTimeKey == null || graphTimeKey.trim().equalsIgnoreCase("wholeScenario"))// Whole Test Run
      {
        return null;
      } else {
        String format = (withTime) ? "MM/dd/yyyy HH:mm:ss" : "MM/dd/yyyy";

        // Only keys with the SPECIFIED_TIME_ prefix carry explicit times, in fields 2 and 3 after
        // splitting on underscore.
        if (graphTimeKey.trim().startsWith("SPECIFIED_TIME_"))// Specified by test run phase or time window
        {
          String[] keyArr = rptUtilsBean.split(graphTimeKey, "_");

          date = new Date(Long.parseLong(keyArr[2]));
          startDate = new SimpleDateFormat(format).format(date);
        } else// Today OR Last N Minutes(Hours) Need to convert key into date(MM/dd/yyyy)
        {
          // Other keys resolve to today's local midnight, so a Last_N_Minutes key gives today's
          // date even when its window began the day before.
          date = new Date(GraphTimeWindowUtils.getTodayStartTimeStamp());
          startDate = new SimpleDateFormat(format).format(date);
        }
      }
    } catch (Exception e) {
      startDate = null;
    }
    return startDate;
  }

  /**
   * Mirror of getStartDateFromGraphTimeKey that reads field 3, the end time. For non-SPECIFIED
   * keys it also returns today's midnight, so start and end come out equal.
   */
  public static String getEndDateFromGraphTimeKey(String graphTimeKey, boolean withTime) {
    String endDate = null;
    Date date;

    try {
      if (graphTimeKey == null || graphTimeKey.trim().equalsIgnoreCase("wholeScenario"))// Whole Test Run
      {
        return null;
      } else {
        String format = (withTime) ? "MM/dd/yyyy HH:mm:ss" : "MM/dd/yyyy";

        if (graphTimeKey.trim().startsWith("SPECIFIED_TIME_"))// Specified by test run phase or time window
        {
          String[] keyArr = rptUtilsBean.split(graphTimeKey, "_");

          date = new Date(Long.parseLong(keyArr[3]));
          endDate = new SimpleDateFormat(format).format(date);
        } else// Today OR Last N Minutes(Hours) Need to convert key into date(MM/dd/yyyy)
        {
          date = new Date(GraphTimeWindowUtils.getTodayStartTimeStamp());
          endDate = new SimpleDateFormat(format).format(date);
        }
      }
    } catch (Exception e) {
      endDate = null;
    }
    return endDate;
  }

  /**
   * Returns local midnight of the current day in epoch milliseconds, built by writing today as
   * M/d/yyyy 00:00:00 and converting it back. A conversion failure is logged and returns 0.
   */
  public static long getTodayStartTimeStamp() {
    long time = 0;
    try {
      // set today date
      Calendar cal = Calendar.getInstance();
      int date = cal.get(Calendar.DAY_OF_MONTH);
      int currentMonth = cal.get(Calendar.MONTH) + 1;
      int currentYear = cal.get(Calendar.YEAR);
      String dateString = currentMonth + "/" + date + "/" + currentYear;
      String timeString = "00:00:00";
      String dateTimeString = dateString + " " + timeString;

      if (ModuleDebugLevel.KPILogs > 3) {
        Log.debugLogAlways(className, "initTimeBasedRequestForLastDay", "", "", "Date = " + date + ", currMonth = "
            + currentMonth + ", currYear = " + currentYear + ", dateString = " + dateString + ", timeString = "
            + timeString + ", dateTimeString = " + dateTimeString);
      }
      time = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeString, "MM/dd/yyyy HH:mm:ss", null);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTodayStartTimeStamp", "", "", "Exception - ", e);
    }
    return time;
  }

  /**
   * Maps a graph time label from the selector to a time key. Last-N labels become
   * Last_minutes_Minutes, today becomes Today, wholeScenario becomes WholeScenario, and dated
   * choices become SPECIFIED_TIME_start_end in epoch milliseconds. Any failure leaves the empty
   * string.
   */
  public static String getTBTRDGraphTimeKey(String graphTime, Date startDate, Date endDate) {

    if (ModuleDebugLevel.KPILogs > 1)
      Log.debugLogAlways(className, "getTBTRDGraphTimeKey", "", "",
          " graphTime = " + graphTime + ", start Date = " + startDate + ", end Date =" + endDate);

    String strKey = "";
    try {
      graphTime = graphTime.trim();

      // Checked before the general Last prefix, because this label also starts with Last but needs
      // its own dates.
      if (graphTime.equalsIgnoreCase("Last Week Same Day")) {
        long sDate = startDate.getTime();
        long eDate = endDate.getTime();
        strKey = "SPECIFIED_TIME_" + sDate + "_" + eDate;
      }

      else if (graphTime.startsWith("Last")) {
        // Label words are Last, count, unit: Last 30 Minutes gives Last_30_Minutes, Last 2 Hours
        // gives 120, Last 1 Day gives 1440 and Last 1 Week gives 10080 minutes. Any unit not
        // starting with Min, Day or Week is taken as hours.
        String[] tmpStrArr = graphTime.split(" ");
        String strVal = tmpStrArr[1];
        try {
          if (tmpStrArr[2].startsWith("Min"))// Last N Minutes
            strKey = "Last_" + strVal + "_Minutes";
          else {
            long lastNMnSec = Long.parseLong(strVal);
            if (tmpStrArr[2].startsWith("Day"))
              lastNMnSec = lastNMnSec * 24 * 60;
            else if (tmpStrArr[2].startsWith("Week"))
              lastNMnSec = lastNMnSec * 7 * 24 * 60;
            else
              lastNMnSec = lastNMnSec * 60; // Converted to minute
            strKey = "Last_" + lastNMnSec + "_Minutes";
          }
        } catch (NumberFormatException ex) {
          // A non-numeric count is logged here and leaves the key empty. A label with fewer than
          // three words throws an index error that the outer catch handles, also leaving the key
          // empty.
          Log.stackTraceLog(className, "getTBTRDGraphTimeKey", "", "", "Exception - ", ex);
        }
      }

      else if (graphTime.equalsIgnoreCase("today")) {
        // The Today key carries no times; the start and end computed here do not go into it.
        long sDate = getTodayStartTimeStamp();
        long eDate = sDate + ExecutionDateTime.convertFormattedTimeToMillisecond("23:59:59", ":");
        strKey = "Today";
      }

      else if (graphTime.equalsIgnoreCase("yesterday")) {
        long sDate = startDate.getTime();
        long eDate = endDate.getTime();

        long diff = eDate - sDate;

        long longDay = ExecutionDateTime.convertFormattedTimeToMillisecond("23:59:59", ":");

        // A span of exactly 23:59:59 (86,399,000 ms, as the day helpers produce) is treated as a
        // whole yesterday; any other span keeps the user's exact range.
        if (diff == longDay) {
          strKey = "yesterday";
        } else {
          strKey = "SPECIFIED_TIME_" + sDate + "_" + eDate;
        }
      } else if (graphTime.equalsIgnoreCase("wholeScenario")) {
        strKey = "WholeScenario";
      } else {
        // Custom, event-day and other dated labels use the given dates; null dates throw and the
        // key stays empty.
        long sDate = startDate.getTime();
        long eDate = endDate.getTime();
        strKey = "SPECIFIED_TIME_" + sDate + "_" + eDate;

      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTBTRDGraphTimeKey", "", "", "Exception - ", e);
    }
    return strKey;
  }

  /**
   * Builds the key for a comparison window that comes before the current one. The end of the
   * loaded data is read first, then graphTime picks the rule. If anything throws, the key as it
   * stood is returned.
   */
  public static String getTBTRDCompareGraphTimeKey(TimeBasedTestRunData timeBasedTestRunData, String currGraphKey,
      String graphTime) {
    if (ModuleDebugLevel.KPILogs > 1)
      Log.debugLogAlways(className, "getTBTRDCompareGraphTimeKey", "", "", " currGraphKey = " + currGraphKey);

    long prevStartTime = 0, prevEndTime = 0;
    long tstart = 0, tend = 0;
    try {
      // The end reference is the data's absolute timestamp, or the last entry of its timestamp
      // array when that is 0. For a type-2 range the configured end time wins, and with no data it
      // stays 0.
      if (timeBasedTestRunData != null && timeBasedTestRunData.getDataItemCount() > 0) {
        tend = (long) timeBasedTestRunData.getAbsTimeStamp();
        tend = (tend == 0) ? timeBasedTestRunData.getTimeStampArray()[(timeBasedTestRunData.getDataItemCount() - 1)]
            : tend;

        if (timeBasedTestRunData.getTestRunDataTypeObj().getType() == 2)
          tend = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime());
      }

      long sDate = 0;
      long eDate = 0;

      // Last Week and EventDay are tested before the general Last prefix. They shift the current
      // SPECIFIED range back by 7 days or by one year, keeping its length.
      if (graphTime.startsWith("Last Week")) {
        String keyArr[] = currGraphKey.split("_");
        long startDate = Long.parseLong(keyArr[2]);
        long endDate = Long.parseLong(keyArr[3]);

        startDate = getPreviousWeekSameDay(new Date(startDate)).getTime();
        endDate = getPreviousWeekSameDay(new Date(endDate)).getTime();

        currGraphKey = "SPECIFIED_TIME_" + startDate + "_" + endDate;
      } else if (graphTime.startsWith("EventDay")) {
        String keyArr[] = currGraphKey.split("_");
        long startDate = Long.parseLong(keyArr[2]);
        long endDate = Long.parseLong(keyArr[3]);

        startDate = getPreviousYear(new Date(startDate)).getTime();
        endDate = getPreviousYear(new Date(endDate)).getTime();

        currGraphKey = "SPECIFIED_TIME_" + startDate + "_" + endDate;
      } else if (graphTime.startsWith("Last")) {
        String keyArr[] = currGraphKey.split("_");
        // For Last_N_Minutes, the comparison is the N-minute window ending N minutes before the
        // data end. With N 60 and end T, the key covers T minus 2 hours to T minus 1 hour.
        long lastNMinuteVal = Long.parseLong(keyArr[1]);
        lastNMinuteVal = lastNMinuteVal * 60 * 1000;

        long time = (tend - lastNMinuteVal);

        currGraphKey = "SPECIFIED_TIME_" + (time - lastNMinuteVal) + "_" + time;
      } else {
        // Any other selection compares with the window of equal length that ends where the current
        // one starts: 10:00 to 12:00 compares with 08:00 to 10:00. This needs non-null data with
        // numeric start and end strings.
        long curStartDate = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
        long curEndDate = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime());

        long desStartDate = curStartDate - (curEndDate - curStartDate);

        currGraphKey = "SPECIFIED_TIME_" + desStartDate + "_" + curStartDate;
      }
    } catch (Exception e) {
      Log.errorLog(className, "getTBTRDCompareGraphTimeKey", "", "", "Exception " + e);
    }
    return currGraphKey;
  }

  /**
   * Turns a time key back into the selector state and returns
   * graphTime,specialDay,startDate,endDate joined by commas, with nulls written as the text null.
   * Unmatched keys, such as Today, keep the Today label and null dates.
   */
  public static String getDefaultDatesInGraphTimeWindow(String graplTimeKey, String specialDay) {
    // The array is filled only after all parsing succeeds, so a failure returns
    // null,null,null,null.
    String[] tempArr = { null, null, null, null };
    try {
      String startDate = null;
      String endDate = null;
      String graphTime = "Today";

      if (graplTimeKey.toLowerCase().startsWith("last_day")) {
        graphTime = "Today";
      } else if (graplTimeKey.toLowerCase().startsWith("last")) {
        String keyArr[] = graplTimeKey.split("_");
        int dispTime = Integer.parseInt(keyArr[1].trim());

        // Minutes become hours with integer division: Last_120_Minutes gives Last 2 hours, and
        // Last_45_Minutes gives Last 45 Minutes.
        if (dispTime / 60 < 1)// less than 1 -- simply consider minutes
          graphTime = "Last " + keyArr[1] + " Minutes";
        else if (dispTime / 60 == 1)
          graphTime = "Last " + (dispTime / 60) + " hour";
        else
          graphTime = "Last " + (dispTime / 60) + " hours";
      } else if (graplTimeKey.toLowerCase().equalsIgnoreCase("wholeScenario")) {
        graphTime = "Total Test Run";
      } else if (graplTimeKey.toLowerCase().startsWith("specified")) {
        // SPECIFIED keys supply start and end in fields 2 and 3, formatted as MM/dd/yyyy HH:mm:ss;
        // the special day then picks the selector label.
        String keyArr[] = graplTimeKey.split("_");
        startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(keyArr[2].trim()),
            "MM/dd/yyyy HH:mm:ss", null);
        endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(keyArr[3].trim()),
            "MM/dd/yyyy HH:mm:ss", null);

        // Yesterday and last week same day are restored as their own labels, and the special day
        // is cleared. Phase names map to By Phase and any other name to EventDay.
        if (specialDay == null || specialDay.length() == 0 || specialDay.equals("null")) {
          graphTime = "Custom Date";
        } else if (specialDay.toLowerCase().trim().equals("yesterday")) {
          graphTime = "Yesterday";
          specialDay = null;
        } else if (specialDay.toLowerCase().trim().equals("last week same day")) {
          graphTime = "Last Week Same Day";
          specialDay = null;
        } else if (specialDay.toLowerCase().trim().equals("all")
            || specialDay.toLowerCase().trim().equals("start")
            || specialDay.toLowerCase().trim().equals("ramp up")
            || specialDay.toLowerCase().trim().equals("stabilization")
            || specialDay.toLowerCase().trim().equals("duration")
            || specialDay.toLowerCase().trim().equals("ramp down"))
          graphTime = "By Phase";
        else
          graphTime = "EventDay";
      }

      tempArr[0] = graphTime;
      tempArr[1] = specialDay;
      tempArr[2] = startDate;
      tempArr[3] = endDate;

      return tempArr[0] + "," + tempArr[1] + "," + tempArr[2] + "," + tempArr[3];
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDefaultDatesInGraphTimeWindow", "", "", "Exception = ", e);
    }

    return tempArr[0] + "," + tempArr[1] + "," + tempArr[2] + "," + tempArr[3];
  }

  /**
   * Returns the same clock time one calendar day earlier; Calendar.add rolls over month and year
   * boundaries. A null startTime throws.
   */
  public static Date getPreviousDay(Date startTime) {
    Date prevDate = null;

    Calendar cal = Calendar.getInstance();
    cal.setTime(startTime);
    cal.add(Calendar.DATE, -1);
    prevDate = cal.getTime();

    return prevDate;
  }

  /**
   * Seven calendar days earlier, at the same clock time in the default time zone.
   */
  public static Date getPreviousWeekSameDay(Date startTime) {
    Date prevDate = null;

    Calendar cal = Calendar.getInstance();
    cal.setTime(startTime);
    cal.add(Calendar.DATE, -7);
    prevDate = cal.getTime();

    return prevDate;
  }

  /**
   * One year earlier; Calendar.add keeps the day of month where it exists, so a leap day moves to
   * the 28th.
   */
  public static Date getPreviousYear(Date startTime) {
    Date prevDate = null;

    Calendar cal = Calendar.getInstance();
    cal.setTime(startTime);
    cal.add(Calendar.YEAR, -1);
    prevDate = cal.getTime();

    return prevDate;
  }

  /**
   * Returns startTime moved back nMonth months, as MM/dd/yyyy. An empty or single-space count
   * means 0, which returns startTime's own date; a non-numeric count is logged and returns null.
   */
  public static String getDateTimeForLastNMonths(Date startTime, String nMonth) {
    try {
      if ("".equals(nMonth) || " ".equals(nMonth))
        nMonth = "0";
      int n = Integer.parseInt(nMonth);
      Calendar cal = Calendar.getInstance();
      cal.setTime(startTime);
      cal.add(Calendar.MONTH, -n);
      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
      Date date = cal.getTime();
      return dateFormat.format(date);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDateTimeForLastNMonths", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Formats date with the given pattern. A formatting error, such as a null date, prints its stack
   * trace and returns an empty string; an invalid pattern throws before the try and reaches the
   * caller.
   */
  public static String convertDateToString(Date date, String dateFormat) {
    DateFormat formatter = new SimpleDateFormat(dateFormat);
    String currentDateTime = "";

    try {
      currentDateTime = formatter.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return currentDateTime;
  }

  /**
   * One month earlier; where that day does not exist, Calendar.add uses the last day of the
   * shorter month, so the 31st can move to the 30th or earlier.
   */
  public static Date getLastMonthSameDate(Date startDate) {
    Date prevDate = null;

    Calendar cal = Calendar.getInstance();
    cal.setTime(startDate);
    cal.add(cal.MONTH, -1);
    prevDate = cal.getTime();

    return prevDate;
  }

  /**
   * Parses with the given pattern and returns null when parsing fails; an invalid pattern throws
   * to the caller.
   */
  public static Date convertStringToDate(String startDate, String dateFormat) {

    DateFormat formatter = new SimpleDateFormat(dateFormat);
    Date currentDateTime = null;

    try {
      currentDateTime = formatter.parse(startDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return currentDateTime;
  }

  /**
   * Returns local midnight of tomorrow plus epochTime, which acts as a millisecond offset on that
   * midnight rather than choosing the day. Failures are logged and return 0.
   */
  public static long getNextDaySartTimeStamp(long epochTime) {
    try {
      Date currDate = new Date();
      Calendar cal = Calendar.getInstance();
      cal.setTime(currDate);
      cal.add(Calendar.DATE, 1);

      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
      Date date = cal.getTime();
      String strDate = dateFormat.format(date);

      return (GraphTimeWindowUtils.getDateObject(strDate + " 00:00:00", "MM/dd/yyyy HH:mm:ss").getTime()) + epochTime;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setNextDaySartTimeStamp", "", "", "Exception :", e);
    }
    return 0;
  }

  /**
   * Formats startDate plus nHour as MM/dd/yyyy HH:mm:ss. nHour is added directly to the epoch
   * milliseconds, so a whole-hour shift needs a value already multiplied by 3,600,000.
   */
  public static String getEndDateTimeNhoursBack(Date startDate, long nHour) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(startDate);
    // setTimeInMillis replaces the time set on the line before.
    cal.setTimeInMillis(startDate.getTime() + nHour);

    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    Date endDate = cal.getTime();
    return dateFormat.format(endDate);
  }

  /**
   * Returns end minus start in milliseconds. Each date string is joined directly to its time
   * string and parsed with the MM/dd/yyyy HH:mm:ss pattern; any parse error is logged and returns
   * 0.
   */
  public static long getTimeDuration(String startDate, String endDate, String startTime, String endTime) {
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
      SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      Date startDateTime = simpleDateTimeFormat.parse(startDate + startTime);
      Date endDateTime = simpleDateTimeFormat.parse(endDate + endTime);
      return endDateTime.getTime() - startDateTime.getTime();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeDuration", "", "", "Exception :", e);
    }
    return 0;
  }

  /**
   * Returns startTime moved back nHour hours, as MM/dd/yyyy HH:mm:ss. A blank count means 0; a
   * non-numeric count is logged and returns null.
   */
  public static String getDateTimeForLastNHours(Date startTime, String nHour) {
    try {
      if ("".equals(nHour) || " ".equals(nHour))
        nHour = "0";
      int n = Integer.parseInt(nHour);
      Calendar cal = Calendar.getInstance();
      cal.setTime(startTime);
      cal.add(Calendar.HOUR, -n);

      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      Date date = cal.getTime();
      return dateFormat.format(date);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDateTimeForLastNHours", "", "", "Exception :", e);
    }
    return null;
  }

  /**
   * Moves back n times 24 hours rather than n calendar days, and returns only the date as
   * MM/dd/yyyy. A blank count means 0; a non-numeric one gives null.
   */
  public static String getDateTimeForLastNDays(Date startTime, String nDays) {
    try {
      if ("".equals(nDays) || " ".equals(nDays))
        nDays = "0";
      int n = Integer.parseInt(nDays);
      Calendar cal = Calendar.getInstance();
      cal.setTime(startTime);
      cal.add(Calendar.HOUR, -(n * 24));

      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
      Date date = cal.getTime();
      return dateFormat.format(date);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDateTimeForLastNDays", "", "", "Exception :", e);
    }
    return null;
  }

   /**
    * Reads an hour count from a selector label. Last 1 Day counts as 24 and Last 1 Week as 168;
    * otherwise the second word is parsed, so Last 6 Hours gives 6. With span false the current
    * time is returned unchanged; a non-numeric second word is logged and returns null.
    */
   public static String getDateTimeForLastNMinutes (String nHours, boolean span)
   {
     String strDate = null;
     int nHour = 0;
     try {

       if (nHours.equals("Last 1 Day"))
         nHour = 24;
       else if (nHours.equals("Last 1 Week"))
         nHour = 7 * 24;
       else
         nHour = Integer.parseInt(nHours.split(" ")[1]);

       Calendar cal = Calendar.getInstance();

       DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

       // When span is set, go back nHour hours from now
       if (span)
         cal.add(Calendar.HOUR, -nHour);

       return dateFormat.format(cal.getTime());
     }
      catch (Exception e) {
       Log.stackTraceLog(className, "getDateTimeForLastNMinutes", "", "", "Exception :", e);
     }
     return strDate;
   }
   
  /**
   * Returns startTime moved back n times 7 calendar days, as MM/dd/yyyy. A blank count means 0; a
   * non-numeric one gives null.
   */
  public static String getDateTimeForLastNWeeks(Date startTime, String nWeeks) {
    try {
      if ("".equals(nWeeks) || " ".equals(nWeeks))
        nWeeks = "0";
      int n = Integer.parseInt(nWeeks);
      Calendar cal = Calendar.getInstance();
      cal.setTime(startTime);
      cal.add(Calendar.DATE, -(n * 7));

      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
      Date date = cal.getTime();

      return dateFormat.format(date);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDateTimeForLastNWeeks", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Finds the day in the previous month with the same weekday and week-of-month as date, keeping
   * date's clock time. Week-of-month depends on the default locale's first day of the week.
   */
  public static Date getPreviousMonthSameWeekAndDay(Date date) {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTime(date);

    // Moving cal2 to previous month
    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(date);
    cal2.add(Calendar.MONTH, -1);

    // Days are tried from 1 upward and the first match wins. When none matches, cal2 is left on
    // the last day tried, the month's final day.
    for (int i = 1; i <= cal2.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
      cal2.set(Calendar.DAY_OF_MONTH, i);
      if (cal1.get(Calendar.DAY_OF_WEEK) == cal2.get(Calendar.DAY_OF_WEEK)
          && cal1.get(Calendar.WEEK_OF_MONTH) == cal2.get(Calendar.WEEK_OF_MONTH)) {
        cal2.set(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), i);
        break;
      }
    }
    return cal2.getTime();

  }

  // get viewBy key
  private static String getbestViewBy(int PIInSec, long duration) {

    if (ModuleDebugLevel.KPILogs > 1)
      Log.debugLogAlways(className, "getbestViewBy", "", "", "PIInSec = " + PIInSec + ", duration = " + duration);

    // Picks a view-by from the dashboard's permissible list, where each entry is a count and a
    // unit such as "15 Min". Each entry is converted to seconds and offered to
    // fillAppropriateViewByList. The last accepted entry in configuration order is returned, or
    // null when none fits.
    String bestViewBy = null;
    try {
      DashboardConfigProperties objDashboardConfig = new DashboardConfigProperties();
      String[] strArrViewBy = objDashboardConfig.getAllPermissibleViewBy();

      ArrayList bestViewByList = new ArrayList();
      if (strArrViewBy != null && strArrViewBy.length != 0) {
        for (int i = 0; i < strArrViewBy.length; i++) {
          // Blank entries are skipped. An entry whose first word is not a number throws, and the
          // catch then returns null even if earlier entries were accepted.
          if (strArrViewBy[i].trim().length() == 0)
            continue;
          String viewByStr = strArrViewBy[i].trim();
          if (ModuleDebugLevel.KPILogs > 3)
            Log.debugLogAlways(className, "getbestViewBy", "", "", "viewByStr = " + viewByStr);
          int secByViewBy = getSecondsByValues(viewByStr.trim().split(" ")[0], viewByStr);
          bestViewByList = fillAppropriateViewByList(viewByStr, secByViewBy, PIInSec, duration, bestViewByList);
        }
      }

      if (bestViewByList != null && bestViewByList.size() > 0)
        bestViewBy = (String) bestViewByList.get(bestViewByList.size() - 1);
      else {
        if (ModuleDebugLevel.KPILogs > 3)
          Log.errorLog(className, "getbestViewBy", "", "", "error in getting best view by.");
        bestViewBy = null;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getbestViewBy", "", "", "Exception in getting best view by ", e);
    }
    return bestViewBy;
  }

  // Frames the appropriate List for BestViewBy
  private static ArrayList<String> fillAppropriateViewByList(String viewByStr, int viewByInSec, int PIInSec,
      long duration, ArrayList<String> viewByList) {

    if (ModuleDebugLevel.KPILogs > 2)
      Log.debugLogAlways(className, "fillAppropriateViewByList", "", "",
          "viewByStr = " + viewByStr + ", viewByInSec = " + viewByInSec + ", pIInSec = " + PIInSec + ", duration = "
              + duration);

    try {
      // Only view-bys that are whole multiples of the interval qualify: with PIInSec 60, 900
      // qualifies and 90 does not. A PIInSec of 0 throws ArithmeticException, which is logged here
      // and leaves the list unchanged.
      if (viewByInSec % PIInSec == 0) {
        long resolutionInMillies = viewByInSec * 1000L;
        // tempPoints is how many samples of this size fit in the window. For 24 hours (86,400,000
        // ms), 5 Min gives 288, 15 Min gives 96 and 1 Hour gives 24.
        long tempPoints = duration / resolutionInMillies;

        if (ModuleDebugLevel.KPILogs > 2)
          Log.debugLogAlways(className, "fillAppropriateViewByList", "", "",
              "resolutionInMillies = " + resolutionInMillies + ", numSamples = " + tempPoints);

        // Outside 20 to 100 points, an entry is kept only if it equals the interval itself; inside
        // that range it is kept when shorter than the window. In the 24-hour example with a
        // 60-second interval, 15 Min and 1 Hour are kept and 5 Min is not.
        if (tempPoints < 20 || tempPoints > 100) {
          if (viewByInSec == PIInSec) {
            viewByList.add(viewByStr);
          }
        } else if (resolutionInMillies > 0 && resolutionInMillies < duration) {
          viewByList.add(viewByStr);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "fillAppropriateViewByList", "", "", "Exception", e);
    }
    return viewByList;
  }

  // Get the actual value in seconds
  private static int getSecondsByValues(String val, String unit) {
    // Converts a count and unit text to seconds, matching the unit by substring in the order Min,
    // Hour, Day, Week, Month (30 days), Year (365 days). An unmatched unit leaves the count as
    // seconds, and "2 Hour" gives 7200. A non-numeric count throws to the caller, and the int
    // product overflows for a Year count above 68.
    int result = Integer.parseInt(val.trim());

    if (unit.contains("Min")) {
      result = 60 * result;
    } else if (unit.contains("Hour")) {
      result = 60 * 60 * result;
    } else if (unit.contains("Day") || unit.contains("Days")) {
      result = 24 * 60 * 60 * result;
    } else if (unit.contains("Week") || unit.contains("Weeks")) {
      result = 7 * 24 * 60 * 60 * result;
    } else if (unit.contains("Month") || unit.contains("Months")) {
      result = 30 * 24 * 60 * 60 * result;
    } else if (unit.contains("Year") || unit.contains("Years")) {
      result = 365 * 24 * 60 * 60 * result;
    }

    return result;
  }

  // Get the timeUnit string from the unit part of viewByStr (e.g., 5 Min), returns Minute,Hour,Day etc
  private static String getSecondsByValues(String val) {
    // Maps unit text to the resolution name stored on TestRunDataType, checking substrings in the
    // same order as the seconds converter; anything unmatched is Seconds.
    String result = "Seconds";

    if (val.contains("Min")) {
      result = "Minute";
    } else if (val.contains("Hour")) {
      result = "Hour";
    } else if (val.contains("Day") || val.contains("Days")) {
      result = "Day";
    } else if (val.contains("Week") || val.contains("Weeks")) {
      result = "Week";
    } else if (val.contains("Month") || val.contains("Months")) {
      result = "Month";
    } else if (val.contains("Year") || val.contains("Years")) {
      result = "Year";
    }
    return result;
  }
}
