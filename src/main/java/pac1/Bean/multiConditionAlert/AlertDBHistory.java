/*
 * Keeps a history of alert events in two ways: it buffers each alert as a comma-separated row in
 * memory and appends the buffer to an alertHistory.csv file, and it reads alert history back from
 * a database through a shared connection pool. On the write side, appendAlertToAlertHistoryBuf (or
 * logInAlertHistory) fills the buffer and writeAlertHistory flushes it; both do nothing unless the
 * AlertSetting set through setAlertSettingObj enables history logging. On the read side, the
 * synchronized query methods borrow a pooled connection into instance fields and turn result rows
 * into ActiveAlerts through getActiveAlertObj. Timestamps are stored relative to an epoch offset,
 * which is subtracted when writing and added back when reading.
 */
package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class AlertDBHistory {

	  private static final Logger logger=LogManager.getLogger(AlertDBHistory.class);
	
	  /**
	   * Pending CSV rows, each ending in a newline; appendAlertToAlertHistoryBuf adds to it and a
	   * successful writeAlertHistory empties it.
	   */
	  StringBuilder builder = new StringBuilder();
	  private String CSVSeparator = ",";
	  /**
	   * Subtracted from absolute millisecond times so that rows store times relative to this
	   * offset.
	   */
	  long cavEpochDiffTime = 0; // to get time diff b/w epoch
	  /**
	   * Directory that holds alertHistory.csv and alertAction.csv; it is set by
	   * createEmptyAlertHistoryFile, initCavEpochDiffTime or the setter.
	   */
	  private String historyFilePath = "";
	  /**
	   * Static, so one pool is shared by every instance and built only once unless it is still
	   * null.
	   */
	  private static BasicDataSource bds;
	  /**
	   * The statement, result set and connection last opened by a query method; closeDBResources
	   * closes whatever these fields hold at the time.
	   */
	  private PreparedStatement pstmt;
	  private ResultSet rs;
	  private Connection con;
	  /**
	   * Must be set before any append or write call, because those calls read getAlertHisLog()
	   * from it.
	   */
	  public  AlertSetting  alertSettingObj = null;
	  /**
	   * Constructor.
	   */
	  
	
    public AlertDBHistory() {
      // Configure data source automatically
      if (bds == null) {
        // Builds the shared pool when the first instance is created; later instances reuse it.
        configureDataSource();
      }
    }

	
	  /**
	   * @return the alertSettingObj
	   */
	  public AlertSetting getAlertSettingObj() {
	    return alertSettingObj;
	  }


	  /**
	   * @param alertSettingObj the alertSettingObj to set
	   */
	  public void setAlertSettingObj(AlertSetting alertSettingObj) {
	    this.alertSettingObj = alertSettingObj;
	  }


    //Setter and getter method for file history path
	  public void setHistoryFilePath (String historyFilePath) {
	    this.historyFilePath = historyFilePath;
	  }
	  
	  public String getHistoryFilePath () {
      return historyFilePath;
    }
    

    /**
     * Creates the connection pool for the alert history database.
     */
    private static void configureDataSource() {
      // Only sets up the pool object; no connection is opened until getConnection is first called.
      logger.debug("going to Configure data source");
    
      try {
        bds = new BasicDataSource();
        bds.setDriverClassName("org.postgresql.Driver");
        bds.setUrl("jdbc:postgresql://127.0.0.1:5432/test?ApplicationName=Alert");
        bds.setUsername("alertuser");
        bds.setPassword("");
        // With these settings the pool allows at most 100 active connections, opens 20 at first,
        // keeps between 10 and 20 idle, and a borrower waits up to 10 seconds before the request
        // fails.
        bds.setMaxActive(100);
        bds.setInitialSize(20);
        bds.setMaxIdle(20);
        bds.setMinIdle(10);
        bds.setMaxWait(10000);

      } catch(Exception e) {
        // A failure here is only logged, so bds may be left set but only partly configured.
        logger.error("Exception occur while configureDataSource:", e);
      }
      
    }


    /**
    * 
    * @return
    * @throws SQLException
    */
   public static Connection getConnection() throws SQLException {
     // Builds the pool lazily if it does not exist yet, then borrows a connection from it; the
     // caller must close that connection to return it to the pool.
     logger.debug("going to creating connection");
     Connection  con;
     if (bds != null) {
       con = bds.getConnection();
     } else {
       configureDataSource();
       con = bds.getConnection();
     }
     return con;
    }
   
   /**
    * This method is used to close database resources.
    */
   public void closeDBResources() {
     
     // Closes the statement, then the result set, then the connection; one SQLException stops the
     // remaining closes and is only logged. The fields keep their references afterward, and each
     // query method reassigns them before use.
     logger.debug("going to closing connection");
     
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
       
       logger.error("Exception occur while closeing DBResources:", e);
     }
   
   }
   
    public void clearHistoryBuffer() {
      logger.trace("going to Reset stringBuilder to 0 length");
      // Keeps the builder's capacity and drops its content, so buffered rows are lost unless they
      // were written first.
      builder.setLength(0);
    }

    // Method to initialize cavepochdifftime
    public void initCavEpochDiffTime(long cavEpochDiffTime) {
      // Sets only the offset; the history directory is left as it was.
      this.cavEpochDiffTime = cavEpochDiffTime;
    }
    
    /**
     * 
     * @param basePath
     * @param path
     * @param cavEpochDiffTime
     */
    public void initCavEpochDiffTime(String basePath, String path, long cavEpochDiffTime) {
      try {
        
        // The path part is joined with no separator before "reports/csv", so it must end with a
        // slash; for example basePath "/w" and path "TR5/" give "/w/TR5/reports/csv".
        historyFilePath = basePath + "/" + path + "reports/csv";
        logger.debug("epocTimeStamp from test run data:{}, historyFilePath: {}", cavEpochDiffTime, historyFilePath);
        this.cavEpochDiffTime = cavEpochDiffTime;
      } catch(Exception e) {
        logger.error("Error in getting epoc time diff from file:", e);
      }
    }
    
    /**
     * Method to create key from the relative time stamp and the alert counter.
     * 
     * @param relativeTimeStamp
     * @param alertCounter
     * @return
     */
    private long getAlertKey(long relativeTimeStamp, long alertCounter)
    {
      //Keep the lower 48 bit of time stamp, left shift it by 16 bit and then add alertCounter
      long key = (((relativeTimeStamp & 0xFFFFFFFFFFFFL) << 16) + alertCounter);
      // The timestamp sits in the high 48 bits and the counter in the low 16, so the two parts
      // stay separate only while alertCounter is below 65536; for example timestamp 5 and counter
      // 3 give 5 * 65536 + 3 = 327683.
      logger.debug("Generated Key:{}, Relative Time Stamp{}, alertCounter:{}", key,relativeTimeStamp, alertCounter);
      
      return key;
    }


    /**
     * Method to create empty alert history file when start a test run.
     */
    public void createEmptyAlertHistoryFile(String historyFilePath, int testRun){

      // Also records the directory as historyFilePath, so later writes go to the same place.
      logger.debug("Creating empty file:{}", historyFilePath);
            
      try{
        this.historyFilePath = historyFilePath;
        
        File file = new File(historyFilePath);
        // mkdirs creates any missing parent directories; if the path already exists as a directory
        // nothing is created.
        if(!file.isDirectory()){
          file.mkdirs();
        }
        
        File alertHistoryFile = new File(historyFilePath + "/" + "alertHistory.csv");
        File alertActionFile = new File(historyFilePath + "/" + "alertAction.csv");

        // Both files are created and given permissions only when the history file is missing, so a
        // test run that already has one keeps its existing files unchanged.
        if (!alertHistoryFile.exists()) {
          alertHistoryFile.createNewFile();
          alertActionFile.createNewFile();
          
          CmdExec cmdExec = new CmdExec();
          String list[] = null;
          // The ls -ld output for the test run's log directory is used to copy that directory's
          // owner and group onto the new files.
          String cmd = "-ld " + Config.getWorkPath() +"/webapps/logs/TR" + testRun;
          String user = "netstorm";
          String owner = user;
          String group = user;
          Vector res = cmdExec.getResultByCommand("ls", cmd, 1, user, null);
          // An output whose last line starts with "ERROR" is treated as a failed command, and
          // owner and group keep their default user value.
          if (res.size() > 0 && ((String)res.lastElement()).startsWith("ERROR")) {
            logger.error("Error in executing command");
          } else if (res.size() > 0) {
            // owner and group are the third and fourth fields of the ls -ld output
            list = res.get(0).toString().split(" ");
            owner = list[2].trim();
            group = list[3].trim();
          }
          logger.debug("owner:{}, group:{}", owner, group);
          // Mode 664 gives read and write access to owner and group and read access to others.
          rptUtilsBean.changeFilePerm(alertHistoryFile.getAbsolutePath(), owner, group, "664");
          rptUtilsBean.changeFilePerm(alertActionFile.getAbsolutePath(), owner, group, "664");
        }
      } catch(Exception e){
        logger.error("Exception in creating empty alert history file:", e);
      }
       
    }

   /**
    * for writting alert history , This is called form alert engine
    */
   public void writeAlertHistory (){
    logger.debug("historyFilePath:{}",historyFilePath + "/" + "alertHistory.csv");
     // Writing is skipped when history logging is turned off; the buffer is left as it is in that
     // case.
     if(!alertSettingObj.getAlertHisLog()) return;
     
     try {
      
       
       // An empty buffer means there is nothing to append, so the file is not opened.
       if(builder.length() == 0) return;
       
       // Opens in append mode, so each flush adds rows after those already in the file.
       FileOutputStream alertFile = new FileOutputStream (historyFilePath + "/" + "alertHistory.csv", true);
       PrintStream alertFileWriter = new PrintStream(alertFile);
       logger.debug("create data to dump in history csv:{}",builder.toString());
       alertFileWriter.print(builder.toString());
       alertFileWriter.close();
       alertFile.close();
       // The buffer is cleared only after the file has been written; if the write throws, the rows
       // stay buffered and the next successful call writes them.
       clearHistoryBuffer();
     } catch (Exception e) {
       logger.error("Exception in writing alert in history file:", e);
     }
   }

   /**
    *  Methods to append Alert to AlertHistoryBuf later on write to file
    * @param activeAlerts
    */
   public void appendAlertToAlertHistoryBuf (ActiveAlerts activeAlerts) {
     logger.debug("Active Alert:{}, cavEpochDiffTime:{}, alertHisLog:{}", activeAlerts, cavEpochDiffTime, alertSettingObj.getAlertHisLog());
     
     // With history logging off, nothing is buffered, so a later write has nothing from this
     // alert.
     if (!alertSettingObj.getAlertHisLog()) return;
     
     // Converts the absolute alert time to a relative one; for example alert time 1,000,500 ms
     // with offset 1,000,000 gives 500.
     long timestamp = activeAlerts.getAlertTimeLong() - cavEpochDiffTime;
     long recTime = 0;
     
     if (activeAlerts.getCheckAlertStatusTime() > 0){
       recTime = activeAlerts.getCheckAlertStatusTime() - cavEpochDiffTime;
     }
     //End Time to be changed when this alert raise first time
     if(activeAlerts.getEventType() == 0 && activeAlerts.getEventStatus() == 2){   
       // For event type 0 with status 2, the row's timestamp becomes the check-status time, and
       // the alert time moves into recTime.
       recTime = timestamp;
       timestamp = activeAlerts.getCheckAlertStatusTime() - cavEpochDiffTime;
     }
     
     // The key's low 16 bits carry the alert ID, so rows from the same millisecond get different
     // keys as long as their IDs differ.
     builder.append(getAlertKey(timestamp, activeAlerts.getAlertID()));
     builder.append(CSVSeparator);
     builder.append(timestamp);
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getSeverity());
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getPreviousSeverity());
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getEventType());
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getEventStatus());//alertstatus
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getEventState());
     builder.append(CSVSeparator);
     // Rule name, message and instance go through getReplacesCharsByASCII before they are written,
     // and getActiveAlertObj applies getReplacesASCIIByChars to the same three columns when
     // reading.
     String ruleName = AlertUtility.getReplacesCharsByASCII(activeAlerts.getRuleName());
     builder.append(ruleName);
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getRuleId());
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getAlertType());
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getAlertGenValue()); //getAlertGenValue
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getThresholdValue());//getThresholdValue
     builder.append(CSVSeparator);
     String alertMsg = AlertUtility.getReplacesCharsByASCII(activeAlerts.getAlertMsg());
     builder.append(alertMsg);
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getTier());
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getServer());
     builder.append(CSVSeparator);
     String instance = AlertUtility.getReplacesCharsByASCII(activeAlerts.getInstance());
     builder.append(instance);
     builder.append(CSVSeparator);
     builder.append(activeAlerts.getActionFlag());
     builder.append(CSVSeparator);
     // The columns after this point are fixed in position: "-1", 0 and "NA" fill fields this
     // writer has no value for, and readers depend on the column order.
     builder.append("Transaction");
     builder.append(CSVSeparator);
	   builder.append(activeAlerts.getTimeWindow());
     builder.append(CSVSeparator);
	   builder.append(-1);
	   builder.append(CSVSeparator);
     
	   // With no conditions the baseline field is written as "NA:NA".
	   if(activeAlerts.getConditionList() == null || activeAlerts.getConditionList().size() == 0)
           builder.append("NA:NA");
	   else  
		   builder.append(AlertUtility.conditionWiseBaselineName(activeAlerts.getConditionList()));
	   builder.append(CSVSeparator);
	   builder.append(activeAlerts.getAlertID());
	   builder.append(CSVSeparator);
	   builder.append(0);
	   builder.append(CSVSeparator);
	   builder.append("NA");
	   builder.append(CSVSeparator);
	   builder.append(-1);
       builder.append(CSVSeparator);
       builder.append(-1);
       builder.append(CSVSeparator);
       builder.append(activeAlerts.getTimeZone());  
       builder.append(CSVSeparator);
       builder.append(-1);  
       builder.append(CSVSeparator);
       builder.append(-1);
       builder.append(CSVSeparator);
       builder.append("NA");
       builder.append(CSVSeparator);
       builder.append(-1);
       builder.append(CSVSeparator);
       builder.append(-1);
       builder.append(CSVSeparator);
       builder.append(-1);  
       builder.append(CSVSeparator);
       builder.append("NA");
       builder.append(CSVSeparator);
       builder.append(activeAlerts.getSourceProtocol());
       builder.append(CSVSeparator);
       builder.append(activeAlerts.getSourceIP());
       builder.append(CSVSeparator);
       builder.append(activeAlerts.getSourcePort());
       builder.append(CSVSeparator);
       builder.append(activeAlerts.getSpecialCase());
       builder.append(CSVSeparator);
       builder.append(activeAlerts.getLevel());
       builder.append(CSVSeparator);
       
       String dataExpr = null;
       
       // A non-empty derived expression takes priority; otherwise the vector name is used.
       if (activeAlerts.getDerivedExpression() != null && activeAlerts.getDerivedExpression().length() != 0) {
         dataExpr = activeAlerts.getDerivedExpression();
       } else {
         dataExpr = activeAlerts.getVectorName();
       }
       // Commas are written as the text "%2C" so that the value cannot split the CSV row; the
       // backslash only escapes the percent sign in the replacement.
       builder.append(dataExpr.replaceAll(",", "\\%2C"));
       builder.append(CSVSeparator);
       
       String alertgenval = activeAlerts.getAlertGenValueStr();
       
       // A missing value is written as "-"; otherwise commas become "%2C" and newlines become
       // "%09", so the whole row stays on one line.
       if (alertgenval == null) {
         alertgenval = "-";
       } else {
         alertgenval = alertgenval.replaceAll(",", "\\%2C");
         alertgenval = alertgenval.replaceAll("\n","\\%09"); 
       }
       builder.append(alertgenval);
       builder.append(CSVSeparator);
       
       String thresholdStr = "-";
       builder.append(thresholdStr);
       builder.append(CSVSeparator);
       
       String ruleExpr = activeAlerts.getRuleExpression();
       
       if (ruleExpr == null) {
         ruleExpr = "-";
       } else {
         ruleExpr = ruleExpr.replaceAll(",", "\\%2C");
       }
       builder.append(ruleExpr);
       
       builder.append(CSVSeparator);
       
       StringBuilder conditionInfo = null;
       StringBuilder conditionKey = null;
   
       // Builds two fields from the conditions: conditionKey names each condition's group, graph
       // and satisfied indices, and conditionInfo holds a readable text for each condition.
       if(activeAlerts.getConditionList() != null &&  activeAlerts.getConditionList().size() != 0) {
         //Write condition info for GUI
         for(ConditionDTO condition : activeAlerts.getConditionList()) {
           StringBuilder conditionsKeyBuff = AlertUtility.getSatisfiedIndicesList(condition);
           if(conditionKey == null) {
             conditionKey = new StringBuilder();
             // $DERIVED_${groupID}:${graphID}:$key0:$key1:$key2: or ${groupID}:$[graphID}:$key0:$key1:$key2
             // graph type 2 is a derived graph
             if (condition.getGraphType() == 2) {
               // For example a non-derived condition with group 3 and graph 7 starts its key with
               // "3:7:", and the derived version starts with "$DERIVED_3:7:".
               conditionKey.append("$DERIVED_").append(condition.getGroupInfo().getId()).append(":").append(condition.getGraphInfo().getId()).append(":");
             } else {
               conditionKey.append(condition.getGroupInfo().getId()).append(":").append(condition.getGraphInfo().getId()).append(":");
             }
             
             // When the condition has a threshold condition, that condition's group and graph are
             // appended right after, in the same format.
             if(condition.getThresholdConditionDTO() != null) {
               if (condition.getThresholdConditionDTO().getGraphType() == 2) {
                 conditionKey.append("$DERIVED_").append(condition.getThresholdConditionDTO().getGroupInfo().getId()).append(":").append(condition.getThresholdConditionDTO().getGraphInfo().getId()).append(":");
               } else {
                 conditionKey.append(condition.getThresholdConditionDTO().getGroupInfo().getId()).append(":").append(condition.getThresholdConditionDTO().getGraphInfo().getId()).append(":");
               }
             }
             
             conditionKey.append(conditionsKeyBuff.toString());
           } else {
             // ${conditionName} $DERIVED_${groupID}:${graphID}:$key0:$key1:$key2: or ${groupID}:${graphID}:$key0:$key1:$key2:
             
             if (condition.getGraphType() == 2) {
               // Every condition after the first is separated from the one before it by "@@".
               conditionKey.append("@@").append("$DERIVED_").append(condition.getGroupInfo().getId()).append(":").append(condition.getGraphInfo().getId()).append(":");
             } else {
               conditionKey.append("@@").append(condition.getGroupInfo().getId()).append(":").append(condition.getGraphInfo().getId()).append(":");
             }
             
             if(condition.getThresholdConditionDTO() != null) {
               if (condition.getThresholdConditionDTO().getGraphType() == 2) {
                 conditionKey.append("$DERIVED_").append(condition.getThresholdConditionDTO().getGroupInfo().getId()).append(":").append(condition.getThresholdConditionDTO().getGraphInfo().getId()).append(":");
               } else {
                 conditionKey.append(condition.getThresholdConditionDTO().getGroupInfo().getId()).append(":").append(condition.getThresholdConditionDTO().getGraphInfo().getId()).append(":");
               }
             }            
             conditionKey.append(conditionsKeyBuff.toString());
           }
           
           // For rule category 0, each condition's text is joined with the "%09" separator; any
           // other category adds one "Predictive Rule: " text per condition with no separator
           // between them.
           if (activeAlerts.getRuleCategory() == 0) {
            if (conditionInfo == null) {
              conditionInfo = new StringBuilder();
              conditionInfo.append(AlertUtility.createConditionInfo(condition));
            } else {
              conditionInfo.append("%09").append(AlertUtility.createConditionInfo(condition));
            }
          } else {
            // A fresh builder is passed in for each condition, so one predictive text does not
            // carry into the next.
            StringBuilder predRuleConInfo = new StringBuilder(0);
            if (conditionInfo == null) {
              conditionInfo = new StringBuilder(0);
            }
            //Predictive Rule: $$0='HistoryTable' is equal to baseline $$0='HistoryTable'  +40
            conditionInfo.append("Predictive Rule").append(": ").append(AlertUtility.createPredRuleConInfo(predRuleConInfo,condition.getGroupInfo().getName(), condition.getGraphInfo().getName(), condition.getDataType(), condition.getThreshold(), activeAlerts.getThresholdValue()));
          }
        }
      }
       
       // With no conditions both fields are written as "-".
       if (conditionInfo == null) {
         conditionInfo = new StringBuilder("-");
       }
      
       if (conditionKey == null) {
         conditionKey = new StringBuilder("-");
       }
       
       builder.append(conditionInfo.toString().replaceAll(",", "\\%2C")); //conditionInfo
       builder.append(CSVSeparator);
       builder.append(conditionKey.toString().replaceAll(",", "\\%2C")); //conditionKey
       builder.append(CSVSeparator);
       builder.append(activeAlerts.getSeverityLevel());
       // The newline ends the row; the severity level is the last column and takes no separator
       // after it.
       builder.append("\n");
       logger.debug("History builder:{}", builder.toString());
   
  }
   
  /**
   * Method to logInAlertHistory
   * @param eventType
   * @param eventStatus
   * @param ruleName
   * @param ruleId
   * @param conditionData
   * @param alertMsg
   */
  public void logInAlertHistory (byte eventType, byte eventStatus, String ruleName,int ruleId, String conditionData, String alertMsg) {
     
   // Builds the event with level -1 and default placeholder values, then writes it at once, so any
   // rows already in the buffer are flushed too.
   ActiveAlerts activeAlerts = createAlertObj (eventType, eventStatus, ruleName, ruleId,  alertMsg,  conditionData); 
   activeAlerts.setSourceProtocol(AlertUtility.getSourceProtocol());
   activeAlerts.setSourceIP(AlertUtility.getSourceIP());
   activeAlerts.setSourcePort(AlertUtility.getSourcePort());
   appendAlertToAlertHistoryBuf(activeAlerts);
   writeAlertHistory();
  }
  
  /**
   * Method to initialize Alert data upon Drop and Create Rule
   * @param eventType
   * @param eventStatus
   * @param ruleName
   * @param ruleId
   * @param alertMsg
   * @param conditionData
   * @param level
   * @return
   */
  public ActiveAlerts createAlertObj (byte eventType, byte eventStatus, String ruleName,int ruleId,String alertMsg,String conditionData, byte level) {
    // Starts from a placeholder alert stamped with the current time, then fills in only the rule
    // and message fields.
    ActiveAlerts alerts = getActiveAlertObjforRuleChanges(eventType, eventStatus);
    alerts.setRuleName(ruleName);
    alerts.setRuleId(ruleId);
    alerts.setLevel(level);
    alerts.setAlertMsg(alertMsg);
    
    return alerts;
  }
  
  /**
   * 
   * @param eventType
   * @param eventStatus
   * @param ruleName
   * @param ruleId
   * @param alertMsg
   * @param conditionData
   * @return
   */
 public ActiveAlerts createAlertObj (byte eventType, byte eventStatus, String ruleName,int ruleId,String alertMsg,String conditionData) {
   // A level of -1 is used when the caller gives none.
   byte level = -1;
     return createAlertObj(eventType, eventStatus, ruleName, ruleId, alertMsg, conditionData,level);
  }
 
  /**
   * This method will set a ActiveAlert object for rule changes and refer for reModes
   * @param eventType
   * @param eventStatus
   * @return
   */
  public ActiveAlerts getActiveAlertObjforRuleChanges(byte eventType, byte eventStatus) {
     ActiveAlerts activeAlert = new ActiveAlerts();
     // Values of -1 and "-" mark fields that a rule change has no real value for; these
     // placeholders are what appendAlertToAlertHistoryBuf writes for such events.
     activeAlert.setThresholdValue(-1.0);
     activeAlert.setAlertGenValue(-1.0);
     activeAlert.setAlertTimeLong(System.currentTimeMillis());
     activeAlert.setPreviousSeverity((byte)-1);
     activeAlert.setSeverity((byte)-1);
     activeAlert.setEventType(eventType);
     activeAlert.setEventStatus(eventStatus);
     activeAlert.setTier("-");
     activeAlert.setServer("-");
     activeAlert.setInstance("-");
     // The JVM's default time zone ID is recorded so readers can tell which zone the time belongs
     // to.
     activeAlert.setTimeZone(TimeZone.getDefault().getID());
     activeAlert.setSourceProtocol(AlertUtility.getSourceProtocol());
     activeAlert.setSourceIP(AlertUtility.getSourceIP());
     activeAlert.setSourcePort(AlertUtility.getSourcePort());
     return activeAlert;
  }
  
  /**
   * 
   * @param sql
   * @return
   */
  public synchronized ResultSet getResultSet(String sql,AlertHistoryDTO alertDTO){
    
      // Resets rs so that an update, or a failed call, returns null.
      rs = null;
      try{
        con = getConnection();
        // The connection and statement stay open after return, so the caller can read the result
        // set; the caller must call closeDBResources when finished.
        pstmt = con.prepareStatement(sql);
        // Operation 22 runs as an update and returns null. Every other operation runs as a
        // query.
        if(alertDTO.getOperation()==22)
        pstmt.executeUpdate();
       else
        rs = pstmt.executeQuery();
      } catch(SQLException e){    
       
        // Instead of throwing, the SQL state is turned into a short message on the DTO, and the
        // caller receives null.
        logger.error("Error in getting alert in history file: {}", e.getSQLState(),e);
        String sqlState =  e.getSQLState() == null ? "" : e.getSQLState();
        // The SQL state is matched exactly for the two codes, and by two-character class prefix
        // for the others; a missing state falls through to "Internal Error.".
        if (sqlState.equals("40001") || sqlState.equals("40P01")) {
          alertDTO.setErrorMessage("Serialization failure or a deadlock abort. Try again...");
        } else if (sqlState.startsWith("08")) {
          alertDTO.setErrorMessage("Connection Error.");
        } else if (sqlState.startsWith("53")) {
          alertDTO.setErrorMessage("Insufficient resource.");
        } else if (sqlState.startsWith("54")) {
          alertDTO.setErrorMessage("Program limit exceeded.");
        } else if (sqlState.startsWith("58")) {
          alertDTO.setErrorMessage("Systm/Io exception.");
        }else if (sqlState.startsWith("22")) {
          alertDTO.setErrorMessage("Invalid operation.");
        }else{
          alertDTO.setErrorMessage("Internal Error.");
        }
       }  
      return rs;
  }
  
  /**
   * This Method is called when Query is used from some limited columns. For Ex. Alert Overlay in TestSession Phase
   * @param sql
   * @return
   */
  public synchronized ResultSet getResultSetForAlertOverlay(String sql){
    
   // Like getResultSet, this leaves the connection and statement open for the caller to read and
   // close; any failure returns null.
   try{
     con = getConnection();
     pstmt = con.prepareStatement(sql);
     rs = pstmt.executeQuery();
    } catch(Exception e){    
      logger.error("Error in getting alert data", e);
      rs = null;
     }  
   return rs;
}
  /**
   * Runs the queries prepared in the DTO and returns the matching alerts.
   * The count query is only run when the offset is 0.
   * @param alertHistoryDTO
   * @return
   */
  public synchronized ArrayList<ActiveAlerts> getFilterAlertFromHistory(AlertHistoryDTO alertHistoryDTO){
    // An empty list is returned when a query fails; the failure text is put on the DTO.
    ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<ActiveAlerts>();
    long totalNumNDERecord = 0; 
        try {
          con = getConnection();	
          // Operation 1 runs the DTO's delete query before the count and the select, so the
          // results do not include the deleted rows.
          if( alertHistoryDTO.getOperation()==1){
            pstmt = con.prepareStatement(alertHistoryDTO.getDeleteQuery());
            pstmt.executeUpdate();
          }
          try{
            // The count is only run for the first page. At any other offset the total is set to 0,
            // and the caller must keep the total from the first page.
            if(alertHistoryDTO.getOffset() == 0){
           	 pstmt = con.prepareStatement(alertHistoryDTO.getQueryForCount());
        	 rs = pstmt.executeQuery();
        	 while (rs.next()) {
        		 // Only the last row's count is kept.
        		 totalNumNDERecord = rs.getInt("count");
        	 }
        	 logger.debug("totalNumRecord:{}",totalNumNDERecord);
            }
            alertHistoryDTO.setTotalNumRecord(totalNumNDERecord);
           }
          catch(Exception exception){
              logger.error("Error in getting counts alert in history file", exception);
          } 
          pstmt = con.prepareStatement(alertHistoryDTO.getQuery());
          rs = pstmt.executeQuery();
          arrActiveAlerts=getActiveAlertObj(rs,alertHistoryDTO);
        }  catch(Exception e){
        logger.error("Error in getting alert in history file", e);
        alertHistoryDTO.setErrorMessage(e.getMessage());
      } finally {
          // Returns the connection to the pool on every path, including errors.
          closeDBResources();
      }
       logger.trace("filtered ActiveAlerts:{}",arrActiveAlerts);
       return arrActiveAlerts;	
  }
  
  /**
   * Method to get Active Alert from History. Alert Engine call this method for getting active alerts from last end time to current time.
   * @param alertHistoryDTO
   * @return
   */
  public synchronized ArrayList<ActiveAlerts> getActiveAlertsFromHistory(AlertHistoryDTO alertHistoryDTO){
    long timestamp=0; 
    ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<ActiveAlerts>();
    
    
    try {
      con = getConnection();
      
      // Get last tomcat start time and if it is > specified start time then use it as start time
        if(alertHistoryDTO.getTomcatStartTime() == null){
        return new ArrayList<ActiveAlerts>();
      }
      pstmt = con.prepareStatement(alertHistoryDTO.getTomcatStartTime());
      rs = pstmt.executeQuery();
    
      // Only the last row's timestamp is kept; if there are no rows it stays 0.
      while (rs.next()) {
        timestamp=rs.getLong("timestamp");
      }
      logger.debug("Last start tomcat Time: {}, , epoc time:{}",timestamp, alertHistoryDTO.getEpochTimeStamp());
      
      // Adds the epoch offset to the stored relative time to get absolute milliseconds; for
      // example offset 1,000,000 and stored 500 give 1,000,500.
      long tempTomcat = alertHistoryDTO.getEpochTimeStamp() + timestamp ;
      long startTime = rptUtilsBean.convertDateToMilliSec(alertHistoryDTO.getFromTimeStamp()); // convert start time in milliseconds
      logger.debug("tempTomcat:{}, startTime:{}, Get Data From:{} to {}", tempTomcat, startTime, alertHistoryDTO.getFromTimeStamp(), alertHistoryDTO.getToTimeStamp());
      
      // If the start time is later than the requested start, the filter start moves forward to it,
      // so alerts from before it are not returned.
      if(tempTomcat>startTime){  // Set the start time as tomcat Start time to get the alert data from tomcat start time
        try {
          DateFormat sdf  = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
          java.util.Date resultdate = new Date(tempTomcat);
          logger.debug("tomcat time as start time:{}",sdf.format(resultdate));
          // The new start is written back into the DTO, so the caller sees the changed filter and
          // the later query uses it.
          alertHistoryDTO.setFromTimeStamp(sdf.format(resultdate));
        } catch(Exception e){
          e.printStackTrace();
        }
       
      }
      logger.debug("tempTomcat:{}, endTime:{}", tempTomcat, rptUtilsBean.convertDateToMilliSec(alertHistoryDTO.getToTimeStamp()));
      // A start time at or after the end of the range leaves nothing to fetch, so an empty list is
      // returned.
      if(tempTomcat >= rptUtilsBean.convertDateToMilliSec(alertHistoryDTO.getToTimeStamp())){
        logger.debug("tomcat time is greater than End time of filter. So, we are skipping records to before time tomcat restart.");
        return new ArrayList<ActiveAlerts>();
      }
      
      // The DTO's active-alert query is run after the start time may have been changed above.
      pstmt = con.prepareStatement(alertHistoryDTO.getActiveAlertInSpecifiedTime());
      rs = pstmt.executeQuery();
      
      arrActiveAlerts = getActiveAlertObj(rs,alertHistoryDTO);
    }  catch(Exception e){
      logger.error("Error in getting alert in history file", e);
      alertHistoryDTO.setErrorMessage(e.getMessage());
    } finally {
        closeDBResources();
    }
     
     logger.debug("arrActiveAlerts:{} ",arrActiveAlerts);
     
     return arrActiveAlerts;
  }
  
 /**
  * Maps every row to an ActiveAlerts object; if a column is missing or unreadable, reading stops
  * and the rows mapped so far are returned.
  */
 public ArrayList<ActiveAlerts> getActiveAlertObj(ResultSet resultSet,AlertHistoryDTO alertHistoryDTO) {
   ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<ActiveAlerts>();
   try {
     while (resultSet.next()) {
         ActiveAlerts activeAlerts = new ActiveAlerts();
         activeAlerts.setPrimarykey(resultSet.getLong("key"));
         activeAlerts.setAlertID(resultSet.getInt("alertid"));
         long timestamp = resultSet.getLong("timestamp");
         // The alert time field takes the "duration" column, while the "timestamp" column is used
         // only to build the display time below.
         activeAlerts.setAlertTimeLong(resultSet.getLong("duration"));
         // The stored relative timestamp plus the DTO's epoch offset gives absolute milliseconds,
         // which are formatted in the JVM's default time zone.
         String alertTime = ExecutionDateTime.convertDateTimeStampToFormattedString(timestamp + alertHistoryDTO.getEpochTimeStamp(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
         activeAlerts.setAlertTime(alertTime);
         activeAlerts.setSeverity(resultSet.getByte("severity"));
         activeAlerts.setPreviousSeverity(resultSet.getByte("prevseverity"));
         activeAlerts.setEventType(resultSet.getByte("type"));
         activeAlerts.setEventStatus(resultSet.getByte("status"));
         activeAlerts.setEventState(resultSet.getByte("state"));
         activeAlerts.setRuleName(AlertUtility.getReplacesASCIIByChars(resultSet.getString("rulename")));
         activeAlerts.setRuleId(resultSet.getInt("ruleid"));
         activeAlerts.setAlertType(resultSet.getByte("alerttype"));
         activeAlerts.setAlertGenValue(resultSet.getDouble("alertvalue"));
         activeAlerts.setThresholdValue(resultSet.getDouble("thresholdvalue"));

         activeAlerts.setAlertMsg(AlertUtility.getReplacesASCIIByChars(resultSet.getString("alertmessage")));
         activeAlerts.setTier(resultSet.getString("tier"));
         activeAlerts.setServer(resultSet.getString("server"));
         String instance = AlertUtility.getReplacesASCIIByChars(resultSet.getString("instance"));
         activeAlerts.setInstance(instance);
         activeAlerts.setActionFlag(resultSet.getInt("actionflag"));
         // The vector name is rebuilt as tier>server>instance, using the decoded instance but the
         // raw tier and server.
         activeAlerts.setVectorName(resultSet.getString("tier") + ">" + resultSet.getString("server") + ">" + instance);
         activeAlerts.setTimeZone(resultSet.getString("timezone"));
         activeAlerts.setSourceProtocol(resultSet.getString("sourceprotocol"));
         activeAlerts.setSourceIP(resultSet.getString("sourceip"));
         activeAlerts.setSourcePort(resultSet.getString("sourceport"));
         logger.debug("cavEpochDiffTime:{}, alertTime:{}, Data:{}, VectorName:{}", alertHistoryDTO.getEpochTimeStamp(), alertTime, activeAlerts.toString(), activeAlerts.getVectorName());
         arrActiveAlerts.add(activeAlerts);
     }
   } catch (Exception e) {
     logger.error("Error in getting alert in history file", e);
   }
   return arrActiveAlerts;
 }
}
