/*
 * Reads the SMTP settings for alert mail from Config and hands them to a SendAlertMail, and turns
 * raw alert values into AlertMailInfo records. The constructor does the SMTP step at once, so
 * creating an instance prepares the shared message that SendAlertMail.sendMail reuses.
 * setAlertMailInfo formats the alert value, appends the host time zone to the timestamp and shows
 * unset thresholds as "NA".
 */
package pac1.Bean.mailApi;

import java.text.DecimalFormat;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;

public class SetMailProperty
{
  private String className = "SetMailProperty";
  /**
   * Settings come from the netstorm.execution.alert.email_* keywords; port stays 0 when its
   * keyword is empty or "NA".
   */
  private String serverName = null;
  private int port;
  private String sender = null;
  private String password = null;
  private String toAddress = null;
  private String replyTo = null;
  SendAlertMail sendAlertMail;
  /**
   * Above 0 each method logs its call; above 2 the settings read are logged too.
   */
  private int alertDebugLevel;

  /**
   * Constructor for initializing.
   */
  public SetMailProperty(SendAlertMail sendAlertMail,int alertDebugLevel)
  {
    this.sendAlertMail = sendAlertMail;
    this.alertDebugLevel = alertDebugLevel;
    setSmtpPropertyToSendAlertMail();
  }

  /**
   * Method to get mail properties and set them on the SendAlertMail object
   */
  private void setSmtpPropertyToSendAlertMail()
  {
    if(alertDebugLevel > 0)
      Log.debugLogAlways(className, "setSmtpPropertyToSendAlertMail", "", "", "Method Called");
    try
    {
      serverName = Config.getValue("netstorm.execution.alert.email_host");
      String strport = Config.getValue("netstorm.execution.alert.email_port");
      // A non-numeric port throws here, before setSmtpProperty, so no SMTP settings are passed on.
      if(!strport.equals("") && strport!=null && !strport.equals("NA"))
        port = Integer.parseInt(strport);
      sender = Config.getValue("netstorm.execution.alert.email_from");
      password = Config.getValue("netstorm.execution.alert.email_password");
      toAddress = Config.getValue("netstorm.execution.alert.email_TO");
      replyTo = Config.getValue("netstorm.execution.alert.email_replyto");

      // The password is masked as **** in this log line.
      if(alertDebugLevel > 2)
        Log.debugLogAlways(className, "setSmtpPropertyToSendAlertMail", "", "", "Setting mail property" + "serverName = " +serverName + "port = " +port + "sender = " +sender + "password = " + "****" + "toAddress = " +toAddress +  "replyTo = " + replyTo);

      // Mail properties are set only when all values are present
      if(!serverName.equals("") && serverName!=null && !sender.equals("") && sender!=null && !password.equals("") && password!=null && !toAddress.equals("") && toAddress!=null && !replyTo.equals("") && replyTo!=null)
      {
        // The port is not part of the check above, so a port of 0 can reach setSmtpProperty.
        if(sendAlertMail!=null)
        {
          sendAlertMail.setSmtpProperty(serverName, port,sender,password,toAddress,replyTo);
        }
        else
        {
          Log.errorLog(className, "setSmtpPropertyToSendAlertMail", "", "", "sendAlertMail is null.");
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setSmtpPropertyToSendAlertMail", "", "", "Exception in getting mail setting - ", e);
    }
  }

  /**
   * Method to set alert information in AlertMailInfo Object.
   * 
   * @param alertValue
   * @param msgStr
   * @param ruleName
   * @param severity
   * @param dataPoints
   * @param timeRange
   * @param criticalThreshold
   * @param majorThreshold
   * @param minorThreshold
   * @param timestamp
   * @return
   */
  public AlertMailInfo setAlertMailInfo(String alertValue, String msgStr, String ruleName, String severity, int dataPoints, String timeRange, String criticalThreshold, String majorThreshold, String minorThreshold, String timestamp, String groupName, String graphName, String metaData, String vectorName)
  {
    if(alertDebugLevel > 0)
      Log.debugLogAlways(className, "setAlertMailInfo", "", "", "Method Called");
    AlertMailInfo alertMailInfo = new AlertMailInfo();
    String timeZone = "";
    Vector timeZoneRes;
    try
    {
      // The alert value is rounded to at most three decimals with trailing zeros dropped; e.g. "
      // 12.34567" gives "12.346" and "60.0" gives "60". A non-numeric value throws here and skips
      // the time-zone lookup, so the alert value stays unset and the alert time gets no zone.
      double alertTemp = Double.parseDouble(alertValue.trim());
      DecimalFormat dformat = new DecimalFormat("##.###");
      alertMailInfo.setAlertValue(dformat.format(alertTemp));
      
      //get the timezone when alert mail is created.
      CmdExec cmdExec = new CmdExec();
      // Runs date +%Z for the zone abbreviation; the first result line is used unless it contains
      // "ERROR".
      timeZoneRes = cmdExec.getResultByCommand("date", "+%Z", 1, "netstorm", "root");
      if(timeZoneRes != null && !timeZoneRes.get(0).toString().contains("ERROR"))
      {
        timeZone =timeZoneRes.get(0).toString();
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setAlertMailInfo", "", "", "Exception - ", e);
    }
    alertMailInfo.setAlertMessage(msgStr);
    alertMailInfo.setRuleName(ruleName);
    alertMailInfo.setSeverity(severity);
    alertMailInfo.setSampleDataPoints(dataPoints + "");
    alertMailInfo.setTimeRange(timeRange);
    // Only exactly "-1.0" after trimming is shown as "NA"; any other value, "-1" included, is kept
    // as given.
    if(criticalThreshold.trim().equals("-1.0"))
      alertMailInfo.setCriticalThreshold("NA");
    else
      alertMailInfo.setCriticalThreshold(criticalThreshold);
    if(majorThreshold.trim().equals("-1.0"))
      alertMailInfo.setMajorThreshold("NA");
    else
      alertMailInfo.setMajorThreshold(majorThreshold);
    
    if(minorThreshold.trim().equals("-1.0"))
      alertMailInfo.setMinorThreshold("NA");
    else
      alertMailInfo.setMinorThreshold(minorThreshold);
    
    // The zone follows a space, so with no zone the time ends in a trailing space.
    alertMailInfo.setAlertTime(timestamp+" "+timeZone);
    
    alertMailInfo.setGroupName(groupName);
    alertMailInfo.setGraphName(graphName);
    alertMailInfo.setMetaData(metaData);
    alertMailInfo.setVectorName(vectorName);
    
    return alertMailInfo;
  }
}
