/*
 * Describes one entry with a name, display name, program, four kind flags, a minimum frequency and
 * a list of GdfInfoDTO items added through addInGdfList. Equality and the hash use only monName,
 * while monNameComparator orders entries by display name.
 */
package pac1.Bean.monitors.dto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MonitorInfoDTO
{
  private String monName;
  private String monDisplayName;
  private String program;
  private String mConf;
  /**
   * The four kind flags are independent, and nothing stops more than one of them from being true.
   */
  private boolean isCMD = false;
  private boolean isJMX = false;
  private boolean isDB = false;
  private boolean isStatsD = false;
  
  private List<GdfInfoDTO> gdfList = new ArrayList<GdfInfoDTO>();
  /**
   * Defaults to 10 when setMinFrequency is never called.
   */
  private int minFrequency = 10;
  
  
  public int getMinFrequency()
  {
    return minFrequency;
  }

  
  public void setMinFrequency(int minFrequency)
  {
    this.minFrequency = minFrequency;
  }

  public String getmConf()
  {
    return mConf;
  }

  public void setmConf(String mConf)
  {
    this.mConf = mConf;
  }

  public String getMonName()
  {
    return monName;
  }
  
  public void setMonName(String monName)
  {
    this.monName = monName;
  }
  
  public String getMonDisplayName()
  {
    return monDisplayName;
  }
  
  public void setMonDisplayName(String monDisplayName)
  {
    this.monDisplayName = monDisplayName;
  }
  
  public String getProgram()
  {
    return program;
  }
  
  public void setProgram(String program)
  {
    this.program = program;
  }
  
  public List<GdfInfoDTO> getGdfList()
  {
    return gdfList;
  }
  
  public void setGdfList(List<GdfInfoDTO> gdfList)
  {
    this.gdfList = gdfList;
  } 
  
  
  public boolean isCMD()
  {
    return isCMD;
  }
  
  
  public void setCMD(boolean isCMD)
  {
    this.isCMD = isCMD;
  }
  
  public boolean isDB()
  {
    return isDB;
  }
  
  
  public void setDB(boolean isDB)
  {
    this.isDB = isDB;
  }

  public boolean isStatsD()
  {
    return isStatsD;
  }
  
  
  public void setStatsD(boolean isStatsD)
  {
    this.isStatsD = isStatsD;
  }
  
  
  public boolean isJMX()
  {
    return isJMX;
  }
  
  
  public void setJMX(boolean isJMX)
  {
    this.isJMX = isJMX;
  }




  /**
   * Builds a new GdfInfoDTO from the three values and appends it. Duplicates are kept, and the
   * list keeps the order of the calls.
   */
  public void addInGdfList(String gdfName,String desc,String osType)
  {
    GdfInfoDTO dto=new GdfInfoDTO();
    dto.setDesc(desc);
    dto.setGdfName(gdfName);
    dto.setOsType(osType);
    gdfList.add(dto);
  }
 
  @Override
  public int hashCode()
  {
    // Follows the 31-based pattern over monName alone, so it agrees with equals; a null name gives
    // 31 * 1 + 0 = 31.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((monName == null) ? 0 : monName.hashCode());
    return result;
  }
  
  // equality is based on the monitor name only
  @Override
  public boolean equals(Object obj)
  {
    // Two instances with null names are equal, and mConf, program and the flags play no part in
    // the result.
    if (this == obj) return true;
    if (obj == null) return false;
    MonitorInfoDTO other = (MonitorInfoDTO) obj;
    if (monName == null)
    {
      if (other.monName != null) return false;
    }
    else if (!monName.equals(other.monName)) return false;
    return true;
  }
  
  /**
   * Orders by display name with the case-sensitive String.compareTo, so "Zeta" sorts before
   * "alpha", and both display names must be non-null. Because this order ignores monName, entries
   * that compare as equal here need not be equal under equals.
   */
  public static Comparator<MonitorInfoDTO> monNameComparator = new Comparator<MonitorInfoDTO>()
      {
        @Override
        public int compare(MonitorInfoDTO dto,MonitorInfoDTO dto1)
        {
          return dto.getMonDisplayName().compareTo(dto1.getMonDisplayName());
        }
      };

  @Override
  public String toString()
  {
    return "MonitorInfoDTO [monName=" + monName + ", monDisplayName=" + monDisplayName + ", program=" + program + ", gdfList=" + gdfList +", minFrequency="+ minFrequency +"]";
  }

}
