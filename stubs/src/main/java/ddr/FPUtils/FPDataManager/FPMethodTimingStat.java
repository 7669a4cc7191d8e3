// Stand-in for the maker's ddr.FPUtils library (flowpath data manager): signatures and clusters of flowpaths.
package ddr.FPUtils.FPDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import ddr.FPUtils.FPAnalyzer.ClusterAnalyzer;
import ddr.FPUtils.FPAnalyzer.FlowpathPattern;
import ddr.FPUtils.FPAnalyzer.MethodInstance;

/**
 * Reads the rows of the KMean query ("flowpathinstance|methodid|methodname|count|selftime|fpduration",
 * one row per method of a flowpath, in call order) and groups or clusters the flowpaths.
 */
public class FPMethodTimingStat {
  private static LinkedHashMap<String, FlowpathPattern> flowpaths(ArrayList<String> rows) {
    LinkedHashMap<String, FlowpathPattern> fps = new LinkedHashMap<String, FlowpathPattern>();
    for (String row : rows) {
      String[] f = row.split("\\|", -1);
      if (f.length < 6)
        continue;
      FlowpathPattern fp = fps.computeIfAbsent(f[0], k -> new FlowpathPattern());
      fp.methods.add(new MethodInstance(f[0], Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]), Double.parseDouble(f[4])));
      fp.duration = Double.parseDouble(f[5]);
    }
    return fps;
  }

  /** Flowpaths grouped by their signature (method names in call order), keyed by the signature. */
  public HashMap<String, FPSignerDTO> fpSignature(ArrayList<String> rows, String testRun) {
    HashMap<String, FPSignerDTO> map = new HashMap<String, FPSignerDTO>();
    for (java.util.Map.Entry<String, FlowpathPattern> e : flowpaths(rows).entrySet()) {
      StringBuilder signature = new StringBuilder();
      for (MethodInstance m : e.getValue().methods)
        signature.append(signature.length() == 0 ? "" : ">").append(m.name);
      FPSignerDTO dto = map.computeIfAbsent(signature.toString(), k -> new FPSignerDTO());
      double d = e.getValue().duration;
      dto.signature = signature.toString();
      dto.avgDuration = (dto.avgDuration * dto.fpCount + d) / (dto.fpCount + 1);
      dto.fpCount++;
      dto.minDuration = Math.min(dto.minDuration, d);
      dto.maxDuration = Math.max(dto.maxDuration, d);
      dto.flowpaths.add(e.getKey());
    }
    return map;
  }

  /** K-means clusters (at most numberOfClusters) of the flowpaths by method self time. */
  public ClusterAnalyzer collectFPMethodDetails(ArrayList<String> rows, String testRun, int numberOfClusters, int patternsPerCluster) throws Exception {
    return new ClusterAnalyzer(flowpaths(rows), numberOfClusters);
  }
}
