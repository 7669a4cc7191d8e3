package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;

/**
 * Helpers of the multi-condition alerts. The helpers both alert systems share are those of
 * pac1.Bean.AlertEx.AlertUtility (inherited); this class adds the ones over conditions, rules,
 * actions and policies of this package.
 */
public class AlertUtility extends pac1.Bean.AlertEx.AlertUtility {

  private static final Logger logger = LogManager.getLogger(AlertUtility.class);

  private static final String[] DATA_TYPE_NAMES = {"Average", "Count", "Sum", "Minimum", "Maximum", "Vector Count"};
  private static final String[] OPERATOR_NAMES = {"increases from baseline by", "decreases from baseline by",
      "changes from baseline by", "increases by", "decreases by", "changes by", ">=", "<=", ">", "<", "==", "!="};

  /** Stripe colours of the mail tables; a row whose data is missing (NaN status set) is tinted. */
  private static final String ROW_COLOR_EVEN = "#ddeaf5";
  private static final String ROW_COLOR_ODD = "#fdfdfd";
  private static final String ROW_COLOR_NAN = "#f6e3e3";

  /**
   * The alert the mail subject is taken from: the first one of the highest severity (3, critical,
   * ends the scan), and the first of the list when all are 0.
   */
  public static ActiveAlerts getHighestSeverityAlerts(ArrayList<ActiveAlerts> arrActiveAlerts) {
    ActiveAlerts highestSeverityAlert = null;
    for (ActiveAlerts activeAlert : arrActiveAlerts) {
      if (highestSeverityAlert == null || activeAlert.getSeverity() > highestSeverityAlert.getSeverity())
        highestSeverityAlert = activeAlert;
      if (activeAlert.getSeverity() == 3)
        break;
    }
    return highestSeverityAlert;
  }

  /**
   * Mail subject from the action's template (its $ tokens filled from the alert, see
   * replaceSpecialText); without a template "<severity>: <product> <type> Alert For <rule>". The
   * alert's severity name is added to alertPriorityList (once) for the $ALERT_PRIORITY token.
   */
  public static String createSubjectOfMail(ActiveAlerts activeAlerts, AlertAction actionObj, PolicyDTO policyDTO,
      String subjectTemplate, StringBuilder alertPriorityList, int conditionIdx) {
    if (alertPriorityList.length() == 0)
      alertPriorityList.append(getAlertSeverity(activeAlerts.getSeverity()));
    if (subjectTemplate == null || subjectTemplate.trim().length() == 0) {
      String subject = getAlertSeverity(activeAlerts.getSeverity()) + ": " + RuleUtility.getProductName() + " "
          + getAlertTypeName(activeAlerts.getAlertType()) + " Alert";
      if (activeAlerts.getRuleName() != null)
        subject += " For " + activeAlerts.getRuleName();
      return subject;
    }
    return replaceSpecialText(subjectTemplate, activeAlerts, alertPriorityList, actionObj, policyDTO, conditionIdx);
  }

