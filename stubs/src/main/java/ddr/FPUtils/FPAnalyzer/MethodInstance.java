// Stand-in for the maker's ddr.FPUtils library (flowpath analyzer): one method of one flowpath.
package ddr.FPUtils.FPAnalyzer;

/** A method (package) of a flowpath: its id, how often it ran and its cumulative self time. */
public class MethodInstance {
  public String flowpath_id;
  public int pid;
  public String name;
  public int count;
  public double cst;

  public MethodInstance(String flowpath_id, int pid, String name, int count, double cst) {
    this.flowpath_id = flowpath_id;
    this.pid = pid;
    this.name = name;
    this.count = count;
    this.cst = cst;
  }
}
