/*
 * Static helpers for the alert module. They fall into four groups: lookup tables that turn byte
 * codes into display labels or numeric status codes; file persistence for alert state
 * (Java-serialized objects, JSON files, the per-test-run last alert id and size-rotated log
 * files); calendar arithmetic for maintenance windows; and per-sample work on GraphStats for
 * cumulative and derived graphs. Maintenance handling is layered. getTimeStampForSpecialDay and
 * getDateTS reduce a schedule to a midnight timestamp, getHourListUnderMaintenance or
 * getHourListForCustom turn it into the hours of one day, and isMaintenanceTime checks an hour
 * against a per-tier map of such hour lists. The only shared static state is the lazily loaded
 * favourites Properties and the source protocol, IP and port filled in by setSourceInformation.
 * Many file and parsing helpers log their exceptions and return null, an empty or zero result, or
 * the input instead of throwing.
 */
package pac1.Bean.AlertEx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.Expression;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DerivedGraphFormulaInfo;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphDerivedFormulaParser;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

public class AlertUtility
{
 /**
  * Tag passed as the class argument to the Log calls in this class, so their entries can be traced
  * back here.
  */
 private static String className = "AlertUtility"; 
  public static int alertDebugLevel = 0;
  /**
   * Per-instance debug level with its own getter and setter; the static helpers below read
   * AlertSetting.alertDebugLevel for their logging instead.
   */
  private int alertDebugLvl = 0;
  /**
   * Cache of the favourites properties file. It stays null until loadAlertFavConfig creates and
   * fills it, and getAlertFavName reads from it.
   */
  public static Properties alertFavProperty = null;
  /**
   * These three values are parsed from the first line of a script's output by
   * setSourceInformation. They stay null until that runs, or when that line has fewer than three
   * fields.
   */
  private static String sourceProtocol;
  private static String sourceIP;
  private static String sourcePort;
  
  
  


  /**
   * Matches the display label of the secure-connection option exactly and case-sensitively: "TLS,
   * if Avail" gives 0, "TLS" gives 1, and any other string, "SSL" included, gives 2. A null name
   * throws NullPointerException. Codes round-trip through getSecureConName only for these three
   * labels.
   */
  public static byte getSecureConType(String secureConName)
  {
    if(secureConName.equals("TLS, if Avail"))
      return 0;
    else if(secureConName.equals("TLS"))
      return 1;
    else
      return 2;
  }
  /**
   * Inverse of getSecureConType. Every code other than 0 and 1 is shown as "SSL", so an unknown
   * byte such as 5 still gets a label.
   */
  public static String getSecureConName(byte secureConType)
  {
    if(secureConType == 0)
          return "TLS, if Avail";
        else if(secureConType == 1)
          return "TLS";
        else
          return "SSL";
  }
  /**
   * Writes obj with Java serialization to path, replacing any previous content. obj and everything
   * it references must be Serializable; otherwise writeObject throws NotSerializableException,
   * which is only logged. Because nothing is rethrown, callers cannot tell success from failure
   * except through the log.
   */
  public static void saveObjectOnDisk(Object obj, String path)
    {
      if(AlertSetting.alertDebugLevel>0)
      Log.debugLogAlways(className, "saveObjectOnDisk","","", "Method Called");
      File storeFile = new File(path);
      FileOutputStream fileOut=null;
      ObjectOutputStream objectOut=null;
    try
    {
     fileOut = new FileOutputStream(storeFile);
     objectOut = new ObjectOutputStream(fileOut);
        if(!storeFile.exists())
          storeFile.createNewFile();
      objectOut.writeObject(obj);
      objectOut.close();
      fileOut.close();
      if(AlertSetting.alertDebugLevel>1)
      Log.debugLogAlways(className, "saveObjectOnDisk", "","","Object saved at: " + path);
    } catch(Exception e)
    {
      Log.debugLogAlways(className, "saveObjectOnDisk","","", "Exception while saving: " + e);
      // Best-effort close after a failure. Any exception here is swallowed, so the message logged
      // above is the only trace of the problem.
      try
      {
        objectOut.close();
        fileOut.close();
      } catch(Exception ee){
            }
        }
    }
  /**
   * Reads Java-serialized objects from filePath and returns the value of the last readObject call.
   * It returns null when the file is missing, when a class cannot be resolved, or on any read
   * error, so null alone does not separate a missing file from a corrupt one.
   */
  public static Object readObjectFromFile(String filePath)
  {
    if(AlertSetting.alertDebugLevel>0)
    Log.debugLogAlways(className, "readObjectFromFile", "","","Method Called. filePath = " +filePath);
    FileInputStream fileIn = null;
    ObjectInputStream in = null;
    Object obj=null; 
    
      try
      {
        File AlertSummaryfile = new File(filePath);
        if(!AlertSummaryfile.exists())
        {
          Log.debugLogAlways(className, "readObjectFromFile", "","","file is not present so returning null.");
          return null;
        }
        fileIn = new FileInputStream(new File(filePath));
    in = new ObjectInputStream(fileIn);
      // The loop keeps reading while the underlying file stream reports more than one unread byte,
      // overwriting obj each time. A null entry is logged and still replaces the previous value.
      while(fileIn.available() > 1)
      {  
        obj = in.readObject();
        if(obj == null)
        {
          Log.errorLog(className, "readObjectFromFile", "", "", "Object is null. So skipping...");
        }
      }
        fileIn.close();
      in.close();
    }catch(Exception ex)
    {
      Log.errorLog(className, "readObjectFromFile", "","","Exception - "+ex);
      // Closing the ObjectInputStream also closes the FileInputStream it wraps, which is why only
      // one of the two is closed here.
      try
      {
        if(in != null)
          in.close();
        else if(fileIn != null)
          fileIn.close();
      } catch(Exception ee){
      }
      return null;
    }
    return obj;
  }
  public int getAlertDebugLvl()
  {
    return alertDebugLvl;
  }

  public void setAlertDebugLvl(int alertDebugLvl)
  {
    this.alertDebugLvl = alertDebugLvl;
  }
   /**
    * Turns an event code plus a status code into a display label. Event 0 covers the alert
    * lifecycle (1 Started through 7 Clear Due To Rule Change), 1 covers rule changes, 2 baseline
    * and load-tier changes, 3 setting changes (0 meaning a generic update), and 6 maintenance
    * schedule changes. Event 5 gives "Tomcat" whatever the status. Any pair not listed, such as
    * event 4 or event 0 with status 0, returns an empty string, not null.
    */
   public static String getAlertStatus(byte event,byte statusType){
   
   String statusName="";
  if(event==0){
   if(statusType==1){
    statusName="Started";
   }else if(statusType==2){
    statusName="Continues";
   }else if(statusType==3){
    statusName="Ended";
   }else if(statusType==4){
     statusName="Upgraded";
   }else if(statusType==5){
     statusName="Downgraded";
	 }else if(statusType==6){
     statusName="Force Clear";
	 }else if(statusType==7){
      statusName="Clear Due To Rule Change";
   }}else if(event==1){
   if(statusType==1){
    statusName="Rule Added";
   }else if(statusType==2){
    statusName="Rule Edited";
   }else if(statusType==3){
    statusName="Rule Deleted";
   }else if(statusType==4){
   
    statusName="Rule Enabled";
   }else if(statusType==5){
   statusName="Rule Disabled";
  }}else if(event==2){
    if(statusType==1){
    statusName="Baseline Added";
   }else if(statusType==2){
    statusName="Baseline Updated";
   }else if(statusType==3){
    statusName="Baseline Deleted";
   }else if(statusType==4){
   
    statusName="Default Baseline";
   }else if(statusType==5){
   statusName="Load Tier Added";
  }else if(statusType==6){
   statusName="Load Tier Edited";
  }else if(statusType==7){
   statusName="Load Tier Deleted";
  }}else if(event==3){
     if(statusType==1){
    statusName="Alert ON/OFF";
   }else if(statusType==2){
    statusName="Mail Setting";
   }else if(statusType==3){
    statusName="Maintenance Window";
   }else if(statusType==4){
   statusName="SNMP";
   }else if(statusType==0){
   statusName = "Setting Updated";
   
  }}else if(event==6){
   if(statusType==0){
    statusName="Maintenance Schedule Added";
   }else if(statusType==2){
    statusName="Maintenance Schedule Deleted and keep rule effective";
   }else if(statusType==1){
    // This label ends with a space, and callers comparing against it must include that space.
    statusName="Maintenance Schedule Deleted and keep rule in-effective ";
  }
   }else if(event ==5){
     statusName ="Tomcat";
   }
   return statusName;
  }
  /**
   * Only event 0 looks at type (0 Capacity_Alert, 1 Behavioral_Alert, 2 All_Alert); every other
   * event ignores it. Event 4 and unknown codes both give an empty string, so "" can mean either
   * case.
   */
  public static String getAlertType(byte type,byte event){
  String alertType = "";
  if(event == 0){
      if(type == 0){
       alertType = "Capacity_Alert"; 
      }else if(type == 1){
        alertType = "Behavioral_Alert";
      }else if(type == 2){
        alertType = "All_Alert";
      }
    }else if(event == 1){
    alertType = "Rule";
    }else if(event == 2){
    alertType = "Baseline";
    }else if(event == 3){
    alertType = "Alert_Setting";
    }else if(event == 5){
    alertType = "Tomcat";
   } else if(event == 6){
    alertType = "Maintenance";
   }else if(event ==4){
    alertType = "";
   }
  return alertType;
  }
  
  
    /**
     * Short form of the same type codes without the "_Alert" suffix. Codes other than 0, 1 and 2
     * give "".
     */
    public static String getAlertTypeNew(byte type)
    {
      String alertType = "";
      if(type == 0){
        alertType = "Capacity";
      }else if(type == 1){
        alertType = "Behavior";
      }else if(type == 2){
        alertType = "All";
      }
      return alertType;
    }
    