  /**
   * Fills the $ tokens of a mail subject, pre- or post-text from the alert, its action and policy.
   * $CONDITION is the rule expression, or the info of condition conditionIdx (0 based) when it is
   * not -1.
   */
  public static String replaceSpecialText(String text, ActiveAlerts activeAlerts, StringBuilder alertPriorityList,
      AlertAction actionObj, PolicyDTO policyDTO, int conditionIdx) {
    String condition = activeAlerts.getRuleExpression();
    if (conditionIdx != -1 && activeAlerts.getConditionList() != null && conditionIdx < activeAlerts.getConditionList().size())
      condition = createConditionInfo(activeAlerts.getConditionList().get(conditionIdx));
    String[][] tokens = {
        {"$RULE_NAME", activeAlerts.getRuleName()},
        {"$SEVERITY", getAlertSeverity(activeAlerts.getSeverity())},
        {"$ALERT_PRIORITY", alertPriorityList.toString()},
        {"$INDICES_LEVEL_1", activeAlerts.getTier()},
        {"$INDICES_LEVEL_2", activeAlerts.getServer()},
        {"$INDICES_LEVEL_3", activeAlerts.getInstance()},
        {"$TIER", activeAlerts.getTier()},
        {"$SERVER", activeAlerts.getServer()},
        {"$INSTANCE", activeAlerts.getInstance()},
        {"$ALERT_MSG", activeAlerts.getAlertMsg()},
        {"$PRODUCT_NAME", RuleUtility.getProductName()},
        {"$ALERT_VALUE", skipZeroDecimal(activeAlerts.getAlertGenValue())},
        {"$THRESH_VALUE", skipZeroDecimal(activeAlerts.getThresholdValue())},
        {"$ALERT_TYPE", getAlertTypeName(activeAlerts.getAlertType())},
        {"$CONDITION", condition},
        {"$POLICY_NAME", policyDTO == null ? null : policyDTO.getName()},
        {"$ACTION_NAME", actionObj == null ? null : actionObj.getName()}};
    for (String[] token : tokens)
      text = text.replace(token[0], token[1] == null ? "-" : token[1]);
    return text;
  }

  private static String getAlertTypeName(byte alertType) {
    return alertType == 0 ? "Capacity" : (alertType == 1 ? "Behavior" : "All");
  }

  /**
   * Text of one condition, e.g. "Condition_1: Average of Tier>Server 'CPU Utilization' (System
   * Stats) > 80" or "... increases from baseline by 20% (baseline 'B1')". A derived graph shows its
   * expression instead of group and graph.
   */
  public static String createConditionInfo(ConditionDTO conditionDTO) {
    StringBuilder sb = new StringBuilder();
    sb.append(conditionDTO.getName()).append(": ").append(getDataTypeName(conditionDTO.getDataType())).append(" of ");
    if (conditionDTO.getVectorName() != null && conditionDTO.getVectorName().length() > 0)
      sb.append(conditionDTO.getVectorName()).append(" ");
    if (conditionDTO.getGraphType() == 2)
      sb.append(conditionDTO.getDerivedExpression());
    else
      sb.append("'").append(conditionDTO.getGraphInfo() == null ? "" : conditionDTO.getGraphInfo().getName()).append("' (")
          .append(conditionDTO.getGroupInfo() == null ? "" : conditionDTO.getGroupInfo().getName()).append(")");
    byte operator = conditionDTO.getOperator();
    sb.append(" ").append(operator >= 0 && operator < OPERATOR_NAMES.length ? OPERATOR_NAMES[operator] : "?").append(" ")
        .append(skipZeroDecimal(conditionDTO.getThreshold()));
    if (RuleUtility.isBehaviorType(operator)) {
      sb.append("% (baseline '").append(conditionDTO.getBaselineName()).append("')");
    }
    return sb.toString();
  }

  /**
   * Text of a predictive condition, appended to predictionDesc and returned: "<data type> of
   * '<graph>' (<group>) is predicted to cross <threshold>, predicted value <value>".
   */
  public static String createPredRuleConInfo(StringBuilder predictionDesc, String groupName, String graphName, byte dataType,
      double threshold, double predictedValue) {
    predictionDesc.append(getDataTypeName(dataType)).append(" of '").append(graphName).append("' (").append(groupName)
        .append(") is predicted to cross ").append(skipZeroDecimal(threshold)).append(", predicted value ")
        .append(skipZeroDecimal(predictedValue));
    return predictionDesc.toString();
  }

  private static String getDataTypeName(byte dataType) {
    return dataType >= 0 && dataType < DATA_TYPE_NAMES.length ? DATA_TYPE_NAMES[dataType] : "Value";
  }

  /**
   * "<condition name>:<baseline name>" of each condition, comma separated; NA for a missing
   * baseline.
   */
  public static String conditionWiseBaselineName(ArrayList<ConditionDTO> conditionList) {
    StringBuilder sb = new StringBuilder();
    for (ConditionDTO conditionDTO : conditionList) {
      if (sb.length() > 0)
        sb.append(",");
      String baselineName = conditionDTO.getBaselineName();
      sb.append(conditionDTO.getName()).append(":").append(baselineName == null || baselineName.length() == 0 ? "NA" : baselineName);
    }
    return sb.toString();
  }

