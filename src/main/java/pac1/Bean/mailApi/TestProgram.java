/*
 * Manual driver that sends one sample alert: it builds an AlertMailInfo, configures a
 * SendAlertMail with hard-coded SMTP settings, queues the alert and starts the sender thread. The
 * mail goes out only if the alert_email keyword is "on". Debug level 2 enables only the
 * level-above-1 log in createTextOfMail.
 */
package pac1.Bean.mailApi;

import pac1.Bean.Log;

public class TestProgram
{
  public static void main(String[] args)
  {
    String className = "TestProgram";
    try
    {

      String host = "smtp.mail.example";
      int port=587;
      String sender = "sender@mail.example";
      String password = "<password>";
      String toAddress = "recipient@mail.example";
      String replyTo = "replies@mail.example";
      
      AlertMailInfo mInfo = new TestProgram().createAlertMailInfoValue();
      
      SendAlertMail sendAlertMail = new SendAlertMail(2);
      sendAlertMail.setSmtpProperty(host, port,sender,password,toAddress,replyTo);
      sendAlertMail.addAlertMailToQueue(mInfo);
      Thread sendAlertMailThread = new Thread(sendAlertMail);
      // main returns at once, but the sender thread keeps running, since run loops until an
      // exception.
      sendAlertMailThread.start();

    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "main", "", "", "Exception - ", e);
    }    
    
  }
  
  private AlertMailInfo createAlertMailInfoValue()
  {
    AlertMailInfo mailAlertInfo = new AlertMailInfo();
    mailAlertInfo. setAlertMessage("Testing Message");
    mailAlertInfo. setAlertValue("60");
    mailAlertInfo.setCriticalThreshold("50");
    mailAlertInfo.setMajorThreshold("40");
    mailAlertInfo.setMinorThreshold("30");
    mailAlertInfo.setRuleName("Testing Rule");
    mailAlertInfo.setSampleDataPoints("60");
    mailAlertInfo.setSeverity("critical");
    mailAlertInfo.setTimeRange("05-Sep-2013 06:06:06 AM" + " to " + "05-Sep-2013 07:06:06 AM");
    return mailAlertInfo;
  }
}
