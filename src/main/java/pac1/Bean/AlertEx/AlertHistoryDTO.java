/*
 * Builds SQL text for reading, counting and deleting rows of an alertHistory table chosen by
 * testRun, using filter settings held in its own fields. Callers fill the fields through the
 * setters, then ask getQuery, getQueryForCount, getDeleteQuery, getActiveAlertInSpecifiedTime or
 * getTomcatStartTime for a statement string; no database call happens here. The list and count
 * queries share interrnalQuery, which turns alert type, rule names and the nested type, status and
 * severity map into a WHERE clause. It relies on getAdvanceFilter for regex matches on location
 * and text columns and on getTime for a timestamp window. Value lists spliced into IN clauses pass
 * through checkValueList first.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.rptUtilsBean;

public class AlertHistoryDTO implements Serializable {
  private static final long serialVersionUID = 6840752845333285708L;
  private static final Logger logger = LogManager.getLogger(AlertHistoryDTO.class);

  private byte operation = 0;
  private long primaryKey;
  /**
   * Read only when lastTimeStamp is 1, as a count of minutes back from now; getLastSecond turns 15
   * into a lower bound 900000 ms before the current time.
   */
  private long timeStamp;
  /**
   * Keyed by row type, then by status, each status holding severity filters; only types 0 and
   * below use the inner maps, and positive types produce fixed clauses in interrnalQuery.
   */
  private HashMap<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>> mapTypeStatusWithFilter;
  private byte state = 1;
  /**
   * Values below 2 add an alerttype condition; the default 2 leaves alert type unfiltered.
   */
  private byte alertType = 2;
  /**
   * ALL disables the rule filter; any other value is spliced into an IN list and must pass
   * checkValueList, for example 'RULE_1', 'RULE_3'.
   */
  private String ruleName = "ALL";
  private int ruleId = -1;
  /**
   * Comma list of keys for getDeleteQuery; the empty default fails checkValueList, so it must be
   * set before a delete query is requested.
   */
  private String selectedKeyToDelete = "";
  /**
   * A dash, like the server and instance defaults, means no location filter; other values become
   * regex matches in getAdvanceFilter.
   */
  private String tier = "-";
  private String server = "-";
  private String instance = "-";
  /**
   * Chooses which column appliedStrFilter matches: 1 rulename, 2 baseline, 3 alertmessage; any
   * other number adds no text filter.
   */
  private int strFilterFieldNum = -1;
  private String appliedStrFilter = "-";
  /**
   * Appended to the alertHistory_ prefix to form the table name every query reads or deletes from.
   */
  private String testRun = "1314";
  private long totalNumRecord;
  /**
   * Page size and starting row for getQuery; a limit of -1 drops paging.
   */
  private int limit = 1000;
  private int offset = 0;
  /**
   * Time window mode for getTime: 1 uses the last timeStamp minutes, 2 uses fromTimeStamp to
   * toTimeStamp, and -1 or any other value adds no time condition.
   */
  private byte lastTimeStamp = 0;
  private String fromTimeStamp = "";
  private String toTimeStamp = "";
  private String search = "";
  /**
   * Subtracted from each millisecond bound getTime computes before the bound is compared with the
   * timestamp column.
   */
  private long epochTimeStamp = 631152000;
  private String errorMessage;
  private String preset;
  private int incCurData = 0;
  /**
   * When non-empty, getQuery selects only these alert ids plus the time window and skips the type,
   * rule and location filters; the value must pass checkValueList.
   */
  private String selectedAlertId = "";
  /**
   * Switches getQuery to a fixed column list of type 0 rows, bypassing the rule, alert type, map
   * and location filters.
   */
  private boolean isAlertDiegstReport = false;
  private String firstTimeStamp = "";

  public AlertHistoryDTO() {
  }

  public String getSelectedAlertId() {
    return selectedAlertId;
  }

  public void setSelectedAlertId(String selectedAlertId) {
    this.selectedAlertId = selectedAlertId;
  }

  public long getPrimaryKey() {
    return primaryKey;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public void setPrimaryKey(long primaryKey) {
    this.primaryKey = primaryKey;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public byte getState() {
    return state;
  }

  public void setState(byte state) {
    this.state = state;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public byte getAlertType() {
    return alertType;
  }

  public void setAlertType(byte alertType) {
    this.alertType = alertType;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public int getStrFilterFieldNum() {
    return strFilterFieldNum;
  }

  public void setStrFilterFieldNum(int strFilterFieldNum) {
    this.strFilterFieldNum = strFilterFieldNum;
  }

  public String getAppliedStrFilter() {
    return appliedStrFilter;
  }

  public void setAppliedStrFilter(String appliedStrFilter) {
    this.appliedStrFilter = appliedStrFilter;
  }

  public HashMap<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>> getMapTypeStatusWithFilter() {
    return mapTypeStatusWithFilter;
  }

  public void setMapTypeStatusWithFilter(
      HashMap<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>> mapTypeStatusWithFilter) {
    this.mapTypeStatusWithFilter = mapTypeStatusWithFilter;
  }

  public int getRuleId() {
    return ruleId;
  }

  public void setRuleId(int ruleId) {
    this.ruleId = ruleId;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public byte getLastTimeStamp() {
    return lastTimeStamp;
  }

  public void setLastTimeStamp(byte lastTimeStamp) {
    this.lastTimeStamp = lastTimeStamp;
  }

  public String getFromTimeStamp() {
    return fromTimeStamp;
  }

  /**
   * Parsed by rptUtilsBean.convertDateToMilliSec only in mode 2; a value it rejects turns that
   * bound into 0 rather than failing the query.
   */
  public void setFromTimeStamp(String fromTimeStamp) {
    this.fromTimeStamp = fromTimeStamp;
  }

  public String getToTimeStamp() {
    return toTimeStamp;
  }

  public void setToTimeStamp(String toTimeStamp) {
    this.toTimeStamp = toTimeStamp;
  }

  public String getSearch() {
    return search;
  }

  public void setSearch(String search) {
    this.search = search;
  }

  public String getSelectedKeyToDelete() {
    return selectedKeyToDelete;
  }

  public void setSelectedKeyToDelete(String selectedKeyToDelete) {
    this.selectedKeyToDelete = selectedKeyToDelete;
  }

  public byte getOperation() {
    return operation;
  }

  public void setOperation(byte operation) {
    this.operation = operation;
  }

  public long getTotalNumRecord() {
    return totalNumRecord;
  }

  public void setTotalNumRecord(long totalNumRecord) {
    this.totalNumRecord = totalNumRecord;
  }

  public long getEpochTimeStamp() {
    return epochTimeStamp;
  }

  public void setEpochTimeStamp(long epochTimeStamp) {
    this.epochTimeStamp = epochTimeStamp;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getPreset() {
    return preset;
  }

  public void setPreset(String preset) {
    this.preset = preset;
  }

  public int getIncCurData() {
    return incCurData;
  }

  public void setIncCurData(int incCurData) {
    this.incCurData = incCurData;
  }

  public String getFirstTimeStamp() {
    return firstTimeStamp;
  }

  public void setFirstTimeStamp(String firstTimeStamp) {
    this.firstTimeStamp = firstTimeStamp;
  }

  /**
   * Counts rows under the same filters as the default branch of getQuery, with no selected-id or
   * digest handling and no ordering or paging.
   */
  public String getQueryForCount() {
    String hTablename = "alertHistory_" + testRun;
    String query = "select count (*)" + " from " + hTablename;

    query = interrnalQuery(query);

    getTime();
    query = query + ";";

    logger.debug("Query : {}", query);

    return query;
  }

  /**
   * The test run must consist of word characters only, and a bad key list throws
   * IllegalArgumentException before any text is returned.
   */
  public String getDeleteQuery() {
    if (testRun == null || !testRun.matches("\\w+")) {
      throw new IllegalArgumentException("Invalid test run");
    }
    String hTablename = "alerthistory_" + testRun;
    // With selectedKeyToDelete 3,7 and testRun 1314 this yields delete from alerthistory_1314
    // where key in (3,7);
    String query =
        "delete from " + hTablename + " where key in (" + checkValueList(selectedKeyToDelete) + ");";

    logger.debug("Query : {}", query);

    return query;
  }

  /**
   * The inner query finds, per alertid, the latest timestamp among type 0 rows; the outer query
   * joins back on alertid and that maximum to fetch the full latest rows, keeping those with
   * status 1, 2, 4 or 5.
   */
  public String getActiveAlertInSpecifiedTime() {
    try {
      String hTablename = "alertHistory_" + testRun;
      String outerQuery = "Select * " + "from " + hTablename + ", ( ";

      String query = "select alertid, max(timestamp) from " + hTablename + " where ";

      String lastQuery;
      // The window is applied inside, so the latest row is picked within it, and again on the
      // outer rows.
      if (!getTime().equals("")) {
        lastQuery = query + getTime() + " AND type = " + 0
            + " group by alertid ) as inq";
      } else {
        lastQuery =
            query + " type = " + 0 + " group by alertid ) as inq";
      }

      // inq.max relies on the unaliased max(timestamp) column being named max.
      outerQuery = outerQuery + lastQuery + " where " + hTablename + ".alertid = inq.alertid "
          + "AND " + hTablename + ".timestamp = inq.max and type = " + 0
          + " " + "AND status in ( " + 1 + "," + 2 + ","
          + 4 + "," + 5 + ")" + (getTime().equals("") ? "" : " AND " + getTime()) + ";";

      logger.debug("outerQuery : {}", outerQuery);

      return outerQuery;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  // Max timestamp of tomcat start/restart
  public String getTomcatStartTime() {
    try {
      // Takes the latest timestamp among type 5 rows, aliased as timestamp; every filter field
      // except testRun is ignored.
      String query =
          "Select max(timestamp) as timestamp from alertHistory_" + testRun + " where type = "
              + 5 + ";";
      logger.debug("Query : {}", query);
      return query;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Picks one of three WHERE forms, then always appends descending timestamp order and, unless
   * limit is -1, paging.
   */
  public String getQuery() {
    String hTablename = "alertHistory_" + testRun;
    String query = "select *" + " from " + hTablename;
    String lastQuery;
    // A null or empty selectedAlertId falls through to the digest or full filter branches.
    if (selectedAlertId != null && !selectedAlertId.equals("")) {
      query += " where alertId in (" + checkValueList(selectedAlertId) + ")";
      if (!getTime().equals("")) {
        // getTime output begins with a space, so AND needs none after it.
        query += " AND" + getTime();
      }
    } else if (isAlertDiegstReport) {
      // Replaces the select * text entirely; only the type 0 test and the time window apply here.
      query = "select timestamp,severity,rulename,ruleid,alertmessage,instance,tier,server,alertid,status from "
          + hTablename + " where type=" + 0 + (getTime().equals("") ? "" : " AND" + getTime());
    } else {
      query = interrnalQuery(query);
    }

    String limitString = "";
    // A limit of -1 means no paging
    if (limit != -1) {
      // With limit 1000 and offset 2000 this adds LIMIT 1000 OffSET 2000 after the ORDER BY.
      limitString = " LIMIT " + limit + " OffSET " + offset;
    }
    lastQuery = query + " ORDER BY " + "timestamp DESC" + limitString + ";";
    logger.debug("Query : {}", lastQuery);

    return lastQuery;
  }

  /**
   * Appends a WHERE clause built from alertType, ruleName, mapTypeStatusWithFilter, the time
   * window and the location filters. Each map type becomes one parenthesised clause and those
   * clauses are joined with OR; alert type and rule conditions go inside the type clauses that
   * take them, otherwise they form their own group ORed with the type clauses.
   */
  private String interrnalQuery(String query) {
    ArrayList<String> mainAndFinalArr = new ArrayList<String>();

    String tempType = "";
    if (this.alertType < 2) {
      tempType = " alerttype = " + this.alertType;
    }

    String tempRule = "";
    if (!this.ruleName.equals("ALL")) {
      tempRule = "rulename in (" + checkValueList(this.ruleName) + ")";
    }

    String timeString = getTime();

    boolean isAlertCheck = false;
    boolean isRuleCheck = false;
    if (mapTypeStatusWithFilter != null) {
      Iterator<Map.Entry<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>>> typeWiseStatus =
          mapTypeStatusWithFilter.entrySet().iterator();

      Map.Entry<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>> typeStatus;
      ArrayList<String> statusFinalArr = new ArrayList<String>();
      while (typeWiseStatus.hasNext()) {
        typeStatus = typeWiseStatus.next();

        // Integer keys are parsed back as bytes, so a key above 127 makes this throw
        // NumberFormatException.
        byte type = Byte.parseByte(typeStatus.getKey().toString());

        // Positive types ignore their status map: type 1 carries the rule and alert type
        // conditions, and any other positive type becomes a bare type test.
        if (type > 0) {
          if (type == 1) {
            String temp = "";
            if (!tempRule.equals("")) {
              temp = " AND " + tempRule;
            }

            if (!tempType.equals("") && !temp.equals("")) {
              temp += " AND " + tempType;
            } else if (!tempType.equals("")) {
              temp = " AND " + tempType;
            }
            isAlertCheck = true;
            isRuleCheck = true;
            // With main's settings this adds (type = 1 AND rulename in ('RULE_1', 'RULE_3') AND
            // alerttype = 1); setting both flags keeps these conditions out of the top-level
            // clause later.
            mainAndFinalArr.add("(type = " + type + temp + ")");
          } else {
            mainAndFinalArr.add("(type = " + type + ")");
          }

          continue;
        }

        // Types 0 and below build one clause per status from that status's severity filters.
        HashMap<Integer, ArrayList<AlertSeverityFilter>> statusWiseSeverity =
            typeStatus.getValue();

        Iterator<Map.Entry<Integer, ArrayList<AlertSeverityFilter>>> statusSeverityArr =
            statusWiseSeverity.entrySet().iterator();
        Map.Entry<Integer, ArrayList<AlertSeverityFilter>> statusSeverity;

        String finalFilterString = "";
        ArrayList<AlertSeverityFilter> alertSeverityFilterArr;
        while (statusSeverityArr.hasNext()) {
          statusSeverity = statusSeverityArr.next();
          byte status = Byte.parseByte(statusSeverity.getKey().toString());

          alertSeverityFilterArr = statusSeverity.getValue();

          finalFilterString += "status = " + status;

          int arrLenght = alertSeverityFilterArr.size();

          String singleAlertSeverityString = "";
          for (int i = 0; i < arrLenght; i++) {
            AlertSeverityFilter alertSeverityFilter = alertSeverityFilterArr.get(i);

            if (!singleAlertSeverityString.equals("")) {
              singleAlertSeverityString += " OR ";
            }

            String tempFilter = "";
            // A value of -1 in severity or prevSeverity means that field is not tested; a filter
            // with both at -1 adds no condition of its own.
            if (alertSeverityFilter.getSeverity() != -1) {
              tempFilter = "severity = " + alertSeverityFilter.getSeverity();
            }

            if (alertSeverityFilter.getPrevSeverity() != -1) {
              tempFilter += (tempFilter.equals("") ? "" : " AND ") + "prevseverity = "
                  + alertSeverityFilter.getPrevSeverity();
            }

            if (!tempFilter.equals("")) {
              tempFilter = "(" + tempFilter + ")";
            }

            singleAlertSeverityString += tempFilter;
          }
          // A status with no severity conditions stays the bare text status = s; otherwise main's
          // status 1 with severities 1, 2 and 3 becomes (status = 1 AND ((severity = 1) OR
          // (severity = 2) OR (severity = 3))).
          if (!singleAlertSeverityString.equals("")) {
            finalFilterString =
                " (" + finalFilterString + " AND (" + singleAlertSeverityString + "))";
          }

          statusFinalArr.add(finalFilterString);

          finalFilterString = "";
        }

        String finalFilterSubString = "";

        // Join the status clauses with OR under the type, alert type and rule conditions
        for (int i = 0; i < statusFinalArr.size(); i++) {
          // The first status opens the group with the alert type and rule conditions when they are
          // set, and marks them as already used.
          if (i == 0) {
            if (!tempType.equals("")) {
              finalFilterSubString = "(" + tempType + " AND ";
              isAlertCheck = true;
            }
            if (!tempRule.equals("")) {
              if (!finalFilterSubString.equals("")) {
                finalFilterSubString += tempRule + " AND ";
              } else {
                finalFilterSubString = "(" + tempRule + " AND ";
              }
              isRuleCheck = true;
            }
            if (finalFilterSubString.equals("")) {
              finalFilterSubString = "(";
            }
            finalFilterSubString += "type = " + type + " AND (" + statusFinalArr.get(i);
          } else {
            finalFilterSubString += " OR " + statusFinalArr.get(i);
          }

          // After the last status both the status group and the outer group are closed, giving (
          // alerttype = 1 AND rulename in (...) AND type = 0 AND ( (status = 1 ...) OR status =
          // 6)) for main.
          if (statusFinalArr.size() - 1 == i) {
            finalFilterSubString += "))";
            mainAndFinalArr.add(finalFilterSubString);
          }
        }

        // The list is shared across types, so leftover entries would otherwise repeat under the
        // next type.
        statusFinalArr.clear();
      }
    }

    // Type clauses are joined with OR in HashMap iteration order.
    String finalString = "";
    for (int i = 0; i < mainAndFinalArr.size(); i++) {
      if (finalString.equals("")) {
        finalString = mainAndFinalArr.get(i);
      } else {
        finalString += " OR " + mainAndFinalArr.get(i);
      }
    }

    // Conditions already placed inside a type clause are dropped so they are not added a second
    // time; other clauses, such as a bare (type = 2), are then not limited by them.
    if (isRuleCheck) {
      tempRule = "";
    }

    if (isAlertCheck) {
      tempType = "";
    }

    // With no type, rule or map clause only the time window and location filters apply.
    if (finalString.equals("") && tempType.equals("") && tempRule.equals("")) {
      if (!timeString.equals("")) {
        query += " where" + timeString;
      }

      // Only tier, server or instance trigger the location step in this branch, so
      // appliedStrFilter alone is not applied here; where true gives the leading AND from
      // getAdvanceFilter a condition to follow.
      if (!tier.equals("-") || !server.equals("-") || !instance.equals("-")) {
        if (timeString.equals("")) {
          query += " where true";
        }
        query = getAdvanceFilter(query + " ");
      }
    } else {

      String temp = "";
      if (!tempType.equals("")) {
        temp = tempType;
      }
      if (!tempRule.equals("") && !temp.equals("")) {
        temp += " AND " + tempRule;
      } else if (!tempRule.equals("")) {
        temp = tempRule;
      }

      // Leftover rule and type conditions are ORed with the type clauses, not ANDed; alertType 0
      // with only a type 2 map entry yields ( alerttype = 0 OR (type = 2)).
      if (!finalString.equals("") && !temp.equals("")) {
        temp += " OR " + finalString;
      } else if (!finalString.equals("")) {
        temp = finalString;
      }

      // getAdvanceFilter adds its AND terms after the closing parenthesis, and the time window is
      // ANDed last.
      query = getAdvanceFilter(query + " where (" + temp + ") ");

      if (!timeString.equals("")) {
        if (!temp.equals("")) {
          query += "AND" + timeString;
        } else {
          query += timeString;
        }
      } else {
        query += timeString;
      }
    }
    return query;
  }

  // Appends regex matches on tier, server, instance and the selected string field; '*' acts as wildcard
  private String getAdvanceFilter(String query) {
    // Each term begins with AND, so the query must already hold a WHERE condition; tier App*
    // becomes AND tier ~ 'App.*' and doubling single quotes keeps the value inside the SQL
    // literal.
    if (!tier.equals("-") && !tier.equals("")) {
      String temp = tier.replace("*", ".*").replace("'", "''");
      query += "AND tier ~ '" + temp + "' ";
    }

    if (!server.equals("-") && !server.equals("")) {
      String temp = server.replace("*", ".*").replace("'", "''");
      query += "AND server ~ '" + temp + "' ";
    }

    if (!instance.equals("-") && !instance.equals("")) {
      String temp = instance.replace("*", ".*").replace("'", "''");
      query += "AND instance ~ '" + temp + "' ";
    }

    // Only one text column is matched, chosen by strFilterFieldNum; an empty appliedStrFilter adds
    // nothing.
    if (strFilterFieldNum == 1 && !appliedStrFilter.equals("")) {
      String temp = appliedStrFilter.replace("*", ".*").replace("'", "''");
      query += "AND rulename ~ '" + temp + "' ";
    } else if (strFilterFieldNum == 2 && !appliedStrFilter.equals("")) {
      String temp = appliedStrFilter.replace("*", ".*").replace("'", "''");
      query += "AND baseline ~ '" + temp + "' ";
    } else if (strFilterFieldNum == 3 && !appliedStrFilter.equals("")) {
      String temp = appliedStrFilter.replace("*", ".*").replace("'", "''");
      query += "AND alertmessage ~ '" + temp + "' ";
    }

    return query;
  }

  // Accepts only a comma separated list of numbers or single quoted SQL literals
  private static String checkValueList(String list) {
    // Each item is an optional minus and digits, or a quoted literal whose inner quotes are
    // doubled, with spaces allowed around it; '12', -3 passes, while abc or an empty string
    // throws.
    String item = "\\s*(-?[0-9]+|'(?:[^']|'')*+')\\s*";
    // A null list throws the same IllegalArgumentException rather than a NullPointerException.
    if (list == null || !list.matches(item + "(," + item + ")*")) {
      throw new IllegalArgumentException("Invalid value list");
    }
    return list;
  }

  /**
   * Converts a date string to milliseconds relative to epochTimeStamp; a conversion failure is
   * logged and yields 0 with no base subtracted.
   */
  private long getTimeInEpoc(String timeSet) {
    long timeStamp = 0;
    try {
      timeStamp = rptUtilsBean.convertDateToMilliSec(timeSet) - epochTimeStamp;
    } catch (Exception e) {
      logger.error("Exception in sepcified time : ", e);
    }
    return timeStamp;
  }

  /**
   * Lower bound for mode 1: with 15 minutes it is current milliseconds minus 900000 minus
   * epochTimeStamp.
   */
  private long getLastSecond(long seconds) {
    // convert minutes to mili
    return System.currentTimeMillis() - seconds * 60 * 1000
        - epochTimeStamp;
  }

  /**
   * Returns the time condition with a leading space, or an empty string, so callers test for empty
   * before adding AND or where. Mode 1 reads the clock on each call, so repeated calls while
   * building one query can give slightly different bounds.
   */
  private String getTime() {
    String timeString = "";
    if (lastTimeStamp == -1) {
      return timeString;
    } else if (lastTimeStamp == 2) {
      timeString = " (timestamp >= " + getTimeInEpoc(fromTimeStamp) + " AND timestamp <= "
          + getTimeInEpoc(toTimeStamp) + ")";
    } else if (lastTimeStamp == 1) {
      timeString = " (timestamp >= " + getLastSecond(timeStamp) + ")";
    }

    // The logged time is computed from timeStamp in every mode, not only in mode 1.
    logger.debug("epochTimeStamp : {}, lastTimeStamp : {}, time : {}", epochTimeStamp,
        lastTimeStamp, getLastSecond(timeStamp));
    return timeString;
  }

  /**
   * Lists the fields up to incCurData; selectedAlertId, the digest flag and firstTimeStamp are not
   * included.
   */
  @Override public String toString() {
    return "AlertHistoryDTO [className=AlertHistoryDTO, operation=" + this.operation
        + ", primaryKey=" + this.primaryKey + ", timeStamp=" + this.timeStamp
        + ", mapTypeStatusWithFilter=" + this.mapTypeStatusWithFilter + ", state=" + this.state
        + ", alertType=" + this.alertType + ", ruleName=" + this.ruleName + ", ruleId="
        + this.ruleId + ", selectedKeyToDelete=" + this.selectedKeyToDelete + ", tier="
        + this.tier + ", server=" + this.server + ", instance=" + this.instance
        + ", strFilterFieldNum=" + this.strFilterFieldNum + ", appliedStrFilter="
        + this.appliedStrFilter + ", testRun=" + this.testRun + ", totalNumRecord="
        + this.totalNumRecord + ", limit=" + this.limit + ", offset=" + this.offset
        + ", lastTimeStamp=" + this.lastTimeStamp + ", fromTimeStamp=" + this.fromTimeStamp
        + ", toTimeStamp=" + this.toTimeStamp + ", search=" + this.search + ", epochTimeStamp="
        + this.epochTimeStamp + ", errorMessage=" + this.errorMessage + ", preset=" + this.preset
        + ", incCurData=" + this.incCurData + "]";
  }

  /**
   * Builds a sample filter with two rule names, alert type 1, a type 0 map of statuses 1 and 6,
   * empty type 1 and 2 entries, tier and server values and a date range, then prints the resulting
   * getQuery text.
   */
  public static void main(String[] args) {
    AlertHistoryDTO alertHistoryDTO = new AlertHistoryDTO();
    alertHistoryDTO.setRuleName("'RULE_1', 'RULE_3'");
    alertHistoryDTO.setAlertType((byte) 1);

    HashMap<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>> mapTypeStatusWithFilter =
        new HashMap<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>>();
    HashMap<Integer, ArrayList<AlertSeverityFilter>> mapStatusWithFilter =
        new HashMap<Integer, ArrayList<AlertSeverityFilter>>();

    ArrayList<AlertSeverityFilter> alertSeverityFilterArr = new ArrayList<AlertSeverityFilter>();

    AlertSeverityFilter alertSeverityFilter = new AlertSeverityFilter();
    alertSeverityFilter.setSeverity(1);
    alertSeverityFilter.setPrevSeverity(-1);

    alertSeverityFilterArr.add(alertSeverityFilter);
    alertSeverityFilter = new AlertSeverityFilter();
    alertSeverityFilter.setSeverity(2);
    alertSeverityFilter.setPrevSeverity(-1);

    alertSeverityFilterArr.add(alertSeverityFilter);
    alertSeverityFilter = new AlertSeverityFilter();
    alertSeverityFilter.setSeverity(3);
    alertSeverityFilter.setPrevSeverity(-1);

    alertSeverityFilterArr.add(alertSeverityFilter);
    mapStatusWithFilter.put(Integer.parseInt("1"), alertSeverityFilterArr);

    alertSeverityFilterArr = new ArrayList<AlertSeverityFilter>();
    alertSeverityFilter = new AlertSeverityFilter();
    alertSeverityFilter.setSeverity(1);
    alertSeverityFilter.setPrevSeverity(0);

    alertSeverityFilterArr.add(alertSeverityFilter);
    alertSeverityFilter = new AlertSeverityFilter();
    alertSeverityFilter.setSeverity(2);
    alertSeverityFilter.setPrevSeverity(0);

    alertSeverityFilterArr.add(alertSeverityFilter);
    alertSeverityFilter = new AlertSeverityFilter();
    alertSeverityFilter.setSeverity(3);
    alertSeverityFilter.setPrevSeverity(0);

    alertSeverityFilterArr.add(alertSeverityFilter);
    // Status 6 is stored with this fresh empty list, so it contributes a bare status = 6.
    alertSeverityFilterArr = new ArrayList<AlertSeverityFilter>();
    mapStatusWithFilter.put(Integer.parseInt("6"), alertSeverityFilterArr);
    mapTypeStatusWithFilter.put(Integer.parseInt("0"), mapStatusWithFilter);
    mapTypeStatusWithFilter.put(Integer.parseInt("1"),
        new HashMap<Integer, ArrayList<AlertSeverityFilter>>());
    mapTypeStatusWithFilter.put(Integer.parseInt("2"),
        new HashMap<Integer, ArrayList<AlertSeverityFilter>>());
    alertHistoryDTO.setMapTypeStatusWithFilter(mapTypeStatusWithFilter);
    alertHistoryDTO.setTier("DemoTier");
    alertHistoryDTO.setServer("demo-server.example");
    alertHistoryDTO.setLastTimeStamp((byte) 2);
    alertHistoryDTO.setFromTimeStamp("03/29/2015 00:00:00");
    alertHistoryDTO.setToTimeStamp("03/30/2015 00:00:00");

    System.out.println(alertHistoryDTO.getQuery());
  }

  public boolean isAlertDiegstReport() {
    return isAlertDiegstReport;
  }

  public void setAlertDiegstReport(boolean isAlertDiegstReport) {
    this.isAlertDiegstReport = isAlertDiegstReport;
  }
}