  /**
   * The satisfied indices of a condition, each followed by ':' (e.g. "T1>S1:T1>S2:").
   */
  public static StringBuilder getSatisfiedIndicesList(ConditionDTO conditionDTO) {
    StringBuilder sb = new StringBuilder();
    if (conditionDTO.getConditionCommonVectorMap() == null)
      return sb;
    for (Map.Entry<String, ConditonCommonVectorData> entry : conditionDTO.getConditionCommonVectorMap().entrySet()) {
      if (entry.getValue() != null && entry.getValue().isSatisfied())
        sb.append(entry.getKey()).append(":");
    }
    return sb;
  }

  /** The indices (vector) a condition of an individual rule reads, the key of its baseline data. */
  public static String getIndicesName(ConditionDTO conditionDTO) {
    return conditionDTO.getVectorName() == null ? "" : conditionDTO.getVectorName();
  }

  public static String getThresholdIndicesName(ThresholdConditionDTO thresholdConditionDTO) {
    return thresholdConditionDTO.getVectorName() == null ? "" : thresholdConditionDTO.getVectorName();
  }

  /** How a tier-level rule decides its severity over the tier's servers (SEVERIRTY_DECISION_*). */
  public static String getTierSeverityLevelStr(byte severityLevel) {
    switch (severityLevel) {
      case AlertConstants.SEVERIRTY_DECISION_ON_PERCENTAGE_OF_SERVER:
        return "Percentage of Servers";
      case AlertConstants.SEVERIRTY_DECISION_ON_NUMBER_OF_SERVER:
        return "Number of Servers";
      case AlertConstants.SEVERIRTY_DECISION_ON_AGGRIGATE_OF_SERVER:
        return "Aggregate of Servers";
      case AlertConstants.SEVERIRTY_DECISION_ON_INDIVIDUAL_SERVER:
        return "Individual Server";
      default:
        return "NA";
    }
  }

  /**
   * Number of past days an incremental baseline update reads for a trend type: the trend's entry
   * of the keyword netstorm.alert.trendWiseNumDaysForIncrementalBD (one count per trend, default
   * "1,1,7,1,1"), at most the baseline's lastNumDays when that is set.
   */
  public static int getTrendWiseNumDaysToReadIncrementalBD(byte trendType, int lastNumDays) {
    String value = Config.getIntValue(AlertConstants.KEYWORD_TREND_WISE_NUM_DAYS_FOR_INCREMENTAL_BD,
        AlertConstants.DEFAULT_VALUES_TREND_WISE_NUM_DAYS_FOR_INCREMENTAL_BD);
    String[] arrDays = value.split(",");
    if (trendType < 0 || trendType >= arrDays.length)
      arrDays = AlertConstants.DEFAULT_VALUES_TREND_WISE_NUM_DAYS_FOR_INCREMENTAL_BD.split(",");
    int numDays;
    try {
      numDays = Integer.parseInt(arrDays[trendType].trim());
    } catch (Exception e) {
      logger.error("Bad value '{}' of {}, using the default", value, AlertConstants.KEYWORD_TREND_WISE_NUM_DAYS_FOR_INCREMENTAL_BD);
      numDays = Integer.parseInt(AlertConstants.DEFAULT_VALUES_TREND_WISE_NUM_DAYS_FOR_INCREMENTAL_BD.split(",")[trendType]);
    }
    if (lastNumDays > 0 && numDays > lastNumDays)
      numDays = lastNumDays;
    return numDays;
  }

  /**
   * True when the tier of a baseline key (its vector's first level) is a first level of some
   * vector of the key's group.
   */
  public static boolean isTierPresentInGroup(MovingBaselineDataKey mbdKey, GraphNames graphNames) {
    String[] vectors = graphNames.getVectorNamesArrByGroupId(mbdKey.getGroupId());
    if (vectors == null || mbdKey.getVector() == null)
      return false;
    String tier = mbdKey.getVector().split(RuleUtility.vectorSeperator)[0];
    for (String vector : vectors) {
      if (vector.equals(tier) || vector.startsWith(tier + RuleUtility.vectorSeperator))
        return true;
    }
    return false;
  }

