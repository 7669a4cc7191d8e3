/*
 * Spreads a session rate down a tree of RLTreeNodeBase nodes and adds up, per node and per page,
 * the rate each one receives divided by 60. getpageCountFromBlock is the recursive entry point: it
 * records the incoming rate on the node, then hands the rate to the handler for the node's block
 * type, and each handler calls back into it for the children. Pages lose failureRate percent of
 * the rate after each page visited, so the value a node returns is the rate left for whatever
 * follows it. The two result maps are never reset and keep adding across calls, so
 * setPageFailureRate must be called before a traversal to take effect.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Vector;

public class FlowPathWithPVS {

  private int nodeID = 0;
  /**
   * Keyed by the id that idBasedOnPath gives a node or page path; holds both block totals and page
   * totals, and repeated visits add to the stored value.
   */
  private LinkedHashMap<Integer, Double> pageBasedPVs = new LinkedHashMap<Integer, Double>();
  /**
   * Keyed by "nodePath|pageName" and holding the same running total written to pageBasedPVs for
   * that page.
   */
  private LinkedHashMap<String, Double> pvsBasedOnPagePath = new LinkedHashMap<String, Double>();
  /**
   * A percentage: 10 means each page after the first in a page node receives 90% of the rate its
   * predecessor received.
   */
  private double  failureRate = 0;
  private String sessRate = "0";
  private String scenType = "FIX_SESSION_RATE";
  /**
   * Maps a page node's name to the ordered page names it contains; the order decides which pages
   * feel the failure reduction first.
   */
  private HashMap<String, Vector> pageListBasedOnFlow;
  /**
   * Maps a "|"-joined path to an id; a path that is not a key makes the int unboxing throw, and
   * the callers catch that.
   */
  private HashMap<String, Integer> idBasedOnPath;

  /**
   * Keeps references to the two lookup maps rather than copies, so later changes to them are seen
   * here.
   */
  public FlowPathWithPVS(HashMap<String, Vector> pageListBasedOnFlow, HashMap<String, Integer> idBasedOnPath) {
    this.pageListBasedOnFlow = pageListBasedOnFlow;
    this.idBasedOnPath = idBasedOnPath;
    this.sessRate = sessRate;
    this.scenType = scenType;
  }

  /**
   * Returns the live map, so callers see any accumulation made after the call.
   */
  public LinkedHashMap<Integer, Double> getPvsBasedOnId() {
    return pageBasedPVs;
  }

  public LinkedHashMap<String, Double> getPvsBasedOnPagePath() {
    return pvsBasedOnPagePath;
  }
  
  public void setPageFailureRate(double fRate) {
    failureRate = fRate;
  }

  /**
   * Empty block type marks a page. The node's own path is credited before dispatch, so a page node
   * is counted under its own id as well as under each of its pages. getBlockType must not return
   * null, since that throws uncaught here.
   */
  public double getpageCountFromBlock(RLTreeNodeBase rltn, Double sessRate) {
    putSessionRateIntoBlocks(rltn, sessRate);
    if (rltn.getBlockType().equals("")) { //if it is a page then call this function

        return calculateSessionRatePerPage(rltn, sessRate);
    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_SEQUENCE")) {

    //for sequence node

      return getCountFromSequenceBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_COUNT")) {

    //for count node

      return getCountFromCountBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_WHILE")) {

    //for while node

      return getCountFromWhileBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_DOWHILE")) {

    //for dowhile block

      return getCountFromDoWhileBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_WEIGHT")) { // for weight block

      return getCountFromWeightBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_PERCENT")) { // for percent block

      return getCountFromPercentBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_CONDITION")) { // for condition block

      return getCountFromConditionBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_SWITCH")) { // for switch block

      return getCountFromSwitchBlock(rltn, sessRate);

    } else if (rltn.getBlockType().equals("NS_CTRLBLOCK_ABANDON")) { // for abandon block

      return getCountFromAbandonBlock(rltn, sessRate);

    } else {

      // Unknown block types return 0, which inside a sequence passes a zero rate to every later
      // sibling.
      return 0;

    }

  }

  /**
   * Example with rate 120, failureRate 10 and three pages: the pages get 2.0, 1.8 and 1.62 added,
   * and 87.48 is returned. If a lookup fails mid-list, pages already done stay counted and the
   * rate reached so far is returned.
   */
  private double calculateSessionRatePerPage(RLTreeNodeBase pageNode, Double sessRate) {
    double tmpSessRate = sessRate;
    try{
      Vector pl = pageListBasedOnFlow.get(pageNode.getName());
      for(int j = 0; j < pl.size(); j++) {
        // Computed inside the loop but the same for every page of this node.
        String fullPath = getFullPathOfNode(pageNode.getUserObjectPath());
        
        String pageName = fullPath+"|"+(String)pl.get(j);
        int id = idBasedOnPath.get(pageName);
        if(pageBasedPVs.get(id) != null) {
          double tmpRate = pageBasedPVs.get(id);
          pageBasedPVs.put(id, tmpRate + (tmpSessRate/60.0));
          pvsBasedOnPagePath.put(pageName, tmpRate + (tmpSessRate/60.0));
        } else {
          pageBasedPVs.put(id, tmpSessRate/60.0);
          pvsBasedOnPagePath.put(pageName, tmpSessRate/60.0);
        }
        // the following page gets the rate reduced by the failure percentage
        tmpSessRate = tmpSessRate - ((tmpSessRate * failureRate)/100);
      }      
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    return tmpSessRate;
  }
  
  /**
   * Runs for every node the dispatcher sees, so a node visited several times by a loop block is
   * credited once per visit.
   */
  private void putSessionRateIntoBlocks(RLTreeNodeBase node, Double sessRate) {
    try{
      String fullPath = getFullPathOfNode(node.getUserObjectPath());
      int id = idBasedOnPath.get(fullPath);
      if(pageBasedPVs.get(id) != null) {
        System.out.println("id - "+id + ", pvs - " + sessRate);
        double tmpRate = pageBasedPVs.get(id);
        pageBasedPVs.put(id, tmpRate + sessRate/60.0);
      } else {
        System.out.println("id - "+id + ", pvs - " + sessRate + ", from else");
        pageBasedPVs.put(id, sessRate/60.0);
      }
    }catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Skips element 0 and joins the rest with "|", with spaces turned into underscores: ["root",
   * "Flow 1", "Page A"] gives "Flow_1|Page_A". A null array or element is caught, and the text
   * built up to that point is returned.
   */
  private String getFullPathOfNode(Object[] objArray) {
    String retVal = "";
    try{
      for(int i = 1; i < objArray.length; i++) {
        if(i == 1)
          retVal = retVal + objArray[i].toString().replace(" ", "_");
        else
          retVal = retVal + "|" + objArray[i].toString().replace(" ", "_");
      }
    }catch(Exception ex) {
      ex.printStackTrace();
    }
    return retVal;
  }

  /**
   * Returning 0 means nothing after an abandon block inside a sequence receives any rate.
   */
  private int getCountFromAbandonBlock(RLTreeNodeBase rltn, double sessRate) {
    return 0;
  }

  /**
   * Each child gets its weight's share of the rate, and the children's outputs are summed. Weights
   * 3 and 0 count as 3 and 1, so the shares are 75% and 25%. With no children nothing is credited
   * downstream and 0 is returned.
   */
  private double getCountFromSwitchBlock(RLTreeNodeBase rltn, double sessRate) {
    double retVal = 0;
    double tmpSessRate = 0;
    System.out.println("The session rate in switch block - " + sessRate);
    try {
      int weight = getTotalWeightOfBlock(rltn);
      int childCount = rltn.getChildCount();
      double eqSessRate = sessRate/childCount;
      int tmpweight = 0;
      for (int i = 0; i < childCount; i++) {
        RLTreeNodeBase va = (RLTreeNodeBase) rltn.getChildAt(i);
        double percentage = getPercentageVal(va, weight);
        tmpSessRate = ((sessRate * percentage)/100);
        System.out.println("the weight - " + weight + ", " + tmpSessRate + ", " + percentage);
        if(weight == 0) {
          retVal = retVal + getpageCountFromBlock((RLTreeNodeBase) rltn.getChildAt(i), eqSessRate);
        } else {
          retVal = retVal + getpageCountFromBlock(va, tmpSessRate);
        }
      }
      System.out.println("The return value - "+retVal);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return retVal;
  }

  /**
   * Each child gets its own getPct percent of the rate with no normalising, so percents summing
   * above 100 hand out more rate than came in.
   */
  private double getCountFromPercentBlock(RLTreeNodeBase rltn, double sessRate) {
    int childCount = rltn.getChildCount();
    double tmpSessRate = 0;
    double retVal = 0;
    for (int j = 0; j < childCount; j++) {
      RLTreeNodeBase percentageNode = (RLTreeNodeBase) rltn.getChildAt(j);
      tmpSessRate = sessRate * percentageNode.getPct() / 100;
      retVal = retVal + getpageCountFromBlock(percentageNode, tmpSessRate);
    }
    return retVal;
  }

  /**
   * Chains the rate: each child receives what the previous child returned, and the last output is
   * returned. With no children the input rate comes back unchanged.
   */
  private double getCountFromSequenceBlock(RLTreeNodeBase rltn, double sessRate) {
    int childCount = rltn.getChildCount();
    double retVal = 0;
    double tmpSessRate = sessRate;
    for (int j = 0; j < childCount; j++) {
      tmpSessRate = getpageCountFromBlock((RLTreeNodeBase) rltn.getChildAt(j), tmpSessRate);

    }

    return tmpSessRate;
  }

  /**
   * The pass count is drawn from [min, max) because nextInt excludes its bound (min 2, max 5 gives
   * 2, 3 or 4), or is min when max is not greater. A fresh Random makes results differ between
   * runs. The rate chains across all passes, so more passes can only shrink it once pages lose
   * rate.
   */
  private double getCountFromCountBlock(RLTreeNodeBase rltn, double sessRate) {
    Random rand = new Random();
    int retVal = 0;
    if(rltn.getMax() <= rltn.getMin())
      retVal = rltn.getMin();
    else
      retVal = rand.nextInt(rltn.getMax() - rltn.getMin()) + rltn.getMin();
    int childCount = rltn.getChildCount();
    int tmpVal = 0;
    double tmpSessionRate = sessRate;
    for (int i = 0; i < retVal; i++)
      for (int j = 0; j < childCount; j++) {
        tmpSessionRate = getpageCountFromBlock((RLTreeNodeBase) rltn.getChildAt(j), tmpSessionRate);
      }
    return tmpSessionRate;
  }

  /**
   * The node's weight is the pass count and 0 becomes 1, so the body runs at least once. A
   * negative weight runs no passes and returns the input rate.
   */
  private double getCountFromDoWhileBlock(RLTreeNodeBase rltn, double sessRate) {
    int n = rltn.getWeight();
    System.out.println("The loop count - " + n + ", " + rltn.getUserObject().toString());
    if(n == 0)
      n = 1;
    int childCount = rltn.getChildCount();
    int tmpVal = 0;
    double tmpSessionRate = sessRate;
    for (int i = 0; i < n; i++)
      for (int j = 0; j < childCount; j++) {
        tmpSessionRate = getpageCountFromBlock((RLTreeNodeBase) rltn.getChildAt(j), tmpSessionRate);
      }
    return tmpSessionRate;
  }

  /**
   * Same pass rule as the do-while handler, including forcing one pass when the weight is 0.
   */
  private double getCountFromWhileBlock(RLTreeNodeBase rltn, double sessRate) {
    int n = rltn.getWeight();
    System.out.println("The loop count - " + n + ", " + rltn.getUserObject().toString());
    if(n == 0)
      n = 1;
    double retVal = sessRate;
    int childCount = rltn.getChildCount();
    for (int i = 0; i < n; i++)
      for (int j = 0; j < childCount; j++) {

        retVal = getpageCountFromBlock((RLTreeNodeBase) rltn.getChildAt(j), retVal);

      }

    return retVal;
  }

  /**
   * Same weight-share split and summing as the switch handler, but an exception here goes to the
   * caller.
   */
  private double getCountFromConditionBlock(RLTreeNodeBase rltn, double sessRate) {
    int weight = getTotalWeightOfBlock(rltn);
    int childCount = rltn.getChildCount();
    int retVal = 0;
    double eqSessRate = sessRate/childCount;
    double tmpSessRate = 0;
    double retSessRate = 0;
    for (int i = 0; i < childCount; i++) {
      RLTreeNodeBase va = (RLTreeNodeBase) rltn.getChildAt(i);

      double percentage = getPercentageVal(va, weight);
      tmpSessRate = ((sessRate * percentage)/100);

      if(weight == 0) {
        retSessRate = retSessRate + getpageCountFromBlock((RLTreeNodeBase) rltn.getChildAt(i), eqSessRate);
      } else {
        retSessRate = retSessRate + getpageCountFromBlock(va, tmpSessRate);
      }
    }
    return retSessRate;
  }

  /**
   * Each child's weight counts as at least 1, so weights 0, 2 and 5 total 8. A total of 0 (no
   * children, or negative weights cancelling) becomes 1, so the percentage division never divides
   * by zero.
   */
  private int getTotalWeightOfBlock(RLTreeNodeBase rltn) {
    int totalweight = 0;
    for(int i =0; i < rltn.getChildCount(); i++) {
      int tmpWeight = ((RLTreeNodeBase)rltn.getChildAt(i)).getWeight();
      if(tmpWeight == 0)
        tmpWeight = 1;
      totalweight = totalweight + tmpWeight;
    }
    if(totalweight == 0)
      totalweight = 1;
    return totalweight;
  }
  
  /**
   * Splits the rate across children by weight share and sums their outputs; for example, a rate of
   * 100 with weights 1 and 3 gives children 25 and 75.
   */
  private double getCountFromWeightBlock(RLTreeNodeBase rltn, double sessRate) {
    int weight = getTotalWeightOfBlock(rltn);
    int childCount = rltn.getChildCount();
    int retVal = 0;
    int tmpVal = 0;
    double retSessRate = 0;
    for (int i = 0; i < childCount; i++) {
      RLTreeNodeBase va = (RLTreeNodeBase) rltn.getChildAt(i);
      double percentage = getPercentageVal(va, weight);
      retSessRate = retSessRate + getpageCountFromBlock(va, ((sessRate * percentage)/100));
    }
    return retSessRate;
  }

  /**
   * Weight 0 counts as 1; weight 2 of a total of 8 gives 25.0. A zero total would give Infinity,
   * but every caller passes the value from getTotalWeightOfBlock, which is at least 1.
   */
  private double getPercentageVal(RLTreeNodeBase node, int totalWeight) {
    double retVal = 0;
    try {
      int weight = node.getWeight();
      if(weight == 0)
        weight = 1;
      retVal = weight * 100.0 / totalWeight;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return retVal;
  }

  public static void main(String arr[]){
  }
}
