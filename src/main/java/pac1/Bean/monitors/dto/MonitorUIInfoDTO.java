/*
 * Holds five string fields for one UI entry and provides monUINameComparator to sort such entries
 * by dn.
 */
package pac1.Bean.monitors.dto;

import java.util.Comparator;

public class MonitorUIInfoDTO
{
  private String n;
  private String dn;
  private String asset;
  private String l;
  /**
   * monList is kept as one string, not as a collection.
   */
  private String monList;

  public String getN()
  {
    return n;
  }

  public void setN(String n)
  {
    this.n = n;
  }

  public String getDn()
  {
    return dn;
  }

  public void setDn(String dn)
  {
    this.dn = dn;
  }

  public String getAsset()
  {
    return asset;
  }

  public void setAsset(String asset)
  {
    this.asset = asset;
  }

  public String getL()
  {
    return l;
  }

  public void setL(String l)
  {
    this.l = l;
  }

  public String getMonList()
  {
    return monList;
  }

  public void setMonList(String monList)
  {
    this.monList = monList;
  }



  /**
   * Compares dn while ignoring case, so "apm" and "APM" compare as 0 and keep their input order
   * under a stable sort such as Collections.sort. dn must be non-null on both sides.
   */
  public static Comparator<MonitorUIInfoDTO> monUINameComparator = new Comparator<MonitorUIInfoDTO>()
                                                                 {
                                                                   @Override
                                                                   public int compare(MonitorUIInfoDTO dto,MonitorUIInfoDTO dto1)
                                                                   {
                                                                     return dto.getDn().compareToIgnoreCase(dto1.getDn());
                                                                   }
                                                                 };


  @Override
  public String toString()
  {
    // Every field is printed, and a null field shows as the text null.
    return "MonitorUIInfoDTO [n=" + n + ", dn=" + dn + ", asset=" + asset + ", l=" + l + ", monList=" + monList + "]";
  }

}
