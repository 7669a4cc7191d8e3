/*
 * Builds and sends one alert notification for a list of active alerts: either an HTML mail with a
 * table of every alert, or a short text for the most severe alert, both sent as mail through
 * JavaMail. Callers fill the fields through the setters (recipients, subject template, pre and
 * post text, alert list, policy and action objects) and then call run(), which calls sendMail.
 * sendMail takes the session, sender, host and credentials from SetExMailProperty, builds the
 * subject and body, and sends. While the body is built, each alert placed in it becomes an
 * ActionLoggerDTO in a list owned by run(), which logs those records only after the send succeeds.
 * The most severe alert's position is kept in highestSeverityAlertIdx, which subject building
 * writes and the link at the end of the mail body reads.
 */
package pac1.Bean.AlertEx.mailApi;

import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;

import javax.mail.Message;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertExMailInfo  implements Runnable
{
  /**
   * Used as the class tag in every log call of this class.
   */
  private String className = "AlertExMailInfo";
  /**
   * The alerts reported in one message. When null or empty, the mail has no alert table and the
   * text body is null, which makes sendMail return false.
   */
  private ArrayList<ActiveAlerts> arrActiveAlerts;
  /**
   * Written by getHighestSeverityAlerts only when the subject is built from the alerts, and read
   * by createTextOfMail for the trailing link. createTextOfMail builds its header subject before
   * it reads this field, so in that case the index refers to the current list. Otherwise it keeps
   * its earlier value, starting at 0.
   */
  private int highestSeverityAlertIdx = 0;
  private String value;
  private String ruleName = null;
  private String alertsubject = null;
  private String alertMessage = null;
  private String severity = null;
  private String includedDataPoints;
  private String timeRange = null;
  private String alertTime;
  /**
   * The three threshold fields are overwritten by createTextOfMail with skipZeroDecimal output
   * from the first alert, and an "NA" value hides that threshold's row.
   */
  private String criticalThreshold;
  private String majorThreshold;
  private String minorThreshold;
  private String groupName;
  private String graphName;
  private String vectorName;
  private String metaData;
  private String alertType;
  private String tier;
  private String server;
  private String instance;
  /**
   * Parsed with InternetAddress.parse, so it may hold several comma-separated addresses.
   */
  private String sendToMail;
  /**
   * Subject template with $ tokens. The empty default makes createSubjectOfMail generate its own
   * subject.
   */
  private String mailSubject = "";
  private int testrunOrSession;
  /**
   * Passed by run() to sendMail: 1 builds a mail, 2 builds the short text.
   */
  private byte actionType;
  private int alertInterval;
  /**
   * preText and postText are inserted into the mail as raw HTML, and createTextOfMail calls
   * length() on both, so they must be non-null when a mail is built.
   */
  private String preText;
  private String postText;

  /**
   * Copied into each ActionLoggerDTO, and its own action type chooses the wording that run() logs.
   */
  private AlertAction actionObj;
  private AlertPolicy alertPolicy;

  public String getPreText() {
    return preText;
  }

  public void setPreText(String preText) {
    this.preText = preText;
  }

  public String getPostText() {
    return postText;
  }

  public void setPostText(String postText) {
    this.postText = postText;
  }

  public byte getActionType()
  {
    return actionType;
  }

  public void setActionType(byte actionType)
  {
    this.actionType = actionType;
  }

  public ArrayList<ActiveAlerts> getArrActiveAlerts()
  {
    return arrActiveAlerts;
  }

  public void setArrActiveAlerts(ArrayList<ActiveAlerts> arrActiveAlerts)
  {
    this.arrActiveAlerts = arrActiveAlerts;
  }

  /**
   * Sets only these two fields. The alert list, recipients, pre and post text, and the policy and
   * action objects must be set through the setters before run() or sendMail.
   */
  public AlertExMailInfo(int testrunOrSession, byte actionType)
  {
    this.testrunOrSession = testrunOrSession;
    this.actionType = actionType;
  }

  public int getAlertInterval()
  {
    return alertInterval;
  }

  public void setAlertInterval(int alertInterval)
  {
    this.alertInterval = alertInterval;
  }

  public String getSendToMail()
  {
    return sendToMail;
  }

  public void setSendToMail(String sendToMail)
  {
    this.sendToMail = sendToMail;
  }

  public String getMailSubject()
  {
    return mailSubject;
  }

  public void setMailSubject(String mailSubject)
  {
    this.mailSubject = mailSubject;
  }

  public String getGroupName()
  {
    return groupName;
  }
  
  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }
  
  public String getGraphName()
  {
    return graphName;
  }
  
  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }
  
  public String getVectorName()
  {
    return vectorName;
  }
  
  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }
  
  public String getMetaData()
  {
    return metaData;
  }
  
  public void setMetaData(String metaData)
  {
    this.metaData = metaData;
  }
  
  public String getAlertValue()
  {
    return value;
  }
  
  public void setAlertValue(String value)
  {
    this.value = value;
  }
  
  public String getRuleName()
  {
    return ruleName;
  }
  
  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }
  
  public String getAlertMessage()
  {
    return alertMessage;
  }
  
  public void setAlertMessage(String alertMessage)
  {
    this.alertMessage = alertMessage;
  }
  
  public String getAlertSubject()
  {
    return alertsubject;
  }
  
  public void setAlertSubject(String alertsubject)
  {
    this.alertsubject = alertsubject;
  }
  
  public String getSeverity()
  {
    return severity;
  }
  
  public void setSeverity(String severity)
  {
    this.severity = severity;
  }
  
  /**
   * Reads and writes the includedDataPoints field.
   */
  public String getSampleDataPoints()
  {
    return includedDataPoints;
  }
  
  public void setSampleDataPoints(String includedDataPoints)
  {
    this.includedDataPoints = includedDataPoints;
  }
  public String getTimeRange()
  {
    return timeRange;
  }
  
  public void setTimeRange(String timeRange)
  {
    this.timeRange = timeRange;
  }
  
  public String getAlertTime()
  {
    return alertTime;
  }
  
  public void setAlertTime(String alertTime)
  {
    this.alertTime = alertTime;
  }
  
  public String getCriticalThreshold()
  {
    return criticalThreshold;
  }
  
  public void setCriticalThreshold(String criticalThreshold)
  {
    this.criticalThreshold = criticalThreshold;
  }
  
  public String getMajorThreshold()
  {
    return majorThreshold;
  }
  
  public void setMajorThreshold(String majorThreshold)
  {
    this.majorThreshold = majorThreshold;
  }
  
  public String getMinorThreshold()
  {
    return minorThreshold;
  }
  
  public void setMinorThreshold(String minorThreshold)
  {
    this.minorThreshold = minorThreshold;
  }
  
  public String getAlertType()
  {
    return alertType;
  }
  
  public void setAlertType(String alertType)
  {
    this.alertType = alertType;
  }
  
  /**
   * @return the tier
   */
  public String getTier()
  {
    return tier;
  }
  
  /**
   * @param tier the tier to set
   */
  public void setTier(String tier)
  {
    this.tier = tier;
  }
  
  /**
   * @return the server
   */
  public String getServer()
  {
    return server;
  }
  
  /**
   * @param server the server to set
   */
  public void setServer(String server)
  {
    this.server = server;
  }
  
  /**
   * @return the instance
   */
  public String getInstance()
  {
    return instance;
  }
  
  /**
   * @param instance the instance to set
   */
  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  public AlertAction getActionObj() {
    return actionObj;
  }

  public void setActionObj(AlertAction actionObj) {
    this.actionObj = actionObj;
  }

  public AlertPolicy getAlertPolicy() {
    return alertPolicy;
  }

  public void setAlertPolicy(AlertPolicy alertPolicy) {
    this.alertPolicy = alertPolicy;
  }

  /**
   * Sends the notification and, once sent, logs each collected record with mail or SMS wording,
   * chosen by the action object's type (1 means mail).
   */
  @Override
  public void run()
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "run", "", "", "method called." + toString());    
    // sendMail fills this list, with one record per alert that went into the message.
    ArrayList<ActionLoggerDTO> alrActionLoggerDTO = new ArrayList<ActionLoggerDTO>();
    try
    {
      // On failure nothing is logged to the action log, even records that were already built
      // before the send failed.
      if(!sendMail(actionType, alrActionLoggerDTO))
      {
        Log.errorLog(className, "run", "", "", "Mail/SMS not sent");
        return;
      }
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "run", "", "", "Mail Sent Successfully");
      for(int i = 0; i < alrActionLoggerDTO.size(); i++)
      {
        // The wording comes from actionObj's type, not from the actionType field. actionObj must
        // therefore be non-null whenever the list has entries.
        if(actionObj.getActionType() == 1)
          AlertActionLogger.logAlertAction(alrActionLoggerDTO.get(i), "Mail Sent Successfully.");
        else
          AlertActionLogger.logAlertAction(alrActionLoggerDTO.get(i), "SMS Sent Successfully.");
      }
    }
    catch(Exception ex)
    {
      // Any exception, including one from the logger, ends the loop. Records logged before it stay
      // logged.
      Log.stackTraceLog(className, "run", "", "", "Exception - ", ex);      
    }
    finally
    {
      alrActionLoggerDTO = null;
    }
  }

  /**
   * Returns true only when the transport call returns without an exception. It returns false when
   * the session is missing, when the text body is null, or on any exception, which is logged here.
   * run() passes its actionType field as the parameter.
   */
  public boolean sendMail(byte actionType, ArrayList<ActionLoggerDTO> alrActionLoggerDTO)
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "sendMail", "", "", "Method called. Going to create MimeMessage object");
    MimeMessage msgreport;
    String ContentId;
    try
    {
      // The session is prepared elsewhere, for example by SetExMailProperty.setSmtpProperty in
      // main. Without it nothing is built.
      if(SetExMailProperty.getSession() == null)
      {
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "sendMail", "", "", "Session object is null so not able to send mail");        
        return false; 
      }
      // A new id is drawn for each message from the per-instance counter and the clock.
      ContentId = getContentId();
      // For an action type other than 1 or 2, no subject is set and this empty body is sent.
      String body = "";
      msgreport = new MimeMessage(SetExMailProperty.getSession());
      msgreport.setFrom(new InternetAddress(SetExMailProperty.getSender()));
      msgreport.setRecipients(Message.RecipientType.TO, InternetAddress.parse(this.sendToMail));
      // 1 is mail, 2 is SMS
      if(actionType == 1)
      {
        msgreport.setSubject(createSubjectOfMail());
        body = createTextOfMail(ContentId, alrActionLoggerDTO);
      }
      else if(actionType == 2)
      {
        msgreport.setSubject(createSubjectOfSMS()); 
        body = createTextOfSMS(alrActionLoggerDTO);
        // Only the text builder can return null, and it does so when the alert list is null or
        // empty. Returning false here means run() logs nothing.
        if(body == null)
        {
          Log.debugLogAlways(className, "sendMail", "", "", "ALERT_ACTION_SMS Body " + body);
          return false;
        }
      }

      // Both kinds of body go out as a single text/html part inside a multipart message, so the
      // short text is sent with that type too.
      MimeBodyPart mimeBodyPart = new MimeBodyPart();
      mimeBodyPart.setContent(body, "text/html");
      MimeMultipart mimeMultipart = new MimeMultipart();
      mimeMultipart.addBodyPart(mimeBodyPart);
      
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "sendMail", "", "", "Body " + body);
      
      msgreport.setContent(mimeMultipart);  
      // With authentication on, an explicit SMTP transport connects with host, port, sender and
      // password. saveChanges updates the headers before sendMessage, and finally closes the
      // connection even if the send throws. The exception then reaches the outer catch and the
      // method returns false.
      if(SetExMailProperty.isAuthenticate())
      {
        Log.debugLogAlways(className, "sendMail", "", "", "Going to create transport object and send mail.");
        Transport transport = SetExMailProperty.getSession().getTransport("smtp");
        transport.connect(SetExMailProperty.getHostName(), SetExMailProperty.getSmtpPort(), SetExMailProperty.getSender(), SetExMailProperty.getPassword());
        try
        {
          msgreport.saveChanges();
          transport.sendMessage(msgreport, msgreport.getAllRecipients());
        }
        finally
        {
          transport.close();
        }
      }
      else
      {
        // Without authentication, the static send uses the session's own properties.
        Transport.send(msgreport);
      }
      
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "sendMail", "", "", "Exception - ", e);
    }
    return false;
  }

  /*
   * This method will provide Unique ContentId. It is combination of Sequence No and Current time in Milli Second.
   */
  private String getContentId()
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "getContentId", "", "", "Method called. Going to ContentId");    
    int seq = getSeq();
    // For example, counter value 7 gives "7." followed by the current millisecond clock value.
    return seq + "." + System.currentTimeMillis();
  }

  /**
   * Per-instance counter, so two instances can return the same sequence numbers.
   */
  int seq = 0;
  private synchronized int getSeq()
  {
    // Returns the value before the increment, reduced modulo 100000, so results run 0 to 99999 and
    // then wrap. Once seq passes Integer.MAX_VALUE it becomes negative, and the remainder is then
    // negative too.
    return (seq++) % 100000;
  }

  /**
   * Returns the configured alert subject unless it is null, blank or "-". In that case, with
   * alerts present, it builds the subject from the most severe alert, using either the default
   * pattern or the mailSubject template. With no alerts, the original null or blank value is
   * returned unchanged.
   */
  private String createSubjectOfMail() {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "createSubjectOfMail", "", "", "method called.");
    String subject = getAlertSubject();
    if(subject == null || subject.trim().equals("-") || subject.trim().equals("") || subject.length() <= 0)
    {
      if (arrActiveAlerts == null || arrActiveAlerts.size() == 0) {
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "createSubjectOfMail", "", "", "arrActiveAlerts may be comming null or its size is 0");          
      }
      else
      {
        //Getting highest severity alert.
        ActiveAlerts activeAlerts = getHighestSeverityAlerts();
        // A null or empty template selects the default pattern. Any other value is treated as a
        // template whose tokens are replaced.
        String subjectToSend = getMailSubject();
        if (subjectToSend == null || subjectToSend.equals("")) 
        {
          // Default form: the severity text from AlertUtility, a fixed product label, and the kind
          // taken from the alert type (0, 1, anything else). The kind pieces carry their own
          // spaces, so type 1 gives a double space before "Behavior" and before "Alert".
          subject = AlertUtility.getAlertSeverity(activeAlerts.getSeverity()) + ": NDE " + (activeAlerts.getAlertType() == 0 ? " Capacity " : (activeAlerts.getAlertType() == 1 ?" Behavior " : " All ")) + " Alert";

          // Only alerts whose rule id is not "-2" get the " For group-graph" suffix.
          if(!"-2".equals(activeAlerts.getRuleId()))
            subject = subject.concat(" For " + activeAlerts.getGroupName() + "-" + activeAlerts.getGraphNames());
        }
        else
        {
          // $ tokens in the configured template are filled from the most severe alert. No
          // token is a prefix of another, so the order of the replacements does not change the
          // result.
          subject = subjectToSend.replaceAll("\\$METRIC_GRAPH", quoteValue(activeAlerts.getGraphNames())).
              replaceAll("\\$METRIC_GROUP", quoteValue(activeAlerts.getGroupName())).
              replaceAll("\\$TIER", quoteValue(activeAlerts.getTier())).
              replaceAll("\\$SERVER", quoteValue(activeAlerts.getServer())).
              replaceAll("\\$INSTANCE", quoteValue(activeAlerts.getInstance())).
              replaceAll("\\$INDICES_LEVEL_1", quoteValue(activeAlerts.getTier())).
              replaceAll("\\$INDICES_LEVEL_2", quoteValue(activeAlerts.getServer())).
              replaceAll("\\$INDICES_LEVEL_3", quoteValue(activeAlerts.getInstance())).
              replaceAll("\\$SEVERITY", AlertUtility.getAlertSeverity(activeAlerts.getSeverity())).
              replaceAll("\\$ALERT_MSG", quoteValue(activeAlerts.getAlertMsg())).
              replaceAll("\\$PRODUCT_NAME", "NDE").
              replaceAll("\\$RULE_NAME", quoteValue(activeAlerts.getRuleName())).
              replaceAll("\\$ALERT_VALUE", skipZeroDecimal(activeAlerts.getAlertGenValue())).
              replaceAll("\\$THRESH_VALUE", skipZeroDecimal(activeAlerts.getThresholdValue())).
              replaceAll("\\$ALERT_TYPE", (activeAlerts.getAlertType() == 0 ? " Capacity " : (activeAlerts.getAlertType() ==1 ? " Behavior ":" All ")));
        }
      }
    }
    // Logged at every debug level, not only when tracing is on.
    Log.debugLogAlways(className, "createSubjectOfMail", "", "", "Subject line = " + subject);
    return subject;
  } 

  /**
   * Returns the first alert with the largest severity, stopping at the first one with severity 3,
   * and the first alert when all are 0. It also records that position in highestSeverityAlertIdx.
   * For example, severities [2,3,1] give index 1 and [2,1] give index 0. The list must be non-null
   * and non-empty.
   */
  private ActiveAlerts getHighestSeverityAlerts(){
    byte severityHigh = 0;
    ActiveAlerts highestSeverityAlert = arrActiveAlerts.get(0);
    highestSeverityAlertIdx = 0;
    for (int i = 0; i < arrActiveAlerts.size(); i++){
      ActiveAlerts activeAlert = arrActiveAlerts.get(i);
      if(activeAlert.getSeverity() > severityHigh){
        severityHigh = activeAlert.getSeverity();
        // Most severe alert so far (the first of its severity)
        highestSeverityAlert = activeAlert;
        highestSeverityAlertIdx = i;
      }
      // 3 is the highest severity that the mail and text builders name (Critical), so no later
      // alert can replace it.
      if(severityHigh == 3)
        break;
    }
    return highestSeverityAlert;
  }

  /**
   * The value as literal replacement text for replaceAll; null stays null.
   */
  private static String quoteValue(String value)
  {
    return value == null ? null : Matcher.quoteReplacement(value);
  }

  /**
   * Always returns the fixed subject "Alert".
   */
  private String createSubjectOfSMS(){
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "createSubjectOfSMS", "", "", "method called.");
    String subject = "Alert";
    return subject;
  }

  
  /**
   * Formats a number for display. -1 becomes "NA"; otherwise the Double.toString form is scanned
   * after the '.', and any non-zero character there selects the three-decimal pattern
   * "##,###.###", else the whole-number pattern. For example, 12.0 scans "0" and uses "##,###",
   * while 1234.5 uses the decimal pattern. Any exception yields "NA".
   */
  private String skipZeroDecimal(double value)
  {
    try
    {
      if(value == -1)
        return "NA";
      
      // Large values use exponent form, for example 1.0E7, whose "0E7" tail has non-zero
      // characters and so takes the decimal pattern.
      String valueInString = value + "";
      
      int idx = valueInString.indexOf(".");
      boolean isValueExists = false;
        
      for(int i =  idx + 1; i < valueInString.length(); i++){
        if(valueInString.charAt(i) != '0'){
          isValueExists = true;
          break;
        }
      }
      
      if(isValueExists){
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "skipZeroDecimal", "", "", "Decimal part is not all zero. So converting to 3 decimal part.");
          return AlertUtility.getFormatedString(value, "##,###.###");
      }
      else{
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "skipZeroDecimal", "", "", "Decimal part is all zero. Skipping Zero");
        return AlertUtility.getFormatedString(value, "##,###");
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "skipZeroDecimal", "", "", "Exception - ", ex);      
    }
    return "NA";
  }

  /*
   * This method will create string that can be part of mail text.
   */
  private String createTextOfMail(String contentId, ArrayList<ActionLoggerDTO> alrActionLoggerDTO) {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "createTextOfMail", "", "", "method called. ");
    StringBuilder html = new StringBuilder();
    html.append("<html>"); 

    html.append(
        "<head><style>"+
            "table{border-collapse: collapse} th,td{border: 1px solid #928f8f;} body{ font-family: Verdana, Geneva, Tahoma, sans-serif;}"
            +"</style></head>"
        );
    
    html.append("<body>");
      if(preText.length() != 0)
        html.append("<div style='padding-right:20px; padding-left:20px;'><table width='100%' align='center' style='background:#ddeaf5;padding-left:20px;padding-right:20px; font-size:15px; text-align: left;padding:12px; color:#000'><tr><td>"+ preText + "</td></tr></table><br>");

      if (arrActiveAlerts == null || arrActiveAlerts.size() == 0)
      {
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "createTextOfMail", "", "", "arrActiveAlerts may be comming null or its size is 0");          
      }
      else
      {
        // Declared outside the loop so the column layout chosen while handling the first alert
        // carries over to the later rows.
        String[] metaDataArr = null;
        for ( int i = 0 ; i < arrActiveAlerts.size(); i++ )
        {
          ActiveAlerts activeAlert = arrActiveAlerts.get(i);
          //Rule Information
          if(i == 0)
          {
            // Each threshold is formatted once from the first alert, and -1 turns into "NA", which
            // hides its row further down.
            setCriticalThreshold(skipZeroDecimal(activeAlert.getCriticalThreshHold()));
            setMinorThreshold(skipZeroDecimal(activeAlert.getMinorThreshHold()));
            setMajorThreshold(skipZeroDecimal(activeAlert.getMajorThreshHold()));
            String timeWindow = "";
            String timeWinTypeStr= "";
            // Type 0 shows raw seconds. Types 1, 3 and 4 show minutes and seconds, for example 125
            // gives "2 Minute(s) 5 Second(s)". Any other type leaves both the label and the text
            // empty, and a zero window gives empty text for types 1 to 4.
            switch (activeAlert.getThreshType()) {
              case 0:
                timeWinTypeStr= "Average Time Window";
                timeWindow = activeAlert.getTimeWindow() + " Seconds";
                break;

              case 1:
                timeWinTypeStr= "Moving Average Time Window";
                int mins = activeAlert.getTimeWindow()/60;
                int secs = activeAlert.getTimeWindow()%60;
                if (mins > 0)
                  timeWindow += mins + " Minute(s) ";
                if (secs > 0)
                  timeWindow += secs + " Second(s)";
                break;

              // Carries over into hours and days with no separators. For example, 90061 seconds
              // gives 1501 minutes and 1 second, then 25 hours and 1 minute, then 1 day and 1
              // hour: "1 Day(s)1 Hour(s)1 Minute(s)1 Second(s)".
              case 2:
                timeWinTypeStr= "Fixed Time Window";
                mins = activeAlert.getTimeWindow()/60;
                secs = activeAlert.getTimeWindow()%60;
                int hours = 0;
                if(mins >= 60) {
                  hours = mins /60;
                  mins = mins%60;
                }
                int days = 0;
                if(hours >= 24) {
                  days = hours /24;
                  hours = hours%24;
                }
                if(days > 0)
                  timeWindow +=  days + " Day(s)";
                if(hours > 0)
                  timeWindow +=  hours + " Hour(s)";
                if(mins > 0)
                  timeWindow +=  mins + " Minute(s)";
                if(secs > 0)
                  timeWindow +=  secs + " Second(s)";
                break;

              case 3:
                timeWinTypeStr= "Moving All";
                mins = activeAlert.getTimeWindow()/60;
                secs = activeAlert.getTimeWindow()%60;
                if (mins > 0)
                  timeWindow += mins + " Minute(s) ";
                if (secs > 0)
                  timeWindow += secs + " Second(s)";
                break;

              case 4:
                timeWinTypeStr= "Moving Advance";
                mins = activeAlert.getTimeWindow()/60;
                secs = activeAlert.getTimeWindow()%60;
                if (mins > 0)
                  timeWindow += mins + " Minute(s) ";
                if (secs > 0)
                  timeWindow += secs + " Second(s)";
                break;
            }

            String groupName = activeAlert.getGroupName();
            String graphName = activeAlert.getGraphNames();
            
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, "createTextOfMail", "", "", "activeAlert.getVectorName() = " + activeAlert.getVectorName());

            // For graphs other than the derived vector type, the vector name and the two
            // characters before it are cut off the group and graph names. For example, "CPU::web1"
            // with vector "web1" matches at index 5 and keeps "CPU". A match at index 0 leaves the
            // name unchanged.
            if(activeAlert.getGraphType() != 2) //2 is for vector type drived counter
            {
              if(groupName.lastIndexOf(activeAlert.getVectorName()) > 0)
                groupName = groupName.substring(0, groupName.lastIndexOf(activeAlert.getVectorName()) - 2);
              if(graphName.lastIndexOf(activeAlert.getVectorName()) > 0)
                graphName = graphName.substring(0, graphName.lastIndexOf(activeAlert.getVectorName()) - 2);
            }

            html.append("<table style='background:#0a0a0a;padding:5px;' width='100%'><tr><td style='border: 1px solid #000;'>"
                + "<img width='200px;' src='http://www.vendor.example/wp-content/themes/onetone/images/logo/logo.png'/></td><td style='font-family: sans-serif; font-size:14px; width:100%; color:#fff;'><b>"+createSubjectOfMail()+"</b></td></tr></table>");
            html.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td>");
            html.append("<table width='100%' style='font-size:12px;padding:2px;padding-right:2px;'>");
            // The IDC name comes from the shared mail settings, not from the alert.
            html.append("<tr style='background:#ddeaf5;'>" + "<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>IDC </th><td style='font-size:12px; padding:4px;'>" +  SetExMailProperty.getIdcName() + "</td>" +
                "</tr>");
            html.append("<tr style='background:#fdfdfd;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>Rule Name </th> <td style='font-size:12px; padding:4px;'>"+activeAlert.getRuleName()+"</td>"+ "</tr>");
            html.append("<tr style='background:#ddeaf5;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>Alert Message  </th>" +"<td style='font-size:12px; padding:4px;'>"+activeAlert.getAlertMailMessage() +"</td>"+ "</tr>");
            html.append("<tr style='background:#fdfdfd;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>Alert Time  </th>" + "<td style='font-size:12px; padding:4px;'>"+activeAlert.getAlertTime()+"</td>"+"</tr>");
            // The data points, time window, time range, condition and threshold rows appear only
            // when the rule id is not "-2".
            if(!"-2".equals(activeAlert.getRuleId()))
            {
              html.append("<tr style='background:#ddeaf5;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>Included Data Points  </th>"+ "<td style='font-size:12px; padding:4px;'>"+activeAlert.getNumSamples()+"</td>"+"</tr>");
              html.append("<tr style='background:#fdfdfd;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'> "+timeWinTypeStr +" </th>"+"<td style='font-size:12px; padding:4px;'>"+timeWindow+"</td></tr>");
              html.append("<tr style='background:#ddeaf5;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>Time Range </th>" +"<td style='font-size:12px; padding:4px;'> From "+activeAlert.getStartTime()+" to "+activeAlert.getEndTime()+"</td></tr>");
              html.append("<tr style='background:#fdfdfd;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>Condition </th>" + "<td style='font-size:12px; padding:4px;'>"+AlertUtility.getAlertOperator(activeAlert.getAlertType(), activeAlert.getAlertCondition()) + "</td>" +"</tr>");
              // Condition 5 drops only the "Thresholds" heading. The individual threshold rows
              // below depend only on their "NA" check.
              if(activeAlert.getAlertCondition() != 5)
              {
                html.append("<tr style='background:#ddeaf5;'>"+"<th style='font-size:12px; text-align: left; padding:4px; width:30%;'>Thresholds </th><td></td>"+"</tr>");
              } 
            
              html.append(getCriticalThreshold().equals("NA") ? "" :"<tr style='background:#fdfdfd; padding-left:30px; width:30%;'>" +"<th style='font-size:12px; padding:4px;'> Critical  </th>"+"<td style='font-size:12px; padding:4px;'>"+getCriticalThreshold()+"</td></tr>");
              html.append(getMajorThreshold().equals("NA") ? "" :"<tr style='background:##ddeaf5;padding-left:30px; width:30%;'>"+"<th style='font-size:12px; padding:4px;'> Major </th>" +"<td style='font-size:12px; padding:4px;'>"+getMajorThreshold()+"</td></tr>");
              html.append(getMinorThreshold().equals("NA") ? "" :"<tr style='background:#fdfdfd; padding-left:30px; width:30%;'>" + "<th style='font-size:12px; padding:4px;'> Minor </th>" +"<td style='font-size:12px; padding:4px;'>"+getMinorThreshold()+"</td></tr>");
            }

            html.append("</table></tr></td></table><div>");

            html.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td>");
            html.append("<table style='width:100%; font-size:12px;'>");
            
            html.append("<tr style='background:#0a0a0a; color:#fff; padding:6px;'>");
            // The metric title row, and the extra opening row tag that follows it, appear only
            // when the rule id is not "-2".
            if(!"-2".equals(activeAlert.getRuleId()))
            {
              html.append("<th style='padding:4px; text-align: left;' colspan = 6>Metric Name : "+groupName+"&nbsp; - "+graphName+"</th>");
              html.append("<tr style='background:#365c8c; color:#fff; padding:6px;'>");
            }
            
            if(activeAlert.getGraphType() != 2)
            {
              // metaDataArr is filled while handling the first alert and then reused for every
              // row. This means each alert's cells are laid out by the first alert's
              // ">"-separated metadata; after a derived vector alert, by the first other alert's.
              metaDataArr = rptUtilsBean.strToArrayData(activeAlert.getMetaData(), ">");
              // When the metadata gives more than two parts, the parts from the third on are
              // rejoined with ">" into one heading. Two parts give two headings. A single "-" or
              // "NA" part gives an "Indices" heading, and only when the instance is not "NA".
              if(metaDataArr.length > 2)
              {
                String combine =  metaDataArr[2];
                for(int idx = 3; idx < metaDataArr.length; idx++){
                  combine += ">" + metaDataArr[idx];
                }
                html.append("<th style='padding:4px;'>" + metaDataArr[0] + "</th>"+"<th style='padding:4px;'>" + metaDataArr[1] + "</th>"+"<th style='padding:4px;'>" + combine + "</th>");
              } else if (metaDataArr.length == 2) {
                html.append("<th style='padding:4px;'>" + metaDataArr[0] + "</th>"+"<th style='padding:4px;'>" + metaDataArr[1] + "</th>");
              } else {
                if(metaDataArr[0].equals("-") || metaDataArr[0].equals("NA")) {
                  if(!activeAlert.getInstance().equals("NA"))
                    html.append("<th style='padding:4px;'>Indices</th>");
                } else {
                  html.append("<th style='padding:4px;'>" + metaDataArr[0] + "</th>");
                }
              }
            } 
            else
            {
              // Derived vector graphs get a single column listing the derived vectors.
              html.append("<th style='padding:4px;'>Vectors</th>");
            }

            html.append("<th style='padding:4px;'> Severity </th>" + "<th style='padding:4px;'> Alert Value </th>");
            // Alert type 1 with the load index baseline adds a Load Value column. The baseline
            // name must be non-null for alerts of type 1.
            if(activeAlert.getAlertType() == 1)
            {
              if(activeAlert.getBaselineName().equals("Load Index Based Baseline"))
                html.append("<th style='padding:4px;'> Load Value </th>");
            }
            html.append("</tr>");
          }
          
          // Severity 1 is Minor, 2 is Major, 3 is Critical, and any other value shows as Normal.
          String severity = activeAlert.getSeverity() == 1 ? "Minor" :  activeAlert.getSeverity() == 2 ? "Major" : activeAlert.getSeverity() == 3 ? "Critical" : "Normal";

          // Rows alternate colours, starting with the blue shade on the first alert.
          if(i % 2 == 0)
            html.append("<tr style='background:#ddeaf5;font-size:12px;'>");
          else
            html.append("<tr style='background:#fdfdfd; font-size:12px;'>");
         
          // An "NA" tier, server or instance is shown as "-" in the cells.
          String tier = activeAlert.getTier();
          if(tier.equals("NA"))
            tier = "-";
          String server = activeAlert.getServer();
          if(server.equals("NA"))
            server = "-";
          String instance = activeAlert.getInstance();
          if(instance.equals("NA"))
            instance = "-";
          
          // The cells follow the heading layout. Two parts give tier and server. One part gives
          // the instance when the heading was "-" or "NA" (only if the instance is not "-"), and
          // the tier otherwise. Any other count gives tier, server and instance. Mapping "NA" to
          // "-" keeps this in step with the heading check on "NA".
          if(activeAlert.getGraphType() != 2)
          {
            if(metaDataArr == null)
              metaDataArr = rptUtilsBean.strToArrayData(activeAlert.getMetaData(), ">");
            if(metaDataArr.length == 2){ 
              html.append("<td style='padding:4px;'>" + tier + "</td><td style='padding:4px;'>" + server+ "</td>");
            } else if(metaDataArr.length == 1) {
              if(metaDataArr[0].equals("-") || metaDataArr[0].equals("NA")) {
                if(!instance.equals("-"))
                  html.append("<td style='padding:4px;'>" + instance+ "</td>");
              } else {
                html.append("<td style='padding:4px;'>" + tier + "</td>");
              }
            } else {
              html.append("<td style='padding:4px;'>" + tier+ "</td><td style='padding:4px;'>" + server+ "</td><td style='padding:4px;'>"+instance+"</td>");
            }
          } 
          else
          {
            html.append("<td style='padding:4px;'>" + activeAlert.getDrivedVectors() + "</td>");
          }
          
          double genVal = activeAlert.getAlertGenValue();
          String genValStr = skipZeroDecimal(activeAlert.getAlertGenValue());
          // -20 marks an alert raised for missing data
          if(genVal == -20.0)
            genValStr = "No Data";
          
          html.append("<td style='padding:4px;'>" + severity + "</td><td style='text-align: right;padding:8px;'>"+genValStr +"</td>");
          if(activeAlert.getAlertType() == 1)
          {
            if(activeAlert.getBaselineName().equals("Load Index Based Baseline"))
              html.append("<td style='text-align: right;padding:8px;'>"+skipZeroDecimal(activeAlert.getLoadAvgValue()) +"</td>");
          }
          html.append("</tr>");
          
          // One record per alert row. run() logs these only after the mail has been sent.
          ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO();
          actionLoggerDTO.fillActionLoggerDTO(activeAlert, alertPolicy, actionObj, activeAlert.getVectorName());
          alrActionLoggerDTO.add(actionLoggerDTO);
        }
        html.append("</table></div></td></tr></table><br>");
        html.append("<table style='padding-right:20px; padding-left:20px;' width='100%' align='center'><tr><td>");
        if(postText.length() != 0)
          html.append("<div style='background:#ddeaf5;font-size:15px; text-align: left;color:#000'>" + postText + "</div>");
        
        // The link uses the most severe alert's group, test run and time range. A null favourite
        // name or an empty configured address suppresses it, and Config.getValue must not return
        // null here.
        String groupFavName = AlertUtility.getAlertFavName(arrActiveAlerts.get(highestSeverityAlertIdx).getGroupId() + "");
        String ipPort = Config.getValue("netstorm.alert.mailLinkIPPort");
        Log.debugLogAlways(className, "createTextOfMail", "", "", "groupFavName = " + groupFavName + "ipPort = " + ipPort);
        if(groupFavName!=null && (ipPort.length() != 0)){
          html.append("<div style='background:#ddeaf5;font-size:15px; text-align: left;color:#000'>");
          // Values are joined into the query string as they are, without URL encoding.
          String text = "http://" + ipPort + "/ProductUI?requestFrom=Alert&testRun="+arrActiveAlerts.get(highestSeverityAlertIdx).getTestRun()+"&favNameWithRelPath="+groupFavName +"&startDateTime="+arrActiveAlerts.get(highestSeverityAlertIdx).getStartTime()+"&endDateTime="+arrActiveAlerts.get(highestSeverityAlertIdx).getEndTime();
          html.append("<a href='"+text+"'>"+text+"</a></div>");
        }
        html.append("</td></tr></table></div></body></html>");
      }
    return html.toString();
  }
  

  /*
   * Creating SMS Text.
   */
  private String createTextOfSMS(ArrayList<ActionLoggerDTO> alrActionLoggerDTO) {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "createTextOfSMS", "", "", "method called. ");
    ActiveAlerts activeAlert = null;
    String smsTextToSend = null;
    String metaDataToSend = "";
    // This local variable hides the field, so the text path never changes highestSeverityAlertIdx.
    int highestSeverityAlertIdx = 0;
    if (arrActiveAlerts == null || arrActiveAlerts.size() == 0) {
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "createTextOfSMS", "", "", "arrActiveAlerts may be comming null or its size is 0");          
      return null;
    } else{
      byte severityHigh = 0;
      // Keeps the first alert with the largest severity and stops at the first critical one. For
      // example, [1,2,2] gives index 1, and all zeros give index 0, as in getHighestSeverityAlerts.
      for ( int i = 0 ; i < arrActiveAlerts.size(); i++ ){
        activeAlert = arrActiveAlerts.get(i);
        if(activeAlert.getSeverity() > severityHigh){
          severityHigh = activeAlert.getSeverity();
          highestSeverityAlertIdx = i;
        }
        if(severityHigh == 3)
          break;
      }
      
      //Getting highest severity alert.
      activeAlert = arrActiveAlerts.get(highestSeverityAlertIdx);
      String severity = activeAlert.getSeverity() == 1 ? "Minor" :  activeAlert.getSeverity() == 2 ? "Major" : activeAlert.getSeverity() == 3 ? "Critical" : "Normal";
      String metaDataStr = activeAlert.getMetaData();
      // Split with RuleUtility.vectorSeperator, not the ">" used by the mail body.
      String[] metaDataArr = rptUtilsBean.strToArrayData(metaDataStr, RuleUtility.vectorSeperator);
      if(metaDataArr.length != 0 && !metaDataArr.equals("-")){
        for (int i = 0; i < metaDataArr.length; i++){
          if(metaDataArr[i].equals("-"))
            continue;
          
          // Only parts named exactly Tier, Server or Instance add a line, labelled by their first
          // letter. Tier gets no leading newline, so metadata "Tier" and "Server" gives "T: web"
          // then "\nS: host1", and without Tier the text starts with a newline.
          if(metaDataArr[i].equals("Tier"))
            metaDataToSend += metaDataArr[i].charAt(0) + ": " + activeAlert.getTier();
          else if(metaDataArr[i].equals("Server"))
            metaDataToSend += "\n" + metaDataArr[i].charAt(0) + ": " + activeAlert.getServer();
          else if(metaDataArr[i].equals("Instance")){
            metaDataToSend += "\n" + metaDataArr[i].charAt(0) + ": " + activeAlert.getInstance();
          }
        }
      }

      // Line order: IDC, severity and message, alert value, then the metadata lines. Since the
      // metadata text is appended after a newline, the message can end in an empty line.
      String message = "IDC: " + SetExMailProperty.getIdcName()+ "\n"+
          "Msg: " + severity + "-" + activeAlert.getAlertMailMessage() + "\n"+
          "Alert_Value: " + skipZeroDecimal(activeAlert.getAlertGenValue())+
          "\n"+metaDataToSend;
      
      // SMS text is limited to the first 160 characters
      smsTextToSend = "";
      for (int i = 0; i < message.length(); i++){
        smsTextToSend += message.toCharArray()[i];
        // Stops after copying the character at index 159. Shorter messages are copied whole.
        if(i == 159)
          break;
      }
      
      if(AlertSetting.alertDebugLevel > 2) //Will spool only if trace is enabled
        Log.debugLogAlways(className, "createTextOfSMS", "", "", " smsTextToSend = " + smsTextToSend + "");

      // Only the chosen alert is recorded for the action log.
      ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO();
      actionLoggerDTO.fillActionLoggerDTO(activeAlert, alertPolicy, actionObj, activeAlert.getVectorName());
      alrActionLoggerDTO.add(actionLoggerDTO);
    }

    return smsTextToSend;
  }

  /**
   * Returns the text before the last underscore, or the whole string when there is none. For
   * example, "CPU_High_3" gives "CPU_High". The argument must be non-null.
   */
  private String getSubjectOrMessage(String subjectOrMessage)
  {
    String mainSubOrMessage = "";
    int ind = subjectOrMessage.lastIndexOf("_");
    if(ind >= 0)
    {
      mainSubOrMessage = subjectOrMessage.substring(0, ind);
    }
    else
      mainSubOrMessage = subjectOrMessage;
    
    return mainSubOrMessage;
  }

  /**
   * Used in run()'s trace log. It lists the plain data fields, not the alert list, recipients or
   * pre and post text.
   */
  @Override
  public String toString() {
    return "AlertExMailInfo [value=" + value + ", ruleName=" + ruleName + ", alertMessage=" + alertMessage + ", severity=" + severity +
        ", includedDataPoints=" + includedDataPoints + ", timeRange=" + timeRange + ", alertTime=" + alertTime + ", criticalThreshold=" +
        criticalThreshold + ", majorThreshold=" + majorThreshold + ", minorThreshold=" + minorThreshold + ", groupName=" + groupName +
        ", graphName=" + graphName + ", vectorName=" + vectorName + ", metaData=" + metaData + ", alertType=" + alertType + ", tier=" +
        tier + ", server=" + server + ", instance=" + instance + "]";
  }

  /**
   * Console test that reads SMTP settings in a fixed order, builds one blank alert, configures the
   * shared mail settings and sends once. An unparsable number throws NumberFormatException and
   * ends the program.
   */
  public static void main(String[] args)
  {
    Scanner sc = new Scanner(System.in);
    System.out.println("Enter Action Type. For mail enter 1 and for SMS enter 2");
    byte actionType = Byte.parseByte(sc.nextLine());
    
    // Product type is read but not used
    System.out.println("Enter Product Type.");
    sc.nextLine();
    
    System.out.println("Enter 1 to enable authentication and 0 to disable authentication");
    int authenticate = Integer.parseInt(sc.nextLine());
    System.out.println("Enter 1 to enable Security and 0 to disable authentication");
    int security = Integer.parseInt(sc.nextLine());
    System.out.println("Enter 0 for TLS_IF_AVAIL, 1 for TLS and 2 for SSL");
    byte type = Byte.parseByte(sc.nextLine());
    System.out.println("Enter host name.");
    String host = sc.nextLine();
    System.out.println("Enter port name.");
    int port = Integer.parseInt(sc.nextLine());
    System.out.println("Enter senders mail id.");
    String smtpuser = sc.nextLine();
    System.out.println("Enter senders mail password");
    String smtppwd = sc.nextLine();
    System.out.println("Enter receiver mail id.");
    String sendTo = sc.nextLine();
    
    AlertExMailInfo alertExMailInfo = new AlertExMailInfo(111, actionType);
    alertExMailInfo.setGroupName("");
    alertExMailInfo.setGraphName("");
    
    ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<ActiveAlerts>();
    ActiveAlerts activeAlert = new ActiveAlerts();
    activeAlert.setGroupName("");
    activeAlert.setGraphNames("");
    activeAlert.setVectorName("");
    // Metadata "-" makes the mail take the single-part path, with at most an "Indices" column.
    activeAlert.setMetaData("-");
    arrActiveAlerts.add(activeAlert);
    alertExMailInfo.setArrActiveAlerts(arrActiveAlerts);
    
    AlertSetting alertSetting = new AlertSetting();
    if(authenticate == 1)
      alertSetting.setAuthenticateOn(true);
    if(security == 1)
      alertSetting.setUseSecureCon(true);
    alertSetting.setUseSecureConType(type);
    alertSetting.setSMTPHost(host);
    alertSetting.setSMTPPort(port);
    alertSetting.setUserAuthenticate(smtpuser);
    alertSetting.setPwdAuthenticate(smtppwd.toCharArray());
    alertSetting.setEmailTo(sendTo);
    // The alert subject is never set here, so createSubjectOfMail falls through to this template.
    // It has no tokens and is sent as is.
    alertExMailInfo.setMailSubject("Testing Mail");
    // Empty strings are needed because createTextOfMail calls length() on both values.
    alertExMailInfo.setPreText("");
    alertExMailInfo.setPostText("");
    alertExMailInfo.setSendToMail(sendTo);
        
    SetExMailProperty javaMail = new SetExMailProperty();
    // Must run before sendMail, which reads the session, sender, host and credentials from
    // SetExMailProperty.
    javaMail.setSmtpProperty(alertSetting);
    
    // Calls sendMail directly, not run(), so nothing is written to the action log and a failure
    // prints nothing here.
    if(alertExMailInfo.sendMail(actionType, new ArrayList<ActionLoggerDTO>()))
      System.out.println("Mail sent successfully.");
  }
}
