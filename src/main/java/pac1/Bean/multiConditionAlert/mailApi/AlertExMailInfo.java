/*
 * Builds and sends one alert notification from a list of active alerts and the action, policy,
 * chart and report settings set on the instance. The notification is either an HTML mail or a
 * short SMS-style mail. run() calls sendMail, which gets the session, sender and SMTP settings
 * from SetExMailProperty, builds the subject and body, adds a report attachment and inline chart
 * images, and sends through Transport. The body comes from createTextOfMail or createTextOfMailV2,
 * chosen by a config value. Both builders first group rows into StringBuilders keyed by severity
 * and condition id, then join them, and add one ActionLoggerDTO per alert to the list that run()
 * logs after a successful send. Chart content ids made while writing the body are kept in order
 * and reused by sendMail to tag the image parts, so the body must be built before the images are
 * attached.
 */
package pac1.Bean.multiConditionAlert.mailApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;

/**
 * Runnable, so one send can be handed to a thread or an executor. Every input arrives through the
 * constructor and the setters before run() or sendMail is called. The content id counter is the
 * only member guarded by a lock; the other fields are plain reads and writes.
 */
public class AlertExMailInfo implements Runnable
{
  private static final Logger logger = LogManager.getLogger(AlertExMailInfo.class);

  /**
   * Alerts to report, in list order. The first entry supplies the common header block, the test
   * run number in the report file paths, and the rule-description check near the end of the body.
   * Mail bodies read this list only when it is non-null and non-empty.
   */
  private ArrayList<ActiveAlerts> arrActiveAlerts;
  /**
   * The plain value fields from here down to the threshold fields are only stored, returned by
   * their accessors and printed by toString. The body builders read the alerts themselves. The
   * exception is the three threshold fields, which the header builders overwrite.
   */
  private String vectorName;

  private String alertType;
  private String tier;
  private String server;
  private String instance;

  private String value;
  private String ruleName = null;
  private String alertMessage = null;
  private String severity = null;
  private String includedDataPoints;
  private String timeRange = null;
  private String alertTime;
  /**
   * The header builders overwrite these threshold fields with the output of skipZeroDecimal on the
   * first alert's thresholds, so they hold formatted text or "NA". The header then reads them back
   * through the getters to decide which threshold rows to show.
   */
  private String criticalThreshold;
  private String majorThreshold;
  private String minorThreshold;

  private String groupName;
  private String graphName;
  private String metaData;

  /**
   * Recipient text passed to InternetAddress.parse, so it may list several comma-separated
   * addresses. A malformed list throws inside sendMail, which then logs the error and returns
   * false.
   */
  private String sendToMail;
  /**
   * Subject template passed to AlertUtility.createSubjectOfMail. sendMail keeps the final subject
   * in a local variable, so sending never overwrites this field.
   */
  private String mailSubject = "";
  /**
   * Free text shown before (pre) and after (post) the alert tables. Both must be non-null for a
   * mail send because each is trimmed unconditionally. When a mail send has alerts and the text is
   * not blank, sendMail replaces the field in place with the output of
   * AlertUtility.replaceSpecialText.
   */
  private String preText;
  private String postText;
  private int testrunOrSession;
  /**
   * Passed by run() to sendMail. Value 1 builds the HTML mail and value 2 the SMS text. This is
   * separate from actionObj's action type list, which decides the logged wording and the type
   * stored in each ActionLoggerDTO.
   */
  private byte actionType;
  private int alertInterval;
  /**
   * Holds the report, chart and action type settings. sendMail and the body builders call methods
   * on it without a null check, so it must be set before sending. Its action type list must also
   * have at least one entry, because get(0) is read for every alert.
   */
  private AlertAction actionObj;
  /**
   * Only passed on: to the subject and special-text helpers in AlertUtility, and to each
   * ActionLoggerDTO.
   */
  private PolicyDTO policyDTO;
  /**
   * Maps a chart section heading to the file names of its PNG images under
   * AlertConstants.ALERT_CHART_PATH; a null list is a section with no charts. Insertion order
   * matters: the body builder creates content ids while walking this map, and sendMail walks it
   * again in the same order to attach each file under the matching id.
   */
  private LinkedHashMap<String, ArrayList<String>> chartNameMap = new LinkedHashMap<String, ArrayList<String>>();
  /**
   * Name of a generated report. Null means no report link, no attachment and no report cleanup,
   * whatever actionObj's report settings say.
   */
  private String reportName = null;

  public String getPreText()
  {
    return preText;
  }

  /**
   * The stored text is passed to AlertUtility.replaceSpecialText during a mail send when it is not
   * blank, and the field is then overwritten with the result.
   */
  public void setPreText(String preText)
  {
    this.preText = preText;
  }

  public String getPostText()
  {
    return postText;
  }

