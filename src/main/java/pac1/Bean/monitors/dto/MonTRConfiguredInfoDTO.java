/*
 * Pairs a timestamp with a list of MonConfiguredInfoDTO entries; the two are set independently.
 */
package pac1.Bean.monitors.dto;

import java.util.ArrayList;

public class MonTRConfiguredInfoDTO
{
  /**
   * Stays -1 until setLastCalledTimeStamp is called.
   */
  private long lastCalledTimeStamp = -1;  
  private ArrayList<MonConfiguredInfoDTO> configuredInfoDTOs = new ArrayList<MonConfiguredInfoDTO>();
   
  public long getLastCalledTimeStamp()
  {
    return lastCalledTimeStamp;
  }
  
  public void setLastCalledTimeStamp(long lastCalledTimeStamp)
  {
    this.lastCalledTimeStamp = lastCalledTimeStamp;
  }
  
  /**
   * Returns the stored list itself, so changes the caller makes show up in this object.
   */
  public ArrayList<MonConfiguredInfoDTO> getConfiguredInfoDTOs()
  {
    return configuredInfoDTOs;
  }
  
  public void setConfiguredInfoDTOs(ArrayList<MonConfiguredInfoDTO> configuredInfoDTOs)
  {
    this.configuredInfoDTOs = configuredInfoDTOs;
  } 
}
