/*
 * Computes the dates of seven event days for a given year, some fixed and some found by weekday,
 * and compares or converts dates through the MM/dd/yyyy text form. Each day method returns a
 * Calendar set to that date. setEventDays formats those dates into a name-to-text map,
 * getEventDaysDateInLong parses that map back into midnight epoch milliseconds, and isEventDay
 * matches one calendar's date against the same days to return an index. Because every comparison
 * goes through the formatted text, the time of day inside any Calendar is ignored.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlertEventDays implements Serializable
{ 
  private static final long serialVersionUID = 6142152858975375206L;

  public static Calendar ChristmasDay(int iYear)
  {
      int iMonth = Calendar.DECEMBER;
      Calendar cal = Calendar.getInstance();
      // set changes only the year, month and day, so the current time of day from getInstance is
      // kept.
      cal.set(iYear,iMonth,25);
      return cal;
  }
  
  public static Calendar NewYearsDay(int iYear)
  {
      int iMonth = Calendar.JANUARY;
      Calendar cal = Calendar.getInstance();
      cal.set(iYear,iMonth,1);
      return cal;
  }
  
  public static Calendar ThanksgivingDay(int iYear)
  {
      int iMonth = Calendar.NOVEMBER;
      int iDayOfWeek = Calendar.THURSDAY;
      int iWeek = 4; // 4th week
      Calendar cal = Calendar.getInstance();
      cal.set(iYear,iMonth,1);
      int iSkip = 0;
      
      // Walks the month day by day and stops on the 4th Thursday, leaving cal on that date; when
      // the 1st is a Thursday, it stops on day 22.
      for(int i=1; i<=cal.getActualMaximum(Calendar.DAY_OF_MONTH);i++)
      {
          cal.set(iYear,iMonth,i);
          if(cal.get(Calendar.DAY_OF_WEEK) == iDayOfWeek)
              if(++iSkip == iWeek)
                  break;
      }
      return cal;
  }
  
  public static Calendar CyberMonday(int iYear)
  {
      int iMonth = Calendar.NOVEMBER;
      int iDayOfWeek = Calendar.THURSDAY;
      int iWeek = 4; // 4th week
      Calendar cal = Calendar.getInstance();
      cal.set(iYear,iMonth,1);
      int iSkip = 0;
      
      for(int i=1; i<=cal.getActualMaximum(Calendar.DAY_OF_MONTH);i++)
      {
          cal.set(iYear,iMonth,i);
          if(cal.get(Calendar.DAY_OF_WEEK) == iDayOfWeek)
              if(++iSkip == iWeek){
                  // The 4th Thursday falls on day 22 to 28, so this sets day 26 to 32. Calendar is
                  // lenient by default, so day 31 or 32 of November becomes December 1 or 2.
                  cal.set(iYear,iMonth,i+4);
                  break;
              }
      }
      return cal;
  }
  
  public static Calendar Presidentday(int iYear)
  { 
      int iMonth = Calendar.FEBRUARY;
      int iDayOfWeek = Calendar.MONDAY;
      int iWeek = 3; // 3rd week
      Calendar cal = Calendar.getInstance();
      cal.set(iYear,iMonth,1);
      int iSkip = 0;
      
      // Stops on the 3rd Monday, which always falls between day 15 and day 21.
      for(int i=1; i<=cal.getActualMaximum(Calendar.DAY_OF_MONTH);i++)
      {
          cal.set(iYear,iMonth,i);
          if(cal.get(Calendar.DAY_OF_WEEK) == iDayOfWeek)
              if(++iSkip == iWeek)
                  break;
      }
      return cal;
  }
  
  // day after the 4th Thursday of November
  public static Calendar BlackFriday(int iYear)
  {
      int iMonth = Calendar.NOVEMBER;
      int iDayOfWeek = Calendar.THURSDAY;
      int iWeek = 4; // 4th week
      Calendar cal = Calendar.getInstance();
      cal.set(iYear,iMonth,1);
      int iSkip = 0;
      
      for(int i=1; i<=cal.getActualMaximum(Calendar.DAY_OF_MONTH);i++)
      {
          cal.set(iYear,iMonth,i);
          if(cal.get(Calendar.DAY_OF_WEEK) == iDayOfWeek)
              if(++iSkip == iWeek){
                  // The 4th Thursday plus one gives day 23 to 29, which always stays in November.
                  cal.set(iYear,iMonth,i+1);
                  break;
              }
      }
      return cal;
  }
  
  public static Calendar ValentinesDay(int iYear)
  { 
      int iMonth = Calendar.FEBRUARY;
      Calendar cal = Calendar.getInstance();
      cal.set(iYear,iMonth,14);
      return cal;
  }
  /**
   * Maps each event name to its date as MM/dd/yyyy, in insertion order: Christmas, New Year,
   * President, Thanksgiving, Black Friday, Valentine, Cyber Monday.
   */
  public static LinkedHashMap<String, String> setEventDays(int year)
  {
    LinkedHashMap holidayMap = new LinkedHashMap();
    holidayMap.put("Christmas Day", dateFormat(ChristmasDay(year)));
    holidayMap.put("New Years Day", dateFormat(NewYearsDay(year)));
    holidayMap.put("President Day", dateFormat( Presidentday(year)));
    holidayMap.put("Thanks giving Day", dateFormat(ThanksgivingDay(year)));
    holidayMap.put("Black Friday", dateFormat(BlackFriday(year)));
    holidayMap.put("Valentines Day", dateFormat(ValentinesDay(year)));
    holidayMap.put("Cyber Monday", dateFormat(CyberMonday(year)));
    return holidayMap;
  }
  
  /**
   * Id (EventDayConstants) of the event day that falls on the given calendar's date, -1 when the
   * date is no event day.
   */
  public static byte isEventDay(Calendar calendar)
  {
    int year = calendar.get(Calendar.YEAR);
    String date = dateFormat(calendar);
    // The array index is the returned id, so this order must stay aligned with EventDayConstants;
    // it differs from the order used in setEventDays.
    Calendar[] days = {NewYearsDay(year), ValentinesDay(year), Presidentday(year), ThanksgivingDay(year),
        BlackFriday(year), CyberMonday(year), ChristmasDay(year)};
    for(byte id = 0; id < days.length; id++)
    {
      if(date.equals(dateFormat(days[id])))
        return id;
    }
    return -1;
  }

  /**
   * Event day name (as setEventDays names it) to the start of that day in milliseconds, for the
   * year yearsBack years before the current one.
   */
  public static LinkedHashMap<String, Long> getEventDaysDateInLong(int yearsBack)
  {
    LinkedHashMap<String, Long> dateMap = new LinkedHashMap<String, Long>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    // yearsBack 0 uses the current year, and 1 uses the year before; each date parses to midnight
    // in the default time zone.
    for(Map.Entry<String, String> entry : setEventDays(Calendar.getInstance().get(Calendar.YEAR) - yearsBack).entrySet())
    {
      try
      {
        dateMap.put(entry.getKey(), dateFormat.parse(entry.getValue()).getTime());
      }
      catch(ParseException e)
      {
        // A date text that fails to parse is stored with a null value instead of being skipped.
        dateMap.put(entry.getKey(), null);
      }
    }
    return dateMap;
  }

  public static String dateFormat(Calendar calendar)
  {
      if(calendar == null)
        return "";
      // A new formatter is made on each call, so no SimpleDateFormat instance is ever shared
      // between calls.
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
      Date calDate = new Date(calendar.getTimeInMillis());
      return dateFormat.format(calDate);
  }
  
  // Method to check date against another date passed in parameter
  static boolean isSameDay(Date date1, Date Date2) 
  {
      // Date.equals compares exact millisecond values, so this is true only for the same instant;
      // date1 must be non-null.
      if(date1.equals(Date2))
          return true;
      else
          return false;
  }
}
