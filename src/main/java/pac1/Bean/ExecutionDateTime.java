package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time conversions. A null TimeZone means the JVM's default zone (the system zone).
 * Dates use SimpleDateFormat patterns such as "MM/dd/yy HH:mm:ss"; elapsed times are "HH:MM:SS".
 */
public class ExecutionDateTime
{
  private static String className = "ExecutionDateTime";

  public static TimeZone getSystemTimeZone()
  {
    return TimeZone.getDefault();
  }

  /** The system zone as a fixed offset, e.g. GMT+05:30, taken at the current time. */
  public static TimeZone getSystemTimeZoneGMTOffset()
  {
    int offsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offsetMin < 0 ? "-" : "+", Math.abs(offsetMin) / 60, Math.abs(offsetMin) % 60));
  }

  /** " (<short zone name>)", appended to displayed times. */
  public static String getSystemTimeZoneInStr()
  {
    TimeZone tz = TimeZone.getDefault();
    return " (" + tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.SHORT) + ")";
  }

  private static SimpleDateFormat format(String pattern, TimeZone tz)
  {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    if (tz != null)
      sdf.setTimeZone(tz);
    return sdf;
  }

  public static String convertDateTimeStampToFormattedString(long timeStamp, String pattern, TimeZone tz)
  {
    return format(pattern, tz).format(new Date(timeStamp));
  }

  /** zoneId is a zone name such as "Asia/Kolkata". */
  public static String convertDateTimeStampToFormattedStringZoneId(long timeStamp, String pattern, String zoneId)
  {
    return convertDateTimeStampToFormattedString(timeStamp, pattern, TimeZone.getTimeZone(zoneId));
  }

  /** "MM/dd/yy HH:mm:ss" in the system zone. */
  public static String getDateInFormattedString(long timeStamp)
  {
    return convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", null);
  }

  /** Epoch milliseconds of date read with pattern; 0 when it does not read. */
  public static long convertFormattedDateToMilliscond(String date, String pattern, TimeZone tz)
  {
    try
    {
      return format(pattern, tz).parse(date.trim()).getTime();
    }
    catch (Exception e)
    {
      Log.errorLog(className, "convertFormattedDateToMilliscond", "", "", "Date '" + date + "' does not match " + pattern);
      return 0;
    }
  }

  public static long convertFormattedDateToMilliscondZoneId(String date, String pattern, String zoneId)
  {
    return convertFormattedDateToMilliscond(date, pattern, TimeZone.getTimeZone(zoneId));
  }

  /**
   * A date-time given as epoch milliseconds or in one of the product's own forms
   * ("MM-dd-yyyy HH:mm:ss SSS", "MM/dd/yy HH:mm:ss") rewritten with pattern; unchanged when it does not read.
   */
  public static String convertDateTimeToFormattedString(String dateTime, String pattern, TimeZone tz)
  {
    if (dateTime.trim().matches("\\d+"))
      return convertDateTimeStampToFormattedString(Long.parseLong(dateTime.trim()), pattern, tz);
    for (String in : new String[] { "MM-dd-yyyy HH:mm:ss SSS", "MM/dd/yy HH:mm:ss" })
      if (isValidDate(dateTime, in))
        return convertDateTimeStampToFormattedString(convertFormattedDateToMilliscond(dateTime, in, tz), pattern, tz);
    return dateTime;
  }

  /** True when date reads with pattern and formats back to the same text (no lenient roll-over). */
  public static boolean isValidDate(String date, String pattern)
  {
    try
    {
      SimpleDateFormat sdf = new SimpleDateFormat(pattern);
      return sdf.format(sdf.parse(date)).equals(date);
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /** "HH:MM:SS" with an optional ".sss" (hours of one or more digits, minutes and seconds below 60). */
  public static boolean isValidTimeFormatInHHMMSSsss(String time)
  {
    return time != null && time.trim().matches("\\d+:[0-5]\\d:[0-5]\\d(\\.\\d{1,3})?");
  }

  /** Midnight of the same day in the system zone. */
  public static long resetTimeInDateTimeStamp(long timeStamp)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeStamp);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTimeInMillis();
  }

  /** Midnight of January 1 of year in tz. */
  public static long getEpochTimeStamp(String year, TimeZone tz)
  {
    return convertFormattedDateToMilliscond("01/01/" + year.trim() + " 00:00:00", "MM/dd/yyyy HH:mm:ss", tz);
  }

  /** Elapsed milliseconds as "HH<sep>MM<sep>SS" (hours may pass 24). */
  public static String convertTimeToFormattedString(long ms, String sep)
  {
    long sec = Math.abs(ms) / 1000;
    return String.format("%s%02d%s%02d%s%02d", ms < 0 ? "-" : "", sec / 3600, sep, (sec / 60) % 60, sep, sec % 60);
  }

  public static String getTimeInFormattedString(long ms)
  {
    return convertTimeToFormattedString(ms, ":");
  }

  /** "HH<sep>MM<sep>SS" (fewer fields are the lower units) to milliseconds; 0 when it does not read. */
  public static long convertFormattedTimeToMillisecond(String time, String sep)
  {
    try
    {
      long sec = 0;
      for (String part : time.trim().split(java.util.regex.Pattern.quote(sep)))
        sec = sec * 60 + Long.parseLong(part.trim());
      return sec * 1000;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "convertFormattedTimeToMillisecond", "", "", "Time '" + time + "' is not HH" + sep + "MM" + sep + "SS");
      return 0;
    }
  }
}
