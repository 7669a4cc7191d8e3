package pac1.Bean;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Imports the data of .csv files into a test run.
 */

public class ImportCSVDataUtility
{
  /**
   * Used as the program name passed to Getopt and as the class tag in every log call.
   */
  static String className = "ImportCSVDataUtility";
  private String endTime = "";
  private String trStartTime = "";
  private String trNumber = "";
  private String timeZone = "";
  private String importData = "";
  private String dateFormat = "";
  private String trCompletionTime = "";
  private String groupName = "";
  private String vectorName = "";
  private String groupDescription = "";
  /**
   * Sample interval in milliseconds. It is set from -i in seconds and also widens the read window
   * by one interval in the "Same time Zone" cases.
   */
  private int interval = 10*1000;      // in milliseconds

  /**
   * The end timestamp saved by the last getCSVDataReadingTimeCriteria call. It becomes the start
   * for the next file of the same group.
   */
  String prevFileEndTime = "";
  /**
   * Values are either an ArrayList of graph names or a String with the file's CSV error. A key
   * holds several names joined by '|' when files share the same graphs.
   */
  HashMap hMapForFileData = new HashMap();             // <fileName, arrayListForGraph>
  
  public CSVFileDataSettings ImportFileDataObj = new CSVFileDataSettings();
  private boolean isOverrideGDF = true;

  private ArrayList logFileList = new ArrayList();     // contains name of .csv file

  /**
   * Each element is a String[2] of {file name, status}. The list is static and shared by all
   * instances.
   */
  static ArrayList arrImportFileStatus = new ArrayList();

