/*
 * Counts alert events and alert actions recorded for a test run, day by day, and reports them as
 * rows of a label followed by numbers. getAlertDataCoutArg and main split a date range into
 * per-day slices, find the timestamp-named session folders under the test run's log folder, and
 * for each of nineteen row types call numberRuleConfiguration (rule JSON) or getAlertDataCount
 * (session CSV files). getAlertDataCount sets the shared epochTime offset from getCavEpochTime. It
 * then calls processInputFile on each session's CSV, which opens the file and sends it to the
 * stream filter chosen by type, and that filter keeps the rows falling inside the slice. Every
 * filter reads epochTime, so calling processInputFile directly uses whatever offset was last
 * stored, which is -1 before the first getAlertDataCount call.
 */
package pac1.Bean.multiConditionAlert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.codehaus.jackson.map.ObjectMapper;

import pac1.Bean.Log;

public class AlertDataInfo
{
  /**
   * Offset in milliseconds added to column 1 of every CSV row to turn its relative time into an
   * absolute one; shared by all filters and overwritten by each getAlertDataCount call. Example: a
   * stored value of 1,000,000 seconds becomes 1,000,000,000 ms, so a row time of 5000 compares as
   * 1,000,000,005,000.
   */
  private static long epochTime = -1;
  /**
   * Pattern that session folder names must match exactly; also used to turn those names into start
   * times for the window filter.
   */
  private static String PARTITION_FILE_START_DATE_FORMAT = "yyyyMMddHHmmss";
  
