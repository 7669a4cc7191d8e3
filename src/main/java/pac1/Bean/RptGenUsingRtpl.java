package pac1.Bean;

/**
 * Report generation of a test run from a report template: the test run and report set being made,
 * and the status log that RptOptions writes its warnings and errors to (the product's error log).
 */
public class RptGenUsingRtpl
{
  private static String className = "RptGenUsingRtpl";
  String testRun = "";
  int numTestRun = -1;
  String reportSetName = "";

  public void reportStatusLog(String reportSetName, int numTestRun, String methodName, String arg1, String arg2, String msg)
  {
    Log.errorLog(className, methodName, arg1, arg2, "Test run " + numTestRun + ", report set " + reportSetName + ": " + msg);
  }
}