    /**
     * Severity rises from 0 Normal to 3 Critical, and other values give "". The counter methods
     * further down use the same 1 to 3 scale and change nothing for 0.
     */
    public static String getAlertSeverity(byte severity)
    {
      String severType = "";
      if(severity == 0){
        severType = "Normal";
      }else if(severity == 1){
        severType = "Minor";
      }else if(severity == 2){
        severType = "Major";
      }else if(severity == 3){
        severType = "Critical";
      }
      return severType;
    }
    /**
     * Only 1 and 2 have labels. Every other state, 0 included, yields "NA" rather than the empty
     * string the sibling lookups return.
     */
    public static String getEventState(byte state){
    String eventState = "NA";
    if(state == 1){
    eventState="Opened";
    }else if(state == 2){
    eventState="Resolved";
    }
    return eventState;
   }
   /**
    * These codes match the event argument of getAlertStatus and getAlertType: 0 alert, 1 rule, 2
    * baseline, 3 setting, 4 none, 5 Tomcat, 6 maintenance. Unknown codes give "".
    */
   public static String getEventType(byte type){
    String eventType = "";
    if(type == 0){
    eventType="Alert";
    }else if(type == 1){
    eventType="Rule";
    }else if(type == 2){
    eventType="Baseline";
    }else if(type == 3){
    eventType="Setting";
    }else if(type == 5){
     eventType="Tomcat";
    }else if(type == 6){
     eventType = "Maintenance";
    }else if(type == 4){
     eventType = "None";
    }
    return eventType;
  
  }
  /**
   * Parses formatedTimeInStr with the legacy java.util.Date(String) constructor, which throws
   * IllegalArgumentException for text it cannot read. The result is then formatted using
   * timeZoneIdNow as a SimpleDateFormat pattern, not as a time-zone id, so the output is in the
   * JVM default time zone.
   */
  public static String convertDateTimeWithTimeZone(String formatedTimeInStr,String timeZoneIdNow){
   
	Date alertGeneratedDate = new java.util.Date(formatedTimeInStr);
         SimpleDateFormat sdf = new SimpleDateFormat(timeZoneIdNow);
      return sdf.format(alertGeneratedDate.getTime());
  
  }
  
  /**
   * Percent-encodes commas as %2C, double quotes as %22 and single quotes as %27; for example
   * a,"b" becomes a%2C%22b%22. replaceAll takes a regex, but none of these three characters is
   * special in one, so each is replaced literally.
   */
  public static String getReplacesCharsByASCII(String text){
    if(text.contains(",")){
      text = text.replaceAll(",","%2C");
    }
    if(text.indexOf("\"") > -1)
    {
      text = text.replaceAll("\"","%22");
    }
    if(text.indexOf("'") > -1)
    {
      text = text.replaceAll("'","%27");
    }
   return text;
  }
  
   /**
    * Reverse of getReplacesCharsByASCII. Text that already held a literal %22, %2C or %27 before
    * encoding is decoded as well, so the round trip is exact only when the original contained none
    * of those sequences.
    */
   public static String getReplacesASCIIByChars(String text){
   if(text.indexOf("%22") > -1)
    {
      text = text.replaceAll("%22","\"");
    }
   if(text.contains("%2C")){
       text = text.replaceAll("%2C",",");
    }
   if(text.indexOf("%27") > -1)
    {
      text = text.replaceAll("%27","'");
    }
   return text;
  }
  
  
  /**
   * For alertType 0, codes 0 to 6 are threshold comparisons and 7 to 12 are absolute or percentage
   * changes. For any other alertType, codes 0 to 8 are deviations from baseline. The same code
   * therefore reads differently per type: 1 is "Greater Than" for type 0 but "% decrease from
   * baseline" otherwise. Unknown codes give "".
   */
  public static String getAlertOperator(byte alertType,byte operatorName){
    String operator = "";
    if(alertType == 0){

      if(operatorName == 0){
      operator="Less Than";
      }else if(operatorName == 1){
      operator="Greater Than";
      }else if(operatorName == 4){
      operator="Equal To";
      }else if(operatorName == 2){
      operator="Less Than Equal";
      }else if(operatorName == 3){
      operator="Greater Than Equal";
      }else if(operatorName == 5){
      operator="No Data Available";
      }else if(operatorName == 6){
      operator="Not Equal";
      } else if(operatorName == 9){
        operator = "Absolute Change";
      } else if(operatorName == 8){
        operator = "Absolute Decrease";
      } else if(operatorName == 7){
        operator = "Absolute Increase";
      } else if(operatorName == 12){
        operator = "% Change";
      } else if(operatorName == 11){
        operator = "% Decrease";
      } else if(operatorName == 10){
        operator = "% Increase";
      }
    }else{
    
    if(operatorName == 0){
    operator="% increase from baseline";
    }else if(operatorName == 1){
    operator="% decrease from baseline";
    }else if(operatorName == 2){
    operator="% change(+/-) from baseline";
    }else if(operatorName == 3){
    operator="absolute increase from baseline";
    }else if(operatorName == 4){
    operator="absolute decrease from baseline";
    }else if(operatorName == 5){
    operator="absolute change(+/-) from baseline";
    }else if(operatorName == 6){
    operator="SD increase from baseline";
    }else if(operatorName == 7){
    operator="SD decrease from baseline";
    }else if(operatorName == 8){
    operator="absolute change(+/-) from baseline";
    }
   }
  
    return operator;
  
  }
  
  
  
