/*
 * Buffers alert events as comma-separated rows and appends them to an alertHistory.csv file, and
 * reads stored alerts back from a PostgreSQL database through a pooled data source shared by all
 * instances. Writing follows an order: initCavEpochDiffTime or createEmptyAlertHistoryFile sets
 * the history directory, appendAlertToAlertHistoryBuf adds rows to the in-memory builder, and
 * writeAlertHistory flushes them and empties the builder. The reading methods are synchronized and
 * share the instance's connection, statement and result-set fields. Each takes them from the pool
 * and releases them through closeDBResources in a finally block. Timestamps are stored relative to
 * an epoch offset and turned back into absolute times on read.
 */
package pac1.Bean.AlertEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Vector;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.apache.commons.dbcp.BasicDataSource;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertDBHistory 
{

  private static final String className  = "AlertDBHistory";
  /**
   * Holds the CSV rows appended since the last flush; writeAlertHistory writes it and then empties
   * it, and an empty builder means nothing is written.
   */
  StringBuilder builder = new StringBuilder();
  private String CSVSeparator = ",";
  /**
   * Subtracted from absolute alert times on write, so stored timestamps are relative; set by
   * either initCavEpochDiffTime overload, and while it stays 0 absolute times are stored
   * unchanged.
   */
  long cavEpochDiffTime = 0;//Diffrence b/w System current time and Tomcat os time(in case of historical testrun)
  /**
   * Directory holding alertHistory.csv and alertAction.csv; the file names are joined to it with a
   * "/" separator.
   */
  private String historyFilePath = "";
  /**
   * Pool shared by every instance, created lazily on the first configureDataSource call and kept
   * for the life of the class.
   */
  public static BasicDataSource bds;
    /**
     * These three hold the resources of the query in progress; they belong to the instance, so the
     * synchronized read methods lock the instance to keep one call from replacing another's
     * handles before closeDBResources closes them.
     */
    private PreparedStatement pstmt;
    private ResultSet rs;
    private Connection con;
  public AlertDBHistory() 
  {
    Log.debugLogAlways(className, "AlertHistory", "", "", "Default Constructor Called.");
    // Every construction checks the shared pool, but only the first one finds it null and creates
    // it.
    configureDataSource();
  }
  public void setHistoryFilePath(String historyFilePath)
  {
    this.historyFilePath = historyFilePath;
  }

  public String getHistoryFilePath()
  {
    return historyFilePath;
  }

  
  /**
   * Builds the pool once, and later calls only log. It allows up to 100 open connections, starts
   * with 20, keeps between 10 and 20 idle, and makes a caller wait up to 10,000 ms for a free
   * connection before failing. Any exception here is logged and swallowed.
   */
  public static void configureDataSource() {
  if (AlertSetting.alertDebugLevel > 1) {
    Log.debugLogAlways(className, "configureDataSource", "", "", "Method starts. Configure data source");
  }
    try {
      if (bds == null) {
        bds = new BasicDataSource();

        bds.setDriverClassName("org.postgresql.Driver");
        bds.setUrl("jdbc:postgresql://127.0.0.1:5432/test");
        bds.setUsername("dorrerio");
        bds.setPassword("");
        bds.setMaxActive(100);
        bds.setInitialSize(20);
        bds.setMaxIdle(20);
        bds.setMinIdle(10);
        bds.setMaxWait(10000);
      } else {
      if (AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "configureDataSource", "", "", "Method starts. Already Configured data source");
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "configureDataSource", "", "", "Exception : ", e);
    }
  }
 
  /**
   * Borrows a pooled connection, configuring the pool first if it is still null; closing the
   * returned connection hands it back to the pool rather than ending it.
   */
  public static Connection getConnection() throws SQLException {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "getConnection", "", "", "Method starts. creating connection");
    }

    if (bds != null) {
      return bds.getConnection();
    } else {
      configureDataSource();
      return bds.getConnection();
    }
  }
