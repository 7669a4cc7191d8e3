package pac1.Bean;

/**
 * Health thresholds of the business transaction table: the percentage of critical and of major
 * BTs at which a tier's BT health turns critical or major.
 */
public class BTHealthDTO {
  private double hltCriticalPCT = 50;
  private double hltMajorPCT = 10;

  public double getHltCriticalPCT() {
    return hltCriticalPCT;
  }

  public double getHltMajorPCT() {
    return hltMajorPCT;
  }
}
