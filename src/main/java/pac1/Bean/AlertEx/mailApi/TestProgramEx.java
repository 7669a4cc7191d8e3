/*
 * Manual entry point that builds a sample alert, queues it on a SendAlertExMail and starts that
 * object's sending thread.
 */
package pac1.Bean.AlertEx.mailApi;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Log;

public class TestProgramEx
{
  public static void main(String args[])
  {
    String className = "TestProgram";
    String methodName = "main";
    try
    {
      AlertSetting alertSetting = new AlertSetting();

      String serverName = "mail.example";
      int port = 587;
      String sender  = "sender@mail.example";
      String password = "<password>";
      String sendTo = "recipient@mail.example";
      String replyTo = "replyto@mail.example";

      TestProgramEx obj =  new TestProgramEx();

      AlertExMailInfo alertMailInfo = obj.createAlertMailInfoValue();
      SendAlertExMail sendExMail = new SendAlertExMail(alertSetting);
      sendExMail.setSmtpProperty(alertSetting);
      // The mail is queued before the thread starts, so run finds it on its first check and sends
      // it without waiting.
      sendExMail.addAlertMailToQueue(alertMailInfo);
      Thread t = new Thread(sendExMail);
      t.start();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName,"","","Exception - ",ex);
    }

  }

  private AlertExMailInfo createAlertMailInfoValue()
  {
    AlertExMailInfo alertMailInfo = new AlertExMailInfo(111, (byte)1);
    alertMailInfo.setAlertMessage("Testing Message");
    alertMailInfo.setAlertValue("60");
    alertMailInfo.setCriticalThreshold("50");
    alertMailInfo.setMajorThreshold("40");
    alertMailInfo.setMinorThreshold("30");
    alertMailInfo.setRuleName("Testing Rule");
    alertMailInfo.setSampleDataPoints("60");
    alertMailInfo.setSeverity("critical");
    // The body prints this text after "From".
    alertMailInfo.setTimeRange("05-Sep-2013 06:06:06 AM to 05-Sep-2013 07:06:06 AM");
 
    return alertMailInfo;
  }
}