  /**
   * Background of the next row of a condition's table in a mail. Rows alternate per severity and
   * condition (the count is kept in infoTypeMap, shared by the whole mail); a row with a NaN status
   * gets the NaN tint.
   */
  public static String getRowColor(HashMap infoTypeMap, byte severity, int conditionId, byte nanStatus) {
    String key = severity + ":" + conditionId;
    Integer count = (Integer) infoTypeMap.get(key);
    if (count == null)
      count = 0;
    infoTypeMap.put(key, count + 1);
    if (nanStatus != 0)
      return ROW_COLOR_NAN;
    return count % 2 == 0 ? ROW_COLOR_EVEN : ROW_COLOR_ODD;
  }

  /**
   * Value cells of a row whose data is (partly) missing. NaN status bits: 1 the value, 2 the
   * baseline value, 4 the load value is missing; a missing one shows "No Data". The baseline cell
   * is written for comparison and baseline conditions, the load cell for load-index baselines.
   */
  public static void updateIndicesInfoForNanData(double currentValue, StringBuilder sb, byte nanStatus, boolean isApplyLoadIndexBased,
      boolean isAgainstBaseline, String rowColor, boolean isComparisonOperator) {
    sb.append((nanStatus & 1) != 0 ? AlertConstants.nanStrValue : skipZeroDecimal(currentValue));
    if (isComparisonOperator || isAgainstBaseline)
      sb.append("</td><td class='tDR8'>").append((nanStatus & 2) != 0 ? AlertConstants.nanStrValue : "");
    if (isApplyLoadIndexBased)
      sb.append("</td><td class='tDR8'>").append((nanStatus & 4) != 0 ? AlertConstants.nanStrValue : "");
  }