  /**
   * This is used to parsing the option and there argument
   * @param args
   * @param error
   * @return
   */
  public boolean parseOption(String[] args, StringBuilder error)
  {
    boolean isEndTimeSet = false, isTRStartTimeSet = false, isTRNumberstSet = false, isLogFileSet = false,
            isOverrideGDFSet = false, isTimeZoneSet = false, isImportDataSet = false, isDateFormatSet = false,
            isGroupNameSet = false, isVectorNameSet = false, isGroupDescSet = false, isIntervalSet = false;

    try
    {

      int option = 0;
      LongOpt[] longOpts = new LongOpt[12];

      longOpts[0] = new LongOpt("endTime", LongOpt.REQUIRED_ARGUMENT, null, 'e');
      longOpts[1] = new LongOpt("trStartTime", LongOpt.REQUIRED_ARGUMENT, null, 's');
      longOpts[2] = new LongOpt("trNumber", LongOpt.REQUIRED_ARGUMENT, null, 'n');
      longOpts[3] = new LongOpt("logFiles", LongOpt.REQUIRED_ARGUMENT, null, 'f');
      longOpts[4] = new LongOpt("timeZone", LongOpt.REQUIRED_ARGUMENT, null, 'z');
      longOpts[5] = new LongOpt("importData", LongOpt.REQUIRED_ARGUMENT, null, 'd');
      longOpts[6] = new LongOpt("dateFormat", LongOpt.REQUIRED_ARGUMENT, null, 'D');
      longOpts[7] = new LongOpt("groupName", LongOpt.REQUIRED_ARGUMENT, null, 'g');
      longOpts[8] = new LongOpt("vectorName", LongOpt.REQUIRED_ARGUMENT, null, 'v');
      longOpts[9] = new LongOpt("groupDescription", LongOpt.REQUIRED_ARGUMENT, null, 'a');
      longOpts[10] = new LongOpt("overrideGDF", LongOpt.REQUIRED_ARGUMENT, null, 'o');
      longOpts[11] = new LongOpt("interval", LongOpt.REQUIRED_ARGUMENT, null, 'i');


      String optString ="e:s:n:f:z:d:D:g:v:a:o:i:";
      Getopt getopt = new Getopt(className, args, optString, longOpts);

      while ((option = getopt.getopt()) != -1)
      {

        switch (option)
        {
          case 'e':
         //   get the argument of option -endTime
            endTime = getopt.getOptarg();

            if (!getAndCheckOptArg(isEndTimeSet, option,endTime, error))
              return false;   // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isEndTimeSet = true;
            break;

          case 's':
           //   get the argument of option -startTime
            trStartTime = getopt.getOptarg();
            if (!getAndCheckOptArg(isTRStartTimeSet, option,trStartTime, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isTRStartTimeSet = true;
            break;

          case 'n':
            //   get the argument of option -trNumber
            trNumber = getopt.getOptarg();
            if (!getAndCheckOptArg(isTRNumberstSet, option,trNumber, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isTRNumberstSet = true;
            break;


          case 'f':
             //   get the argument of option -logFiles
            String file = getopt.getOptarg();
            if (!getAndCheckOptArg(isLogFileSet, option,file, error))
              return false;     // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            // isLogFileSet is never set, so -f may be given several times, one file each time.
            // Empty names are not added.
            if (!file.equals("")) logFileList.add(file);

            break;


          case 'g':
              //   get the argument of option -groupName
            groupName = getopt.getOptarg();
            if (!getAndCheckOptArg(isGroupNameSet, option,groupName, error))
              return false;     // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isGroupNameSet = true;
            break;

           case 'i':
              //   get the argument of option -i
              try
              {
                // -i is given in seconds. "-i 5" becomes 5,000 ms.
                String interval1 = getopt.getOptarg();
                if (!getAndCheckOptArg(isIntervalSet, option,interval1, error))
                  return false;     // checking whether argument is appearing more than one time and in between also checking that it is valid or not.

                    // taking the interval time as seconds and assigning it to milisecond
                  interval = Integer.parseInt(interval1)*1000;

                  isIntervalSet = true;
                 break;
              }
              catch(Exception e){
                // A non-numeric interval restores the 10 s default and fails the parse.
                interval = 10*1000;   // default interval time is 10 sec
                return false;
              }
              
          case 'v':
            //   get the argument of option -vectorName
            vectorName = getopt.getOptarg();
            if (!getAndCheckOptArg(isVectorNameSet, option,vectorName, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isVectorNameSet = true;
            break;


          case 'a':
              //   get the argument of option -groupDescription
            groupDescription = getopt.getOptarg();
            if (!getAndCheckOptArg(isGroupDescSet, option,groupDescription, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isGroupDescSet = true;
            break;


          case 'z':
              //   get the argument of option -timeZone
              // EX. 1:NA
              // EX. 2:same
              // EX. 3:ahead:0:10:50
              // EX. 3:behind:0:10:50
              // EX. 4:zone:US Central
            timeZone = getopt.getOptarg();
            if (!getAndCheckOptArg(isTimeZoneSet, option,timeZone, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isTimeZoneSet = true;
            break;


          case 'd':
             // Examples for import data option
             // 0
             // 1:pct:50
             // 2:spec_time:10:10:00

              //   get the argument of option -importData
            importData = getopt.getOptarg();
            if (!getAndCheckOptArg(isImportDataSet, option,importData, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isImportDataSet = true;
            break;


          case 'D':
              //   get the argument of option -dateFormat
            dateFormat = getopt.getOptarg();
            if (!getAndCheckOptArg(isDateFormatSet, option,dateFormat, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.
            isDateFormatSet = true;

            break;

          case 'o':
              //   get the argument of option -o
              String override = getopt.getOptarg();

            if (!getAndCheckOptArg(isOverrideGDFSet, option,override, error))
              return false;    // checking whether argument is appearing more than one time and in between also checking that it is valid or not.

            // Overriding is on by default; the value "false" turns it off.
            isOverrideGDF = !override.equals("false");
            isOverrideGDFSet = true;
            break;

          // Getopt returns '?' for an unknown option or a missing argument, and it prints its own
          // message.
          case '?':
            return false;
        }
      }

      if (endTime == null || endTime.equals(""))
      {
         error.append("Test Run end time time should not be null or empty");
         return false;

      }

     if(trStartTime == null || trStartTime.equals("")){
        error.append("TestRun start time should not be null or empty");
         return false;
                   
     }

     // convert to milisecond for getting elaspedtime and starttime
     long trendTime = convertIntoMiliSecWithCalender(endTime, "MM/dd/yy:HH:mm:ss");
     long trstartTime = convertIntoMiliSecWithCalender(trStartTime, "MM/dd/yy:HH:mm:ss");
     // Both times use "MM/dd/yy:HH:mm:ss". An end time that fails to parse counts as 0, which
     // makes the elapsed time negative and is rejected below.
     long trelasepedTime = trendTime - trstartTime;

     // The elapsed time is kept as text and is turned back into milliseconds with
     // converStringToMilisecond wherever a window is built.
     ImportFileDataObj.setTRElapsedTime(rptUtilsBean.convMilliSecToStr(trelasepedTime));

     if ((trelasepedTime == 0) || (trelasepedTime < 0))
     {
       error.append("Test Run elasped time should not be zero");
       return false;
     }

     if (trNumber == null || trNumber.equals("")){
       error.append("TestRun number should not be null or empty");
       return false;
     }

     if (dateFormat == null || dateFormat.equals(""))
     {
       error.append("dateFormat should not be null or empty");
       return false;
     }
     
     if (groupName == null || groupName.equals(""))
     {
       error.append("Group Name should not be null or empty");
       return false;
     }

     if (groupDescription == null || groupDescription.equals("")) {
       error.append("Group description should not be null or empty");
       return false;
     }

     if (vectorName == null || vectorName.equals(""))     {
       error.append("TestRun ectorName should not be null or empty");
       return false;
     }

     if(logFileList.size() == 0){
       error.append("Atleast one file should be given");
       return false;
     }

    //  if the time zone or importData is not define
     if(timeZone == null || timeZone.equals("")) timeZone = "1:NA";
     // The defaults are filled in before setTimeZoneValues and setImportData run, so both always
     // see a value.
     if(importData == null || importData.equals("")) importData = "0:NA";

     // The settings object is filled only after every required option has passed its check.
     ImportFileDataObj.setListOfImportedFiles(logFileList);
     ImportFileDataObj.setTRStartTime(trStartTime);
     ImportFileDataObj.setTRCompletionDateTime(endTime);
     ImportFileDataObj.setDateFormat(dateFormat);
     ImportFileDataObj.setGroupName(groupName);
     ImportFileDataObj.setGroupDesc(groupDescription);
     ImportFileDataObj.setVectorName(vectorName);

     // setting up timezone in CSVFileDataSettings
     if(!setTimeZoneValues(error))  return false;

     // setting up import data in CSVFileDataSettings
     if(!setImportData(error)) return false;
       
    } // catch  outer try block
    catch (Exception e)
    {

        error.append("Exception caught in parsing argument.");
        e.printStackTrace();
        Log.stackTraceLog(className, "setTimeZoneValues", "", "", "Exception caught in parseOption." , e);
        return false;
    }

    return true;
  }


  /**
   * Set the time zone option into CSVFileDataSettings variable
   * @param error
   * @return
   */
   public boolean setTimeZoneValues(StringBuilder error){

     try{
       
      // Only the first character selects the mode. The default "1:NA" therefore gives "Synchronize
      // with test start time".
      if(timeZone.startsWith("1")){
        ImportFileDataObj.setTimeZone("Synchronize with test start time");
      }
      else if(timeZone.startsWith("2")){
        ImportFileDataObj.setTimeZone("Same time Zone");
      }
      else if(timeZone.startsWith("3")){
         String[] temp ;
         String value ="";

         temp = timeZone.split(":");

         // "3:ahead:0:10:50" splits into exactly five parts, and the last three are hours, minutes
         // and seconds.
         if(temp.length != 5){
           error.append("For Offset the format should be 3:ahead/behind:HH:mm:ss");
           return false;
         }


         // "behind" is stored as 1 and "ahead" as 0. getCSVDataReadingTimeCriteria subtracts or
         // adds the offset according to this value.
         if(temp[1].equalsIgnoreCase("behind")){
           ImportFileDataObj.setUserDefinedTimeZoneAddorUpdate(1);    // update the setting for (-)
        }
         else if(temp[1].equalsIgnoreCase("ahead")){ // means the time selected is greater than test run time, so we add the user entered time with file time
           ImportFileDataObj.setUserDefinedTimeZoneAddorUpdate(0); // update the setting for (+)
         }
         else{
           error.append("Value should be ahead/behind with given time.");
           return false;
         }
        
         ImportFileDataObj.setTimeZone("Synchronize with test start time (With offset)");
         // Example: "3:ahead:0:10:50" gives "0:10:50", which is 650,000 ms.
         value = temp[2] +":"+ temp[3] +":"+ temp[4];
         value = value.trim();
       // convert requried in milisecond
         Date userEnteredDate = new Date(getMiliSecondFromString(value));
         ImportFileDataObj.setUserDefinedTimeInString(value);
         ImportFileDataObj.setUserDefinedTime(userEnteredDate);


       }
       else if(timeZone.startsWith("4"))
       {
         String[] temp = timeZone.split(":");

        // for the option 4,we take information user has entered ie. 4:zone:US Central
        if(temp.length <= 2){
           error.append("The timezone option should be 4:zone:value");
           return false;
        }

        if(!temp[1].equalsIgnoreCase("zone")){
          error.append("The timezone option should be 4:zone:value");
          return false;
        }

        // 7 is the length of "4:zone:". The rest is kept whole, so a zone value may contain ':'.
        ImportFileDataObj.setTimeZone(timeZone.substring(7, timeZone.length()));
      }
      else {
         error.append("The given option for time zone should be 1/2/3/4:ahead/behind:HH:mm:ss");
         return false;
      }
      }
     catch(Exception e){
       error.append("Exception caught in parseOption setTimeZoneValues parsing.");
       Log.stackTraceLog(className, "setTimeZoneValues", "", "", "Exception caught in parseOption setTimeZoneValues parsing.", e);
       return false;
     }

     return true;
  }


  /**
   * Set the import data option into CSVFileDataSettings variable
   * @param error
   * @return
   */
   public boolean setImportData(StringBuilder error)
   {
     try{
       String[] temp;


     // Only the first character picks the option. The default "0:NA" imports the whole data.
     if(importData.startsWith("0")) {
       ImportFileDataObj.setImportOption(0); // whole data
     }
     else if(importData.startsWith("1")) {
       temp =  importData.split(":");

       if(temp.length != 3){
         error.append("For import data option format should be 1:pct:50");
         return false;
       }

       if(temp[1].equalsIgnoreCase("pct")){    // 1:pct:60
         double importPercentage = Double.parseDouble(temp[2].trim());
         // The value may have decimals. It is stored as the trimmed text, and the time window
         // reads it back with Double.parseDouble.
         if(importPercentage > 100){
           error.append("Percentage cannot be more than 100");
           return false;
         }
         else if(importPercentage < 1){
           error.append("Percentage cannot be less than 1.00");
           return false;
         }

         ImportFileDataObj.setImportOption(1);
         ImportFileDataObj.setImportPercentage(temp[2].trim());
       }
       else{
         error.append("For import date format should be 1:pct:50");
         return false;
       }
     }
     else if(importData.startsWith("2")){
        ImportFileDataObj.setImportOption(2);    // user specified time

        // Option 2 does not use a percentage. "50" is only filled in.
        ImportFileDataObj.setImportPercentage("50");

        temp = importData.split(":");

        if(temp.length != 5){
          error.append("For Offset the format should be 2:spec_time:HH:mm:ss");
          return false;
        }

        // substring(12) drops "2:spec_time:". Example: "2:spec_time:10:10:00" gives "10:10:00",
        // which is 36,600,000 ms.
        if(temp[1].equalsIgnoreCase("spec_time"))
        {
            // saving whole user entered  value
          String importDuration_String = importData.substring(12, importData.length()).trim();
          Date importDuration = new Date(getMiliSecondFromString(importDuration_String));

          ImportFileDataObj.setImportTimeInString(importDuration_String);
          ImportFileDataObj.setImportDuration(importDuration);       // this is user entered time
        }
        else{
          error.append("the value given in 2:spec_time:HH:mm:ss is in wrong format");
          return false;
        }
     }
     }   // end of try block
     catch(Exception e){
      error.append("Exception caught in parseOption import data type.");
      e.printStackTrace();
      Log.stackTraceLog(className, "setTimeZoneValues", "", "", "Exception caught in parseOption setTimeZoneValues parsing.", e);
      return false;
     }

      return true;
  }

   /**
    * Get the time in milisecond for given string
    * @param dateString
    * @param dateFormat
    * @return
    * @throws Exception
    */
  public long convertIntoMiliSecWithCalender(String dateString, String dateFormat) throws Exception {
     // An unparseable date is only logged, and 0 is returned.
     long timeMilli = 0;
     try {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        
        Date date = sdf.parse(dateString);

        calendar.setTime(date);
        timeMilli = calendar.getTimeInMillis();

     } catch (Exception e) {
        Log.debugLog(className, "convertIntoMiliSec", "", "", "Exception getting in convert time: " + dateString + " to milsec,dateformat=" + dateFormat);
     }

     return (timeMilli);
  }


   /**
     * Check whether argument is repeated more than one time or not ,so also checking whether argument is valid
     * through value of variable, if valid returns true else return false
     */
 private boolean getAndCheckOptArg(boolean isOptSet, int optionName, String optionarg, StringBuilder error)
  {
    // Only a repeated option makes this return false. optionName is the option character as an
    // int, so a second -e reports "Duplicate 101 option.".
    if (isOptSet)
    {
      error.append("Duplicate " + optionName + " option.");
      return false;
    }
    
    if (optionarg == null || optionarg.startsWith("-"))
    error.append("Invalid option argument - " + optionarg + ", for option " + optionName);
     
    return true;
  }


  /**
   * get the miliseconds for given string
   * @param date
   * @return
   */
public long getMiliSecondFromString(String date) {
     String arrDateString[];
     long miliSec =0;

     // "HH:mm:ss" is turned into milliseconds with no range checks. Example: "01:02:03" gives
     // 3,723,000. Fewer than three fields throw.
     arrDateString = date.split(":");

    miliSec  = Long.parseLong(arrDateString[0]) *1000*60*60       // HH
			     + Long.parseLong(arrDateString[1]) *1000*60      // mm
			     + Long.parseLong(arrDateString[2]) * 1000 ; //   ss;

    return miliSec;
  }

 
 /**
  * reading the files and getting its graph name
  * @param error
  * @return
  */
  private boolean getGraphDetailsFromFiles(StringBuilder error)
  {
      Log.debugLog(className, "getGraphDetailsFromFiles", "", "", "Method Called.");

      for(int fileIndex=0; fileIndex < ImportFileDataObj.getListOfImportedFiles().size(); fileIndex ++ )
      {
        // A new CSVFileData is created for each listed file. Its CSV error text is empty when the
        // file is readable.
        CSVFileData fileD = new CSVFileData(ImportFileDataObj.getListOfImportedFiles().get(fileIndex).toString());

        // checking file is correct or not. IF getParseError = "" means no error
       if(fileD.getCSVError().toString().equals(""))
       {
        // A readable file without graph names gets no map entry, so it takes no further part in
        // the import.
        String[] graphNameArrays = fileD.getArrGraphNames();
        if(graphNameArrays != null){
          ArrayList graphNames = new ArrayList(Arrays.asList(graphNameArrays));   //Converting the string array to ArrayList

            // if same file and its graph is present. so does not put into HashMap
            if(!checkInHashMap(hMapForFileData, graphNames, ImportFileDataObj.getListOfImportedFiles().get(fileIndex).toString())){
              hMapForFileData.put(ImportFileDataObj.getListOfImportedFiles().get(fileIndex).toString(), graphNames);
            }
            Log.debugLog(className, "getGraphDetailsFromFiles", "", "", "File = "+ImportFileDataObj.getListOfImportedFiles().get(fileIndex).toString()+" and its data Added into HashMap");
        }
       }
       else{
         Log.errorLog(className, "getGraphDetailsFromFiles", "", "", "Eroor:" +fileD.getCSVError().toString());
         // Unreadable files are kept with their error String as the value. checkInHashMap and the
         // status report depend on that type.
         hMapForFileData.put(ImportFileDataObj.getListOfImportedFiles().get(fileIndex).toString(), fileD.getCSVError().toString());
       }
      }
      return true;
  }

  /**
   * check the file and its graph in HashMap
   * @param hm
   * @param list
   * @return
   */
  public boolean checkInHashMap(HashMap hm, ArrayList list, String fileName){
    Log.debugLog(className, "checkInHashMap", "", "", "Method called");

    // Map values are either an ArrayList of graph names or a String holding the file's CSV error.
    for (Map.Entry entry : (Set<Map.Entry>)hm.entrySet())
    { 
      // Entries whose value is a String are error files. They never take part in matching.
      if(entry.getValue().getClass().toString().indexOf("String") > -1 )
        continue;   // error file

      else if (compareArrayList((ArrayList)entry.getValue(), list))
      {
            // A file with the same graph set as an existing entry is merged into it under the key
            // "old|new". A third file gives "a|b|c".
            hm.put(entry.getKey() + "|" + fileName, entry.getValue());

            // The method returns right after changing the map, so the iteration never continues
            // over a changed map.
            hm.remove(entry.getKey());

            return true;
      }
    }
   
    return false;
  }

  /**
   * used to compare the list, if equal return true else false
   * @param list1
   * @param list2
   * @return
   */
  private boolean compareArrayList(ArrayList list1, ArrayList list2) {
    Log.debugLog(className, "compareArrayList", "", "", "Method called");

    String localObject;

    // The comparison ignores order: the sizes must match and every trimmed item of list1 must
    // occur in list2. Items are not counted, so ["a","a","b"] matches ["a","b","b"].
    if (list1.size() != list2.size()) {
      return false;
    }

    for (int i = 0; i < list1.size(); i++) {
      localObject = list1.get(i).toString().trim();
      if (!list2.contains(localObject)) {
        return false;
      }
    }
    return true;
  }

 
  private boolean startProcessToImportFile(StringBuilder error){
    Log.debugLog(className, "ImportExternalData", "", "", "Method called");

    ArrayList fileNameWithGraph = null;
    String fileName = "";
    String gdfObjectName = "";
    
    String groupNameInput = ImportFileDataObj.getGroupName();
    String groupDescInput = ImportFileDataObj.getGroupDesc();
    String vectorNameInput = ImportFileDataObj.getVectorName();

    if (!valMergeGroupName(groupNameInput, "Group", error))         return false;    // validation of group name
    if (!valMergeGroupName(vectorNameInput, "Vector", error)) return false;    // validation of vector name

    // Descriptions longer than 128 characters are rejected. Names are limited to 64 characters by
    // valMergeGroupName.
    if (groupDescInput.length() > 128) {
      error.append("Group description can't be greater than 128 characters.");
      return false;
    }


    String graphNameListTemp = "";
    ArrayList listOfFilesWithTheirGraphs = new ArrayList();        // this variable store the file and its graphs

    // Processing for that file whose graph are selected
    Iterator it = hMapForFileData.keySet().iterator();

    while (it.hasNext())
    {
      // HashMap keys come in no fixed order, so the order of groups in the merged columns is not
      // fixed either.
      fileName = it.next().toString();
      if (!(hMapForFileData.get(fileName) instanceof ArrayList)) continue;   // error file: its status comes from its CSV error

        // creating with object to fill with file and its graph taken for importing data
      fileNameWithGraph = new ArrayList();
      fileNameWithGraph.add(fileName);

      ArrayList localArrayList = (ArrayList)hMapForFileData.get(fileName);
      graphNameListTemp = "";

      for (int indexx = 0; indexx < localArrayList.size(); indexx++)
      {
        String graphNameLocal = localArrayList.get(indexx).toString().trim();

        // each graph is formed as name|times|name and separated by comma
          graphNameListTemp = graphNameListTemp + graphNameLocal + "|times|"+ graphNameLocal + ",";
      }
      
         // removing comma
        if(graphNameListTemp.contains(","))
        {
            // Only the trailing comma is removed. A graph list that was empty stays "".
            graphNameListTemp = graphNameListTemp.substring(0, graphNameListTemp.lastIndexOf(","));
        }
      
       fileNameWithGraph.add(1, graphNameListTemp);

        // Groups with no graphs are dropped. If none remain, the import stops below.
        if(!fileNameWithGraph.get(1).toString().trim().equals("")){// only adding into object those files whose graphs are seleected
          listOfFilesWithTheirGraphs.add(fileNameWithGraph);
        }
        
       Log.debugLog(className, "startProcessToImportFile", "", "", "File = "+ fileName +" processed and its data = "+ graphNameListTemp);
    }

    // if no file selected cart to import
    if(listOfFilesWithTheirGraphs.size() == 0){
        error.append("Either file(s) is corrupted or No Graph(s) is selected so cannot import data.");
        return false;
    }
  
    // list containing selected graph by user
    String[] temp;
    ArrayList SelectedGraphsList = new ArrayList();
 
    for(int index = 0; index < listOfFilesWithTheirGraphs.size(); index++)
    {
      String graphs = ((ArrayList)listOfFilesWithTheirGraphs.get(index)).get(1).toString();
      if(graphs.contains(","))
      {
        temp = graphs.split(",");
        
        for(int indexTemp=0; indexTemp< temp.length; indexTemp++)
        {
          // Only the graph name before the first '|' is collected for matching against existing
          // GDFs.
          SelectedGraphsList.add(temp[indexTemp].substring(0, temp[indexTemp].indexOf("|")));
        }
      }
      else
      {
        SelectedGraphsList.add(graphs.substring(0, graphs.indexOf("|")));
      }
    }


    //  whether Gdf created for same graph. If same then take graph from that gdf otherwise create a new with
    GdfDTO gdfObjectIP = new GdfDTO();
    // Only GDFs with the "ed_" prefix are looked up. New GDFs are named "ed_" followed by the
    // group name.
    gdfObjectIP.gdfPrefix = "ed_";
    GdfDTO gdfObjectOP = new GDFBean().getGDFData(gdfObjectIP);
    ArrayList gdfNameTemp = gdfObjectOP.GdfData;
    ArrayList gdfNameList = new ArrayList();

    // creating gdf list so that file and gdf for all file can be checked
    for(int i=0; i<gdfNameTemp.size(); i++)
    {
       gdfNameList.add(gdfObjectOP.GdfData.get(i).gdfName);
       Log.debugLog(className, "startProcessToImportFile", "", "", "GDF = "+ gdfObjectOP.GdfData.get(i).gdfName +" Added to list");
    }

   
    gdfObjectName = getGDFNameFromGDFdtoObject(SelectedGraphsList, gdfObjectOP);

     if(gdfObjectName == null)
     {
      Log.debugLog(className, "startProcessToImportFile", "", "", "GDF for the given file not exists already");
    }
    else {
       Log.debugLog(className, "startProcessToImportFile", "", "", "GDF already exists with name = " + gdfObjectName);
    }

    String gdfID = "-1";
    
    if(!gdfObjectName.equals(""))
    {
      // The '|' must be escaped because split takes a regex. temp1[1] is the group id of the
      // matching GDF.
      String[] temp1 =gdfObjectName.split("\\|");
       gdfObjectName = temp1[0];
      
       gdfID = temp1[1];
    }
    
    ImportFileDataObj.setListOfFilesWithGraphs(listOfFilesWithTheirGraphs);
    ImportFileDataObj.setListOfGraphsSelectedToImport(SelectedGraphsList);

    // With an existing GDF and override on, its id is reused. Otherwise a new "ed_" GDF is
    // created, and the group name must not already be taken.
    if(! gdfObjectName.equals(""))  // GDF exists
    {
      if(isOverrideGDF)
      {
        ImportFileDataObj.setGDFName(gdfObjectName);

          // gdfID return value is -1 if gdf is new
        if(!applyImportingExternalData(groupNameInput, SelectedGraphsList, groupDescInput, listOfFilesWithTheirGraphs, Integer.parseInt(gdfID),  error))
          return false;
      }
      else{
        if(gdfNameList.contains("ed_"+groupNameInput)){
           error.append("This Group already exist. Please enter different Group name.");
           return false;
        }

        ImportFileDataObj.setGDFName("ed_"+groupNameInput);
        if(!applyImportingExternalData(groupNameInput, SelectedGraphsList, groupDescInput, listOfFilesWithTheirGraphs, -1,  error))  return false;
      }
    }
    else if(gdfObjectName.equals(""))  // GDF does not exists. Creating a new one
    {
      if(gdfNameList.contains("ed_"+groupNameInput)){
         error.append("This Group already exist. Please enter different Group name.");
         return false;
      }

      ImportFileDataObj.setGDFName("ed_"+groupNameInput);
      if(!applyImportingExternalData(groupNameInput, SelectedGraphsList, groupDescInput, listOfFilesWithTheirGraphs, -1,  error)) return false;
    }


     return true;
  }


  /**
   * import the given file
   * @param groupName
   * @param selectedGraphs
   * @param groupDesc
   * @param fileWithGraphList
   * @param gdfId
   * @param error
   * @return
   */
  public boolean applyImportingExternalData(String groupName, ArrayList selectedGraphs, String groupDesc, ArrayList fileWithGraphList, int gdfId,  StringBuilder error)
  {
      Log.debugLog(className, "applyImportingExternalData", "", "", "Method called");
    try
    {
     // creating GDFData object
      GdfDTO gdfDTOObject = new GdfDTO();
      gdfDTOObject.gdfPrefix = "ed_";

      GDFBean gdfBeanObject = new GDFBean();
      ArrayList gdfDataList = new ArrayList();  // this is used to know which gdf is currently created
      GDFData GDFDataObject = new GDFData();

 
      GDFDataObject.gdfName = "ed_"+groupName;     // groupName with prefix
      // The graph count comes from the selected graphs, not from the entries added below.
      GDFDataObject.graphCount = selectedGraphs.size() +"";
      
      // A blank description falls back to the group name.
      if(!groupDesc.trim().equals("")){
        GDFDataObject.groupDescription = groupDesc;
      }
      else {
        GDFDataObject.groupDescription = groupName;
      }

      GDFDataObject.groupName  = groupName;
      GDFDataObject.groupType  = "vector";

      ArrayList graphDataList = GDFDataObject.GDFGraphData;
      
      String[] temp;
      for(int index =0 ; index < fileWithGraphList.size(); index ++){
        String file = ((ArrayList)fileWithGraphList.get(index)).get(1).toString();   // name|times|description,...

        temp = file.split(",");

        for(int index1 = 0; index1 < temp.length; index1++){
          // Each graph entry is "name|type|description". split takes a regex, so the pipe must be
          // escaped.
          String[] temp1 = temp[index1].split("\\|");

          GDFGraphData gpSelected = new GDFGraphData();
          gpSelected.graphName = temp1[0].trim().toString();      // graph which is selected
          gpSelected.graphDataType = temp1[1].trim().toString();
          gpSelected.graphDescription = temp1[2].trim().toString();   // graph description
          
          graphDataList.add(gpSelected);
        }
      }

      GDFDataObject.GDFGraphData = graphDataList;
      gdfDataList.add(GDFDataObject);

      gdfDTOObject.GdfData = gdfDataList;
      
      String gdfName = "-1";  // gdf id

    // checking of GDF created or not
      if(gdfId == -1){ // new GDF is created
         // A GDF id of -1 means no matching GDF exists, so a new one is created. The string it
         // returns is parsed as the group id below.
         gdfName = gdfBeanObject.createExternalMonitorGDF(gdfDTOObject);
     }
      else{   // already created GDF
         gdfName = gdfId+"";
     }
                                                      // now data for the selected graph
     HashMap hashMapObj = ImportCSVDataStart(Integer.parseInt(gdfName));


        // storing file and its status. arrImportFileStatus is static list so it is accessible anywhere
     for(int index =0 ; index < ImportFileDataObj.getListOfImportedFiles().size(); index ++)
     {
       String[] localArray = new String[2];
       localArray[0] = ImportFileDataObj.getListOfImportedFiles().get(index).toString().trim();  // file name with path

         CSVFileData fileSt = new CSVFileData(ImportFileDataObj.getListOfImportedFiles().get(index).toString());

       if(!fileSt.getCSVError().equals(""))
          localArray[1] = fileSt.getCSVError();
       // file has data (no error ) for selected graph and bounded b/w test start and end time
        else if(hashMapObj != null && !hashMapObj.containsKey(localArray[0].trim()))
        {
           localArray[1] = "File processed successfully";
        }
        else if(hashMapObj != null)
          localArray[1] = hashMapObj.get(localArray[0].trim()).toString().trim();   // if file has no selected graph data then it will get  error status of fileName
        else {// may be hahmap is crashed
           localArray[1] = "ERROR File may not processed. Date and time of file may not be correct.";
        }

       // arrImportFileStatus is static, so rows from earlier imports in the same JVM stay in the
       // list and are printed again.
       arrImportFileStatus.add(localArray);

     }

      showFileStausMessage(arrImportFileStatus);
    
     return true;
    }

    catch(Exception e)
    {
      error.append(e.toString());
      return false;
    }
  }

  public void showFileStausMessage(ArrayList arrImportFile){
    Log.debugLog(className, "setMainPanelForFileStausInImportData", "", "", "Method Called.");

    String fileName = "";
    String status = "";

    for (Iterator localIterator = arrImportFile.iterator(); localIterator.hasNext();)
    {
      Object localObject = localIterator.next();

      String[] temp = (String[])localObject;

      // The exact text "File processed successfully" marks success. Every other status is logged
      // as an error.
      if(temp[1].equals("File processed successfully")){
        fileName = temp[0];
        status = temp[1];
        Log.debugLog(className, "showFileStausMessage", "", "", "File = " + fileName + " Status = " + status);
      }
      else{
        fileName = temp[0];
        status = temp[1];
        Log.errorLog(className, "showFileStausMessage", "", "", "File = " + fileName + " Status = " + status);
      }

    }

    }


  /**
   * shorting the files based on their end timestamp
   * @param arr
   * @return
   */
    public static ArrayList SortArrayListObjects(ArrayList arr) {
          String[] temp;
        String[] temp2;

        try{
     Log.debugLog(className, "SortArrayListObjects", "", "", "Method Called.");
    for(int i = 0; i < arr.size(); i++) {
            // This is a selection sort on element [1] of each String[], parsed as a long in
            // milliseconds. Smallest values come first. It takes O(n²) comparisons.
            int minIndex = i;
            // Find the minimum element
			  for(int j = i+1; j < arr.size(); j++)
			  {
                            temp = (String[])arr.get(minIndex);
                            temp2 = (String[])arr.get(j);
                   // Any element that is not a number throws. The list is then returned in
                   // whatever order it had reached.
                   if(Long.parseLong(temp[1]) > Long.parseLong(temp2[1]))
                     minIndex = j;
			  }

           // Swap the elements
           if(minIndex != i) {
             Object dtoTemp = arr.get(minIndex);
            arr.set(minIndex, arr.get(i));
            arr.set(i, dtoTemp);
    }
  }
    return arr;
    }

    catch(Exception e)
    {
      Log.errorLog(className, "SortArrayListObjects", "", "", "Shorting not done.");
      return arr;
    }
         
  }


    /**
     * return the files in accending order i.e. one came first will have lower file index
     * @return
     */
    public ArrayList getSortedFileArrayList(){

     try{
         Log.debugLog(className, "getSortedFileArrayList", "", "", "Method Called.");
         ArrayList lisOfFiles = new ArrayList();
         ArrayList SortedLisOfFiles = new ArrayList();
         
         String fileName ="";
         String graphs = "";
         
     Log.debugLog(className, "getSortedFileArrayList", "", "", ImportFileDataObj.getListOfFilesWithGraphs().size() + " =  ImportFileDataObj.getListOfFilesWithGraphs().size()");  
     for(int i =0 ; i < ImportFileDataObj.getListOfFilesWithGraphs().size(); i++ )
    {
       lisOfFiles = (ArrayList)ImportFileDataObj.getListOfFilesWithGraphs().get(i);     // this list contains filesName and its graphs
       fileName = lisOfFiles.get(0).toString();
       graphs = lisOfFiles.get(1).toString();
       
        // Entries holding several file names are sorted by the timestamp on each file's last line.
        // An entry with one file is copied as it is, without reading the file.
        String localTempListOfFileName[] = fileName.split("\\|");

        // if there are multiple file for selected graphs
          ArrayList localTempListOfFiles = new ArrayList();
          String[] tempData;
          ArrayList localTempListOfFile = new ArrayList();
   if(localTempListOfFileName.length  != 1)
    {
         for(int index = 0; index< localTempListOfFileName.length; index ++)
         {
          fileName = localTempListOfFileName[index].trim();
          CSVFileData fileData = new CSVFileData();

         // check for file formatting and validate date-time of file
         String fileEndTimeStamp = fileData.getlastLine(new File(fileName)).trim();
         
         // A file whose last line is empty, has fewer than two comma fields, or cannot be parsed
         // is left out of its group.
         if(!fileEndTimeStamp.equals(""))
         {
         tempData = rptUtilsBean.strToArrayData(fileEndTimeStamp,",");
         
         if(tempData.length < 2){
          Log.errorLog(className, "getSortedFileArrayList", "", "", "File " + fileName+" date format is not correct.");
          continue;
        }
         
         // Fields 0 and 1 of the last line are the date and the time, joined with a space to match
         // the "date HH:mm:ss" pattern.
         String fileEndTime = tempData[0] + " " + tempData[1];
         
       // converting to milisecond
         Calendar cal = Calendar.getInstance();
         // Only the date part of the user's format is kept, and the time is read as 24-hour
         // HH:mm:ss.
         String time[] = ImportFileDataObj.getDateFormat().split(" ");
         String dateContainTime = time[0] + " HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(dateContainTime);

        Date date = null;
           try {
             date = sdf.parse(fileEndTime);
             cal.setTime(date);
           }
           catch(Exception e)
           {   
              Log.errorLog(className, "getSortedFileArrayList", "", "", "Error in getting end date time of file " + fileName + ". File end date time may be in different format. File End Time = " + fileEndTime);
              continue;
           }
            long fileEndTimeMilisecond = cal.getTimeInMillis();

           // file name and its end time in milisecond
           String[] localTempFile = new String[2];
           localTempFile[0] = fileName;
           localTempFile[1] = fileEndTimeMilisecond+"";
           localTempListOfFiles.add(localTempFile);
       }
      }
         
        // sort the array list in accending order
        localTempListOfFiles = SortArrayListObjects(localTempListOfFiles);

        // append them with pipe. so that this file can be called together.
        StringBuffer localSortedString = new StringBuffer();

        // Names are joined with '|' in ascending end-time order, so the earliest-ending file is
        // read first.
        for(int temp1 = 0; temp1 < localTempListOfFiles.size(); temp1 ++)
        {
          String[] localtemp = (String[])localTempListOfFiles.get(temp1) ;

          if(temp1 == localTempListOfFiles.size() - 1)
            localSortedString.append(localtemp[0].trim());
          else
            localSortedString.append(localtemp[0].trim() +"|");
        }

        ArrayList tempLis = new ArrayList();
        tempLis.add(localSortedString.toString());
     
          tempLis.add(graphs);
          SortedLisOfFiles.add(tempLis);

      }
      else {  // only single file for selected graph
          localTempListOfFile.add(fileName);
          localTempListOfFile.add(graphs);

          localTempListOfFiles.add(localTempListOfFile);
          SortedLisOfFiles.add(localTempListOfFile);
      }

   }
    return SortedLisOfFiles;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getSortedFileArrayList", "", "", "Error in shorting array list of files.");
      return null;
    }
    }


    /**
     * Read and process the file
     * @param gdfId
     * @return
     */
 private HashMap ImportCSVDataStart(int gdfId)
{
  try
  {
      Log.debugLog(className, "ImportCSVDataStart", "", "", "Method Called. groupId = "+gdfId);
      HashMap localHashMap1 = new HashMap();

      String fileName = "";
      StringBuffer localStringBuffer = new StringBuffer();
      ArrayList listOfGraphsWithHeader = new ArrayList();
      String graphNamesList = "";
      ArrayList dataListOfAllFiles = new ArrayList();
      ArrayList dataListOfEachFile;                
      ArrayList expectedData;

         // getting the shorted list from all file(s)
       ArrayList listOfFilesWithTheirGraphs = getSortedFileArrayList();

       // getting number of file
        for(int i =0 ; i < listOfFilesWithTheirGraphs.size(); i++ )
        {
           // this list contains filesName and its graphs
           ArrayList lisOfFiles = (ArrayList)listOfFilesWithTheirGraphs.get(i);     
          
           // Each entry is {file names joined by '|', graph string}. Entries of any other size are
           // skipped.
           if(lisOfFiles.size() != 2) continue;  // no data or mal formation in file

           String fileNameLocal = lisOfFiles.get(0).toString();
           graphNamesList = lisOfFiles.get(1).toString();
          
          // Several names appear here when checkInHashMap merged files that have the same set of
          // graphs.
          String localTempListOfFileName[] = fileNameLocal.split("\\|");
          
          // if there are multiple file for selected graphs
          dataListOfEachFile = new ArrayList();        // contain data from list of file for a selected graph
  
          for(int index = 0; index< localTempListOfFileName.length; index ++)
          {
            
            fileName = localTempListOfFileName[index].trim();
            Log.debugLog(className, "getSortedFileArrayList", "", "", "Parsing file = "+fileName);
            expectedData = null;
             // getting time criteria if mulitple file are selected. otherwise single call to getCSVDataReadingTimeCriteria is done
             ArrayList tempTimeCriteria = null;

               // getting the time according to whom data will be read
            if(localTempListOfFileName.length != 1)
            {
              // The first file of a group starts reading at its own first timestamp. Every later
              // file is called with isMultipleFiles true, so it starts at prevFileEndTime, the end
              // that the previous call saved. The files must therefore be visited in the sorted
              // order and without other calls in between.
              if(index == 0)  tempTimeCriteria = getCSVDataReadingTimeCriteria(ImportFileDataObj, fileName, false);
              else  tempTimeCriteria = getCSVDataReadingTimeCriteria(ImportFileDataObj, fileName, true);
            }
            else {
                   tempTimeCriteria = getCSVDataReadingTimeCriteria(ImportFileDataObj, fileName, false);
            }
                                                                                        //format name|times|description,...
             String[] arrGraphNameAndYesOrNo = rptUtilsBean.strToArrayData(graphNamesList,",");
             String[] grpNames = new String[arrGraphNameAndYesOrNo.length];
             String[] grpTypes = new String[arrGraphNameAndYesOrNo.length];

             ArrayList arrayGrpDataInfo = new ArrayList();    


             for(int temp = 0; temp< arrGraphNameAndYesOrNo.length; temp ++)
             {
               String[] localArray = rptUtilsBean.strToArrayData(arrGraphNameAndYesOrNo[temp],"|");
               // Entries that do not have exactly three '|' parts leave null slots in grpNames and
               // grpTypes.
               if(localArray.length != 3) 	continue;

                  String grpName = localArray[0];
                  String grpType = localArray[1];

                  // A graph entry "name|type|description" goes into the header list once per group,
                  // from the group's first file, as each group's columns are joined once.
                  if(index == 0)
                  {
                    grpNames[temp] = grpName;  
                    grpTypes[temp] = grpType;

                    listOfGraphsWithHeader.add(arrGraphNameAndYesOrNo[temp]);
                  }
                  else{
                    grpNames[temp] = grpName;
                    grpTypes[temp] = grpType;     // do not add in final list because this graph is already added
                  }
               }

              if(grpNames != null && arrayGrpDataInfo != null)
              {
                 arrayGrpDataInfo.add(grpNames);
                 arrayGrpDataInfo.add(grpTypes);

                 double[][] dataArrayFromTemplate = getCSVData(ImportFileDataObj, tempTimeCriteria, arrayGrpDataInfo, fileName);

                 // The file is recorded with an error message under its trimmed name.
                 // applyImportingExternalData reports that message as the file's status.
                 if(dataArrayFromTemplate == null) {
                    Log.errorLog(className, "ImportCSVDataStart", "", "", "No data match for selected graphs. Please check csv file.");
                    localHashMap1.put(fileName, "ERROR No data for selected graphs. File format may be different. Please check csv file.");
                    continue;
                 }
                 // as we hav mulitple file coming  file are merged.
                 dataListOfEachFile.add(dataArrayFromTemplate);
              }
           }


           // now with dataListOfEachFile create a final data list for each file group.
           double[][] expectedDataFinal = getMergeDoubleArray(dataListOfEachFile, true);

           // Within one group the files' rows were appended in time order. Null here means no file
           // of the group gave data, and the group is left out of the merged result.
           if(expectedDataFinal == null) {
             Log.errorLog(className, "ImportCSVDataStart", "", "", "No data match for selected graphs. Please check csv file.");
             continue;
           }

          // adding datafrom each file (name will have pipe)
          dataListOfAllFiles.add(expectedDataFinal);
      }

                  // mearging data from all file
             double[][] expectedDataFinal1 = getMergeDoubleArray(dataListOfAllFiles, false);
             // Across groups the data is joined column by column, one block of graphs per group.
             // An empty list of groups gives null, and then nothing is imported.
             if(expectedDataFinal1 == null) {
                 Log.errorLog(className, "ImportCSVDataStart", "", "", "No Data match for selected graphs. File date and time format may be different. Please check csv file/s.");
                 return null;
             }

             //  List appended as groupname, groupDescription, vectorName, graphnames
             ArrayList localList = new ArrayList();

             localList.add(ImportFileDataObj.getGroupName().trim());
             localList.add(ImportFileDataObj.getGroupDesc().trim());
             localList.add(ImportFileDataObj.getVectorName().trim());
             localList.add(listOfGraphsWithHeader);

            // The test run number must be numeric here, or the exception sends the method to
            // return null.
            ImportExternalCSVFileData obj = new ImportExternalCSVFileData(Integer.parseInt(trNumber));

            if(obj.importCSVData(gdfId, localList, expectedDataFinal1) == null)
                return null;
            Log.debugLogAlways(className, "ImportCSVDataStart", "", "", "Data is imported successfully in test run.");

                // The returned map lists only the files that failed. Null means nothing could be
                // imported at all.
                return localHashMap1;
        } 
        catch(Exception e) 
        {
          Log.stackTraceLog(className, "ImportCSVDataStart", "", "", "Exception - ", e);
          return null;
        } 
     }


  /**
   * extract the graph data from file
   * @param startEndTime
   * @param graphName
   * @param fileName
   * @return
   */
   private double[][] getCSVData( CSVFileDataSettings ImportFileDataObj1, ArrayList<String> startEndTime, ArrayList<String[]> graphName, String fileName)
    {
        try
        {
          Log.debugLog(className, "getCSVData", "", "", "Method Called. timeCriteria = "+startEndTime);

          double[][] isImportDataForTimeCriteria = null;     // check is there  matching data for graph and timeIwndow, if not then no data was found

          // Only the date part of the user's format is kept, and the time is always read as
          // 24-hour HH:mm:ss. Example: "MM/dd/yyyy hh:mm" becomes "MM/dd/yyyy HH:mm:ss".
          String[] time = ImportFileDataObj1.getDateFormat().split(" ");
          String dateContainTime = time[0] + " HH:mm:ss";

          String timezoneFile = ImportFileDataObj1.getTRStartTime();
          // TimeZone.getTimeZone returns GMT for any ID it does not recognise. That includes the
          // fixed labels stored by setTimeZoneValues for options 1 to 3.
          String newtimezoneMachine = TimeZone.getTimeZone(ImportFileDataObj1.getTimeZone()).getID();
          // The test run start text is used only as a pattern here. The zone of a new
          // SimpleDateFormat is the JVM default zone, whatever the pattern is.
          String oldTimezoneFile =  new SimpleDateFormat(timezoneFile).getTimeZone().getID();

          CSVFileData fileObj = new CSVFileData(interval, fileName, oldTimezoneFile, newtimezoneMachine, dateContainTime);
          isImportDataForTimeCriteria = fileObj.getGraphsDataByDuration(startEndTime, graphName);

         if (isImportDataForTimeCriteria != null)
         {
           return isImportDataForTimeCriteria;
         }
         else
         {
           Log.errorLog(className, "getCSVData", "", "", "No Data match for selected graphs. File Date and time format in file may be different. Please check csv file.");
           return null;
        }
      }
      catch (Exception localException)
      {
        Log.errorLog(className, "getCSVData", "", "", "Error in reading selected graphs data from file. File date and time format may be different. Please check csv file.");
      }
      return null;
    }




  public static double[][] appendSampleGraphs(double[][] paramArrayOfDouble1, double[][] paramArrayOfDouble2)
  {
    try 
    {
      Log.debugLog(className, "appendSampleGraphs", "", "", "Method Called.");
      if ((paramArrayOfDouble1 != null) && (paramArrayOfDouble2 != null)) 
      {
        // Rows of the second array follow the rows of the first. Example: 3 rows and 2 rows give
        // 5. Only the outer array is new; the row arrays are shared.
        double localObject1[][] = new double[paramArrayOfDouble1.length + paramArrayOfDouble2.length][];
        System.arraycopy(paramArrayOfDouble1, 0, localObject1, 0, paramArrayOfDouble1.length);
        System.arraycopy(paramArrayOfDouble2, 0, localObject1, paramArrayOfDouble1.length, paramArrayOfDouble2.length);

        return localObject1;
      } 
      else {
        // A null input yields the other input. Two nulls yield null.
        if (paramArrayOfDouble1 == null)
        {
          return paramArrayOfDouble2;
        }
        return paramArrayOfDouble1;
      }
    } catch (Exception localException) {
      Log.errorLog(className, "appendSampleGraphs", "", "", "Graph data merging not done.");
    }return null;
  }



  /**
   *  combine the graph of all file in one file
   * @param dataList
   * @param appendToAllFile
   * @return
   */
  public double[][] getMergeDoubleArray(ArrayList dataList, boolean appendToAllFile)
  {
    try 
    {
      Log.debugLog(className, "getMergeDoubleArray", "", "", "Method Called.");
      double[][] expectedDataFinal = null;
      int counter = 0;

      // Element 0 is taken as it is. Empty input returns null.
      for (int i = 0; i < dataList.size(); i++) {
        if (i == 0) 
        {
          expectedDataFinal = (double[][])dataList.get(i);
        } 
        else if (appendToAllFile)
        {
          expectedDataFinal = appendSampleGraphs(expectedDataFinal, (double[][])dataList.get(i));
        } 
        else
        {
          expectedDataFinal = appendDoubleArray(expectedDataFinal, (double[][])dataList.get(i));
        }
      }

      return expectedDataFinal;
    } 
    catch (Exception e) {
      Log.errorLog(className, "getMergeDoubleArray", "", "", "Graph data Merging not done. No data available for selected graphs. Please check csv file/s. ");
    }
    return null;
  }

  /**
   * append give file data of first file
   * @param paramArrayOfDouble1
   * @param paramArrayOfDouble2
   * @return
   */
  public static double[][] appendDoubleArray(double[][] paramArrayOfDouble1, double[][] paramArrayOfDouble2)
  {
    // Any exception, including an array with no rows, makes the method return null.
    try {
      Log.debugLog(className, "appendDoubleArray", "", "", "Method Called.");
      ArrayList localArrayList = new ArrayList();
      int i = 0;
      if (paramArrayOfDouble1.length > paramArrayOfDouble2.length) {
        i = paramArrayOfDouble1.length;
      }
      else
      {
        i = paramArrayOfDouble2.length;
      }

      double[][] arrayOfDouble3 = new double[i][];

      for (int j = 0; j < i; j++)
      {
          ArrayList localArrayList1 = new ArrayList();

        // Rows missing from the shorter array are filled with zeros, as many as row 0 of that
        // array holds. Example: {{1,2},{3,4},{5,6}} and {{7},{8}} give {{1,2,7},{3,4,8},{5,6,0}}.
        if (paramArrayOfDouble1.length > j) {
          for (int k = 0; k < paramArrayOfDouble1[j].length; k++) {
            localArrayList1.add(Double.valueOf(paramArrayOfDouble1[j][k]));
          }
        }
        else {
          // pad missing rows with zeros
          for (int k = 0; k < paramArrayOfDouble1[0].length; k++) {
            localArrayList1.add(Double.valueOf(0.0D));
          }
        }

        if (paramArrayOfDouble2.length > j)
        {
          for (int k = 0; k < paramArrayOfDouble2[j].length; k++)
          {
            localArrayList1.add(Double.valueOf(paramArrayOfDouble2[j][k]));
          }
        }
        else {
          for (int k = 0; k < paramArrayOfDouble2[0].length; k++) {
            localArrayList1.add(Double.valueOf(0.0D));
          }
        }

        localArrayList.add(localArrayList1);
      }

      for (int j = 0; j < localArrayList.size(); j++)
      {
        ArrayList localArrayList1 = (ArrayList)localArrayList.get(j);
        arrayOfDouble3[j] = new double[localArrayList1.size()];
        for (int k = 0; k < localArrayList1.size(); k++)
        {
          arrayOfDouble3[j][k] = Double.parseDouble(localArrayList1.get(k).toString());
        }
      }

      return arrayOfDouble3;
    } catch (Exception localException) {
    }
    return null;
  }



  // convert string to millisecond
public long converStringToMilisecond(String date) {
    Log.debugLog(className, "converStringToMilisecond", "", "", "Method called");
     
    String arrDateString[];
    long miliSec =0;
    
    // Same arithmetic as getMiliSecondFromString. The elapsed time string must hold at least three
    // ':'-separated fields.
    arrDateString = date.split(":");

   miliSec  = Long.parseLong(arrDateString[0]) *1000*60*60       // HH
			     + Long.parseLong(arrDateString[1]) *1000*60      // mm
			     + Long.parseLong(arrDateString[2]) * 1000 ; //   ss;

    return miliSec;
  }


 /**
  * An invalid pattern yields "" after logging the stack trace.
  */
 public String convertMiliSecondToDate(long miliSec, String dateformat) {
    try {
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        Calendar cal = Calendar.getInstance();        
        cal.setTimeInMillis(miliSec);
        return (sdf.format(cal.getTime()));
        
    } catch (Exception e) {
        Log.stackTraceLog(className, "convertMiliSecondToDate", "", "", "Exception - ", e);
        return ("");
    }
 }

/**
 * convert miliseconds to string
 * @param value
 * @param dateFormat
 * @return
 */
public String convertMilisecondToString(long value, String dateFormat){
    Log.debugLog(className, "convertMilisecondToString", "", "", "Method called");

    String timeInHHmmsss = "";
    try{

    // An invalid pattern yields "". Every caller treats "" as a format error.
    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(value);

    timeInHHmmsss =  sdf.format(cal.getTime());

  }
  catch(Exception e){
    Log.errorLog(className, "convertMilisecondToString", "", "", "Date and Time format in file may not correct in file. Please check csv file. ");
  }
  return timeInHHmmsss;
}

  /**
   * Retuen time list while reading the data
   * List contains {startTimeTograph, importAllowedTOgraph from startTOComplete|importAllowed|offsetTime|importCompleteTime
   * @param ImportFileDataObj
   * @param path
   * @param isMultipleFiles
   * @return
   */
  public ArrayList getCSVDataReadingTimeCriteria(CSVFileDataSettings ImportFileDataObj, String path, boolean isMultipleFiles)
  {

      try
      {
        Log.debugLog(className, "getCSVDataReadingTimeCriteria", "", "", "Method Called.");

        String startTimeTemplate = "";
        String completionTimeTemplate = "";
        // The returned list always has four strings in this order: the start timestamp, a
        // "true"/"false" flag, an offset in milliseconds, and the end timestamp. Null means the
        // window could not be worked out.
        ArrayList startEndTime = new ArrayList();     
        String timeZoneSelcted = "";

          startTimeTemplate = ImportFileDataObj.getTRStartTime();
          completionTimeTemplate = ImportFileDataObj.getTRCompletionDateTime();
          timeZoneSelcted = ImportFileDataObj.getTimeZone();    // user selected time zone
          int importOption = ImportFileDataObj.getImportOption();       //0=whole data//1=import percent of data//2=user specified time
          
          // converting start date input by user to milisecond
           SimpleDateFormat sdfInit = new SimpleDateFormat("MM/dd/yy:HH:mm:ss");
           Date startDateObjectMilisecond = null;
           Date endDateObjectMilisecond = null;
          try{
          // This pattern uses 24-hour HH, as parseOption does when it checks the same times.
          startDateObjectMilisecond = sdfInit.parse(startTimeTemplate);
          endDateObjectMilisecond = sdfInit.parse(completionTimeTemplate);
          
          Log.debugLog(className, "getCSVDataReadingTimeCriteria", "", "", "Setting TRStartTime = "+startDateObjectMilisecond+" and completion time = "+endDateObjectMilisecond);

          }
          catch(Exception e){
            Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Error in parsing date and time of test run.");
            return null;
          }

          long startTIme = startDateObjectMilisecond.getTime();
          long endTIme = endDateObjectMilisecond.getTime();
          
          CSVFileData fileObject = new CSVFileData(path);
          File f = new File(path);
          String startTimeStamp = "";
          String endTimeStamp = "";
          String fileStartTimeStamp = fileObject.getSecondLine(f);
          
            if(fileStartTimeStamp.trim().equals("")){
              Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time field in file can not empty.");
              return null;
            }

            // A line needs at least three comma fields: date, time and one value.
            String[] tempFileData = rptUtilsBean.strToArrayData(fileStartTimeStamp,",");
            if(tempFileData.length <= 2){
              Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Invalid date and time field in file. Please check csv file.");
              return null;
            }

           String fileStartTime = tempFileData[0] + " " + tempFileData[1];

          // getting file startTime
          Calendar cal = Calendar.getInstance();
          
          String time[] = ImportFileDataObj.getDateFormat().split(" ");
          String dateContainTime = time[0] + " HH:mm:ss";

          SimpleDateFormat sdf = new SimpleDateFormat(dateContainTime);
   
         Date date = null;
         try {
           date = sdf.parse(fileStartTime);
           cal.setTime(date);
         }
         catch(Exception e)
         {   
            Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Error in parsing file date and time format. fileStartDate = "+fileStartTime);
            return null;
         }
          long fileStartTIme = cal.getTimeInMillis();

        // getting file endTime for that file
         String fileEndTimeStamp = fileObject.getlastLine(new File(path));

          String[] tempFileData1 = rptUtilsBean.strToArrayData(fileEndTimeStamp,",");
         if(tempFileData1.length <= 2){    // month/date/year, hh:mm:ss,val
            Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Error in parsing file date and time format. fileEndTime = "+fileEndTimeStamp);
            return null;
          }

         String fileEndTime = tempFileData1[0] + " " + tempFileData1[1];

        // prevFileEndTime is instance state. It holds whatever the last call on this object saved,
        // so it only has meaning between consecutive files of one group.
        if(isMultipleFiles)
        {
          startTimeStamp = prevFileEndTime;     // this contains previous file's end time
        }
        if(!isMultipleFiles) {
          startTimeStamp = fileStartTime;    // for single file or first of multiple files
        }

        
        // checking start time
        if(timeZoneSelcted.trim().equals("Synchronize with test start time")) // followed by test start time , so change time and make the time start from the beginning
        {
           if(importOption == 0) // starting from begining of file
            {
                long endTime = fileStartTIme + converStringToMilisecond(ImportFileDataObj.getTRElapsedTime());    // calcuating endTime of whole test run
                endTimeStamp = convertMilisecondToString(endTime, dateContainTime);       // converting endTime to String

                if(endTimeStamp.equals("")){
                  Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
                  return null;
                }
              
              startEndTime.add(startTimeStamp);        // start time
              startEndTime.add( "false");
              startEndTime.add( "0");
              startEndTime.add( endTimeStamp);         // endTime craetion

              // This saved value becomes the start of the next file in the same group, so the next
              // file continues where this window ended.
              prevFileEndTime = endTimeStamp;    // saving current file endTime
              return startEndTime;
            }
            else if(importOption == 1)      // importing percentage of data
            {
              double percentage = Double.parseDouble(ImportFileDataObj.getImportPercentage());

            // The elapsed time is multiplied before dividing by 100 so that no milliseconds are
            // lost. Example: elapsed "01:00:00" is 3,600,000 ms, and 25% of it is 900,000 ms, so
            // the window ends 15 minutes after the file's first sample.
            long endTimeOfTestRun = fileStartTIme + (long)((converStringToMilisecond(ImportFileDataObj.getTRElapsedTime()) * percentage)/100);

            String endTimeStamp_SameZoneTime = convertMilisecondToString(endTimeOfTestRun, dateContainTime);       // end time for test run

            if(endTimeStamp_SameZoneTime.equals("")){
               Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
               return null;
            }

              startEndTime.add(startTimeStamp);
              startEndTime.add( "true");
              startEndTime.add( "0");
              startEndTime.add( endTimeStamp_SameZoneTime);


              // Unlike the other branches, this saves the file's own last timestamp, not the
              // computed end of the window.
              prevFileEndTime = fileEndTime;    // saving end time of the file itself
              return startEndTime;
            }

            else    // import user spcefied time
            {
              long userDuration = converStringToMilisecond(ImportFileDataObj.getImportTimeInString());
              long finalEndTime = fileStartTIme + userDuration;
              String finalEndTstamp_SameZoneTime = convertMilisecondToString(finalEndTime, dateContainTime);

              if(finalEndTstamp_SameZoneTime.equals("")){
               Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
               return null;
              }
                 
              startEndTime.add( startTimeStamp);          //Start time
              startEndTime.add( "false");
              startEndTime.add( "0");

              startEndTime.add( finalEndTstamp_SameZoneTime);

              prevFileEndTime = finalEndTstamp_SameZoneTime;    // saving current file endTime, i.e. endTime we have given.
              return startEndTime;
            }
                  
        }

        else if(timeZoneSelcted.trim().equals("Same time Zone"))
        {
             try {
             date = sdf.parse(fileEndTime);
             cal.setTime(date);
             }
            catch(Exception e)
           {
               Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "File date and time format may not correct. Error - "+e);
               return null;
            }

             long endTimeOfFile = cal.getTimeInMillis();

            String startTimeStamp_Machine = "";
            String endTimeStamp_Machine = "";
            
            if(importOption==0) // start to end graph
            {
              // When the file's last sample comes before the test run start, no window is
              // possible.
              if(startTIme > endTimeOfFile){    // if file ends before test run starts
                   Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "File End Time is greater than test run start time.");
                   return null;
              }

              // The window opens one interval before the test run start. With the default
              // interval, a run starting at 10:00:00 is read from 09:59:50.
              long startTimeStamp_SystemZoneTime = startTIme - interval;

              startTimeStamp_Machine = convertMiliSecondToDate(startTimeStamp_SystemZoneTime, dateContainTime);
              
              // The end is measured from the shifted start, so the window length equals the
              // elapsed test run time exactly.
              long endTimeOfTestRun = startTimeStamp_SystemZoneTime + converStringToMilisecond(ImportFileDataObj.getTRElapsedTime());

              // converting endTimeOfTestRun in string
              endTimeStamp_Machine = convertMiliSecondToDate(endTimeOfTestRun, dateContainTime);

              Log.debugLog(className, "getCSVDataReadingTimeCriteria", "", "", "File Reading Start Time = "+startTimeStamp_Machine+", End Time = "+endTimeStamp_Machine);

              startEndTime.add( startTimeStamp_Machine);
              startEndTime.add( "false");
              startEndTime.add( "0");
              startEndTime.add( endTimeStamp_Machine);

              prevFileEndTime = endTimeStamp_Machine;
              return startEndTime;
             }

             else if(importOption == 1)    // import certain percentage of data
             {
             long startTestRun1 = startTIme - interval;
             startTimeStamp_Machine = convertMiliSecondToDate(startTestRun1, dateContainTime);

             double percentage = Double.parseDouble(ImportFileDataObj.getImportPercentage());
             long endTimeOfTestRun1 = startTIme + (long)((converStringToMilisecond(ImportFileDataObj.getTRElapsedTime()) * percentage)/100);

             endTimeStamp_Machine = convertMilisecondToString(endTimeOfTestRun1, dateContainTime);

             if(endTimeStamp_Machine.equals("")){
               Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
               return null;
               }

             Log.debugLog(className, "getCSVDataReadingTimeCriteria", "", "", "File Reading Start Time = "+startTimeStamp_Machine+", End Time = "+endTimeStamp_Machine);

              startEndTime.add( startTimeStamp_Machine);
              startEndTime.add( "false");
              startEndTime.add( "0");
              startEndTime.add( endTimeStamp_Machine);

              prevFileEndTime = endTimeStamp_Machine;
              return startEndTime;
             }

            else    // import user spcefied time
            {
               // As in the other cases, the window opens one interval before the test run start.
               long startTimeStamp_SystemZoneTime = startTIme - interval;
               startTimeStamp_Machine = convertMiliSecondToDate(startTimeStamp_SystemZoneTime, dateContainTime);
               
               long userDuration = converStringToMilisecond(ImportFileDataObj.getImportTimeInString());
               long endTime = startTIme + userDuration;
               
               endTimeStamp_Machine = convertMilisecondToString(endTime, dateContainTime);

              if(endTimeStamp_Machine.equals("")){
                Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
                return null;
              }

             Log.debugLog(className, "getCSVDataReadingTimeCriteria", "", "", "File Reading Start Time = "+startTimeStamp_Machine+", End Time To Read = "+endTimeStamp_Machine);

              startEndTime.add( startTimeStamp_Machine);          //Start time
              startEndTime.add( "true");        // read till there
              startEndTime.add( "0");
              startEndTime.add( endTimeStamp_Machine);

            prevFileEndTime = endTimeStamp_Machine;
            return startEndTime;
            }
        } 
        else if(timeZoneSelcted.trim().equals("Synchronize with test start time (With offset)"))
        {

            String offset = ImportFileDataObj.getUserDefinedTimeInString().trim();
            Log.debugLog(className, "getCSVDataReadingTimeCriteria", "", "", "dataDuration = "+offset);

            long dataDurationInmilisecond = converStringToMilisecond(offset);
            long startTimeOfTestRun = 0;

            // A value of 0 means "ahead", so the offset is added; a value of 1 means "behind", so
            // it is subtracted. Example: start 10:00:00 with "0:10:50" (650,000 ms) gives 10:10:50
            // ahead and 09:49:10 behind.
            if(ImportFileDataObj.getUserDefinedTimeZoneAddorUpdate() == 0){    // means the time selected is greater than test run time, so we add the userentered time
              startTimeOfTestRun = startTIme + dataDurationInmilisecond;
            }
            else{                                 // means the timme slected is behind of start time of test run
             startTimeOfTestRun = startTIme - dataDurationInmilisecond;
            }

            String offsetStartTimeStamp = convertMilisecondToString(startTimeOfTestRun, dateContainTime);    // contains graph start time


             if(importOption == 0) // starting from begining of file
            {
                // shifting the test run completion time by the offset
                long completionTimeWithOffset = 0;
                if(ImportFileDataObj.getUserDefinedTimeZoneAddorUpdate() == 0){
                  completionTimeWithOffset = endTIme + dataDurationInmilisecond;
                }
                else{
                  completionTimeWithOffset = endTIme - dataDurationInmilisecond;
                }

                String offsetEndTimeStamp = convertMilisecondToString(completionTimeWithOffset, dateContainTime);

                if(offsetEndTimeStamp.equals(""))
                {
                       Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
                       return null;
                }

                Log.debugLog(className, "getCSVDataReadingTimeCriteria", "", "", "File Reading Start Time = " + startTimeOfTestRun + ", End Time To Read = " + offsetEndTimeStamp);

                startEndTime.add(offsetStartTimeStamp);
                startEndTime.add("false");
                startEndTime.add("0");
                startEndTime.add(offsetEndTimeStamp);

                prevFileEndTime = offsetEndTimeStamp;    // saving current file endTime
                return startEndTime;
            }

            // importing some of the data
            else if(importOption == 1)      // importing percentage of data
            {
              double percentage = Double.parseDouble(ImportFileDataObj.getImportPercentage());

              String completionTime = ImportFileDataObj.getTRElapsedTime();

              Log.debugLog(className, "", "", "", "completionTime = "+completionTime +"and percentage = "+percentage);
              long endTimetestRun = startTimeOfTestRun + (long)((converStringToMilisecond(completionTime) * percentage)/100);
              
              String offsetEndTimeStamp = convertMilisecondToString(endTimetestRun, dateContainTime);

            if(offsetEndTimeStamp.equals(""))
            {
                 Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
                 return null;
            }

            startEndTime.add(offsetStartTimeStamp);
            startEndTime.add("true");
            startEndTime.add("0");
            startEndTime.add(offsetEndTimeStamp);

              prevFileEndTime = offsetEndTimeStamp;    // saving current file endTime
            return startEndTime;
            }

            else    // import user spcefied time
            {
              long userDuration = converStringToMilisecond(ImportFileDataObj.getImportTimeInString());
              long finalEndTime = startTimeOfTestRun + userDuration;

                String finalEndTstamp = convertMilisecondToString(finalEndTime, dateContainTime);

                if(finalEndTstamp.equals("")){
               Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
               return null;
            }

              startEndTime.add(offsetStartTimeStamp);          //Start time
              startEndTime.add( "true");        // read till there
              startEndTime.add( "0");
              startEndTime.add( finalEndTstamp);

              prevFileEndTime = finalEndTstamp;    // saving current file endTime
              return startEndTime;
            }
        }
        else      //  timeZoneSelcted = user entered zone, i.e. 4:zone:value
        {
             // difference between file start time and test run start time
             long offset = 0;
             boolean isUserTimePmMachine = false;

             if(startTIme > fileStartTIme)
             {
                // Both directions give a positive offset. When the starts are equal, the offset
                // stays 0.
                offset = startTIme - fileStartTIme;
                isUserTimePmMachine = false;
             }
             else if(startTIme < fileStartTIme)
             {
                offset = fileStartTIme - startTIme;
                isUserTimePmMachine = false;
             }
             
             // offset is the distance between the two starts, so this equals startTIme when the
             // file starts earlier than the run. Example: a file at 09:00 and a run at 10:00 give
             // 10:00. A file at 11:00 and a run at 10:00 give 12:00.
             long startTimeOfTestRun = fileStartTIme + offset;

             String zoneStartTimeStamp = convertMilisecondToString(startTimeOfTestRun, dateContainTime);

             if(importOption == 0) // starting from begining of file
             {

               // calcuating endTime of whole test run and coverting to String
               long endTime = startTimeOfTestRun + converStringToMilisecond(ImportFileDataObj.getTRElapsedTime());

               String zoneEndTimeStamp = convertMilisecondToString(endTime, dateContainTime);

               if(zoneEndTimeStamp.equals(""))
               {
                      Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Date and time format in file may not correct. Please check csv file.");
                      return null;
               }

                startEndTime.add(zoneStartTimeStamp);
                startEndTime.add(isUserTimePmMachine+"");
                startEndTime.add( offset+"" );
                startEndTime.add(zoneEndTimeStamp);

                prevFileEndTime = zoneEndTimeStamp;    // saving current file endTime
                return startEndTime;
            }
           
            // importing some of the data
            else if(importOption == 1)      // importing percentage of data
            {

              double percentage = Double.parseDouble(ImportFileDataObj.getImportPercentage());

              String completionTime = ImportFileDataObj.getTRElapsedTime();

              long endTimetestRun = startTIme + (long)((converStringToMilisecond(completionTime) * percentage)/100);

              String zoneEndTimeStamp = convertMilisecondToString(endTimetestRun,dateContainTime);

              if(startTimeOfTestRun > startTIme){
                long offset2 = startTimeOfTestRun - startTIme;
                // The read start is mirrored to the other side of the run start. Example: 12:00
                // against a run start of 10:00 gives offset2 = 2 h and a start of 08:00.
                long finalTime = startTIme - offset2;

                startEndTime.add(convertMiliSecondToDate(finalTime, dateContainTime));
                startEndTime.add("false");
                startEndTime.add( offset2+"" );
                startEndTime.add(zoneEndTimeStamp);

                prevFileEndTime = zoneEndTimeStamp;
                return startEndTime;
              }

              else if(startTimeOfTestRun < startTIme){
                long offset2 = startTIme - startTimeOfTestRun;

                startEndTime.add(convertMiliSecondToDate(startTimeOfTestRun + offset2, dateContainTime));
                startEndTime.add("true");
                startEndTime.add( offset2+"" );
                startEndTime.add(zoneEndTimeStamp);

                prevFileEndTime = zoneEndTimeStamp;    // saving current file endTime
                return startEndTime;
              }
              else{
                  startEndTime.add(convertMiliSecondToDate(startTimeOfTestRun, dateContainTime));
                  startEndTime.add("true");
                  startEndTime.add("0");
                  startEndTime.add(zoneEndTimeStamp);

                   prevFileEndTime = zoneEndTimeStamp;    // saving current file endTime
                   return startEndTime;

                }
            }

            else    // import user spcefied time
            {
              long userDuration = converStringToMilisecond(ImportFileDataObj.getImportTimeInString());

              long finalEndTime = startTIme + userDuration;

              String zoneEndTimeStamp = convertMilisecondToString(finalEndTime, dateContainTime);

              if(startTimeOfTestRun > startTIme){
                  long offset2 = startTimeOfTestRun - startTIme;
                  long finalTime = startTIme - offset2;

                  startEndTime.add(convertMiliSecondToDate(finalTime, dateContainTime));          //Start time
                  startEndTime.add("false");
                  startEndTime.add(offset2+"");
                  startEndTime.add(zoneEndTimeStamp);
                  prevFileEndTime = zoneEndTimeStamp;
                  return startEndTime;
              }

              else if(startTimeOfTestRun < startTIme){
                long offset2 = startTIme - startTimeOfTestRun;

                startEndTime.add(convertMiliSecondToDate(startTimeOfTestRun + offset2, dateContainTime));
                startEndTime.add("true");
                startEndTime.add(offset2+"");
                startEndTime.add(zoneEndTimeStamp);

                prevFileEndTime = zoneEndTimeStamp;    // saving current file endTime
                return startEndTime;
                }

            else{
                   startEndTime.add(convertMiliSecondToDate(startTimeOfTestRun, dateContainTime));
                   startEndTime.add("true");
                   startEndTime.add(offset+"");
                   startEndTime.add(zoneEndTimeStamp);

                   prevFileEndTime = zoneEndTimeStamp;    // saving current file endTime
                   return startEndTime;
              }
            }
        }
       }
       catch(Exception e)
       {
           Log.errorLog(className, "getCSVDataReadingTimeCriteria", "", "", "Error in getting start and end date time of file.");        
       }
       return null;
     }




    /**
     * return the gdfname. If mutiple gdf name is return then iterator take care which is return from above
     * @param SelectedGraphsList
     * @param obj
     * @return
     */
     private String getGDFNameFromGDFdtoObject(ArrayList SelectedGraphsList, GdfDTO obj)
     {
     Log.debugLog(className, "getGDFNameFromGDFdtoObject", "", "", "Method Called.");
     
     String gdfNameList = "";
     ArrayList tempList;

    // looping of gdf one by one in dtoObject
     for(int i = 0; i < obj.GdfData.size(); i++)
    {
      tempList = obj.GdfData.get(i).GDFGraphData;
      if ( compareArrayList2(SelectedGraphsList, tempList)) {
         // The first GDF whose graph-name set equals the selection wins. The result is
         // "gdfName|groupId", and "" means no match.
         return (obj.GdfData.get(i).gdfName + "|" + obj.GdfData.get(i).groupId);
      }
    }

    return gdfNameList;
  }


  private boolean compareArrayList2(ArrayList grapNames, ArrayList<GDFGraphData> gdfGrapNames)
  {
        Log.debugLog(className, "compareArrayList2", "", "", "Method called");

        ArrayList tempList = new ArrayList();
        for(int i=0; i< gdfGrapNames.size(); i++)
        {
          tempList.add(gdfGrapNames.get(i).graphName.toString().trim());
        }

        // Same order-free rule as compareArrayList, applied to the trimmed graph names of one GDF.
        if (grapNames.size() != tempList.size()) {
          return false;
         }

        String localObject;
        for (int i = 0; i < grapNames.size(); i++) {
          localObject = grapNames.get(i).toString().trim();

          if (!tempList.contains(localObject)) {
            return false;
          }
       }
      return true;
  }
  


   public boolean valMergeGroupName(String value, String grpName, StringBuilder arg)
  {
    Log.debugLog(className, "valMergeGroupName", "", "", "Method Called.");

    try
    {
      boolean isNumber = true;
      // An empty name is rejected before charAt(0) is reached.
      if (value.equals(""))
      {
         arg.append("Please enter " + grpName + " name.");
        return false;
      }

      // check first letter is alpha-numeric
      if (!"1234567890".contains(value.charAt(0) + ""))  // if not a numeric
        isNumber = false;

      // Names starting with a letter and names starting with a digit are checked against different
      // character sets.
      if (!isNumber)
      {
        // only alphabets are allowed for first letter of name
        String patternStr = "^[a-zA-Z][a-zA-Z0-9_ ()/]*$";
        Pattern patternAlpha = Pattern.compile(patternStr);
        if (!patternAlpha.matcher(value).matches())
          {
            arg.append("Please enter valid "+ grpName + " name.\r\n" + grpName + " name must start with alpha, max length is 64.\nAllowed characters are alpha, numeric, space and special characters _() Validate "+ grpName +" Name");
          return false;
          }
      }
      else
      {
        String patternStr = "^[a-zA-Z0-9][a-zA-Z0-9_ -.()/]*$";
        Pattern patternNumber = Pattern.compile(patternStr);
        if (!patternNumber.matcher(value).matches())
        {
          arg.append("Please enter valid "+ grpName + " name.\r\n" + grpName + " name must start with number, max length is 64.\nAllowed characters are alpha, numeric, space and special characters _-.() Validate "+ grpName +" Name");
          return false;
        }
      }

      // The length is checked after the pattern, so an overlong name with bad characters gets the
      // pattern message.
      if (value.length() > 64) {
        arg.append(grpName +" name  can't be greater than 64 characters. Validate "+grpName+" Name");
        return false;
      }
    }
    catch(Exception ex){
      return false;
    }

    return true;
  }

  public static String[] strToArrayData(String query, String strToChk) {

    StringTokenizer localStringTokenizer = null;

    try {
      // Every character of strToChk is a separate delimiter, and empty tokens are dropped, so
      // "a,,b" on "," gives {"a","b"}.
      localStringTokenizer = new StringTokenizer(query, strToChk);
      String[] arrayOFStr = new String[localStringTokenizer.countTokens()];

      int i = 0;


      while (localStringTokenizer.hasMoreTokens()) {
        arrayOFStr[i] = localStringTokenizer.nextToken();
        i++;
      }

      return arrayOFStr;
    }
    catch (Exception e) {
      // A null query ends here and yields null.
      Log.stackTraceLog(className, "strToArrayData", "", "", new StringBuilder().append("Exception in change from string to array -").toString(), e);
    }

    return null;
  }

  public boolean parseArgumentAndProcessCSVToImport(String[] args, StringBuilder error)
  {
    // The order matters: parsing fills ImportFileDataObj, reading the files fills hMapForFileData,
    // and the import needs both.
    if(!parseOption(args, error))  return false;  
        // printing the values of variable to check parameter
      Log.debugLog(className, "parseArgumentAndProcessCSVToImport", "", "", "GroupName=" + ImportFileDataObj.getGroupName() 
              +"  \nGroupDesc=" + ImportFileDataObj.getGroupDesc()
              +"  \nVecName=" + ImportFileDataObj.getVectorName()
              +" \nOverrideGraph = " + isOverrideGDF
              +" \nTRStartTime = " + ImportFileDataObj.getTRStartTime()
              +" \nTRendTime = " + ImportFileDataObj.getTRElapsedTime()
              +" \nTRCompletionTime = " + ImportFileDataObj.getTRCompletionDateTime()
              +" \nTimeZone = " + ImportFileDataObj.getTimeZone()
              +" \nUserDefinedTimeZoneAddorUpdate = " + ImportFileDataObj.getUserDefinedTimeZoneAddorUpdate()
              +" \ngetUserDefinedTimeInString = " + ImportFileDataObj.getUserDefinedTimeInString()
              +" \ngetUserDefinedTime = " + ImportFileDataObj.getUserDefinedTime()
              +" \ndateFormat = " + ImportFileDataObj.getDateFormat()
              +" \ngetImportOption = " + ImportFileDataObj.getImportOption()
              +" \ngetImportPercent = " + ImportFileDataObj.getImportPercentage()
              +" \nElaspedTimme = " + ImportFileDataObj.getTRElapsedTime());

    // getGraphDetailsFromFiles returns true in every case. Unreadable files show up later as error
    // entries.
    if(!getGraphDetailsFromFiles(error)) return false;
    if(!startProcessToImportFile(error)) return false;

    return true;
  }

  public static void main(String[] args)
  {
      ImportCSVDataUtility obj = new ImportCSVDataUtility();

      StringBuilder error = new StringBuilder();

      if(!obj.parseArgumentAndProcessCSVToImport(args, error))
      {
          System.out.println("Error: " + error);
          System.exit(0);
      }
      else
      {
         // On success the accumulated status rows are printed, one line per file.
         Iterator it = arrImportFileStatus.iterator();
         System.out.println("Status Report:");

         while (it.hasNext())
        {
          String[] localObject = (String[])it.next();

           System.out.println("File = "+localObject[0]+" Status = "+localObject[1]);
         }
      }
      
   }

}
