/*
 * Stores alert rules as serialized objects in one rule file, either appending a single rule or
 * rewriting the whole file from an array. Each outcome is reported as a message and a status on
 * the DTO passed to setAlertRuleManageDTO, so that method must be called first. The static part
 * builds a nested tier, server, instance, pool and fifth-level map from a group's '>'-separated
 * vector names, then walks it with one filter per level to list the matching paths.
 * getTierServerInstancePerGroupId fills hMap, hierarchicalCompon and arrVecList, and
 * validatePattern and the list methods read them, so it must run first for the same group. Further
 * static helpers match vector names against wildcard patterns and compare old and new rule
 * settings.
 */
package pac1.Bean.AlertEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Log;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * <pre>
 * Utility class for alert rules.
 * </pre>
 *
 */
public class RuleUtility implements Serializable {
  /** Class Name for logging purpose. */
  private static String className = "RuleUtility";
  /** For Serialization. */
  private static final long serialVersionUID = 6890778954901871789L;
  /** File holding the serialized rules. */
  private String narFileName = AlertConstants.ALERT_WORK_PATH + "alertRules.obj";
  /** Object of AlertExRuleManageDTO class. */
  private AlertExRuleManageDTO alertRuleManageDTO;
  /** Used to create related messages. */
  private StringBuffer strBuff = null;
  /** Set when the last rewrite of the rule file failed. */
  private transient boolean writeFailed = false;
  /** For holding selected pattern. */
  private static String arrPatternList[];
  /** Array of Pattern objects. */
  private static Pattern[] expression;
  /** Mapping of Hierarchical componants. */
  private static HashMap<String, HashMap<String, HashMap<String, HashMap<String, Vector<String>>>>> hMap =
      new HashMap<String, HashMap<String, HashMap<String, HashMap<String, Vector<String>>>>>();
  /** Stores server/instances/pools Name. */
  private static ArrayList<String> arrVecList = new ArrayList<String>();
  /** Cmponants name. eg Tier, Server etc */
  private static String hierarchicalCompon[];

  /** Seperator forvector name or Graph name. */
  public static String vectorSeperator = ">";

  /**
   * Sets the rule manage DTO and creates a new message buffer.
   * @param alertRuleManageDTO
   */
  public void setAlertRuleManageDTO(final AlertExRuleManageDTO alertRuleManageDTO) {
    // addRule, editRule and updatedRules all write their message and status into this DTO, so this
    // setter has to run before any of them.
    this.alertRuleManageDTO = alertRuleManageDTO;
    // Each of those methods clears this buffer with setLength(0) before appending, so only the
    // latest message survives. The same buffer object is then handed to the DTO.
    this.strBuff = new StringBuffer();
  }