  /**
   * Rows for the indices the alert was generated on that are gone from the condition's current
   * data (deleted since): the index name and its last value marked "(Deleted)".
   */
  public static void updateInfoForDeletedData(ConditionDTO conditionDTO, HashMap infoTypeMap, ActiveAlerts activeAlerts, StringBuilder sb,
      boolean isComparisonOperator, boolean isApplyLoadIndexBased, boolean isAgainstBaseline) {
    TreeMap<String, ConditonCommonVectorData> genMap = conditionDTO.getConditionCommonVectorMapUsedForGenEve();
    if (genMap == null)
      return;
    TreeMap<String, ConditonCommonVectorData> currentMap = conditionDTO.getConditionCommonVectorMap();
    for (Map.Entry<String, ConditonCommonVectorData> entry : genMap.entrySet()) {
      if (entry.getValue() == null || !entry.getValue().isSatisfied() || (currentMap != null && currentMap.containsKey(entry.getKey())))
        continue;
      String rowColor = getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), (byte) 0);
      sb.append("<tr style='background:").append(rowColor).append(";font-size:12px;'><td style='padding-left:30px'>").append(entry.getKey())
          .append(" (Deleted)");
      if (isAgainstBaseline)
        sb.append("</td><td class='tDR8'>");
      sb.append("</td><td class='tDR8'>").append(skipZeroDecimal(entry.getValue().getCurrentValue()));
      if (isComparisonOperator || isAgainstBaseline)
        sb.append("</td><td class='tDR8'>").append(skipZeroDecimal(entry.getValue().getPrevValue()));
      if (isApplyLoadIndexBased)
        sb.append("</td><td class='tDR8'>");
      sb.append("</td></tr>");
    }
  }

  /**
   * Link to the alert report of the first alert's test run on this server (the source protocol,
   * address and port): the Word report's rtf, else the HTML report's index.
   */
  public static String getReportLink(ArrayList<ActiveAlerts> arrActiveAlerts, AlertAction actionObj, String reportName) {
    StringBuilder url = new StringBuilder();
    url.append(getSourceProtocol()).append("://").append(getSourceIP()).append(":").append(getSourcePort()).append("/logs/TR")
        .append(arrActiveAlerts.get(0).getTestRun()).append("/alert/reports/");
    if ("WORD".equals(actionObj.getReportConfig().getReportType()))
      url.append("wordReports/").append(reportName).append("/").append(reportName).append(".rtf");
    else
      url.append("htmlReports/").append(reportName).append("/index.html");
    return url.toString();
  }

  /**
   * Packs the HTML report directory dirPath/reportName into dirPath/reportName.tar and returns the
   * tar's file name.
   */
  public static String getConvertedTarFile(String reportName, String dirPath) {
    String tarName = reportName + ".tar";
    new CmdExec().getResultByCommand("tar", "-cf " + dirPath + tarName + " -C " + dirPath + " " + reportName, 0, null, "root");
    return tarName;
  }

  public static void removeTarReport(String reportPath) {
    if (reportPath != null && !new File(reportPath).delete())
      logger.error("Could not remove the report tar file {}", reportPath);
  }

  /** Removes the chart images (<chartPath>/<name>.png) that a mail attached. */
  public static void removeChartImage(String chartPath, LinkedHashMap<String, ArrayList<String>> chartNameMap) {
    for (ArrayList<String> chartNames : chartNameMap.values()) {
      if (chartNames == null)
        continue;
      for (String chartName : chartNames)
        new File(chartPath + "/" + chartName + ".png").delete();
    }
  }

  /**
   * Decodes %XX escapes (UTF-8) of a text that a rule or custom alert carries, e.g. "%0A" to a
   * new line; '+' stays as is. A text that is not a valid escape sequence comes back unchanged.
   */
  public static String getURLEncoderDecoderFoeNewLine_UTF8(String text) {
    try {
      return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
    } catch (Exception e) {
      return text;
    }
  }
  /** The next free alert id of the test run (see pac1.Bean.AlertEx.AlertUtility.saveAlertID). */
  public static void saveAlertID(int testRunNum, long alertId) {
    saveAlertID(testRunNum, (int) alertId);
  }

  /**
   * Appends the run-script action's command: the script, then single-quoted arguments rule name,
   * vector, severity name, threshold, value, alert time and message, then (with settings) SMTP
   * host, port, user, password and the mail recipients. Missing values are written as NA.
   */
  public static void formatRunScriptCommandForAlert(ActiveAlerts activeAlertObj, pac1.Bean.AlertEx.AlertSetting settingObj,
      StringBuilder command, String listEmailRecipients, String scriptPath) {
    command.append(scriptPath).append(" '");
    String[] args = {activeAlertObj.getRuleName(), activeAlertObj.getVectorName(), getAlertSeverity(activeAlertObj.getSeverity()),
        skipZeroDecimal(activeAlertObj.getThresholdValue()), skipZeroDecimal(activeAlertObj.getAlertGenValue()),
        String.valueOf(activeAlertObj.getAlertTimeLong()), activeAlertObj.getAlertMsg()};
    for (String arg : args)
      command.append(shellArg(arg)).append("' '");
    if (settingObj != null) {
      command.append(shellArg(settingObj.getSMTPHost())).append("' '").append(settingObj.getSMTPHost() == null ? "NA" : shellArg(settingObj.getSMTPPort() + ""))
          .append("' '").append(shellArg(settingObj.getUserAuthenticate())).append("' '")
          .append(settingObj.getPwdAuthenticate() == null ? "NA" : shellArg(String.valueOf(settingObj.getPwdAuthenticate()))).append("' '")
          .append(shellArg(listEmailRecipients)).append("'");
    } else
      command.setLength(command.length() - 2);
  }

  /** A value inside single quotes: NA when missing, each quote as '\'' . */
  private static String shellArg(String value) {
    if (value == null || value.length() == 0 || value.equals("-"))
      return "NA";
    return value.replace("'", "'\\''");
  }
}
