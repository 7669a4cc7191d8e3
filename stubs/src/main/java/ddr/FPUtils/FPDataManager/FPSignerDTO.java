// Stand-in for the maker's ddr.FPUtils library (flowpath data manager): one flowpath signature.
package ddr.FPUtils.FPDataManager;

import java.util.ArrayList;

/** Flowpaths that called the same methods in the same order: the signature, their count, ids and times. */
public class FPSignerDTO {
  String signature;
  int fpCount;
  double avgDuration, minDuration = Double.MAX_VALUE, maxDuration;
  ArrayList<String> flowpaths = new ArrayList<String>();
}
