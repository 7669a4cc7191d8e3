/*
 * Queues alert records and sends each one as an HTML email from a background thread. Producers
 * call addAlertMailToQueue, which wakes the thread running run. run reads the head of the list,
 * calls sendMail, then removes the head, so a mail leaves the queue whether or not it was
 * delivered. setSmtpProperty must run before any send, because it builds the single MimeMessage
 * that sendMail reuses, overwriting its subject and body for each alert. Subject and body combine
 * the alert with per-run state set through setters (product mode, session number, moving-average
 * interval) and the IDC name read at construction.
 */
package pac1.Bean.mailApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class SendAlertMail implements Runnable
{
  /**
   * Tag passed to every Log call as the class name.
   */
  private String className = "SendAlertMail";
  Properties mailProperties;
  /**
   * Gate for delivery, set from the alert_email keyword in the constructor; while false, run waits
   * and sendMail returns false without sending.
   */
  private boolean mailSendingStatus;
  /**
   * Pending alerts in arrival order; add, peek and remove go through synchronized methods on this
   * object, whose monitor also carries the wait/notify handshake between producers and run.
   */
  public List alertMailList = new ArrayList();
  private String idcName = null;
  private String timeZone;
  private int testrunOrSession;
  /**
   * Shown in the body as the moving-average time window, in seconds.
   */
  private int alertInterval;
  /**
   * Built by setSmtpProperty and reused for every send; each send replaces only subject and
   * content.
   */
  private Message message;
  private String productMode = null;

  /**
   * Splits vector names into parts; setVectorSeparator resets it before each body is built, and it
   * is ">" until then.
   */
  private String vectorSeperator = ">";
  /**
   * Above 2 every method logs a trace; above 1 createTextOfMail also logs the group and graph
   * names.
   */
  private int alertMailDebugLevel = 1;
  private int hierarchicalMode = 0;

  /**
   * The IDC name and the alert-email flag are read once here, so a later change to either needs
   * setIDCName or setMailSendingStatus.
   */
  public SendAlertMail(int mailDebugLevel)
  {
    this.alertMailDebugLevel = mailDebugLevel;
    if(this.alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "setMailDebugLevel", "", "", " alertMailDebugLevel = " + mailDebugLevel); 
     
    //To get the IDC name from the controller
    setIDCName();

    readAlertMailFlag();
  }
  
  /**
   * Method to read the netstorm.execution.alert_email keyword value
   * and set the value of mailSendingStatus variable
   */
  private void readAlertMailFlag()
  {
    String mailSendingStatus = Config.getValue("netstorm.execution.alert_email");
    
    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "readAlertMailFlag", "", "", "mailSendTempFlag = " + mailSendingStatus);

    // Any value other than "on", in any letter case, disables sending.
    if(mailSendingStatus.equalsIgnoreCase("on"))
      setMailSendingStatus(true);
    else
    {
      setMailSendingStatus(false);
      Log.debugLogAlways(className, "readAlertMailFlag", "", "", "netstorm.execution.alert_email keyword is off.");
    }
  }

  /**
   * Method to set MailSendingStatus value.
   * 
   * @param mailSendingStatus
   */
  public void setMailSendingStatus(boolean mailSendingStatus)
  {
    this.mailSendingStatus = mailSendingStatus;
  }
  
  /**
   * Method to set the SMTP properties and prepare the mail message.
   * 
   * @param host
   * @param port 
   * @param sender1 
   * @param password1 
   * @param toAddress 
   * @param replyToAddress 
   */
  public void setSmtpProperty(final String host, int port, final String sender1,final String password1 , final String toAddress, final String replyToAddress)
  {
    if (alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "setSmtpProperty", "", "", "method called");

    try
    {
      final String replyToAddr=replyToAddress;
      // Reply-to may hold a comma-separated list; for example, two comma-separated entries give a
      // two-element Address array.
      String[] replyToAddr1 = replyToAddr.split(",");
      Address[] replytoaddress=new Address[replyToAddr1.length];
      // A blank or "NA" value leaves the array unfilled, and the same test further down then skips
      // setReplyTo.
      if(!replyToAddr.trim().equals("") && !replyToAddr.trim().equalsIgnoreCase("NA"))
        for(int i=0; i< replyToAddr1.length ; i++)
          replytoaddress[i] = new InternetAddress(replyToAddr1[i]);

      Properties properties = new Properties();
      properties.put("mail.smtp.host", host);
      // The same port is used as the socket-factory port and as the SMTP port, with authentication
      // and STARTTLS switched on.
      properties.put("mail.smtp.socketFactory.port", port);
      properties.put("mail.smtp.auth", "true");
      properties.put("mail.smtp.starttls.enable", "true");
      properties.put("mail.smtp.port", port);

      // Session.getInstance creates a new session on every call, so the properties and
      // authenticator of the latest call apply. The authenticator logs in with the
      // sender address and its password.
      Session session = Session.getInstance(properties, new Authenticator()
      {
        protected PasswordAuthentication getPasswordAuthentication()
        {
          return new PasswordAuthentication(sender1, password1);
        }
      });

        // The message keeps this session, so Transport.send in sendMail uses these properties and
        // credentials; sender1 is both the From address and the login user.
        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender1));
        // The TO value may list several comma-separated recipients; InternetAddress.parse splits
        // them.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toAddress));

    if(!replyToAddr.trim().equals("") && !replyToAddr.trim().equalsIgnoreCase("NA"))
     message.setReplyTo(replytoaddress);
    
    }
    catch (Exception e)
    {
      // A malformed address or other failure is only logged, and message keeps whatever value it
      // had before this call.
      Log.stackTraceLog(className ,"setSmtpProperty", "", "", "Exception - ", e);
    }    
  }
  
  /**
   * Method to add Mail object to queue
   * 
   * @param alertMailInfo
   */
  public synchronized void addAlertMailToQueue(AlertMailInfo alertMailInfo)
  {
   if(alertMailDebugLevel > 2)
    Log.debugLogAlways(className, "addAlertMailToQueue", "", "", "method called.");
   alertMailList.add(alertMailInfo);
   // Wakes the sender thread if it is blocked in waitForAlert.
   notify();
  }
  
  /**
   * Method to remove the first mail from queue.
   */
  public synchronized void removeMailFromQueue()
  {
    if(alertMailDebugLevel > 2)
     Log.debugLogAlways(className, "removeMailFromQueue", "", "", "method called.");
    // In run this follows sendMail on the head that was just read, so the element removed is the
    // one just handled.
    alertMailList.remove(0);
  }

  /**
   * Method to get the first mail of the queue.
   * 
   * @return
   */
  public synchronized Object getNextAlertMailFromQueue()
  {
    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "getNextAlertMailFromQueue", "", "", "method called.");
    // Returns the head without removing it, or null when the list is empty.
    if (alertMailList.size() == 0 || alertMailList == null)
      return null;
    else
      return (alertMailList.get(0));
  }
 
  @Override
  public void run()
  {
    if(alertMailDebugLevel > 2)
     Log.debugLogAlways(className, "run", "", "", "method called.");
    // Loops for the life of the thread; the catch below is the only exit.
    while(true)
    {
      try
      {
        if(alertMailDebugLevel > 2)
          Log.debugLogAlways(className, "run", "", "", "mailSendingStatus= " + mailSendingStatus);

        // Queue is empty or netstorm.execution.alert_email keyword is off
        // Waiting for Alert to check again
        if((alertMailList == null || alertMailList.size() <= 0) || (mailSendingStatus == false))
        {
          if(alertMailDebugLevel > 2)
            Log.debugLogAlways(className, "run", "", "", "Queue is Empty. Waiting for Alert mail...");
          // After waking, continue tests both conditions again, so a wake-up that still finds the
          // queue empty or sending off waits again.
          waitForAlert();
          continue;
        }

        if(alertMailDebugLevel > 2)
          Log.debugLogAlways(className, "run", "", "", "Sending Mail...");
       
        // sendMail runs outside the monitor, so producers are not blocked in addAlertMailToQueue
        // during a slow SMTP exchange.
        if (!sendMail((AlertMailInfo)getNextAlertMailFromQueue()))
        {
          // Mail is removed from queue even if sending failed
        }
        removeMailFromQueue();
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
        // Any exception here ends run and the sender thread with it; mails still queued are then
        // not sent.
        return;
      }
    }
  }
  
  /**
   * Method to wait for alert to come only when queue is empty.
   */
  public synchronized void waitForAlert()
  {
    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "waitForAlert", "", "", "method called. Waiting for alert...");
    try
    {
      // Checked again under the monitor so that an alert added after run's unsynchronized check,
      // whose notify came before this wait, is not slept through.
      if(alertMailList.size() <= 0 || mailSendingStatus == false)
        this.wait();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className,"waitForAlert","","","Exception - ", e);
    }
  }

  /**
   * Method to use mail properties and send mail to SMTP server
   * 
   * @param alertMailInfo
   */
  public boolean sendMail(AlertMailInfo alertMailInfo)
  {
    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "sendMail", "", "", "method called."); 
    try
    {
      // Returns false before message is touched when sending is off.
      if(!mailSendingStatus)
        return false;
      //We will send mail only when the mailSendingStatus is true.
      message.setSubject(createSubjectOfMail(alertMailInfo));
      message.setContent(createTextOfMail(alertMailInfo),"text/html");
      // Transport.send connects through the message's session and authenticates with the stored
      // sender and password; a failure such as a rejected login is logged and gives false.
      Transport.send(message);

      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "sendMail","", "", "Exception - ", e);
    }
    return false;
  }
  
  /**
   * Method to create subject of mail.
   * 
   * @param alertMailInfo
   * @return
   */
  private String createSubjectOfMail(AlertMailInfo alertMailInfo)
  {
    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "createSubjectOfMail", "", "", "method called.");
    //IDC name is added in the subject
    return "Product - " + productMode +"(" + idcName + ")  Severity - " + alertMailInfo.getSeverity() + "  Alert - " + alertMailInfo.getAlertMessage();
  }

  /**
   * method to create text of mail which will show the alert information.
   * 
   * @param alertMailInfo
   * @return
   */
  private String createTextOfMail(AlertMailInfo alertMailInfo)
  {
    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "createTextOfMail", "", "", "method called. alertMailInfo = " 
                                                                + alertMailInfo);
    String groupName, graphName, vectorName, tierServer;
    
    groupName = alertMailInfo.getGroupName();
    graphName = alertMailInfo.getGraphName();

    String metaData;

    vectorName = alertMailInfo.getVectorName();
    metaData = alertMailInfo.getMetaData();

    //For normal metrics strip the vector name from group and graph value
    if((groupName.lastIndexOf(alertMailInfo.getVectorName())) > 0)
      groupName = groupName.substring(0, groupName.lastIndexOf(vectorName)-2);
    
    // Removes the vector name and the two characters before it when it occurs after position 0;
    // e.g. "CPU>>srv1" with vector "srv1" finds index 5 and keeps substring(0, 3) = "CPU". This
    // runs outside the try below, so an exception here reaches the catch in sendMail.
    if((graphName.lastIndexOf(vectorName)) > 0)
      graphName = graphName.substring(0, graphName.lastIndexOf(vectorName)-2);
    
    String alertMessage = alertMailInfo.getAlertMessage();
    // The body shows the alert message cut at its last underscore; e.g. "High_CPU_3" becomes
    // "High_CPU", and a message without "_" is kept whole.
    int lastIndex = alertMessage.lastIndexOf("_");
    String shortAlertMessage;
    if(lastIndex >= 0)
      shortAlertMessage = alertMessage.substring(0, lastIndex);
    else
      shortAlertMessage = alertMessage;
    
    try
    {
      if(alertMailDebugLevel > 1)
        Log.debugLogAlways(className, "createTextOfMail", "", "", "group = " + groupName + ", graph = " + graphName);
      String alertMessageText = "";
      // The HTML body is built line by line with <br> breaks, and runs of &nbsp; indent the title
      // and the threshold lines.
      alertMessageText += "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +  productMode + " Alert Details</b><br>";
      alertMessageText += "<b>---------------------------------------------------------------------------------------</b><br>";
      alertMessageText += "<b>IDC : </b>" + idcName + "<br>";
      alertMessageText += "<b>Session Number : </b>" + testrunOrSession  + "<br><br>";
      
      alertMessageText += "<b>Rule Name : </b>" + alertMailInfo.getRuleName() + "<br>";
      alertMessageText += "<b>Alert Message : </b>" + shortAlertMessage + "<br>";
      alertMessageText += "<b>Alert Time : </b>" + alertMailInfo.getAlertTime() + "<br>";
      alertMessageText += "<b>Severity : </b>" + alertMailInfo.getSeverity() + "<br>";
      alertMessageText += "<b>Metric Name : </b>" + groupName + "&nbsp; - " + graphName  + "<br>";
      // Tier and server are taken by position from the parts of the vector name, guided by the
      // metadata.
      tierServer = getTierAndServer(vectorName, metaData);
      alertMessageText += "<b>Vector : </b>" + tierServer  + "<br>";
      alertMessageText += "<b>Alert Value : </b>" + alertMailInfo.getAlertValue() + "<br><br>";
      
      alertMessageText += "<b>Included Data Points : </b>" + alertMailInfo.getSampleDataPoints() + "<br>";
      alertMessageText += "<b>Moving Average Time Window : </b> " + alertInterval + "<b>&nbsp;</b> Seconds<br>";
      alertMessageText += "<b>Time Range : </b>From " + alertMailInfo.getTimeRange() + "<br>";
      alertMessageText += "<b>Thresholds </b><br>";
      alertMessageText += "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Critical : </b>" + alertMailInfo.getCriticalThreshold() + "<br>";
      alertMessageText += "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Major : </b>" + alertMailInfo.getMajorThreshold() + "<br>";
      alertMessageText += "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Minor : </b>" + alertMailInfo.getMinorThreshold() + "<br>";
      alertMessageText += "<b>---------------------------------------------------------------------------------------</b><br>";
      
      return alertMessageText;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createTextOfMail", "", "", "Exception - ", e);
    }
    // Reached only when building the body fails; sendMail then receives null as the content.
    return null;
  }

  private  String getTierAndServer(String vectorName, String metaData)
  {
    // HIERARCHICAL_VIEW is read again for the current session on every call, so the separator
    // follows the scenario of the running test.
    setVectorSeparator();
    
    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "getTierAndServer", "", "", "vectorName = " + vectorName + ", metaData = "
                                           + metaData + " vectorSeperator = "+vectorSeperator);

    String tierServerText = "";

    // A null or "NA" vector name, or metadata that is null, "NA", empty or "-", gives the dash
    // placeholder in the else branch.
    if(vectorName != null && !vectorName.equals("NA") && metaData != null && !metaData.equals("NA") && !metaData.equals("") && !metaData.trim().equals("-"))
    {
      // Metadata is always split on ">", the vector name on the current separator; the two arrays
      // pair by index.
      String[] metaDataArr = rptUtilsBean.strToArrayData(metaData, ">");  
      String[] vectorNameArr = rptUtilsBean.strToArrayData(vectorName, vectorSeperator);
      if(vectorNameArr != null && vectorNameArr.length > 0)
      {
        if(alertMailDebugLevel > 2)
          Log.debugLogAlways(className, "getTierAndServer", "", "", "metaData = " + metaData + "vectorSeperator = "+vectorSeperator);
        for(int i=0; i < metaDataArr.length; i++)
        {
          // When the vector has more parts than the metadata, nothing is added and an empty string
          // is returned.
          if(vectorNameArr.length <= metaDataArr.length )
          {
            // E.g. metadata "Tier>Server" and vector "T1>S1" with separator ">" give Tier T1 and
            // Server S1; a Tier entry replaces the text built so far, and a Server entry appends
            // to it.
            if(metaDataArr[i].equalsIgnoreCase("Tier"))
            {
              if (i < vectorNameArr.length)
                tierServerText = "<b> Tier : </b>" + vectorNameArr[i] ;
            }
            else if(metaDataArr[i].equalsIgnoreCase("Server"))
            {
              if (i >= vectorNameArr.length)
                 continue;
              else
              tierServerText = tierServerText + "&nbsp; <b> Server : </b> &nbsp;" + vectorNameArr[i] ;
            }
          }
        }
      }
     
    }
    else
    {
      if(alertMailDebugLevel > 2)
        Log.debugLogAlways(className, "getTierAndServer", "", "", "metaData = " + metaData + ". So creating tierServerText...");
        tierServerText = "<b> Tier : </b> - &nbsp; <b> Server : </b> &nbsp; -";
    }

    if(alertMailDebugLevel > 2)
      Log.debugLogAlways(className, "getTierAndServer", "", "", "tierServerText =  " + tierServerText);
    return tierServerText;
  }

  //Read vector seperator from HIERARCHICAL_VIEW keyword in Scenario file
  //Vector seperator is "_" when not in hierarchical mode
  private void setVectorSeparator()
  {
    try{
      // The first keyword value is the mode; in mode 1 the third value, when present, is the
      // separator.
      String[] hierachicalViewData = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testrunOrSession);
      
      // A null result keeps the previous separator and only logs an error; an empty array returns
      // with no change.
      if(hierachicalViewData != null)
      {
        if(hierachicalViewData.length == 0) return;
        hierarchicalMode = Integer.parseInt(hierachicalViewData[0]);
        if(hierarchicalMode==1)
        {
          if(hierachicalViewData.length > 2 )
            vectorSeperator=hierachicalViewData[2];
          else vectorSeperator=">";
        }
        else
          vectorSeperator="_";
      }
      else
      {
        Log.errorLog(className, "setVectorSeparator", "", "", "Unable to get value of hierarchical tree mode value from Scenario file");
      }
    }
    catch(Exception e) 
    { 
      // A non-numeric mode or any other failure falls back to flat mode with "_".
      hierarchicalMode = 0; 
      vectorSeperator = "_";
      Log.stackTraceLog(className, "setVectorSeparator", "", "", "Exception : ", e);
    } 
  }

  /**
   * method to get the IDC name from the controller specific info.
   */
  public void setIDCName()
  {
    // Used in the subject and in the IDC line of the body.
    idcName = rptUtilsBean.getControllerSpecificInfo();
  }

  public void setTimeZone(String timeZone)
  {
    this.timeZone = timeZone;
  }

  /**
   * method called at the time of new TestRun started.
   * 
   * @param testrunSessionNumber
   */
  public void setupForNewTestRun(int testrunSessionNumber)
  {
    // Shown as the Session Number and used as the session whose scenario keywords
    // setVectorSeparator reads.
    testrunOrSession = testrunSessionNumber;
  }

  public void setAlertInterval(int alertInterval)
  {
    this.alertInterval = alertInterval;
  }

  /**
   * @param productMode
   */
  public void setProductMode(String productMode)
  {
    this.productMode = productMode;
  }

}
