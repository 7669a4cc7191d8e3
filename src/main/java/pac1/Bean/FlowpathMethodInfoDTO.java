/*
 * Plain holder of four public numeric fields with no behaviour.
 */
package pac1.Bean;

public class FlowpathMethodInfoDTO {

  public int pId;
  public double time;
  public double child_time;
  public double cpuTime;
}
