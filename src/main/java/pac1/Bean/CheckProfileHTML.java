/*
 * Builds the whole report inside the constructor. One pass over the rule results counts failures,
 * rates each rule's change against its baseline value, and fills a JSON array and the HTML table
 * rows side by side. Then the failure share sets the exit status and the page is written to disk.
 * The getters only read what the constructor left behind, so the JSON text, the PASS/FAIL status
 * and the link are ready as soon as the object exists.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The check profile report of a test run: one row per rule result (current value, baseline value,
 * change against the baseline rated by the normal and critical thresholds, pass/fail), written as
 * <work>/webapps/logs/TR<run>/checkprofile/CheckProfileReport.html, with the same data as JSON.
 * The run fails when the share of failed rules is above the fail percentage.
 */
public class CheckProfileHTML {
  private static String className = "CheckProfileHTML";
  public static final String REPORT_NAME = "CheckProfileReport.html";

  private String testRun;
  private String ipAddress;
  /**
   * Starts as PASS. Only the fail-share check after the loop can change it to FAIL, so an empty
   * result list leaves it PASS.
   */
  private String exitStatus = "PASS";
  private JsonObject reportJSON = new JsonObject();

  public CheckProfileHTML(String testRun, String baseLineTestRun, String initialTestRun, String previousTestRun, String checkStatusFile,
      float normalThreshold, float criticalThreshold, float failPercentage, String ipAddress, ArrayList<CheckRuleResultInstance> results,
      LinkedHashMap<Integer, String> trendTestRunNumArr, String testNameOfCurrentTest, String testNameOfBaseLine, int slValue,
      int rangeThreshold, int failValue, String successCol, String serverVersion, String baseLineWarVersion, String releaseVersion,
      String baseLineReleaseVersion, String trendTR, String trendDateTime, String trendEnvName, String curStartTime, String curEndTime,
      String checkStatusFileNDE, TimeBasedTestRunData currentTBTRD, TimeBasedTestRunData baseLineTBTRD,
      ArrayList<CheckRuleResultInstance> transactionGrp, HashMap<String, ArrayList<CheckRuleResultInstance>> groupGraphMap,
      ArrayList<CheckRuleResultInstance> scalarGrp, ArrayList<CheckRuleResultInstance> derivedRule, int cicdFormatKeyword,
      String unexecutedTrans, String transactionCount, String testCaseId, String testCycleNo, String testSuiteName, String controllerName,
      String baselineMSR, String initialMSR, String previousMSR, TimeBasedTestRunData initialTBTRD, TimeBasedTestRunData previousTBTRD,
      String username, String selectedProfile, boolean isNDE, String uniqueId) {
    this.testRun = testRun;
    // Kept only so that getHtmlLink can build the report address later.
    this.ipAddress = ipAddress;
    // Counts results whose status is false. Only this count, not the Normal/Warning/Critical
    // rating, decides the exit status.
    int failed = 0;
    JsonArray rules = new JsonArray();
    StringBuilder rows = new StringBuilder();
    for (CheckRuleResultInstance result : results) {
      if (!result.isStatus())
        failed++;
      // NA stays when the baseline value is 0 or below, which includes the -1 a result keeps when
      // no baseline was set. In that case change stays 0.
      String rating = "NA";
      double base = result.getExpValForbaseLine();
      double change = 0;
      if (base > 0) {
        // Percent change from the baseline. For example, an expression value of 120 against a
        // baseline of 100 gives (120 - 100) * 100 / 100 = 20.
        change = (result.getExpressionValue() - base) * 100 / base;
        // Compares the absolute change with the thresholds. With normal 10 and critical 25, a
        // change of 20 or -20 is Warning, 8 is Normal and 30 is Critical. A change exactly equal
        // to either threshold takes that threshold's rating.
        rating = Math.abs(change) <= normalThreshold ? "Normal" : (Math.abs(change) >= criticalThreshold ? "Critical" : "Warning");
      }
      JsonObject rule = new JsonObject();
      rule.addProperty("ruleName", result.getRuleName());
      rule.addProperty("vectorName", result.getVectorName());
      rule.addProperty("condition", result.getCondition());
      // Stores the whole graph value list as its ArrayList text, such as "[1.0, 2.0]", whereas
      // "value" holds the single expression value.
      rule.addProperty("graphValues", String.valueOf(result.getValue()));
      rule.addProperty("value", result.getExpressionValue());
      rule.addProperty("baselineValue", base);
      rule.addProperty("changePct", rptUtilsBean.convNumberTo3DigitDecimal(change));
      rule.addProperty("rating", rating);
      rule.addProperty("status", result.isStatus() ? "Pass" : "Fail");
      rules.add(rule);
      // The baseline cell reads NA only for a negative baseline. A baseline of 0 therefore prints
      // as 0.0 while its rating column says NA.
      rows.append("<tr><td>").append(result.getRuleName()).append("</td><td>").append(result.getVectorName()).append("</td><td>")
          .append(result.getCondition()).append("</td><td>").append(result.getValue()).append("</td><td>")
          .append(base < 0 ? "NA" : String.valueOf(base)).append("</td><td>").append(rating).append("</td><td>")
          .append(result.isStatus() ? "Pass" : "Fail").append("</td></tr>\n");
    }
    // Fails only when the failed share is strictly above failPercentage. With 10 results and
    // failPercentage 20, 2 failures give 20.0 and still pass, while 3 give 30.0 and fail. The size
    // check keeps an empty list at PASS.
    if (results.size() > 0 && failed * 100.0 / results.size() > failPercentage)
      exitStatus = "FAIL";

    reportJSON.addProperty("testRun", testRun);
    reportJSON.addProperty("baselineTestRun", baseLineTestRun);
    reportJSON.addProperty("previousTestRun", previousTestRun);
    reportJSON.addProperty("initialTestRun", initialTestRun);
    reportJSON.addProperty("checkStatusFile", checkStatusFile);
    reportJSON.addProperty("totalRules", results.size());
    reportJSON.addProperty("failedRules", failed);
    reportJSON.addProperty("status", exitStatus);
    reportJSON.add("rules", rules);

    String dir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/checkprofile/";
    // The result of mkdirs is not checked. If the directory cannot be made, the failure shows up
    // as the FileWriter exception below.
    new File(dir).mkdirs();
    // The try-with-resources closes the writer. A write failure is only logged, so the constructor
    // still finishes and the JSON data and exit status remain usable.
    try (FileWriter fw = new FileWriter(dir + REPORT_NAME)) {
      fw.write("<html><head><title>Check Profile Report TR" + testRun + "</title></head><body>\n<h3>Test run " + testRun
          + " (baseline " + baseLineTestRun + "), check status " + checkStatusFile + ": " + exitStatus + " (" + failed + " of "
          + results.size() + " rules failed)</h3>\n<table border='1'><tr><th>Rule</th><th>Vector</th><th>Condition</th><th>Graph Values</th>"
          + "<th>Baseline Value</th><th>Change</th><th>Status</th></tr>\n" + rows + "</table></body></html>\n");
    } catch (Exception e) {
      Log.stackTraceLog(className, "CheckProfileHTML", "", "", "Cannot write the report in " + dir, e);
    }
  }

  /**
   * Returns the totals and per-rule entries built in the constructor as compact JSON text.
   */
  public String getJSONReportData() {
    return reportJSON.toString();
  }

  /** "PASS" or "FAIL". */
  public String getExitStaus() {
    return exitStatus;
  }

  /**
   * Built only from the address and run number given to the constructor. It does not check that
   * the report file was actually written.
   */
  public String getHtmlLink() {
    return "http://" + ipAddress + "/logs/TR" + testRun + "/checkprofile/" + REPORT_NAME;
  }
}