  /**
   * Fetches the vector components of groupName, sorts them case-insensitively in place and puts
   * "All" first; for example [b, A, c] becomes [All, A, b, c]. If the fetch returns null, the sort
   * throws, the exception is logged and null is returned, so callers must handle null.
   */
  public static ArrayList<String> getSortedVecCompList(GraphNames graphNameObj,String groupName)
  {
    ArrayList<String> vecCompList = null;
    Log.debugLogAlways("AlertSetting", "getSortedVecCompList", "", "", "metaData = "+groupName);
    try
    {
      vecCompList = graphNameObj.getVectorComponentData(groupName);
      Collections.sort(vecCompList, new Comparator<String>(){
        @Override
        public int compare(String val1, String val2)
        {
          return val1.compareToIgnoreCase(val2);
        }            
      });                 
      vecCompList.add(0, "All");
    }catch(Exception e)
    {
      Log.errorLog("AlertSetting", "getSortedVecCompList", "", "", "Exception - "+e.getMessage());
    }
    return vecCompList;
  }
  /**
   * Drops a fraction made only of zeros and otherwise hands the value to
   * rptUtilsBean.convertTodecimal with 3 places. -1 is a sentinel that returns "NA", and any
   * exception also returns "NA".
   */
  public static String skipZeroDecimal(double value){
    String result = "NA"; 
    try{
      if(value == -1)
           return result; 
      String  valWithDec = value+"";
      int index = valWithDec.indexOf(".");
      boolean split = false;
      // Scans the characters after the point in Double.toString. For 5.0 only '0' is seen, split
      // stays false and "5" is returned; for 5.25 the '2' sets split. A scientific form such as
      // 1.0E7 also sets split because of the 'E', so it goes through convertTodecimal.
      for(int i=index+1; i< valWithDec.length(); i++){
      if(valWithDec.charAt(i) != '0'){
        split = true;
        break;
      }
    }
    if(split)
      result = rptUtilsBean.convertTodecimal(value,3);
    else
      result = valWithDec.substring(0,index);
       
    }catch(Exception e){
    return result;
    }
    return result;
  }
  /**
   * Splits a duration in seconds into days, hours, minutes and seconds, and joins only the
   * non-zero parts with no separators. For 3725: minute 62 and seconds 5, then hour 1 and minute
   * 2, giving "1Hour(s)2Minute(s)5Second(s)". 90061 gives "1Day(s)1Hour(s)1Minute(s)1Second(s)".
   * Zero or a negative input yields "" because no part is then above 0.
   */
  public static String getTimeWindowInString(int timeWindow){
      String time="";
      int day=0,hour=0,minute=0,seconds=0;
      minute=timeWindow/60;
      seconds=timeWindow%60;
      if(minute>=60){
          hour=minute/60;
          minute=minute%60;
      }
      if(hour>=24){
          day=hour/24;
          hour=hour%24;
      }
      if(day>0)
          time+=""+day+"Day(s)";
      if(hour>0)
          time+=""+hour+"Hour(s)";
      if(minute>0)
          time+=""+minute+"Minute(s)";
      if(seconds >0)
          time+=""+seconds+"Second(s)";
      return time;
  }
  /**
   * Stores alertId as the only content of the hidden .alert_id file in the test run's directory,
   * overwriting what was there; getLastGeneratedAlertId reads it back. Negative ids are ignored,
   * and nothing is written while the test run directory does not exist.
   */
  public static void saveAlertID(int testRunNum,int alertId)
  {
    if(AlertSetting.alertDebugLevel>0)
      Log.debugLogAlways(className, "saveAlertID", "", "", "Method Called. testRunNum = "+testRunNum +", alertId = "+alertId);
    try
    {
      if(alertId < 0)
        return;
    String testRunPath =  pac1.Bean.multiConditionAlert.AlertConstants.TEST_RUN_PATH +testRunNum;
    
    File trCtrInfo = new File(testRunPath);
    if(trCtrInfo.exists())
    {
      File counterFile = new File(testRunPath+"/"+".alert_id");
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "saveAlertID", "", "", "file path "+counterFile.getAbsolutePath());
     if(!counterFile.exists())
     {
       Log.debugLogAlways(className, "saveAlertID", "", "", ".alert_idFile not exist so creating it.");
       counterFile.createNewFile();
     }
        
     BufferedWriter alertFile = new BufferedWriter(new FileWriter(counterFile));
     alertFile.write(alertId+"");
     alertFile.close();
    }else
      Log.debugLogAlways(className, "saveAlertID", "", "", "Test Run directory is not available for testRunNum = "+testRunNum);      
    }catch (Exception e)
    {
      Log.errorLog(className, "saveAlertID", "", "", "Exception - "+e );
    }
      
  }
  
   /**
    * Returns the id stored by saveAlertID, or 0 when the directory or the file is missing. An
    * unparsable first line, including an empty file where readLine gives null, throws
    * NumberFormatException. That exception is rethrown after closing the reader, caught by the
    * outer handler and logged, so the method still returns 0.
    */
   public static int getLastGeneratedAlertId(int testRunNum)
  {
    if(AlertSetting.alertDebugLevel>0)
      Log.debugLogAlways(className, "getLastGeneratedAlertId", "", "", "Method Called. testRunNum = "+testRunNum);
    int alertId = 0;
    try
    {
      String testRunPath =  pac1.Bean.multiConditionAlert.AlertConstants.TEST_RUN_PATH +testRunNum;

      File trCtrInfo = new File(testRunPath);
      if(trCtrInfo.exists())
      {
        File counterFile = new File(testRunPath+"/"+".alert_id");
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "getLastGeneratedAlertId", "", "", "file path ="+counterFile.getAbsolutePath());
        if(!counterFile.exists())
        {
          Log.debugLogAlways(className, "getLastGeneratedAlertId", "", "", ".alert_idfile is not present so returning alert id as 0.");
          return alertId;
        }
        FileInputStream sequenceFis = new FileInputStream(counterFile);
        BufferedReader sequenceBfr = new BufferedReader(new InputStreamReader(sequenceFis));

        String strCurrentAlertId = sequenceBfr.readLine();

        try
        {
          alertId = Integer.parseInt(strCurrentAlertId);
        } catch (NumberFormatException nfe)
        {
          sequenceBfr.close();
          throw nfe;
        }

        sequenceBfr.close();
        sequenceFis.close();
      }else
        Log.debugLogAlways(className, "getLastGeneratedAlertId", "", "", "Test Run directory is not available for testRunNum = "+testRunNum);
    }catch (Exception e)
    {
          Log.errorLog(className, "getLastGeneratedAlertId", "", "", "Exception - "+e );
    }

    return alertId;
  }
  /**
   * Reads the whole file into a StringBuffer, reading at most chunkSize bytes per channel read. It
   * returns null when the file does not exist. On other errors the exception is logged and the
   * buffer is returned, empty unless the failure happened after decoding.
   */
  public static StringBuffer readFileInChunksWithBuffer(String filePath, int chunkSize){
    if(AlertSetting.alertDebugLevel>0)
      Log.debugLogAlways(className, "readFileInChunksWithBuffer", "", "Method called. filePath = ", filePath+", chunkSize = "+chunkSize);
    StringBuffer stringBuffer = null;
        try {
            File file = new File(filePath);
            if (file.exists() == false) {
                if(AlertSetting.alertDebugLevel>0)
                  Log.debugLogAlways(className, "readFileInChunksWithBuffer", "", "File ", filePath + " does not exist.");
                return stringBuffer;    
            }
            stringBuffer = new StringBuffer();
            RandomAccessFile ranafl = new RandomAccessFile(filePath, "r");
            FileChannel inch = ranafl.getChannel();
            ByteBuffer buff = ByteBuffer.allocate(chunkSize);
            // Bytes from every chunk are collected first and decoded as UTF-8 once at the end;
            // decoding each chunk separately could split a multi-byte character at a chunk
            // boundary. A chunkSize of 0 gives a zero-capacity buffer, the first read returns 0
            // and the result is empty. A negative size makes allocate throw.
            ByteArrayOutputStream rawBytes = new ByteArrayOutputStream();
            while ((inch.read(buff)) > 0) {
               // flip limits the copy to the bytes just read, and clear readies the buffer for the
               // next read. Without them, stale bytes from an earlier chunk would be copied or the
               // buffer would stay full.
               buff.flip();
               rawBytes.write(buff.array(), 0, buff.limit());
               buff.clear();
            }
            stringBuffer.append(new String(rawBytes.toByteArray(), Charset.forName("UTF-8")));
          inch.close();
          ranafl.close();
        } catch(Exception ex){
          Log.errorLog(className,"readFileInChunksWithBuffer","","", "Exception - "+ex);
        }
     return stringBuffer;
      }
  /**
   * Sorts rulesObj in place by rule name, ignoring case, and returns the names in that order, so
   * the caller's list is reordered as a side effect. A rule with a null name makes the comparator
   * throw NullPointerException, which is not caught here.
   */
  public static ArrayList<String> getRuleNames(ArrayList<AlertRule> rulesObj)
  {
      ArrayList<String> ruleNameList = new ArrayList<String>();
      Collections.sort(rulesObj, new Comparator<AlertRule>(){
         @Override
      public int compare(AlertRule val1, AlertRule val2)
      {
        return val1.getRuleName().compareToIgnoreCase(val2.getRuleName());
      }            
      });
     for(int i=0; i<rulesObj.size(); i++ )
        ruleNameList.add(rulesObj.get(i).getRuleName());
     return ruleNameList;
  }
  /**
   * Folds event type, alert type, status and severity into one numeric status code. For eventType
   * 0 the code depends on alertType and then on severity or status. For example, alertType 1 with
   * severity 3 gives 52, alertType 4 with status 1 and severity 2 gives 59, and alertType 6 and 7
   * give 80 and 81 whatever the rest. Event types 1, 2, 3, 5 and 6 map to 82, 83, 84, 85 and 86.
   * Any combination not listed, such as alertType 2 with severity 0, falls through to 0.
   */
  public static byte getStatusWithSeverity(byte eventType,byte alertType,byte statusType,byte severity){
  if(eventType == 0){
   if(alertType == 1){
       if(severity == 1)
           return 50;
        else if (severity == 2)
            return 51;
        else if (severity == 3)
            return 52;
        else if (severity == 0)
            return 49;       
   
     
   }else if(alertType == 2){
     if(severity == 1)
          return 53;
        else if (severity == 2)
           return 54;
        else if (severity == 3)
           return 55; 
     
   }else if (alertType == 3){
      if(statusType ==1)
              return 56;
          else if (statusType == 2)
              return 57;
          else if (statusType == 3)
              return 58;
      
  
   }else if(alertType == 4){
        if((statusType == 1) && (severity == 2))
              return 59;
            else if((statusType == 1) && (severity == 3))
              return 60;
             else if((statusType == 2) && (severity == 3))
              return 61;
   }else if(alertType == 5){
          if((statusType == 2) && (severity == 1))
              return 64;
          else if((statusType == 3) && (severity == 1))
              return 63; 
          else if((statusType == 3) && (severity == 2))
            return 62; 
          
  } else if(alertType == 6){
    return 80;
  } else if(alertType == 7){
    return 81;
  }
  }else if(eventType == 1){
  
       return 82;
 
  }else if(eventType == 2){
       return 83;
 
  }else if(eventType == 3){
       return 84;
 
  
  }else if(eventType == 5){
      return 85;
 
  } else  if(eventType==6)
  {
    return 86;
  } 
    return 0;
  }
   /***
   * This method returns calendar object with passed hr, min, sec, msec for provide timestamp
   * @param dateInMS
   * @param hh
   * @param mm
   * @param ss
   * @param ms
   * @return 
  */
  public static Calendar getCalObj(long dateInMS,int hh ,int mm,int ss,int ms)
  {
    // A dateInMS of 0 means the current instant is used as the base date. The lenient default
    // Calendar does not reject out-of-range fields: hh 25 rolls into 01 of the next day.
    // getCalObj(0, 23, 59, 59, 999) gives the last millisecond of today in the default time zone.
    Calendar cal = Calendar.getInstance();
    if(dateInMS != 0)
      cal.setTimeInMillis(dateInMS);
    cal.set(Calendar.HOUR_OF_DAY, hh);
    cal.set(Calendar.MINUTE, mm);
    cal.set(Calendar.SECOND, ss);
    cal.set(Calendar.MILLISECOND, ms);
    return cal;
  }
  
  /**
   * Appends text as one line to fileName inside logFilePath plus testRunNum, then rotates the file
   * when it exceeds maxSizeLimit bytes. Rotation renames it to fileName.N, with N from
   * getFileCounter, and recreates an empty file under the original name. A log file created here
   * is passed to changeOwnerOfFile. Errors, such as a missing test run directory or a non-numeric
   * rotation suffix, are logged, not thrown.
   */
  public static void writeToFile(String logFilePath, int testRunNum, String fileName, String text, long maxSizeLimit)
  {
    try
    {
      Log.debugLogAlways(className, "writeToFile", "", "", "Method Called. logFilePath = "+logFilePath+", trNumber = "+testRunNum+", logFileName = "+fileName+", text = "+text+", Max file size = "+ maxSizeLimit);
      String testRunDir = logFilePath + testRunNum;
      String coreLogFilePath = testRunDir + "/" + fileName;
      File coreLogFile = new File(coreLogFilePath);
      if(!coreLogFile.exists())
      {
        coreLogFile.createNewFile();
        AlertUtility.changeOwnerOfFile(coreLogFile.getAbsolutePath(), "dorrerio.dorrerio");
      }
      
      FileOutputStream fout = new FileOutputStream(coreLogFile, true);
       PrintStream pwLogger = new PrintStream(fout);
       pwLogger.println(text);
       pwLogger.close();
       fout.close();
       
       // Size is checked after writing, so the line that crosses the limit ends up in the rotated
       // file. With a limit of 1000 and a 990-byte file, a 20-byte line (separator included)
       // brings it to 1010 bytes. The file is then renamed, and the next line goes into the new
       // empty file.
       if(coreLogFile.length() > maxSizeLimit)
       {
         int getFileCtr = getFileCounter(new File(testRunDir).listFiles(), fileName);
         Log.debugLogAlways(className, "writeToFile", "", "", "Log file size is greater then provided one so creating new file with extention getFileCtr = "+getFileCtr);
        File rotateFile = new java.io.File(coreLogFilePath + "." + getFileCtr);
        if (rotateFile.exists())
          rotateFile.delete();
        else
          AlertUtility.changeOwnerOfFile(rotateFile.getAbsolutePath(), "dorrerio.dorrerio");
        boolean fileRenamed = coreLogFile.renameTo(rotateFile);
        if (!fileRenamed) {
          Log.errorLog(className, "writeToFile", "", "", "ERROR in renaming log file to prev file.");
        }
        OutputStream out = new FileOutputStream(coreLogFile);
        out.close();
       }
    } catch (Exception e) {
      Log.stackTraceLog(className, "writeToFile", "", "", "Exception in loadConfigFile", e);
    }
    
  }
  /**
   * Returns one more than the highest numeric suffix among files named currentLogFileName.N, with
   * 1 as the floor, so the first rotation uses .2. For app.log, app.log.2 and app.log.5 it returns
   * 6; app.log itself has no suffix part and is skipped. A suffix that is not an integer, as in
   * app.log.old, makes parseInt throw NumberFormatException to the caller.
   */
  public static int getFileCounter(File[] allFiles, String currentLogFileName)
  {
    int max = 1;
    for (int i = 0; i < allFiles.length; i++) {
      if (allFiles[i].isFile()) {
        String curFileName = allFiles[i].getName();
        if (curFileName.startsWith(currentLogFileName)) {
          String fileNameSplit[] = curFileName.split(currentLogFileName + ".");
          if (fileNameSplit.length > 1) {
            int counter = Integer.parseInt(fileNameSplit[1]);
            if (counter > max) {
              max = counter;
            }
          }
        }
      }
    }
    return (max+1);
  }
   /**
    * Sentinels come first: -1 gives "-", 0 gives "0.0", and -20 or -2 give "No Data".
    * DecimalFormat uses only the last grouping interval of a pattern, so both patterns group in
    * threes. With isCheckLarge set, 1234.5678 becomes "1,235"; otherwise it becomes "1,234.568",
    * using the default half-even rounding. Values of 10 or less always keep three decimals.
    */
   public static String getUptoThreeDecimal(double val,boolean isCheckLarge)
   {
     String finalValue ="";
     if(val == -1)
      return "-";
     else if(val ==0)
      return "0.0";
     else if((val ==-20)||(val==-2))
      return "No Data";
     if(val>10 && isCheckLarge ){
     finalValue = new java.text.DecimalFormat("##,##,##,###").format(val) ;
    } else {  
      finalValue = new java.text.DecimalFormat("##,##,##,##0.000").format(val) ;
  }
     return finalValue ;
    }
    /**
     * Resolves a maintenance schedule to an instant in the current year, keeping the current time
     * of day; callers pass the result to getDateTS to reach midnight. Type 0 sets the day of the
     * current month, 1 the last day of the current month, 2 a week of the month and a day of the
     * week, 3 a month and day, and 4 a month, week and day of week. Type 7, and any type not
     * listed such as 6, returns the current instant.
     */
    public static long getTimeStampForSpecialDay(byte scheduleType, byte month , byte week, byte day)
   {
    Calendar cal = Calendar.getInstance();

    // 0 is left as 0, which Calendar reads as January, and only types 3 and 4 use the month; 3
    // becomes 2.
    if(month != 0) month--; // in cal month start with 0 so we need to reduce by 1

    if(scheduleType == 7) return cal.getTimeInMillis();

    if(scheduleType == 0)      cal.set(Calendar.DATE, day);
    else if(scheduleType == 1)      cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    else if(scheduleType == 2){      cal.set(Calendar.WEEK_OF_MONTH, week);      cal.set(Calendar.DAY_OF_WEEK, day);}
    else if(scheduleType == 3) {

      cal.set(Calendar.MONTH, month);
      cal.set(Calendar.DATE, day);

    }else if(scheduleType == 4) {

      cal.set(Calendar.MONTH, month);
      cal.set(Calendar.WEEK_OF_MONTH, week);
      cal.set(Calendar.DAY_OF_WEEK, day);

    }
    return cal.getTimeInMillis();
  }
    /**
     * Truncates timeStamp to the start of its day in the JVM default time zone. Two instants on
     * the same local day give equal results, which is what the maintenance methods rely on when
     * they compare dates with ==.
     */
    public static long getDateTS(long timeStamp)
   {
     Calendar cal = Calendar.getInstance();
     cal.setTimeInMillis(timeStamp);
     cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND,0);
     return cal.getTimeInMillis();
   }
   /**
    * Local hour 0 to 23 of currentTS; the cast to byte loses nothing for that range.
    */
   public static byte getCurrentHourIdx(long currentTS)
   {
    Calendar hourCal = Calendar.getInstance();
    hourCal.setTimeInMillis(currentTS);
    return (byte) hourCal.get(Calendar.HOUR_OF_DAY);
    
   }
    /**
     * Parses text in the fixed "MM/dd/yyyy HH:mm:ss" layout, the same layout isValidDate checks
     * when isShortYear is false.
     */
    public static long convertToMili(String dateAndTime){

         return ExecutionDateTime.convertFormattedDateToMilliscond(dateAndTime, "MM/dd/yyyy HH:mm:ss", null);
     }
    /**
     * Checks only the shape of MM/dd/yyyy HH:mm:ss, or a two-digit year when isShortYear is set,
     * with bounded fields: month 01 to 12, day 01 to 31, hour 00 to 23, minute and second 00 to
     * 59. It does not consult a calendar, so a February 31st with a valid time still passes.
     */
    public static boolean isValidDate(String dateToValidate, boolean isShortYear) 
    {
      String dateFromat = "^(1[0-2]|0[1-9])/(3[01]|[12][0-9]|0[1-9])/[0-9]{4} ([01][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$";
      if(isShortYear)
        dateFromat = "^(1[0-2]|0[1-9])/(3[01]|[12][0-9]|0[1-9])/[0-9]{2} ([01][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$";
      Pattern pattern = Pattern.compile(dateFromat);
      java.util.regex.Matcher matcher = pattern.matcher(dateToValidate);
      return matcher.matches();
     }
    /**
     * Returns 1 when currentTS is before the maintenance window and 0 when it is after. For custom
     * schedules (type 6), -1 means it lies between startTimeLong and endTimeLong, both ends
     * included. For recurring schedules only the start instant, fromHour:00 on the resolved date,
     * is compared, so -1 is returned only when currentTS equals that instant exactly.
     */
    public static byte getMaintenanceDateStatus(long currentTS,MaintenanceSetting obj)
    {
      if(obj.getScheduleType() == 6){
        if(currentTS<obj.getStartTimeLong())
         return 1;
        else if(currentTS > obj.getEndTimeLong())
         return  0;
        
      }else {
        long maintenanceTS =  AlertUtility.getDateTS(AlertUtility.getTimeStampForSpecialDay(obj.getScheduleType(), obj.getMonth(),obj.getWeek(),obj.getDay()));
        // getDateTS already zeroed the seconds, so setting the hour, minute and millisecond is
        // enough to land on fromHour:00:00.000.
        Calendar maintenanceStartTimeCal = Calendar.getInstance();
         maintenanceStartTimeCal.setTimeInMillis(maintenanceTS);
        maintenanceStartTimeCal.set(Calendar.HOUR_OF_DAY,obj.getFromHour());
        maintenanceStartTimeCal.set(Calendar.MINUTE,00);
        maintenanceStartTimeCal.set(Calendar.MILLISECOND,00);
          long maintenanceFromTime = maintenanceStartTimeCal.getTimeInMillis();
          if(currentTS < maintenanceFromTime)
            return 1;
          else if(currentTS > maintenanceFromTime)
            return  0;
         
        }
      return -1;
    }


   /**
    * Loads the properties on the first call; a missing key gives null. If loading fails, the
    * Properties object still exists but may be empty, so later calls return null instead of
    * retrying the load.
    */
   public static String getAlertFavName(String key){
     if(alertFavProperty == null){
      loadAlertFavConfig();
     }
     return alertFavProperty.getProperty(key);
    }
    
   /**
    * Loads alertFavConfig.properties from the system path into alertFavProperty, creating an empty
    * file first when none exists. Loading again reuses the same Properties, so keys are added or
    * overwritten but never removed.
    */
   public static void loadAlertFavConfig()
  {
    try
    {
      if (alertFavProperty == null) {
        alertFavProperty = new Properties();
      }
      String controllerConfDotProp = Config.pathToSys() + "alertFavConfig.properties";
      File controllerConfFile = new File(controllerConfDotProp);
      if (controllerConfFile.exists() == false)
        controllerConfFile.createNewFile();
      FileInputStream favIn = new FileInputStream(controllerConfFile);
      try
      {
        alertFavProperty.load(favIn);
      } finally
      {
        favIn.close();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "loadAlertFavConfig", "", "", "Exception in loadConfigFile", e);
    }

  }

  /**
   * Adds to or removes from the hour list the hours of the given maintenance that fall on the given day.
   * @param hourList
   * @param maintenanceObj
   * @param currentDateTS
   * @param isAddDay
   */
  public static void getHourListUnderMaintenance(ArrayList<Byte> hourList,MaintenanceSetting maintenanceObj,long currentDateTS, boolean isAddDay)
  {
    // The maintenance's delete status acts as the mode: 0 means its hours are added to hourList,
    // and non-zero means they are removed.
    byte add =maintenanceObj.getDeleteStatus();
    byte scheduleType = maintenanceObj.getScheduleType();
    if(scheduleType ==  6){
      getHourListForCustom(currentDateTS, maintenanceObj.getStartTimeLong(), maintenanceObj.getEndTimeLong(), hourList, add,isAddDay);
    }else{
        long maintenanceDateTS = AlertUtility.getDateTS(AlertUtility.getTimeStampForSpecialDay(scheduleType, maintenanceObj.getMonth(),maintenanceObj.getWeek(),maintenanceObj.getDay()));
        // A recurring schedule applies only when its resolved date equals currentDateTS, so
        // currentDateTS must be a midnight value from getDateTS. Any other instant never matches,
        // and the list is left unchanged.
        if(maintenanceDateTS == currentDateTS){
          byte startHr = maintenanceObj.getFromHour();
          byte endHr = maintenanceObj.getToHour(); 
            if(AlertSetting.alertDebugLevel>0)
           Log.debugLogAlways(className, "getHrListUnderMaintenance","","", " maintenanceDateTS = "+new Date(maintenanceDateTS)+", currentDateTS = "+new Date(currentDateTS)+" , startHr = "+startHr+", endHr = "+endHr);
          // fromHour to toHour is inclusive, so 2 to 4 covers hours 2, 3 and 4.
          for(byte hr=startHr;hr<=endHr;hr++){
            // With add 0, absent hours are added and present ones stay. With add non-zero and
            // isAddDay false, present hours are removed and absent ones stay absent. With add
            // non-zero and isAddDay true, absent hours are added and present ones are removed.
            if(!hourList.contains(hr) && (add == 0 || isAddDay))
              hourList.add(hr);
            else if(add != 0 && hourList.contains(hr))
               hourList.remove((Byte)hr);
        }
        }
       }
      if(AlertSetting.alertDebugLevel>0)
      Log.debugLogAlways(className, "getHrListUnderMaintenance","","", "HourList for maintenance = "+hourList);

    }
  
  /**
   * Handles custom windows that may span several days, updating hourList only for the day equal to
   * currentDateTS. The first day runs from the start hour, later days start at 0, and the last day
   * stops at the end hour instead of 23. For a window from 22:00 on one day to 03:00 two days
   * later, the three days give hours 22 to 23, 0 to 23 and 0 to 3. If currentDateTS lies outside
   * the window, nothing changes; the same list is returned.
   */
  public static  ArrayList<Byte> getHourListForCustom(long currentDateTS, long startTS, long endTS, ArrayList<Byte> hourList, byte add,boolean addDay){
    long maintenanceFromTS = AlertUtility.getDateTS(startTS);
    long maintenanceToTS = AlertUtility.getDateTS(endTS);
    // Dividing by 86400000.0 and rounding tolerates 23- or 25-hour days at daylight-saving
    // changes, where the gap between two midnights is not a whole number of 24-hour days.
    int noOfDays = (int) Math.round((maintenanceToTS - maintenanceFromTS)/86400000.0);
    byte startHr = getCurrentHourIdx(startTS);
    byte endHr = 23;
    for(int i=0; i<=noOfDays ; i++){
      if(AlertSetting.alertDebugLevel>0)
      Log.debugLogAlways(className, "getHourListForCustom","","" ,"startDateTS = "+new Date(maintenanceFromTS)+", currentDateTS = "+new Date(currentDateTS));
      // Days before currentDateTS are skipped by advancing maintenanceFromTS with
      // BaselineUtility.nextDayTimeStamp. The break below stops after the matching day, so at most
      // one day is applied per call.
      if(maintenanceFromTS != currentDateTS){
        maintenanceFromTS = BaselineUtility.nextDayTimeStamp(maintenanceFromTS);
        continue;
      }
      // A one-day window has noOfDays 0, so both the start hour and the end hour come from the
      // timestamps: 09:30 to 14:10 gives hours 9 to 14.
      if(i!=0)startHr = 00;
        if(i==noOfDays)
        endHr = AlertUtility.getCurrentHourIdx(endTS);
      for(byte hr = startHr; hr<=endHr ; hr++ ){
         if(!hourList.contains(hr) && (add == 0 || addDay))
        hourList.add(hr);
        else if(add != 0 && hourList.contains(hr))
        hourList.remove((Byte)hr);
      }
      break;
    }
  return hourList;  
 }
   
     /***
     * This method checks whether the old maintenance has any hour of the new hour list on the current day.
     * @param currentDateTS
     * @param oldMaintenanceObj
     * @param newHrList
     * @return
     */
    
   public static boolean isMaintenaceWithSameHour(long currentDateTS,MaintenanceSetting oldMaintenanceObj,ArrayList<Byte> newHrList)
  {
    String methodName = "isMaintenaceWithSameHour";
    try
    {
      if(AlertSetting.alertDebugLevel>0)
        Log.debugLogAlways(className, methodName, "", "", "currentDateTS = "+new Date(currentDateTS)+", oldMaintenanceObj = " + oldMaintenanceObj);
      // The old maintenance's hours are built into an empty list with isAddDay false, so one with
      // a non-zero delete status contributes no hours and never overlaps. The method returns true
      // at the first shared hour, and false when none is shared or on error.
      ArrayList<Byte> oldHrList = new ArrayList<Byte>();
      AlertUtility.getHourListUnderMaintenance(oldHrList, oldMaintenanceObj,currentDateTS, false );
      Log.debugLogAlways(className, methodName, "", "", "newHrList = "+newHrList+", oldHrList = "+oldHrList);
      for (byte hr : oldHrList)
        if (newHrList.contains(hr)) {
          return true;
        }
    } catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception in getting maintenance records with common hr", e);
    }
    return false;
  }
    /***
     * This method returns the hours of the old maintenance on the current day which are also present in the new hour list.
     * @param currentDateTS
     * @param oldMaintenanceObj
     * @param newHrList
     * @return
     */
    
   public static ArrayList<Byte> getCommonHrListInMaintenance(long currentDateTS,MaintenanceSetting oldMaintenanceObj,ArrayList<Byte> newHrList)
  {
    ArrayList<Byte> oldHrList = new ArrayList<Byte>();
    String methodName = "getCommonHrListInMaintenance";
    try
    {
      if(AlertSetting.alertDebugLevel>0)
        Log.debugLogAlways(className, methodName, "", "", "currentDateTS = "+new Date(currentDateTS)+", oldMaintenanceObj = " + oldMaintenanceObj);
      AlertUtility.getHourListUnderMaintenance(oldHrList, oldMaintenanceObj,currentDateTS, false );
       if(AlertSetting.alertDebugLevel>0)
      Log.debugLogAlways(className, methodName, "", "", "newHrList = "+newHrList+",before removal oldHrList = "+oldHrList);
      // Removing through the iterator leaves the intersection in the old list's order and avoids
      // the ConcurrentModificationException that a list remove inside a for-each loop would raise.
      // On error, whatever was built so far is returned.
      for (Iterator<Byte> hrItr = oldHrList.iterator(); hrItr.hasNext();)
        if (!newHrList.contains(hrItr.next()))
          hrItr.remove();
      Log.debugLogAlways(className, methodName, "", "", "common hour list = "+oldHrList);
    } catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception in getting maintenance records with common hr", e);
    }
    return oldHrList;
  }
    
    
    /**
     * True only when isMaintenanceTimeOn is set, the map is non-empty, and the list for tierId
     * contains hourId. A tier with no entry or an empty list gives false.
     */
    public static boolean isMaintenanceTime( int tierId, byte hourId, boolean isMaintenanceTimeOn, HashMap<Integer, ArrayList<Byte>> mHourListMAp)
    {
      boolean isMaintenanceTime = false;
      try
      {
        if(isMaintenanceTimeOn)
        {
          if(mHourListMAp.size() > 0)
          {
            ArrayList<Byte> mHourList = mHourListMAp.get(tierId);
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, "isMaintenanceTime", "", "", "HourList for tierID = "+tierId+" is : "+mHourList+", current hour in BD = "+hourId);
            if(mHourList != null && mHourList.size()>0)
            {
              // hourId is a byte, so contains boxes it to a Byte and matches the Byte entries by
              // value. Were the parameter an int, it would box to Integer and never match.
              if(mHourList.contains(hourId))
              {
                 if(AlertSetting.alertDebugLevel > 2)
                    Log.debugLogAlways(className, "isMaintenanceTime", "", "", "Current Hour = "+hourId+" is Maintenance Time Hour so need to skip data from Baseline.");
                return true;
              }
            }else
            {
               if(AlertSetting.alertDebugLevel > 2)
                  Log.debugLogAlways(className, "isMaintenanceTime", "", "", "Hour list for this tier is not under maintenace so returning false. ");
              return false;
            }
          }else
          {
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, "isMaintenanceTime", "", "", "Maintenance Time does not contain any record so returning false.");
            return isMaintenanceTime;
          }
        }else
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "isMaintenanceTime", "", "", "Maintenance Time is OFF. So returning false.");
          return isMaintenanceTime;
        }
      } catch (Exception e)
      {
        Log.stackTraceLog(className, "isMaintenanceTime", "", "", "Exception - ", e);
      }
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isMaintenanceTime", "", "", "Current Hour = "+hourId+", is not Maintenance Time Hour so returning false.");

      return isMaintenanceTime;
    }
  
  /**
   * Parses the file as JSON with Gson and returns the top-level object. A missing file, invalid
   * JSON, or a top-level array (the cast fails) is logged and gives null. The reader is closed in
   * finally either way.
   */
  public static JsonObject loadJSONObjByFile(String fileName)
{
  if(AlertSetting.alertDebugLevel > 1)
    Log.debugLogAlways(className, "loadJSONObjByFile", "", "", "filePath = "+fileName);
  try
  {
   FileReader jsonReader = new FileReader(fileName);
   try
   {
     JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonReader);
     return jsonObject;
   } finally
   {
     jsonReader.close();
   }
  } catch(Exception ex)
  {
    Log.stackTraceLog(className, "loadJSONObjByFile", "", "", "Exception in getting JSON Object from file = ", ex);
  }
  return null;
  }    
  
   /**
    * For graph formulas 5 and 6, turns a cumulative counter sample into a rate and writes it back
    * into graphStats. Formula 5 divides the increase by PROGRESS_INTERVAL_MINUTE_PM, and formula 6
    * divides it by PROGRESS_INTERVAL_SEC_PS. The return value is the raw value to pass in as
    * lastSample next time, where -1 means no baseline yet. For any other formula, graphStats is
    * left untouched and lastSample comes back as given.
    */
   public static double updateGraphStatForCum(byte graphFormula, GraphStats graphStats, double lastSample)      
       {
         
        long count = graphStats.getCount();
        double sampleValue = graphStats.getGraphValue();
        // An empty or NaN sample counts as value 0 with count 0. For formulas 5 and 6 this
        // discards the baseline by returning -1, so the next valid sample only seeds a new one.
        if(TimeBasedDataUtils.isEmptyORNaNSample(sampleValue))
        {
          if(AlertSetting.alertDebugLevel>0)
          Log.debugLogAlways(className, "updateGraphStatForCum", "", "", "Value of sample is NaN, it is not valid. curr sample value = "+ sampleValue);
          sampleValue = 0;
          count = 0;
        }
        if(AlertSetting.alertDebugLevel>0){
        Log.debugLogAlways(className, "updateGraphStatForCum", "", "", "Before setting graphStat sample value = "+ sampleValue+", count = "+count+", prevValue = "+lastSample+", graphFormula = "+graphFormula) ;
        }
        if((graphFormula == 5) || (graphFormula == 6))
        {  // Cum/second or minute is the formula
          // First call with lastSample -1 and raw value 100: 100 becomes the baseline and the
          // sample is reported as 0 with count 0, since a single cumulative value gives no rate.
          // Next call with 160 and formula 5: the report is (160 - 100) divided by the minute
          // interval, and 160 is returned. A later raw value of 50 is taken as a reset: 50 becomes
          // the baseline and 0 is reported.
          if(lastSample == -1 || count == 0)
          {
            if(count != 0)
            {
              lastSample = sampleValue;
              sampleValue = 0;
              count = 0;
            }
            else // No an other data we have to consider to subtract from cum val.
            {
              lastSample = -1;
            }
          }
          else
          {
            if((sampleValue < lastSample)) // if count of last sample is 0 then no need to do anything. If lastSample Freshly stored then also need to do nothing
            {
              // Cum counter has been reset
              Log.errorLog(className, "updateGraphStatForCum", "", "", "for Formula Type CumTOPM current value " + sampleValue + " is less than previous value " + lastSample + ", so setting previous Value to Zero.");
              lastSample = sampleValue;
              sampleValue = 0;
              count = 0;
            }
            else // Adding current sample for count
            {
              if(graphFormula == 5 )
              {  // Cum to per minute
                sampleValue = (sampleValue - lastSample)/BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM;
              }
              else
              {  // Cum to per Second
                sampleValue = (sampleValue - lastSample)/BaselineUtility.PROGRESS_INTERVAL_SEC_PS;
              }
              // The raw cumulative value is read back here, before setGraphValue overwrites it
              // with the rate; moving this after that call would store the rate as the next
              // baseline.
              lastSample = graphStats.getGraphValue();
            }
          }
          //update to graphStats
          graphStats.setGraphValue(sampleValue);
          graphStats.setCount(count);
          if(AlertSetting.alertDebugLevel>0)
          Log.debugLogAlways(className, "updateGraphStatForCum", "", "", "After setting graphStat Value = "+ sampleValue+", count = "+count+", prevValue = "+lastSample) ;
        }
        
        return lastSample;
          
      }
  /**
   * Gathers every vector name across all groups into a HashSet, so names shared by several groups
   * appear once and the array order is unspecified. Groups without a vector array are skipped.
   */
  public static String[] getAllVectorList(GraphNames graphNames){
  Log.debugLogAlways(className, "getAllVectorList","","","Method clled.");
  int grpIds[] = graphNames.getGroupIdArray();
  Set<String> vectorListSet = new HashSet<String>();
     for(int i=0; i<grpIds.length; i++)
     {
      String vecArr[] = graphNames.getVectorNamesArrByGroupId(grpIds[i]);
      if(vecArr != null)
         for(int j=0; j<vecArr.length; j++)
           vectorListSet.add(vecArr[j]);
     }
    String vecList[] = vectorListSet.toArray(new String[vectorListSet.size()]);
    if(AlertSetting.alertDebugLevel>0)
    Log.debugLogAlways(className, "getAllVectorList","","","Method end. Total number of vectors = "+vecList.length);
    return vecList;

}
//sorting Data as Number or alphabet
  public static void sortData(List dataList){
  // Sorts in place with AlphaNumericSorter. The raw List type means the compiler does not check
  // that the elements suit that comparator.
  Collections.sort(dataList, new AlphaNumericSorter());
  }
  /**
   * Same union as getAllVectorList, but skips any group whose metrics name is exactly "Test
   * Metrics".
   */
  public static String[] getExcludedTestMetricVectors(GraphNames graphNames){
  int grpIds[] = graphNames.getGroupIdArray();
  Set<String> vectorListSet = new HashSet<String>();
     for(int i=0; i<grpIds.length; i++)
     {
       String grpName = graphNames.getMetricsNameByGroupId(grpIds[i]);
       if(grpName.equals("Test Metrics"))
           continue;
      String vecArr[] = graphNames.getVectorNamesArrByGroupId(grpIds[i]);
      if(vecArr != null)
         for(int j=0; j<vecArr.length; j++)
           vectorListSet.add(vecArr[j]);
     }
      if(AlertSetting.alertDebugLevel>0)
    Log.debugLogAlways(className, "getExcludedTestMetricVectors","","","Total number of vectors after excluding Test Metrics = "+vectorListSet.size());
    return vectorListSet.toArray(new String[vectorListSet.size()]);
}
  /**
   * Runs a shell script through CmdExec and splits the first output line on single spaces into
   * protocol, IP and port. With fewer than three fields the earlier values stay in place, null on
   * first use; extra fields are ignored. There is no try/catch, so an empty result makes get(0)
   * throw to the caller.
   */
  public static void setSourceInformation()
{
    CmdExec cmdExec = new CmdExec();
    Vector<String> tomcatDetails = cmdExec.getResultByCommand("neu_get_tomcat_ip_port.sh", "$NS_WDIR",0, null, "root");
    String [] arr = tomcatDetails.get(0).toString().split(" ");
    
   if(arr.length >= 3)
   {
     sourceProtocol = arr[0];
        sourceIP = arr[1];
        sourcePort = arr[2];
   }
  if(AlertSetting.alertDebugLevel>0)
    Log.debugLogAlways(className, "setSourceInformation","","","sourceProtocol="+sourceProtocol+", sourceIP="+sourceIP+", sourcePort="+sourcePort);
  

}
  
  public static String getSourceProtocol(){
  return sourceProtocol;
  }
  public static String getSourceIP(){
  return sourceIP;
  }
  public static String getSourcePort(){
  return sourcePort;
  }
  /**
   * Copies the identifying, value and severity fields of the active alert into the response and
   * sets status code 201. The rule id is turned into a string by concatenation.
   */
  public static void setAlertResponse(CustomAlertResponse alertRepsObj,ActiveAlerts activeAlertObj){
                     alertRepsObj.setRuleID(activeAlertObj.getRuleId()+"");
                     alertRepsObj.setRuleName(activeAlertObj.getRuleName());
                     alertRepsObj.setAlertID(activeAlertObj.getAlertID());
                     alertRepsObj.setAlertVal(activeAlertObj.getAlertGenValue());
                     alertRepsObj.setPrevSeverity(activeAlertObj.getPreviousSeverity());
                     alertRepsObj.setSeverity(activeAlertObj.getSeverity());
                     alertRepsObj.setGroupName(activeAlertObj.getGroupName());
                     alertRepsObj.setVecName(activeAlertObj.getVectorName());
                     alertRepsObj.setGraphName(activeAlertObj.getGraphNames());
                     alertRepsObj.setStatusCode(201);
  }
   /***
   * @param currentSeverity
   * @param prevSeverity
   * @param alertSummObj
   * @param eventType
   * This method update severity counter based on event which triggerring.
   * assumption is previous count of severity is already have that severity.
  */
  public static synchronized void updateCapacityAlertCounter(byte currentSeverity, byte prevSeverity,AlertSummary alertSummObj,byte eventType){
     if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "updateCapacityAlertCounter", "","","Method called. Current Servity = "+currentSeverity+", Previous Severity = "+prevSeverity+", alertStatus = "+eventType+"\n "+ alertSummObj.toString() );
     // eventType 1 only adds one to the current severity's counter. Types 3 to 7 move a count from
     // the previous severity to the current one: Minor to Major with eventType 4 gives Major +1
     // and Minor -1. Severity 0 or an unknown value touches nothing, so Normal to Major only
     // increments Major. Any other eventType, such as 2, changes no counter.
     if(eventType == 1)
       {
        if(currentSeverity == 2)
          alertSummObj.setCapacityMajorCount(alertSummObj.getCapacityMajorCount()+1);
        else if (currentSeverity == 1)
          alertSummObj.setCapacityMinorCount(alertSummObj.getCapacityMinorCount()+1);
        else if(currentSeverity == 3)
          alertSummObj.setCapacityCriticalCount(alertSummObj.getCapacityCriticalCount()+1);
      }else if(eventType == 3 || eventType == 6 || eventType == 4 || eventType == 5 || eventType == 7)
      {
        if(currentSeverity == 2)
          alertSummObj.setCapacityMajorCount(alertSummObj.getCapacityMajorCount()+1);
        else if (currentSeverity == 1)
          alertSummObj.setCapacityMinorCount(alertSummObj.getCapacityMinorCount()+1);
        else if(currentSeverity == 3)
          alertSummObj.setCapacityCriticalCount(alertSummObj.getCapacityCriticalCount()+1);
        
        if(prevSeverity == 2)
          alertSummObj.setCapacityMajorCount(alertSummObj.getCapacityMajorCount()-1);
        else if (prevSeverity == 1)
          alertSummObj.setCapacityMinorCount(alertSummObj.getCapacityMinorCount()-1);
        else if(prevSeverity == 3)
          alertSummObj.setCapacityCriticalCount(alertSummObj.getCapacityCriticalCount()-1);
      
      } 
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "updateCapacityAlertCounter", "","", "Updated Counter = "+alertSummObj.toString());
    }
   /**
    * Same rules as updateCapacityAlertCounter, applied to the behavioural counters. Both are
    * static synchronized and share the lock on AlertUtility.class, so updates made through either
    * method never interleave.
    */
   public static synchronized void updateBehaviorAlertCounter(byte currentSeverity, byte prevSeverity,AlertSummary alertSummObj,byte eventType){
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "updateBehaviouralAlertCounter", "","","Method called. Current Servity = "+currentSeverity+", Previous Severity = "+prevSeverity+", alertStatus = "+eventType+"\n "+ alertSummObj.toString() );
   if(eventType == 1)
      {
        if(currentSeverity == 2)
          alertSummObj.setBehaviouralMajorCount(alertSummObj.getBehaviouralMajorCount()+1);
        else if (currentSeverity == 1)
          alertSummObj.setBehaviouralMinorCount(alertSummObj.getBehaviouralMinorCount()+1);
        else if(currentSeverity == 3)
          alertSummObj.setBehaviouralCriticalCount(alertSummObj.getBehaviouralCriticalCount()+1);
      }else if(eventType == 3 || eventType == 6 || eventType == 4 || eventType == 5 || eventType == 7)
      {
       if(currentSeverity == 2)
          alertSummObj.setBehaviouralMajorCount(alertSummObj.getBehaviouralMajorCount()+1);
        else if (currentSeverity == 1)
          alertSummObj.setBehaviouralMinorCount(alertSummObj.getBehaviouralMinorCount()+1);
        else if(currentSeverity == 3)
          alertSummObj.setBehaviouralCriticalCount(alertSummObj.getBehaviouralCriticalCount()+1);
        
        if(prevSeverity == 2)
          alertSummObj.setBehaviouralMajorCount(alertSummObj.getBehaviouralMajorCount()-1);
        else if (prevSeverity == 1)
          alertSummObj.setBehaviouralMinorCount(alertSummObj.getBehaviouralMinorCount()-1);
        else if(prevSeverity == 3)
          alertSummObj.setBehaviouralCriticalCount(alertSummObj.getBehaviouralCriticalCount()-1);
      
      } 
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "updateBehaviouralAlertCounter", "","", "Updated Counter = "+alertSummObj.toString());  
  }
   /**
    * Asks the source server to force-clear one alert with an HTTP GET built from the DTO's
    * protocol, IP, port, test run, alert id, type and severity. Alert type "0" is sent as capacity
    * and "1" as behavior; any other value leaves the alertType parameter empty.
    */
   public static boolean forceClearOnSource(CustomAlertDTO customDto){
  StringBuffer callUrl = new StringBuffer();
  callUrl.append(customDto.getSourceProtocol());
  callUrl.append("://");
  callUrl.append(customDto.getSourceIP());
  callUrl.append(":");
  callUrl.append(customDto.getSourcePort());
  callUrl.append("/DashboardServer/web/AlertDataService/forceClear?testRun=");
  callUrl.append(customDto.getTrNum());
  callUrl.append("&client_connection_key=");
    callUrl.append("&alertIds=");
    callUrl.append(customDto.getAlertId());
    callUrl.append("&alertType=");
    if(customDto.getAlertType().equals("0"))
      callUrl.append("capacity");
    else if(customDto.getAlertType().equals("1"))
      callUrl.append("behavior");
    callUrl.append("&user=netstorm");
    callUrl.append("&severity=");
    callUrl.append(customDto.getAlertSeverity());
  int statusCode = HttpClientReqHandler.doGet(callUrl.toString());
    boolean isForceClear = false;
    // Only status 200 counts as cleared; any other code, 204 or a redirect included, returns
    // false.
    if(statusCode == 200)
      isForceClear = true;
    return isForceClear; 
  }
