/*
 * Formats one comma-separated line per performed alert action and appends it to alertAction.csv
 * inside the current test run's partition report directory. logAlertAction builds the line into a
 * shared static buffer and immediately calls logToActionFile, which writes every buffered line and
 * then empties the buffer. Lines can only be written once trNumber and partitionName hold
 * non-negative values, and epochTimeStamp is the base for the relative-time column. getAlertKey
 * packs a timestamp and an alert ID into a single long key.
 */
package pac1.Bean.AlertEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class AlertActionLogger 
{
  private static char FIELD_SEPERATOR = ',';
  private static String className = "AlertActionLogger";
  
  /**
   * -1 means unset; logToActionFile writes nothing while this or partitionName is negative.
   */
  public static int trNumber = -1;
  public static long partitionName = -1;
  /**
   * Subtracted from the current time for the relative column; while it stays 0, that column holds
   * absolute milliseconds.
   */
  public static long epochTimeStamp = 0;
  
  /**
   * Lines not yet written. A line built while the run or partition is unset stays here and is
   * written by the next call that succeeds.
   */
  private static ArrayList<String> actionsTaken = new ArrayList<String>();
  
  /**
   * Synchronized because every caller shares the actionsTaken buffer, and logToActionFile is
   * reached only from here. The line has 13 fields: key, relative time, alert time as a long and
   * as a string, lag, alert ID, rule, policy, action type, severity, vector name, message and the
   * sent text.
   */
  public static synchronized void logAlertAction(ActionLoggerDTO actionDTO, String msgSent) 
  {
    if(actionDTO == null) 
    {
      Log.stackTraceLog(className, "logAlertAction", "", "", "Can not write log as ActionLoggerDTO is null", null);
      return;
    }
    
    StringBuffer line = new StringBuffer();
    
    // Construct a line 
    line.append(getAlertKey(System.currentTimeMillis(), actionDTO.getAlertID())); //Alert ID = TimeStamp + Alert ID
    line.append(FIELD_SEPERATOR);
    line.append(System.currentTimeMillis() - AlertActionLogger.epochTimeStamp); //Relative Timestamp in millis
    line.append(FIELD_SEPERATOR);
    line.append(actionDTO.getAlertTimeLong()); //Alert generation time in long
    line.append(FIELD_SEPERATOR);
    line.append(actionDTO.getAlertTime());  //Alert generation time in String
    line.append(FIELD_SEPERATOR);
    // Integer division truncates; an alert raised 4500 ms ago gives 4.
    line.append((System.currentTimeMillis() - actionDTO.getAlertTimeLong())/1000); //Action performing lag is in sec
    line.append(FIELD_SEPERATOR);
    line.append(actionDTO.getAlertID()); // Alert ID
    line.append(FIELD_SEPERATOR);
    line.append(pac1.Bean.multiConditionAlert.AlertUtility.getReplacesCharsByASCII(actionDTO.getRuleName()));
    line.append(FIELD_SEPERATOR);
    line.append(pac1.Bean.multiConditionAlert.AlertUtility.getReplacesCharsByASCII(actionDTO.getPolicyName()));
    line.append(FIELD_SEPERATOR);
    line.append(AlertUtility.getActionTypeInString(actionDTO.getActionType()));
    line.append(FIELD_SEPERATOR);
    line.append(actionDTO.getSeverity());
    line.append(FIELD_SEPERATOR);
    line.append(actionDTO.getVectorName());
    line.append(FIELD_SEPERATOR);
    line.append(pac1.Bean.multiConditionAlert.AlertUtility.getReplacesCharsByASCII(actionDTO.getMessage()));
    line.append(FIELD_SEPERATOR);
    // msgSent must be non-null. Newlines are turned into %09 first so the sent text stays within
    // one line of the file.
    line.append(pac1.Bean.multiConditionAlert.AlertUtility.getReplacesCharsByASCII(msgSent.replaceAll("\n", "%09"))); // we are replacing all new line char from MsgSent by %09
    
    actionsTaken.add(line.toString());
    
    logToActionFile();
  }
  private static void logToActionFile() 
  {
    // Returning here leaves the buffer untouched, so the lines wait for a later call.
    if(trNumber < 0 || partitionName < 0 || actionsTaken.size() == 0)
    {
      Log.errorLog(className, "logToActionFile", "", "", "Test Run or partition in not available.");
      return;
    }
    
    // For example, trNumber 12 and partitionName 3 give <work
    // path>/webapps/logs/TR12/3/reports/csv/alertAction.csv; createNewFile throws an IOException,
    // caught below, if those directories do not exist.
    String filePath = Config.getWorkPath() + "/webapps/logs/TR" + trNumber + "/" + partitionName +"/reports/csv/" + "alertAction.csv";
    
    PrintStream alertActionWriter = null;
    
    try 
    {
      File file = new File(filePath);
      if(!file.exists()) 
      {
        file.createNewFile();
        // Ownership is changed only when this call created the file.
        AlertUtility.changeOwnerOfFile(file.getAbsolutePath(), "appowner");
      }
      // Opened in append mode, so earlier rows are kept.
      FileOutputStream alertActionWriterSt = new FileOutputStream(filePath, true);
      
      alertActionWriter = new PrintStream(alertActionWriterSt);
      
      for(String action : actionsTaken) 
      {
        alertActionWriter.println(action);
      }
      
      //Close Stream
      alertActionWriterSt.close();
    } 
    catch (FileNotFoundException e) 
    {
      Log.stackTraceLog(className, "logToActionFile", "", "", "Exception in opening file", e);
    } 
    catch (IOException e) 
    {
      Log.stackTraceLog(className, "logToActionFile", "", "", "Exception in writing into file", e);
    }
    finally 
    {
      if (alertActionWriter != null)
        alertActionWriter.close();
      
      // Cleared even when the write failed, so those lines are dropped.
      if(actionsTaken.size() > 0)
        actionsTaken.clear();
    } 
  }
  
  /*
   * Generates a unique key for each alert.
   * The lower 6 bytes of the time stamp form the most significant part of the key,
   * shifted left by 16 bits; the Alert ID is added at the least significant part.
   */
  public static long getAlertKey(long relativeTimeStamp, long AlertID)
  {
    // The timestamp's low 48 bits are shifted left by 16 and the ID is added. For example,
    // timestamp 3 and AlertID 7 give 3 * 65536 + 7 = 196615; an AlertID above 65535 carries into
    // the timestamp bits.
    long genAlertID = ((relativeTimeStamp & 0x0000FFFFFFFFFFFFL) << 16) + AlertID;
    if(AlertSetting.alertDebugLevel>1)
      Log.debugLogAlways(className,"getAlertKey","","",
                  "Generated Key = "+genAlertID
                  +", Relative Time Stamp = "+relativeTimeStamp
                  +", alertCounter = "+AlertID);
    
    return(genAlertID);
  }
}