/*   method to close all database resources
   */
  public synchronized void closeDBResources() {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "closeDBResources", "", "", "Method starts. closing connection");
      
    }
    try {
      if (pstmt != null) {
        pstmt.close();
      }
      if (rs != null) {
        rs.close();
      }
      if (con != null) {
        con.close();
      }
     

    } catch (SQLException e) {
      Log.stackTraceLog(className, "getSessionDetails", "", "", "Exception : ", e);
    }
  }
  
  
  /* method to clearBuffer
  */
  public void clearHistoryBuffer() 
  {
    if (AlertSetting.alertDebugLevel > 1) 
      Log.debugLogAlways(className, "clearHistoryBuffer", "", "", "Method called. Reset stringBuilder to 0 length");

    // Discards the content but keeps the builder's allocated capacity, so repeated flushes reuse
    // the same buffer.
    builder.setLength(0);
  }

  /**
   * Sets only the offset and leaves the history path as it is.
   */
  public void initCavEpochDiffTime(long cavEpochDiffTime) {
    this.cavEpochDiffTime = cavEpochDiffTime;
  }
  /**
   *
   * @param filePath
   * @param testRunPath
   * @param cavEpochDiffTime
   */
  public void initCavEpochDiffTime(String filePath, String testRunPath, long cavEpochDiffTime) 
  {

    if (AlertSetting.alertDebugLevel > 1)   
      Log.debugLogAlways(className, "initCavEpochDiffTime", "", "", "Method called. filePath = " + filePath + ", epocTimeStamp freom test run data = " + cavEpochDiffTime);

    try 
    {  
      // testRunPath is placed directly before "reports/csv", so it must carry its own trailing
      // separator; for example "/opt/work" and "TR12/" give "/opt/work/TR12/reports/csv".
      this.historyFilePath = filePath + "/" + testRunPath + "reports/csv";

      if (AlertSetting.alertDebugLevel > 1)   
        Log.debugLogAlways(className, "initCavEpochDiffTime", "", "", "partPath = " + testRunPath + ", historyFilePath = " + this.historyFilePath);

      this.cavEpochDiffTime = cavEpochDiffTime;

    }
    catch(Exception e)
    {
      Log.errorLog(className, "initCavEpochDiffTime", "", "", "Error in getting epoc time diff from file");
    } 
  }

  //method to generate unique alert key 
  private long getAlertKey(long relativeTimeStamp, int alertCounter)
  {
    // Keeps the low 48 bits of the timestamp, shifts them into the upper bits and adds the counter
    // into the low 16. A key is therefore unique per timestamp and counter only while the counter
    // stays within 0 to 65535. For example timestamp 5 and counter 3 give 5 << 16 = 327680, plus 3
    // = 327683.
    long alertKey = ((relativeTimeStamp & 0x0000ffffffffffffL) << 16) + alertCounter;

    if (AlertSetting.alertDebugLevel > 1) 
      Log.debugLogAlways(className, "getAlertKey", "", "", "Generated Key = " + alertKey + ", Relative Time Stamp = " + relativeTimeStamp + ", alertCounter = " + alertCounter);

    return alertKey;
   
  }

  /**
   * Method to create alertHistory.csv file if not created. Generally it will creare an empty history file at first time only
   * @param historyFilePath
   */
  public void createEmptyAlertHistoryFile(String historyFilePath, int alertCollectorMaxAlertCounter) 
  {

    if (AlertSetting.alertDebugLevel > 1)    
      Log.debugLogAlways(className, "createEmptyAlertHistoryFile", "", "", "Method called. Creating empty file = " + historyFilePath);

    try 
    {
      //Updating history file path variable
      this.historyFilePath = historyFilePath;  

      // mkdirs also creates any missing parent directories; its result is not checked, so a
      // failure shows up only when the file is created below, and the catch logs it.
      File historyDir = new File(historyFilePath);

      //if directory is not present then creating the directory
      if (!historyDir.isDirectory())
      {
        historyDir.mkdirs();
      }

      File alertHistoryFile = new File(historyFilePath  + "/" + "alertHistory.csv");

      File alertActionFile = new File(historyFilePath  + "/" + "alertAction.csv");
      //if History file is not present then creating the file
      if (!alertHistoryFile.exists()) 
      {
        // Both files are created only when alertHistory.csv is missing, so if the history file
        // already exists, alertAction.csv is left as it is even when it is absent.
        alertHistoryFile.createNewFile();
        alertActionFile.createNewFile();
        //Need to get owner of testrun directory

        CmdExec cmdExec = new CmdExec();

        String cmd = "-ld ";

        // The listed directory is the test-run directory named from the counter argument, so the
        // new files take the owner and group of that directory.
        cmd += Config.getWorkPath() + "/webapps/logs/TR" + alertCollectorMaxAlertCounter;
        // Fallback owner and group, kept when the listing fails or returns nothing.
        String owner = "dorrerio";
        String grp = "dorrerio";
        Vector vec = cmdExec.getResultByCommand("ls", cmd, 1, "dorrerio", null);

        // An output whose last line begins with "ERROR" marks a failed command, and the fallback
        // owner and group are kept.
        if(vec.size() > 0  && ((String)vec.lastElement()).startsWith("ERROR"))
        {
           Log.errorLog(className, "changeGraphFilePerm", "", "", "Error in executing command");
        }
        else if(vec.size() > 0)
        {
              String outputVec = vec.get(0).toString();
            if (AlertSetting.alertDebugLevel > 1)
            { Log.debugLogAlways(className, "createEmptyAlertHistoryFile", "","", outputVec);}

            // Splits the first output line on single spaces and takes tokens 2 and 3, which in ls
            // -l output are the owner and group that follow the mode and link count.
            String[] outputArr = outputVec.split(" ") ;
            owner = outputArr[2].trim();
            grp = outputArr[3].trim();
        }
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "createEmptyAlertHistoryFile", "","", "owner = " + owner + ", group = " + grp);

        // Mode 664 gives read and write to owner and group and read only to others.
        rptUtilsBean.changeFilePerm(alertHistoryFile.getAbsolutePath(), owner, grp, "664");
        rptUtilsBean.changeFilePerm(alertActionFile.getAbsolutePath(), owner, grp, "664");
      }
    }
    catch(Exception e) 
    {
      Log.errorLog(className, "createEmptyAlertHistoryFile", "", "", "Error in creating empty alert history file");
    }
  }

  public void writeAlertHistory() 
  {
    if (AlertSetting.alertDebugLevel > 1)  
      Log.debugLogAlways(className, "writeAlertHistory", "", "", "Method called. historyFilePath = " + historyFilePath + "/" + "alertHistory.csv");

    try 
    {
      // Checking for data into builder or not
      if (builder.length() == 0) 
        return;

      // Append mode keeps earlier rows, and the file is created if it is missing.
      FileOutputStream fos = new FileOutputStream(historyFilePath + "/" + "alertHistory.csv", true);
      PrintStream ps = new PrintStream(fos);

      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "writeAlertHistory", "", "", "Method called. builder data = " + builder.toString());
      
      ps.print(builder.toString());
      ps.close();
      fos.close();
      // The buffer is emptied only after the write; if opening the file throws, the rows stay
      // buffered and go out with the next flush.
      clearHistoryBuffer();

    }
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "writeAlertHistory", "", "", "Error in writing alert in history file", e);
    }
  }


  
  /**
   * Turns one alert into a single CSV line of 37 fields ending in a newline. The counter argument
   * is only logged; the low part of the key comes from the alert ID.
   */
  public void appendAlertToAlertHistoryBuf(ActiveAlerts activeAlert, int alertCollectorMaxAlertCounter) 
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "appendAlertToAlertHistoryBuf", "", "", "Method called. Counter = " + alertCollectorMaxAlertCounter + ", Alert Time = " + activeAlert.getAlertTimeLong() + ", cavEpochDiffTime = " + cavEpochDiffTime);

    // For example, with an offset of 1,000, an alert at 10,000 is stored as 9,000.
    long relativeTimeStamp = activeAlert.getAlertTimeLong() - cavEpochDiffTime;

    // Stays 0 when the alert has no check-status time.
    long cavPredictedTime = 0;

    if(activeAlert.getCheckAlertStatusTime() > 0)
    {
      cavPredictedTime = activeAlert.getCheckAlertStatusTime() - cavEpochDiffTime;
    }
  
    // Event type 0 with status 2: swap alert time and check-status time
    if(activeAlert.getEventType() == 0 && activeAlert.getEventStatus() == 2)
    {
      // Example with offset 1,000, alert time 10,000 and check time 12,000: the relative time
      // becomes 11,000 and the predicted time 9,000, so both the row and its key follow the check
      // time.
      cavPredictedTime = relativeTimeStamp;
      relativeTimeStamp = activeAlert.getCheckAlertStatusTime() - cavEpochDiffTime;
    }


    builder.append(getAlertKey(relativeTimeStamp, activeAlert.getAlertID()));
    builder.append(CSVSeparator);

    builder.append(relativeTimeStamp);
    builder.append(CSVSeparator);
  
    builder.append(activeAlert.getSeverity());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getPreviousSeverity());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getEventType());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getEventStatus());
    builder.append(CSVSeparator);


    builder.append(activeAlert.getEventState());
    builder.append(CSVSeparator);
    
    // Rule name, message and instance pass through a character-replacement helper;
    // getActiveAlertObj applies the reverse helper when reading rows back.
    String ruleName = AlertUtility.getReplacesCharsByASCII(activeAlert.getRuleName());
    builder.append(ruleName);
    builder.append(CSVSeparator);

    builder.append(activeAlert.getRuleId());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getAlertType()); //alertType
    builder.append(CSVSeparator);

    builder.append(activeAlert.getAlertGenValue()); //alertValue
    builder.append(CSVSeparator);

    builder.append(activeAlert.getThresholdValue()); //thresholdValue
    builder.append(CSVSeparator);

    String alertMsg = AlertUtility.getReplacesCharsByASCII(activeAlert.getAlertMsg());
    builder.append(alertMsg);
    builder.append(CSVSeparator);

    builder.append(activeAlert.getTier());
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getServer());
    builder.append(CSVSeparator);

    String instance = AlertUtility.getReplacesCharsByASCII(activeAlert.getInstance());
    builder.append(instance);
    builder.append(CSVSeparator);

    builder.append(activeAlert.getActionFlag()); //actions
    builder.append(CSVSeparator);
   
    // The same fixed literal is written in this column for every row.
    builder.append("Transaction");
    builder.append(CSVSeparator);

    builder.append(activeAlert.getTimeWindow());
    builder.append(CSVSeparator);

    // The duration column is always written as -1.
    builder.append(-1);//duration
    builder.append(CSVSeparator);

    builder.append(activeAlert.getBaselineName());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getAlertID());
    builder.append(CSVSeparator);

    builder.append(cavPredictedTime);
    builder.append(CSVSeparator);

    builder.append(activeAlert.getMetaData());
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getGroupId());
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getGraphId());
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getTimeZone());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getLoadAvgValue());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getAlertCondition());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getLoadTierName());
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getLoadGroupId());
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getLoadGraphId());
    builder.append(CSVSeparator);

    builder.append(activeAlert.getGraphType());
    builder.append(CSVSeparator);

    // Commas inside the derived vectors become semicolons so they do not split the field;
    // getActiveAlertObj does not turn them back.
    builder.append(activeAlert.getDrivedVectors().replaceAll(",", ";"));
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getSourceProtocol()); // source Protocol
    builder.append(CSVSeparator);
    
    builder.append(activeAlert.getSourceIP()); // source IP
    builder.append(CSVSeparator);
    
    // The last field has no trailing separator; the newline ends the row.
    builder.append(activeAlert.getSourcePort());  // source port
    
    builder.append("\n");

    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "appendAlertToAlertHistoryBuf", "", "", "History = " + builder.toString());
    
    
  }


  /**
   * Method used to alert to genrate for rule edit and rule delete
   * @param eventType
   * @param eventStatus
   */
  public void logInAlertHistory(byte eventType, byte eventStatus, String ruleName, String ruleId, String baseline, String alertMsg)
  {
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "logInAlertHistory", "", "", "Going to log in alert history.");
    
    //Creating object 
    ActiveAlerts activeAlerts = getActiveAlertObjforRuleChanges(eventType, eventStatus);
    activeAlerts.setRuleName(ruleName);
    activeAlerts.setRuleId(ruleId);
    activeAlerts.setBaselineName(baseline);
    activeAlerts.setAlertMsg(alertMsg);
    activeAlerts.setSourceProtocol(AlertUtility.getSourceProtocol());
    activeAlerts.setSourceIP(AlertUtility.getSourceIP());  
    activeAlerts.setSourcePort(AlertUtility.getSourcePort());  

    // The value 3 only appears in the debug log; the key is built from the alert ID, which is not
    // set on this object here.
    appendAlertToAlertHistoryBuf(activeAlerts, 3);
    writeAlertHistory();
  }


  /**
   * Builds a placeholder alert stamped with the current time: numeric fields set to -1, the
   * location text fields set to "-", and the JVM default time-zone ID.
   */
  public ActiveAlerts getActiveAlertObjforRuleChanges(byte eventType, byte eventStatus)
  {
    ActiveAlerts activeAlert = new ActiveAlerts();
    activeAlert.setThresholdValue(-1);
    activeAlert.setAlertGenValue(-1);
    activeAlert.setAlertTimeLong(System.currentTimeMillis());
    activeAlert.setPreviousSeverity((byte)-1);
    activeAlert.setSeverity((byte)-1);
    activeAlert.setEventType(eventType);
    activeAlert.setEventStatus(eventStatus);
    activeAlert.setTier("-");
    activeAlert.setServer("-");
    activeAlert.setInstance("-");
    activeAlert.setGroupId(-1);
    activeAlert.setGraphId(-1);
    activeAlert.setTimeZone(TimeZone.getDefault().getID());
    activeAlert.setSourceProtocol(AlertUtility.getSourceProtocol());
    activeAlert.setSourceIP(AlertUtility.getSourceIP());  
    activeAlert.setSourcePort(AlertUtility.getSourcePort());  

    return activeAlert;
  }
  
  
  /**
   * The rows are copied into a disconnected row set, and the connection, statement and result set
   * are closed before the lock is released, so the caller only reads the returned set.
   */
  public synchronized ResultSet getResultSet(String query, AlertHistoryDTO alertDTO)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "getResultSet", "", "", "Method called.");

    rs = null;
    CachedRowSet rows = null;
    try 
    {
      
      con = getConnection();
      pstmt = con.prepareStatement(query);
      // Operation 22 runs an update and returns null.
      if (alertDTO.getOperation() == 22)//Operation Reset
      {
      // No row set is built for this operation, so the method returns null both here and on error;
      // only the DTO's error message tells the two cases apart.
      pstmt.executeUpdate();
      }
      else
      {
          rs = pstmt.executeQuery();
          rows = RowSetProvider.newFactory().createCachedRowSet();
          // populate copies every row into memory, so the whole result must fit in the heap.
          rows.populate(rs);
      }
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getResultSet", "", "", "Error in getting alert in history file", e);
      // The exception message goes back to the caller through the DTO.
      alertDTO.setErrorMessage(e.getMessage());
      rows = null;
    }
    finally
    {
      closeDBResources();
    }

    return rows;
  }



  /**
   * The rows come back disconnected and the resources are closed here, as in getResultSet.
   */
  public synchronized ResultSet getResultSetForAlertOverlay(String query)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "getResultSetForAlertOverlay", "", "", "Method called.");
    
    CachedRowSet rows = null;
    try 
    {
      con = getConnection();
      pstmt = con.prepareStatement(query);
      rs = pstmt.executeQuery();
      rows = RowSetProvider.newFactory().createCachedRowSet();
      rows.populate(rs);
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getResultSetForAlertOverlay", "", "", "Error in getting alert data", e);
      rs = null;
      rows = null;
    }
    finally
    {
      closeDBResources();
    }

    return rows;
  }

   /**
    * Runs the DTO's delete query for operation 1, fetches a total count for the first page, then
    * runs the main query and maps its rows to alerts, all on one borrowed connection. On failure
    * it returns the list built so far, which is empty unless mapping had begun, and stores the
    * message in the DTO.
    */
   public synchronized ArrayList<ActiveAlerts> getFilterAlertFromHistory(AlertHistoryDTO alertDTO)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "getFilterAlertFromHistory", "", "", "Method called");

    ArrayList<ActiveAlerts> rrActiveAlerts = new ArrayList<ActiveAlerts>();
    long totalNumRecord = 0;
    try 
    {      
        
      con = getConnection();
      
      // The delete runs before the count and the select, so both see the table after its change.
      if(alertDTO.getOperation() == 1) //Acknowledge
      {   
      pstmt = con.prepareStatement(alertDTO.getDeleteQuery());
      pstmt.executeUpdate();
      }
      try
      {
      // The count runs only for the first page (offset 0); for later pages the DTO total is set to
      // 0.
      if (alertDTO.getOffset() == 0)
      {
          pstmt = con.prepareStatement(alertDTO.getQueryForCount());
          
         rs = pstmt.executeQuery();
       
        while (rs.next()) 
        {
          // Takes the "count" column of the last row returned; an empty result leaves 0.
          totalNumRecord = rs.getInt("count");
        }
        if (AlertSetting.alertDebugLevel > 1)
        {
            Log.debugLogAlways(className, "getFilterAlertFromHistory", "", "", "totalNumRecord = " + totalNumRecord);
        }
        
      }
        alertDTO.setTotalNumRecord(totalNumRecord);
      }
      catch(Exception e){
                Log.stackTraceLog(className, "getFilterAlertFromHistory", "", "", "Error in getting counts alert in history file",e);
      }
      pstmt = con.prepareStatement(alertDTO.getQuery());
      rs = pstmt.executeQuery();
      rrActiveAlerts = getActiveAlertObj(rs, alertDTO);
      
    }
    catch (Exception e)
    {
          Log.stackTraceLog(className, "getFilterAlertFromHistory", "", "", "Error in getting alert in history file",e);
          alertDTO.setErrorMessage(e.getMessage());
    } finally {
      closeDBResources();
    }

    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "getFilterAlertFromHistory", "", "", "rrActiveAlerts= " + rrActiveAlerts);
    
    return rrActiveAlerts;
  }



  /**
   * Finds the last server start time and moves the DTO's from-time forward to it when needed. It
   * then loads the alerts active in the range. An empty list comes back if no start-time query is
   * given or the range ends at or before that start.
   */
  public synchronized ArrayList<ActiveAlerts> getActiveAlertsFromHistory(AlertHistoryDTO alertDTO) 
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "getActiveAlertsFromHistory", "", "", "Method called");

    long tomcatTime = 0;
    
    ArrayList<ActiveAlerts> rrActiveAlerts = new ArrayList<ActiveAlerts>();

      try 
      {      
        
      con = getConnection();
     
      // Returning here still runs the finally block, so the connection just borrowed goes back to
      // the pool.
      if(alertDTO.getTomcatStartTime() == null)
      {
        return new ArrayList<ActiveAlerts>();
      }
         
      pstmt = con.prepareStatement(alertDTO.getTomcatStartTime());
    
      rs = pstmt.executeQuery();
        
      while (rs.next()) 
      {
          // Keeps the value from the last row, or 0 if there are no rows.
          tomcatTime = rs.getLong("timestamp");
      }
      
      if (AlertSetting.alertDebugLevel > 1)
      { Log.debugLogAlways(className, "getActiveAlertsFromHistory", "","", "Last start tomcat Time = " + tomcatTime + ", epoc time = " + alertDTO.getEpochTimeStamp());}
      // Adds the DTO's epoch offset to turn the stored relative start into absolute milliseconds;
      // for example, an offset of 1,000,000 and a stored 500 give 1,000,500.
      long tempTomcat = alertDTO.getEpochTimeStamp() + tomcatTime;
      
      long startTime   = rptUtilsBean.convertDateToMilliSec(alertDTO.getFromTimeStamp());
      if (AlertSetting.alertDebugLevel > 1) { Log.debugLogAlways(className, "getActiveAlertsFromHistory", "","", "tempTomcat = " + tempTomcat + " startTime = " + startTime + ", Get Data From= " + alertDTO.getFromTimeStamp() +" To = " + alertDTO.getToTimeStamp());}
      if(tempTomcat > startTime)
      {
          try{
           java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy" + " " + "HH:mm:ss");
           
           java.util.Date dateN = new java.util.Date(tempTomcat);
            if (AlertSetting.alertDebugLevel > 1) { Log.debugLogAlways(className, "getActiveAlertsFromHistory", "","", "tomcat time as start time = " + sdf.format(dateN));}

            // The DTO's from-timestamp is overwritten in place with the start time, formatted in
            // the default zone, so the caller sees the narrowed range.
            alertDTO.setFromTimeStamp(sdf.format(dateN));
            
            }
          catch(Exception e)
            {
              e.printStackTrace();
            }
      }
      
      if (AlertSetting.alertDebugLevel > 1) { Log.debugLogAlways(className, "getActiveAlertsFromHistory", "","", "tempTomcat = " + tempTomcat + " endTime = " + rptUtilsBean.convertDateToMilliSec(alertDTO.getToTimeStamp()));}
      //Checking End time with tomcat resatart time
      if(tempTomcat >= rptUtilsBean.convertDateToMilliSec(alertDTO.getToTimeStamp()))
      {
          if(AlertSetting.alertDebugLevel > 1) { Log.debugLogAlways(className, "getActiveAlertsFromHistory", "","", "tomcat time is greater than End time of filter. So, we are skipping records to before time tomcat restart."); }
          return new ArrayList<ActiveAlerts>();
      }
        
      pstmt = con.prepareStatement(alertDTO.getActiveAlertInSpecifiedTime());
      
      rs = pstmt.executeQuery();
        
      
      rrActiveAlerts  = getActiveAlertObj(rs, alertDTO);
        
      } catch (Exception e) {
              Log.stackTraceLog(className, "getActiveAlertsFromHistory", "", "", "Error in getting alert in history file",e);
              alertDTO.setErrorMessage(e.getMessage());
      }
      finally
      {
          closeDBResources();
      }
      
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "getActiveAlertsFromHistory", "", "", "rrActiveAlerts= " + rrActiveAlerts);
      
    return rrActiveAlerts;

  }

  
  /**
   * Maps every row of the given result set to an alert; the caller owns the result set and closes
   * it. An exception on any row stops the loop, and the alerts mapped so far are returned.
   */
  public ArrayList<ActiveAlerts> getActiveAlertObj(ResultSet rs, AlertHistoryDTO alertDTO)
  {
    ArrayList<ActiveAlerts> rrActiveAlerts = new ArrayList<ActiveAlerts>();
    try {
      while (rs.next()) 
      {
        ActiveAlerts activeAlertObj = new ActiveAlerts();
        activeAlertObj.setPrimarykey(rs.getLong("key"));// "KEY"
        activeAlertObj.setAlertID(rs.getInt("alertid"));//"ALERTID"
        long absoluteTimeStamp = rs.getLong("timestamp");
        rs.getLong("lasttimestamp");
        // The "duration" column fills the alert's long time value, while the displayed time comes
        // from "timestamp".
        long alertTimeLong = rs.getLong("duration");
        activeAlertObj.setAlertTimeLong(alertTimeLong); 
        // Adds the DTO's epoch offset to the relative stored timestamp and formats the result in
        // the JVM default zone; for example, an offset of 1,000,000 and a timestamp of 500 format
        // the instant 1,000,500 ms.
        String alertTime = ExecutionDateTime.convertDateTimeStampToFormattedString(absoluteTimeStamp + alertDTO.getEpochTimeStamp(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
        
        activeAlertObj.setAlertTime(alertTime);//"TIMESTAMP"
        activeAlertObj.setSeverity(rs.getByte("severity"));//"SEVERITY"
        activeAlertObj.setPreviousSeverity(rs.getByte("prevseverity"));//"PREVSEVERITY"
        activeAlertObj.setEventType(rs.getByte("type"));//"TYPE"
        activeAlertObj.setEventStatus(rs.getByte("status"));//"STATUS"
        activeAlertObj.setEventState(rs.getByte("state"));//"STATE"

        // Need to handle for comma special char
        String rulename = AlertUtility.getReplacesASCIIByChars(rs.getString("rulename"));
        activeAlertObj.setRuleName(rulename);//"RULENAME"

        activeAlertObj.setRuleId(rs.getString("ruleid"));//"RULEID"
        activeAlertObj.setAlertType(rs.getByte("alerttype"));//"ALERTTYPE"
        activeAlertObj.setAlertGenValue(rs.getDouble("alertvalue"));//"ALERTVALUE"
        activeAlertObj.setThresholdValue(rs.getDouble("thresholdvalue"));//"THRESHOLDVALUE"

        // Need to handle for comma special char
        String alertmessage = AlertUtility.getReplacesASCIIByChars(rs.getString("alertmessage"));
        activeAlertObj.setAlertMsg(alertmessage);//"ALERTMESSAGE"

        activeAlertObj.setTier(rs.getString("tier"));//"TIER"
        activeAlertObj.setServer(rs.getString("server"));//"SERVER"

        // Need to handle for comma special char
        String instance = AlertUtility.getReplacesASCIIByChars(rs.getString("instance"));
        activeAlertObj.setInstance(instance);//"INSTANCE"

        activeAlertObj.setBaselineName(rs.getString("baseline"));//"BASELINE"
        activeAlertObj.setActionFlag(rs.getInt("actionflag"));
        activeAlertObj.setMetaData(rs.getString("metadata"));//metadata vector

        // Need to handle for comma special char
        activeAlertObj.setVectorName(rs.getString("tier") + ">" + rs.getString("server") + ">" + instance);
        activeAlertObj.setGroupId(rs.getInt("groupid"));
        activeAlertObj.setGraphId(rs.getInt("graphid"));
        activeAlertObj.setTimeZone(rs.getString("timezone"));
        activeAlertObj.setLoadAvgValue(rs.getDouble("loadavgvalue"));
        activeAlertObj.setAlertCondition(rs.getByte("alertcondition")); // alert condition
        activeAlertObj.setLoadTierName(rs.getString("loadtier"));
        activeAlertObj.setLoadGroupId(rs.getInt("loadgroupid"));
        activeAlertObj.setLoadGraphId(rs.getInt("loadgraphid"));
        activeAlertObj.setGraphType(rs.getByte("graphType"));
        activeAlertObj.setDrivedVectors(rs.getString("drivedVectors"));
        activeAlertObj.setSourceProtocol(rs.getString("sourceprotocol")); // source Protocol
        activeAlertObj.setSourceIP(rs.getString("sourceip")); // source IP
        activeAlertObj.setSourcePort(rs.getString("sourceport")); //source port
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "getFilterAlertFromHistory", "", "", "cavEpochDiffTime = " + alertDTO.getEpochTimeStamp() + ",alertTime = " + alertTime + "Data = " + activeAlertObj.toString() + ", metaData = " + activeAlertObj.getMetaData() + ", VectorName = " + activeAlertObj.getVectorName());
        
        rrActiveAlerts.add(activeAlertObj);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getFilterAlertFromHistory", "", "", "Error in getting alert in history file",e);
    }
    return rrActiveAlerts;
    
  }
  

}