/**
 * Serializes obj with Jackson's ObjectMapper as pretty-printed JSON, leaving out null properties,
 * and overwrites filePath. Returns true on success; any error is logged and gives false.
 */
public static boolean writeObjectToJsonFile(Object obj, String filePath)
{
  try
  {
    File jsonFile = new File(filePath);
    if(!jsonFile.exists())
    {
      jsonFile.createNewFile();
    }
    ObjectMapper mapper = new ObjectMapper();
    mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);     
    mapper.writerWithDefaultPrettyPrinter().writeValue(new File(filePath), obj);
    return true;
  } 
  catch(Exception e)
  {
    Log.stackTraceLog(className, "writeObjectToJsonFile", "", "", "Exception in writing to file: "+filePath, e);
    return false;
  }
}

/**
 * Reads filePath as JSON into a new instance of obj's runtime class, so obj acts as a type token
 * and its own field values are not merged in. On failure the original obj comes back unchanged,
 * which callers cannot tell apart from a successful read of equal values. A null obj throws inside
 * the try, and null is returned.
 */
public static Object readJsonFileToObject(Object obj, String filePath)
{
  try
  {
     ObjectMapper mapper = new ObjectMapper();
     obj = (Object)mapper.readValue(new File(filePath), obj.getClass());
  } 
  catch(Exception e)
  {
    Log.stackTraceLog(className, "readJsonFileToObject", "", "", "Exception in reading file: "+filePath, e);    
  }
  return obj;
}

