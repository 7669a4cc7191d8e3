/*
 * Holds one statistics row: tier name, actual tier name, group name and a list of column/value
 * cells, and it implements KPIStatsDBInfo through these getters.
 */
package pac1.Bean;

import java.util.ArrayList;

import pac1.Bean.execDashboard.KPIStatsDBInfo;

public class CommonStatsDataDto implements KPIStatsDBInfo{

  String tierName = null;
  String actualTierName = null;
  String groupName = null;
  ArrayList<CommonStatsCellDto> statsData = new ArrayList<CommonStatsCellDto>();


  public String getTierName() 
  {
    return tierName;
  }


  public void setTierName(String tierName) 
  {
    this.tierName = tierName;
  }


  public String getActualTierName() 
  {
    return actualTierName;
  }


  public void setActualTierName(String actualTierName) 
  {
    this.actualTierName = actualTierName;
  }


  public String getGroupName() 
  {
    return groupName;
  }


  public void setGroupName(String groupName) 
  {
    this.groupName = groupName;
  }


  /**
   * Returns the list itself, so callers adding cells change this object; the setter replaces the
   * reference as given.
   */
  public ArrayList<CommonStatsCellDto> getStatsCellList() 
  {
    return statsData;
  }


  public void setStatsCellList(ArrayList<CommonStatsCellDto> statsData) 
  {
    this.statsData = statsData;
  }




  /**
   * One named column with its numeric value; the value stays 0 until set.
   */
  public static class CommonStatsCellDto 
  {
    String column = null;
    double value = 0;

    public String getColumn() 
    {
      return column;
    }
    public void setColumn(String column) 
    {
      this.column = column;
    }
    public double getValue() 
    {
      return value;
    }
    public void setValue(double value) 
    {
      this.value = value;
    }
    @Override
    public String toString() 
    {
      return "CommonStatsCellDto [column=" + column + ", value=" + value + "]";
    }
  }
  
  @Override
  public String toString() 
  {
    return "CommonStatsDataDto [tierName=" + tierName + ", actualTierName=" + actualTierName + ", groupName="
        + groupName + ", statsCellList=" + statsData + "]";
  }
  
}
