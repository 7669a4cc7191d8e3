/*
 * Groups a list of MonitorInfoDTO entries with a display name, icon, driven JSON name and minimum
 * frequency, plus a concurrent map of Long values keyed by string.
 */
package pac1.Bean.monitors.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TechInfoDTO
{
  private String displayTechName;
  private String icon;
  private String drivenJson;
  private int minFrequency = 10;// default minimum frequency

  /**
   * As a ConcurrentHashMap, it rejects null keys and values and can be updated from several
   * threads. The monInfoList below is a plain ArrayList without that guarantee.
   */
  private ConcurrentHashMap<String,Long> topoBasedLock = new ConcurrentHashMap<String,Long>();

  private List<MonitorInfoDTO> monInfoList = new ArrayList<MonitorInfoDTO>();

  public ConcurrentHashMap<String,Long> getTopoBasedLock()
  {
    return topoBasedLock;
  }

  public void setTopoBasedLock(ConcurrentHashMap<String,Long> topoBasedLock)
  {
    this.topoBasedLock = topoBasedLock;
  }

  public String getDisplayTechName()
  {
    return displayTechName;
  }

  public void setDisplayTechName(String displayTechName)
  {
    this.displayTechName = displayTechName;
  }

  public String getIcon()
  {
    return icon;
  }

  public void setIcon(String icon)
  {
    this.icon = icon;
  }

  public String getDrivenJson()
  {
    return drivenJson;
  }

  public void setDrivenJson(String drivenJson)
  {
    this.drivenJson = drivenJson;
  }

  public List<MonitorInfoDTO> getMonInfoList()
  {
    return monInfoList;
  }

  public void setMonInfoList(List<MonitorInfoDTO> monInfoList)
  {
    this.monInfoList = monInfoList;
  }
  
  /**
   * Appends without checking for duplicates. Because MonitorInfoDTO equality is by name, callers
   * can test contains first.
   */
  public void addMonInfoList(MonitorInfoDTO dto)
  {
    monInfoList.add(dto);
  }

  public int getMinFrequency()
  {
    return minFrequency;
  }

  public void setMinFrequency(int minFrequency)
  {
    this.minFrequency = minFrequency;
  }

  @Override
  public String toString()
  {
    // The topoBasedLock map is left out of the printed text.
    return "TechInfoDTO [displayTechName=" + displayTechName + ", icon=" + icon + ", drivenJson=" + drivenJson + ", minFrequency=" + minFrequency + ", monInfoList=" + monInfoList + "]";
  }
}