public static String convertTOJSON(Object obj)
{
  String str_json = "";
  GsonBuilder gsonBuilder = new GsonBuilder();
  gsonBuilder.disableHtmlEscaping();
  Gson gson =  gsonBuilder.create();
  str_json = gson.toJson(obj);
  return str_json;
}
/**
 * Puts split between elements but not after the last one: [a, b, c] with ", " gives "a, b, c", and
 * an empty list gives "".
 */
public static String convertListToString(List list,String split){
   StringBuffer listString = new StringBuffer();
    for(int i=0;i<list.size();i++){
      listString.append(list.get(i));
      if(i != list.size() - 1)
        listString.append(split);
      }
  return listString.toString();
  }
/**
 * Type 0 encrypts and type 1 decrypts via EncryptDecryptText. Any other type, or an exception,
 * returns txt unchanged.
 */
public static String getEncryptDecryptTxt(String txt, byte type){//type 0=> encrypt,1=>decrypt
  if (AlertSetting.alertDebugLevel > 3)
    Log.debugLogAlways(className, "getEncryptDecryptTxt", "", "", "Method called. type = " + type);
  String afterTxt = txt;

  EncryptDecryptText encryptObj = new EncryptDecryptText();
  try
  {
    if (type == 0)
      afterTxt = encryptObj.encryptPassword(txt);
    else if (type == 1)
      afterTxt = encryptObj.decryptText(txt);
    if (AlertSetting.alertDebugLevel > 3)
      Log.debugLogAlways(className, "getEncryptDecryptTxt", "", "", "Text converted.");
  } catch (Exception e) {
    Log.stackTraceLog(className, "getEncryptDecryptTxt", "", "", "Exception : ", e);
  }
  return afterTxt;
}
/**
 * Appends a call of scriptPath followed by alert fields, each as its own single-quoted shell word:
 * graph names, vector name, severity label, threshold, generated value, alert time and message.
 * When settingObj is present, SMTP host, port, user, password and service name follow. Values that
 * are "-", empty or null become NA, so the argument positions never shift.
 */