  /**
   * Reads every remaining line of br, skips blank ones, splits each on commas and keeps rows whose
   * column 1 plus epochTime lies in [startTime, endTime) and whose severity column 2 is 3
   * (CRITICAL). The reader is used up, so each call needs a fresh one. A row whose column 1 or 2
   * is not a number, or that has too few columns, throws, and processInputFile then returns null
   * for the whole file.
   */
  private static List<String[]> criticalAlertCount(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && Byte.parseByte(n[2]) == 3)
            .collect(Collectors.toList());
  }
  
  /**
   * Same window test as criticalAlertCount, keeping severity 2 (MAJOR).
   */
  private static List<String[]> majorAlertCount(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && Byte.parseByte(n[2]) == 2)
            .collect(Collectors.toList());
  }
  
  /**
   * Same window test, keeping severity 1 (MINOR).
   */
  private static List<String[]> minorAlertCount(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && Byte.parseByte(n[2]) == 1)
            .collect(Collectors.toList());
  }
  
  /**
   * Same window test, keeping severity 0 (NORMAL).
   */
  private static List<String[]> normalAlertCount(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && Byte.parseByte(n[2]) == 0)
            .collect(Collectors.toList());
  }
  
  /**
   * Same window test, keeping severities 3, 2 and 1, so NORMAL rows (0) are left out of the
   * all-severity count; like the private filters it depends on epochTime having been set.
   */
  public static List<String[]> allSeverityAlertCount(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && (Byte.parseByte(n[2]) == 3|| Byte.parseByte(n[2]) == 2|| Byte.parseByte(n[2]) == 1))
             .collect(Collectors.toList());
  }
  
  /**
   * Same window test, keeping rows whose category column 9 is 0, the CAPACITY_ALERT code; a row
   * with fewer than ten columns throws.
   */
  private static List<String[]> capacityAlertCount(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime  && Byte.parseByte(n[9]) == 0)
            .collect(Collectors.toList());
  }
  
  /**
   * Same window test, keeping rows whose category column 9 is 1, the BEHAVIOUR_ALERT code.
   */
  private static List<String[]> behabiourAlertCount(BufferedReader br, long startTime, long endTime)
  {
     return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n ->  Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime  && Byte.parseByte(n[9]) == 1)
            .collect(Collectors.toList());
  }
  
  
  /**
   * Same window test on alertAction.csv rows, keeping those whose action column 8 equals the EMAIL
   * text exactly, case included; the action filters below differ only in the constant compared.
   */
  private static List<String[]> emailSend(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && n[8].equals(AlertDataInfoCont.EMAIL))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> smsSend(BufferedReader br, long startTime, long endTime)
  {
      return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && n[8].equals(AlertDataInfoCont.SMS))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> threadDumpTaken(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(a -> Long.parseLong(a[1])+epochTime >= startTime && Long.parseLong(a[1])+epochTime < endTime && a[8].equals(AlertDataInfoCont.THREADDUMP))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> scriptRun(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && n[8].equals(AlertDataInfoCont.RUNSCRIPT))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> tcpDumpTaken(BufferedReader br, long startTime, long endTime)
  {
     return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(n -> Long.parseLong(n[1])+epochTime >= startTime && Long.parseLong(n[1])+epochTime < endTime && n[8].equals(AlertDataInfoCont.TCPDUMP))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> trapSend(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(a -> Long.parseLong(a[1])+epochTime >= startTime && Long.parseLong(a[1])+epochTime < endTime && a[8].equals(AlertDataInfoCont.SNMP_TRAP))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> heapDumpTaken(BufferedReader br, long startTime, long endTime)
  {
     return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(a -> Long.parseLong(a[1])+epochTime >= startTime && Long.parseLong(a[1])+epochTime < endTime && a[8].equals(AlertDataInfoCont.HEAP_DUMP))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> cpuProfilingTaken(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(a -> Long.parseLong(a[1])+epochTime >= startTime && Long.parseLong(a[1])+epochTime < endTime && a[8].equals(AlertDataInfoCont.CPU_PROFILING))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> sendToThiredParty(BufferedReader br, long startTime, long endTime)
  {
    return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(a ->  Long.parseLong(a[1])+epochTime >= startTime && Long.parseLong(a[1])+epochTime < endTime && a[8].equals(AlertDataInfoCont.SENDALERT_TO))
            .collect(Collectors.toList());
  }
  
  private static List<String[]> flightRecorderDump(BufferedReader br, long startTime, long endTime)
  {
     return br.lines()
            .filter(line -> !line.trim().isEmpty())
            .map(mapToItem)
            .collect(Collectors.toList())
            .stream()
            .filter(a ->  Long.parseLong(a[1])+epochTime >= startTime && Long.parseLong(a[1])+epochTime < endTime && a[8].equals(AlertDataInfoCont.FLIGHT_RECORDER))
            .collect(Collectors.toList());
  }
  
  /**
   * Splits on every comma with no quoting, so a field that itself holds a comma shifts the later
   * columns; String.split also drops trailing empty fields, so a row ending in empty values yields
   * a shorter array.
   */
  public static Function<String, String[]> mapToItem = (line) -> 
  {
    String[] p = line.split(",");
    return p;
  };
 
  /**
   * Opens file with the platform default charset and passes the reader to the filter chosen by
   * alerttype: 2 to 5 select CRITICAL, MAJOR, MINOR and NORMAL, 6 and 7 the capacity and behaviour
   * categories, 8 all non-normal severities, and 9 to 18 one action each. Types 0, 1 and any other
   * value return null. So does any exception, which is printed and swallowed, and callers treat
   * null as no data.
   */
  public static List<String[]> processInputFile(File file, long startTime, long endTime, int alerttype) 
  {
    FileInputStream fis; 
    List<String[]> al = null;
    
    try 
    {
      fis = new FileInputStream(file);
      // try-with-resources closes the reader, and through it the file stream, on every return from
      // the switch.
      try (BufferedReader br = new BufferedReader(new InputStreamReader(fis)))
      {
      
      switch(alerttype)
      {
        case 2 :  return criticalAlertCount(br,startTime,endTime);
          
        case 3 :   return majorAlertCount(br,startTime,endTime);
        
        case 4 :   return minorAlertCount(br,startTime,endTime);
        
        case 5 : return normalAlertCount(br,startTime,endTime);
          
        case 6 : return capacityAlertCount(br, startTime, endTime);
                 
        case 7 : return behabiourAlertCount(br, startTime, endTime);
          
        case 8 : return allSeverityAlertCount(br, startTime, endTime);
         
        case 9 :   return emailSend(br,startTime,endTime);
          
        case 10 :   return smsSend(br,startTime,endTime);
          
        case 11 :   return threadDumpTaken(br,startTime,endTime);
        
        case 12 : return scriptRun(br,startTime,endTime);
          
        case 13 : return tcpDumpTaken(br,startTime,endTime);
        
        case 14 : return trapSend(br,startTime,endTime);
          
        case 15 :   return heapDumpTaken(br,startTime,endTime);
        
        case 16 :    return cpuProfilingTaken(br,startTime,endTime);
          
        case 17 : return sendToThiredParty(br,startTime,endTime);
        
        case 18 : return flightRecorderDump(br,startTime,endTime);
        
        default : return null;
      
      }
      }
    }
    catch(Exception ee){
      ee.printStackTrace();
    }
    return al;
  }
  
  /**
   * Counts rules in the JSON file at strAlertRules: every non-null array entry is a rule, and when
   * isEnable is true only those whose isEnable() is true are counted. A missing file gives 0, and
   * so does a parse failure, because readJsonFileToObject then returns the empty array passed in.
   * Example: entries [enabled, null, disabled] give 2 for false and 1 for true.
   */
  private static long numberRuleConfiguration(long startTime, long endTime, String strAlertRules, boolean isEnable)
  {
     long noOfRules = 0, isEnableCount = 0;
     if(!new File(strAlertRules).exists())
       return 0;
     
     RuleDataDTO[] rules = (RuleDataDTO[])readJsonFileToObject(new RuleDataDTO[0], strAlertRules);  //reading rules from .json file
     
     for (RuleDataDTO dto : rules) 
     {
       if(dto != null)
       {
         noOfRules++;                                                                                // Counting Total Rules
         if (dto.isEnable())
           isEnableCount++;                                                                          // If isEnable is true then increase its value
       }
     }
     
     if(isEnable)                                                                                    // If Enabled Rules is true than return isEnableCount
       noOfRules = isEnableCount;
     
     return noOfRules;
  }
  
  /**
   * Deserializes the file with Jackson into the runtime class of obj, so passing new
   * RuleDataDTO[0] yields a RuleDataDTO[]. On any failure the error is logged and obj itself is
   * returned, acting as the caller's default.
   */
  public static Object readJsonFileToObject(Object obj, String fileName) 
  {
      ObjectMapper mapper;
      try {
        mapper = new ObjectMapper();
        obj = mapper.readValue(new File(fileName), obj.getClass());
      }
      catch (Exception e) 
      {
        Log.stackTraceLog(AlertDataInfo.class.getSimpleName(), "readJsonFileToObject", "", "", "Exception - ", e);
      }
      return obj;
  }
   
  /**
   * Sums matches over the session folders in al. Each folder's path plus path is read through
   * processInputFile when that file exists, and a null result adds nothing. Example: two folders
   * with 3 and 4 matching rows give 7. epochTime is first set in milliseconds from the seconds
   * value of getCavEpochTime.
   */
  public static long getAlertDataCount(int testRunIndex, long startTime, long endTime, int alertType, List<File> al, String path)
  {
    epochTime = getCavEpochTime(testRunIndex)*1000;
    String strInputFilePath = "";
    List<String[]> list = null;
    long count = 0;
    
    for(File dir : al)                                                                                 //reading File from given directory
    {
      // Concatenation uses the folder's path text, so path must begin with a separator.
      strInputFilePath = dir + path;
      File file = new File(strInputFilePath);
      if (file.exists() && (list = processInputFile(file, startTime, endTime, alertType)) != null)
        count =  count + list.stream().count();  
    }
    return count;
  }
   
  /**
   * Builds an HTML block of nineteen paragraphs, one per row type 0 to 18, each a label followed
   * by one comma-separated value per day slice, such as <p>CriticalAlert,4,0</p> for a two-day
   * range. Times are parsed as MM-dd-yyyy HH:mm in the default zone, and an unparseable time
   * becomes 0.
   */
  public static String getAlertDataCoutArg(String startTime, String endTime, int testRunIndex)
  {
    String strResult = "";
    
    File dir = new File(getSessionDirPath("", testRunIndex));
    File[] sessionDirs = dir.listFiles(sessionDirFilter);                                              //reading log folder checking valid dir
    // listFiles returns null when the test run folder is missing or unreadable; that case becomes
    // an empty list, and every CSV count is then 0.
    List<File> al = sessionDirs == null ? new ArrayList<File>() : Arrays.asList(sessionDirs);
    Calendar calendar = Calendar.getInstance();                                                        //creating a calendar object
    long milliStart = convertFormattedDateToMilliscond(startTime, "MM-dd-yyyy HH:mm", null);          //'null' implies uses default time zone
    long milliEnd = convertFormattedDateToMilliscond(endTime, "MM-dd-yyyy HH:mm", null);
    ArrayList<String> list = new ArrayList<String>(0);
    
    makingOfStartEndTimeArray(milliStart, milliEnd, calendar, list);                                   //collect per-day start and end time pairs
    
    calendar.setTimeInMillis(milliStart);
    // A session folder is kept if its start time lies between one day before the range start and
    // one day after its end, both ends included, so a session that began before the range can
    // still contribute rows; each row is still checked against its own slice.
    calendar.add(Calendar.DATE, -1);                                                                  //get milliseconds of day before start time
    long beforeStartDate = calendar.getTimeInMillis();
    
    calendar.setTimeInMillis(milliEnd);
    calendar.add(Calendar.DATE, 1);                                                                   //get milliseconds of day after end time    
    long afterEndDate = calendar.getTimeInMillis();
    
    // Names have already passed sessionDirFilter, so each parses to its session start time in the
    // default zone.
    List<File>  folder = al.stream().filter(session -> convertFormattedDateToMilliscond(session.getName(), PARTITION_FILE_START_DATE_FORMAT, null) >= beforeStartDate && 
                                                      convertFormattedDateToMilliscond(session.getName(), PARTITION_FILE_START_DATE_FORMAT, null) <= afterEndDate)
                                               .collect(Collectors.toList());

    for(int alertType = 0; alertType <= 18; alertType++)
    {
      String strAlertType = typeOfCount(alertType);
      String pathVal = "";
      
      // Rows 0 and 1 read the shared rule JSON under the work path, rows 2 to 8 each session's
      // alertHistory.csv and rows 9 to 18 its alertAction.csv, matching the cases in
      // processInputFile.
      if(alertType <= 1)
        pathVal = getWorkPath()+"/webapps/.multiConditionAlert/config/alertRules.json";
      else if(alertType <= 8)
          pathVal = "/reports/csv/alertHistory.csv";
      else if(alertType > 8 && alertType <= 18)
          pathVal = "/reports/csv/alertAction.csv";
      
      /* Reading files from directory and checking type of file and making string for output */
      for(String dateVal : list)
      {
        // Each slice is from_to in epoch milliseconds, as built by makingOfStartEndTimeArray.
        String date[] =dateVal.split("_");
       
        if(alertType==0)
          strAlertType= strAlertType + "," + numberRuleConfiguration(Long.parseLong(date[0]),Long.parseLong(date[1]), pathVal, false);
        else if(alertType == 1)
          strAlertType= strAlertType + "," + numberRuleConfiguration(Long.parseLong(date[0]),Long.parseLong(date[1]), pathVal, true);
        else
          strAlertType= strAlertType + "," + getAlertDataCount(testRunIndex, Long.parseLong(date[0]), Long.parseLong(date[1]), alertType, folder, pathVal);
      }
    
      // The first row opens the html and body tags; later rows only add a paragraph, and the
      // closing tags follow the loop.
      if(strResult == "")
        strResult = "<html><body><p>" + strAlertType + "</p>";
      else  
        strResult=strResult+"<p>"+strAlertType+"</p>";
    }
    
    strResult = strResult + "</body></html>";
    return strResult;
  }
  
  /**
   * Console form of getAlertDataCoutArg: args are the test run number, then start and end dates as
   * MM/dd/yyyy, and each row is printed with values separated by spaces. This form passes every
   * session folder to getAlertDataCount, without the one-day window around the range. Fewer than
   * three args throws before any output.
   */
  public static void main(String[] args)
  {
    int testRunIndex = Integer.parseInt(args[0]);
    String startTime  = args[1];
    String endTime = args[2];
    
    File dir = new File(getSessionDirPath("", testRunIndex));
    File[] sessionDirs = dir.listFiles(sessionDirFilter);                                              //reading log folder checking valid dir
    List<File> al = sessionDirs == null ? new ArrayList<File>() : Arrays.asList(sessionDirs);
    Calendar calendar = Calendar.getInstance();                                                        //creating a calendar object
    long milliStart = convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy", null);                 //'null' implies uses default time zone
    long milliEnd = convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy", null);
    ArrayList<String> list = new ArrayList<String>(0);
    
    makingOfStartEndTimeArray(milliStart, milliEnd, calendar, list);                                   //collect per-day start and end time pairs
    System.out.println("for mode 5, on console");
   
    for(int alertType=0;alertType<=18;alertType++)
    {
      String strAlertType = typeOfCount(alertType);
      String pathVal = "";
      
      if(alertType <= 1)
        pathVal = getWorkPath()+"/webapps/.multiConditionAlert/config/alertRules.json";
      else if(alertType <= 8)
        pathVal = "/reports/csv/alertHistory.csv";
      else if(alertType > 8 && alertType <= 18)
        pathVal = "/reports/csv/alertAction.csv";
      
      /* Reading files from directory and checking type of file and making string for output */
      for(String dateVal : list)
      {
        String date[] =dateVal.split("_");
       
        if(alertType==0)
          strAlertType= strAlertType+" "+numberRuleConfiguration(Long.parseLong(date[0]),Long.parseLong(date[1]), pathVal, false);
        else if(alertType == 1)
          strAlertType= strAlertType+" "+numberRuleConfiguration(Long.parseLong(date[0]),Long.parseLong(date[1]), pathVal, true);
        else
          strAlertType= strAlertType+" "+getAlertDataCount(testRunIndex,Long.parseLong(date[0]),Long.parseLong(date[1]),alertType, al, pathVal);
      }
    
      System.out.println(strAlertType);
    }
  }
  
  /**
   * Maps a row type 0 to 18 to its output label; the numbering matches the cases in
   * processInputFile and the path choice in the callers, and any other value gives Invalid Input.
   */
  private static String typeOfCount(int alertType) 
  {
    String strAlertType;
    switch(alertType)
    {
      case 0 :  
        strAlertType="RuleConfiguration";
        break;
        
      case 1 :  
        strAlertType="RulesEnabled";
        break;
        
      case 2 :   
        strAlertType="CriticalAlert";
        break;
        
      case 3 :  
        strAlertType="MajorAlert";
        break;
        
      case 4 : 
        strAlertType="MinorAlert";
        break;
        
      case 5 :   
        strAlertType="NormalAlert";
        break;
        
      case 6 : 
        strAlertType="CapacityAlert";
        break;
        
      case 7 : 
       strAlertType="BehaviourAlert";
       break;
      
      case 8 :
        strAlertType="AllSeverityAlert";
        break;
        
      case 9 :  
        strAlertType="EmailSent";
        break;

      case 10 :   
        strAlertType="SmsSent";
        break;

      case 11 :  
        strAlertType="ThreadDumpTaken";
        break;

      case 12 :  
       strAlertType="ScriptRun";
       break;

      case 13 :     
        strAlertType="TcpDumpTaken";
        break;

      case 14 :    
        strAlertType="TrapSent";
        break;

      case 15 :  
        strAlertType="HeapDumpTaken";
        break;

      case 16 :   
        strAlertType="CpuProfiling";
        break;

      case 17 :
        strAlertType="SendToThirdParty";
        break;

      case 18 :
        strAlertType="FlightRecorderDump";
        break;

      default :
        strAlertType="Invalid Input";
    }
    return strAlertType;
  }
  
  /**
   * Fills list with from_to pairs: the first from is milliStart, each to is the next local
   * midnight, and each later from is the previous to. The loop runs at least once and continues
   * while the new midnight is at or before milliEnd, so the last slice can reach past milliEnd.
   * Example: start 10:00 on day 1 and end midnight of day 3 give day1 10:00_day2 00:00, day2
   * 00:00_day3 00:00 and day3 00:00_day4 00:00. Results go into list; the return value is always
   * null.
   */
  private static ArrayList<String> makingOfStartEndTimeArray(long milliStart, long milliEnd, Calendar calendar, ArrayList<String> list)
  {
    do
    {
      StringBuffer sb = new StringBuffer();
      sb.append(milliStart).append("_");

      calendar.setTimeInMillis(milliStart);
      // Truncating to midnight before adding a day puts every boundary after the first on a local
      // midnight.
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      calendar.add(Calendar.DATE, 1);
      milliStart = calendar.getTimeInMillis();
      sb.append(milliStart);
      list.add(sb.toString());
    }
    while(milliStart <= milliEnd);
    return null;
  }
  
  /**
   * With an empty sessionId this is the test run's own log folder, ending in a slash.
   */
  public static String getSessionDirPath(String sessionId, int testRun)
  {
    return  (getWorkPath() + "/webapps/logs/TR" + testRun + "/" + sessionId);
  }
  
  /**
   * Accepts only directories whose whole name is a valid yyyyMMddHHmmss timestamp, as checked by
   * isValidDate.
   */
  static FileFilter sessionDirFilter = new FileFilter() //session Directory filter
  {
    @Override
    public boolean accept(File pathname)
    {
      String sessionDir = pathname.getName();
      if(pathname.isDirectory() && isValidDate(sessionDir, PARTITION_FILE_START_DATE_FORMAT))
        return true;
      return false;
    }
  };
  
  /**
   * Parses inDate and formats the result back, and only an exact round trip counts as valid. This
   * rejects values the lenient parser would roll over, such as month 13, and strings with trailing
   * characters that parse ignores. A parse failure returns false.
   */
  public static boolean isValidDate(String inDate, String formatType) 
  {
    SimpleDateFormat dateFormat = new SimpleDateFormat(formatType);
    
    Date date = null;
    try 
    {
      date = dateFormat.parse(inDate);
    } 
    catch (ParseException pe)
    {
      return false;
    }

    if (!dateFormat.format(date).equals(inDate)) 
      return false;
    return true;
  }

  /**
   * Reads a number from the first line of .cav_epoch.diff in the test run folder. A missing file,
   * an unreadable or non-numeric line, or a value of 0 or below all fall back to the fixed date
   * below, taken in seconds in the default time zone.
   */
  public static long getCavEpochTime(int testRunIndex)
  {
    String filePath = getWorkPath() + "/webapps/logs/TR" + testRunIndex  + "/" + ".cav_epoch.diff";
    BufferedReader lineBr = null;
    File file = new File(filePath);

    long cavEpochTime = 0l;
    if (file.exists())
    {
      try
      {
        lineBr = new BufferedReader(new FileReader(filePath));
        // An empty file makes readLine return null, so Long.valueOf throws; that case, like a line
        // with surrounding spaces or other non-digits, is swallowed and leaves 0.
        cavEpochTime = Long.valueOf(lineBr.readLine());
      } 
      catch (Exception e) {
      }
      finally 
      {
        if (lineBr != null) {
          try 
          {
            lineBr.close();
          } catch (IOException ignore) {}
        }
      }
    }

    if (cavEpochTime <= 0l) 
    {
      // Dividing by 1000 keeps the fallback in seconds, like the file value; getAlertDataCount
      // multiplies it back to milliseconds.
      cavEpochTime = convertFormattedDateToMilliscond("01/01/2014 00:00:00", "MM/dd/yyyy HH:mm:ss", null) / 1000;
    }

    return cavEpochTime;
  }

  /**
   * Returns epoch milliseconds for dateStr in the given pattern, using the default zone when
   * timeZone is null. Any failure, including a null or unparseable string, returns 0, so 0 doubles
   * as the error value. The parser is lenient and reads only a leading match, so text after the
   * pattern is ignored.
   */
  public static long convertFormattedDateToMilliscond(String dateStr, String format, TimeZone timeZone) 
  {
    try 
    {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format);
      if (timeZone != null) {
        dateFormat.setTimeZone(timeZone);
      }
      Date date = dateFormat.parse(dateStr);
      return date.getTime();
    } 
    catch(Exception e) {
      return 0;
    }
  }
   
  /**
   * Resolves the work folder in order: the NS_WDIR system property, then the NS_WDIR environment
   * variable, then a fixed default chosen by whether os.name starts with win. If os.name is
   * missing the call throws inside the try, and null is returned because no path has been found
   * yet.
   */
  public static String getWorkPath()
  {
    String strWorkPath = null;
    try
    {
      String strOS = System.getProperty("os.name").trim().toLowerCase();
      strWorkPath = System.getProperty("NS_WDIR");
      if (strWorkPath != null) 
        return strWorkPath;
      strWorkPath = System.getenv("NS_WDIR");
      if (strWorkPath != null)
        return strWorkPath;
      if (strOS.startsWith("win")) 
        return "E:/home/appuser/work";
      else 
        return  "/home/appuser/work";
    }
    catch(Exception e) {
      return strWorkPath;
    }
  }
}
