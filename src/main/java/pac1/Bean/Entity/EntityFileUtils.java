/*
 * Stores serialized topology snapshots and alert maps under the systemStatus folder of the work
 * path, with one subfolder per day named MMDDYYYY, and reads them back for replay. Writers create
 * the root folder, then the day folder, then an object file, and set its permissions last. Replay
 * lists day folders as MM/DD/YYYY, keeps those inside a date range, and then turns in-range
 * topology file names into "MM/DD/YYYY HH:MM:SS" strings, the form readEntityObject takes to
 * rebuild a path. Range checks reorder digits year first so that numeric order matches time order.
 * The debug level and the last written file name are static, so every instance and every static
 * method shares them.
 */
package pac1.Bean.Entity;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.rptUtilsBean;

public class EntityFileUtils
{
  /**
   * Used as the class label in every log call.
   */
  private static String className = "EntityFileUtils";
  /**
   * Root of all entity data; each method that builds a path appends a day folder and sometimes a
   * file name to it.
   */
  private static String dirPath = Config.getWorkPath() + "/webapps/logs/systemStatus";
  /**
   * Static but set by the constructor, so creating any instance changes debug logging for every
   * static method; levels above 1 add per-file logging.
   */
  private static int debugLevel = 0;
  /**
   * Holds the file name, not the path, of the last object written by either writeEntityObject
   * overload, and the instance accessors below expose it.
   */
  private static String currentTimeStamp = "";

  /**
   * Returns true only when the root folder exists and holds at least one entry (file or folder);
   * an error while listing is logged and gives false.
   */
  public static boolean isEntityDirExist()
  {
    try
    {
      File f = new File(dirPath);
      if ((f.exists()) && (f.listFiles() != null) && (f.listFiles().length != 0)) {
        return true;
      }
      return false;
    } catch (Exception e) {
      Log.stackTraceLog(className, "isEntityDirExist", "", "", "Exception - ", e);
    }return false;
  }

  public String getCurrentTimeStamp()
  {
    return currentTimeStamp;
  }

  public void setCurrentTimeStamp(String a_currentTimeStamp) {
    currentTimeStamp = a_currentTimeStamp;
  }

  /**
   * The only effect is to set the shared static debug level; main builds an instance just for
   * this.
   */
  public EntityFileUtils(int a_debugLevel) {
    debugLevel = a_debugLevel;
  }