public static void formatRunScriptCommandForAlert(ActiveAlerts activeAlertObj,AlertSetting settingObj,StringBuilder command,String serviceName,String scriptPath){
 StringBuilder settingbuilder = new StringBuilder();
 // afterStr closes the current quoted word, adds a space and opens the next one. Repeating field
 // plus afterStr yields 'a' 'b' 'c' and leaves an open quote that the final field must close.
 String afterStr="' '";
 if(settingObj != null){
  if (settingObj.getSMTPHost() != null)
    settingbuilder.append(quoteShellArgPart(settingObj.getSMTPHost())+afterStr+quoteShellArgPart(settingObj.getSMTPPort())+afterStr);
  else
    settingbuilder.append("NA"+afterStr+"NA"+afterStr);
  if (!settingObj.getUserAuthenticate().equals(""))
    settingbuilder.append(quoteShellArgPart(settingObj.getUserAuthenticate())+afterStr);
  else
    settingbuilder.append("NA"+afterStr);
  if (settingObj.getPwdAuthenticate() == null  || settingObj.getPwdAuthenticate().length ==0)
     settingbuilder.append("NA"+afterStr);
  else
     settingbuilder.append(quoteShellArgPart(String.valueOf(settingObj.getPwdAuthenticate()))+afterStr);
  // The service name is followed by a lone quote instead of afterStr, which closes the final word.
  if (!"".equals(serviceName))
      settingbuilder.append(quoteShellArgPart(serviceName)+"'");
  else
     settingbuilder.append("NA'");
 }
   command.append(scriptPath+" '");
   if(!activeAlertObj.getGraphNames().equals("-"))
     command.append(quoteShellArgPart(activeAlertObj.getGraphNames())+afterStr);
    else
      command.append("NA"+afterStr);
    if(!activeAlertObj.getVectorName().equals("-"))
      command.append(quoteShellArgPart(activeAlertObj.getVectorName())+afterStr);
   else
      command.append("NA"+afterStr);
    command.append(quoteShellArgPart(AlertUtility.getAlertSeverity(activeAlertObj.getSeverity()))+afterStr);
    command.append(quoteShellArgPart(activeAlertObj.getThresholdValue())+afterStr);
    command.append(quoteShellArgPart(activeAlertObj.getAlertGenValue())+afterStr);
    command.append(quoteShellArgPart(activeAlertObj.getAlertTimeLong())+afterStr);
    if(!activeAlertObj.getAlertMsg().equals("") && !activeAlertObj.getAlertMsg().equals("-"))
      command.append(quoteShellArgPart(activeAlertObj.getAlertMsg())+afterStr);
    else
      command.append("NA"+afterStr);
 command.append(settingbuilder);
 // Without settings the message was followed by afterStr, leaving "' '" at the end. Cutting two
 // characters removes " '" and keeps the closing quote, so the command ends in ...'msg'.
 if(settingObj == null)
   command.setLength(command.length() - 2);
}

