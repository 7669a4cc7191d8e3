package pac1.Bean.GraphName;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.rptUtilsBean;

/**
 * Summary of the groups of a GDF that the merge of test runs compares: one map per group line
 * with the group id, the group line and the list of its graph lines.
 */
public class MergeTestRunGraphInfo {

  public ArrayList<Object> generateInfoAboutGraph(String[] gdfLines, GraphNameProcessor graphNames) {
    ArrayList<Object> groups = new ArrayList<Object>();
    ArrayList<String> graphLines = null;
    for (String line : gdfLines) {
      if (line == null)
        continue;
      if (line.startsWith("Group|")) {
        HashMap<String, Object> group = new HashMap<String, Object>();
        group.put("groupId", rptUtilsBean.split(line, "|")[2]);
        group.put("groupLine", line);
        graphLines = new ArrayList<String>();
        group.put("graphs", graphLines);
        groups.add(group);
      } else if (line.startsWith("Graph|") && graphLines != null) {
        graphLines.add(line);
      }
    }
    return groups;
  }
}