  /**
   * Appends the rule of the DTO to the rule file.
   */
  public void addRule(AlertRule[] ruleArr) {
    if(AlertSetting.alertDebugLevel > 0) {
      Log.debugLogAlways(className, "addRule", "", "", "method called. Going to add rules.");
    }
    // The streams are declared outside the try so the catch block can still close whichever of
    // them was opened.
    FileOutputStream fosJK = null;
    AlertObjectOutputStream oosJK = null;
    try {
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(this.className, "addRule", "", "", "Rule file Name = " + narFileName);
      }

      File file = new File(this.narFileName);
      // Append mode places the new rule after the rules already stored. FileOutputStream creates
      // the file if it does not exist, but the rule directory must already exist.
      fosJK = new FileOutputStream(file, true);
      oosJK = new AlertObjectOutputStream(fosJK);
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "addRule", "", "",
            "Rule : " + alertRuleManageDTO.getRuleDTO().getAlertRule());
      }

      // Only the DTO's own rule is written here. ruleArr is never written to the file by this
      // method.
      oosJK.writeObject(alertRuleManageDTO.getRuleDTO().getAlertRule());
      // reset() clears the stream's table of objects already written. A later write of the same
      // object is then sent in full rather than as a back-reference.
      oosJK.reset();

      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(this.className, "addRule", "", "", "Rule is added succefully");
      }
      // The object stream is flushed and closed before the file stream, so buffered rule bytes
      // reach the file before success is reported below.
      oosJK.flush();
      oosJK.close();
      fosJK.flush();
      fosJK.close();
      strBuff.setLength(0);
      strBuff.append("Rule is added successfully");
      // The DTO's rule list is built from ruleArr, not read back from the file. Null slots are
      // dropped by getRules.
      alertRuleManageDTO.getRuleDTO().setArrAlertRules(getRules(ruleArr));
      alertRuleManageDTO.setMessageBuffer(strBuff);
      alertRuleManageDTO.setStatus(true);
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "addRule", "", "", "method end.");
      }
    } catch (Exception ex) {
      // Any failure while opening, writing or closing lands here and replaces the success message.
      // The DTO's rule list is set to null so no stale list is shown.
      strBuff.setLength(0);
      strBuff.append("Problem occured while adding rule");
      alertRuleManageDTO.setMessageBuffer(strBuff);
      alertRuleManageDTO.setStatus(false);
      alertRuleManageDTO.getRuleDTO().setArrAlertRules(null);
      Log.errorLog(this.className, "addRule", "", "", "Exception = " + ex);
      // Each close is tried on its own and any error is ignored, so the failure status set above
      // stays as it is.
      try { if (oosJK != null) oosJK.close(); } catch (Exception e) {}
      try { if (fosJK != null) fosJK.close(); } catch (Exception e) {}
    }
  }

  /**
   * 
   * @return true if Directory is available else false.
   */
  public static boolean isRuleDirExist() {
    if(AlertSetting.alertDebugLevel > 0) {
      Log.debugLogAlways(className, "isRuleDirExist", "", "", "method called.");
    }
    // The result becomes false only when an exception is thrown. The boolean returned by mkdirs is
    // not checked.
    boolean checkRuleDir = true;
    try {
      File file = new File(AlertConstants.ALERT_WORK_PATH);
      if (!file.exists()) {
        if(AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, "isRuleDirExist", "", "",
              "Directory not exist so creating dir.");
        }
        // mkdirs also creates any missing parent directories of the work path.
        file.mkdirs();
      }
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "isRuleDirExist", "", "",
            "Rules Dir Path =  " + AlertConstants.ALERT_WORK_PATH + "\n method called.");
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isRuleDirExist", "", "", "Exception - ", ex);
      checkRuleDir = false;
    }
    return checkRuleDir;
  }

  /**
   * Rewrites the rule file from scratch with every non-null entry of ruleArr, in array order. An
   * empty array leaves an empty file. Exceptions are logged and not rethrown; a failure is
   * recorded in writeFailed.
   */
  public void writeRuleInFile(AlertRule[] ruleArr) {
    // Cleared on entry so that editRule and updatedRules, which read this flag after the call,
    // only see the result of this rewrite.
    writeFailed = false;
    FileOutputStream fosJK = null;
    AlertObjectOutputStream oosJK = null;
    try {
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "writeRuleInFile", "", "", "method called. Going to add rules.");
      }

      // Deleting and recreating the file makes the append-mode stream below start from an empty
      // file. This is what turns the write into a full replacement, unlike addRule.
      File file = new File(narFileName);
      if(file.exists()) {
        file.delete();
      }
      file.createNewFile();

      fosJK = new FileOutputStream(file, true);
      oosJK = new AlertObjectOutputStream(fosJK);

      // A null ruleArr throws NullPointerException here. The catch turns it into writeFailed,
      // leaving an empty file.
      for(int i = 0; i < ruleArr.length; i++) {
        if(AlertSetting.alertDebugLevel > 3) {
          Log.debugLogAlways(className, "writeRuleInFile", "", "", "Rule : " + ruleArr[i]);
        }
        // Null slots are skipped, so [r1, null, r2] stores two objects, and the file can hold
        // fewer rules than the array has slots.
        if(ruleArr[i] != null) {
          oosJK.writeObject(ruleArr[i]);
          oosJK.reset();
        }
      }
      oosJK.flush();
      oosJK.close();
      fosJK.flush();
      fosJK.close();
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "writeRuleInFile", "", "", "method end.");
      }
    } catch (Exception ex) {
      // Set before the streams are closed, so the calling method sees the failure even if closing
      // fails too.
      writeFailed = true;
      Log.stackTraceLog(className, "writeRuleInFile", "", "", "Exception - ", ex);
      try { if (oosJK != null) oosJK.close(); } catch (Exception e) {}
      try { if (fosJK != null) fosJK.close(); } catch (Exception e) {}
    }
  }

  /**
   * @param ruleArr
   *          rules to write into the rule file.
   */
  public void editRule(AlertRule[] ruleArr) {
    if(AlertSetting.alertDebugLevel > 2) {
      Log.debugLogAlways(className, "editRule", "", "", "method called.");
    }
    try {
      // A null array is reported as a failure and returns before the file is touched, so the
      // existing rules stay in place.
      if (ruleArr == null) {
        if(AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(this.className, "editRule", "", "", "No rule is available.");
        }
        strBuff.setLength(0);
        strBuff.append("Problem occured while updating rule.");
        alertRuleManageDTO.setMessageBuffer(strBuff);
        alertRuleManageDTO.setStatus(false);
        return;
      }
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(this.className, "editRule", "", "", "Total Number of rules - " + ruleArr.length);
      }

      // writeRuleInFile logs its own exceptions and does not rethrow them. The flag is therefore
      // turned into an exception here, so the shared catch block sets the failure message and
      // status.
      writeRuleInFile(ruleArr);
      if (writeFailed) {
        throw new Exception("Rule file could not be written.");
      }
      strBuff.setLength(0);
      strBuff.append("Rule is edited successfully");
      alertRuleManageDTO.setMessageBuffer(strBuff);
      // The list handed back comes from the array just written, not from re-reading the file, with
      // null slots dropped.
      alertRuleManageDTO.getRuleDTO().setArrAlertRules(getRules(ruleArr));
      alertRuleManageDTO.setStatus(true);
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, "editRule", "", "", "method end.");
      }
    } catch (Exception ex) {
      strBuff.setLength(0);
      strBuff.append("Problem occured while updating rule.");
      alertRuleManageDTO.setMessageBuffer(strBuff);
      alertRuleManageDTO.setStatus(false);
      Log.stackTraceLog(className, "editRule", "", "", "Exception - ", ex);
    }
  }

  public void updatedRules(AlertRule[] ruleArr) {
    if(AlertSetting.alertDebugLevel > 0) {
      Log.debugLogAlways(className, "updatedRules", "", "", "Method called.");
    }
    try {
      // On success, the message and status set by editRule are replaced by the ones set below.
      editRule(ruleArr);
      // A null array or a failed write leaves editRule's failure message and false status in place
      // instead of overwriting them with success.
      if (ruleArr == null || writeFailed) {
        return;
      }
      strBuff.setLength(0);
      strBuff.append("Rule is updated successfully");
      alertRuleManageDTO.setMessageBuffer(strBuff);
      alertRuleManageDTO.setStatus(true);
      // Same list as editRule already stored, rebuilt from the same array, so callers of either
      // method see identical rule lists.
      alertRuleManageDTO.getRuleDTO().setArrAlertRules(getRules(ruleArr));
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "updatedRules", "", "", "Method end.");
      }
    } catch (Exception ex) {
      strBuff.setLength(0);
      strBuff.append("Problem occured while updating rule.");
      alertRuleManageDTO.setMessageBuffer(strBuff);
      alertRuleManageDTO.setStatus(false);
      Log.stackTraceLog(className, "updatedRules", "", "", "Exception - ", ex);
    }
  }

  public ArrayList<AlertRule> getRules(AlertRule[] ruleArr) {
    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "getRules", "", "", "Method called.");
    }
    // Always returns a list, never null. A null ruleArr raises an exception inside the try, which
    // is logged, and an empty list is returned.
    ArrayList<AlertRule> alRuleList = new ArrayList<AlertRule>();
    try {
      for (int i = 0; i < ruleArr.length; i++) {
        // Null slots are dropped and order is kept: [a, null, b] becomes [a, b].
        if (ruleArr[i] != null) {
          if(AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getRules", "", "", "Rule[" + i + "] = " + ruleArr[i]);
          }
          alRuleList.add(ruleArr[i]);
        }
      }
      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "getRules", "", "", "Method end.");
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getRules", "", "", "Exception - ", ex);
    }
    return alRuleList;
  }

  /**
   * get all Tier name out of TierServer Name.
   * 
   * @return
   */
  private static String[] tierArr() {
    String args[] = null;
    try {
      // The array is sized from hMap before iterating, so it holds exactly one entry per top-level
      // key. Their order follows HashMap iteration and is not sorted.
      args = new String[hMap.size()];
      Iterator<String> it = hMap.keySet().iterator();
      int i = 0;
      while (it.hasNext()) {
        String s = it.next();
        args[i] = s;
        i++;
      }
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, "tierArr", "", "", "Total Tiers = " + args.length);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "tierArr", "", "", "Exception - ", ex);
      // On failure null is returned instead of a partial array.
      args = null;
    }
    return args;
  }

  /**
   * <pre>
   * Calculate the data for the table from the provided pattern.
   * </pre>
   * 
   * @param patternString
   *          the expected pattern.
   * @return vecStr the vector with the table data.
   */
  public static Vector<String> calcDataForTableWrapper(String patternString, int groupID,
      GraphNames graphNames) {
    Vector<String> vecStr = new Vector<String>();
    try {
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "calcDataForTable", "", "",
            "Method Called." + "groupId = " + groupID + ", pattern = " + patternString);
      }

      // These are the group's full vector names. They are tested one by one against the pattern
      // built below.
      String arrVecname4Group[] = graphNames.getNameOfGroupIndicesByGroupId(groupID);

      // User wildcards become regex. '*' becomes '.*', '+' becomes '.+', and 'ALL' becomes '.*',
      // so "T1>*" turns into "T1>.*".
      if (patternString.contains("*")) {
        patternString = patternString.replace("*", ".*");
      }

      if (patternString.contains("+")) {
        patternString = patternString.replace("+", ".+");
      }

      // ALL has to be replaced last. Done before the '*' step, the '*' it inserts would be
      // expanded again, turning ALL into '..*'.
      if (patternString.contains("ALL")) {
        patternString = patternString.replace("ALL", ".*");
      }

      // An invalid expression throws PatternSyntaxException. It is caught below, and null is
      // returned.
      Pattern p = Pattern.compile(patternString);

      for (int s = 0; s < arrVecname4Group.length; s++) {
        String vectorName = arrVecname4Group[s];

        // Each '>'-separated component of the name is matched against the pattern part at the same
        // position, as done in isVectorMachesPattern.
        if (isVectorMachesPattern(vectorName, p)) {
          vecStr.add(vectorName);
          if(AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "calcDataForTable", "", "", "vectorName = " + vectorName
                + ", Show1 =" + vecStr);
          }
        }
      }
      return vecStr;
    } catch (Exception ex) {
      // Any exception, including a null name array, yields null rather than an empty vector.
      // getVectorListByGroupGraphID checks for both cases.
      ex.printStackTrace();
      return null;
    }
  }

  public static Vector<String> getVectorLists(ArrayList<String> alVectorName, int groupId,
      GraphNames graphNames) {
    String methodName = "getVectorLists";
    Vector<String> vecStr = new Vector<String>();
    try {
      // Converts the caller's list in place, so the caller sees regex strings afterwards. Passing
      // the same list twice turns "a*" into "a..*".
      for (int i = 0; i < alVectorName.size(); i++) {
        String vectorName = alVectorName.get(i).replace("*", ".*").replace("+", ".+");
        alVectorName.set(i, vectorName);
      }
      String arrVecname4Group[] = graphNames.getVectorNamesArrByGroupId(groupId);
      if (arrVecname4Group != null) {
        for (int s = 0; s < arrVecname4Group.length; s++) {
          boolean isMatched = true;
          String vec = arrVecname4Group[s];

          // The separator is used as a regex. '>' has no special meaning there, so it splits
          // literally.
          String[] vectorComponant = vec.split(vectorSeperator);
          // The last component's position ends the per-level loop. For "T1>S1>I1" it is 2, and
          // pattern entries beyond it are never consulted.
          int indexGraph = vectorComponant.length - 1;
          // For "T1>S1>I1" with patterns [T.*, S1, I.*], components 0 and 1 must match and
          // component 2 decides: the result is true. With only [T.*], just T1 is checked and the
          // vector is still kept.
          for (int j = 0; j < alVectorName.size(); j++) {

            // last component of the vector decides the match
            if (indexGraph == j) {
              Pattern graphNamePatternObj = Pattern.compile(alVectorName.get(j));
              if (isVectorMachesPatternNew(vectorComponant[j], graphNamePatternObj)) {
                isMatched = true;
              } else {
                isMatched = false;
              }
              break;
            }

            Pattern vectorName = Pattern.compile(alVectorName.get(j));
            // Because the loop stops at indexGraph, j never passes the last component, so
            // vectorComponant[j] stays within bounds.
            if (!isVectorMachesPatternNew(vectorComponant[j], vectorName)) {
              isMatched = false;
              break;
            }
          }
          if (isMatched) {
            vecStr.add(arrVecname4Group[s]);
          }
        }
      }
    } catch (Exception ex) {
      // Exceptions such as an invalid pattern are printed, and whatever was collected up to that
      // point is returned.
      ex.printStackTrace();
    }
    return vecStr;
  }

  public static boolean isVectorMachesPatternNew(String vectorName, Pattern patternString) {
    try {
      // matches() requires the whole component to fit the pattern, so "S10" does not match "S1". A
      // thrown exception gives false.
      Matcher m = patternString.matcher(vectorName);
      boolean ok = m.matches();
      if (!ok) {
        return false;
      }
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public static boolean isVectorMachesPattern(String vectorName, Pattern patternString) {
    try {
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "isVectorMachesPattern", "", "",
            "Method Called. vectorName = " + vectorName + ", patternString = " + patternString);
      }

      boolean isMatch = false;
      Matcher m = null;
      int match = 0;

      Pattern pattern = Pattern.compile(">");
      // The vector name and the pattern's source text are both cut at '>' so that position i of
      // one is compared with position i of the other.
      String vectorStr[] = pattern.split(vectorName);

      String patternStr[] = patternString.toString().split(">");

      String comSeparataed = null;
      for (int j = 0; j < patternStr.length; j++) {
        if (patternStr[j].equals(">..*")) {
          continue;
        }
        // The parts are rejoined with '~' and split again, so patternStr ends up as the list of
        // '>'-separated parts.
        if (comSeparataed == null) {
          comSeparataed = patternStr[j];
        } else {
          comSeparataed = comSeparataed + "~" + patternStr[j];
        }
      }
      patternStr = comSeparataed.split("~");
      Pattern pattern1 = null;
      int indexCh = 0;
      if (indexCh < patternString.toString().toCharArray().length) {
        int countLength = 0;
        // countLength grows by one for each i, so the inner loop runs only for j equal to i.
        // Component i is therefore tested against pattern part i alone.
        for (int i = 0; i < vectorStr.length; i++) {
          String vectorStr1 = vectorStr[i];
          countLength++;
          for (int j = i; j < countLength; j++) {
            // If the vector has more components than the pattern has parts, patternStr[j] goes out
            // of range. The catch then returns false.
            pattern1 = Pattern.compile(patternStr[j]);
            m = pattern1.matcher(vectorStr1);
            isMatch = m.matches();
            if (isMatch) {
              match++;
            }
          }
        }
      }
      // True only when every component matched its part. "T1>S1" against "T.*>S.*" gives 2 matches
      // of 2. Extra pattern parts are ignored, so "T.*>S.*>I.*" also accepts "T1>S1".
      if (match != vectorStr.length) {
        return false;
      }
      if (!isMatch) {
        return true;
      }
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public static Vector<String> calcDataForTable(String patternString, int groupID,
      GraphNames graphNames) {
    // Same result as calcDataForTableWrapper, which does all the work.
    return calcDataForTableWrapper(patternString, groupID, graphNames);
  }

  /**
   * Used to validate patterns.
   * @param arrPatternList1
   * @param arrPattr
   * @return String array.
   */
  public static String[] validatePattern(String arrPatternList1[], byte arrPattr[]) {
    // arrPattr must be at least as long as arrPatternList1. A non-zero entry means the matching
    // pattern is compiled as a regex; zero means it is compared as a literal name or the word All.
    long startTime = System.currentTimeMillis();
    if(AlertSetting.alertDebugLevel > 2) {
      Log.debugLogAlways(className, "validatePattern", "", "", "method called. \n arrPatternList1 = "
          + arrPatternList1.length + ", arrPattr = " + arrPattr.length);
    }
    // Clears the tier list left in arrVecList by getTierServerInstancePerGroupId, so the result
    // holds only the paths found in this call. hMap and hierarchicalCompon from that earlier call
    // are still needed.
    arrVecList.clear();
    // Patterns and compiled expressions are kept in static fields, shared by every caller, because
    // validateExp and the check methods read them by index.
    arrPatternList = arrPatternList1;
    expression = new Pattern[arrPatternList.length];
    String patternSTTmp[] = new String[arrPatternList.length];
    try {
      for (int i = 0; i < patternSTTmp.length; i++) {
        if(AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, "validatePattern", "", "", "arrPatternList = "
              + arrPatternList[i] + ", arrPattr = " + arrPattr[i]);
        }
        if (arrPatternList[i] != null) {
          // Null entries stay null. Only present entries lose surrounding spaces.
          patternSTTmp[i] = arrPatternList[i].trim();
        } 
      }
 
      for (int i = 0; i < arrPatternList.length; i++) {
        if (patternSTTmp[i] != null) {
          // Only '*' is translated here, not '+' or ALL, so "T*" becomes "T.*".
          patternSTTmp[i] = patternSTTmp[i].replace("*", ".*");
        }
        // A null expression tells the check methods to use literal comparison. A non-zero flag on
        // a null entry makes Pattern.compile throw, and the method returns null.
        if (arrPattr[i] == 0) {
          expression[i] = null;
        } else {
          expression[i] = Pattern.compile(patternSTTmp[i]);
        }
      }
      // validateExp walks hMap level by level and appends each surviving path to arrVecList. With
      // hMap {T1={S1={I1={P1=[L1]}}}}, five levels and every literal set to All, the list ends as
      // ["T1>S1>I1>P1>L1"].
      validateExp();
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, "validatePattern", "", "", "Total Time Taken = "
            + (System.currentTimeMillis() - startTime));
      }
      // The returned array is the arrVecList just built.
      return getTierServerInstanceListByPattern();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "validatePattern", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Function is used to validate pattern expression.
   */
  private static void validateExp() {
    // Tiers are the top-level keys of hMap. If it is empty, nothing is added.
    String[] arrTierName = tierArr();
    for (int i = 0; i < arrTierName.length; i++) {
      // With a regex, a tier is kept only when its whole name matches expression[0].
      if (expression[0] != null && !expression[0].matcher(arrTierName[i]).matches()) {
        continue;
      }
      // Without a regex, the literal All keeps every tier. Any other literal keeps only the tier
      // with exactly that name.
      if (expression[0] == null && !arrPatternList[0].equals("All")
          && !arrTierName[i].equals(arrPatternList[0])) {
        continue;
      }
      checkServerList(arrTierName[i]);
    }
  }

  /**
   * Return the server name on the basis of Tier Name.
   *
   * @param selectedTierName
   * @return
   */
  public static String[] serverList(String selectedTierName) {
    try {
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, "serverList", "", "", "Selected Tier = " + selectedTierName);
      }
      String args[] = null;
      if (selectedTierName != null) {
        // The tier placeholder maps to a one-element array holding the server placeholder.
        if (selectedTierName.equals("-- Select Tier --")) {
          String a1[] = new String[1];
          a1[0] = "-- Select Server --";
          return a1;
        }
        // "All" and "Select Pattern" collect every distinct server across all tiers. vc's contains
        // check drops names repeated under several tiers.
        if (selectedTierName.equals("All") || selectedTierName.equals("Select Pattern")) {
          Iterator<String> it = hMap.keySet().iterator();
          Vector<String> vc = new Vector<String>();
          while (it.hasNext()) {
            String key = it.next();
            HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> allServerMap = hMap.get(key);
            Iterator<String> serverIts = allServerMap.keySet().iterator();
            while (serverIts.hasNext()) {
              String ss = serverIts.next();
              if (!vc.contains(ss)) {
                vc.add(ss);
              }
            }
          }
          int count = 0;
          // Three fixed entries come first, then any "overall" names, then the rest. For vc [A,
          // overall, B] the result is [-- Select Server --, All, Select Pattern, overall, A, B].
          args = new String[vc.size() + 3];
          args[count] = "-- Select Server --";
          count++;
          args[count] = "All";
          count++;
          args[count] = "Select Pattern";
          for (int s = 0; s < vc.size(); s++) {
            if (vc.get(s).equalsIgnoreCase("overall")) {
              count++;
              args[count] = vc.get(s);
            }
          }
          // Each "overall" already placed lowers count by one, so the next name lands right after
          // the one before. In the example, A goes to index 4 and B to 2+2+1=5.
          for (int s = 0; s < vc.size(); s++) {
            if (vc.get(s).equalsIgnoreCase("overall")) {
              count--;
            } else {
              args[s + count + 1] = vc.get(s);
            }
          }
        } else {
          // A single tier uses only its own server keys. A tier stored with a null map, as a
          // one-part name is, gives an empty array.
          HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> innerMap = hMap.get(selectedTierName);
          if (innerMap != null) {
            args = new String[innerMap.size() + 3];
            Iterator<String> itx = innerMap.keySet().iterator();
            int count = 0;
            args[count] = "-- Select Server --";
            count++;
            args[count] = "All";
            count++;
            args[count] = "Select Pattern";
            // count rises for each key and falls back on "overall", because that name was already
            // placed by the first pass. The layout is the same as in the All branch.
            while (itx.hasNext()) {
              String ss = itx.next();
              if (ss.equalsIgnoreCase("overall")) {
                count++;
                args[count] = ss;
              }
            }
            itx = innerMap.keySet().iterator();
            while (itx.hasNext()) {
              count++;
              String ss = itx.next();
              if (ss.equalsIgnoreCase("overall")) {
                count--;
              } else {
                args[count] = ss;
              }
            }
          } else {
            args = new String[0];
          }
        }
      } else {
        args = new String[0];
      }
      return args;
    } catch (Exception ex) {
      // Any exception yields an empty array, which checkServerList treats as a tier without
      // servers.
      Log.stackTraceLog(className, "serverList", "", "", "Exception - ", ex);
      String args[] = new String[0];
      return args;
    }
  }

  /**
   * Return the instance name on the basis of Tier & server Name.
   * 
   * @param selectedTierName
   * @param selectedServerName
   * @return
   */
  public static String[] instanceList(String selectedTierName, String selectedServerName) {
    if(AlertSetting.alertDebugLevel > 2) {
      Log.debugLogAlways(className, "instanceList", "", "", "Tier = " + selectedTierName + ", Server = " + selectedServerName);
    }
    String args[] = null;
    if (selectedServerName != null) {
      // The placeholder label uses hierarchicalCompon[2], so the hierarchy must have at least
      // three levels. Unlike serverList, this method has no catch block.
      if (selectedServerName.equals("-- Select Server --")) {
        String a1[] = new String[1];
        a1[0] = "-- Select " + hierarchicalCompon[2] + " --";
        return a1;
      }
      Iterator<String> it = hMap.keySet().iterator();
      Vector<String> vc = new Vector<String>();
      while (it.hasNext()) {
        String tierName = it.next();
        // A named tier replaces each iterated key. The same tier is then read once per hMap key,
        // and vc's contains check removes the repeats.
        if (!selectedTierName.equals("All") && !selectedTierName.equals("Select Pattern")) {
          tierName = selectedTierName;
        }
        HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> serverMap = hMap.get(tierName);
        if (serverMap != null) {
          Iterator<String> itss = serverMap.keySet().iterator();
          while (itss.hasNext()) {
            String serverName = itss.next();
            // The same replacement applies to servers: a named server is read once per server key.
            if (!selectedServerName.equals("All") && !selectedServerName.equals("Select Pattern")) {
              serverName = selectedServerName;
            }
            HashMap<String, HashMap<String, Vector<String>>> instanceMap = serverMap.get(serverName);
            if (instanceMap != null) {
              Iterator<String> itIns = instanceMap.keySet().iterator();
              while (itIns.hasNext()) {
                String ss = itIns.next();
                if (!vc.contains(ss)) {
                  vc.add(ss);
                }
              }
            }
          }
        }
      }
      int count = 0;
      // The array uses the same fixed-entries, "overall", then-others layout as serverList, with
      // the instance level name in the placeholder.
      args = new String[vc.size() + 3];
      args[count] = "-- Select " + hierarchicalCompon[2] + " --";
      count++;
      args[count] = "All";
      count++;
      args[count] = "Select Pattern";
      for (int s = 0; s < vc.size(); s++) {
        if (vc.get(s).equalsIgnoreCase("overall")) {
          count++;
          args[count] = vc.get(s);
        }
      }
      for (int s = 0; s < vc.size(); s++) {
        if (vc.get(s).equalsIgnoreCase("overall")) {
          count--;
        } else {
          args[s + count + 1] = vc.get(s);
        }
      }
    } else {
      args = new String[0];
    }
    return args;
  }

  /**
   * Get tier , server, instance name on the basis of group id.
   *
   * @param groupId
   * @param graphId
   * @param graphNames
   * @return
   */
  public static String[] getTierServerInstancePerGroupId(int groupId, int graphId,
      GraphNames graphNames) {
    try {
      // Both shared structures are rebuilt on every call, so they always describe only the most
      // recent group.
      hMap.clear();
      arrVecList.clear();

      String hirachyString = graphNames.getHirarchicalComponentByGroupId(groupId);

      // Groups without a hierarchy return null and leave hMap and arrVecList empty.
      if (hirachyString.equals("-") || hirachyString.equals("NA")) {
        return null;
      }
      // Level names such as "Tier>Server>Instance" become the labels of the placeholders, for
      // example "-- Select Instance --".
      hierarchicalCompon = hirachyString.split(">");
      String arrVecname4Group[] = graphNames.getVectorNamesArrByGroupId(groupId);

      if (arrVecname4Group == null) {
        Log.errorLog(className, "getTierServerInstancePerGroupId", "", "", "May be invalid graph.");
        return null;
      }
      // These three fixed entries, then any overall names, then the distinct first components,
      // make up the tier list returned at the end.
      arrVecList.add("-- Select Tier --");
      arrVecList.add("All");
      arrVecList.add("Select Pattern");

      for (String ss : arrVecname4Group) {
        if (ss.equalsIgnoreCase("overall")) {
          arrVecList.add(ss);
        }
      }
      for (int i = 0; i < arrVecname4Group.length; i++) {
        String iTemp = arrVecname4Group[i];
        if (iTemp.equalsIgnoreCase("overall")) {
          continue;
        }
        // Names are split on a literal '>' here, whatever separator getVectorSeparator would
        // report for the group.
        String s[] = iTemp.split(">");
        if (!arrVecList.contains(s[0])) {
          arrVecList.add(s[0]);
        }
        HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> tierMap = null;
        // Each deeper map is created only when the name has that many parts. "T1" is stored as T1
        // mapped to null, and "T1>S1>I1" as {T1={S1={}}}.
        if (s.length >= 2) {
          if (!hMap.containsKey(s[0])) {
            tierMap = new HashMap<String, HashMap<String, HashMap<String, Vector<String>>>>();
          } else {
            tierMap = hMap.get(s[0]);
          }
          HashMap<String, HashMap<String, Vector<String>>> serverMap = null;
          if (s.length >= 3) {
            if (!tierMap.containsKey(s[1])) {
              serverMap = new HashMap<String, HashMap<String, Vector<String>>>();
            } else {
              serverMap = tierMap.get(s[1]);
            }
            HashMap<String, Vector<String>> instanceMap = null;
            if (s.length >= 4) {
              if (!serverMap.containsKey(s[2])) {
                instanceMap = new HashMap<String, Vector<String>>();
              } else {
                instanceMap = serverMap.get(s[2]);
              }
              Vector<String> poolSet = null;
              if (s.length >= 5) {
                if (!instanceMap.containsKey(s[3])) {
                  poolSet = new Vector<String>();
                } else {
                  poolSet = instanceMap.get(s[3]);
                }
                if (!poolSet.contains(s[4])) {
                  poolSet.add(s[4]);
                }
              }
              // A four-part name such as "T1>S1>I1>P1" stores P1 with a null pool vector. Only
              // five-part names put a value into it.
              instanceMap.put(s[3], poolSet);
            }
            serverMap.put(s[2], instanceMap);
          }
          tierMap.put(s[1], serverMap);
        }
        hMap.put(s[0], tierMap);
      }
      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "getTierServerInstancePerGroupId", "", "",
            "Hash Map for Tier>Server>Instance = " + hMap);
      }
    } catch (Exception e) {
      // Errors are logged, and the list built so far is still returned below.
      Log.stackTraceLog(className, "getTierServerInstancePerGroupId", "", "", "Exception - ", e);
    }
    // After this method, the returned array is the tier-level list: fixed entries, overall names,
    // then each distinct first component once.
    return getTierServerInstanceListByPattern();
  }

  /**
   * Validate the Specified Sarver name.
   * @param TierName
   */
  private static void checkServerList(String TierName) {
    String[] arrServerName = null;
    if (hierarchicalCompon.length > 1) {
      arrServerName = serverList(TierName);
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, "checkServerList", "", "", "For Tier =  " + TierName
            + ", Total Server = " + arrServerName.length);
      }
      if (arrServerName.length > 3) {
        for (int j = 0; j < arrServerName.length; j++) {
          if (expression[1] != null && !expression[1].matcher(arrServerName[j]).matches()) {
            continue;
          }
          if (expression[1] == null
              && (arrPatternList[1].equals("All") || arrPatternList[1].equals("-- Select Server --"))) {
            if (!(arrServerName[j].equals("All") || arrServerName[j].equals("Select Pattern")
                || arrServerName[j].equals("-- Select Server --"))) {
              checkInstanceList(TierName, arrServerName[j]);
            }
          } else if (expression[1] == null) {
            if (arrServerName[j].equals(arrPatternList[1])) {
              checkInstanceList(TierName, arrServerName[j]);
            }
          } else {
            if (!(arrServerName[j].equals("All") || arrServerName[j].equals("Select Pattern") || arrServerName[j]
                .equals("-- Select Server --"))) {
              checkInstanceList(TierName, arrServerName[j]);
            }
          }
        }
      } else {
        arrVecList.add(TierName);
      }
    } else {
      arrVecList.add(TierName);
    }
  }

  /**
   * Return the array of server , Instance & tier Name.
   * @return
   */
  private static String[] getTierServerInstanceListByPattern() {
    return rptUtilsBean.convertArrayListToStrArray(arrVecList);
  }

  public static String[] level5(String selectedTierName, String selectedServerName,
      String selectedInstanceName, String pool) {
    try {
      String args[] = null;
      if (pool != null) {
        // The level-3 placeholder maps to the level-4 placeholder. Fewer than five hierarchy
        // levels raise an exception, and an empty array is returned.
        if (pool.equals("-- Select " + hierarchicalCompon[3]
            + " --")) {
          String a1[] = new String[1];
          a1[0] = "-- Select " + hierarchicalCompon[4] + " --";
          return a1;
        }
        Iterator<String> it = hMap.keySet().iterator();
        Vector<String> vc = new Vector<String>();
        while (it.hasNext()) {
          String tierName = it.next();
          // At each level, a specific name replaces every iterated key and the wildcards keep
          // iterating. Distinct fifth-level names are gathered from the pool vectors.
          if (!selectedTierName.equals("All")) {
            tierName = selectedTierName;
          }
          HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> serverMap = hMap.get(tierName);
          if (serverMap != null) {
            Iterator<String> itss = serverMap.keySet().iterator();
            while (itss.hasNext()) {
              String serverName = itss.next();
              if (!selectedServerName.equals("All") && !selectedServerName.equals("Select Pattern")) {
                serverName = selectedServerName;
              }
            
              HashMap<String, HashMap<String, Vector<String>>> instanceMap = serverMap.get(serverName);
              if (instanceMap != null) {
                Iterator<String> itIns = instanceMap.keySet().iterator();
                while (itIns.hasNext()) {
                  String instanceName = itIns.next();
                  if (!selectedInstanceName.equals("All") && !selectedInstanceName.equals("Select Pattern")) {
                    instanceName = selectedInstanceName;
                  }
                  HashMap<String, Vector<String>> poolMap = instanceMap.get(instanceName);
                  if (poolMap != null) {
                    Iterator<String> itPool = poolMap.keySet().iterator();
                    while (itPool.hasNext()) {
                      String selectedPool = itPool.next();
                      if (!pool.equals("All") && !pool.equals("Select Pattern")) {
                        selectedPool = pool;
                      }
                      // Pools that came from four-part names hold null and add nothing.
                      Vector<String> vecPool = poolMap.get(selectedPool);
                      if (vecPool != null) {
                        for (int ip = 0; ip < vecPool.size(); ip++) {
                          String ss = vecPool.get(ip);
                          if (!vc.contains(ss)) {
                            vc.add(ss);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        int count = 0;
        // The result uses the same fixed-entries, "overall", then-others layout, labelled with the
        // fifth level name.
        args = new String[vc.size() + 3];
        args[count] = "-- Select " + hierarchicalCompon[4] + " --";
        count++;
        args[count] = "All";
        count++;
        args[count] = "Select Pattern";
        for (int s = 0; s < vc.size(); s++) {
          if (vc.get(s).equalsIgnoreCase("overall")) {
            count++;
            args[count] = vc.get(s);
          }
        }
        for (int s = 0; s < vc.size(); s++) {
          if (vc.get(s).equalsIgnoreCase("overall")) {
            count--;
          } else {
            args[s + count + 1] = vc.get(s);
          }
        }
      } else {
        args = new String[0];
      }
      return args;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "level5", "", "", "Exception - ", ex);
      String args[] = new String[0];
      return args;
    }
  }

  /**
   * 
   * @param selectedTierName
   * @param selectedServerName
   * @param selectedInstanceName
   */
  public static String[] poolList(String selectedTierName, String selectedServerName,
      String selectedInstanceName) {
    try {
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, "poolList", "", "", "Tier = " + selectedTierName + ", Server = " + selectedServerName
            + ", Instance = " + selectedInstanceName);
      }
      String args[] = null;
      if (selectedInstanceName != null) {
        // The instance placeholder maps to the pool placeholder, so at least four hierarchy levels
        // are needed.
        if (selectedInstanceName.equals("-- Select " + hierarchicalCompon[2] + " --")) {
          String a1[] = new String[1];
          a1[0] = "-- Select " + hierarchicalCompon[3] + " --";
          return a1;
        }
        Iterator<String> it = hMap.keySet().iterator();
        Vector<String> vc = new Vector<String>();
        while (it.hasNext()) {
          String tierName = it.next();
          if (!selectedTierName.equals("All") && !selectedTierName.equals("Select Pattern")) {
            tierName = selectedTierName;
          }
          HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> serverMap = hMap.get(tierName);
          if (serverMap != null) {
            Iterator<String> itss = serverMap.keySet().iterator();
            while (itss.hasNext()) {
              String serverName = itss.next();
              if (!selectedServerName.equals("All") && !selectedServerName.equals("Select Pattern")) {
                serverName = selectedServerName;
              }
              HashMap<String, HashMap<String, Vector<String>>> instanceMap = serverMap.get(serverName);
              if (instanceMap != null) {
                Iterator<String> itIns = instanceMap.keySet().iterator();
                while (itIns.hasNext()) {
                  String instanceName = itIns.next();
                  if (!selectedInstanceName.equals("All") && !selectedInstanceName.equals("Select Pattern")) {
                    instanceName = selectedInstanceName;
                  }
                  HashMap<String, Vector<String>> poolMap = instanceMap.get(instanceName);
                  if (poolMap != null) {
                    // Pool keys are collected, including those stored with a null vector from
                    // four-part names. Duplicates across instances are dropped.
                    Iterator<String> itPool = poolMap.keySet().iterator();
                    while (itPool.hasNext()) {
                      String selectedPool = itPool.next();
                      if (!vc.contains(selectedPool)) {
                        vc.add(selectedPool);
                      }
                    }
                  }
                }
              }
            }
          }
        }
        int count = 0;
        // The array uses the same layout as the other list methods, labelled with
        // hierarchicalCompon[3].
        args = new String[vc.size() + 3];
        args[count] = "-- Select " + hierarchicalCompon[3] + " --";
        count++;
        args[count] = "All";
        count++;
        args[count] = "Select Pattern";
        for (int s = 0; s < vc.size(); s++) {
          if (vc.get(s).equalsIgnoreCase("overall")) {
            count++;
            args[count] = vc.get(s);
          }
        }
        for (int s = 0; s < vc.size(); s++) {
          if (vc.get(s).equalsIgnoreCase("overall")) {
            count--;
          } else {
            args[s + count + 1] = vc.get(s);
          }
        }
      } else {
        args = new String[0];
      }
      return args;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "poolList", "", "", "Exception - ", ex);
      String args[] = new String[0];
      return args;
    }
  }

  /**
   * 
   * @param TierName
   * @param ServerName
   * @param InstanceName
   */
  private static void checkLevel5(String TierName, String ServerName, String InstanceName,
      String pool) {
    try {
      String[] level5 = null;
      // Only hierarchies deeper than four levels reach the fifth level. Otherwise the four-part
      // path is the entry.
      if (hierarchicalCompon.length > 4) {
        level5 = level5(TierName, ServerName, InstanceName, pool);
        // More than three entries means at least one real name follows the three fixed ones.
        if (level5.length > 3) {
          for (int j = 0; j < level5.length; j++) {
            // With a regex, entries whose whole text fails expression[4] are skipped. The fixed
            // entries are then excluded in the regex branch below.
            if (expression[4] != null && !expression[4].matcher(level5[j]).matches()) {
              continue;
            }
            if (expression[4] == null && arrPatternList[4].equals("All")) {
              if (!(level5[j].equals("Select Pattern") || level5[j].equals("All")
                  || level5[j].equals("-- Select " + hierarchicalCompon[4] + " --"))) {
                // The literal All adds a full five-part path for every real fifth-level name.
                arrVecList.add(TierName + ">" + ServerName + ">" + InstanceName + ">" + pool + ">"
                    + level5[j]);
              }
            } else if (expression[4] == null) {
              if (level5[j].equals(arrPatternList[4])) {
                arrVecList.add(TierName + ">" + ServerName + ">" + InstanceName + ">" + pool + ">"
                    + level5[j]);
              }
            } else {
              if (!(level5[j].equals("Select Pattern") || level5[j].equals("All")
                  || level5[j].equals("-- Select " + hierarchicalCompon[4] + " --"))) {
                arrVecList.add(TierName + ">" + ServerName + ">" + InstanceName + ">" + pool + ">"
                    + level5[j]);
              }
            }
          }
        } else {
          // When a pool has no fifth-level names, the path stops at the pool.
          arrVecList.add(TierName + ">" + ServerName + ">" + InstanceName + ">" + pool);
        }
      } else {
        arrVecList.add(TierName + ">" + ServerName + ">" + InstanceName + ">" + pool);
      }
    } catch (Exception ex) {
      // An exception is only logged, so this pool adds nothing more.
      Log.stackTraceLog(className, "checkLevel5", "", "", "Exception - ", ex);
    }
  }

  /**
   * 
   * @param TierName
   * @param ServerName
   * @param InstanceName
   */
  private static void checkPoolList(String TierName, String ServerName, String InstanceName) {
    try {
      String[] level5 = null;
      // The result of poolList is kept in a variable named level5 here.
      if (hierarchicalCompon.length > 3) {
        level5 = poolList(TierName, ServerName, InstanceName);
        if (level5.length > 3) {
          for (int j = 0; j < level5.length; j++) {
            if (expression[3] != null && !expression[3].matcher(level5[j]).matches()) {
              continue;
            }
            // Filtering works as in checkServerList: literal All takes every real pool, another
            // literal takes an exact name, and a regex takes every match. Each kept pool descends
            // into checkLevel5.
            if (expression[3] == null && arrPatternList[3].equals("All")) {
              if (!(level5[j].equals("Select Pattern") || level5[j].equals("All") || level5[j]
                  .equals("-- Select " + hierarchicalCompon[3] + " --"))) {
                checkLevel5(TierName, ServerName, InstanceName, level5[j]);
              }
            } else if (expression[3] == null) {
              if (level5[j].equals(arrPatternList[3])) {
                checkLevel5(TierName, ServerName, InstanceName, level5[j]);
              }
            } else {
              if (!(level5[j].equals("Select Pattern") || level5[j].equals("All") || level5[j]
                  .equals("-- Select " + hierarchicalCompon[3] + " --"))) {
                checkLevel5(TierName, ServerName, InstanceName, level5[j]);
              }
            }
          }
        } else {
          // An instance without pools is listed as a three-part path.
          arrVecList.add(TierName + ">" + ServerName + ">" + InstanceName);
        }
      } else {
        arrVecList.add(TierName + ">" + ServerName + ">" + InstanceName);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "checkPoolList", "", "", "Exception - ", ex);
    }
  }

  /**
   * Validates the instances of the given tier and server.
   * @param TierName
   * @param ServerName
   */
  private static void checkInstanceList(String TierName, String ServerName) {
    String[] instanceName = null;
    // The gate is the number of patterns supplied, not the hierarchy depth. With two patterns,
    // every kept server is listed as a tier>server pair.
    if (arrPatternList.length > 2) {
      instanceName = instanceList(TierName, ServerName);
      if(AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, "checkInstanceList", "", "", "for Tier = " + TierName
            + ", Server = " + ServerName + ", Total Instances = " + instanceName.length);              
      }
      // Only the three fixed entries means the server has no instances, so the pair itself is
      // added.
      if (instanceName.length > 3) {
        for (int k = 0; k < instanceName.length; k++) {
          if (expression[2] != null && !expression[2].matcher(instanceName[k]).matches()) {
            continue;
          }
          // The literal All descends into every real instance and skips the fixed entries, which
          // are not data.
          if (expression[2] == null && arrPatternList[2].equals("All")) {
            if (!(instanceName[k].equals("Select Pattern") || instanceName[k].equals("All") || instanceName[k]
                .equals("-- Select " + hierarchicalCompon[2] + " --"))) {
              checkPoolList(TierName, ServerName, instanceName[k]);
            }
          } else if (expression[2] == null) {
            // Any other literal must equal the instance name exactly.
            if (instanceName[k].equals(arrPatternList[2])) {
              checkPoolList(TierName, ServerName, instanceName[k]);
            }
          } else {
            if (!(instanceName[k].equals("Select Pattern") || instanceName[k].equals("All") || instanceName[k]
                .equals("-- Select " + hierarchicalCompon[2] + " --"))) {
              checkPoolList(TierName, ServerName, instanceName[k]);
            }
          }
        }
      } else {
        arrVecList.add(TierName + ">" + ServerName);
      }
    } else {
      arrVecList.add(TierName + ">" + ServerName);
    }
  }

  /**
   * Method check whether rule tier matched with load based tier.
   * @param loadBaselineConfigTiers
   * @param groupID
   * @param graphId
   * @param alVectorName
   * @param tempMode
   * @param graphNames
   * @return
   */
  public static boolean isRuleTierMatched(String[] loadBaselineConfigTiers, int groupID,
      int graphId, ArrayList<String> alVectorName, byte tempMode, GraphNames graphNames) {
    String methodName = "isRuleTierMatched";
    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, methodName, "", "",
          "method called. Size of loadBaselineConfigTiers = " + loadBaselineConfigTiers.length
              + ", groupId = " + groupID + ", graphID = " + graphId);
    }
    boolean isMatched = false;
    try {
      // The rule's vectors are resolved first. A null result makes .length throw, which is logged,
      // and the method returns false.
      String ruleBasedTier[] = getVectorListByGroupGraphID(groupID, graphId, alVectorName, tempMode, graphNames);
      loop1: for (int i = 0; i < ruleBasedTier.length; i++) {
        // Only the first component of each rule vector is compared, so "T1>S1>I1" counts as tier
        // T1.
        String rTier[] = ruleBasedTier[i].split(">");
        for (int j = 0; j < loadBaselineConfigTiers.length; j++) {
          if(AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, methodName, "", "", "Load Based Tier = "
                + loadBaselineConfigTiers[j] + ", Rule Tier = " + rTier[0]);
          }
          if (loadBaselineConfigTiers[j].equals(rTier[0])) {
            isMatched = true;
            // The labelled break ends both loops at the first shared tier.
            break loop1;
          }
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
    return isMatched;
  }

  /**
   * get vector list by group graph id and Vector mode.
   * @param groupID
   * @param graphId
   * @param alVectorName
   * @param tempMode
   * @param graphNames
   * @return
   */
  public static String[] getVectorListByGroupGraphID(int groupID, int graphId,
      ArrayList<String> alVectorName, byte tempMode, GraphNames graphNames) {

    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Method Called. Metric = "
          + groupID + "." + graphId + "." + tempMode);
    }

    String vecList[] = null;

    try {
      if (graphNames == null) {
        if(AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "",
              "Graph names object is null, so return null for array list");
        }
        return null;
      }

      // mode 1: all indices, mode 3: advanced (pattern) indices, otherwise specified indices
      if (tempMode == 1) {
        if(AlertSetting.alertDebugLevel > 1) {
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Vector List For All");
        }
        // Mode 1 returns the group's vector names as they are. graphId is used only in log text.
        vecList = graphNames.getVectorNamesArrByGroupId(groupID);
        if (vecList == null) {
          if(AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Group Id:" + groupID
                + ", Graph Id:" + graphId);
          }
          return null;
        }
        if(AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Number of vectors = "
              + vecList.length);
        }
        
        return vecList;

      } else if (tempMode == 3) {
        if(AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "alVectorName.size() = "
              + alVectorName.size());
        }
        String vSTemp = "";
        String tempStr;
        // Entries are joined with '>', and a bare '*' or ALL becomes '.*', so [T1, *, I1] becomes
        // "T1>.*>I1". calcDataForTable then translates the remaining wildcards.
        for (int i = 0; i < alVectorName.size(); i++) {
          tempStr = alVectorName.get(i);
          if (tempStr.trim().equals("*") || tempStr.trim().equals("ALL")) {
            tempStr = ".*";
          }
          if (i == 0) {
            vSTemp = tempStr;
          } else {
            vSTemp += ">" + tempStr;
          }
        }

        Vector<String> vecStr = calcDataForTable(vSTemp, groupID, graphNames);

        if(AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "vecStr = " + vecStr);
        }

        // No match and a failed match both return null rather than an empty array.
        if (vecStr == null || vecStr.size() == 0) {
          if(AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Group Id:" + groupID
                + ", Graph Id:" + graphId);
          }
          return null;
        }

        vecList = new String[vecStr.size()];
        for (int i = 0; i < vecStr.size(); i++) {
          vecList[i] = vecStr.get(i);
        }
      } else {
        if(AlertSetting.alertDebugLevel > 1) {
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "",
              "getting specified vectors");
        }
        // Other modes return the given names unchanged, without checking them against the group. A
        // null list throws before vecList is assigned, so null is returned.
        vecList = new String[alVectorName.size()];

        for (int i = 0; i < alVectorName.size(); i++) {
          vecList[i] = alVectorName.get(i);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getVectorListByGroupGraphId", "", "", "Exception - ", e);
    }
    return vecList;
  }

  /**
   * <font color="#009900"><b> <I>General Comments :</I> </b> </font><br>
   * <font color="#CC0000"><b> <I>General Purpose :</I> </b> </font>Return metaData Tier index.
   * 
   * @param groupId
   * @param graphNames
   * @param vectorSeparator_temp
   * @return
   */
  public static int getTierIndexInMetaData(int groupId, GraphNames graphNames,
      String vectorSeparator_temp) {
    String metaData = graphNames.getHirarchicalComponentByGroupId(groupId);

    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "getTierIndexInMetaData", "", "", "Method called. groupId = "
          + groupId + ", metaData = " + metaData + ", vectorSeperator = " + vectorSeparator_temp);
    }

    // -1 means either that the group has no hierarchy or that none of its levels is named exactly
    // "Tier".
    int tierIndex = -1;
    if (metaData == null) {
      // This message is logged at every debug level.
      Log.debugLogAlways(className, "getTierIndexInMetaData", "", "",
          "MetaData is comming null so continueing");
      return tierIndex;
    }

    // split treats the separator as a regular expression. With ">", "Tier>Server>Instance" gives 0
    // for the Tier level.
    String metaDataArr[] = metaData.split(vectorSeparator_temp);

    for (int j = 0; j < metaDataArr.length; j++) {
      if (metaDataArr[j].equals("Tier")) {
        tierIndex = j;
        break;
      }
    }
    return tierIndex;

  }

  /**
   * to get vector separator from HierarchialView.
   * @param groupId_temp
   * @return
   */
  public static String getVectorSeparator(int groupId_temp) {
    // ">" is returned unless the keyword's first value is 1 and a third value exists.
    String vectorSeparator_temp = ">";

    try {
      String HIERARCHICAL_VIEW_Array[] = Scenario.getKeywordValues("HIERARCHICAL_VIEW", groupId_temp);
      if (HIERARCHICAL_VIEW_Array != null) {
        if (HIERARCHICAL_VIEW_Array.length != 0) {
          // ["1", x, "|"] yields "|", and ["0", ...] keeps ">". A non-numeric first value throws,
          // and the default is kept.
          if (Integer.parseInt(HIERARCHICAL_VIEW_Array[0]) == 1) {
            if (HIERARCHICAL_VIEW_Array.length > 2) {
              vectorSeparator_temp = HIERARCHICAL_VIEW_Array[2];
            } else {
              vectorSeparator_temp = ">";
            }
          }
        }
      } else {
        Log.errorLog(className, "getVectorSeparator", "", "",
            "HIERARCHICAL_VIEW keyword is not present in scenario.");
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getVectorSeparator", "", "", "Exception : ", e);
    }
    return vectorSeparator_temp;
  }

  /**
   * check is any change in vector on basis of vector type and vector list.
   * 
   * @param arrOldVectorName
   * @param alVectorName
   * @param oldVectorType
   * @param tempMode
   * @return
   */
  public static boolean isAnyChangeInVector(ArrayList<AlertRule.VectorWithMode> arrOldVectorName,
      ArrayList<AlertRule.VectorWithMode> alVectorName, byte oldVectorType, byte tempMode) {

    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "isAnyChangeInVector", "", "", "Method called.");
    }

    // A different mode always counts as a change, whatever the names are.
    if (oldVectorType != tempMode) {
      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "isAnyChangeInVector", "", "",
            "Vector mode is different so returning true.");
      }
      return true;
    }

    // mode 3: advanced indices
    if (tempMode == 3) {
      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "isAnyChangeInVector", "", "", "ADVANCED_INDICES");
      }
      // Both lists are joined with '>' and compared as strings, so order matters: [a, b] against
      // [b, a] gives "a>b" and "b>a", and the result is true.
      String oldPattern = "";
      String newPattern = "";

      for (int i = 0; i < arrOldVectorName.size(); i++) {
        if (i == 0) {
          oldPattern = arrOldVectorName.get(i).getVectorName();
        } else {
          oldPattern += ">" + arrOldVectorName.get(i).getVectorName();
        }
      }

      for (int i = 0; i < alVectorName.size(); i++) {
        if (i == 0) {
          newPattern = alVectorName.get(i).getVectorName();
        } else {
          newPattern += ">" + alVectorName.get(i).getVectorName();
        }
      }

      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "isAnyChangeInVector", "", "", " oldPattern = " + oldPattern
            + ", newPattern = " + newPattern);
      }

      return (!(oldPattern.equals(newPattern)));
    } else if (tempMode == 2) {
      // mode 2: specified indices

      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "isAnyChangeInVector", "", "", "SPECIFIED_INDICES");
      }
      ArrayList<String> arrOldVectorNameTemp = new ArrayList<String>();
      // This check is order-free: [a, b] against [b, a] reports no change. New [a, a] against old
      // [a, b] also reports none, since the sizes are equal and every new name is present.
      boolean isNotMatched = alVectorName.size() != arrOldVectorName.size();

      for (int j = 0; j < arrOldVectorName.size(); j++) {
        arrOldVectorNameTemp.add(arrOldVectorName.get(j).getVectorName());
      }

      // Mode 2 reports a change when the number of names differs or a new name was not already
      // present: old [a, b] with new [a] gives true. Any other mode, once the mode itself is
      // unchanged, returns false.
      for (int i = 0; i < alVectorName.size(); i++) {

        if (!arrOldVectorNameTemp.contains(alVectorName.get(i).getVectorName())) {
          isNotMatched = true;
          break;
        }
      }

      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "isAnyChangeInVector", "", "", "SPECIFIED_INDICES  "
            + "isNotMatched = " + isNotMatched + ", arrOldVectorName = " + arrOldVectorNameTemp);
      }

      return isNotMatched;
    }

    return false;
  }

  /**
   * is any change in derived expression or graph type.
   * @param oldGraphType
   * @param newGraphType
   * @param oldDerivedGraphExp
   * @param newDerivedGraphExp
   * @return
   */
  public static boolean isAnyChangeDerivedExpression(byte oldGraphType, byte newGraphType,
      String oldDerivedGraphExp, String newDerivedGraphExp) {
    if (oldGraphType != newGraphType) {
      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "isAnyChangeDerivedExpression", "", "",
            "Graph type is changed so returning TRUE.");
      }
      return true;
    }

    // A null old expression never counts as a change, so old null with new "a+b" returns false.
    if ((oldDerivedGraphExp != null) && (!oldDerivedGraphExp.equals(newDerivedGraphExp))) {
      if(AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(className, "isAnyChangeDerivedExpression", "", "",
            "Derived graph expression is changed so returning TRUE.");
      }
      return true;
    }

    return false;
  }

  /**
   * check this is NDE continuous mode.
   * 
   * @return
   */
  public static boolean isNDE_Continuous_Mode() {
    try {
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "isNDE_Continuous_Mode", "", "", "Method Called.");
      }

      try {
        // Windows hosts always return false. If reading os.name throws, the inner catch lets the
        // check continue.
        if (System.getProperty("os.name").trim().toLowerCase().startsWith("win")) {
          Log.debugLogAlways(className, "isNDE_Continuous_Mode", "", "",
              "This Method only executed with Linux/Unix.");
          return false;
        }
      } catch (Exception ex) {}
      
      String testRunNum = Config.getValue("nde.testRunNum");
      // An empty or negative run number gives false, and "0" or "12" gives true. A non-numeric
      // value such as "abc" throws NumberFormatException, and the outer catch returns true.
      if (testRunNum == null || testRunNum.trim().equals("") || Integer.parseInt(testRunNum) < 0) {
        return false;
      } else {
        return true;
      }

    } catch (Exception ex) {
      Log.errorLog(className, "isNDE_Continuous_Mode", "", "",
          "Error in Checking NDE Continuous Mode.");
      return true;
    }
  }

  /**
   * return product name.
   * @return
   */
  public static String getProductName() {
    // A fixed name, independent of any configuration.
    return "NDE";
  }

  /**
   * check group present in GDF if it will not initialized.
   * @param arrVectorStatus
   * @return
   */
  public static boolean isGroupPresentInGDF(boolean[] arrVectorStatus) {

    int numDeletedVectors = 0;

    // A null status array is treated as a group that is still present.
    if (arrVectorStatus == null) {
      return true;
    }

    // A true entry marks a deleted vector.
    for (boolean b : arrVectorStatus) {
      if (b) {
        numDeletedVectors++;
      }
    }

    if(AlertSetting.alertDebugLevel > 0) {
      Log.debugLogAlways(className, "isGroupPresentInGDF", "", "", "numDeletedVectors = "
          + numDeletedVectors + ", arrVectorStatus length = " + arrVectorStatus.length);
    }

    // Returns false only when every vector is deleted. An empty array also gives 0 == 0, so it
    // returns false.
    if (numDeletedVectors == arrVectorStatus.length) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * find out vector present in GDF but not in Group object. this is rule related json utility so
   * here created its own method.
   * 
   * @param arrVectorNamesObj
   * @param arrVectorStatus
   * @return
   */
  public static String[] getVectorsPresentInGDF(String[] arrVectorNamesObj,
      boolean[] arrVectorStatus) {

    ArrayList<String> vectorsAftrGDFChangeList = new ArrayList<String>();

    // arrVectorStatus must be at least as long as the names array. Names with status false are
    // kept in order, so [a, b, c] with [false, true, false] gives [a, c].
    int length = arrVectorNamesObj.length;

    for (int i = 0; i < length; i++) {
      if (arrVectorStatus[i] == false) {
        vectorsAftrGDFChangeList.add(arrVectorNamesObj[i]);
      }
    }

    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "getVectorsPresentInGDF", "", "", "vectorsAftrGDFChangeList = "
          + vectorsAftrGDFChangeList);
    }

    return vectorsAftrGDFChangeList.toArray(new String[vectorsAftrGDFChangeList.size()]);
  }

  /**
   * <font color="#009900"><b> <I>General Comments :</I> </b> </font><br>
   * <font color="#CC0000"><b> <I>General Purpose :</I> </b> </font>return string array of next level
   * entity.
   * 
   * @param selectedPattern
   * @param hierarchyLevel
   * @param graphNames
   * @param groupId
   * @return
   */
  public static String[] getArrNextLevelEntity(String selectedPattern, byte hierarchyLevel,
      GraphNames graphNames, int groupId) {

    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "getArrNextLevelEntity", "", "", "selectedPattern = "
          + selectedPattern + ", hierarchyLevel = " + hierarchyLevel + ", groupId = " + groupId);
    }

    // An unknown groupId gives no GroupGraphInfo, and the next line fails, since this method has
    // no catch.
    GroupGraphInfo groupGraphInfo = graphNames.getGroupGraphMap().get(groupId);
    boolean[] arrVectorStatus = groupGraphInfo.getGraphNameCommonInfo().getArrVectorStatus();

    String[] arrVectorNamesObj = graphNames.getNameOfGroupIndicesByGroupId(groupId);
    boolean isMatch;
    boolean isValid;
    String arr[];
    HashSet<String> nextLavelEntity = new HashSet<String>();

    if(AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "getArrNextLevelEntity", "", "", "arrVectorName = "
          + Arrays.toString(arrVectorNamesObj));
    }

    // selectedPattern is compiled as given. No wildcard translation is done here.
    Pattern patternObj = Pattern.compile(selectedPattern);
    for (int i = 0; i < arrVectorNamesObj.length; i++) {
      isMatch = graphNames.isVectorMachesPattern(arrVectorNamesObj[i], patternObj);
      isValid = arrVectorStatus[i];

      // Names that fail the pattern or whose status is true are skipped.
      if (!isMatch || isValid) {
        continue;
      }

      arr = arrVectorNamesObj[i].split(">");

      // Single-component names have no next level, so they are skipped.
      if (arr.length == 1) {
        continue;
      }

      // For "T1>S1>I1" with hierarchyLevel 0, this adds S1. The HashSet drops repeats and does not
      // keep any order.
      nextLavelEntity.add(arr[hierarchyLevel + 1]);
    }

    return nextLavelEntity.toArray(new String[nextLavelEntity.size()]);
  }

  /**
   * <font color="#009900"><b> <I>General Comments :</I> </b> </font><br>
   * <font color="#CC0000"><b> <I>General Purpose :</I> </b> </font> for get all indices.
   * 
   * @param levelVectorList
   * @param graphNames
   * @param vectorList
   * @return
   */
  public static int getAllIndicesForMaintenenceTest(String levelVectorList, 
    GraphNames graphNames, Vector<String> vectorList) {
    String methodName = "getAllIndicesForMaintenenceTest";
    int maxIndices = 0;

    if(AlertSetting.alertDebugLevel > 0) {
      Log.debugLogAlways(className, methodName, "", "", "method called. levelVectorList = "
          + levelVectorList);
    }

    // '*' and '+' are translated as in getVectorLists. ALL is left as it is.
    levelVectorList = levelVectorList.replace("*", ".*").replace("+", ".+");

    Pattern patternObj = Pattern.compile(levelVectorList);
    String allVector[] = AlertUtility.getAllVectorList(graphNames);
    int indices;
    String[] vectorComponant;
    for (int j = 0; j < allVector.length; j++) {
      String vector = allVector[j];

      // find() accepts a match anywhere in the name, unlike the matches() calls elsewhere, so "T1"
      // also matches "T10>S1".
      if (patternObj.matcher(vector).find()) {
        // Matching names are appended to the caller's vector, which serves as a second result.
        vectorList.add(vector);

        vector = vector.trim();
        vectorComponant = vector.split(vectorSeperator);
        indices = vectorComponant.length;
        // The result is the largest component count among matches. "T1>S1" and "T1>S1>I1" give 3,
        // and no match gives 0.
        if (maxIndices < indices) {
          maxIndices = indices;
        }

      }

    }

    if(AlertSetting.alertDebugLevel > 0) {
      Log.debugLogAlways(className, "getAllIndicesForMaintenenceTest", "", "", "vectorList = "
          + vectorList);
    }
    return maxIndices;
  }
  
}