  public void setPostText(String postText)
  {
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

  /**
   * Returns the stored list itself, so changes made through it show up in the next body that is
   * built.
   */
  public ArrayList<ActiveAlerts> getArrActiveAlerts()
  {
    return arrActiveAlerts;
  }

  /**
   * Stores the caller's list reference without copying it. Entries the caller changes before run()
   * therefore appear in the mail.
   */
  public void setArrActiveAlerts(ArrayList<ActiveAlerts> arrActiveAlerts)
  {
    this.arrActiveAlerts = arrActiveAlerts;
  }

  /**
   * Only the run or session number and the action type are fixed at construction. Every other
   * input, above all the alert list, actionObj, the recipients and the pre and post text, must be
   * set before run() or sendMail.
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

  public String getSeverity()
  {
    return severity;
  }

  public void setSeverity(String severity)
  {
    this.severity = severity;
  }

  /**
   * Exposes the includedDataPoints field under the name SampleDataPoints. The body builders do not
   * read it; they print the sample count of each alert directly.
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

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  /**
   * Sends once. Only when sendMail returns true does it record one AlertActionLogger entry for
   * each ActionLoggerDTO the body builder produced. On failure only an error line is logged and no
   * action is recorded. An exception thrown while logging is caught and logged, so the calling
   * thread ends normally.
   */
  @Override
  public void run()
  {
    logger.trace("{}", toString());
    // Filled during sendMail: a mail adds one entry per alert and an SMS adds one entry for the
    // alert it chose. The list stays empty when sending aborts before the body is built.
    ArrayList<ActionLoggerDTO> actionLoggers = new ArrayList<ActionLoggerDTO>();
    try
    {
      if(!sendMail(actionType, actionLoggers))
      {
        logger.error("Mail/SMS not sent");
        return;
      }
      logger.trace("Mail Sent Successfully");
      // The wording follows the first entry of actionObj's action type list: 1 gives the mail text
      // and any other value the SMS text. The actionType used for the send plays no part here.
      for(int sizeof = 0; sizeof < actionLoggers.size(); sizeof++)
      {
        if(actionObj.getActionTypeList().get(0) == 1)
          AlertActionLogger.logAlertAction(actionLoggers.get(sizeof), "Mail Sent Successfully.");
        else
          AlertActionLogger.logAlertAction(actionLoggers.get(sizeof), "SMS Sent Successfully.");
      }
    } catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Builds a MimeMessage on the shared session and sends it. Returns true only when the transport
   * call completes without throwing. Any exception is caught, logged and turned into false; this
   * covers address parsing, number parsing inside the body builders and missing report or chart
   * files. The caller's list may already hold ActionLoggerDTOs when false is returned, and run()
   * reads it only after true.
   */
  public boolean sendMail(byte type, ArrayList<ActionLoggerDTO> actionLoggers)
  {
    logger.trace("Method called. Going to create MimeMessage object");
    try
    {
      // Without a session no message can be built. Returning false here makes run() log the
      // failure and record no action.
      if(SetExMailProperty.getSession() == null)
      {
        logger.error("Session object is null so not able to send mail");
        return false;
      }
      // Gathers the Content-ID values that the body builder writes into img src attributes, in
      // creation order. The chart loop further down pairs them with the image parts in that same
      // order.
      ArrayList<String> contentIds = new ArrayList<>();
      String body = "";
      MimeMessage message = new MimeMessage(SetExMailProperty.getSession());

      message.setFrom(new InternetAddress(SetExMailProperty.getSender()));
      // InternetAddress.parse splits a comma-separated list, so one message goes to every listed
      // recipient in the TO header.
      message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(sendToMail));
      if(type == 1)
      {
        // This local shadows the mailSubject field. It stays null when there are no alerts, and
        // setSubject then receives null.
        String mailSubject = null;
        if(arrActiveAlerts == null || arrActiveAlerts.size() == 0)
        {
          logger.debug("arrActiveAlerts may be comming null or its size is 0");
        }
        else
        {
          // AlertUtility picks one alert, named highest severity, and the subject and special-text
          // substitution are built from it. The same alertPriorityList builder goes to
          // createSubjectOfMail and then to both replaceSpecialText calls, so anything the first
          // call writes into it is visible to the later ones.
          ActiveAlerts activeAlerts = AlertUtility.getHighestSeverityAlerts(arrActiveAlerts);
          StringBuilder alertPriorityList = new StringBuilder();
          mailSubject = AlertUtility.createSubjectOfMail(activeAlerts, actionObj, policyDTO, getMailSubject(), alertPriorityList, -1);
          // Blank text is left unchanged. Non-blank text is overwritten in the field, so the body
          // builder below reads the substituted version rather than the raw text.
          if(preText.trim().length() > 0)
          {
            preText = AlertUtility.replaceSpecialText(preText, activeAlerts, alertPriorityList, actionObj, policyDTO, -1);
          }
          if(postText.trim().length() > 0)
          {
            postText = AlertUtility.replaceSpecialText(postText, activeAlerts, alertPriorityList, actionObj, policyDTO, -1);
          }
        }

        message.setSubject(mailSubject);
        // isV2 starts at 0, so a missing or non-numeric setting falls back to the legacy layout;
        // Integer.parseInt throws NumberFormatException for both null and non-numeric text. Only
        // the exact value 1 selects createTextOfMailV2.
        int isV2 = 0;
        try
        {
          isV2 = Integer.parseInt(Config.getValue("netstorm.execution.v2.alert.mails"));
        }
        catch (NumberFormatException n)
        {
          logger.error("Error : netstorm.alert.readFromRTG keyword is not set.");
        }
        if(isV2 == 1)
        {
          body = createTextOfMailV2(contentIds, actionLoggers, mailSubject);
        }
        else
        {
          body = createTextOfMail(contentIds, actionLoggers, mailSubject);
        }

      }
      else if(type == 2)
      {
        // SMS path: the subject is fixed and the body comes from createTextOfSMS. A null body
        // means there were no alerts, and the send stops with false before any MIME parts or
        // transport are created.
        message.setSubject(createSubjectOfSMS());
        body = createTextOfSMS(actionLoggers);
        if(body == null)
        {
          logger.trace("ALERT_ACTION_SMS Body {}", body);
          return false;
        }
      }
      // The body is always sent as text/html, for SMS too. It sits inside a multipart/related
      // container so the inline images added below can be referenced from the HTML by Content-ID.
      MimeBodyPart textBodyPart = new MimeBodyPart();
      textBodyPart.setContent(body, "text/html");
      MimeMultipart multipart = new MimeMultipart("related");
      multipart.addBodyPart(textBodyPart);

      MimeBodyPart attachFilePart = null;
      String reportPath = null;
      // A file is attached only when a report exists, reporting is on, attachment is requested and
      // the report type is not Tabular. Type WORD attaches the .rtf directly; any other type is
      // tarred first. Example: report R1, test run 123, type WORD gives <work
      // path>/webapps/logs/TR123/alert/reports/wordReports/R1/R1.rtf.
      if(reportName != null && actionObj.getReportConfig().isReportOn() && !actionObj.getReportConfig().getReportType().equals("Tabular") && actionObj.getReportConfig().isAttachment())
      {
        String attFileName = reportName;
        if(actionObj.getReportConfig().getReportType().equals("WORD"))
        {
          logger.trace("going to attach word file");
          reportPath = Config.getWorkPath() + "/webapps/logs/TR" + this.arrActiveAlerts.get(0).getTestRun() + "/alert/reports/wordReports/" + this.reportName + "/" + this.reportName + ".rtf";
        }
        else
        {
          logger.trace("going to create tar of html file and attach");
          // AlertUtility.getConvertedTarFile returns the name of the tar it produced in the
          // htmlReports folder. That name is both the attachment name and the last segment of
          // reportPath, which the cleanup step after sending uses.
          attFileName = AlertUtility.getConvertedTarFile(this.reportName, Config.getWorkPath() + "/webapps/logs/TR" + this.arrActiveAlerts.get(0).getTestRun() + "/alert/reports/htmlReports/");
          reportPath = Config.getWorkPath() + "/webapps/logs/TR" + this.arrActiveAlerts.get(0).getTestRun() + "/alert/reports/htmlReports/" + attFileName;
        }
        attachFilePart = new MimeBodyPart();
        // The file is read when the message content is written out, so a missing report shows up
        // as an exception at send time and makes sendMail return false.
        FileDataSource source = new FileDataSource(new File(reportPath));
        attachFilePart.setDataHandler(new DataHandler(source));
        attachFilePart.setFileName(attFileName);
        multipart.addBodyPart(attachFilePart);
      }

      // Inline chart parts are added only when the body produced content ids and charting is on.
      // The map is walked in the same order the body builder used, so the first image part gets
      // the first id, the second part the second id, and so on.
      if(contentIds.size() > 0 && actionObj.getActionChartConfig() != null && actionObj.getActionChartConfig().isChartConfigOn())
      {
        int contentId = 0;
        for(Map.Entry<String, ArrayList<String>> entry : chartNameMap.entrySet())
        {
          ArrayList<String> cPaths = entry.getValue();
          // A null list produced no img tag and no id in the body, so it is skipped here as well.
          // This keeps the count of image parts equal to the count of ids.
          if(cPaths == null)
            continue;
          for(int i = 0; i < cPaths.size() && contentIds.size() >= contentId; i++)
          {
            MimeBodyPart chartFilePart = new MimeBodyPart();
            // The file name is built from the stored chart name: a chart named cpu_1 is read from
            // ALERT_CHART_PATH followed by "/cpu_1.png".
            String chartPath = AlertConstants.ALERT_CHART_PATH + "/" + entry.getValue().get(i) + ".png";
            // The Content-ID header wraps the id in angle brackets, while the body refers to the
            // same id as cid:<id> without brackets, so the id strings must match exactly.
            chartFilePart.setHeader("Content-ID", "<" + contentIds.get(contentId) + ">");
            // Inline disposition keeps the image inside the rendered body instead of listing it as
            // a separate attachment.
            chartFilePart.setDisposition("inline");
            chartFilePart.attachFile(chartPath);
            multipart.addBodyPart(chartFilePart);
            contentId++;
          }
        }
      }
      logger.trace("Body {}", body);
      message.setContent(multipart);

      // With authentication on, an SMTP transport is connected explicitly with host, port, sender
      // and password, and closed in finally even when sending throws. Otherwise the static
      // Transport.send uses the session's own settings and connection handling.
      if (SetExMailProperty.isAuthenticate())
      {
        logger.info("Going to create transport object and send mail.");
        Transport t = SetExMailProperty.getSession().getTransport("smtp");
        t.connect(SetExMailProperty.getHostName(), SetExMailProperty.getSmtpPort(), SetExMailProperty.getSender(), SetExMailProperty.getPassword());
        try
        {
          // saveChanges updates the MIME headers before the explicit sendMessage call;
          // Transport.send does this itself, but sendMessage does not.
          message.saveChanges();
          t.sendMessage(message, message.getAllRecipients());
        }
        finally
        {
          t.close();
        }
      }
      else
      {
        Transport.send(message);
      }

      // Cleanup runs only on the success path: the chart PNGs named in chartNameMap are removed
      // once the message has been handed to the transport.
      if(actionObj.getActionChartConfig() != null && actionObj.getActionChartConfig().isChartConfigOn())
      {
        AlertUtility.removeChartImage(AlertConstants.ALERT_CHART_PATH, chartNameMap);
      }
      // Only the tar made for an HTML report is removed after sending. A WORD report file stays on
      // disk.
      if(reportName != null && actionObj.getReportConfig().isReportOn() && actionObj.getReportConfig().getReportType().equals("HTML")  && actionObj.getReportConfig().isAttachment())
      {
        AlertUtility.removeTarReport(reportPath);
      }
      return true;
    }
    catch(Exception e)
    {
      logger.error("Exception - ", e);
      return false;
    }
  }

  /**
   * Builds a Content-ID as the counter value, a dot and the current time in milliseconds. The
   * counter keeps two ids made in the same millisecond distinct within one instance; for example
   * counter 4 at time t gives "4.t".
   */
  private String getContentId()
  {
    logger.trace("Method called. Going to ContentId");
    int seq = getSeq();
    return seq + "." + System.currentTimeMillis();
  }

  /**
   * Counter behind getSeq. It changes only inside that synchronized method.
   */
  int seq = 0;

  /**
   * Returns the old counter value reduced modulo 100000, then increments it. The 100001st call
   * yields 0 again. If the int counter passes Integer.MAX_VALUE it wraps to a negative number, and
   * the remainder is then negative too.
   */
  private synchronized int getSeq()
  {
    return seq++ % 100000;
  }

  /**
   * Every SMS-style mail carries this same subject.
   */
  private String createSubjectOfSMS()
  {
    return "Alert";
  }

  /**
   * Formats a metric value for display. -1.0, Double.MAX_VALUE and Double.MIN_VALUE become "NA".
   * Whole numbers use pattern ##,### and values with a non-zero fraction use ##,###.###, both
   * passed to AlertUtility.getFormatedString. Any exception while formatting also yields "NA".
   */
  private String skipZeroDecimal(double value)
  {
    try
    {
      if (value == -1.0)
        return "NA";

      if(value == Double.MAX_VALUE || value == Double.MIN_VALUE)
        return "NA";

      // Works on the Double.toString text. For 12.0 the text is "12.0", whose digits after the dot
      // are all zero, so the whole-number pattern is used. For 12.25 the scan finds a 2 and picks
      // the decimal pattern. A value printed in exponent form, such as 1.0E10, has an E after the
      // dot, so it takes the decimal pattern too.
      String valStr = value + "";
      int dotIndex = valStr.indexOf(".");
      int index = dotIndex + 1;

      // true when any digit after the decimal point is non zero
      boolean isDecimalZero = false;
      while (index < valStr.length())
      {
        if (valStr.charAt(index) != '0')
        {
          isDecimalZero = true;
          break;
        }
        index++;
      }
      if (isDecimalZero)
      {
        logger.trace("Decimal part is not all zero. So converting to 3 decimal part.");
        return AlertUtility.getFormatedString(value, "##,###.###");
      }
      else
      {
        logger.trace("Decimal part is all zero. Skipping Zero");
        return AlertUtility.getFormatedString(value, "##,###");
      }
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }
    return "NA";
  }

  /**
   * Builds the legacy HTML body with inline styles. It writes the style header and optional pre
   * text, then the common header from the first alert. Each alert's rows go into per-condition
   * StringBuilders: a multi-condition map for severity level 2, otherwise buckets keyed by
   * severity. The builders are joined at the end, followed by chart image tags, the optional
   * message block, the report link and the post text. Each alert adds one ActionLoggerDTO and each
   * chart image adds one content id. With no alerts the result holds only the opening markup and
   * the pre text.
   */
  private String createTextOfMail(ArrayList<String> contentIds, ArrayList<ActionLoggerDTO> actionLoggers, String mailSubject)
  {
    StringBuilder sb = new StringBuilder();
    // The CSS classes defined here (padding_4, tDCenter, tDR8, tDLeft, tHLeft) are the ones the
    // table cells below use. The V2 builder takes its classes from getStyles instead.
    sb.append("<html><div style='word-break: break-all'><head><style>table{border-collapse: collapse} th,td{border: 1px solid #928f8f;} body{ font-family: Verdana, Geneva, Tahoma, sans-serif;} .padding_4{padding:4px;} .tDCenter{padding:4px;text-align:center} .tDR8{padding:4px;text-align:right} .tDLeft{padding:4px;text-align:left} .tHLeft{font-size:12px; text-align: left; padding:4px;}</style></head><body>");

    if(preText.trim().length() > 0)
    {
      sb.append("<div style='padding-right:20px; padding-left:20px;'><table width='100%' align='center' style='background:#ddeaf5;padding-left:20px;padding-right:20px; font-size:15px; text-align: left;padding:12px; color:#000'><tr><td>").append(preText);
      sb.append("</td></tr></table><br>");
    }

    if(arrActiveAlerts == null || arrActiveAlerts.size() == 0)
    {
      logger.trace("arrActiveAlerts may be comming null or its size is 0");
    }
    else
    {
      // Collects severity-level-2 tables keyed by condition id. If it is non-null at the end, only
      // its tables are written and the severity buckets are left out of the output.
      LinkedHashMap<Object, StringBuilder> multiConditionVectorMap = null;
      // Starting row color, used for no-data rows. The per-condition path further down assigns
      // getRowColor results to this same variable, so a later no-data row takes whichever color
      // was assigned last.
      String rowColor = "#ddeaf5";
      // The outer key is the alert severity, or -2 for no-data alerts; the inner key is the
      // condition id, or a boxed -2 for the shared no-data table. LinkedHashMap keeps first-seen
      // order, which is the order the tables appear in the mail.
      LinkedHashMap<Byte, LinkedHashMap<Object, StringBuilder>> listSeverityVector = null;
      StringBuilder alertData = null;
      // Raw map shared by all alerts and passed to AlertUtility.getRowColor and
      // updateInfoForDeletedData, so any state those helpers keep in it carries over from one
      // alert to the next.
      HashMap infoTypeMap = new HashMap();

      for(int i = 0; i < arrActiveAlerts.size(); i++)
      {
        ActiveAlerts activeAlerts = arrActiveAlerts.get(i);
        // Only the first alert supplies the header block, so the header describes that alert's
        // rule, time window and thresholds even when later alerts differ.
        if(i == 0)
          createMailCommonInfo(sb, activeAlerts, mailSubject);
        String genValue = skipZeroDecimal(activeAlerts.getAlertGenValue());

        boolean isNoData = false;
        // An alert generation value of -20.0 is shown as "No Data" and marks the alert for the -2
        // bucket in the severity paths below.
        if(activeAlerts.getAlertGenValue() == -20.0)
        {
          genValue = "No Data";
          isNoData = true;
        }

        // Level 0 alerts with a severity level other than 3 take the paths that key rows by the
        // alert's tier. Every other alert falls through to the per-vector severity tables further
        // down.
        if(activeAlerts.getLevel() == 0 && activeAlerts.getSeverityLevel() != 3)
        {
          // A custom alert (rule id -2) with no condition list is written straight into sb as a
          // one-row table, outside every bucket. It therefore appears before any grouped table, in
          // the order such alerts arrive.
          if(activeAlerts.getRuleId() == -2 && activeAlerts.getConditionList() == null)
          {
            sb.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='padding:2px;padding-right:2px;font-size:12px;' width='100%'><tr style='background:#365c8c; color:#fff; padding:6px;'>");
            sb.append(" <td class='tDCenter'> Indices </td><td class='tDCenter'> Alert Value </td><td class='tDCenter'> Severity </td></tr>");
            sb.append("<tr style='background:#ddeaf5;font-size:12px;'><td class='padding_4'>").append(activeAlerts.getVectorName()).append("</td><td class='tDR8'>").append(activeAlerts.getAlertGenValueStr());
            sb.append("</td><td class='padding_4'>").append(AlertUtility.getAlertSeverity(activeAlerts.getSeverity())).append("</td></tr>");
            sb.append("</table></table>");
          }
          else if(activeAlerts.getSeverityLevel() == 2)
          {
            if (multiConditionVectorMap == null)
              multiConditionVectorMap = new LinkedHashMap<Object, StringBuilder>();

            String[] arrAlertValueStr = activeAlerts.getAlertGenValueStr().split("\\n");
            int specificStatusIndex = 0;

            for (String valueStr : arrAlertValueStr)
            {
              boolean isConditionFound = false;
              ConditionDTO conditionDTO = null;

              // The first condition whose name occurs anywhere in the line wins. A line that
              // contains no condition name is skipped and writes nothing.
              for (int j = 0; j < activeAlerts.getConditionList().size(); j++)
              {
                if (valueStr.contains(activeAlerts.getConditionList().get(j).getName()))
                {
                  conditionDTO = activeAlerts.getConditionList().get(j);
                  isConditionFound = true;
                  break;
                }
              }

              if (isConditionFound && conditionDTO != null)
              {
                boolean isAgainstBaseline = conditionDTO.getConditionType() == 2;
                boolean isComparisonOperator = RuleUtility.isBehaviorType(conditionDTO.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator());
                boolean isApplyLoadIndexBased = conditionDTO.getBaselineName().equals("Load Index Based Baseline");

                // A condition seen in an earlier alert reuses its builder, so its tables are
                // appended one after another. Putting the same builder back under an existing key
                // changes nothing.
                StringBuilder conditionAlertData = multiConditionVectorMap.get(conditionDTO.getConditionId());
                if (conditionAlertData == null)
                {
                  conditionAlertData = new StringBuilder();
                }
                multiConditionVectorMap.put(conditionDTO.getConditionId(), conditionAlertData);
                // Every matched line opens a new outer table with a condition heading, even when
                // the builder already holds tables from earlier lines or alerts; assembly adds one
                // set of closing tags per builder.
                conditionAlertData.append("<table style='padding:2px;padding-right:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='padding:2px;font-size:12px;' width='100%'><tr style='background:#365c8c; color:#fff; padding:6px;'>");
                conditionAlertData.append("<div style='background:#0a0a0a; color:#fff;padding:4px; text-align: left;font-family: sans-serif; font-size:14px'>").append(AlertUtility.createConditionInfo(conditionDTO)).append("</div>");
                if(isAgainstBaseline)
                {
                  conditionAlertData.append("<td class='tDCenter'> Indices </td> <td class='tDCenter'> Threshold Indices Name </td>");
                }
                else
                {
                  conditionAlertData.append("<td class='tDCenter'> Indices </td>");
                }
                if(isComparisonOperator || isAgainstBaseline)
                {
                  conditionAlertData.append("<td class='tDCenter'> Condition Value </td> <td class='tDCenter'> Baseline Value </td>");
                  if(isApplyLoadIndexBased)
                    conditionAlertData.append("<td class='tDCenter'> Load Metric Value </td>");
                  conditionAlertData.append("</tr>");
                }
                else
                {
                  conditionAlertData.append("<td class='tDCenter'> Condition Value </td></tr>");
                }

                // The condition row passes nan status 0 to the color lookup, while the vector rows
                // below pass their own nan status.
                String conditionRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), (byte) 0);

                conditionAlertData.append("<tr style='background:" + conditionRowColor + ";font-size:12px;'><td class='padding_4'>");

                if(isAgainstBaseline)
                {
                  conditionAlertData.append(activeAlerts.getTier()).append("</td><td class='tDR8'>").append("");
                }
                else
                {
                  conditionAlertData.append(activeAlerts.getTier());
                }

                // The line read here is picked by a counter that advances once per matched line;
                // valueStr itself is not used. Each part keeps the text after its first '-': a
                // part "cpu-85.5" yields "85.5". A part with no '-' is kept whole, because indexOf
                // returns -1 and substring(0) returns the full text.
                String[] conditionValue = arrAlertValueStr[specificStatusIndex].split(";");

                if (conditionValue.length >= 1)
                {
                  // A first part containing "Always True" prints that phrase instead of a number.
                  if(conditionValue[0].contains("Always True"))
                    conditionAlertData.append("</td><td class='tDR8'>").append("Always True");
                  else
                    conditionAlertData.append("</td><td class='tDR8'>").append(conditionValue[0].substring(conditionValue[0].indexOf('-') + 1));
                }
                // The second part, when present, fills the baseline cell. When it is missing,
                // comparison and baseline conditions still get an empty cell so the row keeps the
                // column count of its header.
                if (conditionValue.length >= 2)
                {
                  conditionAlertData.append("</td><td class='tDR8'>").append(conditionValue[1].substring(conditionValue[1].indexOf('-') + 1));
                }
                else if (isComparisonOperator || isAgainstBaseline)
                {
                  conditionAlertData.append("</td><td class='tDR8'>").append("");
                }

                // An empty cell under Load Metric Value keeps the condition row as wide as its
                // header for load-index conditions.
                if(isApplyLoadIndexBased)
                {
                  conditionAlertData.append("</td><td class='tDR8'>").append("");
                }

                conditionAlertData.append("</td></tr>");

                specificStatusIndex++;

                // AlertUtility writes its rows for deleted data into this condition's table before
                // the vector rows are added.
                AlertUtility.updateInfoForDeletedData(conditionDTO, infoTypeMap, activeAlerts, conditionAlertData, isComparisonOperator, isApplyLoadIndexBased, isAgainstBaseline);

                // Rows come from the condition's common vector map. Only satisfied entries produce
                // a row, and each one may expand into child rows from its own per-vector map.
                if (conditionDTO.getConditionCommonVectorMap() != null && conditionDTO.getConditionCommonVectorMap().size() != 0)
                {
                  for (Map.Entry<String, ConditonCommonVectorData> entryCVD : conditionDTO.getConditionCommonVectorMap().entrySet())
                  {
                    ConditonCommonVectorData cvd = entryCVD.getValue();
                    if (cvd != null && cvd.isSatisfied())
                    {
                      String vectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cvd.getNanStatus());

                      conditionAlertData.append("<tr style='background:" + vectorRowColor + ";font-size:12px;'><td style='padding-left:30px'>");

                      if (isAgainstBaseline)
                        conditionAlertData.append(entryCVD.getKey()).append("</td><td class='tDR8'>").append("").append("</td><td class='tDR8'>");
                      else
                        conditionAlertData.append(entryCVD.getKey()).append("</td><td class='tDR8'>");

                      // Values are printed directly only when the entry and its matching
                      // per-vector record, if any, both have nan status 0. Otherwise AlertUtility
                      // writes the cells, and it is given the per-vector record's status when that
                      // record exists, else the entry's own status.
                      if (cvd.getNanStatus() == 0 && (cvd.getPerVectorMap().get(entryCVD.getKey()) == null || cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus() == 0))
                      {
                        conditionAlertData.append(skipZeroDecimal(cvd.getCurrentValue()));
                        if (isComparisonOperator || isAgainstBaseline)
                        {
                          conditionAlertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cvd.getPrevValue()));
                        }
                      }
                      else
                      {
                        if (cvd.getPerVectorMap().get(entryCVD.getKey()) != null)
                          AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), conditionAlertData, cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                        else
                          AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), conditionAlertData, cvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                      }

                      // The per-vector map both closes the parent row and adds children. The
                      // record whose key equals the parent's key closes the parent row with its
                      // load value. Records with other keys become indented child rows, and the
                      // first of those closes the parent row before its own row starts.
                      HashMap<String, ConditionPerVectorData> cpvdMap = cvd.getPerVectorMap();
                      if (cpvdMap != null)
                      {
                        int perVectorIndex = 0;
                        for (Map.Entry<String, ConditionPerVectorData> entryPVD : cpvdMap.entrySet())
                        {
                          ConditionPerVectorData cpvd = entryPVD.getValue();

                          if (cpvd != null && cpvd.isSatisfied())
                          {
                            if (entryPVD.getKey().equals(entryCVD.getKey()))
                            {
                              if (cpvd.getNanStatus() == 0)
                              {
                                // The parent row shows a real load value only for a non-baseline
                                // load-index condition. A baseline load-index condition gets an
                                // empty load cell, and every other condition just ends the row.
                                if (!isAgainstBaseline && isApplyLoadIndexBased)
                                {
                                  conditionAlertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getLoadValue())).append("</td></tr>");
                                }
                                else if (isApplyLoadIndexBased)
                                  conditionAlertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                                else
                                  conditionAlertData.append("</td></tr>");
                              }
                              else
                                conditionAlertData.append("</td></tr>");

                              // For baseline conditions, the parent's own record adds one sub-row
                              // per threshold vector when its nan status is 0, 2 or 6. Child rows
                              // further down add them only for 0 or 2.
                              if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2 || cpvd.getNanStatus() == 6))
                              {
                                for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                                {
                                  String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());

                                  conditionAlertData.append("<tr style='background:" + thresholdRowColor + ";font-size:12px;'><td>").append("").append("</td><td style='padding: 4px;'>").append(entryTPVD.getKey()).append("</td><td class='tDR8'>");
                                  if (entryTPVD.getValue().getNanStatus() == 0)
                                  {
                                    conditionAlertData.append("").append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                    if (isApplyLoadIndexBased)
                                    {
                                      conditionAlertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                    }
                                  }
                                  else
                                  {
                                    // A threshold entry with a non-zero nan status passes 0.0 as
                                    // the current value and lets AlertUtility fill the cells
                                    // according to that status.
                                    AlertUtility.updateIndicesInfoForNanData(0.0, conditionAlertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                  }
                                  conditionAlertData.append("</td></tr>");
                                }
                              }
                              conditionAlertData.append("</td></tr>");
                            }
                            else
                            {
                              // perVectorIndex counts the child rows written so far for this
                              // parent. At 0 the parent row is still open, so it is closed first,
                              // with an empty load cell when its nan status is 0 and the condition
                              // is load-index based.
                              if (perVectorIndex == 0)
                              {
                                if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                                  conditionAlertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                                else
                                  conditionAlertData.append("</td></tr>");
                              }

                              String perVectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cpvd.getNanStatus());

                              conditionAlertData.append("<tr style='background:" + perVectorRowColor + ";font-size:12px;'><td style='padding-left:60px'>");

                              if (isAgainstBaseline)
                                conditionAlertData.append(entryPVD.getKey()).append("</td><td class='tDR8'>").append("").append("</td><td class='tDR8'>");
                              else
                                conditionAlertData.append(entryPVD.getKey()).append("</td><td class='tDR8'>");

                              // A child with nan status 0 prints its current value. Comparison and
                              // baseline conditions add the previous value, and load-index
                              // conditions add a load cell, filled only when the condition is not
                              // a baseline one.
                              if (cpvd.getNanStatus() == 0)
                              {
                                conditionAlertData.append(skipZeroDecimal(cpvd.getCurrentValue()));
                                if (isComparisonOperator || isAgainstBaseline)
                                {
                                  conditionAlertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getPrevValue()));

                                  if (!isAgainstBaseline && isApplyLoadIndexBased)
                                  {
                                    conditionAlertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getLoadValue()));
                                  }
                                  else if (isApplyLoadIndexBased)
                                    conditionAlertData.append("</td><td class='tDR8'>").append("");
                                }
                              }
                              else
                              {
                                AlertUtility.updateIndicesInfoForNanData(cpvd.getCurrentValue(), conditionAlertData, cpvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, perVectorRowColor, isComparisonOperator);
                              }

                              if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2))
                              {
                                for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                                {
                                  String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());

                                  conditionAlertData.append("<tr style='background:" + thresholdRowColor + ";font-size:12px;'><td>").append("").append("</td><td style='padding: 4px;'>").append(entryTPVD.getKey()).append("</td><td class='tDR8'>");
                                  if (entryTPVD.getValue().getNanStatus() == 0)
                                  {
                                    conditionAlertData.append("").append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                    if (isApplyLoadIndexBased)
                                    {
                                      conditionAlertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                    }
                                  }
                                  else
                                  {
                                    AlertUtility.updateIndicesInfoForNanData(0.0, conditionAlertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                  }

                                  conditionAlertData.append("</td></tr>");
                                }
                              }
                              conditionAlertData.append("</td></tr>");
                              perVectorIndex++;
                            }
                          }
                        }
                      }
                      else
                      {
                        // Without a per-vector map nothing else closes the parent row, so it is
                        // closed here. It gets an empty load cell when its nan status is 0 and the
                        // condition is load-index based.
                        if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                        {
                          conditionAlertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                        }
                        else
                        {
                          conditionAlertData.append("</td></tr>");
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          else if(activeAlerts.getConditionList() != null)
          {
            if(activeAlerts.getThreshType() == 4 && activeAlerts.getSeverity() != 0)
            {
              activeAlerts.getAlertGenValueStr().split("-")[0].trim();
            }

            for (ConditionDTO conditionDTO : activeAlerts.getConditionList())
            {
              if(conditionDTO == null)
                continue;

              // Baseline means condition type 2. Comparison covers the operators RuleUtility
              // classes as behavior type or as other change operators. Load-index means the
              // baseline is named "Load Index Based Baseline". Together these three flags decide
              // which columns each header and row carries.
              boolean isAgainstBaseline = (conditionDTO.getConditionType() == 2);
              boolean isComparisonOperator = (RuleUtility.isBehaviorType(conditionDTO.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()));
              boolean isApplyLoadIndexBased = conditionDTO.getBaselineName().equals("Load Index Based Baseline");

              if(listSeverityVector == null)
                listSeverityVector = new LinkedHashMap<Byte, LinkedHashMap<Object, StringBuilder>>();

              LinkedHashMap<Object, StringBuilder> listVector = null;

              // severity -2 groups the alerts having no data
              if(isNoData)
                listVector = listSeverityVector.get((byte) -2);
              else
                listVector = listSeverityVector.get(activeAlerts.getSeverity());
              if (listVector == null) {
                listVector = new LinkedHashMap<Object, StringBuilder>();

                if(isNoData)
                  listSeverityVector.put((byte) -2, listVector);
                else
                  listSeverityVector.put(activeAlerts.getSeverity(), listVector);
              }

              // A condition's builder is created the first time it is seen in this bucket, with
              // its heading and column headers. Later alerts of the same severity and condition
              // only append rows to it.
              alertData = listVector.get(conditionDTO.getConditionId());
              if(alertData == null)
              {
                alertData = new StringBuilder();
                listVector.put(conditionDTO.getConditionId(), alertData);

                alertData.append("<div style='background:#0a0a0a; color:#fff;padding:4px; text-align: left;font-family: sans-serif; font-size:14px'>").append(AlertUtility.createConditionInfo(conditionDTO)).append("</div>");

                // Comparison and baseline conditions get Condition Value and Baseline Value
                // columns. Baseline adds Threshold Indices Name, and load-index adds Load Metric
                // Value. Plain conditions get only Indices and Condition Value.
                if(isComparisonOperator || isAgainstBaseline)
                {
                  alertData.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='font-size:12px;padding:2px;padding-right:2px' width='100%'><tr style='background:#365c8c; color:#fff; padding:6px;'>");
                  if (isAgainstBaseline)
                    alertData.append("<td class='tDCenter'> Indices </td><td class='tDCenter'> Threshold Indices Name </td><td class='tDCenter'> Condition Value </td><td class='tDCenter'> Baseline Value </td>");
                  else
                    alertData.append("<td class='tDCenter'> Indices </td><td class='tDCenter'> Condition Value </td><td class='tDCenter'> Baseline Value </td>");

                  if (isApplyLoadIndexBased)
                    alertData.append("<td class='tDCenter'> Load Metric Value </td>");
                }
                else
                {
                  alertData.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='font-size:12px;padding:2px;padding-right:2px' width='100%'><tr style='background:#365c8c; color:#fff; padding:6px;'>");
                  alertData.append("<td class='tDCenter'> Indices </td><td class='tDCenter'> Condition Value </td>");
                }
                alertData.append("</tr>");
              }

              AlertUtility.updateInfoForDeletedData(conditionDTO, infoTypeMap, activeAlerts, alertData, isComparisonOperator, isApplyLoadIndexBased, isAgainstBaseline);

              if (conditionDTO.getConditionCommonVectorMap() != null && conditionDTO.getConditionCommonVectorMap().size() != 0)
              {
                for(Map.Entry<String, ConditonCommonVectorData> entryCVD : conditionDTO.getConditionCommonVectorMap().entrySet())
                {
                  // Only entries for this alert's tier are listed. With tier T1, the keys T1 and
                  // T1>S1 match, while T10>S1 does not, because the prefix test includes the '>'
                  // separator.
                  String tierKey = entryCVD.getKey();

                  int foundState = 0;
                  if (!tierKey.startsWith(activeAlerts.getTier() + ">") && !tierKey.equals(activeAlerts.getTier()))
                  {
                    if (foundState == 1)
                      foundState = 2;
                  }
                  else
                  {
                    ConditonCommonVectorData cvd = entryCVD.getValue();

                    // A null or unsatisfied entry for this tier is skipped without writing a row.
                    if (cvd == null || !cvd.isSatisfied())
                      continue;

                    String vectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cvd.getNanStatus());
                    alertData.append("<tr style='background:" + vectorRowColor + "; font-size:12px;'><td class='padding_4'>");
                    if (isAgainstBaseline)
                      alertData.append(entryCVD.getKey()).append("</td><td class='tDR8'>").append("").append("</td><td class='tDR8'>");
                    else
                      alertData.append(entryCVD.getKey()).append("</td><td class='tDR8'>");

                    if (cvd.getNanStatus() == 0 && (cvd.getPerVectorMap().get(entryCVD.getKey()) == null || cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus() == 0))
                    {
                      if (!isComparisonOperator && !isAgainstBaseline) //normal and spec condition
                        alertData.append(skipZeroDecimal(cvd.getCurrentValue()));
                      else
                        alertData.append(skipZeroDecimal(cvd.getCurrentValue())).append("</td><td class='tDR8'>").append(skipZeroDecimal(cvd.getPrevValue()));
                    }
                    else
                    {
                      if (cvd.getPerVectorMap().get(entryCVD.getKey()) != null)
                        AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                      else
                        AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                    }

                    HashMap<String, ConditionPerVectorData> perVectorMap = cvd.getPerVectorMap();
                    if (perVectorMap != null)
                    {
                      int perVectorIndex = 0;
                      for (Map.Entry<String, ConditionPerVectorData> entryPVD : perVectorMap.entrySet())
                      {
                        ConditionPerVectorData cpvd = entryPVD.getValue();
                        if (cpvd != null && cpvd.isSatisfied())
                        {
                          if (entryPVD.getKey().equals(entryCVD.getKey()))
                          {
                            if (cpvd.getNanStatus() == 0)
                            {
                              if (!isAgainstBaseline && isApplyLoadIndexBased)
                                alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getLoadValue())).append("</td></tr>");
                              else if (isApplyLoadIndexBased)
                                alertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                              else
                                alertData.append("</td></tr>");
                            }
                            else
                              alertData.append("</td></tr>");

                            if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2 || cpvd.getNanStatus() == 6))
                            {
                              for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                              {
                                String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());
                                alertData.append("<tr style='background:" + thresholdRowColor + ";font-size:12px;'><td>").append("").append("</td><td style='padding: 4px;'>").append(entryTPVD.getKey()).append("</td><td class='tDR8'>");

                                if (entryTPVD.getValue().getNanStatus() == 0)
                                {
                                  alertData.append("").append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                  if (isApplyLoadIndexBased)
                                  {
                                    alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                  }
                                }
                                else
                                {
                                  AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                }

                                alertData.append("</td></tr>");
                              }
                            }
                          }
                          else
                          {
                            if (perVectorIndex == 0)
                            {
                              if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                                alertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                              else
                                alertData.append("</td></tr>");
                            }

                            String perVectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cpvd.getNanStatus());

                            alertData.append("<tr style='background:" + perVectorRowColor + "; font-size:12px;'><td style='padding-left: 30px'>");

                            if (isAgainstBaseline)
                              alertData.append(entryPVD.getKey()).append("</td><td class='tDR8'>").append("").append("</td><td class='tDR8'>");
                            else
                              alertData.append(entryPVD.getKey()).append("</td><td class='tDR8'>");

                            // A child row of a non-comparison baseline condition prints only the
                            // current value. Every other combination prints the current and
                            // previous values, and non-baseline load-index conditions also print
                            // the load value.
                            if(cpvd.getNanStatus() == 0)
                            {
                              if(!isComparisonOperator && isAgainstBaseline)
                              {
                                alertData.append(skipZeroDecimal(cpvd.getCurrentValue()));
                              }
                              else
                              {
                                alertData.append(skipZeroDecimal(cpvd.getCurrentValue())).append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getPrevValue()));

                                if(!isAgainstBaseline && isApplyLoadIndexBased)
                                {
                                  alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getLoadValue()));
                                }
                                else if(isApplyLoadIndexBased)
                                  alertData.append("</td><td class='tDR8'>").append("");
                              }
                            }
                            else
                            {
                              AlertUtility.updateIndicesInfoForNanData(cpvd.getCurrentValue(), alertData, cpvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, perVectorRowColor, isComparisonOperator);
                            }

                            // Threshold sub-rows under a child are added only for baseline
                            // conditions whose child record has nan status 0 or 2.
                            if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2))
                            {
                              for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                              {
                                String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());

                                alertData.append("<tr style='background:" + thresholdRowColor + ";font-size:12px;'><td>").append("").append("</td><td style='padding: 4px;'>").append(entryTPVD.getKey()).append("</td><td class='tDR8'>");

                                if (entryTPVD.getValue().getNanStatus() == 0)
                                {
                                  alertData.append("").append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                  if (isApplyLoadIndexBased)
                                  {
                                    alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                  }
                                }
                                else
                                {
                                  AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                }

                                alertData.append("</td></tr>");
                              }
                            }
                            alertData.append("</td></tr>");
                            perVectorIndex++;
                          }
                        }
                      }
                    }
                    else
                    {
                      if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                        alertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                      else
                        alertData.append("</td></tr>");
                    }
                    foundState = 1;
                  }

                  if (foundState == 2)
                    break;
                }
              }
            }
          }
        }
        else if (activeAlerts.getRuleId() == -2 && activeAlerts.getConditionList() == null)
        {
          sb.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='padding:2px;padding-right:2px;font-size:12px;' width='100%'><tr style='background:#365c8c; color:#fff; padding:6px;'>");
          sb.append(" <td class='tDCenter'> Indices </td><td class='tDCenter'> Alert Value </td><td class='tDCenter'> Severity </td></tr>");
          sb.append("<tr style='background:#ddeaf5;font-size:12px;'><td class='padding_4'>").append(activeAlerts.getVectorName()).append("</td><td class='tDR8'>").append(activeAlerts.getAlertGenValueStr());
          sb.append("</td><td class='padding_4'>").append(AlertUtility.getAlertSeverity(activeAlerts.getSeverity())).append("</td></tr>");
          sb.append("</table></table>");
        }
        else
        {
          // Every other alert goes into a severity bucket with a severity heading. No-data alerts
          // share a single Indices table of vector names, and the others get one table per
          // condition.
          if (listSeverityVector == null)
            listSeverityVector = new LinkedHashMap<Byte, LinkedHashMap<Object, StringBuilder>>();

          LinkedHashMap<Object, StringBuilder> listVector = null;

          if (isNoData)
            listVector = listSeverityVector.get((byte) -2);
          else
            listVector = listSeverityVector.get(activeAlerts.getSeverity());

          // Non-null only when this alert created the severity bucket, or is the first no-data
          // alert of this kind in a bucket made by a tier-level alert. The severity heading
          // therefore appears once per bucket.
          StringBuilder listVecStr = null;
          if (listVector == null || (isNoData && listVector.get(-2) == null))
          {
            if (listVector == null)
              listVector = new LinkedHashMap<Object, StringBuilder>();

            if (isNoData)
              listSeverityVector.put((byte) -2, listVector);
            else
              listSeverityVector.put(activeAlerts.getSeverity(), listVector);

            // The heading always names the severity. For no-data alerts it also shows the "No
            // Data" value and opens an Indices-only table; otherwise it shows the rule's condition
            // expression.
            listVecStr = new StringBuilder();
            listVecStr.append("<div style='background:#0a0a0a; color:#fff;padding:4px;text-align: left;font-family: sans-serif; font-size:14px'> Severity : ").append(AlertUtility.getAlertSeverity(activeAlerts.getSeverity()));

            if(isNoData)
            {
              listVecStr.append(" Alerts generated with alert value ").append(genValue).append("</div>");
              listVecStr.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='padding:2px;padding-right:2px;font-size:12px;' width='100%'><tr style='background:#365c8c; color:#fff; padding:6px;'>");
              listVecStr.append("<td class='tDCenter'> Indices </td></tr>");
            }
            else
              listVecStr.append(" with condition expression ").append(activeAlerts.getRuleExpression()).append("</div>");
          }

          if(isNoData)
          {
            // All no-data alerts share one builder under the boxed key -2 inside the -2 severity
            // bucket. Each alert adds only a row with its vector name. Only the alert that creates
            // the builder supplies the heading.
            alertData = listVector.get(-2);
            if(alertData == null)
            {
              alertData = new StringBuilder();
              listVector.put(-2, alertData);
              alertData.append(listVecStr.toString());
            }
            // Each no-data alert adds one row holding just its vector name. The row uses rowColor,
            // which is the starting color or the color last assigned by a per-condition row.
            alertData.append("<tr style='background:" + rowColor + "; font-size:12px;'><td class='padding_4'>").append(activeAlerts.getVectorName()).append("</td></tr>");
          }
          else
          {
            // Makes sure the severity heading and the outer table opener are written once per
            // alert, into the first new condition builder it creates.
            boolean isAppend = false;
            for (ConditionDTO conditionDTO : activeAlerts.getConditionList())
            {
              alertData = listVector.get(conditionDTO.getConditionId());

              // Prediction rules (category 1) keep all three flags false, so they always take the
              // two-column layout and print no baseline or load cells.
              boolean isComparisonOperator = false;
              boolean isAgainstBaseline = false;
              boolean isApplyLoadIndexBased = false;

              if(activeAlerts.getRuleCategory() != 1)
              {
                isAgainstBaseline = (conditionDTO.getConditionType() == 2);
                isComparisonOperator = (RuleUtility.isBehaviorType(conditionDTO.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()));
                isApplyLoadIndexBased = conditionDTO.getBaselineName().equals("Load Index Based Baseline");
              }

              if (alertData == null)
              {
                alertData = new StringBuilder();
                listVector.put(conditionDTO.getConditionId(), alertData);

                // listVecStr is non-null only when this alert created the bucket, so later alerts
                // of the same severity add no second heading.
                if(listVecStr != null && !isAppend)
                {
                  alertData.append(listVecStr.toString());
                  alertData.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td>");
                  isAppend = true;
                }

                // Two-column layout for plain and prediction conditions. Category 1 builds its
                // heading with AlertUtility.createPredRuleConInfo from group, graph, data type and
                // thresholds, and labels its value column Prediction.
                if(!isComparisonOperator && !isAgainstBaseline)
                {
                  if (activeAlerts.getRuleCategory() == 1)
                  {
                    StringBuilder predictionDesc = new StringBuilder("");
                    alertData.append("<table style='padding:2px;padding-right:2px;font-size:12px;' width='100%'><tr style='background:#081f3c; color:#fff; padding:6px;'> <td style='padding:4px; text-align: left;' colspan = 2>")
                    .append(AlertUtility.createPredRuleConInfo(predictionDesc, conditionDTO.getGroupInfo().getName(), conditionDTO.getGraphInfo().getName(), conditionDTO.getDataType(), conditionDTO.getThreshold(), activeAlerts.getThresholdValue()));
                  }
                  else
                  {
                    alertData.append("<table style='padding:2px;padding-right:2px;font-size:12px;' width='100%'><tr style='background:#081f3c; color:#fff; padding:6px;'> <td style='padding:4px; text-align: left;' colspan = 2>").append(AlertUtility.createConditionInfo(conditionDTO));
                  }

                  // "(Special case)" is added when the alert's special case value is 0. That is
                  // the same case in which the rows below read the first common vector entry
                  // instead of the alert's own vector.
                  if (activeAlerts.getSpecialCase() == 0)
                    alertData.append("(Special case)");

                  alertData.append("</td></tr><tr style='background:#365c8c; color:#fff; padding:6px;'>");
                  if (activeAlerts.getRuleCategory() == 1)
                  {
                    alertData.append("<td class='tDCenter'> Indices </td> <td class='tDCenter'> Prediction </td>");
                  }
                  else
                  {
                    alertData.append("<td class='tDCenter'> Indices </td> <td class='tDCenter'> Condition Value </td>");
                  }
                }
                else
                {
                  // interCol is the colspan of the heading row: 3 for Indices, Condition Value and
                  // Baseline Value, plus 1 for either Threshold Indices Name or Load Metric Value,
                  // or plus 2 for both. A baseline load-index condition therefore spans 5 columns.
                  int interCol = 3;
                  if (isAgainstBaseline && isApplyLoadIndexBased)
                  {
                    interCol = 3 + 2;
                  }
                  else if ((!isAgainstBaseline && isApplyLoadIndexBased) || (isAgainstBaseline && !isApplyLoadIndexBased))
                  {
                    interCol = 3 + 1;
                  }
                  alertData.append("<table style='font-size:12px;padding:2px;padding-right:2px' width='100%'><tr style='background:#081f3c; color:#fff; padding:6px;'> <td style='padding:4px; text-align: left;' colspan = ").append(interCol).append(">").append(AlertUtility.createConditionInfo(conditionDTO));

                  if (activeAlerts.getSpecialCase() == 0)
                    alertData.append("(Special case)");

                  alertData.append("</td></tr><tr style='background:#365c8c; color:#fff; padding:6px;'> <td class='tDCenter'> Indices </td>");
                  if (isAgainstBaseline)
                    alertData.append("<td class='tDCenter'> Threshold Indices Name </td>");
                  alertData.append(" <td class='tDCenter'> Condition Value </td> <td class='tDCenter'> Baseline Value </td>");
                  if (isApplyLoadIndexBased)
                    alertData.append("<td class='tDCenter'> Load Metric Value </td>");
                }
                alertData.append("</tr>");
              }
              AlertUtility.updateInfoForDeletedData(conditionDTO, infoTypeMap, activeAlerts, alertData, isComparisonOperator, isApplyLoadIndexBased, isAgainstBaseline);

              if (conditionDTO.getConditionCommonVectorMap() != null && conditionDTO.getConditionCommonVectorMap().size() != 0)
              {
                Map.Entry<String, ConditonCommonVectorData> entryCVD = null;
                String vectorName = null;
                ConditonCommonVectorData cvd = null;
                // A special case value other than 0 looks up the entry named by the alert's
                // vector. A value of 0 takes the first entry of the map, whatever its key. Either
                // way this path shows a single vector per condition per alert.
                if (activeAlerts.getSpecialCase() != 0)
                {
                  vectorName = activeAlerts.getVectorName();
                  cvd = conditionDTO.getConditionCommonVectorMap().get(vectorName);
                }
                else
                {
                  entryCVD = conditionDTO.getConditionCommonVectorMap().entrySet().iterator().next();
                  vectorName = entryCVD.getKey();
                  cvd = entryCVD.getValue();
                }

                if (cvd != null && cvd.isSatisfied())
                {
                  // rowColor is reassigned here, and the new value also applies to any later
                  // no-data rows.
                  rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cvd.getNanStatus());
                  alertData.append("<tr style='background:" + rowColor + " ;font-size:12px;'><td class='padding_4'>");

                  if(isAgainstBaseline)
                    alertData.append(vectorName).append("</td><td class='tDR8'>").append("").append("</td><td class='tDR8'>");
                  else
                    alertData.append(vectorName).append("</td><td class='tDR8'>");

                  // When the entry and its matching per-vector record are clean (nan status 0),
                  // the value cells are written directly. Otherwise AlertUtility fills them using
                  // the per-vector status when that record exists.
                  if (cvd.getNanStatus() == 0 && (cvd.getPerVectorMap().get(vectorName) == null || cvd.getPerVectorMap().get(vectorName).getNanStatus() == 0))
                  {
                    if ((!isComparisonOperator && !isAgainstBaseline)) //prediction condition, normal and spec condition
                    {
                      if (activeAlerts.getRuleCategory() == 1)
                      {
                        // A prediction row reads the current value as minutes until the threshold
                        // is reached. For example, threshold 90 and current value 15 print
                        // "Predicted value 90 can reach after 15 Minute(s)".
                        alertData.append("Predicted value ").append(conditionDTO.getThreshold());
                        alertData.append(" can reach after ").append(skipZeroDecimal(cvd.getCurrentValue())).append(" Minute(s)");
                      }
                      else
                      {
                        alertData.append(skipZeroDecimal(cvd.getCurrentValue()));
                      }
                    }
                    else
                      alertData.append(skipZeroDecimal(cvd.getCurrentValue())).append("</td><td class='tDR8'>").append(skipZeroDecimal(cvd.getPrevValue()));
                  }
                  else
                  {
                    if (cvd.getPerVectorMap().get(vectorName) != null)
                      AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getPerVectorMap().get(vectorName).getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                    else
                      AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                  }

                  HashMap<String, ConditionPerVectorData> perVectorMap = cvd.getPerVectorMap();
                  if (perVectorMap != null)
                  {
                    int perVectorIndex = 0;
                    for (Map.Entry<String, ConditionPerVectorData> entryPVD : perVectorMap.entrySet())
                    {
                      ConditionPerVectorData cpvd = entryPVD.getValue();
                      if (cpvd != null && cpvd.isSatisfied())
                      {
                        // The record for the shown vector closes its row, with a load cell for
                        // load-index conditions. Records for other vectors become indented child
                        // rows below it.
                        if (vectorName.equals(entryPVD.getKey()))
                        {
                          if (cpvd.getNanStatus() == 0)
                          {
                            if (!isAgainstBaseline && isApplyLoadIndexBased)
                              alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getLoadValue())).append("</td></tr>");
                            else if (isApplyLoadIndexBased)
                              alertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                            else
                              alertData.append("</td></tr>");
                          }
                          else
                            alertData.append("</td></tr>");

                          if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2 || cpvd.getNanStatus() == 6))
                          {
                            for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                            {
                              rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());

                              alertData.append("<tr style='background:" + rowColor + ";font-size:12px;'><td>").append("").append("</td><td style='padding: 4px;'>").append(entryTPVD.getKey()).append("</td><td class='tDR8'>");
                              if (entryTPVD.getValue().getNanStatus() == 0)
                              {
                                alertData.append("").append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                if (isApplyLoadIndexBased)
                                {
                                  alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                }
                              }
                              else
                              {
                                AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                              }

                              alertData.append("</td></tr>");
                            }
                          }
                        }
                        else
                        {
                          // The first child closes the parent row before opening its own, the same
                          // as in the tier paths.
                          if (perVectorIndex == 0)
                          {
                            if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                              alertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                            else
                              alertData.append("</td></tr>");
                          }

                          rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cpvd.getNanStatus());

                          alertData.append("<tr style='background:" + rowColor + " ;font-size:12px;'><td style='padding-left:30px'>");

                          if (isAgainstBaseline)
                            alertData.append(entryPVD.getKey()).append("</td><td class='tDR8'>").append("").append("</td><td class='tDR8'>");
                          else
                            alertData.append(entryPVD.getKey()).append("</td><td class='tDR8'>");

                          if (cpvd.getNanStatus() == 0)
                          {
                            if(!isComparisonOperator && !isAgainstBaseline)
                            {
                              alertData.append(skipZeroDecimal(cpvd.getCurrentValue()));
                            }
                            else
                            {
                              alertData.append(skipZeroDecimal(cpvd.getCurrentValue())).append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getPrevValue()));

                              if (!isAgainstBaseline && isApplyLoadIndexBased)
                                alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(cpvd.getLoadValue()));
                              else if (isApplyLoadIndexBased)
                                alertData.append("</td><td class='tDR8'>").append("");
                            }
                          }
                          else
                          {
                            AlertUtility.updateIndicesInfoForNanData(cpvd.getCurrentValue(), alertData, cpvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                          }

                          if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2))
                          {
                            for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                            {
                              rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());
                              alertData.append("<tr style='background:" + rowColor + ";font-size:12px;'><td>").append("").append("</td><td style='padding: 4px;'>").append(entryTPVD.getKey()).append("</td><td class='tDR8'>");

                              if (entryTPVD.getValue().getNanStatus() == 0)
                              {
                                alertData.append("").append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                if (isApplyLoadIndexBased)
                                {
                                  alertData.append("</td><td class='tDR8'>").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                }
                              }
                              else
                              {
                                AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                              }
                              alertData.append("</td></tr>");
                            }
                          }
                          alertData.append("</td></tr>");
                          perVectorIndex++;
                        }
                      }
                    }
                  }
                  else
                  {
                    if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                      alertData.append("</td><td class='tDR8'>").append("").append("</td></tr>");
                    else
                      alertData.append("</td></tr>");
                  }
                }
              }
            }
          }
        }
        // One ActionLoggerDTO is added per alert on every path, typed with the first entry of
        // actionObj's action type list and named with the alert's vector.
        ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO();
        actionLoggerDTO.fillActionLoggerDTOMultiCondition(activeAlerts, policyDTO, actionObj.getActionTypeList().get(0), activeAlerts.getVectorName());
        actionLoggers.add(actionLoggerDTO);
      }

      // If any severity-level-2 alert was seen, only the multi-condition tables are written and
      // the severity buckets are left out. Otherwise the buckets are written in the order they
      // were first created.
      if (multiConditionVectorMap == null)
      {
        if (listSeverityVector != null)
        {
          for (Map.Entry<Byte, LinkedHashMap<Object, StringBuilder>> entry : listSeverityVector.entrySet())
          {
            // When the first alert is level 0 with severity level 0 or 1, each bucket is preceded
            // by a tier table of every alert with that severity, and each builder is followed by
            // three closing tags. In every other case each builder is followed by a single table
            // closing tag.
            if(arrActiveAlerts.get(0).getLevel() == 0 && (arrActiveAlerts.get(0).getSeverityLevel() == 0 || arrActiveAlerts.get(0).getSeverityLevel() == 1))
            {
              createSevirityTableForServerLevel(sb, arrActiveAlerts, entry.getKey());
              for (Map.Entry<Object, StringBuilder> entryListVector : entry.getValue().entrySet())
              {
                sb.append(entryListVector.getValue()).append("</table></td></tr></table>");
              }
            }
            else
            {
              for (Map.Entry<Object, StringBuilder> entryListVector : entry.getValue().entrySet())
              {
                sb.append(entryListVector.getValue()).append("</table>");
              }
            }
            // Closes the outer table opened either by the bucket's heading or by the first
            // condition builder.
            sb.append("</td></tr></table>");
          }
        }
      }
      else
      {
        // Each multi-condition builder gets one set of closing tags, whatever number of outer
        // tables it opened.
        for (Map.Entry<Object, StringBuilder> entry : multiConditionVectorMap.entrySet())
        {
          sb.append(entry.getValue()).append("</table></td></tr></table>");
        }
      }
      // Closes the div left open by createMailCommonInfo.
      sb.append("</div><br>");

      // When charting is on, a block states the applied chart settings: the maximum chart count,
      // and for pattern matching the catalogue, the threshold and whether the match is inverse.
      // Image tags follow for each section.
      if(actionObj.getActionChartConfig() != null && actionObj.getActionChartConfig().isChartConfigOn())
      {
        sb.append("<div style='background:#0a0a0a; color:#fff;font-size:12px;padding:4px'>Applied chart configuration - ");
        sb.append("Max charts: " + actionObj.getActionChartConfig().getMaxNumOfChart());

        if(actionObj.getActionChartConfig().isPatternMatching())
        {
          sb.append(", Catalogue used: " + actionObj.getActionChartConfig().getCatalogueName());
          sb.append(", Threshold: " + actionObj.getActionChartConfig().getThrasholds());
          if(actionObj.getActionChartConfig().isInverse())
            sb.append(" with inverse match");
          else
            sb.append(" without inverse match");
        }
        sb.append("</div><div>");
        for(Map.Entry<String, ArrayList<String>> entry : chartNameMap.entrySet())
        {
          if(entry.getValue() == null)
          {
            // A section with a null chart list gets a red heading, no images and no content id.
            sb.append("<div style='background:#ee0000; color:#fff;font-size:12px;padding:4px'>" + entry.getKey() + "</div>");
            continue;
          }
          else
            sb.append("<div style='background:#081f3c; color:#fff;font-size:12px;padding:4px'>" + entry.getKey() + "</div>");
          // two charts per row
          int chartCount = 0;
          for(int i = 0; i < entry.getValue().size(); i++)
          {
            if(chartCount == 0)
              sb.append("<div style='display:flex;width:100%'>");
            // Each image gets a fresh content id, added to contentIds in order for sendMail. Three
            // charts give one row holding two images and a second row holding one, which the
            // trailing </div> closes.
            String cId = getContentId();
            contentIds.add(cId);
            sb.append("<img src= cid:" + cId + " height=" + 200 + " width=" + 50 + "% border=1px solid #4285f4 style=margin:1px>");
            chartCount++;
            if(chartCount == 2)
            {
              sb.append("</div>");
              chartCount = 0;
            }
          }
          sb.append("</div><br>");
        }
      }
      // A rule description equal to nf, compared in lower case, puts the alert message in a block
      // here. The header leaves out its message and description rows in that same case.
      if(arrActiveAlerts.get(0) != null && arrActiveAlerts.get(0).getRuleDesc() != null && arrActiveAlerts.get(0).getRuleDesc().toLowerCase().equals("nf"))
        sb.append("<div style='padding:6px;border: 1px solid #000;white-space: pre;'>").append(arrActiveAlerts.get(0).getAlertMsg().replaceAll("\n", "</br>")).append("</div>");

      // The report link is built by AlertUtility.getReportLink from the alerts, the action and the
      // report name, and it is shown only when a report exists and reporting is on.
      if(reportName != null && actionObj.getReportConfig().isReportOn())
      {
        String reportURL = AlertUtility.getReportLink(arrActiveAlerts, actionObj, getReportName());
        sb.append("<table style='padding-right:20px; padding-left:20px;' width='100%' align='center'><tr><td><div style='background:#ddeaf5;font-size:15px; text-align: left;color:#000'>Report URL : ").append("<a href=\"").append(reportURL).append("\" style=\"word-break: break-all;\">").append(reportURL).append("</a>");
        sb.append("</div></td></tr></table>");
      }

      // Post text is appended only when it is not blank. It has already been substituted by
      // sendMail when there were alerts.
      if(postText.trim().length() > 0)
      {
        sb.append("<table style='padding-right:20px; padding-left:20px;' width='100%' align='center'><tr><td><div style='background:#ddeaf5;font-size:15px; text-align: left;color:#000'>").append(postText);
        sb.append("</div></td></tr></table>");
      }
      sb.append("</div></body></div></html>");
    }
    return sb.toString();
  }

  /**
   * Writes the header table for one alert. The rows are: logo and subject, IDC name, rule name and
   * level, message, description and recommendation, and alert time. For rule-based alerts it adds
   * the data points, time window and time range, and for level 0 the expression, severity level
   * and thresholds. It also stores the three formatted thresholds in the fields first. Rows
   * alternate two background colors, and a prediction rule, which has no level row, swaps that
   * order. It leaves a div open that the caller closes.
   */
  private void createMailCommonInfo(StringBuilder sb, ActiveAlerts activeAlerts, String mailSubject)
  {
    setCriticalThreshold(skipZeroDecimal(activeAlerts.getCriticalThreshHold()));
    setMinorThreshold(skipZeroDecimal(activeAlerts.getMinorThreshHold()));
    setMajorThreshold(skipZeroDecimal(activeAlerts.getMajorThreshHold()));

    byte threshType = activeAlerts.getThreshType();

    String threshCondition = "";
    String timeWindow = "";
    // Threshold types 1 and 4 show minutes and seconds only: 150 s gives "2 Minute(s) 30
    // Second(s)". Type 2 also carries into hours and days: 90061 s gives "1 Day(s)1 Hour(s)1
    // Minute(s)1 Second(s)", with no space between units. Any other type leaves both the label and
    // the window empty.
    switch (threshType)
    {
      case 1:
        threshCondition = "Moving window on every sample";
        int min = activeAlerts.getTimeWindow() / 60;
        int sec = activeAlerts.getTimeWindow() % 60;
        if (min > 0){
          timeWindow = timeWindow + min + " Minute(s) ";
        }
        if (sec > 0){
          timeWindow = timeWindow + sec + " Second(s)";
        }
        break;

      case 2:
        threshCondition = "Moving window after a gap";
        int mi = activeAlerts.getTimeWindow() / 60;
        int se = activeAlerts.getTimeWindow() % 60;
        int hr = 0;
        int day = 0;
        // Minutes of 60 or more carry into hours, and hours of 24 or more carry into days. A unit
        // with value 0 is left out of the text.
        if (mi >= 60){
          hr = mi / 60;
          mi = mi % 60;
        }
        if (hr >= 24){
          day = hr / 24;
          hr = hr % 24;
        }
        if (day > 0){
          timeWindow = timeWindow + day + " Day(s)" ;
        }
        if (hr > 0){
          timeWindow = timeWindow + hr + " Hour(s)";
        }
        if (mi > 0){
          timeWindow = timeWindow + mi + " Minute(s)";
        }
        if (se > 0){
          timeWindow = timeWindow + se + " Second(s)";
        }
        break;

      case 4:
        threshCondition = "Moving window individually";
        int m = activeAlerts.getTimeWindow() / 60;
        int s = activeAlerts.getTimeWindow() % 60;
        if (m > 0){
          timeWindow = timeWindow + m + " Minute(s) ";
        }
        if (s > 0){
          timeWindow = timeWindow + s + " Second(s)" ;
        }
        break;
    }
    logger.trace("Vector Name : {}", activeAlerts.getVectorName());

    sb.append("<table style='margin-right:20px;background:#0a0a0a;padding:5px;' width='100%'><tr><td style='border: 1px solid #000;'><img width='200px;' src='http://www.vendor.example/images/logo/logo.png'/></td><td style='font-family: sans-serif;border: 1px solid #000; font-size:14px; color:#fff;'><b>").append(mailSubject).append("</b></td></tr></table>");
    sb.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='padding:2px;padding-right:2px;font-size:12px;' width='100%'>");

    // The IDC name comes from SetExMailProperty, not from the alert.
    sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>IDC </th><td style='font-size:12px; padding:4px;'>").append(SetExMailProperty.getIdcName()).append("</td></tr>");

    sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Rule Name </th> <td style='font-size:12px; padding:4px;'>").append(activeAlerts.getRuleName()).append("</td></tr>");
    if(activeAlerts.getRuleCategory() != 1)
      sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Rule Level </th> <td style='font-size:12px; padding:4px;'>").append(RuleUtility.getRuleLevel(activeAlerts.getLevel())).append("</td></tr>");

    // Called with the first alert, so this check and the rows below concern the same entry. A rule
    // without a description shows "-", as the alert generator sets it.
    if(arrActiveAlerts.get(0) == null || arrActiveAlerts.get(0).getRuleDesc() == null || !arrActiveAlerts.get(0).getRuleDesc().toLowerCase().equals("nf")){
      if(activeAlerts.getRuleCategory() != 1){
        // Newlines become </br> so that multi-line text keeps its line breaks in HTML. getAlertMsg
        // must return non-null text here, because replaceAll is called on it directly.
        sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Alert Message  </th><td style='font-size:12px; padding:4px;white-space: pre;'>").append(activeAlerts.getAlertMsg().replaceAll("\n", "</br>")).append("</td></tr>");
        sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Alert Description  </th><td style='font-size:12px; padding:4px;white-space: pre;'>").append(activeAlerts.getRuleDesc() == null ? "-" : activeAlerts.getRuleDesc().replaceAll("\n", "</br>")).append("</td></tr>");
      }
      else{
        sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Alert Message  </th><td style='font-size:12px; padding:4px;white-space: pre;'>").append(activeAlerts.getAlertMsg().replaceAll("\n", "</br>")).append("</td></tr>");
        sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Alert Description  </th><td style='font-size:12px; padding:4px;white-space: pre;'>").append(activeAlerts.getRuleDesc() == null ? "-" : activeAlerts.getRuleDesc().replaceAll("\n", "</br>")).append("</td></tr>");
      }
    }

    if(activeAlerts.getRuleCategory() != 1){
      // The recommendation is also used without a null check. Category 1 only swaps the background
      // colors of these two rows.
      sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Alert Recommendation  </th><td style='font-size:12px; padding:4px;white-space: pre;'>").append(activeAlerts.getRecommendation().replaceAll("\n", "</br>")).append("</td></tr>");
      sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Alert Time  </th><td style='font-size:12px; padding:4px;'>").append(getDate(activeAlerts.getCheckAlertStatusTime())).append("</td></tr>");
    }
    else{
      sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Alert Recommendation  </th><td style='font-size:12px; padding:4px;white-space: pre;'>").append(activeAlerts.getRecommendation().replaceAll("\n", "</br>")).append("</td></tr>");
      sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Alert Time  </th><td style='font-size:12px; padding:4px;'>").append(getDate(activeAlerts.getCheckAlertStatusTime())).append("</td></tr>");
    }

    // Custom alerts (rule id -2) stop after the alert time row. They show no data points, window,
    // range or threshold rows.
    if (activeAlerts.getRuleId() != -2)
    {
      if(activeAlerts.getRuleCategory() == 1){
      sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Number of data points used for prediction </th><td style='font-size:12px; padding:4px;'>").append( activeAlerts.getNumSamples()).append("</td></tr>");
      }
      else{
      sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Included Data Points  </th><td style='font-size:12px; padding:4px;'>").append( activeAlerts.getNumSamples()).append("</td></tr>");
      }

      if(activeAlerts.getRuleCategory() != 1)
        sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'> ").append(threshCondition).append("</th><td style='font-size:12px; padding:4px;'>").append(timeWindow).append("</td></tr>");

      // The range start is the alert check time minus the window less one sample interval, in
      // milliseconds. A 300 s window over 5 samples gives 300 - 300/5 = 240 s, so the range starts
      // 240000 ms before the check time. The integer division needs a non-zero sample count.
      sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Time Range </th><td style='font-size:12px; padding:4px;'> From ").append(getDate(activeAlerts.getCheckAlertStatusTime() - (activeAlerts.getTimeWindow() - (activeAlerts.getTimeWindow() / activeAlerts.getNumSamples())) * 1000)).append(" to ").append(getDate(activeAlerts.getCheckAlertStatusTime())).append("</td></tr>");

      if (activeAlerts.getLevel() == 0)
      {
        sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Condition Expression </th><td style='font-size:12px; padding:4px;'>").append(activeAlerts.getRuleExpression()).append("</td></tr>");

        sb.append("<tr style='background:#fdfdfd;'><th class='tHLeft' style='width:30%;'>Severity Level </th><td style='font-size:12px; padding:4px;'>").append(AlertUtility.getTierSeverityLevelStr(activeAlerts.getSeverityLevel())).append("</td></tr>");
        if(activeAlerts.getSeverityLevel() == 0 || activeAlerts.getSeverityLevel() == 1)
        {
          sb.append("<tr style='background:#ddeaf5;'><th class='tHLeft' style='width:30%;'>Thresholds </th><td></td></tr>");
          // A threshold that skipZeroDecimal returned as "NA" gets no row, so only the remaining
          // levels are listed under Thresholds.
          sb.append(getCriticalThreshold().equals("NA") ? "" : "<tr style='background:#fdfdfd; padding-left:30px;'><th style='font-size:12px; padding:4px; width:30%;'> Critical  </th><td style='font-size:12px; padding:4px;'>" + getCriticalThreshold() + "</td></tr>");
          sb.append(getMajorThreshold().equals("NA") ? "" : "<tr style='background:#ddeaf5; padding-left:30px;'><th style='font-size:12px; padding:4px; width:30%;'> Major </th><td style='font-size:12px; padding:4px;'>" + getMajorThreshold() + "</td></tr>");
          sb.append(getMinorThreshold().equals("NA") ? "" : "<tr style='background:#fdfdfd; padding-left:30px;'><th style='font-size:12px; padding:4px; width:30%;'> Minor </th><td style='font-size:12px; padding:4px;'>" + getMinorThreshold() + "</td></tr>");
        }
      }
    }
    // The trailing div stays open and is closed by the caller after the alert tables.
    sb.append("</table></td></tr></table>").append("<div>");
  }

  /**
   * Picks the alert with the highest severity, taking the first one on a tie, and builds a
   * plain-text message from the IDC name, severity word, alert value, tier or vector, and alert
   * message, cut to 160 characters. Returns null when there are no alerts, which makes sendMail
   * stop. Adds one ActionLoggerDTO, for the chosen alert only.
   */
  private String createTextOfSMS(ArrayList<ActionLoggerDTO> actionLoggers)
  {
    ActiveAlerts activeAlerts = null;
    int maxSeverityIndex = 0;
    byte maxSeverity = 0;
    String smsMsg = "";

    if (arrActiveAlerts == null || arrActiveAlerts.size() == 0)
    {
      logger.trace("arrActiveAlerts may be comming null or its size is 0");
      return null;
    }
    else
    {
      // Example: severities 1, 2, 3, 2 pick index 2 and stop scanning there. When every severity
      // is 0 the index stays 0, because only a strictly greater severity moves it.
      for (int i = 0; i < arrActiveAlerts.size(); i++)
      {
        activeAlerts = arrActiveAlerts.get(i);
        if (activeAlerts.getSeverity() > maxSeverity)
        {
          maxSeverity = activeAlerts.getSeverity();
          maxSeverityIndex = i;
        }
        if (maxSeverity == 3) // critical severity
          break;
      }

      activeAlerts = arrActiveAlerts.get(maxSeverityIndex);
      // Severity 1, 2 and 3 map to Minor, Major and Critical. Any other value prints as Normal.
      String severity = (activeAlerts.getSeverity() == 1 ? "Minor" : activeAlerts.getSeverity() == 2 ? "Major" : activeAlerts.getSeverity() == 3 ? "Critical" : "Normal");
      String vector = "";
      // A level 0 alert names its tier; any other level names its vector.
      if (activeAlerts.getLevel() == 0)
        vector = activeAlerts.getTier();
      else
        vector = activeAlerts.getVectorName();

      smsMsg = "IDC: " + SetExMailProperty.getIdcName() + "\nMsg: " + severity + "\nAlert_Value: " + skipZeroDecimal(activeAlerts.getAlertGenValue()) + "\n" + vector + "-" + activeAlerts.getAlertMsg();
      // SMS text is limited to 160 characters
      StringBuilder sb = new StringBuilder();
      // Copies characters up to index 159. A 200-character message keeps its first 160 characters,
      // and a shorter one is kept whole.
      for(int i = 0; i < smsMsg.length(); i++)
      {
        sb.append(smsMsg.toCharArray()[i]);
        if(i == 159)
          break;
      }
      logger.trace("smsTextToSend : {},", sb);
      ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO();
      actionLoggerDTO.fillActionLoggerDTOMultiCondition(activeAlerts, policyDTO, actionObj.getActionTypeList().get(0), activeAlerts.getVectorName());
      actionLoggers.add(actionLoggerDTO);
      return sb.toString();
    }

  }

  public AlertAction getActionObj()
  {
    return actionObj;
  }

  public void setActionObj(AlertAction actionObj)
  {
    this.actionObj = actionObj;
  }

  public PolicyDTO getAlertPolicy()
  {
    return policyDTO;
  }

  public void setAlertPolicy(PolicyDTO policyDTO)
  {
    this.policyDTO = policyDTO;
  }

  public LinkedHashMap<String, ArrayList<String>> getChartNameMap()
  {
    return chartNameMap;
  }

  /**
   * Replaces the default empty map. The map must be non-null when charting is on, because both the
   * body builder and sendMail iterate it.
   */
  public void setChartNameMap(LinkedHashMap<String, ArrayList<String>> chartNameMap)
  {
    this.chartNameMap = chartNameMap;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  /**
   * Formats a millisecond timestamp with pattern MM/dd/yy HH:mm:ss through ExecutionDateTime,
   * passing null as the third argument.
   */
  public String getDate(long time)
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(time, "MM/dd/yy HH:mm:ss", null);
  }

  @Override
  public String toString()
  {
    // Lists only the stored value fields. The alerts, the action, the recipients and the texts are
    // not included.
    return "AlertExMailInfo [value=" + value + ", ruleName=" + ruleName + ", alertMessage=" + alertMessage + ", severity=" + severity + ", includedDataPoints=" + includedDataPoints + ", timeRange=" + timeRange + ", alertTime=" + alertTime + ", criticalThreshold=" + criticalThreshold + ", majorThreshold=" + majorThreshold + ", minorThreshold=" + minorThreshold + ", groupName=" + groupName + ", graphName=" + graphName + ", vectorName=" + vectorName + ", metaData=" + metaData + ", alertType=" + alertType + ", tier=" + tier + ", server=" + server + ", instance=" + instance + "]";
  }

  /**
   * Console harness. It prompts for the action type, the authentication and security settings,
   * host, port, sender, password and receiver, then sends one custom alert by calling sendMail
   * directly, so the action logging in run() does not happen. The product type line is read and
   * ignored.
   */
  public static void main(String[] args)
  {
    Scanner sc = new Scanner(System.in);
    System.out.println("Enter Action Type. For mail enter 1 and for SMS enter 2");
    byte actionType = Byte.parseByte(sc.nextLine());
    System.out.println("Enter Product Type.");
    sc.nextLine();
    System.out.println("Enter 1 to enable authentication and 0 to disable authentication");
    int authenticate = Integer.parseInt(sc.nextLine());
    System.out.println("Enter 1 to enable Security and 0 to disable authentication");
    int security = Integer.parseInt(sc.nextLine());
    System.out.println("Enter 0 for TLS_IF_AVAIL, 1 for TLS and 2 for SSL");
    byte securityType = Byte.parseByte(sc.nextLine());
    System.out.println("Enter host name.");
    String hostName = sc.nextLine();
    System.out.println("Enter port name.");
    int port = Integer.parseInt(sc.nextLine());
    System.out.println("Enter senders mail id.");
    String sender = sc.nextLine();
    System.out.println("Enter senders mail password");
    String password = sc.nextLine();
    System.out.println("Enter receiver mail id.");
    String receiver = sc.nextLine();

    AlertExMailInfo mailInfo = new AlertExMailInfo(111, actionType);
    // Group and graph are set to empty strings; the body builders do not read these fields.
    mailInfo.setGroupName("");
    mailInfo.setGraphName("");

    ArrayList<ActiveAlerts> arr = new ArrayList<ActiveAlerts>();
    // With rule id -2 and no condition list, this alert takes the one-row custom table on
    // whichever outer branch its level and severity level select.
    ActiveAlerts activeAlerts = new ActiveAlerts();
    activeAlerts.setVectorName("");
    // A test alert comes from no rule: a custom alert (rule id -2) skips the rule's rows. The mail
    // body prints these texts; an alert without them shows "-" as the generator sets.
    activeAlerts.setRuleId(-2);
    activeAlerts.setAlertMsg("-");
    activeAlerts.setRuleDesc("-");
    activeAlerts.setRecommendation("-");

    arr.add(activeAlerts);

    mailInfo.setArrActiveAlerts(arr);
    // A test mail has no report, chart or policy: an action of the chosen type only.
    AlertAction testAction = new AlertAction();
    testAction.getActionTypeList().add(actionType);
    mailInfo.setActionObj(testAction);
    // The console answers are copied into an AlertSetting: the flags only switch authentication
    // and secure connection on, and the connection type, host, port, sender, password and receiver
    // are set as given.
    AlertSetting alertSetting = new AlertSetting();
    if (authenticate == 1)
      alertSetting.setAuthenticateOn(true);
    if (security == 1)
      alertSetting.setUseSecureCon(true);

    alertSetting.setUseSecureConType(securityType);
    alertSetting.setSMTPHost(hostName);
    alertSetting.setSMTPPort(port);
    alertSetting.setUserAuthenticate(sender);
    alertSetting.setPwdAuthenticate(password.toCharArray());
    alertSetting.setEmailTo(receiver);

    // Blank pre and post text are set because a mail send trims both fields, and blank values add
    // no text blocks.
    mailInfo.setMailSubject("Testing Mail");
    mailInfo.setPreText("");
    mailInfo.setPostText("");

    mailInfo.setSendToMail(receiver);

    // The settings are applied through SetExMailProperty before sendMail, which reads the session,
    // sender, host, port and password from it.
    SetExMailProperty ex = new SetExMailProperty();
    ex.setSmtpProperty(alertSetting);

    // Only success is printed. Failures are reported through the logger inside sendMail.
    boolean bool = mailInfo.sendMail(actionType, new ArrayList<ActionLoggerDTO>());
    if (bool)
    {
      System.out.println("Mail sent successfully.");
    }
  }

  /**
   * For one severity, writes a Tier and Alert Value table of every alert with that severity, with
   * its heading taken from the first matching alert. Nothing is written when no alert matches.
   * Each value is the first line of the alert value text parsed as a double, so a non-numeric line
   * throws and sendMail's catch turns the send into false.
   */
  public void createSevirityTableForServerLevel(StringBuilder sb, ArrayList<ActiveAlerts> arr, Byte severity)
  {
    int index = 0;
    StringBuilder sbVec = null;
    ActiveAlerts alert = null;

    for(int i = 0; i < arr.size(); i++)
    {
      alert = arr.get(i);
      if(alert.getSeverity() == severity.byteValue())
      {
        if(sbVec == null)
        {
          sbVec = new StringBuilder();
          sbVec.append("<div style='background:#0a0a0a; color:#fff;padding:4px;text-align: left;font-family: sans-serif; font-size:14px'> Severity : ").append(AlertUtility.getAlertSeverity(alert.getSeverity()));
          sbVec.append(" with condition expression ").append(alert.getRuleExpression()).append("</div>");
          sbVec.append("<table style='padding:2px;border:1px solid #928f8f;' width='100%'><tr><td><table style='font-size:12px;padding:2px;padding-right:2px' width='100%'><tr style='background:#365c8c; color:#fff; padding:6px;'>");
          sbVec.append("<td class='tDCenter'> Tier </td><td class='tDCenter'> Alert Value");

          // The value column is labelled (%) for severity level 0 and (no.) otherwise, judged from
          // the first matching alert only.
          if(alert.getSeverityLevel() == 0)
            sbVec.append("(%)");
          else
            sbVec.append("(no.)");

          sbVec.append("</td></tr>");
        }
        // Rows alternate colors: index 0, 2 and 4 get #ddeaf5, and 1, 3 and 5 get #fdfdfd.
        if(index != 0 && (index % 2) != 0)
          sbVec.append("<tr style='background:#fdfdfd; font-size:12px;'><td class='padding_4'>");
        else{
          sbVec.append("<tr style='background:#ddeaf5; font-size:12px;'><td class='padding_4'>");
        }

        // The value is printed as a parsed double, so text such as "85" appears as 85.0.
        sbVec.append(alert.getVectorName()).append("</td><td class='tDR8'>").append(Double.parseDouble(alert.getAlertGenValueStr().split("\n")[0].trim())).append("</td></tr>");
        index++;
      }
    }

    // Closes only the outer table. The caller appends the remaining closing tags after the
    // condition builders.
    if(sbVec != null)
      sb.append(sbVec).append("</table>");
  }


  /**
   * Builds the V2 body with the same grouping rules as createTextOfMail, using the CSS classes
   * from getStyles instead of inline styles. The differences: pre text goes into the header from
   * createMailCommonInfoV2, a repeated multi-condition reuses its outer table, each chart takes a
   * full-width row, and post text has its own wrapper. It adds one ActionLoggerDTO per alert and
   * one content id per chart image, the same as the legacy body.
   */
  private String createTextOfMailV2(ArrayList<String> contentIds, ArrayList<ActionLoggerDTO> actionLoggers, String mailSubject)
  {
    StringBuilder sb = new StringBuilder();
    // The stylesheet sits in the head, and the body opens a container div that the closing markup
    // at the end of a non-empty body closes.
    sb.append("<html><head><style>").append(getStyles()).append("</style></head><body style=\"background-color: #FAFAFA;\"><div class=\"container email-wrapper\">");

    if(arrActiveAlerts == null || arrActiveAlerts.size() == 0)
    {
      logger.trace("arrActiveAlerts may be comming null or its size is 0");
    }
    else
    {
      LinkedHashMap<Object, StringBuilder> multiConditionVectorMap = null;
      String rowColor = "#ddeaf5";
      LinkedHashMap<Byte, LinkedHashMap<Object, StringBuilder>> listSeverityVector = null;
      StringBuilder alertData = null;
      HashMap infoTypeMap = new HashMap();

      for(int i = 0; i < arrActiveAlerts.size(); i++)
      {
        ActiveAlerts activeAlerts = arrActiveAlerts.get(i);
        if(i == 0)
          createMailCommonInfoV2(sb, activeAlerts, mailSubject);
        String genValue = skipZeroDecimal(activeAlerts.getAlertGenValue());

        boolean isNoData = false;
        if(activeAlerts.getAlertGenValue() == -20.0)
        {
          genValue = "No Data";
          isNoData = true;
        }

        // The same split as the legacy body: level 0 alerts with a severity level other than 3
        // take the tier-keyed paths, and the rest go to the severity tables.
        if(activeAlerts.getLevel() == 0 && activeAlerts.getSeverityLevel() != 3)
        {
          // A custom alert with no conditions is written straight into sb as a one-row table,
          // styled with the V2 classes.
          if(activeAlerts.getRuleId() == -2 && activeAlerts.getConditionList() == null)
          {
            sb.append("<table class=\"table table-borderless headerless\" width='100%'><tr><td><table width='100%'><tr class=\"bold-font\">");
            sb.append(" <th class=\"first-child w-35\"> Indices </th><th class=\"nth-child\"> Alert Value </th><th class=\"nth-child\"> Severity </th></tr>");
            sb.append("<tr><td class='first-child w-35'>").append(activeAlerts.getVectorName()).append("</td><td class=\"nth-child TDR8\">").append(activeAlerts.getAlertGenValueStr());
            sb.append("</td><td class=\"nth-child TDR8\">").append(AlertUtility.getAlertSeverity(activeAlerts.getSeverity())).append("</td></tr>");
            sb.append("</table></table>");
          }
          else if(activeAlerts.getSeverityLevel() == 2)
          {
            if (multiConditionVectorMap == null)
              multiConditionVectorMap = new LinkedHashMap<Object, StringBuilder>(); // to store all alerts wrt multicondition

            // Each line of the alert value text is matched to the first condition whose name it
            // contains. Lines without a match are skipped.
            String[] arrAlertValueStr = activeAlerts.getAlertGenValueStr().split("\\n");
            int specificStatusIndex = 0;

            for (String valueStr : arrAlertValueStr)
            {
              boolean isConditionFound = false;
              // True only when this condition's builder is created now. A repeated condition adds
              // a new row holding a nested table instead of a second outer table.
              boolean isNewCondition = false;
              ConditionDTO conditionDTO = null;

              for (int j = 0; j < activeAlerts.getConditionList().size(); j++)
              {
                if (valueStr.contains(activeAlerts.getConditionList().get(j).getName()))
                {
                  conditionDTO = activeAlerts.getConditionList().get(j);
                  isConditionFound = true;
                  break;
                }
              }

              if (isConditionFound && conditionDTO != null)
              {
                boolean isAgainstBaseline = conditionDTO.getConditionType() == 2;
                boolean isComparisonOperator = RuleUtility.isBehaviorType(conditionDTO.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator());
                boolean isApplyLoadIndexBased = conditionDTO.getBaselineName().equals("Load Index Based Baseline");

                // The builder is stored under the condition id, so condition tables from several
                // alerts end up one after another in the same builder.
                StringBuilder conditionAlertData = multiConditionVectorMap.get(conditionDTO.getConditionId());
                if (conditionAlertData == null)
                {
                  isNewCondition = true;
                  conditionAlertData = new StringBuilder();
                }
                multiConditionVectorMap.put(conditionDTO.getConditionId(), conditionAlertData);
                conditionAlertData.append("<div class=\"title\">").append(AlertUtility.createConditionInfo(conditionDTO)).append("</div>");
                if (isNewCondition)
                  conditionAlertData.append("<table class=\"table table-borderless headerless\" width='100%'><tr><td><table width='100%'><tr class=\"bold-font\">");
                else
                  conditionAlertData.append("<tr><td><table width='100%'><tr class=\"bold-font\">");

                if (isAgainstBaseline)
                {
                  conditionAlertData.append("<th class=\"first-child w-35\"> Indices </th> <th class=\"nth-child\"> Threshold Indices Name </th>");
                }
                else
                {
                  conditionAlertData.append("<th class=\"first-child w-35\"> Indices </th>");
                }
                if (isComparisonOperator || isAgainstBaseline)
                {
                  conditionAlertData.append("<th class=\"nth-child\"> Condition Value </th> <th class=\"nth-child\"> Baseline Value </th>");
                  if (isApplyLoadIndexBased)
                    conditionAlertData.append("<th class=\"nth-child\"> Load Metric Value </th>");
                  conditionAlertData.append("</tr>");
                }
                else
                {
                  conditionAlertData.append("<th class=\"nth-child\"> Condition Value </th></tr>");
                }

                // The condition row passes nan status 0 to the color lookup, while each vector row
                // below passes its own status.
                String conditionRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), (byte) 0);

                conditionAlertData.append("<tr style=\"background:" + conditionRowColor + ";\"><td class=\"first-child w-35\">");

                if (isAgainstBaseline)
                {
                  conditionAlertData.append(activeAlerts.getTier()).append("</td><td class=\"nth-child TDR8\">").append("");
                }
                else
                {
                  conditionAlertData.append(activeAlerts.getTier());
                }

                // The same splitting as the legacy body: parts are separated by ';' and each keeps
                // the text after its first '-'. A part "cpu-85.5" shows as "85.5".
                String[] conditionValue = arrAlertValueStr[specificStatusIndex].split(";");

                if (conditionValue.length >= 1)
                {
                  if(conditionValue[0].contains("Always True"))
                    conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append("Always True");
                  else
                    conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(conditionValue[0].substring(conditionValue[0].indexOf('-') + 1));
                }
                // A missing second part still yields an empty baseline cell for comparison and
                // baseline conditions, which keeps the columns aligned.
                if (conditionValue.length >= 2)
                {
                  conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(conditionValue[1].substring(conditionValue[1].indexOf('-') + 1));
                }
                else if (isComparisonOperator || isAgainstBaseline)
                {
                  conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append("");
                }

                if (isApplyLoadIndexBased)
                {
                  conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append("");
                }

                conditionAlertData.append("</td></tr>");

                specificStatusIndex++;

                AlertUtility.updateInfoForDeletedData(conditionDTO, infoTypeMap, activeAlerts, conditionAlertData, isComparisonOperator, isApplyLoadIndexBased, isAgainstBaseline);

                // Vector rows come from the satisfied entries of the common vector map, and each
                // entry may expand into child rows from its per-vector map.
                if (conditionDTO.getConditionCommonVectorMap() != null && conditionDTO.getConditionCommonVectorMap().size() != 0)
                {
                  for (Map.Entry<String, ConditonCommonVectorData> entryCVD : conditionDTO.getConditionCommonVectorMap().entrySet())
                  {
                    ConditonCommonVectorData cvd = entryCVD.getValue();
                    if (cvd != null && cvd.isSatisfied())
                    {
                      String vectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cvd.getNanStatus());

                      conditionAlertData.append("<tr style=\"background:" + vectorRowColor + "\"><td class=\"first-child w-35\">");

                      if (isAgainstBaseline)
                        conditionAlertData.append(entryCVD.getKey()).append("</td><td class=\"nth-child TDR8\">").append("").append("</td><td class=\"nth-child TDR8\">");
                      else
                        conditionAlertData.append(entryCVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                      // Values are printed directly only when both the entry and its matching
                      // per-vector record are at nan status 0. Otherwise AlertUtility writes the
                      // cells, preferring the per-vector record's status.
                      if (cvd.getNanStatus() == 0 && (cvd.getPerVectorMap().get(entryCVD.getKey()) == null || cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus() == 0))
                      {
                        conditionAlertData.append(skipZeroDecimal(cvd.getCurrentValue()));
                        if (isComparisonOperator || isAgainstBaseline)
                        {
                          conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cvd.getPrevValue()));
                        }
                      }
                      else
                      {
                        if (cvd.getPerVectorMap().get(entryCVD.getKey()) != null)
                          AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), conditionAlertData, cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                        else
                          AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), conditionAlertData, cvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                      }

                      HashMap<String, ConditionPerVectorData> cpvdMap = cvd.getPerVectorMap();
                      if (cpvdMap != null)
                      {
                        int perVectorIndex = 0;
                        for (Map.Entry<String, ConditionPerVectorData> entryPVD : cpvdMap.entrySet())
                        {
                          ConditionPerVectorData cpvd = entryPVD.getValue();

                          // The matching record closes the parent row with its load cell. Other
                          // records become child rows, and the first of them closes the parent row
                          // before its own row.
                          if (cpvd != null && cpvd.isSatisfied())
                          {
                            if (entryPVD.getKey().equals(entryCVD.getKey()))
                            {
                              if (cpvd.getNanStatus() == 0)
                              {
                                if (!isAgainstBaseline && isApplyLoadIndexBased)
                                {
                                  conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getLoadValue())).append("</td></tr>");
                                }
                                else if (isApplyLoadIndexBased)
                                  conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                                else
                                  conditionAlertData.append("</td></tr>");
                              }
                              else
                                conditionAlertData.append("</td></tr>");

                              // Baseline threshold sub-rows follow the parent's own record at nan
                              // status 0, 2 or 6, and follow child records only at 0 or 2.
                              if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2 || cpvd.getNanStatus() == 6))
                              {
                                for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                                {
                                  String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());

                                  conditionAlertData.append("<tr style=\"background:" + thresholdRowColor + ";\"><td>").append("").append("</td><td class=\"nth-child\">").append(entryTPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");
                                  if (entryTPVD.getValue().getNanStatus() == 0)
                                  {
                                    conditionAlertData.append("").append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                    if (isApplyLoadIndexBased)
                                    {
                                      conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                    }
                                  }
                                  else
                                  {
                                    AlertUtility.updateIndicesInfoForNanData(0.0, conditionAlertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                  }
                                  conditionAlertData.append("</td></tr>");
                                }
                              }
                              conditionAlertData.append("</td></tr>");
                            }
                            else
                            {
                              // At perVectorIndex 0 the parent row is still open, so it is closed
                              // before the first child row starts.
                              if (perVectorIndex == 0)
                              {
                                if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                                  conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                                else
                                  conditionAlertData.append("</td></tr>");
                              }

                              String perVectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cpvd.getNanStatus());

                              conditionAlertData.append("<tr style='background:" + perVectorRowColor + ";'><td class=\"nth-child\">");

                              if (isAgainstBaseline)
                                conditionAlertData.append(entryPVD.getKey()).append("</td><td class=\"nth-child w-35 TDR8\">").append("").append("</td><td class=\"nth-child TDR8\">");
                              else
                                conditionAlertData.append(entryPVD.getKey()).append("</td><td class=\"nth-child w-35 TDR8\">");

                              if (cpvd.getNanStatus() == 0)
                              {
                                conditionAlertData.append(skipZeroDecimal(cpvd.getCurrentValue()));
                                if (isComparisonOperator || isAgainstBaseline)
                                {
                                  conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getPrevValue()));

                                  if (!isAgainstBaseline && isApplyLoadIndexBased)
                                  {
                                    conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getLoadValue()));
                                  }
                                  else if (isApplyLoadIndexBased)
                                    conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append("");
                                }
                              }
                              else
                              {
                                AlertUtility.updateIndicesInfoForNanData(cpvd.getCurrentValue(), conditionAlertData, cpvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, perVectorRowColor, isComparisonOperator);
                              }

                              if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2))
                              {
                                for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                                {
                                  String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());

                                  conditionAlertData.append("<tr style=\"background:" + thresholdRowColor + ";\"><td>").append("").append("</td><td style='padding: 4px;'>").append(entryTPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                                  if (entryTPVD.getValue().getNanStatus() == 0)
                                  {
                                    conditionAlertData.append("").append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                    if (isApplyLoadIndexBased)
                                    {
                                      conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                    }
                                  }
                                  else
                                  {
                                    AlertUtility.updateIndicesInfoForNanData(0.0, conditionAlertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                  }

                                  conditionAlertData.append("</td></tr>");
                                }
                              }
                              conditionAlertData.append("</td></tr>");
                              perVectorIndex++;
                            }
                          }
                        }
                      }
                      else
                      {
                        // With no per-vector map the parent row is closed here, with an empty load
                        // cell for clean load-index rows.
                        if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                        {
                          conditionAlertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                        }
                        else
                        {
                          conditionAlertData.append("</td></tr>");
                        }
                      }
                    }
                  }
                  // Closes the nested table for this matched line. The outer table is closed
                  // during assembly.
                  conditionAlertData.append("</table>");
                }
              }
            }
          }
          else if(activeAlerts.getConditionList() != null)
          {
            if(activeAlerts.getThreshType() == 4 && activeAlerts.getSeverity() != 0)
            {
              activeAlerts.getAlertGenValueStr().split("-")[0].trim();
            }

            // Null conditions are skipped. The three flags decide the columns, as in the legacy
            // builder.
            for (ConditionDTO conditionDTO : activeAlerts.getConditionList())
            {
              if(conditionDTO == null)
                continue;

              boolean isAgainstBaseline = (conditionDTO.getConditionType() == 2);
              boolean isComparisonOperator = (RuleUtility.isBehaviorType(conditionDTO.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()));
              boolean isApplyLoadIndexBased = conditionDTO.getBaselineName().equals("Load Index Based Baseline");

              if(listSeverityVector == null)
                listSeverityVector = new LinkedHashMap<Byte, LinkedHashMap<Object, StringBuilder>>();

              LinkedHashMap<Object, StringBuilder> listVector = null;

              // severity -2 groups the alerts having no data
              if(isNoData)
                listVector = listSeverityVector.get((byte) -2);
              else
                listVector = listSeverityVector.get(activeAlerts.getSeverity());
              if (listVector == null) {
                listVector = new LinkedHashMap<Object, StringBuilder>();

                if(isNoData)
                  listSeverityVector.put((byte) -2, listVector);
                else
                  listSeverityVector.put(activeAlerts.getSeverity(), listVector);
              }

              // A condition's builder is created once per severity bucket with its title and
              // column headers. Later alerts of the same severity and condition append rows to it.
              alertData = listVector.get(conditionDTO.getConditionId());
              if(alertData == null)
              {
                alertData = new StringBuilder();
                listVector.put(conditionDTO.getConditionId(), alertData);

                alertData.append("<div class=\"title\">").append(AlertUtility.createConditionInfo(conditionDTO)).append("</div>");

                if(isComparisonOperator || isAgainstBaseline)
                {
                  alertData.append("<table class=\"table table-borderless headerless\" width='100%'><tr class=\"bold-font\"><td><table width='100%'><tr class=\"bold-font\">");
                  if (isAgainstBaseline)
                    alertData.append("<th class=\"first-child w-35\"> Indices </th><th class=\"nth-child w-35\"> Threshold Indices Name </th><th class=\"nth-child\"> Condition Value </th><th class=\"nth-child\"> Baseline Value </th>");
                  else
                    alertData.append("<th class=\"first-child w-35\"> Indices </th><th class=\"nth-child\"> Condition Value </th><th class=\"nth-child\"> Baseline Value </th>");

                  if (isApplyLoadIndexBased)
                    alertData.append("<th class=\"nth-child\"> Load Metric Value </th>");
                }
                else
                {
                  alertData.append("<table class=\"table table-borderless headerless\" width='100%'><tr class=\"bold-font\"><td><table width='100%'><tr class=\"bold-font\">");
                  alertData.append("<th class=\"first-child w-35\"> Indices </th><th class=\"nth-child\"> Condition Value </th>");
                }
                alertData.append("</tr>");
              }

              AlertUtility.updateInfoForDeletedData(conditionDTO, infoTypeMap, activeAlerts, alertData, isComparisonOperator, isApplyLoadIndexBased, isAgainstBaseline);

              if (conditionDTO.getConditionCommonVectorMap() != null && conditionDTO.getConditionCommonVectorMap().size() != 0)
              {
                for(Map.Entry<String, ConditonCommonVectorData> entryCVD : conditionDTO.getConditionCommonVectorMap().entrySet())
                {
                  String tierKey = entryCVD.getKey();

                  int foundState = 0;
                  // Tier matching includes the '>' separator: tier T1 matches T1 and T1>S1 but not
                  // T10>S1.
                  if (!tierKey.startsWith(activeAlerts.getTier() + ">") && !tierKey.equals(activeAlerts.getTier()))
                  {
                    if (foundState == 1)
                      foundState = 2;
                  }
                  else
                  {
                    ConditonCommonVectorData cvd = entryCVD.getValue();
                    // A null or unsatisfied entry produces no row.
                    if (cvd == null || !cvd.isSatisfied())
                      continue;

                    String vectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cvd.getNanStatus());
                    alertData.append("<tr style=\"background:" + vectorRowColor + ";\"><td>");
                    if (isAgainstBaseline)
                      alertData.append(entryCVD.getKey()).append("</td><td class=\"nth-child TDR8\">").append("").append("</td><td class=\"nth-child TDR8\">");
                    else
                      alertData.append(entryCVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                    // A clean entry prints its current value, plus the previous value for
                    // comparison and baseline conditions. Otherwise the cells come from
                    // AlertUtility.updateIndicesInfoForNanData.
                    if (cvd.getNanStatus() == 0 && (cvd.getPerVectorMap().get(entryCVD.getKey()) == null || cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus() == 0))
                    {
                      if (!isComparisonOperator && !isAgainstBaseline) //normal and spec condition
                        alertData.append(skipZeroDecimal(cvd.getCurrentValue()));
                      else
                        alertData.append(skipZeroDecimal(cvd.getCurrentValue())).append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cvd.getPrevValue()));
                    }
                    else
                    {
                      if (cvd.getPerVectorMap().get(entryCVD.getKey()) != null)
                        AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getPerVectorMap().get(entryCVD.getKey()).getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                      else
                        AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, vectorRowColor, isComparisonOperator);
                    }

                    HashMap<String, ConditionPerVectorData> perVectorMap = cvd.getPerVectorMap();
                    if (perVectorMap != null)
                    {
                      int perVectorIndex = 0;
                      for (Map.Entry<String, ConditionPerVectorData> entryPVD : perVectorMap.entrySet())
                      {
                        ConditionPerVectorData cpvd = entryPVD.getValue();
                        if (cpvd != null && cpvd.isSatisfied())
                        {
                          if (entryPVD.getKey().equals(entryCVD.getKey()))
                          {
                            if (cpvd.getNanStatus() == 0)
                            {
                              if (!isAgainstBaseline && isApplyLoadIndexBased)
                                alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getLoadValue())).append("</td></tr>");
                              else if (isApplyLoadIndexBased)
                                alertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                              else
                                alertData.append("</td></tr>");
                            }
                            else
                              alertData.append("</td></tr>");

                            if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2 || cpvd.getNanStatus() == 6))
                            {
                              for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                              {
                                String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());
                                alertData.append("<tr style=\"background:" + thresholdRowColor + ";\"><td>").append("").append("</td><td class=\"first-child w-35\">").append(entryTPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                                if (entryTPVD.getValue().getNanStatus() == 0)
                                {
                                  alertData.append("").append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                  if (isApplyLoadIndexBased)
                                  {
                                    alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                  }
                                }
                                else
                                {
                                  AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                }

                                alertData.append("</td></tr>");
                              }
                            }
                          }
                          else
                          {
                            if (perVectorIndex == 0)
                            {
                              if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                                alertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                              else
                                alertData.append("</td></tr>");
                            }

                            String perVectorRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cpvd.getNanStatus());

                            alertData.append("<tr style=\"background:" + perVectorRowColor + ";\"><td>");

                            if (isAgainstBaseline)
                              alertData.append(entryPVD.getKey()).append("</td><td class=\"nth-child TDR8\">").append("").append("</td><td class=\"nth-child TDR8\">");
                            else
                              alertData.append(entryPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                            // A child row of a non-comparison baseline condition shows only the
                            // current value. Every other combination shows current and previous
                            // values, and non-baseline load-index conditions also show the load
                            // value.
                            if (cpvd.getNanStatus() == 0)
                            {
                              if (!isComparisonOperator && isAgainstBaseline)
                                alertData.append(skipZeroDecimal(cpvd.getCurrentValue()));
                              else
                              {
                                alertData.append(skipZeroDecimal(cpvd.getCurrentValue())).append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getPrevValue()));

                                if (!isAgainstBaseline && isApplyLoadIndexBased)
                                  alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getLoadValue()));
                                else if (isApplyLoadIndexBased)
                                  alertData.append("</td><td class=\"nth-child TDR8\">").append("");
                              }
                            }
                            else
                            {
                              AlertUtility.updateIndicesInfoForNanData(cpvd.getCurrentValue(), alertData, cpvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, perVectorRowColor, isComparisonOperator);
                            }

                            if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2))
                            {
                              for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                              {
                                String thresholdRowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());

                                alertData.append("<tr style=\"background:" + thresholdRowColor + ";\"><td>").append("").append("</td><td>").append(entryTPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                                if (entryTPVD.getValue().getNanStatus() == 0)
                                {
                                  alertData.append("").append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                  if (isApplyLoadIndexBased)
                                  {
                                    alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                  }
                                }
                                else
                                {
                                  AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, thresholdRowColor, isComparisonOperator);
                                }
                                alertData.append("</td></tr>");
                              }
                            }
                            alertData.append("</td></tr>");
                            perVectorIndex++;
                          }
                        }
                      }
                    }
                    else
                    {
                      if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                        alertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                      else
                        alertData.append("</td></tr>");
                    }
                    foundState = 1;
                  }

                  if (foundState == 2)
                    break;
                }
              }
            }
          }
        }
        else if (activeAlerts.getRuleId() == -2 && activeAlerts.getConditionList() == null)
        {
          sb.append("<table class=\"table table-borderless headerless\" width='100%'><tr><td><table width='100%'><tr class=\"bold-font\">");
          sb.append(" <th class=\"first-child w-35\"> Indices </th><th class=\"nth-child\"> Alert Value </th><th class=\"nth-child\"> Severity </th></tr>");
          sb.append("<tr><td class=\"first-child w-35\">").append(activeAlerts.getVectorName()).append("</td><td class=\"nth-child TDR8\">").append(activeAlerts.getAlertGenValueStr());
          sb.append("</td><td class=\"nth-child TDR8\">").append(AlertUtility.getAlertSeverity(activeAlerts.getSeverity())).append("</td></tr>");
          sb.append("</table></table>");
        }
        else
        {
          if (listSeverityVector == null)
            listSeverityVector = new LinkedHashMap<Byte, LinkedHashMap<Object, StringBuilder>>();

          LinkedHashMap<Object, StringBuilder> listVector = null;

          if(isNoData)
            listVector = listSeverityVector.get((byte) -2);
          else
            listVector = listSeverityVector.get(activeAlerts.getSeverity());

          StringBuilder listVecStr = null;
          // A heading is built only when this alert creates the bucket, or is the first no-data
          // alert in a bucket created by a tier-path alert.
          if(listVector == null || (isNoData && listVector.get(-2) == null))
          {
            if(listVector == null)
              listVector = new LinkedHashMap<Object, StringBuilder>();

            if(isNoData)
              listSeverityVector.put((byte) -2, listVector);
            else
              listSeverityVector.put(activeAlerts.getSeverity(), listVector);

            listVecStr = new StringBuilder();

            listVecStr.append("<div class=\"title\"> Severity : ").append(AlertUtility.getAlertSeverity(activeAlerts.getSeverity()));

            if(isNoData)
            {
              listVecStr.append(" Alerts generated with alert value ").append(genValue).append("</div>");
              listVecStr.append("<table class=\"table table-borderless headerless\" width='100%'><tr><td><table width='100%'><tr class=\"bold-font\">");
              listVecStr.append("<th class=\"first-child w-35\"> Indices </th></tr>");
            }
            else
              listVecStr.append(" with condition expression ").append(activeAlerts.getRuleExpression()).append("</div>");
          }
          // No-data alerts share the builder stored under the boxed key -2. The alert that creates
          // it writes the heading, and every alert adds a row with its vector name.
          if(isNoData)
          {
            alertData = listVector.get(-2);
            if (alertData == null)
            {
              alertData = new StringBuilder();
              listVector.put(-2, alertData);
              alertData.append(listVecStr.toString());
            }
            alertData.append("<tr style=\"background:" + rowColor + ";\"><td>").append(activeAlerts.getVectorName()).append("</td></tr>");
          }
          else
          {
            // Makes sure the heading and the outer table opener go only into the first new
            // condition builder of this alert.
            boolean isFirstTime = false;
            for (ConditionDTO conditionDTO : activeAlerts.getConditionList())
            {
              alertData = listVector.get(conditionDTO.getConditionId());

              boolean isComparisonOperator = false;
              boolean isAgainstBaseline = false;
              boolean isApplyLoadIndexBased = false;

              // Prediction rules (category 1) keep every flag false and therefore use the
              // two-column layout.
              if(activeAlerts.getRuleCategory() != 1)
              {
                isAgainstBaseline = (conditionDTO.getConditionType() == 2);
                isComparisonOperator = (RuleUtility.isBehaviorType(conditionDTO.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()));
                isApplyLoadIndexBased = conditionDTO.getBaselineName().equals("Load Index Based Baseline");
              }

              if (alertData == null)
              {
                alertData = new StringBuilder();
                listVector.put(conditionDTO.getConditionId(), alertData);
                if(listVecStr != null && !isFirstTime)
                {
                  alertData.append(listVecStr.toString());
                  alertData.append("<table class=\"table table-borderless headerless\" width='100%'><tr><td>");
                  isFirstTime = true;
                }

                // Two-column layout for plain and prediction conditions. Category 1 builds its
                // title through AlertUtility.createPredRuleConInfo and labels its value column
                // Prediction.
                if(!isComparisonOperator && !isAgainstBaseline)
                {
                  if (activeAlerts.getRuleCategory() == 1)
                  {
                    StringBuilder predictionDesc = new StringBuilder("");
                    alertData.append("<table width='100%'><tr> <td colspan = \"2\" class=\"title\">").append(AlertUtility.createPredRuleConInfo(predictionDesc, conditionDTO.getGroupInfo().getName(), conditionDTO.getGraphInfo().getName(), conditionDTO.getDataType(), conditionDTO.getThreshold(), activeAlerts.getThresholdValue()));
                  }
                  else
                  {
                    alertData.append("<table width='100%'><tr> <td colspan = \"2\" class=\"title\">").append(AlertUtility.createConditionInfo(conditionDTO));
                  }

                  if (activeAlerts.getSpecialCase() == 0)
                    alertData.append("(Special case)");

                  alertData.append("</td></tr><tr class=\"title\">");

                  if (activeAlerts.getRuleCategory() == 1)
                  {
                    alertData.append("<th class=\"first-child w-35\"> Indices </th> <th class=\"nth-child\"> Prediction </th>");
                  }
                  else
                  {
                    alertData.append("<th class=\"first-child w-35\"> Indices </th> <th class=\"nth-child\"> Condition Value </th>");
                  }
                }
                else
                {
                  // colspan for the title row: 3 columns, plus 1 for either the threshold name or
                  // the load metric column, plus 2 for both. A baseline load-index condition spans
                  // 5.
                  int interCol = 3;
                  if (isAgainstBaseline && isApplyLoadIndexBased)
                  {
                    interCol = 3 + 2;
                  }
                  else if ((!isAgainstBaseline && isApplyLoadIndexBased) || (isAgainstBaseline && !isApplyLoadIndexBased))
                  {
                    interCol = 3 + 1;
                  }
                  alertData.append("<table class=\"table table-borderless headerless\" width='100%'><tr class=\"bold-font\"> <td colspan = \"").append(interCol).append("\" class=\"title\">").append(AlertUtility.createConditionInfo(conditionDTO));

                  if (activeAlerts.getSpecialCase() == 0)
                    alertData.append("(Special case)");

                  alertData.append("</td></tr><tr class=\"bold-font\"> <th class=\"first-child w-35\"> Indices </th>");
                  if (isAgainstBaseline)
                    alertData.append("<th class=\"nth-child\"> Threshold Indices Name </th>");
                  alertData.append(" <th class=\"nth-child\"> Condition Value </th> <th class=\"nth-child\"> Baseline Value </th>");
                  if (isApplyLoadIndexBased)
                    alertData.append("<th class=\"nth-child\"> Load Metric Value </th>");
                }
                alertData.append("</tr>");
              }

              AlertUtility.updateInfoForDeletedData(conditionDTO, infoTypeMap, activeAlerts, alertData, isComparisonOperator, isApplyLoadIndexBased, isAgainstBaseline);

              if (conditionDTO.getConditionCommonVectorMap() != null && conditionDTO.getConditionCommonVectorMap().size() != 0)
              {
                Map.Entry<String, ConditonCommonVectorData> entryCVD = null;
                String vectorName = null;
                ConditonCommonVectorData cvd = null;
                // A special case value other than 0 looks up the alert's own vector. A value of 0
                // takes the first entry of the map, and its key becomes the row label.
                if(activeAlerts.getSpecialCase() != 0)
                {
                  vectorName = activeAlerts.getVectorName();
                  cvd = conditionDTO.getConditionCommonVectorMap().get(vectorName);
                }
                else
                {
                  entryCVD = conditionDTO.getConditionCommonVectorMap().entrySet().iterator().next();
                  vectorName = entryCVD.getKey();
                  cvd = entryCVD.getValue();
                }

                if (cvd != null && cvd.isSatisfied())
                {
                  // rowColor is reassigned here, and any later no-data row in this body uses that
                  // value.
                  rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cvd.getNanStatus());
                  alertData.append("<tr style=\"background:" + rowColor + " ;\"><td class=\"first-child w-35\">");

                  if(isAgainstBaseline)
                    alertData.append(vectorName).append("</td><td class=\"nth-child TDR8\">").append("").append("</td><td class=\"nth-child TDR8\">");
                  else
                    alertData.append(vectorName).append("</td><td class=\"nth-child TDR8\">");

                  // A clean row prints the value directly. Prediction rules read the current value
                  // as minutes until the threshold, e.g. threshold 90 and value 15 print
                  // "Predicted value 90 can reach after 15 Minute(s)".
                  if (cvd.getNanStatus() == 0 && (cvd.getPerVectorMap().get(vectorName) == null || cvd.getPerVectorMap().get(vectorName).getNanStatus() == 0))
                  {
                    if ((!isComparisonOperator && !isAgainstBaseline)) //prediction condition, normal and spec condition
                    {
                      if (activeAlerts.getRuleCategory() == 1)
                      {
                        alertData.append("Predicted value ").append(conditionDTO.getThreshold());
                        alertData.append(" can reach after ").append(skipZeroDecimal(cvd.getCurrentValue())).append(" Minute(s)");
                      }
                      else
                      {
                        alertData.append(skipZeroDecimal(cvd.getCurrentValue()));
                      }
                    }
                    else
                      alertData.append(skipZeroDecimal(cvd.getCurrentValue())).append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cvd.getPrevValue()));
                  }
                  else
                  {
                    if (cvd.getPerVectorMap().get(vectorName) != null)
                      AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getPerVectorMap().get(vectorName).getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                    else
                      AlertUtility.updateIndicesInfoForNanData(cvd.getCurrentValue(), alertData, cvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                  }

                  HashMap<String, ConditionPerVectorData> perVectorMap = cvd.getPerVectorMap();
                  if (perVectorMap != null)
                  {
                    int perVectorIndex = 0;
                    for (Map.Entry<String, ConditionPerVectorData> entryPVD : perVectorMap.entrySet())
                    {
                      ConditionPerVectorData cpvd = entryPVD.getValue();
                      if (cpvd != null && cpvd.isSatisfied())
                      {
                        // The shown vector's own record closes its row with a load cell for
                        // load-index conditions. Other records become child rows.
                        if (vectorName.equals(entryPVD.getKey()))
                        {
                          if (cpvd.getNanStatus() == 0)
                          {
                            if (!isAgainstBaseline && isApplyLoadIndexBased)
                              alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getLoadValue())).append("</td></tr>");
                            else if (isApplyLoadIndexBased)
                              alertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                            else
                              alertData.append("</td></tr>");
                          }
                          else
                            alertData.append("</td></tr>");

                          if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2 || cpvd.getNanStatus() == 6))
                          {
                            for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                            {
                              rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());
                              alertData.append("<tr style=\"background:" + rowColor + ";\"><td>").append("").append("</td><td class=\"nth-child\">").append(entryTPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");
                              if (entryTPVD.getValue().getNanStatus() == 0)
                              {
                                alertData.append("").append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                if (isApplyLoadIndexBased)
                                {
                                  alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                }
                              }
                              else
                              {
                                AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                              }
                              alertData.append("</td></tr>");
                            }
                          }
                        }
                        else
                        {
                          // The first child row closes the still-open parent row before writing
                          // its own cells.
                          if (perVectorIndex == 0)
                          {
                            if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                              alertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                            else
                              alertData.append("</td></tr>");
                          }

                          rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), cpvd.getNanStatus());

                          alertData.append("<tr style=\"background:" + rowColor + " ;\"><td class=\"first-child w-30\">");

                          if (isAgainstBaseline)
                            alertData.append(entryPVD.getKey()).append("</td><td class=\"nth-child\">").append("").append("</td><td class=\"nth-child TDR8\">");
                          else
                            alertData.append(entryPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                          if (cpvd.getNanStatus() == 0)
                          {
                            if (!isComparisonOperator && !isAgainstBaseline)
                              alertData.append(skipZeroDecimal(cpvd.getCurrentValue()));
                            else
                            {
                              alertData.append(skipZeroDecimal(cpvd.getCurrentValue())).append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getPrevValue()));

                              if (!isAgainstBaseline && isApplyLoadIndexBased)
                                alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(cpvd.getLoadValue()));
                              else if (isApplyLoadIndexBased)
                                alertData.append("</td><td class=\"nth-child TDR8\">").append("");
                            }
                          }
                          else
                          {
                            AlertUtility.updateIndicesInfoForNanData(cpvd.getCurrentValue(), alertData, cpvd.getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                          }

                          if (isAgainstBaseline && (cpvd.getNanStatus() == 0 || cpvd.getNanStatus() == 2))
                          {
                            for (Map.Entry<String, ConditionThresholdPerVectorData> entryTPVD : cpvd.getThresholdPerVectorMap().entrySet())
                            {
                              rowColor = AlertUtility.getRowColor(infoTypeMap, activeAlerts.getSeverity(), conditionDTO.getConditionId(), entryTPVD.getValue().getNanStatus());
                              alertData.append("<tr style=\"background:" + rowColor + ";\"><td>").append("").append("</td><td class=\"nth-child\">").append(entryTPVD.getKey()).append("</td><td class=\"nth-child TDR8\">");

                              if (entryTPVD.getValue().getNanStatus() == 0)
                              {
                                alertData.append("").append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getCurrentValue()));
                                if (isApplyLoadIndexBased)
                                {
                                  alertData.append("</td><td class=\"nth-child TDR8\">").append(skipZeroDecimal(entryTPVD.getValue().getLoadValue()));
                                }
                              }
                              else
                              {
                                AlertUtility.updateIndicesInfoForNanData(0.0, alertData, entryTPVD.getValue().getNanStatus(), isApplyLoadIndexBased, isAgainstBaseline, rowColor, isComparisonOperator);
                              }
                              alertData.append("</td></tr>");
                            }
                          }
                          alertData.append("</td></tr>");
                          perVectorIndex++;
                        }
                      }
                    }
                  }
                  else
                  {
                    if (cvd.getNanStatus() == 0 && isApplyLoadIndexBased)
                      alertData.append("</td><td class=\"nth-child TDR8\">").append("").append("</td></tr>");
                    else
                      alertData.append("</td></tr>");
                  }
                }
              }
            }
          }
        }
        // One ActionLoggerDTO per alert, typed with the first entry of actionObj's action type
        // list.
        ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO();
        actionLoggerDTO.fillActionLoggerDTOMultiCondition(activeAlerts, policyDTO, actionObj.getActionTypeList().get(0), activeAlerts.getVectorName());
        actionLoggers.add(actionLoggerDTO);
      }

      // Multi-condition tables, when present, replace the severity buckets in the output.
      // Otherwise buckets are written in creation order.
      if (multiConditionVectorMap == null)
      {
        if (listSeverityVector != null)
        {
          for (Map.Entry<Byte, LinkedHashMap<Object, StringBuilder>> entry : listSeverityVector.entrySet())
          {
            // When the first alert is level 0 with severity level 0 or 1, a per-severity tier
            // table precedes each bucket, and each builder gets three closing tags. Otherwise each
            // builder gets one.
            if(arrActiveAlerts.get(0).getLevel() == 0 && (arrActiveAlerts.get(0).getSeverityLevel() == 0 || arrActiveAlerts.get(0).getSeverityLevel() == 1))
            {
              createSevirityTableForServerLevelV2(sb, arrActiveAlerts, entry.getKey());
              for (Map.Entry<Object, StringBuilder> entryListVector : entry.getValue().entrySet())
              {
                sb.append(entryListVector.getValue()).append("</table></td></tr></table>");
              }
            }
            else
            {
              for (Map.Entry<Object, StringBuilder> entryListVector : entry.getValue().entrySet())
              {
                sb.append(entryListVector.getValue()).append("</table>");
              }
            }
            sb.append("</td></tr></table>");
          }
        }
      }
      else
      {
        // Each multi-condition builder is closed once here. Its nested tables were already closed
        // as each line was written.
        for (Map.Entry<Object, StringBuilder> entry : multiConditionVectorMap.entrySet())
        {
          sb.append(entry.getValue()).append("</td></tr></table>");
        }
      }

      // Closes the data-table div that createMailCommonInfoV2 left open.
      sb.append("</div><br>");

      // When charting is on, a title states the applied chart settings, then each section lists
      // its images.
      if(actionObj.getActionChartConfig() != null && actionObj.getActionChartConfig().isChartConfigOn())
      {
        sb.append("<div class=\"data-table\"><div class=\"title\">Applied chart configuration - ");
        sb.append("Max charts: " + actionObj.getActionChartConfig().getMaxNumOfChart());

        if(actionObj.getActionChartConfig().isPatternMatching())
        {
          sb.append(", Catalogue used: " + actionObj.getActionChartConfig().getCatalogueName());
          sb.append(", Threshold: " + actionObj.getActionChartConfig().getThrasholds());
          if(actionObj.getActionChartConfig().isInverse())
            sb.append(" with inverse match");
          else
            sb.append(" without inverse match");
        }
        sb.append("</div><div>");
        for(Map.Entry<String, ArrayList<String>> entry : chartNameMap.entrySet())
        {
          if(entry.getValue() == null)
          {
            // A section with a null chart list shows only its title, with no images and no content
            // id.
            sb.append("<div class=\"title\">" + entry.getKey() + "</div>");
            continue;
          }
          else
            sb.append("<div class=\"title\">" + entry.getKey() + "</div>");

          // One image per row at full width. Each adds a content id in the order sendMail uses to
          // attach the files.
          for(int i = 0; i < entry.getValue().size(); i++)
          {
            sb.append("<div style='display:flex;width:100%'>");
            String cId = getContentId();
            contentIds.add(cId);
            sb.append("<img src= cid:" + cId + " height=" + 200 + " width=" + 100 + "% border=1px solid #4285f4 style=margin:1px>");
            sb.append("</div>");
          }
        }
        sb.append("</div><br>");
      }
      // A rule description equal to nf, compared in lower case, shows the alert message here
      // instead of in the header rows.
      if(arrActiveAlerts.get(0) != null && arrActiveAlerts.get(0).getRuleDesc() != null && arrActiveAlerts.get(0).getRuleDesc().toLowerCase().equals("nf"))
        sb.append("<div style=\"padding:6px;border: 1px solid #000;\">").append(arrActiveAlerts.get(0).getAlertMsg().replaceAll("\n", "</br>")).append("</div>");

      // The report link comes from AlertUtility.getReportLink and appears only when a report
      // exists and reporting is on.
      if(reportName != null && actionObj.getReportConfig().isReportOn())
      {
        String reportURL = AlertUtility.getReportLink(arrActiveAlerts, actionObj, getReportName());
        sb.append("<div class=\"data-table\"><div class=\"container email-wrapper\"><div class=\"title\">Report URL</div><div>").append("<a href=\"").append(reportURL).append("\" style=\"word-break: break-all;\">").append(reportURL).append("</a>");
        sb.append("</div>");
      }

      // Non-blank post text is placed in a titled data-table block.
      if(postText.trim().length() > 0)
      {
        sb.append("<div class=\"data-table\"><div class=\"title\">").append(postText);
        sb.append("</div></div></div>");
      }
      sb.append("</div></div></body></html>");
    }
    return sb.toString();
  }

  /**
   * CSS for the V2 layout. It covers the centered container, title bars, borderless rounded table
   * cells, corner trimming through first-child and nth-child, the width helpers w-35 and w-30,
   * threshold legend boxes color-1 to color-3, TDR8 right alignment and a narrow-screen logo rule.
   * The second .heading h1 rule comes later in the sheet, so its 1rem font size wins over the
   * first one.
   */
  public String getStyles()
  {
    return "body {\r\n" +
            "            font-family: sans-serif;\r\n" +
            "            font-size: 14px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .container {\r\n" +
            "            max-width: 700px;\r\n" +
            "            padding-right: 15px;\r\n" +
            "            padding-left: 15px;\r\n" +
            "            margin-right: auto;\r\n" +
            "            margin-left: auto;\r\n" +
            "            background-color: #fff;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .email-wrapper .header {\r\n" +
            "            border-bottom: 1px solid #89B0D3;\r\n" +
            "            padding: 15px 0px 8px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .email-wrapper .header .logo {\r\n" +
            "            width: 125px;\r\n" +
            "\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .logo img {\r\n" +
            "            width: 100%;\r\n" +
            "            vertical-align: middle;\r\n" +
            "            border-style: none;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .heading h1 {\r\n" +
            "            font-weight: 500;\r\n" +
            "            line-height: 1.2;\r\n" +
            "            font-size: 1.5rem;\r\n" +
            "            text-align: center;\r\n" +
            "            color: #1D5290;\r\n" +
            "            letter-spacing: 0.4px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .data-table .table {\r\n" +
            "            width: 100%;\r\n" +
            "            margin-bottom: 1rem;\r\n" +
            "            color: #5C5C5C;\r\n" +
            "            border-collapse: separate;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .data-table .title {\r\n" +
            "            background-color: #327ABA;\r\n" +
            "            color: #fff;\r\n" +
            "            text-align: center;\r\n" +
            "            border-radius: unset;\r\n" +
            "            border-top-left-radius: 5px;\r\n" +
            "            border-top-right-radius: 5px !important;\r\n" +
            "            padding: .75rem;\r\n" +
            "            margin: 3px;\r\n" +
            "            font-weight: 500;\r\n" +
            "            word-break: break-all;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .table-borderless th,\r\n" +
            "        .table-borderless thead th {\r\n" +
            "            border: 0;\r\n" +
            "            border-radius: 5px;\r\n" +
            "            padding: .75rem;\r\n" +
            "            color: #333333;\r\n" +
            "            background-color: #B0CBE5;\r\n" +
            "            word-break: break-all;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .table-borderless td {\r\n" +
            "            border: 0;\r\n" +
            "            padding: 0.40rem 1.5rem;\r\n" +
            "            vertical-align: middle;\r\n" +
            "            background-color: #FAFAFA;\r\n" +
            "            border-radius: 5px;\r\n" +
            "            word-break: break-all;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .table-borderless img {\r\n" +
            "            width: 100%;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .chart-table td {\r\n" +
            "            padding: 5px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .bold-font {\r\n" +
            "            font-weight: 600;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .first-child {\r\n" +
            "            border-top-right-radius: 0px;\r\n" +
            "            border-bottom-right-radius: 0px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .nth-child {\r\n" +
            "            border-top-left-radius: 0px;\r\n" +
            "            border-bottom-left-radius: 0px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .w-35 {\r\n" +
            "            width: 35%;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .w-30 {\r\n" +
            "            width: 30%;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-box-container {\r\n" +
            "            display: inline-block;\r\n" +
            "            vertical-align: middle;\r\n" +
            "        }\r\n" +
            "        \r\n" +
            "        .color-box-container div {\r\n" +
            "            display: inline-block;\r\n" +
            "            vertical-align: middle;\r\n" +
            "            margin: 5px 0;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-box {\r\n" +
            "            width: 20px;\r\n" +
            "            height: 20px;\r\n" +
            "            border-radius: 3px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-box-text {\r\n" +
            "            vertical-align: middle;\r\n" +
            "            padding-right: 12px;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-1 {\r\n" +
            "            background-color: #b60308;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-2 {\r\n" +
            "            background-color: #f45327;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-3 {\r\n" +
            "            background-color: #febc35;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-4 {\r\n" +
            "            background-color: #FFDBDB;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        .color-5 {\r\n" +
            "            background-color: #7B7B7B;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "         .TDR8 {\r\n" +
            "          text-align: right;\r\n" +
            "      }\r\n" +
            "\r\n" +
            "         .heading h1 {\r\n" +
            "            font-size: 1rem;\r\n" +
            "        }\r\n" +
            "\r\n" +
            "        @media (max-width: 720px) {\r\n" +
            "            .logo {\r\n" +
            "                margin: auto;\r\n" +
            "            }\r\n" +
            "        }";
  }

  /**
   * V2 form of the per-severity tier table. The parity test is kept, but both branches write the
   * same row, so row appearance comes from the stylesheet alone. Values are parsed with
   * Double.parseDouble, so a non-numeric first line throws.
   */
  public void createSevirityTableForServerLevelV2(StringBuilder sb, ArrayList<ActiveAlerts> arr, Byte severity)
  {
    int index = 0;
    StringBuilder sbVec = null;
    ActiveAlerts alert = null;

    for(int i = 0; i < arr.size(); i++)
    {
      alert = arr.get(i);
      if(alert.getSeverity() == severity.byteValue())
      {
        if(sbVec == null)
        {
          sbVec = new StringBuilder();
          sbVec.append("<div class=\"title\"> Severity : ").append(AlertUtility.getAlertSeverity(alert.getSeverity()));
          sbVec.append(" with condition expression ").append(alert.getRuleExpression()).append("</div>");
          sbVec.append("<table class=\"table table-borderless headerless\" width='100%'><tr><td><table width='100%'><tr>");
          sbVec.append("<th class=\"first-child w-35\"> Tier </th><th class=\"nth-child\"> Alert Value");

          // The value column is labelled (%) for severity level 0 and (no.) otherwise, judged from
          // the first matching alert.
          if(alert.getSeverityLevel() == 0)
            sbVec.append("(%)");
          else
            sbVec.append("(no.)");

          sbVec.append("</th></tr>");
        }
        if(index != 0 && (index % 2) != 0)
          sbVec.append("<tr><td class=\"nth-child\">");
        else{
          sbVec.append("<tr><td class=\"nth-child\">");
        }

        sbVec.append(alert.getVectorName()).append("</td><td class=\"TDR8 nth-child\">").append(Double.parseDouble(alert.getAlertGenValueStr().split("\n")[0].trim())).append("</td></tr>");
        index++;
      }
    }

    // Only the outer table is closed here. The caller closes the rest after the condition
    // builders.
    if(sbVec != null)
      sb.append(sbVec).append("</table>");
  }

  /**
   * Writes the V2 header: logo, optional pre text as a title row, the subject, then IDC, rule
   * name, message, description, recommendation, time and the rule-based rows. Here rule id -3
   * hides the rule level and window rows and labels the data points as used for prediction; the
   * legacy header tests rule category 1 instead. All three thresholds appear in a colored legend,
   * including any "NA" value. The data-table div is left open for the caller.
   */
  private void createMailCommonInfoV2(StringBuilder sb, ActiveAlerts activeAlerts, String mailSubject)
  {
    setCriticalThreshold(skipZeroDecimal(activeAlerts.getCriticalThreshHold()));
    setMinorThreshold(skipZeroDecimal(activeAlerts.getMinorThreshHold()));
    setMajorThreshold(skipZeroDecimal(activeAlerts.getMajorThreshHold()));

    byte threshType = activeAlerts.getThreshType();

    String threshCondition = "";
    String timeWindow = "";
    // The same window formatting as the legacy header. Types 1 and 4 give minutes and seconds, and
    // type 2 carries into hours and days, e.g. 3600 s gives "1 Hour(s)".
    switch (threshType)
    {
      case 1:
        threshCondition = "Moving window on every sample";
        int min = activeAlerts.getTimeWindow() / 60;
        int sec = activeAlerts.getTimeWindow() % 60;
        if (min > 0){
          timeWindow = timeWindow + min + " Minute(s) ";
        }
        if (sec > 0){
          timeWindow = timeWindow + sec + " Second(s)";
        }
        break;

      case 2:
        threshCondition = "Moving window after a gap";
        int mi = activeAlerts.getTimeWindow() / 60;
        int se = activeAlerts.getTimeWindow() % 60;
        int hr = 0;
        int day = 0;
        if (mi >= 60){
          hr = mi / 60;
          mi = mi % 60;
        }
        if (hr >= 24){
          day = hr / 24;
          hr = hr % 24;
        }
        if (day > 0){
          timeWindow = timeWindow + day + " Day(s)" ;
        }
        if (hr > 0){
          timeWindow = timeWindow + hr + " Hour(s)";
        }
        if (mi > 0){
          timeWindow = timeWindow + mi + " Minute(s)";
        }
        if (se > 0){
          timeWindow = timeWindow + se + " Second(s)";
        }
        break;

      case 4:
        threshCondition = "Moving window individually";
        int m = activeAlerts.getTimeWindow() / 60;
        int s = activeAlerts.getTimeWindow() % 60;
        if (m > 0){
          timeWindow = timeWindow + m + " Minute(s) ";
        }
        if (s > 0){
          timeWindow = timeWindow + s + " Second(s)" ;
        }
        break;
    }

    sb.append("<table width='100%'><tbody><tr><td><div class=\"header\"><div class=\"logo\"><img src=\"https://i.ibb.co/RNvKyL9/logo.png\" alt=\"\"></div></div></td></tr></tbody></table>");
    sb.append("<div class=\"data-table\"><table class=\"table table-borderless headerless\"><tbody>");
    // Pre text must be non-null because it is trimmed. Non-blank pre text becomes a title row
    // above the subject.
    if(preText.trim().length() > 0)
      sb.append("<tr>\r\n" +
              "                                    <th colspan=\"2\" class=\"title\" style=\"word-break: break-all;\">\r\n" +
              preText + "                                    </th>\r\n" +
              "                                </tr>");
    sb.append("<tr>\r\n" +
            "                                    <th colspan=\"2\" class=\"title\" style=\"word-break: break-all;\">\r\n" +
            mailSubject + "                                    </th>\r\n" +
            "                                </tr>");
    sb.append("<tr>\r\n" +
            "                                    <td class=\"bold-font first-child w-35\">IDC</th>\r\n" +
            "                                    <td class=\"nth-child\">" + SetExMailProperty.getIdcName() + "</td>\r\n" +
            "                                </tr>");
    sb.append("<tr>\r\n" +
            "                                    <td class=\"bold-font first-child w-35\">Rule Name </td>\r\n" +
            "                                    <td class=\"nth-child\">" + activeAlerts.getRuleName() + "</td>\r\n" +
            "                                </tr>");
    // Rule id -3 hides the Rule Level row.
    if(!(activeAlerts.getRuleId() == -3))
    {
      sb.append("<tr>\r\n" +
              "                                    <td class=\"bold-font first-child w-35\">Rule Level </td>\r\n" +
              "                                    <td class=\"nth-child\">" + RuleUtility.getRuleLevel(activeAlerts.getLevel()) + "</td>\r\n" +
              "                                </tr>");
    }
    // When the first alert's description is nf, these two rows are left out and the body builder
    // shows the message near the end.
    if( (arrActiveAlerts.get(0) == null || arrActiveAlerts.get(0).getRuleDesc() == null ||  !arrActiveAlerts.get(0).getRuleDesc().toLowerCase().equals("nf")) )
    {
      // Both "\r\n" and "\n" become line breaks, and each tab becomes five non-breaking spaces. A
      // rule without a description shows "-", as the alert generator sets it.
      sb.append("<tr>\r\n" +
              "                                    <td class=\"bold-font first-child w-35\">Alert Message </td>\r\n" +
              "                                    <td class=\"nth-child\">" + activeAlerts.getAlertMsg().replaceAll("(\r\n|\n)", "<br />").replaceAll("\t", "&nbsp&nbsp&nbsp&nbsp&nbsp")  + "</td>\r\n" +
              "                                </tr>");
      sb.append("<tr>\r\n" +
              "                                    <td class=\"bold-font first-child w-35\">Alert Description </td>\r\n" +
              "                                    <td class=\"nth-child\">" + (activeAlerts.getRuleDesc() == null ? "-" : activeAlerts.getRuleDesc().replaceAll("(\r\n|\n)", "<br />").replaceAll("\t", "&nbsp&nbsp&nbsp&nbsp&nbsp")) + "</td>\r\n" +
              "                                </tr>");
    }

    // The recommendation must be non-null, because both replacements run on it directly.
    sb.append("<tr>\r\n" +
            "                                    <td class=\"bold-font first-child w-35\">Alert Recommendation </td>\r\n" +
            "                                    <td class=\"nth-child\">" + activeAlerts.getRecommendation().replaceAll("(\r\n|\n)", "<br />").replaceAll("\t", "&nbsp&nbsp&nbsp&nbsp&nbsp") + "</td>\r\n" +
            "                                </tr>");
    sb.append("<tr>\r\n" +
            "                                    <td class=\"bold-font first-child w-35\">Alert Time </td>\r\n" +
            "                                    <td class=\"nth-child\">" + getDate(activeAlerts.getCheckAlertStatusTime()) + "</td>\r\n" +
            "                                </tr>");

      // Custom alerts (rule id -2) end the header after the alert time row.
      if (activeAlerts.getRuleId() != -2)
    {
      if(activeAlerts.getRuleId() == -3){
        sb.append("<tr>\r\n" +
                "                                    <td class=\"bold-font first-child w-35\">Number of data points used for prediction </td>\r\n" +
                "                                    <td class=\"nth-child\">" + activeAlerts.getNumSamples() + "</td>\r\n" +
                "                                </tr>");
      }
      else{
        sb.append("<tr>\r\n" +
              "                                    <td class=\"bold-font first-child w-35\">Included Data Points </td>\r\n" +
              "                                    <td class=\"nth-child\">" + activeAlerts.getNumSamples() + "</td>\r\n" +
        "                                </tr>");

      }

      if(!(activeAlerts.getRuleId() == -3))
        sb.append("<tr>\r\n" +
                "                                    <td class=\"bold-font first-child w-35\">" + threshCondition + " </td>\r\n" +
                "                                    <td class=\"nth-child\">" + timeWindow + "</td>\r\n" +
                "                                </tr>");

      // The same range formula as the legacy header: a 300 s window over 5 samples starts 240 s
      // before the check time. The sample count must be non-zero for the integer division.
      sb.append("<tr>\r\n" +
              "                                    <td class=\"bold-font first-child w-35\">Time Range </td>\r\n" +
              "                                    <td class=\"nth-child\"> From ").append(getDate(activeAlerts.getCheckAlertStatusTime() - (activeAlerts.getTimeWindow() - (activeAlerts.getTimeWindow() / activeAlerts.getNumSamples())) * 1000)).append(" to ").append(getDate(activeAlerts.getCheckAlertStatusTime())).append("</td>\r\n" +
            "                                </tr>");

      if (activeAlerts.getLevel() == 0)
      {
        sb.append("<tr>\r\n" +
                "                                    <td class=\"bold-font first-child w-35\">Condition Expression </td>\r\n" +
                "                                    <td class=\"nth-child\" style=\"word-break: break-all;\">" + activeAlerts.getRuleExpression() + "</td>\r\n" +
                "                                </tr>");
        sb.append("<tr>\r\n" +
                "                                    <td class=\"bold-font first-child w-35\">Severity Level </td>\r\n" +
                "                                    <td class=\"nth-child\">" + AlertUtility.getTierSeverityLevelStr(activeAlerts.getSeverityLevel()) + "</td>\r\n" +
                "                                </tr>");
        // Severity levels 0 and 1 add a legend of the three threshold levels, each next to a
        // colored box defined as color-1 to color-3 in getStyles.
        if (activeAlerts.getSeverityLevel() == 0 || activeAlerts.getSeverityLevel() == 1)
        {
          sb.append("<tr>\r\n" +
                  "                        <td class=\"bold-font first-child w-35\">Thresholds</td>\r\n" +
                  "                        <td class=\"nth-child\">\r\n" +
                  "                            <div class=\"color-box-container\" >\r\n" +
                  "                                <div>\r\n" +
                  "                                    <div class=\"color-box color-1\"></div>\r\n" +
                  "                                    <div class=\"color-box-text\">  Critical: " + getCriticalThreshold() + "</div>\r\n" +
                  "                                </div>\r\n" +
                  "                                <div>\r\n" +
                  "                                    <div class=\"color-box color-2\"></div>\r\n" +
                  "                                    <div class=\"color-box-text\">  Major: " + getMajorThreshold() + "</div>\r\n" +
                  "                                </div>\r\n" +
                  "                                <div>\r\n" +
                  "                                    <div class=\"color-box color-3\"></div>\r\n" +
                  "                                    <div class=\"color-box-text\">  Minor: " + getMinorThreshold() + "</div>\r\n" +
                  "                                </div>\r\n" +
                  "                            </div>\r\n" +
                  "                        </td>\r\n" +
                  "                    </tr>");
        }
      }
    }
    // Closes the table but leaves the data-table div open; the body builder closes it after the
    // alert tables.
    sb.append("</tbody></table>");
  }


}
