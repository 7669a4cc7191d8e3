/*
 * Holds one configured-info record as plain fields with getters and setters, including a nested
 * MonitorCounters. Nothing validates or links the values, so callers fill the object field by
 * field and then read it back or print it.
 */
package pac1.Bean.monitors.dto;

public class MonConfiguredInfoDTO
{
  /**
   * The numeric fields start at zero, and every string except tdn and sdn starts with a default,
   * so a fresh object already has a colour, an icon path and names.
   */
  private int tc = 0;
  private int ic = 0;
  private int sc = 0;
  private String rgb = "#215f96";
  private String asset = "assets/icons/java.svg";
  private String n = "other";
  private String dn = "other";
  private String tdn;
  private String sdn;// short display name
  private long eventPresent = 0;
  
  /**
   * mon starts as a fresh MonitorCounters, so getMon() returns non-null until setMon(null) is
   * called.
   */
  private MonitorCounters mon = new MonitorCounters();

  
  
  
  public String getSdn() {
    return sdn;
  }

  public void setSdn(String sdn) {
    this.sdn = sdn;
  }

  public int getTc() {
    return tc;
  }

  public void setTc(int tc) {
    this.tc = tc;
  }

  public int getIc() {
    return ic;
  }

  public void setIc(int ic) {
    this.ic = ic;
  }

  public int getSc() {
    return sc;
  }

  public void setSc(int sc) {
    this.sc = sc;
  }

  public String getRgb() {
    return rgb;
  }

  public void setRgb(String rgb) {
    this.rgb = rgb;
  }

  public String getAsset() {
    return asset;
  }

  public void setAsset(String asset) {
    this.asset = asset;
  }

  public String getN() {
    return n;
  }

  public void setN(String n) {
    this.n = n;
  }

  public String getDn() {
    return dn;
  }

  public void setDn(String dn) {
    this.dn = dn;
  }

  public String getTdn() {
    return tdn;
  }

  public void setTdn(String tdn) {
    this.tdn = tdn;
  }
  
  public MonitorCounters getMon() {
    return mon;
  }

  public void setMon(MonitorCounters mon) {
    this.mon = mon;
  }
  
  public long getEventPresent() {
    return eventPresent;
  }

  public void setEventPresent(long eventPresent) {
    this.eventPresent = eventPresent;
  }

  @Override
  public String toString() {
    // The nested mon is printed through MonitorCounters.toString().
    return "MonConfiguredInfoDTO [tc=" + tc + ", ic=" + ic + ", sc=" + sc + ", rgb=" + rgb + ", asset=" + asset + ", n=" + n + ", dn=" + dn + ", tdn=" + tdn + ", sdn="+sdn+", eventPresent="+eventPresent+", mon=" + mon + "]";
  }
}
