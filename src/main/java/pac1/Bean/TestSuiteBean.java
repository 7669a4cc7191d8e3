package pac1.Bean;

import java.io.File;
import java.util.Vector;

import org.json.simple.JSONObject;

/**
 * Test suites of the load-test controller: starts a test suite run (its program ts_start_test) and
 * reads the mail settings that a run leaves beside a test case.
 */
public class TestSuiteBean
{
  private static String className = "TestSuiteBean";

  /** Mail settings of one test case of a test suite run. */
  public static class TestCaseCacheData
  {
    private String mailTo = "", mailCc = "", mailBcc = "", mailSubject = "", mailBody = "", isMailEnabled = "";

    public String getMailTo() { return mailTo; }
    public String getMailCc() { return mailCc; }
    public String getMailBcc() { return mailBcc; }
    public String getMailSubject() { return mailSubject; }
    public String getMailBody() { return mailBody; }
    /** The REPORT_AS_ATTACHMENT value. */
    public String getIsMailEnabled() { return isMailEnabled; }
  }

  /**
   * Reads <testCasePath>/.temp_mail_configuration_<uniqueId>, the mail settings of the test case in
   * that run: REPORT_AS_ATTACHMENT, MAIL_TO, MAIL_CC, MAIL_BCC, MAIL_SUBJECT <text> and MAIL_BODY
   * <text> (continued by the lines that follow). False when the file cannot be read.
   */
  public boolean GetMailConfigurationFileData(String testCasePath, TestCaseCacheData data, String uniqueId)
  {
    File file = new File(testCasePath + "/.temp_mail_configuration_" + uniqueId);
    Vector<String> lines = rptUtilsBean.readFileInVector(file.getPath());
    if (lines == null)
    {
      Log.errorLog(className, "GetMailConfigurationFileData", "", "", "Cannot read " + file);
      return false;
    }
    boolean inBody = false;
    for (String line : lines)
    {
      String text = line.trim();
      String value = text.indexOf(' ') < 0 ? "" : text.substring(text.indexOf(' ') + 1).trim();
      inBody = inBody && !text.startsWith("MAIL_") && !text.startsWith("REPORT_AS_ATTACHMENT");
      if (inBody)
        data.mailBody += "\n" + text;
      else if (text.startsWith("REPORT_AS_ATTACHMENT"))
        data.isMailEnabled = value;
      else if (text.startsWith("MAIL_TO"))
        data.mailTo = value;
      else if (text.startsWith("MAIL_CC"))
        data.mailCc = value;
      else if (text.startsWith("MAIL_BCC"))
        data.mailBcc = value;
      else if (text.startsWith("MAIL_SUBJECT"))
        data.mailSubject = value;
      else if (text.startsWith("MAIL_BODY"))
      {
        data.mailBody = value;
        inBody = true;
      }
    }
    return true;
  }

  /**
   * Starts the test suite project/subProject/testSuite for the user through ts_start_test (the
   * report server given as protocol://host). Returns {status: 200, tsrNumber} with the run number
   * it reports ("... for Test_Run = <n>"), or {status: 500, msg} with its output.
   */
  public JSONObject RunTestSuite(String testSuite, String project, String subProject, String host, boolean isScheduled, String userName,
      String protocol, String requestJson, String dcLink, Object schedule, boolean generateReport, Object headers)
  {
    JSONObject response = new JSONObject();
    Vector<String> output = new Vector<String>();
    String args = " -n " + project + "/" + subProject + "/" + testSuite + " -u " + userName + (host.equals("") ? "" : " -i " + protocol + "://" + host)
        + (generateReport ? "" : " -C 0");
    boolean started = new CmdExec().getResultByCommand(output, "ts_start_test", args, 0, userName, null);
    for (String line : output)
      if (started && line.contains("for Test_Run = "))
      {
        response.put("status", 200);
        response.put("tsrNumber", line.substring(line.indexOf("for Test_Run = ") + 15).trim());
        return response;
      }
    Log.errorLog(className, "RunTestSuite", "", "", "Test suite " + testSuite + " not started: " + output);
    response.put("status", 500);
    response.put("msg", output.isEmpty() ? "Test suite not started" : String.join(" ", output));
    return response;
  }
}
