/*
 * Estimates how many pages one session runs through a tree of run-logic nodes, walking it
 * recursively from getpageCountFromBlock. Nodes with an empty block type are flows, and their
 * count is looked up by name in pageCountBasedOnFlow, which the constructor builds from the sizes
 * of the page vectors. Sequence blocks add their children, loop and count blocks add them once per
 * pass, and condition, switch, weight and percent blocks take the largest child. Each flow node
 * reached also appends its page names to listOfPageExecutedForOneSession, so the tree and both
 * maps must agree on flow names before a walk starts.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class LongestFlowCount {

  private int nodeID = 0;
  /**
   * Maps flow name to number of pages; a flow node whose name is absent here makes
   * getpageCountFromBlock unbox null and throw NullPointerException.
   */
  private HashMap<String, Integer> pageCountBasedOnFlow = new HashMap<>();
  private HashMap<String, Vector> pageNameBasedOnFlow = new HashMap<>();
  /**
   * Page names appended during walks in visit order; nothing in this class clears it, so repeated
   * calls on one instance keep adding to it.
   */
  private ArrayList<String> listOfPageExecutedForOneSession = new ArrayList<>();

  /**
   * Keeps the passed map itself rather than a copy and derives the counts from it once, so later
   * changes to its vectors are not reflected in pageCountBasedOnFlow.
   */
  public LongestFlowCount(HashMap<String, Vector> pageNameBasedOnFlow) {
    this.pageNameBasedOnFlow = pageNameBasedOnFlow;
    generatePageCountBasedOnFlowMap(pageNameBasedOnFlow);
  }

  private void generatePageCountBasedOnFlowMap(HashMap<String, Vector> pafeBasedFlow) {
    try {

      // A null vector for some flow throws inside this loop; the catch only prints it, leaving
      // that flow and any flows after it in iteration order without a count.
      Iterator mapIt = pafeBasedFlow.keySet().iterator();
      while (mapIt.hasNext()) {
        String flowName = (String) mapIt.next();
        pageCountBasedOnFlow.put(flowName, pafeBasedFlow.get(flowName).size());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores each element's toString form, so the vector may hold any objects; a null vector for the
   * flow name throws NullPointerException here.
   */
  private void addAllPagesToList(Vector pageList) {
    for (int k = 0; k < pageList.size(); k++) {
      listOfPageExecutedForOneSession.add(pageList.get(k).toString());
    }
  }

  /**
   * Dispatches on the block type and returns the page count of the subtree, recursing through the
   * block helpers. For example, a sequence holding flow A of 3 pages and a condition over flows B
   * of 2 and C of 5 gives 3 + max(2, 5) = 8. An unknown block type yields 0 and adds no pages.
   */
  public int getpageCountFromBlock(RLTreeNodeBase currentNode) {
      
    // An empty block type marks a plain flow node
    if (currentNode.getBlockType().equals("")) {
      addAllPagesToList(pageNameBasedOnFlow.get(currentNode.getName()));
      return pageCountBasedOnFlow.get(currentNode.getName());
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_SEQUENCE")) {
      return getCountFromSequenceBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_COUNT")) {
      return getCountFromCountBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_WHILE")) {
      return getCountFromWhileBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_DOWHILE")) {
      return getCountFromDoWhileBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_WEIGHT")) {
      return getCountFromWeightBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_PERCENT")) {
      return getCountFromPercentBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_CONDITION")) {
      return getCountFromConditionBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_SWITCH")) {
      return getCountFromSwitchBlock(currentNode);
    } else if (currentNode.getBlockType().equals("NS_CTRLBLOCK_ABANDON")) {
      return getCountFromAbandonBlock(currentNode);
    }

    return 0;
  }

  /**
   * Counts an abandon block as zero pages and does not visit its children, so none of their pages
   * reach the session list.
   */
  private int getCountFromAbandonBlock(RLTreeNodeBase currentNode) {
  

    return 0;
  }

  /**
   * Takes the largest child count, 0 with no children; any exception is printed and the largest
   * value seen so far is returned. Every child is walked, so the pages of all branches are
   * appended.
   */
  private int getCountFromSwitchBlock(RLTreeNodeBase currentNode) {
  
    int childCount = 0;
    int max = 0;

    try {
      childCount = currentNode.getChildCount();
      int currPageListSize = 0;
      for (int i = 0; i < childCount; i++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(i);
        currPageListSize = getpageCountFromBlock(childNode);

        if (currPageListSize > max) {
          max = currPageListSize;          
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return max;
  }

  /**
   * Same largest-child rule as the switch block but without a catch, so a failure in any child
   * propagates to the caller.
   */
  private int getCountFromPercentBlock(RLTreeNodeBase currentNode) {
    int childCount = currentNode.getChildCount();
    int max = 0;
    int currPageListSize = 0;
    for (int i = 0; i < childCount; i++) {
      RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(i);
      currPageListSize = getpageCountFromBlock(childNode);

      if (currPageListSize > max) {
        max = currPageListSize;        
      }
    }

    return max;
  }

  /**
   * Adds the counts of all children in order, e.g. children of 2, 3 and 4 pages give 9.
   */
  private int getCountFromSequenceBlock(RLTreeNodeBase currentNode) {
    int childCount = currentNode.getChildCount();
    int totalPageCount = 0;
    for (int i = 0; i < childCount; i++) {
      RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(i);

      totalPageCount += getpageCountFromBlock(childNode);
    }

    return totalPageCount;
  }

  /**
   * Repeats the walk of all children loopCount times, so children of 2 and 4 pages with loop count
   * 3 give 3 × 6 = 18, and their pages are appended three times. The cast truncates a fractional
   * loop count; a negative one skips the loop and returns 0.
   */
  private int getCountFromDoWhileBlock(RLTreeNodeBase currentNode) {
    int loopCount = (int) currentNode.getLoopCount();
    System.out.println("The loop count - " + loopCount + ", " + currentNode.getUserObject().toString());
    if (loopCount == 0) {
      loopCount = 1; // if loop count is 0 then taking as 1.
    }

    int childCount = currentNode.getChildCount();
    int totalPageCount = 0;
    for (int i = 0; i < loopCount; i++) {
      for (int j = 0; j < childCount; j++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(j);

        totalPageCount += getpageCountFromBlock(childNode);
      }
    }

    return totalPageCount;
  }

  /**
   * Returns the largest child count, or 0 when there are no children.
   */
  private int getCountFromConditionBlock(RLTreeNodeBase currentNode) {
    int childCount = currentNode.getChildCount();
    int max = 0;
    int currPageListSize = 0;
    for (int i = 0; i < childCount; i++) {
      RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(i);
      currPageListSize = getpageCountFromBlock(childNode);

      if (currPageListSize > max) {
        max = currPageListSize;        
      }
    }

    return max;
  }

  /**
   * Picks the largest child count the same way as the condition block; no weight is read.
   */
  private int getCountFromWeightBlock(RLTreeNodeBase currentNode) {
    int childCount = currentNode.getChildCount();
    int max = 0;
    int currPageListSize = 0;
    for (int i = 0; i < childCount; i++) {
      RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(i);
      currPageListSize = getpageCountFromBlock(childNode);

      if (currPageListSize > max) {
        max = currPageListSize;        
      }
    }

    return max;
  }

  /**
   * Counts the same way as the do-while block: zero becomes one pass and each pass walks every
   * child.
   */
  private int getCountFromWhileBlock(RLTreeNodeBase currentNode) {
    int loopCount = (int) currentNode.getLoopCount();
    System.out.println("The loop count - " + loopCount + ", " + currentNode.getUserObject().toString());
    if (loopCount == 0) {
      loopCount = 1; // if loop count is 0 then taking as 1.
    }

    int childCount = currentNode.getChildCount();
    int totalPageCount = 0;
    for (int i = 0; i < loopCount; i++) {
      for (int j = 0; j < childCount; j++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(j);

        totalPageCount += getpageCountFromBlock(childNode);
      }
    }

    return totalPageCount;
  }

  private int getCountFromCountBlock(RLTreeNodeBase currentNode) {
    Random rand = new Random();
    // the loop count is the middle of the min/max range, or min if the range is empty
    int loopCount;
    // With integer division, min 2 and max 5 give (2 + 5) / 2 = 3 passes; min 4 and max 4 give 4.
    if (currentNode.getMax() <= currentNode.getMin()) {
      loopCount = currentNode.getMin();
    } else {
      loopCount = (currentNode.getMin() + currentNode.getMax()) / 2;
    }

    int childCount = currentNode.getChildCount();
    int totalPageCount = 0;
    // Each pass re-walks every child, so a child of 5 pages with 3 passes contributes 15.
    for (int i = 0; i < loopCount; i++) {
      for (int j = 0; j < childCount; j++) {
        RLTreeNodeBase childNode = (RLTreeNodeBase) currentNode.getChildAt(j);

        totalPageCount += getpageCountFromBlock(childNode);
      }
    }

    return totalPageCount;
  }

  /**
   * Prints the page names of one flow between separator lines, one per line.
   */
  private void iteratePageForFlow(Vector<String> pageVector, String flowName) {
    System.out.println("---------------------- " + flowName + " ---------------------");
    for (int i = 0; i < pageVector.size(); i++) {
      System.out.println(pageVector.get(i));
    }
    System.out.println("----------------------------------------------------");

  }

  /**
   * Builds an instance from an empty map and then fills both maps directly for each flow returned
   * by ScriptFlowUtils, since the constructor's counts come only from the map it was given.
   */
  public static void main(String[] args) {
    try {
      LongestFlowCount longestFlowCount = new LongestFlowCount(new HashMap<>());
      StringBuffer errBuffer = new StringBuffer();
      ScriptFlowUtils scriptFlowUtil = new ScriptFlowUtils(
              "admin/default",
              "default",
              "default",
              "ATG_26_ReleaseBaseline_SDD",
              "",
              "",
              "",
              errBuffer, false);

      Vector vecData = scriptFlowUtil.getFlowListUsed();

      System.out.println("vecData size - " + vecData.size());
      for (int i = 0; i < vecData.size(); i++) {
        Vector result = scriptFlowUtil.getPageListFromFlow("ATG_26_ReleaseBaseline_SDD", "default/default", (String) vecData.get(i), false);
        longestFlowCount.pageCountBasedOnFlow.put((String) vecData.get(i), result.size());
        longestFlowCount.pageNameBasedOnFlow.put((String) vecData.get(i), result);
      }

      System.out.println("pageNameBasedOnFlow size - " + longestFlowCount.pageCountBasedOnFlow.size());

      // Reads a serialized node tree and prints the page count of the root's first child; an
      // object of another type fails the cast, and the outer catch prints the exception.
      try (ObjectInputStream inp = new ObjectInputStream(new FileInputStream(new File("/home/user/work/MYSTUDY/testJavaProg/RunLogicTest/.runlogic.obj")))) {
        RLTreeNodeBase root = (RLTreeNodeBase) inp.readObject();

        // Reading the root node and taking its first child
        RLTreeNodeBase obj = (RLTreeNodeBase) root.getChildAt(0);
        System.out.println(longestFlowCount.getpageCountFromBlock(obj));
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
