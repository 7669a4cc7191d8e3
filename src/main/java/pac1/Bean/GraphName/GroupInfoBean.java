/*
 * Holds one group line of a GDF, already split into a list of fields, and can copy itself. The
 * list constructor reads fixed positions, so index 0 is the "Group" tag and is skipped, and
 * optional fields keep their defaults when the list is shorter. getCloneGroupInfoBean copies each
 * stored field, so the copy can be changed through its setters without touching the original.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;
import java.util.List;

/**
 * One GDF group line: Group|name|groupId|scalar or vector|numGraphs|numVectors|hierarchical
 * component|metrics name|description. Fields after the vector count are optional.
 */
public class GroupInfoBean implements Serializable {
  private static final long serialVersionUID = 4718340925522791301L;
  private String groupName = "";
  /**
   * Stays -1 until a line is parsed; with no setter, only the list constructor or a clone gives it
   * a value.
   */
  private int groupId = -1;
  private boolean groupTypeVector = false;
  private String hierarchicalComponent = "NA";
  private String metricsName = "";
  private String groupDescription = "";

  public GroupInfoBean() {
  }

  /**
   * Needs at least four elements, else get throws IndexOutOfBoundsException, and index 2 must
   * parse as an int after trim, else NumberFormatException. For [Group, HTTP, 10, vector, 5, 2,
   * NA] the id is 10, the type is vector and metricsName falls back to "HTTP".
   */
  public GroupInfoBean(List<String> groupLine) {
    groupName = groupLine.get(1);
    groupId = Integer.parseInt(groupLine.get(2).trim());
    groupTypeVector = groupLine.get(3).trim().equalsIgnoreCase("vector");
    if (groupLine.size() > 6)
      hierarchicalComponent = groupLine.get(6);
    metricsName = groupLine.size() > 7 ? groupLine.get(7) : groupName;
    if (groupLine.size() > 8)
      groupDescription = groupLine.get(8);
  }

  /**
   * A field added to the class must also be copied here, or clones will carry its default.
   */
  public GroupInfoBean getCloneGroupInfoBean() {
    GroupInfoBean clone = new GroupInfoBean();
    clone.groupName = groupName;
    clone.groupId = groupId;
    clone.groupTypeVector = groupTypeVector;
    clone.hierarchicalComponent = hierarchicalComponent;
    clone.metricsName = metricsName;
    clone.groupDescription = groupDescription;
    return clone;
  }

  public String getGroupName() { return groupName; }
  public void setGroupName(String groupName) { this.groupName = groupName; }
  public int getGroupId() { return groupId; }
  public boolean isGroupTypeVector() { return groupTypeVector; }
  public void setGroupTypeVector(boolean groupTypeVector) { this.groupTypeVector = groupTypeVector; }
  public String getHierarchicalComponent() { return hierarchicalComponent; }
  public void setHierarchicalComponent(String hierarchicalComponent) { this.hierarchicalComponent = hierarchicalComponent; }
  public String getMetricsName() { return metricsName; }
  public void setMetricsName(String metricsName) { this.metricsName = metricsName; }
  public String getGroupDescription() { return groupDescription; }
  public void setGroupDescription(String groupDescription) { this.groupDescription = groupDescription; }

  @Override
  public String toString() {
    return "GroupInfoBean [groupName=" + groupName + ", groupId=" + groupId + ", vector=" + groupTypeVector
        + ", hierarchicalComponent=" + hierarchicalComponent + ", metricsName=" + metricsName + "]";
  }
}
