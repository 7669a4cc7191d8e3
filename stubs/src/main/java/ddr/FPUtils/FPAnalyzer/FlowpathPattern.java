// Stand-in for the maker's ddr.FPUtils library (flowpath analyzer): one flowpath and its cluster.
package ddr.FPUtils.FPAnalyzer;

import java.util.ArrayList;

/** A flowpath as the clustering sees it: its methods, duration and the cluster it fell in. */
public class FlowpathPattern {
  public ArrayList<MethodInstance> methods = new ArrayList<MethodInstance>();
  public double duration;
  String clusterid;

  public String getClusterid() {
    return clusterid;
  }
}
