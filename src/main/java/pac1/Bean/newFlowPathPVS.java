/*
 * Estimates what fraction of an incoming session rate gets through a tree of run-logic nodes.
 * getpageCountFromBlock dispatches on each node's block type, and each block handler calls it back
 * on its children with a rate of 1.0. Each child's result is therefore a multiplier, which the
 * parent scales by its own rate and then combines by product, weighted sum or loop power. Page
 * nodes shrink the rate by the page failure rate once per page listed for them. Loop blocks also
 * record an iteration sum in effectiveSessionRateMap as a side effect. Set the failure rate and
 * the page map before evaluating.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

public class newFlowPathPVS {

  private final String className  = "FlowPathWithPVS";

  private int nodeID = 0;
  /**
   * Percentage of sessions lost at each page, applied as a factor of (1 - failureRate/100). At the
   * default 0, pages leave the rate unchanged; at 10, each page keeps 0.9 of it.
   */
  private double failureRate = 0;
  private String sessRate = "0";
  private String scenType = "FIX_SESSION_RATE";
  // key = pageID, val = pvs
  private LinkedHashMap<Integer, Double> pageBasedPVs = new LinkedHashMap<Integer, Double>();
  // key = path - value = pvs
  private LinkedHashMap<String, Double> pvsBasedOnPagePath = new LinkedHashMap<String, Double>();

  /**
   * Looked up by a node's getName() in calculateSessionRatePerPage, where only the size of the
   * vector matters: it is the number of times the failure factor is applied.
   */
  public HashMap<String, Vector> pageListBasedOnFlow;
  /**
   * Keyed by the pipe-joined path that getFullPathOfNode builds, and maps it to the page id used
   * as the key of pageBasedPVs.
   */
  private HashMap<String, Integer> idBasedOnPath;
  /**
   * Filled by the loop handlers, keyed by the block's user object string. The value is the sum of
   * PR^k for k = 0..n-1, where PR is the single-pass multiplier of the loop body and n is the loop
   * count.
   */
  public HashMap<String, Double> effectiveSessionRateMap = new HashMap<String, Double>();

  /**
   * Only this constructor supplies both lookup maps. With the no-argument constructor they stay
   * null until fillPageListBasedOnFlow runs, and page nodes then return their input rate unchanged
   * because the failed lookup is caught.
   */
  public newFlowPathPVS(HashMap<String, Vector> pageListBasedOnFlow, HashMap<String, Integer> idBasedOnPath) {
    Log.debugLog(className, " FlowPathWithPVS", "", "", " Constructor called. ");
    this.pageListBasedOnFlow = pageListBasedOnFlow;
    this.idBasedOnPath = idBasedOnPath;
    sessRate = sessRate;
    scenType = scenType;
  }

  public newFlowPathPVS() {

  }

  public LinkedHashMap<Integer, Double> getPvsBasedOnId() {
    return pageBasedPVs;
  }

  public LinkedHashMap<String, Double> getPvsBasedOnPagePath() {
    return pvsBasedOnPagePath;
  }

  /**
   * Read on every page node, so it must be set before getpageCountFromBlock runs for it to affect
   * the result.
   */
  public void setPageFailureRate(double failureRate) {
    this.failureRate = failureRate;
  }

  /**
   * Entry point and recursive dispatcher: an empty block type marks a page node, and each known
   * NS_CTRLBLOCK_ type goes to its handler. Handlers call back in here with 1.0 for children, so a
   * child's return value is the fraction of its input that survives.
   */
  public double getpageCountFromBlock(RLTreeNodeBase blockObj, Double sessionRate) {

    Log.debugLog(className, "", "", "", "Method called . nodeName - " + blockObj.getUserObject() + ", serssionRate - "
            + sessionRate + ", blocktype - " + blockObj.getBlockType());

    try {
      if (blockObj.getBlockType().equals(""))
        return calculateSessionRatePerPage(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_SEQUENCE"))
        return getCountFromSequenceBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_COUNT"))
        return getCountFromCountBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_WHILE"))
        return getCountFromWhileBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_DOWHILE"))
        return getCountFromDoWhileBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_WEIGHT"))
        return getCountFromWeightBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_PERCENT"))
        return getCountFromPercentBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_CONDITION"))
        return getCountFromConditionBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_SWITCH"))
        return getCountFromSwitchBlock(blockObj, sessionRate);
      else if (blockObj.getBlockType().equals("NS_CTRLBLOCK_ABANDON"))
        return getCountFromAbandonBlock(blockObj, sessionRate);
    } catch (Exception e) {
      Log.stackTraceLog(className, " getpageCountFromBlock ", "", "", "Exception occurs Due to - ", e);
    }
    // Reached for an unrecognised block type, or when a handler or getBlockType() throws (for
    // example a null block type). Both cases yield 0, so that subtree passes nothing on.
    return 0;
  }

  /**
   * Applies the survival factor once per page listed for the node. For example, rate 1.0 with
   * failureRate 10 and two listed pages gives 1.0 * 0.9 * 0.9 = 0.81.
   */
  private double calculateSessionRatePerPage(RLTreeNodeBase pageNode, Double sessionRate) {
    System.out.println(sessionRate);
    Log.debugLog(className, " calculateSessionRatePerPage ", "", "", " Method called. nodeName - " + pageNode.getUserObject()
            + ", sessionRate - " + sessionRate);

    double serssionRate = sessionRate;

    try {
      Vector pageIdforFlow = pageListBasedOnFlow.get(pageNode.getName());
      // If the node's name is not in the map, or the map is null, the call to size() throws. The
      // catch below then returns the input rate unreduced.
      for (int i = 0; i < pageIdforFlow.size(); i++) {

        // sesssion Rate * (1 - failureRate/100)
        serssionRate = serssionRate * (1 - (failureRate / 100));
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, " calculateSessionRatePerPage ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return serssionRate;
  }

  /**
   * Adds sessionRate / 60 to the running total for the page id found by the node's path. Repeated
   * calls for the same page accumulate, so one page reached by several routes sums all of them.
   */
  private void putSessionRateIntoBlocks(RLTreeNodeBase pageNode, Double sessionRate) {
    Log.debugLog(className, " putSessionRateIntoBlocks ", "", "", " Method called. nodeName - " + pageNode.getUserObject()
            + ", sessionRate - " + sessionRate);
    try {
      String pagePath = getFullPathOfNode(pageNode.getUserObjectPath());
      // A path with no id makes get return null, and unboxing it to int throws. The catch then
      // logs it and leaves pageBasedPVs untouched.
      int pageId = idBasedOnPath.get(pagePath);
      if (pageBasedPVs.get(pageId) != null) {
        System.out.println("id - " + pageId + ", pvs - " + sessionRate);
        double pvs = pageBasedPVs.get(pageId);
        pageBasedPVs.put(pageId, pvs + (sessionRate / 60));
      } else {
        System.out.println("id - " + pageId + ", pvs - " + sessionRate + ", from else");
        pageBasedPVs.put(pageId, sessionRate / 60);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, " putSessionRateIntoBlocks ", "", "", "Exception coming due to - ", e);
      e.printStackTrace();
    }
  }

  /**
   * Drops element 0 of the tree path, replaces spaces with underscores, and joins the remaining
   * elements with '|'. For example, [Scen, Flow A, page 1] gives "Flow_A|page_1". A path of length
   * 0 or 1 gives an empty string.
   */
  private String getFullPathOfNode(Object path[])
  {
    Log.debugLog(className, " getFullPathOfNode ", "", "", " Method called.");

    String str = "";
    try
    {
      //here i=1, user donot want scenario name only page path
      for (int i = 1; i < path.length; i++)
      {
        if (i == 1)
          str = str + path[i].toString().replace(" ", "_");
        else
          str = str + "|" + path[i].toString().replace(" ", "_");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    Log.debugLog(className, " getFullPathOfNode ", "", "", "The return str - " + str);
    return str;
  }

  /**
   * Sessions that reach an abandon block go no further, so its multiplier is 0 whatever the input.
   */
  private int getCountFromAbandonBlock(RLTreeNodeBase blockObj, double sessionRate) {
    Log.debugLog(className, " getCountFromAbandonBlock ", "", "", " Method called Returned 0 as out put session rate. nodeName - "
            + blockObj.getUserObject() + ", sessionRate - " + sessionRate);

    return 0;
  }

  /**
   * Treats every case of the switch as equally likely, whatever its weight. The result is
   * sessionRate times the average of the children's multipliers.
   */
  private double getCountFromSwitchBlock(RLTreeNodeBase blockObj, double sessionRate) {

    Log.debugLog(className, " getCountFromSwitchBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);

    double outputSessionRate = 0;

    try {

      double totalWeight = getTotalWeightOfConditionBlock(blockObj);
      int childCount = blockObj.getChildCount();
      // Example: with three children returning 1, 0.5 and 0 for an input of 1.0, tempSessRate is
      // 1.0 / 3 and the output is 0.5. With no children the loop never runs and the result is 0.
      double tempSessRate = sessionRate / childCount;

      for (int i = 0; i < childCount; i++) {

        RLTreeNodeBase childNod = (RLTreeNodeBase) blockObj.getChildAt(i);

        // get percentage value
        double percentage = getPercentageValForCond(childNod, totalWeight);

        // get session rate per children
        double sesRatePerChild = sessionRate * (percentage / 100);

        if (totalWeight == 0) {
          outputSessionRate = outputSessionRate + (tempSessRate * getpageCountFromBlock(childNod, 1.0));
        } else
          outputSessionRate = outputSessionRate + (tempSessRate * getpageCountFromBlock(childNod, 1.0));
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromSwitchBlock ", "", "", "Exception occurs Due to - ", e);
      e.printStackTrace();
    }

    return outputSessionRate;
  }

  /**
   * Splits the input by each child's percentage and sums what each share keeps. Percentages are
   * used as stored, so they are not normalised if they do not add up to 100.
   */
  private double getCountFromPercentBlock(RLTreeNodeBase blockObj, double sessionRate) {

    Log.debugLog(className, " getCountFromPercentBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);

    try {
      double outputSessionRate = 0;
      int childCount = blockObj.getChildCount();

      for (int i = 0; i < childCount; i++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) blockObj.getChildAt(i);
        // Example: children at 60% and 40% returning 1.0 and 0.5 give 0.6 + 0.2 = 0.8 of the input
        // rate.
        outputSessionRate += sessionRate * ( childNode.getPct() / 100.0F) * getpageCountFromBlock(childNode, 1.0);
      }
      return outputSessionRate;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromPercentBlock ", "", "", "Exception Occurs Due to - ", e);
      e.printStackTrace();
    }
    // On an exception the input rate is returned unchanged, unlike the dispatcher, which returns 0
    // on failure.
    return sessionRate;
  }

  /**
   * Children run one after another, so their multipliers multiply. For example, children at 0.9
   * and 0.5 leave 0.45 of the input. An empty sequence passes the input through unchanged.
   */
  private double getCountFromSequenceBlock(RLTreeNodeBase blockObj, double sessionRate) {
    Log.debugLog(className, " getCountFromSequenceBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);

    try {
      double outputSessionRate = sessionRate;
      int childCount = blockObj.getChildCount();
      for (int i = 0; i < childCount; i++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) blockObj.getChildAt(i);
        outputSessionRate = outputSessionRate * getpageCountFromBlock(childNode, 1.0);
      }

      return outputSessionRate;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromSequenceBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return sessionRate;
  }

  /**
   * Uses the average of getMin() and getMax() as the iteration count and raises the body's
   * multiplier to that power. A count of 0 passes the input through without recording a map entry.
   */
  private double getCountFromCountBlock(RLTreeNodeBase blockObj, double sessionRate) {
    Log.debugLog(className, " getCountFromCountBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);

    double PRA = 1;
    try {
      double avgLoop = (blockObj.getMin() + blockObj.getMax()) / 2;

      if (avgLoop == 0)
        return sessionRate;
      else {
        int childCount = blockObj.getChildCount();
        for (int i = 0; i < childCount; i++) {
          PRA = PRA * getpageCountFromBlock((RLTreeNodeBase) blockObj.getChildAt(i), 1.0);
        }
        // Closed form of the geometric series 1 + PRA + ... + PRA^(n-1). For example, PRA 0.9 and
        // avgLoop 2 give (1 - 0.81) / 0.1 = 1.9.
        double PRA_SUM = (1 - (Math.pow(PRA, avgLoop))) / (1 - PRA);
        // When PRA is exactly 1, the formula above evaluates to 0/0, which is NaN in double
        // arithmetic, so the sum is replaced by avgLoop itself.
        if (PRA == 1)
          PRA_SUM = PRA * avgLoop;
        effectiveSessionRateMap.put(blockObj.getUserObject().toString(), PRA_SUM);
        // What survives every iteration. Continuing the example above, the input rate times 0.81.
        PRA = sessionRate * Math.pow(PRA, avgLoop);
        return PRA;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromCountBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }

    // Reached only after an exception. It returns PRA as it stood (1, or a partial product of
    // children) rather than the input rate.
    return PRA;
  }

  /**
   * Uses getLoopCount() as the number of passes. A do-while always runs its body, so a count of
   * zero or less is raised to one pass.
   */
  private double getCountFromDoWhileBlock(RLTreeNodeBase blockObj, double sessionRate) {
    Log.debugLog(className, " getCountFromCountBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);

    try {
      double loopCount = blockObj.getLoopCount();
      // This clamp also keeps the stored sum at least 1, since a single pass gives (1 - PR) / (1 -
      // PR).
      if (loopCount <= 0)
        loopCount = 1;
      double PR = 1;
      int childCount = blockObj.getChildCount();
      for (int i = 0; i < childCount; i++) {
        PR = PR * getpageCountFromBlock((RLTreeNodeBase) blockObj.getChildAt(i), 1.0);
      }
      double PR_SUM = (1 - (Math.pow(PR, loopCount))) / (1 - PR);

      if (PR == 1)
        PR_SUM = PR * loopCount;
      effectiveSessionRateMap.put(blockObj.getUserObject().toString(), PR_SUM);
      PR = sessionRate * Math.pow(PR, loopCount);
      return PR;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromDoWhileBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return sessionRate;
  }

  /**
   * Like the do-while handler, except that a loop count of 0 is allowed, meaning the body never
   * runs.
   */
  private double getCountFromWhileBlock(RLTreeNodeBase blockObj, double sessionRate) {

    Log.debugLog(className, " getCountFromWhileBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);
    try {
      double PR = 0.0;
      double loopCount = blockObj.getLoopCount();
      PR = 1;
      int childCount = blockObj.getChildCount();
      for (int i = 0; i < childCount; i++) {
        PR = PR * getpageCountFromBlock((RLTreeNodeBase) blockObj.getChildAt(i), 1.0);
      }
      double PR_SUM = (1 - (Math.pow(PR, loopCount))) / (1 - PR);
      if (PR == 1)
        PR_SUM = PR * loopCount;
      System.out.println(blockObj.getUserObject().toString() + ", " + PR_SUM);
      effectiveSessionRateMap.put(blockObj.getUserObject().toString(), PR_SUM);
      // Zero iterations override the stored sum with 0.0 and return the input unchanged, since
      // nothing passes through the body.
      if (loopCount == 0) {
        effectiveSessionRateMap.put(blockObj.getUserObject().toString(), 0.0);
        return sessionRate;
      } else
        return sessionRate * Math.pow(PR, loopCount);
    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromWhileBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return sessionRate;
  }

  /**
   * Each branch receives the share of the input given by its condition weight over the total, and
   * the shares are summed after each child's multiplier is applied. If every weight is 0, the
   * total is forced to 1, every share is 0, and the block outputs 0.
   */
  private double getCountFromConditionBlock(RLTreeNodeBase blockObj, double sessionRate) {

    Log.debugLog(className, " getCountFromConditionBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);

    try {

      double totalWeight = getTotalWeightOfConditionBlock(blockObj);
      int childCount = blockObj.getChildCount();
      double outputSessionRate = 0.0;

      double tempSessRate = sessionRate / childCount;

      for (int i = 0; i < childCount; i++) {

        RLTreeNodeBase childNod = (RLTreeNodeBase) blockObj.getChildAt(i);

        // get percentage value
        double percentage = getPercentageValForCond(childNod, totalWeight);

        // get session rate per children
        double sesRatePerChild = sessionRate * (percentage / 100);

        if (totalWeight == 0) {
          outputSessionRate = outputSessionRate
                  + (sesRatePerChild * getpageCountFromBlock((RLTreeNodeBase) blockObj.getChildAt(i), 1.0));
        } else
          outputSessionRate = outputSessionRate + (sesRatePerChild * getpageCountFromBlock(childNod, 1.0));
      }

      return outputSessionRate;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromConditionBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return sessionRate;
  }

  /**
   * Zero weights count as 1.
   */
  private double getCountFromWeightBlock(RLTreeNodeBase blockObj, double sessionRate) {

    Log.debugLog(className, " getCountFromWeightBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", sessionRate - " + sessionRate);
    try {

      double outputSessionRate = 0.0;

      // here first check the total weight of block with its childrens

      int totalWeight = getTotalWeightOfBlock(blockObj);

      int childCount = blockObj.getChildCount();

      for (int i = 0; i < childCount; i++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) blockObj.getChildAt(i);
        // get the percentage value
        double percentageVal = getPercentageVal(childNode, totalWeight);

        // get the session rate
        double getSessionRatePerChild = sessionRate * (percentageVal / 100);

        // Example: weights 0 and 3 count as 1 and 3 for a total of 4, so children receive 25% and
        // 75% of the input. If they return 1.0 and 0.5, the output is 0.25 + 0.375 = 0.625.
        outputSessionRate += getSessionRatePerChild * getpageCountFromBlock(childNode, 1.0);

      }
      return outputSessionRate;

    } catch (Exception e) {
      Log.stackTraceLog(className, " getCountFromWeightBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return sessionRate;
  }

  /**
   * Sums child weights with each zero counted as 1, matching getPercentageVal so that the
   * percentages add up to 100.
   */
  private int getTotalWeightOfBlock(RLTreeNodeBase blockObj) {

    Log.debugLog(className, " getTotalWeightOfBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject());
    int totlWeight = 0;
    try {
      int childCount = blockObj.getChildCount();
      for (int i = 0; i < childCount; i++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) blockObj.getChildAt(i);
        int weightVal = childNode.getWeight();
        if (weightVal == 0)
          weightVal = 1;
        totlWeight = totlWeight + weightVal;
      }
      // Every child adds at least 1, so this guard only applies when the block has no children.
      if (totlWeight == 0)
        totlWeight = 1;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getTotalWeightOfBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return totlWeight;
  }

  /**
   * Condition weights are summed as stored, with zeros included as zero. Only an all-zero or empty
   * total is lifted to 1 to avoid dividing by zero.
   */
  private double getTotalWeightOfConditionBlock(RLTreeNodeBase blockObj) {

    Log.debugLog(className, " getTotalWeightOfConditionBlock ", "", "", " Method called. nodeName - " + blockObj.getUserObject());
    double totlWeight = 0;
    try {
      int childCount = blockObj.getChildCount();
      for (int i = 0; i < childCount; i++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) blockObj.getChildAt(i);
        double weightVal = 0;
        weightVal = childNode.getConditionWeightVal();

        totlWeight = totlWeight + weightVal;
      }
      if (totlWeight == 0)
        totlWeight = 1;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getTotalWeightOfConditionBlock ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return totlWeight;
  }

  /**
   * Returns the child's weight as a percent of the total, with a zero weight counted as 1. For
   * example, weight 3 out of 4 gives 75.0.
   */
  private double getPercentageVal(RLTreeNodeBase blockObj, int totalWeight) {
    Log.debugLog(className, " getPercentageVal ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", totalWeight" + totalWeight);
    double percentage = 0;
    try {
      int tempVal = blockObj.getWeight();
      if (tempVal == 0)
        tempVal = 1;
      percentage = (tempVal * 100.0) / totalWeight;
      return percentage;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getPercentageVal ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Unlike getPercentageVal, a zero condition weight stays zero, so that branch gets a 0% share.
   */
  private double getPercentageValForCond(RLTreeNodeBase blockObj, double totalWeight) {
    Log.debugLog(className, " getPercentageValForCond ", "", "", " Method called. nodeName - " + blockObj.getUserObject()
            + ", totalWeight" + totalWeight);
    try {
      double tempVal = 0;
      tempVal = blockObj.getConditionWeightVal();

      double percentage = (tempVal * 100) / totalWeight;
      return percentage;
    } catch (Exception e) {
      Log.stackTraceLog(className, " getPercentageValForCond ", "", "", "Exception occurs due to - ", e);
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Replaces the page map with fixed entries. Each of the flow names "flow" through "flow6", plus
   * "flow8", maps to a list of one or two page names, so a page node with one of those names is
   * reduced once or twice.
   */
  private void fillPageListBasedOnFlow() {

    pageListBasedOnFlow = new HashMap<String, Vector>();

    Vector pageIdList1 = new Vector();
    pageIdList1.add("page1");
    pageIdList1.add("page2");
    pageListBasedOnFlow.put("flow", pageIdList1);

    Vector pageIdList2 = new Vector();
    pageIdList2.add("page3");
    pageIdList2.add("page4");
    pageListBasedOnFlow.put("flow2", pageIdList2);

    Vector pageIdList3 = new Vector();
    pageIdList3.add("page5");
    pageIdList3.add("page6");
    pageListBasedOnFlow.put("flow3", pageIdList3);

    Vector pageIdList4 = new Vector();
    pageIdList4.add("page7");
    pageIdList4.add("page8");
    pageListBasedOnFlow.put("flow4", pageIdList4);

    Vector pageIdList5 = new Vector();
    pageIdList5.add("page9");
    pageIdList5.add("page10");
    pageListBasedOnFlow.put("flow5", pageIdList5);

    Vector pageIdList6 = new Vector();
    pageIdList6.add("page11");
    pageListBasedOnFlow.put("flow6", pageIdList6);

    Vector pageIdList7 = new Vector();
    pageIdList7.add("page12");
    pageListBasedOnFlow.put("flow8", pageIdList7);
  }

  /**
   * Reads a serialized RLTreeNodeBase root from a local file and evaluates its first child at
   * input rate 1.0 with the fixed page map above. The failure rate is left at 0 and the result is
   * not kept.
   */
  public static void main(String[] args) {

    try {
      newFlowPathPVS flowPathWithPVS = new newFlowPathPVS();
      flowPathWithPVS.fillPageListBasedOnFlow();
      // For Block from root node
      ObjectInputStream ois = new ObjectInputStream(new FileInputStream(new File("C:\\Users\\user\\Desktop\\.runlogic.obj")));
      RLTreeNodeBase newRootObj = (RLTreeNodeBase) ois.readObject();
      RLTreeNodeBase blockObj = (RLTreeNodeBase) newRootObj.getChildAt(0);
      flowPathWithPVS.getpageCountFromBlock(blockObj, 1.0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
