/*
 * Holds one tree node as plain fields with setters. Its style class lists and child list are
 * created empty with the object and handed out by reference, so callers fill them in place through
 * the getters, and nesting children builds a whole subtree under one root.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.List;

/** A node (block, flow or page) of the runlogic tree as the GUI tree shows it (sent as JSON). */
public class RunlogicBlockNodeDTO
{
  private String data;
  private String label;
  private int nodeId;
  private double expectedPvs;
  private String nodeType;
  private String blockImage;
  private String expandedIcon;
  private String collapsedIcon;
  private boolean expanded;
  private String thresholdClass;
  /**
   * No setter exists for this list; it is never replaced, and entries are added through the list
   * that getStyleClass returns.
   */
  private List<String> styleClass = new ArrayList<String>();
  /**
   * Kept apart from styleClass: both lists start empty and change only through their getters.
   */
  private List<String> styleClassOrig = new ArrayList<String>();
  /**
   * Starts empty; adding nodes to the returned list nests them under this one.
   */
  private List<RunlogicBlockNodeDTO> children = new ArrayList<RunlogicBlockNodeDTO>();

  public void setData(String data) { this.data = data; }
  public void setLabel(String label) { this.label = label; }
  public void setNodeId(int nodeId) { this.nodeId = nodeId; }
  public void setExpectedPvs(double expectedPvs) { this.expectedPvs = expectedPvs; }
  public void setNodeType(String nodeType) { this.nodeType = nodeType; }
  public void setBlockImage(String blockImage) { this.blockImage = blockImage; }
  public void setExpandedIcon(String expandedIcon) { this.expandedIcon = expandedIcon; }
  public void setCollapsedIcon(String collapsedIcon) { this.collapsedIcon = collapsedIcon; }
  public void setExpanded(boolean expanded) { this.expanded = expanded; }
  public void setThresholdClass(String thresholdClass) { this.thresholdClass = thresholdClass; }
  public List<String> getStyleClass() { return styleClass; }
  public List<String> getStyleClassOrig() { return styleClassOrig; }
  public List<RunlogicBlockNodeDTO> getChildren() { return children; }
}
