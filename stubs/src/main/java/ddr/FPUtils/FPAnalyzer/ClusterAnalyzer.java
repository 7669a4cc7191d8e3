// Stand-in for the maker's ddr.FPUtils library (flowpath analyzer): k-means clustering of flowpaths.
package ddr.FPUtils.FPAnalyzer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import weka.clusterers.SimpleKMeans;
import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instances;

/**
 * Clusters flowpaths by the cumulative self time of their methods (one attribute per method) with
 * Weka's k-means, and keeps per cluster its flowpaths, average flowpath time, top contributing
 * method and per method the call counts.
 */
public class ClusterAnalyzer {
  public SimpleKMeans Model;
  /** [method][cluster] calls of the method in the cluster's flowpaths. */
  public Double[][] countperCluster;
  /** [method] cumulative self time and calls over all flowpaths. */
  public double[] OverallClusters, countoverall;
  public double[] avgFPtimeperCluster;
  /** [cluster] index of the method with the largest centroid self time. */
  public int[] topContributor;
  public double averageflowpathtiming;
  private final ArrayList<ArrayList<FlowpathPattern>> clusters = new ArrayList<ArrayList<FlowpathPattern>>();

  public ClusterAnalyzer(LinkedHashMap<String, FlowpathPattern> flowpaths, int numberOfClusters) throws Exception {
    ArrayList<String> methods = new ArrayList<String>();
    for (FlowpathPattern fp : flowpaths.values())
      for (MethodInstance m : fp.methods)
        if (!methods.contains(m.name))
          methods.add(m.name);
    ArrayList<Attribute> attributes = new ArrayList<Attribute>();
    for (String m : methods)
      attributes.add(new Attribute(m));
    Instances data = new Instances("flowpaths", attributes, flowpaths.size());
    for (FlowpathPattern fp : flowpaths.values()) {
      double[] values = new double[methods.size()];
      for (MethodInstance m : fp.methods)
        values[methods.indexOf(m.name)] += m.cst;
      data.add(new DenseInstance(1, values));
    }
    Model = new SimpleKMeans();
    Model.setNumClusters(Math.max(1, Math.min(numberOfClusters, flowpaths.size())));
    Model.setPreserveInstancesOrder(true);
    Model.buildClusterer(data);
    int k = Model.getClusterCentroids().numInstances();
    for (int c = 0; c < k; c++)
      clusters.add(new ArrayList<FlowpathPattern>());
    countperCluster = new Double[methods.size()][k];
    for (Double[] row : countperCluster)
      java.util.Arrays.fill(row, 0.0);
    OverallClusters = new double[methods.size()];
    countoverall = new double[methods.size()];
    avgFPtimeperCluster = new double[k];
    topContributor = new int[k];
    int[] assignments = Model.getAssignments();
    int i = 0;
    for (FlowpathPattern fp : flowpaths.values()) {
      int c = assignments[i++];
      fp.clusterid = "" + c;
      clusters.get(c).add(fp);
      avgFPtimeperCluster[c] += fp.duration;
      averageflowpathtiming += fp.duration / flowpaths.size();
      for (MethodInstance m : fp.methods) {
        int at = methods.indexOf(m.name);
        countperCluster[at][c] += m.count;
        countoverall[at] += m.count;
        OverallClusters[at] += m.cst;
      }
    }
    for (int c = 0; c < k; c++) {
      avgFPtimeperCluster[c] = clusters.get(c).isEmpty() ? 0 : avgFPtimeperCluster[c] / clusters.get(c).size();
      for (int at = 0; at < methods.size(); at++)
        if (Model.getClusterCentroids().instance(c).value(at) > Model.getClusterCentroids().instance(c).value(topContributor[c]))
          topContributor[c] = at;
    }
  }

  /** The flowpaths of each cluster, by cluster index. */
  public ArrayList<ArrayList<FlowpathPattern>> getAllClusters() {
    return clusters;
  }
}
