package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;

/**
 * Helpers over check profile graph expressions.
 */
public class CheckProfileUtils {

  /**
   * "groupId.graphId.vector" in names: "<group name>.<graph name>.<vector>" (the vector left out
   * when it is empty or NA); prefix goes in front. An unknown group or graph is reported in errMsg
   * and the expression comes back unchanged.
   */
  public String getGraphExpression(String graphExp, GraphNames graphNames, StringBuffer errMsg, String prefix) {
    String[] parts = graphExp.split("\\.", 3);
    try {
      int groupId = Integer.parseInt(parts[0]);
      int graphId = Integer.parseInt(parts[1]);
      String groupName = graphNames.getGroupNameByGroupId(groupId);
      String graphName = graphNames.getGraphNameByGroupIdGraphId(groupId, graphId);
      if (groupName == null || graphName == null) {
        errMsg.append("Graph " + graphExp + " is not in the test run. ");
        return graphExp;
      }
      String exp = prefix + groupName + "." + graphName;
      if (parts.length > 2 && !parts[2].equals("") && !parts[2].equals("NA"))
        exp += "." + parts[2];
      return exp;
    } catch (Exception e) {
      errMsg.append("Bad graph expression " + graphExp + ". ");
      return graphExp;
    }
  }
}