/**
 * Escapes single quotes for use inside a single-quoted shell word by closing the quote, adding an
 * escaped quote and reopening: it's becomes it'\''s. String.valueOf runs first, so null becomes
 * the text "null".
 */
private static String quoteShellArgPart(Object value)
{
  return String.valueOf(value).replace("'", "'\\''");
}

/**
 * Runs chown and waits for it, returning true only on exit status 0; failures to start or wait are
 * logged and return false. Runtime.exec with a single string splits the command on whitespace, so
 * owner and filePath must not contain spaces.
 */
public static boolean changeOwnerOfFile(String filePath, String owner)
{
  try
  {
    Log.debugLog(className, "changeOwnerOfFile", "", "", "method called");
    String command = "chown " + owner + " " + filePath;
    Runtime rt = Runtime.getRuntime();
    Process updateProcess = rt.exec(command);
    int status = updateProcess.waitFor();
    if (status != 0)
      return false;
  } catch (Exception ex) {
    Log.stackTraceLog(className, "changeOwnerOfFile", "", "", "Exception = ", ex);
    return false;
  }
  return true;
}
  
  /**
   * Grouping is forced on whatever the pattern says. An invalid pattern throws
   * IllegalArgumentException, which is logged and gives "NA". Pattern "#,##0.00" formats 12345.678
   * as "12,345.68".
   */
  public static String getFormatedString(double value,String patternStr){
   try{
    java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat(patternStr);
    decimalFormat.setGroupingUsed(true) ;

    return decimalFormat.format(value);
   }catch(Exception e){
    Log.stackTraceLog(className, "getFormatedString", "", "", "Exception : ", e);
    return "NA";
   }
  }
  
  /**
   * Codes 1 to 11 each have a label; anything else gives "Action Not Specified".
   */
  public static String getActionTypeInString(byte action){
    String result =  "";
       switch(action)
       {
         case 1:
           result =  "E-Mail";
           break;
         case 7:
           result = "SNMP Trap";
           break;
         case 6:
           result =  "TCP Dump";
           break;
         case 5:
           result =  "Run Script";
           break;
         case 10:
           result = "Send Alert to ThirdParty";
           break;
         case 11:
           result = "Java Flight Recorder";
           break;
         case 3:
           result = "Snapshort";
           break;
         case 4:
           result = "Thread Dump";
           break;
         case 8:
           result = "Heap Dump";
           break;
         case 9:
           result = "CPU Profiling";
           break;
         case 2:
           result = "SMS";
           break;
         default :
           result =  "Action Not Specified";
           break;
       
       }
        return result;
  }
  /**
   * Computes a derived graph's value for the current sample and writes it into graphStats. The
   * parsed formula on graphUniqueKeyDTO holds operand keys, variable names and previous values as
   * parallel lists indexed alike. Each operand's stats are fetched into graphStats, bound to its
   * variable in the exp4j Expression, and the evaluated result is then converted by the graph's
   * own formula. graphStats serves as scratch space for every operand, so its incoming content is
   * lost.
   */
  public static void getGraphStatsObjectGraphTypeDerived(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, GraphStats graphStats, data dataObj ) {
    try {
      if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "getGraphStatsObjectGraphTypeDerived", "", "", "Putting Data For Active Graphs Only.");
      DerivedGraphFormulaInfo derivedGraphFormulaInfo=graphUniqueKeyDTO.getDerivedGraphFormulaInfo();

     // When no parsed formula is attached yet, the parser is run on the DTO and the info is read
     // from it again, so later samples can reuse it.
     if(derivedGraphFormulaInfo==null) {
       if (AlertSetting.alertDebugLevel > 2)
       Log.errorLog(className, "getGraphStatsObjectGraphTypeDerived", "", "", "Derived formula is null.");
       GraphDerivedFormulaParser graphDerivedFormulaParser = new GraphDerivedFormulaParser(graphNames);
       graphDerivedFormulaParser.getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO);
       derivedGraphFormulaInfo=graphUniqueKeyDTO.getDerivedGraphFormulaInfo();
     }
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs=derivedGraphFormulaInfo.getGraphUniqueKeyDTOs();
      ArrayList<String>variables=derivedGraphFormulaInfo.getVariables();
     Expression expresssion = derivedGraphFormulaInfo.getExpression();
      double graphVal;
      for(int i=0;i<graphUniqueKeyDTOs.size();i++) {
        GraphUniqueKeyDTO graphKey = graphUniqueKeyDTOs.get(i);
        // An operand whose data index is still -1 is looked up here. The index, formula and data
        // type are stored on the key, so the lookup is skipped once it succeeds.
        if(graphKey.getGraphDataIndex()==-1)
       {
         if (AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "getGraphStatsObjectGraphTypeDerived", "", "", "Graph index is -1.");
         graphKey.setGraphDataIndex(graphNames.getRTGGraphDataIndexByGraphDTO(graphKey), graphNames.getGraphFormula(graphKey.getGroupId(), graphKey.getGraphId()),graphNames.getDataTypeNum(graphKey.getGroupId(), graphKey.getGraphId()));
       }


       dataObj.getGraphStats(graphKey, graphStats);

        graphVal=graphStats.getGraphValue();
        // PREV_ variables take the previous sample's value: with 10 stored and 15 read now, the
        // variable gets 10 and 15 is stored for next time. CUM_ variables keep a running sum: with
        // 100 stored and 5 read, both the variable and the stored value become 105. Other
        // variables use the current value directly.
        if(variables.get(i).startsWith("PREV_")) {
          double prevVal= derivedGraphFormulaInfo.getPrevGraphData().get(i);
          derivedGraphFormulaInfo.getPrevGraphData().set(i,graphVal);
          graphVal=prevVal;
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "getGraphStatsObjectGraphTypeDerived", "", "", "currevnt value = " +derivedGraphFormulaInfo.getPrevGraphData().get(i) + "Previous Sample Value " + graphVal);
        }
        else if(variables.get(i).startsWith("CUM_")) {
          double cumVal=graphVal+derivedGraphFormulaInfo.getPrevGraphData().get(i);
          graphVal=cumVal;
            derivedGraphFormulaInfo.getPrevGraphData().set(i,cumVal);
        }

       Log.debugLogAlways(className, "getGraphStatsObjectGraphTypeDerived", "", "", "graphValue="+ graphVal);

        expresssion.setVariable(variables.get(i), graphVal);//setting value of each variable
      }
      Log.debugLogAlways(className, "getGraphStatsObjectGraphTypeDerived", "", "", "expression = "+expresssion.toString() );
      double  finalDerivedData=expresssion.evaluate();
      // An empty or NaN result, for example from a NaN operand, sets value, min, max and last
      // sample to NaN. Count and sum of squares keep whatever the last operand fetch left in
      // graphStats.
      if(TimeBasedDataUtils.isEmptyORNaNSample(finalDerivedData))
      {
        if(AlertSetting.alertDebugLevel>0)
          Log.debugLogAlways(className, "getGraphStatsObjectGraphTypeDerived", "", "", "NAN OR INFINITY Sample Value in case of any sample nan ");
        graphStats.setGraphValue(Double.NaN);
        graphStats.setMinData(Double.NaN);
        graphStats.setMaxData(Double.NaN);
        graphStats.setLastSample(Double.NaN);
      }
      else
      {
        // A valid result goes through data.getGraphDataByFormula with the graph interval and is
        // stored as a single sample: count 1, min, max and last all equal to it, and sum of
        // squares its square, so 4 gives 16.
        double derivedData = data.getGraphDataByFormula(graphUniqueKeyDTO, finalDerivedData, graphNames.getInterval());
        graphStats.setGraphValue(derivedData);
        graphStats.setCount(1);
        graphStats.setMinData(derivedData);
        graphStats.setMaxData(derivedData);
        graphStats.setLastSample(derivedData);
        graphStats.setSumSquare(derivedData*derivedData);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getGraphStatsObjectGraphTypeDerived", "", "", "Exception - ", e);

    }
  }
  
  
}