  /**
   * mkdirs also creates missing parent folders and returns true only when it created the folder,
   * so permissions are changed only on the call that created it; a folder that already exists is
   * left as it is.
   */
  private static void createDirIfNotExist()
  {
    try
    {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createDirIfNotExist", "", "", "Method Called.");
      }

      File f = new File(dirPath);
      boolean result = f.mkdirs();

      if (result) {
        rptUtilsBean.changeFilePerm(dirPath, "netstorm", "netstorm", "775");
      }
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createDirIfNotExist", "", "", "result = " + result);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createDirIfNotExist", "", "", "Exception - ;", e);
    }
  }

  /**
   * Returns the name of the newest regular file in the given folder, or "" when the folder is
   * missing, holds no regular files, or cannot be listed.
   */
  public String getLastUpdatedFile(String a_dirPath)
  {
    try
    {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getLastUpdatedFile", "", "", "Method Called. dirPath = " + a_dirPath);
      }
      File fileDirectory = new File(a_dirPath);

      if (!fileDirectory.exists())
      {
        Log.errorLog(className, "getLastUpdatedFile", "", "", "dirPath = " + a_dirPath + " does not exist.");
        return "";
      }

      // The filter drops subfolders so that only regular files compete for newest.
      File[] files = fileDirectory.listFiles(new FileFilter()
      {
        public boolean accept(File f)
        {
          return f.isFile();
        }
      });
      // Starts at Long.MIN_VALUE so that the first file always wins, even if lastModified reports
      // 0; the strict comparison keeps the first file seen when two times are equal.
      long lastMod = -9223372036854775808L;
      File choise = null;

      for (File file : files) {
        if (file.lastModified() > lastMod) {
          choise = file;
          lastMod = file.lastModified();
        }
      }

      if (choise == null) {
        return "";
      }

      return choise.getName();
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getLastUpdatedFile", "", "", "Exception - ", e);
    }return "";
  }

  /**
   * Rebuilds the path of a stored object from a "MM/DD/YYYY HH:MM:SS" stamp and deserializes it,
   * returning null on a blank stamp, a path outside the root, a missing file or any read error.
   */
  public static Object readEntityObject(String timeStamp, String type)
  {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "readEntityObject", "", "", "Method Called. time = " + timeStamp + ", Type = " + type);
      }
      Object obj = null;
      String fileName = "";
      String fileDir = "";

      if ((timeStamp == null) || (timeStamp.equals(""))) {
        Log.debugLog(className, "readEntityObject", "", "", "Object File Time stamp is null or blank");
        return obj;
      }

      // The date part, with slashes removed, names the day folder: "MM/DD/YYYY HH:MM:SS" gives
      // folder MMDDYYYY.
      fileDir = timeStamp.split(" ")[0].replace("/", "");

      // Any type other than "Alert" (case ignored) reads a topology file; stripping '/', ':' and '
      // ' from the stamp gives prefix.MMDDYYYYHHMMSS.obj.
      if (type.equalsIgnoreCase("Alert")) {
        fileName = "alerts." + timeStamp.replace("/", "").replace(":", "").replace(" ", "") + ".obj";
      }
      else {
        fileName = "topology." + timeStamp.replace("/", "").replace(":", "").replace(" ", "") + ".obj";
      }

      if ((fileName == null) || (fileName.equals("")))
        return obj;
      fileName = dirPath + "/" + fileDir + "/" + fileName;
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "readEntityObject", "", "", "fileName = " + fileName + " for time - " + timeStamp);
      }

      File f = new File(fileName);
      // The path is built from caller text, so its canonical form must lie under the root before
      // anything is opened.
      if (!isInsideEntityDir(f)) {
        Log.errorLog(className, "readEntityObject", "", "", "fileName = " + fileName + " is not inside " + dirPath);
        return obj;
      }
      if (!f.exists()) {
        Log.errorLog(className, "readEntityObject", "", "", "fileName = " + fileName + " does not exist.");
        return obj;
      }

      // try-with-resources closes both streams even when readObject throws; the caller must cast
      // the result to the type that was written.
      try (FileInputStream file = new FileInputStream(fileName);
           ObjectInputStream inStream = new ObjectInputStream(file)) {
        obj = inStream.readObject();
      }

      return obj;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "readEntityObject", "", "", "Exception - ", e);
    }return null;
  }

  /**
   * Compares canonical paths, so ".." parts and symbolic links are resolved before the prefix
   * test.
   */
  private static boolean isInsideEntityDir(File f) throws java.io.IOException
  {
    String basePath = new File(dirPath).getCanonicalPath();
    // Adding the separator makes sure a sibling folder whose name only begins with the root name
    // does not pass the prefix test.
    if (!basePath.endsWith(File.separator)) {
      basePath = basePath + File.separator;
    }
    return f.getCanonicalPath().startsWith(basePath);
  }

  /**
   * Moves characters 4-7 in front of characters 0-3 and keeps the rest, so "MMDDYYYYhhmmss"
   * becomes "YYYYMMDDhhmmss" and "MMDDYYYY" becomes "YYYYMMDD"; input shorter than 8 characters
   * throws.
   */
  private static String toYearFirst(String monthFirst)
  {
    return monthFirst.substring(4, 8) + monthFirst.substring(0, 4) + monthFirst.substring(8);
  }

  /**
   * Reads the first 14 characters as year-first fields (year 0-3, month 4-5, day 6-7, hour 8-9,
   * minute 10-11, second 12-13) and returns epoch milliseconds in the local time zone, or 0 when a
   * field is empty or not numeric.
   */
  private static long getTimeByString(String strTime)
  {
    try
    {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getTimeByString", "", "", "Method Called. strTime = " + strTime);
      }
      String year = "";
      String month = "";
      String date = "";
      String hour = "";
      String min = "";
      String sec = "";
      // Characters after index 13 match no branch and are ignored.
      for (int i = 0; i < strTime.length(); i++) {
        if (i <= 3)
          year = year + strTime.charAt(i);
        else if ((i > 3) && (i <= 5))
          month = month + strTime.charAt(i);
        else if ((i > 5) && (i <= 7))
          date = date + strTime.charAt(i);
        else if ((i > 7) && (i <= 9))
          hour = hour + strTime.charAt(i);
        else if ((i > 9) && (i <= 11))
          min = min + strTime.charAt(i);
        else if ((i > 11) && (i <= 13)) {
          sec = sec + strTime.charAt(i);
        }
      }

      // The deprecated Date constructor counts years from 1900 and months from 0, hence the two
      // offsets.
      int intYear = Integer.parseInt(year) - 1900;
      int intDate = Integer.parseInt(date);
      int intMonth = Integer.parseInt(month) - 1;
      int intHour = Integer.parseInt(hour);
      int intMin = Integer.parseInt(min);
      int intSec = Integer.parseInt(sec);

      Date d = new Date(intYear, intMonth, intDate, intHour, intMin, intSec);
      long mil = d.getTime();

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getTimeByString", "", "", "miliseconds = " + mil);
      }
      return mil;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeByString", "", "", "Exception - ", e);
    }
    return 0L;
  }

  /**
   * A blank or null stamp counts as time 0, so each side is compared only when it was given.
   */
  public static EntityDataCenter getUpdatedData(String GUITimeStamp, String serverTimeStamp)
  {
    try
    {
      long GUITime = 0L;
      long serverTime = 0L;

      if ((GUITimeStamp != null) && (!GUITimeStamp.equals("")))
        GUITime = getTimeByString(GUITimeStamp);
      if ((serverTimeStamp != null) && (!serverTimeStamp.equals("")))
        serverTime = getTimeByString(serverTimeStamp);
      if (GUITime < serverTime)
      {
        return null;
      }
      Log.debugLogAlways(className, "getUpdatedData", "", "", "GUI already keep the updated data so no need to return Entity data (INFO: guiTimeStamp = " + GUITimeStamp + ", serverTimeStamp = " + serverTimeStamp + ")");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getUpdatedData", "", "", "Exception - ", e);
    }return null;
  }

  /**
   * Writes today's topology container to today's day folder as topology.MMDDYYYYHHMMSS.obj; two
   * writes in the same second use the same name, so the second replaces the first.
   */
  public static void writeEntityObject(CustomerDataContainer dataContainer, String latestPublishedTime, String type)
  {
    try
    {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "writeEntityObject", "", "", "Method Called. Type = " + type);
      }

      // Order matters: the day folder is made with mkdir, which does not create parents, so the
      // root must exist first.
      createDirIfNotExist();
      String strDirPath = checkAndCreateDateDirectory();
      // The shared field is set before writing, so it names the file even if the write below then
      // fails.
      currentTimeStamp = "topology." + getCurrentFileName() + ".obj";
      String fileName = strDirPath + "/" + currentTimeStamp;

      File file = new File(fileName);
      file.createNewFile();
      try (FileOutputStream out = new FileOutputStream(fileName);
           ObjectOutputStream outStream = new ObjectOutputStream(out)) {
        if (outStream != null) {
          outStream.writeObject(dataContainer);
        }
      }

      // Runs after the streams are closed, so the permissions apply to the finished file.
      rptUtilsBean.changeFilePerm(fileName, "netstorm", "netstorm", "775");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeEntityObject", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the path of today's MMDDYYYY folder under the root and creates it if missing; the path
   * is returned even if mkdir fails, and the later write then fails and is logged.
   */
  private static String checkAndCreateDateDirectory()
  {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "checkAndCreateDateDirectory", "", "", "Method Called.");
      }
      String filename = getCurrentFileName(false);
      String entityDirPath = dirPath + "/" + filename;
      File directory = new File(entityDirPath);

      if (!directory.exists()) {
        directory.mkdir();
      }
      return entityDirPath;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "checkAndCreateDateDirectory", "", "", "Exception - ", e);
    }return "";
  }

  /**
   * Writes the alert map to today's day folder as alerts.<timeStamp>.obj, using the caller's stamp
   * exactly as given in the name.
   */
  public static void writeEntityObject(LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>> alertMap, String timeStamp)
  {
    try
    {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "writeEntityObject", "", "", "Method Called.");
      }

      createDirIfNotExist();

      String strDirPath = checkAndCreateDateDirectory();
      currentTimeStamp = "alerts." + timeStamp + ".obj";
      String fileName = strDirPath + "/" + currentTimeStamp;
      File file = new File(fileName);
      file.createNewFile();

      try (FileOutputStream out = new FileOutputStream(fileName);
           ObjectOutputStream outStream = new ObjectOutputStream(out)) {
        if (outStream != null) {
          outStream.writeObject(alertMap);
        }
      }
      rptUtilsBean.changeFilePerm(fileName, "netstorm", "netstorm", "775");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeEntityObject", "", "", "Exception - ", e);
    }
  }

  /**
   * Current local time as the 14-digit MMDDYYYYHHMMSS form used in topology file names.
   */
  public static String getCurrentFileName()
  {
    if (debugLevel > 0) {
      Log.debugLogAlways(className, "getCurrentFileName", "", "", "Method Called.");
    }
    return getCurrentFileName(true);
  }

  /**
   * Builds MMDDYYYY, with HHMMSS appended when asked, from Calendar fields (5 day, 2 month from 0,
   * 1 year, 11 hour of day, 12 minute, 13 second), each padded to two digits; on error it returns
   * "-1".
   */
  private static String getCurrentFileName(boolean isTimeAppend)
  {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getCurrentFileName", "", "", "Method Called.");
      }
      Calendar cal = Calendar.getInstance();
      cal.set(14, 0);
      String date = cal.get(5) + "";
      if (date.length() == 1)
        date = "0" + date;
      // Calendar months start at 0, so one is added before padding.
      String month = cal.get(2) + 1 + "";
      if (month.length() == 1)
        month = "0" + month;
      String year = cal.get(1) + "";
      String hour = cal.get(11) + "";
      if (hour.length() == 1)
        hour = "0" + hour;
      String min = cal.get(12) + "";
      if (min.length() == 1)
        min = "0" + min;
      String sec = cal.get(13) + "";
      if (sec.length() == 1) {
        sec = "0" + sec;
      }
      String s = "";
      if (isTimeAppend) {
        s = month + date + year + hour + min + sec;
      }
      else {
        s = month + date + year;
      }
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "currentFileName", "", "", "currentDataFileName = " + s);
      }
      return s;
    } catch (Exception e) {
      Log.stackTraceLog(className, "currentFileName", "", "", "Exception - ", e);
    }return "-1";
  }

  /**
   * Returns the names of the root's subfolders with '/' inserted after characters 1 and 3, so
   * MMDDYYYY becomes MM/DD/YYYY, sorted by DateComparator; it gives null when the root is missing
   * or empty, and an empty list when the root holds only files.
   */
  public static ArrayList<String> getListOfSystemStatsReplayDir()
  {
    if (debugLevel > 0) {
      Log.debugLogAlways(className, "getListOfSystemStatsReplayDir", "", "", "Method called");
    }
    try
    {
      if (!isEntityDirExist()) {
        Log.errorLog(className, "getListOfSystemStatsReplayDir", "", "", "For replay system stats no data is available");

        return null;
      }

      ArrayList listOfDir = new ArrayList();
      File fileDir = new File(dirPath);
      File[] listOfFiles = fileDir.listFiles();
      for (int i = 0; i < listOfFiles.length; i++) {
        if (listOfFiles[i].isDirectory()) {
          String type = listOfFiles[i].getName();
          StringBuffer buf = new StringBuffer();
          for (int j = 0; j < type.length(); j++) {
            if ((j == 1) || (j == 3))
              buf.append(type.charAt(j)).append("/");
            else {
              buf.append(type.charAt(j));
            }
          }
          listOfDir.add(buf.toString());
        }
      }
      Collections.sort(listOfDir, new DateComparator());
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getListOfSystemStatsReplayDir", "", "", "Entity list on disk = " + listOfDir);
      }
      return listOfDir;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getNumberOfItemsInRecycle", "", "", "Exception caught to list system stats enitity directory for replay", e);
    }return null;
  }

  /**
   * Collects every topology stamp between the two date-time bounds as "MM/DD/YYYY HH:MM:SS"
   * strings, sorted, by first narrowing day folders by date and then filtering each folder's files
   * by full date-time.
   */
  public static ArrayList getReplayEntityTimeStamps(String startDate, String startTime, String endDate, String endTime)
  {
    if (debugLevel > 0) {
      Log.debugLogAlways(className, "getReplayEntityTimeStamps", "", "", "method called, startDate = " + startDate + " , End Date = " + endDate);
    }

    try
    {
      ArrayList listOfDir = null;
      ArrayList systemStatsDir = new ArrayList();
      ArrayList<String> systemStatsFiles = null;

      listOfDir = getListOfSystemStatsReplayDir();
      if (listOfDir == null) {
        Log.errorLog(className, "getReplayEntityTimeStamps", "", "", "No entity directory exists for replay");
        return null;
      }

      // An empty result is only logged; the loop then adds nothing and an empty list is returned,
      // while a null from a bad bound throws at size() and ends in null.
      listOfDir = filterEntityDir(startDate, endDate, listOfDir);
      if ((listOfDir == null) || (listOfDir.size() == 0)) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getReplayEntityTimeStamps", "", "", "No Entity Directory exist between given range,  Start Date Time : " + startDate + " " + startTime + " -- End Date Time : " + endDate + " " + endTime);
        }

      }

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getReplayEntityTimeStamps", "", "", "Filteres entity directories between given date (" + startDate + " - " + endDate + ") are - " + listOfDir);
      }

      for (int i = 0; i < listOfDir.size(); i++)
      {
        // The slashes are removed again to turn the MM/DD/YYYY form back into the folder name.
        File file = new File(dirPath + "/" + ((String)listOfDir.get(i)).replace("/", ""));
        if (!file.exists()) {
          Log.errorLog(className, "getReplayEntityTimeStamps", "", "", "Filtered Entity Directory(" + file.getAbsolutePath() + ") does not exist");
        }

        // A missing folder fails this test too, so it is logged twice and skipped.
        if (!file.isDirectory()) {
          Log.errorLog(className, "getReplayEntityTimeStamps", "", "", "Filtered Entity Directory(" + file.getAbsolutePath() + ") is not directory, So ignoring");
        }
        else
        {
          if (debugLevel > 1) {
            Log.debugLogAlways(className, "getReplayEntityTimeStamps", "", "", "Starting get list of filter enitity object from directory  - " + file.getName());
          }

          systemStatsFiles = filterEnititObjectFiles(startDate, startTime, endDate, endTime, file);
          if ((systemStatsFiles != null) && (systemStatsFiles.size() > 0)) {
            systemStatsDir.addAll(systemStatsFiles);
          }
        }
      }
      Collections.sort(systemStatsDir, new DateComparator());
      return systemStatsDir;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getReplayEntityTimeStamps", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Returns null for an empty folder or unparsable bounds; otherwise it returns only regular
   * topology files whose stamps fall within both bounds, with both ends included.
   */
  private static ArrayList<String> filterEnititObjectFiles(String startDate, String startTime, String endDate, String endTime, File logFile)
  {
    try
    {
      if (debugLevel > 1) {
        Log.debugLogAlways(className, "filterEnititObjectFiles", "", "", "Method called, Start Date Time - " + startDate + " " + startTime + "End Date Time - " + endDate + " " + endTime);
      }

      ArrayList filterNDFile = new ArrayList();
      File[] objectFileList = logFile.listFiles();

      if ((objectFileList == null) || (objectFileList.length == 0)) {
        if (debugLevel > 1) {
          Log.debugLogAlways(className, "filterEnititObjectFiles", "", "", "No object files in directory - " + logFile.getAbsolutePath());
        }

        return null;
      }

      String start = null;
      String end = null;
      long startTime1 = -1L;
      long endTime1 = -1L;
      // "MM/DD/YYYY" plus "HH:MM:SS" becomes the 14 digits MMDDYYYYHHMMSS, the same digit order as
      // the file names. Both are reordered year first before they compare as longs.
      start = startDate.replace("/", "") + startTime.replace(":", "");
      end = endDate.replace("/", "") + endTime.replace(":", "");

      try {
        startTime1 = Long.parseLong(toYearFirst(start));
        endTime1 = Long.parseLong(toYearFirst(end));
      } catch (Exception e) {
        Log.errorLog(className, "", "", "", "Given Range of Start Date Time (" + start + ") or End Date Time (" + end + ") is not proper format");

        return null;
      }

      long timeStamp = 0L;

      for (File objFile : objectFileList) {
        String name = objFile.getName();
        // Alert files and other names are skipped, so replay stamps come only from topology files.
        if (name.startsWith("topology"))
        {
          if (objFile.isDirectory()) {
            if (debugLevel > 0) {
              Log.debugLog(className, "filterEnititObjectFiles", "", "", "Entity Object File is directory, So ingoring file - " + objFile.getName());
            }
          }
          else
          {
            try
            {
              // "topology." is 9 characters, so indices 9 to 23 are the 14 stamp digits; a shorter
              // or non-numeric name throws and is logged and skipped.
              name = name.substring(9, 23);
              timeStamp = Long.parseLong(toYearFirst(name));
              if ((timeStamp < startTime1) || (timeStamp > endTime1)) continue;
              StringBuffer buf = new StringBuffer();
              // Inserts '/' after indices 1 and 3, ' ' after 7 and ':' after 9 and 11, so
              // MMDDYYYYHHMMSS becomes "MM/DD/YYYY HH:MM:SS", the stamp form readEntityObject
              // parses.
              for (int j = 0; j < name.length(); j++) {
                if ((j == 1) || (j == 3))
                  buf.append(name.charAt(j)).append("/");
                else if (j == 7)
                  buf.append(name.charAt(j)).append(" ");
                else if ((j == 9) || (j == 11))
                  buf.append(name.charAt(j)).append(":");
                else {
                  buf.append(name.charAt(j));
                }
              }
              if (debugLevel > 1) {
                Log.debugLogAlways(className, "filterEnititObjectFiles", "", "", "Adding File to Replay - " + buf.toString());
              }
              filterNDFile.add(buf.toString());
            } catch (Exception e) {
              if (debugLevel > 0) {
                Log.debugLogAlways(className, "filterEnititObjectFiles", "", "", "Error in parsing time stamp from object file - " + name);
              }
            }
          }
        }
      }

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "filterEnititObjectFiles", "", "", "For Date(" + logFile.getName() + ") Filtered File list - " + filterNDFile);
      }

      return filterNDFile;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "filterEnititObjectFiles", "", "", "Exception caught in Filtering Entity Object Files", e);
    }return null;
  }

  /**
   * Keeps only the listed MM/DD/YYYY names whose date lies between the bounds, both ends included.
   */
  private static ArrayList<String> filterEntityDir(String startDate, String endDate, ArrayList<String> listOfDir)
  {
    try
    {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "filterEntityDir", "", "", "Method called, Start Date - " + startDate + ", End Date - " + endDate + ", Entity Directories - " + listOfDir);
      }

      ArrayList filterNDDir = new ArrayList();
      // The bounds compare as integers of the digits reordered from MMDDYYYY to YYYYMMDD.
      // A malformed bound throws, and the method returns null.
      int startDate1 = Integer.parseInt(toYearFirst(startDate.replace("/", "")));
      int endDate1 = Integer.parseInt(toYearFirst(endDate.replace("/", "")));
      int entityDate = -1;
      for (int i = 0; i < listOfDir.size(); i++) {
        // A name that is not eight digits once the slashes are removed is logged and left out, and
        // the loop goes on.
        try {
          entityDate = Integer.parseInt(toYearFirst(listOfDir.get(i).replace("/", "")));
        } catch (Exception e) {
          Log.errorLog(className, "filterEntityDir", "", "", "Directory is not entity type - " + listOfDir.get(i));

          continue;
        }

        if ((entityDate < startDate1) || (entityDate > endDate1)) continue;
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "filterEntityDir", "", "", "Entity topology directory(" + entityDate + ") is matching between " + startDate + " and " + endDate);
        }

        filterNDDir.add(listOfDir.get(i));
      }

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "filterEntityDir", "", "", "Filtered Entity Directories - " + filterNDDir);
      }

      return filterNDDir;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "filterEntityDir", "", "", "Exception caught in filtering directories ", e);
    }return null;
  }

  /**
   * Debug aid: prints the replay folders and the current stamp, then parses that stamp.
   */
  public static void main(String[] s)
  {
    new EntityFileUtils(1);

    System.out.println(getListOfSystemStatsReplayDir());

    String s1 = getCurrentFileName();
    System.out.println("s = " + s1);
    getTimeByString(s1);
  }
}
