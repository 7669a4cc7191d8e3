/*
 * Holds four int counters, each starting at zero, with getters, setters and a toString that prints
 * all four.
 */
package pac1.Bean.monitors.dto;

public class MonitorCounters
{
  
  /**
   * The setters accept any int, including negatives; no bounds are kept.
   */
  private int mtc = 0;
  private int mrc = 0;
  private int mfc = 0;
  private int mdc = 0;
  
  public int getMtc() {
    return mtc;
  }

  public void setMtc(int mtc) {
    this.mtc = mtc;
  }

  public int getMrc() {
    return mrc;
  }

  public void setMrc(int mrc) {
    this.mrc = mrc;
  }

  public int getMfc() {
    return mfc;
  }

  public void setMfc(int mfc) {
    this.mfc = mfc;
  }

  public int getMdc() {
    return mdc;
  }

  public void setMdc(int mdc) {
    this.mdc = mdc;
  }

  @Override
  public String toString() {
    return "MonitorCounters [mtc=" + mtc +", mrc=" + mrc +", mfc=" + mfc +", mdc=" + mdc +"]";
  }
}
