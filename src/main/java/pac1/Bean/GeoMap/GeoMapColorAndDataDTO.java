/*
 * Serializable holder that pairs a numeric graph value with a display color, a sample count, a
 * group id, a graph name and a vector name. Its fields start at fixed defaults and are only read
 * and written through plain accessors.
 */
package pac1.Bean.GeoMap;

import java.awt.Color;
import java.io.Serializable;

public class GeoMapColorAndDataDTO implements Serializable    // Color and Data DTOs
{
  private static final long serialVersionUID = -6351011268477861221L;

  private double graphData;
  /**
   * The value -1 here, and for groupId below, marks a value not yet set; the no-argument
   * constructor keeps these defaults and the blue color.
   */
  private long sampleCounts = -1;
  private int groupId = -1;
  private String graphName = "";
  private String vecName = "";
  private Color color = Color.BLUE;

  public GeoMapColorAndDataDTO()
  {
    
  }
  /**
   * Sets every field except vecName, which stays an empty string until setVecName is called;
   * avgValue is stored as graphData.
   */
  public GeoMapColorAndDataDTO(double avgValue, Color color, long sampleCounts, int groupId, String graphName)
  {
    this.graphData = avgValue;
    this.sampleCounts = sampleCounts;
    this.groupId = groupId;
    this.graphName = graphName;
    this.color = color;
  }
  
  public double getGraphData() 
  {
    return graphData;
  }
  public void setGraphData(double graphData) 
  {
    this.graphData = graphData;
  }
  public Color getColor() 
  {
    return color;
  }
  public void setColor(Color color) 
  {
    this.color = color;
  }
  public long getSampleCounts() 
  {
    return sampleCounts;
  }
  public void setSampleCounts(long sampleCounts) 
  {
    this.sampleCounts = sampleCounts;
  }
  public int getGroupId() 
  {
    return groupId;
  }
  public void setGroupId(int groupId) 
  {
    this.groupId = groupId;
  }
  public String getGraphName() 
  {
    return graphName;
  }
  public void setGraphName(String graphName) 
  {
    this.graphName = graphName;
  }
  public String getVecName() 
  {
    return vecName;
  }
  public void setVecName(String vecName) 
  {
    this.vecName = vecName;
  }
}
