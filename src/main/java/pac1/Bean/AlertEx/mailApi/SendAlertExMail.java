/*
 * Queues alert mails and sends them one at a time as HTML email on a worker thread.
 * addAlertMailToQueue appends an AlertExMailInfo and wakes the thread running run, which peeks at
 * the head, sends it through sendMail, removes it, and blocks in waitForAlert once the queue is
 * empty. sendMail reuses one MimeMessage that setSmtpProperty builds from the AlertSetting, so
 * setup has to happen before the first send. The subject and body are built from the alert fields
 * plus the IDC name, product mode and alert interval held in fields set through the setters.
 * sendTestMail is separate and static: it builds its own session and sends a plain test message,
 * leaving the queue and the shared message alone.
 */
package pac1.Bean.AlertEx.mailApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class SendAlertExMail implements Runnable
{
  private static final Logger logger = LogManager.getLogger(SendAlertExMail.class);
  Properties mailProperties;
  /**
   * FIFO queue shared by the producer and the sending thread: items are added at the end and read
   * and removed at index 0, and the synchronized methods guard it with this object's monitor.
   */
  public List<AlertExMailInfo> alertMailList = new ArrayList<AlertExMailInfo>();
  private String idcName = null;
  private String timeZone;
  private int testrunOrSession;
  private int alertInterval;
  /**
   * Created once by the private setSmtpProperty and reused for every alert; sendMail overwrites
   * its recipients, subject and content each time.
   */
  private Message msg;
  private String productMode = null;
  /**
   * Starts as ">" and is replaced by setVectorSeparator according to the scenario's
   * HIERARCHICAL_VIEW keyword.
   */
  private String vectorSeperator = ">";
  private int hierarchicalMode = 0;
  private AlertSetting alertSetting;
  
  /**
   * The IDC name is read once here. With null settings no message is built, so setSmtpProperty
   * must be called before anything is sent.
   */
  public SendAlertExMail(AlertSetting alertSetting)
  {
    setIDCName();

    if (alertSetting != null)
      setSmtpProperty(alertSetting);
  }

  /**
   * Stores the settings before anything else, because the private overload reads secure-connection
   * and auth flags from the alertSetting field. Exceptions are logged and not rethrown.
   */
  public void setSmtpProperty(AlertSetting alertSetting)
  {
    String serverName;
    String user;
    String password;
    String sendTo;
    String replyTo;

    int port;

    try
    {
      this.alertSetting = alertSetting;
      serverName = alertSetting.getSMTPHost();
      port = alertSetting.getSMTPPort();
      user = alertSetting.getUserAuthenticate();
      password = new String(alertSetting.getPwdAuthenticate());
      sendTo = alertSetting.getEmailTo();
      replyTo = ""; 

      logger.debug("Setting mail property{},serverName{},port{},sender{},toAddress{},replyTo", "serverName = ", "port = ", "sender = ", "toAddress = ", "replyTo = ");
      // An empty host, user, password or recipient ends setup here, so msg keeps whatever value it
      // already had, or stays null.
      if (serverName.equals("") || serverName == null || user.equals("") || user == null || password.equals("") || password == null || sendTo.equals("") || sendTo == null)
        return;

      setSmtpProperty(serverName, port, user, password, sendTo, replyTo);
    }
    catch(Exception e)
    {
      logger.error("Exception in getting mail setting - ",e);
    }
  }

  /**
   * Builds the JavaMail properties and session, then prepares the shared message with the login
   * user as sender and the configured recipients.
   */
  private void setSmtpProperty(final String serverName, int port, final String user, final String password, final String sendTo, final String replyTo)
  {
    // Mail Session Properties
    try
    {
      Properties props = new Properties();
      props.put("mail.smtp.host", serverName);
      props.put("mail.smtp.socketFactory.port", port);
      props.put("mail.smtp.auth", alertSetting.isAuthenticateOn());
      // Secure types map to JavaMail settings: 2 turns on implicit SSL, 0 uses STARTTLS when the
      // server offers it, and 1 makes STARTTLS mandatory. Any other type adds no security
      // property.
      if(alertSetting.isUseSecureCon())
      {
          if(alertSetting.getUseSecureConType() == 2)
            props.put("mail.smtp.ssl.enable", "true");
          else if(alertSetting.getUseSecureConType() == 0)
            props.put("mail.smtp.starttls.enable", "true");
          else if(alertSetting.getUseSecureConType() == 1)
          {
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.starttls.required", "true");
          }
      }
      // The port is set both as the socket factory port and as the plain SMTP port.
      props.put("mail.smtp.port", port);

      // get the Session object
      Session session = Session.getInstance(props,
              new Authenticator() {
                  // JavaMail calls this when mail.smtp.auth is true. It returns the user and
                  // password captured from this call's parameters.
                  protected PasswordAuthentication getPasswordAuthentication() {
                      return new PasswordAuthentication(user, password);
                  }
              });

      msg = new MimeMessage(session);
      InternetAddress from = new InternetAddress(user);
      msg.setFrom(from);
      // These recipients are only the initial ones, because sendMail replaces them with each
      // alert's own address.
      msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(sendTo));
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
  }

  /**
   * Synchronized because notify must be called while holding this object's monitor, the same lock
   * waitForAlert waits on.
   */
  public synchronized void addAlertMailToQueue(AlertExMailInfo obj)
  {
    logger.debug("Mail Obj : {}",obj);
    alertMailList.add(obj);
    notify();       // Notify the SendAlertExMail thread that an alert mail is queued
  }

  public synchronized void removeMailFromQueue()
  {
    // ArrayList.remove(0) throws on an empty list; run calls this only after checking that the
    // queue is not empty.
    alertMailList.remove(0);
  }

  /**
   * Peeks without removing, so a mail stays at the head of the queue while it is being sent.
   * Returns null when the queue is empty.
   */
  public synchronized Object getNextAlertMailFromQueue()
  {
    if((alertMailList.size() == 0) || (alertMailList == null))
      return (null);

    return (alertMailList.get(0));
  }

  @Override
  public void run()
  {
    try
    {
      // The loop never ends by itself. Only an exception escaping the loop ends the thread, and
      // sendMail catches its own failures, so a failed send does not stop it.
      while(true)
      {
        if((alertMailList != null) && (alertMailList.size() > 0))
        {
          logger.debug("Sending Mail...");
          if(sendMail((AlertExMailInfo)getNextAlertMailFromQueue()))
          {
          }
          logger.debug("Mail Sent");
          // The head is removed after the send attempt whether it succeeded or not, so a failed
          // mail is not retried.
          removeMailFromQueue();
        }
        else
        {
          logger.debug("Queue is Empty. Waiting for Alert mail...");
          waitForAlert();
        }
      }
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
  }

  /**
   * The emptiness check and the wait run under the same lock that addAlertMailToQueue holds when
   * it adds and notifies, so an add between the check and the wait cannot be missed.
   */
  public synchronized void waitForAlert()
  {
    logger.debug("method called. Waiting for alert...");
    try 
    {
      // Waits only while the queue is empty, and returns on notify from addAlertMailToQueue or
      // on a spurious wakeup. Either way run re-checks the queue before sending, so an early
      // return is harmless.
      if(alertMailList.isEmpty())
      wait();   
    }
    catch(Exception ex)
    {
      logger.error("Exception - " ,ex);
    }
  }

  /**
   * Fills the shared message with this alert's recipient, subject and HTML body, then sends it
   * using the session properties built in setSmtpProperty. Returns false on any exception and true
   * otherwise.
   */
  public boolean sendMail(AlertExMailInfo alertMailInfo)
  {
    logger.debug("method called. Object {}",alertMailInfo);
    try
    {
      // message check
      if(msg == null)
      {
        logger.debug(" message is Null ");
      }
      // sets recipient's email
      msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(alertMailInfo.getSendToMail()));
      
      // sets subject of mail .
      msg.setSubject(createSubjectOfMail(alertMailInfo));

      // sets HTML text .
      String text = createTextOfMail(alertMailInfo);
      logger.debug("Body {}",text);
      msg.setContent(text,"text/html");

      // Transport.send saves the message changes and opens a connection using the session's
      // properties, authenticating through the session's Authenticator.
      Transport.send(msg);
    }
    catch (Exception e)
    {
      logger.error("Exception - " ,e);
      return false;
    }
    return true;
  }

  /**********************************************************************
  * The createSubjectOfMail method is used to create subject of our mail
  ********************************************************************/
  private String createSubjectOfMail(AlertExMailInfo alertMailInfo)
  {
    // Uses the alert message with its last "_" suffix removed. If that leaves "-" or a blank
    // string, a subject is built instead from product mode, alert type, group, graph and severity,
    // for example "<mode> <type> Alert  For G-Gr-critical".
    String subject = getSubjectOrMessage(alertMailInfo.getAlertMessage());   
    
    if((subject.trim().equals("-")) || (subject.trim().equals("")) || (subject.length() <= 0))
    {
      subject = productMode + " " + alertMailInfo.getAlertType() + " Alert " + " For " + alertMailInfo.getGroupName() + "-" + alertMailInfo.getGraphName() + "-" + alertMailInfo.getSeverity();
    }
    
    logger.debug("Subject line : {}",subject);
    return subject;    
  }

  /**********************************************************************
  * The createTextOfMail method is used to create text of our mail
  ********************************************************************/
  private String createTextOfMail(AlertExMailInfo alertMailInfo){

      logger.debug("method called. alertMailInfo : {}" ,alertMailInfo);
      // Builds the HTML body line by line. productMode, idcName and alertInterval come from
      // fields, so a product mode that was never set appears as the text "null".
      String text = null;
      String groupName = alertMailInfo.getGroupName();
      String graphName = alertMailInfo.getGraphName();
      String vectorName = alertMailInfo.getVectorName();
      alertMailInfo.getMetaData();

      // Drops the vector name and the two characters before it. For example "CPU: host1" with
      // vector "host1" becomes "CPU". This is done only when the vector starts at index 2 or
      // later.
      if((groupName.lastIndexOf(alertMailInfo.getVectorName())) > 1)
      {
        groupName = groupName.substring(0,groupName.lastIndexOf(vectorName) - 2);
      }

      // Graph names are trimmed by the same rule as group names.
      if(graphName.lastIndexOf(vectorName) > 1)
      {
        graphName = graphName.substring(0,graphName.lastIndexOf(vectorName) - 2);
      }

      // The body shows the trimmed alert message itself, not the fallback subject, so it can read
      // "-" even when the subject was built from other fields.
      String subject = getSubjectOrMessage(alertMailInfo.getAlertMessage());
      try
      {
          logger.debug("group : {}, graph : {}",groupName,graphName);
          text = "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + productMode + " Alert Details</b><br>";
          text += "<b>---------------------------------------------------------------------------------------</b><br>";
          text += "<b>IDC : </b>" + idcName + "<br>";
          text += "<b>Rule Name : </b>" + alertMailInfo.getRuleName() + "<br>";
          text += "<b>Alert Message : </b>" + subject + "<br>";
          text += "<b>Alert Time : </b>" + alertMailInfo.getAlertTime() + "<br>";
          text += "<b>Severity : </b>" + alertMailInfo.getSeverity() + "<br>";    
          text += "<b>Metric Name : </b>" + groupName + "&nbsp; - " + graphName + "<br>";    
          text += "<b>Tier : </b>" + alertMailInfo.getTier() + "<br>";
          text += "<b>Server : </b>" + alertMailInfo.getServer() + "<br>";    
          text += "<b>Instance : </b>" + alertMailInfo.getInstance() + "<br>";
          text += "<b>Alert Value : </b>" + alertMailInfo.getAlertValue() + "<br><br>";
          text += "<b>Included Data Points : </b>" + alertMailInfo.getSampleDataPoints() + "<br>"; 
          // alertInterval is in seconds and is 0 until setAlertInterval is called.
          text += "<b>Moving Average Time Window : </b> " + alertInterval + "<b>&nbsp;</b> Seconds<br>";
          text += "<b>Time Range : </b>From " + alertMailInfo.getTimeRange() + "<br>";
          text += "<b>Thresholds </b><br>";

          // A threshold whose value is "NA" is left out, so an alert with only a critical level
          // shows a single threshold line.
          if(!alertMailInfo.getCriticalThreshold().equals("NA"))
            text += "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Critical : </b>" + alertMailInfo.getCriticalThreshold() + "<br>";

          if(!alertMailInfo.getMajorThreshold().equals("NA"))
            text += "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Major : </b>" + alertMailInfo.getMajorThreshold() + "<br>";

          if(!alertMailInfo.getMinorThreshold().equals("NA"))
            text += "<b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Minor : </b>" + alertMailInfo.getMinorThreshold() + "<br>";

          text += "<b>---------------------------------------------------------------------------------------</b><br>";

          logger.debug("Mail Text {}" , text);
      }
      catch (Exception e)
      {
        logger.error("Exception - ", e);
        // Any failure while building the body returns null, and that null is then passed to
        // setContent in sendMail.
        return null;
      }
      return text;
  }

  /**
   * Cuts the string at its last underscore: "Disk full_12" becomes "Disk full", "A_B_C" becomes
   * "A_B", "_x" becomes "", and a string with no underscore is returned unchanged.
   */
  private String getSubjectOrMessage(String subject)
  {
    String temp = "";
    int index;

    index = subject.lastIndexOf("_");

    if (index >= 0)
    {
      temp = subject.substring(0, index);
      subject = temp;
    }

    return (subject);
  }

  /**
   * Pairs metadata labels with vector parts by position. If the metadata gives [Tier, Server] and
   * the vector gives [T1, S1], the result is the Tier label with T1 followed by the Server label
   * with S1. Labels are matched without regard to case.
   */
  private String getTierAndServer(String vectorName, String metaData)
  {
    String tierAndServer = "";
    String[] metaDataArray = null;
    String[] vectorArray = null;
    // Refreshes the separator first, so the vector name is split by the current test run's
    // hierarchy setting.
    setVectorSeparator();

    logger.debug("vectorName : {}, metaData : {}, vectorSeperator : {}", vectorName, metaData, vectorSeperator);

    // Missing, "NA", empty or "-" metadata, or a null or "NA" vector, gives placeholder dashes for
    // both tier and server.
    if(vectorName == null || vectorName.equals("NA") || metaData == null || metaData.equals("NA") || metaData.equals("") || metaData.trim().equals("-"))
    {
      logger.debug("metaData : {},. So creating tierServerText...",metaData);
      tierAndServer = "<b> Tier : </b> - &nbsp; <b> Server : </b> &nbsp; -";
    }
    else
    {
      metaDataArray = rptUtilsBean.strToArrayData(metaData, ">");
      vectorArray  = rptUtilsBean.strToArrayData(vectorName, vectorSeperator);
      if(vectorArray != null && vectorArray.length > 0 )
      {
         logger.debug("metaData : {},vectorSeperator : {}", metaData, vectorSeperator);
         for(int i = 0; i < metaDataArray.length; i++)
         {
           // Labels are only used when the vector has no more parts than the metadata. A Tier
           // match replaces any text built earlier, and a Server match appends to it.
           if(vectorArray.length <= metaDataArray.length)
           {
             if (metaDataArray[i].equalsIgnoreCase("Tier"))
               tierAndServer = "<b> Tier : </b>" + vectorArray[i];
             else if(metaDataArray[i].equalsIgnoreCase("Server"))
             {
               if( i < vectorArray.length)
                 tierAndServer += "&nbsp; <b> Server : </b> &nbsp;" + vectorArray[i];
             }
           }
         }
      }
    }

    logger.debug("tierServerText :  {}", tierAndServer);
    return (tierAndServer);
  }

  /**
   * Reads HIERARCHICAL_VIEW for the test run set through setupForNewTestRun. With mode 1 the
   * separator is the third value, or ">" if there are fewer than three values; any other mode
   * gives "_".
   */
  private void setVectorSeparator()
  {
    try
    {
      String[] hierarchicalModeValue = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testrunOrSession);

      if(hierarchicalModeValue != null)
      {
        // An empty value array leaves both the mode and the separator as they were.
        if(hierarchicalModeValue.length != 0) 
        {
          hierarchicalMode = Integer.parseInt(hierarchicalModeValue[0]); 

          if (hierarchicalMode == 1 )  
          {
            if((hierarchicalModeValue.length > 2)) 
              vectorSeperator = hierarchicalModeValue[2];
            else
              vectorSeperator = ">";
          }
          else
            vectorSeperator = "_";
        }
      }
      else
      {
          logger.error("Unable to get value of hierarchical tree mode value from Scenario file"); 
      }
    }
    catch(Exception e)
    {
        // A parse failure or any other exception falls back to mode 0 with the "_" separator.
        hierarchicalMode = 0;
        vectorSeperator = "_";
        logger.error("Exception : ",e);
    }

  } 

  /********
   * This method is used to send test mail to check setting are correct or not.
   */
  public static boolean sendTestMail(AlertSetting alertSetting, String to)
  {
    logger.debug("sending mail to check settings");

    try{
        Session session;
        String smtpHost = alertSetting.getSMTPHost();
        String smtpPort = Integer.toString(alertSetting.getSMTPPort());
        final String sendTo =  to;
        final String username = alertSetting.getUserAuthenticate();
        final String password = new String(alertSetting.getPwdAuthenticate());

        Properties props = new Properties();
        props.put("mail.smtp.user", username);
        props.setProperty("mail.smtp.host", smtpHost);
        props.put("mail.smtp.auth", alertSetting.isAuthenticateOn());
        // Gives up connecting after 10000 milliseconds.
        props.put("mail.smtp.connectiontimeout", 10000);

        // if alert debug mode is on then set mail.debug = true 
        if((alertSetting.getModuleLog().size() > 0) && ((Integer)((HashMap)alertSetting.getModuleLog().get(0)).get(0) > 3))
          props.put("mail.debug", "true");

        logger.debug("serverName : {}, port : {}, sender : {}, sendTo : {}, Is Authenticate : {}, Is UseSecureCon : {}", 
            smtpHost, smtpPort, username,to, alertSetting.isAuthenticateOn(), alertSetting.isUseSecureCon());

        if(alertSetting.isUseSecureCon())
        {
          logger.debug(" secureConType : {}", alertSetting.getUseSecureConType());

          if(alertSetting.getUseSecureConType() == 2)
              props.put("mail.smtp.ssl.enable", "true");
          else if(alertSetting.getUseSecureConType() == 0)
              props.put("mail.smtp.starttls.enable", "true");
          else if(alertSetting.getUseSecureConType() == 1)
          {
              props.put("mail.smtp.starttls.enable", "true");
              props.put("mail.smtp.starttls.required", "true");
          }
        }
        props.put("mail.smtp.port", smtpPort);

        session = Session.getInstance(props,new Authenticator(){
          protected PasswordAuthentication getPasswordAuthentication(){
              return new PasswordAuthentication(username,password);
          }
        });

        if((alertSetting.getModuleLog().size() > 0) && ((Integer)((HashMap)alertSetting.getModuleLog().get(0)).get(0) > 3))
          session.setDebug(true);

        MimeMessage msg = new MimeMessage(session);
        InternetAddress from = new InternetAddress(username);
        msg.setFrom(from);

        msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(sendTo));
        msg.setSubject("Test Mail!");
        msg.setText("This is Test Mail!");
          
          // With authentication on, the transport is connected explicitly with host, port, user
          // and password. saveChanges runs first because sendMessage does not update the headers
          // itself, and the finally block closes the connection even when sending fails.
          if(alertSetting.isAuthenticateOn()){
              logger.debug("Authentication is ON..");
              Transport mailtransport = session.getTransport("smtp");

              logger.debug("Server name : {}, Port : {}, sender : {}",smtpHost, alertSetting.getSMTPPort(), username);
              mailtransport.connect(smtpHost,alertSetting.getSMTPPort(),username,password);
              try
              {
                msg.saveChanges();
                mailtransport.sendMessage(msg, msg.getAllRecipients());
              }
              finally
              {
                mailtransport.close();
              }
          }else{
              // Without authentication the static send connects using only the session properties.
              Transport.send(msg);
          }

        return true;
      
    }catch(Exception e){
        logger.error("Test Mail Sending Failed",e);
        return false;
    }
  }

  public void setIDCName()
  {
    // The IDC name appears in every mail body.
    this.idcName = rptUtilsBean.getControllerSpecificInfo();
  }

  public void setTimeZone(String zone)
  {
    this.timeZone = zone;
  }

  public void setupForNewTestRun(int testRun)
  {
    // The test run number used when looking up HIERARCHICAL_VIEW.
    this.testrunOrSession = testRun;
  }

  public void setAlertInterval(int alertInterval)
  {
    this.alertInterval = alertInterval;
  }

  /**
   * Product mode appears in the fallback subject and in the body header.
   */
  public void setProductMode(String productMode)
  {
    this.productMode = productMode;
  } 

  public AlertSetting getAlertSetting() {
      return alertSetting;
  }

  public void setAlertSetting(AlertSetting alertSetting) {
      // Only replaces the stored settings. The message already built keeps its old session until
      // setSmtpProperty is called again.
      this.alertSetting = alertSetting;
  }

}
